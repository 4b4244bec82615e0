/*
 * STAND-IN GAME SERVER (not the real one): the country war's envoy, win action, army tabs and field
 * screens. See GameServer.
 */
package stub.gameserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import stub.gameserver.CountryHandlers.Country;
import stub.gameserver.CountryHandlers.Member;
import stub.gameserver.CountryHandlers.Union;
import stub.gameserver.CountryHandlers.War;
import stub.gameserver.CountryHandlers.World;

/**
 * The country war requests that CountryHandlers does not answer; each reply body follows the reads
 * of the client's handler for that type. The wars themselves (declaring, the field, the rounds) are
 * CountryHandlers' state; this file keeps what the winners did with their wins.
 */
public final class CountryWarHandlers {

	/** How long after a war's end its winner's king may punish the loser (the client's text: 2 hours). */
	static final long WIN_ACTION_TIME = 2 * 60 * 60 * 1000L;
	/** The warnings a winner may send the loser's people (type, text), as Country.doWinActionInfo lists them. */
	static final Object[][] WARNINGS = { { 1, "Bại tướng hãy tâm phục khẩu phục!" },
			{ 2, "Lần sau chớ khinh suất tuyên chiến!" }, { 3, "Quân ta bất khả chiến bại!" } };

	/** Per war: when it ended, for wars ended by the rival's retreat (the others end with their last round). */
	private static final Map<War, Long> ENDED = new HashMap<>();
	/** The wars whose winner has taken its win action. */
	private static final List<War> PUNISHED = new ArrayList<>();
	/** Per country: the warnings its winners sent it. */
	private static final Map<Country, List<String>> WARNED = new HashMap<>();

	/**
	 * A country's army (shop 10014, UI 136 with its tabs 138/139): the members serving as soldiers (its
	 * founder and the members the stand-in plays from the start; others apply, 15054, and the king
	 * takes them, 15056), the applicants, and the levels of its war buildings (the six of one side of
	 * the field, CountryWar's slots 0-5).
	 */
	static final class Army {
		final List<Member> soldiers = new ArrayList<>();
		final List<Member> applicants = new ArrayList<>();
		final int[] levels = { 1, 1, 1, 1, 1, 1 };
	}

	/** Country.SOLDIER_TYPE_WAR_MENBER, _APPLY and _HPLT_APPLY (helpers from other countries: none here). */
	static final int SOLDIERS = 1;
	static final int APPLICANTS = 2;
	static final int WAR_BUILDINGS = 6;

	private static final Map<Country, Army> ARMIES = new WeakHashMap<>();

	/** The field's buildings by slot, as CountryWar.getBuildName names them, and the sides. */
	static final String[] BUILDING_NAMES = { "Hoàng Cung", "Tường Thành Trên", "Tường Thành Dưới", "Tiễn Tháp Trên",
			"Tiễn Tháp Giữa", "Tiễn Tháp Dưới" };
	/**
	 * The strategies of the field (15044): id, name, text, the strategy points (of one's side, STRATEGY_POINTS a
	 * war) it takes, its set (1 or 2). 1 mends one durability of one's most damaged building that still stands;
	 * 2 burns one durability off the weakest enemy building one's armies can reach.
	 */
	static final Object[][] STRATEGIES = { { 1, "Tu bổ thành", "Sửa 1 độ bền cho kiến trúc hư hại nhất của phe ta.", 3, 1 },
			{ 2, "Hỏa tiễn", "Bắn mất 1 độ bền của kiến trúc địch yếu nhất đã có đường tới.", 5, 2 } };
	static final int STRATEGY_POINTS = 10;
	/** Per war: the strategy points left to the attacker and to the defender. */
	private static final Map<War, int[]> POINTS = new WeakHashMap<>();
	/** Per union fellow at war: the fellows of its union it asked for help (15058), by its war. */
	private static final Map<War, List<Country>> HELP = new WeakHashMap<>();
	/** Per war: the report lines of each round (index round - 1). */
	private static final Map<War, List<List<String>>> REPORTS = new WeakHashMap<>();

	private CountryWarHandlers() {
	}

	static void register(GameServer server) {
		server.on(15060, CountryWarHandlers::winActionInfo);
		server.on(15061, CountryWarHandlers::winActionDo);
		server.on(15054, CountryWarHandlers::soldierApply);
		server.on(15055, CountryWarHandlers::soldierList);
		server.on(15056, CountryWarHandlers::soldierDeal);
		server.on(15059, CountryWarHandlers::soldierDelete);
		server.on(15049, CountryWarHandlers::buildList);
		server.on(15050, CountryWarHandlers::buildUp);
		server.on(15041, CountryWarHandlers::armyList);
		server.on(15044, CountryWarHandlers::commandList);
		server.on(15045, CountryWarHandlers::commandUse);
		server.on(15052, CountryWarHandlers::battleList);
		server.on(15053, CountryWarHandlers::reports);
		server.on(15068, CountryWarHandlers::unionKick);
		server.on(15070, CountryWarHandlers::unionHandOver);
		server.on(15058, CountryWarHandlers::unionAskHelp);
	}

	// ------------------------------------------------------------------ the win action (shop 10016)

	/** When the war ended (an over war), by retreat or by its last round. */
	private static long endOf(War war) {
		Long end = ENDED.get(war);
		return end != null ? end : war.start + war.resolved * (CountryHandlers.WAR_READY + CountryHandlers.WAR_FIGHT);
	}

	/**
	 * The formal war the country won last, ended less than WIN_ACTION_TIME ago and not yet punished, or null.
	 * A practice war costs the loser nothing.
	 */
	private static War wonWar(World w, Country c) {
		War found = null;
		for (War war : w.wars) {
			boolean won = war.attackerWon ? war.attacker == c : war.defender == c;
			if (war.over && won && !war.practice && !PUNISHED.contains(war)
					&& System.currentTimeMillis() - endOf(war) < WIN_ACTION_TIME) {
				found = war;
			}
		}
		return found;
	}

	/** The king's won war to act on, or null after answering why not. */
	private static War kingsWin(GameServer.Session session, int type) throws IOException {
		Country mine = CountryHandlers.countryOf(session.character);
		if (mine == null || mine.king() == null || mine.king().character != session.character) {
			GameServer.error(session, type, "Chỉ quốc vương mới thực hiện trừng phạt được!");
			return null;
		}
		War war = wonWar(CountryHandlers.world(session), mine);
		if (war == null) {
			GameServer.error(session, type, "Quốc gia mi không có quốc chiến thắng lợi nào để trừng phạt!");
		}
		return war;
	}

	/**
	 * 15060: empty. The loser of one's country's last won war (Country.doWinActionInfo, after processMessage's
	 * byte 0): int its id, its name, int minutes left to act, byte buildings and per building byte id, byte
	 * level; byte warnings and per warning byte type, its text. Or byte -1 and why not.
	 */
	private static void winActionInfo(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 15060)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			War war = kingsWin(session, 15060);
			if (war == null) {
				return;
			}
			Country loser = war.attackerWon ? war.defender : war.attacker;
			long left = WIN_ACTION_TIME - (System.currentTimeMillis() - endOf(war));
			out.writeByte(0);
			out.writeInt(loser.id);
			out.string(loser.name);
			out.writeInt((int) (left / 60000));
			List<Integer> built = new ArrayList<>();
			for (int bid = 1; bid <= CountryHandlers.BUILDINGS; bid++) {
				if (loser.buildings[bid] > 0) {
					built.add(bid);
				}
			}
			out.writeByte(built.size());
			for (int bid : built) {
				out.writeByte(bid);
				out.writeByte(loser.buildings[bid]);
			}
			out.writeByte(WARNINGS.length);
			for (Object[] warning : WARNINGS) {
				out.writeByte((Integer) warning[0]);
				out.string((String) warning[1]);
			}
		}
		session.send(15060, out);
	}

	/**
	 * 15061: int the loser's id, byte building id, byte warning type (Country.doWinActionDo). The punishment
	 * of the client's text: the building loses one level, the warning goes to the loser's people, and 15% of
	 * the loser's treasury (money and materials) goes to the winner's. Reply (processMessage): byte 0, or
	 * byte -1 and why not.
	 */
	private static void winActionDo(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 15061)) {
			return;
		}
		int id = in.readInt();
		int bid = in.readByte();
		int kind = in.readByte();
		synchronized (CountryHandlers.class) {
			War war = kingsWin(session, 15061);
			if (war == null) {
				return;
			}
			Country winner = war.attackerWon ? war.attacker : war.defender;
			Country loser = war.attackerWon ? war.defender : war.attacker;
			if (loser.id != id) {
				GameServer.error(session, 15061, "Quốc gia này không bại trận trước mi!");
				return;
			}
			if (bid < 1 || bid > CountryHandlers.BUILDINGS || loser.buildings[bid] == 0) {
				GameServer.error(session, 15061, "Kiến trúc không tồn tại!");
				return;
			}
			String warning = null;
			for (Object[] w : WARNINGS) {
				if ((Integer) w[0] == kind) {
					warning = (String) w[1];
				}
			}
			if (warning == null) {
				GameServer.error(session, 15061, "Hãy chọn một câu cảnh cáo!");
				return;
			}
			loser.buildings[bid]--;
			WARNED.computeIfAbsent(loser, k -> new ArrayList<>()).add(warning);
			int money1 = loser.money1 * 15 / 100;
			int money3 = loser.money3 * 15 / 100;
			int wood = loser.wood * 15 / 100;
			int stone = loser.stone * 15 / 100;
			int iron = loser.iron * 15 / 100;
			loser.money1 -= money1;
			loser.money3 -= money3;
			loser.wood -= wood;
			loser.stone -= stone;
			loser.iron -= iron;
			winner.money1 += money1;
			winner.money3 += money3;
			winner.wood += wood;
			winner.stone += stone;
			winner.iron += iron;
			PUNISHED.add(war);
		}
		CountryHandlers.ok(session, 15061);
	}

	// ------------------------------------------------------------------ the army (shop 10014, UI 136: 138, 139)

	static Army army(Country c) {
		Army a = ARMIES.get(c);
		if (a == null) {
			a = new Army();
			for (Member m : c.members) {
				if (m.character == null || m.rank == CountryHandlers.RANK_KING) {
					a.soldiers.add(m);
				}
			}
			ARMIES.put(c, a);
		}
		return a;
	}

	/** The soldiers of a country (its camp page, 15057). */
	static int soldiers(Country c) {
		return army(c).soldiers.size();
	}

	private static Member member(Country c, State.Character ch) {
		for (Member m : c.members) {
			if (m.character == ch) {
				return m;
			}
		}
		return null;
	}

	/** One's country when one is its king, or null after answering why not. */
	private static Country kingdom(GameServer.Session session, int type) throws IOException {
		Country c = CountryHandlers.member(session, type);
		if (c != null && (c.king() == null || c.king().character != session.character)) {
			GameServer.error(session, type, "Chỉ quốc vương mới làm được!");
			return null;
		}
		return c;
	}

	/**
	 * 15054: empty. A member asks to serve in his country's army (Country.doSoldierApply); a king the stand-in
	 * plays takes him at once, another king decides (15056). Reply (processMessage): byte 0, or byte -1 and why not.
	 */
	private static void soldierApply(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 15054)) {
			return;
		}
		synchronized (CountryHandlers.class) {
			Country c = CountryHandlers.member(session, 15054);
			if (c == null) {
				return;
			}
			Army a = army(c);
			Member me = member(c, session.character);
			if (a.soldiers.contains(me)) {
				GameServer.error(session, 15054, "Mi đã là binh sĩ của quốc gia!");
				return;
			}
			if (a.applicants.contains(me)) {
				GameServer.error(session, 15054, "Mi đã xin rồi, hãy đợi quốc vương!");
				return;
			}
			if (c.king() == null || c.king().character == null) {
				a.soldiers.add(me);
			} else {
				a.applicants.add(me);
			}
		}
		CountryHandlers.ok(session, 15054);
	}

	/**
	 * 15055: byte page size, short page, byte list type (1 soldiers, 2 applicants, 3 helpers), byte rank
	 * filter (negative: all), as Country.doGetSoldierList sends them. Reply (processNoHandlerMesssgae): short
	 * total, byte rows, per row byte 0, int id, name, byte level, byte job, byte sex, byte country rank,
	 * country name, boolean online (true: the stand-in's members are at their posts). None without a country.
	 */
	private static void soldierList(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 15055)) {
			return;
		}
		int size = Math.max(1, in.readByte());
		int page = Math.max(1, in.readShort());
		int type = in.readByte();
		int rank = in.readByte();
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country c = CountryHandlers.countryOf(session.character);
			if (c == null) {
				out.writeShort(0);
				out.writeByte(0);
				session.send(15055, out);
				return;
			}
			Army a = army(c);
			List<Member> rows = new ArrayList<>();
			for (Member m : type == SOLDIERS ? a.soldiers : type == APPLICANTS ? a.applicants : new ArrayList<Member>()) {
				if (rank < 0 || m.rank == rank) {
					rows.add(m);
				}
			}
			List<Member> shown = GameServer.page(rows, page, size);
			out.writeShort(rows.size());
			out.writeByte(shown.size());
			for (Member m : shown) {
				out.writeByte(0);
				out.writeInt(m.id);
				out.string(m.name);
				out.writeByte(m.level());
				out.writeByte(m.character == null ? 1 : m.character.job);
				out.writeByte(m.character == null ? 0 : m.character.sex);
				out.writeByte(m.rank);
				out.string(c.name);
				out.writeBoolean(true);
			}
		}
		session.send(15055, out);
	}

	/**
	 * 15056: int member id (-1 all), boolean take, byte list type. The king takes applicants into the army
	 * or turns them away (Country.doSoldierDealApply). Reply (processMessage): byte 0, or byte -1 and why not.
	 */
	private static void soldierDeal(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 15056)) {
			return;
		}
		int id = in.readInt();
		boolean take = in.readBoolean();
		int type = in.readByte();
		synchronized (CountryHandlers.class) {
			Country c = kingdom(session, 15056);
			if (c == null) {
				return;
			}
			Army a = army(c);
			List<Member> dealt = new ArrayList<>();
			if (type == APPLICANTS) {
				for (Member m : a.applicants) {
					if (id == -1 || m.id == id) {
						dealt.add(m);
					}
				}
			}
			if (dealt.isEmpty()) {
				GameServer.error(session, 15056, "Không có đơn xin nào!");
				return;
			}
			a.applicants.removeAll(dealt);
			if (take) {
				a.soldiers.addAll(dealt);
			}
		}
		CountryHandlers.ok(session, 15056);
	}

	/** 15059: int member id. The king sends a soldier home (Country.doSoldierDelete). Reply (processMessage): byte 0, or byte -1 and why not. */
	private static void soldierDelete(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 15059)) {
			return;
		}
		int id = in.readInt();
		synchronized (CountryHandlers.class) {
			Country c = kingdom(session, 15059);
			if (c == null) {
				return;
			}
			Army a = army(c);
			Member found = null;
			for (Member m : a.soldiers) {
				if (m.id == id) {
					found = m;
				}
			}
			if (found == null || found.rank == CountryHandlers.RANK_KING) {
				GameServer.error(session, 15059, found == null ? "Người này không phải binh sĩ!" : "Quốc vương không rời quân đội được!");
				return;
			}
			a.soldiers.remove(found);
		}
		CountryHandlers.ok(session, 15059);
	}

	/**
	 * One war building as WarBuild.formBytesToList reads it: byte slot, byte durability, byte level, its text,
	 * four powers (byte kind, short value; none here); for the next level (isStatic) what it takes: int KNB,
	 * int silver, int iron, int wood, int stone, byte books, int army, int prosperity, byte barracks level,
	 * int land. A level adds one to the slot's durability on the field's scale (CountryHandlers.WAR_HP).
	 */
	private static void writeBuilding(GameServer.Out out, int slot, int level, boolean next) throws IOException {
		out.writeByte(slot);
		out.writeByte(CountryHandlers.WAR_HP[slot] + level - 1);
		out.writeByte(level);
		out.string("Kiến trúc phòng thủ cấp " + level + ".");
		for (int i = 0; i < 4; i++) {
			out.writeByte(0);
			out.writeShort(0);
		}
		if (next) {
			int[] cost = cost(level - 1);
			out.writeInt(0);
			out.writeInt(cost[0]);
			out.writeInt(cost[1]);
			out.writeInt(cost[1]);
			out.writeInt(cost[1]);
			out.writeByte(0);
			out.writeInt(0);
			out.writeInt(0);
			out.writeByte(cost[2]);
			out.writeInt(0);
		}
	}

	/** What raising a war building from this level takes: silver, each material (iron, wood, stone), barracks level. */
	private static int[] cost(int level) {
		return new int[] { 100 * level, 10 * (level - 1), level };
	}

	/** A building and (boolean) its next level, as Country.doGetBuildList and doBuildUpdateLevel read them. */
	private static void writeBuildingAndNext(GameServer.Out out, int slot, int level, boolean withSelf) throws IOException {
		if (withSelf) {
			writeBuilding(out, slot, level, false);
		}
		out.writeBoolean(true);
		writeBuilding(out, slot, level + 1, true);
	}

	/** 15049: empty. One's country's war buildings. Reply (processMessage, Country.doGetBuildList): byte 0, byte count, per building writeBuildingAndNext. */
	private static void buildList(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 15049)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country c = CountryHandlers.member(session, 15049);
			if (c == null) {
				return;
			}
			Army a = army(c);
			out.writeByte(0);
			out.writeByte(WAR_BUILDINGS);
			for (int slot = 0; slot < WAR_BUILDINGS; slot++) {
				writeBuildingAndNext(out, slot, a.levels[slot], true);
			}
		}
		session.send(15049, out);
	}

	/**
	 * 15050: byte slot. The king raises a war building one level, paid from the treasury (cost). Reply
	 * (processMessage, Country.doBuildUpdateLevel): byte 0, boolean and the level after it; or byte -1 and why not.
	 */
	private static void buildUp(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 15050)) {
			return;
		}
		int slot = in.readByte();
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country c = kingdom(session, 15050);
			if (c == null) {
				return;
			}
			if (slot < 0 || slot >= WAR_BUILDINGS) {
				GameServer.error(session, 15050, "Kiến trúc không tồn tại!");
				return;
			}
			Army a = army(c);
			int[] cost = cost(a.levels[slot]);
			if (c.buildings[CountryHandlers.BARRACKS] < cost[2]) {
				GameServer.error(session, 15050, "Cấp doanh trại không đủ!");
				return;
			}
			if (c.money3 < cost[0] || c.iron < cost[1] || c.wood < cost[1] || c.stone < cost[1]) {
				GameServer.error(session, 15050, "Quốc khố không đủ tiền và vật liệu!");
				return;
			}
			c.money3 -= cost[0];
			c.iron -= cost[1];
			c.wood -= cost[1];
			c.stone -= cost[1];
			a.levels[slot]++;
			out.writeByte(0);
			writeBuildingAndNext(out, slot, a.levels[slot], false);
		}
		session.send(15050, out);
	}

	/** The level of war building slot (0-5) of the character's country, -1 without one. */
	public static int warBuildingLevel(State.Character c, int slot) {
		synchronized (CountryHandlers.class) {
			Country country = CountryHandlers.countryOf(c);
			return country == null ? -1 : army(country).levels[slot];
		}
	}

	// ------------------------------------------------------------------ the field's screens (UIs 131, 132, 135, 143)

	private static String buildingName(War war, int slot) {
		return BUILDING_NAMES[slot % 6] + " (" + (slot < 6 ? war.attacker.name : war.defender.name) + ")";
	}

	/** One's war, when one is on its field, or null after answering why not. */
	private static War field(GameServer.Session session, int type) throws IOException {
		Country mine = CountryHandlers.countryOf(session.character);
		War war = mine == null ? null : CountryHandlers.warOf(CountryHandlers.world(session), mine);
		if (war == null || !war.sessions.containsKey(session.character)) {
			GameServer.error(session, type, "Mi không ở trên chiến trường!");
			return null;
		}
		return war;
	}

	/** The report lines of the war's round in progress (or last). */
	private static List<String> report(War war, int round) {
		List<List<String>> rounds = REPORTS.computeIfAbsent(war, k -> new ArrayList<>());
		while (rounds.size() < round) {
			rounds.add(new ArrayList<>());
		}
		return rounds.get(round - 1);
	}

	/**
	 * Called by CountryHandlers.advance for each building of each fight: armies hit it with power hit against
	 * guard, and it lost razed durability. The round's report tells the fights where armies met.
	 */
	static void fought(War war, int slot, int hit, int guard, int razed) {
		if (hit > 0) {
			report(war, war.resolved).add(buildingName(war, slot) + ": công " + hit + ", thủ " + guard + ", mất "
					+ razed + " độ bền");
		} else {
			report(war, war.resolved);
		}
	}

	/**
	 * 15042's other armies (CountryHandlers.warArmy): what -1 takes the army of character id off its building,
	 * -3 sends it from the field; an army of one's side, by oneself or by an officer (rank 1-4,
	 * CountryWar.isOpeArmy). Answers the refusal and returns false, or returns true for warArmy's byte 0.
	 */
	static boolean takeOff(GameServer.Session session, War war, int what, int id) throws IOException {
		State.Character army = null;
		for (State.Character c : war.slots.keySet()) {
			if (c.id == id && war.attacks(c) == war.attacks(session.character)) {
				army = c;
			}
		}
		if ((what != -1 && what != -3) || army == null) {
			GameServer.error(session, 15042, "Quân đội không tồn tại!");
			return false;
		}
		Member me = member(CountryHandlers.countryOf(session.character), session.character);
		if (army != session.character && (me == null || me.rank < 1 || me.rank > 4)) {
			GameServer.error(session, 15042, "Chỉ có Tướng Quân hoặc trên Tướng Quân mới có thể thao tác quân đội!");
			return false;
		}
		if (what == -1) {
			war.slots.put(army, -1);
		} else {
			war.slots.remove(army);
			war.sessions.remove(army);
		}
		return true;
	}

	/** One's side's armies (characters on the field) whose slot passes the filter of 15041. */
	private static List<State.Character> armies(War war, State.Character me, int filter) {
		List<State.Character> list = new ArrayList<>();
		for (Map.Entry<State.Character, Integer> e : war.slots.entrySet()) {
			int slot = e.getValue();
			boolean shown = filter >= 0 ? slot == filter : filter == -2 ? slot >= 0 : slot < 0;
			if (war.attacks(e.getKey()) == war.attacks(me) && shown) {
				list.add(e.getKey());
			}
		}
		list.sort((a, b) -> Integer.compare(a.id, b.id));
		return list;
	}

	/**
	 * 15041: byte filter (a slot: the armies at that building; -2 all out at the buildings; -1 those in
	 * reserve), byte page size, short page (CountryWar.doWarArmyList). Reply (processNoHandlerMesssgae): short
	 * total, byte armies, per army WarArmy.fromBytes: byte members (one: each character leads its own army),
	 * byte slot, per member int id, name, byte level, byte job, int icons 1-3, int hp, int hp max.
	 */
	private static void armyList(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 15041)) {
			return;
		}
		int filter = in.readByte();
		int size = Math.max(1, in.readByte());
		int page = Math.max(1, in.readShort());
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country mine = CountryHandlers.countryOf(session.character);
			War war = mine == null ? null : CountryHandlers.warOf(CountryHandlers.world(session), mine);
			List<State.Character> all = war == null ? new ArrayList<>() : armies(war, session.character, filter);
			List<State.Character> shown = GameServer.page(all, page, size);
			out.writeShort(all.size());
			out.writeByte(shown.size());
			for (State.Character c : shown) {
				int level = Math.max(1, c.level);
				out.writeByte(1);
				out.writeByte(war.slots.get(c));
				out.writeInt(c.id);
				out.string(c.name);
				out.writeByte(level);
				out.writeByte(c.job);
				out.writeInt(c.icon1);
				out.writeInt(c.icon2);
				out.writeInt(c.icon3);
				out.writeInt(level * 50);
				out.writeInt(level * 50);
			}
		}
		session.send(15041, out);
	}

	private static int[] points(War war) {
		return POINTS.computeIfAbsent(war, k -> new int[] { STRATEGY_POINTS, STRATEGY_POINTS });
	}

	/** One strategy as WarCommand.formBytes reads it: its points are its army requirement, no powers. */
	private static void writeStrategy(GameServer.Out out, Object[] s) throws IOException {
		out.writeShort((Integer) s[0]);
		out.string((String) s[1]);
		out.string((String) s[2]);
		out.writeByte(1);
		out.writeByte(1);
		out.writeByte(0);
		out.writeInt((Integer) s[3]);
		out.writeByte(1);
		for (int i = 0; i < 5; i++) {
			out.writeByte(0);
			out.writeShort(0);
		}
		out.writeByte(0);
	}

	/**
	 * 15044: empty. The strategies (CountryWar.doCommandList). Reply (processNoHandlerMesssgae): byte barracks
	 * level, int books 0, int one's side's strategy points, int their maximum, byte count and the strategies
	 * of set 1, byte count and those of set 2 (with no points off the field: 15045 tells why not).
	 */
	private static void commandList(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 15044)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			Country mine = CountryHandlers.countryOf(session.character);
			War war = mine == null ? null : CountryHandlers.warOf(CountryHandlers.world(session), mine);
			out.writeByte(mine == null ? 0 : mine.buildings[CountryHandlers.BARRACKS]);
			out.writeInt(0);
			out.writeInt(war == null ? 0 : points(war)[war.attacker == mine ? 0 : 1]);
			out.writeInt(STRATEGY_POINTS);
			for (int set = 1; set <= 2; set++) {
				List<Object[]> of = new ArrayList<>();
				for (Object[] s : STRATEGIES) {
					if ((Integer) s[4] == set) {
						of.add(s);
					}
				}
				out.writeByte(of.size());
				for (Object[] s : of) {
					writeStrategy(out, s);
				}
			}
		}
		session.send(15044, out);
	}

	/**
	 * 15045: short strategy id. The king or a general (ranks 1 and 3, CountryWar.isOpeCommand) uses it, paid
	 * with his side's strategy points; it goes into the round's report. Reply (processNoHandlerMesssgae,
	 * CountryWar.doUseCommand): byte 0, or byte -1 and why not.
	 */
	private static void commandUse(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 15045)) {
			return;
		}
		int id = in.readShort();
		synchronized (CountryHandlers.class) {
			War war = field(session, 15045);
			if (war == null) {
				return;
			}
			Member me = member(CountryHandlers.countryOf(session.character), session.character);
			if (me == null || (me.rank != CountryHandlers.RANK_KING && me.rank != 3)) {
				GameServer.error(session, 15045, "Chỉ quốc vương và đại tướng mới dùng được kế mưu!");
				return;
			}
			Object[] strategy = null;
			for (Object[] s : STRATEGIES) {
				if ((Integer) s[0] == id) {
					strategy = s;
				}
			}
			if (strategy == null) {
				GameServer.error(session, 15045, "Kế mưu không tồn tại!");
				return;
			}
			boolean attacking = war.attacks(session.character);
			int[] points = points(war);
			int side = attacking ? 0 : 1;
			if (points[side] < (Integer) strategy[3]) {
				GameServer.error(session, 15045, "Không đủ điểm mưu lược!");
				return;
			}
			int target = -1;
			int first = (id == 1) == attacking ? 0 : 6;
			for (int slot = first; slot < first + 6; slot++) {
				if (war.hp[slot] == 0) {
					continue;
				}
				if (id == 1) {
					int lost = CountryHandlers.WAR_HP[slot] - war.hp[slot];
					if (lost > 0 && (target < 0 || lost > CountryHandlers.WAR_HP[target] - war.hp[target])) {
						target = slot;
					}
				} else {
					boolean open = CountryHandlers.WAR_COVER[slot].length == 0;
					for (int cover : CountryHandlers.WAR_COVER[slot]) {
						open |= war.hp[cover] == 0;
					}
					if (open && (target < 0 || war.hp[slot] < war.hp[target])) {
						target = slot;
					}
				}
			}
			if (target < 0) {
				GameServer.error(session, 15045, id == 1 ? "Không có kiến trúc nào cần tu bổ!" : "Chưa có đường tới kiến trúc địch!");
				return;
			}
			war.hp[target] += id == 1 ? 1 : -1;
			points[side] -= (Integer) strategy[3];
			report(war, war.round()).add(session.character.name + " dùng " + strategy[1] + ": " + buildingName(war, target)
					+ (id == 1 ? " được sửa 1 độ bền" : " mất 1 độ bền"));
		}
		CountryHandlers.ok(session, 15045);
	}

	/**
	 * 15052: empty. The armies out at the buildings, both sides (CountryWar.doGetViewArmyList). Reply
	 * (processMessage): byte 0, byte buildings, per building byte armies there (0: nothing follows), byte
	 * slot, int its first army's id, its name.
	 */
	private static void battleList(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 15052)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			War war = field(session, 15052);
			if (war == null) {
				return;
			}
			out.writeByte(0);
			out.writeByte(12);
			for (int slot = 0; slot < 12; slot++) {
				List<State.Character> there = new ArrayList<>();
				for (Map.Entry<State.Character, Integer> e : war.slots.entrySet()) {
					if (e.getValue() == slot) {
						there.add(e.getKey());
					}
				}
				out.writeByte(there.size());
				if (!there.isEmpty()) {
					there.sort((a, b) -> Integer.compare(a.id, b.id));
					out.writeByte(slot);
					out.writeInt(there.get(0).id);
					out.string(there.get(0).name);
				}
			}
		}
		session.send(15052, out);
	}

	/**
	 * 15053: byte -1 (all rounds). The reports of the rounds so far (CountryWar.doGetReportList). Reply
	 * (processMessage): byte 0, byte rounds, per round byte its number, byte lines, the lines.
	 */
	private static void reports(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 15053)) {
			return;
		}
		in.readByte();
		GameServer.Out out = new GameServer.Out();
		synchronized (CountryHandlers.class) {
			War war = field(session, 15053);
			if (war == null) {
				return;
			}
			List<List<String>> rounds = REPORTS.getOrDefault(war, new ArrayList<>());
			out.writeByte(0);
			out.writeByte(rounds.size());
			for (int r = 0; r < rounds.size(); r++) {
				out.writeByte(r + 1);
				out.writeByte(rounds.get(r).size());
				for (String line : rounds.get(r)) {
					out.string(line);
				}
			}
		}
		session.send(15053, out);
	}

	/** The strategy points left to the side of the character's country in its war, -1 without one. */
	public static int strategyPoints(State.Character c) {
		synchronized (CountryHandlers.class) {
			Country country = CountryHandlers.countryOf(c);
			for (World w : CountryHandlers.WORLDS.values()) {
				War war = CountryHandlers.warOf(w, country);
				if (war != null) {
					return points(war)[war.attacker == country ? 0 : 1];
				}
			}
			return -1;
		}
	}

	/** The time (ms) left to the ready phase of the war of the character's country (0 in a fight or without one). */
	public static long readyLeft(State.Character c) {
		synchronized (CountryHandlers.class) {
			Country country = CountryHandlers.countryOf(c);
			for (World w : CountryHandlers.WORLDS.values()) {
				War war = CountryHandlers.warOf(w, country);
				if (war != null) {
					return war.ready() ? CountryHandlers.WAR_READY - war.phase() : 0;
				}
			}
			return 0;
		}
	}

	// ------------------------------------------------------------------ one's union (shop 10015, UI 141/142)

	/** One's country's union when one's country owns it (its first member) and one is its king, or null after answering why not. */
	private static Union ownedUnion(GameServer.Session session, int type) throws IOException {
		Country c = kingdom(session, type);
		if (c == null) {
			return null;
		}
		if (c.union == null || c.union.members.get(0) != c) {
			GameServer.error(session, type, "Chỉ minh chủ mới làm được!");
			return null;
		}
		return c.union;
	}

	private static Country fellow(Union u, int id) {
		for (Country c : u.members) {
			if (c.id == id) {
				return c;
			}
		}
		return null;
	}

	/** 15068: int country id. The owner sends a country out of his union (Country.doUnionDelMember). Reply (processMessage): byte 0, or byte -1 and why not. */
	private static void unionKick(GameServer.Session session, GameServer.In in) throws IOException {
		unionFellowMove(session, in, 15068, false);
	}

	/** 15070: int country id. The owner hands his union to a fellow (Country.doUnionChange). Reply (processMessage): byte 0, or byte -1 and why not. */
	private static void unionHandOver(GameServer.Session session, GameServer.In in) throws IOException {
		unionFellowMove(session, in, 15070, true);
	}

	/** 15068 and 15070 (hand over): the fellow leaves the owner's union, or becomes its owner (its first member). */
	private static void unionFellowMove(GameServer.Session session, GameServer.In in, int type, boolean handOver)
			throws IOException {
		if (!GameServer.inWorld(session, type)) {
			return;
		}
		int id = in.readInt();
		synchronized (CountryHandlers.class) {
			Union u = ownedUnion(session, type);
			if (u == null) {
				return;
			}
			Country c = fellow(u, id);
			if (c == null || c == u.members.get(0)) {
				GameServer.error(session, type, "Quốc gia này không ở trong thế lực của mi!");
				return;
			}
			u.members.remove(c);
			if (handOver) {
				u.members.add(0, c);
			} else {
				c.union = null;
			}
		}
		CountryHandlers.ok(session, type);
	}

	/**
	 * 15058: int country id. A king at war (a formal one) asks a fellow of his union for help
	 * (Country.doUnionApplyHelp); it is kept with his war. Reply (processMessage): byte 0, or byte -1 and why not.
	 */
	private static void unionAskHelp(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 15058)) {
			return;
		}
		int id = in.readInt();
		synchronized (CountryHandlers.class) {
			Country c = kingdom(session, 15058);
			if (c == null) {
				return;
			}
			War war = CountryHandlers.warOf(CountryHandlers.world(session), c);
			if (war == null || war.practice) {
				GameServer.error(session, 15058, "Chỉ khi quốc chiến chính thức mới xin viện quân được!");
				return;
			}
			Country helper = c.union == null ? null : fellow(c.union, id);
			if (helper == null || helper == c) {
				GameServer.error(session, 15058, "Quốc gia này không ở trong thế lực của mi!");
				return;
			}
			List<Country> asked = HELP.computeIfAbsent(war, k -> new ArrayList<>());
			if (asked.contains(helper)) {
				GameServer.error(session, 15058, "Mi đã xin viện quân của quốc gia này!");
				return;
			}
			asked.add(helper);
		}
		CountryHandlers.ok(session, 15058);
	}

	// ------------------------------------------------------------------ the rival the stand-in plays

	/**
	 * The stand-in's founding country (its first, ruled by a king it plays): only another country's king
	 * declares war on a character's country, and the stand-in plays that king; a test calls this as that
	 * player would act. The war opens at once (as 15047 opens one).
	 */
	public static void rivalDeclares(GameServer server, State.Character king, boolean practice, int stake1, int stake3) {
		synchronized (CountryHandlers.class) {
			World w = CountryHandlers.WORLDS.get(server.state);
			Country rival = w.countries.get(0);
			Country target = CountryHandlers.countryOf(king);
			if (target == null || CountryHandlers.warOf(w, rival) != null || CountryHandlers.warOf(w, target) != null) {
				throw new IllegalStateException("no country to declare on, or one at war");
			}
			w.wars.add(new War(rival, target, practice, stake1, stake3));
		}
	}

	/** The length (ms) of a war round's ready phase and fight: a test's short war, set before the war. */
	public static void warPace(long ready, long fight) {
		CountryHandlers.WAR_READY = ready;
		CountryHandlers.WAR_FIGHT = fight;
	}

	/**
	 * The rival's king (see rivalDeclares) calls his armies home: his war on the character's country ends now,
	 * won by the defender.
	 */
	public static void rivalRetreats(GameServer server, State.Character king) {
		synchronized (CountryHandlers.class) {
			World w = CountryHandlers.WORLDS.get(server.state);
			Country rival = w.countries.get(0);
			War war = CountryHandlers.warOf(w, rival);
			if (war == null || war.attacker != rival || war.defender != CountryHandlers.countryOf(king)) {
				throw new IllegalStateException("the rival is not at war with that country");
			}
			war.over = true;
			war.attackerWon = false;
			war.defender.warsWon++;
			war.attacker.warsLost++;
			war.sessions.clear();
			war.slots.clear();
			ENDED.put(war, System.currentTimeMillis());
		}
	}

	/** The answer the character's country gave to the war declared on it (15048: 1 pays, 2 refuses; 0 none), -1 without one. */
	public static int warAnswer(State.Character c) {
		synchronized (CountryHandlers.class) {
			Country country = CountryHandlers.countryOf(c);
			for (World w : CountryHandlers.WORLDS.values()) {
				for (War war : w.wars) {
					if (war.defender == country) {
						return war.answer;
					}
				}
			}
			return -1;
		}
	}

	/** The level of building bid of the stand-in's founding country (the rival). */
	public static int rivalBuilding(GameServer server, int bid) {
		synchronized (CountryHandlers.class) {
			return CountryHandlers.WORLDS.get(server.state).countries.get(0).buildings[bid];
		}
	}

	/** The warnings the stand-in's founding country (the rival) was sent by its winners. */
	public static List<String> rivalWarnings(GameServer server) {
		synchronized (CountryHandlers.class) {
			List<String> list = WARNED.get(CountryHandlers.WORLDS.get(server.state).countries.get(0));
			return list == null ? new ArrayList<>() : new ArrayList<>(list);
		}
	}
}
