// Stand-in for GeckoLib's baked bone: its name, how many cubes it has, its child bones, and
// whether it is hidden (a hidden bone's cubes are not drawn; its children still are).
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class GeoBone implements CoreGeoBone {
	private final String name;
	private final int cubes;
	private final List<GeoBone> children = new ArrayList<>();
	private boolean hidden;

	public GeoBone(String name, int cubes) {
		this.name = name;
		this.cubes = cubes;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isHidden() {
		return hidden;
	}

	@Override
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	@Override
	public List<GeoBone> getChildBones() {
		return children;
	}

	public boolean hasCubes() {
		return cubes > 0;
	}
}
