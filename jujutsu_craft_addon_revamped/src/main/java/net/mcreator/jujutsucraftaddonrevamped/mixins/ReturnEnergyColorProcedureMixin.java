/*
 * After the base mod computes an entity's energy color, overrides the result with 2.0 for players
 * whose first and second curse techniques both carry the Sukuna id. This happens only while the
 * Sukuna progression game rule is on. Non-players, players without the base variables capability,
 * and everyone else keep the original value.
 */
package net.mcreator.jujutsucraftaddonrevamped.mixins;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.ReturnEnergyColorProcedure;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModGameRules;
import net.mcreator.jujutsucraftaddonrevamped.util.SukunaTechUtil;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ReturnEnergyColorProcedure.class, remap = false)
public abstract class ReturnEnergyColorProcedureMixin {

	/**
	 * Injecting at RETURN lets the override replace whatever value the original computed at each
	 * return point.
	 */
	@Inject(
			method = "execute(Lnet/minecraft/world/entity/Entity;)D",
			at = @At("RETURN"),
			cancellable = true
	)
	private static void jcar$tech1Tech2RequiresGamerule(Entity entity, CallbackInfoReturnable<Double> cir) {

		if (!(entity instanceof Player player)) return;
		if (player.m_9236_() == null) return;

		boolean ruleEnabled = player.m_9236_().m_46469_()
				.m_46170_(JujutsuCraftAddonRevampedModGameRules.JJCE_SUKUNA_PROGRESSION)
				.m_46223_();

		if (!ruleEnabled) return;

		JujutsucraftModVariables.PlayerVariables vars =
				player.getCapability(
						JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY,
						null
				).orElse(null);

		// Unlike the default object fallback used elsewhere, a missing capability here skips the
		// override entirely.
		if (vars == null) return;

		boolean isSukuna =
				vars.PlayerCurseTechnique == SukunaTechUtil.SUKUNA_TECH_ID &&
						vars.PlayerCurseTechnique2 == SukunaTechUtil.SUKUNA_TECH_ID;

		if (!isSukuna) return;

		// Override the energy color for technique 1 / 1
		cir.setReturnValue(2.0D);
	}
}
