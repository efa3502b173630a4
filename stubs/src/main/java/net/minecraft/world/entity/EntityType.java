// Stand-in for Minecraft's entity type: a factory and a hitbox size.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
	/** PLAYER: players are made by the server and client, not by this factory. */
	public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ = new EntityType<>((t, l) -> null, 0.6F, 1.8F);
	private final BiFunction<EntityType<T>, Level, T> factory;
	final float width, height;

	public EntityType(BiFunction<EntityType<T>, Level, T> factory, float width, float height) {
		this.factory = factory;
		this.width = width;
		this.height = height;
	}

	/** create */
	public T m_20615_(Level level) {
		return factory.apply(this, level);
	}
}
