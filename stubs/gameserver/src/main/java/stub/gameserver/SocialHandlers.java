/*
 * STAND-IN GAME SERVER (not the real one): chat, mail, friends, nearby players and teams, marriage. See GameServer.
 */
package stub.gameserver;

import static stub.gameserver.GameServer.error;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The requests of the social jobs; each reply body follows the reads of the client's handler for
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
		/** The mails of its box, newest first. */
		final List<Mail> mails = new ArrayList<>();
		/** Relation type (0 friends, 1 blacklist, 3 master and apprentices, 7 close friends) -> ids. */
		final Map<Integer, List<Integer>> relations = new HashMap<>();
		/** The partner's id, -1 for none. */
		int partner = -1;
		/** Its call for apprentices on the master board (11060), or null. */
		String manifesto;
		/** Wishes the couple got. */
		int wishes;
		/** Wedding invitation cards bought (13552). */
		int cards;
		/** Remarks on other characters, by id. */
		final Map<Integer, String> remarks = new HashMap<>();

		List<Integer> relation(int type) {
			return relations.computeIfAbsent(type, k -> new ArrayList<>());
		}
	}

	/** Relation types of 13529..13531. */
	static final int REL_FRIEND = 0, REL_BLACK = 1, REL_MASTER = 3, REL_CLOSE = 7;

	/** Mail types (Mail.MAIL_TYPE_*) and states (Mail.MAIL_STATUS_*) this stand-in uses. */
	static final int MAIL_SENT = 1, MAIL_SYSTEM = 2, MAIL_PLAYER = 32, MAIL_BACK = 64, MAIL_RECEIPT = 128;
	static final int UNREAD_TEXT = 1, READ_TEXT = 4;

	/** One mail in a box: from (or, for a sent one, to) another character. */
	static final class Mail {
		long id;
		int type;
		int otherId;
		String otherName;
		String content;
		String date;
		int status;
		boolean reported;
		/** Money given (KNB, Lá, Bạc as ItemHandlers' purse) and asked on receipt; items as {template id, count}. */
		final int[] money = new int[3];
		final int[] asked = new int[3];
		final List<int[]> items = new ArrayList<>();
		/** For a sent mail: the addressee's copy, which the sender may call back while it is untaken. */
		Mail copy;

		boolean attached() {
			return !items.isEmpty() || money[0] + money[1] + money[2] + asked[0] + asked[1] + asked[2] > 0;
		}
	}

	/** The purse index of a client money type (11 KNB, 12 Lá, 13 Bạc). */
	static int purse(int moneyType) {
		return moneyType - 11;
	}

	static final String[] MONEY_NAMES = { "KNB", "Lá", "Bạc" };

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
		server.on(11031, s::mailCounts);
		server.on(11007, s::mailList);
		server.on(11008, s::mailRead);
		server.on(11009, s::mailSend);
		server.on(11010, s::mailToSupport);
		server.on(11011, s::mailTake);
		server.on(11012, s::mailReturn);
		server.on(11013, (session, in) -> s.mailDelete(session, in, 11013));
		server.on(11051, (session, in) -> s.mailDelete(session, in, 11051));
		server.on(11034, s::mailItem);
		server.on(13529, s::relationList);
		server.on(11163, s::tutorList);
		server.on(13530, s::relationAdd);
		server.on(13531, s::relationDelete);
		server.on(13548, s::remark);
		server.on(13533, s::relationFly);
		server.on(13536, s::masterAdd);
		server.on(13537, s::masterDelete);
		server.on(11062, s::masterBoard);
		server.on(11060, s::masterPost);
		server.on(13532, s::seePlayer);
		server.on(13501, s::teamAsk);
		server.on(13506, s::teamSet);
		server.on(13507, s::teamLeave);
		server.on(13557, s::weddingPrice);
		server.on(13539, s::marry);
		server.on(13540, s::divorce);
		server.on(13538, s::partnerFly);
		server.on(13551, s::cardPrice);
		server.on(13552, s::cardBuy);
		server.on(13555, s::wishList);
		server.on(13556, s::wish);
		server.on(13558, s::redPacket);
		server.on(13534, s::chatItems);
		server.on(13535, s::chatMissions);
		// the characters the stand-in plays from the start
		cast(server, "Lan", 1, 12);
		State.Character minh = cast(server, "Minh", 0, 45);
		s.social(minh).manifesto = "Nhận đệ tử chăm chỉ, cùng đi săn mỗi tối.";
		cast(server, "Hoa", 1, 38);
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

	/** A character with a client here or played by the stand-in, by id (character(int)); null for none. */
	static State.Character character(GameServer server, int id) {
		return BY_SERVER.get(server).character(id);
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

	// ---- chat ----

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
		broadcast(from, channel, text, target, 0);
	}

	/** ChatMsg flag bits of a line's extension blocks (processChatMessageReceive reads them in this order). */
	static final int EXT_ITEMS = 4, EXT_LUCK = 0x8000, EXT_MISSIONS = 8;

	/**
	 * The numbers a line links by PowerString's tokens: kind 'b' bag slots ("/b31",
	 * makeBagString, two digits), kind 'm' missions ("/m0001", makeMissionString, four digits).
	 */
	static List<Integer> links(String text, char kind, int digits) {
		List<Integer> list = new ArrayList<>();
		String token = "/" + kind;
		for (int i = text.indexOf(token); i >= 0 && i + 2 + digits <= text.length(); i = text.indexOf(token, i + 1)) {
			try {
				list.add(Integer.parseInt(text.substring(i + 2, i + 2 + digits)));
			} catch (NumberFormatException e) {
				// not a link
			}
		}
		return list;
	}

	/** As broadcast, with the red packet a line carries (0 for none); linked items and missions go along as blocks. */
	void broadcast(State.Character from, int channel, String text, int target, long luck) throws IOException {
		GameServer.Session own = sessionOf(from.id);
		int ext = 0;
		GameServer.Out blocks = new GameServer.Out();
		List<Integer> slots = links(text, 'b', 2);
		List<Integer> missions = links(text, 'm', 4);
		if (channel != CH_SERVER) {
			if (!slots.isEmpty()) {
				ext |= EXT_ITEMS;
				blocks.writeByte(slots.size());
				for (int slot : slots) {
					blocks.writeByte(slot);
				}
			}
			if (luck > 0) {
				ext |= EXT_LUCK;
				blocks.writeLong(luck);
			}
			if (!missions.isEmpty()) {
				ext |= EXT_MISSIONS;
				blocks.writeByte(missions.size());
				for (int id : missions) {
					blocks.writeShort(id);
				}
			}
		}
		byte[] tail = blocks.toByteArray();
		// the tokens read as the names of what they link (the client draws the text as it comes)
		ItemHandlers.Own bag = ItemHandlers.own(from);
		synchronized (bag) {
			for (int slot : slots) {
				ItemHandlers.Held h = bag.slots.get(slot);
				text = text.replace(String.format("/b%02d", slot), h == null ? "[?]" : "[" + h.t.name + "]");
			}
		}
		for (int id : missions) {
			for (TravelHandlers.Mission m : TravelHandlers.MISSIONS) {
				if (m.id == id) {
					text = text.replace(String.format("/m%04d", id), "[" + m.name + "]");
				}
			}
		}
		if (channel == CH_PRIVATE) {
			State.Character to = character(target);
			if (to == null) {
				system(own, "Người chơi không tồn tại!");
				return;
			}
			GameServer.Session other = sessionOf(target);
			if (other != null) {
				line(other, from, channel, text, ext, tail);
			}
			line(own, from, channel, text, FLAG_PRIVATE_TARGET | ext, tail);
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
			if ((AccountHandlers.setting(s.character) & muteBit(channel)) == 0 || s == own) {
				line(s, from, channel, text, ext, tail);
			}
		}
	}

	/** One line of a channel (processChatMessageReceive; 13554: processServerChatMessageReceive). */
	private void line(GameServer.Session to, State.Character from, int channel, String text, int flag) throws IOException {
		line(to, from, channel, text, flag, new byte[0]);
	}

	/** A line with the extension blocks its flag names, written as they are after the remark. */
	private void line(GameServer.Session to, State.Character from, int channel, String text, int flag, byte[] tail)
			throws IOException {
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
			out.write(tail);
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
	 * 13534 (ChatMsg.doViewChatItem): int the one who said the line, byte count, byte its bag
	 * slots. Reply (processMessage; read again from the start): byte count, Item.fromBytes each,
	 * byte 0 suits.
	 */
	private void chatItems(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		State.Character c = character(in.readInt());
		int n = in.readByte();
		List<Integer> slots = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			slots.add(in.readByte() & 0xFF);
		}
		List<Map.Entry<Integer, ItemHandlers.Held>> shown = new ArrayList<>();
		if (c != null) {
			ItemHandlers.Own o = ItemHandlers.own(c);
			synchronized (o) {
				for (int slot : slots) {
					if (o.slots.get(slot) != null) {
						shown.add(new java.util.AbstractMap.SimpleEntry<>(slot, o.slots.get(slot)));
					}
				}
			}
		}
		if (shown.isEmpty()) {
			error(session, 13534, "Vật phẩm không còn nữa!");
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(shown.size());
		for (Map.Entry<Integer, ItemHandlers.Held> e : shown) {
			ItemHandlers.writeItem(out, e.getKey(), e.getValue());
		}
		out.writeByte(0);
		session.send(13534, out);
	}

	/**
	 * 13535 (ChatMsg.doViewChatMission): int the one who said the line, byte count, short mission
	 * ids. Reply (processMessage; read again from the start): byte count, each mission's bytes
	 * (Mission.fromBytes) from the travel part's missions.
	 */
	private void chatMissions(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		in.readInt();
		int n = in.readByte();
		List<TravelHandlers.Mission> shown = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			int id = in.readShort();
			for (TravelHandlers.Mission m : TravelHandlers.MISSIONS) {
				if (m.id == id) {
					shown.add(m);
				}
			}
		}
		if (shown.isEmpty()) {
			error(session, 13535, "Nhiệm vụ không tồn tại!");
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(shown.size());
		for (TravelHandlers.Mission m : shown) {
			out.bytes(m.bytes());
		}
		session.send(13535, out);
	}

	// ---- mail ----

	private long nextMailId = 1;

	/** Puts a mail into c's box; returns it. */
	synchronized Mail deliver(State.Character c, int type, State.Character other, String content) {
		Mail m = new Mail();
		m.id = nextMailId++;
		m.type = type;
		m.otherId = other == null ? -1 : other.id;
		m.otherName = other == null ? "CS" : other.name;
		m.content = content;
		m.date = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
		m.status = type == MAIL_SENT ? READ_TEXT : UNREAD_TEXT;
		social(c).mails.add(0, m);
		return m;
	}

	synchronized Mail mail(State.Character c, long id) {
		for (Mail m : social(c).mails) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}

	/** The new-mail notice (11014) to c's client, if it has one. */
	void notifyMail(State.Character c, Mail m, String from) throws IOException {
		GameServer.Session s = sessionOf(c.id);
		if (s != null) {
			GameServer.Out out = new GameServer.Out();
			out.writeLong(m.id);
			out.string(from);
			s.send(11014, out);
		}
	}

	static void ok(GameServer.Session session, int type) throws IOException {
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		session.send(type, out);
	}

	/**
	 * 11031 (createMailNewNotice): empty. Reply (processMessage, Mail.newMailNoticeAction): byte 0,
	 * the unread counts of player, task, top-up, support/system and returned mails (bytes).
	 */
	private void mailCounts(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		int[] kinds = { MAIL_PLAYER, 8, 4, 16 | MAIL_SYSTEM, MAIL_BACK | 128 };
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		synchronized (this) {
			for (int kind : kinds) {
				int n = 0;
				for (Mail m : social(session.character).mails) {
					if ((m.type & kind) != 0 && m.status == UNREAD_TEXT) {
						n++;
					}
				}
				out.writeByte(Math.min(n, 255));
			}
		}
		session.send(11031, out);
	}

	/**
	 * 11007 (createMailListMsg as UIObject.getPageData calls it): byte list kind (type bits), byte
	 * rows a page, short page from 1. Reply (processMailListMsg, Mail.doMailListMsg): short page
	 * count, byte count, per mail long id, the other's name, byte state, boolean false (no
	 * title of its own), boolean false (no lock check).
	 */
	private void mailList(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		int kind = in.readByte() & 0xFF;
		int rows = Math.max(1, in.readByte());
		int page = Math.max(1, in.readShort());
		List<Mail> list = new ArrayList<>();
		synchronized (this) {
			for (Mail m : social(session.character).mails) {
				if ((m.type & kind) != 0) {
					list.add(m);
				}
			}
		}
		int pages = (list.size() + rows - 1) / rows;
		List<Mail> shown = GameServer.page(list, page, rows);
		GameServer.Out out = new GameServer.Out();
		out.writeShort(pages);
		out.writeByte(shown.size());
		for (Mail m : shown) {
			out.writeLong(m.id);
			out.string(m.otherName);
			out.writeByte(m.status);
			out.writeBoolean(false);
			out.writeBoolean(false);
		}
		session.send(11007, out);
	}

	/**
	 * 11008 (createMailDetailMsg): long id. Reply (processMailDetailMsg, Mail.fromBytes): byte 0,
	 * int the other's id, int type, boolean deleted, content, date, six ints money given and asked,
	 * byte attachments (Item.fromMailBytes each), byte 0 items to choose; the mail is read from now on.
	 */
	private void mailRead(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		Mail m = mail(session.character, in.readLong());
		if (m == null) {
			error(session, 11008, "Thư không tồn tại!");
			return;
		}
		synchronized (this) {
			m.status = READ_TEXT;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeInt(m.otherId);
		out.writeInt(m.type);
		out.writeBoolean(false);
		out.string(m.content);
		out.string(m.date);
		synchronized (this) {
			for (int i = 0; i < 3; i++) {
				out.writeInt(m.money[i]);
			}
			for (int i = 0; i < 3; i++) {
				out.writeInt(m.asked[i]);
			}
			// Item.fromMailBytes: short id, byte count, name, byte icon, byte grade, byte type, short
			// its row (11034 asks by it), boolean not an upgrade item
			out.writeByte(m.items.size());
			for (int i = 0; i < m.items.size(); i++) {
				ItemHandlers.Template t = ItemHandlers.CATALOGUE.get(m.items.get(i)[0]);
				out.writeShort(t.id);
				out.writeByte(m.items.get(i)[1]);
				out.string(t.name);
				out.writeByte(t.id % 100);
				out.writeByte(t.grade);
				out.writeByte(t.type);
				out.writeShort(i);
				out.writeBoolean(false);
			}
		}
		out.writeByte(0);
		if (m.type == MAIL_SYSTEM) {
			out.string("Thư hệ thống");
		}
		session.send(11008, out);
	}

	/**
	 * 11009 (createMailSendMsg): content, six ints money given and asked, byte count of attached
	 * items (short slot, int id, byte count each), byte 1 and int id or byte 2 and a name. Reply
	 * (processMailSendMsg): byte 0, or byte -1 and why. The addressee gets it (11014); one the
	 * stand-in plays answers it.
	 */
	private void mailSend(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		String content = in.readString();
		int[] money = new int[3];
		int[] asked = new int[3];
		for (int i = 0; i < 3; i++) {
			money[i] = in.readInt();
		}
		for (int i = 0; i < 3; i++) {
			asked[i] = in.readInt();
		}
		int count = in.readByte();
		int[][] items = new int[Math.max(0, count)][];
		for (int i = 0; i < items.length; i++) {
			items[i] = new int[] { in.readShort(), in.readInt(), in.readByte() };
		}
		int by = in.readByte();
		State.Character to = by == 1 ? character(in.readInt()) : character(in.readString().trim());
		State.Character from = session.character;
		if (to == null) {
			error(session, 11009, "Người nhận không tồn tại!");
			return;
		}
		if (to == from) {
			error(session, 11009, "Không thể gửi thư cho chính mình!");
			return;
		}
		String refusal = send(from, to, content, money, asked, items);
		if (refusal != null) {
			error(session, 11009, refusal);
			return;
		}
		ok(session, 11009);
	}

	/**
	 * A mail from one character to another: the money given leaves from's purse and the items
	 * ({bag slot, template id, count}) its bag, into the mail; the addressee hears of it (11014).
	 * One the stand-in plays takes what it carries and answers. Returns why not, or null.
	 */
	String send(State.Character from, State.Character to, String content, int[] money, int[] asked, int[][] items)
			throws IOException {
		for (int i = 0; i < 3; i++) {
			if (money[i] < 0 || asked[i] < 0) {
				return "Số tiền không hợp lệ!";
			}
			if (ItemHandlers.money(from)[i] < money[i]) {
				return "Không đủ " + MONEY_NAMES[i] + "!";
			}
		}
		ItemHandlers.Own o = ItemHandlers.own(from);
		synchronized (o) {
			for (int[] it : items) {
				ItemHandlers.Held h = o.slots.get(it[0]);
				if (h == null || h.t.id != it[1] || it[2] < 1 || h.quantity < it[2]) {
					return "Vật phẩm đính kèm không còn trong túi!";
				}
			}
			for (int[] it : items) {
				ItemHandlers.take(o, it[0], it[2]);
			}
		}
		for (int i = 0; i < 3; i++) {
			ItemHandlers.pay(from, i, money[i]);
		}
		Mail sent = deliver(from, MAIL_SENT, to, content);
		Mail m = deliver(to, MAIL_PLAYER, from, content);
		synchronized (this) {
			for (Mail x : new Mail[] { sent, m }) {
				System.arraycopy(money, 0, x.money, 0, 3);
				System.arraycopy(asked, 0, x.asked, 0, 3);
				for (int[] it : items) {
					x.items.add(new int[] { it[1], it[2] });
				}
			}
			sent.copy = m;
		}
		notifyMail(to, m, from.name);
		if (sessionOf(to.id) == null && isCast(to)) {
			// the stand-in plays the addressee: it takes what the mail carries and answers it
			if (m.attached()) {
				take(to, m);
			}
			String answer = "Đã đọc thư: " + content;
			deliver(to, MAIL_SENT, from, answer);
			notifyMail(from, deliver(from, MAIL_PLAYER, to, answer), to.name);
		}
		return null;
	}

	/**
	 * A character the stand-in plays mails another (a test's own call, as another player would):
	 * money {KNB, Lá, Bạc} and items ({bag slot, template id, count}).
	 */
	public static void mail(GameServer server, State.Character from, State.Character to, String content, int[] money,
			int[]... items) throws IOException {
		String refusal = BY_SERVER.get(server).send(from, to, content, money, new int[3], items);
		if (refusal != null) {
			throw new IllegalStateException(refusal);
		}
	}

	/**
	 * c takes what mail m carries: it pays what is asked (false when it has too little), gets the
	 * money and items; the asked money goes to the sender in a receipt mail. Returns the bag slots
	 * the items went to, or null when c could not pay.
	 */
	List<Integer> take(State.Character c, Mail m) throws IOException {
		int[] asked;
		List<Integer> slots = new ArrayList<>();
		synchronized (this) {
			asked = m.asked.clone();
			for (int i = 0; i < 3; i++) {
				if (ItemHandlers.money(c)[i] < asked[i]) {
					return null;
				}
			}
			for (int i = 0; i < 3; i++) {
				ItemHandlers.pay(c, i, asked[i]);
				ItemHandlers.earn(c, i, m.money[i]);
				m.money[i] = 0;
				m.asked[i] = 0;
			}
			for (int[] it : m.items) {
				slots.add(ItemHandlers.give(c, it[0], it[1]));
			}
			m.items.clear();
		}
		State.Character sender = character(m.otherId);
		if (sender != null && asked[0] + asked[1] + asked[2] > 0) {
			Mail receipt = deliver(sender, MAIL_RECEIPT, c, "Phí nhận thư: " + m.content);
			synchronized (this) {
				System.arraycopy(asked, 0, receipt.money, 0, 3);
			}
			notifyMail(sender, receipt, c.name);
			if (sessionOf(sender.id) == null && isCast(sender)) {
				take(sender, receipt);
			}
		}
		return slots;
	}

	/** 11010 (createMailSendGMMsg): byte kind, content. Reply (processMailSendGMMsg): byte 0; it is kept as sent to the support. */
	private void mailToSupport(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		in.readByte();
		String content = in.readString();
		deliver(session.character, MAIL_SENT, null, content);
		ok(session, 11010);
	}

	/**
	 * 11011 (createMailAttachMsg): long id, two booleans, int item to choose. Reply
	 * (processMailAttachMsg): byte 0, int KNB, Lá, Bạc now, the items added (processAddItemMsg:
	 * byte count, each byte 1, byte count, byte 0, Item.fromBytes); or byte -1 and why.
	 */
	private void mailTake(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		State.Character c = session.character;
		Mail m = mail(c, in.readLong());
		if (m == null || !m.attached()) {
			error(session, 11011, m == null ? "Thư không tồn tại!" : "Thư không có đính kèm!");
			return;
		}
		if (m.type == MAIL_SENT) {
			error(session, 11011, "Thư đã gửi: hãy trả về để lấy lại!");
			return;
		}
		List<int[]> items;
		synchronized (this) {
			items = new ArrayList<>(m.items);
		}
		List<Integer> slots = take(c, m);
		if (slots == null) {
			error(session, 11011, "Không đủ tiền trả phí nhận thư!");
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		ItemHandlers.writeMoney(out, c);
		out.writeByte(items.size());
		for (int i = 0; i < items.size(); i++) {
			out.writeByte(1);
			out.writeByte(items.get(i)[1]);
			out.writeByte(0);
			ItemHandlers.writeItem(out, slots.get(i), new ItemHandlers.Held(ItemHandlers.CATALOGUE.get(items.get(i)[0]), items.get(i)[1]));
		}
		session.send(11011, out);
	}

	/**
	 * 11034 (createMailSeeItem, Item.doMailViewItem): long mail id, byte the item's row. Reply
	 * (processMessage, then Item.fromBytes and processGetSuitInfoMsg): byte 0, the item, byte 0
	 * suits; or byte -1 and why.
	 */
	private void mailItem(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		Mail m = mail(session.character, in.readLong());
		int row = in.readByte();
		int[] it;
		synchronized (this) {
			it = m == null || row < 0 || row >= m.items.size() ? null : m.items.get(row);
		}
		if (it == null) {
			error(session, 11034, "Vật phẩm không tồn tại!");
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		ItemHandlers.writeItem(out, row, new ItemHandlers.Held(ItemHandlers.CATALOGUE.get(it[0]), it[1]));
		out.writeByte(0);
		session.send(11034, out);
	}

	/**
	 * 11012 (createMailBackMsg): long id. Reply (processMailBackMsg): byte 0, or byte -1 and why. A
	 * player's mail goes back to its sender with what it carries; a sent mail whose copy the
	 * addressee has not taken yet comes back to its sender (Mail 11082).
	 */
	private void mailReturn(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		State.Character own = session.character;
		Mail m = mail(own, in.readLong());
		State.Character other = m == null ? null : character(m.otherId);
		Mail back = m;
		State.Character to = other;
		State.Character by = own;
		synchronized (this) {
			if (m != null && m.type == MAIL_SENT && other != null) {
				// called back: the addressee's copy, while it still carries its attachments
				back = m.copy != null && m.copy.attached() && social(other).mails.contains(m.copy) ? m.copy : null;
				to = own;
				by = other;
			}
			if (m == null || other == null || back == null || (back.type != MAIL_PLAYER)) {
				back = null;
			} else {
				social(own).mails.remove(m);
				social(other).mails.remove(m.type == MAIL_SENT ? m.copy : m);
			}
		}
		if (back == null) {
			error(session, 11012, "Không thể trả thư này!");
			return;
		}
		ok(session, 11012);
		Mail returned = deliver(to, MAIL_BACK, by, back.content);
		synchronized (this) {
			System.arraycopy(back.money, 0, returned.money, 0, 3);
			returned.items.addAll(back.items);
		}
		notifyMail(to, returned, by.name);
		if (sessionOf(to.id) == null && isCast(to) && returned.attached()) {
			take(to, returned);
		}
	}

	/**
	 * 11013 (createMailDeleteMsg) or 11051 (Mail.doMailInformMsg): long id. Reply
	 * (processMailDeleteMsg, processMessage): byte 0; 11013's mail leaves the box, 11051's is marked
	 * reported.
	 */
	private void mailDelete(GameServer.Session session, GameServer.In in, int type) throws IOException {
		if (!seen(session)) {
			return;
		}
		Mail m = mail(session.character, in.readLong());
		if (m == null) {
			error(session, type, "Thư không tồn tại!");
			return;
		}
		synchronized (this) {
			if (type == 11013) {
				social(session.character).mails.remove(m);
			} else {
				m.reported = true;
			}
		}
		ok(session, type);
	}

	/** The mails in a character's box (a test looks at what the job kept). */
	public static List<String> mailsOf(GameServer server, State.Character c) {
		SocialHandlers s = BY_SERVER.get(server);
		List<String> list = new ArrayList<>();
		synchronized (s) {
			for (Mail m : s.social(c).mails) {
				list.add(m.type + " " + m.otherName + ": " + m.content + (m.reported ? " (reported)" : ""));
			}
		}
		return list;
	}

	// ---- friends, blacklist, master ----

	/** Whether a character is in the world: its client is here, or the stand-in plays it. */
	boolean isOnline(State.Character c) {
		return sessionOf(c.id) != null || isCast(c);
	}

	boolean isCast(State.Character c) {
		State.Account a = state.find(CAST_ACCOUNT);
		return a != null && a.characters.contains(c);
	}

	/**
	 * 13529 (createRelationList): byte type, byte rows a page, short page from 1. Reply
	 * (ListPlayer.doRelationListMsg): short count of all; when above 0 byte count of this page,
	 * for the master type a byte (0), per player int id, name, byte level, byte vip level, for
	 * close friends int closeness, boolean online and then the map's name, byte flag, remark.
	 */
	private void relationList(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		int type = in.readByte();
		int rows = Math.max(1, in.readByte());
		int page = Math.max(1, in.readShort());
		List<State.Character> list = new ArrayList<>();
		Map<Integer, String> remarks;
		synchronized (this) {
			Social own = social(session.character);
			for (int id : own.relation(type)) {
				State.Character c = character(id);
				if (c != null) {
					list.add(c);
				}
			}
			remarks = new HashMap<>(own.remarks);
		}
		List<State.Character> shown = GameServer.page(list, page, rows);
		GameServer.Out out = new GameServer.Out();
		out.writeShort(list.size());
		if (!list.isEmpty()) {
			out.writeByte(shown.size());
			if (type == REL_MASTER || type == 4) {
				out.writeByte(0);
			}
			for (State.Character c : shown) {
				out.writeInt(c.id);
				out.string(c.name);
				out.writeByte(Math.max(1, c.level));
				out.writeByte(c.vipLevel);
				if (type == REL_CLOSE) {
					out.writeInt(0);
				}
				boolean online = isOnline(c);
				out.writeBoolean(online);
				if (online) {
					out.string(c.mapName);
				}
				out.writeByte(0);
				out.string(remarks.getOrDefault(c.id, ""));
			}
		}
		session.send(13529, out);
	}

	/**
	 * 11163 (createRelationTutorList): empty. Reply (ListPlayer.doRelationListMsg, type 8): int 0,
	 * byte count, per tutor int id, name, info, title, byte sex, race, job, level. The stand-in's
	 * tutors are the characters it plays from level 10.
	 */
	private void tutorList(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		List<State.Character> tutors = new ArrayList<>();
		State.Account cast = state.find(CAST_ACCOUNT);
		synchronized (state) {
			for (State.Character c : cast.characters) {
				if (!c.deleted && c.level >= 10) {
					tutors.add(c);
				}
			}
		}
		GameServer.Out out = new GameServer.Out();
		out.writeInt(0);
		out.writeByte(tutors.size());
		for (State.Character c : tutors) {
			out.writeInt(c.id);
			out.string(c.name);
			out.string("");
			out.string("Đạo Sư");
			out.writeByte(c.sex);
			out.writeByte(c.race);
			out.writeByte(c.job);
			out.writeByte(c.level);
		}
		session.send(11163, out);
	}

	/**
	 * 13530 (createRelationAdd): byte type, byte by (1 id, 2 name, 3 uid) and the int id or the
	 * name. Reply (processRelationAdd): byte 0, or byte -1 and why. A friend the stand-in plays
	 * takes the user as a friend too.
	 */
	private void relationAdd(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		int type = in.readByte();
		int by = in.readByte();
		State.Character c = by == 1 ? character(in.readInt()) : character(in.readString().trim());
		State.Character own = session.character;
		if (c == null) {
			error(session, 13530, "Người chơi không tồn tại!");
			return;
		}
		if (c == own) {
			error(session, 13530, "Không thể thêm chính mình!");
			return;
		}
		synchronized (this) {
			Social s = social(own);
			if (s.relation(type).contains(c.id)) {
				error(session, 13530, type == REL_BLACK ? "Đã ẩn người chơi này!" : "Đã là bạn bè!");
				return;
			}
			// a player is a friend or hidden, not both
			s.relation(type == REL_BLACK ? REL_FRIEND : REL_BLACK).remove((Integer) c.id);
			s.relation(type).add(c.id);
			if (type == REL_FRIEND && isCast(c) && !social(c).relation(REL_BLACK).contains(own.id)
					&& !social(c).relation(REL_FRIEND).contains(own.id)) {
				social(c).relation(REL_FRIEND).add(own.id);
			}
		}
		ok(session, 13530);
	}

	/** 13531 (createRelationDel): byte type, int id. Reply (processRelationDel): byte 0, or byte -1 and why. */
	private void relationDelete(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		int type = in.readByte();
		Integer id = in.readInt();
		boolean removed;
		synchronized (this) {
			removed = social(session.character).relation(type).remove(id);
		}
		if (removed) {
			ok(session, 13531);
		} else {
			error(session, 13531, "Không có trong danh sách!");
		}
	}

	/** 13548 (ListPlayer remark): the remark, int id. Reply (as read there): byte 0, or byte -1 and why. */
	private void remark(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		String remark = in.readString().trim();
		int id = in.readInt();
		if (character(id) == null) {
			error(session, 13548, "Người chơi không tồn tại!");
			return;
		}
		synchronized (this) {
			social(session.character).remarks.put(id, remark);
		}
		ok(session, 13548);
	}

	/**
	 * 13533 (createRelationFly): int the friend's id, int 64. Reply (GameWorld.doRelationFlyAction):
	 * short the bag slot of the used fly charm, or -1 and why. The stand-in's bags hold no charm.
	 */
	private void relationFly(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		State.Character c = character(in.readInt());
		GameServer.Out out = new GameServer.Out();
		out.writeShort(-1);
		out.string(c == null || !isOnline(c) ? "Người chơi không online!" : "Cần có Phù Truyền Tống trong túi!");
		session.send(13533, out);
	}

	/**
	 * 13536 (createRelationAddMaster): int the master's id. Reply (processMessage): byte 0, or
	 * byte -1 and why. A master the stand-in plays accepts at once: each is in the other's
	 * master list (type 3).
	 */
	private void masterAdd(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		State.Character master = character(in.readInt());
		State.Character own = session.character;
		if (master == null || master == own) {
			error(session, 13536, "Người chơi không tồn tại!");
			return;
		}
		if (master.level < own.level + 5) {
			error(session, 13536, "Sư phụ phải hơn bạn 5 cấp trở lên!");
			return;
		}
		synchronized (this) {
			if (social(own).relation(REL_MASTER).contains(master.id)) {
				error(session, 13536, "Đã là sư đồ!");
				return;
			}
			if (isCast(master)) {
				social(own).relation(REL_MASTER).add(master.id);
				social(master).relation(REL_MASTER).add(own.id);
			}
		}
		ok(session, 13536);
	}

	/** 13537 (createRelationDelMaster): int id. Reply (ListPlayer.doRelationDelMaster): byte 0, or byte -1 and why. */
	private void masterDelete(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		State.Character other = character(in.readInt());
		boolean removed;
		synchronized (this) {
			removed = other != null && social(session.character).relation(REL_MASTER).remove((Integer) other.id);
			if (removed) {
				social(other).relation(REL_MASTER).remove((Integer) session.character.id);
			}
		}
		if (removed) {
			ok(session, 13537);
		} else {
			error(session, 13537, "Không có quan hệ sư đồ!");
		}
	}

	/** The least level of a master on the board (UIAction.doMasterListAcceptInfo offers posting from 40). */
	static final int MASTER_LEVEL = 40;

	/**
	 * 11062 (ListPlayer.doMasterList): byte status (1 online, 2 offline, 3 all), byte job (-1
	 * all), byte rows a page, short page from 1. Reply: short count of all (negative: error and
	 * why), byte count, per master int id, name, byte flag, byte job, its call, byte level, byte
	 * vip level, boolean online.
	 */
	private void masterBoard(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		int status = in.readByte();
		int job = in.readByte();
		int rows = Math.max(1, in.readByte());
		int page = Math.max(1, in.readShort());
		List<State.Character> masters = new ArrayList<>();
		Map<Integer, String> calls = new HashMap<>();
		synchronized (this) {
			for (State.Character c : known.values()) {
				String call = social(c).manifesto;
				boolean online = isOnline(c);
				if (call != null && !c.deleted && (job < 0 || c.job == job)
						&& (status == 3 || (status == 1) == online)) {
					masters.add(c);
					calls.put(c.id, call);
				}
			}
		}
		List<State.Character> shown = GameServer.page(masters, page, rows);
		GameServer.Out out = new GameServer.Out();
		out.writeShort(masters.size());
		out.writeByte(shown.size());
		for (State.Character c : shown) {
			out.writeInt(c.id);
			out.string(c.name);
			out.writeByte(0);
			out.writeByte(c.job);
			out.string(calls.get(c.id));
			out.writeByte(c.level);
			out.writeByte(c.vipLevel);
			out.writeBoolean(isOnline(c));
		}
		session.send(11062, out);
	}

	/** 11060 (ListPlayer.doMasterListAccept): the call for apprentices. Reply (processMessage): byte 0, or byte -1 and why. */
	private void masterPost(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		String call = in.readString().trim();
		if (session.character.level < MASTER_LEVEL) {
			error(session, 11060, "Cần đạt cấp " + MASTER_LEVEL + " mới có thể thu đồ!");
			return;
		}
		if (call.isEmpty()) {
			error(session, 11060, "Hãy nhập tuyên ngôn thu đồ!");
			return;
		}
		synchronized (this) {
			social(session.character).manifesto = call;
		}
		ok(session, 11060);
	}

	/** The names in a character's relation list of a type (a test looks at what the job kept). */
	public static List<String> relationsOf(GameServer server, State.Character c, int type) {
		SocialHandlers s = BY_SERVER.get(server);
		List<String> list = new ArrayList<>();
		synchronized (s) {
			for (int id : s.social(c).relation(type)) {
				State.Character o = s.character(id);
				String remark = s.social(c).remarks.get(id);
				list.add(o.name + (remark == null || remark.isEmpty() ? "" : " (" + remark + ")"));
			}
		}
		return list;
	}

	// ---- nearby players and teams ----

	/** Leader id -> the members' ids (the leader not among them), in joining order. */
	private final Map<Integer, List<Integer>> teams = new HashMap<>();

	/** BLOCK_PLAYERS (WorldHandlers.writeBlocks): the characters the stand-in plays on the session's map. */
	static List<State.Character> played(GameServer.Session session) {
		SocialHandlers s = BY_SERVER.get(session.server);
		// the client entering the world hears the chat from now on
		s.seen(session);
		List<State.Character> list = new ArrayList<>();
		State.Account cast = s.state.find(CAST_ACCOUNT);
		synchronized (s.state) {
			for (State.Character c : cast.characters) {
				if (!c.deleted && c.mapId == session.character.mapId) {
					list.add(c);
				}
			}
		}
		return list;
	}

	/**
	 * BLOCK_PLAYERS, after the players (processDataTeamMsg): short count of teams, per team int
	 * leader, byte count and the members' ids; the teams of the session's map.
	 */
	static void writeTeams(GameServer.Out out, GameServer.Session session) throws IOException {
		SocialHandlers s = BY_SERVER.get(session.server);
		Map<Integer, List<Integer>> shown = new HashMap<>();
		synchronized (s) {
			for (Map.Entry<Integer, List<Integer>> e : s.teams.entrySet()) {
				State.Character leader = s.character(e.getKey());
				if (leader != null && leader.mapId == session.character.mapId) {
					shown.put(e.getKey(), new ArrayList<>(e.getValue()));
				}
			}
		}
		writeTeamList(out, shown);
	}

	static void writeTeamList(GameServer.Out out, Map<Integer, List<Integer>> teams) throws IOException {
		out.writeShort(teams.size());
		for (Map.Entry<Integer, List<Integer>> e : teams.entrySet()) {
			out.writeInt(e.getKey());
			out.writeByte(e.getValue().size());
			for (int id : e.getValue()) {
				out.writeInt(id);
			}
		}
	}

	/** The leader of the team c is in (c's own id when it leads one), or -1. */
	synchronized int leaderOf(int id) {
		if (teams.containsKey(id)) {
			return id;
		}
		for (Map.Entry<Integer, List<Integer>> e : teams.entrySet()) {
			if (e.getValue().contains(id)) {
				return e.getKey();
			}
		}
		return -1;
	}

	/** The ids of from's team, from first (just from when it has none). */
	synchronized List<Integer> teamOf(State.Character from) {
		List<Integer> list = new ArrayList<>();
		int leader = leaderOf(from.id);
		if (leader < 0) {
			list.add(from.id);
			return list;
		}
		list.add(leader);
		list.addAll(teams.get(leader));
		return list;
	}

	/** Sends a push to the clients in a team (ids), but one. */
	void pushTeam(List<Integer> ids, int type, GameServer.Out out, GameServer.Session except) throws IOException {
		for (int id : ids) {
			GameServer.Session s = sessionOf(id);
			if (s != null && s != except) {
				s.send(type, out);
			}
		}
	}

	/**
	 * 13532 (createPlayerSee): int id. Reply (ListPlayer.doSeePlayerMsg): boolean online; then int
	 * id, name, byte level, byte second level, byte job, three icon ints, the partner's name, ints
	 * combat points, kills, duels won and lost (the battle part's count: getPKWin shows won of all),
	 * the country's name, title, byte vip level, byte 0 item sets, byte 0 items worn, int enchant,
	 * short pet icon.
	 */
	private void seePlayer(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		State.Character c = character(in.readInt());
		GameServer.Out out = new GameServer.Out();
		boolean online = c != null && isOnline(c);
		out.writeBoolean(online);
		if (online) {
			out.writeInt(c.id);
			out.string(c.name);
			out.writeByte(Math.max(1, c.level));
			out.writeByte(0);
			out.writeByte(c.job);
			out.writeInt(c.icon1);
			out.writeInt(c.icon2);
			out.writeInt(c.icon3);
			out.string(partnerName(c));
			BattleHandlers.Fighter f = BattleHandlers.fighter(c);
			out.writeInt(0);
			out.writeInt(0);
			out.writeInt(f.pkWins);
			out.writeInt(f.pkLosses);
			out.string("");
			out.string("");
			out.writeByte(c.vipLevel);
			out.writeByte(0);
			out.writeByte(0);
			out.writeInt(0);
			out.writeShort(0);
		}
		session.send(13532, out);
	}

	/**
	 * 13501 (createInviteTeamMsg): int the other, byte 1 invite it into the own team or 2 ask to
	 * join its team. Reply (processReqAskMsg): byte 0, or byte 1 and a line for the chat. A
	 * character the stand-in plays agrees at once: push 13502 (int member, int leader) to the team;
	 * another client is asked (askToTeam).
	 */
	private void teamAsk(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		State.Character other = character(in.readInt());
		int kind = in.readByte();
		State.Character own = session.character;
		String refusal = null;
		int leader = -1;
		int member = -1;
		boolean ask = false;
		synchronized (this) {
			if (other == null || other == own || !isOnline(other)) {
				refusal = "Đối phương không online!";
			} else if (kind == 1) {
				if (leaderOf(other.id) >= 0) {
					refusal = other.name + " đã có đội!";
				} else if (leaderOf(own.id) >= 0 && leaderOf(own.id) != own.id) {
					refusal = "Bạn không phải đội trưởng!";
				} else if (teams.containsKey(own.id) && teams.get(own.id).size() >= 4) {
					refusal = "Đội ngũ đã đủ người!";
				} else {
					leader = own.id;
					member = other.id;
				}
			} else {
				int theirs = leaderOf(other.id);
				if (leaderOf(own.id) >= 0) {
					refusal = "Bạn đã trong đội ngũ!";
				} else if (theirs >= 0 && teams.get(theirs).size() >= 4) {
					refusal = "Đội ngũ đã đủ người!";
				} else {
					leader = theirs >= 0 ? theirs : other.id;
					member = own.id;
				}
			}
			if (refusal == null && sessionOf(other.id) != null) {
				// another client decides for itself: the stand-in does not answer for it
				refusal = "Đã gửi lời mời đến " + other.name + ", hãy chờ trả lời.";
				ask = true;
			}
			if (refusal == null) {
				teams.computeIfAbsent(leader, k -> new ArrayList<>()).add(member);
			}
		}
		GameServer.Out out = new GameServer.Out();
		if (refusal != null) {
			out.writeByte(1);
			out.string(refusal);
			session.send(13501, out);
			if (ask) {
				askToTeam(session.server, own, other, kind, leader, member);
			}
			return;
		}
		out.writeByte(0);
		session.send(13501, out);
		pushMembers(member, leader);
		GameServer.Out join = new GameServer.Out();
		join.writeInt(member);
		join.writeInt(leader);
		pushTeam(teamOf(own), 13502, join, null);
	}

	/**
	 * Tells the client that joins (push 13502 each, before its own) of the members already in the
	 * leader's team: processJoinTeamMsg adds each to the leader's model, whose members its team
	 * screen (UI 154, UIHandler.keyTeam) lists.
	 */
	private void pushMembers(int member, int leader) throws IOException {
		GameServer.Session s = sessionOf(member);
		if (s == null) {
			return;
		}
		List<Integer> there = new ArrayList<>();
		synchronized (this) {
			for (int id : teams.getOrDefault(leader, Collections.emptyList())) {
				if (id == member) {
					break;
				}
				there.add(id);
			}
		}
		for (int id : there) {
			GameServer.Out join = new GameServer.Out();
			join.writeInt(id);
			join.writeInt(leader);
			s.send(13502, join);
		}
	}

	/**
	 * The other client is asked (TravelHandlers.invite, push 10508 type 1 into the team,
	 * 2 to join it); its yes makes the team as a character the stand-in plays agrees at once
	 * (push 13502 to the team), unless the team has changed meanwhile.
	 */
	private void askToTeam(GameServer server, State.Character own, State.Character other, int kind, int leader,
			int member) throws IOException {
		String text = kind == 1 ? own.name + " mời bạn vào đội." : own.name + " xin vào đội của bạn.";
		TravelHandlers.invite(server, own, other, kind == 1 ? 1 : 2, text, yes -> {
			synchronized (this) {
				if (!yes || leaderOf(member) >= 0 || (leaderOf(leader) >= 0 && leaderOf(leader) != leader)
						|| (teams.containsKey(leader) && teams.get(leader).size() >= 4)) {
					return;
				}
				teams.computeIfAbsent(leader, k -> new ArrayList<>()).add(member);
			}
			try {
				pushMembers(member, leader);
				GameServer.Out join = new GameServer.Out();
				join.writeInt(member);
				join.writeInt(leader);
				pushTeam(teamOf(own), 13502, join, null);
			} catch (IOException e) {
				// the connection closed
			}
		});
	}

	/**
	 * 13506 (createSetTeamMsg, as ListPlayer's team calls send it): byte 2 and int make that
	 * member leader, byte 3 dismiss, byte 4 and int send that member away. Reply
	 * (processTeamSetMsg): byte 0, or byte 1 and why. The others hear of it: 13504 (int the old
	 * leader, the new team as processDataTeamMsg reads it), 13505 (int leader), 13503 (the leader too).
	 */
	private void teamSet(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		int method = in.readByte();
		int target = method == 2 || method == 4 ? in.readInt() : -1;
		State.Character own = session.character;
		List<Integer> before;
		synchronized (this) {
			before = teamOf(own);
			List<Integer> members = teams.get(own.id);
			String refusal = members == null ? "Bạn không phải đội trưởng!"
					: (method == 2 || method == 4) && !members.contains(target) ? "Người này không ở trong đội!"
					: method < 2 || method > 4 ? "Thao tác không hợp lệ!" : null;
			if (refusal != null) {
				GameServer.Out out = new GameServer.Out();
				out.writeByte(1);
				out.string(refusal);
				session.send(13506, out);
				return;
			}
			if (method == 3) {
				teams.remove(own.id);
			} else if (method == 4) {
				members.remove((Integer) target);
				if (members.isEmpty()) {
					teams.remove(own.id);
				}
			} else {
				teams.remove(own.id);
				members.remove((Integer) target);
				members.add(0, own.id);
				teams.put(target, members);
			}
		}
		ok(session, 13506);
		GameServer.Out out = new GameServer.Out();
		if (method == 3) {
			out.writeInt(own.id);
			pushTeam(before, 13505, out, session);
		} else if (method == 4) {
			leftPush(out, own.id, target);
			pushTeam(before, 13503, out, null);
		} else {
			out.writeInt(own.id);
			Map<Integer, List<Integer>> team = new HashMap<>();
			synchronized (this) {
				team.put(target, new ArrayList<>(teams.get(target)));
			}
			writeTeamList(out, team);
			pushTeam(before, 13504, out, null);
		}
	}

	/** 13503 (processLeaveTeamMsg): int leader, int who left, byte x, byte y where it stands. */
	private void leftPush(GameServer.Out out, int leader, int left) throws IOException {
		State.Character c = character(left);
		out.writeInt(leader);
		out.writeInt(left);
		out.writeByte(c == null ? 0 : c.x);
		out.writeByte(c == null ? 0 : c.y);
	}

	/** 13507 (createSelfLeaveTeamMsg): empty. Reply (processSelfLeaveTeamMsg): byte 0, or byte 1 and why; the others hear 13503. */
	private void teamLeave(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		State.Character own = session.character;
		int leader;
		List<Integer> before;
		synchronized (this) {
			leader = leaderOf(own.id);
			before = teamOf(own);
			if (leader >= 0 && leader != own.id) {
				List<Integer> members = teams.get(leader);
				members.remove((Integer) own.id);
				if (members.isEmpty()) {
					teams.remove(leader);
				}
			}
		}
		if (leader < 0 || leader == own.id) {
			GameServer.Out out = new GameServer.Out();
			out.writeByte(1);
			out.string(leader < 0 ? "Bạn không ở trong đội!" : "Đội trưởng hãy giải tán đội!");
			session.send(13507, out);
			return;
		}
		ok(session, 13507);
		GameServer.Out out = new GameServer.Out();
		leftPush(out, leader, own.id);
		pushTeam(before, 13503, out, session);
	}

	/** The team of a character as leader and members' names (a test looks at what the job kept). */
	public static List<String> teamOf(GameServer server, State.Character c) {
		SocialHandlers s = BY_SERVER.get(server);
		List<String> list = new ArrayList<>();
		synchronized (s) {
			if (s.leaderOf(c.id) >= 0) {
				for (int id : s.teamOf(c)) {
					list.add(s.character(id).name);
				}
			}
		}
		return list;
	}

	// ---- marriage ----

	/** The least level of both sides of a wedding (the text of GameWorld.doPartnerApply: above 35). */
	static final int WEDDING_LEVEL = 36;
	/** The wedding kinds of doPartnerApply (1..5): their price in gold (money 11). */
	static final int[] WEDDING_GOLD = { 0, 0, 99, 199, 499, 999 };

	/** The partner's name, or "" for none. */
	synchronized String partnerName(State.Character c) {
		State.Character p = character(social(c).partner);
		return p == null ? "" : p.name;
	}

	/** Player.fromBytes (BLOCK_PLAYER, WorldHandlers.writePlayer): int the partner's id, -1 for none, then its name. */
	static void writePartner(GameServer.Out out, State.Character c) throws IOException {
		SocialHandlers s = BY_SERVER.get(findServer(c));
		State.Character p = s == null ? null : s.character(s.social(c).partner);
		out.writeInt(p == null ? -1 : p.id);
		if (p != null) {
			out.string(p.name);
		}
	}

	private static GameServer findServer(State.Character c) {
		synchronized (BY_SERVER) {
			for (Map.Entry<GameServer, SocialHandlers> e : BY_SERVER.entrySet()) {
				if (e.getValue().character(c.id) == c) {
					return e.getKey();
				}
			}
		}
		return null;
	}

	/** Tells a client its partner (11004: byte 0, short 22, int id; 11037: byte 1, short 69, the name). */
	void pushPartner(State.Character c) throws IOException {
		GameServer.Session s = sessionOf(c.id);
		if (s == null) {
			return;
		}
		int partner;
		synchronized (this) {
			partner = social(c).partner;
		}
		GameServer.Out ids = new GameServer.Out();
		ids.writeByte(0);
		ids.writeShort(22);
		ids.writeInt(partner);
		s.send(11004, ids);
		GameServer.Out names = new GameServer.Out();
		names.writeByte(1);
		names.writeShort(69);
		names.string(partnerName(c));
		s.send(11037, names);
	}

	/** The one other player in c's team, or null. */
	synchronized State.Character teamPartner(State.Character c) {
		List<Integer> team = teamOf(c);
		if (team.size() != 2) {
			return null;
		}
		return character(team.get(0) == c.id ? team.get(1) : team.get(0));
	}

	/** Why c cannot wed now, or null. */
	synchronized String weddingRefusal(State.Character c, int kind) {
		State.Character p = teamPartner(c);
		if (kind < 1 || kind >= WEDDING_GOLD.length) {
			return "Không có kiểu hôn lễ này!";
		}
		if (p == null) {
			return "Cần tổ đội 2 người với đối tượng kết hôn!";
		}
		if (p.sex == c.sex) {
			return "Hai bên kết hôn phải khác giới!";
		}
		if (c.level < WEDDING_LEVEL || p.level < WEDDING_LEVEL) {
			return "Hai bên kết hôn cần trên cấp 35!";
		}
		if (social(c).partner >= 0 || social(p).partner >= 0) {
			return "Một bên đã kết hôn!";
		}
		return null;
	}

	/**
	 * 13557 (GameWorld.doPartnerAdd): byte wedding kind. Reply (read there, no status): byte money
	 * type and int amount of the price, byte money type and int amount each side hands over,
	 * byte items needed. The one who asks pays the price (in KNB, the items part's purse).
	 */
	private void weddingPrice(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		int kind = Math.max(0, Math.min(WEDDING_GOLD.length - 1, in.readByte()));
		GameServer.Out out = new GameServer.Out();
		out.writeByte(11);
		out.writeInt(WEDDING_GOLD[kind]);
		out.writeByte(11);
		out.writeInt(WEDDING_GOLD[kind]);
		out.writeByte(0);
		session.send(13557, out);
	}

	/**
	 * 13539 (createPartnerAdd, with the wedding kind byte doPartnerAdd puts after it). Reply
	 * (processMessage): byte 0, or byte -1 and why. A partner the stand-in plays says yes at once;
	 * another client is asked (TravelHandlers.invite, push 10508 type 8 "Kết hôn") and on yes both
	 * are wed (wed); on no the asker hears it (10509) and pays nothing.
	 */
	private void marry(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		int kind = in.available() > 0 ? in.readByte() : 1;
		State.Character own = session.character;
		State.Character p;
		synchronized (this) {
			String refusal = weddingRefusal(own, kind);
			if (refusal == null && ItemHandlers.money(own)[ItemHandlers.KNB] < WEDDING_GOLD[kind]) {
				refusal = "Không đủ KNB để tổ chức hôn lễ này!";
			}
			if (refusal != null) {
				error(session, 13539, refusal);
				return;
			}
			p = teamPartner(own);
		}
		if (!isCast(p) && !TravelHandlers.invite(session.server, own, p, 8, "Muốn cùng mi kết thành phu thê.", yes -> {
			try {
				if (yes) {
					wed(session, own, p, kind);
				}
			} catch (IOException e) {
				// the connection closed
			}
		})) {
			error(session, 13539, "Đối phương không online!");
			return;
		}
		ok(session, 13539);
		if (isCast(p)) {
			wed(session, own, p, kind);
		}
	}

	/**
	 * Weds c to p, its team partner, c paying the wedding's price, unless either can't now
	 * (weddingRefusal, the KNB); both clients learn it (11004/11037), c its KNB paid.
	 */
	private void wed(GameServer.Session session, State.Character c, State.Character p, int kind) throws IOException {
		synchronized (this) {
			if (weddingRefusal(c, kind) != null || teamPartner(c) != p
					|| !ItemHandlers.pay(c, ItemHandlers.KNB, WEDDING_GOLD[kind])) {
				return;
			}
			social(c).partner = p.id;
			social(p).partner = c.id;
		}
		pushMoney(session, ItemHandlers.KNB, -WEDDING_GOLD[kind]);
		pushPartner(c);
		pushPartner(p);
	}

	/** Tells a client a change of its money (11004, processAttributeUpdateMsg: byte 0, short money type 11..13, int the change added). */
	static void pushMoney(GameServer.Session s, int purse, int change) throws IOException {
		if (change == 0) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeShort(11 + purse);
		out.writeInt(change);
		s.send(11004, out);
	}

	/** 13540 (createPartnerDel): empty. Reply (processMessage): byte 0, or byte -1 and why; both are single again. */
	private void divorce(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		State.Character own = session.character;
		State.Character p;
		synchronized (this) {
			p = character(social(own).partner);
			if (p == null) {
				error(session, 13540, "Mi chưa kết hôn!");
				return;
			}
			social(own).partner = -1;
			social(p).partner = -1;
		}
		ok(session, 13540);
		pushPartner(own);
		pushPartner(p);
	}

	/**
	 * 13538 (createPartnerFly): int 64. Reply (processMessage, then processDataBlockFlagMsg in
	 * GameWorld.doPartnerFly): byte 0, int map, byte x, byte y where the partner stands, int 0
	 * blocks; or byte -1 and why. The character now stands there.
	 */
	private void partnerFly(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		State.Character own = session.character;
		State.Character p;
		synchronized (this) {
			p = character(social(own).partner);
		}
		if (p == null) {
			error(session, 13538, "Mi chưa kết hôn!");
			return;
		}
		if (p.mapId != own.mapId) {
			error(session, 13538, "Bạn đời không ở bản đồ này!");
			return;
		}
		synchronized (state) {
			own.x = p.x;
			own.y = p.y;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeInt(own.mapId);
		out.writeByte(own.x);
		out.writeByte(own.y);
		out.writeInt(0);
		session.send(13538, out);
	}

	/** The gold price of a wedding card of a kind (Marry.WEDDING_CARD_TYPE_*). */
	static int cardPrice(int kind) {
		return kind == 2 ? 50 : 10;
	}

	/**
	 * 13551 (Marry.doMarryInvitationCard): byte card kind. Reply: byte 0, int money type, int price,
	 * the question; or byte -1 and why (not wed).
	 */
	private void cardPrice(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		int kind = in.readByte();
		String partner = partnerName(session.character);
		if (partner.isEmpty()) {
			error(session, 13551, "Mi chưa kết hôn, không thể mua thiệp cưới!");
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeInt(11);
		out.writeInt(cardPrice(kind));
		out.string("Mua thiệp cưới " + (kind == 2 ? "sang trọng" : "thường") + " mời bạn bè đến hôn lễ với "
				+ partner + " giá " + cardPrice(kind) + " KNB?");
		session.send(13551, out);
	}

	/**
	 * 13552 (Marry.doMarryInvitationCard): byte card kind. Reply: byte status, the text, and on
	 * success the three money amounts now (KNB, Lá, Bạc). The card's price is paid in KNB; the
	 * couple's cards are counted.
	 */
	private void cardBuy(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		int kind = in.readByte();
		State.Character c = session.character;
		GameServer.Out out = new GameServer.Out();
		if (partnerName(c).isEmpty()) {
			out.writeByte(-1);
			out.string("Mi chưa kết hôn, không thể mua thiệp cưới!");
		} else if (!ItemHandlers.pay(c, ItemHandlers.KNB, cardPrice(kind))) {
			out.writeByte(-1);
			out.string("Không đủ KNB!");
		} else {
			int cards;
			synchronized (this) {
				cards = ++social(c).cards;
			}
			out.writeByte(0);
			out.string("Đã mua thiệp cưới " + (kind == 2 ? "sang trọng" : "thường") + "! (" + cards + " thiệp)");
			ItemHandlers.writeMoney(out, c);
		}
		session.send(13552, out);
	}

	/**
	 * 13555 (createMarryWishList as UIObject.getPageData calls it): byte rows a page, short page
	 * from 1. Reply (MarryWish.doMarryWishListMsg): short count of all, byte count, per couple int
	 * the id of one side and the couple's names.
	 */
	private void wishList(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		int rows = Math.max(1, in.readByte());
		int page = Math.max(1, in.readShort());
		List<State.Character> couples = new ArrayList<>();
		synchronized (this) {
			for (State.Character c : known.values()) {
				int p = social(c).partner;
				if (p >= 0 && c.id < p) {
					couples.add(c);
				}
			}
		}
		List<State.Character> shown = GameServer.page(couples, page, rows);
		GameServer.Out out = new GameServer.Out();
		out.writeShort(couples.size());
		out.writeByte(shown.size());
		for (State.Character c : shown) {
			out.writeInt(c.id);
			out.string(c.name + " ♥ " + partnerName(c));
		}
		session.send(13555, out);
	}

	/** 13556 (MarryWish.doWishbMsg): int the couple's id. Reply (read there): the text to show. */
	private void wish(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		State.Character c = character(in.readInt());
		GameServer.Out out = new GameServer.Out();
		synchronized (this) {
			if (c == null || social(c).partner < 0) {
				out.string("Đôi này không còn là phu thê!");
			} else if (c == session.character || social(c).partner == session.character.id) {
				out.string("Không thể tự chúc phúc mình!");
			} else {
				social(c).wishes++;
				out.string("Đã chúc phúc " + c.name + " ♥ " + partnerName(c) + "! (" + social(c).wishes + " lời chúc)");
			}
		}
		session.send(13556, out);
	}

	/** A red packet: who sent it, the gold (KNB) and packets left, who took one. */
	static final class Packet {
		long id;
		int from;
		int gold;
		int left;
		final List<Integer> takers = new ArrayList<>();
	}

	private final Map<Long, Packet> packets = new HashMap<>();
	private long nextPacketId = 1;

	/**
	 * from sends a red packet of gold KNB in count packets on a channel: paid from its purse, it
	 * goes out as a line carrying the packet (ChatMsg.luckMoneyID). Returns why not, or null.
	 */
	String sendPacket(State.Character from, int gold, int count, int channel) throws IOException {
		if (channel != CH_MAP && channel != CH_WORLD && channel != CH_PARTY) {
			return "Không thể phát lì xì trên kênh này!";
		}
		if (count < 1 || gold < count) {
			return "Mỗi bao lì xì cần ít nhất 1 Vàng!";
		}
		if (!ItemHandlers.pay(from, ItemHandlers.KNB, gold)) {
			return "Không đủ Vàng để phát lì xì!";
		}
		Packet p = new Packet();
		synchronized (this) {
			p.id = nextPacketId++;
			p.from = from.id;
			p.gold = gold;
			p.left = count;
			packets.put(p.id, p);
		}
		broadcast(from, channel, "Phát lì xì " + gold + " Vàng, " + count + " bao!", -1, p.id);
		return null;
	}

	/** A character the stand-in plays sends a red packet (a test's own call, as another player would). */
	public static void redPacket(GameServer server, State.Character from, int channel, int gold, int count) throws IOException {
		String refusal = BY_SERVER.get(server).sendPacket(from, gold, count, channel);
		if (refusal != null) {
			throw new IllegalStateException(refusal);
		}
	}

	/**
	 * 13558: byte 1 sends a red packet (MsgHandler.createSendLuckMoney: short gold, byte count,
	 * byte channel, byte kind, the password), reply byte status and int KNB left; byte 2 takes
	 * one (ChatMsg.doGetLuckMoney: long id), reply byte status and int got, int KNB now. Either way
	 * a negative status and why. A packet gives an equal share of what is left, the last one the rest.
	 */
	private void redPacket(GameServer.Session session, GameServer.In in) throws IOException {
		if (!seen(session)) {
			return;
		}
		State.Character c = session.character;
		int op = in.readByte();
		if (op == 1) {
			int gold = in.readShort();
			int count = in.readByte();
			int channel = in.readByte();
			in.readByte();
			in.readString();
			String refusal = sendPacket(c, gold, count, channel);
			if (refusal != null) {
				error(session, 13558, refusal);
				return;
			}
			GameServer.Out out = new GameServer.Out();
			out.writeByte(0);
			out.writeInt(ItemHandlers.money(c)[ItemHandlers.KNB]);
			session.send(13558, out);
			return;
		}
		int got;
		synchronized (this) {
			Packet p = packets.get(in.readLong());
			String refusal = p == null || p.left <= 0 ? "Lì xì đã được nhận hết!"
					: p.takers.contains(c.id) ? "Mi đã nhận lì xì này rồi!" : null;
			if (refusal != null) {
				error(session, 13558, refusal);
				return;
			}
			got = p.left == 1 ? p.gold : p.gold / p.left;
			p.gold -= got;
			p.left--;
			p.takers.add(c.id);
		}
		ItemHandlers.earn(c, ItemHandlers.KNB, got);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeInt(got);
		out.writeInt(ItemHandlers.money(c)[ItemHandlers.KNB]);
		session.send(13558, out);
	}

	/** The partner of a character by name, "" for none (a test looks at what the job kept). */
	public static String partnerOf(GameServer server, State.Character c) {
		return BY_SERVER.get(server).partnerName(c);
	}
}
