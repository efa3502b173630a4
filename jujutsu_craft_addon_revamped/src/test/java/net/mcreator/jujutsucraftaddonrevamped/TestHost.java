package net.mcreator.jujutsucraftaddonrevamped;

import host.StandInHost;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** Boots the stand-in host once for all tests and logs a fresh client player in. */
public final class TestHost {
	private TestHost() {
	}

	public static StandInHost host() {
		return StandInHost.boot();
	}

	public static ServerPlayer freshPlayer() {
		StandInHost host = host();
		host.logoutAll();
		return host.login("Tester", true);
	}

	/** The base mod's variables of a player. */
	public static JujutsucraftModVariables.PlayerVariables base(Entity e) {
		return e.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).orElseThrow();
	}

	/** Gives a player the advancement with the given id. */
	public static void award(ServerPlayer sp, String id) {
		sp.m_8960_().award(sp.f_8924_.m_129889_().m_136041_(new ResourceLocation(id)));
	}

	/** This mod's variables of a player. */
	public static JujutsuCraftAddonRevampedModVariables.PlayerVariables addon(Entity e) {
		return e.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY).orElseThrow();
	}
}
