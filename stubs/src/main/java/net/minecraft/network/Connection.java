// Stand-in for Minecraft's network connection of one player on the server; the host's client sits
// behind the local one, and what reaches a connection with no client is kept for a test to read.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

public class Connection {
	@Nullable
	private final Consumer<FriendlyByteBuf> client;
	public final List<FriendlyByteBuf> undelivered = new ArrayList<>();

	public Connection(@Nullable Consumer<FriendlyByteBuf> client) {
		this.client = client;
	}

	public void deliver(FriendlyByteBuf packet) {
		if (client != null)
			client.accept(packet);
		else
			undelivered.add(packet);
	}
}
