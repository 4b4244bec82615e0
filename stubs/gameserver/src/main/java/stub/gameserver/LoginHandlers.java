/*
 * STAND-IN GAME SERVER (not the real one): the requests before the character list. See GameServer.
 */
package stub.gameserver;

/** Version check, login, register, tourist start, area/line list and the line pick. */
final class LoginHandlers {

	private LoginHandlers() {
	}

	static void register(GameServer server) {
	}
}
