// Stand-in for Minecraft's world data as a level sees it: its game rules and time.
package net.minecraft.world.level.storage;

import net.minecraft.world.level.GameRules;

public class LevelData {
	private final GameRules gameRules;
	long gameTime;

	public LevelData(GameRules gameRules) {
		this.gameRules = gameRules;
	}

	/** getGameRules */
	public GameRules m_5470_() {
		return gameRules;
	}

	/** getGameTime */
	public long m_6793_() {
		return gameTime;
	}

	public void tickTime() {
		gameTime++;
	}
}
