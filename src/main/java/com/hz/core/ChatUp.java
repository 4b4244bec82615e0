/*
 * Handles chat-up requests between players. A server push in doChatUpRefresh sets the glint flag
 * on the world icon and refetches the list if UI 161 is open. doChatUp sends a chat-up to a player
 * id and shows the reply. doSeeChatUpLists clears the glint, fetches the list and opens the list
 * UI.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class ChatUp {
	public Model player;
	public long time;
	public boolean isNew;
	public static Vector vChatUp;
	public static ChatUp chatUp;
	public static boolean isShowGlint = false;

	public static void doChatUpRefresh(Message msg) {
		boolean isShow = msg.getBoolean();
		UIHandler uiHandler = UIHandler.getUIByType(161);
		// The list is refetched only when the pushed flag is true and the list UI is already open.
		if (isShow && uiHandler!=null) {
			ChatUp.doSeeChatUpLists();
		}
		doSetSpriteGuideGlintShow(isShow);
	}
	public static void doChatUp(int id) {
		Message radioMessage = new Message(11111);
		radioMessage.putInt(id);
		if (MsgHandler.waitForRequest(radioMessage)) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				// The status byte is skipped, and the text is shown whatever the outcome.
				msg.getByte();
				UIHandler.alertMessage(msg.getString());
			}
		}
	}

	public static void doSeeChatUpLists() {
		doSetSpriteGuideGlintShow(false);
		Message radioMessage = new Message(11113);
		if (MsgHandler.waitForRequest(radioMessage)) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				if (msg.getByte() < 0) {
					UIHandler.alertMessage(msg.getString());
				} else {
					Vector vLists = new Vector();
					int size = msg.getInt();
					for (int i = 0; i < size; i++) {
						// Entries with a false flag carry no further data, so only flagged entries
						// are parsed.
						boolean isOu = msg.getBoolean();
						if (isOu) {
							ChatUp pass = getChatUpfromByte(msg);
							if (pass != null) {
								vLists.addElement(pass);
							}
						}
					}
					UIHandler.createChatUpListUI(vLists);
				}
			}
		}
	}

	/**
	 * Reads id, name, sex, three icons, a long time value and the new flag, in that order. The
	 * model is created with type byte 3.
	 */
	public static ChatUp getChatUpfromByte(Message msg) {
		if (msg == null) {
			return null;
		}
		ChatUp pass = new ChatUp();
		pass.player = new Model((byte) 3);
		pass.player.setId(msg.getInt());
		pass.player.setName(msg.getString());
		pass.player.setSex(msg.getByte());
		pass.player.setIcon1(msg.getInt());
		pass.player.setIcon2(msg.getInt());
		pass.player.setIcon3(msg.getInt());
		pass.time = msg.getLong();
		pass.isNew = msg.getBoolean();
		return pass;
	}
	/**
	 * Refreshes the world icon right away so the new flag shows at once.
	 */
	public static void doSetSpriteGuideGlintShow(boolean isShow){
		isShowGlint=isShow;
		UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
	}
}
