// Stand-in for Minecraft's advancements of one player.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;

public class PlayerAdvancements {
	private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

	/** getOrStartProgress */
	public AdvancementProgress m_135996_(Advancement advancement) {
		return progress.computeIfAbsent(advancement, a -> new AdvancementProgress());
	}

	/** Grants every criterion of the advancement, as the /advancement command does. */
	public void award(Advancement advancement) {
		m_135996_(advancement).m_8196_("requirement");
	}
}
