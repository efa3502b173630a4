// Stand-in for Minecraft's advancement manager: every data/<namespace>/advancements/**.json on the
// classpath beside a mods.toml, or in the stand-ins' own data, is an advancement.
package net.minecraft.server;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import host.ModLoader;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
	private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

	public ServerAdvancementManager() {
		try {
			for (URL toml : Collections.list(getClass().getClassLoader().getResources("META-INF/mods.toml")))
				for (String path : ModLoader.filesBeside(toml, ".json").keySet()) {
					String[] p = path.replace('\\', '/').split("/", 4);
					if (p.length == 4 && p[0].equals("data") && p[2].equals("advancements")) {
						ResourceLocation id = new ResourceLocation(p[1], p[3].substring(0, p[3].length() - 5));
						// Registers an empty advancement without reading the JSON; Minecraft's
						// parses criteria, rewards and parent from it.
						advancements.put(id, new Advancement());
					}
				}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** getAdvancement */
	@Nullable
	public Advancement m_136041_(ResourceLocation id) {
		return advancements.get(id);
	}
}
