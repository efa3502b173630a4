/*
 * Per-player variables kept in a Forge capability. The data is saved with the player and mirrored
 * to that player's own client. The capability type is registered on the mod bus and attached to
 * every Player by the provider. It is sent whole through PlayerVariablesSyncMessage on login,
 * respawn and dimension change. When a player object is replaced, the clone handler copies every
 * field to the new one. The server and the client each hold their own copy, and other server-side
 * changes reach the client only when syncPlayerVariables is called.
 */
package net.mcreator.jujutsucraftaddonrevamped.network;

import java.util.function.Supplier;

import net.mcreator.jujutsucraftaddonrevamped.JujutsuCraftAddonRevampedMod;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class JujutsuCraftAddonRevampedModVariables {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Registered during common setup. Where this call falls among the other addNetworkMessage
		// calls decides the packet's id.
		JujutsuCraftAddonRevampedMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		event.register(PlayerVariables.class);
	}

	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			// Sends only when the world is not client-side. If the capability is missing, orElse
			// gives a fresh object and the client receives defaults.
			if (!event.getEntity().m_9236_().m_5776_())
				((PlayerVariables) event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
			if (!event.getEntity().m_9236_().m_5776_())
				((PlayerVariables) event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
			if (!event.getEntity().m_9236_().m_5776_())
				((PlayerVariables) event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			// The old player's capabilities are brought back just long enough to read them, then
			// invalidated again once the copy is done.
			event.getOriginal().reviveCaps();
			PlayerVariables original = ((PlayerVariables) event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()));
			PlayerVariables clone = ((PlayerVariables) event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()));
			// Copies every field through an NBT round trip, so the new player gets a saved copy of
			// BodyItem, not the same stack. The event's death flag is not checked, so the copy
			// happens on every clone.
			clone.readNBT(original.writeNBT());
			event.getOriginal().invalidateCaps();
		}
	}

	/**
	 * Forge fills this in once the type is registered. getCapability compares against it by
	 * identity.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilitySerializable<Tag> {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Only players get this provider. Any other entity has no provider here, so it gets no
			// variables.
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation("jujutsu_craft_addon_revamped", "player_variables"), new PlayerVariablesProvider());
		}

		private final PlayerVariables playerVariables = new PlayerVariables();
		/**
		 * One instance per provider, so every lookup on a given player returns the same
		 * PlayerVariables object.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public Tag serializeNBT() {
			// The variables are saved and loaded with the entity through these two methods, so a
			// field left out of writeNBT and readNBT is lost on reload.
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(Tag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	public static class PlayerVariables {
		public double CharcaterID = 0;
		public double Fame = 0;
		public double Mastery = 0;
		public double Power = 0;
		/**
		 * Starts as the empty stack rather than null, so writeNBT can always save it.
		 */
		public ItemStack BodyItem = ItemStack.f_41583_;
		public boolean SukunaMode = false;
		public boolean SkinChangeLogic = false;
		public boolean isSukuna = false;
		public boolean ShowMarks = false;
		public boolean Sprint = true;

		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				JujutsuCraftAddonRevampedMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		public Tag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			nbt.m_128347_("CharcaterID", CharcaterID);
			nbt.m_128347_("Fame", Fame);
			nbt.m_128347_("Mastery", Mastery);
			nbt.m_128347_("Power", Power);
			nbt.m_128365_("BodyItem", BodyItem.m_41739_(new CompoundTag()));
			nbt.m_128379_("SukunaMode", SukunaMode);
			nbt.m_128379_("SkinChangeLogic", SkinChangeLogic);
			nbt.m_128379_("isSukuna", isSukuna);
			nbt.m_128379_("ShowMarks", ShowMarks);
			nbt.m_128379_("Sprint", Sprint);
			return nbt;
		}

		/**
		 * The tag must be a CompoundTag or the cast throws. Missing keys read as 0, false or an
		 * empty stack, so Sprint loads as false, not its default of true, from a tag that lacks
		 * it.
		 */
		public void readNBT(Tag Tag) {
			CompoundTag nbt = (CompoundTag) Tag;
			CharcaterID = nbt.m_128459_("CharcaterID");
			Fame = nbt.m_128459_("Fame");
			Mastery = nbt.m_128459_("Mastery");
			Power = nbt.m_128459_("Power");
			BodyItem = ItemStack.m_41712_(nbt.m_128469_("BodyItem"));
			SukunaMode = nbt.m_128471_("SukunaMode");
			SkinChangeLogic = nbt.m_128471_("SkinChangeLogic");
			isSukuna = nbt.m_128471_("isSukuna");
			ShowMarks = nbt.m_128471_("ShowMarks");
			Sprint = nbt.m_128471_("Sprint");
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		/**
		 * Decoding builds a fresh PlayerVariables from the compound tag in the packet.
		 */
		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			this.data.readNBT(buffer.m_130260_());
		}

		/**
		 * Keeps a reference to the sender's object, which buffer later writes out.
		 */
		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.m_130079_((CompoundTag) message.data.writeNBT());
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// Runs on the main thread and only on the receiving client, and only once a local
				// player exists. A packet that arrives earlier is dropped.
				if (!context.getDirection().getReceptionSide().isServer() && Minecraft.m_91087_().f_91074_ != null) {
					PlayerVariables variables = ((PlayerVariables) Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()));
					// Copies the values into the client's existing capability object instead of
					// replacing it, so code holding that object sees the new values.
					variables.readNBT(message.data.writeNBT());
				}
			});
			// Marked handled at once. The queued work above still runs later on the main thread.
			context.setPacketHandled(true);
		}
	}
}
