/*
 * Builds and draws a six-part humanoid model. createBodyLayer defines a head, a torso, two arms
 * and two legs on a 64×64 texture, and the constructor fetches each part by the same name. The
 * render method draws all six in a fixed order with the caller's pose, light and tint. Every box
 * is grown by the same deformation. The pose hook does nothing, so a part moves only if other code
 * changes it through its public field.
 */
package net.mcreator.jujutsucraftaddonrevamped.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Player-shaped overlay model, a little larger than the player so its texture (e.g. the Sukuna
 * marks) draws over the skin. The part names are the ones the attachment profile mounts on the
 * player's bones.
 */
public class ModelMainBiped<T extends Entity> extends EntityModel<T> {
	// This layer location should be baked with EntityRendererProvider.Context in
	// the entity renderer and passed into this model's constructor
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("jujutsu_craft_addon_revamped", "model_main_biped"), "main");
	/**
	 * Each field is bound to the part with the exact lower-case name used in createBodyLayer, so
	 * renaming a part on one side only breaks the lookup.
	 */
	public final ModelPart Head;
	public final ModelPart Torso;
	public final ModelPart LeftArm;
	public final ModelPart RightArm;
	public final ModelPart LeftLeg;
	public final ModelPart RightLeg;

	public ModelMainBiped(ModelPart root) {
		this.Head = root.m_171324_("head");
		this.Torso = root.m_171324_("torso");
		this.LeftArm = root.m_171324_("left_arm");
		this.RightArm = root.m_171324_("right_arm");
		this.LeftLeg = root.m_171324_("left_leg");
		this.RightLeg = root.m_171324_("right_leg");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// Adds 0.25 on every side, so a box listed as 8 wide ends up 8.5 wide. That makes it sit
		// just outside a skin box of the same listed size.
		CubeDeformation over = new CubeDeformation(0.25F);
		partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, over), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		partdefinition.m_171599_("torso", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, over), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		// Both arm pivots sit 5 units out from the centre and 2 units down. The left arm's box
		// runs from -1 to 3 across and the right arm's from -3 to 1, so each arm extends outward
		// from its shoulder pivot.
		partdefinition.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(32, 48).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, over), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
		partdefinition.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, over), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
		// The leg pivots are ±1.9 across and 12 down, which is where the 12-tall torso, starting
		// at 0, ends.
		partdefinition.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(16, 48).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, over), PartPose.m_171419_(1.9F, 12.0F, 0.0F));
		partdefinition.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, over), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
		// The texture offsets 32,48 for the left arm and 16,48 for the left leg use the lower half
		// of the sheet, so it must be 64 tall rather than 32.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		Head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		Torso.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}
}
