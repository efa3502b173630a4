/*
 * Redirects four calls inside the player physical-ability procedure. The effect checks and lookups
 * change only for the Sukuna effect, and only when progression is enabled: a true Sukuna without
 * the real effect is treated as having one, with its amplifier derived from the power level. A
 * health-boost command run for a true Sukuna gets its amplifier rescaled. It also stores the
 * entity's health in thread-locals, and the next setHealth call on that thread restores that
 * health instead of the value the procedure passed. The command redirect must run before the
 * setHealth call for this to work.
 */
package net.mcreator.jujutsucraftaddonrevamped.mixins;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.PlayerPhysicalAbilityProcedure;
import net.mcreator.jujutsucraftaddonrevamped.util.SukunaTechUtil;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = PlayerPhysicalAbilityProcedure.class, remap = false)
public abstract class PlayerPhysicalAbilityProcedureMixin {
	private static final String EXEC = "execute(Lnet/minecraftforge/eventbus/api/Event;Lnet/minecraft/world/entity/Entity;)V";
	/**
	 * Set only by the command redirect, for a living source. It marks one pending setHealth on
	 * this thread, which clears it.
	 */
	private static final ThreadLocal<Boolean> HB_ACTIVE = ThreadLocal.withInitial(() -> false);
	/**
	 * Health recorded just before the boosted command runs. Zero means none was recorded.
	 */
	private static final ThreadLocal<Float> HB_PRE_HEALTH = ThreadLocal.withInitial(() -> 0f);

	@Redirect(method = EXEC, at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;hasEffect(Lnet/minecraft/world/effect/MobEffect;)Z"), remap = true)
	private static boolean jca$redirectHasEffect(LivingEntity living, MobEffect effect) {
		if (effect != JujutsucraftModMobEffects.SUKUNA_EFFECT.get())
			return living.m_21023_(effect);
		if (!SukunaTechUtil.isSukunaProgressionEnabled(living.m_9236_()))
			return living.m_21023_(effect);
		if (living.m_21023_(effect))
			return true;
		// A real effect always wins. Without one, true Sukuna status alone makes the check pass.
		return SukunaTechUtil.isTrueSukuna(living);
	}

	@Redirect(method = EXEC, at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;getEffect(Lnet/minecraft/world/effect/MobEffect;)Lnet/minecraft/world/effect/MobEffectInstance;"), remap = true)
	private static MobEffectInstance jca$redirectGetEffect(LivingEntity living, MobEffect effect) {
		if (effect != JujutsucraftModMobEffects.SUKUNA_EFFECT.get())
			return living.m_21124_(effect);
		if (!SukunaTechUtil.isSukunaProgressionEnabled(living.m_9236_()))
			return living.m_21124_(effect);
		MobEffectInstance real = living.m_21124_(effect);
		if (real != null)
			return real;
		if (!SukunaTechUtil.isTrueSukuna(living))
			return null;
		int lvl = SukunaTechUtil.getSukunaTechniquePowerLevel(living);
		// The amplifier is the level minus one, clamped to 0..19. For example, level 1 gives 0,
		// level 8 gives 7 and level 30 gives 19.
		int amp = Math.max(0, Math.min(19, lvl - 1));
		// A synthetic two-tick instance with all three boolean flags false. It is built on every
		// call and never applied to the entity.
		return new MobEffectInstance(effect, 2, amp, false, false, false);
	}

	@Redirect(method = EXEC, at = @At(value = "INVOKE", target = "Lnet/minecraft/commands/Commands;performPrefixedCommand(Lnet/minecraft/commands/CommandSourceStack;Ljava/lang/String;)I"), remap = true)
	private static int jca$redirectCommandsForScaledHealth(Commands commands, CommandSourceStack source, String command) {
		if (source == null || source.m_81373_() == null)
			return commands.m_230957_(source, command);
		if (!SukunaTechUtil.isSukunaProgressionEnabled(source.m_81372_()))
			return commands.m_230957_(source, command);
		if (!SukunaTechUtil.isTrueSukuna(source.m_81373_()))
			return commands.m_230957_(source, command);
		if (command == null || !command.startsWith("effect give @s minecraft:health_boost"))
			return commands.m_230957_(source, command);

		// A non-living source leaves the flag unset, so a later setHealth passes through
		// untouched.
		if (source.m_81373_() instanceof LivingEntity le) {
			HB_PRE_HEALTH.set(le.m_21223_());
			HB_ACTIVE.set(true);
		}
		int lvl = SukunaTechUtil.getSukunaTechniquePowerLevel(source.m_81373_());
		// Maps the level 0..20 onto 0..14 with rounding. Level 10 gives round(7.0) = 7, level 1
		// gives round(0.7) = 1, and level 0 gives 0, which the next check raises to 1.
		int scaledHealthAmp = (int) Math.round(14.0 * (lvl / 20.0));
		if (scaledHealthAmp < 1)
			scaledHealthAmp = 1;
		if (scaledHealthAmp > 14)
			scaledHealthAmp = 14;

		// Only the second-to-last space-separated token is replaced. For "... A B C", B becomes
		// the scaled amplifier. A one-token command runs unchanged.
		String[] parts = command.split(" ");
		if (parts.length >= 2) {
			int ampIndex = parts.length - 2;
			parts[ampIndex] = String.valueOf(scaledHealthAmp);
			return commands.m_230957_(source, String.join(" ", parts));
		}
		return commands.m_230957_(source, command);
	}

	@Redirect(method = EXEC, at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;setHealth(F)V"), remap = true)
	private static void jca$redirectSetHealthNoFreeHeal(LivingEntity living, float health) {
		// The first setHealth on this thread after a boosted command consumes the flag, whichever
		// entity it targets.
		if (Boolean.TRUE.equals(HB_ACTIVE.get())) {
			float pre = HB_PRE_HEALTH.get();
			HB_ACTIVE.set(false);
			HB_PRE_HEALTH.set(0f);

			// An entity under 40 ticks old, one at zero health, or a recorded health of zero
			// counts as freshly spawned and is set to full max health.
			boolean freshSpawnLike = (living.f_19797_ < 40) || (living.m_21223_() <= 0f) || (pre <= 0f);
			if (freshSpawnLike) {
				living.m_21153_(living.m_21233_());
				return;
			}
			// Otherwise the pre-command health is restored, capped at the new maximum. For
			// example, pre 30 and max 28 gives 28.
			float target = Math.min(pre, living.m_21233_());
			living.m_21153_(target);
			return;
		}
		living.m_21153_(health);
	}
}
