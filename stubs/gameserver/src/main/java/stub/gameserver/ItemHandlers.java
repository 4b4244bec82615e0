/*
 * STAND-IN GAME SERVER (not the real one): issue 17: bag, equipment, storage, NPC shops, crafting, furnace, enchant, auto-sell and the turn-monster card (J18-J25, J65). See GameServer.
 */
package stub.gameserver;

import java.io.IOException;

/** The requests of issue 17's jobs; each reply body follows the reads of the client's handler for that type. */
final class ItemHandlers {

	private ItemHandlers() {
	}

	static void register(GameServer server) {
	}

	/** BLOCK_BAG: the items in the character's bag and on it (WorldHandlers.writeBlocks). */
	static void writeBag(GameServer.Out out, State.Character c) throws IOException {
		out.writeShort(0);
	}
}
