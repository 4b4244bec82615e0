/*
 * STAND-IN GAME SERVER (not the real one): issue 16: battles, character info and skills (J16, J17, J21). See GameServer.
 */
package stub.gameserver;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The requests of issue 16's jobs; each reply body follows the reads of the client's handler for that type. */
public final class BattleHandlers {

	/** Free attribute points a character gets per level (the stand-in's rule). */
	static final int POINTS_PER_LEVEL = 5;

	/** What this part keeps of a character: attributes, points, hp / mp and experience. */
	public static final class Fighter {
		public int cp = POINTS_PER_LEVEL;
		/** str, con, agi, ilt, wis (Player ids 6..10). */
		public final int[] attrs = { 5, 5, 5, 5, 5 };
		public int exp;
		public int hp = -1;
		public int mp = -1;
		/** Between 12501 and its result 12502. */
		boolean inLocalBattle;
	}

	private static final Map<Integer, Fighter> FIGHTERS = new ConcurrentHashMap<>();

	private BattleHandlers() {
	}

	static void register(GameServer server) {
		server.on(11003, BattleHandlers::addPoints);
		server.on(12501, BattleHandlers::localBattle);
		server.on(12502, BattleHandlers::localResult);
		server.on(11004, BattleHandlers::afterBattle);
	}

	/** This part's state of a character (made on first use, hp and mp full). */
	public static Fighter fighter(State.Character c) {
		Fighter f = FIGHTERS.computeIfAbsent(c.id, id -> new Fighter());
		synchronized (f) {
			if (f.hp < 0) {
				f.hp = hpMax(c, f);
				f.mp = mpMax(c, f);
			}
		}
		return f;
	}

	/** The client's own formula (Player.get(29)) without equipment: con * 6.5 + str * 3 + 100 + 40 a level. */
	static int hpMax(State.Character c, Fighter f) {
		return f.attrs[1] * 65 / 10 + f.attrs[0] * 3 + 100 + (Math.max(1, c.level) - 1) * 40;
	}

	/** Player.get(30): ilt * 7.5 + wis * 3.5 + 50 + 10 a level. */
	static int mpMax(State.Character c, Fighter f) {
		return f.attrs[3] * 75 / 10 + f.attrs[4] * 35 / 10 + 50 + (Math.max(1, c.level) - 1) * 10;
	}

	/**
	 * 11003 (PlayerInfoUIAction.doAddPointConfirm, MsgHandler.createAttrAddMessage): byte count,
	 * per attribute short id (6..10) and int points. Reply (MsgHandler.processAttributeAddMsg):
	 * byte 0, short free points, int hp, int mp, short str, con, agi, ilt, wis, int money1..3, int
	 * combat points; or byte -1 and the reason (more points than free, an unknown attribute).
	 */
	private static void addPoints(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		Fighter f = fighter(c);
		int[] add = new int[5];
		String error = null;
		int total = 0;
		for (int n = in.readByte(), i = 0; i < n; i++) {
			int id = in.readShort();
			int points = in.readInt();
			if (id < 6 || id > 10 || points <= 0) {
				error = "Thuộc tính không hợp lệ!";
			} else {
				add[id - 6] += points;
				total += points;
			}
		}
		GameServer.Out out = new GameServer.Out();
		synchronized (f) {
			if (error == null && total > f.cp) {
				error = "Không đủ điểm tiềm năng!";
			}
			if (error != null) {
				out.writeByte(-1);
				out.string(error);
				session.send(11003, out);
				return;
			}
			f.cp -= total;
			for (int i = 0; i < 5; i++) {
				f.attrs[i] += add[i];
			}
			out.writeByte(0);
			out.writeShort(f.cp);
			out.writeInt(f.hp);
			out.writeInt(f.mp);
			for (int a : f.attrs) {
				out.writeShort(a);
			}
			out.writeInt(0); // money: this stand-in keeps none
			out.writeInt(0);
			out.writeInt(0);
			out.writeInt(combatPoints(f));
		}
		session.send(11003, out);
	}

	/** The stand-in's combat points: the sum of the base attributes times ten. */
	static int combatPoints(Fighter f) {
		int sum = 0;
		for (int a : f.attrs) {
			sum += a;
		}
		return sum * 10;
	}

	/** BLOCK_SKILLS: the character's skills (WorldHandlers.writeBlocks). */
	static void writeSkills(GameServer.Out out, State.Character c) throws IOException {
		out.writeShort(0);
	}

	// ---- J16 local battles: the monsters of the map ----

	/** A monster kind as Monster.fromBytes reads it (the fields this stand-in sets). */
	static final class Kind {
		final int id;
		final String name;
		final int level;
		final int hp;
		final int atkMin;
		final int atkMax;
		final int def;

		Kind(int id, String name, int level, int hp, int atkMin, int atkMax, int def) {
			this.id = id;
			this.name = name;
			this.level = level;
			this.hp = hp;
			this.atkMin = atkMin;
			this.atkMax = atkMax;
			this.def = def;
		}
	}

	static final Kind[] KINDS = { new Kind(101, "Sói con", 1, 40, 2, 4, 2), new Kind(102, "Gấu rừng", 3, 120, 8, 12, 5),
			new Kind(103, "Võ sĩ lôi đài", 2, 90, 6, 10, 4) };
	/** Monster groups of the map (MonsterGroup ids) and the monster kinds in each (its first slots). */
	static final int[][] GROUPS = { { 1, 101, 101 }, { 2, 102 } };
	/** A battle group fought on the server (Define.isNetBattleID: bit 0x8000), and its monsters. */
	static final int NET_GROUP = 0x8001;
	static final int[] NET_MONSTERS = { 103, 103 };

	static Kind kind(int id) {
		for (Kind k : KINDS) {
			if (k.id == id) {
				return k;
			}
		}
		return null;
	}

	/** A monster NPC (NPC.NPC_MONSTER) of row 3: touching it starts the battle of group (NPC.fromBytes: short battle id, byte come-out time). */
	static MapMaker.Npc monsterNpc(int id, String name, int x, int group) {
		return new MapMaker.Npc(MapMaker.MAP_ID, id, 1, name, x, 3, "", "", out -> {
			out.writeShort(group);
			out.writeByte(3);
		});
	}

	/**
	 * BLOCK_MONSTER_GROUPS (MsgHandler.processDataMonsterGroupMsg, MonsterGroup.fromBytes): byte
	 * count, per group short id, byte type, short next group, byte flag 0, ten short monster ids.
	 */
	static void writeMonsterGroups(GameServer.Out out, State.Character c) throws IOException {
		out.writeByte(GROUPS.length);
		for (int[] g : GROUPS) {
			out.writeShort(g[0]);
			out.writeByte(0);
			out.writeShort(0);
			out.writeByte(0);
			for (int i = 1; i <= 10; i++) {
				out.writeShort(i < g.length ? g[i] : 0);
			}
		}
	}

	/**
	 * BLOCK_MONSTERS (MsgHandler.processDataMonsterMsg, Monster.fromBytes; then
	 * processDataMonsterAIMsg): byte count, the monsters; byte 0 skills, byte 0 AIs.
	 */
	static void writeMonsters(GameServer.Out out, State.Character c) throws IOException {
		out.writeByte(KINDS.length);
		for (Kind k : KINDS) {
			writeMonster(out, k);
		}
		out.writeByte(0);
		out.writeByte(0);
	}

	/**
	 * Monster.fromBytes: int id, name, int icon (the map's NPC sprite), byte level, byte type, int
	 * hp, int mp, short speed, byte attack type, short attack min, max, byte attack times, short
	 * dodge, three attacks, three defences, hit, magic hit, critical, wil, tough, block, break,
	 * insight, field, back, magic back, hp / mp absorption, magic penetration (shorts), int born
	 * status.
	 */
	static void writeMonster(GameServer.Out out, Kind k) throws IOException {
		out.writeInt(k.id);
		out.string(k.name);
		out.writeInt(MapMaker.NPC_SPRITE);
		out.writeByte(k.level);
		out.writeByte(0);
		out.writeInt(k.hp);
		out.writeInt(20);
		out.writeShort(10 + k.level);
		out.writeByte(1);
		out.writeShort(k.atkMin);
		out.writeShort(k.atkMax);
		out.writeByte(1);
		out.writeShort(5);
		out.writeShort(k.atkMax);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(k.def);
		out.writeShort(k.def);
		out.writeShort(k.def);
		out.writeShort(90);
		out.writeShort(90);
		out.writeShort(5);
		for (int i = 0; i < 11; i++) {
			out.writeShort(0);
		}
		out.writeInt(0);
	}

	/** 12501 (GameWorld.toBattle, MsgHandler.createEnterLocalBattle): empty; a local battle starts. No reply. */
	private static void localBattle(GameServer.Session session, GameServer.In in) {
		if (session.character != null) {
			fighter(session.character).inLocalBattle = true;
		}
	}

	/**
	 * 12502 (BattleAniEngine.sendLocalBattleReward): int hp and mp at the start, int hp and mp at
	 * the end, short seed, short group, boolean with pet, byte count and the plans. The client
	 * played the battle; the stand-in keeps the hp / mp left and rewards a battle the character
	 * ended alive with experience (20 a monster level). Reply (MsgHandler.processLocalBattleReward):
	 * byte 2 (won) and the reward (parseBattleNormalReward), or byte 1 (lost); then boolean true
	 * (power kept), byte 0 (no mercenary ran out), boolean false (no refresh), boolean true. A
	 * result with no local battle announced (12501) is refused with byte -1 and the reason.
	 */
	private static void localResult(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		in.readInt();
		in.readInt();
		int hp = in.readInt();
		int mp = in.readInt();
		in.readShort();
		int group = in.readShort();
		Fighter f = fighter(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (f) {
			int[] g = null;
			for (int[] each : GROUPS) {
				if (each[0] == group) {
					g = each;
				}
			}
			if (!f.inLocalBattle || g == null) {
				out.writeByte(-1);
				out.string("Không có trận đấu");
				session.send(12502, out);
				return;
			}
			f.inLocalBattle = false;
			f.hp = Math.max(0, Math.min(hp, hpMax(c, f)));
			f.mp = Math.max(0, Math.min(mp, mpMax(c, f)));
			if (f.hp > 0) {
				int exp = 0;
				for (int i = 1; i < g.length; i++) {
					exp += kind(g[i]).level * 20;
				}
				out.writeByte(2);
				writeReward(out, c, f, exp);
				out.writeByte(0); // no mission NPC changes
			} else {
				f.hp = 1; // a beaten character gets up with 1 hp
				out.writeByte(1);
			}
			writeResultFlags(out);
		}
		session.send(12502, out);
	}

	/**
	 * MsgHandler.parseBattleNormalReward: int money 0, the experience (processUpLevelMsg: int exp,
	 * byte levels up and, when up, int exp and int exp max after, short skill points, byte
	 * attribute points; int 0, byte 0 spirit), boolean bag not full, boolean no pet, byte 0 kills,
	 * boolean no escort, byte 0 items. Adds the experience; a full bar is a level up with
	 * POINTS_PER_LEVEL free points and hp / mp refilled.
	 */
	static void writeReward(GameServer.Out out, State.Character c, Fighter f, int exp) throws IOException {
		out.writeInt(0);
		out.writeInt(exp);
		f.exp += exp;
		int need = Math.max(1, c.level) * 100;
		if (f.exp >= need) {
			f.exp -= need;
			c.level++;
			f.cp += POINTS_PER_LEVEL;
			f.hp = hpMax(c, f);
			f.mp = mpMax(c, f);
			out.writeByte(1);
			out.writeInt(f.exp);
			out.writeInt(c.level * 100);
			out.writeShort(0);
			out.writeByte(POINTS_PER_LEVEL);
		} else {
			out.writeByte(0);
		}
		out.writeInt(0);
		out.writeByte(0);
		out.writeBoolean(false);
		out.writeBoolean(false);
		out.writeByte(0);
		out.writeBoolean(false);
		out.writeByte(0);
	}

	/** The flags after a battle result: power kept, no mercenary ran out, no refresh, country power kept. */
	static void writeResultFlags(GameServer.Out out) throws IOException {
		out.writeBoolean(true);
		out.writeByte(0);
		out.writeBoolean(false);
		out.writeBoolean(true);
	}

	/**
	 * 11004 (GameCanvas.doBattle, leaving stage 31): empty. Reply (MsgHandler.processAttributeUpdateMsg):
	 * byte count and the changes (short Player id, int amount to add), then one more pair: here
	 * none and hp + 0 (the client keeps the values the battle left).
	 */
	private static void afterBattle(GameServer.Session session, GameServer.In in) throws IOException {
		if (session.character == null) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeShort(2);
		out.writeInt(0);
		session.send(11004, out);
	}
}
