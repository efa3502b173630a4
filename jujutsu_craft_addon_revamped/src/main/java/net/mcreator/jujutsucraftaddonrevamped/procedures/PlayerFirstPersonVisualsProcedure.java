/*
 * Replaces the local player's first-person arm when cached visuals exist for them. The handler
 * cancels the vanilla arm and delegates to DisguiseEngine when a disguise profile is active.
 * Otherwise it draws the arm of a lazily built player model with the cached base skin, then lets
 * each registered attachment renderer draw on it. IN_FP is set only around the disguise render, so
 * arm events raised inside it are skipped.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.jujutsucraftaddonrevamped.client.ClientPlayerVisualsCache;
import net.mcreator.jujutsucraftaddonrevamped.client.disguise.DisguiseEngine;
import net.mcreator.jujutsucraftaddonrevamped.client.disguise.DisguiseManager;
import net.mcreator.jujutsucraftaddonrevamped.client.disguise.DisguiseProfile;
import net.mcreator.jujutsucraftaddonrevamped.client.render.IPlayerAttachmentRenderer;
import net.mcreator.jujutsucraftaddonrevamped.client.render.PlayerAttachmentRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class PlayerFirstPersonVisualsProcedure {

	/**
	 * Re-entrancy guard, set while a disguise arm is being rendered.
	 */
	private static final ThreadLocal<Boolean> IN_FP = ThreadLocal.withInitial(() -> false);

	/**
	 * First-person arm rendering models, created lazily and reused.
	 */
	private static PlayerModel<AbstractClientPlayer> WIDE_MODEL;
	/**
	 * Both models are built on first request and then reused for every frame.
	 */
	private static PlayerModel<AbstractClientPlayer> SLIM_MODEL;

	/**
	 * The returned instance is shared, so pose fields written in onRenderArm carry over to the
	 * next call, which is why they are reset before each use.
	 */
	private static PlayerModel<AbstractClientPlayer> getModel(boolean slim) {
		Minecraft mc = Minecraft.m_91087_();
		if (slim)
			return SLIM_MODEL != null ? SLIM_MODEL : (SLIM_MODEL = new PlayerModel<>(mc.m_167973_().m_171103_(ModelLayers.f_171166_), false));
		return WIDE_MODEL != null ? WIDE_MODEL : (WIDE_MODEL = new PlayerModel<>(mc.m_167973_().m_171103_(ModelLayers.f_171162_), false));
	}

	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public static void onRenderArm(RenderArmEvent event) {
		// Ignore arm events fired while a disguise arm is being rendered.
		if (IN_FP.get())
			return;

		AbstractClientPlayer player = event.getPlayer();
		Minecraft mc = Minecraft.m_91087_();
		// Other players' arm events, and events before the client has a player, are left to
		// vanilla rendering. The integer compared here is also the cache key below.
		if (mc.f_91074_ == null || player.m_19879_() != mc.f_91074_.m_19879_())
			return;

		ClientPlayerVisualsCache.Visuals visuals = ClientPlayerVisualsCache.get(player.m_19879_());
		// Returning before setCanceled keeps the vanilla arm when nothing is cached.
		if (visuals == null || visuals.isEmpty())
			return;

		// Only the disguise path uses this value.
		float partialTick = mc.m_91296_();

		HumanoidArm arm = event.getArm();

		// -------- Disguise: first-person (disguise arm replaces vanilla arm) --------
		DisguiseProfile profile = DisguiseManager.getActiveProfile(player);
		if (profile != null) {
			// Canceled before rendering. The guard is cleared in finally, so a throwing disguise
			// render cannot leave later arm events ignored. Attachments are not drawn on this
			// path.
			event.setCanceled(true);
			try {
				IN_FP.set(true);
				DisguiseEngine.renderFirstPersonArm(player, profile, event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight(), partialTick, arm);
			} finally {
				IN_FP.set(false);
			}
			return;
		}

		event.setCanceled(true);

		// Chooses the slim model when the player's model type string is "slim"; any other value
		// uses the wide one.
		boolean slim = "slim".equals(player.m_108564_());
		PlayerModel<AbstractClientPlayer> model = getModel(slim);

		// Reset attack, crouch and swim state.
		model.f_102608_ = 0.0F;
		model.f_102817_ = false;
		model.f_102818_ = 0.0F;

		// Pose the model with zero limb swing, age and head rotation.
		model.m_6973_(player, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);

		// Zero the arm pitch.
		model.f_102812_.f_104203_ = 0.0F;
		model.f_102811_.f_104203_ = 0.0F;

		PoseStack poseStack = event.getPoseStack();
		MultiBufferSource buffer = event.getMultiBufferSource();
		int light = event.getPackedLight();

		// Render base skin arm -- cached base skin if set, otherwise the player's own skin.
		ResourceLocation baseSkin = visuals.baseSkin != null ? visuals.baseSkin : player.m_108560_();
		// Falls back to the player's own skin when the cache holds no base skin.
		RenderType renderType = RenderType.m_110458_(baseSkin);

		// Only the arm named by the event is drawn; anything other than LEFT draws the other arm
		// part.
		if (arm == HumanoidArm.LEFT) {
			model.f_102812_.m_104301_(poseStack, buffer.m_6299_(renderType), light, OverlayTexture.f_118083_);
		} else {
			model.f_102811_.m_104301_(poseStack, buffer.m_6299_(renderType), light, OverlayTexture.f_118083_);
		}

		// Render attachments on the arm.
		for (ClientPlayerVisualsCache.Attachment a : visuals.attachments.values()) {
			// Attachments whose id has no registered renderer are skipped. The rest draw with the
			// same pose stack, buffer, light and arm, in the map's iteration order.
			IPlayerAttachmentRenderer r = PlayerAttachmentRegistry.get(a.id);
			if (r == null)
				continue;
			r.renderFirstPersonArm(player, poseStack, buffer, light, arm);
		}
	}
}
