package com.hz.account;

import static com.hz.account.AccountSecurityTest.closeAlert;
import static com.hz.account.AccountSecurityTest.form;

import com.hz.Harness;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;

/**
 * The account lock: a user binds a phone in the world (11258), goes back to the login menu
 * (11231) and freezes the account (11267: the lock form, 5012); a phone that is not the bound one
 * is refused by the server; unlocking (11268) goes the same way.
 */
public class LockAccountTest {

	@Test
	public void locksAndUnlocksFromTheLoginMenu() throws Exception {
		GameServer server = Harness.startServer();
		try {
			Harness.enterWorld(server, "lock1");
			// The lock form compares the phone with the bound one, so a number must be bound
			// first.
			Harness.menu(11258);
			form("0912345678");
			closeAlert("0912345678");

			Harness.menu(11231);
			Harness.waitTopUI(UIHandler.TYPE_LOGIN_MENU, 20000);
			Harness.fire(11267);
			form("lock1", "0999999999");
			closeAlert("không đúng");
			// After each alert the login menu comes back. The next button is fired only once that
			// menu is on top.
			Harness.waitTopUI(UIHandler.TYPE_LOGIN_MENU, 20000);
			Harness.fire(11267);
			form("lock1", "0912345678");
			closeAlert("hãy đợi thông báo");
			Harness.waitTopUI(UIHandler.TYPE_LOGIN_MENU, 20000);
			Harness.fire(11268);
			form("lock1", "0912345678");
			closeAlert("hãy đợi thông báo");
		} finally {
			server.close();
		}
	}
}
