// Stand-in for the base mod's eating of a Sukuna finger: the Sukuna effect starts at level 1, or
// goes one level up, and the eater is told.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class SukunaFingerFoodEatenProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (!(entity instanceof LivingEntity living))
			return;
		MobEffect sukuna = JujutsucraftModMobEffects.SUKUNA_EFFECT.get();
		MobEffectInstance current = living.m_21124_(sukuna);
		int amplifier = current == null ? 0 : current.m_19564_() + 1;
		living.m_21195_(sukuna);
		living.m_7292_(new MobEffectInstance(sukuna, 72000, amplifier, false, false));
		if (living instanceof Player player && !world.m_5776_())
			player.m_5661_(Component.m_237113_("Sukuna's finger: level " + (amplifier + 1)), false);
	}
}
