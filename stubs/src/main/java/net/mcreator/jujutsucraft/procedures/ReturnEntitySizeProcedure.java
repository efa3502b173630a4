// Stand-in for the base mod's size of an entity relative to a player (hitbox height / 1.8).
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;

public class ReturnEntitySizeProcedure {
	public static double execute(Entity entity) {
		return entity == null ? 1 : entity.m_20206_() / 1.8;
	}
}
