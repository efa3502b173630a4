/*
 * Each tick, reads the player's character ID and flags from the mod's player-variables capability,
 * picks a skin texture path for that ID, and applies or resets it through the cosmetics API. The
 * tick handler and the public execute(Entity) both lead into one private execute. That method
 * works in stages that share local flags: choose skinID and set clear, clearAttach and noMarks;
 * send the skin to the server API; remove attachments; add or remove the Sukuna markings; then
 * reset the base skin if clear is set. Skin and hide calls run only for a ServerPlayer and
 * attachment calls for any Player, so on a client-side player only the attachment stages take
 * effect.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import javax.annotation.Nullable;

import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.tideborn.cosmetics_and_attachments_mod.api.CAAMApi;

@Mod.EventBusSubscriber
public class SkinChangeProcedure {
	/**
	 * This fires once per player per tick on whichever side posts the tick, so every call below is
	 * repeated each tick. Listening only to END phase keeps it from running twice per tick.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player);
		}
	}

	/**
	 * Entry point for callers outside the tick handler; the event is passed as null.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		// A null entity returns before any capability lookup, leaving the skin and attachments as
		// they were.
		if (entity == null)
			return;
		// skinID starts empty, so any path that assigns nothing passes an empty texture path to
		// the API.
		String skinID = "";
		// CharID is a double compared with exact equality, so a non-whole value matches no branch.
		double CharID = 0;
		// These flags carry decisions from the ID chain to the later stages: clear resets the base
		// skin at the end, clearAttach triggers attachment removal, and noMarks suppresses the
		// Sukuna markings.
		boolean clear = false;
		boolean noMarks = false;
		boolean dogeckolib = false;
		boolean clearAttach = false;
		// Main Logic
		CharID = (((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID);
		// SkinChangeLogic gates the whole ID chain. When it is false, the else branch sets clear
		// and clearAttach, so the skin is reset to an empty path on every tick. Each lookup falls
		// back to a fresh PlayerVariables when the capability is absent.
		if ((((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).SkinChangeLogic)) {
			// ID 0 sets no skinID and asks for a full reset. The CharID == 0 test in the apply
			// step keeps it from also being applied as a skin.
			if (CharID == 0) {
				clear = true;
				clearAttach = true;
			} else if (CharID == -1) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/fushiguro_toji.png";
			} else if (CharID == 1) {
				noMarks = true;
				skinID = "jujutsu_craft_addon_revamped:textures/entities/sukuna_perfect.png";
			} else if (CharID == 2) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/gojo_satoru.png";
			} else if (CharID == 3) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/inumaki_toge.png";
			} else if (CharID == 5) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/okkotsu_yuta_culling_game_arc.png";
			} else if (CharID == 6) {
				noMarks = true;
				// For ID 6, isSukuna chooses between two textures. For example, CharID 6 with
				// isSukuna true gives fushiguro_megumi_sukuna.png, and with it false gives
				// megumi_body.png.
				if ((((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).isSukuna)) {
					skinID = "jujutsu_craft_addon_revamped:textures/entities/fushiguro_megumi_sukuna.png";
				} else {
					skinID = "jujutsu_craft_addon_revamped:textures/entities/megumi_body.png";
				}
			} else if (CharID == 7) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/kashimo_hajime.png";
			} else if (CharID == 9) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/tsukumo_yuki.png";
			} else if (CharID == 10) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/choso.png";
			} else if (CharID == 11) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/meimei.png";
			} else if (CharID == 12) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/ishigori_ryu.png";
			} else if (CharID == 13) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/nanami_kento.png";
			} else if (CharID == 14) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/hanami_skin.png";
			} else if (CharID == 15) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/mahito.png";
			} else if (CharID == 17) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/takaba_fumihiko.png";
			} else if (CharID == 18) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/geto_suguru_school.png";
			} else if (CharID == 19) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/zenin_naoya.png";
			} else if (CharID == 21) {
				noMarks = true;
				if ((((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).isSukuna)) {
					skinID = "jujutsu_craft_addon_revamped:textures/entities/sukuna.png";
				} else {
					skinID = "jujutsu_craft_addon_revamped:textures/entities/itadori_body.png";
					// Without the jujutsucrafts mod, the advancement lookup is skipped, and ID 21
					// keeps itadori_body.png.
					if (ModList.get().isLoaded("jujutsucrafts")) {
						// Modulo skin once the advancement is done
						if ((entity instanceof ServerPlayer player && (player.m_9236_() instanceof ServerLevel))) {
							if (player.m_8960_().m_135996_(player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("jujutsucrafts:skill_itadori_modulo"))).m_8193_()) {
								// This overwrites the itadori_body path set just above, so the
								// jujutsucrafts texture wins whenever the check passes.
								skinID = "jujutsucrafts:textures/entities/itadori_modulo.png";
							}
						}
					}
				}
			} else if (CharID == 22) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/zenin_jinichi.png";
			} else if (CharID == 24) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/uraume.png";
			} else if (CharID == 26) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/zenin_ogi.png";
			} else if (CharID == 27) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/higuruma_hiromi.png";
			} else if (CharID == 28) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/kurusu_hana.png";
			} else if (CharID == 29) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/hakari_kinji.png";
			} else if (CharID == 30) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/miguel.png";
			} else if (CharID == 31) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/kusakabe_atsuya.png";
			} else if (CharID == 33) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/yaga_masamichi.png";
			} else if (CharID == 34) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/kugisaki_nobara.png";
			} else if (CharID == 35) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/yoshino_junpei.png";
			} else if (CharID == 36) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/nishimiya_momo.png";
			} else if (CharID == 38) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/uro_takako.png";
			} else if (CharID == 39) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/yorozu.png";
			} else if (CharID == 40) {
				skinID = "jujutsu_craft_addon_revamped:textures/entities/ino_takuma.png";
			}
			// This block runs after the main chain, not as part of it. IDs 70, 71, 81 and 82 match
			// nothing above, so without the jujutsucrafts mod their skinID stays empty.
			if (ModList.get().isLoaded("jujutsucrafts")) {
				// ID 82 uses a texture from this addon's own namespace, but it is still applied
				// only when jujutsucrafts is loaded.
				if (CharID == 70) {
					skinID = "jujutsucrafts:textures/entities/rozetsu.png";
				} else if (CharID == 71) {
					skinID = "jujutsucrafts:textures/entities/dabura.png";
				} else if (CharID == 81) {
					skinID = "jujutsucrafts:textures/entities/saki_rindo.png";
				} else if (CharID == 82) {
					skinID = "jujutsu_craft_addon_revamped:textures/entities/haba.png";
				}
			}
			// Every nonzero ID reaches this branch, including IDs that no branch above matched.
			// Those IDs pass an empty skinID to setBaseSkinServer, and this repeats on every tick.
			if (!(CharID == 0) && !(dogeckolib)) {
				// clearAttach is set whenever a skin is applied, so attachments are removed on
				// each such tick before the markings stage decides what to add back.
				clearAttach = true;
				// Skin and vanilla-hide changes go through the server API, so they apply only to a
				// ServerPlayer. The attachment calls below only need a Player.
				if (entity instanceof ServerPlayer serverPlayer)
					CAAMApi.setBaseSkinServer(serverPlayer, String.valueOf(skinID));
				// The hide setting is sent with false and 0 on every tick a skin is applied, right
				// after the base skin.
				if (entity instanceof ServerPlayer serverPlayer)
					CAAMApi.setHideVanillaServer(serverPlayer, false, Math.round(0.0F));
			} else if (dogeckolib) {
				clearAttach = true;
				if (entity instanceof ServerPlayer serverPlayer)
					CAAMApi.setHideVanillaServer(serverPlayer, false, Math.round(65535.0F));
			}
		} else {
			clear = true;
			clearAttach = true;
		}
		// Remove attachments
		if (clearAttach) {
			// Removal comes before the markings stage. When clearAttach was set, bipedModel stays
			// attached at the end of the tick only if the markings branch adds it back.
			if (entity instanceof Player _plrCldRem)
				CAAMApi.removeAttachmentClient(_plrCldRem, String.valueOf("jujutsucraft:rozetsu_geo"));
			if (entity instanceof Player _plrCldRem)
				CAAMApi.removeAttachmentClient(_plrCldRem, String.valueOf("jujutsucraft:jogo_geo"));
			if (entity instanceof Player _plrCldRem)
				CAAMApi.removeAttachmentClient(_plrCldRem, String.valueOf("jujutsu_craft_addon_revamped:bipedModel"));
			if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).SkinChangeLogic) {
				if (dogeckolib) {
					if (CharID == 4) {
						if (entity instanceof Player _plrCldSet)
							CAAMApi.addAttachmentClient(_plrCldSet, String.valueOf("jujutsucraft:jogo_geo"), String.valueOf(skinID));
					} else if (CharID == 43) {
						if (entity instanceof Player _plrCldSet)
							CAAMApi.addAttachmentClient(_plrCldSet, String.valueOf("jujutsucraft:rozetsu_geo"), String.valueOf(skinID));
					}
				}
			}
		}
		// Sukuna Markings
		if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).ShowMarks) {
			// noMarks is only set for IDs 1, 6 and 21, so the markings are never layered over
			// those skins. When SkinChangeLogic is off, noMarks stays false, so a Sukuna player
			// still gets markings.
			if ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).isSukuna && !noMarks) {
				// Because this runs after the removal above, the markings attachment is removed
				// and re-added on every tick while ShowMarks and isSukuna hold and a skin is being
				// applied.
				if (entity instanceof Player _plrCldSet1)
					CAAMApi.addAttachmentClient(_plrCldSet1, String.valueOf("jujutsu_craft_addon_revamped:bipedModel"), String.valueOf("jujutsu_craft_addon_revamped:textures/entities/sukunamarkings.png"));
			} else {
				if (entity instanceof Player _plrCldRem)
					CAAMApi.removeAttachmentClient(_plrCldRem, String.valueOf("jujutsu_craft_addon_revamped:bipedModel"));
			}
		} else {
			// With ShowMarks off, the markings attachment is removed on every tick, whatever
			// isSukuna is.
			if (entity instanceof Player _plrCldRem)
				CAAMApi.removeAttachmentClient(_plrCldRem, String.valueOf("jujutsu_craft_addon_revamped:bipedModel"));
		}
		// Clear Skin
		if (clear) {
			// The reset runs last. It sends the same hide arguments as the apply step, then an
			// empty skin path, and repeats on every tick while clear holds, which covers ID 0 and
			// SkinChangeLogic off.
			if (entity instanceof ServerPlayer serverPlayer)
				CAAMApi.setHideVanillaServer(serverPlayer, false, Math.round(0.0F));
			if (entity instanceof ServerPlayer serverPlayer)
				CAAMApi.setBaseSkinServer(serverPlayer, String.valueOf(""));
		}
	}
}
