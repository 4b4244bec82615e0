package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.main.Control;
import com.hz.main.GameText;
import com.hz.main.GameText2;
import com.hz.main.GameWorld;

import java.util.Vector;

/**
 * Rule tables and texts of the game: item and goods kinds, grades, weapons, shops, maps, jobs,
 * races, ranks, powers (the effect ids carried by items, skills, titles and buffs), battle
 * statuses, skill areas, monsters and the country tables.
 */
public class Define {

	/* ======================================================================================== */
	/* Grades                                                                                   */
	/* ======================================================================================== */

	/**
	 * Grade 0 white, 1 green, 2 blue, 4 purple, 3 orange: 3 is the top grade, above 4 (the gem
	 * colour tiers in GameWorld go 2, then 4, then 3 as more gems are set).
	 */
	private static final int[] GRADE_COLOR = { 0xFFFFFF, 0x00FF00, 0x3399FF, 0xFFA500, 0xCC66FF };

	/**
	 * Indexed by grade like GRADE_COLOR: index 3 is the top grade and 4 the one below.
	 */
	private static final String[] GRADE_TEXT = { GameText.STR_COMMON, "Tốt", "Hiếm", "Truyền thuyết",
			"Sử thi" };

	/**
	 * Pet grade names, at the same grade indexes as GRADE_TEXT.
	 */
	private static final String[] PET_GRADE_TEXT = { "Phổ thông", "Ưu tú", "Trân quý", "Thần thú",
			"Thánh thú" };

	/** Grades offered by the grade filter of the goods search, from low to high. */
	public static final byte[] gradeGoods = { 0, 1, 2, 4, 3 };

	/**
	 * A grade out of range is coloured as grade 0.
	 */
	public static int getGradeColor(int grade) {
		if (grade < 0 || grade >= GRADE_COLOR.length) {
			return GRADE_COLOR[0];
		}
		return GRADE_COLOR[grade];
	}

	/**
	 * A grade out of range shows the grade 0 text of the chosen table.
	 */
	public static String getGradeString(int grade, boolean isPet) {
		String[] texts = isPet ? PET_GRADE_TEXT : GRADE_TEXT;
		if (grade < 0 || grade >= texts.length) {
			return texts[0];
		}
		return texts[grade];
	}

	/* ======================================================================================== */
	/* Items                                                                                    */
	/* ======================================================================================== */

	/** Names of the item type byte (Item.type), 0 to 36. */
	private static final String[] ITEM_TYPE_TEXT = {
			"Mũ", // 0 head
			"Áo", // 1 clothes
			"Quần", // 2 trousers
			"Giáp vai", // 3 shoulder
			"Đai lưng", // 4 waist
			"Áo choàng", // 5 back
			"Giày", // 6 shoes
			"Găng tay", // 7 hands
			"Dây chuyền", // 8 necklace
			"Nhẫn", // 9 ring
			"Hộ phù", // 10 amulet
			"Cánh", // 11 transport
			"Thời trang", // 12 fashion
			"Kiếm một tay", // 13
			"Kiếm hai tay", // 14
			"Đao một tay", // 15
			"Đao hai tay", // 16
			"Búa một tay", // 17
			"Búa hai tay", // 18
			"Trượng", // 19
			"Thương", // 20
			"Nỏ", // 21
			"Cung", // 22
			"Nỏ hai tay", // 23
			"Tay phụ", // 24
			"Vật phẩm nhiệm vụ", // 25
			"Đạo cụ chiến đấu", // 26
			"Dược phẩm", // 27
			GameText.STR_PROP, // 28
			"Vật phẩm nhiệm vụ", // 29
			"Bảo thạch", // 30
			"Sách kĩ năng", // 31
			GameText.STR_PAY_DESCRIBE_SUPERSTRONG_PET, // 32
			"Vật liệu", // 33
			"Pháp cầu", // 34
			"Súng một tay", // 35
			"Súng hai tay" // 36
	};

	/**
	 * An unknown type gives "", so no type label is shown.
	 */
	public static String getItemTypeString(int type) {
		if (type < 0 || type >= ITEM_TYPE_TEXT.length) {
			return "";
		}
		return ITEM_TYPE_TEXT[type];
	}

	/** Item ids of the hair style items (their icon is the hair frame). */
	private static final int HAIR_ITEM_START = 43000;
	private static final int HAIR_ITEM_END = 43999;
	/** Item ids of the face items (their icon is 1000 plus the face frame). */
	private static final int FACE_ITEM_START = 44000;
	private static final int FACE_ITEM_END = 44999;
	/** Item ids of the change-job scrolls, one a job. */
	private static final int CHANGE_JOB_ITEM_START = 42008;
	private static final int CHANGE_JOB_ITEM_END = 42014;

	/**
	 * Both ends are included: 43000 and 43999 are hair items.
	 */
	public static boolean isHairItem(int itemID) {
		return itemID >= HAIR_ITEM_START && itemID <= HAIR_ITEM_END;
	}

	public static boolean isFaceItem(int itemID) {
		return itemID >= FACE_ITEM_START && itemID <= FACE_ITEM_END;
	}

	/**
	 * Seven ids, 42008 to 42014, both included.
	 */
	public static boolean isChangeJobItem(int itemID) {
		return itemID >= CHANGE_JOB_ITEM_START && itemID <= CHANGE_JOB_ITEM_END;
	}

	/* ======================================================================================== */
	/* Goods (consignment search) and purchase orders                                           */
	/* ======================================================================================== */

	/** Goods categories of the consignment search; index 0 is every category. */
	public static final String[] goodsTypeText = { GameText.STR_ALL, "Vũ khí", "Phòng cụ",
			GameText.STR_PAY_DESCRIBE_SUPERSTRONG_PET, GameText.STR_PROP, "Bảo thạch",
			GameText.getText(70) };

	/** Item class (Item.ITEM_CLASS_*) sent for each goods category; 0 means every class. */
	private static final byte[] GOODS_TYPE = { 0, Item.ITEM_CLASS_WEAPON, Item.ITEM_CLASS_ARMOR,
			Item.ITEM_CLASS_PET, Item.ITEM_CLASS_USE_ITEM, Item.ITEM_CLASS_GEM, Item.ITEM_CLASS_ORTHER };

	/** Bag icon frame of each goods category 1..n, by 0-based position. */
	private static final int[] GOODS_ICON = { 0, 1, 2, 17, 3, 28 };

	/** Level brackets of the goods search: 0 every level, bracket n covers levels 10n-9 to 10n. */
	public static final String[] goodsLevelText = createGoodsLevelText(12);

	/**
	 * One text more than brackets, for "all" at 0. Bracket 1 reads 1-10 and bracket 12 reads
	 * 111-120.
	 */
	private static String[] createGoodsLevelText(int brackets) {
		String[] texts = new String[brackets + 1];
		texts[0] = GameText.STR_ALL;
		for (int i = 1; i <= brackets; i++) {
			texts[i] = replaceFirst(GameText.STR_ITEM_LEVEL, ((i - 1) * 10 + 1) + "-" + (i * 10));
		}
		return texts;
	}

	/**
	 * Only the first %U is replaced. Text without one comes back unchanged.
	 */
	private static String replaceFirst(String text, String value) {
		int index = text.indexOf("%U");
		if (index < 0) {
			return text;
		}
		return new StringBuffer().append(text.substring(0, index)).append(value)
				.append(text.substring(index + 2)).toString();
	}

	/**
	 * An index out of range gives 0, a search of every class.
	 */
	public static byte getGoodsType(int index) {
		if (index < 0 || index >= GOODS_TYPE.length) {
			return 0;
		}
		return GOODS_TYPE[index];
	}

	/**
	 * An index out of range shows the "all" entry.
	 */
	public static String getGoodsTypeText(int index) {
		if (index < 0 || index >= goodsTypeText.length) {
			return goodsTypeText[0];
		}
		return goodsTypeText[index];
	}

	/**
	 * -1 means no icon.
	 */
	public static int getGoodsIcon(int index) {
		if (index < 0 || index >= GOODS_ICON.length) {
			return -1;
		}
		return GOODS_ICON[index];
	}

	public static String getGoodsLevelText(int index) {
		if (index < 0 || index >= goodsLevelText.length) {
			return goodsLevelText[0];
		}
		return goodsLevelText[index];
	}

	/** Purchase order types; the code of position i is i, 0 being every type. */
	public static final byte[] purchaseType = { 0, 1, 2, 3, 4 };

	private static final String[] PURCHASE_TYPE_TEXT = { GameText.STR_ALL, "Dược phẩm", "Vật liệu",
			"Bảo thạch", GameText.getText(70) };

	/** Bag icon frame of purchase types 1..4, by 0-based position. */
	private static final int[] PURCHASE_ICON = { 17, 33, 3, 28 };

	/**
	 * An index out of range gives 0, every purchase type.
	 */
	public static byte getPurchaseType(int index) {
		if (index < 0 || index >= purchaseType.length) {
			return 0;
		}
		return purchaseType[index];
	}

	public static String getPurchaseTypeText(int type) {
		if (type < 0 || type >= PURCHASE_TYPE_TEXT.length) {
			return PURCHASE_TYPE_TEXT[0];
		}
		return PURCHASE_TYPE_TEXT[type];
	}

	/**
	 * -1 means no icon.
	 */
	public static int getPurchaseIcon(int index) {
		if (index < 0 || index >= PURCHASE_ICON.length) {
			return -1;
		}
		return PURCHASE_ICON[index];
	}

	/* ======================================================================================== */
	/* Weapons (values of Player.get(71) and get(72): item type, -1 empty, -400 broken)         */
	/* ======================================================================================== */

	private static boolean isWeaponType(int type) {
		// Types 13 to 23 and 34 to 36. The off-hand item 24 and the markers -1 and -400 are not
		// weapons.
		return (type >= 13 && type <= 23) || (type >= 34 && type <= 36);
	}

	/**
	 * Staff 19, lance 20 and bow 22 count as two-handed along with the "two" kinds.
	 */
	private static boolean isTwoHandType(int type) {
		switch (type) {
			case 14:
			case 16:
			case 18:
			case 19:
			case 20:
			case 22:
			case 23:
			case 34:
			case 36:
				return true;
		}
		return false;
	}

	private static boolean isHold(int weapon1, int weapon2, int type) {
		return weapon1 == type || weapon2 == type;
	}

	/** No usable weapon in either hand (empty, broken, or only the off-hand item 24). */
	public static boolean isNullHand(int weapon1, int weapon2) {
		return !isWeaponType(weapon1) && !isWeaponType(weapon2);
	}

	/** Exactly one usable weapon is held and it is a one-handed one. */
	public static boolean isOneHandWeapon(int weapon1, int weapon2) {
		// w1 == w2 covers both the empty case and a weapon in each hand. Either way the result is
		// false.
		boolean w1 = isWeaponType(weapon1);
		boolean w2 = isWeaponType(weapon2);
		if (w1 == w2) {
			return false;
		}
		return !isTwoHandType(w1 ? weapon1 : weapon2);
	}

	public static boolean isValidOneSword(int weapon1, int weapon2) {
		return isHold(weapon1, weapon2, 13);
	}

	public static boolean isValidTwoSword(int weapon1, int weapon2) {
		return isHold(weapon1, weapon2, 14);
	}

	public static boolean isValidSword(int weapon1, int weapon2) {
		return isValidOneSword(weapon1, weapon2) || isValidTwoSword(weapon1, weapon2);
	}

	public static boolean isValidOneBlade(int weapon1, int weapon2) {
		return isHold(weapon1, weapon2, 15);
	}

	public static boolean isValidTwoBlade(int weapon1, int weapon2) {
		return isHold(weapon1, weapon2, 16);
	}

	public static boolean isValidBlade(int weapon1, int weapon2) {
		return isValidOneBlade(weapon1, weapon2) || isValidTwoBlade(weapon1, weapon2);
	}

	public static boolean isValidTwoHeavy(int weapon1, int weapon2) {
		return isHold(weapon1, weapon2, 18);
	}

	public static boolean isValidHeavy(int weapon1, int weapon2) {
		// Heavy means one-handed 17 or two-handed 18 in either hand.
		return isHold(weapon1, weapon2, 17) || isValidTwoHeavy(weapon1, weapon2);
	}

	public static boolean isValidStaff(int weapon1, int weapon2) {
		return isHold(weapon1, weapon2, 19);
	}

	public static boolean isValidLance(int weapon1, int weapon2) {
		return isHold(weapon1, weapon2, 20);
	}

	public static boolean isValidTwoCrossrow(int weapon1, int weapon2) {
		return isHold(weapon1, weapon2, 23);
	}

	public static boolean isValidCrossrow(int weapon1, int weapon2) {
		// Crossbow means one-handed 21 or two-handed 23.
		return isHold(weapon1, weapon2, 21) || isValidTwoCrossrow(weapon1, weapon2);
	}

	public static boolean isValidBow(int weapon1, int weapon2) {
		return isHold(weapon1, weapon2, 22);
	}

	public static boolean isValidBall(int weapon1, int weapon2) {
		return isHold(weapon1, weapon2, 34);
	}

	public static boolean isValidTwoGun(int weapon1, int weapon2) {
		return isHold(weapon1, weapon2, 36);
	}

	public static boolean isValidGun(int weapon1, int weapon2) {
		// Gun means one-handed 35 or two-handed 36.
		return isHold(weapon1, weapon2, 35) || isValidTwoGun(weapon1, weapon2);
	}

	/** Text of the weapon restriction codes of Skill.skillWeapon (see Skill.isValidSkillWeapon). */
	private static final String[] SKILL_WEAPON_TEXT = {
			"", // 0 no restriction
			"Tay không, Kiếm, Đao, Búa hoặc Thương", // 1
			"Kiếm hoặc Đao một tay", // 2
			"Kiếm, Đao, Búa hai tay hoặc Thương", // 3
			"Nỏ hoặc Cung", // 4
			"Một vũ khí một tay hoặc tay không", // 5
			"Một thanh Kiếm một tay", // 6
			"Song Kiếm một tay", // 7
			"Kiếm hai tay", // 8
			"Đao", // 9
			"Song Đao một tay", // 10
			"Đao hai tay", // 11
			"Búa hai tay", // 12
			"Thương", // 13
			"Nỏ", // 14
			"Song Nỏ", // 15
			"Nỏ hai tay", // 16
			"Cung", // 17
			"Tay không", // 18
			"Trượng", // 19
			"Kiếm", // 20
			"Một thanh Đao một tay", // 21
			"Pháp cầu", // 22
			"Súng", // 23
			"Song Súng một tay", // 24
			"Súng hai tay" // 25
	};

	/**
	 * Code 0 and unknown codes give "", so no restriction line is shown.
	 */
	public static String getSkillWeaponString(int skillWeapon) {
		if (skillWeapon < 0 || skillWeapon >= SKILL_WEAPON_TEXT.length) {
			return "";
		}
		return SKILL_WEAPON_TEXT[skillWeapon];
	}

	/* ======================================================================================== */
	/* Shops                                                                                    */
	/* ======================================================================================== */

	private static final int SHOP_SOLDIER_START = 1000;
	private static final int SHOP_COMPOSE_START = 1100;
	private static final int SHOP_INTEGRAL_START = 1200;
	private static final int SHOP_ARENA_START = 1300;
	private static final int SHOP_SKY_ARENA_START = 1400;
	private static final int SHOP_PET_START = 1500;
	private static final int SHOP_FURNACE_START = 1600;
	private static final int SHOP_ENCHANT_START = 1700;
	private static final int SHOP_ENCHANT_COUNTRY_START = 1800;
	private static final int SHOP_ADVANCED_START = 1900;
	private static final int SHOP_GUESS_GAME_START = 2000;
	private static final int SHOP_COUNTRY_START = 2100;
	private static final int SHOP_COUNTRY_SOLDIER_START = 2200;
	private static final int SHOP_VIP_START = 2300;
	private static final int SHOP_SUPER_QQ_START = 2400;
	/** Every shop kind takes a block of this many ids from its start. */
	private static final int SHOP_KIND_SIZE = 100;

	/**
	 * A kind owns the ids start to start + 99. E.g. 1199 is a compose shop and 1200 an integral
	 * shop.
	 */
	private static boolean isShopKind(int shopID, int start) {
		return shopID >= start && shopID < start + SHOP_KIND_SIZE;
	}

	/** Mercenary shops, the country's own mercenary shops included. */
	public static boolean isSoldierShop(int shopID) {
		// The country mercenary block is 2200..2299, away from 1000..1099, so it is tested on its
		// own.
		return isShopKind(shopID, SHOP_SOLDIER_START) || isCountrySoldierShop(shopID);
	}

	public static boolean isCountrySoldierShop(int shopID) {
		return isShopKind(shopID, SHOP_COUNTRY_SOLDIER_START);
	}

	public static boolean isComposeShop(int shopID) {
		return isShopKind(shopID, SHOP_COMPOSE_START);
	}

	public static boolean isIntegralShop(int shopID) {
		return isShopKind(shopID, SHOP_INTEGRAL_START);
	}

	public static boolean isArenaShop(int shopID) {
		return isShopKind(shopID, SHOP_ARENA_START);
	}

	public static boolean isSkyArenaShop(int shopID) {
		return isShopKind(shopID, SHOP_SKY_ARENA_START);
	}

	public static boolean isPetShop(int shopID) {
		return isShopKind(shopID, SHOP_PET_START);
	}

	public static boolean isFurnaceShop(int shopID) {
		return isShopKind(shopID, SHOP_FURNACE_START);
	}

	public static boolean isEnchantShop(int shopID) {
		return isShopKind(shopID, SHOP_ENCHANT_START);
	}

	public static boolean isEnchantCountryShop(int shopID) {
		return isShopKind(shopID, SHOP_ENCHANT_COUNTRY_START);
	}

	public static boolean isAdvancedShop(int shopID) {
		return isShopKind(shopID, SHOP_ADVANCED_START);
	}

	public static boolean isGuessGameShop(int shopID) {
		return isShopKind(shopID, SHOP_GUESS_GAME_START);
	}

	/** Country item shops; their buy request carries the country tax data. */
	public static boolean isCountryShop(int shopID) {
		return isShopKind(shopID, SHOP_COUNTRY_START);
	}

	public static boolean isVipShop(int shopID) {
		return isShopKind(shopID, SHOP_VIP_START);
	}

	public static boolean isSuperQQShop(int shopID) {
		return isShopKind(shopID, SHOP_SUPER_QQ_START);
	}

	/** Skill shop (teacher) ids: below 5000 player skills, 5000.. pet skills, 6000.. country. */
	private static final int SKILL_SHOP_PET_START = 5000;
	private static final int SKILL_SHOP_COUNTRY_START = 6000;
	private static final int SKILL_SHOP_END = 7000;

	/** Skill shop kind: 0 player skills, 1 pet skills, 2 country skills. */
	public static byte getTypeBySkillShopID(int skillShopID) {
		if (skillShopID >= SKILL_SHOP_PET_START && skillShopID < SKILL_SHOP_COUNTRY_START) {
			return 1;
		}
		if (skillShopID >= SKILL_SHOP_COUNTRY_START && skillShopID < SKILL_SHOP_END) {
			return 2;
		}
		return 0;
	}

	public static boolean isCountrySkillShop(int skillShopID) {
		return getTypeBySkillShopID(skillShopID) == 2;
	}

	/* ======================================================================================== */
	/* Maps                                                                                     */
	/* ======================================================================================== */

	/** Original maps fit in a short; map ids from 65536 up are allocated copies. */
	private static final int MAP_ALLOCATE_CITY = 1;
	private static final int MAP_ALLOCATE_COUNTRY = 2;
	private static final int MAP_ALLOCATE_MIRROR = 3;
	/** Field maps are 1 to 4999; 5000 to 9999 are activity maps, 5000 to 5099 the escort ones. */
	private static final int MAP_SPECIAL_START = 5000;
	private static final int MAP_ESCORT_START = 5000;
	private static final int MAP_ESCORT_END = 5099;
	private static final int MAP_ORIGINAL_END = 9999;

	/**
	 * The top 16 bits name the copy kind. E.g. 65536 + 12 gives 1, a city copy, and any id below
	 * 65536 gives 0.
	 */
	private static int getAllocateKind(int mapID) {
		return mapID >>> 16;
	}

	public static boolean isAllocateCityMap(int mapID) {
		return getAllocateKind(mapID) == MAP_ALLOCATE_CITY;
	}

	public static boolean isAllocateCountryMap(int mapID) {
		return getAllocateKind(mapID) == MAP_ALLOCATE_COUNTRY;
	}

	public static boolean isAllocateMirrorMap(int mapID) {
		return getAllocateKind(mapID) == MAP_ALLOCATE_MIRROR;
	}

	/** An ordinary field map, where missions belong to one map and one NPC. */
	public static boolean isCommonMap(int mapID) {
		// Excludes 0, negative ids and every allocated copy, since those are at least 65536.
		return mapID > 0 && mapID < MAP_SPECIAL_START;
	}

	public static boolean isEscortMap(int mapID) {
		return mapID >= MAP_ESCORT_START && mapID <= MAP_ESCORT_END && mapID <= MAP_ORIGINAL_END;
	}

	/* ======================================================================================== */
	/* Player ids and area (server) ids                                                         */
	/* ======================================================================================== */

	/** A player id is area * AREA_ID_BASE + the id inside the area. */
	private static final int AREA_ID_BASE = 1000000;

	/**
	 * The id shown to players. With the area setting (login setting 1) only the part inside the
	 * area is shown, otherwise the whole id.
	 */
	public static String getAreaID(int id, boolean isAreaID) {
		// E.g. 3000123 is shown as "123" under the area setting. Ids of 0 or less are always shown
		// whole.
		if (isAreaID && id > 0) {
			return String.valueOf(id % AREA_ID_BASE);
		}
		return String.valueOf(id);
	}

	/**
	 * Turns an id typed by the player back into a player id. Under the area setting an id without
	 * its area part gets the area of myID. Returns -1 for text that is no id.
	 */
	public static int getIdByAreaID(String uid, int myID) {
		if (!checkID(uid)) {
			return -1;
		}
		int id = Integer.parseInt(uid.trim());
		// E.g. "123" typed by myID 3000001 gives 3000123. Ids of 1000000 and more are taken as
		// full ids.
		if (GameWorld.isLoginSetting(1) && id < AREA_ID_BASE && myID > 0) {
			return (myID / AREA_ID_BASE) * AREA_ID_BASE + id;
		}
		return id;
	}

	/** True for a positive whole number of at most 10 digits that fits in an int. */
	public static boolean checkID(String id) {
		if (id == null) {
			return false;
		}
		String text = id.trim();
		// At most 10 digits, since a positive int has at most 10. "9999999999" still fails the
		// parse and gives false.
		if (text.length() <= 0 || text.length() > 10) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c < '0' || c > '9') {
				return false;
			}
		}
		try {
			// "0" and "000" are rejected here.
			return Integer.parseInt(text) > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/* ======================================================================================== */
	/* Jobs, races, sex                                                                         */
	/* ======================================================================================== */

	/**
	 * Job names. Player jobs 1 to 6 and 10 (race 0 starts as 1 or 2, race 1 as 3 or 4); pet
	 * kinds 7 to 9.
	 */
	private static final String[] JOB_TEXT = {
			"", // 0
			"Kiếm Khách", // 1
			"Đạo Sĩ", // 2
			"Chiến Binh", // 3
			"Pháp Sư", // 4
			"Thích Khách", // 5
			"Cung Thủ", // 6
			"Vật Công", // 7 pet
			"Pháp Công", // 8 pet
			"Phụ Trợ", // 9 pet
			"Xạ Thủ" // 10
	};

	private static final String[] JOB_INFO_TEXT = {
			"",
			"Kiếm Khách phương Đông, giỏi cận chiến với kiếm và đao, Sức Mạnh và Thể Lực cao, là chủ lực tấn công vật lý của đội.",
			"Đạo Sĩ phương Đông, tinh thông pháp thuật, Trí Lực và Cảm Trí cao, có thể tấn công nhiều mục tiêu và hỗ trợ đồng đội.",
			"Chiến Binh phương Tây, dùng búa, thương và vũ khí hai tay, HP và phòng thủ cao, đứng tuyến đầu bảo vệ đồng đội.",
			"Pháp Sư phương Tây, điều khiển ma pháp uy lực, Ma Công cao, giỏi gây sát thương diện rộng và khống chế địch.",
			"Thích Khách, thân pháp nhanh nhẹn, Chí Mạng cao, chuyên hạ gục mục tiêu đơn lẻ.",
			"Cung Thủ, dùng cung nỏ tấn công từ xa, Chuẩn Xác cao.",
			"", "", "",
			"Xạ Thủ, dùng súng tấn công từ xa, Lần Tấn Công nhiều."
	};

	/** Jobs a new character of each race can take, by race then choice index. */
	private static final byte[][] JOB_BY_RACE = { { 1, 2 }, { 3, 4 } };

	private static final String[] RACE_TEXT = { "Đông Phương", "Tây Phương" };

	public static String getJobString(int job) {
		if (job < 0 || job >= JOB_TEXT.length) {
			return "";
		}
		return JOB_TEXT[job];
	}

	public static String getJobInfoString(int job) {
		if (job < 0 || job >= JOB_INFO_TEXT.length) {
			return "";
		}
		return JOB_INFO_TEXT[job];
	}

	/**
	 * A race or choice out of range falls back to 0, so the worst case is job 1.
	 */
	public static byte getJobByRace(int race, int index) {
		if (race < 0 || race >= JOB_BY_RACE.length) {
			race = 0;
		}
		byte[] jobs = JOB_BY_RACE[race];
		if (index < 0 || index >= jobs.length) {
			index = 0;
		}
		return jobs[index];
	}

	public static String getRaceString(int race) {
		if (race < 0 || race >= RACE_TEXT.length) {
			return "";
		}
		return RACE_TEXT[race];
	}

	/**
	 * Sex 0 is male and 1 female. Any other value gives "".
	 */
	public static String getSexString(int sex) {
		if (sex == 0) {
			return GameText.STR_SEX_MALE;
		} else if (sex == 1) {
			return GameText.STR_SEX_FEMALE;
		}
		return "";
	}

	/* ======================================================================================== */
	/* Country ranks                                                                            */
	/* ======================================================================================== */

	/**
	 * Country ranks by value. In order of rank: 1 king, 2 chancellor, 3 marshal, 4 general,
	 * 10 count, 11 viscount, 5 lord, 6 noble, 7 commoner, then 8 soldier and 9 reinforcement.
	 * Index 0 is the "all" filter entry.
	 */
	public static final String[] rankText = {
			GameText.STR_ALL, // 0
			"Quốc vương", // 1
			"Tể tướng", // 2
			"Nguyên soái", // 3
			"Tướng quân", // 4
			"Lãnh chủ", // 5
			"Quý tộc", // 6
			"Bá tánh", // 7
			GameText.STR_RANK_SOLDIER, // 8
			GameText.STR_ATTR_REINFORCEMENTS, // 9
			"Bá tước", // 10
			"Tử tước" // 11
	};

	/**
	 * 0, the "all" entry, and values out of range both show "Không".
	 */
	public static String getRankString(int rank) {
		if (rank <= 0 || rank >= rankText.length) {
			return "Không";
		}
		return rankText[rank];
	}

	/** Member filters of the country member list; entry 3 (applicants) is for one's own country. */
	public static final String[] searchMemText = { GameText.STR_ALL, GameText.getText(174),
			GameText.STR_LIST_DESC_NOT_ONLINE, GameText.STR_COUNTRY_UNION_APPLY_NOW };

	/* ======================================================================================== */
	/* Country buildings, command books, donations and resources                                */
	/* ======================================================================================== */

	/** Country buildings 1 to 13; entry 0 is the "every building" filter. Building 3 is housing. */
	public static final String[] buildingText = {
			GameText.STR_ALL_BUILD, // 0
			GameText.STR_COUNTRY_PALACE.trim(), // 1
			"Quân doanh", // 2
			"Nhà dân", // 3
			"Quốc khố", // 4
			"Xưởng gỗ", // 5
			"Mỏ đá", // 6
			"Mỏ sắt", // 7
			"Chợ", // 8
			"Học viện", // 9
			"Tế đàn", // 10
			"Tường thành", // 11
			"Tiễn tháp", // 12
			"Sứ quán" // 13
	};

	/**
	 * Index 0 returns the "all buildings" text. Only values out of range get the generic building
	 * text.
	 */
	public static String getBuildingText(int buildingID) {
		if (buildingID < 0 || buildingID >= buildingText.length) {
			return GameText.STR_COUNTRY_BUILD;
		}
		return buildingText[buildingID];
	}

	/** Name of the building a country mission type belongs to (types follow the building ids). */
	public static String getBuildingText2(int type) {
		// Unlike getBuildingText, type 0 also gets the generic text and not "all buildings".
		if (type <= 0 || type >= buildingText.length) {
			return GameText.STR_COUNTRY_BUILD;
		}
		return buildingText[type];
	}

	/** Country command book commands 1 to 10 (Country.getComandList). */
	private static final String[] COUNTRY_BOOK_TEXT = {
			"", // 0
			"Đổi quốc hiệu", // 1
			GameText.STR_COUNTRY_ADD_PROSPERITY, // 2
			"Đổi tài nguyên", // 3
			GameText.STR_COUNTRY_ADD_PEOPLE, // 4
			GameText.STR_COUNTRY_ADD_LAND, // 5
			GameText.STR_COUNTRY_ADD_ARMY, // 6
			GameText.STR_COUNTRY_ADD_ARMY_USELAND, // 7
			GameText.STR_COUNTRY_BOOK_USE, // 8
			"Tăng Phồn Vinh", // 9
			GameText.STR_COUNTRY_WAR_REAL // 10
	};

	/**
	 * 0 and values out of range get the text of command 8.
	 */
	public static String getCountryBookText(int type) {
		if (type <= 0 || type >= COUNTRY_BOOK_TEXT.length) {
			return GameText.STR_COUNTRY_BOOK_USE;
		}
		return COUNTRY_BOOK_TEXT[type];
	}

	/**
	 * Resource codes shared by donations and exchanges: 1 silver (money3), 2 KNB (money1),
	 * 3 wood, 4 stone, 5 iron (bag items 1000, 1001, 1002 for a donor).
	 */
	private static final String[] RESOURCE_UNIT = { "", GameText.STR_MONEY3, GameText.STR_MONEY1,
			GameText.STR_COUNTRY_WOOD, GameText.STR_COUNTRY_STONE, GameText.STR_COUNTRY_IRON };

	private static final String[] RESOURCE_COUNTRY = { "", GameText.STR_COUNTRY_MONEY3,
			GameText.STR_COUNTRY_MONEY1, GameText.STR_COUNTRY_WOOD, GameText.STR_COUNTRY_STONE,
			GameText.STR_COUNTRY_IRON };

	/**
	 * Amounts offered on the rows of each donation tab, in row order.
	 */
	private static final int[] DONATE_MONEY3_NUM = { 10000, 50000, 100000, 500000 };
	private static final int[] DONATE_MONEY1_NUM = { 10, 50, 100, 500 };
	private static final int[] DONATE_ITEM_NUM = { 10, 50, 100, 500 };

	/** Donation rows {type, amount} of each donation tab, as Country.doCountryPeopleDonateAction reads them. */
	public static final int[][] DONATE_MONEY3_VALUE = createDonateValue(1, DONATE_MONEY3_NUM);
	public static final int[][] DONATE_MONEY1_VALUE = createDonateValue(2, DONATE_MONEY1_NUM);
	public static final int[][] DONATE_WOOD_VALUE = createDonateValue(3, DONATE_ITEM_NUM);
	public static final int[][] DONATE_STONE_VALUE = createDonateValue(4, DONATE_ITEM_NUM);
	public static final int[][] DONATE_IRON_VALUE = createDonateValue(5, DONATE_ITEM_NUM);

	/** Donation rows {what is given, what the country gains}, row for row with the values. */
	public static final String[][] DONATE_MONEY3 = createDonateText(DONATE_MONEY3_VALUE);
	public static final String[][] DONATE_MONEY1 = createDonateText(DONATE_MONEY1_VALUE);
	public static final String[][] DONATE_WOOD = createDonateText(DONATE_WOOD_VALUE);
	public static final String[][] DONATE_STONE = createDonateText(DONATE_STONE_VALUE);
	public static final String[][] DONATE_IRON = createDonateText(DONATE_IRON_VALUE);

	/**
	 * Runs during class init. The NUM arrays it reads must be declared above the DONATE_*_VALUE
	 * fields, or they are still null.
	 */
	private static int[][] createDonateValue(int type, int[] nums) {
		int[][] rows = new int[nums.length][];
		for (int i = 0; i < nums.length; i++) {
			rows[i] = new int[] { type, nums[i] };
		}
		return rows;
	}

	/**
	 * Also runs during class init. RESOURCE_UNIT and RESOURCE_COUNTRY must be declared above the
	 * DONATE_* text fields.
	 */
	private static String[][] createDonateText(int[][] values) {
		String[][] rows = new String[values.length][];
		for (int i = 0; i < values.length; i++) {
			int type = values[i][0];
			int num = values[i][1];
			// E.g. type 1 with 10000 gives "10000 " + STR_MONEY3 and STR_COUNTRY_MONEY3 + "
			// +10000".
			rows[i] = new String[] { num + " " + RESOURCE_UNIT[type], RESOURCE_COUNTRY[type] + " +" + num };
		}
		return rows;
	}

	/** "name amount" of a country resource, for the exchange table. */
	public static String getResourseText(int type, int value) {
		// Unknown types show the bare amount.
		if (type <= 0 || type >= RESOURCE_COUNTRY.length) {
			return String.valueOf(value);
		}
		return RESOURCE_COUNTRY[type] + " " + value;
	}

	/* ======================================================================================== */
	/* Nearby players filter                                                                    */
	/* ======================================================================================== */

	/** Filters of GameWorld.getTypeModel; entry 0 is every player. */
	public static final String[] NEARSTR = { GameText.STR_ALL, GameText.STR_TYPE_PLAYER_SHOP_NAME,
			GameText2.STR_ENCHANT_SELL, "Có đội", "Đang chiến đấu", "Có ảnh", "Rảnh rỗi", "Đồng đội" };

	/**
	 * A type out of range shows the "all" entry.
	 */
	public static String getNearStr(int type) {
		if (type < 0 || type >= NEARSTR.length) {
			return NEARSTR[0];
		}
		return NEARSTR[type];
	}

	/* ======================================================================================== */
	/* Player events, battles, skills                                                           */
	/* ======================================================================================== */

	/**
	 * Player event kinds whose acceptance asks for the safe lock: 4 country invitation, 6 master
	 * and apprentice, 7 request to enter a country, 8 marriage.
	 */
	public static boolean isNeedLockVerify(int eventType) {
		switch (eventType) {
			case 4:
			case 6:
			case 7:
			case 8:
				return true;
		}
		return false;
	}

	/** Monster groups fought only on the server: group ids with the high bit (32768 and up). */
	public static boolean isNetBattleID(int groupID) {
		// Tests bit 15, so ids 32768..65535 and any value with that bit set count as server
		// battles.
		return (groupID & 0x8000) != 0;
	}

	/** Talent skills of pets, which do not take a skill slot. */
	private static final int PET_TALENT_SKILL_START = 9000;
	private static final int PET_TALENT_SKILL_END = 9999;

	/**
	 * 9000 and 9999 are both included.
	 */
	public static boolean isPetTalentSkill(int skillID) {
		return skillID >= PET_TALENT_SKILL_START && skillID <= PET_TALENT_SKILL_END;
	}

	private static final String[] SKILL_TYPE_TEXT = { "", GameText.STR_PASSIVE_SKILL, "Tự động",
			GameText.STR_ACTIVE_SKILL, "Trận pháp" };

	public static String getSkillTypeString(int type) {
		if (type < 0 || type >= SKILL_TYPE_TEXT.length) {
			return "";
		}
		return SKILL_TYPE_TEXT[type];
	}

	/**
	 * Attack types: 0 slash and 1 ranged slash (strength), 2 stab and 3 ranged stab (agility),
	 * 4 magic, 5 spell, 6 support (never misses, does no damage).
	 */
	private static final String[] ATK_TYPE_TEXT = { "Chém", "Chém tầm xa", "Đâm", "Đâm tầm xa", "Ma pháp",
			"Chú thuật", "Phụ trợ" };

	public static String getAtkTypeString(int atkType) {
		if (atkType < 0 || atkType >= ATK_TYPE_TEXT.length) {
			return "";
		}
		return ATK_TYPE_TEXT[atkType];
	}

	/**
	 * Types 0 to 3 are physical. Magic 4, spell 5 and support 6 are not.
	 */
	public static boolean isPhysicalAtkType(int atkType) {
		return atkType >= 0 && atkType <= 3;
	}

	/**
	 * Skill areas. 0 to 29 are shapes by their last digit (0 one target, 1 a pair, 2 to 5 a
	 * column of that many, 6 a T of four, 7 two rows, 8 three rows, 9 a whole side); the tens
	 * digit is the side rule (0 either side, 1 enemy, 2 own). 30 self, 31 and 32 the enemy of
	 * lowest and highest HP, 33 and 34 the ally of lowest and highest HP, 35 the pet's owner,
	 * 36 own side but the caster, 37 everyone but the caster, 38 the caster's own rows.
	 */
	private static final String[] AREA_SHAPE_TEXT = { "đơn thể", "2 người hàng ngang", "2 người hàng dọc",
			"3 người hàng dọc", "4 người hàng dọc", "5 người hàng dọc", "4 người hình chữ T",
			"4 người 2 hàng", "6 người 3 hàng", "toàn thể" };

	private static final String[] AREA_SPECIAL_TEXT = { "Bản thân", "Địch HP thấp nhất", "Địch HP cao nhất",
			"Ta HP thấp nhất", "Ta HP cao nhất", "Chủ nhân", "Toàn thể phe ta (trừ bản thân)",
			"Toàn trường (trừ bản thân)", "Hàng của bản thân" };

	/** Side search of an area: 0 either side, 1 enemy, 2 own side, 3 self only, 4 pet owner. */
	public static int getSearchTypeByArea(int area) {
		// The tens digit is the side, e.g. 15 gives 1 (enemy) and 25 gives 2 (own side).
		if (area >= 0 && area < 30) {
			return area / 10;
		}
		switch (area) {
			case 30:
				return 3;
			case 31:
			case 32:
				return 1;
			case 33:
			case 34:
			case 36:
			case 38:
				return 2;
			case 35:
				return 4;
		}
		// 37 and unknown areas search either side.
		return 0;
	}

	/** Targets an area takes; -1 for areas that take a whole side or field. */
	public static int getSkillAreaPlayerNum(int area) {
		// Shape 9, a whole side, gives -1. E.g. 13 gives 3 and 27 gives 4.
		if (area >= 0 && area < 30) {
			switch (area % 10) {
				case 0:
					return 1;
				case 1:
				case 2:
					return 2;
				case 3:
					return 3;
				case 4:
				case 6:
				case 7:
					return 4;
				case 5:
					return 5;
				case 8:
					return 6;
				default:
					return -1;
			}
		}
		switch (area) {
			case 36:
			case 37:
				return -1;
			case 38:
				return 2;
		}
		// Areas 30 to 35 and unknown areas take one target.
		return 1;
	}

	public static String getSkillAreaString(int area) {
		if (area >= 0 && area < 30) {
			int side = area / 10;
			int shape = area % 10;
			if (side == 0) {
				// With no side rule, shape 9 reads as the whole field and not a whole side.
				return shape == 9 ? "Toàn trường" : AREA_SHAPE_TEXT[shape];
			}
			// Only tens digits 1 and 2 reach here, so the prefix is enemy or own side.
			return (side == 1 ? "Địch " : "Ta ") + AREA_SHAPE_TEXT[shape];
		}
		// 30..38 index AREA_SPECIAL_TEXT from 0.
		if (area >= 30 && area < 30 + AREA_SPECIAL_TEXT.length) {
			return AREA_SPECIAL_TEXT[area - 30];
		}
		return "";
	}

	/**
	 * A skill's animation type packs two digits: the ones digit is how the caster starts (0 cast
	 * pose, 1 attack pose, 2 release effects at once) and the tens digit how the effect travels
	 * (0 on each target, 1 over the whole field, 2 from the caster to each target, 3 from the
	 * screen edge to each target).
	 */
	public static byte getAnimeStartType(int animeType) {
		// E.g. 21 gives start type 1 and trace type 2. Negative values give 0 for both.
		if (animeType < 0) {
			return 0;
		}
		return (byte) (animeType % 10);
	}

	public static byte getAnimeTraceType(int animeType) {
		if (animeType < 0) {
			return 0;
		}
		return (byte) ((animeType / 10) % 10);
	}

	/* ======================================================================================== */
	/* Monsters                                                                                 */
	/* ======================================================================================== */

	private static final String[] MONSTER_TYPE_TEXT = { "Thường", "Tinh anh", "Thủ lĩnh", "BOSS" };

	/**
	 * An unknown type is shown as its number.
	 */
	public static String getMonsterTypeString(int type) {
		if (type < 0 || type >= MONSTER_TYPE_TEXT.length) {
			return String.valueOf(type);
		}
		return MONSTER_TYPE_TEXT[type];
	}

	private static final String[] MERCENARY_FIGHT_TEXT = { "Cận chiến", "Tầm xa", "Pháp thuật",
			"Hỗ trợ" };

	public static String getMercenaryFightString(int type) {
		if (type < 0 || type >= MERCENARY_FIGHT_TEXT.length) {
			return "";
		}
		return MERCENARY_FIGHT_TEXT[type];
	}

	private static final String[] MONSTER_GROUP_TYPE_TEXT = { "Thường", "Nhiệm vụ", "BOSS", "Sự kiện" };

	public static String getMonsterGroupTypeString(int type) {
		if (type < 0 || type >= MONSTER_GROUP_TYPE_TEXT.length) {
			return String.valueOf(type);
		}
		return MONSTER_GROUP_TYPE_TEXT[type];
	}

	/** Monster AI conditions (MonsterAI.isValidConAI); %U takes the condition value. */
	private static final String[] MONSTER_AI_CONDITION_TEXT = { "Không điều kiện", "HP thấp hơn %U%",
			"HP cao hơn %U%", "Xác suất %U%", "Tới hiệp %U", "Phe địch còn từ %U người",
			"Phe ta còn từ %U người" };

	public static String getMonsterAIConditionString(int conType) {
		if (conType < 0 || conType >= MONSTER_AI_CONDITION_TEXT.length) {
			// An unknown condition gives the bare placeholder, so only the value is left after
			// substitution.
			return "%U";
		}
		return MONSTER_AI_CONDITION_TEXT[conType];
	}

	/** Monster AI target kinds (MonsterAI.selectValueTarget): odd lowest, even highest. */
	private static final String[] MONSTER_AI_TARGET_TEXT = { "Ngẫu nhiên", "Địch thù hận thấp nhất",
			"Địch thù hận cao nhất", "Địch HP thấp nhất", "Địch HP cao nhất", "Địch tốc độ thấp nhất",
			"Địch tốc độ cao nhất", "Ta HP thấp nhất", "Ta HP cao nhất", "Ta tốc độ thấp nhất",
			"Ta tốc độ cao nhất" };

	public static String getMonsterAIString(int targetType) {
		if (targetType < 0 || targetType >= MONSTER_AI_TARGET_TEXT.length) {
			// An unknown target kind reads as random.
			return MONSTER_AI_TARGET_TEXT[0];
		}
		return MONSTER_AI_TARGET_TEXT[targetType];
	}

	/* ======================================================================================== */
	/* Battle statuses (buffers)                                                                */
	/* ======================================================================================== */

	/** Group type of the helpful statuses. */
	private static final int BUFFER_TYPE_GOOD = 25;
	/** Group type of the harmful statuses, which will (Player.get(48)) can throw off. */
	private static final int BUFFER_TYPE_BAD = 26;
	/** The no-revival status is a group of its own. */
	private static final int BUFFER_TYPE_NO_RELIVE = 30;

	/**
	 * Statuses 1 to 30 use bits 1 to 30 of an int. Bit 0 is the escaped mark and bit 31 is unused.
	 */
	private static final int MAX_BUFFER_STATUS = 30;

	/**
	 * Statuses 1 to 30. 1 no MP regain, 2 no HP regain, 3 weakened (no HP regain, more damage
	 * taken, damage reduction halved), 5 silence (no magic skills), 6 no physical skills, 7 no
	 * skills, 8 stun, 9 chaos, 10 armour broken, 14 illusion (area skills miss), 15 magic proof,
	 * 16 physical proof, 21 invincible, 25 and 26 the group names, 27 revive once at 1 HP, 28
	 * revive at round end, 29 delayed death, 30 cannot be revived.
	 */
	private static final String[] BUFFER_TEXT = {
			"", // 0
			"Phong Ma", // 1
			"Trọng Thương", // 2
			"Suy Yếu", // 3
			"Trúng Độc", // 4
			"Câm Lặng", // 5
			"Phong Võ", // 6
			"Phong Kĩ", // 7
			"Choáng", // 8
			"Hỗn Loạn", // 9
			"Phá Giáp", // 10
			"Cường Hóa", // 11
			"Suy Giảm", // 12
			"Hồi Phục", // 13
			"Ảo Ảnh", // 14
			"Kháng Phép", // 15
			"Kháng Vật Lý", // 16
			"Hộ Thể", // 17
			"Phản Đòn", // 18
			"Phản Ma", // 19
			"Tập Trung", // 20
			"Vô Địch", // 21
			"Cuồng Nộ", // 22
			"Thánh Quang", // 23
			"Thần Tốc", // 24
			"Trạng thái có lợi", // 25
			"Trạng thái bất lợi", // 26
			"Bất Tử", // 27
			"Phục Sinh", // 28
			"Tử Vong Trì Hoãn", // 29
			"Không Thể Hồi Sinh" // 30
	};

	private static final String[] BUFFER_INFO_TEXT = {
			"", // 0
			"Không thể hồi và hút MP", // 1
			"Không thể hồi và hút HP", // 2
			"Không thể hồi HP, chịu thêm 10% sát thương, miễn sát thương giảm một nửa", // 3
			"Mỗi hiệp mất HP", // 4
			"Không thể dùng kĩ năng ma pháp", // 5
			"Không thể dùng kĩ năng vật lý", // 6
			"Không thể dùng kĩ năng", // 7
			"Không thể hành động", // 8
			"Tấn công mục tiêu ngẫu nhiên", // 9
			"Chịu thêm 20% sát thương, miễn sát thương giảm một nửa", // 10
			"Tăng thuộc tính", // 11
			"Giảm thuộc tính", // 12
			"Mỗi hiệp hồi HP", // 13
			"Kĩ năng diện rộng phi ma pháp vô hiệu", // 14
			"Ma công vô hiệu", // 15
			"Vật công vô hiệu", // 16
			"Tăng phòng thủ", // 17
			"Phản lại sát thương vật lý", // 18
			"Phản lại sát thương ma pháp", // 19
			"Tăng chuẩn xác", // 20
			"Không bị sát thương", // 21
			"Tăng sát thương", // 22
			"Miễn trạng thái bất lợi", // 23
			"Tăng tốc độ", // 24
			"", // 25
			"", // 26
			"Chết sẽ hồi sinh với 1 HP (một lần)", // 27
			"Chết sẽ hồi sinh đầy HP cuối hiệp (một lần)", // 28
			"Chết chậm một hiệp", // 29
			"Không thể hồi sinh" // 30
	};

	/** Group type of each status 0 to 30 (0 none). */
	private static final byte[] BUFFER_TYPE = {
			0, // 0
			BUFFER_TYPE_BAD, BUFFER_TYPE_BAD, BUFFER_TYPE_BAD, BUFFER_TYPE_BAD, BUFFER_TYPE_BAD, // 1-5
			BUFFER_TYPE_BAD, BUFFER_TYPE_BAD, BUFFER_TYPE_BAD, BUFFER_TYPE_BAD, BUFFER_TYPE_BAD, // 6-10
			BUFFER_TYPE_GOOD, BUFFER_TYPE_BAD, BUFFER_TYPE_GOOD, BUFFER_TYPE_GOOD, BUFFER_TYPE_GOOD, // 11-15
			BUFFER_TYPE_GOOD, BUFFER_TYPE_GOOD, BUFFER_TYPE_GOOD, BUFFER_TYPE_GOOD, BUFFER_TYPE_GOOD, // 16-20
			BUFFER_TYPE_GOOD, BUFFER_TYPE_GOOD, BUFFER_TYPE_GOOD, BUFFER_TYPE_GOOD, BUFFER_TYPE_GOOD, // 21-25
			BUFFER_TYPE_BAD, BUFFER_TYPE_GOOD, BUFFER_TYPE_GOOD, BUFFER_TYPE_GOOD, BUFFER_TYPE_NO_RELIVE // 26-30
	};

	/** Battle status bit of status 1 to 30; 0 for no status. Bit 0 is the escaped mark. */
	public static int getBufferBitValue(int status) {
		// E.g. status 8 gives 1 << 8 = 256.
		if (status <= 0 || status > MAX_BUFFER_STATUS) {
			return 0;
		}
		return 1 << status;
	}

	/** Status of the lowest status bit set in bitValue, or 0. */
	private static int getBufferStatus(int bitValue) {
		// When several bits are set, the lowest status wins.
		for (int status = 1; status <= MAX_BUFFER_STATUS; status++) {
			if ((bitValue & (1 << status)) != 0) {
				return status;
			}
		}
		return 0;
	}

	/** Group type of a status: 25 helpful, 26 harmful, 30 no revival, 0 none. */
	public static int getBufferType(int status) {
		if (status <= 0 || status > MAX_BUFFER_STATUS) {
			return 0;
		}
		return BUFFER_TYPE[status];
	}

	/** Same as getBufferType(int), taking a status bit value when isBitValue is true. */
	public static int getBufferType(int value, boolean isBitValue) {
		// isBitValue false passes value straight through as a status number.
		return getBufferType(isBitValue ? getBufferStatus(value) : value);
	}

	public static String getBufferString(int status) {
		if (status <= 0 || status > MAX_BUFFER_STATUS) {
			return "";
		}
		return BUFFER_TEXT[status];
	}

	public static String getBufferInfoString(int status) {
		if (status <= 0 || status > MAX_BUFFER_STATUS) {
			return "";
		}
		return BUFFER_INFO_TEXT[status];
	}

	/* ======================================================================================== */
	/* Powers: names                                                                            */
	/* ======================================================================================== */

	private static final int UNIT_FLAT = 0;
	/**
	 * Flat values show as plain numbers, percents with a % sign.
	 */
	private static final int UNIT_PERCENT = 1;
	/** Parts per thousand, shown as a percent with one decimal. */
	private static final int UNIT_PERMILLE = 2;

	private static final String STR_STR = "Sức Mạnh";
	private static final String STR_CON = "Thể Lực";
	private static final String STR_AGI = "Nhanh Nhẹn";
	private static final String STR_ILT = "Trí Lực";
	private static final String STR_WIS = "Cảm Trí";

	/** Name of a power that adds to an attribute, or null for the other powers. */
	private static String getPowerName(int powerID) {
		// Each attribute has a pair of ids. Among 1 to 14 the odd id is flat and the even one a
		// percent. From 23 to 48 the percent id is 30 below the flat one, e.g. 28 and 58 are both
		// strength attack.
		switch (powerID) {
			case 1:
			case 2:
				return STR_STR;
			case 3:
			case 4:
				return STR_CON;
			case 5:
			case 6:
				return STR_AGI;
			case 7:
			case 8:
				return STR_ILT;
			case 9:
			case 10:
				return STR_WIS;
			case 11:
			case 12:
				return GameText.STR_ATTR_HP;
			case 13:
			case 14:
				return GameText.STR_ATTR_MP;
			case 23:
			case 53:
				return GameText.STR_ATTR_SPEED;
			case 24:
			case 54:
				return GameText.STR_ATTR_HIT_RATE;
			case 25:
			case 55:
				return GameText.STR_CHANGE_ATT_DESC_DODGE;
			case 26:
			case 56:
				return GameText.STR_ATTR_HIT_MAGIC;
			case 27:
			case 57:
				return GameText.STR_ATTR_CRITICAL;
			case 28:
			case 58:
				return GameText.STR_CHANGE_ATT_DESC_ATK_STR;
			case 29:
			case 59:
				return GameText.STR_CHANGE_ATT_DESC_ATK_AGI;
			case 30:
			case 60:
				return GameText.STR_CHANGE_ATT_DESC_ATK_MAGIC;
			case 31:
			case 61:
				return GameText.STR_CHANGE_ATT_DESC_DEF_STR;
			case 32:
			case 62:
				return GameText.STR_CHANGE_ATT_DESC_DEF_AGI;
			case 33:
			case 63:
				return GameText.STR_CHANGE_ATT_DESC_DEF_MAGIC;
			case 34:
			case 64:
				return GameText.STR_ATTR_WIL;
			case 35:
			case 65:
				return GameText.STR_ATTR_TOUGH;
			case 37:
			case 67:
				return GameText.STR_ATTR_BLOCK;
			case 38:
			case 68:
				return GameText.STR_ATTR_INSIGHT;
			case 39:
			case 69:
				return GameText.STR_ATTR_BRK;
			case 40:
			case 70:
				return GameText.STR_ATTR_DEF_FIELD;
			case 41:
			case 71:
				return GameText.STR_ATTR_BACK;
			case 42:
			case 72:
				return GameText.STR_ATTR_MAGIC_BACK;
			case 43:
			case 73:
				return GameText.STR_ATTR_GET_HP;
			case 44:
			case 74:
				return GameText.STR_ATTR_GET_MP;
			case 45:
			case 75:
				return GameText.STR_ATTR_MAGIC_PEN;
			case 46:
			case 76:
				return GameText.STR_ATTR_FORCE_HIT;
			case 47:
			case 77:
				return GameText.STR_ATTR_AUTO_HP;
			case 48:
			case 78:
				return GameText.STR_ATTR_AUTO_MP;
			case 49:
				return "MP";
			case 50:
				return "HP";
			case 81:
				return "Sát thương";
			case 82:
				return "Chuẩn xác";
			case 84:
				return "Tỉ lệ chí mạng";
			case 85:
				return GameText.STR_ATTR_FORCE_HIT;
			case 86:
				return "Bỏ qua " + GameText.STR_CHANGE_ATT_DESC_DEF_MAGIC;
			case 87:
				return "Bỏ qua phòng thủ";
			case 89:
				return "Trưởng thành công kích";
			case 90:
				return "Trưởng thành HP";
			case 91:
				return "Trưởng thành MP";
			case 92:
				return "Trưởng thành " + STR_STR;
			case 93:
				return "Trưởng thành " + STR_CON;
			case 94:
				return "Trưởng thành " + STR_AGI;
			case 95:
				return "Trưởng thành " + STR_ILT;
			case 96:
				return "Trưởng thành " + STR_WIS;
			case 118:
				return "EXP trân thú";
			case 119:
				return "EXP";
			case 122:
				return GameText.STR_ATTR_ATK_TIME + " Kiếm";
			case 123:
				return GameText.STR_ATTR_ATK_TIME + " Đao";
			case 124:
				return GameText.STR_ATTR_ATK_TIME + " Búa";
			case 125:
				return GameText.STR_ATTR_ATK_TIME + " Thương";
			case 126:
				return GameText.STR_ATTR_ATK_TIME + " Trượng";
			case 127:
				return GameText.STR_ATTR_ATK_TIME + " tay không";
			case 128:
				return GameText.STR_ATTR_ATK_TIME + " Cung Nỏ";
			case 129:
				return GameText.STR_ATTR_ATK_TIME + " tay phụ";
			case 130:
				return GameText.STR_ATTR_ATK_TIME;
			case 133:
				return GameText.STR_ATTR_EQUIP_ATK + " Kiếm";
			case 134:
				return GameText.STR_ATTR_EQUIP_ATK + " Đao";
			case 135:
				return GameText.STR_ATTR_EQUIP_ATK + " Búa";
			case 136:
				return GameText.STR_ATTR_EQUIP_ATK + " Thương";
			case 137:
				return GameText.STR_ATTR_EQUIP_ATK + " Trượng";
			case 138:
				return "Sát thương tay không";
			case 139:
				return GameText.STR_ATTR_EQUIP_ATK + " Cung Nỏ";
			case 140:
				return GameText.STR_ATTR_EQUIP_ATK + " tay phụ";
			case 141:
				return GameText.STR_ATTR_EQUIP_ATK;
			case 142:
				return "Độ bền tối đa";
			case 145:
			case 146:
				return "Hồi HP";
			case 147:
			case 148:
				return "Hồi MP";
			case 149:
				return GameText.STR_ATTR_GET_HP;
			case 150:
				return GameText.STR_ATTR_GET_MP;
			case 151:
				return GameText2.STR_ATTR_IGNORE_BACK;
			case 152:
				return GameText2.STR_ATTR_IGNORE_MAGIC_BACK;
			case 153:
				return GameText2.STR_ATTR_IGNORE_BLOCK;
			case 154:
				return GameText2.STR_ATTR_IGNORE_INSIGHT;
			case 155:
				return GameText2.STR_ATTR_IGNORE_WIL;
			case 156:
				return GameText2.STR_ATTR_IGNORE_TOUCH;
			case 157:
				return "Trân thú hộ chủ (Chém)";
			case 158:
				return "Trân thú hộ chủ (Đâm)";
			case 159:
				return "Trân thú hộ chủ (Ma pháp)";
			case 160:
				return "Trân thú hộ chủ (Chú thuật)";
			case 161:
				return "Trân thú hộ chủ";
			case 162:
				return "Được trân thú hộ (Chém)";
			case 163:
				return "Được trân thú hộ (Đâm)";
			case 164:
				return "Được trân thú hộ (Ma pháp)";
			case 165:
				return "Được trân thú hộ (Chú thuật)";
			case 166:
				return "Được trân thú hộ";
			case 168:
				return "Kháng " + GameText2.STR_ATTR_IGNORE_BACK;
			case 169:
				return "Kháng " + GameText2.STR_ATTR_IGNORE_MAGIC_BACK;
			case 170:
				return "Kháng " + GameText2.STR_ATTR_IGNORE_BLOCK;
			case 171:
				return "Kháng " + GameText2.STR_ATTR_IGNORE_INSIGHT;
			case 172:
				return "Kháng " + GameText2.STR_ATTR_IGNORE_WIL;
			case 173:
				return "Kháng " + GameText2.STR_ATTR_IGNORE_TOUCH;
			case 174:
				return GameText.STR_ATTR_ATK_TIME + " Pháp cầu";
			case 175:
				return GameText.STR_ATTR_EQUIP_ATK + " Pháp cầu";
			case 178:
				return GameText.STR_ATTR_KEEPOUT_ATK_TIME;
			case 190:
				return GameText.STR_ATTR_ATK_TIME + " Súng";
			case 191:
				return GameText.STR_ATTR_EQUIP_ATK + " Súng";
		}
		return null;
	}

	private static int getPowerUnit(int powerID) {
		// The even ids 2 to 14 and everything from 23 to 48 are percents. Their flat twins 53 to
		// 78 are not, except the permille ones below.
		if ((powerID >= 1 && powerID <= 14 && (powerID % 2) == 0) || (powerID >= 23 && powerID <= 48)) {
			return UNIT_PERCENT;
		}
		switch (powerID) {
			case 64:
			case 65:
			case 73:
			case 74:
			case 149:
			case 150:
			case 155:
			case 156:
			case 172:
			case 173:
				return UNIT_PERMILLE;
			case 89:
			case 90:
			case 91:
			case 92:
			case 93:
			case 94:
			case 95:
			case 96:
			case 133:
			case 134:
			case 135:
			case 136:
			case 137:
			case 138:
			case 139:
			case 140:
			case 141:
			case 142:
			case 146:
			case 148:
			case 157:
			case 158:
			case 159:
			case 160:
			case 161:
			case 162:
			case 163:
			case 164:
			case 165:
			case 166:
			case 175:
			case 191:
				return UNIT_PERCENT;
		}
		return UNIT_FLAT;
	}

	/**
	 * E.g. (-155, UNIT_PERMILLE) gives "-15.5%" and (10, UNIT_FLAT) gives "+10". Zero shows as
	 * "+0".
	 */
	private static String getSignedValue(int value, int unit) {
		StringBuffer sb = new StringBuffer();
		if (value >= 0) {
			sb.append('+');
		} else {
			sb.append('-');
			value = -value;
		}
		if (unit == UNIT_PERMILLE) {
			sb.append(value / 10);
			if (value % 10 != 0) {
				sb.append('.').append(value % 10);
			}
			sb.append('%');
		} else {
			sb.append(value);
			if (unit == UNIT_PERCENT) {
				sb.append('%');
			}
		}
		return sb.toString();
	}

	/* ======================================================================================== */
	/* Powers: descriptions                                                                     */
	/* ======================================================================================== */

	/**
	 * Text of a power with its value, e.g. "Sức Mạnh +10" or "HP Tối Đa +5%". Power 131 and
	 * unknown powers have no text.
	 */
	public static String getPowerDesc(int powerID, int value) {
		// Ids of 0 or less have no text.
		if (powerID <= 0) {
			return "";
		}
		// These powers have their own sentence and no attribute name or unit.
		switch (powerID) {
			case 80:
				return "Hồi sinh, hồi phục " + value + " HP";
			case 97:
				return "Hồi sinh, hồi phục " + value + "% HP";
			case 88:
				// Here value is a status id 1..30, not an amount.
				return "Giải trừ " + getBufferString(value);
			case 98:
				return "Chiến bại hồi phục " + value + "% HP và MP";
			case 99:
				return "Mở rộng kho thêm " + value + " ô";
			case 100:
			case 101:
			case 102:
			case 183:
			case 184:
				return "Mở ra nhận vật phẩm";
			case 106:
				return "Hiệu lực " + value + " phút";
			case 109:
				return "Ấp ra trân thú";
			case 112:
				return "Nhận danh hiệu";
			case 121:
				return "Chưa giám định";
			case 131:
				return "";
			case 177:
				return "Trân thú học kĩ năng";
			case 178:
				return GameText.STR_ATTR_KEEPOUT_ATK_TIME + " " + value + " lần";
			case 186:
				return "Phong ấn trân thú nhận sách kĩ năng";
		}
		// Null means an id with no text, which is shown as "".
		String name = getPowerName(powerID);
		if (name == null) {
			return "";
		}
		// 146 and 148 restore a percent of the maximum, so "tối đa" follows the value.
		if (powerID == 146 || powerID == 148) {
			return name + " " + getSignedValue(value, UNIT_PERCENT) + " tối đa";
		}
		return name + " " + getSignedValue(value, getPowerUnit(powerID));
	}

	/**
	 * Text of a power of a skill (or another holder of powers). HP and MP powers of a skill that
	 * lasts several rounds act on every round.
	 */
	public static String getPowerDesc(int powerID, int value, Object holder) {
		String desc = getPowerDesc(powerID, value);
		// Empty text gets no suffix, so unknown powers stay empty.
		if (holder instanceof Skill && desc.length() > 0) {
			Skill skill = (Skill) holder;
			// Only the HP and MP powers 50 and 49 repeat per round. Other powers of a lasting
			// skill do not.
			if ((powerID == 49 || powerID == 50) && skill.round > 1) {
				desc = desc + " mỗi hiệp";
			}
		}
		return desc;
	}

	/** Text of an item power with its star add value, shown when the item is bound. */
	public static String getPowerDesc(int powerID, int value, int valueAdd, boolean isBinded) {
		String desc = getPowerDesc(powerID, value);
		// The add value is shown only for bound items with a nonzero add, in the same unit as the
		// power.
		if (isBinded && valueAdd != 0 && desc.length() > 0) {
			desc = desc + "(" + getSignedValue(valueAdd, getPowerUnit(powerID)) + ")";
		}
		return desc;
	}

	/* ======================================================================================== */
	/* Powers: effects                                                                          */
	/* ======================================================================================== */

	/**
	 * Attribute (Player.get / addValue id) a power adds to, or 0. percent[0] is set when the
	 * value is a percent of the attribute.
	 */
	private static int getPowerAttribute(int powerID, boolean[] percent) {
		// Reset first, so an id that is not a percent power never keeps an earlier call's true.
		percent[0] = false;
		switch (powerID) {
			case 2:
			case 4:
			case 6:
			case 8:
			case 10:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
				// The percent ids are the even ones 2 to 10 and all of 23 to 48.
				percent[0] = true;
				break;
		}
		// 11 to 14 (HP and MP) and every id not listed give 0, so no attribute buffer comes from
		// them.
		switch (powerID) {
			case 1:
			case 2:
				return Model.STR;
			case 3:
			case 4:
				return Model.CON;
			case 5:
			case 6:
				return Model.AGI;
			case 7:
			case 8:
				return Model.ILT;
			case 9:
			case 10:
				return Model.WIS;
			case 23:
			case 53:
				return Model.SPEED;
			case 24:
			case 54:
				return Model.HIT_RATE;
			case 25:
			case 55:
				return Model.DODGE;
			case 26:
			case 56:
				return Model.HIT_MAGIC;
			case 27:
			case 57:
				return Model.CRITICAL;
			case 28:
			case 58:
				return Model.ATK_STR;
			case 29:
			case 59:
				return Model.ATK_AGI;
			case 30:
			case 60:
				return Model.ATK_MAGIC;
			case 31:
			case 61:
				return Model.DEF_STR;
			case 32:
			case 62:
				return Model.DEF_AGI;
			case 33:
			case 63:
				return Model.DEF_MAGIC;
			case 34:
			case 64:
				return Model.WIL;
			case 35:
			case 65:
				return Model.TOUGH;
			case 37:
			case 67:
				return Model.BLOCK;
			case 38:
			case 68:
				return Model.INSIGHT;
			case 39:
			case 69:
				return Model.BRK_ARMOR;
			case 40:
			case 70:
				return Model.DEF_FIELD;
			case 41:
			case 71:
				return Model.BACK;
			case 42:
			case 72:
				return Model.MAGIC_BACK;
			case 43:
			case 73:
				return Model.LIFE_ABSORPTION;
			case 44:
			case 74:
				return Model.MANA_ABSORPTION;
			case 45:
			case 75:
				return Model.MAGIC_PENETRATION;
			case 46:
			case 76:
				return Model.FORCE_HIT;
			case 47:
			case 77:
				return Model.HEAL_RECOVERY;
			case 48:
			case 78:
				return Model.MANA_RECOVERY;
			case 178:
				return Model.KEEPOUT_ATK_TIME;
		}
		return 0;
	}

	/**
	 * Applies one power of a skill or a battle item to target. HP and MP powers act at once, or
	 * every round for a skill lasting several rounds; 80 and 97 revive; 88 removes a status; the
	 * other attribute powers and the status bit become a buffer for round rounds. A harmful
	 * status can be thrown off by the target's will. Powers that only shape the caster's attack
	 * do nothing here.
	 */
	public static void processBattlePower(Battle battle, Player target, Player caster, Skill skill,
			int power, int powerValue, int statusBit, int round, int anime, Vector list) {
		// A target that is absent or a power of 0 or less does nothing.
		if (battle == null || target == null || power <= 0) {
			return;
		}
		// 复活
		if (power == 80 || power == 97) {
			// Revival needs a target that is dead, not in delayed death and not carrying the
			// no-revival status.
			if (target.isDead() && !target.isDeadDelay() && !target.isHaveCanNotReliveBuffer()) {
				int hp = powerValue;
				if (power == 97) {
					// E.g. HPMAX 2000 with value 30 gives 2000 * 30 / 100 = 600. The division
					// truncates.
					hp = target.get(Model.HPMAX) * powerValue / 100;
				}
				// 1215 is used when the power comes with no animation.
				processBattleReborn(target, hp, 0, anime > 0 ? anime : 1215, list);
			}
			return;
		}
		// Every power below revival skips the dead.
		if (target.isDead()) {
			return;
		}
		switch (power) {
			case 81:
			case 82:
			case 84:
			case 85:
			case 86:
			case 87:
			case 149:
			case 150:
			case 151:
			case 152:
			case 153:
			case 154:
			case 155:
			case 156:
				// only shape the attack itself (Battle.calc)
				if (statusBit <= 0) {
					return;
				}
				// Power 0 maps to no attribute, so only the status bit can still become a buffer.
				power = 0;
				break;
			case 145:
			case 146:
			case 147:
			case 148:
				// a skill gives these to its caster (Battle), an item to its target
				if (skill != null) {
					return;
				}
				// 145 and 146 act on HP, 147 and 148 on MP.
				int attr = power < 147 ? Model.HP : Model.MP;
				int value = powerValue;
				if (power == 146 || power == 148) {
					// A percent of the maximum, e.g. 146 with 25 and HPMAX 800 gives 200.
					value = target.get(attr == Model.HP ? Model.HPMAX : Model.MPMAX) * powerValue / 100;
				}
				processBattleHpMpPower(target, attr, value, anime, list);
				return;
			case 88:
				// The status is removed at once. With round > 1 a BUFFER_REMOVE_STATUS buffer also
				// lasts round rounds.
				target.removeBufferByStatus((byte) powerValue);
				if (round > 1) {
					target.addBuffer(new Buffer(battle, (short) Model.BUFFER_REMOVE_STATUS, powerValue, (byte) 0,
							(byte) round, (short) anime, powerValue));
				}
				addTargetEffect(list, target, anime);
				return;
		}
		// Only harmful statuses from another caster are tested against will. On success nothing of
		// the power applies, not even its HP, MP or attribute change.
		if (statusBit > 0 && getBufferType(statusBit) == BUFFER_TYPE_BAD && caster != null && caster != target
				&& battle.isWilSuccess(target, caster, skill)) {
			// 意志抵抗
			return;
		}
		// 50 is HP and 49 MP.
		if (power == 49 || power == 50) {
			int attr = power == 50 ? Model.HP : Model.MP;
			if (round > 1) {
				// Over several rounds the change rides on a buffer, not applied now.
				target.addBuffer(new Buffer(battle, (short) attr, powerValue, (byte) statusBit, (byte) round,
						(short) anime, powerValue));
				addTargetEffect(list, target, anime);
			} else {
				processBattleHpMpPower(target, attr, powerValue, anime, list);
				if (attr == Model.HP) {
					// Checked right after a direct HP change, as the change can kill.
					battle.checkDie1Hp(target, list);
				}
				// A one-round buffer carries the status only if the hit left the target alive.
				if (statusBit > 0 && !target.isDead()) {
					target.addBuffer(new Buffer(battle, (short) 0, 0, (byte) statusBit, (byte) 1, (short) anime, 0));
				}
			}
			return;
		}
		boolean[] percent = new boolean[1];
		int attr = getPowerAttribute(power, percent);
		// Nothing to apply: no attribute and no status.
		if (attr <= 0 && statusBit <= 0) {
			return;
		}
		int applied = 0;
		if (attr > 0) {
			int amount = powerValue;
			if (percent[0]) {
				// A percent of the target's current value of that attribute, truncated.
				amount = target.get(attr) * powerValue / 100;
			}
			target.addValue(attr, amount);
			// The buffer keeps readAddValue as it stands after addValue, next to powerValue.
			applied = target.readAddValue;
		}
		// A round of 0 or less still gives a one-round buffer.
		int lastTime = round > 0 ? round : 1;
		target.addBuffer(new Buffer(battle, (short) attr, powerValue, (byte) statusBit, (byte) lastTime,
				(short) anime, applied));
		addTargetEffect(list, target, anime);
	}

	private static void addTargetEffect(Vector list, Player target, int anime) {
		// No list or no animation means no effect is queued.
		if (list != null && anime > 0) {
			list.addElement(Control.createBattleTargetEffect(target.position, 0, Battle.EFFECT_HIT, anime));
		}
	}

	public static void processBattleHpMpPower(Player model, int type, int value, int anime, Vector list) {
		processBattleHpMpPower(model, type, value, anime, list, false);
	}

	/**
	 * Changes HP (type 2) or MP (type 3) of model by value in battle and adds the number shown on
	 * it; isSelf shows it as the actor's own effect, as for the cost of a skill.
	 */
	public static void processBattleHpMpPower(Player model, int type, int value, int anime, Vector list,
			boolean isSelf) {
		// Only HP and MP. A change of 0 is skipped.
		if (model == null || value == 0 || (type != Model.HP && type != Model.MP)) {
			return;
		}
		int before = model.get(type);
		model.addValue(type, value);
		// The shown number is the measured difference, which can differ from value.
		int change = model.get(type) - before;
		int effect = Battle.EFFECT_HIT;
		if (type == Model.MP) {
			effect |= Battle.EFFECT_MP_CHANGE;
		} else if (model.isDeadNoWithDelay()) {
			effect |= Battle.EFFECT_DIE;
		}
		// Queued when something changed or an animation is wanted.
		if (list != null && (change != 0 || anime > 0)) {
			list.addElement(Control.createBattleTargetEffect(isSelf, model.position, change, effect, anime));
		}
	}

	/** Brings model back to life with hp HP (at least 1) and mp more MP. */
	public static void processBattleReborn(Player model, int hp, int mp, int anime, Vector list) {
		if (model == null) {
			return;
		}
		if (hp <= 0) {
			// At least 1 HP, so a reborn model is never left at 0.
			hp = 1;
		}
		int before = model.get(Model.HP);
		// Adds hp - before to aim HP at hp, e.g. from 0 with hp 600 it adds 600.
		model.addValue(Model.HP, hp - before);
		int change = model.get(Model.HP) - before;
		if (list != null) {
			list.addElement(Control.createBattleTargetEffect(model.position, change,
					Battle.EFFECT_HIT | Battle.EFFECT_REBORN, anime));
		}
		// MP is only added, never taken away, here.
		if (mp > 0) {
			processBattleHpMpPower(model, Model.MP, mp, 0, list);
		}
	}

	/**
	 * Applies a power outside battle. Returns true for the powers that change the player at once
	 * (HP: 50, as the HP potions are picked by it in PlayerBag.getQuickHPItemVector; MP: 49;
	 * revival, experience); the others are fight powers the caller keeps.
	 */
	public static boolean processWorldPower(Player player, int power, int value) {
		// A missing player or a power of 0 or less is not applied.
		if (player == null || power <= 0) {
			return false;
		}
		switch (power) {
			case 50:
			case 145:
				player.addValue(Model.HP, value);
				return true;
			case 49:
			case 147:
				player.addValue(Model.MP, value);
				return true;
			case 146:
				// E.g. 146 with 30 and HPMAX 1000 adds 300 HP.
				player.addValue(Model.HP, player.get(Model.HPMAX) * value / 100);
				return true;
			case 148:
				player.addValue(Model.MP, player.get(Model.MPMAX) * value / 100);
				return true;
			case 80:
			case 97:
				if (player.isDead()) {
					int hp = power == 97 ? player.get(Model.HPMAX) * value / 100 : value;
					// A living player is left as is, yet the call still returns true.
					player.addValue(Model.HP, hp > 0 ? hp : 1);
				}
				return true;
			case 119:
				player.addValue(Model.EXP, value);
				return true;
			case 118: {
				Model pet = player.getPet();
				// The pet gains experience only when it is a Player. The call returns true either
				// way.
				if (pet instanceof Player) {
					((Player) pet).addValue(Model.EXP, value);
				}
				return true;
			}
		}
		// Every other power is left to the caller.
		return false;
	}

	/**
	 * Adds value to attribute type of player; with isPercent the value is a percent of the
	 * attribute maxType, e.g. HP by a share of the HP maximum.
	 */
	public static void addValuePlayer(Player player, int type, int value, boolean isPercent, int maxType) {
		if (player == null || value == 0) {
			return;
		}
		int add = value;
		if (isPercent) {
			// E.g. a 10 percent HP heal with a maxType of 500 adds 50. Integer division truncates.
			add = player.get(maxType) * value / 100;
		}
		player.addValue(type, add);
	}
}
