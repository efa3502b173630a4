// Stand-in for the optional jujutsucrafts mod's ItadoriProcedure (read by the add-on through reflection).
package net.mcreator.jujutsucrafts.procedures;

import net.mcreator.jujutsucrafts.JujutsucraftsState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class ItadoriProcedure {
	public static boolean Itadori1(Player player) {
		return JujutsucraftsState.flag(player, "Itadori1");
	}

	public static boolean Itadori2(Player player) {
		return JujutsucraftsState.flag(player, "Itadori2");
	}

	public static boolean Itadori3(Player player) {
		return JujutsucraftsState.flag(player, "Itadori3");
	}

	public static boolean Itadori5(Player player) {
		return JujutsucraftsState.flag(player, "Itadori5");
	}
}
