/*
 * Asks the server for a list of bag items to auto-sell (message 12036), matches each entry to the
 * player's own bag Item, and opens the auto-sell UI with them. doSellItem then sends those items
 * back (message 12037), but only after the safe-lock check passes. It applies the reply to the
 * bag, the player's currencies and any open shop UI.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class AutoSellItem {
	/**
	 * Holds the player's own bag Item objects, with quantity and price overwritten from the server
	 * reply.
	 */
	public Vector vItemLists;
	/**
	 * Sum of each entry's price as sent by the server, not multiplied by quantity.
	 */
	public int allpices;

	public static void doGetItemLists() {
		Player play = GameWorld.myPlayer;
		if (play != null) {
			PlayerBag pb = play.bag;
			if (pb != null) {
				Message radioMessage = new Message(12036);
				if (MsgHandler.waitForRequest(radioMessage)) {
					Message msg = MsgHandler.getReceiveMsg();
					if (msg != null) {
						byte size = msg.getByte();
						// The count is a signed byte, so zero or a negative count opens no UI.
						if (size >= 1) {
							AutoSellItem ai = new AutoSellItem();
							ai.vItemLists = new Vector();
							for (int i = 0; i < size; i++) {
								// Fields that are not used are still read so that the following
								// reads stay aligned with the message.
								msg.getString();
								short list = msg.getShort();
								msg.getByte();
								short id = msg.getShort();
								msg.getInt();
								int price = msg.getInt();
								Item item = pb.getItem(id);
								// Entries whose id is not in the bag are skipped and add nothing
								// to the total. If none remain, no UI opens.
								if (item != null) {
									item.quantity = list;
									item.price = price;
									ai.allpices += price;
									ai.vItemLists.addElement(item);
								}
							}
							if (ai.vItemLists.size() > 0) {
								UIHandler.createAutoSellUI(ai);
							}
						}
					}
				}
			}
		}
	}

	public void doSellItem() {
		Player play = GameWorld.myPlayer;
		if (play != null) {
			PlayerBag pb = play.bag;
			if (pb != null) {
				if (SafeLock.doSafeLockVerify()) {
					Message radioMessage = new Message(12037);
					radioMessage.putByte((byte) vItemLists.size());
					for (int i = 0; i < vItemLists.size(); i++) {
						Item item = (Item) vItemLists.elementAt(i);
						if (item != null) {
							radioMessage.putInt(item.id);
							radioMessage.putShort(item.slotPos);
							radioMessage.putShort(item.quantity);
						}
					}
					if (MsgHandler.waitForRequest(radioMessage)) {
						Message msg = MsgHandler.getReceiveMsg();
						if (msg != null) {
							byte index = msg.getByte();
							// A negative byte carries an error text. Otherwise the byte is the
							// number of sold entries that follow.
							if (index < 0) {
								UIHandler.alertMessage(msg.getString());
							} else {
								String sellInfo = "";
								for (int i = 0; i < index; i++) {
									msg.getInt();
									short list = msg.getShort();
									short id = msg.getShort();
									// The item is looked up before removal so its name can still
									// be shown in the result.
									Item item = pb.getBagItemBySlotPos(id);
									if (item != null) {
										sellInfo += "\n" + item.getNameInfo() + "X" + list;
									}
									pb.removeBagItemByPos(id, list);
								}
								// The first three ints replace the player's currencies, and the
								// fourth is shown as the amount received.
								int money1 = msg.getInt();
								int money2 = msg.getInt();
								int fb = msg.getInt();
								int money = msg.getInt();
								play.money1 = money1;
								play.money2 = money2;
								play.money3 = fb;
								UIHandler.alertMessage(Utilities.manageString("Bán thành công: %U\nNhận: %U Đồng", new String[]{ sellInfo,money + "" }));
								UIHandler uiHandler =
									UIHandler.getUIByType(42, 0);
								if (uiHandler != null) {
									UIHandler.updateDataToShopItemUI(uiHandler);
								}
								UIHandler.updateWorldPlayerInfoUI();
							}
						}
					}
				}
			}
		}
	}

}
