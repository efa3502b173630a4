/*
 * Picks the local player's skin texture and optional overlay attachments from their character
 * variables, and hands the result to PlayerVisualsUtil.applyClientOrServer. A client tick handler
 * drives it. On every second end-of-tick, once the client has a player, it calls execute with that
 * player. execute reads the player's capability data, maps the character ID to a texture path,
 * decides whether the sukuna marks attachment is added, and applies both in one call. The only
 * state kept between calls is the static tick counter.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.mcreator.jujutsucraftaddonrevamped.network.PlayerVisualsSyncS2C;
import net.mcreator.jujutsucraftaddonrevamped.util.PlayerVisualsUtil;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Character skins changer.
 *
 * Computes from the player's character variables:
 * - Base skin
 * - Sukuna marks attachment (if conditions met)
 *
 * and applies them through PlayerVisualsUtil. On the client this runs for the local player.
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class CharacterSkinsChangerProcedure {

	// Visuals are recomputed only every EVERY_TICKS client ticks.
	private static final int EVERY_TICKS = 2;
	/**
	 * Shared across ticks and only advanced once both null checks pass. With EVERY_TICKS at 2 the
	 * counter goes 1 (skip), then 2 (reset to 0 and run), so execute runs on every second
	 * qualifying tick.
	 */
	private static int tickCounter = 0;

	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// Client ticks fire once per phase, so keeping only END makes each tick count once toward
		// the counter.
		if (event.phase != TickEvent.Phase.END)
			return;
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null || mc.f_91073_ == null)
			return;

		tickCounter++;
		if (tickCounter < EVERY_TICKS)
			return;
		tickCounter = 0;

		execute(mc.f_91074_);
	}

	/**
	 * Every call that passes the null check ends in exactly one applyClientOrServer call, either
	 * the clearing call below or the final one, so visuals are rewritten on each run rather than
	 * only on change. A null player leaves visuals untouched.
	 */
	public static void execute(Player player) {
		if (player == null)
			return;
		String baseSkin = "";
		boolean addSukunaMarks = false;

		// Without the capability a freshly constructed PlayerVariables is used, so the checks
		// below read its initial values instead of failing.
		JujutsuCraftAddonRevampedModVariables.PlayerVariables vars = player.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new);

		// Only IDs above 0 and exactly -1 pass. Any other value, such as 0 or -2, clears the skin
		// and attachments and returns before the marks check.
		if (!(vars.CharcaterID > 0) && vars.CharcaterID != -1) {
			PlayerVisualsUtil.applyClientOrServer(player, "", List.of());
			return;
		}

		// Read once and used both for the two sukuna-dependent skins and for the marks decision.
		final boolean sukuna = vars.isSukuna;
		// Set only for ID -1, so that character never receives the marks attachment.
		boolean noMark = false;
		java.util.List<PlayerVisualsSyncS2C.Entry> attachments = new java.util.ArrayList<>();

		// IDs without a branch here, such as 4, 25, 41, 42 or anything above 43, keep the empty
		// skin but still reach the marks check.
		if (vars.SkinChangeLogic) {
			// MAKI
			if (vars.CharcaterID == -1) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/zenin_maki_awaked.png";
				noMark = true;
			} // SUKUNA
			else if (vars.CharcaterID == 1) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/sukuna_perfect.png";
			} // GOJO
			else if (vars.CharcaterID == 2) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/gojo_satoru.png";
			} // INUMAKI
			else if (vars.CharcaterID == 3) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/inumaki_toge.png";
			} // OKKOTSU
			else if (vars.CharcaterID == 5) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/okkotsu_yuta_culling_game_arc.png";
			} // MEGUMI
			else if (vars.CharcaterID == 6) {
				// ID 6 switches texture on the sukuna flag; with it false the plain body texture
				// is used.
				baseSkin = sukuna ? "jujutsu_craft_addon_revamped:textures/entities/fushiguro_megumi_sukuna.png" : "jujutsu_craft_addon_revamped:textures/entities/megumi_body.png";
			} // KASHIMO
			else if (vars.CharcaterID == 7) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/kashimo_hajime.png";
			} // DAGON
			else if (vars.CharcaterID == 8) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/dagon_fish2.png";
			} // TSUKUMO
			else if (vars.CharcaterID == 9) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/tsukumo_yuki.png";
			} // CHOSO
			else if (vars.CharcaterID == 10) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/choso.png";
			} // MEIMEI
			else if (vars.CharcaterID == 11) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/meimei.png";
			} // ISHIGORI
			else if (vars.CharcaterID == 12) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/ishigori_ryu.png";
			} // NANAMI
			else if (vars.CharcaterID == 13) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/nanami_kento.png";
			} // HANAMI
			else if (vars.CharcaterID == 14) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/hanami_skin.png";
			} // MAHITO
			else if (vars.CharcaterID == 15) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/mahito.png";
			} // MAHORAGA
			else if (vars.CharcaterID == 16) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/mahoraga.png";
			} // TAKABA
			else if (vars.CharcaterID == 17) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/takaba_fumihiko.png";
			} // GETO
			else if (vars.CharcaterID == 18) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/geto_suguru_school.png";
			} // NAOYA
			else if (vars.CharcaterID == 19) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/zenin_naoya.png";
			} // TODO
			else if (vars.CharcaterID == 20) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/todo_aoi.png";
			} // ITADORI
			else if (vars.CharcaterID == 21) {
				// Same switch as ID 6: sukuna true gives sukuna.png, and false gives
				// itadori_body.png.
				baseSkin = sukuna ? "jujutsu_craft_addon_revamped:textures/entities/sukuna.png" : "jujutsu_craft_addon_revamped:textures/entities/itadori_body.png";
			} // JINICHI
			else if (vars.CharcaterID == 22) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/zenin_jinichi.png";
			} // KUROU
			else if (vars.CharcaterID == 23) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/kurourushi.png";
			} // URAUME
			else if (vars.CharcaterID == 24) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/uraume.png";
			} else if (vars.CharcaterID == 26) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/zenin_ogi.png";
			} else if (vars.CharcaterID == 27) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/higuruma_hiromi.png";
			} else if (vars.CharcaterID == 28) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/kurusu_hana.png";
			} else if (vars.CharcaterID == 29) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/hakari_kinji.png";
			} else if (vars.CharcaterID == 30) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/miguel.png";
			} else if (vars.CharcaterID == 31) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/kusakabe_atsuya.png";
			} else if (vars.CharcaterID == 32) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/zenin_chojuro.png";
			} else if (vars.CharcaterID == 33) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/yaga_masamichi.png";
			} else if (vars.CharcaterID == 34) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/kugisaki_nobara.png";
			} else if (vars.CharcaterID == 35) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/yoshino_junpei.png";
			} else if (vars.CharcaterID == 36) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/nishimiya_momo.png";
			} else if (vars.CharcaterID == 37) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/dhruv_lakdawalla.png";
			} else if (vars.CharcaterID == 38) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/uro_takako.png";
			} else if (vars.CharcaterID == 39) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/yorozu.png";
			} else if (vars.CharcaterID == 40) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/ino_takuma.png";
			} else if (vars.CharcaterID == 43) {
				baseSkin = "jujutsu_craft_addon_revamped:textures/entities/rozetsu.png";
			}
		} else {
			// With SkinChangeLogic off the base skin is empty, but marks are still decided below,
			// so a sukuna player can get the marks on their own.
			baseSkin = "";
		}

		// Independent of SkinChangeLogic. Example: ID 21 with ShowMarks and sukuna both true gives
		// sukuna.png plus marks. ID -1 with the same flags gives the awakened Maki skin and no
		// marks, because noMark is set.
		if (vars.ShowMarks && sukuna && !noMark) {
			addSukunaMarks = true;
		}

		if (addSukunaMarks) {
			// The attachment list holds at most this one entry; when it is not added, an empty
			// list is applied.
			attachments.add(new PlayerVisualsSyncS2C.Entry("jcar:sukuna_marks", "jujutsu_craft_addon_revamped:textures/entities/sukunamarks.png", 0));
		}

		// An empty baseSkin is passed as is, both for unmapped IDs and when SkinChangeLogic is
		// off.
		PlayerVisualsUtil.applyClientOrServer(player, baseSkin, attachments);
	}
}
