/*
 * STAND-IN GAME SERVER (not the real one): arenas and escort. See GameServer.
 */
package stub.gameserver;

import static stub.gameserver.GameServer.error;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The requests of the arena and escort jobs; each reply body follows the reads of the client's handler for that type.
 * Fights in the arenas are decided here by a plain rule (ArenaHandlers.wins) until the battle part
 * plays them: the stronger side wins, the challenger on a tie.
 */
public final class ArenaHandlers {

	/** A character's sky arena: its tier, points and wins. */
	static final class Sky {
		int tier = 1;
		int points;
		int wins;
		boolean inside;
	}

	/** The sky arena's top tier; beating its guardian passes the arena for the day. */
	static final int SKY_TOP_TIER = 3;
	static final String[] SKY_GUARDIANS = { "Thủ Hộ Giả Sắt", "Thủ Hộ Giả Đồng", "Thủ Hộ Giả Vàng" };

	static final Map<State.Character, Sky> SKY = new WeakHashMap<>();

	/** A character's stay in the arena (shops 10033 single, 10034 team): time, score, fights left. */
	static final class Stay {
		byte type;
		long until;
		int score;
		int fightsLeft = 3;
		boolean inside;
	}

	/** A fighter of the arena: one the stand-in plays, or a character that is inside. */
	static final class Fighter {
		final int id;
		final String name;
		final int job;
		final int level;
		int points;
		int wins;
		int fights;

		Fighter(int id, String name, int job, int level, int points) {
			this.id = id;
			this.name = name;
			this.job = job;
			this.level = level;
			this.points = points;
		}
	}

	/** The arena's shops (GameWorld.doSpecialShop): single and team arena. */
	static final int ARENA_SHOP = 10033;
	static final int TEAM_ARENA_SHOP = 10034;
	/** How long a stay lasts. */
	static final long ARENA_TIME = 30 * 60000L;

	static final Map<State.Character, Stay> STAYS = new WeakHashMap<>();
	/** Arena points of the characters (Player.arenaPoint). */
	static final Map<State.Character, Integer> ARENA_POINTS = new WeakHashMap<>();
	/** The fighters the stand-in plays in the arena. */
	static final Fighter[] FIGHTERS = {
			new Fighter(800001, "Võ Sinh", 1, 1, 20),
			new Fighter(800002, "Đao Khách", 3, 5, 60),
			new Fighter(800003, "Kiếm Hiệp", 1, 9, 120),
	};
	/** One on the ranked arena's ladder (menu 11360): a fighter the stand-in plays, or a character. */
	static final class Ranked {
		final int id;
		final String name;
		final int job;
		final int level;
		int score;
		State.Character character;
		GameServer.Session session;
		/** The score rewards it has taken, and the leaves they brought. */
		final java.util.Set<Integer> claimed = new java.util.HashSet<>();
		int leaves;
		int fightsLeft = 5;
		long coolUntil;

		Ranked(int id, String name, int job, int level) {
			this.id = id;
			this.name = name;
			this.job = job;
			this.level = level;
		}

		int strength() {
			return level * 10 + 25;
		}
	}

	/** The ranked arena's ladder, best first; a character joins at its foot. */
	static final java.util.List<Ranked> LADDER = new java.util.ArrayList<>();

	static {
		String[] names = { "Thiên Hạ Đệ Nhất", "Kiếm Thánh", "Đao Vương", "Thương Thần", "Tiểu Binh" };
		int[] levels = { 30, 20, 10, 5, 1 };
		for (int i = 0; i < names.length; i++) {
			LADDER.add(new Ranked(810001 + i, names[i], 1 + i % 3, levels[i]));
		}
	}

	/** The ranked arena's prices: gold for a challenge more, leaves for a new list, leaves to end the rest. */
	static final int[] RANKED_PRICES = { 10, 5, 5 };

	/** How long a challenger rests after a fight on the ranked arena. */
	static final long RANKED_COOL = 60000L;

	/** A character's escort (the old form, Escort): a 3 x 3 board from its top left to its bottom right. */
	static final class Run {
		/** 0 the old form (a board of cells), 1 the new form (points on a road). */
		final int form;
		int row;
		int col;
		/** The new form: the point it stands on. */
		int point;
		short round = 1;
		int events;
		/** Robbers stop it short of the event cell until a choice is sent (14514). */
		boolean stopped;

		Run(int form) {
			this.form = form;
		}
	}

	/** The new form's road: points at these places (of a 320 x 480 frame), each linked to the next. */
	static final int[][] ROAD = { { 40, 120 }, { 110, 170 }, { 180, 120 }, { 250, 170 } };

	static final int ESCORT_ROWS = 3;
	static final int ESCORT_COLS = 3;
	/** The board's middle cell holds an event (its picture, Escort.getEventImage): robbers in the way. */
	static final int EVENT_ROW = 1;
	static final int EVENT_COL = 1;
	static final byte EVENT_IMAGE = 3;
	static final short EVENT_CHARGE = 1;
	static final short EVENT_ROUND = 2;

	/** A cart on the road that one may rob (shop 10005): the stand-in plays its guard. */
	static final class Cart {
		final int id;
		final String guard;
		final int level;
		final int money3;

		Cart(int id, String guard, int level, int money3) {
			this.id = id;
			this.guard = guard;
			this.level = level;
			this.money3 = money3;
		}
	}

	/** How long after a robbery a new cart takes to the road. */
	static final long CART_RETURN_MS = 5 * 60000L;
	static final java.util.concurrent.ScheduledExecutorService SCHEDULER = java.util.concurrent.Executors
			.newSingleThreadScheduledExecutor(r -> {
				Thread t = new Thread(r, "stand-in carts");
				t.setDaemon(true);
				return t;
			});

	/** The robbing shop (GameWorld.doSpecialShop). */
	static final int ROB_SHOP = 10005;
	static final java.util.List<Cart> CARTS = new java.util.ArrayList<>(java.util.Arrays.asList(
			new Cart(820001, "Tiêu Đầu Lý", 1, 0), new Cart(820002, "Tổng Tiêu Đầu", 20, 0)));
	static final Map<State.Character, Run> RUNS = new WeakHashMap<>();
	/** The connection of each character that asked this part something (for the escort's start, 14508). */
	static final Map<State.Character, GameServer.Session> SESSIONS = new WeakHashMap<>();

	/** Sessions in the arena, for the others it lists. */
	static final java.util.Set<GameServer.Session> IN_ARENA = java.util.concurrent.ConcurrentHashMap.newKeySet();

	private ArenaHandlers() {
	}

	static void register(GameServer server) {
		server.on(12511, ArenaHandlers::skyEnter);
		server.on(12516, ArenaHandlers::skyRefresh);
		server.on(12510, ArenaHandlers::skyPk);
		server.on(12513, ArenaHandlers::skyWatch);
		server.on(12514, ArenaHandlers::skyLeave);
		server.on(14536, ArenaHandlers::arenaEnter);
		server.on(14537, ArenaHandlers::arenaList);
		server.on(14526, ArenaHandlers::arenaRefresh);
		server.on(14538, ArenaHandlers::arenaPk);
		server.on(14539, ArenaHandlers::arenaWatch);
		server.on(14528, ArenaHandlers::arenaLeave);
		server.on(12517, ArenaHandlers::rankedEnter);
		server.on(12522, ArenaHandlers::rankedChallenge);
		server.on(12518, (session, in) -> rankedOk(session, 12518));
		server.on(12532, ArenaHandlers::rankedState);
		server.on(12519, (session, in) -> rankedOk(session, 12519));
		server.on(12525, ArenaHandlers::rankedSignUp);
		server.on(12530, ArenaHandlers::rankKinds);
		server.on(12520, ArenaHandlers::rankList);
		server.on(12527, ArenaHandlers::myRank);
		server.on(12529, ArenaHandlers::rewards);
		server.on(12528, ArenaHandlers::claimReward);
		server.on(14510, ArenaHandlers::escortMove);
		server.on(14511, ArenaHandlers::escortRefresh);
		server.on(14509, ArenaHandlers::escortQuit);
		server.on(14514, ArenaHandlers::escortEvent);
		server.on(14517, ArenaHandlers::escortTeam);
		server.on(14515, (session, in) -> cartList(session, in, 14515));
		server.on(14535, (session, in) -> cartList(session, in, 14535));
		server.on(14516, ArenaHandlers::cartRob);
		for (int type : new int[] { 12521, 12523, 12524 }) {
			server.on(type, (session, in) -> rankedPaid(session, type));
		}
	}

	/**
	 * The plain rule of a fight: each side's strength is its level times ten plus its five base attributes;
	 * the challenger wins when it is not weaker.
	 */
	static boolean wins(int level, int attributes, int otherLevel, int otherAttributes) {
		return level * 10 + attributes >= otherLevel * 10 + otherAttributes;
	}

	private static boolean inWorld(GameServer.Session session) {
		if (session.character == null) {
			return false;
		}
		synchronized (SESSIONS) {
			SESSIONS.put(session.character, session);
		}
		return true;
	}

	static Sky sky(State.Character c) {
		synchronized (SKY) {
			return SKY.computeIfAbsent(c, k -> new Sky());
		}
	}

	/** The character's sky arena tier (1 on; above the top tier once passed). */
	public static int skyTier(State.Character c) {
		return sky(c).tier;
	}

	/** The level of the guardian of a tier: 1, 3, 5. */
	static int guardianLevel(int tier) {
		return tier * 2 - 1;
	}

	/**
	 * SkyArena.doGetSkyArenaDatafrombyte: short challenges left; the leader of the character's side (itself):
	 * name, int icon 1-3, byte job, byte level, int its points, int the character's points; the tier's
	 * guardian: int icon 1-3, name, byte job, byte level, short tier, int its wins, short top type, short top
	 * number, boolean passed; short the leader's pet icon.
	 */
	static void writeSky(GameServer.Out out, State.Character c, Sky s) throws IOException {
		int tier = Math.min(s.tier, SKY_TOP_TIER);
		out.writeShort(10 - s.wins);
		out.string(c.name);
		out.writeInt(c.icon1);
		out.writeInt(c.icon2);
		out.writeInt(c.icon3);
		out.writeByte(c.job);
		out.writeByte(Math.max(1, c.level));
		out.writeInt(s.points);
		out.writeInt(s.points);
		out.writeInt(c.icon1);
		out.writeInt(c.icon2);
		out.writeInt(c.icon3);
		out.string(SKY_GUARDIANS[tier - 1]);
		out.writeByte(1);
		out.writeByte(guardianLevel(tier));
		out.writeShort(tier);
		out.writeInt(tier * 7);
		out.writeShort(0);
		out.writeShort(0);
		out.writeBoolean(s.tier > SKY_TOP_TIER);
		out.writeShort(0);
	}

	/** 12511: empty. Reply (SkyArena.doSkyArenaEntry): byte 0 and the arena; or byte -1 when passed today. */
	private static void skyEnter(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		State.Character c = session.character;
		Sky s = sky(c);
		if (s.tier > SKY_TOP_TIER) {
			error(session, 12511, "Hôm nay mi đã qua hết Đấu Trường Thiên Không, mai hãy tới!");
			return;
		}
		s.inside = true;
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		writeSky(out, c, s);
		session.send(12511, out);
	}

	/** 12516: empty, every 5 s in the arena. Reply (SkyArena.doSkyArenaRefresh): byte 0 and the arena. */
	private static void skyRefresh(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		Sky s = sky(session.character);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(s.inside ? 0 : 1);
		if (s.inside) {
			writeSky(out, session.character, s);
		}
		session.send(12516, out);
	}

	/**
	 * 12510: empty, the character challenges the tier's guardian. Reply (SkyArena.doSkyArenaPK): byte 0. The
	 * fight goes by the plain rule (the guardian's attributes are as the character's): a win moves the
	 * character a tier up with a point. Then push 12512 (SkyArena.doEnterSkyArena): the arena as it stands.
	 */
	private static void skyPk(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		State.Character c = session.character;
		Sky s = sky(c);
		if (!s.inside || s.tier > SKY_TOP_TIER) {
			error(session, 12510, "Mi không ở Đấu Trường Thiên Không!");
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		session.send(12510, out);
		synchronized (SKY) {
			if (wins(Math.max(1, c.level), 25, guardianLevel(s.tier), 25)) {
				s.tier++;
				s.points++;
				s.wins++;
			}
		}
		if (s.tier > SKY_TOP_TIER) {
			// passed for the day: the arena closes for the character (push 12515)
			s.inside = false;
			session.send(12515, new GameServer.Out());
			return;
		}
		GameServer.Out push = new GameServer.Out();
		writeSky(push, c, s);
		session.send(12512, push);
	}

	/**
	 * 12513: byte 1 (the guardian's plan) or 2 (its challengers), short tier. Reply
	 * (SkyArena.doSkyArenaWatchInfo): byte 0, the text, int the guardian's wins.
	 */
	private static void skyWatch(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		byte type = in.readByte();
		int tier = Math.max(1, Math.min(SKY_TOP_TIER, in.readShort()));
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		if (type == 1) {
			out.string(SKY_GUARDIANS[tier - 1] + ": cấp " + guardianLevel(tier) + ", đánh gần.");
		} else {
			out.string(SKY_GUARDIANS[tier - 1] + " đã thắng " + tier * 7 + " kẻ khiêu chiến.");
		}
		out.writeInt(tier * 7);
		session.send(12513, out);
	}

	/** 12514: empty. Reply (SkyArena.doSkyArenaExit): byte 0; the character is out of the arena. */
	private static void skyLeave(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		sky(session.character).inside = false;
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		session.send(12514, out);
	}

	static Stay stay(State.Character c) {
		synchronized (STAYS) {
			return STAYS.computeIfAbsent(c, k -> new Stay());
		}
	}

	/** The character's arena points. */
	public static int arenaPoints(State.Character c) {
		synchronized (STAYS) {
			return ARENA_POINTS.getOrDefault(c, 0);
		}
	}

	/** Arena.doArenaRefurbish: int ms left, short score of the stay, byte fights left. */
	static void writeStay(GameServer.Out out, Stay s) throws IOException {
		out.writeInt((int) Math.max(0, s.until - System.currentTimeMillis()));
		out.writeShort(s.score);
		out.writeByte(s.fightsLeft);
	}

	/** 14536: byte arena type. Reply (Arena.doArenaEntryRequest): byte 0 and the stay; byte -1 when no fight is left today. */
	private static void arenaEnter(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		byte type = in.readByte();
		Stay s = stay(session.character);
		if (s.fightsLeft <= 0) {
			error(session, 14536, "Hôm nay mi đã hết lượt khiêu chiến, mai hãy tới!");
			return;
		}
		s.type = type;
		s.inside = true;
		if (s.until < System.currentTimeMillis()) {
			s.until = System.currentTimeMillis() + ARENA_TIME;
			s.score = 0;
		}
		IN_ARENA.add(session);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		writeStay(out, s);
		session.send(14536, out);
	}

	/** The fighters a character sees: the stand-in's and the other characters inside. */
	private static java.util.List<Fighter> fighters(GameServer.Session session) {
		java.util.List<Fighter> list = new java.util.ArrayList<>(java.util.Arrays.asList(FIGHTERS));
		for (GameServer.Session s : IN_ARENA) {
			State.Character o = s.character;
			if (s != session && o != null && stay(o).inside) {
				list.add(new Fighter(o.id, o.name, o.job, Math.max(1, o.level), arenaPoints(o)));
			}
		}
		return list;
	}

	/**
	 * 14537: byte list (0 those free to challenge, 1 those fighting), byte page size, short page (1 on).
	 * Reply (Arena.doArenaNearActorList): byte 0, int total, byte count, per fighter (Arena.getPlayerFromMsg)
	 * int id, name, int icon, byte job, byte level, int arena points, int win percent, byte status. Fights
	 * here end at once, so nobody is ever fighting.
	 */
	private static void arenaList(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		byte list = in.readByte();
		int size = Math.max(1, in.readByte());
		int page = Math.max(1, in.readShort());
		java.util.List<Fighter> all = list == 0 ? fighters(session) : new java.util.ArrayList<>();
		java.util.List<Fighter> shown = GameServer.page(all, page, size);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeInt(all.size());
		out.writeByte(shown.size());
		for (Fighter f : shown) {
			out.writeInt(f.id);
			out.string(f.name);
			out.writeInt(0);
			out.writeByte(f.job);
			out.writeByte(f.level);
			out.writeInt(f.points);
			out.writeInt(f.fights == 0 ? 0 : f.wins * 100 / f.fights);
			out.writeByte(0);
		}
		session.send(14537, out);
	}

	/** 14526: empty, every 5 s in the arena. Reply (Arena.doArenaRefresh): byte 0 and the stay, or 2 once out. */
	private static void arenaRefresh(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		Stay s = stay(session.character);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(s.inside ? 0 : 2);
		if (s.inside) {
			writeStay(out, s);
		}
		session.send(14526, out);
	}

	/**
	 * 14538: int the fighter's id (-1: any). Reply (Arena.doArenaPK): byte 0; or byte -1, the reason and
	 * (for a chosen fighter) its status. The fight goes by the plain rule; a win is worth 10 points, a loss
	 * 2. Then push 14540 (Arena.doprocessEnteryArena: byte arena type, the stay, int 0) back into the arena,
	 * or, after the last fight, push 14529 (Arena.doOverNotice: int points of the stay, int all points,
	 * boolean true) and the character is out.
	 */
	private static void arenaPk(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		int id = in.readInt();
		State.Character c = session.character;
		Stay s = stay(c);
		Fighter target = null;
		for (Fighter f : fighters(session)) {
			if (f.id == id || (id < 0 && target == null && f.level <= Math.max(1, c.level))) {
				target = f;
			}
		}
		if (!s.inside || s.fightsLeft <= 0 || target == null) {
			GameServer.Out out = new GameServer.Out();
			out.writeByte(-1);
			out.string(!s.inside ? "Mi không ở trong đấu trường!" : s.fightsLeft <= 0 ? "Mi đã hết lượt khiêu chiến!"
					: "Không có đối thủ này!");
			if (id > 0) {
				out.writeByte(0);
			}
			session.send(14538, out);
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		session.send(14538, out);
		boolean won = wins(Math.max(1, c.level), 25, target.level, 25);
		int got = won ? 10 : 2;
		synchronized (STAYS) {
			s.score += got;
			s.fightsLeft--;
			ARENA_POINTS.put(c, arenaPoints(c) + got);
			target.fights++;
			if (!won) {
				target.wins++;
			}
		}
		if (s.fightsLeft <= 0) {
			s.inside = false;
			IN_ARENA.remove(session);
			GameServer.Out over = new GameServer.Out();
			over.writeInt(s.score);
			over.writeInt(arenaPoints(c));
			over.writeBoolean(true);
			session.send(14529, over);
			return;
		}
		GameServer.Out push = new GameServer.Out();
		push.writeByte(s.type);
		writeStay(push, s);
		push.writeInt(0);
		session.send(14540, push);
	}

	/** 14539: empty, watch a fight. Reply (Arena.doArenaWatch): byte -1, none is going on (fights here end at once). */
	private static void arenaWatch(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		error(session, 14539, "Hiện không có trận đấu nào để xem!");
	}

	/** 14528: empty. Reply (processMessage, Arena.doArenaExit): byte 0, int the character's arena points. */
	private static void arenaLeave(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		stay(session.character).inside = false;
		IN_ARENA.remove(session);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeInt(arenaPoints(session.character));
		session.send(14528, out);
	}

	/** The character's place on the ladder, joining at its foot on the first call. */
	static Ranked ranked(GameServer.Session session) {
		State.Character c = session.character;
		synchronized (LADDER) {
			for (Ranked r : LADDER) {
				if (r.character == c) {
					r.session = session;
					return r;
				}
			}
			Ranked r = new Ranked(c.id, c.name, c.job, Math.max(1, c.level));
			r.character = c;
			r.session = session;
			LADDER.add(r);
			return r;
		}
	}

	/** The character's rank on the ranked arena (1 on), 0 when it has not entered. */
	public static int rank(State.Character c) {
		synchronized (LADDER) {
			for (int i = 0; i < LADDER.size(); i++) {
				if (LADDER.get(i).character == c) {
					return i + 1;
				}
			}
		}
		return 0;
	}

	/**
	 * NewArena.getArenaNewfromByte: int id, name, int strength, int rank, int score, int icon, int level, int
	 * job, byte second level, boolean "lead" (the paid challenge: never here).
	 */
	static void writeRanked(GameServer.Out out, Ranked r, int rank) throws IOException {
		out.writeInt(r.id);
		out.string(r.name);
		out.writeInt(r.strength());
		out.writeInt(rank);
		out.writeInt(r.score);
		out.writeInt(r.character != null ? r.character.icon1 : 0);
		out.writeInt(r.level);
		out.writeInt(r.job);
		out.writeByte(0);
		out.writeBoolean(false);
	}

	/** Byte count and the ones the character of this rank may challenge: the (up to) five ranked just above it. */
	private static void writeAbove(GameServer.Out out, int rank) throws IOException {
		int from = Math.max(0, rank - 1 - 5);
		out.writeByte(rank - 1 - from);
		for (int i = from; i < rank - 1; i++) {
			writeRanked(out, LADDER.get(i), i + 1);
		}
	}

	/**
	 * 12517: empty. Reply (NewArena.doEnter): byte 0, byte challenges left, long ms of rest left, int
	 * strength, int score, int rank, short prices (gold for a challenge more, leaves for a new list, leaves
	 * to end the rest, leaves for a paid challenge), byte challenges one may buy, byte count and the ones it
	 * may challenge: the (up to) five ranked just above it.
	 */
	private static void rankedEnter(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		synchronized (LADDER) {
			Ranked me = ranked(session);
			int rank = LADDER.indexOf(me) + 1;
			out.writeByte(0);
			out.writeByte(me.fightsLeft);
			out.writeLong(Math.max(0, me.coolUntil - System.currentTimeMillis()));
			out.writeInt(me.strength());
			out.writeInt(me.score);
			out.writeInt(rank);
			out.writeShort(RANKED_PRICES[0]);
			out.writeShort(RANKED_PRICES[1]);
			out.writeShort(RANKED_PRICES[2]);
			out.writeShort(0);
			out.writeByte(3);
			writeAbove(out, rank);
		}
		session.send(12517, out);
	}

	/**
	 * 12522: int the id of the one challenged. Reply (NewArena.doChallenge): byte 0, int money 1, 2 (the purse), then
	 * the fight as the client replays it (stage 70): int battle id, byte type (PK, a server battle), byte result
	 * (1 the challenger won, 2 lost), byte round, int round end, int wait status, int next group, byte 2 and both sides as
	 * MsgHandler.parseBattleModel reads them (the challenger at place 0, the other at 20), byte 1 round:
	 * byte result, byte round, int plan time, int wait status, byte 2 and per side byte place, int hp, mp,
	 * status, byte 0 controls; then byte 2 and int score, int rank change. The fight goes by the plain rule;
	 * a win swaps the two places on the ladder. A challenged character hears of it (push 12531).
	 */
	private static void rankedChallenge(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		int id = in.readInt();
		State.Character c = session.character;
		Ranked me;
		Ranked other = null;
		boolean won;
		int rankChange = 0;
		synchronized (LADDER) {
			me = ranked(session);
			for (Ranked r : LADDER) {
				if (r.id == id && r != me) {
					other = r;
				}
			}
			String refusal = other == null ? "Không có đối thủ này!"
					: me.fightsLeft <= 0 ? "Hôm nay mi đã hết lượt khiêu chiến!"
					: me.coolUntil > System.currentTimeMillis() ? "Mi đang nghỉ, chưa thể khiêu chiến!"
					: LADDER.indexOf(other) > LADDER.indexOf(me) ? "Chỉ khiêu chiến được người xếp trên!" : null;
			if (refusal != null) {
				error(session, 12522, refusal);
				return;
			}
			won = wins(me.level, 25, other.level, 25);
			me.fightsLeft--;
			me.coolUntil = System.currentTimeMillis() + RANKED_COOL;
			if (won) {
				int a = LADDER.indexOf(me);
				int b = LADDER.indexOf(other);
				rankChange = a - b;
				LADDER.set(b, me);
				LADDER.set(a, other);
				me.score += 10;
			} else {
				me.score += 2;
			}
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		int[] money = ItemHandlers.money(c);
		out.writeInt(money[ItemHandlers.KNB]);
		out.writeInt(money[ItemHandlers.LEAF]);
		out.writeInt(0);
		out.writeByte(BattleHandlers.TYPE_PK);
		out.writeByte(won ? 1 : 2);
		out.writeByte(1);
		out.writeInt(0);
		out.writeInt(0);
		out.writeInt(0);
		out.writeByte(2);
		writeFighter(out, c.id, c.name, 0, me.strength() * 10, c.icon1, c.icon2, c.icon3);
		writeFighter(out, other.id, other.name, 20, other.strength() * 10, 0, 0, 0);
		out.writeByte(1);
		out.writeByte(won ? 1 : 2);
		out.writeByte(1);
		out.writeInt(0);
		out.writeInt(0);
		out.writeByte(2);
		out.writeByte(0);
		out.writeInt(won ? me.strength() * 10 : 0);
		out.writeInt(0);
		out.writeInt(0);
		out.writeByte(20);
		out.writeInt(won ? 0 : other.strength() * 10);
		out.writeInt(0);
		out.writeInt(0);
		out.writeByte(0);
		out.writeByte(2);
		out.writeInt(won ? 10 : 2);
		out.writeInt(rankChange);
		session.send(12522, out);
		if (won && other.session != null && other.session != session && other.session.character != null) {
			GameServer.Out push = new GameServer.Out();
			push.writeBoolean(true);
			other.session.send(12531, push);
		}
	}

	/**
	 * One side of a fight as MsgHandler.parseBattleModel reads it: int id, byte type 3 (a character), name,
	 * byte place, int hp, hp max, mp, mp max, status, int icon 1-3, int born status, int keep-out time,
	 * boolean false (no formation), short pet icon.
	 */
	static void writeFighter(GameServer.Out out, int id, String name, int place, int hp, int icon1, int icon2,
			int icon3) throws IOException {
		out.writeInt(id);
		out.writeByte(3);
		out.string(name);
		out.writeByte(place);
		out.writeInt(hp);
		out.writeInt(hp);
		out.writeInt(50);
		out.writeInt(50);
		out.writeInt(0);
		out.writeInt(icon1);
		out.writeInt(icon2);
		out.writeInt(icon3);
		out.writeInt(0);
		out.writeInt(0);
		out.writeBoolean(false);
		out.writeShort(0);
	}

	/** 12518 (leave) and 12519 (keep the fighting line-up): empty. Reply (NewArena.doExit, doSaveAdjust): byte 0. */
	private static void rankedOk(GameServer.Session session, int type) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		session.send(type, out);
	}

	/** 12532: empty. Reply (NewArena.doSeeState): the character's state on the ladder, as text. */
	private static void rankedState(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		synchronized (LADDER) {
			Ranked me = ranked(session);
			out.string("Hạng " + (LADDER.indexOf(me) + 1) + ", điểm " + me.score + ", còn " + me.fightsLeft
					+ " lần khiêu chiến.");
		}
		session.send(12532, out);
	}

	/** 12525: empty, sign up for the ranked arena (menu 11363). Reply (NewArena.doActive): byte 0; it joins the ladder. */
	private static void rankedSignUp(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		ranked(session);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		session.send(12525, out);
	}

	/**
	 * 12521 (a challenge more, RANKED_PRICES[0] gold), 12523 (end the rest, [2] leaves), 12524 (a new list, [1]
	 * leaves), paid from the purse (ItemHandlers.pay; the client checks the money first). Replies: 12521
	 * (NewArena.doAddSurplus) byte 0, byte challenges left, int gold; 12523 (doClearInterval) byte 0, int gold,
	 * int leaves; 12524 (doRefresh) byte 0, int gold, int leaves, byte count and the ones it may challenge
	 * (as 12517). Byte -1 and the reason when the purse is short.
	 */
	private static void rankedPaid(GameServer.Session session, int type) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		State.Character c = session.character;
		boolean gold = type == 12521;
		int price = RANKED_PRICES[type == 12521 ? 0 : type == 12524 ? 1 : 2];
		GameServer.Out out = new GameServer.Out();
		synchronized (LADDER) {
			if (!ItemHandlers.pay(c, gold ? ItemHandlers.KNB : ItemHandlers.LEAF, price)) {
				error(session, type, "Không đủ tiền!");
				return;
			}
			Ranked me = ranked(session);
			int[] money = ItemHandlers.money(c);
			out.writeByte(0);
			if (type == 12521) {
				me.fightsLeft++;
				out.writeByte(me.fightsLeft);
				out.writeInt(money[ItemHandlers.KNB]);
			} else {
				out.writeInt(money[ItemHandlers.KNB]);
				out.writeInt(money[ItemHandlers.LEAF]);
				if (type == 12523) {
					me.coolUntil = 0;
				} else {
					writeAbove(out, LADDER.indexOf(me) + 1);
				}
			}
		}
		session.send(type, out);
	}

	/**
	 * Starts the character's escort: push 14508 (MsgHandler.processEscortStartMsg). TravelHandlers calls this
	 * when the deposit for an escort mission is paid (UI 46 "Giao tiền cọc", 14502). Body: int money 1-3 (the
	 * purse after the deposit), byte 0 (the old form), then Escort.fromBytes: byte rows,
	 * byte cols, int ms until it may move, int ms it has to move, int bits of the open cells, short round,
	 * byte row, byte col, a byte event per cell (0 none), byte 1 (its own escort; 2 is the robbing side), byte
	 * 0 fight powers.
	 * Returns false when the character has no connection here.
	 */
	public static boolean startEscort(State.Character c) throws IOException {
		return startEscort(c, 0);
	}

	/** As startEscort, on the connection the deposit was paid on (TravelHandlers, 14502). */
	static boolean startEscort(GameServer.Session session, int form) throws IOException {
		synchronized (SESSIONS) {
			SESSIONS.put(session.character, session);
		}
		return startEscort(session.character, form);
	}

	/**
	 * As startEscort, in the old form (0: Escort, UI 90) or the new one (1: NewEscort.fromBytes, UI 111:
	 * byte point count, int ms until it may move, int ms it has to move, short round, byte the point it
	 * stands on, per point int id, byte icon, short x, short y, boolean passed, byte link count and the
	 * linked ids; byte 1 (its own escort), byte 0 fight powers).
	 */
	public static boolean startEscort(State.Character c, int form) throws IOException {
		GameServer.Session session;
		synchronized (SESSIONS) {
			session = SESSIONS.get(c);
		}
		if (session == null || session.character != c) {
			return false;
		}
		Run run = new Run(form);
		synchronized (RUNS) {
			RUNS.put(c, run);
		}
		GameServer.Out out = new GameServer.Out();
		int[] money = ItemHandlers.money(c);
		out.writeInt(money[ItemHandlers.KNB]);
		out.writeInt(money[ItemHandlers.LEAF]);
		out.writeInt(money[ItemHandlers.SILVER]);
		out.writeByte(form);
		if (form == 1) {
			out.writeByte(ROAD.length);
			out.writeInt(0);
			out.writeInt(600000);
			out.writeShort(run.round);
			out.writeByte(run.point);
			for (int i = 0; i < ROAD.length; i++) {
				out.writeInt(i);
				out.writeByte(0);
				out.writeShort(ROAD[i][0]);
				out.writeShort(ROAD[i][1]);
				out.writeBoolean(i == 0);
				int links = (i > 0 ? 1 : 0) + (i < ROAD.length - 1 ? 1 : 0);
				out.writeByte(links);
				if (i < ROAD.length - 1) {
					out.writeByte(i + 1);
				}
				if (i > 0) {
					out.writeByte(i - 1);
				}
			}
			out.writeByte(1);
			out.writeByte(0);
			session.send(14508, out);
			return true;
		}
		out.writeByte(ESCORT_ROWS);
		out.writeByte(ESCORT_COLS);
		out.writeInt(0);
		out.writeInt(600000);
		out.writeInt((1 << (ESCORT_ROWS * ESCORT_COLS)) - 1);
		out.writeShort(run.round);
		out.writeByte(run.row);
		out.writeByte(run.col);
		for (int i = 0; i < ESCORT_ROWS * ESCORT_COLS; i++) {
			out.writeByte(i == EVENT_ROW * ESCORT_COLS + EVENT_COL ? EVENT_IMAGE : 0);
		}
		out.writeByte(1);
		out.writeByte(0);
		session.send(14508, out);
		return true;
	}

	/** The point the character's escort of the new form stands on, -1 when it escorts nothing. */
	public static int escortPoint(State.Character c) {
		synchronized (RUNS) {
			Run r = RUNS.get(c);
			return r == null ? -1 : r.point;
		}
	}

	/** The cell of the character's escort ({row, col}), or null when it escorts nothing. */
	public static int[] escortCell(State.Character c) {
		synchronized (RUNS) {
			Run r = RUNS.get(c);
			return r == null ? null : new int[] { r.row, r.col };
		}
	}

	/**
	 * 14510: byte row, byte col. Reply (Escort.doEscortMove): byte 0 (no event there), or on the event cell
	 * byte 2, the text, per choice short id and label, int ms until it may move, int ms it has to move (the escort
	 * stays put till the choice: a refresh showing it moved closes the choice); byte -1 off the next cells.
	 */
	private static void escortMove(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		int row = in.readByte();
		int col = in.readByte();
		synchronized (RUNS) {
			Run r = RUNS.get(session.character);
			if (r != null && r.form == 1) {
				// the new form: row is the point to go to (NewEscort.doNewEscortMove): byte 0 events, byte 1
				// moved and byte the point; a point not linked to the one it stands on is refused
				if (Math.abs(row - r.point) != 1 || row < 0 || row >= ROAD.length) {
					error(session, 14510, "Chỉ đi được tới điểm nối liền!");
					return;
				}
				r.point = row;
				r.round++;
				GameServer.Out out = new GameServer.Out();
				out.writeByte(0);
				out.writeByte(1);
				out.writeByte(r.point);
				session.send(14510, out);
				return;
			}
			if (r == null || row < 0 || col < 0 || row >= ESCORT_ROWS || col >= ESCORT_COLS
					|| Math.abs(row - r.row) + Math.abs(col - r.col) != 1) {
				error(session, 14510, r == null ? "Mi không có nhiệm vụ hộ tống!" : "Chỉ đi được sang ô bên cạnh!");
				return;
			}
			r.stopped = row == EVENT_ROW && col == EVENT_COL;
			if (!r.stopped) {
				r.row = row;
				r.col = col;
			}
			r.round++;
		}
		GameServer.Out out = new GameServer.Out();
		if (row == EVENT_ROW && col == EVENT_COL) {
			out.writeByte(2);
			out.string("Sơn tặc chặn đường!");
			out.writeShort(EVENT_CHARGE);
			out.string("Xông qua");
			out.writeShort(EVENT_ROUND);
			out.string("Đi vòng");
			out.writeInt(0);
			out.writeInt(600000);
		} else {
			out.writeByte(0);
		}
		session.send(14510, out);
	}

	/**
	 * 14511: short round. Reply (Escort.processEscortRefreshMsg): byte 0, byte 0 rewards, byte the form; the
	 * new form's point as below; the old form's byte row, byte col, int ms until it may move, int ms it has to move, short round, boolean
	 * false (nobody robs it); byte -1 and the reason when it escorts nothing. On arrival (the board's bottom
	 * right cell, the road's last point) the escort ends: byte 1, byte 0 rewards, then Escort.processEscostEndMsg:
	 * boolean true, the mission's reward (TravelHandlers.escortArrived), byte 0 left, and
	 * processDataBlockFlagMsg: int map, byte x, byte y, int flags, the missions done and held.
	 */
	private static void escortRefresh(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		Run r;
		State.Character c = session.character;
		synchronized (RUNS) {
			r = RUNS.get(c);
			if (r != null && (r.form == 1 ? r.point == ROAD.length - 1
					: r.row == ESCORT_ROWS - 1 && r.col == ESCORT_COLS - 1)) {
				RUNS.remove(c);
				GameServer.Out out = new GameServer.Out();
				out.writeByte(1);
				out.writeByte(0);
				out.writeBoolean(true);
				TravelHandlers.escortArrived(out, c);
				out.writeByte(0);
				out.writeInt(c.mapId);
				out.writeByte(c.x);
				out.writeByte(c.y);
				out.writeInt(WorldHandlers.BLOCK_MISSION_STATUS | WorldHandlers.BLOCK_MISSIONS);
				TravelHandlers.writeMissionStatus(out, c);
				TravelHandlers.writeMissions(out, c);
				session.send(14511, out);
				return;
			}
		}
		GameServer.Out out = new GameServer.Out();
		if (r == null) {
			out.writeByte(-1);
			out.string("Nhiệm vụ hộ tống đã kết thúc!");
		} else {
			out.writeByte(0);
			out.writeByte(0);
			if (r.form == 1) {
				// NewEscort.processEscrotRefreshPosMsg: byte point, int ms until it may move, int ms it has to
				// move, short round, boolean false
				out.writeByte(1);
				out.writeByte(r.point);
			} else {
				out.writeByte(0);
				out.writeByte(r.row);
				out.writeByte(r.col);
			}
			out.writeInt(0);
			out.writeInt(600000);
			out.writeShort(r.round);
			out.writeBoolean(false);
		}
		session.send(14511, out);
	}

	/**
	 * 14509: empty, give the escort up (the deposit is lost). Reply (processEscortPostQuit,
	 * Escort.doEscortPostQuitMsg): byte 0, then MsgHandler.processDataBlockFlagMsg's head with no blocks:
	 * int map, byte x, byte y, int 0.
	 */
	private static void escortQuit(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		Run r;
		synchronized (RUNS) {
			r = RUNS.remove(session.character);
		}
		if (r == null) {
			error(session, 14509, "Mi không có nhiệm vụ hộ tống!");
			return;
		}
		State.Character c = session.character;
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeInt(c.mapId);
		out.writeByte(c.x);
		out.writeByte(c.y);
		out.writeInt(0);
		session.send(14509, out);
	}

	/**
	 * 14515 (shop 10005) and 14535 (menu 11314, the new form's list): byte page size, short page (1 on). Reply
	 * (Escort.doEscortRobListMsg, NewEscort.doEscortRobListMsg): short total, byte count, per cart int id,
	 * int money 1-3 (the deposit to rob it), byte 1 member: name, byte level, byte job, byte type 3. Both
	 * list the carts on the road.
	 */
	private static void cartList(GameServer.Session session, GameServer.In in, int type) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		int size = Math.max(1, in.readByte());
		int page = Math.max(1, in.readShort());
		GameServer.Out out = new GameServer.Out();
		synchronized (CARTS) {
			java.util.List<Cart> shown = GameServer.page(CARTS, page, size);
			out.writeShort(CARTS.size());
			out.writeByte(shown.size());
			for (Cart cart : shown) {
				out.writeInt(cart.id);
				out.writeInt(0);
				out.writeInt(0);
				out.writeInt(cart.money3);
				out.writeByte(1);
				out.string(cart.guard);
				out.writeByte(cart.level);
				out.writeByte(1);
				out.writeByte(3);
			}
		}
		session.send(type, out);
	}

	/**
	 * 14516: int the cart. Reply (processEscortRob): byte 0 when the character beats its guard by the plain
	 * rule (the cart is robbed and leaves the road; another sets out later), byte -1 and the reason otherwise.
	 */
	private static void cartRob(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		int id = in.readInt();
		State.Character c = session.character;
		synchronized (CARTS) {
			Cart cart = null;
			for (Cart each : CARTS) {
				if (each.id == id) {
					cart = each;
				}
			}
			if (cart == null) {
				error(session, 14516, "Xe tiêu này đã đi rồi!");
				return;
			}
			if (!wins(Math.max(1, c.level), 25, cart.level, 25)) {
				error(session, 14516, "Mi bị " + cart.guard + " đánh bại, cướp thất bại!");
				return;
			}
			CARTS.remove(cart);
			// another cart sets out on the road after a while
			Cart next = new Cart(cart.id + 100, cart.guard, cart.level, cart.money3);
			SCHEDULER.schedule(() -> {
				synchronized (CARTS) {
					CARTS.add(next);
				}
			}, CART_RETURN_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		session.send(14516, out);
	}

	/** The carts still on the road. */
	public static int carts() {
		synchronized (CARTS) {
			return CARTS.size();
		}
	}

	/** The rankings of the ranked arena: 1 the ladder (by score), 2 strength. */
	static final String[] RANK_KINDS = { "Hạng Tranh Bá", "Lực Chiến" };

	/** 12530: empty. Reply (NewArenaRank.doGetRankSearchType): byte 0, byte count, per ranking byte kind, name. */
	private static void rankKinds(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeByte(RANK_KINDS.length);
		for (int i = 0; i < RANK_KINDS.length; i++) {
			out.writeByte(i + 1);
			out.string(RANK_KINDS[i]);
		}
		session.send(12530, out);
	}

	/**
	 * 12520: byte ranking kind, short page size, int page (1 on). Reply (NewArenaRank.doNewArenaRankActorList):
	 * byte 0, short total, the value's name, byte count, per entry byte vip level, int place, int id, name,
	 * int value. The ladder goes by its order, strength by the strongest.
	 */
	private static void rankList(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		byte kind = in.readByte();
		int size = Math.max(1, in.readShort());
		int page = Math.max(1, in.readInt());
		java.util.List<Ranked> list;
		synchronized (LADDER) {
			list = new java.util.ArrayList<>(LADDER);
		}
		if (kind == 2) {
			list.sort((a, b) -> b.strength() - a.strength());
		}
		int from = Math.min(list.size(), (page - 1) * size);
		int to = Math.min(list.size(), from + size);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeShort(list.size());
		out.string(kind == 2 ? "Lực Chiến" : "Điểm");
		out.writeByte(to - from);
		for (int i = from; i < to; i++) {
			Ranked r = list.get(i);
			out.writeByte(0);
			out.writeInt(i + 1);
			out.writeInt(r.id);
			out.string(r.name);
			out.writeInt(kind == 2 ? r.strength() : r.score);
		}
		session.send(12520, out);
	}

	/** 12527: empty. Reply (NewArenaRank.doSeeMyRank): byte the rank (capped), the text. */
	private static void myRank(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		int rank = rank(session.character);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(Math.min(rank, 127));
		out.string(rank == 0 ? "Mi chưa vào Đấu Trường Tranh Bá." : "Mi đang xếp hạng " + rank + ".");
		session.send(12527, out);
	}

	/** The score rewards of the ranked arena: {id, score needed, leaves}. */
	static final int[][] SCORE_REWARDS = { { 1, 10, 20 }, { 2, 50, 50 } };

	/** The leaves the character has taken from score rewards (they go into its purse, ItemHandlers.earn). */
	public static int rewardLeaves(State.Character c) {
		synchronized (LADDER) {
			for (Ranked r : LADDER) {
				if (r.character == c) {
					return r.leaves;
				}
			}
		}
		return 0;
	}

	/**
	 * 12529: empty. Reply (NewArenaReward.checkScoreReward): byte 0, byte count, per reward int id, int score
	 * needed, byte state (1 not yet, 2 taken, 3 to take), boolean true, byte 1, byte 0 items, short gold,
	 * leaves, copper.
	 */
	private static void rewards(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		synchronized (LADDER) {
			Ranked me = ranked(session);
			out.writeByte(0);
			out.writeByte(SCORE_REWARDS.length);
			for (int[] rw : SCORE_REWARDS) {
				out.writeInt(rw[0]);
				out.writeInt(rw[1]);
				out.writeByte(me.claimed.contains(rw[0]) ? 2 : me.score >= rw[1] ? 3 : 1);
				out.writeBoolean(true);
				out.writeByte(1);
				out.writeByte(0);
				out.writeShort(0);
				out.writeShort(rw[2]);
				out.writeShort(0);
			}
		}
		session.send(12529, out);
	}

	/**
	 * 12528: int reward id. Reply (NewArenaReward.doGetScoreReward): byte 0, byte 0, byte 0 (money), int gold,
	 * leaves, copper the character has now; byte -1 and the reason when the score falls short or it is taken.
	 */
	private static void claimReward(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		int id = in.readInt();
		GameServer.Out out = new GameServer.Out();
		synchronized (LADDER) {
			Ranked me = ranked(session);
			int[] reward = null;
			for (int[] rw : SCORE_REWARDS) {
				if (rw[0] == id) {
					reward = rw;
				}
			}
			if (reward == null || me.claimed.contains(id) || me.score < reward[1]) {
				error(session, 12528, reward == null ? "Không có phần thưởng này!"
						: me.claimed.contains(id) ? "Mi đã nhận rồi!" : "Chưa đủ điểm!");
				return;
			}
			me.claimed.add(id);
			me.leaves += reward[2];
			ItemHandlers.earn(session.character, ItemHandlers.LEAF, reward[2]);
			int[] money = ItemHandlers.money(session.character);
			out.writeByte(0);
			out.writeByte(0);
			out.writeByte(0);
			out.writeInt(money[ItemHandlers.KNB]);
			out.writeInt(money[ItemHandlers.LEAF]);
			out.writeInt(money[ItemHandlers.SILVER]);
		}
		session.send(12528, out);
	}

	/**
	 * 14514: short the choice at an event. Reply (processEscortEventMsg, Escort.doEscortEventMsg): byte 0,
	 * short 0 (no battle: the robbers flee from a charge and are gone round, until the battle part plays
	 * them), the escort now on the event cell; byte -1 off an event.
	 */
	private static void escortEvent(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		short choice = in.readShort();
		synchronized (RUNS) {
			Run r = RUNS.get(session.character);
			if (r == null || !r.stopped || (choice != EVENT_CHARGE && choice != EVENT_ROUND)) {
				error(session, 14514, "Không có sự kiện ở đây!");
				return;
			}
			r.stopped = false;
			r.row = EVENT_ROW;
			r.col = EVENT_COL;
			r.events++;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeShort(0);
		session.send(14514, out);
	}

	/** The events the character's escort has met. */
	public static int escortEvents(State.Character c) {
		synchronized (RUNS) {
			Run r = RUNS.get(c);
			return r == null ? 0 : r.events;
		}
	}

	/**
	 * 14517: empty. Reply (processEscortListPlayer, Escort.doEscortListPlayer): byte count (the status), per
	 * member int id, byte type 3, int icon 1-3, name, byte level, byte job, int hp, hp max: the character. The
	 * client asks it on the robbing side only (for its own escort it says the view is not open yet).
	 */
	private static void escortTeam(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session)) {
			return;
		}
		State.Character c = session.character;
		synchronized (RUNS) {
			if (RUNS.get(c) == null) {
				error(session, 14517, "Mi không có nhiệm vụ hộ tống!");
				return;
			}
		}
		int level = Math.max(1, c.level);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(1);
		out.writeInt(c.id);
		out.writeByte(3);
		out.writeInt(c.icon1);
		out.writeInt(c.icon2);
		out.writeInt(c.icon3);
		out.string(c.name);
		out.writeByte(level);
		out.writeByte(c.job);
		out.writeInt(level * 50);
		out.writeInt(level * 50);
		session.send(14517, out);
	}
}
