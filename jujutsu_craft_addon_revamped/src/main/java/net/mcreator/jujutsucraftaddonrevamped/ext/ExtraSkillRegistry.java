package net.mcreator.jujutsucraftaddonrevamped.ext;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Registry of extra skills keyed by (tech, slot).
 *
 *  - Multiple definitions per (tech,slot) are allowed. We choose the one with the HIGHEST COST
 *    that is eligible (condition passes). This supports tiered unlocks.
 */
@SuppressWarnings("unused")
public final class ExtraSkillRegistry {
    // Wildcard tech: registers the same skill for all techs for a given slot.
    public static final int WILDCARD_TECH = -1;

    /**
     * Every loop here covers slots 0..21, and the ring array and the remap length check use the
     * same count.
     */
    private static final int RING = 22; // number of slots in the skill wheel

    // Allow multiple definitions per (tech,slot)
    private static final Map<Long, List<ExtraSkillDef>> REG = new ConcurrentHashMap<>();
    /**
     * Hiding works per (tech, slot) key, so it covers every def at that key. Only the config
     * listing and the eligible list consult it; find, findByPhysical and buildVisibleRing still
     * return hidden defs.
     */
    private static final java.util.Set<Long> HIDDEN_GUI = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private static long key(int tech, int slot) {
        // Tech goes in the high 32 bits and slot in the low 32. The slot is masked so a negative
        // slot cannot sign-extend over the tech. For example, tech 6 slot 7 gives
        // 0x0000000600000007, and wildcard slot 5 gives 0xFFFFFFFF00000005.
        return ((long) tech << 32) | (((long) slot) & 0xFFFFFFFFL);
    }

    /**
     * Returns true when custom-unlock enforcement is enabled, i.e. skill conditions must pass.
     */
    private static boolean customUnlocksEnabled() {
        return ExtraSkillsConfig.ENFORCE_CUSTOM_UNLOCKS;
    }

    private static void add(int tech, ExtraSkillDef def) {
        long k = key(tech, def.slot());
        // computeIfAbsent is atomic on ConcurrentHashMap, and the copy-on-write list lets lookups
        // iterate while registration runs. Duplicates are not rejected, so registering a def twice
        // stores it twice.
        REG.computeIfAbsent(k, kk -> new CopyOnWriteArrayList<>()).add(def);
    }

    public static void register(ExtraSkillDef def) {
        add(def.techniqueId(), def);
    }

    /**
     * Wildcard registration:
     *  - Registers the def under a special tech key.
     *  - Lookup falls back to WILDCARD_TECH when tech-specific lookup fails.
     */
    public static void registerWildcard(ExtraSkillDef def) {
        add(WILDCARD_TECH, def);
    }

    public static void registerHidden(ExtraSkillDef def) {
        add(def.techniqueId(), def);
        // The hidden mark uses the def's own tech, so wildcard keys can never be hidden this way.
        HIDDEN_GUI.add(key(def.techniqueId(), def.slot()));
    }

    /**
     * A null or empty list, or no passing condition, yields null. Equal costs keep the earliest
     * registered def because the comparison is strict.
     */
    private static ExtraSkillDef pickEligible(List<ExtraSkillDef> list, LevelAccessor world, Entity e) {
        if (list == null || list.isEmpty()) return null;
        ExtraSkillDef best = null;
        for (ExtraSkillDef d : list) {
            if (d == null) continue;
            // Requirements are a feature switch; when disabled, everything behaves like an unlocked addon.
            if (customUnlocksEnabled() && !d.condition().test(world, e)) continue;
            if (best == null) {
                best = d;
                continue;
            }
            // Pick the most expensive eligible variant (tiered requirements).
            if (d.cost() > best.cost()) best = d;
        }
        return best;
    }

    /** Representative def for GUI/registry introspection only (ignores conditions). */
    private static ExtraSkillDef pickFirstNonNull(List<ExtraSkillDef> list) {
        if (list == null || list.isEmpty()) return null;
        // This does not check hidden state; callers filter with HIDDEN_GUI first. It returns the
        // first non-null def in registration order.
        for (ExtraSkillDef d : list) { if (d != null) return d; }
        return null;
    }

    // Config GUI: show only non-hidden definitions (VISIBLE slots).
    public static Map<Integer, ExtraSkillDef> entriesForTech(int tech) {
        Map<Integer, ExtraSkillDef> out = new HashMap<>();
        // tech-specific
        REG.forEach((k, list) -> {
            // This mirrors key(). The arithmetic shift restores -1 for wildcard keys.
            int t = (int) (k >> 32);
            int s = (int) (k & 0xFFFFFFFFL);
            if (t != tech) return;
            if (HIDDEN_GUI.contains(k)) return;
            ExtraSkillDef rep = pickFirstNonNull(list);
            if (rep != null) out.put(s, rep);
        });
        // wildcard fill
        REG.forEach((k, list) -> {
            int t = (int) (k >> 32);
            int s = (int) (k & 0xFFFFFFFFL);
            if (t != WILDCARD_TECH) return;
            // The tech-specific pass runs first, so its slots are never overwritten by wildcard
            // defs.
            if (out.containsKey(s)) return;
            if (HIDDEN_GUI.contains(k)) return;
            ExtraSkillDef rep = pickFirstNonNull(list);
            if (rep != null) out.put(s, rep);
        });
        return out;
    }

    /**
     * Returns slots (0..21) that are:
     *  - not hidden for this tech
     *  - enabled for this tech (prefs)
     *  - have an ELIGIBLE definition for this player
     *
     * Tech-specific definitions win over wildcard.
     */
    public static Map<Integer, ExtraSkillDef> entriesForTechEligible(LevelAccessor world, Entity e, double techD) {
        int tech = ExtraSkillPrefs.normalizeTech(techD);
        Map<Integer, ExtraSkillDef> out = new LinkedHashMap<>();

        // 1) tech-specific eligible
        for (int s = 0; s < RING; s++) {
            long k = key(tech, s);
            if (HIDDEN_GUI.contains(k)) continue;
            if (!ExtraSkillPrefs.isEnabled(e, tech, s)) continue;
            ExtraSkillDef chosen = pickEligible(REG.get(k), world, e);
            if (chosen != null) out.put(s, chosen);
        }

        // 2) wildcard eligible (only fill unused slots)
        for (int s = 0; s < RING; s++) {
            // Insertion order is tech-specific slots ascending, then wildcard-filled slots
            // ascending, not overall slot order.
            if (out.containsKey(s)) continue;
            long k = key(WILDCARD_TECH, s);
            if (HIDDEN_GUI.contains(k)) continue;
            // Prefs are checked against the player's tech even for wildcard defs.
            if (!ExtraSkillPrefs.isEnabled(e, tech, s)) continue;
            ExtraSkillDef chosen = pickEligible(REG.get(k), world, e);
            if (chosen != null) out.put(s, chosen);
        }
        return out;
    }

    public static ExtraSkillDef find(LevelAccessor world, Entity e, double techDouble, int slotVisible) {
        int tech = ExtraSkillPrefs.normalizeTech(techDouble);
        // Lookup and the prefs check both use the physical slot, not the visible one.
        int physical = ExtraSkillPrefs.mapVisibleToPhysical(e, tech, slotVisible);

        // Prefer a tech-specific eligible definition.
        ExtraSkillDef d = pickEligible(REG.get(key(tech, physical)), world, e);
        // Fallback to wildcard eligible.
        if (d == null) d = pickEligible(REG.get(key(WILDCARD_TECH, physical)), world, e);
        // The prefs check comes after the choice. A disabled tech-specific def returns null rather
        // than falling back to a wildcard def.
        if (d == null) return null;

        // Must be enabled in prefs.
        if (!ExtraSkillPrefs.isEnabled(e, tech, physical)) return null;
        return d;
    }

    /** Same as {@link #find(LevelAccessor, Entity, double, int)} but expects a PHYSICAL slot directly. */
    public static ExtraSkillDef findByPhysical(LevelAccessor world, Entity e, double techDouble, int physicalSlot) {
        int tech = ExtraSkillPrefs.normalizeTech(techDouble);

        ExtraSkillDef d = pickEligible(REG.get(key(tech, physicalSlot)), world, e);
        if (d == null) d = pickEligible(REG.get(key(WILDCARD_TECH, physicalSlot)), world, e);
        if (d == null) return null;

        if (!ExtraSkillPrefs.isEnabled(e, tech, physicalSlot)) return null;
        return d;
    }

    /**
     * Conditions, prefs and hidden state are ignored here. Map iteration order is unspecified, so
     * a key present under both the tech and the wildcard may resolve to either.
     */
    public static ExtraSkillDef findByKey(int tech, String translationKey) {
        if (translationKey == null || translationKey.isEmpty()) return null;
        for (Map.Entry<Long, List<ExtraSkillDef>> en : REG.entrySet()) {
            long k = en.getKey();
            int t = (int) (k >> 32);
            // Search tech-specific and wildcard.
            if (t != tech && t != WILDCARD_TECH) continue;
            List<ExtraSkillDef> list = en.getValue();
            if (list == null) continue;
            for (ExtraSkillDef def : list) {
                if (def == null) continue;
                if (translationKey.equals(def.translationKey())) return def;
            }
        }
        return null;
    }

    /**
     * Compatibility helper for older call sites.
     * Returns true when a def is given AND its condition passes.
     * If custom unlock enforcement is disabled, this is effectively "unlocked" for everyone.
     */
    public static boolean isUnlocked(LevelAccessor world, Entity e, ExtraSkillDef def) {
        if (def == null) return false;
        // The condition is not evaluated at all while enforcement is off.
        return !customUnlocksEnabled() || def.condition().test(world, e);
    }

    // ====================================================================
    // Unified visible ring
    // ====================================================================

    /** One entry displayed in the ring for a single player and technique id. */
    public static final class VisibleEntry {
        /**
         * If true, this slot is currently occupied by a (mod-registered) ExtraSkill.
         * If false, it is currently occupied by a JJUTSUCRAFT base skill.
         */
        public final boolean custom;

        /**
         * SOURCE slot (0..21) the entry was taken from.
         *
         * NOTE: the visible slot is the INDEX in the ring array.
         */
        public final int sourceSlot;

        public final ExtraSkillDef customDef;           // non-null iff custom==true
        public final BaseSkillCatalog.BaseSkillDef vanillaDef; // non-null iff custom==false
        public final int prio;                          // smaller = higher priority within its kind

        private VisibleEntry(boolean custom, int sourceSlot, ExtraSkillDef c,
                             BaseSkillCatalog.BaseSkillDef v, int prio) {
            this.custom = custom;
            this.sourceSlot = sourceSlot;
            this.customDef = c;
            this.vanillaDef = v;
            this.prio = prio;
        }

        public String displayKey() {
            // Exactly one of customDef and vanillaDef is set, selected by custom.
            return custom ? customDef.translationKey() : vanillaDef.translationKey();
        }

        public boolean passive() {
            return custom ? customDef.passive() : vanillaDef.passive();
        }

        /** Whether the entry is a physical skill, taken from the custom or the base definition. */
        public boolean physical() {
            return custom ? customDef.physical() : vanillaDef.physical();
        }

        public double cost() {
            return custom ? customDef.cost() : vanillaDef.cost();
        }
    }

    /** Slot 20 is the domain slot. */
    private static boolean isDomain(int s) { return s == 20; }

    /** Slots 0..2 and 19/21 are fixed to their own slot. */
    private static boolean isMeleeFixed(int s) { return s < 3 || s > 18 && !isDomain(s); }

    /**
     * Visible slot that corresponds to the SOURCE slot.
     * Fixed and domain slots map to themselves; the rest use the remap, clamped to 3..18.
     */
    private static int visibleForSource(int s, int[] remap) {
        // Slots 0..2 and 19..21 ignore the remap entirely.
        if (isMeleeFixed(s) || isDomain(s)) return s;
        // The remap is used only with exactly 22 entries; otherwise it is the identity. Clamping
        // keeps remapped slots inside 3..18: remap[5]=0 becomes 3, and remap[7]=20 becomes 18.
        // This means fixed and domain slots never receive another source.
        int v = (remap != null && remap.length == RING) ? remap[s] : s;
        if (v < 3) v = 3;
        if (v > 18) v = 18;
        return v;
    }

    /**
     * Build a unified ring (visible slots 0..21) for the given technique id.
     *
     * Base skills show only when the catalog reports them unlocked.
     *
     * Extra skills show when their condition passes, or always when custom unlocks are not enforced.
     */
    public static VisibleEntry[] buildVisibleRing(LevelAccessor world, Entity e, double techD) {
        int tech = ExtraSkillPrefs.normalizeTech(techD);
        // This changes the entity before the ring is built, so every caller, the debug dump
        // included, triggers it.
        if (tech == 18) {
            GetoHooks.ensureSomeSpiritSelected(e);
        }
        // === begin: per-tech overlays ===
        int[] remap = ExtraSkillPrefs.getRemap(e, tech);
        // disC and disV are indexed by slot without a length check, so they need at least 22
        // entries. prC and prV may be shorter.
        int[] disC  = ExtraSkillPrefs.getDisabledCustom(e, tech); // 0 == shown
        int[] disV  = ExtraSkillPrefs.getVanillaDisabled(e, tech); // 0 == shown (base skills)
        int[] prC   = ExtraSkillPrefs.getPriority(e, tech);       // smaller == higher
        int[] prV   = ExtraSkillPrefs.getVanillaPriority(e, tech); // smaller == higher (base skills)

        VisibleEntry[] ring = new VisibleEntry[RING];

        for (int s = 0; s < RING; s++) {
            ExtraSkillDef c = null;

            // --- CUSTOM candidate (conditions apply when enforcement is enabled) ---
            {
                ExtraSkillDef d = pickEligible(REG.get(key(tech, s)), world, e);
                if (d == null) d = pickEligible(REG.get(key(WILDCARD_TECH, s)), world, e);
                // A disabled custom slot yields no custom candidate at all; the wildcard lookup
                // above only runs when no tech-specific def is eligible.
                if (d != null && disC[s] == 0) c = d;
            }

            // --- VANILLA candidate ---
            BaseSkillCatalog.BaseSkillDef v = null;
            if (BaseSkillCatalog.has(tech, s) && BaseSkillCatalog.isUnlocked(world, e, tech, s)) {
                // Fixed melee slots show their base skill even when it is disabled in prefs.
                boolean enabledV = isMeleeFixed(s) || disV[s] == 0;
                if (enabledV) v = BaseSkillCatalog.get(tech, s);
            }

            // Nothing in this slot
            if (c == null && v == null) continue;

            // Several sources can remap to one visible slot, hence the collision handling below.
            int vis = visibleForSource(s, remap);

            VisibleEntry candidate;
            if (c != null) {
                // A missing priority defaults to 1000 + slot (slot 7 gives 1007), so any
                // configured value below 1000 outranks it.
                int prio = (s >= 0 && s < prC.length) ? prC[s] : 1000 + s;
                candidate = new VisibleEntry(true, s, c, null, prio);
            } else {
                int prio = (s >= 0 && s < prV.length) ? prV[s] : 1000 + s;
                candidate = new VisibleEntry(false, s, null, v, prio);
            }

            // Collision resolution at the visible slot:
            //  - CUSTOM beats VANILLA; within the same kind the lower prio wins
            VisibleEntry cur = ring[vis];
            if (cur == null) {
                ring[vis] = candidate;
            } else {
                // Custom always replaces base and base never replaces custom. Within one kind only
                // a strictly lower prio replaces, so a tie keeps the lower source slot.
                boolean customOverBase = (candidate.custom && !cur.custom);
                boolean sameKindLower = (cur.custom == candidate.custom) && (candidate.prio < cur.prio);
                if (customOverBase || sameKindLower) ring[vis] = candidate;
            }
        }

        // Visible slots with nothing mapped stay null.
        return ring;
    }

    public static void debugDumpVisible(LevelAccessor w, Entity e, double techD) {
        VisibleEntry[] ring = buildVisibleRing(w, e, techD);
        for (int s = 0; s < RING; s++) {
            VisibleEntry ve = ring[s];
            String s1 = (ve == null) ? "empty" : (ve.custom ? "[C] " : "[V] ") + ve.displayKey() + " (src=" + ve.sourceSlot + ")";
        }
    }


    private ExtraSkillRegistry() {}
}
