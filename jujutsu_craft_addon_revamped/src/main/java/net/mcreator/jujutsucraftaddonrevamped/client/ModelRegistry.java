/*
 * Sets up client rendering for the addon's attachment model and two entities. On client setup it
 * registers, under one bipedModel id, a first-person view limited to the two arm parts and a
 * ModelMainBiped attachment whose six named parts each mount on the matching player bone in
 * REGULAR mode. It also registers detached geo profiles for the ROZETSU and JOGO entity types. The
 * renderer event binds those same types to RozetsuRenderer and JogoRenderer.
 */
package net.mcreator.jujutsucraftaddonrevamped.client;

import java.util.List;

import net.mcreator.jujutsucraft.client.renderer.JogoRenderer;
import net.mcreator.jujutsucraft.client.renderer.RozetsuRenderer;
import net.mcreator.jujutsucraft.init.JujutsucraftModEntities;
import net.mcreator.jujutsucraftaddonrevamped.client.model.ModelMainBiped;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.tideborn.cosmetics_and_attachments_mod.client.render.FirstPersonAttachmentConfig;
import net.tideborn.cosmetics_and_attachments_mod.client.render.FirstPersonAttachmentRegistry;
import net.tideborn.cosmetics_and_attachments_mod.client.render.bone.BoneMountedProfile;
import net.tideborn.cosmetics_and_attachments_mod.client.render.bone.BoneMountedRegistry;
import net.tideborn.cosmetics_and_attachments_mod.client.render.bone.PlayerBone;
import net.tideborn.cosmetics_and_attachments_mod.client.render.vanilla.AttachmentRenderMode;
import net.tideborn.cosmetics_and_attachments_mod.client.render.vanilla.MountRule;
import net.tideborn.cosmetics_and_attachments_mod.client.render.vanilla.VanillaAttachmentProfile;
import net.tideborn.cosmetics_and_attachments_mod.client.render.vanilla.VanillaAttachmentRegistry;

/**
 * On the mod bus and client side only, so the setup and renderer-registration events below reach
 * it and dedicated servers skip it.
 */
@Mod.EventBusSubscriber(
        modid = "jujutsu_craft_addon_revamped",
        value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.MOD
)
public final class ModelRegistry {

    private ModelRegistry() {}

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs this body later on the main thread, not on the parallel loading worker
        // that delivers the event. The bipedModel id is shared by the first-person entry and the
        // attachment profile, and the arm names given to armOnly are the same strings as the arm
        // MountRule names. The model is passed as a supplier, so ModelMainBiped is built from
        // LAYER_LOCATION only when the registry calls it.
        event.enqueueWork(() -> {
            // first-person: arms only
            FirstPersonAttachmentRegistry.set(
                    "jujutsu_craft_addon_revamped:bipedModel",
                    FirstPersonAttachmentConfig.armOnly("left_arm", "right_arm")
            );

            // model
            VanillaAttachmentRegistry.register(
                    new VanillaAttachmentProfile(
                            "jujutsu_craft_addon_revamped:bipedModel",
                            () -> new ModelMainBiped<>(
                                    Minecraft.m_91087_()
                                            .m_167973_()
                                            .m_171103_(ModelMainBiped.LAYER_LOCATION)
                            ),
                            List.of(
                                    MountRule.simple("head", PlayerBone.HEAD),
                                    MountRule.simple("torso", PlayerBone.BODY),
                                    MountRule.simple("left_arm", PlayerBone.LEFT_ARM),
                                    MountRule.simple("right_arm", PlayerBone.RIGHT_ARM),
                                    MountRule.simple("left_leg", PlayerBone.LEFT_LEG),
                                    MountRule.simple("right_leg", PlayerBone.RIGHT_LEG)
                            )
                    ).mode(AttachmentRenderMode.REGULAR)
            );

            // geo
            BoneMountedRegistry.register(
                    new BoneMountedProfile("jujutsucraft:rozetsu_geo",
                            JujutsucraftModEntities.ROZETSU.get(),
                            PlayerBone.DETACHED
                    )
                            .offset(0, 0, 0)
                            .rotate(0, 0, 0)
                            .scale(1.0f)
            );

            // Same shape as the rozetsu profile: DETACHED bone, zero offset and rotation, scale
            // 1.0; only the id and the entity type differ.
            BoneMountedRegistry.register(
                    new BoneMountedProfile("jujutsucraft:jogo_geo",
                            JujutsucraftModEntities.JOGO.get(),
                            PlayerBone.DETACHED
                    )
                            .offset(0, 0, 0)
                            .rotate(0, 0, 0)
                            .scale(1.0f)
            );
        });
    }

    /**
     * Binds each entity type to its renderer constructor, which the game calls as a factory when
     * it builds renderers.
     */
    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(
                JujutsucraftModEntities.ROZETSU.get(),
                RozetsuRenderer::new
        );

        event.registerEntityRenderer(
                JujutsucraftModEntities.JOGO.get(),
                JogoRenderer::new
        );
    }
}
