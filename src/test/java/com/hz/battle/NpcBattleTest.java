package com.hz.battle;

import static org.junit.Assert.assertEquals;

import com.hz.Harness;
import com.hz.main.GameForm;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;
import org.microemu.MIDletBridge;

import stub.gameserver.BattleHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.ItemHandlers;
import stub.gameserver.State;

/**
 * An NPC battle: the drill master's talk (UI 46) offers a battle, fought on the server
 * (12503, stages 30, 31). In it the battle chat: the chat log (8, UI 64) and a line said from the
 * chat form (9, 13509); an item used (4: the bag's items usable in battle, then the target; plan
 * type 3 in 12505), which the server takes from the bag; then auto fight to the end.
 */
public class NpcBattleTest {

	@Test
	public void fightsTheDrillMaster() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "fighter7");
			// 24 is the drill master's id.
			Harness.talkTo(24);
			SkillTest.tapEntry(6, "Thách đấu");
			Harness.waitStage(31, 20000);
			assertEquals(2, GameCanvas.battle.getType());
			BattlePanel panel = GameCanvas.battleAni.battlePanel;
			BattleAniEngine ani = GameCanvas.battleAni;
			Harness.waitUntil("the orders", () -> ani.isTag(1), 20000);

			// the chat log over the battle, closed again; then a line from the chat form
			Harness.tapUntil(panel.orderPanelUI.getGWidgetByEventType(8), () -> Harness.topType() == UIHandler.TYPE_CHATMSG);
			// Firing 998 closes the chat log, as the wait below checks.
			Harness.fire(998);
			Harness.waitUntil("the log closed", () -> Harness.topType() == -1, 10000);
			// Repeated until the chat form is what the display shows, as a tap may be let pass.
			Harness.tapUntil(panel.orderPanelUI.getGWidgetByEventType(9), () -> GameForm.currentForm != null
					&& MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent() == GameForm.currentForm);
			Harness.waitForm(10000);
			Harness.type(0, "Võ Quan mạnh quá");
			Harness.command("Gửi");
			Harness.waitUntil("the line in the chat", () -> PkAndWatchTest.chatHas("Võ Quan mạnh quá"), 10000);
			// Chatting leaves the battle running.
			assertEquals(31, GameCanvas.gStage);

			// a potion on the character itself (position 25): the list, the potion tapped twice, then the target
			int potions = ItemHandlers.count(c, ItemHandlers.HP_POTION);
			Harness.waitUntil("the orders again", () -> ani.isTag(1), 60000);
			// The round before the order; its moving on confirms the target pick.
			int round = GameCanvas.battle.round;
			// UI 15 is the list of items usable in battle.
			Harness.tapUntil(panel.orderPanelUI.getGWidgetByEventType(4), () -> Harness.topType() == 15);
			Harness.waitUntil("the potion picked", () -> {
				// Taps only while the list is open; the potion needs two taps, and either may be
				// missed.
				if (Harness.topType() == 15) {
					Harness.tapChild(2, 0);
				}
				return Harness.topType() != 15;
			}, 10000);
			// MY_POS is the character's own place on the field.
			int x = ani.getPosition(BattleHandlers.MY_POS, 0);
			int y = ani.getPosition(BattleHandlers.MY_POS, 1) - 10;
			Harness.waitUntil("the target pick", () -> {
				Harness.tap(x, y);
				return GameCanvas.battle.round > round;
			}, 20000);
			Harness.waitUntil("the potion spent at the server", () -> ItemHandlers.count(c, ItemHandlers.HP_POTION) == potions - 1,
					10000);
			// The client's bag shows the same count as the server.
			assertEquals(potions - 1, GameWorld.myPlayer.bag.getItemNumByID(ItemHandlers.HP_POTION));

			// the next rounds on auto fight, to the end: the drill master (70 hp) beaten, 10 experience
			Harness.waitUntil("the orders of round 2", () -> ani.isTag(1), 60000);
			Harness.tapUntil(panel.orderPanelUI.getGWidgetByEventType(6), () -> ani.isTag(4096));
			Harness.waitStage(20, 120000);
			// 10 experience for the drill master, at both ends.
			Harness.waitUntil("the reward", () -> GameWorld.myPlayer.exp == 10, 10000);
			assertEquals(10, BattleHandlers.fighter(c).exp);
		} finally {
			server.close();
		}
	}
}
