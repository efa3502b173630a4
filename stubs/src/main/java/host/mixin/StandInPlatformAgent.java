// Stand-in for the mod launcher's Mixin platform agent: tells Mixin the side the host runs, from
// Forge's dist (the client, with its integrated server), so that a config's "client" or "server"
// mixins apply on their side.
package host.mixin;

import java.util.Collection;
import java.util.List;

import org.spongepowered.asm.launch.platform.MixinPlatformAgentAbstract;
import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;

import net.minecraftforge.fml.loading.FMLEnvironment;

public class StandInPlatformAgent extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
	@Override
	public void init() {
	}

	@Override
	public String getSideName() {
		return FMLEnvironment.dist.isClient() ? "CLIENT" : "SERVER";
	}

	@Override
	public Collection<IContainerHandle> getMixinContainers() {
		return List.of();
	}
}
