// Stand-in for the base mod's charging particles around an entity; a higher type sends more.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class ChargeParticleProcedure {
	public static void execute(LevelAccessor world, Entity entity, double type) {
		if (world instanceof ServerLevel level && entity != null)
			level.m_8767_(ParticleTypes.f_123808_, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.5, entity.m_20189_(), (int) (2 + 4 * type), 0.5, 0.5, 0.5, 0.1);
	}
}
