// Stand-in for Minecraft's namespaced id ("namespace:path", namespace minecraft by default).
package net.minecraft.resources;

import javax.annotation.Nullable;

public class ResourceLocation implements Comparable<ResourceLocation> {
	private final String namespace;
	private final String path;

	public ResourceLocation(String namespace, String path) {
		// Throws IllegalArgumentException here; Minecraft's throws ResourceLocationException.
		if (!valid(namespace, "[a-z0-9_.-]+") || !valid(path, "[a-z0-9/._-]+"))
			throw new IllegalArgumentException("Non [a-z0-9/._-] character in location: " + namespace + ":" + path);
		this.namespace = namespace;
		this.path = path;
	}

	public ResourceLocation(String id) {
		// ":stone" throws here; Minecraft's reads it as minecraft:stone.
		this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.contains(":") ? id.substring(id.indexOf(':') + 1) : id);
	}

	private static boolean valid(String s, String pattern) {
		return s != null && s.matches(pattern);
	}

	public static ResourceLocation parse(String id) {
		return new ResourceLocation(id);
	}

	/** tryParse: null when the text is no valid location. */
	@Nullable
	public static ResourceLocation m_135820_(String id) {
		try {
			return new ResourceLocation(id);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public String m_135827_() {
		return namespace;
	}

	public String m_135815_() {
		return path;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
	}

	@Override
	public int hashCode() {
		return 31 * namespace.hashCode() + path.hashCode();
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}

	@Override
	public int compareTo(ResourceLocation o) {
		// Namespace decides first here; Minecraft's compares paths first.
		return toString().compareTo(o.toString());
	}
}
