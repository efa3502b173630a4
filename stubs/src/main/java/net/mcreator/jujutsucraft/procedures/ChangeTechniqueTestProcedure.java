// Stand-in for the base mod's first check of a technique selection: true (blocked) while the
// entity's cursed technique is cancelled.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class ChangeTechniqueTestProcedure {
	public static boolean execute(LevelAccessor world, double x, double y, double z, Entity entity, double playerCT, double playerSelect) {
		return entity instanceof LivingEntity living && living.m_21023_(JujutsucraftModMobEffects.CANCEL_CURSED_TECHNIQUE.get());
	}
}
