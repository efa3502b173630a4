package net.mcreator.jujutsucraftaddonrevamped.cosmetic;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Ensures the cosmetic body-item slot syncs correctly when players join, respawn,
 * change dimension, or begin tracking another player.
 */
@Mod.EventBusSubscriber(modid = "jujutsu_craft_addon_revamped", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CosmeticBodyItemEvents {

    /**
     * Ticks left before a respawned player's stack is re-synced.
     */
    private static final Map<UUID, Integer> RESPAWN_SYNC_DELAY = new HashMap<>();

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;
        // Send the stored stack to the player and trackers after login.
        CosmeticBodyItemUtil.syncAll(sp);
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;
        // Delay re-sync by 2 ticks.
        RESPAWN_SYNC_DELAY.put(sp.m_20148_(), 2);
    }

    @SubscribeEvent
    public static void onDimChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;
        CosmeticBodyItemUtil.syncAll(sp);
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // Both sides must be server players, so tracking any other entity sends nothing.
        if (!(event.getTarget() instanceof ServerPlayer target)) return;
        if (!(event.getEntity() instanceof ServerPlayer watcher)) return;
        // When watcher begins tracking target, make sure they get target's stack.
        CosmeticBodyItemUtil.syncToWatcher(target, watcher);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase counts, so each entry drops by one per server tick: 2 becomes 1, and
        // on the next tick the entry is removed and synced.
        if (event.phase != TickEvent.Phase.END) return;
        if (RESPAWN_SYNC_DELAY.isEmpty()) return;

        // An explicit iterator lets entries be removed while looping.
        var it = RESPAWN_SYNC_DELAY.entrySet().iterator();
        while (it.hasNext()) {
            var e = it.next();
            int left = e.getValue() - 1;
            if (left > 0) {
                e.setValue(left);
                continue;
            }
            // The entry is removed before the lookup, so a null lookup result drops it without a
            // sync.
            it.remove();
            ServerPlayer sp = event.getServer().m_6846_().m_11259_(e.getKey());
            if (sp != null) {
                CosmeticBodyItemUtil.syncAll(sp);
            }
        }
    }
}
