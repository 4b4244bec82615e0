/*
 * STAND-IN GAME SERVER (not the real one): issue 15: walking among others, jumping maps, the world map, NPC talk and missions, events and notices, the assistant and guides (J12-J15, J58, J64). See GameServer.
 */
package stub.gameserver;

import java.io.IOException;

/** The requests of issue 15's jobs; each reply body follows the reads of the client's handler for that type. */
final class TravelHandlers {

	private TravelHandlers() {
	}

	static void register(GameServer server) {
	}

	/** BLOCK_MISSION_STATUS: the missions done (a byte array) (WorldHandlers.writeBlocks). */
	static void writeMissionStatus(GameServer.Out out, State.Character c) throws IOException {
		out.bytes(new byte[0]); // no mission done
	}

	/** BLOCK_MISSIONS: the missions the character holds (WorldHandlers.writeBlocks). */
	static void writeMissions(GameServer.Out out, State.Character c) throws IOException {
		out.writeByte(0);
	}
}
