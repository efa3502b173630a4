/*
 * Runs a charge-and-release slash skill, one step per call, keeping its progress in the entity's
 * persistent data. While the PRESS_Z flag is set the call charges: the counter cnt6 climbs in half
 * steps to a cap while slowing effects and particles are applied. Once the flag is clear, cnt1
 * drives a release timeline: a launch upward, then a row of slash arcs along the view direction
 * whose length and damage grow with cnt6, and finally clearing "skill". Each call must see the
 * counters left by the previous call, so nothing here resets cnt1 or cnt6.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModAttributes;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.PlayAnimationProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class SkillJumpSlashProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return ;
		double distance = 0;
		double arc = 0;
		double distance1 = 0;
		double posX = 0;
		double posY = 0;
		double posZ = 0;
		double dmg = 0;
		// Charging branch; the cooldown effect is re-applied on every charging call, with
		// COOLDOWN_TICKS rounded and negative values clamped to zero ticks.
		if (entity.getPersistentData().m_128471_("PRESS_Z")) {
			if (entity instanceof LivingEntity _entity) {
				if (!_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.COOLDOWN_TIME.get(), (int) Math.max(0, Math.round(entity.getPersistentData()
					 .m_128459_("COOLDOWN_TICKS"))), 0, false, false));
			}
			// Only on every third tick of the entity's tick count, and only for a server player
			// who has completed that advancement, are the animation attributes set and the
			// animation replayed.
			if (entity instanceof ServerPlayer _plr && _plr.m_9236_() instanceof ServerLevel && _plr.m_8960_().m_135996_(_plr.f_8924_.m_129889_()
			 .m_136041_(ResourceLocation.parse("jujutsucraft:skill_dismantle_cut_the_world"))).m_8193_() && entity instanceof LivingEntity _entity && (entity.f_19797_ % 3 == 0)) {
				if ((_entity.m_21204_().m_22171_(JujutsucraftModAttributes.ANIMATION_1.get()))) {
					_entity.m_21051_(JujutsucraftModAttributes.ANIMATION_1.get()).m_22100_(120);
				}
				if ((_entity.m_21204_().m_22171_(JujutsucraftModAttributes.ANIMATION_2.get()))) {
					_entity.m_21051_(JujutsucraftModAttributes.ANIMATION_2.get()).m_22100_(0);
				}
				PlayAnimationProcedure.execute(world, entity);
			}
			// cnt6 starts at 0 and rises by 0.5 per call, so it lands exactly on 20 after 40
			// calls; that exact match is what lets the middle branch fire.
			if (entity.getPersistentData().m_128459_("cnt6") < 20) {
				if (entity instanceof LivingEntity _entity) {
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 5, false, false));
				}
				{
					double _setval = entity.getPersistentData().m_128459_("cnt6") + 0.5;
					entity.getPersistentData().m_128347_("cnt6", _setval);
				}
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123797_, (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() * 0.5), (entity.m_20189_()), 5, 0.3, 0.5, 0.3, 0.1);
			} else if (entity.getPersistentData().m_128459_("cnt6") == 20) {
				{
					// Bumping 20 to 21 makes the burst particle and explosion sound play once;
					// later calls fall through to the over-20 branch.
					double _setval = entity.getPersistentData().m_128459_("cnt6") + 1;
					entity.getPersistentData().m_128347_("cnt6", _setval);
				}
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123813_, (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() * 0.5), (entity.m_20189_()), 1, 0, 0, 0, 0);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y + entity.m_20206_() * 0.5, z),
						 ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.generic.explode")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(x, y + entity.m_20206_() * 0.5, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.generic.explode")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
			} else if (entity.getPersistentData().m_128459_("cnt6") > 20) {
				if (entity instanceof LivingEntity _entity) {
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 4, false, false));
				}
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123808_, (entity.m_20185_()), (entity.m_20186_() + entity.m_20206_() * 0.5), (entity.m_20189_()), 5, 0.3, 0.5, 0.3, 0.1);
			}
		} else {
			// Release branch; on the first call cnt1 is 0, so this step adds 1 and the shared
			// increment below adds another, leaving cnt1 at 2.
			if (entity.getPersistentData().m_128459_("cnt1") < 1) {
				if (entity instanceof LivingEntity _entity) {
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 4, false, false));
				}
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123796_, (entity.m_20185_()), (entity.m_20186_() + 0.1), (entity.m_20189_()), 10, 0, 0, 0, 0.4);
				{
					double _setval = entity.getPersistentData().m_128459_("cnt1") + 1;
					entity.getPersistentData().m_128347_("cnt1", _setval);
				}
				// Replaces the velocity outright with one block per tick straight up.
				entity.m_20256_(new Vec3(0, 1, 0));
			} else if (entity.getPersistentData().m_128459_("cnt1") == 10) {
				if (entity instanceof LivingEntity _entity)
					_entity.m_21011_(InteractionHand.MAIN_HAND, true);
				if (entity instanceof LivingEntity _entity) {
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 7, 5, false, false));
				}
				// Arc count grows with charge; a full charge leaves cnt6 at 21, giving 30 + 42 =
				// 72 arcs, while cnt6 of 10 gives 50.
				distance = 30 + entity.getPersistentData().m_128459_("cnt6") * 2;
				{
					// charge ratio from the held time, scaling damage up to 1.6x
					double _charge = Mth.m_14008_(entity.getPersistentData().m_128459_("cnt6") / (20), 0, 1);
					// cnt6 of 10 gives a charge of 0.5 and 12 * 1.3 = 15.6 damage; cnt6 of 21
					// clamps to 1 and gives 19.2.
					dmg = 12 * (1 + _charge * 0.6);
				}
				// One random angle between -40 and 40 is shared by every arc of this slash.
				arc = Mth.m_216263_(RandomSource.m_216327_(), -40, 40);
				// place slash arcs along the look direction, half a block further each step
				for (int index0 = 0; index0 < (int) (distance); index0++) {
					// The three identical ray casts each take one coordinate of the same block
					// hit, so an arc is placed at the first block in the way instead of passing
					// through walls.
					posX = (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(distance1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
					 .m_82425_().m_123341_());
					posY = (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(distance1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
					 .m_82425_().m_123342_());
					posZ = (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(distance1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
					 .m_82425_().m_123343_());
					// Each arc deals the charge-scaled damage worked out above.
					UniversalPlacementJJCProcedure.execute(world, entity, "ARC", "UP", 0, (distance1 * 0.8), 0, 120, 40, 0, arc, 0, 0, 0.6, "NONE", 0, 0, 0, 2, true, dmg,
					 0.3,
					 "ignore=false;effectConfirm=0.0;projectile_type=1.0;effect=1.0" + (("0".isEmpty()) ? "" : (";" + "0")), "base:|entity:none|block:minecraft:poof;center", true, 0.5,
					 "blockDamage=6.0;extinctionBlock=false;noEffect=false" + (("0".isEmpty()) ? "" : (";" + "0")), true, posX, posY, posZ, false, 0, 0, 0);
					// Arcs are spaced half a block apart, so 72 arcs reach a cast length of 35.5
					// blocks.
					distance1 = distance1 + 0.5;
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(posX, posY, posZ),
							 ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("jujutsucraft:sword_sweep")), SoundSource.NEUTRAL, 2, 2);
						} else {
							_level.m_7785_(posX, posY, posZ, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("jujutsucraft:sword_sweep")), SoundSource.NEUTRAL, 2, 2, false);
						}
					}
				}
				// After the loop the first animation attribute is set to 1 before the animation is
				// played.
				if (entity instanceof LivingEntity _entity) {
					if (_entity.m_21204_().m_22171_(JujutsucraftModAttributes.ANIMATION_1.get())) {
						_entity.m_21051_(JujutsucraftModAttributes.ANIMATION_1.get()).m_22100_(1);
					}
				}
				PlayAnimationProcedure.execute(world, entity);
			} else if (entity.getPersistentData().m_128459_("cnt1") > 15) {
				{
					// Runs on every call once cnt1 passes 15, ending the skill by setting "skill"
					// to 0.
					double _setval = 0;
					entity.getPersistentData().m_128347_("skill", _setval);
				}
			}
			{
				// Every release call ends here, so cnt1 advances on each call whatever branch ran
				// and moves the timeline forward.
				double _setval = entity.getPersistentData().m_128459_("cnt1") + 1;
				entity.getPersistentData().m_128347_("cnt1", _setval);
			}
		}
	}
}
