/*
 * Carries one technique number from the client to the server. The server handler reads the
 * sender's stored preferences for that technique through SkillPrefsMessage.of and sends them back
 * to that player alone, where SkillPrefsMessage's handler stores them on the local player. The
 * buffer method and the buffer constructor must write and read the single int in the same form.
 */
package net.mcreator.jujutsucraftaddonrevamped.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Client -> server: asks for the stored preferences of one technique; the answer is a SkillPrefsMessage.
 */
public class SkillPrefsRequest {
    private final int tech;

    public SkillPrefsRequest(int tech) {
        this.tech = tech;
    }

    public SkillPrefsRequest(FriendlyByteBuf buf) {
        this(buf.m_130242_());
    }

    public void buffer(FriendlyByteBuf buf) {
        buf.m_130130_(tech);
    }

    public static void handler(SkillPrefsRequest msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            // Only the server answers.
            if (sp != null)
                JCARNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), SkillPrefsMessage.of(sp, msg.tech));
        });
        ctx.get().setPacketHandled(true);
    }
}
