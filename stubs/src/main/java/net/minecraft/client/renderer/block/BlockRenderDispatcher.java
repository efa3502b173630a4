// Stand-in for Minecraft's block renderer; handed to entity renderers, which draw no blocks here.
package net.minecraft.client.renderer.block;

public class BlockRenderDispatcher {
}
