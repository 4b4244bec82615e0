package com.hz.main;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import java.util.Vector;

public class MsgHandler 
{
	// 创建佣兵列表的消息
	public static Message createMercenaryListMsg(short mercenaryId, byte fromPage, short amount)
	{
		Message hireListMsg = new Message(15503);
		hireListMsg.putShort(mercenaryId);
		hireListMsg.putByte(fromPage);
		hireListMsg.putShort(amount);
		return hireListMsg;
	}
	
	// 处理佣兵列表信息
	public static final void processMercenaryListMsg(Message msg)
	{
		setMsgTag(15503, msg);
	}
	
	// 创建佣兵详细资料
	public static Message createMercenaryInfoMsg(short mercenaryId)
	{
		Message message = new Message(15504);
		message.putShort(mercenaryId);
		return message;
	}
	
	// 处理佣兵详细资料
	public static final void processMercenaryInfoMsg(Message msg)
	{
		int result = msg.getInt();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
		}
		else
		{
			// The result is only peeked at here. Rewinding hands the tag handler the whole
			// message, result included, so it parses from the start.
			msg.reset();
			setMsgTag(15504, msg);
		}
	}
	
	// 查看雇佣信息
	public static Message createMercenaryMyInfoMsg(int playerId, short mercenaryId)
	{
		Message message = new Message(15507);
		message.putInt(playerId);
		message.putShort(mercenaryId);
		return message;
	}
	
	public static final void processMercenaryMyInfoMsg(Message msg)
	{
		byte result = msg.getByte();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
		}
		else
		{
			setMsgTag(15507, msg);
		}
	}
	
	// 创建买佣兵／国家使臣购买
	public static Message createMercenaryBuyMsg(short mallId, Mercenary soldier, boolean rentFlag)
	{
		// The three money fields follow only when the mall is a country soldier shop, so the
		// reader must check the same flag before reading them.
		final boolean shopFlag = Define.isCountrySoldierShop(mallId);
		Message message = new Message(15505);
		message.putShort(mallId);
		message.putShort(soldier.groupId);
		message.putBoolean(rentFlag);
		message.putBoolean(shopFlag);
		if (shopFlag)
		{
			message.putInt(soldier.money1);
			message.putInt(soldier.money2);
			message.putInt(soldier.money3);
		}	
		return message;
	}
	
	// 处理雇佣、解雇通知
	public static final void processMercenaryNotifyMsg(Message msg)
	{
		final int playerId = msg.getInt();
		// The hiring player gets the result through the reply to its own request, so the broadcast
		// copy is ignored.
		if (playerId == GameWorld.getPlayerID())
		{
			// 雇佣者本身，不作处理，直接通过返回消息进行响应
			return;
		}
		
		Model sprite = GameWorld.getModel(playerId);
		if (sprite != null)
		{
			// The soldier id and type are read only when the model is known. An unknown player
			// leaves the rest of the message unread.
			final int soldierID = msg.getInt();
			byte type = msg.getByte();
			// Type 2 adds a mercenary built from the message data. Any other type removes the one
			// with this id.
			if (type == 2)
			{
				Mercenary soldier = new Mercenary();
		        soldier.groupId = (short)soldierID;
		        // 处理基本数据
				Mercenary.fromBytesSimpleData(msg, soldier);
		        // 创建精灵
		        soldier.setPlayerSprite(soldier.createSprite(false));
		        sprite.addMercenary(soldier);
			}
			else
			{
				// 删除
				Model soldier = sprite.getMercenaryById(soldierID);
				sprite.removeMercenary(soldier);
			}
		}
	}
	
	// 创建我的佣兵、国家使臣列表
	public static Message createMercenaryMyListMsg()
	{
		return new Message(15506);
	}
	
	// 处理我的佣兵、国家使臣列表信息
	public static final void processMercenaryMyListMsg(Message msg)
	{	
		// 检测我的过期佣兵
		processMyMercenaryCheck(msg);
		// 更新当前缓存列表数据
		setMsgTag(15506, msg);
	}
	
	/**
	 * Reads a count byte followed by that many entries, each a flag, a group id and a template
	 * name. Every field is read even when there is no local player, so the stream stays aligned
	 * for whatever follows. A matching mercenary is removed and a system chat line announces it. A
	 * count of zero reads nothing more.
	 */
	public static final void processMyMercenaryCheck(Message msg)
	{
		final Player player = GameWorld.myPlayer;
		
		// The count is a signed byte, so a negative value skips the loop.
		byte count = msg.getByte();
		short groupID = 0;
		String templeteName = null;
		Model sprite = null;
		String tempStr = null;
		for (int i = 0; i < count; i++)
		{
			msg.getBoolean();
			groupID = msg.getShort();
			templeteName = msg.getString();

			if (player != null)
			{
				// 当前玩家，删除
				sprite = player.getMercenaryById(groupID);
				if (sprite != null)
				{
					player.removeMercenary(sprite);
					tempStr = Utilities.manageString("Th\u1eddi gian thu\u00ea dung binh <%U> \u0111\u00e3 h\u1ebft!", templeteName);
					WorldMessage.addSystemChat(tempStr);
				}
			}
		}
	}
	// 创建设置佣兵出战
	public static Message createMercenarySetStatusMsg(short mercenaryId, boolean type, byte position)
	{
		Message message = new Message(15508);
		message.putShort(mercenaryId);
		message.putBoolean(type);
		message.putByte(position);
		return message;
	}
	
	public static final void processMercenarySetStatusMsg(Message msg)
	{
		int result = msg.getByte();
		if (result < 0)
		{	
			String message = msg.getString();
			UIHandler.errorMessage(message);
		}
		else
		{
			setMsgTag(15508, msg);
		}
	}
	
	// 创建解雇佣兵、国家使臣
	public static Message createMercenaryDelMsg(short mercenaryId)
	{
		Message message = new Message(15510);
		message.putShort(mercenaryId);
		return message;
	}
	
	public static final void processMercenaryDelMsg(Message msg)
	{
		int result = msg.getByte();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
		}
		else
		{
			setMsgTag(15510, msg);
		}
	}
	
	//处理变身怪处理
	public static final void processPlayerTrunMonsterNotifyMsg(Message msg)
	{
		// Both fields are read before the lookup, so the message is fully consumed even when the
		// model is not present.
		int playerId = msg.getInt();
		short monsterId = msg.getShort();
		Model pet = GameWorld.getModel(playerId);
		if (pet != null)
		{
			pet.setIconpet1(monsterId);
			pet.refreshWorldSprite();
		}
		
	}
	
	// 设置玩家求购出售
	public static Message createPlayerEnchantShopStartMsg(String shopName, Vector goods)
	{
		if (goods == null || goods.size() < 0) return null;
		
		Player player = GameWorld.myPlayer;
		if (player == null) return null;
		
		// This is the enchant cost of the whole stall: the sum of powerValue1 × quantity. For
		// example, goods of 5×3 and 10×1 cost 25. Any element that is not a ShopItem aborts the
		// whole request with null.
		int enchantValue = 0;
		for(int i=0; i<goods.size();i++)
        {
		Item item = (Item)goods.elementAt(i);
		if(!(item instanceof ShopItem))
				return null;
		ShopItem shopItem = (ShopItem)item;
		if(shopItem != null)
			enchantValue = enchantValue + shopItem.powerValue1 *shopItem.quantity;
        }
		if(enchantValue > player.getEnchantValue())
		{
			UIHandler.alertMessage("B\u00e0y s\u1ea1p th\u1ea5t b\u1ea1i! \u0110i\u1ec3m Ph\u1ee5 Ma kh\u00f4ng \u0111\u1ee7.");
			return null;
		}
		
		Message msg = new Message(11522);
		msg.putString(shopName);
		// The remaining enchant value (current minus cost) is sent, not the cost itself. The
		// earlier check keeps it at zero or above.
		msg.putInt(player.getEnchantValue() - enchantValue);
		
		byte amount = (byte)goods.size();
		msg.putByte(amount);
		ShopItem shopGood = null;
		for (int i = 0; i < amount; i++)
		{
			shopGood = (ShopItem)goods.elementAt(i);
			if (shopGood == null) return null;
			msg.putInt(shopGood.id);
			// 数量
			msg.putByte((byte)shopGood.quantity);
			// 位置
			msg.putShort(shopGood.slotPos);
			// 单价
			msg.putInt(shopGood.money1);
			msg.putInt(shopGood.money3);
		}
		return msg;
	}
	/**
	 * This has the same goods layout as the enchant stall, but with no enchant check or
	 * remaining-value field.
	 */
	public static Message createPlayerShopStartMsg(String shopName, Vector goods)
	{
		if (goods == null || goods.size() < 0) return null;
		
		Message msg = new Message(12007);
		msg.putString(shopName);
		byte amount = (byte)goods.size();
		msg.putByte(amount);
		ShopItem shopGood = null;
		for (int i = 0; i < amount; i++)
		{
			shopGood = (ShopItem)goods.elementAt(i);
			if (shopGood == null) return null;
			msg.putInt(shopGood.id);
			// 数量
			msg.putByte((byte)shopGood.quantity);
			// 位置
			msg.putShort(shopGood.slotPos);
			// 单价
			msg.putInt(shopGood.money1);
			msg.putInt(shopGood.money3);
		}
		return msg;
	}
	public static final void processPlayerEnchantShopStartMsg(Message msg) 
	{
		byte ret = msg.getByte();
		if (ret < 0)
		{
			String errorMsg = msg.getString();
			UIHandler.errorMessage(errorMsg); 
			return;
		}
		
		setMsgTag(11522, msg);
	}
	
	// 停止摆摊
	public static Message createPlayerEnchantShopEndMsg()
	{
		Message msg = new Message(11523);
		return msg;
	}
	
	// 停止摆摊
	public static final void processPlayerEnchantShopEndMsg(Message msg)
	{
		byte result = msg.getByte();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
			return;
		}
		
		Player player = GameWorld.myPlayer;
		if (player != null)
		{
			// The field order is fixed: two money values, then the sale record, then the enchant
			// leftover. The record has to be parsed before the final int can be read.
			player.setMoneyByType(11, msg.getInt());
			player.setMoneyByType(13, msg.getInt());
			
			StringBuffer sb = new StringBuffer();
			String tempStr = showPlayerShopRecordMsg(msg);
			int enchantValue = msg.getInt();
			if (Tool.isNullText(tempStr))
			{
				// An empty record means nothing sold, so a fixed notice replaces it.
				sb.append("Th\u1eddi gian b\u00e0y h\u00e0ng kh\u00f4ng b\u00e1n \u0111\u01b0\u1ee3c v\u1eadt ph\u1ea9m!");
			}
			else
			{
				sb.append(tempStr);
			}
			if(enchantValue > 0)
			{
				sb.append(Utilities.manageString("Ph\u1ee5 Ma t\u1ed1n: %U", new StringBuffer(String.valueOf(enchantValue)).toString()));
			}
			// Shop mode is cleared and the item status for bag types 2 and 0 is reset, so unsold
			// goods return to normal use before the cached shop list is dropped.
			player.setShopMode(false);
			// 未出售(求购)物品留包
			PlayerBag.clearBagAllItemStatus(player, 2);
			PlayerBag.clearBagAllItemStatus(player, 0);
			GameWorld.shopList = null;
			UIHandler.alertMessage("K\u1ebft th\u00fac b\u00e0y b\u00e1n",sb.toString());
			UIHandler.updateWorldIconPoint();
			setMsgTag(11523, msg);
		}
	}
	// 创建摆摊记录
	public static Message createPlayerEnchantShopRecordMsg()
	{
		return new Message(11526);
	}
	
	// 处理摆摊记录
	public static final void processPlayerEnchantShopRecordMsg(Message msg)
	{
		setMsgTag(11526, msg);
	}
	public static final void processPlayerShopStartMsg(Message msg) 
	{
		byte ret = msg.getByte();
		if (ret < 0)
		{
			String errorMsg = msg.getString();
			UIHandler.errorMessage(errorMsg); 
		}
		else
		{
			setMsgTag(12007, msg);
		}
	}
	
	// 停止摆摊
	public static Message createPlayerShopEndMsg()
	{
		Message msg = new Message(12008);
		return msg;
	}
	
	// 停止摆摊
	public static final void processPlayerShopEndMsg(Message msg)
	{
		byte result = msg.getByte();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
			return;
		}
		
		Player player = GameWorld.myPlayer;
		if (player != null)
		{
			// This is the same layout as the enchant stall end, but without the trailing enchant
			// value.
			player.setMoneyByType(11, msg.getInt());
			player.setMoneyByType(13, msg.getInt());
			
			StringBuffer sb = new StringBuffer();
			String tempStr = showPlayerShopRecordMsg(msg);
			if (Tool.isNullText(tempStr))
			{
				sb.append("Th\u1eddi gian b\u00e0y h\u00e0ng kh\u00f4ng b\u00e1n \u0111\u01b0\u1ee3c v\u1eadt ph\u1ea9m!");
			}
			else
			{
				sb.append(tempStr);
			}
			
			player.setShopMode(false);
			// 未出售物品留包
			PlayerBag.clearBagAllItemStatus(player, 2);
			PlayerBag.clearBagAllItemStatus(player, 0);
			GameWorld.shopList = null;
			UIHandler.alertMessage("K\u1ebft th\u00fac b\u00e0y b\u00e1n", sb.toString());
			UIHandler.updateWorldIconPoint();
			setMsgTag(12008, msg);
		}
	}
	public static Message createPlayerEnchantShopItemListMsg(int playerId)
	{
		Message msg = new Message(11525);
		// 玩家ID
		msg.putInt(playerId);
		return msg;
	}
	
	// 处理摆摊物品列表
	public static final void processPlayerEnchantShopItemListMsg(Message msg)
	{
		setMsgTag(11525, msg);
	}
	// 创建摆摊物品列表
	public static Message createPlayerShopItemListMsg(int playerId)
	{
		Message msg = new Message(12010);
		// 玩家ID
		msg.putInt(playerId);
		return msg;
	}
	
	// 处理摆摊物品列表
	public static final void processPlayerShopItemListMsg(Message msg)
	{
		setMsgTag(12010, msg);
	}
	
	// 购买摆摊物品
	public static Message createPlayerShopBuyMsg(int playerId, Item item)
	{
		if (item == null) return null;
		Message msg = new Message(12011);
		// 玩家ID
		msg.putInt(playerId);
		// 位置
		msg.putShort(item.slotPos);
		// 数量
		msg.putByte((byte)item.quantity);
		// 物品ID
		msg.putInt(item.id);
		return msg;
	}
	
	// 购买
	public static final void processPlayerShopBuyMsg(Message msg)
	{
		byte ret = msg.getByte();
		if (ret < 0)
		{
			String errorMsg = msg.getString();
			UIHandler.errorMessage(errorMsg);
			return;
		}
		final Player player = GameWorld.myPlayer;
		if (player != null)
		{
			player.setMoneyByType(11, msg.getInt());
			player.setMoneyByType(13, msg.getInt());
			setMsgTag(12011, msg);
		}
	}
	
	public static final void processPlayerShopNotifyMsg(Message msg)
	{
		// Every field, including the skipped int, is read before the player check so the message
		// is always consumed whole. The enchant amount is present only when its flag is true.
		short pos = msg.getShort();
		msg.getInt();
		byte bagType = msg.getByte();
		int moneyValue1 = msg.getInt();
		int moneyValue2 = msg.getInt();
		boolean enchantFlag = msg.getBoolean();
		int enchantValue = 0;
		if(enchantFlag)
			enchantValue = msg.getInt();
		final Player player = GameWorld.myPlayer;
		if (player != null)
		{
			PlayerBag bag = player.bag;
			if (bag != null)
			{
				// The sold item leaves both the bag and the cached shop list at the same position.
				// The sale money is added and any enchant cost is subtracted.
				bag.removeBagItemByPos(pos, bagType);
				GameWorld.removeShopListItem(GameWorld.shopList, pos, bagType);
				player.addValue(11, moneyValue1);
				player.addValue(13,  moneyValue2);
				if(enchantFlag)
					player.setEnchantValue(player.getEnchantValue() - enchantValue);
				WorldMessage.addSystemChat("V\u1eadt ph\u1ea9m ti\u1ec7m \u0111\u01b0\u1ee3c mua!");
			}
		}
	}
	
	// 创建摆摊记录
	public static Message createPlayerShopRecordMsg()
	{
		return new Message(12012);
	}
	
	// 处理摆摊记录
	public static final void processPlayerShopRecordMsg(Message msg)
	{
		setMsgTag(12012, msg);
	}
	
	/**
	 * Each record holds a name, a count byte, two money ints, a buyer and a time, and produces one
	 * line. The money columns are also totalled: records of 100 and 50 in the first money give a
	 * total of 150. A money value of zero is left out of both the line and the total line. With no
	 * records the result is an empty string.
	 */
	public static String showPlayerShopRecordMsg(Message msg)
	{
		short length = msg.getShort();
		StringBuffer sb = new StringBuffer();
		String itemName = null;
		String buyName = null;
		byte itemNumber = 0;
		String buyTime = null;
		int money0 = 0;
		int money0Total = 0;
		int money1 = 0;
		int money1Total = 0;
		for (short i = 0; i < length; i++)
		{
			itemName = msg.getString();
			itemNumber = msg.getByte();
			
			money0 = msg.getInt();
			money0Total += money0;
			money1 = msg.getInt();
			money1Total += money1;
			buyName = msg.getString();
			buyTime = msg.getString();
			sb.append(Utilities.manageString("[%U] %U t\u1ed5ng c\u1ed9ng chi %U mua %U\n c\u1ee7a mi", new String[]{
			buyName,
			buyTime,
			(money0 > 0 ? PowerString.makeColorString("KNB" + money0, 16776960): "") + (money1 > 0 ? PowerString.makeColorString("B\u1ea1c" + money1, 12867346): ""),
			itemName + " x " + itemNumber,
			}));
		}
		// The total line appears only when at least one money kind is non-zero.
		if (money0Total > 0 || money1Total > 0)
		{
			sb.append(Utilities.manageString("T\u1ed5ng: %U", (money0Total > 0 ? PowerString.makeColorString("KNB" + money0Total, 16776960) + " ": "") + (money1Total > 0 ? PowerString.makeColorString("B\u1ea1c" + money1Total, 12867346) + " ": "")));
		}
		return sb.toString();
	}
	
	// 处理摆摊激活消息
	public static final void processPlayerShopHasNotifyMsg(Message msg)
	{
		// The name and type are read before the lookup, so the message is consumed even when the
		// model is unknown.
		int playerId = msg.getInt();
		String name = msg.getString();
		byte type = msg.getByte();
		Model sprite = GameWorld.getModel(playerId);
		if (sprite != null)
		{
			sprite.shopName = name;
			sprite.setShoptype(type);
			sprite.setShopMode(true);
		}
	}
	
	// 创建寄售
	public static Message createGoodsSellSubmit(Item product, byte type, int price1, int price2)
	{
		if (product == null) return null;
		Message msg = new Message(13518);
		// 位置
		msg.putShort(product.slotPos);
		// 类型
		msg.putByte(type);
		// id
		msg.putInt(product.id);
		// 金额1
		msg.putInt(price1);
		// 金额2
		msg.putInt(price2);
		return msg;
	}
	
	// 处理寄售
	public static final void processGoodsSellSubmit(Message msg)
	{
		int result = msg.getByte();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.alertMessage(message);
		}
		else
		{
			setMsgTag(13518, msg);
		}
	}
	
	// 创建收回物品
	public static Message createGoodsSellRetrieve(long id)
	{
		Message msg = new Message(13519);
		msg.putLong(id);
		return msg;
	}
	
	// 处理收回
	public static final void processGoodsSellRetrieve(Message msg)
	{
		int result = msg.getByte();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.alertMessage(message);
		}
		else
		{
			// 处理物品
			processAddItemMsg(msg);
			setMsgTag(13519, msg);
		}
	}
	
	// 创建寄售物品列表
	public static Message createGoodsSellList()
	{
		Message msg = new Message(13520);
		return msg;
	}
	
	// 处理寄售物品列表
	public static final void processGoodsSellList(Message msg)
	{
		setMsgTag(13520, msg);
	}
	
	// 创建查询列表
	public static Message createGoodsSellFind(byte type1, byte type2, byte type3, byte type4, byte type5, String keyword, short start, int sendId)
	{
		Message msg = new Message(13516);
		// 类型
		msg.putByte(type1);
		msg.putByte(type2);
		msg.putByte(type3);
		msg.putByte(type4);
		msg.putByte(type5);
		// 关键字
		msg.putString(keyword);
		// 起始段ID
		msg.putShort(start);
		// ID
		msg.putInt(sendId);
		return msg;
	}
	
	// 处理查询列表
	public static final void processGoodsSellFind(Message msg)
	{
		int result = msg.getInt();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.alertMessage(message);
		}
		else
		{
			// The result int is rewound, as in the mercenary info handler, so the tag handler sees
			// the full message.
			msg.reset();
			setMsgTag(13516, msg);
		}
	}
	
	// 创建购买物品
	public static Message createGoodsSellBuy(long id)
	{
		Message msg = new Message(13517);
		msg.putLong(id);
		return msg;
	}
	
	// 处理购买物品
	public static final void processGoodsSellBuy(Message msg)
	{
		int result = msg.getByte();
		if (result < 0)
		{    
			String message = msg.getString();
			UIHandler.alertMessage(message);
		}
		else
		{
			final Player player = GameWorld.myPlayer;
			if (player != null)
			{
				// 处理物品
				processAddItemMsg(msg);
				// buyer金钱
				player.setMoneyByType(11, msg.getInt());
				player.setMoneyByType(13, msg.getInt());
				setMsgTag(13517, msg);
			}
		}
	}
	
	// 创建求购兑换物品
	public static Message createGoodsAutoProvide(Item providedItem, int payItemId, int[] payMoneys)
	{
		// Returns null when the item or the money array is missing. Only the first two money
		// entries are sent.
		if (providedItem == null || payMoneys == null) return null;
		Message msg = new Message(13527);
		// 位置
		msg.putShort(providedItem.slotPos);
		// 支付类型
		msg.putByte((byte)payItemId);
		// 物品ID
		msg.putInt(providedItem.id);
		// 金额1
		msg.putInt(payMoneys[0]);
		// 金额2
		msg.putInt(payMoneys[1]);
		return msg;
	}
	
	// 回应兑换信息
	public static final void processGoodsAutoProvide(Message msg)
	{
		byte result = msg.getByte();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
		}
		else
		{
			// The result byte is rewound so the stored message is parsed from its first field.
			msg.reset();
			setMsgTag(13527, msg);
		}
	}
	
	// 创建玩家间交易(发送)
	public static Message createGoodsProvideMsg(long tradeId, int playerId)
	{
		Message message = new Message(13526);
		message.putLong(tradeId);
		message.putShort((short)playerId);
		return message;
	}
	
	// 处理玩家间交易(回应)
	public static final void processGoodsProvideMsg(Message msg)
	{
		byte result = msg.getByte();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
			return;
		}
		
		final Player player = GameWorld.myPlayer;
		if (player != null)
		{
			PlayerBag bag = player.bag;
			if (bag == null) return;
			
			// The total counts every unit removed across all entries and is shown to the player.
			// Each entry removes num units at its bag position.
			short total = 0;
			byte size = msg.getByte();
			short pos = 0;
			byte num = 0;
			int itemId = 0;
			Item giveItem = null;
			for (int i = 0; i < size; i++)
			{
				pos = msg.getShort();
				num = msg.getByte();
				itemId = msg.getInt();
				giveItem = bag.getItem(pos);
				if (giveItem != null) itemId = giveItem.id;
				
				total += num;
				bag.removeBagItemByPos(pos, num);
			}
			
			// 结算结果
			int m1 = msg.getInt();
			int m2 = msg.getInt();
			// 金额处理
			player.addValue(11, m1);
			player.addValue(13, m2);
			
			String moneyName = (m1 > 0 ? Model.getMoneyText(11) + m1 + " ": "") + (m2 > 0 ? Model.getMoneyText(13) + m2 + " ": "");
			String tempStr = Utilities.manageString("Th\u00e0nh c\u00f4ng cung \u1ee9ng v\u1eadt ph\u1ea9m %U c\u00e1i, nh\u1eadn %U", new String[]{  // 成功提供物品总数
			new StringBuffer(String.valueOf(total)).toString(),
			// kns/bk数量
			moneyName,
			});
			UIHandler.alertMessage(tempStr);
			setMsgTag(13526, msg);
		}
		
	}
	
	// 创建求购列表
	public static Message createGoodsPurchaseList(byte itemType, int itemId, byte star, byte pageNum, short showNum, int myPlayerId)
	{
		Message msg = new Message(13525);
		// 物品类型
		msg.putByte(itemType);
		// 物品ID
		msg.putInt(itemId);
		// 星级
		msg.putByte(star);
		// 页数
		msg.putByte(pageNum);
		// 显示数量
		msg.putShort(showNum);
		//需求数量
		msg.putInt(myPlayerId);
		return msg;
	}
	
	// 处理求购列表
	public static final void processGoodsPurchaseList(Message msg)
	{
		int result = msg.getInt();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
		}
		else
		{
			// The result int is rewound so the stored message still begins with it.
			msg.reset();
			setMsgTag(13525, msg);
		}
	}
	
	// 创建我的求购
	public static Message createGoodsPurchaseMyList()
	{
		return new Message(13524);
	}
	
	// 处理我的求购
	public static final void processGoodsPurchaseMyList(Message msg)
	{
		setMsgTag(13524, msg);
	}
	
	// 获取求购物品
	public static Message createGoodsPurchaseGet(long getId)
	{
		Message message = new Message(13523);
		message.putLong(getId);
		return message;
	}
	
	// 处理取回列表
	public static final void processGoodsPurchaseGet(Message msg)
	{
		// A non-negative result doubles as the number of items retrieved and is shown in the
		// alert.
		short result = msg.getShort();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
			return;
		}
		
		// 物品处理
		processAddItemMsg(msg);
		String tempStr = Utilities.manageString("Th\u00e0nh c\u00f4ng l\u1ea5y v\u1eadt ph\u1ea9m mua \u0111\u01b0\u1ee3c %U c\u00e1i", new StringBuffer(String.valueOf(result)).toString());
		UIHandler.alertMessage(tempStr);
		setMsgTag(13523, msg);
	}
	
	// 求购数据
	public static Message createGoodsPurchaseSubmit(int price, short buyNum, int itemId, int category)
	{
		Message message = new Message(13521);
		// 价格
		message.putInt(price);
		// 数量
		message.putShort(buyNum);
		message.putInt(itemId);
		message.putInt(category);
		return message;
	}
	
	// 处理求购数据
	public static final void processGoodsPurchaseSubmit(Message msg)
	{
		int result = msg.getByte();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
		}
		else
		{
			setMsgTag(13521, msg);
		}
	}
	
	// 取消求购
	public static Message createGoodsPurchaseCancel(long id)
	{
		Message message = new Message(13522);
		message.putLong(id);
		return message;
	}
	
	// 处理取消求购
	public static final void processGoodsPurchaseCancel(Message msg)
	{
		int result = msg.getByte();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
		}
		else
		{
			setMsgTag(13522, msg);
		}
	}
	
	// 创建物品树
	public static Message createGoodsPurchaseTypeList(int parentId)
	{
		Message message = new Message(13528);
		message.putByte((byte)parentId);
		return message;
	}
	
	// 处理物品树
	public static final void processGoodsPurchaseTypeList(Message msg)
	{
		setMsgTag(13528, msg);
	}
	
	// 创建师徒/好友/黑名单列表
	public static Message createRelationList(byte type, byte index, short amount)
	{
		Message message = new Message(13529);
		// 类型
		message.putByte(type);
		// 页数
		message.putByte(index);
		// 显示数量
		message.putShort(amount);
		return message;
	}
	
	// 创建师傅列表
	public static Message createRelationTutorList()
	{
		return new Message(11163);
	}
	
	// 处理师傅列表
	public static final void processRelationTutorList(Message msg)
	{
		setMsgTag(11163, msg);
	}
	
	// 处理师徒/好友/黑名单列表
	public static final void processRelationList(Message msg)
	{
		setMsgTag(13529, msg);
	}
	
	// 创建添加好友／师徒／黑名单
	public static Message createRelationAddById(byte type, int playerId)
	{
		// Add by player id: addType 1 carries only the id.
		return createRelationAdd(type, (byte)1, playerId, null, null);
	}
	
	// 创建添加好友／师徒／黑名单
	public static Message createRelationAddByName(byte type, String name)
	{
		// Add by name: addType 2. The id slot is -1 and is not written.
		return createRelationAdd(type, (byte)2, -1, name, null);
	}
	
	public static Message createRelationAddByUid(byte type, String name)
	{
		// Add by uid: addType 3 carries only the uid string.
		return createRelationAdd(type, (byte)3, -1, null, name);
	}
	
	// 创建添加好友／师徒／黑名单
	public static Message createRelationAdd(byte type, byte addType, int playerId, String name, String uid)
	{
		Message message = new Message(13530);
		// 类型
		message.putByte(type);
		// 添加类型
		message.putByte(addType);
		// Only the field matching addType is written. Any other addType sends just the two type
		// bytes.
		switch (addType)
		{
			case 1:
				message.putInt(playerId);
				break;
			case 2:
				message.putString(name);
				break;
			case 3:
				message.putString(uid);
				break;
		}
		return message;
	}
	
	// 处理添加好友／师徒／黑名单
	public static final void processRelationAdd(Message msg)
	{
		int result = msg.getByte();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
		}
		else
		{
			setMsgTag(13530, msg);
		}
	}
	
	// 创建删除好友／师徒／黑名单
	public static Message createRelationDel(byte type, int playerId)
	{
		Message message = new Message(13531);
		// 类型
		message.putByte(type);
		// ID
		message.putInt(playerId);
		return message;
	}
	
	// 处理删除好友／师徒／黑名单
	public static final void processRelationDel(Message msg)
	{
		int result = msg.getByte();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
		}
		else
		{
			setMsgTag(13531, msg);
		}
	}

}
