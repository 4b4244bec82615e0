/*
 * STAND-IN GAME SERVER (not the real one): city, country, country war, country boss and team boss. See GameServer.
 */
package stub.gameserver;

import static stub.gameserver.GameServer.error;
import static stub.gameserver.GameServer.inWorld;
import static stub.gameserver.GameServer.page;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The requests of the city and country jobs; each reply body follows the reads of the client's handler for that type.
 * State: the countries of each stand-in (a founding country "Đại Việt", ruled by a character the stand-in
 * plays, and those the characters found), each character's membership and city, kept in memory.
 */
public final class CountryHandlers {

	/** Country ranks (Define.rankText): 1 king, 7 commoner. */
	static final byte RANK_KING = 1;
	static final byte RANK_COMMONER = 7;
	/** Country.STATUS_NORMAL and STATUS_INACTIVE. */
	static final byte STATUS_NORMAL = 1;
	static final byte STATUS_INACTIVE = 2;
	/** Money types of Player.setMoneyByType: 11 KNB, 12 gold, 13 silver. */
	static final int MONEY1 = 11;
	/** Activating a country costs the client's default Country.ACTIVATE_MONEY: 200 of money type 11 (KNB). */
	static final int ACTIVATE_PRICE = 200;
	/** Building ids 1-13 (Define.buildingText); at most MAX_BUILT of them stand at once. */
	static final int BUILDINGS = 13;
	static final int MAX_BUILT = 8;
	/** Building ids the king may not pull down (Country.isBuildingCanDelete). */
	static final int PALACE = 1;
	static final int BARRACKS = 2;
	/** Where flying to a city or a country puts the character on the stand-in's one map. */
	static final int CITY_X = 3;
	static final int CITY_Y = 13;
	static final int COUNTRY_X = 3;
	static final int COUNTRY_Y = 14;

	/** One member of a country: a character of the stand-in or one it plays. */
	static final class Member {
		final int id;
		final String name;
		byte rank;
		int honour;
		/** Whether the member is told when its fellows come online (15077). */
		boolean notify;
		/** Its country wars: durability its armies razed, fights they lost. */
		int warKills;
		int warDeaths;
		final State.Character character;

		Member(int id, String name, byte rank, State.Character character) {
			this.id = id;
			this.name = name;
			this.rank = rank;
			this.character = character;
		}

		int level() {
			return character == null ? 40 : Math.max(1, character.level);
		}
	}

	static final class Country {
		final int id;
		String name;
		final long created = System.currentTimeMillis();
		byte status = STATUS_INACTIVE;
		int taxRate = 5;
		int entryTax1;
		int entryTax3;
		String affiche = "";
		/** Open recruiting: an application is accepted at once, else it waits for the king. */
		boolean recruit = true;
		int money1;
		int money3 = 1000;
		int wood;
		int stone;
		int iron;
		int freeLand = 10;
		int warsWon;
		int warsLost;
		/** Building levels by id (Define.buildingText 1-13): the palace and the barracks stand from the start. */
		final int[] buildings = new int[BUILDINGS + 1];
		final List<Member> members = new ArrayList<>();
		final List<Member> applicants = new ArrayList<>();
		/** Its country boss (siege) event, once activated. */
		Siege siege;
		/** The union of countries it belongs to, or null. */
		Union union;
		/** Its storage (Quốc khố, shop 10009): what members put in, for others to take for honour. */
		final List<Stored> store = new ArrayList<>();
		/** The missions (TASKS) the king or his chancellor published, and the members each is handed to. */
		final List<Task> published = new ArrayList<>();
		final Map<Task, List<Member>> handed = new HashMap<>();
		/** The king's command books (Chỉ Lệnh Thư) and what his commands (15022) added. */
		int books = BOOKS;
		int army;
		int populace;
		int bonusProsperity;
		/** The bonus to the prosperity missions earn, in percent (command 9). */
		int missionBonus;
		/** Until when each of the king's commands 1-10 cools down (ms), 0 when ready. */
		final long[] coolUntil = new long[COMMANDS + 1];
		/** Until when the crown may not pass again (ms): KING_COOL_DAYS from the last abdication. */
		long kingCoolUntil;

		Country(int id, String name) {
			this.id = id;
			this.name = name;
			buildings[1] = 1;
			buildings[2] = 1;
		}

		int built() {
			int n = 0;
			for (int level : buildings) {
				if (level > 0) {
					n++;
				}
			}
			return n;
		}

		int prosperity() {
			int p = 100 * members.size();
			for (int level : buildings) {
				p += 50 * level;
			}
			return p;
		}

		Member king() {
			for (Member m : members) {
				if (m.rank == RANK_KING) {
					return m;
				}
			}
			return null;
		}
	}

	/** A character's city (City.fromBytes): its name, sign and treasury, filled by the country's tax. */
	static final class City {
		String name;
		String sign = "";
		int money1;
		int money2;
		int money3 = 300;

		City(String name) {
			this.name = name;
		}
	}

	/** A legion of monsters of the team boss instance (Boss.fromBytesByTeamBoss). */
	static final class Legion {
		final int id;
		final int level;
		int groups;

		Legion(int id, int level, int groups) {
			this.id = id;
			this.level = level;
			this.groups = groups;
		}
	}

	/**
	 * The team boss instance of a stand-in: one for all its characters, open for TEAM_BOSS_TIME
	 * from its first entry; legions cleared stay cleared. The stand-in's other teams had already
	 * cleared legion 1 when it opened.
	 */
	static final class TeamBoss {
		long end;
		final List<Legion> legions = new ArrayList<>();
		/** Who is inside: their score and the legion they fight (0 none). */
		final Map<State.Character, int[]> inside = new HashMap<>();

		TeamBoss() {
			legions.add(new Legion(1, 10, 0));
			legions.add(new Legion(2, 20, 3));
			legions.add(new Legion(3, 30, 3));
			legions.add(new Legion(4, 40, 2));
		}

		int left() {
			int n = 0;
			for (Legion l : legions) {
				n += l.groups;
			}
			return n;
		}
	}

	static final long TEAM_BOSS_TIME = 30 * 60 * 1000L;

	/** An enemy stronghold of a siege (Boss.fromBytesByCountryBoss) and the resources it holds. */
	static final class Stronghold {
		final int id;
		final int level;
		int troops;
		final int icon;
		/** KNB, silver, iron, wood, rock. */
		final int[] goods;

		Stronghold(int id, int level, int troops, int icon, int[] goods) {
			this.id = id;
			this.level = level;
			this.troops = troops;
			this.icon = icon;
			this.goods = goods;
		}
	}

	/**
	 * A country's siege ("Quốc Gia Công Thành"): open for SIEGE_TIME once the king activates it;
	 * its members take the enemy strongholds group by group, and a stronghold taken gives its goods
	 * to the country.
	 */
	static final class Siege {
		final long end = System.currentTimeMillis() + SIEGE_TIME;
		final List<Stronghold> strongholds = new ArrayList<>();
		/** Who is inside: devotion won and the stronghold fought (-1 none). */
		final Map<State.Character, int[]> inside = new HashMap<>();

		Siege() {
			strongholds.add(new Stronghold(1, 10, 2, 0, new int[] { 0, 200, 50, 50, 50 }));
			strongholds.add(new Stronghold(2, 25, 3, 1, new int[] { 10, 300, 80, 60, 40 }));
			strongholds.add(new Stronghold(3, 40, 3, 2, new int[] { 20, 500, 100, 100, 100 }));
		}

		boolean over() {
			if (System.currentTimeMillis() > end) {
				return true;
			}
			for (Stronghold h : strongholds) {
				if (h.troops > 0) {
					return false;
				}
			}
			return true;
		}
	}

	static final long SIEGE_TIME = 30 * 60 * 1000L;

	/**
	 * Country war rounds: a ready phase to join the armies, then the fight; WAR_ROUNDS of them (as the
	 * field's greeting says), long enough for a user to reach the field and act (a test's are shorter, warPace).
	 */
	static long WAR_READY = 60000;
	static long WAR_FIGHT = 10000;
	static final int WAR_ROUNDS = 10;
	/** Slots 0-5 the attacker's buildings, 6-11 the defender's (palace, two walls, three towers). */
	static final int[] WAR_HP = { 5, 4, 4, 2, 2, 2, 5, 4, 4, 2, 2, 2 };
	/** What blocks a slot (CountryWar.isCanPass): a wall needs one of its towers down, a palace a wall. */
	static final int[][] WAR_COVER = { { 1, 2 }, { 3, 4 }, { 5, 4 }, {}, {}, {}, { 7, 8 }, { 9, 10 }, { 11, 10 }, {}, {},
			{} };
	/** The garrison the stand-in keeps in each country's palace: its soldiers' power. */
	static final int GARRISON = 2;

	/**
	 * A country war: the declaring country attacks, rounds of WAR_READY + WAR_FIGHT from the
	 * declaration. Each fight is decided by a plain rule: the armies on a building hit it with their
	 * power (1 + level / 10 each) less the power of its defenders (the garrison in the palaces and
	 * the characters guarding it); the attacker wins by razing the defender's palace, the defender by
	 * holding out WAR_ROUNDS rounds.
	 */
	static final class War {
		final Country attacker;
		final Country defender;
		final boolean practice;
		final int stake1;
		final int stake3;
		int answer;
		final long start = System.currentTimeMillis();
		final int[] hp = WAR_HP.clone();
		/** Who is on the field: their session and the slot their army holds (-1 none). */
		final Map<State.Character, Integer> slots = new HashMap<>();
		final Map<State.Character, GameServer.Session> sessions = new HashMap<>();
		int resolved;
		boolean over;
		boolean attackerWon;

		War(Country attacker, Country defender, boolean practice, int stake1, int stake3) {
			this.attacker = attacker;
			this.defender = defender;
			this.practice = practice;
			this.stake1 = stake1;
			this.stake3 = stake3;
		}

		long phase() {
			return (System.currentTimeMillis() - start) % (WAR_READY + WAR_FIGHT);
		}

		int round() {
			return (int) Math.min(WAR_ROUNDS, (System.currentTimeMillis() - start) / (WAR_READY + WAR_FIGHT) + 1);
		}

		boolean ready() {
			return phase() < WAR_READY;
		}

		boolean attacks(State.Character c) {
			return countryOf(c) == attacker;
		}

		int power(int slot, boolean attacking) {
			int p = 0;
			for (Map.Entry<State.Character, Integer> e : slots.entrySet()) {
				if (e.getValue() == slot && attacks(e.getKey()) == attacking) {
					p += 1 + Math.max(1, e.getKey().level) / 10;
				}
			}
			return p;
		}
	}
	/** What activating a siege takes from the country's treasury (silver). */
	static final int SIEGE_PRICE = 100;

	/**
	 * A union of countries ("thế lực"): its first member owns it; countries apply and the owner
	 * accepts them. The stand-in's own countries accept every application at once.
	 */
	static final class Union {
		final int id;
		final String name;
		final List<Country> members = new ArrayList<>();
		final List<Country> applicants = new ArrayList<>();

		Union(int id, String name, Country owner) {
			this.id = id;
			this.name = name;
			members.add(owner);
			owner.union = this;
		}
	}

	/** The countries of one stand-in (one State), its unions, its team boss instance and its wars. */
	static final class World {
		final List<Country> countries = new ArrayList<>();
		final List<Union> unions = new ArrayList<>();
		final TeamBoss teamBoss = new TeamBoss();
		final List<War> wars = new ArrayList<>();
		/** The welfare store (Phúc lợi quốc gia, shop 10010): the stand-in's own goods, never used up. */
		final List<Stored> welfare = new ArrayList<>();

		World() {
			welfare.add(new Stored(ItemHandlers.HP_POTION, 2, 1, 0));
			welfare.add(new Stored(ItemHandlers.IDENTIFY_SCROLL, 1, 3, 0));
		}
	}

	/** An item in a country's storage or welfare store (ShopItem.fromBytesCountryStoreItem): the honour it costs. */
	static final class Stored {
		final long uid = nextStoredId++;
		final ItemHandlers.Held held;
		final int honour;
		/** Who put it in (0 the stand-in). */
		final int owner;

		Stored(int templateId, int quantity, int honour, int owner) {
			this(new ItemHandlers.Held(ItemHandlers.CATALOGUE.get(templateId), quantity), honour, owner);
		}

		Stored(ItemHandlers.Held held, int honour, int owner) {
			this.held = held;
			this.honour = honour;
			this.owner = owner;
		}
	}

	/**
	 * A mission a building of a country gives (UI 97): the points publishing it takes from the
	 * country's mission points (MISSION_POINTS and one a level of the palace), and how many members
	 * may be handed it (-1 no limit). Members take it as a mission of the travel part, from no NPC
	 * (giver and hand-in NPC 0, as Country.handleCountryMissionAction views it).
	 */
	static final class Task {
		final TravelHandlers.Mission mission;
		final int building;
		final int points;
		final int limit;

		Task(int id, String name, int building, int points, int limit, String desc) {
			this.mission = new TravelHandlers.Mission(id, name, 1, MapMaker.MAP_ID, 0, 0, 30, 0, 0, desc, desc,
					"Hoàn thành rồi báo lại.", "Quốc gia ghi nhận công của {1}.");
			this.building = building;
			this.points = points;
			this.limit = limit;
		}
	}

	static final int MISSION_POINTS = 2;
	static final List<Task> TASKS = new ArrayList<>();

	static {
		TASKS.add(new Task(200, "Tuần tra kinh thành", PALACE, 1, -1, "Đi tuần quanh kinh thành."));
		TASKS.add(new Task(201, "Thu thuế dân", PALACE, 2, 3, "Thu thuế các nhà trong nước."));
		TASKS.add(new Task(202, "Luyện binh", BARRACKS, 1, 5, "Luyện tập cùng binh sĩ quân doanh."));
		TASKS.add(new Task(203, "Canh giữ biên ải", BARRACKS, 2, 2, "Canh giữ cửa ải biên giới."));
		TASKS.add(new Task(204, "Sửa nhà dân", 3, 1, -1, "Sửa lại những mái nhà dột."));
		for (Task t : TASKS) {
			TravelHandlers.MISSIONS.add(t.mission);
		}
	}

	/** The king's commands (Country.getComandList), the books a country starts with, a command's cool-down. */
	static final int COMMANDS = 10;
	static final int BOOKS = 20;
	static final int COMMAND_COOL_MINUTES = 24 * 60;
	static final int PROSPERITY_MAX = 1000;
	static final int POPULACE_MAX = 5000;
	static final int ARMY_MAX = 1000;

	/** Country storage cells: STORE_CELLS a level of the treasury (building 4, Quốc khố), at most the storage screen's 30. */
	static final int TREASURY = 4;
	static final int STORE_CELLS = 10;
	private static long nextStoredId = 1;

	static final Map<State, World> WORLDS = new WeakHashMap<>();
	/** Per character: its membership and city (the Character objects are the stand-in's own). */
	private static final Map<State.Character, Member> MEMBERS = new WeakHashMap<>();
	private static final Map<State.Character, City> CITIES = new WeakHashMap<>();
	/** The characters that have entered the world, by id (a city's id is its master's). */
	private static final Map<Integer, State.Character> SEEN = new HashMap<>();
	private static int nextCountryId = 1;
	private static int nextUnionId = 1;

	private CountryHandlers() {
	}

	static void register(GameServer server) {
		synchronized (CountryHandlers.class) {
			World w = new World();
			Country first = new Country(nextCountryId++, "Đại Việt");
			first.status = STATUS_NORMAL;
			first.affiche = "Chào mừng bá tánh bốn phương!";
			first.entryTax3 = 100;
			first.members.add(new Member(-2, "Lý Công", RANK_KING, null));
			first.members.add(new Member(-3, "Trần Hưng", (byte) 3, null));
			w.countries.add(first);
			w.unions.add(new Union(nextUnionId++, "Bắc Minh", first));
			WORLDS.put(server.state, w);
		}
		server.on(10511, CountryHandlers::cityInfo);
		server.on(10512, CountryHandlers::cityTakeMoney);
		server.on(10513, CountryHandlers::cityRename);
		server.on(10514, CountryHandlers::citySign);
		server.on(10510, CountryHandlers::flyToCity);
		server.on(15001, CountryHandlers::create);
		server.on(15002, CountryHandlers::info);
		server.on(15003, CountryHandlers::activate);
		server.on(15004, CountryHandlers::list);
		server.on(15009, CountryHandlers::enterCountry);
		server.on(15011, CountryHandlers::apply);
		server.on(15012, CountryHandlers::applicants);
		server.on(15013, CountryHandlers::applyDeal);
		server.on(15015, CountryHandlers::leave);
		server.on(15016, CountryHandlers::memberList);
		server.on(15014, CountryHandlers::kick);
		server.on(15018, CountryHandlers::adjustJob);
		server.on(15019, CountryHandlers::abdicate);
		server.on(15074, CountryHandlers::vipReward);
		server.on(15075, CountryHandlers::storedPet);
		server.on(15076, CountryHandlers::commandWarTargets);
		server.on(15034, CountryHandlers::affiche);
		server.on(15020, CountryHandlers::buildingUp);
		server.on(15005, CountryHandlers::recruitOpen);
		server.on(15006, CountryHandlers::recruitClose);
		server.on(15007, CountryHandlers::taxRate);
		server.on(15008, CountryHandlers::entryTax);
		server.on(15077, CountryHandlers::onlineNotify);
		server.on(15021, CountryHandlers::buildingDown);
		server.on(15023, CountryHandlers::donate);
		server.on(15026, CountryHandlers::storeList);
		server.on(15024, CountryHandlers::storePut);
		server.on(15027, CountryHandlers::storeGet);
		server.on(15025, CountryHandlers::storeDelete);
		server.on(15010, CountryHandlers::invite);
		server.on(15022, CountryHandlers::command);
		server.on(15038, CountryHandlers::exchanges);
		server.on(15037, CountryHandlers::missionMenu);
		server.on(15028, CountryHandlers::missionList);
		server.on(15029, CountryHandlers::missionPublish);
		server.on(15030, CountryHandlers::missionHandList);
		server.on(15031, CountryHandlers::missionMembers);
		server.on(15032, CountryHandlers::missionHand);
		server.on(15033, CountryHandlers::missionsMine);
		server.on(15036, CountryHandlers::missionsTomorrow);
		server.on(14518, CountryHandlers::teamBossEnter);
		server.on(14519, CountryHandlers::teamBossRefresh);
		server.on(14520, CountryHandlers::teamBossFight);
		server.on(14522, CountryHandlers::teamBossQuit);
		server.on(14524, CountryHandlers::teamBossRest);
		server.on(14550, CountryHandlers::siegeAsk);
		server.on(14549, CountryHandlers::siegeActivate);
		server.on(14541, CountryHandlers::siegeEnter);
		server.on(14542, CountryHandlers::siegeRefresh);
		server.on(14543, CountryHandlers::siegeFight);
		server.on(14544, CountryHandlers::siegeQuit);
		server.on(14546, CountryHandlers::siegeRest);
		server.on(15046, CountryHandlers::warTargets);
		server.on(15047, CountryHandlers::warDeclare);
		server.on(15051, CountryHandlers::warDeclared);
		server.on(15048, CountryHandlers::warAnswer);
		server.on(15039, CountryHandlers::warEnter);
		server.on(15040, CountryHandlers::warRefresh);
		server.on(15042, CountryHandlers::warArmy);
		server.on(15071, CountryHandlers::warTopPlayers);
		server.on(15057, CountryHandlers::camp);
		server.on(15064, CountryHandlers::myUnion);
		server.on(15062, CountryHandlers::unionCreate);
		server.on(15063, CountryHandlers::unionList);
		server.on(15065, CountryHandlers::unionApply);
		server.on(15067, CountryHandlers::unionDeal);
		server.on(15069, CountryHandlers::unionQuit);
		server.on(15066, CountryHandlers::unionWars);
		server.on(15073, CountryHandlers::warTopFellows);
		server.on(15072, CountryHandlers::warTopCountries);
	}

	// ------------------------------------------------------------------ the character's own record

	/**
	 * Player.fromBytes, the country fields after mode: int country id (-1 none), then its name and
	 * byte rank when there is one. Called by WorldHandlers.writePlayer.
	 */
	static void writeCountry(GameServer.Out out, State.Character c) throws IOException {
		synchronized (CountryHandlers.class) {
			SEEN.put(c.id, c);
			Member m = MEMBERS.get(c);
			Country country = countryOf(c);
			if (country == null) {
				out.writeInt(-1);
			} else {
				out.writeInt(country.id);
				out.string(country.name);
				out.writeByte(m.rank);
			}
		}
	}

	/** Player.fromBytes: the character's country honour. Called by WorldHandlers.writePlayer. */
	static int honour(State.Character c) {
		synchronized (CountryHandlers.class) {
			Member m = MEMBERS.get(c);
			return m == null || countryOf(c) == null ? 0 : m.honour;
		}
	}

	// ------------------------------------------------------------------ city

	/**
	 * 10511: int the city's master (a character id). Reply (processBrowseCityInfoMsg, City.fromBytes):
	 * byte 0, name, scale, status, sign, int master id, master name, byte level, int icons 1..3,
	 * int prosperity, int army, country name, union name, int money 1..3; or byte -1 and the reason.
	 */
	private static void cityInfo(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 10511)) {
			return;
		}
		int masterId = in.readInt();
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			State.Character master = character(session, masterId);
			if (master == null) {
				out.writeByte(-1);
				out.string("Thành không tồn tại!");
				session.send(10511, out);
				return;
			}
			City city = city(master);
			Country country = countryOf(master);
			out.writeByte(0);
			out.string(city.name);
			out.string("Thành nhỏ");
			out.string(country == null ? "Tự do" : "Thuộc " + country.name);
			out.string(city.sign);
			out.writeInt(master.id);
			out.string(master.name);
			out.writeByte(Math.max(1, master.level));
			out.writeInt(master.icon1);
			out.writeInt(master.icon2);
			out.writeInt(master.icon3);
			out.writeInt(10 * Math.max(1, master.level)); // prosperity
			out.writeInt(0); // army
			out.string(country == null ? "" : country.name);
			out.string(""); // no union
			out.writeInt(city.money1);
			out.writeInt(city.money2);
			out.writeInt(city.money3);
		}
		session.send(10511, out);
	}

	/**
	 * 10512: int city (master id). Reply (processCityHandlerMsg, City.doGetMoney): byte 0, int money
	 * 1..3 taken; the treasury is emptied. Only the master takes from it.
	 */
	private static void cityTakeMoney(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 10512)) {
			return;
		}
		int masterId = in.readInt();
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			if (masterId != session.character.id) {
				error(session, 10512, "Chỉ thành chủ mới lấy được tiền!");
				return;
			}
			City city = city(session.character);
			out.writeByte(0);
			out.writeInt(city.money1);
			out.writeInt(city.money2);
			out.writeInt(city.money3);
			// into the character's purse (the items part's), as City.doGetMoney adds it (11 KNB, 12 Lá, 13 Bạc)
			ItemHandlers.earn(session.character, ItemHandlers.KNB, city.money1);
			ItemHandlers.earn(session.character, ItemHandlers.LEAF, city.money2);
			ItemHandlers.earn(session.character, ItemHandlers.SILVER, city.money3);
			city.money1 = 0;
			city.money2 = 0;
			city.money3 = 0;
		}
		session.send(10512, out);
	}

	/** 10513: int city (master id), the new name (1..20 characters). Reply (processCityHandlerMsg): byte 0. */
	private static void cityRename(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 10513)) {
			return;
		}
		int masterId = in.readInt();
		String name = in.readString().trim();
		synchronized (CountryHandlers.class) {
			if (masterId != session.character.id) {
				error(session, 10513, "Chỉ thành chủ mới sửa được tên thành!");
				return;
			}
			if (name.isEmpty() || name.length() > 20) {
				error(session, 10513, "Tên thành dài 1-20 chữ!");
				return;
			}
			city(session.character).name = name;
		}
		ok(session, 10513);
	}

	/** 10514: int city (master id), the sign (up to 100 characters). Reply (processCityHandlerMsg): byte 0. */
	private static void citySign(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 10514)) {
			return;
		}
		int masterId = in.readInt();
		String sign = in.readString();
		synchronized (CountryHandlers.class) {
			if (masterId != session.character.id) {
				error(session, 10514, "Chỉ thành chủ mới sửa được kí tên!");
				return;
			}
			if (sign.length() > 100) {
				error(session, 10514, "Kí tên dài tối đa 100 chữ!");
				return;
			}
			city(session.character).sign = sign;
		}
		ok(session, 10514);
	}

	/**
	 * 10510: int master id, int 64. Every city stands at one gate of the stand-in's map: the
	 * character is put there. Reply (processJumpCityMsg, processDataBlockFlagMsg): byte 0, int map,
	 * byte x, byte y, int 0 (no blocks).
	 */
	private static void flyToCity(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 10510)) {
			return;
		}
		int masterId = in.readInt();
		in.readInt();
		synchronized (CountryHandlers.class) {
			if (character(session, masterId) == null) {
				GameServer.Out out = new GameServer.Out();
				out.writeByte(-1);
				out.string("Thành không tồn tại!");
				session.send(10510, out);
				return;
			}
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		moveTo(out, session, CITY_X, CITY_Y);
		session.send(10510, out);
	}

	// ------------------------------------------------------------------ country

	/**
	 * 15001: the name. Reply (processCountryHandler, Country.doCreateCountry): byte 0, int the new
	 * country's id, short money type, int the KNB in the purse (founding costs nothing here); the
	 * founder is its king and the country inactive until activated (15003).
	 */
	private static void create(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15001)) {
			return;
		}
		String name = in.readString().trim();
		Country country;
		synchronized (CountryHandlers.class) {
			World w = world(session);
			if (countryOf(session.character) != null) {
				error(session, 15001, "Mi đã có quốc gia, hãy rời quốc gia trước!");
				return;
			}
			if (name.isEmpty() || name.length() > 12) {
				error(session, 15001, "Tên quốc gia dài 1-12 chữ!");
				return;
			}
			for (Country c : w.countries) {
				if (c.name.equalsIgnoreCase(name)) {
					error(session, 15001, "Tên quốc gia đã tồn tại!");
					return;
				}
			}
			country = new Country(nextCountryId++, name);
			w.countries.add(country);
			join(country, session.character, RANK_KING);
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeInt(country.id);
		out.writeShort(MONEY1);
		out.writeInt(ItemHandlers.money(session.character)[ItemHandlers.KNB]);
		session.send(15001, out);
	}

	/**
	 * 15002: int country id, byte part. Reply (processCountryHandler, Country.fromBytes): byte 0,
	 * byte part, then part 0 the whole record (with the refresh block of fromBytesReflash), 1 the
	 * buildings, 2 the king's commands, 4 the refresh block, 5 the entry tax.
	 */
	private static void info(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15002)) {
			return;
		}
		int id = in.readInt();
		byte part = in.readByte();
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country c = find(session, id);
			if (c == null) {
				error(session, 15002, "Quốc gia không tồn tại!");
				return;
			}
			out.writeByte(0);
			out.writeByte(part);
			Member me = c == countryOf(session.character) ? MEMBERS.get(session.character) : null;
			if (part == 0) {
				out.writeShort(0); // my books
				out.writeInt(c.id);
				out.string(c.name);
				out.writeLong(c.created);
				out.writeByte(c.status);
				out.writeInt(c.taxRate);
				out.writeInt(c.entryTax1);
				out.writeInt(c.entryTax3);
				Member king = c.king();
				out.string(king == null ? "" : king.name);
				out.string(c.affiche);
				out.string(""); // union
				int wars = c.warsWon + c.warsLost;
				out.writeShort(wars);
				out.writeByte(wars == 0 ? 0 : 100 * c.warsWon / wars);
				out.writeInt(c.applicants.size());
				writeRefresh(out, c);
				out.writeByte(kingCoolDays(c)); // king change cool-down
				out.writeInt(me == null ? -1 : me.honour);
			} else if (part == 4) {
				writeRefresh(out, c);
			} else if (part == 1) {
				out.writeByte(BUILDINGS);
				for (int bid = 1; bid <= BUILDINGS; bid++) {
					out.writeByte(bid);
					out.writeByte(c.buildings[bid]);
					writeBuildingCost(out, c.buildings[bid]);
				}
			} else if (part == 2) {
				// Country.fromBytes part 2: per king's command byte id, boolean cooling down, int minutes
				// left (or, when ready, the minutes it will cool down once given)
				out.writeByte(COMMANDS);
				for (int k = 1; k <= COMMANDS; k++) {
					long left = c.coolUntil[k] - System.currentTimeMillis();
					out.writeByte(k);
					out.writeBoolean(left > 0);
					out.writeInt(left > 0 ? (int) ((left + 59999) / 60000) : COMMAND_COOL_MINUTES);
				}
				out.writeBoolean(me != null && me.notify);
			} else if (part == 5) {
				out.writeInt(c.entryTax1);
				out.writeInt(c.entryTax3);
			} else if (part == 3) {
				writeDay(out, c, null, false);
			}
		}
		session.send(15002, out);
	}

	/**
	 * A country's treasury as its refresh block (15002) and its camp page (15057) write it: int KNB, int 0,
	 * int silver, int wood, stone, iron.
	 */
	private static void writeTreasury(GameServer.Out out, Country c) throws IOException {
		out.writeInt(c.money1);
		out.writeInt(0);
		out.writeInt(c.money3);
		out.writeInt(c.wood);
		out.writeInt(c.stone);
		out.writeInt(c.iron);
	}

	/** Country.fromBytesReflash. */
	private static void writeRefresh(GameServer.Out out, Country c) throws IOException {
		int people = c.members.size();
		out.writeByte(0); // scale
		out.writeInt(c.prosperity() + c.bonusProsperity);
		out.writeInt(c.army);
		out.writeInt(500 * people + c.populace);
		out.writeInt(50); // max people
		out.writeInt(people);
		out.writeInt(c.freeLand);
		out.writeLong(0); // no union
		out.writeShort(c.books);
		out.writeBoolean(c.recruit);
		writeTreasury(out, c);
		out.writeByte(MAX_BUILT - c.built()); // free build
		out.writeByte(missionPoints(c));
		out.writeInt(PROSPERITY_MAX);
		out.writeInt(POPULACE_MAX);
	}

	/**
	 * 15003: int country id. The king activates his country. Reply (processCountryHandler,
	 * Country.doCountryActive): byte 0, byte money type, int balance. The client checks the price
	 * (ACTIVATE_MONEY) against the character's money before it asks.
	 */
	private static void activate(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15003)) {
			return;
		}
		int id = in.readInt();
		synchronized (CountryHandlers.class) {
			Country c = find(session, id);
			Member me = MEMBERS.get(session.character);
			if (c == null || c != countryOf(session.character) || me.rank != RANK_KING) {
				error(session, 15003, "Chỉ quốc vương mới kích hoạt được quốc gia!");
				return;
			}
			// the price the client shows (Country.ACTIVATE_MONEY, 200 KNB), from the character's purse
			if (!ItemHandlers.pay(session.character, ItemHandlers.KNB, ACTIVATE_PRICE)) {
				error(session, 15003, "Không đủ " + ACTIVATE_PRICE + " KNB để kích hoạt!");
				return;
			}
			c.status = STATUS_NORMAL;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeByte(MONEY1);
		out.writeInt(ItemHandlers.money(session.character)[ItemHandlers.KNB]);
		session.send(15003, out);
	}

	/**
	 * 15023: byte type (1 Bạc, 2 KNB; 3-5 wood, stone, iron), int amount. A member gives money from
	 * his purse (the items part's) to the treasury and gains as much honour (one per KNB, one per
	 * 1000 Bạc). Reply (processCountryHandler, Country.doCountryPeopleDonateAction): byte 0, byte
	 * count of bag entries taken (none: the stand-in's catalogue has no wood, stone or iron), int
	 * honour, int KNB and int Bạc left; or byte -1 and why not.
	 */
	private static void donate(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15023)) {
			return;
		}
		int type = in.readByte();
		int amount = in.readInt();
		State.Character me = session.character;
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country c = countryOf(me);
			if (c == null) {
				error(session, 15023, "Mi chưa vào quốc gia nào!");
				return;
			}
			if (type != 1 && type != 2) {
				error(session, 15023, "Không có vật phẩm để quyên góp!");
				return;
			}
			if (amount <= 0 || !ItemHandlers.pay(me, type == 1 ? ItemHandlers.SILVER : ItemHandlers.KNB, amount)) {
				error(session, 15023, "Số lượng quyên góp không đủ!");
				return;
			}
			Member m = MEMBERS.get(me);
			if (type == 1) {
				c.money3 += amount;
				m.honour += amount / 1000;
			} else {
				c.money1 += amount;
				m.honour += amount;
			}
			int[] purse = ItemHandlers.money(me);
			out.writeByte(0);
			out.writeByte(0);
			out.writeInt(m.honour);
			out.writeInt(purse[ItemHandlers.KNB]);
			out.writeInt(purse[ItemHandlers.SILVER]);
		}
		session.send(15023, out);
	}

	/**
	 * 15004: byte building filter, short and int (the client's page size and page, in the order
	 * UIObject.getPageData hands them to Country.doCountryList), the name filter. Reply
	 * (processCountryListHandler, then doCountryList rereads it): int total, short count, per
	 * country int id, name, int entry tax 1 and 3, byte scale (or building level), boolean
	 * independent; the independence text. Active countries only.
	 */
	private static void list(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15004)) {
			return;
		}
		in.readByte();
		int size = Math.max(1, in.readShort());
		int page = Math.max(1, in.readInt());
		String filter = in.readString().trim().toLowerCase();
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			List<Country> found = new ArrayList<>();
			for (Country c : world(session).countries) {
				if (c.status == STATUS_NORMAL && c.name.toLowerCase().contains(filter)) {
					found.add(c);
				}
			}
			List<Country> shown = page(found, page, size);
			out.writeInt(found.size());
			out.writeShort(shown.size());
			for (Country c : shown) {
				out.writeInt(c.id);
				out.string(c.name);
				out.writeInt(c.entryTax1);
				out.writeInt(c.entryTax3);
				out.writeByte(0);
				out.writeBoolean(false);
			}
			out.string("");
		}
		session.send(15004, out);
	}

	/**
	 * 15009: int country id, int 64, int entry tax 1 and 3 the client agreed to. Puts the character
	 * at the country's gate. Reply (processNoHandlerMesssgae, Country.doEnterCountry): byte 0 (1 when
	 * the tax changed: int tax 1 and 3), int money 1 and 3 after the tax (paid by a stranger from the
	 * purse), then int map, byte x, byte y, int 0 (no blocks); or byte -1 and why not.
	 */
	private static void enterCountry(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15009)) {
			return;
		}
		int id = in.readInt();
		in.readInt();
		int tax1 = in.readInt();
		int tax3 = in.readInt();
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country c = find(session, id);
			if (c == null) {
				out.writeByte(-1);
				out.string("Quốc gia không tồn tại!");
				session.send(15009, out);
				return;
			}
			boolean member = c == countryOf(session.character);
			if (!member && (tax1 != c.entryTax1 || tax3 != c.entryTax3)) {
				out.writeByte(1);
				out.writeInt(c.entryTax1);
				out.writeInt(c.entryTax3);
				session.send(15009, out);
				return;
			}
			// a stranger pays the entry tax from the purse (the items part's) into the country's treasury
			if (!member) {
				int[] purse = ItemHandlers.money(session.character);
				if (purse[ItemHandlers.KNB] < c.entryTax1 || purse[ItemHandlers.SILVER] < c.entryTax3) {
					error(session, 15009, "Không đủ tiền nộp phí nhập cảnh!");
					return;
				}
				ItemHandlers.pay(session.character, ItemHandlers.KNB, c.entryTax1);
				ItemHandlers.pay(session.character, ItemHandlers.SILVER, c.entryTax3);
				c.money1 += c.entryTax1;
				c.money3 += c.entryTax3;
			}
		}
		int[] purse = ItemHandlers.money(session.character);
		out.writeByte(0);
		out.writeInt(purse[ItemHandlers.KNB]);
		out.writeInt(purse[ItemHandlers.SILVER]);
		moveTo(out, session, COUNTRY_X, COUNTRY_Y);
		session.send(15009, out);
	}

	/**
	 * 15011: int country id. A character without a country applies: with open recruiting it joins
	 * at once (push 15035), else the application waits for the king. Reply (processCountryHandler):
	 * byte 0.
	 */
	private static void apply(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15011)) {
			return;
		}
		int id = in.readInt();
		Country joined = null;
		synchronized (CountryHandlers.class) {
			Country c = find(session, id);
			if (c == null || c.status != STATUS_NORMAL) {
				error(session, 15011, "Quốc gia không tồn tại!");
				return;
			}
			if (countryOf(session.character) != null) {
				error(session, 15011, "Mi đã có quốc gia, hãy rời quốc gia trước!");
				return;
			}
			for (Member a : c.applicants) {
				if (a.character == session.character) {
					error(session, 15011, "Mi đã gửi yêu cầu, hãy đợi!");
					return;
				}
			}
			if (c.recruit) {
				join(c, session.character, RANK_COMMONER);
				joined = c;
			} else {
				c.applicants.add(new Member(session.character.id, session.character.name, RANK_COMMONER,
						session.character));
			}
		}
		ok(session, 15011);
		if (joined != null) {
			notifyCountry(session, joined, RANK_COMMONER);
		}
	}

	/**
	 * Push 15035 (processCountryNotify): int country id (negative: put out), name, byte rank.
	 */
	private static void notifyCountry(GameServer.Session session, Country c, byte rank) throws IOException {
		GameServer.Out out = new GameServer.Out();
		out.writeInt(c == null ? -1 : c.id);
		out.string(c == null ? "" : c.name);
		out.writeByte(c == null ? 0 : rank);
		session.send(15035, out);
	}

	/**
	 * 15012: short and int (page size and page as the client hands them), the applicants of one's
	 * own country. Reply (processNoHandlerMesssgae, Country.doCountryMemberList): int total, short
	 * count, per applicant (fromBytesMemberList, isAssign) byte vip, int id, name, byte level, byte
	 * job, byte sex, int time, byte 0 (no vip level), byte 0 (no union).
	 */
	private static void applicants(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15012)) {
			return;
		}
		int size = Math.max(1, in.readShort());
		int page = Math.max(1, in.readInt());
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country c = countryOf(session.character);
			List<Member> list = c == null ? new ArrayList<>() : c.applicants;
			List<Member> shown = page(list, page, size);
			out.writeInt(list.size());
			out.writeShort(shown.size());
			for (Member m : shown) {
				out.writeByte(0);
				writeMemberHead(out, m);
				out.writeInt(0);
				out.writeByte(0);
				out.writeByte(0);
			}
		}
		session.send(15012, out);
	}

	/** 15013: int applicant id, boolean accept. Ranks 1-4 decide. Reply (processCountryHandler): byte 0. */
	private static void applyDeal(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15013)) {
			return;
		}
		int id = in.readInt();
		boolean accept = in.readBoolean();
		synchronized (CountryHandlers.class) {
			Country c = countryOf(session.character);
			Member me = MEMBERS.get(session.character);
			if (c == null || me.rank > 4) {
				error(session, 15013, "Mi không có quyền duyệt đơn!");
				return;
			}
			Member a = null;
			for (Member each : c.applicants) {
				if (each.id == id) {
					a = each;
				}
			}
			if (a == null) {
				error(session, 15013, "Đơn không còn!");
				return;
			}
			c.applicants.remove(a);
			if (accept && a.character != null && countryOf(a.character) == null) {
				join(c, a.character, RANK_COMMONER);
			}
		}
		ok(session, 15013);
	}

	/**
	 * 15015: empty. The character leaves its country; a king only when he is its last member (the
	 * country then ends). Reply (processCountryHandler): byte 0.
	 */
	private static void leave(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15015)) {
			return;
		}
		synchronized (CountryHandlers.class) {
			Country c = countryOf(session.character);
			if (c == null) {
				error(session, 15015, "Mi chưa có quốc gia!");
				return;
			}
			Member me = MEMBERS.get(session.character);
			if (me.rank == RANK_KING && c.members.size() > 1) {
				error(session, 15015, "Quốc vương không thể rời quốc gia khi còn thành viên!");
				return;
			}
			c.members.remove(me);
			MEMBERS.remove(session.character);
			if (c.members.isEmpty()) {
				world(session).countries.remove(c);
			}
		}
		ok(session, 15015);
	}

	/**
	 * 15016: int country id, byte rank filter, short and int (page size and page as the client hands
	 * them), byte status filter. Reply (processNoHandlerMesssgae, Country.doCountryMemberList): int
	 * total, short count, per member (fromBytesMemberList) byte vip, int id, name, byte level, byte
	 * job, byte sex, byte rank, int honour, short books, boolean online (else int time), byte 0 (no
	 * vip level), byte 0 (no union).
	 */
	private static void memberList(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15016)) {
			return;
		}
		int id = in.readInt();
		byte rank = in.readByte();
		int size = Math.max(1, in.readShort());
		int page = Math.max(1, in.readInt());
		in.readByte();
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country c = find(session, id);
			if (c == null) {
				out.writeInt(-1);
				out.string("Quốc gia không tồn tại!");
				session.send(15016, out);
				return;
			}
			List<Member> list = new ArrayList<>();
			for (Member m : c.members) {
				if (rank <= 0 || m.rank == rank) {
					list.add(m);
				}
			}
			List<Member> shown = page(list, page, size);
			out.writeInt(list.size());
			out.writeShort(shown.size());
			for (Member m : shown) {
				out.writeByte(0);
				writeAssignable(out, m, session);
			}
		}
		session.send(15016, out);
	}

	/** Days before the crown may pass again after an abdication (15019), as Country.coolKingChange counts them. */
	static final int KING_COOL_DAYS = 7;
	/** Days the king receives the country's VIP reward again (15074): once a day. */
	static final long VIP_REWARD_EVERY = 24 * 60 * 60 * 1000L;
	/** When each character last took the country's VIP reward (15074). */
	private static final Map<State.Character, Long> VIP_TAKEN = new WeakHashMap<>();

	private static int kingCoolDays(Country c) {
		long left = c.kingCoolUntil - System.currentTimeMillis();
		return left <= 0 ? 0 : (int) ((left + 86399999L) / 86400000L);
	}

	/** The member of c with this id, or null. */
	private static Member memberOf(Country c, int id) {
		for (Member m : c.members) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}

	/**
	 * The member of the caller's country with this id whom the caller outranks (a smaller rank number,
	 * as ListPlayer.doShowPlayerMenu offers the entries to the member list of one's own country) when the
	 * caller's rank is at most maxRank; else null after answering type with byte -1 and the reason.
	 */
	private static Member outranked(GameServer.Session session, int type, int id, int maxRank) throws IOException {
		Country c = countryOf(session.character);
		Member me = c == null ? null : MEMBERS.get(session.character);
		Member m = c == null ? null : memberOf(c, id);
		if (me == null || me.rank < 1 || me.rank > maxRank) {
			error(session, type, "Chức vị của mi không đủ để thao tác!");
		} else if (m == null) {
			error(session, type, "Người chơi không còn trong quốc gia!");
		} else if (m.rank <= me.rank) {
			error(session, type, "Chỉ có thể thao tác với người có chức vị thấp hơn mi!");
		} else {
			return m;
		}
		return null;
	}

	/**
	 * 15014: int member id. A member of rank 1-4 kicks one of a lower rank (Country.doCountryDelMem from the
	 * member menu of the country info's member list, UI 74 panel 77). Reply (processCountryHandler): byte 0,
	 * or byte -1 and why not; the kicked character, when in the world, gets push 15035 with no country.
	 */
	private static void kick(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15014)) {
			return;
		}
		int id = in.readInt();
		GameServer.Session to = null;
		synchronized (CountryHandlers.class) {
			Member m = outranked(session, 15014, id, 4);
			if (m == null) {
				return;
			}
			countryOf(session.character).members.remove(m);
			if (m.character != null) {
				MEMBERS.remove(m.character);
				to = online(session, m.character);
			}
		}
		ok(session, 15014);
		if (to != null && to != session) {
			notifyCountry(to, null, (byte) 0);
		}
	}

	/**
	 * 15018: int member id, byte job: a rank from the caller's own + 1 to 4 (Tể tướng, Nguyên soái, Tướng
	 * quân), or -1 to dismiss (back to Bá tánh, 7). Ranks 1-3 appoint, to members of a lower rank
	 * (Country.doCountryAdjustJob, the member menu's 11161 and choice menu 23). Reply (processMessage,
	 * then doCountryAdjustJob): byte 0, byte the member's new rank; or byte -1 and why not.
	 */
	private static void adjustJob(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15018)) {
			return;
		}
		int id = in.readInt();
		int job = in.readByte();
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Member m = outranked(session, 15018, id, 3);
			if (m == null) {
				return;
			}
			byte mine = MEMBERS.get(session.character).rank;
			if (job != -1 && (job <= mine || job > 4)) {
				error(session, 15018, "Không thể bổ nhiệm chức vị này!");
				return;
			}
			m.rank = job == -1 ? RANK_COMMONER : (byte) job;
			out.writeByte(0);
			out.writeByte(m.rank);
		}
		session.send(15018, out);
	}

	/**
	 * 15019: int member id. The king passes the crown to a member (Country.doCountryBecomeKing, the member
	 * menu's 11162, after the confirm and the typed "ok"); he takes the member's former rank, and the crown
	 * may not pass again for KING_COOL_DAYS. Reply (processMessage, then doCountryBecomeKing): byte 0, byte
	 * the former king's rank, byte the days the crown cools down; or byte -1 and why not.
	 */
	private static void abdicate(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15019)) {
			return;
		}
		int id = in.readInt();
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Member m = outranked(session, 15019, id, RANK_KING);
			if (m == null) {
				return;
			}
			Country c = countryOf(session.character);
			if (kingCoolDays(c) > 0) {
				error(session, 15019, "Ngôi vua vừa đổi, còn " + kingCoolDays(c) + " ngày mới nhường được!");
				return;
			}
			Member me = MEMBERS.get(session.character);
			me.rank = m.rank;
			m.rank = RANK_KING;
			c.kingCoolUntil = System.currentTimeMillis() + KING_COOL_DAYS * 86400000L;
			out.writeByte(0);
			out.writeByte(me.rank);
			out.writeByte(kingCoolDays(c));
		}
		session.send(15019, out);
	}

	/**
	 * 15074: empty (Country.doCountryGetVipItem, the NPC of shop 10039). A member of a country who is a VIP
	 * (the character's vip level, which only billing sets) takes the country's VIP reward once a day: 100
	 * Bạc and one small HP potion a vip level. Reply (processNoHandlerMesssgae): byte 0, int KNB, int gold,
	 * int Bạc, the items (processAddItemMsg: byte 1 entry, byte 1 a new item, byte quantity, byte 0, the
	 * item); or byte -1 and why not.
	 */
	private static void vipReward(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15074)) {
			return;
		}
		State.Character me = session.character;
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Long taken = VIP_TAKEN.get(me);
			String why = null;
			if (countryOf(me) == null) {
				why = "Mi chưa vào quốc gia nào!";
			} else if (me.vipLevel <= 0) {
				why = "Chỉ thành viên VIP mới nhận được phần thưởng VIP của quốc gia!";
			} else if (taken != null && System.currentTimeMillis() - taken < VIP_REWARD_EVERY) {
				why = "Hôm nay mi đã nhận phần thưởng rồi!";
			}
			int slot = why == null ? ItemHandlers.give(me, ItemHandlers.HP_POTION, me.vipLevel) : -1;
			if (why == null && slot < 0) {
				why = "Túi đã đầy!";
			}
			if (why != null) {
				error(session, 15074, why);
				return;
			}
			VIP_TAKEN.put(me, System.currentTimeMillis());
			int silver = 100 * me.vipLevel;
			ItemHandlers.earn(me, ItemHandlers.SILVER, silver);
			out.writeByte(0);
			out.writeInt(0);
			out.writeInt(0);
			out.writeInt(silver);
			out.writeByte(1);
			out.writeByte(1);
			out.writeByte(me.vipLevel);
			out.writeByte(0);
			ItemHandlers.writeItem(out, slot, new ItemHandlers.Held(ItemHandlers.CATALOGUE.get(ItemHandlers.HP_POTION),
					me.vipLevel));
		}
		session.send(15074, out);
	}

	/**
	 * 15075: long uid of an item of the country storage (Country.doSeeCountryStoragePet, "C.Tiết" on a pet
	 * there: a pet a member put in, 15024, keeps its Pet). Reply (processNoHandlerMesssgae): byte 0 and the
	 * pet (MyPet.fromBytesDetail, PetHandlers.writePet); or byte -1 and why not.
	 */
	private static void storedPet(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15075)) {
			return;
		}
		long uid = in.readLong();
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country c = countryOf(session.character);
			Stored s = c == null ? null : stored(c.store, uid);
			if (s == null || s.held.pet == null) {
				error(session, 15075, s == null ? "Vật phẩm không còn trong kho!" : "Đây không phải trân thú!");
				return;
			}
			out.writeByte(0);
			PetHandlers.writePet(out, s.held.pet);
		}
		session.send(15075, out);
	}

	/**
	 * 15076: byte building filter, byte and short (page size and page as UIObject hands them on): the
	 * countries the king's command 10 may attack (Country.doCountryCreateWarCommand opens UI 79 view 3,
	 * whose list is Country.doCommandCreateWarDeclareList), as 15046 lists them. Reply
	 * (processNoHandlerMesssgae): int total (negative: an error text follows), int army strength it costs,
	 * byte books, int treasury gold, byte count, per country int id, name, byte scale; the info text.
	 */
	private static void commandWarTargets(GameServer.Session session, GameServer.In in) throws IOException {
		warTargetList(session, in, 15076, true);
	}

	/**
	 * What raising a building from level to level + 1 takes (Country.fromBytesBuildingAttr): int KNB,
	 * int silver, int wood, int stone, int iron, int free land, byte country scale, int prosperity. The
	 * plain rule: 200 silver a level, and a plot of free land to build it.
	 */
	private static void writeBuildingCost(GameServer.Out out, int level) throws IOException {
		out.writeInt(0);
		out.writeInt(200 * (level + 1));
		out.writeInt(0);
		out.writeInt(0);
		out.writeInt(0);
		out.writeInt(level == 0 ? 1 : 0);
		out.writeByte(0);
		out.writeInt(0);
	}

	/**
	 * 15020: byte building. The king or his chancellor builds it or raises it a level, paid from the
	 * treasury. Reply (processCountryHandler, Country.doCountryBuildingUpgrade): byte 0, short free
	 * build slots, the cost of the next level (writeBuildingCost), byte mission points; or byte -1 and
	 * why not.
	 */
	private static void buildingUp(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15020)) {
			return;
		}
		int bid = in.readByte();
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country c = countryOf(session.character);
			if (c == null || MEMBERS.get(session.character).rank > 2) {
				error(session, 15020, "Mi không có quyển tạo hoặc thăng cấp kiến trúc!");
				return;
			}
			if (bid < 1 || bid > BUILDINGS) {
				error(session, 15020, "Kiến trúc không tồn tại!");
				return;
			}
			int level = c.buildings[bid];
			int price = 200 * (level + 1);
			if (level == 0 && (c.built() >= MAX_BUILT || c.freeLand < 1)) {
				error(session, 15020, "Không còn đất trống để xây!");
				return;
			}
			if (c.money3 < price) {
				error(session, 15020, "Quốc khố không đủ " + price + " Đồng!");
				return;
			}
			c.money3 -= price;
			if (level == 0) {
				c.freeLand--;
			}
			c.buildings[bid] = level + 1;
			out.writeByte(0);
			out.writeShort(MAX_BUILT - c.built());
			writeBuildingCost(out, level + 1);
			out.writeByte(0);
		}
		session.send(15020, out);
	}

	/**
	 * 15021: byte building. The king pulls it down (not the palace or the barracks); its land is free
	 * again. Reply (processCountryHandler, Country.doCountryBuildingRemove): byte 0, int free land, short
	 * free build slots, the cost of building it anew; or byte -1 and why not.
	 */
	private static void buildingDown(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15021)) {
			return;
		}
		int bid = in.readByte();
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country c = countryOf(session.character);
			if (c == null || MEMBERS.get(session.character).rank != RANK_KING) {
				error(session, 15021, "Mi không có quyền gỡ bỏ kiến trúc!");
				return;
			}
			if (bid < 1 || bid > BUILDINGS || bid == PALACE || bid == BARRACKS || c.buildings[bid] == 0) {
				error(session, 15021, "Kiến trúc này không thể gỡ bỏ!");
				return;
			}
			c.buildings[bid] = 0;
			c.freeLand++;
			out.writeByte(0);
			out.writeInt(c.freeLand);
			out.writeShort(MAX_BUILT - c.built());
			writeBuildingCost(out, 0);
		}
		session.send(15021, out);
	}

	/** The character's country when the character is its king, else null after answering type with the refusal. */
	private static Country kingdom(GameServer.Session session, int type) throws IOException {
		Country c = countryOf(session.character);
		if (c == null || MEMBERS.get(session.character).rank != RANK_KING) {
			error(session, type, "Mi không phải quốc vương, không có quyền thao tác!");
			return null;
		}
		return c;
	}

	/** 15005: int country id. The king opens recruiting: applications are accepted at once. Reply (processCountryHandler): byte 0. */
	private static void recruitOpen(GameServer.Session session, GameServer.In in) throws IOException {
		recruit(session, in, 15005, true);
	}

	/** 15006: int country id. The king closes recruiting: applications wait for him. Reply (processCountryHandler): byte 0. */
	private static void recruitClose(GameServer.Session session, GameServer.In in) throws IOException {
		recruit(session, in, 15006, false);
	}

	private static void recruit(GameServer.Session session, GameServer.In in, int type, boolean open)
			throws IOException {
		if (!inWorld(session, type)) {
			return;
		}
		in.readInt();
		synchronized (CountryHandlers.class) {
			Country c = kingdom(session, type);
			if (c == null) {
				return;
			}
			c.recruit = open;
		}
		ok(session, type);
	}

	/** 15007: int country id, short tax rate (0-100). The king sets it. Reply (processCountryHandler): byte 0, or byte -1 and why not. */
	private static void taxRate(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15007)) {
			return;
		}
		in.readInt();
		int rate = in.readShort();
		synchronized (CountryHandlers.class) {
			Country c = kingdom(session, 15007);
			if (c == null) {
				return;
			}
			if (rate < 0 || rate > 100) {
				error(session, 15007, "Thuế suất từ 0 đến 100!");
				return;
			}
			c.taxRate = rate;
		}
		ok(session, 15007);
	}

	/**
	 * 15008: int country id, int entry tax KNB (0-100), int entry tax silver (0-100000). The king sets
	 * what strangers pay to enter. Reply (processCountryHandler): byte 0, or byte -1 and why not.
	 */
	private static void entryTax(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15008)) {
			return;
		}
		in.readInt();
		int tax1 = in.readInt();
		int tax3 = in.readInt();
		synchronized (CountryHandlers.class) {
			Country c = kingdom(session, 15008);
			if (c == null) {
				return;
			}
			if (tax1 < 0 || tax1 > 100 || tax3 < 0 || tax3 > 100000) {
				error(session, 15008, "Thuế nhập cảnh tối đa 100 KNB và 100000 Bạc!");
				return;
			}
			c.entryTax1 = tax1;
			c.entryTax3 = tax3;
		}
		ok(session, 15008);
	}

	/** 15077: boolean on. A member asks to be told when fellows come online. Reply (processCountryHandler): byte 0. */
	private static void onlineNotify(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15077)) {
			return;
		}
		boolean on = in.readBoolean();
		synchronized (CountryHandlers.class) {
			Member me = MEMBERS.get(session.character);
			if (me == null || countryOf(session.character) == null) {
				error(session, 15077, "Mi chưa có quốc gia!");
				return;
			}
			me.notify = on;
		}
		ok(session, 15077);
	}

	/** 15034: the notice (up to 100 characters). Ranks 1-3 write it. Reply (processCountryHandler): byte 0. */
	private static void affiche(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15034)) {
			return;
		}
		String text = in.readString();
		synchronized (CountryHandlers.class) {
			Country c = countryOf(session.character);
			Member me = MEMBERS.get(session.character);
			if (c == null || me.rank > 3) {
				error(session, 15034, "Chỉ có quốc vương, tể tướng, nguyên soái mới có thể sửa thông báo!");
				return;
			}
			if (text.length() > 100) {
				error(session, 15034, "Thông báo dài tối đa 100 chữ!");
				return;
			}
			c.affiche = text;
		}
		ok(session, 15034);
	}

	// ------------------------------------------------------------------ team boss

	/**
	 * 14518: empty. Enters the instance (opening it when closed). Reply (processTeamBoss,
	 * TeamBoss.fromBytes): byte 0, int time left (ms), int score, byte 0, byte legions, per legion
	 * byte id, byte level, short groups left; or byte -1 and the reason.
	 */
	private static void teamBossEnter(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 14518)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			TeamBoss tb = world(session).teamBoss;
			long now = System.currentTimeMillis();
			if (tb.end < now) {
				if (tb.end > 0 && tb.left() == 0) {
					error(session, 14518, "Phó bản đoàn đội đã kết thúc!");
					return;
				}
				tb.end = now + TEAM_BOSS_TIME;
			}
			if (tb.left() == 0) {
				error(session, 14518, "Phó bản đoàn đội đã kết thúc!");
				return;
			}
			int[] me = tb.inside.computeIfAbsent(session.character, k -> new int[2]);
			me[1] = 0;
			out.writeByte(0);
			out.writeInt((int) (tb.end - now));
			out.writeInt(me[0]);
			out.writeByte(0);
			out.writeByte(tb.legions.size());
			for (Legion l : tb.legions) {
				out.writeByte(l.id);
				out.writeByte(l.level);
				out.writeShort(l.groups);
			}
		}
		session.send(14518, out);
	}

	/**
	 * 14519: empty (every 5 s in the instance). Reply (TeamBoss.doRefresh): byte 0, int time left,
	 * int score, byte the legion fought, byte legions, per legion byte id, short groups left; or byte
	 * 1 when the instance is over, 2 when the character is out of it. When the instance ends with all
	 * legions cleared, push 14523 first (TeamBoss.doOverNotice: boolean won, int score).
	 */
	private static void teamBossRefresh(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 14519)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		GameServer.Out over = null;
		synchronized (CountryHandlers.class) {
			TeamBoss tb = world(session).teamBoss;
			int[] me = tb.inside.get(session.character);
			long now = System.currentTimeMillis();
			if (me == null) {
				out.writeByte(2);
			} else if (tb.left() == 0 || now > tb.end) {
				tb.inside.remove(session.character);
				over = new GameServer.Out();
				over.writeBoolean(tb.left() == 0);
				over.writeInt(me[0]);
				out.writeByte(1);
			} else {
				out.writeByte(0);
				out.writeInt((int) (tb.end - now));
				out.writeInt(me[0]);
				out.writeByte(me[1]);
				out.writeByte(tb.legions.size());
				for (Legion l : tb.legions) {
					out.writeByte(l.id);
					out.writeShort(l.groups);
				}
			}
		}
		if (over != null) {
			session.send(14523, over);
		}
		session.send(14519, out);
	}

	/**
	 * 14520: byte legion. The fight against one group of the legion: a server battle of the battle
	 * part (troops; rounds 12505 / 12506). A win takes a group off and adds 10 points a legion level; a
	 * loss puts the character out of the instance. Reply (processMessage, TeamBoss.doFight_2,
	 * MsgHandler.processRemoteBattleNotify): byte 0 and the battle (BattleHandlers.writeBattle); or
	 * byte -1 and why not.
	 */
	private static void teamBossFight(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 14520)) {
			return;
		}
		int id = in.readByte();
		State.Character c = session.character;
		Legion legion = null;
		synchronized (CountryHandlers.class) {
			TeamBoss tb = world(session).teamBoss;
			int[] me = tb.inside.get(c);
			for (Legion l : tb.legions) {
				if (l.id == id) {
					legion = l;
				}
			}
			if (me == null) {
				error(session, 14520, "Mi không ở trong phó bản!");
				return;
			}
			if (legion == null || legion.groups <= 0) {
				error(session, 14520, "Quân đoàn quái vật đã bị tiêu diệt, hãy chọn quân đoàn quái khác!");
				return;
			}
			if (BattleHandlers.battleOf(session) != null) {
				error(session, 14520, "Đang trong trận đấu!");
				return;
			}
		}
		Legion fought = legion;
		TeamBoss tb = world(session).teamBoss;
		BattleHandlers.ServerBattle b = BattleHandlers.startBattle(session, BattleHandlers.TYPE_REMOTE,
				troops("Quân đoàn Lv" + legion.level, legion.level), (end, battle, won) -> {
					// a win takes a group off and adds 10 points a legion level; a loss puts the character out
					synchronized (CountryHandlers.class) {
						int[] me = tb.inside.get(c);
						if (won && me != null) {
							fought.groups = Math.max(0, fought.groups - 1);
							me[0] += 10 * fought.level;
							me[1] = fought.id;
						} else if (!won) {
							tb.inside.remove(c);
						}
					}
					writeReward(end, battle, won);
				});
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		BattleHandlers.writeBattle(out, b);
		session.send(14520, out);
	}

	/**
	 * The troops of a fight (a legion's group, a stronghold's): one monster of the map's NPC sprite whose
	 * numbers grow with the level (hp 5, attack and defence a quarter a level); the battle part's server
	 * battle (BattleHandlers.startBattle, rounds 12505 / 12506) decides it from both sides' numbers.
	 */
	private static List<BattleHandlers.Unit> troops(String name, int level) {
		List<BattleHandlers.Unit> foes = new ArrayList<>();
		foes.add(new BattleHandlers.Unit(1000000 + level, 2, name, 5 * level, 20, MapMaker.NPC_SPRITE, 0, 0,
				level / 4 + 1, level / 4));
		return foes;
	}

	/** The end of a fight after its result flag, as the battle part's own battles write it (experience by the troops' hp on a win). */
	private static void writeReward(GameServer.Out out, BattleHandlers.ServerBattle battle, boolean won)
			throws IOException {
		int exp = 0;
		for (BattleHandlers.Unit u : battle.foes) {
			exp += Math.max(1, u.hpMax / 40) * 10;
		}
		out.writeByte(won ? 2 : 0);
		BattleHandlers.writeReward(out, battle.character, BattleHandlers.fighter(battle.character), won ? exp : 0);
		out.writeByte(0);
	}

	/** 14522: empty. The character leaves the instance. Reply (processMessage, TeamBoss.doTeamBossQuit): byte 0. */
	private static void teamBossQuit(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 14522)) {
			return;
		}
		synchronized (CountryHandlers.class) {
			world(session).teamBoss.inside.remove(session.character);
		}
		ok(session, 14522);
	}

	/**
	 * 14524: empty. After a fight the character fights no further for now (TeamBoss.doQuitFight).
	 * Reply (processMessage): byte 0.
	 */
	private static void teamBossRest(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 14524)) {
			return;
		}
		synchronized (CountryHandlers.class) {
			int[] me = world(session).teamBoss.inside.get(session.character);
			if (me != null) {
				me[1] = 0;
			}
		}
		ok(session, 14524);
	}

	// ------------------------------------------------------------------ country boss (siege)

	/** Why the character's country cannot activate a siege now, or null. */
	private static String siegeRefusal(State.Character c) {
		Country country = countryOf(c);
		if (country == null) {
			return "Mi chưa có quốc gia!";
		}
		if (MEMBERS.get(c).rank != RANK_KING) {
			return "Chỉ quốc vương mới kích hoạt được Quốc Gia Công Thành!";
		}
		if (country.siege != null && !country.siege.over()) {
			return "Quốc Gia Công Thành đang diễn ra!";
		}
		if (country.money3 < SIEGE_PRICE) {
			return "Quốc khố không đủ " + SIEGE_PRICE + " Bạc!";
		}
		return null;
	}

	/**
	 * 14550: empty. Reply (CountryBoss.doCountryBossActivity): byte 0 and the question (its price),
	 * or byte -1 and why not.
	 */
	private static void siegeAsk(GameServer.Session session, GameServer.In in) throws IOException {
		siege(session, 14550, false);
	}

	/** 14549: empty. The king activates the siege, paid from the treasury. Reply: byte 0, or byte -1 and why not. */
	private static void siegeActivate(GameServer.Session session, GameServer.In in) throws IOException {
		siege(session, 14549, true);
	}

	/** 14550 and 14549 (activate): byte -1 and the siege's refusal, else byte 0 and the question, or the siege activated. */
	private static void siege(GameServer.Session session, int type, boolean activate) throws IOException {
		if (!inWorld(session, type)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			String refusal = siegeRefusal(session.character);
			if (refusal != null) {
				out.writeByte(-1);
				out.string(refusal);
			} else if (activate) {
				Country country = countryOf(session.character);
				country.money3 -= SIEGE_PRICE;
				country.siege = new Siege();
				out.writeByte(0);
			} else {
				out.writeByte(0);
				out.string("Kích hoạt Quốc Gia Công Thành tốn " + SIEGE_PRICE + " Bạc quốc khố (hiện có "
						+ countryOf(session.character).money3 + "). Đồng ý không?");
			}
		}
		session.send(type, out);
	}

	/**
	 * The siege as CountryBoss.doEntryCountryBoss reads it (entry, refresh and the score push): byte
	 * 0, boolean true, int time left, int devotion, the goods not yet taken (int KNB, silver, iron,
	 * wood, rock), all the goods (the same five), byte the stronghold fought, byte strongholds, per
	 * stronghold byte id, byte level, short groups left, byte icon, int KNB, silver, iron, wood, rock.
	 */
	private static void writeSiege(GameServer.Out out, Siege siege, int[] me) throws IOException {
		int[] left = new int[5];
		int[] all = new int[5];
		for (Stronghold h : siege.strongholds) {
			for (int i = 0; i < 5; i++) {
				all[i] += h.goods[i];
				if (h.troops > 0) {
					left[i] += h.goods[i];
				}
			}
		}
		out.writeByte(0);
		out.writeBoolean(true);
		out.writeInt((int) Math.max(0, siege.end - System.currentTimeMillis()));
		out.writeInt(me[0]);
		for (int v : left) {
			out.writeInt(v);
		}
		for (int v : all) {
			out.writeInt(v);
		}
		out.writeByte(me[1]);
		out.writeByte(siege.strongholds.size());
		for (Stronghold h : siege.strongholds) {
			out.writeByte(h.id);
			out.writeByte(h.level);
			out.writeShort(h.troops);
			out.writeByte(h.icon);
			for (int v : h.goods) {
				out.writeInt(v);
			}
		}
	}

	/** 14541: empty. Enters the siege of one's country. Reply: writeSiege, or byte -1 and why not. */
	private static void siegeEnter(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 14541)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country country = countryOf(session.character);
			if (country == null) {
				error(session, 14541, "Mi chưa có quốc gia!");
				return;
			}
			if (country.siege == null || country.siege.over()) {
				error(session, 14541, "Quốc gia chưa kích hoạt Quốc Gia Công Thành!");
				return;
			}
			int[] me = country.siege.inside.computeIfAbsent(session.character, k -> new int[] { 0, -1 });
			me[1] = -1;
			writeSiege(out, country.siege, me);
		}
		session.send(14541, out);
	}

	/**
	 * 14542: empty (every 5 s in the siege). Reply: writeSiege; when the siege is over (time up or every
	 * stronghold taken) push 14545 (CountryBoss.doCountryBossEnd: boolean leave, byte country power)
	 * and byte 1; byte 1 too for a character no longer inside.
	 */
	private static void siegeRefresh(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 14542)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		boolean ended = false;
		synchronized (CountryHandlers.class) {
			Country country = countryOf(session.character);
			Siege siege = country == null ? null : country.siege;
			int[] me = siege == null ? null : siege.inside.get(session.character);
			if (me == null) {
				out.writeByte(1);
			} else if (siege.over()) {
				siege.inside.remove(session.character);
				ended = true;
				out.writeByte(1);
			} else {
				writeSiege(out, siege, me);
			}
		}
		if (ended) {
			GameServer.Out end = new GameServer.Out();
			end.writeBoolean(true);
			end.writeByte(0);
			session.send(14545, end);
		}
		session.send(14542, out);
	}

	/**
	 * 14543: byte stronghold. A fight against one group of its troops: a server battle of the battle
	 * part (troops; rounds 12505 / 12506). A win takes a group off and gives 5 devotion a level; the
	 * last group gives the stronghold's goods to the country. A loss puts the character out of the
	 * siege. Reply (processMessage, CountryBoss.doFight): byte 0 and the battle
	 * (BattleHandlers.writeBattle); at a won battle's end push 14548 (CountryBoss.doCountryBossGetScore:
	 * int devotion won, then writeSiege).
	 */
	private static void siegeFight(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 14543)) {
			return;
		}
		int id = in.readByte();
		State.Character c = session.character;
		Stronghold hold = null;
		synchronized (CountryHandlers.class) {
			Country country = countryOf(c);
			Siege siege = country == null ? null : country.siege;
			int[] me = siege == null ? null : siege.inside.get(c);
			if (me == null || siege.over()) {
				error(session, 14543, "Mi không ở trong Quốc Gia Công Thành!");
				return;
			}
			for (Stronghold h : siege.strongholds) {
				if (h.id == id) {
					hold = h;
				}
			}
			if (hold == null || hold.troops <= 0) {
				error(session, 14543, "Cứ điểm này đã bị công hạ!");
				return;
			}
			if (BattleHandlers.battleOf(session) != null) {
				error(session, 14543, "Đang trong trận đấu!");
				return;
			}
		}
		Stronghold fought = hold;
		BattleHandlers.ServerBattle b = BattleHandlers.startBattle(session, BattleHandlers.TYPE_REMOTE,
				troops("Quân trấn thủ Lv" + hold.level, hold.level), (end, battle, won) -> {
					GameServer.Out score = null;
					synchronized (CountryHandlers.class) {
						Country country = countryOf(c);
						Siege siege = country == null ? null : country.siege;
						int[] me = siege == null ? null : siege.inside.get(c);
						if (won && me != null && fought.troops > 0) {
							int devotion = 5 * fought.level;
							fought.troops--;
							me[0] += devotion;
							me[1] = fought.id;
							if (fought.troops == 0) {
								country.money1 += fought.goods[0];
								country.money3 += fought.goods[1];
								country.iron += fought.goods[2];
								country.wood += fought.goods[3];
								country.stone += fought.goods[4];
							}
							score = new GameServer.Out();
							score.writeInt(devotion);
							writeSiege(score, siege, me);
						} else if (!won && siege != null) {
							siege.inside.remove(c);
						}
					}
					if (score != null) {
						session.send(14548, score);
					}
					writeReward(end, battle, won);
				});
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		BattleHandlers.writeBattle(out, b);
		session.send(14543, out);
	}

	/** 14544: empty. The character leaves the siege. Reply (processMessage, CountryBoss.doCountryBossQuit): byte 0. */
	private static void siegeQuit(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 14544)) {
			return;
		}
		synchronized (CountryHandlers.class) {
			Country country = countryOf(session.character);
			if (country != null && country.siege != null) {
				country.siege.inside.remove(session.character);
			}
		}
		ok(session, 14544);
	}

	/** 14546: empty. After a fight the character fights no further for now. Reply (processMessage): byte 0. */
	private static void siegeRest(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 14546)) {
			return;
		}
		synchronized (CountryHandlers.class) {
			Country country = countryOf(session.character);
			int[] me = country == null || country.siege == null ? null : country.siege.inside.get(session.character);
			if (me != null) {
				me[1] = -1;
			}
		}
		ok(session, 14546);
	}

	// ------------------------------------------------------------------ country war

	/** The war (not over) a country is in, or null. */
	static War warOf(World w, Country c) {
		for (War war : w.wars) {
			advance(war);
			if (!war.over && (war.attacker == c || war.defender == c)) {
				return war;
			}
		}
		return null;
	}

	/**
	 * Decides the fights of the rounds whose time is past (plain rule, see War); after each, push
	 * 15043 (CountryWar.doRoundNotice) to everyone on the field: byte 0, byte buildings, per building
	 * byte slot, byte durability; int hp, int mp, int -1 (no pet); when the war ends byte 1 instead.
	 */
	private static void advance(War war) {
		if (war.over) {
			return;
		}
		long done = (System.currentTimeMillis() - war.start) / (WAR_READY + WAR_FIGHT);
		while (war.resolved < done && !war.over) {
			war.resolved++;
			for (int slot = 0; slot < 12; slot++) {
				boolean attackerSide = slot < 6;
				int hit = war.power(slot, !attackerSide);
				int guard = war.power(slot, attackerSide) + (slot % 6 == 0 ? GARRISON : 0);
				int razed = hit > guard ? Math.min(war.hp[slot], hit - guard) : 0;
				war.hp[slot] -= razed;
				CountryWarHandlers.fought(war, slot, hit, guard, razed);
				for (Map.Entry<State.Character, Integer> e : war.slots.entrySet()) {
					Member m = MEMBERS.get(e.getKey());
					if (e.getValue() == slot && war.attacks(e.getKey()) != attackerSide && m != null) {
						if (razed > 0) {
							m.warKills += razed;
						} else if (hit > 0) {
							m.warDeaths++;
						}
					}
				}
			}
			if (war.hp[6] == 0 || war.hp[0] == 0 || war.resolved >= WAR_ROUNDS) {
				war.over = true;
				war.attackerWon = war.hp[6] == 0;
				(war.attackerWon ? war.attacker : war.defender).warsWon++;
				(war.attackerWon ? war.defender : war.attacker).warsLost++;
			}
			// the armies go home after each fight
			for (Map.Entry<State.Character, Integer> e : war.slots.entrySet()) {
				e.setValue(-1);
			}
			for (Map.Entry<State.Character, GameServer.Session> e : war.sessions.entrySet()) {
				GameServer.Out out = new GameServer.Out();
				try {
					if (war.over) {
						out.writeByte(1);
					} else {
						int level = Math.max(1, e.getKey().level);
						out.writeByte(0);
						out.writeByte(12);
						for (int slot = 0; slot < 12; slot++) {
							out.writeByte(slot);
							out.writeByte(war.hp[slot]);
						}
						out.writeInt(level * 50);
						out.writeInt(level * 30);
						out.writeInt(-1);
					}
					e.getValue().send(15043, out);
				} catch (IOException ignored) {
					// that client is gone
				}
			}
			if (war.over) {
				war.sessions.clear();
				war.slots.clear();
			}
		}
	}

	/**
	 * 15046: byte building filter, byte and short (page size and page as UIObject hands them on). The
	 * countries a king may declare war on. Reply (processNoHandlerMesssgae, Country.doWarDeclareList):
	 * int total (negative: an error text follows), byte count, int army strength it costs, byte books
	 * it costs, per country int id, name, byte scale.
	 */
	private static void warTargets(GameServer.Session session, GameServer.In in) throws IOException {
		warTargetList(session, in, 15046, false);
	}

	/**
	 * The countries a king may attack, for 15046 and (command) 15076: the count comes after the total for
	 * 15046, after the treasury gold for 15076, which ends with the info text.
	 */
	private static void warTargetList(GameServer.Session session, GameServer.In in, int type, boolean command)
			throws IOException {
		if (!inWorld(session, type)) {
			return;
		}
		in.readByte();
		int size = Math.max(1, in.readByte());
		int page = Math.max(1, in.readShort());
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country mine = countryOf(session.character);
			if (mine == null || MEMBERS.get(session.character).rank != RANK_KING) {
				out.writeInt(-1);
				out.string("Chỉ quốc vương mới tuyên chiến được!");
				session.send(type, out);
				return;
			}
			List<Country> targets = new ArrayList<>();
			for (Country c : world(session).countries) {
				if (c != mine && c.status == STATUS_NORMAL) {
					targets.add(c);
				}
			}
			List<Country> shown = page(targets, page, size);
			out.writeInt(targets.size());
			if (!command) {
				out.writeByte(shown.size());
			}
			out.writeInt(0);
			out.writeByte(0);
			if (command) {
				out.writeInt(0);
				out.writeByte(shown.size());
			}
			for (Country c : shown) {
				out.writeInt(c.id);
				out.string(c.name);
				out.writeByte(0);
			}
			if (command) {
				out.string("Chọn quốc gia muốn cưỡng chế tấn công (" + targets.size() + " quốc gia).");
			}
		}
		session.send(type, out);
	}

	/**
	 * 15047: int target country, int stake KNB, int stake silver, boolean practice. The king declares
	 * war; it opens at once. Reply (processMessage, Country.doWarDeclare): byte 0, or byte -1 and why
	 * not.
	 */
	private static void warDeclare(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15047)) {
			return;
		}
		int id = in.readInt();
		int stake1 = in.readInt();
		int stake3 = in.readInt();
		boolean practice = in.readBoolean();
		synchronized (CountryHandlers.class) {
			World w = world(session);
			Country mine = countryOf(session.character);
			Country target = find(session, id);
			if (mine == null || MEMBERS.get(session.character).rank != RANK_KING) {
				error(session, 15047, "Chỉ quốc vương mới tuyên chiến được!");
				return;
			}
			if (target == null || target == mine) {
				error(session, 15047, "Quốc gia không tồn tại!");
				return;
			}
			if (warOf(w, mine) != null || warOf(w, target) != null) {
				error(session, 15047, "Một bên đang có quốc chiến!");
				return;
			}
			if (!practice && (stake1 > mine.money1 || stake3 > mine.money3)) {
				error(session, 15047, "Quốc khố không đủ tiền quốc chiến!");
				return;
			}
			w.wars.add(new War(mine, target, practice, practice ? 0 : stake1, practice ? 0 : stake3));
		}
		ok(session, 15047);
	}

	/**
	 * 15051: empty (shop 10012, the envoy; another country's king, such as the stand-in's rival of
	 * CountryWarHandlers.rivalDeclares, declares). The war declared on one's country. Reply (processMessage,
	 * Country.doGetWarDeclareInfo): byte 0, int the attacker's id, its name, byte scale, int stake KNB,
	 * int stake silver, boolean practice; or byte -1 and why not.
	 */
	private static void warDeclared(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15051)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country mine = countryOf(session.character);
			War war = mine == null ? null : warOf(world(session), mine);
			if (war == null || war.defender != mine) {
				error(session, 15051, "Không có quốc gia nào tuyên chiến với quốc gia mi!");
				return;
			}
			out.writeByte(0);
			out.writeInt(war.attacker.id);
			out.string(war.attacker.name);
			out.writeByte(0);
			out.writeInt(war.stake1);
			out.writeInt(war.stake3);
			out.writeBoolean(war.practice);
		}
		session.send(15051, out);
	}

	/** 15048: byte answer (1 pay the same stake, 2 refuse). The defender's king answers. Reply (processMessage): byte 0. */
	private static void warAnswer(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15048)) {
			return;
		}
		int answer = in.readByte();
		synchronized (CountryHandlers.class) {
			Country mine = countryOf(session.character);
			War war = mine == null ? null : warOf(world(session), mine);
			if (war == null || war.defender != mine || MEMBERS.get(session.character).rank != RANK_KING) {
				error(session, 15048, "Chỉ quốc vương bị tuyên chiến mới trả lời được!");
				return;
			}
			war.answer = answer;
		}
		ok(session, 15048);
	}

	/** refreshWar of CountryWar: round, state, time left, soldiers of both sides, one's slot, the armies. */
	private static void writeWarRound(GameServer.Out out, War war, State.Character c) throws IOException {
		long phase = war.phase();
		boolean ready = war.ready();
		out.writeByte(war.round());
		out.writeByte(ready ? 1 : 2);
		out.writeInt((int) (ready ? WAR_READY - phase : WAR_READY + WAR_FIGHT - phase));
		int attackers = 0;
		int defenders = 2 * GARRISON;
		for (State.Character each : war.slots.keySet()) {
			if (war.attacks(each)) {
				attackers++;
			} else {
				defenders++;
			}
		}
		out.writeShort(attackers);
		out.writeShort(defenders);
		Integer mine = war.slots.get(c);
		out.writeByte(mine == null ? -1 : mine);
		List<int[]> armies = new ArrayList<>();
		for (int slot = 0; slot < 12; slot++) {
			int n = 0;
			for (Integer s : war.slots.values()) {
				if (s == slot) {
					n++;
				}
			}
			if (slot % 6 == 0) {
				n += GARRISON;
			}
			if (n > 0) {
				armies.add(new int[] { slot, n });
			}
		}
		out.writeByte(armies.size());
		for (int[] a : armies) {
			out.writeByte(a[0]);
			out.writeByte(a[1]);
			out.writeByte(a[1]);
		}
	}

	/**
	 * 15039: boolean the attacking side. Enters the field of one's country's war on that side. Reply
	 * (processCountryWarEnter, CountryWar.fromMsg): byte 0, boolean practice, boolean taking part,
	 * byte rounds, boolean attacking, byte buildings and per building byte slot, byte durability,
	 * byte its maximum, byte level; the round (writeWarRound); byte 0 (no tower powers). Or byte -1
	 * and why not.
	 */
	private static void warEnter(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15039)) {
			return;
		}
		boolean attackSide = in.readBoolean();
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country mine = countryOf(session.character);
			War war = mine == null ? null : warOf(world(session), mine);
			if (war == null) {
				error(session, 15039, "Quốc gia mi không có quốc chiến!");
				return;
			}
			if ((war.attacker == mine) != attackSide) {
				error(session, 15039, attackSide ? "Quốc gia mi là bên thủ, hãy vào từ cửa thủ thành!"
						: "Quốc gia mi là bên công, hãy vào từ cửa công thành!");
				return;
			}
			war.sessions.put(session.character, session);
			war.slots.putIfAbsent(session.character, -1);
			out.writeByte(0);
			out.writeBoolean(war.practice);
			out.writeBoolean(true);
			out.writeByte(WAR_ROUNDS);
			out.writeBoolean(attackSide);
			out.writeByte(12);
			for (int slot = 0; slot < 12; slot++) {
				out.writeByte(slot);
				out.writeByte(war.hp[slot]);
				out.writeByte(WAR_HP[slot]);
				out.writeByte(1);
			}
			writeWarRound(out, war, session.character);
			out.writeByte(0);
		}
		session.send(15039, out);
	}

	/**
	 * 15040: empty (every 5 s on the field). Reply (CountryWar.doRefresh): byte 0 and the round
	 * (writeWarRound), or byte 2 when the war is over for this character.
	 */
	private static void warRefresh(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15040)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country mine = countryOf(session.character);
			War war = mine == null ? null : warOf(world(session), mine);
			if (war == null || !war.sessions.containsKey(session.character)) {
				out.writeByte(2);
			} else {
				out.writeByte(0);
				writeWarRound(out, war, session.character);
			}
		}
		session.send(15040, out);
	}

	/**
	 * 15042: byte what (0-11 put one's army on that building for the next fight: one's own to guard
	 * it, the enemy's to attack it; -2 leave the field; -1 and -3 take another army off), int id.
	 * Reply (processMessage, CountryWar.doAddArmy / doQuitCountryWar): byte 0, or byte -1 and why not.
	 */
	private static void warArmy(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15042)) {
			return;
		}
		int what = in.readByte();
		int id = in.readInt();
		synchronized (CountryHandlers.class) {
			Country mine = countryOf(session.character);
			War war = mine == null ? null : warOf(world(session), mine);
			if (war == null || !war.sessions.containsKey(session.character)) {
				error(session, 15042, "Mi không ở trên chiến trường!");
				return;
			}
			if (what == -2) {
				war.sessions.remove(session.character);
				war.slots.remove(session.character);
			} else if (what >= 0 && what < 12) {
				if (!war.ready()) {
					error(session, 15042, "Đang chiến đấu, hãy đợi hiệp sau!");
					return;
				}
				if (war.hp[what] == 0) {
					error(session, 15042, "Kiến trúc này đã bị phá hủy!");
					return;
				}
				boolean enemy = (what < 6) != war.attacks(session.character);
				boolean open = WAR_COVER[what].length == 0;
				for (int cover : WAR_COVER[what]) {
					open |= war.hp[cover] == 0;
				}
				if (enemy && !open) {
					error(session, 15042, "Chưa có đường tới kiến trúc này!");
					return;
				}
				war.slots.put(session.character, what);
			} else if (!CountryWarHandlers.takeOff(session, war, what, id)) {
				return;
			}
		}
		ok(session, 15042);
	}

	/**
	 * 15057: empty. One's country's barracks (Country.doGetCampInfo). Reply (processMessage): byte 0,
	 * int id, name, int king id, king name, byte barracks level, long 0 (no union), int army strength
	 * (10 a member level), int military strength (100 a barracks level), short soldiers, short their
	 * maximum, short helpers 0, short 0, short wars, byte win rate, int the enemy's id (-1 none; then
	 * its name, long time to the war 0 (going on), int stake KNB, int stake silver), int treasury KNB,
	 * gold, silver, wood, stone, iron, short books 0. Or byte -1 and why not.
	 */
	private static void camp(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15057)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country c = countryOf(session.character);
			if (c == null) {
				error(session, 15057, "Mi chưa có quốc gia!");
				return;
			}
			Member king = c.king();
			int army = 0;
			for (Member m : c.members) {
				army += 10 * m.level();
			}
			int wars = c.warsWon + c.warsLost;
			War war = warOf(world(session), c);
			out.writeByte(0);
			out.writeInt(c.id);
			out.string(c.name);
			out.writeInt(king == null ? -1 : king.id);
			out.string(king == null ? "" : king.name);
			out.writeByte(c.buildings[BARRACKS]);
			out.writeLong(0);
			out.writeInt(army);
			out.writeInt(100 * c.buildings[BARRACKS]);
			out.writeShort(CountryWarHandlers.soldiers(c));
			out.writeShort(50);
			out.writeShort(0);
			out.writeShort(0);
			out.writeShort(wars);
			out.writeByte(wars == 0 ? 0 : 100 * c.warsWon / wars);
			if (war == null) {
				out.writeInt(-1);
			} else {
				Country enemy = war.attacker == c ? war.defender : war.attacker;
				out.writeInt(enemy.id);
				out.string(enemy.name);
				out.writeLong(0);
				out.writeInt(war.stake1);
				out.writeInt(war.stake3);
			}
			writeTreasury(out, c);
			out.writeShort(0);
		}
		session.send(15057, out);
	}

	/** One member row of a union as Country.doGetMyUnion reads it, with the war the member is in. */
	private static void writeUnionMember(GameServer.Out out, World w, Country c) throws IOException {
		War war = warOf(w, c);
		out.writeInt(c.id);
		out.string(c.name);
		out.writeByte(0);
		// Country.UNION_STATUS_NORMAL, _WAR or _TEST, then the war
		out.writeByte(war == null ? 0 : war.practice ? 3 : 2);
		if (war != null) {
			Country enemy = war.attacker == c ? war.defender : war.attacker;
			out.string(enemy.name);
			out.writeInt(enemy.id);
			out.string("Đang khai chiến");
			out.writeBoolean(war.attacker == c);
			out.writeInt(war.stake1);
			out.writeInt(war.stake3);
			out.writeByte(war.practice ? 0 : 1);
		}
	}

	/**
	 * 15064: empty. One's country's union. Reply (processNoHandlerMesssgae, Country.doGetMyUnion): byte
	 * scale (-1: an error text follows), boolean in a union, then int union id, its name, byte members
	 * and per member int id, name, byte scale, byte status (2 at war, 3 at a practice war: then the
	 * enemy's name, int its id, the time, boolean attacking, int stakes KNB and silver, byte war type),
	 * byte applicants and per applicant int id, name, byte scale.
	 */
	private static void myUnion(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15064)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			World w = world(session);
			Country c = countryOf(session.character);
			if (c == null) {
				out.writeByte(-1);
				out.string("Mi chưa có quốc gia!");
				session.send(15064, out);
				return;
			}
			Union u = c.union;
			out.writeByte(0);
			out.writeBoolean(u != null);
			if (u != null) {
				out.writeInt(u.id);
				out.string(u.name);
				out.writeByte(u.members.size());
				for (Country m : u.members) {
					writeUnionMember(out, w, m);
				}
				out.writeByte(u.applicants.size());
				for (Country a : u.applicants) {
					out.writeInt(a.id);
					out.string(a.name);
					out.writeByte(0);
				}
			}
		}
		session.send(15064, out);
	}

	/** 15062: the name. A king founds a union of his country. Reply (processMessage, Country.doCreateUnion): byte 0, int its id. */
	private static void unionCreate(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15062)) {
			return;
		}
		String name = in.readString().trim();
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			World w = world(session);
			Country c = kingdom(session, 15062);
			if (c == null) {
				return;
			}
			if (c.union != null) {
				error(session, 15062, "Quốc gia mi đã ở trong một thế lực!");
				return;
			}
			if (name.isEmpty() || name.length() > 12) {
				error(session, 15062, "Tên thế lực dài 1-12 chữ!");
				return;
			}
			for (Union u : w.unions) {
				if (u.name.equalsIgnoreCase(name)) {
					error(session, 15062, "Tên thế lực đã tồn tại!");
					return;
				}
			}
			for (Union u : w.unions) {
				u.applicants.remove(c);
			}
			Union u = new Union(nextUnionId++, name, c);
			w.unions.add(u);
			out.writeByte(0);
			out.writeInt(u.id);
		}
		session.send(15062, out);
	}

	/**
	 * 15063: byte and short (page size and page). The unions. Reply (processNoHandlerMesssgae,
	 * Country.doGetUnionList): int total, byte one's country's scale, byte count, per union int id,
	 * name, byte members and per member int id, name, byte scale.
	 */
	private static void unionList(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15063)) {
			return;
		}
		int size = Math.max(1, in.readByte());
		int page = Math.max(1, in.readShort());
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			List<Union> list = world(session).unions;
			List<Union> shown = page(list, page, size);
			out.writeInt(list.size());
			out.writeByte(0);
			out.writeByte(shown.size());
			for (Union u : shown) {
				out.writeInt(u.id);
				out.string(u.name);
				out.writeByte(u.members.size());
				for (Country m : u.members) {
					out.writeInt(m.id);
					out.string(m.name);
					out.writeByte(0);
				}
			}
		}
		session.send(15063, out);
	}

	/**
	 * 15065: int union id. A king asks his country into a union; a union the stand-in's countries own
	 * takes it at once, another waits for its owner (15067). Reply (processMessage): byte 0.
	 */
	private static void unionApply(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15065)) {
			return;
		}
		int id = in.readInt();
		synchronized (CountryHandlers.class) {
			Country c = kingdom(session, 15065);
			if (c == null) {
				return;
			}
			Union u = null;
			for (Union each : world(session).unions) {
				if (each.id == id) {
					u = each;
				}
			}
			if (u == null) {
				error(session, 15065, "Thế lực không tồn tại!");
				return;
			}
			if (c.union != null) {
				error(session, 15065, "Quốc gia mi đã ở trong một thế lực!");
				return;
			}
			if (u.applicants.contains(c)) {
				error(session, 15065, "Mi đã gửi yêu cầu, hãy đợi!");
				return;
			}
			Member owner = u.members.get(0).king();
			if (owner != null && owner.character == null) {
				u.members.add(c);
				c.union = u;
			} else {
				u.applicants.add(c);
			}
		}
		ok(session, 15065);
	}

	/** 15067: int country id, boolean accept. The union's owner decides an application. Reply (processMessage): byte 0. */
	private static void unionDeal(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15067)) {
			return;
		}
		int id = in.readInt();
		boolean accept = in.readBoolean();
		synchronized (CountryHandlers.class) {
			Country c = kingdom(session, 15067);
			if (c == null) {
				return;
			}
			Union u = c.union;
			if (u == null || u.members.get(0) != c) {
				error(session, 15067, "Chỉ minh chủ mới duyệt được!");
				return;
			}
			Country a = null;
			for (Country each : u.applicants) {
				if (each.id == id) {
					a = each;
				}
			}
			if (a == null) {
				error(session, 15067, "Yêu cầu không còn!");
				return;
			}
			u.applicants.remove(a);
			if (accept && a.union == null) {
				u.members.add(a);
				a.union = u;
			}
		}
		ok(session, 15067);
	}

	/**
	 * 15069: empty. A king takes his country out of its union; the owner only when no other country is
	 * left in it (the union then ends). Reply (processMessage): byte 0.
	 */
	private static void unionQuit(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15069)) {
			return;
		}
		synchronized (CountryHandlers.class) {
			Country c = kingdom(session, 15069);
			if (c == null) {
				return;
			}
			Union u = c.union;
			if (u == null) {
				error(session, 15069, "Quốc gia mi không ở trong thế lực nào!");
				return;
			}
			if (u.members.get(0) == c && u.members.size() > 1) {
				error(session, 15069, "Minh chủ không thể rời thế lực khi còn đồng minh!");
				return;
			}
			u.members.remove(c);
			c.union = null;
			if (u.members.isEmpty()) {
				world(session).unions.remove(u);
			}
		}
		ok(session, 15069);
	}

	/**
	 * 15066: byte list (1 the wars of one's union, 2 all wars), byte and short (page size and page).
	 * Reply (processNoHandlerMesssgae, Country.doGetWarList): int total, byte count, per war the time,
	 * int attacker id, its name, int defender id, its name, int war id, int stakes KNB and silver, byte
	 * war type, boolean practice.
	 */
	private static void unionWars(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15066)) {
			return;
		}
		int list = in.readByte();
		int size = Math.max(1, in.readByte());
		int page = Math.max(1, in.readShort());
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			World w = world(session);
			Country mine = countryOf(session.character);
			List<War> wars = new ArrayList<>();
			for (War war : w.wars) {
				advance(war);
				if (war.over) {
					continue;
				}
				boolean ours = mine != null && (war.attacker == mine || war.defender == mine
						|| mine.union != null && (war.attacker.union == mine.union || war.defender.union == mine.union));
				if (list != 1 || ours) {
					wars.add(war);
				}
			}
			List<War> shown = page(wars, page, size);
			out.writeInt(wars.size());
			out.writeByte(shown.size());
			for (War war : shown) {
				out.string("Đang khai chiến");
				out.writeInt(war.attacker.id);
				out.string(war.attacker.name);
				out.writeInt(war.defender.id);
				out.string(war.defender.name);
				out.writeInt(w.wars.indexOf(war) + 1);
				out.writeInt(war.stake1);
				out.writeInt(war.stake3);
				out.writeByte(war.practice ? 0 : 1);
				out.writeBoolean(war.practice);
			}
		}
		session.send(15066, out);
	}

	/** The members of the countries of this stand-in (of one's own only), the best at war first. */
	private static List<Member> warriors(GameServer.Session session, boolean ownOnly) {
		List<Member> list = new ArrayList<>();
		Country mine = countryOf(session.character);
		for (Country c : world(session).countries) {
			if (!ownOnly || c == mine) {
				list.addAll(c.members);
			}
		}
		list.sort((a, b) -> b.warKills != a.warKills ? b.warKills - a.warKills : a.warDeaths - b.warDeaths);
		return list;
	}

	/**
	 * 15071: byte and short (page size and page as UIObject hands them on). The war ranking of all
	 * countries' members. Reply (processNoHandlerMesssgae, Country.doGetWarTopPlayer): int total, byte
	 * count, per member int id, name, byte level, byte job, short razed, short lost.
	 */
	private static void warTopPlayers(GameServer.Session session, GameServer.In in) throws IOException {
		warTop(session, in, 15071, false);
	}

	/** 15073: as 15071 for one's own country, the razed and lost as ints (Country.doGetWarTopCountryPlayer). */
	private static void warTopFellows(GameServer.Session session, GameServer.In in) throws IOException {
		warTop(session, in, 15073, true);
	}

	private static void warTop(GameServer.Session session, GameServer.In in, int type, boolean own)
			throws IOException {
		if (!inWorld(session, type)) {
			return;
		}
		int size = Math.max(1, in.readByte());
		int page = Math.max(1, in.readShort());
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			if (own && countryOf(session.character) == null) {
				out.writeInt(-1);
				out.string("Mi chưa có quốc gia!");
				session.send(type, out);
				return;
			}
			List<Member> list = warriors(session, own);
			List<Member> shown = page(list, page, size);
			out.writeInt(list.size());
			out.writeByte(shown.size());
			for (Member m : shown) {
				out.writeInt(m.id);
				out.string(m.name);
				out.writeByte(m.level());
				out.writeByte(m.character == null ? 0 : m.character.job);
				if (own) {
					out.writeInt(m.warKills);
					out.writeInt(m.warDeaths);
				} else {
					out.writeShort(m.warKills);
					out.writeShort(m.warDeaths);
				}
			}
		}
		session.send(type, out);
	}

	/**
	 * 15072: byte and short (page size and page). The countries by wars won. Reply
	 * (processNoHandlerMesssgae, Country.doGetWarTopCountry): int total, byte count, per country int
	 * id, name, byte scale, short wars won, short wars lost.
	 */
	private static void warTopCountries(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15072)) {
			return;
		}
		int size = Math.max(1, in.readByte());
		int page = Math.max(1, in.readShort());
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			List<Country> list = new ArrayList<>(world(session).countries);
			list.sort((a, b) -> b.warsWon != a.warsWon ? b.warsWon - a.warsWon : a.warsLost - b.warsLost);
			List<Country> shown = page(list, page, size);
			out.writeInt(list.size());
			out.writeByte(shown.size());
			for (Country c : shown) {
				out.writeInt(c.id);
				out.string(c.name);
				out.writeByte(0);
				out.writeShort(c.warsWon);
				out.writeShort(c.warsLost);
			}
		}
		session.send(15072, out);
	}

	// ------------------------------------------------------------------ country storage

	/** The cells of the country's storage (Country.numStore). */
	private static int storeCells(Country c) {
		return Math.min(30, STORE_CELLS * (1 + c.buildings[TREASURY]));
	}

	/**
	 * 15026: boolean welfare. Reply (processMessage, Country.doCountryStorageList): byte 0, byte cells
	 * (-1 no limit: the welfare store), short count, per item (ShopItem.fromBytesCountryStoreItem) long
	 * uid, int honour, the item (Item.fromBytesAtts1 and 2); or byte -1 and why not.
	 */
	private static void storeList(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15026)) {
			return;
		}
		boolean welfare = in.readBoolean();
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country c = countryOf(session.character);
			if (c == null) {
				error(session, 15026, "Mi chưa có quốc gia!");
				return;
			}
			List<Stored> list = welfare ? world(session).welfare : c.store;
			out.writeByte(0);
			out.writeByte(welfare ? -1 : storeCells(c));
			out.writeShort(list.size());
			for (Stored s : list) {
				out.writeLong(s.uid);
				out.writeInt(s.honour);
				ItemHandlers.writeItem(out, 0, s.held);
			}
		}
		session.send(15026, out);
	}

	/**
	 * 15024 (Country.doCountryStoragePut): short bag slot, byte quantity, int item id, int the honour
	 * a taker pays. The item goes from the bag into the storage. Reply (processMessage): byte 0, long
	 * uid, the name; or byte -1 and why not.
	 */
	private static void storePut(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15024)) {
			return;
		}
		int slot = in.readShort();
		int quantity = in.readByte();
		int id = in.readInt();
		int honour = in.readInt();
		State.Character me = session.character;
		Stored s;
		synchronized (CountryHandlers.class) {
			Country c = countryOf(me);
			if (c == null) {
				error(session, 15024, "Mi chưa có quốc gia!");
				return;
			}
			if (c.store.size() >= storeCells(c)) {
				error(session, 15024, "Kho quốc gia đã đầy!");
				return;
			}
			if (honour < 0) {
				error(session, 15024, "Điểm cống hiến không hợp lệ!");
				return;
			}
			ItemHandlers.Own o = ItemHandlers.own(me);
			ItemHandlers.Held put;
			synchronized (o) {
				ItemHandlers.Held held = o.slots.get(slot);
				// a pet in the bag has the client's fixed item id 24 (Item.fromBytesAtts2)
				int template = held != null && held.pet != null && id == 24 ? held.t.id : id;
				if (held == null || !ItemHandlers.take(me, slot, template, quantity)) {
					error(session, 15024, "Vật phẩm không đủ!");
					return;
				}
				// the whole stack goes as it is, a part of it as a new stack
				put = o.slots.get(slot) == held ? new ItemHandlers.Held(held.t, quantity) : held;
			}
			put.quantity = quantity;
			s = new Stored(put, honour, me.id);
			c.store.add(s);
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeLong(s.uid);
		out.string(s.held.t.name);
		session.send(15024, out);
	}

	/**
	 * 15027: boolean welfare, long uid. A member pays the item's honour and gets it into the bag (an
	 * item of the welfare store stays there). Reply (processCountryStorageGet): byte 0, the item
	 * (processAddItemMsg: byte 1 entry, byte 1 a new item, byte quantity, byte 0, the item), int
	 * honour left; or byte -1 and why not.
	 */
	private static void storeGet(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15027)) {
			return;
		}
		boolean welfare = in.readBoolean();
		long uid = in.readLong();
		State.Character me = session.character;
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country c = countryOf(me);
			Stored s = c == null ? null : stored(welfare ? world(session).welfare : c.store, uid);
			if (s == null) {
				error(session, 15027, "Vật phẩm không còn trong kho!");
				return;
			}
			Member m = MEMBERS.get(me);
			if (m.honour < s.honour) {
				error(session, 15027, "Độ cống hiến không đủ!");
				return;
			}
			int slot = ItemHandlers.give(me, s.held.t.id, s.held.quantity);
			if (slot < 0) {
				error(session, 15027, "Túi đã đầy!");
				return;
			}
			if (!welfare) {
				c.store.remove(s);
				if (s.held.t.stack <= 1) {
					ItemHandlers.Own o = ItemHandlers.own(me);
					synchronized (o) {
						o.slots.put(slot, s.held); // the very item, as it was put in
					}
				}
			}
			m.honour -= s.honour;
			out.writeByte(0);
			out.writeByte(1);
			out.writeByte(1);
			out.writeByte(s.held.quantity);
			out.writeByte(0);
			ItemHandlers.writeItem(out, slot, s.held);
			out.writeInt(m.honour);
		}
		session.send(15027, out);
	}

	/** 15025: long uid. Who put the item in, or the king, throws it away. Reply (processMessage): byte 0, or byte -1 and why not. */
	private static void storeDelete(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15025)) {
			return;
		}
		long uid = in.readLong();
		synchronized (CountryHandlers.class) {
			Country c = countryOf(session.character);
			Stored s = c == null ? null : stored(c.store, uid);
			if (s == null) {
				error(session, 15025, "Vật phẩm không còn trong kho!");
				return;
			}
			if (s.owner != session.character.id && MEMBERS.get(session.character).rank != RANK_KING) {
				error(session, 15025, "Chỉ người gửi hoặc quốc vương mới xóa được!");
				return;
			}
			c.store.remove(s);
		}
		ok(session, 15025);
	}

	private static Stored stored(List<Stored> list, long uid) {
		for (Stored s : list) {
			if (s.uid == uid) {
				return s;
			}
		}
		return null;
	}

	// ------------------------------------------------------------------ the king's commands

	/**
	 * 15022: byte command (Country.getComandList), then per command: 1 the new name; 3 byte the
	 * exchange row; 9 byte books to spend (10-100); 10 (a war, the country war part's) ints and a
	 * boolean. The king gives it: it then cools down COMMAND_COOL_MINUTES. Commands 2 and 4-8 spend a
	 * book: 2 prosperity, 4 populace, 5 free land, 6 army (5% of the most), 7 army for half the free
	 * land, 8 a book spent for nothing more. Reply (processCountryHandler): byte 0; for 1 no more, for
	 * 3 and the books boolean true and the refresh block (writeRefresh), for 9 then short the bonus in
	 * percent; or byte -1 and why not.
	 */
	private static void command(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15022)) {
			return;
		}
		int k = in.readByte();
		String name = k == 1 ? in.readString().trim() : null;
		int value = k == 3 || k == 9 ? in.readByte() : 0;
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country c = kingdom(session, 15022);
			if (c == null) {
				return;
			}
			if (k < 1 || k > COMMANDS || k == 10) {
				error(session, 15022, "Chỉ lệnh này không dùng được ở đây!");
				return;
			}
			if (c.coolUntil[k] > System.currentTimeMillis()) {
				error(session, 15022, "Chỉ Lệnh Thư đang hồi phục, hãy đợi!");
				return;
			}
			int spend = k == 9 ? value : k == 1 || k == 3 ? 0 : 1;
			if (k == 9 && (value < 10 || value > 100)) {
				error(session, 15022, "Nhập số lượng Chỉ Lệnh Thư trong khoảng 10-100.");
				return;
			}
			if (c.books < spend) {
				error(session, 15022, "Không đủ Chỉ Lệnh Thư: cần " + spend + ", quốc gia có " + c.books + "!");
				return;
			}
			if (k == 1) {
				if (name.isEmpty() || name.length() > 12) {
					error(session, 15022, "Tên quốc gia dài 1-12 chữ!");
					return;
				}
				for (Country other : world(session).countries) {
					if (other != c && other.name.equalsIgnoreCase(name)) {
						error(session, 15022, "Tên quốc gia đã tồn tại!");
						return;
					}
				}
				c.name = name;
			} else if (k == 3) {
				int[] row = exchange(value);
				if (row == null || !takeResource(c, row[1], row[2])) {
					error(session, 15022, "Quốc khố không đủ tài nguyên để đổi!");
					return;
				}
				giveResource(c, row[3], row[4]);
			} else if (k == 2) {
				c.bonusProsperity += PROSPERITY_MAX * 90 / 100; // Country.getProScale at scale 0
			} else if (k == 4) {
				c.populace = Math.min(POPULACE_MAX, c.populace + 300); // Country.getPopScale at scale 0
			} else if (k == 5) {
				c.freeLand += 2;
			} else if (k == 6) {
				c.army = Math.min(ARMY_MAX, c.army + ARMY_MAX * 5 / 100);
			} else if (k == 7) {
				int land = c.freeLand / 2;
				c.freeLand -= land;
				c.army = Math.min(ARMY_MAX, c.army + 20 * land);
			} else if (k == 9) {
				c.missionBonus = Math.min(200, 2 * value);
			}
			c.books -= spend;
			c.coolUntil[k] = System.currentTimeMillis() + COMMAND_COOL_MINUTES * 60000L;
			out.writeByte(0);
			if (k != 1) {
				out.writeBoolean(true);
				writeRefresh(out, c);
			}
			if (k == 9) {
				out.writeShort(c.missionBonus);
			}
		}
		session.send(15022, out);
	}

	/**
	 * The treasury's exchanges (command 3; 15038), per tab wood, stone, iron: row id, what is given
	 * (Define resource type 1 Bạc, 3 wood, 4 stone, 5 iron, and how much), what is got.
	 */
	static final int[][][] EXCHANGES = {
			{ { 1, 1, 1000, 3, 10 }, { 2, 4, 10, 3, 10 } },
			{ { 3, 1, 1000, 4, 10 }, { 4, 3, 10, 4, 10 } },
			{ { 5, 1, 1000, 5, 10 }, { 6, 3, 10, 5, 10 } } };

	private static int[] exchange(int id) {
		for (int[][] tab : EXCHANGES) {
			for (int[] row : tab) {
				if (row[0] == id) {
					return row;
				}
			}
		}
		return null;
	}

	private static boolean takeResource(Country c, int type, int n) {
		int[] have = { 0, c.money3, c.money1, c.wood, c.stone, c.iron };
		if (have[type] < n) {
			return false;
		}
		giveResource(c, type, -n);
		return true;
	}

	private static void giveResource(Country c, int type, int n) {
		if (type == 1) {
			c.money3 += n;
		} else if (type == 2) {
			c.money1 += n;
		} else if (type == 3) {
			c.wood += n;
		} else if (type == 4) {
			c.stone += n;
		} else if (type == 5) {
			c.iron += n;
		}
	}

	/**
	 * 15038: empty. Reply (processNoHandlerMesssgae, Country.getLoadResourseData): per tab (wood,
	 * stone, iron) byte count and per row five shorts (EXCHANGES).
	 */
	private static void exchanges(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15038)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		for (int[][] tab : EXCHANGES) {
			out.writeByte(tab.length);
			for (int[] row : tab) {
				for (int v : row) {
					out.writeShort(v);
				}
			}
		}
		session.send(15038, out);
	}

	// ------------------------------------------------------------------ country invitation

	/** Country invitations (TravelHandlers.invite, push 10508). */
	static final int INVITE_COUNTRY = 4;

	/**
	 * 15010 (menu 11004 on another character): int its id. A member of rank 1-4 invites a character
	 * without a country; the invitee, another client, decides (TravelHandlers.invite, push 10508) and
	 * on yes joins as a commoner (push 15035); one the stand-in plays (SocialHandlers.played) says yes
	 * at once. Reply (processReqAskMsg): byte 1 and a line for the system chat.
	 */
	private static void invite(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15010)) {
			return;
		}
		int id = in.readInt();
		State.Character me = session.character;
		String line;
		Country c;
		State.Character other;
		State.Character played = null;
		for (State.Character each : SocialHandlers.played(session)) {
			if (each.id == id) {
				played = each;
			}
		}
		synchronized (CountryHandlers.class) {
			c = countryOf(me);
			other = character(session, id);
			if (c == null || MEMBERS.get(me).rank > 4) {
				line = "Mi không có quyền mời vào quốc gia!";
			} else if (played != null) {
				if (countryOf(played) != null) {
					line = played.name + " đã có quốc gia!";
				} else {
					join(c, played, RANK_COMMONER);
					line = played.name + " đã nhận lời mời, vào quốc gia " + c.name + ".";
				}
			} else if (other == null || other == me || online(session, other) == null) {
				line = "Đối phương không online!";
			} else if (countryOf(other) != null) {
				line = other.name + " đã có quốc gia!";
			} else {
				line = null;
			}
		}
		if (line == null) {
			Country country = c;
			State.Character invitee = other;
			boolean sent = TravelHandlers.invite(session.server, me, other, INVITE_COUNTRY,
					me.name + " mời mi vào quốc gia " + c.name + ".", yes -> {
						if (yes) {
							joinInvited(session.server, country, invitee);
						}
					});
			line = sent ? "Đã gửi lời mời đến " + other.name + ", hãy chờ trả lời." : "Đối phương không online!";
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(1);
		out.string(line);
		session.send(15010, out);
	}

	/** The invitee said yes: it joins the country, if it still has none and the country stands (push 15035). */
	private static void joinInvited(GameServer server, Country c, State.Character invitee) {
		GameServer.Session to;
		synchronized (CountryHandlers.class) {
			if (countryOf(invitee) != null || !WORLDS.get(server.state).countries.contains(c)) {
				return;
			}
			join(c, invitee, RANK_COMMONER);
			to = online(server, invitee);
		}
		try {
			if (to != null) {
				notifyCountry(to, c, RANK_COMMONER);
			}
		} catch (IOException e) {
			// the invitee left meanwhile: it sees its country when it enters again
		}
	}

	private static GameServer.Session online(GameServer.Session session, State.Character c) {
		return online(session.server, c);
	}

	/** The connection of a character in the world, or null. */
	private static GameServer.Session online(GameServer server, State.Character c) {
		for (GameServer.Session s : WorldHandlers.sessionsOn(server, c.mapId)) {
			if (s.character == c) {
				return s;
			}
		}
		return null;
	}

	// ------------------------------------------------------------------ country missions

	/** The country's mission points: MISSION_POINTS and one a level of its palace. */
	private static int missionPoints(Country c) {
		return MISSION_POINTS + c.buildings[PALACE];
	}

	private static int pointsUsed(Country c) {
		int n = 0;
		for (Task t : c.published) {
			n += t.points;
		}
		return n;
	}

	private static Task task(int id) {
		for (Task t : TASKS) {
			if (t.mission.id == id) {
				return t;
			}
		}
		return null;
	}

	/** The published missions handed to no one (open to all) or to members (to whom, or to me only). */
	private static List<Task> day(Country c, boolean handed, Member me) {
		List<Task> list = new ArrayList<>();
		for (Task t : c.published) {
			List<Member> to = c.handed.get(t);
			boolean any = to != null && !to.isEmpty();
			if (any == handed && (me == null || !handed || to.contains(me))) {
				list.add(t);
			}
		}
		return list;
	}

	/**
	 * The published missions as Country.fromBytes part 3 and Country.getCountryValidMission read them
	 * (counts as bytes or, wide, shorts): those open to all, then those handed to members (to me only
	 * when me is given); per mission (ObjectData.fromCountryValidListBytes) byte points, short members
	 * handed it, short limit, the mission's bytes, byte count and per member int id and name.
	 */
	private static void writeDay(GameServer.Out out, Country c, Member me, boolean wide) throws IOException {
		for (boolean handed : new boolean[] { false, true }) {
			List<Task> list = day(c, handed, me);
			if (wide) {
				out.writeShort(list.size());
			} else {
				out.writeByte(list.size());
			}
			for (Task t : list) {
				List<Member> to = handed ? c.handed.get(t) : new ArrayList<Member>();
				out.writeByte(t.points);
				out.writeShort(to.size());
				out.writeShort(t.limit);
				out.bytes(t.mission.bytes());
				out.writeByte(to.size());
				for (Member m : to) {
					out.writeInt(m.id);
					out.string(m.name);
				}
			}
		}
	}

	/** The character's country, else null after answering type with the refusal (the status byte of processMessage). */
	static Country member(GameServer.Session session, int type) throws IOException {
		Country c = countryOf(session.character);
		if (c == null) {
			error(session, type, "Mi chưa có quốc gia!");
		}
		return c;
	}

	/**
	 * 15037: empty. Reply (processMessage, Country.getCountryMainMenu): byte 0, byte points used,
	 * byte points the country has, byte count and per standing building that gives missions byte its
	 * id and byte how many.
	 */
	private static void missionMenu(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15037)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country c = member(session, 15037);
			if (c == null) {
				return;
			}
			List<int[]> menu = new ArrayList<>();
			for (int bid = 1; bid <= BUILDINGS; bid++) {
				int n = 0;
				for (Task t : TASKS) {
					if (t.building == bid) {
						n++;
					}
				}
				if (n > 0 && c.buildings[bid] > 0) {
					menu.add(new int[] { bid, n });
				}
			}
			out.writeByte(0);
			out.writeByte(pointsUsed(c));
			out.writeByte(missionPoints(c));
			out.writeByte(menu.size());
			for (int[] e : menu) {
				out.writeByte(e[0]);
				out.writeByte(e[1]);
			}
		}
		session.send(15037, out);
	}

	/**
	 * 15028: byte building. Reply (processMessage, Country.doCountryMissionList): byte 0, byte count,
	 * per mission of the building (ObjectData.fromCountryNotValidListBytes) boolean published, byte
	 * limit, byte points, the mission's bytes; byte points used, byte points the country has.
	 */
	private static void missionList(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15028)) {
			return;
		}
		int bid = in.readByte();
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country c = member(session, 15028);
			if (c == null) {
				return;
			}
			List<Task> list = new ArrayList<>();
			for (Task t : TASKS) {
				if (t.building == bid) {
					list.add(t);
				}
			}
			out.writeByte(0);
			out.writeByte(list.size());
			for (Task t : list) {
				out.writeBoolean(c.published.contains(t));
				out.writeByte(t.limit);
				out.writeByte(t.points);
				out.bytes(t.mission.bytes());
			}
			out.writeByte(pointsUsed(c));
			out.writeByte(missionPoints(c));
		}
		session.send(15028, out);
	}

	/**
	 * 15029: byte building, byte count, short mission ids: the building's missions now published (the
	 * king or his chancellor), within the country's mission points. Reply (processMessage): byte 0, or
	 * byte -1 and why not.
	 */
	private static void missionPublish(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15029)) {
			return;
		}
		int bid = in.readByte();
		int n = in.readByte();
		List<Task> picked = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			Task t = task(in.readShort());
			if (t != null && t.building == bid && !picked.contains(t)) {
				picked.add(t);
			}
		}
		synchronized (CountryHandlers.class) {
			Country c = member(session, 15029);
			if (c == null) {
				return;
			}
			if (MEMBERS.get(session.character).rank > 2) {
				error(session, 15029, "Mi không có quyền thông báo nhiệm vụ!");
				return;
			}
			List<Task> now = new ArrayList<>();
			for (Task t : c.published) {
				if (t.building != bid) {
					now.add(t);
				}
			}
			now.addAll(picked);
			int points = 0;
			for (Task t : now) {
				points += t.points;
			}
			if (points > missionPoints(c)) {
				error(session, 15029, "Điểm nhiệm vụ không đủ: cần " + points + ", quốc gia có " + missionPoints(c) + "!");
				return;
			}
			c.published.clear();
			c.published.addAll(now);
			c.handed.keySet().retainAll(now);
		}
		ok(session, 15029);
	}

	/**
	 * 15030: empty. Reply (processMessage, Country.doCountryMissionAppointList): byte 0, byte count, per
	 * published mission (ObjectData.fromCountryAppointListBytes) short members handed it, byte points,
	 * short limit, the mission's bytes, their names.
	 */
	private static void missionHandList(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15030)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country c = member(session, 15030);
			if (c == null) {
				return;
			}
			out.writeByte(0);
			out.writeByte(c.published.size());
			for (Task t : c.published) {
				List<Member> to = c.handed.getOrDefault(t, new ArrayList<Member>());
				out.writeShort(to.size());
				out.writeByte(t.points);
				out.writeShort(t.limit);
				out.bytes(t.mission.bytes());
				for (Member m : to) {
					out.string(m.name);
				}
			}
		}
		session.send(15030, out);
	}

	/** A member's int id, name, byte level, byte job, byte sex: how the member rows of 15012, 15016 and 15031 begin. */
	private static void writeMemberHead(GameServer.Out out, Member m) throws IOException {
		State.Character ch = m.character;
		out.writeInt(m.id);
		out.string(m.name);
		out.writeByte(m.level());
		out.writeByte(ch == null ? 0 : ch.job);
		out.writeByte(ch == null ? 0 : ch.sex);
	}

	/** ListPlayer.fromBytesToCountryAssingMem; after its byte vip, a member row of 15016 too. */
	private static void writeAssignable(GameServer.Out out, Member m, GameServer.Session session) throws IOException {
		State.Character ch = m.character;
		writeMemberHead(out, m);
		out.writeByte(m.rank);
		out.writeInt(m.honour);
		out.writeShort(0);
		boolean online = ch == null || ch == session.character;
		out.writeBoolean(online);
		if (!online) {
			out.writeInt(0);
		}
		out.writeByte(0); // no photo, no vip level
		out.writeByte(0); // no union mark
	}

	/**
	 * 15031: short mission id, short and int (page size and page), boolean first. The members of
	 * one's country to hand the mission to. Reply (processNoHandlerMesssgae, Country.doCountryAssignMemList):
	 * int total, short count, the members of the page (writeAssignable), boolean first and, when
	 * first, byte count and the members it is handed to now; or int -1 and why not.
	 */
	private static void missionMembers(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15031)) {
			return;
		}
		Task t = task(in.readShort());
		int size = Math.max(1, in.readShort());
		int page = Math.max(1, in.readInt());
		boolean first = in.readBoolean();
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country c = countryOf(session.character);
			if (c == null || t == null || !c.published.contains(t)) {
				out.writeInt(-1);
				out.string(c == null ? "Mi chưa có quốc gia!" : "Nhiệm vụ chưa được thông báo!");
				session.send(15031, out);
				return;
			}
			List<Member> shown = page(c.members, page, size);
			out.writeInt(c.members.size());
			out.writeShort(shown.size());
			for (Member m : shown) {
				writeAssignable(out, m, session);
			}
			out.writeBoolean(first);
			if (first) {
				List<Member> to = c.handed.getOrDefault(t, new ArrayList<Member>());
				out.writeByte(to.size());
				for (Member m : to) {
					writeAssignable(out, m, session);
				}
			}
		}
		session.send(15031, out);
	}

	/**
	 * 15032: short mission id, byte count, int member ids: a published mission is handed to these
	 * members of one's country (ranks 1-4), at most its limit. Reply (processMessage): byte 0, or byte
	 * -1 and why not.
	 */
	private static void missionHand(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15032)) {
			return;
		}
		Task t = task(in.readShort());
		int n = in.readByte();
		List<Integer> ids = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			ids.add(in.readInt());
		}
		synchronized (CountryHandlers.class) {
			Country c = member(session, 15032);
			if (c == null) {
				return;
			}
			if (MEMBERS.get(session.character).rank > 4) {
				error(session, 15032, "Mi không có quyền ủy thác thành viên!");
				return;
			}
			if (t == null || !c.published.contains(t)) {
				error(session, 15032, "Nhiệm vụ chưa được thông báo!");
				return;
			}
			if (t.limit > 0 && ids.size() > t.limit) {
				error(session, 15032, "Nhiệm vụ này chỉ ủy thác được " + t.limit + " người!");
				return;
			}
			List<Member> to = new ArrayList<>();
			for (Member m : c.members) {
				if (ids.contains(m.id)) {
					to.add(m);
				}
			}
			c.handed.put(t, to);
		}
		ok(session, 15032);
	}

	/**
	 * 15033: empty. A member's own missions of today (shop 10003): those open to all and those handed
	 * to him. Reply (processMessage, Country.getCountryValidMission): byte 0, writeDay with short
	 * counts, boolean true (missions of his own country: he may take them).
	 */
	private static void missionsMine(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15033)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country c = member(session, 15033);
			if (c == null) {
				return;
			}
			out.writeByte(0);
			writeDay(out, c, MEMBERS.get(session.character), true);
			out.writeBoolean(true);
		}
		session.send(15033, out);
	}

	/**
	 * 15036: empty. Tomorrow's missions: those published stay published. Reply (processMessage,
	 * Country.getCountryMissionInfo): byte 0, then for those open to all and those handed to members a
	 * byte count and per mission (ObjectData.fromCountryAllMissionBytes) byte count and the names of
	 * the members handed it, byte points, short limit, the mission's bytes.
	 */
	private static void missionsTomorrow(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15036)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country c = member(session, 15036);
			if (c == null) {
				return;
			}
			out.writeByte(0);
			for (boolean handed : new boolean[] { false, true }) {
				List<Task> list = day(c, handed, null);
				out.writeByte(list.size());
				for (Task t : list) {
					List<Member> to = handed ? c.handed.get(t) : new ArrayList<Member>();
					out.writeByte(to.size());
					for (Member m : to) {
						out.string(m.name);
					}
					out.writeByte(t.points);
					out.writeShort(t.limit);
					out.bytes(t.mission.bytes());
				}
			}
		}
		session.send(15036, out);
	}

	// ------------------------------------------------------------------ what the stand-in holds (for tests)

	/** The name of the character's country, or null. */
	public static String countryName(State.Character c) {
		synchronized (CountryHandlers.class) {
			Country country = countryOf(c);
			return country == null ? null : country.name;
		}
	}

	/** The character's rank in its country (Define.rankText), 0 without one. */
	public static int rank(State.Character c) {
		synchronized (CountryHandlers.class) {
			Member m = MEMBERS.get(c);
			return m == null || countryOf(c) == null ? 0 : m.rank;
		}
	}

	/** Whether the character's country is active (Country.STATUS_NORMAL). */
	public static boolean isActive(State.Character c) {
		synchronized (CountryHandlers.class) {
			Country country = countryOf(c);
			return country != null && country.status == STATUS_NORMAL;
		}
	}

	/** The catalogue ids of the items in the storage of the character's country, in order. */
	public static List<Integer> stored(State.Character c) {
		synchronized (CountryHandlers.class) {
			Country country = countryOf(c);
			List<Integer> ids = new ArrayList<>();
			for (Stored s : country == null ? new ArrayList<Stored>() : country.store) {
				ids.add(s.held.t.id);
			}
			return ids;
		}
	}

	/** The ids of the missions the character's country published, in order. */
	public static List<Integer> publishedMissions(State.Character c) {
		synchronized (CountryHandlers.class) {
			Country country = countryOf(c);
			List<Integer> ids = new ArrayList<>();
			for (Task t : country == null ? new ArrayList<Task>() : country.published) {
				ids.add(t.mission.id);
			}
			return ids;
		}
	}

	/** The names of the members a published mission of the character's country is handed to. */
	public static List<String> handedTo(State.Character c, int missionId) {
		synchronized (CountryHandlers.class) {
			Country country = countryOf(c);
			List<String> names = new ArrayList<>();
			for (Member m : country == null ? new ArrayList<Member>() : country.handed.getOrDefault(task(missionId),
					new ArrayList<Member>())) {
				names.add(m.name);
			}
			return names;
		}
	}

	/** The command books of the character's country, -1 without one. */
	public static int books(State.Character c) {
		synchronized (CountryHandlers.class) {
			Country country = countryOf(c);
			return country == null ? -1 : country.books;
		}
	}

	/** The free land of the character's country, -1 without one. */
	public static int freeLand(State.Character c) {
		synchronized (CountryHandlers.class) {
			Country country = countryOf(c);
			return country == null ? -1 : country.freeLand;
		}
	}

	/** The name of the character's city. */
	public static String cityName(State.Character c) {
		synchronized (CountryHandlers.class) {
			return city(c).name;
		}
	}

	/** The groups left in legion id of the stand-in's team boss instance. */
	public static int legionGroups(GameServer server, int id) {
		synchronized (CountryHandlers.class) {
			for (Legion l : WORLDS.get(server.state).teamBoss.legions) {
				if (l.id == id) {
					return l.groups;
				}
			}
			return -1;
		}
	}

	/** Whether the character is inside the stand-in's team boss instance. */
	public static boolean inTeamBoss(GameServer server, State.Character c) {
		synchronized (CountryHandlers.class) {
			return WORLDS.get(server.state).teamBoss.inside.containsKey(c);
		}
	}

	/** Whether the character's country has a siege going on. */
	public static boolean siegeOpen(State.Character c) {
		synchronized (CountryHandlers.class) {
			Country country = countryOf(c);
			return country != null && country.siege != null && !country.siege.over();
		}
	}

	/** The troops left in stronghold id of the character's country's siege, -1 without one. */
	public static int strongholdTroops(State.Character c, int id) {
		synchronized (CountryHandlers.class) {
			Country country = countryOf(c);
			if (country != null && country.siege != null) {
				for (Stronghold h : country.siege.strongholds) {
					if (h.id == id) {
						return h.troops;
					}
				}
			}
			return -1;
		}
	}

	/** The silver in the treasury of the character's country, -1 without one. */
	public static int treasurySilver(State.Character c) {
		synchronized (CountryHandlers.class) {
			Country country = countryOf(c);
			return country == null ? -1 : country.money3;
		}
	}

	/** The KNB in the treasury of the character's country, -1 without one. */
	public static int treasuryKnb(State.Character c) {
		synchronized (CountryHandlers.class) {
			Country country = countryOf(c);
			return country == null ? -1 : country.money1;
		}
	}

	/** The durability of building slot of the war of the character's country (-1 none). */
	public static int warBuilding(State.Character c, int slot) {
		synchronized (CountryHandlers.class) {
			Country country = countryOf(c);
			for (World w : WORLDS.values()) {
				for (War war : w.wars) {
					if (war.attacker == country || war.defender == country) {
						return war.hp[slot];
					}
				}
			}
			return -1;
		}
	}

	/** The slot the character's army holds in its country's war (-1 none, -2 not on the field). */
	public static int warSlot(State.Character c) {
		synchronized (CountryHandlers.class) {
			Country country = countryOf(c);
			for (World w : WORLDS.values()) {
				for (War war : w.wars) {
					if (!war.over && (war.attacker == country || war.defender == country)) {
						Integer slot = war.slots.get(c);
						return slot == null ? -2 : slot;
					}
				}
			}
			return -2;
		}
	}

	/** The level of building bid of the character's country, -1 without one. */
	public static int buildingLevel(State.Character c, int bid) {
		synchronized (CountryHandlers.class) {
			Country country = countryOf(c);
			return country == null ? -1 : country.buildings[bid];
		}
	}

	/** The tax rate of the character's country, -1 without one. */
	public static int taxRate(State.Character c) {
		synchronized (CountryHandlers.class) {
			Country country = countryOf(c);
			return country == null ? -1 : country.taxRate;
		}
	}

	/** The name of the union of the character's country, or null. */
	public static String unionName(State.Character c) {
		synchronized (CountryHandlers.class) {
			Country country = countryOf(c);
			return country == null || country.union == null ? null : country.union.name;
		}
	}

	/** The notice of the character's country, or null. */
	public static String affiche(State.Character c) {
		synchronized (CountryHandlers.class) {
			Country country = countryOf(c);
			return country == null ? null : country.affiche;
		}
	}

	// ------------------------------------------------------------------ helpers

	static World world(GameServer.Session session) {
		return WORLDS.get(session.server.state);
	}

	/** The character with this id that the stand-in has seen in the world or plays on the map, or null. */
	private static State.Character character(GameServer.Session session, int id) {
		SEEN.put(session.character.id, session.character);
		for (State.Character c : SocialHandlers.played(session)) {
			SEEN.put(c.id, c);
		}
		return SEEN.get(id);
	}

	private static Country find(GameServer.Session session, int id) {
		for (Country c : world(session).countries) {
			if (c.id == id) {
				return c;
			}
		}
		return null;
	}

	static Country countryOf(State.Character c) {
		Member m = MEMBERS.get(c);
		if (m == null) {
			return null;
		}
		for (World w : WORLDS.values()) {
			for (Country country : w.countries) {
				if (country.members.contains(m)) {
					return country;
				}
			}
		}
		return null;
	}

	private static void join(Country country, State.Character c, byte rank) {
		Member m = new Member(c.id, c.name, rank, c);
		country.members.add(m);
		MEMBERS.put(c, m);
	}

	private static City city(State.Character c) {
		City city = CITIES.get(c);
		if (city == null) {
			city = new City("Thành " + c.name);
			CITIES.put(c, city);
		}
		return city;
	}

	/** The map block of processDataBlockFlagMsg with no blocks: the character now stands at (x, y). */
	private static void moveTo(GameServer.Out out, GameServer.Session session, int x, int y) throws IOException {
		State.Character c = session.character;
		synchronized (session.server.state) {
			c.x = x;
			c.y = y;
		}
		out.writeInt(c.mapId);
		out.writeByte(x);
		out.writeByte(y);
		out.writeInt(0);
	}

	static void ok(GameServer.Session session, int type) throws IOException {
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		session.send(type, out);
	}
}
