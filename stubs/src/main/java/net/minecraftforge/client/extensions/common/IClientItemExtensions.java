// Stand-in for Forge's client-side item extensions: an item's own armor model, if it has one.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
	IClientItemExtensions DEFAULT = new IClientItemExtensions() {
	};

	/** No stand-in item registers client extensions, so every stack gets the defaults. */
	static IClientItemExtensions of(ItemStack stack) {
		return DEFAULT;
	}

	/** getHumanoidArmorModel: the vanilla model unless the item supplies its own. */
	default HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
		return original;
	}
}
