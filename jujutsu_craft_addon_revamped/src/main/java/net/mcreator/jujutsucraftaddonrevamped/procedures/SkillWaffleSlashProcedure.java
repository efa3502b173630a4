/*
 * Drives a charged slash skill, and each call moves it one step forward. While the PRESS_Z flag is
 * set, the skill charges: it applies a cooldown effect, raises the cnt6 counter in half steps, and
 * shows chant lines, particles and a slow effect, and at exactly 20 it plays an explosion cue.
 * Once the flag clears, a cnt6 below 5 is topped up by 0.25 per call, and at 5 or more the skill
 * fires. Damage scales with cnt6, and a ray walk in half-block steps makes twelve arc placements
 * through UniversalPlacementJJCProcedure per step. The persistent values cnt6, skill and PRESS_Z
 * are shared with the sprint animation handler and other procedures.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModAttributes;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.PlayAnimationProcedure;
import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class SkillWaffleSlashProcedure {
	/**
	 * x, y and z are used only for the explosion sound position at cnt6 20. Every other position
	 * comes from the entity itself.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;

		// === переменные ===
		String blockinfgo = "";
		String dmginfo = "";
		String particle = "";
		double distance = 0.0;
		double freez = 0.0;
		double distance1 = 0.0;
		double posX = 0.0, posY = 0.0, posZ = 0.0;
		double dmg = 0.0;
		double hor = 0.0;
		double hor2 = 0.0;
		// worldcutter selects the stronger damage and block strings. It is set only when firing
		// from cnt6 20 or more by a server player who holds the cut-the-world advancement.
		boolean worldcutter = false;

		if (entity.getPersistentData().m_128471_("PRESS_Z")) {
			// === Кулдаун ===
			int cdTicks = (int) Math.max(0, Math.round(entity.getPersistentData().m_128459_("COOLDOWN_TICKS")));
			if (entity instanceof LivingEntity living && !living.m_9236_().m_5776_()) {
				living.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.COOLDOWN_TIME.get(), cdTicks, 0, false, false));
			}

			// === Чарджинг ===
			if (entity.getPersistentData().m_128459_("cnt6") < 20) {
				if (entity.getPersistentData().m_128459_("cnt6") == 1) {
					if (entity instanceof Player playerx && !playerx.m_9236_().m_5776_()) {
						playerx.m_5661_(Component.m_237113_("§l'" + Component.m_237115_("chant.jujutsucraft.dismantle1").getString() + "'"), false);
					}
				} else if (entity.getPersistentData().m_128459_("cnt6") == 10) {
					if (entity instanceof Player playerx && !playerx.m_9236_().m_5776_()) {
						playerx.m_5661_(Component.m_237113_("§l'" + Component.m_237115_("chant.jujutsucraft.dismantle2").getString() + "'"), false);
					}
				}
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 5, (false), (false)));
				entity.getPersistentData().m_128347_("cnt6", entity.getPersistentData().m_128459_("cnt6") + 0.5);

				// партиклы
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123797_, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.5, entity.m_20189_(), 5, 0.3, 0.5, 0.3, 0.1);

				// анимация для игроков с достижением "cut the world"
				if (entity instanceof ServerPlayer serverPlayer && serverPlayer.m_9236_() instanceof ServerLevel) {
					// The advancement check only runs for a server player. With the advancement,
					// on every third entity tick the charge pose is set through ANIMATION_1 = 120
					// and ANIMATION_2 = 0, and then the animation plays.
					Advancement advancement = serverPlayer.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsucraft:skill_dismantle_cut_the_world"));
					if (serverPlayer.m_8960_().m_135996_(advancement).m_8193_()) {
						if (entity instanceof LivingEntity livingEntity) {
							if (entity.f_19797_ % 3 == 0) {
								if (livingEntity.m_21204_().m_22171_(JujutsucraftModAttributes.ANIMATION_1.get())) {
									livingEntity.m_21051_(JujutsucraftModAttributes.ANIMATION_1.get()).m_22100_(120);
								}
								if (livingEntity.m_21204_().m_22171_(JujutsucraftModAttributes.ANIMATION_2.get())) {
									livingEntity.m_21051_(JujutsucraftModAttributes.ANIMATION_2.get()).m_22100_(0);
								}
								PlayAnimationProcedure.execute(world, entity);
							}
						}
					}
				}

			} else if (entity.getPersistentData().m_128459_("cnt6") == 20) {
				if (entity instanceof Player playerx && !playerx.m_9236_().m_5776_()) {
					playerx.m_5661_(Component.m_237113_("§l'" + Component.m_237115_("chant.jujutsucraft.dismantle3").getString() + "'"), false);
				}
				entity.getPersistentData().m_128347_("cnt6", entity.getPersistentData().m_128459_("cnt6") + 1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_() + entity.m_20154_().f_82479_ * 1.0,
							entity.m_20186_() + entity.m_20206_() * 0.8 + entity.m_20154_().f_82480_ * 1.0,
							entity.m_20189_() + entity.m_20154_().f_82481_ * 1.0, (1), 0, 0, 0, (0));
				// On the server the explosion sound is broadcast with no excluded player. On the
				// client it only plays locally.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null,
								BlockPos.m_274561_(x + entity.m_20154_().f_82479_ * 1.0,
										y + entity.m_20206_() * 0.8 + entity.m_20154_().f_82480_ * 1.0,
										z + entity.m_20154_().f_82481_ * 1.0),
								ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.generic.explode")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(x + entity.m_20154_().f_82479_ * 1.0, y + entity.m_20206_() * 0.8 + entity.m_20154_().f_82480_ * 1.0,
								z + entity.m_20154_().f_82481_ * 1.0, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.generic.explode")),
								SoundSource.NEUTRAL, 1, 1, false);
					}
				}
			} else if (entity.getPersistentData().m_128459_("cnt6") > 20) {
				// Holding past full charge leaves cnt6 unchanged, renews a 30-tick effect and
				// keeps the pose at ANIMATION_1 = 207, because cnt6 is above 20 and so always at
				// least 5.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 5, (false), (false)));
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123808_, entity.m_20185_() + entity.m_20154_().f_82479_ * 1.0,
							entity.m_20186_() + entity.m_20206_() * 0.8 + entity.m_20154_().f_82480_ * 1.0,
							entity.m_20189_() + entity.m_20154_().f_82481_ * 1.0, (5), 0.05, 0.05, 0.05, (0.5));
				if (entity instanceof LivingEntity _livingEntity) {
					Attribute _attribute = JujutsucraftModAttributes.ANIMATION_1.get();
					if (_livingEntity.m_21204_().m_22171_(_attribute)) {
						_livingEntity.m_21051_(_attribute).m_22100_((entity.getPersistentData().m_128459_("cnt6") >= 5) ? 207 : 120);
					}
				}
				PlayAnimationProcedure.execute(world, entity);
			}

		} else {
			// Release path. Below 5, each call adds 0.25 and does not fire, so a release with cnt6
			// at 0 waits 20 calls before the slash goes off.
			if (entity.getPersistentData().m_128459_("cnt6") < 5) {
				entity.getPersistentData().m_128347_("cnt6", entity.getPersistentData().m_128459_("cnt6") + 0.25);
			} else {

				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123747_, entity.m_20185_() + entity.m_20154_().f_82479_ * 1.0,
							entity.m_20186_() + entity.m_20206_() * 0.8 + entity.m_20154_().f_82480_ * 1.0,
							entity.m_20189_() + entity.m_20154_().f_82481_ * 1.0, (5), 0, 0, 0, (0));
				if (entity instanceof LivingEntity _livingEntity) {
					Attribute _attribute = JujutsucraftModAttributes.ANIMATION_1.get();
					if (_livingEntity.m_21204_().m_22171_(_attribute))
						_livingEntity
								.m_21051_(_attribute).m_22100_((entity.getPersistentData().m_128459_("cnt6") >= 5) ? 207 : 120);
				}

				PlayAnimationProcedure.execute(world, entity);
				// At cnt6 20 or more, worldcutter is enabled only for a server player with the
				// advancement. Below 20, the else branch applies the pose and plays the animation
				// a second time in the same call.
				if (entity.getPersistentData().m_128459_("cnt6") >= 20) {
					if (entity instanceof ServerPlayer serverPlayer && serverPlayer.m_9236_() instanceof ServerLevel) {
						Advancement advancement = serverPlayer.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsucraft:skill_dismantle_cut_the_world"));
						if (serverPlayer.m_8960_().m_135996_(advancement).m_8193_()) {
							worldcutter = true;
						}
					}

				} else {

					if (entity instanceof LivingEntity _livingEntity) {
						Attribute _attribute = JujutsucraftModAttributes.ANIMATION_1.get();
						if (_livingEntity.m_21204_().m_22171_(_attribute)) {
							_livingEntity.m_21051_(_attribute).m_22100_((entity.getPersistentData().m_128459_("cnt6") >= 5) ? 207 : 120);
						}
					}
					PlayAnimationProcedure.execute(world, entity);
				}

				// charge is cnt6 / 20 clamped to 0..1, so mult runs from 1.0 to 1.6. For example,
				// cnt6 5 gives charge 0.25, mult 1.15 and dmg 23 × 1.15 = 26.45, while cnt6 21
				// with worldcutter gives mult 1.6 and dmg 30 × 1.6 = 48.
				double charge = Mth.m_14008_(entity.getPersistentData().m_128459_("cnt6") / 20.0, 0.0, 1.0);
				double mult = 1.0 + 0.6 * charge;

				if (worldcutter) {
					dmginfo =  "worldcut=true;ignore=true;effectConfirm=3;projectile_type=1;" + "effect=1";
					// The float is concatenated as 99999.0 here and as 6.0 in the normal case.
					// Because "0" is not empty, a trailing ";0" is always appended.
					blockinfgo =  "blockDamage=" + (float) 99999.0 + ";" + "extinctionBlock=true;" + "noEffect=true"
							+ ("0".isEmpty() ? "" : ";" + "0");
					dmg = 30.0 * mult;
				} else {
					dmginfo =  "worldcut=false;ignore=false;effectConfirm=2;projectile_type=1;" + "effect=1";
					blockinfgo =  "blockDamage=" + (float) 6.0 + ";" + "extinctionBlock=false;" + "noEffect=false"
							+ ("0".isEmpty() ? "" : ";" + "0");
					dmg =  23.0 * mult;
				}
				{
					// The main-hand swing runs once before the ray walk, not once per step.
					Entity _ent = entity;
					if (_ent instanceof LivingEntity _entity)
						_entity.m_21011_(InteractionHand.MAIN_HAND, true);
				}

				// distance counts ray steps, not blocks: 20 plus 2 per point of cnt6. With steps
				// of 0.5, cnt6 5 gives 30 steps that reach 15 blocks, and cnt6 21 gives 62 steps
				// that reach 31 blocks.
				distance = 20 + Math.max(entity.getPersistentData().m_128459_("cnt6"), 0) * 2;
				distance1 = 0.5;
				for (int index0 = 0; index0 < (int) (distance); index0++) {
					freez = 3.0;

					// Only the first step, at 0.5, gets the base poof particle. Later steps keep
					// just the block poof.
					if (distance1 == 0.5) {
						particle =  "base:minecraft:poof|" + "entity:none|" + "block:minecraft:poof"+";center" ;
					} else {
						particle =  "base:none|" + "entity:none|" + "block:minecraft:poof"+";center";
					}

					// Three identical ray casts go from the eye along the look vector up to
					// distance1 and ignore fluids. They give the integer coordinates of the hit
					// block, or on a miss of the block holding the end point, and both the
					// placements and the sound use these.
					posX = (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(distance1)),
							ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).m_82425_().m_123341_();
					posY = (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(distance1)),
							ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).m_82425_().m_123342_();
					posZ = (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(distance1)),
							ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))).m_82425_().m_123343_();

					hor = 0;
					hor2 = 0;
					// Each pass places a FORWARD arc at hor and another at hor2, so this argument
					// slot takes the offsets 0, 4, 8 and 0, -4, -8. Offset 0 is placed twice.
					for (int index1 = 0; index1 < 3; index1++) {
						UniversalPlacementJJCProcedure.execute(world, entity, "ARC", "FORWARD", 0, 16, 0, 120, 40, 0, 0, 0, hor, freez, "FORWARD", 0, 0, 0,
								2, true, dmg, 0.4, dmginfo, particle, true, 0.25, blockinfgo, true, posX, posY, posZ, false, 0, 0, 0);
						hor = hor + 4;
						UniversalPlacementJJCProcedure.execute(world, entity, "ARC", "FORWARD", 0, 16, 0, 120, 40, 0, 0, 0, hor2, freez, "FORWARD", 0, 0, 0,
								2, true, dmg, 0.4, dmginfo, particle, true, 0.25, blockinfgo, true, posX, posY, posZ, false, 0, 0, 0);
						hor2 = hor2 - 4;
					}

					hor = 0;
					hor2 = 0;
					// The same pattern with UP arcs, but in the preceding argument slot, using 0,
					// 5, 10 and 0, -5, -10.
					for (int index2 = 0; index2 < 3; index2++) {
						UniversalPlacementJJCProcedure.execute(world, entity, "ARC", "UP", 0, 16, 0, 120, 40, 0, 0, hor, 0, freez, "FORWARD", 0, 0, 0, 2,
								true, dmg, 0.4, dmginfo, particle, true, 0.25, blockinfgo, true, posX, posY, posZ, false, 0, 0, 0);
						hor = hor + 5;
						UniversalPlacementJJCProcedure.execute(world, entity, "ARC", "UP", 0, 16, 0, 120, 40, 0, 0, hor2, 0, freez, "FORWARD", 0, 0, 0, 2,
								true, dmg, 0.4, dmginfo, particle, true, 0.25, blockinfgo, true, posX, posY, posZ, false, 0, 0, 0);
						hor2 = hor2 - 5;
					}

					distance1 = distance1 + 0.5;
					// One sweep sound per step at the hit block. It plays on the server only and
					// is skipped if the sound id is not registered.
					if (world instanceof Level _level && !_level.m_5776_()) {
						SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("jujutsucraft:sword_sweep"));
						if (sound != null) {
							_level.m_5594_(null, BlockPos.m_274561_(posX, posY, posZ), sound, SoundSource.NEUTRAL, 2, 2);
						}
					}
				}
				// skill is reset only after the whole ray walk, and cnt6 is left as it is.
				entity.getPersistentData().m_128347_("skill", 0);
			}
		}
	}
}
