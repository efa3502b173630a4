/*
 * Registers three boolean game rules in the player category, one off by default and two on by
 * default; the energy color and finger eating hooks read the Sukuna progression rule.
 */
package net.mcreator.jujutsucraftaddonrevamped.init;

import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class JujutsuCraftAddonRevampedModGameRules {
    public static final GameRules.Key<GameRules.BooleanValue> JJE_GARENTEED_SIX_EYES = GameRules.m_46189_("jJEGarenteedSixEyes", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(false));
    /**
     * When false, both of those hooks return early and leave the original procedure's behavior
     * untouched.
     */
    public static final GameRules.Key<GameRules.BooleanValue> JJCE_SUKUNA_PROGRESSION = GameRules.m_46189_("jJCESukunaProgression", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true));
    public static final GameRules.Key<GameRules.BooleanValue> JJCE_GOJO_CANON = GameRules.m_46189_("jJCEGojoCanon", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true));
}
