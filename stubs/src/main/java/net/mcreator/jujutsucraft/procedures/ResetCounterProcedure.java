// Stand-in for the base mod's reset of an entity's technique counters cnt1 to cnt10.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;

public class ResetCounterProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		for (int i = 1; i <= 10; i++)
			entity.getPersistentData().m_128347_("cnt" + i, 0);
	}
}
