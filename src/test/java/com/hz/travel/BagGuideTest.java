package com.hz.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.main.WorldPanel;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;
import stub.gameserver.TravelHandlers;

/**
 * The bag's tutorial (GameWorld.setGuide's frames 7 to 11), on a phone that has not done the tutorial: on a character that has handed in
 * the letter, the smith's "Quặng sắt" (a mission of the bag's guide) handed in at the village head
 * gives a sword and points at the bag's button (guide 7); the bag opens with the pointer at a
 * weapon (guide 8), its pop-up at "wear" (guide 9); worn, the congratulation (guides 10, 11).
 */
public class BagGuideTest {

	@Test
	public void handingInLeadsThroughTheBag() throws Exception {
		GameServer server = Harness.startServer();
		try {
			// The tutorial only runs on a phone that has not done it.
			Travel.newPhone();
			State.Character c = server.state.newCharacter(server.state.register("bagguide", "secret1"), "Hero");
			c.mapId = 1;
			c.x = 10;
			c.y = 8;
			TravelHandlers.Progress p = TravelHandlers.progress(c);
			// The letter (mission 1) counts as handed in, so the village head offers the next
			// mission.
			p.done.set(1);
			Harness.loginToCharacterList("bagguide", "secret1");
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_LIST, 10000);
			Harness.fire(3);
			// Stage 20 is the world.
			Harness.waitStage(20, 30000);
			Harness.waitUntil("the world panel", () -> WorldPanel.gameworldPanelUI != null, 10000);
			// the village head offers the patrol: the tutorial's start greets the character
			Travel.closeWelcome();

			Harness.talkTo(11);
			Travel.waitUI(UIHandler.TYPE_MISSION, 7, 20000);
			assertEquals("Quặng sắt", ((com.hz.gui.GLabel) Harness.widget(1)).getText());
			// The first button takes the mission. The server then holds mission 2, the ore.
			Harness.tapChild(6, 0);
			Harness.waitUntil("the ore taken", () -> p.held.contains(2), 10000);
			Harness.waitUntil("the talk closed", () -> Harness.topType() == -1, 10000);

			Harness.talkTo(10);
			Travel.waitUI(UIHandler.TYPE_MISSION, 10, 20000);
			Harness.tapChild(6, 0);
			// Handing in must both finish mission 2 and move the pointer to the bag's button.
			Harness.waitUntil("the ore handed in", () -> p.done.get(2), 10000);
			Harness.waitUntil("the pointer at the bag's button (guide 7)",
					() -> GameWorld.guideType == GameWorld.GUIDE_BAG_UI_OPEN, 10000);
			assertTrue(inBag(c, ItemHandlers.IRON_SWORD));

			Harness.tap(WorldPanel.gameworldPanelUI.getGWidgetByEventType(11208));
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
			Harness.waitUntil("the pointer at a weapon (guide 8)", () -> GameWorld.guideType == 8, 10000);
			// Guide 8 puts the focus on the weapon, so the focused widget is tapped.
			Harness.tap(((GWindow) Harness.widget(34)).focusWidget);
			Harness.waitTopUI(4, 10000);
			Harness.waitUntil("the pointer at 'wear' (guide 9)", () -> GameWorld.guideType == 9, 10000);
			GWindow menu = (GWindow) Harness.widget(4);
			// Every entry with event 11096 is tapped; the loop does not stop at the first.
			for (int i = 0; i < menu.getChildNum(); i++) {
				if (menu.getJavaChild(i).getEventType() == 11096) {
					Harness.tap(menu.getJavaChild(i));
				}
			}
			// This waits straight for guide 11; guide 10 may pass between polls.
			Harness.waitUntil("the congratulation (guide 11)", () -> GameWorld.guideType == 11, 10000);
			assertTrue(((GTextArea) Harness.widget(3)).getText().startsWith("Chúc mừng trang bị thành công"));
			assertTrue(ItemHandlers.at(c, ItemHandlers.WEAPON_POS) != 0);
			// a tap goes on: back to the village head's talk
			Harness.tap(160, 240);
			Harness.waitUntil("the guide over", () -> GameWorld.guideType == GameWorld.GUIDE_NONE, 10000);
			UIHandler talk = Harness.waitTopUI(UIHandler.TYPE_MISSION, 10000);
			// The talk that reopens must be the village head's, NPC 10.
			assertEquals(10, talk.getUIObject().getNpc().getId());
		} finally {
			server.close();
		}
	}

	/**
	 * Scans the 60 bag slots from BAG_START and stops at the first slot holding this item id.
	 */
	private static boolean inBag(State.Character c, int id) {
		for (int i = ItemHandlers.BAG_START; i < ItemHandlers.BAG_START + 60; i++) {
			if (ItemHandlers.at(c, i) == id) {
				return true;
			}
		}
		return false;
	}
}
