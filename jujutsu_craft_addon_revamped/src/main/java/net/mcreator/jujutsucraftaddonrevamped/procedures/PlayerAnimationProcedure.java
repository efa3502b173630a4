/*
 * The server sends a message that names an animation, an entity id and an override flag. On the
 * receiving client, the handler looks the id up in the client level. If it finds a player,
 * setAnimationClientside writes the animation name and the flag into that player's persistent
 * data. The message is registered once at common setup on the mod event bus, and nothing here
 * plays an animation itself.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import java.util.function.Supplier;

import net.mcreator.jujutsucraftaddonrevamped.JujutsuCraftAddonRevampedMod;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Player animations on the client. No animation library is bundled, so the client only keeps the
 * requested animation (and whether it overrides the one before) on that player.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class PlayerAnimationProcedure {
	@SubscribeEvent
	public static void registerMessages(FMLCommonSetupEvent event) {
		JujutsuCraftAddonRevampedMod.addNetworkMessage(JujutsuCraftAddonRevampedModAnimationMessage.class, JujutsuCraftAddonRevampedModAnimationMessage::buffer,
				JujutsuCraftAddonRevampedModAnimationMessage::new, JujutsuCraftAddonRevampedModAnimationMessage::handler);
	}

	public static void setAnimationClientside(Player player, String animation, boolean override) {
		// A null player, or a player whose level fails the side check, is skipped and its data is
		// left untouched.
		if (player == null || !player.m_9236_().m_5776_())
			return;
		// Both keys are overwritten on every call, so the latest message wins; the gameplay tests
		// read them back as "sprint" or "cancel".
		player.getPersistentData().m_128359_("PlayerCurrentAnimation", animation);
		player.getPersistentData().m_128379_("PlayerAnimationOverride", override);
	}

	public static class JujutsuCraftAddonRevampedModAnimationMessage {
		/**
		 * Sent as a chat component and reduced to its plain string when it is received.
		 */
		private final Component animation;
		/**
		 * A network entity id rather than a UUID, so it only means something within the receiving
		 * client's current level.
		 */
		private final int target;
		private final boolean override;

		public JujutsuCraftAddonRevampedModAnimationMessage(Component animation, int entityId, boolean override) {
			this.animation = animation;
			this.target = entityId;
			this.override = override;
		}

		public JujutsuCraftAddonRevampedModAnimationMessage(FriendlyByteBuf buffer) {
			this.animation = buffer.m_130238_();
			this.target = buffer.readInt();
			this.override = buffer.readBoolean();
		}

		/**
		 * Writes the component, then the int, then the boolean; the buffer constructor reads them
		 * in that same order, so changing one means changing the other.
		 */
		public static void buffer(JujutsuCraftAddonRevampedModAnimationMessage message, FriendlyByteBuf buffer) {
			buffer.m_130083_(message.animation);
			buffer.writeInt(message.target);
			buffer.writeBoolean(message.override);
		}

		public static void handler(JujutsuCraftAddonRevampedModAnimationMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// Only the client plays animations: the player with the message's id in its level.
				if (!context.getDirection().getReceptionSide().isServer() && Minecraft.m_91087_().f_91073_ != null) {
					// The id may name no entity, or an entity that is not a player, in the client
					// level; both cases are dropped silently.
					Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(message.target);
					if (entity instanceof Player player)
						setAnimationClientside(player, message.animation.getString(), message.override);
				}
			});
			// The packet is marked handled at once; the queued work runs later on the main thread.
			context.setPacketHandled(true);
		}
	}
}
