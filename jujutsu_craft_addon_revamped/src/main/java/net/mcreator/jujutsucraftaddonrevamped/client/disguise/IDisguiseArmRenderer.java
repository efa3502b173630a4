package net.mcreator.jujutsucraftaddonrevamped.client.disguise;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

/**
 * Supplied through DisguiseProfile.fpRenderer(), which returns null by default, so a profile that
 * doesn't override it has no arm renderer.
 */
public interface IDisguiseArmRenderer {
	/**
	 * Render a masked/disguise arm for the local player in first person.
	 *
	 * @param dummy disguise dummy whose rig is drawn
	 * @param poseStack current pose stack in FP hand pass
	 * @param buffer FP buffer source
	 * @param packedLight packed light value
	 * @param partialTick frame partial tick
	 * @param targetBone name of the arm bone to render, e.g. "left_arm" or "right_arm"
	 */
	void renderMaskedArm(Entity dummy,
	                     PoseStack poseStack,
	                     MultiBufferSource buffer,
	                     int packedLight,
	                     float partialTick,
	                     String targetBone);
}
