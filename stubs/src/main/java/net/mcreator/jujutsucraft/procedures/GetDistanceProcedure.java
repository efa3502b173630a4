// Stand-in for the base mod's distance from a mob to its target (0 without one).
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class GetDistanceProcedure {
	public static double execute(Entity entity) {
		if (entity instanceof Mob mob && mob.m_5448_() != null)
			return mob.m_20270_(mob.m_5448_());
		return 0;
	}
}
