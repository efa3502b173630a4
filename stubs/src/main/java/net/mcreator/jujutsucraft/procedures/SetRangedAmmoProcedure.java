// Stand-in for the base mod's binding of a projectile to its shooter, by the OWNER_UUID value.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;

public class SetRangedAmmoProcedure {
	public static void execute(Entity entity, Entity immediatesourceentity) {
		if (entity != null && immediatesourceentity != null)
			immediatesourceentity.getPersistentData().m_128359_("OWNER_UUID", entity.m_20149_());
	}
}
