// Stand-in for Forge's simple channel: each message is encoded to bytes with its discriminator and
// decoded on the receiving side, where its handler runs with a context.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
	private record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
	}

	private final ResourceLocation name;
	private final Map<Integer, Message<?>> byId = new HashMap<>();
	private final Map<Class<?>, Message<?>> byType = new HashMap<>();

	public SimpleChannel(ResourceLocation name) {
		this.name = name;
	}

	public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
		registerMessage(index, type, encoder, decoder, handler, Optional.empty());
	}

	public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
		if (byId.containsKey(index))
			throw new IllegalArgumentException("Message index " + index + " is already registered on " + name);
		Message<M> m = new Message<>(index, type, encoder, decoder, handler, direction);
		byId.put(index, m);
		byType.put(type, m);
	}

	public boolean isRegistered(Class<?> type) {
		return byType.containsKey(type);
	}

	@SuppressWarnings("unchecked")
	private <M> FriendlyByteBuf encode(M msg) {
		Message<M> m = (Message<M>) byType.get(msg.getClass());
		if (m == null)
			throw new IllegalArgumentException("Unregistered message " + msg.getClass().getName() + " on " + name);
		FriendlyByteBuf buf = new FriendlyByteBuf();
		buf.m_130070_(name.toString());
		buf.m_130130_(m.id);
		m.encoder.accept(msg, buf);
		return buf;
	}

	@SuppressWarnings("unchecked")
	public void handle(FriendlyByteBuf buf, NetworkDirection direction, @Nullable ServerPlayer sender) {
		Message<Object> m = (Message<Object>) byId.get(buf.m_130242_());
		// A message registered for one direction is dropped when it arrives the other way.
		if (m == null || m.direction.isPresent() && m.direction.get() != direction)
			return;
		Object msg = m.decoder.apply(buf);
		NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
		m.handler.accept(msg, () -> context);
	}

	public <M> void send(PacketDistributor.PacketTarget target, M msg) {
		for (Connection c : target.connections)
			sendTo(msg, c, NetworkDirection.PLAY_TO_CLIENT);
	}

	/**
	 * The direction argument is ignored here, while Forge's sendTo uses it to build the packet.
	 */
	public <M> void sendTo(M msg, Connection connection, NetworkDirection direction) {
		if (connection != null)
			connection.deliver(encode(msg));
	}

	/** From the host's client to its player on the integrated server. */
	public <M> void sendToServer(M msg) {
		// Forge sends this over the client's connection; this stub decodes and handles the message
		// at once, within this call.
		NetworkRegistry.dispatch(encode(msg), NetworkDirection.PLAY_TO_SERVER, Minecraft.m_91087_().serverPlayer());
	}
}
