// Stand-in for the base mod's procedure that settles the technique a player has selected: it
// stores the technique's name beside the cost the selection set, and syncs the variables.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.world.entity.Entity;

public class TechniqueDecideProcedure {
	public static void execute(Entity entity, boolean passive, boolean physical, double x, double y, double z, String name) {
		if (entity == null)
			return;
		entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
			vars.PlayerSelectCurseTechniqueName = name;
			vars.syncPlayerVariables(entity);
		});
	}
}
