/*
 * Intercepts the Sukuna level lookup before its own body runs. When Sukuna progression is enabled
 * for the entity's world and the entity counts as true Sukuna, the lookup returns the technique
 * power level, widened to a double. In every other case, including a null entity, the callback
 * returns without setting a value and the original body runs unchanged.
 */
package net.mcreator.jujutsucraftaddonrevamped.mixins;

import net.mcreator.jujutsucraft.procedures.GetSukunaLevelProcedure;
import net.mcreator.jujutsucraftaddonrevamped.util.SukunaTechUtil;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = GetSukunaLevelProcedure.class, remap = false)
public abstract class GetSukunaLevelProcedureMixin {
	@Inject(method = "execute(Lnet/minecraft/world/entity/Entity;)D", at = @At("HEAD"), cancellable = true)
	private static void jca$trueSukunaLevelFromPlayerLevel(Entity entity, CallbackInfoReturnable<Double> cir) {
		if (entity == null)
			return;
		if (!SukunaTechUtil.isSukunaProgressionEnabled(entity.m_9236_()))
			return;
		if (!SukunaTechUtil.isTrueSukuna(entity))
			return;
		int lvl = SukunaTechUtil.getSukunaTechniquePowerLevel(entity);
		// Setting the return value on this cancellable HEAD injection ends the call here, so the
		// original level calculation is skipped.
		cir.setReturnValue((double) lvl);
	}
}
