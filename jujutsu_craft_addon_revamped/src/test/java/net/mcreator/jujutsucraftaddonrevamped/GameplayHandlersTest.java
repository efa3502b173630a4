/*
 * Drives gameplay handlers through TestHost's server and client, ticks them, and reads back
 * persistent data, effects, sounds and particles. The tests cover linking a player hidden in
 * shadow with an owned shikigami on right click, and the sprint and cancel animation messages that
 * reach the client player. They also cover the Sukuna Fushiguro mob's skill-pick timing and
 * cooldown, and SkillJumpSlashProcedure's charge, leap and slash for players and for mobs. Every
 * test shares one host, so spawned entities are discarded at the end, and the slasher tests log
 * all players out first.
 */
package net.mcreator.jujutsucraftaddonrevamped;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.StandInHost;
import net.mcreator.jujutsucraft.entity.ProjectileSlashEntity;
import net.mcreator.jujutsucraft.entity.SukunaFushiguroEntity;
import net.mcreator.jujutsucraft.init.JujutsucraftModAttributes;
import net.mcreator.jujutsucraft.init.JujutsucraftModEntities;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModMobEffects;
import net.mcreator.jujutsucraftaddonrevamped.procedures.SkillJumpSlashProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

class GameplayHandlersTest {
	/**
	 * Spawning takes a BlockPos, so the exact double coordinates are applied afterwards with a
	 * position set.
	 */
	static <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
		ServerLevel level = TestHost.host().server.m_129783_();
		T e = type.m_262496_(level, BlockPos.m_274561_(x, 64, z), MobSpawnType.MOB_SUMMONED);
		e.m_6034_(x, 64, z);
		return e;
	}

	static String shadowId(Entity e) {
		// Returns the id stored under HidingInShadowID; tests compare it with the other entity's
		// UUID string, or with "" once the link is cleared.
		return e.getPersistentData().m_128461_("HidingInShadowID");
	}

	@Test
	void rightClickingOwnDivineDogInShadowLinksBothAndAPlainClickClearsThem() {
		StandInHost host = TestHost.host();
		ServerPlayer sp = TestHost.freshPlayer();
		Entity dog = spawn(JujutsucraftModEntities.DIVINE_DOG_BLACK.get(), 2, 0);
		// Ownership is matched by comparing the OWNER_UUID string with the player's UUID string.
		dog.getPersistentData().m_128359_("OWNER_UUID", sp.m_20149_());
		sp.m_7292_(new MobEffectInstance(JujutsuCraftAddonRevampedModMobEffects.HIDING_IN_SHADOW.get(), 100, 0));
		// With the effect active, a right click stores each entity's UUID on the other.
		host.rightClick(sp, dog);
		assertEquals(dog.m_20149_(), shadowId(sp));
		assertEquals(sp.m_20149_(), shadowId(dog));
		// Once the effect is removed, the next click clears both ids instead of linking them.
		sp.m_21195_(JujutsuCraftAddonRevampedModMobEffects.HIDING_IN_SHADOW.get());
		host.rightClick(sp, dog);
		assertEquals("", shadowId(sp));
		assertEquals("", shadowId(dog));
		// Discarded so that later tests on the shared host don't see this dog.
		dog.m_146870_();
	}

	@Test
	void onlyTheOwnersListedShikigamiLink() {
		StandInHost host = TestHost.host();
		ServerPlayer sp = TestHost.freshPlayer();
		sp.m_7292_(new MobEffectInstance(JujutsuCraftAddonRevampedModMobEffects.HIDING_IN_SHADOW.get(), 100, 0));
		Entity othersDog = spawn(JujutsucraftModEntities.DIVINE_DOG_BLACK.get(), 2, 0);
		// The dog belongs to another UUID, and the slash is owned but is not a listed shikigami,
		// so neither click should leave a key on anyone.
		othersDog.getPersistentData().m_128359_("OWNER_UUID", "someone-else");
		Entity ownSlash = spawn(JujutsucraftModEntities.PROJECTILE_SLASH.get(), 3, 0);
		ownSlash.getPersistentData().m_128359_("OWNER_UUID", sp.m_20149_());
		host.rightClick(sp, othersDog);
		host.rightClick(sp, ownSlash);
		assertFalse(sp.getPersistentData().m_128441_("HidingInShadowID"));
		assertFalse(othersDog.getPersistentData().m_128441_("HidingInShadowID"));
		assertFalse(ownSlash.getPersistentData().m_128441_("HidingInShadowID"));
		othersDog.m_146870_();
		ownSlash.m_146870_();
	}

	static CompoundTag clientAnimation(StandInHost host) {
		// The client player's persistent data, where setAnimationClientside writes the animation
		// keys.
		return host.client.f_91074_.getPersistentData();
	}

	@Test
	void startingAndStoppingASprintOnTheServerSetsSprintThenCancelOnTheClientsPlayer() {
		StandInHost host = TestHost.host();
		ServerPlayer sp = TestHost.freshPlayer();
		sp.m_6853_(true);
		sp.m_6858_(true);
		// The horizontal speed used here is high enough for the sprint animation; the next test
		// shows 0.1 is too slow and 0.2 is enough.
		sp.m_20256_(new Vec3(0.2, 0, 0.1));
		// One tick lets the server handler send the message and the client store it.
		host.tick();
		assertEquals("sprint", clientAnimation(host).m_128461_("PlayerCurrentAnimation"));
		assertFalse(clientAnimation(host).m_128471_("PlayerAnimationOverride"));
		sp.m_6858_(false);
		host.tick();
		// Stopping the sprint sends cancel with override true, so it replaces the animation that
		// is running.
		assertEquals("cancel", clientAnimation(host).m_128461_("PlayerCurrentAnimation"));
		assertTrue(clientAnimation(host).m_128471_("PlayerAnimationOverride"));
	}

	@Test
	void theSprintAnimationNeedsTheSwitchAndSpeedAndDashesAndLandingsSendTheCancel() {
		StandInHost host = TestHost.host();
		ServerPlayer sp = TestHost.freshPlayer();
		// With the addon's Sprint switch off, no sprint animation starts however fast the player
		// moves.
		TestHost.addon(sp).Sprint = false;
		sp.m_6853_(true);
		sp.m_6858_(true);
		sp.m_20256_(new Vec3(0.2, 0, 0));
		host.tick();
		assertFalse(sp.getPersistentData().m_128471_("sprint_animation"));
		TestHost.addon(sp).Sprint = true;
		// 0.1 is below the needed speed; 0.2 on the next tick passes.
		sp.m_20256_(new Vec3(0.1, 0, 0));
		host.tick();
		assertFalse(sp.getPersistentData().m_128471_("sprint_animation"));
		sp.m_20256_(new Vec3(0.2, 0, 0));
		host.tick();
		assertTrue(sp.getPersistentData().m_128471_("sprint_animation"));
		// Holding Z turns the sprint into a dash, which cancels the animation on the client too;
		// releasing Z with no skill ends both.
		sp.getPersistentData().m_128379_("PRESS_Z", true);
		// With Z held, the sprint flag drops, the attack flag rises and the client receives
		// cancel, all within one tick.
		host.tick();
		assertFalse(sp.getPersistentData().m_128471_("sprint_animation"));
		assertTrue(sp.getPersistentData().m_128471_("attack_animation_condition"));
		assertEquals("cancel", clientAnimation(host).m_128461_("PlayerCurrentAnimation"));
		sp.getPersistentData().m_128379_("PRESS_Z", false);
		// Releasing Z with no skill running clears the attack flag.
		host.tick();
		assertFalse(sp.getPersistentData().m_128471_("attack_animation_condition"));
		// Leaving the ground ends the sprint on the server and cancels it on the client.
		host.tick();
		// The sprint resumes on the next tick, sending sprint to the client again.
		assertTrue(sp.getPersistentData().m_128471_("sprint_animation"));
		assertEquals("sprint", clientAnimation(host).m_128461_("PlayerCurrentAnimation"));
		sp.m_6853_(false);
		host.tick();
		assertFalse(sp.getPersistentData().m_128471_("sprint_animation"));
		assertEquals("cancel", clientAnimation(host).m_128461_("PlayerCurrentAnimation"));
	}

	/**
	 * Places the player at the given x on a line from the mob at the origin, and makes the player
	 * the mob's target.
	 */
	static SukunaFushiguroEntity sukunaTargeting(ServerPlayer sp, double distance) {
		SukunaFushiguroEntity sukuna = spawn(JujutsucraftModEntities.SUKUNA_FUSHIGURO.get(), 0, 0);
		sp.m_6034_(distance, 64, 0);
		sukuna.m_6710_(sp);
		return sukuna;
	}

	@Test
	void aSukunaWithALiveTargetAtCloseRangePicksSelfCleaveOnTheEleventhTickOfARound() {
		StandInHost host = TestHost.host();
		SukunaFushiguroEntity sukuna = sukunaTargeting(TestHost.freshPlayer(), 2);
		for (int i = 0; i < 10; i++)
			host.tick();
		// cnt_x counts ticks with a live target; after 10 ticks it reads 10 and no technique has
		// started yet.
		assertEquals(10, sukuna.getPersistentData().m_128459_("cnt_x"));
		assertNull(sukuna.m_21124_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get()));
		// The eleventh tick of a round makes the pick.
		host.tick();
		// Each pick at close range is a coin flip; sixty misses in a row don't happen by chance.
		for (int round = 1; round < 60 && sukuna.getPersistentData().m_128459_("skill") == 0; round++)
			for (int i = 0; i < 11; i++)
				host.tick();
		assertEquals(108, sukuna.getPersistentData().m_128459_("skill"));
		// 250 ticks of cooldown, counted down once in the same tick.
		assertEquals(249, sukuna.m_21124_(JujutsucraftModMobEffects.COOLDOWN_TIME.get()).m_19557_());
		assertNotNull(sukuna.m_21124_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get()));
		// A pick resets cnt_x, so the next round counts from zero again.
		assertEquals(0, sukuna.getPersistentData().m_128459_("cnt_x"));
		sukuna.m_146870_();
	}

	@Test
	void aFarTargetGetsNoSkillALostTargetRestartsTheCountAndABlockedStartAttacksPlainly() {
		StandInHost host = TestHost.host();
		ServerPlayer sp = TestHost.freshPlayer();
		SukunaFushiguroEntity sukuna = sukunaTargeting(sp, 20);
		for (int i = 0; i < 11; i++)
			host.tick();
		// At distance 20 the eleventh tick starts no skill and no cooldown, although the
		// CURSED_TECHNIQUE effect is still applied.
		assertEquals(0, sukuna.getPersistentData().m_128459_("skill"));
		assertNull(sukuna.m_21124_(JujutsucraftModMobEffects.COOLDOWN_TIME.get()));
		assertNotNull(sukuna.m_21124_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get()));

		// The effect is cleared so the following steps start from a mob without a running
		// technique.
		sukuna.m_21195_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get());
		sp.m_6034_(2, 64, 0);
		for (int i = 0; i < 5; i++)
			host.tick();
		// Losing the target partway through the count sets cnt_x back to 0.
		sukuna.m_6710_(null);
		host.tick();
		assertEquals(0, sukuna.getPersistentData().m_128459_("cnt_x"));

		sukuna.m_6710_(sp);
		// CANCEL_CURSED_TECHNIQUE blocks the start: the count stays at 0, no technique effect
		// appears, and the flag that the test reads as a plain attack is set.
		sukuna.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.CANCEL_CURSED_TECHNIQUE.get(), 100, 0));
		for (int i = 0; i < 11; i++)
			host.tick();
		assertEquals(0, sukuna.getPersistentData().m_128459_("cnt_x"));
		assertNull(sukuna.m_21124_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get()));
		assertTrue(sukuna.f_20911_);
		sukuna.m_146870_();
	}

	static ServerPlayer slasherFacingEast(String name) {
		// Logging everyone out first leaves a single player, so the slash and sound lookups below
		// can only find this player's.
		TestHost.host().logoutAll();
		ServerPlayer sp = TestHost.host().login(name, true);
		sp.m_6034_(100, 64, 100);
		// A yaw of -90 faces toward positive x, where the particles and the slash are expected.
		sp.m_146922_(-90);
		sp.getPersistentData().m_128347_("skill", 3);
		// skill 3 and COOLDOWN_TICKS 40 are the state the jump slash runs with; skill is checked
		// again after firing.
		sp.getPersistentData().m_128347_("COOLDOWN_TICKS", 40);
		return sp;
	}

	/** Holds Z for the given ticks, then releases it for the given ticks, as the skill's tick does. */
	static void jumpSlash(StandInHost host, ServerPlayer sp, int held, int released) {
		// Each iteration sets PRESS_Z, then runs the procedure, then advances the host, so the
		// procedure sees that tick's key state.
		for (int i = 0; i < held + released; i++) {
			sp.getPersistentData().m_128379_("PRESS_Z", i < held);
			SkillJumpSlashProcedure.execute(sp.m_9236_(), sp.m_20185_(), sp.m_20186_(), sp.m_20189_(), sp);
			host.tick();
		}
	}

	static ProjectileSlashEntity slashOf(ServerPlayer sp) {
		List<ProjectileSlashEntity> slashes = sp.m_9236_().entities().stream().filter(e -> e instanceof ProjectileSlashEntity && e.getPersistentData().m_128461_("OWNER_UUID").equals(sp.m_20149_()))
				.map(e -> (ProjectileSlashEntity) e).toList();
		// Exactly one slash owned by the player must exist; a second one means an earlier slash
		// was not discarded.
		assertEquals(1, slashes.size());
		return slashes.get(0);
	}

	@Test
	void aPlayersJumpSlashChargesFiveStagesThenLeapsAndFiresAFullSlash() {
		StandInHost host = TestHost.host();
		ServerPlayer sp = slasherFacingEast("Slasher");
		ServerLevel level = host.server.m_129783_();
		JujutsucraftModVariables.PlayerVariables base = TestHost.base(sp);
		base.PlayerCursePowerChange = 0;
		int sounds = level.playedSounds.size(), particles = level.sentParticles.size();
		// Holding for 64 ticks reaches charge stage 5, shows three chant messages, spends 60
		// cursed power and applies a cooldown.
		jumpSlash(host, sp, 64, 0);
		assertEquals(5, sp.getPersistentData().m_128459_("cnt6"));
		assertEquals(List.of("\u00A7l'chant.jujutsucraft.dismantle1'", "\u00A7l'chant.jujutsucraft.dismantle2'", "\u00A7l'chant.jujutsucraft.dismantle3'"), sp.shownMessages);
		assertEquals(-60, base.PlayerCursePowerChange);
		assertTrue(sp.m_21023_(JujutsucraftModMobEffects.COOLDOWN_TIME.get()));
		Level.Sound explode = level.playedSounds.get(sounds);
		assertEquals("minecraft:entity.generic.explode", explode.sound().toString());
		assertEquals(new Vec3(100.5, 65.5, 100.5).toString(), new Vec3(explode.x(), explode.y(), explode.z()).toString());
		// The particle check looks only at particles sent during this charge and expects one at x
		// 101, a block east of the player at 100.
		assertTrue(level.sentParticles.subList(particles, level.sentParticles.size()).stream().anyMatch(p -> p.type() == ParticleTypes.f_123813_ && p.x() == 101));

		jumpSlash(host, sp, 0, 1);
		// The first released tick sets the player's velocity straight up at 1.
		assertEquals(new Vec3(0, 1, 0).toString(), sp.m_20184_().toString());
		jumpSlash(host, sp, 0, 10);
		ProjectileSlashEntity slash = slashOf(sp);
		// The slash starts 1.5 blocks east of the player at x 100 and one block above y 64.
		assertEquals(new Vec3(101.5, 65, 100.5).toString(), slash.m_20182_().toString());
		// The sweep is heard where the slash starts.
		Level.Sound sweep = level.playedSounds.get(level.playedSounds.size() - 1);
		assertEquals(new ResourceLocation("jujutsucraft", "sword_sweep").toString(), sweep.sound().toString());
		assertEquals(101.5, sweep.x());
		assertEquals(1, sp.m_21051_(JujutsucraftModAttributes.ANIMATION_1.get()).m_22115_());
		assertTrue(slash.m_21525_());
		// A full charge gives the slash 50 attack damage and 50 health, size 10.5 and x_power 9,
		// and it keeps the player's yaw of -90.
		assertEquals(50, slash.m_21051_(Attributes.f_22281_).m_22115_());
		assertEquals(50, slash.m_21223_());
		assertEquals(10.5, slash.getPersistentData().m_128459_("size"), 1e-6);
		assertEquals(9, slash.getPersistentData().m_128459_("x_power"), 1e-6);
		assertEquals(-90, slash.m_146908_());
		assertEquals(0, slash.m_20088_().m_135370_(ProjectileSlashEntity.DATA_mode));
		// skill is still 3 right after firing and returns to 0 six ticks later.
		assertEquals(3, sp.getPersistentData().m_128459_("skill"));
		jumpSlash(host, sp, 0, 6);
		assertEquals(0, sp.getPersistentData().m_128459_("skill"));
		slash.m_146870_();
	}

	@Test
	void theWorldCuttersFullChargeShowsItsAnimationAndFiresAModeOneSlashAndAMobChargesOnlyWhenFar() {
		StandInHost host = TestHost.host();
		// Another name: advancements stay with the player's UUID for the rest of the run.
		ServerPlayer sp = slasherFacingEast("WorldCutter");
		// With the cut-the-world advancement and cnt6 preset to 5, a single held tick sets
		// animation 207, and the slash that follows uses mode 1 instead of 0.
		TestHost.award(sp, "jujutsucraft:skill_dismantle_cut_the_world");
		sp.getPersistentData().m_128347_("cnt6", 5);
		jumpSlash(host, sp, 1, 0);
		assertEquals(207, sp.getPersistentData().m_128459_("animation"));
		jumpSlash(host, sp, 0, 11);
		ProjectileSlashEntity slash = slashOf(sp);
		assertEquals(1, slash.m_20088_().m_135370_(ProjectileSlashEntity.DATA_mode));
		slash.m_146870_();

		SukunaFushiguroEntity sukuna = sukunaTargeting(sp, 10);
		// A mob caller decides on PRESS_Z by itself: at distance 10 it presses and at distance 5
		// it releases, so it only charges when far away.
		SkillJumpSlashProcedure.execute(sukuna.m_9236_(), 0, 64, 0, sukuna);
		assertTrue(sukuna.getPersistentData().m_128471_("PRESS_Z"));
		sp.m_6034_(5, 64, 0);
		SkillJumpSlashProcedure.execute(sukuna.m_9236_(), 0, 64, 0, sukuna);
		assertFalse(sukuna.getPersistentData().m_128471_("PRESS_Z"));
		sukuna.m_146870_();
	}
}
