// The stand-in host's launcher: loads the mods on the classpath as Forge would, runs the
// lifecycle, starts an integrated server and its client, logs players in and ticks both sides.
package host;

import host.mixin.MixinAgent;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;

public final class StandInHost {
	/** The packed light of full brightness, block and sky. */
	public static final int FULL_BRIGHT = 0xF000F0;
	private static StandInHost instance;
	public final ModLoader loader;
	public final MinecraftServer server;
	public final Minecraft client = Minecraft.m_91087_();

	private StandInHost(ModLoader.Logger log) throws Exception {
		// A mixin that failed on a class loaded after the agent's start fails the game's start.
		if (!MixinAgent.failures().isEmpty())
			throw new IllegalStateException("Mixins failed to apply: " + MixinAgent.failures());
		net.minecraft.server.Bootstrap.m_135870_();
		loader = new ModLoader(log);
		loader.discover();
		loader.construct();
		loader.runLifecycle();
		server = new MinecraftServer();
	}

	/** Loads the mods once per JVM, as a game start does; later calls give the same host. */
	public static synchronized StandInHost boot(ModLoader.Logger log) {
		if (instance == null) {
			try {
				instance = new StandInHost(log);
			} catch (Exception e) {
				throw new IllegalStateException("The mods failed to load", e);
			}
		}
		return instance;
	}

	public static StandInHost boot() {
		return boot(line -> {
		});
	}

	/** Logs a player in on the server; with client true, the host's client plays them. */
	public ServerPlayer login(String name, boolean client) {
		ServerLevel level = server.m_129783_();
		ServerPlayer sp = new ServerPlayer(server, level, name);
		sp.connection = new Connection(client ? buf -> NetworkRegistry.dispatch(buf, NetworkDirection.PLAY_TO_CLIENT, null) : null);
		server.m_129919_().m_184193_().add(sp.connection);
		server.m_6846_().m_11314_().add(sp);
		level.m_7967_(sp);
		if (client)
			this.client.join(sp);
		mirrorPlayers();
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(sp));
		// The player and those already in the level start tracking each other.
		for (ServerPlayer other : server.m_6846_().m_11314_())
			if (other != sp) {
				MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(other, sp));
				MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(sp, other));
			}
		return sp;
	}

	/** The host's client sees every other server player as a remote player under the same id. */
	private void mirrorPlayers() {
		if (client.f_91073_ == null)
			return;
		for (ServerPlayer other : server.m_6846_().m_11314_())
			if (other != client.serverPlayer() && client.f_91073_.m_6815_(other.m_19879_()) == null) {
				RemotePlayer remote = new RemotePlayer(client.f_91073_, other.getScoreboardName());
				remote.m_20234_(other.m_19879_());
				client.f_91073_.m_7967_(remote);
			}
	}

	/** A change of dimension; the server has one level, so the player stays in it. */
	public void changeDimension(ServerPlayer sp) {
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(sp));
	}

	/** Logs the host's client player out, and every other player, so a test starts clean. */
	public void logoutAll() {
		for (ServerPlayer sp : server.m_6846_().m_11314_().toArray(new ServerPlayer[0])) {
			server.m_129783_().removeEntity(sp);
			server.m_129919_().m_184193_().remove(sp.connection);
			server.m_6846_().m_11314_().remove(sp);
			if (client.f_91073_ != null)
				client.f_91073_.removeEntity(sp);
		}
	}

	/** Death and respawn: a new server player with the same id is cloned from the old one. */
	public ServerPlayer respawn(ServerPlayer old) {
		ServerLevel level = server.m_129783_();
		ServerPlayer sp = new ServerPlayer(server, level, old.getScoreboardName());
		sp.m_20234_(old.m_19879_());
		sp.connection = old.connection;
		// As Forge does, the persisted sub-tag of the persistent data outlives the death.
		if (old.getPersistentData().m_128441_("PlayerPersisted"))
			sp.getPersistentData().m_128365_("PlayerPersisted", old.getPersistentData().m_128469_("PlayerPersisted").m_6426_());
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(sp, old));
		old.m_146870_();
		level.removeEntity(old);
		level.m_7967_(sp);
		server.m_6846_().m_11314_().set(server.m_6846_().m_11314_().indexOf(old), sp);
		if (client.serverPlayer() == old)
			client.join(sp);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(sp));
		return sp;
	}

	/** A right-click on an entity: the server hears it for the main hand, then the off hand, until one is canceled. */
	public void rightClick(ServerPlayer player, Entity target) {
		for (InteractionHand hand : InteractionHand.values())
			if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, hand, target)))
				return;
	}


	public void tick() {
		server.m_5705_();
		client.tick();
	}

	/** One frame of the entity in third person, through the entity render dispatcher. */
	public RecordingBuffers renderEntity(Entity entity, float partialTick) {
		RecordingBuffers buffers = new RecordingBuffers();
		client.frameTime = partialTick;
		client.m_91290_().m_114384_(entity, 0, 0, 0, entity.m_146908_(), partialTick, new PoseStack(), buffers, FULL_BRIGHT);
		return buffers;
	}

	/** One first-person frame of the host's player's arm: RenderArmEvent, then the vanilla arm unless it was canceled. */
	public RecordingBuffers renderArm(HumanoidArm arm, float partialTick) {
		RecordingBuffers buffers = new RecordingBuffers();
		client.frameTime = partialTick;
		PoseStack pose = new PoseStack();
		LocalPlayer player = client.f_91074_;
		if (!MinecraftForge.EVENT_BUS.post(new RenderArmEvent(pose, buffers, FULL_BRIGHT, player, arm))) {
			PlayerRenderer renderer = (PlayerRenderer) client.m_91290_().m_114382_(player);
			if (arm == HumanoidArm.RIGHT)
				renderer.m_117770_(pose, buffers, FULL_BRIGHT, player);
			else
				renderer.m_117813_(pose, buffers, FULL_BRIGHT, player);
		}
		return buffers;
	}

	public static void main(String[] args) {
		System.out.println("[mixin] " + MixinAgent.summary());
		StandInHost host = boot(line -> System.out.println("[load] " + line));
		ServerPlayer player = host.login("Dev", true);
		System.out.println("[server] player " + player.getScoreboardName() + " logged in, entity id " + player.m_19879_());
		for (int i = 1; i <= 3; i++) {
			host.tick();
			System.out.println("[tick " + i + "] server player ticks " + player.f_19797_ + ", client player ticks " + host.client.f_91074_.f_19797_);
		}
		System.out.println("[host] stopped");
	}
}
