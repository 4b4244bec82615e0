package com.hz.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.gui.GTextArea;
import com.hz.rewards.Screens;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;

/**
 * The VIP quiz NPCs: the plain quiz (shop 10035) asks three questions a day (11056), tells a
 * right and a wrong answer apart (11057) and then says the day's answers are used up; the
 * super-QQ quiz (shop 10038) tells a character that is no member so (11080).
 */
public class VipQuizTest {

	@Test
	public void answersTheQuiz() throws Exception {
		GameServer server = Harness.startServer();
		try {
			Harness.enterWorld(server, "quiz1");
			Harness.talkTo(95);
			Screens.choose("Trả lời câu hỏi");
			Screens.choose("Bản đồ 1");
			// Each answer is followed by a confirm that must be answered before the next question
			// shows. The choice "Bản đồ 1" must be judged right and "40" wrong.
			assertTrue(confirm().startsWith("Đúng rồi!"));
			Screens.choose("40");
			assertTrue(confirm().startsWith("Sai rồi!"));
			Screens.choose("2");
			// After the third answer, one confirm holds both the day's score and the notice that
			// the questions are used up. A second confirm then repeats the notice.
			String last = confirm();
			assertTrue(last, last.contains("Đã trả lời đúng") && last.contains("hết mọi câu hỏi"));
			assertTrue(confirm().contains("hết mọi câu hỏi ngày hôm này"));

			Harness.talkTo(97);
			Screens.choose("Trả lời câu hỏi Super QQ");
			assertTrue(Screens.alert().contains("Super QQ"));
			// A character with no membership gets only an alert, and nothing stays open once it is
			// gone.
			assertEquals(-1, Harness.topType());
		} finally {
			server.close();
		}
	}

	/** Waits for a confirm (UI 14), returns its text and answers yes. */
	private static String confirm() {
		// The text sits in the widget of event type 1, and event 2 answers yes. Waiting for the
		// top UI to change keeps the caller's next wait from catching this same confirm.
		UIHandler sure = Harness.waitTopUI(UIHandler.TYPE_CONFIRM_WIN, 20000);
		String text = ((GTextArea) sure.getGWidgetByEventType(1)).getText();
		Harness.fire(2);
		Harness.waitUntil("the confirm closed", () -> UIHandler.getTopUI() != sure, 10000);
		return text;
	}
}
