// Stand-in for the cosmetics mod's entity-model attachment: an entity type drawn on a player bone
// with an offset, rotation and scale.
package net.tideborn.cosmetics_and_attachments_mod.client.render.bone;

import net.minecraft.world.entity.EntityType;

public class BoneMountedProfile {
	public final String id;
	public final EntityType<?> entityType;
	public final PlayerBone bone;
	public final float[] offset = new float[3], rotation = new float[3];
	public float scale = 1.0F;

	public BoneMountedProfile(String id, EntityType<?> entityType, PlayerBone bone) {
		this.id = id;
		this.entityType = entityType;
		this.bone = bone;
	}

	public BoneMountedProfile offset(float x, float y, float z) {
		offset[0] = x;
		offset[1] = y;
		offset[2] = z;
		return this;
	}

	public BoneMountedProfile rotate(float x, float y, float z) {
		rotation[0] = x;
		rotation[1] = y;
		rotation[2] = z;
		return this;
	}

	public BoneMountedProfile scale(float scale) {
		this.scale = scale;
		return this;
	}
}
