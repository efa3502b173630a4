/*
 * Checks that booting the host loads the addon with its effects, player variables capability, sync
 * message and game rules. Each effect must be the very object the registry returns for its id. The
 * rule defaults are read from the shared server, so any test that changes a rule without restoring
 * it would make this check depend on test order.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModGameRules;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModMobEffects;
import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

class ModLoadingTest {
	@Test
	void theHostLoadsTheModWithItsEffectsCapabilityMessagesAndGameRules() {
		GameRules rules = TestHost.host().server.m_129900_();
		assertTrue(ModList.get().isLoaded("jujutsu_craft_addon_revamped"));
		// assertSame rather than assertEquals: the holder and the registry must give back the same
		// instance.
		assertSame(JujutsuCraftAddonRevampedModMobEffects.SUKUNA_COOLDOWN.get(), ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("jujutsu_craft_addon_revamped", "sukuna_cooldown")));
		assertSame(JujutsuCraftAddonRevampedModMobEffects.HIDING_IN_SHADOW.get(), ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("jujutsu_craft_addon_revamped", "hiding_in_shadow")));
		assertTrue(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY.isRegistered());
		// The variables' common-setup subscriber on the mod bus registered the sync message.
		assertTrue(JujutsuCraftAddonRevampedMod.PACKET_HANDLER.isRegistered(JujutsuCraftAddonRevampedModVariables.PlayerVariablesSyncMessage.class));
		// Defaults: guaranteed Six Eyes off, Sukuna progression on and Gojo canon on.
		assertFalse(rules.m_46207_(JujutsuCraftAddonRevampedModGameRules.JJE_GARENTEED_SIX_EYES));
		assertTrue(rules.m_46207_(JujutsuCraftAddonRevampedModGameRules.JJCE_SUKUNA_PROGRESSION));
		assertTrue(rules.m_46207_(JujutsuCraftAddonRevampedModGameRules.JJCE_GOJO_CANON));
	}
}
