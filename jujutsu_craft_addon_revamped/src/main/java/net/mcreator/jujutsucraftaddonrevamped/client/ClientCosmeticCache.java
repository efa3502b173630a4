/*
 * Holds, per entity id, the chest stack shown in the cosmetic slot, in a ConcurrentHashMap so
 * threads can share it without locks; ids with nothing stored read back as f_41583_.
 */
package net.mcreator.jujutsucraftaddonrevamped.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.item.ItemStack;

public final class ClientCosmeticCache {
    private ClientCosmeticCache() {}

    private static final Map<Integer, ItemStack> CHEST_BY_ENTITY = new ConcurrentHashMap<>();

    public static void setChest(int entityId, ItemStack stack) {
        // A null stack is stored as f_41583_ because ConcurrentHashMap rejects null values.
        CHEST_BY_ENTITY.put(entityId, stack == null ? ItemStack.f_41583_ : stack.m_41777_());
    }

    public static ItemStack getChest(int entityId) {
        ItemStack s = CHEST_BY_ENTITY.get(entityId);
        return s == null ? ItemStack.f_41583_ : s;
    }

    public static void clear(int entityId) {
        CHEST_BY_ENTITY.remove(entityId);
    }
}
