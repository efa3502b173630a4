// Stand-in for Minecraft's player inventory screen: the 176 x 166 inventory, centred, or pushed
// right by the recipe book where that is shown and the screen is wide enough.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

public class InventoryScreen extends Screen {
	public final Player player;
	/** Whether the recipe book is open, as the player's recipe book settings keep it. */
	public boolean recipeBookVisible;
	/** leftPos, topPos */
	private int f_97735_, f_97736_;

	public InventoryScreen(Player player) {
		this.player = player;
	}

	@Override
	protected void m_7856_() {
		f_97735_ = recipeBookVisible && f_96543_ >= 379 ? 177 + (f_96543_ - 176 - 200) / 2 : (f_96543_ - 176) / 2;
		f_97736_ = (f_96544_ - 166) / 2;
	}

	public int getGuiLeft() {
		return f_97735_;
	}

	public int getGuiTop() {
		return f_97736_;
	}
}
