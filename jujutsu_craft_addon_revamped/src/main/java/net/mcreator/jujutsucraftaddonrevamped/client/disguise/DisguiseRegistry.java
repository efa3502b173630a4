/*
 * Looks up disguise profiles by attachment id; register ignores null profiles and null or empty
 * ids, and registering an id again replaces the earlier profile.
 */
package net.mcreator.jujutsucraftaddonrevamped.client.disguise;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DisguiseRegistry {
	private DisguiseRegistry() {}

	private static final Map<String, DisguiseProfile> BY_ATTACHMENT = new ConcurrentHashMap<>();

	public static void register(DisguiseProfile profile) {
		if (profile == null) return;
		String id = profile.attachmentId();
		if (id == null || id.isEmpty()) return;
		BY_ATTACHMENT.put(id, profile);
	}

	public static DisguiseProfile get(String attachmentId) {
		return BY_ATTACHMENT.get(attachmentId);
	}
}
