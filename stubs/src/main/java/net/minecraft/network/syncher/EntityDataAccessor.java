// Stand-in for Minecraft's key of one synched entity data value.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
	private final int id;

	public EntityDataAccessor(int id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "data " + id;
	}
}
