/*
 * Redirects each equipment slot lookup in the base mod's start cursed technique procedure. A
 * player wearing the Sukuna body chestplate only as a cosmetic body item is treated as wearing it
 * in the chest slot. A real stack that is already that chestplate is returned as is, and other
 * slots pass through unchanged.
 */
package net.mcreator.jujutsucraftaddonrevamped.mixins;

import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.procedures.StartCursedTechniqueProcedure;
import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = StartCursedTechniqueProcedure.class, remap = false)
public class StartCursedTechniqueCosmeticChestMixin {
	/**
	 * Setting remap to true on the injection lets the vanilla method target resolve even though
	 * remapping is off at class level.
	 */
	@Redirect(
			method = "execute(Lnet/minecraft/world/level/LevelAccessor;DDDLnet/minecraft/world/entity/Entity;)V",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/world/entity/LivingEntity;getItemBySlot(Lnet/minecraft/world/entity/EquipmentSlot;)Lnet/minecraft/world/item/ItemStack;"
			),
			remap = true
	)
	private static ItemStack jcar$useCosmeticChestForSukunaBonus(LivingEntity living, EquipmentSlot slot) {
		ItemStack real = living.m_6844_(slot);

		if (slot != EquipmentSlot.CHEST)
			return real;

		if (isSukunaArms(real))
			return real;

		if (living instanceof Player p) {
			ItemStack cosmetic = p.getCapability(
					JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY,
					null
			).map(cap -> {
				return cap.BodyItem == null ? ItemStack.f_41583_ : cap.BodyItem.m_41777_();
			}).orElse(ItemStack.f_41583_);

			if (isSukunaArms(cosmetic))
				return cosmetic;
		}

		return real;
	}

	/**
	 * Null and empty stacks count as not the chestplate, so an empty cosmetic copy falls back to
	 * the real stack.
	 */
	private static boolean isSukunaArms(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		Item item = stack.m_41720_();
		return item == JujutsucraftModItems.SUKUNA_BODY_CHESTPLATE.get();
	}
}
