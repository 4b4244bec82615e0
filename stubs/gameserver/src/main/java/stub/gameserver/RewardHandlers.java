/*
 * STAND-IN GAME SERVER (not the real one): issue 23: the daily panel, dungeons, help, rewards and the login lottery (J47-J51). See GameServer.
 */
package stub.gameserver;

import java.io.IOException;

/** The requests of issue 23's jobs; each reply body follows the reads of the client's handler for that type. */
final class RewardHandlers {

	private RewardHandlers() {
	}

	static void register(GameServer server) {
	}
}
