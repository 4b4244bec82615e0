package com.hz.character;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.actor.ListPlayer;
import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.WorldPanel;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;

/** From the README start: log in, pick the line, create a character on UI 300; it is in the list. */
public class CreateCharacterTest {

	@Test
	public void createdCharacterShowsInTheList() throws Exception {
		GameServer server = Harness.startServer();
		try {
			// The name "Taken" belongs to another account, so the later attempt with it is
			// refused.
			server.state.newCharacter(server.state.register("other1", "secret1"), "Taken");
			State.Account hero = server.state.register("hero1", "secret1");
			Harness.loginToCharacterList("hero1", "secret1");
			// an empty list opens the creation screen at once; pick the western male sorcerer
			UIHandler create = Harness.waitTopUI(300, 10000);
			// Child 5 of window 30001 picks race 1, job 4.
			Harness.tapChild(30001, 5);
			// The frame container's object is the character being made.
			ListPlayer made = (ListPlayer) create.getFrameContainer().getObj();
			assertEquals(1, made.getRace());
			assertEquals(4, made.getJob());
			// a name another account has is refused; the creation screen stays under the alert
			submitName("Taken");
			Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
			// A refused name creates no character.
			assertEquals(0, hero.characters.size());
			// Firing 998 closes the alert until UI 300 is on top again.
			Harness.open(998, 300, 10000);
			// a free name creates the character, and the client enters the world with it
			submitName("Hero");
			Harness.waitStage(20, 60000);
			assertEquals(1, hero.characters.size());
			State.Character c = hero.characters.get(0);
			assertEquals("Hero", c.name);
			assertEquals(4, c.job);
			// The client enters the world with the character just made.
			assertEquals(c.id, GameWorld.getPlayerID());
			// back to the list through the world menu: the new character is in the first slot
			Harness.waitUntil("world panel", () -> WorldPanel.gameworldPanelUI != null, 30000);
			// The world menu (11200) opens UI 212; firing 11228 goes back to the character list
			// (stage 6).
			Harness.tap(WorldPanel.gameworldPanelUI.getGWidgetByEventType(11200));
			Harness.waitTopUI(212, 10000);
			Harness.fire(11228);
			Harness.waitStage(6, 30000);
			UIHandler list = Harness.waitTopUI(UIHandler.TYPE_PLAYER_LIST, 10000);
			// The new character is in slot 0.
			assertEquals(c.id, GameCanvas.getCharListPlayer(0).getId());
			String info = ((GTextArea) list.getGWidgetByEventType(5)).getText();
			assertTrue(info, info.startsWith("Hero"));
		} finally {
			server.close();
		}
	}

	/** Opens the name form from UI 300 (label 6), types the name and chooses OK. */
	static void submitName(String name) {
		Harness.fire(6);
		Harness.waitForm(10000);
		Harness.type(0, name);
		Harness.command("Đồng ý");
	}
}
