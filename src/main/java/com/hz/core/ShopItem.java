/*
 * Client-side model of a priced item, plus the static handlers that drive the NPC shop, player
 * stalls, the consignment market and the purchase-order board. Most handlers first check local
 * state and build a request through MsgHandler. They then block on waitForRequest and read the
 * reply from MsgHandler.getReceiveMsg in the exact field order the server writes. Finally they
 * update the player's bag, money or GameWorld.shopList. The fromBytes* factories each decode one
 * record and are called in loops by the list handlers, so a field-order mismatch in one factory
 * shifts every later record in the same message.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

/**
 * 物品类
 */
public class ShopItem extends Item {

	public byte combintype;// 合成的类型
	public int enchantNeed;
	public byte enchantType;
	/**
	 * Read as a byte from the system-shop record in fromBytesShopItem; this class stores it but
	 * never interprets it.
	 */
	public byte hotTypeOrNewItem;

	public int honor;// 荣誉值

	/**
	 * Filled only by fromBytesCountryStoreItem, where it is read before honor and ahead of the
	 * attribute blocks.
	 */
	public long uid;

	/**
	 * Server key for consignment and purchase-order entries; the retrieve and buy handlers refuse
	 * values of 0 or less before sending anything.
	 */
	public long goodId;// 商品id

	public int integral;// 积分

	public int money1;// KNB
	public int money2;// Lá
	public int money3;// Bạc
	public int arenaPoint;// 竞技积分
	public int skyarenaPoint;
	/**
	 * Filled only for the player's own orders, where fromBytesGoodsPurchaseItem adds it to
	 * quantity. Example: a read quantity of 5 with 2 completed gives quantity 7. After claiming,
	 * doGoodsPurchaseGetMsg sets quantity back to 5 and this count to 0.
	 */
	public short goodPurchaseCount;// 已完成兑换的数量

	/**
	 * A value of -1 hides the field: getDesc prints the limit and stock lines only for values of 0
	 * or more. The shop decoder and a successful buy both overwrite these fields from the server.
	 */
	public short maxBuy = -1;
	public short allCount = -1;

	/**
	 * Material Item objects listed by getCombinDesc; each element's quantity is the amount for one
	 * craft, and null elements are skipped.
	 */
	public Vector extraList;// <Item>
	public int combinItemID;

	/**
	 * Set to true by openItemShop once a shop list has loaded; nothing in this class resets it.
	 */
	public static boolean isEnterAutoSell = false;

	/**
	 * Set only by fromBytesShopItem; it makes getTimeStr format ownTime in minutes through
	 * Utilities instead of using the base Item format.
	 */
	boolean isSystemShopItem = false;

	/**
	 * 按钱币类型设置显示的钱币数值
	 * 
	 * @param type
	 * @param value
	 */
	public void setMoney(byte type, int value) {
		// Currency codes 11, 12 and 13 map to money1, money2 and money3; any other code leaves all
		// three fields unchanged.
		switch (type) {
		case 11:
			money1 = value;
			break;
		case 12:
			money2 = value;
			break;
		case 13:
			money3 = value;
			break;
		}
	}

	/**
	 * 本身材料合成本身材料
	 */
	public boolean isCombin_AtoA() {
		// True when the crafting result id equals this item's own id.
		return this.combinItemID == this.id;
	}

	/**
	 * 
	 * 获取商品价格
	 */
	public int getPrice() {
		// Returns the first positive amount in the fixed order money1, money2, money3, integral,
		// arenaPoint, skyarenaPoint. An item with 5 in money1 and 300 in money3 therefore reports
		// 5. Returns 0 when none is positive, and honor is never consulted.
		if (money1 > 0) {
			return money1;
		}
		if (money2 > 0) {
			return money2;
		}
		if (money3 > 0) {
			return money3;
		}
		if (integral > 0) {
			return integral;
		}
		if (arenaPoint > 0) {
			return arenaPoint;
		}
		if (skyarenaPoint > 0) {
			return skyarenaPoint;
		}
		return 0;
	}

	/**
	 * The index 0 to 5 follows the same order as getPrice; with no positive price it falls back to
	 * 2, the same index used for money3.
	 */
	public int getMoneyIconIndex() {
		if (money1 > 0) {
			return 0;
		}
		if (money2 > 0) {
			return 1;
		}
		if (money3 > 0) {
			return 2;
		}
		if (integral > 0) {
			return 3;
		}
		if (arenaPoint > 0) {
			return 4;
		}
		if (skyarenaPoint > 0) {
			return 5;
		}
		return 2;
	}

	/**
	 * Only the three money fields and integral are checked. Arena and sky-arena prices fall
	 * through to the default 2, as does an item with no price at all.
	 */
	public int getMoneyType() {
		if (money1 > 0) {
			return 11;
		}
		if (money2 > 0) {
			return 12;
		}
		if (money3 > 0) {
			return 13;
		}
		if (integral > 0) {
			return 68;
		}
		return 2;
	}

	/**
	 * Unlike getPrice, this appends every positive currency, each multiplied by quantity and
	 * coloured on its own. Example: money1 3 and money3 50 with quantity 2 give a KNB 6 segment
	 * directly followed by a silver 100 segment, with no separator.
	 */
	public String getMoneyStringByQuantity(int quantity) {
		StringBuffer sb = new StringBuffer();
		if (money1 > 0) {
			sb.append(PowerString
					.makeColorString("KNB"
							+ (money1 * quantity),
							0x00ffff00));
		}
		if (money2 > 0) {
			sb.append(PowerString
					.makeColorString("Lá"
							+ (money2 * quantity),
							0x009acaff));
		}
		if (money3 > 0) {
			sb.append(PowerString
					.makeColorString("Bạc"
							+ (money3 * quantity),
							0x00c45712));
		}
		return sb.toString();
	}

	/**
	 * Same segments as getMoneyStringByQuantity at quantity 1; yields an empty string when no
	 * money field is positive.
	 */
	public String getMoneyString() {
		StringBuffer sb = new StringBuffer();
		if (money1 > 0) {
			sb.append(PowerString.makeColorString(
					"KNB" + money1, 0x00ffff00));
		}
		if (money2 > 0) {
			sb.append(PowerString.makeColorString(
					"Lá" + money2, 0x009acaff));
		}
		if (money3 > 0) {
			sb.append(PowerString.makeColorString(
					"Bạc" + money3, 0x00c45712));
		}
		return sb.toString();
	}

	/**
	 * 荣誉商店物品
	 */
	public static ShopItem fromBytesCountryStoreItem(Message msg) {
		// Reads uid and honor before both attribute blocks. Any exception during reading returns
		// null, whereas the other decoders return a partly filled item. slotPos is forced to -1
		// after decoding.
		try {
			ShopItem item = new ShopItem();
			item.uid = msg.getLong();
			item.honor = msg.getInt();
			fromBytesAtts1(item, msg);
			fromBytesAtts2(item, msg);
			item.slotPos = -1;
			return item;
		} catch (Exception e) {
		}
		return null;
	}

	protected String getTimeStr() {
		if (isSystemShopItem) {
			return Utilities.getTimeStrByMin(this.ownTime, true);
		} else {
			return super.getTimeStr();
		}
	}

	/**
	 * 
	 * 取得物品强化描述
	 */
	protected String getPowerDesc(int id, short powervalue) {
		// Delegates the enhancement text to Define, using the given id and value.
		return Define.getPowerDesc(id, powervalue);
	}

	public static ShopItem fromBytesShopItem(Message msg, short shopid) {
		ShopItem shopItem = new ShopItem();
		// The flag is set before parsing, so even an item whose read fails partway still formats
		// its time in minutes.
		shopItem.isSystemShopItem = true;
		try {
			// This record has no fromBytesAtts1 block: prices come straight after the second
			// attribute block and include money2, which the player and goods decoders never read.
			fromBytesAtts2(shopItem, msg);
			shopItem.money1 = msg.getInt();
			shopItem.money2 = msg.getInt();
			shopItem.money3 = msg.getInt();
			shopItem.status = msg.getByte();
			shopItem.maxBuy = msg.getShort();
			shopItem.allCount = msg.getShort();
			shopItem.hotTypeOrNewItem = msg.getByte();
			// Shop stock is shown at full durability by copying durMax. If a read throws earlier,
			// the exception is swallowed, this copy is skipped, and maxBuy and allCount keep -1.
			shopItem.durability = shopItem.durMax;
		} catch (Exception e) {
		}
		return shopItem;
	}

	public static ShopItem fromBytesPlayerShopItem(Message msg) {
		ShopItem item = new ShopItem();
		try {
			fromBytesAtts1(item, msg);
			fromBytesAtts2(item, msg);

			// Stall records carry a one-byte quantity and only two prices, which go into money1
			// and money3; money2 stays 0.
			item.quantity = msg.getByte();
			item.money1 = msg.getInt();
			item.money3 = msg.getInt();

		} catch (Exception e) {
		}
		return item;
	}

	/**
	 * <br>
	 * 拍卖行列表
	 */
	public static ShopItem fromBytesGoodsItem(Message msg) {
		ShopItem item = new ShopItem();
		try {
			fromBytesAtts1(item, msg);
			fromBytesAtts2(item, msg);
			// Consignment record layout: both attribute blocks, then goodId, a byte quantity, two
			// prices and a long expireTime.
			item.goodId = msg.getLong();
			item.quantity = msg.getByte();
			item.money1 = msg.getInt();
			item.money3 = msg.getInt();
			item.expireTime = msg.getLong();
		} catch (Exception e) {
		}
		return item;
	}

	public static ShopItem fromBytesGoodsPurchaseItem(Message msg,
			boolean isMyList) {
		ShopItem item = new ShopItem();
		try {
			fromBytesAtts2(item, msg);
			item.goodId = msg.getLong();
			// Purchase orders use a short quantity. In the owner's list a completed count follows
			// it and is folded into quantity.
			item.quantity = msg.getShort();
			if (isMyList) {
				item.goodPurchaseCount = msg.getShort();
				item.quantity += item.goodPurchaseCount;
			}
			item.money1 = msg.getInt();
			item.money3 = msg.getInt();
			// Here expireTime is read as a short, not as a long as in fromBytesGoodsItem; the list
			// decoders depend on this exact field order.
			item.expireTime = msg.getShort();
		} catch (Exception e) {
		}
		return item;
	}

	/**
	 * 获取物品描述信息
	 * 
	 */
	public String getDesc(Player player, int colorID) {
		return getDesc(player, colorID, false);
	}

	/**
	 * 获取物品描述信息
	 * 
	 */
	public String getDesc(Player player, int colorID, boolean ignoreFilm) {
		// Builds four parts in order. First a price line, with each positive currency prefixed by
		// its Model money text. Then the purchase limit, coloured one way at 0 and another
		// otherwise, and then the stock count. Last comes the base Item description. Each optional
		// part is empty when its source is absent, so a stall item with only money1 gets just the
		// price line plus the base text.
		String moneyStr = "";
		if (money1 > 0) {
			moneyStr += (PowerString
					.makeColorString(
							" "
									+ Model.getMoneyText(11)
									+ money1,
							0x00ffff00));
		}
		if (money2 > 0) {
			moneyStr += (PowerString
					.makeColorString(
							" "
									+ Model.getMoneyText(12)
									+ money2,
							0x009acaff));
		}
		if (money3 > 0) {
			moneyStr += (PowerString
					.makeColorString(
							" "
									+ Model.getMoneyText(13)
									+ money3,
							0x00c45712));
		}
		String moneyContent = "";
		if (!Tool.isNullText(moneyStr)) {
			moneyContent = Utilities.manageString("Ô: %U", moneyStr
					+ "\n");
		}
		String maxBuyStr = "";
		if (maxBuy >= 0) {
			maxBuyStr += Utilities.manageString(
					"Giới hạn mua:  %U",
					PowerString.makeColorString(String.valueOf(maxBuy),
							maxBuy == 0 ? 0x00ff0000 : 0x0000ff00));
			maxBuyStr += "  ";
		}
		String allCountStr = "";
		if (allCount >= 0) {
			allCountStr += Utilities.manageString(
					"Trong kho: %U cái",
					PowerString.makeColorString(String.valueOf(allCount),
							allCount != 0 ? 0x0000ff00 : 0x00ff0000));
			allCountStr += "\n";
		}
		return moneyContent + maxBuyStr + allCountStr
				+ super.getDesc(player, colorID, ignoreFilm);
	}

	/**
	 * Skips the price, limit and stock header and returns only the base Item description, with
	 * ignoreFilm false.
	 */
	public String getItemDesc(Player player, int colorID) {
		return super.getDesc(player, colorID, false);
	}

	public String getCombinDesc(Player player, boolean needCombintoTop) {
		return getCombinDesc(player, needCombintoTop, false);
	}

	/**
	 * 拼装合成物品描述
	 */
	public String getCombinDesc(Player player, boolean needCombintoTop,
			boolean isLevelUp) {
		return getCombinDesc(player, needCombintoTop, isLevelUp, 1);
	}

	public String getCombinDesc(Player player, boolean needCombintoTop,
			boolean isLevelUp, int iquantity) {

		// Returns an empty string when there is no bag, because the material counts come from the
		// player's bag.
		if (player == null || player.bag == null) {
			return "";
		}
		String combinDesc = "Vật liệu yêu cầu: \n";
		String moneyStr = getMoneyStringByQuantity(iquantity);
		if (!Tool.isNullText(moneyStr)) {
			combinDesc = "Vật liệu yêu cầu: \n" + moneyStr + "\n";
		}

		// Each material line shows the per-craft amount times iquantity and how many the bag
		// holds. The held part gets the warning colour when item.quantity, the single-craft
		// amount, exceeds the held count. Example: 3 per craft with 4 held shows x 6 at iquantity
		// 2 and is not highlighted.
		if (extraList != null && !extraList.isEmpty()) {
			for (int i = 0; i < extraList.size(); ++i) {
				Item item = (Item) extraList.elementAt(i);
				if (item == null)
					continue;
				int num = player.bag.getItemNumByID(item.id);
				String itemStr = PowerString.makeColorString(item.name + " x "
						+ item.quantity * iquantity,
						Define.getGradeColor(item.grade));
				String haveStr = Utilities.manageString("(Hiện có %U)",
						String.valueOf(num));
				String singleStr = null;
				if (item.quantity > num) {
					singleStr = combinDesc + itemStr
							+ PowerString.makeColorString(" " + haveStr,
									0x00ff0000) + "\n";
				} else {
					singleStr = combinDesc + itemStr + " " + haveStr + "\n";
				}
				combinDesc = singleStr;
			}
		}
		// When set, appends the resulting item's name info under a heading chosen by isLevelUp;
		// the level-up case also appends a note about the advancement attribute.
		if (needCombintoTop) {// 符合条件
			String useNumber = "Cường hóa trang bị sau khi hợp thành: ";
			if (isLevelUp) {
				useNumber = "Sau khi tiến bậc cường hóa trang bị:";
			}
			combinDesc = combinDesc + "\n" + useNumber + "\n"
					+ this.getNameInfo();

			if (isLevelUp) {
				combinDesc += "\nLần đầu tiến bậc sẽ nhận thuộc tính tiến bậc, sau đó có 50% tỷ lệ nhận thuộc tính tiến bậc mới";
			}
		}
		return combinDesc;
	}

	/**
	 * 增加玩家钱币
	 */
	public static void reduceMoney(Player player, int knb, int leaf,
			int silver) {
		// Passes the three amounts unchanged to addValue under codes 11, 12 and 13, so the caller
		// decides the sign; a null player is ignored.
		if (player != null) {
			player.addValue(11, knb);
			player.addValue(12, leaf);
			player.addValue(13, silver);
		}
	}

	/**
	 * 
	 * 买商品
	 */
	public static final boolean doItemShopBuyMsg(Player player,
			ShopItem shopItem, int num, UIHandler ui) {
		// Safe-lock verification comes before every argument check, so a failed verification
		// returns false without sending a request.
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if (player == null)
			return false;
		if (shopItem == null || !(shopItem instanceof ShopItem)) {
			return false;
		}
		// Targets the shop id stored in GameWorld by openItemShop, not an id carried by the item.
		short shopid = GameWorld.shopID;
		int knbCost = num * shopItem.money1;
		int leafCost = num * shopItem.money2;
		int silverCost = num * shopItem.money3;
		// 2次确认
		int twoMoneyLimit = 100;
		StringBuffer moneyStr = new StringBuffer();
		// Because && binds tighter than ||, confirmation is asked for more than one unit with any
		// KNB cost, a KNB total of 40 or more, or a leaf total of 100 or more. Buying 1 unit at 30
		// KNB skips the dialog, while 2 units at 1 KNB each asks.
		if (num > 1 && knbCost > 0 || knbCost >= 40 || leafCost >= twoMoneyLimit) {// 更贵
			StringBuffer sb = new StringBuffer();
			if (knbCost > 0) {
				sb.append("KNB" + knbCost);
			}
			if (leafCost > 0) {
				sb.append(" Lá" + leafCost);
			}
			if (silverCost > 0) {
				sb.append(" Bạc" + silverCost);
			}
			int rt = 0;
			rt = UIHandler
					.waitForTwiceSureUI(
							GameText.getText(15),
							Utilities.manageString("Mua/cFFFF00%U/p cái, cần tiêu hao /cff0000%U/p , đồng ý không?",
									new String[] {
											shopItem.name + " "
													+ num,
											sb.toString() }),
							3);
			// A dialog result of 20 cancels the purchase before any request is sent.
			if (rt == 20) {
				return false;
			}
		}

		// The local money check runs before the request; if it fails, the method returns false
		// silently.
		if (Model.checkEnoughMoney(knbCost, leafCost, silverCost)) {
			PlayerBag bag = player.bag;
			if (bag == null) {
				return false;
			}
			if (!MsgHandler.waitForRequest(MsgHandler.createItemShopBuy(shopid,
					shopItem, num))) {
				return false;
			}
			Message msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return false;
			}
			// Reply codes: negative is an error carrying a server string, 1 is a price change, 2
			// is a finished purchase that carries new balances, and 0 is the regular purchase
			// record. Any other positive code fails.
			byte rc = msg.getByte();
			if (rc < 0) {
				String errStr = msg.getString();
				// Code -14 replaces the server text with the VIP prompt, and the method returns
				// silently when bag item 17 is absent. When that item's expireTime has passed, the
				// renew wording is used if the player has a VIP level; after confirmation all UI
				// closes and ListPlayer opens VIP with that item. An unexpired item shows nothing.
				if (rc == -14) {
					errStr = Utilities.manageString("Bạn không phải %U, không thể mua vật phẩm %U. Có mở đặc quyền %U?",
							new String[] { "VIP", "VIP", "VIP" });
					Item vipItem = null;
					if (player.bag == null || ((vipItem = player.bag.getItem(17)) == null)) {
						return false;
					}
					// expireTime is compared with System.currentTimeMillis, so it must hold epoch
					// milliseconds.
					long vipExpire = vipItem.expireTime - System.currentTimeMillis();
					if (player.getVipLevel() > 0 && vipExpire <= 0) {
						errStr = Utilities.manageString("Đặc quyền %U của bạn đã quá hạn, duy trì xong có thể tiếp tục hưởng quyền %U! Có duy trì %U không?",
								new String[] { "VIP", "VIP", "VIP" });
					}
					if (vipExpire <= 0) {
						int retval = UIHandler
								.waitForTwiceSureUI(
										GameText.getText(15),
										errStr,
										3);
						if (retval == 20) {
							return false;
						}
						UIHandler.closeAllUI();
						ListPlayer.doOpenVIP(vipItem, null);
					}
				} else if (rc == -19) {
					ListPlayer.doSuperQQNotice();
				} else {
					UIHandler.errorMessage(errStr);
				}
				return false;
			} else if (rc == 1) {// 刷新界面
				if (ui != null) {
					if (ui.getUIObject() != null) {
						ui.getUIObject().tempObjList = getShopItemList(GameWorld.shopID);
					}
					ui.notifyLayerAction(108);
				}
				UIHandler.alertMessage("Người quản lý đã điều chỉnh thuế suất khiến giá tiền thay đổi, mời bạn xem!");
				return false;
			} else if (rc == 2) {
				// For code 2, hair and face items are applied to the player's look at once and the
				// world sprite is refreshed; nothing is added to the bag here. The balances that
				// follow go through Model.setPlayerMoney, whose buffer is appended to the success
				// alert.
				if (Define.isHairItem(shopItem.id)) {
					player.updateHair(shopItem);
					player.refreshWorldSprite();
				} else if (Define.isFaceItem(shopItem.id)) {
					player.updateFace(shopItem);
					player.refreshWorldSprite();
				}

				StringBuffer moneyStr0 = new StringBuffer();
				int knbMoney = msg.getInt();
				int ldyzMoney = msg.getInt();
				int bdyzMoney = msg.getInt();
				Model.setPlayerMoney(knbMoney, ldyzMoney, bdyzMoney, moneyStr0);
				shopItem.maxBuy = msg.getShort();
				shopItem.allCount = msg.getShort();
				UIHandler.alertMessage("Mua thành công"
						+ shopItem.getNameInfo() + "\n" + moneyStr0);
				return true;
			} else if (rc != 0) {
				return false;
			}
			// Code 0 record order: item id, an ignored short, a byte count, three balances, then
			// the new limit and stock. Every field is read before validation, so maxBuy and
			// allCount update even when the check below aborts.
			int shopItemID = msg.getInt();
			msg.getShort();

			byte bshopItemCount = msg.getByte();
			int knbMoney = msg.getInt();
			int ldyzMoney = msg.getInt();
			int bdyzMoney = msg.getInt();
			shopItem.maxBuy = msg.getShort();
			shopItem.allCount = msg.getShort();
			// A mismatch in id or count returns false without touching the bag or the balances.
			if (shopItemID != shopItem.id || bshopItemCount != num) {
				return false;
			}
			// 买回来
			Item addItem = shopItem.clone();
			addItem.status = shopItem.status;
			addItem.setExpireTime(addItem.ownTime);
			bag.addItem(addItem, (short) num);
			StringBuffer moneyStr0 = new StringBuffer();
			Model.setPlayerMoney(knbMoney, ldyzMoney, bdyzMoney, moneyStr0);
			UIHandler.alertMessage("Mua thành công"
					+ shopItem.getNameInfo()
					+ GameText.getText(64)
					+ num
					+ "\n" + moneyStr0);
			return true;
		}
		return false;
	}

	/**
	 * 
	 * 卖商品
	 */
	public static final boolean doItemshopSellMsg(Player player, Item item,
			int num) {
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if (item == null) {
			return false;
		}
		PlayerBag bag = player.bag;
		if (bag == null)
			return false;
		// Items of grade 3 and above need a confirmation, and a result of 20 cancels the sale.
		if (item.grade >= 3) {
			int rt0 = UIHandler
					.waitForTwiceSureUI(GameText.getText(15),
							Utilities.manageString("Đồng ý bán %U không?",
									item.getNameInfo()),
							3);
			if (rt0 == 20) {
				return false;
			}
		}
		// num is cast to byte for the request, so callers must keep it within byte range.
		boolean rt = MsgHandler.waitForRequest(MsgHandler.createItemShopSell(
				GameWorld.shopID, item.id, item.slotPos, (byte) num));
		if (!rt) {
			return false;
		}
		// The bag is changed only after the server accepts. No reply body is read and no money is
		// updated here.
		bag.removeBagItemByPos(item.slotPos, num);
		UIHandler.alertMessage("Bán thành công" + item.getNameInfo()
				+ GameText.getText(64) + num);
		return true;
	}

	/**
	 * 获取商城物品列表
	 */
	private static Vector getShopItemList(short shopId) {
		Vector items = null;
		if (!MsgHandler.waitForRequest(MsgHandler.createItemShopListMsg(shopId))) {
			return null;
		}
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return null;
		}
		// The count is read as an unsigned byte (0 to 255). Zero gives null rather than an empty
		// vector, which openItemShop treats as nothing to open.
		int itemCount = msg.getByte() & 0xff;
		if (itemCount <= 0) {
			return null;
		} else {
			items = new Vector();
		}
		for (int i = 0; i < itemCount; i++) {
			// All records are decoded in sequence from one message, so each fromBytesShopItem call
			// must consume exactly one record.
			items.addElement(fromBytesShopItem(msg, shopId));
		}
		return items;
	}

	/**
	 * 进入某个商城
	 */
	public static final void openItemShop(short shopId) {
		// GameWorld.shopID changes only when a list loads, so the buy handler keeps targeting the
		// last shop that opened. doGetItemSuit runs on the list before the UI is built in mode 0.
		Vector items = getShopItemList(shopId);
		if (items != null) {
			GameWorld.shopID = shopId;
			GameWorld.doGetItemSuit(items);
			UIHandler.createShopItemUI(items, null, 0);
			isEnterAutoSell = true;
		}
	}

	// 玩家商店摆摊
	public static boolean doPlayerShopStartMsg(String shopname, Player player,
			boolean isEnchant) {
		// The stall contents come from GameWorld.shopList, which must already be filled and
		// non-empty.
		Vector shopList = GameWorld.shopList;

		PlayerBag bag = null;
		if (shopList == null || shopList.size() <= 0 || player == null) {
			return false;
		}
		if ((bag = player.bag) == null) {
			return false;
		}
		Message msg = null;
		// isEnchant picks the request type here and later sets shop type 1 instead of 0.
		if (isEnchant) // 摆摊附魔
			msg = MsgHandler.createPlayerEnchantShopStartMsg(shopname, shopList);
		else
			// 摆摊卖装备
			msg = MsgHandler.createPlayerShopStartMsg(shopname, shopList);
		if (msg == null)
			return false;
		if (!MsgHandler.waitForRequest(msg)) {
			return false;
		}

		player.setShopMode(true);
		player.shopName = shopname;
		// After the server accepts, each listed item's slotPos is looked up in the bag and that
		// bag item is locked, so the real bag items carry the lock, not the list entries.
		for (int i = 0; i < shopList.size(); i++) {
			Item item = (Item) shopList.elementAt(i);

			if (item != null) {
				Item tmp = bag.getItem(item.slotPos);
				if (tmp != null)
					tmp.setShopLocked(true);
			}
		}

		if (isEnchant) // 摆摊附魔
		{
			player.setShoptype((byte) 1);
			UIHandler.alertMessage("Bày sạp phụ ma thành công! Người khác có thể dùng sạp của bạn để phụ ma.");
		} else {
			player.setShoptype((byte) 0);
			UIHandler.alertMessage(GameText.getText(83), "Bày bán đã bắt đầu, người khác có thể mua vật phẩm của mi!");
		}

		UIHandler.updateWorldIconPoint();

		return true;
	}

	/**
	 * 
	 * 玩家商店列表
	 */
	public static boolean doPlayerShopListMsg(Model model) {
		if (model == null) {
			return false;
		}
		Message msg = null;
		// Shop type 0 requests the stall list and 1 the enchant list; any other type sends nothing
		// and returns false.
		if (model.getShoptype() == 0)// 玩家摆摊
		{
			msg = MsgHandler.createPlayerShopItemListMsg(model.getId());
		} else if (1 == model.getShoptype()) {
			msg = MsgHandler.createPlayerEnchantShopItemListMsg(model.getId());
		}

		if (msg != null) {
			if (!MsgHandler.waitForRequest(msg)) {
				return false;
			}
			msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return false;
			}
			// The leading string in the reply is read and discarded to reach the count.
			msg.getString();
			// The count is a signed byte; zero or negative returns false without showing any
			// message.
			byte itemCount = msg.getByte();
			if (itemCount <= 0) {
				return false;
			}
			Vector items = new Vector();

			for (int i = 0; i < itemCount; i++) {
				ShopItem item = fromBytesPlayerShopItem(msg);
				// The shop-lock flag is cleared on each decoded item before it is listed.
				item.setShopLocked(false);
				items.addElement(item);
			}
			if (items != null && items.size() > 0) {
				GameWorld.doGetItemSuit(items);
				// The list opens in UI mode 1 for stalls and mode 3 for enchant stalls.
				if (model.getShoptype() == 0) {
					UIHandler.createShopItemUI(items, model, 1);
				} else if (1 == model.getShoptype()) {
					UIHandler.createShopItemUI(items, model, 3);
				} else
					return false;
			} else {
				UIHandler.alertMessage("Không có vật phẩm bày bán ");
				return false;
			}

		} else {
			return false;
		}
		return true;
	}

	/*
	 * playerShop 购买
	 */
	public static boolean doPlayerShopBuyMsg(Model m, Item item, int amount0) {
		if (m == null || item == null) {
			return false;
		}
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return false;
		}
		PlayerBag bag = player.bag;
		if (bag == null)
			return false;
		// Works on a clone with the variable data copied over and quantity set to amount0, cast to
		// short, so the seller's listed item is left alone. The clone goes into the bag once the
		// server accepts; no reply is read and no money changes locally.
		Item newBuyItem = item.clone();
		item.setVarItemDataTo(newBuyItem);
		newBuyItem.setShopLocked(false);
		newBuyItem.quantity = (short) amount0;
		if (!MsgHandler.waitForRequest(MsgHandler.createPlayerShopBuyMsg(
				m.getId(), newBuyItem))) {
			return false;
		}
		bag.addItem(newBuyItem);
		return true;
	}

	/**
	 * 
	 * 提取过滤条件
	 */
	public static Object[] getGoodsFindDataByUI(UIHandler ui, boolean isDIYMode) {
		// Returns six entries in the order doGoodsSellFindMsg reads them: type, school, job, two
		// constant Byte 1 values used as order and stage, and the selection object. Any required
		// widget that is missing or empty makes it return null.
		if (ui == null) {
			return null;
		}
		// The type defaults to Byte 0. In normal mode it stays so when the action widget's event
		// type is 6803; otherwise the focused widget of window 6801 supplies it.
		Object typeObj = new Byte((byte) 0);
		if (isDIYMode) {
			GWidget typeWidget = ui.getGWidgetByEventType(15005);
			if (typeWidget != null) {
				typeObj = typeWidget.getObj();
			}
		} else {
			if (ui.getActionGWidget().getEventType() != 6803) {
				GWindow typesubWindow = ui.getGWindowByEventType(6801);
				if (typesubWindow != null) {
					GWidget fw = typesubWindow.focusWidget;
					if (fw != null && fw.getObj() != null) {
						typeObj = fw.getObj();

					} else {
						return null;
					}
				} else {
					return null;
				}
			}
		}
		// In DIY mode, widget 20701 replaces whatever widget 15005 supplied, and a missing 20701
		// aborts with null.
		if (isDIYMode) {
			GWidget kniWidget = ui.getGWidgetByEventType(20701);
			if (kniWidget != null && kniWidget.getObj() != null) {
				typeObj = kniWidget.getObj();
			} else {
				return null;
			}
		}

		GWidget scWidget = ui.getGWidgetByEventType(6804);// 系别
		Object schoolObj, jobObj, selObj;
		if (scWidget != null && scWidget.getObj() != null) {
			schoolObj = scWidget.getObj();
		} else {
			return null;
		}
		scWidget = ui.getGWidgetByEventType(6806);// 职业
		if (scWidget != null && scWidget.getObj() != null) {
			jobObj = scWidget.getObj();
		} else {
			return null;
		}

		scWidget = ui.getGWidgetByEventType(6802);// 选择
		if (scWidget == null) {
			return null;
		}
		// selObj may be null here; doGoodsSellFindMsg later casts it to String.
		selObj = scWidget.getObj();
		Object[] rt = new Object[] { typeObj, schoolObj, jobObj,
				new Byte((byte) 1), new Byte((byte) 1), selObj };
		return rt;
	}

	/**
	 * 
	 * 寄售搜索
	 */
	public static Object[] doGoodsSellFindMsg(Object[] options, int startPos,
			int count) {
		// The first five entries must be Byte and the sixth a String or null, or the casts below
		// throw ClassCastException. The type is mapped through Define.getGoodsType before sending.
		if (options == null || options.length != 6) {
			return null;
		}
		byte type = Define.getGoodsType(((Byte) options[0]).byteValue());
		byte school = ((Byte) options[1]).byteValue();
		byte job = ((Byte) options[2]).byteValue();
		byte order = ((Byte) options[3]).byteValue();
		byte stage = ((Byte) options[4]).byteValue();
		String key = (String) options[5];
		Message outputMsg = MsgHandler.createGoodsSellFind(type, school, job,
				order, stage, key, (short) startPos, count);
		if (!MsgHandler.waitForRequest(outputMsg)) {
			return null;
		}
		Message inputMsg = MsgHandler.getReceiveMsg();
		if (inputMsg == null) {
			return null;
		}
		// Reply layout: an int total used for paging, then a short count of goods records.
		int totalCount = inputMsg.getInt();
		Vector items = new Vector();
		short num = inputMsg.getShort();

		for (int i = 0; i < num; i++) {
			ShopItem item = fromBytesGoodsItem(inputMsg);
			items.addElement(item);
		}
		GameWorld.doGetItemSuit(items);

		// Returns the page's items together with the total as an Integer.
		return new Object[] { items, new Integer(totalCount) };
	}

	/**
	 * 商品列表
	 */
	public static Vector doGoodsSellListMsg() {
		if (!MsgHandler.waitForRequest(MsgHandler.createGoodsSellList())) {
			return null;
		}
		Message inputMsg = MsgHandler.getReceiveMsg();
		if (inputMsg == null) {
			return null;
		}
		Vector vec = new Vector();
		// A byte count; zero or negative yields an empty vector rather than null.
		byte num = inputMsg.getByte();

		for (int i = 0; i < num; i++) {
			ShopItem item = fromBytesGoodsItem(inputMsg);
			vec.addElement(item);
		}
		GameWorld.doGetItemSuit(vec);
		return vec;
	}

	/**
	 * 寄售提交
	 */
	public static boolean doGoodsSellSubmitMsg(Player myPlayer, Item item,
			byte num, int unitPrice, int rate) {
		if (myPlayer == null) {
			return false;
		}
		PlayerBag myBag = myPlayer.bag;
		if (myBag == null) {
			return false;
		}
		if (item == null) {
			return false;
		}

		if (!MsgHandler.waitForRequest(MsgHandler.createGoodsSellSubmit(item,
				num, unitPrice, rate))) {
			return false;
		}
		// Removes num units from the item's bag slot once the request succeeds. No safe-lock check
		// runs here, unlike retrieve and buy.
		myBag.removeBagItemByPos(item.slotPos, num);
		UIHandler.alertMessage("Treo bán thành công!");
		return true;
	}

	/**
	 * 取消寄售
	 */
	public static boolean doGoodsSellRetrieveMsg(ShopItem item) {
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if (item == null) {
			return false;
		}

		long id = item.goodId;
		if (id <= 0) {
			return false;
		}
		if (!MsgHandler.waitForRequest(MsgHandler.createGoodsSellRetrieve(id))) {
			return false;
		}
		// removeElement matches the exact object passed, through equals.
		if (GameWorld.shopList != null) {
			GameWorld.shopList.removeElement(item);
		}
		UIHandler.alertMessage("Hủy treo bán thành công!");
		return true;
	}

	/**
	 * 商品购买
	 */
	public static boolean doGoodsSellBuyMsg(ShopItem item) {
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if (item == null) {
			return false;
		}

		long id = item.goodId;
		if (id <= 0) {
			return false;
		}

		// The goods decoder leaves money2 at 0, so in practice KNB and silver decide the money
		// check.
		int knb = item.money1;
		int leaf = item.money2;
		int silver = item.money3;
		// 验证金钱
		if (!Model.checkEnoughMoney(knb, leaf, silver)) {
			return false;
		}
		StringBuffer moneyStr = new StringBuffer();
		// 2次验证金钱
		if (checkTwiceMoney(knb, leaf, silver, moneyStr)) {
			if (UIHandler.waitForTwiceSureUI("Mua Sở G.Dịch",
					moneyStr.toString(),
					3) == 20)
				return false;
		}

		// Success is just the request result; doGoodMenuButton then sets status bit 512 and
		// refreshes.
		return MsgHandler.waitForRequest(MsgHandler.createGoodsSellBuy(id));
	}

	/**
	 * 
	 * 2次确认
	 */
	public static boolean checkTwiceMoney(int knb, int ldys, int bdys,
			StringBuffer moneyStr) {
		// Puts each positive currency on its own line. Text is appended to the caller's buffer
		// only when at least one amount is positive; otherwise it returns false and the buffer is
		// left untouched.
		StringBuffer sb = new StringBuffer();
		if (knb > 0) {
			sb.append(PowerString.makeColorString("KNB"
					+ knb, 0x00ffff00)
					+ "\n");
		}
		if (ldys > 0) {
			sb.append(PowerString.makeColorString("Lá"
					+ ldys, 0x009acaff)
					+ "\n");
		}
		if (bdys > 0) {
			sb.append(PowerString.makeColorString("Bạc"
					+ bdys, 0x00c45712)
					+ "\n");
		}
		if (Tool.isNullText(sb.toString())) {
			return false;
		}
		moneyStr.append(Utilities.manageString("Mua vật phẩm này cần \n%U đồng ý mua không? ",
				sb.toString()));
		return true;
	}

	/**
	 * 
	 * 求购列表
	 */
	public static Object[] doGoodsPurchaseListMsg(int profession, Item item,
			int page, int pages) {
		// An id of 0 is sent when no item filter is given.
		int id = 0;
		if (item != null) {
			id = item.id;
		}
		Message outputMsg = MsgHandler.createGoodsPurchaseList((byte) profession,
				id, (byte) 1, (byte) 1, (short) page, pages);
		if (!MsgHandler.waitForRequest(outputMsg)) {
			return null;
		}
		Message inputMsg = MsgHandler.getReceiveMsg();
		if (inputMsg == null) {
			return null;
		}
		Vector items = new Vector();
		int totalCount = inputMsg.getInt();
		short num = inputMsg.getShort();

		for (int i = 0; i < num; i++) {
			// false because these records carry no completed count.
			ShopItem shopItem = fromBytesGoodsPurchaseItem(inputMsg, false);
			items.addElement(shopItem);
		}
		GameWorld.doGetItemSuit(items);
		return new Object[] { items, new Integer(totalCount) };
	}

	/**
	 * 提供
	 * 
	 * @param ui
	 * @param item
	 */
	public static void getGoodsProvideInfo(UIHandler ui, Item item) {

		// For stacks larger than one, a form created with arguments 19 and 2 asks for the amount,
		// and closing it aborts. A single item provides 1.
		if (!SafeLock.doSafeLockVerify()) {
			return;
		}
		int num = item.quantity;
		if (num > 1) {
			Message input = GameForm.waitForGameForm(GameForm
					.createGoodsProvideForm(num, 19, 2));
			if (input == null) {
				return;
			}
			num = input.getInt();
		}
		// A fresh three-slot array receives the offered prices and count from the auto-provide
		// reply.
		getGoodsProvideInfo(ui, item, num, new int[3]);
	}

	/**
	 * 卖
	 * 
	 * @param item
	 * @param num
	 * @param info
	 */
	public static void getGoodsProvideInfo(UIHandler ui, Item item, int num,
			int[] info) {
		if (item == null || info == null) {
			return;
		}
		// Only UI types 68, 207 and 96 are handled. ui is dereferenced, so it must not be null.
		if (ui.getType() != 68
				&& ui.getType() != 207
				&& ui.getType() != 96) {
			return;
		}
		int shopAutoRC = doGoodsAutoProvideMsg(item, num, info);
		// Codes of 0 or less refresh the equipment view for 68 and 207 or the bag view for 96.
		// Code 0 means doGoodsAutoProvideMsg already completed the trade and updated the bag and
		// money.
		if (shopAutoRC <= 0) {// 出错
			if (ui.getType() == 68
					|| ui.getType() == 207) {
				UIHandler.updateDataToPlayerEquipUI(ui, GameWorld.myPlayer, false);
			} else if (ui.getType() == 96) {
				UIHandler.updateDataToMyPlayerBag(ui, GameWorld.myPlayer);
			}
			return;
		}
		// Codes 1 and 2 show info[2] units for info[0] KNB and info[1] silver, plus a note for
		// that code. The message window gets the item and info array as its payload, handled by
		// UIAction.
		String data = Utilities.manageString("Bán: %U  Giá:  %U", new String[] {
				item.name + GameText.getText(64)
						+ info[2] + "\n",
				String.valueOf(info[0])
						+ Model.getMoneyText(11) + ","
						+ info[1]
						+ Model.getMoneyText(13) + "\n" });
		if (shopAutoRC == 1) {
			data += "Giá vật phẩm có thể có dao động 10%, giá giao dịch có thể cao hơn hoặc thập hoăn giá bên trên.";
		} else if (shopAutoRC == 2) {
			data += "Giá vật phẩm dao động quá 10%, hãy xác nhận lại giá giao dịch.";
		}
		UIHandler.createAreaMessageWin(data, new String[] { GameText.getText(23),
				GameText.getText(125), GameText.getText(4) }, new Object[] {
				item, info }, UIAction.getUIActionInstance(),
				(byte) 0, ui);
	}

	/**
	 * 
	 * 提供
	 */
	public static boolean doGoodsProvideMsg(UIHandler ui, ShopItem item,
			int num) {
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if (item == null) {
			return false;
		}
		// When num is 0 or less and the stack holds more than one, a form asks for the amount; any
		// value still 0 or less becomes 1.
		if (num <= 0 && item.quantity > 1) {
			Message input = GameForm
					.waitForGameForm(GameForm.createGoodsProvideForm(item.quantity,
							26, 4));
			if (input == null) {
				return false;
			}
			num = input.getInt();
		}
		if (num <= 0) {
			num = 1;
		}
		if (!MsgHandler.waitForRequest(MsgHandler.createGoodsProvideMsg(
				item.goodId, num))) {
			return false;
		}
		// Providing the whole quantity sets status bit 512 and keeps quantity; otherwise quantity
		// drops by num. Example: quantity 5 with num 2 leaves 3, while num 5 sets the bit.
		if (item.quantity <= num) {
			item.setStatusBit(true, 512);
		} else {
			item.quantity -= num;
		}
		if (ui != null)
			ui.notifyLayerAction(113);
		return true;
	}

	/**
	 * 强制提供
	 * 
	 * @param item
	 * @return
	 */
	public static int doGoodsAutoProvideMsg(Item item, int num, int[] info) {
		// Returns -1 for a null item, a failed request or a missing reply; otherwise it returns
		// the server's code.
		if (item == null) {
			return -1;
		}
		if (!MsgHandler.waitForRequest(MsgHandler.createGoodsAutoProvide(item, num,
				info))) {
			return -1;
		}
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return -1;
		}
		// All four fields are read before branching. Code 0 means the server finished the trade:
		// provideNum units leave the bag slot, codes 11 and 13 are credited and an alert shows.
		byte rc = msg.getByte();
		short provideNum = msg.getShort();
		int dys = msg.getInt();
		int bSmoney = msg.getInt();
		if (rc == 0) {
			Player player = GameWorld.myPlayer;
			if (player == null) {
				return -1;
			}
			PlayerBag bag = player.bag;
			if (bag == null) {
				return -1;
			}
			bag.removeBagItemByPos(item.slotPos, provideNum);
			player.addValue(11, dys);
			player.addValue(13, bSmoney);
			String data = (dys > 0 ? Model.getMoneyText(11)
					+ dys + " " : "")
					+ (bSmoney > 0 ? Model.getMoneyText(13)
							+ bSmoney + " " : "");
			UIHandler.alertMessage(Utilities.manageString("Tự động cung ứng vật phẩm %U cái, nhận được %U",
					new String[] { String.valueOf(provideNum),
							data }));
		} else if (rc == 1 || rc == 2) {
			// For codes 1 and 2 nothing changes locally; the offer is copied into info, which
			// needs at least three slots, for the caller to confirm.
			info[0] = dys;
			info[1] = bSmoney;
			info[2] = provideNum;
		}
		return rc;
	}

	/**
	 * 自己的求购
	 */
	public static Vector doGoodsPurchaseMyListMsg() {
		Vector items = null;
		if (!MsgHandler.waitForRequest(MsgHandler.createGoodsPurchaseMyList())) {
			return null;
		}
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return null;
		}
		items = new Vector();
		byte num = msg.getByte();
		for (int i = 0; i < num; i++) {
			// true because each of the owner's records includes its completed count.
			ShopItem item = fromBytesGoodsPurchaseItem(msg, true);
			items.addElement(item);
		}
		GameWorld.doGetItemSuit(items);
		return items;
	}

	/**
	 * 按类型的求购物品列表
	 */
	public static Object[] doGoodsPurchaseTypeListMsg(int type) {
		if (!MsgHandler.waitForRequest(MsgHandler.createGoodsPurchaseTypeList(type))) {
			return null;
		}
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return null;
		}
		Vector items = new Vector();
		short num = 0;
		// Only the attribute block is decoded per record. A read failure keeps the items parsed so
		// far, and the declared count is returned, which can then exceed the vector size.
		try {
			num = msg.getShort();
			for (int i = 0; i < num; i++) {
				ShopItem item = new ShopItem();
				Item.fromBytesAtts2(item, msg);
				items.addElement(item);
			}
		} catch (Exception e) {
		}
		return new Object[] { items, new Integer(num) };
	}

	/**
	 * 提交求购
	 */
	public static boolean doGoodsPurchaseSubmitMsg(Item item, int knb,
			int bdMoney, int count) {
		if (item == null) {
			return false;
		}
		// Since && binds tighter than ||, this rejects when both prices are 0 or less, or when
		// count is 0 or less.
		if (knb <= 0 && bdMoney <= 0 || count <= 0) {
			return false;
		}
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return false;
		}
		// count is cast to short for the request.
		if (!MsgHandler.waitForRequest(MsgHandler.createGoodsPurchaseSubmit(item.id,
				(short) count, knb, bdMoney))) {
			return false;
		}
		// After acceptance, unit price times count is deducted locally for each currency; for
		// example 3 KNB times 4 removes 12 under code 11.
		player.addValue(11, -(knb * count));
		player.addValue(13, -(bdMoney * count));
		return true;
	}

	/**
	 * 取消求购
	 */
	public static boolean doGoodsPurchaseCancelMsg(ShopItem item) {
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if (item == null) {
			return false;
		}

		if (!MsgHandler.waitForRequest(MsgHandler.createGoodsPurchaseCancel(item.goodId))) {
			return false;
		}
		// Removes the cancelled order object from the shared GameWorld list.
		GameWorld.shopList.removeElement(item);
		return true;
	}

	/**
	 * 领取物品
	 */
	public static boolean doGoodsPurchaseGetMsg(ShopItem item) {
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if (item == null) {
			return false;
		}

		if (!MsgHandler.waitForRequest(MsgHandler.createGoodsPurchaseGet(item.goodId))) {
			return false;
		}
		// With quantity 7 and 2 completed, the order stays with quantity 5 and a completed count
		// of 0. It is removed only when the completed count covers the whole quantity.
		if (item.goodPurchaseCount >= item.quantity) {
			GameWorld.shopList.removeElement(item);
		} else {
			item.quantity -= item.goodPurchaseCount;
			item.goodPurchaseCount = 0;
		}
		return true;
	}

	/*
	 * 商品菜单按钮处理
	 */
	public static boolean doGoodMenuButton(UIHandler ui, Item selectItem,
			int menuButtonID) {
		// Dispatches goods menu ids. Every branch, unknown ids included, returns true, so the
		// result does not signal success.
		UIObject uiObj = ui.getUIObject();
		switch (menuButtonID) {
		// Ids 902 and 903 go to the generic UIAction menu handler.
		case 902:
		case 903:
			UIAction.doMenuButton(ui, menuButtonID, null);
			break;

		case 11092:
			// Opens the hand-sell quantity form bound to this UI and the selected item.
			if (selectItem != null)
				GameForm.createGoodsHandSellForm(selectItem.quantity).setUI(ui)
						.setItem(selectItem);
			break;

		case 11093:
			// After a successful retrieval, the item leaves the UI's page list and layer action
			// 108 refreshes it.
			if (doGoodsSellRetrieveMsg((ShopItem) selectItem)) {
				uiObj.removePageObj(selectItem);
				ui.notifyLayerAction(108);
			}
			break;

		case 11105:
			GameWorld.doGoodPetDetail(selectItem, ui);
			break;

		case 11120:
			// On success the item gets status bit 512, layer action 113 refreshes and a
			// congratulation alert shows.
			if (doGoodsSellBuyMsg((ShopItem) selectItem)) {
				selectItem.setStatusBit(true, 512);
				ui.notifyLayerAction(113);
				UIHandler.alertMessage("Chúc mừng mi",
						"Mua vật phẩm Sở G.Dịch thành công");
			}
			break;

		case 11121:
			if (selectItem != null) {
				GameForm.createGoodsPurchaseForm().setUI(ui);
			}
			break;

		case 11122:
			if (doGoodsPurchaseGetMsg((ShopItem) selectItem)) {
				UIHandler.updateDataToGoodsPurchase(ui, true);
			}
			break;

		case 11123:
			if (doGoodsPurchaseCancelMsg((ShopItem) selectItem)) {// 取消
				UIHandler.updateDataToGoodsPurchase(ui, true);
			}
			break;

		case 11124:
			// Passing 0 makes doGoodsProvideMsg ask for the amount when the stack holds more than
			// one.
			doGoodsProvideMsg(ui, (ShopItem) selectItem, 0);
			break;

		default:
			return true;
		}
		return true;
	}

	/**
	 * 发布求购订单
	 */
	public static boolean doGoodPublishOrder(Object tempObj, UIHandler ui) {
		boolean rt = false;
		// Reads unit KNB, unit silver and count from form 20 in that order. It submits only when a
		// price and the count are positive and tempObj is an Item, then refreshes the money view.
		// Otherwise it returns false.
		Message msg = GameForm.getInputMsg(20);
		if (msg != null) {
			int unitKNB = msg.getInt();
			int unitBdKNB = msg.getInt();
			int num = msg.getInt();
			if ((unitKNB > 0 || unitBdKNB > 0) && num > 0 && tempObj != null
					&& tempObj instanceof Item) {
				Item item = (Item) tempObj;
				rt = ShopItem.doGoodsPurchaseSubmitMsg(item, unitKNB, unitBdKNB,
						num);
				if (rt) {
					UIHandler.updateDataToPlayerMoney(ui, GameWorld.myPlayer, true);
					UIHandler.alertMessage("Gửi đơn đặt hàng thành công!");
				}
			}
		}
		return rt;
	}
}
