/*
 * STAND-IN GAME SERVER (not the real one): its in-memory state. See GameServer.
 */
package stub.gameserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Accounts and their characters, kept in memory while the stand-in runs. */
public class State {

	public static class Account {
		public final int id;
		public final String username;
		public String password;
		public final List<Character> characters = new ArrayList<>();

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

		Character(int id, String name) {
			this.id = id;
			this.name = name;
		}
	}

	private final Map<String, Account> accounts = new LinkedHashMap<>();
	private int nextAccountId = 1;
	private int nextCharacterId = 1001;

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

	public synchronized Character newCharacter(Account account, String name) {
		Character c = new Character(nextCharacterId++, name);
		account.characters.add(c);
		return c;
	}
}
