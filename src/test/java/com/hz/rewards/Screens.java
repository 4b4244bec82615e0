package com.hz.rewards;

import com.hz.Harness;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.ui.UIHandler;

/** Reading and answering the game's pop-ups, for the tests of the rewards, VIP, pay and photos. */
public final class Screens {

	private Screens() {
	}

	/** Waits for an alert (UI 7), returns its text and closes it. */
	public static String alert() {
		UIHandler alert = Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 20000);
		// Event 3 holds the alert's text; it is read before the alert is closed.
		String text = ((GTextArea) alert.getGWidgetByEventType(3)).getText();
		Harness.fire(998);
		// Waits on identity, not type: another alert opened right after would have the same type.
		Harness.waitUntil("the alert closed", () -> UIHandler.getTopUI() != alert, 10000);
		return text;
	}

	/** In the shown message window (UI 15), choice menu (UI 16) or NPC talk (UI 46, window 6): taps the row with this label. */
	public static void choose(String label) {
		Harness.waitUntil("a menu row '" + label + "'", () -> row(label) != null, 20000);
		Harness.tap(row(label));
	}

	private static GWidget row(String label) {
		// NPC talk (UI 46) keeps its rows in window 6; the other pop-ups keep them in window 2.
		GWidget w = Harness.widget(Harness.topType() == 46 ? 6 : 2);
		// Returns null until the window exists, so choose keeps waiting.
		if (!(w instanceof GWindow)) {
			return null;
		}
		GWindow rows = (GWindow) w;
		for (int i = 0; i < rows.getChildNum(); i++) {
			GWidget row = rows.getJavaChild(i);
			if (row instanceof GLabel && label.equals(((GLabel) row).getText())) {
				return row;
			}
		}
		return null;
	}

	/** Waits until the window of this event type in the top UI has at least n children. */
	public static GWindow rows(int windowEvent, int n) {
		Harness.waitUntil("window " + windowEvent + " with " + n + " rows", () -> {
			GWidget w = Harness.widget(windowEvent);
			return w instanceof GWindow && ((GWindow) w).getChildNum() >= n;
		}, 20000);
		// Looked up again after the wait; at that moment the window has at least n children.
		return (GWindow) Harness.widget(windowEvent);
	}
}
