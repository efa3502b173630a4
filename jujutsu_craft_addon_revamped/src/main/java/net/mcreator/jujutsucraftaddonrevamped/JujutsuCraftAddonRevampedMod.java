/*
 * Entry point of the mod. The constructor puts this instance on the game event bus and hands the
 * mob-effect deferred register to the mod event bus, so the effects are registered when that bus
 * runs registration. The class also owns the one network channel, and other classes add their
 * packet types through addNetworkMessage.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModMobEffects;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("jujutsu_craft_addon_revamped")
public class JujutsuCraftAddonRevampedMod {
	public static final String MODID = "jujutsu_craft_addon_revamped";

	public JujutsuCraftAddonRevampedMod() {
		MinecraftForge.EVENT_BUS.register(this);
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		JujutsuCraftAddonRevampedModMobEffects.REGISTRY.register(bus);
	}

	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Both sides accept the channel only when the peer reports exactly "1", so changing
	 * PROTOCOL_VERSION shuts out peers that still use the old value.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	/**
	 * Packet ids come from the order of addNetworkMessage calls, so both sides must register
	 * messages in the same order.
	 */
	private static int messageID = 0;

	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}
}
