/*
 * Loads a recharge reward activity (message 11120) into a root ChargeActivity and opens its UI.
 * The root holds the totals, the description and a list of child ChargeActivity entries, one per
 * reward tier, each with its demand, item and status. doGetChargeActivityItem, called on the root,
 * claims one tier (message 11121), marks that child as claimed and refreshes the UI.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class ChargeActivity {
	/**
	 * Only the root fills this list, while the children use demand, item and status.
	 */
	public Vector vChangeActivityLists;
	public int chargeTotal;
	public int maxChargeTotal;
	public int demand;
	public byte status;
	public Item item;
	public static boolean isChargeActivityOpen = false;
	public static final byte STATUS_CANNOT_GET = 0;
	public static final byte STATUS_CAN_GET = 1;
	public static final byte STATUS_HAS_GET = 2;
	public String desc;

	public static void doGetChargeActivityLists() {
		Message radioMessage = new Message(11120);
		if (MsgHandler.waitForRequest(radioMessage)) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				// A negative first byte means an error text follows.
				if (msg.getByte() < 0) {
					UIHandler.alertMessage(msg.getString());
				} else {
					ChargeActivity weal = new ChargeActivity();
					weal.chargeTotal = msg.getInt();
					weal.maxChargeTotal = msg.getInt();
					weal.vChangeActivityLists = new Vector();
					byte size = msg.getByte();
					for (int i = 0; i < size; i++) {
						ChargeActivity moreWeaL = new ChargeActivity();
						moreWeaL.demand = msg.getInt();
						moreWeaL.item = new Item();
						// If item parsing throws, the entry is still added with whatever item
						// fields were already read.
						try {
							Item.fromBytesAtts2(moreWeaL.item,msg);
							// The quantity arrives as an int and is cast to short. Durability is
							// set to its maximum.
							moreWeaL.item.quantity=(short)msg.getInt();
							moreWeaL.item.durability = moreWeaL.item.durMax;
						} catch (Exception e) {
						}
						moreWeaL.status = msg.getByte();
						weal.vChangeActivityLists.addElement(moreWeaL);
						
					}
					weal.desc=msg.getString();
					UIHandler.createChargeActivityUI(weal);
				}
			}
		}
	}

	/**
	 * index is both sent to the server and used as a list position, so it must be the tier's
	 * position in vChangeActivityLists. The UI is refreshed by setting this root as its object.
	 */
	public void doGetChargeActivityItem(
		UIHandler uiHandler,
		int demand,
		byte index) {
		if (uiHandler != null) {
			Message radioMessage = new Message(11121);
			radioMessage.putInt(demand);
			radioMessage.putByte(index);
			if (MsgHandler.waitForRequest(radioMessage)) {
				Message msg = MsgHandler.getReceiveMsg();
				if (msg != null) {
					if (msg.getByte() < 0) {
						UIHandler.alertMessage(msg.getString());
					} else {
						UIHandler.alertMessage(MsgHandler.processAddItemMsg(msg, 2));
						ChargeActivity weal = getChargeActivity(index);
						if (weal != null) {
							weal.status = STATUS_HAS_GET;
							vChangeActivityLists.setElementAt(weal, index);
						}
						UIObject uiObj = uiHandler.getUIObject();
						if (uiObj != null) {
							uiObj.object = this;
							UIHandler.updateDatatoChargeActivityUI(uiHandler);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns null for a missing or empty list, or for an index that Tool.isArrayIndexOutOfBounds
	 * rejects.
	 */
	public ChargeActivity getChargeActivity(int index) {
		if (vChangeActivityLists != null && vChangeActivityLists.size() >= 1) {
			if (Tool.isArrayIndexOutOfBounds(index, vChangeActivityLists)) {
				return null;
			}
			return (ChargeActivity) vChangeActivityLists.elementAt(index);
		}
		return null;
	}

	/**
	 * Any status other than 0, 1 or 2 gives an empty string.
	 */
	public String getStatusText() {
		switch (status) {
			case STATUS_CANNOT_GET:
				return "Chưa nhận";
			case STATUS_CAN_GET:
				return "Nhận";
			case STATUS_HAS_GET:
				return "Đã nhận";
		}
		return "";
	}
}
