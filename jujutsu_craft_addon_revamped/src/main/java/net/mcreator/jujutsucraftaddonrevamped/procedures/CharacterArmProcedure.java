/*
 * Draws a character skin in place of the first-person arm of a client player, and can draw a marks
 * texture over it, by handling the Forge arm render event. The public handler passes the event and
 * its player to the private execute. That method reads the player's capability variables
 * CharcaterID, SkinChangeLogic, ShowMarks and isSukuna, and picks textures from them. When a skin
 * is chosen, the vanilla arm is cancelled and a freshly baked player arm, posed from a reference
 * model, is drawn with it; the marks are then drawn with ModelMainBiped's arm. Without skin
 * change, only the marks are drawn and the vanilla arm stays. No state is kept between calls,
 * since each render bakes new models.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import javax.annotation.Nullable;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraftaddonrevamped.client.model.ModelMainBiped;
import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers the static handlers on the Forge event bus for the client distribution only, so this
 * rendering code is hooked up only on the client side.
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class CharacterArmProcedure {
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public static void onEventTriggered(RenderArmEvent event) {
		execute(event, event.getPlayer());
	}

	/**
	 * Passes no event, so the instanceof guard in the private overload returns at once and nothing
	 * is drawn. Drawing needs the arm event's pose stack, buffer source and light.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	/**
	 * Works only on locals. The skin texture, the overlay texture, the modletype flag and noMark
	 * are worked out from the capability first. Then up to two draws go into the event's buffer
	 * source: the skin arm first, then the marks.
	 */
	private static void execute(@Nullable Event event, Entity entity) {
		// Null entities are ignored, and so is a call without the arm event, which holds the arm,
		// pose stack, buffer source and light that the drawing needs.
		if (entity == null || !(event instanceof RenderArmEvent))
			return;
		// An empty SkinID means "no replacement skin" and an empty Model means "no marks overlay".
		// The checks on SkinID and Model below rely on these empty defaults.
		String SkinID = "";
		String Model = "";
		// CharcaterID is compared as a double against whole numbers. Every comparison below is an
		// exact equality, so a fractional id matches no branch.
		// A value of 1 allows the marks overlay in the skin-change path. A value of 0 blocks it.
		double modletype = 0;
		// Set only in the skin-change path, from the player's model name. Both values lead to the
		// same overlay drawing below.
		boolean slimlogic = false;
		// Set only for id -1. It keeps Model empty there even when ShowMarks and isSukuna are both
		// true.
		boolean noMark = false;
		{
			RenderArmEvent armEvent = ((RenderArmEvent) event);
			Minecraft mc = Minecraft.m_91087_();
			EntityRenderDispatcher dispatcher = mc.m_91290_();
			Entity eventEntity = armEvent.getPlayer();
			PlayerRenderer playerRenderer = (PlayerRenderer) dispatcher.m_114382_(armEvent.getPlayer());
			// The context bundles the client's render dispatcher, renderers, resource manager,
			// entity model set and font. Here it serves only to bake model layers into new model
			// instances, so no model state carries over from one frame to the next.
			EntityRendererProvider.Context context = new EntityRendererProvider.Context(dispatcher, mc.m_91291_(),
					mc.m_91289_(), dispatcher.m_234586_(), mc.m_91098_(), mc.m_167973_(), mc.f_91062_);
			MultiBufferSource bufferSource = armEvent.getMultiBufferSource();
			// The event's light and pose stack are passed through unchanged, so the custom arms
			// are placed and lit like the vanilla one.
			int packedLight = armEvent.getPackedLight();
			// Create an instance of the default PlayerModel with the correct layer
			PlayerModel<AbstractClientPlayer> playerModel = new PlayerModel(
					context.m_174023_(ModelLayers.f_171162_)
					, false);
			playerModel.f_102608_ = 0; // attackTime
			playerModel.f_102817_ = false; // crouching
			playerModel.f_102818_ = 0; // swimAmount
			playerModel.m_6973_(armEvent.getPlayer(), 0, 0, 0, 0, 0); // Set up the model's pose for the player
			// Both arms' rotation fields are zeroed after the pose call, because that call sets
			// them; zeroing them before it would be undone. Every later model copies its arm pose
			// from this reference model.
			playerModel.f_102812_.f_104203_ = 0;
			playerModel.f_102811_.f_104203_ = 0;
			HumanoidArm arm = armEvent.getArm();
			// Only ids above 0, or exactly -1, enter this block. Id 0 or any other negative id
			// leaves the arm fully vanilla, with neither skin nor marks. Each getCapability call
			// falls back to a new PlayerVariables when the capability is absent, so that class's
			// defaults then decide the branch.
			if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID > 0 || entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == -1) {
				// SkinChangeLogic selects the skin path. When it is false, only the marks-only
				// branch at the end can draw.
				if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).SkinChangeLogic) {
					// A slim-armed player reports the model name slim. Any other name, or a
					// non-client player, leaves slimlogic false. The skin arm below is still baked
					// with the wide-arm setting either way.
					if (eventEntity instanceof AbstractClientPlayer && ((AbstractClientPlayer) eventEntity).m_108564_().equals("slim")) {
						slimlogic = true;
					} else {
						slimlogic = false;
					}
					// Id -1 sets noMark, so the marks check below never fills Model for it and its
					// arm shows the skin alone.
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == -1) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/zenin_maki_awaked.png";
						noMark = true;
					}
					// Ids 1, 6 and 21 choose between two textures on the Sukuna effect and set
					// modletype 0. All other ids that set a skin use one fixed texture with
					// modletype 1.
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 1) {
						modletype = 0;
						// The effect check needs a LivingEntity. For example, id 1 with
						// SUKUNA_EFFECT active uses sukuna_perfect.png, and without it uses the
						// skin without markings.
						if (entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(JujutsucraftModMobEffects.SUKUNA_EFFECT.get())) {
							SkinID = "jujutsu_craft_addon_revamped:textures/entities/sukuna_perfect.png";
						} else {
							SkinID = "jujutsu_craft_addon_revamped:textures/entities/sukunaskinwithoutmarkings.png";
						}
					}
					// The id checks are separate ifs rather than an else chain. Since each
					// compares against a different exact value, at most one of them matches.
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 2) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/gojo_satoru.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 3) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/inumaki_toge.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 4) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/jogo2.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 5) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/okkotsu_yuta_culling_game_arc.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 6) {
						modletype = 0;
						// Same pattern as id 1: with the effect, id 6 gets the Sukuna variant of
						// its skin; otherwise it gets the plain one.
						if (entity instanceof LivingEntity _livEnt2 && _livEnt2.m_21023_(JujutsucraftModMobEffects.SUKUNA_EFFECT.get())) {
							SkinID = "jujutsu_craft_addon_revamped:textures/entities/fushiguro_megumi_sukuna.png";
						} else {
							SkinID = "jujutsu_craft_addon_revamped:textures/entities/fushiguro_megumi.png";
						}
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 7) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/kashimo_hajime.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 8) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/dagon_fish2.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 9) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/tsukumo_yuki.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 10) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/choso.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 11) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/meimei.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 12) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/ishigori_ryu.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 13) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/nanami_kento.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 14) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/hanami_skin.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 15) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/mahito.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 16) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/mahoraga.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 17) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/takaba_fumihiko.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 18) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/geto_suguru_school.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 19) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/zenin_naoya.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 20) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/todo_aoi.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 21) {
						modletype = 0;
						// Id 21 also switches on the effect, but it swaps to a whole different
						// skin texture rather than a variant.
						if (entity instanceof LivingEntity _livEnt3 && _livEnt3.m_21023_(JujutsucraftModMobEffects.SUKUNA_EFFECT.get())) {
							SkinID = "jujutsu_craft_addon_revamped:textures/entities/sukuna.png";
						} else {
							SkinID = "jujutsu_craft_addon_revamped:textures/entities/itadori_yuji.png";
						}
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 22) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/zenin_jinichi.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 23) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/kurourushi.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 24) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/uraume.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 26) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/zenin_ogi.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 27) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/higuruma_hiromi.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 28) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/kurusu_hana.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 29) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/hakari_kinji.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 30) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/miguel.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 31) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/kusakabe_atsuya.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 32) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/zenin_chojuro.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 33) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/yaga_masamichi.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 34) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/kugisaki_nobara.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 35) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/yoshino_junpei.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 36) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/nishimiya_momo.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 37) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/dhruv_lakdawalla.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 38) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/uro_takako.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 39) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/yorozu.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 40) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/ino_takuma.png";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 41) {
						modletype = 1;
						// No skin texture exists for id 41, so the vanilla arm stays, as the body
						// keeps the player's own skin.
						SkinID = "";
					}
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).CharcaterID == 43) {
						modletype = 1;
						SkinID = "jujutsu_craft_addon_revamped:textures/entities/rozetsu.png";
					}
					// Model is filled only when ShowMarks is on, isSukuna is true and the id is
					// not -1. Example: id 2 with both flags gives the gojo skin plus the marks. Id
					// 21 with both flags fills Model too, but its modletype of 0 stops the overlay
					// below.
					if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).ShowMarks && entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).isSukuna == true && !noMark) {
						Model = "jujutsu_craft_addon_revamped:textures/entities/sukunamarks.png";
					}
					// An empty SkinID means no branch above set a skin, for example ids 25, 41 and 42
					// or anything above 43. The event is then left uncancelled and the vanilla arm
					// still draws.
					if (!SkinID.equals("")) {
						// Cancelling before drawing stops the vanilla arm, so only the custom arm
						// shows. Ids that leave SkinID empty never reach this.
						armEvent.setCanceled(true);
						// Fallback texture. It is kept only when the parse check below yields null
						// for SkinID.
						ResourceLocation texture = new ResourceLocation("kleiders_custom_renderer:textures/entities/default.png");
						if (ResourceLocation.m_135820_(SkinID) != null) {
							texture = new ResourceLocation(SkinID);
						}
						// A separate model is baked for drawing, so the reference model's parts
						// stay untouched. Its arms copy the reference pose before rendering.
						PlayerModel<AbstractClientPlayer> newModel = new PlayerModel(context.m_174023_(ModelLayers.f_171162_), false);
						newModel.f_102812_.m_104315_(playerModel.f_102812_);
						newModel.f_102811_.m_104315_(playerModel.f_102811_);
						// Each event renders one arm, and the event's arm picks which part is
						// drawn. Any value other than LEFT draws the right arm.
						if (arm == HumanoidArm.LEFT) {
							newModel.f_102812_.m_104301_(armEvent.getPoseStack(), bufferSource.m_6299_(RenderType.m_110470_(texture)), packedLight, OverlayTexture.f_118083_);
						} else {
							newModel.f_102811_.m_104301_(armEvent.getPoseStack(), bufferSource.m_6299_(RenderType.m_110470_(texture)), packedLight, OverlayTexture.f_118083_);
						}
					}
					// The overlay is drawn after the skin into the same buffer source, so it lands
					// on top of it. Ids that set modletype 0 (1, 6 and 21) never get the overlay
					// here, even when Model was set above.
					if (!Model.equals("") && modletype == 1) {
						// Slim and wide players take the same drawing steps here. Both use
						// ModelMainBiped.
						if (!slimlogic) {
							ResourceLocation texture = new ResourceLocation("kleiders_custom_renderer:textures/entities/default.png");
							// Same parse check and fallback as for the skin, here applied to the
							// marks texture.
							if (ResourceLocation.m_135820_(Model) != null) {
								texture = new ResourceLocation(Model);
							}
							// ModelMainBiped is baked from its own LAYER_LOCATION, so that layer
							// must be registered before the first arm render, or this lookup
							// fails.
							ModelMainBiped newModel = new ModelMainBiped(context.m_174023_(ModelMainBiped.LAYER_LOCATION));
							// Both arms copy the reference pose, although only the one chosen
							// below is drawn.
							newModel.LeftArm.m_104315_(playerModel.f_102812_);
							newModel.RightArm.m_104315_(playerModel.f_102811_);
							if (arm == HumanoidArm.LEFT) {
								newModel.LeftArm.m_104301_(armEvent.getPoseStack(), bufferSource.m_6299_(RenderType.m_110470_(texture)), packedLight, OverlayTexture.f_118083_);
							} else {
								newModel.RightArm.m_104301_(armEvent.getPoseStack(), bufferSource.m_6299_(RenderType.m_110470_(texture)), packedLight, OverlayTexture.f_118083_);
							}
						} else {
							ResourceLocation texture = new ResourceLocation("kleiders_custom_renderer:textures/entities/default.png");
							if (ResourceLocation.m_135820_(Model) != null) {
								texture = new ResourceLocation(Model);
							}
							ModelMainBiped newModel = new ModelMainBiped(context.m_174023_(ModelMainBiped.LAYER_LOCATION));
							newModel.LeftArm.m_104315_(playerModel.f_102812_);
							newModel.RightArm.m_104315_(playerModel.f_102811_);
							if (arm == HumanoidArm.LEFT) {
								newModel.LeftArm.m_104301_(armEvent.getPoseStack(), bufferSource.m_6299_(RenderType.m_110470_(texture)), packedLight, OverlayTexture.f_118083_);
							} else {
								newModel.RightArm.m_104301_(armEvent.getPoseStack(), bufferSource.m_6299_(RenderType.m_110470_(texture)), packedLight, OverlayTexture.f_118083_);
							}
						}
					}
				} else if (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).ShowMarks
						&& entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new).isSukuna == true) {
					// On this path the texture is always the marks texture; Model only feeds the
					// parse check just below.
					Model = "jujutsu_craft_addon_revamped:textures/entities/sukunamarks.png";
					ResourceLocation texture = new ResourceLocation("kleiders_custom_renderer:textures/entities/default.png");
					if (ResourceLocation.m_135820_(Model) != null) {
						texture = new ResourceLocation(Model);
					}
					// Drawn with ModelMainBiped's arm parts, posed like the reference model, so
					// the marks line up with the arm the player sees.
					ModelMainBiped newModel = new ModelMainBiped(context.m_174023_(ModelMainBiped.LAYER_LOCATION));
					newModel.LeftArm.m_104315_(playerModel.f_102812_);
					newModel.RightArm.m_104315_(playerModel.f_102811_);
					// As in the other paths, the event's arm decides which part is drawn, and any
					// value other than LEFT draws the right arm.
					if (arm == HumanoidArm.LEFT) {
						newModel.LeftArm.m_104301_(armEvent.getPoseStack(), bufferSource.m_6299_(RenderType.m_110470_(texture)), packedLight, OverlayTexture.f_118083_);
					} else {
						newModel.RightArm.m_104301_(armEvent.getPoseStack(), bufferSource.m_6299_(RenderType.m_110470_(texture)), packedLight, OverlayTexture.f_118083_);
					}
				}
			}
		}
	}
}
