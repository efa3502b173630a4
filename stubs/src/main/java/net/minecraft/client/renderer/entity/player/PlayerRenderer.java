// Stand-in for Minecraft's player renderer (Forge's version): posts RenderPlayerEvent.Pre, and a
// canceled event draws nothing; otherwise the player model in the player's skin. Also draws the
// first-person arms.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * No layers are added, so armor, held items and cape are not drawn; RenderPlayerEvent.Post is
 * never posted; and the first-person hand skips the sleeve and the model property setup the game's
 * renderer does.
 */
public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
		super(context, new PlayerModel<>(context.m_174023_(slim ? ModelLayers.f_171166_ : ModelLayers.f_171162_), slim), 0.5F);
	}

	/** render */
	@Override
	public void m_7392_(AbstractClientPlayer player, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
		if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this, partialTick, pose, buffers, light)))
			return;
		super.m_7392_(player, yaw, partialTick, pose, buffers, light);
	}

	/** getTextureLocation */
	@Override
	public ResourceLocation m_5478_(AbstractClientPlayer player) {
		return player.m_108560_();
	}

	/** renderRightHand */
	public void m_117770_(PoseStack pose, MultiBufferSource buffers, int light, AbstractClientPlayer player) {
		renderHand(pose, buffers, light, player, f_115290_.f_102811_);
	}

	/** renderLeftHand */
	public void m_117813_(PoseStack pose, MultiBufferSource buffers, int light, AbstractClientPlayer player) {
		renderHand(pose, buffers, light, player, f_115290_.f_102812_);
	}

	private void renderHand(PoseStack pose, MultiBufferSource buffers, int light, AbstractClientPlayer player, ModelPart arm) {
		f_115290_.m_6973_(player, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
		arm.f_104203_ = 0.0F;
		arm.m_104301_(pose, buffers.m_6299_(RenderType.m_110446_(player.m_108560_())), light, OverlayTexture.f_118083_);
	}
}
