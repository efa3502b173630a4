// Stand-in for the base mod's GeckoLib renderer of EightHandledSwrodDivergentSilaDivineGeneralMahoragaEntity.
package net.mcreator.jujutsucraft.client.renderer;

import net.mcreator.jujutsucraft.entity.EightHandledSwrodDivergentSilaDivineGeneralMahoragaEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class EightHandledSwrodDivergentSilaDivineGeneralMahoragaRenderer extends GeoEntityRenderer<EightHandledSwrodDivergentSilaDivineGeneralMahoragaEntity> {
	public EightHandledSwrodDivergentSilaDivineGeneralMahoragaRenderer(EntityRendererProvider.Context context) {
		super(context, new DefaultedEntityGeoModel<>(new ResourceLocation("jujutsucraft", "eight_handled_swrod_divergent_sila_divine_general_mahoraga")));
	}
}
