/*
 * Holds one player's display card as read from a server message, and drives the menus and requests
 * that view or rebuild it. fromBytes fills every field in a fixed wire order. doPlayerCardGenerate
 * sends the editable fields (title id, background, style, signature) and overwrites this same
 * object with the reply, while doGetPlayerCard builds a new card for another model's id. The
 * choice menus offer indices into bgText and styleText, and getBgText and getStyleText map such an
 * index back to its label. Each request blocks on MsgHandler.waitForRequest and yields false or
 * null when no reply comes back.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class PlayerCard {
	public int actorid;
	public String actorname = "";
	/**
	 * Starts at -1 until a card is read, and is sent back as is by doPlayerCardGenerate.
	 */
	public short titleID = -1;
	public String title = "";
	public byte sex;// 性别
	public short level;// 等级
	public byte job;// 职业
	public String countryName = "";

	public int actorIcon1;
	public int actorIcon2;
	public int actorIcon3;
	public int petIcon1;
	public byte background;// 背景
	public byte style;// 样式

	public String signature = "";// 签名
	public String weaponInfoName = "";
	public String achievementName = "";

	public String[] descList;// 描述

	public static byte INFO_TYPE_LEVEL = 1;
	public static byte INFO_TYPE_WEAPON = 2;
	public static byte INFO_TYPE_SEXVOCATION = 3;
	public static byte INFO_TYPE_ACHIEVEMENT = 4;
	public static byte INFO_TYPE_TITLE = 5;// 称号

	public static byte INFO_TYPE_RANDOM = 6;// 随机
	public static byte INFO_TYPE_FIXED = 7;// 固定的
	
	public static byte WEAPON_TYPE_SINGLE = 1;//单刀
	public static byte WEAPON_TYPE_DOUBLE = 2;//双刀
	public static byte WEAPON_TYPE_NONE = 3;//无
	
	/**
	 * Built once when the class loads, one numbered label per background; positions 0 to 2 are the
	 * values doChangeBG offers.
	 */
	public static final String bgText[] = {
		Utilities.manageString("C\u1ea3nh %U",
				"1"),//"背景1",
				Utilities.manageString("C\u1ea3nh %U",
		"2"),//"背景2",
				Utilities.manageString("C\u1ea3nh %U",
		"3")//"背景3"
				};		
	
	public static final String styleText[] = {
		"style 1", "style 2" ,"style 3"
	};
	
	public static String getBgText(int id){
		// An index outside the array, e.g. 3 with three labels or -1, gives an empty string
		// instead of throwing.
		if(id < 0 || id >= bgText.length){
			return "";
		}
		return bgText[id];
	}
	
	public static String getStyleText(int id){
		if(id < 0 || id >= styleText.length){
			return "";
		}
		return styleText[id];
	}
	
	public GameSprite getActorSprite(){
		return GameSprite.createSpriteByIcon(actorIcon1, actorIcon2,actorIcon3, false);
	}

	public GameSprite getPetSprite() {
		// A pet icon of 0 means no pet, so callers must accept a null sprite.
		if (petIcon1 == 0) {
			return null;
		}
		// A throwaway model carrying only the pet icon, used just to create the sprite.
		Model petModel = new Model((byte) 4);
		petModel.setIcon1(petIcon1);
		return petModel.createSprite(false);
	}

	public String getDesc() {
		if (descList == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		// Every line gets its own newline, so entries "a" and "b" give "a\nb\n" with a trailing
		// break.
		for (int i = 0; i < descList.length; i++) {
			sb.append(descList[i]).append("\n");
		}
		return sb.toString();
	}

	public static PlayerCard fromBytes(Message msg) {
		PlayerCard pc = new PlayerCard();
		PlayerCard.fromBytes(pc, msg);
		return pc;
	}

	/**
	 * Reads must stay in exactly the server's order, since moving one shifts every later field.
	 * Any exception is swallowed, so fields read before the failure keep their new values and the
	 * rest keep their old ones.
	 */
	public static void fromBytes(PlayerCard pc, Message msg) {
		try {
			pc.actorid = msg.getInt();
			pc.actorname = msg.getString();
			pc.titleID = msg.getShort();
			pc.title = msg.getString();
			pc.sex = msg.getByte();
			pc.level = msg.getShort();
			pc.job = msg.getByte();
			pc.countryName = msg.getString();
			pc.actorIcon1 = msg.getInt();
			pc.actorIcon2 = msg.getInt();
			pc.actorIcon3 = msg.getInt();
			pc.petIcon1 = msg.getInt();
			pc.background = msg.getByte();
			pc.style = msg.getByte();
			pc.signature = msg.getString();
			pc.weaponInfoName = msg.getString();
			pc.achievementName = msg.getString();
			// The line count is one signed byte, so at most 127 lines; a negative count makes the
			// array allocation throw, which ends parsing through the catch.
			int descLen = msg.getByte();
			pc.descList = new String[descLen];
			for (int i = 0; i < pc.descList.length; i++) {
				pc.descList[i] = msg.getString();
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Does nothing unless all three arguments are non-null. The model and card travel in the
	 * payload array so that the shared UIAction handler can act on whichever option is picked.
	 */
	public static void doPlayerCardSeeOrCreate(Model you, PlayerCard pc, UIHandler u) {
		if (you == null || pc == null || u == null) {
			return;
		}
		Vector vDesc = new Vector();
		vDesc.addElement("Xem thi\u1ec7p \u0111\u00e3 c\u00f3");// Xem已有名片
		vDesc.addElement("T\u1ea1o l\u1ea1i thi\u1ec7p");// "创建名片"
		vDesc.addElement(GameText.getText(4));
		UIHandler
				.createAreaMessageWin(
						"/cff0000Xem \u1ea3nh c\u1ee7a m\u00ecnh /pkh\u00f4ng thay \u0111\u1ed5i n\u1ed9i dung \u0111\u00e3 c\u00f3, mi c\u00f3 th\u1ec3 xem hi\u1ec7u \u1ee9ng thi\u1ec7p l\u01b0u l\u1ea7n tr\u01b0\u1edbc.\n/cff0000T\u1ea1o l\u1ea1i thi\u1ec7p /p c\u00f3 th\u1ec3 t\u1ea1o l\u1ea1i n\u1ed9i dung thi\u1ec7p, m\u1ed7i l\u1ea7n t\u1ea1o l\u1ea1i, n\u1ed9i dung thi\u1ec7p \u0111\u1ec1u thay \u0111\u1ed5i.",// "/cff0000查看自己名片不会改变已有的内容信息,但是可以查看上次保存的名片效果;\n/cff0000创建名片/p可以重新生成名片信息,每次生成的名片信息都会保存覆盖;"
						Tool.getStringArrayByVector(vDesc), new Object[] {
								you, pc }, UIAction.getUIActionInstance(),
						(byte) 43, u);
	}

	/**
	 * Rereads the whole reply into this object, so any local edit is replaced by what the server
	 * returns. Returns false when the request fails or no reply is available.
	 */
	public boolean doPlayerCardGenerate() {
		Message msg = MsgHandler.createPlayerCardGenerateMsg(titleID,
				background, style, signature);

		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return false;
			}
			PlayerCard.fromBytes(this, msg);
			return true;
		}
		return false;
	}

	/**
	 * Returns a new card rather than updating one; null covers a missing owner, a failed request
	 * or no reply.
	 */
	public static PlayerCard doGetPlayerCard(Model owner) {
		if (owner == null) {
			return null;
		}
		Message msg = MsgHandler.createPlayerCardViewMsg(owner.getId());
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return null;
			}
			return PlayerCard.fromBytes(msg);
		}
		return null;

	}

	public void doChangeSytle(UIHandler ui) {
		Vector vValue = new Vector();
		// Menu values are the indices 0 to n-1, the same positions getStyleText accepts.
		for (int i = 0; i < styleText.length; i++) {
			vValue.addElement(new Integer(i));
		}
		UIHandler.createChoiceMenu(styleText, vValue, -1, UIAction
				.getUIActionInstance(), (short) 24,
				ui);
	}

	public void doChangeTitle(UIHandler ui) {
		// Fetches the title list first, then opens the list UI with that result.
		Achieve.doOpenTitleListUI(ui, Achieve.doAchieveTitleListMsg(ui));
	}

	public void doChangeBG(UIHandler ui) {
		Vector vValue = new Vector();
		// Values are indices 0 to 2, matching the positions getBgText accepts.
		for (int i = 0; i < bgText.length; i++) {
			vValue.addElement(new Integer(i));
		}
		UIHandler.createChoiceMenu(bgText, vValue, -1, UIAction
				.getUIActionInstance(), (short) 22,
				ui);
	}

	/**
	 * 修改签名
	 */
	public void doEnterSignModify(UIHandler ui) {
		// Blocks until the form returns, with input capped at 50; the current signature is the
		// prefilled text.
		GameForm handle = GameForm.createInputForm(28,
				"Nh\u1eadp", "K\u00ed t\u00ean thi\u1ec7p",
				this.signature, 50, 0);
		Message msg = GameForm.waitForGameForm(handle);
		// No result leaves the signature unchanged and sends no notification.
		if (msg == null) {
			return;
		}
		String v = msg.getString();
		signature = v;
		if (ui != null) {
			// Notifies the layer only after the new signature is stored, so a refresh shows it.
			ui.notifyLayerAction(50);
		}
	}

}
