// Stand-in for the base mod's check that an entity may start a technique: not while its technique
// is cancelled, and under a simple domain only while the Sukuna body is worn.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public class LogicStartProcedure {
	public static boolean execute(Entity entity) {
		if (!(entity instanceof LivingEntity living))
			return false;
		if (living.m_21023_(JujutsucraftModMobEffects.CANCEL_CURSED_TECHNIQUE.get()))
			return false;
		if (living.m_21023_(JujutsucraftModMobEffects.SIMPLE_DOMAIN.get()))
			return living.m_6844_(EquipmentSlot.CHEST).m_41720_() == JujutsucraftModItems.SUKUNA_BODY_CHESTPLATE.get();
		return true;
	}
}
