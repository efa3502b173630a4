/*
 * Runs once per player tick to apply two Six Eyes rules kept in the base mod's player capability.
 * A player without the FlagSixEyes flag who wears one of three listed head items gets a short
 * vanilla effect. When the guaranteed-six-eyes game rule is on, a player with character id 2 has
 * the flag set and synced.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import javax.annotation.Nullable;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModGameRules;
import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class GojoStuffOnTickProcedure {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both the START and END phases; filtering to END keeps the body
        // to one run per tick.
        if (event.phase == TickEvent.Phase.END) {
            execute(event, event.player.m_9236_(), event.player);
        }
    }

    public static void execute(LevelAccessor world, Entity entity) {

        execute(null, world, entity);
    }

    private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
        if (entity == null)
            return;
        String item = "";
        if (!(entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables())).FlagSixEyes) {
            // A non-living entity falls back to the ItemStack constant given here, and that
            // stack's item key is what gets compared against the three ids.
            item = ForgeRegistries.ITEMS.getKey((entity instanceof LivingEntity livingEntity ? livingEntity.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_()).toString();
            if (item.equals("jujutsucraft:blindfold_bandage_helmet") || item.equals("jujutsucraft:sunglasses_helmet")
                    || item.equals("jujutsucraft:uniform_gojo_helmet")) {
                // The effect lasts only 10 ticks but is reapplied on every tick while the item is
                // worn, so it persists until the item comes off and then ends within 10 ticks.
                if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                    _entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 10, 10, false, false));
            }
        }
        if ((world.m_6106_().m_5470_().m_46207_(JujutsuCraftAddonRevampedModGameRules.JJE_GARENTEED_SIX_EYES))) {
            // This runs on every tick while the rule holds, so a flag cleared elsewhere is set and
            // synced again on the next tick.
            if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 2) {
                entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                    capability.FlagSixEyes = (true);
                    capability.syncPlayerVariables(entity);
                });

            }
        }
    }
}
