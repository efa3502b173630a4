/*
 * Mirrors four values from the base mod's player capability into the addon's player capability on
 * every player tick. The technique id goes into `CharcaterID`, fame into `Fame`, and the
 * technique-used count into `Mastery`. `Power` is computed from a mob effect's amplifier. Every
 * copy calls `syncPlayerVariables` on its own, so each tick makes four syncs per player. A missing
 * base capability yields a fresh default `PlayerVariables` to read from, and a missing addon
 * capability means nothing is written.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import javax.annotation.Nullable;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class GetJJCVariablesProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// The player tick event fires in both a START and an END phase. Filtering on END makes
		// this run once per tick. There is no side check, so it runs wherever the event fires.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player);
		}
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		double charcaterId = 0;
		double fame = 0;
		double mastery = 0;
		double power = 0;
		charcaterId = entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerCurseTechnique;
		{
			double _setval = charcaterId;
			entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.CharcaterID = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		fame = entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerFame;
		{
			double _setval = fame;
			entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Fame = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		mastery = entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables()).PlayerTechniqueUsedNumber;
		{
			double _setval = mastery;
			entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Mastery = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// Power is 1 plus the effect's amplifier. With the effect at amplifier 1, power is 2, and
		// without the effect it is 1.
		power = 1 + (entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(MobEffects.f_19600_) ? _livEnt1.m_21124_(MobEffects.f_19600_).m_19564_() : 0);
		{
			double _setval = power;
			entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Power = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
