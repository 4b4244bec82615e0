/*
 * STAND-IN GAME SERVER (not the real one): issue 26: photos and the player card, VIP, pay and advertising (J55, J62, J63, J66). See GameServer.
 */
package stub.gameserver;

import java.io.IOException;

/** The requests of issue 26's jobs; each reply body follows the reads of the client's handler for that type. */
final class VipHandlers {

	private VipHandlers() {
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
