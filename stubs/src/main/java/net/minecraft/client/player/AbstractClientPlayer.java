// Stand-in for Minecraft's player as the client sees it, with its default skin.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
	private static final ResourceLocation DEFAULT_SKIN = new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");

	protected AbstractClientPlayer(ClientLevel level, String name) {
		super(level, name);
	}

	/** getSkinTextureLocation */
	public ResourceLocation m_108560_() {
		return DEFAULT_SKIN;
	}

	/** getModelName */
	public String m_108564_() {
		return "default";
	}
}
