// Stand-in for the optional jujutsucrafts mod's LogicAngelProcedure (read by the add-on through reflection).
package net.mcreator.jujutsucrafts.procedures;

import net.mcreator.jujutsucrafts.JujutsucraftsState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class LogicAngelProcedure {
	public static boolean execute(LevelAccessor world, Player player) {
		return JujutsucraftsState.flag(player, "LogicAngel");
	}
}
