/*
 * Fetches the tiered wear-day reward list for a fashion item and models it for the UI. The same
 * class serves as the container (item, player, thatDay, maxDay, vColorBox) and as each tier (days,
 * isCanGet, vItemsData). doColorBoxLookUp sends the request, parses the tiers, marks the claimable
 * one with doSetCanGet, then passes the container to UIHandler.createColorBox.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class ColorBox {
	public Vector vColorBox;
	public Vector vItemsData;

	public boolean isCanGet;
	public byte days;

	public Item item; // 查看的时装
	public Player player; // 时装所属的玩家

	public byte thatDay; // 该玩家的佩戴天数
	public byte maxDay; // 最大佩戴天数

	/**
	 * 查看时装的各档天数奖励列表
	 * 
	 * @param useritem
	 *            查看的时装
	 * @param user
	 *            时装所属的玩家
	 */
	public static void doColorBoxLookUp(Item useritem, Player user) {
		if (useritem == null)
			return;
		Player myPlayer = GameWorld.myPlayer;
		Message msg = new Message(11130);
		// 物品所在槽位
		msg.putShort(useritem.slotPos);
		// 玩家Id（自己的时装发0）
		msg.putInt(user == myPlayer ? 0 : user.getId());
		// 申请查看时装列表
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				byte res = msg.getByte();
				// A negative result byte means the request failed. A text reason follows, is
				// shown, and no UI is created.
				if (res < 0) {
					// 申请失败
					UIHandler.alertMessage(msg.getString());
					return;
				}

				ColorBox colorBox = new ColorBox();
				colorBox.item = useritem;
				colorBox.player = user;
				colorBox.vColorBox = new Vector();

				colorBox.thatDay = msg.getByte();
				colorBox.maxDay = msg.getByte();

				// Each tier is encoded as a day-threshold byte and an item-count byte, followed by
				// that many items. Each item starts with a quantity byte and then its attributes.
				byte iSize = msg.getByte();

				// 循环解析数据
				for (int i = 0; i < iSize; i++) {
					ColorBox cb = new ColorBox();

					cb.days = msg.getByte();
					cb.isCanGet = false;

					int size = msg.getByte();
					cb.vItemsData = new Vector();

					// 解析该档的物品数据
					for (int j = 0; j < size; j++) {
						// An exception while parsing one item is swallowed, and that item is left
						// out of its tier.
						try {
							Item item = new Item();
							item.quantity = (short) msg.getByte();
							Item.fromBytesAtts2(item, msg);
							// Items in the list are shown at full durability.
							item.durability = item.durMax;

							// 把该物品加入到数据列表
							cb.vItemsData.addElement(item);
						} catch (Exception e) {
						}
					}
					// 添加到总容器
					colorBox.vColorBox.addElement(cb);
				}
				// 设置是否可以领取奖励
				colorBox.doSetCanGet();
				// 创建UI对象
				UIHandler.createColorBox(colorBox);
			}
		}

	}

	/** 将已达到天数的最高一档设为可领取 */
	public void doSetCanGet() {
		// Scans tiers from last to first and marks only the first one whose days threshold thatDay
		// has reached, then stops. With tiers 3, 7, 15 and thatDay 10, tier 15 is skipped and tier
		// 7 is marked. If no threshold is reached, nothing is marked.
		if (vColorBox != null) {
			for (int i = vColorBox.size() - 1; i >= 0; i--) {
				// 如果该对象已经越界
				if (Tool.isArrayIndexOutOfBounds(i, vColorBox))
					continue;
				ColorBox cb = (ColorBox) vColorBox.elementAt(i);
				if (cb == null)
					continue;
				if (thatDay >= cb.days) {
					cb.isCanGet = true;
					return;
				}
			}
		}
	}
}
