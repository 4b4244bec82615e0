/*
 * STAND-IN GAME SERVER (not the real one): battles, character info and skills. See GameServer.
 */
package stub.gameserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The requests of the battle, character info and skill jobs; each reply body follows the reads of the client's handler for that type. */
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
		/** PK battles won and lost (Player.Pkwincount / Pklosecount). */
		public int pkWins;
		public int pkLosses;
		/** Between 12501 and its result 12502. */
		boolean inLocalBattle;
		/** Skills learned: skill id to level. */
		public final Map<Integer, Integer> skills = new java.util.LinkedHashMap<>();
		/** Auto skill slots (0 empty) and the skill auto fight uses (-1 none). */
		public final int[] autoSkills = new int[AUTO_SLOTS];
		public int initiative = -1;
		/** Formations known (their skill ids, FORMATIONS) and the one stood in (0 none). */
		public final List<Integer> formations = new ArrayList<>(java.util.Arrays.asList(1));
		public int formation = 1;
		/** The pet's skills learned from a seal book (skill id to level). */
		public final Map<Integer, Integer> petSkills = new java.util.LinkedHashMap<>();
	}

	private static final Map<Integer, Fighter> FIGHTERS = new ConcurrentHashMap<>();

	private BattleHandlers() {
	}

	static void register(GameServer server) {
		server.on(11003, BattleHandlers::addPoints);
		server.on(12501, BattleHandlers::localBattle);
		server.on(12502, BattleHandlers::localResult);
		server.on(11004, BattleHandlers::afterBattle);
		server.on(12503, BattleHandlers::serverBattle);
		server.on(12507, BattleHandlers::pk);
		server.on(12508, BattleHandlers::watch);
		server.on(12509, BattleHandlers::stopWatching);
		server.on(14001, BattleHandlers::skillShop);
		server.on(14002, BattleHandlers::learnSkill);
		server.on(14003, (session, in) -> dropSkill(session, in, 14003));
		server.on(14006, (session, in) -> dropSkill(session, in, 14006));
		server.on(14004, (session, in) -> autoSkill(session, in, 14004));
		server.on(14005, (session, in) -> autoSkill(session, in, 14005));
		server.on(14009, (session, in) -> initiative(session, in, 14009));
		server.on(14010, (session, in) -> initiative(session, in, 14010));
		server.on(12505, BattleHandlers::plan);
		server.on(12506, BattleHandlers::update);
		server.on(14007, (session, in) -> bookInfo(session, in, 14007));
		server.on(14008, (session, in) -> bookLearn(session, in, 14008));
		server.on(14016, (session, in) -> bookInfo(session, in, 14016));
		server.on(14017, (session, in) -> bookLearn(session, in, 14017));
		server.on(14012, BattleHandlers::formationBook);
		server.on(14013, BattleHandlers::forgetFormation);
		server.on(14015, BattleHandlers::standInFormation);
	}

	/** This part's state of a character (made on first use, hp and mp full). */
	public static Fighter fighter(State.Character c) {
		Fighter f = FIGHTERS.computeIfAbsent(c.id, id -> {
			// a new character's books: a skill book, a formation book and a pet seal book
			ItemHandlers.give(c, SKILL_BOOK, 1);
			ItemHandlers.give(c, FORMATION_BOOK, 1);
			ItemHandlers.give(c, PET_SEAL_BOOK, 1);
			return new Fighter();
		});
		synchronized (f) {
			if (f.hp < 0) {
				f.hp = hpMax(c, f);
				f.mp = mpMax(c, f);
			}
		}
		return f;
	}

	/** The hp a beaten character gets up with, as the client's GameWorld.hpRecover has it: below level 10 full, else 1. */
	private static int hpBeaten(State.Character c, Fighter f) {
		return c.level < 10 ? hpMax(c, f) : 1;
	}

	/** Potions used from the bag (ItemHandlers.bagOperate): an HP potion (power 50, Define.processWorldPower) gives its value each, up to the most. */
	static void drink(State.Character c, ItemHandlers.Template t, int count) {
		if (t.power1 != 50) {
			return;
		}
		Fighter f = fighter(c);
		synchronized (f) {
			f.hp = Math.min(hpMax(c, f), f.hp + t.value1 * count);
		}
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
	 * Then push 12049 with the new combat points.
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
			ItemHandlers.writeMoney(out, c);
			out.writeInt(combatPoints(f));
		}
		session.send(11003, out);
		// push 12049 (MsgHandler.processCombatPointMsg): int combat points, six ignore values 0
		GameServer.Out push = new GameServer.Out();
		push.writeInt(combatPoints(f));
		for (int i = 0; i < 6; i++) {
			push.writeInt(0);
		}
		session.send(12049, push);
	}

	/** The stand-in's combat points: the sum of the base attributes times ten. */
	static int combatPoints(Fighter f) {
		int sum = 0;
		for (int a : f.attrs) {
			sum += a;
		}
		return sum * 10;
	}

	// ---- skills: the teacher NPC's shop, learning, dropping, auto and initiative skills ----

	/** Skill types (Skill.type): 1 passive, 2 auto, 3 active. */
	static final class SkillDef {
		final int id;
		final String name;
		final int type;
		final int maxLevel;
		final int reqLevel;

		SkillDef(int id, String name, int type, int maxLevel, int reqLevel) {
			this.id = id;
			this.name = name;
			this.type = type;
			this.maxLevel = maxLevel;
			this.reqLevel = reqLevel;
		}
	}

	static final SkillDef[] SKILLS = { new SkillDef(201, "Trảm Kích", 3, 3, 1), new SkillDef(202, "Thiết Bì", 1, 2, 1),
			new SkillDef(203, "Cuồng Nộ", 2, 1, 1), new SkillDef(204, "Lôi Kích", 3, 3, 5) };
	/** The teacher's skill shop (GameWorld.openShopSkill; Define: below the pet shops, a character's). */
	static final int SKILL_SHOP = 1;
	/** The most skills a character holds (GameCanvas.gAction of the shop reply), and its auto slots. */
	static final int MAX_SKILLS = 8;
	static final int AUTO_SLOTS = 2;

	static SkillDef skillDef(int id) {
		for (SkillDef d : SKILLS) {
			if (d.id == id) {
				return d;
			}
		}
		return null;
	}

	/** The teacher NPC (NPC.NPC_TEACHER): its menu entry and skill shop id (NPC.fromBytes). */
	static MapMaker.Npc teacherNpc(int id, String name, int x) {
		return new MapMaker.Npc(MapMaker.MAP_ID, id, 7, name, x, 3, "Muốn học võ công sao?", "Ta dạy kỹ năng cho người mới.",
				out -> {
					out.writeUTF("Học kỹ năng");
					out.writeShort(SKILL_SHOP);
				});
	}

	/**
	 * Skill.fromBaseBytes: short id, byte level, name, byte type, info, byte weapon 0, three
	 * powers (byte 255 none, short 0); for a type other than 1 byte attack type, area 0, round 0,
	 * hits 1, short mp 5 a level, short hp 0, byte and two shorts of animation, byte position,
	 * three status bytes; boolean not from a book.
	 */
	static void writeSkill(GameServer.Out out, SkillDef d, int level) throws IOException {
		out.writeShort(d.id);
		out.writeByte(level);
		out.string(d.name);
		out.writeByte(d.type);
		out.string(d.name + " cấp " + level);
		out.writeByte(0);
		for (int i = 0; i < 3; i++) {
			out.writeByte(255);
			out.writeShort(0);
		}
		if (d.type != 1) {
			out.writeByte(0);
			out.writeByte(0);
			out.writeByte(0);
			out.writeByte(1);
			out.writeShort(5 * level);
			out.writeShort(0);
			out.writeByte(0);
			out.writeShort(0);
			out.writeShort(0);
			out.writeByte(0);
			out.writeByte(0);
			out.writeByte(0);
			out.writeByte(0);
		}
		out.writeBoolean(false);
	}

	/** Skill.fromShopBytes: the skill, short sp 0, short money1 0, short money2 0, int money3 0, byte job, byte level needed. */
	static void writeShopSkill(GameServer.Out out, State.Character c, SkillDef d, int level) throws IOException {
		writeSkill(out, d, level);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(0);
		out.writeInt(0);
		out.writeByte(c.job);
		out.writeByte(d.reqLevel);
	}

	/** BLOCK_SKILLS (MsgHandler.processDataPlayerSkillMsg with template): short count, per skill the skill and byte 0 added levels. */
	static void writeSkills(GameServer.Out out, State.Character c) throws IOException {
		Fighter f = fighter(c);
		synchronized (f) {
			out.writeShort(f.skills.size());
			for (Map.Entry<Integer, Integer> e : f.skills.entrySet()) {
				writeSkill(out, skillDef(e.getKey()), e.getValue());
				out.writeByte(0);
			}
		}
	}

	/**
	 * 14001 (GameWorld.getShopSkillList): short shop. Reply: short shop, byte count (or -1 and the
	 * reason: no such shop), byte the most skills a character holds, per skill its next level to
	 * learn (writeShopSkill; the top level when all are learned) and byte its top level.
	 */
	private static void skillShop(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int shop = in.readShort();
		GameServer.Out out = new GameServer.Out();
		out.writeShort(shop);
		if (shop != SKILL_SHOP) {
			out.writeByte(-1);
			out.string("Không có tiệm kỹ năng này!");
			session.send(14001, out);
			return;
		}
		Fighter f = fighter(c);
		out.writeByte(SKILLS.length);
		out.writeByte(MAX_SKILLS);
		synchronized (f) {
			for (SkillDef d : SKILLS) {
				writeShopSkill(out, c, d, Math.min(d.maxLevel, f.skills.getOrDefault(d.id, 0) + 1));
				out.writeByte(d.maxLevel);
			}
		}
		session.send(14001, out);
	}

	/**
	 * 14002 (Skill.doLearnSkill, MsgHandler.createLearnSkill): short shop, int skill, byte level,
	 * boolean country shop. Reply: byte 0, int skill, int sp 0, int money1..3 (the purse), byte 1 and the
	 * shop's next level of it (byte 0 at the top), boolean false (the client learns the level it
	 * asked for); or byte -1 and the reason: the level is not the next one, the character's level
	 * is below the skill's, or it holds MAX_SKILLS skills.
	 */
	private static void learnSkill(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		in.readShort();
		int id = in.readInt();
		int level = in.readByte();
		SkillDef d = skillDef(id);
		Fighter f = fighter(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (f) {
			int had = f.skills.getOrDefault(id, 0);
			String error = null;
			if (d == null || level != had + 1 || level > d.maxLevel) {
				error = "Không thể học cấp này!";
			} else if (Math.max(1, c.level) < d.reqLevel) {
				error = "Cần đạt cấp " + d.reqLevel + " mới học được " + d.name + "!";
			} else if (had == 0 && f.skills.size() >= MAX_SKILLS) {
				error = "Đã đủ số kỹ năng!";
			}
			if (error != null) {
				out.writeByte(-1);
				out.string(error);
				session.send(14002, out);
				return;
			}
			f.skills.put(id, level);
			out.writeByte(0);
			out.writeInt(id);
			out.writeInt(0);
			ItemHandlers.writeMoney(out, c);
			if (level < d.maxLevel) {
				out.writeByte(1);
				writeShopSkill(out, c, d, level + 1);
			} else {
				out.writeByte(0);
			}
			out.writeBoolean(false);
		}
		session.send(14002, out);
	}

	/**
	 * 14003 drop a skill, 14006 drop one level of it (Skill.doDropSkill / doDropSkillOneLevel):
	 * int skill, byte 1 for the pet. Reply (MsgHandler.processDropSkill, then Skill): byte 0, int
	 * skill, int sp 0, int money1..3 (the purse), boolean true and the skill a level lower with byte 0
	 * added levels (14006 above level 1), or false (gone); or byte -1 and the reason.
	 */
	private static void dropSkill(GameServer.Session session, GameServer.In in, int type) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int id = in.readInt();
		boolean pet = in.readByte() == 1;
		Fighter f = fighter(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (f) {
			Integer had = f.skills.get(id);
			if (pet || had == null) {
				out.writeByte(-1);
				out.string("Chưa học kỹ năng này!");
			} else {
				boolean oneLevel = type == 14006 && had > 1;
				out.writeByte(0);
				out.writeInt(id);
				out.writeInt(0);
				ItemHandlers.writeMoney(out, c);
				out.writeBoolean(oneLevel);
				if (oneLevel) {
					f.skills.put(id, had - 1);
					writeSkill(out, skillDef(id), had - 1);
					out.writeByte(0);
				} else {
					f.skills.remove(id);
					for (int i = 0; i < AUTO_SLOTS; i++) {
						if (f.autoSkills[i] == id) {
							f.autoSkills[i] = 0;
						}
					}
					if (f.initiative == id) {
						f.initiative = -1;
					}
				}
			}
		}
		session.send(type, out);
	}

	/**
	 * 14004 set / 14005 clear an auto skill (Skill.doSetAutoSkill, MsgHandler.createAutoSkillMsg):
	 * byte 1 for the pet, int skill. Reply (MsgHandler.processAutoSkill): byte 0; or byte -1 and
	 * the reason (not an auto skill the character has, no free slot).
	 */
	private static void autoSkill(GameServer.Session session, GameServer.In in, int type) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		boolean pet = in.readByte() == 1;
		int id = in.readInt();
		Fighter f = fighter(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (f) {
			SkillDef d = skillDef(id);
			String error = null;
			if (pet || d == null || d.type != 2 || !f.skills.containsKey(id)) {
				error = "Không phải kỹ năng tự động!";
			} else if (type == 14004) {
				int free = -1;
				for (int i = AUTO_SLOTS - 1; i >= 0; i--) {
					if (f.autoSkills[i] == 0 || f.autoSkills[i] == id) {
						free = i;
					}
				}
				if (free < 0) {
					error = "Đã đủ kỹ năng tự động!";
				} else {
					f.autoSkills[free] = id;
				}
			} else {
				for (int i = 0; i < AUTO_SLOTS; i++) {
					if (f.autoSkills[i] == id) {
						f.autoSkills[i] = 0;
					}
				}
			}
			if (error != null) {
				out.writeByte(-1);
				out.string(error);
			} else {
				out.writeByte(0);
			}
		}
		session.send(type, out);
	}

	/**
	 * 14009 make a skill the one auto fight uses (Skill.doPlayerSetSkillInitiative): byte 1 for
	 * the pet, int skill; 14010 stop it (doPlayerCancelSkillInitiative): byte. Reply: byte 0; or
	 * byte -1 and the reason (not an active skill the character has), which the client's generic
	 * handling shows.
	 */
	private static void initiative(GameServer.Session session, GameServer.In in, int type) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		boolean pet = in.readByte() == 1;
		int id = type == 14009 ? in.readInt() : -1;
		Fighter f = fighter(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (f) {
			SkillDef d = skillDef(id);
			if (type == 14009 && (pet || d == null || d.type != 3 || !f.skills.containsKey(id))) {
				out.writeByte(-1);
				out.string("Chỉ kỹ năng chủ động đã học mới dùng được khi tự động chiến đấu!");
			} else {
				f.initiative = id;
				out.writeByte(0);
			}
		}
		session.send(type, out);
	}
	// ---- skill books, formations and the pet's seal skills ----

	/**
	 * The books of this part (item templates of ItemHandlers' catalogue): a skill book (Item type
	 * 31: Skill.doUseLearnSkillItem, 14007 / 14008), a formation book (power1 182:
	 * Skill.doUseFormationBookItem, 14012) and a pet seal book (power1 186:
	 * Skill.doUsePetSealItemLearnSkill on the pet, 14016 / 14017); each new character gets one.
	 */
	public static final int SKILL_BOOK = 2201;
	public static final int FORMATION_BOOK = 2202;
	public static final int PET_SEAL_BOOK = 2203;
	/** What each book teaches: the skill of the skill book, the formation, the pet's seal skill. */
	static final int BOOK_SKILL = 202;
	static final int BOOK_FORMATION = 2;
	static final SkillDef PET_SEAL_SKILL = new SkillDef(205, "Phong Ấn", 3, 3, 1);

	static {
		ItemHandlers.Template t = new ItemHandlers.Template(SKILL_BOOK, "Bí kíp Thiết Bì", 31, 1, 30, 5, "Đọc để học Thiết Bì.");
		ItemHandlers.CATALOGUE.put(t.id, t);
		t = new ItemHandlers.Template(FORMATION_BOOK, "Trận đồ Nhạn Hành", 28, 2, 60, 1, "Đọc để học Nhạn Hành Trận.");
		t.power1 = 182;
		ItemHandlers.CATALOGUE.put(t.id, t);
		t = new ItemHandlers.Template(PET_SEAL_BOOK, "Ấn Phong Kỹ", 28, 2, 60, 1, "Trân thú đọc để học Phong Ấn.");
		t.power1 = 186;
		ItemHandlers.CATALOGUE.put(t.id, t);
	}

	/** The formations (Skill.fromByteFormationSkill): skill id (1..), kind, name, icon, team size. */
	static final Object[][] FORMATIONS = { { 1, 1, "Phong Thỉ Trận", 1, 3 }, { 2, 2, "Nhạn Hành Trận", 2, 3 } };

	static Object[] formation(int skillId) {
		for (Object[] f : FORMATIONS) {
			if ((Integer) f[0] == skillId) {
				return f;
			}
		}
		return null;
	}

	/**
	 * BLOCK_FORMATIONS (MsgHandler.processDataBlockFlagMsg bit 1048576; Skill.doGetFormation): the
	 * formations known (writeFormationList), then boolean and the formation stood in.
	 */
	static void writeFormations(GameServer.Out out, State.Character c) throws IOException {
		Fighter f = fighter(c);
		synchronized (f) {
			writeFormationList(out, f);
			writeStoodIn(out, f);
		}
	}

	/** Skill.doGetFormation: byte count, the formations known. */
	static void writeFormationList(GameServer.Out out, Fighter f) throws IOException {
		out.writeByte(f.formations.size());
		for (int id : f.formations) {
			writeFormation(out, f, id);
		}
	}

	/** Skill.doUpdateFormation (and the block's end): boolean true and the formation stood in, or false. */
	static void writeStoodIn(GameServer.Out out, Fighter f) throws IOException {
		out.writeBoolean(f.formation > 0);
		if (f.formation > 0) {
			writeFormation(out, f, f.formation);
		}
	}

	/**
	 * Skill.fromByteFormationSkill: byte kind, int id (300 + skill id), byte skill id, byte level
	 * 1, name, byte icon, three short powers and their values (none), byte team size, boolean the
	 * one stood in.
	 */
	private static void writeFormation(GameServer.Out out, Fighter f, int skillId) throws IOException {
		Object[] d = formation(skillId);
		out.writeByte((Integer) d[1]);
		out.writeInt(300 + skillId);
		out.writeByte(skillId);
		out.writeByte(1);
		out.string((String) d[2]);
		out.writeByte((Integer) d[3]);
		for (int i = 0; i < 6; i++) {
			out.writeShort(0);
		}
		out.writeByte((Integer) d[4]);
		out.writeBoolean(skillId == f.formation);
	}

	/** The catalogue id of the character's bag item at slot (0 none). */
	private static int bagItem(State.Character c, int slot) {
		return slot >= ItemHandlers.BAG_START ? ItemHandlers.at(c, slot) : 0;
	}

	/**
	 * 14007 skill book / 14016 pet seal book, asking what it teaches (Skill.doUseLearnSkillItem /
	 * doUsePetSealItemLearnSkill): short book slot, short pet slot (-1 none). Reply (processMessage):
	 * byte 0, int the book's id, byte 0, int sp 0, short skill, byte the level it brings, byte 1
	 * and the skill at that level (writeSkill); or byte -1 and the reason: no such book there,
	 * a seal book not used on the pet (slot 1) or a skill book on it, the skill at its top level.
	 */
	private static void bookInfo(GameServer.Session session, GameServer.In in, int type) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int slot = in.readShort();
		int petSlot = in.readShort();
		Fighter f = fighter(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (f) {
			String error = bookError(c, f, type == 14016, slot, petSlot);
			if (error != null) {
				out.writeByte(-1);
				out.string(error);
				session.send(type, out);
				return;
			}
			SkillDef d = type == 14016 ? PET_SEAL_SKILL : skillDef(BOOK_SKILL);
			int level = (type == 14016 ? f.petSkills : f.skills).getOrDefault(d.id, 0) + 1;
			out.writeByte(0);
			out.writeInt(bagItem(c, slot));
			out.writeByte(0);
			out.writeInt(0);
			out.writeShort(d.id);
			out.writeByte(level);
			out.writeByte(1);
			writeSkill(out, d, level);
		}
		session.send(type, out);
	}

	/** Why a book can't be used (null: it can): see bookInfo. */
	private static String bookError(State.Character c, Fighter f, boolean seal, int slot, int petSlot) {
		if (bagItem(c, slot) != (seal ? PET_SEAL_BOOK : SKILL_BOOK)) {
			return "Không có sách này!";
		}
		if (seal != (petSlot == 1)) {
			return seal ? "Vào giao diện chi tiết trân thú sử dụng!" : "Sách này không dành cho trân thú!";
		}
		SkillDef d = seal ? PET_SEAL_SKILL : skillDef(BOOK_SKILL);
		Map<Integer, Integer> skills = seal ? f.petSkills : f.skills;
		if (skills.getOrDefault(d.id, 0) >= d.maxLevel) {
			return d.name + " đã đạt cấp cao nhất!";
		}
		if (!seal && !skills.containsKey(d.id) && skills.size() >= MAX_SKILLS) {
			return "Đã đủ số kỹ năng!";
		}
		return null;
	}

	/**
	 * 14008 / 14017, learning from the book: int skill, byte level, boolean true (a book), short
	 * book slot, short pet slot. The book is spent and the character (or its pet) has the skill at
	 * that level. Reply (processMessage, then Skill): byte 0, int sp 0, the skill (writeSkill),
	 * boolean false (no added levels), byte 1 book used and short its slot; or byte -1 and the
	 * reason (bookError, or a level that is not the next).
	 */
	private static void bookLearn(GameServer.Session session, GameServer.In in, int type) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int id = in.readInt();
		int level = in.readByte();
		in.readBoolean();
		int slot = in.readShort();
		int petSlot = in.readShort();
		boolean seal = type == 14017;
		Fighter f = fighter(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (f) {
			SkillDef d = seal ? PET_SEAL_SKILL : skillDef(BOOK_SKILL);
			Map<Integer, Integer> skills = seal ? f.petSkills : f.skills;
			String error = bookError(c, f, seal, slot, petSlot);
			if (error == null && (id != d.id || level != skills.getOrDefault(d.id, 0) + 1)) {
				error = "Không thể học cấp này!";
			}
			if (error != null || !ItemHandlers.take(c, slot, bagItem(c, slot), 1)) {
				out.writeByte(-1);
				out.string(error != null ? error : "Không có sách này!");
				session.send(type, out);
				return;
			}
			skills.put(d.id, level);
			out.writeByte(0);
			out.writeInt(0);
			writeSkill(out, d, level);
			out.writeBoolean(false);
			out.writeByte(1);
			out.writeShort(slot);
		}
		session.send(type, out);
	}

	/**
	 * 14012 (Skill.doUseFormationBookItem): short book slot, int the book's item id. The book is
	 * spent and the formation known. Reply (no status byte, the client reads it): byte the
	 * formation's kind and the formation (writeFormation); or byte -1 and the reason (no such
	 * book there, the formation known already).
	 */
	private static void formationBook(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int slot = in.readShort();
		in.readInt();
		Fighter f = fighter(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (f) {
			String error = bagItem(c, slot) != FORMATION_BOOK ? "Không có trận đồ này!"
					: f.formations.contains(BOOK_FORMATION) ? "Đã học trận này rồi!" : null;
			if (error != null || !ItemHandlers.take(c, slot, FORMATION_BOOK, 1)) {
				out.writeByte(-1);
				out.string(error != null ? error : "Không có trận đồ này!");
				session.send(14012, out);
				return;
			}
			f.formations.add(BOOK_FORMATION);
			out.writeByte((Integer) formation(BOOK_FORMATION)[1]);
			writeFormation(out, f, BOOK_FORMATION);
		}
		session.send(14012, out);
	}

	/**
	 * 14015 (Skill.doSetDefaultFormation): byte the formation to stand in (0: none). Reply: byte 0
	 * and the formations known (writeFormationList); or byte -1 and the reason (one not known).
	 * Then push 14014 with the formation stood in (writeStoodIn).
	 */
	private static void standInFormation(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int id = in.readByte();
		Fighter f = fighter(c);
		GameServer.Out out = new GameServer.Out();
		GameServer.Out push = new GameServer.Out();
		synchronized (f) {
			if (id != 0 && !f.formations.contains(id)) {
				out.writeByte(-1);
				out.string("Chưa học trận này!");
				session.send(14015, out);
				return;
			}
			f.formation = id;
			out.writeByte(0);
			writeFormationList(out, f);
			writeStoodIn(push, f);
		}
		session.send(14015, out);
		session.send(14014, push);
	}

	/**
	 * 14013 (Skill.doForGetFormation): byte the formation to forget. Reply: byte 0 and the
	 * formations still known; or byte -1 and the reason (not known). Forgetting the one stood in
	 * stands in none: push 14014 false.
	 */
	private static void forgetFormation(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		Integer id = (int) in.readByte();
		Fighter f = fighter(c);
		GameServer.Out out = new GameServer.Out();
		boolean stoodIn;
		synchronized (f) {
			if (!f.formations.contains(id)) {
				out.writeByte(-1);
				out.string("Chưa học trận này!");
				session.send(14013, out);
				return;
			}
			f.formations.remove(id);
			stoodIn = f.formation == id;
			if (stoodIn) {
				f.formation = 0;
			}
			out.writeByte(0);
			writeFormationList(out, f);
		}
		session.send(14013, out);
		if (stoodIn) {
			GameServer.Out push = new GameServer.Out();
			push.writeBoolean(false);
			session.send(14014, push);
		}
	}

	// ---- local battles: the monsters of the map ----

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
			new Kind(103, "Võ sĩ lôi đài", 2, 90, 6, 10, 4), new Kind(104, "Võ Quan", 3, 70, 6, 10, 4),
			new Kind(105, "Sơn tặc", 2, 60, 5, 8, 3) };
	/** Monster groups of the map (MonsterGroup ids) and the monster kinds in each (its first slots). */
	static final int[][] GROUPS = { { 1, 101, 101 }, { 2, 102 } };
	/**
	 * A battle group fought on the server, and its monsters: the map's groups block leaves it out,
	 * so touching its monster asks for a server battle (GameWorld.toBattle without a local group).
	 */
	static final int NET_GROUP = 3;
	static final int[] NET_MONSTERS = { 103 };
	/**
	 * The battle the drill master NPC offers in its talk (a net battle id, Define.isNetBattleID:
	 * bit 0x8000), and its fighter.
	 */
	static final int NPC_GROUP = 0x8001;
	static final int[] NPC_MONSTERS = { 104 };
	/**
	 * The battle of a mission (TravelHandlers.Mission.battle, the client's Mission.acceptBattleID,
	 * a positive short): no local group has this id, so GameWorld.toBattle asks the server (12503).
	 * Its foe is the mission's (the bandit), while the character holds the mission unbeaten.
	 */
	static final int MISSION_GROUP = 4;
	static final int BANDIT = 105;

	/**
	 * The drill master (NPC.NPC_POWER): its talk (UI 46) offers one battle, fought on the server
	 * (NPC.readPowerNPCData: byte 0 jumps; byte 1 battle: its entry, short battle id, short
	 * mission 0 and byte state 0, none needed; byte 0 shops; byte 0 teachers).
	 */
	static MapMaker.Npc drillMasterNpc(int id, String name, int x) {
		return new MapMaker.Npc(MapMaker.MAP_ID, id, 5, name, x, 3, "Dám đấu với ta không?", "Ta luyện võ cho người trong làng.",
				out -> {
					out.writeByte(0);
					out.writeByte(1);
					out.writeUTF("Thách đấu");
					out.writeShort(NPC_GROUP);
					out.writeShort(0);
					out.writeByte(0);
					out.writeByte(0);
					out.writeByte(0);
				});
	}

	static Kind kind(int id) {
		for (Kind k : KINDS) {
			if (k.id == id) {
				return k;
			}
		}
		return null;
	}

	/** The monsters live in the bamboo forest (MapMaker.MAP2_ID), on this row: the village is safe. */
	static final int MONSTER_ROW = 10;

	/**
	 * A monster NPC (NPC.NPC_MONSTER) of MONSTER_ROW: touching it starts the battle of group
	 * (NPC.fromBytes: short battle id, byte come-out time: 20, about 13 s hidden after a battle).
	 */
	static MapMaker.Npc monsterNpc(int id, String name, int x, int group) {
		return new MapMaker.Npc(MapMaker.MAP2_ID, id, 1, name, x, MONSTER_ROW, "", "", out -> {
			out.writeShort(group);
			out.writeByte(20);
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
					TravelHandlers.killed(c, kind(g[i]).name);
				}
				out.writeByte(2);
				writeReward(out, c, f, exp);
				out.writeByte(0); // no mission NPC changes
			} else {
				f.hp = hpBeaten(c, f);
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
		writeReward(out, c, f, exp, 0);
	}

	/**
	 * As writeReward, with one monster of this kind beaten in the kills list (byte 1, short kind,
	 * byte 1: Player.updateAllKillMission counts it for the missions' kill conditions); 0 for none.
	 */
	static void writeReward(GameServer.Out out, State.Character c, Fighter f, int exp, int killed) throws IOException {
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
		if (killed == 0) {
			out.writeByte(0);
		} else {
			out.writeByte(1);
			out.writeShort(killed);
			out.writeByte(1);
		}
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

	// ---- server battles (12503 -> stages 30/31 -> 12505 / 12506 rounds -> result) ----

	/** Battle.REMOTE and Battle.PK: the battle types a server battle is sent with. */
	public static final int TYPE_REMOTE = 2;
	public static final int TYPE_PK = 4;
	/** Battle positions: the character stands at 25 (the right side), its foes from 0 (the left). */
	public static final int MY_POS = 25;
	/** Battle.RESULT_LEFT_WIN / RESULT_RIGHT_WIN / RESULT_ROUND_OVER, and the last round. */
	static final int LEFT_WIN = 1;
	static final int RIGHT_WIN = 2;
	static final int ROUND_OVER = 3;
	static final int MAX_ROUNDS = 30;
	/** Planning time a round (ms), as the client's rounds. */
	static final int ROUND_TIME = 40000;

	/** One fighter of a server battle (MsgHandler.parseBattleModel): type 3 a character, 2 a monster. */
	public static final class Unit {
		public final int id;
		public final int type;
		public final String name;
		public int pos;
		public int hp;
		public final int hpMax;
		public int mp;
		public final int mpMax;
		public final int icon1;
		public final int icon2;
		public final int icon3;
		/** The stand-in's rule numbers: damage dealt a hit and taken off each hit received. */
		public final int attack;
		public final int defence;

		public Unit(int id, int type, String name, int hp, int mp, int icon1, int icon2, int icon3, int attack,
				int defence) {
			this.id = id;
			this.type = type;
			this.name = name;
			this.hp = hp;
			this.hpMax = hp;
			this.mp = mp;
			this.mpMax = mp;
			this.icon1 = icon1;
			this.icon2 = icon2;
			this.icon3 = icon3;
			this.attack = attack;
			this.defence = defence;
		}
	}

	/** What a server battle's end writes after its result flag (true): the reward (see writeEnd). */
	public interface BattleEnd {
		void write(GameServer.Out out, ServerBattle battle, boolean won) throws IOException;
	}

	/** A battle fought on the stand-in: the character at MY_POS against foes at 0, 1, ... */
	public static final class ServerBattle {
		public final int id;
		public final int type;
		public final State.Character character;
		public final Unit me;
		public final List<Unit> foes;
		final BattleEnd end;
		int round;
		long roundEnd;
		int result;
		/** The character's plan for the round (Battle.PLAN_*: 0 none, 1 attack, 2 skill, 3 item, 4 escape) and its target. */
		int planType = -1;
		int planTarget;
		/** The bag slot of the item a plan of type 3 uses. */
		int planSlot = -1;
		/** The last round's animation controls (Control.toBytes), for its 12506 answers. */
		final List<byte[]> controls = new ArrayList<>();
		/**
		 * A duel's other real player (PK, see pk), the one foe at 0, with its own plan for the round (its 12505
		 * bytes, null none yet) and its end; null when the stand-in plays the foes.
		 */
		State.Character rival;
		byte[] rivalPlan;
		BattleEnd rivalEnd;

		ServerBattle(int id, int type, State.Character character, Unit me, List<Unit> foes, BattleEnd end) {
			this.id = id;
			this.type = type;
			this.character = character;
			this.me = me;
			this.foes = foes;
			this.end = end;
			this.roundEnd = System.currentTimeMillis() + ROUND_TIME;
		}
	}

	/** The server battles by the id of the character fighting, and the battles watched by the watcher's. */
	private static final Map<Integer, ServerBattle> BATTLES = new ConcurrentHashMap<>();
	private static final Map<Integer, ServerBattle> WATCHED = new ConcurrentHashMap<>();
	private static int nextBattleId = 1;

	/** The character as a battle unit: its hp / mp and the stand-in's attack (str * 2 + agi + 5 a level) and defence (con). */
	public static Unit unitOf(State.Character c) {
		Fighter f = fighter(c);
		synchronized (f) {
			Unit u = new Unit(c.id, 3, c.name, hpMax(c, f), mpMax(c, f), c.icon1, c.icon2, c.icon3,
					f.attrs[0] * 2 + f.attrs[2] + 5 * Math.max(1, c.level), f.attrs[1]);
			u.hp = Math.max(1, f.hp);
			u.mp = f.mp;
			return u;
		}
	}

	/** A monster kind as a battle unit (the map's NPC sprite), with an id of its own in the battle. */
	public static Unit unitOf(int kindId, int index) {
		Kind k = kind(kindId);
		return new Unit(1000000 + index, 2, k.name, k.hp, 20, MapMaker.NPC_SPRITE, 0, 0, (k.atkMin + k.atkMax) / 2, k.def);
	}

	/**
	 * Starts a server battle of the session's character against foes (positions 0, 1, ... in
	 * order); end writes the reward when it ends (null: experience by the foes' hp, as writeReward).
	 * The caller sends writeBattle's body in its reply (or a push, 12504). Rounds then come with
	 * 12505 / 12506; the stand-in decides each round by a plain rule from both sides' numbers.
	 */
	public static ServerBattle startBattle(GameServer.Session session, int type, List<Unit> foes, BattleEnd end) {
		State.Character c = session.character;
		Unit me = unitOf(c);
		me.pos = MY_POS;
		for (int i = 0; i < foes.size(); i++) {
			foes.get(i).pos = i;
		}
		ServerBattle b;
		synchronized (BATTLES) {
			b = new ServerBattle(nextBattleId++, type, c, me, foes, end);
		}
		BATTLES.put(c.id, b);
		return b;
	}

	/** The battle the session's character is in, or null. */
	public static ServerBattle battleOf(GameServer.Session session) {
		return session.character == null ? null : current(session.character.id);
	}

	/**
	 * The battle of the character of this id, or null; a battle no one has played for two rounds'
	 * time (its client gone) is dropped.
	 */
	static ServerBattle current(int id) {
		ServerBattle b = BATTLES.get(id);
		if (b != null && System.currentTimeMillis() > b.roundEnd + 2 * ROUND_TIME) {
			BATTLES.remove(id, b);
			return null;
		}
		return b;
	}

	/**
	 * The body MsgHandler.processRemoteBattleNotify reads (after the 12503 / 12508 reply's byte
	 * 0, or as push 12504): int battle id, byte type, byte result, byte round, int ms left to plan,
	 * int wait status, int next group, byte count and the fighters (parseBattleModel: int id, byte
	 * type, name, byte position, int hp, hp max, mp, mp max, int status, int icon (and for a
	 * character two more), int born status, int keep-out, boolean no formation, short pet icon).
	 */
	public static void writeBattle(GameServer.Out out, ServerBattle b) throws IOException {
		out.writeInt(b.id);
		out.writeByte(b.type);
		out.writeByte(b.result);
		out.writeByte(b.round);
		out.writeInt((int) Math.max(0, b.roundEnd - System.currentTimeMillis()));
		out.writeInt(0);
		out.writeInt(0);
		List<Unit> all = new ArrayList<>(b.foes);
		all.add(b.me);
		out.writeByte(all.size());
		for (Unit u : all) {
			out.writeInt(u.id);
			out.writeByte(u.type);
			out.string(u.name);
			out.writeByte(u.pos);
			out.writeInt(u.hp);
			out.writeInt(u.hpMax);
			out.writeInt(u.mp);
			out.writeInt(u.mpMax);
			out.writeInt(0);
			out.writeInt(u.icon1);
			if (u.type != 1 && u.type != 2 && u.type != 4) {
				out.writeInt(u.icon2);
				out.writeInt(u.icon3);
			}
			out.writeInt(0);
			out.writeInt(0);
			out.writeBoolean(false);
			out.writeShort(0);
		}
	}

	/**
	 * 12503 (GameWorld.toBattle with a server battle group: the arena monster's, the drill
	 * master's from its talk, or a mission's on taking it, Mission.doAcceptEndCheck;
	 * MsgHandler.createEnterRemoteBattle): short group. Reply (MsgHandler.processEnterRemoteBattle): byte 0 and the battle
	 * (writeBattle); or byte -1 and the reason (a group this map has no battle for, or already in
	 * one).
	 */
	private static void serverBattle(GameServer.Session session, GameServer.In in) throws IOException {
		if (session.character == null) {
			return;
		}
		int group = in.readShort() & 0xffff;
		int[] monsters = group == NET_GROUP ? NET_MONSTERS : group == NPC_GROUP ? NPC_MONSTERS : null;
		TravelHandlers.Mission mission = group == MISSION_GROUP ? TravelHandlers.battleMission(session.character, group) : null;
		if (mission != null) {
			monsters = new int[] { mission.foe };
		}
		GameServer.Out out = new GameServer.Out();
		if (monsters == null || battleOf(session) != null) {
			out.writeByte(-1);
			out.string(monsters == null ? "Không có trận đấu này!" : "Đang trong trận đấu!");
			session.send(12503, out);
			return;
		}
		List<Unit> foes = new ArrayList<>();
		for (int i = 0; i < monsters.length; i++) {
			foes.add(unitOf(monsters[i], i));
		}
		ServerBattle b = startBattle(session, TYPE_REMOTE, foes, mission == null ? null : missionEnd(mission));
		out.writeByte(0);
		writeBattle(out, b);
		session.send(12503, out);
	}

	/**
	 * The end of a mission's battle (as writeEnd's): won, byte 2, the experience (20 the foe's
	 * level) with the foe in the kills list, which meets the mission's kill condition at the client,
	 * and the map's mission NPC signs (TravelHandlers.writeNpcSigns: now one to hand in); not won,
	 * byte 0, no reward and the signs as they were (the mission stays held, its battle to fight
	 * again from the NPC's "Tiếp tục khiêu chiến").
	 */
	static BattleEnd missionEnd(TravelHandlers.Mission mission) {
		return (out, b, won) -> {
			if (won) {
				TravelHandlers.battleWon(b.character, mission);
			}
			out.writeByte(won ? 2 : 0);
			writeReward(out, b.character, fighter(b.character), won ? kind(mission.foe).level * 20 : 0, won ? mission.foe : 0);
			TravelHandlers.writeNpcSigns(out, b.character);
		};
	}

	/**
	 * 12505 (BattleAniEngine.sendRemoteBattleUpdate, MsgHandler.createBattlePlan): byte round,
	 * the character's plan (bytes: byte type, then byte target ...), boolean and the pet's plan.
	 * No reply: the next 12506 plays the round. A duel's rival (see pk) plans its own side.
	 */
	private static void plan(GameServer.Session session, GameServer.In in) throws IOException {
		ServerBattle b = battleOf(session);
		if (b == null) {
			return;
		}
		int round = in.readByte();
		byte[] plan = in.readBytes();
		synchronized (b) {
			if (round == b.round && plan.length > 0 && session.character == b.rival) {
				b.rivalPlan = plan;
			} else if (round == b.round && plan.length > 0) {
				b.planType = plan[0];
				b.planTarget = plan.length > 1 ? plan[1] : -1;
				b.planSlot = plan.length > 2 ? plan[2] : -1;
			}
		}
	}

	/**
	 * 12506 (BattleAniEngine.sendRemoteBattleUpdate, MsgHandler.createBattleUpdate): byte round.
	 * Reply (MsgHandler.processBattleUpdate): for the round being planned, with a plan missing (the
	 * character's, or a duel's rival's) and time left, byte 0, byte 0 and int wait status 0; otherwise
	 * (that round played, or one past the asked round) byte 1 and the round (byte result, byte round, int ms left, int
	 * wait status, byte count and per fighter byte position, int hp, int mp, int status, int 0,
	 * int 0; byte count and the round's animations, see hit), and when it ended the end
	 * (writeEnd). The round: the character hits its target (or the first foe standing), escape
	 * ends the battle; then each foe standing hits the character (hit: twice the attack less the
	 * defence, at least 1); a duel's rival only as its plan says (attack or skill: hit, item,
	 * escape). All foes down: the character's side wins; the character down: the foes win.
	 */
	private static void update(GameServer.Session session, GameServer.In in) throws IOException {
		ServerBattle b = battleOf(session);
		if (b == null) {
			if (session.character != null && WATCHED.containsKey(session.character.id)) {
				watchUpdate(session, in.readByte());
			}
			return;
		}
		int round = in.readByte();
		GameServer.Out out = new GameServer.Out();
		synchronized (b) {
			if (b.round == round && b.result == 0) {
				if ((b.planType < 0 || (b.rival != null && b.rivalPlan == null)) && System.currentTimeMillis() < b.roundEnd) {
					sendWaiting(session);
					return;
				}
				playRound(b);
			}
			writeRound(out, b, (int) Math.max(0, b.roundEnd - System.currentTimeMillis()));
			if (b.result != 0) {
				BATTLES.remove(session.character.id);
				writeEnd(out, b, session.character);
			}
		}
		session.send(12506, out);
	}

	/** The wait status of 12506 (see update): byte 0, byte 0 and int wait status 0. */
	private static void sendWaiting(GameServer.Session session) throws IOException {
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeByte(0);
		out.writeInt(0);
		session.send(12506, out);
	}

	/**
	 * A played round of 12506 (see update): byte 1, byte result, byte round, int ms left, int wait
	 * status, byte count and per fighter byte position, int hp, int mp, int status, int 0, int 0;
	 * byte count and the round's animations.
	 */
	private static void writeRound(GameServer.Out out, ServerBattle b, int msLeft) throws IOException {
		out.writeByte(1);
		out.writeByte(b.result);
		out.writeByte(b.round);
		out.writeInt(msLeft);
		out.writeInt(0);
		List<Unit> all = new ArrayList<>(b.foes);
		all.add(b.me);
		out.writeByte(all.size());
		for (Unit u : all) {
			out.writeByte(u.pos);
			out.writeInt(u.hp);
			out.writeInt(u.mp);
			out.writeInt(0);
			out.writeInt(0);
			out.writeInt(0);
		}
		out.writeByte(b.controls.size());
		for (byte[] control : b.controls) {
			out.bytes(control);
		}
	}

	/** Plays one round of b by the stand-in's rule (see update). */
	static void playRound(ServerBattle b) {
		boolean escaped = false;
		b.controls.clear();
		if (b.planType == 1 || b.planType == 2) {
			Unit target = null;
			for (Unit u : b.foes) {
				if (u.hp > 0 && (target == null || u.pos == b.planTarget)) {
					target = u;
				}
			}
			if (target != null) {
				hit(b, b.me, target);
			}
		} else if (b.planType == 3) {
			useItem(b, b.character, b.me, b.planSlot, b.planTarget);
		} else if (b.planType == 4) {
			escaped = true;
		}
		// the foes the stand-in plays always hit; a duel's rival does as it planned (none: nothing)
		int rivalType = b.rival == null ? 1 : b.rivalPlan == null ? -1 : b.rivalPlan[0];
		if (rivalType == 3 && !escaped && b.rivalPlan.length > 2 && b.foes.get(0).hp > 0) {
			useItem(b, b.rival, b.foes.get(0), b.rivalPlan[2], b.rivalPlan[1]);
		}
		escaped |= rivalType == 4;
		boolean foesStanding = false;
		for (Unit u : b.foes) {
			if (u.hp > 0) {
				foesStanding = true;
				if (!escaped && b.me.hp > 0 && (rivalType == 1 || rivalType == 2)) {
					hit(b, u, b.me);
				}
			}
		}
		b.round++;
		b.planType = -1;
		b.rivalPlan = null;
		b.roundEnd = System.currentTimeMillis() + ROUND_TIME;
		if (!foesStanding) {
			b.result = RIGHT_WIN;
		} else if (b.me.hp <= 0) {
			b.result = LEFT_WIN;
		} else if (escaped || b.round >= MAX_ROUNDS) {
			b.result = ROUND_OVER;
		}
	}

	/**
	 * An item used in the round (plan type 3: byte target, byte bag slot; BattlePanel.getBattlePlanData)
	 * by the character who, its unit user: an item usable in battle (Item.isCanUse(2): type 26 or 27) at that slot of its
	 * bag is spent (ItemHandlers) and its first power works on the fighter at the target position,
	 * as the client's Define.processBattlePower: 50 hp, 49 mp, 145 / 147 hp / mp, 146 / 148 in
	 * percent of the most. The round gets the animation the client makes for it (Battle.doUseItem:
	 * type 31 by the user with Control.createBattleUseSkillControl's data: byte target, byte
	 * flags 3, byte area 0, byte 0, byte 2, short 1215, the item's name; and the type 33 change
	 * of the target's hp or mp, flags hit 0x02, mp 0x40, short value 0x1000). An item the bag does
	 * not hold at that slot does nothing; a target not a foe is the user.
	 */
	static void useItem(ServerBattle b, State.Character who, Unit user, int slot, int targetPos) {
		ItemHandlers.Own o = ItemHandlers.own(who);
		ItemHandlers.Template t;
		synchronized (o) {
			ItemHandlers.Held h = o.slots.get(slot);
			t = h == null ? null : h.t;
		}
		if (t == null || (t.type != 26 && t.type != 27) || !ItemHandlers.take(who, slot, t.id, 1)) {
			return;
		}
		Unit target = user;
		for (Unit u : b.foes) {
			if (u.pos == targetPos) {
				target = u;
			}
		}
		boolean mp = t.power1 == 49 || t.power1 == 147 || t.power1 == 148;
		int max = mp ? target.mpMax : target.hpMax;
		int value = t.power1 == 146 || t.power1 == 148 ? max * t.value1 / 100 : t.value1;
		int change = 0;
		if (target.hp > 0 && (t.power1 == 50 || t.power1 == 145 || t.power1 == 146 || mp)) {
			int before = mp ? target.mp : target.hp;
			int after = Math.min(max, before + value);
			change = after - before;
			if (mp) {
				target.mp = after;
			} else {
				target.hp = after;
			}
		}
		java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		try {
			java.io.DataOutputStream d = new java.io.DataOutputStream(data);
			d.writeByte(target.pos);
			d.writeByte(3);
			d.writeByte(0);
			d.writeByte(0);
			d.writeByte(2);
			d.writeShort(1215);
			d.writeUTF(t.name);
			java.io.DataOutputStream c = new java.io.DataOutputStream(bytes);
			c.writeByte(31);
			c.writeByte(user.pos);
			c.writeShort(data.size());
			c.write(data.toByteArray());
			c.writeByte(change != 0 ? 1 : 0);
			if (change != 0) {
				c.writeByte(33);
				c.writeByte(target.pos);
				c.writeShort(0x02 | (mp ? 0x40 : 0) | 0x1000);
				c.writeShort(change);
			}
		} catch (IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
		b.controls.add(bytes.toByteArray());
	}

	/**
	 * One hit of the round: the defender loses twice the attacker's attack less its defence (at
	 * least 1), and the round gets the animation the client plays for it (Control.fromBytes, as
	 * Battle.doAttak makes it): type 31 (byte attacker, short 6 and the data: byte target, byte 0,
	 * byte 1 close, byte 0, short 0; byte 1 sub-control) with the type 33 effect on the defender
	 * (byte position, short flags: hit 0x02, fallen 0x08, a short value 0x1000; short the hp
	 * change).
	 */
	static void hit(ServerBattle b, Unit attacker, Unit defender) {
		int damage = Math.max(1, attacker.attack * 2 - defender.defence);
		defender.hp = Math.max(0, defender.hp - damage);
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		java.io.DataOutputStream c = new java.io.DataOutputStream(bytes);
		try {
			c.writeByte(31);
			c.writeByte(attacker.pos);
			c.writeShort(6);
			c.writeByte(defender.pos);
			c.writeByte(0);
			c.writeByte(1);
			c.writeByte(0);
			c.writeShort(0);
			c.writeByte(1);
			c.writeByte(33);
			c.writeByte(defender.pos);
			c.writeShort(0x02 | (defender.hp <= 0 ? 0x08 : 0) | 0x1000);
			c.writeShort(-damage);
		} catch (IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
		b.controls.add(bytes.toByteArray());
	}

	/**
	 * The end of a server battle (processBattleUpdate after a result): boolean true and the
	 * battle's end (its BattleEnd, or byte 2 with the experience of writeReward, 10 a foe's level
	 * estimated as its hp / 40, and byte 0 mission NPCs, when won; byte 0 when not), boolean true
	 * (power kept), boolean true (country power kept), byte 0 (no mercenary ran out). The end of
	 * c, the battle's character or a duel's rival (its unit the foe at 0, its side the left: its end
	 * rivalEnd). It keeps the hp the battle left; beaten, it gets up as the client's
	 * GameWorld.hpRecover has it after processBattleUpdate's end: below level 10 with full hp, else 1.
	 */
	static void writeEnd(GameServer.Out out, ServerBattle b, State.Character c) throws IOException {
		boolean rival = c == b.rival;
		Unit own = rival ? b.foes.get(0) : b.me;
		BattleEnd end = rival ? b.rivalEnd : b.end;
		boolean won = b.result == (rival ? LEFT_WIN : RIGHT_WIN);
		Fighter f = fighter(c);
		synchronized (f) {
			f.hp = own.hp > 0 ? Math.min(own.hp, hpMax(c, f)) : hpBeaten(c, f);
			f.mp = own.mp;
			out.writeBoolean(true);
			if (end != null) {
				end.write(out, b, won);
			} else if (won) {
				int exp = 0;
				for (Unit u : b.foes) {
					exp += Math.max(1, u.hpMax / 40) * 10;
				}
				out.writeByte(2);
				writeReward(out, b.character, f, exp);
				out.writeByte(0);
			} else {
				out.writeByte(0);
				writeReward(out, b.character, f, 0);
				out.writeByte(0);
			}
		}
		out.writeBoolean(true);
		out.writeBoolean(true);
		out.writeByte(0);
	}

	// ---- PK and watching ----

	/**
	 * The mode other clients see of the character (10505, Model.setMode): 1 (Model.MODE_SHOP) with an
	 * open stall (the player menu then offers it), Model.MODE_BATTLE_PK or MODE_BATTLE_REMOTE in a
	 * server battle (the player menu then offers watching it), else 0.
	 */
	static int mode(State.Character c) {
		if (TradeHandlers.STALLS.containsKey(c.id)) {
			return 1;
		}
		ServerBattle b = current(c.id);
		return b == null ? 0 : b.type == TYPE_PK ? 0x34 : 0x33;
	}

	/**
	 * 12507 (menu 11003 on another character, MsgHandler.createPKAskMsg): int the character
	 * challenged. A real player (a session in the world) is asked (TravelHandlers.invite, push 10508
	 * type 3; the challenger hears its answer) while neither is in a battle; its yes starts the duel
	 * (duel). Any other is taken up by the stand-in at once (duel).
	 */
	private static void pk(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		State.Character target = SocialHandlers.character(session.server, in.readInt());
		if (target == null || target == c || current(target.id) != null || current(c.id) != null
				|| !TravelHandlers.invite(session.server, c, target, 3, c.name + " muốn quyết đấu với bạn.", yes -> {
					try {
						if (yes && session.character == c) {
							duel(session, target, TravelHandlers.sessionOf(session.server, target));
						}
					} catch (IOException e) {
						// the connection closed
					}
				})) {
			duel(session, target, null);
		}
	}

	/**
	 * The PK of the session's character on target: reply 12507 (MsgHandler.processReqAskMsg): byte 1
	 * and a line for the system chat, the refusal when the stand-in does not know the character or
	 * either is in a battle. Else the battle (type PK) comes as push 12504; the one challenged fights
	 * with its own numbers (unitOf) at position 0: with its session other (a real player) it gets the
	 * battle too and plans its own side (ServerBattle.rival), else the stand-in plays it. Each end
	 * counts the PK won or lost, and that of the one the stand-in plays the other way.
	 */
	private static void duel(GameServer.Session session, State.Character target, GameServer.Session other)
			throws IOException {
		State.Character c = session.character;
		GameServer.Out out = new GameServer.Out();
		out.writeByte(1);
		String refusal = null;
		if (target == null || target == c) {
			refusal = "Không tìm thấy đối thủ!";
		} else if (current(target.id) != null || current(c.id) != null) {
			refusal = target.name + " đang chiến đấu, hãy đợi!";
		}
		if (refusal != null) {
			out.string(refusal);
			session.send(12507, out);
			return;
		}
		out.string(target.name + " đã nhận lời quyết đấu!");
		session.send(12507, out);
		List<Unit> foes = new ArrayList<>();
		foes.add(unitOf(target));
		ServerBattle b = startBattle(session, TYPE_PK, foes, pkEnd(c, other == null ? target : null));
		if (other != null) {
			synchronized (b) {
				b.rival = target;
				b.rivalEnd = pkEnd(target, null);
			}
			BATTLES.put(target.id, b);
		}
		GameServer.Out push = new GameServer.Out();
		writeBattle(push, b);
		session.send(12504, push);
		if (other != null) {
			other.send(12504, push);
		}
	}

	/** A PK's end for who (processBattleUpdate's byte 4): counted won or lost (played, if any, the other way), int wins, int losses. */
	private static BattleEnd pkEnd(State.Character who, State.Character played) {
		return (o, battle, won) -> {
			Fighter f = fighter(who);
			Fighter t = played == null ? null : fighter(played);
			if (won) {
				f.pkWins++;
				if (t != null) {
					t.pkLosses++;
				}
			} else {
				f.pkLosses++;
				if (t != null) {
					t.pkWins++;
				}
			}
			o.writeByte(4);
			o.writeInt(f.pkWins);
			o.writeInt(f.pkLosses);
		};
	}

	/**
	 * 12508 (menu 11280 on a character in a server battle, GameWorld.doBattleSeeInter): int the
	 * character. Reply (processEnterRemoteBattle): byte 0 and its battle (writeBattle), which the
	 * client watches (its own character is not in it); or byte -1 and the reason. The watcher's
	 * 12506 then bring the rounds as they are played.
	 */
	private static void watch(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		ServerBattle b = current(in.readInt());
		GameServer.Out out = new GameServer.Out();
		if (b == null || current(c.id) != null) {
			out.writeByte(-1);
			out.string(b == null ? "Đối phương không ở trong trận đấu!" : "Đang trong trận đấu!");
			session.send(12508, out);
			return;
		}
		WATCHED.put(c.id, b);
		out.writeByte(0);
		synchronized (b) {
			writeBattle(out, b);
		}
		session.send(12508, out);
	}

	/**
	 * A watcher's 12506 (byte the round it shows): the rounds of the watched battle. A round whose
	 * planning time has run out is played without the fighter's plan. Reply as update: the round
	 * when the battle is past the watcher's, with boolean false (no reward) at the end; else the
	 * wait status.
	 */
	private static void watchUpdate(GameServer.Session session, int round) throws IOException {
		ServerBattle b = WATCHED.get(session.character.id);
		GameServer.Out out = new GameServer.Out();
		synchronized (b) {
			if (b.result == 0 && System.currentTimeMillis() >= b.roundEnd) {
				playRound(b);
			}
			if (b.round <= round && b.result == 0) {
				sendWaiting(session);
				return;
			}
			writeRound(out, b, (int) Math.max(0, b.roundEnd - System.currentTimeMillis()));
			if (b.result != 0) {
				WATCHED.remove(session.character.id);
				out.writeBoolean(false);
				out.writeBoolean(true);
				out.writeBoolean(true);
				out.writeByte(0);
			}
		}
		session.send(12506, out);
	}

	/** 12509 (the stop-watching button 959, BattleAniEngine.doBattleSeeExit): empty. Reply (processBattleSeeExit): empty. */
	private static void stopWatching(GameServer.Session session, GameServer.In in) throws IOException {
		if (session.character != null) {
			WATCHED.remove(session.character.id);
		}
		session.send(12509, new GameServer.Out());
	}
}
