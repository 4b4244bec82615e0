/*
 * STAND-IN GAME SERVER (not the real one): entering the world, the map and its sprites, walking, switching character, logging out and quitting. See GameServer.
 */
package stub.gameserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Enter (2), world data (10503), map images (10536), sprites (10520), walking (10504, 10505),
 * heartbeat (16001), leaving (3), animation packs (10535, 10534) and ads (10012). Each reply body
 * follows the reads of the client's handler for that type.
 */
final class WorldHandlers {

	/** Data blocks of MsgHandler.processDataBlockFlagMsg, written in this (ascending bit) order. */
	static final int BLOCK_PLAYER = 2;
	static final int BLOCK_MISSION_STATUS = 4;
	static final int BLOCK_MISSIONS = 8;
	static final int BLOCK_BAG = 16;
	static final int BLOCK_SKILLS = 32;
	static final int BLOCK_PLAYERS = 64;
	static final int BLOCK_MAP = 256;
	static final int BLOCK_NPCS = 1024;
	static final int BLOCK_MONSTER_GROUPS = 2048;
	static final int BLOCK_MONSTERS = 4096;
	static final int BLOCK_MAP_IMAGES = 8192;
	/** The game notice (menu 11227), sent on entering only when an operator has posted one (TravelHandlers). */
	static final int BLOCK_NOTICE = 65536;
	static final int BLOCK_FORMATIONS = 1048576;
	static final int BLOCKS = BLOCK_PLAYER | BLOCK_MISSION_STATUS | BLOCK_MISSIONS | BLOCK_BAG | BLOCK_SKILLS
			| BLOCK_PLAYERS | BLOCK_MAP | BLOCK_NPCS | BLOCK_MONSTER_GROUPS | BLOCK_MONSTERS | BLOCK_MAP_IMAGES
			| BLOCK_FORMATIONS;
	/** What entering (2) sends: the character, its lists, who is around and the map. */
	static final int ENTER_BLOCKS = BLOCK_PLAYER | BLOCK_MISSION_STATUS | BLOCK_MISSIONS | BLOCK_BAG | BLOCK_SKILLS
			| BLOCK_PLAYERS | BLOCK_MAP | BLOCK_FORMATIONS;
	/** Login setting bit 16: the client asks for its in-game ad (10012, type 1). */
	static final int SETTING_GAME_AD = 16;
	/** Login setting bit 256 (GameWorld.IS_ACCOST): chat-up is open (the assistant's and a player's menu entries). */
	static final int SETTING_CHAT_UP = 256;
	/** The animation pack version this stand-in has, and its packs (10535/10534). */
	static final int ANI_VERSION = 1;
	static final int[] ANI_PACKS = { 1 };

	/** Connections whose character is in the world. */
	private final Set<GameServer.Session> inWorld = ConcurrentHashMap.newKeySet();
	/** Each server's instance, for sessionsOn. */
	private static final Map<GameServer, WorldHandlers> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());
	private final State state;

	private WorldHandlers(State state) {
		this.state = state;
	}

	static void register(GameServer server) {
		WorldHandlers w = new WorldHandlers(server.state);
		BY_SERVER.put(server, w);
		server.on(2, w::enter);
		server.on(10503, w::worldData);
		server.on(10536, WorldHandlers::mapImage);
		server.on(10520, WorldHandlers::sprites);
		server.on(10504, w::moveTo);
		server.on(10505, w::othersMoveTo);
		server.on(16001, WorldHandlers::heartbeat);
		server.on(3, w::leave);
		server.on(10535, WorldHandlers::aniPacks);
		server.on(10534, WorldHandlers::aniPack);
		server.on(10012, WorldHandlers::ads);
	}

	/**
	 * 2: int character id, int, int client login setting, image path, byte side, image code,
	 * device id, phone. Reply (processPlayerEnterMsg): byte 0, int login setting, the five price
	 * pairs (byte money type + int/int/int/short/int amounts as read there), then the data blocks;
	 * or byte -1 and the reason.
	 */
	private void enter(GameServer.Session session, GameServer.In in) throws IOException {
		if (!LoginHandlers.loggedIn(session, 2)) {
			return;
		}
		int id = in.readInt();
		in.readInt();
		int setting = in.readInt();
		State.Character c = null;
		synchronized (state) {
			for (State.Character each : session.account.characters) {
				if (each.id == id && !each.deleted) {
					c = each;
				}
			}
			if (c != null && (!MapMaker.isMap(c.mapId) || MapMaker.isBlocked(c.x, c.y))) {
				c.mapId = MapMaker.MAP_ID;
				c.x = MapMaker.SPAWN_X;
				c.y = MapMaker.SPAWN_Y;
			}
			if (c != null) {
				c.mapName = MapMaker.name(c.mapId);
			}
		}
		GameServer.Out out = new GameServer.Out();
		if (c == null) {
			out.writeByte(-1);
			out.string("Nhân vật không tồn tại!");
			session.send(2, out);
			return;
		}
		// a character is in the world once: an older connection with it drops out, told so (push 5)
		for (GameServer.Session older : inWorld) {
			if (older.character == c) {
				inWorld.remove(older);
				older.character = null;
				GameServer.Out notice = new GameServer.Out();
				notice.writeByte(-1);
				notice.string("Nhân vật đã vào game ở nơi khác!");
				try {
					older.send(5, notice);
				} catch (IOException e) {
					// that connection is gone already
				}
			}
		}
		session.character = c;
		out.writeByte(0);
		// the safe-lock bits are the account's (AccountHandlers), whatever the client kept of them
		out.writeInt(setting & ~AccountHandlers.LOGIN_SAFE_LOCK | AccountHandlers.loginSetting(session.account)
				| SETTING_GAME_AD | SETTING_CHAT_UP);
		// prices: delete a skill, reset attributes, activate a country, rename a pet, add a partner
		out.writeByte(12);
		out.writeInt(0);
		out.writeByte(12);
		out.writeInt(0);
		out.writeInt(0);
		out.writeByte(11);
		out.writeInt(200);
		out.writeByte(12);
		out.writeShort(50);
		out.writeByte(12);
		out.writeInt(100);
		writeBlocks(out, session, ENTER_BLOCKS | TravelHandlers.noticeBlock(session.server), new ArrayList<>());
		inWorld.add(session);
		session.send(2, out);
		TravelHandlers.place(session, c.mapId, c.x, c.y); // those on its map see it come (push 10501)
	}

	/**
	 * 10503: short the client's map id, boolean, int wanted blocks, byte count and the map image
	 * ids it lacks (shorts), byte 0. Reply (processWorldDataMsg): byte 0 and the wanted blocks this
	 * stand-in has; the map block too when the client shows another map.
	 */
	private void worldData(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 10503)) {
			return;
		}
		int clientMap = in.readShort();
		in.readBoolean();
		int wanted = in.readInt() & BLOCKS;
		List<Short> lacking = new ArrayList<>();
		for (int i = in.readByte(); i > 0; i--) {
			lacking.add(in.readShort());
		}
		if (clientMap != session.character.mapId) {
			wanted |= BLOCK_MAP;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		writeBlocks(out, session, wanted, lacking);
		session.send(10503, out);
		if ((wanted & BLOCK_NPCS) != 0) {
			TravelHandlers.pushNpcSigns(session);
		}
	}

	/**
	 * The blocks of processDataBlockFlagMsg: int map id, byte x, byte y, int flags, the blocks;
	 * lacking = the map images the client asked for.
	 */
	private void writeBlocks(GameServer.Out out, GameServer.Session session, int flags, List<Short> lacking)
			throws IOException {
		State.Character c = session.character;
		out.writeInt(c.mapId);
		out.writeByte(c.x);
		out.writeByte(c.y);
		out.writeInt(flags);
		if ((flags & BLOCK_PLAYER) != 0) {
			writePlayer(out, c);
			PetHandlers.writePetAndMercenaries(out, c);
			out.writeBoolean(false);
		}
		if ((flags & BLOCK_MISSION_STATUS) != 0) {
			TravelHandlers.writeMissionStatus(out, c);
		}
		if ((flags & BLOCK_MISSIONS) != 0) {
			TravelHandlers.writeMissions(out, c);
		}
		if ((flags & BLOCK_BAG) != 0) {
			ItemHandlers.writeBag(out, c);
		}
		if ((flags & BLOCK_SKILLS) != 0) {
			BattleHandlers.writeSkills(out, c);
		}
		if ((flags & BLOCK_PLAYERS) != 0) {
			List<State.Character> others = others(session);
			others.addAll(SocialHandlers.played(session));
			out.writeShort(others.size());
			for (State.Character o : others) {
				writeOther(out, o);
			}
			SocialHandlers.writeTeams(out, session);
		}
		if ((flags & BLOCK_MAP) != 0) {
			out.bytes(MapMaker.map(c.mapId));
			out.string(MapMaker.name(c.mapId));
			out.string("Dùng phím hướng hoặc chạm để đi lại.");
			out.writeByte(0); // weather: none
		}
		if ((flags & BLOCK_NPCS) != 0) {
			out.bytes(MapMaker.npcs(c));
		}
		if ((flags & BLOCK_MONSTER_GROUPS) != 0) {
			BattleHandlers.writeMonsterGroups(out, c);
		}
		if ((flags & BLOCK_MONSTERS) != 0) {
			BattleHandlers.writeMonsters(out, c);
		}
		if ((flags & BLOCK_MAP_IMAGES) != 0) {
			// the images the client said it lacks, of those this map has
			List<Short> ids = new ArrayList<>();
			for (Short id : lacking) {
				if (MapMaker.image(id) != null) {
					ids.add(id);
				}
			}
			out.writeByte(ids.size());
			for (Short id : ids) {
				out.writeShort(id);
			}
		}
		if ((flags & BLOCK_NOTICE) != 0) {
			TravelHandlers.writeNotice(out, session.server);
		}
		if ((flags & BLOCK_FORMATIONS) != 0) {
			BattleHandlers.writeFormations(out, c);
		}
	}

	/** Player.fromBytes: the character's own full record. */
	static void writePlayer(GameServer.Out out, State.Character c) throws IOException {
		int level = Math.max(1, c.level);
		out.writeInt(c.id);
		out.string(c.name);
		out.string(""); // info
		out.string(RecordHandlers.title(c)); // title
		out.writeByte(c.sex);
		out.writeByte(c.race);
		out.writeByte(c.job);
		out.writeByte(level);
		out.writeByte(0); // second level
		out.writeInt(0); // its exp
		out.writeInt(100);
		int[] icons = TravelHandlers.icons(c); // with what it wears
		out.writeInt(icons[0]);
		out.writeInt(icons[1]);
		out.writeInt(icons[2]);
		out.writeInt(AccountHandlers.setting(c)); // setting
		out.writeInt(TravelHandlers.status(c)); // status: the tourist bit (TravelHandlers)
		out.writeByte(0); // mode
		CountryHandlers.writeCountry(out, c); // country: id, name, rank
		BattleHandlers.Fighter f = BattleHandlers.fighter(c);
		out.writeInt(TravelHandlers.exp(c) + f.exp); // exp: from handed-in missions (TravelHandlers) and battles
		out.writeInt(level * 100);
		out.writeInt(f.hp); // hp
		out.writeInt(f.mp); // mp
		out.writeShort(f.cp); // cp
		out.writeInt(0); // sp
		for (int i = 0; i < 5; i++) {
			out.writeShort(f.attrs[i]); // str, con, agi, ilt, wis
		}
		int[] money = ItemHandlers.money(c);
		out.writeInt(money[ItemHandlers.KNB]); // money 1..3
		out.writeInt(money[ItemHandlers.LEAF]);
		out.writeInt(money[ItemHandlers.SILVER]);
		out.writeByte(1); // bag pages
		out.writeByte(ItemHandlers.STORE_CELLS); // storage cells
		out.writeInt(CountryHandlers.honour(c)); // country honour
		out.writeInt(c.id); // city: its id is its master's
		out.writeInt(0); // kills
		out.writeInt(0); // pk won
		out.writeInt(0); // pk lost
		out.writeByte(0); // not a master
		SocialHandlers.writePartner(out, c); // partner id and name
		out.string(""); // help country
		out.string(""); // love
		for (int i = 0; i < 4; i++) {
			out.writeInt(0); // integral, arena, sky arena, combat points
		}
		for (int i = 0; i < 6; i++) {
			out.writeInt(0); // ignore back, magic back, block, insight, wil, touch
		}
		out.writeByte(c.vipLevel);
		out.writeByte(VipHandlers.vipLevel2(c)); // vip level 2
		out.writeByte(0); // super qq
		out.writeByte(f.autoSkills.length); // auto skills
		for (int id : f.autoSkills) {
			out.writeShort(id);
		}
		out.writeShort(f.initiative); // initiative skill
		out.writeByte(0); // item set data
		out.writeByte(255); // no power
		out.writeShort(0);
		out.writeByte(255); // no title powers
		out.writeShort(0);
		out.writeByte(255);
		out.writeShort(0);
		out.writeByte(0); // country power
		out.writeInt(0); // enchant
	}

	/** processDataPlayerListBase: Model.fromBytes, no pet, no mercenaries, remark, enchant, pet icon. */
	static void writeOther(GameServer.Out out, State.Character o) throws IOException {
		out.writeByte(0); // vip level 2
		out.writeInt(o.id);
		out.string(o.name);
		out.string("");
		out.string("");
		out.writeByte(Math.max(1, o.level));
		out.writeByte(0);
		int[] icons = TravelHandlers.icons(o); // with what it wears
		out.writeInt(icons[0]);
		out.writeInt(icons[1]);
		out.writeInt(icons[2]);
		out.writeInt(AccountHandlers.setting(o)); // setting
		out.writeInt(0); // status
		TradeHandlers.writeMode(out, o); // mode: a stall or not
		out.writeInt(-1); // no country
		out.writeByte(o.x);
		out.writeByte(o.y);
		out.writeByte(o.vipLevel);
		out.writeByte(-1); // no pet
		out.writeByte(0); // no mercenaries
		out.string(""); // remark
		out.writeInt(0); // enchant
		out.writeShort(0); // pet icon
	}

	/** The other characters in the world on this session's map. */
	private List<State.Character> others(GameServer.Session session) {
		List<State.Character> list = new ArrayList<>();
		for (GameServer.Session s : inWorld) {
			State.Character o = s.character;
			if (s != session && o != null && o.mapId == session.character.mapId) {
				list.add(o);
			}
		}
		return list;
	}

	/** 10536: short image id. Reply (processDataMapImageMsg): short count, per image int id and its PNG. */
	private static void mapImage(GameServer.Session session, GameServer.In in) throws IOException {
		int id = in.readShort();
		byte[] png = MapMaker.image(id);
		GameServer.Out out = new GameServer.Out();
		out.writeShort(png == null ? 0 : 1);
		if (png != null) {
			out.writeInt(id);
			out.bytes(png);
		}
		session.send(10536, out);
	}

	/**
	 * 10520: byte count and sprite ids (shorts), byte count and the fragment ids the client holds.
	 * Reply (processGetSpriteMessage, FragmentData.fromSimpleData): boolean true (one image per
	 * sprite), byte count, per sprite short id and its PNG.
	 */
	private static void sprites(GameServer.Session session, GameServer.In in) throws IOException {
		List<Short> ids = new ArrayList<>();
		for (int i = in.readByte(); i > 0; i--) {
			short id = in.readShort();
			if (MapMaker.sprite(id) != null) {
				ids.add(id);
			}
		}
		GameServer.Out out = new GameServer.Out();
		out.writeBoolean(true);
		out.writeByte(ids.size());
		for (Short id : ids) {
			out.writeShort(id);
			out.bytes(MapMaker.sprite(id));
		}
		session.send(10520, out);
	}

	/** 10504: byte x, byte y, where the character now stands. No reply. */
	private void moveTo(GameServer.Session session, GameServer.In in) throws IOException {
		if (session.character == null) {
			return;
		}
		int x = in.readByte();
		int y = in.readByte();
		if (!MapMaker.isBlocked(x, y)) {
			synchronized (state) {
				session.character.x = x;
				session.character.y = y;
			}
		}
	}

	/**
	 * 10505: empty. Reply (processOtherMoveTo): short count, per other character on the map int id,
	 * byte x, byte y, byte mode.
	 */
	private void othersMoveTo(GameServer.Session session, GameServer.In in) throws IOException {
		if (session.character == null) {
			return;
		}
		session.character.lastSync = System.currentTimeMillis();
		List<State.Character> others = others(session);
		GameServer.Out out = new GameServer.Out();
		out.writeShort(others.size());
		for (State.Character o : others) {
			out.writeInt(o.id);
			out.writeByte(o.x);
			out.writeByte(o.y);
			out.writeByte(BattleHandlers.mode(o));
		}
		session.send(10505, out);
	}

	/** 16001: short map id. The client keeps the connection alive with it (every 15 s); no reply. */
	private static void heartbeat(GameServer.Session session, GameServer.In in) throws IOException {
		in.readShort();
	}

	/**
	 * 3: byte type (1 switch character, 3 leave the game). Reply (processPlayerLogoutMsg): byte
	 * type, byte 0; the character leaves the world.
	 */
	private void leave(GameServer.Session session, GameServer.In in) throws IOException {
		byte type = in.readByte();
		inWorld.remove(session);
		session.character = null;
		GameServer.Out out = new GameServer.Out();
		out.writeByte(type);
		out.writeByte(0);
		session.send(3, out);
	}

	/**
	 * 10535: int the client's animation version. Reply (processNoHandlerMesssgae, then
	 * AniResourceSave.doGetNewAniResource): byte count, the packs to fetch (ints).
	 */
	private static void aniPacks(GameServer.Session session, GameServer.In in) throws IOException {
		int version = in.readInt();
		GameServer.Out out = new GameServer.Out();
		if (version >= ANI_VERSION) {
			out.writeByte(0);
		} else {
			out.writeByte(ANI_PACKS.length);
			for (int pack : ANI_PACKS) {
				out.writeInt(pack);
			}
		}
		session.send(10535, out);
	}

	/**
	 * 10534: int version, int pack. Reply (as 10535): boolean update, then short file count and
	 * per file its name and bytes. The stand-in's one pack holds only the version file
	 * ("version,packs").
	 */
	private static void aniPack(GameServer.Session session, GameServer.In in) throws IOException {
		int version = in.readInt();
		in.readInt();
		GameServer.Out out = new GameServer.Out();
		out.writeBoolean(version < ANI_VERSION);
		if (version < ANI_VERSION) {
			out.writeShort(1);
			out.string("version.txt");
			out.bytes((ANI_VERSION + "," + ANI_PACKS.length).getBytes("US-ASCII"));
		}
		session.send(10534, out);
	}

	/**
	 * 10012: screen size, byte ad type, int cp. Reply (Advertisement.doAdvertisementGetData): int
	 * cp, byte ad type, byte 0, byte count of ads: the stand-in has none.
	 */
	private static void ads(GameServer.Session session, GameServer.In in) throws IOException {
		in.readString();
		byte type = in.readByte();
		int cp = in.readInt();
		GameServer.Out out = new GameServer.Out();
		out.writeInt(cp);
		out.writeByte(type);
		out.writeByte(0);
		out.writeByte(0);
		session.send(10012, out);
	}

	/** Answers with the server error notice (type 5) when the connection has no character in the world. */
	private boolean inWorld(GameServer.Session session, int type) throws IOException {
		if (session.character != null && inWorld.contains(session)) {
			return true;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(-1);
		out.string("Chưa vào game (yêu cầu " + type + ")!");
		session.send(5, out);
		return false;
	}

	/**
	 * A connection that closed without leaving the game (its phone shut): its character leaves the
	 * world, and those on its map see it go (push 10502), as after a jump away.
	 */
	static void closed(GameServer.Session session) {
		WorldHandlers w = BY_SERVER.get(session.server);
		State.Character c = session.character;
		if (w == null || c == null || !w.inWorld.remove(session)) {
			return;
		}
		for (GameServer.Session s : sessionsOn(session.server, c.mapId)) {
			try {
				GameServer.Out left = new GameServer.Out();
				left.writeInt(c.id);
				s.send(10502, left);
			} catch (IOException e) {
				// that connection is gone too
			}
		}
	}

	/** The connections in the world whose character is on this map (for pushes to them, such as TravelHandlers'). */
	static List<GameServer.Session> sessionsOn(GameServer server, int mapId) {
		List<GameServer.Session> list = new ArrayList<>();
		WorldHandlers w = BY_SERVER.get(server);
		if (w != null) {
			for (GameServer.Session s : w.inWorld) {
				if (s.character != null && s.character.mapId == mapId) {
					list.add(s);
				}
			}
		}
		return list;
	}
}
