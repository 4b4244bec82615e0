package com.hz.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.actor.NPC;
import com.hz.battle.BattleAniEngine;
import com.hz.battle.BattlePanel;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameStore;
import com.hz.main.GameWorld;
import com.hz.main.WorldPanel;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIHandler;

import java.lang.reflect.Field;

import org.junit.Test;

import stub.gameserver.BattleHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.State;
import stub.gameserver.TravelHandlers;

/**
 * The tutorial's start (GameWorld.setGuide 1): on a phone that has not done it, a new
 * character meets the village head (the guide NPC) with a mission to take: two welcome alerts and
 * an arrow to him; his talk points at the mission (guide 2), and taken, the mission's tutorial
 * follows (guides 3, 4 and 2, as in MissionTest) to the walk to the smith. At level 2 (a won
 * battle) the add-point tutorial (guides 20 to 25): the info button, a point, its confirmation,
 * the congratulation; then the phone stores the tutorial as done (guide setting 2).
 */
public class GuideStartTest {

	@Test
	public void aNewCharacterIsLedToTheVillageHead() throws Exception {
		GameServer server = Harness.startServer();
		try {
			Travel.newPhone();
			State.Character c = Harness.enterWorld(server, "newbie");
			Travel.closeWelcome();
			// Login setting 65536 marks the add-point tutorial as pending.
			assertTrue("the add-point tutorial waits for level 2", GameWorld.isLoginSetting(65536));
			NPC head = GameWorld.getNpcByID(10);
			GameSprite last = (GameSprite) GameWorld.gameMap.arrowGuideList.lastElement();
			// The arrow's last sprite must end within 48 px (x plus y distance) of the head.
			assertTrue("the arrow ends at the village head, " + last.spriteX + "," + last.spriteY,
					Math.abs(last.spriteX - head.getPx()) + Math.abs(last.spriteY - head.getPy()) <= 48);

			Harness.talkTo(10);
			Travel.waitUI(UIHandler.TYPE_MISSION, 7, 20000);
			assertEquals("Thư gửi Thợ Rèn", ((GLabel) Harness.widget(1)).getText());
			Harness.waitUntil("the pointer at the mission (guide 2)", () -> GameWorld.guideType == 2, 10000);
			TravelHandlers.Progress p = TravelHandlers.progress(c);
			Harness.tapChild(6, 0);
			Harness.waitUntil("the letter taken", () -> p.held.contains(1), 10000);
			Travel.followMissionGuide("Thư gửi Thợ Rèn");
			Travel.walkToSubmit(7, 2);
			// the guide ends with the walk; the talk that opens on arrival (a slow run may be there already) points
			// at the guide mission's button again (guide 2)
			Harness.waitUntil("the mission guide ended", () -> GameWorld.guideType == GameWorld.GUIDE_NONE
					|| Harness.topType() == UIHandler.TYPE_MISSION && GameWorld.guideType == GameWorld.GUIDE_MISSION_ACTION, 10000);
			// The walk's end does not yet store the tutorial as done.
			assertFalse(GameStore.isGuideSetting(2));

			// level 2 (the constable's battle won, 30 experience short of it): the add-point tutorial
			BattleHandlers.fighter(c).exp = 70;
			Harness.waitUntil("the talk closed", () -> {
				if (Harness.topType() != -1) {
					Harness.key(-7);
				}
				return Harness.topType() == -1;
			}, 10000);
			Harness.talkTo(25);
			Travel.waitUI(UIHandler.TYPE_MISSION, 7, 20000);
			Harness.tapChild(6, 0);
			Harness.waitStage(31, 20000);
			BattleAniEngine ani = GameCanvas.battleAni;
			Harness.waitUntil("the orders", () -> ani.isTag(1), 20000);
			// orderPanelUI is private to BattlePanel, so it is read by reflection.
			Field orders = BattlePanel.class.getDeclaredField("orderPanelUI");
			orders.setAccessible(true);
			GWidget auto = ((UIHandler) orders.get(ani.battlePanel)).getGWidgetByEventType(6);
			// The auto button is tapped on every poll until the auto-fight flag is set.
			Harness.waitUntil("auto fight", () -> {
				Harness.tap(auto);
				return GameWorld.TAG_IS_AUTO_FIGHT_FLAG;
			}, 20000);
			// The battle is given up to 120 s to end back in the world.
			Harness.waitStage(20, 120000);
			Harness.waitUntil("level 2", () -> GameWorld.myPlayer.getLevel() == 2, 10000);
			Harness.waitUntil("the pointer at the info button (guide 20)", () -> GameWorld.guideType == 20, 10000);
			Harness.tap(WorldPanel.gameworldPanelUI.getGWidgetByEventType(944));
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_INFO, 10000);
			Harness.waitUntil("the pointer at the points (guide 21)", () -> GameWorld.guideType == 21, 10000);
			// The first row of window 4. Its event 18 button adds a point.
			GContainer row = (GContainer) ((GWindow) Harness.widget(4)).getJavaChild(0);
			Harness.tap(row.getJavaChildByEvent(18));
			Harness.waitUntil("the pointer at the confirm button (guide 22)", () -> GameWorld.guideType == 22, 10000);
			Harness.open(44, UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.fire(2);
			Harness.waitUntil("the congratulation (guide 25)", () -> GameWorld.guideType == 25, 10000);
			// Harness.state() is the failure message. The text is matched with its colour markup
			// as it arrives.
			assertTrue(Harness.state(), ((GTextArea) Harness.widget(3)).getText().startsWith("Chúc mừng /c00ff00cộng điểm/p thành công"));
			// After the one point added, the first attribute is 6.
			assertEquals(6, BattleHandlers.fighter(c).attrs[0]);
			// a tap ends the tutorial: the phone stores it as done
			Harness.tap(160, 240);
			Harness.waitUntil("the tutorial over", () -> GameWorld.guideType == GameWorld.GUIDE_NONE, 10000);
			assertTrue(GameStore.isGuideSetting(2));
		} finally {
			server.close();
		}
	}
}
