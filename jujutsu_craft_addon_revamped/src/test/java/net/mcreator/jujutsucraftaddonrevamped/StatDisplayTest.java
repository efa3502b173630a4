/*
 * Checks two display helpers. The displayed power rises once techniques 1 and 1 make the player a
 * true Sukuna at the same PlayerLevel. The character text names the first technique with its id
 * and adds the second only when it differs.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import host.StandInHost;
import net.mcreator.jujutsucraftaddonrevamped.procedures.GetCharacterIDProcedure;
import net.minecraft.server.level.ServerPlayer;

class StatDisplayTest {
	@Test
	void displayedPowerGrowsWithTheSukunaLevel() {
		ServerPlayer sp = TestHost.freshPlayer();
		var base = TestHost.base(sp);
		base.PlayerLevel = 3;
		double plain = net.mcreator.jujutsucraftaddonrevamped.JJCStatDisplayUtil.computeDisplayedPower(sp);
		base.PlayerCurseTechnique = 1;
		base.PlayerCurseTechnique2 = 1;
		assertTrue(net.mcreator.jujutsucraftaddonrevamped.JJCStatDisplayUtil.computeDisplayedPower(sp) > plain);
	}

	@Test
	void characterIdTextNamesBothTechniques() {
		StandInHost host = TestHost.host();
		ServerPlayer sp = TestHost.freshPlayer();
		var base = TestHost.base(sp);
		base.PlayerCurseTechnique = 2;
		base.PlayerCurseTechnique2 = 2;
		// One tick runs before the first read. The second read, after the second technique
		// changes, needs no further tick.
		host.tick();
		assertEquals("jjc_info.other.character Satoru Gojo(2)", GetCharacterIDProcedure.execute(sp));
		base.PlayerCurseTechnique2 = 1;
		assertEquals("jjc_info.other.character Satoru Gojo(2), Ryomen Sukuna(1)", GetCharacterIDProcedure.execute(sp));
	}
}
