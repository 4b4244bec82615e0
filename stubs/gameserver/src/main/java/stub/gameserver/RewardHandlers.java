/*
 * STAND-IN GAME SERVER (not the real one): the daily panel, dungeons, help, rewards and the login lottery. See GameServer.
 */
package stub.gameserver;

import static stub.gameserver.GameServer.inWorld;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The requests of the reward jobs; each reply body follows the reads of the client's handler for that type. */
public final class RewardHandlers {

	/** The activity with a poll (16004, 16007) and its choices (poll ids 1..). */
	static final int POLL_ACTIVITY = 1;
	static final String[] POLL_CHOICES = { "Săn boss", "Đua thuyền" };
	/** Vitality: a day's log-in and the poll each give this much; the chests open at these values (14551). */
	static final int VITALITY_STEP = 10;
	static final int[] CHESTS = { 20, 40 };
	/** Vitality activity ids (Vitality.conid): daily log-in, the daily question (the poll). */
	static final byte CON_LOGIN = 1;
	static final byte CON_POLL = 19;
	/** Dungeons (16008 type 1): id, level needed, title, where it puts the character. */
	static final int[][] DUNGEONS = { { 1, 1, 3, 12 }, { 2, 10, 16, 12 } };
	static final String[] DUNGEON_NAMES = { "Hang Sói", "Động Rồng" };
	/** Task upgrades (16008 type 2): the poll task. */
	static final int TASK_POLL = 11;

	/** Online rewards: seconds online before each; the gift each gives. */
	static final int[] ONLINE_WAIT = { 10, 60 };
	/** Top-up event tiers: the payments (KNB) each needs. */
	static final int[] CHARGE_TIERS = { 100, 500, 1000 };
	/** Spending rewards: the gold (money 1) spent each needs, and the silver it gives. */
	static final int[][] COST_REWARDS = { { 50, 500 }, { 300, 2000 } };
	/** Feature switches of push 11116 (GameWorld.doGetIsOpen): top-up event, spending reward. */
	static final int OPEN_CHARGE = 4;
	static final int OPEN_COST = 12;
	/** The gift items this part hands out (a quest-class item, type 25): id, name, text. */
	static final int GIFT_ID = 9001;
	static final String GIFT_NAME = "Túi quà";
	static final String GIFT_INFO = "Mở ra được quà nhỏ.";

	/** The login lottery: free draws a day, and its 16 prizes (every fourth the gift, the others silver). */
	static final int FREE_DRAWS = 2;
	static final int PRIZES = 16;

	/** Milestone chapters (14556): id, title, level that opens it; the first one's parts. */
	static final Object[][] CHAPTERS = { { 1, "Tân thủ", 1 }, { 2, "Trưởng thành", 10 } };
	static final String[] PARTS = { "Bình chọn sự kiện", "Vào phó bản" };
	static final int CHAPTER_SILVER = 500;

	/** Login rewards (11071/11073): level needed, days logged in running needed, Lá, Bạc. */
	static final int[][] LOGIN_REWARDS = { { 1, 1, 0, 1000 }, { 1, 3, 10, 3000 }, { 10, 7, 30, 10000 } };

	/** What the reward jobs keep per character (keyed by the State.Character itself). */
	static final class Daily {
		/** The poll choice voted for, 0 for none. */
		int vote;
		/** Chests claimed (bits by index of CHESTS). */
		int chestsTaken;
		/** Signed up for the mixed-server ranking (13544/13545). */
		boolean mixServer;
		/** When (System.currentTimeMillis) the next online reward is due, and how many were taken. */
		long onlineDue;
		int onlineTaken;
		/** Top-up event tiers claimed (bits by index of CHARGE_TIERS). */
		int chargeTaken;
		/** Gold (money 1) spent, and the spending rewards claimed (bits by index of COST_REWARDS). */
		int spent;
		int costTaken;
		/** Days logged in running (counted on entering), the day of the last (days since 1970), and the login rewards taken (bits by index of LOGIN_REWARDS). */
		int loginDays;
		long lastLoginDay;
		int loginTaken;
		/** Login-lottery draws made today. */
		int draws;
		/** The gift of menu 11334 (12029) taken. */
		boolean giftTaken;
		/** A dungeon entered (10525), and the first milestone chapter's reward taken (14559). */
		boolean dungeonEntered;
		boolean chapterRewardTaken;
	}

	private static final Map<State.Character, Daily> DAILY = new ConcurrentHashMap<>();
	/** The poll's votes, per running stand-in. */
	private static final Map<State, int[]> VOTES = new ConcurrentHashMap<>();

	private RewardHandlers() {
	}

	/** A test's own setup: the character voted in the poll earlier today (choice from 1). */
	public static void setVoted(State.Character c, int choice) {
		daily(c).vote = choice;
	}

	/**
	 * Gold (money 1) the character spent through this stand-in's own purchases (VipHandlers: VIP
	 * and its level-up), counted for the spending reward (11150).
	 */
	static void spent(State.Character c, int gold) {
		Daily d = daily(c);
		synchronized (d) {
			d.spent += gold;
		}
	}

	static Daily daily(State.Character c) {
		return DAILY.computeIfAbsent(c, k -> new Daily());
	}

	static int vitality(State.Character c) {
		return VITALITY_STEP + (daily(c).vote > 0 ? VITALITY_STEP : 0);
	}

	/** Status of chest i (Vitality.status): 0 not reached, 1 can be claimed, 2 claimed. */
	static int chestStatus(State.Character c, int i) {
		if ((daily(c).chestsTaken & (1 << i)) != 0) {
			return 2;
		}
		return vitality(c) >= CHESTS[i] ? 1 : 0;
	}

	static void register(GameServer server) {
		server.on(16004, RewardHandlers::activities);
		server.on(11071, RewardHandlers::loginRewards);
		server.on(11073, RewardHandlers::takeLoginReward);
		server.on(16007, RewardHandlers::vote);
		server.on(14551, RewardHandlers::vitalityPanel);
		server.on(14553, RewardHandlers::chest);
		server.on(14554, RewardHandlers::takeChest);
		server.on(16008, RewardHandlers::upgrades);
		server.on(10525, RewardHandlers::enterDungeon);
		server.on(16005, RewardHandlers::help);
		server.on(11109, RewardHandlers::onlineReward);
		server.on(11120, RewardHandlers::chargeActivity);
		server.on(11121, RewardHandlers::chargeReward);
		server.on(11150, RewardHandlers::costRewards);
		server.on(11151, RewardHandlers::costReward);
		server.on(14556, RewardHandlers::milestones);
		server.on(14557, RewardHandlers::chapter);
		server.on(14558, RewardHandlers::part);
		server.on(14559, RewardHandlers::chapterReward);
		server.on(12029, RewardHandlers::gift);
		server.on(12030, RewardHandlers::encounterGift);
		server.on(11106, RewardHandlers::lottery);
		server.on(11107, RewardHandlers::draw);
		server.on(13544, (session, in) -> mixServer(session, 13544, true));
		server.on(13545, (session, in) -> mixServer(session, 13545, false));
		server.on(13546, (session, in) -> mixServerCountry(session, 13546));
		server.on(13547, (session, in) -> mixServerCountry(session, 13547));
	}

	/**
	 * After the character is in the world (the client's first in-game request, 10012): push 11075
	 * (MsgHandler.processLoginRewardMsg: boolean, title, byte 0 items, int leaf, int silver) when a
	 * vitality chest waits to be claimed.
	 */
	static void afterEnter(GameServer.Session session) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		for (int open : new int[] { OPEN_CHARGE, OPEN_COST }) {
			GameServer.Out out = new GameServer.Out();
			out.writeShort(open);
			out.writeBoolean(true);
			session.send(11116, out);
		}
		Daily d = daily(c);
		long today = System.currentTimeMillis() / 86400000L;
		if (d.lastLoginDay != today) {
			d.loginDays = d.lastLoginDay == today - 1 ? d.loginDays + 1 : 1;
			d.lastLoginDay = today;
		}
		GameServer.Out lottery = new GameServer.Out();
		lottery.writeInt(FREE_DRAWS - d.draws);
		lottery.writeBoolean(true);
		session.send(11115, lottery);
		if (d.onlineTaken < ONLINE_WAIT.length) {
			d.onlineDue = System.currentTimeMillis() + ONLINE_WAIT[d.onlineTaken] * 1000L;
			GameServer.Out out = new GameServer.Out();
			out.writeBoolean(true);
			writeOnlineNext(out, d);
			session.send(11108, out);
		}
		for (int i = 0; i < CHESTS.length; i++) {
			if (chestStatus(c, i) == 1) {
				GameServer.Out out = new GameServer.Out();
				out.writeBoolean(true);
				out.string("Rương sôi nổi " + CHESTS[i] + " đã mở.");
				out.writeByte(0);
				out.writeInt(0);
				out.writeInt(chestMoney(i));
				session.send(11075, out);
				break;
			}
		}
	}

	/** Login reward i: 0 not reached, 1 can be claimed, 2 claimed. */
	static int loginRewardStatus(State.Character c, int i) {
		Daily d = daily(c);
		if ((d.loginTaken & (1 << i)) != 0) {
			return 2;
		}
		return c.level >= LOGIN_REWARDS[i][0] && d.loginDays >= LOGIN_REWARDS[i][1] ? 1 : 0;
	}

	/**
	 * 11071: empty. Reply (ActorLoginReward.doActorLoginRewardList / fromBytes): short 0, int 1 (a
	 * list follows), int days logged in running, byte rewards, per reward byte level, int days,
	 * boolean can be claimed, boolean claimed, byte 0 items, int Lá, int Bạc.
	 */
	private static void loginRewards(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 11071)) {
			return;
		}
		State.Character c = session.character;
		GameServer.Out out = new GameServer.Out();
		out.writeShort(0);
		out.writeInt(1);
		out.writeInt(daily(c).loginDays);
		out.writeByte(LOGIN_REWARDS.length);
		for (int i = 0; i < LOGIN_REWARDS.length; i++) {
			int[] r = LOGIN_REWARDS[i];
			out.writeByte(r[0]);
			out.writeInt(r[1]);
			out.writeBoolean(loginRewardStatus(c, i) == 1);
			out.writeBoolean(loginRewardStatus(c, i) == 2);
			out.writeByte(0);
			out.writeInt(r[2]);
			out.writeInt(r[3]);
		}
		session.send(11071, out);
	}

	/**
	 * 11073: int the reward's days. Reply (ActorLoginReward.doActorLoginRewardGet): short 0, int 1,
	 * byte 0 (no items), int Lá, int Bạc (the client adds them); or short -1 and why.
	 */
	private static void takeLoginReward(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 11073)) {
			return;
		}
		int days = in.readInt();
		State.Character c = session.character;
		GameServer.Out out = new GameServer.Out();
		int i = 0;
		while (i < LOGIN_REWARDS.length && LOGIN_REWARDS[i][1] != days) {
			i++;
		}
		int status = i < LOGIN_REWARDS.length ? loginRewardStatus(c, i) : 0;
		if (status != 1) {
			out.writeShort(-1);
			out.string(status == 2 ? "Đã nhận phần thưởng này!" : "Chưa đủ điều kiện nhận thưởng!");
		} else {
			daily(c).loginTaken |= 1 << i;
			ItemHandlers.earn(c, ItemHandlers.LEAF, LOGIN_REWARDS[i][2]);
			ItemHandlers.earn(c, ItemHandlers.SILVER, LOGIN_REWARDS[i][3]);
			out.writeShort(0);
			out.writeInt(1);
			out.writeByte(0);
			out.writeInt(LOGIN_REWARDS[i][2]);
			out.writeInt(LOGIN_REWARDS[i][3]);
		}
		session.send(11073, out);
	}

	static int chestMoney(int i) {
		return CHESTS[i] * 5;
	}

	/**
	 * 16004: empty. Reply (ActivityData.doBrowseActivityList / fromBytes): byte count; per activity
	 * int id, date, title, detail, short map, byte x, byte y, byte level, byte poll count and per
	 * choice byte id and text, then (with choices) boolean voted and the result, int shop.
	 */
	private static void activities(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 16004)) {
			return;
		}
		Daily d = daily(session.character);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(3);
		out.writeInt(POLL_ACTIVITY);
		out.string("Hằng ngày");
		out.string("Bình chọn sự kiện");
		out.string("Chọn sự kiện tuần tới; mỗi ngày được bình chọn một lần (+" + VITALITY_STEP + " sôi nổi).");
		out.writeShort(0);
		out.writeByte(0);
		out.writeByte(0);
		out.writeByte(1);
		out.writeByte(POLL_CHOICES.length);
		for (int i = 0; i < POLL_CHOICES.length; i++) {
			out.writeByte(i + 1);
			out.string(POLL_CHOICES[i]);
		}
		out.writeBoolean(d.vote > 0);
		if (d.vote > 0) {
			out.string(pollResult(session));
		}
		out.writeInt(0);
		out.writeInt(2);
		out.string("Thứ bảy");
		out.string("Lễ hội làng");
		out.string("Lễ hội ở " + MapMaker.NAME + " mỗi thứ bảy.");
		out.writeShort(0);
		out.writeByte(0);
		out.writeByte(0);
		out.writeByte(1);
		out.writeByte(0);
		out.writeInt(0);
		// the VIP trip (10524)
		TravelHandlers.writeVipActivity(out);
		session.send(16004, out);
	}

	private static int[] votes(GameServer.Session session) {
		return VOTES.computeIfAbsent(session.server.state, k -> new int[POLL_CHOICES.length]);
	}

	private static String pollResult(GameServer.Session session) {
		int[] votes = votes(session);
		StringBuilder sb = new StringBuilder("Kết quả:");
		synchronized (votes) {
			for (int i = 0; i < POLL_CHOICES.length; i++) {
				sb.append(' ').append(POLL_CHOICES[i]).append(' ').append(votes[i]);
			}
		}
		return sb.toString();
	}

	/**
	 * 16007: int activity, byte choice. Reply (processMessage, ActivityData.doSelectPollList): byte
	 * 0 and the text shown; or byte -1 and the reason. A vote adds vitality: push 14555
	 * (Vitality.doGetPush: the text).
	 */
	private static void vote(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 16007)) {
			return;
		}
		int activity = in.readInt();
		int choice = in.readByte();
		Daily d = daily(session.character);
		String error = null;
		if (activity != POLL_ACTIVITY) {
			error = "Hoạt động này không có bình chọn!";
		} else if (choice < 1 || choice > POLL_CHOICES.length) {
			error = "Lựa chọn không hợp lệ!";
		} else if (d.vote > 0) {
			error = "Hôm nay đã bình chọn rồi!";
		}
		GameServer.Out out = new GameServer.Out();
		if (error != null) {
			out.writeByte(-1);
			out.string(error);
			session.send(16007, out);
			return;
		}
		d.vote = choice;
		int[] votes = votes(session);
		synchronized (votes) {
			votes[choice - 1]++;
		}
		out.writeByte(0);
		out.string("Đã bình chọn " + POLL_CHOICES[choice - 1] + ". " + pollResult(session));
		session.send(16007, out);
		GameServer.Out push = new GameServer.Out();
		push.string("Sôi nổi +" + VITALITY_STEP);
		session.send(14555, push);
	}

	/**
	 * 14551: empty. Reply (Vitality.doEnter): boolean open, short vitality, short VIP bonus, short
	 * chest count and per chest short id (the vitality it needs) and byte status, short activity
	 * count and per activity byte id, text, int done, int needed, short vitality, boolean no path.
	 */
	private static void vitalityPanel(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 14551)) {
			return;
		}
		State.Character c = session.character;
		GameServer.Out out = new GameServer.Out();
		out.writeBoolean(true);
		out.writeShort(vitality(c));
		out.writeShort(0);
		out.writeShort(CHESTS.length);
		for (int i = 0; i < CHESTS.length; i++) {
			out.writeShort(CHESTS[i]);
			out.writeByte(chestStatus(c, i));
		}
		out.writeShort(2);
		writeCon(out, CON_LOGIN, "Đăng nhập mỗi ngày", 1);
		writeCon(out, CON_POLL, "Bình chọn sự kiện", daily(c).vote > 0 ? 1 : 0);
		session.send(14551, out);
	}

	private static void writeCon(GameServer.Out out, byte id, String text, int done) throws IOException {
		out.writeByte(id);
		out.string(text);
		out.writeInt(done);
		out.writeInt(1);
		out.writeShort(VITALITY_STEP);
		out.writeBoolean(false);
	}

	private static int chestIndex(int id) {
		for (int i = 0; i < CHESTS.length; i++) {
			if (CHESTS[i] == id) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 14553: int chest. Reply (Vitality.doSeeReward): byte 0, byte 1 (something to show), byte 0
	 * items, short money 1..3; or byte -1 and the reason.
	 */
	private static void chest(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 14553)) {
			return;
		}
		int i = chestIndex(in.readInt());
		GameServer.Out out = new GameServer.Out();
		if (i < 0) {
			out.writeByte(-1);
			out.string("Không có rương này!");
		} else {
			out.writeByte(0);
			out.writeByte(1);
			out.writeByte(0);
			out.writeShort(0);
			out.writeShort(0);
			out.writeShort(chestMoney(i));
		}
		session.send(14553, out);
	}

	/**
	 * 14554: int chest. Reply (Vitality.doGetReward): byte 0, byte 1, byte 0 items, int money 1..3
	 * (the new totals); or byte -1 and the reason (not reached, already claimed).
	 */
	private static void takeChest(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 14554)) {
			return;
		}
		State.Character c = session.character;
		int i = chestIndex(in.readInt());
		GameServer.Out out = new GameServer.Out();
		int status = i < 0 ? -1 : chestStatus(c, i);
		if (status != 1) {
			out.writeByte(-1);
			out.string(status == 2 ? "Rương này đã nhận rồi!" : "Chưa đủ độ sôi nổi!");
		} else {
			Daily d = daily(c);
			d.chestsTaken |= 1 << i;
			paySilver(out, c, chestMoney(i));
		}
		session.send(14554, out);
	}

	/**
	 * Pays c this silver and writes the reward reply Vitality.doGetReward and Milestone.doGetReWard
	 * read: byte 0, byte 1, byte 0 items, int money 1..3 (the new totals).
	 */
	private static void paySilver(GameServer.Out out, State.Character c, int silver) throws IOException {
		ItemHandlers.earn(c, ItemHandlers.SILVER, silver);
		out.writeByte(0);
		out.writeByte(1);
		out.writeByte(0);
		ItemHandlers.writeMoney(out, c);
	}

	/**
	 * 16008: byte type (1 dungeons, 2 tasks). Reply (GameUpGrade.doGameUpgradeGetData): byte count;
	 * per entry int id, byte type, int icon, byte level, title, description, int count, byte
	 * stones, byte status (0 open, 1 locked, 2 done), int map.
	 */
	private static void upgrades(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 16008)) {
			return;
		}
		State.Character c = session.character;
		byte type = in.readByte();
		GameServer.Out out = new GameServer.Out();
		if (type == 1) {
			out.writeByte(DUNGEONS.length);
			for (int i = 0; i < DUNGEONS.length; i++) {
				int[] d = DUNGEONS[i];
				out.writeInt(d[0]);
				out.writeByte(type);
				out.writeInt(i);
				out.writeByte(d[1]);
				out.string(DUNGEON_NAMES[i]);
				out.string(DUNGEON_NAMES[i] + ": phó bản từ cấp " + d[1] + ".");
				out.writeInt(0);
				out.writeByte(0);
				out.writeByte(c.level >= d[1] ? 0 : 1);
				out.writeInt(MapMaker.MAP_ID);
			}
		} else {
			boolean voted = daily(c).vote > 0;
			out.writeByte(1);
			out.writeInt(TASK_POLL);
			out.writeByte(type);
			out.writeInt(0);
			out.writeByte(1);
			out.string("Bình chọn sự kiện");
			out.string("Bình chọn một sự kiện trong trang Hoạt động.");
			out.writeInt(1);
			out.writeByte(0);
			out.writeByte(voted ? 2 : 0);
			out.writeInt(0);
		}
		session.send(16008, out);
	}

	/**
	 * 10525: int dungeon, int 64. Reply (GameUpGrade.doGameUpgradeJumpMap): byte 0, byte 0 (no
	 * stone used), then MsgHandler.processDataBlockFlagMsg: int map, byte x, byte y, int 0 blocks;
	 * or byte 1 and the reason.
	 */
	private static void enterDungeon(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 10525)) {
			return;
		}
		State.Character c = session.character;
		int id = in.readInt();
		in.readInt();
		int[] dungeon = null;
		for (int[] d : DUNGEONS) {
			if (d[0] == id) {
				dungeon = d;
			}
		}
		GameServer.Out out = new GameServer.Out();
		if (dungeon == null || c.level < dungeon[1]) {
			out.writeByte(1);
			out.string(dungeon == null ? "Không có phó bản này!" : "Cấp chưa đủ " + dungeon[1] + "!");
			session.send(10525, out);
			return;
		}
		synchronized (session.server.state) {
			c.x = dungeon[2];
			c.y = dungeon[3];
		}
		daily(c).dungeonEntered = true;
		out.writeByte(0);
		out.writeByte(0);
		out.writeInt(c.mapId);
		out.writeByte(c.x);
		out.writeByte(c.y);
		out.writeInt(0);
		session.send(10525, out);
	}

	/** The time left to the next online reward (long ms) and its gift: boolean true, int count, the item. */
	private static void writeOnlineNext(GameServer.Out out, Daily d) throws IOException {
		out.writeLong(Math.max(0, d.onlineDue - System.currentTimeMillis()));
		out.writeBoolean(true);
		out.writeInt(1);
		writeGiftTemplate(out);
	}

	/** Item.fromBytesAtts2 for the gift: byte type 25, short id, name, byte icon, text, byte grade, byte binding, byte stack, int price. */
	static void writeGiftTemplate(GameServer.Out out) throws IOException {
		out.writeByte(25);
		out.writeShort(GIFT_ID);
		out.string(GIFT_NAME);
		out.writeByte(0);
		out.string(GIFT_INFO);
		out.writeByte(1);
		out.writeByte(0);
		out.writeByte(99);
		out.writeInt(0);
	}

	/**
	 * MsgHandler.processAddItemMsg: byte 1 entry, byte 1 (a new item), byte count, byte 0, then
	 * Item.fromBytes (short count, short durability, byte, byte, short, short slot, byte status,
	 * then the template). The client puts it in a free bag slot.
	 */
	static void writeAddGift(GameServer.Out out, int count) throws IOException {
		out.writeByte(1);
		out.writeByte(1);
		out.writeByte(count);
		out.writeByte(0);
		out.writeShort(count);
		out.writeShort(0);
		out.writeByte(0);
		out.writeByte(0);
		out.writeShort(0);
		out.writeShort(-1);
		out.writeByte(0);
		writeGiftTemplate(out);
	}

	/**
	 * 11109: empty. Reply (OnLineReWard.doGetReward): byte 0, the gift added, int 1 and the next
	 * (time, gift) or int 0 when it was the last; or byte -1 and the reason (not yet due).
	 */
	private static void onlineReward(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 11109)) {
			return;
		}
		Daily d = daily(session.character);
		GameServer.Out out = new GameServer.Out();
		if (d.onlineTaken >= ONLINE_WAIT.length) {
			out.writeByte(-1);
			out.string("Hôm nay đã nhận hết quà online!");
		} else if (d.onlineDue == 0 || System.currentTimeMillis() < d.onlineDue) {
			out.writeByte(-1);
			out.string("Chưa tới giờ nhận quà!");
		} else {
			d.onlineTaken++;
			out.writeByte(0);
			writeAddGift(out, 1);
			if (d.onlineTaken < ONLINE_WAIT.length) {
				d.onlineDue = System.currentTimeMillis() + ONLINE_WAIT[d.onlineTaken] * 1000L;
				out.writeInt(1);
				writeOnlineNext(out, d);
			} else {
				out.writeInt(0);
			}
		}
		session.send(11109, out);
	}

	/**
	 * 11120: empty. Reply (ChargeActivity.doGetChargeActivityLists): byte 0, int topped up (what
	 * billing has recorded as paid, VipHandlers.paid), int the last tier, byte tiers and per tier
	 * int its top-up, the gift (Item.fromBytesAtts2, int count), byte status (0 not reached, 1 can
	 * be claimed, 2 claimed); the rules.
	 */
	private static void chargeActivity(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 11120)) {
			return;
		}
		State.Character c = session.character;
		int paid = VipHandlers.paid(c);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeInt(paid);
		out.writeInt(CHARGE_TIERS[CHARGE_TIERS.length - 1]);
		out.writeByte(CHARGE_TIERS.length);
		for (int i = 0; i < CHARGE_TIERS.length; i++) {
			out.writeInt(CHARGE_TIERS[i]);
			writeGiftTemplate(out);
			out.writeInt(i + 1);
			out.writeByte(chargeStatus(c, i));
		}
		out.string("Trong thời gian sự kiện, nạp đủ mỗi mốc được nhận quà của mốc đó.");
		session.send(11120, out);
	}

	private static int chargeStatus(State.Character c, int i) {
		if ((daily(c).chargeTaken & (1 << i)) != 0) {
			return 2;
		}
		return VipHandlers.paid(c) >= CHARGE_TIERS[i] ? 1 : 0;
	}

	/**
	 * 11121: int (the gift's id), byte the tier. Reply (ChargeActivity.doGetChargeActivityItem):
	 * byte 0 and the gifts added; or byte -1 and the reason.
	 */
	private static void chargeReward(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 11121)) {
			return;
		}
		State.Character c = session.character;
		in.readInt();
		int i = in.readByte();
		int status = i < 0 || i >= CHARGE_TIERS.length ? -1 : chargeStatus(c, i);
		GameServer.Out out = new GameServer.Out();
		if (status != 1) {
			out.writeByte(-1);
			out.string(status == 2 ? "Mốc này đã nhận rồi!" : "Chưa nạp đủ!");
		} else {
			daily(c).chargeTaken |= 1 << i;
			out.writeByte(0);
			writeAddGift(out, i + 1);
		}
		session.send(11121, out);
	}

	/**
	 * 11150: empty. Reply (CostReward.getCostRewardLists): byte 0, int spent of money 1..3, start,
	 * end, byte rewards and per reward int id, byte money type (-1 gold), int needed, int reward
	 * type (-3 silver), int count, int group, byte status (1 can be claimed); byte count of the
	 * groups claimed, the groups.
	 */
	private static void costRewards(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 11150)) {
			return;
		}
		Daily d = daily(session.character);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeInt(d.spent);
		out.writeInt(0);
		out.writeInt(0);
		out.string("01/12");
		out.string("31/12");
		out.writeByte(COST_REWARDS.length);
		int taken = 0;
		for (int i = 0; i < COST_REWARDS.length; i++) {
			boolean claimed = (d.costTaken & (1 << i)) != 0;
			taken += claimed ? 1 : 0;
			out.writeInt(i + 1);
			out.writeByte(-1);
			out.writeInt(COST_REWARDS[i][0]);
			out.writeInt(-3);
			out.writeInt(COST_REWARDS[i][1]);
			out.writeInt(i + 1);
			out.writeByte(!claimed && d.spent >= COST_REWARDS[i][0] ? 1 : 0);
		}
		out.writeByte(taken);
		for (int i = 0; i < COST_REWARDS.length; i++) {
			if ((d.costTaken & (1 << i)) != 0) {
				out.writeByte(i + 1);
			}
		}
		session.send(11150, out);
	}

	/**
	 * 11151: int reward id. Reply (CostReward.doGetReward): byte 0, int -3 (silver), int count; or
	 * byte -1 and the reason.
	 */
	private static void costReward(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 11151)) {
			return;
		}
		Daily d = daily(session.character);
		int i = in.readInt() - 1;
		GameServer.Out out = new GameServer.Out();
		if (i < 0 || i >= COST_REWARDS.length || (d.costTaken & (1 << i)) != 0 || d.spent < COST_REWARDS[i][0]) {
			out.writeByte(-1);
			out.string("Không thể nhận thưởng này!");
		} else {
			d.costTaken |= 1 << i;
			ItemHandlers.earn(session.character, ItemHandlers.SILVER, COST_REWARDS[i][1]);
			out.writeByte(0);
			out.writeInt(-3);
			out.writeInt(COST_REWARDS[i][1]);
		}
		session.send(11151, out);
	}

	/** Whether part p (1, 2) of the first chapter is done: the poll voted, a dungeon entered. */
	private static boolean partDone(Daily d, int p) {
		return p == 1 ? d.vote > 0 : d.dungeonEntered;
	}

	/**
	 * 14556: empty. Reply (Milestone.doMilestoneEnter): boolean open, byte chapters and per chapter
	 * byte id and title, byte the chapter shown, then that chapter (writeChapter).
	 */
	private static void milestones(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 14556)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeBoolean(true);
		out.writeByte(CHAPTERS.length);
		for (Object[] ch : CHAPTERS) {
			out.writeByte((Integer) ch[0]);
			out.string((String) ch[1]);
		}
		out.writeByte(1);
		writeChapter(out, session.character, 1);
		session.send(14556, out);
	}

	/** 14557: byte chapter. Reply (Milestone.doSeeChapter): the chapter (writeChapter). */
	private static void chapter(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 14557)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		writeChapter(out, session.character, in.readByte());
		session.send(14557, out);
	}

	/**
	 * Milestone.getChapterInfo: byte parts and per part short id, name, byte state (0 shut, 1 open,
	 * 2 done); byte level, boolean open, int reward waiting (1) or not (0); with a reward: boolean
	 * taken, then boolean true, boolean false (no items), short money 1..3; without: the part
	 * details header, boolean true and boolean false (none shown).
	 */
	private static void writeChapter(GameServer.Out out, State.Character c, int id) throws IOException {
		Daily d = daily(c);
		Object[] chapter = id == 2 ? CHAPTERS[1] : CHAPTERS[0];
		int level = (Integer) chapter[2];
		boolean open = c.level >= level;
		boolean first = (Integer) chapter[0] == 1;
		out.writeByte(PARTS.length);
		for (int p = 1; p <= PARTS.length; p++) {
			out.writeShort(p);
			out.string(first ? PARTS[p - 1] : "Đạt cấp " + (level + 5 * (p - 1)));
			out.writeByte(!open ? 0 : first && partDone(d, p) ? 2 : 1);
		}
		out.writeByte(level);
		out.writeBoolean(open);
		boolean reward = first && partDone(d, 1) && partDone(d, 2) && !d.chapterRewardTaken;
		out.writeInt(reward ? 1 : 0);
		if (reward) {
			out.writeBoolean(false);
			out.writeBoolean(true);
			out.writeBoolean(false);
			out.writeShort(0);
			out.writeShort(0);
			out.writeShort(CHAPTER_SILVER);
		} else {
			out.writeBoolean(true);
			out.writeBoolean(false);
		}
	}

	/**
	 * 14558: byte chapter, short part. Reply (Milestone.getPartDetailInfo): boolean true, boolean
	 * true, byte state, byte 0 (no path), short map, byte 0, what to do, its name, short money 2,
	 * short money 3, int exp, boolean false (no items); or boolean false and the reason (a chapter
	 * not open yet).
	 */
	private static void part(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 14558)) {
			return;
		}
		State.Character c = session.character;
		int chapter = in.readByte();
		int p = in.readShort();
		GameServer.Out out = new GameServer.Out();
		Object[] ch = chapter == 2 ? CHAPTERS[1] : CHAPTERS[0];
		if (c.level < (Integer) ch[2]) {
			out.writeBoolean(false);
			out.string("Chương " + ch[0] + " mở từ cấp " + ch[2] + "!");
		} else {
			boolean first = (Integer) ch[0] == 1;
			int part = Math.max(1, Math.min(PARTS.length, p));
			out.writeBoolean(true);
			out.writeBoolean(true);
			out.writeByte(first && partDone(daily(c), part) ? 2 : 1);
			out.writeByte(0);
			out.writeShort(MapMaker.MAP_ID);
			out.writeByte(0);
			out.string(first ? (part == 1 ? "Bình chọn trong trang Hoạt động." : "Vào một phó bản.") : "Luyện cấp.");
			out.string(first ? PARTS[part - 1] : "Đạt cấp");
			out.writeShort(0);
			out.writeShort(50);
			out.writeInt(100);
			out.writeBoolean(false);
		}
		session.send(14558, out);
	}

	/**
	 * 14559: byte chapter. Reply (Milestone.doGetReWard): byte 0, byte 1, byte 0 items, int money
	 * 1..3 (the new totals); or byte -1 and the reason.
	 */
	private static void chapterReward(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 14559)) {
			return;
		}
		Daily d = daily(session.character);
		int chapter = in.readByte();
		GameServer.Out out = new GameServer.Out();
		if (chapter != 1 || !partDone(d, 1) || !partDone(d, 2) || d.chapterRewardTaken) {
			out.writeByte(-1);
			out.string(d.chapterRewardTaken && chapter == 1 ? "Đã nhận thưởng chương này!" : "Chưa xong chương này!");
		} else {
			d.chapterRewardTaken = true;
			paySilver(out, session.character, CHAPTER_SILVER);
		}
		session.send(14559, out);
	}

	/**
	 * 12029: empty. Reply (processMessage, GameWorld.doGetWardItem): byte 0 and the gift added; or
	 * byte -1 and the reason (taken already).
	 */
	private static void gift(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 12029)) {
			return;
		}
		Daily d = daily(session.character);
		GameServer.Out out = new GameServer.Out();
		if (d.giftTaken) {
			out.writeByte(-1);
			out.string("Hôm nay đã nhận quà rồi!");
		} else {
			d.giftTaken = true;
			out.writeByte(0);
			writeAddGift(out, 1);
		}
		session.send(12029, out);
	}

	/**
	 * 12030: int the NPC met by chance (GameWorld.npcid). Reply (processMessage,
	 * GameWorld.doGetRandomNpcAward): byte -1 and the reason: the stand-in's map has no such NPC.
	 */
	private static void encounterGift(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 12030)) {
			return;
		}
		int npc = in.readInt();
		GameServer.Out out = new GameServer.Out();
		out.writeByte(-1);
		out.string(npc == 0 ? "Chưa gặp kỳ ngộ nào!" : "Kỳ ngộ này đã qua!");
		session.send(12030, out);
	}

	/** The silver of prize i (0 for the gift). */
	static int prizeSilver(int i) {
		return i % 4 == 0 ? 0 : 10 * (i + 1);
	}

	/**
	 * 11106: empty. Reply (LoginLotteryDraw.doEnter): byte 0, text, VIP text, byte VIP draws, int
	 * draws a day, int left, three pairs of text, byte 16 prizes, per prize boolean true, boolean
	 * true and the item (Item.fromBytesAtts2, short count) for the gift, or boolean false, int type,
	 * int amount and its text for silver; byte 0 (nothing given on entering).
	 */
	private static void lottery(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 11106)) {
			return;
		}
		Daily d = daily(session.character);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.string("Mỗi ngày đăng nhập được rút thưởng miễn phí.");
		out.string("VIP không có thêm lượt.");
		out.writeByte(0);
		out.writeInt(FREE_DRAWS);
		out.writeInt(FREE_DRAWS - d.draws);
		for (int i = 0; i < 3; i++) {
			out.string("");
			out.string("");
		}
		out.writeByte(PRIZES);
		for (int i = 0; i < PRIZES; i++) {
			if (prizeSilver(i) == 0) {
				out.writeBoolean(true);
				out.writeBoolean(true);
				writeGiftTemplate(out);
				out.writeShort(1);
			} else {
				out.writeBoolean(false);
				out.writeInt(3);
				out.writeInt(prizeSilver(i));
				out.string("Bạc " + prizeSilver(i));
			}
		}
		out.writeByte(0);
		session.send(11106, out);
	}

	/**
	 * 11107: byte 0 free / 1 paid with gold. Reply (LoginLotteryDraw.doPlay): byte 0, int the prize
	 * (the plain rule: character id * 7 + draw * 5, modulo 16), boolean gift: the gift added, int
	 * left, int a day; or money 1..3 (the new totals), int exp, int left, int a day, the text. Or
	 * byte -1 and the reason (no free draw left; no gold for a paid one: billing never pays).
	 */
	private static void draw(GameServer.Session session, GameServer.In in) throws IOException {
		if (!inWorld(session, 11107)) {
			return;
		}
		State.Character c = session.character;
		byte type = in.readByte();
		Daily d = daily(c);
		GameServer.Out out = new GameServer.Out();
		if (type != 0 || d.draws >= FREE_DRAWS) {
			out.writeByte(-1);
			out.string(type != 0 ? "Không đủ Vàng!" : "Hôm nay đã hết lượt rút miễn phí.");
			session.send(11107, out);
			return;
		}
		int prize = (c.id * 7 + d.draws * 5) % PRIZES;
		d.draws++;
		out.writeByte(0);
		out.writeInt(prize);
		out.writeBoolean(prizeSilver(prize) == 0);
		if (prizeSilver(prize) == 0) {
			writeAddGift(out, 1);
			out.writeInt(FREE_DRAWS - d.draws);
			out.writeInt(FREE_DRAWS);
		} else {
			ItemHandlers.earn(c, ItemHandlers.SILVER, prizeSilver(prize));
			ItemHandlers.writeMoney(out, c);
			out.writeInt(0);
			out.writeInt(FREE_DRAWS - d.draws);
			out.writeInt(FREE_DRAWS);
			out.string("Bạn rút trúng: Bạc " + prizeSilver(prize));
		}
		session.send(11107, out);
	}

	/**
	 * The game help, a tree: id, parent, menu text, and the content of a leaf (null for a menu).
	 * Id 0 is the top.
	 */
	static final Object[][] HELP = {
			{ 0, -1, "Hướng dẫn", null },
			{ 1, 0, "Nhập môn", null },
			{ 2, 0, "Chiến đấu", null },
			{ 3, 0, "Liên hệ", "Hỏi đáp: gửi thư cho CS trong game." },
			{ 11, 1, "Đi lại", "Chạm vào bản đồ hoặc dùng phím hướng để đi." },
			{ 12, 1, "Nói chuyện NPC", "Chạm vào NPC để nói chuyện, nhận nhiệm vụ hay mua bán." },
			{ 21, 2, "Đánh quái", "Chạm vào quái để vào trận; thắng được kinh nghiệm." } };

	/**
	 * 16005: int the menu opened (-1 when the list is left: the top). Reply (InfoData.doBrowseGameHelpList,
	 * fromBytes): int its parent, its text, byte count, per entry int id, byte type (0 menu, 1
	 * content), text, and a content entry's content.
	 */
	private static void help(GameServer.Session session, GameServer.In in) throws IOException {
		int id = in.readInt();
		Object[] menu = HELP[0];
		for (Object[] h : HELP) {
			if ((Integer) h[0] == id && h[3] == null) {
				menu = h;
			}
		}
		java.util.List<Object[]> entries = new java.util.ArrayList<>();
		for (Object[] h : HELP) {
			if ((Integer) h[1] == (Integer) menu[0]) {
				entries.add(h);
			}
		}
		GameServer.Out out = new GameServer.Out();
		out.writeInt((Integer) menu[1]);
		out.string((String) menu[2]);
		out.writeByte(entries.size());
		for (Object[] h : entries) {
			out.writeInt((Integer) h[0]);
			out.writeByte(h[3] == null ? 0 : 1);
			out.string((String) h[2]);
			if (h[3] != null) {
				out.string((String) h[3]);
			}
		}
		session.send(16005, out);
	}

	/**
	 * 13544 sign up / 13545 withdraw for the mixed-server ranking: empty. Reply (processMessage,
	 * ActivityData.doMixServerActivityActor*): byte 0 and (13544) the text shown; or byte -1 and
	 * the reason.
	 */
	private static void mixServer(GameServer.Session session, int type, boolean join) throws IOException {
		if (!inWorld(session, type)) {
			return;
		}
		Daily d = daily(session.character);
		GameServer.Out out = new GameServer.Out();
		if (d.mixServer == join) {
			out.writeByte(-1);
			out.string(join ? "Đã báo danh rồi!" : "Chưa báo danh!");
		} else {
			d.mixServer = join;
			out.writeByte(0);
			if (join) {
				out.string("Báo danh thành công! Sự kiện liên server bắt đầu tối thứ bảy.");
			}
		}
		session.send(type, out);
	}

	/**
	 * 13546 / 13547 the country's sign-up (ActivityData.doMixServerActivityCountry*): only a
	 * country's king may; the stand-in's characters have no country. Reply: byte -1 and the reason.
	 */
	private static void mixServerCountry(GameServer.Session session, int type) throws IOException {
		if (!inWorld(session, type)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(-1);
		out.string("Chưa có quốc gia, không thể báo danh cho quốc gia!");
		session.send(type, out);
	}
}
