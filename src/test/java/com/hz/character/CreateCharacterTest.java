package com.hz.character;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.actor.ListPlayer;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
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
			server.state.newCharacter(server.state.register("other1", "secret1"), "Taken");
			State.Account hero = server.state.register("hero1", "secret1");
			loginToCharacterList("hero1", "secret1");
			// an empty list opens the creation screen at once; pick the western male sorcerer
			UIHandler create = Harness.waitTopUI(300, 10000);
			tapChild(30001, 5);
			ListPlayer made = (ListPlayer) create.getFrameContainer().getObj();
			assertEquals(1, made.getRace());
			assertEquals(4, made.getJob());
			// a name another account has is refused; the creation screen stays under the alert
			submitName("Taken");
			Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
			assertEquals(0, hero.characters.size());
			Harness.fire(998);
			Harness.waitTopUI(300, 10000);
			// a free name creates the character, and the client enters the world with it
			submitName("Hero");
			Harness.waitStage(20, 60000);
			assertEquals(1, hero.characters.size());
			State.Character c = hero.characters.get(0);
			assertEquals("Hero", c.name);
			assertEquals(4, c.job);
			assertEquals(c.id, GameWorld.getPlayerID());
			// back to the list through the world menu: the new character is in the first slot
			Harness.waitUntil("world panel", () -> WorldPanel.gameworldPanelUI != null, 30000);
			GWidget menu = WorldPanel.gameworldPanelUI.getGWidgetByEventType(11200);
			Harness.tap(menu.getXX() + menu.getW() / 2, menu.getYY() + menu.getH() / 2);
			Harness.waitTopUI(212, 10000);
			Harness.fire(11228);
			Harness.waitStage(6, 30000);
			UIHandler list = Harness.waitTopUI(UIHandler.TYPE_PLAYER_LIST, 10000);
			assertEquals(c.id, GameCanvas.getCharListPlayer(0).getId());
			String info = ((GTextArea) list.getGWidgetByEventType(5)).getText();
			assertTrue(info, info.startsWith("Hero"));
		} finally {
			server.close();
		}
	}

	/** Main menu -> login form -> server list -> the account's line -> character list (stage 6). */
	static void loginToCharacterList(String user, String password) {
		Harness.start();
		Harness.waitStage(5, 60000);
		Harness.waitTopUI(UIHandler.TYPE_MAIN_MENU, 10000);
		Harness.fire(11238);
		Harness.waitForm(10000);
		Harness.type(0, user);
		Harness.type(1, password);
		Harness.command("Đồng ý");
		Harness.waitStage(8, 30000);
		Harness.waitTopUI(UIHandler.TYPE_SERVER_LIST, 10000);
		// the first suggested area; one with several lines asks for the line (UI 16, entry 0 is back)
		tapChild(21411, 0);
		Harness.waitUntil("line menu or list", () -> Harness.topType() == UIHandler.TYPE_CHOICE_MENU || GameCanvas.gStage == 6, 10000);
		if (Harness.topType() == UIHandler.TYPE_CHOICE_MENU) {
			tapChild(2, 1);
		}
		Harness.waitStage(6, 30000);
	}

	/** Taps the index-th child of the top UI's window of this event type. */
	static void tapChild(int windowEvent, int index) {
		GWidget w = ((GWindow) Harness.widget(windowEvent)).getJavaChild(index);
		Harness.tap(w.getXX() + w.getW() / 2, w.getYY() + w.getH() / 2);
	}

	/** Opens the name form from UI 300 (label 6), types the name and chooses OK. */
	static void submitName(String name) {
		Harness.fire(6);
		Harness.waitForm(10000);
		Harness.type(0, name);
		Harness.command("Đồng ý");
	}
}
