// Stand-in for the cosmetics mod's registry of entity-model attachments, by id.
package net.tideborn.cosmetics_and_attachments_mod.client.render.bone;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BoneMountedRegistry {
	public static final Map<String, BoneMountedProfile> PROFILES = new ConcurrentHashMap<>();

	private BoneMountedRegistry() {
	}

	public static void register(BoneMountedProfile profile) {
		PROFILES.put(profile.id, profile);
	}
}
