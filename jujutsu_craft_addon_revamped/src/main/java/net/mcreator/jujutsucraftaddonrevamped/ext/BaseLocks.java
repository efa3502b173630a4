/*
 * Decides whether an entity may use a technique number and slot, and from that whether the UI
 * should hide the entry or show it as locked. canUse runs its checks in a fixed order: null
 * entity, the abilities flag, slots 0 to 2, the enforcement switch, non-server worlds, the
 * per-slot special rules and finally two base-mod procedures. hidden and lockedForList both call
 * canUse, so changing it shifts both UI states.
 */
package net.mcreator.jujutsucraftaddonrevamped.ext;

import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.procedures.ChangeTechniqueTest2Procedure;
import net.mcreator.jujutsucraft.procedures.ChangeTechniqueTestProcedure;
import net.mcreator.jujutsucraftaddonrevamped.BaseSkillDynamic;
import net.minecraft.advancements.Advancement;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

/**
 * Single source of truth for "is this vanilla Jujutsucraft technique/skill usable?"
 */
public final class BaseLocks {
    private BaseLocks() {
    }

    private static boolean hasAdv(ServerPlayer sp, String id) {
        // A failed parse, an unknown advancement or any thrown error all yield false, so a problem
        // here locks the skill instead of propagating.
        try {
            ResourceLocation rl = ResourceLocation.m_135820_(id);
            if (rl == null) return false;
            Advancement adv = sp.f_8924_.m_129889_().m_136041_(rl);
            if (adv == null) return false;
            return sp.m_8960_().m_135996_(adv).m_8193_();
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static boolean canUse(LevelAccessor world, Entity entity, int tech, int slot) {
        // Creative bypass
        if (entity == null) return false;
        if (entity instanceof ServerPlayer sp && sp.m_150110_().f_35937_) return true;

        // Synthesized slots (0..2) are always usable
        if (slot >= 0 && slot <= 2) return true;


        // With enforcement off, or in a world that is not a ServerLevel, every remaining slot is
        // usable.
        if (!ExtraSkillsConfig.ENFORCE_VANILLA_UNLOCKS) return true;
        if (!(world instanceof ServerLevel)) return true;


        // 1) Sukuna synthesized slots
        if (tech == 1 && (slot == 11 || slot == 12 || slot == 13)) {
            // These three Sukuna slots return directly and never reach the base-mod procedures at
            // the end.
            return BaseSkillDynamic.hasSukunaComboAccess(world, entity);
        }

        // 2) Light Barrage (slot 45_6)
        if (tech == 45 && slot == 6) {
            // A non-player is always refused. Passing the advancement check only falls through, so
            // the base-mod procedures must also allow the slot.
            if (!(entity instanceof ServerPlayer sp)) return false;
            if (!hasAdv(sp, "jujutsu_craft_addon_revamped:skills_light_barrage")) return false;
        }

        // 3) Solar Smash (slot 45_7)
        if (tech == 45 && slot == 7) {
            if (!(entity instanceof ServerPlayer sp)) return false;
            if (!hasAdv(sp, "jujutsu_craft_addon_revamped:skills_solar_smash")) return false;
        }

        // 4) Slot 16_19 - requires a Mahoraga body or wheel helmet with "skill205" of at least 1000
        if (tech == 16 && slot == 19) {
            if (!(entity instanceof LivingEntity le)) return false;
            ItemStack head = le.m_6844_(EquipmentSlot.HEAD);
            if (head.m_41619_()) return false;
            Item item = head.m_41720_();
            if (item != JujutsucraftModItems.MAHORAGA_BODY_HELMET.get() &&
                    item != JujutsucraftModItems.MAHORAGA_WHEEL_HELMET.get()) {
                return false;
            }
            CompoundTag tag = head.m_41784_();
            double charge = tag.m_128459_("skill205");
            // Values below 1000 are refused, for example 999.5; exactly 1000 passes. Passing also
            // falls through to the procedures below.
            if (charge < 1000) return false;
        }

        // Anything else: defer to vanilla procedures
        boolean blockedBy1 = ((ChangeTechniqueTestProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, tech, slot)));
        boolean blockedBy2 = ((ChangeTechniqueTest2Procedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, tech, slot)));

        // Each procedure's true result counts as blocking, so use is denied if either one returns
        // true.
        return !(blockedBy1 || blockedBy2);
    }


    /**
     * Should this (tech, slot) be hidden from the UI because it is locked by vanilla gating?
     * Synth slots (0..2) are never hidden here.
     */
    public static boolean hidden(LevelAccessor world, Entity entity, int tech, int slot) {
        if (slot >= 0 && slot <= 2) return false;              // never hide synthesized

        // hidden can return true only when both switches are on, the world is a ServerLevel and
        // canUse denies.
        if (!ExtraSkillsConfig.ENFORCE_VANILLA_UNLOCKS) return false;
        if (!ExtraSkillsConfig.HIDE_LOCKED_VANILLA) return false;
        if (!(world instanceof ServerLevel)) return false;
        return !canUse(world, entity, tech, slot);
    }

    /** Locked but not hidden: shown in lists as locked. */
    public static boolean lockedForList(LevelAccessor world, Entity entity, int tech, int slot) {
        // An entry is never both hidden and listed as locked. For example, with
        // HIDE_LOCKED_VANILLA off, a denied slot gives hidden false and lockedForList true. canUse
        // is evaluated twice in that path.
        if (hidden(world, entity, tech, slot)) return false;
        return !canUse(world, entity, tech, slot);
    }
}
