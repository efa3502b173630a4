/*
 * Replaces the equipment slot lookups inside the base mod's logic start procedure. While Simple
 * Domain is active, a player's cosmetic body item can stand in for the chest slot when that item
 * is the Sukuna body chestplate. Other slots, and every case that misses those conditions, get the
 * real equipped stack.
 */
package net.mcreator.jujutsucraftaddonrevamped.mixins;

import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.LogicStartProcedure;
import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = LogicStartProcedure.class, remap = true)
public class LogicStartProcedureCosmeticChestMixin {

	@Redirect(
			method = "execute(Lnet/minecraft/world/entity/Entity;)Z",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/world/entity/LivingEntity;getItemBySlot(Lnet/minecraft/world/entity/EquipmentSlot;)Lnet/minecraft/world/item/ItemStack;"
			)
	)
	private static ItemStack jcar$redirectChestForSimpleDomain(LivingEntity living, EquipmentSlot slot) {
		ItemStack real = living.m_6844_(slot);

		if (slot != EquipmentSlot.CHEST)
			return real;

		MobEffectInstance sd = living.m_21124_(JujutsucraftModMobEffects.SIMPLE_DOMAIN.get());
		// An instance with amplifier 0 or below counts as inactive here, so level one Simple
		// Domain does not enable the swap.
		if (sd == null || sd.m_19564_() <= 0)
			return real;

		// A real Sukuna chestplate already satisfies the caller, so the cosmetic lookup is
		// skipped.
		if (real.m_41720_() == JujutsucraftModItems.SUKUNA_BODY_CHESTPLATE.get())
			return real;

		if (living instanceof Player p) {
			ItemStack cosmetic = p.getCapability(
					JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY,
					null
			).map(cap -> {
				// A null body item reads as empty; otherwise a copy is returned, so the caller
				// cannot change the stored cosmetic stack.
				return cap.BodyItem == null ? ItemStack.f_41583_ : cap.BodyItem.m_41777_();
			}).orElse(ItemStack.f_41583_);

			if (cosmetic.m_41720_() == JujutsucraftModItems.SUKUNA_BODY_CHESTPLATE.get()) {
				return cosmetic;
			}
		}

		return real;
	}
}
