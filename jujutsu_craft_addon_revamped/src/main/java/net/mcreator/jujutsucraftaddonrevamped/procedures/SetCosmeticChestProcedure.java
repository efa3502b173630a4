/*
 * Sets a server player's cosmetic chest item and syncs it to clients. A null stack becomes empty,
 * which clears the slot. A non-chest item is ignored and leaves the current cosmetic in place, and
 * a larger stack is trimmed to one piece.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraftaddonrevamped.cosmetic.CosmeticBodyItemUtil;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

public class SetCosmeticChestProcedure {
	public static void execute(Entity entity, ItemStack stack) {
		// Entities that are not server players are silently ignored.
		if (entity instanceof ServerPlayer sp) {
			setCosmeticChest(sp, stack);
			return;
		}
	}

	public static void setCosmeticChest(ServerPlayer sp, ItemStack stack) {
		if (sp == null)
			return;
		if (stack == null)
			stack = ItemStack.f_41583_;

		// Only allow chestplates to act as cosmetics; anything else is ignored.
		if (!stack.m_41619_()) {
			var it = stack.m_41720_();
			if (!(it instanceof ArmorItem ai) || ai.m_40402_() != EquipmentSlot.CHEST)
				return;
			// Always store a single piece.
			if (stack.m_41613_() != 1) {
				ItemStack one = stack.m_41777_();
				one.m_41764_(1);
				stack = one;
			}
		}

		CosmeticBodyItemUtil.set(sp, stack);
		// Syncing follows the set so clients see the new value rather than the old one.
		CosmeticBodyItemUtil.syncAll(sp);
	}
}
