// Stand-in for Forge's list of loaded mods; the host fills it from each mods.toml it loads, and
// a test may add or remove ids.
package net.minecraftforge.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {
	private static final ModList INSTANCE = new ModList();
	private final Set<String> ids = new LinkedHashSet<>();

	public static ModList get() {
		return INSTANCE;
	}

	public boolean isLoaded(String modId) {
		return ids.contains(modId);
	}

	public void setLoaded(String modId, boolean loaded) {
		if (loaded)
			ids.add(modId);
		else
			ids.remove(modId);
	}
}
