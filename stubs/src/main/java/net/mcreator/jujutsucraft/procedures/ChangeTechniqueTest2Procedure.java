// Stand-in for the base mod's second check of a technique selection: true (blocked) for Sukuna's
// combo selections 11 to 13, which the base mod keeps for its own Sukuna.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class ChangeTechniqueTest2Procedure {
	public static boolean execute(LevelAccessor world, double x, double y, double z, Entity entity, double playerCT, double playerSelect) {
		return playerCT == 1 && playerSelect >= 11 && playerSelect <= 13;
	}
}
