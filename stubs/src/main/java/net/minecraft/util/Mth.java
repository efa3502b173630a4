// Stand-in for Minecraft's math helpers that the mod calls.
package net.minecraft.util;

public class Mth {
	/** clamp */
	public static float m_14036_(float value, float min, float max) {
		return value < min ? min : Math.min(value, max);
	}

	/** lerp */
	public static float m_14179_(float delta, float start, float end) {
		return start + delta * (end - start);
	}

	/** rotLerp: the short way round between two angles in degrees. */
	public static float m_14189_(float delta, float start, float end) {
		float diff = ((end - start) % 360.0F + 540.0F) % 360.0F - 180.0F;
		return start + delta * diff;
	}
}
