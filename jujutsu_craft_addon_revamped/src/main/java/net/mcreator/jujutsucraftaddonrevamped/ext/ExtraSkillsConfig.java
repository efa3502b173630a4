package net.mcreator.jujutsucraftaddonrevamped.ext;

/**
 * Switches of the skill system.
 */
public final class ExtraSkillsConfig {
    /** Extra skills need their conditions to pass. */
    public static boolean ENFORCE_CUSTOM_UNLOCKS = true;
    /** Base skills need their advancements and the base mod's checks to pass. */
    public static boolean ENFORCE_VANILLA_UNLOCKS = true;
    /** Locked base skills are hidden instead of shown as locked. */
    public static boolean HIDE_LOCKED_VANILLA = false;

    private ExtraSkillsConfig() {}
}
