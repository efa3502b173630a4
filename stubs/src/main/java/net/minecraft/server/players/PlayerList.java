// Stand-in for Minecraft's list of the players on the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
	private final List<ServerPlayer> players = new ArrayList<>();

	/** getPlayers */
	public List<ServerPlayer> m_11314_() {
		return players;
	}

	/** getPlayer */
	@Nullable
	public ServerPlayer m_11259_(UUID uuid) {
		for (ServerPlayer p : players)
			if (p.m_20148_().equals(uuid))
				return p;
		return null;
	}
}
