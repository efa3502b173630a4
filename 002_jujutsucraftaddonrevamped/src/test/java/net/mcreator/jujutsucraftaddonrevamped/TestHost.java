package net.mcreator.jujutsucraftaddonrevamped;

import host.StandInHost;
import net.minecraft.server.level.ServerPlayer;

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
}
