package com.hz.testui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.GameMIDlet;
import com.hz.Harness;
import com.hz.example.TestScreens;
import com.hz.main.PvFix;
import com.hz.ui.UIHandler;

import java.lang.reflect.Field;

import org.junit.Test;

import stub.gameserver.GameServer;

/** Each widget test screen of com.hz.test.ui (the TestScreens example) opens as the top UI and paints without an error. */
public class TestScreensTest {

	@Test
	public void eachScreenOpensAndPaints() throws Exception {
		GameServer server = Harness.startServer();
		try {
			Harness.enterWorld(server, "screens1");
			openEach();
		} finally {
			server.close();
		}
	}

	private static void openEach() throws Exception {
		// Private static fields of PvFix read by reflection; lastError stays null while no paint
		// has thrown.
		Field lastError = PvFix.class.getDeclaredField("lastError");
		lastError.setAccessible(true);
		Field paints = PvFix.class.getDeclaredField("paints");
		paints.setAccessible(true);
		for (int i = 0; i < TestScreens.SCREENS; i++) {
			final int screen = i;
			UIHandler menu = UIHandler.getTopUI();
			java.util.concurrent.atomic.AtomicBoolean opened = new java.util.concurrent.atomic.AtomicBoolean();
			// open runs on the display thread through callSerially, the same thread that paints.
			GameMIDlet.display.callSerially(() -> {
				TestScreens.open(screen);
				opened.set(true);
			});
			Harness.waitUntil("screen " + i + " opened", opened::get, 10000);
			// open closes what is shown first, so a new top UI is the screen's own
			UIHandler top = UIHandler.getTopUI();
			assertTrue("screen " + i + " on top", top != null && top != menu);
			int before = paints.getInt(null);
			// Two more paints ensure that at least one whole paint of the new screen began after
			// before was read.
			Harness.waitUntil("two paints of screen " + i, () -> {
				try {
					return paints.getInt(null) >= before + 2;
				} catch (IllegalAccessException e) {
					throw new AssertionError(e);
				}
			}, 10000);
			assertNull("screen " + i + " paints", lastError.get(null));
		}
	}
}
