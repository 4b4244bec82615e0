/*
 * STAND-IN GAME SERVER (not the real one): entering the world, the map and its sprites, walking, switching character, logging out and quitting. See GameServer.
 */
package stub.gameserver;

final class WorldHandlers {

	private WorldHandlers() {
	}

	static void register(GameServer server) {
	}
}
