// Stand-in for Minecraft's render types: a name and the texture it binds.
package net.minecraft.client.renderer;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

/**
 * Each factory call here makes a new instance with no equals, while the game caches one render
 * type per texture.
 */
public class RenderType {
	/** armorEntityGlint */
	private static final RenderType ARMOR_ENTITY_GLINT = new RenderType("armor_entity_glint", null);
	public final String name;
	@Nullable
	public final ResourceLocation texture;

	private RenderType(String name, @Nullable ResourceLocation texture) {
		this.name = name;
		this.texture = texture;
	}

	/** armorCutoutNoCull */
	public static RenderType m_110431_(ResourceLocation texture) {
		return new RenderType("armor_cutout_no_cull", texture);
	}

	/** entitySolid */
	public static RenderType m_110446_(ResourceLocation texture) {
		return new RenderType("entity_solid", texture);
	}

	/** entityCutoutNoCull */
	public static RenderType m_110458_(ResourceLocation texture) {
		return new RenderType("entity_cutout_no_cull", texture);
	}

	/** entityTranslucentCull */
	public static RenderType m_110470_(ResourceLocation texture) {
		return new RenderType("entity_translucent_cull", texture);
	}

	/** armorEntityGlint */
	public static RenderType m_110484_() {
		return ARMOR_ENTITY_GLINT;
	}

	@Override
	public String toString() {
		return name + "[" + texture + "]";
	}
}
