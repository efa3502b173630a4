// Stand-in for the base mod's plain attack of a mob: it swings at a target within reach (3 blocks).
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.LevelAccessor;

public class CalculateAttackProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity instanceof Mob mob && mob.m_5448_() != null && mob.m_20270_(mob.m_5448_()) <= 3)
			mob.m_21011_(InteractionHand.MAIN_HAND, true);
	}
}
