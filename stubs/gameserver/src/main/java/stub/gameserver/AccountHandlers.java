/*
 * STAND-IN GAME SERVER (not the real one): issue 25: settings, the system menu, the safe lock and account security (J59-J61). See GameServer.
 */
package stub.gameserver;

import java.io.IOException;

/** The requests of issue 25's jobs; each reply body follows the reads of the client's handler for that type. */
final class AccountHandlers {

	private AccountHandlers() {
	}

	static void register(GameServer server) {
	}
}
