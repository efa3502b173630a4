// Stand-in for GeckoLib's entity renderer: draws each bone of the baked model that has cubes and
// is not hidden, with the model's texture.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

/**
 * Draws every bone in the baked model that is visible and has cubes, and recurses into child bones
 * even when the parent is hidden; unlike GeckoLib's renderer, it runs no animations, bone
 * transforms or render layers.
 */
public class GeoEntityRenderer<T extends Entity> extends EntityRenderer<T> {
	protected final GeoModel<T> model;

	public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
		super(context);
		this.model = model;
	}

	public GeoModel<T> getGeoModel() {
		return model;
	}

	@Override
	public ResourceLocation m_5478_(T animatable) {
		return model.getTextureResource(animatable);
	}

	@Override
	public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
		VertexConsumer consumer = buffers.m_6299_(RenderType.m_110458_(m_5478_(entity)));
		pose.m_85836_();
		for (GeoBone bone : model.getBakedModel(model.getModelResource(entity)).getBones())
			renderRecursively(bone, consumer);
		pose.m_85849_();
		super.m_7392_(entity, yaw, partialTick, pose, buffers, light);
	}

	private void renderRecursively(GeoBone bone, VertexConsumer consumer) {
		if (!bone.isHidden() && bone.hasCubes())
			consumer.drawPart(bone.getName(), 1.0F, 1.0F, 1.0F, 1.0F);
		for (GeoBone child : bone.getChildBones())
			renderRecursively(child, consumer);
	}
}
