package net.mcreator.jujutsucraftaddonrevamped.client.disguise;

import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

/**
 * Found through DisguiseRegistry by attachmentId(). That id must be non-null and non-empty for
 * registration to take effect.
 */
public interface DisguiseProfile {
	String attachmentId();

	EntityType<?> dummyType();

	/**
	 * Null means no bone is named for that side.
	 */
	default String fpBoneLeft() { return null; }

	default String fpBoneRight() { return null; }

	// optional legacy FP renderer
	default IDisguiseArmRenderer fpRenderer() {
		return null;
	}

	// whether vanilla items render in first person for this disguise
	default boolean renderItemsInFP() {
		return true;
	}

	// whether sprinting is allowed in first person for this disguise
	default boolean allowSprintInFP() {
		return true;
	}

	/**
	 * Return mapping: skill -> disguise action/animation id (as your dummy expects)
	 */
	default Map<Integer, String> skillAnimMap() {
		// Keys are skill ids. The empty default maps no skill.
		return Map.of();
	}

	/**
	 * If true -> the skill is treated as a hold skill (mapped animation replayed while holding Z).
	 */
	default boolean isHoldSkill(int skill) {
		return false;
	}

	/**
	 * Allows a disguise to force-repeat a mapped animation until some condition is met.
	 *
	 * If true -> even if already playing, we will "force" replay it (restart) periodically.
	 */

	default boolean shouldRepeatMappedAnim(Player p, int skill) {
		return false;
	}

	/**
	 * Override mapped anim name dynamically (mask behaviors).
	 * Default: no change.
	 */
	default String mappedAnimOverride(Player p, int skill, String mapped) {
		return mapped;
	}

	// default animation names (override if disguise uses different ids)
	default String animIdle() { return DisguiseAnim.IDLE; }

	default String animWalk() { return DisguiseAnim.WALK; }

	default String animSprint() { return DisguiseAnim.SPRINT; }

	default String animDeath() { return DisguiseAnim.DEATH; }

	// optional extras (blank if unused)
	default String animHurt() { return ""; }

	/**
	 * Blank means unused. DisguiseAnim.safe() turns a blank id into EMPTY.
	 */
	default String animAttackL() { return ""; }

	default String animAttackR() { return ""; }

	/**
	 * Optional: skill id range to mirror.
	 */
	default int mappedSkillMin() { return 400; }

	default int mappedSkillMax() { return 500; }

	/**
	 * Data-driven rules for mapped skills.
	 */
	default Map<Integer, SkillAnimRule> skillRuleMap() { return Map.of(); }

	/**
	 * Data-driven rules for melee skills.
	 */
	default Map<Integer, SkillAnimRule> meleeRuleMap() { return Map.of(); }
}
