/*
 * Clicks the inventory screen with the mouse to slide out the cosmetic chest tab, then equips a
 * piece from the cursor. It checks what is drawn on screen and on the player model. Positions are
 * GUI pixels of a 427 x 240 window, so moving the inventory, as the recipe book does, moves the
 * tab and slot with it. The second test checks that dyed leather is drawn in two armor passes: a
 * tinted base, then an untinted overlay.
 */
package net.mcreator.jujutsucraftaddonrevamped.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import host.RecordingBuffers;
import host.StandInHost;
import net.mcreator.jujutsucraftaddonrevamped.TestHost;
import net.mcreator.jujutsucraftaddonrevamped.cosmetic.CosmeticBodyItemUtil;
import net.mcreator.jujutsucraftaddonrevamped.procedures.SetCosmeticChestProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class CosmeticChestOverlayTest {
	/**
	 * Prefix of the draw record for the slot background. Each test appends x, y, width and height.
	 */
	static final String SLOT_BACK = "blit minecraft:textures/gui/container/inventory.png ";

	@Test
	void aClickOnTheSlidOutSlotEquipsOnePieceThatTheChestLayerDraws() {
		StandInHost host = TestHost.host();
		ServerPlayer sp = TestHost.freshPlayer();
		Minecraft mc = host.client;
		sp.f_36096_.m_142503_(new ItemStack(Items.f_42469_, 3));
		// A 427 x 240 window puts the inventory at (125, 37); the tab sits just left of it.
		mc.m_91152_(new InventoryScreen(mc.f_91074_));
		mc.f_91067_.press(120, 70);
		mc.f_91067_.release(120, 70);
		// Right after the tab opens, the slot background is drawn at x 122.
		assertTrue(mc.renderScreen(0, 0).drawn.contains(SLOT_BACK + "122 63 18 18"));
		// Still sliding: the click is taken from the inventory but not sent.
		mc.f_91067_.press(130, 70);
		mc.f_91067_.drag(131, 70, 1, 0);
		mc.f_91067_.release(131, 70);
		assertTrue(CosmeticBodyItemUtil.get(sp).m_41619_());
		GuiGraphics frame;
		// Renders frames until the slot has slid out to x 105, and fails if that takes 20 or more
		// frames.
		for (int i = 0; !(frame = mc.renderScreen(0, 0)).drawn.contains(SLOT_BACK + "105 63 18 18"); i++)
			assertTrue(i < 20);
		// The chest slot icon sits one pixel inside the 18 by 18 background, at 106, 64 and 16 by
		// 16.
		assertTrue(frame.drawn.contains("blit jujutsu_craft_addon_revamped:textures/screens/chestslot.png 106 64 16 16"));

		// The slot's right part lies over the tab: a click there goes to the slot.
		mc.f_91067_.press(120, 70);
		mc.f_91067_.release(120, 70);
		// One of the three pieces on the cursor is stored, and two stay on the cursor.
		assertEquals(1, CosmeticBodyItemUtil.get(sp).m_41613_());
		assertEquals(2, sp.f_36096_.m_142621_().m_41613_());
		// The screen's own input list stays empty, so the click went only to the slot.
		assertEquals(List.of(), mc.f_91080_.input);
		assertTrue(mc.renderScreen(0, 0).drawn.contains("item 1 minecraft:iron_chestplate 106 64"));
		RecordingBuffers third = host.renderEntity(mc.f_91074_, 0);
		// The first armor layer is drawn on the body and both arms, the parts a worn chestplate
		// covers.
		assertEquals(List.of("body", "right_arm", "left_arm"), third.parts(new ResourceLocation("minecraft", "textures/models/armor/iron_layer_1.png")));
		// An open recipe book puts the inventory at (202, 37), and the tab and slot go with it.
		InventoryScreen withBook = new InventoryScreen(mc.f_91074_);
		withBook.recipeBookVisible = true;
		mc.m_91152_(withBook);
		mc.f_91067_.press(198, 70);
		mc.f_91067_.release(198, 70);
		// The slot shows at 199, which is 77 right of 122, matching the inventory's move from 125
		// to 202.
		assertTrue(mc.renderScreen(0, 0).drawn.contains(SLOT_BACK + "199 63 18 18"));
		// Closing the screen leaves the shared client with no open screen for later tests.
		mc.m_91152_(null);
	}

	@Test
	void dyedLeatherDrawsATintedBasePassThenTheOverlayPass() {
		StandInHost host = TestHost.host();
		ServerPlayer sp = TestHost.freshPlayer();
		ItemStack leather = new ItemStack(Items.f_42408_);
		CompoundTag display = new CompoundTag();
		// 0x3366CC splits into 0x33, 0x66 and 0xCC, that is 51, 102 and 204 out of 255, which
		// gives the tints 0.2, 0.4 and 0.8 asserted below.
		display.m_128405_("color", 0x3366CC);
		leather.m_41784_().m_128365_("display", display);
		SetCosmeticChestProcedure.execute(sp, leather);
		// Keeps only the armor_cutout_no_cull draws, each written as texture path, part and red,
		// green and blue tint.
		List<String> armor = host.renderEntity(host.client.f_91074_, 0).draws.stream().filter(d -> d.renderType().equals("armor_cutout_no_cull"))
				.map(d -> d.texture().m_135815_() + " " + d.part() + " " + d.red() + " " + d.green() + " " + d.blue()).toList();
		String base = "textures/models/armor/leather_layer_1.png ", overlay = "textures/models/armor/leather_layer_1_overlay.png ";
		assertEquals(List.of(base + "body 0.2 0.4 0.8", base + "right_arm 0.2 0.4 0.8", base + "left_arm 0.2 0.4 0.8", overlay + "body 1.0 1.0 1.0", overlay + "right_arm 1.0 1.0 1.0", overlay + "left_arm 1.0 1.0 1.0"), armor);
	}
}
