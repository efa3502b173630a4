/*
 * Hides every bone of a baked GeckoLib model except one named bone, its whole subtree and the
 * chain of ancestors leading to it. The bone tree is walked by reflection: children come from
 * getChildBones or getChildren, and names and visibility come from getName, isHidden and
 * setHidden. Any failed reflective call falls back quietly to an empty name, no children, visible,
 * or no change. A caller that wants the original visibility back must take a snapshot before
 * applyMask and pass it to restore afterwards.
 */
package net.mcreator.jujutsucraftaddonrevamped.client.render;

import java.util.IdentityHashMap;
import java.util.Map;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public final class GeoBoneMaskUtil {
	private GeoBoneMaskUtil() {
	}

	public static Map<Object, Boolean> snapshot(BakedGeoModel model) {
		// Keyed by reference, so each bone instance gets its own entry whatever equals it may
		// define.
		Map<Object, Boolean> snap = new IdentityHashMap<>();
		for (CoreGeoBone root : model.getBones()) {
			snapRec(root, snap);
		}
		return snap;
	}

	public static void restore(BakedGeoModel model, Map<Object, Boolean> snap) {
		for (CoreGeoBone root : model.getBones()) {
			restoreRec(root, snap);
		}
	}

	/**
	 * Example: root > body > arm plus root > leg, target "arm": all four are hidden, then arm and
	 * its subtree are shown, and body and root are shown on the way back up, while leg stays
	 * hidden. If no bone matches, every bone stays hidden.
	 */
	public static void applyMask(BakedGeoModel model, String targetName) {
		if (targetName == null || targetName.isEmpty())
			return;

		for (CoreGeoBone root : model.getBones()) {
			hideRecursive(root);
		}

		for (CoreGeoBone root : model.getBones()) {
			// Stops at the first match in traversal order, so later bones with the same name stay
			// hidden.
			if (unhidePathAndSubtreeIfContains(root, targetName))
				break;
		}
	}

	private static boolean unhidePathAndSubtreeIfContains(Object bone, String target) {
		if (target.equals(name(bone))) {
			unhideSubtree(bone);
			return true;
		}

		Object kids = children(bone);
		if (kids instanceof Iterable<?> it) {
			for (Object child : it) {
				if (unhidePathAndSubtreeIfContains(child, target)) {
					// Only the ancestor itself is shown, not its other children, so siblings off
					// the path stay hidden.
					setHidden(bone, false);
					return true;
				}
			}
		}
		return false;
	}

	private static void hideRecursive(Object bone) {
		setHidden(bone, true);
		Object kids = children(bone);
		if (kids instanceof Iterable<?> it) {
			for (Object child : it) {
				hideRecursive(child);
			}
		}
	}

	private static void unhideSubtree(Object bone) {
		setHidden(bone, false);
		Object kids = children(bone);
		if (kids instanceof Iterable<?> it) {
			for (Object child : it) {
				unhideSubtree(child);
			}
		}
	}

	private static void snapRec(Object bone, Map<Object, Boolean> out) {
		out.put(bone, isHidden(bone));
		Object kids = children(bone);
		if (kids instanceof Iterable<?> it) {
			for (Object child : it) {
				snapRec(child, out);
			}
		}
	}

	private static void restoreRec(Object bone, Map<Object, Boolean> snap) {
		Boolean was = snap.get(bone);
		// Bones missing from the snapshot, such as ones from another model, keep their current
		// flag.
		if (was != null)
			setHidden(bone, was);

		Object kids = children(bone);
		if (kids instanceof Iterable<?> it) {
			for (Object child : it) {
				restoreRec(child, snap);
			}
		}
	}

	private static String name(Object bone) {
		try {
			// A null name becomes the text "null" here, so a target of "null" would match it.
			return String.valueOf(bone.getClass().getMethod("getName").invoke(bone));
		} catch (Throwable t) {
			return "";
		}
	}

    /**
     * Returns null when neither method exists, and the callers' instanceof check then treats the
     * bone as a leaf.
     */
    private static Object children(Object bone) {
        try {
            return bone.getClass().getMethod("getChildBones").invoke(bone);
        } catch (Throwable e) {
            try {
                return bone.getClass().getMethod("getChildren").invoke(bone);
            } catch (Throwable e2) {
                return null;
            }
        }
    }

	private static boolean isHidden(Object bone) {
		try {
			Object v = bone.getClass().getMethod("isHidden").invoke(bone);
			// A non-Boolean result counts as not hidden.
			return (v instanceof Boolean b) ? b : false;
		} catch (Throwable e) {
			return false;
		}
	}

	private static void setHidden(Object bone, boolean hidden) {
		try {
			bone.getClass().getMethod("setHidden", boolean.class).invoke(bone, hidden);
		} catch (Throwable e) {
		}
	}
}
