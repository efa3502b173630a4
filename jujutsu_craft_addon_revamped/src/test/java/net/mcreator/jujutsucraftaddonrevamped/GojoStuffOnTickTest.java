/*
 * Checks the per-tick Six Eyes handling through whole server ticks of the shared host. A head item
 * gives its effect only while FlagSixEyes is false. Character 2 is flagged only once the
 * guaranteed Six Eyes game rule is on. The game rule lives on the shared server, so the second
 * test turns it back off in a finally block for the tests that follow.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import host.StandInHost;
import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModGameRules;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

class GojoStuffOnTickTest {
	@Test
	void sixEyesHeadItemsGiveTheirEffectOnlyWithoutTheFlag() {
		StandInHost host = TestHost.host();
		ServerPlayer sp = TestHost.freshPlayer();
		sp.m_8061_(EquipmentSlot.HEAD, new ItemStack(JujutsucraftModItems.SUNGLASSES_HELMET.get()));
		host.tick();
		assertTrue(sp.m_21023_(MobEffects.f_19610_));

		// The effect is removed before the flag is set. Its absence after the next tick then shows
		// the item stopped giving it, not that an old effect ran out.
		sp.m_21195_(MobEffects.f_19610_);
		TestHost.base(sp).FlagSixEyes = true;
		host.tick();
		assertFalse(sp.m_21023_(MobEffects.f_19610_));
	}

	@Test
	void guaranteedSixEyesRuleFlagsCharacterTwo() {
		StandInHost host = TestHost.host();
		ServerPlayer sp = TestHost.freshPlayer();
		var base = TestHost.base(sp);
		base.PlayerCurseTechnique = 2;
		host.tick();
		host.tick();
		// Two ticks with the rule off still leave character 2 without the flag.
		assertFalse(base.FlagSixEyes);

		host.server.m_129900_().m_46170_(JujutsuCraftAddonRevampedModGameRules.JJE_GARENTEED_SIX_EYES).m_46246_(true, host.server);
		try {
			host.tick();
			assertTrue(base.FlagSixEyes);
		} finally {
			host.server.m_129900_().m_46170_(JujutsuCraftAddonRevampedModGameRules.JJE_GARENTEED_SIX_EYES).m_46246_(false, host.server);
		}
	}
}
