// Stand-in for the optional jujutsucrafts mod's per-player state: each of its checks that the
// add-on reflects on reads the player's persistent data entry named after it
// ("jujutsucrafts:<name>"), which that mod's own code would keep.
package net.mcreator.jujutsucrafts;

import net.minecraft.world.entity.Entity;

public final class JujutsucraftsState {
	private JujutsucraftsState() {
	}

	public static boolean flag(Entity entity, String name) {
		return entity != null && entity.getPersistentData().m_128471_("jujutsucrafts:" + name);
	}

	public static double number(Entity entity, String name) {
		return entity == null ? 0 : entity.getPersistentData().m_128459_("jujutsucrafts:" + name);
	}
}
