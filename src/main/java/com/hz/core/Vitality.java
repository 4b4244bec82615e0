/*
 * Loads and acts on the player's daily activity data, using one class both as the summary and as
 * each reward or task entry within it. doEnter sends a request, blocks for the reply and builds a
 * root object whose two Vectors hold child Vitality objects: reward entries filled only in
 * rewardid and status, and task entries filled in the conid-to-npcName fields. The other static
 * methods take one such child. doSeeReward previews a reward and doGetReward claims it, marking
 * the UI's copy as claimed. doSeeCon confirms with the player and then either auto-paths or opens
 * a screen. Every method except getStatusText and doGetPush first returns when GameWorld.myPlayer
 * is null.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class Vitality {
	public static final byte	DAILY_LOGIN							= 1;						// 每日登录
	public static final byte	GET_ONLINE_REWARD					= 2;						// 领取在线奖励
	public static final byte	SUBMIT_DAILY_QUEST					= 3;						// 提交每日任务
	public static final byte	COMPLETE_INSTANCE					= 4;						// 完成副本
	public static final byte	STRONG_EQUIPMENT					= 5;						// 强化装备
	public static final byte	RESOLVE_EQUIPMENT					= 6;						// 分解装备
	public static final byte	ENCHANT_EQUIPMENT					= 7;						// 附魂装备
	public static final byte	LEARN_ACTOR_SPELL					= 8;						// 学习玩家技能
	public static final byte	UP_ACTOR_SPELL						= 9;						// 提升玩家技能
	public static final byte	LEARN_PET_SPELL						= 10;						// 学习宠物技能
	public static final byte	UP_PET_SPELL						= 11;						// 提升宠物技能
	public static final byte	DUEL_PLAYER							= 12;						// PK
	public static final byte	BUY_GOODS							= 13;						// 购买商品
	public static final byte	ENTER_ARENA							= 14;						// 进入竞技场
	public static final byte	ENTER_MOBPLACE						= 15;						// 进入攻城副本
	public static final byte	JION_ESCORT							= 16;						// 加入运镖
	public static final byte	RECHARGE_MONEY						= 17;						// 充值
	public static final byte	REFINE_EQUIPMENT					= 18;						// 炼制装备
	public static final byte	ANSWER_DAILY_QU						= 19;						// 每日答题
	public static final byte	JION_DAILY_LUCKY					= 20;						// 签到登录
	public static final byte	JION_CITY_LUCKY						= 21;
	/**
	 * Reward status values; getStatusText maps them to labels, doSeeReward offers claiming only
	 * for TYPE1, and doGetReward writes 2 after a claim.
	 */
	public static final byte	VITALITY_REWARD_ITEM_TYPE0			= (byte) 0;					// 未达成
	public static final byte	VITALITY_REWARD_ITEM_TYPE1			= (byte) 1;					// 可领取
	public static final byte	VITALITY_REWARD_ITEM_TYPE2			= (byte) 2;					// 已领取
	/**
	 * Values compared against directs in doSeeCon to choose NPC auto-move or mission auto-path.
	 */
	public static final byte	VITALITY_AUTO_RUN_NPC				= (byte) 1;					// 自动寻径到达NPC
	public static final byte	VITALITY_AUTO_RUN_MISSION			= (byte) 2;					// 自动寻径到达任务点
	/** 活跃条目列表包含的奖励列表 */
	public Vector				vItemVitality;
	/** 活跃条目的列表 */
	public Vector				vConVitality;
	/** 最大活跃 */
	public short				allvalue;
	/** 活跃加成 */
	public short				vipAddValue;
	/* 以下为单个活跃条目信息 */
	public short				rewardid;													// 奖励表ID
	/**
	 * Only set on reward entries; task entries keep the default 0.
	 */
	public byte					status;														// 奖励领取状态
	/* 活跃条目信息 */
	public byte					conid;														// 活跃条目编号
	public String				content;													// 活跃条目解释
	public int					progress;													// 已经完成的次数
	/**
	 * doSeeCon treats an entry as finished only when progress equals this exactly.
	 */
	public int					activeCount;												// 达成活跃奖励的次数，即最大可能进度
	public short				activeValue;												// 活跃值
	/**
	 * When false, the wire carries no directs, mapId, npcId or npcName, so those keep their
	 * defaults of 0 or null.
	 */
	public boolean				isPathFinding;												// 是否支持寻径功能
	public byte					directs;													// 寻径功能
	public short				mapId;														// 寻径地图
	public short				npcId;														// NPCID
	public String				npcName;													// NPC名称

	/**
	 * Returns null when there is no player, the request fails, the reply is null or the server
	 * reports the feature closed (after an alert). The reply is read strictly in order: gate flag,
	 * allvalue, vipAddValue, reward list, task list.
	 */
	public static Vitality doEnter() {
		Player ply = GameWorld.myPlayer;
		if (ply == null) {
			return null;
		}
		Message sendMsg = new Message(14551);
		if (!MsgHandler.waitForRequest(sendMsg)) {
			return null;
		}
		Message recvMsg = MsgHandler.getReceiveMsg();
		if (recvMsg == null) {
			return null;
		}
		boolean isEnter = recvMsg.getBoolean();
		if (!isEnter) {
			UIHandler.alertMessage("T\u00ednh n\u0103ng S\u00f4i N\u1ed5i ch\u01b0a m\u1edf!");
			return null;
		}
		Vitality vitality = new Vitality();
		vitality.allvalue = recvMsg.getShort();
		vitality.vipAddValue = recvMsg.getShort();
		// 获取活跃度礼包列表
		short itemRewardSize = recvMsg.getShort();
		vitality.vItemVitality = new Vector();
		// Counts are read as shorts; zero or a negative count leaves the list empty, and the list
		// is still created so callers get a non-null Vector.
		for (int i = 0; i < itemRewardSize; i++) {
			Vitality itemVit = new Vitality();
			itemVit.rewardid = recvMsg.getShort();
			itemVit.status = recvMsg.getByte();
			vitality.vItemVitality.addElement(itemVit);
		}
		// 获取活跃度条目列表--[活跃度条目]
		short conSize = recvMsg.getShort();
		vitality.vConVitality = new Vector();
		for (int i = 0; i < conSize; i++) {
			Vitality conVit = new Vitality();
			conVit.conid = recvMsg.getByte();
			conVit.content = recvMsg.getString();
			conVit.progress = recvMsg.getInt();
			conVit.activeCount = recvMsg.getInt();
			conVit.activeValue = recvMsg.getShort();
			conVit.isPathFinding = recvMsg.getBoolean();
			// The four path-finding fields are present only when the flag is true, so this branch
			// must mirror the server's layout or every later entry is misread.
			if (conVit.isPathFinding) {
				conVit.directs = recvMsg.getByte();
				conVit.mapId = recvMsg.getShort();
				conVit.npcId = recvMsg.getShort();
				conVit.npcName = recvMsg.getString();
			}
			vitality.vConVitality.addElement(conVit);
		}
		return vitality;
	}

	// 获取状态文字
	public static String getStatusText(byte status) {
		// Values outside 0 to 2 give an empty string.
		switch (status) {
		case VITALITY_REWARD_ITEM_TYPE0:
			return "Ch\u01b0a \u0111\u1ea1t";
		case VITALITY_REWARD_ITEM_TYPE1:
			return "\u0110\u01b0\u1ee3c nh\u1eadn";
		case VITALITY_REWARD_ITEM_TYPE2:
			return "\u0110\u00e3 nh\u1eadn";
		default:
			return "";
		}
	}

	/**
	 * Sends rewardid as an int and reads an error byte (negative means the next string is shown as
	 * an alert), then a presence byte. Only when that byte is positive does it read the item list
	 * and three short money amounts and open a window; otherwise it returns silently.
	 */
	public static void doSeeReward(Vitality vitality, UIHandler uiHandler) {
		if (vitality == null) {
			return;
		}
		if (uiHandler == null) {
			return;
		}
		Player ply = GameWorld.myPlayer;
		if (ply == null) {
			return;
		}
		Message sendMsg = new Message(14553);
		sendMsg.putInt(vitality.rewardid);
		if (!MsgHandler.waitForRequest(sendMsg)) {
			return;
		}
		Message recvMsg = MsgHandler.getReceiveMsg();
		if (recvMsg == null) {
			return;
		}
		byte keyFlag = recvMsg.getByte();
		if (keyFlag < 0) {
			UIHandler.alertMessage(recvMsg.getString());
			return;
		}
		String text = "";
		if (recvMsg.getByte() > 0) {
			byte itemNum = recvMsg.getByte();
			byte i = 0;
			for (i = 0; i < itemNum; i++) {
				// A failure while reading or describing one item is swallowed and the loop moves
				// to the next count.
				try {
					Item item = new Item();
					Item.fromBytesAtts2(item, recvMsg);
					item.quantity = recvMsg.getByte();
					// The preview item's durability is raised to its maximum before its
					// description is added to the text.
					item.durability = item.durMax;
					text = new StringBuffer().append(text).append(PowerString.makeColorString(item.name, Define.getGradeColor(item.grade))).append("\n").append(item.getDesc(null)).append("\n").toString();
				} catch (Exception e) {
				}
			}
			short money1 = recvMsg.getShort();
			short money2 = recvMsg.getShort();
			short money3 = recvMsg.getShort();
			// Each money type is listed only when its amount is positive; the numbers 11, 12 and
			// 13 pick the label passed to Model.getMoneyText.
			if (money1 > 0)
				text = new StringBuffer().append(text).append(Model.getMoneyText(11)).append(money1).append("\n").toString();
			if (money2 > 0)
				text = new StringBuffer().append(text).append(Model.getMoneyText(12)).append(money2).append("\n").toString();
			if (money3 > 0)
				text = new StringBuffer().append(text).append(Model.getMoneyText(13)).append(money3).append("\n").toString();
			Vector v_Menu = new Vector();
			Vector v_Event = new Vector();
			Tool.addChoiceMenu(v_Menu, GameText.getText(4), v_Event, -1);
			// A close option is always first; the claim option is added only when this reward's
			// status is 1.
			if (VITALITY_REWARD_ITEM_TYPE1 == vitality.status) {
				Tool.addChoiceMenu(v_Menu, "Nh\u1eadn th\u01b0\u1edfng", v_Event, 16909);
			}
			UIHandler.createAreaMessageWin(text, Tool.getStringArrayByVector(v_Menu), v_Event, UIAction.getUIActionInstance(), (byte) 64, uiHandler);
		}
	}

	/**
	 * Claims a reward after the safe-lock check passes. slectId is the position of this reward in
	 * the open UI's reward list and is used only to update that list locally.
	 */
	public static void doGetReward(Vitality vitality, UIHandler uiHandler, int slectId) {
		if (vitality == null) {
			return;
		}
		if (uiHandler == null) {
			return;
		}
		Player ply = GameWorld.myPlayer;
		if (ply == null) {
			return;
		}
		if (!SafeLock.doSafeLockVerify()) {
			return;
		}
		Message sendMsg = new Message(14554);
		sendMsg.putInt(vitality.rewardid);
		if (!MsgHandler.waitForRequest(sendMsg)) {
			return;
		}
		Message recvMsg = MsgHandler.getReceiveMsg();
		if (recvMsg == null) {
			return;
		}
		byte keyFlag = recvMsg.getByte();
		if (keyFlag < 0) {
			UIHandler.alertMessage(recvMsg.getString());
			return;
		}
		// A non-positive second byte ends the method with no message and no local change.
		if (recvMsg.getByte() <= 0) {
			return;
		}
		byte itemNum = recvMsg.getByte();
		if (itemNum > 0) {
			// processAddItemMsg reads the item data out of the same message, so it must run before
			// the money fields that follow.
			MsgHandler.processAddItemMsg(recvMsg, 2);
		}
		// Unlike the preview, these are ints that replace the player's stored money values
		// outright.
		ply.money1 = recvMsg.getInt();
		ply.money2 = recvMsg.getInt();
		ply.money3 = recvMsg.getInt();// 领取物品成功
		UIObject ui = uiHandler.getUIObject();
		if (ui != null) {
			Vitality vit = ui.getVitality();
			Vitality getVitality;
			// Updates only when the UI holds a Vitality, its reward list exists, slectId is below
			// its size and that element is non-null; the element is fetched inside the condition.
			if (vit != null && vit.vItemVitality != null && (slectId < vit.vItemVitality.size()) && ((getVitality = (Vitality) vit.vItemVitality.elementAt(slectId)) != null)) {
				getVitality.status = 2;
				ui.setVitality(vit);
				UIHandler.updteDataToVitality(uiHandler);
			}
		}
		// Shown after a successful claim even when no UI object was available to refresh.
		UIHandler.alertMessage("Nh\u1eadn th\u01b0\u1edfng th\u00e0nh c\u00f4ng!");
	}

	/**
	 * Works on a task entry: finished entries are ignored, and each conid gets its own
	 * confirmation text before any navigation.
	 */
	public static void doSeeCon(Vitality vitality, UIHandler uiHandler) {
		if (vitality == null) {
			return;
		}
		if (uiHandler == null) {
			return;
		}
		Player ply = GameWorld.myPlayer;
		if (ply == null) {
			return;
		}
		boolean notFinish = !(vitality.progress == vitality.activeCount);
		if (!notFinish) {
			return;
		}
		String confirStr = "";
		// DAILY_LOGIN, DUEL_PLAYER and unknown ids return without prompting; COMPLETE_INSTANCE and
		// ENCHANT_EQUIPMENT keep the empty text yet still prompt.
		switch (vitality.conid) {
		case DAILY_LOGIN: {
			return;
		}
		case GET_ONLINE_REWARD: {
			confirStr = "M\u1edf khung th\u01b0\u1edfng online?";
			break;
		}
		case SUBMIT_DAILY_QUEST: {
			confirStr = "T\u00ecm \u0111\u01b0\u1eddng nh\u1eadn Nhi\u1ec7m V\u1ee5 Ng\u00e0y?";
			break;
		}
		case COMPLETE_INSTANCE: {
			break;
		}
		case STRONG_EQUIPMENT: {
			confirStr = "C\u00f3 th\u1ec3 ch\u1ecdn c\u01b0\u1eddng h\u00f3a trang b\u1ecb b\u1ea5t k\u1ef3 tr\u00ean giao di\u1ec7n c\u01b0\u1eddng h\u00f3a, g\u1ed3m: Gi\u00e1m \u0111\u1ecbnh, Kh\u1ea3m, T\u0103ng sao. M\u1edf giao di\u1ec7n c\u01b0\u1eddng h\u00f3a?";
			break;
		}
		case RESOLVE_EQUIPMENT: {
			confirStr = "Trong giao di\u1ec7n \u0111\u1ea1o c\u1ee5 ch\u1ecdn v\u1eadt ph\u1ea9m \u0111\u1ec3 t\u00e1ch. M\u1edf giao d\u1ecbch t\u00e1ch?";
			break;
		}
		case ENCHANT_EQUIPMENT: {
			break;
		}
		case LEARN_ACTOR_SPELL:
		case LEARN_PET_SPELL:
		case UP_PET_SPELL:
		case UP_ACTOR_SPELL: {
			confirStr = "T\u00ecm \u0111\u01b0\u1eddng \u0111\u1ebfn Hu\u1ea5n Luy\u1ec7n K\u1ef9 N\u0103ng?";
			break;
		}
		case DUEL_PLAYER: {
			return;
		}
		case BUY_GOODS: {
			confirStr = "M\u1edf giao di\u1ec7n Shop?";
			break;
		}
		case RECHARGE_MONEY: {
			confirStr = "M\u1edf giao di\u1ec7n n\u1ea1p?";
			break;
		}
		case REFINE_EQUIPMENT: {
			confirStr = "Th\u01b0\u01a1ng Nh\u00e2n L\u00f2 Luy\u1ec7n ti\u1ebfn h\u00e0nh luy\u1ec7n 1 l\u1ea7n. T\u00ecm \u0111\u01b0\u1eddng \u0111\u1ebfn \u0111\u00f3?";
			break;
		}
		case ANSWER_DAILY_QU:
			confirStr = "T\u00ecm \u0111\u01b0\u1eddng \u0111\u1ebfn Th\u01b0\u01a1ng Nh\u00e2n Th\u00e0nh T\u1ef1u?";
			break;
		case ENTER_ARENA: {
			confirStr = "V\u00e0o \u0110\u1ea5u Tr\u01b0\u1eddng v\u00e0 ho\u00e0n th\u00e0nh 1 l\u1ea7n chi\u1ebfn \u0111\u1ea5u. T\u00ecm \u0111\u01b0\u1eddng \u0111\u1ebfn \u0111\u00f3?";
			break;
		}
		case ENTER_MOBPLACE: {
			confirStr = "V\u00e0o PB C\u00f4ng Th\u00e0nh v\u00e0 ti\u00eau di\u1ec7t 1 \u0111\u1ee3t qu\u00e1i. T\u00ecm \u0111\u01b0\u1eddng \u0111\u1ebfn \u0111\u00f3?";
			break;
		}
		case JION_ESCORT: {
			confirStr = "T\u00ecm \u0111\u01b0\u1eddng \u0111\u1ebfn ch\u1ed7 v\u1eadn ti\u00eau?";
			break;
		}
		case JION_DAILY_LUCKY:
			confirStr = "M\u1edf giao di\u1ec7n \u0111\u0103ng nh\u1eadp r\u00fat th\u01b0\u1edfng?";
			break;
		case JION_CITY_LUCKY: {
			confirStr = "T\u00ecm \u0111\u01b0\u1eddng \u0111\u1ebfn D\u1ecbch Tr\u1ea1m phi h\u00e0nh?";
			break;
		}
		default: {
			return;
		}
		}
		// A result of 20 aborts; any other result continues.
		int confirmResult = UIHandler.waitForTwiceSureUI(GameText.getText(15), confirStr, 3);
		if (confirmResult == 20) {
			return;
		}
		// The current window is closed before any navigation or new screen opens.
		uiHandler.close();
		// 自动寻径功能
		if (vitality.isPathFinding) {
			// These three tasks need the player to own a city (cityId above 0) before
			// auto-pathing.
			if (ply.cityId <= 0 && (vitality.conid == SUBMIT_DAILY_QUEST || vitality.conid == Vitality.ANSWER_DAILY_QU || vitality.conid == Vitality.JION_CITY_LUCKY)) {// 没有城市，不能自动寻径.
				UIHandler.alertMessage("Ch\u01b0a t\u1ea1o th\u00e0nh cho b\u1ea3n th\u00e2n");
				return;
			}
			// directs values other than 1 or 2 do nothing after the window is closed.
			if (vitality.directs == VITALITY_AUTO_RUN_NPC) {// NPC寻径
				SpriteGuide.doSpriteGuideAutoMove(vitality.mapId, vitality.npcId, ply);
			} else if (vitality.directs == VITALITY_AUTO_RUN_MISSION) {// 任务寻径
				Mission.doMissionAutoPathMsg(vitality.npcId);
			}
			return;
		}
		// Only conids with a case here open something; others, such as SUBMIT_DAILY_QUEST without
		// path finding, just leave the window closed.
		switch (vitality.conid) {
		case GET_ONLINE_REWARD: {
			UIHandler.createOnLineRewardUI();
			break;
		}
		case STRONG_EQUIPMENT: {
			UIHandler.createWorldEquipUI(GameWorld.myPlayer, 0);
			break;
		}
		case RESOLVE_EQUIPMENT: {
			// The resolve screen opens only when GameWorld.isShowResolveMenu allows it; otherwise
			// an alert is shown.
			if (GameWorld.isShowResolveMenu()) {
				UIHandler.createWorldEquipUI(GameWorld.myPlayer, 2);
			} else {
				UIHandler.alertMessage("Ch\u01b0a \u0111\u1ea1t c\u1ea5p t\u00e1ch trang b\u1ecb.");
			}
			break;
		}
		case BUY_GOODS: {
			GameWorld.doBrowseShop((short) 4, null);
			break;
		}
		case RECHARGE_MONEY: {
			PayDescribe.doPayDesList(null);
			break;
		}
		case JION_DAILY_LUCKY:
			UIAction.doMenuButton(11344);
			break;
		default: {
			break;
		}
		}
	}

	/**
	 * Builds an information window with a close option and a VIP option bound to 16908, whose
	 * label depends on whether the player is VIP; manageString fills the %U placeholder with
	 * "VIP".
	 */
	public static void doSeeInfoMenu(UIHandler uiHandler) {
		Player pPlayer = GameWorld.myPlayer;
		if (pPlayer == null) {
			return;
		}
		Vector v_Menu = new Vector();
		Vector v_Event = new Vector();
		Tool.addChoiceMenu(v_Menu, GameText.getText(4), v_Event, -1);
		String vipTitle = "Mở VIP";
		if (GameWorld.isVip(pPlayer)) {
			vipTitle = "chi tiết";
		}
		Tool.addChoiceMenu(v_Menu, vipTitle, v_Event, 16908);
		String text = //
		Utilities.manageString(//
				"1. Mỗi ngày chỉ nhận rương sôi nổi 1 lần.\n" + //
						"2. Độ sôi nổi xóa cách ngày, hãy nhận kịp thời.\n" + //
						"3.Độ sôi nổi %U cộng thêm 100.", "VIP");
		UIHandler.createAreaMessageWin(text, Tool.getStringArrayByVector(v_Menu), v_Event, UIAction.getUIActionInstance(), (byte) 66, uiHandler);
	}

	/**
	 * Handles the 16908 choice from doSeeInfoMenu by closing the window if given, then showing VIP
	 * info for VIP players or the VIP opening flow otherwise; other ids do nothing.
	 */
	public static void doSeeInfoSelect(int menuItemId, UIHandler uiHandler) {
		Player pPlayer = GameWorld.myPlayer;
		if (pPlayer == null) {
			return;
		}
		Vector v_Menu = new Vector();
		Vector v_Event = new Vector();
		Tool.addChoiceMenu(v_Menu, GameText.getText(4), v_Event, -1);
		switch (menuItemId) {
		case 16908:
			if (null != uiHandler) {
				uiHandler.close();
			}
			if (GameWorld.isVip(pPlayer)) {
				ListPlayer.getVipInfo();
			} else {
				ListPlayer.doOpenVIP(null, null);
			}
			break;
		}
	}

	/**
	 * Reads one string from a pushed message and adds it as a world prompt.
	 */
	public static void doGetPush(Message recvMsg) {
		WorldMessage.addPromptMsg(recvMsg.getString());
	}
}
