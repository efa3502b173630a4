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
 * A large fire ball: a core with three crossed shells, turning as it flies.
 */
public class ModelGreatFireBall<T extends Entity> extends EntityModel<T> {
	// This layer location should be baked with EntityRendererProvider.Context in
	// the entity renderer and passed into this model's constructor
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("jujutsu_craft_addon_revamped", "model_great_fire_ball"), "main");
	public final ModelPart ball;

	public ModelGreatFireBall(ModelPart root) {
		this.ball = root.m_171324_("ball");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		partdefinition.m_171599_("ball",
				CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-12.0F, -12.0F, -12.0F, 24.0F, 24.0F, 24.0F).m_171514_(0, 48).m_171481_(-14.0F, -10.0F, -10.0F, 28.0F, 20.0F, 20.0F).m_171514_(0, 88)
						.m_171481_(-10.0F, -14.0F, -10.0F, 20.0F, 28.0F, 20.0F).m_171514_(80, 88).m_171481_(-10.0F, -10.0F, -14.0F, 20.0F, 20.0F, 28.0F),
				PartPose.m_171419_(0.0F, 12.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 256, 256);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		ball.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		this.ball.f_104204_ = ageInTicks / 10.0F;
		this.ball.f_104203_ = ageInTicks / 15.0F;
	}
}
