/*
 * STAND-IN GAME SERVER (not the real one): issue 22: arenas and escort (J43-J46). See GameServer.
 */
package stub.gameserver;

import java.io.IOException;

/** The requests of issue 22's jobs; each reply body follows the reads of the client's handler for that type. */
final class ArenaHandlers {

	private ArenaHandlers() {
	}

	static void register(GameServer server) {
	}
}
