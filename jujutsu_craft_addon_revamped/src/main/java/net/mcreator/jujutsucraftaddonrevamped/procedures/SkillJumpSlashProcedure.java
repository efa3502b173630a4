/*
 * Runs one tick of a charged, leap-then-slash skill, and is called repeatedly on the same entity
 * while the skill is active. All of its state lives in the entity's persistent data. "PRESS_Z"
 * picks the charge branch or the release branch, "cnt5" and "cnt6" count charge ticks and charge
 * stages, and "cnt1" times the release. Mobs set "PRESS_Z" themselves from the distance to their
 * target. Players rely on it being set from outside. On release the entity hops upward, then
 * spawns a slash projectile whose damage, size and mode grow with "cnt6". Finally "skill" is
 * cleared, which ends the sequence.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraft.entity.ProjectileSlashEntity;
import net.mcreator.jujutsucraft.entity.SukunaFushiguroEntity;
import net.mcreator.jujutsucraft.init.JujutsucraftModAttributes;
import net.mcreator.jujutsucraft.init.JujutsucraftModEntities;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.ChargeParticleProcedure;
import net.mcreator.jujutsucraft.procedures.PlayAnimationProcedure;
import net.mcreator.jujutsucraft.procedures.ReturnEntitySizeProcedure;
import net.mcreator.jujutsucraft.procedures.SetRangedAmmoProcedure;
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
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class SkillJumpSlashProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		Entity entity2 = null;
		double xx = 0;
		double yy = 0;
		double zz = 0;
		double size = 0;
		double offsett = 0;
		double distance = 0;
		double dmg = 0;
		boolean rot = false;
		boolean has_domain = false;
		// For mobs, the charge-or-release decision is made only while "cnt1" is still at or below
		// 0. Once the release has begun, "PRESS_Z" stays false, so the slash runs to completion.
		if (entity instanceof Mob _mobA && _mobA instanceof LivingEntity) {
			LivingEntity _target = ((entity instanceof Mob _mobS ? _mobS.m_5448_() : null));
			if ((entity instanceof Mob _mobA2 ? _mobA2.m_5448_() : null) != null) {
				// The mob turns to look at the middle of its target's height, not its feet, so the
				// later slash aims at the body.
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20185_(),
						(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20186_()
								+ (entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20206_() * 0.5,
						(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20189_()));
				distance = entity.m_20270_(_target);
				if (entity.getPersistentData().m_128459_("cnt1") <= 0) {
					// The mob keeps charging only while the target is more than 6 blocks away and
					// "cnt6" is below 5. Closing in, or reaching full charge, makes it release.
					if (distance > 6 && entity.getPersistentData().m_128459_("cnt6") < 5) {
						entity.getPersistentData().m_128379_("PRESS_Z", true);
					} else {
						entity.getPersistentData().m_128379_("PRESS_Z", false);
					}
				}
			} else {
				// A mob with no target never charges.
				entity.getPersistentData().m_128379_("PRESS_Z", false);
			}
		}
		// The stronger slash mode depends on has_domain. A player needs the
		// "skill_dismantle_cut_the_world" advancement. A sukuna_fushiguro needs its synced
		// DATA_world_cut flag. A sukuna_perfect always qualifies, and any other entity never does.
		if (entity instanceof Player) {
			if (entity instanceof ServerPlayer _player && _player.m_9236_() instanceof ServerLevel
					&& _player.m_8960_().m_135996_(_player.f_8924_.m_129889_()
							.m_136041_(ResourceLocation.parse("jujutsucraft:skill_dismantle_cut_the_world"))).m_8193_()) {
				has_domain = true;
			}
		} else if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
				&& ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).equals(new ResourceLocation("jujutsucraft", "sukuna_fushiguro"))) {
			if (entity instanceof SukunaFushiguroEntity) {
				if (((SukunaFushiguroEntity) entity).m_20088_().m_135370_(SukunaFushiguroEntity.DATA_world_cut) == true) {
					has_domain = true;
				}
			}
		} else if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
				&& ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).equals(new ResourceLocation("jujutsucraft", "sukuna_perfect"))) {
			has_domain = true;
		}
		if (entity.getPersistentData().m_128471_("PRESS_Z")) {
			if (has_domain) {
				// The charge animation is only set with has_domain: 207 once fully charged ("cnt6"
				// at 5 or more), otherwise 120.
				if (entity instanceof LivingEntity _livingEntity9 && _livingEntity9.m_21204_()
						.m_22171_(JujutsucraftModAttributes.ANIMATION_1.get())) {
					_livingEntity9.m_21051_(JujutsucraftModAttributes.ANIMATION_1.get()).m_22100_(
							((entity.getPersistentData().m_128459_("cnt6") >= 5) ? 207 : 120));
				}
				PlayAnimationProcedure.execute(world, entity);
			}
			{
				// The cooldown length comes from "COOLDOWN_TICKS", rounded and clamped so a
				// negative value gives 0. The effect is re-applied on every charging tick.
				final int _duration = (int) Math.max(0, Math.round(entity.getPersistentData().m_128459_("COOLDOWN_TICKS")));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.COOLDOWN_TIME.get(), _duration, 0, false, false));
			}
			// A 4-tick effect at amplifier 5, renewed on each charging tick, so it lasts only as
			// long as charging continues.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 4, 5, false, false));
			// Below 3 stages, "cnt5" counts ticks and a new stage is reached once it passes 20,
			// which is every 21st call. Going from 0 to 3 stages therefore takes 63 charging
			// ticks.
			if (entity.getPersistentData().m_128459_("cnt6") < 3) {
				entity.getPersistentData().m_128347_("cnt5", (entity.getPersistentData().m_128459_("cnt5") + 1));
				if (entity.getPersistentData().m_128459_("cnt5") > 20) {
					entity.getPersistentData().m_128347_("cnt5", 0);
					entity.getPersistentData().m_128347_("cnt6", (entity.getPersistentData().m_128459_("cnt6") + 1));
					// Players see a chant line whose translation key ends in the new stage number,
					// for example "chant.jujutsucraft.dismantle2" for stage 2.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(
								Component.m_237113_(("\u00A7l'"
										+ Component.m_237115_("chant.jujutsucraft.dismantle" + Math.round(entity.getPersistentData().m_128459_("cnt6"))).getString())
										+ "'"),
								false);
					{
						// Each stage takes 20 from PlayerCursePowerChange. The read falls back to
						// a fresh default object when the capability is absent, but ifPresent
						// writes and syncs only when it exists.
						double _setval = (((JujutsucraftModVariables.PlayerVariables) entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new JujutsucraftModVariables.PlayerVariables())).PlayerCursePowerChange - 20);
						entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.PlayerCursePowerChange = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			} else if (entity.getPersistentData().m_128459_("cnt6") < 5) {
				entity.getPersistentData().m_128347_("cnt6", 5);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123813_, (entity.m_20185_() + entity.m_20154_().f_82479_ * 1), (entity.m_20186_() + entity.m_20206_() * 0.75 + entity.m_20154_().f_82480_ * 1),
							(entity.m_20189_() + entity.m_20154_().f_82481_ * 1), 1, 0, 0, 0, 0);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123808_, (entity.m_20185_() + entity.m_20154_().f_82479_ * 1), (entity.m_20186_() + entity.m_20206_() * 0.75 + entity.m_20154_().f_82480_ * 1),
							(entity.m_20189_() + entity.m_20154_().f_82481_ * 1), 25, 0.1, 0.1, 0.1, 2);
				{
					Level _level = world instanceof Level _l ? _l : null;
					if (_level != null) {
						// On the server the sound is broadcast with no excluded player. On the
						// client it is played locally only.
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y + entity.m_20206_() * 0.75, z),
									ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.generic.explode")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(x, y + entity.m_20206_() * 0.75, z,
									ForgeRegistries.SOUND_EVENTS
											.getValue(ResourceLocation.parse("entity.generic.explode")),
									SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				}
			}
			// The charge particles switch to mode 1 once fully charged.
			if (entity.getPersistentData().m_128459_("cnt6") >= 5) {
				ChargeParticleProcedure.execute(world, entity, 1);
			} else {
				ChargeParticleProcedure.execute(world, entity, 0);
			}
		} else {
			// Release timeline: at "cnt1" 0 the entity is slowed and launched straight up. At 10
			// the slash fires. Above 15 "skill" is reset to 0. Calls in between only advance the
			// counter.
			if (entity.getPersistentData().m_128459_("cnt1") < 1) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 4, false, false));
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123796_, entity.m_20185_(), (entity.m_20186_() + 0.1), entity.m_20189_(), 10, 0, 0, 0, 0.4);
				// Sets velocity directly, replacing any current motion with an upward speed of 1.
				entity.m_20256_(new Vec3(0, 1, 0));
			} else if (entity.getPersistentData().m_128459_("cnt1") == 10) {
				if (entity instanceof LivingEntity _livingEntity116 && _livingEntity116.m_21204_()
						.m_22171_(JujutsucraftModAttributes.ANIMATION_1.get())) {
					_livingEntity116.m_21051_(JujutsucraftModAttributes.ANIMATION_1.get())
							.m_22100_(1);
				}
				PlayAnimationProcedure.execute(world, entity);
				// The spawn point sits in front of the eyes, one block plus the entity's width
				// along the look vector, at 0.75 of its height. For a 0.6-wide entity that is 1.6
				// blocks ahead.
				offsett = 1.0F + entity.m_20205_();
				xx = entity.m_20185_() + entity.m_20154_().f_82479_ * offsett;
				yy = entity.m_20186_() + entity.m_20206_() * 0.75 + entity.m_20154_().f_82480_ * offsett;
				zz = entity.m_20189_() + entity.m_20154_().f_82481_ * offsett;
				{
					Level _level = world instanceof Level _l ? _l : null;
					if (_level != null) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(xx, yy, zz),
									ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("jujutsucraft:sword_sweep")), SoundSource.AMBIENT, 1, 2);
						} else {
							_level.m_7785_(xx, yy, zz, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("jujutsucraft:sword_sweep")),
									SoundSource.AMBIENT, 1, 2, false);
						}
					}
				}
				if (entity instanceof LivingEntity _entity)
					_entity.m_21011_(InteractionHand.MAIN_HAND, true);
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 7, 5, false, false));
				// Half the time the slash is made vertical, decided here before spawning.
				size = 1.5 * ReturnEntitySizeProcedure.execute(entity);
				rot = Math.random() < 0.5;
				entity2 = (world instanceof ServerLevel _sl ? JujutsucraftModEntities.PROJECTILE_SLASH.get().m_262496_(_sl,
						BlockPos.m_274561_(xx, yy, zz), MobSpawnType.MOB_SUMMONED) : null);
				if (entity2 != null) {
					if (entity2 instanceof Mob _mobA) {
						// With AI and navigation turned off, the projectile moves only by its own
						// logic and the stored power values.
						_mobA.m_21557_(true);
						_mobA.m_21573_().m_26573_();
					}
					SetRangedAmmoProcedure.execute(entity, entity2);
					// Damage grows 20% per stage. At stage 0 it is 25, and at stage 5 it is 25 × 2
					// = 50.
					dmg = 25 * (1 + entity.getPersistentData().m_128459_("cnt6") * 0.2);
					if (entity2 instanceof LivingEntity _livingEntity197 && _livingEntity197.m_21204_()
							.m_22171_(Attributes.f_22281_)) {
						_livingEntity197.m_21051_(Attributes.f_22281_).m_22100_(dmg);
					}
					// Max health is set to the damage value and the projectile is healed to match.
					if (entity2 instanceof LivingEntity _livingEntity202 && _livingEntity202.m_21204_()
							.m_22171_(Attributes.f_22276_)) {
						_livingEntity202.m_21051_(Attributes.f_22276_).m_22100_(dmg);
						_livingEntity202.m_21153_((float) dmg);
					}
					{
						// Copies yaw and pitch, including the previous-tick and body/head values,
						// so the projectile faces the caster's direction from its first rendered
						// frame.
						Entity _ent = entity2;
						_ent.m_146922_(entity.m_146908_());
						_ent.m_146926_(entity.m_146909_());
						_ent.m_5618_(_ent.m_146908_());
						_ent.m_5616_(_ent.m_146908_());
						_ent.f_19859_ = _ent.m_146908_();
						_ent.f_19860_ = _ent.m_146909_();
						if (_ent instanceof LivingEntity _livingEnt) {
							_livingEnt.f_20884_ = _livingEnt.m_146908_();
							_livingEnt.f_20886_ = _livingEnt.m_146908_();
						}
					}
					// Stored size is 1.5 × entity size × 2 × (1 + 0.5 × stage). A size-1 caster at
					// stage 5 gives 1.5 × 2 × 3.5 = 10.5.
					entity2.getPersistentData().m_128347_("size", (size * 2 * (1 + 0.5 * entity.getPersistentData().m_128459_("cnt6"))));
					entity2.getPersistentData().m_128347_("cnt6", entity.getPersistentData().m_128459_("cnt6"));
					// The velocity components are the look vector scaled by 9.
					entity2.getPersistentData().m_128347_("x_power", entity.m_20154_().f_82479_ * 9);
					entity2.getPersistentData().m_128347_("y_power", entity.m_20154_().f_82480_ * 9);
					entity2.getPersistentData().m_128347_("z_power", entity.m_20154_().f_82481_ * 9);
					// Mode 1 needs both full charge and has_domain. Full charge alone keeps the
					// default mode.
					if (entity.getPersistentData().m_128459_("cnt6") >= 5 && has_domain) {
						if (ForgeRegistries.ENTITY_TYPES.getKey(entity2.m_6095_()) != null
								&& ForgeRegistries.ENTITY_TYPES.getKey(entity2.m_6095_()).equals(new ResourceLocation("jujutsucraft", "projectile_slash"))) {
							if (entity2 instanceof ProjectileSlashEntity) {
								(entity2).m_20088_().m_135381_(ProjectileSlashEntity.DATA_mode, 1);
							}
						}
					}
					if (rot) {
						if (ForgeRegistries.ENTITY_TYPES.getKey(entity2.m_6095_()) != null
								&& ForgeRegistries.ENTITY_TYPES.getKey(entity2.m_6095_()).equals(new ResourceLocation("jujutsucraft", "projectile_slash"))) {
							// Vertical slash animation, applied only where the entity class provides it
							try {
								// Looked up by reflection. If the class has no such method, the
								// exception is swallowed and the slash stays horizontal.
								entity2.getClass().getMethod("setAnimation", String.class).invoke(entity2, "vertical");
							} catch (Exception e) {
							}
						}
					}
				}
			} else if (entity.getPersistentData().m_128459_("cnt1") > 15) {
				entity.getPersistentData().m_128347_("skill", 0);
			}
			// "cnt1" advances on every release-branch call, including after "skill" is cleared.
			// Resetting it is left to whatever starts the skill again.
			entity.getPersistentData().m_128347_("cnt1", (entity.getPersistentData().m_128459_("cnt1") + 1));
		}
	}
}
