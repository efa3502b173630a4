// Stand-in for Minecraft's integrated server: one set of game rules, the overworld, the player
// list and the open connections; each tick posts the server tick events around the level's tick.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.network.ServerConnectionListener;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
	private final ServerLevel overworld = new ServerLevel(this, new LevelData(new GameRules()), Level.f_46428_);
	private final PlayerList playerList = new PlayerList();
	private final ServerConnectionListener connection = new ServerConnectionListener();
	private final ServerAdvancementManager advancements = new ServerAdvancementManager();
	private final Map<UUID, PlayerAdvancements> playerAdvancements = new HashMap<>();
	private final Commands commands = new Commands();

	/** overworld */
	public ServerLevel m_129783_() {
		return overworld;
	}

	/** getPlayerList */
	public PlayerList m_6846_() {
		return playerList;
	}

	/** getConnection */
	public ServerConnectionListener m_129919_() {
		return connection;
	}

	/** getAdvancements */
	public ServerAdvancementManager m_129889_() {
		return advancements;
	}

	/** Each player's advancements, kept by UUID across respawns as the player list does. */
	public PlayerAdvancements playerAdvancements(UUID player) {
		return playerAdvancements.computeIfAbsent(player, u -> new PlayerAdvancements());
	}

	/** getCommands */
	public Commands m_129892_() {
		return commands;
	}

	/** getGameRules */
	public GameRules m_129900_() {
		return overworld.m_46469_();
	}

	/** tickServer */
	public void m_5705_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
		overworld.m_6106_().tickTime();
		overworld.tickEntities();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
	}
}
