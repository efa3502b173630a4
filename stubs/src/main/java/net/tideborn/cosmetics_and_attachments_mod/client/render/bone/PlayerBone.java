// Stand-in for the cosmetics mod's player bones an attachment mounts on (DETACHED: none).
package net.tideborn.cosmetics_and_attachments_mod.client.render.bone;

public enum PlayerBone {
	HEAD, BODY, LEFT_ARM, RIGHT_ARM, LEFT_LEG, RIGHT_LEG, DETACHED
}
