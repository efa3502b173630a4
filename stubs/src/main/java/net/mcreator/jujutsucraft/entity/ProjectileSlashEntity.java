// Stand-in for the base mod's flying slash: a mob with a mode and the animation it shows.
package net.mcreator.jujutsucraft.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class ProjectileSlashEntity extends Mob {
	public static final EntityDataAccessor<Integer> DATA_mode = new EntityDataAccessor<>(16);
	public static final EntityDataAccessor<String> DATA_animation = new EntityDataAccessor<>(17);

	public ProjectileSlashEntity(EntityType<ProjectileSlashEntity> type, Level level) {
		super(type, level);
		m_20088_().m_135372_(DATA_mode, 0);
		m_20088_().m_135372_(DATA_animation, "");
	}

	public void setAnimation(String animation) {
		m_20088_().m_135381_(DATA_animation, animation);
	}
}
