// Stand-in for Minecraft's GUI drawing context: records each fill, blit and item it is asked to
// draw, in order, for a run or a test to read.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
	/** One line per call: "fill x1 y1 x2 y2 AARRGGBB", "blit texture x y w h", "item stack x y", "decorations stack x y". */
	public final List<String> drawn = new ArrayList<>();

	/** fill */
	public void m_280509_(int x1, int y1, int x2, int y2, int color) {
		drawn.add(String.format("fill %d %d %d %d %08X", x1, y1, x2, y2, color));
	}

	/** blit: a w x h region at (u, v) of a 256 x 256 texture */
	public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int w, int h) {
		drawn.add("blit " + texture + " " + x + " " + y + " " + w + " " + h);
	}

	/** blit: a w x h region at (u, v) of a texture of the given size */
	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int textureW, int textureH) {
		drawn.add("blit " + texture + " " + x + " " + y + " " + w + " " + h);
	}

	/** renderItem */
	public void m_280480_(ItemStack stack, int x, int y) {
		drawn.add("item " + stack + " " + x + " " + y);
	}

	/** renderItemDecorations: the count and bar over an item */
	public void m_280370_(Font font, ItemStack stack, int x, int y) {
		drawn.add("decorations " + stack + " " + x + " " + y);
	}
}
