/*
 * Builds reusable BiPredicate<LevelAccessor, Entity> gates that test an entity against
 * advancements, mob effects, dotted paths in its persistent NBT data, fields of two
 * player-variable capabilities, game rules, and static members found by reflection. Factory
 * methods resolve ids, classes and methods once, when the predicate is built, and the returned
 * lambdas do the per-call lookups. The combinators not, all and any compose these gates. Most
 * failed lookups yield false, but hasAdv (off a ServerLevel or for a non-ServerPlayer),
 * gameRuleBool and reflectStaticMobEffectNotPresent return true when they cannot decide. Shared
 * private helpers convert tags and capability values to strings, doubles and booleans with the
 * same parse rules.
 */
package net.mcreator.jujutsucraftaddonrevamped.ext;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.advancements.Advancement;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Static-only holder; the private constructor blocks instantiation.
 */
public final class Conditions {
	private Conditions() {
	}

	// ---------------- Advancements ----------------

	public static BiPredicate<LevelAccessor, Entity> hasAdv(String id) {
		// The id is parsed once at build time; a null or empty id leaves rl null, so every test of
		// a ServerPlayer on a ServerLevel returns false.
		final ResourceLocation rl = tryRL(id);
		return (world, e) -> {
			// Outside a ServerLevel, or for any entity that is not a ServerPlayer (including
			// null), the gate passes, so callers see true there.
			if (!(world instanceof ServerLevel sl) || !(e instanceof ServerPlayer sp))
				return true;
			if (rl == null)
				return false;
			// An unknown id can make the lookup return null, which fails the check.
			Advancement adv = sl.m_7654_().m_129889_().m_136041_(rl);
			return adv != null && sp.m_8960_().m_135996_(adv).m_8193_();
		};
	}

	/**
	 * hasAdv is rebuilt for every id on every test, so ids are reparsed per call; with no ids the
	 * loop is skipped and true is returned.
	 */
	public static BiPredicate<LevelAccessor, Entity> hasAllAdv(String... ids) {
		return (w, e) -> {
			for (String id : ids) {
				if (!hasAdv(id).test(w, e))
					return false;
			}
			return true;
		};
	}

	/**
	 * Stops at the first passing id. With zero ids it returns false, but with at least one id off
	 * the server it returns true, because hasAdv passes there.
	 */
	public static BiPredicate<LevelAccessor, Entity> hasAnyAdv(String... ids) {
		return (w, e) -> {
			for (String id : ids) {
				if (hasAdv(id).test(w, e))
					return true;
			}
			return false;
		};
	}

	// ---------------- Mob Effects (registry + reflected) ----------------

	public static BiPredicate<LevelAccessor, Entity> hasEffect(String effectId) {
		// The effect is resolved from the Forge registry once; an id that resolves to null makes
		// the predicate false for every entity.
		final MobEffect eff = lookupEffect(effectId);
		return (w, e) -> (e instanceof LivingEntity le) && eff != null && le.m_21023_(eff);
	}

	/**
	 * Skips the registry lookup and uses the caller's effect; a null effect gives false.
	 */
	public static BiPredicate<LevelAccessor, Entity> hasEffect(MobEffect effect) {
		return (w, e) -> (e instanceof LivingEntity le) && effect != null && le.m_21023_(effect);
	}

	/**
	 * Compares the int from m_19564_ on the active instance with >=; for example, minAmp 1 fails
	 * for a value of 0 and passes for 1 or 2.
	 */
	public static BiPredicate<LevelAccessor, Entity> effectAtLeast(String effectId, int minAmp) {
		final MobEffect eff = lookupEffect(effectId);
		return (w, e) -> {
			if (!(e instanceof LivingEntity le) || eff == null)
				return false;
			MobEffectInstance inst = le.m_21124_(eff);
			return inst != null && inst.m_19564_() >= minAmp;
		};
	}

	/**
	 * Same test as the string overload, with a caller-supplied effect instead of a registry
	 * lookup.
	 */
	public static BiPredicate<LevelAccessor, Entity> effectAtLeast(MobEffect eff, int minAmp) {
		return (w, e) -> {
			if (!(e instanceof LivingEntity le) || eff == null)
				return false;
			MobEffectInstance inst = le.m_21124_(eff);
			return inst != null && inst.m_19564_() >= minAmp;
		};
	}

	// ---------------- NBT (Persistent Data) ----------------

	public static BiPredicate<LevelAccessor, Entity> nbtExists(String path) {
		// Passes when the dotted path resolves to a tag of any type.
		return (w, e) -> nbtFind(e, path) != null;
	}

	public static BiPredicate<LevelAccessor, Entity> nbtBoolEq(String path, boolean expect) {
		return (w, e) -> {
			Tag t = nbtFind(e, path);
			if (t == null)
				return false;
			// Numeric tags count as true when non-zero, so a byte 1 matches expect true and a 0
			// matches expect false.
			if (t instanceof NumericTag num)
				return (num.m_7061_() != 0.0) == expect;
			// String tags go through parseBool; lists, compounds and other tag types match neither
			// expect value.
			if (t.m_7060_() == 8) { // STRING
				return parseBool(t.m_7916_()) == expect;
			}
			return false;
		};
	}

	public static BiPredicate<LevelAccessor, Entity> nbtStringEq(String path, String expect) {
		return (w, e) -> {
			// Numeric tags arrive as double text, so an int 5 reads as "5.0" and will not equal an
			// expect of "5".
			String s = nbtAsString(nbtFind(e, path));
			return s != null && s.equals(expect);
		};
	}

	public static BiPredicate<LevelAccessor, Entity> nbtStringNonEmpty(String path) {
		return (w, e) -> {
			String s = nbtAsString(nbtFind(e, path));
			return s != null && !s.isEmpty();
		};
	}

	public static BiPredicate<LevelAccessor, Entity> nbtDoubleEq(String path, double v) {
		return (w, e) -> {
			Double d = nbtAsDouble(nbtFind(e, path));
			// Double.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0.
			return d != null && Double.compare(d, v) == 0;
		};
	}

	public static BiPredicate<LevelAccessor, Entity> nbtDoubleAtLeast(String path, double min) {
		return (w, e) -> {
			// String tags are parsed with Double.parseDouble, so "3.5" compares as 3.5 and
			// unparsable text fails.
			Double d = nbtAsDouble(nbtFind(e, path));
			return d != null && d >= min;
		};
	}

	public static BiPredicate<LevelAccessor, Entity> nbtDoubleLessThan(String path, double maxExclusive) {
		return (w, e) -> {
			Double d = nbtAsDouble(nbtFind(e, path));
			return d != null && d < maxExclusive;
		};
	}

	/**
	 * Both bounds are inclusive; for example, Between(path, 1, 3) passes 1, 2.5 and 3 but not
	 * 3.01.
	 */
	public static BiPredicate<LevelAccessor, Entity> nbtDoubleBetween(String path, double min, double maxInclusive) {
		return (w, e) -> {
			Double d = nbtAsDouble(nbtFind(e, path));
			return d != null && d >= min && d <= maxInclusive;
		};
	}

	public static BiPredicate<LevelAccessor, Entity> nbtNonZero(String path) {
		return (w, e) -> {
			// A missing path fails rather than counting as zero.
			Double d = nbtAsDouble(nbtFind(e, path));
			return d != null && d != 0.0;
		};
	}

	// ---------------- Caps / Variables (typed + reflection fallback) ----------------

	public static BiPredicate<LevelAccessor, Entity> varBoolEq(String fieldName, boolean expect) {
		return (w, e) -> {
			// capRead returns the first non-null matching field, looking in the addon capability
			// and then the main one; Booleans compare directly, Numbers count as true when
			// non-zero, and Strings go through parseBool.
			Object v = capRead(e, fieldName);
			if (v == null)
				return false;
			if (v instanceof Boolean b)
				return b == expect;
			if (v instanceof Number n)
				return (n.doubleValue() != 0.0) == expect;
			if (v instanceof String s)
				return parseBool(s) == expect;
			return false;
		};
	}

	public static BiPredicate<LevelAccessor, Entity> varStringEq(String fieldName, String expect) {
		return (w, e) -> {
			Object v = capRead(e, fieldName);
			// Any value type is stringified, so a double field holding 2.0 matches "2.0" but not
			// "2"; expect must be non-null because equals is called on it.
			return v != null && expect.equals(String.valueOf(v));
		};
	}

	public static BiPredicate<LevelAccessor, Entity> varStringNonEmpty(String fieldName) {
		return (w, e) -> {
			Object v = capRead(e, fieldName);
			return v != null && !String.valueOf(v).isEmpty();
		};
	}

	public static BiPredicate<LevelAccessor, Entity> varEq(String fieldName, double value) {
		return (w, e) -> {
			// Booleans convert to 1.0 or 0.0, so varEq(name, 1) passes for a true flag.
			Double d = capAsDouble(e, fieldName);
			return d != null && Double.compare(d, value) == 0;
		};
	}

	public static BiPredicate<LevelAccessor, Entity> varAtLeast(String fieldName, double min) {
		return (w, e) -> {
			Double d = capAsDouble(e, fieldName);
			return d != null && d >= min;
		};
	}

	public static BiPredicate<LevelAccessor, Entity> varBetween(String fieldName, double min, double maxInclusive) {
		return (w, e) -> {
			Double d = capAsDouble(e, fieldName);
			return d != null && d >= min && d <= maxInclusive;
		};
	}

	public static BiPredicate<LevelAccessor, Entity> varNonZero(String fieldName) {
		return (w, e) -> {
			// A field that cannot be read or converted fails instead of counting as zero.
			Double d = capAsDouble(e, fieldName);
			return d != null && d != 0.0;
		};
	}

	// ---------------- Combinators ----------------

	public static BiPredicate<LevelAccessor, Entity> not(BiPredicate<LevelAccessor, Entity> c) {
		// Inverts every result, including fail-open true values, so not(hasAdv(id)) is false off
		// the server.
		return (w, e) -> !c.test(w, e);
	}

	@SafeVarargs
	public static BiPredicate<LevelAccessor, Entity> all(BiPredicate<LevelAccessor, Entity>... cs) {
		// Null entries are skipped, so all() with no usable predicates returns true; evaluation
		// stops at the first false.
		return (w, e) -> {
			for (var c : cs) {
				if (c == null)
					continue;
				if (!c.test(w, e))
					return false;
			}
			return true;
		};
	}

	@SafeVarargs
	public static BiPredicate<LevelAccessor, Entity> any(BiPredicate<LevelAccessor, Entity>... cs) {
		// Null entries are skipped, so any() with no usable predicates returns false; evaluation
		// stops at the first true.
		return (w, e) -> {
			for (var c : cs) {
				if (c == null)
					continue;
				if (c.test(w, e))
					return true;
			}
			return false;
		};
	}

	// ---------------- Convenience: Entity / Player refs ----------------

	public static BiPredicate<LevelAccessor, Entity> sneaking() {
		return (w, e) -> {
			// A null entity, or any exception from the call, gives false.
			try {
				return e != null && e.m_6144_(); // Entity#isShiftKeyDown
			} catch (Throwable ignored) {
				return false;
			}
		};
	}

	public static BiPredicate<LevelAccessor, Entity> creative() {
		// Only Players can pass; m_150110_ is called once for the null check and again to read
		// f_35937_.
		return (w, e) -> (e instanceof Player p) && p.m_150110_() != null && p.m_150110_().f_35937_;
	}

	public static BiPredicate<LevelAccessor, Entity> bodyItemIs(String itemId) {
		final ResourceLocation want = tryRL(itemId);
		return (w, e) -> {
			if (!(e instanceof Player p) || want == null)
				return false;
			try {
				// Reads only the main mod's capability here, not the addon one; a missing
				// capability, a non-ItemStack BodyItem value, or any exception fails the gate.
				Object cap = p.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
				if (cap == null)
					return false;
				Object bodyItemObj = reflectField(cap, "BodyItem");
				if (!(bodyItemObj instanceof ItemStack stack))
					return false;
				// The held item's registry key is compared with the wanted id, so the stack count
				// is ignored.
				ResourceLocation got = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
				return want.equals(got);
			} catch (Throwable t) {
				return false;
			}
		};
	}

	// ---------------- GameRules (reflected: avoids hard deps on rule keys) ----------------
	// Use: gameRuleBool("net.mcreator.examplemod.OpenMorals", "EXAMPLE_RULE")

	@SuppressWarnings("unchecked")
	public static BiPredicate<LevelAccessor, Entity> gameRuleBool(String rulesClassName, String fieldName) {
		// The class is resolved once; if it is absent, c stays null, staticFieldValue returns
		// null, and the gate passes.
		final Class<?> c = cls(rulesClassName);
		return (w, e) -> {
			try {
				if (!(w instanceof Level lvl))
					return true; // fail open if outside a Level
				// The key field is read again by reflection on every test.
				Object keyObj = staticFieldValue(c, fieldName);
				// A field value that is not a GameRules.Key leaves the gate open.
				if (!(keyObj instanceof GameRules.Key<?> keyAny))
					return true;
				GameRules r = lvl.m_46469_();
				// The key's value type is not checked before the cast; any exception during the
				// lookup reaches the catch and returns true.
				return r.m_46207_((GameRules.Key<GameRules.BooleanValue>) keyAny);
			} catch (Throwable t) {
				return true; // fail open
			}
		};
	}

	// ---------------- Reflection helpers (flexible for "do anything") ----------------

	private static Class<?> cls(String name) {
		try {
			// Any loading failure, including a missing class, becomes null, which the helpers
			// below treat as unresolved.
			return Class.forName(name);
		} catch (Throwable t) {
			return null;
		}
	}

	private static Method staticMethod(Class<?> c, String name, Class<?>... params) {
		if (c == null)
			return null;
		try {
			// Tries the class's own declared methods first, then public inherited ones; returns
			// null when neither has this exact signature.
			Method m = c.getDeclaredMethod(name, params);
			m.setAccessible(true);
			return m;
		} catch (Throwable e) {
			try {
				Method m = c.getMethod(name, params);
				m.setAccessible(true);
				return m;
			} catch (Throwable e2) {
				return null;
			}
		}
	}

	private static Object invokeStatic(Method m, Object... args) {
		if (m == null)
			return null;
		try {
			// Null is passed as the receiver, so only static methods succeed; exceptions thrown by
			// the target also become null.
			return m.invoke(null, args);
		} catch (Throwable t) {
			return null;
		}
	}

	private static Object staticFieldValue(Class<?> c, String fieldName) {
		if (c == null || fieldName == null)
			return null;
		try {
			// Looks in declared fields first, then public inherited fields; f.get(null) means only
			// static fields give a value.
			Field f = c.getDeclaredField(fieldName);
			f.setAccessible(true);
			return f.get(null);
		} catch (Throwable e) {
			try {
				Field f = c.getField(fieldName);
				f.setAccessible(true);
				return f.get(null);
			} catch (Throwable e2) {
				return null;
			}
		}
	}

	/**
	 * Uses the same mapping as varBoolEq; a null object or any type other than Boolean, Number or
	 * String is false.
	 */
	private static boolean asBool(Object o) {
		if (o == null)
			return false;
		if (o instanceof Boolean b)
			return b;
		if (o instanceof Number n)
			return n.doubleValue() != 0.0;
		if (o instanceof String s)
			return parseBool(s);
		return false;
	}

	/**
	 * def is returned for null, unconvertible types and unparsable text; for example, "abc" gives
	 * def and "7" gives 7.0.
	 */
	private static double asDouble(Object o, double def) {
		if (o == null)
			return def;
		if (o instanceof Number n)
			return n.doubleValue();
		if (o instanceof Boolean b)
			return b ? 1.0 : 0.0;
		if (o instanceof String s) {
			try {
				return Double.parseDouble(s);
			} catch (Throwable ignored) {
				return def;
			}
		}
		return def;
	}

	/**
	 * Call a static boolean method like: SomeHelpers.canUse(skill, entity)
	 * and treat the returned Boolean as the gate.
	 *
	 * Example:
	 * reflectStaticBool("net.mcreator.examplemod.OpenMorals",
	 * "CanUse", new Class<?>[]{String.class, Entity.class},
	 * (w,e) -> new Object[]{"example_skill", e})
	 */
	public static BiPredicate<LevelAccessor, Entity> reflectStaticBool(
			String className, String methodName, Class<?>[] paramTypes,
			BiFunction<LevelAccessor, Entity, Object[]> argProvider) {
		final Class<?> c = cls(className);
		// Class and method are resolved once; a failed lookup leaves m null, so invokeStatic
		// returns null and the gate is false on every call.
		final Method m = staticMethod(c, methodName, paramTypes);
		return (w, e) -> {
			try {
				// A null argProvider means a zero-argument call; a provider that returns null
				// blocks the gate.
				Object[] args = argProvider == null ? new Object[0] : argProvider.apply(w, e);
				if (args == null)
					return false;
				Object out = invokeStatic(m, args);
				return asBool(out);
			} catch (Throwable t) {
				return false;
			}
		};
	}

	/**
	 * Call a static method returning a number and compare: value >= min.
	 */
	public static BiPredicate<LevelAccessor, Entity> reflectStaticNumberAtLeast(
			String className, String methodName, Class<?>[] paramTypes,
			BiFunction<LevelAccessor, Entity, Object[]> argProvider,
			double min) {
		final Class<?> c = cls(className);
		final Method m = staticMethod(c, methodName, paramTypes);
		return (w, e) -> {
			try {
				Object[] args = argProvider == null ? new Object[0] : argProvider.apply(w, e);
				if (args == null)
					return false;
				Object out = invokeStatic(m, args);
				// A missing or non-numeric result becomes negative infinity and fails any finite
				// min; a String "7" with min 5 passes.
				double v = asDouble(out, Double.NEGATIVE_INFINITY);
				return v >= min;
			} catch (Throwable t) {
				return false;
			}
		};
	}

	/**
	 * Effect guard that doesn't require compile-time effects: looks up MobEffect static field by name.
	 * If the field cannot be found, it "fails open" (returns true).
	 *
	 * Example:
	 * reflectStaticMobEffectNotPresent("net.mcreator.examplemod.OpenMorals", "STUNNED")
	 */
	public static BiPredicate<LevelAccessor, Entity> reflectStaticMobEffectNotPresent(String className, String fieldName) {
		final Class<?> c = cls(className);
		return (w, e) -> {
			// Non-living entities fail here, even though an unresolved field fails open.
			if (!(e instanceof LivingEntity le))
				return false;
			try {
				Object v = staticFieldValue(c, fieldName);
				if (!(v instanceof MobEffect eff))
					return true; // can't resolve -> fail open
				return !le.m_21023_(eff);
			} catch (Throwable t) {
				return true;
			}
		};
	}

	public static BiPredicate<LevelAccessor, Entity> reflectStaticMobEffectPresent(String className, String fieldName) {
		final Class<?> c = cls(className);
		return (w, e) -> {
			if (!(e instanceof LivingEntity le))
				return false;
			try {
				Object v = staticFieldValue(c, fieldName);
				// Unlike the NotPresent variant, an unresolved field closes this gate.
				if (!(v instanceof MobEffect eff))
					return false;
				return le.m_21023_(eff);
			} catch (Throwable t) {
				return false;
			}
		};
	}

	// ---------------- Internal helpers (registry & NBT & caps) ----------------

	private static ResourceLocation tryRL(String s) {
		// Null or empty ids return null before any parsing.
		if (s == null || s.isEmpty())
			return null;
		return ResourceLocation.m_135820_(s);
	}

	private static MobEffect lookupEffect(String id) {
		ResourceLocation rl = tryRL(id);
		// Returns null when the id is null or empty, letting callers treat the effect as
		// unresolved.
		return rl == null ? null : ForgeRegistries.MOB_EFFECTS.getValue(rl);
	}

	// NBT: path like "Parent.Child.Value" or a flat key "Karma"
	private static Tag nbtFind(Entity e, String dottedPath) {
		// Walks the entity's persistent data: every segment but the last must name a compound, and
		// the last may name any tag. For example, "A.B.C" needs A and A.B to be compounds and then
		// returns whatever sits at C.
		if (e == null || dottedPath == null || dottedPath.isEmpty())
			return null;
		CompoundTag cur = e.getPersistentData();
		// split drops trailing empty strings, so "Karma." acts like "Karma"; a leading dot gives
		// an empty first key.
		String[] parts = dottedPath.split("\\.");
		for (int i = 0; i < parts.length; i++) {
			String k = parts[i];
			boolean last = (i == parts.length - 1);
			try {
				if (last) {
					if (!cur.m_128441_(k))
						return null;
					return cur.m_128423_(k);
				} else {
					// descend into compound if present
					if (cur.m_128425_(k, 10)) {
						cur = cur.m_128469_(k);
					} else {
						return null;
					}
				}
			} catch (Throwable ignored) {
				return null;
			}
		}
		// Reached only when split yields no parts, as for a path made only of dots.
		return null;
	}

	private static Double nbtAsDouble(Tag t) {
		if (t == null)
			return null;
		try {
			if (t instanceof NumericTag num)
				return num.m_7061_();
			if (t.m_7060_() == 8) {
				String s = t.m_7916_();
				try {
					return Double.parseDouble(s);
				} catch (Throwable ignored) {
				}
				return null;
			}
		} catch (Throwable ignored) {
		}
		return null;
	}

	private static String nbtAsString(Tag t) {
		if (t == null)
			return null;
		try {
			if (t.m_7060_() == 8)
				return t.m_7916_();
			// Numbers are rendered through a double, so an int 3 becomes "3.0".
			if (t instanceof NumericTag num)
				return String.valueOf(num.m_7061_());
		} catch (Throwable ignored) {
		}
		return null;
	}

	// Capabilities: try Addon cap first, then Jujutsucraft cap; then field by name
	private static Object capRead(Entity e, String fieldName) {
		if (e == null || fieldName == null || fieldName.isEmpty())
			return null;
		try {
			// The addon capability wins whenever its field reads non-null. A failure in this step
			// is swallowed so the main capability is still consulted.
			var capAddon = e.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(null);
			Object v = reflectField(capAddon, fieldName);
			if (v != null)
				return v;
		} catch (Throwable ignored) {
		}
		try {
			var capMain = e.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
			Object v = reflectField(capMain, fieldName);
			if (v != null)
				return v;
		} catch (Throwable ignored) {
		}
		return null;
	}

	private static Object reflectField(Object obj, String name) {
		if (obj == null || name == null)
			return null;
		// Names match case-insensitively, so "karma" finds a field named Karma. Public fields,
		// including inherited ones, are searched before the class's own declared fields.
		final String target = name.toLowerCase(Locale.ROOT);
		Class<?> c = obj.getClass();
		for (Field f : c.getFields()) { // public fields first
			if (f.getName().toLowerCase(Locale.ROOT).equals(target)) {
				try {
					// A matching public field whose value is null returns null at once, without
					// searching the declared fields.
					return f.get(obj);
				} catch (Throwable ignored) {
				}
			}
		}
		for (Field f : c.getDeclaredFields()) { // then declared
			if (f.getName().toLowerCase(Locale.ROOT).equals(target)) {
				try {
					f.setAccessible(true);
					return f.get(obj);
				} catch (Throwable ignored) {
				}
			}
		}
		return null;
	}

	/**
	 * Converts Numbers directly, Booleans to 1.0 or 0.0, and Strings by parsing; anything else, or
	 * unparsable text, gives null.
	 */
	private static Double capAsDouble(Entity e, String fieldName) {
		Object v = capRead(e, fieldName);
		if (v == null)
			return null;
		if (v instanceof Number n)
			return n.doubleValue();
		if (v instanceof Boolean b)
			return b ? 1.0 : 0.0;
		if (v instanceof String s) {
			try {
				return Double.parseDouble(s);
			} catch (Throwable ignored) {
				return null;
			}
		}
		return null;
	}

	private static boolean parseBool(String s) {
		if (s == null)
			return false;
		// Only true, 1, yes and on are accepted after trimming and lowercasing; anything else,
		// such as "2" or "y", is false.
		String t = s.trim().toLowerCase(Locale.ROOT);
		return t.equals("true") || t.equals("1") || t.equals("yes") || t.equals("on");
	}
}
