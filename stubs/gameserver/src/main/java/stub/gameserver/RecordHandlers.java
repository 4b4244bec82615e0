/*
 * STAND-IN GAME SERVER (not the real one): issue 24: the lottery, mini-games, achievements and titles, the monster book, rankings (J52-J54, J56, J57). See GameServer.
 */
package stub.gameserver;

import java.io.IOException;

/** The requests of issue 24's jobs; each reply body follows the reads of the client's handler for that type. */
final class RecordHandlers {

	private RecordHandlers() {
	}

	static void register(GameServer server) {
	}
}
