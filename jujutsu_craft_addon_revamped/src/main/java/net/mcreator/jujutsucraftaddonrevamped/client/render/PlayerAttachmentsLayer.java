/*
 * Render layer that, for each player, reads the cached attachments and hands this layer call's
 * arguments, together with the parent player model, to the renderer registered for each attachment
 * id. Attachments are therefore drawn in addition to the normal skin.
 */
package net.mcreator.jujutsucraftaddonrevamped.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.jujutsucraftaddonrevamped.client.ClientPlayerVisualsCache;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;

public class PlayerAttachmentsLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	public PlayerAttachmentsLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
		super(parent);
	}

	@Override
	public void m_6494_(
			PoseStack poseStack,
			MultiBufferSource buffer,
			int packedLight,
			AbstractClientPlayer player,
			float limbSwing,
			float limbSwingAmount,
			float partialTicks,
			float ageInTicks,
			float netHeadYaw,
			float headPitch) {
		ClientPlayerVisualsCache.Visuals v = ClientPlayerVisualsCache.get(player.m_19879_());
		// If the player has no cached visuals or no attachments, nothing is drawn.
		if (v == null || v.attachments.isEmpty())
			return;

		PlayerModel<AbstractClientPlayer> parentModel = this.m_117386_();

		// Drawing order follows the iteration order of the cache's attachments map.
		for (ClientPlayerVisualsCache.Attachment att : v.attachments.values()) {
			IPlayerAttachmentRenderer r = PlayerAttachmentRegistry.get(att.id);
			// Attachments whose id has no registered renderer are skipped without error.
			if (r == null)
				continue;

			r.renderThirdPerson(
					player,
					parentModel,
					poseStack,
					buffer,
					packedLight,
					limbSwing,
					limbSwingAmount,
					partialTicks,
					ageInTicks,
					netHeadYaw,
					headPitch);
		}
	}
}
