// Stand-in for the optional jujutsucrafts mod's GradeProcedure (read by the add-on through reflection).
package net.mcreator.jujutsucrafts.procedures;

import net.mcreator.jujutsucrafts.JujutsucraftsState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class GradeProcedure {
	public static double execute(Player player) {
		return JujutsucraftsState.number(player, "Grade");
	}
}
