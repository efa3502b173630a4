/*
 * Captures a player's current skill number, six counters and the Z-press flag from persistent data
 * in one immutable object, which rules receive as their SkillVars argument.
 */
package net.mcreator.jujutsucraftaddonrevamped.client.disguise;

import net.minecraft.world.entity.player.Player;

/**
 * Snapshot of common variables from player persistent data used by disguise rules.
 */
public final class SkillVars {
	public final int skill;
	public final int cnt1;
	public final int cnt2;
	public final int cnt3;
	public final int cnt4;
	public final int cnt5;
	public final int cnt6;
	public final boolean pressZ;

	public SkillVars(int skill, int cnt1, int cnt2, int cnt3, int cnt4, int cnt5, int cnt6, boolean pressZ) {
		this.skill = skill;
		this.cnt1 = cnt1;
		this.cnt2 = cnt2;
		this.cnt3 = cnt3;
		this.cnt4 = cnt4;
		this.cnt5 = cnt5;
		this.cnt6 = cnt6;
		this.pressZ = pressZ;
	}

	public static SkillVars read(Player p) {
		// Each stored number is rounded to the nearest whole value before narrowing to int, e.g.
		// 402.6 gives 403 and 402.5 also gives 403.
		int skill = (int) Math.round(p.getPersistentData().m_128459_("skill"));

		int cnt1 = (int) Math.round(p.getPersistentData().m_128459_("cnt1"));
		int cnt2 = (int) Math.round(p.getPersistentData().m_128459_("cnt2"));
		int cnt3 = (int) Math.round(p.getPersistentData().m_128459_("cnt3"));
		int cnt4 = (int) Math.round(p.getPersistentData().m_128459_("cnt4"));
		int cnt5 = (int) Math.round(p.getPersistentData().m_128459_("cnt5"));
		int cnt6 = (int) Math.round(p.getPersistentData().m_128459_("cnt6"));

		// The flag reflects the tag only at the moment read runs; the snapshot does not follow
		// later changes.
		boolean pressZ = p.getPersistentData().m_128471_("PRESS_Z");

		return new SkillVars(skill, cnt1, cnt2, cnt3, cnt4, cnt5, cnt6, pressZ);
	}
}
