// Stand-in for Minecraft's dyeable armor: the colour kept in the stack's display tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public interface DyeableLeatherItem {
	/** getColor: the dyed colour, or leather's brown when undyed. */
	default int m_41121_(ItemStack stack) {
		CompoundTag display = stack.m_41783_() == null ? new CompoundTag() : stack.m_41783_().m_128469_("display");
		return display.m_128441_("color") ? display.m_128451_("color") : 0xA06540;
	}
}
