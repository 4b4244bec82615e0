/*
 * STAND-IN GAME SERVER (not the real one): issue 19: chat, mail, friends, nearby players and teams, marriage (J29-J32, J37). See GameServer.
 */
package stub.gameserver;

import java.io.IOException;

/** The requests of issue 19's jobs; each reply body follows the reads of the client's handler for that type. */
final class SocialHandlers {

	private SocialHandlers() {
	}

	static void register(GameServer server) {
	}
}
