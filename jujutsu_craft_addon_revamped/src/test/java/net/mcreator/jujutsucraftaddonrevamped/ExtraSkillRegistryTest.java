/*
 * Tests ExtraSkillRegistry end to end. It checks that common setup registers the network messages
 * and the built-in custom skills, how find picks a custom skill for a slot, and how
 * buildVisibleRing combines custom skills, base skills, wildcards and the player's preferences.
 * Preferences are sent through JCARNetwork messages, so every test also runs the encode, decode
 * and handler path into ExtraSkillPrefs. ENFORCE_CUSTOM_UNLOCKS is a static flag, so enforce puts
 * it back after each test.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillDef;
import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillRegistry;
import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillRegistry.VisibleEntry;
import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillsConfig;
import net.mcreator.jujutsucraftaddonrevamped.network.JCARNetwork;
import net.mcreator.jujutsucraftaddonrevamped.network.SkillLayoutMessage;
import net.mcreator.jujutsucraftaddonrevamped.network.SkillLocksMessage;
import net.mcreator.jujutsucraftaddonrevamped.network.SkillPrefsMessage;
import net.mcreator.jujutsucraftaddonrevamped.network.SkillPrefsRequest;
import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillPrefs;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

class ExtraSkillRegistryTest {
	@AfterEach
	void enforce() {
		ExtraSkillsConfig.ENFORCE_CUSTOM_UNLOCKS = true;
	}

	/**
	 * Builds a 22-entry remap in which each slot maps to itself; tests then change one entry to
	 * move a single skill.
	 */
	static int[] identity() {
		int[] r = new int[22];
		for (int i = 0; i < 22; i++)
			r[i] = i;
		return r;
	}

	@Test
	void commonSetupRegistersEveryMessageAndTheExtraSkills() {
		TestHost.host();
		for (Class<?> c : new Class<?>[] {SkillPrefsMessage.class, SkillPrefsRequest.class, SkillLayoutMessage.class, SkillLocksMessage.class, net.mcreator.jujutsucraftaddonrevamped.network.CosmeticChestSyncS2C.class,
				net.mcreator.jujutsucraftaddonrevamped.network.ClickCosmeticChestSlotC2S.class, net.mcreator.jujutsucraftaddonrevamped.network.PlayerVisualsRequestC2S.class, net.mcreator.jujutsucraftaddonrevamped.network.PlayerVisualsSyncS2C.class})
			assertTrue(JCARNetwork.CHANNEL.isRegistered(c), c.getSimpleName());
		// The slot 4 entry of technique 2 comes from the built-in registrations that run at setup.
		assertEquals("jujutsu.technique.attack6", ExtraSkillRegistry.entriesForTech(2).get(4).translationKey());
		// Hidden registrations stay out of the listing.
		assertFalse(ExtraSkillRegistry.entriesForTech(1).containsKey(5));
	}

	@Test
	void slotFiveOfSukunaPicksTheCostliestEligibleSkill() {
		ServerPlayer sp = TestHost.freshPlayer();
		// The player flag set here, PRESS_Z and cnt6 make up the state that technique 1's slot 5
		// candidates are checked against.
		sp.m_20260_(true);
		sp.getPersistentData().m_128379_("PRESS_Z", true);
		sp.getPersistentData().m_128347_("cnt6", 6);
		// With cnt6 at 6 both candidates qualify and the costlier one wins; at 2 only jump_slash
		// qualifies; at 0 neither does and find returns null.
		assertEquals("jujutsu.technique.waffle_dismantle", ExtraSkillRegistry.find(sp.m_9236_(), sp, 1, 5).translationKey());
		sp.getPersistentData().m_128347_("cnt6", 2);
		assertEquals("jujutsu.technique.jump_slash", ExtraSkillRegistry.find(sp.m_9236_(), sp, 1, 5).translationKey());
		sp.getPersistentData().m_128347_("cnt6", 0);
		assertNull(ExtraSkillRegistry.find(sp.m_9236_(), sp, 1, 5));
		// Without enforcement every condition passes and the costlier one wins.
		ExtraSkillsConfig.ENFORCE_CUSTOM_UNLOCKS = false;
		assertEquals("jujutsu.technique.waffle_dismantle", ExtraSkillRegistry.find(sp.m_9236_(), sp, 1, 5).translationKey());
	}

	@Test
	void visibleRingMixesCustomAndBaseSkillsAndFallsBackToWildcards() {
		ServerPlayer sp = TestHost.freshPlayer();
		// The ring is indexed by visible slot, and a null entry means nothing is shown there.
		VisibleEntry[] ring = ExtraSkillRegistry.buildVisibleRing(sp.m_9236_(), sp, 2);
		// Without strength, the custom skill at slot 4 fails its condition and the slot stays
		// empty.
		assertNull(ring[4]);
		assertFalse(ring[6].custom);
		assertEquals("jujutsu.technique.blue", ring[6].displayKey());

		// Strength with amplifier 0 is enough for slot 4's custom skill on the following builds.
		sp.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 0));
		// A wildcard with tech -1 can fill slot 9 of any technique when no tech-specific def
		// applies.
		ExtraSkillRegistry.registerWildcard(ExtraSkillDef.builder().tech(-1).slot(9).key("test.wild").build());
		// A def for technique 2 whose condition is always false, to show that a failing own def
		// falls back to the wildcard.
		ExtraSkillRegistry.register(ExtraSkillDef.builder().tech(2).slot(9).key("test.own").when((w, e) -> false).build());
		ring = ExtraSkillRegistry.buildVisibleRing(sp.m_9236_(), sp, 2);
		assertTrue(ring[4].custom);
		assertEquals("jujutsu.technique.attack6", ring[4].displayKey());
		// The tech's own def fails its condition, so the wildcard shows.
		assertEquals("test.wild", ring[9].displayKey());
	}

	@Test
	void preferenceMessagesReachTheServersRingAndComeBackOnRequest() {
		ServerPlayer sp = TestHost.freshPlayer();
		sp.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 0));
		int[] remap = identity();
		remap[4] = 6;
		// The remap sends physical slot 4 to visible slot 6; the zero-length priority arrays carry
		// no priorities.
		JCARNetwork.CHANNEL.sendToServer(new SkillPrefsMessage(2, remap, new int[22], new int[22], new int[0], new int[0]));
		VisibleEntry[] ring = ExtraSkillRegistry.buildVisibleRing(sp.m_9236_(), sp, 2);
		// Custom beats base at the visible slot the remap sends it to.
		assertNull(ring[4]);
		assertEquals("jujutsu.technique.attack6", ring[6].displayKey());
		// mapVisibleToPhysical reverses the remap, so visible 6 maps back to physical 4.
		assertEquals(4, ExtraSkillPrefs.mapVisibleToPhysical(sp, 2, 6));

		int[] disabled = new int[22];
		disabled[4] = 1;
		// Disabling custom slot 4 removes it from the ring, so visible 6 falls back to the base
		// skill blue.
		JCARNetwork.CHANNEL.sendToServer(new SkillLocksMessage(2, disabled, new int[22]));
		assertEquals("jujutsu.technique.blue", ExtraSkillRegistry.buildVisibleRing(sp.m_9236_(), sp, 2)[6].displayKey());

		// Two base skills on one visible slot: the lower priority number wins.
		int[] layout = identity();
		// Physical 7 is also moved onto visible 6. prV holds base priorities by physical slot, 5
		// for slot 6 and 1 for slot 7, so slot 7's red wins.
		layout[7] = 6;
		int[] prV = new int[22];
		prV[6] = 5;
		prV[7] = 1;
		JCARNetwork.CHANNEL.sendToServer(new SkillLayoutMessage(2, layout, new int[0], prV));
		assertEquals("jujutsu.technique.red", ExtraSkillRegistry.buildVisibleRing(sp.m_9236_(), sp, 2)[6].displayKey());

		// The answer to the request lands on the client player, so these checks read the client
		// side: the remap holds the latest layout, and the disabled array from the locks message
		// is there too.
		JCARNetwork.CHANNEL.sendToServer(new SkillPrefsRequest(2));
		assertArrayEquals(layout, ExtraSkillPrefs.getRemap(TestHost.host().client.f_91074_, 2));
		assertArrayEquals(disabled, ExtraSkillPrefs.getDisabledCustom(TestHost.host().client.f_91074_, 2));
	}

	@Test
	void findGivesTheCustomSkillThatTheRingShowsAndTheLayoutOutlivesARespawn() {
		ServerPlayer sp = TestHost.freshPlayer();
		// This advancement makes the technique 6 custom skills used below eligible.
		TestHost.award(sp, "jujutsu_craft_addon_revamped:totality_control");
		int[] layout = identity();
		// Custom slot 17 is moved onto visible 7. In prC, slot 17 gets 2 and physical 7 gets 9, so
		// agito wins that slot in both the ring and find.
		layout[17] = 7;
		int[] prC = new int[22];
		prC[7] = 9;
		prC[17] = 2;
		JCARNetwork.CHANNEL.sendToServer(new SkillLayoutMessage(6, layout, prC, new int[0]));
		assertEquals("jujutsu.technique.totality_agito", ExtraSkillRegistry.buildVisibleRing(sp.m_9236_(), sp, 6)[7].displayKey());
		assertEquals("jujutsu.technique.totality_agito", ExtraSkillRegistry.find(sp.m_9236_(), sp, 6, 7).translationKey());
		// A base skill remapped onto the custom one's slot loses to it.
		layout = identity();
		// The base skill at physical 5, moved onto visible 7, loses to the custom dogs_get that
		// stays there.
		layout[5] = 7;
		JCARNetwork.CHANNEL.sendToServer(new SkillLayoutMessage(6, layout, new int[0], new int[0]));
		assertEquals("jujutsu.technique.totality_dogs_get", ExtraSkillRegistry.find(sp.m_9236_(), sp, 6, 7).translationKey());
		layout = identity();
		// Moving physical 7 to visible 12 leaves visible 7 empty, so both the ring and find give
		// null there.
		layout[7] = 12;
		JCARNetwork.CHANNEL.sendToServer(new SkillLayoutMessage(6, layout, new int[0], new int[0]));
		assertNull(ExtraSkillRegistry.buildVisibleRing(sp.m_9236_(), sp, 6)[7]);
		assertNull(ExtraSkillRegistry.find(sp.m_9236_(), sp, 6, 7));
		// Where the ring shows a base skill, find gives nothing.
		assertNull(ExtraSkillRegistry.find(sp.m_9236_(), sp, 6, 8));

		// The respawned player still has the layout that sends 7 to 12, so preferences survive the
		// respawn.
		ServerPlayer respawned = TestHost.host().respawn(sp);
		assertEquals("jujutsu.technique.totality_dogs_get", ExtraSkillRegistry.buildVisibleRing(respawned.m_9236_(), respawned, 6)[12].displayKey());
		assertEquals("jujutsu.technique.totality_dogs_get", ExtraSkillRegistry.find(respawned.m_9236_(), respawned, 6, 12).translationKey());
	}
}
