package com.hz.account;

import com.hz.Harness;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;

/**
 * The real-name check (menu 11362, UI 174) on the photo server: a paper with a bad expiry date is
 * refused (7), the corrected one with its photo is sent, and its state (9) says it waits for review.
 */
public class IdentityTest {

	@Test
	public void sendsAPaperAndAsksItsState() throws Exception {
		GameServer server = Harness.startServer();
		try {
			Harness.enterWorld(server, "papers1");
			checkMenu(1);
			Harness.waitTopUI(174, 10000);
			Harness.fire(17403);
			// The date has no day, so after the upload the answer names the yyyy-mm-dd format.
			AccountSecurityTest.form("012345678", "2030-12");
			// The refusal only comes after the photo is uploaded, so the photo step is needed even
			// for a bad date.
			upload();
			AccountSecurityTest.closeAlert("yyyy-mm-dd");
			Harness.waitTopUI(174, 10000);
			Harness.fire(17404);
			AccountSecurityTest.form("012345678", "2030-12-31");
			upload();
			AccountSecurityTest.closeAlert("thành công");
			// Entry 3 asks for the paper's state.
			checkMenu(3);
			AccountSecurityTest.closeAlert("Đang chờ duyệt: CMND số 012345678");
		} finally {
			server.close();
		}
	}

	/** The real-name check's menu (UI 16) and its entry at index. */
	private static void checkMenu(int index) {
		Harness.menu(11362);
		Harness.waitTopUI(UIHandler.TYPE_CHOICE_MENU, 10000);
		Harness.tapChild(2, index);
	}

	/** Takes the photo (the camera stand-in gives a blank picture) and uploads it from its preview. */
	private static void upload() {
		Harness.fire(3304);
		Harness.waitForm(10000);
		Harness.command("Tải lên");
	}
}
