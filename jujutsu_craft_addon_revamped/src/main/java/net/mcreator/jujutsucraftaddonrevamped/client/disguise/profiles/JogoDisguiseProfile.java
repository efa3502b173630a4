/*
 * Describes how a player disguised as Jogo is drawn. Fixed values give the attachment id, the
 * dummy entity type, the first-person arm bone names and the body animation names. Two maps turn
 * skill numbers and melee indices into SkillAnimRule objects. shouldRepeatMappedAnim gives one
 * answer for every player and skill. One arm renderer is built lazily and then shared through a
 * static field.
 */
package net.mcreator.jujutsucraftaddonrevamped.client.disguise.profiles;

import java.util.Map;

import net.mcreator.jujutsucraft.init.JujutsucraftModEntities;
import net.mcreator.jujutsucraft.procedures.LogicSwordProcedure;
import net.mcreator.jujutsucraftaddonrevamped.client.disguise.DisguiseProfile;
import net.mcreator.jujutsucraftaddonrevamped.client.disguise.IDisguiseArmRenderer;
import net.mcreator.jujutsucraftaddonrevamped.client.disguise.SkillAnimRule;
import net.mcreator.jujutsucraftaddonrevamped.client.disguise.SkillAnimRules;
import net.mcreator.jujutsucraftaddonrevamped.client.disguise.renderers.JogoDisguiseArmRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class JogoDisguiseProfile implements DisguiseProfile {

    public static final String ATTACHMENT_ID = "jcar:jogo_disguise";
    /**
     * Static, so every JogoDisguiseProfile instance hands out the same renderer once fpRenderer
     * has built it.
     */
    private static IDisguiseArmRenderer FP;

    // ---- Attachment & F/P ------
    @Override public String          attachmentId() { return ATTACHMENT_ID; }
    @Override public EntityType<?>   dummyType()    { return JujutsucraftModEntities.JOGO.get(); }
    @Override public String          fpBoneLeft()   { return "left_arm"; }
    @Override public String          fpBoneRight()  { return "right_arm"; }
    @Override public IDisguiseArmRenderer fpRenderer() {
        // The first call creates the renderer and later calls return that same object.
        if (FP == null) FP = new JogoDisguiseArmRenderer();
        return FP;
    }

    // ---- Body animations ----
    @Override public String animIdle()    { return "idle"; }
    @Override public String animWalk()    { return "walk"; }
    @Override public String animSprint()  { return "sprint"; }
    @Override public String animDeath()   { return "death"; }
    @Override public String animAttackL() { return "punch_left"; }
    @Override public String animAttackR() { return "punch_right"; }

    // ---- Skill -> animation mapping
    @Override public int mappedSkillMin() { return 400; }
    /**
     * Every key in skillRuleMap (405 to 420) lies between this bound and mappedSkillMin.
     */
    @Override public int mappedSkillMax() { return 499; }

    @Override
    public Map<Integer, SkillAnimRule> skillRuleMap() {
        // Map.of makes a new immutable map on each call, and a repeated key would throw
        // IllegalArgumentException here. Skills 406 and 420 pass 999 as the last argument where
        // the other four pass 6.
        return Map.of(
                405, SkillAnimRules.always("both_arm_front", false, 6),
                406, SkillAnimRules.always("burn_out", false, 999),
                409, SkillAnimRules.always("animation2", false, 6),
                410, SkillAnimRules.always("punch_overhead", false, 6),
                415, SkillAnimRules.always("meteor", false, 6),
                420, SkillAnimRules.always("domain_expansion1", false, 999)
        );
    }

    // ---- Melee rules ----
    @Override
    public Map<Integer, SkillAnimRule> meleeRuleMap() {
        // Indices 0 and 1 use the same trigger: Z not pressed, LogicSwordProcedure true for the
        // player, and cnt2 exactly 1. They differ only in their key and latch strings. Index 2 has
        // no pressZ check but requires cnt5 <= 110, and passes 2 and 3 where the others pass 7 and
        // 12. When LogicSwordProcedure returns false, none of the three triggers holds.
        return Map.of(
            0, SkillAnimRules.playForTicksOnTrigger(
                    (v, c) -> !v.pressZ && LogicSwordProcedure.execute(c.player()) && v.cnt2 == 1,
                    SkillAnimRules.randomOncePerMeleeEvent("sword_to_left", "sword_to_right", "jogo_melee0", 7),
                    "jogo_melee0_latch", 12),
            1, SkillAnimRules.playForTicksOnTrigger(
                    (v, c) -> !v.pressZ && LogicSwordProcedure.execute(c.player()) && v.cnt2 == 1,
                    SkillAnimRules.randomOncePerMeleeEvent("sword_to_left", "sword_to_right", "jogo_melee1", 7),
                    "jogo_melee1_latch", 12),
            2, SkillAnimRules.playForTicksOnTrigger(
                    (v, c) -> LogicSwordProcedure.execute(c.player()) && v.cnt2 == 1 && v.cnt5 <= 110,
                    SkillAnimRules.alternateRestart("sword_to_right", "sword_to_left", "jogo_melee2", 2),
                    "jogo_melee2_latch", 3)
    );
    }

    @Override
    public boolean shouldRepeatMappedAnim(Player p, int skill) {
        // Ignores both arguments.
        return false;
    }

}
