// Stand-in for Minecraft's dyeable (leather) armor item.
package net.minecraft.world.item;

public class DyeableArmorItem extends ArmorItem implements DyeableLeatherItem {
	public DyeableArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
		super(material, type, properties);
	}
}
