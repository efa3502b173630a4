/*
 * Tests how base-mod skill slots are gated and resolved for a fresh player. BaseLocks.canUse is
 * checked for advancement, creative and helmet-charge locks, and BaseSkillCatalog.isUnlocked and
 * resolve are checked for entries that depend on player state. Each test builds its own player
 * through TestHost and changes one piece of state at a time, comparing the answer before and
 * after.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraftaddonrevamped.ext.BaseLocks;
import net.mcreator.jujutsucraftaddonrevamped.ext.BaseSkillCatalog;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModMobEffects;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

class BaseSkillCatalogTest {
	@Test
	void lightBarrageNeedsItsAdvancementUnlessCreative() {
		ServerPlayer sp = TestHost.freshPlayer();
		Level world = sp.m_9236_();
		// Technique 45, slot 6, stays locked until the advancement is awarded; slot 7 is still
		// locked afterwards, so the award opens only slot 6.
		assertFalse(BaseLocks.canUse(world, sp, 45, 6));
		TestHost.award(sp, "jujutsu_craft_addon_revamped:skills_light_barrage");
		assertTrue(BaseLocks.canUse(world, sp, 45, 6));
		assertFalse(BaseLocks.canUse(world, sp, 45, 7));
		// Setting the ability flag that the test name calls creative opens slot 7 without the
		// advancement.
		sp.m_150110_().f_35937_ = true;
		assertTrue(BaseLocks.canUse(world, sp, 45, 7));
	}

	@Test
	void mahoragaSlotNeedsTheHelmetCharged() {
		ServerPlayer sp = TestHost.freshPlayer();
		ItemStack helmet = new ItemStack(JujutsucraftModItems.MAHORAGA_WHEEL_HELMET.get());
		sp.m_8061_(EquipmentSlot.HEAD, helmet);
		// The helmet's skill205 tag decides the lock: 999.5 falls short and 1000 passes, so the
		// bar is reached at exactly 1000.
		helmet.m_41784_().m_128347_("skill205", 999.5);
		assertFalse(BaseLocks.canUse(sp.m_9236_(), sp, 16, 19));
		helmet.m_41784_().m_128347_("skill205", 1000);
		assertTrue(BaseLocks.canUse(sp.m_9236_(), sp, 16, 19));
	}

	@Test
	void sukunaCombosAndCooldownFollowThePlayersState() {
		ServerPlayer sp = TestHost.freshPlayer();
		Level world = sp.m_9236_();
		assertFalse(BaseSkillCatalog.isUnlocked(world, sp, 1, 11));
		// A locked slot makes resolve return null rather than some fallback entry.
		assertNull(BaseSkillCatalog.resolve(world, sp, 1, 11));
		TestHost.addon(sp).SukunaMode = true;
		assertTrue(BaseSkillCatalog.isUnlocked(world, sp, 1, 11));
		// SukunaMode in the addon variables opens slot 11, which resolves to the dismantle1 entry.
		assertEquals("jujutsu.technique.dismantle1", BaseSkillCatalog.resolve(world, sp, 1, 11).translationKey());
		// Without the addon mode the base mod's own effect gives access too.
		TestHost.addon(sp).SukunaMode = false;
		// The effect lasts 100 ticks, which is plenty for the check that follows straight after.
		sp.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.SUKUNA_EFFECT.get(), 100, 0));
		assertTrue(BaseSkillCatalog.isUnlocked(world, sp, 1, 12));

		// Slot 19 of technique 21 starts open, and adding SUKUNA_COOLDOWN closes it.
		assertTrue(BaseSkillCatalog.isUnlocked(world, sp, 21, 19));
		sp.m_7292_(new MobEffectInstance(JujutsuCraftAddonRevampedModMobEffects.SUKUNA_COOLDOWN.get(), 100, 0));
		assertFalse(BaseSkillCatalog.isUnlocked(world, sp, 21, 19));
	}

	@Test
	void rikaTurnsIntoTheLiftedCurseWithItsAdvancement() {
		ServerPlayer sp = TestHost.freshPlayer();
		// The same slot resolves to a different entry once the advancement is awarded, so resolve
		// depends on player state and not only on the technique and slot.
		assertEquals("entity.jujutsucraft.rika", BaseSkillCatalog.resolve(sp.m_9236_(), sp, 5, 10).translationKey());
		TestHost.award(sp, "jujutsucraft:skill_curseis_lifted");
		assertEquals("entity.jujutsucraft.rika_2", BaseSkillCatalog.resolve(sp.m_9236_(), sp, 5, 10).translationKey());
	}
}
