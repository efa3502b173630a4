// Stand-in for Minecraft's open container menu: the stack carried on the cursor, and a count of
// the syncs to the client that broadcastChanges sends.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class AbstractContainerMenu {
	private ItemStack carried = ItemStack.f_41583_;
	public int broadcasts;

	/** getCarried */
	public ItemStack m_142621_() {
		return carried;
	}

	/** setCarried */
	public void m_142503_(ItemStack stack) {
		carried = stack;
	}

	/** broadcastChanges */
	public void m_38946_() {
		broadcasts++;
	}
}
