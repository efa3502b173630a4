/*
 * Carries one technique's skill-wheel layout: the remap array and both priority arrays. buffer
 * writes the technique id and then the three arrays, and the decoding constructor reads them back
 * in that same order. On receipt, each array is stored in the receiving entity's preferences for
 * that technique.
 */
package net.mcreator.jujutsucraftaddonrevamped.network;

import java.util.function.Supplier;

import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillPrefs;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

/**
 * One technique's wheel layout: the remap and both priority lists. The receiving side stores it.
 */
public class SkillLayoutMessage {
    private final int tech;
    private final int[] remap, priority, vanillaPriority;

    public SkillLayoutMessage(int tech, int[] remap, int[] priority, int[] vanillaPriority) {
        this.tech = tech;
        this.remap = remap;
        this.priority = priority;
        this.vanillaPriority = vanillaPriority;
    }

    public SkillLayoutMessage(FriendlyByteBuf buf) {
        // The read order must match buffer: technique id, then remap, then custom priority, then
        // base priority.
        this(buf.m_130242_(), buf.m_130100_(), buf.m_130100_(), buf.m_130100_());
    }

    public void buffer(FriendlyByteBuf buf) {
        buf.m_130130_(tech);
        buf.m_130089_(remap);
        buf.m_130089_(priority);
        buf.m_130089_(vanillaPriority);
    }

    public static void handler(SkillLayoutMessage msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // receiver picks the entity to store on. Each set call writes a copy of one array, and
            // does nothing for a null entity or a null array.
            Entity e = SkillPrefsMessage.receiver(ctx.get());
            ExtraSkillPrefs.set(e, msg.tech, ExtraSkillPrefs.REMAP, msg.remap);
            ExtraSkillPrefs.set(e, msg.tech, ExtraSkillPrefs.PRIORITY, msg.priority);
            ExtraSkillPrefs.set(e, msg.tech, ExtraSkillPrefs.VANILLA_PRIORITY, msg.vanillaPriority);
        });
        ctx.get().setPacketHandled(true);
    }
}
