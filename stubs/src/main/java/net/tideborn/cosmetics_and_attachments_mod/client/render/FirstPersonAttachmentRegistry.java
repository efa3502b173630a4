// Stand-in for the cosmetics mod's first-person settings, by attachment id.
package net.tideborn.cosmetics_and_attachments_mod.client.render;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirstPersonAttachmentRegistry {
	public static final Map<String, FirstPersonAttachmentConfig> CONFIGS = new ConcurrentHashMap<>();

	private FirstPersonAttachmentRegistry() {
	}

	public static void set(String attachmentId, FirstPersonAttachmentConfig config) {
		CONFIGS.put(attachmentId, config);
	}
}
