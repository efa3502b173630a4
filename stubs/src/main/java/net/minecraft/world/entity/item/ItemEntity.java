// Stand-in for Minecraft's dropped item in the world.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
	/**
	 * Its factory gives null, unlike Minecraft's item type, which builds one.
	 */
	private static final EntityType<ItemEntity> TYPE = new EntityType<>((t, l) -> null, 0.25F, 0.25F);
	private final ItemStack item;

	public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
		super(TYPE, level);
		m_6034_(x, y, z);
		this.item = item;
	}

	/** getItem */
	public ItemStack m_32055_() {
		return item;
	}
}
