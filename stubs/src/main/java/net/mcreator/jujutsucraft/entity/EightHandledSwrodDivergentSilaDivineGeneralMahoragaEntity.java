// Stand-in for the base mod's Mahoraga entity: a mob whose GeckoLib animation is named by
// animationprocedure ("empty" for none).
package net.mcreator.jujutsucraft.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class EightHandledSwrodDivergentSilaDivineGeneralMahoragaEntity extends Mob {
	public String animationprocedure = "empty";

	public EightHandledSwrodDivergentSilaDivineGeneralMahoragaEntity(EntityType<EightHandledSwrodDivergentSilaDivineGeneralMahoragaEntity> type, Level world) {
		super(type, world);
	}
}
