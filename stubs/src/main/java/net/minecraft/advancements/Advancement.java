// Stand-in for Minecraft's advancement: its id.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

public class Advancement {
	private final ResourceLocation id;

	public Advancement(ResourceLocation id) {
		this.id = id;
	}

	/** getId */
	public ResourceLocation m_138327_() {
		return id;
	}
}
