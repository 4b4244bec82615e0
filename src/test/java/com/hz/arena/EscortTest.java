package com.hz.arena;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hz.Harness;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.pets.Menu;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.ArenaHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;

/**
 * Escort: rob a cart at the robbers' NPC (shop 10005, UI 89: 14515, 14516; the stand-in's
 * plain rule), fail at a stronger one from the new form's list (menu 11314, UI 112, 14535), then an escort of
 * one's own (the escort NPC's mission, its deposit paid in UI 46: push 14508, UI 90 on the world stage): a cell too far is refused by the client, a next cell is
 * walked to (14510, 14511), robbers met on the next are charged (14514), the team view is not open
 * (the client's check), and the escort is given up (14509).
 */
public class EscortTest {

	@Test
	public void robsACartAndEscorts() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "escort1");
			Harness.talkToFirstEntry(67);
			UIHandler carts = Harness.waitTopUI(89, 20000);
			GWindow rows = carts.getGWindowByEventType(8901);
			// The second row holding a cart means the list has arrived.
			Harness.waitUntil("the carts", () -> rows.getJavaChild(1).getObj() != null, 10000);
			Harness.tap(((com.hz.gui.GContainer) rows.getJavaChild(0)).getJavaChildByEvent(8904));
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.fire(2);
			// One cart was robbed, counted at the server.
			Harness.waitUntil("the cart robbed", () -> ArenaHandlers.carts() == 1, 10000);
			Harness.waitUntil("the list closed", () -> Harness.topType() == -1, 10000);
			// the new form's list (menu 11314, UI 112, 14535): the cart left; its guard is too strong
			Menu.press(11314, () -> Harness.topType() == 112);
			UIHandler newCarts = Harness.waitTopUI(112, 20000);
			GWindow newRows = newCarts.getGWindowByEventType(11201);
			// After the robbery, one cart is left: the first row is filled and the second is
			// empty.
			Harness.waitUntil("the cart left", () -> newRows.getJavaChild(0).getObj() != null
					&& newRows.getJavaChild(1).getObj() == null, 10000);
			Harness.tap(((com.hz.gui.GContainer) newRows.getJavaChild(0)).getJavaChildByEvent(11204));
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
			// Confirming brings a note of the failed robbery, and the count below stays at 1.
			Harness.open(2, UIHandler.TYPE_TIPS_INFO, 10000);
			Harness.fire(998);
			assertEquals(1, ArenaHandlers.carts());
			Harness.waitTopUI(112, 10000);
			Harness.key(-7);
			Harness.waitUntil("the list closed", () -> Harness.topType() == -1, 10000);

			// the escort mission of the escort NPC: its deposit paid (UI 46 "Giao tiền cọc", 14502), the escort starts
			int leaves = ItemHandlers.money(c)[ItemHandlers.LEAF];
			Harness.talkToFirstEntry(68);
			Harness.waitUntil("the escort board", () -> GameCanvas.getEscort() != null
					&& GameWorld.gameMap.getEscortUI() != null, 20000);
			UIHandler board = GameWorld.gameMap.getEscortUI();
			assertEquals(leaves - 50, ItemHandlers.money(c)[ItemHandlers.LEAF]);
			assertEquals(leaves - 50, GameWorld.myPlayer.money2);
			GWindow cells = board.getGWindowByEventType(9001);
			// two cells away: the client refuses
			Harness.tap(cells.getJavaChild(2));
			Harness.tap(board.getGWidgetByEventType(9002));
			Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
			Harness.fire(998);
			// The server's cell is unchanged: the client sent no move.
			assertArrayEquals(new int[] { 0, 0 }, ArenaHandlers.escortCell(c));
			// the next cell
			Harness.waitUntil("no pop-up", () -> Harness.topType() == -1, 10000);
			Harness.tap(cells.getJavaChild(1));
			Harness.tap(board.getGWidgetByEventType(9002));
			// The server moves first; the board shows it only on a later refresh, hence the longer
			// wait.
			Harness.waitUntil("the move at the server", () -> ArenaHandlers.escortCell(c)[1] == 1, 10000);
			Harness.waitUntil("the move shown", () -> GameCanvas.getEscort().getNowCol() == 1, 15000);
			// the middle cell: robbers in the way; charge through (14514)
			Harness.tap(cells.getJavaChild(5));
			Harness.tap(board.getGWidgetByEventType(9002));
			Harness.waitTopUI(UIHandler.TYPE_INFO_MENU, 10000);
			// the choice stays open over the board's refresh (every 5 s)
			Harness.sleep(6000);
			Harness.waitTopUI(UIHandler.TYPE_INFO_MENU, 1000);
			// The first choice charges through the robbers.
			Harness.tapChild(2, 0);
			Harness.waitUntil("the event at the server", () -> ArenaHandlers.escortEvents(c) == 1, 10000);
			assertArrayEquals(new int[] { 1, 1 }, ArenaHandlers.escortCell(c));
			Harness.waitUntil("the move shown", () -> GameCanvas.getEscort().getNowRow() == 1, 15000);
			// the team view is not open for one's own escort: the client says so
			Harness.waitUntil("no pop-up", () -> Harness.topType() == -1, 10000);
			Harness.tap(board.getGWidgetByEventType(9005));
			Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
			Harness.fire(998);
			Harness.waitUntil("no pop-up", () -> Harness.topType() == -1, 10000);
			// give it up
			Harness.tap(board.getGWidgetByEventType(9003));
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.fire(2);
			// Giving up clears the escort on the client and at the server, and the character stays
			// on the world stage.
			Harness.waitUntil("the escort over", () -> GameCanvas.getEscort() == null, 10000);
			assertNull(ArenaHandlers.escortCell(c));
			assertEquals(20, GameCanvas.gStage);
		} finally {
			server.close();
		}
	}
}
