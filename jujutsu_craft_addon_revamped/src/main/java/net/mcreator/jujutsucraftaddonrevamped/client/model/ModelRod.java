/*
 * Entity model made of one part named "rod". createBodyLayer defines it, the constructor gets it
 * from the baked root by name, and render draws it with the caller's pose, light and tint. The
 * pose hook is empty, so the rod keeps the pose it was built with.
 */
package net.mcreator.jujutsucraftaddonrevamped.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Placeholder for the rod's model, whose art is missing: one plain box.
 */
public class ModelRod<T extends Entity> extends EntityModel<T> {
	// This layer location should be baked with EntityRendererProvider.Context in
	// the entity renderer and passed into this model's constructor
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("jujutsu_craft_addon_revamped", "model_rod"), "main");
	public final ModelPart rod;

	public ModelRod(ModelPart root) {
		this.rod = root.m_171324_("rod");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// A column 2 by 32 by 2, centred on its pivot, so it reaches 16 units above and 16 below
		// it. The pivot is placed 16 units down.
		partdefinition.m_171599_("rod", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-1.0F, -16.0F, -1.0F, 2.0F, 32.0F, 2.0F), PartPose.m_171419_(0.0F, 16.0F, 0.0F));
		// Laid flat, the box needs 2*(2+2)=8 across and 2+32=34 down from its 0,0 offset. That
		// fits inside the 16×48 sheet.
		return LayerDefinition.m_171565_(meshdefinition, 16, 48);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		rod.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}
}
