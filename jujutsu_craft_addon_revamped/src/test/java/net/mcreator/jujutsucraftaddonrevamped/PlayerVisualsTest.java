/*
 * Checks how character skins, Sukuna marks and disguises get from server variables to the client
 * cache and then to the renderer. The character helper sets the base technique and the addon's
 * switches on the server, and two host ticks follow before the client cache is read. renderEntity
 * and renderArm record which model parts were drawn with each texture, and the constants are the
 * textures those records are compared with. One test sets the client variables directly, which
 * drives the arm procedure without the server path.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.RecordingBuffers;
import host.StandInHost;
import net.mcreator.jujutsucraft.client.renderer.JogoRenderer;
import net.mcreator.jujutsucraft.client.renderer.RozetsuRenderer;
import net.mcreator.jujutsucraft.entity.JogoEntity;
import net.mcreator.jujutsucraft.init.JujutsucraftModEntities;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraftaddonrevamped.client.ClientPlayerVisualsCache;
import net.mcreator.jujutsucraftaddonrevamped.client.disguise.DisguiseManager;
import net.mcreator.jujutsucraftaddonrevamped.client.disguise.DisguiseProfile;
import net.mcreator.jujutsucraftaddonrevamped.client.disguise.DisguiseRegistry;
import net.mcreator.jujutsucraftaddonrevamped.client.disguise.profiles.JogoDisguiseProfile;
import net.mcreator.jujutsucraftaddonrevamped.client.disguise.profiles.MahoragaDisguiseProfile;
import net.mcreator.jujutsucraftaddonrevamped.client.model.ModelGreatFireBall;
import net.mcreator.jujutsucraftaddonrevamped.client.model.ModelMainBiped;
import net.mcreator.jujutsucraftaddonrevamped.client.model.ModelRod;
import net.mcreator.jujutsucraftaddonrevamped.client.render.PlayerAttachmentRegistry;
import net.mcreator.jujutsucraftaddonrevamped.client.render.SukunaMarksAttachment;
import net.mcreator.jujutsucraftaddonrevamped.network.PlayerVisualsSyncS2C;
import net.mcreator.jujutsucraftaddonrevamped.procedures.CharacterArmProcedure;
import net.mcreator.jujutsucraftaddonrevamped.util.PlayerVisualsUtil;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.HumanoidArm;
import net.tideborn.cosmetics_and_attachments_mod.api.CAAMApi;
import net.tideborn.cosmetics_and_attachments_mod.client.render.FirstPersonAttachmentRegistry;
import net.tideborn.cosmetics_and_attachments_mod.client.render.bone.BoneMountedRegistry;
import net.tideborn.cosmetics_and_attachments_mod.client.render.bone.PlayerBone;
import net.tideborn.cosmetics_and_attachments_mod.client.render.vanilla.VanillaAttachmentRegistry;

class PlayerVisualsTest {
	/**
	 * Skin drawn for character id 2.
	 */
	static final ResourceLocation GOJO = new ResourceLocation("jujutsu_craft_addon_revamped", "textures/entities/gojo_satoru.png");
	/**
	 * Texture of the Sukuna marks attachment, drawn over whichever skin is in use.
	 */
	static final ResourceLocation MARKS = new ResourceLocation("jujutsu_craft_addon_revamped", "textures/entities/sukunamarks.png");
	/**
	 * Default player skin. An empty list of parts for it shows the vanilla skin was replaced.
	 */
	static final ResourceLocation STEVE = new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");
	/**
	 * The base mod's Jogo texture, drawn by the Jogo disguise dummy.
	 */
	static final ResourceLocation JOGO = new ResourceLocation("jujutsucraft", "textures/entity/jogo.png");
	/**
	 * Parts of a full third-person player render, in the order the records report them.
	 */
	static final List<String> BODY = List.of("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg");

	/** The base mod's technique (copied into CharcaterID each tick) and the addon's skin switches, on the server. */
	static void character(ServerPlayer sp, int id, boolean sukunaMarks) {
		JujutsucraftModVariables.PlayerVariables base = TestHost.base(sp);
		base.PlayerCurseTechnique = id;
		base.syncPlayerVariables(sp);
		// SkinChangeLogic turns the skin swap on. The one sukunaMarks argument sets both isSukuna
		// and ShowMarks, so marks appear only when asked for.
		TestHost.addon(sp).SkinChangeLogic = true;
		TestHost.addon(sp).isSukuna = sukunaMarks;
		TestHost.addon(sp).ShowMarks = sukunaMarks;
	}

	@Test
	void clientSetupRegistersAttachmentsDisguisesLayersRenderersAndCosmeticsProfiles() {
		Minecraft mc = TestHost.host().client;
		// Attachment and disguise ids use the jcar prefix, while the cosmetics profiles below use
		// the mod id.
		assertInstanceOf(SukunaMarksAttachment.class, PlayerAttachmentRegistry.get("jcar:sukuna_marks"));
		assertInstanceOf(JogoDisguiseProfile.class, DisguiseRegistry.get("jcar:jogo_disguise"));
		assertInstanceOf(MahoragaDisguiseProfile.class, DisguiseRegistry.get("jcar:mahoraga_disguise"));
		for (var layer : List.of(ModelMainBiped.LAYER_LOCATION, ModelRod.LAYER_LOCATION, ModelGreatFireBall.LAYER_LOCATION))
			assertNotNull(mc.m_167973_().m_171103_(layer));
		assertInstanceOf(JogoRenderer.class, mc.m_91290_().renderers.get(JujutsucraftModEntities.JOGO.get()));
		assertInstanceOf(RozetsuRenderer.class, mc.m_91290_().renderers.get(JujutsucraftModEntities.ROZETSU.get()));
		var biped = VanillaAttachmentRegistry.PROFILES.get("jujutsu_craft_addon_revamped:bipedModel");
		assertInstanceOf(ModelMainBiped.class, biped.model.get());
		assertEquals(6, biped.rules.size());
		// In first person the biped model draws only the two arms.
		assertEquals(List.of("left_arm", "right_arm"), FirstPersonAttachmentRegistry.CONFIGS.get("jujutsu_craft_addon_revamped:bipedModel").parts());
		assertSame(JujutsucraftModEntities.JOGO.get(), BoneMountedRegistry.PROFILES.get("jujutsucraft:jogo_geo").entityType);
		// The Rozetsu profile is mounted on no player bone.
		assertEquals(PlayerBone.DETACHED, BoneMountedRegistry.PROFILES.get("jujutsucraft:rozetsu_geo").bone);
	}

	@Test
	void characterSkinReachesTheClientCacheAndDrawsInThirdAndFirstPerson() {
		StandInHost host = TestHost.host();
		ServerPlayer sp = TestHost.freshPlayer();
		character(sp, 2, true);
		// Two ticks pass before the client cache is read, as in the other skin tests here.
		host.tick();
		host.tick();
		LocalPlayer player = host.client.f_91074_;
		var visuals = ClientPlayerVisualsCache.get(player.m_19879_());
		assertEquals(GOJO, visuals.baseSkin);
		assertEquals(MARKS, visuals.get("jcar:sukuna_marks").texture);

		RecordingBuffers third = host.renderEntity(player, 0.5F);
		// Every body part is drawn once with the Gojo skin and once with the marks, and none with
		// the default skin.
		assertEquals(BODY, third.parts(GOJO));
		assertEquals(BODY, third.parts(MARKS));
		assertTrue(third.parts(STEVE).isEmpty());

		RecordingBuffers first = host.renderArm(HumanoidArm.RIGHT, 0.5F);
		// In first person the right arm is the first part drawn with the Gojo skin, and the
		// default skin is not drawn at all.
		assertEquals("right_arm", first.parts(GOJO).get(0));
		assertTrue(first.parts(STEVE).isEmpty());
	}

	@Test
	void aSecondPlayerWithTheSameSkinStillRequestsIt() {
		StandInHost host = TestHost.host();
		// Each pass logs in a new player with the same skin. The second must still end up with it
		// in the client cache.
		for (int i = 0; i < 2; i++) {
			ServerPlayer sp = TestHost.freshPlayer();
			character(sp, 2, false);
			host.tick();
			host.tick();
			assertEquals(GOJO, ClientPlayerVisualsCache.get(host.client.f_91074_.m_19879_()).baseSkin);
		}
	}

	@Test
	void skinChangeHandsTheSkinAndMarkingsToTheCosmeticsApi() {
		StandInHost host = TestHost.host();
		ServerPlayer sp = TestHost.freshPlayer();
		character(sp, 2, true);
		host.tick();
		host.tick();
		assertEquals(GOJO.toString(), CAAMApi.BASE_SKINS.get(sp.m_20148_()));
		assertEquals(new CAAMApi.HideVanilla(false, 0), CAAMApi.HIDE_VANILLA.get(sp.m_20148_()));
		assertEquals("jujutsu_craft_addon_revamped:textures/entities/sukunamarkings.png", CAAMApi.ATTACHMENTS.get(sp.m_20148_()).get("jujutsu_craft_addon_revamped:bipedModel"));
	}

	@Test
	void characterArmDrawsTheSkinArmAndTheMarksOverlay() {
		StandInHost host = TestHost.host();
		TestHost.freshPlayer();
		LocalPlayer player = host.client.f_91074_;
		var vars = TestHost.addon(player);
		// These fields are set on the client player with no server tick, so only the arm
		// procedure's reading of them is tested.
		vars.CharcaterID = 2;
		vars.SkinChangeLogic = true;
		vars.isSukuna = true;
		vars.ShowMarks = true;
		RecordingBuffers first = host.renderArm(HumanoidArm.LEFT, 0.0F);
		assertEquals(List.of("left_arm"), first.parts(GOJO));
		assertEquals(List.of("left_arm"), first.parts(MARKS));
		assertTrue(first.parts(STEVE).isEmpty());
		// Id 41 has no skin of its own: the vanilla arm stays, with the marks on it.
		vars.CharcaterID = 41;
		first = host.renderArm(HumanoidArm.LEFT, 0.0F);
		assertEquals(List.of("left_arm"), first.parts(STEVE));
		assertEquals(List.of("left_arm"), first.parts(MARKS));
		// Without an arm event there is nothing to draw with.
		assertDoesNotThrow(() -> CharacterArmProcedure.execute(player));
	}

	@Test
	void jogoDisguiseDrawsTheDummyAnimatedBySkillAndWalkAndMasksTheArm() {
		StandInHost host = TestHost.host();
		ServerPlayer sp = TestHost.freshPlayer();
		host.tick();
		host.tick();
		// One entry, the Jogo disguise, is applied directly through the util rather than through
		// the character switches.
		PlayerVisualsUtil.apply(sp, "", List.of(new PlayerVisualsSyncS2C.Entry("jcar:jogo_disguise", "", 0)));
		LocalPlayer player = host.client.f_91074_;
		DisguiseProfile profile = DisguiseRegistry.get("jcar:jogo_disguise");
		// The test keeps this dummy and reads its animationprocedure after each render, which
		// relies on the renderer animating this same object.
		JogoEntity dummy = (JogoEntity) DisguiseManager.getOrCreateDummy(player, profile, player.m_9236_());

		// Skill 406 makes the dummy play burn_out. Further down, skill 0 and a move after a tick
		// make it play walk.
		player.getPersistentData().m_128347_("skill", 406);
		RecordingBuffers third = host.renderEntity(player, 0.0F);
		// The Jogo model draws its six parts in its own order, which differs from BODY.
		assertEquals(List.of("body", "head", "left_arm", "right_arm", "left_leg", "right_leg"), third.parts(JOGO));
		assertEquals("burn_out", dummy.animationprocedure);

		player.getPersistentData().m_128347_("skill", 0);
		host.tick();
		// A step of 0.2 on x, after the tick, is the movement the walk animation follows.
		player.m_6034_(player.m_20185_() + 0.2, player.m_20186_(), player.m_20189_());
		host.renderEntity(player, 0.0F);
		assertEquals("walk", dummy.animationprocedure);

		// In first person only the dummy's right arm is drawn, with the other parts masked.
		assertEquals(List.of("right_arm"), host.renderArm(HumanoidArm.RIGHT, 0.0F).parts(JOGO));
		// The mask is lifted after the arm pass.
		assertEquals(6, host.renderEntity(player, 0.0F).parts(JOGO).size());
	}
}
