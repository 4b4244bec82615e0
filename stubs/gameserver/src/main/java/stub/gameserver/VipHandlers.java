/*
 * STAND-IN GAME SERVER (not the real one): issue 26: photos and the player card, VIP, pay and advertising (J55, J62, J63, J66). See GameServer.
 */
package stub.gameserver;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The requests of issue 26's jobs; each reply body follows the reads of the client's handler for that type. */
public final class VipHandlers {

	/**
	 * Billing is not rebuilt: every payment the client asks for is answered unpaid. What a
	 * character has paid (Đ) changes only through a test's own call, setPaid.
	 */
	private static final Map<State.Character, Integer> PAID = new ConcurrentHashMap<>();
	/** Card top-ups tried (17002), per character: what the stand-in's billing was asked. */
	private static final Map<State.Character, Integer> CARD_TRIES = new ConcurrentHashMap<>();

	/** The VIP offers of 11053: item kind, name, money type (11 gold), price. */
	static final Object[][] VIP_OFFERS = { { 501, "VIP 30 ngày", 11, 100 }, { 502, "VIP 7 ngày", 11, 30 } };
	/** The top-up channels of 17001: the card channel's process id, and its cards (Đ). */
	static final int CARD_CHANNEL = 7;
	static final int[] CARDS = { 50000, 100000 };
	/** The first top-up gift (11078): what it needs (Đ) and the level to claim it. */
	static final int FIRST_TOP_UP = 100;
	static final int FIRST_TOP_UP_LEVEL = 10;
	/** The stand-in's in-game ad (10012 type 1) and the address it opens. */
	static final String AD_URL = "http://game.example/su-kien";
	/** The top-up site (16017). */
	static final String TOP_UP_URL = "http://game.example/nap";

	private VipHandlers() {
	}

	/** A test's own call: records that the character has paid this much in all. */
	public static void setPaid(State.Character c, int amount) {
		PAID.put(c, amount);
	}

	/** What the character has paid (Đ), 0 unless a test has set it. */
	static int paid(State.Character c) {
		return PAID.getOrDefault(c, 0);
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
		server.on(11160, (session, in) -> notVip(session, 11160));
		server.on(11161, (session, in) -> notVip(session, 11161));
		server.on(11078, VipHandlers::payDescribe);
		server.on(17001, VipHandlers::payChannels);
		server.on(17002, VipHandlers::card);
		server.on(16017, VipHandlers::topUpLink);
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
		if (type == 1) {
			RewardHandlers.afterEnter(session);
		}
	}

	/**
	 * 11053: byte 0 open / 1 extend. Reply (ListPlayer.doOpenVIP): byte 0, short offers and per
	 * offer short item kind, name, byte money type, int price.
	 */
	private static void vipOffers(GameServer.Session session, GameServer.In in) throws IOException {
		if (!RewardHandlers.inWorld(session, 11053)) {
			return;
		}
		in.readByte();
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeShort(VIP_OFFERS.length);
		for (Object[] o : VIP_OFFERS) {
			out.writeShort((Integer) o[0]);
			out.string(o[1] + " (" + o[3] + " Vàng)");
			out.writeByte((Integer) o[2]);
			out.writeInt((Integer) o[3]);
		}
		session.send(11053, out);
	}

	/**
	 * 11054: short item kind. Reply (processMessage, ListPlayer.vipSelect): byte -1 and the reason:
	 * gold comes only from top-ups, and billing never pays, so no character has the price.
	 */
	private static void buyVip(GameServer.Session session, GameServer.In in) throws IOException {
		if (!RewardHandlers.inWorld(session, 11054)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(-1);
		out.string("Không đủ Vàng!");
		session.send(11054, out);
	}

	/**
	 * 11055: empty. Reply (ListPlayer.getOpenVipByMSg): the text, int VIP points (what was paid),
	 * int the points of the next level, byte 0 items.
	 */
	private static void vipInfo(GameServer.Session session, GameServer.In in) throws IOException {
		if (!RewardHandlers.inWorld(session, 11055)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.string("Nạp thẻ để tích điểm VIP.");
		out.writeInt(paid(session.character));
		out.writeInt(1000);
		out.writeByte(0);
		session.send(11055, out);
	}

	/** 11160 / 11161 VIP level-up (ListPlayer.doOpenVIPLevelUp / vipLevelUpSelect): byte -1 and the reason. */
	private static void notVip(GameServer.Session session, int type) throws IOException {
		if (!RewardHandlers.inWorld(session, type)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(-1);
		out.string("Cần mở VIP trước khi tăng cấp VIP!");
		session.send(type, out);
	}

	/**
	 * 11078: empty. Reply (processMessage, PayDescribe.doPayDesList / processPayDes): byte 0,
	 * boolean true, int paid, two texts, no pet, no items, byte 1 achievement (int id, byte
	 * category, int the top-up it needs), int the same, byte level to claim, int count, int exp,
	 * int 0 rows.
	 */
	private static void payDescribe(GameServer.Session session, GameServer.In in) throws IOException {
		if (!RewardHandlers.inWorld(session, 11078)) {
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
	 * 17001 in two forms. The channel list (MsgHandler.createPayInfoList): int 1, int pairs, the
	 * pairs; reply (PayInfo.getOnlyInstance / fromBytes): int process, int channels, per channel int
	 * pairs and the pairs title, type, processId, openType. A channel's cards
	 * (MsgHandler.createCGAMEBilling): int its process, int 0; reply (doCGAMEBillingAction2 /
	 * fromCGAMEBillingBytes): int, int cards, per card int pairs and the pairs defineId, processId,
	 * isValid, title, remark, gameMoney1, money, openType, info.
	 */
	private static void payChannels(GameServer.Session session, GameServer.In in) throws IOException {
		if (!RewardHandlers.inWorld(session, 17001)) {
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
				pair(out, "info", card / 100 + " Vàng");
			}
		} else {
			out.writeInt(1);
			out.writeInt(1);
			out.writeInt(4);
			pair(out, "title", "Thẻ cào");
			pair(out, "type", "telco");
			pair(out, "processId", String.valueOf(CARD_CHANNEL));
			pair(out, "openType", "119");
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
		if (!RewardHandlers.inWorld(session, 17002)) {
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

	/** 16017: empty. Reply (GameWorld.doTradePlatSSOLink): byte 0 and the top-up site's address. */
	private static void topUpLink(GameServer.Session session, GameServer.In in) throws IOException {
		if (!RewardHandlers.inWorld(session, 16017)) {
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.string(TOP_UP_URL + "?u=" + session.account.username);
		session.send(16017, out);
	}
}
