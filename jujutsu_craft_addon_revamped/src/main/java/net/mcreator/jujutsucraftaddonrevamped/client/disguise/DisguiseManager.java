package net.mcreator.jujutsucraftaddonrevamped.client.disguise;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.jujutsucraftaddonrevamped.client.ClientPlayerVisualsCache;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Manages disguise dummy entities + resolves the active DisguiseProfile.
 * - Uses ClientPlayerVisualsCache attachments to find a registered profile
 *
 * NOTE:
 * - Threadsafe storage for {UUID -> attachmentId -> Dummy Entity}
 */
public final class DisguiseManager {
	private DisguiseManager() {}

	// playerUUID -> (attachmentId -> dummy entity)
	private static final Map<UUID, Map<String, Entity>> DUMMIES = new ConcurrentHashMap<>();

	public static void clearAll() {
		DUMMIES.clear();
	}

	public static DisguiseProfile getActiveProfile(Player player) {
		if (player == null) return null;

		// First attachment with a registered profile wins
		ClientPlayerVisualsCache.Visuals vis = ClientPlayerVisualsCache.get(player.m_19879_());
		// With several registered attachments, the winner depends on the iteration order of the
		// map given to Visuals. Null is returned when there is no cache entry or no registered
		// attachment id.
		if (vis != null && !vis.attachments.isEmpty()) {
			for (ClientPlayerVisualsCache.Attachment at : vis.attachments.values()) {
				DisguiseProfile p = DisguiseRegistry.get(at.id);
				if (p != null) return p;
			}
			return null;
		}

		return null;

	}

	/**
	 * Returns a dummy entity for the given profile, creating/recreating as needed.
	 * The dummy is invisible, silent and has no gravity.
	 */
	public static Entity getOrCreateDummy(Player player, DisguiseProfile profile, Level level) {
		if (player == null || profile == null || level == null) return null;

		UUID pid = player.m_20148_();
		String key = profile.attachmentId();

		// One inner map per player, created on first use and kept until clearAll(). Dummies are
		// cached per attachment id, so one player can hold several.
		Map<String, Entity> map = DUMMIES.computeIfAbsent(pid, k -> new ConcurrentHashMap<>());
		Entity e = map.get(key);

		// recreate if missing/invalid/type mismatch/different level
		if (e == null || e.m_213877_() || e.m_9236_() != level || e.m_6095_() != profile.dummyType()) {
			Entity created = profile.dummyType().m_20615_(level);
			if (created == null) return null;

			// Stable non-rendered host
			created.m_20331_(true);
			created.m_20242_(true);
			// Failures here are swallowed so that the dummy is still cached and returned.
			try {
				created.m_20225_(true);
			} catch (Throwable ignored) {}

			// If it's a Mob, disable its AI
			if (created instanceof Mob mob) {
				try {
					mob.m_21557_(true);
				} catch (Throwable ignored) {}
			}

			map.put(key, created);
			return created;
		}

		return e;
	}
}
