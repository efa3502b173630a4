// Stand-in for the cosmetics mod's model attachment: an id, a factory of the model, the parts
// mounted on player bones, and a render mode.
package net.tideborn.cosmetics_and_attachments_mod.client.render.vanilla;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.model.EntityModel;

public class VanillaAttachmentProfile {
	public final String id;
	public final Supplier<? extends EntityModel<?>> model;
	public final List<MountRule> rules;
	public AttachmentRenderMode mode = AttachmentRenderMode.REGULAR;

	public VanillaAttachmentProfile(String id, Supplier<? extends EntityModel<?>> model, List<MountRule> rules) {
		this.id = id;
		this.model = model;
		this.rules = rules;
	}

	public VanillaAttachmentProfile mode(AttachmentRenderMode mode) {
		this.mode = mode;
		return this;
	}
}
