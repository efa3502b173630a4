/*
 * Runs one tick of a chanted slash skill for a player or mob, keeping its state between ticks in
 * numeric and boolean keys of the entity's persistent data. While PRESS_Z is true it charges: a
 * chant stage is added to cnt6 every 21 ticks up to 3, and cnt6 then jumps to 5 as the full chant.
 * Once PRESS_Z is false, cnt4 counts a short wind-up. A release then places rows of arc slashes
 * along the view ray with damage scaled by cnt6, and sets skill to 0. The stronger variant depends
 * on an advancement, a synced entity flag or the entity type.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraft.entity.SukunaFushiguroEntity;
import net.mcreator.jujutsucraft.init.JujutsucraftModAttributes;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.ChargeParticleProcedure;
import net.mcreator.jujutsucraft.procedures.PlayAnimationProcedure;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class SkillWaffleProcedure {
	/**
	 * Returns at once for a null entity; x, y and z are used only to place the explode sound.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;
        // Set further down from one of three sources; it picks the charging animation and the
        // damage, block and effect settings on release.
        boolean canUseWorld = false;
        String dmginfo = "";
        String blockinfgo = "";
        String particle = "";
        double posX = 0;
        double posY = 0;
        double posZ = 0;
        double distanceToTarget = 0;
        double dmg = 0;
        double distance1 = 0;
        double distance = 0;
        double hor = 0;
        double hor2 = 0;
        double freez = 0;
        double dmgCalc = 0;
        // Mobs keep charging while the target is far away, otherwise they release the attack
        if (entity instanceof Mob _mobEntity && _mobEntity instanceof LivingEntity && entity instanceof Mob _mobEntity_1) {
            {
                // May be null; the distance is only measured inside the null check below.
                Entity _ent = _mobEntity_1.m_5448_();
                if ((entity instanceof Mob _mobEntity_2 ? _mobEntity_2.m_5448_() : null) != null) {
                    // Turns the mob's eyes toward the middle of the target's height before the
                    // range check.
                    entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _eTgt ? _eTgt.m_5448_() : null).m_20185_(),
                            (entity instanceof Mob _eTgt ? _eTgt.m_5448_() : null).m_20186_() + (entity instanceof Mob _eTgt ? _eTgt.m_5448_() : null).m_20206_() * 0.5,
                            (entity instanceof Mob _eTgt ? _eTgt.m_5448_() : null).m_20189_()));
                    distanceToTarget = entity.m_20270_(_ent);
                    // The decision is only updated while cnt1 is zero or below; otherwise PRESS_Z
                    // keeps the value from an earlier tick.
                    if (entity.getPersistentData().m_128459_("cnt1") <= 0) {
                        // A target 10 blocks away with cnt6 at 3 keeps PRESS_Z true; once cnt6
                        // reaches 5 it turns false even at range, so the mob fires.
                        if (distanceToTarget > 6 && entity.getPersistentData().m_128459_("cnt6") < 5) {
                            entity.getPersistentData().m_128379_("PRESS_Z", true);
                        } else {
                            entity.getPersistentData().m_128379_("PRESS_Z", false);
                        }
                    }
                } else {
                    // A mob without a target always stops charging, which sends it into the
                    // release branch.
                    entity.getPersistentData().m_128379_("PRESS_Z", false);
                }
            }
        }
        if (entity instanceof Player _plr) {
            // For players, only a server-side player who has completed the
            // skill_dismantle_cut_the_world advancement qualifies.
            if (_plr instanceof ServerPlayer _player && _player.m_9236_() instanceof ServerLevel && _player.m_8960_()
                    .m_135996_(_player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsucraft:skill_dismantle_cut_the_world")))
                    .m_8193_())
                canUseWorld = true;
        } else if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
                && ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).equals(new ResourceLocation("jujutsucraft", "sukuna_fushiguro"))) {
            // sukuna_fushiguro qualifies only while its DATA_world_cut synced flag is true.
            if ((entity instanceof SukunaFushiguroEntity _datEntL0 ? _datEntL0.m_20088_().m_135370_(SukunaFushiguroEntity.DATA_world_cut) : false)) {
                canUseWorld = true;
            }
        } else if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
                && ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).equals(new ResourceLocation("jujutsucraft", "sukuna_perfect"))) {
            // sukuna_perfect always qualifies.
            canUseWorld = true;
        }
        if (entity.getPersistentData().m_128471_("PRESS_Z")) {
            if (canUseWorld) {
                if (entity instanceof LivingEntity _livEnt) {
                    Attribute _attribute = JujutsucraftModAttributes.ANIMATION_1.get();
                    if (_livEnt.m_21204_().m_22171_(_attribute)) {
                        // The charging pose is 120 until the full chant (cnt6 at 5), then 207, the
                        // same value the release branch sets.
                        double animation = 120;
                        if (entity.getPersistentData().m_128459_("cnt6") >= 5) {
                            animation = 207;
                        }
                        _livEnt.m_21051_(_attribute).m_22100_(animation);
                    }
                    ;
                }
                PlayAnimationProcedure.execute(world, entity);
            }
            // Renewed on every charging tick with a duration from COOLDOWN_TICKS rounded to whole
            // ticks, with negative values clamped to 0.
            if (entity instanceof LivingEntity _livingEntity && !_livingEntity.m_9236_().m_5776_())
                _livingEntity.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.COOLDOWN_TIME.get(), (int) Math.max(0, Math.round(entity.getPersistentData().m_128459_("COOLDOWN_TICKS"))), 0, (false), (false)));
            // Reapplied for only 4 ticks at amplifier 5, so it lapses soon after charging stops.
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 4, 5, (false), (false)));
            // Each chant stage takes 20 ticks of charging
            if (entity.getPersistentData().m_128459_("cnt6") < 3) {
                // cnt5 counts ticks within a stage; the stage advances when cnt5 reaches 21, then
                // cnt5 restarts from 0.
                entity.getPersistentData().m_128347_("cnt5", (entity.getPersistentData().m_128459_("cnt5") + 1));
                if (entity.getPersistentData().m_128459_("cnt5") > 20) {
                    entity.getPersistentData().m_128347_("cnt5", 0);
                    entity.getPersistentData().m_128347_("cnt6", (entity.getPersistentData().m_128459_("cnt6") + 1));
                    // Only players get the chant line; the translation key ends with the new stage
                    // number, 1 to 3.
                    if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                        _player.m_5661_(Component.m_237113_("§l'" + Component.m_237115_("chant.jujutsucraft.dismantle" + Math.round(entity.getPersistentData().m_128459_("cnt6"))).getString() + "'"), false);
                    {
                        // Each stage lowers PlayerCursePowerChange by 20. The value is read with a
                        // default fallback but only written when the capability is present, so an
                        // entity without it is unaffected.
                        double _setval = (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables())).PlayerCursePowerChange
                                - 20;
                        entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.PlayerCursePowerChange = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                }
            } else if (entity.getPersistentData().m_128459_("cnt6") < 5) {
                // When cnt6 is 3 or 4 it is set straight to 5, so stage 4 is never counted. The
                // burst of particles and sound therefore plays on one tick only, one block ahead
                // at three quarters of the entity's height.
                entity.getPersistentData().m_128347_("cnt6", 5);
                if (world instanceof ServerLevel _level)
                    _level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_() + entity.m_20154_().f_82479_ * 1, entity.m_20186_() + entity.m_20206_() * 0.75 + entity.m_20154_().f_82480_ * 1, entity.m_20189_() + entity.m_20154_().f_82481_ * 1, 1, 0, 0, 0, 0);
                if (world instanceof ServerLevel _level)
                    _level.m_8767_(ParticleTypes.f_123808_, entity.m_20185_() + entity.m_20154_().f_82479_ * 1, entity.m_20186_() + entity.m_20206_() * 0.75 + entity.m_20154_().f_82480_ * 1,
                            entity.m_20189_() + entity.m_20154_().f_82481_ * 1, 25, 0.1, 0.1, 0.1, 2);
                // The server plays the sound for nearby listeners, while a client call plays it
                // only locally.
                if (world instanceof Level _level) {
                    if (!_level.m_5776_()) {
                        _level.m_5594_(null, BlockPos.m_274561_(x, y + entity.m_20206_() * 0.75, z),
                                ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.generic.explode")), SoundSource.NEUTRAL, 1, 1);
                    } else {
                        _level.m_7785_(x, y + entity.m_20206_() * 0.75, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.generic.explode")), SoundSource.NEUTRAL, 1,
                                1, false);
                    }
                }
            }
            // Passes level 1 for the full chant, otherwise level 0.
            if (entity.getPersistentData().m_128459_("cnt6") >= 5) {
                ChargeParticleProcedure.execute(world, entity, 1);
            } else {
                ChargeParticleProcedure.execute(world, entity, 0);
            }
        } else {
            if (entity instanceof LivingEntity _livEnt) {
                Attribute _attribute = JujutsucraftModAttributes.ANIMATION_1.get();
                if (_livEnt.m_21204_().m_22171_(_attribute)) {
                    // Unlike the charging branch, the release pose is 207 whether or not the
                    // stronger variant is available.
                    _livEnt.m_21051_(_attribute).m_22100_(207);
                }
                ;
            }
            PlayAnimationProcedure.execute(world, entity);
            // cnt4 rises by 0.5 per tick, so 10 ticks (0 to 4.5) pass before the slash. The 400
            // cost is taken only on the first tick, while cnt4 is still at or below 0.
            if (entity.getPersistentData().m_128459_("cnt4") < 5) {
                if (entity.getPersistentData().m_128459_("cnt4") <= 0) {
                    {
                        double _setval = (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables())).PlayerCursePowerChange
                                - 400;
                        entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.PlayerCursePowerChange = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                }
                entity.getPersistentData().m_128347_("cnt4", (entity.getPersistentData().m_128459_("cnt4") + 0.5));
            } else {
                // Reached once cnt4 is 5 or more; everything below runs in this single tick.
                if (world instanceof ServerLevel _level)
                    _level.m_8767_(ParticleTypes.f_123747_, entity.m_20185_() + entity.m_20154_().f_82479_ * 1, entity.m_20186_() + entity.m_20206_() * 0.8 + entity.m_20154_().f_82480_ * 1,
                            entity.m_20189_() + entity.m_20154_().f_82481_ * 1, 5, 0, 0, 0, 0);
                // Every completed chant stage adds 10% damage
                dmgCalc = 1 + entity.getPersistentData().m_128459_("cnt6") * 0.1;
                // cnt6 can only be 0 to 3 or 5, so dmgCalc is 1.0 to 1.3 or 1.5. A full chant
                // gives 23 × 1.5 = 34.5 for the stronger variant and 17 × 1.5 = 25.5 otherwise.
                if (canUseWorld) {
                    // The conditional always appends ";0", because "0" is not empty.
                    dmginfo = "ignore=true;effectConfirm=3.0;projectile_type=1.0;effect=1.0" + ("0".isEmpty() ? "" : ";" + "0");
                    blockinfgo = "blockDamage=99999.0;extinctionBlock=true;noEffect=true" + ("0".isEmpty() ? "" : ";" + "0");
                    dmg = (23 * dmgCalc);
                } else {
                    dmginfo = "ignore=false;effectConfirm=0.0;projectile_type=1.0;effect=1.0" + ("0".isEmpty() ? "" : ";" + "0");
                    blockinfgo = "blockDamage=6.0;extinctionBlock=false;noEffect=true" + ("0".isEmpty() ? "" : ";" + "0");
                    dmg = (17 * dmgCalc);
                }
                // Swings the main hand as a visual cue for the release.
                if (entity instanceof LivingEntity _livingEntity)
                    _livingEntity.m_21011_(InteractionHand.MAIN_HAND, true);
                // 45 steps with distance1 running from 0.5 to 22.5 blocks in 0.5 steps.
                distance = 45;
                distance1 = 0.5;
                // Step along the view ray, placing a grid of slashes at each point
                for (int index0 = 0; index0 < (int) distance; index0++) {
                    freez = 3;
                    // Only the first step includes the base poof particle; the exact comparison
                    // holds because 0.5 is represented exactly.
                    if (distance1 == 0.5) {
                        particle = "base:minecraft:poof|entity:none|block:minecraft:poof;center";
                    } else {
                        particle = "base:none|entity:none|block:minecraft:poof;center";
                    }
                    // The ray starts at the eye position and runs along the look vector for
                    // distance1 blocks, stopping at block outlines and ignoring fluids; the result
                    // keeps only the whole block coordinates. Once the ray meets a block, every
                    // later step lands on that same block, so the slashes pile up there.
                    posX = entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(distance1)), ClipContext.Block.OUTLINE,
                            ClipContext.Fluid.NONE, entity)).m_82425_().m_123341_();
                    posY = entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(distance1)), ClipContext.Block.OUTLINE,
                            ClipContext.Fluid.NONE, entity)).m_82425_().m_123342_();
                    posZ = entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(distance1)), ClipContext.Block.OUTLINE,
                            ClipContext.Fluid.NONE, entity)).m_82425_().m_123343_();
                    // The offsets restart at zero for every step.
                    hor = 0;
                    hor2 = 0;
                    // Three passes place pairs with hor at 0, 4 and 8 and hor2 at 0, -4 and -8,
                    // giving six FORWARD arcs with the centre arc placed twice.
                    for (int index1 = 0; index1 < 3; index1++) {
                        UniversalPlacementJJCProcedure.execute(world, entity, "ARC", "FORWARD", 0, 16, 0, 120, 40, 0, 0, 0, hor, freez, "FORWARD", 0, 0, 0, 2, true, dmg, 0.4, dmginfo,
                                particle, true, 0.05, blockinfgo, true, posX, posY, posZ, false, 0, 0, 0);
                        hor = (hor + 4);
                        UniversalPlacementJJCProcedure.execute(world, entity, "ARC", "FORWARD", 0, 16, 0, 120, 40, 0, 0, 0, hor2, freez, "FORWARD", 0, 0, 0, 2, true, dmg, 0.4, dmginfo,
                                particle, true, 0.05, blockinfgo, true, posX, posY, posZ, false, 0, 0, 0);
                        hor2 = (hor2 - 4);
                    }
                    hor = 0;
                    hor2 = 0;
                    // The UP arcs use steps of 5, so offsets 0, 5 and 10 and 0, -5 and -10, passed
                    // in a different argument position than the FORWARD calls. Each ray step thus
                    // makes 12 placement calls, 540 in all.
                    for (int index2 = 0; index2 < 3; index2++) {
                        UniversalPlacementJJCProcedure.execute(world, entity, "ARC", "UP", 0, 16, 0, 120, 40, 0, 0, 0, hor, 0, freez, "FORWARD", 0, 0, 0, 2, true, dmg, 0.4, dmginfo,
                                particle, true, 0.05, blockinfgo, true, posX, posY, posZ, false, 0, 0, 0);
                        hor = (hor + 5);
                        UniversalPlacementJJCProcedure.execute(world, entity, "ARC", "UP", 0, 16, 0, 120, 40, 0, 0, 0, hor2, 0, freez, "FORWARD", 0, 0, 0, 2, true, dmg, 0.4, dmginfo,
                                particle, true, 0.05, blockinfgo, true, posX, posY, posZ, false, 0, 0, 0);
                        hor2 = (hor2 - 5);
                    }
                    distance1 = (distance1 + 0.5);
                }
                // The sweep sound plays at the last step's position, which is the ray end or the
                // block it hit.
                if (world instanceof Level _level) {
                    if (!_level.m_5776_()) {
                        _level.m_5594_(null, BlockPos.m_274561_(posX, posY, posZ), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("jujutsucraft:sword_sweep")),
                                SoundSource.AMBIENT, 1, 2);
                    } else {
                        _level.m_7785_(posX, posY, posZ, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("jujutsucraft:sword_sweep")), SoundSource.AMBIENT, 1, 2,
                                false);
                    }
                }
                // Clears skill once the slash has been placed.
                entity.getPersistentData().m_128347_("skill", 0);
            }
        }
    }
}
