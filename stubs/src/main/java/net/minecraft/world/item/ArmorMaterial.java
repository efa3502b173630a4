// Stand-in for Minecraft's armor material: its name picks the armor texture.
package net.minecraft.world.item;

public interface ArmorMaterial {
	/** getName */
	String m_6082_();
}
