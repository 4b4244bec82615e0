/*
 * Loads the arena progress rewards from the server and claims them. checkScoreReward builds a
 * holder whose allList keeps one entry per reward threshold. Each entry has its required score,
 * its claim state, and either an item list or three money amounts; the reward UI is then opened
 * with this holder. doGetScoreReward runs on one of those entries: it sends the entry's rwId,
 * applies the result to the player and switches the row's labels to the claimed look.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Vector;

/**
 * 新擂台进度奖励
 * <code>NewArenaReward</code>.
 */
public class NewArenaReward {
	
	/**
	 * Values of rwState, stored as sent in the server's state byte.
	 */
	public static final byte STATUS_CANNOT_GET = 1; //不可领取
	public static final byte STATUS_HAS_GET = 2;    //已经领取
	public static final byte STATUS_CAN_GET = 3;    //可以领取
	
	public int rwTotalScore; //总积分
	public int rwId;  		//进度奖励ID
	public byte rwState;    //状态
	public Vector allList;
	public Vector rwItemList;	//物品
	public short rwMoney1;
	public short rwMoney2;
	public short rwMoney3;
	public Item item;
	
	/** 获取进度积分列表，打开新擂台进度奖励UI */
	public static void checkScoreReward(UIHandler owner) {
		Message msg = new Message(12529);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				byte num = msg.getByte();
				if(num < 0) {
					UIHandler.alertMessage(msg.getString());
				} else {
					NewArenaReward data = new NewArenaReward();
					data.allList = new Vector();
					num = msg.getByte();
					NewArenaReward rwData;
					int i;
					for (i = 0; i < num; i++) {
						rwData = new NewArenaReward();
						rwData.rwId = msg.getInt(); 	 //rewardId
						rwData.rwTotalScore = msg.getInt();//需要积分
						rwData.rwState = msg.getByte();  //状态
						// Rewards are optional; when this flag is false, no type, item or money
						// fields follow for this entry.
						boolean isReward = msg.getBoolean();
						if (isReward) {
							try {
								byte type = msg.getByte();//type
								if (type > 0) {
									byte rlen = msg.getByte();
									// A positive count means item records follow; zero or less
									// means the reward is three money amounts sent as shorts.
									if (rlen > 0) {
										byte j;
										rwData.rwItemList = new Vector();
										Item rw;
										for (j = 0; j < rlen; j++) {
											rw = new Item();
											Item.fromBytesAtts2(rw, msg); // rwItemList
											// The quantity byte follows each item's attribute
											// block, and durability starts at its maximum.
											rw.quantity = (short) msg.getByte();  //物品数量
											rw.durability = rw.durMax;
											rwData.rwItemList.addElement(rw);
										}
									} else {
										rwData.rwMoney1 = msg.getShort();
										rwData.rwMoney2 = msg.getShort();
										rwData.rwMoney3 = msg.getShort();

									}
								}
							} catch (Exception e) {}
						}
						data.allList.addElement(rwData);
					}
					UIHandler.createNewArenaRewardUI(data);
				}
			}
		}
	}
	
	/** 请求领取进度积分奖励 */
	public void doGetScoreReward(UIHandler owner, GWidget gw) {
		if (owner == null || gw == null)
			return;
		
		Message msg = new Message(12528);
		// Identifies which threshold to claim, so this entry must be one read into allList.
		msg.putInt(rwId);//rewardId需要领取的积分id
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				Player player = GameWorld.myPlayer;
				if (player == null)
					return;
				byte num = msg.getByte();
				if (num < 0) {
					UIHandler.alertMessage(msg.getString());
				} else {
					// After the status byte, another byte comes before the reward type and is not
					// used.
					msg.getByte(); // 跳过一个字节
					byte type = msg.getByte();
					if (type > 0) {
						try {
							String itemName = MsgHandler.processAddItemMsg(msg, 2);
							UIHandler.alertMessage("Nhận được: " + itemName);
							rwState = NewArenaReward.STATUS_HAS_GET;
						} catch (Exception e) {
						}
					} else {
						int money1 = msg.getInt();
						int money2 = msg.getInt();
						int money3 = msg.getInt();
						String prompt = "Chúc mừng nhận: Vàng %U, Lá %U, Đồng %U";
						prompt = Utilities.manageString(prompt, new String[] { PowerString.makeColorString((rwMoney1+""), 0x00ff00), PowerString.makeColorString((rwMoney2+""), 0x00ff00), PowerString.makeColorString((rwMoney3+""), 0x00ff00) });
						UIHandler.alertMessage(prompt);
						// The three ints replace the player's totals outright rather than being
						// added to them.
						player.money1 = money1;
						player.money2 = money2;
						player.money3 = money3;
					}
					// gw must be a GLinePanel row; the three labels are found by event id, and
					// hiding two while showing one marks the row as claimed.
					GLabel wgLabel = (GLabel) ((GLinePanel) gw).getJavaChildByEvent(17605);//领取
					if (wgLabel != null) {
						wgLabel.setShow(false);
					}
					wgLabel = (GLabel) ((GLinePanel) gw).getJavaChildByEvent(17612);//已领取
					if (wgLabel != null) {
						wgLabel.setShow(true);
					}
					wgLabel = (GLabel) ((GLinePanel) gw).getJavaChildByEvent(17606);//未达到
					if (wgLabel != null) {
						wgLabel.setShow(false);
					}
				}
			}
		}
	} 
	
	/**
	 * 得到一个新擂台进度奖励
	 * @param index
	 * @return NewArenaReward
	 */
	public NewArenaReward getNewArenaReward(int index) {
		// Null, empty or out-of-range indexes return null.
		if (allList == null || allList.size() < 1 || Tool.isArrayIndexOutOfBounds(index, allList)) {
			return null;
		}
		return  (NewArenaReward) allList.elementAt(index);
	}

}
