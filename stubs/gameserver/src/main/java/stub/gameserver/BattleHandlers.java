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
	}

	private static final Map<Integer, Fighter> FIGHTERS = new ConcurrentHashMap<>();

	private BattleHandlers() {
	}

	static void register(GameServer server) {
		server.on(11003, BattleHandlers::addPoints);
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

	/** BLOCK_MONSTER_GROUPS: the monster groups of the map (WorldHandlers.writeBlocks). */
	static void writeMonsterGroups(GameServer.Out out, State.Character c) throws IOException {
		out.writeByte(0);
	}

	/** BLOCK_MONSTERS: the monsters of the map (WorldHandlers.writeBlocks). */
	static void writeMonsters(GameServer.Out out, State.Character c) throws IOException {
		out.writeByte(0);
	}
}
