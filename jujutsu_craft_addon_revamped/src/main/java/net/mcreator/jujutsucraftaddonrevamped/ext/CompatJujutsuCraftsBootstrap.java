/*
 * Registers a fixed table of external base skills for the jujutsucrafts mod with BaseSkillCatalog,
 * once per run and only when ModCompat reports that mod as loaded. Each entry is keyed by a
 * technique number and a slot, and carries a translation key, a numeric cost, two flags and a
 * visibility predicate over (LevelAccessor, Entity). ensure() first builds reusable gates. Some
 * read this mod's player capability, mob effects, held or worn items and persistent data directly;
 * others call the other mod's procedure classes by name through reflection. Every gate is passed
 * through showOrCreative before registration, which joins it with the creative predicate. The DONE
 * flag is checked both outside and inside a class-level lock, so the table is registered at most
 * once per successful run.
 */
package net.mcreator.jujutsucraftaddonrevamped.ext;

import java.util.function.BiPredicate;
import java.util.function.Function;

import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

/**
 * Compat: Jujutsu Crafts (jujutsucrafts)
 *
 * Registers Jujutsu Crafts techniques as external base skills, each with a visibility condition
 * (always satisfied in creative).
 */
public final class CompatJujutsuCraftsBootstrap {
    /**
     * Private constructor so the class cannot be instantiated; all work goes through the static
     * ensure() and the private static helpers below.
     */
    private CompatJujutsuCraftsBootstrap() {}

    /**
     * Becomes true either when the target mod is absent or after the last registration in ensure()
     * finishes. It is volatile so the unlocked first check in ensure() sees a true written under
     * the lock by another thread.
     */
    private static volatile boolean DONE = false;

    /**
     * Passed to ModCompat.isLoaded and as the first argument of every registerExternal call in
     * ensure(), so every entry registered here is filed under this id.
     */
    public static final String MODID = "jujutsucrafts";

    /**
     * Class name handed to reflectStaticNumberAtLeast by gradeAtLeast, which looks up a static
     * execute(Player) and compares its numeric result with a threshold.
     */
    private static final String CLS_GRADE = "net.mcreator.jujutsucrafts.procedures.GradeProcedure";
    /**
     * Class whose static execute(LevelAccessor, Entity) backs the modulo gate. That gate picks
     * between the two Death Painting cost variants of Itadori slot 13 and is also required by
     * slots 7, 11, 12 and 16.
     */
    private static final String CLS_MODULO = "net.mcreator.jujutsucrafts.procedures.LogicItadoriModuloProcedure";
    /**
     * Class queried by itadoriState, where the method name varies (Itadori1, Itadori2, Itadori3,
     * Itadori5) and each method takes a single Player.
     */
    private static final String CLS_ITADORI = "net.mcreator.jujutsucrafts.procedures.ItadoriProcedure";
    /**
     * Source of the canRCT and canDomain static methods and of the DOMAINEXPANSIONEFT static
     * effect reference. These feed canRCT, canDomain and notDomainExpEft, and most slot 20
     * registrations in this file depend on canDomain and notDomainExpEft.
     */
    private static final String CLS_TECH = "net.mcreator.jujutsucrafts.procedures.TechniqueProcedure";

    // More procedures we may query (best-effort; safe Class.forName + invoke)
    private static final String CLS_LOGIC_ANGEL = "net.mcreator.jujutsucrafts.procedures.LogicAngelProcedure";   // (LevelAccessor, Player) -> boolean

    /**
     * Unlike the Angel, Necklace and Explode procedures, this one is looked up with a single
     * Player parameter, so logicOgi passes only the player and no level.
     */
    private static final String CLS_LOGIC_OGI = "net.mcreator.jujutsucrafts.procedures.LogicOgiProcedure";     // (Player) -> boolean
    /**
     * Backs logicNecklace, which makes Necklace slot 10 and slot 11 show under opposite results of
     * the same call.
     */
    private static final String CLS_LOGIC_NECKLACE = "net.mcreator.jujutsucrafts.procedures.LogicNecklaceProcedure"; // (LevelAccessor, Player) -> boolean
    /**
     * Backs logicExplode, the only extra gate on Kiss slot 15.
     */
    private static final String CLS_LOGIC_EXPLODE = "net.mcreator.jujutsucrafts.procedures.LogicExplodeProcedure"; // (LevelAccessor, Player) -> boolean

    /**
     * Class read in enforceKashimoRule; its static field named by FLD_ENF_KASHIMO is used as the
     * game-rule key.
     */
    private static final String CLS_GAMERULES = "net.mcreator.jujutsucrafts.init.JujutsucraftsModGameRules";
    /**
     * Name of the static field whose value is handed to GameRules.getBoolean in
     * enforceKashimoRule, so the field must hold a GameRules.Key or the invoke fails and the gate
     * falls back to true.
     */
    private static final String FLD_ENF_KASHIMO = "SK_ENFORCE_KASHIMO";

    /**
     * Class whose public static fields hasEffectFromJcftsField reads by name to find the Panda
     * form effects.
     */
    private static final String CLS_JCFTS_MOBEFFECTS = "net.mcreator.jujutsucrafts.init.JujutsucraftsModMobEffects";
    /**
     * Its execute takes (LevelAccessor, double, double, double, Entity); heartCatch fills the
     * doubles from the player. It decides whether Larue Launch or Divider is offered.
     */
    private static final String CLS_LOGIC_HEART_CATCH = "net.mcreator.jujutsucrafts.procedures.LogicHeartCatchProcedure";
    /**
     * Same signature as the heart-catch procedure; it is combined with heartCatch in heartAndMove,
     * which gates Larue Command, Force and Push.
     */
    private static final String CLS_LOGIC_HEART_CATCH_MOVE = "net.mcreator.jujutsucrafts.procedures.LogicHeartCatchMoveProcedure";
    /**
     * Its execute(LevelAccessor, Player) result is read as a Number by both Mask clone gates, once
     * for the below-4 test and once for the above-0 test.
     */
    private static final String CLS_GET_CLONE_NUMBER = "net.mcreator.jujutsucrafts.procedures.GetCloneNumberProcedure";

    // ---- entry point ----
    public static void ensure() {
        // Fast path taken on every call after the first completed one, without entering the lock.
        if (DONE) return;
        // Serializes concurrent first calls so that only one thread runs the registrations below.
        synchronized (CompatJujutsuCraftsBootstrap.class) {
            // Second check inside the lock: a thread that waited here while another finished must
            // not register the whole table a second time.
            if (DONE) return;
            // When the mod is not loaded, nothing is registered and DONE is still set, so later
            // calls take the fast path at the top.
            if (!ModCompat.isLoaded(MODID)) {
                DONE = true;
                return;
            }

            // Base conditions
            BiPredicate<LevelAccessor, Entity> creative = Conditions.creative();
            // Wraps a gate so that Conditions.any receives the creative predicate together with
            // it. A null gate is swapped for an always-true lambda, so showOrCreative.apply(null)
            // behaves like showOrCreative.apply((w, e) -> true) instead of passing null into
            // Conditions.any.
            Function<BiPredicate<LevelAccessor, Entity>, BiPredicate<LevelAccessor, Entity>> showOrCreative =
                    cond -> Conditions.any(creative, cond == null ? (w, e) -> true : cond);

            // Reusable common preconditions (best-effort)
            // Grade checks (best-effort)
            BiPredicate<LevelAccessor, Entity> gradeAtLeast1 = gradeAtLeast(1.0);
            // The gradeAtLeast thresholds are built once and shared by sections. gradeAtLeast2
            // gates Kugisaki 15 and Teru 7, gradeAtLeast1 gates Teru 6, and gradeAtLeast3 gates
            // Blindness 15. Each one calls the grade procedure afresh on every evaluation.
            BiPredicate<LevelAccessor, Entity> gradeAtLeast2 = gradeAtLeast(2.0);
            BiPredicate<LevelAccessor, Entity> gradeAtLeast3 = gradeAtLeast(3.0);
            // gradeAtLeast4 is used only by Eso slot 18.
            BiPredicate<LevelAccessor, Entity> gradeAtLeast4 = gradeAtLeast(4.0);
            // gradeAtLeast6 is the most shared threshold. It gates Uraume 15, Dabura 19, Eso 16,
            // Teru 8 and 16, and, together with other gates, Hazenoki 15 and Ranta 15.
            BiPredicate<LevelAccessor, Entity> gradeAtLeast6 = gradeAtLeast(6.0);
            // gradeAtLeast7 gates Kanmon 15 and, together with lifeAbove0, Jiro 19.
            BiPredicate<LevelAccessor, Entity> gradeAtLeast7 = gradeAtLeast(7.0);

            // Domain allowed (best-effort)
            BiPredicate<LevelAccessor, Entity> canDomain = Conditions.reflectStaticBool(
                    CLS_TECH, "canDomain", new Class[]{Player.class},
                    (w, e) -> (e instanceof Player p) ? new Object[]{p} : null);

            // Domain already active effect (best-effort)
            BiPredicate<LevelAccessor, Entity> notDomainExpEft = Conditions.reflectStaticMobEffectNotPresent(
                    CLS_TECH, "DOMAINEXPANSIONEFT");

            // RCT allowed (best-effort)
            BiPredicate<LevelAccessor, Entity> canRCT = Conditions.reflectStaticBool(
                    CLS_TECH, "canRCT", new Class[]{Player.class},
                    (w, e) -> (e instanceof Player p) ? new Object[]{p} : null);

            // Sukuna possession blocks normal use (presence check)
            BiPredicate<LevelAccessor, Entity> notSukuna = Conditions.not(
                    Conditions.hasEffect(JujutsucraftModMobEffects.SUKUNA_EFFECT.get()));

            // Death Painting Blood blocks Itadori techniques
            BiPredicate<LevelAccessor, Entity> notDPBlood = Conditions.not(
                    Conditions.hasEffect(JujutsucraftModMobEffects.DEATH_PAINTING_BLOOD.get()));

            // Common Itadori gate
            BiPredicate<LevelAccessor, Entity> baseItadoriAllowed =
                    Conditions.all(notSukuna, notDPBlood);

            // LogicItadoriModuloProcedure.execute(world, entity)
            BiPredicate<LevelAccessor, Entity> modulo = Conditions.reflectStaticBool(
                    CLS_MODULO, "execute", new Class[]{LevelAccessor.class, Entity.class},
                    (w, e) -> (e == null) ? null : new Object[]{w, e});

            // Player capability flag_shift (used for the Dabura/UiUi variants)
            BiPredicate<LevelAccessor, Entity> flagShift = (w, e) -> {
                // Only players carry the capability read here; any other entity, and a null
                // entity, falls through to false below.
                if (e instanceof Player p) {
                    // The capability is requested with a null side. If it is absent, a freshly
                    // constructed PlayerVariables is used, so the result is whatever flag_shift
                    // that new object starts with.
                    JujutsucraftModVariables.PlayerVariables pv =
                            p.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                    .orElse(new JujutsucraftModVariables.PlayerVariables());
                    // This flag splits Dabura slots 5 and 6 and UiUi slot 15 into two
                    // registrations each. One is gated by the flag and the other by its negation,
                    // so outside creative only one of each pair passes for a given flag value.
                    return pv.flag_shift;
                }
                // Non-player entities never satisfy the shift variants, which also means they fail
                // Conditions.not(flagShift) only if that helper inverts this false; the gate
                // itself returns false here.
                return false;
            };
            // itadori3 is required by Itadori slots 10, 11, 12 and 16; itadori5 is required only
            // by slot 10, together with itadori3.
            BiPredicate<LevelAccessor, Entity> itadori3 = itadoriState("Itadori3");
            BiPredicate<LevelAccessor, Entity> itadori5 = itadoriState("Itadori5");

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Itadori (skill=21, slots 1..20)
             * ------------------------------------------------------------- */

            // slot7: Black Flash (modulo active)
            BaseSkillCatalog.registerExternal(MODID, 21, 7, "jujutsu.technique.blackflash", 200.0,
                    false, true, showOrCreative.apply(
                            Conditions.all(baseItadoriAllowed, modulo)
                    ));

            // slot10: requires Itadori3 and Itadori5 state
            BaseSkillCatalog.registerExternal(MODID, 21, 10, "jujutsu.technique.Itadori3", 250.0,
                    false, false, showOrCreative.apply(
                            Conditions.all(baseItadoriAllowed, itadori3, itadori5)
                    ));

            // slot11: dismantle (modulo active)
            BaseSkillCatalog.registerExternal(MODID, 21, 11, "jujutsus.technique.dismantle", 100.0,
                    false, false, showOrCreative.apply(
                            Conditions.all(baseItadoriAllowed, itadori3, modulo)
                    ));

            // slot12: open (modulo active)
            BaseSkillCatalog.registerExternal(MODID, 21, 12, "jujutsu.technique.open", 750.0,
                    false, false, showOrCreative.apply(
                            Conditions.all(baseItadoriAllowed, itadori3, modulo)
                    ));

            // slot13: piercingblood, split by modulo state
            // 1) Death Painting, modulo inactive
            BaseSkillCatalog.registerExternal(MODID, 21, 13, "jujutsu.technique.piercingblood", 200.0,
                    false, false, showOrCreative.apply((w, e) -> {
                        // First of two registrations for slot 13 that differ only in cost (200
                        // versus 250) and in whether modulo must fail or pass. Entities that are
                        // not players fall through to false.
                        if (e instanceof Player p) {
                            // Same capability lookup as in flagShift. A player without the
                            // capability gets a fresh PlayerVariables, whose BodyItem is then
                            // compared.
                            JujutsucraftModVariables.PlayerVariables pv =
                                    p.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                            .orElse(new JujutsucraftModVariables.PlayerVariables());
                            // The && chain short-circuits in order: the two effect checks run
                            // first, then the reflective Itadori1 call, then the body-item
                            // comparison, and the reflective modulo call last. An entity with
                            // Sukuna or Death Painting Blood never reaches the reflective calls.
                            // Itadori1 is looked up through a new itadoriState predicate on each
                            // evaluation rather than one built once.
                            return baseItadoriAllowed.test(w, e)
                                    && itadoriState("Itadori1").test(w, e)
                                    && pv.BodyItem.m_41720_() == JujutsucraftModItems.DEATH_PAINTING.get()
                                    && (!modulo.test(w, e)); // non blackflash
                        }
                        // Non-player entities are rejected before any capability or reflective
                        // call.
                        return false;
                    }));
            // 2) Death Painting, modulo active
            BaseSkillCatalog.registerExternal(MODID, 21, 13, "jujutsu.technique.piercingblood", 250.0,
                    false, false, showOrCreative.apply((w, e) -> {
                        // Second slot 13 registration at cost 250. For the same modulo result
                        // exactly one of the two slot 13 predicates can pass outside the creative
                        // path, since the earlier one requires !modulo and this one requires
                        // modulo.
                        if (e instanceof Player p) {
                            // Identical lookup to the first variant; both lambdas fetch the
                            // capability separately on each test.
                            JujutsucraftModVariables.PlayerVariables pv =
                                    p.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                            .orElse(new JujutsucraftModVariables.PlayerVariables());
                            // Same chain as the 200-cost variant except for the final term, which
                            // here requires modulo to pass.
                            return baseItadoriAllowed.test(w, e)
                                    && itadoriState("Itadori1").test(w, e)
                                    && pv.BodyItem.m_41720_() == JujutsucraftModItems.DEATH_PAINTING.get()
                                    && modulo.test(w, e); // blackflash active
                        }
                        // Non-player entities get false, matching the first variant.
                        return false;
                    }));

            // slot14: Supernova (Death Painting)
            BaseSkillCatalog.registerExternal(MODID, 21, 14, "advancements.skill_supernova.title", 100.0,
                    false, false, showOrCreative.apply((w, e) -> {
                        // Supernova needs only the base Itadori gate, the Itadori2 state and Death
                        // Painting as the body item. Unlike slot 13, it does not consult modulo at
                        // all.
                        if (e instanceof Player p) {
                            // A fallback PlayerVariables is created when the capability is absent,
                            // as in the other Itadori lambdas.
                            JujutsucraftModVariables.PlayerVariables pv =
                                    p.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                            .orElse(new JujutsucraftModVariables.PlayerVariables());
                            // Evaluation order puts the effect checks before the reflective
                            // Itadori2 call, so a blocked entity skips reflection.
                            return baseItadoriAllowed.test(w, e)
                                    && itadoriState("Itadori2").test(w, e)
                                    && pv.BodyItem.m_41720_() == JujutsucraftModItems.DEATH_PAINTING.get();
                        }
                        // Non-player entities fail here.
                        return false;
                    }));


            // slot16: Itadori Cleave (modulo active)
            BaseSkillCatalog.registerExternal(MODID, 21, 16, "jujutsus.technique.itadoricleave", 500.0,
                    false, false, showOrCreative.apply(
                            Conditions.all(baseItadoriAllowed, itadori3, modulo)
                    ));

            // slot20: domain
            BaseSkillCatalog.registerExternal(MODID, 21, 20, "jujutsu.technique.itadori20", 1250.0,
                    false, false, showOrCreative.apply(
                            Conditions.all(baseItadoriAllowed, canDomain, notDomainExpEft)
                    ));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Kashimo (skill=7, slots 1..20)
             * ------------------------------------------------------------- */

            // Kashimo MBA is effect-based
            BiPredicate<LevelAccessor, Entity> mba = Conditions.hasEffect(JujutsucraftModMobEffects.MYTHICAL_BEAST_AMBER_EFFECT.get());
            // Reads a boolean game rule of the other mod entirely through reflection. The class,
            // key field, level data and getGameRules/getBoolean methods are all looked up by name
            // on every evaluation.
            BiPredicate<LevelAccessor, Entity> enforceKashimoRule = (w, e) -> {
                // Every step sits inside one try, so any exception or error from lookup,
                // invocation or unboxing lands in the catch below.
                try {
                    // The class is resolved on each test rather than cached.
                    Class<?> grc = Class.forName(CLS_GAMERULES);
                    // get(null) reads a static field. If the field were an instance field this
                    // would throw and the gate would return true.
                    Object key = grc.getField(FLD_ENF_KASHIMO).get(null);

                    // The level data comes from m_6106_ on the level accessor. A null w throws
                    // here and is caught.
                    Object levelData = w.m_6106_();
                    // getGameRules is found by name on the runtime class of the level data and
                    // invoked with no arguments.
                    Object gameRules = levelData.getClass().getMethod("getGameRules").invoke(levelData);

                    // getBoolean is looked up with the GameRules.Key parameter type and invoked
                    // with the reflected key. If it returned null, unboxing the Boolean at this
                    // return would throw inside the try and yield true instead.
                    return (Boolean) gameRules.getClass()
                            .getMethod("getBoolean", net.minecraft.world.level.GameRules.Key.class)
                            .invoke(gameRules, key);
                } catch (Throwable ignored) {
                    // Any failure leaves the rule treated as enabled, so Kashimo slot 18 then
                    // depends only on mba.
                    return true; // safe fallback
                }
            };
            // Kashimo slot 11 (translation key attack5, cost 100) shows while the Mythical Beast
            // Amber effect is present, or through the creative path.
            BaseSkillCatalog.registerExternal(MODID, 7, 11, "jujutsu.technique.attack5", 100.0,
                    false, true, showOrCreative.apply(mba));

            // Kashimo 19 exists only when MBA is on + rule is enabled
            BaseSkillCatalog.registerExternal(MODID, 7, 18, "jujutsu.technique.kashimo19", 500.0,
                    false, false, showOrCreative.apply(
                            Conditions.all(enforceKashimoRule, mba)
                    ));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Choso (skill=10, slots 1..20)
             * ------------------------------------------------------------- */

            BiPredicate<LevelAccessor, Entity> dpBlood = Conditions.hasEffect(JujutsucraftModMobEffects.DEATH_PAINTING_BLOOD.get());
            // Conditions.all is given a single gate here, so chosoBase is the Death Painting Blood
            // presence check. It is shared by Choso slots 10 and 11.
            BiPredicate<LevelAccessor, Entity> chosoBase = Conditions.all(dpBlood);

            // slot10: Death Painting Blood active
            BaseSkillCatalog.registerExternal(MODID, 10, 10, "jujutsu.technique.choso10", 200.0,
                    false, false, showOrCreative.apply(chosoBase));

            // slot11: Death Painting Blood active
            BaseSkillCatalog.registerExternal(MODID, 10, 11, "jujutsu.technique.choso19", 250.0,
                    false, false, showOrCreative.apply(chosoBase));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Uraume (skill=24, slots 1..20)
             * ------------------------------------------------------------- */

            // slot15: grade 6+
            BaseSkillCatalog.registerExternal(MODID, 24, 15, "jujutsu.technique.uraume_15", 1250.0,
                    false, false, showOrCreative.apply(gradeAtLeast6));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Jacob's Ladder Angel (skill=28, slots 1..5)
             * ------------------------------------------------------------- */

            // slot5: Jacob's Ladder Angel, shown when LogicAngelProcedure passes
            BiPredicate<LevelAccessor, Entity> logicAngel = Conditions.reflectStaticBool(
                    CLS_LOGIC_ANGEL, "execute", new Class[]{LevelAccessor.class, Player.class},
                    (w, e) -> (e instanceof Player p) ? new Object[]{w, p} : null
            );
            // Jacob's Ladder Angel appears when the reflective LogicAngelProcedure call passes.
            // For non-players the argument builder returns null rather than an argument array.
            BaseSkillCatalog.registerExternal(MODID, 28, 5, "entity.jujutsucraft.entity_jacobs_ladder_angel", 100.0,
                    false, false, showOrCreative.apply(logicAngel));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Kanmon (Rakusho) (skill=32, slots 1..15)
             * ------------------------------------------------------------- */

            // slot15: grade 7+
            BaseSkillCatalog.registerExternal(MODID, 32, 15, "jujutsu.technique.chojuro10", 1000.0,
                    false, false, showOrCreative.apply(gradeAtLeast7));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Hakari (Nanaomi) (skill=26, slots 1..18)
             * ------------------------------------------------------------- */

            BiPredicate<LevelAccessor, Entity> remnantFlame = Conditions.hasEffect("jujutsucrafts:remnant_flame");

            // Checks the main-hand item against BLAZING_COURAGE by identity. It is used by Hakari
            // slots 6 and 16.
            BiPredicate<LevelAccessor, Entity> holdingBlazingCourageMain = (w, e) -> {
                // Accepts any LivingEntity, not only players, so mobs holding the item also pass.
                if (e instanceof net.minecraft.world.entity.LivingEntity le) {
                    // The main-hand stack is read with m_21205_.
                    net.minecraft.world.item.ItemStack main = le.m_21205_();
                    // The null guard covers a null stack; otherwise the item from m_41720_ must be
                    // the same object as the registered BLAZING_COURAGE.
                    return main != null && main.m_41720_() == net.mcreator.jujutsucraft.init.JujutsucraftModItems.BLAZING_COURAGE.get();
                }
                // Entities that are not LivingEntity instances, and null, return false.
                return false;
            };
            // ogi16: only without Remnant Flame, holding Blazing Courage AND (logicOgi == true)
            BiPredicate<LevelAccessor, Entity> logicOgi = Conditions.reflectStaticBool(
                    CLS_LOGIC_OGI, "execute", new Class[]{Player.class},
                    (w, e) -> (e instanceof Player p) ? new Object[]{p} : null
            );
            // Slot 6 (key ogi7) has cost 0.0, both flags true, and depends only on holding Blazing
            // Courage in the main hand.
            BaseSkillCatalog.registerExternal(MODID, 26, 6, "jujutsu.technique.ogi7", 0.0,
                    true, true, showOrCreative.apply(holdingBlazingCourageMain));
            // Slot 16 needs three things at once: Remnant Flame absent, Blazing Courage in the
            // main hand, and the reflective LogicOgiProcedure returning true. While Remnant Flame
            // is active this slot hides and slots 17 and 18 show instead.
            BaseSkillCatalog.registerExternal(MODID, 26, 16, "jujutsu.technique.ogi16", 0.0,
                    true, false, showOrCreative.apply(Conditions.all(Conditions.not(remnantFlame), holdingBlazingCourageMain, logicOgi)));

            // Remnant Flame active
            BaseSkillCatalog.registerExternal(MODID, 26, 17, "jujutsu.technique.ogi18", 1000.0,
                    false, false, showOrCreative.apply(remnantFlame));

            // Slots 17 and 18 share the remnantFlame gate. Slot 17 carries key ogi18 at cost
            // 1000.0, and slot 18 carries key ogi17 at cost 0.0 with different flags.
            BaseSkillCatalog.registerExternal(MODID, 26, 18, "jujutsu.technique.ogi17", 0.0,
                    false, true, showOrCreative.apply(remnantFlame));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Mechamaru (skill=33, slots 1..20)
             * ------------------------------------------------------------- */

            // Mechamaru: former curse power >= 400
            BiPredicate<LevelAccessor, Entity> cursePowerFormerAtLeast400 = (w, e) -> {
                // The Mechamaru gate looks at a stored curse-power value on the player capability;
                // non-players get false below.
                if (e instanceof Player p) {
                    // An absent capability falls back to a fresh PlayerVariables, whose
                    // PlayerCursePowerFormer value is then compared.
                    JujutsucraftModVariables.PlayerVariables pv =
                            p.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                    .orElse(new JujutsucraftModVariables.PlayerVariables());
                    // The comparison is inclusive. For example, 400.0 passes and 399.9 fails.
                    return pv.PlayerCursePowerFormer >= 400.0;
                }
                // Non-player entities never count as Mechamaru.
                return false;
            };
            // Alias used as the first term of every Mechamaru gate, so every Mechamaru slot below
            // requires the 400 threshold outside creative.
            BiPredicate<LevelAccessor, Entity> isMechamaru = cursePowerFormerAtLeast400;

            // ---- Jujutsu Crafts: Mechamaru (skill=33) ----
// State gates (effects)
            BiPredicate<LevelAccessor, Entity> mecha =
                    Conditions.hasEffect("jujutsucrafts:mechamarueffect");

            // The absolute effect is looked up by its string id, as are mechamarueffect,
            // remnant_flame, moon_armor and the other jujutsucrafts effects, rather than through a
            // field reference.
            BiPredicate<LevelAccessor, Entity> absolute =
                    Conditions.hasEffect("jujutsucrafts:absolute");

// Item gates (SWORD_OPTION can be in main hand OR offhand)
            BiPredicate<LevelAccessor, Entity> swordOptionEitherHand = (w, e) -> {
                // Any LivingEntity is checked; the main hand is read with m_21205_ and the off
                // hand with m_21206_.
                if (e instanceof net.minecraft.world.entity.LivingEntity le) {
                    // The stacks are not null-checked before m_41720_ is called, and either hand
                    // holding SWORD_OPTION is enough.
                    return le.m_21205_().m_41720_() == net.mcreator.jujutsucraft.init.JujutsucraftModItems.SWORD_OPTION.get()
                            || le.m_21206_().m_41720_() == net.mcreator.jujutsucraft.init.JujutsucraftModItems.SWORD_OPTION.get();
                }
                // Non-living entities return false.
                return false;
            };

            // Slots 3 and 4 share one gate: curse power at least 400, mechamarueffect present and
            // SWORD_OPTION in either hand.
            BaseSkillCatalog.registerExternal(MODID, 33, 3, "jujutsu.technique.mechamaru19", 50.0,
                    false, true, showOrCreative.apply(Conditions.all(isMechamaru, mecha, swordOptionEitherHand)));
            // Same gate as slot 3 with a different translation key. Each registration builds its
            // own Conditions.all instance.
            BaseSkillCatalog.registerExternal(MODID, 33, 4, "jujutsu.technique.mechamaru11", 50.0,
                    false, true, showOrCreative.apply(Conditions.all(isMechamaru, mecha, swordOptionEitherHand)));
            // Slot 5 needs the absolute effect instead of mechamarueffect, and needs no sword.
            BaseSkillCatalog.registerExternal(MODID, 33, 5, "jujutsu.technique.attack7", 50.0,
                    false, true, showOrCreative.apply(Conditions.all(isMechamaru, absolute)));

            // --- State-gated variants ---
            // mechamarueffect present
            BaseSkillCatalog.registerExternal(MODID, 33, 7, "jujutsu.technique.mechamaru5", 100.0,
                    false, false, showOrCreative.apply(Conditions.all(isMechamaru, mecha)));

            // neither mechamarueffect nor absolute
            BaseSkillCatalog.registerExternal(MODID, 33, 8, "jujutsu.technique.mechamaru7", 250.0,
                    false, false, showOrCreative.apply(Conditions.all(isMechamaru, Conditions.not(mecha), Conditions.not(absolute))));
            // Slots 8, 9 and 11 all require that neither mechamarueffect nor absolute is present;
            // slot 9 is the one with cost 0.0 and the first flag true.
            BaseSkillCatalog.registerExternal(MODID, 33, 9, "jujutsu.technique.mechamaru1", 0.0,
                    true, false, showOrCreative.apply(Conditions.all(isMechamaru, Conditions.not(mecha), Conditions.not(absolute))));
            // Cost 0.0 with both flags false, under the same neither-effect gate as slots 8 and 9.
            BaseSkillCatalog.registerExternal(MODID, 33, 11, "jujutsu.technique.mechamaru10", 0.0,
                    false, false, showOrCreative.apply(Conditions.all(isMechamaru, Conditions.not(mecha), Conditions.not(absolute))));

            // absolute present
            BaseSkillCatalog.registerExternal(MODID, 33, 16, "jujutsu.technique.mechamaru15", 0.0,
                    false, false, showOrCreative.apply(Conditions.all(isMechamaru, absolute)));
            // Slots 16, 17 and 18 appear together whenever absolute is active, each with cost 0.0.
            BaseSkillCatalog.registerExternal(MODID, 33, 17, "jujutsu.technique.mechamaru16", 0.0,
                    false, false, showOrCreative.apply(Conditions.all(isMechamaru, absolute)));
            // Last of the three absolute-only slots; the neither-effect group at slots 8, 9 and 11
            // is hidden in the same state.
            BaseSkillCatalog.registerExternal(MODID, 33, 18, "jujutsu.technique.mechamaru17", 0.0,
                    false, false, showOrCreative.apply(Conditions.all(isMechamaru, absolute)));

            // mechamarueffect or absolute present
            BaseSkillCatalog.registerExternal(MODID, 33, 19, "jujutsu.technique.mechamaru2", 0.0,
                    true, true, showOrCreative.apply(Conditions.all(isMechamaru, Conditions.any(mecha, absolute))));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Kugisaki (skill=34, slots 1..16)
             * ------------------------------------------------------------- */

            // slot15: 50 CE, grade 2+
            BaseSkillCatalog.registerExternal(MODID, 34, 15, "jujutsu.technique.kugisaki3", 50.0,
                    false, false, showOrCreative.apply(gradeAtLeast2));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Junpei (skill=35, slots 1..20)
             * ------------------------------------------------------------- */
            BiPredicate<LevelAccessor, Entity> moonArmor = Conditions.hasEffect("jujutsucrafts:moon_armor");

            // lvl5 Moon Armor: 50 CE, always visible
            BaseSkillCatalog.registerExternal(MODID, 35, 4, "jujutsu.technique.junpei5", 50.0,
                    false, false, showOrCreative.apply((w, e) -> true));

            // slot6: 300 CE, only without Moon Armor
            BaseSkillCatalog.registerExternal(MODID, 35, 6, "jujutsu.technique.junpei6", 300.0,
                    false, false, showOrCreative.apply(Conditions.not(moonArmor)));

            // lvl15 Blood Absorption: 150 CE, always visible
            BaseSkillCatalog.registerExternal(MODID, 35, 15, "jujutsu.technique.junpei8", 150.0,
                    false, false, showOrCreative.apply((w, e) -> true));

            // lvl19 Tarantula: free, SHOW only WITH Moon Armor
            BaseSkillCatalog.registerExternal(MODID, 35, 19, "jujutsu.technique.junpei7", 0.0,
                    false, true, showOrCreative.apply(moonArmor));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Reggie Star (skill=44, slots 1..20)
             * ------------------------------------------------------------- */
            BaseSkillCatalog.registerExternal(MODID, 44, 4, "jujutsu.technique.reggiestar5", 500.0,
                    false, false, showOrCreative.apply((w, e) -> true));

            // Reggie Star slot 7 is unconditional apart from the creative wrapper, like slot 4.
            BaseSkillCatalog.registerExternal(MODID, 44, 7, "jujutsu.technique.reggiestar7", 150.0,
                    false, false, showOrCreative.apply((w, e) -> true));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Hazenoki (skill=45, slots 1..20)
             * ------------------------------------------------------------- */
            BiPredicate<LevelAccessor, Entity> zone = Conditions.hasEffect(JujutsucraftModMobEffects.ZONE.get());

            // Hazenoki slot 15 needs both grade 6 or higher and the ZONE effect; either one
            // failing hides it outside creative.
            BaseSkillCatalog.registerExternal(MODID, 45, 15, "jujutsu.technique.hazenoki15", 900.0,
                    false, false, showOrCreative.apply(Conditions.all(gradeAtLeast6, zone)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Ranta (skill=46, slots 1..20)
             * ------------------------------------------------------------- */
            BiPredicate<LevelAccessor, Entity> worldTick = Conditions.hasEffect("jujutsucrafts:the_world_tick");

            // Ranta slot 15 needs grade 6 or higher and hides while the_world_tick effect is
            // present.
            BaseSkillCatalog.registerExternal(MODID, 46, 15, "jujutsu.technique.ranta15", 500.0,
                    false, false, showOrCreative.apply(Conditions.all(gradeAtLeast6, Conditions.not(worldTick))));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Practitioner (skill=70, slots 15 & 20)
             * ------------------------------------------------------------- */
            BaseSkillCatalog.registerExternal(MODID, 70, 15, "jujutsu.technique.practitioner15", 500.0,
                    false, false, showOrCreative.apply((w, e) -> true));

            // Practitioner slot 20 uses the common domain pair: canDomain must pass and the
            // domain-expansion effect must not be present.
            BaseSkillCatalog.registerExternal(MODID, 70, 20, "jujutsu.technique.practitioner20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Dabura (skill=71)
             * IMPORTANT: dabura5/6 and dabura11/13 are mutually exclusive
             * (flag_shift false vs true). Register both lines as conditional registrations.
             * ------------------------------------------------------------- */

            // lvl5: Red Cuestick default vs charged
            BaseSkillCatalog.registerExternal(MODID, 71, 5, "jujutsu.technique.dabura5", 150.0,
                    false, false, showOrCreative.apply(Conditions.not(flagShift)));
            // Shares slot 5 with dabura5 and costs 250 instead of 150. Which one shows is decided
            // by flagShift and Conditions.not(flagShift).
            BaseSkillCatalog.registerExternal(MODID, 71, 5, "jujutsu.technique.dabura6", 250.0,
                    false, false, showOrCreative.apply(flagShift));

            // lvl6: Acid Mist default vs charged
            BaseSkillCatalog.registerExternal(MODID, 71, 6, "jujutsu.technique.dabura11", 200.0,
                    false, false, showOrCreative.apply(Conditions.not(flagShift)));
            // Shares slot 6 with dabura11. The shifted variant costs 500 against 200 for the
            // default.
            BaseSkillCatalog.registerExternal(MODID, 71, 6, "jujutsu.technique.dabura13", 500.0,
                    false, false, showOrCreative.apply(flagShift));

            // slot7: GraveYard
            BaseSkillCatalog.registerExternal(MODID, 71, 7, "jujutsu.technique.dabura14", 250.0,
                    false, false, showOrCreative.apply((w, e) -> true));

            // slot9: Black Hole
            BaseSkillCatalog.registerExternal(MODID, 71, 9, "jujutsu.technique.dabura7", 500.0,
                    false, false, showOrCreative.apply((w, e) -> true));

            // slot10: always shown
            BaseSkillCatalog.registerExternal(MODID, 71, 10, "jujutsu.technique.dabura10", 750.0,
                    false, false, showOrCreative.apply((w, e) -> true));

            // slot15: requires RCT
            BaseSkillCatalog.registerExternal(MODID, 71, 15, "jujutsu.technique.dabura12", 500.0,
                    false, false, showOrCreative.apply(canRCT));

            // slot19: grade 6+
            BaseSkillCatalog.registerExternal(MODID, 71, 19, "jujutsu.technique.dabura15", 1000.0,
                    false, false, showOrCreative.apply(gradeAtLeast6));

            // slot20: domain
            BaseSkillCatalog.registerExternal(MODID, 71, 20, "jujutsu.technique.dabura20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Appendix_B (skill=72, slots 3..20)
             * ------------------------------------------------------------- */

// slot3: basic attack -> always show
            BaseSkillCatalog.registerExternal(MODID, 72, 3, "jujutsu.technique.attack7", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot4: basic attack -> always show
            BaseSkillCatalog.registerExternal(MODID, 72, 4, "jujutsu.technique.attack8", 200.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot5: Demon_Sword (burst) -> always show
            BaseSkillCatalog.registerExternal(MODID, 72, 5, "jujutsu.technique.akuro5", 150.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot6: Demon_Sword (start) -> always show
            BaseSkillCatalog.registerExternal(MODID, 72, 6, "jujutsu.technique.akuro6", 200.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot10: Hysteric Owari -> always show
            BaseSkillCatalog.registerExternal(MODID, 72, 10, "jujutsu.technique.akuro10", 200.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot15: Eye Beam	 -> always show
            BaseSkillCatalog.registerExternal(MODID, 72, 15, "jujutsu.technique.akuro15", 500.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot16: Soul Edge -> always show
            BaseSkillCatalog.registerExternal(MODID, 72, 16, "jujutsu.technique.akuro16", 1000.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot20: Demon Sword Of Heavens Phantasm (Domain) -> present only + cannot already be in active domain
            BaseSkillCatalog.registerExternal(MODID, 72, 20, "jujutsu.technique.akuro20", 1000.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Appendix_A (skill=73, slots 3..20)
             * ------------------------------------------------------------- */

// slot3: basic attack -> always show
            BaseSkillCatalog.registerExternal(MODID, 73, 3, "jujutsu.technique.attack7", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot4: basic attack -> always show
            BaseSkillCatalog.registerExternal(MODID, 73, 4, "jujutsu.technique.attack8", 200.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot5: Culling Game -> always show
            BaseSkillCatalog.registerExternal(MODID, 73, 5, "jujutsu.technique.samurai5", 100.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot6: Expand Demon Techniques -> always show
            BaseSkillCatalog.registerExternal(MODID, 73, 6, "jujutsu.technique.samurai6", 150.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot15: Ten Shadows	-> always show
            BaseSkillCatalog.registerExternal(MODID, 73, 15, "jujutsu.technique.samurai15", 200.0,
                    false, false, showOrCreative.apply((w, e) -> true));

            // slot20: Domain Expansion
            BaseSkillCatalog.registerExternal(MODID, 73, 20, "jujutsu.technique.samurai20", 1000.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Cursed Sword (skill=74, slots 3..16)
             * ------------------------------------------------------------- */

// slot3: cursed speech step -> always show
            BaseSkillCatalog.registerExternal(MODID, 74, 3, "jujutsu.technique.cursed_speech_step", 0.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot4: uppercut -> always show
            BaseSkillCatalog.registerExternal(MODID, 74, 4, "jujutsu.technique.uppercut", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot5: todo lariat -> always show
            BaseSkillCatalog.registerExternal(MODID, 74, 5, "jujutsu.technique.todo_lariat", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot6: basic attack -> always show
            BaseSkillCatalog.registerExternal(MODID, 74, 6, "jujutsu.technique.attack4", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot7: basic attack -> always show
            BaseSkillCatalog.registerExternal(MODID, 74, 7, "jujutsu.technique.attack7", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot10: final attack -> always show
            BaseSkillCatalog.registerExternal(MODID, 74, 10, "jujutsu.technique.attack5", 100.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot15: cursed flame rain -> always show
            BaseSkillCatalog.registerExternal(MODID, 74, 15, "jujutsu.technique.cursedsword16", 300.0,
                    false, true, showOrCreative.apply((w, e) -> true));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Kaito (skill=80, slots 3..20)
             * ------------------------------------------------------------- */

// slot5: Kevlar Shuriken -> always show
            BaseSkillCatalog.registerExternal(MODID, 80, 5, "jujutsu.technique.kaito5", 50.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot6: Dismantle missile-auto carve -> always show
            BaseSkillCatalog.registerExternal(MODID, 80, 6, "jujutsu.technique.kaito6", 50.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot20: Domain Expansion (Flood Divine Concert) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 80, 20, "jujutsu.technique.kaito20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Saki (skill=81, slots 3..20)
             * ------------------------------------------------------------- */

// slot5: Shenanigans (left/right/top) -> always show
            BaseSkillCatalog.registerExternal(MODID, 81, 5, "jujutsu.technique.attack6", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot6: Spearhead -> always show
            BaseSkillCatalog.registerExternal(MODID, 81, 6, "jujutsu.technique.attack7", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot7: Bottom Joint -> always show
            BaseSkillCatalog.registerExternal(MODID, 81, 7, "jujutsu.technique.attack4", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot15: Santuary Burst -> always show
            BaseSkillCatalog.registerExternal(MODID, 81, 15, "jujutsu.technique.saki5", 100.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot20: Domain Expansion -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 81, 20, "jujutsu.technique.saki20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Haba (skill=82, slots 3..20)
             * ------------------------------------------------------------- */

// slot4: Kaesaki Kick -> always show
            BaseSkillCatalog.registerExternal(MODID, 82, 4, "jujutsu.technique.attack7", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot5: Tenshadow Kick -> always show
            BaseSkillCatalog.registerExternal(MODID, 82, 5, "jujutsu.technique.attack6", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot6: Dark Fire (French Fried Combo) -> always show
            BaseSkillCatalog.registerExternal(MODID, 82, 6, "jujutsu.technique.attack4", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot16: Counterdance -> always show
            BaseSkillCatalog.registerExternal(MODID, 82, 16, "jujutsu.technique.attack5", 150.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot20: Hakkai (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 82, 20, "jujutsu.technique.haba20", 1000.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Hanuboko (skill=83, slots 3..20)
             * ------------------------------------------------------------- */

// slot4: Hanu Palm -> always show
            BaseSkillCatalog.registerExternal(MODID, 83, 4, "jujutsu.technique.attack7", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot5: Dodge -> always show
            BaseSkillCatalog.registerExternal(MODID, 83, 5, "jujutsu.technique.attack6", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot16: Chubud Cuts -> always show
            BaseSkillCatalog.registerExternal(MODID, 83, 16, "jujutsu.technique.attack5", 250.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot17: Fear of Fire wall -> always show
            BaseSkillCatalog.registerExternal(MODID, 83, 17, "jujutsu.technique.flame_fire3", 150.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot20: Aubudlaha (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 83, 20, "jujutsu.technique.hanu20", 1000.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Illusio (tech id 84)
             * 1 item, always visible, fixed 250
             * ------------------------------------------------------------- */
            BaseSkillCatalog.registerExternal(MODID, 84, 6, "gui.jujutsucrafts.cursed_technique_changer_2_gui.button_illusio", 250.0,
                    false, false, showOrCreative.apply((w, e) -> true));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Sho (skill=84, slots 3..20)
             * ------------------------------------------------------------- */

// slot15: Black Coffin -> always show
            BaseSkillCatalog.registerExternal(MODID, 84, 15, "entity.jujutsucrafts.black_coffin", 900.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot20: Twin Rebellions  (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 84, 20, "jujutsu.technique.saki20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Utahime (skill=85, slots 3..20)
             * ------------------------------------------------------------- */

// slot4: Flying Kick -> always show
            BaseSkillCatalog.registerExternal(MODID, 85, 4, "jujutsu.technique.flying_kick", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot5: Cursed Voice -> always show
            BaseSkillCatalog.registerExternal(MODID, 85, 5, "jujutsu.technique.utahime5", 0.0,
                    true, false, showOrCreative.apply((w, e) -> true));

// slot20: Queen Bee (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 85, 20, "jujutsu.technique.utahime20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Eso (skill=86, slots 3..20)
             * ------------------------------------------------------------- */

// slot4: Life Transfer (Link Defense) -> always show
            BaseSkillCatalog.registerExternal(MODID, 86, 4, "jujutsu.technique.eso6", 0.0,
                    true, false, showOrCreative.apply((w, e) -> true));

// slot5: Cursed Finger Shift (walking methods) -> always show
            BaseSkillCatalog.registerExternal(MODID, 86, 5, "jujutsu.technique.eso5", 50.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot16: Void -> grade 6+
            BaseSkillCatalog.registerExternal(MODID, 86, 16, "jujutsu.technique.choso6", 400.0,
                    false, false, showOrCreative.apply(gradeAtLeast6));

// slot18: Director's Fiat -> grade 4+
            BaseSkillCatalog.registerExternal(MODID, 86, 18, "jujutsu.technique.eso18", 100.0,
                    false, false, showOrCreative.apply(gradeAtLeast4));

// slot20: Peony Gigakai (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 86, 20, "jujutsu.technique.eso20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Haruta (skill=87, slots 3..20)
             * ------------------------------------------------------------- */

            // Luck effect
            BiPredicate<LevelAccessor, Entity> luckEffect =
                    Conditions.hasEffect("jujutsucrafts:luck");

            // slot5: Shape Shifting Humanoid (if NOT Lucky)
            BaseSkillCatalog.registerExternal(MODID, 87, 5, "jujutsu.technique.haruta5", 1000.0,
                    false, false, showOrCreative.apply(Conditions.not(luckEffect)));

// slot6: Lucky Stomp (ONLY if Lucky effect is active)
            BaseSkillCatalog.registerExternal(MODID, 87, 6, "jujutsu.technique.haruta6", 250.0,
                    false, false, showOrCreative.apply(luckEffect));

// slot20: UNLIMITED BRO-da full (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 87, 20, "jujutsu.technique.haruta20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Ganesha (skill=88, slots 3..20)
             * ------------------------------------------------------------- */

// slot5: Belt Kick -> always show
            BaseSkillCatalog.registerExternal(MODID, 88, 5, "jujutsu.technique.ganesha5", 250.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot20: Deity's Domain (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 88, 20, "jujutsu.technique.ganesha20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Sugwara (skill=89, slots 3..20)
             * ------------------------------------------------------------- */

// slot5: Dash Kick -> always show
            BaseSkillCatalog.registerExternal(MODID, 89, 5, "jujutsu.technique.sugawara4", 150.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot6: Diving Dropkick -> always show
            BaseSkillCatalog.registerExternal(MODID, 89, 6, "jujutsu.technique.sugawara5", 250.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot7: Wind Dissipation -> always show
            BaseSkillCatalog.registerExternal(MODID, 89, 7, "jujutsu.technique.sugawara6", 500.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot15: Strike Spark -> always show
            BaseSkillCatalog.registerExternal(MODID, 89, 15, "jujutsu.technique.sugawara15", 1000.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot20: Heavenly Tempest (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 89, 20, "jujutsu.technique.sugawara20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Teru (skill=90, slots 3..20)
             * ------------------------------------------------------------- */

// slot5: Uwagi -> always show
            BaseSkillCatalog.registerExternal(MODID, 90, 5, "jujutsu.technique.teru2", 50.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot6: Stain Relief -> grade 1+
            BaseSkillCatalog.registerExternal(MODID, 90, 6, "jujutsu.technique.teru1", 100.0,
                    false, false, showOrCreative.apply(gradeAtLeast1));

// slot7: Diveliner -> grade 2+
            BaseSkillCatalog.registerExternal(MODID, 90, 7, "jujutsu.technique.choso1", 150.0,
                    false, false, showOrCreative.apply(gradeAtLeast2));

// slot8: Cover [Prominence] -> grade 6+
            BaseSkillCatalog.registerExternal(MODID, 90, 8, "jujutsu.technique.choso4", 200.0,
                    false, false, showOrCreative.apply(gradeAtLeast6));

// slot16: Rejoht (Demonic Circuit) -> grade 6+
            BaseSkillCatalog.registerExternal(MODID, 90, 16, "jujutsu.technique.teru3", 250.0,
                    false, false, showOrCreative.apply(gradeAtLeast6));

// slot20: Noh Mask Theatre (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 90, 20, "jujutsu.technique.mask20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Harden (skill=91, slots 3..20)
             * ------------------------------------------------------------- */

// slot5: Wet Fish -> always show
            BaseSkillCatalog.registerExternal(MODID, 91, 5, "jujutsu.technique.attack6", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot6: Crawler -> always show
            BaseSkillCatalog.registerExternal(MODID, 91, 6, "jujutsu.technique.attack4", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot7: Stomp -> always show
            BaseSkillCatalog.registerExternal(MODID, 91, 7, "jujutsu.technique.attack7", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot15:爆進 (jujutsu.technique.harden1)
            BaseSkillCatalog.registerExternal(MODID, 91, 15, "jujutsu.technique.harden1", 0.0,
                    true, false, showOrCreative.apply((w, e) -> true));

// slot20: JACKHAMMER (Domain / Compression Stamp) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 91, 20, "jujutsu.technique.harden20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Driver (skill=92, slots 3..20)
             * ------------------------------------------------------------- */

// slot4: Shoulder Charge
            BaseSkillCatalog.registerExternal(MODID, 92, 4, "jujutsu.technique.attack7", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot6: Flash Attack
            BaseSkillCatalog.registerExternal(MODID, 92, 6, "jujutsu.technique.attack4", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot10: Cursed Energy
            BaseSkillCatalog.registerExternal(MODID, 92, 10, "jujutsu.technique.driver1", 250.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot15: Flares / Hell’s Reckoning
            BaseSkillCatalog.registerExternal(MODID, 92, 15, "jujutsu.technique.driver2", 500.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot20: Masked Avenger (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 92, 20, "jujutsu.technique.driver20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Necklace (skill=93, slots 3..20)
             * ------------------------------------------------------------- */

            // state gate
            BiPredicate<LevelAccessor, Entity> logicNecklace = Conditions.reflectStaticBool(
                    CLS_LOGIC_NECKLACE, "execute", new Class[]{LevelAccessor.class, Player.class},
                    (w, e) -> (e instanceof Player p) ? new Object[]{w, p} : null
            );

// slot4: Chain Punch
            BaseSkillCatalog.registerExternal(MODID, 93, 4, "jujutsu.technique.attack7", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot5: Charging Gate
            BaseSkillCatalog.registerExternal(MODID, 93, 5, "jujutsu.technique.uppercut", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot10: Necklace Throw (visible when necklace present)
            BaseSkillCatalog.registerExternal(MODID, 93, 10, "jujutsu.technique.necklace10", 150.0,
                    false, false, showOrCreative.apply(logicNecklace));

// slot11: Golden Bridge (hidden when necklace present)
            BaseSkillCatalog.registerExternal(MODID, 93, 11, "jujutsu.technique.necklace11", 0.0,
                    false, true, showOrCreative.apply(Conditions.not(logicNecklace)));

// slot15: Chol Bolt (always shown)
            BaseSkillCatalog.registerExternal(MODID, 93, 15, "jujutsu.technique.necklace15", 250.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot20: Gachiisaku Youganshu (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 93, 20, "jujutsu.technique.necklace20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Kiss (skill=94, slots 3..20)
             * ------------------------------------------------------------- */

            // state gate (procedure is (w, player))
            BiPredicate<LevelAccessor, Entity> logicExplode = Conditions.reflectStaticBool(
                    CLS_LOGIC_EXPLODE, "execute", new Class[]{LevelAccessor.class, Player.class},
                    (w, e) -> (e instanceof Player p) ? new Object[]{w, p} : null
            );

// slot5: Backup Touch
            BaseSkillCatalog.registerExternal(MODID, 94, 5, "jujutsu.technique.attack7", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot10: Take A Picture
            BaseSkillCatalog.registerExternal(MODID, 94, 10, "jujutsu.technique.kiss5", 100.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot15: Explosivo (only when logicExplode true)
            BaseSkillCatalog.registerExternal(MODID, 94, 15, "jujutsu.technique.kiss6", 150.0,
                    false, false, showOrCreative.apply(logicExplode));

// slot20: Banishment in Fire (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 94, 20, "jujutsu.technique.kiss20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Remi (skill=95, slots 3..20)
             * ------------------------------------------------------------- */
            // wearing Remi hair helmet gate
            BiPredicate<LevelAccessor, Entity> wearingRemiHair = (w, e) -> {
                // Only players are checked for the Remi hair helmet; other entities fail below.
                if (e instanceof Player p) {
                    // Reads the head equipment slot with m_6844_.
                    ItemStack head = p.m_6844_(EquipmentSlot.HEAD);
                    // Compares by registry id through itemMatches, so an empty or null head stack
                    // gives false before any lookup.
                    return itemMatches(head, new ResourceLocation("jujutsucrafts", "hair_remi_helmet"));
                }
                // Non-player entities are treated as not wearing the helmet, which makes
                // Conditions.not(wearingRemiHair) the gate that decides slot 10 for them.
                return false;
            };

// slot5: basic attack -> always show
            BaseSkillCatalog.registerExternal(MODID, 95, 5, "jujutsu.technique.attack6", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot10: hello -> FREE + HIDDEN while wearing remi helmet
            BaseSkillCatalog.registerExternal(MODID, 95, 10, "jujutsu.technique.remi1", 0.0,
                    true, false, showOrCreative.apply(Conditions.not(wearingRemiHair)));

// slot15: every everybody -> 50 CE, only while wearing remi helmet
            BaseSkillCatalog.registerExternal(MODID, 95, 15, "jujutsu.technique.remi2", 50.0,
                    false, false, showOrCreative.apply(wearingRemiHair));

// slot20: MAX RIKA (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 95, 20, "jujutsu.technique.remi20", 1000.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Rika (skill=96, slots 3..20)
             * ------------------------------------------------------------- */
            BiPredicate<LevelAccessor, Entity> rikafication = Conditions.hasEffect("jujutsucrafts:rikafication");

// Present while rikafication is active (slot7 always)
            BaseSkillCatalog.registerExternal(MODID, 96, 3, "jujutsu.technique.cursed_speech_step", 0.0,
                    false, true, showOrCreative.apply(rikafication));

            // Rika slots 3, 4, 5, 6 and 10 all use the rikafication effect gate; slot 7 does not.
            BaseSkillCatalog.registerExternal(MODID, 96, 4, "jujutsu.technique.uppercut", 50.0,
                    false, true, showOrCreative.apply(rikafication));

            // Same rikafication gate as slots 3, 4, 6 and 10.
            BaseSkillCatalog.registerExternal(MODID, 96, 5, "jujutsu.technique.todo_lariat", 50.0,
                    false, true, showOrCreative.apply(rikafication));

            // Same rikafication gate; this slot carries key attack4 at cost 50.0.
            BaseSkillCatalog.registerExternal(MODID, 96, 6, "jujutsu.technique.attack4", 50.0,
                    false, true, showOrCreative.apply(rikafication));

            // Unlike its neighbours, slot 7 is registered with an always-true gate, so it shows
            // with or without rikafication.
            BaseSkillCatalog.registerExternal(MODID, 96, 7, "jujutsu.technique.attack7", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

            // Rikafication-gated slot at cost 100.0, with the second flag true like slots 3 to 6.
            BaseSkillCatalog.registerExternal(MODID, 96, 10, "jujutsu.technique.attack5", 100.0,
                    false, true, showOrCreative.apply(rikafication));

            // Slot 15 is unconditional, with both flags false.
            BaseSkillCatalog.registerExternal(MODID, 96, 15, "jujutsu.technique.rika5", 150.0,
                    false, false, showOrCreative.apply((w, e) -> true));

            // Slot 19 uses an entity translation key rather than a jujutsu.technique key, at cost
            // 1000.0.
            BaseSkillCatalog.registerExternal(MODID, 96, 19, "entity.jujutsucraft.pure_love_cannon", 1000.0,
                    false, false, showOrCreative.apply((w, e) -> true));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Chameleon (skill=97, slots 3..20)
             * ------------------------------------------------------------- */

// slot3: basic attack -> always show
            BaseSkillCatalog.registerExternal(MODID, 97, 3, "jujutsu.technique.attack6", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot4: basic attack -> always show
            BaseSkillCatalog.registerExternal(MODID, 97, 4, "jujutsu.technique.attack7", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot15: Arcite -> always show
            BaseSkillCatalog.registerExternal(MODID, 97, 15, "jujutsu.technique.chameleon15", 150.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot20: Carcere (Domain / Open BLINK) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 97, 20, "jujutsu.technique.chameleon20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Division (skill=98, slots 3..20)
             * ------------------------------------------------------------- */

// slot3: basic attack -> always show
            BaseSkillCatalog.registerExternal(MODID, 98, 3, "jujutsu.technique.attack6", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot4: basic attack -> always show
            BaseSkillCatalog.registerExternal(MODID, 98, 4, "jujutsu.technique.attack7", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot6: Chimera Shadow Garden -> always show
            BaseSkillCatalog.registerExternal(MODID, 98, 6, "jujutsu.technique.division6", 150.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot16: Hell Gate Equalizer -> always show
            BaseSkillCatalog.registerExternal(MODID, 98, 16, "jujutsu.technique.division16", 200.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot20: Kokuso Taizan (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 98, 20, "jujutsu.technique.division20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Smo (skill=99, slots 3..20)
             * ------------------------------------------------------------- */

// slot4: basic attack -> always show
            BaseSkillCatalog.registerExternal(MODID, 99, 4, "jujutsu.technique.attack7", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot5: Otokuyokexoruzu (primary attack) -> always show
            BaseSkillCatalog.registerExternal(MODID, 99, 5, "jujutsu.technique.smo1", 100.0,
                    false, true, showOrCreative.apply((w, e) -> true));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Maki (skill=104, slots 3..20)
             * ------------------------------------------------------------- */
// slot3: basic attack -> always show
            BaseSkillCatalog.registerExternal(MODID, 104, 3, "jujutsu.technique.attack4", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot4: basic attack -> always show
            BaseSkillCatalog.registerExternal(MODID, 104, 4, "jujutsu.technique.attack8", 100.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot5: Crawling Tire -> always show
            BaseSkillCatalog.registerExternal(MODID, 104, 5, "jujutsu.technique.kuchisake5", 250.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot20: Kegutsuhebi (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 104, 20, "jujutsu.technique.kuchisake20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Mammoth (skill=105, slots 3..20)
             * ------------------------------------------------------------- */
// slot5: Compressed Driller -> always show
            BaseSkillCatalog.registerExternal(MODID, 105, 5, "jujutsu.technique.mammoth5", 150.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot20: Mantra: Undulation (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 105, 20, "jujutsu.technique.mammoth20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Blindness (skill=106, slots 3..20)
             * ------------------------------------------------------------- */
// slot4: basic attack -> always show
            BaseSkillCatalog.registerExternal(MODID, 106, 4, "jujutsu.technique.attack7", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

            // Blindness slots 5 and 6 carry no gate besides the creative wrapper.
            BaseSkillCatalog.registerExternal(MODID, 106, 5, "jujutsu.technique.blindness5", 100.0,
                    false, false, showOrCreative.apply((w, e) -> true));
            // Same cost and flags as slot 5, with a different translation key.
            BaseSkillCatalog.registerExternal(MODID, 106, 6, "jujutsu.technique.blindness6", 100.0,
                    false, false, showOrCreative.apply((w, e) -> true));

            // slot15: blindness15 -> grade 3+ required
            BaseSkillCatalog.registerExternal(MODID, 106, 15, "jujutsu.technique.blindness15", 150.0,
                    false, false, showOrCreative.apply(gradeAtLeast3));


// slot20: Wimp Demon (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 106, 20, "jujutsu.technique.blindness20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Forest (skill=107, slots 3..20)
             * ------------------------------------------------------------- */
// slot3: basic attack -> always show
            BaseSkillCatalog.registerExternal(MODID, 107, 3, "jujutsu.technique.attack7", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

            // Forest slots 5, 15 and 16 are unconditional.
            BaseSkillCatalog.registerExternal(MODID, 107, 5, "jujutsu.technique.forest1", 150.0,
                    false, false, showOrCreative.apply((w, e) -> true));
            // Same cost as slot 5, with key forest5.
            BaseSkillCatalog.registerExternal(MODID, 107, 15, "jujutsu.technique.forest5", 150.0,
                    false, false, showOrCreative.apply((w, e) -> true));
            // Highest non-domain Forest cost, at 200.0.
            BaseSkillCatalog.registerExternal(MODID, 107, 16, "jujutsu.technique.forest6", 200.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot20: waywardbandit (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 107, 20, "jujutsu.technique.forest20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));
            /* -------------------------------------------------------------
             * Jujutsu Crafts: Tamamo (skill=108, slots 3..20)
             * ------------------------------------------------------------- */
            BaseSkillCatalog.registerExternal(MODID, 108, 5, "jujutsu.technique.tamamo5", 50.0,
                    false, false, showOrCreative.apply((w, e) -> true));
            // Tamamo slots 5, 10, 15 and 19 are all unconditional; only slot 20 is gated.
            BaseSkillCatalog.registerExternal(MODID, 108, 10, "jujutsu.technique.tamamo6", 150.0,
                    false, false, showOrCreative.apply((w, e) -> true));
            // Shares cost 150.0 with slot 10.
            BaseSkillCatalog.registerExternal(MODID, 108, 15, "jujutsu.technique.tamamo15", 150.0,
                    false, false, showOrCreative.apply((w, e) -> true));
            // Slot 19 has cost 500.0 with no gate.
            BaseSkillCatalog.registerExternal(MODID, 108, 19, "jujutsu.technique.tamamo16", 500.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot20: vulture 's nap (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 108, 20, "jujutsu.technique.tamamo20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));
            /* -------------------------------------------------------------
             * Jujutsu Crafts: G Staff (skill=109, slots 3..20)
             * ------------------------------------------------------------- */
            BiPredicate<net.minecraft.world.level.LevelAccessor, net.minecraft.world.entity.Entity> hasGStaffInInv =
                    (w, e) -> {
                        // Only player inventories are scanned; other entities fall through to
                        // false.
                        if (e instanceof net.minecraft.world.entity.player.Player p) {
                            // Any Throwable during the scan is swallowed and the lambda then
                            // returns false, so a failing lookup counts as not having the staff.
                            try {
                                // Iterates the f_35974_ collection of the object returned by
                                // m_150109_. Only that collection is scanned here.
                                for (net.minecraft.world.item.ItemStack st : p.m_150109_().f_35974_) {
                                    // Null entries are skipped, and the first stack whose item is
                                    // G_STAFF ends the scan with true.
                                    if (st != null && st.m_41720_() == net.mcreator.jujutsucraft.init.JujutsucraftModItems.G_STAFF.get())
                                        return true;
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                        // Reached for non-players, for inventories with no G Staff and after a
                        // swallowed exception.
                        return false;
                    };

// slot4: G Staff item hint -> FREE + HIDDEN while a G Staff is in inventory
            BaseSkillCatalog.registerExternal(MODID, 109, 4, "item.jujutsucraft.g_staff", 0.0,
                    true, false, showOrCreative.apply(Conditions.not(hasGStaffInInv)));

            // Slot 6 is free (cost 0.0) with the first flag true, and has no gate besides the
            // creative wrapper.
            BaseSkillCatalog.registerExternal(MODID, 109, 6, "jujutsu.technique.sharles6", 0.0,
                    true, false, showOrCreative.apply((w, e) -> true));
            // Slot 7 is also free but with the flags swapped: first false, second true.
            BaseSkillCatalog.registerExternal(MODID, 109, 7, "jujutsu.technique.sharles7", 0.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot20: Whole Bricoleur (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 109, 20, "jujutsu.technique.sharles20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));
            /* -------------------------------------------------------------
             * Jujutsu Crafts: Gakuganji (skill=110, slots 3..20)
             * ------------------------------------------------------------- */
            // item gates
            BiPredicate<LevelAccessor, Entity> holdingVibraSlap = (w, e) -> {
                // Only players are checked for the vibra slap.
                if (e instanceof Player p) {
                    // Reads the main hand only, so an off-hand vibra slap does not count.
                    ItemStack main = p.m_21205_();
                    // The item is matched by registry id through itemMatches, so a jujutsucrafts
                    // item that fails to resolve gives false.
                    return itemMatches(main, new ResourceLocation("jujutsucrafts", "vibra_slap"));
                }
                // Non-player entities never count as holding it.
                return false;
            };

            // Guitar check built the same way as the vibra slap check. Together they split
            // Gakuganji slots 5, 6 and 7.
            BiPredicate<LevelAccessor, Entity> holdingGuitar = (w, e) -> {
                // Only players pass the type check.
                if (e instanceof Player p) {
                    // The main-hand stack is read with m_21205_; the off hand is ignored.
                    ItemStack main = p.m_21205_();
                    // For example, a main-hand guitar passes this check and fails the vibra slap
                    // check, so outside creative slot 7 shows and slots 5 and 6 hide.
                    return itemMatches(main, new ResourceLocation("jujutsucrafts", "guitar"));
                }
                // Non-player entities fall through to false.
                return false;
            };

// slot5: base gakuganji cast (only when NOT holding vibraslap/guitar)
            BaseSkillCatalog.registerExternal(MODID, 110, 5, "jujutsu.technique.gakuganji5", 50.0,
                    false, false, showOrCreative.apply(
                            Conditions.all(Conditions.not(holdingVibraSlap), Conditions.not(holdingGuitar))
                    ));

// slot6: vibraslap variant (ONLY when holding vibraslap)
            BaseSkillCatalog.registerExternal(MODID, 110, 6, "jujutsu.technique.gakuganji5", 100.0,
                    false, false, showOrCreative.apply(holdingVibraSlap));

// slot7: guitar variant (ONLY when holding guitar)
            BaseSkillCatalog.registerExternal(MODID, 110, 7, "jujutsu.technique.gakuganji5", 150.0,
                    false, false, showOrCreative.apply(holdingGuitar));

// slot20: Gakuganji Sound Field (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 110, 20, "jujutsu.technique.gakuganji20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));
            /* -------------------------------------------------------------
             * Jujutsu Crafts: Ogami (skill=111)
             * ------------------------------------------------------------- */
            BaseSkillCatalog.registerExternal(MODID, 111, 5, "jujutsu.technique.ogami5", 250.0,
                    false, false, showOrCreative.apply((w, e) -> true));
            // Ogami slot 20 reuses the mask20 translation key, also used by Teru and Mask slot 20,
            // with the usual domain gate.
            BaseSkillCatalog.registerExternal(MODID, 111, 20, "jujutsu.technique.mask20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));
            /* -------------------------------------------------------------
             * Jujutsu Crafts: Larue (skill=112)
             * ------------------------------------------------------------- */

            BiPredicate<LevelAccessor, Entity> heartCatch = (w, e) -> {
                // Only players are tested; for them the heart-catch procedure is looked up and
                // invoked on each evaluation.
                if (e instanceof Player p) {
                    // The try covers class loading, method lookup, invocation and the unboxing of
                    // the result.
                    try {
                        // The class is resolved by name on every call.
                        Class<?> c = Class.forName(CLS_LOGIC_HEART_CATCH);
                        // The method is found by its exact parameter types, three primitive
                        // doubles among them. The doubles are read from the player with m_20185_,
                        // m_20186_ and m_20189_, and the player itself is passed as the Entity. A
                        // null Boolean result throws on unboxing and is caught.
                        return (Boolean) c.getMethod("execute",
                                LevelAccessor.class,
                                double.class, double.class, double.class,
                                Entity.class
                        ).invoke(null, w, p.m_20185_(), p.m_20186_(), p.m_20189_(), p);
                    } catch (Throwable t) {
                        // Any failure counts as not caught. Launch, gated by
                        // Conditions.not(heartCatch), then shows, while Divider and the
                        // heartAndMove slots stay hidden outside creative.
                        return false;
                    }
                }
                // Non-player entities return false without any reflection.
                return false;
            };

            // Same shape as heartCatch but calls the move variant; it is only used through
            // heartAndMove.
            BiPredicate<LevelAccessor, Entity> heartCatchMove = (w, e) -> {
                // Non-players skip the reflective call.
                if (e instanceof Player p) {
                    // Class lookup, method lookup, invocation and unboxing are all covered by this
                    // try.
                    try {
                        // Resolved by name on each evaluation, as in heartCatch.
                        Class<?> c = Class.forName(CLS_LOGIC_HEART_CATCH_MOVE);
                        // Same parameter types and the same player coordinates as the heart-catch
                        // call.
                        return (Boolean) c.getMethod("execute",
                                LevelAccessor.class,
                                double.class, double.class, double.class,
                                Entity.class
                        ).invoke(null, w, p.m_20185_(), p.m_20186_(), p.m_20189_(), p);
                    } catch (Throwable t) {
                        // Failures count as false, which hides Command, Force and Push outside
                        // creative.
                        return false;
                    }
                }
                // Non-players return false.
                return false;
            };

            // Command/Force/Push require both heart catch and move-catch
            BiPredicate<LevelAccessor, Entity> heartAndMove =
                    Conditions.all(heartCatch, heartCatchMove);

// slot4: basic attack -> always show
            BaseSkillCatalog.registerExternal(MODID, 112, 4, "jujutsu.technique.attack7", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// Launch (only if NOT already heart-catched)
            BaseSkillCatalog.registerExternal(MODID, 112, 5, "jujutsu.technique.larue5", 250.0,
                    false, false, showOrCreative.apply(Conditions.not(heartCatch)));

// Command
            BaseSkillCatalog.registerExternal(MODID, 112, 6, "jujutsu.technique.larue6", 200.0,
                    false, false, showOrCreative.apply(heartAndMove));

// Force
            BaseSkillCatalog.registerExternal(MODID, 112, 7, "jujutsu.technique.larue7", 200.0,
                    false, false, showOrCreative.apply(heartAndMove));

// Push
            BaseSkillCatalog.registerExternal(MODID, 112, 10, "jujutsu.technique.larue8", 150.0,
                    false, false, showOrCreative.apply(heartAndMove));

// Heart Punch -> always show
            BaseSkillCatalog.registerExternal(MODID, 112, 15, "jujutsu.technique.larue15", 250.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// Divider (free, only while heart-catched)
            BaseSkillCatalog.registerExternal(MODID, 112, 19, "jujutsu.technique.larue19", 0.0,
                    false, true, showOrCreative.apply(heartCatch));

// Domain
            BaseSkillCatalog.registerExternal(MODID, 112, 20, "jujutsu.technique.larue20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));
            /* -------------------------------------------------------------
             * Jujutsu Crafts: Kenjaku (skill=115, slots 3..20)
             * Keep only domain slot20.
             * ------------------------------------------------------------- */
            BaseSkillCatalog.registerExternal(MODID, 115, 20, "jujutsu.technique.kenjaku20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: UiUi (skill=116, slots 3..20)
             * ------------------------------------------------------------- */
            BaseSkillCatalog.registerExternal(MODID, 116, 5, "jujutsu.technique.uiui5", 50.0,
                    false, false, showOrCreative.apply((w, e) -> true));

            // UiUi slot 15 registers twice: this default line costs 200.0 and needs flag_shift to
            // be off.
            BaseSkillCatalog.registerExternal(MODID, 116, 15, "jujutsu.technique.uiui6", 200.0,
                    false, false, showOrCreative.apply(Conditions.not(flagShift)));
            // The shifted line at the same slot costs 0.0 with the first flag true, and needs
            // flag_shift to be on.
            BaseSkillCatalog.registerExternal(MODID, 116, 15, "jujutsu.technique.uiui7", 0.0,
                    true, false, showOrCreative.apply(flagShift));

// slot20: Joint Operation - Arutemisu (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 116, 20, "jujutsu.technique.uiui20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));
            /* -------------------------------------------------------------
             * Jujutsu Crafts: CursedEnergy (skill=117, slots 3..20)
             * ------------------------------------------------------------- */

// slot5: activate body enhancement -> ALWAYS show
            BaseSkillCatalog.registerExternal(MODID, 117, 5, "jujutsu.technique.cursedenergy3", 100.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot6: body enhancement 2 -> always show
            BaseSkillCatalog.registerExternal(MODID, 117, 6, "jujutsu.technique.cursedenergy1", 100.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot15: body enhancement 3 -> always show
            BaseSkillCatalog.registerExternal(MODID, 117, 15, "jujutsu.technique.cursedenergy2", 250.0,
                    false, false, showOrCreative.apply((w, e) -> true));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Jiro (skill=119, slots 3..20)
             * ------------------------------------------------------------- */
            // Jiro life gate: Persistent Data "Life" must be > 0
            BiPredicate<LevelAccessor, Entity> lifeAbove0 = (w, e) -> {
                // Only players carry the persistent "Life" value checked here.
                if (e instanceof Player p) {
                    // Any exception while reading persistent data is swallowed and the lambda
                    // falls through to false.
                    try {
                        // Reads "Life" from the player's persistent data with m_128459_. The
                        // comparison is strict: 0.0 fails, and any positive value such as 0.5
                        // passes.
                        return p.getPersistentData().m_128459_("Life") > 0.0;
                    } catch (Throwable ignored) {}
                }
                // Reached for non-players and after a swallowed exception.
                return false;
            };

// slot5: basic attack -> always show
            BaseSkillCatalog.registerExternal(MODID, 119, 5, "jujutsu.technique.attack7", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot15: passive summon handling -> FREE
            BaseSkillCatalog.registerExternal(MODID, 119, 15, "jujutsu.technique.jiro5", 0.0,
                    true, false, showOrCreative.apply((w, e) -> true));

// slot19: Skin Blast -> grade 7+ AND Life > 0
            BaseSkillCatalog.registerExternal(MODID, 119, 19, "jujutsu.technique.jiro6", 900.0,
                    false, false, showOrCreative.apply(Conditions.all(gradeAtLeast7, lifeAbove0)));

// slot20: Jiro Wagon (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 119, 20, "jujutsu.technique.jiro20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));
            /* -------------------------------------------------------------
             * Jujutsu Crafts: Nanako (skill=120, slots 3..20)
             * ------------------------------------------------------------- */
            BiPredicate<LevelAccessor, Entity> holdingNanakoPhone = (w, e) -> {
                // The Nanako phone must be in a player's main hand; other entities fail.
                if (e instanceof Player p) {
                    // Only the main hand is read; an off-hand phone does not count.
                    net.minecraft.world.item.ItemStack main = p.m_21205_();
                    // Matched through itemMatches by registry id, so every Nanako slot here,
                    // including the domain, hides outside creative without the phone.
                    return itemMatches(main, new ResourceLocation("jujutsucrafts", "phone_nanako"));
                }
                // Non-player entities return false.
                return false;
            };

            // slot5: ★Up☆
            BaseSkillCatalog.registerExternal(MODID, 120, 5, "jujutsu.technique.nanako1", 150.0,
                    false, false, showOrCreative.apply(holdingNanakoPhone));

            // slot15: ★Drain☆
            BaseSkillCatalog.registerExternal(MODID, 120, 15, "jujutsu.technique.nanako2", 100.0,
                    false, false, showOrCreative.apply(holdingNanakoPhone));

            // slot20: ★TenSeToTen (Domain) -> present + not already in effect + holding phone
            BaseSkillCatalog.registerExternal(MODID, 120, 20, "jujutsu.technique.nanako20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(holdingNanakoPhone, canDomain, notDomainExpEft)));

            /* -------------------------------------------------------------
             * Jujutsu Crafts: Mimiko (skill=121, slots 3..20)
             * ------------------------------------------------------------- */
            // slot15: Soul Record
            BaseSkillCatalog.registerExternal(MODID, 121, 15, "jujutsu.technique.mimiko1", 150.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot20: Portent of Doom (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 121, 20, "jujutsu.technique.mimiko20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));
            /* -------------------------------------------------------------
             * Jujutsu Crafts: Mask (skill=122, slots 3..20)
             * ------------------------------------------------------------- */
            // counts of clones/shikigami-summons
            BiPredicate<LevelAccessor, Entity> cloneNumberLt4 = (w, e) -> {
                // Shows Mask slot 5 while the clone count from the reflective procedure is below
                // 4.
                if (e instanceof Player p) {
                    // Class lookup, invocation and the Number cast all sit in this try.
                    try {
                        // Resolved by name on each evaluation; this gate and cloneNumberGt0 each
                        // make their own call.
                        Class<?> c = Class.forName(CLS_GET_CLONE_NUMBER);
                        // The result is cast to Number and truncated with intValue. For example,
                        // 3.9 becomes 3, which is below 4, while a null or non-numeric result
                        // throws and is caught.
                        int n = ((Number) c.getMethod("execute", LevelAccessor.class, Player.class).invoke(null, w, p)).intValue();
                        // For example, n = 4 fails here, while n = 0 through 3 pass.
                        return n < 4;
                    } catch (Throwable t) {
                        // A failing lookup or call hides slot 5 outside creative.
                        return false;
                    }
                }
                // Non-player entities fail.
                return false;
            };

            // Shows Mask slots 6 and 15 while at least one clone exists.
            BiPredicate<LevelAccessor, Entity> cloneNumberGt0 = (w, e) -> {
                // Only players reach the reflective call.
                if (e instanceof Player p) {
                    // The same try coverage as cloneNumberLt4.
                    try {
                        // Resolved again by name; nothing is cached between the two gates.
                        Class<?> c = Class.forName(CLS_GET_CLONE_NUMBER);
                        // Same truncating conversion as cloneNumberLt4, so a returned 0.5 becomes
                        // 0 and fails.
                        int n = ((Number) c.getMethod("execute", LevelAccessor.class, Player.class).invoke(null, w, p)).intValue();
                        // For n from 1 to 3 both Mask gates pass, so slots 5, 6 and 15 all show
                        // together; at n = 0 only slot 5 does, and at n = 4 or more only slots 6
                        // and 15 do.
                        return n > 0;
                    } catch (Throwable t) {
                        // A failure hides slots 6 and 15 outside creative.
                        return false;
                    }
                }
                // Non-player entities fail.
                return false;
            };
            // Mask slots 3 and 4 are unconditional, with the second flag true.
            BaseSkillCatalog.registerExternal(MODID, 122, 3, "jujutsu.technique.attack6", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));

            // Same flags as slot 3, with key attack7.
            BaseSkillCatalog.registerExternal(MODID, 122, 4, "jujutsu.technique.attack7", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));
            // Slot 5 depends on the clone count being below 4.
            BaseSkillCatalog.registerExternal(MODID, 122, 5, "jujutsu.technique.mask5", 100.0,
                    false, false, showOrCreative.apply(cloneNumberLt4));

            // Slot 6 depends on the clone count being above 0.
            BaseSkillCatalog.registerExternal(MODID, 122, 6, "jujutsu.technique.mask6", 100.0,
                    false, false, showOrCreative.apply(cloneNumberGt0));

            // Slot 15 is free (cost 0.0) and shares the above-0 gate with slot 6.
            BaseSkillCatalog.registerExternal(MODID, 122, 15, "jujutsu.technique.mask15", 0.0,
                    false, true, showOrCreative.apply(cloneNumberGt0));

// slot20: Wheel of Fortune (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 122, 20, "jujutsu.technique.mask20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));
            /* -------------------------------------------------------------
             * Jujutsu Crafts: Bayer (skill=123, slots 3..20)
             * ------------------------------------------------------------- */
// slot5: Blooflood Eruption -> always show
            BaseSkillCatalog.registerExternal(MODID, 123, 5, "jujutsu.technique.bayer4", 100.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot6: Reverse Hemorrhage -> always show
            BaseSkillCatalog.registerExternal(MODID, 123, 6, "jujutsu.technique.bayer5", 150.0,
                    false, false, showOrCreative.apply((w, e) -> true));
            // Bayer slot 10 is unconditional, like slots 5 and 6.
            BaseSkillCatalog.registerExternal(MODID, 123, 10, "jujutsu.technique.bayer6", 250.0,
                    false, false, showOrCreative.apply((w, e) -> true));

// slot20: Blood Ruler (Domain (full)) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 123, 20, "jujutsu.technique.bayer20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));
            /* -------------------------------------------------------------
             * Jujutsu Crafts: Hanako (skill=124, slots 3..20)
             * ------------------------------------------------------------- */
// slot5: Split Soul Katana (C/R/L) -> always show
            BaseSkillCatalog.registerExternal(MODID, 124, 5, "jujutsu.technique.hanako5", 150.0,
                    false, false, showOrCreative.apply((w, e) -> true));
            // Hanako slots 10 and 15 carry no gate.
            BaseSkillCatalog.registerExternal(MODID, 124, 10, "jujutsu.technique.hanako10", 200.0,
                    false, false, showOrCreative.apply((w, e) -> true));
            // Cost 250.0 with both flags false.
            BaseSkillCatalog.registerExternal(MODID, 124, 15, "jujutsu.technique.hanako15", 250.0,
                    false, false, showOrCreative.apply((w, e) -> true));
            // hanako16: Zone CD button
            BaseSkillCatalog.registerExternal(MODID, 124, 16, "jujutsu.technique.necklace11", 0.0,
                    false, true, showOrCreative.apply((w, e) -> true));

// slot20: Barrier Unzoned (Domain) -> present + not already in effect
            BaseSkillCatalog.registerExternal(MODID, 124, 20, "jujutsu.technique.hanako20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));
            /* -------------------------------------------------------------
             * Jujutsu Crafts: Panda (skill=125, slots 3..20)
             * ------------------------------------------------------------- */
            BiPredicate<LevelAccessor, Entity> hasPanda1 = (w, e) -> hasEffectFromJcftsField(e, "EFFECT_PANDA_GORILLA");
            // Both Panda form checks go through hasEffectFromJcftsField, which reads the effect
            // from a named static field of the other mod's effect class on each call.
            BiPredicate<LevelAccessor, Entity> hasPanda2 = (w, e) -> hasEffectFromJcftsField(e, "EFFECT_PANDA_TRICECERATOPS");
            // Reads a per-player broken flag from persistent data; when it is set, the Panda slot
            // 17 switch is hidden.
            BiPredicate<LevelAccessor, Entity> panda1NotBroken = (w, e) -> {
                // m_128471_ reads the "Panda1Broken" key, and the gate passes only while that read
                // is false.
                if (e instanceof Player p) return !p.getPersistentData().m_128471_("Panda1Broken");
                // Non-player entities return false, so they never see slot 17 outside creative.
                return false;
            };

            // Counterpart for the second form, used by slot 18.
            BiPredicate<LevelAccessor, Entity> panda2NotBroken = (w, e) -> {
                // Reads "Panda2Broken"; the gate passes only while that read is false.
                if (e instanceof Player p) return !p.getPersistentData().m_128471_("Panda2Broken");
                // Non-player entities fail.
                return false;
            };

            // Panda slot 5 is unconditional; most other Panda slots depend on which form effect is
            // active.
            BaseSkillCatalog.registerExternal(MODID, 125, 5, "jujutsu.technique.attack7", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));
            // Slot 4 requires the gorilla form effect from EFFECT_PANDA_GORILLA.
            BaseSkillCatalog.registerExternal(MODID, 125, 4, "jujutsu.technique.panda1", 50.0,
                    false, false, showOrCreative.apply(hasPanda1));
            // Slot 7 requires the second form effect instead.
            BaseSkillCatalog.registerExternal(MODID, 125, 7, "jujutsu.technique.attack6", 50.0,
                    false, true, showOrCreative.apply(hasPanda2));
            // Slot 10 shows with the first form effect, like slots 4 and 15.
            BaseSkillCatalog.registerExternal(MODID, 125, 10, "jujutsu.technique.attack4", 50.0,
                    false, true, showOrCreative.apply(hasPanda1));
            // Slot 11 shows with the second form effect, like slot 7.
            BaseSkillCatalog.registerExternal(MODID, 125, 11, "jujutsu.technique.attack8", 100.0,
                    false, true, showOrCreative.apply(hasPanda2));
            // Slot 15 follows the first form effect.
            BaseSkillCatalog.registerExternal(MODID, 125, 15, "jujutsu.technique.attack5", 100.0,
                    false, true, showOrCreative.apply(hasPanda1));
            // Slot 17 is free and appears only while the first form is not active and its broken
            // flag is not set. For example, a player in gorilla form does not see it.
            BaseSkillCatalog.registerExternal(MODID, 125, 17, "jujutsu.technique.panda2", 0.0,
                    true, false, showOrCreative.apply(Conditions.all(Conditions.not(hasPanda1), panda1NotBroken)));
            // Slot 18 mirrors slot 17 for the second form and its own broken flag.
            BaseSkillCatalog.registerExternal(MODID, 125, 18, "jujutsu.technique.panda3", 0.0,
                    true, false, showOrCreative.apply(Conditions.all(Conditions.not(hasPanda2), panda2NotBroken)));
            // Slot 19 shows while either form effect is active, so it is hidden exactly when both
            // slot 17 and slot 18 could be offered on the form side.
            BaseSkillCatalog.registerExternal(MODID, 125, 19, "jujutsu.technique.panda4", 0.0,
                    true, true, showOrCreative.apply(Conditions.any(hasPanda1, hasPanda2)));
            /* -------------------------------------------------------------
             * Jujutsu Crafts: Hari (skill=126, slots 3..20)
             * ------------------------------------------------------------- */
            // slot5: Charge Rush
            BaseSkillCatalog.registerExternal(MODID, 126, 5, "jujutsu.technique.attack6", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));
            // Hari slots 5, 6 and 7 are unconditional, with the second flag true.
            BaseSkillCatalog.registerExternal(MODID, 126, 6, "jujutsu.technique.attack4", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));
            // Third of the unconditional Hari attack slots.
            BaseSkillCatalog.registerExternal(MODID, 126, 7, "jujutsu.technique.attack7", 50.0,
                    false, true, showOrCreative.apply((w, e) -> true));
            // slot10: Slender Swords - Trinity (cutting)
            BaseSkillCatalog.registerExternal(MODID, 126, 10, "jujutsu.technique.hari5", 50.0,
                    false, false, showOrCreative.apply((w, e) -> true));
            // Slot 15 has cost 100.0 with no gate.
            BaseSkillCatalog.registerExternal(MODID, 126, 15, "jujutsu.technique.attack5", 100.0,
                    false, false, showOrCreative.apply((w, e) -> true));
            // slot20: Sunlit Garden
            BaseSkillCatalog.registerExternal(MODID, 126, 20, "jujutsu.technique.hari20", 1250.0,
                    false, false, showOrCreative.apply(Conditions.all(canDomain, notDomainExpEft)));
            // Registers technique 127 at slot 19 with cost 30.0 and no gate, outside any section
            // of its own.
            BaseSkillCatalog.registerExternal(MODID, 127, 19, "jujutsu.technique.attack8", 30.0,
                    false, false, showOrCreative.apply((w, e) -> true));

            // Set only after every registration above has returned. If any call throws first, DONE
            // stays false, and the next ensure() call runs the table again from the top.
            DONE = true;
        }
    }

    /**
     * Resolves the given id in the built-in item registry and reports whether the stack holds that
     * exact item. It returns false for a null or empty stack, a null id, a null lookup result or
     * any Throwable thrown during the lookup.
     */
    private static boolean itemMatches(net.minecraft.world.item.ItemStack stack, ResourceLocation id) {
        // Returns before the registry lookup for a null stack, for a stack whose m_41619_ is true,
        // and for a null id.
        if (stack == null || stack.m_41619_() || id == null) return false;
        try {
            // The id is looked up through m_7745_ on the f_257033_ registry each time, with no
            // caching.
            net.minecraft.world.item.Item want =
                    net.minecraft.core.registries.BuiltInRegistries.f_257033_.m_7745_(id);
            // A null from the lookup also counts as no match.
            if (want == null) return false;
            // Identity comparison between the stack's item and the resolved item.
            return stack.m_41720_() == want;
        } catch (Throwable t) {
            // Any exception from the registry lookup is reported as no match.
            return false;
        }
    }

    // ---- local helpers (safe + consistent) ----
    private static BiPredicate<LevelAccessor, Entity> gradeAtLeast(double min) {
        // Delegates to the reflective threshold helper with GradeProcedure.execute(Player) and the
        // given minimum. For entities that are not players, the argument builder returns null
        // instead of an argument array.
        return Conditions.reflectStaticNumberAtLeast(
                CLS_GRADE, "execute", new Class[]{Player.class},
                (w, e) -> (e instanceof Player p) ? new Object[]{p} : null,
                min
        );
    }

    /**
     * Builds a reflective boolean predicate for one named static method of the Itadori procedure
     * class. It is called again on each evaluation of the slot 13 and slot 14 lambdas.
     */
    private static BiPredicate<LevelAccessor, Entity> itadoriState(String method) {
        // Each method is looked up with a single Player parameter, and the argument builder yields
        // null for non-players.
        return Conditions.reflectStaticBool(
                CLS_ITADORI, method, new Class[]{Player.class},
                (w, e) -> (e instanceof Player p) ? new Object[]{p} : null
        );
    }

    // ---- local helpers: JCFTS MobEffect resolve + hasEffect (for Panda exclusivity) ----
    private static boolean hasEffectFromJcftsField(Entity e, String fieldName) {
        // Entities that are not LivingEntity instances, and null, have no effects to check and
        // return false.
        if (!(e instanceof net.minecraft.world.entity.LivingEntity le)) return false;

        // Class loading, field access, the get call and the effect test are all covered by one
        // catch.
        try {
            // Resolved by name on every call; there is no cache.
            Class<?> cls = Class.forName(CLS_JCFTS_MOBEFFECTS);
            // getField finds only public fields, including inherited ones, so a field with another
            // visibility throws and yields false.
            java.lang.reflect.Field f = cls.getField(fieldName);

            // The field is read as a static value; a null value means no effect can be resolved.
            Object ro = f.get(null);
            if (ro == null) return false;

            // Calls a public no-argument get method on the field's runtime class to obtain the
            // effect object.
            Object eff = ro.getClass().getMethod("get").invoke(ro);
            // Anything other than a MobEffect counts as absent.
            if (!(eff instanceof MobEffect me)) return false;

            // Tests the living entity for that effect with m_21023_.
            return le.m_21023_(me);
        } catch (Throwable ignored) {
            // Any lookup or invocation failure counts as the effect being absent, which for Panda
            // shows slots 17 and 18 (when not broken) and hides the form-gated slots.
            return false;
        }
    }
}
