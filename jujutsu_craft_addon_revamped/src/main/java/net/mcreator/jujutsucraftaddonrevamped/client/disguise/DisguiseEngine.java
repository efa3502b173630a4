/*
 * Draws a dummy entity in place of a disguised player on the client: the whole body in third
 * person, or one arm bone plus held items in first person. Each render call fetches the dummy from
 * DisguiseManager, copies player state onto it, picks an animation name and writes it into the
 * dummy's public animationprocedure field by reflection, then hands the dummy to a renderer. The
 * animation is chosen by a priority chain: per-skill rules, mapped skill animations, melee rules,
 * attribute-derived melee moves, then base movement state. All memory between calls (stored
 * animation, hold counters, previous values, pending restarts) lives in the dummy's persistent
 * NBT, so the sync step must run before driveAnimations to refresh the tick counter and the
 * "dg_walk" speed it reads.
 */
package net.mcreator.jujutsucraftaddonrevamped.client.disguise;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.lang.reflect.Field;
import java.util.Map;

import net.mcreator.jujutsucraft.init.JujutsucraftModAttributes;
import net.mcreator.jujutsucraft.procedures.LogicSwordProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class DisguiseEngine {
    private DisguiseEngine() {}

    // Global First-Person arm transform (user tunable)
    public static float FP_ARM_POS_X = 0.05f;
    public static float FP_ARM_POS_Y = -0.02f;
    public static float FP_ARM_POS_Z = 0.04f;

    /**
     * Rotations are in degrees and are applied Y first, then X, then Z, around the translated
     * origin.
     */
    public static float FP_ARM_ROT_X = 0.0f;
    public static float FP_ARM_ROT_Y = 180.0f;
    public static float FP_ARM_ROT_Z = 0.0f;

    /**
     * Uniform scale applied after the rotations; all these values are read on every first-person
     * render, so a change takes effect on the next frame.
     */
    public static float FP_ARM_SCALE = 1.0f;

    // Skill hold length (how long to keep showing last skill pose briefly)
    private static final int TECH_HOLD_TICKS = 6;
    // Melee anim hold
    private static final int MELEE_HOLD_TICKS = 7;
    // Melee continue hold (short)
    private static final int MELEE_CONT_HOLD_TICKS = 2;

    /**
     * Keys into the dummy's persistent NBT; absent keys read back as 0, false or the empty string,
     * so a freshly created dummy starts with no stored animation, no hold and no pending restart.
     */
    private static final String NBT_ANIM = "dg_anim";
    /**
     * Countdown of ticks to keep a skill or melee pose after its source stops; 999999 acts as an
     * open-ended latch while a charge is held.
     */
    private static final String NBT_HOLD = "dg_hold";
    private static final String NBT_PREV_SKILL = "dg_prev_skill";
    private static final String NBT_PREV_CNT5 = "dg_prev_cnt5";
    private static final String NBT_PREV_A1 = "dg_prev_a1";
    private static final String NBT_PREV_A2 = "dg_prev_a2";
    /**
     * A forced restart is split across two calls: the target name waits here while the live field
     * is set to "empty", and the tick value below counts down to when it is applied.
     */
    private static final String NBT_PEND_ANIM = "dg_pending_anim";
    private static final String NBT_PEND_TICK = "dg_pending_tick";
    /**
     * Tick counter value of the last full animation decision, so that decision runs once per game
     * tick even though rendering calls it many times.
     */
    private static final String NBT_LAST_TICK = "dg_last_tick";
    private static final String NBT_HOLD_SKILL = "dg_hold_skill";
    /**
     * Last melee id seen, shared by the skill-derived and attribute-derived melee paths, so
     * switching between them also counts as a change.
     */
    private static final String NBT_PREV_MELEE_ID = "dg_prev_melee_id";

    /**
     * Last forced restart, used to refuse a second restart of the same animation within one tick.
     */
    private static final String NBT_LAST_RESTART_TICK = "dg_last_restart_tick";
    private static final String NBT_LAST_RESTART_ANIM = "dg_last_restart_anim";
    // Guards against duplicate requests within the same tick
    private static final String NBT_LAST_REQUEST_TICK = "dg_last_req_tick";
    private static final String NBT_LAST_REQUEST_ANIM = "dg_last_req_anim";

    // True while an action-skill hold is active (Z held for the held skill)
    private static final String NBT_HOLDING = "dg_is_holding";

    // Tick at which the "animation 1" attribute last changed to a non-zero value
    private static final String NBT_MELEE_EVT = "dg_melee_evt";

    // True while the skill value resolves to a melee id; suppresses the plain attack swing animation
    private static final String NBT_ACTIVE_MELEE_MODE = "dg_active_melee_mode";

    /**
     * Result of the built-in melee mapping; the name "empty" with zero hold means no melee
     * animation applies.
     */
    private static final class MeleeOut {
        final String anim;
        final boolean forceRestart;
        final int holdTicks;

        MeleeOut(String anim, boolean forceRestart, int holdTicks) {
            this.anim = anim;
            this.forceRestart = forceRestart;
            this.holdTicks = holdTicks;
        }
    }

    /**
     * Render the generic third-person dummy with profile animation control.
     */
    public static void renderThirdPerson(Player player, DisguiseProfile profile, PoseStack poseStack, MultiBufferSource buffers, int light, float partialTick) {
        Minecraft mc = Minecraft.m_91087_();
        Level level = player.m_9236_();
        // Only a client-side level is handled; with a null or server level nothing is drawn.
        if (!(level != null && level.m_5776_()))
            return;

        Entity dummy = DisguiseManager.getOrCreateDummy(player, profile, level);
        if (dummy == null)
            return;

        // Sync comes first because driveAnimations reads the tick counter and walk speed it copies
        // onto the dummy.
        syncDummyThirdPerson(player, dummy);
        driveAnimations(player, dummy, profile);

        EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) mc.m_91290_().m_114382_(dummy);
        // Yaw is interpolated between the player's previous and current body rotation by the frame
        // fraction, so the dummy turns smoothly between ticks.
        float yaw = Mth.m_14189_(partialTick, player.f_20884_, player.f_20883_);

        // The push/pop pair keeps any transform the renderer applies from leaking into the
        // caller's pose stack.
        poseStack.m_85836_();
        renderer.m_7392_(dummy, yaw, partialTick, poseStack, buffers, light);
        poseStack.m_85849_();
    }

    /**
     * Render the masked first-person arm by driving the profile dummy animation and rendering the given arm bone.
     */
    public static void renderFirstPersonArm(Player player, DisguiseProfile profile, PoseStack poseStack, MultiBufferSource buffers, int light, float partialTick, HumanoidArm arm) {
        Minecraft mc = Minecraft.m_91087_();
        Level level = player.m_9236_();
        if (!(level != null && level.m_5776_()))
            return;

        Entity dummy = DisguiseManager.getOrCreateDummy(player, profile, level);
        if (dummy == null)
            return;

        // The first-person sync pins the dummy in place with zeroed rotation, so only the
        // animation, not the player's look direction, moves the arm.
        syncDummyFirstPerson(player, dummy, profile);
        driveAnimations(player, dummy, profile);

        // Render held items first
        if (profile.renderItemsInFP()) {
            // Both hands' items are drawn once, on the call for the main arm.
            boolean mainArmIsThis = (arm == player.m_5737_());
            if (mainArmIsThis) {
                // Items are drawn before the arm and before its transform is pushed, so the arm
                // tuning values never move them.
                renderItem(mc, player, InteractionHand.MAIN_HAND, poseStack, buffers, light);
                renderItem(mc, player, InteractionHand.OFF_HAND, poseStack, buffers, light);
            }
        }

        // Configure + render dummy arm
        String bone = (arm == HumanoidArm.LEFT) ? profile.fpBoneLeft() : profile.fpBoneRight();
        if (bone == null || bone.isEmpty())
            return;

        IDisguiseArmRenderer ar = profile.fpRenderer();
        if (ar == null)
            return;

        poseStack.m_85836_();

        // The X offset is mirrored per side: with the default 0.05 the left arm shifts by -0.05
        // and the right by +0.05, while Y and Z are shared.
        float side = (arm == HumanoidArm.LEFT) ? -1.0f : 1.0f;
        poseStack.m_252880_(FP_ARM_POS_X * side, FP_ARM_POS_Y, FP_ARM_POS_Z);
        // Reordering these three rotations changes the final orientation whenever more than one
        // angle is non-zero.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(FP_ARM_ROT_Y));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(FP_ARM_ROT_X));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(FP_ARM_ROT_Z));

        poseStack.m_85841_(FP_ARM_SCALE, FP_ARM_SCALE, FP_ARM_SCALE);

        // The arm renderer receives the bone name and the dummy as posed by driveAnimations above.
        ar.renderMaskedArm(dummy, poseStack, buffers, light, partialTick, bone);

        poseStack.m_85849_();
    }

    /**
     * Copies the player's tick counter, previous and current position, rotations, motion flags
     * and, for living dummies, body and head rotation and damage timers, then derives a smoothed
     * walk speed.
     */
    private static void syncDummyThirdPerson(Player player, Entity dummy) {
        dummy.f_19797_ = player.f_19797_;

        // Previous and current position
        dummy.f_19854_ = player.f_19854_;
        dummy.f_19855_ = player.f_19855_;
        dummy.f_19856_ = player.f_19856_;
        dummy.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());

        // World/body/head
        dummy.f_19859_ = player.f_19859_;
        dummy.f_19860_ = player.f_19860_;
        dummy.m_146922_(player.m_146908_());
        dummy.m_146926_(player.m_146909_());

        if (dummy instanceof LivingEntity le) {
            le.f_20884_ = player.f_20884_;
            le.f_20883_ = player.f_20883_;
            le.f_20886_ = player.f_20886_;
            le.f_20885_ = player.f_20885_;

            // The timers are copied so animFromState can pick the hurt and death animations by
            // looking at the dummy alone.
            le.f_20916_ = player.f_20916_;
            le.f_20917_ = player.f_20917_;
            le.f_20919_ = player.f_20919_;
            le.f_19802_ = player.f_19802_;
        }

        dummy.m_6853_(player.m_20096_());
        dummy.m_20256_(player.m_20184_());
        dummy.m_6858_(player.m_20142_());
        dummy.m_20282_(player.m_6069_());

        // Derive a smoothed walk speed from horizontal movement and feed it to the
        // dummy's walkAnimation (looked up by reflection, if present).
        double dx = player.m_20185_() - player.f_19854_;
        double dz = player.m_20189_() - player.f_19856_;

        // Horizontal distance moved since the previous tick position; vertical motion is ignored.
        float targetSpeed = (float) Math.sqrt(dx * dx + dz * dz);
        // Scale and clamp the per-tick distance.
        targetSpeed = Mth.m_14036_(targetSpeed * 8.0f, 0.0f, 1.5f);

        float prevWalk = dummy.getPersistentData().m_128457_("dg_walk");
        // Each call moves the stored speed 35% of the way toward the target, and this runs per
        // render call, not per tick. Example: moving 0.1 blocks per tick gives a target of 0.8, so
        // from a stored 0 the speed becomes 0.28; after stopping it decays to 0.182, 0.118 and
        // 0.077, dropping below the 0.08 moving threshold in animFromState on the third call.
        float walkSpeed = Mth.m_14179_(0.35f, prevWalk, targetSpeed);
        // Kept in NBT because the value must survive between calls and is also read by
        // animFromState.
        dummy.getPersistentData().m_128350_("dg_walk", walkSpeed);

        // Only a public walkAnimation field with a public update(float, float) method is driven;
        // any lookup or call failure is swallowed and the limbs are simply not updated.
        try {
            Object walkAnim = dummy.getClass().getField("walkAnimation").get(dummy);
            walkAnim.getClass().getMethod("update", float.class, float.class).invoke(walkAnim, walkSpeed, 0.4f);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Places the dummy at the player with no motion and zero rotation, and turns off crouching, so
     * first-person arm poses come only from the chosen animation.
     */
    private static void syncDummyFirstPerson(Player player, Entity dummy, DisguiseProfile profile) {
        dummy.f_19797_ = player.f_19797_;

        double px = player.m_20185_();
        double py = player.m_20186_();
        double pz = player.m_20189_();
        dummy.m_6034_(px, py, pz);
        // Previous position equals current, so no movement is interpolated between frames.
        dummy.f_19854_ = px;
        dummy.f_19855_ = py;
        dummy.f_19856_ = pz;

        dummy.m_20256_(Vec3.f_82478_);
        dummy.m_6853_(true);

        dummy.f_19859_ = 0.0f;
        dummy.f_19860_ = 0.0f;
        dummy.m_146922_(0.0f);
        dummy.m_146926_(0.0f);
        
        // Sprint handling: mirror the player's sprint only when the profile allows it; otherwise stay static.
        if (profile.allowSprintInFP()) {
            // The fixed 0.90 set below is above the 0.08 moving threshold in animFromState, which
            // then returns the sprint animation because the player is sprinting.
            dummy.m_6858_(player.m_20142_());
            // Non-zero walk speed while sprinting so the moving state is picked.
            dummy.getPersistentData().m_128350_("dg_walk", player.m_20142_() ? 0.90f : 0.0f);
        } else {
            dummy.m_6858_(false);
            // With sprint not allowed the speed is zero, so animFromState never chooses walk or
            // sprint in first person.
            dummy.getPersistentData().m_128350_("dg_walk", 0.0f);
        }
        dummy.m_20282_(false);
        if (dummy instanceof LivingEntity le) {
            le.f_20916_ = player.f_20916_;
            le.f_20917_ = player.f_20917_;
            le.f_20919_ = player.f_20919_;
            le.f_19802_ = player.f_19802_;
        }

        try {
            Object walkAnim = dummy.getClass().getField("walkAnimation").get(dummy);
            // Both arguments are zero so the limb swing stays still.
            walkAnim.getClass().getMethod("update", float.class, float.class).invoke(walkAnim, 0.0f, 0.0f);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Chooses the dummy's animation name and applies it through requestAnim or directly to the
     * field. Pending restarts are processed on every call, but the decision itself runs at most
     * once per tick.
     */
    private static void driveAnimations(Player player, Entity dummy, DisguiseProfile profile) {
        SkillVars vars = SkillVars.read(player);

        final int skill = vars.skill;
        final int cnt5 = vars.cnt5;

        // The mapped range is half-open. Example: with min 100 and max 200, skill 199 is in range
        // and 200 is not.
        final boolean inRange = (skill >= profile.mappedSkillMin() && skill < profile.mappedSkillMax());

        // If we left the mapped range, drop any pending restart.
        if ((!inRange || skill == 0) && dummy.getPersistentData().m_128451_(NBT_PEND_TICK) > 0) {
            dummy.getPersistentData().m_128405_(NBT_PEND_TICK, 0);
            dummy.getPersistentData().m_128359_(NBT_PEND_ANIM, "");
        }

        // Called before the tick gate so a restart queued on one call is completed on the very
        // next call, usually the next frame.
        processPending(dummy);

        // The rest runs once per game tick.
        int last = dummy.getPersistentData().m_128451_(NBT_LAST_TICK);
        if (last == player.f_19797_)
            return;
        dummy.getPersistentData().m_128405_(NBT_LAST_TICK, player.f_19797_);

        // Animation attributes, compared with last tick's values to detect pulses
        double a1 = readAttr(player, JujutsucraftModAttributes.ANIMATION_1.get());
        double a2 = readAttr(player, JujutsucraftModAttributes.ANIMATION_2.get());

        // Previous values are read before being overwritten below; they read 0 on a fresh dummy,
        // so any non-zero attribute on the first tick counts as a pulse.
        int prevSkill = dummy.getPersistentData().m_128451_(NBT_PREV_SKILL);
        double prevA1 = dummy.getPersistentData().m_128459_(NBT_PREV_A1);
        double prevA2 = dummy.getPersistentData().m_128459_(NBT_PREV_A2);

        dummy.getPersistentData().m_128405_(NBT_PREV_SKILL, skill);
        dummy.getPersistentData().m_128405_(NBT_PREV_CNT5, cnt5);
        dummy.getPersistentData().m_128347_(NBT_PREV_A1, a1);
        dummy.getPersistentData().m_128347_(NBT_PREV_A2, a2);

        // A pulse is any change in either attribute between ticks, including a change back to 0.
        boolean attrPulse = (a1 != prevA1) || (a2 != prevA2);
        boolean skillChanged = (skill != prevSkill);

        // Record the tick when "animation 1" changes to a non-zero value
        if (a1 != 0.0d && a1 != prevA1) {
            dummy.getPersistentData().m_128405_(NBT_MELEE_EVT, player.f_19797_);
        }

        // Stored name and hold are captured before the priority chain, which may rewrite both; the
        // base-state branch at the end uses these earlier values.
        String stored = dummy.getPersistentData().m_128461_(NBT_ANIM);
        int hold = dummy.getPersistentData().m_128451_(NBT_HOLD);

        // Hold skill state update:
        // - While Z is held, latch the hold for this skill.
        // - When Z is released for the same skill, clear the latch and keep a short release hold.
        final boolean holdSkill = inRange && profile.isHoldSkill(skill);
        // True on the tick Z is first held for this skill, read before the latch below is set.
        boolean enteringHold = false;
        if (holdSkill) {
            boolean charging = vars.pressZ;
            boolean wasHolding = dummy.getPersistentData().m_128471_(NBT_HOLDING);
            int wasSkill = dummy.getPersistentData().m_128451_(NBT_HOLD_SKILL);

            // Entry is detected when the latch was off or belonged to another skill, so switching
            // hold skills while Z stays pressed also counts as entering.
            if (charging) {
                enteringHold = !wasHolding || wasSkill != skill;
                dummy.getPersistentData().m_128379_(NBT_HOLDING, true);
                dummy.getPersistentData().m_128405_(NBT_HOLD_SKILL, skill);
                // Keep charge pose latched until Z is released (or skill changes).
                dummy.getPersistentData().m_128405_(NBT_HOLD, 999999);
            } else if (wasHolding && wasSkill == skill) {
                // Release only clears the latch when it belongs to the current skill; a release
                // seen under another skill leaves it untouched.
                dummy.getPersistentData().m_128379_(NBT_HOLDING, false);
                dummy.getPersistentData().m_128405_(NBT_HOLD_SKILL, 0);
                // Short release latch
                dummy.getPersistentData().m_128405_(NBT_HOLD, TECH_HOLD_TICKS);
            }
        } else {
            // Not a hold skill: clear the "holding" tracker but leave NBT_HOLD running.
            if (dummy.getPersistentData().m_128471_(NBT_HOLDING)) {
                dummy.getPersistentData().m_128379_(NBT_HOLDING, false);
                dummy.getPersistentData().m_128405_(NBT_HOLD_SKILL, 0);
            }
        }

        // Melee mode is on while the skill value resolves to a melee id.
        final int meleeIdFromSkill = resolveMeleeIdFromSkillValue(skill);
        final boolean activeMeleeMode = meleeIdFromSkill >= 0;
        // Stored so animFromState, which only sees the dummy, can skip the attack swing while
        // melee mode is on.
        dummy.getPersistentData().m_128379_(NBT_ACTIVE_MELEE_MODE, activeMeleeMode);

        // Priority 1: per-skill rules and mapped animations
        if (inRange) {
            // Data-driven rule for this skill
            SkillAnimRule rule = profile.skillRuleMap().get(skill);
            if (rule != null) {
                SkillAnimRule.Result res = rule.evaluate(player, dummy, profile, skill, vars);
                if (res != null && res.anim() != null && !res.anim().isEmpty()) {
                    // A positive rule hold replaces the counter; otherwise a default is set only
                    // when no hold is running, so an active latch such as 999999 survives.
                    if (res.holdTicks() > 0) {
                        dummy.getPersistentData().m_128405_(NBT_HOLD, res.holdTicks());
                    } else if (dummy.getPersistentData().m_128451_(NBT_HOLD) <= 0) {
                        dummy.getPersistentData().m_128405_(NBT_HOLD, TECH_HOLD_TICKS);
                    }

                    // Default: only restart when the caster actually "re-casts" OR when rules demand it.
                    boolean forceRestart = res.forceRestart() || skillChanged || attrPulse;

                    // Hold-to-charge: while Z is held, restart only when the hold is first entered.
                    if (holdSkill && vars.pressZ) {
                        if (enteringHold) {
                            forceRestart = true;
                        } else {
                            forceRestart = false;
                        }
                    }

                    // Returning here skips every lower priority for this tick.
                    requestAnim(dummy, res.anim(), forceRestart);
                    return;
                }
            }

            // Mapped skill-to-animation table, with a per-profile override.
            Map<Integer, String> map = profile.skillAnimMap();
            if (map != null && !map.isEmpty()) {
                String mapped = map.getOrDefault(skill, "");
                // The override receives the table value, or the empty string when the skill has no
                // entry, and may supply or clear the name.
                mapped = profile.mappedAnimOverride(player, skill, mapped);

                if (mapped != null && !mapped.isEmpty()) {
                    // Latch while charging, otherwise a short hold.
                    dummy.getPersistentData().m_128405_(NBT_HOLD, holdSkill && vars.pressZ ? 999999 : TECH_HOLD_TICKS);
                    // Unlike rules, a mapped animation can also be repeated when the profile asks
                    // for it on this skill.
                    boolean forceRestart = skillChanged || attrPulse || profile.shouldRepeatMappedAnim(player, skill);

                    // Hold-to-charge for mapped skills: while Z is held, restart only when the hold is first entered.
                    if (holdSkill) {
                        // For hold skills the other triggers are discarded even after Z is
                        // released, so only entering the hold restarts the animation.
                        forceRestart = false;
                        if (vars.pressZ) {
                            if (enteringHold) {
                                forceRestart = true;
                            }
                        }
                    }

                    requestAnim(dummy, mapped, forceRestart);
                    return;
                }
            }
        }

        // Priority 1.5: melee rules keyed by the melee id derived from the skill value.
        if (!holdSkill && meleeIdFromSkill >= 0) {
            int prevMeleeIdFromSkill = dummy.getPersistentData().m_128451_(NBT_PREV_MELEE_ID);
            dummy.getPersistentData().m_128405_(NBT_PREV_MELEE_ID, meleeIdFromSkill);

            boolean meleeChangedFromSkill = meleeIdFromSkill != prevMeleeIdFromSkill;
            // A trigger is any change of skill value, so moving from 101 to 201 restarts even
            // though the id stays 1.
            boolean meleeTriggeredFromSkill = skillChanged;

            if (meleeTriggeredFromSkill) {
                dummy.getPersistentData().m_128405_(NBT_MELEE_EVT, player.f_19797_);
            }

            SkillAnimRule skillMeleeRule = profile.meleeRuleMap().get(meleeIdFromSkill);
            if (skillMeleeRule != null) {
                SkillAnimRule.Result out = skillMeleeRule.evaluate(player, dummy, profile, meleeIdFromSkill, vars);
                if (out != null && out.anim() != null && !out.anim().isEmpty()) {
                    if (out.holdTicks() > 0) {
                        dummy.getPersistentData().m_128405_(NBT_HOLD, out.holdTicks());
                    } else if (dummy.getPersistentData().m_128451_(NBT_HOLD) <= 0) {
                        // Melee rules fall back to MELEE_HOLD_TICKS instead of the skill default.
                        dummy.getPersistentData().m_128405_(NBT_HOLD, MELEE_HOLD_TICKS);
                    }
                    boolean forceRestart = out.forceRestart() || meleeChangedFromSkill || meleeTriggeredFromSkill;
                    requestAnim(dummy, out.anim(), forceRestart);
                    return;
                }
            }
        }

        // Priority 2: attribute-based melee (keeps sword/punch combos working even when rules miss)
        if (!holdSkill) {
            int meleeId = resolveMeleeIdFromAnimAttr(a1);
            int prevMeleeId = dummy.getPersistentData().m_128451_(NBT_PREV_MELEE_ID);
            dummy.getPersistentData().m_128405_(NBT_PREV_MELEE_ID, meleeId);

            boolean meleeChanged = meleeId != prevMeleeId;
            // Triggers only when animation 1 changes to a non-zero value, so a return to 0 does
            // not restart a melee pose.
            boolean meleeTriggered = (a1 != 0.0d && a1 != prevA1);

            // Prefer the profile's melee rule for this id.
            SkillAnimRule meleeRule = meleeId >= 0 ? profile.meleeRuleMap().get(meleeId) : null;
            if (meleeRule != null) {
                SkillAnimRule.Result out = meleeRule.evaluate(player, dummy, profile, meleeId, vars);
                if (out != null && out.anim() != null && !out.anim().isEmpty()) {
                    if (out.holdTicks() > 0) {
                        dummy.getPersistentData().m_128405_(NBT_HOLD, out.holdTicks());
                    } else if (dummy.getPersistentData().m_128451_(NBT_HOLD) <= 0) {
                        dummy.getPersistentData().m_128405_(NBT_HOLD, MELEE_HOLD_TICKS);
                    }
                    boolean force = out.forceRestart() || meleeChanged || meleeTriggered;
                    requestAnim(dummy, out.anim(), force);
                    return;
                }
            }

            // Fallback: built-in melee animation names
            MeleeOut melee = meleeAnimFromAttributes(player, a1, a2);
            // The literal "empty" is the built-in mapping's no-result marker and drops through to
            // base state.
            if (melee != null && melee.anim != null && !melee.anim.isEmpty() && !"empty".equals(melee.anim)) {
                // Built-in moves replace the counter outright, with 7 ticks or 2 for a continue
                // hit.
                dummy.getPersistentData().m_128405_(NBT_HOLD, melee.holdTicks);
                boolean force = melee.forceRestart || meleeChanged || meleeTriggered;
                requestAnim(dummy, melee.anim, force);
                return;
            }
        }

        // Priority 3: base state (idle/walk/sprint + attack swing + hurt/death)
        String desired = animFromState(player, dummy, profile);
        if (desired == null || desired.isEmpty()) {
            // Keeps the current pose while the hold lasts, one tick at a time, then clears to
            // "empty". Example: a hold of 6 keeps the pose for six more ticks.
            if (hold > 0) {
                dummy.getPersistentData().m_128405_(NBT_HOLD, hold - 1);
            } else {
                if (!"empty".equals(stored)) {
                    setAnimFieldIfExists(dummy, "empty");
                    dummy.getPersistentData().m_128359_(NBT_ANIM, "empty");
                }
            }
            return;
        }

        // Switch when the base anim changed; otherwise re-assert it if the live field was cleared.
        if (!desired.equals(stored)) {
            setAnimFieldIfExists(dummy, desired);
            dummy.getPersistentData().m_128359_(NBT_ANIM, desired);
        } else {
            // requestAnim's restart writes "empty" to the live field, so an unchanged base name is
            // written back whenever the field shows no animation.
            String live = getAnimFieldIfExists(dummy);
            if (live == null || live.isEmpty() || "empty".equals(live)) {
                setAnimFieldIfExists(dummy, desired);
            }
        }
    }

    private static int resolveMeleeIdFromSkillValue(int skill) {
        // Skill values 0..99 carry no melee id; for all others the id is the value mod 100, if it is 0..2.
        if (skill == 0)
            return -1;
        if (skill >= 0 && skill < 100)
            return -1;
        // floorMod keeps the remainder non-negative: -199 and 101 both give 1, 202 gives 2, and
        // 205 gives 5 and therefore no id.
        int num = Math.floorMod(skill, 100);
        if (num >= 0 && num <= 2)
            return num;
        return -1;
    }

    /**
     * Picks in strict order: death, hurt, attack swing, walk or sprint, idle. Hurt and attack are
     * skipped when the profile has no name for them; the others go through DisguiseAnim.safe with
     * no emptiness check.
     */
    private static String animFromState(Player player, Entity dummy, DisguiseProfile profile) {
        if (dummy instanceof LivingEntity le) {
            // A positive death timer or the dying check wins before anything else, so a dying
            // player never shows hurt or attack.
            if (le.f_20919_ > 0 || le.m_21224_()) {
                return DisguiseAnim.safe(profile.animDeath());
            }
            if (le.f_20916_ > 0) {
                String hurt = profile.animHurt();
                if (hurt != null && !hurt.isEmpty()) {
                    return DisguiseAnim.safe(hurt);
                }
            }
        }

        // Flag written by driveAnimations earlier on the same tick.
        boolean blockSwing = dummy.getPersistentData().m_128471_(NBT_ACTIVE_MELEE_MODE);
        if (!blockSwing && player.f_20911_) {
            // The side follows the player's main arm, not the hand actually swung.
            String attackAnim = player.m_5737_() == HumanoidArm.LEFT ? profile.animAttackL() : profile.animAttackR();
            if (attackAnim != null && !attackAnim.isEmpty()) {
                return DisguiseAnim.safe(attackAnim);
            }
        }

        // The threshold applies to the smoothed speed, which is 0 or 0.90 in first person and up
        // to 1.5 in third person.
        boolean moving = dummy.getPersistentData().m_128457_("dg_walk") > 0.08f;
        if (moving) {
            return player.m_20142_() ? DisguiseAnim.safe(profile.animSprint()) : DisguiseAnim.safe(profile.animWalk());
        }

        return DisguiseAnim.safe(profile.animIdle());
    }

    /**
     * Counts the pending restart down and, at zero, writes the waiting name to both the live field
     * and the stored name; with the count of 1 set by requestAnim this happens on the next call.
     */
    private static void processPending(Entity dummy) {
        int t = dummy.getPersistentData().m_128451_(NBT_PEND_TICK);
        if (t <= 0)
            return;
        t--;
        dummy.getPersistentData().m_128405_(NBT_PEND_TICK, t);

        if (t == 0) {
            String pend = dummy.getPersistentData().m_128461_(NBT_PEND_ANIM);
            dummy.getPersistentData().m_128359_(NBT_PEND_ANIM, "");
            if (pend != null && !pend.isEmpty()) {
                setAnimFieldIfExists(dummy, pend);
                dummy.getPersistentData().m_128359_(NBT_ANIM, pend);
            }
        }
    }

    /**
     * Switches to a new animation directly, or, when forced, restarts the current one by blanking
     * it for one call and reapplying it through processPending.
     */
    private static void requestAnim(Entity dummy, String desired, boolean forceRestart) {
        desired = DisguiseAnim.safe(desired);

        // Per-tick deduping (must happen before pending/live checks)
        int now = dummy.f_19797_;
        int lastReqTick = dummy.getPersistentData().m_128451_(NBT_LAST_REQUEST_TICK);
        String lastReqAnim = dummy.getPersistentData().m_128461_(NBT_LAST_REQUEST_ANIM);
        // A repeat of the same name in the same tick is dropped, including its forceRestart flag.
        if (now == lastReqTick && desired.equals(lastReqAnim)) {
            return;
        }
        dummy.getPersistentData().m_128405_(NBT_LAST_REQUEST_TICK, now);
        dummy.getPersistentData().m_128359_(NBT_LAST_REQUEST_ANIM, desired);

        // Avoid stacking multiple pending clears
        if (dummy.getPersistentData().m_128451_(NBT_PEND_TICK) > 0) {
            return;
        }

        String curNbt = dummy.getPersistentData().m_128461_(NBT_ANIM);
        String live = getAnimFieldIfExists(dummy);

        // A different name is set directly and forceRestart is not consulted.
        if (!desired.equals(curNbt)) {
            setAnimFieldIfExists(dummy, desired);
            dummy.getPersistentData().m_128359_(NBT_ANIM, desired);
            return;
        }

        if (forceRestart && !"empty".equals(desired)) {
            int lastRestartTick = dummy.getPersistentData().m_128451_(NBT_LAST_RESTART_TICK);
            String lastRestartAnim = dummy.getPersistentData().m_128461_(NBT_LAST_RESTART_ANIM);
            // Example: a restart of "punch_left" at tick 40 blocks another at tick 41 but allows
            // one at tick 42.
            if (now - lastRestartTick <= 1 && desired.equals(lastRestartAnim)) {
                return;
            }

            dummy.getPersistentData().m_128405_(NBT_LAST_RESTART_TICK, now);
            dummy.getPersistentData().m_128359_(NBT_LAST_RESTART_ANIM, desired);

            // Blanking first makes the field hold a different value for one call before the same
            // name returns.
            setAnimFieldIfExists(dummy, "empty");
            dummy.getPersistentData().m_128359_(NBT_ANIM, "empty");
            dummy.getPersistentData().m_128359_(NBT_PEND_ANIM, desired);
            dummy.getPersistentData().m_128405_(NBT_PEND_TICK, 1);
            return;
        }

        if (!"empty".equals(desired)) {
            // Without a restart, the same name is rewritten only when the live field has been
            // blanked, leaving a running animation alone.
            boolean cleared = (live == null || live.isEmpty() || "empty".equals(live));
            if (cleared) {
                setAnimFieldIfExists(dummy, desired);
            }
        }
    }

    /**
     * Values from -100 to -50 are shifted up by 100, the remainder mod 100 is rounded, codes 1..3
     * become ids 0..2 and 0 stays 0. Example: -98 becomes 2 and id 1; 3 gives id 2; 100 gives id
     * 0; -1 stays negative and gives -1.
     */
    private static int resolveMeleeIdFromAnimAttr(double anim1) {
        if (anim1 == 0.0d)
            return -1;
        double n = anim1;
        if (n <= -50.0d && n >= -100.0d)
            n += 100.0d;
        // Negative values outside the shifted band get code 100 so they never match an id.
        double code = n >= 0.0d ? (n % 100.0d) : 100.0d;
        int id = (int) Math.round(code);
        if (id >= 1 && id <= 3)
            return id - 1;
        if (id >= 0 && id <= 2)
            return id;
        return -1;
    }

    /**
     * Maps animation 1 to a built-in punch or sword move by the same shifting as
     * resolveMeleeIdFromAnimAttr, or to a special move for a few negative values.
     */
    private static MeleeOut meleeAnimFromAttributes(Player player, double anim1, double anim2) {
        if (!(player instanceof LivingEntity))
            return new MeleeOut("empty", false, 0);
        if (anim1 == 0.0d)
            return new MeleeOut("empty", false, 0);

        double n = anim1;

        if (n <= -50.0d && n >= -100.0d)
            n += 100.0d;
        double code = n >= 0.0d ? (n % 100.0d) : 100.0d;

        boolean sword = false;
        try {
            // Any failure in the sword check counts as no sword.
            sword = LogicSwordProcedure.execute(player);
        } catch (Throwable ignored) {
        }

        // Side alternates with the parity of the player's cnt3 value: even gives right, odd gives
        // left.
        int cnt3 = (int) Math.round(player.getPersistentData().m_128459_("cnt3"));
        String side = ((cnt3 & 1) == 0) ? "right" : "left";
        String animationName = "";

        if (code >= 0.0d && code <= 4.0d) {
            boolean isContinue = (code == 2.0d);
            // With a sword and a positive animation 2, values 1..3 force right and 4..6 force
            // left; continue hits keep the cnt3 side.
            if (!isContinue && sword && anim2 > 0.0d) {
                if (anim2 == 1.0d || anim2 == 2.0d || anim2 == 3.0d)
                    side = "right";
                if (anim2 == 4.0d || anim2 == 5.0d || anim2 == 6.0d)
                    side = "left";
            }

            if (code == 4.0d) {
                animationName = sword ? "sword_overhead" : "punch_overhead";
                return new MeleeOut(DisguiseAnim.safe(animationName), false, MELEE_HOLD_TICKS);
            }

            // Example: code 1, no sword, cnt3 of 3 gives "punch_left" with a 7-tick hold; code 2
            // with a sword and even cnt3 gives "sword_to_right" with a forced restart and a 2-tick
            // hold.
            animationName = (sword ? "sword_to_" : "punch_") + side;
            if (isContinue) {
                // Continue hit: force a restart with a short hold.
                return new MeleeOut(DisguiseAnim.safe(animationName), true, MELEE_CONT_HOLD_TICKS);
            }
            return new MeleeOut(DisguiseAnim.safe(animationName), false, MELEE_HOLD_TICKS);
        }

        // Negative special codes
        if (n < 0.0d) {
            if (n == -1.0d)
                animationName = "backstep";
            else if (n == -9.0d)
                animationName = "guard";
            else if (n == -10.0d)
                animationName = "fall1";

            if (!animationName.isEmpty()) {
                return new MeleeOut(DisguiseAnim.safe(animationName), false, MELEE_HOLD_TICKS);
            }
        }

        return new MeleeOut("empty", false, 0);
    }

    /**
     * Returns 0 when the attribute is absent or the lookup throws, which callers treat like an
     * inactive attribute.
     */
    private static double readAttr(LivingEntity entity, Attribute attr) {
        try {
            AttributeInstance inst = entity.m_21051_(attr);
            if (inst == null)
                return 0.0d;
            return inst.m_22135_();
        } catch (Throwable ignored) {
            return 0.0d;
        }
    }

    /**
     * Writes only to a public String field named animationprocedure; other dummies are left
     * unchanged and errors are swallowed, so animation control does nothing for them.
     */
    private static void setAnimFieldIfExists(Entity dummy, String anim) {
        try {
            Field f = dummy.getClass().getField("animationprocedure");
            if (f.getType() != String.class)
                return;
            f.set(dummy, anim);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns the empty string when the field is missing, not a String, null or unreadable, which
     * callers treat like "empty".
     */
    private static String getAnimFieldIfExists(Entity dummy) {
        try {
            Field f = dummy.getClass().getField("animationprocedure");
            if (f.getType() != String.class)
                return "";
            Object v = f.get(dummy);
            return v instanceof String s ? s : "";
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * Draws one hand's item in first-person display context; the off hand uses the arm opposite
     * the main arm, so a left-handed player's off-hand item goes to the right.
     */
    private static void renderItem(Minecraft mc, Player player, InteractionHand hand, PoseStack poseStack, MultiBufferSource buffers, int light) {
        ItemStack stack = hand == InteractionHand.MAIN_HAND ? player.m_21205_() : player.m_21206_();
        if (stack.m_41619_())
            return;

        boolean isMain = (hand == InteractionHand.MAIN_HAND);
        HumanoidArm arm = isMain ? player.m_5737_() : player.m_5737_().m_20828_();
        boolean left = (arm == HumanoidArm.LEFT);
        ItemDisplayContext ctx = left ? ItemDisplayContext.FIRST_PERSON_LEFT_HAND : ItemDisplayContext.FIRST_PERSON_RIGHT_HAND;

        poseStack.m_85836_();
        // The push/pop pair keeps each item's transform from affecting the next item or the arm.
        mc.f_91063_.f_109055_.m_269530_(player, stack, ctx, left, poseStack, buffers, light);
        poseStack.m_85849_();
    }
}
