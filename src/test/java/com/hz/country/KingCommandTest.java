package com.hz.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.CountryHandlers;
import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * The king's commands: in the powers tab of the country info (UI 78) the list of commands with their
 * cool-down (15002 part 2); the king gains free land for a command book (15022, command 5), which then cools
 * down and is refused by the client; he renames the country (command 1).
 */
public class KingCommandTest {

	/**
	 * These are row indexes in list 7907, one below the command numbers in the class comment.
	 */
	static final int RENAME = 0;
	static final int LAND = 4;

	@Test
	public void givesCommands() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character hero = Harness.enterWorld(server, "king1");
			Harness.menu(11211);
			Harness.waitTopUI(UIHandler.TYPE_COUNTRY_STATUS, 10000);
			Harness.fire(7443);
			Harness.fire(7446);
			Harness.type(0, "LenhVua");
			Harness.command("Đồng ý");
			CountryTest.waitText(7434, "Quốc vương");
			Harness.open(11214, UIHandler.TYPE_COUNTRY_INFO, 10000);
			Harness.fire(7407);
			CountryMissionTest.waitRows(7907, 10);
			// The country starts with 20 command books; the land command costs one.
			CountryTest.waitText(7435, "20");
			assertTrue("the commands within the screen", CountryMissionTest.fits(7907));
			CountryTest.waitRow(7907, LAND, 7910, "Làm");

			// free land for a book: the command then cools down
			CountryTest.tapRow(7907, LAND, 7910);
			Harness.waitTopUI(CountryTest.TWICE_SURE, 10000);
			Harness.fire(2);
			UnionTest.closeAlert("thành công");
			// The server is checked as well as the screen, so the grant cannot pass on the client
			// alone.
			assertEquals(12, CountryHandlers.freeLand(hero));
			assertEquals(19, CountryHandlers.books(hero));
			CountryTest.waitText(7435, "19");
			CountryTest.waitRow(7907, LAND, 7910, "Đang hồi");
			// The client refuses this tap itself while the command cools down.
			CountryTest.tapRow(7907, LAND, 7910);
			UnionTest.closeAlert("đang hồi phục");

			CountryTest.tapRow(7907, RENAME, 7910);
			Harness.type(0, "DoiTen");
			Harness.command("Đồng ý");
			// The rename is checked on the server and waited for, since the reply may come late.
			Harness.waitUntil("the new name", () -> "DoiTen".equals(CountryHandlers.countryName(hero)), 10000);
		} finally {
			server.close();
		}
	}
}
