/*
 * Decides whether an entity holds the Sukuna technique and converts its PlayerLevel into a Sukuna
 * technique level from 1 to 20. Each reading goes through jjc, which uses the capability's player
 * variables or a fresh default set, and the progression gate is read as a game rule only from a
 * full Level.
 */
package net.mcreator.jujutsucraftaddonrevamped.util;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModGameRules;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

/**
 * Utilities for Sukuna technique logic.
 */
public final class SukunaTechUtil {
    /**
     * isTrueSukuna holds only when both technique fields equal this value.
     */
    public static final double SUKUNA_TECH_ID = 1.0D;

    private SukunaTechUtil() {}

    /** True when the Sukuna progression gate (JJCE_SUKUNA_PROGRESSION) is enabled. */
    public static boolean isSukunaProgressionEnabled(LevelAccessor world) {
        if (world instanceof Level level)
            return level.m_46469_().m_46207_(JujutsuCraftAddonRevampedModGameRules.JJCE_SUKUNA_PROGRESSION);
        // Any LevelAccessor that is not a Level reports the gate as off.
        return false;
    }

    /** Player variables accessor; falls back to fresh default variables when the capability is absent. */
    public static JujutsucraftModVariables.PlayerVariables jjc(Entity entity) {
        return entity
                .getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new JujutsucraftModVariables.PlayerVariables());
    }

    public static boolean isTrueSukuna(Entity entity) {
        if (entity == null) return false;
        JujutsucraftModVariables.PlayerVariables v = jjc(entity);
        return v.PlayerCurseTechnique == SUKUNA_TECH_ID && v.PlayerCurseTechnique2 == SUKUNA_TECH_ID;
    }

    /** Sukuna technique level 1..20 derived from PlayerLevel. */
    public static int getSukunaTechniquePowerLevel(Entity entity) {
        // A null entity gives 0, the only result outside 1..20.
        if (entity == null) return 0;
        double pl = jjc(entity).PlayerLevel;
        if (pl < 1.0D) pl = 1.0D;
        if (pl > 20.0D) pl = 20.0D;
        double mapped = mapGradePlayerLevelToSukunaLevel(pl);
        // Example: PlayerLevel 3 falls between breakpoints 2 and 4, so t is 0.5 and the mapped
        // value is 6.5, which rounds to 7. NaN passes both earlier clamps, maps to NaN, rounds to
        // 0 and is raised to 1.
        int lvl = (int) Math.round(mapped);
        if (lvl < 1) lvl = 1;
        if (lvl > 20) lvl = 20;
        return lvl;
    }

    // Piecewise linear interpolation between the x/y breakpoints.
    private static double mapGradePlayerLevelToSukunaLevel(double playerLevel) {
        double[] x = {1.0D, 2.0D, 4.0D, 7.0D, 9.0D, 11.0D, 13.0D, 20.0D};
        double[] y = {1.0D, 5.0D, 8.0D, 11.0D, 14.0D, 16.0D, 18.0D, 20.0D};
        if (playerLevel <= x[0]) return y[0];
        if (playerLevel >= x[x.length - 1]) return y[y.length - 1];
        for (int i = 0; i < x.length - 1; i++) {
            double x0 = x[i];
            double x1 = x[i + 1];
            // Bounds are inclusive, so a breakpoint matches the lower segment first; neighbouring
            // segments meet there and give the same value.
            if (playerLevel >= x0 && playerLevel <= x1) {
                double t = (playerLevel - x0) / (x1 - x0);
                return y[i] + t * (y[i + 1] - y[i]);
            }
        }
        // Reached only when every comparison fails, as for NaN, which is returned unchanged.
        return playerLevel;
    }
}
