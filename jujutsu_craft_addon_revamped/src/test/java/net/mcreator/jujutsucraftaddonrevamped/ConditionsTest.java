/*
 * Tests the Conditions factories by setting player state and evaluating the returned predicates
 * against it. Each factory returns a BiPredicate over a level and an entity. The checks cover
 * effects, persistent NBT, base and addon variables, the all, any and not combinators, and the
 * base mod's body item.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.BiPredicate;

import org.junit.jupiter.api.Test;

import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraftaddonrevamped.ext.Conditions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

class ConditionsTest {
	@Test
	void conditionsReadEffectsDataVariablesAndCombine() {
		ServerPlayer sp = TestHost.freshPlayer();
		LevelAccessor w = sp.m_9236_();
		// The threshold is compared with the amplifier: a strength instance with amplifier 1
		// passes a threshold of 1, and having no effect at all fails.
		BiPredicate<LevelAccessor, Entity> strong = Conditions.effectAtLeast("minecraft:strength", 1);
		assertFalse(strong.test(w, sp));
		sp.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 1));
		assertTrue(strong.test(w, sp));
		// An id that names no known effect yields false instead of throwing.
		assertFalse(Conditions.hasEffect("no such:effect id").test(w, sp));

		CompoundTag inner = new CompoundTag();
		inner.m_128359_("On", "yes");
		sp.getPersistentData().m_128365_("Outer", inner);
		sp.getPersistentData().m_128405_("cnt", 5);
		// A dotted path descends into nested compound tags, and here a stored "yes" string counts
		// as true.
		assertTrue(Conditions.nbtBoolEq("Outer.On", true).test(w, sp));
		// cnt is stored as an int and the numeric check still reads it; 5 passes the 5-to-6 range,
		// so the lower bound is inclusive.
		assertTrue(Conditions.nbtDoubleBetween("cnt", 5, 6).test(w, sp));
		// The string comparison does not convert the int tag, so "5" does not match.
		assertFalse(Conditions.nbtStringEq("cnt", "5").test(w, sp));

		TestHost.base(sp).PlayerCurseTechnique = 21;
		TestHost.addon(sp).Fame = 40;
		assertTrue(Conditions.varEq("PlayerCurseTechnique", 21).test(w, sp));
		assertTrue(Conditions.varAtLeast("Fame", 40).test(w, sp));

		assertTrue(Conditions.all(strong, Conditions.not(Conditions.sneaking())).test(w, sp));
		// A fresh player is neither sneaking nor creative, so any of the two fails, while all of
		// strength and not-sneaking passes.
		assertFalse(Conditions.any(Conditions.sneaking(), Conditions.creative()).test(w, sp));
	}

	@Test
	void bodyItemIsReadsTheBaseModsBodyItem() {
		ServerPlayer sp = TestHost.freshPlayer();
		BiPredicate<LevelAccessor, Entity> sukunaBody = Conditions.bodyItemIs("jujutsucraft:sukuna_body_chestplate");
		assertFalse(sukunaBody.test(sp.m_9236_(), sp));
		TestHost.addon(sp).BodyItem = new ItemStack(JujutsucraftModItems.SUKUNA_BODY_CHESTPLATE.get());
		// Only the base mod's BodyItem counts; setting the addon's field alone leaves the check
		// false.
		assertFalse(sukunaBody.test(sp.m_9236_(), sp));
		TestHost.base(sp).BodyItem = new ItemStack(JujutsucraftModItems.SUKUNA_BODY_CHESTPLATE.get());
		assertTrue(sukunaBody.test(sp.m_9236_(), sp));
	}
}
