// Stand-in for Minecraft's first-person item renderer: an item in hand is drawn as one part named
// after its display context and item, on the block atlas.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
	private static final ResourceLocation BLOCK_ATLAS = new ResourceLocation("minecraft", "textures/atlas/blocks.png");

	/** renderItem */
	public void m_269530_(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource buffers, int light) {
		if (!stack.m_41619_())
			buffers.m_6299_(RenderType.m_110470_(BLOCK_ATLAS)).drawPart(context + " " + stack.m_41720_(), 1.0F, 1.0F, 1.0F, 1.0F);
	}
}
