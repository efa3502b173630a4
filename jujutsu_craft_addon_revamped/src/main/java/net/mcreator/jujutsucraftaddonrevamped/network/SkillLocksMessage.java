/*
 * Carries one technique's two disabled-slot arrays, custom first and then base. They are written
 * and read in that order and stored on the receiving entity. When they are read back, arrays
 * shorter than the ring are padded with 0, meaning shown.
 */
package net.mcreator.jujutsucraftaddonrevamped.network;

import java.util.function.Supplier;

import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillPrefs;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

/**
 * One technique's disabled slots, custom and base (0 == shown). The receiving side stores them.
 */
public class SkillLocksMessage {
    private final int tech;
    private final int[] disabledCustom, disabledVanilla;

    public SkillLocksMessage(int tech, int[] disabledCustom, int[] disabledVanilla) {
        this.tech = tech;
        this.disabledCustom = disabledCustom;
        this.disabledVanilla = disabledVanilla;
    }

    public SkillLocksMessage(FriendlyByteBuf buf) {
        // The read order must match buffer: technique id, then the custom array, then the base
        // array.
        this(buf.m_130242_(), buf.m_130100_(), buf.m_130100_());
    }

    public void buffer(FriendlyByteBuf buf) {
        buf.m_130130_(tech);
        buf.m_130089_(disabledCustom);
        buf.m_130089_(disabledVanilla);
    }

    public static void handler(SkillLocksMessage msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Entity e = SkillPrefsMessage.receiver(ctx.get());
            // Both arrays are stored as copies. If receiver gives no entity, both calls do
            // nothing.
            ExtraSkillPrefs.set(e, msg.tech, ExtraSkillPrefs.DISABLED_CUSTOM, msg.disabledCustom);
            ExtraSkillPrefs.set(e, msg.tech, ExtraSkillPrefs.DISABLED_VANILLA, msg.disabledVanilla);
        });
        ctx.get().setPacketHandled(true);
    }
}
