/*
 * Keeps a player's base skin and attachment list in step between client and server. On the client,
 * applyClientOrServer turns a change to the local player's visuals into one request to the server,
 * using the static fields to skip repeats. On the server, a ServerPlayer goes to apply, which
 * sends its entity id and visuals to every client tracking it and to the player itself.
 */
package net.mcreator.jujutsucraftaddonrevamped.util;

import java.util.List;

import net.mcreator.jujutsucraftaddonrevamped.network.JCARNetwork;
import net.mcreator.jujutsucraftaddonrevamped.network.PlayerVisualsRequestC2S;
import net.mcreator.jujutsucraftaddonrevamped.network.PlayerVisualsSyncS2C;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.PacketDistributor;

public final class PlayerVisualsUtil {
    private PlayerVisualsUtil() {}

    // Last visuals sent from this client and the player they were sent for, used to skip duplicate requests.
    private static String lastBaseSkin = "__none__";
    private static int lastHash = 0;
    private static int lastEntityId = -1;

    public static void applyClientOrServer(Entity entity, String baseSkin, List<PlayerVisualsSyncS2C.Entry> attachments) {
        if (entity == null) return;

        // Null skin and list become empty values, so the hash, the repeat check and the packets
        // always get non-null inputs.
        String bs = baseSkin == null ? "" : baseSkin;
        List<PlayerVisualsSyncS2C.Entry> at = attachments == null ? List.of() : attachments;
        int hash = computeHash(bs, at);

        if (FMLEnvironment.dist.isClient() && !(entity instanceof ServerPlayer)) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null) return;
            // Only the entity whose m_19879_ matches that of mc.f_91074_ sends requests; other
            // entities are ignored here.
            if (entity.m_19879_() != mc.f_91074_.m_19879_()) return;

            // A repeat of the last sent skin and hash for the same player sends nothing.
            if (entity.m_19879_() == lastEntityId && bs.equals(lastBaseSkin) && hash == lastHash) return;
            lastEntityId = entity.m_19879_();
            lastBaseSkin = bs;
            lastHash = hash;
            JCARNetwork.CHANNEL.sendToServer(new PlayerVisualsRequestC2S(bs, at));
            return;
        }

        if (entity instanceof ServerPlayer sp) {
            apply(sp, bs, at);
        }
    }

    public static void apply(ServerPlayer sp, String baseSkin, List<PlayerVisualsSyncS2C.Entry> attachments) {
        if (sp == null) return;
        JCARNetwork.CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> sp),
                new PlayerVisualsSyncS2C(sp.m_19879_(), baseSkin, attachments)
        );
    }

    private static int computeHash(String baseSkin, List<PlayerVisualsSyncS2C.Entry> at) {
        int h = baseSkin.hashCode();
        for (PlayerVisualsSyncS2C.Entry e : at) {
            // Entries fold in order with a factor of 31, so reordering them changes the hash, and
            // a null id or tex counts as 0. For skin "" and one entry with null id and tex and
            // flags 3, h goes 0, 0, 0, 3.
            h = 31 * h + (e.id == null ? 0 : e.id.hashCode());
            h = 31 * h + (e.tex == null ? 0 : e.tex.hashCode());
            h = 31 * h + e.flags;
        }
        return h;
    }
}
