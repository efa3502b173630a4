// Stand-in for Minecraft's sword item.
package net.minecraft.world.item;

public class SwordItem extends Item {
	public SwordItem(Item.Properties properties) {
		super(properties.m_41487_(1));
	}
}
