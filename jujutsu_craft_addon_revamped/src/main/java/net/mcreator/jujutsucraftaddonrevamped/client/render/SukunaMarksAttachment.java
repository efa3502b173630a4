/*
 * Draws a marks texture over the player in third person and on a single arm in first person. The
 * texture comes from the cached attachment stored under ID, and when there is none, neither pass
 * draws anything.
 */
package net.mcreator.jujutsucraftaddonrevamped.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.jujutsucraftaddonrevamped.client.ClientPlayerVisualsCache;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;

public class SukunaMarksAttachment implements IPlayerAttachmentRenderer {
	/**
	 * For the layer to call this renderer, it must be registered under the same id that getTex
	 * uses to read the cache.
	 */
	public static final String ID = "jcar:sukuna_marks";

	private static ResourceLocation getTex(AbstractClientPlayer player) {
		ClientPlayerVisualsCache.Visuals v = ClientPlayerVisualsCache.get(player.m_19879_());
		if (v == null)
			return null;
		ClientPlayerVisualsCache.Attachment a = v.get(ID);
		return a == null ? null : a.texture;
	}

	@Override
	public void renderThirdPerson(
			AbstractClientPlayer player,
			PlayerModel<AbstractClientPlayer> parentModel,
			PoseStack poseStack,
			MultiBufferSource buffer,
			int packedLight,
			float limbSwing,
			float limbSwingAmount,
			float partialTicks,
			float ageInTicks,
			float netHeadYaw,
			float headPitch) {
		ResourceLocation tex = getTex(player);
		if (tex == null)
			return;

		// Marks als 2nd pass mit normalem Model-Render
		VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(tex));
		// Re-renders the parent model as it is already posed for this frame, in white with full
		// alpha, so the marks line up with the skin pass.
		parentModel.m_7695_(poseStack, vc, packedLight, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
	}

	@Override
	public void renderFirstPersonArm(
			AbstractClientPlayer player,
			PoseStack poseStack,
			MultiBufferSource buffer,
			int packedLight,
			HumanoidArm arm) {
		ResourceLocation tex = getTex(player);
		if (tex == null)
			return;

		// First-person overlay: baue ein extra PlayerModel wie Vanilla
		Minecraft mc = Minecraft.m_91087_();
		// Only the exact value "slim" picks the slim layer; every other value uses the wide one.
		boolean slim = "slim".equals(player.m_108564_());
		// A new model is baked on every call, so this first-person pass does not share pose state
		// with the third-person model.
		PlayerModel<AbstractClientPlayer> model = new PlayerModel<>(
				mc.m_167973_().m_171103_(slim ? ModelLayers.f_171166_ : ModelLayers.f_171162_), false);

		// Poses the model with zero swing, age and head angles, then clears f_104203_ on both arm
		// parts.
		model.m_6973_(player, 0f, 0f, 0f, 0f, 0f);
		// Arm-Rotation zurücksetzen
		model.f_102812_.f_104203_ = 0f;
		model.f_102811_.f_104203_ = 0f;

		// Render nur den angefragten Arm
		if (arm == HumanoidArm.LEFT) {
			// LEFT draws f_102812_; every other arm value draws f_102811_.
			model.f_102812_.m_104301_(poseStack, buffer.m_6299_(RenderType.m_110470_(tex)), packedLight, OverlayTexture.f_118083_);
		} else {
			model.f_102811_.m_104301_(poseStack, buffer.m_6299_(RenderType.m_110470_(tex)), packedLight, OverlayTexture.f_118083_);
		}
	}
}
