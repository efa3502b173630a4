// Stand-in for the base mod's player variables: a capability on every player, saved with it,
// copied on clone and synced to the client on the base mod's channel. The fields are the ones the
// add-on reads; they are saved and synced by reflection over the public fields.
package net.mcreator.jujutsucraft.network;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.Supplier;

import net.mcreator.jujutsucraft.JujutsucraftMod;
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
public class JujutsucraftModVariables {
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		JujutsucraftMod.PACKET_HANDLER.registerMessage(0, SyncMessage.class, SyncMessage::buffer, SyncMessage::new, SyncMessage::handler);
	}

	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		event.register(PlayerVariables.class);
	}

	/**
	 * These handlers sync the variables to the client only on login and respawn; the base mod's
	 * handlers also send them when a player changes dimension.
	 */
	@Mod.EventBusSubscriber
	public static class Handlers {
		@SubscribeEvent
		public static void attach(AttachCapabilitiesEvent<Entity> event) {
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation("jujutsucraft", "player_variables"), new Provider());
		}

		@SubscribeEvent
		public static void login(PlayerEvent.PlayerLoggedInEvent event) {
			event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY).ifPresent(v -> v.syncPlayerVariables(event.getEntity()));
		}

		@SubscribeEvent
		public static void clone(PlayerEvent.Clone event) {
			event.getOriginal().reviveCaps();
			PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY).orElse(new PlayerVariables());
			event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY).ifPresent(v -> v.readNBT(original.writeNBT()));
			event.getOriginal().invalidateCaps();
		}

		@SubscribeEvent
		public static void respawn(PlayerEvent.PlayerRespawnEvent event) {
			event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY).ifPresent(v -> v.syncPlayerVariables(event.getEntity()));
		}
	}

	static class Provider implements ICapabilitySerializable<Tag> {
		private final PlayerVariables variables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> variables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public Tag serializeNBT() {
			return variables.writeNBT();
		}

		@Override
		public void deserializeNBT(Tag nbt) {
			variables.readNBT(nbt);
		}
	}

	public static class PlayerVariables {
		public double PlayerCurseTechnique = 0;
		public double PlayerCurseTechnique2 = 0;
		public double PlayerFame = 0;
		public double PlayerTechniqueUsedNumber = 0;
		public double PlayerLevel = 0;
		public double PlayerCursePowerChange = 0;
		public double PlayerSelectCurseTechniqueCost = 0;
		public String PlayerSelectCurseTechniqueName = "";
		public double PlayerCursePowerFormer = 0;
		public boolean FlagSixEyes = false;
		public boolean flag_shift = false;
		public ItemStack BodyItem = ItemStack.f_41583_;

		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer sp)
				JujutsucraftMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> sp), new SyncMessage(this));
		}

		public Tag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			try {
				for (Field f : PlayerVariables.class.getFields()) {
					if (Modifier.isStatic(f.getModifiers()))
						continue;
					if (f.getType() == double.class)
						nbt.m_128347_(f.getName(), f.getDouble(this));
					else if (f.getType() == boolean.class)
						nbt.m_128379_(f.getName(), f.getBoolean(this));
					else if (f.getType() == String.class)
						nbt.m_128359_(f.getName(), (String) f.get(this));
					else if (f.getType() == ItemStack.class)
						nbt.m_128365_(f.getName(), ((ItemStack) f.get(this)).m_41739_(new CompoundTag()));
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			return nbt;
		}

		public void readNBT(Tag tag) {
			CompoundTag nbt = (CompoundTag) tag;
			try {
				for (Field f : PlayerVariables.class.getFields()) {
					if (Modifier.isStatic(f.getModifiers()) || !nbt.m_128441_(f.getName()))
						continue;
					if (f.getType() == double.class)
						f.setDouble(this, nbt.m_128459_(f.getName()));
					else if (f.getType() == boolean.class)
						f.setBoolean(this, nbt.m_128471_(f.getName()));
					else if (f.getType() == String.class)
						f.set(this, nbt.m_128461_(f.getName()));
					else if (f.getType() == ItemStack.class)
						f.set(this, ItemStack.m_41712_(nbt.m_128469_(f.getName())));
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public static class SyncMessage {
		private final CompoundTag data;

		SyncMessage(PlayerVariables variables) {
			this.data = (CompoundTag) variables.writeNBT();
		}

		SyncMessage(FriendlyByteBuf buf) {
			this.data = buf.m_130260_();
		}

		void buffer(FriendlyByteBuf buf) {
			buf.m_130079_(data);
		}

		static void handler(SyncMessage msg, Supplier<NetworkEvent.Context> ctx) {
			ctx.get().enqueueWork(() -> {
				if (Minecraft.m_91087_().f_91074_ != null)
					Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY).ifPresent(v -> v.readNBT(msg.data));
			});
			ctx.get().setPacketHandled(true);
		}
	}
}
