package com.hz.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;
import stub.gameserver.TravelHandlers;

/**
 * The offline tasks of shop 10006 (14512, 14513): a task above the character's level is
 * refused with the server's reason and nothing is taken; one within it is taken.
 */
public class OfflineTaskTest {

	@Test
	public void refusesATaskAboveTheLevelAndTakesOneWithin() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "hermit");
			TravelHandlers.Progress p = TravelHandlers.progress(c);

			openTask("Tu luyện trong rừng");
			Harness.waitTopUI(7, 10000);
			assertTrue(((com.hz.gui.GTextArea) Harness.widget(3)).getText().contains("Cần đạt cấp 10"));
			assertEquals(0, p.offlineTask);
			Harness.fire(998);
			Harness.waitUntil("the alert closed", () -> Harness.topType() == -1, 10000);

			openTask("Tu luyện tĩnh tọa");
			Harness.waitUntil("the task taken", () -> p.offlineTask == 1, 10000);
		} finally {
			server.close();
		}
	}

	/** Talks to the Taoist, picks his shop entry, the task, "take" and confirms. */
	private static void openTask(String name) {
		Harness.talkTo(14);
		Travel.waitUI(UIHandler.TYPE_MISSION, 1, 10000);
		Travel.tapEntry(6, "Nhiệm vụ offline");
		Travel.waitUI(UIHandler.TYPE_MISSION, 2, 10000);
		Travel.tapEntry(6, name);
		Travel.waitUI(UIHandler.TYPE_MISSION, 3, 10000);
		Harness.tapChild(6, 0);
		Harness.waitTopUI(14, 10000);
		Harness.fire(2);
	}
}
