/*
 * Loads and posts comments on one player's build guide, which actorjob and actorid identify.
 * doPlayerRaidersCommentGetData fills gmcomment and vRaidersCommentList on the passed object, and
 * doGetRaidersCommentfromV later indexes that list. doCommentPlayer posts typed text; on success
 * it asks the current view and its parent to reload their page data. doCommentKeyMenu offers
 * cancel, comment and GM comment actions.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class PlayerRaidersComment {
	public int actorid;
	public byte actorjob;
	public String actorname;
	public String conent;
	public String gmcomment;
	public String id;
	public int publisherid;
	public String publishname;

	Vector vRaidersCommentList;

	public static Object[] doPlayerRaidersCommentGetData(
			PlayerRaidersComment data, int sort, int id) {
		if (data == null) {
			return null;
		}
		// "获取点评列表数据"
		Message msg = new Message(16014);
		// Field order sent: sort, id, then the guide owner's job and actor id.
		msg.putShort((short) sort);// 排序方式
		msg.putInt(id);// 指定id
		msg.putByte(data.actorjob);
		msg.putInt(data.actorid);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return null;
			}
			int resultCode = msg.getInt();
			// A negative code carries a hint string in place of list data.
			if (resultCode < 0) {
				String hint = msg.getString();
				UIHandler.alertMessage(hint);
				return null;
			}
			data.gmcomment = msg
					.getString();
			data.vRaidersCommentList = new Vector();
			// Signed byte count, so at most 127 comments are read; a larger value reads as
			// negative and the list stays empty.
			byte len = msg
					.getByte();
			for (int i = 0; i < len; i++) {
				PlayerRaidersComment mr = PlayerRaidersComment
						.getPlayerRaidersComfromBytes(msg);
				if (mr != null) {
					data.vRaidersCommentList.addElement(mr);
				}
			}
			return new Object[] { data.vRaidersCommentList,
					new Integer(resultCode) };
		}
		return null;
	}

	/**
	 * Fills only the publisher name, text, string id and publisher id; the actor fields stay
	 * unset.
	 */
	public static PlayerRaidersComment getPlayerRaidersComfromBytes(Message msg) {
		if (msg == null) {
			return null;
		}
		PlayerRaidersComment comment = new PlayerRaidersComment();
		comment.publishname = msg
				.getString();
		comment.conent = msg.getString();

		comment.id = msg.getString();
		comment.publisherid = msg.getInt();
		return comment;
	}

	public void doCommentPlayer(UIHandler p) {
		if (p == null) {
			return;
		}
		// 游戏交互窗口
		GameForm handle = GameForm.createInputForm(
				61,
				GameText.getText(15),
				"<N\u1ed9i dung>", "", 100, 0);
		Message msg = GameForm.waitForGameForm(handle);
		if (msg == null) {
			return;
		}
		String str = msg.getString();
		// Empty input sends nothing.
		if (Tool.isNullText(str)) {
			return;
		}
		msg = new Message(16013);
		msg.putString(str);
		// The owner's job and id follow the text, which ties the comment to this guide.
		msg.putByte(actorjob);
		msg.putInt(actorid);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return;
			}
			byte resultCode = msg.getByte();
			String hintText = msg.getString();
			UIHandler.alertMessage(hintText);
			// The hint is always shown, but the pages reload only when the code is non-negative.
			if (resultCode >= 0) {
				// 刷新页面
				UIObject uiObj = p.getUIObject();
				if (uiObj != null) {
					uiObj.getPageData();// 刷新父界面
				}
				UIHandler parent = p.getParent();
				if (parent != null) {
					parent.getUIObject().getPageData();
				}

			}
		}

	}

	public PlayerRaidersComment doGetRaidersCommentfromV(int index) {
		// Null for a missing or empty list or an out-of-range index.
		if (vRaidersCommentList == null || vRaidersCommentList.isEmpty()) {
			return null;
		}

		if (!Tool.isArrayIndexOutOfBounds(index, vRaidersCommentList)) {
			return (PlayerRaidersComment) vRaidersCommentList.elementAt(index);
		}
		return null;
	}

	/**
	 * 攻略点评命令
	 */

	public static void doCommentKeyMenu(UIHandler p) {
		Vector vDesc = new Vector();
		Vector vValue = new Vector();
		// Cancel comes first with value -1; the other two entries carry their event ids for the
		// shared UIAction handler.
		Tool.addChoiceMenu(vDesc, GameText.getText(4), vValue, -1);// "取消"
		Tool.addChoiceMenu(vDesc, "B\u00ecnh lu\u1eadn", vValue, 12605);// "评论"
		Tool.addChoiceMenu(vDesc, "GM b\u00ecnh lu\u1eadn", vValue, 12604);// "GM评论"
		UIHandler.createChoiceMenu(Tool.getStringArrayByVector(vDesc), vValue,
				-1, UIAction.getUIActionInstance(),
				(short) 55, p);
	}

}
