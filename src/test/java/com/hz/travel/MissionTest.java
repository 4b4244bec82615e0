package com.hz.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.actor.Player;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;
import stub.gameserver.TravelHandlers;

/**
 * Talk to the village head, take his letter (14501, 14502; a tutorial mission, the tutorial's guide
 * pointers: its button, the mission list's button on the world panel, the letter there), hand it in at the smith (14503), then take a second mission and abandon it from the
 * mission list (menu 11207, UI 37; 14504).
 */
public class MissionTest {

	@Test
	public void takesDeliversAndAbandonsMissions() throws Exception {
		GameServer server = Harness.startServer();
		try {
			Travel.newPhone();
			State.Character c = Harness.enterWorld(server, "missioner");
			Travel.closeWelcome();
			TravelHandlers.Progress p = TravelHandlers.progress(c);
			Player me = GameWorld.myPlayer;

			// the map's NPC signs come with push 14505: the village head has a mission to give
			Harness.waitUntil("the village head's sign", () -> GameWorld.getNpcByID(10, false) != null
					&& GameWorld.getNpcByID(10, false).getSign() == 3, 15000);
			assertEquals(0, GameWorld.getNpcByID(11, false).getSign());

			// the village head's first mission opens at once
			Harness.talkTo(10);
			Travel.waitUI(UIHandler.TYPE_MISSION, 7, 20000);
			assertEquals("Thư gửi Thợ Rèn", ((com.hz.gui.GLabel) Harness.widget(1)).getText());
			// a tutorial mission: the pointer (guide 2) lets only its button be tapped, not the close
			Harness.waitUntil("the pointer at the mission's button (guide 2)",
					() -> GameWorld.guideType == GameWorld.GUIDE_MISSION_ACTION, 10000);
			// While guide 2 points at the button, the close does nothing and the talk stays open.
			Harness.fire(998);
			Travel.waitUI(UIHandler.TYPE_MISSION, 7, 10000);
			Harness.tapChild(6, 0);
			// Both sides must agree: the server holds mission 1 and the client lists it.
			Harness.waitUntil("the letter taken", () -> p.held.contains(1) && me.getMissionById((short) 1) != null, 10000);
			// then the pointers at the mission list's button (guide 3) and at the letter there (guide 4)
			// and at the letter's view's button, the walk to the smith
			Travel.followMissionGuide("Thư gửi Thợ Rèn");
			Harness.waitUntil("the pointer at the walk's button (guide 2)",
					() -> GameWorld.guideType == GameWorld.GUIDE_MISSION_ACTION, 10000);
			Travel.walkToSubmit(7, 2);

			// the smith takes it: exp at both ends
			int exp = me.get(0);
			Harness.talkTo(11);
			Travel.waitUI(UIHandler.TYPE_MISSION, 10, 20000);
			Harness.tapChild(6, 0);
			Harness.waitUntil("the letter handed in", () -> p.done.get(1) && me.getMissionById((short) 1) == null, 10000);
			// The server grants 40 experience, and the client shows the same 40 added.
			assertEquals(40, p.exp);
			assertEquals(exp + 40, me.get(0));
			assertTrue(com.hz.core.Mission.isMissionFinish(me, 1));
			Harness.waitUntil("the pointers gone", () -> GameWorld.guideType == GameWorld.GUIDE_NONE, 10000);

			// the patrol, offered once the letter is handed in, opens at once; taken, then abandoned from the list
			Harness.talkTo(10);
			Travel.waitUI(UIHandler.TYPE_MISSION, 7, 20000);
			assertEquals("Tuần tra", ((com.hz.gui.GLabel) Harness.widget(1)).getText());
			Harness.tapChild(6, 0);
			Harness.waitUntil("the patrol taken", () -> p.held.contains(3), 10000);
			Harness.waitUntil("the talk closed", () -> Harness.topType() == -1, 10000);

			Harness.menu(11207);
			Harness.waitTopUI(37, 10000);
			Harness.waitUntil("the patrol listed", () -> Travel.entries(1).contains("Tuần tra"), 10000);
			// The patrol's row is found by its text. Its event 9 button opens the mission.
			Harness.tap(((com.hz.gui.GContainer) ((com.hz.gui.GWindow) Harness.widget(1))
					.getJavaChild(Travel.entries(1).indexOf("Tuần tra"))).getJavaChildByEvent(9));
			Travel.waitUI(UIHandler.TYPE_MISSION, 9, 10000);
			// The second button abandons. UI 14 is its confirm, and 2 accepts it.
			Harness.tapChild(6, 1);
			Harness.waitTopUI(14, 10000);
			Harness.fire(2);
			// Abandoned on both sides: the server holds no mission and the client has no mission
			// 3.
			Harness.waitUntil("the patrol abandoned", () -> p.held.isEmpty() && me.getMissionById((short) 3) == null, 10000);
			Harness.waitTopUI(37, 10000);
			assertFalse(Travel.entries(1).contains("Tuần tra"));
			assertNull(me.getMissionById((short) 3));

			// the patrol taken again and handed in: its reward, the pets' guide book, comes with
			// the guide (push 11114) that opens the equipment screen pointing at it (GuideManager)
			Harness.fire(998);
			Harness.waitUntil("no UI", () -> Harness.topType() == -1, 10000);
			Harness.talkTo(10);
			Travel.waitUI(UIHandler.TYPE_MISSION, 7, 20000);
			Harness.tapChild(6, 0);
			Harness.waitUntil("the patrol taken again", () -> p.held.contains(3), 10000);
			Harness.waitUntil("the talk closed", () -> Harness.topType() == -1, 10000);
			Harness.talkTo(10);
			Travel.waitUI(UIHandler.TYPE_MISSION, 10, 20000);
			Harness.tapChild(6, 0);
			Harness.waitUntil("the patrol handed in", () -> p.done.get(3), 10000);
			Harness.waitTopUI(2, 15000);
			// The loop stops once a slot is found. If the book is not there, slot stays -1.
			int slot = -1;
			for (int i = ItemHandlers.BAG_START; i < ItemHandlers.BAG_START + 60 && slot < 0; i++) {
				slot = ItemHandlers.at(c, i) == ItemHandlers.PET_GUIDE ? i : -1;
			}
			// A final copy, so the lambda can use it.
			final int book = slot;
			Harness.waitUntil("the book in the client's bag", () -> me.bag.getItem(book) != null
					&& me.bag.getItem(book).power1 == 179, 10000);
			assertTrue(UIHandler.getTopUI().isStatusFlag(65536));
			Harness.fire(998);
		} finally {
			server.close();
		}
	}
}
