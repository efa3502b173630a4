// Stand-in for the base mod's black divine dog, a shikigami that keeps its owner in OWNER_UUID.
package net.mcreator.jujutsucraft.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class DivineDogBlackEntity extends Mob {
	public DivineDogBlackEntity(EntityType<DivineDogBlackEntity> type, Level level) {
		super(type, level);
	}
}
