// Stand-in for the mod launcher's Mixin start-up: a java agent (filled in by the mixin work).
package host.mixin;

import java.lang.instrument.Instrumentation;

public final class MixinAgent {
	public static void premain(String args, Instrumentation inst) {
	}
}
