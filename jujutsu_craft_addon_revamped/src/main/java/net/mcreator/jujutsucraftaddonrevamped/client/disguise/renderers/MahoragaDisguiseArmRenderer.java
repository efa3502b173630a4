package net.mcreator.jujutsucraftaddonrevamped.client.disguise.renderers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.jujutsucraft.client.renderer.EightHandledSwrodDivergentSilaDivineGeneralMahoragaRenderer;
import net.mcreator.jujutsucraft.entity.EightHandledSwrodDivergentSilaDivineGeneralMahoragaEntity;
import net.mcreator.jujutsucraftaddonrevamped.client.render.ClientRenderContext;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

/**
 * First-person arm of the Mahoraga disguise: the Mahoraga dummy drawn by its own renderer with every
 * bone but the target arm hidden.
 */
public class MahoragaDisguiseArmRenderer extends AbstractMaskedGeoArmRenderer<EightHandledSwrodDivergentSilaDivineGeneralMahoragaEntity> {

    // Built on the first render, once the client's models exist.
    private EightHandledSwrodDivergentSilaDivineGeneralMahoragaRenderer renderer;

    @Override
    protected boolean isRightEntity(Entity e) {
        return e instanceof EightHandledSwrodDivergentSilaDivineGeneralMahoragaEntity;
    }

    @Override
    protected void doRender(Entity dummy, PoseStack poseStack, MultiBufferSource buffers, int light, float partialTick) {
        if (renderer == null) renderer = new EightHandledSwrodDivergentSilaDivineGeneralMahoragaRenderer(ClientRenderContext.make());
        MaskedGeoRender.render(this, renderer, (EightHandledSwrodDivergentSilaDivineGeneralMahoragaEntity) dummy, poseStack, buffers, light, partialTick);
    }
}
