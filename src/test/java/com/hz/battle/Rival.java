package com.hz.battle;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stub.gameserver.GameServer;

/**
 * Another player for the tests of this package, as a second phone: a plain socket client of the
 * stand-in that logs in (5002), enters the world with a character (2) and can start a server
 * battle (12503). It keeps the types of the frames the server sends.
 */
final class Rival implements AutoCloseable {

	private final Socket socket;
	private final DataOutputStream out;
	final List<Integer> received = new CopyOnWriteArrayList<>();

	Rival(String user, String password, int characterId) throws IOException {
		socket = new Socket(GameServer.HOST, 443);
		out = new DataOutputStream(socket.getOutputStream());
		Thread reader = new Thread(() -> {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				while (true) {
					int size = in.readUnsignedShort();
					int type = in.readShort();
					in.readFully(new byte[size - 4]);
					received.add(type);
				}
			} catch (IOException e) {
				// closed
			}
		}, "rival reader");
		reader.setDaemon(true);
		reader.start();
		send(5002, body -> {
			body.writeUTF(user);
			body.writeUTF(password);
			body.writeUTF("");
			body.writeUTF("J2ME");
			body.writeUTF("");
		});
		send(2, body -> {
			body.writeInt(characterId);
			body.writeInt(5308478);
			body.writeInt(0);
		});
	}

	/** 12503: asks for the server battle of this group. */
	void fight(int group) throws IOException {
		send(12503, body -> body.writeShort(group));
	}

	interface Body {
		void write(DataOutputStream body) throws IOException;
	}

	private synchronized void send(int type, Body body) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		body.write(new DataOutputStream(bytes));
		out.writeShort(bytes.size() + 4);
		out.writeShort(type);
		out.write(bytes.toByteArray());
		out.flush();
	}

	@Override
	public void close() throws IOException {
		socket.close();
	}
}
