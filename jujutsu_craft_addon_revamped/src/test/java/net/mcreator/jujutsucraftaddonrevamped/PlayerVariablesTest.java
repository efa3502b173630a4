/*
 * Checks how the addon's player variables follow the base mod's values and survive save, load and
 * respawn. After one server tick, the client player's addon variables show the base technique as
 * CharcaterID, fame as Fame and the technique use count as Mastery. On the server, Power is
 * derived from an effect's level.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import host.StandInHost;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

class PlayerVariablesTest {
	@Test
	void baseModValuesReachTheClientsAddonVariablesAfterOneTick() {
		StandInHost host = TestHost.host();
		ServerPlayer sp = TestHost.freshPlayer();
		var base = TestHost.base(sp);
		base.PlayerCurseTechnique = 2;
		base.PlayerFame = 30;
		base.PlayerTechniqueUsedNumber = 5;
		base.syncPlayerVariables(sp);
		// An effect at amplifier 2 gives Power 3 after the tick, one more than the amplifier.
		sp.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 2));
		host.tick();
		var client = TestHost.addon(host.client.f_91074_);
		assertEquals(2, client.CharcaterID);
		assertEquals(30, client.Fame);
		assertEquals(5, client.Mastery);
		assertEquals(3, TestHost.addon(sp).Power);
	}

	@Test
	void variablesAreSavedWithThePlayerAndKeptAcrossRespawn() {
		StandInHost host = TestHost.host();
		ServerPlayer sp = TestHost.freshPlayer();
		TestHost.addon(sp).SukunaMode = true;
		TestHost.addon(sp).Fame = 12;
		// The saved tag is read into a new player object, so the values checked can only come from
		// what was written.
		CompoundTag saved = sp.m_20240_(new CompoundTag());
		ServerPlayer loaded = new ServerPlayer(host.server, host.server.m_129783_(), "Tester");
		loaded.m_20258_(saved);
		assertTrue(TestHost.addon(loaded).SukunaMode);
		assertEquals(12, TestHost.addon(loaded).Fame);

		// The respawned player is a new object, yet it must keep SukunaMode from the one it
		// replaces.
		ServerPlayer respawned = host.respawn(sp);
		assertTrue(TestHost.addon(respawned).SukunaMode);
		// The respawn sync reaches the new client player.
		assertTrue(TestHost.addon(host.client.f_91074_).SukunaMode);
	}
}
