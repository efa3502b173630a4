package net.mcreator.jujutsucraftaddonrevamped.ext;

import net.mcreator.jujutsucraft.procedures.ChangeTechniqueTest2Procedure;
import net.mcreator.jujutsucraft.procedures.ChangeTechniqueTestProcedure;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public final class BaseLocks {
    private BaseLocks() {}

    public static boolean canUse(LevelAccessor world, Entity entity, int tech, int slot) {
        // A null entity is refused every slot, even 0-2.
        if (entity == null) return false;
        if (slot >= 0 && slot <= 2) return true; // slots 0-2 are always usable
        if (!ExtraSkillsConfig.ENFORCE_VANILLA_UNLOCKS) return true;
        // No lock is checked on a non-server level, so every slot passes there.
        if (!(world instanceof ServerLevel)) return true;

        boolean blockPrimary = ChangeTechniqueTestProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, tech, slot);
        boolean blockSecondary = ChangeTechniqueTest2Procedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, tech, slot);
        // A slot is usable only when both procedures return false. Either one returning true locks
        // it.
        return !blockPrimary && !blockSecondary;
    }

    /**
     * Whether a slot should be hidden from lists based on config.
     */
    public static boolean hidden(LevelAccessor world, Entity entity, int tech, int slot) {
        if (slot >= 0 && slot <= 2) return false; // never hide slots 0-2
        if (!ExtraSkillsConfig.ENFORCE_VANILLA_UNLOCKS) return false; // respect config
        if (!ExtraSkillsConfig.HIDE_LOCKED_VANILLA) return false;     // config-controlled
        if (!(world instanceof ServerLevel)) return false;            // server only
        return !canUse(world, entity, tech, slot);                    // hide if locked
    }

    /**
     * Return true when a slot should be treated as locked for lists.
     */
    public static boolean lockedForList(LevelAccessor world, Entity entity, int tech, int slot) {
        // Because of this, hidden and lockedForList are never both true for the same slot, so a
        // list that drops hidden slots never also marks them locked.
        if (hidden(world, entity, tech, slot)) return false; // hidden items are excluded, not "locked"
        // normal lock logic for non-hidden
        return !canUse(world, entity, tech, slot);
    }
}
