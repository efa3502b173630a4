// Stand-in for the base mod's cursed energy colour of an entity: 2 (Sukuna's red) under the Sukuna
// effect, 1 (the plain colour) otherwise.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class ReturnEnergyColorProcedure {
	public static double execute(Entity entity) {
		if (entity instanceof LivingEntity living && living.m_21023_(JujutsucraftModMobEffects.SUKUNA_EFFECT.get()))
			return 2;
		return 1;
	}
}
