// Stand-in for the base mod's mob AI step: a mob with a live target faces it and walks to it.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.LevelAccessor;

public class AIActiveProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (!(entity instanceof Mob mob) || mob.m_21525_())
			return;
		LivingEntity target = mob.m_5448_();
		if (target == null || !target.m_6084_())
			return;
		mob.m_7618_(EntityAnchorArgument.Anchor.EYES, target.m_146892_());
		mob.m_21573_().m_26519_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 1);
	}
}
