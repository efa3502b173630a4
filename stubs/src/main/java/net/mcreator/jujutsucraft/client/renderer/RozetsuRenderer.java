// Stand-in for the base mod's GeckoLib renderer of RozetsuEntity.
package net.mcreator.jujutsucraft.client.renderer;

import net.mcreator.jujutsucraft.entity.RozetsuEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class RozetsuRenderer extends GeoEntityRenderer<RozetsuEntity> {
	public RozetsuRenderer(EntityRendererProvider.Context context) {
		super(context, new DefaultedEntityGeoModel<>(new ResourceLocation("jujutsucraft", "rozetsu")));
	}
}
