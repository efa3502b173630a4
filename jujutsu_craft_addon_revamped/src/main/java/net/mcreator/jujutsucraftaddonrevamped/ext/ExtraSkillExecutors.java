/*
 * Maps a skill's translation key to a fixed procedure or hook and runs it, reporting whether the
 * key was handled. tryExecute takes the key from an ExtraSkillDef and delegates to
 * tryExecuteByKey, which switches over the known keys. True means a case ran or blocked the
 * action; false means an unknown key, an exception, or that the caller's own handling should
 * continue.
 */
package net.mcreator.jujutsucraftaddonrevamped.ext;

import net.mcreator.jujutsucraft.procedures.AttackJumpProcedure;
import net.mcreator.jujutsucraft.procedures.AttackOverheadProcedure;
import net.mcreator.jujutsucraft.procedures.AttackSpeedProcedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.SkillInfinityFlightProcedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.SkillShadowMovementProcedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.SkillSupressProcedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.SkilltotalityAgitoProcedure;
import net.mcreator.jujutsucraftaddonrevamped.procedures.SkilltotalityDogsProcedure;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public final class ExtraSkillExecutors {
	private ExtraSkillExecutors() {}
	public static boolean tryExecute(ExtraSkillDef skill, LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null skill counts as not handled.
		if (skill == null) return false;
		return tryExecuteByKey(skill.translationKey(), world, x, y, z, entity);
	}
	public static boolean tryExecuteByKey(String skillTranslationKey, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (skillTranslationKey == null || skillTranslationKey.isEmpty()) return false;
		try {
			// Each procedure case returns true after its call finishes; an exception skips that
			// return and ends in false.
			switch (skillTranslationKey) {

				// Attacks
				case "jujutsu.technique.attack6":
					AttackSpeedProcedure.execute(world, x, y, z, entity);
					return true;
				case "jujutsu.technique.attack4":
					AttackJumpProcedure.execute(world, x, y, z, entity);
					return true;
				case "jujutsu.technique.attack7":
					AttackOverheadProcedure.execute(world, x, y, z, entity);
					return true;

				// Utility / movement
				case "jujutsu.technique.supress":
					SkillSupressProcedure.execute(world, x, y, z, entity);
					return true;
				case "jujutsu.technique.hide_in_shikigami":
					SkillShadowMovementProcedure
							.execute(world, x, y, z, entity);
					return true;

				// Addon-only utilities
				case "jujutsu.technique.totality_dogs_get":
					SkilltotalityDogsProcedure.execute(world, x, y, z,
							entity);
					return true;
				case "jujutsu.technique.totality_agito":
					SkilltotalityAgitoProcedure.execute(world, x, y, z,
							entity);
					return true;

				case "jujutsu.technique.geto_select": {
					GetoHooks.ensureSomeSpiritSelected(entity);
					return true;
				}

				case "jujutsu.technique.uzumaki": {
					// The spirit drain runs only on a ServerLevel, but the key reports handled on
					// either side.
					if (world instanceof ServerLevel) {
						// K = 5 is the count passed to consumeForUzumaki, together with
						// GetoHooks::defaultPriority.
						final int K = 5;
						// Drain K spirits for Uzumaki on the server.
						GetoHooks.consumeForUzumaki(entity, K, GetoHooks::defaultPriority);
					}
					return true;
				}

				// The result is reversed here: true blocks the summon when a server-side entity
				// has a spirit total of 0 or less, and false lets the caller's summon run.
				case "entity.jujutsucraft.entity_womb_profusion": {
					// Summon runs unless server & zero spirits -> skip
					if (world instanceof ServerLevel && GetoHooks.totalSpirits(entity) <= 0)
						return true; // handled (blocked)
					return false;    // still run summon if client or spirits exist
				}

				case "jujutsu.technique.infinity_flight":
					SkillInfinityFlightProcedure.execute(world, x, y,
							z, entity);
					return true;
				default:
					return false;
			}
		} catch (Throwable t) {
			// Stack traces print only when DEBUG_LOG is set; otherwise the failure is silent and
			// the result is false.
			if (ExtraSkillsConfig.DEBUG_LOG)
				t.printStackTrace();
		}
		return false;
	}
}
