// Stand-in for Minecraft's client: its level and local player, which mirrors its player on the
// integrated server under the same entity id. Each tick posts the client tick events around the
// level's tick.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	/** level */
	@Nullable
	public ClientLevel f_91073_;
	/** player */
	@Nullable
	public LocalPlayer f_91074_;
	@Nullable
	private ServerPlayer serverPlayer;
	/** screen: the open screen */
	@Nullable
	public Screen f_91080_;
	/** font */
	public final Font f_91062_ = new Font();
	/** mouseHandler */
	public final MouseHandler f_91067_ = new MouseHandler(this);

	/** getInstance */
	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	/** The integrated server's player behind the local player. */
	@Nullable
	public ServerPlayer serverPlayer() {
		return serverPlayer;
	}

	/** Puts a local player in for the given server player, with its id and UUID. */
	public LocalPlayer join(ServerPlayer sp) {
		if (f_91073_ == null || f_91073_.m_46472_() != sp.m_9236_().m_46472_())
			f_91073_ = new ClientLevel(sp.m_9236_().m_46472_());
		if (f_91074_ != null)
			f_91073_.removeEntity(f_91074_);
		LocalPlayer player = new LocalPlayer(f_91073_, sp.getScoreboardName());
		player.m_20234_(sp.m_19879_());
		f_91073_.m_7967_(player);
		f_91074_ = player;
		serverPlayer = sp;
		return player;
	}

	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		if (f_91073_ != null)
			f_91073_.tickEntities();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	/** setScreen: the open screen closes; the new one is sized to the window (854 x 480 at GUI scale 2) and initialised. */
	public void m_91152_(@Nullable Screen screen) {
		if (f_91080_ != null)
			MinecraftForge.EVENT_BUS.post(new ScreenEvent.Closing(f_91080_));
		f_91080_ = screen;
		if (screen != null)
			screen.m_6575_(this, 427, 240);
	}

	/** One frame of the open screen with the mouse at (x, y), as Forge draws it; returns what was drawn. */
	public GuiGraphics renderScreen(int mouseX, int mouseY) {
		GuiGraphics graphics = new GuiGraphics();
		if (f_91080_ != null) {
			f_91080_.m_88315_(graphics, mouseX, mouseY, 0.0F);
			MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(f_91080_, graphics, mouseX, mouseY));
		}
		return graphics;
	}
}
