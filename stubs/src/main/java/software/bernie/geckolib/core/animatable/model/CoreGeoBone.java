// Stand-in for GeckoLib's bone interface: a named bone that can be hidden, with child bones.
package software.bernie.geckolib.core.animatable.model;

import java.util.List;

public interface CoreGeoBone {
	String getName();

	boolean isHidden();

	void setHidden(boolean hidden);

	List<? extends CoreGeoBone> getChildBones();
}
