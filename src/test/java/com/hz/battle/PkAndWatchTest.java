package com.hz.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hz.Bot;
import com.hz.Harness;
import com.hz.actor.Model;
import com.hz.main.ChatMsg;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.actor.ListPlayer;
import com.hz.main.WorldPanel;

import org.junit.Test;

import stub.gameserver.BattleHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * PK and watching, with another player (a second client of the stand-in): its duel (12507) asked
 * of the client (10508 type 3), refused and then accepted, and fought by both to its end (push 12504
 * to both), which counts the PK won or lost for each; a PK on a player in a battle is refused with a chat line;
 * watching that battle (11280, 12508) and leaving it (959, 12509). The player menu (UI 13) is
 * opened as the nearby list (UI 73) opens it, ListPlayer.doShowPlayerMenu; its entries
 * are tapped.
 */
public class PkAndWatchTest {

	@Test
	public void challengesAndWatches() throws Exception {
		GameServer server = Harness.startServer();
		// A second account and character, played by the bot.
		State.Account other = server.state.register("rival1", "secret1");
		State.Character rival = server.state.newCharacter(other, "Rival");
		try (Bot bot = new Bot("rival1", "secret1", rival.id)) {
			Harness.waitUntil("the rival in the world", () -> bot.received.contains(2), 10000);
			State.Character c = Harness.enterWorld(server, "fighter6");
			Harness.waitUntil("the rival on the map", () -> GameWorld.getModel(rival.id) != null, 20000);

			// a duel asked by the rival (10508 type 3): refused, it hears so; accepted, both fight it to its end,
			// the client on auto (the left side), the rival attacking each round
			bot.challenge(c.id);
			Harness.waitTopUI(14, 10000);
			// Firing 3 refuses the duel, and the bot must hear it.
			Harness.fire(3);
			Harness.waitUntil("the refusal heard", () -> bot.received.contains(10509), 10000);
			bot.challenge(c.id);
			Harness.waitTopUI(14, 10000);
			// Firing 2 accepts it.
			Harness.fire(2);
			Harness.waitStage(31, 20000);
			// Type 4 for a duel between players.
			assertEquals(4, GameCanvas.battle.getType());
			BattlePanel panel = GameCanvas.battleAni.battlePanel;
			Harness.waitUntil("the orders", () -> GameCanvas.battleAni.isTag(1), 20000);
			Harness.tap(panel.orderPanelUI.getGWidgetByEventType(6));
			BattleHandlers.Fighter f = BattleHandlers.fighter(c);
			BattleHandlers.Fighter r = BattleHandlers.fighter(rival);
			Harness.waitUntil("the end on both sides", () -> {
				try {
					// The rival attacks position 0 on every poll with the client's current round,
					// 0 once the battle is gone, so it keeps ordering to the end.
					bot.attack(GameCanvas.battle == null ? 0 : GameCanvas.battle.round, 0);
				} catch (java.io.IOException e) {
					// Wrapped, as the wait's condition cannot throw a checked exception.
					throw new AssertionError(e);
				}
				// Done when the client is back in the world and the rival has one PK counted.
				return GameCanvas.gStage == 20 && r.pkWins + r.pkLosses == 1;
			}, 60000);
			assertEquals(1, f.pkWins + f.pkLosses);
			// One side's win is the other's loss.
			assertEquals(f.pkWins, r.pkLosses);
			assertEquals(BattleHandlers.fighter(c).hp, GameWorld.myPlayer.hp);
			// The client's counts may come after the world stage, so they are waited for.
			Harness.waitUntil("the PK count on the client", () -> GameWorld.myPlayer.Pkwincount == f.pkWins
					&& GameWorld.myPlayer.Pklosecount == f.pkLosses, 10000);

			// a character the stand-in plays takes up the client's duel at once, fought on auto to the end
			State.Character lan = server.state.find("~stand-in cast").characters.get(0);
			playerMenu(lan.id, "Quyết đấu");
			Harness.waitStage(31, 20000);
			Harness.waitStage(20, 60000);
			// The second duel adds one more to the count.
			assertEquals(2, f.pkWins + f.pkLosses);

			// the rival in a server battle: a PK is refused, watching it works
			bot.fight(3);
			Harness.waitUntil("the rival's battle", () -> bot.received.contains(12503), 10000);
			// Tapping auto fight in the duels set this flag; it is cleared before watching.
			GameWorld.TAG_IS_AUTO_FIGHT_FLAG = false;
			// The PK is asked only once the client shows the rival in battle.
			Harness.waitUntil("the rival shown in battle (10505)", () -> GameWorld.getModel(rival.id) != null
					&& GameWorld.getModel(rival.id).isBattleRemote(), 20000);
			playerMenu(rival.id, "Quyết đấu");
			Harness.waitUntil("the refusal in the chat", () -> chatHas("đang chiến đấu"), 10000);
			// A note (UI 7) follows the refusal; firing 998 closes it.
			Harness.waitTopUI(7, 10000);
			Harness.fire(998);
			playerMenu(rival.id, "Xem chiến");
			Harness.waitStage(31, 20000);
			// Tag 0x0800 is set: this battle is watched, not fought.
			assertTrue(GameCanvas.battleAni.isTag(0x0800));
			panel = GameCanvas.battleAni.battlePanel;
			// Only a watched battle offers leaving (959).
			assertNotNull(panel.orderPanelUI.getGWidgetByEventType(959));
			Harness.tap(panel.orderPanelUI.getGWidgetByEventType(959));
			Harness.waitStage(20, 30000);
		} finally {
			server.close();
		}
	}

	/** Opens the player menu (UI 13) of the character of this id as the nearby list does, and taps the entry. */
	static void playerMenu(int id, String entry) {
		// The menu is opened only with nothing on top.
		Harness.waitUntil("no UI open", () -> Harness.topType() == -1, 10000);
		Model model = GameWorld.getModel(id);
		ListPlayer.doShowPlayerMenu(WorldPanel.gameworldPanelUI, model, ListPlayer.UI_INTO_NEAR_LIST);
		Harness.waitTopUI(13, 10000);
		SkillTest.tapEntry(2, entry);
	}

	static boolean chatHas(String text) {
		for (Object o : ChatMsg.allChatMsg) {
			// String.valueOf turns a null text into "null" rather than throwing.
			if (String.valueOf(((ChatMsg) o).getText()).contains(text)) {
				return true;
			}
		}
		return false;
	}
}
