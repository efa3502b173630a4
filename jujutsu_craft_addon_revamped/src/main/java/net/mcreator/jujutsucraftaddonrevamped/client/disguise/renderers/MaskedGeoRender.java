package net.mcreator.jujutsucraftaddonrevamped.client.disguise.renderers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws a disguise dummy through its GeckoLib renderer while the arm renderer's mask is on, so
 * only the target bone shows. The mask is lifted again even if drawing fails.
 */
final class MaskedGeoRender {
    private MaskedGeoRender() {}

    static <E extends Entity> void render(AbstractMaskedGeoArmRenderer<E> arm, GeoEntityRenderer<E> renderer, E dummy,
                                          PoseStack poseStack, MultiBufferSource buffers, int light, float partialTick) {
        BakedGeoModel model = renderer.getGeoModel().getBakedModel(renderer.getGeoModel().getModelResource(dummy));
        arm.beginMask(model);
        try {
            renderer.m_7392_(dummy, 0.0f, partialTick, poseStack, buffers, light);
        } finally {
            arm.endMask(model);
        }
    }
}
