/*
 * Drives attack choice for three Sukuna entity types from the living-tick event, keeping its state
 * between ticks in the entity's persistent data. A cnt_x counter spaces out how often a choice is
 * made, and a nonzero skill tag marks a technique still in progress. The shared jujutsucraft
 * procedures decide whether an attack may start at all. When one may, a distance band and a random
 * roll pick a skill id and a cooldown length, which are written back as a tag and two effects.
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
    /**
     * Runs for every living entity on every tick, so the guards below narrow the work to the three
     * Sukuna types before anything else happens.
     */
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
        ResourceLocation entityKey = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());

        if (entityKey == null) return;

        boolean isSukuna = entityKey.equals(new ResourceLocation("jujutsucraft", "sukuna_perfect")) ||
                entityKey.equals(new ResourceLocation("jujutsucraft", "sukuna")) ||
                entityKey.equals(new ResourceLocation("jujutsucraft", "sukuna_fushiguro"));

        if (!isSukuna) {
            return;
        }
        // Without a live target, or when the entity is not a Mob, cnt_x is reset so the wait
        // starts over once a target appears.
        if (entity instanceof Mob mob) {
            LivingEntity target = mob.m_5448_();
            if (target == null || !target.m_6084_()) {
                entity.getPersistentData().m_128347_("cnt_x", 0.0);
                return;
            }
        } else {
            entity.getPersistentData().m_128347_("cnt_x", 0.0);
            return;
        }

        AIActiveProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
        // cnt_x counts passes that had a live target; starting from 0 it reaches 11 on the
        // eleventh pass, the first one that gets past the <= 10 check below.
        entity.getPersistentData().m_128347_("cnt_x", (entity.getPersistentData().m_128459_("cnt_x") + 1));
        {

            if (entity.getPersistentData().m_128459_("cnt_x") <= 10) {
                return;
            }

        }
        // A nonzero skill means a technique is still running, so no new one is chosen, though
        // cnt_x keeps climbing meanwhile.
        if ((entity.getPersistentData().m_128459_("skill") != 0)) {
            return;
        }
        ResetCounterProcedure.execute(entity);
        // When the start check fails, the counter restarts and the shared attack calculation runs
        // instead of a skill.
        if (!LogicStartProcedure.execute(entity)) {
            entity.getPersistentData().m_128347_("cnt_x", 0.0);
            CalculateAttackProcedure.execute(world, entity);
            return;
        }


        double skillID = 0;
        int cooldown = 0;

        double d = GetDistanceProcedure.execute(entity);
        double r = Math.random();

        // Up to 3 splits evenly between 109 and 108; under 9 gives 111 at 20%, 109 at 40% and 108
        // at 40%; farther gives 111 at 70% and 109 otherwise. For example d = 5 with r = 0.45
        // lands in the middle band and picks 109 with a 200-tick cooldown, while 109 chosen at d =
        // 2 gets only 150.
        if (d <= 3.0) {
            if (r < 0.5) {
                skillID = 109;
                cooldown = 150;
            } else {
                skillID = 108;
                cooldown = 200;
            }
        }
        else if (d < 9.0) {
            if (r < 0.2) {
                skillID = 111;
                cooldown = 250;
            } else if (r < 0.6) {
                skillID = 109;
                cooldown = 200;
            } else {
                skillID = 108;
                cooldown = 120;
            }
        }
        else {
            if (r < 0.7) {
                skillID = 111;
                cooldown = 250;
            } else {
                skillID = 109;
                cooldown = 200;
            }
        }

        {
            final String _tagName = "cnt_x";
            final double _tagValue = 0.0;
            entity.getPersistentData().m_128347_(_tagName, _tagValue);
        }

        {
            final String _tagName = "skill";
            final double _tagValue = skillID;
            entity.getPersistentData().m_128347_(_tagName, _tagValue);
        }

        // The entity already passed the LivingEntity guard, so both casts succeed; the cooldown
        // effect lasts the chosen number of ticks, while the technique effect gets an effectively
        // unbounded duration.
        if (entity instanceof LivingEntity _entity)
            _entity.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.COOLDOWN_TIME.get(), cooldown, 0, false, false));
        if (entity instanceof LivingEntity _entity)
            _entity.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get(), Integer.MAX_VALUE, 0, false, false));
        {
            boolean _setval = false;
            entity.getPersistentData().m_128379_("UseCursedTechnique", _setval);
        }

    }
}
