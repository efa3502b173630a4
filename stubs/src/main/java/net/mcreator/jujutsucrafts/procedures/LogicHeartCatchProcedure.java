// Stand-in for the optional jujutsucrafts mod's LogicHeartCatchProcedure (read by the add-on through reflection).
package net.mcreator.jujutsucrafts.procedures;

import net.mcreator.jujutsucrafts.JujutsucraftsState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class LogicHeartCatchProcedure {
	public static boolean execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		return JujutsucraftsState.flag(entity, "LogicHeartCatch");
	}
}
