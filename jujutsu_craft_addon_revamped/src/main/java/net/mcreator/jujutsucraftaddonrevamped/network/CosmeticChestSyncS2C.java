/*
 * Carries one player's cosmetic chest item from the server to the client, keyed by entity id. The
 * sending constructor copies the stack, `buffer` writes the id and then the item, and the decoding
 * constructor reads them back in that same order. On the client, `handler` runs on the main
 * thread, finds the player in the loaded level and stores the item in `ClientCosmeticCache` under
 * that id. Ids that match no player are ignored.
 */
package net.mcreator.jujutsucraftaddonrevamped.network;

import java.util.function.Supplier;

import net.mcreator.jujutsucraftaddonrevamped.client.ClientCosmeticCache;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server -> Client sync of cosmetic chestplate items.
 */
public class CosmeticChestSyncS2C {
    private final int entityId;
    private final ItemStack chest;

    public CosmeticChestSyncS2C(int entityId, ItemStack chest) {
        this.entityId = entityId;
        // Copying means a later change to the caller's stack cannot alter what this message sends.
        this.chest = chest.m_41777_();
    }

    public CosmeticChestSyncS2C(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
        // The read order must mirror `buffer`: the int first, then the item.
        this.chest = buf.m_130267_();
    }

    public void buffer(FriendlyByteBuf buf) {
        buf.writeInt(this.entityId);
        buf.m_130055_(this.chest);
    }

    public static void handler(CosmeticChestSyncS2C msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            // With no client level loaded there is nothing to attach the item to, so the message
            // is dropped.
            if (mc.f_91073_ == null)
                return;
            Entity e = mc.f_91073_.m_6815_(msg.entityId);
            // Fallback: if the level lookup finds nothing but the id is the local player's own,
            // the local player is used.
            if (e == null && mc.f_91074_ != null && mc.f_91074_.m_19879_() == msg.entityId)
                e = mc.f_91074_;
            if (e instanceof Player p) {
                ClientCosmeticCache.setChest(p.m_19879_(), msg.chest);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
