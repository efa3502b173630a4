package net.mcreator.jujutsucraftaddonrevamped.client.disguise.renderers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.jujutsucraft.client.renderer.JogoRenderer;
import net.mcreator.jujutsucraft.entity.JogoEntity;
import net.mcreator.jujutsucraftaddonrevamped.client.render.ClientRenderContext;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

/**
 * First-person arm of the Jogo disguise: the Jogo dummy drawn by its own renderer with every
 * bone but the target arm hidden.
 */
public class JogoDisguiseArmRenderer extends AbstractMaskedGeoArmRenderer<JogoEntity> {

    // Built on the first render, once the client's models exist.
    private JogoRenderer renderer;

    @Override
    protected boolean isRightEntity(Entity e) {
        return e instanceof JogoEntity;
    }

    @Override
    protected void doRender(Entity dummy, PoseStack poseStack, MultiBufferSource buffers, int light, float partialTick) {
        if (renderer == null) renderer = new JogoRenderer(ClientRenderContext.make());
        MaskedGeoRender.render(this, renderer, (JogoEntity) dummy, poseStack, buffers, light, partialTick);
    }
}
