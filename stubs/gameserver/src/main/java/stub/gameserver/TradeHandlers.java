/*
 * STAND-IN GAME SERVER (not the real one): issue 18: stalls, the trade market and character trading (J26-J28). See GameServer.
 */
package stub.gameserver;

import java.io.IOException;

/** The requests of issue 18's jobs; each reply body follows the reads of the client's handler for that type. */
final class TradeHandlers {

	private TradeHandlers() {
	}

	static void register(GameServer server) {
	}
}
