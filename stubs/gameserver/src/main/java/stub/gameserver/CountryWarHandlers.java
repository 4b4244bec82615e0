/*
 * STAND-IN GAME SERVER (not the real one): issue 21: the country war's envoy, win action, army tabs and field
 * screens (J40). See GameServer.
 */
package stub.gameserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.gameserver.CountryHandlers.Country;
import stub.gameserver.CountryHandlers.War;
import stub.gameserver.CountryHandlers.World;

/**
 * The country war requests of issue 21 that CountryHandlers does not answer; each reply body follows the reads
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

	private CountryWarHandlers() {
	}

	static void register(GameServer server) {
		server.on(15060, CountryWarHandlers::winActionInfo);
		server.on(15061, CountryWarHandlers::winActionDo);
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
			error(session, type, "Chỉ quốc vương mới thực hiện trừng phạt được!");
			return null;
		}
		War war = wonWar(CountryHandlers.world(session), mine);
		if (war == null) {
			error(session, type, "Quốc gia mi không có quốc chiến thắng lợi nào để trừng phạt!");
		}
		return war;
	}

	/**
	 * 15060: empty. The loser of one's country's last won war (Country.doWinActionInfo, after processMessage's
	 * byte 0): int its id, its name, int minutes left to act, byte buildings and per building byte id, byte
	 * level; byte warnings and per warning byte type, its text. Or byte -1 and why not.
	 */
	private static void winActionInfo(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 15060)) {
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
		if (!inWorld(session, 15061)) {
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
				error(session, 15061, "Quốc gia này không bại trận trước mi!");
				return;
			}
			if (bid < 1 || bid > CountryHandlers.BUILDINGS || loser.buildings[bid] == 0) {
				error(session, 15061, "Kiến trúc không tồn tại!");
				return;
			}
			String warning = null;
			for (Object[] w : WARNINGS) {
				if ((Integer) w[0] == kind) {
					warning = (String) w[1];
				}
			}
			if (warning == null) {
				error(session, 15061, "Hãy chọn một câu cảnh cáo!");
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
		ok(session, 15061);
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

	// ------------------------------------------------------------------ helpers

	private static void ok(GameServer.Session session, int type) throws IOException {
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		session.send(type, out);
	}

	/** A refusal the client's handler shows: byte -1 and the reason. */
	private static void error(GameServer.Session session, int type, String reason) throws IOException {
		GameServer.Out out = new GameServer.Out();
		out.writeByte(-1);
		out.string(reason);
		session.send(type, out);
	}

	/** Answers with the server error notice (type 5) when the connection has no character in the world. */
	private static boolean inWorld(GameServer.Session session, int type) throws IOException {
		if (session.character != null) {
			return true;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(-1);
		out.string("Chưa vào game (yêu cầu " + type + ")!");
		session.send(5, out);
		return false;
	}
}
