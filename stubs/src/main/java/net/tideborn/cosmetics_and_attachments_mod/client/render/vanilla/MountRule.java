// Stand-in for the cosmetics mod's mount rule: a part of the attachment model that follows a
// player bone.
package net.tideborn.cosmetics_and_attachments_mod.client.render.vanilla;

import net.tideborn.cosmetics_and_attachments_mod.client.render.bone.PlayerBone;

public record MountRule(String part, PlayerBone bone) {
	public static MountRule simple(String part, PlayerBone bone) {
		return new MountRule(part, bone);
	}
}
