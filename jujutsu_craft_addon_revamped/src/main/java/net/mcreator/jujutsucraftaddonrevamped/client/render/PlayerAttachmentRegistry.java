/*
 * Maps attachment ids to renderers in a concurrent map. PlayerAttachmentsLayer looks up each
 * cached attachment's id here.
 */
package net.mcreator.jujutsucraftaddonrevamped.client.render;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PlayerAttachmentRegistry {
	private PlayerAttachmentRegistry() {
	}

	private static final Map<String, IPlayerAttachmentRenderer> RENDERERS = new ConcurrentHashMap<>();

	public static void register(String id, IPlayerAttachmentRenderer renderer) {
		// A null or empty id, or a null renderer, is ignored silently. Registering an id again
		// replaces the earlier renderer.
		if (id == null || id.isEmpty() || renderer == null)
			return;
		RENDERERS.put(id, renderer);
	}

	public static IPlayerAttachmentRenderer get(String id) {
		return RENDERERS.get(id);
	}
}
