package net.mcreator.jujutsucraftaddonrevamped.client.disguise;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public interface SkillAnimRule {
	/**
	 * Evaluate a rule.
	 * Return play(...) when this rule wants an animation.
	 * Return none() when it does not apply.
	 */
	Result evaluate(Player p, Entity dummy, DisguiseProfile prof, int skill, SkillVars v);

	/**
	 * An empty anim means "no animation". play() turns null into "", so anim is never null, and
	 * sequence() skips empty results.
	 */
	record Result(String anim, boolean forceRestart, int holdTicks) {
		public static Result none() {
			return new Result("", false, 0);
		}

		public static Result play(String anim, boolean forceRestart, int holdTicks) {
			return new Result(anim == null ? "" : anim, forceRestart, holdTicks);
		}
	}
}
