/*
 * STAND-IN GAME SERVER (not the real one): issue 24: the lottery, mini-games, achievements and titles, the monster book, rankings (J52-J54, J56, J57). See GameServer.
 */
package stub.gameserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The requests of issue 24's jobs; each reply body follows the reads of the client's handler for that type. */
final class RecordHandlers {

	/** The monster book: id, name, map, level, description, skill. */
	static final Object[][] MONSTERS = {
			{ 101, "Thỏ Rừng", "Làng Tân Thủ", 1, "Thỏ hoang ở bìa làng.", "Cắn" },
			{ 102, "Gà Rừng", "Làng Tân Thủ", 1, "Gà rừng hay mổ người qua đường.", "Mổ" },
			{ 103, "Sói Xám", "Rừng Trúc", 3, "Sói đi theo bầy.", "Vồ" },
			{ 104, "Rắn Lục", "Rừng Trúc", 5, "Rắn độc trong bụi rậm.", "Nọc độc" },
			{ 105, "Gấu Nâu", "Núi Đá", 8, "Gấu to lớn, sức mạnh ghê gớm.", "Tát" },
			{ 106, "Hổ Vằn", "Núi Đá", 10, "Chúa sơn lâm.", "Gầm" },
			{ 107, "Yêu Hồ", "Động Hồ Ly", 15, "Hồ ly thành tinh.", "Mê hoặc" },
			{ 108, "Hắc Long", "Động Hồ Ly", 20, "Rồng đen giữ động.", "Phun lửa" } };

	private RecordHandlers() {
	}

	static void register(GameServer server) {
		server.on(13001, RecordHandlers::monsterBook);
		server.on(13002, RecordHandlers::monsterDetail);
	}

	/** Whether the character has met this monster of the book: the stand-in's rule is its level. */
	private static boolean met(State.Character c, Object[] monster) {
		return (Integer) monster[3] <= Math.max(1, c.level);
	}

	/**
	 * 13001: byte list type (1 all, 2 the collected ones), short page size, int page (from 1).
	 * Reply (ListPlayer.doMonsterBookListMsg): type 1: short book size, short collected; type 2:
	 * short book size, short collected (the list's size); then short count and per entry (type 1:
	 * boolean met, and for one not met only its number) short number, short id, name, map.
	 */
	private static void monsterBook(GameServer.Session session, GameServer.In in) throws IOException {
		if (session.character == null) {
			return;
		}
		int type = in.readByte();
		int size = Math.max(1, in.readShort());
		int page = Math.max(1, in.readInt());
		List<Integer> shown = new ArrayList<>();
		int collected = 0;
		for (int i = 0; i < MONSTERS.length; i++) {
			boolean met = met(session.character, MONSTERS[i]);
			collected += met ? 1 : 0;
			if (type == 1 || met) {
				shown.add(i);
			}
		}
		GameServer.Out out = new GameServer.Out();
		out.writeShort(MONSTERS.length);
		out.writeShort(collected);
		int from = Math.min(shown.size(), (page - 1) * size);
		int to = Math.min(shown.size(), from + size);
		out.writeShort(to - from);
		for (int i = from; i < to; i++) {
			Object[] m = MONSTERS[shown.get(i)];
			boolean met = met(session.character, m);
			if (type == 1) {
				out.writeBoolean(met);
			}
			out.writeShort(shown.get(i) + 1);
			if (met) {
				out.writeShort((Integer) m[0]);
				out.string((String) m[1]);
				out.string((String) m[2]);
			}
		}
		session.send(13001, out);
	}

	/**
	 * 13002: short monster id. Reply (processMonsterBookDetailMsg, ListPlayer.doMonsterBookDetailMsg):
	 * byte 0, description, skill, the picture (PNG bytes); or byte -1 and the reason.
	 */
	private static void monsterDetail(GameServer.Session session, GameServer.In in) throws IOException {
		if (session.character == null) {
			return;
		}
		int id = in.readShort();
		GameServer.Out out = new GameServer.Out();
		for (Object[] m : MONSTERS) {
			if ((Integer) m[0] == id && met(session.character, m)) {
				out.writeByte(0);
				out.string((String) m[4]);
				out.string((String) m[5]);
				out.bytes(MapMaker.png(32, 32, 0x806040));
				session.send(13002, out);
				return;
			}
		}
		out.writeByte(-1);
		out.string("Chưa gặp quái này!");
		session.send(13002, out);
	}
}
