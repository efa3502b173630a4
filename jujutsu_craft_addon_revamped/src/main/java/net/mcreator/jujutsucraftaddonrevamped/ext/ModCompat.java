package net.mcreator.jujutsucraftaddonrevamped.ext;

import net.minecraftforge.fml.ModList;

/**
 * Small, defensive ModList helpers for soft-compat.
 * Allows this addon to run when some optional mods are missing.
 */
public final class ModCompat {
    private ModCompat() {}

    public static boolean isLoaded(String modid) {
        try {
            // A null or empty id returns false without asking ModList. Any throwable, including
            // ModList not being ready, also reads as not loaded.
            return modid != null && !modid.isEmpty() && ModList.get().isLoaded(modid);
        } catch (Throwable t) {
            // Treat as "not loaded" instead of crashing.
            return false;
        }
    }
}
