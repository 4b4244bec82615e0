/*
 * STAND-IN GAME SERVER (not the real one): issue 22: arenas and escort (J43-J46). See GameServer.
 */
package stub.gameserver;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The requests of issue 22's jobs; each reply body follows the reads of the client's handler for that type.
 * Fights in the arenas are decided here by a plain rule (ArenaHandlers.wins) until the battle part
 * (issue 16) plays them: the stronger side wins, the challenger on a tie.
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

	private ArenaHandlers() {
	}

	static void register(GameServer server) {
		server.on(12511, ArenaHandlers::skyEnter);
		server.on(12516, ArenaHandlers::skyRefresh);
		server.on(12510, ArenaHandlers::skyPk);
		server.on(12513, ArenaHandlers::skyWatch);
		server.on(12514, ArenaHandlers::skyLeave);
	}

	/**
	 * The plain rule of a fight: each side's strength is its level times ten plus its five base attributes;
	 * the challenger wins when it is not weaker.
	 */
	static boolean wins(int level, int attributes, int otherLevel, int otherAttributes) {
		return level * 10 + attributes >= otherLevel * 10 + otherAttributes;
	}

	private static boolean inWorld(GameServer.Session session) {
		return session.character != null;
	}

	private static void error(GameServer.Session session, int type, String text) throws IOException {
		GameServer.Out out = new GameServer.Out();
		out.writeByte(-1);
		out.string(text);
		session.send(type, out);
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
}
