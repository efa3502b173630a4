// Stand-in for Minecraft's screen: its size and layout, set on init (which then posts Forge's init event), and the
// mouse input that reaches it, kept for a run or a test to read.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class Screen {
	/** width, height */
	public int f_96543_, f_96544_;
	/** "press x y", "drag x y", "release x y": the input no listener cancelled. */
	public final List<String> input = new ArrayList<>();

	/** init */
	public void m_6575_(Minecraft minecraft, int width, int height) {
		f_96543_ = width;
		f_96544_ = height;
		m_7856_();
		MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this));
	}

	/** init: the screen lays itself out, before the init event */
	protected void m_7856_() {
	}

	/** render */
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
	}

	/** mouseClicked */
	public boolean m_6375_(double x, double y, int button) {
		return input.add("press " + x + " " + y);
	}

	/** mouseDragged */
	public boolean m_7979_(double x, double y, int button, double dragX, double dragY) {
		return input.add("drag " + x + " " + y);
	}

	/** mouseReleased */
	public boolean m_6348_(double x, double y, int button) {
		return input.add("release " + x + " " + y);
	}
}
