package net.mcreator.jujutsucraftaddonrevamped;

import net.mcreator.jujutsucraftaddonrevamped.client.ClientPlayerVisualsCache;
import net.mcreator.jujutsucraftaddonrevamped.client.disguise.DisguiseEngine;
import net.mcreator.jujutsucraftaddonrevamped.client.disguise.DisguiseManager;
import net.mcreator.jujutsucraftaddonrevamped.client.disguise.DisguiseProfile;
import net.mcreator.jujutsucraftaddonrevamped.client.render.JCAROverridePlayerRenderer;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Single hook for player visuals.
 *
 * - Cancels vanilla player rendering only when we have visuals (disguise and/or synced attachments).
 * - Renders:
 *     - Disguises via DisguiseEngine
 *     - Synced base skin and attachments via JCAROverridePlayerRenderer
 */
@Mod.EventBusSubscriber(modid = "jujutsu_craft_addon_revamped", value = Dist.CLIENT)
public final class PlayerVisualsRenderHook {

	/**
	 * Guards against re-entry: the manual render below can post this same event for the same
	 * player. The nested call must fall through instead of cancelling and rendering again.
	 */
	private static final ThreadLocal<Boolean> IN_MANUAL_RENDER = ThreadLocal.withInitial(() -> Boolean.FALSE);

	@SubscribeEvent
	public static void onRenderPlayerPre(RenderPlayerEvent.Pre e) {
		// Skip events fired by our own manual render below.
		if (IN_MANUAL_RENDER.get())
			return;

		if (!(e.getEntity() instanceof AbstractClientPlayer player))
			return;

		var v = ClientPlayerVisualsCache.get(player.m_19879_());
		boolean hasVisuals = (v != null && !v.isEmpty());

		// If we have no visuals for this player, do nothing. Vanilla renders them normally.
		if (!hasVisuals)
			return;

		// If they are disguised, always take over player rendering.
		DisguiseProfile profile = DisguiseManager.getActiveProfile(player);
		// A disguise is honored only when the cache holds a non-empty entry for this player;
		// without one the method has already returned.
		boolean disguised = (profile != null);

		// If they are not disguised but have a synced base skin or attachments, use the override renderer.
		boolean needsOverrideRenderer = (!disguised && (v.baseSkin != null || (v.attachments != null && !v.attachments.isEmpty())));

		if (!disguised && !needsOverrideRenderer)
			return;

		// Cancel vanilla so we render the player ourselves.
		e.setCanceled(true);

		try {
			IN_MANUAL_RENDER.set(true);

			if (disguised) {
				DisguiseEngine.renderThirdPerson(
						player,
						profile,
						e.getPoseStack(),
						e.getMultiBufferSource(),
						e.getPackedLight(),
						e.getPartialTick()
				);
			} else {
				// Picks the cached renderer for the slim or default model type.
				boolean slim = "slim".equals(player.m_108564_());
				PlayerRenderer r = JCAROverridePlayerRenderer.getOrCreate(slim);

				// Interpolate body yaw the same way vanilla does before rendering.
				float pt = e.getPartialTick();
				float yaw = Mth.m_14189_(pt, player.f_20884_, player.f_20883_);

				r.m_7392_(
						player,
						yaw,
						pt,
						e.getPoseStack(),
						e.getMultiBufferSource(),
						e.getPackedLight()
				);
			}
		} finally {
			// Reset in finally so an exception during rendering doesn't leave the flag set.
			// Otherwise every later event on this thread would skip disguises and overrides.
			IN_MANUAL_RENDER.set(false);
		}
	}
}
