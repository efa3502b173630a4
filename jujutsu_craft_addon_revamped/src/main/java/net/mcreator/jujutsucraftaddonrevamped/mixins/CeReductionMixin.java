/*
 * Runs after the base mod's technique decide procedure and rewrites the selected technique's cost
 * stored in the entity's player variables. The cost is scaled by an advancement multiplier for
 * server players and by a gear multiplier for Six Eyes holders wearing certain head items, then
 * written back and synced. Entities under the Sukuna effect, and Six Eyes holders without one of
 * those head items, keep the cost the procedure set.
 */
package net.mcreator.jujutsucraftaddonrevamped.mixins;

import java.util.function.Predicate;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.TechniqueDecideProcedure;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = TechniqueDecideProcedure.class, remap = false)
public abstract class CeReductionMixin {

    /**
     * Registry names of the head items that raise the gear multiplier, but only when the Six Eyes
     * flag is also set.
     */
    private static final ResourceLocation BLINDFOLD   = new ResourceLocation("jujutsucraft", "blindfold_bandage_helmet");
    private static final ResourceLocation SUNGLASSES  = new ResourceLocation("jujutsucraft", "sunglasses_helmet");
    private static final ResourceLocation UNIFORM_GOJO = new ResourceLocation("jujutsucraft", "uniform_gojo_helmet");

    /**
     * Injected at the end so the cost the original procedure has just stored is the value scaled
     * here.
     */
    @Inject(method = "execute", at = @At("TAIL"), cancellable = false)
    private static void onExecute(Entity entity,
                                  boolean flagOne, boolean flagTwo,
                                  double x, double y, double z,
                                  String text,
                                  CallbackInfo ci) {
        if (entity == null) return;

        // Falls back to a fresh default variables object when the capability is absent; in that
        // case the write-back at the end stores nothing, because ifPresent finds no capability.
        JujutsucraftModVariables.PlayerVariables vars = entity.getCapability(
                JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null
        ).orElse(new JujutsucraftModVariables.PlayerVariables());

        boolean hasSixEyes = vars.FlagSixEyes;
        boolean hasSukunaEffect = entity instanceof LivingEntity livingCheck
                && livingCheck.m_21023_(JujutsucraftModMobEffects.SUKUNA_EFFECT.get());

        // Entities under the Sukuna effect keep the original cost unchanged.
        if (hasSukunaEffect) {
            return;
        }

        double cost = vars.PlayerSelectCurseTechniqueCost;
        double advMult = 1.0D;

        if (entity instanceof ServerPlayer sp && sp.m_9236_() instanceof ServerLevel) {
            Predicate<String> has = path -> {
                Advancement adv = sp.f_8924_.m_129889_().m_136041_(
                        new ResourceLocation("jujutsu_craft_addon_revamped", path)
                );
                return adv != null && sp.m_8960_().m_135996_(adv).m_8193_();
            };

            // Only the highest tier owned applies: tier 3 gives 0.5, tier 2 gives 0.65 and tier 1
            // gives 0.8, so a cost of 100 with tier 2 becomes 65.
            if (has.test("cost_reduction_3"))       advMult = 0.5D;
            else if (has.test("cost_reduction_2"))  advMult = 0.65D;
            else if (has.test("cost_reduction_1"))  advMult = 0.8D;
        }

        double gearMult = 1.0D;
        if (entity instanceof LivingEntity living) {
            ItemStack head = living.m_6844_(EquipmentSlot.HEAD);
            if (!head.m_41619_()) {
                Item item = head.m_41720_();
                ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
                boolean isTargetHead =
                        BLINDFOLD.equals(key) || SUNGLASSES.equals(key) || UNIFORM_GOJO.equals(key);
                if (isTargetHead && vars.FlagSixEyes) {
                    // For example, a cost of 100 with tier 1 and one of these head items becomes
                    // 100 × 0.8 × 4.5 = 360.
                    gearMult = 4.5D;
                }
            }
        }
        // Six Eyes holders without one of these head items keep the original cost unchanged too.
        if (hasSixEyes && gearMult == 1.0D) {
            return;
        }

        // Entities without Six Eyes reach this point with a gear multiplier of 1.0, so only the
        // advancement tier changes their cost.
        final double newCost = cost * advMult * gearMult;

        // Writes through the capability rather than through vars, so nothing is stored when it is
        // missing; the sync lets the client see the new cost.
        entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .ifPresent(capability -> {
                    capability.PlayerSelectCurseTechniqueCost = newCost;
                    capability.syncPlayerVariables(entity);
                });
    }
}
