// Stand-in for the cosmetics mod's API: keeps, per player UUID, the base skin and the hidden
// vanilla parts set on the server, and the attachments (id -> texture) set on the client.
package net.tideborn.cosmetics_and_attachments_mod.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class CAAMApi {
	public record HideVanilla(boolean hide, int partsMask) {
	}

	/** An empty skin id clears the player's base skin. */
	public static final Map<UUID, String> BASE_SKINS = new ConcurrentHashMap<>();
	public static final Map<UUID, HideVanilla> HIDE_VANILLA = new ConcurrentHashMap<>();
	public static final Map<UUID, Map<String, String>> ATTACHMENTS = new ConcurrentHashMap<>();

	private CAAMApi() {
	}

	public static void setBaseSkinServer(ServerPlayer player, String texture) {
		if (texture.isEmpty())
			BASE_SKINS.remove(player.m_20148_());
		else
			BASE_SKINS.put(player.m_20148_(), texture);
	}

	public static void setHideVanillaServer(ServerPlayer player, boolean hide, int partsMask) {
		HIDE_VANILLA.put(player.m_20148_(), new HideVanilla(hide, partsMask));
	}

	public static void addAttachmentClient(Player player, String attachmentId, String texture) {
		ATTACHMENTS.computeIfAbsent(player.m_20148_(), k -> new LinkedHashMap<>()).put(attachmentId, texture);
	}

	public static void removeAttachmentClient(Player player, String attachmentId) {
		Map<String, String> attachments = ATTACHMENTS.get(player.m_20148_());
		if (attachments != null)
			attachments.remove(attachmentId);
	}
}
