/*
 * STAND-IN GAME SERVER (not the real one): character creation, the character list's delete and restore. See GameServer.
 */
package stub.gameserver;

final class CharacterHandlers {

	private CharacterHandlers() {
	}

	static void register(GameServer server) {
	}
}
