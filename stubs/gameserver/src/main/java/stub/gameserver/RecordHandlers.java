/*
 * STAND-IN GAME SERVER (not the real one): issue 24: the lottery, mini-games, achievements and titles, the monster book, rankings (J52-J54, J56, J57). See GameServer.
 */
package stub.gameserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
		server.on(13541, RecordHandlers::rankBoards);
		server.on(13542, RecordHandlers::rankPage);
		server.on(13543, RecordHandlers::myRank);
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

	/** The rank boards: 1 level (by sex: 1 men, 2 women), 2 achievement points. */
	static final int RANK_LEVEL = 1;
	static final int RANK_POINTS = 2;

	/**
	 * 13541: empty. Reply (InfoData.doGetRankList, fromRankListBytes): byte board count and per
	 * board byte id, name, byte sub-board count and per sub-board byte id and name.
	 */
	private static void rankBoards(GameServer.Session session, GameServer.In in) throws IOException {
		GameServer.Out out = new GameServer.Out();
		out.writeByte(2);
		out.writeByte(RANK_LEVEL);
		out.string("Cấp độ");
		out.writeByte(3);
		out.writeByte(0);
		out.string("Tất cả");
		out.writeByte(1);
		out.string("Nam");
		out.writeByte(2);
		out.string("Nữ");
		out.writeByte(RANK_POINTS);
		out.string("Thành tựu");
		out.writeByte(0);
		session.send(13541, out);
	}

	/** The characters on a board, best first (then the older character first). */
	private static List<State.Character> ranked(GameServer.Session session, int board, int subBoard) {
		List<State.Character> list = new ArrayList<>();
		for (State.Character c : session.server.state.characters()) {
			if (board == RANK_POINTS || subBoard <= 0 || c.sex == subBoard - 1) {
				list.add(c);
			}
		}
		Comparator<State.Character> order = Comparator.comparingInt(c -> -rankValue(c, board));
		list.sort(order.thenComparingInt(c -> c.id));
		return list;
	}

	private static int rankValue(State.Character c, int board) {
		return board == RANK_POINTS ? points(c) : Math.max(1, c.level);
	}

	/**
	 * 13542: byte board, byte sub-board, byte page size, short page (from 1). Reply
	 * (InfoData.doViewRankInfo, fromRandDataBytes): short total, byte column count and their names,
	 * byte row count and per row byte vip level 2, int id, name, byte flags (no photo, no VIP),
	 * short place, byte text count and the texts (place and name, value), byte 0 (no teacher or GM).
	 */
	private static void rankPage(GameServer.Session session, GameServer.In in) throws IOException {
		int board = in.readByte();
		int subBoard = in.readByte();
		int size = Math.max(1, in.readByte());
		int page = Math.max(1, in.readShort());
		GameServer.Out out = new GameServer.Out();
		if (board != RANK_LEVEL && board != RANK_POINTS) {
			out.writeShort(-1);
			session.send(13542, out);
			return;
		}
		List<State.Character> list = ranked(session, board, subBoard);
		out.writeShort(list.size());
		out.writeByte(2);
		out.string("Người chơi");
		out.string(board == RANK_POINTS ? "Điểm" : "Cấp");
		int from = Math.min(list.size(), (page - 1) * size);
		int to = Math.min(list.size(), from + size);
		out.writeByte(to - from);
		for (int i = from; i < to; i++) {
			State.Character c = list.get(i);
			out.writeByte(0);
			out.writeInt(c.id);
			out.string(c.name);
			out.writeByte(0);
			out.writeShort(i + 1);
			out.writeByte(2);
			out.string((i + 1) + ". " + c.name);
			out.string(String.valueOf(rankValue(c, board)));
			out.writeByte(0);
		}
		session.send(13542, out);
	}

	/** 13543: byte board. Reply (InfoData.doSeeMyRank): the text of the character's place. */
	private static void myRank(GameServer.Session session, GameServer.In in) throws IOException {
		if (session.character == null) {
			return;
		}
		int board = in.readByte();
		List<State.Character> list = ranked(session, board, 0);
		int place = list.indexOf(session.character) + 1;
		GameServer.Out out = new GameServer.Out();
		out.string("Hạng của bạn: " + place + " / " + list.size() + " (" + rankValue(session.character, board)
				+ (board == RANK_POINTS ? " điểm)" : " cấp)"));
		session.send(13543, out);
	}

	/** Achievement points of a character (J54). */
	static int points(State.Character c) {
		return 0;
	}
}
