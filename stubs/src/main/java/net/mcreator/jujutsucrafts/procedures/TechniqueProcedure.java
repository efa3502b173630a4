// Stand-in for the optional jujutsucrafts mod's TechniqueProcedure (read by the add-on through reflection).
package net.mcreator.jujutsucrafts.procedures;

import net.mcreator.jujutsucrafts.JujutsucraftsState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class TechniqueProcedure {
	public static final net.minecraft.world.effect.MobEffect DOMAINEXPANSIONEFT = new net.minecraft.world.effect.MobEffect(net.minecraft.world.effect.MobEffectCategory.NEUTRAL, 0);

	public static boolean canDomain(Player player) {
		return JujutsucraftsState.flag(player, "canDomain");
	}

	public static boolean canRCT(Player player) {
		return JujutsucraftsState.flag(player, "canRCT");
	}
}
