/*
 * STAND-IN GAME SERVER (not the real one): stalls, the trade market and character trading. See GameServer.
 */
package stub.gameserver;

import static stub.gameserver.GameServer.error;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stub.gameserver.ItemHandlers.Template;

/** The requests of the trade jobs; each reply body follows the reads of the client's handler for that type. */
public final class TradeHandlers {

	private TradeHandlers() {
	}

	static void register(GameServer server) {
		server.on(13516, TradeHandlers::goodsFind);
		server.on(13517, TradeHandlers::goodsBuy);
		server.on(13518, TradeHandlers::goodsSubmit);
		server.on(13519, TradeHandlers::goodsRetrieve);
		server.on(13520, TradeHandlers::goodsMine);
		server.on(13521, TradeHandlers::orderSubmit);
		server.on(13522, TradeHandlers::orderCancel);
		server.on(13523, TradeHandlers::orderGet);
		server.on(13524, TradeHandlers::ordersMine);
		server.on(13525, TradeHandlers::ordersFind);
		server.on(13526, TradeHandlers::orderProvide);
		server.on(13527, TradeHandlers::orderAutoProvide);
		server.on(13528, TradeHandlers::orderKinds);
		server.on(12007, TradeHandlers::stallStart);
		server.on(12008, TradeHandlers::stallEnd);
		server.on(12012, TradeHandlers::stallRecord);
		server.on(12010, TradeHandlers::stallGoods);
		server.on(12011, TradeHandlers::stallBuy);
		server.on(11522, TradeHandlers::enchantStallStart);
		server.on(11523, TradeHandlers::enchantStallEnd);
		server.on(11526, TradeHandlers::enchantStallRecord);
		server.on(11525, TradeHandlers::enchantStallGoods);
		server.on(11524, TradeHandlers::enchantFromStall);
		server.on(11039, TradeHandlers::charactersMine);
		server.on(11040, TradeHandlers::characterSell);
		server.on(11041, TradeHandlers::characterCancel);
		server.on(11042, TradeHandlers::charactersFind);
		server.on(11048, TradeHandlers::characterBuy);
		server.on(11049, TradeHandlers::characterView);
	}

	// ---------------------------------------------------------------------------------------
	// What a character holds: the items part's purse and bag (ItemHandlers), which the client
	// learns on entering.
	// ---------------------------------------------------------------------------------------

	/** The item kinds the market trades (the items part's catalogue). */
	static final int[] TRADED = { 2001, 2101, 3001, 3002, 5001, 5002 };

	/** A traded kind, or null. */
	static Template kind(int id) {
		for (int k : TRADED) {
			if (k == id) {
				return ItemHandlers.CATALOGUE.get(id);
			}
		}
		return null;
	}

	/** Item.getItemClass of its type. */
	static int itemClass(Template k) {
		if (k.type == 30) {
			return 6;
		}
		if (k.type == 25 || k.type == 29 || k.type == 33) {
			return 5;
		}
		return 4;
	}

	/** Define.purchaseType of its purchase orders: 1 medicine, 2 material, 3 gem. */
	static int orderType(Template k) {
		int c = itemClass(k);
		return c == 6 ? 3 : c == 5 ? 2 : 1;
	}

	/** The character's purse {KNB, Lá, Bạc}, live (ItemHandlers.money). */
	public static int[] purse(State.Character c) {
		return ItemHandlers.money(c);
	}

	/** Pays a price {KNB, Bạc} from the purse; whether there was enough (nothing taken if not). */
	static boolean pay(State.Character c, int knb, int silver) {
		if (!ItemHandlers.pay(c, ItemHandlers.KNB, knb)) {
			return false;
		}
		if (!ItemHandlers.pay(c, ItemHandlers.SILVER, silver)) {
			ItemHandlers.earn(c, ItemHandlers.KNB, knb);
			return false;
		}
		return true;
	}

	static void earn(State.Character c, int knb, int silver) {
		ItemHandlers.earn(c, ItemHandlers.KNB, knb);
		ItemHandlers.earn(c, ItemHandlers.SILVER, silver);
	}

	/** A lot of a kind as an item (Item.fromBytesAtts1 and 2) at a slot. */
	static void writeHeld(GameServer.Out out, Template k, int quantity, int slot) throws IOException {
		ItemHandlers.writeItem(out, slot, new ItemHandlers.Held(k, quantity));
	}

	/**
	 * MsgHandler.processAddItemMsg: byte entries (1) and the entry: byte 1 (a new item), byte
	 * quantity, byte 0, the item (Item.fromBytes).
	 */
	static void writeAdded(GameServer.Out out, Template k, int quantity, int slot) throws IOException {
		out.writeByte(1);
		ItemHandlers.writeNewItem(out, slot, new ItemHandlers.Held(k, quantity), quantity);
	}

	/** The purse as the market's and stalls' replies carry it: int KNB, int Bạc. */
	private static void writeKnbAndSilver(GameServer.Out out, State.Character c) throws IOException {
		int[] purse = purse(c);
		out.writeInt(purse[0]);
		out.writeInt(purse[2]);
	}

	// ---------------------------------------------------------------------------------------
	// the trade market: goods put up for sale and purchase orders, kept while the stand-in
	// runs. The stand-in plays a merchant, "Thương Nhân", who has goods up and orders out.
	// ---------------------------------------------------------------------------------------

	static final String MERCHANT = "Thương Nhân";
	/** NPC.NPC_TRADE: its menu entry (topic) opens the market (NPC.CHOICE_TYPE_TRADE, and the old form). */
	static final int NPC_TRADE = 9;

	static MapMaker.Npc tradeNpc(int mapId, int id, String name, int x, int y, String topic) {
		return new MapMaker.Npc(mapId, id, NPC_TRADE, name, x, y, "Chào " + name + "!", name, out -> out.writeUTF(topic));
	}
	/** How long goods and orders stay (minutes). */
	static final int MARKET_MINUTES = 24 * 60;

	/** Goods up for sale: a lot of one kind at a price {KNB, Bạc} for the lot. */
	static final class Goods {
		final long id;
		final State.Character seller;
		final Template kind;
		final int quantity;
		final int knb;
		final int silver;
		final long until;

		Goods(long id, State.Character seller, Template kind, int quantity, int knb, int silver) {
			this.id = id;
			this.seller = seller;
			this.kind = kind;
			this.quantity = quantity;
			this.knb = knb;
			this.silver = silver;
			this.until = System.currentTimeMillis() + MARKET_MINUTES * 60000L;
		}
	}

	/** A purchase order: wanted items of one kind at a unit price, paid in advance. */
	static final class Order {
		final long id;
		final State.Character buyer;
		final Template kind;
		int wanted;
		/** Provided and not yet taken by the buyer. */
		int provided;
		final int knb;
		final int silver;
		final long until;

		Order(long id, State.Character buyer, Template kind, int wanted, int knb, int silver) {
			this.id = id;
			this.buyer = buyer;
			this.kind = kind;
			this.wanted = wanted;
			this.knb = knb;
			this.silver = silver;
			this.until = System.currentTimeMillis() + MARKET_MINUTES * 60000L;
		}
	}

	private static final Object MARKET = new Object();
	private static long nextId = 1;
	static final List<Goods> GOODS = new ArrayList<>();
	static final List<Order> ORDERS = new ArrayList<>();

	static {
		GOODS.add(new Goods(nextId++, null, kind(3001), 1, 0, 150));
		GOODS.add(new Goods(nextId++, null, kind(2001), 5, 0, 40));
		GOODS.add(new Goods(nextId++, null, kind(5001), 3, 0, 20));
		GOODS.add(new Goods(nextId++, null, kind(3002), 1, 2, 0));
		GOODS.add(new Goods(nextId++, null, kind(2101), 2, 0, 90));
		GOODS.add(new Goods(nextId++, null, kind(5002), 4, 0, 36));
		ORDERS.add(new Order(nextId++, null, kind(2001), 10, 0, 6));
		ORDERS.add(new Order(nextId++, null, kind(5001), 20, 0, 4));
		ORDERS.add(new Order(nextId++, null, kind(3001), 2, 0, 50));
	}

	private static String name(State.Character c) {
		return c == null ? MERCHANT : c.name;
	}

	private static int minutesLeft(long until) {
		return (int) Math.max(0, (until - System.currentTimeMillis()) / 60000);
	}

	/**
	 * ShopItem.fromBytesGoodsItem: the lot as an item (Item.fromBytesAtts1 and 2), long id, byte
	 * quantity, int KNB, int Bạc, long minutes left.
	 */
	private static void writeGoods(GameServer.Out out, Goods g) throws IOException {
		writeHeld(out, g.kind, g.quantity, 0);
		out.writeLong(g.id);
		out.writeByte(g.quantity);
		out.writeInt(g.knb);
		out.writeInt(g.silver);
		out.writeLong(minutesLeft(g.until));
	}

	/**
	 * ShopItem.fromBytesGoodsPurchaseItem: the kind (Item.fromBytesAtts2), long id, short still
	 * wanted (and for one's own list short provided, not taken), int unit KNB, int unit Bạc, short
	 * minutes left.
	 */
	private static void writeOrder(GameServer.Out out, Order o, boolean mine) throws IOException {
		ItemHandlers.writeTemplate(out, o.kind);
		out.writeLong(o.id);
		out.writeShort(o.wanted);
		if (mine) {
			out.writeShort(o.provided);
		}
		out.writeInt(o.knb);
		out.writeInt(o.silver);
		out.writeShort(Math.min(Short.MAX_VALUE, minutesLeft(o.until)));
	}

	/** Drops goods and orders past their time (what they hold is kept for no one: the stand-in is short-lived). */
	private static void expire() {
		long now = System.currentTimeMillis();
		GOODS.removeIf(g -> g.until < now);
		ORDERS.removeIf(o -> o.until < now && o.provided == 0);
	}

	/** A writer of one entry of a list (goods, an order). */
	private interface Writer<T> {
		void write(GameServer.Out out, T entry) throws IOException;
	}

	/** 13520 and 13524: byte count and the character's own entries of the market's list, each by the writer. */
	private static <T> void sendMine(GameServer.Session session, int type, List<T> all,
			java.util.function.Function<T, State.Character> ownerOf, Writer<T> writer) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		List<T> mine = new ArrayList<>();
		synchronized (MARKET) {
			expire();
			for (T each : all) {
				if (ownerOf.apply(each) == c) {
					mine.add(each);
				}
			}
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(mine.size());
		for (T each : mine) {
			writer.write(out, each);
		}
		session.send(type, out);
	}

	/** A page (from 1) of what a search found: int total, short count and the page's entries, each by the writer. */
	private static <T> void writePage(GameServer.Out out, List<T> found, int size, int page, Writer<T> writer)
			throws IOException {
		out.writeInt(found.size());
		List<T> shown = GameServer.page(found, page, size);
		out.writeShort(shown.size());
		for (T each : shown) {
			writer.write(out, each);
		}
	}

	/**
	 * 13516: byte item class (0 all), byte highest grade, byte level bracket (0 all, n: levels 10n-9
	 * to 10n), byte order, byte stage, key word, short page size, int page (from 1) (ShopItem
	 * .doGoodsSellFindMsg passes them so). Reply (processGoodsSellFind, doGoodsSellFindMsg): int total,
	 * short count and the goods of others (writeGoods), cheapest first.
	 */
	private static void goodsFind(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int itemClass = in.readByte();
		int grade = in.readByte();
		int bracket = in.readByte();
		in.readByte();
		in.readByte();
		String key = in.readString().trim();
		int size = Math.max(1, in.readShort());
		int page = Math.max(1, in.readInt());
		List<Goods> found = new ArrayList<>();
		synchronized (MARKET) {
			expire();
			for (Goods g : GOODS) {
				if (g.seller != c && (itemClass == 0 || itemClass(g.kind) == itemClass) && g.kind.grade <= grade
						&& (bracket <= 0 || (g.kind.reqLv > (bracket - 1) * 10 && g.kind.reqLv <= bracket * 10))
						&& (key.isEmpty() || g.kind.name.toLowerCase().contains(key.toLowerCase()))) {
					found.add(g);
				}
			}
		}
		found.sort((a, b) -> Integer.compare(a.knb * 100 + a.silver, b.knb * 100 + b.silver));
		GameServer.Out out = new GameServer.Out();
		writePage(out, found, size, page, TradeHandlers::writeGoods);
		session.send(13516, out);
	}

	/**
	 * 13517: long goods id. Reply (processGoodsSellBuy): byte 0, the items bought (processAddItemMsg),
	 * int KNB and int Bạc the buyer has left; or byte -1 and the reason. The seller gets the price.
	 */
	private static void goodsBuy(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		long id = in.readLong();
		Goods bought = null;
		int slot = -1;
		String refusal = null;
		synchronized (MARKET) {
			expire();
			for (Goods g : GOODS) {
				if (g.id == id) {
					bought = g;
				}
			}
			if (bought == null) {
				refusal = "Vật phẩm đã được bán hoặc đã hết hạn!";
			} else if (bought.seller == c) {
				refusal = "Không thể mua vật phẩm của chính mình!";
			} else if (!pay(c, bought.knb, bought.silver)) {
				refusal = "Tiền không đủ!";
			} else if ((slot = ItemHandlers.give(c, bought.kind.id, bought.quantity)) < 0) {
				earn(c, bought.knb, bought.silver);
				refusal = "Túi đã đầy!";
			} else {
				GOODS.remove(bought);
				if (bought.seller != null) {
					earn(bought.seller, bought.knb, bought.silver);
				}
			}
		}
		if (refusal != null) {
			error(session, 13517, refusal);
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		writeAdded(out, bought.kind, bought.quantity, slot);
		writeKnbAndSilver(out, c);
		session.send(13517, out);
	}

	/**
	 * 13518: short bag slot, byte quantity, int item id, int total KNB, int total Bạc
	 * (MsgHandler.createGoodsSellSubmit). Reply (processGoodsSellSubmit): byte 0, the items leave the
	 * bag and go up for sale; or byte -1 and the reason.
	 */
	private static void goodsSubmit(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int slot = in.readShort();
		int quantity = in.readByte();
		int kindId = in.readInt();
		int knb = in.readInt();
		int silver = in.readInt();
		Template k = kind(kindId);
		if (knb < 0 || silver < 0 || knb + silver <= 0) {
			error(session, 13518, "Hãy nhập giá bán!");
			return;
		}
		if (k == null || !ItemHandlers.take(c, slot, kindId, quantity)) {
			error(session, 13518, "Không có vật phẩm này trong túi!");
			return;
		}
		synchronized (MARKET) {
			GOODS.add(new Goods(nextId++, c, k, quantity, knb, silver));
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		session.send(13518, out);
	}

	/**
	 * 13519: long goods id. Reply (processGoodsSellRetrieve): byte 0 and the items back in the bag
	 * (processAddItemMsg); or byte -1 and the reason.
	 */
	private static void goodsRetrieve(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		long id = in.readLong();
		Goods back = null;
		int slot = -1;
		synchronized (MARKET) {
			for (Goods g : GOODS) {
				if (g.id == id && g.seller == c) {
					back = g;
				}
			}
			if (back != null && (slot = ItemHandlers.give(c, back.kind.id, back.quantity)) >= 0) {
				GOODS.remove(back);
			}
		}
		if (back == null || slot < 0) {
			error(session, 13519, back == null ? "Không có vật phẩm treo bán này!" : "Túi đã đầy!");
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		writeAdded(out, back.kind, back.quantity, slot);
		session.send(13519, out);
	}

	/** 13520: empty. Reply (ShopItem.doGoodsSellListMsg): byte count and the character's goods up for sale. */
	private static void goodsMine(GameServer.Session session, GameServer.In in) throws IOException {
		sendMine(session, 13520, GOODS, g -> g.seller, TradeHandlers::writeGoods);
	}

	/**
	 * 13528: byte purchase type (Define.purchaseType; 0 all). Reply (ShopItem.doGoodsPurchaseTypeListMsg):
	 * short count and the kinds one may order (Item.fromBytesAtts2).
	 */
	private static void orderKinds(GameServer.Session session, GameServer.In in) throws IOException {
		int type = in.readByte();
		List<Template> list = new ArrayList<>();
		for (int id : TRADED) {
			Template k = ItemHandlers.CATALOGUE.get(id);
			if (type == 0 || orderType(k) == type) {
				list.add(k);
			}
		}
		GameServer.Out out = new GameServer.Out();
		out.writeShort(list.size());
		for (Template k : list) {
			ItemHandlers.writeTemplate(out, k);
		}
		session.send(13528, out);
	}

	/**
	 * 13521: int item id, short count, int unit KNB, int unit Bạc (ShopItem.doGoodsPurchaseSubmitMsg
	 * passes them so). Reply (processGoodsPurchaseSubmit): byte 0, the price of the whole order is
	 * paid now; or byte -1 and the reason.
	 */
	private static void orderSubmit(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int kindId = in.readInt();
		int count = in.readShort();
		int knb = in.readInt();
		int silver = in.readInt();
		Template k = kind(kindId);
		if (k == null || count <= 0 || knb < 0 || silver < 0 || knb + silver <= 0) {
			error(session, 13521, "Đơn hàng không hợp lệ!");
			return;
		}
		if (!pay(c, knb * count, silver * count)) {
			error(session, 13521, "Tiền không đủ!");
			return;
		}
		synchronized (MARKET) {
			ORDERS.add(new Order(nextId++, c, k, count, knb, silver));
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		session.send(13521, out);
	}

	private static Order order(long id) {
		for (Order o : ORDERS) {
			if (o.id == id) {
				return o;
			}
		}
		return null;
	}

	/**
	 * 13522: long order id. Reply (processGoodsPurchaseCancel): byte 0: the unspent price comes
	 * back and the order goes (items provided and not taken go to the bag); or byte -1 and the reason.
	 */
	private static void orderCancel(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		long id = in.readLong();
		synchronized (MARKET) {
			Order o = order(id);
			if (o == null || o.buyer != c) {
				error(session, 13522, "Không có đơn hàng này!");
				return;
			}
			ORDERS.remove(o);
			earn(c, o.knb * o.wanted, o.silver * o.wanted);
			if (o.provided > 0) {
				ItemHandlers.give(c, o.kind.id, o.provided);
			}
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		session.send(13522, out);
	}

	/**
	 * 13523: long order id. Reply (processGoodsPurchaseGet): short the items taken and them
	 * (processAddItemMsg); the order goes once nothing is wanted; or short -1 and the reason.
	 */
	private static void orderGet(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		long id = in.readLong();
		Order o;
		int taken;
		int slot = -1;
		synchronized (MARKET) {
			o = order(id);
			taken = o == null || o.buyer != c ? 0 : o.provided;
			if (taken > 0 && (slot = ItemHandlers.give(c, o.kind.id, taken)) >= 0) {
				o.provided = 0;
				if (o.wanted == 0) {
					ORDERS.remove(o);
				}
			}
		}
		GameServer.Out out = new GameServer.Out();
		if (taken <= 0 || slot < 0) {
			out.writeShort(-1);
			out.string(taken <= 0 ? "Chưa có vật phẩm nào được cung ứng!" : "Túi đã đầy!");
			session.send(13523, out);
			return;
		}
		out.writeShort(taken);
		writeAdded(out, o.kind, taken, slot);
		session.send(13523, out);
	}

	/** 13524: empty. Reply (ShopItem.doGoodsPurchaseMyListMsg): byte count and the character's orders (writeOrder, its own form). */
	private static void ordersMine(GameServer.Session session, GameServer.In in) throws IOException {
		sendMine(session, 13524, ORDERS, o -> o.buyer, (out, o) -> writeOrder(out, o, true));
	}

	/**
	 * 13525: byte purchase type (0 all), int item id (0 any), byte 1, byte 1, short page size, int
	 * page (from 1) (ShopItem.doGoodsPurchaseListMsg passes them so). Reply (processGoodsPurchaseList):
	 * int total, short count and the orders of others still wanting items (writeOrder), dearest first.
	 */
	private static void ordersFind(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int type = in.readByte();
		int kindId = in.readInt();
		in.readByte();
		in.readByte();
		int size = Math.max(1, in.readShort());
		int page = Math.max(1, in.readInt());
		List<Order> found = new ArrayList<>();
		synchronized (MARKET) {
			expire();
			for (Order o : ORDERS) {
				if (o.buyer != c && o.wanted > 0 && (type == 0 || orderType(o.kind) == type)
						&& (kindId == 0 || o.kind.id == kindId)) {
					found.add(o);
				}
			}
		}
		found.sort((a, b) -> Integer.compare(b.knb * 100 + b.silver, a.knb * 100 + a.silver));
		GameServer.Out out = new GameServer.Out();
		writePage(out, found, size, page, (into, o) -> writeOrder(into, o, false));
		session.send(13525, out);
	}

	/**
	 * Provides up to count items of the order's kind from the character's bag (from one slot, or any
	 * when onlySlot is -1) to the order and pays for them; the entries taken {slot, quantity}. Call
	 * under MARKET.
	 */
	private static List<int[]> provide(State.Character c, Order o, int count, int onlySlot) {
		List<int[]> taken = new ArrayList<>();
		ItemHandlers.Own h = ItemHandlers.own(c);
		synchronized (h) {
			Iterator<Map.Entry<Integer, ItemHandlers.Held>> it = h.slots
					.subMap(ItemHandlers.BAG_START, ItemHandlers.BAG_END + 1).entrySet().iterator();
			while (it.hasNext() && count > 0 && o.wanted > 0) {
				Map.Entry<Integer, ItemHandlers.Held> e = it.next();
				ItemHandlers.Held s = e.getValue();
				if (s.t == o.kind && (onlySlot < 0 || e.getKey() == onlySlot)) {
					int n = Math.min(Math.min(count, o.wanted), s.quantity);
					s.quantity -= n;
					if (s.quantity == 0) {
						it.remove();
					}
					count -= n;
					o.wanted -= n;
					if (o.buyer != null) {
						o.provided += n;
					}
					taken.add(new int[] { e.getKey(), n });
				}
			}
		}
		int n = provided(taken);
		earn(c, o.knb * n, o.silver * n);
		if (o.wanted == 0 && o.provided == 0) {
			ORDERS.remove(o);
		}
		return taken;
	}

	/** How many items the entries {slot, quantity} provide. */
	private static int provided(List<int[]> taken) {
		int n = 0;
		for (int[] t : taken) {
			n += t[1];
		}
		return n;
	}

	/**
	 * 13526: long order id, short count. Reply (processGoodsProvideMsg): byte 0, byte entries and per
	 * entry short bag slot, byte quantity, int item id; int KNB and int Bạc earned; or byte -1 and
	 * the reason.
	 */
	private static void orderProvide(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		long id = in.readLong();
		int count = in.readShort();
		GameServer.Out out = new GameServer.Out();
		synchronized (MARKET) {
			Order o = order(id);
			if (o == null || o.wanted <= 0 || o.buyer == c) {
				error(session, 13526, "Đơn hàng đã đủ hoặc không còn!");
				return;
			}
			List<int[]> taken = provide(c, o, Math.max(1, count), -1);
			if (taken.isEmpty()) {
				error(session, 13526, "Trong túi không có " + o.kind.name + "!");
				return;
			}
			int n = 0;
			out.writeByte(0);
			out.writeByte(taken.size());
			for (int[] t : taken) {
				out.writeShort(t[0]);
				out.writeByte(t[1]);
				out.writeInt(o.kind.id);
				n += t[1];
			}
			out.writeInt(o.knb * n);
			out.writeInt(o.silver * n);
		}
		session.send(13526, out);
	}

	/**
	 * 13527: short bag slot, byte count, int item id, int KNB and int Bạc the seller agreed to (0 and
	 * 0 the first time). Provides the bag's items to the best order of that kind. Reply
	 * (ShopItem.doGoodsAutoProvideMsg): byte 0 (sold), 1 (the price asks for a yes) or -1 and the
	 * reason; short count, int KNB, int Bạc.
	 */
	private static void orderAutoProvide(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int slot = in.readShort();
		int count = in.readByte();
		int kindId = in.readInt();
		int knb = in.readInt();
		int silver = in.readInt();
		GameServer.Out out = new GameServer.Out();
		synchronized (MARKET) {
			Order best = null;
			for (Order o : ORDERS) {
				if (o.kind.id == kindId && o.wanted > 0 && o.buyer != c
						&& (best == null || o.knb * 100 + o.silver > best.knb * 100 + best.silver)) {
					best = o;
				}
			}
			ItemHandlers.Held s = ItemHandlers.own(c).slots.get(slot);
			if (best == null || s == null || s.t.id != kindId) {
				error(session, 13527, best == null ? "Không có đơn hàng mua vật phẩm này!" : "Không có vật phẩm này trong túi!");
				return;
			}
			int n = Math.min(Math.min(Math.max(1, count), s.quantity), best.wanted);
			// a price other than the order's asks for a yes first; the agreed one sells
			boolean ask = knb != best.knb * n || silver != best.silver * n;
			int done = ask ? n : provided(provide(c, best, n, slot));
			out.writeByte(ask ? 1 : 0);
			out.writeShort(done);
			out.writeInt(best.knb * done);
			out.writeInt(best.silver * done);
		}
		session.send(13527, out);
	}

	// ---------------------------------------------------------------------------------------
	// stalls: a character sells items of its bag at its place in the world; kept while the
	// stand-in runs (a stall stays open while its owner is away).
	// ---------------------------------------------------------------------------------------

	/** One item a stall offers: the bag slot, the kind, how many, the price of each {KNB, Bạc}. */
	static final class StallItem {
		final int slot;
		final Template kind;
		int quantity;
		final int knb;
		final int silver;

		StallItem(int slot, Template kind, int quantity, int knb, int silver) {
			this.slot = slot;
			this.kind = kind;
			this.quantity = quantity;
			this.knb = knb;
			this.silver = silver;
		}
	}

	/** A sale of a stall: what, how many, the money, the buyer, when. */
	static final class Sale {
		final String item;
		final int quantity;
		final int knb;
		final int silver;
		final String buyer;
		final String time;

		Sale(String item, int quantity, int knb, int silver, String buyer) {
			this.item = item;
			this.quantity = quantity;
			this.knb = knb;
			this.silver = silver;
			this.buyer = buyer;
			this.time = java.time.LocalTime.now().withNano(0).toString();
		}
	}

	/** Model.getShoptype of a stall: a normal stall sells items; an enchant stall sells the enchanting of its books. */
	static final int NORMAL_STALL = 0;
	static final int ENCHANT_STALL = 1;
	/** Item power1 of an enchant book (Enchant, UIAction.processEquipPopLayer: the only items an enchant stall puts up). */
	static final int ENCHANT_BOOK = 181;

	static final class Stall {
		final String name;
		final int type;
		final List<StallItem> items = new ArrayList<>();
		final List<Sale> sales = new ArrayList<>();
		/** An enchant stall's enchant points spent on its sales (each book's power value 1 a use). */
		int spent;
		/** The owner's connection, for the sale notice (12013). */
		GameServer.Session session;

		Stall(String name, int type) {
			this.name = name;
			this.type = type;
		}
	}

	static final Map<Integer, Stall> STALLS = new ConcurrentHashMap<>();

	/** Whether an open enchant stall offers the enchant book of this item id (a buyer asks what it fits: 11521). */
	static boolean offersEnchantBook(int id) {
		for (Stall stall : STALLS.values()) {
			for (StallItem item : stall.items) {
				if (stall.type == ENCHANT_STALL && item.kind.id == id && item.quantity > 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * WorldHandlers.writeOther, the mode of another character (Model.fromBytes): byte 1 (a stall),
	 * its name and byte its type (0 a normal stall, 1 an enchant stall); or byte 0.
	 */
	static void writeMode(GameServer.Out out, State.Character c) throws IOException {
		Stall stall = STALLS.get(c.id);
		if (stall == null) {
			out.writeByte(0);
			return;
		}
		out.writeByte(1);
		out.string(stall.name);
		out.writeByte(stall.type);
	}

	/**
	 * 12007: the stall's name, byte count and per item int item id, byte quantity, short bag slot,
	 * int KNB, int Bạc each (MsgHandler.createPlayerShopStartMsg). Reply (processPlayerShopStartMsg):
	 * byte 0; or byte -1 and the reason.
	 */
	private static void stallStart(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		String name = in.readString().trim();
		openStall(session, in, 12007, new Stall(name.isEmpty() ? c.name : name, NORMAL_STALL));
	}

	/**
	 * 11522: the stall's name, int the enchant points the owner keeps after the stall's cost, then
	 * the items as 12007 has them (MsgHandler.createPlayerEnchantShopStartMsg). Only enchant books
	 * go up; the owner needs enchant points for every use the stall offers (power value 1 of each
	 * book times its quantity), spent as each use is sold. Reply (processPlayerEnchantShopStartMsg):
	 * byte 0; or byte -1 and the reason.
	 */
	private static void enchantStallStart(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		String name = in.readString().trim();
		in.readInt(); // the client's reckoning; the stand-in counts from its own state
		openStall(session, in, 11522, new Stall(name.isEmpty() ? c.name : name, ENCHANT_STALL));
	}

	/** 12007 and 11522 after the name: reads the items into the stall and opens it, or refuses. */
	private static void openStall(GameServer.Session session, GameServer.In in, int type, Stall stall)
			throws IOException {
		State.Character c = session.character;
		String refusal = STALLS.containsKey(c.id) ? "Đang bày bán!" : null;
		ItemHandlers.Own h = ItemHandlers.own(c);
		synchronized (h) {
			for (int i = in.readByte(); i > 0; i--) {
				int kindId = in.readInt();
				int quantity = in.readByte();
				int slot = in.readShort();
				int knb = in.readInt();
				int silver = in.readInt();
				ItemHandlers.Held s = h.slots.get(slot);
				if (s == null || s.t.id != kindId || quantity <= 0 || s.quantity < quantity) {
					refusal = "Không có vật phẩm này trong túi!";
				} else if (knb < 0 || silver < 0 || knb + silver <= 0) {
					refusal = "Hãy nhập giá bán!";
				} else if (stall.type == ENCHANT_STALL && s.t.power1 != ENCHANT_BOOK) {
					refusal = "Sạp Phụ Ma chỉ bày sách phụ ma!";
				} else {
					stall.items.add(new StallItem(slot, s.t, quantity, knb, silver));
				}
			}
			if (refusal == null && stall.items.isEmpty()) {
				refusal = "Hãy chọn vật phẩm treo bán rồi mở bày bán!";
			}
			if (refusal == null && stall.type == ENCHANT_STALL && h.enchantPoints < cost(stall)) {
				refusal = "Bày sạp thất bại! Điểm Phụ Ma không đủ.";
			}
		}
		if (refusal != null) {
			error(session, type, refusal);
			return;
		}
		stall.session = session;
		STALLS.put(c.id, stall);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		session.send(type, out);
		announce(session.server, c, stall);
	}

	/** The enchant points all the uses an enchant stall offers cost (as the client reckons them). */
	private static int cost(Stall stall) {
		int cost = 0;
		for (StallItem i : stall.items) {
			cost += i.kind.value1 * i.quantity;
		}
		return cost;
	}

	/**
	 * Tells the other clients on the owner's map that its stall opened (push 12014,
	 * MsgHandler.processPlayerShopHasNotifyMsg: int id, the stall's name, byte its type).
	 */
	private static void announce(GameServer server, State.Character owner, Stall stall) throws IOException {
		GameServer.Out out = new GameServer.Out();
		out.writeInt(owner.id);
		out.string(stall.name);
		out.writeByte(stall.type);
		for (GameServer.Session s : WorldHandlers.sessionsOn(server, owner.mapId)) {
			if (s.character != owner) {
				s.send(12014, out);
			}
		}
	}

	/**
	 * A character the stand-in plays opens a stall with items of one bag slot at a price each {KNB,
	 * Bạc} (a test's own call, as another player would); the reason it cannot, or null.
	 */
	public static String openStall(GameServer server, State.Character owner, String name, int slot, int quantity,
			int knb, int silver) throws IOException {
		return openStall(server, owner, new Stall(name, NORMAL_STALL), slot, quantity, knb, silver);
	}

	/** As openStall, an enchant stall of the enchant books at a slot (the owner's enchant points must cover their uses). */
	public static String openEnchantStall(GameServer server, State.Character owner, String name, int slot,
			int quantity, int knb, int silver) throws IOException {
		return openStall(server, owner, new Stall(name, ENCHANT_STALL), slot, quantity, knb, silver);
	}

	private static String openStall(GameServer server, State.Character owner, Stall stall, int slot, int quantity,
			int knb, int silver) throws IOException {
		ItemHandlers.Own h = ItemHandlers.own(owner);
		synchronized (h) {
			ItemHandlers.Held s = h.slots.get(slot);
			if (s == null || quantity <= 0 || s.quantity < quantity) {
				return "Không có vật phẩm này trong túi!";
			}
			if (stall.type == ENCHANT_STALL && s.t.power1 != ENCHANT_BOOK) {
				return "Sạp Phụ Ma chỉ bày sách phụ ma!";
			}
			stall.items.add(new StallItem(slot, s.t, quantity, knb, silver));
			if (stall.type == ENCHANT_STALL && h.enchantPoints < cost(stall)) {
				return "Bày sạp thất bại! Điểm Phụ Ma không đủ.";
			}
		}
		if (STALLS.putIfAbsent(owner.id, stall) != null) {
			return "Đang bày bán!";
		}
		announce(server, owner, stall);
		return null;
	}

	/**
	 * MsgHandler.showPlayerShopRecordMsg: short count and per sale the item, byte count, int KNB, int Bạc, the buyer, the
	 * time; then for an enchant stall's reply (spent) int the enchant points the sales spent.
	 */
	private static void writeSales(GameServer.Out out, Stall stall, boolean spent) throws IOException {
		out.writeShort(stall.sales.size());
		for (Sale sale : stall.sales) {
			out.string(sale.item);
			out.writeByte(sale.quantity);
			out.writeInt(sale.knb);
			out.writeInt(sale.silver);
			out.string(sale.buyer);
			out.string(sale.time);
		}
		if (spent) {
			out.writeInt(stall.spent);
		}
	}

	/**
	 * 12008: empty. Reply (processPlayerShopEndMsg): byte 0, int KNB, int Bạc the owner has, the
	 * stall's sales; or byte -1 and the reason.
	 */
	private static void stallEnd(GameServer.Session session, GameServer.In in) throws IOException {
		endStall(session, 12008);
	}

	/**
	 * 11523: empty. Reply (processPlayerEnchantShopEndMsg): as 12008's, then int the enchant points
	 * the stall's sales spent.
	 */
	private static void enchantStallEnd(GameServer.Session session, GameServer.In in) throws IOException {
		endStall(session, 11523);
	}

	private static void endStall(GameServer.Session session, int type) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		Stall stall = STALLS.remove(c.id);
		if (stall == null) {
			error(session, type, "Mi không trong trạng thái bày bán ");
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		writeKnbAndSilver(out, c);
		synchronized (stall) {
			writeSales(out, stall, type == 11523);
		}
		session.send(type, out);
	}

	/** 12012: empty. Reply (GameWorld.doStallRecord): the stall's sales (none when there is no stall). */
	private static void stallRecord(GameServer.Session session, GameServer.In in) throws IOException {
		record(session, 12012);
	}

	/** 11526: empty. Reply (GameWorld.doStallRecord): the stall's sales, int the enchant points they spent. */
	private static void enchantStallRecord(GameServer.Session session, GameServer.In in) throws IOException {
		record(session, 11526);
	}

	private static void record(GameServer.Session session, int type) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		Stall stall = STALLS.get(c.id);
		GameServer.Out out = new GameServer.Out();
		if (stall == null) {
			out.writeShort(0);
			if (type == 11526) {
				out.writeInt(0);
			}
		} else {
			synchronized (stall) {
				writeSales(out, stall, type == 11526);
			}
		}
		session.send(type, out);
	}

	/**
	 * 12010: int owner id. Reply (ShopItem.doPlayerShopListMsg): the stall's name, byte count and per
	 * item the item (Item.fromBytesAtts1 with its bag slot, and 2), byte quantity, int KNB, int Bạc;
	 * an owner with no stall: its name and count 0.
	 */
	private static void stallGoods(GameServer.Session session, GameServer.In in) throws IOException {
		goods(session, in, 12010);
	}

	/** 11525: int owner id. Reply (ShopItem.doPlayerShopListMsg, for an enchant stall): as 12010's, its enchant books. */
	private static void enchantStallGoods(GameServer.Session session, GameServer.In in) throws IOException {
		goods(session, in, 11525);
	}

	private static void goods(GameServer.Session session, GameServer.In in, int type) throws IOException {
		int owner = in.readInt();
		Stall stall = STALLS.get(owner);
		GameServer.Out out = new GameServer.Out();
		if (stall == null) {
			out.string("");
			out.writeByte(0);
			session.send(type, out);
			return;
		}
		synchronized (stall) {
			out.string(stall.name);
			out.writeByte(stall.items.size());
			for (StallItem i : stall.items) {
				writeHeld(out, i.kind, i.quantity, i.slot);
				out.writeByte(i.quantity);
				out.writeInt(i.knb);
				out.writeInt(i.silver);
			}
		}
		session.send(type, out);
	}

	/**
	 * 12011: int owner id, short bag slot, byte quantity, int item id (MsgHandler.createPlayerShopBuyMsg).
	 * Reply (processPlayerShopBuyMsg): byte 0, int KNB and int Bạc the buyer has left (the client puts
	 * the item into its bag itself); or byte -1 and the reason. The owner hears of the sale (12013).
	 */
	private static void stallBuy(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int owner = in.readInt();
		int slot = in.readShort();
		int quantity = in.readByte();
		int kindId = in.readInt();
		String refusal = buyFromStall(session.server, c, owner, slot, quantity, kindId);
		if (refusal != null) {
			error(session, 12011, refusal);
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		writeKnbAndSilver(out, c);
		session.send(12011, out);
	}

	/**
	 * A buyer takes items from a stall (12011, and a test's other character): the buyer pays, the
	 * items move from the owner's bag to the buyer's, the owner is paid and told (push 12013: short
	 * bag slot, int item id, byte quantity, int KNB, int Bạc, boolean false (no enchant cost)). The
	 * reason it cannot, or null.
	 */
	public static String buyFromStall(GameServer server, State.Character buyer, int ownerId, int slot, int quantity,
			int kindId) throws IOException {
		Stall stall = STALLS.get(ownerId);
		State.Character owner = findCharacter(server, ownerId);
		if (stall == null || owner == null) {
			return "Người này không bày bán!";
		}
		if (owner == buyer) {
			return "Không thể mua vật phẩm của chính mình!";
		}
		if (stall.type == ENCHANT_STALL) {
			return "Sạp Phụ Ma chỉ bán phụ ma trang bị!";
		}
		StallItem item = null;
		int knb;
		int silver;
		synchronized (stall) {
			for (StallItem i : stall.items) {
				if (i.slot == slot && i.kind.id == kindId) {
					item = i;
				}
			}
			if (item == null || quantity <= 0 || quantity > item.quantity) {
				return "Vật phẩm đã được bán!";
			}
			knb = item.knb * quantity;
			silver = item.silver * quantity;
			if (!pay(buyer, knb, silver)) {
				return "Tiền không đủ!";
			}
			if (!ItemHandlers.take(owner, slot, kindId, quantity)) {
				earn(buyer, knb, silver);
				return "Vật phẩm đã được bán!";
			}
			if (ItemHandlers.give(buyer, item.kind.id, quantity) < 0) {
				ItemHandlers.give(owner, item.kind.id, quantity);
				earn(buyer, knb, silver);
				return "Túi đã đầy!";
			}
			earn(owner, knb, silver);
			item.quantity -= quantity;
			if (item.quantity == 0) {
				stall.items.remove(item);
			}
			stall.sales.add(new Sale(item.kind.name, quantity, knb, silver, buyer.name));
		}
		tellSale(stall, owner, slot, kindId, quantity, knb, silver, -1);
		return null;
	}

	/**
	 * 11524 (Enchant.doEnchantShopBuy): int owner id, short bag slot and int id of the stall's
	 * enchant book, short bag slot and int id of the buyer's equipment. Reply (processNoHandlerMesssgae,
	 * then doEnchantShopBuy): byte 0, int KNB and int Bạc the buyer has left, the equipment
	 * (Item.fromBytes) with the book's enchant powers; or byte -1 and the reason.
	 */
	private static void enchantFromStall(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int owner = in.readInt();
		int bookSlot = in.readShort();
		int bookId = in.readInt();
		int slot = in.readShort();
		int id = in.readInt();
		String refusal = enchantFromStall(session.server, c, owner, bookSlot, bookId, slot, id);
		if (refusal != null) {
			error(session, 11524, refusal);
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		writeKnbAndSilver(out, c);
		ItemHandlers.Own h = ItemHandlers.own(c);
		synchronized (h) {
			ItemHandlers.writeItem(out, slot, h.slots.get(slot));
		}
		session.send(11524, out);
	}

	/**
	 * A buyer has an enchant stall's book put on a piece of its equipment (11524, and a test's other
	 * character): the buyer pays the book's price, the book's powers 2 and 3 become the equipment's
	 * enchant powers, the owner's book is used up and its enchant points pay the use (the book's
	 * power value 1); the owner is paid and told (push 12013, as buyFromStall's, with boolean true
	 * and int the points spent). The reason it cannot, or null.
	 */
	public static String enchantFromStall(GameServer server, State.Character buyer, int ownerId, int bookSlot,
			int bookId, int slot, int id) throws IOException {
		Stall stall = STALLS.get(ownerId);
		State.Character owner = findCharacter(server, ownerId);
		if (stall == null || owner == null || stall.type != ENCHANT_STALL) {
			return "Người này không bày Sạp Phụ Ma!";
		}
		if (owner == buyer) {
			return "Không thể mua vật phẩm của chính mình!";
		}
		ItemHandlers.Own mine = ItemHandlers.own(buyer);
		ItemHandlers.Own theirs = ItemHandlers.own(owner);
		StallItem book = null;
		int points;
		synchronized (stall) {
			for (StallItem i : stall.items) {
				if (i.slot == bookSlot && i.kind.id == bookId) {
					book = i;
				}
			}
			if (book == null) {
				return "Vật phẩm đã được bán!";
			}
			points = book.kind.value1;
			synchronized (mine) {
				ItemHandlers.Held equipment = mine.slots.get(slot);
				if (equipment == null || equipment.t.id != id || !equipment.t.isEquip()) {
					return "Không thể phụ ma vật phẩm này!";
				}
				synchronized (theirs) {
					if (theirs.enchantPoints < points) {
						return "Điểm Phụ Ma của chủ sạp không đủ!";
					}
				}
				if (!pay(buyer, book.knb, book.silver)) {
					return "Tiền không đủ!";
				}
				if (!ItemHandlers.take(owner, bookSlot, bookId, 1)) {
					earn(buyer, book.knb, book.silver);
					return "Vật phẩm đã được bán!";
				}
				equipment.enchant(book.kind);
			}
			synchronized (theirs) {
				theirs.enchantPoints -= points;
			}
			earn(owner, book.knb, book.silver);
			book.quantity--;
			if (book.quantity == 0) {
				stall.items.remove(book);
			}
			stall.spent += points;
			stall.sales.add(new Sale(book.kind.name, 1, book.knb, book.silver, buyer.name));
		}
		tellSale(stall, owner, bookSlot, bookId, 1, book.knb, book.silver, points);
		return null;
	}

	/**
	 * Tells the stall's owner, when its connection is the owner's, of a sale (push 12013, MsgHandler
	 * .processPlayerShopNotifyMsg): short bag slot, int item id, byte quantity, int KNB, int Bạc,
	 * boolean an enchant sale and then int the enchant points it spent (points -1: not one).
	 */
	private static void tellSale(Stall stall, State.Character owner, int slot, int kindId, int quantity, int knb,
			int silver, int points) throws IOException {
		if (stall.session != null && stall.session.character == owner) {
			GameServer.Out push = new GameServer.Out();
			push.writeShort(slot);
			push.writeInt(kindId);
			push.writeByte(quantity);
			push.writeInt(knb);
			push.writeInt(silver);
			push.writeBoolean(points >= 0);
			if (points >= 0) {
				push.writeInt(points);
			}
			stall.session.send(12013, push);
		}
	}

	/** A test's own call: gives a character the enchant points it has not played for (as absorbing equipment would). */
	public static void setEnchantPoints(State.Character c, int points) {
		ItemHandlers.Own h = ItemHandlers.own(c);
		synchronized (h) {
			h.enchantPoints = points;
		}
	}

	/** The character's enchant points (the items part's). */
	public static int enchantPoints(State.Character c) {
		ItemHandlers.Own h = ItemHandlers.own(c);
		synchronized (h) {
			return h.enchantPoints;
		}
	}

	// ---------------------------------------------------------------------------------------
	// character trading: a character of one account put up for sale (in KNB) and bought into
	// another account; kept while the stand-in runs.
	// ---------------------------------------------------------------------------------------

	/** The shops of GameWorld.doSpecialShop: selling one's characters, buying others'. */
	static final int SELL_CHARACTER_SHOP = 10031;
	static final int BUY_CHARACTER_SHOP = 10032;
	static final int LOWEST_PRICE = 10;
	static final int HIGHEST_PRICE = 100000;
	/** Characters up for sale: character id, price in KNB. */
	static final Map<Integer, Integer> CHARACTERS_FOR_SALE = new ConcurrentHashMap<>();

	/** The account (user name) of each character up for sale or listed, as its connection said. */
	private static final Map<Integer, String> OWNERS = new ConcurrentHashMap<>();

	/** Puts a character of an account up for sale, as its owner's 11040 does (for a test's seller, who is not connected). */
	public static void putUp(State.Account owner, State.Character c, int price) {
		OWNERS.put(c.id, owner.username);
		CHARACTERS_FOR_SALE.put(c.id, price);
	}

	private static State.Character findCharacter(GameServer server, int id) {
		for (State.Character c : server.state.characters()) {
			if (c.id == id) {
				return c;
			}
		}
		return null;
	}

	/**
	 * ListPlayer.fromBytesToActorSellList / fromBytesToActorBuyList: int id, name, byte sex, race,
	 * job, level, int look 1..3.
	 */
	private static void writeCharacter(GameServer.Out out, State.Character c) throws IOException {
		out.writeInt(c.id);
		out.string(c.name);
		out.writeByte(c.sex);
		out.writeByte(c.race);
		out.writeByte(c.job);
		out.writeByte(Math.max(1, c.level));
		out.writeInt(c.icon1);
		out.writeInt(c.icon2);
		out.writeInt(c.icon3);
	}

	/**
	 * 11039: empty. Reply (ListPlayer.doActorSellList): byte 0, byte count and the account's
	 * characters (writeCharacter, boolean up for sale and then int price), int lowest and highest
	 * price.
	 */
	private static void charactersMine(GameServer.Session session, GameServer.In in) throws IOException {
		if (session.character == null || session.account == null) {
			return;
		}
		List<State.Character> mine = new ArrayList<>();
		synchronized (session.server.state) {
			for (State.Character c : session.account.characters) {
				if (!c.deleted) {
					mine.add(c);
					OWNERS.put(c.id, session.account.username);
				}
			}
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeByte(mine.size());
		for (State.Character c : mine) {
			writeCharacter(out, c);
			Integer price = CHARACTERS_FOR_SALE.get(c.id);
			out.writeBoolean(price != null);
			if (price != null) {
				out.writeInt(price);
			}
		}
		out.writeInt(LOWEST_PRICE);
		out.writeInt(HIGHEST_PRICE);
		session.send(11039, out);
	}

	/** Whether the character is one of the session's account. */
	private static boolean own(GameServer.Session session, State.Character c) {
		return c != null && session.account != null && session.account.characters.contains(c);
	}

	/**
	 * 11040: int character id, int price (KNB). Reply (processMessage): byte 0, the character is up
	 * for sale; or byte -1 and the reason (not one's own, the one in the world, a price out of range).
	 */
	private static void characterSell(GameServer.Session session, GameServer.In in) throws IOException {
		if (session.character == null) {
			return;
		}
		State.Character c = findCharacter(session.server, in.readInt());
		int price = in.readInt();
		if (!own(session, c)) {
			error(session, 11040, "Không phải nhân vật của mi!");
		} else if (c == session.character) {
			error(session, 11040, "Không thể bán nhân vật đang dùng!");
		} else if (price < LOWEST_PRICE || price > HIGHEST_PRICE) {
			error(session, 11040, "Giá phải từ " + LOWEST_PRICE + " đến " + HIGHEST_PRICE + " KNB!");
		} else {
			CHARACTERS_FOR_SALE.put(c.id, price);
			OWNERS.put(c.id, session.account.username);
			GameServer.Out out = new GameServer.Out();
			out.writeByte(0);
			session.send(11040, out);
		}
	}

	/** 11041: int character id. Reply (processMessage): byte 0, taken down; or byte -1 and the reason. */
	private static void characterCancel(GameServer.Session session, GameServer.In in) throws IOException {
		if (session.character == null) {
			return;
		}
		State.Character c = findCharacter(session.server, in.readInt());
		if (!own(session, c) || CHARACTERS_FOR_SALE.remove(c.id) == null) {
			error(session, 11041, "Nhân vật này không treo bán!");
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		session.send(11041, out);
	}

	/**
	 * 11042: byte search (1 the filters: byte school, byte sex, byte order, all -1 any; 2 a name; 3
	 * an id), byte page size, short page (from 1). Reply (ListPlayer.doActorBuy): short total, byte
	 * count and per character of other accounts up for sale writeCharacter, int price, int the seller
	 * (a character of its account, for the mail).
	 */
	private static void charactersFind(GameServer.Session session, GameServer.In in) throws IOException {
		if (session.character == null) {
			return;
		}
		int search = in.readByte();
		String name = null;
		int id = 0;
		int school = -1;
		int sex = -1;
		if (search == 2) {
			name = in.readString().trim().toLowerCase();
		} else if (search == 3) {
			id = in.readInt();
		} else {
			school = in.readByte();
			sex = in.readByte();
			in.readByte();
		}
		int size = Math.max(1, in.readByte());
		int page = Math.max(1, in.readShort());
		List<State.Character> found = new ArrayList<>();
		for (State.Character c : session.server.state.characters()) {
			Integer price = CHARACTERS_FOR_SALE.get(c.id);
			if (price != null && !own(session, c) && (name == null || c.name.toLowerCase().contains(name))
					&& (id == 0 || c.id == id) && (school < 0 || c.job == school) && (sex < 0 || c.sex == sex)) {
				found.add(c);
			}
		}
		GameServer.Out out = new GameServer.Out();
		out.writeShort(found.size());
		List<State.Character> shown = GameServer.page(found, page, size);
		out.writeByte(shown.size());
		for (State.Character c : shown) {
			writeCharacter(out, c);
			out.writeInt(CHARACTERS_FOR_SALE.get(c.id));
			out.writeInt(sellerOf(session.server, c).id);
		}
		session.send(11042, out);
	}

	/** A character of the seller's account other than the one for sale (the one for sale when it is alone). */
	private static State.Character sellerOf(GameServer server, State.Character sold) {
		State.Account a = server.state.find(OWNERS.getOrDefault(sold.id, ""));
		if (a != null) {
			for (State.Character c : a.characters) {
				if (c != sold && !c.deleted) {
					return c;
				}
			}
		}
		return sold;
	}

	/**
	 * 11048: int character id. Reply (processMessage, ListPlayer.doActorSellBuy): byte 0 and int the
	 * KNB the buyer has left: the character moves to the buyer's account and the seller is paid (to
	 * the purse of another character of its account; a seller with no other character gets nothing,
	 * as its purse went with the character); or byte -1 and the reason.
	 */
	private static void characterBuy(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character me = session.character;
		if (me == null || session.account == null) {
			return;
		}
		State.Character c = findCharacter(session.server, in.readInt());
		Integer price = c == null ? null : CHARACTERS_FOR_SALE.get(c.id);
		State.Account seller = c == null ? null : session.server.state.find(OWNERS.getOrDefault(c.id, ""));
		if (price == null || seller == null || !seller.characters.contains(c)) {
			error(session, 11048, "Nhân vật này không còn bán!");
			return;
		}
		if (own(session, c)) {
			error(session, 11048, "Đây là nhân vật của mi!");
			return;
		}
		if (!pay(me, price, 0)) {
			error(session, 11048, "KNB không đủ!");
			return;
		}
		State.Character payee = sellerOf(session.server, c);
		synchronized (session.server.state) {
			CHARACTERS_FOR_SALE.remove(c.id);
			seller.characters.remove(c);
			session.account.characters.add(c);
			OWNERS.put(c.id, session.account.username);
		}
		if (payee != c) {
			earn(payee, price, 0);
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeInt(purse(me)[0]);
		session.send(11048, out);
	}

	/**
	 * 11049: int character id, byte what (ListPlayer.ACTOR_SELL_INFO_TYPE_*; 5 adds short the pet's
	 * slot). Reply (processMessage, ListPlayer.doSeeSellActorInfo): byte 0 and for 1-4 the character's
	 * record as entering sends it (WorldHandlers.writePlayer, its pet and mercenaries, boolean false),
	 * its bag, its skills, byte 0 (no formation); for 6 and 9 byte 0 (store pages) and short 0 (no
	 * stored items); or byte -1 and the reason (pets, city and country this stand-in does not show).
	 */
	private static void characterView(GameServer.Session session, GameServer.In in) throws IOException {
		if (session.character == null) {
			return;
		}
		State.Character c = findCharacter(session.server, in.readInt());
		int what = in.readByte();
		if (c == null || !CHARACTERS_FOR_SALE.containsKey(c.id)) {
			error(session, 11049, "Nhân vật này không còn bán!");
			return;
		}
		GameServer.Out out = new GameServer.Out();
		if (what >= 1 && what <= 4) {
			out.writeByte(0);
			WorldHandlers.writePlayer(out, c);
			PetHandlers.writePetAndMercenaries(out, c);
			out.writeBoolean(false);
			ItemHandlers.writeBag(out, c);
			BattleHandlers.writeSkills(out, c);
			out.writeByte(0);
		} else if (what == 6 || what == 9) {
			out.writeByte(0);
			out.writeByte(0);
			out.writeShort(0);
		} else {
			error(session, 11049, what == 7 ? "Nhân vật này không có thành." : what == 8 ? "Nhân vật này chưa vào quốc gia."
					: "Nhân vật này không có trân thú.");
			return;
		}
		session.send(11049, out);
	}
}
