// Stand-in for GeckoLib's model: where an animatable's geometry and texture are.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;

public abstract class GeoModel<T> {
	public abstract ResourceLocation getModelResource(T animatable);

	public abstract ResourceLocation getTextureResource(T animatable);

	public BakedGeoModel getBakedModel(ResourceLocation location) {
		return BakedGeoModel.of(location);
	}
}
