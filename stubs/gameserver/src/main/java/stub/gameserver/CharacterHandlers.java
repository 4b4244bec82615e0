/*
 * STAND-IN GAME SERVER (not the real one): character creation, the character list's delete and restore. See GameServer.
 */
package stub.gameserver;

import java.io.IOException;

/** Create (10002), delete (10003), restore (10004), the safe-lock check (10009) and renaming by a card (11038). */
final class CharacterHandlers {

	/** How long a deleted character can still be restored. */
	static final int DELETE_MINUTES = 3 * 24 * 60;
	/** The name form asks for 2 to 12 characters. */
	static final int NAME_MIN = 2;
	static final int NAME_MAX = 12;
	/** What the client's name form refuses (Utilities.checkName); a server refuses the same. */
	private static final String[] NAME_BAD = { " ", "\u3000", ".", "\u3002", "%", "&", "*", "#" };

	private CharacterHandlers() {
	}

	static void register(GameServer server) {
		server.on(10002, CharacterHandlers::create);
		server.on(10003, (session, in) -> delete(session, in, 10003));
		server.on(10004, (session, in) -> delete(session, in, 10004));
		server.on(10009, CharacterHandlers::verifySafeLock);
		server.on(11038, CharacterHandlers::renameByItem);
	}

	/** Why a character may not take this name (its length, a bad character, taken already), or null. */
	static String nameError(State state, String name) {
		if (name.length() < NAME_MIN || name.length() > NAME_MAX) {
			return "Tên nhân vật phải dài 2~12 kí tự!";
		} else if (!isValidName(name)) {
			return "Không nhập kí tự không hợp lệ";
		} else if (state.isNameTaken(name)) {
			return "Tên nhân vật đã tồn tại!";
		}
		return null;
	}

	/** sex, race, job (bytes), icon1-3 (ints), name, device id -> 0 and the new list entry, or an error. */
	private static void create(GameServer.Session session, GameServer.In in) throws IOException {
		if (!LoginHandlers.loggedIn(session, 10002)) {
			return;
		}
		byte sex = in.readByte();
		byte race = in.readByte();
		byte job = in.readByte();
		int icon1 = in.readInt();
		int icon2 = in.readInt();
		int icon3 = in.readInt();
		String name = in.readString().trim();
		in.readString(); // device id
		State.Account account = session.account;
		String error = null;
		State.Character c = null;
		if (sex < 0 || sex > 1 || race < 0 || race >= LoginHandlers.JOB_BY_RACE.length
				|| (job != LoginHandlers.JOB_BY_RACE[race][0] && job != LoginHandlers.JOB_BY_RACE[race][1])) {
			error = "Giới tính, chủng tộc hoặc nghề nghiệp không hợp lệ!";
		} else {
			State state = session.server.state;
			synchronized (state) {
				error = nameError(state, name);
				if (error == null) {
					c = state.newCharacter(account, name);
					c.sex = sex;
					c.race = race;
					c.job = job;
					c.icon1 = icon1;
					c.icon2 = icon2;
					c.icon3 = icon3;
				}
			}
		}
		GameServer.Out out = new GameServer.Out();
		if (c == null) {
			out.writeByte(1);
			out.string(error);
		} else {
			out.writeByte(0);
			LoginHandlers.writeListCharacter(out, c, System.currentTimeMillis());
		}
		session.send(10002, out);
	}

	private static boolean isValidName(String name) {
		for (String bad : NAME_BAD) {
			if (name.contains(bad)) {
				return false;
			}
		}
		return true;
	}

	/** The account's own character with this id that has not gone for good, or null. */
	private static State.Character own(GameServer.Session session, int id) {
		for (State.Character c : session.account.characters) {
			if (c.id == id && !(c.deleted && c.deleteAt <= System.currentTimeMillis())) {
				return c;
			}
		}
		return null;
	}

	/**
	 * 10003 delete: id -> 0 and the minutes left to restore it, or an error; 10004 restore: id ->
	 * 0, or an error.
	 */
	private static void delete(GameServer.Session session, GameServer.In in, int type) throws IOException {
		if (!LoginHandlers.loggedIn(session, type)) {
			return;
		}
		boolean delete = type == 10003;
		int id = in.readInt();
		GameServer.Out out = new GameServer.Out();
		synchronized (session.server.state) {
			State.Character c = own(session, id);
			if (c == null) {
				out.writeByte(1);
				out.string("Nhân vật không tồn tại!");
			} else if (c.deleted == delete) {
				out.writeByte(1);
				out.string(delete ? "Nhân vật đã tạm xóa!" : "Nhân vật chưa bị xóa!");
			} else {
				c.deleted = delete;
				c.deleteAt = delete ? System.currentTimeMillis() + DELETE_MINUTES * 60000L : 0;
				out.writeByte(0);
				if (delete) {
					out.writeShort(DELETE_MINUTES);
				}
			}
		}
		session.send(type, out);
	}

	/** The safe-lock code -> 0 when it is the account's, else a negative byte and the reason. */
	private static void verifySafeLock(GameServer.Session session, GameServer.In in) throws IOException {
		if (!LoginHandlers.loggedIn(session, 10009)) {
			return;
		}
		String code = in.readString();
		State.Account account = session.account;
		GameServer.Out out = new GameServer.Out();
		if (account.safeLock != null && !account.safeLock.equals(code)) {
			out.writeByte(-1);
			out.string("Mã khóa an toàn không đúng!");
		} else {
			out.writeByte(0);
		}
		session.send(10009, out);
	}

	/**
	 * The rename card used from the bag (GameWorld.doModifyActorName(false, slot), MsgHandler.createModifyActorNameByItem):
	 * the card's slot (short), the new name. Reply as doModifyActorName reads it: byte 0 (the client renames the
	 * character and takes the card off its bag), or -1 and why. The card goes at the server too.
	 */
	private static void renameByItem(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int slot = in.readShort();
		String name = in.readString().trim();
		GameServer.Out out = new GameServer.Out();
		State state = session.server.state;
		synchronized (state) {
			String error = ItemHandlers.at(c, slot) != ItemHandlers.RENAME_CARD ? "Không có Thẻ Đổi Tên!"
					: nameError(state, name);
			if (error == null && !ItemHandlers.take(c, slot, ItemHandlers.RENAME_CARD, 1)) {
				error = "Không có Thẻ Đổi Tên!";
			}
			if (error != null) {
				out.writeByte(-1);
				out.string(error);
			} else {
				c.name = name;
				out.writeByte(0);
			}
		}
		session.send(11038, out);
	}
}
