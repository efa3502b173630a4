package net.mcreator.jujutsucraftaddonrevamped.ext;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;

/**
 * Cursed spirit manipulation (technique 18): the spirits a player holds are counted by id in the
 * player's persistent data, with the selected id beside them.
 */
public final class GetoHooks {
    private static final String SPIRITS = "jcar_geto_spirits";
    private static final String SELECTED = "jcar_geto_selected";

    private GetoHooks() {}

    /** Keeps the selection on a spirit the player still holds: the first one held, or none. */
    public static void ensureSomeSpiritSelected(Entity entity) {
        if (entity == null)
            return;
        CompoundTag data = entity.getPersistentData();
        CompoundTag spirits = data.m_128469_(SPIRITS);
        if (spirits.m_128451_(data.m_128461_(SELECTED)) > 0)
            return;
        String first = "";
        for (String id : spirits.m_128431_()) {
            if (spirits.m_128451_(id) > 0) {
                first = id;
                break;
            }
        }
        data.m_128359_(SELECTED, first);
    }
}
