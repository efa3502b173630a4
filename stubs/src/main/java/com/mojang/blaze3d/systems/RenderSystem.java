// Stand-in for Minecraft's render state: only the blend switch, kept as a flag.
package com.mojang.blaze3d.systems;

public class RenderSystem {
	public static boolean blend;

	public static void enableBlend() {
		blend = true;
	}
}
