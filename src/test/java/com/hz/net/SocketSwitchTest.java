package com.hz.net;

import static org.junit.Assert.assertEquals;

import com.hz.Harness;
import com.hz.main.GameCanvas;
import com.hz.main.MsgHandler;
import com.hz.ui.UIHandler;

import org.junit.Test;

import stub.gameserver.GameServer;

/**
 * Logged in over the socket, the user picks a line whose socket does not answer: the client leaves
 * the open socket for the line's and, when that fails, joins the line over http.
 */
public class SocketSwitchTest {

	@Test
	public void lineWithoutSocketJoinsOverHttp() throws Exception {
		GameServer server = Harness.startServer();
		try {
			server.state.register("switch1", "secret1");
			// Nothing answers on port 1, so joining the line has to fall back to http.
			server.state.lineSocketPort = 1;
			Harness.start();
			Harness.waitStage(5, 60000);
			Harness.waitTopUI(UIHandler.TYPE_MAIN_MENU, 10000);
			Harness.submitLogin("switch1", "secret1");
			Harness.waitStage(8, 20000);
			// Before the switch, the log-in ran over the socket.
			assertEquals(MsgHandler.SOCKET, MsgHandler.connMode);
			Harness.waitTopUI(UIHandler.TYPE_SERVER_LIST, 10000);
			// the first area (UI 16 asks for its line)
			Harness.tapUntil("the line menu", () -> Harness.tapChild(21411, 0),
					() -> Harness.topType() == UIHandler.TYPE_CHOICE_MENU);
			// its line 1: the tap starts the line's connection, which holds the game loop until it
			// ends, so the tap is given from a thread of its own (again, if the loop let it pass)
			Harness.waitUntil("the line's connection", () -> {
				// Taps only while no request waits and the line menu is still on top, so a tap is
				// not repeated once the connection has started.
				if (!MsgHandler.isRequestWaiting && Harness.topType() == UIHandler.TYPE_CHOICE_MENU) {
					new Thread(() -> {
						try {
							Harness.tapChild(2, 1);
						} catch (AssertionError held) {
						}
					}).start();
					// Gives the tap time to reach the game loop before the state is read again.
					Harness.sleep(3000);
				}
				return MsgHandler.isRequestWaiting || GameCanvas.gStage == 6;
			}, 20000);
			Harness.waitStage(6, 60000);
			// The line's socket failed, so the game now runs over http.
			assertEquals(MsgHandler.HTTP, MsgHandler.connMode);
		} finally {
			server.close();
		}
	}
}
