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
	}
}
