// Stand-in for the cosmetics mod's first-person setting of an attachment: the model parts drawn
// on the first-person arms.
package net.tideborn.cosmetics_and_attachments_mod.client.render;

import java.util.List;

public record FirstPersonAttachmentConfig(List<String> parts) {
	public static FirstPersonAttachmentConfig armOnly(String leftArmPart, String rightArmPart) {
		return new FirstPersonAttachmentConfig(List.of(leftArmPart, rightArmPart));
	}
}
