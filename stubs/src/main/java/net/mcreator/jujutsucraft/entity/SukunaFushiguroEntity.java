// Stand-in for the base mod's Sukuna (in Fushiguro's body) mob: whether it can cut the world.
package net.mcreator.jujutsucraft.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class SukunaFushiguroEntity extends Mob {
	public static final EntityDataAccessor<Boolean> DATA_world_cut = new EntityDataAccessor<>(16);

	public SukunaFushiguroEntity(EntityType<SukunaFushiguroEntity> type, Level level) {
		super(type, level);
		m_20088_().m_135372_(DATA_world_cut, false);
	}
}
