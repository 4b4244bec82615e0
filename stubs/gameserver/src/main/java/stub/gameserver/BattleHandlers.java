/*
 * STAND-IN GAME SERVER (not the real one): issue 16: battles, character info and skills (J16, J17, J21). See GameServer.
 */
package stub.gameserver;

import java.io.IOException;

/** The requests of issue 16's jobs; each reply body follows the reads of the client's handler for that type. */
final class BattleHandlers {

	private BattleHandlers() {
	}

	static void register(GameServer server) {
	}

	/** BLOCK_SKILLS: the character's skills (WorldHandlers.writeBlocks). */
	static void writeSkills(GameServer.Out out, State.Character c) throws IOException {
		out.writeShort(0);
	}

	/** BLOCK_MONSTER_GROUPS: the monster groups of the map (WorldHandlers.writeBlocks). */
	static void writeMonsterGroups(GameServer.Out out, State.Character c) throws IOException {
		out.writeByte(0);
	}

	/** BLOCK_MONSTERS: the monsters of the map (WorldHandlers.writeBlocks). */
	static void writeMonsters(GameServer.Out out, State.Character c) throws IOException {
		out.writeByte(0);
	}
}
