/*
 * Hooks the start of the base mod's technique change check. For the Sukuna technique id with
 * selection 11, 12 or 13, it returns false before the original runs when the addon grants combo
 * access. All other inputs fall through to the original.
 */
package net.mcreator.jujutsucraftaddonrevamped.mixins;

import net.mcreator.jujutsucraft.procedures.ChangeTechniqueTest2Procedure;
import net.mcreator.jujutsucraftaddonrevamped.BaseSkillDynamic;
import net.mcreator.jujutsucraftaddonrevamped.util.SukunaTechUtil;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets techniques 11 to 13 of curse technique 1 pass the original check
 * when the entity has Sukuna combo access.
 */
@Mixin(value = ChangeTechniqueTest2Procedure.class, remap = false)
public class ChangeTechniqueTest2ProcedureMixin {

	@Inject(method = "execute", at = @At("HEAD"), cancellable = true)
	private static void jjce$allowSukunaComboByAddon(LevelAccessor world, double x, double y, double z, Entity entity, double playerCT, double playerSelect, CallbackInfoReturnable<Boolean> cir) {
		if (entity == null)
			return;
		if (playerCT == SukunaTechUtil.SUKUNA_TECH_ID && (playerSelect == 11 || playerSelect == 12 || playerSelect == 13)) {
			// Without access the callback is left unset, so the original method still computes the
			// result.
			if (BaseSkillDynamic.hasSukunaComboAccess(world, entity)) {
				// Skip the original method and return false
				cir.setReturnValue(false);
			}
		}
	}
}
