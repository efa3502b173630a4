/*
 * Calls the base mod's procedures directly and checks the results that the addon's mixins change,
 * after the host's agent has woven them in. One test compares the agent's record of targets and
 * applied mixins with the expected map. Each of the others logs in a new player, sets base or
 * addon variables, and calls one procedure. The test that turns the Sukuna progression game rule
 * off turns it back on in a finally block, since the rule lives on the shared server and
 * ModLoadingTest expects it on.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import host.StandInHost;
import host.mixin.MixinAgent;
import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.ChangeTechniqueTest2Procedure;
import net.mcreator.jujutsucraft.procedures.GetSukunaLevelProcedure;
import net.mcreator.jujutsucraft.procedures.LogicStartProcedure;
import net.mcreator.jujutsucraft.procedures.PlayerPhysicalAbilityProcedure;
import net.mcreator.jujutsucraft.procedures.ReturnEnergyColorProcedure;
import net.mcreator.jujutsucraft.procedures.StartCursedTechniqueProcedure;
import net.mcreator.jujutsucraft.procedures.SukunaFingerFoodEatenProcedure;
import net.mcreator.jujutsucraft.procedures.TechniqueDecideProcedure;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModGameRules;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;

/** The mod's mixins as the agent applied them to the base mod. */
class MixinsTest {
	/**
	 * Package prefix joined to each simple mixin name in the expected map, giving the full class
	 * name the agent reports.
	 */
	private static final String MIXINS = "net.mcreator.jujutsucraftaddonrevamped.mixins.";

	/** A player of their own, so that advancements (kept by UUID on the server) start empty. */
	private static ServerPlayer newPlayer() {
		StandInHost host = TestHost.host();
		host.logoutAll();
		// Other players are logged out first, and the random eight-character suffix gives each
		// call a name no earlier call used.
		return host.login("M" + UUID.randomUUID().toString().substring(0, 8), true);
	}

	/** Techniques 1 and 1 and PlayerLevel 3: a true Sukuna of Sukuna level 7. */
	private static ServerPlayer trueSukuna() {
		ServerPlayer sp = newPlayer();
		TestHost.base(sp).PlayerCurseTechnique = 1;
		TestHost.base(sp).PlayerCurseTechnique2 = 1;
		TestHost.base(sp).PlayerLevel = 3;
		return sp;
	}

	/**
	 * Sets the Sukuna progression rule on the shared server, so a caller that turns it off must
	 * turn it back on afterward.
	 */
	private static void setProgression(boolean on) {
		StandInHost host = TestHost.host();
		host.server.m_129900_().m_46170_(JujutsuCraftAddonRevampedModGameRules.JJCE_SUKUNA_PROGRESSION).m_46246_(on, host.server);
	}

	@Test
	void everyMixinOfTheConfigIsAppliedToItsTarget() {
		TestHost.host();
		assertTrue(MixinAgent.started());
		// Comparing against an empty set makes a failed assertion print every failure the agent
		// recorded.
		assertEquals(Set.of(), Set.copyOf(MixinAgent.failures()));
		Map<String, String> expected = Map.of(
				"net.mcreator.jujutsucraft.procedures.TechniqueDecideProcedure", "CeReductionMixin",
				"net.mcreator.jujutsucraft.procedures.ChangeTechniqueTest2Procedure", "ChangeTechniqueTest2ProcedureMixin",
				"net.mcreator.jujutsucraft.procedures.GetSukunaLevelProcedure", "GetSukunaLevelProcedureMixin",
				"net.mcreator.jujutsucraft.procedures.LogicStartProcedure", "LogicStartProcedureCosmeticChestMixin",
				"net.mcreator.jujutsucraft.procedures.PlayerPhysicalAbilityProcedure", "PlayerPhysicalAbilityProcedureMixin",
				"net.mcreator.jujutsucraft.procedures.ReturnEnergyColorProcedure", "ReturnEnergyColorProcedureMixin",
				"net.mcreator.jujutsucraft.network.SelectTechniqueButtonMessage", "SelectTechniqueButtonMessageMixin",
				"net.mcreator.jujutsucraft.client.gui.SelectTechniqueScreen", "SelectTechniqueScreenMixin",
				"net.mcreator.jujutsucraft.procedures.StartCursedTechniqueProcedure", "StartCursedTechniqueCosmeticChestMixin",
				"net.mcreator.jujutsucraft.procedures.SukunaFingerFoodEatenProcedure", "SukunaFingerFoodEatenProcedureMixin");
		// The agent must report exactly these ten targets, no more and no fewer.
		assertEquals(expected.keySet(), MixinAgent.targets());
		// Each target must carry its one mixin and nothing else, and the target name is the
		// assertion message, so a failure names the class.
		expected.forEach((target, mixin) -> assertEquals(Set.of(MIXINS + mixin), MixinAgent.appliedTo(target), target));
	}

	@Test
	void costReductionAdvancementScalesTheDecidedCost() {
		StandInHost host = TestHost.host();
		ServerPlayer sp = newPlayer();
		TestHost.base(sp).PlayerSelectCurseTechniqueCost = 100;
		// With no cost-reduction advancement held, the decided cost stays at the 100 set above.
		TechniqueDecideProcedure.execute(sp, false, false, 0, 64, 0, "Dismantle");
		assertEquals("Dismantle", TestHost.base(sp).PlayerSelectCurseTechniqueName);
		assertEquals(100, TestHost.base(sp).PlayerSelectCurseTechniqueCost, 1e-9);

		// Once this advancement is held, the same call turns 100 into 65.
		TestHost.award(sp, "jujutsu_craft_addon_revamped:cost_reduction_2");
		TechniqueDecideProcedure.execute(sp, false, false, 0, 64, 0, "Dismantle");
		assertEquals(65, TestHost.base(sp).PlayerSelectCurseTechniqueCost, 1e-9);
		// The new cost reached the client too.
		assertEquals(65, TestHost.base(host.client.f_91074_).PlayerSelectCurseTechniqueCost, 1e-9);

		// Six Eyes keep the cost as it is.
		TestHost.base(sp).PlayerSelectCurseTechniqueCost = 100;
		TestHost.base(sp).FlagSixEyes = true;
		// With FlagSixEyes set, the reduction is skipped even though the advancement is still
		// held.
		TechniqueDecideProcedure.execute(sp, false, false, 0, 64, 0, "Dismantle");
		assertEquals(100, TestHost.base(sp).PlayerSelectCurseTechniqueCost, 1e-9);
	}

	@Test
	void sukunaComboIsAllowedWithSukunaAccess() {
		ServerPlayer sp = newPlayer();
		// A false result is what the test name calls allowed. Before SukunaMode this call returns
		// true, and with SukunaMode on each select from 11 to 13 returns false.
		assertTrue(ChangeTechniqueTest2Procedure.execute(sp.m_9236_(), 0, 64, 0, sp, 1, 12));
		TestHost.addon(sp).SukunaMode = true;
		for (int select = 11; select <= 13; select++)
			assertFalse(ChangeTechniqueTest2Procedure.execute(sp.m_9236_(), 0, 64, 0, sp, 1, select));
	}

	@Test
	void sukunaLevelComesFromPlayerLevel() {
		ServerPlayer sp = trueSukuna();
		// Techniques 1 and 1 with PlayerLevel 3 give level 7 while progression is on, and 0 once
		// it is off.
		assertEquals(7, GetSukunaLevelProcedure.execute(sp));
		setProgression(false);
		try {
			assertEquals(0, GetSukunaLevelProcedure.execute(sp));
		} finally {
			setProgression(true);
		}
	}

	@Test
	void cosmeticSukunaChestCountsAsWornUnderSimpleDomainAndAtTechniqueStart() {
		ServerPlayer sp = newPlayer();
		TestHost.addon(sp).BodyItem = new ItemStack(JujutsucraftModItems.SUKUNA_BODY_CHESTPLATE.get());

		// Simple Domain at amplifier 0 gives false. At amplifier 1 it gives true, with the stored
		// Sukuna chestplate counted as worn.
		sp.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.SIMPLE_DOMAIN.get(), 200, 0));
		assertFalse(LogicStartProcedure.execute(sp));
		sp.m_21195_(JujutsucraftModMobEffects.SIMPLE_DOMAIN.get());
		sp.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.SIMPLE_DOMAIN.get(), 200, 1));
		assertTrue(LogicStartProcedure.execute(sp));

		// Starting a technique with the stored Sukuna chestplate sets the cursed technique
		// effect's amplifier to 1.
		StartCursedTechniqueProcedure.execute(sp.m_9236_(), 0, 64, 0, sp);
		assertEquals(1, sp.m_21124_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get()).m_19564_());

		// Another stored chest item does not stand in.
		ServerPlayer other = newPlayer();
		// A stored item other than the Sukuna chestplate gives false and amplifier 0 under the
		// same conditions.
		TestHost.addon(other).BodyItem = new ItemStack(JujutsucraftModItems.SWORD_OGI.get());
		other.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.SIMPLE_DOMAIN.get(), 200, 1));
		assertFalse(LogicStartProcedure.execute(other));
		StartCursedTechniqueProcedure.execute(other.m_9236_(), 0, 64, 0, other);
		assertEquals(0, other.m_21124_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get()).m_19564_());
	}

	@Test
	void trueSukunaGetsThePhysicalAbilityWithAScaledHealthBoostAndNoFreeHeal() {
		ServerPlayer sp = trueSukuna();
		sp.f_19797_ = 40;
		sp.m_21153_(10);
		PlayerPhysicalAbilityProcedure.execute(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, sp), sp);
		// Sukuna level 7: the virtual Sukuna effect at amplifier 6, the health boost scaled to
		// round(14 * 7 / 20) = 5, and the health left where it was.
		assertEquals(6, sp.m_21124_(MobEffects.f_19600_).m_19564_());
		assertEquals(5, sp.m_21124_(MobEffects.f_19616_).m_19564_());
		assertEquals(10, sp.m_21223_());
		assertFalse(sp.m_21023_(JujutsucraftModMobEffects.SUKUNA_EFFECT.get()));

		// Without the true Sukuna, the base mod's own behaviour: the effect's level and a full heal.
		ServerPlayer vessel = newPlayer();
		vessel.f_19797_ = 40;
		vessel.m_21153_(10);
		vessel.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.SUKUNA_EFFECT.get(), 200, 2));
		PlayerPhysicalAbilityProcedure.execute(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, vessel), vessel);
		// The boost follows the Sukuna effect's own amplifier of 2 here, not a value scaled from a
		// Sukuna level.
		assertEquals(2, vessel.m_21124_(MobEffects.f_19616_).m_19564_());
		assertEquals(vessel.m_21233_(), vessel.m_21223_());
	}

	@Test
	void techniquesOneAndOneGiveSukunasEnergyColour() {
		ServerPlayer sp = trueSukuna();
		// Techniques 1 and 1 give colour 2. Changing only the second technique to 2 gives 1.
		assertEquals(2, ReturnEnergyColorProcedure.execute(sp));
		TestHost.base(sp).PlayerCurseTechnique2 = 2;
		assertEquals(1, ReturnEnergyColorProcedure.execute(sp));
	}

	@Test
	void sukunaCannotEatAFinger() {
		ServerPlayer sp = trueSukuna();
		TestHost.addon(sp).SukunaMode = true;
		// In SukunaMode the finger is refused with a message and no Sukuna effect is given.
		SukunaFingerFoodEatenProcedure.execute(sp.m_9236_(), 0, 64, 0, sp);
		// The last entry is the newest message, and this player is new, so no earlier test wrote
		// to its list.
		assertEquals("You are Sukuna!!", sp.shownMessages.get(sp.shownMessages.size() - 1));
		assertFalse(sp.m_21023_(JujutsucraftModMobEffects.SUKUNA_EFFECT.get()));

		TestHost.addon(sp).SukunaMode = false;
		// With SukunaMode off, the same call gives the Sukuna effect at amplifier 0.
		SukunaFingerFoodEatenProcedure.execute(sp.m_9236_(), 0, 64, 0, sp);
		assertEquals(0, sp.m_21124_(JujutsucraftModMobEffects.SUKUNA_EFFECT.get()).m_19564_());
	}
}
