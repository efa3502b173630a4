// Stand-in for Minecraft's item renderer: the armor buffer, with the glint drawn too for foil.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import com.mojang.blaze3d.vertex.VertexConsumer;

public class ItemRenderer {
	/** getArmorFoilBuffer */
	public static VertexConsumer m_115184_(MultiBufferSource buffers, RenderType type, boolean noEntity, boolean foil) {
		VertexConsumer base = buffers.m_6299_(type);
		if (!foil)
			return base;
		VertexConsumer glint = buffers.m_6299_(RenderType.m_110484_());
		return (part, r, g, b, a) -> {
			glint.drawPart(part, r, g, b, a);
			base.drawPart(part, r, g, b, a);
		};
	}
}
