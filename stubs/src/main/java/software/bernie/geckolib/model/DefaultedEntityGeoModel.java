// Stand-in for GeckoLib's defaulted entity model: geo/entity/<name>.geo.json and
// textures/entity/<name>.png in the given namespace.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

/**
 * Like GeckoLib's class, this stub builds the model and texture paths from the name, but it
 * resolves no animation file.
 */
public class DefaultedEntityGeoModel<T> extends GeoModel<T> {
	private final ResourceLocation model, texture;

	public DefaultedEntityGeoModel(ResourceLocation assetSubpath) {
		model = new ResourceLocation(assetSubpath.m_135827_(), "geo/entity/" + assetSubpath.m_135815_() + ".geo.json");
		texture = new ResourceLocation(assetSubpath.m_135827_(), "textures/entity/" + assetSubpath.m_135815_() + ".png");
	}

	@Override
	public ResourceLocation getModelResource(T animatable) {
		return model;
	}

	@Override
	public ResourceLocation getTextureResource(T animatable) {
		return texture;
	}
}
