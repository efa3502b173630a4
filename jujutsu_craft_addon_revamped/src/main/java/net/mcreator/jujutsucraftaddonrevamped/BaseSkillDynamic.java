/*
 * Decides which skill definition a player actually gets when a technique id and slot number are
 * activated, starting from a base definition from the catalog. dynamicOverride is the entry point.
 * It matches the pair against a fixed list of cases, and each case consults helpers that read held
 * or worn items, sneaking, creative mode, server-side advancements, persistent-data numbers, mob
 * effects and a capability flag. The result is the base unchanged, a replacement definition with
 * its own name and cost, or null. Most helpers swallow failures and return false, 0.0 or
 * ItemStack.f_41583_, so a missing entity or tag reads as "condition not met".
 */
package net.mcreator.jujutsucraftaddonrevamped;

import net.mcreator.jujutsucraftaddonrevamped.ext.BaseSkillCatalog;

/**
 * Resuelve en runtime la skill final de cada (técnica, slot) según el estado del jugador:
 * <ul>
 *   <li>chequeos por-player (advancements/gamemode/effects/NBT);</li>
 *   <li>overrides por slot/item en mano o equipado.</li>
 * </ul>
 */
public final class BaseSkillDynamic {
    /**
     * Static-only holder; no instances are created.
     */
    private BaseSkillDynamic() {}

    // -----------------------
    // Helpers básicos (null-safe)
    // -----------------------

    public static net.minecraft.world.item.ItemStack getArmor(net.minecraft.world.entity.Entity e, net.minecraft.world.entity.EquipmentSlot slot) {
        // Null and non-living entities have no equipment here, so they get f_41583_, which callers
        // then test with m_41619_.
        if (e instanceof net.minecraft.world.entity.LivingEntity le)
            return le.m_6844_(slot);
        return net.minecraft.world.item.ItemStack.f_41583_;
    }

    public static boolean isSneaking(net.minecraft.world.entity.Entity e) {
        // Any throwable, including the NullPointerException from a null entity, reads as not
        // sneaking.
        try {
            return e.m_6144_();
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static boolean isCreative(net.minecraft.world.entity.Entity e) {
        // Only players can be creative; the ability object is null-checked before f_35937_ is
        // read.
        if (e instanceof net.minecraft.world.entity.player.Player p)
            return p.m_150110_() != null && p.m_150110_().f_35937_;
        return false;
    }

    public static net.minecraft.world.item.ItemStack getMainHand(net.minecraft.world.entity.Entity e) {
        if (e instanceof net.minecraft.world.entity.LivingEntity le)
            return le.m_21205_();
        return net.minecraft.world.item.ItemStack.f_41583_;
    }

    public static net.minecraft.world.item.ItemStack getOffHand(net.minecraft.world.entity.Entity e) {
        if (e instanceof net.minecraft.world.entity.LivingEntity le)
            return le.m_21206_();
        return net.minecraft.world.item.ItemStack.f_41583_;
    }

    private static double pdDouble(net.minecraft.world.entity.Entity e, String key) {
        // Used by the Ten Shadows checks; a failed read gives 0.0, which those checks treat the
        // same as an unset counter.
        try {
            return e.getPersistentData().m_128459_(key);
        } catch (Throwable t) {
            return 0.0;
        }
    }

    private static boolean pdBool(net.minecraft.world.entity.Entity e, String key) {
        // Used for the Hakari "Failed" flag; a failed read gives false, which leaves the cost-free
        // path open.
        try {
            return e.getPersistentData().m_128471_(key);
        } catch (Throwable t) {
            return false;
        }
    }

    // -----------------------
    // 1) HELMET STATE (Mahoraga): 0=none, 1=wheel, 2=body
    // -----------------------

    public static int mahoragaHelmetState(net.minecraft.world.entity.Entity e) {
        net.minecraft.world.item.ItemStack head = getArmor(e, net.minecraft.world.entity.EquipmentSlot.HEAD);
        if (head.m_41619_())
            return 0;
        if (head.m_41720_() == net.mcreator.jujutsucraft.init.JujutsucraftModItems.MAHORAGA_WHEEL_HELMET.get())
            return 1;
        if (head.m_41720_() == net.mcreator.jujutsucraft.init.JujutsucraftModItems.MAHORAGA_BODY_HELMET.get())
            return 2;
        // A head item other than the two Mahoraga helmets also yields 0, the same as an empty head
        // slot.
        return 0;
    }

    // -----------------------
    // 2) STATE CHECKS (itemstack)
    // -----------------------

    public static boolean holdingGaruda(net.minecraft.world.entity.Entity e) {
        // Checks the main hand only; the Hanami check below is the one that also looks at the off
        // hand.
        net.minecraft.world.item.ItemStack main = getMainHand(e);
        return !main.m_41619_() && main.m_41720_() == net.mcreator.jujutsucraft.init.JujutsucraftModItems.GARUDA_ITEM.get();
    }

    public static boolean holdingGarudaBall(net.minecraft.world.entity.Entity e) {
        net.minecraft.world.item.ItemStack main = getMainHand(e);
        return !main.m_41619_() && main.m_41720_() == net.mcreator.jujutsucraft.init.JujutsucraftModItems.GARUDA_ITEM_BALL.get();
    }

    public static boolean holdingHanamiHandEither(net.minecraft.world.entity.Entity e) {
        net.minecraft.world.item.ItemStack main = getMainHand(e);
        if (!main.m_41619_() && main.m_41720_() == net.mcreator.jujutsucraft.init.JujutsucraftModItems.HANAMI_HAND.get())
            return true;
        // The off hand is read only when the main hand does not hold HANAMI_HAND.
        net.minecraft.world.item.ItemStack off = getOffHand(e);
        return !off.m_41619_() && off.m_41720_() == net.mcreator.jujutsucraft.init.JujutsucraftModItems.HANAMI_HAND.get();
    }

    public static boolean holdingOgiSword(net.minecraft.world.entity.Entity e) {
        net.minecraft.world.item.ItemStack main = getMainHand(e);
        return !main.m_41619_() && main.m_41720_() == net.mcreator.jujutsucraft.init.JujutsucraftModItems.SWORD_OGI.get();
    }

    // -----------------------
    // 3) ADVANCEMENTS (server-safe)
    // -----------------------

    public static boolean hasAdvancement(net.minecraft.world.entity.Entity e, String namespacedId) {
        // Advancements are read only on the server, so client-side players and non-player entities
        // always count as not having one, and branches gated on this stay locked there.
        if (!(e instanceof net.minecraft.server.level.ServerPlayer sp))
            return false;
        if (!(sp.m_9236_() instanceof net.minecraft.server.level.ServerLevel))
            return false;

        net.minecraft.server.ServerAdvancementManager mgr = sp.f_8924_.m_129889_();
        net.minecraft.resources.ResourceLocation rl = new net.minecraft.resources.ResourceLocation(namespacedId);

        try {
            net.minecraft.advancements.Advancement adv = mgr.m_136041_(rl);
            // An id with no registered advancement counts as not earned.
            if (adv == null)
                return false;
            return sp.m_8960_().m_135996_(adv).m_8193_();
        } catch (NoSuchMethodError ignored) {
            // This path repeats the same three steps by reflection: look up the advancement, get
            // its progress, then ask whether it is done. Any failure along the way returns false.
            try {
                // Fallback por reflexión con nombres deobfuscados
                java.lang.reflect.Method getMethod = mgr.getClass().getMethod("get", net.minecraft.resources.ResourceLocation.class);
                Object adv = getMethod.invoke(mgr, rl);
                if (adv == null)
                    return false;

                net.minecraft.server.PlayerAdvancements playerAdv = sp.m_8960_();

                // getOrStartProgress(Advancement)
                Object prog = playerAdv.getClass()
                        .getMethod("getOrStartProgress", adv.getClass())
                        .invoke(playerAdv, adv);

                // AdvancementProgress#isDone()
                return (Boolean) prog.getClass().getMethod("isDone").invoke(prog);
            } catch (Throwable t) {
                return false;
            }
        } catch (Throwable t) {
            return false;
        }
    }

    // -----------------------
    // 4) DIMENSIÓN - jujutsucraft:cursed_spirit_manipulation_dimension
    // -----------------------

    public static boolean inCursedSpiritManipulationDimension(net.minecraft.world.entity.Entity e) {
        try {
            // Compares the entity's current dimension key with the one built from this id; a null
            // entity or level ends in the catch and reads as outside the dimension.
            return e.m_9236_().m_46472_() == net.minecraft.resources.ResourceKey.m_135785_(net.minecraft.core.registries.Registries.f_256858_,
                    new net.minecraft.resources.ResourceLocation("jujutsucraft:cursed_spirit_manipulation_dimension"));
        } catch (Throwable t) {
            return false;
        }
    }

    // -----------------------
    // 5) Mahoraga-specific NBT check (head.getOrCreateTag().getDouble("skill205") >= 1000)
    // -----------------------

    public static boolean hasSkill205Ready(net.minecraft.world.entity.Entity e) {
        net.minecraft.world.item.ItemStack head = getArmor(e, net.minecraft.world.entity.EquipmentSlot.HEAD);
        if (head.m_41619_())
            return false;
        try {
            // The counter lives on the helmet's own tag, not on the player: 999.9 fails and 1000.0
            // passes.
            return head.m_41784_().m_128459_("skill205") >= 1000.0;
        } catch (Throwable t) {
            return false;
        }
    }

    // -----------------------
    // 6) Reglas "por player" que NO son slot-delta puro (combo 11-13, etc.)
    // -----------------------

    public static boolean hasSukunaComboAccess(net.minecraft.world.level.LevelAccessor world, net.minecraft.world.entity.Entity e) {
        // Access is granted by either source: the SUKUNA_EFFECT mob effect on a living entity, or
        // the SukunaMode field of the player-variables capability.
        boolean hasEffect = (e instanceof net.minecraft.world.entity.LivingEntity le)
                && le.m_21023_(net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects.SUKUNA_EFFECT.get());
        boolean sukunaMode = false;
        if (e != null) {
            try {
                // When the capability is absent, orElseGet builds a default PlayerVariables and
                // its SukunaMode is read; any throwable leaves sukunaMode false.
                sukunaMode = e
                        .getCapability(net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY,
                                null)
                        .orElseGet(net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).SukunaMode;
            } catch (Throwable ignored) {}
        }
        return hasEffect || sukunaMode;
    }

    // -----------------------
    // 7) OVERRIDE DINÁMICO por (techniqueId, sourceSlot)
    // -----------------------
    // Computa en runtime qué skill corresponde a la (técnica, slot) tocada según estado del jugador;
    // null cancela la skill.

    public static BaseSkillCatalog.BaseSkillDef dynamicOverride(net.minecraft.world.level.LevelAccessor world,
                                                                net.minecraft.world.entity.Entity entity,
                                                                int techniqueId,
                                                                int sourceSlot,
                                                                BaseSkillCatalog.BaseSkillDef base) {
        // A missing catalog entry is never replaced, even for cases that would otherwise build
        // their own definition.
        if (base == null)
            return null;

        // ---- 1) SUKUNA COMBO block: technique 1, slots 11-13
        if (techniqueId == 1 && (sourceSlot == 11 || sourceSlot == 12 || sourceSlot == 13)) {
            // Without access the skill is cancelled; with access the catalog entry is used
            // unchanged.
            if (!hasSukunaComboAccess(world, entity))
                return null;
            return base;
        }

        // ---- 2) RIKA: technique 5 slot 10 + advancement
        if (techniqueId == 5 && sourceSlot == 10) {
            // Only the name depends on the advancement; both variants cost 150.0 and carry the
            // same flags.
            if (hasAdvancement(entity, "jujutsucraft:skill_curseis_lifted")) {
                return new BaseSkillCatalog.BaseSkillDef("entity.jujutsucraft.rika_2", 150.0, false, false);
            }
            return new BaseSkillCatalog.BaseSkillDef("entity.jujutsucraft.rika", 150.0, false, false);
        }

        // ---- 3) TOTALITY: technique 6 slot 8 + advancement + SHIFTING
        if (techniqueId == 6 && sourceSlot == 8) {
            // Creative mode substitutes for the advancement, but sneaking is still required;
            // otherwise the normal slot-8 skill from the catalog is kept.
            boolean canTotality = isCreative(entity) || hasAdvancement(entity, "jujutsucraft:skill_nue_titan");
            if (isSneaking(entity) && canTotality) {
                return new BaseSkillCatalog.BaseSkillDef("entity.jujutsucraft.nue_totality", 500.0, false, false);
            }
            return base;
        }

        // ---- 4) technique 6 slot 11 + advancements de Max Elephant + NBT + SHIFTING
        if (techniqueId == 6 && sourceSlot == 11) {
            boolean sneaking = isSneaking(entity);
            boolean creative = isCreative(entity);
            boolean hasEleAdv = hasAdvancement(entity, "jujutsucraft:skill_max_elephant");
            boolean hasPBAdv = hasAdvancement(entity, "jujutsucraft:skill_max_elephant_piercing_blood");
            double ts7 = pdDouble(entity, "TenShadowsTechnique7");
            // A value above zero is enough on its own. Exactly 0.0 (unset, or a failed read) also
            // needs skill_max_elephant, and a negative value never passes. For example, ts7 = 0.0
            // with the advancement gives true, and ts7 = -1.0 with it gives false.
            boolean nbtReady = ts7 > 0.0 || (hasEleAdv && ts7 >= 0.0);
            // Creative skips the counter check, but the piercing-blood advancement is required in
            // every case.
            if (sneaking && (creative || nbtReady) && hasPBAdv) {
                return new BaseSkillCatalog.BaseSkillDef("jujutsu.technique.choso3", 200.0, false, false);
            }
            return base;
        }

        // ---- 5) MAHORAGA WHEEL SUMMON: technique 6 slot 18
        if (techniqueId == 6 && sourceSlot == 18) {
            int helm = mahoragaHelmetState(entity);
            // Checked before sneaking or advancements, so a worn wheel always yields the cost-0
            // Mahoraga summon.
            if (helm == 1) {
                // Con la rueda ya puesta: coste 0
                return new BaseSkillCatalog.BaseSkillDef(
                        "entity.jujutsucraft.eight_handled_sword_divergent_sila_divine_general_mahoraga", 0, true, false);
            }
            boolean sneaking = isSneaking(entity);
            boolean creative = isCreative(entity);
            boolean hasMahAdv = hasAdvancement(entity, "jujutsucraft:skill_mahoraga");
            boolean hasWheelAdv = hasAdvancement(entity, "jujutsucraft:skill_mahoraga_wheel");
            double ts14 = pdDouble(entity, "TenShadowsTechnique14");
            // Same rule as the elephant case: ts14 = 0.0 passes only with skill_mahoraga, and ts14
            // = 2.0 passes without it.
            boolean nbtReady = ts14 > 0.0 || (hasMahAdv && ts14 >= 0.0);
            if (sneaking && (creative || nbtReady) && hasWheelAdv) {
                return new BaseSkillCatalog.BaseSkillDef("item.jujutsucraft.mahoraga_wheel_helmet", 1000, true, false);
            }
            // Every other state, including wearing the body helmet, gets this plain summon at cost
            // 1000 and never falls back to base.
            return new BaseSkillCatalog.BaseSkillDef(
                    "entity.jujutsucraft.eight_handled_sword_divergent_sila_divine_general_mahoraga", 1000, false, false);
        }

        // ---- 6) GARUDA: technique 9 slots 4 / 5 (Garuda / Garuda Ball en mano)
        if (techniqueId == 9 && sourceSlot == 4 && holdingGaruda(entity)) {
            return new BaseSkillCatalog.BaseSkillDef("jujutsu.technique.attack7", 50, false, true);
        }
        if (techniqueId == 9 && sourceSlot == 5 && holdingGarudaBall(entity)) {
            return new BaseSkillCatalog.BaseSkillDef("jujutsu.technique.shoot", 500, false, false);
        }

        // ---- 7) CHOSO'S BLOOD: technique 10 slot 9 + MobEffect check
        if (techniqueId == 10 && sourceSlot == 9) {
            boolean active = (entity instanceof net.minecraft.world.entity.LivingEntity le)
                    && le.m_21023_(net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects.DEATH_PAINTING_BLOOD.get());
            // The cost drops from 100 to 0 while DEATH_PAINTING_BLOOD is active; a non-living
            // entity still gets this definition and pays 100.
            return new BaseSkillCatalog.BaseSkillDef("jujutsu.technique.choso5", active ? 0 : 100, true, false);
        }

        // ---- 8) HANAMI: technique 14 slot 15 + Hanami Hand en cualquier mano
        if (techniqueId == 14 && sourceSlot == 15) {
            // Either hand counts; without the hand the skill is cancelled rather than falling back
            // to base.
            if (holdingHanamiHandEither(entity)) {
                return new BaseSkillCatalog.BaseSkillDef("jujutsu.technique.hanami15", 0, true, false);
            }
            return null; // cancel si no lleva la mano
        }

        // ---- 9) technique 16 slot 19 + Mahoraga body/wheel + skill205 >= 1000
        if (techniqueId == 16 && sourceSlot == 19) {
            int helm = mahoragaHelmetState(entity);
            // Both helmet states qualify; an empty head or another helmet cancels, and so does a
            // skill205 counter below 1000.
            if (helm != 1 && helm != 2)
                return null;
            if (!hasSkill205Ready(entity))
                return null;
            return new BaseSkillCatalog.BaseSkillDef("jujutsu.technique.mahoraga19", 500, false, false);
        }

        // ---- 10) OGI'S BLAZING COURAGE: technique 26 slot 5 + Ogi Sword
        if (techniqueId == 26 && sourceSlot == 5) {
            if (holdingOgiSword(entity)) {
                return new BaseSkillCatalog.BaseSkillDef("item.jujutsucraft.blazing_courage", 100, false, false);
            }
            return null;
        }

        // ---- 11) HAKARI: technique 29 slots 5/6 (coste 0 con dominio activo y no fallido)
        if (techniqueId == 29 && (sourceSlot == 5 || sourceSlot == 6)) {
            // Free only while DOMAIN_EXPANSION is active and the persistent "Failed" flag is
            // false; for example, an active domain with Failed = true still costs 50.
            boolean free = (entity instanceof net.minecraft.world.entity.LivingEntity le)
                    && (le.m_21023_(net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects.DOMAIN_EXPANSION.get())
                    && !pdBool(entity, "Failed"));
            // Slots 5 and 6 share the cost rule and differ only in name and the third constructor
            // flag.
            if (sourceSlot == 5) {
                return new BaseSkillCatalog.BaseSkillDef("jujutsu.technique.hakari5", free ? 0 : 50, true, false);
            }
            return new BaseSkillCatalog.BaseSkillDef("jujutsu.technique.hakari6", free ? 0 : 50, false, false);
        }

        // Any other technique and slot pair keeps the catalog definition as it is.
        return base;
    }

    /**
     * Resultado de una skill resuelta; {@link #none()} devuelve el resultado vacío.
     */
    public static final class Result {
        public boolean matched;
        public boolean passive;
        public boolean physical;
        public double cost;
        public String name;
        public double selectNumber;

        public static Result none() {
            // Each call returns a fresh instance, so a caller can fill in its fields without
            // affecting other results.
            Result r = new Result();
            r.matched = false;
            r.passive = false;
            r.physical = false;
            r.cost = 0;
            r.name = "-----";
            r.selectNumber = -1;
            return r;
        }
    }
}
