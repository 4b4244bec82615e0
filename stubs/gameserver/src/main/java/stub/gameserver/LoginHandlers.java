/*
 * STAND-IN GAME SERVER (not the real one): the requests before the character list. See GameServer.
 */
package stub.gameserver;

import java.io.IOException;

/**
 * First start, version check, register, log in, tourist start, area/line list, the line pick and
 * the character list. Each reply body follows the reads of the client's handler for that type
 * (com.hz.main.MsgHandler, GameWorld.doTourist, GameWorld.doRegisterFormControl).
 */
final class LoginHandlers {

	/** The client version (first short of 5000) this stand-in serves; an older one is told to update. */
	static final int CLIENT_VERSION = 1000;
	/** Account names and passwords: 6 to 32 characters, as the register form asks. */
	static final int MIN_LENGTH = 6;
	static final int MAX_LENGTH = 32;
	/** The one area and its lines that 5007 and 5003 hand out. */
	static final short AREA_ID = 1;
	static final String AREA_NAME = "Khu 1";
	static final String[] LINE_NAMES = { "Tuyến 1", "Tuyến 2" };
	/** Job ids by race, as the client's Define knows them; a tourist gets the first job of its race. */
	static final byte[][] JOB_BY_RACE = { { 1, 2 }, { 3, 4 } };

	private LoginHandlers() {
	}

	static void register(GameServer server) {
		State state = server.state;

		// 5017 first start: int cp, int 2, string phone model, string device id. No reply is awaited.
		server.on(5017, (session, in) -> {
			in.readInt();
			in.readInt();
			String model = in.readString();
			String deviceId = in.readString();
			state.addInstall(model, deviceId);
		});

		// 5000 version check: short app version, int data version, int cp, byte platform,
		// string handset, byte 1 when the user asked (menu 11262; 0 at log-in), byte 2.
		// Reply (processCheckEditionMsg): byte 1 + info + url when the client is too old; byte 2 +
		// text for the user's own check; else byte 0, byte 0 (no update notice), byte 0 login
		// notices, string new address ("" keeps it).
		server.on(5000, (session, in) -> {
			int version = in.readShort();
			in.readInt();
			in.readInt();
			in.readByte();
			in.readString();
			byte asked = in.readByte();
			GameServer.Out out = new GameServer.Out();
			if (version < CLIENT_VERSION) {
				out.writeByte(1);
				out.string("Phiên bản " + version + " đã cũ, hãy cập nhật lên " + CLIENT_VERSION + ".");
				out.string("http://game.example/");
			} else if (asked == 1) {
				out.writeByte(2);
				out.string("Phiên bản " + version + " là bản mới nhất.");
			} else {
				out.writeByte(0);
				out.writeByte(0);
				out.writeByte(0);
				out.string("");
			}
			session.send(5000, out);
		});

		// 5015 register presets: int cp, int data version. Reply: boolean asks for real name and
		// id card (then their two labels), boolean asks for an invite code (then its label). This
		// stand-in asks for no real name, and for an invite code only when State.inviteLabel is
		// set, so the client shows its plain register form or the invite one.
		server.on(5015, (session, in) -> {
			GameServer.Out out = new GameServer.Out();
			String invite = server.state.inviteLabel;
			out.writeBoolean(false);
			out.writeBoolean(invite != null);
			if (invite != null) {
				out.string(invite);
			}
			session.send(5015, out);
		});

		// 5001 register: username, password, rePassword, image code, device id, then invite,
		// invite-from strings and an int source, which the stand-in does not use.
		// Reply (processUserRegisterMsg): byte 0, or byte < 0 and the error text (-13: the image
		// check, then its picture).
		server.on(5001, (session, in) -> {
			String username = in.readString();
			String password = in.readString();
			in.readString();
			String imageCode = in.readString();
			String deviceId = in.readString();
			GameServer.Out out = new GameServer.Out();
			String error = null;
			if (server.imageCheck.needed(deviceId, imageCode, false)) {
				server.imageCheck.writeCheck(out, deviceId);
				session.send(5001, out);
				return;
			} else if (!lengthOk(username)) {
				error = "Tên tài khoản phải dài " + MIN_LENGTH + "~" + MAX_LENGTH + " kí tự!";
			} else if (!lengthOk(password)) {
				error = "Mật mã phải dài " + MIN_LENGTH + "~" + MAX_LENGTH + " kí tự!";
			} else if (state.register(username, password) == null) {
				error = "Tài khoản " + username + " đã tồn tại!";
			}
			if (error != null) {
				out.writeByte(-1);
				out.string(error);
			} else {
				server.imageCheck.accountMade(deviceId);
				out.writeByte(0);
			}
			session.send(5001, out);
		});

		// 5002 log in: username, password, address, system, handset.
		// Reply (processUserLoginMsg): byte 0, long key, int session id, string photo server,
		// int login settings; or byte != 0 and the error text.
		server.on(5002, (session, in) -> {
			String username = in.readString();
			String password = in.readString();
			State.Account account = state.find(username);
			GameServer.Out out = new GameServer.Out();
			if (account == null) {
				out.writeByte(-1);
				out.string("Tài khoản " + username + " không tồn tại!");
			} else if (!account.password.equals(password)) {
				out.writeByte(-2);
				out.string("Mật mã không đúng!");
			} else {
				state.logIn(account);
				session.account = account;
				out.writeByte(0);
				writeLogin(out, account);
				// the login settings an account keeps: its safe lock (AccountHandlers)
				out.writeInt(AccountHandlers.loginSetting(account));
			}
			session.send(5002, out);
		});

		// 5007 area/line list. Reply (processAreaLineListMsg): byte areas, each area
		// (ServerInfo.fromAreaBytes) followed by byte lines and the lines (fromLineBytes).
		server.on(5007, (session, in) -> {
			GameServer.Out out = new GameServer.Out();
			out.writeByte(1);
			writeArea(out, state, session.account);
			out.writeByte(LINE_NAMES.length);
			for (int i = 0; i < LINE_NAMES.length; i++) {
				writeLine(out, server, i);
			}
			session.send(5007, out);
		});

		// 5003 tourist start: handset, image code, device id. A new "gd"-and-digits account.
		// Reply (GameWorld.doTourist): byte 0, username, password, long key, int session id,
		// photo server, one area and its first line (ServerInfo.fromTouristBytes); or -13, the
		// image check, which every tourist start passes first.
		server.on(5003, (session, in) -> {
			in.readString();
			String imageCode = in.readString();
			String deviceId = in.readString();
			if (server.imageCheck.needed(deviceId, imageCode, true)) {
				GameServer.Out out = new GameServer.Out();
				server.imageCheck.writeCheck(out, deviceId);
				session.send(5003, out);
				return;
			}
			server.imageCheck.accountMade(deviceId);
			State.Account account = state.registerTourist();
			state.logIn(account);
			session.account = account;
			GameServer.Out out = new GameServer.Out();
			out.writeByte(0);
			out.string(account.username);
			out.string(account.password);
			writeLogin(out, account);
			writeArea(out, state, account);
			writeLine(out, server, 0);
			session.send(5003, out);
		});

		// 1 join a game line: long key, int session id, byte site, int version, byte 2.
		// Reply (processFirstGameServerMsg): byte 0, or byte != 0 and the error text.
		server.on(1, (session, in) -> {
			long ukey = in.readLong();
			int sessionId = in.readInt();
			State.Account account = state.findLogin(ukey, sessionId);
			GameServer.Out out = new GameServer.Out();
			if (account == null) {
				out.writeByte(-1);
				out.string("Phiên đăng nhập đã hết hạn, hãy đăng nhập lại!");
			} else {
				session.account = account;
				out.writeByte(0);
			}
			session.send(1, out);
		});

		// 10001 character list. Reply (processListPlayerMsg): byte count, then each character as
		// MsgHandler.getMessagePlayer reads it.
		server.on(10001, (session, in) -> {
			if (!loggedIn(session, 10001)) {
				return;
			}
			long now = System.currentTimeMillis();
			GameServer.Out out = new GameServer.Out();
			synchronized (state) {
				// a deleted character whose time is up is gone for good
				session.account.characters.removeIf(c -> c.deleted && c.deleteAt != 0 && c.deleteAt <= now);
				out.writeByte(session.account.characters.size());
				for (State.Character c : session.account.characters) {
					writeListCharacter(out, c, now);
				}
			}
			session.send(10001, out);
		});

		// 10005 the tourist's character: two bytes, filled by both callers of
		// createAutoCreateActor(job, gender) with the picked sex and the picked model.
		// Reply (processMessage, then doTourist): byte 0 and int character id, or byte < 0 and text.
		server.on(10005, (session, in) -> {
			if (!loggedIn(session, 10005)) {
				return;
			}
			byte sex = in.readByte();
			byte model = in.readByte();
			State.Character c;
			synchronized (state) {
				c = state.newCharacter(session.account, "");
				c.name = "Khách" + c.id;
				c.sex = (byte) (sex & 1);
				c.race = (byte) (c.id % 2);
				c.job = JOB_BY_RACE[c.race][0];
				c.icon1 = styleIcon(c, model);
			}
			GameServer.Out out = new GameServer.Out();
			out.writeByte(0);
			out.writeInt(c.id);
			session.send(10005, out);
		});
	}

	static boolean lengthOk(String s) {
		return s.length() >= MIN_LENGTH && s.length() <= MAX_LENGTH;
	}

	/** Answers with the server error notice (type 5, processGameServerErrorNotify) when the
	 *  connection has not logged in or joined a line; the client's wait ends on it. */
	static boolean loggedIn(GameServer.Session session, int type) throws IOException {
		if (session.account != null) {
			return true;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(-1);
		out.string("Chưa đăng nhập (yêu cầu " + type + ")!");
		session.send(5, out);
		return false;
	}

	/** Key, session id and photo server, as 5002 and 5003 carry them. */
	private static void writeLogin(GameServer.Out out, State.Account account) throws IOException {
		out.writeLong(account.ukey);
		out.writeInt(account.sessionId);
		out.string("game.example");
	}

	/** ServerInfo.fromAreaBytes: short id, name, byte characters of the account here, byte state,
	 *  state text, tag, boolean needs a special code. */
	private static void writeArea(GameServer.Out out, State state, State.Account account) throws IOException {
		int count = 0;
		if (account != null) {
			synchronized (state) {
				count = account.characters.size();
			}
		}
		out.writeShort(AREA_ID);
		out.string(AREA_NAME);
		out.writeByte(count);
		out.writeByte(0);
		out.string("Rảnh");
		out.string("Mới");
		out.writeBoolean(false);
	}

	/** ServerInfo.fromLineBytes: short id, name, socket url, wap socket url, http url, byte state,
	 *  state text. Every line is this stand-in at game.example (its socket at State.lineSocketPort when set). */
	private static void writeLine(GameServer.Out out, GameServer server, int index) throws IOException {
		out.writeShort(index + 1);
		out.string(LINE_NAMES[index]);
		out.string("socket://game.example:" + (server.state.lineSocketPort > 0 ? server.state.lineSocketPort : server.getPort()));
		out.string("");
		out.string("http://game.example:8079/A?");
		out.writeByte(0);
		out.string("Rảnh");
	}

	/**
	 * One character as MsgHandler.getMessagePlayer reads it: int id, name, byte sex, byte race,
	 * byte job, byte level, byte vip level, map name, int icon1, icon2, icon3, int status; status
	 * bit 4 (deleted, waiting to go) is followed by a short of minutes left; bit 1024 marks a vip.
	 */
	static void writeListCharacter(GameServer.Out out, State.Character c, long now) throws IOException {
		int status = 0;
		if (c.deleted) {
			status |= 4;
		}
		if (c.vipLevel > 0) {
			status |= 1024;
		}
		out.writeInt(c.id);
		out.string(c.name);
		out.writeByte(c.sex);
		out.writeByte(c.race);
		out.writeByte(c.job);
		out.writeByte(c.level);
		out.writeByte(c.vipLevel);
		out.string(c.mapName);
		out.writeInt(c.icon1);
		out.writeInt(c.icon2);
		out.writeInt(c.icon3);
		out.writeInt(status);
		if (c.deleted) {
			long left = Math.max(0, c.deleteAt - now);
			out.writeShort((int) Math.min(Short.MAX_VALUE, (left + 59999) / 60000));
		}
	}

	/** icon1 as the client packs a look (ListPlayer.setStyleDataToIcon): bit 0 sex, bits 1-2
	 *  race, bits 3-6 job, hand at bits 7-10 and feet at bits 13-16 by model. */
	static int styleIcon(State.Character c, int model) {
		int hand = model == 1 ? 2 : model == 2 ? 3 : 1;
		int feet = model == 2 ? 2 : 1;
		return (c.sex & 1) | (c.race & 3) << 1 | (c.job & 0xf) << 3 | (hand & 0xf) << 7 | (feet & 0xf) << 13;
	}
}
