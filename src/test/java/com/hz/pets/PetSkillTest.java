package com.hz.pets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.core.Skill;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.PetHandlers;
import stub.gameserver.State;

/**
 * Add skill: the pet's skill stones (pet menu 11139, UI 35); the first (12001) fills the pet's free slot
 * at once, the next, used from the result window, draws a skill for the oldest one, which "Đồng ý đổi" changes
 * (12022). With no stone left the menu offers the shop instead, which the user declines.
 */
public class PetSkillTest {

	@Test
	public void learnsAndChangesSkillsWithStones() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "pets8");
			UIHandler info = PetEvolveTest.openPet();
			Harness.tap(MercenaryTest.menuEntry(info, UIHandler.EVENT_ALL_MER_PET_ADD_SKILL));
			PetEvolveTest.useFromList(PetHandlers.SKILL_STONE);
			// a free slot: learnt at once; the window offers the next stone
			Harness.waitUntil("the skill learnt", () -> PetHandlers.petSkills(c).equals(Arrays.asList("Cắn Xé", "Gầm Thét")), 10000);
			tapEntry("Tiếp tục dùng đá tiềm năng ");
			// the slots full: the drawn skill waits for the change
			Harness.waitUntil("the change offered", () -> entry("Đồng ý đổi ") != null, 10000);
			assertTrue(((GTextArea) Harness.widget(1)).getText().contains("Hộ Chủ"));
			tapEntry("Đồng ý đổi ");
			Harness.waitUntil("the skill changed", () -> PetHandlers.petSkills(c).equals(Arrays.asList("Hộ Chủ", "Gầm Thét")), 10000);
			Harness.waitUntil("the pet's skills", () -> skills().equals(Arrays.asList("Gầm Thét", "Hộ Chủ")), 10000);
			tapEntry(com.hz.main.GameText.getText(4));
			// no stone left: the shop offered instead, declined
			Harness.waitTopUI(UIHandler.TYPE_PET_MER_NFO, 10000);
			Harness.tap(MercenaryTest.menuEntry(info, UIHandler.EVENT_ALL_MER_PET_ADD_SKILL));
			Harness.waitUntil("the shop offered", () -> Harness.topType() == UIHandler.TYPE_CONFIRM_WIN
					&& ((GTextArea) Harness.widget(1)).getText().contains("shop"), 10000);
			Harness.open(3, UIHandler.TYPE_PET_MER_NFO, 10000);
			assertEquals(Arrays.asList("Hộ Chủ", "Gầm Thét"), PetHandlers.petSkills(c));
			// a reply naming fewer of the pet's skills than it draws: the extra new skill stands by an empty slot
			Vector<Object> named = new Vector<>();
			named.addElement(GameWorld.getPlayerPet().skillList.elementAt(0));
			String[] rows = GameWorld.getPetAddSkillInfo(named, GameWorld.getPlayerPet().skillList, false).split("\n");
			assertEquals(2, rows.length);
			assertTrue(rows[1], rows[1].startsWith(" -  --> "));
		} finally {
			server.close();
		}
	}

	/** The shown entry of the message window (UI 15, window 2) with this text, or null. */
	static GLabel entry(String text) {
		if (Harness.topType() != 15) {
			return null;
		}
		GWindow rows = (GWindow) Harness.widget(2);
		for (int i = 0; i < rows.getChildNum(); i++) {
			if (rows.getJavaChild(i) instanceof GLabel && text.equals(((GLabel) rows.getJavaChild(i)).getText())) {
				return (GLabel) rows.getJavaChild(i);
			}
		}
		return null;
	}

	/** Waits for the entry (closing a note that comes first) and taps it. */
	static void tapEntry(String text) {
		Harness.waitUntil("entry " + text, () -> {
			if (Harness.topType() == UIHandler.TYPE_TIPS_INFO) {
				Harness.fire(998);
			}
			return entry(text) != null;
		}, 10000);
		Harness.tap(entry(text));
	}

	/** The names of the skills the client's pet knows, sorted. */
	static List<String> skills() {
		List<String> names = new ArrayList<>();
		for (Object s : GameWorld.getPlayerPet().skillList) {
			names.add(((Skill) s).name);
		}
		names.sort(null);
		return names;
	}
}
