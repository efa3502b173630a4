package net.mcreator.jujutsucraftaddonrevamped;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.jujutsucraftaddonrevamped.ext.BaseSkillCatalog;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModList;

/** Runs in its own JVM: jujutsucrafts is reported loaded before the host boots. */
class CompatSkillsTest {
	@Test
	void jujutsucraftsSkillsAreRegisteredAtSetupAndFollowItsState() {
		ModList.get().setLoaded("jujutsucrafts", true);
		ServerPlayer sp = TestHost.freshPlayer();
		assertEquals("jujutsu.technique.blackflash", BaseSkillCatalog.get(21, 7).translationKey());
		// Black Flash needs the Itadori modulo state; without it the slot has nothing to resolve to.
		assertNull(BaseSkillCatalog.resolve(sp.m_9236_(), sp, 21, 7));
		sp.getPersistentData().m_128379_("jujutsucrafts:LogicItadoriModulo", true);
		assertEquals("jujutsu.technique.blackflash", BaseSkillCatalog.resolve(sp.m_9236_(), sp, 21, 7).translationKey());

		// The entries follow ModList at lookup time.
		ModList.get().setLoaded("jujutsucrafts", false);
		assertFalse(BaseSkillCatalog.has(21, 7));
	}
}
