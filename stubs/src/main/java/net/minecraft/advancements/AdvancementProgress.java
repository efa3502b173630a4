// Stand-in for Minecraft's progress of one player on one advancement; the stand-in's advancements
// are done once any criterion is granted.
package net.minecraft.advancements;

public class AdvancementProgress {
	private boolean done;

	/** isDone */
	public boolean m_8193_() {
		return done;
	}

	/** grantProgress */
	public boolean m_8196_(String criterion) {
		boolean changed = !done;
		done = true;
		return changed;
	}
}
