package com.hz.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.Harness;
import com.hz.gui.GTextArea;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

import org.junit.Test;

import stub.gameserver.GameServer;
import stub.gameserver.State;

/**
 * The server's error notice (push 5) and a dropped connection: each shows its alert, closing it
 * goes back to the login menu (stage 5), and a new log-in works.
 */
public class ConnectionErrorTest {

	@Test
	public void serverErrorAndDroppedConnection() throws Exception {
		GameServer server = Harness.startServer();
		try {
			State.Character c = Harness.enterWorld(server, "dropper1");
			// the same character enters from another connection: this one is told by push 5
			enterElsewhere("dropper1", "secret1", c.id);
			Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
			assertTrue(alertText().contains("nơi khác"));
			Harness.fire(998);
			Harness.waitStage(5, 10000);
			loginAgain();
			// Enters the world with the listed character; stage 20 must follow.
			Harness.fire(3);
			Harness.waitStage(20, 30000);
		} finally {
			server.close();
		}
		// the stand-in stops: the connection drops, stage 127 shows the network error
		Harness.waitStage(127, 20000);
		Harness.waitTopUI(UIHandler.TYPE_TIPS_INFO, 10000);
		Harness.fire(998);
		Harness.waitStage(5, 10000);
		// A new server starts empty, so the account and character are made again for the log-in.
		server = Harness.startServer();
		try {
			server.state.newCharacter(server.state.register("dropper1", "secret1"), "Hero");
			loginAgain();
		} finally {
			server.close();
		}
	}

	/** On the login menu (the stored user): log in, the first area's line 1, the character list. */
	private static void loginAgain() {
		Harness.waitTopUI(UIHandler.TYPE_LOGIN_MENU, 10000);
		Harness.fire(7);
		Harness.waitStage(8, 20000);
		Harness.tapChild(21411, 0);
		Harness.waitTopUI(UIHandler.TYPE_CHOICE_MENU, 10000);
		Harness.tapChild(2, 1);
		Harness.waitStage(6, 20000);
		Harness.waitTopUI(UIHandler.TYPE_PLAYER_LIST, 10000);
	}

	private static String alertText() {
		return ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(3)).getText();
	}

	/** A second client, speaking the frames itself: log in (5002) and enter with the character (2). */
	private static void enterElsewhere(String user, String password, int characterId) throws Exception {
		// Port 443 is where the server listens.
		try (Socket s = new Socket(GameServer.HOST, 443)) {
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			DataInputStream in = new DataInputStream(s.getInputStream());
			// Log-in body: user, password, then three empty strings.
			send(out, 5002, body -> {
				body.writeUTF(user);
				body.writeUTF(password);
				body.writeUTF("");
				body.writeUTF("");
				body.writeUTF("");
			});
			// The log-in reply must come back before entering.
			assertEquals(5002, reply(in));
			send(out, 2, body -> {
				body.writeInt(characterId);
				body.writeInt(0);
				body.writeInt(0);
				body.writeUTF("");
				body.writeByte(2);
				body.writeUTF("");
				body.writeUTF("");
				body.writeUTF("");
			});
			assertEquals(2, reply(in));
		}
	}

	private interface Body {
		void write(DataOutputStream body) throws Exception;
	}

	/**
	 * Frame: a 2-byte length counting the 4-byte header plus the body, a 2-byte type, then the
	 * body. A 10-byte body goes out with length 14. Bodies over 65531 bytes don't fit the length.
	 */
	private static void send(DataOutputStream out, int type, Body body) throws Exception {
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		body.write(new DataOutputStream(bytes));
		out.writeShort(bytes.size() + 4);
		out.writeShort(type);
		bytes.writeTo(out);
		out.flush();
	}

	/** Reads one reply frame and returns its type. */
	private static int reply(DataInputStream in) throws Exception {
		// The size includes the 4 header bytes, so the body is size - 4. readFully blocks until it
		// has all of it, and throws at end of stream.
		int size = in.readUnsignedShort();
		int type = in.readShort();
		in.readFully(new byte[size - 4]);
		return type;
	}
}
