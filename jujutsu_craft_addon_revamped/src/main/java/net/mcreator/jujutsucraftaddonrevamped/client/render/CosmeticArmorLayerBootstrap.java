/*
 * Attaches a CosmeticChestArmorLayer to the player renderer for both the "default" and "slim"
 * skins when entity renderer layers are registered. This runs only on the client. If the event
 * returns no renderer for a skin, that skin is skipped.
 */
package net.mcreator.jujutsucraftaddonrevamped.client.render;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "jujutsu_craft_addon_revamped", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CosmeticArmorLayerBootstrap {

    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        // Add the cosmetic chest layer to both player skin models
        PlayerRenderer steve = event.getSkin("default");
        if (steve != null) steve.m_115326_(new CosmeticChestArmorLayer(steve));

        PlayerRenderer alex = event.getSkin("slim");
        if (alex != null) alex.m_115326_(new CosmeticChestArmorLayer(alex));
    }
}
