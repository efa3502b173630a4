// Stand-in for the base mod's main class: its channel and its registers.
package net.mcreator.jujutsucraft;

import net.mcreator.jujutsucraft.init.JujutsucraftModAttributes;
import net.mcreator.jujutsucraft.init.JujutsucraftModEntities;
import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.init.JujutsucraftModSounds;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("jujutsucraft")
public class JujutsucraftMod {
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("jujutsucraft", "jujutsucraft"), () -> "1", "1"::equals, "1"::equals);

	/**
	 * Registers only these five registers on the mod bus and nothing on the Forge bus, unlike the
	 * base mod's constructor, which also registers the mod on the Forge event bus.
	 */
	public JujutsucraftMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		JujutsucraftModItems.REGISTRY.register(bus);
		JujutsucraftModMobEffects.REGISTRY.register(bus);
		JujutsucraftModAttributes.REGISTRY.register(bus);
		JujutsucraftModEntities.REGISTRY.register(bus);
		JujutsucraftModSounds.REGISTRY.register(bus);
	}
}
