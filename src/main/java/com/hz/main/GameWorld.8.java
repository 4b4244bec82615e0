package com.hz.main;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.AniResourceSave;
import com.hz.core.Item;
import com.hz.core.Mission;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Static session, credential and shop state shared by all handlers; login, logout and stall
 * methods read and overwrite these fields in place.
 */
public class GameWorld {

	public static int sessionID = 0;
	public static long ukey = 0L;
	public static String username = "";
	public static String password = "";
	public static String phoneNumber = "";
	public static String tempUsername = "";
	public static String tempPassword = "";
	public static String tempPhoneNumber = "";
	public static String tempRealName = "";
	public static String tempIDCard = "";
	public static int tempInvite = 0;
	public static Vector shopList = null;
	public static Player myPlayer = null;
	public static Vector playerEventList = new Vector();

	public static void doGetItemSuit(Vector itemList) {
		if ((itemList == null) || (itemList.size() <= 0)) {
			return;
		}

		// Hashtable keyed by suit id collects each unknown suit once, so duplicates across items
		// send a single id.
		Hashtable ht = new Hashtable();
		for (int i = 0; i < itemList.size(); i++) {
			Item item = (Item) itemList.elementAt(i);
			if (item == null)
				continue;
			int suitID = item.getItemSetID();
			if (suitID > 0) {
				short[] suit = GameWorld.getSuit(suitID);
				// Only suits with no cached data are requested; a known suit is skipped.
				if (suit == null) {
					Integer sid = new Integer(suitID);
					ht.put(sid, sid);
				}
			}

		}

		if (ht.size() > 0) {
			byte[] ids = new byte[ht.size()];
			int index = 0;
			for (Enumeration e = ht.elements(); e.hasMoreElements(); index++) {
				// Ids are narrowed to byte, so a suit id above 127 wraps to a negative value and
				// one above 255 loses its high bits.
				ids[index] = ((Integer) e.nextElement()).byteValue();
			}

			MsgHandler.addSyncMessage(MsgHandler
					.createGetSuitInfoMsg(ids));
			// Zeroing the next sync time makes the queued suit request go out on the next sync
			// pass instead of waiting for the timer.
			MsgHandler.nextSyncTime = 0L;
		}
	}

	/**
	 * 退出游戏个切换角色
	 */
	public static void doLogOutMsg(byte type, boolean needMsg) {
		// The request message is only sent when needMsg is true; the local switch below runs
		// either way.
		if (needMsg) {
			Message m = MsgHandler
					.createPlayerLoginOutMsg(type);
			switch (type) {
			case 1: //切换角色
				// Type 1 returns right after the request, so the player list is not opened here;
				// with needMsg false it falls to the second switch and opens it.
				MsgHandler.waitForRequest(m);
				return;
			case 3: //退出游戏
				MsgHandler.waitForRequest(m);
				break;

			case 2: //返回登录
			case 4: //取消切换
			default:
				break;
			}
		}

		switch (type) {
		case 1: //切换角色
		case 4: //取消切换
			UIAction.doPlayerListUIMsg();
			break;

		case 3: //退出游戏
		// Type 5 never sends a message but still closes the UI and socket and moves to stage 5,
		// like type 3.
		case 5: //退出游戏
			UIHandler.closeAllUI();
			MsgHandler.closeSocketConnection();
			GameWorld
					.changeStage(5);
			return;

		case 2: //返回登录
		default:
			break;
		}
	}

	public static boolean doSpecialCode(String code) {
		if (MsgHandler.waitForRequest(MsgHandler
				.createSpecialCodeMsg(code))) {
			Message m = MsgHandler.getReceiveMsg();
			if (m != null) {
				// True is returned whenever a reply arrives, even when its boolean is false; false
				// means only that no reply came.
				if (m.getBoolean()) {
					UIHandler
							.alertMessage("Thao tác thành công, hãy vào hòm thư nhận thưởng!");
				}
				return true;
			}
		}

		return false;
	}

	/**
	 * 修理装备
	 */
	 public static void doRepairEquip() {
		if (GameWorld.myPlayer == null) {
			return;
		}

		// The first call with true only computes the repair cost for the prompt; the call with
		// false after the server reply applies the repair locally.
		String value = String.valueOf(PlayerBag.repairEquip(GameWorld.myPlayer,
				(short) -1, true));
		int code = UIHandler.waitForTwiceSureUI("Sửa trang bị",
				Utilities.manageString("Sửa mọi trang bị trên người cần %U, sửa không?",
						PowerString.makeColorString(value + Model.getMoneyText(13),
								16711680)));
		// Code 20 is the cancel result of the confirm dialog; anything else goes ahead with the
		// repair.
		if (code != 20) {
			Message m = new Message(12019);
			// Slot -1 asks for every equipped item, matching the local repair calls.
			m.putShort((short) -1);
			if (MsgHandler.waitForRequest(m)) {
				m = MsgHandler.getReceiveMsg();
				if (m != null) {
					int money = m.getInt();
					GameWorld.myPlayer.setMoneyByType(13,
							money);
					PlayerBag.repairEquip(GameWorld.myPlayer, (short) -1,
							false);
					UIHandler.updateWorldIconPoint();
					UIHandler.alertMessage("Sửa mọi trangbị thành công!");
				}
			}
		}
	}

	/**
	 * 整理背包
	 */
	public static boolean doRefurseBag(UIHandler ui) {
		if (GameWorld.myPlayer == null) {
			return false;
		}
		if (GameWorld.myPlayer.isShopMode()) {
			UIHandler.alertMessage("Đang bày bán không thể sắp xếp túi ");
			// True means the request was handled, even when blocked or when the server call
			// failed; false only when there is no player.
			return true;
		}
		if (!MsgHandler.waitForRequest(MsgHandler.createBagRefreshMsg())) {
			return true;
		}

		UIHandler.updateDataToMyPlayerBag(ui, GameWorld.myPlayer);
		return true;
	}
	
	/**
	 * 添加treo bán 
	 */
	 public static boolean doStallUpItem(Item item, UIHandler ui) {
		if ((!SafeLock.doSafeLockVerify()) || (item == null)
				|| (ui == null) || (GameWorld.myPlayer == null))
			return false;
		if (GameCanvas.isEscortStatus()) {
			UIHandler
					.alertMessage("Vật phẩm đang áp tiêu không thể bày bán!");
			return false;
		}
		if (item.isBinded()) {
			UIHandler.alertMessage("Vật phẩm khóa không thể bày bán!");
			return false;
		}
		// At most 30 entries may be listed for sale.
		if ((shopList != null) && (shopList.size() >= 30)) {
			UIHandler.alertMessage("Vật phẩm đăng bày bán đã đầy!");
			return false;
		}

		boolean magic = ui.isStatusFlag(262144);

		//参数:开始点数,最大上限,选择数量 是否附加法术,法术值
		Message m = GameForm.waitForGameForm(GameForm
				.createPlayerShopSellForm(item.price <= 0 ? 1 : item.price, item.quantity, magic,
						item.powerValue1));
		if (m == null) {
			return false;
		}

		//要卖的 参数 : 价格类型    价格数量   选择数量
		int pc = m.getInt();
		int pp = m.getInt();
		int pn = m.getInt();
		// The chosen amount is capped at the item's stack size.
		if (pn > item.quantity)
			pn = item.quantity;

		if (magic) {
			// Enchant cost counts at least one unit; e.g. powerValue1 5, pn 3 and listed total 10
			// needs an enchant value of at least 25.
			int num = 1;
			if (pn > 1)
				num = pn;
			int total = 0;
			if (shopList != null) {
				for (int i = 0; i < shopList.size(); i++) {
					Item shopItem = (Item) shopList.elementAt(i);
					if (shopItem == null) {
						continue;
					}
					int c = 1;
					// Each listed entry counts its quantity, or 1 when quantity is 0 or less.
					if (c < shopItem.quantity) {
						c = shopItem.quantity;
					}
					total += c * shopItem.powerValue1;
				}
			}
			if (GameWorld.myPlayer.getEnchantValue() < item.powerValue1
					* num + total) {
				UIHandler
						.alertMessage("Treo bán thất bại! Điểm Phụ Ma không đủ.");
				return false;
			}
		}

		if (shopList == null) {
			shopList = new Vector();
		}

		ShopItem sItem = new ShopItem();
		item.setItemDataTo(sItem);
		item.setVarItemDataTo(sItem);
		sItem.quantity = (short) pn;
		// Only price types 11 and 13 are stored; any other type leaves the listing with no price.
		if (pc == 11) {
			sItem.money1 = pp;
		} else if (pc == 13) {
			sItem.money3 = pp;
		}

		shopList.addElement(sItem);
		// The bag item is flagged as selling so that unlisting can clear the flag through its
		// slot.
		item.setSelling(true);
		return true;
	}

	 public static boolean doStallDownItem(Item item) {
		if (item == null)
			return false;
		if (shopList != null)
			shopList.removeElement(item);
		if ((GameWorld.myPlayer != null)
				&& (GameWorld.myPlayer.bag != null)) {
			Item itemSrc = GameWorld.myPlayer.bag
					.getItem(item.slotPos);
			if (itemSrc != null) {
				itemSrc.setSelling(false);
			}
		}
		return true;
	}

	 public static boolean doStallChangePrice(Item item) {
		if ((item == null) || (!(item instanceof ShopItem)))
			return false;
		Message m = GameForm
				.waitForGameForm(GameForm.createPlayerShopPriceForm(
						((ShopItem) item).getMoneyIconIndex(),
						((ShopItem) item).getPrice()));
		if (m == null) {
			return false;
		}
		int pc = m.getInt();
		int pp = m.getInt();

		((ShopItem) item).money1 = 0;
		((ShopItem) item).money2 = 0;
		((ShopItem) item).money3 = 0;
		switch (pc) {
		case 11:
			((ShopItem) item).money1 = pp;
			break;
		case 12:
			((ShopItem) item).money2 = pp;
			break;

		case 13:
			((ShopItem) item).money3 = pp;
		}

		// Returns false even after the price has been updated.
		return false;
	}
	
	 /**
	  * 开始摆摊
	  */
	 public static boolean doStallStart(UIHandler ui) {
		boolean result = false;

		// myPlayer is dereferenced here without a null check, unlike the other stall methods.
		if ((!SafeLock.doSafeLockVerify())
				|| (GameWorld.myPlayer.isShopMode())) {
			return false;
		}

		if (GameCanvas.isEscortStatus()) {
			UIHandler
					.alertMessage("Vật phẩm đang áp tiêu không thể bày bán!");
			return false;
		}

		if ((shopList == null) || (shopList.isEmpty())) {
			UIHandler.alertMessage(GameText.getText(83),
					"Hãy chọn vật phẩm treo bán rồi mở bày bán!");
			return false;
		}

		Message m = GameForm.waitForGameForm(GameForm
				.createPlayerShopNameForm(Utilities.manageString("%U", GameWorld.myPlayer
						.getName())));
		if (m == null) {
			return false;
		}

		String shopName = m.getString();
		// ui is dereferenced here before the null check used a few lines later.
		boolean magic = ui.isStatusFlag(262144);

		result = ShopItem.doPlayerShopStartMsg(shopName,
				GameWorld.myPlayer, magic);
		if ((result) && (ui != null)) {
			ui.notifyLayerAction(50);
		}

		return result;
	}
	
	 public static boolean doStallEnd(UIHandler ui) {
		if (GameWorld.myPlayer == null) {
			return false;
		}

		Message m = null;
		// Shop type 0 is a normal stall and 1 an enchant stall; each has its own end and record
		// message, and any other type sends nothing.
		if (GameWorld.myPlayer.getShoptype() == 0) {
			m = MsgHandler.createPlayerShopEndMsg();
		} else if (1 == GameWorld.myPlayer
				.getShoptype()) {
			m = MsgHandler.createPlayerEnchantShopEndMsg();
		}
		if ((m != null) && (MsgHandler.waitForRequest(m))) {
			if (ui != null)
				ui.notifyLayerAction(50);
			return true;
		}

		return false;
	}

	public static boolean doStallRecord() {
		if (GameWorld.myPlayer == null)
			return false;
		if (!GameWorld.myPlayer.isShopMode()) {
			UIHandler.alertMessage("Mi không trong trạng thái bày bán ");
			return false;
		}

		Message m = null;
		if (GameWorld.myPlayer.getShoptype() == 0) {
			m = MsgHandler.createPlayerShopRecordMsg();
		} else if (1 == GameWorld.myPlayer
				.getShoptype()) {
			m = MsgHandler.createPlayerEnchantShopRecordMsg();
		}
		if ((m != null) && (MsgHandler.waitForRequest(m))) {
			m = MsgHandler.getReceiveMsg();
			if (m != null) {
				int pay = 0;
				String text = MsgHandler.showPlayerShopRecordMsg(m);
				if ((1 == GameWorld.myPlayer
						.getShoptype())
						&& ((pay = m.getInt()) > 0)) {
					text = text
							+ Utilities.manageString(
									"Phụ Ma tốn: %U",
									new StringBuffer(String
											.valueOf(pay)).toString());
				}
				if (Tool.isNullText(text))
					text = "Vật phẩm tiệm của mi vẫn chưa bán!";
				UIHandler.alertMessage(GameText
						.getText(98), text, 20, true);
				return true;
			}
		}

		return false;
	}

	public static boolean doStallBuy(Item item, UIHandler ui) {
		if ((!SafeLock.doSafeLockVerify()) || (item == null)
				|| (ui == null))
			return false;
		int quantity = 1;
		if (item.quantity > 1) {
			Message m = GameForm.waitForGameForm(GameForm
					.createPlayerShopBuyForm(item.name, item.quantity));
			if (m == null)
				return false;
			quantity = m.getInt();
		}

		if ((item instanceof ShopItem)) {
			// Each cost is quantity times the unit price per currency; e.g. 3 units at money1 20
			// give k1 60, which asks for confirmation since it is 40 or more.
			int k1 = quantity * ((ShopItem) item).money1;
			int k2 = quantity * ((ShopItem) item).money2;
			int k3 = quantity * ((ShopItem) item).money3;
			if (!Model.checkEnoughMoney(k1, k2, k3)) {
				return false;
			}
			if (k1 >= 40) {
				StringBuffer mg = new StringBuffer();
				if (k1 > 0)
					mg.append(new StringBuffer().append("KNB").append(k1)
							.toString());
				if (k2 > 0)
					mg
							.append(new StringBuffer().append(
									" Lá").append(k2)
									.toString());
				if (k3 > 0)
					mg.append(new StringBuffer().append(" Bạc").append(k3)
							.toString());
				int code = UIHandler.waitForTwiceSureUI(
						GameText.getText(15), Utilities.manageString(
								"Mua/cFFFF00%U/p cái, cần tiêu hao /cff0000%U/p , đồng ý không?",
								new String[] {
										new StringBuffer().append(item.name)
												.append(" ").append(quantity)
												.toString(), mg.toString() }),
						3);
				if (code == 20) {
					return false;
				}
			}
		}
		UIObject obj = (UIObject) ui.getObj();
		if (obj == null) {
			return false;
		}
		Vector list = obj.getPageObjList();
		if (!ShopItem.doPlayerShopBuyMsg(obj.getModel(),
				item, quantity)) {
			return false;
		}
		// The local stack shrinks only after the server accepts the purchase, and the entry is
		// removed from the page list at 0.
		item.quantity -= quantity;
		if (item.quantity <= 0) {
			list.removeElement(item);
		}
		UIHandler
				.alertMessage(Utilities.manageString(
						"Mua được vật phẩm bày bán %U",
						new StringBuffer().append(
								item.getNameInfo()).append(
								GameText.getText(64)).append(
								quantity).toString()));
		ui.notifyLayerAction(108);
		return true;
	}
	
	public static boolean doStallPetDetail(Item item, UIHandler ui) {
		if ((item == null) || (ui == null)) {
			return false;
		}
		UIObject uo = ui.getUIObject();

		if (uo == null) {
			return false;
		}
		Model sHost = uo.getModel();
		if (sHost == null)
			return false;

		// A pet with no owner is built only as a holder for the item so the detail request can
		// fill it.
		MyPet mp = new MyPet(null);
		mp.petItem = item;
		//取得详细信息 参数,宠物类型
		if (!MyPet.doPetInfoMsg(mp, 1, new Object[] {
				new Integer(sHost.getId()), new Short(item.slotPos) }))
			return false;

		UIHandler.createPetInfoUI(mp, ui);

		return true;
	}
	
	/**
	 * 查看寄售宠物详情
	 */
	 public static boolean doGoodPetDetail(Item item, UIHandler ui) {
		if ((item == null) || (!(item instanceof ShopItem)))
			return false;
		MyPet mp = new MyPet(null);
		mp.petItem = item;
		//参数:宠物类型,宠物id
		if (!MyPet.doPetInfoMsg(mp, 2, new Object[] { new Long(
				((ShopItem) item).goodId) }))
			return false;
		//参数宠物信息,当前UI
		UIHandler.createPetInfoUI(mp, ui);
		return true;
	}
	
	//检查版本是否有更新
	public static void doVesionCheck() {
		// The version check runs when a login connection is already open or one can be opened.
		if (!(MsgHandler.isOpenLoginConn()) && (!MsgHandler.openLoginServer())) {
			UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
		} else {
			MsgHandler.waitForRequest(MsgHandler
					.createCheckEditionMsg((byte) 1));
		}
	}
	
	 /**
     * 游客快速注册并进入游戏
     * @param job 随机的职业
     * @param sex 随机的性别
     */
	 public static void doTourist(int job, int sex) {
		//连接服务器
        if (!MsgHandler.openLoginServer()) {
            UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
            return;
        }

        //检查版本
        if (!MsgHandler.waitForRequest(MsgHandler.createCheckEditionMsg((byte) 0))) {
        	return;
        }
        
        //请求随机帐号
        if (!MsgHandler.waitForRequest(MsgHandler.createAutoCreatePlayer())) {
            return;
        }
        
        //解析: 错误码, 用户名, 密码
        Message m = MsgHandler.getReceiveMsg();
    
        if (m == null) {
			return;
		}
        byte errorCode = m.getByte();
        if (errorCode < 0) {
            String errorText = m.getString();
            // Error -13 asks for an image check, and its bytes follow the error text in the reply.
            if (errorCode == -13) {
                doImgCheckLogin(m.getBytes(), (byte) 3);
                return;
            }
            UIHandler.alertMessage(errorText);
            return;
        }
        
        //-----用户信息----
        GameWorld.username = m.getString();
        GameWorld.password = m.getString();
        // The temp fields are filled too, so a later login with the temp fields uses the generated
        // account.
        tempUsername = username;
        tempPassword = password;
        
        //----sessionid-----
        GameWorld.ukey = m.getLong();
        GameWorld.sessionID = m.getInt();
        
        //----图片服务器地址-----
        MsgHandler.PHOTO_IP = m.getString();
      
        // Only the first line in the returned list is used to fetch the player list.
        ServerInfo line = ServerInfo.fromTouristBytes(m);
        GameStore.saveSystem();
        
        if (!UIAction.doPlayerListMsg(null, (ServerInfo) line.lineList.elementAt(0), false))
            return;
       
        if (!MsgHandler.waitForRequest(MsgHandler.createAutoCreateActor(job, sex))) {
            return;
        }
        m = MsgHandler.getReceiveMsg();
        
        if (m != null) {
            int actor = m.getInt();
            ListPlayer lp = new ListPlayer();
            lp.setId(actor);
            UIAction.doPlayerListEnterGame(lp);
        }
        
	}
	
	/**
	 * 登陆服务器
	 * @param type  1-注册帐号  2-登陆
	 */
	public static void doLoginServer(byte type) {
		if (!MsgHandler.openLoginServer()) {
			UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
			return;
		}

		MsgHandler.loadingText = "Kết nối server...";
		if (!MsgHandler.waitForRequest(MsgHandler.createCheckEditionMsg((byte) 0))) {
			return;
		}
		
		//用户信息
		String name = GameWorld.tempUsername;
		String password = GameWorld.tempPassword;
		String phoneNumber = GameWorld.tempPhoneNumber;
		String realName = GameWorld.tempRealName;
		String cardID = GameWorld.tempIDCard;
		int invID = GameWorld.tempInvite;
		
		if (type == 1) { //注册帐号
			if (!MsgHandler.waitForRequest(MsgHandler.createUserRegisterMsg(name,
					password, phoneNumber, realName, cardID, invID))) {
				return;
			}
			GameWorld.username = name;
			GameWorld.password = password;
			GameWorld.phoneNumber = phoneNumber;
			GameStore.saveSystem();
		}
		MsgHandler.loadingText = "Đang đăng nhập...";
		
		// Login uses the temp fields; the stored username, password and phone are overwritten only
		// after success.
		if (!MsgHandler.waitForRequest(MsgHandler
				.createUserLoginMsg(GameWorld.tempUsername,
						GameWorld.tempPassword))) {
			return;
		}
		GameWorld.username = name;
		GameWorld.password = password;
		GameWorld.phoneNumber = phoneNumber;
		GameStore.saveSystem();
		
		AniResourceSave.strAniFilePath = com.belteria.common.Tool.doCheckHasFold(false);
		MsgHandler.loadingText = "Tải danh sách server...";
		
		if (!MsgHandler.waitForRequest(MsgHandler
				.createAreaLineListMsg()))
			return;
	
		// For type 2 a successful player-list request for the last server ends the method;
		// otherwise it goes to stage 8.
		if ((type == 2)
				&& (UIAction.doPlayerListMsg(null,
						ServerInfo.getLastServerInfo(), true)))
			return;

		changeStage(8);
	}

	public static void setModelSetting(Model model, int setting, boolean add) {
		if (model != null) {
			model.setTabStatus(add, setting);
			// These three tab settings also refresh the world icon marker.
			if ((setting == 8192) || (setting == 16384)
					|| (setting == 32768))
				UIHandler.updateWorldIconPoint();
		}
	}

	 public static void checkOneKeyMissionFinish(boolean autoDo) {
		if ((GameWorld.myPlayer == null)
				|| (GameWorld.myPlayer.isMember()))
			return;
		if ((autoDo) && (GameWorld.myPlayer.isAutoMove()))
			return;
		if (GameCanvas.isEscortStatus())
			return;
		Mission[] mis = GameWorld.myPlayer.missionList;
		if (mis == null)
			return;
		for (int i = 0; i < mis.length; i++) {
			Mission m = mis[i];
			if ((m != null) && (m.isOneKeyMission()) && (!m.isOneKeyShow())
					&& (m.isComplete(GameWorld.myPlayer))) {
				// Marking shown before opening the view keeps each one-key mission from popping up
				// again; one mission is handled per call.
				m.setOneKeySHow();
				UIHandler.closeAllUI();
				if (!autoDo) {
					GameWorld.myPlayer.clearAutoMoveList();
				}
				NPC.doMissionInfoView(GameWorld.myPlayer, m,
						null, (byte) 13);
				return;
			}
		}
	}
	
	public static int[] getMoneyArrayValue(int[] data) {
		// The one-argument form caps the sum at Integer.MAX_VALUE.
		return getMoneyArrayValue(data, 2147483647);
	}

	public static int[] getMoneyArrayValue(int[] data, int max) {
		if ((data == null) || (data.length < 2))
			return null;
		// Slots 0 to 2 hold types 11, 12 and 13; e.g. {12, 500} gives {0, 500, 0}, and an unknown
		// type gives all zeros.
		int[] values = new int[3];
		switch (data[0]) {
		case 11:
			values[0] = Tool.sumValue(values[0], data[1], 0, max);
			break;

		case 12:
			values[1] = Tool.sumValue(values[1], data[1], 0, max);
			break;

		case 13:
			values[2] = Tool.sumValue(values[2], data[1], 0, max);
			break;

		default:
			break;
		}
		return values;
	}

	
	public static boolean isNewPlayerEvent() {
		return (playerEventList != null) && (!playerEventList.isEmpty());
	}

	public static boolean isConsumerAccumulated() {
		return true;
	}
}
