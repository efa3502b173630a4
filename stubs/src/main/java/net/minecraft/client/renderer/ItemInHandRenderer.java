// Stand-in for Minecraft's first-person item and arm renderer.
package net.minecraft.client.renderer;

public class ItemInHandRenderer {
}
