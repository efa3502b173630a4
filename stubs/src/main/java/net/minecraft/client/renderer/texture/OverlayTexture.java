// Stand-in for Minecraft's overlay texture coordinates (hurt flash, creeper white).
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
	/** NO_OVERLAY: u 0, v 10 packed */
	public static final int f_118083_ = 10 << 16;
}
