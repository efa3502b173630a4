package net.mcreator.jujutsucraftaddonrevamped.network;

import java.util.function.Supplier;

import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillPrefs;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

/**
 * All of one technique's wheel preferences. The client sends it to store them on the server, and
 * the server sends it back in answer to a SkillPrefsRequest; each side stores what it receives.
 */
public class SkillPrefsMessage {
    private final int tech;
    private final int[] remap, disabledCustom, disabledVanilla, priority, vanillaPriority;

    public SkillPrefsMessage(int tech, int[] remap, int[] disabledCustom, int[] disabledVanilla, int[] priority, int[] vanillaPriority) {
        this.tech = tech;
        this.remap = remap;
        this.disabledCustom = disabledCustom;
        this.disabledVanilla = disabledVanilla;
        this.priority = priority;
        this.vanillaPriority = vanillaPriority;
    }

    /** What is stored for the player now. */
    public static SkillPrefsMessage of(Entity e, int tech) {
        return new SkillPrefsMessage(tech, ExtraSkillPrefs.getRemap(e, tech), ExtraSkillPrefs.getDisabledCustom(e, tech), ExtraSkillPrefs.getVanillaDisabled(e, tech),
                ExtraSkillPrefs.getPriority(e, tech), ExtraSkillPrefs.getVanillaPriority(e, tech));
    }

    public SkillPrefsMessage(FriendlyByteBuf buf) {
        this(buf.m_130242_(), buf.m_130100_(), buf.m_130100_(), buf.m_130100_(), buf.m_130100_(), buf.m_130100_());
    }

    public void buffer(FriendlyByteBuf buf) {
        buf.m_130130_(tech);
        buf.m_130089_(remap);
        buf.m_130089_(disabledCustom);
        buf.m_130089_(disabledVanilla);
        buf.m_130089_(priority);
        buf.m_130089_(vanillaPriority);
    }

    /** The player a preferences message is for: its sender on the server, the local player on the client. */
    static Entity receiver(NetworkEvent.Context ctx) {
        return ctx.getSender() != null ? ctx.getSender() : Minecraft.m_91087_().f_91074_;
    }

    public static void handler(SkillPrefsMessage msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Entity e = receiver(ctx.get());
            ExtraSkillPrefs.set(e, msg.tech, ExtraSkillPrefs.REMAP, msg.remap);
            ExtraSkillPrefs.set(e, msg.tech, ExtraSkillPrefs.DISABLED_CUSTOM, msg.disabledCustom);
            ExtraSkillPrefs.set(e, msg.tech, ExtraSkillPrefs.DISABLED_VANILLA, msg.disabledVanilla);
            ExtraSkillPrefs.set(e, msg.tech, ExtraSkillPrefs.PRIORITY, msg.priority);
            ExtraSkillPrefs.set(e, msg.tech, ExtraSkillPrefs.VANILLA_PRIORITY, msg.vanillaPriority);
        });
        ctx.get().setPacketHandled(true);
    }
}
