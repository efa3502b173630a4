/*
 * Builds a display line naming the entity's character id from the addon capability, and appends a
 * second entry when the base mod's PlayerCurseTechnique2 differs from that id.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import java.text.DecimalFormat;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class GetCharacterIDProcedure {
    public static String execute(Entity entity) {
        if (entity == null)
            return "";
        String Name = "";
        String name2 = "";
        String namebase = "";
        double tech = 0;
        // A missing capability falls back to a fresh PlayerVariables, so the id then reads as that
        // object's default value.
        tech = (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID;
        if (tech == 1) {
            Name = " Ryomen Sukuna";
        } else if (tech == 2) {
            Name = " Satoru Gojo";
        } else if (tech > 2) {
            Name = new DecimalFormat("##").format((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID);
        } else if (tech == -1) {
            Name = " Maki Zenin";
        }
        // DecimalFormat("##") prints the value with no fraction digits, so 1.0 shows as 1.
        namebase = Component.m_237115_("jjc_info.other.character").getString() + Name + "(" + new DecimalFormat("##").format(tech) + ")";
        if ((entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new JujutsucraftModVariables.PlayerVariables())).PlayerCurseTechnique2 != (entity
                .getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID) {

            // Only 1, 2 and -1 get a name here, and any other value appends just "(id)" with no
            // comma; with ids 1 and 2 the result ends "Ryomen Sukuna(1), Satoru Gojo(2)".
            tech = (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .orElse(new JujutsucraftModVariables.PlayerVariables())).PlayerCurseTechnique2;
            if (tech == 1) {
                name2 = ", Ryomen Sukuna";
            } else if (tech == 2) {
                name2 = ", Satoru Gojo";
            } else {
                if (tech == -1) {
                    name2 = ", Maki Zenin";
                }
            }
            namebase = namebase + name2 + "(" + new DecimalFormat("##").format(tech) + ")";

        }

        return namebase;
    }
}
