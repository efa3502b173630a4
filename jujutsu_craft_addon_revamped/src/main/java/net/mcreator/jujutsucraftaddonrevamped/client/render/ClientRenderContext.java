/*
 * Builds a new renderer-provider context on each call from the Minecraft instance returned by
 * m_91087_ and that instance's entity render dispatcher, so it can only run once the client and
 * its dispatcher exist.
 */
package net.mcreator.jujutsucraftaddonrevamped.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * Kleiner Helper, um einen passenden EntityRendererProvider.Context aus der
 * laufenden Minecraft-Instanz zu bauen.
 */
public final class ClientRenderContext {
    private ClientRenderContext() {}

    public static EntityRendererProvider.Context make() {
        Minecraft mc = Minecraft.m_91087_();
        EntityRenderDispatcher dis = mc.m_91290_();

        return new EntityRendererProvider.Context(
            dis,
            mc.m_91291_(),
            mc.m_91289_(),
            dis.m_234586_(),
            mc.m_91098_(),
            mc.m_167973_(),
            mc.f_91062_
        );
    }
}
