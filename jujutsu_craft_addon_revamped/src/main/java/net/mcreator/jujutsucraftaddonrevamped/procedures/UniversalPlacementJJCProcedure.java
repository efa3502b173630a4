/*
 * Places every point of a chosen shape (a single point, a full ring, an arc, or a moving window on
 * an arc) in one call, around a frame built from the entity's facing, and runs the same emitter
 * for each point. The emitter raycasts from the origin to the point to find block contact and
 * spawns the configured particles. It can also trigger area damage and block breaking: it writes
 * parameters into the owner's persistent data and then invokes other procedures by reflection. One
 * particle budget array is shared by every point of one execute call. Block-contact particles are
 * deduplicated per block under a cast id kept in the same persistent data. Particle, damage and
 * break settings arrive as small semicolon-separated key=value strings parsed here.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import java.lang.reflect.Method;
import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * UniversalPlacementJJC
 *
 * - Places 3D shapes instantly (no in-flight motion, no ticking tasks).
 * - Optional per-point area damage.
 * - Particles at each point, on entity hit and on block contact.
 * - Optional per-point JJC block-break (raycast surface) with JJC-style noEffect.
 */
public class UniversalPlacementJJCProcedure {

	/**
	 * Upper bound on points per execute call; each emitPoint call adds 1 to count, so the shape
	 * loops stop once 20000 points have been placed.
	 */
	private static final int MAX_POINTS = 20000;
	/**
	 * Starting size of the per-call particle budget; spawnParticles decrements it once per
	 * particle and stops at zero, so one call never spawns more than 8000 particles across all its
	 * points.
	 */
	private static final int MAX_PARTICLES = 8000;
	/**
	 * Persistent-data compound on the owner that maps "x,y,z" block keys to the cast id that last
	 * spawned block-contact particles there.
	 */
	private static final String BLOCK_FX_KEY = "UJJC_BLOCKFX";

	/**
	 * Threshold under which a squared normal length or a ring spacing is treated as zero.
	 */
	private static final double EPS = 1e-10;

	// Chance to spawn block particles on block contact
	private static final double BLOCK_CONTACT_PARTICLE_CHANCE = 0.5;

	/**
	 * Builds the orientation frame and the shape's center, then walks the shape and calls
	 * emitPoint for each point; mode and axis are matched case-insensitively, and unknown values
	 * fall back to POINT and UP.
	 */
	public static void execute(LevelAccessor world, Entity entity,
			String mode,
			String axis,
			double distance,
			double radius,
			double length,
			double arcDegrees,
			double stepsD,
			double stepSpacing,
			double rollDegrees,
			double verticalOffset,
			double horizontalOffset,
			double particleSpeed,
			String velocityMode,
			double vX,
			double vY,
			double vZ,
			double hitRadius,
			boolean doDamage,
			double damage,
			double knockback,
			String damageInfo,
			String particleInfo,
			boolean doBlockBreak,
			double blockBreakRadius,
			String breakInfo,
			boolean useCustomOrigin,
			double originX,
			double originY,
			double originZ,
			boolean legacyMode,
			double legacyA,
			double legacyB,
			double legacyC) {

		if (world == null || entity == null)
			return;

		if (mode == null)
			mode = "POINT";
		if (axis == null)
			axis = "UP";

		// One-element array so emitPoint and spawnParticles can share and decrement the same
		// budget across every point of this call.
		int[] particleBudget = new int[] { MAX_PARTICLES };

		// Step count used as the RING minimum and as the ARC/ARC_SWEEP sample count; 0.4 rounds to
		// 0 and is raised to 1, while 2.6 becomes 3.
		int forcedSteps = (int) Math.round(stepsD);
		if (forcedSteps < 1)
			forcedSteps = 1;

		// Orientation frame from the entity's look direction.
		Vec3 yAxis = new Vec3(0, 1, 0);
		// Normalized look vector, with +Z as the fallback when its length is near zero.
		Vec3 forward = safeNorm(entity.m_20154_(), new Vec3(0, 0, 1));
		// Right is forward crossed with world up: facing +Z gives (-1,0,0), and up below then
		// comes out as (0,1,0).
		Vec3 right = forward.m_82537_(yAxis);
		// Looking straight up or down makes the cross product vanish, so +X is used as the right
		// axis instead.
		if (right.m_82556_() < 1e-6) {
			right = new Vec3(1, 0, 0);
		}
		right = safeNorm(right, new Vec3(1, 0, 0));
		// Recomputing up from right and forward keeps all three axes perpendicular, even when the
		// entity looks up or down.
		Vec3 up = safeNorm(right.m_82537_(forward), new Vec3(0, 1, 0));

		// The shape's reference origin; it is also the raycast start for block contact and the
		// center for OUTWARD, INWARD and TANGENT velocities.
		Vec3 origin = useCustomOrigin ? new Vec3(originX, originY, originZ) : getDefaultOrigin(entity);

		// Shape center is the origin pushed distance along forward, then offset sideways and
		// vertically: origin (0,64,0) facing +Z with distance 5 and horizontalOffset 2 gives
		// (-2,64,5).
		Vec3 base = origin.m_82549_(forward.m_82490_(distance))
				.m_82549_(right.m_82490_(horizontalOffset))
				.m_82549_(up.m_82490_(verticalOffset));

		double rollRad = Math.toRadians(rollDegrees);
		// Unrecognized axis names become UP; SCREEN passes through here, but RING has no SCREEN
		// case and uses its default plane.
		String ax = normAxis(axis, "UP");

		// Parsed once per call and shared by all points.
		ParticleBundle pb = ParticleBundle.parse(particleInfo, particleSpeed);

		// Block particles flagged "center" force noEffect on block break.
		boolean centerOnlyBlockContact = (pb != null && pb.block != null && pb.block.enabled() && pb.block.centerOnly);

		int count = 0;
		ShapeMode shape = ShapeMode.from(mode);

		switch (shape) {
			case POINT : {
				count += emitPoint(world, entity, origin, base, forward, right, up,
						particleBudget,
						velocityMode, vX, vY, vZ,
						doDamage, damage, hitRadius, knockback,
						damageInfo,
						doBlockBreak, blockBreakRadius, breakInfo,
						pb, centerOnlyBlockContact);
				break;
			}

			// t1 and t2 span the circle's plane: UP uses forward/right so the ring lies around the
			// up axis, FORWARD uses right/up so it faces the entity, and RIGHT uses forward/up.
			case RING : {
				Vec3 t1 = forward, t2 = right;
				switch (ax) {
					case "FORWARD" :
						t1 = right;
						t2 = up;
						break;
					case "RIGHT" :
						t1 = forward;
						t2 = up;
						break;
					case "UP" :
					default :
						t1 = forward;
						t2 = right;
						break;
				}

				// Roll turns both tangents by the same angle about their shared normal, spinning
				// the shape within its own plane; it is skipped for near-zero roll or when the
				// tangents are parallel.
				if (Math.abs(rollRad) > 1e-6) {
					Vec3 n = t1.m_82537_(t2);
					if (n.m_82556_() > EPS) {
						t1 = safeNorm(rotateAround(t1, n, rollRad), t1);
						t2 = safeNorm(rotateAround(t2, n, rollRad), t2);
					}
				}

				// Point count is the circumference over the spacing, never below 12, forcedSteps
				// or 6; radius 3 with spacing 0.5 gives ceil(18.85/0.5) = 38 points.
				int n = circleCount(radius, stepSpacing, Math.max(12, forcedSteps));
				for (int i = 0; i < n && count < MAX_POINTS; i++) {
					// Angle is i/n of a full turn, so the last point stops one step short of
					// landing on the first.
					double a = (Math.PI * 2.0) * ((double) i / (double) n);
					Vec3 dir = t1.m_82490_(Math.cos(a)).m_82549_(t2.m_82490_(Math.sin(a)));
					dir = safeNorm(dir, right);
					// Point on the circle: base plus radius along the unit direction cos·t1 +
					// sin·t2.
					Vec3 p = base.m_82549_(dir.m_82490_(radius));
					count += emitPoint(world, entity, origin, p, forward, right, up,
							particleBudget,
							velocityMode, vX, vY, vZ,
							doDamage, damage, hitRadius, knockback,
							damageInfo,
							doBlockBreak, blockBreakRadius, breakInfo,
							pb, centerOnlyBlockContact);
				}
				break;
			}

			// Arc planes differ from the ring's: FORWARD sweeps through forward/up, RIGHT runs
			// from up toward forward, SCREEN lies in right/up, and UP is horizontal through
			// forward/right.
			case ARC : {
				Vec3 t1 = forward, t2 = right;
				switch (ax) {
					case "FORWARD" :
						t1 = forward;
						t2 = up;
						break;
					case "RIGHT" :
						t1 = up;
						t2 = forward;
						break;
					case "SCREEN" :
						t1 = right;
						t2 = up;
						break;
					case "UP" :
					default :
						t1 = forward;
						t2 = right;
						break;
				}

				if (Math.abs(rollRad) > 1e-6) {
					Vec3 n = t1.m_82537_(t2);
					if (n.m_82556_() > EPS) {
						t1 = safeNorm(rotateAround(t1, n, rollRad), t1);
						t2 = safeNorm(rotateAround(t2, n, rollRad), t2);
					}
				}

				// Arc width in degrees with the sign ignored; zero means 90.
				double a0 = Math.max(0.0, Math.abs(arcDegrees));
				if (a0 < 1e-6)
					a0 = 90.0;
				// The arc is centered on t1, with angles running from -a0/2 to +a0/2.
				double s0 = -a0 * 0.5;
				double s1 = a0 * 0.5;

				// forcedSteps+1 samples including both ends: a0 = 90 with forcedSteps 4 gives -45,
				// -22.5, 0, 22.5 and 45 degrees.
				for (int i = 0; i <= forcedSteps && count < MAX_POINTS; i++) {
					double t = (double) i / (double) forcedSteps;
					double aDeg = s0 + (s1 - s0) * t;
					double a = Math.toRadians(aDeg);
					Vec3 dir = t1.m_82490_(Math.cos(a)).m_82549_(t2.m_82490_(Math.sin(a)));
					dir = safeNorm(dir, right);
					Vec3 p = base.m_82549_(dir.m_82490_(radius));
					count += emitPoint(world, entity, origin, p, forward, right, up,
							particleBudget,
							velocityMode, vX, vY, vZ,
							doDamage, damage, hitRadius, knockback,
							damageInfo,
							doBlockBreak, blockBreakRadius, breakInfo,
							pb, centerOnlyBlockContact);
				}
				break;
			}

			// Samples the same arc grid as ARC, but emits only the points inside a window that
			// moves across it.
			case ARC_SWEEP : {
				Vec3 t1 = forward, t2 = right;
				switch (ax) {
					case "FORWARD" :
						t1 = forward;
						t2 = up;
						break;
					case "RIGHT" :
						t1 = up;
						t2 = forward;
						break;
					case "SCREEN" :
						t1 = right;
						t2 = up;
						break;
					case "UP" :
					default :
						t1 = forward;
						t2 = right;
						break;
				}

				if (Math.abs(rollRad) > 1e-6) {
					Vec3 n = t1.m_82537_(t2);
					if (n.m_82556_() > EPS) {
						t1 = safeNorm(rotateAround(t1, n, rollRad), t1);
						t2 = safeNorm(rotateAround(t2, n, rollRad), t2);
					}
				}

				// Zero width becomes 120 here, not 90 as in ARC.
				double a0 = Math.max(0.0, Math.abs(arcDegrees));
				if (a0 < 1e-6)
					a0 = 120.0;
				double s0 = -a0 * 0.5;
				double s1 = a0 * 0.5;

				// Sweep progress normalized to 0..1
				double sweepT;

				// Option A: stepSpacing = progress 0..1
				if (stepSpacing >= 0.0 && stepSpacing <= 1.0) {
					// A stepSpacing within [0,1] is read as progress; any value outside that range
					// selects the tick-based or fallback path.
					sweepT = clamp01(stepSpacing);
				}
				// Option B: particleSpeed = degrees per tick
				else if (Math.abs(particleSpeed) > 1e-6 && a0 > 1e-6) {
					double perTick = Math.abs(particleSpeed);
					// Position along the arc is ticks times degrees per tick, wrapped to the arc
					// width: 50 ticks at 4 degrees per tick gives 200 % 120 = 80, so sweepT is
					// about 0.667.
					double posDeg = entity.f_19797_ * perTick % a0;
					sweepT = clamp01(posDeg / a0);
				}
				// Fallback
				else {
					// With neither progress nor speed, the sweep sits at the arc's end.
					sweepT = 1.0;
				}

				// length is reused as the window width in degrees, with the sign ignored.
				double headDeg = Math.max(0.0, Math.abs(length));
				double sweepDeg = s0 + (s1 - s0) * sweepT;

				// With a width, the window is centered on the sweep angle; with none, it covers
				// everything from the arc start up to the sweep angle, so the arc fills in as
				// progress grows.
				double segA0 = (headDeg > 0.0) ? (sweepDeg - headDeg * 0.5) : s0;
				double segA1 = (headDeg > 0.0) ? (sweepDeg + headDeg * 0.5) : sweepDeg;

				if (segA0 > segA1) {
					double tmp = segA0;
					segA0 = segA1;
					segA1 = tmp;
				}

				// Clipped to the arc: a0 = 120 with progress 0.5 and length 30 gives sweepDeg 0
				// and a window of [-15,15]; with forcedSteps 8 the samples fall every 15 degrees
				// and -15, 0 and 15 are emitted. With length 0 the window is [-60,0] and five
				// points are emitted.
				segA0 = Math.max(s0, segA0);
				segA1 = Math.min(s1, segA1);

				// Uses the same grid of forcedSteps+1 angles as ARC, so the window only hides
				// samples and never adds new ones; a window narrower than one step can emit
				// nothing.
				for (int i = 0; i <= forcedSteps && count < MAX_POINTS; i++) {
					double t = (double) i / (double) forcedSteps;
					double aDeg = s0 + (s1 - s0) * t;

					if (aDeg < segA0 || aDeg > segA1)
						continue;

					double a = Math.toRadians(aDeg);
					Vec3 dir = t1.m_82490_(Math.cos(a)).m_82549_(t2.m_82490_(Math.sin(a)));
					dir = safeNorm(dir, right);
					Vec3 p = base.m_82549_(dir.m_82490_(radius));
					count += emitPoint(world, entity, origin, p, forward, right, up,
							particleBudget,
							velocityMode, vX, vY, vZ,
							doDamage, damage, hitRadius, knockback,
							damageInfo,
							doBlockBreak, blockBreakRadius, breakInfo,
							pb, centerOnlyBlockContact);
				}
				break;
			}
		}
	}

	// ------------------------------------------------------------
	// Core point emitter: particles(base) -> damage -> block break -> particles(entity) -> particles(block)
	// ------------------------------------------------------------

	private static int emitPoint(LevelAccessor world, Entity owner,
			Vec3 origin, Vec3 pos,
			Vec3 forward, Vec3 right, Vec3 up,
			int[] particleBudget,
			String velocityMode, double vdx, double vdy, double vdz,
			boolean hitcheckEnabled, double area_damage, double hitCheckRange, double knockConfirm,
			String damageInfo,
			boolean block_break, double BlockSize, String blockInfo,
			ParticleBundle pb, boolean centerOnlyBlockContact) {

		// Resolve raycast contact (also gives break center).
		Contact c = resolveContact(world, owner, origin, pos);

		// blockPresent gates block breaking and block-contact particles; when it is true, the
		// effective position moves to the raycast contact, so base and entity particles appear at
		// the contact instead of at the raw point.
		boolean blockPresent = c.blockPresent;
		Vec3 effPos = blockPresent ? c.blockParticlePos : pos;

		// 1) Base particles at FINAL point (effective position)
		if (pb != null && pb.base != null && pb.base.enabled()) {
			spawnParticles(world, owner, origin, effPos, forward, right, up,
					particleBudget, pb.base, velocityMode, vdx, vdy, vdz);
		}

		// stable cast id for per-cast dedupe
		long gameTime = 0L;
		// Level game time is the main part of the cast id; all points of one execute call run in
		// the same tick and therefore share one cast id.
		if (world instanceof Level lvlTime) {
			gameTime = lvlTime.m_46467_();
		}
		// A zero game time falls back to the owner's own tick value.
		if (gameTime == 0L) {
			gameTime = owner.f_19797_;
		}
		long castSeed = owner.getPersistentData().m_128454_("UJJC_CAST");
		// Cast id mixes the time, shifted left 20 bits, with the persistent UJJC_CAST value and
		// the m_19879_ value, each multiplied by a fixed constant; it keys the block-FX dedupe and
		// is stored as UJJC_LAST_HIT_CAST.
		long cast = (gameTime << 20) ^ (castSeed * 2654435761L) ^ (owner.m_19879_() * 1315423911L);

		// 2) Apply area damage (via JJC RangeAttackProcedure) if enabled.
		boolean hitAnyEntity = false;

		// Damage runs only on the server side of a Level, and only when both damage and range are
		// positive.
		if (hitcheckEnabled && area_damage > 0.0 && hitCheckRange > 0.0 && world instanceof Level lvl && !lvl.f_46443_) {

			// A positive range below 0.25 is raised to 0.25, so 0.1 becomes 0.25.
			double r = Math.max(0.25, hitCheckRange);

			// damageInfo keys are looked up case-insensitively; missing keys use the defaults
			// given here.
			boolean worldCut = getBooleanKey(damageInfo, "worldcut", false);
			double projType = getDoubleKey(damageInfo, "projectile_type", 1);
			double effect = getDoubleKey(damageInfo, "effect", 1);
			boolean ignore = getBooleanKey(damageInfo, "ignore", false);
			double effectConfirm = getDoubleKey(damageInfo, "effectconfirm", 0);

			// RangeAttackProcedure receives its parameters through the owner's persistent data, so
			// they must be written before the call; these keys are not restored afterwards and
			// stay on the entity.
			CompoundTag tag = owner.getPersistentData();
			tag.m_128347_("Damage", area_damage);
			tag.m_128347_("Range", r);
			tag.m_128347_("knockback", knockConfirm);

			tag.m_128347_("projectile_type", projType);
			tag.m_128347_("effect", effect);

			// worldcut overrides both ignore and effectConfirm, whatever damageInfo says for them.
			if (worldCut) {
				tag.m_128379_("ignore", true);
				tag.m_128347_("effectConfirm", 3.0);
			} else {
				tag.m_128379_("ignore", ignore);
				tag.m_128347_("effectConfirm", effectConfirm);
			}

			// The attack is centered on the effective position, which is the contact point when a
			// block was hit.
			callJjcProcedure("net.mcreator.jujutsucraft.procedures.RangeAttackProcedure", world, effPos, owner);

			// The procedure returns nothing readable, so every attack counts as a hit.
			hitAnyEntity = true;

			// The cast id is recorded only for living owners.
			if (hitAnyEntity && owner instanceof LivingEntity) {
				owner.getPersistentData().m_128356_("UJJC_LAST_HIT_CAST", cast);
			}
		}

		// 3) Block break at FINAL (raycasted) location
		if (block_break && BlockSize > 0.0 && blockPresent && world instanceof Level lvlBreak && !lvlBreak.f_46443_) {

			// A break size of 1 or less maps to 0.49, and larger sizes pass through as BlockRange;
			// 6.0 is the default BlockDamage, which blockInfo may override.
			double r = (BlockSize <= 1.0) ? 0.49 : BlockSize;

			CompoundTag tag = owner.getPersistentData();
			// Snapshot of the four keys the break step may change, restored in finally whatever
			// happens in the try; keys written by tag. or nbt. entries are not part of it and
			// remain on the owner.
			Snap snap = Snap.capture(tag);

			try {
				tag.m_128347_("BlockRange", r);
				tag.m_128347_("BlockDamage", 6.0);

				// Applied after the defaults above, so blockInfo values win over them.
				applyBreakInfo(owner, blockInfo);

				// noEffect defaults to true unless blockInfo contains a "noeffect=" entry; a bare
				// "noeffect" flag has no '=' but also sets true inside applyBreakInfo.
				if (!containsKeyIgnoreCase(blockInfo, "noEffect"))
					tag.m_128379_("noEffect", true);

				// Particle-contact shapes: center only
				if (centerOnlyBlockContact) {
					// Forces true even when blockInfo asked for noeffect=false.
					tag.m_128379_("noEffect", true);
				}

				// Break at the resolved center/contact, not the random scatter point.
				callJjcProcedure("net.mcreator.jujutsucraft.procedures.BlockDestroyAllDirectionProcedure", world, c.breakCenter,
						owner);
			} finally {
				snap.restore(tag);
			}
		}

		// 4) Particles when entity hit
		if (hitAnyEntity && pb != null && pb.entity != null && pb.entity.enabled()) {
			spawnParticles(world, owner, origin, effPos, forward, right, up,
					particleBudget, pb.entity, velocityMode, vdx, vdy, vdz);
		}

		// 5) Particles on block contact (some chance) + blockFX
		// Only when block break is enabled; spawned at blockParticlePos, once per block per cast.
		if (block_break && blockPresent && pb != null && pb.block != null && pb.block.enabled()) {
			// Each qualifying point has a 50% chance of a spawn; the dedupe below then allows one
			// spawn per block position per cast id.
			if (Math.random() <= BLOCK_CONTACT_PARTICLE_CHANCE) {
				if (world instanceof Level lvlFx && !lvlFx.f_46443_) {
					// The key uses the break center, which is the block's corner, so every point
					// touching the same block shares one key.
					BlockPos bp = BlockPos.m_274561_(c.breakCenter.f_82479_, c.breakCenter.f_82480_, c.breakCenter.f_82481_);
					if (!wasBlockFxThisCast(owner, cast, bp)) {
						markBlockFxThisCast(owner, cast, bp);
						spawnParticles(world, owner, origin, c.blockParticlePos, forward, right, up,
								particleBudget, pb.block, velocityMode, vdx, vdy, vdz);
					}
				}
			}
		}

		// Always returns 1: each call counts as one placed point toward MAX_POINTS, whether or not
		// anything was spawned, damaged or broken.
		return 1;
	}

	// ------------------------------------------------------------
	// Block FX dedupe per cast
	// ------------------------------------------------------------

	private static boolean wasBlockFxThisCast(Entity owner, long cast, BlockPos bp) {
		// True only when this block key is stored with exactly the current cast id; a missing map,
		// a missing key, an older id or any exception all read as not yet spawned.
		try {
			CompoundTag t = owner.getPersistentData();
			if (!t.m_128441_(BLOCK_FX_KEY))
				return false;
			CompoundTag m = t.m_128469_(BLOCK_FX_KEY);
			String k = bp.m_123341_() + "," + bp.m_123342_() + "," + bp.m_123343_();
			return m.m_128441_(k) && m.m_128454_(k) == cast;
		} catch (Throwable ignored) {
			return false;
		}
	}

	private static void markBlockFxThisCast(Entity owner, long cast, BlockPos bp) {
		try {
			CompoundTag t = owner.getPersistentData();
			// Entries of earlier casts can no longer block a spawn, so they are dropped and the map
			// holds only the blocks marked in this cast.
			CompoundTag m = t.m_128441_(BLOCK_FX_KEY) ? t.m_128469_(BLOCK_FX_KEY) : new CompoundTag();
			m.m_128431_().removeIf(old -> m.m_128454_(old) != cast);
			String k = bp.m_123341_() + "," + bp.m_123342_() + "," + bp.m_123343_();
			m.m_128356_(k, cast);
			// Writing the map back attaches a newly created compound to the persistent data.
			t.m_128365_(BLOCK_FX_KEY, m);
		} catch (Throwable ignored) {
		}
	}

	/**
	 * Holds a presence flag plus a value for each break-related key, so restore can tell an absent
	 * key from one holding false or 0.
	 */
	private record Snap(boolean hasNoEffect, boolean noEffect, boolean hasBlockRange, double blockRange, boolean hasBlockDamage,
			double blockDamage, boolean hasExt, boolean ext) {
		static Snap capture(CompoundTag t) {
			return new Snap(t.m_128441_("noEffect"), t.m_128471_("noEffect"),
					t.m_128441_("BlockRange"), t.m_128459_("BlockRange"),
					t.m_128441_("BlockDamage"), t.m_128459_("BlockDamage"),
					t.m_128441_("ExtinctionBlock"), t.m_128471_("ExtinctionBlock"));
		}

		/**
		 * Keys absent at capture are removed rather than set to a default, so the tag ends up as
		 * it was before.
		 */
		void restore(CompoundTag t) {
			if (hasNoEffect)
				t.m_128379_("noEffect", noEffect);
			else
				t.m_128473_("noEffect");

			if (hasBlockRange)
				t.m_128347_("BlockRange", blockRange);
			else
				t.m_128473_("BlockRange");

			if (hasBlockDamage)
				t.m_128347_("BlockDamage", blockDamage);
			else
				t.m_128473_("BlockDamage");

			if (hasExt)
				t.m_128379_("ExtinctionBlock", ext);
			else
				t.m_128473_("ExtinctionBlock");
		}
	}

	/**
	 * Raycast result: whether a block counts as contact, where block particles go, and the integer
	 * block corner used as the break center.
	 */
	private record Contact(boolean blockPresent, Vec3 blockParticlePos, Vec3 breakCenter) {
	}

	/**
	 * Casts a ray from origin to pos against block outline shapes, ignoring fluids; the first
	 * block hit decides the contact.
	 */
	private static Contact resolveContact(LevelAccessor world, Entity owner, Vec3 origin, Vec3 pos) {
		Vec3 particlePos = pos;
		Vec3 breakCenter = new Vec3(pos.f_82479_, pos.f_82480_, pos.f_82481_);
		boolean present = false;

		try {
			if (world instanceof Level lvl) {
				BlockHitResult hit = lvl.m_45547_(
						new ClipContext(origin, pos, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, owner));

				if (hit != null && hit.m_6662_() == HitResult.Type.BLOCK) {
					BlockPos bp = hit.m_82425_();
					// On a hit, particles use the exact hit location, while the break center is
					// the hit block's corner.
					particlePos = hit.m_82450_();
					breakCenter = new Vec3(bp.m_123341_(), bp.m_123342_(), bp.m_123343_());
					present = !lvl.m_8055_(bp).m_60795_();
					return new Contact(present, particlePos, breakCenter);
				}

				// When the ray is clear, the block containing pos is checked instead, with
				// particles at that block's center: pos (3.7, 64.2, -1.4) gives block (3, 64, -2)
				// and particles at (3.5, 64.5, -1.5).
				BlockPos rp = BlockPos.m_274561_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
				present = !lvl.m_8055_(rp).m_60795_();
				particlePos = new Vec3(rp.m_123341_() + 0.5, rp.m_123342_() + 0.5, rp.m_123343_() + 0.5);
				breakCenter = new Vec3(rp.m_123341_(), rp.m_123342_(), rp.m_123343_());
				return new Contact(present, particlePos, breakCenter);
			}
		} catch (Throwable ignored) {
		}

		// Non-Level worlds and exceptions report no block, leaving both the particle position and
		// the break center at pos.
		return new Contact(false, particlePos, breakCenter);
	}

	// ------------------------------------------------------------
	// Reflection invoke for other procedures (like JJC)
	// ------------------------------------------------------------

	private static void callJjcProcedure(String className, LevelAccessor world, Vec3 pos, Entity entity) {
		// Looks the class up by name and calls its public static execute(LevelAccessor, double,
		// double, double, Entity); a missing class, a different signature or an exception thrown
		// inside the call is swallowed, and the step then does nothing.
		try {
			Class<?> clazz = Class.forName(className);
			Method m = clazz.getMethod("execute", LevelAccessor.class, double.class, double.class, double.class,
					Entity.class);
			m.invoke(null, world, pos.f_82479_, pos.f_82480_, pos.f_82481_, entity);
		} catch (Throwable ignored) {
		}
	}

	// ------------------------------------------------------------
	// Particle spawning
	// ------------------------------------------------------------

	private static void spawnParticles(LevelAccessor world, Entity owner,
			Vec3 origin, Vec3 pos,
			Vec3 forward, Vec3 right, Vec3 up,
			int[] particleBudget,
			ParticleParams pp,
			String velocityMode,
			double vdx, double vdy, double vdz) {

		if (pp == null || !pp.enabled())
			return;
		if (particleBudget == null || particleBudget.length == 0)
			return;
		if (particleBudget[0] <= 0)
			return;

		// Each spec spawns at most 40 particles per point, further limited by the shared budget.
		int count = Math.min(40, Math.max(0, pp.count));
		if (count <= 0)
			return;

		// One velocity serves the whole batch and is computed from the unjittered position.
		Vec3 vel = computeVelocity(origin, pos, forward, right, up, pp.speed, velocityMode, vdx, vdy, vdz);

		for (int i = 0; i < count; i++) {
			if (particleBudget[0] <= 0)
				break;

			// Each particle is offset uniformly within ±dx, ±dy and ±dz around pos.
			double rx = (Math.random() * 2.0 - 1.0) * pp.dx;
			double ry = (Math.random() * 2.0 - 1.0) * pp.dy;
			double rz = (Math.random() * 2.0 - 1.0) * pp.dz;

			double sx = pos.f_82479_ + rx;
			double sy = pos.f_82480_ + ry;
			double sz = pos.f_82481_ + rz;

			callVelocityParticleGenerator(world, sx, sy, sz, vel.f_82479_, vel.f_82480_, vel.f_82481_, pp.id);
			particleBudget[0]--;
		}
	}

	private static Vec3 computeVelocity(Vec3 origin, Vec3 particlePos,
			Vec3 forward, Vec3 right, Vec3 up,
			double speed,
			String velocityMode,
			double vdx, double vdy, double vdz) {

		// Mode names are trimmed and matched case-insensitively; CUSTOM_WORLD, CUSTOM_LOCAL and
		// STOP are aliases, and anything unrecognized gives zero velocity.
		String vm = (velocityMode == null ? "NONE" : velocityMode.trim().toUpperCase(java.util.Locale.ROOT));
		if (vm.equals("CUSTOM_WORLD"))
			vm = "CUSTOM";
		if (vm.equals("CUSTOM_LOCAL"))
			vm = "LOCAL";
		if (vm.equals("STOP"))
			vm = "NONE";

		return switch (vm) {
			case "NONE" -> new Vec3(0, 0, 0);
			case "CUSTOM" -> new Vec3(vdx, vdy, vdz); // uses exact number: 0 = no velocity
			// vdx runs along right, vdy along up and vdz along forward.
			case "LOCAL" -> {
				Vec3 f = safeNorm(forward, new Vec3(0, 0, 1));
				Vec3 r = safeNorm(right, new Vec3(1, 0, 0));
				Vec3 u = safeNorm(up, new Vec3(0, 1, 0));
				yield r.m_82490_(vdx).m_82549_(u.m_82490_(vdy)).m_82549_(f.m_82490_(vdz));
			}
			// Directional modes ignore vdx, vdy and vdz and use the spec's speed, negated for the
			// opposite direction.
			case "FORWARD" -> safeNorm(forward, new Vec3(0, 0, 1)).m_82490_(speed);
			case "BACKWARD" -> safeNorm(forward, new Vec3(0, 0, 1)).m_82490_(-speed);
			case "UP" -> safeNorm(up, new Vec3(0, 1, 0)).m_82490_(speed);
			case "DOWN" -> safeNorm(up, new Vec3(0, 1, 0)).m_82490_(-speed);
			case "RIGHT" -> safeNorm(right, new Vec3(1, 0, 0)).m_82490_(speed);
			case "LEFT" -> safeNorm(right, new Vec3(1, 0, 0)).m_82490_(-speed);
			// Outward and inward are measured from the shape origin; a particle exactly at the
			// origin falls back to +Z.
			case "OUTWARD" -> {
				Vec3 out = particlePos.m_82546_(origin);
				yield safeNorm(out, new Vec3(0, 0, 1)).m_82490_(speed);
			}
			case "INWARD" -> {
				Vec3 in = origin.m_82546_(particlePos);
				yield safeNorm(in, new Vec3(0, 0, 1)).m_82490_(speed);
			}
			case "TANGENT" -> {
				Vec3 radial = particlePos.m_82546_(origin);
				// Up crossed with the radial vector is perpendicular to both, so particles move
				// around the up axis through the origin.
				Vec3 t = up.m_82537_(radial);
				t = safeNorm(t, new Vec3(1, 0, 0));
				yield t.m_82490_(speed);
			}
			default -> new Vec3(0, 0, 0);
		};
	}

	private static void callVelocityParticleGenerator(LevelAccessor world,
			double px, double py, double pz,
			double vx, double vy, double vz,
			String particleId) {

		// Blank ids and "none" spawn nothing.
		if (particleId == null || particleId.isBlank() || particleId.equalsIgnoreCase("none"))
			return;

		// Client particles
		if (world instanceof Level lvl && lvl.f_46443_) {
			try {
				String raw = particleId.trim().toLowerCase(java.util.Locale.ROOT);
				// The minecraft: prefix is stripped only for the dust check; raw keeps it for the
				// registry lookup.
				String s = raw.replace("minecraft:", "");

				// Special case: colored dust
				if (s.startsWith("dust(") && s.endsWith(")")) {
					String body = s.substring("dust(".length(), s.length() - 1);
					String[] parts = body.split("\\s*,\\s*");
					// Fewer than four values fall through to the registry lookup.
					if (parts.length >= 4) {
						float r = Float.parseFloat(parts[0]);
						float g = Float.parseFloat(parts[1]);
						float b = Float.parseFloat(parts[2]);
						float scale = Float.parseFloat(parts[3]);

						// A channel above 1 switches all three to a 0–255 scale: dust(255,128,0,1)
						// gives color (1.0, 0.502, 0.0) with scale 1, while dust(1,0.5,0,2) is
						// used as written.
						float norm = (r > 1.0f || g > 1.0f || b > 1.0f) ? 255f : 1f;
						DustParticleOptions opt = new DustParticleOptions(
								new Vector3f(r / norm, g / norm, b / norm),
								scale);

						lvl.m_6493_(opt, true, px, py, pz, vx, vy, vz);
						return;
					}
				}

				// Ids without a namespace are treated as minecraft ids.
				if (!raw.contains(":")) {
					raw = "minecraft:" + raw;
				}

				ResourceLocation id = ResourceLocation.m_135820_(raw);
				if (id == null)
					return;

				ParticleType<?> type = BuiltInRegistries.f_257034_.m_7745_(id);

				// Only simple particle types spawn on the client; other types, apart from the dust
				// form above, are skipped without error.
				if (type instanceof SimpleParticleType sp) {
					lvl.m_6493_(sp, true, px, py, pz, vx, vy, vz);
				}
			} catch (Throwable ignored) {
			}
			return;
		}

		// Server particles
		try {
			GeneratorParticlesProcedure.execute(world, px, py, pz, vx, vy, vz, particleId);
		} catch (Throwable ignored) {
		}
	}

	// ------------------------------------------------------------
	// Particle config parsing
	// Spec format: "particle_id;center=true;count=6;dx=0.1;dy=0;dz=0.1;speed=0"
	//
	// ParticleInfo format:
	// base, entity, block parts separated by |
	// With prefixes:
	// "base:...|entity:...|block:..."
	// ------------------------------------------------------------

	private record ParticleParams(String id, int count, double dx, double dy, double dz, double speed,
			boolean centerOnly) {
		/**
		 * A spec is active only with a real id and a positive count.
		 */
		boolean enabled() {
			return id != null && !id.isBlank() && !id.equalsIgnoreCase("none") && count > 0;
		}

		/**
		 * "flame;count=6;dx=0.1;center" gives id flame, count 6, dx 0.1, dy and dz 0, speed equal
		 * to defaultSpeed and centerOnly true; a malformed number skips only its own field, which
		 * keeps its default.
		 */
		static ParticleParams parseSpec(String spec, double defaultSpeed) {
			if (spec == null || spec.isBlank())
				return new ParticleParams("none", 0, 0, 0, 0, 0, false);

			String[] parts = spec.split(";");
			String id = parts[0].trim();

			int count = 1;
			double dx = 0, dy = 0, dz = 0;
			double speed = defaultSpeed;
			boolean centerOnly = false;

			for (int i = 1; i < parts.length; i++) {
				String token = parts[i].trim();
				if (token.isEmpty())
					continue;

				// allow flags like "center"
				if (!token.contains("=")) {
					if (token.equalsIgnoreCase("center") || token.equalsIgnoreCase("centre")) {
						centerOnly = true;
					}
					continue;
				}

				String[] kv = token.split("=", 2);
				if (kv.length != 2)
					continue;
				String k = kv[0].trim().toLowerCase(java.util.Locale.ROOT);
				String v = kv[1].trim();

				try {
					switch (k) {
						// A count of 2.5 rounds to 3; negative counts end as 0, which disables the
						// spec.
						case "count" -> count = (int) Math.round(Double.parseDouble(v));
						case "dx" -> dx = Double.parseDouble(v);
						case "dy" -> dy = Double.parseDouble(v);
						case "dz" -> dz = Double.parseDouble(v);
						case "speed" -> speed = Double.parseDouble(v);
						// center=<value> accepts the same truthy spellings as isTrue.
						case "center", "centre" -> centerOnly = isTrue(v.toLowerCase(java.util.Locale.ROOT));
						default -> {
						}
					}
				} catch (NumberFormatException ignored) {
				}
			}

			return new ParticleParams(id, Math.max(0, count), dx, dy, dz, speed, centerOnly);
		}
	}

	private static final class ParticleBundle {
		final ParticleParams base;
		final ParticleParams entity;
		final ParticleParams block;

		private ParticleBundle(ParticleParams base, ParticleParams entity, ParticleParams block) {
			this.base = base;
			this.entity = entity;
			this.block = block;
		}

		/**
		 * Sections split on '|'; the text before a section's first ':' selects base, entity or
		 * block only when it is one of those words, so "minecraft:flame;count=3" stays whole as a
		 * base spec with id minecraft:flame. Later sections of the same kind replace earlier ones,
		 * and kinds not given stay disabled.
		 */
		static ParticleBundle parse(String particleInfo, double defaultSpeed) {
			if (particleInfo == null || particleInfo.isBlank()) {
				ParticleParams none = new ParticleParams("none", 0, 0, 0, 0, 0, false);
				return new ParticleBundle(none, none, none);
			}

			ParticleParams base = new ParticleParams("none", 0, 0, 0, 0, 0, false);
			ParticleParams ent = new ParticleParams("none", 0, 0, 0, 0, 0, false);
			ParticleParams blk = new ParticleParams("none", 0, 0, 0, 0, 0, false);

			String[] sections = particleInfo.split("\\|");
			for (String raw : sections) {
				String s = raw.trim();
				if (s.isEmpty())
					continue;

				String key = "base";
				String spec = s;

				int idx = s.indexOf(':');
				if (idx > 0) {
					String maybeKey = s.substring(0, idx).trim().toLowerCase(java.util.Locale.ROOT);
					String rest = s.substring(idx + 1);

					if (maybeKey.equals("base") || maybeKey.equals("entity") || maybeKey.equals("block")) {
						key = maybeKey;
						spec = rest;
					}
				}

				ParticleParams pp = ParticleParams.parseSpec(spec, defaultSpeed);

				switch (key) {
					case "entity" -> ent = pp;
					case "block" -> blk = pp;
					default -> base = pp;
				}
			}

			return new ParticleBundle(base, ent, blk);
		}
	}

	// ------------------------------------------------------------
	// Block-break info application
	// "blockdamage=100;blockrange=1;extinction=true;noeffect=true;tag.Foo=1;tag.Bar=true"
	// ------------------------------------------------------------

	private static void applyBreakInfo(Entity owner, String blockInfo) {
		if (blockInfo == null || blockInfo.isBlank())
			return;

		// Entries apply in order, so "extinction=true;blockdamage=5" ends with BlockDamage 5,
		// while "blockdamage=5;extinction=true" ends with 99999.
		String[] parts = blockInfo.split(";");
		for (String p : parts) {
			String token = p.trim();
			if (token.isEmpty())
				continue;

			// flag-only
			if (!token.contains("=")) {
				if (token.equalsIgnoreCase("noeffect")) {
					owner.getPersistentData().m_128379_("noEffect", true);
				}
				continue;
			}

			String[] kv = token.split("=", 2);
			if (kv.length != 2)
				continue;

			String k = kv[0].trim().toLowerCase(java.util.Locale.ROOT);
			String vRaw = kv[1].trim();
			String v = vRaw.toLowerCase(java.util.Locale.ROOT);

			if (k.equals("blockdamage")) {
				putDoubleSafe(owner, "BlockDamage", vRaw);
			} else if (k.equals("blockrange")) {
				putDoubleSafe(owner, "BlockRange", vRaw);
			} else if (k.equals("extinction") || k.equals("extinctionblock") || k.equals("extinction_block")) {
				boolean b = isTrue(v);
				owner.getPersistentData().m_128379_("ExtinctionBlock", b);
				if (b)
					owner.getPersistentData().m_128347_("BlockDamage", 99999.0);
			} else if (k.equals("noeffect")) {
				owner.getPersistentData().m_128379_("noEffect", isTrue(v));
			} else if (k.startsWith("tag.") || k.startsWith("nbt.")) {
				// The key was lowercased together with its prefix, so tag.Foo writes the key foo.
				putAuto(owner, k.substring(4), vRaw);
			}
		}
	}

	/**
	 * Lists the accepted truthy spellings; callers must pass lowercase text.
	 */
	private static boolean isTrue(String v) {
		return v.equals("true") || v.equals("1") || v.equals("yes") || v.equals("y") || v.equals("on");
	}

	/**
	 * Tries boolean, then double, then string: "1" and "0" become booleans rather than numbers,
	 * "2.5" becomes a double and "abc" a string.
	 */
	private static void putAuto(Entity e, String key, String vRaw) {
		try {
			String v = (vRaw == null) ? "" : vRaw.trim();
			String vl = v.toLowerCase(java.util.Locale.ROOT);

			if (isTrue(vl)) {
				e.getPersistentData().m_128379_(key, true);
				return;
			}
			if (vl.equals("false") || vl.equals("0") || vl.equals("off") || vl.equals("no") || vl.equals("n")) {
				e.getPersistentData().m_128379_(key, false);
				return;
			}

			try {
				double d = Double.parseDouble(v);
				e.getPersistentData().m_128347_(key, d);
				return;
			} catch (Exception ignored) {
			}

			e.getPersistentData().m_128359_(key, v);
		} catch (Exception ignored) {
		}
	}

	/**
	 * An unparsable value leaves the key unchanged.
	 */
	private static void putDoubleSafe(Entity e, String key, String vRaw) {
		try {
			double d = Double.parseDouble(vRaw);
			e.getPersistentData().m_128347_(key, d);
		} catch (Exception ignored) {
		}
	}

	/**
	 * The first entry whose key matches case-insensitively decides, and any value outside the
	 * truthy set reads as false, so def is returned only when the key is missing.
	 */
	private static boolean getBooleanKey(String info, String key, boolean def) {
		if (info == null || info.isBlank() || key == null || key.isBlank())
			return def;

		String k = key.trim().toLowerCase(java.util.Locale.ROOT);
		String[] parts = info.split(";");
		for (String p : parts) {
			String s = p.trim();
			if (s.isEmpty())
				continue;

			int eq = s.indexOf('=');
			if (eq <= 0)
				continue;

			String kk = s.substring(0, eq).trim().toLowerCase(java.util.Locale.ROOT);
			if (!kk.equals(k))
				continue;

			String vv = s.substring(eq + 1).trim().toLowerCase(java.util.Locale.ROOT);
			return vv.equals("true") || vv.equals("1") || vv.equals("yes") || vv.equals("on") || vv.equals("y");
		}

		return def;
	}

	/**
	 * The first matching key decides; an unparsable value returns def without looking at later
	 * entries.
	 */
	private static double getDoubleKey(String info, String key, double def) {
		if (info == null || info.isBlank() || key == null || key.isBlank())
			return def;

		String k = key.trim().toLowerCase(java.util.Locale.ROOT);
		String[] parts = info.split(";");
		for (String p : parts) {
			String s = p.trim();
			if (s.isEmpty())
				continue;

			int eq = s.indexOf('=');
			if (eq <= 0)
				continue;

			String kk = s.substring(0, eq).trim().toLowerCase(java.util.Locale.ROOT);
			if (!kk.equals(k))
				continue;

			String vv = s.substring(eq + 1).trim();
			try {
				return Double.parseDouble(vv);
			} catch (Exception ignored) {
				return def;
			}
		}

		return def;
	}

	/**
	 * Searches the lowercased text for the key followed by '=', so a bare flag without '=' does
	 * not count.
	 */
	private static boolean containsKeyIgnoreCase(String info, String key) {
		if (info == null || info.isBlank() || key == null || key.isBlank())
			return false;
		String needle = key.trim().toLowerCase(java.util.Locale.ROOT) + "=";
		return info.toLowerCase(java.util.Locale.ROOT).contains(needle);
	}

	// ------------------------------------------------------------
	// Shape helpers
	// ------------------------------------------------------------

	private enum ShapeMode {
		POINT, RING, ARC, ARC_SWEEP;

		/**
		 * Accepts exact enum names after trimming and uppercasing; anything else becomes POINT.
		 */
		static ShapeMode from(String s) {
			if (s == null)
				return POINT;
			String k = s.trim().toUpperCase(java.util.Locale.ROOT);
			try {
				return ShapeMode.valueOf(k);
			} catch (Exception ignored) {
				return POINT;
			}
		}
	}

	/**
	 * Rodrigues rotation of v by angle radians about the normalized axis: v·cos + (k×v)·sin +
	 * k(k·v)(1−cos).
	 */
	private static Vec3 rotateAround(Vec3 v, Vec3 axis, double angle) {
		Vec3 k = safeNorm(axis, new Vec3(0, 1, 0));
		double cos = Math.cos(angle);
		double sin = Math.sin(angle);
		return v.m_82490_(cos)
				.m_82549_(k.m_82537_(v).m_82490_(sin))
				.m_82549_(k.m_82490_(k.m_82526_(v) * (1.0 - cos)));
	}

	/**
	 * Null and vectors shorter than 1e-6 return the fallback as given, without normalizing it.
	 */
	private static Vec3 safeNorm(Vec3 v, Vec3 fallback) {
		if (v == null)
			return fallback;
		double len = v.m_82553_();
		if (len < 1e-6)
			return fallback;
		return v.m_82490_(1.0 / len);
	}

	private static String normAxis(String axis, String def) {
		if (axis == null || axis.isBlank())
			return def;

		String a = axis.trim().toUpperCase(java.util.Locale.ROOT);
		return switch (a) {
			case "UP" -> "UP";
			case "FORWARD" -> "FORWARD";
			case "RIGHT" -> "RIGHT";
			case "SCREEN" -> "SCREEN";
			default -> def;
		};
	}

	private static double clamp01(double t) {
		return (t <= 0.0) ? 0.0 : (t >= 1.0) ? 1.0 : t;
	}

	/**
	 * A zero or negative radius returns max(6, fallback); a spacing at or below EPS means 0.5, and
	 * a spacing under 0.05 counts as 0.05, so 0.001 on radius 3 gives 377 points instead of 18850.
	 */
	private static int circleCount(double r, double spacing, int fallback) {
		double rad = Math.max(0.0, r);
		if (rad <= 0.0)
			return Math.max(6, fallback);
		double sp = spacing > EPS ? spacing : 0.5;
		double circ = (Math.PI * 2.0) * rad;
		int n = (int) Math.ceil(circ / Math.max(0.05, sp));
		return Math.max(6, Math.max(fallback, n));
	}

	/**
	 * Used when no custom origin is given: living entities use their eye position, and other
	 * entities use their position raised by 0.75 times m_20206_().
	 */
	private static Vec3 getDefaultOrigin(Entity entity) {
		if (entity instanceof LivingEntity le) {
			return le.m_146892_(); // eye position
		}
		return entity.m_20182_().m_82520_(0, entity.m_20206_() * 0.75, 0);
	}
}
