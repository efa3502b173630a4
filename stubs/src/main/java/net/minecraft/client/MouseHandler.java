// Stand-in for Minecraft's mouse handler: a left-button press, drag or release over the open
// screen goes to Forge's cancelable event first, then, if no listener cancelled it, to the screen.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class MouseHandler {
	private final Minecraft minecraft;

	MouseHandler(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void press(double x, double y) {
		Screen s = minecraft.f_91080_;
		if (s != null && !MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(s, x, y)))
			s.m_6375_(x, y, 0);
	}

	public void drag(double x, double y, double dragX, double dragY) {
		Screen s = minecraft.f_91080_;
		if (s != null && !MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseDragged.Pre(s, x, y)))
			s.m_7979_(x, y, 0, dragX, dragY);
	}

	public void release(double x, double y) {
		Screen s = minecraft.f_91080_;
		if (s != null && !MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonReleased.Pre(s, x, y)))
			s.m_6348_(x, y, 0);
	}
}
