// Stand-in for Forge's channel registry: makes channels, and routes each packet that arrives on a
// side to the channel it names.
package net.minecraftforge.network;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
	private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();

	public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
		String version = networkProtocolVersion.get();
		// Both ends of the integrated server run this jar, so each side must accept its own version.
		if (!clientAcceptedVersions.test(version) || !serverAcceptedVersions.test(version))
			throw new IllegalStateException("Channel " + name + " rejects its own protocol version " + version);
		if (CHANNELS.containsKey(name))
			throw new IllegalArgumentException("Network channel " + name + " already registered");
		SimpleChannel channel = new SimpleChannel(name);
		CHANNELS.put(name, channel);
		return channel;
	}

	/** A packet arriving on one side: [channel name][discriminator][payload]. */
	public static void dispatch(FriendlyByteBuf packet, NetworkDirection direction, @Nullable ServerPlayer sender) {
		SimpleChannel channel = CHANNELS.get(new ResourceLocation(packet.m_130277_()));
		if (channel != null)
			channel.handle(packet, direction, sender);
	}
}
