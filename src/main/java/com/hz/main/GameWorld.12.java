package com.hz.main;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Item;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import java.util.Vector;

public class GameWorld{ 	
	
	public static Player myPlayer = null;
	public static int[] PARTNER_ADD_MONEY = null;

	/**
	 * 传送到伴侣身边
	 */
	public static void doPartnerFly(){
		Message request = MsgHandler.createPartnerFly();
		if(MsgHandler.waitForRequest(request)){
			Message reply = MsgHandler.getReceiveMsg();
			//是否成功
			if(reply != null){
				MsgHandler.processDataBlockFlagMsg(reply);
				GameCanvas.setWorldShowMsg(GameText.getText(15), "Dịch chuyển tới bên bạn đời thành công!");
			}
		}
	}
	/**
	 * 发起申请
	 */
	public static void doPartnerApply(){
		UIHandler.closeAllUI();
		Vector menus = new Vector();
		Vector menuAction = new Vector();
		Tool.addChoiceMenu(menus, "Yêu cầu kết hôn ", menuAction,1);
		Tool.addChoiceMenu(menus, "Hôn lễ đẹp",menuAction,2);
		Tool.addChoiceMenu(menus, "Hôn lễ hiếm",menuAction,3);
		Tool.addChoiceMenu(menus, "Hôn lễ sử thi",menuAction,4);
		Tool.addChoiceMenu(menus, "Hôn lễ truyền thuyết",menuAction,5);
		Tool.addChoiceMenu(menus, GameText.getText(4),menuAction,-1);
		
		// The menu values 1 to 5 map to the wedding types later passed to doPartnerAdd; -1 is the
		// cancel entry.
		UIHandler.createAreaMessageWin("/c00FF00Yêu cầu kết hôn /p\n1.Tổ đội 2 người với đối tượng kết hôn có thể yêu cầu kết hôn.\n2. Hai bên kết hôn cần trên 35, và đều chưa kết hôn.\n/cFFFF003.Mỗi loại kết hôn trừ số Vàng khác nhau và phát lì xì khác nhau/p", 
				Tool.getStringArrayByVector(menus),
				menuAction, UIAction.getUIActionInstance(), (byte) 29,null);
	
	}
	/**
	 * 发送结婚请求
	 */
	public static void doPartnerAdd(byte type){
		if(SafeLock.doSafeLockVerify()==false)return;
		if(myPlayer == null)return;
		if(!myPlayer.isPlayerTeam()){//不是组队
			UIHandler.alertMessage("Cần tổ đội 2 người với đối tượng kết hôn mới có thể yêu cầu kết hôn!");
			return;
		}
		if(myPlayer.getMembers()==null || myPlayer.getMembers().isEmpty()){
			return ;
		}
		// The first request only asks for the cost of this wedding type; the actual proposal is
		// sent after the player confirms.
		Message msg = new Message(13557);
		msg.putByte(type);
		if(MsgHandler.waitForRequest(msg)){
			Message reply = MsgHandler.getReceiveMsg();
			if(reply != null){
				// The reply holds two money entries (type byte then amount), followed by the
				// required item count; the first entry is kept for getPartnerAddMoney and the
				// second is shown as text with Model.getMoneyText.
				byte idx = reply.getByte();
				int valueIdx = reply.getInt();
				byte idx2 = reply.getByte();
				int valueidx2= reply.getInt();
				byte needItemId = reply.getByte();
				// Cached so getPartnerAddMoney can format the cost shown in the confirmation
				// below.
				PARTNER_ADD_MONEY = new int[]{idx,valueIdx};
				
				Model partner = null;
				for(int i = 0; i < myPlayer.getMembers().size(); i ++){
					Model m = ((Model)myPlayer.getMembers().elementAt(i));
					// The first team member of type 3 is taken as the partner; if none is found no
					// confirmation or request is sent.
					if(m != null && m.getType() == 3){
						partner = m;
						break;
					}
				}
				if(partner != null){
					//需要确认
					String desc = Utilities.manageString("Mi có đồng ý cùng /c00FF00%U/p kết thành phu thê?"+
							"\n1.Phu thê đồng thời online, nhận được exp x /cFFFF001.1/p (Bao gồm exp nhiệm vụ)."+
							"\n2.Giữa phu thê /cFFFF00dịch chuyển/p không cần đá dịch chuyển."+
							"\n3.Hai bên kết hôn cần giao: /cFFFF00%U/p."+
							"",new String[]{
									partner.getName(),
									getPartnerAddMoney(),
									needItemId+"",valueidx2+Model.getMoneyText(idx2)
						});

					int sel = UIHandler.waitForTwiceSureUI("Kết hôn", desc, 6);
					// 20 is the cancel result of the confirm dialog.
					if(sel == 20)return;
					Message req = MsgHandler.createPartnerAdd();
					req.putByte(type);
					if(MsgHandler.waitForRequest(req)){
						 UIHandler.alertMessage("Yêu cầu kết hôn thành công, hãy đợi đối phương trả lời!");
					}
				}
			}

		}
	}
	
	/**
	 * 解除伴侣关系
	 */
	public static void doPartnerDel(){
		if(SafeLock.doSafeLockVerify()==false)return;
		if(myPlayer == null)return;
		// A negative partnerId means the player has no partner.
		if(myPlayer.partnerId < 0){
			UIHandler.alertMessage("Mi chưa kết hôn!");
			return;
		}
		UIHandler.closeAllUI();
		int sel = UIHandler.waitForTwiceSureUI("Ly hôn", Utilities.manageString("Mi đồng ý hủy quan hệ phu thê với /c00FF00%U/p?"+
				"\nSau khi hủy hôn nhân sẽ mất đi hiệu ứng : "+
				"\n1.Phu thê đồng thời online sẽ nhận được exp x /cFFFF001.1/p (Gồm exp nhiệm vụ)."+
				"\n2.Giữ phu thê /cFFFF00dịch chuyển/p không cần dùng đá dịch chuyển.",myPlayer.partnerName), 6);
		if(sel == 20)return;
		Message req = MsgHandler.createPartnerDel();
		if(MsgHandler.waitForRequest(req)){
			UIHandler.alertMessage("Ly hôn thành công!");
		}
	}
	
	public static boolean isVip(Player player){
		if(player == null)return false;
		if(player.getVipLevel() < 1)return false;
		//是自己的,需要判断
		return !(player == myPlayer && isVipOverDue(player));
	}
	
	public static boolean isVipOverDue(Player player){
		if(player == null || player.bag == null)return true;
		// Slot 17 of the bag holds the item whose expiry time marks the end of VIP; an empty slot
		// counts as expired.
		Item item = player.bag.getItem(17);
		return item == null || item.expireTime - System.currentTimeMillis() <= 0;
	}
	
	public static boolean doChangeJobCheck(){
		if(SafeLock.doSafeLockVerify() == false){
			return false;
		}
		GameForm f = GameForm.createInputForm(60, GameText.getText(15), "Hãy nhập ok xác nhận: ", "", 6, 0);
		f.append(" Cảnh báo: \n1.Sau khi chuyển phái nhân vật sẽ tự động tẩy điểm, tự động tẩy điểm không mất tiền.\n2.Sau khi chuyển phái sẽ hủy mọi kĩ năng nhân vật, mọi điểm sp kĩ năng sẽ được trả lại, nhưng tiền tiêu hao để học kĩ năng bao gồm Vàng, Kim Diệp, Đồng sẽ không được trả lại.\n 3.Túi, kho và các vật phẩm trang bị sẽ không có thay đổi.");
		Message msg = GameForm.waitForGameForm(f);
		if(msg == null)return false;
		// The job change is confirmed only when the typed text, trimmed and ignoring case, is
		// exactly "ok"; a closed form returns false.
		return msg.getString().trim().toLowerCase().equals("ok");
	}
	
	public static String doItemStarSelectMenu(UIHandler parent, Item item, byte option, boolean needPrompt, boolean canUpgrade){
		if(item == null || myPlayer == null || myPlayer.bag == null)return "";
		if(option == 2 && SafeLock.doSafeLockVerify() == false){
			return "";
		}
		// Option 2 does no request here; it refreshes the player and equipment views and then
		// reopens the star panel through doItemStarMenu with option 1.
		if(option == 2){
			UIHandler.updateWorldPlayerInfoUI();
			if(parent == null)return "";
			UIHandler pUI = parent.getParent();
			if(pUI != null){
				pUI.notifyLayerAction(50);
			}
			UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), myPlayer, false);
			doItemStarMenu(parent, item, (byte) 1, true, false);
			return "";
		}
		// Item 40021 is the star material whose bag count is passed to the next-star text.
		int needItem = 40021;
		int startItemNum = myPlayer.bag.getItemNumByID(needItem);
		String s = null;
		if(canUpgrade){
			s = new StringBuffer().append(item.getRewardDesc()).append("\n").append(item.getDesc(myPlayer)).toString();
		}else{
			 // With no reply message available, the next-star text is built from the item and bag
			 // count alone.
			 s = GameWorld.doGetNextStarInfo(item, null, startItemNum,option,false);
		}
		if(option == 1){
			Vector menu = new Vector();
			menu.addElement(GameText.getText(4));
			menu.addElement("Thăng sao");
			if(canUpgrade && item.isUpgradeItem)
				menu.addElement("Tăng sao tiến bậc");
			if(canUpgrade){
				UIHandler.createAreaMessageWin(s,
						Tool.getStringArrayByVector(menu), new Object[]{item,myPlayer},
						UIAction.getUIActionInstance(), (byte) 49, parent);
			}else{
			UIHandler.createAreaMessageWin(s,
					Tool.getStringArrayByVector(menu), new Object[]{item,myPlayer},
					UIAction.getUIActionInstance(), (byte) 75, parent);
			}
		}	
		return s;
	}
	
	public static String doItemStarMenu(UIHandler parent, Item item, byte option, boolean needPrompt, boolean canUpgrade){
		if(item == null || myPlayer == null || myPlayer.bag == null)return "";
		if(option == 2 && SafeLock.doSafeLockVerify() == false){
			return "";
		}
		Message msg = new Message(11506);
		msg.putShort(item.slotPos);
		msg.putInt(item.id);
		msg.putByte(option);
		if(MsgHandler.waitForRequest(msg)){
			Message reply = MsgHandler.getReceiveMsg();
			if(reply == null)return "";
			// A negative first byte is an error code: -10 carries a shop name and shop id for
			// buying the missing material, -7 closes the open star window before alerting, and any
			// other value carries only a message.
			int idx = reply.getByte();
			if(idx < 0){
				if(idx == -10){
					String shopName = reply.getString();
					short shopID = reply.getShort();
					int sel = UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities.manageString("%U\n vào tiệm mua không?", shopName), 3);
					if(sel == 10){
						UIHandler.closeAllUI();
						doBrowseShop(shopID, null);
					}
				}else{
					if(idx == -7){
						// Type 49 is the window opened by the option 1 menu below when canUpgrade
						// is true, so a -7 error closes that window first.
						UIHandler.closeUIByType(15,49);
						UIHandler.alertMessage(reply.getString());
					}else{
						UIHandler.alertMessage(reply.getString());
					}
				}
				return "";
			}
			// Option 2 performs the upgrade itself; the fields are read in reply order (slot,
			// removed count, an int that is skipped, success flag), so this order must match the
			// server and no read may be dropped.
			if(option == 2){
				short itemSlot = reply.getShort();
				byte delItemNum = reply.getByte();
				// This int must still be consumed even though it is unused, or the success flag
				// would be read from the wrong bytes.
				reply.getInt();
				if(delItemNum > 0){
					myPlayer.bag.removeBagItemByPos(itemSlot, delItemNum);
				}
				String dialogNotice = "Trang bị /c00ff00 thăng sao thành công/p!\n";
				boolean isUpdate = reply.getBoolean();
				if(isUpdate){//更新
					Item.fromBytes(item,reply);
					if(item !=null)
						myPlayer.bag.setItem(item, item.slotPos);
				}else{
					dialogNotice = "Trangbị /cff0000 thăng sao thất bại! \n";
				}
				WorldMessage.delPromptMsg();
				WorldMessage.addPromptMsg(dialogNotice);
				UIHandler.updateWorldPlayerInfoUI();
				if(parent == null)return "";
				UIHandler pUI = parent.getParent();
				if(pUI != null){
					pUI.notifyLayerAction(50);
				}
				UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), myPlayer, false);
				// After a star-up the panel is reopened by re-querying with option 1, so the shown
				// next-star info reflects the item state just updated.
				doItemStarMenu(parent, item, (byte) 1, true, false);
				return "";
			}
			
			// A false flag means the server sent no star info, and the method returns an empty
			// string with no menu.
			if(reply.getBoolean()){
				int startItemNum = myPlayer.bag.getItemNumByID(40021);
				String s = null;
				if(canUpgrade){
					s = new StringBuffer().append(item.getRewardDesc()).append("\n").append(item.getDesc(myPlayer)).toString();
				}else{
					s = doGetNextStarInfo(item,reply,startItemNum,option,false);
				}
				// Only option 1 opens a menu window; other non-2 options only return the built
				// text.
				if(option == 1){
					Vector menu = new Vector();
					menu.addElement(GameText.getText(4));
					menu.addElement("Thăng sao");
					if(canUpgrade && item.isUpgradeItem)
						menu.addElement("Tăng sao tiến bậc");
					if(canUpgrade){
						UIHandler.createAreaMessageWin(s,
								Tool.getStringArrayByVector(menu), new Object[]{item,myPlayer},
								UIAction.getUIActionInstance(), (byte) 49, parent);
					}else{
					UIHandler.createAreaMessageWin(s,
							Tool.getStringArrayByVector(menu), new Object[]{item,myPlayer},
							UIAction.getUIActionInstance(), (byte) 75, parent);
					}
				}	
				return s;
			}
		}
		return "";
	}
	
	public static String doItemUpgradeStarMenu(UIHandler parent, Item item, byte option,
			boolean needPrompt){
		if(item == null || myPlayer == null || myPlayer.bag == null)return "";
		if(option == 2 && SafeLock.doSafeLockVerify() == false){
			return "";
		}
		Message msg = new Message(11528);
		msg.putShort(item.slotPos);
		msg.putInt(item.id);
		msg.putByte(option);
		if(MsgHandler.waitForRequest(msg)){
			Message reply = MsgHandler.getReceiveMsg();
			if(reply == null)return "";
			int idx = reply.getByte();
			if(idx < 0){
				if(idx == -10){
					String shopName = reply.getString();
					short shopID = reply.getShort();
					int sel = UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities.manageString("%U\n vào tiệm mua không?", shopName), 3);
					if(sel == 10){
						UIHandler.closeAllUI();
						doBrowseShop(shopID, null);
					}
				}else{
					if(idx == -7){
						// Type 74 is the window this method opens for option 1, so a -7 error
						// closes it first.
						UIHandler.closeUIByType(15,74);
						UIHandler.alertMessage(reply.getString());
					}else{
						UIHandler.alertMessage(reply.getString());
					}
				}
				return "";
			}
			if(option == 2){
				short itemSlot = reply.getShort();
				byte delItemNum = reply.getByte();
				reply.getInt();
				if(delItemNum > 0){
					myPlayer.bag.removeBagItemByPos(itemSlot, delItemNum);
				}
				String dialogNotice = "Trang bị /c00ff00 tiến bậc tăng sao thành công/p!\n";
				boolean isUpdate = reply.getBoolean();
				if(isUpdate){//更新
					try{
					// A failure while parsing the update is swallowed and the item is still
					// written back to its bag slot.
					Item.fromItemAscensionUpgradeStarInfo(item, reply);
					}catch(Exception e){
					}
					if(item !=null)
						myPlayer.bag.setItem(item, item.slotPos);
				}else{
					dialogNotice = "Trang bị /cff0000 tiến bậc tăng sao thất bại/p!\n";
				}
				// parent is dereferenced here before the later null check, so callers of option 2
				// must pass a non-null parent.
				parent.close();
				WorldMessage.delPromptMsg();
				WorldMessage.addPromptMsg(dialogNotice);
				UIHandler.updateWorldPlayerInfoUI();
				if(parent == null)return "";
				UIHandler pUI = parent.getParent();
				if(pUI != null){
					pUI.notifyLayerAction(50);
				}
				UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), myPlayer, false);
				doItemUpgradeStarMenu(parent, item, (byte) 1, true);
				return "";
			}
			
			if(reply.getBoolean()){
				// The upgrade material count is the sum of both item ids 40026 and 40027 held in
				// the bag.
				String s = doGetNextUpgradeStarInfo(item,reply,myPlayer.bag.getItemNumByID(40026)
						+ myPlayer.bag.getItemNumByID(40027),
						option);
				if(option == 1){
					
					Vector menu = new Vector();
					menu.addElement(GameText.getText(4));
					if(item.isUpgradeItem){
					menu.addElement("Tăng sao tiến bậc");
					}
					UIHandler.createAreaMessageWin(s,
							Tool.getStringArrayByVector(menu), new Object[]{item,myPlayer},UIAction.getUIActionInstance(),
							(byte) 74, parent);
				}	
				return s;
			}
		}
		return "";
	}
	
	
	
	public static void doItemStarMenuSelect(UIHandler parent, Item item, String menu, Player player){
		if(parent == null || item == null || player == null)return;
		// The menu label text is compared directly, so these strings must match the labels added
		// in the star menus.
		if(menu.equals("Thăng sao")){
			doItemStarMenu(parent, item, (byte) 1, true, false);
			parent.close();
		}else if(menu.equals("Tăng sao tiến bậc")){
			doItemUpgradeStarMenu(parent, item, (byte) 1, true);
			parent.close();
		}
	}
	
	public static void doItemStar(UIHandler parent, Item item, String menu, Player player){
		if (parent == null || item == null || player == null)return;
		if(menu.equals("Thăng sao")){
			doItemStarMenu(parent, item, (byte) 2, true, false);
			parent.close();
		}
	}
	/**
	 * 	确认进阶升星
	 */
	public static void doItemUpgradeStarMenuSelect(UIHandler parent, Item item, String menu, Player player){
		if(parent == null || item == null || player == null)return;
		if(menu.equals("Tăng sao tiến bậc")){
			// Option 2 performs the ascension star-up; this method leaves closing the parent to
			// doItemUpgradeStarMenu.
			doItemUpgradeStarMenu(parent, item, (byte) 2, true);
		}
	}
	
}
