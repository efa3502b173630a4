// Stand-in for Minecraft's game renderer: holds the first-person item renderer.
package net.minecraft.client.renderer;

public class GameRenderer {
	/** itemInHandRenderer */
	public final ItemInHandRenderer f_109055_;

	public GameRenderer(ItemInHandRenderer itemInHandRenderer) {
		f_109055_ = itemInHandRenderer;
	}
}
