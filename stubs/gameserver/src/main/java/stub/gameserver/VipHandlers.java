/*
 * STAND-IN GAME SERVER (not the real one): photos and the player card, VIP, pay and advertising. See GameServer.
 */
package stub.gameserver;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The requests of the photo, VIP and pay jobs; each reply body follows the reads of the client's handler for that type. */
public final class VipHandlers {

	/**
	 * Billing is not rebuilt: every payment the client asks for is answered unpaid. What a
	 * character has paid (in KNB, the gold a top-up gives) changes only through a test's own call, setPaid.
	 */
	private static final Map<State.Character, Integer> PAID = new ConcurrentHashMap<>();
	/** ZhiFuBao pay pages asked for (11030), per character. */
	private static final Map<State.Character, Integer> ZHIFUBAO_TRIES = new ConcurrentHashMap<>();
	/** Card top-ups tried (17002), per character: what the stand-in's billing was asked. */
	private static final Map<State.Character, Integer> CARD_TRIES = new ConcurrentHashMap<>();

	/** The VIP offers of 11053: offer id, name, money type (11 gold), price, days of VIP it gives. */
	static final Object[][] VIP_OFFERS = { { 501, "VIP 30 ngày", 11, 100, 30 }, { 502, "VIP 7 ngày", 11, 30, 7 } };
	/**
	 * The VIP spirit: a VIP time item (Item.isVipTimeItem) worn in slot 17 (PlayerBag.SPIRIT_POS)
	 * from a VIP purchase on; its time is the VIP's.
	 */
	public static final int VIP_ITEM = 41000;
	static final int SPIRIT_POS = 17;
	static final ItemHandlers.Template VIP_SPIRIT = new ItemHandlers.Template(VIP_ITEM, "Tinh Linh VIP", 37, 4, 0, 1,
			"Tinh linh của hội viên VIP.");
	/** VIP level-up (11160/11161): the offer id, the gold a level costs (times the level reached), the top level. */
	static final int LEVEL_UP_OFFER = 511;
	static final int LEVEL_UP_GOLD = 20;
	static final int TOP_VIP_LEVEL = 9;
	/** Item.STATUS_TIME_ITEM: the item's minutes follow its status. */
	static final int STATUS_TIME_ITEM = 1;
	/** Per character: until when its VIP lasts (System.currentTimeMillis), and its VIP level 2 (Player.vipLevel2). */
	private static final Map<State.Character, long[]> VIP = new ConcurrentHashMap<>();
	/** The top-up channels of 17001: the card channel's process id, and its cards (Đ). */
	static final int CARD_CHANNEL = 7;
	static final int[] CARDS = { 50000, 100000 };
	/** The ZhiFuBao channel of 17001 and the pay page its 11030 answer opens (it credits nothing). */
	static final int ZHIFUBAO_CHANNEL = 2;
	static final String ZHIFUBAO_URL = "http://game.example/zhifubao";
	/** The first top-up gift (11078): what it needs (KNB paid) and the level to claim it. */
	static final int FIRST_TOP_UP = 100;
	static final int FIRST_TOP_UP_LEVEL = 10;
	/**
	 * The pay achievements (11083, UI 115): id, name, the payments (gold) they need, points, EXP,
	 * Lá and Bạc they give.
	 */
	static final Object[][] PAY_ACHIEVES = { { 1, "Nạp lần đầu", FIRST_TOP_UP, 10, 500, 0, 1000 },
			{ 2, "Nạp 500 KNB", 500, 20, 2000, 20, 5000 }, { 3, "Nạp 2000 KNB", 2000, 50, 8000, 50, 20000 } };
	/** Their kind (Achieve.bigType), which the claim (11025) names. */
	static final int PAY_ACHIEVE_KIND = 9;
	/** The stand-in's in-game ad (10012 type 1) and the address it opens. */
	static final String AD_URL = "http://game.example/su-kien";
	/** The top-up site (16017). */
	static final String TOP_UP_URL = "http://game.example/nap";

	/** The quiz (11056/11057): questions, their choices and the right one (from 1); answers a day. */
	static final Object[][] QUESTIONS = {
			{ "Làng Tân Thủ ở đâu?", new String[] { "Bản đồ 1", "Bản đồ 9" }, 1 },
			{ "Rương sôi nổi đầu tiên mở ở bao nhiêu điểm?", new String[] { "10", "20", "40" }, 2 },
			{ "Mỗi ngày được rút thưởng miễn phí mấy lần?", new String[] { "1", "2" }, 2 } };
	static final int ANSWERS_A_DAY = 3;
	/** Per character: answers given today and how many were right. */
	private static final Map<State.Character, int[]> QUIZ = new ConcurrentHashMap<>();

	/** The photo albums of each running stand-in (PhotoServer serves their pictures). */
	private static final Map<State, PhotoServer.PhotoAlbums> ALBUMS = new ConcurrentHashMap<>();
	/** Each character's card (11021 makes it, 11022 shows it): title, background, style, signature. */
	private static final Map<State.Character, Object[]> CARDS_MADE = new ConcurrentHashMap<>();

	private VipHandlers() {
	}

	static PhotoServer.PhotoAlbums albums(State state) {
		return ALBUMS.computeIfAbsent(state, k -> new PhotoServer.PhotoAlbums());
	}

	/**
	 * A test's own call: records that the character has paid this much in all (in gold), and gives
	 * it the gold of what it paid beyond what was recorded before.
	 */
	public static void setPaid(State.Character c, int amount) {
		Integer before = PAID.put(c, amount);
		int more = amount - (before == null ? 0 : before);
		if (more > 0) {
			ItemHandlers.earn(c, ItemHandlers.KNB, more);
			// a client in the world hears of its gold (push 16019)
			TravelHandlers.pushPurse(c);
		}
	}

	/** The character's VIP level 2 (WorldHandlers.writePlayer): 0 until it buys VIP. */
	static int vipLevel2(State.Character c) {
		long[] v = VIP.get(c);
		return v == null ? 0 : (int) v[1];
	}

	/** Milliseconds of VIP the character has left, 0 when none. */
	static long vipLeft(State.Character c) {
		long[] v = VIP.get(c);
		return v == null ? 0 : Math.max(0, v[0] - System.currentTimeMillis());
	}

	/** What the character has paid (KNB), 0 unless a test has set it. */
	static int paid(State.Character c) {
		return PAID.getOrDefault(c, 0);
	}

	/** How many ZhiFuBao pay pages the character has asked for (none credits anything). */
	public static int zhiFuBaoTries(State.Character c) {
		return ZHIFUBAO_TRIES.getOrDefault(c, 0);
	}

	/** How many card top-ups the character has tried (all answered unpaid). */
	public static int cardTries(State.Character c) {
		return CARD_TRIES.getOrDefault(c, 0);
	}

	static void register(GameServer server) {
		// registered after WorldHandlers: this answer of 10012 replaces the one there
		server.on(10012, VipHandlers::ads);
		server.on(11053, VipHandlers::vipOffers);
		server.on(11054, VipHandlers::buyVip);
		server.on(11055, VipHandlers::vipInfo);
		server.on(11160, VipHandlers::levelUpOffers);
		server.on(11161, VipHandlers::levelUp);
		server.on(11078, VipHandlers::payDescribe);
		server.on(11083, VipHandlers::payAchieves);
		server.on(17001, VipHandlers::payChannels);
		server.on(17002, VipHandlers::card);
		server.on(11030, VipHandlers::zhiFuBao);
		server.on(16017, VipHandlers::topUpLink);
		server.on(11056, VipHandlers::question);
		server.on(11057, VipHandlers::answer);
		server.on(11080, VipHandlers::superQqNotice);
		server.on(11019, VipHandlers::albumCounts);
		server.on(11020, VipHandlers::albumList);
		server.on(11015, VipHandlers::deletePhoto);
		server.on(11016, VipHandlers::vote);
		server.on(11017, VipHandlers::comment);
		server.on(11018, VipHandlers::love);
		server.on(11021, VipHandlers::makeCard);
		server.on(11022, VipHandlers::showCard);
		PhotoServer.serve(server);
	}

	/**
	 * 10012: screen size, byte ad type (0 log-in, 1 in game), int cp; the client's first request
	 * once in the world. Reply (Advertisement.doAdvertisementGetData): int cp, byte ad type, byte 0,
	 * byte count and per ad boolean true, the picture (a blank placeholder PNG), its text and its
	 * address; the log-in ad list stays empty. Then the pushes that follow entering
	 * (RewardHandlers.afterEnter).
	 */
	private static void ads(GameServer.Session session, GameServer.In in) throws IOException {
		in.readString();
		byte type = in.readByte();
		int cp = in.readInt();
		GameServer.Out out = new GameServer.Out();
		out.writeInt(cp);
		out.writeByte(type);
		out.writeByte(0);
		if (type == 1) {
			out.writeByte(1);
			out.writeBoolean(true);
			out.bytes(MapMaker.png(48, 48, 0xd04040));
			out.string("Sự kiện cuối tuần");
			out.string(AD_URL);
		} else {
			out.writeByte(0);
		}
		session.send(10012, out);
		if (session.character != null) {
			albums(session.server.state).seen(session.character);
		}
		if (type == 1) {
			RewardHandlers.afterEnter(session);
		}
	}

	/**
	 * 11053: byte 0 open / 1 extend. Reply (ListPlayer.doOpenVIP): byte 0, short offers and per
	 * offer short item kind, name, byte money type, int price.
	 */
	private static void vipOffers(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 11053)) {
			return;
		}
		in.readByte();
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeShort(VIP_OFFERS.length);
		for (Object[] o : VIP_OFFERS) {
			out.writeShort((Integer) o[0]);
			out.string(o[1] + " (" + o[3] + " KNB)");
			out.writeByte((Integer) o[2]);
			out.writeInt((Integer) o[3]);
		}
		session.send(11053, out);
	}

	/**
	 * 11054: short offer id. Pays the offer's gold (ItemHandlers.pay; counted as spending,
	 * RewardHandlers.spent), extends the VIP by its days, puts the VIP spirit in slot 17 and makes
	 * the character VIP 1. Reply (processMessage, ListPlayer.vipSelect): byte 0, byte money type 11,
	 * int the gold left, byte VIP level, long the VIP's milliseconds, the spirit (writeSpirit), byte
	 * 0 item sets, the skills unchanged (writeSkills); or byte -1 and the reason. Push 11058 to the
	 * map where the VIP level changes.
	 */
	private static void buyVip(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 11054)) {
			return;
		}
		State.Character c = session.character;
		int id = in.readShort();
		Object[] offer = null;
		for (Object[] o : VIP_OFFERS) {
			if ((Integer) o[0] == id) {
				offer = o;
			}
		}
		GameServer.Out out = new GameServer.Out();
		if (offer == null || !ItemHandlers.pay(c, ItemHandlers.KNB, (Integer) offer[3])) {
			out.writeByte(-1);
			out.string(offer == null ? "Không có gói VIP này!" : "Không đủ KNB!");
			session.send(11054, out);
			return;
		}
		RewardHandlers.spent(c, (Integer) offer[3]);
		long[] v = VIP.computeIfAbsent(c, k -> new long[2]);
		v[0] = Math.max(v[0], System.currentTimeMillis()) + (Integer) offer[4] * 24L * 3600 * 1000;
		v[1] = Math.max(1, v[1]);
		byte before = c.vipLevel;
		c.vipLevel = (byte) Math.max(1, c.vipLevel);
		ItemHandlers.Own own = ItemHandlers.own(c);
		synchronized (own) {
			// the items part's record of slot 17 (its bag block carries no item time)
			own.slots.put(SPIRIT_POS, new ItemHandlers.Held(VIP_SPIRIT, 1));
		}
		out.writeByte(0);
		out.writeByte(11);
		out.writeInt(ItemHandlers.money(c)[ItemHandlers.KNB]);
		out.writeByte(c.vipLevel);
		out.writeLong(vipLeft(c));
		writeSpirit(out, c);
		out.writeByte(0);
		writeSkills(out, c);
		session.send(11054, out);
		if (before != c.vipLevel) {
			GameServer.Out push = new GameServer.Out();
			push.writeInt(c.id);
			push.writeByte(c.vipLevel);
			for (GameServer.Session s : WorldHandlers.sessionsOn(session.server, c.mapId)) {
				s.send(11058, push);
			}
		}
	}

	/** Item.fromBytes of the VIP spirit in slot 17: a time item, its minutes as an int after its status. */
	private static void writeSpirit(GameServer.Out out, State.Character c) throws IOException {
		out.writeShort(1);
		out.writeShort(VIP_SPIRIT.durMax);
		out.writeByte(0);
		out.writeByte(0);
		out.writeShort(0);
		out.writeShort(SPIRIT_POS);
		out.writeByte(STATUS_TIME_ITEM);
		out.writeInt((int) (vipLeft(c) / 60000));
		ItemHandlers.writeTemplate(out, VIP_SPIRIT);
	}

	/** Player.fromSkillData with no skill changed: byte 0, then the auto skills as the record has them. */
	private static void writeSkills(GameServer.Out out, State.Character c) throws IOException {
		BattleHandlers.Fighter f = BattleHandlers.fighter(c);
		out.writeByte(0);
		out.writeByte(f.autoSkills.length);
		for (int id : f.autoSkills) {
			out.writeShort(id);
		}
		out.writeShort(f.initiative);
	}

	/**
	 * 11055: empty. Reply (ListPlayer.getOpenVipByMSg): the text, int VIP points (what was paid),
	 * int the points of the next level, byte 1 item VIP gives: the spirit (Item.fromBytesAtts2) and,
	 * as a VIP time item, int its minutes.
	 */
	private static void vipInfo(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 11055)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.string("Nạp thẻ để tích điểm VIP.");
		out.writeInt(paid(session.character));
		out.writeInt(1000);
		out.writeByte(1);
		ItemHandlers.writeTemplate(out, VIP_SPIRIT);
		out.writeInt(Math.max(1, (int) (vipLeft(session.character) / 60000)));
		session.send(11055, out);
	}

	/**
	 * 11160: empty. Reply (ListPlayer.doOpenVIPLevelUp): byte 0, short 1 offer: short its id, name,
	 * byte money type 11, int its gold (LEVEL_UP_GOLD times the level it reaches); or byte -1 and
	 * the reason (no VIP, or the top level).
	 */
	private static void levelUpOffers(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 11160)) {
			return;
		}
		State.Character c = session.character;
		String error = levelUpError(c);
		GameServer.Out out = new GameServer.Out();
		if (error != null) {
			out.writeByte(-1);
			out.string(error);
		} else {
			int next = vipLevel2(c) + 1;
			out.writeByte(0);
			out.writeShort(1);
			out.writeShort(LEVEL_UP_OFFER);
			out.string("Lên VIP" + next + " (" + LEVEL_UP_GOLD * next + " KNB)");
			out.writeByte(11);
			out.writeInt(LEVEL_UP_GOLD * next);
		}
		session.send(11160, out);
	}

	private static String levelUpError(State.Character c) {
		if (vipLeft(c) <= 0) {
			return "Cần mở VIP trước khi tăng cấp VIP!";
		}
		return vipLevel2(c) >= TOP_VIP_LEVEL ? "VIP đã đạt cấp cao nhất!" : null;
	}

	/**
	 * 11161: short offer id. Pays the gold (counted as spending) and raises VIP level 2 by one.
	 * Reply (ListPlayer.vipLevelUpSelect): byte 0, byte money type 11, int the gold left, byte the
	 * new VIP level 2, byte 0 (no alert), the spirit, byte 0 item sets, the skills unchanged; or
	 * byte -1 and the reason.
	 */
	private static void levelUp(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 11161)) {
			return;
		}
		State.Character c = session.character;
		int id = in.readShort();
		String error = id != LEVEL_UP_OFFER ? "Không có gói này!" : levelUpError(c);
		int price = LEVEL_UP_GOLD * (vipLevel2(c) + 1);
		if (error == null && !ItemHandlers.pay(c, ItemHandlers.KNB, price)) {
			error = "Không đủ KNB!";
		}
		GameServer.Out out = new GameServer.Out();
		if (error != null) {
			out.writeByte(-1);
			out.string(error);
			session.send(11161, out);
			return;
		}
		RewardHandlers.spent(c, price);
		long[] v = VIP.get(c);
		v[1]++;
		out.writeByte(0);
		out.writeByte(11);
		out.writeInt(ItemHandlers.money(c)[ItemHandlers.KNB]);
		out.writeByte((int) v[1]);
		out.writeByte(0);
		writeSpirit(out, c);
		out.writeByte(0);
		writeSkills(out, c);
		session.send(11161, out);
	}

	/**
	 * 11078: empty. Reply (processMessage, PayDescribe.doPayDesList / processPayDes): byte 0,
	 * boolean true, int paid, two texts, no pet, no items, byte 1 achievement (int id, byte
	 * category, int the top-up it needs), int the same, byte level to claim, int count, int exp,
	 * int 0 rows.
	 */
	private static void payDescribe(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 11078)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeBoolean(true);
		out.writeInt(paid(session.character));
		out.string("Nạp lần đầu " + FIRST_TOP_UP + " nhận quà lớn!");
		out.string("Quà nhận từ cấp " + FIRST_TOP_UP_LEVEL + ".");
		out.writeBoolean(false);
		out.writeBoolean(false);
		out.writeBoolean(false);
		out.writeByte(1);
		out.writeInt(1);
		out.writeByte(1);
		out.writeInt(FIRST_TOP_UP);
		out.writeInt(FIRST_TOP_UP);
		out.writeByte(FIRST_TOP_UP_LEVEL);
		out.writeInt(1);
		out.writeInt(FIRST_TOP_UP);
		out.writeInt(0);
		session.send(11078, out);
	}

	/**
	 * 11083: int page (from 1), short page size. Reply (Achieve.doPayAchieveList): int how many
	 * there are, short on this page and per achievement (fromBytesToPayAchieveList) boolean false
	 * (no item), its state, short id, byte kind, name, int points, title, its text, int EXP, int
	 * money 1..3, boolean can be claimed (what the character paid reaches what it needs).
	 */
	private static void payAchieves(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 11083)) {
			return;
		}
		int page = Math.max(1, in.readInt());
		int size = Math.max(1, in.readShort());
		int from = Math.min(PAY_ACHIEVES.length, (page - 1) * size);
		int to = Math.min(PAY_ACHIEVES.length, from + size);
		int paid = paid(session.character);
		GameServer.Out out = new GameServer.Out();
		out.writeInt(PAY_ACHIEVES.length);
		out.writeShort(to - from);
		for (int i = from; i < to; i++) {
			Object[] a = PAY_ACHIEVES[i];
			boolean reached = paid >= (Integer) a[2];
			out.writeBoolean(false);
			out.string(reached ? " (Đã đạt)" : " (" + paid + "/" + a[2] + ")");
			out.writeShort((Integer) a[0]);
			out.writeByte(PAY_ACHIEVE_KIND);
			out.string((String) a[1]);
			out.writeInt((Integer) a[3]);
			out.string("");
			out.string("Tổng nạp đạt " + a[2] + " KNB.");
			out.writeInt((Integer) a[4]);
			out.writeInt(0);
			out.writeInt((Integer) a[5]);
			out.writeInt((Integer) a[6]);
			out.writeBoolean(reached);
		}
		session.send(11083, out);
	}

	/**
	 * 17001 in two forms. The channel list (MsgHandler.createPayInfoList): int 1, int pairs, the
	 * pairs; reply (PayInfo.getOnlyInstance / fromBytes): int process, int channels, per channel int
	 * pairs and the pairs title, type, processId, openType. A channel's cards
	 * (MsgHandler.createCGAMEBilling): int its process, int 0; reply (doCGAMEBillingAction2 /
	 * fromCGAMEBillingBytes): int, int cards, per card int pairs and the pairs defineId, processId,
	 * isValid, title, remark, gameMoney1, money, openType, info.
	 */
	private static void payChannels(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 17001)) {
			return;
		}
		int process = in.readInt();
		int pairs = in.readInt();
		GameServer.Out out = new GameServer.Out();
		if (pairs == 0 && process == CARD_CHANNEL) {
			out.writeInt(0);
			out.writeInt(CARDS.length);
			for (int card : CARDS) {
				out.writeInt(9);
				pair(out, "defineId", "card" + card);
				pair(out, "processId", String.valueOf(CARD_CHANNEL));
				pair(out, "isValid", "1");
				pair(out, "title", "Thẻ " + card);
				pair(out, "remark", "Nhập số thẻ và mật mã thẻ cào.");
				pair(out, "gameMoney1", String.valueOf(card / 100));
				pair(out, "money", String.valueOf(card));
				pair(out, "openType", "118");
				pair(out, "info", card / 100 + " KNB");
			}
		} else {
			out.writeInt(1);
			out.writeInt(2);
			out.writeInt(4);
			pair(out, "title", "Thẻ cào");
			pair(out, "type", "Viettel");
			pair(out, "processId", String.valueOf(CARD_CHANNEL));
			pair(out, "openType", "119");
			// the ZhiFuBao channel (PayInfo.CHARGE_TYPE_ZHIFUBAO): its tap asks 11030 for the pay page
			out.writeInt(4);
			pair(out, "title", "ZhiFuBao");
			pair(out, "type", "Ví điện tử");
			pair(out, "processId", String.valueOf(ZHIFUBAO_CHANNEL));
			pair(out, "openType", "2");
		}
		session.send(17001, out);
	}

	private static void pair(GameServer.Out out, String key, String value) throws IOException {
		out.string(key);
		out.string(value);
	}

	/**
	 * 17002: int the channel's open type, int pairs, the pairs (cardNumber, cardPassword, telco,
	 * defineId ...). Reply (PayInfo.doCGAMEAction): int result, the text. Billing is not rebuilt:
	 * the answer is always unpaid (result 1), an empty card number or password is named as such.
	 */
	private static void card(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 17002)) {
			return;
		}
		in.readInt();
		Map<String, String> fields = new java.util.HashMap<>();
		for (int i = in.readInt(); i > 0; i--) {
			fields.put(in.readString(), in.readString());
		}
		GameServer.Out out = new GameServer.Out();
		out.writeInt(1);
		if (fields.getOrDefault("cardNumber", "").isEmpty() || fields.getOrDefault("cardPassword", "").isEmpty()) {
			out.string("Hãy nhập số thẻ và mật mã thẻ!");
		} else {
			CARD_TRIES.merge(session.character, 1, Integer::sum);
			out.string("Thẻ chưa được chấp nhận, chưa nạp được.");
		}
		session.send(17002, out);
	}

	/**
	 * 11030: int the amount (PayInfo.id, which the channel list does not set: 0). Reply
	 * (processMessage, then PayInfo.doZhiFuBaoAction): byte 0 and the pay page's address, which
	 * the client opens through platformRequest. Billing is not rebuilt: the page credits nothing.
	 */
	private static void zhiFuBao(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 11030)) {
			return;
		}
		int amount = in.readInt();
		ZHIFUBAO_TRIES.merge(session.character, 1, Integer::sum);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.string(ZHIFUBAO_URL + "?u=" + session.account.username + "&money=" + amount);
		session.send(11030, out);
	}

	/** 16017: empty. Reply (GameWorld.doTradePlatSSOLink): byte 0 and the top-up site's address. */
	private static void topUpLink(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 16017)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.string(TOP_UP_URL + "?u=" + session.account.username);
		session.send(16017, out);
	}

	/** Byte 0 (processPhotoHandler, processMessage: all went well), or byte -1 and the reason. */
	private static void status(GameServer.Session session, int type, String error) throws IOException {
		GameServer.Out out = new GameServer.Out();
		if (error == null) {
			out.writeByte(0);
		} else {
			out.writeByte(-1);
			out.string(error);
		}
		session.send(type, out);
	}

	/**
	 * 11019: int the album's character. Reply (processPhotoHandler, Photo.doViewPhotoAlbums): byte
	 * 0, short up votes, short down votes, short loves, short comments.
	 */
	private static void albumCounts(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 11019)) {
			return;
		}
		PhotoServer.PhotoAlbums albums = albums(session.server.state);
		PhotoServer.PhotoAlbums.Album a = albums.album(in.readInt());
		GameServer.Out out = new GameServer.Out();
		synchronized (albums) {
			out.writeByte(0);
			out.writeShort(a.up);
			out.writeShort(a.down);
			out.writeShort(a.love);
			out.writeShort(a.comments.size());
		}
		session.send(11019, out);
	}

	/**
	 * 11020: byte search (0 the hot list, 1 by id, 2 by name), the id or name (search only), int
	 * page (from 1), short page size, byte filter (1 men, 2 women, else all). Reply
	 * (processGetAlbumsListMsg, Photo.doGetAlbumsList): byte the count found (0 none), short on
	 * this page and per album owner byte VIP level 2, int id, name, byte status 0.
	 */
	private static void albumList(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 11020)) {
			return;
		}
		byte search = in.readByte();
		String key = search != 0 ? in.readString() : "";
		int page = Math.max(1, in.readInt());
		int size = Math.max(1, in.readShort());
		byte filter = in.readByte();
		java.util.List<State.Character> found = new java.util.ArrayList<>();
		for (State.Character c : albums(session.server.state).owners()) {
			boolean match = search == 1 ? String.valueOf(c.id).equals(key.trim())
					: search != 2 || c.name.toLowerCase().contains(key.trim().toLowerCase());
			if (match && (filter != 1 && filter != 2 || c.sex == filter - 1)) {
				found.add(c);
			}
		}
		java.util.List<State.Character> shown = GameServer.page(found, page, size);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(Math.min(found.size(), 127));
		out.writeShort(shown.size());
		for (State.Character c : shown) {
			out.writeByte(0);
			out.writeInt(c.id);
			out.string(c.name);
			out.writeByte(0);
		}
		session.send(11020, out);
	}

	/** 11015: int photo. Reply (processPhotoHandler, Photo.doDelPhoto): byte 0; or -1, not one's own photo. */
	private static void deletePhoto(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 11015)) {
			return;
		}
		boolean done = albums(session.server.state).delete(session.character.id, in.readInt());
		status(session, 11015, done ? null : "Không có hình này trong album của mi!");
	}

	/**
	 * 11016: int the album's character, byte 1 up / 2 down. Reply (processPhotoHandler,
	 * Photo.doPhotoUpDownAction): byte 0; or -1 when this character voted on it already.
	 */
	private static void vote(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 11016)) {
			return;
		}
		PhotoServer.PhotoAlbums albums = albums(session.server.state);
		PhotoServer.PhotoAlbums.Album a = albums.album(in.readInt());
		byte way = in.readByte();
		String error = null;
		synchronized (albums) {
			if (a.voters.contains(session.character.id)) {
				error = "Mi đã bình chọn album này rồi!";
			} else {
				a.voters.add(session.character.id);
				if (way == 1) {
					a.up++;
				} else {
					a.down++;
				}
			}
		}
		status(session, 11016, error);
	}

	/** 11017: int the album's character, the comment. Reply (processPhotoHandler): byte 0; or -1 for an empty one. */
	private static void comment(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 11017)) {
			return;
		}
		int owner = in.readInt();
		String text = in.readString().trim();
		if (!text.isEmpty()) {
			albums(session.server.state).comment(session.character, owner, text);
		}
		status(session, 11017, text.isEmpty() ? "Bình luận không thể trống!" : null);
	}

	/** 11018: int the album's character, boolean tell them. Reply (processPhotoHandler): byte 0; or -1 when loved already. */
	private static void love(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 11018)) {
			return;
		}
		PhotoServer.PhotoAlbums albums = albums(session.server.state);
		PhotoServer.PhotoAlbums.Album a = albums.album(in.readInt());
		String error = null;
		synchronized (albums) {
			if (a.lovers.contains(session.character.id)) {
				error = "Mi đã yêu thầm album này rồi!";
			} else {
				a.lovers.add(session.character.id);
				a.love++;
			}
		}
		status(session, 11018, error);
	}

	/**
	 * 11021: short title, byte background, byte style, the signature. Reply (processPhotoHandler,
	 * PlayerCard.doPlayerCardGenerate): byte 0 and the card, as 11022.
	 */
	private static void makeCard(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 11021)) {
			return;
		}
		short title = in.readShort();
		byte background = in.readByte();
		byte style = in.readByte();
		String signature = in.readString();
		CARDS_MADE.put(session.character, new Object[] { title, background, style, signature });
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		writeCard(out, session.server.state, session.character);
		session.send(11021, out);
	}

	/**
	 * 11022: int the character. Reply (processPhotoHandler, PlayerCard.fromBytes): byte 0, int id,
	 * name, short title id, title, byte sex, short level, byte job, country, int icons 1..3, int pet
	 * icon, byte background, byte style, signature, weapon, achievement, byte lines and the lines;
	 * or -1 for a character the stand-in does not know.
	 */
	private static void showCard(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 11022)) {
			return;
		}
		State.Character c = albums(session.server.state).find(in.readInt());
		if (c == null) {
			status(session, 11022, "Không tìm thấy nhân vật!");
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		writeCard(out, session.server.state, c);
		session.send(11022, out);
	}

	private static void writeCard(GameServer.Out out, State state, State.Character c) throws IOException {
		Object[] made = CARDS_MADE.getOrDefault(c, new Object[] { (short) -1, (byte) 0, (byte) 0, "" });
		PhotoServer.PhotoAlbums albums = albums(state);
		PhotoServer.PhotoAlbums.Album a = albums.album(c.id);
		out.writeInt(c.id);
		out.string(c.name);
		out.writeShort((Short) made[0]);
		out.string("");
		out.writeByte(c.sex);
		out.writeShort(Math.max(1, c.level));
		out.writeByte(c.job);
		out.string("");
		out.writeInt(c.icon1);
		out.writeInt(c.icon2);
		out.writeInt(c.icon3);
		out.writeInt(0);
		out.writeByte((Byte) made[1]);
		out.writeByte((Byte) made[2]);
		out.string((String) made[3]);
		out.string("");
		out.string("");
		out.writeByte(2);
		out.string("Ở " + c.mapName);
		synchronized (albums) {
			out.string("Album: " + a.photos.size() + " hình, " + a.up + " thích");
		}
	}

	/**
	 * 11056: boolean VIP quiz, boolean super-QQ quiz. Reply (processMessage, ListPlayer.doOpenQuestion):
	 * byte 0, byte answers left today (0: none, nothing follows), short question, its text, byte
	 * choices and per choice byte number and text.
	 */
	private static void question(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 11056)) {
			return;
		}
		int[] quiz = QUIZ.computeIfAbsent(session.character, k -> new int[2]);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		int left = ANSWERS_A_DAY - quiz[0];
		out.writeByte(left);
		if (left > 0) {
			Object[] q = QUESTIONS[quiz[0] % QUESTIONS.length];
			String[] choices = (String[]) q[1];
			out.writeShort(quiz[0] % QUESTIONS.length);
			out.string((String) q[0]);
			out.writeByte(choices.length);
			for (int i = 0; i < choices.length; i++) {
				out.writeByte(i + 1);
				out.string(choices[i]);
			}
		}
		session.send(11056, out);
	}

	/**
	 * 11057: short question, byte the choice, boolean, boolean. Reply (processMessage,
	 * ListPlayer.answerSelect): byte 0, byte answers left, boolean right, short right so far; when
	 * right boolean all right today, then the reward (MsgHandler.processMissionReward: boolean,
	 * short, int, int costs; int money 2, int money 3; int exp, byte 0, int 0, byte 0; boolean
	 * false, byte 0, byte 0 items, boolean false, boolean false). Or byte -1 and the reason.
	 */
	private static void answer(GameServer.Session session, GameServer.In in) throws IOException {
		if (!GameServer.inWorld(session, 11057)) {
			return;
		}
		int[] quiz = QUIZ.computeIfAbsent(session.character, k -> new int[2]);
		int id = in.readShort();
		int choice = in.readByte();
		GameServer.Out out = new GameServer.Out();
		if (quiz[0] >= ANSWERS_A_DAY || id != quiz[0] % QUESTIONS.length) {
			out.writeByte(-1);
			out.string(quiz[0] >= ANSWERS_A_DAY ? "Hôm nay đã trả lời hết!" : "Câu hỏi đã qua!");
			session.send(11057, out);
			return;
		}
		boolean right = choice == (Integer) QUESTIONS[id][2];
		quiz[0]++;
		quiz[1] += right ? 1 : 0;
		out.writeByte(0);
		out.writeByte(ANSWERS_A_DAY - quiz[0]);
		out.writeBoolean(right);
		out.writeShort(quiz[1]);
		if (right) {
			out.writeBoolean(quiz[1] == ANSWERS_A_DAY);
			out.writeBoolean(false);
			out.writeShort(0);
			out.writeInt(0);
			out.writeInt(0);
			out.writeInt(0);
			out.writeInt(20);
			out.writeInt(10);
			out.writeByte(0);
			out.writeInt(0);
			out.writeByte(0);
			out.writeBoolean(false);
			out.writeByte(0);
			out.writeByte(0);
			out.writeBoolean(false);
			out.writeBoolean(false);
		}
		session.send(11057, out);
	}

	/** 11080: empty. Reply (ListPlayer.doSuperQQNotice): the text shown. */
	private static void superQqNotice(GameServer.Session session, GameServer.In in) throws IOException {
		GameServer.Out out = new GameServer.Out();
		out.string("Vấn đáp này chỉ dành cho hội viên Super QQ; mi chưa là hội viên.");
		session.send(11080, out);
	}
}
