package com.hz.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.hz.Harness;
import com.hz.main.GameForm;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;

/**
 * Registering a second account from one device: the server asks for the image check (5001 error
 * -13 with the picture), a wrong code gets a new picture, the right code registers and logs in.
 */
public class ImageCheckTest {

	@Test
	public void secondAccountOfADevicePassesTheImageCheck() throws Exception {
		GameServer server = Harness.startServer();
		try {
			Harness.start();
			Harness.waitStage(5, 60000);
			Harness.waitTopUI(UIHandler.TYPE_MAIN_MENU, 10000);
			String device = com.belteria.common.Tool.getgetDeviceId();
			// Recording an account for this device makes the next registration from it need the
			// image check.
			server.imageCheck.accountMade(device);
			Harness.fire(11239);
			Harness.waitForm(10000);
			Harness.type(0, "second1");
			Harness.type(1, "secret1");
			Harness.command("Đồng ý");
			GameForm check = waitCheckForm(null);
			String first = server.imageCheck.code(device);
			// Picks a code sure to differ from the right one.
			Harness.type(1, "0000".equals(first) ? "1111" : "0000");
			Harness.command("Đồng ý");
			// The wait needs a form other than the first, which proves a new picture was sent.
			GameForm again = waitCheckForm(check);
			// A wrong code registers nothing.
			assertNull(server.state.find("second1"));
			Harness.type(1, server.imageCheck.code(device));
			Harness.command("Đồng ý");
			Harness.waitStage(8, 20000);
			assertNotNull(server.state.find("second1"));
			assertNotSame(check, again);
		} finally {
			server.close();
		}
	}

	/** Waits for an image-check form other than the one before, with its picture. */
	private static GameForm waitCheckForm(GameForm before) {
		Harness.waitUntil("the image check form", () -> GameForm.currentForm != null
				&& GameForm.currentForm != before && GameForm.currentForm.getTitle().startsWith("Kiểm chứng"), 20000);
		return Harness.waitForm(10000);
	}
}
