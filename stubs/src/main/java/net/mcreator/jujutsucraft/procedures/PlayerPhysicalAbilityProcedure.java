// Stand-in for the base mod's physical abilities, run each player tick: under the Sukuna effect
// the player gets strength and a health boost at the effect's level, through commands as the base
// mod gives them, and is healed to the new max health.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.commands.Commands;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class PlayerPhysicalAbilityProcedure {
	public static void execute(Event event, Entity entity) {
		if (!(entity instanceof LivingEntity living))
			return;
		if (!living.m_21023_(JujutsucraftModMobEffects.SUKUNA_EFFECT.get()))
			return;
		int amplifier = living.m_21124_(JujutsucraftModMobEffects.SUKUNA_EFFECT.get()).m_19564_();
		MinecraftServer server = living.m_20194_();
		if (server == null)
			return;
		Commands commands = server.m_129892_();
		commands.m_230957_(living.m_20203_(), "effect give @s minecraft:strength 2 " + amplifier + " true");
		commands.m_230957_(living.m_20203_(), "effect give @s minecraft:health_boost 2 " + amplifier + " true");
		living.m_21153_(living.m_21233_());
	}
}
