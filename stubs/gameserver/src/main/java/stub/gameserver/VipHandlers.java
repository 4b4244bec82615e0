/*
 * STAND-IN GAME SERVER (not the real one): issue 26: photos and the player card, VIP, pay and advertising (J55, J62, J63, J66). See GameServer.
 */
package stub.gameserver;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The requests of issue 26's jobs; each reply body follows the reads of the client's handler for that type. */
public final class VipHandlers {

	/**
	 * Billing is not rebuilt: every payment the client asks for is answered unpaid. What a
	 * character has paid (Đ) changes only through a test's own call, setPaid.
	 */
	private static final Map<State.Character, Integer> PAID = new ConcurrentHashMap<>();

	private VipHandlers() {
	}

	/** A test's own call: records that the character has paid this much in all. */
	public static void setPaid(State.Character c, int amount) {
		PAID.put(c, amount);
	}

	/** What the character has paid (Đ), 0 unless a test has set it. */
	static int paid(State.Character c) {
		return PAID.getOrDefault(c, 0);
	}

	static void register(GameServer server) {
		// registered after WorldHandlers: this answer of 10012 replaces the one there
		server.on(10012, VipHandlers::ads);
	}

	/**
	 * 10012: screen size, byte ad type, int cp; the client's first request once in the world.
	 * Reply (Advertisement.doAdvertisementGetData): int cp, byte ad type, byte 0, byte count of ads.
	 * Then the pushes that follow entering (RewardHandlers.afterEnter).
	 */
	private static void ads(GameServer.Session session, GameServer.In in) throws IOException {
		in.readString();
		byte type = in.readByte();
		int cp = in.readInt();
		GameServer.Out out = new GameServer.Out();
		out.writeInt(cp);
		out.writeByte(type);
		out.writeByte(0);
		out.writeByte(0);
		session.send(10012, out);
		RewardHandlers.afterEnter(session);
	}
}
