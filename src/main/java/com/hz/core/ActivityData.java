/*
 * Parses activity entries from server messages and drives the client actions tied to them: listing
 * activities, showing and answering a poll, entering an activity map or shop, and joining or
 * cancelling cross-server events. doBrowseActivityList sends a request and builds one ActivityData
 * per entry through fromBytes. doPollList stores the chosen entry in the handler's UIObject so
 * that doSelectPollList can read it back when the player picks an option. Each network step blocks
 * in MsgHandler.waitForRequest and then reads the reply with MsgHandler.getReceiveMsg.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

/**
 * 活动数据
 */
public class ActivityData {
	public int id;
	public String dateInfo = "";
	public String title = "";
	public String detailInfo = "";
	public int mapID;
	public byte gx;
	public byte gy;
	public byte reqLevel;
	public int[] pollIDList;
	public String[] pollMenuList;
	public boolean isHaspoll;
	public String pollResult;
	public int shopID;
	
	/**
	 * Reads fields in the exact order the server writes them, so any change here must match the
	 * message layout. The poll block varies in length: with a count of 2 it reads two (byte id,
	 * string label) pairs, then a boolean, then a result string only if that boolean is true. With
	 * a count of 0 neither the boolean nor the result is read, and shopID follows directly.
	 */
	public static ActivityData fromBytes(Message msg){
		ActivityData result = new ActivityData();
		result.id = msg.getInt();
		result.dateInfo = msg.getString();
		result.title = msg.getString();
		result.detailInfo = msg.getString();
		
		// mapID arrives as a signed short widened to int, and isHasMap treats only positive values
		// as a map.
		result.mapID = msg.getShort();
		result.gx = msg.getByte();
		result.gy = msg.getByte();
		result.reqLevel = msg.getByte();
		
		byte len = msg.getByte();
		result.pollIDList = new int[len];
		result.pollMenuList = new String[len];
		for (int i = 0; i < len; i++) {
			result.pollIDList[i] = msg.getByte();
			result.pollMenuList[i] = msg.getString();
		}
		if(len > 0){
			result.isHaspoll = msg.getBoolean();
			if(result.isHaspoll){
				result.pollResult = msg.getString();
			}
		}
		
		result.shopID = msg.getInt();
		return result;
	}
	/**
	 * 浏览活动。
	 * @return 活动列表
	 */
	public static Vector doBrowseActivityList(){
		// Returns null when the request fails or no reply is available, and an empty Vector when
		// the reply lists zero entries, so callers must tell these apart.
		Vector result = null;
		if(MsgHandler.waitForRequest(new Message(16004))){
			Message msg = MsgHandler.getReceiveMsg();
			if(msg != null){
				byte len = msg.getByte();
				result = new Vector();
				for (int i = 0; i < len; i++) {
					ActivityData data= ActivityData.fromBytes(msg);
					result.addElement(data);
				}
			}
		}
		
		return result;
	}
	
	/**
	 * 是否有活动地图。
	 */
	public boolean isHasMap(){
		return mapID > 0;
	}
	
	/**
	 * 活动商城。
	 */
	public boolean isHasShop(){
		return shopID > 0;
	}
	
	/**
	 * 点图。
	 */
	public void doJumpMap(){
		Player pl = GameWorld.myPlayer;
		if(pl != null && pl.bag != null){
			// The rest of the method depends on the bag holding item 17; without it nothing
			// happens.
			Item vip = pl.bag.getItem(17);
			if(vip != null){
				String str1 = "B\u1ea1n kh\u00f4ng ph\u1ea3i %U, kh\u00f4ng th\u1ec3 th\u1ef1c hi\u1ec7n thao t\u00e1c n\u00e0y, c\u00f3 m\u1edf \u0111\u1eb7c quy\u1ec1n %U kh\u00f4ng?";
				String[] temp = {"VIP","VIP"};
				// manageString fills each %U placeholder in turn from the array, so the array
				// needs one entry per placeholder.
				str1 = Utilities.manageString(str1, temp);
				long end = vip.expireTime;
				// expireTime is compared in milliseconds with System.currentTimeMillis; an
				// expireTime 1000 ms in the past gives remain = -1000, so the renewal prompt is
				// shown.
				long remain = end - System.currentTimeMillis(); // ms.
				if(remain <= 0){
					// expired
					if(pl.getVipLevel() > 0){
						// When the player still has a VIP level, the prompt is replaced by a
						// three-placeholder text; otherwise the two-placeholder text built above
						// is kept.
						String str = "\u0110\u1eb7c quy\u1ec1n %U \u0111\u00e3 h\u1ebft h\u1ea1n, sau khi duy tr\u00ec c\u00f3 th\u1ec3 ti\u1ebfp t\u1ee5c h\u01b0\u1edfng \u0111\u1eb7c quy\u1ec1n %U! C\u00f3 duy tr\u00ec %U kh\u00f4ng?";
						String[] strs = {"VIP","VIP","VIP"};
						str1 = Utilities.manageString(str, strs);
					}
					
					int res = UIHandler.waitForTwiceSureUI(GameText.getText(15), str1, 3);
					// Only a dialog result of 10 closes every open window and starts the VIP flow
					// with the same bag item.
					if(res == 10){
						UIHandler.closeAllUI();
						ListPlayer.doOpenVIP(vip, null);
					}
				} else {
					// 活动 购物。
					if(isHasShop()){
						// A shop takes precedence: when shopID is positive the map transfer below
						// is never attempted.
						GameWorld.doBrowseShop((short)shopID, null);
						return;
					}
					
					// 活动 地图传送。
					if(isHasMap()){
						if(MsgHandler.waitForRequest(MsgHandler.createWroldMapVIPEnterMsg(id))){
							Message msg = MsgHandler.getReceiveMsg();
							if(msg != null){
								MsgHandler.processDataBlockFlagMsg(msg);
							}
						}
					}
					
				}
			}
		}
		
	}
	
	public static void doPollList(ActivityData ad, UIHandler uiHandler){
		if(uiHandler == null || ad == null){
			return ;
		}
		UIObject uiObj = uiHandler.getUIObject();
		if(uiObj == null){
			return ;
		}
		// Storing the entry on the UIObject is what lets doSelectPollList find the activity later,
		// and it happens even when there are no poll options.
		uiObj.setActiviteData(ad);
		if(ad.pollIDList.length >= 1){
			String str = ad.detailInfo;
			if(ad.isHaspoll){
				// 已经投票
				str += "\n" + ad.pollResult;
			}
			Vector nameList = new Vector();
			Vector idList = new Vector();
			for (int i = 0; i < ad.pollIDList.length; i++) {
				nameList.addElement(ad.pollMenuList[i]);
				idList.addElement(new Integer(ad.pollIDList[i]));
			}
			
			// The text-4 entry with id -1 is appended after the poll options, so it is always the
			// last menu item.
			Tool.addChoiceMenu(nameList, GameText.getText(4), idList, -1);
			UIHandler.createAreaMessageWin(str,
					Tool.getStringArrayByVector(nameList), idList,
					UIAction.getUIActionInstance(),
					(byte) 41, uiHandler);
		}
	}
	
	public static void doSelectPollList(UIHandler uiHandler, int index){
		if(uiHandler == null){
			return ;
		}
		UIObject uiObj = uiHandler.getUIObject();
		if(uiObj == null){
			return ;
		}
		ActivityData ad = uiObj.getActiviteData();
		if(ad == null){
			return ;
		}
		Message msg = new Message(16007);
		msg.putInt(ad.id);
		// The index is narrowed to a byte, so only values from -128 to 127 reach the server
		// unchanged.
		msg.putByte((byte)index);
		if(MsgHandler.waitForRequest(msg)){
			Message rev = MsgHandler.getReceiveMsg();
			if(rev != null){
				String str = rev.getString();
				UIHandler.alertMessage(str);
			}
		}
	}
	
	/**
	 *  参加跨服活动。（个人排名活动）
	 */
	public static void doMixServerActivityActorJoin(){
		// The three methods below follow the same flow: only a dialog result of 20 stops it, and
		// any other result goes on to the safe-lock check. The request is sent only after that
		// check passes. Join variants show the text the server returns.
		if(GameWorld.myPlayer != null){
			String str = "C\u00f3 \u0111\u1ed3ng \u00fd tham gia s\u1ef1 ki\u1ec7n li\u00ean server kh\u00f4ng? ";
			int res = UIHandler.waitForTwiceSureUI(GameText.getText(15),
					str, 3);
			if(res != 20){
				if(SafeLock.doSafeLockVerify()){
					if(MsgHandler.waitForRequest(new Message(13544))){// 权限准备，发送请求。
						Message rev = MsgHandler.getReceiveMsg();
						if(rev != null){
							String msg = rev.getString();
							UIHandler.alertMessage(msg);
						}
					}
				}
			}
		}
	}
	
	/**
	 * 取消跨服活动（个人排名活动） 
	 */
	public static void doMixServerActivityActorCancel(){
		if(GameWorld.myPlayer != null){
			String str = "C\u00f3 h\u1ee7y b\u00e1o danh s\u1ef1 ki\u1ec7n li\u00ean server kh\u00f4ng? ";
			int res = UIHandler.waitForTwiceSureUI(GameText.getText(15),
					str, 3);
			if(res != 20){
				if(SafeLock.doSafeLockVerify()){
					if(MsgHandler.waitForRequest(new Message(13545))){// 权限准备，发送请求。
						// Cancel variants show fixed text as soon as the request succeeds, without
						// reading the reply.
						UIHandler.alertMessage("H\u1ee7y b\u00e1o danh th\u00e0nh c\u00f4ng!");
					}
				}
			}
		}
	}
	
	/**
	 * 国家跨服
	 */
	public static void doMixServerActivityCountryJoin(){
		if(GameWorld.myPlayer != null){
			String str = "C\u00f3 \u0111\u1ed3ng \u00fd tham gia s\u1ef1 ki\u1ec7n qu\u1ed1c gia li\u00ean server kh\u00f4ng? ";
			int res = UIHandler.waitForTwiceSureUI(GameText.getText(15),
					str, 3);
			if(res != 20){
				if(SafeLock.doSafeLockVerify()){
					if(MsgHandler.waitForRequest(new Message(13546))){// 权限准备，发送请求。
						Message rev = MsgHandler.getReceiveMsg();
						if(rev != null){
							String msg = rev.getString();
							UIHandler.alertMessage(msg);
						}
					}
				}
			}
		}
	}
	
	public static void doMixServerActivityCountryCancel(){
		if(GameWorld.myPlayer != null){
			String str = "C\u00f3 h\u1ee7y b\u00e1o danh s\u1ef1 ki\u1ec7n qu\u1ed1c gia li\u00ean server kh\u00f4ng?";
			int res = UIHandler.waitForTwiceSureUI(GameText.getText(15),
					str, 3);
			if(res != 20){
				if(SafeLock.doSafeLockVerify()){
					if(MsgHandler.waitForRequest(new Message(13547))){// 权限准备，发送请求。
						UIHandler.alertMessage("H\u1ee7y b\u00e1o danh th\u00e0nh c\u00f4ng!");
					}
				}
			}
		}
	}
	
}
