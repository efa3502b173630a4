// Stand-in for Minecraft's command dispatcher, running the only command the base mod's stand-ins
// issue: "effect give <targets> <effect> [seconds] [amplifier] [hideParticles]", with @s (the
// source's entity), @p/@a (the players) or a player's name as targets. Like the game, a command
// that fails returns 0 and one that succeeds returns how many entities it changed. Every command
// run is kept, with its result, for a run or a test to read.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

public class Commands {
	/** A command as it was run, and its result. */
	public record Run(String command, int result) {
	}

	private final List<Run> history = new ArrayList<>();

	static {
		// The vanilla effects are registered when MobEffects is first used.
		MobEffects.f_19616_.getClass();
	}

	/** performPrefixedCommand */
	public int m_230957_(CommandSourceStack source, String command) {
		String line = command.startsWith("/") ? command.substring(1) : command;
		int result;
		try {
			result = run(source, line.trim().split("\\s+"));
		} catch (RuntimeException e) {
			result = 0;
		}
		history.add(new Run(line, result));
		return result;
	}

	public List<Run> history() {
		return history;
	}

	private static int run(CommandSourceStack source, String[] args) {
		if (args.length >= 4 && args[0].equals("effect") && args[1].equals("give"))
			return effectGive(source, args);
		return 0;
	}

	private static int effectGive(CommandSourceStack source, String[] args) {
		MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(args[3]));
		if (effect == null)
			return 0;
		int seconds = args.length > 4 ? Integer.parseInt(args[4]) : 30;
		int amplifier = args.length > 5 ? Integer.parseInt(args[5]) : 0;
		boolean hideParticles = args.length > 6 && Boolean.parseBoolean(args[6]);
		if (seconds < 1 || seconds > 1000000 || amplifier < 0 || amplifier > 255)
			return 0;
		int changed = 0;
		for (Entity target : targets(source, args[2]))
			if (target instanceof LivingEntity living && living.m_7292_(new MobEffectInstance(effect, seconds * 20, amplifier, false, !hideParticles)))
				changed++;
		return changed;
	}

	private static List<Entity> targets(CommandSourceStack source, String selector) {
		List<Entity> out = new ArrayList<>();
		if (selector.equals("@s")) {
			if (source.m_81373_() != null)
				out.add(source.m_81373_());
			return out;
		}
		ServerLevel level = source.m_81372_();
		if (level == null)
			return out;
		for (Entity e : level.entities())
			if (e instanceof Player p && (selector.equals("@a") || selector.equals("@p") || selector.equals(p.getScoreboardName())))
				out.add(e);
		if (selector.equals("@p") && out.size() > 1)
			return out.subList(0, 1);
		return out;
	}
}
