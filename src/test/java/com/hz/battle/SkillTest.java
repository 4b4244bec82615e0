package com.hz.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.Skill;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.BattleHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * Skills: the teacher NPC's skill shop (14001, UI 36): learn an active and an auto skill
 * (14002); a skill above the character's level is refused. In the skill tab of the character info
 * (menu 11237): the auto skill set (14004), the active one made the auto-fight skill (14009), and
 * a skill dropped (14003). Menu 11355 shows the formation the character stands in.
 */
public class SkillTest {

	@Test
	public void learnsSetsAndDropsSkills() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "fighter4");
			BattleHandlers.Fighter f = BattleHandlers.fighter(c);
			talkTo("Sư phụ");
			tapEntry(6, "Học kỹ năng");
			// the shop, under the note of its first opening
			Harness.waitTopUI(7, 10000);
			// The note of the first opening covers the shop and is fired away until the shop is on
			// top.
			Harness.open(998, UIHandler.TYPE_SKILL_SHOP, 10000);
			learn(201);
			Harness.waitUntil("Trảm Kích learned", () -> GameWorld.myPlayer.getSkillByID(201) != null, 10000);
			learn(203);
			Harness.waitUntil("Cuồng Nộ learned", () -> GameWorld.myPlayer.getSkillByID(203) != null, 10000);
			// Both learned at level 1 at the server.
			assertEquals(Integer.valueOf(1), f.skills.get(201));
			assertEquals(Integer.valueOf(1), f.skills.get(203));
			// level 5 needed: the stand-in refuses, the client says why
			learn(204);
			Harness.waitTopUI(7, 10000);
			Harness.fire(998);
			assertNull(GameWorld.myPlayer.getSkillByID(204));
			assertFalse(f.skills.containsKey(204));
			Harness.key(-7);

			// the skill tab: auto skill, the auto-fight skill, then drop one
			Harness.waitUntil("the shop closed", () -> Harness.topType() == -1, 10000);
			Harness.menu(11237);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_INFO, 10000);
			// Button 11022 of the row of skill 203.
			Harness.tap(rowButton(203, 11022));
			// The first auto skill slot at the server.
			Harness.waitUntil("the auto skill at the server (14004)", () -> f.autoSkills[0] == 203, 10000);
			// isAutoSkill gives the skill's slot, or a negative value if it isn't set.
			assertTrue(GameWorld.myPlayer.isAutoSkill(203) >= 0);
			Harness.tap(rowButton(201, 11039));
			Harness.waitUntil("the auto-fight skill (14009)", () -> f.initiative == 201, 10000);
			// A note (UI 7) follows setting the auto-fight skill; firing 998 closes it.
			Harness.waitTopUI(7, 10000);
			Harness.fire(998);
			assertEquals(201, GameWorld.myPlayer.autoSkillID_Initiative);
			Harness.waitTopUI(UIHandler.TYPE_PLAYER_INFO, 10000);
			// A tap on the row opens its menu (UI 15), with the drop entry.
			Harness.tap(row(201));
			Harness.waitTopUI(15, 10000);
			tapEntry(2, "Hủy tất cả");
			Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 10000);
			Harness.fire(2);
			Harness.waitUntil("Trảm Kích dropped (14003)", () -> !f.skills.containsKey(201), 10000);
			Harness.waitUntil("the skill gone on the client", () -> GameWorld.myPlayer.getSkillByID(201) == null, 10000);
			// Dropping the auto-fight skill clears it to -1 at the server.
			assertEquals(-1, f.initiative);
			// Only the dropped skill goes.
			assertNotNull(GameWorld.myPlayer.getSkillByID(203));

			// the formation stood in (entering the world's formation block), shown by menu 11355
			Harness.waitUntil("the drop note closed", () -> {
				if (Harness.topType() != -1) {
					Harness.key(-7);
				}
				return Harness.topType() == -1;
			}, 10000);
			Harness.menu(11355);
			Harness.waitTopUI(15, 10000);
			assertTrue(((com.hz.gui.GTextArea) Harness.widget(1)).getText().contains("Phong Thỉ Trận"));
		} finally {
			server.close();
		}
	}

	/** In the skill shop: taps the level label (3610) of the skill's row, then the learn entry. */
	static void learn(int skillId) {
		// A note may cover the shop after a learn; it is keyed away first.
		Harness.waitUntil("the skill shop on top", () -> {
			if (Harness.topType() != UIHandler.TYPE_SKILL_SHOP) {
				Harness.key(-7);
			}
			return Harness.topType() == UIHandler.TYPE_SKILL_SHOP;
		}, 10000);
		// Window 3601 lists the shop's rows.
		GWindow list = (GWindow) Harness.widget(3601);
		GWidget row = null;
		// The last row whose object is the skill wins; rows without a Skill are passed over.
		for (int i = 0; i < list.getChildNum(); i++) {
			GWidget w = list.getJavaChild(i);
			if (w.getObj() instanceof Skill && ((Skill) w.getObj()).id == skillId) {
				row = w;
			}
		}
		assertNotNull("skill " + skillId + " in the shop", row);
		// a tap on the row focuses it; a tap on its level label opens the learn menu
		Harness.tap(row);
		Harness.tap(((GContainer) row).getJavaChildByEvent(3610));
		Harness.waitTopUI(15, 10000);
		// The first entry of the menu learns.
		Harness.tapChild(2, 0);
	}

	/** The row of the skill in the skill tab (window 38). */
	static GWidget row(int skillId) {
		GWindow list = (GWindow) Harness.widget(38);
		for (int i = 0; i < list.getChildNum(); i++) {
			GWidget w = list.getJavaChild(i);
			if (w.getObj() instanceof Skill && ((Skill) w.getObj()).id == skillId) {
				return w;
			}
		}
		throw new AssertionError("no row of skill " + skillId);
	}

	static GWidget rowButton(int skillId, int event) {
		return ((GContainer) row(skillId)).getJavaChildByEvent(event);
	}

	/** Walks to the NPC and taps it until its talk (UI 46) opens (Harness.talkTo). */
	static void talkTo(String name) {
		Harness.talkTo(LocalBattleTest.npc(name).getId());
		Harness.waitTopUI(46, 10000);
	}

	/** Taps the entry of this text in the top UI's window. */
	static void tapEntry(int windowEvent, String text) {
		// Waits for the entry to show, then looks its index up again for the tap.
		Harness.waitUntil("entry " + text, () -> index(windowEvent, text) >= 0, 10000);
		Harness.tapChild(windowEvent, index(windowEvent, text));
	}

	static int index(int windowEvent, String text) {
		GWidget w = Harness.widget(windowEvent);
		// -1 while the widget is absent or not a window, which keeps tapEntry waiting.
		if (!(w instanceof GWindow)) {
			return -1;
		}
		GWindow window = (GWindow) w;
		for (int i = 0; i < window.getChildNum(); i++) {
			GWidget child = window.getJavaChild(i);
			// Only labels match, but the index counts every child of the window.
			if (child instanceof GLabel && text.equals(((GLabel) child).getText())) {
				return i;
			}
		}
		return -1;
	}
}
