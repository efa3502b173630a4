/*
 * Drives skill choice for three Sukuna entity types. It runs on each living tick at highest
 * priority, only on the server and only for living entities. A mob with a live target runs the
 * shared AI routine and counts ticks in the persistent "cnt_x" value. Once that count passes 10
 * with no skill active, it either falls back to a basic attack or picks a skill. The pick sets
 * "skill", a cooldown effect and a cursed-technique effect, then resets the counter.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import javax.annotation.Nullable;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.AIActiveProcedure;
import net.mcreator.jujutsucraft.procedures.CalculateAttackProcedure;
import net.mcreator.jujutsucraft.procedures.GetDistanceProcedure;
import net.mcreator.jujutsucraft.procedures.LogicStartProcedure;
import net.mcreator.jujutsucraft.procedures.ResetCounterProcedure;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class AiSukunaSkillProcedure {
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		execute(event, event.getEntity().m_9236_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (!(entity instanceof LivingEntity))
			return;
		if (entity.m_9236_().m_5776_())
			return;
		if (!entity.m_6084_())
			return;

		ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		if (key == null)
			return;

		boolean isSukuna = key.equals(new ResourceLocation("jujutsucraft", "sukuna_perfect"))
				|| key.equals(new ResourceLocation("jujutsucraft", "sukuna"))
				|| key.equals(new ResourceLocation("jujutsucraft", "sukuna_fushiguro"));
		if (!isSukuna)
			return;

		/*
		 * Replicate the core AI loop, then choose the skill here:
		 * - Far >= 9: no skill
		 * - Medium 3..9: 50% Self Cleave (skill 108)
		 * - Melee <= 3: 50% Self Cleave (skill 108)
		 */
		if (entity instanceof Mob mob) {
			LivingEntity target = mob.m_5448_();
			if (target == null || !target.m_6084_()) {
				// Losing the target restarts the countdown, so a new target always waits another
				// 11 ticks.
				entity.getPersistentData().m_128347_("cnt_x", 0);
				return;
			}

			AIActiveProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
			entity.getPersistentData().m_128347_("cnt_x", entity.getPersistentData().m_128459_("cnt_x") + 1);
			// The counter is stored as a double and rises by 1 per tick. The decision step first
			// passes on the 11th tick after a reset.
			if (entity.getPersistentData().m_128459_("cnt_x") <= 10)
				return;

			// A skill is still running. The counter keeps climbing, so the decision is retried on
			// each tick until "skill" returns to 0.
			if (entity.getPersistentData().m_128459_("skill") != 0)
				return;

			ResetCounterProcedure.execute(entity);
			// If `LogicStartProcedure` returns false, the mob makes a basic attack and the counter
			// resets instead of a skill being picked.
			if (!LogicStartProcedure.execute(entity)) {
				entity.getPersistentData().m_128347_("cnt_x", 0);
				CalculateAttackProcedure.execute(world, entity);
				return;
			}

			double d = GetDistanceProcedure.execute(entity);
			double chosen = 0;
			int cd = 0;

			// 50% chance
			double r = Math.random();
			// Both distance bands give the same result. For example, d = 5 with r = 0.3 picks 108
			// with a 250-tick cooldown. At d = 12, or with r ≥ 0.5, chosen and cd stay 0.
			if (d <= 3) {
				if (r < 0.5) {
					chosen = 108;
					cd = 250;
				}
			} else if (d < 9) {
				if (r < 0.5) {
					chosen = 108;
					cd = 250;
				}
			}

			// Start the chosen skill with its cooldown.
			entity.getPersistentData().m_128347_("cnt_x", 0);
			// This write happens even when chosen is 0. In that case "skill" is set to 0 and the
			// cooldown effect gets a duration of 0.
			entity.getPersistentData().m_128347_("skill", chosen);
			((LivingEntity) entity)
					.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.COOLDOWN_TIME.get(), cd, 0, false, false));
			((LivingEntity) entity)
					.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get(), Integer.MAX_VALUE, 0, false, false));
			// Cleared after each decision, whether or not a skill was picked.
			entity.getPersistentData().m_128379_("UseCursedTechnique", false);
			return;
		}

		// A living Sukuna entity that is not a `Mob` only has its counter reset.
		entity.getPersistentData().m_128347_("cnt_x", 0);
	}
}
