// Stand-in for the optional jujutsucrafts mod's game rule that the add-on reads by reflection.
package net.mcreator.jujutsucrafts.init;

import net.minecraft.world.level.GameRules;

public class JujutsucraftsModGameRules {
	public static final GameRules.Key<GameRules.BooleanValue> SK_ENFORCE_KASHIMO = GameRules.m_46189_("skEnforceKashimo", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(false));
}
