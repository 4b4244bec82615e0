/*
 * Models one game item on the client: the data the server sends for it, a short status bitmask,
 * and the numbers and text the UI derives from them. Factory methods read fields from a Message or
 * stream in a fixed order that must match the sender, while the identify and combine readers later
 * overwrite only the power slots of an existing instance. Stat queries such as get, getPowerValue
 * and getDurMax first check durability, expiry and VIP flags, then sum the matching power slots,
 * scaled through getpowerValueAdd when the item is bound and has stars. Description builders such
 * as getDesc, getEquipCompareDesc and getItemSetDesc turn the same fields into colored strings
 * through PowerString and Utilities. The static isUpgradeItemOpen flag is shared by all instances
 * and decides whether the upgrade slots add to stats.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.io.DataInputStream;
import java.util.Vector;

/**
 * Fields are public and are written directly by the static parsers and by callers. A new instance
 * has slotPos -1, status 0 and expireTime -1, which the predicates below read as not in an
 * equipment slot, no flags set and never expiring. Detailed stats are often missing until
 * doViewItem or doMailViewItem has fetched them, which is tracked with STATUS_GET_INFO.
 */
public class Item {

    /**
     * Class codes returned by getItemClass. fromBytesAtts2 switches on this value to choose the
     * wire layout for the rest of the item, and isEquipClass and isValidEquipRequire branch on it
     * as well.
     */
    public static final byte ITEM_CLASS_WEAPON = 1;
    public static final byte ITEM_CLASS_ARMOR = 2;
    public static final byte ITEM_CLASS_PET = 3;
    public static final byte ITEM_CLASS_USE_ITEM = 4;
    public static final byte ITEM_CLASS_QUEST = 5;
    public static final byte ITEM_CLASS_GEM = 6;// 钻石
    public static final byte ITEM_CLASS_ORTHER = 7;
    /**
     * Modes for getEquipCompareDesc. COMPARE_ALL runs the full stat comparison with a star line;
     * COMPARE_IDENTIFY compares slots 1-3 and the two bind slots; COMPARE_COMBIN does the same and
     * adds a star line and a skill line; COMPARE_IDENTIFY_G compares upgrade slots 4-7. Any other
     * value takes the full comparison path without the star line.
     */
    public static final byte COMPARE_ALL = 0;
    public static final byte COMPARE_IDENTIFY = 1;// 鉴定
    public static final byte COMPARE_COMBIN = 2;// 合并
    public static final byte COMPARE_IDENTIFY_G = 3;// 升阶鉴定

    /**
     * 物理防御 ：DEF_STR, 敏捷防御 ：DEF_AGI, 魔法防御 ：DEF_MAGIC,
     */
    public static final int EQP_DEF_STR = 1;
    /**
     * Together with EQP_DEF_STR above, these are the index values that get(int) switches on. Each
     * returns the matching raw field, except EQP_HITRATE and EQP_ITEM_SET_ID, which go through the
     * unsigned getters. Any index not listed here yields 0.
     */
    public static final int EQP_DEF_AGI = 2;
    public static final int EQP_DEF_MAGIC = 3;
    public static final int EQP_HITRATE = 4;
    public static final int EQP_ATK_MIN = 5;
    public static final int EQP_ATK_MAX = 6;
    public static final int EQP_HIT_TIME = 7;
    public static final int EQP_ATK_TYPE = 8;
    public static final int EQP_ITEM_TYPE = 9;
    public static final int EQP_ITEM_SET_ID = 10;

    /**
     * Bits of the short status mask. fromBytesAtts1 fills status from a single message byte, the
     * setters below flip single bits through setStatusBit, and the predicates test them with a
     * mask compared against 0.
     */
    public static final short STATUS_DEL = 0x0200; // 刪除
    public static final short STATUS_SELLING = 0x0100; // 拍卖中
    public static final byte STATUS_SHOP_LOCKED = 0x004; // 為商店的鎖定狀態
    public static final byte STATUS_BINDED = 0x002; // 綁定
    public static final byte STATUS_TIME_ITEM = 0x001; // 限時道具
    /**
     * STATUS_TIME_OUT is set or cleared by checkTimeItem from the clock. While it is set on a time
     * item, get and getPowerValue return 0 for that item.
     */
    public static final byte STATUS_TIME_OUT = 0x008; // 限時道具（過時失效）
    public static final byte STATUS_CAN_IDENTIFY = 0x010;
    public static final byte STATUS_ATTACK_BROKEN = 0x020;
    public static final byte STATUS_VIP_TIME_OUT = 0x040; // 标识vip过期
    /**
     * STATUS_GET_INFO records that doViewItem or doMailViewItem already fetched and parsed the
     * details, so later views skip the network round trip and show the cached fields.
     */
    public static final short STATUS_GET_INFO = 0x0400; // 已经获取过属性或鉴定信息
    public static final short STATUS_MAIL_SELECT = 0x0800; // 邮件附加物品处选中
    public static final short STATUS_INTEGRAL = 0x1000; // 商城积分
    public static final short STATUS_ENCHANT = 0x2000; // 炭灰锻造

    //bag view icon
    public static final int BAG_ICON_VIP = 39;
    /**
     * VIP id ranges: isVipSignItem accepts ids 41000 through 41019 inclusive, while isVipTimeItem
     * accepts only 41000 through 41008.
     */
    public static final int VIP_ITEM_SIGN_START = 41000;
    public static final int VIP_TIEM_ITEM_SIGN_START = 41008;
    public static final int VIP_ITEM_SIGN_END = 41019;
    // 特殊道具id
    public static final int ITEM_ID_QUICK_FILL_HP = -10000; // 一键补HP
    /**
     * These ids are negative, so they cannot collide with ids read from the wire, which the
     * parsers mask to 0..65535 (pets are given 24). Only the getOneKey factories below create
     * items with them.
     */
    public static final int ITEM_ID_SPRITE_GUIDE = -10001; // 仙灵导航
    public static final int ITEM_ID_WORLD_SHOP = -10002; // 世界商城
    // 物品可用范围
    public static final int CAN_USE_WORLD = 1;//只能在世界使用的道具(技能书，地图，珍稀旅行坐骑)
    /**
     * Arguments for isCanUse(int). BATTLE accepts types 26 and 27, WORLD accepts 27, 28 and 31,
     * ALL accepts every item, and any other argument accepts none.
     */
    public static final int CAN_USE_BATTLE = 2;//只能在战斗中使用的（技能，道具）
    public static final int CAN_USE_ALL = 3;
    public static final int WEAPON_FLASH_GEM_NUM = 7;
    /**
     * Static, so one value is shared by every Item. getPowerValue adds the power4..power7 upgrade
     * slots only while this is true and the item is bound. It starts as false, and nothing in this
     * class sets it.
     */
    public static boolean isUpgradeItemOpen;
    //all
    public short slotPos = -1;
    /**
     * slotPos above starts at -1. isEquited treats 0..29 as an equipment slot. Slot 17 changes
     * several paths: fromBytesAtts1 reads a 32-bit expiry for it, and getDesc skips the binding
     * line, the bind suffix and the durability row and retitles the time row. status starts at 0,
     * meaning no bits are set.
     */
    public short status = 0;
    /**
     * expireTime holds absolute epoch milliseconds and is set by setExpireTime. Any value of 0 or
     * below, including the default -1, makes isExpired false, so items that are not time items
     * never expire.
     */
    public long expireTime = -1;
    public short quantity;
    public short durability;
    /**
     * attachDone counts successful inlays and drives getWeaponFlashType and the success rate in
     * getAttachRateDesc. attachPower and attachValue are one extra power id and value that
     * getPowerValue always adds. attachCount is the allowed number of inlays, shown as done/count
     * and tested by isCanAttach.
     */
    public byte attachDone;
    public short attachPower;
    public short attachValue;
    public int attachCount;
    //Basic description
    public int id;
    /**
     * id, above, is read unsigned from the wire, so values above 32767 such as 40002 stay
     * positive. Many of the is* predicates compare id against fixed values, and pets are always
     * given id 24 by fromBytesAtts2.
     */
    public short icon;
    public short bagIcon;
    /**
     * type is the raw type code. getItemClass, isCanEquip, isPetType, isSkillBook and isCanUse are
     * all derived from it, and isNeedWaitForSkill passes it to PlayerBag to find the matching
     * equipment positions.
     */
    public byte type;
    public byte grade;
    public byte star;
    public byte reqLv;
    public String name = "";
    /**
     * Free text description. getInfo hides null, empty and "0". setItemDataTo copies the
     * reference, and getVipSignItemInfo appends the field as stored.
     */
    private String info = "";
    public short reqStr;
    public short reqCon;
    public short reqAgi;
    public short reqIlt;
    public short reqWis;
    //equipment data
    public byte atkType;
    /**
     * atk_time is stored zero-based. Compare and description text show atk_time + 1, so a stored 2
     * is displayed as 3 attacks, and 0 means a single attack and no row is shown.
     */
    public byte atk_time;
    public short atkMin;
    public short atkMax;
    public short def_str;
    public short def_agi;
    public short def_mag;
    public byte hitrate;
    // skill data
    public byte round;
    /**
     * round and area are read only for usable items. getDesc shows area when it is 0 or more and
     * round only when it is above 1.
     */
    public byte area;
    //short data
    public short power1;
    /**
     * Power slots come in triples: an id (powerN), a base value and an identify add value. Slots
     * 1-3 and the two bind slots are scaled by ascensionStar and star; slots 4-7 are upgrade slots
     * scaled by upgradeAscensionStar and upgradeStar. In getPowerValue the bind and upgrade slots
     * count only when isBinded is true. An id of 0 means an empty slot.
     */
    public short powerValue1;
    public short powerValue1add;
    public short power2;
    public short powerValue2;
    public short powerValue2add;
    public short power3;
    public short powerValue3;
    public short powerValue3add;
    public short bindPower1;
    public short bindPowerValue1;
    public short bindPowerValue1add;
    public short bindPower2;
    public short bindPowerValue2;
    public short bindPowerValue2add;
    public short power4;
    public short powerValue4;
    public short powerValue4add;
    public short power5;
    public short powerValue5;
    public short powerValue5add;
    public short power6;
    public short powerValue6;
    public short powerValue6add;
    public short power7;
    public short powerValue7;
    public short powerValue7add;
    public String skillDesc = "";
    //limited time
    public int ownTime;
    //EQUIP_DATA
    public short durMax;
    /**
     * price is read for every class except pets. durMax above is read as an unsigned byte, so it
     * lies in 0..255 before getDurMax applies player bonuses. ownTime holds the minutes sent for
     * weapons, armor and usable items, but expiry is always judged from expireTime.
     */
    public int price;
    public int autoBinding;// 是否自动绑定的物品.
    public int stackNum;//最大堆叠数.
    /* 套装id */
    public byte itemSet;
    //套装属性
    public short itemSetPower;
    /**
     * itemSetPower and itemSetPowerValue are only copied by setItemDataTo. Suit bonuses shown to
     * the player come from GameWorld.getSuit in getItemSetDesc.
     */
    public short itemSetPowerValue;
    /*装备时装*/
    public int fashIcon1;
    /**
     * fashIcon1..3 are read only for armor whose type is 12, where they replace the hit rate byte
     * that weapons carry at that point in the stream.
     */
    public int fashIcon2;
    public int fashIcon3;
    /*vip 装备需求等级*/
    public byte vipLevelReq;
    //进阶装备属性
    public boolean isUpgradeItem;//是否是进阶装备 true:是进阶装备，鉴定3

    /**
     * ascensionStar and star scale slots 1-3 and the bind slots; upgradeAscensionStar and
     * upgradeStar scale slots 4-7. getpowerValueAdd applies the scale only when both of the pair
     * are positive. vipLevelReq above 0 makes isVipItem true, and isUpgradeItem makes the parsers
     * read four extra upgrade slots.
     */
    public byte ascensionStar;
    public byte upgradeAscensionStar;
    public byte upgradeStar;
    //炭灰锻造属性
    public short enchantPower1;
    /**
     * The enchant slots are added in getPowerValue with no binding or star check and are listed by
     * getEnchantInfo. The parsers read them for weapons and armor only.
     */
    public short enchantPowerValue1;
    public short enchantPower2;
    public short enchantPowerValue2;

    /**
     * Masks the signed byte to 0..255 so suit ids above 127 do not come out negative; for example
     * a stored byte of -1 gives 255. A result of 0 means no suit.
     */
    public int getItemSetID() {
        return (this.itemSet & 0xFF);
    }

    /**
     * Same unsigned mask as getItemSetID, so a stored -56 reads as a hit rate of 200.
     */
    public int getItemHitRate() {
        return (this.hitrate & 0xFF);
    }

    /**
     * Returns true if this item has skill text, or if any item currently in the bag positions that
     * PlayerBag.getEquipPosByType gives for this item's type has skill text. Returns false when
     * there is no current player, no bag, or no positions for the type.
     */
    public boolean isNeedWaitForSkill() { // 判断使用技能前是否需要等待返回技能列表
        if (isHasSkill()) {
            return true;
        }
        Player player = GameWorld.myPlayer;
        byte[] poss = PlayerBag.getEquipPosByType(this.type);
        if (poss != null && poss.length > 0) {
            if (player != null && player.bag != null) {
                for (int i = 0; i < poss.length; i++) {
                    byte pos = poss[i];
                    Item equipedItem = player.bag.getItem(pos);
                    if (equipedItem != null && equipedItem.isHasSkill()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Relies on Tool.isNullText, so any value that helper counts as null text means no skill.
     */
    public boolean isHasSkill() { //判断是否有技能
        return !Tool.isNullText(skillDesc);
    }

    /**
     * The checks run in order and the first match wins: 32 is pet, 30 gem, 25, 29 and 33 quest,
     * 13..24 and 34..36 weapon, 26..28 and 31 usable. Every other value, including 0..12, falls
     * through to armor. Examples: type 20 gives weapon, type 5 gives armor, type 31 gives usable.
     */
    public byte getItemClass() {
        if (type == 32) {
            return ITEM_CLASS_PET;
        } else if (type == 30) {
            return ITEM_CLASS_GEM;
        } else if (type == 25 || type == 29 || type == 33) {
            return ITEM_CLASS_QUEST;
        }
        if ((type >= 13 && type <= 24) || (type >= 34 && type <= 36)) {
            return ITEM_CLASS_WEAPON;
        } else if ((type >= 26 && type <= 28) || (type == 31)) {
            return ITEM_CLASS_USE_ITEM;
        }
        return ITEM_CLASS_ARMOR;
    }

    public int getPrice() {
        return this.price;
    }

    /**
     * Returns 2 for every item; no field affects it.
     */
    public int getMoneyIconIndex() {
        return 2;
    }

    /**
     * The base durMax is raised only when a player is given and the item sits in an equipment slot
     * (0..29). Slots 8 and 10 delegate to Player.addWeaponSkillDamageOrDur. Other slots add a
     * percentage equal to the player's skill power 142 plus bag equipment power 142, using integer
     * division. Example: durMax 80 with a 25 bonus gives 80 + 2000/100 = 100; durMax 30 with a 10
     * bonus gives 33.
     */
    public int getDurMax(Player player) {
        int durMax = this.durMax;
        if (player != null && isEquited()) {
            if (this.slotPos == 8 || this.slotPos == 10) {
                durMax = player.addWeaponSkillDamageOrDur(durMax, slotPos);
            } else {
                int durValue = player.getSkillPowerValue(1, 142) + player.getBagEquipPowerValue(142);
                if (durValue > 0) {
                    durMax += durMax * durValue / 100;
                }
            }
        }
        return durMax;
    }

    /**
     * With no player no bonus applies, so this returns the raw durMax narrowed to short.
     */
    public short getDurMax() {
        return (short) getDurMax(null);
    }

    /**
     * Only equippable items that are not pets qualify, and only while their maximum is positive
     * and durability is below it. Passing a player makes the maximum include the slot bonus from
     * getDurMax(Player), so a repair can be offered even when the raw durMax is already reached.
     */
    public boolean isCanRepair(Player player) {
        if (!isCanEquip() || this.type == 32) { // 宠物不能修理
            return false;
        }
        int durMax = getDurMax(player);
        return durMax > 0 && this.durability < durMax;
    }

    /**
     * Cost = (grade + 1) * missing durability * (reqLv / 10 + 1), where missing durability is
     * floored at 0. Example: grade 2, maximum 100, durability 60, reqLv 25 gives 3 * 40 * 3 = 360.
     * A fully repaired item costs 0.
     */
    public int getRepairCost(Player player) {
        int costdur = (getDurMax(player) - this.durability);
        if (costdur < 0) {
            costdur = 0;
        }
        int levelFactor = (this.reqLv / 10) + 1;
        return ((this.grade + 1) * costdur * levelFactor);
    }

    /**
     * Reward layout read from a stream: unsigned short id, signed byte quantity, name, unsigned
     * byte bag icon, then grade. Every other field keeps its default, so type is 0 and
     * getItemClass reports armor.
     */
    public static Item fromMissionBytes(DataInputStream in) throws Exception {
        Item item = new Item();
        item.id = in.readShort() & 0x0FFFF;
        item.quantity = (short) in.readByte();
        item.name = in.readUTF();
        item.bagIcon = Tool.byte2short(in.readByte());
        item.grade = in.readByte();
        return item;
    }

    /**
     * Mail attachment summary. Unlike the mission layout it also carries type, slotPos and the
     * upgrade flag; doMailViewItem later sends slotPos back as the attachment index to fetch the
     * full stats.
     */
    public static Item fromMailBytes(Message message) {
        Item item = new Item();
        item.id = message.getShort() & 0x0FFFF;
        item.quantity = (short) message.getByte();
        item.name = message.getString();
        item.bagIcon = Tool.byte2short(message.getByte());
        item.grade = message.getByte();
        item.type = message.getByte();
        item.slotPos = message.getShort();
        item.isUpgradeItem = message.getBoolean();
        return item;
    }

    /**
     * Convenience wrapper that returns a new instance. Because fromBytes catches parse errors, a
     * short message yields a partly filled item rather than an exception.
     */
    public static Item fromBytes(Message message) {
        Item item = new Item();
        fromBytes(item, message);
        return item;
    }

    /**
     * Reads the per-instance part and then the template part from one message, in that order,
     * because the template part starts right after the expiry field. Any exception from either
     * reader is caught here, leaving whatever fields were already set.
     */
    public static void fromBytes(Item item, Message message) {
        try {
            fromBytesAtts1(item, message);
            fromBytesAtts2(item, message);
        } catch (Exception e) {
        }
    }

    /**
     * Reads the per-instance fields in wire order. An expiry field follows status only for time
     * items, and its width depends on slotPos: slot 17 reads a 32-bit minute count, every other
     * slot an unsigned 16-bit count of at most 65535 minutes. Reading the wrong width would shift
     * every field that fromBytesAtts2 reads after it.
     */
    protected static void fromBytesAtts1(Item item, Message message) throws Exception {
        if (item == null) {
            return;
        }

        item.quantity = message.getShort();
        item.durability = message.getShort();
        item.attachDone = message.getByte();
        item.attachPower = Tool.byte2short(message.getByte());
        item.attachValue = message.getShort();
        item.slotPos = message.getShort();
        item.status = message.getByte();
        Tool.debug("item.quantity:" + item.quantity + "item.durability:" + item.durability + "item.attachDone :" + item.attachDone + "item.attachPower:" + item.attachPower
                + "item.attachValue:" + item.attachValue + "item.slotPos:" + item.slotPos + "item.status:" + item.status);
        if (item.isTimeItem()) {
            if (item.slotPos == 17) {
                item.setExpireTime(message.getInt());
            } else {
                item.setExpireTime(message.getShort() & 0x0FFFF);
            }

        }
    }

    public void setExpireTime(int ownTime) {
        // Converts minutes of remaining ownership into an absolute wall-clock expiry. Example:
        // ownTime 90 gives 5400000 ms from now.
        this.expireTime = ((long) ownTime * 60 * 1000 + System.currentTimeMillis());
    }

    /**
     * Reads type first because getItemClass, computed from it, decides the rest of the layout.
     * Pets use a short fixed layout, are given id 24 whatever the wire says, and return before
     * stackNum. All other classes share id, name, bag icon, info, grade, autoBinding and stackNum,
     * then the switch reads the class-specific tail. doViewItem calls this alone on a message that
     * starts at type.
     */
    public static void fromBytesAtts2(Item item, Message message) throws Exception {
        if (item == null) {
            return;
        }

        item.type = message.getByte();
        byte itemClass = item.getItemClass();
        if (itemClass == ITEM_CLASS_PET) {
            item.id = 24;
            item.name = message.getString();
            item.bagIcon = Tool.byte2short(message.getByte());
            item.info = message.getString();
            item.grade = message.getByte();
            item.autoBinding = message.getByte();
            item.icon = message.getShort();
            item.reqLv = message.getByte();
            item.vipLevelReq = message.getByte();
            return;
        }
        item.id = message.getShort() & 0xFFFF;
        item.name = message.getString();
        item.bagIcon = Tool.byte2short(message.getByte());
        item.info = message.getString();
        item.grade = message.getByte();
        item.autoBinding = message.getByte();
        item.stackNum = message.getByte();

        // Weapon and armor tails match except at one point: weapons read hitrate after the star
        // block, while armor of type 12 reads three fashion icons there. The four upgrade slots
        // are present only when the upgrade flag is true, but the two upgrade star bytes always
        // follow it. No case reads more than its own tail.
        switch (itemClass) {
            case ITEM_CLASS_WEAPON: {
                item.icon = message.getShort();
                item.ownTime = message.getShort() & 0x0FFFF;
                item.durMax = Tool.byte2short(message.getByte());
                item.price = message.getInt();
                item.attachCount = message.getByte();
                item.itemSet = message.getByte();
                item.reqLv = message.getByte();
                item.reqStr = message.getShort();
                item.reqCon = message.getShort();
                item.reqAgi = message.getShort();
                item.reqIlt = message.getShort();
                item.reqWis = message.getShort();
                fromItemAscensionStarInfo(item, message);
                item.hitrate = message.getByte();
                item.vipLevelReq = message.getByte();
                item.enchantPower1 = message.getShort();
                item.enchantPowerValue1 = message.getShort();
                item.enchantPower2 = message.getShort();
                item.enchantPowerValue2 = message.getShort();
                item.isUpgradeItem = message.getBoolean();
                // The flag is read just before the optional block, so an item without it skips
                // exactly eight shorts and goes straight to the upgrade star bytes.
                if (item.isUpgradeItem) {
                    item.power4 = message.getShort();
                    item.powerValue4 = message.getShort();
                    item.power5 = message.getShort();
                    item.powerValue5 = message.getShort();
                    item.power6 = message.getShort();
                    item.powerValue6 = message.getShort();
                    item.power7 = message.getShort();
                    item.powerValue7 = message.getShort();
                }
                item.upgradeAscensionStar = message.getByte();
                item.upgradeStar = message.getByte();
                break;
            }
            case ITEM_CLASS_ARMOR: {
                item.icon = message.getShort();
                item.ownTime = message.getShort() & 0x0FFFF;
                item.durMax = Tool.byte2short(message.getByte());
                item.price = message.getInt();
                item.attachCount = message.getByte();
                item.itemSet = message.getByte();
                item.reqLv = message.getByte();
                item.reqStr = message.getShort();
                item.reqCon = message.getShort();
                item.reqAgi = message.getShort();
                item.reqIlt = message.getShort();
                item.reqWis = message.getShort();
                fromItemAscensionStarInfo(item, message);
                // Only armor of type 12 carries the three fashion icon ints; reading them for
                // other armor would shift every later field.
                if (item.type == 12) {
                    item.fashIcon1 = message.getInt();
                    item.fashIcon2 = message.getInt();
                    item.fashIcon3 = message.getInt();
                }
                item.vipLevelReq = message.getByte();
                item.enchantPower1 = message.getShort();
                item.enchantPowerValue1 = message.getShort();
                item.enchantPower2 = message.getShort();
                item.enchantPowerValue2 = message.getShort();
                item.isUpgradeItem = message.getBoolean();
                if (item.isUpgradeItem) {
                    item.power4 = message.getShort();
                    item.powerValue4 = message.getShort();
                    item.power5 = message.getShort();
                    item.powerValue5 = message.getShort();
                    item.power6 = message.getShort();
                    item.powerValue6 = message.getShort();
                    item.power7 = message.getShort();
                    item.powerValue7 = message.getShort();
                }
                item.upgradeAscensionStar = message.getByte();
                item.upgradeStar = message.getByte();
                break;
            }
            // Usable items read reqLv before ownTime, unlike weapons and armor. A third id and
            // value pair follows only when power1 is 181, so that test must stay after power1 has
            // been read.
            case ITEM_CLASS_USE_ITEM: {
                item.reqLv = message.getByte();
                item.ownTime = message.getShort() & 0x0FFFF;
                item.durMax = Tool.byte2short(message.getByte());
                item.price = message.getInt();
                item.round = message.getByte();
                item.area = message.getByte();
                item.power1 = Tool.byte2short(message.getByte());
                item.powerValue1 = message.getShort();
                item.power2 = Tool.byte2short(message.getByte());
                item.powerValue2 = message.getShort();
                item.vipLevelReq = message.getByte();
                //锻造技能书解析属性
                if (181 == item.power1) {
                    item.power3 = Tool.byte2short(message.getByte());
                    item.powerValue3 = message.getShort();
                }
                break;
            }
            case ITEM_CLASS_GEM: {
                item.price = message.getInt();
                item.power1 = Tool.byte2short(message.getByte());
                item.powerValue1 = message.getShort();
                break;
            }
            case ITEM_CLASS_QUEST: {
                item.price = message.getInt();
                break;
            }
            case ITEM_CLASS_ORTHER: {
                item.price = message.getInt();
                break;
            }
        }
    }

    /**
     * Shared middle block for weapons and armor, read after the stat requirements: three defenses,
     * slots 1-3 as a byte id and short value, skill text, the two bind slots, attack fields for
     * weapons only, then ascensionStar and star. It computes the class from type, so type must
     * already be set.
     */
    public static void fromItemAscensionStarInfo(Item item, Message message) {
        byte itemClass = item.getItemClass();
        item.def_str = message.getShort();
        item.def_agi = message.getShort();
        item.def_mag = message.getShort();
        item.power1 = Tool.byte2short(message.getByte());
        item.powerValue1 = message.getShort();
        item.power2 = Tool.byte2short(message.getByte());
        item.powerValue2 = message.getShort();
        item.power3 = Tool.byte2short(message.getByte());
        item.powerValue3 = message.getShort();

        item.skillDesc = message.getString();
        item.bindPower1 = Tool.byte2short(message.getByte());
        item.bindPowerValue1 = message.getShort();
        item.bindPower2 = Tool.byte2short(message.getByte());
        item.bindPowerValue2 = message.getShort();
        if (itemClass == ITEM_CLASS_WEAPON) {
            item.atkType = message.getByte();
            item.atk_time = message.getByte();
            item.atkMin = message.getShort();
            item.atkMax = message.getShort();
        }
        //进阶属性解析
        item.ascensionStar = message.getByte();
        item.star = message.getByte();
    }

    /**
     * Same field order as the optional upgrade block in fromBytesAtts2, followed by the two
     * upgrade star bytes, for messages that carry only the upgrade part of an item.
     */
    public static void fromItemAscensionUpgradeStarInfo(Item item, Message message) {
        item.power4 = message.getShort();
        item.powerValue4 = message.getShort();
        item.power5 = message.getShort();
        item.powerValue5 = message.getShort();
        item.power6 = message.getShort();
        item.powerValue6 = message.getShort();
        item.power7 = message.getShort();
        item.powerValue7 = message.getShort();
        item.upgradeAscensionStar = message.getByte();
        item.upgradeStar = message.getByte();
    }

    /**
     * Overwrites values and add values for slots 1-3 and both bind slots, in wire order. No ids
     * are read, so the item must already hold the right ids.
     */
    public static void fromIdentify1PowerBytes(Item item, Message message) {
        // 公共鉴定(普通鉴定)
        item.powerValue1 = message.getShort();
        item.powerValue1add = message.getShort();

        item.powerValue2 = message.getShort();
        item.powerValue2add = message.getShort();

        item.powerValue3 = message.getShort();
        item.powerValue3add = message.getShort();

        item.bindPowerValue1 = message.getShort();
        item.bindPowerValue1add = message.getShort();

        item.bindPowerValue2 = message.getShort();
        item.bindPowerValue2add = message.getShort();
    }

    /**
     * Reads ids and values for upgrade slots 4-7 without add values, so the add fields keep
     * whatever they held before.
     */
    public static void fromIdentifyUpgradePowerBytes(Item item, Message message) {
        item.power4 = message.getShort();
        item.powerValue4 = message.getShort();
        item.power5 = message.getShort();
        item.powerValue5 = message.getShort();
        item.power6 = message.getShort();
        item.powerValue6 = message.getShort();
        item.power7 = message.getShort();
        item.powerValue7 = message.getShort();
    }

    /**
     * Layout with each add value placed right after its id and value pair.
     */
    public static void newFromIdentifyUpgradePowerBytes(Item item, Message message) {
        item.power4 = message.getShort();
        item.powerValue4 = message.getShort();
        item.powerValue4add = message.getShort();
        item.power5 = message.getShort();
        item.powerValue5 = message.getShort();
        item.powerValue5add = message.getShort();
        item.power6 = message.getShort();
        item.powerValue6 = message.getShort();
        item.powerValue6add = message.getShort();
        item.power7 = message.getShort();
        item.powerValue7 = message.getShort();
        item.powerValue7add = message.getShort();
    }

    /**
     * Same data as newFromIdentifyUpgradePowerBytes, but all four add values come after the four
     * id and value pairs. Choosing the reader that does not match the message assigns values to
     * the wrong fields.
     */
    public static void oldFromIdentifyUpgradePowerBytes(Item item, Message message) {
        item.power4 = message.getShort();
        item.powerValue4 = message.getShort();
        item.power5 = message.getShort();
        item.powerValue5 = message.getShort();
        item.power6 = message.getShort();
        item.powerValue6 = message.getShort();
        item.power7 = message.getShort();
        item.powerValue7 = message.getShort();

        item.powerValue4add = message.getShort();
        item.powerValue5add = message.getShort();
        item.powerValue6add = message.getShort();
        item.powerValue7add = message.getShort();
        Tool.debug("----===item.powerValue4add=" + item.powerValue4add + ",----===item.powerValue4=" + item.powerValue4);
    }

    /**
     * Reads ids and values for slot 1, slot 2 and both bind slots, but not slot 3. Each add value
     * is present only when isNewProtocol is true, so the flag must match what the sender wrote.
     */
    public static void fromIdentify2PowerBytes1(Item item, Message message, boolean isNewProtocol) {
        item.power1 = Tool.byte2short(message.getByte());
        item.powerValue1 = message.getShort();
        if (isNewProtocol) {
            item.powerValue1add = message.getShort();
        }
        item.power2 = Tool.byte2short(message.getByte());
        item.powerValue2 = message.getShort();
        if (isNewProtocol) {
            item.powerValue2add = message.getShort();
        }
        item.bindPower1 = Tool.byte2short(message.getByte());
        item.bindPowerValue1 = message.getShort();
        if (isNewProtocol) {
            item.bindPowerValue1add = message.getShort();
        }
        item.bindPower2 = Tool.byte2short(message.getByte());
        item.bindPowerValue2 = message.getShort();
        if (isNewProtocol) {
            item.bindPowerValue2add = message.getShort();
        }
    }

    /**
     * Values and add values only, for slots 1-3 and both bind slots; ids stay as they are.
     */
    public static void fromIdentify2PowerBytes2(Item item, Message message) {
        item.powerValue1 = message.getShort();
        item.powerValue1add = message.getShort();
        item.powerValue2 = message.getShort();
        item.powerValue2add = message.getShort();
        item.powerValue3 = message.getShort();
        item.powerValue3add = message.getShort();

        item.bindPowerValue1 = message.getShort();
        item.bindPowerValue1add = message.getShort();
        item.bindPowerValue2 = message.getShort();
        item.bindPowerValue2add = message.getShort();

    }

    /**
     * Values and add values only, for upgrade slots 4-7; the ids and the upgrade stars stay as
     * they are.
     */
    public static void newFromIdentify2PowerBytes2(Item item, Message message) {
        item.powerValue4 = message.getShort();
        item.powerValue4add = message.getShort();
        item.powerValue5 = message.getShort();
        item.powerValue5add = message.getShort();
        item.powerValue6 = message.getShort();
        item.powerValue6add = message.getShort();
        item.powerValue7 = message.getShort();
        item.powerValue7add = message.getShort();

    }

    /**
     * Same layout as fromIdentify2PowerBytes1: slot 3 is not read and add values depend on
     * isNewProtocol.
     */
    public static void fromIdentify3PowerBytes1(Item item, Message message, boolean isNewProtocol) {
        item.power1 = Tool.byte2short(message.getByte());
        item.powerValue1 = message.getShort();
        if (isNewProtocol) {
            item.powerValue1add = message.getShort();
        }
        item.power2 = Tool.byte2short(message.getByte());
        item.powerValue2 = message.getShort();
        if (isNewProtocol) {
            item.powerValue2add = message.getShort();
        }
        item.bindPower1 = Tool.byte2short(message.getByte());
        item.bindPowerValue1 = message.getShort();
        if (isNewProtocol) {
            item.bindPowerValue1add = message.getShort();
        }
        item.bindPower2 = Tool.byte2short(message.getByte());
        item.bindPowerValue2 = message.getShort();
        if (isNewProtocol) {
            item.bindPowerValue2add = message.getShort();
        }
    }

    /**
     * Same layout as fromIdentify2PowerBytes2.
     */
    public static void fromIdentify3PowerBytes2(Item item, Message message) {
        item.powerValue1 = message.getShort();
        item.powerValue1add = message.getShort();
        item.powerValue2 = message.getShort();
        item.powerValue2add = message.getShort();
        item.powerValue3 = message.getShort();
        item.powerValue3add = message.getShort();

        item.bindPowerValue1 = message.getShort();
        item.bindPowerValue1add = message.getShort();
        item.bindPowerValue2 = message.getShort();
        item.bindPowerValue2add = message.getShort();
    }

    /**
     * Copies template data onto another item. Durability is set from durMax, so the copy starts
     * fully repaired. quantity, slotPos, status and expireTime are not copied here;
     * setVarItemDataTo carries those.
     */
    public void setItemDataTo(Item item) {
        item.durability = durMax;
        item.attachDone = attachDone;
        item.attachPower = attachPower;
        item.attachValue = attachValue;
        item.id = id;
        item.name = name;
        item.icon = icon;
        item.bagIcon = bagIcon;
        item.info = info;
        item.type = type;
        item.grade = grade;
        item.reqLv = reqLv;
        item.reqStr = reqStr;
        item.reqCon = reqCon;
        item.reqAgi = reqAgi;
        item.reqIlt = reqIlt;
        item.reqWis = reqWis;
        item.atkType = atkType;
        item.atk_time = atk_time;
        item.atkMin = atkMin;
        item.atkMax = atkMax;
        item.def_str = def_str;
        item.def_agi = def_agi;
        item.def_mag = def_mag;
        item.hitrate = hitrate;
        item.round = round;
        item.area = area;

        setItemPowerDataTo(item);

        item.skillDesc = skillDesc;
        item.ownTime = ownTime;
        item.durMax = durMax;
        item.price = price;
        item.autoBinding = autoBinding;
        item.stackNum = stackNum;
        item.attachCount = attachCount;
        item.itemSet = itemSet;

        item.itemSetPower = itemSetPower;
        item.itemSetPowerValue = itemSetPowerValue;

        item.fashIcon1 = fashIcon1;
        item.fashIcon2 = fashIcon2;
        item.fashIcon3 = fashIcon3;
        item.vipLevelReq = vipLevelReq;
        //进阶装备
        item.ascensionStar = ascensionStar;
        item.upgradeAscensionStar = upgradeAscensionStar;
        item.upgradeStar = upgradeStar;
        item.star = star;

        //炭灰装备
        item.enchantPower1 = enchantPower1;
        item.enchantPowerValue1 = enchantPowerValue1;
        item.enchantPower2 = enchantPower2;
        item.enchantPowerValue2 = enchantPowerValue2;
    }

    /**
     * Copies every power triple for slots 1-7 and the bind slots, plus the upgrade flag. The star
     * fields that scale these values are copied by setItemDataTo instead.
     */
    public void setItemPowerDataTo(Item item) {
        item.power1 = power1;
        item.powerValue1 = powerValue1;
        item.powerValue1add = powerValue1add;
        item.power2 = power2;
        item.powerValue2 = powerValue2;
        item.powerValue2add = powerValue2add;
        item.power3 = power3;
        item.powerValue3 = powerValue3;
        item.powerValue3add = powerValue3add;
        item.bindPower1 = bindPower1;
        item.bindPowerValue1 = bindPowerValue1;
        item.bindPowerValue1add = bindPowerValue1add;
        item.bindPower2 = bindPower2;
        item.bindPowerValue2 = bindPowerValue2;
        item.bindPowerValue2add = bindPowerValue2add;

        item.isUpgradeItem = isUpgradeItem;
        item.power4 = power4;
        item.powerValue4 = powerValue4;
        item.powerValue4add = powerValue4add;
        item.power5 = power5;
        item.powerValue5 = powerValue5;
        item.powerValue5add = powerValue5add;
        item.power6 = power6;
        item.powerValue6 = powerValue6;
        item.powerValue6add = powerValue6add;
        item.power7 = power7;
        item.powerValue7 = powerValue7;
        item.powerValue7add = powerValue7add;
    }

    /**
     * @param isNewProtocol 是否是新协议
     */
    public void setCombinAttribute(Message message, boolean isNewProtocol) {
        // Reads the result of a combine into this item: ids and values for slots 1-3 and both bind
        // slots, each followed by an optional add value. Which add values appear depends on
        // isNewProtocol and on this item's current ascensionStar, so the item must hold its star
        // data before this call.
        this.power1 = Tool.byte2short(message.getByte());
        this.powerValue1 = message.getShort();
        if (isNewProtocol) {
            this.powerValue1add = message.getShort();
        }
        this.power2 = Tool.byte2short(message.getByte());
        this.powerValue2 = message.getShort();
        if (ascensionStar > 0) {
            this.powerValue2add = message.getShort();
        }
        this.power3 = Tool.byte2short(message.getByte());
        this.powerValue3 = message.getShort();
        if (isNewProtocol) {
            this.powerValue3add = message.getShort();
        }

        this.bindPower1 = Tool.byte2short(message.getByte());
        this.bindPowerValue1 = message.getShort();
        if (isNewProtocol) {
            this.bindPowerValue1add = message.getShort();
        }
        this.bindPower2 = Tool.byte2short(message.getByte());
        this.bindPowerValue2 = message.getShort();
        if (isNewProtocol) {
            this.bindPowerValue2add = message.getShort();
        }
    }

    /**
     * Values only, for slots 1-3 and both bind slots; each add value is present only with
     * isNewProtocol, and ids stay unchanged.
     */
    public void setCombinAttribute2(Message message, boolean isNewProtocol) {
        this.powerValue1 = message.getShort();
        if (isNewProtocol) {
            this.powerValue1add = message.getShort();
        }
        this.powerValue2 = message.getShort();
        if (isNewProtocol) {
            this.powerValue2add = message.getShort();
        }
        this.powerValue3 = message.getShort();
        if (isNewProtocol) {
            this.powerValue3add = message.getShort();
        }

        this.bindPowerValue1 = message.getShort();
        if (isNewProtocol) {
            this.bindPowerValue1add = message.getShort();
        }
        this.bindPowerValue2 = message.getShort();
        if (isNewProtocol) {
            this.bindPowerValue2add = message.getShort();
        }
    }

    /**
     * True as soon as any of slots 1-3 or either bind slot has both a nonzero id and a nonzero
     * value. Upgrade, enchant and attach slots are not considered.
     */
    public boolean isHasPower() { //是否有属性显示
        boolean result = false;
        if (power1 != 0 && powerValue1 != 0) {
            result = true;
        }
        if (power2 != 0 && powerValue2 != 0) {
            result = true;
        }
        if (power3 != 0 && powerValue3 != 0) {
            result = true;
        }
        if (bindPower1 != 0 && bindPowerValue1 != 0) {
            result = true;
        }
        if (bindPower2 != 0 && bindPowerValue2 != 0) {
            result = true;
        }
        return result;
    }

    /**
     * Copies through setItemDataTo only, so the clone has quantity 0, slotPos -1, status 0,
     * expireTime -1 and full durability. Call setVarItemDataTo afterwards to carry the instance
     * state.
     */
    public Item clone() {
        Item dst = new Item();
        setItemDataTo(dst);
        return dst;
    }

    /**
     * Copies the per-instance fields that setItemDataTo leaves out, including the status bits and
     * expiry. A null target is ignored.
     */
    public void setVarItemDataTo(Item item) {
        if (item == null) {
            return;
        }
        item.quantity = quantity;
        item.durability = durability;
        item.attachDone = attachDone;
        item.attachPower = attachPower;
        item.attachValue = attachValue;
        item.slotPos = slotPos;
        item.status = status;
        item.expireTime = expireTime;
    }

    /**
     * EQP_ITEM_TYPE is answered before the durability check, so a broken item reports -400 instead
     * of its type. For every other index a broken item, a time item that has timed out, or a VIP
     * item that has timed out returns 0. Type 24 reports -1 for attack count and attack type.
     */
    public int get(int index) {
        if (index == EQP_ITEM_TYPE) { // 当没有更新耐久时耐久可能为<=0,固在此处特判一下
            return this.durability > 0 ? this.type : -400;
        }
        if (this.durability <= 0) {
            return 0;
        }

        if (isTimeItem() && isTimeItemTimeOut()) {
            return 0;
        }
        if (isVipItem() && isVipItemTimeOut()) {
            return 0;
        }
        switch (index) {
            case EQP_DEF_STR:
                return this.def_str;
            case EQP_DEF_AGI:
                return this.def_agi;
            case EQP_DEF_MAGIC:
                return this.def_mag;
            case EQP_HITRATE:
                return getItemHitRate();
            case EQP_ATK_MIN://最小攻击力值
                return this.atkMin;
            case EQP_ATK_MAX: //最大攻击力值 
                return this.atkMax;
            case EQP_HIT_TIME: // 第几次攻击 type=24,三界之王特殊处理
                if (this.type == 24) {
                    return -1;
                }
                return this.atk_time;
            case EQP_ATK_TYPE: // 攻击类型(物、法)type =24,表示三界之王，特殊处理
                if (this.type == 24) {
                    return -1;
                }
                return this.atkType;
            case EQP_ITEM_SET_ID:
                return getItemSetID();
        }
        return 0;
    }

    /**
     * Lists slots 1-3 that have a positive id, one per line, using raw values with no star
     * scaling. Bind, upgrade, attach and enchant slots are not included.
     */
    public String getPowerDesc() {
        StringBuffer powerStr = new StringBuffer();
        if (this.power1 > 0) {
            powerStr.append(Define.getPowerDesc(this.power1, this.powerValue1) + "\n");
        }
        if (this.power2 > 0) {
            powerStr.append(Define.getPowerDesc(this.power2, this.powerValue2) + "\n");
        }
        if (this.power3 > 0) {
            powerStr.append(Define.getPowerDesc(this.power3, this.powerValue3) + "\n");
        }
        return powerStr.toString();
    }

    /**
     * Sums every slot whose id equals power. Slots 1-3, attach and enchant always count; bind
     * slots count only when bound; upgrade slots 4-7 only when bound and isUpgradeItemOpen is set.
     * Example: slot 1 matching at 134 after scaling plus a matching attach of 5 plus an enchant of
     * 3 gives 142. If several slots share an id their values add up.
     */
    public int getPowerValue(int power) {
        if (this.durability <= 0) {
            return 0;
        }
        if (isTimeItem() && isTimeItemTimeOut()) {
            return 0;
        }
        if (isVipItem() && isVipItemTimeOut()) {
            return 0;
        }
        //加上对进阶装备的加强属性
        int result = 0;
        result += getPower1AndPower2(power);

        if (isBinded()) {
            if (this.bindPower1 == power) {
                result += getpowerValueAdd(bindPowerValue1, ascensionStar, star, isBinded(), isAscension(bindPower1));
            }
            if (this.bindPower2 == power) {
                result += getpowerValueAdd(bindPowerValue2, ascensionStar, star, isBinded(), isAscension(bindPower2));
            }
        }

        if (this.attachPower == power) {
            result += this.attachValue;
        }

        //炭灰装备属性
        if (this.enchantPower1 == power) {
            result += this.enchantPowerValue1;
        }
        if (this.enchantPower2 == power) {
            result += this.enchantPowerValue2;
        }
        //进阶装备属性(进阶装备属性必须绑定后才有效)
        if (isBinded() && isUpgradeItemOpen) {
            if (this.power4 == power) {
                result += getpowerValueAdd(powerValue4, upgradeAscensionStar, upgradeStar, isBinded(), isAscension(power4));
            }
            if (this.power5 == power) {
                result += getpowerValueAdd(powerValue5, upgradeAscensionStar, upgradeStar, isBinded(), isAscension(power5));
            }
            if (this.power6 == power) {
                result += getpowerValueAdd(powerValue6, upgradeAscensionStar, upgradeStar, isBinded(), isAscension(power6));
            }
            if (this.power7 == power) {
                result += getpowerValueAdd(powerValue7, upgradeAscensionStar, upgradeStar, isBinded(), isAscension(power7));
            }

        }
        return result;
    }

    /**
     * Slots 1-3 only, each passed through getpowerValueAdd with ascensionStar and star. The
     * binding check happens inside getpowerValueAdd, so an unbound item gets the raw values.
     */
    public int getPower1AndPower2(int power) {
        int result = 0;
        if (this.power1 == power) {
            result += getpowerValueAdd(powerValue1, ascensionStar, star, isBinded(), isAscension(power1));
        }
        if (this.power2 == power) {
            result += getpowerValueAdd(powerValue2, ascensionStar, star, isBinded(), isAscension(power2));
        }
        if (this.power3 == power) {
            result += getpowerValueAdd(powerValue3, ascensionStar, star, isBinded(), isAscension(power3));
        }
        return result;
    }

    /**
     * @param isAscension 是否是可升阶属性
     */
    public static short getpowerValueAdd(short powerValue, byte ascensionStar, byte star, boolean isBinded, boolean isAscension) {
        // Adds round(|value| * ascensionStar * star / 100) to the signed value when the item is
        // bound, the id is eligible and both stars are positive. Example: 120 with stars 4 and 3
        // gives (1440 + 50) / 100 = 14, so 134. For -30 with stars 3 and 5 the bonus is 5, giving
        // -25. Sums above Short.MAX_VALUE return Short.MAX_VALUE.
        if (isBinded && isAscension && ascensionStar > 0 && star > 0) {
            short absolutePower = powerValue;
            //取绝对值
            if (absolutePower < 0) {
                absolutePower = (short) (-absolutePower);
            }
            short addPower = (short) (((absolutePower * ascensionStar * star) + 50) / 100);
            if ((addPower + powerValue) > Short.MAX_VALUE) {
                return Short.MAX_VALUE;
            }
            return (short) (addPower + powerValue);
        }
        return powerValue;
    }

    /**
     * When power2 is 106 with a positive value, no world power is processed: power1 values 120 and
     * 167 only refresh the world icon, and any other power1 is first stored on player.power and
     * player.powerValue. Otherwise slot 1 and then slot 2 go through Define.processWorldPower. The
     * player must not be null on the path that stores values.
     */
    public void usePower(Player player) {
        if (power2 == 106 && powerValue2 > 0) {
            if (power1 == 120 || power1 == 167) {
                UIHandler.updateWorldIconPoint();
                return;
            }
            player.power = power1;
            player.powerValue = powerValue1;
            UIHandler.updateWorldIconPoint();
            return;
        }
        
        Define.processWorldPower(player, power1, powerValue1);
        Define.processWorldPower(player, power2, powerValue2);
    }

    /**
     * The checks run from the highest threshold down, so the first match wins: 0..6 gives 0, 7..9
     * gives 1, 10..14 gives 2, 15..18 gives 3, 19 and up gives 4. For example attachDone 12 gives
     * 2.
     */
    public int getWeaponFlashType() { // 武器闪光
        if (this.attachDone >= 19) {
            return 4;
        }
        if (this.attachDone >= 15) {
            return 3;
        }
        if (this.attachDone >= 10) {
            return 2;
        }
        if (this.attachDone >= 7) {
            return 1;
        }
        return 0;
    }

    /**
     * Either flag is enough. This result gates the bind and upgrade slots in getPowerValue and
     * star scaling in getpowerValueAdd.
     */
    public boolean isBinded() {
        //自动绑定或者是，已经绑定了
        return isAutoBinding() || (status & STATUS_BINDED) > 0;
    }

    /**
     * Any nonzero value read from the wire counts, including negative ones.
     */
    public boolean isAutoBinding() {//是否自动绑定
        return this.autoBinding != 0;
    }

    /**
     * Only sets the bit; setVarItemDataTo carries it to copies.
     */
    public void setBinded() {
        this.status |= STATUS_BINDED;
    }

    public boolean isShopLocked() { // 放到出售界面的物品和交易界面会有锁定状态,玩家只能够改变这个属性(如把锁放开)
        return ((this.status & STATUS_SHOP_LOCKED) > 0);
    }

    public void setShopLocked(boolean isLock) {
        setStatusBit(isLock, STATUS_SHOP_LOCKED);
    }

    public boolean isSelling() {
        return ((this.status & STATUS_SELLING) > 0);
    }

    public void setSelling(boolean selling) {
        setStatusBit(selling, STATUS_SELLING);
    }

    public boolean isMailSelect() {
        return ((this.status & STATUS_MAIL_SELECT) > 0);
    }

    public void setMailSelect(boolean selected) {
        setStatusBit(selected, STATUS_MAIL_SELECT);
    }

    public boolean isIntegral() {
        return ((this.status & STATUS_INTEGRAL) > 0);
    }

    public void setIntegral(boolean integral) {
        setStatusBit(integral, STATUS_INTEGRAL);
    }

    public boolean isEnchant() {
        return ((this.status & STATUS_ENCHANT) > 0);
    }

    public void setEnchant(boolean enchant) {
        setStatusBit(enchant, STATUS_ENCHANT);
    }

    /**
     * The compound assignment narrows the int result back to short, so only the low 16 bits are
     * kept; every STATUS_ constant fits. Clearing uses the complement of bit, so other bits are
     * kept.
     */
    public void setStatusBit(boolean on, int bit) {
        if (on) {
            this.status |= bit;
        } else {
            this.status &= ~bit;
        }
    }

    /**
     * Unlike the named predicates, this compares against 0 instead of greater than 0, so it also
     * reports the top bit of the short.
     */
    public boolean isStatusBit(int bit) {
        return 0 != (this.status & bit);
    }

    /**
     * Items locked in a shop or trade view, or listed for sale, cannot be acted on.
     */
    public boolean isNotOperate() {
        return (isShopLocked() || isSelling());
    }

    /**
     * Accepts type 0..24, 32 and 34..36. Because type is a byte, negative codes and 25..31, 33 and
     * 37 or more are rejected. This can differ from isEquipClass, which is based on getItemClass.
     */
    public boolean isCanEquip() {
        if ((this.type >= 0 && type <= 24) || (this.type == 32)
                || (this.type >= 34 && this.type <= 36)) { // 34:普通时装 35:紫色圣兽时装 36 橙色圣兽时装
            return true;
        } else {
            return false;
        }
    }

    /**
     * Armor is getItemClass's fallback, so unknown type codes pass here even when isCanEquip
     * rejects them. Example: type 37 falls to armor, so this returns true while isCanEquip returns
     * false.
     */
    public boolean isEquipClass() {
        return (getItemClass() == ITEM_CLASS_ARMOR || getItemClass() == ITEM_CLASS_WEAPON);
    }

    /**
     * Positions 0..29 are equipment slots; the default -1 and any position of 30 or more are not.
     */
    public boolean isEquited() {
        return (this.slotPos >= 0 && this.slotPos < 30);
    }

    public boolean isCanAttach() {
        return (this.attachCount > 0);
    }

    /**
     * Time items and shop-locked items never stack; otherwise stackNum must be above 1.
     */
    public boolean isStackable() {
        return (!isTimeItem() && !isShopLocked() && (this.stackNum > 1));
    }

    public boolean isPetType() { // 是否为宠物装备
        return this.type == 32;
    }

    /**
     * Checks only the slot position, not the type.
     */
    public boolean isPetEquip() {
        return (this.slotPos == 1);
    }

    /**
     * Any positive requirement marks a VIP item; once STATUS_VIP_TIME_OUT is set such an item
     * gives no stats.
     */
    public boolean isVipItem() {
        return (this.vipLevelReq > 0);
    }

    public boolean isPetEgg() {
        return this.power1 == 109;
    }

    public boolean isOpenStoreItem() {
        return power1 == 99;
    }

    public boolean isCountryBook() {
        return this.id == 40002;
    }

    public boolean isChangeNameItem() {
        return this.id == 40016;
    }

    public boolean isRepairItem() {
        return (this.id == 40008);
    }

    /**
     * Union of the pet-usable checks; isPetCanUseItem2 below is the same list without the
     * add-skill and reset items.
     */
    public boolean isPetCanUseItem() {
        return (isPetAgeItem() || isPetResetItem() || isPetExpItem() || isPetAddSkill() || isPetSkillBook() || isSkillPetItem() || isPetSealSkillBook());
    }

    /**
     * Items picked for one-key use: pet experience, country book or player experience.
     */
    public boolean isCanUseByOneKeyItem() {//一键使用的物品列表
        return (isPetExpItem() || isCountryBook()|| isPlayerExpItem());
    }

    public boolean isPetCanUseItem2() {
        return (isPetAgeItem() || isPetExpItem() || isPetSkillBook() || isSkillPetItem() || isPetSealSkillBook());
    }

    public boolean isSkillBook() {
        return this.type == 31;
    }

    public boolean isPetSkillBook() {
        return (this.type == 31 && power1 == 177);
    }

    public boolean isPetSealSkillBook() {
        return (power1 == 186);
    }

    public boolean isPetExpBook() {
        Tool.debug("id:" + id);
        return (this.id == 40047 || this.id == 40043 || this.id == 40006);
    }

    public boolean isPetAddSkill() {
        return (this.id == 40020);
    }

    public boolean isPetReset1() {
        return (this.id == 40004);
    }

    public boolean isPetReset2() {
        return (this.id == 40015);
    }

    public boolean isPetAgeItem() {
        return (this.id == 40005);
    }

    public boolean isPetResetItem() {
        return (isPetReset1() || isPetReset2());
    }

    public boolean isIdentifyScrollItem() {
        return this.id == 40000 || this.id == 40001;
    }

    public boolean isHighIdentifyScrollItem() {
        return this.id == 40022 || this.id == 40023;
    }

    public boolean isUpgradeIdentifyScrollItem() {
        return this.id == 40024 || this.id == 40025;
    }

    public boolean isUpgradeIntensifyScroll() {
        return this.id == 40026 || this.id == 40027;
    }

    public boolean isPetExpItem() {
        return this.power1 == 118;
    }

    public boolean isTitleItem() {
        return this.power1 == 112;
    }

    public boolean isPlayerExpItem() {
        return this.power1 == 119;
    }

    /**
     * power1 of 100, 101, 102, 183 or 184 makes a chest; isColorBox below accepts only 184.
     */
    public boolean isChestItem() {
        return this.power1 == 100 || this.power1 == 101 || this.power1 == 102 || this.power1 == 183 || this.power1 == 184;
    }

    public boolean isColorBox() {
        return this.power1 == 184;
    }

    public boolean isIdentifyItem() {
        return ((this.status & STATUS_CAN_IDENTIFY) > 0);
    }

    /**
     * Durability of 0 or below; the same condition makes get and getPowerValue return 0.
     */
    public boolean isDestroy() {
        return ((this.durability <= 0));
    }

    /**
     * Any durability below 10, which includes items that are already broken.
     */
    public boolean isWillDestroy() {
        return (this.durability < 10);
    }

    public boolean isTimeItem() {
        return ((this.status & STATUS_TIME_ITEM) > 0);
    }

    public boolean isTimeItemTimeOut() {
        return ((this.status & STATUS_TIME_OUT) > 0);
    }

    public boolean isVipItemTimeOut() {
        return ((this.status & STATUS_VIP_TIME_OUT) > 0);
    }

    /**
     * 根据时间设置来校验是否超时.
     */
    public void checkTimeItem() {
        // Sets or clears STATUS_TIME_OUT from the clock on each call. get and getPowerValue test
        // the bit, not the clock, so expiry affects stats only after this has been called.
        if (isExpired()) {
            status |= STATUS_TIME_OUT;
        } else {
            status &= ~STATUS_TIME_OUT;
        }
    }

    /**
     * expireTime must be positive, so the default -1 never expires. The remaining time equal to
     * zero already counts as expired.
     */
    public boolean isExpired() { // 检查是否过期
        return (expireTime > 0) && (((expireTime - System.currentTimeMillis()) <= 0));
    }

    public boolean isChangeSexItem() {
        return this.id == 42000;
    }

    public boolean isCpPointAddItem() {
        return this.id == 42001;
    }

    public boolean isSkillPlayerItem() {
        return this.id == 42004 || 42006 == this.id || 42017 == this.id;
    }

    public boolean isSkillPetItem() {
        return this.id == 42005 || 42007 == this.id || 42018 == this.id;
    }

    public boolean isSpPointAddItem() {
        return this.id == 42002;
    }

    public boolean isProsperityDegreePointAddItem() {
        return this.id == 42003;
    }
    
    /**
     * Battle use allows types 26 and 27, world use 27, 28 and 31, so type 27 is allowed in both.
     * CAN_USE_ALL returns true whatever the type.
     */
    public boolean isCanUse(int useType){
        switch(useType){
            case CAN_USE_BATTLE:
                return (this.type == 27 || this.type == 26); 
            case CAN_USE_WORLD:
                return (this.type == 27 || this.type == 28 || this.type == 31);
            case CAN_USE_ALL:
                return true;
            default:
                    return false;
        }
    }
    

    /**
     * True if either of the first two slots carries id 80 or 97.
     */
    public boolean isRebornItem() {
        return (power1 == 80 || power1 == 97) || (power2 == 80 || power2 == 97);
    }

    /**
     * Null, empty and "0" all come back as an empty string, so callers can test the result with
     * Tool.isNullText.
     */
    public String getInfo() {
        return info == null || info.equals("") || info.equals("0") ? "" : info;
    }

    public void setInfo(String str) {
        this.info = str;
    }

    /**
     * Returns false for a null player or item without touching errorBuffer. Level is checked for
     * every class, and usable items stop there. Other items also check strength, constitution,
     * agility, intelligence and wisdom through player.get, adding one line per shortfall, so the
     * buffer can collect several lines. Example: reqLv 30 with player level 27 adds a line
     * carrying 3.
     */
    public static boolean isValidEquipRequire(Player player, Item item, StringBuffer errorBuffer) {
        boolean valid = true;

        if (item == null) {
            valid = false;
        }
        if (player == null) {
            valid = false;
        }
        if (!valid) {
            return false;
        }

        int playerLevel = player.get(106);
        if (playerLevel < item.reqLv) {
            if (errorBuffer != null) {
                errorBuffer.append(Utilities.manageString("C\u1ea5p kh\u00f4ng \u0111\u1ee7, c\u00f2n thi\u1ebfu %U c\u1ea5p\n", "" + (item.reqLv - playerLevel)));
            }
            valid = false;
        }

        // 消耗品只检查等级
        if (item.getItemClass() == ITEM_CLASS_USE_ITEM) {
            return valid;
        }

        int playerSTr = player.get(6);
        if (playerSTr < item.reqStr) {
            if (errorBuffer != null) {
                errorBuffer.append(Utilities.manageString("S\u1ee9c M\u1ea1nh kh\u00f4ng \u0111\u1ee7: C\u00f2n thi\u1ebfu %U \u0111i\u1ec3m\n", "" + (item.reqStr - playerSTr)));
            }
            valid = false;
        }

        int playerCon = player.get(7);
        if (playerCon < item.reqCon) {
            if (errorBuffer != null) {
                errorBuffer.append(Utilities.manageString("Th\u1ec3 L\u1ef1c kh\u00f4ng \u0111\u1ee7: C\u00f2n thi\u1ebfu %U \u0111i\u1ec3m\n", "" + (item.reqCon - playerCon)));
            }
            valid = false;
        }

        int playerAgi = player.get(8);
        if (playerAgi < item.reqAgi) {
            if (errorBuffer != null) {
                errorBuffer.append(Utilities.manageString("Nhanh Nh\u1eb9n kh\u00f4ng \u0111\u1ee7: C\u00f2n thi\u1ebfu %U \u0111i\u1ec3m\n", "" + (item.reqAgi - playerAgi)));
            }
            valid = false;
        }

        int playerIlt = player.get(9);
        if (playerIlt < item.reqIlt) {
            if (errorBuffer != null) {
                errorBuffer.append(Utilities.manageString("Tr\u00ed L\u1ef1c kh\u00f4ng \u0111\u1ee7: C\u00f2n thi\u1ebfu %U \u0111i\u1ec3m\n", "" + (item.reqIlt - playerIlt)));
            }
            valid = false;
        }

        int playerWis = player.get(10);
        if (playerWis < item.reqWis) {
            if (errorBuffer != null) {
                errorBuffer.append(Utilities.manageString("C\u1ea3m Tr\u00ed kh\u00f4ng \u0111\u1ee7: C\u00f2n thi\u1ebfu %U \u0111i\u1ec3m\n", "" + (item.reqWis - playerWis)));
            }
            valid = false;
        }

        return valid;
    }

    /**
     * Returns "" when both ids are 0 or below. Each side falls back to a fixed no-effect text when
     * its id is 0 or below or its description is empty. Colors apply only when the two texts
     * differ: id 121 uses 0xB0A67A; with equal ids the old side stays plain and the new side is
     * red if its value dropped, else green; with different ids both are green. The result is
     * old->new.
     */
    private static final String getIdentifyString(short power1, short power1Value, short power2, short power2Value) {
        if (power1 <= 0 && power2 <= 0) {
            return "";
        }
        String str1 = Define.getPowerDesc(power1, power1Value);
        if (power1 <= 0 || Tool.isNullText(str1)) {
            str1 = "Kh\u00f4ng c\u00f3 t\u00e1c d\u1ee5ng";
        }
        String str2 = Define.getPowerDesc(power2, power2Value);
        if (power2 <= 0 || Tool.isNullText(str2)) {
            str2 = "Kh\u00f4ng c\u00f3 t\u00e1c d\u1ee5ng";
        }
        if (!str1.equals(str2)) {
            int color1 = 0x00FF00, color2 = 0x00FF00;
            if (power1 == 121) {
                color1 = 0xB0A67A;
            } else if (power1 == power2) {
                // 相同属性不着色
                color1 = -1;
            }
            if (power2 == 121) {
                color2 = 0xB0A67A;
            } else if (power2 == power1) {
                if (power2Value < power1Value) {// power2 < power1
                    color2 = 0xFF0000;
                }
            }
            if (color1 >= 0) {
                str1 = PowerString.makeColorString(str1, color1);
            }
            if (color2 >= 0) {
                str2 = PowerString.makeColorString(str2, color2);
            }
        }
        StringBuffer sb = new StringBuffer();
        sb.append(str1).append("->").append(str2);
        return sb.toString();
    }

    /**
     * Same rules as the four-argument version, but the descriptions include the add value and the
     * bind flag through Define.getPowerDesc. The red test still compares base values only, without
     * the add values.
     */
    private static final String getIdentifyString(short power1, short power1Value, short power1ValueAdd, boolean isBinded1, short power2, short power2Value, short power2ValueAdd, boolean isBinded2) {
        if (power1 <= 0 && power2 <= 0) {
            return "";
        }
        String str1 = Define.getPowerDesc(power1, power1Value, power1ValueAdd, isBinded1);
        if (power1 <= 0 || Tool.isNullText(str1)) {
            str1 = "Kh\u00f4ng c\u00f3 t\u00e1c d\u1ee5ng";
        }
        String str2 = Define.getPowerDesc(power2, power2Value, power2ValueAdd, isBinded2);
        if (power2 <= 0 || Tool.isNullText(str2)) {
            str2 = "Kh\u00f4ng c\u00f3 t\u00e1c d\u1ee5ng";
        }
        if (!str1.equals(str2)) {
            int color1 = 0x00FF00, color2 = 0x00FF00;
            if (power1 == 121) {
                color1 = 0xB0A67A;
            } else if (power1 == power2) {
                // 相同属性不着色
                color1 = -1;
            }
            if (power2 == 121) {
                color2 = 0xB0A67A;
            } else if (power2 == power1) {
                if (power2Value < power1Value) {// power2 < power1
                    color2 = 0xFF0000;
                }
            }
            if (color1 >= 0) {
                str1 = PowerString.makeColorString(str1, color1);
            }
            if (color2 >= 0) {
                str2 = PowerString.makeColorString(str2, color2);
            }
        }
        StringBuffer sb = new StringBuffer();
        sb.append(str1).append("->").append(str2);
        return sb.toString();
    }

    /**
     * Each of slots 1-3 and the bind slots becomes a green line when its id and scaled value are
     * both nonzero and the text is not empty; id 131 gets empty text from getPowerDesc and is left
     * out. Skill text follows in yellow. Upgrade slots 4-7 are not listed.
     */
    public String getAllPowerDesc() {
        StringBuffer sb = new StringBuffer();
        String str = null;
        short ptValue = 0;
        ptValue = getpowerValueAdd(powerValue1, ascensionStar, star, isBinded(), isAscension(power1));
        str = getPowerDesc(power1, ptValue);
        if (power1 != 0 && ptValue != 0 && !Tool.isNullText(str)) {
            sb.append(PowerString.makeColorString(str, 0x00FF00));
            sb.append("\n");
        }

        ptValue = getpowerValueAdd(powerValue2, ascensionStar, star, isBinded(), isAscension(power2));
        str = getPowerDesc(power2, ptValue);
        if (power2 != 0 && ptValue != 0 && !Tool.isNullText(str)) {
            sb.append(PowerString.makeColorString(str, 0x00FF00));
            sb.append("\n");
        }
        ptValue = getpowerValueAdd(powerValue3, ascensionStar, star, isBinded(), isAscension(power3));
        str = getPowerDesc(power3, ptValue);
        if (power3 != 0 && ptValue != 0 && !Tool.isNullText(str)) {
            sb.append(PowerString.makeColorString(str, 0x00FF00));
            sb.append("\n");
        }
        ptValue = getpowerValueAdd(bindPowerValue1, ascensionStar, star, isBinded(), isAscension(bindPower1));
        str = getPowerDesc(bindPower1, ptValue);
        if (bindPower1 != 0 && ptValue != 0 && !Tool.isNullText(str)) {
            sb.append(PowerString.makeColorString(str, 0x00FF00));
            sb.append("\n");
        }
        ptValue = getpowerValueAdd(bindPowerValue2, ascensionStar, star, isBinded(), isAscension(bindPower2));
        str = getPowerDesc(bindPower2, ptValue);
        if (bindPower2 != 0 && ptValue != 0 && !Tool.isNullText(str)) {
            sb.append(PowerString.makeColorString(str, 0x00FF00));
            sb.append("\n");
        }
        if (!Tool.isNullText(skillDesc)) {
            sb.append(PowerString.makeColorString(skillDesc, 0xFFFF00));
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Returns null if either item is null, or in COMPARE_ALL mode if either one cannot be
     * equipped. Binding is read once from each item and passed to the add-aware descriptions.
     * Three branches build old -> new lines: upgrade identify, identify or combine, and the full
     * comparison used for every other compareType.
     */
    public static String getEquipCompareDesc(Item newItem, Item oldItem, byte compareType) {
        if (oldItem == null || newItem == null) {
            return null;
        }
        if (compareType == Item.COMPARE_ALL && (!oldItem.isCanEquip() || !newItem.isCanEquip())) {
            return null;
        }
        boolean isBinded = oldItem.isBinded();
        boolean isBinded2 = newItem.isBinded();
        StringBuffer sb = new StringBuffer();
        if (compareType == COMPARE_IDENTIFY_G) { //升阶鉴定
            String desc = "";
            String powerDesc = "";
            // For each upgrade slot, the add-aware variant is used only when both items have
            // upgrade ascension stars; otherwise only base values are compared. A slot is left out
            // when its text is empty or both sides carry id 131. Slots 4-7 are labeled 1 to 4.
            if (oldItem.upgradeAscensionStar > 0 && newItem.upgradeAscensionStar > 0) {
                powerDesc = getIdentifyString(oldItem.power4, oldItem.powerValue4, oldItem.powerValue4add, isBinded, newItem.power4, newItem.powerValue4, newItem.powerValue4add, isBinded2);
            } else {
                powerDesc = getIdentifyString(oldItem.power4, oldItem.powerValue4, newItem.power4, newItem.powerValue4);
            }
            if (!Tool.isNullText(powerDesc) && !(oldItem.power4 == 131 && newItem.power4 == 131)) {
                desc = Utilities.manageString("Hi\u1ec7u qu\u1ea3 ti\u1ebfn b\u1eadc %U: %U", new String[]{"1", powerDesc});
                sb.append(desc).append("\n");
            }

            powerDesc = "";
            desc = "";
            if (oldItem.upgradeAscensionStar > 0 && newItem.upgradeAscensionStar > 0) {
                powerDesc = getIdentifyString(oldItem.power5, oldItem.powerValue5, oldItem.powerValue5add, isBinded, newItem.power5, newItem.powerValue5, newItem.powerValue5add, isBinded2);
            } else {
                powerDesc = getIdentifyString(oldItem.power5, oldItem.powerValue5, newItem.power5, newItem.powerValue5);
            }

            if (!Tool.isNullText(powerDesc) && !(oldItem.power5 == 131 && newItem.power5 == 131)) {
                desc = Utilities.manageString("Hi\u1ec7u qu\u1ea3 ti\u1ebfn b\u1eadc %U: %U", new String[]{"2", powerDesc});
                sb.append(desc).append("\n");
            }

            powerDesc = "";
            desc = "";
            if (oldItem.upgradeAscensionStar > 0 && newItem.upgradeAscensionStar > 0) {
                powerDesc = getIdentifyString(oldItem.power6, oldItem.powerValue6, oldItem.powerValue6add, isBinded, newItem.power6, newItem.powerValue6, newItem.powerValue6add, isBinded2);
            } else {
                powerDesc = getIdentifyString(oldItem.power6, oldItem.powerValue6, newItem.power6, newItem.powerValue6);
            }
            if (!Tool.isNullText(powerDesc) && !(oldItem.power6 == 131 && newItem.power6 == 131)) {
                desc = Utilities.manageString("Hi\u1ec7u qu\u1ea3 ti\u1ebfn b\u1eadc %U: %U", new String[]{"3", powerDesc});
                sb.append(desc).append("\n");
            }

            powerDesc = "";
            desc = "";
            if (oldItem.upgradeAscensionStar > 0 && newItem.upgradeAscensionStar > 0) {
                powerDesc = getIdentifyString(oldItem.power7, oldItem.powerValue7, oldItem.powerValue7add, isBinded, newItem.power7, newItem.powerValue7, newItem.powerValue7add, isBinded2);
            } else {
                powerDesc = getIdentifyString(oldItem.power7, oldItem.powerValue7, newItem.power7, newItem.powerValue7);
            }

            if (!Tool.isNullText(powerDesc) && !(oldItem.power7 == 131 && newItem.power7 == 131)) {
                desc = Utilities.manageString("Hi\u1ec7u qu\u1ea3 ti\u1ebfn b\u1eadc %U: %U", new String[]{"4", powerDesc});
                sb.append(desc).append("\n");
            }
        } else if (compareType == Item.COMPARE_IDENTIFY || compareType == Item.COMPARE_COMBIN) { // 鉴定
            // Combine mode starts with a star line built by GameWorld.getStarInfo from each item's
            // star and ascensionStar.
            if (compareType == Item.COMPARE_COMBIN) {
                //增加升阶星级的比较
                String starStr1 = GameWorld.getStarInfo(oldItem.star, oldItem.ascensionStar);
                String starStr2 = GameWorld.getStarInfo(newItem.star, newItem.ascensionStar);
                sb.append(Utilities.manageString("Th\u0103ng sao: %U --> %U \n", new String[]{starStr1, starStr2}));
            }
            String str = "";
            String desc = "";
            // Slots 1-3 and both bind slots follow the same pattern as the upgrade branch, but the
            // add-aware variant depends on ascensionStar instead of upgradeAscensionStar.
            if (oldItem.ascensionStar > 0 && newItem.ascensionStar > 0) {
                str = getIdentifyString(oldItem.power1, oldItem.powerValue1, oldItem.powerValue1add, isBinded, newItem.power1, newItem.powerValue1, newItem.powerValue1add, isBinded2);
            } else {
                str = getIdentifyString(oldItem.power1, oldItem.powerValue1, newItem.power1, newItem.powerValue1);
            }
            if (!Tool.isNullText(str) && !(oldItem.power1 == 131 && newItem.power1 == 131)) {
                desc = Utilities.manageString("Hi\u1ec7u \u1ee9ng %U: %U", new String[]{"1", str});
                sb.append(desc).append("\n");
            }

            str = "";
            desc = "";
            if (oldItem.ascensionStar > 0 && newItem.ascensionStar > 0) {
                str = getIdentifyString(oldItem.power2, oldItem.powerValue2, oldItem.powerValue2add, isBinded, newItem.power2, newItem.powerValue2, newItem.powerValue2add, isBinded2);
            } else {
                str = getIdentifyString(oldItem.power2, oldItem.powerValue2, newItem.power2, newItem.powerValue2);
            }
            if (!Tool.isNullText(str) && !(oldItem.power2 == 131 && newItem.power2 == 131)) {
                desc = Utilities.manageString("Hi\u1ec7u \u1ee9ng %U: %U", new String[]{"2", str});
                sb.append(desc).append("\n");
            }

            str = "";
            desc = "";
            if (oldItem.ascensionStar > 0 && newItem.ascensionStar > 0) {
                str = getIdentifyString(oldItem.power3, oldItem.powerValue3, oldItem.powerValue3add, isBinded, newItem.power3, newItem.powerValue3, newItem.powerValue3add, isBinded2);
            } else {
                str = getIdentifyString(oldItem.power3, oldItem.powerValue3, newItem.power3, newItem.powerValue3);
            }
            if (!Tool.isNullText(str) && !(oldItem.power3 == 131 && newItem.power3 == 131)) {
                desc = Utilities.manageString("Hi\u1ec7u \u1ee9ng %U: %U", new String[]{"3", str});
                sb.append(desc).append("\n");
            }

            str = "";
            desc = "";
            if (oldItem.ascensionStar > 0 && newItem.ascensionStar > 0) {
                str = getIdentifyString(oldItem.bindPower1, oldItem.bindPowerValue1, oldItem.bindPowerValue1add, isBinded, newItem.bindPower1, newItem.bindPowerValue1, newItem.bindPowerValue1add, isBinded2);
            } else {
                str = getIdentifyString(oldItem.bindPower1, oldItem.bindPowerValue1, newItem.bindPower1, newItem.bindPowerValue1);
            }
            if (!Tool.isNullText(str) && !(oldItem.bindPower1 == 131 && newItem.bindPower1 == 131)) {
                desc = Utilities.manageString("Kh\u00f3a hi\u1ec7u \u1ee9ng%U: %U", new String[]{"1", str});
                sb.append(desc).append("\n");
            }

            str = "";
            desc = "";
            if (oldItem.ascensionStar > 0 && newItem.ascensionStar > 0) {
                str = getIdentifyString(oldItem.bindPower2, oldItem.bindPowerValue2, oldItem.bindPowerValue2add, isBinded, newItem.bindPower2, newItem.bindPowerValue2, newItem.bindPowerValue2add, isBinded2);
            } else {
                str = getIdentifyString(oldItem.bindPower2, oldItem.bindPowerValue2, newItem.bindPower2, newItem.bindPowerValue2);
            }
            if (!Tool.isNullText(str) && !(oldItem.bindPower2 == 131 && newItem.bindPower2 == 131)) {
                desc = Utilities.manageString("Kh\u00f3a hi\u1ec7u \u1ee9ng%U: %U", new String[]{"2", str});
                sb.append(desc).append("\n");
            }

            String error = "";
            // Combine mode adds a skill line when either item has skill text; the side without one
            // shows the fixed no-effect text.
            if (compareType == Item.COMPARE_COMBIN) {
                if (!Tool.isNullText(oldItem.skillDesc) || !Tool.isNullText(newItem.skillDesc)) {
                    error = "K\u0129 n\u0103ng h\u1ee3p th\u00e0nh:";
                    error += Tool.isNullText(oldItem.skillDesc) ? "Kh\u00f4ng c\u00f3 t\u00e1c d\u1ee5ng" : PowerString.makeColorString(oldItem.skillDesc, 0xFFFF00);
                    error += "->";
                    error += Tool.isNullText(newItem.skillDesc) ? "Kh\u00f4ng c\u00f3 t\u00e1c d\u1ee5ng" : PowerString.makeColorString(newItem.skillDesc, 0xFFFF00);
                    sb.append(error);
                    sb.append("\n");
                }
            }
        } else {
            // Full comparison: a name line, then a star line only for COMPARE_ALL, then level and
            // damage range always. Durability, attack count, the three defenses, hit rate, round
            // and area appear only when they differ and the new value is positive or nonzero.
            // Attack count is shown one-based.
            sb.append(oldItem.getNameInfo()).append(" -> ").append(newItem.getNameInfo()).append("\n");
            if (compareType == Item.COMPARE_ALL) { //当是普通的数据比较时，才比较升阶属性
                //当前/最大星数 
                String starStr1 = GameWorld.getStarInfo(oldItem.star, oldItem.ascensionStar) + " " + GameWorld.getUpgradeStarInfo(oldItem.upgradeStar, oldItem.upgradeAscensionStar);
                String starStr2 = GameWorld.getStarInfo(newItem.star, newItem.ascensionStar) + " " + GameWorld.getUpgradeStarInfo(newItem.upgradeStar, newItem.upgradeAscensionStar);
                sb.append(Utilities.manageString("Th\u0103ng sao: %U --> %U \n", new String[]{starStr1, starStr2}));
            }
            //级别
            sb.append(Utilities.manageString("Lv: %U", Utilities.compareColorText(oldItem.reqLv, newItem.reqLv) + "\n"));
            if (oldItem.durability != newItem.durability && newItem.durability > 0) {//耐久
                sb.append(Utilities.manageString("\u0110\u1ed9 b\u1ec1n: %U", Utilities.compareColorText(oldItem.durability, newItem.durability) + "\n"));
            }
            if (oldItem.atk_time != newItem.atk_time && newItem.atk_time != 0) {//攻击次数
                sb.append(Utilities.manageString("L\u1ea7n T\u1ea5n C\u00f4ng: %U", Utilities.compareColorText(oldItem.atk_time + 1, newItem.atk_time + 1) + "\n"));
            }
            sb.append(Utilities.manageString("S\u00e1t th\u01b0\u01a1ng: %U", Utilities.compareColorText(oldItem.atkMin, oldItem.atkMax, newItem.atkMin, newItem.atkMax, "~") + "\n"));
            if (oldItem.def_str != newItem.def_str && newItem.def_str > 0) {
                sb.append(Utilities.manageString("H\u1ed9 gi\u00e1p ch\u00e9m: %U", Utilities.compareColorText(oldItem.def_str, newItem.def_str) + "\n"));
            }
            if (oldItem.def_agi != newItem.def_agi && newItem.def_agi > 0) {
                sb.append(Utilities.manageString("H\u1ed9 gi\u00e1p \u0111\u00e2m: %U", Utilities.compareColorText(oldItem.def_agi, newItem.def_agi) + "\n"));
            }
            if (oldItem.def_mag != newItem.def_mag && newItem.def_mag > 0) {
                sb.append(Utilities.manageString("H\u1ed9 gi\u00e1p ma ph\u00e1p: %U", Utilities.compareColorText(oldItem.def_mag, newItem.def_mag) + "\n"));
            }
            if (oldItem.getItemHitRate() != newItem.getItemHitRate() && newItem.getItemHitRate() > 0) {
                sb.append(Utilities.manageString("Chu\u1ea9n X\u00e1c v\u0169 kh\u00ed: %U", Utilities.compareColorText(oldItem.getItemHitRate(), newItem.getItemHitRate()) + "\n"));
            }
            if (oldItem.round != newItem.round && newItem.round > 0) {
                sb.append(Utilities.manageString("Hi\u1ec7p duy tr\u00ec: %U", Utilities.compareColorText(oldItem.round, newItem.round) + "\n"));
            }
            if (oldItem.area != newItem.area && newItem.area > 0) {
                sb.append(Utilities.manageString("Ph\u1ea1m vi: %U", Define.getSkillAreaString(oldItem.area) + " -> " + Define.getSkillAreaString(newItem.area) + "\n"));
            }
            if (oldItem.attachPower != newItem.attachPower || oldItem.attachValue != newItem.attachValue) {
                sb.append(Utilities.manageString("Hi\u1ec7u \u1ee9ng kh\u1ea3m n\u1ea1m: %U", Utilities.comparePower(oldItem.attachPower, oldItem.attachValue, newItem.attachPower, newItem.attachValue) + "\n"));
            }
            // Power slots are compared on their scaled values, so a change in stars or binding
            // alone produces a row. A row appears when either the id or the scaled value differs.
            short oldItemPowerValueAdd = getpowerValueAdd(oldItem.powerValue1, oldItem.ascensionStar, oldItem.star, oldItem.isBinded(), oldItem.isAscension(oldItem.power1));
            short newItemPowerValueAdd = getpowerValueAdd(newItem.powerValue1, newItem.ascensionStar, newItem.star, newItem.isBinded(), newItem.isAscension(newItem.power1));
            if (oldItem.power1 != newItem.power1 || oldItemPowerValueAdd != newItemPowerValueAdd) {
                sb.append(Utilities.manageString("Hi\u1ec7u \u1ee9ng %U: %U", new String[]{"1", Utilities.comparePower(oldItem.power1, oldItemPowerValueAdd, newItem.power1, newItemPowerValueAdd) + "\n"}));
            }
            oldItemPowerValueAdd = getpowerValueAdd(oldItem.powerValue2, oldItem.ascensionStar, oldItem.star, oldItem.isBinded(), oldItem.isAscension(oldItem.power2));
            newItemPowerValueAdd = getpowerValueAdd(newItem.powerValue2, newItem.ascensionStar, newItem.star, newItem.isBinded(), newItem.isAscension(newItem.power2));
            if (oldItem.power2 != newItem.power2 || oldItemPowerValueAdd != newItemPowerValueAdd) {
                sb.append(Utilities.manageString("Hi\u1ec7u \u1ee9ng %U: %U", new String[]{"2", Utilities.comparePower(oldItem.power2, oldItemPowerValueAdd, newItem.power2, newItemPowerValueAdd) + "\n"}));
            }
            oldItemPowerValueAdd = getpowerValueAdd(oldItem.powerValue3, oldItem.ascensionStar, oldItem.star, oldItem.isBinded(), oldItem.isAscension(oldItem.power3));
            newItemPowerValueAdd = getpowerValueAdd(newItem.powerValue3, newItem.ascensionStar, newItem.star, newItem.isBinded(), newItem.isAscension(newItem.power3));
            if (oldItem.power3 != newItem.power3 || oldItemPowerValueAdd != newItemPowerValueAdd) {
                sb.append(Utilities.manageString("Hi\u1ec7u \u1ee9ng %U: %U", new String[]{"3", Utilities.comparePower(oldItem.power3, oldItemPowerValueAdd, newItem.power3, newItemPowerValueAdd) + "\n"}));
            }
            oldItemPowerValueAdd = getpowerValueAdd(oldItem.bindPowerValue1, oldItem.ascensionStar, oldItem.star, oldItem.isBinded(), oldItem.isAscension(oldItem.bindPower1));
            newItemPowerValueAdd = getpowerValueAdd(newItem.bindPowerValue1, newItem.ascensionStar, newItem.star, newItem.isBinded(), newItem.isAscension(newItem.bindPower1));
            if (oldItem.bindPower1 != newItem.bindPower1 || oldItemPowerValueAdd != newItemPowerValueAdd) {
                sb.append(Utilities.manageString("Kh\u00f3a hi\u1ec7u \u1ee9ng%U: %U", new String[]{"1", Utilities.comparePower(oldItem.bindPower1, oldItemPowerValueAdd, newItem.bindPower1, newItemPowerValueAdd) + "\n"}));
            }
            oldItemPowerValueAdd = getpowerValueAdd(oldItem.bindPowerValue2, oldItem.ascensionStar, oldItem.star, oldItem.isBinded(), oldItem.isAscension(oldItem.bindPower2));
            newItemPowerValueAdd = getpowerValueAdd(newItem.bindPowerValue2, newItem.ascensionStar, newItem.star, newItem.isBinded(), newItem.isAscension(newItem.bindPower2));
            if (oldItem.bindPower2 != newItem.bindPower2 || oldItemPowerValueAdd != newItemPowerValueAdd) {
                sb.append(Utilities.manageString("Kh\u00f3a hi\u1ec7u \u1ee9ng%U: %U", new String[]{"2", Utilities.comparePower(oldItem.bindPower2, oldItemPowerValueAdd, newItem.bindPower2, newItemPowerValueAdd) + "\n"}));
            }
            //进阶属性比较
            oldItemPowerValueAdd = getpowerValueAdd(oldItem.powerValue4, oldItem.upgradeAscensionStar, oldItem.upgradeStar, oldItem.isBinded(), oldItem.isAscension(oldItem.power4));
            // Upgrade slots 4-7 use the upgrade star pair for scaling, matching getPowerValue and
            // itemUpgradeDesc.
            newItemPowerValueAdd = getpowerValueAdd(newItem.powerValue4, newItem.upgradeAscensionStar, newItem.upgradeStar, newItem.isBinded(), newItem.isAscension(newItem.power4));
            if (oldItem.power4 != newItem.power4 || oldItemPowerValueAdd != newItemPowerValueAdd) {
                sb.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 ti\u1ebfn b\u1eadc %U: %U", new String[]{"1", Utilities.comparePower(oldItem.power4, oldItemPowerValueAdd, newItem.power4, newItemPowerValueAdd) + "\n"}));
            }
            oldItemPowerValueAdd = getpowerValueAdd(oldItem.powerValue5, oldItem.upgradeAscensionStar, oldItem.upgradeStar, oldItem.isBinded(), oldItem.isAscension(oldItem.power5));
            newItemPowerValueAdd = getpowerValueAdd(newItem.powerValue5, newItem.upgradeAscensionStar, newItem.upgradeStar, newItem.isBinded(), newItem.isAscension(newItem.power5));
            if (oldItem.power5 != newItem.power5 || oldItemPowerValueAdd != newItemPowerValueAdd) {
                sb.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 ti\u1ebfn b\u1eadc %U: %U", new String[]{"2", Utilities.comparePower(oldItem.power5, oldItemPowerValueAdd, newItem.power5, newItemPowerValueAdd) + "\n"}));
            }
            oldItemPowerValueAdd = getpowerValueAdd(oldItem.powerValue6, oldItem.upgradeAscensionStar, oldItem.upgradeStar, oldItem.isBinded(), oldItem.isAscension(oldItem.power6));
            newItemPowerValueAdd = getpowerValueAdd(newItem.powerValue6, newItem.upgradeAscensionStar, newItem.upgradeStar, newItem.isBinded(), newItem.isAscension(newItem.power6));
            if (oldItem.power6 != newItem.power6 || oldItemPowerValueAdd != newItemPowerValueAdd) {
                sb.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 ti\u1ebfn b\u1eadc %U: %U", new String[]{"3", Utilities.comparePower(oldItem.power6, oldItemPowerValueAdd, newItem.power6, newItemPowerValueAdd) + "\n"}));
            }
            oldItemPowerValueAdd = getpowerValueAdd(oldItem.powerValue7, oldItem.upgradeAscensionStar, oldItem.upgradeStar, oldItem.isBinded(), oldItem.isAscension(oldItem.power7));
            newItemPowerValueAdd = getpowerValueAdd(newItem.powerValue7, newItem.upgradeAscensionStar, newItem.upgradeStar, newItem.isBinded(), newItem.isAscension(newItem.power7));
            if (oldItem.power7 != newItem.power7 || oldItemPowerValueAdd != newItemPowerValueAdd) {
                sb.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 ti\u1ebfn b\u1eadc %U: %U", new String[]{"4", Utilities.comparePower(oldItem.power7, oldItemPowerValueAdd, newItem.power7, newItemPowerValueAdd) + "\n"}));
            }
            // The skill line uses green for an item that has a skill and 0xFADA89 for the
            // no-effect placeholder that getSkillDesc returns otherwise.
            if (oldItem.isHasSkill() || newItem.isHasSkill()) {
                StringBuffer skillDescBuffer = new StringBuffer();
                skillDescBuffer.append("K\u0129 n\u0103ng h\u1ee3p th\u00e0nh");
                skillDescBuffer.append(PowerString.makeColorString(oldItem.getSkillDesc(), oldItem.isHasSkill() ? 0x00FF00 : 0xFADA89));
                skillDescBuffer.append(" -> ");
                skillDescBuffer.append(PowerString.makeColorString(newItem.getSkillDesc(), newItem.isHasSkill() ? 0x00FF00 : 0xFADA89));
                skillDescBuffer.append("\n");
                sb.append(skillDescBuffer.toString());
            }
        }
        return sb.toString();
    }

    /**
     * Never returns empty text, so the compare dialogs always have something to show on either
     * side.
     */
    public String getSkillDesc() {
        return Tool.isNullText(skillDesc) ? "Kh\u00f4ng c\u00f3 t\u00e1c d\u1ee5ng" : skillDesc;
    }

    /**
     * Builds the inlay dialog text from the name and the attach description. With isAttach it adds
     * a red warning when the last inlay broke, followed by the success rate from
     * getAttachRateDesc.
     */
    public String getAttackInfo(boolean isAttach) {
        String desc = Utilities.manageString("Trang b\u1ecb kh\u1ea3m n\u1ea1m c\u1ee7a mi: %U", "\n" + getNameInfo() + "\n" + PowerString.makeColorString(getAttackPowerDesc(true), 0x00FF00));
        if (isAttach) {
            if (isAttackBroken()) {
                desc += ("\n" + PowerString.makeColorString("Trang b\u1ecb n\u00e0y l\u1ea7n tr\u01b0\u1edbc kh\u1ea3m th\u1ea5t b\u1ea1i, n\u1ebfu ti\u1ebfp t\u1ee5c kh\u1ea3m s\u1ebd x\u00f3a thu\u1ed9c t\u00ednh kh\u1ea3m l\u00fac tr\u01b0\u1edbc, t\u00ednh to\u00e1n l\u1ea1i", 0xFF0000));
            }
            desc += Utilities.manageString("\nH\u00e3y ch\u1ecdn b\u1ea3o th\u1ea1ch mu\u1ed1n kh\u1ea3m %U", getAttachRateDesc(isAttach));
            return desc;
        }
        return desc;
    }

    /**
     * Returns empty text when the last inlay broke. The rate is 100% while attachDone is below 3
     * and 50% after that, so attachDone 2 shows 100% and 3 shows 50%. The text is wrapped in
     * parentheses, colored yellow and starts with a newline.
     */
    public String getAttachRateDesc(boolean isFrist) {
        String rateDesc = "";
        if (isAttackBroken()) {
            return rateDesc;
        }
        rateDesc = isFrist ? "T\u1ec9 l\u1ec7 th\u00e0nh c\u00f4ng" : "T\u1ec9 l\u1ec7 l\u1ea7n sau kh\u1ea3m th\u00e0nh c\u00f4ng";
        if (attachDone < 3) {
            rateDesc += "100%";
        } else {
            rateDesc += "50%";
        }
        rateDesc = "\n" + PowerString.makeColorString("(" + rateDesc + ")", 0xFFFF00);
        return rateDesc;
    }

    /**
     * Confirmation text for inlaying again after a broken inlay: the current attach power in green
     * followed by the red warning.
     */
    public String getAttackTwoSureInfo() {
        return Utilities.manageString("Mi \u0111\u1ed3ng \u00fd kh\u1ea3m n\u1ea1m sao? \nThu\u1ed9c t\u00ednh b\u1ea3o th\u1ea1ch hi\u1ec7n t\u1ea1i: \n%U", PowerString.makeColorString(getAttackPowerDesc(true), 0x00FF00) + "\n" + PowerString.makeColorString("Trang b\u1ecb n\u00e0y l\u1ea7n tr\u01b0\u1edbc kh\u1ea3m th\u1ea5t b\u1ea1i, n\u1ebfu ti\u1ebfp t\u1ee5c kh\u1ea3m s\u1ebd x\u00f3a thu\u1ed9c t\u00ednh kh\u1ea3m l\u00fac tr\u01b0\u1edbc, t\u00ednh to\u00e1n l\u1ea1i", 0xFF0000));

    }

    public boolean isAttackBroken() {
        return (status & STATUS_ATTACK_BROKEN) > 0;
    }

    /**
     * Clears the bit first and then sets it if asked, so repeated calls leave the same state.
     */
    public void setAttackBroken(boolean on) {
        status = (short) (status & ~STATUS_ATTACK_BROKEN);
        if (on) {
            status |= STATUS_ATTACK_BROKEN;
        }
    }

    /**
     * Empty when there is no attach id or value. The broken suffix takes priority over the counts;
     * otherwise isTotalCount selects done/count, such as 3/5, or done alone.
     */
    public String getAttackPowerDesc(boolean isTotalCount) {
        String desc = "";
        if (attachPower == 0 || attachValue == 0) {
            return desc;
        }
        desc = Define.getPowerDesc(attachPower, attachValue);
        if (isAttackBroken()) {
            return desc + "(Kh\u1ea3m n\u1ea1m h\u1ee7y ho\u1ea1i)";
        }
        if (isTotalCount) {
            return desc + Utilities.manageString("(Kh\u1ea3m %U)", attachDone + "/" + attachCount);
        }
        return desc + Utilities.manageString("(Kh\u1ea3m %U)", attachDone + "");
    }

    /**
     * The header appears once: before slot 1 if that slot is set, otherwise before slot 2. The
     * result is empty when neither enchant slot has both an id and a value.
     */
    public String getEnchantInfo() {
        String desc = "";
        if (enchantPower1 != 0 && enchantPowerValue1 != 0) {
            desc += "Thu\u1ed9c t\u00ednh ph\u1ee5 ma: ";
            desc += Define.getPowerDesc(enchantPower1, enchantPowerValue1);
        }
        if (enchantPower2 != 0 && enchantPowerValue2 != 0) {
            if (enchantPower1 == 0 || enchantPowerValue1 == 0) {
                desc += "Thu\u1ed9c t\u00ednh ph\u1ee5 ma: ";
            }
            desc += (" " + Define.getPowerDesc(enchantPower2, enchantPowerValue2));
            return desc;
        }
        return desc;
    }

    /**
     * Side effect: for a player with a VIP level above 0 and vipLevel2 of 0, vipLevel2 is set to 1
     * before anything is evaluated. Returns "" when there is no suit id or GameWorld.getSuit gives
     * nothing. Pieces are counted only when this item is itself equipped, so a bag item shows
     * every tier as inactive.
     */
    public String getItemSetDesc(Player myPlayer) {
        if (myPlayer != null && myPlayer.getVipLevel() > 0 && myPlayer.getVipLevel2() == 0) {
            // vipLevel2 可能尚未更新为正确值
            myPlayer.setVipLevel2((byte) 1);
        }
        StringBuffer sb = new StringBuffer();
        short[] setPowers;
        int setID = getItemSetID();
        if (((setID <= 0) || ((setPowers = GameWorld.getSuit(setID)) == null)) || (setPowers.length <= 0)) {
            return "";
        }
        int equipedNum = 0;
        if (isEquited() && (myPlayer != null) && (myPlayer.bag != null)) {
            equipedNum = myPlayer.bag.getEquipItemSetNum(setID);
        }
        sb.append(PowerString.makeColorString("Hi\u1ec7u \u1ee9ng \u0111\u1ed3 b\u1ed9 : ", 0xFFFF00));
        // The array holds five shorts per tier: needed piece count, power id, value, VIP
        // requirement and a flag; i moves forward five per tier inside the body. For the local
        // player a tier is active with enough pieces and a positive flag; for any other player VIP
        // level and expiry decide. Example: [2, id, 10, 0, 1] is active for the local player
        // wearing 2 pieces.
        for (int i = 0; i < setPowers.length;) {
            int needCount = setPowers[i++];
            int powerID = setPowers[i++];
            short powerValue = setPowers[i++];
            byte vipForThisSuit = (byte) setPowers[i++];
            byte mySuit = (byte) setPowers[i++];
            boolean bEnable = false;
            int fontDesColor = 0xB0A67A;
            int fontTitleColor = 0xB0A67A;
            if (myPlayer == GameWorld.myPlayer) {
                if ((equipedNum >= needCount) && mySuit > 0) {
                    bEnable = true;
                }
            } else {
                if ((equipedNum >= needCount) && (!GameWorld.isVipOverDue(myPlayer) && myPlayer.getVipLevel2() >= vipForThisSuit)) {
                    bEnable = true;
                }
            }
            if (bEnable) {
                fontDesColor = 0xFFFFFF;
                fontTitleColor = 0x00FF00;
            } else {
                fontDesColor = 0xB0A67A;
                fontTitleColor = 0xB0A67A;
            }
            String vipDesc = "";
            if (vipForThisSuit > 0) {
                vipDesc = Utilities.manageString("VIP%U tr\u1edf l\u00ean hi\u1ec7u l\u1ef1c", new StringBuffer().append(vipForThisSuit).toString());
                vipDesc = "(" + vipDesc + ")";
            }
            sb.append("\n");
            String powerDesc = Utilities.manageString("%U chi\u1ebfc: %U", new String[]{new StringBuffer(String.valueOf(needCount)).toString(), Define.getPowerDesc(powerID, powerValue)});
            sb.append(PowerString.makeColorString(powerDesc, fontTitleColor));
            sb.append(PowerString.makeColorString(vipDesc, fontDesColor));
        }
        return sb.toString();
    }

    /**
     * Uses text 177 with the required level, or a fixed text for level 1. The text turns red when
     * the player's VIP level is below the requirement or their VIP has lapsed; with no player it
     * is never red.
     */
    private String getVipDesc(Player player) {
        String content = Utilities.manageString(GameText.getText(177), String.valueOf(vipLevelReq));
        if (vipLevelReq == 1) {
            content = "Chuy\u00ean d\u00f9ng";
        }
        boolean timeOut = player != null && player.getVipLevel() < vipLevelReq;
        if (!timeOut) {
            timeOut = player != null && (GameWorld.isVipOverDue(player));
        }
        String vipDesc = "VIP" + content;
        if (timeOut) {
            vipDesc = PowerString.makeColorString(vipDesc, 0xFF0000);
        }
        return vipDesc;
    }

    /**
     * Default layout: bestWidth -1 and no name line.
     */
    public String getDesc(Player player) {
        return getDesc(player, -1, false);
    }

    public String getDesc(Player player, int bestWidth) {
        return getDesc(player, bestWidth, false);
    }

    /**
     * Header lines go straight into info; stat rows are collected in vec as {text, color Integer
     * or null} pairs and laid out by Utilities.composeString(vec, bestWidth, 2). The attach and
     * enchant rows are always added, even when their text is empty. The free info text and suit
     * description come last. Pets return right after their level and VIP lines.
     */
    public String getDesc(Player player, int bestWidth, boolean isWithName) {
        StringBuffer info = new StringBuffer();
        Vector vec = new Vector();
        byte itemClass = getItemClass();
        if (isWithName) {
            //装备名字：
            info.append(getNameInfo(false));
            info.append("\n");
        }

        // The star header appears only when ascensionStar is above 0. Bound items show it plainly;
        // unbound items show it greyed with a hint that depends on whether stars or upgrade stars
        // are present.
        if (ascensionStar > 0) {
            String starStr = "";
            if (isBinded()) {
                starStr = GameWorld.getStarInfo(star, ascensionStar) + " " + GameWorld.getUpgradeStarInfo(upgradeStar, upgradeAscensionStar);
                info.append(starStr + "\n");
            } else {
                if (star <= 0) {
                    //没有绑定，没有激活星级
                    if (upgradeStar > 0) {
                        starStr = GameWorld.getStarInfo((byte) 0, ascensionStar) + " " + GameWorld.getUpgradeStarInfo(upgradeStar, upgradeAscensionStar) + " " + "(K\u00edch ho\u1ea1t kh\u00f3a)";
                    } else {
                        starStr = GameWorld.getStarInfo((byte) 0, ascensionStar) + " " + GameWorld.getUpgradeStarInfo(upgradeStar, upgradeAscensionStar) + " " + "(Th\u0103ng sao kh\u00f3a)";
                    }
                    info.append(PowerString.makeColorString(starStr + "\n", 0xB0A67A));
                } else {
                    //没有绑定，已激活星级
                    starStr = GameWorld.getStarInfo(star, ascensionStar) + " " + GameWorld.getUpgradeStarInfo(upgradeStar, upgradeAscensionStar) + " " + "(K\u00edch ho\u1ea1t kh\u00f3a)";
                    info.append(PowerString.makeColorString(starStr + "\n", 0xB0A67A));
                }
            }
        }
        // Slot 17 skips the binding line and the type and grade line. Grade text and color are
        // added only for equippable items.
        if (slotPos != 17) { // vip 置处不显示
            String desc1 = "Kh\u00f4ng kh\u00f3a";
            if (isAutoBinding()) {
                desc1 = "T\u1ef1 \u0111\u1ed9ng kh\u00f3a";
            } else if (isBinded()) {
                desc1 = "\u0110\u00e3 kh\u00f3a";
            }
            info.append(desc1);
            if (isIdentifyItem()) {
                info.append(" C\u00f3 th\u1ec3 gi\u00e1m \u0111\u1ecbnh");
            }

            info.append("    " + Define.getItemTypeString(type));
            if (isCanEquip()) {
                //装备等级颜色显示. 
                info.append("    " + PowerString.makeColorString(Define.getGradeString(grade, isPetType()), Define.getGradeColor(grade)));
            }
            info.append("\n");
        }

        if (isPetType()) {
            info.append(Utilities.manageString("Lv %U", String.valueOf(reqLv)));
            if (vipLevelReq != 0) {
                info.append(getVipDesc(player));
            }
            return info.toString();
        }
        String tmp = "";
        // Weapon-only rows. The attack range needs both ends nonzero, and attack count is shown
        // one-based.
        if (itemClass == ITEM_CLASS_WEAPON) { // 武器，防具不显示攻击力
            if ((this.atkMin != 0) && (this.atkMax != 0)) {
                tmp = Utilities.manageString("T\u1ea5n c\u00f4ng: %U", this.atkMin + "~" + this.atkMax);
                vec.addElement(new Object[]{tmp, null});
            }

            if (this.getItemHitRate() != 0) {
                tmp = Utilities.manageString("Chu\u1ea9n X\u00e1c: %U", String.valueOf(this.getItemHitRate()));
                vec.addElement(new Object[]{tmp, null});
            }

            if (this.atk_time != 0) {
                tmp = Utilities.manageString("L\u1ea7n T\u1ea5n C\u00f4ng: %U l\u1ea7n", (this.atk_time + 1) + "");
                vec.addElement(new Object[]{tmp, null});
            }

            // type =24,为三界之王，此处不为攻击类型
            if (this.type != 24) {
                tmp = Define.getAtkTypeString(this.atkType);
                vec.addElement(new Object[]{tmp, null});
            }
        }
        // Slots 1-3 show scaled values; ids 121 and 131 are greyed, and 131 also produces empty
        // text through getPowerDesc.
        int powerColor = 0x00FF00;
        //鉴定装备属性
        if (this.power1 != 0 && this.powerValue1 != 0) {
            powerColor = 0x00FF00;
            if (isNotOKPower(power1)) {
                powerColor = 0xB0A67A;
            }
            short powerValueAdd = getpowerValueAdd(powerValue1, ascensionStar, star, isBinded(), isAscension(power1));
            tmp = getPowerDesc(this.power1, powerValueAdd);
            vec.addElement(new Object[]{tmp, new Integer(powerColor)});
        }
        if (this.power2 != 0 && this.powerValue2 != 0) {
            powerColor = 0x00FF00;
            if (isNotOKPower(power2)) {
                powerColor = 0xB0A67A;
            }
            short powerValueAdd = getpowerValueAdd(powerValue2, ascensionStar, star, isBinded(), isAscension(power2));
            tmp = getPowerDesc(this.power2, powerValueAdd);
            vec.addElement(new Object[]{tmp, new Integer(powerColor)});
        }

        if (this.power3 != 0 && this.powerValue3 != 0) {
            powerColor = 0x00FF00;
            if (isNotOKPower(power3)) {
                powerColor = 0xB0A67A;
            }
            short powerValueAdd = getpowerValueAdd(powerValue3, ascensionStar, star, isBinded(), isAscension(power3));
            tmp = getPowerDesc(this.power3, powerValueAdd);
            vec.addElement(new Object[]{tmp, new Integer(powerColor)});
        }
        // Bind slots are green when bound and greyed when not. The suffix is the need-bind text
        // when unbound or text 132 when bound, and none at slot 17. Ids 121 and 131 are greyed and
        // get no suffix.
        powerColor = 0x00FF00;
        String desc1 = "";
        if (slotPos != 17) { // vip 不显示描述字符串
            if (!isBinded()) {
                powerColor = 0xB0A67A;
                desc1 = "(C\u1ea7n kh\u00f3a)";
            } else {
                desc1 = "(" + GameText.getText(132) + ")";
            }
        }

        if (this.bindPower1 != 0 && this.bindPowerValue1 != 0) {
            short powerValueAdd = getpowerValueAdd(bindPowerValue1, ascensionStar, star, isBinded(), isAscension(bindPower1));

            tmp = getPowerDesc(this.bindPower1, powerValueAdd);
            int tmpColor = powerColor;
            if (isNotOKPower(bindPower1)) {
                tmpColor = 0xB0A67A;
            } else {
                tmp += desc1;
            }
            if (!Tool.isNullText(tmp)) {
                vec.addElement(new Object[]{tmp, new Integer(tmpColor)});
            }
        }
        if (this.bindPower2 != 0 && this.bindPowerValue2 != 0) {
            short powerValueAdd = getpowerValueAdd(bindPowerValue2, ascensionStar, star, isBinded(), isAscension(bindPower2));
            tmp = getPowerDesc(this.bindPower2, powerValueAdd);
            int tmpColor = powerColor;
            if (isNotOKPower(bindPower2)) {
                tmpColor = 0xB0A67A;
            } else {
                tmp += desc1;
            }
            if (!Tool.isNullText(tmp)) {
                vec.addElement(new Object[]{tmp, new Integer(tmpColor)});
            }
        }
        //强化装备属性
        vec.addElement(new Object[]{getAttackPowerDesc(false), new Integer(0x00FF00)});

        //炭灰锻造属性
        vec.addElement(new Object[]{getEnchantInfo(), new Integer(0x00FF00)});

        //经阶属性
        if (isUpgradeItem) {
            // Upgrade slots 4-7 are listed only for upgrade items, between the enchant row and the
            // skill row.
            itemUpgradeDesc(vec);
        }

        if (!Tool.isNullText(this.skillDesc)) {
            vec.addElement(new Object[]{this.skillDesc, new Integer(0xFFFF00)});
        }
        // The defense parts are joined into one row, and the row is dropped when all three
        // defenses are 0.
        tmp = "";
        if (this.def_str != 0) {
            tmp += ("  " + Utilities.manageString("Ch\u00e9m %U", String.valueOf(this.def_str)));
        }
        if (this.def_agi != 0) {
            tmp += ("  " + Utilities.manageString("\u0110\u00e2m %U", String.valueOf(this.def_agi)));
        }
        if (this.def_mag != 0) {
            tmp += ("  " + Utilities.manageString("MP %U", String.valueOf(this.def_mag)));
        }

        if (!Tool.isNullText(tmp)) {
            tmp = Utilities.manageString("H\u1ed9 gi\u00e1p: %U", tmp);
            vec.addElement(new Object[]{tmp, null});
        }
        // Each requirement is shown in red when the player's stat is below it; with no player
        // every requirement shows as met. The VIP text is joined in after the level, except at
        // slot 17.
        tmp = "";
        if (this.reqLv != 0) {
            boolean enable = (player != null && (player.get(106) < this.reqLv)) ? false : true;
            tmp = Utilities.manageString(GameText.getText(177), String.valueOf(reqLv));
            tmp = new StringBuffer().append("").append(enable ? tmp : PowerString.makeColorString(tmp, 0xFF0000)).toString();
        }
        //显示vip等级.
        if (vipLevelReq != 0 && slotPos != 17) {
            tmp += getVipDesc(player);
        }

        if (this.reqStr != 0) {
            boolean enable = (player != null && (player.get(6) < this.reqStr)) ? false : true;
            String req = Utilities.manageString("%U S\u1ee9c M\u1ea1nh", new StringBuffer().append("  ").append(this.reqStr).toString());
            tmp = new StringBuffer().append(tmp).append(enable ? req : PowerString.makeColorString(req, 0xFF0000)).toString();
        }

        if (this.reqCon != 0) {
            boolean enable = (player != null && (player.get(7)) < this.reqCon) ? false : true;
            String req = Utilities.manageString("%U Th\u1ec3 L\u1ef1c", new StringBuffer().append("  ").append(this.reqCon).toString());
            tmp = new StringBuffer().append(tmp).append(enable ? req : PowerString.makeColorString(req, 0xFF0000)).toString();
        }

        if (this.reqAgi != 0) {
            boolean enable = (player != null && (player.get(8) < this.reqAgi)) ? false : true;
            String req = Utilities.manageString("%U Nhanh Nh\u1eb9n", new StringBuffer().append("  ").append(this.reqAgi).toString());
            tmp = new StringBuffer().append(tmp).append(enable ? req : PowerString.makeColorString(req, 0xFF0000)).toString();
        }

        if (this.reqIlt != 0) {
            boolean enable = (player != null && (player.get(9) < this.reqIlt)) ? false : true;
            String req = Utilities.manageString("%U Tr\u00ed L\u1ef1c", new StringBuffer().append("  ").append(this.reqIlt).toString());
            tmp = new StringBuffer().append(tmp).append(enable ? req : PowerString.makeColorString(req, 0xFF0000)).toString();
        }

        if (this.reqWis != 0) {
            boolean enable = (player != null && (player.get(10) < this.reqWis)) ? false : true;
            String req = Utilities.manageString("%U C\u1ea3m Tr\u00ed", new StringBuffer().append("  ").append(this.reqWis).toString());
            tmp = new StringBuffer().append(tmp).append(enable ? req : PowerString.makeColorString(req, 0xFF0000)).toString();
        }
        if (!Tool.isNullText(tmp)) {
            tmp = Utilities.manageString("Y\u00eau c\u1ea7u %U", tmp);
            vec.addElement(new Object[]{tmp, null});
        }

        // Usable items show area when it is 0 or more and round only when it is above 1.
        if (itemClass == ITEM_CLASS_USE_ITEM) { // 技能
            if (this.area >= 0) {
                tmp = Utilities.manageString("Ph\u1ea1m vi: %U", Define.getSkillAreaString(this.area));
                vec.addElement(new Object[]{tmp, null});
            }

            if (this.round > 1) {
                tmp = Utilities.manageString("K\u00e9o d\u00e0i %U hi\u1ec7p", String.valueOf(this.round));
                vec.addElement(new Object[]{tmp, null});
            }
        }

        int _durMax;

        // Uses getDurMax(player), so the maximum includes any slot bonus. The row is red at
        // durability 0 or below and is skipped when the maximum is 0 or the item sits in slot 17.
        if (slotPos != 17) { // vip 置处不显示耐久
            if ((_durMax = getDurMax(player)) != 0) {
                tmp = Utilities.manageString("\u0110\u1ed9 b\u1ec1n: %U", new StringBuffer().append(durability).append("/").append(_durMax).toString());
                if (this.durability <= 0) {
                    vec.addElement(new Object[]{tmp, new Integer(0xFF0000)});
                } else {
                    vec.addElement(new Object[]{tmp, null});
                }
            }
        }

        // Time items get a red expired row or a green remaining-time row. At slot 17 an expired
        // item shows the not-activated text while the player's VIP level is below 2.
        if (isTimeItem()) {
            int color = 0x00FF00;
            String tmp1 = "";
            if (slotPos == 17) {// vip 置处修改显示标题
                tmp1 = "K\u00ec h\u1ea1n VIP: ";
            } else {
                tmp1 = "Th\u1eddi gian t\u00e1c d\u1ee5ng: ";
            }

            if (isExpired()) {
                //过期提示 
                if (slotPos == 17 && player.getVipLevel() < 2) {
                    //过期VIP未点击前显示成未激活 

                    tmp = tmp1 + "Ch\u01b0a k\u00edch ho\u1ea1t";
                } else {
                    tmp = tmp1 + "\u0110\u00e3 h\u1ebft h\u1ea1n";
                }
                color = 0xFF0000;
            } else {
                color = 0x00FF00;
                tmp = tmp1 + getTimeStr();
            }
            vec.addElement(new Object[]{tmp, new Integer(color)});
        }

        // All rows collected so far are laid out here, before the free text and suit description
        // are appended as plain text.
        info.append(Utilities.composeString(vec, bestWidth, 2));
        vec = new Vector();
        //装备描述或提示描述
        String itemDesc = getInfo();
        // getInfo has already removed "0", so placeholder text is not shown.
        if (!Tool.isNullText(itemDesc)) {
            info.append(itemDesc);
            info.append("\n");
        }

        info.append(getItemSetDesc(player));

        return info.toString();
    }
    
    /**
     * 进阶装备的描述
     */
    public void itemUpgradeDesc(Vector vec) {

        // A null vec is replaced by a new local Vector.
        if (vec == null) {
            vec = new Vector();
        }
        // The bind suffix follows the same rules as in getDesc: need-bind text when unbound, text
        // 132 when bound, none at slot 17.
        String desc1 = "";
        if (slotPos != 17) { // vip 不显示描述字符串
            if (!isBinded()) {
                desc1 = "(C\u1ea7n kh\u00f3a)";
            } else {
                desc1 = "(" + GameText.getText(132) + ")";
            }
        }
        /*进阶装备的四条属性
         */
        if (this.power4 != 0 && this.powerValue4 != 0) {
            // Rows for upgrade slots 4-7 are blue 0x3FBCFF when bound and eligible, otherwise grey
            // 0x6B6B6B. Values are scaled by the upgrade star pair, and ids 121 and 131 get no
            // suffix.
            int powerColor = 0x3FBCFF;
            if (!isBinded() || isNotOKPower(power4)) {
                powerColor = 0x6B6B6B;
            }
            short powerValueAdd = getpowerValueAdd(powerValue4, upgradeAscensionStar, upgradeStar, isBinded(), isAscension(power4));
            String tmp = getPowerDesc(this.power4, powerValueAdd);
            if (!isNotOKPower(power4)) {
                tmp = tmp + desc1;
            }
            vec.addElement(new Object[]{tmp, new Integer(powerColor)});
        }
        if (this.power5 != 0 && this.powerValue5 != 0) {
            int powerColor = 0x3FBCFF;
            if (!isBinded() || isNotOKPower(power5)) {
                powerColor = 0x6B6B6B;
            }
            short powerValueAdd = getpowerValueAdd(powerValue5, upgradeAscensionStar, upgradeStar, isBinded(), isAscension(power5));
            String tmp = getPowerDesc(this.power5, powerValueAdd);
            if (!isNotOKPower(power5)) {
                tmp = tmp + desc1;
            }
            vec.addElement(new Object[]{tmp, new Integer(powerColor)});
        }
        if (this.power6 != 0 && this.powerValue6 != 0) {
            int powerColor = 0x3FBCFF;
            if (!isBinded() || isNotOKPower(power6)) {
                powerColor = 0x6B6B6B;
            }
            short powerValueAdd = getpowerValueAdd(powerValue6, upgradeAscensionStar, upgradeStar, isBinded(), isAscension(power6));
            String tmp = getPowerDesc(this.power6, powerValueAdd);
            if (!isNotOKPower(power6)) {
                tmp = tmp + desc1;
            }
            vec.addElement(new Object[]{tmp, new Integer(powerColor)});
        }
        if (this.power7 != 0 && this.powerValue7 != 0) {
            int powerColor = 0x3FBCFF;
            if (!isBinded() || isNotOKPower(power7)) {
                powerColor = 0x6B6B6B;
            }
            short powerValueAdd = getpowerValueAdd(powerValue7, upgradeAscensionStar, upgradeStar, isBinded(), isAscension(power7));
            String tmp = getPowerDesc(this.power7, powerValueAdd);
            if (!isNotOKPower(power7)) {
                tmp = tmp + desc1;
            }
            vec.addElement(new Object[]{tmp, new Integer(powerColor)});
        }

    }

    /**
     * Ids 121 and 131 are shown greyed and without the bind suffix in every listing.
     */
    private static boolean isNotOKPower(int powerID) {
        return powerID == 121 || powerID == 131;
    }

    /**
     * Rounds the remaining time up to whole minutes: 90001 ms is 1 minute plus a remainder, so 2
     * minutes. Returns "" once expired, and also when expireTime is the default -1.
     */
    protected String getTimeStr() {
        long time = expireTime - System.currentTimeMillis();
        if (time <= 0) {
            return "";
        }
        int minute = (int) (time / 60000);
        if (time % 60000 > 0) {
            minute++;
        }
        return Utilities.getTimeStrByMin(minute, true);
    }

    /**
     * Id 131 always describes as empty text, which the callers use to drop its row.
     */
    protected String getPowerDesc(int powerID, short value) {
        return (powerID == 131) ? "" : Define.getPowerDesc(powerID, value);
    }

    /**
     * Icon markup from bagIcon and grade; getNameInfo and getRewardDesc pass the count to show,
     * with 0 used when no count is shown.
     */
    public String getIconString(int quantity) {
        return PowerString.makeItemIconString(this.bagIcon, this.grade, quantity);
    }

    /**
     * The name is colored by grade, the upgrade tag is added in yellow for upgrade items, and the
     * icon is put in front only when itemIconString is true.
     */
    public String getNameInfo(boolean itemIconString) {
        int clr = Define.getGradeColor(this.grade);
        String name = PowerString.makeColorString(this.name, clr);
        String upgradeStr = "";
        if (isUpgradeItem) {
            upgradeStr = PowerString.makeColorString("(Ti\u1ebfn b\u1eadc)", 0xFFFF00);
        }
        if (!itemIconString) {
            return name + upgradeStr;
        } else {
            return getIconString(0) + name + upgradeStr;
        }
    }

    /**
     * Defaults to including the icon.
     */
    public String getNameInfo() {
        return getNameInfo(true);
    }

    /**
     * The description is laid out 14 units narrower than bestWidth and always for the local
     * player.
     */
    public String getItemInfo(int bestWidth) {
        StringBuffer info = new StringBuffer();
        info.append(getNameInfo());
        info.append("\n");
        info.append(getDesc(GameWorld.myPlayer, bestWidth - 14));
        return info.toString();
    }

    /**
     * Items are laid out in pairs: an even array index is followed by four spaces, an odd one by a
     * newline. The index counts skipped nulls too, so a null shifts the pairing. Example: [a,
     * null, c] gives a, spaces, c, spaces.
     */
    public static String getRewardItemListDesc(Item[] items) {
        if (items == null) {
            return "";
        }
        StringBuffer itemsDesc = new StringBuffer();
        for (int i = 0; i < items.length; ++i) {
            Item item = items[i];
            if (item == null) {
                continue;
            }
            itemsDesc.append(item.getRewardDesc());
            if ((i & 0x00000001) == 0) {
                itemsDesc.append("    ");
            } else {
                itemsDesc.append("\n");
            }
        }
        return itemsDesc.toString();
    }

    /**
     * The quantity is passed to the icon only when above 1, so single items show no count.
     */
    public String getRewardDesc() {
        int quantity = 0;
        if (this.quantity > 1) {
            quantity = this.quantity;
        }
        return getIconString(quantity) + getNameInfo(false);
    }

    /**
     * Details are fetched only once. Without STATUS_GET_INFO this sends an item info request,
     * blocks in waitForRequest, parses from type onward with fromBytesAtts2, fills durability to
     * durMax and passes the message to the suit handler. The bit is set only after all of that
     * succeeds, so a failure returns false and the next call tries again.
     */
    public boolean doViewItem() {
        Message msg;
        if (!isStatusBit(STATUS_GET_INFO)) {
            if (!MsgHandler.waitForRequest(MsgHandler.createItemInfoMsg(this.id))) {
                return false;
            }
            msg = MsgHandler.getReceiveMsg();
            if (msg == null) {
                return false;
            }
            try {
                fromBytesAtts2(this, msg);
                durability = durMax;
                MsgHandler.processGetSuitInfoMsg(msg);
                setStatusBit(true, STATUS_GET_INFO);
            } catch (Exception e) {
                return false;
            }

        }
        UIHandler.alertMessage(name, this.getDesc(GameWorld.myPlayer), 6, true);
        return true;
    }

    /**
     * Same flow as doViewItem, but it requests the attachment by mail id and slotPos cast to byte
     * and parses the full layout with fromBytes. fromBytes catches its own parse errors, so only
     * failures from processGetSuitInfoMsg reach the catch here.
     */
    public boolean doMailViewItem(Mail mail) {
        if (mail == null) {
            return false;
        }
        Message msg;
        if (!isStatusBit(STATUS_GET_INFO)) {
            if (!MsgHandler.waitForRequest(MsgHandler.createMailSeeItem(mail.id, (byte) slotPos))) {
                return false;
            }
            msg = MsgHandler.getReceiveMsg();
            if (msg == null) {
                return false;
            }
            try {
                fromBytes(this, msg);
                MsgHandler.processGetSuitInfoMsg(msg);
                setStatusBit(true, STATUS_GET_INFO);
            } catch (Exception e) {
                return false;
            }

        }
        UIHandler.alertMessage(name, this.getDesc(GameWorld.myPlayer), 6, true);
        return true;
    }

    /**
     * Builds a shortcut item locally with a fixed negative id, icon and text; nothing is read from
     * the server.
     */
    public static Item getOneKeyQuickHP() {
        Item item = new Item();
        item.name = "H\u1ed3i ph\u1ee5c h\u1ebft";
        item.id = Item.ITEM_ID_QUICK_FILL_HP;
        item.bagIcon = 17;
        item.grade = 1;
        item.setInfo("T\u1ef1 d\u00f9ng thu\u1ed1c h\u1ed3i ph\u1ee5c h\u1ed3i HP.");
        return item;
    }

    /**
     * Same pattern as getOneKeyQuickHP, with the sprite guide id.
     */
    public static Item getOneKeySpriteGuide() {
        Item item = new Item();
        item.name = "Trợ Giúp";
        item.id = Item.ITEM_ID_SPRITE_GUIDE;
        item.bagIcon = 36;
        item.grade = 4;
        item.setInfo("Dùng trợ Giúp");
        return item;
    }

    /**
     * Same pattern, with the world shop id.
     */
    public static Item getOneKeyWorldShop() {
        Item item = new Item();
        item.name = "Shop";
        item.id = Item.ITEM_ID_WORLD_SHOP;
        item.bagIcon = 28;
        item.grade = 4;
        item.setInfo("Vào shop");
        return item;
    }

    /**
     * True only for the odd classes 1, 3, 5, 7 and 9.
     */
    public static boolean isReplaceInlayGem(short blankGemClass) {
        switch (blankGemClass) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
                return true;
        }
        return false;
    }

    /**
     * The listed ids are excluded from star scaling; every other id, including 0, returns true.
     * getpowerValueAdd scales a value only when this returns true.
     */
    public boolean isAscension(short power) {
        switch (power) {
            case 80:
            case 81:
            case 82:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
            case 96:
            case 97:
            case 99:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
            case 121:
            case 131:
            case 145:
            case 146:
            case 147:
            case 148:
            case 149:
            case 150:
            case 151:
            case 152:
            case 153:
            case 154:
            case 155:
            case 156:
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
            case 176:
            case 177:
            case 179:
            case 180:
            case 181:
            case 182:
            case 183:
            case 184:
            case 185:
            case 186:
                return false;
            default:
                return true;
        }
    }

    /**
     * Uses the narrower 41000..41008 range; ids 41009..41019 are sign items but not time items.
     */
    public boolean isVipTimeItem() {
        return VIP_ITEM_SIGN_START <= this.id && this.id <= VIP_TIEM_ITEM_SIGN_START;
    }

    /**
     * Inclusive range 41000..41019.
     */
    public boolean isVipSignItem() {
        return VIP_ITEM_SIGN_START <= this.id && this.id <= VIP_ITEM_SIGN_END;
    }

    /**
     * Builds the same slot 1-3 and bind slot lines as getDesc, but as newline-separated colored
     * text, and ends with the info field as stored.
     */
    public String getVipSignItemInfo(boolean isWithName) {
        String desc = "";
        if (power1 != 0 && powerValue1 != 0) {
            int powerColor = 0x00FF00;
            if (isNotOKPower(power1)) {
                powerColor = 0xB0A67A;
            }
            short powerValueAdd = getpowerValueAdd(powerValue1, ascensionStar, star, isBinded(), isAscension(power1));
            String tmp = getPowerDesc(this.power1, powerValueAdd);
            if (!Tool.isNullText(tmp)) {
                desc += PowerString.makeColorString(tmp, powerColor) + "\n";
            }

        }
        if (power2 != 0 && powerValue2 != 0) {
            int powerColor = 0x00FF00;
            if (isNotOKPower(power2)) {
                powerColor = 0xB0A67A;
            }
            short powerValueAdd = getpowerValueAdd(powerValue2, ascensionStar, star, isBinded(), isAscension(power2));
            String tmp = getPowerDesc(this.power2, powerValueAdd);
            if (!Tool.isNullText(tmp)) {
                desc += PowerString.makeColorString(tmp, powerColor) + "\n";
            }

        }
        if (power3 != 0 && powerValue3 != 0) {
            int powerColor = 0x00FF00;
            if (isNotOKPower(power3)) {
                powerColor = 0xB0A67A;
            }
            short powerValueAdd = getpowerValueAdd(powerValue3, ascensionStar, star, isBinded(), isAscension(power3));
            String tmp = getPowerDesc(this.power3, powerValueAdd);
            if (!Tool.isNullText(tmp)) {
                desc += PowerString.makeColorString(tmp, powerColor) + "\n";
            }

        }
        // Bind slot colors and suffix follow the same rules as getDesc.
        int powerColor = 0x00FF00;
        String desc1 = "";
        if (slotPos != 17) { // vip 不显示描述字符串
            if (!isBinded()) {
                powerColor = 0xB0A67A;
                desc1 = "(C\u1ea7n kh\u00f3a)";
            } else {
                desc1 = "(" + GameText.getText(132) + ")";
            }
        }

        if (bindPower1 != 0 && bindPowerValue1 != 0) {
            short powerValueAdd = getpowerValueAdd(bindPowerValue1, ascensionStar, star, isBinded(), isAscension(bindPower1));
            String tmp = getPowerDesc(this.bindPower1, powerValueAdd);
            int tmpColor = powerColor;
            if (isNotOKPower(bindPower1)) {
                tmpColor = 0xB0A67A;
            } else {
                tmp += desc1;
            }
            if (!Tool.isNullText(tmp)) {
                desc += PowerString.makeColorString(tmp, tmpColor) + "\n";
            }
        }
        if (bindPower2 != 0 && bindPowerValue2 != 0) {
            short powerValueAdd = getpowerValueAdd(bindPowerValue2, ascensionStar, star, isBinded(), isAscension(bindPower2));
            String tmp = getPowerDesc(this.bindPower2, powerValueAdd);
            int tmpColor = powerColor;
            if (isNotOKPower(bindPower2)) {
                tmpColor = 0xB0A67A;
            } else {
                tmp += desc1;
            }
            if (!Tool.isNullText(tmp)) {
                desc += PowerString.makeColorString(tmp, tmpColor) + "\n";
            }
        }

        // Only items in the VIP time range get a remaining-time line, always green, and it is
        // empty once expired.
        if (isVipTimeItem()) {
            String tmp1 = "";
            if (slotPos == 17) {// vip 置处修改显示标题
                tmp1 = "K\u00ec h\u1ea1n VIP: ";
            } else {
                tmp1 = "Th\u1eddi gian t\u00e1c d\u1ee5ng: ";
            }
            desc += PowerString.makeColorString(tmp1 + getTimeStr(), 0x00FF00) + "\n";
        }
        return desc + info;
    }
}
