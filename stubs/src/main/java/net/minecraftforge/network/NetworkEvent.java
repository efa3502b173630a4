// Stand-in for Forge's network event context handed to a message handler.
package net.minecraftforge.network;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
	public static class Context {
		private final NetworkDirection direction;
		@Nullable
		private final ServerPlayer sender;

		public Context(NetworkDirection direction, @Nullable ServerPlayer sender) {
			this.direction = direction;
			this.sender = sender;
		}

		public NetworkDirection getDirection() {
			return direction;
		}

		/** The sending player on the server; null on the client. */
		@Nullable
		public ServerPlayer getSender() {
			return sender;
		}

		/** The host runs one thread, so the work runs now, as it would on the main thread. */
		public void enqueueWork(Runnable work) {
			work.run();
		}

		/** Nothing in the host reads the mark, so it is not kept. */
		public void setPacketHandled(boolean handled) {
		}
	}
}
