package com.hz.pets;

import com.hz.Harness;
import com.hz.items.BagTest;
import com.hz.ui.UIHandler;

import java.util.function.BooleanSupplier;

/** Test helper: presses a world-menu button and waits for what it opens. */
public final class Menu {

	private Menu() {
	}

	/**
	 * Presses the world-menu button of eventType (Harness.menu) and waits until opened holds; a tap
	 * the busy game loop let pass (the menu still on top) is tapped once more.
	 */
	public static void press(int eventType, BooleanSupplier opened) {
		Harness.menu(eventType);
		// Gives the first tap 5 s before it counts as let pass.
		long end = System.currentTimeMillis() + 5000;
		while (!opened.getAsBoolean() && System.currentTimeMillis() < end) {
			Harness.sleep(100);
		}
		// Taps again only while the grid menu is still on top; once the tap has opened something,
		// a second one would land on the new UI.
		if (!opened.getAsBoolean() && Harness.topType() == UIHandler.TYPE_GAMEWORLD_GRID_MENU) {
			Harness.tap(Harness.widget(eventType));
		}
		Harness.waitUntil("what button " + eventType + " opens", opened, 20000);
	}

	/** Opens the bag (menu 11208), taps the first stack of this catalogue item and its pop-up's "Dùng". */
	public static void useItem(int id) {
		Harness.menu(11208);
		Harness.waitTopUI(UIHandler.TYPE_PLAYER_EQUIP, 10000);
		// Lets the bag UI settle before its icons are looked up and tapped.
		Harness.sleep(500);
		BagTest.popUpAction(BagTest.iconOf(id), "Dùng");
	}
}
