// Stand-in for Minecraft's vanilla items that the mod and its tests use, registered under their
// minecraft ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
	/** AIR */
	public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
	/** LEATHER_CHESTPLATE */
	public static final Item f_42408_ = register("leather_chestplate", new DyeableArmorItem(() -> "leather", ArmorItem.Type.CHESTPLATE, new Item.Properties()));
	/** IRON_CHESTPLATE */
	public static final Item f_42469_ = register("iron_chestplate", new ArmorItem(() -> "iron", ArmorItem.Type.CHESTPLATE, new Item.Properties()));

	static <T extends Item> T register(String name, T item) {
		ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
		return item;
	}
}
