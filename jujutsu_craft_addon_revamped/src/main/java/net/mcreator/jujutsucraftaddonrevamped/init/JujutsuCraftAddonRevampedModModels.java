/*
 * On the client only, supplies layer definitions for three entity models when the mod event bus
 * fires the layer registration event, pairing each model's layer location with its body layer
 * factory.
 */
package net.mcreator.jujutsucraftaddonrevamped.init;

import net.mcreator.jujutsucraftaddonrevamped.client.model.ModelGreatFireBall;
import net.mcreator.jujutsucraftaddonrevamped.client.model.ModelMainBiped;
import net.mcreator.jujutsucraftaddonrevamped.client.model.ModelRod;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class JujutsuCraftAddonRevampedModModels {
    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // A renderer can only bake a layer whose location was registered here, so a model left out
        // would have no definition to look up.
        event.registerLayerDefinition(ModelRod.LAYER_LOCATION, ModelRod::createBodyLayer);
        event.registerLayerDefinition(ModelMainBiped.LAYER_LOCATION, ModelMainBiped::createBodyLayer);
        event.registerLayerDefinition(ModelGreatFireBall.LAYER_LOCATION, ModelGreatFireBall::createBodyLayer);
    }
}
