// Stand-in for Minecraft's advancement: the server keeps one per id, and a player's progress per
// advancement.
package net.minecraft.advancements;

public class Advancement {
}
