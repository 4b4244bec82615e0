package com.hz.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.Item;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.BattleHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;

/**
 * The bag from the world menu: equip the sword from the bag, use a potion, sell the gems, sort the bag, open the
 * chest with the golden key, open the colour box.
 */
public class BagTest {

	@Test
	public void equipsUsesDiscardsAndSorts() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "bagger1");
			Harness.menu(11208);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			// the cap is worn (slot 7), the sword lies in the bag's first cell
			assertEquals(ItemHandlers.CLOTH_CAP, ((Item) Harness.widget(7).getObj()).id);
			// Before equipping, the sword must be in the first cell, because later steps count the
			// cells from here.
			GIcon first = bagIcon(0);
			assertEquals("Kiếm Gỗ", ((Item) first.getObj()).name);

			// equip the sword: it goes to the weapon slot, here and at the server
			popUpAction(first, "Trang bị");
			// The sword has to be worn on both sides, so the test waits for the client here and
			// for the server below.
			Harness.waitUntil("the sword worn", () -> GameWorld.myPlayer.bag.getItem(ItemHandlers.WEAPON_POS) != null, 10000);
			Harness.waitUntil("the sword worn at the server",
					() -> ItemHandlers.at(c, ItemHandlers.WEAPON_POS) == ItemHandlers.WOOD_SWORD, 10000);
			assertNotNull(Harness.widget(ItemHandlers.WEAPON_POS).getObj());

			// use one potion (the third cell: robe, potion x5 after the sword left) at 10 hp: 30 back, here and at the server
			int potions = ItemHandlers.count(c, ItemHandlers.HP_POTION);
			// The hp is set to 10 on both sides, so that 10 + 30 = 40 shows the potion worked on
			// each.
			GameWorld.myPlayer.hp = 10;
			BattleHandlers.fighter(c).hp = 10;
			popUpAction(bagIconOf(ItemHandlers.HP_POTION), "Dùng");
			Harness.waitUntil("a potion used at the server", () -> ItemHandlers.count(c, ItemHandlers.HP_POTION) == potions - 1, 10000);
			Harness.waitUntil("the hp here", () -> GameWorld.myPlayer.get(2) == 40, 10000);
			Harness.waitUntil("the hp at the server", () -> BattleHandlers.fighter(c).hp == 40, 10000);

			// sell the gems from the bag, after the confirm
			popUpAction(bagIconOf(ItemHandlers.RED_GEM), "Bán");
			// Selling asks for a confirm in UI 14, and firing 2 accepts it, as in every confirm in
			// these tests.
			Harness.waitTopUI(14, 10000);
			Harness.fire(2);
			Harness.waitUntil("the gems gone", () -> ItemHandlers.count(c, ItemHandlers.RED_GEM) == 0, 10000);
			// The sale leaves a note (UI 7), which has to be closed with 998 before the bag is on
			// top again.
			Harness.waitUntil("a sale note", () -> Harness.topType() == 7, 10000);
			Harness.fire(998);

			// sort: the bag starts again at its first cell
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			Harness.fire(38);
			// The robe must come first both in the client's first cell and at the server's slot
			// 30, so the sort is checked on both sides.
			Harness.waitUntil("the sorted bag", () -> bagIcon(0).getObj() != null
					&& ((Item) bagIcon(0).getObj()).id == ItemHandlers.CLOTH_ROBE && ItemHandlers.at(c, 30) == ItemHandlers.CLOTH_ROBE, 10000);

			// the chest wants a key the bag lacks; the client offers the golden key (12039), which opens it
			int potionsNow = ItemHandlers.count(c, ItemHandlers.HP_POTION);
			popUpAction(bagIconOf(ItemHandlers.CHEST), "Dùng");
			Harness.waitTopUI(14, 10000);
			Harness.fire(2);
			Harness.waitUntil("the chest opened", () -> ItemHandlers.count(c, ItemHandlers.CHEST) == 0, 10000);
			assertEquals(0, ItemHandlers.count(c, ItemHandlers.GOLD_KEY));
			// Opening the chest gives three potions.
			assertEquals(potionsNow + 3, ItemHandlers.count(c, ItemHandlers.HP_POTION));
			Harness.waitUntil("the potions in the client's bag",
					() -> GameWorld.myPlayer.bag.getItemNumByID(ItemHandlers.HP_POTION) == potionsNow + 3, 10000);
			assertEquals(0, GameWorld.myPlayer.bag.getItemNumByID(ItemHandlers.CHEST));
			closeNotes();

			// the colour box shows its tiers by login days (11130) and opens for the one reached
			Harness.tap(bagIconOf(ItemHandlers.COLOR_BOX));
			Harness.waitTopUI(171, 10000);
			GWindow tiers = (GWindow) Harness.widget(17103);
			assertEquals(2, tiers.getChildNum());
			// The tiers' bottom edge must not pass the top of the button 17107, or the last tier
			// would sit under it.
			assertTrue("the tiers drawn above the button", Harness.drawn(tiers.getJavaChild(1)) && tiers.getYY() + tiers.getH() <= Harness.widget(17107).getYY());
			int potionsBefore = ItemHandlers.count(c, ItemHandlers.HP_POTION);
			Harness.tapChild(17107, 0);
			Harness.waitTopUI(14, 10000);
			Harness.fire(2);
			Harness.waitUntil("the box opened", () -> ItemHandlers.count(c, ItemHandlers.COLOR_BOX) == 0, 10000);
			// Opening the box at the reached tier gives two potions.
			assertEquals(potionsBefore + 2, ItemHandlers.count(c, ItemHandlers.HP_POTION));
		} finally {
			server.close();
		}
	}

	/** The icon of the index-th cell of the shown bag page. */
	static GIcon bagIcon(int index) {
		return (GIcon) ((GWindow) Harness.widget(34)).getJavaChild(index);
	}

	/** In the bag (UI 2), the icon of the bag page showing the first stack of this catalogue item. */
	static GIcon bagIconOf(int id) {
		// A note left on top would hide the bag, so notes are closed before the bag is awaited.
		closeNotes();
		Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
		return iconOf(id);
	}

	/** The icon of the top UI's bag page (window 34, the bag or the bag beside a storage) showing this catalogue item. */
	public static GIcon iconOf(int id) {
		GWindow bag = (GWindow) Harness.widget(34);
		for (int i = 0; i < bag.getChildNum(); i++) {
			Object item = bag.getJavaChild(i).getObj();
			// Only the first matching stack on the shown page is returned; items on other pages
			// are not found.
			if (item != null && ((Item) item).id == id) {
				return (GIcon) bag.getJavaChild(i);
			}
		}
		// Throwing AssertionError fails the test and names the missing id.
		throw new AssertionError("no item " + id + " on the bag page");
	}

	/** Taps an item, waits for its pop-up (UI 4) and taps the pop-up's action of that label. */
	public static void popUpAction(GWidget icon, String label) {
		// The tap is repeated until the pop-up is on top, since a single tap can come before the
		// screen takes input.
		Harness.tapUntil(icon, () -> Harness.topType() == UIHandler.TYPE_EQUIP_POP);
		GWindow menu = (GWindow) Harness.widget(4);
		for (int i = 0; i < menu.getChildNum(); i++) {
			GLabel l = (GLabel) menu.getJavaChild(i);
			// Hidden labels are skipped, so an action the pop-up does not offer for this item
			// never matches.
			if (l.isShow() && label.equals(l.getText())) {
				Harness.tap(l);
				return;
			}
		}
		// On a miss, every label, hidden ones too, goes into the failure message to show what the
		// pop-up offered.
		StringBuilder labels = new StringBuilder();
		for (int i = 0; i < menu.getChildNum(); i++) {
			labels.append(" '").append(((GLabel) menu.getJavaChild(i)).getText()).append('\'');
		}
		throw new AssertionError("no action '" + label + "' in the pop-up; it has" + labels);
	}

	/** Taps the bag's tab (window 240) with this text; tabs the character has not reached are hidden. */
	static GLabel tab(String text) {
		GWindow tabs = (GWindow) Harness.widget(240);
		for (int i = 0; i < tabs.getChildNum(); i++) {
			GLabel l = (GLabel) tabs.getJavaChild(i);
			// Hidden tabs are returned as well; callers check isShow themselves.
			if (text.equals(l.getText())) {
				return l;
			}
		}
		throw new AssertionError("no tab '" + text + "'");
	}

	/** Closes the notes (alerts, UI 7) that a job's steps leave, such as the changed stats after equipping. */
	static void closeNotes() {
		// The first sleep lets a pending note arrive, and the loop then closes stacked notes one
		// at a time.
		Harness.sleep(500);
		while (Harness.topType() == 7) {
			Harness.fire(998);
			Harness.sleep(300);
		}
	}
}
