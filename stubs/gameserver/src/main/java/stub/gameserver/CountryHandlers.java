/*
 * STAND-IN GAME SERVER (not the real one): issue 21: city, country, country war, country boss and team boss (J38-J42). See GameServer.
 */
package stub.gameserver;

import java.io.IOException;

/** The requests of issue 21's jobs; each reply body follows the reads of the client's handler for that type. */
final class CountryHandlers {

	private CountryHandlers() {
	}

	static void register(GameServer server) {
	}
}
