package net.mcreator.jujutsucraftaddonrevamped.network;

import java.util.function.Supplier;

import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraftaddonrevamped.cosmetic.CosmeticBodyItemUtil;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModGameRules;
import net.mcreator.jujutsucraftaddonrevamped.util.SukunaTechUtil;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client -> Server: a click on the cosmetic chest slot.
 */
public class ClickCosmeticChestSlotC2S {
    public enum Action {
        LEFT_CLICK
    }

    private final Action action;

    public ClickCosmeticChestSlotC2S(Action action) {
        this.action = action;
    }

    public ClickCosmeticChestSlotC2S(FriendlyByteBuf buf) {
        // The constant's position in Action is what travels on the wire. Add new constants at the
        // end, or older clients will send actions that decode differently.
        this.action = Action.values()[buf.m_130242_()];
    }

    public void buffer(FriendlyByteBuf buf) {
        // Sent as a varint ordinal, which the reading constructor turns back into an Action.
        buf.m_130130_(this.action.ordinal());
    }

    public static void handler(ClickCosmeticChestSlotC2S msg, Supplier<NetworkEvent.Context> ctx) {
        // Queued onto the server thread so the menu, inventory and cosmetic slot are only changed
        // there.
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            if (sp == null)
                return;

            // The cosmetic slot is not part of the menu's slot list, so the carried stack is handled here by hand.
            var menu = sp.f_36096_;
            var inventoryMenu = sp.f_36095_;
            ItemStack cursor = menu.m_142621_();
            ItemStack cosmetic = CosmeticBodyItemUtil.get(sp);

            // Reject non-chest armor payloads early.
            if (!cursor.m_41619_()) {
                Item it = cursor.m_41720_();
                // Only chest-slot ArmorItems may enter the cosmetic slot. Any other carried item
                // returns here without changing or re-syncing anything.
                if (!(it instanceof ArmorItem ai) || ai.m_40402_() != EquipmentSlot.CHEST)
                    return;
            }

            // Sukuna Arms lock: block removing when locked.
            // Swapping/equipping another cosmetic in (cursor non-empty) is still allowed.
            if (cursor.m_41619_() && !cosmetic.m_41619_() && isLockedSukunaArms(sp, cosmetic)) {
                sp.m_5661_(Component.m_237113_("§cYou can't remove Sukuna Arms right now."), true);
                // Force clients to re-sync.
                sp.f_36096_.m_38946_();
                sp.f_36095_.m_38946_();
                return;
            }

            // Four cases: an empty cursor takes the cosmetic, a full cursor fills an empty slot,
            // and both full swap. If both are empty nothing moves, but everything is still
            // re-synced.
            if (cursor.m_41619_() && !cosmetic.m_41619_()) {
                // Pickup cosmetic onto cursor, clear ghost.
                menu.m_142503_(cosmetic.m_41777_());
                CosmeticBodyItemUtil.set(sp, ItemStack.f_41583_);
            } else if (!cursor.m_41619_() && cosmetic.m_41619_()) {
                // Equip 1 item from cursor into ghost slot (does not drain entire stack).
                ItemStack one = cursor.m_41777_();
                // Example: with a cursor of 3, the slot gets 1 and 2 stay on the cursor.
                one.m_41764_(1);
                CosmeticBodyItemUtil.set(sp, one);
                cursor.m_41774_(1);
                menu.m_142503_(cursor);
            } else if (!cursor.m_41619_() // Swap cursor item with ghost item: old cosmetic goes to cursor, 1 from cursor goes to ghost.
                    && !cosmetic.m_41619_()) {
                ItemStack oldCosmetic = cosmetic.m_41777_();
                ItemStack one = cursor.m_41777_();
                one.m_41764_(1);
                CosmeticBodyItemUtil.set(sp, one);
                cursor.m_41774_(1);
                // The old cosmetic takes the cursor, so the cursor's leftover count needs another
                // place to go.
                menu.m_142503_(oldCosmetic);
                // The remaining cursor items go to the inventory, or are dropped if it is full.
                if (!cursor.m_41619_()) {
                    ItemStack remainder = cursor.m_41777_();
                    // Example: swapping from a cursor of 3 puts 1 in the slot and 2 in the
                    // inventory. If the inventory can't take them, they are dropped.
                    if (!sp.m_150109_().m_36054_(remainder)) {
                        sp.m_36176_(remainder, false);
                    }
                }
            }

            // Force the client to re-sync slot/cursor/ghost slot.
            CosmeticBodyItemUtil.syncAll(sp);
            menu.m_38946_();
            inventoryMenu.m_38946_();
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Locked only when all three hold: the item is the Sukuna body chestplate, the progression
     * gamerule is on, and both technique values equal 1. A missing capability falls back to
     * default variables.
     */
    private static boolean isLockedSukunaArms(ServerPlayer sp, ItemStack cosmetic) {
        if (cosmetic.m_41720_() != JujutsucraftModItems.SUKUNA_BODY_CHESTPLATE.get())
            return false;
        Level lvl = sp.m_9236_();
        if (!lvl.m_46469_().m_46207_(JujutsuCraftAddonRevampedModGameRules.JJCE_SUKUNA_PROGRESSION))
            return false;
        var vars = sp.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new JujutsucraftModVariables.PlayerVariables());
        return vars.PlayerCurseTechnique == SukunaTechUtil.SUKUNA_TECH_ID && vars.PlayerCurseTechnique2 == SukunaTechUtil.SUKUNA_TECH_ID;
    }
}
