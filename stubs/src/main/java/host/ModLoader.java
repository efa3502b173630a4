// Stand-in for Forge's mod loader: finds each META-INF/mods.toml on the classpath, reads the
// @Mod and @Mod.EventBusSubscriber classes beside it with ASM, constructs each mod with its own
// mod event bus, registers the subscribers on the bus and dist they name, and posts the lifecycle
// events in Forge's order.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
	private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
	private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
	private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");

	/** A found subscriber class with the values of its annotation. */
	record Subscriber(String className, String modid, String bus, List<String> dists) {
	}

	/** One mod: its id, its @Mod class, its subscribers and, once constructed, its bus. */
	public static final class ModContainer {
		public final String modId;
		String modClass;
		final List<Subscriber> subscribers = new ArrayList<>();
		public final IEventBus modBus = new IEventBus();

		ModContainer(String modId) {
			this.modId = modId;
		}
	}

	public final Map<String, ModContainer> mods = new LinkedHashMap<>();
	/** For each mod id, the mod ids its mods.toml depends on. */
	private final Map<String, List<String>> dependencies = new java.util.HashMap<>();
	private final Logger log;

	public interface Logger {
		void line(String text);
	}

	public ModLoader(Logger log) {
		this.log = log;
	}

	/** Finds every mod on the classpath. */
	public void discover() throws IOException {
		Enumeration<URL> tomls = getClass().getClassLoader().getResources("META-INF/mods.toml");
		while (tomls.hasMoreElements()) {
			URL url = tomls.nextElement();
			String text;
			try (InputStream in = url.openStream()) {
				text = new String(in.readAllBytes());
			}
			List<ModContainer> here = new ArrayList<>();
			// Only [[mods]] tables declare mods; [[dependencies.X]] tables name what X needs.
			for (String table : text.split("\\[\\[")) {
				Matcher m = MOD_ID.matcher(table);
				if (table.startsWith("mods]]") && m.find()) {
					ModContainer c = new ModContainer(m.group(1));
					here.add(c);
					ModList.get().setLoaded(c.modId, true);
				} else if (table.startsWith("dependencies.") && m.find()) {
					dependencies.computeIfAbsent(table.substring(13, table.indexOf("]]")), k -> new ArrayList<>()).add(m.group(1));
				}
			}
			here.forEach(c -> mods.put(c.modId, c));
			for (Map.Entry<String, byte[]> cls : filesBeside(url, ".class").entrySet())
				scan(cls.getValue(), here);
		}
	}

	/** The files ending in suffix in the jar or folder that holds this mods.toml, by path. */
	public static Map<String, byte[]> filesBeside(URL toml, String suffix) throws IOException {
		// Sorted by path, so subscribers register in the same order on every machine.
		Map<String, byte[]> out = new java.util.TreeMap<>();
		if ("jar".equals(toml.getProtocol())) {
			try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
				for (JarEntry e : java.util.Collections.list(jar.entries()))
					if (e.getName().endsWith(suffix))
						try (InputStream in = jar.getInputStream(e)) {
							out.put(e.getName(), in.readAllBytes());
						}
			}
		} else {
			Path root;
			try {
				root = Paths.get(toml.toURI()).getParent().getParent();
			} catch (java.net.URISyntaxException e) {
				throw new IOException(e);
			}
			try (Stream<Path> files = Files.walk(root)) {
				for (Path p : (Iterable<Path>) files.filter(p -> p.toString().endsWith(suffix))::iterator)
					out.put(root.relativize(p).toString(), Files.readAllBytes(p));
			}
		}
		return out;
	}

	private static void scan(byte[] bytes, List<ModContainer> here) {
		ClassReader reader = new ClassReader(bytes);
		String name = reader.getClassName().replace('/', '.');
		reader.accept(new ClassVisitor(Opcodes.ASM9) {
			@Override
			public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
				if (MOD.equals(descriptor))
					return new AnnotationVisitor(Opcodes.ASM9) {
						@Override
						public void visit(String key, Object value) {
							for (ModContainer c : here)
								if (c.modId.equals(value))
									c.modClass = name;
						}
					};
				if (!SUBSCRIBER.equals(descriptor))
					return null;
				String[] modid = {""}, bus = {"FORGE"};
				List<String> dists = new ArrayList<>();
				return new AnnotationVisitor(Opcodes.ASM9) {
					@Override
					public void visit(String key, Object value) {
						if ("modid".equals(key))
							modid[0] = (String) value;
					}

					@Override
					public void visitEnum(String key, String descriptor, String value) {
						bus[0] = value;
					}

					@Override
					public AnnotationVisitor visitArray(String key) {
						return new AnnotationVisitor(Opcodes.ASM9) {
							@Override
							public void visitEnum(String k, String descriptor, String value) {
								dists.add(value);
							}
						};
					}

					@Override
					public void visitEnd() {
						if (dists.isEmpty())
							dists.addAll(List.of("CLIENT", "DEDICATED_SERVER"));
						// A subscriber without a modid belongs to the mod of the file it is in.
						for (ModContainer c : here)
							if (modid[0].isEmpty() || modid[0].equals(c.modId)) {
								c.subscribers.add(new Subscriber(name, modid[0], bus[0], dists));
								break;
							}
					}
				};
			}
		}, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
	}

	/** A mod comes after the loaded mods that its mods.toml depends on. */
	private List<ModContainer> sorted() {
		List<ModContainer> out = new ArrayList<>();
		while (out.size() < mods.size())
			for (ModContainer c : mods.values())
				if (!out.contains(c) && dependencies.getOrDefault(c.modId, List.of()).stream().noneMatch(d -> mods.containsKey(d) && !out.contains(mods.get(d))))
					out.add(c);
		return out;
	}

	/** Constructs each mod, then registers its subscribers, as Forge does. */
	public void construct() throws ReflectiveOperationException {
		List<ModContainer> order = sorted();
		mods.clear();
		order.forEach(c -> mods.put(c.modId, c));
		for (ModContainer c : order) {
			FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(c.modBus));
			if (c.modClass != null) {
				Class.forName(c.modClass, true, getClass().getClassLoader()).getConstructor().newInstance();
				log.line("constructed mod " + c.modId + " (" + c.modClass + ")");
			}
			for (Subscriber s : c.subscribers) {
				if (!s.dists.contains(FMLEnvironment.dist.name()))
					continue;
				Class<?> cls = Class.forName(s.className, true, getClass().getClassLoader());
				("MOD".equals(s.bus) ? c.modBus : MinecraftForge.EVENT_BUS).register(cls);
				log.line("  subscriber " + s.className + " on the " + s.bus + " bus");
			}
			FMLJavaModLoadingContext.set(null);
		}
	}

	private void postToMods(Event event) {
		for (ModContainer c : mods.values())
			c.modBus.post(event);
	}

	private void setup(ParallelDispatchEvent event, String what) {
		postToMods(event);
		event.runQueuedWork();
		log.line(what + " done");
	}

	/** Registries, capabilities, common setup, client setup: Forge's order. */
	public void runLifecycle() {
		for (var registry : ForgeRegistries.all())
			postToMods(new RegisterEvent(registry));
		log.line("registries filled");
		postToMods(new RegisterCapabilitiesEvent());
		log.line("capabilities registered");
		setup(new FMLCommonSetupEvent(), "common setup");
		if (FMLEnvironment.dist.isClient()) {
			setup(new FMLClientSetupEvent(), "client setup");
			renderers();
		}
	}

	/** Forge's order: layer definitions, entity renderers, the renderers built, layers added to them. */
	private void renderers() {
		Minecraft mc = Minecraft.m_91087_();
		EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
		postToMods(layers);
		layers.definitions.forEach((layer, definition) -> mc.m_167973_().register(layer, definition.get()));
		EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
		postToMods(renderers);
		EntityRenderDispatcher dispatcher = mc.m_91290_();
		dispatcher.build(new EntityRendererProvider.Context(dispatcher, mc.m_91291_(), mc.m_91289_(), dispatcher.m_234586_(), mc.m_91098_(), mc.m_167973_(), mc.f_91062_), renderers.renderers);
		postToMods(new EntityRenderersEvent.AddLayers(dispatcher.playerRenderers));
		log.line("renderers built: " + layers.definitions.size() + " mod layers, " + renderers.renderers.size() + " entity renderers");
	}
}
