/*
 * Reads and writes the cosmetic body-item stack held in the player-variables capability and sends
 * it to clients as CosmeticChestSyncS2C packets keyed by entity id. syncAll and syncToWatcher both
 * read through get, so they send whatever is stored at the moment of the call.
 */
package net.mcreator.jujutsucraftaddonrevamped.cosmetic;

import net.mcreator.jujutsucraftaddonrevamped.network.CosmeticChestSyncS2C;
import net.mcreator.jujutsucraftaddonrevamped.network.JCARNetwork;
import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.PacketDistributor;

/**
 * Small helper layer for reading/writing the player's cosmetic "body item" stack
 * and syncing it to clients via CosmeticChestSyncS2C.
 */
public final class CosmeticBodyItemUtil {

    private CosmeticBodyItemUtil() {
    }

    public static ItemStack get(ServerPlayer sp) {
        // A null player, a missing capability or a null stored value all yield the empty stack, so
        // none of these cases returns null.
        if (sp == null) return ItemStack.f_41583_;
        return sp.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .map(v -> v.BodyItem == null ? ItemStack.f_41583_ : v.BodyItem.m_41777_())
                .orElse(ItemStack.f_41583_);
    }

    public static void set(ServerPlayer sp, ItemStack stack) {
        if (sp == null) return;
        // A null argument is stored as empty. Storing also calls the capability's own
        // syncPlayerVariables, which is separate from the packets sent by syncAll.
        ItemStack safe = (stack == null) ? ItemStack.f_41583_ : stack.m_41777_();
        sp.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(v -> {
            v.BodyItem = safe;
            v.syncPlayerVariables(sp);
        });
    }

    /**
     * Sends the current stored body item to both the player and trackers.
     */
    public static void syncAll(ServerPlayer sp) {
        if (sp == null) return;
        ItemStack stack = get(sp);
        CosmeticChestSyncS2C pkt = new CosmeticChestSyncS2C(sp.m_19879_(), stack);
        // Two sends are needed because Forge's TRACKING_ENTITY target excludes the entity itself.
        // The owner gets one packet and every tracker gets another.
        JCARNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), pkt);
        JCARNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> sp), pkt);
    }

    /**
     * Sends a specific watcher the target's current stored body item.
     */
    public static void syncToWatcher(ServerPlayer target, ServerPlayer watcher) {
        if (target == null || watcher == null) return;
        ItemStack stack = get(target);
        // Only the watcher receives this packet, carrying the target's entity id and stack.
        JCARNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> watcher), new CosmeticChestSyncS2C(target.m_19879_(), stack));
    }
}
