/*
 * Checks the server side of the cosmetic chest slot. A left-click message sent from the client
 * swaps the cursor stack with the stored piece, and SetCosmeticChestProcedure stores a piece
 * directly. Only chest armor is taken, and one piece is stored from any stack. A stored Sukuna
 * chestplate is locked while both techniques are 1, and leftover pieces go to the inventory or are
 * dropped. The stored stack is also checked in the client cache after direct sets, respawn,
 * tracking and dimension change.
 */
package net.mcreator.jujutsucraftaddonrevamped.cosmetic;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import host.StandInHost;
import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraftaddonrevamped.TestHost;
import net.mcreator.jujutsucraftaddonrevamped.client.ClientCosmeticCache;
import net.mcreator.jujutsucraftaddonrevamped.network.ClickCosmeticChestSlotC2S;
import net.mcreator.jujutsucraftaddonrevamped.network.JCARNetwork;
import net.mcreator.jujutsucraftaddonrevamped.procedures.SetCosmeticChestProcedure;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class CosmeticChestSlotTest {
	/**
	 * Sends the click over the channel as the client would, so it runs through the server handler
	 * and not a direct call.
	 */
	static void click() {
		JCARNetwork.CHANNEL.sendToServer(new ClickCosmeticChestSlotC2S(ClickCosmeticChestSlotC2S.Action.LEFT_CLICK));
	}

	@Test
	void nonChestCursorChangesNothingAndStoredSukunaArmsStayWhileLocked() {
		ServerPlayer sp = TestHost.freshPlayer();
		ItemStack helmet = new ItemStack(JujutsucraftModItems.SUNGLASSES_HELMET.get());
		sp.f_36096_.m_142503_(helmet);
		// A helmet is not chest armor, so the cursor keeps the same object, nothing is stored and
		// no broadcasts are counted.
		click();
		assertSame(helmet, sp.f_36096_.m_142621_());
		assertTrue(CosmeticBodyItemUtil.get(sp).m_41619_());
		assertEquals(0, sp.f_36096_.broadcasts);

		SetCosmeticChestProcedure.execute(sp, new ItemStack(JujutsucraftModItems.SUKUNA_BODY_CHESTPLATE.get()));
		// The cursor is emptied, so the next click is a take and not a swap.
		sp.f_36096_.m_142503_(ItemStack.f_41583_);
		JujutsucraftModVariables.PlayerVariables base = TestHost.base(sp);
		base.PlayerCurseTechnique = 1;
		base.PlayerCurseTechnique2 = 1;
		// With techniques 1 and 1 the Sukuna piece can't be taken: it stays stored, the cursor
		// stays empty and the red message is shown.
		click();
		assertEquals(JujutsucraftModItems.SUKUNA_BODY_CHESTPLATE.get(), CosmeticBodyItemUtil.get(sp).m_41720_());
		assertTrue(sp.f_36096_.m_142621_().m_41619_());
		assertEquals("§cYou can't remove Sukuna Arms right now.", sp.shownMessages.get(sp.shownMessages.size() - 1));

		// With the second technique another, the lock is off and the piece comes to the cursor.
		base.PlayerCurseTechnique2 = 2;
		click();
		assertEquals(JujutsucraftModItems.SUKUNA_BODY_CHESTPLATE.get(), sp.f_36096_.m_142621_().m_41720_());
		assertTrue(CosmeticBodyItemUtil.get(sp).m_41619_());
	}

	@Test
	void swapPutsTheOldPieceOnTheCursorAndTheRestInTheInventoryOrOnTheGround() {
		StandInHost host = TestHost.host();
		ServerPlayer sp = TestHost.freshPlayer();
		// Slots 1 to 35 are filled, leaving slot 0 as the only free main inventory slot.
		for (int i = 1; i < 36; i++)
			sp.m_150109_().f_35974_.set(i, new ItemStack(JujutsucraftModItems.SUNGLASSES_HELMET.get()));
		SetCosmeticChestProcedure.execute(sp, new ItemStack(Items.f_42469_));
		// Three leather chestplates go on the cursor. One is stored, the old iron piece moves to
		// the cursor, and the other two need a place.
		sp.f_36096_.m_142503_(new ItemStack(Items.f_42408_, 3));
		click();
		assertEquals(Items.f_42408_, CosmeticBodyItemUtil.get(sp).m_41720_());
		assertEquals(1, CosmeticBodyItemUtil.get(sp).m_41613_());
		assertEquals(Items.f_42469_, sp.f_36096_.m_142621_().m_41720_());
		assertEquals(Items.f_42408_, ClientCosmeticCache.getChest(sp.m_19879_()).m_41720_());
		// Armor doesn't stack: of the two left, the one free slot takes one and the other is dropped.
		assertEquals("1 minecraft:leather_chestplate", sp.m_150109_().f_35974_.get(0).toString());
		// The last item entity in the level is taken, since earlier tests may have left item
		// entities of their own.
		ItemEntity dropped = (ItemEntity) host.server.m_129783_().entities().stream().filter(e -> e instanceof ItemEntity).reduce((a, b) -> b).orElseThrow();
		assertEquals("1 minecraft:leather_chestplate", dropped.m_32055_().toString());
	}

	@Test
	void setCosmeticChestStoresOnePieceOfAChestStackAndIgnoresOtherItems() {
		ServerPlayer sp = TestHost.freshPlayer();
		ItemStack sixteen = new ItemStack(Items.f_42469_, 16);
		SetCosmeticChestProcedure.execute(sp, sixteen);
		// The given stack keeps all 16, while a separate one-piece stack is stored.
		assertEquals(16, sixteen.m_41613_());
		assertEquals(1, CosmeticBodyItemUtil.get(sp).m_41613_());
		assertEquals(Items.f_42469_, ClientCosmeticCache.getChest(sp.m_19879_()).m_41720_());

		// A non-chest item leaves the stored iron piece as it was.
		SetCosmeticChestProcedure.execute(sp, new ItemStack(JujutsucraftModItems.SUNGLASSES_HELMET.get()));
		assertEquals(Items.f_42469_, CosmeticBodyItemUtil.get(sp).m_41720_());
	}

	@Test
	void afterARespawnTheStackReachesTheClientTwoServerTicksLater() {
		StandInHost host = TestHost.host();
		ServerPlayer sp = TestHost.freshPlayer();
		SetCosmeticChestProcedure.execute(sp, new ItemStack(Items.f_42469_));
		// The client cache is cleared, so the checks below pass only if the respawn sync sends the
		// stack again.
		ClientCosmeticCache.clear(sp.m_19879_());
		ServerPlayer respawned = host.respawn(sp);
		// One tick after the respawn the cache is still empty. The stack arrives on the second
		// tick.
		host.tick();
		assertTrue(ClientCosmeticCache.getChest(respawned.m_19879_()).m_41619_());
		host.tick();
		assertEquals(Items.f_42469_, ClientCosmeticCache.getChest(respawned.m_19879_()).m_41720_());
	}

	@Test
	void trackingAndDimensionSyncsSendTheStoredStack() {
		StandInHost host = TestHost.host();
		host.logoutAll();
		// The other player logs in first and gets a piece. Tester's later login must then receive
		// it through tracking.
		ServerPlayer other = host.login("Other", false);
		SetCosmeticChestProcedure.execute(other, new ItemStack(Items.f_42469_));
		ServerPlayer sp = host.login("Tester", true);
		assertEquals(Items.f_42469_, ClientCosmeticCache.getChest(other.m_19879_()).m_41720_());

		SetCosmeticChestProcedure.execute(sp, new ItemStack(Items.f_42408_));
		ClientCosmeticCache.clear(sp.m_19879_());
		// The cache is cleared before the dimension change, so the stack seen afterward comes from
		// that change's sync.
		host.changeDimension(sp);
		assertEquals(Items.f_42408_, ClientCosmeticCache.getChest(sp.m_19879_()).m_41720_());
		// What CosmeticArmorEvents sends on login, dimension change and tracking.
		assertEquals(Items.f_42408_, sp.getCapability(CosmeticArmorProvider.CAP).orElseThrow().getCosmeticChest().m_41720_());
	}
}
