// Stand-in for Minecraft's font; handed to renderers, which draw no text here.
package net.minecraft.client.gui;

public class Font {
}
