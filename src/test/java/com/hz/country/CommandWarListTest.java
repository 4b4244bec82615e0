package com.hz.country;

import static org.junit.Assert.assertEquals;

import com.hz.Harness;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;

/**
 * The king's command 10: from the powers tab of the country info (UI 78) it opens the country status in
 * its view 3 (UI 79), whose list (15076) shows the countries he may attack, after its info text.
 */
public class CommandWarListTest {

	/**
	 * This is the row of command 10, counted from 0, in the ten-row list 7907.
	 */
	static final int CREATE_WAR = 9;

	@Test
	public void listsTheCountriesToAttack() throws Exception {
		GameServer server = Harness.startServer();
		try {
			CountryTest.foundCountry(server, "warlist1", "BinhDao");
			Harness.menu(11214);
			Harness.waitTopUI(UIHandler.TYPE_COUNTRY_INFO, 10000);
			Harness.fire(7407);
			CountryMissionTest.waitRows(7907, 10);
			// the last command's row lies below the list's window: drag the list up as a finger does
			GWindow list = (GWindow) Harness.widget(7907);
			GWidget row = list.getJavaChild(CREATE_WAR);
			// The list is dragged at most six times, stopping once the row's bottom lies within
			// the list's.
			for (int i = 0; i < 6 && row.getYY() + row.getH() > list.getYY() + list.getH(); i++) {
				int x = list.getXX() + list.getW() / 2;
				// The drag runs from 10 px above the list's bottom to 10 px below its top.
				Harness.drag(x, list.getYY() + list.getH() - 10, x, list.getYY() + 10);
				Harness.sleep(500);
			}
			CountryTest.tapRow(7907, CREATE_WAR, 7910);
			UnionTest.closeAlert("cưỡng chế tấn công");
			Harness.waitTopUI(UIHandler.TYPE_COUNTRY_STATUS, 10000);
			CountryTest.waitRow(8009, 0, 8004, "Đại Việt");
			// The status is in its view 3, the list of countries to attack.
			assertEquals(3, UIHandler.getTopUI().getSubType());
		} finally {
			server.close();
		}
	}
}
