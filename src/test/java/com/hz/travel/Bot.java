package com.hz.travel;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import stub.gameserver.GameServer;

/**
 * Another player for the tests of this package: a plain socket client of the stand-in that logs
 * in (5002), enters the world with a character (2) and then walks (10504), jumps (10506),
 * chats up (11111), invites into its team (13501) and takes and hands in missions (14502, 14503), as
 * a second phone would. Of what the server sends it, it keeps the types.
 */
final class Bot implements AutoCloseable {

	private final Socket socket;
	private final DataOutputStream out;
	/** The types of the frames the server sent, in order. */
	final java.util.List<Integer> received = new java.util.concurrent.CopyOnWriteArrayList<>();

	Bot(String user, String password, int characterId) throws IOException {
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
		}, "bot reader");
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

	/** 10504: where the character now stands. */
	void moveTo(int x, int y) throws IOException {
		send(10504, body -> {
			body.writeByte(x);
			body.writeByte(y);
		});
	}

	/** 10506: jumps to the map and cell. */
	void jump(int mapId, int x, int y) throws IOException {
		send(10506, body -> {
			body.writeShort(mapId);
			body.writeByte(x);
			body.writeByte(y);
			body.writeInt(64);
		});
	}

	/** 11111: shows the character of this id its feelings (chat-up). */
	void chatUp(int id) throws IOException {
		send(11111, body -> body.writeInt(id));
	}

	/** 13501: invites the character of this id into its team. */
	void inviteToTeam(int id) throws IOException {
		send(13501, body -> {
			body.writeInt(id);
			body.writeByte(1);
		});
	}

	/** 14502: takes the mission at the NPC (of its map). */
	void acceptMission(int npcId, int missionId) throws IOException {
		send(14502, body -> {
			body.writeShort(npcId);
			body.writeShort(missionId);
		});
	}

	/** 14503: hands the mission in at the NPC (no item chosen). */
	void deliverMission(int npcId, int missionId) throws IOException {
		send(14503, body -> {
			body.writeShort(npcId);
			body.writeShort(missionId);
			body.writeInt(-1);
		});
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
