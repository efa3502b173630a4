/*
 * Holds one player's cosmetic chest stack. A null argument to the setter is stored as
 * ItemStack.f_41583_, the value the field starts with.
 */
package net.mcreator.jujutsucraftaddonrevamped.cosmetic;

import net.minecraft.world.item.ItemStack;

public class CosmeticArmorData {

    private ItemStack cosmeticChest = ItemStack.f_41583_;

    public ItemStack getCosmeticChest() {
        return cosmeticChest.m_41777_();
    }

    public void setCosmeticChest(ItemStack stack) {
        this.cosmeticChest = (stack == null) ? ItemStack.f_41583_ : stack.m_41777_();
    }
}
