/*
 * Computes one displayed power figure for an entity from Jujutsu Craft player data, active effects
 * and attributes. computeDisplayedPower starts from the player level and raises it to a floor when
 * a Sukuna level is found. It then adds a bonus for effect amplifiers above what that level is
 * expected to grant, plus an extra bonus under the amber effect. The bonus shrinks when armor,
 * toughness or attack modifiers exceed expectations, and the result passes through repeated
 * softCap calls. Nothing is stored; each call reads the entity afresh.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraftaddonrevamped.util.SukunaTechUtil;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class JJCStatDisplayUtil {
	private JJCStatDisplayUtil() {
	}

	/**
	 * Falls back to a fresh default PlayerVariables when the capability is absent, so callers
	 * never receive null.
	 */
	public static JujutsucraftModVariables.PlayerVariables jjc(Entity entity) {
		return entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables());
	}

	public static int getRealSukunaEffectLevel(Entity entity) {
		if (entity instanceof LivingEntity le) {
			MobEffectInstance inst = le.m_21124_(JujutsucraftModMobEffects.SUKUNA_EFFECT.get());
			if (inst == null)
				return 0;
			// The effect's zero-based amplifier plus one, clamped to 1..20; 0 means no effect or a
			// non-living entity.
			int lvl = inst.m_19564_() + 1;
			if (lvl < 1)
				lvl = 1;
			if (lvl > 20)
				lvl = 20;
			return lvl;
		}
		return 0;
	}

	public static double computeDisplayedPower(Entity entity) {
		if (!(entity instanceof LivingEntity le))
			return 0.0D;

		double playerLevel = jjc(le).PlayerLevel;
		if (playerLevel < 1.0D)
			playerLevel = 1.0D;

		int sukunaLvl = getSukunaLevel(le);
		boolean sukunaActive = sukunaLvl > 0;
		// Example: Sukuna level 6 gives a floor of 18, so a level-5 player is anchored at 18.
		double sukunaFloor = sukunaEffectiveLevelFloor(sukunaLvl);
		double anchorLevel = Math.max(playerLevel, sukunaFloor);

		int amberLvl = getAmberLevel(le);
		boolean amberActive = amberLvl > 0;

		double bonus = computeBonusBeyondBaseline(le, anchorLevel, sukunaActive, amberActive, amberLvl);
		double inflation = computeStatInflation(le, anchorLevel);

		// Example: inflation 5 gives a scale of 1/1.6 = 0.625; inflation above about 6.8 hits the
		// 0.55 floor.
		double scale = 1.0D / (1.0D + inflation * 0.12D);
		if (scale < 0.55D)
			scale = 0.55D;
		if (scale > 1.0D)
			scale = 1.0D;
		bonus *= scale;

		bonus = softCap(bonus, 12.0D, 0.55D, 18.0D);

		if (isPhysicalGifted(le)) {
			bonus *= 0.75D;
			bonus = softCap(bonus, 8.0D, 0.55D, 16.0D);
		}

		double displayed = anchorLevel + bonus;
		displayed = softCap(displayed, 35.0D, 0.30D, 60.0D);
		if (displayed > 120.0D)
			displayed = 120.0D;

		// Rounds to two decimals, e.g. 23.456 becomes 23.46.
		return (double) Math.round(displayed * 100.0D) / 100.0D;
	}

	private static boolean isPhysicalGifted(LivingEntity le) {
		JujutsucraftModVariables.PlayerVariables v = jjc(le);
		// A technique value of -1 or carrying the physical-gifted item counts, so either path
		// triggers the 0.75 bonus cut.
		boolean noTech = (v.PlayerCurseTechnique == -1.0D);

		boolean hasItem = false;
		if (le instanceof Player p) {
			ItemStack needle = new ItemStack(JujutsucraftModItems.ITEM_MASTER_PHYSICAL_GIFTED.get());
			hasItem = p.m_150109_().m_36063_(needle);
		}

		return noTech || hasItem;
	}

	private static double computeStatInflation(LivingEntity le, double anchorLevel) {
		// Example: an anchor of 20 expects 20 armor and 3 toughness; only the amount above these
		// counts as inflation.
		double expectedArmor = Math.min(anchorLevel * 1.0D, 30.0D);
		double expectedTough = Math.min(anchorLevel * 0.15D, 20.0D);

		double curArmor = attrValue(le, Attributes.f_22284_);
		double curTough = attrValue(le, Attributes.f_22285_);

		double exArmor = Math.max(0.0D, curArmor - expectedArmor);
		double exTough = Math.max(0.0D, curTough - expectedTough);

		double dmgDelta = attackDamageModifierBonus(le);

		// Attack modifiers are read here and again under amber, so they both shrink the bonus
		// through scale and, with amber active, add to it.
		double inflation = exArmor * 0.25D + exTough * 1.60D + dmgDelta * 0.35D;

		if (inflation < 0.0D)
			inflation = 0.0D;
		if (inflation > 60.0D)
			inflation = 60.0D;

		return inflation;
	}

	private static double attrValue(LivingEntity le, Attribute attr) {
		AttributeInstance inst = le.m_21051_(attr);
		if (inst == null)
			return 0.0D;
		return inst.m_22135_();
	}

	private static int getSukunaLevel(LivingEntity le) {
		int lvl = getRealSukunaEffectLevel(le);
		if (lvl > 0)
			return lvl;

		// The live effect takes precedence; the technique path applies only when no effect is
		// present.
		if (SukunaTechUtil.isSukunaProgressionEnabled(le.m_9236_()) && SukunaTechUtil.isTrueSukuna(le)) {
			int v = SukunaTechUtil.getSukunaTechniquePowerLevel(le);
			if (v < 1)
				v = 1;
			if (v > 20)
				v = 20;
			return v;
		}

		return 0;
	}

	/**
	 * Example traces: 10 gives 20, 11 gives 21, 19 gives 29, and 20 jumps to 35.
	 */
	private static double sukunaEffectiveLevelFloor(int sukunaLvl) {
		if (sukunaLvl <= 0)
			return 0.0D;
		if (sukunaLvl <= 10)
			return 15.0D + Math.floor(sukunaLvl * 0.5D);
		if (sukunaLvl <= 19)
			return 10.0D + Math.floor(sukunaLvl);
		return 35.0D;
	}

	private static int getAmberLevel(LivingEntity le) {
		MobEffectInstance inst = le.m_21124_(JujutsucraftModMobEffects.MYTHICAL_BEAST_AMBER_EFFECT.get());
		if (inst == null)
			return 0;
		int lvl = inst.m_19564_() + 1;
		if (lvl < 1)
			lvl = 1;
		if (lvl > 50)
			lvl = 50;
		return lvl;
	}

	private static double computeBonusBeyondBaseline(LivingEntity le, double anchorLevel, boolean sukunaActive, boolean amberActive, int amberLvl) {
		// Expected amplifiers are derived from the level above 1. Example: anchor 9 gives lvl 8,
		// so strength 8, resistance 2, the third effect 3, speed 4 and jump 2.
		double lvl = Math.max(anchorLevel - 1.0D, 0.0D);

		int baseStrAmp = (int) Math.round(lvl);
		if (baseStrAmp < 3)
			baseStrAmp = Math.min(baseStrAmp, 1);

		int baseResAmp = (int) Math.round(lvl < 3.0D ? 0.0D : Math.min(lvl / 4.0D, 3.0D));

		int baseHbAmp = (int) Math.round(lvl >= 19.0D ? 9.0D : Math.min(lvl / 3.0D, 4.0D));
		if (sukunaActive)
			baseHbAmp = Math.max(baseHbAmp, 14);

		int baseSpeedAmp = (int) Math.round(Math.min(lvl * 0.5D, 15.0D));
		int baseJumpAmp = (int) Math.round(Math.min(lvl / 4.0D, 6.0D));

		double extraStr = Math.max(0, ampRaw(le, MobEffects.f_19600_) - baseStrAmp);
		double extraRes = Math.max(0, ampRaw(le, MobEffects.f_19606_) - baseResAmp);
		double extraHb = Math.max(0, ampRaw(le, MobEffects.f_19616_) - baseHbAmp);
		double extraSpeed = Math.max(0, ampRaw(le, MobEffects.f_19596_) - baseSpeedAmp);
		double extraJump = Math.max(0, ampRaw(le, MobEffects.f_19603_) - baseJumpAmp);

		double rawBonus = (extraStr * 1.25D) + (extraRes * 1.10D) + (extraHb * 0.55D) + (extraSpeed * 0.70D) + (extraJump * 0.45D);
		// Logarithmic growth: a raw bonus of 3 gives 10·ln 2 ≈ 6.93, and doubling the raw value
		// adds less each time.
		double bonus = 10.0D * Math.log1p(rawBonus / 3.0D);
		if (bonus < 0.0D)
			bonus = 0.0D;

		if (amberActive) {
			// Example: amber level 10 gives 6.7, which softCap reduces to about 6.38.
			double amberState = 1.2D + amberLvl * 0.55D;
			amberState = softCap(amberState, 6.0D, 0.55D, 18.0D);

			double dmgBonus = attackDamageModifierBonus(le);
			dmgBonus = softCap(dmgBonus, 4.0D, 0.60D, 16.0D);

			bonus += amberState + dmgBonus;
		}

		bonus = softCap(bonus, 12.0D, 0.45D, 25.0D);

		return bonus;
	}

	private static double attackDamageModifierBonus(LivingEntity le) {
		AttributeInstance inst = le.m_21051_(Attributes.f_22281_);
		if (inst == null)
			return 0.0D;

		double base = inst.m_22115_();
		double val = inst.m_22135_();
		double modDelta = Math.max(0.0D, val - base);

		// Only the amount above the base value counts, scaled by 0.75; a negative net modifier
		// gives 0.
		return modDelta * 0.75D;
	}

	private static int ampRaw(LivingEntity le, MobEffect effect) {
		MobEffectInstance inst = le.m_21124_(effect);
		if (inst == null)
			return 0;
		// Negative amplifiers are clamped to 0 so they cannot reduce the sum.
		return Math.max(0, inst.m_19564_());
	}

	/**
	 * Values up to capStart pass unchanged; the part above is capped at maxExtra and then mapped
	 * to an exponential approach. Example with (12, 0.55, 18): 20 gives extra 8 and returns about
	 * 15.9. The output never exceeds capStart + maxExtra·(1 − e^−softness).
	 */
	private static double softCap(double value, double capStart, double softness, double maxExtra) {
		if (value <= capStart)
			return value;
		double extra = value - capStart;
		if (extra > maxExtra)
			extra = maxExtra;
		double extraDisplayed = (maxExtra) * (1.0D - Math.exp(-softness * (extra / maxExtra)));
		return capStart + extraDisplayed;
	}
}
