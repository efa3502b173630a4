/*
 * Registers the addon's client-only render pieces during Forge's client setup event: a player
 * attachment under the key "jcar:sukuna_marks" and two disguise profiles.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import net.mcreator.jujutsucraftaddonrevamped.client.disguise.DisguiseRegistry;
import net.mcreator.jujutsucraftaddonrevamped.client.disguise.profiles.JogoDisguiseProfile;
import net.mcreator.jujutsucraftaddonrevamped.client.disguise.profiles.MahoragaDisguiseProfile;
import net.mcreator.jujutsucraftaddonrevamped.client.render.PlayerAttachmentRegistry;
import net.mcreator.jujutsucraftaddonrevamped.client.render.SukunaMarksAttachment;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Dist.CLIENT keeps this subscriber off dedicated servers, so the client render classes it
 * references are not loaded there.
 */
@Mod.EventBusSubscriber(modid = "jujutsu_craft_addon_revamped", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class JCARClientInit {
	private JCARClientInit() {
	}

	@SubscribeEvent
	public static void onClientSetup(FMLClientSetupEvent event) {
		PlayerAttachmentRegistry.register("jcar:sukuna_marks", new SukunaMarksAttachment());
		DisguiseRegistry.register(new JogoDisguiseProfile());
		DisguiseRegistry.register(new MahoragaDisguiseProfile());
	}
}
