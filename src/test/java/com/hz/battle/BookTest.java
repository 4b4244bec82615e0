package com.hz.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.hz.Harness;
import com.hz.core.Item;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.pets.Menu;
import com.hz.ui.UIHandler;

import java.util.Arrays;

import org.junit.Test;

import stub.gameserver.BattleHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;

/**
 * Books and formations: the skill book used from the bag (14007, confirm, 14008) teaches
 * its skill; the formation book (14012) teaches a formation, which the skill tab then shows: one
 * stood in (11039, 14015, push 14014), the other forgotten (14013); the pet seal book used on the
 * pet from its items (UI 52, 11135; 14016, confirm, 14017) teaches the pet its skill.
 */
public class BookTest {

	@Test
	public void learnsFromBooks() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "fighter9");
			BattleHandlers.Fighter f = BattleHandlers.fighter(c);

			// the skill book
			Menu.useItem(BattleHandlers.SKILL_BOOK);
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.fire(2);
			Harness.waitUntil("Thiết Bì learned (14008)", () -> GameWorld.myPlayer.getSkillByID(202) != null, 10000);
			// The server teaches the skill at level 1, and the book is used up.
			assertEquals(Integer.valueOf(1), f.skills.get(202));
			assertEquals(0, ItemHandlers.count(c, BattleHandlers.SKILL_BOOK));
			closeAll();

			// the formation book
			Menu.useItem(BattleHandlers.FORMATION_BOOK);
			// Two formations: the one already known plus the book's, as the server's list [1, 2]
			// shows.
			Harness.waitUntil("the formation learned (14012)", () -> GameWorld.myPlayer.formationList.size() == 2, 10000);
			assertEquals(Arrays.asList(1, 2), f.formations);
			assertEquals(0, ItemHandlers.count(c, BattleHandlers.FORMATION_BOOK));
			closeAll();

			// the skill tab: stand in the new formation, forget the old one
			Harness.menu(11237);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_INFO, 10000);
			Harness.tap(SkillTest.rowButton(302, 11039));
			Harness.waitUntil("Nhạn Hành stood in (14014)", () -> GameWorld.myPlayer.formationSkill != null
					&& "Nhạn Hành Trận".equals(GameWorld.myPlayer.formationSkill.name), 10000);
			assertEquals(2, f.formation);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_INFO, 10000);
			// Tapping the old formation's row asks whether to forget it.
			Harness.tap(SkillTest.row(301));
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.fire(2);
			Harness.waitUntil("Phong Thỉ forgotten (14013)", () -> f.formations.equals(Arrays.asList(2)), 10000);
			Harness.waitUntil("one formation on the client", () -> GameWorld.myPlayer.formationList.size() == 1, 10000);
			closeAll();

			// the pet seal book, from the pet's own items
			Harness.menu(UIHandler.EVENT_ALL_INFO_PET_INFO_HEAD);
			UIHandler pet = Harness.waitTopUI(UIHandler.TYPE_PET_MER_NFO, 20000);
			// Tapped again until the pet's items (UI 35) are on top.
			Harness.tapUntil(menuEntry(pet, 11135), () -> Harness.topType() == 35);
			GWindow rows = (GWindow) Harness.widget(5);
			int row = -1;
			for (int i = 0; i < rows.getChildNum(); i++) {
				// The last row holding the seal book is kept.
				Object item = rows.getJavaChild(i).getObj();
				if (item instanceof Item && ((Item) item).id == BattleHandlers.PET_SEAL_BOOK) {
					row = i;
				}
			}
			// This copy is effectively final, so the lambda can use it.
			int sealRow = row;
			Harness.waitUntil("the confirm of the seal book (14016)", () -> {
				// It taps only while the items are on top, so no tap lands on the confirm once it
				// opens.
				if (Harness.topType() == 35) {
					Harness.tapChild(5, sealRow);
				}
				return Harness.topType() == UIHandler.TYPE_CONFIRM_WIN;
			}, 10000);
			Harness.fire(2);
			Harness.waitUntil("the pet's Phong Ấn (14017)", () -> GameWorld.getPlayerPet().getSkillByID(205) != null, 10000);
			assertEquals(Integer.valueOf(1), f.petSkills.get(205));
			assertEquals(0, ItemHandlers.count(c, BattleHandlers.PET_SEAL_BOOK));
		} finally {
			server.close();
		}
	}

	/** The pet menu's entry (window 59) of this event type. */
	static GWidget menuEntry(UIHandler ui, int event) {
		GWindow menu = ui.getGWindowByEventType(59);
		for (int i = 0; i < menu.getChildNum(); i++) {
			// Only shown entries count.
			if (menu.getJavaChild(i).isShow() && menu.getJavaChild(i).getEventType() == event) {
				return menu.getJavaChild(i);
			}
		}
		throw new AssertionError("no pet menu entry " + event);
	}

	/** Closes the notes and screens left open, as the back key does. */
	static void closeAll() {
		// One back key per poll until the UI stack is empty.
		Harness.waitUntil("all closed", () -> {
			if (Harness.topType() != -1) {
				Harness.key(-7);
			}
			return Harness.topType() == -1;
		}, 20000);
	}
}
