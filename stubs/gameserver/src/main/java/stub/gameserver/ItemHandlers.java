/*
 * STAND-IN GAME SERVER (not the real one): bag, equipment, storage, NPC shops, crafting, furnace, enchant, auto-sell and the turn-monster card. See GameServer.
 */
package stub.gameserver;

import static stub.gameserver.GameServer.error;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The requests of the bag and item jobs; each reply body follows the reads of the client's handler for that type.
 *
 * Each character has a purse (KNB, Lá, Bạc: money types 11, 12, 13) and a store of items by slot, as the
 * client's PlayerBag numbers them: 0-29 worn, 30-89 the bag (two pages of 30), 90.. the storage. Items come
 * from a small catalogue of this stand-in's own making (CATALOGUE). Other parts (and the tests) reach them through
 * {@link #give}, {@link #count}, {@link #at}, {@link #money}, {@link #pay} and {@link #earn}.
 */
public final class ItemHandlers {

	/** Money types of the client (Player.setMoneyByType): index 0, 1, 2 of the purse. */
	public static final int KNB = 0;
	public static final int LEAF = 1;
	public static final int SILVER = 2;
	/** Slots of PlayerBag. */
	public static final int BAG_START = 30;
	static final int BAG_END = 89;
	public static final int STORE_START = 90;
	/** Storage cells the character has (Player.numStroe, sent in its record by WorldHandlers.writePlayer). */
	static final int STORE_CELLS = 30;
	public static final int WEAPON_POS = 8;
	/** Gem holes of every piece of equipment. */
	static final int ATTACH_HOLES = 2;
	/** The VIP storage (PlayerBag.VIPSTORE_START, 90 cells below VIP 7) and the high VIP storage (from VIP 5). */
	static final int VIP_STORE_START = 150;
	static final int VIP_STORE_CELLS = 90;
	static final int HIGH_VIP_STORE_START = 276;
	static final int HIGH_VIP_STORE_CELLS = 20;

	/** Catalogue ids. */
	public static final int WOOD_SWORD = 1001;
	public static final int CLOTH_ROBE = 1002;
	public static final int CLOTH_CAP = 1003;
	public static final int IRON_SWORD = 1004;
	public static final int HP_POTION = 2001;
	public static final int RED_GEM = 3001;
	public static final int ENCHANT_SCROLL = 2002;
	public static final int TURN_MONSTER_CARD = 2003;
	/** Use items of other parts: the pet guide (power1 179) and the mount guide (power1 180). */
	public static final int PET_GUIDE = 2004;
	public static final int MOUNT_GUIDE = 2005;
	/** The monster of the turn-monster card, and how long a card lasts. */
	static final int WOLF = 301;
	static final long MONSTER_TIME = 30 * 60 * 1000L;
	/** A ring to identify (it comes with Item.STATUS_CAN_IDENTIFY) and the scroll identifying takes. */
	public static final int MYSTERY_RING = 1005;
	public static final int IDENTIFY_SCROLL = 40000;
	/** The high identify scroll (Item.isHighIdentifyScrollItem), offered when the plain ones are gone (12040). */
	public static final int HIGH_IDENTIFY_SCROLL = 40022;
	static final int STATUS_CAN_IDENTIFY = 0x10;
	/** A chest (power1 100, Item.isChestItem), the key it opens with and the golden key that opens it too (12039). */
	public static final int CHEST = 2006;
	public static final int KEY = 2007;
	public static final int GOLD_KEY = 2008;
	/** What a chest holds. */
	static final int[][] CHEST_CONTENT = { { HP_POTION, 3 }, { RED_GEM, 1 } };
	/**
	 * A colour box (power1 184, Item.isColorBox): it rewards the days the character has logged in on, by tiers (days,
	 * item, count); opening it gives the highest tier reached. The stand-in counts the character's first day.
	 */
	public static final int COLOR_BOX = 2009;
	static final int[][] COLOR_BOX_TIERS = { { 1, HP_POTION, 2 }, { 3, IRON_SWORD, 1 } };
	static final int LOGIN_DAYS = 1;
	/** Grey (grade 0) loot the shop offers to buy at once (auto-sell). */
	public static final int WOLF_HIDE = 5001;
	/** The jade shoes come with a strength gem of 20 set in (a gem may replace it, 11507/11508); the green gem. */
	public static final int JADE_SHOES = 1006;
	/** The rename card (Item.isChangeNameItem: id 40016): using it renames the character (11038, CharacterHandlers). */
	public static final int RENAME_CARD = 40016;
	public static final int GREEN_GEM = 3002;
	/** The shoes are bound and take up to three stars (11506), one star stone a star (the character has one stone). */
	public static final int STAR_STONE = 40021;
	/** The upgrade star scroll (Item.isUpgradeIntensifyScroll): an upgrade star (11528) of an advanced item. */
	public static final int UPGRADE_STAR_SCROLL = 40026;
	static final int STATUS_BOUND = 0x02;

	/** An item template: what Item.fromBytesAtts2 reads. */
	static final class Template {
		final int id;
		final String name;
		final int type;
		final int grade;
		final int price;
		final int stack;
		final String info;
		int durMax;
		int reqLv = 1;
		int def;
		int atkMin;
		int atkMax;
		int power1;
		int value1;
		int power2;
		int value2;
		int power3;
		int value3;
		/** The stars an equipment may get (Item.ascensionStar). */
		int ascension;
		/** Its icon on the body (Item.icon), as Player.updateIcon reads it: its slot's base (8000 a weapon) + style. */
		int icon;

		Template(int id, String name, int type, int grade, int price, int stack, String info) {
			this.id = id;
			this.name = name;
			this.type = type;
			this.grade = grade;
			this.price = price;
			this.stack = stack;
			this.info = info;
		}

		boolean isWeapon() {
			return (type >= 13 && type <= 24) || (type >= 34 && type <= 36);
		}

		boolean isUseItem() {
			return (type >= 26 && type <= 28) || type == 31;
		}

		boolean isGem() {
			return type == 30;
		}

		boolean isQuest() {
			return type == 25 || type == 29 || type == 33;
		}

		boolean isEquip() {
			return !isUseItem() && !isGem() && !isQuest() && type != 32;
		}
	}

	/** One item a character holds. */
	static final class Held {
		final Template t;
		int quantity;
		int durability;
		int status;
		/** Powers 1 and 2 and the bind powers: the template's, until identifying (12001 operation 5) draws new ones. */
		int power1;
		int value1;
		int power2;
		int value2;
		/** Gems attached (12001 operation 6): how many, the gems' power and its added value. */
		int attachDone;
		int attachPower;
		int attachValue;
		/** Enchant powers put on by an enchant book (11520). */
		int enchantPower1;
		int enchantValue1;
		int enchantPower2;
		int enchantValue2;
		/** Stars (11506): each adds one to the three defences. */
		int star;
		/** Powers 4-7 (power, value pairs) of an item advanced in the advanced shop (11527), null before. */
		int[] upgradePowers;
		/**
		 * Identified once; the powers a later identifying (or forging anew, 11504) offers (power1, value1, power2,
		 * value2), null for none.
		 */
		boolean identified;
		int[] offered;
		/** Upgrade stars (11528) of an advanced item: each adds one to its powers 4-7. */
		int upgradeStar;
		/** The pet this item is (PetHandlers.PET_ITEM, type 32: a pet in the bag), null for other items. */
		PetHandlers.Pet pet;

		Held(Template t, int quantity) {
			this.t = t;
			this.quantity = quantity;
			this.durability = t.durMax;
			this.power1 = t.power1;
			this.value1 = t.value1;
			this.power2 = t.power2;
			this.value2 = t.value2;
		}

		/** Takes powers 1 and 2 drawn or offered (power1, value1, power2, value2). */
		void takePowers(int[] powers) {
			power1 = powers[0];
			value1 = powers[1];
			power2 = powers[2];
			value2 = powers[3];
		}

		/** An enchant book's powers 2 and 3 become the enchant powers. */
		void enchant(Template book) {
			enchantPower1 = book.power2;
			enchantValue1 = book.value2;
			enchantPower2 = book.power3;
			enchantValue2 = book.value3;
		}
	}

	/** A character's purse and items by slot. */
	static final class Own {
		final int[] money = { 0, 100, 2000 };
		final TreeMap<Integer, Held> slots = new TreeMap<>();
		/** Enchant points (Player.setEnchantValue), gained by absorbing equipment (11519). */
		int enchantPoints;
		/** The furnace: refines toward the next product, refines today and the day's limit, quality, craftsmen open. */
		int refines;
		int refinesToday;
		int refinesADay = REFINES_A_DAY;
		int quality;
		final boolean[] craftsmen = new boolean[CRAFTSMEN.length];
		/** Honour points (Player.integral) to spend in the integral shop. */
		int integral;
		/** The monster the character is turned into by a card (12042), 0 for none, and until when. */
		int monster;
		long monsterUntil;
		/** The slot of the item the high identify scroll was offered for (-49, then 12040), -1 for none. */
		int identifyAsked = -1;
		/** The slot of the item forged anew whose new powers are offered (11504, then 11505), -1 for none. */
		int forged = -1;
	}

	static final Map<Integer, Template> CATALOGUE = new LinkedHashMap<>();

	static {
		Template t = add(new Template(WOOD_SWORD, "Kiếm Gỗ", 13, 1, 40, 1, "Kiếm luyện tập bằng gỗ."));
		t.durMax = 100;
		t.atkMin = 5;
		t.atkMax = 9;
		t.icon = 8001;
		t = add(new Template(IRON_SWORD, "Kiếm Sắt", 13, 2, 2500, 1, "Kiếm sắt của thợ rèn làng."));
		t.durMax = 150;
		t.atkMin = 12;
		t.atkMax = 18;
		t.icon = 8002;
		t = add(new Template(CLOTH_ROBE, "Áo Vải", 1, 1, 30, 1, "Áo vải thô."));
		t.durMax = 80;
		t.def = 6;
		t.icon = 6001;
		t = add(new Template(CLOTH_CAP, "Mũ Vải", 0, 1, 20, 1, "Mũ vải thô."));
		t.durMax = 60;
		t.def = 3;
		t.icon = 10001;
		t = add(new Template(HP_POTION, "Bình Máu Nhỏ", 27, 1, 10, 20, "Hồi 30 HP."));
		t.power1 = 50;
		t.value1 = 30;
		t = add(new Template(RED_GEM, "Hồng Ngọc", 30, 2, 60, 10, "Ngọc khảm tăng sức mạnh."));
		t.power1 = 1;
		t.value1 = 2;
		t = add(new Template(GREEN_GEM, "Lục Ngọc", 30, 2, 80, 10, "Ngọc khảm tăng thể lực."));
		t.power1 = 3;
		t.value1 = 24;
		t = add(new Template(JADE_SHOES, "Giày Ngọc", 6, 2, 90, 1, "Giày khảm ngọc."));
		t.durMax = 60;
		t.def = 2;
		t.ascension = 3;
		add(new Template(STAR_STONE, "Đá Thăng Sao", 29, 2, 30, 20, "Thăng sao trang bị."));
		add(new Template(UPGRADE_STAR_SCROLL, "Cuộn T.Bậc Tăng Sao", 29, 3, 60, 20, "Tăng sao trang bị tiến bậc."));
		t = add(new Template(ENCHANT_SCROLL, "Sách Phụ Ma", 28, 2, 80, 1, "Sách kĩ năng phụ ma."));
		t.power1 = 181;
		t.value1 = 1;
		t.power2 = 1; // enchant power: strength
		t.value2 = 5;
		t = add(new Template(TURN_MONSTER_CARD, "Thẻ Biến Thân", 28, 2, 50, 5, "Biến thành quái vật."));
		t.power1 = 185;
		t.value1 = WOLF; // the monster it turns into
		t = add(new Template(MYSTERY_RING, "Nhẫn Bí Ẩn", 9, 2, 120, 1, "Nhẫn chưa giám định."));
		t.durMax = 50;
		add(new Template(IDENTIFY_SCROLL, "Cuộn Giám Định", 28, 1, 15, 20, "Giám định trang bị."));
		add(new Template(HIGH_IDENTIFY_SCROLL, "Cuộn Giám Định Cao Cấp", 28, 2, 40, 20, "Giám định trang bị."));
		t = add(new Template(CHEST, "Rương Gỗ", 28, 1, 30, 5, "Mở bằng Chìa Khóa hoặc Chìa Khóa Vàng."));
		t.power1 = 100;
		t = add(new Template(COLOR_BOX, "Hộp Màu", 28, 2, 40, 1, "Hộp quà theo ngày đăng nhập."));
		t.power1 = 184;
		add(new Template(KEY, "Chìa Khóa", 29, 1, 10, 20, "Mở Rương Gỗ."));
		add(new Template(GOLD_KEY, "Chìa Khóa Vàng", 29, 2, 50, 20, "Mở mọi rương."));
		add(new Template(WOLF_HIDE, "Da Sói", 29, 0, 5, 20, "Da sói hoang, bán cho tiệm."));
		t = add(new Template(2101, "Bình Máu Lớn", 27, 2, 40, 20, "Hồi 200 HP.")); // traded in the market
		t.power1 = 50;
		t.value1 = 200;
		t.reqLv = 10;
		add(new Template(5002, "Gỗ Lim", 29, 1, 8, 20, "Gỗ quý để chế tác.")); // traded in the market
		t = add(new Template(PET_GUIDE, "Sách Trân Thú", 28, 1, 20, 1, "Hướng dẫn trân thú."));
		t.power1 = 179;
		t = add(new Template(MOUNT_GUIDE, "Sách Tọa Kỵ", 28, 1, 20, 1, "Hướng dẫn tọa kỵ."));
		t.power1 = 180;
		add(new Template(RENAME_CARD, "Thẻ Đổi Tên", 28, 2, 100, 1, "Đổi tên nhân vật."));
	}

	private static Template add(Template t) {
		CATALOGUE.put(t.id, t);
		return t;
	}

	/** The general store (NPC 30, and the world shop of menu 11321): its shop id and goods, each priced in Bạc. */
	static final int SHOP_ID = 4;
	static final int[] SHOP_GOODS = { HP_POTION, WOOD_SWORD, IRON_SWORD, CLOTH_ROBE, CLOTH_CAP, RED_GEM };

	/**
	 * The furnace (NPC 33; Define.isFurnaceShop): each refine costs REFINE_SILVER Bạc or REFINE_LEAF Lá; every
	 * REFINES_PER_PRODUCT refines make its product (the iron sword) and raise its quality; a character may refine
	 * REFINES_A_DAY times (more for KNB). Its craftsmen open for KNB.
	 */
	static final int FURNACE_SHOP = 1600;
	/** The combine shop (NPC 34; Define.isComposeShop) and the integral (honour point) shop (NPC 35). */
	static final int COMPOSE_SHOP = 1100;
	static final int INTEGRAL_SHOP = 1200;
	/**
	 * The other special shops of UI 201 (NPCs 36-39): the arena and sky arena point shops (Define.isArenaShop,
	 * isSkyArenaShop; 12020/12021 as the integral shop, paid in the points ArenaHandlers keeps), the enchant item
	 * shop (isEnchantShop; 11503/11504, wanting enchant points it does not spend) and the advanced shop
	 * (isAdvancedShop; 11503, advancing an item with 11527).
	 */
	public static final int ARENA_GOODS_SHOP = 1300;
	static final int SKY_GOODS_SHOP = 1400;
	static final int ENCHANT_GOODS_SHOP = 1700;
	static final int ADVANCED_SHOP = 1900;

	/** A combine recipe: the product, the item it is made from (its slot is picked), other materials, price in Bạc. */
	static final class Recipe {
		final int product;
		final int from;
		final int[] materials;
		final int price;
		/** The enchant shop's: enchant type (121: enchant points wanted, not spent) and points wanted. */
		int enchantType;
		int enchantNeed;
		/** The advanced shop's: the powers 4-7 (power, value pairs) the item gets. */
		int[] upgradePowers;

		Recipe(int product, int from, int price, int... materials) {
			this.product = product;
			this.from = from;
			this.materials = materials;
			this.price = price;
		}
	}

	/**
	 * The combine shop: the iron sword from the wooden one, a potion from wolf hides, and the wooden sword forged anew
	 * (made from itself: a wolf hide and 20 Bạc draw new powers it is offered, 11504 combine type 2, then 11505).
	 */
	static final Recipe[] RECIPES = { new Recipe(IRON_SWORD, WOOD_SWORD, 100, RED_GEM, 2),
			new Recipe(HP_POTION, WOLF_HIDE, 5, WOLF_HIDE, 1), new Recipe(WOOD_SWORD, WOOD_SWORD, 20, WOLF_HIDE, 1) };
	/** The enchant shop: an enchant book from a gem and a wolf hide, for those with 20 enchant points. */
	static final Recipe[] ENCHANT_RECIPES = { new Recipe(ENCHANT_SCROLL, RED_GEM, 50, WOLF_HIDE, 1) };
	/**
	 * The advanced shop: the wooden sword advanced (strength +3, constitution +2) with a gem and 50 Bạc; the jade shoes
	 * (constitution +4) with a gem and 60 Bạc. An advanced item may take UPGRADE_STARS upgrade stars (11528).
	 */
	static final Recipe[] ADVANCED_RECIPES = { new Recipe(WOOD_SWORD, WOOD_SWORD, 50, RED_GEM, 1),
			new Recipe(JADE_SHOES, JADE_SHOES, 60, RED_GEM, 1) };
	static final int UPGRADE_STARS = 2;

	static {
		ENCHANT_RECIPES[0].enchantType = 121;
		ENCHANT_RECIPES[0].enchantNeed = 20;
		ADVANCED_RECIPES[0].upgradePowers = new int[] { 1, 3, 3, 2, 0, 0, 0, 0 };
		ADVANCED_RECIPES[1].upgradePowers = new int[] { 3, 4, 0, 0, 0, 0, 0, 0 };
	}

	/** The recipes of a combine-type shop, null for another shop. */
	static Recipe[] recipes(int shop) {
		return shop == COMPOSE_SHOP ? RECIPES : shop == ENCHANT_GOODS_SHOP ? ENCHANT_RECIPES
				: shop == ADVANCED_SHOP ? ADVANCED_RECIPES : null;
	}

	/** The integral shop's goods and their price in honour points. */
	static final int[][] INTEGRAL_GOODS = { { ENCHANT_SCROLL, 50 }, { TURN_MONSTER_CARD, 30 } };
	/** The arena shop's goods for arena points, the sky arena shop's for sky arena points. */
	static final int[][] ARENA_GOODS = { { HP_POTION, 5 }, { IDENTIFY_SCROLL, 10 } };
	static final int[][] SKY_GOODS = { { GOLD_KEY, 20 }, { RED_GEM, 15 } };

	/** The goods of a point shop, null for another shop. */
	static int[][] pointGoods(int shop) {
		return shop == INTEGRAL_SHOP ? INTEGRAL_GOODS : shop == ARENA_GOODS_SHOP ? ARENA_GOODS
				: shop == SKY_GOODS_SHOP ? SKY_GOODS : null;
	}

	/** The character's points a point shop takes: honour (this file's), arena or sky arena points (ArenaHandlers'). */
	public static int points(State.Character c, int shop) {
		if (shop == ARENA_GOODS_SHOP) {
			return ArenaHandlers.arenaPoints(c);
		}
		if (shop == SKY_GOODS_SHOP) {
			return ArenaHandlers.sky(c).points;
		}
		return own(c).integral;
	}

	/** Sets them (a test's own call gives a character points it has not played for). */
	public static void setPoints(State.Character c, int shop, int points) {
		if (shop == ARENA_GOODS_SHOP) {
			synchronized (ArenaHandlers.STAYS) {
				ArenaHandlers.ARENA_POINTS.put(c, points);
			}
		} else if (shop == SKY_GOODS_SHOP) {
			ArenaHandlers.sky(c).points = points;
		} else {
			own(c).integral = points;
		}
	}

	/** The name of the points a point shop takes, for its refusal. */
	static String pointsName(int shop) {
		return shop == ARENA_GOODS_SHOP ? "Điểm thi đấu" : shop == SKY_GOODS_SHOP ? "Điểm khiêu chiến Thiên Không"
				: "Điểm Vinh Dự";
	}
	static final int REFINE_SILVER = 100;
	static final int REFINE_LEAF = 5;
	static final int REFINES_PER_PRODUCT = 3;
	static final int REFINES_A_DAY = 10;
	static final int MORE_REFINES = 5;
	static final int MORE_REFINES_KNB = 20;
	static final int CRAFTSMAN_KNB = 50;
	static final String[] CRAFTSMEN = { "Đại Sư Kim", "Đại Sư Mộc", "Đại Sư Thủy" };

	private static final java.util.Random RANDOM = new java.util.Random();

	private static final Map<Integer, Own> OWN = new ConcurrentHashMap<>();

	private ItemHandlers() {
	}

	static void register(GameServer server) {
		on(server, 12001, ItemHandlers::bagOperate);
		on(server, 12003, ItemHandlers::bagRefresh);
		on(server, 12041, ItemHandlers::identifiable);
		on(server, 12040, ItemHandlers::identifyHigh);
		on(server, 12015, ItemHandlers::identifyTake);
		on(server, 12039, ItemHandlers::chestGoldKey);
		on(server, 11130, ItemHandlers::colorBox);
		on(server, 11501, ItemHandlers::suitInfo);
		on(server, 12004, ItemHandlers::shopList);
		on(server, 12005, ItemHandlers::shopBuy);
		on(server, 12006, ItemHandlers::shopSell);
		on(server, 12019, ItemHandlers::repair);
		on(server, 12036, ItemHandlers::autoSellList);
		on(server, 12037, ItemHandlers::autoSell);
		on(server, 12017, ItemHandlers::storageList);
		on(server, 12018, ItemHandlers::storageOperate);
		on(server, 12026, ItemHandlers::storageSort);
		on(server, 12052, ItemHandlers::maxVip);
		on(server, 11521, ItemHandlers::enchantList);
		on(server, 11520, ItemHandlers::enchantUse);
		on(server, 11519, ItemHandlers::enchantAbsorb);
		on(server, 12042, ItemHandlers::turnMonster);
		on(server, 11514, ItemHandlers::furnaceOpen);
		on(server, 11502, ItemHandlers::decompose);
		on(server, 11503, ItemHandlers::combineShop);
		on(server, 11504, ItemHandlers::combine);
		on(server, 12020, ItemHandlers::integralShop);
		on(server, 12021, ItemHandlers::integralBuy);
		on(server, 11527, ItemHandlers::advance);
		on(server, 11505, ItemHandlers::forgeTake);
		on(server, 11529, ItemHandlers::quickCombine);
		on(server, 11528, ItemHandlers::upgradeStar);
		on(server, 11507, ItemHandlers::gemSwapCost);
		on(server, 11506, ItemHandlers::star);
		on(server, 12016, ItemHandlers::itemInfo);
		on(server, 11508, ItemHandlers::gemSwap);
		on(server, 11515, ItemHandlers::furnaceRefine);
		on(server, 11516, ItemHandlers::furnaceMore);
		on(server, 11517, ItemHandlers::furnaceCraftsman);
		on(server, 11518, ItemHandlers::furnaceProducts);
		on(server, 11142, ItemHandlers::turnMonsterCancel);
		on(server, 12024, (session, in) -> storeList(session, 12024, VIP_STORE_START, VIP_STORE_CELLS, 1));
		on(server, 12025, (session, in) -> storeOperate(session, in, 12025, VIP_STORE_START, VIP_STORE_CELLS, 1));
		on(server, 12050, (session, in) -> storeList(session, 12050, HIGH_VIP_STORE_START, HIGH_VIP_STORE_CELLS, 5));
		on(server, 12051, (session, in) -> storeOperate(session, in, 12051, HIGH_VIP_STORE_START, HIGH_VIP_STORE_CELLS, 5));
	}

	/**
	 * Registers a request of this part. Before its first answer to a connection in the world, the stand-in tells the
	 * client that its enchant feature is open (push 11116, GameWorld.doGetIsOpen: short position 5, boolean true),
	 * which Enchant.isOepn needs for the bag's "Phụ Ma" tab.
	 */
	private static void on(GameServer server, int type, GameServer.Handler handler) {
		server.on(type, (session, in) -> {
			if (session.character != null && TOLD_ENCHANT_OPEN.putIfAbsent(session, Boolean.TRUE) == null) {
				GameServer.Out out = new GameServer.Out();
				out.writeShort(5);
				out.writeBoolean(true);
				session.send(11116, out);
			}
			handler.handle(session, in);
		});
	}

	private static final Map<GameServer.Session, Boolean> TOLD_ENCHANT_OPEN = java.util.Collections
			.synchronizedMap(new java.util.WeakHashMap<>());

	/** The character's items and purse; a new character starts with a few of its own. */
	static Own own(State.Character c) {
		return OWN.computeIfAbsent(c.id, id -> {
			Own o = new Own();
			Held cap = new Held(CATALOGUE.get(CLOTH_CAP), 1);
			cap.durability = 40; // worn: the repairer has work
			o.slots.put(7, cap);
			put(o, WOOD_SWORD, 1);
			put(o, CLOTH_ROBE, 1);
			put(o, HP_POTION, 5);
			put(o, RED_GEM, 2);
			put(o, ENCHANT_SCROLL, 1);
			put(o, TURN_MONSTER_CARD, 1);
			put(o, WOLF_HIDE, 3);
			o.slots.get(put(o, MYSTERY_RING, 1)).status = STATUS_CAN_IDENTIFY;
			put(o, IDENTIFY_SCROLL, 2);
			put(o, CHEST, 1);
			put(o, GOLD_KEY, 1);
			put(o, COLOR_BOX, 1);
			Held shoes = o.slots.get(put(o, JADE_SHOES, 1));
			shoes.attachDone = 1;
			shoes.attachPower = 1;
			shoes.attachValue = 20;
			shoes.status = STATUS_BOUND;
			put(o, GREEN_GEM, 2);
			put(o, STAR_STONE, 1);
			put(o, HIGH_IDENTIFY_SCROLL, 1);
			put(o, UPGRADE_STAR_SCROLL, 1);
			return o;
		});
	}

	/** The character's purse {KNB, Lá, Bạc} (indexes KNB, LEAF, SILVER), live: read it; change it with pay / earn. */
	public static int[] money(State.Character c) {
		return own(c).money;
	}

	/** Takes amount of a money (KNB, LEAF or SILVER) from the character; false, and nothing taken, when it has less. */
	public static boolean pay(State.Character c, int money, int amount) {
		Own o = own(c);
		synchronized (o) {
			if (amount < 0 || o.money[money] < amount) {
				return false;
			}
			o.money[money] -= amount;
			return true;
		}
	}

	/** Gives amount of a money (KNB, LEAF or SILVER) to the character. */
	public static void earn(State.Character c, int money, int amount) {
		Own o = own(c);
		synchronized (o) {
			o.money[money] += amount;
		}
	}

	/** Puts quantity of a catalogue item into the character's bag; returns its slot, or -1 when the bag is full. */
	public static int give(State.Character c, int templateId, int quantity) {
		Own o = own(c);
		synchronized (o) {
			return put(o, templateId, quantity);
		}
	}

	/** Takes quantity of the item at a slot when it holds that catalogue item and enough; whether it did. */
	public static boolean take(State.Character c, int slot, int templateId, int quantity) {
		Own o = own(c);
		synchronized (o) {
			Held h = o.slots.get(slot);
			if (h == null || h.t.id != templateId || quantity <= 0 || h.quantity < quantity) {
				return false;
			}
			take(o, slot, quantity);
			return true;
		}
	}

	/** How many of a catalogue item the character has in its bag. */
	public static int count(State.Character c, int templateId) {
		Own o = own(c);
		synchronized (o) {
			int n = 0;
			for (Map.Entry<Integer, Held> e : o.slots.entrySet()) {
				if (e.getKey() >= BAG_START && e.getKey() <= BAG_END && e.getValue().t.id == templateId) {
					n += e.getValue().quantity;
				}
			}
			return n;
		}
	}

	/**
	 * Powers 1 and 2 of the item at a slot (power1, value1, power2, value2), as identifying left them, and 1 while
	 * other powers are offered to it.
	 */
	public static int[] identifiedPowers(State.Character c, int slot) {
		Own o = own(c);
		synchronized (o) {
			Held h = o.slots.get(slot);
			return h == null ? new int[5] : new int[] { h.power1, h.value1, h.power2, h.value2, h.offered == null ? 0 : 1 };
		}
	}

	/** The catalogue id of the item at a slot, or 0 when the slot is empty. */
	public static int at(State.Character c, int slot) {
		Own o = own(c);
		synchronized (o) {
			Held h = o.slots.get(slot);
			return h == null ? 0 : h.t.id;
		}
	}

	/** As PlayerBag.addItem: onto a stack of the same item with room, else the first free cell of the range. */
	private static int put(Own o, int templateId, int quantity, int from, int to) {
		Template t = CATALOGUE.get(templateId);
		if (t.stack > 1) {
			for (int i = from; i <= to; i++) {
				Held h = o.slots.get(i);
				if (h != null && h.t == t && h.quantity + quantity <= t.stack) {
					h.quantity += quantity;
					return i;
				}
			}
		}
		for (int i = from; i <= to; i++) {
			if (!o.slots.containsKey(i)) {
				o.slots.put(i, new Held(t, t.stack > 1 ? quantity : 1));
				return i;
			}
		}
		return -1;
	}

	private static int put(Own o, int templateId, int quantity) {
		return put(o, templateId, quantity, BAG_START, BAG_END);
	}

	/** BLOCK_BAG (processDataPlayerItemMsg): short count, then each worn and bag item (Item.fromBytes). */
	static void writeBag(GameServer.Out out, State.Character c) throws IOException {
		Own o = own(c);
		PetHandlers.Pet pet = PetHandlers.pet(c); // a new character's pet brings its guides into the bag
		synchronized (o) {
			Map<Integer, Held> list = o.slots.headMap(BAG_END + 1);
			out.writeShort(list.size() + (pet.sealed ? 0 : 1));
			if (!pet.sealed) {
				PetHandlers.writePetItem(out, pet); // the pet, an item of type 32 at slot 1 (none once sealed)
			}
			for (Map.Entry<Integer, Held> e : list.entrySet()) {
				writeItem(out, e.getKey(), e.getValue());
			}
		}
	}

	/** Item.fromBytesAtts1 then fromBytesAtts2. */
	static void writeItem(GameServer.Out out, int slot, Held h) throws IOException {
		out.writeShort(h.quantity);
		out.writeShort(h.durability);
		out.writeByte(h.attachDone);
		out.writeByte(h.attachPower);
		out.writeShort(h.attachValue);
		out.writeShort(slot);
		out.writeByte(h.status);
		writeTemplate(out, h.t, h);
	}

	/**
	 * MsgHandler.processAddItemMsg's entry of a new item (kind 1): byte 1, byte count, byte 0, the item (Item.fromBytes).
	 */
	static void writeNewItem(GameServer.Out out, int slot, Held h, int count) throws IOException {
		out.writeByte(1);
		out.writeByte(count);
		out.writeByte(0);
		writeItem(out, slot, h);
	}

	/** The character's purse as the replies carry it (money1..3): int KNB, Lá, Bạc. */
	static void writeMoney(GameServer.Out out, State.Character c) throws IOException {
		writePurse(out, own(c));
	}

	/** The purse as the replies carry it: int KNB, int Lá, int Bạc. */
	private static void writePurse(GameServer.Out out, Own o) throws IOException {
		out.writeInt(o.money[KNB]);
		out.writeInt(o.money[LEAF]);
		out.writeInt(o.money[SILVER]);
	}

	/** The stacks a combine used up: byte count and each int id, short slot, byte count. */
	private static void writeUsed(GameServer.Out out, List<int[]> used) throws IOException {
		out.writeByte(used.size());
		for (int[] u : used) {
			out.writeInt(u[0]);
			out.writeShort(u[1]);
			out.writeByte(u[2]);
		}
	}

	/** Byte count and the items of these cells (Item.fromBytes). */
	private static void writeItems(GameServer.Out out, Map<Integer, Held> items) throws IOException {
		out.writeByte(items.size());
		for (Map.Entry<Integer, Held> e : items.entrySet()) {
			writeItem(out, e.getKey(), e.getValue());
		}
	}

	/** Item.fromBytesAtts2: the template, by the class its type gives. */
	static void writeTemplate(GameServer.Out out, Template t) throws IOException {
		writeTemplate(out, t, null);
	}

	/**
	 * Item.fromBytesAtts2 of a held item (its enchant powers; a pet in the bag in the pet form), or of a template alone
	 * (held null).
	 */
	static void writeTemplate(GameServer.Out out, Template t, Held held) throws IOException {
		if (held != null && held.pet != null) {
			PetHandlers.writePetForm(out, held.pet); // a pet: the pet form of its own
			return;
		}
		out.writeByte(t.type);
		out.writeShort(t.id);
		out.string(t.name);
		out.writeByte(t.id % 100); // bag icon
		out.string(t.info);
		out.writeByte(t.grade);
		out.writeByte(0); // not bound on use
		out.writeByte(t.stack);
		if (t.isEquip()) {
			out.writeShort(t.icon); // icon on the body
			out.writeShort(0); // own time
			out.writeByte(t.durMax);
			out.writeInt(t.price);
			out.writeByte(ATTACH_HOLES);
			out.writeByte(0); // no set
			out.writeByte(t.reqLv);
			for (int i = 0; i < 5; i++) {
				out.writeShort(0); // str, con, agi, ilt, wis needed
			}
			// fromItemAscensionStarInfo
			int def = t.def + (held == null ? 0 : held.star);
			out.writeShort(def);
			out.writeShort(def);
			out.writeShort(def);
			out.writeByte(held == null ? t.power1 : held.power1);
			out.writeShort(held == null ? t.value1 : held.value1);
			out.writeByte(held == null ? t.power2 : held.power2);
			out.writeShort(held == null ? t.value2 : held.value2);
			out.writeByte(t.power3);
			out.writeShort(t.value3);
			out.string(""); // no skill
			out.writeByte(0);
			out.writeShort(0);
			out.writeByte(0);
			out.writeShort(0);
			if (t.isWeapon()) {
				out.writeByte(1); // attack type
				out.writeByte(1); // attack times
				out.writeShort(t.atkMin);
				out.writeShort(t.atkMax);
			}
			out.writeByte(t.ascension); // ascension star: the stars it may get
			out.writeByte(held == null ? 0 : held.star); // star
			if (t.isWeapon()) {
				out.writeByte(90); // hit rate
			} else if (t.type == 12) {
				out.writeInt(0);
				out.writeInt(0);
				out.writeInt(0);
			}
			out.writeByte(0); // vip level needed
			out.writeShort(held == null ? 0 : held.enchantPower1);
			out.writeShort(held == null ? 0 : held.enchantValue1);
			out.writeShort(held == null ? 0 : held.enchantPower2);
			out.writeShort(held == null ? 0 : held.enchantValue2);
			int[] upgrade = held == null ? null : held.upgradePowers;
			out.writeBoolean(upgrade != null); // an upgrade item: its powers 4-7
			for (int i = 0; upgrade != null && i < upgrade.length; i++) {
				out.writeShort(upgrade[i]);
			}
			out.writeByte(upgrade == null ? 0 : UPGRADE_STARS); // upgrade ascension star: the upgrade stars it may get
			out.writeByte(held == null ? 0 : held.upgradeStar);
		} else if (t.isUseItem()) {
			out.writeByte(t.reqLv);
			out.writeShort(0); // own time
			out.writeByte(0); // durability
			out.writeInt(t.price);
			out.writeByte(0); // round
			out.writeByte(0); // area
			out.writeByte(t.power1);
			out.writeShort(t.value1);
			out.writeByte(t.power2);
			out.writeShort(t.value2);
			out.writeByte(0); // vip level needed
			if (t.power1 == 181) {
				out.writeByte(t.power3);
				out.writeShort(t.value3);
			}
		} else if (t.isGem()) {
			out.writeInt(t.price);
			out.writeByte(t.power1);
			out.writeShort(t.value1);
		} else {
			out.writeInt(t.price);
		}
	}

	/** Equipment positions of an item type (PlayerBag.getEquipPosByType), for the items of the catalogue. */
	private static int[] equipPositions(Template t) {
		if (t.isWeapon()) {
			return new int[] { WEAPON_POS };
		}
		switch (t.type) {
		case 0:
			return new int[] { 7 };
		case 1:
			return new int[] { 5 };
		case 2:
			return new int[] { 12 };
		case 6:
			return new int[] { 9 };
		case 11:
			return new int[] { 15 }; // a mount (PlayerBag.ARMOR_TRANSPORT_POS)
		default:
			return new int[0];
		}
	}

	static int freeSlot(Own o, int from, int to) {
		for (int i = from; i <= to; i++) {
			if (!o.slots.containsKey(i)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 12001 (MsgHandler.createPlayerBagMessage): byte instruction, byte operation, short slot, then for operation
	 * 1 a byte position, 4 an int item id, 6 a short slot, (else a short pet slot for pet items), boolean to pet,
	 * for 8 an int count. Operations: 1 equip, 2 unequip, 3 use one, 4 discard, 5 identify (with a scroll: see
	 * identify; with none left but a high scroll, -49 and the offer), 6 attach the gem of that slot,
	 * 7 bind, 8 use several. Reply (processPlayerBagMsg, then GameWorld.doEquipAction etc.): byte instruction (0 =
	 * nothing more; for 6: byte 6, boolean done, byte gems, byte power, short value, byte 1, short gem slot, int gem
	 * id, as doWorldAttachItemAction reads) or -1 and the reason.
	 */
	private static void bagOperate(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		byte instruction = in.readByte();
		byte op = in.readByte();
		int slot = in.readShort();
		int count = 1;
		int gemSlot = op == 6 ? in.readShort() : -1;
		if (op == 8) {
			in.skipBytes(in.available() - 4);
			count = in.readInt();
		}
		Own o = own(c);
		String refused = null;
		synchronized (o) {
			Held h = o.slots.get(slot);
			if (op == 2 && slot == 1 || op == 1 && h != null && h.pet != null) {
				PetHandlers.fightOrRest(session, o, slot); // the pet of slot 1 rests, a bag pet fights
				return;
			} else if (h == null) {
				refused = "Vật phẩm không tồn tại!";
			} else if (op == 1) {
				int[] positions = equipPositions(h.t);
				if (positions.length == 0 || slot < BAG_START) {
					refused = "Không thể trang bị vật phẩm này!";
				} else {
					int pos = positions[0];
					for (int p : positions) {
						if (!o.slots.containsKey(p)) {
							pos = p;
							break;
						}
					}
					Held worn = o.slots.remove(pos);
					o.slots.remove(slot);
					o.slots.put(pos, h);
					if (worn != null) {
						o.slots.put(slot, worn);
					}
				}
			} else if (op == 2) {
				int free = freeSlot(o, BAG_START, BAG_END);
				if (slot >= BAG_START || free < 0) {
					refused = "Túi đã đầy!";
				} else {
					o.slots.remove(slot);
					o.slots.put(free, h);
				}
			} else if (op == 3 && h.t.power1 == 184) {
				int[] tier = null;
				for (int[] each : COLOR_BOX_TIERS) {
					tier = LOGIN_DAYS >= each[0] ? each : tier;
				}
				if (tier == null) {
					refused = "Chưa đủ ngày đăng nhập để mở!";
				} else {
					take(o, slot, 1);
					GameServer.Out out = new GameServer.Out();
					out.writeByte(4);
					out.writeByte(0); // nothing else used up
					out.writeByte(1);
					int at = put(o, tier[1], tier[2]);
					writeNewItem(out, at, new Held(CATALOGUE.get(tier[1]), tier[2]), tier[2]);
					session.send(12001, out);
					return;
				}
			} else if (op == 3 && h.t.power1 == 100) {
				int key = firstSlotOf(o, KEY);
				if (key < 0) {
					// MsgHandler.processPlayerBagMsg hands -48 to GameWorld.doErrorJumpShop: the golden key offer
					GameServer.Out out = new GameServer.Out();
					out.writeByte(-48);
					out.string("Cần " + CATALOGUE.get(KEY).name + " để mở " + h.t.name + ". Dùng "
							+ CATALOGUE.get(GOLD_KEY).name + "?");
					session.send(12001, out);
					return;
				}
				take(o, slot, 1);
				take(o, key, 1);
				GameServer.Out out = new GameServer.Out();
				out.writeByte(4);
				out.writeByte(1);
				out.writeShort(key);
				out.writeInt(KEY);
				writeChestContent(out, o);
				session.send(12001, out);
				return;
			} else if ((op == 3 || op == 8) && PetHandlers.isPetItem(h.t)) {
				PetHandlers.useOnPet(session, o, slot, count); // a pet item on the pet
				return;
			} else if (op == 3 || op == 8) {
				if (!h.t.isUseItem() || count < 1 || count > h.quantity) {
					refused = "Không thể sử dụng vật phẩm này!";
				} else {
					take(o, slot, count);
					BattleHandlers.drink(c, h.t, count);
				}
			} else if (op == 4) {
				o.slots.remove(slot);
			} else if (op == 6) {
				Held gem = o.slots.get(gemSlot);
				if (!h.t.isEquip() || gem == null || !gem.t.isGem() || h.attachDone >= ATTACH_HOLES
						|| (h.attachDone > 0 && h.attachPower != gem.t.power1)) {
					refused = "Không thể khảm bảo thạch này!";
				} else {
					h.attachDone++;
					h.attachPower = gem.t.power1;
					h.attachValue += gem.t.value1;
					take(o, gemSlot, 1);
					GameServer.Out out = new GameServer.Out();
					out.writeByte(6);
					out.writeBoolean(true);
					out.writeByte(h.attachDone);
					out.writeByte(h.attachPower);
					out.writeShort(h.attachValue);
					out.writeByte(1);
					out.writeShort(gemSlot);
					out.writeInt(gem.t.id);
					session.send(12001, out);
					return;
				}
			} else if (op == 5) {
				int scroll = firstSlotOf(o, IDENTIFY_SCROLL);
				if ((h.status & STATUS_CAN_IDENTIFY) == 0 || !h.t.isEquip()) {
					refused = "Vật phẩm không cần giám định!";
				} else if (scroll < 0 && firstSlotOf(o, HIGH_IDENTIFY_SCROLL) >= 0) {
					// MsgHandler.processPlayerBagMsg hands -49 to GameWorld.doErrorJumpShop: the offer of the high
					// scroll, then GameWorld.doIdentifyUseHighKey with the item's slot (12040)
					o.identifyAsked = slot;
					GameServer.Out out = new GameServer.Out();
					out.writeByte(-49);
					out.string("Hết " + CATALOGUE.get(IDENTIFY_SCROLL).name + ". Dùng "
							+ CATALOGUE.get(HIGH_IDENTIFY_SCROLL).name + " giám định " + h.t.name + "?");
					out.writeShort(slot);
					session.send(12001, out);
					return;
				} else if (scroll < 0) {
					refused = "Cần " + CATALOGUE.get(IDENTIFY_SCROLL).name + "!";
				} else {
					GameServer.Out out = new GameServer.Out();
					identify(o, slot, h, scroll, out);
					session.send(12001, out);
					return;
				}
			} else if (op == 7) {
				h.status |= 2;
			} else {
				refused = "Thao tác chưa hỗ trợ!";
			}
		}
		if (refused != null) {
			error(session, 12001, refused);
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(instruction);
		session.send(12001, out);
		if (op == 1 || op == 2) {
			TravelHandlers.lookChanged(session); // the others on the map see the new look
		}
	}

	/** Takes count of the item at slot away; the slot empties with the last one. */
	static void take(Own o, int slot, int count) {
		Held h = o.slots.get(slot);
		h.quantity -= count;
		if (h.quantity <= 0) {
			o.slots.remove(slot);
		}
	}

	/**
	 * Identifies the item at slot with the scroll at scrollSlot, as GameWorld.doWorldIdentifyItemAction reads result 5:
	 * byte 5, byte lock, byte scrolls used (1), short the scroll's slot, int its id, short the item's slot, int its id,
	 * boolean no add values, then powers 1 and 2 and the two bind powers (byte power, short value each). The plain rule
	 * of this stand-in: strength and constitution of the item's grade, plus 1 to 3. An item never identified takes them at
	 * once (lock 2, fromIdentify2PowerBytes1, then boolean false); an identified one is offered them (lock 0,
	 * fromIdentify3PowerBytes1), kept until the character takes them (12015) or identifies again.
	 */
	private static void identify(Own o, int slot, Held h, int scrollSlot, GameServer.Out out) throws IOException {
		int[] drawn = { 1, h.t.grade * 2 + 1 + RANDOM.nextInt(3), 3, h.t.grade + 1 + RANDOM.nextInt(3) };
		int scrollId = o.slots.get(scrollSlot).t.id;
		take(o, scrollSlot, 1);
		boolean offer = h.identified;
		if (offer) {
			h.offered = drawn;
		} else {
			h.takePowers(drawn);
			h.identified = true;
		}
		out.writeByte(5);
		out.writeByte(offer ? 0 : 2);
		out.writeByte(1);
		out.writeShort(scrollSlot);
		out.writeInt(scrollId);
		out.writeShort(slot);
		out.writeInt(h.t.id);
		out.writeBoolean(false); // no add values
		out.writeByte(drawn[0]);
		out.writeShort(drawn[1]);
		out.writeByte(drawn[2]);
		out.writeShort(drawn[3]);
		out.writeByte(0); // no bind powers
		out.writeShort(0);
		out.writeByte(0);
		out.writeShort(0);
		if (!offer) {
			out.writeBoolean(false);
		}
	}

	/**
	 * 12040 (GameWorld.doIdentifyUseHighKey, after the -49 offer): empty. Identifies the item the offer named with the
	 * high identify scroll. Reply (processNoHandlerMesssgae, then doWorldIdentifyItemAction with first set): byte 0 and
	 * the result (identify); or byte -1 and the reason.
	 */
	private static void identifyHigh(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		Own o = own(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (o) {
			Held h = o.identifyAsked < 0 ? null : o.slots.get(o.identifyAsked);
			int scroll = firstSlotOf(o, HIGH_IDENTIFY_SCROLL);
			if (h == null || (h.status & STATUS_CAN_IDENTIFY) == 0 || scroll < 0) {
				error(session, 12040, h == null ? "Vật phẩm không tồn tại!" : "Không có "
						+ CATALOGUE.get(HIGH_IDENTIFY_SCROLL).name + "!");
				return;
			}
			out.writeByte(0);
			identify(o, o.identifyAsked, h, scroll, out);
			o.identifyAsked = -1;
		}
		session.send(12040, out);
	}

	/**
	 * 12015 (MsgHandler.createIdentifyAsk, "Thay thuộc tính" in the identify result): byte lock, short slot, int id,
	 * boolean, boolean advanced. The item takes the powers it was offered. Reply (processIdentifyAsk): byte 0; or
	 * byte -1 and the reason.
	 */
	private static void identifyTake(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		in.readByte();
		int slot = in.readShort();
		int id = in.readInt();
		Own o = own(c);
		synchronized (o) {
			Held h = o.slots.get(slot);
			if (h == null || h.t.id != id || h.offered == null) {
				error(session, 12015, "Không có thuộc tính giám định để thay!");
				return;
			}
			h.takePowers(h.offered);
			h.offered = null;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		session.send(12015, out);
	}

	/**
	 * 12003 (GameWorld.doRefurseBag): int the blocks wanted (16, the bag). The bag is sorted: stacks of one item
	 * joined, items by id from slot 30. Reply (processBagRefreshMsg): byte 0, then the blocks as
	 * processDataBlockFlagMsg reads them (int map id, byte x, byte y, int flags, the bag).
	 */
	private static void bagRefresh(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		in.readInt();
		Own o = own(c);
		synchronized (o) {
			sort(o, BAG_START, BAG_END);
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeInt(c.mapId);
		out.writeByte(c.x);
		out.writeByte(c.y);
		out.writeInt(WorldHandlers.BLOCK_BAG);
		writeBag(out, c);
		session.send(12003, out);
	}

	/** Sorts the cells from..to: stacks of one item joined, items by id from the first cell. */
	private static void sort(Own o, int from, int to) {
		List<Held> items = new ArrayList<>(o.slots.subMap(from, to + 1).values());
		o.slots.subMap(from, to + 1).clear();
		items.sort((a, b) -> a.t.id - b.t.id);
		for (Held h : items) {
			if (h.t.stack > 1) {
				int left = h.quantity;
				while (left > 0) {
					int n = Math.min(left, h.t.stack);
					if (put(o, h.t.id, n, from, to) < 0) {
						break;
					}
					left -= n;
				}
			} else {
				o.slots.put(freeSlot(o, from, to), h);
			}
		}
	}

	/**
	 * 11501 (GameWorld.doGetItemSuit): byte count, the suit ids. Reply (processGetSuitInfoMsg): byte count of suits
	 * described: this stand-in's items belong to no suit.
	 */
	private static void suitInfo(GameServer.Session session, GameServer.In in) throws IOException {
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		session.send(11501, out);
	}

	/**
	 * 12004 (ShopItem.getShopItemList): short shop id. Reply (processItemShopListMsg, then getShopItemList): byte 0,
	 * byte count, each ShopItem.fromBytesShopItem (the template, int KNB, int Lá, int Bạc, byte status, short most
	 * to buy, short left, byte hot/new).
	 */
	private static void shopList(GameServer.Session session, GameServer.In in) throws IOException {
		int shopId = in.readShort();
		if (shopId != SHOP_ID) {
			error(session, 12004, "Tiệm này chưa mở cửa!");
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeByte(SHOP_GOODS.length);
		for (int id : SHOP_GOODS) {
			Template t = CATALOGUE.get(id);
			writeTemplate(out, t);
			out.writeInt(0);
			out.writeInt(0);
			out.writeInt(t.price);
			out.writeByte(0);
			out.writeShort(-1);
			out.writeShort(-1);
			out.writeByte(id == HP_POTION ? 1 : 0);
		}
		session.send(12004, out);
	}

	/**
	 * 12005 (MsgHandler.createItemShopBuy): short shop id, int item id, byte count, boolean country shop (and three
	 * ints). The price is taken in Bạc. Reply (processNoHandlerMesssgae, then ShopItem.doItemShopBuyMsg): byte 0, int
	 * item id, short, byte count, int KNB, int Lá, int Bạc left, short most to buy, short left; or byte -1 and the
	 * reason (money short, bag full).
	 */
	private static void shopBuy(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int shopId = in.readShort();
		int id = in.readInt();
		int count = in.readByte();
		Template t = CATALOGUE.get(id);
		boolean sold = false;
		for (int g : SHOP_GOODS) {
			sold |= g == id;
		}
		if (shopId != SHOP_ID || t == null || !sold || count < 1) {
			error(session, 12005, "Tiệm không bán vật phẩm này!");
			return;
		}
		Own o = own(c);
		int[] purse = o.money;
		synchronized (o) {
			long cost = (long) t.price * count;
			if (purse[SILVER] < cost) {
				error(session, 12005, "Bạc không đủ, cần " + cost + "!");
				return;
			}
			if (count > t.stack || put(o, id, count) < 0) {
				error(session, 12005, "Túi đã đầy!");
				return;
			}
			purse[SILVER] -= cost;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeInt(id);
		out.writeShort(0);
		out.writeByte(count);
		writePurse(out, o);
		out.writeShort(-1);
		out.writeShort(-1);
		session.send(12005, out);
	}

	/**
	 * 12006 (MsgHandler.createItemShopSell): short shop id, int item id, short slot, byte count. The shop pays the
	 * item's price in Bạc for each. Reply (processItemShopSell): byte 0, int Bạc now; or byte -1 and the reason.
	 */
	private static void shopSell(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		in.readShort();
		int id = in.readInt();
		int slot = in.readShort();
		int count = in.readByte();
		Own o = own(c);
		synchronized (o) {
			Held h = o.slots.get(slot);
			if (h == null || h.t.id != id || slot < BAG_START || slot > BAG_END || count < 1 || count > h.quantity) {
				error(session, 12006, "Không có vật phẩm này để bán!");
				return;
			}
			take(o, slot, count);
			o.money[SILVER] += h.t.price * count;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeInt(o.money[SILVER]);
		session.send(12006, out);
	}

	/**
	 * 12019 (GameWorld.doRepairEquip, shop 10001): short slot (-1: everything worn). The cost is Item.getRepairCost
	 * in Bạc. Reply (processMessage, then doRepairEquip): byte 0, int Bạc now; or byte -1 and the reason.
	 */
	private static void repair(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		in.readShort();
		Own o = own(c);
		synchronized (o) {
			int cost = repairCost(o);
			if (o.money[SILVER] < cost) {
				error(session, 12019, "Bạc không đủ, cần " + cost + "!");
				return;
			}
			mendWorn(o, cost);
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeInt(o.money[SILVER]);
		session.send(12019, out);
		repairTeam(session);
	}

	/** What mending everything worn costs in Bạc (Item.getRepairCost). */
	private static int repairCost(Own o) {
		int cost = 0;
		for (Held h : o.slots.headMap(BAG_START).values()) {
			cost += (h.t.grade + 1) * Math.max(0, h.t.durMax - h.durability) * (h.t.reqLv / 10 + 1);
		}
		return cost;
	}

	/** Pays the cost in Bạc and mends everything worn. */
	private static void mendWorn(Own o, int cost) {
		o.money[SILVER] -= cost;
		for (Held h : o.slots.headMap(BAG_START).values()) {
			h.durability = h.t.durMax;
		}
	}

	/**
	 * A team leader's repair-all (12019, answered first) repairs the worn gear of each member with a client on the
	 * leader's map too (SocialHandlers.teamOf: the leader first), each paying its own cost in Bạc as repair reckons
	 * it; one who cannot pay keeps its gear as it is. Push 12023 (MsgHandler.processBagRepaitByTeam): int Bạc left;
	 * the member's client repairs everything it wears and tells what it cost.
	 */
	private static void repairTeam(GameServer.Session session) throws IOException {
		State.Character c = session.character;
		List<String> team = SocialHandlers.teamOf(session.server, c);
		if (team.isEmpty() || !team.get(0).equals(c.name)) {
			return;
		}
		for (GameServer.Session s : WorldHandlers.sessionsOn(session.server, c.mapId)) {
			State.Character m = s.character;
			if (s == session || m == null || !team.contains(m.name)) {
				continue;
			}
			Own o = own(m);
			GameServer.Out out = new GameServer.Out();
			synchronized (o) {
				int cost = repairCost(o);
				if (o.money[SILVER] < cost) {
					continue;
				}
				mendWorn(o, cost);
				out.writeInt(o.money[SILVER]);
			}
			s.send(12023, out);
		}
	}

	/**
	 * 12017 (GameWorld.doStorageListAction): empty. Reply (processMessage, then doStorageListAction): byte 0, byte
	 * count, the stored items (Item.fromBytes, slots from 90).
	 */
	private static void storageList(GameServer.Session session, GameServer.In in) throws IOException {
		storeList(session, 12017, STORE_START, STORE_CELLS, 0);
	}

	/**
	 * 12017, and the VIP storages 12024 (doVIPStorageListAction) and 12050 (doHightVIPStorageListAction): byte 0,
	 * byte count, the items of the storage's cells. A character below the storage's VIP level has no items there
	 * (the client then offers VIP for 12024).
	 */
	private static void storeList(GameServer.Session session, int type, int start, int cells, int vipLevel)
			throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		Own o = own(c);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		synchronized (o) {
			writeItems(out, c.vipLevel < vipLevel ? new TreeMap<>() : o.slots.subMap(start, start + cells));
		}
		session.send(type, out);
	}

	/**
	 * 12018 (GameWorld.doStorageOpeAction): byte 1 put in / 0 take out, short slot. The item goes where the
	 * client's PlayerBag puts it (putItemByStorage / getItemByStorage: onto a stack of it, else the first free
	 * cell). Reply (processMessage): byte 0; or byte -1 and the reason (no room).
	 */
	private static void storageOperate(GameServer.Session session, GameServer.In in) throws IOException {
		storeOperate(session, in, 12018, STORE_START, STORE_CELLS, 0);
	}

	/** 12018, 12025 (doVIPStorageOpeAction) and 12051 (doHightVIPStorageOpeAction), for the storage's cells. */
	private static void storeOperate(GameServer.Session session, GameServer.In in, int type, int start, int cells,
			int vipLevel) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int oper = in.readByte();
		int slot = in.readShort();
		if (c.vipLevel < vipLevel) {
			error(session, type, "Kho này chỉ dành cho VIP " + vipLevel + "!");
			return;
		}
		Own o = own(c);
		synchronized (o) {
			Held h = o.slots.get(slot);
			boolean put = oper == 1;
			boolean fromBag = slot >= BAG_START && slot <= BAG_END;
			boolean fromStore = slot >= start && slot < start + cells;
			if (h == null || (put ? !fromBag : !fromStore)) {
				error(session, type, "Vật phẩm không tồn tại!");
				return;
			}
			int from = put ? start : BAG_START;
			int to = put ? start + cells - 1 : BAG_END;
			o.slots.remove(slot);
			int at = put(o, h.t.id, h.quantity, from, to);
			if (at < 0) {
				o.slots.put(slot, h);
				error(session, type, put ? "Kho đã đầy!" : "Túi đã đầy!");
				return;
			}
			Held moved = o.slots.get(at);
			moved.status = h.status;
			moved.durability = h.durability;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		session.send(type, out);
	}

	/**
	 * 12052 (Model.getPlayerMaxVIP, which sizes the VIP storages): empty. Reply (processNoHandlerMesssgae): byte the
	 * highest VIP level among the account's characters.
	 */
	private static void maxVip(GameServer.Session session, GameServer.In in) throws IOException {
		int max = 0;
		if (session.account != null) {
			for (State.Character each : session.account.characters) {
				max = Math.max(max, each.vipLevel);
			}
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(max);
		session.send(12052, out);
	}

	/**
	 * 12026 (UIAction.doStorageRefresh): byte storage (1 storage, 2 VIP, 3 high VIP). Its items are sorted as the
	 * bag is (bagRefresh). Reply (processNoHandlerMesssgae, then doStorageRefresh): byte 0, byte count, the items;
	 * or byte -1 and the reason.
	 */
	private static void storageSort(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int which = in.readByte();
		int start = which == 2 ? VIP_STORE_START : which == 3 ? HIGH_VIP_STORE_START : STORE_START;
		int cells = which == 2 ? VIP_STORE_CELLS : which == 3 ? HIGH_VIP_STORE_CELLS : STORE_CELLS;
		if (c.vipLevel < (which == 2 ? 1 : which == 3 ? 5 : 0)) {
			error(session, 12026, "Kho này chỉ dành cho VIP!");
			return;
		}
		Own o = own(c);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		synchronized (o) {
			sort(o, start, start + cells - 1);
			writeItems(out, o.slots.subMap(start, start + cells));
		}
		session.send(12026, out);
	}

	/**
	 * 12036 (AutoSellItem.doGetItemLists): empty. The shop offers to buy the grey (grade 0) items of the bag. Reply
	 * (processNoHandlerMesssgae, then doGetItemLists): byte count, per item its name, short quantity, byte, short
	 * slot, int item id, int price of the stack.
	 */
	private static void autoSellList(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		Own o = own(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (o) {
			List<Map.Entry<Integer, Held>> grey = new ArrayList<>();
			for (Map.Entry<Integer, Held> e : o.slots.subMap(BAG_START, BAG_END + 1).entrySet()) {
				if (e.getValue().t.grade == 0) {
					grey.add(e);
				}
			}
			out.writeByte(grey.size());
			for (Map.Entry<Integer, Held> e : grey) {
				Held h = e.getValue();
				out.string(h.t.name);
				out.writeShort(h.quantity);
				out.writeByte(0);
				out.writeShort(e.getKey());
				out.writeInt(h.t.id);
				out.writeInt(h.t.price * h.quantity);
			}
		}
		session.send(12036, out);
	}

	/**
	 * 12037 (AutoSellItem.doSellItem): byte count, per item int id, short slot, short quantity. The shop pays the
	 * item's price in Bạc for each. Reply (processNoHandlerMesssgae, then doSellItem): byte count sold, per item int
	 * id, short quantity, short slot; int KNB, int Lá, int Bạc now, int Bạc earned; or byte -1 and the reason.
	 */
	private static void autoSell(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int n = in.readByte();
		Own o = own(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (o) {
			List<int[]> sold = new ArrayList<>();
			int earned = 0;
			for (int i = 0; i < n; i++) {
				int id = in.readInt();
				int slot = in.readShort();
				int quantity = in.readShort();
				Held h = o.slots.get(slot);
				if (h != null && h.t.id == id && slot >= BAG_START && slot <= BAG_END && quantity > 0
						&& quantity <= h.quantity) {
					take(o, slot, quantity);
					earned += h.t.price * quantity;
					sold.add(new int[] { id, quantity, slot });
				}
			}
			if (sold.isEmpty()) {
				error(session, 12037, "Không có vật phẩm nào để bán!");
				return;
			}
			o.money[SILVER] += earned;
			out.writeByte(sold.size());
			for (int[] s : sold) {
				out.writeInt(s[0]);
				out.writeShort(s[1]);
				out.writeShort(s[2]);
			}
			writePurse(out, o);
			out.writeInt(earned);
		}
		session.send(12037, out);
	}

	/**
	 * 11521 (Enchant.doEnchantGetLists): int the enchant book's item id (one's own, or one an enchant stall offers). Reply (processNoHandlerMesssgae, then
	 * doEnchantGetLists): byte 0, byte count, per equipment of the bag and body that can take it short slot, int id;
	 * or byte -1 and the reason.
	 */
	private static void enchantList(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int id = in.readInt();
		Template book = CATALOGUE.get(id);
		if (book == null || book.power1 != 181 || count(c, id) == 0 && !TradeHandlers.offersEnchantBook(id)) {
			error(session, 11521, "Không có sách phụ ma này!");
			return;
		}
		Own o = own(c);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		synchronized (o) {
			List<Map.Entry<Integer, Held>> equipment = new ArrayList<>();
			for (Map.Entry<Integer, Held> e : o.slots.headMap(BAG_END + 1).entrySet()) {
				if (e.getValue().t.isEquip()) {
					equipment.add(e);
				}
			}
			out.writeByte(equipment.size());
			for (Map.Entry<Integer, Held> e : equipment) {
				out.writeShort(e.getKey());
				out.writeInt(e.getValue().t.id);
			}
		}
		session.send(11521, out);
	}

	/**
	 * 11520 (Enchant.doEnchantItemUse): short slot and int id of the equipment, short slot and int id of the book.
	 * The book's powers 2 and 3 become the equipment's enchant powers; the book is used up. Reply
	 * (processNoHandlerMesssgae, then doEnchantItemUse): byte 0, the equipment (Item.fromBytes), int enchant points;
	 * or byte -1 and the reason.
	 */
	private static void enchantUse(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int slot = in.readShort();
		int id = in.readInt();
		int bookSlot = in.readShort();
		int bookId = in.readInt();
		Own o = own(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (o) {
			Held h = o.slots.get(slot);
			Held book = o.slots.get(bookSlot);
			if (h == null || h.t.id != id || !h.t.isEquip() || book == null || book.t.id != bookId
					|| book.t.power1 != 181) {
				error(session, 11520, "Không thể phụ ma vật phẩm này!");
				return;
			}
			h.enchant(book.t);
			take(o, bookSlot, 1);
			out.writeByte(0);
			writeItem(out, slot, h);
			out.writeInt(o.enchantPoints);
		}
		session.send(11520, out);
	}

	/**
	 * 11519 (Enchant.doItemEnChant): byte 1 preview / 2 absorb, byte count, per equipment short slot, int id. Each
	 * piece gives (grade + 1) x 10 enchant points; absorbing uses the pieces up. Reply (processNoHandlerMesssgae, then
	 * doItemEnChant): int points gained, int enchant points then; or int -1 and the reason.
	 */
	private static void enchantAbsorb(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int confirm = in.readByte();
		int n = in.readByte();
		Own o = own(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (o) {
			List<Integer> slots = new ArrayList<>();
			int gained = 0;
			for (int i = 0; i < n; i++) {
				int slot = in.readShort();
				int id = in.readInt();
				Held h = o.slots.get(slot);
				if (h == null || h.t.id != id || !h.t.isEquip() || slot < BAG_START || slot > BAG_END) {
					out.writeInt(-1);
					out.string("Chỉ hấp thụ được trang bị trong túi!");
					session.send(11519, out);
					return;
				}
				slots.add(slot);
				gained += (h.t.grade + 1) * 10;
			}
			if (confirm == 2) {
				for (int slot : slots) {
					o.slots.remove(slot);
				}
				o.enchantPoints += gained;
			}
			out.writeInt(gained);
			out.writeInt(o.enchantPoints);
		}
		session.send(11519, out);
	}

	/** Sessions that have asked this part for something: those that hear of another's turn (push 12043). */
	private static final Map<GameServer.Session, Boolean> SEEN = new ConcurrentHashMap<>();

	/**
	 * 12042 (PlayerTurnMonster.doUseTurnMonsterCard): int card id, short slot. The card is used up and the character
	 * turned (or the time lengthened, same monster). Reply (processNoHandlerMesssgae, then doUseTurnMonsterCard): byte
	 * 0, the card (setPlayerTurnMonsterInfo: short monster, name, three short power/value pairs, short icon, long time
	 * left, byte skill count), the skill changes (Player.fromSkillData, none); or byte 1, a note, long time left;
	 * or byte -1 and the reason. The others on the map hear of it (push 12043).
	 */
	private static void turnMonster(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		SEEN.put(session, Boolean.TRUE);
		int id = in.readInt();
		int slot = in.readShort();
		Own o = own(c);
		GameServer.Out out = new GameServer.Out();
		boolean longer;
		int monster;
		synchronized (o) {
			Held h = o.slots.get(slot);
			if (h == null || h.t.id != id || h.t.power1 != 185) {
				error(session, 12042, "Không có thẻ biến thân này!");
				return;
			}
			monster = h.t.value1;
			long now = System.currentTimeMillis();
			longer = o.monster == monster && o.monsterUntil > now;
			o.monsterUntil = (longer ? o.monsterUntil : now) + MONSTER_TIME;
			o.monster = monster;
			take(o, slot, 1);
			if (longer) {
				out.writeByte(1);
				out.string("Thời gian biến thân tăng thêm 30 phút!");
				out.writeLong(o.monsterUntil - now);
			} else {
				out.writeByte(0);
				out.writeShort(monster);
				out.string("Sói Hoang");
				out.writeShort(1); // strength
				out.writeShort(10);
				out.writeShort(3); // agility
				out.writeShort(5);
				out.writeShort(0);
				out.writeShort(0);
				out.writeShort(monster); // icon
				out.writeLong(o.monsterUntil - now);
				out.writeByte(0); // no skills of its own
				writeNoSkillChange(out);
			}
		}
		session.send(12042, out);
		if (!longer) {
			notifyTurn(session, c, monster);
		}
	}

	/**
	 * 11142 (PlayerTurnMonster.doCancelTurnMonsterCard): empty. Reply (PlayerTurnMonster.doChangeTurnMonsterPush):
	 * byte 0, boolean false (no card now), the skill changes (Player.fromSkillData, none). The others hear of it (push 12043).
	 */
	private static void turnMonsterCancel(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		SEEN.put(session, Boolean.TRUE);
		Own o = own(c);
		synchronized (o) {
			if (o.monster == 0) {
				error(session, 11142, "Không ở trạng thái biến thân!");
				return;
			}
			o.monster = 0;
			o.monsterUntil = 0;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeBoolean(false);
		writeNoSkillChange(out);
		session.send(11142, out);
		notifyTurn(session, c, 0);
	}

	/**
	 * Player.fromSkillData with nothing changed: byte 0 skill changes, byte 0 auto skills, short 0 initiative skill
	 * (the stand-in's characters have none, as their record says).
	 */
	private static void writeNoSkillChange(GameServer.Out out) throws IOException {
		out.writeByte(0);
		out.writeByte(0);
		out.writeShort(0);
	}

	/** Push 12043 (processPlayerTrunMonsterNotifyMsg) to the others on the map: int character id, short monster. */
	private static void notifyTurn(GameServer.Session from, State.Character c, int monster) {
		for (GameServer.Session s : SEEN.keySet()) {
			State.Character o = s.character;
			if (s != from && o != null && o.mapId == c.mapId) {
				try {
					GameServer.Out out = new GameServer.Out();
					out.writeInt(c.id);
					out.writeShort(monster);
					s.send(12043, out);
				} catch (IOException e) {
					SEEN.remove(s);
				}
			}
		}
	}

	/**
	 * 11514 (Furnace.doOpenFurnaceShop): short shop id. Reply (processMessage, then doOpenFurnaceShop): byte 0, the
	 * furnace (writeFurnaceState), int the three prices of a refine (KNB, Lá, Bạc), int KNB for more refines, the
	 * note, the craftsmen, boolean true and the product (Item.fromBytesAtts2), byte refines bought at once, the note
	 * of the first refine.
	 */
	private static void furnaceOpen(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		if (in.readShort() != FURNACE_SHOP) {
			error(session, 11514, "Lò luyện này chưa mở!");
			return;
		}
		Own o = own(c);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		synchronized (o) {
			out.writeByte(o.refines);
			out.writeByte(REFINES_PER_PRODUCT);
			out.writeInt(o.refinesToday);
			out.writeInt(o.refinesADay);
			out.writeInt(o.quality);
			out.writeByte(1); // level
			out.writeInt(0);
			out.writeInt(REFINE_LEAF);
			out.writeInt(REFINE_SILVER);
			out.writeInt(MORE_REFINES_KNB);
			out.string(furnaceNote(o));
			writeCraftsmen(out, o);
			out.writeBoolean(true);
			writeTemplate(out, CATALOGUE.get(IRON_SWORD));
			out.writeByte(MORE_REFINES);
			out.string("Mỗi " + REFINES_PER_PRODUCT + " lần luyện ra một " + CATALOGUE.get(IRON_SWORD).name + ".");
		}
		session.send(11514, out);
	}

	private static String furnaceNote(Own o) {
		return "Còn " + (REFINES_PER_PRODUCT - o.refines) + " lần nữa ra " + CATALOGUE.get(IRON_SWORD).name + ".";
	}

	/** Furnace.getCraftsmanfrombyte for each craftsman: byte count, per craftsman byte id, boolean open, int KNB, name, note. */
	private static void writeCraftsmen(GameServer.Out out, Own o) throws IOException {
		out.writeByte(CRAFTSMEN.length);
		for (int i = 0; i < CRAFTSMEN.length; i++) {
			out.writeByte(i + 1);
			out.writeBoolean(o.craftsmen[i]);
			out.writeInt(CRAFTSMAN_KNB);
			out.string(CRAFTSMEN[i]);
			out.string(o.craftsmen[i] ? "Đã mở: phẩm chất luyện tăng." : "Chưa mở.");
		}
	}

	/**
	 * 11515 (Furnace.doOperateFurnace): short shop id, byte money (0 KNB, 1 Lá, 2 Bạc), int its amount. One refine,
	 * paid with that money; the last refine toward the product puts it into the bag. Reply (processMessage, then
	 * doOperateFurnace): byte 0, boolean true, the note, boolean product made (and processAddItemMsg: byte 1, byte
	 * kind 1, byte quantity, byte, the item), byte refines, byte refines per product, int today, int a day, int
	 * quality, byte level, the furnace note, the craftsmen, boolean true and the product, int KNB, Lá, Bạc, boolean
	 * false (no talk); or byte -1 and the reason.
	 */
	private static void furnaceRefine(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		in.readShort();
		int money = in.readByte();
		in.readInt();
		Own o = own(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (o) {
			int price = money == 1 ? REFINE_LEAF : money == 2 ? REFINE_SILVER : 0;
			int index = money == 1 ? LEAF : SILVER;
			if (price == 0) {
				error(session, 11515, "Lò luyện không nhận loại tiền này!");
				return;
			}
			if (o.refinesToday >= o.refinesADay) {
				error(session, 11515, "Hôm nay đã hết lần luyện!");
				return;
			}
			if (o.money[index] < price) {
				error(session, 11515, (money == 1 ? "Lá" : "Bạc") + " không đủ!");
				return;
			}
			Template product = CATALOGUE.get(IRON_SWORD);
			boolean made = o.refines + 1 >= REFINES_PER_PRODUCT;
			int slot = -1;
			if (made) {
				slot = put(o, product.id, 1);
				if (slot < 0) {
					error(session, 11515, "Túi đã đầy!");
					return;
				}
			}
			o.money[index] -= price;
			o.refinesToday++;
			o.refines = made ? 0 : o.refines + 1;
			if (made) {
				o.quality += 1;
			}
			for (boolean open : o.craftsmen) {
				o.quality += open ? 1 : 0;
			}
			out.writeByte(0);
			out.writeBoolean(true);
			out.string(made ? "Luyện thành công!" : "Đã luyện một lần.");
			out.writeBoolean(made);
			if (made) {
				out.writeByte(1);
				writeNewItem(out, slot, o.slots.get(slot), 1);
			}
			out.writeByte(o.refines);
			out.writeByte(REFINES_PER_PRODUCT);
			out.writeInt(o.refinesToday);
			out.writeInt(o.refinesADay);
			out.writeInt(o.quality);
			out.writeByte(1);
			out.string(furnaceNote(o));
			writeCraftsmen(out, o);
			out.writeBoolean(true);
			writeTemplate(out, product);
			writePurse(out, o);
			out.writeBoolean(false);
		}
		session.send(11515, out);
	}

	/**
	 * 11516 (Furnace.doIncreateFurnaceNum): short shop id, int KNB. MORE_REFINES more refines today for
	 * MORE_REFINES_KNB KNB. Reply (processMessage, then doIncreateFurnaceNum): byte 0, int refines a day, the furnace
	 * note, int KNB left, a note; or byte -1 and the reason.
	 */
	private static void furnaceMore(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		Own o = own(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (o) {
			if (o.money[KNB] < MORE_REFINES_KNB) {
				error(session, 11516, "KNB không đủ!");
				return;
			}
			o.money[KNB] -= MORE_REFINES_KNB;
			o.refinesADay += MORE_REFINES;
			out.writeByte(0);
			out.writeInt(o.refinesADay);
			out.string(furnaceNote(o));
			out.writeInt(o.money[KNB]);
			out.string("Hôm nay luyện thêm được " + MORE_REFINES + " lần.");
		}
		session.send(11516, out);
	}

	/**
	 * 11517 (Furnace.doOpenCraftsman): short shop id, int KNB. Opens the first closed craftsman for CRAFTSMAN_KNB
	 * KNB. Reply (processMessage, then doOpenCraftsman): byte 0, the craftsmen, int KNB left, a note; or byte -1 and
	 * the reason.
	 */
	private static void furnaceCraftsman(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		Own o = own(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (o) {
			int closed = -1;
			for (int i = CRAFTSMEN.length - 1; i >= 0; i--) {
				closed = o.craftsmen[i] ? closed : i;
			}
			if (closed < 0) {
				error(session, 11517, "Mọi Đại Sư đã mở!");
				return;
			}
			if (o.money[KNB] < CRAFTSMAN_KNB) {
				error(session, 11517, "KNB không đủ!");
				return;
			}
			o.money[KNB] -= CRAFTSMAN_KNB;
			o.craftsmen[closed] = true;
			out.writeByte(0);
			writeCraftsmen(out, o);
			out.writeInt(o.money[KNB]);
			out.string("Đã mở " + CRAFTSMEN[closed] + "!");
		}
		session.send(11517, out);
	}

	/**
	 * 11518 (Furnace.doSeeFurnaceItemLists): short shop id. Reply (processMessage, then doSeeFurnaceItemLists): byte
	 * 0, byte count of levels, per level byte level, byte count, the products (Item.fromBytesAtts2).
	 */
	private static void furnaceProducts(GameServer.Session session, GameServer.In in) throws IOException {
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeByte(2);
		out.writeByte(1);
		out.writeByte(1);
		writeTemplate(out, CATALOGUE.get(IRON_SWORD));
		out.writeByte(2);
		out.writeByte(2);
		writeTemplate(out, CATALOGUE.get(IRON_SWORD));
		writeTemplate(out, CATALOGUE.get(CLOTH_ROBE));
		session.send(11518, out);
	}

	/**
	 * 11502 (GameWorld.doItemIntegral_2): byte count, per piece of equipment int id, short slot. Each piece is broken
	 * into Hồng Ngọc (its grade + 1) for half its price in Bạc. Reply (processMessage, then doItemIntegral_2): byte 0,
	 * the gems (MsgHandler.processAddItemMsg: byte 1, byte kind 1, byte count, byte, the item); or byte -1 and the
	 * reason.
	 */
	private static void decompose(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int n = in.readByte();
		Own o = own(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (o) {
			List<Integer> slots = new ArrayList<>();
			int gems = 0;
			int cost = 0;
			for (int i = 0; i < n; i++) {
				int id = in.readInt();
				int slot = in.readShort();
				Held h = o.slots.get(slot);
				if (h == null || h.t.id != id || !h.t.isEquip() || slot < BAG_START || slot > BAG_END
						|| slots.contains(slot)) {
					error(session, 11502, "Chỉ phân giải được trang bị trong túi!");
					return;
				}
				slots.add(slot);
				gems += h.t.grade + 1;
				cost += h.t.price;
			}
			if (o.money[SILVER] < cost / 2) {
				error(session, 11502, "Bạc không đủ, cần " + cost / 2 + "!");
				return;
			}
			for (int slot : slots) {
				o.slots.remove(slot);
			}
			o.money[SILVER] -= cost / 2;
			int at = put(o, RED_GEM, gems);
			out.writeByte(0);
			out.writeByte(1);
			writeNewItem(out, at, new Held(CATALOGUE.get(RED_GEM), gems), gems);
		}
		session.send(11502, out);
	}

	/**
	 * Adds the bag stacks (int id, slot, count) that give count of the item, none from the slot skipped (-1 none), to
	 * used, first stacks first; how many are still missing.
	 */
	private static int gather(Own o, int id, int count, int skip, List<int[]> used) {
		int left = count;
		for (Map.Entry<Integer, Held> e : o.slots.subMap(BAG_START, BAG_END + 1).entrySet()) {
			if (e.getValue().t.id == id && left > 0 && e.getKey() != skip) {
				int take = Math.min(left, e.getValue().quantity);
				used.add(new int[] { id, e.getKey(), take });
				left -= take;
			}
		}
		return left;
	}

	/** The recipe of the product in a shop's recipes (none in the advanced shop, which 11527 serves), or null. */
	private static Recipe combineRecipe(Recipe[] recipes, int product) {
		Recipe recipe = null;
		for (int i = 0; recipes != null && recipes != ADVANCED_RECIPES && i < recipes.length; i++) {
			recipe = recipes[i].product == product ? recipes[i] : recipe;
		}
		return recipe;
	}

	/**
	 * 11503 (GameWorld.doEnterCombinShop): short shop id. Reply (processMessage, then doEnterCombinShop): byte 0, byte
	 * count, per recipe the product (Item.fromBytesAtts2), byte money type 13, int price, byte count of other
	 * materials and each (name, byte grade, int count, int id), int the item it is made from, (the enchant shop:
	 * byte enchant type, int enchant need), byte combine type (2 for an item forged anew, else 0), (the advanced shop: boolean an upgrade item, then
	 * four short power, value pairs).
	 */
	private static void combineShop(GameServer.Session session, GameServer.In in) throws IOException {
		int shop = in.readShort();
		Recipe[] recipes = recipes(shop);
		if (recipes == null) {
			error(session, 11503, "Tiệm hợp thành này chưa mở!");
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeByte(recipes.length);
		for (Recipe r : recipes) {
			writeTemplate(out, CATALOGUE.get(r.product));
			out.writeByte(13);
			out.writeInt(r.price);
			out.writeByte(r.materials.length / 2);
			for (int i = 0; i < r.materials.length; i += 2) {
				Template m = CATALOGUE.get(r.materials[i]);
				out.string(m.name);
				out.writeByte(m.grade);
				out.writeInt(r.materials[i + 1]);
				out.writeInt(m.id);
			}
			out.writeInt(r.from);
			if (shop == ENCHANT_GOODS_SHOP) {
				out.writeByte(r.enchantType);
				out.writeInt(r.enchantNeed);
			}
			out.writeByte(r.product == r.from ? 2 : 0);
			if (shop == ADVANCED_SHOP) {
				out.writeBoolean(true);
				for (int v : r.upgradePowers) {
					out.writeShort(v);
				}
			}
		}
		session.send(11503, out);
	}

	/**
	 * 11504 (MsgHandler.createCombinItem): short shop id, int product id, short slot and int id of the item it is made
	 * from, byte money type, int price. The item and the other materials are used up, the price paid, the product put
	 * into the bag. Reply (processNoHandlerMesssgae, then GameWorld.doItemCombin_3): byte 0, int KNB, Lá, Bạc, byte
	 * count of used stacks and each (int id, short slot, byte count), byte combine type 0, the product (Item.fromBytes);
	 * an item forged anew stays, and the reply has combine type 2, the item, boolean false and the powers it is
	 * offered (Item.setCombinAttribute), string its skill (none); or byte -1 and the reason (a material missing; in the
	 * enchant shop too few enchant points).
	 */
	private static void combine(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		Recipe[] recipes = recipes(in.readShort());
		int product = in.readInt();
		int slot = in.readShort();
		int fromId = in.readInt();
		Recipe recipe = combineRecipe(recipes, product);
		Own o = own(c);
		if (recipe != null && o.enchantPoints < recipe.enchantNeed) {
			error(session, 11504, "Điểm Phụ Ma không đủ, cần " + recipe.enchantNeed + "!");
			return;
		}
		GameServer.Out out = new GameServer.Out();
		synchronized (o) {
			Held from = o.slots.get(slot);
			if (recipe == null || from == null || from.t.id != recipe.from || fromId != recipe.from || slot < BAG_START
					|| slot > BAG_END) {
				error(session, 11504, "Thiếu vật liệu hợp thành!");
				return;
			}
			// the stacks the materials come from, as the client removes them: the item first (not when it is forged
			// anew), then the others
			boolean anew = recipe.product == recipe.from;
			List<int[]> used = new ArrayList<>();
			if (!anew) {
				used.add(new int[] { recipe.from, slot, 1 });
			}
			for (int i = 0; i < recipe.materials.length; i += 2) {
				int left = recipe.materials[i + 1] + (recipe.materials[i] == recipe.from ? 1 : 0);
				for (Map.Entry<Integer, Held> e : o.slots.subMap(BAG_START, BAG_END + 1).entrySet()) {
					if (e.getValue().t.id == recipe.materials[i] && left > 0) {
						int already = e.getKey() == slot ? 1 : 0;
						int take = Math.min(left, e.getValue().quantity) - already;
						if (take > 0) {
							used.add(new int[] { recipe.materials[i], e.getKey(), take });
						}
						left -= take + already;
					}
				}
				if (left > 0) {
					error(session, 11504, "Thiếu " + CATALOGUE.get(recipe.materials[i]).name + "!");
					return;
				}
			}
			if (o.money[SILVER] < recipe.price) {
				error(session, 11504, "Bạc không đủ, cần " + recipe.price + "!");
				return;
			}
			for (int[] u : used) {
				take(o, u[1], u[2]);
			}
			o.money[SILVER] -= recipe.price;
			int at = anew ? slot : put(o, product, 1);
			if (anew) {
				// the plain rule of this stand-in, as identifying: strength and constitution of the item's grade, plus 1 to 3
				from.offered = new int[] { 1, from.t.grade * 2 + 1 + RANDOM.nextInt(3), 3, from.t.grade + 1 + RANDOM.nextInt(3) };
				o.forged = slot;
			}
			out.writeByte(0);
			writePurse(out, o);
			writeUsed(out, used);
			out.writeByte(anew ? 2 : 0);
			writeItem(out, at, o.slots.get(at));
			if (anew) {
				// Item.setCombinAttribute of the new powers (no add values; power 2's when the item takes stars)
				out.writeBoolean(false);
				out.writeByte(from.offered[0]);
				out.writeShort(from.offered[1]);
				out.writeByte(from.offered[2]);
				out.writeShort(from.offered[3]);
				if (from.t.ascension > 0) {
					out.writeShort(0);
				}
				out.writeByte(0); // no power 3, no bind powers
				out.writeShort(0);
				out.writeByte(0);
				out.writeShort(0);
				out.writeByte(0);
				out.writeShort(0);
				out.string(""); // no skill
			}
		}
		session.send(11504, out);
	}

	/**
	 * 11527 (GameWorld.doItemCombin_3, the advanced shop): short shop id, int the item's id, short its slot, int its
	 * id, byte combine type. The item gets the recipe's powers 4-7, the gem and the price are spent. Reply: byte 0,
	 * int KNB, Lá, Bạc, byte count of used stacks and each (int id, short slot, byte count), the advanced item
	 * (Item.fromBytes); or byte -1 and the reason (shown in an alert).
	 */
	private static void advance(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int shop = in.readShort();
		int id = in.readInt();
		int slot = in.readShort();
		int itemId = in.readInt();
		Recipe recipe = null;
		for (Recipe r : shop == ADVANCED_SHOP ? ADVANCED_RECIPES : new Recipe[0]) {
			recipe = r.product == id ? r : recipe;
		}
		Own o = own(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (o) {
			Held item = o.slots.get(slot);
			if (recipe == null || item == null || item.t.id != recipe.from || itemId != recipe.from) {
				error(session, 11527, "Thiếu vật phẩm tiến bậc!");
				return;
			}
			if (item.upgradePowers != null) {
				error(session, 11527, item.t.name + " đã tiến bậc rồi!");
				return;
			}
			List<int[]> used = new ArrayList<>();
			for (int i = 0; i < recipe.materials.length; i += 2) {
				if (gather(o, recipe.materials[i], recipe.materials[i + 1], slot, used) > 0) {
					error(session, 11527, "Thiếu " + CATALOGUE.get(recipe.materials[i]).name + "!");
					return;
				}
			}
			if (o.money[SILVER] < recipe.price) {
				error(session, 11527, "Bạc không đủ, cần " + recipe.price + "!");
				return;
			}
			for (int[] u : used) {
				take(o, u[1], u[2]);
			}
			o.money[SILVER] -= recipe.price;
			item.upgradePowers = recipe.upgradePowers.clone();
			out.writeByte(0);
			writePurse(out, o);
			writeUsed(out, used);
			writeItem(out, slot, item);
		}
		session.send(11527, out);
	}

	/**
	 * 11529 (GameWorld.doItemCombinByOneKey_3, "Ghép nhanh" of the combine shop, which the client offers from VIP
	 * level 8): short shop id, int product id, short slot and int id of the item it is made from (-1: the stand-in
	 * picks the stacks), int how many, byte money type, int price of one. Makes that many at once from the bag's
	 * stacks, for that many times the price, into one stack. Reply (processNoHandlerMesssgae, then
	 * doItemCombinByOneKey_3): byte 0, int KNB, Lá, Bạc, byte count of used stacks and each (int id, short slot,
	 * byte count), byte combine type 0, byte how many, the product's stack (Item.fromBytes); or byte -1 and the
	 * reason (an item forged anew or a piece of equipment; too few materials or Bạc).
	 */
	private static void quickCombine(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		Recipe[] recipes = recipes(in.readShort());
		int product = in.readInt();
		in.readShort();
		in.readInt();
		int n = in.readInt();
		Recipe recipe = combineRecipe(recipes, product);
		Own o = own(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (o) {
			if (recipe == null || recipe.product == recipe.from || n < 1 || CATALOGUE.get(product).stack < n) {
				error(session, 11529, "Không thể ghép nhanh vật phẩm này!");
				return;
			}
			if (o.enchantPoints < recipe.enchantNeed) {
				error(session, 11529, "Điểm Phụ Ma không đủ, cần " + recipe.enchantNeed + "!");
				return;
			}
			// what n take: the item each is made from and the other materials, by catalogue id
			Map<Integer, Integer> wanted = new LinkedHashMap<>();
			wanted.put(recipe.from, n);
			for (int i = 0; i < recipe.materials.length; i += 2) {
				wanted.merge(recipe.materials[i], recipe.materials[i + 1] * n, Integer::sum);
			}
			List<int[]> used = new ArrayList<>();
			for (Map.Entry<Integer, Integer> w : wanted.entrySet()) {
				if (gather(o, w.getKey(), w.getValue(), -1, used) > 0) {
					error(session, 11529, "Thiếu " + CATALOGUE.get(w.getKey()).name + ", cần " + w.getValue() + "!");
					return;
				}
			}
			if (o.money[SILVER] < recipe.price * n) {
				error(session, 11529, "Bạc không đủ, cần " + recipe.price * n + "!");
				return;
			}
			for (int[] u : used) {
				take(o, u[1], u[2]);
			}
			o.money[SILVER] -= recipe.price * n;
			int at = put(o, product, n);
			out.writeByte(0);
			writePurse(out, o);
			writeUsed(out, used);
			out.writeByte(0);
			out.writeByte(n);
			writeItem(out, at, o.slots.get(at));
		}
		session.send(11529, out);
	}

	/**
	 * 11505 (MsgHandler.createCombinConfirm, GameWorld.doItemCombin_5): byte what to take of the offer: 0 powers and
	 * skill, 1 the powers, 2 the skill (this stand-in's items have none). Reply (processMessage, then
	 * doItemCombin_5): byte 0, the item (Item.fromBytes); or byte -1 and the reason.
	 */
	private static void forgeTake(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int what = in.readByte();
		Own o = own(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (o) {
			Held h = o.forged < 0 ? null : o.slots.get(o.forged);
			if (h == null || h.offered == null) {
				error(session, 11505, "Không có thuộc tính hợp thành để thay!");
				return;
			}
			if (what != 2) {
				h.takePowers(h.offered);
			}
			h.offered = null;
			out.writeByte(0);
			writeItem(out, o.forged, h);
			o.forged = -1;
		}
		session.send(11505, out);
	}

	/**
	 * 11528 (GameWorld.doItemUpgradeStarMenu): short slot, int id, byte option (1 and 3 show the next upgrade star, 2
	 * adds it with an upgrade star scroll). Reply (processNoHandlerMesssgae): byte -1 and the reason (not advanced, no
	 * upgrade stars left; adding: no scroll); for 1 and 3 byte 0, boolean true, then as doGetNextUpgradeStarInfo reads:
	 * byte next star, byte success rate, eight shorts, boolean an attack (two shorts), the next values of powers 4-7
	 * (shorts), byte upgrade ascension star, byte upgrade star; for 2 byte 0, short the scroll's slot, byte scrolls
	 * taken, int its id, boolean done, powers 4-7 (short power, short value each), byte upgrade ascension star, byte
	 * upgrade star (Item.fromItemAscensionUpgradeStarInfo).
	 */
	private static void upgradeStar(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int slot = in.readShort();
		int id = in.readInt();
		int option = in.readByte();
		Own o = own(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (o) {
			Held h = o.slots.get(slot);
			if (h == null || h.t.id != id || h.upgradePowers == null || h.upgradeStar >= UPGRADE_STARS) {
				error(session, 11528, "Trang bị không thể tăng sao tiến bậc thêm!");
				return;
			}
			int scroll = firstSlotOf(o, UPGRADE_STAR_SCROLL);
			if (option == 2) {
				if (scroll < 0) {
					error(session, 11528, "Thiếu " + CATALOGUE.get(UPGRADE_STAR_SCROLL).name + "!");
					return;
				}
				take(o, scroll, 1);
				h.upgradeStar++;
				for (int i = 1; i < h.upgradePowers.length; i += 2) {
					h.upgradePowers[i] += h.upgradePowers[i - 1] == 0 ? 0 : 1;
				}
				out.writeByte(0);
				out.writeShort(scroll);
				out.writeByte(1);
				out.writeInt(UPGRADE_STAR_SCROLL);
				out.writeBoolean(true);
				for (int v : h.upgradePowers) {
					out.writeShort(v);
				}
			} else {
				out.writeByte(0);
				out.writeBoolean(true);
				out.writeByte(h.upgradeStar + 1);
				out.writeByte(100); // the plain rule: an upgrade star always holds
				for (int i = 0; i < 8; i++) {
					out.writeShort(0);
				}
				out.writeBoolean(false);
				for (int i = 1; i < h.upgradePowers.length; i += 2) {
					out.writeShort(h.upgradePowers[i] + (h.upgradePowers[i - 1] == 0 ? 0 : 1));
				}
			}
			out.writeByte(UPGRADE_STARS);
			out.writeByte(h.upgradeStar);
		}
		session.send(11528, out);
	}

	/**
	 * 12016 (Item.doViewItem, e.g. a reward item tapped in a talk): int the item's id. Reply (processItemInfoMsg, then
	 * doViewItem): byte 0, the template (Item.fromBytesAtts2), byte 0 suits (processGetSuitInfoMsg); or byte -1 and
	 * the reason for an item the catalogue lacks.
	 */
	private static void itemInfo(GameServer.Session session, GameServer.In in) throws IOException {
		Template t = CATALOGUE.get(in.readInt());
		if (t == null) {
			error(session, 12016, "Không có thông tin vật phẩm này!");
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		writeTemplate(out, t);
		out.writeByte(0);
		session.send(12016, out);
	}

	/**
	 * 11506 (GameWorld.doItemStarMenu): short slot, int id, byte option (1 and 3 show the next star, 2 adds it).
	 * Reply (processNoHandlerMesssgae): byte -1 and the reason (no stars left to add; adding: no star stone); for 1 and 3 byte 0, boolean true, then as GameWorld.doGetNextStarInfo reads: byte next star, byte success
	 * rate, three shorts the next defences, three powers' and two bind powers' next values (shorts), boolean an
	 * attack (with two shorts), four upgrade powers' values (shorts), byte upgrade ascension star, byte upgrade
	 * star; for 2 byte 0, short the star stone's slot, byte stones taken, int, boolean done, the item
	 * (Item.fromBytes).
	 */
	private static void star(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int slot = in.readShort();
		int id = in.readInt();
		int option = in.readByte();
		Own o = own(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (o) {
			Held h = o.slots.get(slot);
			int stone = firstSlotOf(o, STAR_STONE);
			if (h == null || h.t.id != id || h.star >= h.t.ascension) {
				error(session, 11506, "Trang bị không thể thăng sao thêm!");
				return;
			}
			if (option == 2) {
				if (stone < 0) {
					error(session, 11506, "Thiếu Đá Thăng Sao!");
					return;
				}
				take(o, stone, 1);
				h.star++;
				out.writeByte(0);
				out.writeShort(stone);
				out.writeByte(1);
				out.writeInt(0);
				out.writeBoolean(true);
				writeItem(out, slot, h);
			} else {
				int def = h.t.def + h.star + 1;
				out.writeByte(0);
				out.writeBoolean(true);
				out.writeByte(h.star + 1);
				out.writeByte(100); // the plain rule: a star always holds
				out.writeShort(def);
				out.writeShort(def);
				out.writeShort(def);
				for (int i = 0; i < 5; i++) {
					out.writeShort(0); // no power changes
				}
				out.writeBoolean(h.t.isWeapon());
				if (h.t.isWeapon()) {
					out.writeShort(h.t.atkMin);
					out.writeShort(h.t.atkMax);
				}
				for (int i = 0; i < 4; i++) {
					out.writeShort(0);
				}
				out.writeByte(0);
				out.writeByte(0);
			}
		}
		session.send(11506, out);
	}

	/** The gem stacks a swap takes: for each gem set in, two of the new gem's kind (GameWorld.doWorldAttachChangeGemMenu). */
	private static List<int[]> gemSwapStacks(Own o, Held equip, int gemId) {
		List<int[]> used = new ArrayList<>();
		if (gather(o, gemId, equip.attachDone * 2, -1, used) > 0) {
			return null;
		}
		used.replaceAll(u -> new int[] { u[1], u[2] }); // short slot, byte count
		return used;
	}

	/**
	 * 11507 (GameWorld.doWorldAttachChangeGemSelect): short the equipment's slot, int its id, short the new gem's slot.
	 * Reply (processMessage, then doWorldAttachChangeGemSelect): byte 0, byte count, the gem stacks it takes (short
	 * slot, byte count); or byte -1 and the reason (too few gems).
	 */
	private static void gemSwapCost(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int slot = in.readShort();
		int id = in.readInt();
		int gemSlot = in.readShort();
		Own o = own(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (o) {
			Held equip = o.slots.get(slot);
			Held gem = o.slots.get(gemSlot);
			if (equip == null || equip.t.id != id || equip.attachDone <= 0 || gem == null || !gem.t.isGem()) {
				error(session, 11507, "Không thể thay bảo thạch!");
				return;
			}
			List<int[]> used = gemSwapStacks(o, equip, gem.t.id);
			if (used == null) {
				error(session, 11507, "Thiếu " + gem.t.name + ", cần " + equip.attachDone * 2 + "!");
				return;
			}
			out.writeByte(0);
			out.writeByte(used.size());
			for (int[] u : used) {
				out.writeShort(u[0]);
				out.writeByte(u[1]);
			}
		}
		session.send(11507, out);
	}

	/**
	 * 11508: short the equipment's slot, int its id, byte count, the gem stacks (short slot, byte count) as 11507 named
	 * them, boolean. The gems are used up; the equipment's gems take the new gem's power, its value once per gem set
	 * in. Reply (processNoHandlerMesssgae, then doWorldAttachChangeGemSelect): byte 0 and the equipment
	 * (Item.fromBytes); or byte -1 and the reason.
	 */
	private static void gemSwap(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int slot = in.readShort();
		int id = in.readInt();
		int n = in.readByte();
		int[][] sent = new int[Math.max(0, n)][];
		for (int i = 0; i < sent.length; i++) {
			sent[i] = new int[] { in.readShort(), in.readByte() };
		}
		Own o = own(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (o) {
			Held equip = o.slots.get(slot);
			Held gem = sent.length > 0 ? o.slots.get(sent[0][0]) : null;
			List<int[]> used = equip == null || equip.t.id != id || equip.attachDone <= 0 || gem == null || !gem.t.isGem()
					? null : gemSwapStacks(o, equip, gem.t.id);
			if (used == null || !java.util.Arrays.deepEquals(used.toArray(new int[0][]), sent)) {
				error(session, 11508, "Bảo thạch trong túi đã thay đổi, hãy chọn lại!");
				return;
			}
			for (int[] u : used) {
				take(o, u[0], u[1]);
			}
			equip.attachPower = gem.t.power1;
			equip.attachValue = equip.attachDone * gem.t.value1;
			out.writeByte(0);
			writeItem(out, slot, equip);
		}
		session.send(11508, out);
	}

	/**
	 * 12020 (GameWorld.doGetIntegralShopList): short shop id. Reply (processMessage, then doGetIntegralShopList): byte
	 * 0, byte count, per good the template (Item.fromBytesAtts2), int its price in the shop's points (honour, arena
	 * or sky arena points), byte status, short most to buy, short left.
	 */
	private static void integralShop(GameServer.Session session, GameServer.In in) throws IOException {
		int[][] goods = pointGoods(in.readShort());
		if (goods == null) {
			error(session, 12020, "Tiệm này chưa mở!");
			return;
		}
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		out.writeByte(goods.length);
		for (int[] g : goods) {
			writeTemplate(out, CATALOGUE.get(g[0]));
			out.writeInt(g[1]);
			out.writeByte(0);
			out.writeShort(-1);
			out.writeShort(-1);
		}
		session.send(12020, out);
	}

	/**
	 * 12021 (GameWorld.doIntegralBuy): short shop id, int good id, byte count. Paid in the shop's points. Reply
	 * (processNoHandlerMesssgae, then doIntegralBuy): byte 0, int id, short, byte bag count (PlayerBag.addItem's
	 * number), int points left, short most to buy, short left; or byte -1 and the reason (too few points).
	 */
	private static void integralBuy(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int shop = in.readShort();
		int id = in.readInt();
		int count = in.readByte();
		int price = -1;
		int[][] goods = pointGoods(shop);
		for (int i = 0; goods != null && i < goods.length; i++) {
			price = goods[i][0] == id ? goods[i][1] : price;
		}
		if (price < 0 || count < 1) {
			error(session, 12021, "Tiệm không đổi vật phẩm này!");
			return;
		}
		Own o = own(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (o) {
			int points = points(c, shop);
			if (points < price * count) {
				error(session, 12021, pointsName(shop) + " không đủ, cần " + price * count + "!");
				return;
			}
			if (put(o, id, count) < 0) {
				error(session, 12021, "Túi đã đầy!");
				return;
			}
			setPoints(c, shop, points - price * count);
			out.writeByte(0);
			out.writeInt(id);
			out.writeShort(0);
			out.writeByte(count);
			out.writeInt(points - price * count);
			out.writeShort(-1);
			out.writeShort(-1);
		}
		session.send(12021, out);
	}

	/**
	 * 12041 (UIAction.createCanIdentifyItemList): int the scroll's id, boolean upgrade items. Reply
	 * (processNoHandlerMesssgae, then createCanIdentifyItemList): byte 0, byte count, the slots of the bag's items
	 * to identify (shorts); this stand-in has no upgrade items.
	 */
	private static void identifiable(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		in.readInt();
		boolean upgrade = in.readBoolean();
		Own o = own(c);
		GameServer.Out out = new GameServer.Out();
		out.writeByte(0);
		synchronized (o) {
			List<Integer> slots = new ArrayList<>();
			for (Map.Entry<Integer, Held> e : o.slots.subMap(BAG_START, BAG_END + 1).entrySet()) {
				if (!upgrade && (e.getValue().status & STATUS_CAN_IDENTIFY) != 0) {
					slots.add(e.getKey());
				}
			}
			out.writeByte(slots.size());
			for (int slot : slots) {
				out.writeShort(slot);
			}
		}
		session.send(12041, out);
	}

	/** The first bag slot holding this item, or -1. */
	private static int firstSlotOf(Own o, int id) {
		for (Map.Entry<Integer, Held> e : o.slots.subMap(BAG_START, BAG_END + 1).entrySet()) {
			if (e.getValue().t.id == id) {
				return e.getKey();
			}
		}
		return -1;
	}

	/** Puts the chest's content into the bag and writes it as MsgHandler.processAddItemMsg reads it (kind 1 each). */
	private static void writeChestContent(GameServer.Out out, Own o) throws IOException {
		out.writeByte(CHEST_CONTENT.length);
		for (int[] c : CHEST_CONTENT) {
			int at = put(o, c[0], c[1]);
			writeNewItem(out, at, new Held(CATALOGUE.get(c[0]), c[1]), c[1]);
		}
	}

	/**
	 * 12039 (GameWorld.doChestUseHighKey, after the -48 offer): empty. The golden key opens the first chest of the
	 * bag. Reply (processNoHandlerMesssgae, then doChestUseHighKey): byte 0, short key slot, byte keys used, int key id,
	 * short chest slot, the content (MsgHandler.processAddItemMsg); or byte -1 and the reason.
	 */
	private static void chestGoldKey(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		Own o = own(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (o) {
			int chest = firstSlotOf(o, CHEST);
			int key = firstSlotOf(o, GOLD_KEY);
			if (chest < 0 || key < 0) {
				error(session, 12039, chest < 0 ? "Không có rương để mở!" : "Không có " + CATALOGUE.get(GOLD_KEY).name + "!");
				return;
			}
			take(o, chest, 1);
			take(o, key, 1);
			out.writeByte(0);
			out.writeShort(key);
			out.writeByte(1);
			out.writeInt(GOLD_KEY);
			out.writeShort(chest);
			writeChestContent(out, o);
		}
		session.send(12039, out);
	}

	/**
	 * 11130 (ColorBox.doColorBoxLookUp): short the box's slot, int its owner (0: the character itself). Reply
	 * (processNoHandlerMesssgae, then doColorBoxLookUp): byte 0, byte login days, byte the last tier's days, byte
	 * count of tiers, per tier byte days, byte count of items and each (byte count, Item.fromBytesAtts2); or byte -1
	 * and the reason.
	 */
	private static void colorBox(GameServer.Session session, GameServer.In in) throws IOException {
		State.Character c = session.character;
		if (c == null) {
			return;
		}
		int slot = in.readShort();
		int owner = in.readInt();
		Own o = own(c);
		GameServer.Out out = new GameServer.Out();
		synchronized (o) {
			Held h = o.slots.get(slot);
			if (owner != 0 || h == null || h.t.id != COLOR_BOX) {
				error(session, 11130, "Không có hộp màu này!");
				return;
			}
			out.writeByte(0);
			out.writeByte(LOGIN_DAYS);
			out.writeByte(COLOR_BOX_TIERS[COLOR_BOX_TIERS.length - 1][0]);
			out.writeByte(COLOR_BOX_TIERS.length);
			for (int[] tier : COLOR_BOX_TIERS) {
				out.writeByte(tier[0]);
				out.writeByte(1);
				out.writeByte(tier[2]);
				writeTemplate(out, CATALOGUE.get(tier[1]));
			}
		}
		session.send(11130, out);
	}
}
