/*
 * Keeps one player's items in a single 376-slot array, store, indexed by absolute position:
 * equipment slots 0-29, bag slots 30 to bagEnd, then ordinary, VIP and top-tier VIP storage. The
 * usable ends of the storage regions depend on the player's storage count and VIP level. Placement
 * goes through getStartEndPos, nextFreePos and the private addItem, which merge a stackable item
 * into an existing stack with room or else take the first empty slot. The storage transfer methods
 * call that and clear the source slot only after it succeeds. Equipping, unequipping and swapping
 * move Item objects between slots with swapItem, which keeps each item's slotPos equal to its
 * index; the query, list and durability methods scan fixed index ranges.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.main.GameWorld;

import java.util.Vector;

public class PlayerBag {
	/**
	 * Codes for clearBagAllItemStatus that choose which per-item flag to reset.
	 */
	public static final int CLEAR_BAG_SELLING_STATUS = 0;
	public static final int CLEAR_BAG_MAIL_SELECT = 1;
	public static final int CLEAR_BAG_SHOP_LOCKED = 2;
	public static final int CLEAR_BAG_INTEGRAL = 3;

	// 区域部位
	public static final byte PET_POS = 1; // 宠物
	/**
	 * PET_POS and SPIRIT_POS are equipment indices: isDestroyEquip skips both of them, and
	 * changeDurability skips SPIRIT_POS.
	 */
	public static final byte SPIRIT_POS = 17; // 玩家精灵装备

	// 区域类型
	public static final int TYPE_EQUIP_POS = 1; // 装备
	/**
	 * Region codes that getStartEndPos turns into inclusive index ranges of store; nextFreePos and
	 * addItem take them as their type argument.
	 */
	public static final int TYPE_BAG_POS = 2; // 背包
	public static final int TYPE_STORAGE_POS = 3; // 仓库
	public static final int TYPE_VIPSTORAGE_POS = 4; // VIP仓库
	public static final int TYPE_HIGHT_VIPSTORAGE_POS = 5; // 至尊VIP仓库

	/**
	 * Equipment slot indices address store directly; getEquipPosByType and getTypeByEquipPos
	 * translate item type codes to and from these indices, and index 1 is PET_POS.
	 */
	public static final byte ARMOR_NECKLACE_POS = 0; // 项链
	public static final byte ARMOR_RING_LEFT_POS = 2; // 左戒指
	public static final byte ARMOR_FASHION_POS = 3; // 时装
	public static final byte ARMOR_BACK_POS = 4; // 披风
	public static final byte ARMOR_CLOTHES_POS = 5; // 衣服
	public static final byte ARMOR_HAND_POS = 6; // 手套
	public static final byte ARMOR_HEAD_POS = 7; // 头盔
	public static final byte WEAPON_LEFT_POS = 8; // 武器左
	public static final byte ARMOR_SHOES_POS = 9; // 鞋子
	public static final byte WEAPON_RIGHT_POS = 10; // 武器右
	public static final byte ARMOR_WAIST_POS = 11; // 腰带
	public static final byte ARMOR_TROUSERS_POS = 12; // 裤子
	public static final byte ARMOR_SHOULDER_POS = 13; // 盾牌
	public static final byte ARMOR_AMULET_POS = 14; // 护身符
	public static final byte ARMOR_TRANSPORT_POS = 15; // 两侧翅膀
	public static final byte ARMOR_RING_RIGHT_POS = 16; // 右戒指

	public static final byte EQUIP_POS_START = 0; // 装备栏起始位置
	/**
	 * Equipment occupies 0..29. EQUIP_POS_END is exclusive and doubles as BAG_START, so the bag
	 * begins at 30 and, with bagEnd at 89, holds 60 slots.
	 */
	public static final byte EQUIP_POS_END = EQUIP_POS_START + 30; // 装备栏终点位置
	public static final byte BAG_START = EQUIP_POS_END; // 背包起始位置
	/**
	 * Upper bound of ordinary storage; the usable count comes from the player's numStroe through
	 * getStorageEnd.
	 */
	public static final byte MAX_STORE_SIZE = 60;

	/**
	 * VIP storage sizes by VIP level: 90 below level 7, then 12 more for each of levels 7, 8 and
	 * 9. getVipStorageEnd picks one.
	 */
	public static final byte MAX_VIPSTORE_SIZE = 90;
	public static final byte MAX_VIP7STORE_SIZE = 102;
	public static final byte MAX_VIP8STORE_SIZE = 114;
	public static final byte MAX_VIP9STORE_SIZE = 126;

	// 至尊vip仓库
	public static final byte MAX_HIGHT_VIP_5_STORE_SIZE = 20;
	/**
	 * Top-tier VIP storage sizes for VIP levels 5 to 9, growing by 20 slots per level;
	 * getHightVipStorageEnd picks one.
	 */
	public static final byte MAX_HIGHT_VIP_6_STORE_SIZE = 40;
	public static final byte MAX_HIGHT_VIP_7_STORE_SIZE = 60;
	public static final byte MAX_HIGHT_VIP_8_STORE_SIZE = 80;
	public static final byte MAX_HIGHT_VIP_9_STORE_SIZE = 100;

	/** 背包格子数的变更要震荡所有用到的地方 */
	public int bagEnd = EQUIP_POS_END + 59; // 背包终点位置
	public static final int BAG_SIZE = 90;
	/**
	 * setPlayerBagData uses EACH_BAG_SIZE as its loop bound, which covers the 30 equipment
	 * indices.
	 */
	public static final int EACH_BAG_SIZE = 30; // 单个背包格子数
	public static final int MAX_BAG_NUM = 2; // 最大背包个数

	/**
	 * Storage begins right after the last bag index, 89; STORE_END is exclusive, 150.
	 */
	public static final int STORE_START = 90; // 仓库起始位置
	public static final int STORE_END = STORE_START + MAX_STORE_SIZE; // 仓库终点位置(不含)

	// vip仓库起始位置和终点位置
	public static final int VIPSTORE_START = STORE_START + MAX_STORE_SIZE;
	/**
	 * VIP storage begins at 150; the exclusive ends for the four sizes are 240, 252, 264 and 276.
	 */
	public static final int VIPSTORE_END = VIPSTORE_START + MAX_VIPSTORE_SIZE;
	public static final int VIP7STORE_END = VIPSTORE_START + MAX_VIP7STORE_SIZE;
	public static final int VIP8STORE_END = VIPSTORE_START + MAX_VIP8STORE_SIZE;
	public static final int VIP9STORE_END = VIPSTORE_START + MAX_VIP9STORE_SIZE;

	// 至尊vip仓库起始位置和终点位置
	public static final int HIGHT_VIPSTORE_START = VIP9STORE_END;
	/**
	 * Top-tier storage starts where the largest VIP storage ends, at 276; the exclusive ends run
	 * 296, 316, 336, 356 and 376, and the last equals the length of store.
	 */
	public static final int HIGHT_VIP_5_STORE_END = HIGHT_VIPSTORE_START + MAX_HIGHT_VIP_5_STORE_SIZE;
	public static final int HIGHT_VIP_6_STORE_END = HIGHT_VIPSTORE_START + MAX_HIGHT_VIP_6_STORE_SIZE;
	public static final int HIGHT_VIP_7_STORE_END = HIGHT_VIPSTORE_START + MAX_HIGHT_VIP_7_STORE_SIZE;
	public static final int HIGHT_VIP_8_STORE_END = HIGHT_VIPSTORE_START + MAX_HIGHT_VIP_8_STORE_SIZE;
	public static final int HIGHT_VIP_9_STORE_END = HIGHT_VIPSTORE_START + MAX_HIGHT_VIP_9_STORE_SIZE;

	/**
	 * Returns the last usable VIP storage index, inclusive, from the player's highest VIP level.
	 * Level 7 gives 150 + 102 - 1 = 251, level 8 gives 263 and level 9 gives 275; any other level
	 * falls back to the 90-slot size, which ends at 239.
	 */
	public int getVipStorageEnd() {
		int vipStorageEnd;
		byte vipLevel = Model.getPlayerMaxVIP();
		if (vipLevel == 7) {
			vipStorageEnd = VIPSTORE_START + MAX_VIP7STORE_SIZE - 1;
		} else if (vipLevel == 8) {
			vipStorageEnd = VIPSTORE_START + MAX_VIP8STORE_SIZE - 1;
		} else if (vipLevel == 9) {
			vipStorageEnd = VIPSTORE_START + MAX_VIP9STORE_SIZE - 1;
		} else {
			vipStorageEnd = VIPSTORE_START + MAX_VIPSTORE_SIZE - 1;
		}
		return vipStorageEnd;
	}

	// 至尊vip仓库
	public int getHightVipStorageEnd() {
		// Inclusive last index of top-tier VIP storage. Level 5 ends at 276 + 20 - 1 = 295 and
		// level 9 at 375, the last index of store.
		int hightvipStorageEnd;
		byte vipLevel = Model.getPlayerMaxVIP();
		if (vipLevel == 5) {
			hightvipStorageEnd = HIGHT_VIPSTORE_START + MAX_HIGHT_VIP_5_STORE_SIZE - 1;
		} else if (vipLevel == 6) {
			hightvipStorageEnd = HIGHT_VIPSTORE_START + MAX_HIGHT_VIP_6_STORE_SIZE - 1;
		} else if (vipLevel == 7) {
			hightvipStorageEnd = HIGHT_VIPSTORE_START + MAX_HIGHT_VIP_7_STORE_SIZE - 1;
		} else if (vipLevel == 8) {
			hightvipStorageEnd = HIGHT_VIPSTORE_START + MAX_HIGHT_VIP_8_STORE_SIZE - 1;
		} else if (vipLevel == 9) {
			hightvipStorageEnd = HIGHT_VIPSTORE_START + MAX_HIGHT_VIP_9_STORE_SIZE - 1;
		} else {
			// Below level 5 the end is -1, so any range starting at 276 is empty. Validity checks
			// then fail, clears and scans do nothing, and addItem finds no slot.
			hightvipStorageEnd = -1;
		}
		return hightvipStorageEnd;
	}

	/**
	 * Accepts 150 through the level-dependent inclusive end from getVipStorageEnd.
	 */
	public boolean isValidVipStoragePos(int position) {
		return position >= VIPSTORE_START && position <= getVipStorageEnd();
	}

	// 至尊vip仓库
	public boolean isValidHightVipStoragePos(int position) {
		// Accepts 276 through getHightVipStorageEnd. It is always false below VIP level 5, because
		// that end is -1.
		return position >= HIGHT_VIPSTORE_START
				&& position <= getHightVipStorageEnd();
	}

	/** 玩家可选择的仓库格子数量 */
	public int getStorageNum() {
		// Reads the player's storage slot count, so the player must have been set through the
		// constructor before this or any ordinary storage range method runs.
		return player.numStroe;
	}

	/** 仓库终点位置 */
	public int getStorageEnd() {
		// Inclusive end: with numStroe 30 the storage range is 90 through 119, and a count of 0
		// gives 89, an empty range.
		return STORE_START + getStorageNum() - 1;
	}

	/** 是否合法仓库格位置 */
	public boolean isValidStoragePos(int position) {
		return position >= STORE_START && position <= getStorageEnd();
	}

	/** 仓库是否满 */
	public boolean isStorageFull() {
		// Returns false at the first empty slot in the player's storage range; a range with no
		// slots counts as full.
		int[] number = getStartEndPos(TYPE_STORAGE_POS);
		if (number != null) {
			for (int i = number[0]; i <= number[1]; i++) {
				if (getItem(i) == null) {
					return false;
				}
			}
		}
		return true;
	}

	/** 保存到仓库 */
	public boolean putItemByStorage(Item item) {
		if (item == null) {
			return false;
		}
		// The source slot is read before addStorageItem runs, because placing the item into a new
		// slot rewrites item.slotPos to the storage index.
		short slotPos = item.slotPos;
		if (!isValidBagPos(slotPos)) {
			return false;
		}
		// addStorageItem returns the storage slot used or a negative code. A negative value, or
		// any index outside the storage range, ends the method and leaves the bag as it was.
		if (!isValidStoragePos((short) addStorageItem(item))) {
			return false;
		}
		// The old bag index is cleared only after a successful add. If the item was merged into an
		// existing storage stack, that stack's quantity already includes it, and this object
		// simply leaves the bag.
		store[slotPos] = null;
		return true;
	}

	/** 保存到VIP仓库 */
	public boolean putItemByVIPStorage(Item item) {
		if (item == null) {
			return false;
		}
		// Same flow as putItemByStorage, except that the destination range ends at
		// getVipStorageEnd for the player's VIP level.
		short slotPos = item.slotPos;
		if (!isValidBagPos(slotPos)) {
			return false;
		}
		if (!isValidVipStoragePos((short) addVIPStorageItem(item))) {
			return false;
		}
		store[slotPos] = null;
		return true;
	}

	// 至尊vip仓库
	public boolean putItemByHightVIPStorage(Item item) {
		if (item == null) {
			return false;
		}
		// Same flow with the top-tier range; below VIP level 5 that range is empty and the item
		// stays in the bag.
		short slotPos = item.slotPos;
		if (!isValidBagPos(slotPos)) {
			return false;
		}
		if (!isValidHightVipStoragePos((short) addHightVIPStorageItem(item))) {
			return false;
		}
		// 将物品从背包中删除
		store[slotPos] = null;
		return true;
	}

	/** 从仓库取出 */
	public boolean getItemByStorage(Item item) {
		if (item == null) {
			return false;
		}
		// Reverse transfer. The item must sit in storage, addItem places it into the bag range
		// (merging with a bag stack when possible), and the storage slot is cleared only if a
		// valid bag index came back.
		short slotPos = item.slotPos;
		if (!isValidStoragePos(slotPos)) {
			return false;
		}
		if (!isValidBagPos((short) addItem(item))) {
			return false;
		}
		store[slotPos] = null;
		return true;
	}

	/** 从VIP仓库取出 */
	public boolean getItemByVIPStorage(Item item) {
		if (item == null) {
			return false;
		}
		// Like getItemByStorage, but the source is checked against the VIP storage range.
		short slotPos = item.slotPos;
		if (!isValidVipStoragePos(slotPos)) {
			return false;
		}
		if (!isValidBagPos((short) addItem(item))) {
			return false;
		}
		store[slotPos] = null;
		return true;
	}

	// 至尊vip仓库
	public boolean getItemByHightVIPStorage(Item item) {
		if (item == null) {
			return false;
		}
		// Like getItemByStorage, but the source is checked against the top-tier VIP storage range.
		short slotPos = item.slotPos;
		if (!isValidHightVipStoragePos(slotPos)) {
			return false;
		}
		if (!isValidBagPos((short) addItem(item))) {
			return false;
		}
		store[slotPos] = null;
		return true;
	}

	/** 清空仓库 */
	public void clearStorageItem() {
		// Clears indices 90 through getStorageEnd(), so slots beyond the player's current storage
		// count are left as they are.
		clearItem(STORE_START, getStorageEnd());
	}

	/** 清空vip仓库 */
	public void clearVipStorageItem() {
		clearItem(VIPSTORE_START, getVipStorageEnd());
	}

	// 至尊vip仓库
	public void clearHightVipStorageItem() {
		// Below VIP level 5 the end is -1, so nothing is cleared.
		clearItem(HIGHT_VIPSTORE_START, getHightVipStorageEnd());
	}

	/** 清空装备和背包内的道具 */
	public void clearEquipAndBagItem() {
		// Clears equipment and bag together, indices 0 through bagEnd.
		clearItem(EQUIP_POS_START, bagEnd);
	}

	/**
	 * Both ends are inclusive and there is no bounds check, so from and to must lie within 0..375
	 * or the array access throws.
	 */
	private void clearItem(int from, int to) {
		for (int i = from; i <= to; i++) {
			store[i] = null;
		}
	}

	/**
	 * Builds a second bag bound to playerTemp. It copies bagEnd and clones of the items in the
	 * first 30 indices, the equipment slots; bag and storage contents are not copied.
	 */
	public PlayerBag getClone(Player playerTemp) {
		PlayerBag pb = new PlayerBag(playerTemp);
		setPlayerBagData(pb);
		return pb;
	}

	private void setPlayerBagData(PlayerBag pb) {
		pb.bagEnd = bagEnd;
		if (store != null) {
			for (short i = 0; i < EACH_BAG_SIZE; i++) {
				Item item = getItem(i); // 装备栏物品
				if (item != null) {
					// Each copy comes from clone and then receives the item's variable data
					// through setVarItemDataTo; setItem then places it at its own slotPos in the
					// new bag.
					Item newItem = item.clone();
					item.setVarItemDataTo(newItem);
					pb.setItem(newItem);
				}
			}
		}
	}

	/**
	 * One array serves every region, indexed by absolute position. Its length, 376, equals
	 * HIGHT_VIP_9_STORE_END, so the largest top-tier storage range fits exactly.
	 */
	public Item[] store = new Item[376]; // 物品, 若为空槽则为null
	/**
	 * Owner used for the storage count, VIP level checks and durability maxima; it stays null when
	 * the constructor receives null.
	 */
	Player player;
	int playerID; // 属主ID

	public PlayerBag(Player playerTemp) {
		if (playerTemp != null) {
			player = playerTemp;
		}
	}

	/**
	 * Loads items received in a Vector, placing each at its own slotPos through setItem. Returns
	 * -1 or -2 when the array or the vector is missing, and 1 otherwise. Items with an
	 * out-of-range slotPos are skipped silently, and a later item with the same slotPos replaces
	 * an earlier one.
	 */
	public int initBagItem(Vector itemVictor) {
		if (store == null) {
			return -1;
		}
		if (itemVictor == null) {
			return -2;
		}
		for (int i = 0; i < itemVictor.size(); i++) {
			Item item = (Item) itemVictor.elementAt(i);
			setItem(item);
		}
		return 1;
	}

	/**
	 * 获得玩家身上物品某个属性的总值
	 * 
	 * @param type
	 *            1-3:统计装备栏物品该属性的总值 <br>
	 *            4-7:统计武器位物品该属性的总值 <br>
	 *            8-获得武器的攻击类型 <br>
	 * @return
	 */
	public int get(int type) {
		// Dispatches on the attribute type: 1-3 sum over the equipment range, 4-7 sum over the two
		// hand slots only, 8 returns the held weapon's attack type, and any other type yields 0.
		switch (type) {
		case 1:
		case 2:
		case 3:
			// The upper bound is exclusive, so slots 0 through 29 are summed.
			return get(type, (short) 0, (short) 30);
		case 4:
		case 5:
		case 6:
		case 7:
			// Positions 8 and 10; an empty hand contributes nothing.
			return get(type, new int[] { WEAPON_LEFT_POS, WEAPON_RIGHT_POS });
		case 8:
			return getItemAtkType();
		default:
			return 0;
		}
	}

	/**
	 * Returns the attribute of one slot, or -1 when the index is out of range or the slot is
	 * empty.
	 */
	public int get(int type, short pos) {
		if (!isValidPos(pos) || store[pos] == null) {
			return -1;
		}
		return store[pos].get(type);
	}

	/**
	 * Adds the attribute over the listed positions, skipping out-of-range and empty ones; a null
	 * or empty list gives 0.
	 */
	public int get(int type, int[] positions) {
		int hash = 0;
		if (positions == null || positions.length <= 0) {
			return hash;
		}
		for (short i = 0; i < positions.length; i++) {
			int pos = positions[i];
			if (!isValidPos(pos)) {
				continue;
			}
			if (store[pos] != null) {
				hash += store[pos].get(type);
			}
		}
		return hash;
	}

	/**
	 * from is inclusive and to is exclusive, and out-of-range indices are skipped, so from 0 to 30
	 * covers the 30 equipment slots.
	 */
	public int get(int type, short from, short to) {
		int sum = 0;
		for (short i = from; i < to; i++) {
			if (!isValidPos(i)) {
				continue;
			}
			if (store[i] != null) {
				sum += store[i].get(type);
			}
		}
		return sum;
	}

	/** 获取物品属性的长兵属性 */
	public int getItemAtkType() {
		// The left hand is asked first. A -1 from get, which it returns for an empty slot, moves
		// on to the right hand, and with neither hand answering the result is 0.
		if (get(8, (short) WEAPON_LEFT_POS) != -1) {
			return get(8, (short) WEAPON_LEFT_POS);
		}

		if (get(8, (short) WEAPON_RIGHT_POS) != -1) {
			return get(8, (short) WEAPON_RIGHT_POS);
		}

		return 0;
	}

	/**
	 * 获得已装备身上物品某个属性POWER总值
	 * 
	 * @param powerType
	 * @return
	 */
	public int getEquipPowerValue(int powerType) {
		// Sums getPowerValue over equipment slots 0..29; a non-positive power type returns 0
		// without scanning.
		if (powerType <= 0) {
			return 0;
		}
		int hash = 0;
		for (short i = 0; i < EQUIP_POS_END; i++) {
			if (store[i] != null) {
				hash += store[i].getPowerValue(powerType);
			}
		}
		return hash;
	}

	/**
	 * 获得已装备身上套装个数(统计)
	 * 
	 * @param equipSetNo
	 */
	public int getEquipItemSetNum(int equipSetNo) {
		if (equipSetNo <= 0) {
			return 0;
		}
		int hash = 0;
		for (short i = 0; i < EQUIP_POS_END; i++) {
			Item item = store[i];
			// An equipped item counts toward the set when its attribute 10 equals equipSetNo; a
			// non-positive set number returns 0.
			if (item != null && item.get(10) == equipSetNo) {
				hash++;
			}
		}
		return hash;
	}

	/** 自动保存VIP道具 */
	private synchronized int addVIPStorageItem(Item newItem) {
		// 检查物品指针
		if (newItem == null) {
			return -1;
		}
		// Adds the item's whole quantity into the VIP storage range and returns the slot used, or
		// the negative code from addItem.
		return addItem(TYPE_VIPSTORAGE_POS, newItem, newItem.quantity);
	}

	/** 自动保存至尊VIP道具 */
	private synchronized int addHightVIPStorageItem(Item newItem) {
		// 检查物品指针
		if (newItem == null) {
			return -1;
		}
		// Adds the whole quantity into the top-tier VIP range; this returns -4 when that range is
		// empty.
		return addItem(TYPE_HIGHT_VIPSTORAGE_POS, newItem, newItem.quantity);
	}

	/** 自动保存到仓库 */
	private synchronized int addStorageItem(Item newItem) {
		// 检查物品指针
		if (newItem == null) {
			return -1;
		}
		// Adds the whole quantity into the ordinary storage range, which is sized by the player's
		// storage count.
		return addItem(TYPE_STORAGE_POS, newItem, newItem.quantity);
	}

	/** 将物品添加到背包 */
	public synchronized int addItem(Item newItem) {
		// 检查物品指针
		if (newItem == null) {
			return -1;
		}
		return addItem(newItem, newItem.quantity);

	}

	/**
	 * 将物品添加到背包
	 * 
	 * @param newItem
	 * @param number
	 *            数量
	 * @return 返回slotPos
	 */
	public synchronized int addItem(Item newItem, short number) {
		// Bag variant of the region-based addItem; returns the slot used or a negative code.
		return addItem(TYPE_BAG_POS, newItem, number);
	}

	/**
	 * @param newItem
	 * @return 返回slotPos
	 */
	private synchronized int addItem(int type, Item newItem, short number) {
		// Core placement for every region. The codes are -1 for a null item, -2 for a non-positive
		// number, -3 when a stackable number exceeds stackNum, -4 when no slot is found, and -5 or
		// -6 when an occupied target cannot take the amount. On success the returned index holds
		// either the caller's item or an existing stack that absorbed number.
		short pos;
		// 检查物品指针
		if (newItem == null) {
			return -1;
		}
		// 检查物品
		if (number <= 0) {
			return -2;
		}

		if (newItem.isStackable() && number > newItem.stackNum) {
			return -3;
		}
		// 找空位,如果发现有ID相同而且叠加数量相加后不需要额外占用一个格子的情况则合并到该位置
		pos = (short) nextFreePos(type, newItem, number, true);
		// nextFreePos with composite true looks first for a same-id stack with room and then for
		// the first empty slot; its -1 survives the short cast and fails isValidPos.
		if (!isValidPos(pos)) {
			// 没空位
			return -4;
		} else {
			// 合并
			if (store[pos] != null) {
				// 检查物品是否可叠加
				if (!newItem.isStackable()) {
					return -5;
				}
				// Worked case: an existing stack of 15 with stackNum 20 takes number 5 and becomes
				// 20. newItem itself is not stored, and its slotPos is not changed.
				if (store[pos].quantity + number > store[pos].stackNum) {
					return -6;
				}
				store[pos].quantity += number;
			}
			// 加入新纪录
			else {
				// 设置个数
				if (!newItem.isStackable()) {
					// A non-stackable item occupies a slot as a single unit, whatever number was
					// passed.
					newItem.quantity = 1;
				} else {
					newItem.quantity = number;
				}
				// The stored item's slotPos is kept equal to its array index; swapItem, setItem
				// and the transfer methods rely on that.
				newItem.slotPos = pos;
				store[pos] = newItem;
			}

		}
		return pos;
	}

	/**
	 * 获取某个区域的开始位置和结束位置
	 * 
	 * @param type
	 * @return
	 */
	public int[] getStartEndPos(int type) {
		// Returns the inclusive {from, to} bounds of a region: equipment {0, 29}, bag {30,
		// bagEnd}, and the storage regions up to their level-dependent ends. An unknown type
		// yields {0, 0}, which addresses slot 0 alone.
		int from = 0;
		int to = 0;
		switch (type) {
		case TYPE_EQUIP_POS:
			// 装备
			from = EQUIP_POS_START;
			// EQUIP_POS_END is exclusive, so one is subtracted to make the bound inclusive.
			to = EQUIP_POS_END - 1;
			break;
		case TYPE_BAG_POS:
			// 背包
			from = BAG_START;
			to = bagEnd;
			break;
		case TYPE_STORAGE_POS:
			// 仓库
			from = STORE_START;
			to = getStorageEnd();

			break;
		case TYPE_VIPSTORAGE_POS:
			// VIP仓库
			from = VIPSTORE_START;
			to = getVipStorageEnd();
			break;
		case TYPE_HIGHT_VIPSTORAGE_POS:
			// 至尊VIP仓库
			from = HIGHT_VIPSTORE_START;
			to = getHightVipStorageEnd();
			break;

		default:
			break;
		}
		int[] number = { from, to };
		return number;
	}

	/**
	 * 获得可以放置物品的下一个空格，不可叠加一定会返回一个空位置，堆叠会返回第一个可叠放置的位置
	 * 
	 * @param item
	 * @return -1 没有空位 或物品为空
	 */
	public int nextFreePos(int type, Item item, int number, boolean composite) {
		// For a stackable item, scans the region upward for the first stack with the same id that
		// can take number more without exceeding stackNum. If none is found, composite true falls
		// back to the first empty slot and composite false returns -1. A non-stackable item never
		// merges, so it gets the first empty slot or -1 the same way, and a null item gives -1.
		if (item == null) {
			return -1;
		}
		int findPos = -1;
		int[] number_ = getStartEndPos(type);
		short from = (short) number_[0];
		int to = number_[1];
		// 检查重复可叠加物品
		if (item.isStackable()) {
			for (short i = from; i <= to; i++) {
				if (!isValidPos(i)) {
					continue;
				}
				// Empty and shop-locked slots are never merge targets.
				if (store[i] == null || store[i].isShopLocked()) {
					continue;
				}
				// Example: stackNum 20, same-id stacks of 18 at slot 31 and 12 at slot 40, number
				// 5. Slot 31 fails (23 > 20), so slot 40 is chosen (17).
				if (store[i].id == item.id && store[i].quantity + number <= store[i].stackNum) {
					findPos = i;
					break;
				}
			}
		}
		// 找到空位
		return !isValidPos(findPos) && composite ? nextFreePos(type) : findPos;
	}

	/**
	 * Returns the first empty slot in the region, ignoring stacking, or -1 when the region is full
	 * or empty.
	 */
	public int nextFreePos(int type) {
		// 找到空位
		int[] number_ = getStartEndPos(type);
		return findFreePos(number_[0], number_[1]);
	}

	/**
	 * 找可用位置
	 * 
	 * @param from
	 * @param to
	 * @return
	 */
	public int findFreePos(int from, int to) {
		// Inclusive scan that skips indices outside store and returns the first null slot, or -1.
		for (int i = from; i <= to; i++) {
			if (!isValidPos(i)) {
				continue;
			}
			if (store[i] == null) {
				return i;
			}
		}
		return -1;
	}

	/** 计算背包空格子数目 */
	public short countFreePos() {
		// Counts empty bag slots from 30 through bagEnd; equipment and storage are not included.
		short c = 0;
		for (short i = EQUIP_POS_END; i <= bagEnd; i++) {
			if (store[i] == null) {
				c++;
			}
		}
		return c;
	}

	/**
	 * 已使用的格子数
	 * @param positionArr
	 *            要统计的位置
	 * @return
	 */
	public short countUsedSlot(short[] positionArr) {
		// Counts occupied slots among the given positions and ignores out-of-range ones; a
		// repeated position is counted each time it appears.
		byte count = 0;
		if (positionArr == null) {
			return 0;
		}

		for (short i = 0; i < positionArr.length; i++) {
			short pt = positionArr[i];
			if (!isValidPos(pt)) {
				continue;
			}

			if (store[pt] != null) {
				count++;
			}
		}
		return count;
	}

	/**
	 * 获得背包内从a位置到b位置的已使用格子数
	 * @param a
	 *            起始位置
	 * @param b
	 *            结束位置
	 * @return
	 */
	public short countUsedSlot(short a, short b) {
		// Same count over the inclusive index range a..b.
		byte count = 0;
		for (short i = a; i <= b; i++) {
			if (!isValidPos(i)) {
				continue;
			}

			if (store[i] != null) {
				count++;
			}
		}
		return count;
	}

	/**
	 * 处理玩家装备物品<br>
	 * 返回-1则是背包未初始化<br>
	 * 返回-2则是该位置没有物品<br>
	 * 返回-3则是没有可装备的位置<br>
	 * 返回-4则是装备位置与道具类型不符<br>
	 * 返回-6则是单手专用武器没有可替换的位置<br>
	 * 返回-7则是没有可替换的单手武器<br>
	 * 返回1则是装备成功<br>
	 * 
	 * @param slotPos
	 * @param equipPos
	 * @return
	 */
	public synchronized int equipItem(short slotPos, byte[] equipPos) {
		// Checks every candidate position against the item's type first. A weapon whose type
		// differs from what the hands hold, or that needs both hands, goes through equipWeapon as
		// a whole-hand replacement. Otherwise the candidates are tried in order: the first empty
		// one takes the item, and when all are occupied the last iteration either replaces the
		// first candidate or returns -6 or -7. The result is 1 or an error code, including codes
		// passed up from equipWeapon.
		int tip = -5;
		/* 判断装备合法性 */
		int status = 1;
		Item equipItem;
		Item myEquipItem;
		if (store == null) {
			return -1;
		}

		equipItem = getItem(slotPos);
		if (equipItem == null) {
			return -2;
		}

		if (equipPos == null || equipPos.length <= 0) {
			return -3;
		}

		for (byte j = 0; j < equipPos.length; j++) {
			if (!isValidByEquipTypeAndPos(equipPos[j], equipItem.type)) {
				tip = -4;
				return tip;
			}
		}

		// 已装备单手专用武器(24)时穿戴单手武器
		boolean isOnlyOneHandWeapon = false;
		// Set when a type-24 weapon is already held in a hand and the new item is one of the
		// one-hand types 13, 15, 21 or 35. The new weapon must then replace the one-hand weapon
		// and leave the type-24 one in place.
		if (isHaveEquipOneHandHand() > 0 && isOneHandWeaponType(equipItem.type)) {
			isOnlyOneHandWeapon = true;
		}

		// The first candidate alone decides whether the weapon path applies; a negative
		// isSameWeaponType result means a held weapon has a different type.
		if (!isOnlyOneHandWeapon && isValidWeaponPos((short) equipPos[0])
				&& (isSameWeaponType(equipItem.type) < 0 || isTwoHandWeaponType(equipItem.type))) {
			// 与已装备武器类型不同或为双手武器时，整体替换武器位
			if (equipItem.type != 24) {
				status = equipWeapon(equipItem.slotPos);
			}

		} else { // 依次找可放入或可替换的位置
			for (int i = 0; i < equipPos.length; i++) {

				if (!isValidEquipPos((short) equipPos[i])) {
					break;
				}
				// Example for rings, with candidates {2, 16}. If slot 2 is empty the ring goes
				// there; if 2 is taken and 16 is empty it goes to 16; if both are taken, the last
				// iteration swaps it into slot 2.
				myEquipItem = store[equipPos[i]];
				if (myEquipItem == null) {
					swapItem((short) equipPos[i], equipItem.slotPos);
					break;
				} else { // 替换；

					// A type-24 weapon can replace only another type-24 weapon.
					if (equipItem.type == 24) {
						if (myEquipItem.type == 24) {
							swapItem((short) equipPos[i], equipItem.slotPos);
							break;
						}
					}

					// With a type-24 weapon held, the new one-hand weapon displaces the existing
					// one-hand weapon rather than the type-24 one.
					if (isOnlyOneHandWeapon && isOneHandWeaponType(myEquipItem.type)) {
						swapItem((short) equipPos[i], equipItem.slotPos);
						break;
					}

					// Reached only when every candidate is occupied and none matched the
					// replacement rules above.
					if (i == equipPos.length - 1) {
						if (equipItem.type == 24) {

							status = -6;

						} else if (isOnlyOneHandWeapon) {
							status = -7;
						} else {
							// Default replacement: swapItem moves the first candidate's item into
							// the new item's old bag slot.
							swapItem((short) equipPos[0], equipItem.slotPos);
						}
					}

				}
			}
		}

		return status;

	}

	/**
	 * Derives candidate positions from the item type and delegates. -23 means the slot is empty,
	 * and a type with no equipment positions ends as -3 in the inner call.
	 */
	public synchronized int equipItem(short slotPos) {
		int tip = -23;
		Item equipItem = getItem(slotPos);
		if (equipItem == null) {
			return tip;
		}

		/* 为可用装备 */
		byte[] equipPos = getEquipPosByType(equipItem.type); // 装备位置
		tip = equipItem(slotPos, equipPos);

		return tip;
	}

	/**
	 * 处理装备武器
	 * 
	 * @param posB
	 *            背包内要换进去的武器装备的pos
	 * 
	 * @return
	 */
	private final synchronized int equipWeapon(short posB) {
		// Puts the bag weapon at posB into the left hand so that it is the only weapon held, and
		// returns any displaced weapons to the bag. The codes are -11 for no free bag slot and -12
		// to -16 for a swap that failed at the matching step.
		int status = 1;
		short weaponUsedCount = countUsedSlot(new short[] { WEAPON_LEFT_POS, WEAPON_RIGHT_POS });

		short weaponRight;
		if (weaponUsedCount == 2) { // 装备武器的个数达到2
			// With two weapons held, one extra bag slot is needed: posB, vacated by the new
			// weapon, takes the old left weapon, and the right weapon needs a free slot of its
			// own.
			if (countFreePos() < weaponUsedCount - 1) { // 背包空位不足
				status = -11;
			} else {
				// Found before the left-hand swap, while posB is still occupied by the new weapon,
				// so the slot found is a different one.
				weaponRight = (short) nextFreePos(TYPE_BAG_POS); // 右手武器的目的地
				if (isValidBagPos(weaponRight)) {
					;
				}

				if (swapItem(WEAPON_LEFT_POS, posB) != 1) { // 新武器放左手
					status = -12;
				} else {
					// If moving the right weapon out fails, the first swap is undone, so the new
					// weapon returns to posB and the old left weapon to the left hand.
					if (swapItem(WEAPON_RIGHT_POS, weaponRight) != 1) { // 右手武器放回背包

						swapItem(posB, WEAPON_LEFT_POS); // 失败则还原左手

						status = -13;

					}
				}
			}
		} else if (weaponUsedCount == 1) { // 装备武器的个数为1

			// A single weapon held on the right is first moved to the empty left hand, so the next
			// swap sends it to posB whichever hand it was in.
			if (store[WEAPON_RIGHT_POS] != null) {
				if (swapItem(WEAPON_LEFT_POS, WEAPON_RIGHT_POS) != 1) {
					status = -14;
				} // 右手武器挪到左手
			}

			if (swapItem(WEAPON_LEFT_POS, posB) != 1) {
				status = -15;
			}

		} else if (weaponUsedCount == 0) { // 没有装备武器

			// With both hands empty, the weapon moves into the left hand and posB becomes empty.
			if (swapItem(WEAPON_LEFT_POS, posB) != 1) {
				status = -16;
			}
		}
		return status;
	}

	/**
	 * 是否为可用于单手手持的武器类型，该类型可用于另外一只手持非单手武器类
	 * 
	 * @param typed
	 * @return
	 */
	public static boolean isOneHandWeaponType(int typed) {
		// The four type codes treated as one-handed; isSameWeaponType and equipItem pair them with
		// a type-24 weapon.
		return typed == 13 || typed == 15 || typed == 21 || typed == 35;
	}

	/** 判断是否装备上单手专用武器，返回其位置 */
	private int isHaveEquipOneHandHand() {
		// Returns the hand index holding a type-24 weapon (8 for left, 10 for right), checking
		// left first, or -1; callers test the result with > 0.
		if (store[WEAPON_LEFT_POS] != null) {
			if (store[WEAPON_LEFT_POS].type == 24) {
				return WEAPON_LEFT_POS;
			}
		}

		if (store[WEAPON_RIGHT_POS] != null) {
			if (store[WEAPON_RIGHT_POS].type == 24) {
				return WEAPON_RIGHT_POS;
			}
		}

		return -1;
	}

	/**
	 * 判断和已装备武器能手持相同类型的武器<br>
	 * -2 没位置<br>
	 * -3 左手武器是不同类型<br>
	 * -4 右手武器是不同类型<br>
	 * -5 单手专用武器没有可搭配的单手武器<br>
	 * 1 是,2无武器,3可与已装备单手武器搭配<br>
	 * @param weaponType
	 * @return
	 */
	public byte isSameWeaponType(byte weaponType) {
		if (store == null) {
			return -2;
		}

		// A type-24 weapon needs a one-hand weapon in one hand while the other hand is empty or
		// also holds type 24; that pairing returns 3, and anything else returns -5.
		if (weaponType == 24) { // 另一只手需要装备单手武器才行
			byte killerTypeL = -1;
			if (store[WEAPON_LEFT_POS] != null) {
				killerTypeL = store[WEAPON_LEFT_POS].type;
			}
			byte killerTypeR = -1;
			if (store[WEAPON_RIGHT_POS] != null) {
				killerTypeR = store[WEAPON_RIGHT_POS].type;
			}
			if (isOneHandWeaponType(killerTypeL) && (killerTypeR == -1 || killerTypeR == 24)) {

				return 3;

			}
			if (isOneHandWeaponType(killerTypeR) && (killerTypeL == -1 || killerTypeL == 24)) {

				return 3;
			}

			return -5;
		}

		else { // 否则需要2把武器的种类一样

			// For other types every held weapon must share the new type; a mismatch on the left is
			// reported before one on the right.
			if (store[WEAPON_LEFT_POS] != null && weaponType != store[WEAPON_LEFT_POS].type) {
				return -3;
			}

			if (store[WEAPON_RIGHT_POS] != null && weaponType != store[WEAPON_RIGHT_POS].type) {
				return -4;
			}

			if (store[WEAPON_LEFT_POS] == null && store[WEAPON_RIGHT_POS] == null) { // 都为无武器
				return 2;
			}

			return 1;
		}
	}

	/** 处理卸下装备 */
	public synchronized int unequipItem(Item item) {
		// Moves an equipped item to the first free bag slot and returns that slot index. Otherwise
		// it returns -1 for a null item, -2 for an index outside the equipment range, -3 for a
		// full bag, or -4 when fewer than two slots are free and a type-24 weapon must come off as
		// well.
		int status;
		short position;
		short weaponRight;

		/* 类型检测 */
		if (item == null) {
			status = -1;
		} else {
			/* 合法位置验证 */
			if (!isValidEquipPos(item.slotPos)) {
				status = -2;
			} else {
				/* 背包是否有空位置 */
				position = (short) nextFreePos(TYPE_BAG_POS);
				if (position < 0) {
					/* 背包没有空位置 */
					status = -3;
				} else {
					boolean isEquipOneHandHand = false;
					int oneHandPos = isHaveEquipOneHandHand();
					// Removing the one-hand weapon that partners a type-24 weapon also removes the
					// type-24 weapon, so two free bag slots are required.
					if (isOneHandWeaponType(item.type) && oneHandPos > 0) {
						isEquipOneHandHand = true;
					}

					if (isEquipOneHandHand && countFreePos() < 2) {

						/* 要有2个格子才可卸下 */
						status = -4;

					} else {

						/* 需要交换到背包 */
						swapItem(item.slotPos, position);
						if (isEquipOneHandHand) {
							// Looked up after the first swap, so this is a different free slot
							// from position.
							weaponRight = (short) nextFreePos(TYPE_BAG_POS);
							if (isValidBagPos(weaponRight)) {
								swapItem((short) oneHandPos, weaponRight); // 一并卸下单手专用武器
							}
						}
						// Success returns the bag index that the unequipped item now occupies,
						// which is at least 30.
						status = position;
					}
				}
			}
		}
		return status;
	}

	/** 获得背包内道具 */
	public Item getItem(int slotPos) {
		// Bounds-checked read from any region; null for an out-of-range index or an empty slot.
		if (store == null || !isValidPos(slotPos)) {
			return null;
		}
		return store[slotPos];
	}

	public Item getBagItemBySlotPos(short slot) {
		// Restricts reads to bag indices 30..bagEnd.
		if (!isValidBagPos(slot)) {
			return null;
		}
		return getItem(slot);
	}

	/** 按物品自身的位置添加 */
	public int setItem(Item item) {
		if (item == null) {
			return -1;
		}
		return setItem(item, item.slotPos);
	}

	/** 为指定位置添加 */
	public int setItem(Item item, short slotPos) {
		// Overwrites whatever occupies slotPos without merging or checking the item type, and sets
		// item.slotPos to the index. The codes are -1 for no array, -2 for a null item, -3 for an
		// index outside store, and 1 when stored.
		if (store == null) {
			return -1;
		}
		if (item == null) {
			return -2;
		}
		if (!isValidPos(slotPos)) {
			return -3;
		}
		item.slotPos = slotPos;
		store[slotPos] = item;
		return 1;
	}

	/** 删除指定位置的物品 */
	public synchronized int removeItem(short slotPos) {
		int status;
		// Returns -1 for an out-of-range index, -2 for an empty slot, and 1 after clearing it.
		if (!isValidPos(slotPos)) {
			status = -1;
		} else {
			if (getItem(slotPos) == null) {
				status = -2;
			} else {
				store[slotPos] = null;
				status = 1;
			}
		}
		return status;
	}

	/**
	 * 取出背包内的道具num 个
	 * 
	 * @param slotPos
	 * @param num
	 * @return
	 */
	public synchronized int removeBagItemByPos(short slotPos, int num) {

		// Takes num units from the slot at any valid index, not only in the bag. The codes are -3
		// for an empty slot, -4 for more than is held and -5 for a negative num; num 0 succeeds
		// without change. Example: with 5 held, num 5 empties the slot and num 3 leaves 2.
		int status = 1;
		Item item = getItem(slotPos);
		if (item == null) {
			status = -3;
		} else {
			if (num > item.quantity) {
				status = -4;
			} else if (num < 0) {
				status = -5;
			} else {
				// 进行扣除
				item.quantity -= num;
				if (item.quantity <= 0) { // 数量刚好或者小于的话直接删除
					store[slotPos] = null;
				}
			}
		}

		return status;
	}

	/** 取出背包内道具num 个 */
	public synchronized int removeBagItemByNum(int id, int num) {
		int status = -1;
		int currentID = 0;
		Item item = null;
		// Nothing changes unless the bag holds at least num units of id in total; then stacks are
		// drained from the highest index downward. Example: 3 units at slot 31 and 4 at slot 40,
		// num 5. Slot 40 is cleared, leaving num at 1, and then slot 31 drops to 2. Returns 1, or
		// -1 when the total is short.
		if (getItemNumByID(id) >= num) {
			status = 1;
			for (int i = bagEnd; i >= BAG_START; i--) {
				item = getItem(i);
				if (item == null) {
					continue;
				}
				currentID = item.id;
				if (currentID == id) {
					if (item.quantity > num) {
						item.quantity -= num;
						break;
					} else if (item.quantity == num) {
						store[i] = null;
						break;
					} else {
						num -= item.quantity;
						store[i] = null;
					}
				} else {
					continue;
				}
			}
		}
		return status;
	}

	/**
	 * 获得可以对宠物使用的物品列表
	 * 
	 * @return
	 */
	public Vector getCanUsePetItemList() {
		// Lists bag items that are operable and pass isPetCanUseItem; the list methods that follow
		// use the same scan with a different predicate.
		if (store == null) {
			return null;
		}
		Vector itemVector = new Vector();
		Item item = null;
		for (int i = BAG_START; i <= bagEnd; i++) {
			item = store[i];
			if (item != null && !item.isNotOperate()) {
				if (item.isPetCanUseItem()) {
					itemVector.addElement(item);
				}
			}
		}
		return itemVector;
	}

	public Vector getCanUsePetItemList2() {
		if (store == null) {
			return null;
		}
		Vector itemVector = new Vector();
		Item item = null;
		for (int i = BAG_START; i <= bagEnd; i++) {
			item = store[i];
			if (item != null && !item.isNotOperate()) {
				if (item.isPetCanUseItem2()) {
					itemVector.addElement(item);
				}
			}
		}
		return itemVector;
	}

	/**
	 * 获取宠物重置去基本资质道具列表
	 * 
	 * @return
	 */
	public Vector getPetItemReset1() {
		if (store == null) {
			return null;
		}
		Vector itemVector = new Vector();
		Item item = null;
		for (int i = BAG_START; i <= bagEnd; i++) {
			item = store[i];
			if (item != null && !item.isNotOperate()) {
				if (item.isPetReset1()) {
					itemVector.addElement(item);
				}
			}
		}
		return itemVector;
	}

	/**
	 * 获取宠物重置去进阶资质道具列表
	 * 
	 * @return
	 */
	public Vector getPetItemReset2() {
		if (store == null) {
			return null;
		}
		Vector itemVector = new Vector();
		Item item = null;
		for (int i = BAG_START; i <= bagEnd; i++) {
			item = store[i];
			if (item != null && !item.isNotOperate()) {
				if (item.isPetReset2()) {
					itemVector.addElement(item);
				}
			}
		}
		return itemVector;
	}

	/**
	 * 获取宠物年龄道具列表
	 * 
	 * @return
	 */
	public Vector getPetAgeItem() {
		if (store == null) {
			return null;
		}
		Vector itemVector = new Vector();
		Item item = null;
		for (int i = BAG_START; i <= bagEnd; i++) {
			item = store[i];
			if (item != null && !item.isNotOperate()) {
				if (item.isPetAgeItem()) {
					itemVector.addElement(item);
				}
			}
		}
		return itemVector;
	}

	public Vector getPetItemAddSkillList() {
		if (store == null) {
			return null;
		}
		Vector itemVector = new Vector();
		Item item = null;
		for (int i = BAG_START; i <= bagEnd; i++) {
			item = store[i];
			if (item != null && !item.isNotOperate()) {
				if (item.isPetAddSkill()) {
					itemVector.addElement(item);
				}
			}
		}
		return itemVector;
	}

	public static int getMyBagPetItemAddSkillNum() {
		// Works on the local player's bag through GameWorld.myPlayer and returns the bag total of
		// item id 40020, or 0 when there is no player or bag.
		Player player = GameWorld.myPlayer;
		if (player != null) {
			PlayerBag bag = player.bag;
			if (bag != null) {
				return bag.getItemNumByID(40020);
			}
			return 0;
		}
		return 0;
	}

	/**
	 * 获得可以使用的道具列表
	 * 
	 * @return
	 */
	public Vector getCanUseItemList(int useType) {
		if (store == null) {
			return null;
		}
		Vector itemVector = new Vector();
		Item item = null;
		for (int i = BAG_START; i <= bagEnd; i++) {
			item = store[i];
			// An item qualifies when it is operable, is not a pet item, is within the player's VIP
			// level, and its power1 is none of 179, 180, 181, 182 or 185. The checks below then
			// drop colour boxes, upgrade intensify scrolls, and VIP items while the player's VIP
			// is overdue, and keep whatever isCanUse(useType) accepts.
			if (item != null && !item.isNotOperate() && !item.isPetCanUseItem() && item.vipLevelReq <= player.getVipLevel()
					&& 179 != item.power1 && 180 != item.power1 && 181 != item.power1 && 182 != item.power1
					&& 185 != item.power1) {
				if (item.isColorBox()) {
					continue;
				}
				if (item.isUpgradeIntensifyScroll()) {
					continue;
				}
				if (item.isVipItem() && player.getVipLevel() > 0 && GameWorld.isVipOverDue(player))
					continue;
				if (item.isCanUse(useType)) {
					itemVector.addElement(item);
				}
			}

		}
		return itemVector;
	}

	/**
	 * 获取可选用的宝石镶嵌道具
	 * 
	 * @return
	 */
	public Vector getAttachGemItemList(Item equip) {
		if (store == null || equip == null) {
			return null;
		}
		Vector itemV = new Vector();
		// 获取可操作状态的道具
		Item gem = null;
		for (int i = BAG_START; i <= bagEnd; i++) {
			gem = store[i];
			if (gem != null && !gem.isNotOperate()) {
				// In this list, type 30 is the test for a gem, and each gem is then checked
				// against the same equip.
				if (gem.type == 30) {
					if (equip.isAttackBroken() || equip.attachDone <= 0 || equip.attachPower == gem.power1) {// 攻城装破损状态或者未镶嵌宝石选取全部，否则选取镶嵌属性相同的
						itemV.addElement(gem);
					}
				}
			}
		}

		return itemV;
	}

	/**
	 * 获取可选用的宝石镶嵌道具（可替换宝石）
	 * 
	 * @return
	 */
	public Vector getCanChangeAttachGemItemList(Item equip) {
		if (store == null || equip == null) {
			return null;
		}
		Vector itemV = new Vector();
		// 获取可操作状态的道具
		Item gem = null;
		for (int i = BAG_START; i <= bagEnd; i++) {
			gem = store[i];
			if (gem != null && !gem.isNotOperate()) {
				if (gem.type == 30) {
					// A gem qualifies when Item.isReplaceInlayGem accepts its power1 and its
					// powerValue1 is not 1.
					if (Item.isReplaceInlayGem(gem.power1)) {
						if (gem.powerValue1 != 1) {
							itemV.addElement(gem);
						}
					}
				}
			}
		}

		return itemV;
	}

	/**
	 * 获取对比装备
	 * 
	 * @param bag
	 * @param slotType
	 * @return
	 */
	public static Item getCompareEquip(PlayerBag bag, byte slotType) {
		// Returns the first occupied equipment slot among slotType's positions, for comparison
		// with a candidate item; for type 24, an occupied hand counts only if it holds a type-24
		// weapon. Null when the bag is null, the type has no positions, or nothing matches.
		if (bag == null) {
			return null;
		}
		byte[] equipPos = getEquipPosByType(slotType);
		if (equipPos == null) {
			return null;
		}
		Item tmpI = null;
		Item equipItem = null;
		for (short i = 0; i < equipPos.length; i++) {
			// 检查该物品穿戴的位置是否合法
			if (!isValidEquipPos((short) equipPos[i])) {
				continue;
			}
			// 目标位置
			tmpI = bag.getItem(equipPos[i]);
			if (tmpI == null) {
				continue;
			}
			if (slotType == 24 && tmpI.type != 24) {
				continue;
			}
			equipItem = tmpI;
			break;
		}
		return equipItem;
	}

	public static Vector getTypeByEquipPos(byte equipPos) {
        // Inverse of getEquipPosByType: lists, as Byte objects, the item type codes that may
        // occupy equipPos. Both rings share one list and so do both hands, and a position without
        // a case, such as SPIRIT_POS, gives an empty vector.
        Vector vector = new Vector();

        switch (equipPos) {
        case PlayerBag.ARMOR_NECKLACE_POS: // 项链
            vector.addElement(new Byte((byte) 8));
            break;
        case PlayerBag.ARMOR_RING_LEFT_POS: // 左戒指
        case PlayerBag.ARMOR_RING_RIGHT_POS:
            vector.addElement(new Byte((byte) 9));
            break;
        case PlayerBag.ARMOR_FASHION_POS: // 时装
            vector.addElement(new Byte((byte) 12));
            break;
        case PlayerBag.ARMOR_BACK_POS: // 披风
            vector.addElement(new Byte((byte) 5));
            break;
        case PlayerBag.ARMOR_CLOTHES_POS: // 衣服
            vector.addElement(new Byte((byte) 1));
            break;
        case PlayerBag.ARMOR_HEAD_POS: // 头盔
            vector.addElement(new Byte((byte) 0));
            break;
        case PlayerBag.WEAPON_LEFT_POS: // 武器左
        case PlayerBag.WEAPON_RIGHT_POS: // 武器右
            vector.addElement(new Byte((byte) 13));
            vector.addElement(new Byte((byte) 14));
            vector.addElement(new Byte((byte) 15));
            vector.addElement(new Byte((byte) 16));
            vector.addElement(new Byte((byte) 17));
            vector.addElement(new Byte((byte) 18));
            vector.addElement(new Byte((byte) 19));
            vector.addElement(new Byte((byte) 20));
            vector.addElement(new Byte((byte) 21));
            vector.addElement(new Byte((byte) 22));
            vector.addElement(new Byte((byte) 23));
            vector.addElement(new Byte((byte) 24));
            vector.addElement(new Byte((byte) 34));
            vector.addElement(new Byte((byte) 35));
            vector.addElement(new Byte((byte) 36));
            break;
        case PlayerBag.ARMOR_SHOES_POS: // 鞋子
            vector.addElement(new Byte((byte) 6));
            break;
        case PlayerBag.ARMOR_WAIST_POS: // 腰带
            vector.addElement(new Byte((byte) 4));
            break;
        case PlayerBag.ARMOR_TROUSERS_POS: // 裤子
            vector.addElement(new Byte((byte) 2));
            break;
        case PlayerBag.ARMOR_SHOULDER_POS: // 盾牌
            vector.addElement(new Byte((byte) 3));
            break;
        case PlayerBag.ARMOR_AMULET_POS: // 护身符
            vector.addElement(new Byte((byte) 10));
            break;
        case PlayerBag.ARMOR_HAND_POS: // 手套
            vector.addElement(new Byte((byte) 7));
            break;
        case PlayerBag.PET_POS: // 宠物
            vector.addElement(new Byte((byte) 32));
            break;
        case PlayerBag.ARMOR_TRANSPORT_POS: // 两侧翅膀
            vector.addElement(new Byte((byte) 11));
            break;

        default:
            break;
        }

        return vector;
    }

	/**
	 * Maps an item type code to its candidate equipment indices, or null for unknown types.
	 * Candidate order matters, because equipItem fills the first empty candidate and replaces the
	 * first one when all are full.
	 */
	public static byte[] getEquipPosByType(byte itemType) {
		byte[] equipPos = null;
		switch (itemType) {
		case 32:
			equipPos = new byte[] { PlayerBag.PET_POS };
			break;
		case 8:
			equipPos = new byte[] { PlayerBag.ARMOR_NECKLACE_POS };
			break;
		case 9:
			equipPos = new byte[] { PlayerBag.ARMOR_RING_LEFT_POS, PlayerBag.ARMOR_RING_RIGHT_POS };
			break;
		case 4:
			equipPos = new byte[] { PlayerBag.ARMOR_WAIST_POS };
			break;
		case 0:
			equipPos = new byte[] { PlayerBag.ARMOR_HEAD_POS };
			break;
		case 12:
			equipPos = new byte[] { PlayerBag.ARMOR_FASHION_POS };
			break;
		case 2:
			equipPos = new byte[] { PlayerBag.ARMOR_TROUSERS_POS };
			break;
		case 3:
			equipPos = new byte[] { PlayerBag.ARMOR_SHOULDER_POS };
			break;
		case 7:
			equipPos = new byte[] { PlayerBag.ARMOR_HAND_POS };
			break;
		case 5:
			equipPos = new byte[] { PlayerBag.ARMOR_BACK_POS };
			break;
		case 1:
			equipPos = new byte[] { PlayerBag.ARMOR_CLOTHES_POS };
			break;
		case 6:
			equipPos = new byte[] { PlayerBag.ARMOR_SHOES_POS };
			break;
		case 11:
			equipPos = new byte[] { PlayerBag.ARMOR_TRANSPORT_POS };
			break;
		case 10:
			equipPos = new byte[] { PlayerBag.ARMOR_AMULET_POS };
			break;
		// 武器类
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 34:
		case 35:
		case 36:
			// All fifteen weapon types share both hands, left first.
			equipPos = new byte[] { PlayerBag.WEAPON_LEFT_POS, PlayerBag.WEAPON_RIGHT_POS };
			break;
		default:

			break;
		}
		return equipPos;
	}

	/**
	 * 交换两个位置的物品
	 * 
	 * @param posA
	 * @param posB
	 * @return 1 成功 <br>
	 *         -501 posA 不是合法位置 <br>
	 *         -502 posB 不是合法位置
	 */
	public synchronized int swapItem(short posA, short posB) {
		// Exchanges the contents of two valid slots in any region, either of which may be empty,
		// and updates each moved item's slotPos to its new index.
		int status = 1;
		Item itemA;
		Item itemB;

		if (!isValidPos(posA)) {
			status = -501;
		} else if (!isValidPos(posB)) {
			status = -502;
		} else {
			/* 操作 */
			itemA = store[posA]; // 保存指定位置(起始位置)的物品
			itemB = store[posB]; // 保存待交换位置的物品
			if (itemA != null) {
				itemA.slotPos = posB;
				// 如果为装备，则先不处理耐久度是否过高的情况，脱装备下来的时候处理
				if (!isValidEquipPos(posB) && itemA.durability > itemA.durMax) {
					itemA.durability = itemA.durMax;
				}
			}
			store[posB] = itemA;
			if (itemB != null) {
				itemB.slotPos = posA;
				if (!isValidEquipPos(posA) && itemB.durability > itemB.durMax) {
					itemB.durability = itemB.durMax;
				}
			}
			// Both items are read before either write, so the exchange also holds when posA equals
			// posB.
			store[posA] = itemB;

		}
		return status;
	}

	/**
	 * 将背包物品摆放整理
	 */
	public synchronized int refreshBag() {
		// First merges stackable items into earlier stacks of the same id, then builds tmpIV, an
		// ordering of the bag items by type, grade and required level. The method returns 1 when
		// both passes complete.
		int errorCode = 1;
		short lastEmpty;
		// 同类型物品，放到一起
		Item item;
		int insertIndex;
		Vector tmpIV;
		// 从后向前的合并
		for (int i = bagEnd; i >= BAG_START; i--) {
			item = getItem(i);
			if (item == null || !item.isStackable()) {
				continue;
			}
			// With composite false, the result is the lowest-index stack of this id with room for
			// the whole quantity, or -1. Because i runs downward while that search runs upward,
			// later stacks move into earlier ones. Example: stackNum 20, 12 at slot 31 and 6 at
			// slot 45: slot 31 becomes 18 and slot 45 is cleared. With 10 at slot 45 instead, slot
			// 31 has no room and the search finds slot 45 itself, so nothing moves.
			lastEmpty = (short) nextFreePos(TYPE_BAG_POS, item, item.quantity, false);
			if (!isValidBagPos(lastEmpty)) {
				continue;
			}
			if (getItem(lastEmpty) == null) {
				;

			} else if (lastEmpty != item.slotPos) {
				if (store[lastEmpty].quantity + item.quantity <= store[lastEmpty].stackNum) {
					store[lastEmpty].quantity += item.quantity;
					store[i] = null;
				}
			}
		}

		// 排序

		tmpIV = new Vector();
		for (int i = BAG_START; i <= bagEnd; i++) {
			item = getItem(i);
			if (item == null) {
				continue;
			}

			insertIndex = -1;
			for (int j = 0; j < tmpIV.size(); j++) {
				Item compareI = (Item) tmpIV.elementAt(j);
				if (compareI == null) {
					return -1;
				}

				// Insertion goes before the first listed item that compares greater. Equal keys do
				// not insert, so items with equal keys keep their bag order.
				if (canInsertByOrder(new byte[] { item.type, item.grade, item.reqLv }, new byte[] { compareI.type, compareI.grade, compareI.reqLv })) {
					insertIndex = j;
					break;
				}
			}
			if (insertIndex >= 0) { // 按类型、品级、等级排在较大者之前
				tmpIV.insertElementAt(item, insertIndex);
			} else { // 尾部追加就可以
				tmpIV.addElement(item);
			}
		}

		return errorCode;
	}

	/**
	 * Lexicographic less-than over equal-length arrays: the first differing element decides, so
	 * {5, 2, 10} precedes {5, 3, 1}. Equal arrays and arrays of different length give false.
	 */
	private boolean canInsertByOrder(byte[] a, byte[] b) {
		boolean canInsert = false;
		if (a.length != b.length) {
			canInsert = false;
		} else {
			for (int i = 0; i < a.length; i++) {
				if (a[i] != b[i]) {

					if (a[i] < b[i]) {
						canInsert = true;
					} else {
						canInsert = false;
					}

					break;
				}
			}
		}

		return canInsert;
	}

	/**
	 * 是否有效的背包、装备栏、仓库格位 (含buffer)
	 * 
	 * @param pos
	 * @return
	 */
	public boolean isValidPos(int pos) {
		// Accepts any index of store, 0..375, whatever region it lies in.
		return (pos >= 0 && pos < store.length);
	}

	/** 是否有效的背包格 */
	public boolean isValidBagPos(short slotPos) {
		// Inclusive bag range, 30..bagEnd.
		return slotPos >= BAG_START && slotPos <= bagEnd;
	}

	/** 是否有效的装备格位置 */
	public static boolean isValidEquipPos(short slotPos) {
		// Equipment indices 0..29; EQUIP_POS_END itself is the first bag slot.
		return slotPos >= EQUIP_POS_START && slotPos < EQUIP_POS_END;
	}

	public static boolean isValidWeaponPos(short pos) {
		return pos == WEAPON_LEFT_POS || pos == WEAPON_RIGHT_POS;
	}

	/**
	 * 武器装备是否为双手持
	 * 
	 * @param killerType
	 * @return
	 */
	public boolean isTwoHandWeaponType(byte killerType) {
		// Two-handed weapon types; equipItem routes these through equipWeapon so that the new
		// weapon is the only one held.
		return killerType == 14
				|| killerType == 16
				|| killerType == 18
				|| killerType == 19
				|| killerType == 20
				|| killerType == 22
				|| killerType == 34
				|| killerType == 23
				|| killerType == 36;
	}

	/**
	 * 是否是合法的装备部位
	 * 
	 * @param equipPos
	 * @param type
	 * @return
	 */
	public boolean isValidByEquipTypeAndPos(byte equipPos, byte type) {
		// True when equipPos is one of the positions getEquipPosByType lists for the type; a type
		// with no positions is never valid.
		byte[] posList = getEquipPosByType(type);
		boolean rt = false;

		if (posList != null && posList.length > 0) {
			for (byte posM : posList) {
				if (posM == equipPos) {
					rt = true;
					return rt;
				}
			}
		} else {
			return rt;
		}

		return rt;
	}

	/**
	 * 检查道具的有效日期, 有效到指定日期
	 */
	public void checkEquipTimeItem() {
		Item equip;
		boolean isVipOverdue = false;

		// VIP expiry is checked once for the player; with no player, equipped VIP items are never
		// flagged.
		if (player != null && player.getVipLevel() > 0 && GameWorld.isVipOverDue(player)) {
			isVipOverdue = true;
		}

		for (byte i = 0; i < EQUIP_POS_END; i++) {
			equip = getItem(i);
			if (equip != null) {

				equip.checkTimeItem();

				// Bit 64 is cleared on every equipped item first and set again only on VIP items
				// while VIP is overdue, so the flag drops once VIP is renewed.
				equip.setStatusBit(false, 64);

				if (equip.isVipItem() && isVipOverdue) {
					equip.setStatusBit(true, 64);
				}
			}
		}
	}

	/**
	 * 改变装备耐久
	 * 
	 * @param value
	 *            <br>
	 *            负数:减少耐久，其它值不改变
	 * @param type
	 *            1:point 2:percent
	 */
	public void changeDurability(int value, byte type) {
		// Walks equipment slots 0..29, skipping SPIRIT_POS and items at durability 0. Only
		// negative values reduce durability: point mode adds value, percent mode scales by (100 +
		// value) / 100 with integer division, and both clamp at 0. Example: 57 with value -10 in
		// percent mode gives 57 * 90 / 100 = 51.
		short pos = EQUIP_POS_START;
		Item equip;
		int durValue;
		while (pos < EQUIP_POS_END) {
			equip = getItem(pos);
			if (equip != null && pos != SPIRIT_POS) { // 不处理精灵装备耐久

				if (equip.durability != 0) {
					durValue = equip.durability;
					if (value < 0) {
						if (type == DUR_CHANGE_TYPE_POINT) {
							durValue += value;
						} else if (type == DUR_CHANGE_TYPE_PERCENT) {
							durValue = (durValue * (value + 100)) / 100;
						}
						if (durValue < 0) {
							durValue = 0;
						}
					}
					// Non-negative values still reach this line and write back the unchanged
					// durability.
					equip.durability = (short) durValue;
				}
			}
			pos++;
		}
	}

	/** 玩家减耐久 处理 */
	public static final byte DUR_CHANGE_TYPE_POINT = 1;
	/**
	 * Type codes accepted by changeDurability; any other code leaves durability unchanged.
	 */
	public static final byte DUR_CHANGE_TYPE_PERCENT = 2;
	public static final int DEAD_DUR_DOWN = 10; // 减10%耐久

	public static final int DUR_DOWN_POINT = 1;

	/**
	 * A death costs 10 percent of each equipped item's durability; any other call costs 1 point.
	 */
	public void handlePlayerDurability(boolean deadDur) { // 死亡时按百分比扣耐久，否则按点数扣
		if (deadDur) {
			changeDurability(-DEAD_DUR_DOWN, DUR_CHANGE_TYPE_PERCENT);
		} else {
			changeDurability(-DUR_DOWN_POINT, DUR_CHANGE_TYPE_POINT);
		}
	}

	/**
	 * Sums the quantities of identify scrolls across the bag rather than counting slots; the next
	 * two methods do the same for their kinds of scroll.
	 */
	public int getIdentifyScrollNum() {
		int idNum = 0;
		Item item;
		for (int pos = BAG_START; pos <= bagEnd; pos++) {
			item = getItem(pos);
			if (item != null && item.isIdentifyScrollItem()) {
				idNum += item.quantity;
			}
		}
		return idNum;
	}

	/** 高级鉴定卷 */
	public int getHighIdentifyScrollNum() {
		int idNum = 0;
		Item item;
		for (int pos = BAG_START; pos <= bagEnd; pos++) {
			item = getItem(pos);
			if (item != null && item.isHighIdentifyScrollItem()) {
				idNum += item.quantity;
			}
		}
		return idNum;
	}

	public int getUpgradeIdentifyScrollNum() {
		int idNum = 0;
		Item item;
		for (int pos = BAG_START; pos <= bagEnd; pos++) {
			item = getItem(pos);
			if (item != null && item.isUpgradeIdentifyScrollItem()) {
				idNum += item.quantity;
			}
		}
		return idNum;
	}

	/** 背包内指定ID物品的总数量 */
	public int getItemNumByID(int id) {
		// Totals the quantity of id over bag slots only; equipped and stored items are not
		// counted.
		int idNum = 0;
		Item item;
		for (int i = BAG_START; i <= bagEnd; i++) {
			item = getItem(i);
			if (item != null && item.id == id) {
				idNum += item.quantity;
			}
		}
		return idNum;
	}

	/**
	 * 查看某个ID的物品是否已装备在身上
	 */
	public boolean isEquipItemByIdInEquip(int id) {
		Item item;
		// Scans equipment indices 0..29 for any item with this id.
		for (int i = EQUIP_POS_START; i <= EQUIP_POS_END - 1; i++) {
			item = getItem(i);
			if (item != null && item.id == id) {
				return true;
			}
		}
		return false;
	}

	/** 检测背包是否已满 */
	public synchronized boolean isBagFull(Item item) {
		// Single-item check with an empty second list.
		return isBagFull(new Item[] { item }, new Item[] {});
	}

	/** 检测背包是否已满 */
	public synchronized boolean isBagFull(Item[] bagInItem, Item item) {
		// Checks a list plus one extra item, which is counted under the second-list rules.
		return isBagFull(bagInItem, new Item[] { item });
	}

	/** 检测背包是否已满 */
	public synchronized boolean isBagFull(Item[] bagInItem, Item[] bagInItem2) {
		// Compares the free bag slots with the slots the items would need. Each item is checked
		// against the current bag contents, not against slots that earlier items in the list would
		// take.
		short freeTotalNum = countFreePos();
		short needNum = 0;
		Item item;
		if (bagInItem != null && bagInItem.length > 0) {
			for (Item element : bagInItem) {
				item = element;
				if (item != null) {
					// In the first list a non-stackable item always needs a slot, and a stackable
					// one needs a slot unless an existing stack can absorb its full quantity.
					if (!item.isStackable()) { // 如果有不可堆叠的，直接需求依次递增
						needNum += 1;
						continue;
					}
					if (!isValidBagPos((short) nextFreePos(TYPE_BAG_POS, item, item.quantity, false))) {
						needNum += 1;
					}
				}
			}
		}

		if (bagInItem2 != null && bagInItem2.length > 0) {
			for (int i = 0; i < bagInItem2.length; i++) {
				item = bagInItem2[i];
				if (item != null) {
					// The second list adds at most one slot. The scan stops at the first
					// non-stackable item without counting it, or at the first stackable item that
					// cannot merge, counting one.
					if (!item.isStackable()) { // 遇到不可堆叠的，不再检验
						break;
					}
					if (!isValidBagPos((short) nextFreePos(TYPE_BAG_POS, item, item.quantity, false))) {
						needNum += 1;
						break;
					}
				}
			}
		}

		// Example: with 2 free slots, three non-stackable items need 3, so the bag is full;
		// exactly enough free slots does not count as full.
		return freeTotalNum < needNum;
	}

	/**
	 * 玩家身上是否出现即将要破损的装备或者已经破损的装备
	 * 
	 * @param isDestroyed
	 *            是否检测被破损的装备<br>
	 *            true: 只检测完全毁坏 false:完全毁坏和即将毁坏都报错
	 * @return
	 */
	public boolean isDestroyEquip(boolean isDestroyed) {
		return isDestroyEquip(isDestroyed, null);
	}

	/**
	 * 玩家身上是否出现即将要破损的装备或者已经破损的装备
	 * 
	 * @param isDestroyed
	 *            是否检测被破损的装备<br>
	 *            true: 只检测完全毁坏 false:完全毁坏和即将毁坏都报错
	 * @param tip
	 *            追加破损装备的信息
	 * @return
	 */
	public boolean isDestroyEquip(boolean isDestroyed, StringBuffer tip) {
		// Checks every equipment slot except PET_POS and SPIRIT_POS without stopping early, so tip
		// collects each flagged item on a new line with its name and its current/maximum
		// durability.
		boolean ret = false;
		byte pos = EQUIP_POS_START;
		Item item;
		while (pos < EQUIP_POS_END) {
			if (pos == PET_POS || pos == SPIRIT_POS) {
				pos++;
				continue; // 宠物和精灵装备不进行判断
			}

			item = getItem(pos);
			if (item == null) {
				pos++;
				continue;
			}
			// Items for which isDestroy holds are flagged in both modes; items for which
			// isWillDestroy holds are flagged only when isDestroyed is false.
			if (item.isDestroy()) {
				if(tip!=null){
					tip.append("\n" + item.getNameInfo() +"(" + item.durability + "/" + item.getDurMax(player) + ")");
				}
				ret = true;
			} else if (!isDestroyed && item.isWillDestroy()) {
				if(tip!=null){
					tip.append("\n" + item.getNameInfo() +"(" + item.durability + "/" + item.getDurMax(player) + ")");
				}
				ret = true;
			}
			pos++;
		}
		return ret;
	}

	/**
	 * Collects bag items whose getPower1AndPower2(50) is positive and that isCanUse accepts for
	 * use type 1 or 3, keeping the list in ascending order of that amount.
	 */
	public static Vector getQuickHPItemVector(Player player) {
		if (player == null) {
			return null;
		}
		PlayerBag bag = player.bag;
		if (bag == null) {
			return null;
		}

		Vector v = null;
		Item item;
		int hp = 0;
		v = new Vector();
		for (int i = BAG_START; i <= bag.bagEnd; i++) {
			item = bag.getItem(i);
			if (item == null) {
				continue;
			}
			hp = item.getPower1AndPower2(50);
			if (hp > 0) {
				if (item.isCanUse(1) || item.isCanUse(3)) {
					if (!v.isEmpty()) {
						// 按回复量从小到大排列
						for (int j = 0; j < v.size(); j++) {
							// Each item goes before the first entry with an equal or larger
							// amount, or else at the end. Example: amounts 300, 100, 200 in bag
							// order give 100, 200, 300, and a tie is placed before the existing
							// entry.
							if (hp <= ((Item) v.elementAt(j)).getPower1AndPower2(50)) {
								v.insertElementAt(item, j);
								break;
							} else if (j == v.size() - 1) {
								v.addElement(item);
								break;
							}
						}
					} else {
						v.insertElementAt(item, 0);
					}
				}
			}
		}
		return v;
	}

	/** 获取鉴定卷列表 */
	public static Vector getIdentifyItemVector(Player player) {
		if (player == null) {
			return null;
		}
		PlayerBag bag = player.bag;
		if (bag == null) {
			return null;
		}
		Vector v = null;
		Item item;
		v = new Vector();
		for (int i = PlayerBag.BAG_START; i <= bag.bagEnd; i++) {
			item = bag.getItem(i);
			// Keeps bag items that isIdentifyItem accepts and that are operable.
			if (item != null && item.isIdentifyItem() && !item.isNotOperate()) {
				v.addElement(item);
			}
		}
		return v;
	}

	public static Vector getPagItemVector(Player player) {
		if (player == null) {
			return null;
		}
		PlayerBag bag = player.bag;
		if (bag == null) {
			return null;
		}
		Vector v = null;
		Item item;
		v = new Vector();
		// Every non-empty bag slot in index order; null when the player or bag is missing.
		for (int i = PlayerBag.BAG_START; i <= bag.bagEnd; i++) {
			item = bag.getItem(i);
			if (item != null) {
				v.addElement(item);
			}
		}
		return v;
	}

	/**
	 * Resets one flag, chosen by the CLEAR_BAG_* code, on each bag item. An unrecognised code
	 * changes nothing but still returns true; false means there is no player or bag.
	 */
	public static boolean clearBagAllItemStatus(Player player, int clearBagType) {
		if (player == null) {
			return false;
		}
		PlayerBag bag = player.bag;
		if (bag == null) {
			return false;
		}
		Item item;
		for (int i = PlayerBag.BAG_START; i <= bag.bagEnd; i++) {
			item = bag.getItem(i);
			if (item != null) {
				switch (clearBagType) {
				case CLEAR_BAG_SELLING_STATUS:
					item.setSelling(false);
					break;
				case CLEAR_BAG_MAIL_SELECT:
					item.setMailSelect(false);
					break;
				case CLEAR_BAG_SHOP_LOCKED:
					item.setShopLocked(false);
					break;
				case CLEAR_BAG_INTEGRAL:
					item.setIntegral(false);
					break;
				}
			}
		}
		return true;
	}

	/**
	 * 获取所有可以装备的道具
	 * 
	 * @return
	 */
	public Vector getAllEquip() {
		Vector v = new Vector();
		Item item;
		// Scans equipment and bag, 0..bagEnd, so items already equipped are listed alongside
		// equippable bag items; storage is not scanned.
		for (int i = 0; i <= bagEnd; i++) {
			item = getItem(i);
			if (item == null) {
				continue;
			}
			if (item.isCanEquip()) {
				v.addElement(item);
			}
		}
		return v;
	}

	/**
	 * 计算修理装备的费用，或将装备耐久修满
	 * 
	 * @param equipPos
	 *            装备位置，不是合法装备位置时处理全部装备
	 * @param isRepair
	 *            true:只计算费用 false:修满耐久
	 * @return 修复费用
	 */
	public static int repairEquip(Player player, short equipPos, boolean isRepair) {
		// -1 means no player or bag. A valid equipPos limits the work to that slot; anything else
		// covers 0..29. With isRepair true, the costs of repairable items are summed, with
		// negative costs counted as 0. With false, each repairable item's durability is set to
		// getDurMax and 0 is returned.
		int cost = -1;
		short start;
		short end;
		Item item;
		if (player == null) {
			return cost;
		}
		PlayerBag bag = player.bag;

		if (bag == null) {
			return cost;
		}
		cost = 0;
		start = 0;
		end = EQUIP_POS_END - 1;
		if (isValidEquipPos(equipPos)) {
			start = equipPos;
			end = equipPos;
		}

		for (short i = start; i <= end; i++) {
			item = bag.getItem(i);
			if (item != null) {
				if (!item.isCanRepair(player)) {
					continue;
				}
				if (isRepair) {
					int repairCost = item.getRepairCost(player);
					if (repairCost < 0) {
						repairCost = 0;
					}
					cost += repairCost;
				} else {
					item.durability = (short) item.getDurMax(player);
				}
			}
		}
		return cost;
	}

	/** 获取背包内指定ID的物品 */
	public static Vector getBagItemByID(Player player, int id) {
		Vector v = null;
		if (player == null) {
			return v;
		}
		PlayerBag bag = player.bag;
		if (bag == null) {
			return v;
		}
		v = new Vector();
		Item item;
		// Returns every bag stack with this id in index order, possibly an empty list; null only
		// when the player or bag is missing.
		for (int i = BAG_START; i <= bag.bagEnd; i++) {
			item = bag.getItem(i);
			if (item == null) {
				continue;
			}
			if (item.id == id) {
				v.addElement(item);
			}
		}
		return v;
	}

}
