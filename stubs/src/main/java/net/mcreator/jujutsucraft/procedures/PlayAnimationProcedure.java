// Stand-in for the base mod's start of the animation numbered by the ANIMATION_1 attribute; the
// stand-in plays none and keeps the number in the entity's "animation" value.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModAttributes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class PlayAnimationProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity instanceof LivingEntity living)
			entity.getPersistentData().m_128347_("animation", living.m_21051_(JujutsucraftModAttributes.ANIMATION_1.get()).m_22135_());
	}
}
