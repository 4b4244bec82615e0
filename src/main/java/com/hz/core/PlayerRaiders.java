/*
 * Fetches and shows ranked player build guides and the details of the players behind them.
 * doGetPlayerRaidersData sends a job filter, a sort and an id. It stores a header record in
 * playerraiders and the ranked records in vPraidersList, on the same object that
 * doGetMountRaidersfromV later indexes. getSortJobMenuList builds its labels in jobSortIDTable
 * order, so a menu position, pjobindex and a table index all name the same job. The other methods
 * each send one request (submit an application, view a player's detail, view a pet) and alert the
 * server's hint text when the reply carries one.
 */
package com.hz.core;

import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class PlayerRaiders {
	public int pid;
	public String pname;//名字
	public byte plevel;// 该段位的对应值
	public int pcommentcount;// 点评数
	public String pdesc;
	public byte pjob;
	public int picon1;// 头像号
	public byte plevel2;
	public byte pjobindex;

	public PlayerRaiders playerraiders;
	public Vector vPraidersList;
	/**
	 * Position 0 holds -1, the all-jobs choice; the other entries are the job ids sent to the
	 * server. Menus built from this table keep its length and order.
	 */
	byte jobSortIDTable[] = { -1, 1, 2, 3, 4, 5, 6, 10 };

	/**
	 * Request 16012 goes out only if the form returns a result, and the entered text is trimmed
	 * first.
	 */
	public static void doApplyPlayerRaiders() {
		GameForm handle = GameForm.createInputForm(65,
				"Y\u00eau c\u1ea7u c\u00f4ng l\u01b0\u1ee3c ngh\u1ec1",
				"Nh\u1eadp h\u01b0\u1edbng tu luy\u1ec7n c\u1ee7a nh\u00e2n v\u1eadt, vd: B\u1ea1o L\u1ef1c Xu\u1ea5t Th\u1ee7 (Kh\u00f4ng qu\u00e1 7 t\u1eeb).",
				"", 100, 0);

		GameForm
				.appendString(
						handle,
						"B\u1ea5t lu\u1eadn l\u00e0 m\u00f4n ph\u00e1i n\u00e0o, ch\u1ec9 c\u1ea7n \u0111\u1ee7 m\u1ea1nh v\u00e0 t\u1ef1 nguy\u1ec7n \u0111\u1ec1 c\u1eed, s\u1ebd c\u00f3 c\u01a1 h\u1ed9i tr\u1edf th\u00e0nh \"Ng\u00f4i Sao \u0110\u1ec1 C\u1eed\", \u0111\u01b0\u1ee3c v\u1ea1n ng\u01b0\u1eddi y\u00eau m\u1ebfn.\nCh\u00fa \u00fd: sau khi GM \u0111\u1ec1 c\u1eed, ng\u01b0\u1eddi ch\u01a1i kh\u00e1c c\u00f3 th\u1ec3 xem t\u00ecnh h\u00ecnh h\u1ecdc skill v\u00e0 \u0111i\u1ec3m c\u1ee7a b\u1ea1n.Gi\u1edbi h\u1ea1n TOP50 ng\u01b0\u1eddi ch\u01a1i t\u1ef1 \u0111\u1ec1 c\u1eed trong BXH l\u1ecbch s\u1eed thu\u1ed9c t\u00ednh chi\u1ebfn \u0111\u1ea5u.");
		Message msg = GameForm.waitForGameForm(handle);
		if (msg != null) {
			String sendMsg = msg.getString();
			msg = new Message(16012);
			msg.putString(sendMsg.trim());
			if (MsgHandler.waitForRequest(msg)) {
				msg = MsgHandler.getReceiveMsg();
				if (msg == null) {
					return;
				}
				// The hint text is alerted whatever the result code is.
				int resultCode = msg.getByte();
				String hintText = msg.getString();
				UIHandler.alertMessage(hintText);
			}
		}
	}

	public static Object[] doGetPlayerRaidersData(PlayerRaiders data, int sort,
			int job) {

		if (data == null) {
			return null;
		}
		Message msg = new Message(16011);
		// Converts the menu index to a job id: pjobindex 0 sends -1, 2 sends 2 and 7 sends 10. The
		// sort and the job argument follow in that order.
		msg.putByte(data.getJobEvent(data.pjobindex));//职业
		msg.putShort((short) sort);//排序
		msg.putInt(job);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return null;
			}
			int resultCode = msg.getInt();
			// A negative code means the reply carries a hint string instead of list data.
			if (resultCode < 0) {
				String hint = msg.getString();
				UIHandler.alertMessage(hint);
				return null;
			}
			// The first record is a header kept apart from the list; the list records follow after
			// a one-byte count.
			data.playerraiders = getPlayerRaidersfromBytes(msg);
			data.vPraidersList = new Vector();
			// Signed byte, so a count above 127 reads as negative and the loop adds nothing.
			byte len = msg
					.getByte();
			for (int i = 0; i < len; i++) {
				PlayerRaiders mr = PlayerRaiders
						.getPlayerRaidersfromBytes(msg);
				if (mr != null) {
					data.vPraidersList.addElement(mr);
				}
			}
			// Returns the list and the boxed result code; null means failure.
			return new Object[] { data.vPraidersList,
					new Integer(resultCode) };
		}
		return null;
	}

	/**
	 * Reads one record in wire order, with pid and pname last after the icon and the second level
	 * byte.
	 */
	public static PlayerRaiders getPlayerRaidersfromBytes(Message msg) {
		if (msg == null) {
			return null;
		}
		PlayerRaiders raiders = new PlayerRaiders();
		raiders.plevel = msg.getByte();
		raiders.pcommentcount = msg.getInt();
		raiders.pdesc = msg
				.getString();
		raiders.pjob = msg.getByte();

		raiders.picon1 = msg.getInt();

		raiders.plevel2 = msg.getByte();
		raiders.pid = msg.getInt();
		raiders.pname = msg
				.getString();
		return raiders;
	}

	/**
	 * Null for a missing or empty list or an out-of-range index.
	 */
	public PlayerRaiders doGetMountRaidersfromV(int index) {
		if (vPraidersList == null || vPraidersList.isEmpty()) {
			return null;
		}

		if (!Tool.isArrayIndexOutOfBounds(index, vPraidersList)) {
			return (PlayerRaiders) vPraidersList.elementAt(index);
		}

		return null;
	}

	public Vector getSortJobMenuList() {
		Vector vDesc = new Vector();
		for (int i = 0; i < jobSortIDTable.length; i++) {
			// Entry 0 is -1, so it gets the all-jobs label; the others go through
			// Define.getJobString.
			byte job = getJobEvent(i);
			if (job < 0) {
				vDesc.addElement("T\u1ea5t c\u1ea3");// "所有"
			} else {
				vDesc.addElement(Define.getJobString(job));
			}

		}
		return vDesc;
	}

	public String getJobStr() {
		Vector vDesc = getSortJobMenuList();
		// The label list is rebuilt on each call; a pjobindex outside 0 to 7 gives an empty
		// string.
		if (Tool.isArrayIndexOutOfBounds(pjobindex, vDesc)) {
			return "";
		}

		return (String) vDesc.elementAt(pjobindex);
	}

	public byte getJobEvent(int currindex) {
		// Returns -1 both for the all-jobs slot and for an out-of-range index, so callers can't
		// tell the two apart.
		if (Tool.isArrayIndexOutOfBounds(currindex, jobSortIDTable)) {
			return -1;
		}
		return jobSortIDTable[currindex];
	}

	public static void doPlayerraidersSelectJob(UIHandler p,
			PlayerRaiders data, GWidget w) {
		if (data == null) {
			return;
		}

		Vector vDesc = data.getSortJobMenuList();
		Vector vEvent = new Vector();
		Vector vValue = new Vector();
		String[] arrDesc = Tool.getStringArrayByVector(vDesc);
		for (int i = 0; i < data.jobSortIDTable.length; i++) {
			vEvent.addElement(new Integer(data.jobSortIDTable[i]));
			vValue.addElement(new Integer(-1));
		}

		// Widens the menu to 40 more than the width needed by its widest label.
		int w2 = Utilities.getMenuWidth(arrDesc) + 40;
		UIHandler uiMenu = UIHandler.createChoiceMenu(arrDesc, vDesc, w2,
				UIAction.getUIActionInstance(), (short) 52,p , -1);
		if (uiMenu != null && w != null) {
			GContainer frame = uiMenu.getFrameContainer();
			if (frame != null && w != null) {
				// Places the menu just under the widget, overlapping its bottom edge by 5.
				frame.setPos(w.getXX(), w.getYY() + w.getH() - 5);// 设置下顶点为指定坐标
			}

		}
	}

	/**
	 * Request 16015. A successful reply holds detail, item and skill sections, which must be read
	 * in that order from the same message.
	 */
	public static void doSeePlayerInfo(byte type, int playerid) {
		Message msg = new Message(16015);
		msg.putByte(type);
		msg.putInt(playerid);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return;
			}
			int resultCode = msg.getInt();
			if (resultCode < 0) {
				String hintText = msg.getString();
				UIHandler.alertMessage(hintText);
				return;
			}

			// "处理对方信息数据"
			Player player = new Player();
			MsgHandler.processDataPlayerDetail(msg, player);
			Vector vDesc = MsgHandler.processDataPlayerItemMsg(msg);
			// A new Player starts here, and both branches load the same item list into the bag.
			if (player.bag == null) {
				player.bag = new PlayerBag(player);
				player.bag.initBagItem(vDesc);
			}
			else{
				player.bag.initBagItem(vDesc);
			}
			// Runs after the bag is filled because it works from the bag's equipment.
			GameWorld.doGetItemSuit(player.getBagAllEquip());

			player.skillList = MsgHandler.processDataPlayerSkillMsg(msg, true);
			UIHandler p = UIHandler.createRaidersPlayerInfoUI(
					player, -1);
			if (p != null) {
				// Event type 34 is the widget the existing comment names as the view-pet button.
				GWidget w = p
						.getGWidgetByEventType(34);
				if (w != null) {
					w.setShow(false);// 隐藏查看宠物按钮
				}
			}
		}
	}

	/**
	 * 查看玩家宠物
	 */
	public static void doSeePlayerRaidersPet(Player player, UIHandler after) {
		if (player == null || after == null) {
			return;
		}
		Message msg = new Message(16016);
		// Identifies the viewed player by job and id, as request 16016 expects.
		msg.putByte(player.getJob());
		msg.putInt(player.getId());
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return;
			}
			int resultCode = msg.getInt();
			if (resultCode < 0) {
				String hintText = msg.getString();
				UIHandler.alertMessage(hintText);
				return;
			}

			// "查看宠物数据"
			MyPet myPet = new MyPet(player);
			MyPet.fromBytesDetail(msg, myPet);
			// Refreshes the sprite before the pet panel opens so the panel can show it.
			myPet.refreshWorldSprite();
			UIHandler.createPetInfoUI(myPet, after, (byte) 6);

		}
	}

	public static void doPlayerraidersKeyMenu(UIHandler p, PlayerRaiders data,
			GWidget w) {
		Vector vDesc = new Vector();
		Vector vValue = new Vector();
		Vector vDesc2 = new Vector();
		String arrDesc[] = { "\u0110i\u1ec3m", "Thu\u1ed9c t\u00ednh" };// "点评","属性"
		int[] arrEventID = Tool.getIntArrayByVector(vValue);
		int[] arrValue = Tool.getIntArrayByVector(vDesc2);
		// With a widget, a popup opens beside it; without one, a choice menu opens whose list
		// starts with cancel (value -1).
		if (w != null) {
			// "点评"
			Tool.addChoiceMenu(vDesc, "\u0110i\u1ec3m", vValue,
					12523);
			// "属性"
			Tool.addChoiceMenu(vDesc, "Thu\u1ed9c t\u00ednh", vValue,
					12524);
			// The popup is anchored at the widget's right edge and absolute top.
			UIHandler
					.createHotChoiceMenu(arrDesc, arrEventID, arrValue, w
							.getAbsX()
							+ w.getW(), w.getAbsY(),
							(byte) 54, p,
							UIAction.getUIActionInstance(), vValue);
		} else {
			// 取消
			Tool.addChoiceMenu(vDesc, GameText.getText(4), vValue, -1);
			// "点评"
			Tool.addChoiceMenu(vDesc, "\u0110i\u1ec3m", vValue,
					12509);
			// "属性"
			Tool.addChoiceMenu(vDesc, "Thu\u1ed9c t\u00ednh", vValue,
					12510);
			UIHandler.createChoiceMenu(Tool.getStringArrayByVector(vDesc),
					vValue, -1, UIAction.getUIActionInstance(),
					(short) 53, p);
		}

	}

}
