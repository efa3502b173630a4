// Stand-in for Forge's client hooks that the mod calls.
package net.minecraftforge.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class ForgeHooksClient {
	/** The armor texture path: an item may name its own; no stand-in item does, so the default stands. */
	public static String getArmorTexture(Entity entity, ItemStack armor, String defaultTexture, EquipmentSlot slot, String type) {
		return defaultTexture;
	}
}
