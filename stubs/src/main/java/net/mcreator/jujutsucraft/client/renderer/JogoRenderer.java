// Stand-in for the base mod's GeckoLib renderer of JogoEntity.
package net.mcreator.jujutsucraft.client.renderer;

import net.mcreator.jujutsucraft.entity.JogoEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class JogoRenderer extends GeoEntityRenderer<JogoEntity> {
	public JogoRenderer(EntityRendererProvider.Context context) {
		super(context, new DefaultedEntityGeoModel<>(new ResourceLocation("jujutsucraft", "jogo")));
	}
}
