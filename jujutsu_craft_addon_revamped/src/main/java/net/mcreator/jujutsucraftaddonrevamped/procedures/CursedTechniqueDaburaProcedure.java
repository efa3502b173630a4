/*
 * Dispatches on the persistent "skill" value minus 7000. Values 7004 to 7008 each run one attack
 * or skill procedure. Any other value stops the technique: the cancel effect is removed, "skill"
 * is reset to 0, and a player gets a chat notice.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.AttackOverheadProcedure;
import net.mcreator.jujutsucraft.procedures.AttackSpeedProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class CursedTechniqueDaburaProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double skill = 0;
		// The offset maps stored ids to local cases. For example, a stored 7006 gives 6, which
		// runs Light Ray.
		skill = entity.getPersistentData().m_128459_("skill") - 7000;
		if (skill == 4) {
			// Light jab
			AttackSpeedProcedure.execute(world, x, y, z, entity);
		} else if (skill == 5) {
			// Overhead slam
			AttackOverheadProcedure.execute(world, x, y, z, entity);
		} else if (skill == 6) {
			// Light Ray
			SkillLightRayProcedure.execute(world, x, y, z, entity);
		} else if (skill == 7) {
			// Light Barrage
			SkillLightBarrageProcedure.execute(world, x, y, z, entity);
		} else if (skill == 8) {
			// Solar Smash
			SkillSolarSmashProcedure.execute(world, x, y, z, entity);
		} else {
			// The notice goes only to players and only on the server side.
			if (entity instanceof Player && !entity.m_9236_().m_5776_())
				((Player) entity).m_5661_(Component.m_237113_("WIP Dabura"), false);
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(JujutsucraftModMobEffects.CANCEL_CURSED_TECHNIQUE.get());
			// Resetting "skill" to 0 keeps an unknown id from being dispatched again on later
			// calls.
			entity.getPersistentData().m_128347_("skill", 0);
		}
	}
}
