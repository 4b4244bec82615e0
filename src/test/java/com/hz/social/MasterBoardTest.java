/*
 * Opens the master board from the menu, waits until its first row holds Minh, picks the
 * take-as-master entry from his menu, then checks the alert and that the server lists Minh as the
 * hero's relation of kind 3.
 */
package com.hz.social;

import static org.junit.Assert.assertEquals;

import com.hz.Harness;
import com.hz.actor.Model;
import com.hz.gui.GWindow;
import com.hz.ui.UIHandler;

import java.util.Arrays;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.SocialHandlers;
import stub.gameserver.State;

/**
 * The master board (menu 11305, UI 208): Minh, whom the stand-in plays, calls for
 * apprentices (11062); from his menu the player takes him as master (13536).
 */
public class MasterBoardTest {

	@Test
	public void takeAMasterFromTheBoard() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character hero = Harness.enterWorld(server, "master1");
			Harness.menu(11305);
			UIHandler board = Harness.waitTopUI(208, 10000);
			GWindow rows = board.getGWindowByEventType(20809);
			// The row's object is filled only once the board's data arrives, so the wait checks it
			// for null before reading the name.
			Harness.waitUntil("Minh on the board", () -> rows.getJavaChild(0).getObj() != null
					&& ((Model) rows.getJavaChild(0).getObj()).getName().equals("Minh"), 10000);
			Harness.tap(rows.getJavaChild(0));
			Social.pick(11252);
			assertEquals("Thành công gửi yêu cầu bái sư, hãy chờ đợi!", Social.alert());
			assertEquals(Arrays.asList("Minh"), SocialHandlers.relationsOf(server, hero, 3));
		} finally {
			server.close();
		}
	}
}
