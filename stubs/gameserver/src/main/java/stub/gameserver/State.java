/*
 * STAND-IN GAME SERVER (not the real one): its in-memory state. See GameServer.
 */
package stub.gameserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Accounts and their characters, kept in memory while the stand-in runs. */
public class State {

	public static class Account {
		public final int id;
		public String username;
		public String password;
		public final List<Character> characters = new ArrayList<>();
		/** The key and session id of the last log-in (5002, 5003); the client shows them to a game line in request 1. */
		public long ukey;
		public int sessionId;
		/** The safe-lock code (SafeLock, checked by 10009), or null when the account has none. */
		public String safeLock;

		Account(int id, String username, String password) {
			this.id = id;
			this.username = username;
			this.password = password;
		}
	}

	public static class Character {
		public final int id;
		public String name;
		public byte sex;
		public byte race;
		public byte job;
		public short level = 1;
		public boolean deleted;
		public int mapId = 1;
		public int x;
		public int y;
		/** What the character list (10001) shows besides the fields above. */
		public byte vipLevel;
		public int icon1;
		public int icon2;
		public int icon3;
		public String mapName = "Làng Tân Thủ";
		/** For a deleted character: when (System.currentTimeMillis) it goes for good. */
		public long deleteAt;
		/** When (System.currentTimeMillis) the client in the world last synced its view (10505). */
		public long lastSync;

		Character(int id, String name) {
			this.id = id;
			this.name = name;
		}
	}

	private final Map<String, Account> accounts = new LinkedHashMap<>();
	private int nextAccountId = 1;
	private int nextCharacterId = 1001;
	private final Map<Long, Account> logins = new HashMap<>();
	private final List<String> installs = new ArrayList<>();
	private final Random random = new Random();
	/** The socket port the line list (5003, 5007) names; 0 names the stand-in's own. */
	public volatile int lineSocketPort;
	/** The label of the invite code field that 5015 asks for; null asks for none. */
	public volatile String inviteLabel;

	public synchronized Account find(String username) {
		return accounts.get(username);
	}

	public synchronized Account register(String username, String password) {
		if (accounts.containsKey(username)) {
			return null;
		}
		Account account = new Account(nextAccountId++, username, password);
		accounts.put(username, account);
		return account;
	}

	/** All accounts. */
	public synchronized List<Account> accounts() {
		return new ArrayList<>(accounts.values());
	}

	/** Gives the account a new name, unless another account has it. */
	public synchronized boolean rename(Account account, String username) {
		if (accounts.containsKey(username)) {
			return false;
		}
		accounts.remove(account.username);
		account.username = username;
		accounts.put(username, account);
		return true;
	}

	/** A tourist account: "gd" and digits, with a password of six random digits. */
	public synchronized Account registerTourist() {
		String username;
		do {
			username = "gd" + (100000 + random.nextInt(900000));
		} while (accounts.containsKey(username));
		return register(username, String.valueOf(100000 + random.nextInt(900000)));
	}

	/** Gives the account a new log-in key and session id; the old key stops working. */
	public synchronized void logIn(Account account) {
		logins.remove(account.ukey);
		do {
			account.ukey = random.nextLong();
		} while (account.ukey == 0 || logins.containsKey(account.ukey));
		account.sessionId = random.nextInt(Integer.MAX_VALUE) + 1;
		logins.put(account.ukey, account);
	}

	/** The account logged in with this key and session id, or null. */
	public synchronized Account findLogin(long ukey, int sessionId) {
		Account account = logins.get(ukey);
		return account != null && account.sessionId == sessionId ? account : null;
	}

	/** Notes a first start of the client (5017): device model and id. */
	public synchronized void addInstall(String model, String deviceId) {
		installs.add(model + " " + deviceId);
	}

	public synchronized List<String> installs() {
		return new ArrayList<>(installs);
	}

	/** Whether any character of any account has this name (case ignored), deleted ones included. */
	public synchronized boolean isNameTaken(String name) {
		for (Account account : accounts.values()) {
			for (Character c : account.characters) {
				if (c.name.equalsIgnoreCase(name)) {
					return true;
				}
			}
		}
		return false;
	}

	public synchronized Character newCharacter(Account account, String name) {
		Character c = new Character(nextCharacterId++, name);
		account.characters.add(c);
		return c;
	}

	/** Every character of every account, deleted ones left out (for lists of all players, such as rankings). */
	public synchronized List<Character> characters() {
		List<Character> list = new ArrayList<>();
		for (Account account : accounts.values()) {
			for (Character c : account.characters) {
				if (!c.deleted) {
					list.add(c);
				}
			}
		}
		return list;
	}
}
