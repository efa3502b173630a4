/*
 * Player renderer that takes its base skin from ClientPlayerVisualsCache and draws the cached
 * attachments through PlayerAttachmentsLayer. There is one lazily created shared instance for each
 * arm type (slim and wide), built with the same context that ClientRenderContext.make produces.
 * When the cache has no entry for the player, or that entry has no base skin, the texture falls
 * back to the inherited lookup.
 */
package net.mcreator.jujutsucraftaddonrevamped.client.render;

import net.mcreator.jujutsucraftaddonrevamped.client.ClientPlayerVisualsCache;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;

public class JCAROverridePlayerRenderer extends PlayerRenderer {

	/**
	 * Created on the first getOrCreate call for its arm type and reused for all later calls.
	 */
	private static JCAROverridePlayerRenderer WIDE;
	private static JCAROverridePlayerRenderer SLIM;

	public static PlayerRenderer getOrCreate(boolean slim) {
		if (slim) {
			if (SLIM == null)
				SLIM = new JCAROverridePlayerRenderer(makeContext(), true);
			return SLIM;
		}
		if (WIDE == null)
			WIDE = new JCAROverridePlayerRenderer(makeContext(), false);
		return WIDE;
	}

	private static EntityRendererProvider.Context makeContext() {
		Minecraft mc = Minecraft.m_91087_();
		EntityRenderDispatcher dis = mc.m_91290_();
		return new EntityRendererProvider.Context(
				dis,
				mc.m_91291_(),
				mc.m_91289_(),
				dis.m_234586_(),
				mc.m_91098_(),
				mc.m_167973_(),
				mc.f_91062_);
	}

	public JCAROverridePlayerRenderer(EntityRendererProvider.Context ctx, boolean slim) {
		super(ctx, slim);
		// Each instance gets its own layer with itself as the parent, so the layer draws over this
		// renderer's model.
		this.m_115326_(new PlayerAttachmentsLayer(this));
	}

	/** Base-Skin aus dem Cache, sonst weiter Vanilla. */
	@Override
	public ResourceLocation m_5478_(AbstractClientPlayer player) {
		// The cache is keyed by the value of m_19879_, so a player without an entry gets null
		// here.
		ClientPlayerVisualsCache.Visuals v = ClientPlayerVisualsCache.get(player.m_19879_());

		// Priority 1: cached base skin
		if (v != null && v.baseSkin != null)
			return v.baseSkin;

		// Priority 2: normal Vanilla logic
		return super.m_5478_(player);
	}
}
