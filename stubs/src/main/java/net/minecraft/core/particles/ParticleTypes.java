// Stand-in for Minecraft's vanilla particle types that the mod spawns.
package net.minecraft.core.particles;

public class ParticleTypes {
	/** CLOUD */
	public static final SimpleParticleType f_123796_ = new SimpleParticleType("cloud");
	/** ENCHANTED_HIT */
	public static final SimpleParticleType f_123808_ = new SimpleParticleType("enchanted_hit");
	/** EXPLOSION */
	public static final SimpleParticleType f_123813_ = new SimpleParticleType("explosion");
}
