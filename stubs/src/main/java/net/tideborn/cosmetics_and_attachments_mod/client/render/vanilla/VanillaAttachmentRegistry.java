// Stand-in for the cosmetics mod's registry of model attachments, by id.
package net.tideborn.cosmetics_and_attachments_mod.client.render.vanilla;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VanillaAttachmentRegistry {
	public static final Map<String, VanillaAttachmentProfile> PROFILES = new ConcurrentHashMap<>();

	private VanillaAttachmentRegistry() {
	}

	public static void register(VanillaAttachmentProfile profile) {
		PROFILES.put(profile.id, profile);
	}
}
