/*
 * STAND-IN GAME SERVER (not the real one): the lottery, mini-games, achievements and titles, the monster book, rankings. See GameServer.
 */
package stub.gameserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/** The requests of the mini-game and record jobs; each reply body follows the reads of the client's handler for that type. */
public final class RecordHandlers {

	/** The monster book: id, name, map, level, description, skill. */
	static final Object[][] MONSTERS = {
			{ 101, "Thỏ Rừng", "Làng Tân Thủ", 1, "Thỏ hoang ở bìa làng.", "Cắn" },
			{ 102, "Gà Rừng", "Làng Tân Thủ", 1, "Gà rừng hay mổ người qua đường.", "Mổ" },
			{ 103, "Sói Xám", "Rừng Trúc", 3, "Sói đi theo bầy.", "Vồ" },
			{ 104, "Rắn Lục", "Rừng Trúc", 5, "Rắn độc trong bụi rậm.", "Nọc độc" },
			{ 105, "Gấu Nâu", "Núi Đá", 8, "Gấu to lớn, sức mạnh ghê gớm.", "Tát" },
			{ 106, "Hổ Vằn", "Núi Đá", 10, "Chúa sơn lâm.", "Gầm" },
			{ 107, "Yêu Hồ", "Động Hồ Ly", 15, "Hồ ly thành tinh.", "Mê hoặc" },
			{ 108, "Hắc Long", "Động Hồ Ly", 20, "Rồng đen giữ động.", "Phun lửa" } };

	private RecordHandlers() {
	}

	static void register(GameServer server) {
		server.on(13001, RecordHandlers::monsterBook);
		server.on(13002, RecordHandlers::monsterDetail);
		server.on(13541, RecordHandlers::rankBoards);
		server.on(13542, RecordHandlers::rankPage);
		server.on(13543, RecordHandlers::myRank);
		server.on(11023, RecordHandlers::achieveSummary);
		server.on(11024, RecordHandlers::achieveList);
		server.on(11025, RecordHandlers::achieveReward);
		server.on(11026, RecordHandlers::titles);
		server.on(11027, RecordHandlers::useTitle);
		server.on(11050, RecordHandlers::othersAchievements);
		server.on(11064, RecordHandlers::lotteryToday);
		server.on(11063, RecordHandlers::lotteryDraw);
		server.on(11065, RecordHandlers::lotteryWinners);
		server.on(17501, RecordHandlers::gameInfo);
		server.on(17502, RecordHandlers::guessStart);
		server.on(17503, RecordHandlers::guessFinish);
		server.on(17504, RecordHandlers::pipeStart);
		server.on(17505, RecordHandlers::pipeFinish);
	}

	/** Whether the character has met this monster of the book: the stand-in's rule is its level. */
	private static boolean met(State.Character c, Object[] monster) {
		return (Integer) monster[3] <= Math.max(1, c.level);
	}

	/**
	 * 13001: byte list type (1 all, 2 the collected ones), short page size, int page (from 1).
	 * Reply (ListPlayer.doMonsterBookListMsg): type 1: short book size, short collected; type 2:
	 * short book size, short collected (the list's size); then short count and per entry (type 1:
	 * boolean met, and for one not met only its number) short number, short id, name, map.
	 */
	private static void monsterBook(GameServer.Session session, GameServer.In in) throws IOException {
		if (session.character == null) {
			return;
		}
		int type = in.readByte();
		int size = Math.max(1, in.readShort());
		int page = Math.max(1, in.readInt());
		records(session.character).done.add("book");
		List<Integer> shown = new ArrayList<>();
		int collected = 0;
		for (int i = 0; i < MONSTERS.length; i++) {
			boolean met = met(session.character, MONSTERS[i]);
			collected += met ? 1 : 0;
			if (type == 1 || met) {
				shown.add(i);
			}
		}
		GameServer.Out out = new GameServer.Out();
		out.writeShort(MONSTERS.length);
		out.writeShort(collected);
		int from = Math.min(shown.size(), (page - 1) * size);
		int to = Math.min(shown.size(), from + size);
		out.writeShort(to - from);
		for (int i = from; i < to; i++) {
			Object[] m = MONSTERS[shown.get(i)];
			boolean met = met(session.character, m);
			if (type == 1) {
				out.writeBoolean(met);
			}
			out.writeShort(shown.get(i) + 1);
			if (met) {
				out.writeShort((Integer) m[0]);
				out.string((String) m[1]);
				out.string((String) m[2]);
			}
		}
		session.send(13001, out);
	}

	/**
	 * 13002: short monster id. Reply (processMonsterBookDetailMsg, ListPlayer.doMonsterBookDetailMsg):
	 * byte 0, description, skill, the picture (PNG bytes); or byte -1 and the reason.
	 */
	private static void monsterDetail(GameServer.Session session, GameServer.In in) throws IOException {
		if (session.character == null) {
			return;
		}
		int id = in.readShort();
		GameServer.Out out = new GameServer.Out();
		for (Object[] m : MONSTERS) {
			if ((Integer) m[0] == id && met(session.character, m)) {
				out.writeByte(0);
				out.string((String) m[4]);
				out.string((String) m[5]);
				out.bytes(MapMaker.png(32, 32, 0x806040));
				session.send(13002, out);
				return;
			}
		}
		out.writeByte(-1);
		out.string("Chưa gặp quái này!");
		session.send(13002, out);
	}

	/** The rank boards: 1 level (by sex: 1 men, 2 women), 2 achievement points. */
	static final int RANK_LEVEL = 1;
	static final int RANK_POINTS = 2;

	/**
	 * 13541: empty. Reply (InfoData.doGetRankList, fromRankListBytes): byte board count and per
	 * board byte id, name, byte sub-board count and per sub-board byte id and name.
	 */
	private static void rankBoards(GameServer.Session session, GameServer.In in) throws IOException {
		if (session.character != null) {
			records(session.character).done.add("rank");
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(2);
		out.writeByte(RANK_LEVEL);
		out.string("Cấp độ");
		out.writeByte(3);
		out.writeByte(0);
		out.string("Tất cả");
		out.writeByte(1);
		out.string("Nam");
		out.writeByte(2);
		out.string("Nữ");
		out.writeByte(RANK_POINTS);
		out.string("Thành tựu");
		out.writeByte(0);
		session.send(13541, out);
	}

	/** The characters on a board, best first (then the older character first). */
	private static List<State.Character> ranked(GameServer.Session session, int board, int subBoard) {
		List<State.Character> list = new ArrayList<>();
		for (State.Character c : session.server.state.characters()) {
			if (board == RANK_POINTS || subBoard <= 0 || c.sex == subBoard - 1) {
				list.add(c);
			}
		}
		Comparator<State.Character> order = Comparator.comparingInt(c -> -rankValue(c, board));
		list.sort(order.thenComparingInt(c -> c.id));
		return list;
	}

	private static int rankValue(State.Character c, int board) {
		return board == RANK_POINTS ? points(c) : Math.max(1, c.level);
	}

	/**
	 * 13542: byte board, byte sub-board, byte page size, short page (from 1). Reply
	 * (InfoData.doViewRankInfo, fromRandDataBytes): short total, byte column count and their names,
	 * byte row count and per row byte vip level 2, int id, name, byte flags (no photo, no VIP),
	 * short place, byte text count and the texts (place and name, value), byte 0 (no teacher or GM).
	 */
	private static void rankPage(GameServer.Session session, GameServer.In in) throws IOException {
		int board = in.readByte();
		int subBoard = in.readByte();
		int size = Math.max(1, in.readByte());
		int page = Math.max(1, in.readShort());
		GameServer.Out out = new GameServer.Out();
		if (board != RANK_LEVEL && board != RANK_POINTS) {
			out.writeShort(-1);
			session.send(13542, out);
			return;
		}
		List<State.Character> list = ranked(session, board, subBoard);
		out.writeShort(list.size());
		out.writeByte(2);
		out.string("Người chơi");
		out.string(board == RANK_POINTS ? "Điểm" : "Cấp");
		int from = Math.min(list.size(), (page - 1) * size);
		int to = Math.min(list.size(), from + size);
		out.writeByte(to - from);
		for (int i = from; i < to; i++) {
			State.Character c = list.get(i);
			out.writeByte(0);
			out.writeInt(c.id);
			out.string(c.name);
			out.writeByte(0);
			out.writeShort(i + 1);
			out.writeByte(2);
			out.string((i + 1) + ". " + c.name);
			out.string(String.valueOf(rankValue(c, board)));
			out.writeByte(0);
		}
		session.send(13542, out);
	}

	/** 13543: byte board. Reply (InfoData.doSeeMyRank): the text of the character's place. */
	private static void myRank(GameServer.Session session, GameServer.In in) throws IOException {
		if (session.character == null) {
			return;
		}
		int board = in.readByte();
		List<State.Character> list = ranked(session, board, 0);
		int place = list.indexOf(session.character) + 1;
		GameServer.Out out = new GameServer.Out();
		out.string("Hạng của bạn: " + place + " / " + list.size() + " (" + rankValue(session.character, board)
				+ (board == RANK_POINTS ? " điểm)" : " cấp)"));
		session.send(13543, out);
	}

	/** What a character has done and taken of this part: kept while the stand-in runs. */
	static final class Records {
		/** Things done that achievements count: "book" (opened the monster book), "rank" (the rankings). */
		final Set<String> done = new HashSet<>();
		/** Achievements whose reward is taken. */
		final Set<Integer> taken = new LinkedHashSet<>();
		/** The title in use ("" none). */
		String title = "";
		/** Rewards given: the experience for the part that keeps it (BattleHandlers) to add; money goes to the items part's purse (ItemHandlers). */
		int exp;
		int money2;
		/** The guess game being played: per round its pictures ("icon,colour"); null when none. */
		List<List<String>> guess;
		/** The water-pipe game being played: its pipes (indexes of PIPES) not laid yet; null when none. */
		List<Integer> pipes;
	}

	private static final Map<Integer, Records> RECORDS = new HashMap<>();

	static Records records(State.Character c) {
		synchronized (RECORDS) {
			return RECORDS.computeIfAbsent(c.id, id -> new Records());
		}
	}

	/** One achievement: id, kind (Achieve.ACHIEVE_TYPE), name, description, points, title, exp, money 2 (Lá; twice that in Bạc comes too), rule. */
	static final class Achievement {
		final int id;
		final int kind;
		final String name;
		final String desc;
		final int points;
		final String title;
		final int exp;
		final int money2;
		final Predicate<State.Character> reached;

		Achievement(int id, int kind, String name, String desc, int points, String title, int exp, int money2,
				Predicate<State.Character> reached) {
			this.id = id;
			this.kind = kind;
			this.name = name;
			this.desc = desc;
			this.points = points;
			this.title = title;
			this.exp = exp;
			this.money2 = money2;
			this.reached = reached;
		}
	}

	static final List<Achievement> ACHIEVEMENTS = Arrays.asList(
			new Achievement(1, 1, "Nhập môn", "Lần đầu vào thế giới.", 10, "Tân Thủ", 50, 100, c -> true),
			new Achievement(2, 1, "Trưởng thành", "Đạt cấp 5.", 20, "Hiệp Khách", 200, 300, c -> c.level >= 5),
			new Achievement(3, 1, "Cao thủ", "Đạt cấp 10.", 50, "Cao Thủ", 500, 1000, c -> c.level >= 10),
			new Achievement(11, 2, "Nhiệm vụ đầu tiên", "Hoàn thành một nhiệm vụ.", 10, "", 100, 100, c -> false),
			new Achievement(21, 3, "Tò mò", "Xem bảng xếp hạng.", 10, "Hiếu Kỳ", 0, 50,
					c -> records(c).done.contains("rank")),
			new Achievement(31, 4, "Đọc sách quái", "Mở sách quái.", 10, "", 0, 50, c -> records(c).done.contains("book")),
			new Achievement(32, 4, "Thợ săn", "Gặp ba loài quái trong sách.", 20, "Thợ Săn", 100, 200, c -> c.level >= 3));

	/** The tabs of the list: 1 reached and reward not taken, 2 taken, 3 not reached. */
	static int tab(State.Character c, Achievement a) {
		if (records(c).taken.contains(a.id)) {
			return 2;
		}
		return a.reached.test(c) ? 1 : 3;
	}

	/** Marks an achievement's reward as taken, as 11025 does (for a test's set-up of another character). */
	public static void take(State.Character c, int achievementId) {
		Records r = records(c);
		synchronized (r) {
			r.taken.add(achievementId);
		}
	}

	/** Achievement points of a character: those of the achievements whose reward is taken. */
	static int points(State.Character c) {
		int sum = 0;
		for (Achievement a : ACHIEVEMENTS) {
			if (records(c).taken.contains(a.id)) {
				sum += a.points;
			}
		}
		return sum;
	}

	/** The title the character has in use (WorldHandlers.writePlayer). */
	static String title(State.Character c) {
		return records(c).title;
	}

	/**
	 * 11023: empty. Reply (Achieve.doAchieveManageMsg): title, int points, short place on the
	 * points board (-1 past 200), short count taken, then per kind (1..4) short new, short reached,
	 * short total.
	 */
	private static void achieveSummary(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int place = ranked(session, RANK_POINTS, 0).indexOf(c) + 1;
		GameServer.Out out = new GameServer.Out();
		out.string(title(c));
		out.writeInt(points(c));
		out.writeShort(place > 200 ? -1 : place);
		out.writeShort(records(c).taken.size());
		for (int kind = 1; kind <= 4; kind++) {
			int fresh = 0;
			int reached = 0;
			int total = 0;
			for (Achievement a : ACHIEVEMENTS) {
				if (a.kind == kind) {
					total++;
					fresh += tab(c, a) == 1 ? 1 : 0;
					reached += tab(c, a) != 3 ? 1 : 0;
				}
			}
			out.writeShort(fresh);
			out.writeShort(reached);
			out.writeShort(total);
		}
		session.send(11023, out);
	}

	/**
	 * 11024: byte kind, byte tab, int page (from 1), short page size. Reply (Achieve.doAchieveListMsg):
	 * int total, short count and per entry short id, name, boolean false (no short description),
	 * int points, title, description, int exp, int money 1..3, byte -1 (no item).
	 */
	private static void achieveList(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int kind = in.readByte();
		int tab = in.readByte();
		int page = Math.max(1, in.readInt());
		int size = Math.max(1, in.readShort());
		List<Achievement> list = new ArrayList<>();
		for (Achievement a : ACHIEVEMENTS) {
			if (a.kind == kind && tab(c, a) == tab) {
				list.add(a);
			}
		}
		GameServer.Out out = new GameServer.Out();
		out.writeInt(list.size());
		List<Achievement> shown = GameServer.page(list, page, size);
		out.writeShort(shown.size());
		for (Achievement a : shown) {
			out.writeShort(a.id);
			out.string(a.name);
			out.writeBoolean(false);
			out.writeInt(a.points);
			out.string(a.title);
			out.string(a.desc);
			out.writeInt(a.exp);
			out.writeInt(0);
			out.writeInt(a.money2);
			out.writeInt(2 * a.money2);
			out.writeByte(-1);
		}
		session.send(11024, out);
	}

	/**
	 * 11025: short achievement id (-1 all of the kind), byte kind. Reply (processAchieveGainReward):
	 * byte number of rewards, int money 1..3, the level block of processUpLevelMsg (int exp, byte 0,
	 * int 0, byte 0), int points, byte title count and the titles, boolean false (bag not full),
	 * byte 0 (no items); or byte -1 and the reason.
	 */
	private static void achieveReward(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int id = in.readShort();
		int kind = in.readByte();
		List<Achievement> gained = new ArrayList<>();
		Records r = records(c);
		synchronized (r) {
			for (Achievement a : ACHIEVEMENTS) {
				if ((id == -1 ? a.kind == kind : a.id == id) && tab(c, a) == 1) {
					gained.add(a);
					r.taken.add(a.id);
				}
			}
		}
		GameServer.Out out = new GameServer.Out();
		if (gained.isEmpty()) {
			out.writeByte(-1);
			out.string(id == -1 ? "Không có phần thưởng để nhận!" : "Chưa đạt thành tựu này hoặc đã nhận thưởng!");
			session.send(11025, out);
			return;
		}
		int exp = 0;
		int money2 = 0;
		int points = 0;
		List<String> titles = new ArrayList<>();
		for (Achievement a : gained) {
			exp += a.exp;
			money2 += a.money2;
			points += a.points;
			if (!a.title.isEmpty()) {
				titles.add(a.title);
			}
		}
		r.exp += exp;
		r.money2 += money2;
		ItemHandlers.earn(c, ItemHandlers.LEAF, money2);
		ItemHandlers.earn(c, ItemHandlers.SILVER, 2 * money2);
		out.writeByte(gained.size());
		out.writeInt(0);
		out.writeInt(money2);
		out.writeInt(2 * money2);
		out.writeInt(exp);
		out.writeByte(0);
		out.writeInt(0);
		out.writeByte(0);
		out.writeInt(points);
		out.writeByte(titles.size());
		for (String t : titles) {
			out.string(t);
		}
		out.writeBoolean(false);
		out.writeByte(0);
		session.send(11025, out);
	}

	/** The achievements taken that give a title. */
	private static List<Achievement> titled(State.Character c) {
		List<Achievement> list = new ArrayList<>();
		for (Achievement a : ACHIEVEMENTS) {
			if (!a.title.isEmpty() && records(c).taken.contains(a.id)) {
				list.add(a);
			}
		}
		return list;
	}

	/**
	 * 11026: empty. Reply (Achieve.doAchieveTitleListMsg): byte count and per title short
	 * achievement id, title, byte power 1, short value, byte power 2, short value (titles of this
	 * stand-in give no powers).
	 */
	private static void titles(GameServer.Session session, GameServer.In in) throws IOException {
		if (session.character == null) {
			return;
		}
		List<Achievement> list = titled(session.character);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(list.size());
		for (Achievement a : list) {
			out.writeShort(a.id);
			out.string(a.title);
			out.writeByte(0);
			out.writeShort(0);
			out.writeByte(0);
			out.writeShort(0);
		}
		session.send(11026, out);
	}

	/**
	 * 11027: short achievement id (-1 no title). Reply (processAchieveUseTitle,
	 * Achieve.doAchieveUseTitleMsg): byte 0, the title now in use, short power 1, short value,
	 * short power 2, short value; or byte -1 and the reason.
	 */
	private static void useTitle(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int id = in.readShort();
		String title = null;
		if (id == -1) {
			title = "";
		}
		for (Achievement a : titled(c)) {
			if (a.id == id) {
				title = a.title;
			}
		}
		GameServer.Out out = new GameServer.Out();
		if (title == null) {
			out.writeByte(-1);
			out.string("Chưa có danh hiệu này!");
			session.send(11027, out);
			return;
		}
		records(c).title = title;
		out.writeByte(0);
		out.string(title);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(0);
		session.send(11027, out);
	}

	/**
	 * 11050: int character id, byte play type, byte check (1 all, 2 those the asker lacks), int page
	 * (from 1), short page size (UIObject passes them so). Reply (Achieve.doSeeAchieveListMsg): int total, short count and
	 * per entry name, int points, short description; or int -1 and the reason.
	 */
	private static void othersAchievements(GameServer.Session session, GameServer.In in) throws IOException {
		if (session.character == null) {
			return;
		}
		int id = in.readInt();
		in.readByte();
		int check = in.readByte();
		int page = Math.max(1, in.readInt());
		int size = Math.max(1, in.readShort());
		State.Character other = null;
		for (State.Character each : session.server.state.characters()) {
			if (each.id == id) {
				other = each;
			}
		}
		GameServer.Out out = new GameServer.Out();
		if (other == null) {
			out.writeInt(-1);
			out.string("Không tìm thấy người chơi!");
			session.send(11050, out);
			return;
		}
		List<Achievement> list = new ArrayList<>();
		for (Achievement a : ACHIEVEMENTS) {
			if (records(other).taken.contains(a.id)
					&& (check != 2 || !records(session.character).taken.contains(a.id))) {
				list.add(a);
			}
		}
		out.writeInt(list.size());
		List<Achievement> shown = GameServer.page(list, page, size);
		out.writeShort(shown.size());
		for (Achievement a : shown) {
			out.string(a.name);
			out.writeInt(a.points);
			out.string(a.desc);
		}
		session.send(11050, out);
	}

	/** The lottery: free draws and all draws a day, the price of a paid draw (money 2), the base prize. */
	static final int LOTTERY_FREE = 1;
	static final int LOTTERY_ALL = 3;
	static final int LOTTERY_PRICE = 50;
	static final int LOTTERY_BASE_PRIZE = 500;

	/** One round (a day) of the lottery: the characters' best numbers and draws, the money paid in. */
	static final class LotteryRound {
		final String date;
		final Map<Integer, Integer> best = new HashMap<>();
		final Map<Integer, Integer> draws = new HashMap<>();
		int paid;
		/** Once closed: the winner (null for none) and the prize. */
		State.Character winner;
		int winning;
		int prize;

		LotteryRound(String date) {
			this.date = date;
		}
	}

	private static final Object LOTTERY = new Object();
	private static LotteryRound round = new LotteryRound(java.time.LocalDate.now().toString());
	/** Closed rounds, the latest first. */
	private static final List<LotteryRound> pastRounds = new ArrayList<>();
	private static final java.util.Random RANDOM = new java.util.Random();

	/** The round of today: a new day closes the one before. Call under LOTTERY. */
	private static LotteryRound today(GameServer server) {
		if (!round.date.equals(java.time.LocalDate.now().toString())) {
			closeRound(server);
		}
		return round;
	}

	/** Ends the lottery's round as the day's end does: the best number wins the prize (money 2). */
	public static void closeLotteryRound(GameServer server) {
		synchronized (LOTTERY) {
			closeRound(server);
		}
	}

	private static void closeRound(GameServer server) {
		LotteryRound closing = round;
		closing.prize = LOTTERY_BASE_PRIZE + closing.paid;
		for (State.Character c : server.state.characters()) {
			Integer n = closing.best.get(c.id);
			if (n != null && n > closing.winning) {
				closing.winner = c;
				closing.winning = n;
			}
		}
		if (closing.winner != null) {
			ItemHandlers.earn(closing.winner, ItemHandlers.LEAF, closing.prize);
			pastRounds.add(0, closing);
		}
		round = new LotteryRound(java.time.LocalDate.now().toString());
	}

	/** The characters of the game, the best number of the round first. */
	private static List<State.Character> entrants(GameServer server, LotteryRound r) {
		List<State.Character> list = server.state.characters();
		list.sort(Comparator.comparingInt((State.Character c) -> -r.best.getOrDefault(c.id, 0)).thenComparingInt(c -> c.id));
		return list;
	}

	/**
	 * 11064: byte page size, short page (from 1). Reply (LotteryDraw.doActorLotteryDrawListNow): short
	 * entrants (the client pages by it), int entrants, int my best number, byte my draws, int price in
	 * money 2, int price in money 3 (none), byte free draws, byte all draws, int prize money 2, int
	 * prize money 3, int money 1..3, byte 0 (open), boolean false (no prize item), boolean last
	 * round (int my prize money 2, int 0, item name "", byte 0, byte 0, int winning number), int count
	 * and per entrant int id, name, byte 0, byte vip level, int best number; byte 0 (no extra prize),
	 * the day's numbers.
	 */
	private static void lotteryToday(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int size = Math.max(1, in.readByte());
		int page = Math.max(1, in.readShort());
		GameServer.Out out = new GameServer.Out();
		synchronized (LOTTERY) {
			LotteryRound r = today(session.server);
			List<State.Character> list = entrants(session.server, r);
			int[] wallet = ItemHandlers.money(c);
			out.writeShort(list.size());
			out.writeInt(list.size());
			out.writeInt(r.best.getOrDefault(c.id, 0));
			out.writeByte(r.draws.getOrDefault(c.id, 0));
			out.writeInt(LOTTERY_PRICE);
			out.writeInt(0);
			out.writeByte(LOTTERY_FREE);
			out.writeByte(LOTTERY_ALL);
			out.writeInt(LOTTERY_BASE_PRIZE + r.paid);
			out.writeInt(0);
			out.writeInt(wallet[0]);
			out.writeInt(wallet[1]);
			out.writeInt(wallet[2]);
			out.writeByte(0);
			out.writeBoolean(false);
			LotteryRound last = pastRounds.isEmpty() ? null : pastRounds.get(0);
			out.writeBoolean(last != null);
			if (last != null) {
				out.writeInt(last.winner == c ? last.prize : 0);
				out.writeInt(0);
				out.string("");
				out.writeByte(0);
				out.writeByte(0);
				out.writeInt(last.winning);
			}
			List<State.Character> shown = GameServer.page(list, page, size);
			out.writeInt(shown.size());
			for (State.Character e : shown) {
				out.writeInt(e.id);
				out.string(e.name);
				out.writeByte(0);
				out.writeByte(e.vipLevel);
				out.writeInt(r.best.getOrDefault(e.id, 0));
			}
			out.writeByte(0);
			State.Character first = list.isEmpty() || r.best.isEmpty() ? null : list.get(0);
			out.string(first == null ? "Hôm nay chưa ai thử vận may."
					: "Số cao nhất hôm nay: " + r.best.get(first.id) + " (" + first.name + ")");
		}
		session.send(11064, out);
	}

	/**
	 * 11063: byte kind (1 free, 2 paid in money 2). Reply (LotteryDraw.doLotteryDraw): short 0, int 1,
	 * int best number before, int the number drawn, byte draws today, byte 0 (no extra prize),
	 * boolean false (no item); or short -1 and the reason.
	 */
	private static void lotteryDraw(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int kind = in.readByte();
		GameServer.Out out = new GameServer.Out();
		String refusal = null;
		synchronized (LOTTERY) {
			LotteryRound r = today(session.server);
			int draws = r.draws.getOrDefault(c.id, 0);
			int[] wallet = ItemHandlers.money(c);
			if (kind != 1 && kind != 2) {
				refusal = "Không có cách thử này!";
			} else if (draws >= LOTTERY_ALL) {
				refusal = "Số lần thử của bạn hôm nay đã hết.";
			} else if (kind == 1 && draws >= LOTTERY_FREE) {
				refusal = "Đã hết lượt thử miễn phí!";
			} else if (kind == 2 && draws < LOTTERY_FREE) {
				refusal = "Hãy dùng lượt thử miễn phí trước!";
			} else if (kind == 2 && !ItemHandlers.pay(c, ItemHandlers.LEAF, LOTTERY_PRICE)) {
				refusal = "Kim Diệp không đủ!";
			}
			if (refusal == null) {
				if (kind == 2) {
					r.paid += LOTTERY_PRICE;
				}
				int old = r.best.getOrDefault(c.id, 0);
				int drawn = 1 + RANDOM.nextInt(999);
				r.best.put(c.id, Math.max(old, drawn));
				r.draws.put(c.id, draws + 1);
				out.writeShort(0);
				out.writeInt(1);
				out.writeInt(old);
				out.writeInt(drawn);
				out.writeByte(draws + 1);
				out.writeByte(0);
				out.writeBoolean(false);
			}
		}
		if (refusal != null) {
			out.writeShort(-1);
			out.string(refusal);
		}
		session.send(11063, out);
	}

	/**
	 * 11065: byte page size, short page (from 1). Reply (LotteryDraw.doActorLotteryDrawWinningList):
	 * short past rounds (the client pages by it), int count on this page and per round the winners,
	 * the date, the winner's name, int prize money 2, int 0, item name "", byte 0, byte 0.
	 */
	private static void lotteryWinners(GameServer.Session session, GameServer.In in) throws IOException {
		int size = Math.max(1, in.readByte());
		int page = Math.max(1, in.readShort());
		GameServer.Out out = new GameServer.Out();
		synchronized (LOTTERY) {
			today(session.server);
			List<LotteryRound> shown = GameServer.page(pastRounds, page, size);
			out.writeShort(pastRounds.size());
			out.writeInt(shown.size());
			for (LotteryRound r : shown) {
				out.string(r.winner.name + " (số " + r.winning + ")");
				out.string(r.date);
				out.string(r.winner.name);
				out.writeInt(r.prize);
				out.writeInt(0);
				out.string("");
				out.writeByte(0);
				out.writeByte(0);
			}
		}
		session.send(11065, out);
	}

	/** The mini-game shops (Define.isGuessGameShop: 2000-2099): the guess game (type 0), the water pipes (type 1). */
	static final int GUESS_SHOP = 2000;
	static final int PIPE_SHOP = 2001;
	/** Rounds of a guess game, pictures a round, rounds to get right, seconds to answer, prize (money 2). */
	static final int GUESS_ROUNDS = 2;
	static final int GUESS_CELLS = 3;
	static final int GUESS_WIN = 1;
	static final int GUESS_SECONDS = 30;
	static final int GUESS_PRIZE = 30;
	/** The water pipes: price (money 2), board side, pipes to join, seconds, prize (money 2). */
	static final int PIPE_PRICE = 20;
	static final int PIPE_SIDE = 5;
	static final int PIPE_JOIN = 3;
	static final int PIPE_SECONDS = 120;
	static final int PIPE_PRIZE = 60;
	/** The pipes by picture id (1-based): openings up, down, left, right. */
	static final int[][] PIPES = { { 1, 1, 0, 0 }, { 0, 0, 1, 1 }, { 1, 0, 0, 1 }, { 1, 0, 1, 0 }, { 0, 1, 0, 1 },
			{ 0, 1, 1, 0 }, { 1, 1, 1, 1 } };
	/** The pipes a game hands out, in order. */
	static final int[] PIPE_QUEUE = { 0, 0, 0, 1, 2, 6 };

	/**
	 * 17501: short shop id. Reply (GuessGame.doGetSimpleGameInfo): byte 0, name, short lowest and
	 * highest level, byte 0, int rounds to win, boolean true and the prize (int money 1..3, byte 0
	 * items), boolean false (no item to pay), int price in money 1..3, byte game type; or byte -1
	 * and the reason.
	 */
	private static void gameInfo(GameServer.Session session, GameServer.In in) throws IOException {
		int shop = in.readShort();
		GameServer.Out out = new GameServer.Out();
		if (shop != GUESS_SHOP && shop != PIPE_SHOP) {
			out.writeByte(-1);
			out.string("Trò chơi chưa mở!");
			session.send(17501, out);
			return;
		}
		boolean guess = shop == GUESS_SHOP;
		out.writeByte(0);
		out.string(guess ? "Đoán hình" : "Nối ống nước");
		out.writeShort(1);
		out.writeShort(100);
		out.writeByte(0);
		out.writeInt(guess ? GUESS_WIN : PIPE_JOIN);
		out.writeBoolean(true);
		out.writeInt(0);
		out.writeInt(guess ? GUESS_PRIZE : PIPE_PRIZE);
		out.writeInt(0);
		out.writeByte(0);
		out.writeBoolean(false);
		out.writeInt(0);
		out.writeInt(guess ? 0 : PIPE_PRICE);
		out.writeInt(0);
		out.writeByte(guess ? 0 : 1);
		session.send(17501, out);
	}

	private static void writeWallet(GameServer.Out out, int[] wallet) throws IOException {
		out.writeInt(wallet[0]);
		out.writeInt(wallet[1]);
		out.writeInt(wallet[2]);
	}

	/**
	 * 17502: short shop id. Reply (GuessGame.doGuessGameBegin): byte 0, byte rounds and per round
	 * byte pictures and each "icon,colour" (the stand-in's pictures show their colour only, so icon
	 * = colour), byte choices and each, boolean false (no item paid), int money 1..3, byte rounds to
	 * win, byte 0, int seconds to answer, the rules.
	 */
	private static void guessStart(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		in.readShort();
		Records r = records(c);
		List<List<String>> rounds = new ArrayList<>();
		for (int i = 0; i < GUESS_ROUNDS; i++) {
			List<String> round = new ArrayList<>();
			for (int j = 0; j < GUESS_CELLS; j++) {
				int colour = RANDOM.nextInt(5);
				round.add(colour + "," + colour);
			}
			rounds.add(round);
		}
		GameServer.Out out = new GameServer.Out();
		synchronized (r) {
			r.guess = rounds;
			out.writeByte(0);
			out.writeByte(rounds.size());
			for (List<String> round : rounds) {
				out.writeByte(round.size());
				for (String cell : round) {
					out.string(cell);
				}
			}
			out.writeByte(5);
			for (int colour = 0; colour < 5; colour++) {
				out.string(colour + "," + colour);
			}
			out.writeBoolean(false);
			writeWallet(out, ItemHandlers.money(c));
		}
		out.writeByte(GUESS_WIN);
		out.writeByte(0);
		out.writeInt(GUESS_SECONDS);
		out.string("Nhớ màu các hình trong 5 giây, rồi chọn lại đúng thứ tự. Đúng " + GUESS_WIN
				+ " ải được " + GUESS_PRIZE + " Lá.");
		session.send(17502, out);
	}

	/**
	 * 17503: short shop id, byte rounds and per round the answers "icon,colour;..." (-1,-1 none).
	 * Reply (GuessGame.doGuessGameFinish): byte 0, boolean false (no item), int money 1..3 (with the
	 * prize when enough rounds are right); or byte -1 and the reason.
	 */
	private static void guessFinish(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		in.readShort();
		List<String> answers = new ArrayList<>();
		for (int i = in.readByte(); i > 0; i--) {
			answers.add(in.readString());
		}
		Records r = records(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (r) {
			if (r.guess == null) {
				out.writeByte(-1);
				out.string("Chưa bắt đầu trò chơi!");
				session.send(17503, out);
				return;
			}
			int right = 0;
			for (int i = 0; i < r.guess.size() && i < answers.size(); i++) {
				if (answers.get(i).equals(String.join(";", r.guess.get(i)) + ";")) {
					right++;
				}
			}
			r.guess = null;
			if (right >= GUESS_WIN) {
				ItemHandlers.earn(c, ItemHandlers.LEAF, GUESS_PRIZE);
			}
			out.writeByte(0);
			out.writeBoolean(false);
			writeWallet(out, ItemHandlers.money(c));
		}
		session.send(17503, out);
	}

	/**
	 * 17504: short shop id. Reply (WaterPipeGame.doWaterPipeGameBegin): byte 0, byte pipes and per
	 * pipe byte picture id and bytes up, down, left, right, boolean false (no item paid), byte board
	 * side, int money 1..3 (the price taken), byte pipes to join, byte 1 (prize count), int seconds,
	 * the rules; or byte -1 and the reason.
	 */
	private static void pipeStart(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		in.readShort();
		Records r = records(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (r) {
			if (!ItemHandlers.pay(c, ItemHandlers.LEAF, PIPE_PRICE)) {
				out.writeByte(-1);
				out.string("Lá không đủ!");
				session.send(17504, out);
				return;
			}
			r.pipes = new ArrayList<>();
			out.writeByte(0);
			out.writeByte(PIPE_QUEUE.length);
			for (int p : PIPE_QUEUE) {
				r.pipes.add(p);
				out.writeByte(p + 1);
				for (int opening : PIPES[p]) {
					out.writeByte(opening);
				}
			}
			out.writeBoolean(false);
			out.writeByte(PIPE_SIDE);
			writeWallet(out, ItemHandlers.money(c));
		}
		out.writeByte(PIPE_JOIN);
		out.writeByte(1);
		out.writeInt(PIPE_SECONDS);
		out.string("Đặt ống để nước từ giữa cạnh trên chảy qua " + PIPE_JOIN + " ống. Thưởng " + PIPE_PRIZE + " Lá.");
		session.send(17504, out);
	}

	/**
	 * 17505: short shop id, byte cells and per cell (row by row) the picture id laid there (-1
	 * none), byte joined as the client counts. The stand-in counts the pipes the water reaches from
	 * the top of the middle column itself, from the pipes it handed out. Reply
	 * (WaterPipeGame.doWaterPipeGameExit): byte 0, boolean false (no item), int money 1..3; or byte
	 * -1 and the reason.
	 */
	private static void pipeFinish(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		in.readShort();
		int n = in.readByte() & 0xff;
		int[] board = new int[n];
		for (int i = 0; i < n; i++) {
			board[i] = in.readByte();
		}
		in.readByte();
		Records r = records(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (r) {
			String refusal = null;
			if (r.pipes == null) {
				refusal = "Chưa bắt đầu trò chơi!";
			} else if (n != PIPE_SIDE * PIPE_SIDE) {
				refusal = "Bàn không đúng!";
			} else {
				List<Integer> left = new ArrayList<>(r.pipes);
				for (int id : board) {
					if (id != -1 && !left.remove(Integer.valueOf(id - 1))) {
						refusal = "Ống không phải của trò chơi này!";
					}
				}
			}
			if (refusal != null) {
				r.pipes = null;
				out.writeByte(-1);
				out.string(refusal);
				session.send(17505, out);
				return;
			}
			r.pipes = null;
			if (joined(board) >= PIPE_JOIN) {
				ItemHandlers.earn(c, ItemHandlers.LEAF, PIPE_PRIZE);
			}
			out.writeByte(0);
			out.writeBoolean(false);
			writeWallet(out, ItemHandlers.money(c));
		}
		session.send(17505, out);
	}

	/** The pipes the water reaches, entering the top of the middle column (WaterPipeGame's rule). */
	static int joined(int[] board) {
		int start = PIPE_SIDE / 2;
		if (board[start] < 1 || PIPES[board[start] - 1][0] != 1) {
			return 0;
		}
		Set<Integer> reached = new HashSet<>();
		List<Integer> queue = new ArrayList<>();
		queue.add(start);
		int[][] steps = { { -1, 0, 0, 1 }, { 1, 0, 1, 0 }, { 0, -1, 2, 3 }, { 0, 1, 3, 2 } };
		while (!queue.isEmpty()) {
			int cell = queue.remove(0);
			if (!reached.add(cell)) {
				continue;
			}
			int[] pipe = PIPES[board[cell] - 1];
			int row = cell / PIPE_SIDE;
			int col = cell % PIPE_SIDE;
			for (int[] step : steps) {
				int nr = row + step[0];
				int nc = col + step[1];
				if (pipe[step[2]] == 1 && nr >= 0 && nr < PIPE_SIDE && nc >= 0 && nc < PIPE_SIDE) {
					int next = nr * PIPE_SIDE + nc;
					if (board[next] >= 1 && PIPES[board[next] - 1][step[3]] == 1) {
						queue.add(next);
					}
				}
			}
		}
		return reached.size();
	}
}
