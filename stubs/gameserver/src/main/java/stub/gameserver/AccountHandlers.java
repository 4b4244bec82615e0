/*
 * STAND-IN GAME SERVER (not the real one): settings, the system menu, the safe lock and account security. See GameServer.
 */
package stub.gameserver;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The requests of the settings and account jobs; each reply body follows the reads of the client's handler for
 * that type. Settings are kept per character, the safe lock (State.Account.safeLock) and the
 * phone, e-mail and ID card per account. The stand-in sends no SMS and no mail: what it would send
 * (a new password, an account name) is written to its log.
 */
final class AccountHandlers {

	/** Login setting bits (GameWorld.isLoginSetting): 2 a safe lock is set, 4 it is still to be verified. */
	static final int LOGIN_SAFE_LOCK = 2 | 4;
	/** GameForm's safe-lock codes: 4 to 6 digits. */
	static final int LOCK_MIN = 4;
	static final int LOCK_MAX = 6;

	/** Each character's settings word (Player.getSetting, 11006). */
	private static final Map<Integer, Integer> settings = new HashMap<>();
	/** Each account's bound phone and e-mail (10008, 10010), real name and ID card (10014). */
	private static final Map<Integer, String> phones = new HashMap<>();
	private static final Map<Integer, String> emails = new HashMap<>();
	private static final Map<Integer, String> idCards = new HashMap<>();
	/** Each account's paper sent for the real-name check: kind, number, expiry date. */
	private static final Map<Integer, String[]> papers = new HashMap<>();
	/** The kinds of paper, as Authentication.identifyCard names them. */
	private static final String[] PAPERS = { "CMND", "Hộ chiếu VN", "Hộ chiếu nước ngoài", "MTPs", "CMND HK",
			"Chứng nhận sĩ quan", "Bằng cấp" };
	/** Each account's last lock (true) or unlock (false) request (5012), waiting for its SMS answer. */
	private static final Map<Integer, Boolean> lockRequests = new HashMap<>();
	/** The accounts that have used an invite code (16006). */
	private static final Set<Integer> invited = new HashSet<>();
	private static final Random random = new Random();

	private AccountHandlers() {
	}

	static void register(GameServer server) {
		State state = server.state;

		// 11006 settings: int the new settings word (its channel bits also mute chat, SocialHandlers).
		// Reply (processSettingChangeMessage): byte 0.
		server.on(11006, (session, in) -> {
			int setting = in.readInt();
			if (session.character == null) {
				return;
			}
			synchronized (settings) {
				settings.put(session.character.id, setting);
			}
			GameServer.Out out = new GameServer.Out();
			out.writeByte(0);
			session.send(11006, out);
		});

		// 11043 set the safe lock: code. Reply (SafeLock.doSafeLockSetting): byte 0, or byte -1 and why.
		// 11044 change the safe lock: old code, new code. Reply (processMessage): byte 0, or -1 and why.
		// 11045 remove the safe lock: code. Reply (processMessage): byte 0, or -1 and why.
		for (int type : new int[] { 11043, 11044, 11045 }) {
			server.on(type, (session, in) -> safeLock(session, in, type));
		}

		// 11047 reset a forgotten safe lock: empty. Reply (SafeLock.doSafeLockReset): the text. The
		// lock goes only where the account has a phone or e-mail to confirm it with.
		server.on(11047, (session, in) -> {
			State.Account account = session.account;
			if (account == null) {
				return;
			}
			GameServer.Out out = new GameServer.Out();
			String to = contact(account);
			if (account.safeLock == null) {
				out.string("Tài khoản chưa cài khóa an toàn.");
			} else if (to == null) {
				out.string("Tài khoản chưa đăng kí điện thoại hoặc email, không thể hủy khóa an toàn.");
			} else {
				account.safeLock = null;
				GameServer.log("safe lock of " + account.username + " reset; told to " + to);
				out.string("Khóa an toàn đã hủy, thông báo đã gửi tới " + to + ".");
			}
			session.send(11047, out);
		});

		// 10011 what a password or binding form asks: byte query (1 reset, 2 find, 3 cancel a
		// binding, 4 bind a phone). Reply (processNoHandlerMesssgae): byte 1, the phone-or-e-mail
		// form; for 4 with a phone bound already, byte 2 and the text that says so.
		server.on(10011, (session, in) -> {
			byte query = in.readByte();
			GameServer.Out out = new GameServer.Out();
			String phone = session.account == null ? null : get(phones, session.account);
			if (query == 4 && phone != null) {
				out.writeByte(2);
				out.string("Tài khoản đã đăng kí số điện thoại " + phone + ".");
			} else {
				out.writeByte(1);
			}
			session.send(10011, out);
		});

		// 10008 bind a phone, 10010 an e-mail: account, password, the number or address.
		// Reply (processMessage): byte 0, or -1 and why.
		server.on(10008, (session, in) -> bind(session, in, 10008, phones));
		server.on(10010, (session, in) -> bind(session, in, 10010, emails));

		// 5009 reset the password: account, its phone or e-mail. Reply (processMessage, then
		// GameWorld.doResetPassword): byte 0, byte 1 (sent by SMS) or 2 (by e-mail); or -1 and why.
		server.on(5009, (session, in) -> {
			String username = in.readString();
			String contact = in.readString().trim();
			State.Account account = state.find(username.trim());
			GameServer.Out out = new GameServer.Out();
			if (account == null || !contact.equals(get(phones, account)) && !contact.equals(get(emails, account))) {
				refuse(out, "Tài khoản hoặc số điện thoại, email không đúng!");
			} else {
				account.password = String.valueOf(100000 + random.nextInt(900000));
				GameServer.log("new password of " + account.username + " sent to " + contact + ": " + account.password);
				out.writeByte(0);
				out.writeByte(contact.equals(get(phones, account)) ? 1 : 2);
			}
			session.send(5009, out);
		});

		// 5010 find the account: its phone or e-mail. Reply (processMessage, then
		// GameWorld.doFindPassword): byte 0, byte 1 or 2 as 5009; or -1 and why.
		server.on(5010, (session, in) -> {
			String contact = in.readString().trim();
			State.Account found = null;
			boolean byPhone = false;
			synchronized (phones) {
				for (State.Account each : state.accounts()) {
					if (contact.equals(phones.get(each.id)) || contact.equals(emails.get(each.id))) {
						found = each;
						byPhone = contact.equals(phones.get(each.id));
					}
				}
			}
			GameServer.Out out = new GameServer.Out();
			if (found == null) {
				refuse(out, "Không có tài khoản nào đăng kí " + contact + "!");
			} else {
				GameServer.log("account name " + found.username + " sent to " + contact);
				out.writeByte(0);
				out.writeByte(byPhone ? 1 : 2);
			}
			session.send(5010, out);
		});

		// 5011 cancel the binding: account, password. Reply (processMessage, then
		// GameWorld.doCancelBind): byte 0, byte 1 or 2 (where the notice went); or -1 and why. The
		// phone and e-mail are unbound.
		server.on(5011, (session, in) -> {
			String username = in.readString().trim();
			String password = in.readString();
			State.Account account = state.find(username);
			GameServer.Out out = new GameServer.Out();
			String to = account == null ? null : contact(account);
			if (account == null || !account.password.equals(password)) {
				refuse(out, "Tài khoản hoặc mật mã không đúng!");
			} else if (to == null) {
				refuse(out, "Tài khoản chưa đăng kí điện thoại hoặc email!");
			} else {
				out.writeByte(0);
				out.writeByte(get(phones, account) != null ? 1 : 2);
				synchronized (phones) {
					phones.remove(account.id);
					emails.remove(account.id);
				}
				GameServer.log("binding of " + account.username + " cancelled; told to " + to);
			}
			session.send(5011, out);
		});

		// 5012 lock (freeze) or unlock an account (GameWorld.doLockUser, from the login menu): boolean
		// lock, the account, its bound phone. Reply (processMessage, then doLockUser): byte 0, or -1
		// and why. As the form says, the freeze itself is done by the SMS sent to the phone: the
		// stand-in sends none, it keeps the request and logs the text it would send.
		server.on(5012, (session, in) -> {
			boolean lock = in.readBoolean();
			String username = in.readString().trim();
			String phone = in.readString().trim();
			State.Account account = state.find(username);
			GameServer.Out out = new GameServer.Out();
			if (account == null || !phone.equals(get(phones, account))) {
				refuse(out, "Tài khoản hoặc số điện thoại đăng kí không đúng!");
			} else {
				synchronized (phones) {
					lockRequests.put(account.id, lock);
				}
				GameServer.log((lock ? "lock" : "unlock") + " of " + account.username + " asked; SMS to " + phone);
				out.writeByte(0);
			}
			session.send(5012, out);
		});

		// 10006 the account's name and password: account, password, new name ("" keeps it), new
		// password. Reply (GameWorld.doModifyPlayerName / doChangePassword): byte 0 and boolean
		// false (not changed by an item); or -1 and why.
		server.on(10006, (session, in) -> {
			String username = in.readString().trim();
			String password = in.readString();
			String newName = in.readString().trim();
			String newPassword = in.readString();
			State.Account account = state.find(username);
			GameServer.Out out = new GameServer.Out();
			if (account == null || !account.password.equals(password)) {
				refuse(out, "Tài khoản hoặc mật mã không đúng!");
			} else if (!LoginHandlers.lengthOk(newPassword) || !newName.isEmpty() && !LoginHandlers.lengthOk(newName)) {
				refuse(out, "Tài khoản và mật mã phải dài " + LoginHandlers.MIN_LENGTH + "~" + LoginHandlers.MAX_LENGTH + " kí tự!");
			} else if (!newName.isEmpty() && !state.rename(account, newName)) {
				refuse(out, "Tài khoản " + newName + " đã tồn tại!");
			} else {
				account.password = newPassword;
				out.writeByte(0);
				out.writeBoolean(false);
			}
			session.send(10006, out);
		});

		// 10007 the tourist character's name: new name. Reply (GameWorld.doModifyActorName): byte
		// 0; or -1 and why (the rules of creating a character).
		server.on(10007, (session, in) -> {
			String name = in.readString().trim();
			State.Character c = session.character;
			if (c == null) {
				return;
			}
			GameServer.Out out = new GameServer.Out();
			String error = CharacterHandlers.nameError(state, name);
			if (error != null) {
				refuse(out, error);
			} else {
				c.name = name;
				out.writeByte(0);
			}
			session.send(10007, out);
		});

		// 10014 real name and ID card: name, number. Reply (processMessage): byte 0, or -1 and why.
		server.on(10014, (session, in) -> {
			String name = in.readString().trim();
			String number = in.readString().trim();
			State.Account account = session.account;
			if (account == null) {
				return;
			}
			GameServer.Out out = new GameServer.Out();
			if (get(idCards, account) != null) {
				refuse(out, "Tài khoản đã xác thực CMND!");
			} else if (name.isEmpty() || !number.matches("[0-9]{9,12}")) {
				refuse(out, "Tên thật hoặc số CMND không hợp lệ!");
			} else {
				synchronized (phones) {
					idCards.put(account.id, number);
				}
				out.writeByte(0);
			}
			session.send(10014, out);
		});

		// 16018 the account's invite code. Reply (processMessage, GameWorld.doGetInvite): byte 0, the text.
		server.on(16018, (session, in) -> {
			if (session.account == null) {
				return;
			}
			GameServer.Out out = new GameServer.Out();
			out.writeByte(0);
			out.string("Code mời của bạn: " + inviteCode(session.account)
					+ ". Bạn bè nhập code này ở NPC Mã quà tặng sẽ nhận quà.");
			session.send(16018, out);
		});

		// 16006 a code (NPC of shop 10007): another account's invite code, once an account.
		// Reply (processMessage, GameWorld.doSpecialCode): byte 0 and boolean taken; or -1 and why.
		server.on(16006, (session, in) -> {
			String code = in.readString().trim();
			State.Account account = session.account;
			if (account == null) {
				return;
			}
			State.Account owner = null;
			for (State.Account each : state.accounts()) {
				if (inviteCode(each).equalsIgnoreCase(code)) {
					owner = each;
				}
			}
			GameServer.Out out = new GameServer.Out();
			synchronized (invited) {
				if (owner == null) {
					refuse(out, "Mã không đúng!");
				} else if (owner == account) {
					refuse(out, "Không thể dùng code mời của chính mình!");
				} else if (!invited.add(account.id)) {
					refuse(out, "Tài khoản đã dùng code mời!");
				} else {
					out.writeByte(0);
					out.writeBoolean(true);
				}
			}
			session.send(16006, out);
		});
	}

	/**
	 * The real-name check on the photo server (PhotoServer; Authentication): 7 sends a paper (byte
	 * kind, number, expiry date, byte photos, int photo length, short line, boolean replacing;
	 * the POST body is the photo), 8 first names the paper to replace (byte kind, number, date,
	 * byte photos, int length), 9 asks how it stands. Replies: 7 and 8 byte 0, or byte -1 and why;
	 * 9 the text. A sent paper waits for review; the stand-in reviews none.
	 */
	static void identity(State.Account account, int type, GameServer.In in, byte[] photo, GameServer.Out out)
			throws IOException {
		String[] paper = get(papers, account);
		if (type == 9) {
			out.string(paper == null ? "Chưa gửi xác thực."
					: "Đang chờ duyệt: " + paper[0] + " số " + paper[1] + ", hạn " + paper[2] + ".");
			return;
		}
		int kind = in.readByte();
		String number = in.readString().trim();
		String date = in.readString().trim();
		in.readByte();
		int length = in.readInt();
		boolean replacing = false;
		if (type == 7) {
			in.readShort();
			replacing = in.readBoolean();
		}
		String name = kind >= 0 && kind < PAPERS.length ? PAPERS[kind] : null;
		if (type == 8) {
			if (paper == null || !paper[0].equals(name) || !paper[1].equals(number)) {
				refuse(out, "Thông tin không khớp với giấy tờ đã gửi!");
			} else {
				out.writeByte(0);
			}
		} else if (paper != null && !replacing) {
			refuse(out, "Đã gửi xác thực, đang chờ duyệt.");
		} else if (name == null || number.isEmpty() || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
			refuse(out, "Số giấy tờ hoặc thời hạn (yyyy-mm-dd) không hợp lệ!");
		} else if (length <= 0 || photo == null || photo.length != length) {
			refuse(out, "Chưa có ảnh giấy tờ!");
		} else {
			synchronized (phones) {
				papers.put(account.id, new String[] { name, number, date });
			}
			out.writeByte(0);
		}
	}

	/** The character's settings word, as the world entry (Player.fromBytes) sends it. */
	static int setting(State.Character c) {
		synchronized (settings) {
			Integer setting = settings.get(c.id);
			return setting == null ? 0 : setting;
		}
	}

	/** The login setting bits this account's safe lock sets (5002, 2). */
	static int loginSetting(State.Account account) {
		return account != null && account.safeLock != null ? LOGIN_SAFE_LOCK : 0;
	}

	/**
	 * 11043 set the safe lock (code), 11044 change it (old code, new code), 11045 remove it (old
	 * code). Reply: byte 0, or byte -1 and why (a lock set already, a wrong old code, a new code
	 * not of LOCK_MIN~LOCK_MAX digits).
	 */
	private static void safeLock(GameServer.Session session, GameServer.In in, int type) throws IOException {
		String old = type == 11043 ? null : in.readString();
		String code = type == 11045 ? null : in.readString();
		State.Account account = session.account;
		GameServer.Out out = new GameServer.Out();
		if (account == null) {
			return;
		}
		if (type == 11043 && account.safeLock != null) {
			refuse(out, "Khóa an toàn đã được cài!");
		} else if (type != 11043 && (account.safeLock == null || !account.safeLock.equals(old))) {
			refuse(out, "Mã khóa an toàn không đúng!");
		} else if (code != null && !lockOk(code)) {
			refuse(out, "Mã khóa an toàn phải là " + LOCK_MIN + "~" + LOCK_MAX + " số!");
		} else {
			account.safeLock = code;
			out.writeByte(0);
		}
		session.send(type, out);
	}

	private static void bind(GameServer.Session session, GameServer.In in, int type, Map<Integer, String> to)
			throws IOException {
		String username = in.readString().trim();
		String password = in.readString();
		String value = in.readString().trim();
		State.Account account = session.account;
		GameServer.Out out = new GameServer.Out();
		boolean phone = to == phones;
		if (account == null || !account.username.equals(username) || !account.password.equals(password)) {
			refuse(out, "Tài khoản hoặc mật mã không đúng!");
		} else if (phone ? !value.matches("0[0-9]{9,10}") : !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			refuse(out, phone ? "Số điện thoại không hợp lệ!" : "Email không hợp lệ!");
		} else {
			synchronized (phones) {
				to.put(account.id, value);
			}
			out.writeByte(0);
		}
		session.send(type, out);
	}

	/** A refusal as processMessage reads it: byte -1 and the text. */
	private static void refuse(GameServer.Out out, String text) throws IOException {
		out.writeByte(-1);
		out.string(text);
	}

	private static <T> T get(Map<Integer, T> map, State.Account account) {
		synchronized (phones) {
			return map.get(account.id);
		}
	}

	/** Where a notice to the account goes: its phone, else its e-mail, else null. */
	private static String contact(State.Account account) {
		String phone = get(phones, account);
		return phone != null ? phone : get(emails, account);
	}

	private static boolean lockOk(String code) {
		return code.matches("[0-9]{" + LOCK_MIN + "," + LOCK_MAX + "}");
	}

	/** An account's invite code: its id in base 36 behind "M". */
	private static String inviteCode(State.Account account) {
		return "M" + Integer.toString(1000 + account.id, 36).toUpperCase();
	}
}
