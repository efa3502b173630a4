// Stand-in for Minecraft's block position.
package net.minecraft.core;

public class BlockPos {
	private final int x, y, z;

	public BlockPos(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** containing */
	public static BlockPos m_274561_(double x, double y, double z) {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	/** getX */
	public int m_123341_() {
		return x;
	}

	/** getY */
	public int m_123342_() {
		return y;
	}

	/** getZ */
	public int m_123343_() {
		return z;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BlockPos b && b.x == x && b.y == y && b.z == z;
	}

	@Override
	public int hashCode() {
		// Minecraft's Vec3i hashes (y + z * 31) * 31 + x, so hashes differ here.
		return (x * 31 + y) * 31 + z;
	}
}
