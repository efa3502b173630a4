package net.mcreator.jujutsucraftaddonrevamped.client.disguise;

import java.util.function.BiPredicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Utility factories for SkillAnimRule.
 *
 * Builders create lambdas for data-driven rule authoring.
 */
public final class SkillAnimRules {
	private SkillAnimRules() {}

	/** Context passed to custom predicates. */
	public record Ctx(Player player, Entity dummy, DisguiseProfile profile, int skill) {}

	// ------------------------------------------------------------
	// Basic building blocks
	// ------------------------------------------------------------

	/** If cond(vars) -> play(anim). Otherwise -> none. */
	public static SkillAnimRule when(BiPredicate<SkillVars, Ctx> cond, String anim, boolean forceRestart, int holdTicks) {
		// A fresh Ctx is built on every evaluation from the same arguments the rule received.
		return (p, dummy, prof, skill, v) ->
				cond.test(v, new Ctx(p, dummy, prof, skill)) ? SkillAnimRule.Result.play(anim, forceRestart, holdTicks)
						: SkillAnimRule.Result.none();
	}

	/** Always play(anim). Useful as a fallback or in a sequence(). */
	public static SkillAnimRule always(String anim, boolean forceRestart, int holdTicks) {
		// Never returns none(), so in a sequence() any rule placed after it is never reached.
		return when((v, c) -> true, anim, forceRestart, holdTicks);
	}

	/** Runs rules in order; returns first non-none. */
	public static SkillAnimRule sequence(SkillAnimRule... rules) {
		// Null results and results with an empty anim count as no match. With no rules, or none
		// matching, the result is none().
		return (p, dummy, prof, skill, v) -> {
			for (SkillAnimRule r : rules) {
				SkillAnimRule.Result res = r.evaluate(p, dummy, prof, skill, v);
				if (res != null && res.anim() != null && !res.anim().isEmpty()) return res;
			}
			return SkillAnimRule.Result.none();
		};
	}

	// ------------------------------------------------------------
	// Periodic alternation helpers
	// ------------------------------------------------------------

	/**
	 * Alternate animations by the player's tick count.
	 * Switches every period ticks.
	 */
	public static SkillAnimRule alternateTicks(String animA, String animB, int everyTicks, boolean forceRestart) {
		// Values below 1 become 1, which avoids division by zero. With period 10, p.f_19797_
		// values 0–9 give A, 10–19 give B and 20–29 give A again. The returned holdTicks is the
		// period.
		final int period = Math.max(1, everyTicks);
		return (p, dummy, prof, skill, v) -> {
			int phase = (p.f_19797_ / period) & 1;
			String anim = (phase == 0) ? animA : animB;
			return SkillAnimRule.Result.play(anim, forceRestart, period);
		};
	}

	/**
	 * Alternate between A and B according to a timer stored on dummy.getPersistentData().
	 *
	 * Stores:
	 * - lastAnimKey (string)
	 * - lastFlipKey (int 0/1)
	 * - lastTickKey (int)
	 *
	 * Restart is forced whenever the chosen anim changes.
	 */
	public static SkillAnimRule alternateRestart(String animA, String animB, String key, int everyTicks) {
		final int period = Math.max(1, everyTicks);
		// A null key falls back to "k", so every rule built with a null key shares the same stored
		// state.
		final String base = "dg_alt_" + (key == null ? "k" : key);
		final String lastAnimKey = base + "_last";
		final String lastFlipKey = base + "_flip";
		final String lastTickKey = base + "_t";

		return (p, dummy, prof, skill, v) -> {
			final int now = p.f_19797_;

			int lastT = dummy.getPersistentData().m_128451_(lastTickKey);
			// A stored tick of 0 counts as unset and is replaced by now. lastT still holds 0 for
			// the check below, so with period 10 and now 50 the flip happens on this same call.
			if (lastT == 0) dummy.getPersistentData().m_128405_(lastTickKey, now);

			int flip = dummy.getPersistentData().m_128451_(lastFlipKey);
			if (now - lastT >= period) {
				flip = flip ^ 1;
				dummy.getPersistentData().m_128405_(lastFlipKey, flip);
				dummy.getPersistentData().m_128405_(lastTickKey, now);
			}

			String anim = (flip == 0) ? animA : animB;

			// If the anim changed, force restart (so it never "keeps the old long clip").
			String prev = dummy.getPersistentData().m_128461_(lastAnimKey);
			// Compared with the anim stored on the previous call. The first call restarts unless
			// the stored value already equals anim.
			boolean force = !anim.equals(prev);
			dummy.getPersistentData().m_128359_(lastAnimKey, anim);

			return SkillAnimRule.Result.play(anim, force, period);
		};
	}

	// ------------------------------------------------------------
	// Persistent “pick once per melee event”
	// ------------------------------------------------------------

	/**
	 * When a NEW melee event happens (dg_melee_evt changes), randomly pick A or B
	 * and hold it for holdTicks; afterwards keep playing the chosen anim until the next melee event.
	 *
	 * key: unique key so multiple skills can store separately.
	 */
	public static SkillAnimRule randomOncePerMeleeEvent(String animA, String animB, String key, int holdTicks) {
		final String base = "dg_rnd_" + (key == null ? "k" : key);
		final String lastEvtKey = base + "_evt";
		final String lastAnimKey = base + "_anim";

		return (p, dummy, prof, skill, v) -> {
			// dg_melee_evt is read from the dummy's data. A value of 0 never triggers a pick, and
			// a pick happens only when the value differs from the last one seen under this key.
			int evt = dummy.getPersistentData().m_128451_("dg_melee_evt");
			int lastEvt = dummy.getPersistentData().m_128451_(lastEvtKey);

			String lastAnim = dummy.getPersistentData().m_128461_(lastAnimKey);

			// Pick new on new melee event
			if (evt != 0 && evt != lastEvt) {
				boolean pickA = p.m_217043_().m_188499_();
				String next = pickA ? animA : animB;

				// Never repeat the previously chosen anim
				if (next.equals(lastAnim)) next = next.equals(animA) ? animB : animA;

				dummy.getPersistentData().m_128405_(lastEvtKey, evt);
				dummy.getPersistentData().m_128359_(lastAnimKey, next);
				return SkillAnimRule.Result.play(next, true, holdTicks);
			}

			// Otherwise keep playing the previously chosen anim (no randomness)
			if (lastAnim != null && !lastAnim.isEmpty()) {
				return SkillAnimRule.Result.play(lastAnim, false, 0);
			}

			return SkillAnimRule.Result.none();
		};
	}

	/**
	 * When a NEW melee event happens (dg_melee_evt changes), randomly pick A or B
	 * ONCE, play it for `holdTicks`, and do NOT run again until the next new melee event.
	 */
	public static SkillAnimRule randomOnceOnMeleeEvent(String animA, String animB, String key, int holdTicks) {
		final String base = "dg_rndevt_" + (key == null ? "k" : key);
		final String lastEvtKey = base + "_evt";
		final String lastAnimKey = base + "_anim";

		return (p, dummy, prof, skill, v) -> {
			int evt = dummy.getPersistentData().m_128451_("dg_melee_evt");
			int lastEvt = dummy.getPersistentData().m_128451_(lastEvtKey);

			// If no new melee event, this rule does not apply.
			if (evt == 0 || evt == lastEvt) {
				return SkillAnimRule.Result.none();
			}

			// New melee event -> pick ONCE and play for holdTicks
			boolean pickA = p.m_217043_().m_188499_();
			String next = pickA ? animA : animB;

			// Never repeat the previously chosen anim
			String lastAnim = dummy.getPersistentData().m_128461_(lastAnimKey);
			// As in randomOncePerMeleeEvent, each event after the first pick flips to the other
			// anim.
			if (next.equals(lastAnim)) next = next.equals(animA) ? animB : animA;

			dummy.getPersistentData().m_128405_(lastEvtKey, evt);
			dummy.getPersistentData().m_128359_(lastAnimKey, next);

			// forceRestart=true so it plays once per event
			return SkillAnimRule.Result.play(next, true, holdTicks);
		};
	}

	// ------------------------------------------------------------
	// Composition helpers (handy for “event then latch” behavior)
	// ------------------------------------------------------------

	/** If cond() true, evaluate(inner). Else none. */
	public static SkillAnimRule whenThen(BiPredicate<SkillVars, Ctx> cond, SkillAnimRule inner) {
		return (p, dummy, prof, skill, v) ->
				cond.test(v, new Ctx(p, dummy, prof, skill)) ? inner.evaluate(p, dummy, prof, skill, v)
						: SkillAnimRule.Result.none();
	}

	/**
	 * Latch helper:
	 * - Trigger once
	 * - Start `inner` (must return play(...))
	 * - Keep playing that same anim for durationTicks
	 * - Any retriggers in that window are ignored
	 */
	public static SkillAnimRule playForTicksOnTrigger(BiPredicate<SkillVars, Ctx> trigger, SkillAnimRule inner, String key, int ticks) {
		// Zero or negative durations become 1 tick. With now at 100 and ticks at 20, until is
		// stored as 120, so calls from 100 to 119 replay the latched anim.
		final int dur = Math.max(1, ticks);
		final String base = "dg_latch_" + (key == null ? "k" : key);
		final String untilKey = base + "_until";
		final String animKey = base + "_anim";
		final String trigKey = base + "_trig";

		return (p, dummy, prof, skill, v) -> {
			int now = p.f_19797_;
			int until = dummy.getPersistentData().m_128451_(untilKey);

			// Still inside latch window -> keep playing stored anim, ignore re-triggers
			if (until > now) {
				String anim = dummy.getPersistentData().m_128461_(animKey);
				if (anim != null && !anim.isEmpty()) return SkillAnimRule.Result.play(anim, false, 0);
			}

			// Not latched: test trigger
			boolean fire = trigger.test(v, new Ctx(p, dummy, prof, skill));
			if (!fire) return SkillAnimRule.Result.none();

			// Prevent same-tick double-fire
			int trigTick = dummy.getPersistentData().m_128451_(trigKey);
			// A second call in the same tick replays the stored anim without restarting and
			// without evaluating inner again.
			if (trigTick == now) {
				String anim = dummy.getPersistentData().m_128461_(animKey);
				if (anim != null && !anim.isEmpty()) return SkillAnimRule.Result.play(anim, false, 0);
			}
			// Written before inner is evaluated, so the tick is recorded even if inner returns
			// none.
			dummy.getPersistentData().m_128405_(trigKey, now);

			// Evaluate "inner" once to choose the anim
			SkillAnimRule.Result picked = inner.evaluate(p, dummy, prof, skill, v);
			if (picked == null || picked.anim() == null || picked.anim().isEmpty()) return SkillAnimRule.Result.none();

			// Latch chosen anim
			dummy.getPersistentData().m_128359_(animKey, picked.anim());
			dummy.getPersistentData().m_128405_(untilKey, now + dur);

			// Return with forceRestart=true (one-shot beginning)
			return SkillAnimRule.Result.play(picked.anim(), true, dur);
		};
	}
}
