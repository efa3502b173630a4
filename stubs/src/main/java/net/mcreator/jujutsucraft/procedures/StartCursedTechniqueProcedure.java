// Stand-in for the base mod's start of a cursed technique: the technique runs as the cursed
// technique effect, one level stronger while the Sukuna body is worn on the chest.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class StartCursedTechniqueProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (!(entity instanceof LivingEntity living))
			return;
		boolean sukunaBody = living.m_6844_(EquipmentSlot.CHEST).m_41720_() == JujutsucraftModItems.SUKUNA_BODY_CHESTPLATE.get();
		living.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get(), 20, sukunaBody ? 1 : 0, false, false));
	}
}
