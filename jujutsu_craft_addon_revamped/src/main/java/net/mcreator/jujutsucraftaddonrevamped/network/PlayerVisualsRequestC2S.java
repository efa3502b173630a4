/*
 * Client-to-server packet carrying a base skin string and a list of attachment entries. The buffer
 * method writes the skin, then a varint count, then each entry's id, texture and flags. The
 * decoding constructor reads them back in that same order. The handler queues the data for the
 * sending player on the server thread.
 */
package net.mcreator.jujutsucraftaddonrevamped.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.mcreator.jujutsucraftaddonrevamped.util.PlayerVisualsUtil;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client -> Server.
 * The client uploads its base skin and attachment list.
 */
public class PlayerVisualsRequestC2S {
	private final String baseSkin;
	private final List<PlayerVisualsSyncS2C.Entry> entries;

	public PlayerVisualsRequestC2S(String baseSkin, List<PlayerVisualsSyncS2C.Entry> entries) {
		// A null skin or list becomes an empty value, so the buffer method never sees null fields.
		this.baseSkin = baseSkin == null ? "" : baseSkin;
		this.entries = entries == null ? List.of() : entries;
	}

	public PlayerVisualsRequestC2S(FriendlyByteBuf buf) {
		this.baseSkin = buf.m_130277_();
		int count = buf.m_130242_();
		// The initial capacity is capped at readable bytes divided by 3, the smallest encoded
		// entry. This stops a large count from preallocating a huge list, though the loop still
		// reads count entries.
		List<PlayerVisualsSyncS2C.Entry> decoded = new ArrayList<>(Math.max(0, Math.min(count, buf.readableBytes() / 3)));
		for (int i = 0; i < count; i++) {
			String id = buf.m_130277_();
			String tex = buf.m_130277_();
			int flags = buf.m_130242_();
			decoded.add(new PlayerVisualsSyncS2C.Entry(id, tex, flags));
		}
		this.entries = decoded;
	}

	public void buffer(FriendlyByteBuf buf) {
		buf.m_130070_(baseSkin);
		buf.m_130130_(entries.size());
		for (PlayerVisualsSyncS2C.Entry e : entries) {
			buf.m_130070_(e.id);
			buf.m_130070_(e.tex);
			buf.m_130130_(e.flags);
		}
	}

	public static void handler(PlayerVisualsRequestC2S msg, Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> {
			ServerPlayer sp = ctx.get().getSender();
			// A packet with no sending player is dropped.
			if (sp == null)
				return;
			PlayerVisualsUtil.apply(sp, msg.baseSkin, msg.entries);
		});
		// The packet is marked handled right away, while the queued work runs later.
		ctx.get().setPacketHandled(true);
	}
}
