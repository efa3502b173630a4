// Stand-in for the base mod's Sukuna level: the level of the Sukuna effect (its amplifier + 1),
// 0 without it.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class GetSukunaLevelProcedure {
	public static double execute(Entity entity) {
		if (!(entity instanceof LivingEntity living))
			return 0;
		MobEffectInstance sukuna = living.m_21124_(JujutsucraftModMobEffects.SUKUNA_EFFECT.get());
		return sukuna == null ? 0 : sukuna.m_19564_() + 1;
	}
}
