// Stand-in for the cosmetics mod's attachment render modes that the mod names.
package net.tideborn.cosmetics_and_attachments_mod.client.render.vanilla;

public enum AttachmentRenderMode {
	REGULAR
}
