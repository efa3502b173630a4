// Stand-in for Forge's packet targets: the connections that a packet goes to.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Forge also offers ALL, DIMENSION, NEAR and SERVER among others; this stub has only these three.
 */
public class PacketDistributor<T> {
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(p -> List.of(p.connection));
	/** Every other player in the entity's level tracks it. */
	public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(e -> trackers(e, false));
	public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(e -> trackers(e, true));

	private final Function<T, List<Connection>> targets;

	private PacketDistributor(Function<T, List<Connection>> targets) {
		this.targets = targets;
	}

	public PacketTarget with(Supplier<T> input) {
		return new PacketTarget(targets.apply(input.get()));
	}

	private static List<Connection> trackers(Entity e, boolean self) {
		List<Connection> out = new ArrayList<>();
		for (Entity other : e.m_9236_().entities())
			if (other instanceof ServerPlayer p && (other != e || self))
				out.add(p.connection);
		return out;
	}

	public static class PacketTarget {
		public final List<Connection> connections;

		PacketTarget(List<Connection> connections) {
			this.connections = connections;
		}
	}
}
