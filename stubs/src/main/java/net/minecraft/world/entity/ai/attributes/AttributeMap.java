// Stand-in for Minecraft's attributes of one entity; every attribute is present with its default
// until changed.
package net.minecraft.world.entity.ai.attributes;

import java.util.IdentityHashMap;
import java.util.Map;

public class AttributeMap {
	private final Map<Attribute, AttributeInstance> instances = new IdentityHashMap<>();

	/** hasAttribute */
	public boolean m_22171_(Attribute attribute) {
		return attribute != null;
	}

	/** getInstance */
	public AttributeInstance m_22146_(Attribute attribute) {
		return instances.computeIfAbsent(attribute, AttributeInstance::new);
	}
}
