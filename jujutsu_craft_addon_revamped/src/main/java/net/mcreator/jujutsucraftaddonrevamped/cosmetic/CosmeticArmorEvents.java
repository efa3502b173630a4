/*
 * Keeps each player's cosmetic chest capability filled and sent to clients across login, cloning,
 * respawn, dimension change and tracking. A CosmeticArmorProvider is attached to every Player.
 * applyPersistentToCap refills its data from CosmeticBodyItemUtil.get, and syncAll sends that
 * stack in a CosmeticChestSyncS2C to the player and to everyone tracking them. The respawn sync is
 * put off through RESPAWN_SYNC_DELAY, a map from UUID to remaining ticks that is counted down at
 * the end of each server tick. A second copy, kept in persistent NBT under PERSIST_KEY, is carried
 * from the old player to the new one on clone.
 */
package net.mcreator.jujutsucraftaddonrevamped.cosmetic;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.mcreator.jujutsucraftaddonrevamped.network.CosmeticChestSyncS2C;
import net.mcreator.jujutsucraftaddonrevamped.network.JCARNetwork;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "jujutsu_craft_addon_revamped", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CosmeticArmorEvents {

    private static final ResourceLocation KEY = new ResourceLocation("jujutsu_craft_addon_revamped", "cosmetic_armor");
    /**
     * onClone copies only this entry, and it is the one entry that saveToPersistent and
     * loadFromPersistent read and write.
     */
    private static final String PERSIST_KEY = "jcar_cosmetic_chest";

    /**
     * This is a plain HashMap, touched only by onRespawn and onServerTick.
     */
    private static final Map<UUID, Integer> RESPAWN_SYNC_DELAY = new HashMap<>();

    @SubscribeEvent
    public static void attachCaps(final AttachCapabilitiesEvent<Entity> event) {
        // Non-player entities get no provider, so CAP lookups on them come back empty and every
        // ifPresent call does nothing.
        if (!(event.getObject() instanceof Player)) return;
        CosmeticArmorProvider provider = new CosmeticArmorProvider();
        event.addCapability(KEY, provider);
        // Ties the provider's LazyOptional to the entity, so it is invalidated whenever the
        // entity's capabilities are.
        event.addListener(provider::invalidate);
    }

    // ---------- Persistence ----------
    public static void saveToPersistent(ServerPlayer sp, ItemStack stack) {
        // The capability is rebuilt from the variables' BodyItem (applyPersistentToCap), not from
        // this copy.
        CompoundTag data = sp.getPersistentData();
        // A null stack, or one whose m_41619_() is true, removes the entry instead of saving it.
        // loadFromPersistent then finds no key and falls back to ItemStack.f_41583_.
        if (stack != null && !stack.m_41619_()) {
            data.m_128365_(PERSIST_KEY, stack.m_41739_(new CompoundTag()));
        } else {
            data.m_128473_(PERSIST_KEY);
        }
    }

    public static ItemStack loadFromPersistent(ServerPlayer sp) {
        CompoundTag data = sp.getPersistentData();
        if (data.m_128441_(PERSIST_KEY)) {
            return ItemStack.m_41712_(data.m_128469_(PERSIST_KEY));
        }
        return ItemStack.f_41583_;
    }

    public static void applyPersistentToCap(ServerPlayer sp) {
        // The slot stores the chest in the variables' BodyItem, so that is what every sync sends.
        ItemStack saved = CosmeticBodyItemUtil.get(sp);
        // Nothing happens if the capability is absent.
        sp.getCapability(CosmeticArmorProvider.CAP).ifPresent(cap -> cap.setCosmeticChest(saved));
    }

    // ---------- Death/clone ----------
    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        if (!(event.getEntity() instanceof ServerPlayer newPlayer)) return;

        // Copy only the cosmetic chest entry from the old player's persistent data
        if (!(event.getOriginal() instanceof ServerPlayer oldPlayer)) return;
        // The old player's capabilities are revived only for the time this copy takes, and they
        // are invalidated again once it is done.
        oldPlayer.reviveCaps();

        CompoundTag oldPD = oldPlayer.getPersistentData();
        CompoundTag newPD = newPlayer.getPersistentData();

        if (oldPD.m_128441_(PERSIST_KEY)) {
            newPD.m_128365_(PERSIST_KEY, oldPD.m_128469_(PERSIST_KEY).m_6426_());
        } else {
            // When the old player had no entry, any entry already on the new player is removed, so
            // the two stay in step.
            newPD.m_128473_(PERSIST_KEY);
        }

        // No packet is sent here. The client learns the new value from the delayed respawn sync.
        applyPersistentToCap(newPlayer);

        oldPlayer.invalidateCaps();
    }

    // ---------- Login ----------
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;
        // The capability is filled before the send, so the first packet already carries the
        // current BodyItem.
        applyPersistentToCap(sp);
        syncAll(sp);
    }

    // ---------- Respawn ----------
    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;
        // A value of 2 means the sync runs at the second tick end after this point. The first tick
        // counts 2→1 and keeps the entry; the second reaches 0, removes it and syncs. Respawning
        // again before then resets the count to 2.
        RESPAWN_SYNC_DELAY.put(sp.m_20148_(), 2); // wait a couple of ticks, then sync
    }

    // ---------- Dimension ----------
    @SubscribeEvent
    public static void onDimChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;
        // Uses the same refill-then-broadcast step as login.
        applyPersistentToCap(sp);
        syncAll(sp);
    }

    // ---------- Tracking ----------
    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        if (!(event.getTarget() instanceof ServerPlayer target)) return;
        // Only a player watching another player is handled, and the packet goes to the new watcher
        // alone rather than to all trackers.
        if (!(event.getEntity() instanceof ServerPlayer watcher)) return;

        // The target is refreshed before sending, so the watcher sees the current BodyItem even if
        // no earlier sync ran for the target.
        applyPersistentToCap(target);

        target.getCapability(CosmeticArmorProvider.CAP).ifPresent(cap -> {
            CosmeticChestSyncS2C pkt = new CosmeticChestSyncS2C(target.m_19879_(), cap.getCosmeticChest());
            JCARNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> watcher), pkt);
        });
    }

    // ---------- Respawn tick sync ----------
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase is counted, so each server tick takes one step off each countdown.
        if (event.phase != TickEvent.Phase.END) return;
        if (RESPAWN_SYNC_DELAY.isEmpty()) return;

        Iterator<Map.Entry<UUID, Integer>> it = RESPAWN_SYNC_DELAY.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Integer> e = it.next();
            int left = e.getValue() - 1;
            if (left > 0) {
                e.setValue(left);
                continue;
            }

            // Removing through the iterator avoids a ConcurrentModificationException while the map
            // is being walked. A player who has logged out in the meantime is not found, and their
            // entry is still dropped.
            it.remove();
            ServerPlayer sp = event.getServer().m_6846_().m_11259_(e.getKey());
            if (sp != null) {
                applyPersistentToCap(sp);
                syncAll(sp);
            }
        }
    }

    // ---------- Sync ----------
    public static void syncAll(ServerPlayer sp) {
        // Nothing is sent when the capability is absent.
        sp.getCapability(CosmeticArmorProvider.CAP).ifPresent(cap -> {
            CosmeticChestSyncS2C pkt = new CosmeticChestSyncS2C(sp.m_19879_(), cap.getCosmeticChest());
            JCARNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), pkt);
            // A second send is needed because TRACKING_ENTITY does not include the entity itself.
            // The player's own client gets the packet from the send above.
            JCARNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> sp), pkt);
        });
    }
}
