/*
 * Registers JCARNetwork during common setup, then queues the two skill bootstraps to run in order
 * on the main thread.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import net.mcreator.jujutsucraftaddonrevamped.ext.CompatJujutsuCraftsBootstrap;
import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillsBootstrap;
import net.mcreator.jujutsucraftaddonrevamped.network.JCARNetwork;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = "jujutsu_craft_addon_revamped", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class JCAREarlyInit {
    private JCAREarlyInit() {}

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        JCARNetwork.register();

        // Bootstrap de skills en el hilo principal
        event.enqueueWork(() -> {
            ExtraSkillsBootstrap.ensure();
            CompatJujutsuCraftsBootstrap.ensure();
        });
    }
}
