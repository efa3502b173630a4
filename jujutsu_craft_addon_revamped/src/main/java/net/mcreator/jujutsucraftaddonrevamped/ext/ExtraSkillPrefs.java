package net.mcreator.jujutsucraftaddonrevamped.ext;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;

/**
 * A player's skill-wheel preferences, per technique, kept in the player's persistent data under
 * the sub-tag that a respawn carries over:
 *  - remap: source slot -> visible slot (22 entries, identity by default)
 *  - disabled custom / base slots: 0 == shown (22 entries)
 *  - priorities of custom / base skills: smaller == higher (empty by default)
 */
public final class ExtraSkillPrefs {
    private static final String PERSISTED = "PlayerPersisted", ROOT = "jcar_skill_prefs";
    public static final String REMAP = "remap", DISABLED_CUSTOM = "disC", DISABLED_VANILLA = "disV", PRIORITY = "prC", VANILLA_PRIORITY = "prV";
    private static final int RING = 22;

    private ExtraSkillPrefs() {}

    /** Technique ids arrive as doubles from the player variables. */
    public static int normalizeTech(double tech) {
        return (int) Math.round(tech);
    }

    private static CompoundTag techTag(Entity e, int tech) {
        return e.getPersistentData().m_128469_(PERSISTED).m_128469_(ROOT).m_128469_(Integer.toString(tech));
    }

    private static int[] read(Entity e, int tech, String name, int[] fallback) {
        if (e == null)
            return fallback;
        int[] v = techTag(e, tech).m_128465_(name);
        return v.length == 0 ? fallback : v;
    }

    /** Stores the given arrays for the technique; a null array leaves that part as it is. */
    public static void set(Entity e, int tech, String name, int[] values) {
        if (e == null || values == null)
            return;
        CompoundTag data = e.getPersistentData().m_128469_(PERSISTED);
        CompoundTag root = data.m_128469_(ROOT);
        CompoundTag t = root.m_128469_(Integer.toString(tech));
        t.m_128385_(name, values.clone());
        root.m_128365_(Integer.toString(tech), t);
        data.m_128365_(ROOT, root);
        e.getPersistentData().m_128365_(PERSISTED, data);
    }

    public static int[] getRemap(Entity e, int tech) {
        int[] identity = new int[RING];
        for (int s = 0; s < RING; s++)
            identity[s] = s;
        return read(e, tech, REMAP, identity);
    }

    public static int[] getDisabledCustom(Entity e, int tech) {
        return atLeastRing(read(e, tech, DISABLED_CUSTOM, new int[RING]));
    }

    public static int[] getVanillaDisabled(Entity e, int tech) {
        return atLeastRing(read(e, tech, DISABLED_VANILLA, new int[RING]));
    }

    public static int[] getPriority(Entity e, int tech) {
        return read(e, tech, PRIORITY, new int[0]);
    }

    public static int[] getVanillaPriority(Entity e, int tech) {
        return read(e, tech, VANILLA_PRIORITY, new int[0]);
    }

    /** The ring indexes the disabled arrays by slot, so a shorter stored array is padded with 0 (shown). */
    private static int[] atLeastRing(int[] v) {
        return v.length >= RING ? v : java.util.Arrays.copyOf(v, RING);
    }

    /** A custom slot is enabled unless the player disabled it. */
    public static boolean isEnabled(Entity e, int tech, int slot) {
        int[] dis = getDisabledCustom(e, tech);
        return slot < 0 || slot >= dis.length || dis[slot] == 0;
    }

    /**
     * The source slot of the custom skill that the ring shows at a visible slot, or -1 where the
     * ring shows a base skill or nothing.
     */
    public static int mapVisibleToPhysical(Entity e, int tech, int visible) {
        if (e == null || visible < 0 || visible >= RING)
            return -1;
        ExtraSkillRegistry.VisibleEntry shown = ExtraSkillRegistry.buildVisibleRing(e.m_9236_(), e, tech)[visible];
        return shown != null && shown.custom ? shown.sourceSlot : -1;
    }
}
