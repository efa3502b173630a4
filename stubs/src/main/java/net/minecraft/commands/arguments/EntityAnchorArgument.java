// Stand-in for Minecraft's entity anchor: the feet or the eyes of an entity.
package net.minecraft.commands.arguments;

public class EntityAnchorArgument {
	public enum Anchor {
		FEET, EYES
	}
}
