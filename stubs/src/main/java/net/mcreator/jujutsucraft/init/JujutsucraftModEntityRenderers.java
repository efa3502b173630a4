// Stand-in for the base mod's client renderer registration, for the entity the add-on uses as a
// disguise without registering its renderer itself.
package net.mcreator.jujutsucraft.init;

import net.mcreator.jujutsucraft.client.renderer.EightHandledSwrodDivergentSilaDivineGeneralMahoragaRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class JujutsucraftModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(JujutsucraftModEntities.EIGHT_HANDLED_SWROD_DIVERGENT_SILA_DIVINE_GENERAL_MAHORAGA.get(), EightHandledSwrodDivergentSilaDivineGeneralMahoragaRenderer::new);
	}
}
