/*
 * Holds the daily login reward state read from the server and turns it into UI text and claim
 * requests. doActorLoginRewardList fetches a summary object whose actorLoginRewardList holds one
 * entry per reward tier, each parsed by fromBytes. doActorLoginRewardMenu shows a tier's getInfo
 * text and offers a claim choice only for tiers marked isGet. doActorLoginRewardGet sends the
 * claim, applies money rewards to the player and then refetches the whole list to refresh the
 * window.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

/**
 * 每日登陆奖励 
 */
public class ActorLoginReward {
	public boolean isGet;
	public boolean isAcquire;
	public Vector itemList;
	public int rewItemSize;
	public int reqLevel;
	public int reqDay;
	public int sumDay;
	public Vector actorLoginRewardList;
	public int rewardmoney2;
	public int rewardmoney3;
	
	
	/**
	 * A negative status short means failure: the following string is shown and null returned. When
	 * the hasMoney int is zero or less, the returned object has no list and sumDay stays 0.
	 */
	public static ActorLoginReward doActorLoginRewardList(){
		if(MsgHandler.waitForRequest(new Message(11071))){
			Message msg = MsgHandler.getReceiveMsg();
			if(msg != null){
				ActorLoginReward data = new ActorLoginReward();
				short sta = msg.getShort();
				if(sta < 0){
					UIHandler.alertMessage(msg.getString());
					return null;
				}
				int hasMoney = msg.getInt();
				if(hasMoney > 0){
					data.sumDay = msg.getInt();
					byte len = msg.getByte();
					data.actorLoginRewardList = new Vector();
					for (int i = 0; i < len; i++) {
						ActorLoginReward alr = fromBytes(msg);
						if(alr != null){
							data.actorLoginRewardList.addElement(alr);
						}
						
					}
					return data;
				}
				return data;
			}
		}
		return null;
	}
	
	/**
	 * Each tier carries either items or money, never both. With an item count of 3 it reads three
	 * flagged entries and parses only those whose flag is true; with a count of 0 it reads two
	 * money ints instead. rewItemSize keeps the sent count even if some entries were skipped.
	 */
	public static ActorLoginReward fromBytes(Message msg){
		if(msg == null){
			return null;
		}
		ActorLoginReward result = new ActorLoginReward();
		byte reqLevel = msg.getByte();
		int reqDay = msg.getInt();
		boolean isGet = msg.getBoolean();
		boolean isAcquire = msg.getBoolean();
		result.reqLevel = reqLevel;
		result.reqDay = reqDay;
		result.isGet = isGet;
		result.isAcquire = isAcquire;
		byte len = msg.getByte();
		result.itemList = new Vector();
		result.rewItemSize = len;
		int rewardmoney2;
		int rewardmoney3;
		if(len > 0){
			for (int i2 = 0; i2 < len; i2++) {
				boolean isItem = msg.getBoolean();
				if(isItem){
					Item rItem = fromBytesLogicRewardItem(msg);
					if(rItem != null){
						result.itemList.addElement(rItem);
					}
				}
			}
		} else {
			rewardmoney2 = msg.getInt();
			rewardmoney3 = msg.getInt();
			result.rewardmoney2 = rewardmoney2;
			result.rewardmoney3 = rewardmoney3;
		}
		return result;
	}
	
	/**
	 * 读取奖励物品及数量。
	 */
	public static Item fromBytesLogicRewardItem(Message msg){
		if(msg == null){
			return null;
		}
		Item  item = new Item();
		try{
			// An exception while reading attributes is ignored, leaving the item partly filled;
			// the quantity short is still read afterwards.
			Item.fromBytesAtts2(item, msg);
			// Reward items are shown at full durability.
			item.durability = item.durMax;
		}catch (Exception e) {}
		item.quantity = msg.getShort();
		return item;
	}
	
	public String getInfo(){
		String result = "";
			// Relies on itemList having been set by fromBytes. Item descriptions are joined with
			// no separator, and money amounts appear only when the tier has no items.
			for (int i = 0; i < itemList.size(); i++) {
				Item item = (Item)itemList.elementAt(i);
				result += item.getRewardDesc();
			}
			if(itemList.size() <= 0){
				if(rewardmoney2 > 0){
					result += rewardmoney2 + "L\u00e1";
				}
				if(rewardmoney3 > 0){
					result += rewardmoney3 + "B\u1ea1c";
				}
			}
		
		String str = "T\u1edbi c\u1ea5p %U, li\u00ean t\u1ee5c \u0111\u0103ng nh\u1eadp %U ng\u00e0y,\n c\u00f3 th\u1ec3 nh\u1eadn \u0111\u01b0\u1ee3c %U";
		// The three placeholders take the level, the day count and the reward text, in that order.
		str = Utilities.manageString(str, new String[]{(reqLevel + ""), (reqDay + ""), result});
		// isAcquire adds an extra line built from text 211 and the day count.
		if(isAcquire){
			String daystr = Utilities.manageString(GameText.getText(211), reqDay + "");
			str += "\n" + daystr + "(/cff0000\u0110\u00e3 nh\u1eadn /p)";
		}
		return str;
	}
	
	public static void doActorLoginRewardGet(UIHandler uiHandler, ActorLoginReward data){
		if(uiHandler == null || data == null){
			return ;
		}
		Player pl = GameWorld.myPlayer;
		if(pl == null){
			return ;
		}
		Message msg = new Message(11073);
		msg.putInt(data.reqDay);
		
		if(MsgHandler.waitForRequest(msg)){
			Message rev = MsgHandler.getReceiveMsg();
			if(rev != null){
				StringBuffer resultbuf = new StringBuffer();
				short sta = rev.getShort();
				if(sta < 0){
					UIHandler.alertMessage(rev.getString());
					return ;
				}
				int hasRew = rev.getInt();
				if(hasRew > 0){
					// A positive byte means the reward is items, parsed by processAddItemMsg.
					// Otherwise two money amounts follow; they are added to player values 12 and
					// 13 and listed one per line.
					if(rev.getByte() > 0){
						resultbuf.append(MsgHandler.processAddItemMsg(rev, 2));
					} else {
						int rewardmoney2 = rev.getInt();
						int rewardmoney3 = rev.getInt();
						pl.addValue(12, rewardmoney2);
						pl.addValue(13, rewardmoney3);
						if(rewardmoney2 > 0){
							resultbuf.append(rewardmoney2 + "L\u00e1" + "\n");
						}
						if(rewardmoney3 > 0){
							resultbuf.append(rewardmoney3 + "B\u1ea1c" + "\n");
						}
					}
				}
				UIObject uiObj = uiHandler.getUIObject();
				if(uiObj != null){
					// The list is refetched with a second request before the window updates, so
					// the claimed tier's new state comes from the server; the result alert comes
					// after that.
					uiObj.setActorloginreward(ActorLoginReward.doActorLoginRewardList());
					UIHandler.updteDataToActorLoginReward(uiHandler);
					UIHandler.alertMessage(resultbuf.toString());
				}
			}
		}
	}
	
	public static void doActorLoginRewardMenu(ActorLoginReward alr, UIHandler uiHandler){
		if(uiHandler == null || alr == null){
			return ;
		}
		Vector menuList = new Vector();
		Vector idList = new Vector();
		// The text-4 entry with id -1 is always first; the claim entry 11313 is added only when
		// isGet is set.
		Tool.addChoiceMenu(menuList, GameText.getText(4), idList, -1);
		if(alr.isGet){
			Tool.addChoiceMenu(menuList, GameText.getText(67), idList, 11313);
		}
		
		String msg = alr.getInfo();
		UIHandler.createAreaMessageWin(msg,
				Tool.getStringArrayByVector(menuList), idList,
				UIAction.getUIActionInstance(),
				(byte) 47, uiHandler);
	}
	
}
