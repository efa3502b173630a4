/*
 * Draws a player's cosmetic chest stack, looked up in ClientCosmeticCache by entity id, as an
 * extra layer on the player model. The render method accepts only an ArmorItem whose slot value is
 * CHEST. It then builds an armor model with buildArmorModel, copies the parent's pose with
 * copyChestPose and hides all parts except torso and arms with setVisibleChestOnly. It draws one
 * or two passes through renderArmor, with textures resolved by armorTex. A dyeable item gets a
 * tinted base pass followed by an untinted overlay pass, and any other item gets one white pass.
 */
package net.mcreator.jujutsucraftaddonrevamped.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.jujutsucraftaddonrevamped.client.ClientCosmeticCache;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Renders the player's Cosmetic Chest ItemStack using vanilla armor models and textures.
 */
public class CosmeticChestArmorLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    public CosmeticChestArmorLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player,
            float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
            float headPitch) {

        // The key is the same entity id value that CosmeticBodyItemUtil puts into every
        // CosmeticChestSyncS2C packet, so server sends and client lookups line up.
        ItemStack cosmetic = ClientCosmeticCache.getChest(player.m_19879_());
        if (cosmetic.m_41619_())
            return;

        // Only ArmorItem stacks are drawn, and the check after that limits this layer to items whose
        // slot value is EquipmentSlot.CHEST.
        if (!(cosmetic.m_41720_() instanceof ArmorItem armor))
            return;
        if (armor.m_40402_() != EquipmentSlot.CHEST)
            return;

        // buildArmorModel returns null when no Minecraft client instance exists, and the layer
        // then skips drawing for this call.
        HumanoidModel<?> armorModel = buildArmorModel(player, cosmetic, EquipmentSlot.CHEST);
        if (armorModel == null)
            return;

        // Match the parent model pose
        PlayerModel<AbstractClientPlayer> parentModel = m_117386_();
        // The armor model is built fresh on every call and starts in its default pose. Without
        // this copy, the chest piece would not follow the player's animation.
        copyChestPose(parentModel, armorModel);
        // Visibility is set after the pose copy. A custom model from client extensions may come
        // with other parts enabled.
        setVisibleChestOnly(armorModel);

        boolean foil = cosmetic.m_41790_();

        if (cosmetic.m_41720_() instanceof DyeableLeatherItem dyeable) {
            int color = dyeable.m_41121_(cosmetic);
            // Unpacks a 0xRRGGBB int into 0..1 multipliers. For 0xA06540, r = 160/255 ≈ 0.627, g =
            // 101/255 ≈ 0.396 and b = 64/255 ≈ 0.251.
            float r = ((color >> 16) & 255) / 255f;
            float g = ((color >> 8) & 255) / 255f;
            float b = (color & 255) / 255f;

            ResourceLocation baseTex = armorTex(player, cosmetic, armor, null);
            renderArmor(poseStack, buffer, packedLight, armorModel, baseTex, r, g, b, foil);

            // The overlay is drawn after the tinted base and in plain white, so its details sit on
            // top without taking the dye colour.
            ResourceLocation overlayTex = armorTex(player, cosmetic, armor, "overlay");
            renderArmor(poseStack, buffer, packedLight, armorModel, overlayTex, 1f, 1f, 1f, foil);
        } else {
            ResourceLocation tex = armorTex(player, cosmetic, armor, null);
            renderArmor(poseStack, buffer, packedLight, armorModel, tex, 1f, 1f, 1f, foil);
        }
    }

    /**
     * Picks one of two baked layers depending on whether the player's model name is exactly
     * "slim". Client extensions may then swap in their own model in place of the default.
     */
    private static HumanoidModel<?> buildArmorModel(AbstractClientPlayer player, ItemStack stack, EquipmentSlot slot) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null)
            return null;

        boolean slim = "slim".equals(player.m_108564_());
        ModelPart root = mc.m_167973_().m_171103_(slim ? ModelLayers.f_171168_ : ModelLayers.f_171165_);

        HumanoidModel<?> defaultModel = new HumanoidModel<>(root);
        // Use client extensions to support custom armor models if provided.
        return IClientItemExtensions.of(stack).getHumanoidArmorModel(player, stack, slot, defaultModel);
    }

    private static ResourceLocation armorTex(AbstractClientPlayer player, ItemStack stack, ArmorItem armor, String type) {
        // Base fallback texture: <domain>:textures/models/armor/<material>_layer_1[_<type>].png
        String mat = armor.m_40401_().m_6082_();
        String domain = "minecraft";
        String name = mat;
        int colon = mat.indexOf(':');
        if (colon >= 0) {
            domain = mat.substring(0, colon);
            name = mat.substring(colon + 1);
        }
        // For example, material "modid:steel" with type "overlay" gives
        // "modid:textures/models/armor/steel_layer_1_overlay.png". A name without a colon, such as
        // "steel" with type null, gives "minecraft:textures/models/armor/steel_layer_1.png".
        String def = domain + ":textures/models/armor/" + name + "_layer_1" + (type == null ? "" : "_" + type) + ".png";

        // Forge may replace the default path. The slot passed here is always CHEST, and type is
        // forwarded as either null or "overlay".
        String tex = ForgeHooksClient.getArmorTexture(player, stack, def, EquipmentSlot.CHEST, type);

        ResourceLocation rl = ResourceLocation.m_135820_(tex);
        // If parsing the final string yields null, the unknown_pack texture is used so rendering
        // still has a texture to bind.
        return rl == null ? new ResourceLocation("minecraft", "textures/misc/unknown_pack.png") : rl;
    }

    /**
     * Copies three model-wide fields, then the part transforms of exactly the three parts that
     * setVisibleChestOnly leaves visible.
     */
    private static void copyChestPose(PlayerModel<?> parent, HumanoidModel<?> armor) {
        armor.f_102817_ = parent.f_102817_;
        armor.f_102609_ = parent.f_102609_;
        armor.f_102610_ = parent.f_102610_;
        // Torso + arms (chest plate should match arms)
        armor.f_102810_.m_104315_(parent.f_102810_);
        armor.f_102811_.m_104315_(parent.f_102811_);
        armor.f_102812_.m_104315_(parent.f_102812_);
    }

    /**
     * Turns every part off, then re-enables only the three parts whose poses copyChestPose copied.
     */
    private static void setVisibleChestOnly(HumanoidModel<?> model) {
        // Hide all parts, then show chest-relevant ones.
        model.m_8009_(false);
        model.f_102810_.f_104207_ = true;
        model.f_102811_.f_104207_ = true;
        model.f_102812_.f_104207_ = true;
    }

    private static void renderArmor(PoseStack poseStack, MultiBufferSource buffer, int packedLight, HumanoidModel<?> model,
            ResourceLocation tex, float r, float g, float b, boolean foil) {
        // The foil flag from the caller is passed into the buffer lookup. Colour comes from the r,
        // g and b arguments, and alpha is always 1.
        RenderType type = RenderType.m_110431_(tex);
        VertexConsumer vc = ItemRenderer.m_115184_(buffer, type, false, foil);
        model.m_7695_(poseStack, vc, packedLight, OverlayTexture.f_118083_, r, g, b, 1f);
    }
}
