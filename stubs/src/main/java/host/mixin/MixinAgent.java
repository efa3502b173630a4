// Stand-in for the mod launcher's Mixin start-up: a java agent. Its argument names the mixin
// configs (comma-separated) found as resources on the classpath. It starts Mixin with the host's
// service, adds the configs, moves Mixin to its DEFAULT phase and then transforms every class the
// application class loader defines. Before the game starts it loads every class that the configs
// target, so that each mixin is applied (or fails) at once: a mixin that fails to apply stops the
// JVM from starting, as a failed required mixin stops the game.
package host.mixin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
	/** Packages whose classes Mixin never targets here: the JDK, Mixin itself and its libraries. */
	private static final String[] SKIPPED = { "java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/asm/", "com/google/", "org/junit/", "org/apache/maven/", "org/opentest4j/", "org/apiguardian/", "io/netty/", "org/joml/" };

	private static final List<String> failures = Collections.synchronizedList(new ArrayList<>());
	private static final List<Config> configs = new ArrayList<>();
	private static volatile boolean started;

	private MixinAgent() {
	}

	public static void premain(String args, Instrumentation inst) throws Exception {
		if (args == null || args.isBlank())
			return;
		MixinBootstrap.init();
		for (String config : args.split(","))
			Mixins.addConfiguration(config.trim());
		// Mixin consumes its queue of configs when it selects them: keep them to read their targets.
		configs.addAll(Mixins.getConfigs());
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		IMixinTransformer transformer = StandInMixinService.transformer();
		if (transformer == null)
			throw new IllegalStateException("Mixin offered no transformer to the host's service");
		inst.addTransformer(new Transformer(transformer));
		started = true;

		// The first class through the transformer makes Mixin select and prepare the configs.
		Class.forName(Selected.class.getName(), false, ClassLoader.getSystemClassLoader());
		for (String target : targets()) {
			try {
				Class.forName(target, false, ClassLoader.getSystemClassLoader());
			} catch (Throwable t) {
				failures.add(target + ": " + t);
			}
		}
		if (!failures.isEmpty())
			throw new IllegalStateException("Mixins failed to apply:\n  " + String.join("\n  ", failures));
	}

	/** One line on what the agent did, for the host's start to print. */
	public static String summary() {
		if (!started)
			return "no mixin agent";
		return String.join(", ", configs.stream().map(Config::getName).toList()) + ": " + appliedCount() + " mixins applied to " + targets().size() + " classes";
	}

	/** A class loaded through the transformer right after it is registered. */
	private static final class Selected {
	}

	/** Whether the agent started Mixin in this JVM. */
	public static boolean started() {
		return started;
	}

	/** The transformation errors seen so far, as "class: error". */
	public static List<String> failures() {
		synchronized (failures) {
			return List.copyOf(failures);
		}
	}

	/** Every class named as a target by the configs the agent added. */
	public static Set<String> targets() {
		Set<String> out = new TreeSet<>();
		for (Config config : configs)
			out.addAll(config.getConfig().getTargets());
		return out;
	}

	/** The mixin classes applied to a class, by their binary names. */
	public static Set<String> appliedTo(String className) {
		Set<String> out = new TreeSet<>();
		// Mixin's audit trail names a mixin as "<config>:<name> from mod <mod>", its name relative
		// to the config's package.
		for (String mixin : StandInMixinService.appliedTo(className)) {
			String config = mixin.substring(0, mixin.indexOf(':'));
			String name = mixin.substring(mixin.indexOf(':') + 1).split(" ")[0];
			for (Config c : configs)
				if (c.getName().equals(config))
					out.add(c.getConfig().getMixinPackage() + name);
		}
		return out;
	}

	private static int appliedCount() {
		int n = 0;
		for (String target : targets())
			n += appliedTo(target).size();
		return n;
	}

	private static final class Transformer implements ClassFileTransformer {
		private final IMixinTransformer mixin;

		Transformer(IMixinTransformer mixin) {
			this.mixin = mixin;
		}

		@Override
		public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
			if (className == null || redefined != null || loader != ClassLoader.getSystemClassLoader())
				return null;
			for (String prefix : SKIPPED)
				if (className.startsWith(prefix))
					return null;
			String name = className.replace('/', '.');
			try {
				byte[] out = mixin.transformClassBytes(name, name, bytes);
				return out == bytes ? null : out;
			} catch (Throwable t) {
				// The JVM ignores a transformer's exception and loads the class unchanged: keep it,
				// and tell.
				failures.add(name + ": " + t);
				System.err.println("[mixin] failed to transform " + name);
				t.printStackTrace();
				return null;
			}
		}
	}
}
