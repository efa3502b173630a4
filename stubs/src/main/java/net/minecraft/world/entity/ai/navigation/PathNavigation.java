// Stand-in for Minecraft's mob navigation: the position it walks to, until stopped.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.phys.Vec3;

public class PathNavigation {
	@Nullable
	private Vec3 destination;

	/** moveTo */
	public boolean m_26519_(double x, double y, double z, double speed) {
		destination = new Vec3(x, y, z);
		return true;
	}

	/** stop */
	public void m_26573_() {
		destination = null;
	}

	/** isDone */
	public boolean m_26571_() {
		return destination == null;
	}
}
