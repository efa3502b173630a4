// Stand-in for GeckoLib's baked model: the top-level bones of a .geo.json, read from the classpath
// once per model resource and shared by every renderer that uses it, as GeckoLib's cache does.
package software.bernie.geckolib.cache.object;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

/**
 * GeckoLib's record also holds the model properties; this stub keeps only the top-level bones.
 */
public record BakedGeoModel(List<GeoBone> topLevelBones) {
	private static final Map<ResourceLocation, BakedGeoModel> CACHE = new ConcurrentHashMap<>();

	public List<GeoBone> getBones() {
		return topLevelBones;
	}

	/** The baked model of a geo resource, e.g. jujutsucraft:geo/entity/jogo.geo.json. */
	public static BakedGeoModel of(ResourceLocation resource) {
		return CACHE.computeIfAbsent(resource, BakedGeoModel::load);
	}

	private static BakedGeoModel load(ResourceLocation resource) {
		String path = "assets/" + resource.m_135827_() + "/" + resource.m_135815_();
		// Only the classpath is searched, so a resource pack cannot replace the model, unlike
		// GeckoLib, which loads through the resource manager.
		try (InputStream in = BakedGeoModel.class.getClassLoader().getResourceAsStream(path)) {
			if (in == null)
				throw new IllegalArgumentException("No geo model " + resource);
			JsonObject geometry = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
			Map<String, GeoBone> bones = new LinkedHashMap<>();
			List<GeoBone> top = new ArrayList<>();
			for (JsonElement e : geometry.getAsJsonArray("bones")) {
				JsonObject b = e.getAsJsonObject();
				GeoBone bone = new GeoBone(b.get("name").getAsString(), b.has("cubes") ? b.getAsJsonArray("cubes").size() : 0);
				bones.put(bone.getName(), bone);
				if (b.has("parent"))
					bones.get(b.get("parent").getAsString()).getChildBones().add(bone);
				else
					top.add(bone);
			}
			return new BakedGeoModel(top);
		} catch (java.io.IOException ex) {
			throw new IllegalStateException("Can't read geo model " + resource, ex);
		}
	}
}
