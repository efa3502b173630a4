// Stand-in for Forge's screen events: init, closing, mouse input before the screen sees it
// (cancelable), and drawing after the screen.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
	private final Screen screen;

	public ScreenEvent(Screen screen) {
		this.screen = screen;
	}

	public Screen getScreen() {
		return screen;
	}

	/**
	 * Forge's Init also holds the screen's widgets with add and remove methods; this one holds
	 * only the screen.
	 */
	public static class Init extends ScreenEvent {
		public Init(Screen screen) {
			super(screen);
		}

		public static class Post extends Init {
			public Post(Screen screen) {
				super(screen);
			}
		}
	}

	public static class Closing extends ScreenEvent {
		public Closing(Screen screen) {
			super(screen);
		}
	}

	/**
	 * Forge's button events also give the button, and drag events their deltas; these hold only
	 * the position.
	 */
	public static class MouseInput extends ScreenEvent {
		private final double mouseX, mouseY;

		public MouseInput(Screen screen, double mouseX, double mouseY) {
			super(screen);
			this.mouseX = mouseX;
			this.mouseY = mouseY;
		}

		public double getMouseX() {
			return mouseX;
		}

		public double getMouseY() {
			return mouseY;
		}
	}

	/** Only its Pre stage is posted here. */
	public static class MouseButtonPressed {
		@Cancelable
		public static class Pre extends MouseInput {
			public Pre(Screen screen, double mouseX, double mouseY) {
				super(screen, mouseX, mouseY);
			}
		}
	}

	/** Only its Pre stage is posted here. */
	public static class MouseButtonReleased {
		@Cancelable
		public static class Pre extends MouseInput {
			public Pre(Screen screen, double mouseX, double mouseY) {
				super(screen, mouseX, mouseY);
			}
		}
	}

	/** Only its Pre stage is posted here. */
	public static class MouseDragged {
		@Cancelable
		public static class Pre extends MouseInput {
			public Pre(Screen screen, double mouseX, double mouseY) {
				super(screen, mouseX, mouseY);
			}
		}
	}

	public static class Render extends ScreenEvent {
		private final GuiGraphics guiGraphics;
		private final int mouseX, mouseY;

		public Render(Screen screen, GuiGraphics guiGraphics, int mouseX, int mouseY) {
			super(screen);
			this.guiGraphics = guiGraphics;
			this.mouseX = mouseX;
			this.mouseY = mouseY;
		}

		public GuiGraphics getGuiGraphics() {
			return guiGraphics;
		}

		public int getMouseX() {
			return mouseX;
		}

		public int getMouseY() {
			return mouseY;
		}

		public static class Post extends Render {
			public Post(Screen screen, GuiGraphics guiGraphics, int mouseX, int mouseY) {
				super(screen, guiGraphics, mouseX, mouseY);
			}
		}
	}
}
