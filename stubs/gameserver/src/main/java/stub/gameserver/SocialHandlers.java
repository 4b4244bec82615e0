/*
 * STAND-IN GAME SERVER (not the real one): issue 19: chat, mail, friends, nearby players and teams, marriage (J29-J32, J37). See GameServer.
 */
package stub.gameserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The requests of issue 19's jobs; each reply body follows the reads of the client's handler for
 * that type. The characters with a client are those whose connection has sent one of these
 * requests; every other character is played by the stand-in from its state (it answers a private
 * line, accepts a friend, joins a team).
 */
public final class SocialHandlers {

	/** Chat channels (ChatMsg.CHAT_CHANNEL_*) and the push each is heard through. */
	static final int CH_MAP = 1, CH_WORLD = 2, CH_COUNTRY = 3, CH_PARTY = 4, CH_PRIVATE = 5, CH_UNION = 7,
			CH_SERVER = 8;
	/** ChatMsg.FLAG_PRIVATE_TARGET: the line is the sender's own private line, shown back to it. */
	static final int FLAG_PRIVATE_TARGET = 2;

	private static final Map<GameServer, SocialHandlers> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

	/** What this part keeps of a character. */
	static final class Social {
		/** The client's setting (11006): a set channel bit (GameText.SELECT_CHANNEL2) mutes it. */
		int setting;
	}

	private final State state;
	/** Character id -> the connection its client uses. */
	private final Map<Integer, GameServer.Session> online = new HashMap<>();
	private final Map<Integer, Social> socials = new HashMap<>();
	/** Every character this part has met: those with a client here and those it plays. */
	private final Map<Integer, State.Character> known = new HashMap<>();
	/** The account of the characters the stand-in plays, and the map row they stand on. */
	static final String CAST_ACCOUNT = "~stand-in cast";
	static final int CAST_ROW = 11;

	private SocialHandlers(State state) {
		this.state = state;
	}

	static void register(GameServer server) {
		SocialHandlers s = new SocialHandlers(server.state);
		BY_SERVER.put(server, s);
		server.on(13509, s::chat);
		server.on(11006, s::setting);
		// the characters the stand-in plays from the start
		cast(server, "Lan", 1, 12);
		cast(server, "Minh", 0, 15);
		cast(server, "Hoa", 1, 9);
	}

	/** A character played by the stand-in says text on a channel (a test's own call, as another player would). */
	public static void say(GameServer server, State.Character from, int channel, String text) throws IOException {
		BY_SERVER.get(server).broadcast(from, channel, text, -1);
	}

	/** Notes which connection a character's client uses; false (and nothing else) when it has none in the world. */
	private boolean seen(GameServer.Session session) {
		if (session.character == null) {
			return false;
		}
		synchronized (this) {
			online.put(session.character.id, session);
			known.put(session.character.id, session.character);
		}
		return true;
	}

	synchronized Social social(State.Character c) {
		return socials.computeIfAbsent(c.id, k -> new Social());
	}

	/** The client connection of this character, or null when the stand-in plays it. */
	synchronized GameServer.Session sessionOf(int id) {
		GameServer.Session s = online.get(id);
		return s != null && s.character != null && s.character.id == id ? s : null;
	}

	synchronized List<GameServer.Session> sessions() {
		List<GameServer.Session> list = new ArrayList<>();
		for (Map.Entry<Integer, GameServer.Session> e : online.entrySet()) {
			GameServer.Session s = e.getValue();
			if (s.character != null && s.character.id == e.getKey()) {
				list.add(s);
			}
		}
		return list;
	}

	/** A character with a client here or played by the stand-in, by id; null for none. */
	synchronized State.Character character(int id) {
		State.Character c = known.get(id);
		return c == null || c.deleted ? null : c;
	}

	/** A character by name (case ignored), or null. */
	synchronized State.Character character(String name) {
		for (State.Character c : known.values()) {
			if (!c.deleted && c.name.equalsIgnoreCase(name)) {
				return c;
			}
		}
		return null;
	}

	/**
	 * Makes a character that the stand-in plays (its account has no client): sex 0 male, 1
	 * female; it stands on the stand-in's map. A test may make more.
	 */
	public static State.Character cast(GameServer server, String name, int sex, int level) {
		SocialHandlers s = BY_SERVER.get(server);
		State.Character c;
		synchronized (server.state) {
			State.Account a = server.state.find(CAST_ACCOUNT);
			if (a == null) {
				a = server.state.register(CAST_ACCOUNT, Long.toHexString(new java.util.Random().nextLong()));
			}
			c = server.state.newCharacter(a, name);
			c.sex = (byte) sex;
			c.level = (short) level;
			c.x = 3 + s.known.size() * 2 % 14;
			c.y = CAST_ROW;
		}
		synchronized (s) {
			s.known.put(c.id, c);
		}
		return c;
	}

	// ---- J29 chat ----

	/**
	 * 13509 (MsgHandler.createChatMsg): byte channel, the text, byte vip, int target for a private
	 * line. Reply (processChatSubmit): short the bag slot of a used horn, -1 for none. The line
	 * goes out as a push to those who hear the channel.
	 */
	private void chat(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		int channel = in.readByte();
		String text = in.readString();
		in.readByte();
		int target = channel == CH_PRIVATE ? in.readInt() : -1;
		GameServer.Out reply = new GameServer.Out();
		reply.writeShort(-1);
		session.send(13509, reply);
		broadcast(session.character, channel, text, target);
	}

	/** The push type of a channel's lines (MsgHandler.processChatMessageReceive / processServerChatMessageReceive). */
	static int pushType(int channel) {
		switch (channel) {
		case CH_UNION:
			return 13550;
		case CH_SERVER:
			return 13554;
		default:
			return 13509 + channel;
		}
	}

	/** The setting bit that mutes a channel (GameText.SELECT_CHANNEL2 / GameForm.logicChatForm). */
	static int muteBit(int channel) {
		switch (channel) {
		case CH_MAP:
			return 8;
		case CH_WORLD:
			return 16;
		case CH_COUNTRY:
			return 32;
		case CH_PARTY:
			return 64;
		case CH_PRIVATE:
			return 128;
		case CH_UNION:
			return 65536;
		default:
			return Integer.MIN_VALUE;
		}
	}

	/** Sends from's line to those who hear it on the channel; a private line goes to target and back to from. */
	void broadcast(State.Character from, int channel, String text, int target) throws IOException {
		GameServer.Session own = sessionOf(from.id);
		if (channel == CH_PRIVATE) {
			State.Character to = character(target);
			if (to == null) {
				system(own, "Người chơi không tồn tại!");
				return;
			}
			GameServer.Session other = sessionOf(target);
			if (other != null) {
				line(other, from, channel, text, 0);
			}
			line(own, from, channel, text, FLAG_PRIVATE_TARGET);
			if (other == null && own != null) {
				// the stand-in plays the other side: it answers that the line came
				line(own, to, channel, "Đã nhận: " + text, 0);
			}
			return;
		}
		if (channel == CH_COUNTRY || channel == CH_UNION) {
			system(own, channel == CH_COUNTRY ? "Bạn chưa có quốc gia!" : "Bạn chưa có liên minh!");
			return;
		}
		List<GameServer.Session> to = new ArrayList<>();
		if (channel == CH_PARTY) {
			for (int id : teamOf(from)) {
				GameServer.Session s = sessionOf(id);
				if (s != null) {
					to.add(s);
				}
			}
			if (to.isEmpty() && own != null && teamOf(from).size() < 2) {
				system(own, "Bạn chưa có đội ngũ!");
				return;
			}
		} else {
			for (GameServer.Session s : sessions()) {
				if (channel != CH_WORLD || s.character.mapId == from.mapId) {
					to.add(s);
				}
			}
		}
		for (GameServer.Session s : to) {
			if ((social(s.character).setting & muteBit(channel)) == 0 || s == own) {
				line(s, from, channel, text, 0);
			}
		}
	}

	/** One line of a channel (processChatMessageReceive; 13554: processServerChatMessageReceive). */
	private void line(GameServer.Session to, State.Character from, int channel, String text, int flag) throws IOException {
		if (to == null) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(1);
		if (channel == CH_SERVER) {
			out.string("S1");
			out.writeInt(from.id);
			out.string(from.name);
			out.string(text);
			out.writeByte(0); // vip level 2
			out.string(""); // remark
			out.writeShort(flag);
		} else {
			out.writeInt(from.id);
			out.string(from.name);
			out.writeShort(flag);
			out.string(text);
			out.writeByte(0); // vip level 2
			out.string(""); // remark
		}
		to.send(pushType(channel), out);
	}

	/** A system line (13515) to one client. */
	void system(GameServer.Session to, String text) throws IOException {
		if (to == null) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(1);
		out.writeInt(-1);
		out.string("");
		out.writeShort(0);
		out.string(text);
		out.writeByte(0);
		out.string("");
		to.send(13515, out);
	}

	/**
	 * 11006 (MsgHandler.createChangeSettingMessgae): int the client's setting, whose channel bits
	 * mute the chat channels. Reply (processSettingChangeMessage): byte 0.
	 */
	private void setting(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		int setting = in.readInt();
		synchronized (this) {
			social(session.character).setting = setting;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		session.send(11006, out);
	}

	// ---- J32 teams ----

	/** The ids of from's team, from first (just from when it has none). */
	synchronized List<Integer> teamOf(State.Character from) {
		List<Integer> list = new ArrayList<>();
		list.add(from.id);
		return list;
	}
}
