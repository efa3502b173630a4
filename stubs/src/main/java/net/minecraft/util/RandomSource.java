// Stand-in for Minecraft's random source over java.util.Random.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
	private final Random random;

	private RandomSource(Random random) {
		this.random = random;
	}

	/** create */
	public static RandomSource m_216327_() {
		return new RandomSource(new Random());
	}

	/** nextBoolean */
	public boolean m_188499_() {
		return random.nextBoolean();
	}
}
