package net.mcreator.jujutsucraftaddonrevamped.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;

/**
 * Renderer für "Extras" (z. B. Marks).
 * Wichtig: Wir rendern zusätzlich zum Vanilla/MCreator-Skin.
 */
public interface IPlayerAttachmentRenderer {

	/** Third person: gets called from the player attachments render layer. */
	void renderThirdPerson(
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
			float headPitch
	);

	/**
	 * First person: renders an overlay on the given arm.
	 * Implement only if you want first-person overlays.
	 */
	default void renderFirstPersonArm(
			AbstractClientPlayer player,
			PoseStack poseStack,
			MultiBufferSource buffer,
			int packedLight,
			HumanoidArm arm
	) {
		// default: no-op
	}
}
