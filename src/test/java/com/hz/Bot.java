package com.hz;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import stub.gameserver.GameServer;

/**
 * Another player for the tests, as a second phone: a plain socket client of the stand-in that logs
 * in (5002), enters the world with a character (2) and then walks (10504), jumps (10506),
 * chats up (11111), equips (12001), invites into its team (13501), takes and hands in missions (14502, 14503),
 * starts a server battle (12503), challenges to a duel and attacks in it (12507, 12505, 12506), asks to join a
 * team (13501), answers an invitation (10508) and repairs all it wears (12019). Of what the
 * server sends it, it keeps the types and the bodies.
 */
public final class Bot implements AutoCloseable {

	/**
	 * One connection per bot; close() ends it, and the reader thread then stops on the
	 * IOException.
	 */
	private final Socket socket;
	private final DataOutputStream out;
	/** The types of the frames the server sent, in order, and their bodies. */
	public final java.util.List<Integer> received = new java.util.concurrent.CopyOnWriteArrayList<>();
	private final java.util.List<byte[]> bodies = new java.util.concurrent.CopyOnWriteArrayList<>();

	public Bot(String user, String password, int characterId) throws IOException {
		socket = new Socket(GameServer.HOST, 443);
		out = new DataOutputStream(socket.getOutputStream());
		Thread reader = new Thread(() -> {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				while (true) {
					// A frame is a 2-byte size that counts the 4 header bytes, then a 2-byte type,
					// then the body. A size of 10 gives a 6-byte body.
					int size = in.readUnsignedShort();
					int type = in.readShort();
					byte[] body = new byte[size - 4];
					in.readFully(body);
					// The body goes in before its type. Any index a reader finds in received
					// therefore already has its body, which answer relies on.
					bodies.add(body);
					received.add(type);
				}
			} catch (IOException e) {
				// closed
			}
		}, "bot reader");
		// Daemon, so a bot that is never closed does not keep the JVM alive.
		reader.setDaemon(true);
		reader.start();
		// Login (5002) must precede entering the world (2), and sends share one stream, so the
		// order holds.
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
	public void moveTo(int x, int y) throws IOException {
		send(10504, body -> {
			// Cells go as single bytes; only the low 8 bits of x and y are sent.
			body.writeByte(x);
			body.writeByte(y);
		});
	}

	/** 10506: jumps to the map and cell. */
	public void jump(int mapId, int x, int y) throws IOException {
		send(10506, body -> {
			body.writeShort(mapId);
			body.writeByte(x);
			body.writeByte(y);
			body.writeInt(64);
		});
	}

	/** 11111: shows the character of this id its feelings (chat-up). */
	public void chatUp(int id) throws IOException {
		send(11111, body -> body.writeInt(id));
	}

	/** 13501: invites the character of this id into its team. */
	public void inviteToTeam(int id) throws IOException {
		send(13501, body -> {
			body.writeInt(id);
			body.writeByte(1);
		});
	}

	/**
	 * Invites the client's character (id) once the bot's (leader) is in the client's view (push 10501 as it enters),
	 * as the invitation's confirm names one in view; returns with that confirm (UI 14) on top.
	 */
	public void inviteInView(stub.gameserver.State.Character leader, int id) throws IOException {
		Harness.waitUntil("the leader in view", () -> com.hz.main.GameWorld.getModel(leader.id) != null, 15000);
		inviteToTeam(id);
		Harness.waitTopUI(14, 10000);
	}

	/** 12019: repairs everything it wears (slot -1), as at the repairer. */
	public void repairAll() throws IOException {
		send(12019, body -> body.writeShort(-1));
	}

	/** 14502: takes the mission at the NPC (of its map). */
	public void acceptMission(int npcId, int missionId) throws IOException {
		send(14502, body -> {
			body.writeShort(npcId);
			body.writeShort(missionId);
		});
	}

	/** 14503: hands the mission in at the NPC (no item chosen). */
	public void deliverMission(int npcId, int missionId) throws IOException {
		send(14503, body -> {
			body.writeShort(npcId);
			body.writeShort(missionId);
			body.writeInt(-1);
		});
	}

	/** 12001 as MsgHandler.createPlayerBagMessage writes an equip (operation 1): the bag slot and where to wear it. */
	public void equip(int slot, int position) throws IOException {
		send(12001, body -> {
			body.writeByte(0);
			body.writeByte(1);
			body.writeShort(slot);
			body.writeByte(position);
			body.writeBoolean(false);
		});
	}

	/** 12503: asks for the server battle of this group. */
	public void fight(int group) throws IOException {
		send(12503, body -> body.writeShort(group));
	}

	/** 10508: the answer to the last invitation (its id leads push 10508). */
	public void answer(boolean yes) throws IOException {
		// Call only once a push 10508 has arrived. The last one received wins.
		byte[] last = null;
		for (int i = 0; i < received.size(); i++) {
			if (received.get(i) == 10508) {
				last = bodies.get(i);
			}
		}
		int id = new DataInputStream(new ByteArrayInputStream(last)).readInt();
		send(10508, body -> {
			body.writeInt(id);
			// 1 accepts the invitation, 2 refuses it.
			body.writeByte(yes ? 1 : 2);
		});
	}

	/** 12507: challenges the character of this id to a duel. */
	public void challenge(int id) throws IOException {
		send(12507, body -> body.writeInt(id));
	}

	/** 12505 and 12506: in the server battle's round, attacks the fighter at this position and asks for the round. */
	public void attack(int round, int position) throws IOException {
		send(12505, body -> {
			body.writeByte(round);
			body.writeInt(2);
			body.writeByte(1);
			body.writeByte(position);
			body.writeBoolean(false);
		});
		send(12506, body -> body.writeByte(round));
	}

	/** 13501 with byte 2: asks to join the team of the character of this id. */
	public void askToJoin(int id) throws IOException {
		send(13501, body -> {
			body.writeInt(id);
			body.writeByte(2);
		});
	}

	interface Body {
		void write(DataOutputStream body) throws IOException;
	}

	/**
	 * Synchronized so frames sent from different threads never interleave on the stream. The size
	 * written is the body plus the 4 header bytes, matching the reader's size - 4.
	 */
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
