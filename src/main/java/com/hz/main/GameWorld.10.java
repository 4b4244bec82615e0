package com.hz.main;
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
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import java.util.Vector;

public class GameWorld
{	
	// 分解栏中的物品
	public static Vector tempList = null;
	// 商店ID
	public static short shopID = -1;
	
	public static Player myPlayer = null;
	
	private static byte myMoveSpeed = 6;
	
	/**
	 * 请求锁定
	 * @param isLock : boolean , 是锁定还是解锁
	 * @return boolean
	 */
	public static boolean doLockUser(boolean isLock)
	{
		Message msg = GameForm.waitForGameForm(GameForm.createLockUser());
		if(msg == null)
			return false;
		
		// The name and the password are read in the same order the lock form wrote them.
		String name = msg.getString();
		String pwd = msg.getString();
		
		// Reuses an open login connection, and only opens a new one when there is none.
		if(MsgHandler.isOpenLoginConn() || MsgHandler.openLoginServer())
		{
			if(MsgHandler.waitForRequest(MsgHandler.createLockPlayer(isLock, name, pwd)))
			{
				UIHandler.alertMessage("Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.");
				return true;
			}
		}
		else
			UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
		return false;
	}
	
	/**
	 * 快速使用Hp药水
	 * @param player
	 */
	public static void doQuickAddHP(Player player)
	{
		if(player == null)
			return;
		Item item = null;
		short i;
		int curHp, maxHp, useQuantity;
		Vector itemList = null;
		boolean isFull = false;
		StringBuffer sb = new StringBuffer();
		try
		{
			curHp = player.get(2);
			maxHp = player.get(29);
			if(curHp >= maxHp)
			{
				WorldMessage.addSystemChat("Điểm HP đầy, không cần dùng vật phẩm hồi phục " );
				return;
			}
			itemList = PlayerBag.getQuickHPItemVector(myPlayer);
			if(itemList != null && itemList.size() > 0)
			{
				for( int j = 0; j < itemList.size(); j++)
				{
					item = (Item)itemList.elementAt(j);
					if(item == null)
						continue;
					useQuantity = 0;
					// 使用前的数量
					short quantity = item.quantity;
					// 执行使用物品操作
					for( i = 0; i < quantity; i++)
					{
						// A failed use is treated like full HP: it stops the current item and also
						// the outer loop.
						if(!doWorldUseItemAction(myPlayer, item, false))
						{
							isFull = true;
							break;
						}
						curHp = player.get(2);
						useQuantity++;
						// Stops as soon as HP reaches the maximum, so no potion is wasted after
						// that point.
						if(curHp >= maxHp)
						{
							isFull = true;
							break;
						}
					}
					sb.append(Utilities.manageString("Dùng %U", 
							item.getNameInfo() + GameText.getText(64) + useQuantity + "\n"));
					if(isFull)
						break;
				}
				// One summary message lists every potion type used, with its count.
				WorldMessage.addPointMsg(sb.toString(), 0);
			}
			else
			{
				WorldMessage.addSystemChat("Không có vật phẩm hồi HP " );
				return;
			}
		}
		catch(Exception e)
		{}
	}
	
	/**
	 * 快速装备宠物
	 * @param player
	 */
	public static boolean doQuickEquipPet(Player player)
	{
		if(player == null)
			return false;

		// 获得包裹
		PlayerBag bag = player.bag;
		
		if(bag == null)
			return false;
		// Quick equip works only when slot 1 is empty.
		if(bag.getItem(1) != null)
			return false;
		
		Item item = null, temp = null;
		int index = 0, 
		start = 30,
		end = bag.bagEnd;
        for (int i = start; i <= end; i++){
        	temp = bag.getItem(i);
        	if(temp != null && temp.type == 32)
        	{
        		item = temp;
        		index++;
        	}
        }
        
        // A pet is equipped only when exactly one type-32 item sits in bag slots 30 through
        // bagEnd; none or several do nothing.
        if(index != 1)
        	return false;
        
        doEquipAction(player, item);	

        return true;
	}
	
    /**
     * 获取模型的移动速度
     * @return byte
     */
    public static byte getSpeed(Model model)
    {
    	// Only the local player uses the equipment-based speed; every other model moves at 6.
    	if(model == myPlayer)
    		return myMoveSpeed;
    	return 6;
    }
    
	/**
	 * 穿戴新装备后更新移动速度
	 */
	public static void updateMyMoveSpeed()
	{
		if(myPlayer == null || myPlayer.bag  == null)
			return;

		// The speed is reset to 6 first, so taking off the slot-15 item returns the player to the
		// default speed.
		myMoveSpeed = 6;
		Item item = myPlayer.bag.getItem(15);
		if(item != null)
		{
			int speed = item.getPower1AndPower2(111);
			// The speed bonus is capped at 24; a zero or negative value keeps the default of 6.
			if(speed >= 24)
				speed = 24;
			if(speed > 0)
				myMoveSpeed = (byte)speed;
		}
	}
	
	/**
	 * 错误处理函数
	 * 跳转至商店
	 */
	public static void doErrorJumpShop(Message back, int info)
	{
		if(back == null)
			return;
		String msg = back.getString();	
		
		if(info == -100)
		{
			// The shop id is read only for code -100. Code -49 reads a short after the text, and
			// the other codes read nothing more.
			short shopID = back.getShort();
			if(UIHandler.waitForTwiceSureUI("System", 
					Utilities.manageString("%U có vào tiệm mua không?", 
							new StringBuffer().append(msg).append("\n").toString()), 3) == 10)
			{
				UIHandler.closeAllUI();
				doBrowseShop(shopID, null);
			}
		}
		else if(info == -48)
		{
			if(UIHandler.waitForTwiceSureUI(GameText.getText(15), msg, 3) == 10)
			{
				doChestUseHighKey();
			}
		}
		else if(-47 == info)
		{
			if(UIHandler.waitForTwiceSureUI(GameText.getText(15), msg, 3) == 10)
			{
				doChestUseHighKey();
			}
		}
		else if(-49 == info)
		{
			if(UIHandler.waitForTwiceSureUI(GameText.getText(15), msg, 3) == 10)
			{
				doIdentifyUseHighKey(back.getShort());
			}
		}
		else
			UIHandler.alertMessage(GameText.getText(14), msg, true);
	}
	
	/**
	 * 判断本人玩家是否拥有指定等级
	 * @param rank
	 * @return boolean
	 */
	public static boolean isMyPlayerRank(byte rank)
	{
		if(myPlayer == null)
			return false;
		myPlayer.getCountryRank();
		
		switch(rank)
		{
		default:
			return false;
		}
	}
	
	/**
	 * 查看本人增益效果信息
	 */
	public static String doViewMyPlayerBuffInfo()
	{
		if(myPlayer == null)
			return "";
		// 显示道具等效益
		if(!myPlayer.isPower() && !myPlayer.isHasCountrypower())
			return "";
		String d = "";
		// 国家动态威力效果增益
		if(myPlayer.isHasCountrypower())
			d += "/c00FF00Quốc gia chúc phúc (+5% mọi thuộc tính cơ bản)/p\n";
		// 道具效果增益
		if(myPlayer.isPower())
		{
			short powerId = myPlayer.power;
			short value = myPlayer.powerValue;
			
			d += Define.getPowerDesc(powerId, value);
			// If the power description is empty, the whole result is empty, and any country
			// blessing line added above is dropped with it.
			if(Tool.isNullText(d))
				return "";
			else
				d = PowerString.makeColorString(d, (value > 0) ? 65280 : 16711680);
		}
		return d;
	}
	
	/**
	 * 通过姓名加好友
	 * @param parent
	 */
	public static void doAddFriend(UIHandler parent)
	{
		// 验证安全锁
		if(!SafeLock.doSafeLockVerify())
			return;
		
		// 1 : 显示界面
		try {
			Message msg = null;
			msg = GameForm.waitForGameForm(GameForm.createAddFriend());
			
			if(msg == null)
				return;
			byte type = msg.getByte();
			String inputName = msg.getString();

			Message back = null;
			// For any type other than 1 or 2, back stays null before it is sent.
			switch (type) {
			case 1:
				int id = Define.getIdByAreaID(inputName, getPlayerID());
				back = MsgHandler.createRelationAddById((byte)0, id);
				break;
			case 2:
				back = MsgHandler.createRelationAddByName((byte)0, inputName);
				break;
			}
			
			// 5:发送消息
			if(MsgHandler.waitForRequest(back))
			{
				UIHandler.alertMessage("Thêm bạn thành công");
				if(parent != null)
					parent.notifyLayerAction(141);
			}
		} catch (Exception e) {
			UIHandler.alertMessage("Nhập lỗi, quy cách không phù hợp");
		}
	}
	
	//*****************物品分解*******************************
	/**
	 * 押入/取出物品
	 * @param parent
	 * @param item
	 * @param add
	 * @return boolean
	 */
	public static boolean doItemIntegralOnUI(UIHandler parent, Item item, boolean add)
	{
		// 验证安全锁
		if(!SafeLock.doSafeLockVerify())
			return false;
		
		if(item == null)
			return false;
		if(tempList == null)
			tempList = new Vector();

		if(add)
		{
			// At most 30 items may sit in the decompose slot; the byte count in doItemIntegral_2
			// relies on this limit.
			if(tempList.size() >= 30)
			{
				UIHandler.alertMessage("Vật phẩm ô phân giải không quá 30 cái!");
				return false;
			}
			tempList.addElement(item);
		}
		else
			tempList.removeElement(item);
		// The item's own flag is updated even when removeElement found nothing, so the flag
		// follows the add argument, not list membership.
		item.setIntegral(add);
		if(parent != null)
			parent.notifyLayerAction(150);
		return true;
	}
	
	/**
	 * 物品分解
	 * @param parent
	 * @return boolean
	 */
	public static boolean doItemIntegral_1(UIHandler parent)
	{
		// 验证安全锁
		if(!SafeLock.doSafeLockVerify())
			return false;
		
		if(tempList == null || tempList.isEmpty())
		{
			UIHandler.alertMessage("Hãy đặt trang bị cần phân giải vào ô phân giải!");
			return false;
		}
		
		String itemsInfo = "";
		Item item = null;
		// 1 : 消耗的金钱计算（物品原价的1/2）
		int price = 0;
		
		for( int i = 0; i < tempList.size(); i++ )
		{
			item = (Item)tempList.elementAt(i);
			if(item == null)
				continue;
			itemsInfo += item.getNameInfo() + "\n";
			price += item.price;
		}
		
		// Checked again because the list may hold only null entries, which the loop above skips.
		if(Tool.isNullText(itemsInfo))
		{
			UIHandler.alertMessage("Hãy đặt trang bị cần phân giải vào ô phân giải!");
			return false;
		}
		
		String text = Utilities.manageString(
				"/cFF0000Chú ý sau khi phân giải không thể hoàn nguyên!/p\n" +
				"Cần thu phí: /cc45712%U/p Danh sách trang bị phân giải như sau: %U",
				new String[]{
				new StringBuffer("Bạc").append((price/2)).append("\n").toString(),
				new StringBuffer("\n").append(itemsInfo).toString()
				});
		Vector func = new Vector();
		Vector arg = new Vector();
		Tool.addChoiceMenu(func, "Phân giải tất cả", arg, 11182);
		Tool.addChoiceMenu(func, GameText.getText(4), arg, -1);
		UIHandler.createAreaMessageWin(text, Tool.getStringArrayByVector(func),
				arg, UIAction.getUIActionInstance(), (byte)25, parent);
		return true;
	}
	
	/**
	 * 物品分解确定
	 * @param parent
	 * @return boolean
	 */
	public static boolean doItemIntegral_2(UIHandler parent)
	{
		if(myPlayer == null)
			return false;
		
		PlayerBag bag = myPlayer.bag;
		if(bag == null)
			return false;
		
		if(tempList == null || tempList.isEmpty())
		{
			UIHandler.alertMessage("Hãy đặt trang bị cần phân giải vào ô phân giải!");
			return false;
		}	
		
		// Sent as one byte ahead of the id/slot pairs; the server reads exactly this many pairs,
		// so it must match the loop below.
		byte quantity = (byte)tempList.size();

		// 封包
		Item item;
		Message msg = new Message(11502);
		msg.putByte(quantity);
		// The loop count comes from the byte cast of tempList.size(); doItemIntegralOnUI caps the
		// list at 30, so the cast cannot wrap.
		for( int i = 0; i < quantity; i++)
		{
			item = (Item)tempList.elementAt(i);
			if(item == null)
			{
				UIHandler.alertMessage("Dữ liệu vật phẩm ô phân giải lỗi!");
				return false;
			}
			
			// Only item classes 1 and 2 may be decomposed; any other item stops the whole request
			// before anything is sent.
			byte type = item.getItemClass();
			if(type != 1 && type != 2)
			{
				UIHandler.alertMessage("Trong ô phân giải không thể có vật phẩm không phải trang bị!");
				return false;
			}
			msg.putInt(item.id);
			msg.putShort(item.slotPos);
		}
		if(MsgHandler.waitForRequest(msg))
		{
			Message back = MsgHandler.getReceiveMsg();
			if(back != null)
			{
				int price = 0;
				
				// Bag removal and the money deduction happen only after the server replied; a
				// failed request leaves the bag and tempList untouched.
				for( int i = 0; i < quantity; i++)
				{
					item = (Item)tempList.elementAt(i);
					if(item == null)
						continue;
					bag.removeItem(item.slotPos);
					price += item.price;
				}
				// 清空缓存
				tempList = null;
				// 1 : 扣取所需金钱
				if(price > 0)
					myPlayer.addValue(13, -(price/2));
				MsgHandler.processAddItemMsg(back);
				UIHandler.alertMessage(GameText.getText(15), Utilities.manageString("Phân giải thành công, đã cho vào túi.\n" +
						"Nhận được các vật liệu: \n%U", back.getMsgInfo()), 6, true);
				// 3 : 数据刷新
				if(parent != null)
					parent.notifyLayerAction(150);
				return true;
			}
		}	
		return false;
	}
	
	//*****************物品合成*******************************
	/**
	 * 请求进入合成商店
	 */
	public static Vector doEnterCombinShop()
	{
		if(MsgHandler.waitForRequest(MsgHandler.createCombinShop(shopID)))
		{
			Message back = MsgHandler.getReceiveMsg();
			if(back == null)
				return null;
			//合成商品个数
			byte quantity= back.getByte();
			// A shop with no entries is treated as a data error and yields null, the same as a
			// failed request.
			if(quantity == 0)
			{
				UIHandler.alertMessage("Dữ liệu tiệm hợp thành lỗi!");
				return null;
			}
			
			ShopItem shopItem;
			Vector vec = new Vector();
			// Each entry is read field by field from the same stream, so the read order here must
			// match the server exactly. An exception skips adding that entry, but later entries
			// are then read from a misaligned position.
			for( int i = 0; i < quantity; i++)
			{
				try {
					shopItem = new ShopItem();
					Item.fromBytesAtts2(shopItem, back);
					shopItem.durability = shopItem.durMax;
					// 1 : 货币单位
					shopItem.setMoney(back.getByte(), back.getInt());
					shopItem.extraList = new Vector();
					byte j = back.getByte();
					Item item;
					for( byte k = 0; k < j; k++)
					{
						item = new Item();
						item.name = back.getString();
						item.grade = back.getByte();
						item.quantity = (short)back.getInt();
						item.id = back.getInt();
						
						shopItem.extraList.addElement(item);
					}
					shopItem.combinItemID = back.getInt();
					
					// 1 : 特殊处理
					if(Define.isEnchantShop(shopID) || Define.isEnchantCountryShop(shopID))
					{
						//增幅类型
					    shopItem.enchantType = back.getByte();
					    //增幅需求
					    shopItem.enchantNeed = back.getInt();
					}
					shopItem.combintype = back.getByte();

					// Advanced shops append an upgrade flag and four power/value short pairs after
					// combintype.
					if(Define.isAdvancedShop(shopID))
					{
						//是否是进阶物品
						shopItem.isUpgradeItem = back.getBoolean();
						shopItem.power4=back.getShort();
						shopItem.powerValue4 = back.getShort();
						shopItem.power5=back.getShort();
						shopItem.powerValue5 = back.getShort();
						shopItem.power6=back.getShort();
						shopItem.powerValue6 = back.getShort();
						shopItem.power7=back.getShort();
						shopItem.powerValue7 = back.getShort();
					}
					
					vec.addElement(shopItem);
				} catch (Exception e) {}
			}
			return vec;
		}
		return null;
	}
	
	
	/**
	 * 指定物品合成操作 , 只能由物品合成商店调用
	 * @param parent
	 * @param item
	 * @return boolean
	 */
	public static boolean doItemCombin_1(UIHandler parent, ShopItem item)
	{
		// 验证安全锁
		if(!SafeLock.doSafeLockVerify())
			return false;
		
		if(item == null)
			return false;

		// 2 : 若是指定物品合成, 提示是否继续操作
		Vector func = new Vector();
		Vector arg = new Vector();
		String text, key = "Đồng ý hợp thành"; 
		boolean enchantOrAdvanced = parent.getSubType() == 6;
		if(enchantOrAdvanced)
			key = "Xác nhận tiến bậc";
		Tool.addChoiceMenu(func, key, arg, 11184);
		// The quick-combine choice appears only for players with VIP level above 7 who also pass
		// isVip.
		if(myPlayer.getVipLevel2() > 7 && isVip(myPlayer))
			Tool.addChoiceMenu(func, "Ghép nhanh", arg, 11517);
		Tool.addChoiceMenu(func, GameText.getText(4), arg, -1);

		// 临时窗口, 用于获取描述文本的宽度
		UIHandler ui = UIHandler.createAreaMessageWin(null, Tool.getStringArrayByVector(func),
				arg, UIAction.getUIActionInstance(), (byte)26, parent);
		if(item.isCombin_AtoA())
			text = item.getCombinDesc(myPlayer, true, enchantOrAdvanced);
		else
		{
			text = item.getCombinDesc(myPlayer, false, enchantOrAdvanced);
			if(121 == item.enchantType)
			{
				text+=Utilities.manageString("/cFFFF00Điểm Phụ Ma: %U [Ghép không tốn điểm Phụ Ma]/p",String.valueOf(item.enchantNeed));
			}
			text += Utilities.manageString("\nHợp thành có thể nhận được: %U", "\n" + item.getNameInfo() + "\n");
			text += item.getItemDesc(myPlayer, ui.getFrameContainer().getW()-14);
		}
		// The retention note is skipped for enchant type 121, whose text already carries its own
		// enchant-point line.
		if(121 != item.enchantType)
		{
			if(enchantOrAdvanced)
				text += "\n/cff0000Tiến bậc trang bị giữ lại thuộc tính đá, tăng sao và phụ ma./p";
			else
				text += "\n/cff0000Cường hóa trang bị bảo lưu bảo thạch và thăng sao./p";
		}
		UIHandler.deleteUI(ui);
		UIHandler.createAreaMessageWin(text, Tool.getStringArrayByVector(func),
				arg, UIAction.getUIActionInstance(), (byte)26, parent);
		return true;
	}
	
	/**
	 * 一键合成
	 * @param parent
	 * @param shopItem
	 * @param slotPos
	 */
	public static void doItemCombinByOneKey_2(UIHandler parent, ShopItem shopItem, int slotPos)
	{
		if(parent == null || shopItem == null)
			return;
		doItemCombinByOneKey_2_2(parent, shopItem, null, slotPos);
	}
	
	/**
	 * 一键合成2
	 * @param parent
	 * @param shopItem
	 * @param item
	 * @param slotPos
	 */
	public static void doItemCombinByOneKey_2_2(UIHandler parent, ShopItem shopItem, Item item, int slotPos)
	{
		if(parent == null || shopItem == null)
			return;
		UIObject uiObject = parent.getUIObject();
		if(uiObject == null)
			return;
		
		// 1 : 保存至缓存
		uiObject.setShopItem(shopItem);
		uiObject.setItem(item);
		doItemCombinByOneKey_3(parent, null, slotPos);
	}
	
}
