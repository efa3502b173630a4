/*
 * Holds per-entity texture overrides on the client: a Visuals value pairs an optional base skin
 * with a read-only map of Attachment entries keyed by id, and the static map keeps one Visuals per
 * entity id. Storing a null or empty Visuals removes the entry instead, so get returns either null
 * or a non-empty value.
 */
package net.mcreator.jujutsucraftaddonrevamped.client;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

/**
 * Client-side cache for "base skin" + "attachments skin" overrides, keyed by entity id.
 *
 * - baseSkin: full-body texture (base body visual)
 * - attachments: per-attachment texture
 */
public final class ClientPlayerVisualsCache {
	private ClientPlayerVisualsCache() {
	}

	public static final class Attachment {
		/** Attachment ID. */
		public final String id;
		/** Overlay texture to apply for this attachment. */
		public final ResourceLocation texture;
		/** Optional flags. */
		public final int flags;

		public Attachment(String id, ResourceLocation texture, int flags) {
			this.id = id;
			this.texture = texture;
			this.flags = flags;
		}
	}

	public static final class Visuals {
		public final ResourceLocation baseSkin;
		public final Map<String, Attachment> attachments;

		public Visuals(ResourceLocation baseSkin, Map<String, Attachment> attachments) {
			this.baseSkin = baseSkin;
			// A null map becomes an empty one, so attachments is never null; otherwise it is a
			// read-only view, and later changes to the caller's map still show through it.
			this.attachments = attachments == null ? Map.of() : Collections.unmodifiableMap(attachments);
		}

		public boolean isEmpty() {
			return baseSkin == null && attachments.isEmpty();
		}

		public Attachment get(String attachmentId) {
			return attachments.get(attachmentId);
		}
	}

	/**
	 * A concurrent map lets render and network threads read and write entries without extra
	 * locking.
	 */
	private static final Map<Integer, Visuals> BY_ID = new ConcurrentHashMap<>();

	public static void set(int entityId, Visuals visuals) {
		// Empty visuals count as "no override", so they clear the entry rather than being stored.
		if (visuals == null || visuals.isEmpty()) {
			BY_ID.remove(entityId);
			return;
		}
		BY_ID.put(entityId, visuals);
	}

	public static Visuals get(int entityId) {
		return BY_ID.get(entityId);
	}

	public static void clear(int entityId) {
		BY_ID.remove(entityId);
	}
}
