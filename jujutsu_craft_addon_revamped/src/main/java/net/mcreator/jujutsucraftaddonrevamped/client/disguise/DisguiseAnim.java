/*
 * Collects the animation id strings that disguise dummies are driven with, grouped into
 * locomotion, melee, skill and reused form values. It also has a helper that turns a null or empty
 * id into the neutral one. It holds constants only, and the private constructor blocks
 * instantiation.
 */
package net.mcreator.jujutsucraftaddonrevamped.client.disguise;

/**
 * Shared animation ids for disguise dummies.
 */
public final class DisguiseAnim {
	private DisguiseAnim() {}

	/**
	 * Neutral/no-action animation id.
	 */
	public static final String EMPTY = "empty";

	// --- Base locomotion ---
	public static final String IDLE   = "idle";
	/**
	 * IDLE and these three ids are the defaults DisguiseProfile returns from animIdle, animWalk,
	 * animSprint and animDeath.
	 */
	public static final String WALK   = "walk";
	public static final String SPRINT = "sprint";
	public static final String DEATH  = "death";

	// --- Common melee / QTE ---
	public static final String PUNCH_L = "punch_left";
	public static final String PUNCH_R = "punch_right";
	public static final String PUNCH_OVERHEAD = "punch_overhead";
	public static final String SWORD_TO_L = "sword_to_left";
	public static final String SWORD_TO_R = "sword_to_right";
	public static final String SWORD_OVERHEAD = "sword_overhead";
	public static final String GUARD = "guard";
	public static final String BACKSTEP = "backstep";
	public static final String FALL1 = "fall1";
	public static final String BOTH_ARM_FRONT = "both_arm_front";

	// --- Common skill actions used for skill->animation mappings ---
	public static final String BURN_OUT = "burn_out";
	public static final String METEOR = "meteor";
	public static final String DOMAIN = "domain_expansion1";
	public static final String ANIM2 = "animation2";
	public static final String RAGNARAKU2 = "ragnaraku2";
	public static final String AIR_CANNON1 = "air_cannon1";
	public static final String AIR_CANNON2 = "air_cannon2";

	// --- Commonly reused values ---
	public static final String FORM_ATTACK_SPEED = "form_attack_speed";
	public static final String FORM_ATTACK_SPEED2 = "form_attack_speed2";

	// ------------------------------------------------------------------
	// Anim safety helpers
	// ------------------------------------------------------------------

	/**
	 * Converts null/empty to {@link #EMPTY}.
	 */
	public static String safe(String s) {
		// Example: safe(null) and safe("") both return "empty", while safe("walk") returns "walk";
		// a whitespace-only string is not empty, so " " passes through unchanged.
		return (s == null || s.isEmpty()) ? EMPTY : s;
	}
}
