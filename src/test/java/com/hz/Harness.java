package com.hz;

import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.WorldPanel;
import com.hz.map.GameMap;
import com.hz.main.ZoomHandler;
import com.hz.ui.UIHandler;

import java.io.IOException;
import java.net.BindException;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.MIDletAccess;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * Runs the MIDlet in this JVM in MicroEmulator's Headless host (the system class loader, so a test
 * reads the client's statics) and drives it the way a user does: keys and taps go in through the
 * host's display, as the emulator window sends them. One MIDlet per JVM (surefire forks per class).
 */
public final class Harness {

	/** Game loop frames are about 60 ms; input waits this long for the loop to take it (it may be busy with a request). */
	private static final long INPUT_WAIT = 10000;

	private static boolean started;

	private Harness() {
	}

	/**
	 * Starts com.hz.GameMIDlet once (RMS in memory, 320x480 screen) and returns at once; on a phone
	 * that has done the tutorial (a test of a tutorial clears GameStore's guide setting 2 after this).
	 */
	public static synchronized void start() {
		// Only the first call starts the host; a second MIDlet in the same JVM is never started.
		if (started) {
			return;
		}
		started = true;
		// the phone has done the tutorial (GameStore's guide setting 2, as the client stores it): no guide starts
		com.hz.main.GameStore.setGuideSetting(true, 2);
		// The system class loader puts the MIDlet's classes in this JVM's loader, so the statics
		// the waits poll are the client's own.
		Thread t = new Thread(() -> Headless.main(new String[]{"--usesystemclassloader", "--rms", "memory",
				"--resizableDevice", "320", "480", "com.hz.GameMIDlet"}), "headless host");
		t.setDaemon(true);
		t.start();
	}

	/**
	 * Starts the stand-in game server on port 443 (game.example, see stubs/hosts); when the port is
	 * taken (another JVM's server) it retries for up to five minutes. Close it at the end of the test.
	 */
	public static GameServer startServer() throws IOException {
		// 300000 ms is the five minutes. Only BindException is retried, every 500 ms; other
		// failures go straight out.
		long end = System.currentTimeMillis() + 300000;
		while (true) {
			try {
				GameServer server = new GameServer(443);
				server.start();
				return server;
			} catch (BindException e) {
				if (System.currentTimeMillis() > end) {
					throw e;
				}
				sleep(500);
			}
		}
	}

	/** Waits until GameCanvas.gStage is stage. */
	public static void waitStage(int stage, long timeoutMs) {
		waitUntil("stage " + stage, () -> GameCanvas.gStage == stage, timeoutMs);
	}

	/** Waits until the top UI is of uiType, and returns it. */
	public static UIHandler waitTopUI(int uiType, long timeoutMs) {
		waitUntil("top UI " + uiType, () -> topType() == uiType, timeoutMs);
		return UIHandler.getTopUI();
	}

	/** Waits until the condition holds; fails with the client's state after timeoutMs. */
	public static void waitUntil(String what, BooleanSupplier condition, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		// The condition is polled every 50 ms. The timeout is only checked while it still fails,
		// so a condition already true returns at once.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what + "; " + state());
			}
			sleep(50);
		}
	}

	/** Type of the top UI, -1 when none is open. */
	public static int topType() {
		UIHandler top = top();
		return top == null ? -1 : top.getType();
	}

	/** The top UI, read from the test's thread while the game loop may be changing the UI list: read again then. */
	private static UIHandler top() {
		// The game loop may change the UI list during the read. Up to six reads are made, 20 ms
		// apart, before the exception goes out.
		for (int i = 0;; i++) {
			try {
				return UIHandler.getTopUI();
			} catch (java.util.NoSuchElementException | ArrayIndexOutOfBoundsException e) {
				if (i == 5) {
					throw e;
				}
				sleep(20);
			}
		}
	}

	/** The widget of eventType in the top UI, or null. */
	public static GWidget widget(int eventType) {
		UIHandler top = top();
		return top == null ? null : top.getGWidgetByEventType(eventType);
	}

	/** Stage, top UI and the game's message line, for failure texts. */
	public static String state() {
		// The text shown is widget 3 of a tips UI or widget 1 of a confirm (UI 14); other UIs add
		// nothing.
		GWidget text = topType() == UIHandler.TYPE_TIPS_INFO ? widget(3) : topType() == 14 ? widget(1) : null;
		return "stage=" + GameCanvas.gStage + " topUI=" + topType() + " gString=" + GameCanvas.gString
				+ (text instanceof com.hz.gui.GTextArea ? " alert=" + ((com.hz.gui.GTextArea) text).getText() : "");
	}

	/**
	 * Presses and releases a key as the phone sends it: digits '0'..'9' (48..57; 53 = '5' confirms),
	 * -6 left soft key, -7 right soft key (back), or a MIDP key code whose game action the canvas
	 * maps to 2/4/6/8/5. Returns once the game loop has taken the key.
	 */
	public static void key(int keyCode) {
		DisplayAccess display = display();
		display.keyPressed(keyCode);
		// gkey turns non-zero when the key arrives and back to 0 when the loop has taken it. The
		// release is only sent after that, so the press is not lost.
		arrivedAndTaken("key " + keyCode, () -> GameCanvas.gkey != 0, () -> GameCanvas.gkey == 0);
		display.keyReleased(keyCode);
		sleep(150);
	}

	/**
	 * Taps the point (x, y) given in game coordinates (the widgets' own: getXX()/getYY(), screen
	 * 320x480); it is scaled to the canvas as the zoom expects. Returns once the loop has taken it.
	 */
	public static void tap(int x, int y) {
		DisplayAccess display = display();
		int sx = scaleX(x);
		int sy = scaleY(y);
		// Press, a pause, then the release just after a paint. A release during the frame's logic
		// would be wiped with the pointer flags.
		display.pointerPressed(sx, sy);
		sleep(150);
		betweenFrames();
		display.pointerReleased(sx, sy);
		// Integer.MIN_VALUE is the canvas's "no release pending" mark.
		arrivedAndTaken("tap", () -> GameCanvas.pointReleasedFlag != Integer.MIN_VALUE,
				() -> GameCanvas.pointReleasedFlag == Integer.MIN_VALUE);
		sleep(150);
	}

	/**
	 * Waits (briefly) for the game loop to paint, which it does after a frame's logic: a release that comes while
	 * the logic runs is wiped with that frame's pointer flags (GameCanvas.logic), as a tap a busy phone lets pass.
	 */
	private static void betweenFrames() {
		try {
			// paints is private, so it is read by reflection. The wait ends at the next paint or
			// after 500 ms, whichever comes first.
			java.lang.reflect.Field f = com.hz.main.PvFix.class.getDeclaredField("paints");
			f.setAccessible(true);
			int paints = f.getInt(null);
			long end = System.currentTimeMillis() + 500;
			while (f.getInt(null) == paints && System.currentTimeMillis() < end) {
				sleep(1);
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * The host hands input to the canvas on its event thread: waits briefly for the input to arrive
	 * (the game loop may take it before it is seen), then until the loop has taken it.
	 */
	private static void arrivedAndTaken(String what, BooleanSupplier arrived, BooleanSupplier taken) {
		// Not seeing the input within 300 ms is no failure, since the loop may already have taken
		// it. Only "taken" is required, within INPUT_WAIT.
		long end = System.currentTimeMillis() + 300;
		while (!arrived.getAsBoolean() && System.currentTimeMillis() < end) {
			sleep(5);
		}
		waitUntil(what + " taken by the game loop", taken, INPUT_WAIT);
	}

	/**
	 * Taps the middle of the shown widget of eventType in the top UI, as a user taps a button; a close button (998)
	 * until its UI is closed.
	 */
	public static void fire(int eventType) {
		GWidget w = widget(eventType);
		if (w == null || !w.isShow()) {
			throw new AssertionError("no shown widget of event type " + eventType + " in the top UI; " + state());
		}
		UIHandler top = UIHandler.getTopUI();
		tap(w);
		// a close button (998) that the busy loop let pass is tapped again, as a user does
		for (int i = 0; eventType == 998 && i < 3 && UIHandler.getTopUI() == top; i++) {
			long end = System.currentTimeMillis() + 1500;
			while (UIHandler.getTopUI() == top && System.currentTimeMillis() < end) {
				sleep(50);
			}
			if (UIHandler.getTopUI() == top && w.isShow()) {
				tap(w);
			}
		}
	}

	/**
	 * Taps the shown widget of eventType in the top UI until the UI of uiType is on top: a tap the busy loop let
	 * pass (the top UI still the same after a while) is given again, as a user does.
	 */
	public static UIHandler open(int eventType, int uiType, long timeoutMs) {
		UIHandler top = UIHandler.getTopUI();
		fire(eventType);
		// Up to three more taps while the top UI has not changed after 3 s. Any change of the top
		// ends the retries, and waitTopUI then decides whether it is uiType.
		for (int i = 0; i < 3 && topType() != uiType; i++) {
			long end = System.currentTimeMillis() + 3000;
			while (UIHandler.getTopUI() == top && System.currentTimeMillis() < end) {
				sleep(50);
			}
			if (UIHandler.getTopUI() != top) {
				break;
			}
			fire(eventType);
		}
		return waitTopUI(uiType, timeoutMs);
	}

	/** Taps until done holds, as a user taps again what the busy game loop let pass; fails after 20 s. */
	public static void tapUntil(String what, Runnable tap, BooleanSupplier done) {
		// The condition itself taps: each poll taps once and waits up to 3 s for done, all within
		// 20 s.
		waitUntil(what, () -> {
			if (!done.getAsBoolean()) {
				tap.run();
				long end = System.currentTimeMillis() + 3000;
				while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
					sleep(100);
				}
			}
			return done.getAsBoolean();
		}, 20000);
	}

	/** Taps the widget until done holds (tapUntil). */
	public static void tapUntil(GWidget w, BooleanSupplier done) {
		tapUntil("what the tap opens", () -> tap(w), done);
	}

	/** Taps the middle of a widget. */
	public static void tap(GWidget w) {
		tap(w.getXX() + w.getW() / 2, w.getYY() + w.getH() / 2);
	}

	/** Whether the widget is painted: it and every container around it shown, sized and not left out of view. */
	public static boolean drawn(GWidget w) {
		boolean drawn = w != null;
		// A null widget is not drawn. Otherwise every ancestor up to the root must pass too.
		for (; drawn && w != null; w = w.getParent()) {
			drawn = w.isShow() && !w.isOutView() && w.getW() > 0 && w.getH() > 0;
		}
		return drawn;
	}

	/** Whether the widget, and the last child of a container in it, end within the 320-pixel screen. */
	public static boolean inScreen(GWidget w) {
		boolean in = w.getAbsX() + w.getW() <= 320;
		// Only the last child is followed, recursively, as it is taken to end furthest right.
		if (in && w instanceof GContainer && ((GContainer) w).getChildNum() > 0) {
			in = inScreen(((GContainer) w).getJavaChild(((GContainer) w).getChildNum() - 1));
		}
		return in;
	}

	/** Taps the index-th child of the top UI's window of this event type. */
	public static void tapChild(int windowEvent, int index) {
		tap(((GWindow) widget(windowEvent)).getJavaChild(index));
	}

	/** On the main menu: the login button, the login form filled in, OK. */
	public static void submitLogin(String user, String password) {
		fire(11238);
		waitForm(INPUT_WAIT);
		type(0, user);
		type(1, password);
		command("Đồng ý");
	}

	/** Start -> main menu -> login form -> server list -> the first area's line 1 -> character list (stage 6). */
	public static void loginToCharacterList(String user, String password) {
		start();
		waitStage(5, 60000);
		waitTopUI(UIHandler.TYPE_MAIN_MENU, 10000);
		submitLogin(user, password);
		waitStage(8, 20000);
		waitTopUI(UIHandler.TYPE_SERVER_LIST, 10000);
		// the first suggested area; one with several lines asks for the line (UI 16, entry 0 is back)
		// (a tap the busy loop let pass is given again, as a user does)
		waitUntil("line menu or list", () -> {
			if (topType() == UIHandler.TYPE_SERVER_LIST) {
				// Child 0 of window 21411 is the first suggested area.
				tapChild(21411, 0);
				sleep(1500);
			}
			return topType() == UIHandler.TYPE_CHOICE_MENU || GameCanvas.gStage == 6;
		}, 20000);
		waitUntil("the character list's stage", () -> {
			if (GameCanvas.gStage == 8 && topType() == UIHandler.TYPE_CHOICE_MENU) {
				tapChild(2, 1);
				sleep(1500);
			}
			return GameCanvas.gStage == 6;
		}, 20000);
	}

	/**
	 * Registers user (password secret1) with a character "Hero", logs in from the main menu,
	 * picks line 1 and enters the world with the character (stage 20). Returns it as the server holds it.
	 */
	public static State.Character enterWorld(GameServer server, String user) {
		return enterWorldOnMap(server, user, 1);
	}

	/** As enterWorld, with the character left on this map (2: the bamboo forest, where the monsters are), in its middle. */
	public static State.Character enterWorldOnMap(GameServer server, String user, int mapId) {
		return enterWorld(server, user, mapId, c -> { });
	}

	/**
	 * As enterWorldOnMap, with the new character first made ready at the server (before the client learns it); one of
	 * level 3 or more gets the login lottery first, which is closed.
	 */
	public static State.Character enterWorld(GameServer server, String user, int mapId,
			java.util.function.Consumer<State.Character> before) {
		// The character is made ready at the server before login, so the client first learns it
		// already changed.
		State.Character c = server.state.newCharacter(server.state.register(user, "secret1"), "Hero");
		c.mapId = mapId;
		c.x = 10;
		c.y = 8;
		before.accept(c);
		loginToCharacterList(user, "secret1");
		waitTopUI(UIHandler.TYPE_PLAYER_LIST, 10000);
		fire(3);
		// Only characters of level 3 or more get the login lottery.
		if (c.level >= 3) {
			closeLoginLottery();
		}
		waitStage(20, 30000);
		waitUntil("the world panel", () -> WorldPanel.gameworldPanelUI != null, 10000);
		return c;
	}

	/** Opens the world menu (UI 212) with the world panel's menu button. */
	public static void openWorldMenu() {
		waitStage(20, 10000);
		waitUntil("the world panel", () -> WorldPanel.gameworldPanelUI != null, 10000);
		// (a tap the busy loop let pass is given again, as a user does)
		waitUntil("top UI " + UIHandler.TYPE_GAMEWORLD_GRID_MENU, () -> {
			// Taps only while no UI is open, so a menu already opening is not tapped shut.
			if (topType() == -1) {
				tap(WorldPanel.gameworldPanelUI.getGWidgetByEventType(11200));
				long end = System.currentTimeMillis() + 2000;
				while (topType() == -1 && System.currentTimeMillis() < end) {
					sleep(50);
				}
			}
			return topType() == UIHandler.TYPE_GAMEWORLD_GRID_MENU;
		}, 15000);
	}

	/**
	 * In the world: opens the world menu and taps its button of eventType, dragging the menu's
	 * list (as a finger does) until the button is in view.
	 */
	public static void menu(int eventType) {
		openWorldMenu();
		GWidget w = widget(eventType);
		if (w == null) {
			throw new AssertionError("the world menu (src/main/ui/212.txt) has no button " + eventType);
		}
		GWidget list = widget(21200);
		int top = list.getYY();
		int bottom = list.getYY() + list.getH();
		int x = list.getXX() + list.getW() / 2;
		int y = (top + bottom) / 2;
		// At most 40 drags of 120 pixels. A button below the middle drags the list up, one above
		// drags it down, until the button lies wholly between the list's top and bottom.
		for (int i = 0; i < 40 && (w.getYY() < top || w.getYY() + w.getH() > bottom); i++) {
			drag(x, y, x, w.getYY() > y ? y - 120 : y + 120);
		}
		// the list glides on after a drag, and a tap on a gliding list only stops it: tap again
		for (int i = 0; i < 4 && topType() == UIHandler.TYPE_GAMEWORLD_GRID_MENU; i++) {
			tap(w);
			long end = System.currentTimeMillis() + 1500;
			while (topType() == UIHandler.TYPE_GAMEWORLD_GRID_MENU && System.currentTimeMillis() < end) {
				sleep(50);
			}
		}
	}

	/** Drags from (x1, y1) to (x2, y2) in game coordinates, in a few steps, as a finger does. */
	public static void drag(int x1, int y1, int x2, int y2) {
		DisplayAccess display = display();
		display.pointerPressed(scaleX(x1), scaleY(y1));
		sleep(100);
		for (int i = 1; i <= 4; i++) {
			// Four even steps, integer division. From y 240 to 120 the moves go to 210, 180, 150,
			// 120.
			display.pointerDragged(scaleX(x1 + (x2 - x1) * i / 4), scaleY(y1 + (y2 - y1) * i / 4));
			sleep(100);
		}
		display.pointerReleased(scaleX(x2), scaleY(y2));
		sleep(300);
	}

	private static int scaleX(int x) {
		// With no source size (0) the point goes unscaled. Otherwise, for example, a canvas 480
		// wide over a 320 screen turns x 100 into 150.
		return ZoomHandler.SOURCE_WIDTH > 0 ? x * ZoomHandler.SOURCE_WIDTH / GameCanvas.SCREEN_WIDTH : x;
	}

	private static int scaleY(int y) {
		return ZoomHandler.SOURCE_HEIGHT > 0 ? y * ZoomHandler.SOURCE_HEIGHT / GameCanvas.SCREEN_HEIGHT : y;
	}

	/**
	 * A character of level 3 or more gets the login lottery on entering the world (stages 66/67,
	 * push 11115): closes it as a user does (its close button) and waits for the world again.
	 */
	public static void closeLoginLottery() {
		waitStage(67, 20000);
		// The lottery's UI is not on the UI stack, so its close button is found through
		// loginLotteryUI, not widget().
		tap(loginLotteryUI().getGWidgetByEventType(998));
		waitStage(20, 10000);
	}

	/** The login lottery's own UI (stage 67 keeps it apart from the UI stack). */
	public static UIHandler loginLotteryUI() {
		try {
			java.lang.reflect.Field f = com.hz.core.LoginLotteryDraw.class.getDeclaredField("loginLotteryDrawUI");
			f.setAccessible(true);
			return (UIHandler) f.get(GameCanvas.loginLotteryDraw);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * From the main menu (no stored user): the tourist start (UI 107), its first character, and the
	 * stand-in's image check, which every tourist start passes (the code of its picture).
	 */
	public static void touristStart(GameServer server) {
		start();
		waitStage(5, 60000);
		waitTopUI(UIHandler.TYPE_MAIN_MENU, 10000);
		fire(11240);
		waitTopUI(UIHandler.TYPE_TOURIST, 10000);
		fire(10705);
		waitForm(20000);
		// The image check's answer is computed from this device's id, so every tourist start
		// passes it.
		type(1, server.imageCheck.code(com.belteria.common.Tool.getgetDeviceId()));
		command("Đồng ý");
	}

	/** Waits for a GameForm (the lcdui Form the game shows for text input) and returns it. */
	public static GameForm waitForm(long timeoutMs) {
		// The form must also be the display's current one, or typing and commands would reach
		// another screen.
		waitUntil("a form", () -> GameForm.currentForm != null
				&& MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent() == GameForm.currentForm, timeoutMs);
		return GameForm.currentForm;
	}

	/** Types text into the index-th item (a TextField) of the shown form, replacing its content. */
	public static void type(int index, String text) {
		((TextField) waitForm(INPUT_WAIT).get(index)).setString(text);
	}

	/** Picks the shown form's command with that label (a soft key / menu choice, as the host sends it). */
	public static void command(String label) {
		DisplayAccess display = display();
		Displayable current = display.getCurrent();
		Vector commands = display.getCurrentUI().getCommandsUI();
		StringBuilder labels = new StringBuilder();
		for (int i = 0; i < commands.size(); i++) {
			Command c = ((CommandUI) commands.elementAt(i)).getCommand();
			// The label must match exactly, accents included.
			if (c.getLabel().equals(label)) {
				display.commandAction(c, current);
				sleep(150);
				return;
			}
			labels.append(" '").append(c.getLabel()).append('\'');
		}
		throw new AssertionError("no command '" + label + "' on " + current + "; it has" + labels + "; " + state());
	}

	private static DisplayAccess display() {
		// Waits up to 30 s for the host's display and the game canvas, as input needs both.
		waitUntil("the MIDlet's display", () -> {
			MIDletAccess access = MIDletBridge.getMIDletAccess();
			return access != null && access.getDisplayAccess() != null && GameCanvas.instance != null;
		}, 30000);
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/** Taps the middle of map cell (x, y), as a finger taps an NPC or a place to walk to. */
	public static void tapCell(int x, int y) {
		// Middle of the cell: x * GRID_WIDTH plus the map's left offset plus half a cell.
		tap(x * GameMap.GRID_WIDTH + GameMap.offsetLeftX + GameMap.GRID_HALF_WIDTH,
				y * GameMap.GRID_HEIGHT + GameMap.offsetTopY + GameMap.GRID_HALF_HEIGHT);
	}

	/** Taps where the NPC of this id stands now (NPCs wander round their cell), as a finger taps it. */
	public static void tapNpc(int id) {
		com.hz.actor.NPC npc = com.hz.main.GameWorld.getNpcByID(id);
		if (npc == null) {
			throw new AssertionError("no NPC " + id + " on the map; " + state());
		}
		int x = npc.getPx() + GameMap.offsetLeftX + GameMap.GRID_HALF_WIDTH;
		int y = npc.getPy() + GameMap.offsetTopY + GameMap.GRID_HALF_HEIGHT;
		int left = 8;
		int right = GameCanvas.SCREEN_WIDTH - 8;
		// The tap is kept at least 8 pixels inside the screen's sides. Off-screen, the character
		// first walks toward the NPC, and the loop in talkTo taps again later.
		if (x < left || x > right) {
			// off the screen: first walk towards it, two rows below (clear of the NPCs of its row)
			x = Math.max(left, Math.min(right, x));
			y += 2 * GameMap.GRID_HEIGHT;
		}
		// y is kept between 60 and SCREEN_HEIGHT - 80, clear of the world panel's top and bottom.
		tap(x, Math.max(60, Math.min(GameCanvas.SCREEN_HEIGHT - 80, y)));
	}

	/**
	 * Taps the NPC until the talk opens (UI 46) or another UI does: an NPC that wanders off the
	 * cell while the character walks there is tapped again, as a user does.
	 */
	public static void talkTo(int id) {
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			com.hz.actor.NPC npc = com.hz.main.GameWorld.getNpcByID(id);
			com.hz.actor.Player me = com.hz.main.GameWorld.myPlayer;
			if (UIHandler.getTopUI() != null) {
				// a dialog or another NPC's talk met on the way (also by the step off below) is closed first
				if (talkOpen(id)) {
					return;
				}
				continue;
			}
			if (npc != null && npc.getGx() == me.getGx() && npc.getGy() == me.getGy()) {
				// standing on its cell a tap makes no path: a step off first (towards the map's middle, clear of the
				// world panel's buttons at the screen's edges)
				tapCell(me.getGx(), me.getGy() + (me.getGy() >= 8 ? -2 : 2));
				sleep(1500);
				continue;
			}
			// another NPC strolled onto or beside its cell takes the tap: wait (a little) till it has moved on
			waitUntilAlone(id, 6000);
			tapNpc(id);
			// Up to 8 s for any UI to open before the loop checks again.
			long wait = System.currentTimeMillis() + 8000;
			while (System.currentTimeMillis() < wait && UIHandler.getTopUI() == null) {
				sleep(100);
			}
		}
		com.hz.actor.NPC npc = com.hz.main.GameWorld.getNpcByID(id);
		com.hz.actor.Player me = com.hz.main.GameWorld.myPlayer;
		throw new AssertionError("NPC " + id + " at " + npc.getGx() + "," + npc.getGy() + " never answered the character at "
				+ me.getGx() + "," + me.getGy() + "; " + state());
	}

	/** Talks to the NPC (talkTo) and picks the first entry of its talk (UI 46), its topic, as the user does. */
	public static void talkToFirstEntry(int id) {
		talkTo(id);
		waitTopUI(46, 10000);
		tapChild(6, 0);
	}

	/**
	 * True when the top UI is the NPC's own talk (or a screen it opens straight away); else the
	 * dialog or other NPC's talk is told, closed (a confirm's "no", a close button) and false.
	 */
	private static boolean talkOpen(int id) {
		UIHandler top = UIHandler.getTopUI();
		com.hz.ui.UIObject o = top.getUIObject();
		// && binds tighter than ||. The UI counts when it is this NPC's talk, or when it is
		// neither a confirm nor tips and belongs to no NPC.
		if (o != null && o.getNpc() != null && o.getNpc().getId() == id
				|| top.getType() != 14 && top.getType() != UIHandler.TYPE_TIPS_INFO && (o == null || o.getNpc() == null)) {
			return true;
		}
		System.out.println("[harness] on the way to NPC " + id + ": " + state());
		if (top.getType() == 14) {
			// Event 3 on a confirm (UI 14) is its "no".
			fire(3);
		} else if (widget(998) != null && widget(998).isShow()) {
			fire(998);
		} else {
			key(-7);
		}
		waitUntil("the other NPC's talk closed", () -> UIHandler.getTopUI() != top, 10000);
		return false;
	}

	private static void waitUntilAlone(int id, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			com.hz.actor.NPC npc = com.hz.main.GameWorld.getNpcByID(id);
			boolean alone = true;
			com.hz.actor.NPC[] all = com.hz.main.GameWorld.getNPCList();
			for (com.hz.actor.NPC other : all == null ? new com.hz.actor.NPC[0] : all) {
				// another NPC within a cell of it (strolling between cells) may take the tap
				alone &= npc == null || other == null || other == npc || Math.abs(other.getPx() - npc.getPx()) >= GameMap.GRID_WIDTH
						|| Math.abs(other.getPy() - npc.getPy()) >= GameMap.GRID_HEIGHT;
			}
			if (alone) {
				return;
			}
			sleep(200);
		}
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag; the sleep just ends early.
			Thread.currentThread().interrupt();
		}
	}
}
