package net.mcreator.jujutsucraftaddonrevamped;

import net.mcreator.jujutsucraftaddonrevamped.cosmetic.CosmeticArmorData;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers the cosmetic armor capability type.
 */
@Mod.EventBusSubscriber(
    modid = "jujutsu_craft_addon_revamped",
    bus = Mod.EventBusSubscriber.Bus.MOD
)
public final class CosmeticCapabilityRegister {

    private CosmeticCapabilityRegister() {}

    /**
     * Runs on the mod bus; the type must be registered before providers from
     * CosmeticArmorEvents.attachCaps can be matched through CAP.
     */
    @SubscribeEvent
    public static void registerCaps(RegisterCapabilitiesEvent event) {
        // Only the type is registered; the Capability instance is obtained via CapabilityManager.
        event.register(CosmeticArmorData.class);
    }
}
