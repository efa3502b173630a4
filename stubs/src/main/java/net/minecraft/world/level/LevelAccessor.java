// Stand-in for Minecraft's level accessor.
package net.minecraft.world.level;

import net.minecraft.world.level.storage.LevelData;

public interface LevelAccessor {
	/** getLevelData */
	LevelData m_6106_();

	/** isClientSide */
	boolean m_5776_();
}
