/*
 * STAND-IN GAME SERVER (not the real one): pets, mercenaries, mounts and strategy posts. See GameServer.
 */
package stub.gameserver;

import static stub.gameserver.GameServer.error;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The requests of the pet jobs; each reply body follows the reads of the client's handler for that type.
 * Per character it keeps the hired mercenaries and the pet (ItemHandlers.writeBag carries the pet
 * as an item of type 32 at slot 1: writePetItem), with its growth: level and exp, grade and form
 * (evolve), skills (skill stones) and whether it is sealed. The items part's bag operation (12001)
 * hands the pet items used on the pet to useOnPet. The character's other pets lie in its bag as the
 * items part's items of PET_ITEM, each held item with its Pet (ItemHandlers.Held.pet), which the
 * pet composite (11509-11513) uses up and makes.
 */
public final class PetHandlers {

	/** A mercenary of the soldier shop (Mercenary.fromBytesList / fromBytesMercenary). */
	static final class Template {
		final short groupId;
		final String name;
		final byte job;
		final byte level;
		final byte strength;
		final byte fightType;
		final int money3;
		final short minutes;
		final String info;

		Template(int groupId, String name, int job, int level, int strength, int fightType, int money3, int minutes,
				String info) {
			this.groupId = (short) groupId;
			this.name = name;
			this.job = (byte) job;
			this.level = (byte) level;
			this.strength = (byte) strength;
			this.fightType = (byte) fightType;
			this.money3 = money3;
			this.minutes = (short) minutes;
			this.info = info;
		}
	}

	/** A hired mercenary: its template, until when it serves, whether it fights beside the character. */
	static final class Hired {
		final Template template;
		final long until;
		boolean fighting;

		Hired(Template template, long until) {
			this.template = template;
			this.until = until;
		}
	}

	/** The pet a character leads (MyPet.fromBytesDetail). */
	static final class Pet {
		String name = "Tiểu Hổ";
		byte level = 1;
		byte grade = 1;
		byte grow = 3;
		byte compre = 2;
		byte growLevel = 0;
		/** Its job (Define.getJobString): a pet the composite makes has its kind's. */
		byte job = 1;
		int exp;
		/** Sealed (15517), or none once the pet rests (12001): the character leads no pet until a pet guide or a bag pet gives it one. */
		boolean sealed;
		/** Its skills (ids of PET_SKILLS), at most PET_SKILL_SLOTS; a new pet knows the first. */
		final List<Integer> skills = new ArrayList<>(java.util.Collections.singletonList(PET_SKILLS[0].id));
		/** A skill stone's draw while the pet's slots are full: { old skill, new skill }, until 12022 agrees. */
		int[] pending;
	}

	/** The skills a pet learns from skill stones (40020), drawn in this order. */
	static final BattleHandlers.SkillDef[] PET_SKILLS = { new BattleHandlers.SkillDef(301, "Cắn Xé", 3, 1, 1),
			new BattleHandlers.SkillDef(302, "Gầm Thét", 2, 1, 1), new BattleHandlers.SkillDef(303, "Hộ Chủ", 2, 1, 1) };
	static final int PET_SKILL_SLOTS = 2;
	/** The skill stone (Item.isPetAddSkill). */
	public static final int SKILL_STONE = 40020;
	/** The forms of the starting pet by grade 1-4: evolving (15515) turns a pet of one form into the next. */
	static final String[] FORMS = { "Tiểu Hổ", "Mãnh Hổ", "Hổ Vương", "Bạch Hổ Thần" };

	/** The level a pet of this grade evolves at (a push 11114 offers it when the pet reaches it). */
	static int evolveLevel(Pet p) {
		return p.grade + 1;
	}

	/** The silver evolving a pet of this grade costs. */
	static int evolveCost(Pet p) {
		return 1000 * p.grade;
	}

	/** A pet of the pet strategy guide (menu 11330): its post and the pet it describes. */
	static final class PetGuide {
		final int id;
		final Pet pet = new Pet();
		final byte job;
		final String talent1;
		final String talent2;
		final String text;

		PetGuide(int id, String name, int job, int grade, String talent1, String talent2, String text) {
			this.id = id;
			pet.name = name;
			pet.grade = (byte) grade;
			pet.level = (byte) (10 * grade);
			this.job = (byte) job;
			this.talent1 = talent1;
			this.talent2 = talent2;
			this.text = text;
		}
	}

	/** The pet strategy guide's posts, in the pet jobs the client filters by (Raiders: 7, 8, 9). */
	static final PetGuide[] PET_GUIDES = {
			new PetGuide(101, "Tiểu Hổ", 7, 1, "Cắn xé", "Gầm thét", "Hổ con: tăng Sức Mạnh, hợp đánh gần."),
			new PetGuide(102, "Linh Hồ", 8, 2, "Mê hoặc", "Hồ hỏa", "Linh Hồ: nuôi Trí Lực, đánh phép từ xa."),
			new PetGuide(103, "Thần Quy", 9, 3, "Mai rùa", "Hồi xuân", "Thần Quy: nhiều Thể Lực, che chắn chủ."),
			new PetGuide(104, "Hỏa Phượng", 8, 4, "Niết bàn", "Liệt hỏa", "Hỏa Phượng: hiếm, tiến hóa từ Linh Hồ."),
			new PetGuide(105, "Băng Lang", 7, 2, "Băng nha", "Bầy sói", "Băng Lang: nhanh nhẹn, đánh trước."),
	};

	/** A mount of the mount strategy guide (menu 11331): an item of type 11 and its post. */
	static final class MountGuide {
		final int itemId;
		final String name;
		final int level;
		final String text;

		MountGuide(int itemId, String name, int level, String text) {
			this.itemId = itemId;
			this.name = name;
			this.level = level;
			this.text = text;
		}

		/** The level band of MountRaiders' filter: 1 for 1-40, 2 for 41-50 ... 6 for 81-90. */
		int band() {
			return level <= 40 ? 1 : Math.min(6, (level - 31) / 10 + 1);
		}
	}

	static final MountGuide[] MOUNT_GUIDES = {
			new MountGuide(3101, "Ngựa Gỗ", 10, "Ngựa Gỗ: thú cưỡi đầu tiên, tăng tốc độ đi."),
			new MountGuide(3102, "Lạc Đà", 30, "Lạc Đà: bền bỉ, hợp đi xa."),
			new MountGuide(3103, "Hắc Mã", 45, "Hắc Mã: nhanh, cần cấp 45."),
			new MountGuide(3104, "Bạch Hổ", 60, "Bạch Hổ: thú cưỡi hiếm, cần cấp 60."),
	};

	static {
		// the mounts are items of type 11 in the items part's catalogue, which the mount guide (power1 180) gives
		for (MountGuide m : MOUNT_GUIDES) {
			ItemHandlers.Template t = new ItemHandlers.Template(m.itemId, m.name, 11, Math.min(4, m.level / 15),
					m.level * 100, 1, m.text);
			t.durMax = 100;
			t.reqLv = m.level;
			t.def = m.level / 5;
			ItemHandlers.CATALOGUE.put(m.itemId, t);
		}
	}

	/** A strategy post (menu 11332): a character of the stand-in's state and how it trains, with comments. */
	static final class Post {
		final int id;
		final String name;
		final byte job;
		final byte level;
		final int icon1;
		final String text;
		final List<String[]> comments = new ArrayList<>();

		Post(int id, String name, int job, int level, int icon1, String text) {
			this.id = id;
			this.name = name;
			this.job = (byte) job;
			this.level = (byte) level;
			this.icon1 = icon1;
			this.text = text;
		}
	}

	/** The posts, the heroes the stand-in starts with first; an applying character adds its own (16012). */
	static final List<Post> POSTS = new ArrayList<>();

	static {
		POSTS.add(new Post(900001, "Kiếm Vương", 1, 60, 0, "Bạo Lực Xuất Thủ"));
		POSTS.add(new Post(900002, "Đạo Trưởng", 2, 55, 0, "Trí Lực Hồi Máu"));
		POSTS.add(new Post(900003, "Thiết Giáp", 3, 50, 0, "Thể Lực Chịu Đòn"));
		POSTS.get(0).comments.add(new String[] { "Đạo Trưởng", "Cộng Sức Mạnh là đúng!", "900002" });
	}

	/** A seal's price and chance (MyPet.doGetPetSealDetails): money type 11 KNB, 12 leaves, 13 silver. */
	static final class Seal {
		final int type;
		final String name;
		final int moneyType;
		final int price;
		final int rate;

		Seal(int type, String name, int moneyType, int price, int rate) {
			this.type = type;
			this.name = name;
			this.moneyType = moneyType;
			this.price = price;
			this.rate = rate;
		}
	}

	/** The seals; the sure one costs KNB, which a new character lacks. */
	static final Seal[] SEALS = { new Seal(1, "Phong ấn thường", 13, 500, 70), new Seal(2, "Phong ấn bảo đảm", 11, 20, 100) };

	/** The pet experience books (power1 118, Item.isPetExpItem) a seal gives, by the pet's grade 1-4. */
	static final int[] EXP_BOOKS = { 2301, 2302, 2303, 2304 };

	static {
		String[] names = { "Sách KN Trân Thú (Sơ)", "Sách KN Trân Thú (Trung)", "Sách KN Trân Thú (Cao)", "Sách KN Trân Thú (Thần)" };
		for (int i = 0; i < EXP_BOOKS.length; i++) {
			ItemHandlers.Template t = new ItemHandlers.Template(EXP_BOOKS[i], names[i], 28, i + 1, 50 * (i + 1), 20,
					"Tăng " + 100 * (i + 1) + " exp cho trân thú.");
			t.power1 = 118;
			t.value1 = 100 * (i + 1);
			ItemHandlers.CATALOGUE.put(t.id, t);
		}
		ItemHandlers.CATALOGUE.put(SKILL_STONE, new ItemHandlers.Template(SKILL_STONE, "Đá Tiềm Năng", 28, 2, 100, 20,
				"Trân thú học kĩ năng mới."));
	}

	/** The soldier shop's mercenaries; the third costs silver, which a new character lacks. */
	static final Template[] SHOP = {
			new Template(1, "Lính Gác", 1, 5, 40, 1, 0, 120, "Lính gác làng, giỏi chịu đòn."),
			new Template(2, "Cung Thủ", 2, 6, 55, 2, 0, 120, "Bắn tên từ xa."),
			new Template(3, "Kiếm Sư", 1, 10, 80, 1, 500, 60, "Kiếm sư lão luyện, thuê bằng bạc."),
	};
	/** The price of renaming a pet, in leaves (money 12): the one the entering reply names (WorldHandlers). */
	static final int RENAME_LEAVES = 50;
	/** The soldier shop's id (Define.isSoldierShop: 1000-1099). */
	static final int SOLDIER_SHOP = 1000;

	/** The pet composite shop's id (Define.isPetShop: 1500-1599; GameWorld.doBrowseShop opens UIHandler.createShopUI type 4). */
	static final int COMPOSITE_SHOP = 1500;
	/** The catalogue id of a pet in the bag (an item of type 32, its Pet on the held item), sorted after every other item. */
	public static final int PET_ITEM = 60000;
	/** The pets a new character has in its bag besides the one it leads: the composite's material. */
	static final String MATERIAL = "Thỏ Ngọc";
	static final int MATERIAL_PETS = 2;

	static {
		ItemHandlers.CATALOGUE.put(PET_ITEM, new ItemHandlers.Template(PET_ITEM, "Trân thú", 32, 1, 0, 1, "Trân thú"));
	}

	/** A pet the composite shop makes (the shop row's pet, MyPet.fromBytesDetails). */
	static final class Kind {
		final short type;
		final String name;
		final byte job;
		final byte grow;
		final byte compre;
		final String talent1;
		final String talent2;

		Kind(int type, String name, int job, int grow, int compre, String talent1, String talent2) {
			this.type = (short) type;
			this.name = name;
			this.job = (byte) job;
			this.grow = (byte) grow;
			this.compre = (byte) compre;
			this.talent1 = talent1;
			this.talent2 = talent2;
		}
	}

	/** One grade of a kind the shop makes: from how many pets of which name and grade, for which money. */
	static final class Composite {
		final int id;
		final Kind kind;
		final byte grade;
		final String material;
		final byte materialGrade;
		final byte need;
		final int knb;
		final int leaves;
		final int silver;

		Composite(int id, Kind kind, int grade, String material, int materialGrade, int need, int knb, int leaves,
				int silver) {
			this.id = id;
			this.kind = kind;
			this.grade = (byte) grade;
			this.material = material;
			this.materialGrade = (byte) materialGrade;
			this.need = (byte) need;
			this.knb = knb;
			this.leaves = leaves;
			this.silver = silver;
		}
	}

	static final Kind[] KINDS = { new Kind(1, "Kỳ Lân", 9, 4, 3, "Hộ thể", "Thánh quang"),
			new Kind(2, "Băng Lang", 7, 3, 3, "Băng nha", "Bầy sói") };
	/** The composites by kind; the Kỳ Lân of grade 3 wants more Thỏ Ngọc than a new character has. */
	static final Composite[] COMPOSITES = { new Composite(1501, KINDS[0], 2, MATERIAL, 1, 2, 0, 0, 500),
			new Composite(1502, KINDS[0], 3, MATERIAL, 1, 3, 0, 0, 1500),
			new Composite(1503, KINDS[1], 2, MATERIAL, 1, 1, 0, 0, 200) };

	static final Map<State.Character, List<Hired>> HIRED = new WeakHashMap<>();
	static final Map<State.Character, Pet> PETS = new WeakHashMap<>();
	/** Mercenaries whose time ran out, until the character's next list (15506) tells of them. */
	static final Map<State.Character, List<Hired>> EXPIRED = new WeakHashMap<>();
	/** Connections that have asked this part something, for the pushes to others (15509). */
	static final Set<GameServer.Session> SESSIONS = ConcurrentHashMap.newKeySet();

	private PetHandlers() {
	}

	static void register(GameServer server) {
		server.on(11509, PetHandlers::compositeShop);
		server.on(11511, PetHandlers::compositePet);
		server.on(11510, PetHandlers::compositeMaterials);
		server.on(11513, PetHandlers::compositeNow);
		server.on(11512, PetHandlers::composite);
		server.on(15503, PetHandlers::shopList);
		server.on(15504, PetHandlers::shopInfo);
		server.on(15505, PetHandlers::hire);
		server.on(15506, PetHandlers::myList);
		server.on(15507, PetHandlers::myInfo);
		server.on(15508, PetHandlers::setStatus);
		server.on(15510, PetHandlers::dismiss);
		server.on(15502, PetHandlers::seePet);
		server.on(15512, PetHandlers::petInfo);
		server.on(15511, PetHandlers::renamePet);
		server.on(15515, PetHandlers::evolve);
		server.on(12022, PetHandlers::changeSkill);
		server.on(15516, PetHandlers::sealDetails);
		server.on(15517, PetHandlers::seal);
		server.on(16009, PetHandlers::petGuides);
		server.on(15514, PetHandlers::petGuidePet);
		server.on(16010, PetHandlers::mountGuides);
		server.on(12034, (session, in) -> guideItems(session, in, 12034));
		server.on(12032, PetHandlers::petGuideTake);
		server.on(12035, (session, in) -> guideItems(session, in, 12035));
		server.on(12033, PetHandlers::mountGuideTake);
		server.on(16011, PetHandlers::posts);
		server.on(16012, PetHandlers::applyPost);
		server.on(16013, PetHandlers::comment);
		server.on(16014, PetHandlers::comments);
		server.on(16015, PetHandlers::postHero);
		server.on(16016, PetHandlers::postPet);
	}

	/** BLOCK_PLAYER, after the character: its pet and mercenaries (WorldHandlers.writeBlocks). */
	static void writePetAndMercenaries(GameServer.Out out, State.Character c) throws IOException {
		synchronized (HIRED) {
			Pet p = pet(c);
			if (p.sealed) {
				out.writeByte(-1); // MyPet.fromBytesMyPlayer: no pet
			} else {
				writePet(out, p);
			}
			List<Hired> fighting = new ArrayList<>();
			for (Hired h : hired(c)) {
				if (h.fighting) {
					fighting.add(h);
				}
			}
			out.writeByte(fighting.size());
			for (Hired h : fighting) {
				// Mercenary.fromBytesFull: short group, int time left, the mercenary and its pet
				out.writeShort(h.template.groupId);
				out.writeInt(timeLeft(h));
				writeMercenary(out, c, h.template);
			}
		}
	}

	/**
	 * The character's pet: every character starts with one, and with a pet guide, a mount guide, a pet
	 * experience book, two skill stones and MATERIAL_PETS pets of MATERIAL in its bag (those at its last
	 * cells, so that the items other parts give keep their cells).
	 */
	static Pet pet(State.Character c) {
		Pet p;
		synchronized (HIRED) {
			p = PETS.get(c);
			if (p != null) {
				return p;
			}
			p = new Pet();
			PETS.put(c, p);
		}
		ItemHandlers.give(c, ItemHandlers.PET_GUIDE, 1);
		ItemHandlers.give(c, ItemHandlers.MOUNT_GUIDE, 1);
		ItemHandlers.give(c, EXP_BOOKS[0], 1);
		ItemHandlers.give(c, SKILL_STONE, 2);
		ItemHandlers.Own o = ItemHandlers.own(c);
		synchronized (o) {
			for (int i = 0, slot = ItemHandlers.BAG_END; i < MATERIAL_PETS && slot >= ItemHandlers.BAG_START; slot--) {
				if (!o.slots.containsKey(slot)) {
					Pet m = new Pet();
					m.name = MATERIAL;
					putPet(o, slot, m);
					i++;
				}
			}
		}
		return p;
	}

	/** Puts a pet into the bag cell slot, as the items part's item of PET_ITEM. */
	static void putPet(ItemHandlers.Own o, int slot, Pet p) {
		ItemHandlers.Held h = new ItemHandlers.Held(ItemHandlers.CATALOGUE.get(PET_ITEM), 1);
		h.pet = p;
		o.slots.put(slot, h);
	}

	/** The pet at a bag slot: the one the character leads at slot 1, or one lying in its bag; null for none. */
	static Pet petAt(State.Character c, int slot) {
		if (slot == 1) {
			Pet p = pet(c);
			return p.sealed ? null : p;
		}
		ItemHandlers.Own o = ItemHandlers.own(c);
		synchronized (o) {
			ItemHandlers.Held h = o.slots.get(slot);
			return h == null ? null : h.pet;
		}
	}

	/** The character's mercenaries still hired; those whose time ran out move to its expired ones. */
	static List<Hired> hired(State.Character c) {
		synchronized (HIRED) {
			List<Hired> list = HIRED.computeIfAbsent(c, k -> new ArrayList<>());
			for (Hired h : new ArrayList<>(list)) {
				if (h.until <= System.currentTimeMillis()) {
					list.remove(h);
					EXPIRED.computeIfAbsent(c, k -> new ArrayList<>()).add(h);
				}
			}
			return list;
		}
	}

	/**
	 * The character's pet as the bag item of type 32 at slot 1 (ItemHandlers.writeBag): Item.fromBytesAtts1
	 * (short quantity, durability, byte attach done, attach power, short attach value, short slot, byte status),
	 * then fromBytesAtts2's pet form: byte type 32, name, byte bag icon, info, byte grade, auto binding, short
	 * icon, byte level, vip level.
	 */
	static void writePetItem(GameServer.Out out, Pet p) throws IOException {
		out.writeShort(1);
		out.writeShort(0);
		out.writeByte(0);
		out.writeByte(0);
		out.writeShort(0);
		out.writeShort(1);
		out.writeByte(0);
		writePetForm(out, p);
	}

	/** Item.fromBytesAtts2 of a pet (see writePetItem); ItemHandlers.writeTemplate writes a bag pet's with it. */
	static void writePetForm(GameServer.Out out, Pet p) throws IOException {
		out.writeByte(32);
		out.string(p.name);
		out.writeByte(1);
		out.string("Trân thú");
		out.writeByte(p.grade);
		out.writeByte(0);
		out.writeShort(1);
		out.writeByte(p.level);
		out.writeByte(0);
	}

	/** MyPet.fromBytesDetail with the pet's own job. */
	static void writePet(GameServer.Out out, Pet p) throws IOException {
		writePet(out, p, p.job);
	}

	/**
	 * MyPet.fromBytesDetail: byte id, name, byte level, int icon, int hp, mp, exp, exp max, sp, short str,
	 * con, agi, ilt, wis, byte grow, comprehension, cp, growth level, long life left (ms), short hit rate,
	 * byte attack type, short attack min, max, byte attack time, byte job, byte grade, byte auto skill count,
	 * short initiative skill, short skill count and the skills (Skill.fromBytes), byte vip level, int born
	 * status, short head icon.
	 */
	static void writePet(GameServer.Out out, Pet p, int job) throws IOException {
		out.writeByte(1);
		out.string(p.name);
		out.writeByte(p.level);
		out.writeInt(1);
		out.writeInt(60 + p.level * 20);
		out.writeInt(20 + p.level * 10);
		out.writeInt(p.exp);
		out.writeInt(p.level * 100);
		out.writeInt(0);
		for (int i = 0; i < 5; i++) {
			out.writeShort(4 + p.level);
		}
		out.writeByte(p.grow);
		out.writeByte(p.compre);
		out.writeByte(0);
		out.writeByte(p.growLevel);
		out.writeLong(30L * 24 * 3600 * 1000);
		out.writeShort(80);
		out.writeByte(0);
		out.writeShort(5 + p.level);
		out.writeShort(10 + p.level * 2);
		out.writeByte(1);
		out.writeByte(job);
		out.writeByte(p.grade);
		out.writeByte(0);
		out.writeShort(0);
		out.writeShort(p.skills.size());
		for (int id : p.skills) {
			BattleHandlers.writeSkill(out, petSkill(id), 1);
		}
		out.writeByte(0);
		out.writeInt(0);
		out.writeShort(0);
	}

	/**
	 * MyPet.fromBytesDetails (the pet guides' and the composite shop's): int id, short type, name, byte job, grade,
	 * attack type, short str, con, agi, ilt, wis, byte grow, comprehension, talent 1, talent 2, int icon, int born
	 * status.
	 */
	static void writePetDetails(GameServer.Out out, int id, int type, Pet p, int job, String talent1, String talent2)
			throws IOException {
		out.writeInt(id);
		out.writeShort(type);
		out.string(p.name);
		out.writeByte(job);
		out.writeByte(p.grade);
		out.writeByte(0);
		for (int i = 0; i < 5; i++) {
			out.writeShort(4 + p.level);
		}
		out.writeByte(p.grow);
		out.writeByte(p.compre);
		out.string(talent1);
		out.string(talent2);
		out.writeInt(1);
		out.writeInt(0);
	}

	static BattleHandlers.SkillDef petSkill(int id) {
		for (BattleHandlers.SkillDef d : PET_SKILLS) {
			if (d.id == id) {
				return d;
			}
		}
		return null;
	}

	/**
	 * Mercenary.fromBytesMercenary for the mercenary (Monster.fromBytes, then info, job, strength, hp, mp,
	 * icon2, icon3, no skills), then int -1: it has no pet.
	 */
	static void writeMercenary(GameServer.Out out, State.Character c, Template t) throws IOException {
		int hp = 50 + t.level * 30;
		out.writeInt(t.groupId);
		out.string(t.name);
		out.writeInt(c.icon1);
		out.writeByte(t.level);
		out.writeByte(t.fightType);
		out.writeInt(hp);
		out.writeInt(t.level * 10);
		out.writeShort(100); // speed
		out.writeByte(t.job == 2 ? 1 : 0); // attack type
		out.writeShort(t.level * 2);
		out.writeShort(t.level * 3);
		out.writeByte(1);
		for (int i = 0; i < 21; i++) {
			out.writeShort(t.strength / 10); // dodge .. magic penetration
		}
		out.writeInt(0); // born status
		out.string(t.info);
		out.writeByte(t.job);
		out.writeByte(t.strength);
		out.writeInt(hp);
		out.writeInt(t.level * 10);
		out.writeInt(c.icon2);
		out.writeInt(c.icon3);
		out.writeBoolean(false);
		out.writeInt(-1);
	}

	/** The names of the character's mercenaries, a fighting one marked with a star. */
	public static List<String> mercenaries(State.Character c) {
		List<String> names = new ArrayList<>();
		synchronized (HIRED) {
			for (Hired h : hired(c)) {
				names.add(h.template.name + (h.fighting ? "*" : ""));
			}
		}
		return names;
	}

	private static int timeLeft(Hired h) {
		return (int) Math.max(0, h.until - System.currentTimeMillis());
	}

	private static Template template(int groupId) {
		for (Template t : SHOP) {
			if (t.groupId == groupId) {
				return t;
			}
		}
		return null;
	}

	private static Hired find(State.Character c, int groupId) {
		for (Hired h : hired(c)) {
			if (h.template.groupId == groupId) {
				return h;
			}
		}
		return null;
	}

	private static boolean inWorld(GameServer.Session session) {
		if (session.character == null) {
			return false;
		}
		SESSIONS.add(session);
		return true;
	}

	/**
	 * 15503: short shop, byte page size, short page (1 on). Reply (Mercenary.doMercenaryListMsg): short total,
	 * byte count, per mercenary short group, int money 1-3, byte level, byte job, int icon 1-3, byte
	 * strength, name, byte fight type, short minutes of hire.
	 */
	private static void shopList(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		in.readShort();
		int size = Math.max(1, in.readByte());
		int page = Math.max(1, in.readShort());
		State.Character c = session.character;
		GameServer.Out out = new GameServer.Out();
		out.writeShort(SHOP.length);
		int from = Math.min(SHOP.length, (page - 1) * size);
		int to = Math.min(SHOP.length, from + size);
		out.writeByte(to - from);
		for (int i = from; i < to; i++) {
			Template t = SHOP[i];
			out.writeShort(t.groupId);
			out.writeInt(0);
			out.writeInt(0);
			out.writeInt(t.money3);
			writeMercenaryLine(out, c, t);
			out.writeShort(t.minutes);
		}
		session.send(15503, out);
	}

	/**
	 * A mercenary's line in the lists (15503, 15506): byte level, byte job, int icon 1-3, byte strength, name,
	 * byte fight type.
	 */
	private static void writeMercenaryLine(GameServer.Out out, State.Character c, Template t) throws IOException {
		out.writeByte(t.level);
		out.writeByte(t.job);
		out.writeInt(c.icon1);
		out.writeInt(c.icon2);
		out.writeInt(c.icon3);
		out.writeByte(t.strength);
		out.string(t.name);
		out.writeByte(t.fightType);
	}

	/** 15504: short group. Reply (processMercenaryInfoMsg, doMercenaryInfoMsg): int 0, the mercenary. */
	private static void shopInfo(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		Template t = template(in.readShort());
		GameServer.Out out = new GameServer.Out();
		if (t == null) {
			out.writeInt(-1);
			out.string("Không có dung binh này!");
		} else {
			// the client rewinds and reads the mercenary from the start: its id is the leading int
			writeMercenary(out, session.character, t);
		}
		session.send(15504, out);
	}

	/**
	 * 15505: short shop, short group, boolean wants the data, boolean country shop (then three ints).
	 * Reply (Mercenary.doMercenaryBuyMsg): byte 0, short group, int time left, byte 1 (resting), int money
	 * 1-3 (the purse; the silver-priced one is refused); or byte -1 and the reason (not enough silver, hired already).
	 */
	private static void hire(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		in.readShort();
		Template t = template(in.readShort());
		State.Character c = session.character;
		Hired h;
		synchronized (HIRED) {
			if (t == null) {
				error(session, 15505, "Không có dung binh này!");
				return;
			}
			if (find(c, t.groupId) != null) {
				error(session, 15505, "Bạn đã thuê " + t.name + " rồi!");
				return;
			}
			if (t.money3 > 0) {
				error(session, 15505, "Bạc không đủ!");
				return;
			}
			h = new Hired(t, System.currentTimeMillis() + t.minutes * 60000L);
			hired(c).add(h);
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeShort(t.groupId);
		out.writeInt(timeLeft(h));
		out.writeByte(RESTING);
		int[] money = ItemHandlers.money(c);
		out.writeInt(money[ItemHandlers.KNB]);
		out.writeInt(money[ItemHandlers.LEAF]);
		out.writeInt(money[ItemHandlers.SILVER]);
		session.send(15505, out);
	}

	/** Mercenary.SOLDIER_STATE_SLEEP: hired, not fighting. */
	private static final byte RESTING = 1;

	/**
	 * 15506: empty. Reply (processMercenaryMyListMsg, doMercenaryMyListMsg): byte count of those whose time
	 * ran out since (per one boolean, short group, name: processMyMercenaryCheck drops them), byte count of
	 * the resting mercenaries (those fighting the client holds), per one as in 15503 without prices and
	 * with int ms of hire left.
	 */
	private static void myList(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		State.Character c = session.character;
		GameServer.Out out = new GameServer.Out();
		synchronized (HIRED) {
			hired(c);
			List<Hired> expired = EXPIRED.remove(c);
			out.writeByte(expired == null ? 0 : expired.size());
			if (expired != null) {
				for (Hired h : expired) {
					out.writeBoolean(true);
					out.writeShort(h.template.groupId);
					out.string(h.template.name);
				}
			}
			List<Hired> resting = new ArrayList<>();
			for (Hired h : hired(c)) {
				if (!h.fighting) {
					resting.add(h);
				}
			}
			out.writeByte(resting.size());
			for (Hired h : resting) {
				Template t = h.template;
				out.writeShort(t.groupId);
				writeMercenaryLine(out, c, t);
				out.writeInt(timeLeft(h));
			}
		}
		session.send(15506, out);
	}

	/**
	 * 15507: int character id, short group. Reply (processMercenaryMyInfoMsg, doMercenaryInfoMsg): byte 0,
	 * short group, int time left, the mercenary and its pet.
	 */
	private static void myInfo(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		in.readInt();
		short group = in.readShort();
		Hired h = find(session.character, group);
		if (h == null) {
			error(session, 15507, "Dung binh đã hết hạn thuê!");
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeShort(group);
		out.writeInt(timeLeft(h));
		writeMercenary(out, session.character, h.template);
		session.send(15507, out);
	}

	/**
	 * 15508: short group, boolean wants the data, byte 2 fight / 1 rest. Reply (processMercenarySetStatusMsg,
	 * doMercenarySetStatus): byte 0, then the mercenary when asked and it goes to fight. The others on the
	 * map hear of it (push 15509).
	 */
	private static void setStatus(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		short group = in.readShort();
		boolean wantsData = in.readBoolean();
		byte order = in.readByte();
		State.Character c = session.character;
		Hired h = find(c, group);
		if (h == null) {
			error(session, 15508, "Dung binh đã hết hạn thuê!");
			return;
		}
		synchronized (HIRED) {
			if (order == 2) {
				for (Hired other : hired(c)) {
					if (other != h && other.fighting) {
						error(session, 15508, other.template.name + " đang xuất chiến, hãy cho nghỉ trước!");
						return;
					}
				}
			}
			h.fighting = order == 2;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		if (order == 2 && wantsData) {
			writeMercenary(out, c, h.template);
		}
		session.send(15508, out);
		notifyOthers(session, h);
	}

	/**
	 * Push 15509 (processMercenaryNotifyMsg) to the others on the map: int character id, int group, byte 2
	 * (then int id, int icon 1-3 of Mercenary.fromBytesSimpleData) or 1 (it left).
	 */
	private static void notifyOthers(GameServer.Session session, Hired h) throws IOException {
		State.Character c = session.character;
		GameServer.Out out = new GameServer.Out();
		out.writeInt(c.id);
		out.writeInt(h.template.groupId);
		out.writeByte(h.fighting ? 2 : 1);
		if (h.fighting) {
			out.writeInt(h.template.groupId);
			out.writeInt(c.icon1);
			out.writeInt(c.icon2);
			out.writeInt(c.icon3);
		}
		for (GameServer.Session s : SESSIONS) {
			State.Character o = s.character;
			if (s != session && o != null && o.mapId == c.mapId) {
				try {
					s.send(15509, out);
				} catch (IOException e) {
					SESSIONS.remove(s);
				}
			}
		}
	}

	/** 15510: short group. Reply (processMercenaryDelMsg): byte 0; a fighting mercenary stays. */
	private static void dismiss(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		short group = in.readShort();
		Hired h = find(session.character, group);
		if (h == null) {
			error(session, 15510, "Không có dung binh này!");
			return;
		}
		if (h.fighting) {
			error(session, 15510, "Dung binh đang xuất chiến, hãy cho nghỉ trước!");
			return;
		}
		synchronized (HIRED) {
			hired(session.character).remove(h);
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		session.send(15510, out);
	}

	/** 15502: short bag slot of the pet. Reply (processPetSeeMsg, MyPet.doPetSeeMsg): byte 0, the pet of that slot. */
	private static void seePet(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		Pet p = petAt(session.character, in.readShort());
		if (p == null) {
			error(session, 15502, "Không có trân thú!");
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		writePet(out, p);
		session.send(15502, out);
	}

	/**
	 * 15512: byte kind (4: int character id; others: the item's place). Reply (processPetInfoMsg,
	 * MyPet.doPetInfoMsg): byte 0, the pet of that character.
	 */
	private static void petInfo(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		byte kind = in.readByte();
		State.Character owner = session.character;
		if (kind == 4) {
			int id = in.readInt();
			for (GameServer.Session s : SESSIONS) {
				if (s.character != null && s.character.id == id) {
					owner = s.character;
				}
			}
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		writePet(out, pet(owner));
		session.send(15512, out);
	}

	/**
	 * 15511: short bag slot, new name. It costs RENAME_LEAVES leaves (the price the entering reply names,
	 * WorldHandlers). Reply (processPetChangeName, MyPet.doPetChangeNameMsg): byte 0, int money 1-3 (the purse
	 * after paying); or byte -1 and the reason.
	 */
	private static void renamePet(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		Pet p = petAt(session.character, in.readShort());
		String name = in.readString().trim();
		if (p == null) {
			error(session, 15511, "Không có trân thú!");
			return;
		}
		if (name.isEmpty() || name.length() > 8) {
			error(session, 15511, "Tên trân thú dài 1-8 chữ!");
			return;
		}
		if (!ItemHandlers.pay(session.character, ItemHandlers.LEAF, RENAME_LEAVES)) {
			error(session, 15511, "Không đủ Lá!");
			return;
		}
		p.name = name;
		int[] money = ItemHandlers.money(session.character);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeInt(money[ItemHandlers.KNB]);
		out.writeInt(money[ItemHandlers.LEAF]);
		out.writeInt(money[ItemHandlers.SILVER]);
		session.send(15511, out);
	}

	/** The character's pet, when it has one at this bag slot (the pet is the item of slot 1). */
	private static Pet ownPet(State.Character c, int slot) {
		Pet p = pet(c);
		return slot == 1 && !p.sealed ? p : null;
	}

	/**
	 * 15516: short bag slot of the pet. Reply (MyPet.doGetPetSealDetails): byte 0, byte count of the books the
	 * seal may give (names), byte count of the seals, per seal int type, int price, byte money type, int rate,
	 * name; or byte -1 and the reason.
	 */
	private static void sealDetails(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		Pet p = ownPet(session.character, in.readShort());
		if (p == null) {
			error(session, 15516, "Không có trân thú!");
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeByte(1);
		out.string(ItemHandlers.CATALOGUE.get(expBook(p)).name);
		out.writeByte(SEALS.length);
		for (Seal s : SEALS) {
			out.writeInt(s.type);
			out.writeInt(s.price);
			out.writeByte(s.moneyType);
			out.writeInt(s.rate);
			out.string(s.name);
		}
		session.send(15516, out);
	}

	private static int expBook(Pet p) {
		return EXP_BOOKS[Math.max(1, Math.min(EXP_BOOKS.length, p.grade)) - 1];
	}

	/**
	 * 15517: short bag slot of the pet, int seal type. The price is paid and the pet goes either way; the seal
	 * holds when its rate reaches 50 + 10 per grade of the pet, and then gives the experience book of the pet's
	 * grade. Reply (MyPet.doGetPetSealSelect): byte 0, byte result (1 held, 2 failed), boolean a book comes,
	 * the book (MsgHandler.processAddItemMsg: byte 1 entry; byte 1 a new item, byte count, byte 0,
	 * Item.fromBytes; or byte 2 onto a stack, byte count, int id, byte slot), int money 1-3; or byte -1 and
	 * the reason.
	 */
	private static void seal(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		State.Character c = session.character;
		Pet p = ownPet(c, in.readShort());
		int type = in.readInt();
		Seal chosen = null;
		for (Seal s : SEALS) {
			chosen = s.type == type ? s : chosen;
		}
		if (p == null || chosen == null) {
			error(session, 15517, p == null ? "Không có trân thú!" : "Không có cách phong ấn này!");
			return;
		}
		int money = chosen.moneyType == 11 ? ItemHandlers.KNB : chosen.moneyType == 12 ? ItemHandlers.LEAF : ItemHandlers.SILVER;
		if (!ItemHandlers.pay(c, money, chosen.price)) {
			error(session, 15517, "Không đủ tiền!");
			return;
		}
		boolean held = chosen.rate >= 50 + 10 * p.grade;
		int book = expBook(p);
		synchronized (HIRED) {
			p.sealed = true;
		}
		int at = held ? ItemHandlers.give(c, book, 1) : -1;
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeByte(held ? 1 : 2);
		out.writeBoolean(at >= 0);
		if (at >= 0) {
			ItemHandlers.Own o = ItemHandlers.own(c);
			synchronized (o) {
				if (o.slots.get(at).quantity > 1) {
					out.writeByte(1);
					out.writeByte(2); // onto the stack of the slot
					out.writeByte(1);
					out.writeInt(book);
					out.writeByte(at);
				} else {
					writeNewItem(out, o, at);
				}
			}
		}
		int[] purse = ItemHandlers.money(c);
		out.writeInt(purse[ItemHandlers.KNB]);
		out.writeInt(purse[ItemHandlers.LEAF]);
		out.writeInt(purse[ItemHandlers.SILVER]);
		session.send(15517, out);
	}

	/**
	 * MsgHandler.processAddItemMsg of one new item (11512, 12033, 15517): byte 1 entry, byte 1 a new item, byte
	 * count, byte 0, the item of the bag slot (Item.fromBytes).
	 */
	private static void writeNewItem(GameServer.Out out, ItemHandlers.Own o, int slot) throws IOException {
		out.writeByte(1);
		out.writeByte(1);
		out.writeByte(1);
		out.writeByte(0);
		ItemHandlers.writeItem(out, slot, o.slots.get(slot));
	}

	/** The composite of this id, when the shop asked for is the composite shop. */
	private static Composite composite(int shop, int id) {
		for (Composite k : COMPOSITES) {
			if (shop == COMPOSITE_SHOP && k.id == id) {
				return k;
			}
		}
		return null;
	}

	/** A composite asked for by short type, byte grade, short shop, int composite id (11510, 11511, 11513). */
	private static Composite readComposite(GameServer.In in) throws IOException {
		in.readShort();
		in.readByte();
		int shop = in.readShort();
		return composite(shop, in.readInt());
	}

	/** The pet a composite makes: level 1, of the composite's grade, its kind's name and gifts. */
	private static Pet made(Composite k) {
		Pet p = new Pet();
		p.name = k.kind.name;
		p.grade = k.grade;
		p.grow = k.kind.grow;
		p.compre = k.kind.compre;
		p.job = k.kind.job;
		return p;
	}

	/** Whether a pet may go into a composite: one of its material's name, of the material's grade or better. */
	private static boolean isMaterial(Composite k, Pet p) {
		return p != null && p.name.equals(k.material) && p.grade >= k.materialGrade;
	}

	/** The bag cells (30-89) of the character's pets a composite may use up, in order. */
	private static List<Integer> materials(ItemHandlers.Own o, Composite k) {
		List<Integer> slots = new ArrayList<>();
		for (Map.Entry<Integer, ItemHandlers.Held> e : o.slots.subMap(ItemHandlers.BAG_START, ItemHandlers.BAG_END + 1)
				.entrySet()) {
			if (isMaterial(k, e.getValue().pet)) {
				slots.add(e.getKey());
			}
		}
		return slots;
	}

	/** What a composite takes, as the confirm and the shop tell it. */
	private static String cost(Composite k) {
		return k.material + " x" + k.need + (k.knb > 0 ? ", " + k.knb + " KNB" : "") + (k.leaves > 0 ? ", " + k.leaves + " Lá" : "")
				+ (k.silver > 0 ? ", " + k.silver + " Bạc" : "");
	}

	/**
	 * 11509 (PetComposite.doGetPetCompositeShopData, UIHandler.createShopUI type 4): short shop. Reply: byte 0, byte count
	 * of the kinds the shop makes, per kind MyPet.fromBytesDetails (int id, short type, name, byte job, grade, attack
	 * type, short str, con, agi, ilt, wis, byte grow, comprehension, talent 1, talent 2, int icon, int born status), its
	 * name, byte back icon, int count of its grades, per grade (getPetCompositefrombytes) int composite id, the
	 * material's name, short type, byte grade, byte pets needed, int KNB, leaves, silver, byte the material's grade; or
	 * byte -1 and the reason.
	 */
	private static void compositeShop(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		if (in.readShort() != COMPOSITE_SHOP) {
			error(session, 11509, "Tiệm này không hợp thành trân thú!");
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeByte(KINDS.length);
		for (Kind kind : KINDS) {
			List<Composite> grades = new ArrayList<>();
			for (Composite k : COMPOSITES) {
				if (k.kind == kind) {
					grades.add(k);
				}
			}
			writePetDetails(out, kind.type, kind.type, made(grades.get(0)), kind.job, kind.talent1, kind.talent2);
			out.string(kind.name);
			out.writeByte(0);
			out.writeInt(grades.size());
			for (Composite k : grades) {
				out.writeInt(k.id);
				out.string(k.material);
				out.writeShort(kind.type);
				out.writeByte(k.grade);
				out.writeByte(k.need);
				out.writeInt(k.knb);
				out.writeInt(k.leaves);
				out.writeInt(k.silver);
				out.writeByte(k.materialGrade);
			}
		}
		session.send(11509, out);
	}

	/**
	 * 11511 (PetComposite.doPetCompositeSelect, a grade picked in the shop): short type, byte grade, short shop, int
	 * composite id. Reply (processMessage first): byte 0, the pet it makes (MyPet.fromBytesDetail), short type, byte
	 * grade; or byte -1 and the reason. The client opens the pet (UI 52 sub type 4) with the composite's choices.
	 */
	private static void compositePet(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		Composite k = readComposite(in);
		if (k == null) {
			error(session, 11511, "Không có cách hợp thành này!");
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		writePet(out, made(k));
		out.writeShort(k.kind.type);
		out.writeByte(k.grade);
		session.send(11511, out);
	}

	/**
	 * 11510 (PetComposite.doPetCompositeSelectPetData, "Chọn tài liệu" of the pet: UI 121): short type, byte grade,
	 * short shop, int composite id. Reply (processMessage first): byte 0, boolean true, byte pets needed, short type,
	 * byte grade, byte count of the character's pets it may use (those of the material in its bag), per pet boolean
	 * chosen (false), short its bag cell, name, byte level, byte grade; int KNB, leaves, silver, the note of what it
	 * makes; or byte 0, boolean false and the reason.
	 */
	private static void compositeMaterials(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		Composite k = readComposite(in);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		if (k == null) {
			out.writeBoolean(false);
			out.string("Không có cách hợp thành này!");
			session.send(11510, out);
			return;
		}
		ItemHandlers.Own o = ItemHandlers.own(session.character);
		synchronized (o) {
			List<Integer> slots = materials(o, k);
			out.writeBoolean(true);
			out.writeByte(k.need);
			out.writeShort(k.kind.type);
			out.writeByte(k.grade);
			out.writeByte(slots.size());
			for (int slot : slots) {
				Pet p = o.slots.get(slot).pet;
				out.writeBoolean(false);
				out.writeShort(slot);
				out.string(p.name);
				out.writeByte(p.level);
				out.writeByte(p.grade);
			}
		}
		out.writeInt(k.knb);
		out.writeInt(k.leaves);
		out.writeInt(k.silver);
		out.string("Hợp thành " + k.kind.name + ".");
		session.send(11510, out);
	}

	/**
	 * 11513 (PetComposite.doPetCompositeImmediately, "Hợp thành ngay" of the pet): short type, byte grade, short shop,
	 * int composite id. The stand-in picks the first pets of the material in the bag. Reply (processMessage first):
	 * byte 0, boolean it can, the text the client confirms (or the reason it can't), then when it can byte count of
	 * the pets' bag cells, the cells (shorts), int KNB, leaves, silver.
	 */
	private static void compositeNow(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		Composite k = readComposite(in);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		ItemHandlers.Own o = ItemHandlers.own(session.character);
		synchronized (o) {
			List<Integer> slots = k == null ? new ArrayList<>() : materials(o, k);
			if (k == null || slots.size() < k.need) {
				out.writeBoolean(false);
				out.string(k == null ? "Không có cách hợp thành này!"
						: "Cần " + k.need + " " + k.material + ", mi chỉ có " + slots.size() + "!");
				session.send(11513, out);
				return;
			}
			out.writeBoolean(true);
			out.string("Dùng " + cost(k) + " hợp thành " + k.kind.name + "?");
			out.writeByte(k.need);
			for (int slot : slots.subList(0, k.need)) {
				out.writeShort(slot);
			}
		}
		out.writeInt(k.knb);
		out.writeInt(k.leaves);
		out.writeInt(k.silver);
		session.send(11513, out);
	}

	/**
	 * 11512 (PetComposite.doPetCompositeEnSure): short type, byte grade, short shop, byte count of the pets' bag cells,
	 * the cells (shorts), int KNB, leaves, silver (what the client was told), int composite id. The cells must be as
	 * many distinct pets of the material as the composite needs; its money is paid, the new pet goes to the bag's
	 * first free cell (where the client's PlayerBag.addItem puts it), then the pets used up go. Reply (processMessage
	 * first): byte 0, the new pet (MsgHandler.processAddItemMsg: byte 1 entry, byte 1 a new item, byte count, byte 0,
	 * Item.fromBytes), int KNB, leaves, silver (the purse), int count of the cells emptied, the cells (shorts); or
	 * byte -1 and the reason.
	 */
	private static void composite(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		State.Character c = session.character;
		in.readShort();
		in.readByte();
		int shop = in.readShort();
		List<Integer> chosen = new ArrayList<>();
		for (int i = in.readByte(); i > 0; i--) {
			chosen.add((int) in.readShort());
		}
		in.readInt();
		in.readInt();
		in.readInt();
		Composite k = composite(shop, in.readInt());
		ItemHandlers.Own o = ItemHandlers.own(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (o) {
			if (k == null) {
				error(session, 11512, "Không có cách hợp thành này!");
				return;
			}
			List<Integer> usable = materials(o, k);
			if (chosen.size() != k.need || new java.util.HashSet<>(chosen).size() != k.need || !usable.containsAll(chosen)) {
				error(session, 11512, "Cần chọn " + k.need + " " + k.material + "!");
				return;
			}
			int[] purse = o.money;
			if (purse[ItemHandlers.KNB] < k.knb || purse[ItemHandlers.LEAF] < k.leaves || purse[ItemHandlers.SILVER] < k.silver) {
				error(session, 11512, "Không đủ tiền!");
				return;
			}
			int at = -1;
			for (int slot = ItemHandlers.BAG_START; slot <= ItemHandlers.BAG_END && at < 0; slot++) {
				at = o.slots.containsKey(slot) ? -1 : slot;
			}
			if (at < 0) {
				error(session, 11512, "Túi đầy!");
				return;
			}
			purse[ItemHandlers.KNB] -= k.knb;
			purse[ItemHandlers.LEAF] -= k.leaves;
			purse[ItemHandlers.SILVER] -= k.silver;
			putPet(o, at, made(k));
			for (int slot : chosen) {
				o.slots.remove(slot);
			}
			out.writeByte(0);
			writeNewItem(out, o, at);
			out.writeInt(purse[ItemHandlers.KNB]);
			out.writeInt(purse[ItemHandlers.LEAF]);
			out.writeInt(purse[ItemHandlers.SILVER]);
			out.writeInt(chosen.size());
			for (int slot : chosen) {
				out.writeShort(slot);
			}
		}
		session.send(11512, out);
	}

	/** The pets in the character's bag, by cell, as "cell:name/grade/level". */
	public static List<String> bagPets(State.Character c) {
		List<String> pets = new ArrayList<>();
		ItemHandlers.Own o = ItemHandlers.own(c);
		synchronized (o) {
			for (Map.Entry<Integer, ItemHandlers.Held> e : o.slots.entrySet()) {
				Pet p = e.getValue().pet;
				if (p != null) {
					pets.add(e.getKey() + ":" + p.name + "/" + p.grade + "/" + p.level);
				}
			}
		}
		return pets;
	}

	/** The pet items the items part's bag operation (12001) hands here: the experience books, the skill stone. */
	static boolean isPetItem(ItemHandlers.Template t) {
		return t.power1 == 118 || t.id == SKILL_STONE;
	}

	/**
	 * 12001 operation 3 (or 8, count of them) of a pet item on the pet (GameWorld.doWorldUseItemAction): the
	 * items part's bagOperate has read the request. An experience book (reply 19 ... 12: MsgHandler.parsePetReward
	 * then the pet item, Item.fromBytes): the pet gains its exp, a level per level x 100; reaching the level its
	 * grade evolves at brings the evolve offer (push 11114). A skill stone (reply 19, GameWorld.doPetAddSkill:
	 * byte count of the skills it replaces, short ids (-1 a free slot), byte count, the new skills): with a slot
	 * free the pet learns the next skill at once, else the draw waits for 12022.
	 */
	static void useOnPet(GameServer.Session session, ItemHandlers.Own o, int slot, int count) throws IOException {
		State.Character c = session.character;
		ItemHandlers.Held h = o.slots.get(slot);
		Pet p = ownPet(c, 1);
		if (p == null || count < 1 || count > h.quantity || (h.t.id == SKILL_STONE && count != 1)) {
			error(session, 12001, p == null ? "Mi chưa chọn trân thú xuất chiến!" : "Không thể sử dụng vật phẩm này!");
			return;
		}
		GameServer.Out out = new GameServer.Out();
		boolean offerEvolve = false;
		synchronized (HIRED) {
			if (h.t.id == SKILL_STONE) {
				int next = -1;
				for (BattleHandlers.SkillDef d : PET_SKILLS) {
					next = next < 0 && !p.skills.contains(d.id) ? d.id : next;
				}
				if (next < 0) {
					error(session, 12001, "Trân thú đã học hết kĩ năng!");
					return;
				}
				ItemHandlers.take(o, slot, 1);
				out.writeByte(19);
				out.writeByte(1);
				if (p.skills.size() < PET_SKILL_SLOTS) {
					p.skills.add(next);
					p.pending = null;
					out.writeShort(-1);
				} else {
					p.pending = new int[] { p.skills.get(0), next };
					out.writeShort(p.skills.get(0));
				}
				out.writeByte(1);
				BattleHandlers.writeSkill(out, petSkill(next), 1);
			} else {
				ItemHandlers.take(o, slot, count);
				int gained = h.t.value1 * count;
				boolean could = p.level >= evolveLevel(p);
				p.exp += gained;
				int levels = 0;
				while (p.exp >= p.level * 100 && p.level < 120) {
					p.exp -= p.level * 100;
					p.level++;
					levels++;
				}
				offerEvolve = !could && p.level >= evolveLevel(p) && p.grade < FORMS.length;
				out.writeByte(12);
				out.writeInt(gained);
				out.writeByte(levels);
				if (levels > 0) {
					out.writeShort(0); // sp
					out.writeByte(0); // no growth levels: no stats follow
					out.writeInt(p.exp);
					out.writeInt(p.level * 100);
					out.writeByte(0);
					out.writeByte(0); // no skills
				}
				writePetItem(out, p);
			}
		}
		session.send(12001, out);
		if (offerEvolve) {
			offerEvolve(session, p);
		}
	}

	/**
	 * 12001 operation 1 on a bag pet (GameWorld.doEquipAction) or 2 on the pet of slot 1 (doUnEquipAction), read
	 * by the items part's bagOperate: the bag pet fights and the one fighting before, if any, takes its cell
	 * (reply 2, the pet: MyPet.fromBytesDetail); or the fighting pet goes to the first free cell, as
	 * PlayerBag.unequipItem puts it, and none fights (reply 3, short that cell).
	 */
	static void fightOrRest(GameServer.Session session, ItemHandlers.Own o, int slot) throws IOException {
		State.Character c = session.character;
		Pet fighting = ownPet(c, 1);
		int free = ItemHandlers.freeSlot(o, ItemHandlers.BAG_START, ItemHandlers.BAG_END);
		GameServer.Out out = new GameServer.Out();
		synchronized (HIRED) {
			if (slot != 1) {
				Pet p = o.slots.remove(slot).pet;
				if (fighting != null) {
					putPet(o, slot, fighting);
				}
				PETS.put(c, p);
				out.writeByte(2);
				writePet(out, p);
			} else if (fighting == null || free < 0) {
				error(session, 12001, fighting == null ? "Không có trân thú!" : "Túi đã đầy!");
				return;
			} else {
				putPet(o, free, fighting);
				Pet none = new Pet();
				none.sealed = true;
				PETS.put(c, none);
				out.writeByte(3);
				out.writeShort(free);
			}
		}
		session.send(12001, out);
	}

	/**
	 * Push 11114 (GuideManager.doGuidePush) type 5, the evolve offer (PetEvolve.doGetPetEvolveData with the
	 * level): short bag slot, int price, the next form's name, int its icon, byte the level needed, byte its
	 * grade, int the pet's icon, byte its grade, its name.
	 */
	static void offerEvolve(GameServer.Session session, Pet p) throws IOException {
		GameServer.Out out = new GameServer.Out();
		synchronized (HIRED) {
			out.writeByte(5);
			out.writeShort(1);
			out.writeInt(evolveCost(p));
			out.string(evolvedName(p));
			out.writeInt(1);
			out.writeByte(evolveLevel(p));
			out.writeByte(p.grade + 1);
			out.writeInt(1);
			out.writeByte(p.grade);
			out.string(p.name);
		}
		session.send(11114, out);
	}

	/** The name after evolving: the next form's when the pet bears its form's name, else its own. */
	private static String evolvedName(Pet p) {
		return p.grade < FORMS.length && p.name.equals(FORMS[p.grade - 1]) ? FORMS[p.grade] : p.name;
	}

	/**
	 * 15515: short bag slot of the pet, int price (silver). The pet must have reached the level its grade evolves
	 * at; it rises a grade and takes the next form's name. Reply (PetEvolve.doGetPetEvolveSure): byte 0, int
	 * money 1-3, the pet item (Item.fromBytes), the pet (MyPet.fromBytesDetail); or byte -1 and the reason.
	 */
	private static void evolve(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		State.Character c = session.character;
		Pet p = ownPet(c, in.readShort());
		in.readInt();
		GameServer.Out out = new GameServer.Out();
		synchronized (HIRED) {
			if (p == null || p.grade >= FORMS.length || p.level < evolveLevel(p)) {
				error(session, 15515, p == null ? "Không có trân thú!" : "Trân thú chưa thể tiến hóa!");
				return;
			}
			if (!ItemHandlers.pay(c, ItemHandlers.SILVER, evolveCost(p))) {
				error(session, 15515, "Bạc không đủ!");
				return;
			}
			p.name = evolvedName(p);
			p.grade++;
			p.grow++;
			p.compre++;
			int[] purse = ItemHandlers.money(c);
			out.writeByte(0);
			out.writeInt(purse[ItemHandlers.KNB]);
			out.writeInt(purse[ItemHandlers.LEAF]);
			out.writeInt(purse[ItemHandlers.SILVER]);
			writePetItem(out, p);
			writePet(out, p);
		}
		session.send(15515, out);
	}

	/**
	 * 12022 (GameWorld.doSelectPetAddSkillMenu): byte pet id, boolean agreed. The skill stone's draw replaces
	 * the old skill. Reply (MsgHandler.processMessage): byte 0; or byte -1 and the reason.
	 */
	private static void changeSkill(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		in.readByte();
		boolean agreed = in.readBoolean();
		Pet p = ownPet(session.character, 1);
		synchronized (HIRED) {
			if (p == null || p.pending == null || !agreed) {
				error(session, 12022, "Không có kĩ năng chờ đổi!");
				return;
			}
			p.skills.set(p.skills.indexOf(p.pending[0]), p.pending[1]);
			p.pending = null;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		session.send(12022, out);
	}

	/** The names of the pet's skills. */
	public static List<String> petSkills(State.Character c) {
		List<String> names = new ArrayList<>();
		synchronized (HIRED) {
			for (int id : pet(c).skills) {
				names.add(petSkill(id).name);
			}
		}
		return names;
	}

	/** The pet's name, grade and level, as "name/grade/level". */
	public static String petState(State.Character c) {
		Pet p = pet(c);
		synchronized (HIRED) {
			return p.name + "/" + p.grade + "/" + p.level;
		}
	}

	/** Whether the character leads no pet (sealed it, or set it resting). */
	public static boolean sealed(State.Character c) {
		return pet(c).sealed;
	}

	/**
	 * 16009: short page size, int page (1 on), byte job (-1 all). Reply (Raiders.doPetRaidersGetData): int
	 * total, byte count, per post MyPet.fromBytesDetails (int id, short type 4, name, byte job, grade, attack
	 * type, short str, con, agi, ilt, wis, byte grow, comprehension, talent 1, talent 2, int icon, int born
	 * status) and its text.
	 */
	private static void petGuides(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		int size = Math.max(1, in.readShort());
		int page = Math.max(1, in.readInt());
		byte job = in.readByte();
		List<PetGuide> list = new ArrayList<>();
		for (PetGuide g : PET_GUIDES) {
			if (job < 0 || g.job == job) {
				list.add(g);
			}
		}
		List<PetGuide> shown = GameServer.page(list, page, size);
		GameServer.Out out = new GameServer.Out();
		out.writeInt(list.size());
		out.writeByte(shown.size());
		for (PetGuide g : shown) {
			writePetDetails(out, g.id, 4, g.pet, g.job, g.talent1, g.talent2);
			out.string(g.text);
		}
		session.send(16009, out);
	}

	/** 15514: int post id. Reply (MyPet.doSeeRaidersPet): byte 0, the post's pet as MyPet.fromBytesDetail. */
	private static void petGuidePet(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		int id = in.readInt();
		for (PetGuide g : PET_GUIDES) {
			if (g.id == id) {
				GameServer.Out out = new GameServer.Out();
				out.writeByte(0);
				writePet(out, g.pet, g.job);
				session.send(15514, out);
				return;
			}
		}
		error(session, 15514, "Không có cẩm nang này!");
	}

	/**
	 * 16010: short page size, int page (1 on), byte level band (-1 all). Reply
	 * (MountRaiders.doGetMountRaidersData): int total, byte count, per post the mount item as
	 * Item.fromBytesAtts2 reads an armour-class item, and its text.
	 */
	private static void mountGuides(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		int size = Math.max(1, in.readShort());
		int page = Math.max(1, in.readInt());
		byte band = in.readByte();
		List<MountGuide> list = new ArrayList<>();
		for (MountGuide m : MOUNT_GUIDES) {
			if (band < 0 || m.band() == band) {
				list.add(m);
			}
		}
		List<MountGuide> shown = GameServer.page(list, page, size);
		GameServer.Out out = new GameServer.Out();
		out.writeInt(list.size());
		out.writeByte(shown.size());
		for (MountGuide m : shown) {
			writeMountItem(out, m);
			out.string(m.text);
		}
		session.send(16010, out);
	}

	/**
	 * 12034 (PetGuide.doPetGuideList) and 12035 (MountGuide.doGetMountGuideItemList): short slot, int item id of
	 * the guide (power1 179, the pet guide; 180, the mount guide). Reply: byte 0, byte count, then for 12034 per
	 * pet int id, name, int level, int job, int comprehension, int growth, int icon, byte grade, for 12035 each
	 * mount as Item.fromBytesAtts2 reads it; or byte -1 and the reason.
	 */
	private static void guideItems(GameServer.Session session, GameServer.In in, int type) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		boolean pets = type == 12034;
		int slot = in.readShort();
		in.readInt();
		if (ItemHandlers.at(session.character, slot) != (pets ? ItemHandlers.PET_GUIDE : ItemHandlers.MOUNT_GUIDE)) {
			error(session, type, pets ? "Không có Sách Trân Thú!" : "Không có Sách Tọa Kỵ!");
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeByte(pets ? PET_GUIDES.length : MOUNT_GUIDES.length);
		if (pets) {
			for (PetGuide g : PET_GUIDES) {
				out.writeInt(g.id);
				out.string(g.pet.name);
				out.writeInt(g.pet.level);
				out.writeInt(g.job);
				out.writeInt(g.pet.compre);
				out.writeInt(g.pet.grow);
				out.writeInt(1);
				out.writeByte(g.pet.grade);
			}
		} else {
			for (MountGuide m : MOUNT_GUIDES) {
				writeMountItem(out, m);
			}
		}
		session.send(type, out);
	}

	/**
	 * 12032 (PetGuide.doPetGuideSelect): short slot of the guide, int its id, int the chosen pet's id. The guide
	 * goes; the pet chosen becomes the character's pet (the stand-in keeps one), from level 1. Reply: byte 0,
	 * no items (MsgHandler.processAddItemMsg: byte 0), boolean true (the client refreshes the world data, 11232,
	 * which brings the new pet and the bag); or byte -1 and the reason.
	 */
	private static void petGuideTake(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		State.Character c = session.character;
		int slot = in.readShort();
		in.readInt();
		int petId = in.readInt();
		PetGuide chosen = null;
		for (PetGuide g : PET_GUIDES) {
			if (g.id == petId) {
				chosen = g;
			}
		}
		ItemHandlers.Own o = ItemHandlers.own(c);
		synchronized (o) {
			if (chosen == null || ItemHandlers.at(c, slot) != ItemHandlers.PET_GUIDE) {
				error(session, 12032, "Không có Sách Trân Thú!");
				return;
			}
			ItemHandlers.take(o, slot, 1);
		}
		Pet p = pet(c);
		synchronized (HIRED) {
			p.name = chosen.pet.name;
			p.grade = chosen.pet.grade;
			p.grow = chosen.pet.grow;
			p.compre = chosen.pet.compre;
			p.growLevel = 0;
			p.level = 1;
			p.exp = 0;
			p.sealed = false;
			p.skills.clear();
			p.skills.add(PET_SKILLS[0].id);
			p.pending = null;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeByte(0);
		out.writeBoolean(true);
		session.send(12032, out);
	}

	/**
	 * 12033 (MountGuide.doMountGuideSelect): short slot of the guide, int its id, int the chosen mount's item id.
	 * The guide goes, the mount comes into the bag. Reply: byte 0, the mount (MsgHandler.processAddItemMsg: byte
	 * 1 entry, byte 1 a new item, byte count, byte 0, Item.fromBytes), boolean false (not a pet); or byte -1
	 * and the reason.
	 */
	private static void mountGuideTake(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		State.Character c = session.character;
		int slot = in.readShort();
		in.readInt();
		int mountId = in.readInt();
		MountGuide chosen = null;
		for (MountGuide m : MOUNT_GUIDES) {
			if (m.itemId == mountId) {
				chosen = m;
			}
		}
		ItemHandlers.Own o = ItemHandlers.own(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (o) {
			if (chosen == null || ItemHandlers.at(c, slot) != ItemHandlers.MOUNT_GUIDE) {
				error(session, 12033, "Không có Sách Tọa Kỵ!");
				return;
			}
			ItemHandlers.take(o, slot, 1);
			int to = ItemHandlers.give(c, chosen.itemId, 1);
			if (to < 0) {
				ItemHandlers.give(c, ItemHandlers.MOUNT_GUIDE, 1);
				error(session, 12033, "Túi đầy!");
				return;
			}
			out.writeByte(0);
			writeNewItem(out, o, to);
			out.writeBoolean(false);
		}
		session.send(12033, out);
	}

	/**
	 * Item.fromBytesAtts2 for type 11 (armour class): byte type, short id, name, byte bag icon, info, byte
	 * grade, binding, stack; short icon, own time, byte durability, int price, byte attach count, set, level,
	 * short str, con, agi, ilt, wis; the ascension block (short def x3, byte power + short value x3, skill
	 * text, byte bind power + short value x2, byte ascension star, star); byte vip level, short enchant x4,
	 * boolean false (no upgrade), byte upgrade ascension star, upgrade star.
	 */
	static void writeMountItem(GameServer.Out out, MountGuide m) throws IOException {
		out.writeByte(11);
		out.writeShort(m.itemId);
		out.string(m.name);
		out.writeByte(0);
		out.string(m.text);
		out.writeByte(Math.min(4, m.level / 15));
		out.writeByte(0);
		out.writeByte(1);
		out.writeShort(0);
		out.writeShort(0);
		out.writeByte(100);
		out.writeInt(m.level * 100);
		out.writeByte(0);
		out.writeByte(0);
		out.writeByte(m.level);
		for (int i = 0; i < 5; i++) {
			out.writeShort(0);
		}
		for (int i = 0; i < 3; i++) {
			out.writeShort(m.level / 5);
		}
		for (int i = 0; i < 3; i++) {
			out.writeByte(0);
			out.writeShort(0);
		}
		out.string("");
		for (int i = 0; i < 2; i++) {
			out.writeByte(0);
			out.writeShort(0);
		}
		out.writeByte(0);
		out.writeByte(0);
		out.writeByte(0);
		for (int i = 0; i < 4; i++) {
			out.writeShort(0);
		}
		out.writeBoolean(false);
		out.writeByte(0);
		out.writeByte(0);
	}

	/** The posts of a job (-1 all), most commented first. */
	private static List<Post> posts(byte job) {
		List<Post> list = new ArrayList<>();
		synchronized (POSTS) {
			for (Post p : POSTS) {
				if (job < 0 || p.job == job) {
					list.add(p);
				}
			}
		}
		list.sort((a, b) -> b.comments.size() - a.comments.size());
		return list;
	}

	/** The number of comments on the post of this hero. */
	public static int commentCount(String name) {
		synchronized (POSTS) {
			for (Post p : POSTS) {
				if (p.name.equals(name)) {
					return p.comments.size();
				}
			}
		}
		return 0;
	}

	/** Whether the character has posted how it trains. */
	public static boolean hasPost(State.Character c) {
		return post(c.id) != null;
	}

	private static Post post(int id) {
		synchronized (POSTS) {
			for (Post p : POSTS) {
				if (p.id == id) {
					return p;
				}
			}
		}
		return null;
	}

	/**
	 * PlayerRaiders.getPlayerRaidersfromBytes: byte level, int comment count, text, byte job, int icon, byte
	 * second level, int id, name. A blank one (id -1) when there is none.
	 */
	private static void writePost(GameServer.Out out, Post p) throws IOException {
		out.writeByte(p == null ? 0 : p.level);
		out.writeInt(p == null ? 0 : p.comments.size());
		out.string(p == null ? "" : p.text);
		out.writeByte(p == null ? 0 : p.job);
		out.writeInt(p == null ? 0 : p.icon1);
		out.writeByte(0);
		out.writeInt(p == null ? -1 : p.id);
		out.string(p == null ? "" : p.name);
	}

	/**
	 * 16011: byte job (-1 all), short page size, int page (1 on). Reply (PlayerRaiders.doGetPlayerRaidersData):
	 * int total, the most commented post of the job (the star), byte count, the posts of the page.
	 */
	private static void posts(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		byte job = in.readByte();
		int size = Math.max(1, in.readShort());
		int page = Math.max(1, in.readInt());
		List<Post> list = posts(job);
		List<Post> shown = GameServer.page(list, page, size);
		GameServer.Out out = new GameServer.Out();
		synchronized (POSTS) {
			out.writeInt(list.size());
			writePost(out, list.isEmpty() ? null : list.get(0));
			out.writeByte(shown.size());
			for (Post p : shown) {
				writePost(out, p);
			}
		}
		session.send(16011, out);
	}

	/**
	 * 16012: how the character trains (up to 7 words). Reply (PlayerRaiders.doApplyPlayerRaiders): byte
	 * result, the text to show. A character posts once.
	 */
	private static void applyPost(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		String text = in.readString().trim();
		State.Character c = session.character;
		GameServer.Out out = new GameServer.Out();
		synchronized (POSTS) {
			if (text.isEmpty() || text.split("\\s+").length > 7) {
				out.writeByte(-1);
				out.string("Hướng tu luyện dài 1-7 từ!");
			} else if (post(c.id) != null) {
				out.writeByte(-1);
				out.string("Bạn đã đề cử rồi!");
			} else {
				POSTS.add(new Post(c.id, c.name, c.job, Math.max(1, c.level), c.icon1, text));
				out.writeByte(0);
				out.string("Đề cử thành công!");
			}
		}
		session.send(16012, out);
	}

	/** 16013: text, byte job, int post id. Reply (PlayerRaidersComment.doCommentPlayer): byte result, the text to show. */
	private static void comment(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		String text = in.readString().trim();
		in.readByte();
		Post p = post(in.readInt());
		GameServer.Out out = new GameServer.Out();
		if (p == null || text.isEmpty()) {
			out.writeByte(-1);
			out.string(p == null ? "Không có bài này!" : "Hãy nhập nội dung!");
		} else {
			synchronized (POSTS) {
				p.comments.add(0, new String[] { session.character.name, text, String.valueOf(session.character.id) });
			}
			out.writeByte(0);
			out.string("Bình luận thành công!");
		}
		session.send(16013, out);
	}

	/**
	 * 16014: short page size, int page (1 on), byte job, int post id. Reply
	 * (PlayerRaidersComment.doPlayerRaidersCommentGetData): int total, the GM's word, byte count, per comment
	 * its writer, text, id (text) and the writer's id.
	 */
	private static void comments(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		int size = Math.max(1, in.readShort());
		int page = Math.max(1, in.readInt());
		in.readByte();
		Post p = post(in.readInt());
		if (p == null) {
			GameServer.Out out = new GameServer.Out();
			out.writeInt(-1);
			out.string("Không có bài này!");
			session.send(16014, out);
			return;
		}
		GameServer.Out out = new GameServer.Out();
		synchronized (POSTS) {
			int from = Math.min(p.comments.size(), (page - 1) * size);
			int to = Math.min(p.comments.size(), from + size);
			out.writeInt(p.comments.size());
			out.string("GM: " + p.name + " tu luyện theo hướng " + p.text + ".");
			out.writeByte(to - from);
			for (int i = from; i < to; i++) {
				String[] cm = p.comments.get(i);
				out.string(cm[0]);
				out.string(cm[1]);
				out.string(String.valueOf(i + 1));
				out.writeInt(Integer.parseInt(cm[2]));
			}
		}
		session.send(16014, out);
	}

	/**
	 * 16015: byte job, int post id. Reply (PlayerRaiders.doSeePlayerInfo): int 0, the hero as
	 * MsgHandler.processDataPlayerDetail reads it (Player.fromBytes, no pet, no mercenaries, false), short 0
	 * items, short 0 skills.
	 */
	private static void postHero(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		in.readByte();
		Post p = post(in.readInt());
		if (p == null) {
			GameServer.Out out = new GameServer.Out();
			out.writeInt(-1);
			out.string("Không có bài này!");
			session.send(16015, out);
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeInt(0);
		writeHero(out, p);
		out.writeByte(-1);
		out.writeByte(0);
		out.writeBoolean(false);
		out.writeShort(0);
		out.writeShort(0);
		session.send(16015, out);
	}

	/** Player.fromBytes for a post's hero, in the field order of WorldHandlers.writePlayer. */
	private static void writeHero(GameServer.Out out, Post p) throws IOException {
		out.writeInt(p.id);
		out.string(p.name);
		out.string(p.text);
		out.string("");
		out.writeByte(0);
		out.writeByte(0);
		out.writeByte(p.job);
		out.writeByte(p.level);
		out.writeByte(0);
		out.writeInt(0);
		out.writeInt(100);
		out.writeInt(p.icon1);
		out.writeInt(0);
		out.writeInt(0);
		out.writeInt(0);
		out.writeInt(0);
		out.writeByte(0);
		out.writeInt(-1);
		out.writeInt(0);
		out.writeInt(p.level * 100);
		out.writeInt(p.level * 50);
		out.writeInt(p.level * 30);
		out.writeShort(0);
		out.writeInt(0);
		for (int i = 0; i < 5; i++) {
			out.writeShort(5 + p.level);
		}
		for (int i = 0; i < 3; i++) {
			out.writeInt(0);
		}
		out.writeByte(1);
		out.writeByte(1);
		for (int i = 0; i < 5; i++) {
			out.writeInt(0); // honour, city, kills, pk won, pk lost
		}
		out.writeByte(0);
		out.writeInt(-1);
		out.string("");
		out.string("");
		for (int i = 0; i < 10; i++) {
			out.writeInt(0);
		}
		for (int i = 0; i < 4; i++) {
			out.writeByte(0); // vip, vip 2, super qq, auto skills
		}
		out.writeShort(0);
		out.writeByte(0);
		out.writeByte(255);
		out.writeShort(0);
		out.writeByte(255);
		out.writeShort(0);
		out.writeByte(255);
		out.writeShort(0);
		out.writeByte(0);
		out.writeInt(0);
	}

	/** 16016: byte job, int post id. Reply (PlayerRaiders.doSeePlayerRaidersPet): int 0, a pet as MyPet.fromBytesDetail. */
	private static void postPet(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		in.readByte();
		Post p = post(in.readInt());
		GameServer.Out out = new GameServer.Out();
		out.writeInt(p == null ? -1 : 0);
		if (p == null) {
			out.string("Không có bài này!");
		} else {
			writePet(out, PET_GUIDES[Math.abs(p.id) % PET_GUIDES.length].pet);
		}
		session.send(16016, out);
	}
}
