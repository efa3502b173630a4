// Stand-in for Minecraft's player abilities.
package net.minecraft.world.entity.player;

public class Abilities {
	/** instabuild: creative mode */
	public boolean f_35937_;
}
