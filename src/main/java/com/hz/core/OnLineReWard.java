/*
 * Tracks the online reward countdown and the reward waiting at its end. Server pushes fill the
 * shared onLineReWardInit, turn the remaining milliseconds sent into an absolute deadline, and
 * switch isShowIcon. doGetReward claims the reward and reads the next deadline and item. Each
 * change passes this object to the open reward window, found as UI type 162, and updates the world
 * icon; doShowPrompt reports the reward as ready once the deadline has passed.
 */
package com.hz.core;

import com.hz.common.Utilities;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

/**
 * 在线有礼
 * <code>OnLineReWard</code>.
 */
public class OnLineReWard {
	public static boolean isShowIcon = false;
	/**
	 * Absolute time in milliseconds, built as the server's remaining time plus the local clock.
	 */
	public long time;  //下次领取奖励的时间
	public Item item;  //奖励
	public static OnLineReWard onLineReWardInit;

	/** 更新时间 */
	public void doUpdateTime() {
		UIHandler ui = UIHandler.getUIByType(162);
		if (ui != null) {
			UIObject uiobj = ui.getUIObject();
			if (uiobj != null) {
				uiobj.object = this;
				UIHandler.updateDatatoOnLineRewardUI(ui);
			}
		}
		// Once the deadline has passed, the world icon is refreshed so it can show the ready
		// state.
		if ((time - System.currentTimeMillis()) <= 0) {
			//开始闪烁
			UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
		}
	}

	/**
	 * 剩余时间描述
	 * @return String
	 */
	public String getTime() {
		String str = "";
		long left = (time - System.currentTimeMillis());
		if (left <= 0) {
			return str;
		}
		final int hour = 60 * 60 * 1000;   //1小时
		final int minute = 60 * 1000;			   //1分钟
		final int second = 1000;						   //一秒
		// Example: 3,725,000 ms left gives 1 hour, 2 minutes and 5 seconds; parts equal to zero
		// are left out, and no time left gives an empty string.
		int hs = (int)(left/hour);
		if(hs > 0){
			str += Utilities.manageString("%U gi\u1edd", String.valueOf(hs));
		}
		int ms = (int)((left - (long) hs*hour)/minute);
		if(ms > 0){
			str += Utilities.manageString("%U ph\u00fat", String.valueOf(ms));
		}
		int ss = (int)((left - (long) hs*hour - ms*minute)/second);
		if(ss > 0){
			str += Utilities.manageString("%U s", String.valueOf(ss));
		}
		return str;
	}

	/** 主动推送icon信息 */
	public static void doPushOnLineReWardInfo(Message msg) {
		if (msg != null) {
			isShowIcon = msg.getBoolean();
			// When the icon is off, nothing else follows in the message.
			if (!isShowIcon) {
				// 更新icon信息
				UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
				return;
			}
			if (onLineReWardInit == null) {
				onLineReWardInit = new OnLineReWard();
			}
			onLineReWardInit.time = msg.getLong() + System.currentTimeMillis();//time（下次领取剩余时间）
			boolean hasItem = msg.getBoolean();
			if (hasItem) {
				try {
					onLineReWardInit.item = new Item();
					// In this message the quantity int comes before the item's attribute block.
					onLineReWardInit.item.quantity = (short) msg.getInt();
					Item.fromBytesAtts2(onLineReWardInit.item, msg);
					onLineReWardInit.item.durability = onLineReWardInit.item.durMax;
				} catch (Exception e) {}
			}
			UIHandler ui = UIHandler.getUIByType(162);
			if (ui != null) {
				UIObject uiobj = ui.getUIObject();
				if (uiobj != null) {
					uiobj.object = onLineReWardInit;
					UIHandler.updateDatatoOnLineRewardUI(ui);
				}
			}
			UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
		}
	}

	/** 领取奖励 */
	public void doGetReward() {
		Message msg = new Message(11109);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				byte ret = msg.getByte();
				if (ret < 0) {
					UIHandler.alertMessage(msg.getString());
					return;
				}
				String itemName = "";
				// Status 1 carries only the next deadline; other statuses carry the claimed item,
				// then an int that tells whether another reward follows.
				if (ret == 1) {//没有物品
					time = msg.getLong() + System.currentTimeMillis();
				} else {
					//处理物品
					try {
						itemName = MsgHandler.processAddItemMsg(msg, 2);
						itemName = "Nhận được: " + itemName;
					} catch (Exception e) {}
					int nextTime = msg.getInt();
					if(nextTime > 0) {
						//有下次的领取
						time = msg.getLong() + System.currentTimeMillis();
						boolean hasItem = msg.getBoolean();
						if (hasItem) {
							try {
								if (item == null) {
									item = new Item();
								}
								item.quantity = (short) msg.getInt();
								Item.fromBytesAtts2(item, msg);
								item.durability = item.durMax;
							} catch (Exception e) {
							}
						}
					} else {
						//没有了,关闭窗口
						isShowIcon = false;
						UIHandler ui = UIHandler.getUIByType(162);
						if (ui != null) {
							ui.close();
						}
					}
				}
				//更新icon信息
				UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
				UIHandler.alertMessage(itemName);
				UIHandler ui = UIHandler.getUIByType(162);
				if (ui != null) {
					UIObject uiobj = ui.getUIObject();
					if (uiobj != null) {
						uiobj.object = this;
						UIHandler.updateDatatoOnLineRewardUI(ui);
					}
				}
			}
		}
	}
	
	/** 是否要闪烁 */
	public boolean doShowPrompt () {
		if (isShowIcon) {
			if ((time - System.currentTimeMillis()) <= 0) {
				return true;
			}
		}
		return false;
	}
	
	/** 推送变更 */
	public static void doPushChange (Message msg) {
		// Unlike doPushOnLineReWardInfo, this reads msg without a null check, so callers must pass
		// one.
		isShowIcon = msg.getBoolean();
		if (!isShowIcon) {
			UIHandler ui = UIHandler.getUIByType(162);
			if (ui != null) {
				ui.close();
			}
		}
		//更新icon信息
		UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
	}
	
}
