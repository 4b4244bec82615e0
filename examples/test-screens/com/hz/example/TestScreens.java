package com.hz.example;

import com.hz.GameMIDlet;
import com.hz.main.GameCanvas;
import com.hz.test.ui.TestArmCompareView;
import com.hz.test.ui.TestArmInfoView;
import com.hz.test.ui.TestArmView;
import com.hz.test.ui.TestCreatePerson;
import com.hz.test.ui.TestGIcon;
import com.hz.test.ui.TestGLabel;
import com.hz.test.ui.TestGameIcon;
import com.hz.test.ui.TestGamebar;
import com.hz.test.ui.TestGrid2Layout;
import com.hz.test.ui.TestImageNumber;
import com.hz.test.ui.TestList;
import com.hz.test.ui.TestList2;
import com.hz.test.ui.TestMenu;
import com.hz.test.ui.TestPersonInfo;
import com.hz.test.ui.TestRankList;
import com.hz.test.ui.TestShop;
import com.hz.test.ui.TestTextArea;
import com.hz.ui.UIHandler;

import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Example: the widget test screens of com.hz.test.ui. The game starts as usual; once a character
 * is in the world (stage 20: some screens show the player), each screen is opened in turn, one
 * every three seconds, in place of the one before, on the display's event thread (where the canvas
 * paints).
 */
public class TestScreens extends GameMIDlet {

	/** How many screens open shows (TestMenu.testCase2 is empty: it opens nothing). */
	public static final int SCREENS = 20;

	/**
	 * Closes what is open and opens screen i with its builder of com.hz.test.ui. (No lambdas here:
	 * MicroEmulator's class loader reads only Java 1.4-style class files of a MIDlet.)
	 */
	public static void open(int i) {
		// Every screen starts from an empty UI stack, so each one replaces the last instead of
		// opening on top of it.
		UIHandler.closeAllUI();
		switch (i) {
		case 0:
			TestMenu.testCase1();
			break;
		case 1:
			TestMenu.testCase1_2();
			break;
		case 2:
			TestMenu.testCase3();
			break;
		case 3:
			TestShop.TestShop1();
			break;
		case 4:
			TestGrid2Layout.TestShop1();
			break;
		case 5:
			TestList.TestList1();
			break;
		case 6:
			TestList2.TestList();
			break;
		case 7:
			TestRankList.TestList();
			break;
		case 8:
			TestPersonInfo.TestPersonInfo1();
			break;
		case 9:
			TestArmView.TestArmView1();
			break;
		case 10:
			TestArmInfoView.TestArmInfoView1();
			break;
		case 11:
			TestArmCompareView.TestArmCompareView1();
			break;
		case 12:
			TestCreatePerson.TestCreatePerson1();
			break;
		case 13:
			TestGIcon.TestGIcon1();
			break;
		case 14:
			TestGLabel.TestGLabel1();
			break;
		case 15:
			TestTextArea.TestTextArea1();
			break;
		case 16:
			TestTextArea.TestTextArea2();
			break;
		case 17:
			TestImageNumber.TestGImageNumber();
			break;
		case 18:
			TestGamebar.testCase1();
			break;
		case 19:
			TestGameIcon.testCase1();
			break;
		default:
			break;
		}
	}

	public void startApp() throws MIDletStateChangeException {
		super.startApp();
		// A separate thread is used so startApp returns at once. The waits below would otherwise
		// block the MIDlet's start.
		new Thread() {
			public void run() {
				// Polls every 200 ms until the world reaches stage 20, then waits 2 s more before
				// the first screen.
				while (GameCanvas.gStage != 20) {
					pause(200);
				}
				pause(2000);
				for (int i = 0; i < SCREENS; i++) {
					// A final copy of i for each pass, because an anonymous class can only read
					// final locals.
					final int screen = i;
					// callSerially queues open() on the display's event thread, so the UI is
					// rebuilt between paints and not during one.
					display.callSerially(new Runnable() {
						public void run() {
							open(screen);
						}
					});
					pause(3000);
				}
			}
		}.start();
	}

	private static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Sets the interrupt flag again. Each later Thread.sleep then throws at once, so the
			// remaining pauses are skipped.
			Thread.currentThread().interrupt();
		}
	}
}
