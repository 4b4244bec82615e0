package com.hz.pets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.PetHandlers;
import stub.gameserver.State;

/**
 * Seal: the pet's row in the pet list (menu 11203, UI 61) offers the seal (11365, 15516); the sure seal
 * costs KNB, which the client finds short before sending; the plain one (15517) takes the silver and the pet
 * and gives the experience book of its grade.
 */
public class PetSealTest {

	@Test
	public void sealsThePetForABook() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "pets6");
			// The silver is read first, so the 500 the seal takes is checked as a difference, on
			// the server and in the client's money3 alike.
			int silver = ItemHandlers.money(c)[ItemHandlers.SILVER];
			// The books are counted first, so the bag may hold some already; only the one the seal
			// gives is looked for.
			int books = GameWorld.myPlayer.bag.getItemNumByID(2301);
			openSeal();
			// the sure seal: 20 KNB, of which a new character has none
			Harness.tapChild(2, 2);
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.fire(2);
			// the money check: KNB short, a top-up offered, which the user declines
			Harness.waitUntil("the money check", () -> Harness.topType() == UIHandler.TYPE_CONFIRM_WIN
					&& ((com.hz.gui.GTextArea) Harness.widget(1)).getText().contains("nạp thẻ"), 10000);
			// Declining the offer brings back the pet list, and the pet is still unsealed because
			// the sure seal was never sent.
			Harness.open(3, UIHandler.TYPE_MERCENARY_LIST, 10000);
			assertFalse(PetHandlers.sealed(c));
			// This closes the pet list so that openSeal can reach it through the menu again.
			Harness.key(-7);
			openSeal();
			Harness.tapChild(2, 1);
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.fire(2);
			Harness.waitUntil("the seal done", () -> PetHandlers.sealed(c), 10000);
			Harness.waitUntil("the book in the bag", () -> GameWorld.myPlayer.bag.getItemNumByID(2301) == books + 1, 10000);
			assertEquals(silver - 500, ItemHandlers.money(c)[ItemHandlers.SILVER]);
			assertEquals(silver - 500, GameWorld.myPlayer.money3);
			assertNull(GameWorld.myPlayer.bag.getItem(1));
			assertTrue(Harness.state(), Harness.topType() == UIHandler.TYPE_TIPS_INFO);
		} finally {
			server.close();
		}
	}

	/** Opens the pet list (menu 11203) and taps the seal button of the pet's row: the seals' window (UI 15). */
	private static void openSeal() {
		Menu.press(UIHandler.EVENT_ALL_MENU_WORLD_PET, () -> Harness.topType() == UIHandler.TYPE_MERCENARY_LIST);
		UIHandler pets = Harness.waitTopUI(UIHandler.TYPE_MERCENARY_LIST, 20000);
		Harness.waitUntil("the pet in the list", () -> MercenaryTest.row(pets, "Tiểu Hổ") >= 0, 10000);
		GContainer row = (GContainer) pets.getGWindowByEventType(6101).getJavaChild(MercenaryTest.row(pets, "Tiểu Hổ"));
		GLabel seal = (GLabel) ((GContainer) row.getJavaChildByEvent(30026)).getJavaChild(1);
		// This checks that child 1 of the row's buttons is the seal before tapping it, not some
		// other button.
		assertEquals(11365, seal.getEventType());
		Harness.tap(seal);
		Harness.waitTopUI(15, 10000);
		// The pause lets the window's rows settle before the caller taps one by index.
		Harness.sleep(300);
	}
}
