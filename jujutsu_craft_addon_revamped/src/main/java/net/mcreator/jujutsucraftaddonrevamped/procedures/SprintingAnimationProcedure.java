/*
 * Keeps a sprint animation and a dash state in step with the player's movement on each player
 * tick, on both client and server. Two persistent flags, sprint_animation and
 * attack_animation_condition, form a small state machine. Sprinting on the ground starts the
 * sprint pose, holding Z during it switches to the dash state, and stopping, sneaking, leaving the
 * ground or slowing below 0.15 clears the state. The client changes its own animation directly,
 * while the server sends an animation message to every connection. Nothing runs unless the
 * player's Sprint variable is on.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraftaddonrevamped.JujutsuCraftAddonRevampedMod;
import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkDirection;

@Mod.EventBusSubscriber(modid = "jujutsu_craft_addon_revamped")
public class SprintingAnimationProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Using only the END phase handles each player once per tick rather than twice.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player);
		}
	}
	/**
	 * Entry point for callers that have no event. The event argument is never read in the body.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;

		// If the capability is absent, a fresh PlayerVariables is used, so Sprint falls back to
		// that class's default.
		boolean sprintVar = (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new JujutsuCraftAddonRevampedModVariables.PlayerVariables())).Sprint;
		if (!sprintVar)
			return;

		Vec3 motion = entity.m_20184_();
		// speed is the full 3D length of the motion, vertical part included. The 0.15 threshold
		// below applies to every transition.
		double speed = motion.m_82553_();

		boolean isClient = (world instanceof Level lvl) && lvl.m_5776_();
		boolean onGround = entity.m_20096_();
		boolean sneaking = entity.m_6144_();
		boolean sprinting = entity.m_20142_();

		// Inside this branch the steps run in order within one tick: start or stop the pose, then
		// possibly enter the dash, then clear the dash if Z was released. Starting the pose needs
		// Z up, while dash entry needs sprint_animation already true, so a dash can only begin on
		// a later tick than the pose.
		if (onGround && !sneaking && speed >= 0.15 ) {
			// === сам бег ===
			if (sprinting
					&& !entity.getPersistentData().m_128471_("PRESS_Z")
					&& !entity.getPersistentData().m_128471_("sprint_animation")
					&& !entity.getPersistentData().m_128471_("attack_animation_condition")
					&& entity.getPersistentData().m_128459_("skill") == 0) {
				// Setting the flag first keeps this block from re-sending the start message on
				// every tick while the player keeps sprinting.
				entity.getPersistentData().m_128379_("sprint_animation", true);

				if (isClient && entity instanceof Player p) {
					PlayerAnimationProcedure.setAnimationClientside(p, "sprint", false);
				}
				// The server sends the message to every connection on the server, not only to
				// players near this one. The list is locked while the loop runs.
				if (!isClient && entity instanceof Player && world instanceof ServerLevel srvLvl) {
					List<Connection> connections = srvLvl.m_7654_().m_129919_().m_184193_();
					synchronized (connections) {
						for (Connection connection : connections) {
							JujutsuCraftAddonRevampedMod.PACKET_HANDLER.sendTo(
									new PlayerAnimationProcedure.JujutsuCraftAddonRevampedModAnimationMessage(
											Component.m_237113_("sprint"), entity.m_19879_(), false),
									connection, NetworkDirection.PLAY_TO_CLIENT
							);
						}
					}
				}

			} else if (!sprinting && entity.getPersistentData().m_128471_("sprint_animation")) {
				// === игрок перестал спринтить ===
				entity.getPersistentData().m_128379_("sprint_animation", false);
				// attack_animation_condition is cleared as well, so a dash state ends once
				// sprinting stops.
				entity.getPersistentData().m_128379_("attack_animation_condition", false);
				if (isClient && entity instanceof Player p) {
					PlayerAnimationProcedure.setAnimationClientside(p, "cancel", true);
				}
				if (!isClient && entity instanceof Player && world instanceof ServerLevel srvLvl) {
					List<Connection> connections = srvLvl.m_7654_().m_129919_().m_184193_();
					synchronized (connections) {
						for (Connection connection : connections) {
							JujutsuCraftAddonRevampedMod.PACKET_HANDLER.sendTo(
									new PlayerAnimationProcedure.JujutsuCraftAddonRevampedModAnimationMessage(
											Component.m_237113_("cancel"), entity.m_19879_(), true),
									connection, NetworkDirection.PLAY_TO_CLIENT
							);
						}
					}
				}
			}

			// === логика состояния Dash при зажатом Z ===
			if (entity.getPersistentData().m_128471_("sprint_animation")
					&& entity.getPersistentData().m_128471_("PRESS_Z")
					&& !entity.getPersistentData().m_128471_("attack_animation_condition")
					&& !(entity instanceof LivingEntity liv && liv.m_21023_(JujutsucraftModMobEffects.COOLDOWN_TIME.get()))
					&& entity.getPersistentData().m_128459_("skill") != 107) {

				// Dash entry needs the sprint animation, PRESS_Z, no COOLDOWN_TIME (which the
				// waffle slash applies while Z is held) and skill other than 107. The client
				// cancels the animation, and the server sends the cancel to every connection.
				if (isClient && entity instanceof Player p) {
					PlayerAnimationProcedure.setAnimationClientside(p, "cancel", true);
				}
				if (!isClient && entity instanceof Player && world instanceof ServerLevel srvLvl) {
					List<Connection> connections = srvLvl.m_7654_().m_129919_().m_184193_();
					synchronized (connections) {
						for (Connection connection : connections) {
							JujutsuCraftAddonRevampedMod.PACKET_HANDLER.sendTo(
									new PlayerAnimationProcedure.JujutsuCraftAddonRevampedModAnimationMessage(
											Component.m_237113_("cancel"), entity.m_19879_(), true),
									connection, NetworkDirection.PLAY_TO_CLIENT
							);
						}
					}
				}

				// === переход в «Dash» ===
				entity.getPersistentData().m_128379_("sprint_animation", false);
				// With attack_animation_condition true, the sprint pose cannot restart until the
				// flag is cleared, either by releasing Z with skill at 0 or by the stop below.
				entity.getPersistentData().m_128379_("attack_animation_condition", true);
			}

			// === если Z отпустили — выключаем состояние ===
			if (!entity.getPersistentData().m_128471_("PRESS_Z")
					&& entity.getPersistentData().m_128471_("attack_animation_condition")
					&& entity.getPersistentData().m_128459_("skill") == 0) {
				// This needs skill to be 0, so while a skill is running the dash state stays on
				// even after Z is released.
				entity.getPersistentData().m_128379_("attack_animation_condition", false);
				entity.getPersistentData().m_128379_("sprint_animation", false);
			}

		} else if (!onGround || sneaking || speed < 0.15) {
			// Leaving the ground, sneaking or dropping below 0.15 ends both states. The client
			// cancels the animation, and the server sends the cancel to every connection.
			if (entity.getPersistentData().m_128471_("sprint_animation")) {
				// Both flags are cleared only when the sprint pose was active. A dash state on its
				// own, with sprint_animation false, is not cleared here.
				entity.getPersistentData().m_128379_("sprint_animation", false);
				entity.getPersistentData().m_128379_("attack_animation_condition", false);
				if (isClient && entity instanceof Player p) {
					PlayerAnimationProcedure.setAnimationClientside(p, "cancel", true);
				}
				if (!isClient && entity instanceof Player && world instanceof ServerLevel srvLvl) {
					List<Connection> connections = srvLvl.m_7654_().m_129919_().m_184193_();
					synchronized (connections) {
						for (Connection connection : connections) {
							JujutsuCraftAddonRevampedMod.PACKET_HANDLER.sendTo(
									new PlayerAnimationProcedure.JujutsuCraftAddonRevampedModAnimationMessage(
											Component.m_237113_("cancel"), entity.m_19879_(), true),
									connection, NetworkDirection.PLAY_TO_CLIENT
							);
						}
					}
				}
			}
		}
	}
}
