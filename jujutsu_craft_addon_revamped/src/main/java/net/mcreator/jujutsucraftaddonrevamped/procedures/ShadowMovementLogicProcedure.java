/*
 * Links a player to one of their own shikigami when the player right-clicks it while under the
 * hiding-in-shadow effect, by writing each side's id string into the other's HidingInShadowID tag.
 * The clicked entity must carry an OWNER_UUID string equal to the player's id and must be one of a
 * fixed set of jujutsucraft types. Most of those types also require the player's progress on a
 * matching jujutsucraft skill entry. Right-clicking any entity without the effect clears the tag
 * on both sides instead.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import javax.annotation.Nullable;

import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModMobEffects;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class ShadowMovementLogicProcedure {
	/**
	 * EntityInteract is raised once per hand; returning for the off hand keeps one click from
	 * running the logic twice.
	 */
	@SubscribeEvent
	public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
		if (event.getHand() != InteractionHand.MAIN_HAND)
			return;

		// The clicked target becomes entity and the clicking player becomes sourceentity.
		execute(event, event.getLevel(), event.getTarget(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {

		execute(null, world, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// cango only ever flips from false to true, and the type checks below are separate ifs
		// rather than an else chain; each compares against a different key, so at most one of them
		// can match.
		boolean cango = false;
		if (sourceentity instanceof LivingEntity _livEnt
				&& _livEnt.m_21023_(JujutsuCraftAddonRevampedModMobEffects.HIDING_IN_SHADOW.get())) {
			// A target whose OWNER_UUID string does not match, such as a shikigami owned by
			// someone else, leaves cango false and all tags untouched.
			if (((entity.getPersistentData().m_128461_("OWNER_UUID"))).equals(((sourceentity.m_20149_())))) {
				// The three divine dog types need no further check once ownership matches.
				if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
						&& ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())
								.equals(new ResourceLocation("jujutsucraft", "divine_dog_black"))) {
					cango = true;
				}
				if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
						&& ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())
						.equals(new ResourceLocation("jujutsucraft", "divine_dog_white"))) {
					cango = true;
				}
				if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
						&& ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())
						.equals(new ResourceLocation("jujutsucraft", "divine_dog_totality"))) {
					cango = true;
				}
				if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
						&& ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())
						.equals(new ResourceLocation("jujutsucraft", "nue"))) {
					// Gated types require a ServerPlayer on a ServerLevel whose progress on the
					// named jujutsucraft skill entry reports true. For any other source, such as a
					// player instance that is not a ServerPlayer, only the dogs and
					// merged_beast_agito can set cango.
					if (sourceentity instanceof ServerPlayer _player) {
						Level _level = _player.m_9236_();
						if (_level instanceof ServerLevel
								&& _player.m_8960_()
								.m_135996_(_player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsucraft:skill_nue")))
								.m_8193_()) {
							cango = true;
						}
					}
				}
				if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
						&& ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).equals(new ResourceLocation("jujutsucraft", "toad"))) {
					if (sourceentity instanceof ServerPlayer _player) {
						Level _level = _player.m_9236_();
						if (_level instanceof ServerLevel
								&& _player.m_8960_()
								.m_135996_(_player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsucraft:skill_toad")))
								.m_8193_()) {
							cango = true;
						}
					}
				}
				if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
						&& ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).equals(new ResourceLocation("jujutsucraft", "max_elephant"))) {
					if (sourceentity instanceof ServerPlayer _player) {
						Level _level = _player.m_9236_();
						if (_level instanceof ServerLevel
								&& _player.m_8960_()
								.m_135996_(_player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsucraft:skill_max_elephant")))
								.m_8193_()) {
							cango = true;
						}
					}
				}
				if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
						&& ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).equals(new ResourceLocation("jujutsucraft", "round_deer"))) {
					if (sourceentity instanceof ServerPlayer _player) {
						Level _level = _player.m_9236_();
						if (_level instanceof ServerLevel
								&& _player.m_8960_()
								.m_135996_(_player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsucraft:skill_round_deer")))
								.m_8193_()) {
							cango = true;
						}
					}
				}
				if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
						&& ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())
						.equals(new ResourceLocation("jujutsucraft", "great_serpent"))) {
					if (sourceentity instanceof ServerPlayer _player) {
						Level _level = _player.m_9236_();
						if (_level instanceof ServerLevel
								&& _player.m_8960_()
								.m_135996_(_player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsucraft:skill_great_serpent")))
								.m_8193_()) {
							cango = true;
						}
					}
				}
				if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
						&& ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())
						.equals(new ResourceLocation("jujutsucraft", "rabbit_escape"))) {
					if (sourceentity instanceof ServerPlayer _player) {
						Level _level = _player.m_9236_();
						if (_level instanceof ServerLevel
								&& _player.m_8960_()
								.m_135996_(_player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsucraft:skill_rabbit_escape")))
								.m_8193_()) {
							cango = true;
						}
					}
				}
				if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
						&& ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).equals(new ResourceLocation("jujutsucraft", "piercing_ox"))) {
					if (sourceentity instanceof ServerPlayer _player) {
						Level _level = _player.m_9236_();
						if (_level instanceof ServerLevel
								&& _player.m_8960_()
								.m_135996_(_player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsucraft:skill_piercing_ox")))
								.m_8193_()) {
							cango = true;
						}
					}
				}
				if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
						&& ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).equals(new ResourceLocation("jujutsucraft", "tiger_funeral"))) {
					if (sourceentity instanceof ServerPlayer _player) {
						Level _level = _player.m_9236_();
						if (_level instanceof ServerLevel
								&& _player.m_8960_()
								.m_135996_(_player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsucraft:skill_tiger_funeral")))
								.m_8193_()) {
							cango = true;
						}
					}
				}
				// merged_beast_agito, like the dogs, is allowed on ownership alone.
				if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
						&& ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())
						.equals(new ResourceLocation("jujutsucraft", "merged_beast_agito"))) {
					cango = true;
				}
				// This long type key is matched exactly as written, and its gate reads the
				// skill_mahoraga entry rather than a name built from the key.
				if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) != null
						&& ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())
						.equals(new ResourceLocation("jujutsucraft", "eight_handled_swrod_divergent_sila_divine_general_mahoraga"))) {
					if (sourceentity instanceof ServerPlayer _player) {
						Level _level = _player.m_9236_();
						if (_level instanceof ServerLevel
								&& _player.m_8960_()
								.m_135996_(_player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsucraft:skill_mahoraga")))
								.m_8193_()) {
							cango = true;
						}
					}
				}
			}
			// Each side stores the other's id, so the link can be followed from either entity;
			// when the effect is active but the checks fail, earlier tags stay as they were.
			if (cango) {
				{
					final String _tagName = "HidingInShadowID";
					final String _tagValue = entity.m_20149_();
					sourceentity.getPersistentData().m_128359_(_tagName, _tagValue);
				}
				{
					final String _tagName = "HidingInShadowID";
					final String _tagValue = sourceentity.m_20149_();
					entity.getPersistentData().m_128359_(_tagName, _tagValue);
				}
			}
		} else {
			{
				final String _tagName = "HidingInShadowID";
				final String _tagValue = "";
				sourceentity.getPersistentData().m_128359_(_tagName, _tagValue);
			}
			{
				final String _tagName = "HidingInShadowID";
				final String _tagValue = "";
				entity.getPersistentData().m_128359_(_tagName, _tagValue);
			}
		}
	}
}
