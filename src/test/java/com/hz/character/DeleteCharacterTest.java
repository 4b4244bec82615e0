package com.hz.character;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;

/** From the README start: on the second page of the character list, delete a character and restore it. */
public class DeleteCharacterTest {

	@Test
	public void deleteAndRestoreOnTheSecondPage() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Account account = server.state.register("hero2", "secret2");
			State.Character last = null;
			// Four characters, job 1; the last made is Hero4.
			for (int i = 1; i <= 4; i++) {
				last = server.state.newCharacter(account, "Hero" + i);
				last.job = 1;
			}
			State.Character c = last;
			Harness.loginToCharacterList("hero2", "secret2");
			UIHandler list = Harness.waitTopUI(UIHandler.TYPE_PLAYER_LIST, 10000);
			// four characters make two pages of three; the fourth is alone on the second
			Harness.tapChild(2, 1);
			// The page has turned once slot 0 holds the fourth character.
			Harness.waitUntil("second page", () -> GameCanvas.getCharListPlayer(0).getId() == c.id, 10000);
			// Selects the only character on this page.
			Harness.tapChild(1, 0);
			// Label 4 toggles between deleting and restoring; both are fired through event 4.
			GLabel action = (GLabel) list.getGWidgetByEventType(4);
			GTextArea info = (GTextArea) list.getGWidgetByEventType(5);
			assertTrue(info.getText(), info.getText().startsWith("Hero4"));
			// delete: the server keeps it for a while, the list marks it and offers restoring
			Harness.fire(4);
			Harness.waitUntil("deleted", () -> c.deleted, 10000);
			Harness.waitUntil("restore offered", () -> "Khôi phục".equals(action.getText()), 10000);
			// Status bit 4 marks a character deleted and still restorable.
			assertTrue(GameCanvas.getCharListPlayer(0).isStatusBit(4));
			assertTrue(info.getText(), info.getText().contains("Tạm xóa"));
			// restore: it is a plain character again
			Harness.fire(4);
			Harness.waitUntil("restored", () -> !c.deleted, 10000);
			Harness.waitUntil("delete offered", () -> "Xóa nhân vật".equals(action.getText()), 10000);
			// Restoring brings the account back to all four characters.
			assertEquals(4, account.characters.size());
		} finally {
			server.close();
		}
	}
}
