/*
 * Hooks the start of the base mod's Sukuna finger eating procedure and cancels it for players who
 * already are Sukuna. That means both curse techniques set to the Sukuna id and the addon's Sukuna
 * mode flag on. The check applies only while the Sukuna progression game rule is enabled;
 * non-players and other players run the original procedure.
 */
package net.mcreator.jujutsucraftaddonrevamped.mixins;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.SukunaFingerFoodEatenProcedure;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModGameRules;
import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.mcreator.jujutsucraftaddonrevamped.util.SukunaTechUtil;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = SukunaFingerFoodEatenProcedure.class, remap = false)
public abstract class SukunaFingerFoodEatenProcedureMixin {

	@Inject(method = "execute(Lnet/minecraft/world/level/LevelAccessor;DDDLnet/minecraft/world/entity/Entity;)V", at = @At("HEAD"), cancellable = true, remap = false)
	private static void jca$blockFingerEatingForSukuna(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
		if (!(entity instanceof Player player))
			return;

		// Gamerule check
		if (!world.m_6106_().m_5470_().m_46207_(JujutsuCraftAddonRevampedModGameRules.JJCE_SUKUNA_PROGRESSION))
			return;

		// Each capability read falls back to a freshly built default variables object. The addon's
		// Sukuna mode flag is read last and only when both technique ids match.
		if ((entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables())).PlayerCurseTechnique == SukunaTechUtil.SUKUNA_TECH_ID
				&& (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables())).PlayerCurseTechnique2 == SukunaTechUtil.SUKUNA_TECH_ID && (entity
				.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).SukunaMode) {
			// The chat message is sent only when the level is not client side, while the
			// cancellation below happens on both sides.
			if (!player.m_9236_().f_46443_)
				player.m_5661_(Component.m_237113_("You are Sukuna!!"), false);

			// Cancel the original method
			ci.cancel();
		}
	}
}
