// Stand-in for the base mod's sword check: true while the entity holds a sword in its main hand.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.SwordItem;

public class LogicSwordProcedure {
	public static boolean execute(Entity entity) {
		return entity instanceof LivingEntity living && living.m_21205_().m_41720_() instanceof SwordItem;
	}
}
