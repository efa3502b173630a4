/*
 * Maps each technique number and skill slot to a BaseSkillDef, which holds a translation key, a
 * cost and passive and physical flags. A fixed table is filled once in the static initialiser, and
 * other code can add entries at runtime through registerExternal, each gated by a required mod id
 * and an unlock predicate. Every lookup checks the same order: the built-in slots 0–2 and 21, then
 * allowed external entries, then the fixed table. resolve and isUnlocked also take a world and an
 * entity, so they can apply per-entity overrides, held-item checks and BaseLocks.canUse. All state
 * is static and shared by every caller.
 */
package net.mcreator.jujutsucraftaddonrevamped.ext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

import net.mcreator.jujutsucraftaddonrevamped.BaseSkillDynamic;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModMobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

/**
 * Static-only holder: the private constructor below blocks instances, so every caller reads and
 * writes the same two maps.
 */
public final class BaseSkillCatalog {

    /**
     * Plain value record: no field is checked, so a null key or negative cost is stored as given.
     * get and resolve build fresh instances for slots 0–2 and 21 on each call.
     */
    public record BaseSkillDef(String translationKey, double cost, boolean passive, boolean physical) {
    }

    /**
     * requiredModId decides whether the entry is visible at all, through extAllowed. unlocked
     * decides, per world and entity, whether resolve and isUnlocked may use it.
     */
    public record SkillEntry(BaseSkillDef def, String requiredModId, BiPredicate<LevelAccessor, Entity> unlocked) {
    }

    /**
     * Keyed by technique, then slot. Each pair holds at most one definition, so a second put for
     * the same pair replaces the first.
     */
    private static final Map<Integer, Map<Integer, BaseSkillDef>> VANILLA = new HashMap<>();
    /**
     * Unlike VANILLA, each pair keeps a list in registration order, and that order decides which
     * entry get, resolve and isUnlocked pick first.
     */
    private static final Map<Integer, Map<Integer, List<SkillEntry>>> EXT = new HashMap<>();

    static {
        // Runs once, when the class is first initialised. Slots 0–2 and 21 are never stored here
        // because get, resolve and has answer them in code before reading this map. Example: after
        // this line, VANILLA.get(-1).get(5) has cost 0, passive false and physical true.
        put(-1, 5, "jujutsu.technique.attack7", 0, false, true);
        put(-1, 6, "jujutsu.technique.attack4", 0, false, true);
        put(-1, 7, "jujutsu.technique.attack5", 0, false, true);
        put(1, 5, "jujutsu.technique.dismantle", 100, false, false);
        put(1, 6, "jujutsu.technique.cleave", 200, false, false);
        put(1, 7, "jujutsu.technique.open", 500, false, false);
        put(1, 8, "jujutsu.technique.cleave_rush", 250, false, false);
        put(1, 11, "jujutsu.technique.dismantle1", 100, false, true);
        put(1, 12, "jujutsu.technique.dismantle2", 100, false, true);
        put(1, 13, "jujutsu.technique.dismantle3", 100, false, true);
        put(1, 20, "jujutsu.technique.malevolent_shrine", 1250, false, false);
        // A cost of 0 together with passive true appears for several entries. The table stores
        // these flags only; any meaning they have is applied by the callers.
        put(2, 5, "jujutsu.technique.infinity", 0, true, false);
        put(2, 6, "jujutsu.technique.blue", 200, false, false);
        put(2, 7, "jujutsu.technique.red", 500, false, false);
        put(2, 8, "jujutsu.technique.gojo1", 200, false, false);
        put(2, 15, "jujutsu.technique.purple", 1000, false, false);
        put(2, 20, "jujutsu.technique.unlimited_void", 1250, false, false);
        put(3, 5, "jujutsu.technique.explode", 400, false, false);
        put(3, 6, "jujutsu.technique.get_crushed", 250, false, false);
        put(3, 7, "jujutsu.technique.crumble_away", 500, false, false);
        put(3, 8, "jujutsu.technique.dont_move", 150, false, false);
        put(3, 9, "jujutsu.technique.blast_away", 300, false, false);
        put(3, 20, "effect.domain_expansion", 1000, false, false);
        put(4, 5, "jujutsu.technique.flame_fire", 180, false, false);
        put(4, 6, "jujutsu.technique.flame_fire2", 120, false, false);
        put(4, 7, "jujutsu.technique.ember_insects", 150, false, false);
        put(4, 8, "jujutsu.technique.flame_fire3", 150, false, false);
        put(4, 9, "jujutsu.technique.flame_fire4", 500, false, false);
        put(4, 15, "jujutsu.technique.meteor", 1250, false, false);
        put(4, 20, "jujutsu.technique.coffinofthe_iron_mountain", 1250, false, false);
        put(5, 3, "jujutsu.technique.attack6", 50, false, true);
        put(5, 5, "jujutsu.technique.copy1", 500, false, false);
        put(5, 6, "advancements.skill_copy_dhruv_lakdawalla.title", 300, false, false);
        put(5, 7, "advancements.skill_copy_takako_uro.title", 200, false, false);
        put(5, 10, "entity.jujutsucraft.rika", 150, false, false);
        put(5, 15, "entity.jujutsucraft.pure_love_cannon", 1000, false, false);
        put(5, 19, "jujutsu.technique.rika2", 0, false, true);
        put(5, 20, "jujutsu.technique.okkotsu20", 1250, false, false);
        // The same translation key can appear under several techniques, as here and at technique
        // 18 slot 10. Each pair still gets its own record.
        put(6, 4, "jujutsu.technique.cancel", 0, true, true);
        put(6, 5, "entity.jujutsucraft.divine_dog_white", 100, false, false);
        put(6, 6, "entity.jujutsucraft.divine_dog_black", 100, false, false);
        put(6, 7, "entity.jujutsucraft.divine_dog_totality", 400, false, false);
        put(6, 8, "entity.jujutsucraft.nue", 250, false, false);
        put(6, 9, "entity.jujutsucraft.great_serpent", 300, false, false);
        put(6, 10, "entity.jujutsucraft.toad", 150, false, false);
        put(6, 11, "entity.jujutsucraft.max_elephant", 750, false, false);
        put(6, 12, "entity.jujutsucraft.rabbit_escape", 125, false, false);
        put(6, 13, "entity.jujutsucraft.round_deer", 600, false, false);
        put(6, 14, "entity.jujutsucraft.piercing_ox", 400, false, false);
        put(6, 15, "entity.jujutsucraft.tiger_funeral", 400, false, false);
        put(6, 17, "entity.jujutsucraft.merged_beast_agito", 600, false, false);
        put(6, 18, "entity.jujutsucraft.eight_handled_sword_divergent_sila_divine_general_mahoraga", 1000, false,
                false);
        put(6, 20, "jujutsu.technique.chimera_shadow_garden", 1250, false, false);
        put(7, 3, "jujutsu.technique.kick", 50, false, true);
        put(7, 4, "jujutsu.technique.attack4", 50, false, true);
        put(7, 5, "jujutsu.technique.kashimo1", 200, true, true);
        put(7, 10, "jujutsu.technique.kashimo2", 100, true, true);
        put(7, 15, "effect.mythical_beast_amber_effect", 0, true, false);
        put(7, 16, "jujutsu.technique.kashimo_ah", 100, false, false);
        put(7, 17, "jujutsu.technique.kashimo_energy_wave", 250, false, false);
        put(7, 19, "jujutsu.technique.flying_kick", 400, false, true);
        put(7, 20, "effect.domain_expansion", 1250, false, false);
        put(8, 5, "jujutsu.technique.dagon1", 100, false, false);
        put(8, 6, "jujutsu.technique.dagon2", 150, false, false);
        put(8, 7, "jujutsu.technique.dagon3", 150, false, false);
        put(8, 9, "jujutsu.technique.dagon5", 250, false, false);
        put(8, 10, "entity.jujutsucraft.bathynomus_giganteus", 400, false, false);
        put(8, 20, "jujutsu.technique.dagon20", 1250, false, false);
        put(9, 4, "jujutsu.technique.attack7", 50, false, true);
        put(9, 5, "jujutsu.technique.shoot", 500, false, false);
        put(9, 6, "entity.jujutsucraft.garuda", 75, false, false);
        put(9, 10, "effect.star_rage", 0, true, false);
        put(9, 20, "jujutsu.technique.tsukumo_domain", 1250, false, false);
        put(10, 5, "jujutsu.technique.choso1", 120, false, false);
        put(10, 6, "jujutsu.technique.choso2", 25, false, false);
        put(10, 7, "jujutsu.technique.choso3", 200, false, false);
        put(10, 8, "jujutsu.technique.choso4", 100, false, false);
        put(10, 9, "jujutsu.technique.choso5", 100, true, false);
        put(10, 16, "jujutsu.technique.choso6", 400, false, false);
        put(10, 18, "item.jujutsucraft.wing_king_chestplate", 150, false, false);
        put(10, 20, "effect.domain_expansion", 1250, false, false);
        put(11, 5, "jujutsu.technique.attack4", 50, false, true);
        put(11, 6, "jujutsu.technique.attack9", 100, false, true);
        put(11, 7, "jujutsu.technique.attack8", 200, false, true);
        put(11, 15, "jujutsu.technique.bird_strike", 200, false, false);
        put(11, 20, "effect.domain_expansion", 1250, false, false);
        put(12, 5, "jujutsu.technique.granite_blast1", 200, false, false);
        put(12, 6, "jujutsu.technique.granite_blast2", 300, false, false);
        put(12, 20, "jujutsu.technique.ishigori_domain", 1000, false, false);
        put(13, 5, "jujutsu.technique.nanami1", 25, true, false);
        put(13, 6, "jujutsu.technique.attack4", 50, false, true);
        put(13, 7, "jujutsu.technique.attack9", 100, false, true);
        put(13, 10, "jujutsu.technique.nanami2", 400, false, false);
        put(13, 20, "jujutsu.technique.nanami_domain", 1000, false, false);
        put(14, 5, "jujutsu.technique.hanami1", 120, false, false);
        put(14, 6, "jujutsu.technique.hanami2", 80, false, false);
        put(14, 10, "jujutsu.technique.hanami10", 500, false, false);
        put(14, 15, "jujutsu.technique.hanami15", 0, true, false);
        put(14, 20, "jujutsu.technique.hanami_domain", 1250, false, false);
        put(15, 3, "jujutsu.technique.attack6", 50, false, true);
        put(15, 4, "jujutsu.technique.attack7", 50, false, true);
        put(15, 5, "jujutsu.technique.idle_transfiguration", 100, false, false);
        put(15, 6, "entity.jujutsucraft.entity_mahito_hand_3", 100, false, false);
        put(15, 7, "jujutsu.technique.mahito7", 25, false, false);
        put(15, 8, "jujutsu.technique.mahito_body_repel1", 150, false, false);
        put(15, 9, "jujutsu.technique.mahito_body_repel2", 300, false, false);
        put(15, 10, "entity.jujutsucraft.polymorphic_soul_isomer", 200, false, false);
        put(15, 15, "effect.instant_spirit_bodyof_distorted_killing_effect", 500, false, false);
        put(15, 16, "jujutsu.technique.attack8", 200, false, true);
        put(15, 20, "jujutsu.technique.mahito_domain", 1250, false, false);
        put(16, 4, "jujutsu.technique.attack4", 50, false, true);
        put(16, 5, "jujutsu.technique.attack6", 50, false, true);
        put(16, 6, "jujutsu.technique.attack7", 50, false, true);
        put(16, 7, "jujutsu.technique.air_cannon", 250, false, true);
        put(16, 8, "jujutsu.technique.mahoraga8", 150, false, true);
        put(16, 15, "jujutsu.technique.mahoraga15", 300, false, true);
        put(16, 19, "jujutsu.technique.mahoraga19", 500, false, false);
        put(17, 6, "jujutsu.technique.flying_kick", 100, false, true);
        put(17, 10, "jujutsu.message.takaba2", 500, false, false);
        put(17, 15, "jujutsu.message.takaba1", 200, false, false);
        put(17, 20, "effect.domain_expansion", 1000, false, false);
        put(18, 10, "jujutsu.technique.cancel", 0, true, true);
        // Slots 11, 12 and 13 share one key but are three separate map entries, so changing one
        // line leaves the other two as they are.
        put(18, 11, "jujutsu.technique.geto_select", 0, true, false);
        put(18, 12, "jujutsu.technique.geto_select", 0, true, false);
        put(18, 13, "jujutsu.technique.geto_select", 0, true, false);
        put(18, 15, "jujutsu.technique.uzumaki", 300, false, false);
        put(18, 17, "jujutsu.technique.geto_set1", 1500, false, false);
        put(18, 18, "jujutsu.technique.geto_set2", 1750, false, false);
        put(18, 19, "jujutsu.technique.geto_set3", 2000, false, false);
        put(18, 20, "entity.jujutsucraft.entity_womb_profusion", 1250, false, false);
        put(19, 5, "effect.projection_sorcery", 40, true, false);
        put(19, 7, "jujutsu.technique.top_speed", 300, false, false);
        put(19, 10, "jujutsu.technique.air_explode", 125, false, false);
        put(19, 20, "entity.jujutsucraft.entity_time_cell_moon_palace", 1250, false, false);
        put(20, 3, "jujutsu.technique.attack7", 50, false, true);
        put(20, 4, "jujutsu.technique.attack4", 50, false, true);
        put(20, 5, "jujutsu.technique.boogie_woogie", 10, true, false);
        put(20, 6, "jujutsu.technique.todo_lariat", 100, false, true);
        put(20, 7, "jujutsu.technique.attack9", 100, false, true);
        put(20, 15, "jujutsu.technique.todo_ultra", 600, false, true);
        put(20, 20, "effect.domain_expansion", 1250, false, false);
        put(21, 5, "jujutsu.technique.itadori1", 50, false, true);
        put(21, 6, "jujutsu.technique.attack9", 100, false, true);
        put(21, 8, "jujutsu.technique.dismantle", 200, false, false);
        put(21, 13, "advancements.skill_piercing_blood.title", 200, false, false);
        put(21, 18, "effect.jujutsucraft.deep_concentration", 1000, false, true);
        put(21, 19, "effect.sukuna_effect", 0, true, true);
        put(21, 20, "effect.domain_expansion", 1250, false, false);
        put(22, 5, "jujutsu.technique.jinichi5", 100, false, false);
        put(22, 7, "jujutsu.technique.jinichi7", 500, false, false);
        put(22, 8, "jujutsu.technique.jinichi8", 200, false, false);
        put(22, 10, "jujutsu.technique.jinichi10", 800, false, false);
        put(22, 20, "effect.domain_expansion", 1000, false, false);
        put(23, 4, "jujutsu.technique.attack4", 50, false, true);
        put(23, 5, "jujutsu.technique.cockroach1", 100, false, false);
        put(23, 6, "jujutsu.technique.cockroach2", 150, false, false);
        put(23, 7, "jujutsu.technique.cockroach3", 250, false, false);
        put(23, 8, "entity.jujutsucraft.earthen_insect_trance", 100, false, false);
        put(23, 20, "effect.domain_expansion", 1250, false, false);
        put(24, 5, "jujutsu.technique.uraume_5", 50, false, false);
        put(24, 6, "jujutsu.technique.uraume_6", 120, false, false);
        put(24, 8, "jujutsu.technique.uraume_8", 250, false, false);
        put(24, 9, "jujutsu.technique.uraume_9", 300, false, false);
        put(24, 20, "effect.domain_expansion", 1250, false, false);
        put(25, 5, "entity.jujutsucraft.gravestone_3", 100, false, false);
        put(25, 6, "jujutsu.technique.breath", 100, false, false);
        put(25, 20, "effect.domain_expansion", 1250, false, false);
        put(26, 5, "item.jujutsucraft.blazing_courage", 100, false, false);
        put(26, 11, "jujutsu.technique.ogi1", 100, false, false);
        put(26, 12, "jujutsu.technique.ogi2", 50, false, false);
        put(26, 13, "jujutsu.technique.ogi3", 125, false, false);
        put(26, 14, "jujutsu.technique.ogi4", 150, false, false);
        put(26, 15, "jujutsu.technique.ogi5", 200, false, false);
        put(26, 19, "jujutsu.technique.ogi9", 800, false, false);
        put(26, 20, "effect.domain_expansion", 1250, false, false);
        // A passive, physical entry with cost 0, like the others of that kind, is stored exactly
        // as the other entries are.
        put(27, 5, "item.jujutsucraft.gavel", 0, true, true);
        put(27, 6, "jujutsu.technique.attack4", 50, false, true);
        put(27, 7, "jujutsu.technique.higuruma1", 50, false, true);
        put(27, 8, "jujutsu.technique.higuruma2", 100, false, true);
        put(27, 10, "jujutsu.technique.attack8", 50, false, true);
        put(27, 11, "jujutsu.technique.higuruma3", 200, false, true);
        put(27, 19, "advancements.battle_hiromi_higuruma.title", 0, true, true);
        put(27, 20, "jujutsu.technique.higuruma20", 1000, false, false);
        put(28, 15, "entity.jujutsucraft.entity_jacobs_ladder_circle", 700, false, false);
        put(28, 20, "effect.domain_expansion", 1000, false, false);
        put(29, 4, "jujutsu.technique.flying_kick", 100, false, true);
        put(29, 5, "jujutsu.technique.hakari5", 50, true, false);
        put(29, 6, "jujutsu.technique.hakari6", 50, false, false);
        put(29, 7, "jujutsu.technique.hakari7", 0, false, false);
        put(29, 20, "jujutsu.technique.hakari20", 1000, false, false);
        put(30, 5, "effect.jujutsucraft.prayer_song", 400, true, false);
        put(30, 6, "jujutsu.technique.attack9", 100, false, true);
        put(30, 20, "effect.domain_expansion", 1000, false, false);
        put(31, 5, "jujutsu.technique.kusakabe1", 200, false, true);
        put(31, 7, "jujutsu.technique.kusakabe3", 200, false, true);
        put(32, 5, "jujutsu.technique.chojuro1", 120, false, false);
        put(32, 9, "jujutsu.technique.chojuro2", 350, false, false);
        put(32, 20, "effect.domain_expansion", 1000, false, false);
        put(33, 6, "jujutsu.technique.yaga6", 100, false, false);
        put(33, 10, "jujutsu.technique.yaga10", 250, false, false);
        put(33, 15, "jujutsu.technique.yaga15", 500, false, false);
        put(33, 20, "effect.domain_expansion", 1000, false, false);
        put(34, 6, "jujutsu.technique.kugisaki2", 100, false, false);
        put(34, 20, "effect.domain_expansion", 1000, false, false);
        put(35, 5, "entity.jujutsucraft.moon_dregs", 250, false, false);
        put(35, 20, "effect.domain_expansion", 1250, false, false);
        put(36, 5, "jujutsu.technique.nishimiya1", 50, false, false);
        put(36, 6, "jujutsu.technique.nishimiya2", 120, false, false);
        put(36, 10, "jujutsu.technique.nishimiya3", 400, false, false);
        put(36, 20, "effect.domain_expansion", 1250, false, false);
        put(37, 5, "entity.jujutsucraft.shikigami_heterocephalus_glaber", 500, false, false);
        put(37, 6, "entity.jujutsucraft.shikigami_pterosaur", 500, false, false);
        put(37, 10, "jujutsu.technique.cancel", 0, true, true);
        put(37, 20, "effect.domain_expansion", 1000, false, false);
        put(38, 10, "jujutsu.technique.uro10", 200, false, false);
        put(38, 20, "effect.domain_expansion", 1000, false, false);
        put(39, 5, "jujutsu.technique.attack7", 50, false, true);
        put(39, 6, "jujutsu.technique.attack6", 50, false, true);
        put(39, 7, "jujutsu.technique.attack4", 50, false, true);
        put(39, 8, "jujutsu.technique.yorozu9", 10, false, false);
        put(39, 9, "jujutsu.technique.yorozu10", 25, false, false);
        put(39, 12, "jujutsu.technique.yorozu8", 400, false, false);
        put(39, 14, "item.jujutsucraft.insect_armor_chestplate", 1200, false, false);
        put(39, 15, "entity.jujutsucraft.true_sphere", 1500, false, false);
        put(39, 20, "jujutsu.technique.yorozu20", 1000, false, false);
        put(40, 5, "jujutsu.technique.ino1", 150, false, false);
        put(40, 6, "jujutsu.technique.ino2", 250, true, false);
        put(40, 7, "jujutsu.technique.ino3", 250, true, false);
        put(40, 8, "jujutsu.technique.ino4", 800, false, false);
        put(40, 20, "effect.domain_expansion", 1250, false, false);
        put(41, 5, "jujutsu.technique.kaori2", 75, false, false);
        put(41, 10, "jujutsu.technique.kaori1", 150, false, false);
        put(41, 20, "effect.domain_expansion", 1250, false, false);
        put(43, 3, "jujutsu.technique.attack4", 50, false, true);
        put(43, 4, "jujutsu.technique.attack7", 50, false, true);
        put(43, 5, "entity.jujutsucraft.rozetsu_shikigami", 200, false, false);
        put(43, 6, "entity.jujutsucraft.rozetsu_shikigami_vessel", 250, false, false);
        put(43, 7, "entity.jujutsucraft.rozetsu_shikigami_vessel_2", 400, false, false);
        put(43, 20, "jujutsu.technique.rozetsu_domain", 1250, false, false);
        put(44, 5, "item.jujutsucraft.kitchen_knife", 50, false, false);
        put(44, 10, "entity.jujutsucraft.car", 200, false, false);
        put(44, 11, "entity.jujutsucraft.truck", 300, false, false);
        put(44, 15, "entity.jujutsucraft.entity_house", 600, false, false);
        put(44, 20, "effect.domain_expansion", 1000, false, false);
        put(45, 5, "item.jujutsucraft.tooth", 100, false, false);
        put(45, 10, "item.jujutsucraft.eye", 400, false, false);
        put(45, 20, "effect.domain_expansion", 1000, false, false);
        put(46, 10, "entity.jujutsucraft.entity_eye_ranta", 250, false, false);
        put(46, 20, "effect.domain_expansion", 1000, false, false);
        put(47, 4, "jujutsu.technique.attack7", 50, false, true);
        put(47, 5, "jujutsu.technique.crystal1", 100, false, true);
        put(47, 6, "jujutsu.technique.crystal2", 50, false, false);
        put(47, 7, "jujutsu.technique.crystal3", 100, false, false);
        put(47, 8, "jujutsu.technique.crystal4", 400, false, false);
        put(47, 9, "jujutsu.technique.crystal5", 300, false, false);
        put(47, 10, "jujutsu.technique.crystal6", 100, false, false);
        put(47, 15, "jujutsu.technique.crystal7", 500, false, false);
        put(47, 20, "effect.domain_expansion", 1000, false, false);
    }

    private static void put(int tech, int slot, String key, double cost, boolean passive, boolean physical) {
        // computeIfAbsent creates the inner slot map the first time a technique is seen. Later
        // calls for that technique reuse it, and a repeated slot is overwritten.
        VANILLA.computeIfAbsent(tech, techKey -> new HashMap<>()).put(slot, new BaseSkillDef(key, cost, passive, physical));
    }

    /**
     * Adds one external entry for a technique and slot. It does not check VANILLA or earlier
     * registrations, so the same pair can be registered many times and every registration is kept.
     */
    public static void registerExternal(String requiredModId, int tech, int slot, String translationKey, double cost, boolean passive, boolean physical,
            BiPredicate<LevelAccessor, Entity> unlocked) {
        // A null predicate becomes an always-true one, so later code can call unlocked().test
        // without a null check.
        SkillEntry entry = new SkillEntry(new BaseSkillDef(translationKey, cost, passive, physical), requiredModId, unlocked != null ? unlocked : (world, entity) -> true);
        // The entry is appended to the end of the list. Example: registering A and then B for (3,
        // 5) gives the list [A, B], and get returns A while A's mod is loaded.
        EXT.computeIfAbsent(tech, techKey -> new HashMap<>()).computeIfAbsent(slot, slotKey -> new ArrayList<>()).add(entry);
    }

    /**
     * Decides whether an external entry counts at all, before its unlock predicate is ever
     * consulted.
     */
    private static boolean extAllowed(SkillEntry e) {
        // A null element is rejected here, so a null in a list is skipped rather than
        // dereferenced.
        if (e == null)
            return false;
        String req = e.requiredModId();
        // A null or empty mod id means no requirement. Otherwise ModCompat.isLoaded decides, and
        // it is asked again on every lookup rather than once at registration.
        return req == null || req.isEmpty() || ModCompat.isLoaded(req);
    }

    /**
     * Returns the entries for a pair that pass extAllowed, keeping registration order. Callers
     * only read the result.
     */
    private static List<SkillEntry> extList(int tech, int slot) {
        Map<Integer, List<SkillEntry>> m = EXT.get(tech);
        // List.of() is immutable. It is returned only on these early exits, and none of the
        // callers try to modify it.
        if (m == null)
            return List.of();
        List<SkillEntry> list = m.get(slot);
        if (list == null || list.isEmpty())
            return List.of();
        // A new list is built on every call, so a change in mod availability shows up on the next
        // lookup without any cache to clear.
        List<SkillEntry> out = new ArrayList<>();
        for (SkillEntry e : list) {
            if (extAllowed(e))
                out.add(e);
        }
        return out;
    }

    private BaseSkillCatalog() {
    }

    /**
     * True if the fixed table has any slot for the technique, or if any allowed external entry
     * exists under it. Unlock predicates are not tested here.
     */
    public static boolean supportsTech(int tech) {
        if (VANILLA.containsKey(tech))
            return true;
        // Example: no put call uses technique 42, so supportsTech(42) depends only on external
        // registrations whose mod requirement is met.
        Map<Integer, List<SkillEntry>> m = EXT.get(tech);
        if (m != null) {
            for (List<SkillEntry> entries : m.values()) {
                for (SkillEntry e : entries) {
                    // Returns on the first allowed entry found in any slot. Slot order is HashMap
                    // order, which does not matter because only existence is checked.
                    if (extAllowed(e))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Reports whether a slot exists, ignoring unlock state. Slots 0–2 and 21 exist for every
     * technique, even one that supportsTech rejects.
     */
    public static boolean has(int tech, int slot) {
        if (slot >= 0 && slot <= 2)
            return true;
        if (slot == 21)
            return true;
        // External entries are checked first, but both checks only test presence, so their order
        // changes the cost of the call, not its result.
        if (!extList(tech, slot).isEmpty())
            return true;
        Map<Integer, BaseSkillDef> m = VANILLA.get(tech);
        // Null-safe: a technique with no fixed entries gives false here instead of throwing.
        return m != null && m.containsKey(slot);
    }

    /**
     * Returns the definition without looking at any entity. A locked external entry can still be
     * returned, because only extAllowed filters here.
     */
    public static BaseSkillDef get(int tech, int slot) {
        if (slot >= 0 && slot <= 2)
            return new BaseSkillDef("jujutsu.technique.attack" + (slot + 1), 0, false, true);
        if (slot == 21)
            return new BaseSkillDef("jujutsu.technique.cancel_domain", 0, true, true);
        List<SkillEntry> entries = extList(tech, slot);
        // The first allowed external entry hides the fixed definition for the same pair
        // completely, whatever its unlock predicate would say.
        if (!entries.isEmpty())
            return entries.get(0).def();
        Map<Integer, BaseSkillDef> m = VANILLA.get(tech);
        // Returns null when neither source defines the slot, so callers must handle null.
        return m != null ? m.get(slot) : null;
    }

    /**
     * Entity-aware version of get. The first external entry whose predicate passes for this world
     * and entity wins. Otherwise the fixed definition, possibly null, is passed through
     * BaseSkillDynamic.dynamicOverride.
     */
    public static BaseSkillDef resolve(LevelAccessor world, Entity e, int tech, int slot) {
        if (slot >= 0 && slot <= 2)
            return new BaseSkillDef("jujutsu.technique.attack" + (slot + 1), 0, false, true);
        if (slot == 21)
            return new BaseSkillDef("jujutsu.technique.cancel_domain", 0, true, true);
        List<SkillEntry> entries = extList(tech, slot);
        for (SkillEntry entry : entries) {
            // Any Throwable from a predicate is caught and that entry is skipped as if locked, so
            // one failing registration cannot stop the lookup or the entries after it.
            try {
                if (!entry.unlocked().test(world, e))
                    continue;
                // An external hit returns here directly, so dynamicOverride applies only to the
                // fixed-table fallback.
                return entry.def();
            } catch (Throwable t) {
            }
        }
        Map<Integer, BaseSkillDef> m = VANILLA.get(tech);
        BaseSkillDef base = m != null ? m.get(slot) : null;
        // base may be null when the slot exists only as external entries that all failed.
        // dynamicOverride receives that null and decides the result.
        return BaseSkillDynamic.dynamicOverride(world, e, tech, slot, base);
    }

    /**
     * Decides whether an entity may use a slot. The checks run in a fixed order: existence, the
     * player flag bypass, per-technique special cases, external predicates, and finally
     * BaseLocks.canUse. Reordering them changes which rule wins.
     */
    public static boolean isUnlocked(LevelAccessor world, Entity e, int tech, int slot) {
        // Slots that has rejects are locked for everyone, including players who would pass the
        // bypass below.
        if (!has(tech, slot))
            return false;
        // A Player whose m_150110_() is non-null and whose f_35937_ is true passes every existing
        // slot here, before any special rule or lock is checked.
        if (e instanceof Player player && player.m_150110_() != null && player.m_150110_().f_35937_)
            return true;
        // These three slots depend only on hasSukunaComboAccess. BaseLocks.canUse is not consulted
        // for them.
        if (tech == 1 && (slot == 11 || slot == 12 || slot == 13))
            return BaseSkillDynamic.hasSukunaComboAccess(world, e);
        // This rule can only deny. When m_21023_ reports the SUKUNA_COOLDOWN effect the slot is
        // locked; otherwise evaluation continues to the external and lock checks below.
        if (tech == 21 && slot == 19 && e instanceof LivingEntity livingEntity
                && livingEntity.m_21023_(JujutsuCraftAddonRevampedModMobEffects.SUKUNA_COOLDOWN.get())) {
            return false;
        }
        // Held-item rules: each of these pairs needs its item check and BaseLocks.canUse to pass,
        // with the item check first, so the lock is not queried when the item check fails.
        if (tech == 9 && slot == 4)
            return BaseSkillDynamic.holdingGaruda(e) && BaseLocks.canUse(world, e, tech, slot);
        if (tech == 9 && slot == 5)
            return BaseSkillDynamic.holdingGarudaBall(e) && BaseLocks.canUse(world, e, tech, slot);
        if (tech == 14 && slot == 15)
            return BaseSkillDynamic.holdingHanamiHandEither(e) && BaseLocks.canUse(world, e, tech, slot);
        if (tech == 26 && slot == 5)
            return BaseSkillDynamic.holdingOgiSword(e) && BaseLocks.canUse(world, e, tech, slot);
        // Needs helmet state 1 or 2, hasSkill205Ready and the lock check. Any other helmet state,
        // such as 0, locks the slot.
        if (tech == 16 && slot == 19) {
            int helm = BaseSkillDynamic.mahoragaHelmetState(e);
            return (helm == 1 || helm == 2) && BaseSkillDynamic.hasSkill205Ready(e) && BaseLocks.canUse(world, e, tech, slot);
        }
        // Any entity that reaches this line has already failed the same flag test at the top, so
        // these three slots open only through that earlier bypass.
        if (tech == 18 && (slot == 17 || slot == 18 || slot == 19))
            return e instanceof Player player && player.m_150110_() != null && player.m_150110_().f_35937_;
        // External entries are consulted only after all the special cases above, so those cases
        // cannot be overridden by registerExternal.
        List<SkillEntry> entries = extList(tech, slot);
        if (!entries.isEmpty()) {
            for (SkillEntry entry : entries) {
                // A passing predicate unlocks the slot directly, without BaseLocks.canUse. A
                // predicate that throws is treated as failing.
                try {
                    if (!entry.unlocked().test(world, e))
                        continue;
                    return true;
                } catch (Throwable t) {
                }
            }
            // When every external predicate fails, a slot that exists only externally stays
            // locked. A slot that also has a fixed entry falls through to the normal lock check.
            Map<Integer, BaseSkillDef> vanillaMap = VANILLA.get(tech);
            boolean hasVanillaSlot = vanillaMap != null && vanillaMap.containsKey(slot);
            if (!hasVanillaSlot)
                return false;
        }
        // Default path, also taken by slots 0–2 and 21 and by pairs with no allowed external
        // entries: BaseLocks.canUse alone decides.
        return BaseLocks.canUse(world, e, tech, slot);
    }
}
