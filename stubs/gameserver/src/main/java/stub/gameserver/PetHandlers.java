/*
 * STAND-IN GAME SERVER (not the real one): issue 20: pets, mercenaries, mounts and strategy posts (J33-J36). See GameServer.
 */
package stub.gameserver;

import java.io.IOException;

/** The requests of issue 20's jobs; each reply body follows the reads of the client's handler for that type. */
final class PetHandlers {

	private PetHandlers() {
	}

	static void register(GameServer server) {
	}

	/** BLOCK_PLAYER, after the character: its pet and mercenaries (WorldHandlers.writeBlocks). */
	static void writePetAndMercenaries(GameServer.Out out, State.Character c) throws IOException {
		out.writeByte(-1); // no pet
		out.writeByte(0); // no mercenaries
	}
}
