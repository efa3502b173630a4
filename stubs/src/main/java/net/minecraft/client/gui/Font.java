// Stand-in for Minecraft's font, handed to the GUI calls that draw text.
package net.minecraft.client.gui;

public class Font {
}
