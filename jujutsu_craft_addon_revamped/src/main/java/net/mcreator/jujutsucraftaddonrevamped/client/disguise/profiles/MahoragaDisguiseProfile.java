/*
 * Describes how a player disguised as Mahoraga is drawn, reading player variables such as pressZ
 * and the cnt counters inside rule predicates. Constant methods give the attachment id, the dummy
 * entity type, the arm bones and the body animation names. Skill numbers from 1605 to 1619 map to
 * rules, some combined with SkillAnimRules.sequence, and melee indices map to paired sword and
 * punch rules. Skill 1605 alone is reported as a hold skill. As in the other profiles, one arm
 * renderer is created lazily and kept in a static field.
 */
package net.mcreator.jujutsucraftaddonrevamped.client.disguise.profiles;

import java.util.Map;

import net.mcreator.jujutsucraft.init.JujutsucraftModEntities;
import net.mcreator.jujutsucraft.procedures.LogicSwordProcedure;
import net.mcreator.jujutsucraftaddonrevamped.client.disguise.DisguiseProfile;
import net.mcreator.jujutsucraftaddonrevamped.client.disguise.IDisguiseArmRenderer;
import net.mcreator.jujutsucraftaddonrevamped.client.disguise.SkillAnimRule;
import net.mcreator.jujutsucraftaddonrevamped.client.disguise.SkillAnimRules;
import net.mcreator.jujutsucraftaddonrevamped.client.disguise.renderers.MahoragaDisguiseArmRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

/**
 * Mahoraga disguise, driven by player variables.
 */
public class MahoragaDisguiseProfile implements DisguiseProfile {

    public static final String ATTACHMENT_ID = "jcar:mahoraga_disguise";
    /**
     * Static, so every instance of this profile shares the same renderer once fpRenderer has built
     * it.
     */
    private static IDisguiseArmRenderer FP;

    @Override public String attachmentId() { return ATTACHMENT_ID; }
    @Override public EntityType<?> dummyType() { return JujutsucraftModEntities.EIGHT_HANDLED_SWROD_DIVERGENT_SILA_DIVINE_GENERAL_MAHORAGA.get(); }
    @Override public String fpBoneLeft() { return "left_arm"; }
    @Override public String fpBoneRight() { return "right_arm"; }
    @Override public IDisguiseArmRenderer fpRenderer() {
        // Built on the first call only; later calls return the same renderer.
        if (FP == null) FP = new MahoragaDisguiseArmRenderer();
        return FP;
    }

    @Override public String animIdle() { return "idle"; }
    @Override public String animWalk() { return "walk"; }
    @Override public String animSprint() { return "sprint"; }
    @Override public String animDeath() { return "death"; }
    @Override public String animAttackL() { return "punch_left"; }
    @Override public String animAttackR() { return "punch_right"; }

    // --- Skills ---
    @Override public int mappedSkillMin() { return 1600; }
    /**
     * The skill keys used in skillRuleMap, 1605 to 1619, all lie between this value and
     * mappedSkillMin.
     */
    @Override public int mappedSkillMax() { return 1700; }

    @Override
    public Map<Integer, SkillAnimRule> skillRuleMap() {
        // Skill 1605 passes the strike trigger and three conditions to sequence. The strike needs
        // cnt1 == 9 and a sword, and the last condition needs cnt1 < 9, so the two never hold
        // together. Trace with pressZ false and cnt3 = 2: at cnt1 = 4 only the form_attack_speed2
        // condition is true, and at cnt1 = 9 with a sword only the strike trigger is. Skills 1606
        // and 1615 both need Z released and cnt4 > 0; 1606 adds cnt2 > 5 and 1615 adds cnt1 == 1.
        return Map.of(
                1605, SkillAnimRules.sequence(
                        SkillAnimRules.playForTicksOnTrigger(
                                (v, c) -> !v.pressZ && v.cnt1 == 9 && LogicSwordProcedure.execute(c.player()),
                                SkillAnimRules.always("sword_to_right", true, 8),
                                "maho_1605_strike", 8),
                        SkillAnimRules.when((v, c) -> v.pressZ, "form_attack_speed", false, 999),
                        SkillAnimRules.when((v, c) -> !v.pressZ && v.cnt3 == 0, "form_attack_speed", false, 999),
                        SkillAnimRules.when((v, c) -> !v.pressZ && v.cnt3 > 0 && v.cnt1 < 9, "form_attack_speed2", false, 999)
                ),
                1606, SkillAnimRules.playForTicksOnTrigger(
                        (v, c) -> !v.pressZ && v.cnt4 > 0 && v.cnt2 > 5,
                        SkillAnimRules.always("sword_overhead", true, 20),
                        "maho_1606_strike", 20),
                1607, SkillAnimRules.always("air_cannon1", false, 8),
                1608, SkillAnimRules.alternateTicks("punch_right", "punch_left", 3, true),
                1615, SkillAnimRules.playForTicksOnTrigger(
                        (v, c) -> !v.pressZ && v.cnt4 > 0 && v.cnt1 == 1,
                        SkillAnimRules.always("sword_overhead", true, 20),
                        "maho_1615_strike", 20),
                1619, SkillAnimRules.always("sword_to_right", false, 12)
        );
    }

    // ---- Melee rules ----
    // Sword held: sword swings; otherwise punches.
    @Override
    public Map<Integer, SkillAnimRule> meleeRuleMap() {
        // For indices 0 and 1, the two branches differ only in the sword check, which is negated
        // in the second, so at most one trigger holds on a given evaluation. The two branches
        // share the same key and latch strings. Index 2 also splits on the sword check, both
        // halves requiring cnt5 <= 110, but its punch and sword halves use separate _p and _s key
        // and latch strings.
        return Map.of(
            0, SkillAnimRules.sequence(
                SkillAnimRules.playForTicksOnTrigger(
                    (v, c) -> !v.pressZ && LogicSwordProcedure.execute(c.player()) && v.cnt2 == 1,
                    SkillAnimRules.randomOncePerMeleeEvent("sword_to_left", "sword_to_right", "maho_melee0", 12),
                    "maho_melee0_latch", 12),
                SkillAnimRules.playForTicksOnTrigger(
                    (v, c) -> !v.pressZ && !LogicSwordProcedure.execute(c.player()) && v.cnt2 == 1,
                    SkillAnimRules.randomOncePerMeleeEvent("punch_left", "punch_right", "maho_melee0", 12),
                    "maho_melee0_latch", 12)
            ),
            1, SkillAnimRules.sequence(
                SkillAnimRules.playForTicksOnTrigger(
                    (v, c) -> !v.pressZ && LogicSwordProcedure.execute(c.player()) && v.cnt2 == 1,
                    SkillAnimRules.randomOncePerMeleeEvent("sword_to_left", "sword_to_right", "maho_melee1", 12),
                    "maho_melee1_latch", 12),
                SkillAnimRules.playForTicksOnTrigger(
                    (v, c) -> !v.pressZ && !LogicSwordProcedure.execute(c.player()) && v.cnt2 == 1,
                    SkillAnimRules.randomOncePerMeleeEvent("punch_left", "punch_right", "maho_melee1", 12),
                    "maho_melee1_latch", 12)
            ),
            2, SkillAnimRules.sequence(
                SkillAnimRules.playForTicksOnTrigger(
                    (v, c) -> !LogicSwordProcedure.execute(c.player()) && v.cnt5 <= 110,
                    SkillAnimRules.alternateRestart("punch_left", "punch_right", "maho_melee2_p", 3),
                    "maho_melee2_p_latch", 3),
                SkillAnimRules.playForTicksOnTrigger(
                    (v, c) -> LogicSwordProcedure.execute(c.player()) && v.cnt5 <= 110,
                    SkillAnimRules.alternateRestart("sword_to_right", "sword_to_left", "maho_melee2_s", 3),
                    "maho_melee2_s_latch", 3)
            )
        );
    }

    @Override
    public boolean isHoldSkill(int skill) {
        // Returns true for 1605 only and false for every other skill number.
        return skill == 1605;
    }

    @Override
    public boolean shouldRepeatMappedAnim(Player p, int skill) {
        // Always false, whatever the player or skill.
        return false;
    }

}
