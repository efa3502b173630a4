/*
 * Server-to-client packet carrying a player's entity id, base skin and attachment entries. It is
 * encoded as a fixed int, a string, a varint count and per-entry id, texture and flags, and
 * decoded in the same order. On the client, the handler resolves the entity and turns the strings
 * into resource locations. It then stores the result in ClientPlayerVisualsCache under the entity
 * id.
 */
package net.mcreator.jujutsucraftaddonrevamped.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.jujutsucraftaddonrevamped.client.ClientPlayerVisualsCache;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server -> Client.
 * Carries the base skin and the cosmetic attachments of a given player.
 */
public class PlayerVisualsSyncS2C {
	private final int entityId;
	private final String baseSkin;
	private final List<Entry> entries;

	/**
	 * One attachment as sent on the wire. A null texture becomes empty, while the id is kept as
	 * given and filtered by the handler.
	 */
	public static final class Entry {
		public final String id;
		public final String tex;
		public final int flags;

		public Entry(String id, String tex, int flags) {
			this.id = id;
			this.tex = tex == null ? "" : tex;
			this.flags = flags;
		}
	}

	public PlayerVisualsSyncS2C(int entityId, String baseSkin, List<Entry> entries) {
		this.entityId = entityId;
		this.baseSkin = baseSkin == null ? "" : baseSkin;
		this.entries = entries == null ? List.of() : entries;
	}

	public PlayerVisualsSyncS2C(FriendlyByteBuf buf) {
		// The entity id is a fixed four-byte int, unlike the varint count and flags.
		this.entityId = buf.readInt();
		this.baseSkin = buf.m_130277_();
		int count = buf.m_130242_();
		List<Entry> decoded = new ArrayList<>(Math.max(0, Math.min(count, buf.readableBytes() / 3)));
		for (int i = 0; i < count; i++) {
			String id = buf.m_130277_();
			String tex = buf.m_130277_();
			int flags = buf.m_130242_();
			decoded.add(new Entry(id, tex, flags));
		}
		this.entries = decoded;
	}

	public void buffer(FriendlyByteBuf buf) {
		buf.writeInt(entityId);
		buf.m_130070_(baseSkin);
		buf.m_130130_(entries.size());
		for (Entry e : entries) {
			buf.m_130070_(e.id);
			buf.m_130070_(e.tex);
			buf.m_130130_(e.flags);
		}
	}

	public static void handler(PlayerVisualsSyncS2C msg, Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> {
			Minecraft mc = Minecraft.m_91087_();
			if (mc.f_91073_ == null)
				return;
			Entity e = mc.f_91073_.m_6815_(msg.entityId);
			// Falls back to the local player when the world lookup misses but the ids match.
			if (e == null && mc.f_91074_ != null && mc.f_91074_.m_19879_() == msg.entityId)
				e = mc.f_91074_;
			// Packets for non-player entities leave the cache untouched.
			if (!(e instanceof Player))
				return;

			// An empty skin or texture string maps to a null location instead of being parsed.
			ResourceLocation baseSkinRL = msg.baseSkin.isEmpty() ? null : ResourceLocation.m_135820_(msg.baseSkin);
			Map<String, ClientPlayerVisualsCache.Attachment> map = new HashMap<>();
			for (Entry en : msg.entries) {
				if (en.id == null || en.id.isEmpty())
					continue;
				ResourceLocation texRL = en.tex.isEmpty() ? null : ResourceLocation.m_135820_(en.tex);
				// Entries with a repeated id overwrite earlier ones, so the last one wins.
				map.put(en.id, new ClientPlayerVisualsCache.Attachment(en.id, texRL, en.flags));
			}

			ClientPlayerVisualsCache.set(msg.entityId, new ClientPlayerVisualsCache.Visuals(baseSkinRL, map));
		});
		ctx.get().setPacketHandled(true);
	}
}
