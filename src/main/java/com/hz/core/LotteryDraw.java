/*
 * Client side of a daily draw activity, exchanged with the server as blocking request and reply
 * messages. doActorLotteryDrawListNow fills the instance fields and the current player list, and
 * doLotteryDrawView and doSeeHistoryReward later read those fields. So a list fetch has to come
 * before the view or any index lookup. doLotteryDraw sends a draw of the chosen type, shows the
 * outcome, then reloads page data and redraws the view in place. doActorLotteryDrawWinningList
 * fills a separate history list that the history lookups read.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

// 恭喜发财(抽奖活动)
public class LotteryDraw {

	// 几种抽奖的类型
	public static final byte ACTOR_LOTTERY_DRAW_DF = 1;
	/**
	 * These type values are sent as the only byte of the draw request and also serve as the menu
	 * ids in doLotteryDrawView; doLotteryDraw ignores type 0.
	 */
	public static final byte ACTOR_LOTTERY_DRAW_MONEY2 = 2;
	public static final byte ACTOR_LOTTERY_DRAW_MONEY3 = 3;
	public static final  byte LOTTERY_DRAW_CLOSE =  -3;

	public int myResult; // 我当天抽奖的结果数
	public byte myCount; // 我当天抽奖的次数
	public int costMoney2; // 用金叶子抽奖需要花费的金叶子数
	public int costMoney3; // 用金币抽奖需要花费的金币数
	public byte freeCount; // 免费抽奖的次数
	public byte allCount; // 能抽奖的次数
	public int rewardMoney2; // 抽奖后的金叶子奖励
	public int rewardMoney3; // 抽奖后的金币奖励
	public Item item; // 抽奖后的奖励物品
	public int historyMoney2; // 昨日的金叶子奖励
	public int historyMoney3; // 昨日的金币奖励
	public Item historyItem; // 昨日抽奖后的奖励物品
	public byte openStatus; // 抽奖状态
	public byte premiumsNum;// 距离额外神秘奖励还需的次数
	public String strluckyNumber; // 显示的现有值的字符串
	public int historyluckyNum; // 昨日幸运号码

	/**
	 * Each successful fetch replaces this list with a new Vector rather than clearing it, so
	 * getLotteryDrawPlayer indexes refer to the page received last.
	 */
	Vector lotteryDrawList = new Vector();
	/**
	 * Filled only by doActorLotteryDrawWinningList and read through getLotteryDrawHistoryPlayer.
	 */
	Vector lotteryDrawListHistory = new Vector();

	// 恭喜发财,幸运号码，当前在线列表
	public static Object[] doActorLotteryDrawList(UIHandler handler,
			LotteryDraw lotteryDraw, int pageLine, int listpage) {
		// The winners list is fetched only when window 20901 has a focused widget of event type
		// 20903. A null handler, or any other focus, falls through to the current list.
		if (handler != null) {
			GWindow gWindow = handler
					.getGWindowByEventType(20901);
			if (gWindow != null && gWindow.focusWidget != null
					&& gWindow.focusWidget.getEventType() == 20903) {
				return doActorLotteryDrawWinningList(lotteryDraw, pageLine, listpage);
			}
		}
		return doActorLotteryDrawListNow(lotteryDraw, pageLine, listpage);
	}

	/**
	 * Decodes the reply in the exact order the server writes it, so reordering any read shifts
	 * every later field. Returns {Vector of ListPlayer, Integer page}, or null when there is no
	 * player, the request fails, the page is negative (its error text is shown) or the total is
	 * not positive. In those cases no field is updated.
	 */
	public static Object[] doActorLotteryDrawListNow(
			LotteryDraw lotteryDraw, int pageLine, int listpage) {
		Player player = GameWorld.myPlayer;
		if (player == null)
			return null;
		// pageLine is narrowed to a byte and listpage to a short, so larger values wrap before
		// they are sent.
		Message request = new Message(11064);
		request.putByte((byte) pageLine);
		request.putShort((short) listpage);

		Message message = null;
		if (!MsgHandler.waitForRequest(request)
				|| (message = MsgHandler.getReceiveMsg()) == null) {
			return null;
		}
		short actualPage = message.getShort();
		if (actualPage < 0) {
			UIHandler.alertMessage(message.getString());
			return null;
		}

		// The total only gates the empty case here; the number of entries actually read comes from
		// the separate count further down.
		int listTotal = message.getInt();
		// 當列表沒有資料
		if (listTotal <= 0) {
			return null;
		}
		lotteryDraw.myResult = message.getInt(); // 我当天抽奖的结果数
		lotteryDraw.myCount = message.getByte(); // 我当天抽奖的次数
		lotteryDraw.costMoney2 = message.getInt(); // 用金叶子抽奖需要花费的金叶子数
		lotteryDraw.costMoney3 = message.getInt(); // 用金币抽奖需要花费的金币数
		lotteryDraw.freeCount = message.getByte(); // 免费抽奖的次数
		lotteryDraw.allCount = message.getByte(); // 能抽奖的次数
		lotteryDraw.rewardMoney2 = message.getInt(); // 抽奖后的金叶子奖励
		lotteryDraw.rewardMoney3 = message.getInt(); // 抽奖后的金币奖励
		// The three balances from the reply overwrite the local player's totals directly. The view
		// shows these updated values.
		int money1 = message.getInt();
		int money2 = message.getInt();
		int money3 = message.getInt();
		lotteryDraw.openStatus = message.getByte();
		player.money1 = money1;
		player.money2 = money2;
		player.money3 = money3;

		boolean temp = message.getBoolean();// 是否存在item
		if (temp) {
			// Any exception while decoding the item is discarded, so item keeps the new Item
			// object, possibly only partly filled.
			try {
				lotteryDraw.item = new Item();
				Item.fromBytesAtts2(lotteryDraw.item, message);
			} catch (Exception ex) {
			}
		}

		boolean temp1 = message.getBoolean();// 是否存在昨日奖励
		if (temp1) {
			lotteryDraw.historyMoney2 = message.getInt();
			lotteryDraw.historyMoney3 = message.getInt();
			lotteryDraw.historyItem = new Item();
			lotteryDraw.historyItem.name = message.getString();
			// The icon arrives as a signed byte and is widened to short, so wire values above 127
			// become negative.
			short icon = (short) message.getByte();
			lotteryDraw.historyItem.bagIcon = icon;
			lotteryDraw.historyItem.grade = message.getByte();
			lotteryDraw.historyluckyNum = message.getInt();
		}

		// fromByteToLotteryDraw returns null only for a null message, so with a valid message the
		// list ends up with exactly count entries.
		int count = message.getInt();// 列表数
		lotteryDraw.lotteryDrawList = new Vector();
		for (int i = 0; i < count; i++) {
			ListPlayer item = fromByteToLotteryDraw(message);
			if (item != null)
				lotteryDraw.lotteryDrawList.addElement(item);
		}

		// These two fields follow the list on the wire, so every list entry must be read before
		// them.
		lotteryDraw.premiumsNum = message.getByte(); // 距离额外神秘奖励还需的次数
		lotteryDraw.strluckyNumber = message.getString(); // 显示的现有值的字符串

		// The page returned is the one the server reports, which callers should use in place of
		// the page they asked for.
		return new Object[] { lotteryDraw.lotteryDrawList,
				new Integer(actualPage) };
	}

	// 玩家ID 玩家名字 标志 玩家VIP等级 幸运号码
	public static ListPlayer fromByteToLotteryDraw(Message message) {
		// Each entry is read as int id, string name, byte flag, byte VIP level and int lucky
		// number, in that order.
		if (message == null)
			return null;
		ListPlayer listPlayerInstance = new ListPlayer();
		listPlayerInstance.setId(message.getInt());
		listPlayerInstance.setName(message.getString());
		listPlayerInstance.flag = message.getByte();
		listPlayerInstance.setVipLevel(message.getByte());
		listPlayerInstance.luckNum = message.getInt();
		return listPlayerInstance;
	}

	/**
	 * Returns null for an empty list or an index that Tool.isArrayIndexOutOfBounds rejects, so
	 * callers must check for null.
	 */
	public ListPlayer getLotteryDrawPlayer(int index) {
		if (lotteryDrawList == null || lotteryDrawList.isEmpty()) {
			return null;
		}
		if (Tool.isArrayIndexOutOfBounds(index, lotteryDrawList)) {
			return null;
		}
		return (ListPlayer) lotteryDrawList.elementAt(index);
	}

	// 查看昨日获得的奖品
	public String doSeeHistoryReward(LotteryDraw lotteryDraw, int index) {
		// Only the lucky number comes from the indexed entry; the reward lines come from this
		// instance's history fields, so they are the same for every index. Returns an empty string
		// when the draw object or the entry is missing.
		if (lotteryDraw != null) {
			ListPlayer listPlayerInstance = lotteryDraw
					.getLotteryDrawPlayer(index);
			if (listPlayerInstance != null) {
				StringBuffer buf = new StringBuffer();
				buf
						.append(Utilities
								.manageString(
										"S\u1ed1 tr\u00fang th\u01b0\u1edfng:"
												+ " %U\n"
												+ "Ph\u1ea7n th\u01b0\u1edfng:"
												+ " \n",
										"" + listPlayerInstance.luckNum));
				if (this.historyItem != null) {
					buf.append("" + historyItem.getRewardDesc() + "\n");
				}
				// Amounts are appended only when positive, so a zero reward adds nothing.
				if (this.historyMoney2 > 0) {
					buf.append("" + this.historyMoney2 + "L\u00e1"
							+ " ");
				}
				if (this.historyMoney3 > 0) {
					buf.append("" + this.historyMoney3 + "B\u1ea1c"
							+ " ");
				}
				return buf.toString();
			}
		}
		return "";
	}

	// 恭喜发财(抽奖活动)
	public void doLotteryDrawView(UIHandler handler, boolean isRefresh) {
		// Builds the window text and menu from myCount, freeCount and allCount, which
		// doActorLotteryDrawListNow must have set first.
		Player player = GameWorld.myPlayer;
		if (handler == null || player == null)
			return;
		Vector v = new Vector();
		Vector listIds = new Vector();

		String content = "";
		String btnTips = "";

		String extralTips = "";
		// When premiumsNum is zero or negative, extralTips stays empty and its placeholder is
		// filled with nothing.
		if (premiumsNum > 0) {
			extralTips = new StringBuffer()
					.append(Utilities.manageString(
							" Ti\u1ebfp t\u1ee5c th\u1eed /c00ff00%U/p l\u1ea7n s\u1ebd nh\u1eadn \u0111\u01b0\u1ee3c ph\u1ea7n th\u01b0\u1edfng th\u1ea7n b\u00ed ",
							new StringBuffer(String.valueOf(premiumsNum))
									.toString())).append("\n").toString();
		}

		// 已经用完免费次数,
		if (this.myCount >= this.freeCount && this.myCount < this.allCount) {
			// Paid branch, reached when the free draws are used but the daily total is not. For
			// example, with freeCount 1 and allCount 5: myCount 2 lands here, myCount 0 takes the
			// free branch and myCount 5 takes the exhausted branch. Every count matches exactly
			// one of the three branches.
			StringBuffer costMoneysBuf = new StringBuffer();
			String costTips = "";
			// The separator is needed only when both prices are shown, and it is appended after
			// the first price.
			if (costMoney2 > 0 && costMoney3 > 0) {
				costTips = " ho\u1eb7c ";
			}
			// Each positive price adds its own menu entry whose id is the matching draw type.
			// Zero, one or two paid entries can therefore appear.
			if (costMoney2 > 0) {
				String text = new StringBuffer().append(
						PowerString.makeColorString(
								new StringBuffer().append(costMoney2).append(
										"L\u00e1").toString(),
								10144511)).append(costTips).toString();
				costMoneysBuf.append(text);
				Tool
						.addChoiceMenu(v, "Th\u1eed v\u1eadn may(D\u00f9ng Kim Di\u1ec7p)", listIds,
								ACTOR_LOTTERY_DRAW_MONEY2);
			}
			if (costMoney3 > 0) {
				costMoneysBuf
						.append(PowerString.makeColorString(
								new StringBuffer()
										.append(costMoney3)
										.append("B\u1ea1c")
										.toString(), 12867346));
				Tool.addChoiceMenu(v, "Th\u1eed v\u1eadn may(D\u00f9ng \u0110\u1ed3ng)", listIds,
						ACTOR_LOTTERY_DRAW_MONEY3);
			}
			// The combined price text fills the fourth placeholder of the content below.
			btnTips = Utilities.manageString(" Th\u1eed ti\u1ebfp c\u1ea7n: %U", costMoneysBuf
					.toString());
			// The seven values fill the placeholders in order: result, lucky number string, extra
			// tip, price line, then the three balances.
			content = Utilities
					.manageString(
							" S\u1ed1 c\u1ee7a t\u00f4i: /c00ff00%U/p"
									+ "\n"
									+ "%U %U %U"
									+ "\n"
									+ "(H\u1ec7 th\u1ed1ng t\u1ef1 l\u01b0u s\u1ed1 tr\u00fang th\u01b0\u1edfng, th\u1eed nhi\u1ec1u l\u1ea7n, c\u01a1 h\u1ed9i tr\u00fang th\u01b0\u1edfng c\u00e0ng l\u1edbn)"
									+ "\n"
									+ " Trong ng\u00e0y, ng\u01b0\u1eddi ch\u01a1i s\u1ed1 l\u1edbn nh\u1ea5t v\u00e0 s\u1ed1 may m\u1eafn \u0111\u1ec1u \u0111\u01b0\u1ee3c nh\u1eadn 1 ph\u1ea7n th\u01b0\u1edfng trong ng\u00e0y, ti\u1ec1n th\u01b0\u1edfng chia \u0111\u1ec1u."
									+ "\n"
									+ "\n"
									+ "Hi\u1ec7n c\u00f3:  /cFFFF00 V\u00e0ng%U/p  /c9acaffKim Di\u1ec7p%U/p  /cc45712\u0110\u1ed3ng%U/p",
							new String[] { "" + myResult,
									this.strluckyNumber + "\n", extralTips,
									btnTips, "" + player.money1,
									"" + player.money2, "" + player.money3, });
		} else if (this.myCount < this.freeCount) {
			// Free branch: a single entry with the free draw type. Its content uses the same
			// layout as the paid branch, with freeTips in place of the price line.
			Tool.addChoiceMenu(v, "Th\u1eed v\u1eadn may ", listIds,
					ACTOR_LOTTERY_DRAW_DF);
			String freeTips = " Mi c\u00f3 th\u1ec3 th\u1eed l\u1ea1i ";
			content = Utilities
					.manageString(
							" S\u1ed1 c\u1ee7a t\u00f4i: /c00ff00%U/p"
									+ "\n"
									+ "%U %U %U"
									+ "\n"
									+ "(H\u1ec7 th\u1ed1ng t\u1ef1 l\u01b0u s\u1ed1 tr\u00fang th\u01b0\u1edfng, th\u1eed nhi\u1ec1u l\u1ea7n, c\u01a1 h\u1ed9i tr\u00fang th\u01b0\u1edfng c\u00e0ng l\u1edbn)"
									+ "\n"
									+ " Trong ng\u00e0y, ng\u01b0\u1eddi ch\u01a1i s\u1ed1 l\u1edbn nh\u1ea5t v\u00e0 s\u1ed1 may m\u1eafn \u0111\u1ec1u \u0111\u01b0\u1ee3c nh\u1eadn 1 ph\u1ea7n th\u01b0\u1edfng trong ng\u00e0y, ti\u1ec1n th\u01b0\u1edfng chia \u0111\u1ec1u."
									+ "\n"
									+ "\n"
									+ "Hi\u1ec7n c\u00f3:  /cFFFF00 V\u00e0ng%U/p  /c9acaffKim Di\u1ec7p%U/p  /cc45712\u0110\u1ed3ng%U/p",
							new String[] { "" + myResult,
									this.strluckyNumber + "\n", extralTips,
									freeTips, "" + player.money1,
									"" + player.money2, "" + player.money3, });
			// Before the first draw of the day the content is replaced by a layout without the
			// result line, which takes five values instead of seven.
			if (myCount < 1) {
				content = Utilities
						.manageString(
								"Mi c\u00f3 th\u1ec3 th\u1eed v\u1eadn may mi\u1ec5n ph\u00ed\n"
										+ "%U"
										+ "%U"
										+ "(H\u1ec7 th\u1ed1ng t\u1ef1 l\u01b0u s\u1ed1 tr\u00fang th\u01b0\u1edfng, th\u1eed nhi\u1ec1u l\u1ea7n, c\u01a1 h\u1ed9i tr\u00fang th\u01b0\u1edfng c\u00e0ng l\u1edbn)"
										+ "\n"
										+ " Trong ng\u00e0y, ng\u01b0\u1eddi ch\u01a1i s\u1ed1 l\u1edbn nh\u1ea5t v\u00e0 s\u1ed1 may m\u1eafn \u0111\u1ec1u \u0111\u01b0\u1ee3c nh\u1eadn 1 ph\u1ea7n th\u01b0\u1edfng trong ng\u00e0y, ti\u1ec1n th\u01b0\u1edfng chia \u0111\u1ec1u.n"
										+ "\n"
										+ "Hi\u1ec7n c\u00f3:  /cFFFF00 V\u00e0ng%U/p  /c9acaffKim Di\u1ec7p%U/p  /cc45712\u0110\u1ed3ng%U/p",
								new String[] { this.strluckyNumber + "\n",
										extralTips, "" + player.money1,
										"" + player.money2, "" + player.money3, });
			}
		} else if (this.myCount >= this.allCount) {
			// No draw entry is added here, so only the trailing menu entry remains.
			content = " S\u1ed1 l\u1ea7n th\u1eed c\u1ee7a b\u1ea1n h\u00f4m nay \u0111\u00e3 h\u1ebft.";
		}
		// Every branch ends with this entry, whose id is -1.
		Tool.addChoiceMenu(v, GameText.getText(4), listIds, -1);
		// A refresh updates the window that is already open; otherwise a new window of type 36 is
		// created with the same content and menu.
		if (isRefresh) {
			UIHandler.updateAreaMessageWindowInfo(handler, content, Tool
					.getStringArrayByVector(v), listIds);
		} else {
			UIHandler.createAreaMessageWin(content, Tool
					.getStringArrayByVector(v), listIds, UIAction
					.getUIActionInstance(), (byte) 36, handler);
		}
	}

	// 抽奖
	public static void doLotteryDraw(UIHandler handler, int type) {
		// The safe-lock check runs before anything else, so a failed check sends nothing. The draw
		// object is then reached through the parent handler's UIObject, and any missing link
		// aborts.
		if (!SafeLock.doSafeLockVerify()) {
			return;
		}
		UIHandler parent = handler != null ? handler.getParent() : null;
		UIObject uiobject;
		LotteryDraw lotterydraw;
		if (handler == null || type == 0 || parent == null
				|| (uiobject = parent.getUIObject()) == null
				|| (lotterydraw = uiobject.getLotteryDraw()) == null) {
			return;
		}
		switch (type) {
		case ACTOR_LOTTERY_DRAW_MONEY2:
			// For a paid draw, a confirm result of 20, or too little money by
			// Model.checkEnoughMoney, returns before the request. Free and unlisted types skip the
			// confirm and go straight to the request.
			if (UIHandler.waitForTwiceSureUI(
					GameText.getText(15),
					Utilities.manageString("Ti\u1ebfp t\u1ee5c thao t\u00e1c b\u1ea1n c\u1ea7n chi %U, \u0111\u1ed3ng \u00fd kh\u00f4ng?", PowerString
							.makeColorString(new StringBuffer().append(
									Model.getMoneyText(12)).append(
									lotterydraw.costMoney2).toString(),
									0xff0000)), 3) == 20
					|| !Model.checkEnoughMoney(0, lotterydraw.costMoney2, 0)) {
				return;
			}
			break;
		case ACTOR_LOTTERY_DRAW_MONEY3:
			if (UIHandler.waitForTwiceSureUI(
					GameText.getText(15),
					Utilities.manageString("Ti\u1ebfp t\u1ee5c thao t\u00e1c b\u1ea1n c\u1ea7n chi %U, \u0111\u1ed3ng \u00fd kh\u00f4ng?", PowerString
							.makeColorString(new StringBuffer().append(
									Model.getMoneyText(13))
									.append(lotterydraw.costMoney3).toString(),
									0xff0000)), 3) == 20
					|| !Model
							.checkEnoughMoney(0, 0, lotterydraw.costMoney3)) {
				return;
			}
			break;
		}
		// The request carries only the draw type; the cost is decided by the server.
		Message request = new Message(11063);
		request.putByte((byte) type);
		Message message = null;
		if (MsgHandler.waitForRequest(request)) {
			if ((message = MsgHandler.getReceiveMsg()) == null) {
				return;
			}
			// A negative status shows the server's error text and leaves the view unchanged.
			short result = message.getShort();
			if (result < 0) {
				UIHandler.alertMessage(message.getString());
				return;
			}
			int result1 = message.getInt();
			// Nothing is shown or refreshed unless this value is positive.
			if (result1 > 0) {
				// The fields are read in wire order: old lucky number, new lucky number, today's
				// count, draws left to the extra reward, then the item flag.
				int oldLuckyNum = message.getInt();
				int luckyNum = message.getInt();
				byte myCount = message.getByte(); // 我当天抽奖的次数
				byte premiumsNum = message.getByte(); // 次数
				String more = "";
				boolean temp = message.getBoolean();// 是否存在item

				// processAddItemMsg reads the item from the same message and returns the text that
				// is shown.
				if (temp) {
					more = Utilities.manageString("\n"
							+ "Ph\u1ea7n th\u01b0\u1edfng th\u1ea7n b\u00ed nh\u1eadn \u0111\u01b0\u1ee3c" + ": %U",
							MsgHandler.processAddItemMsg(message, 2));
				}

				// 额外神秘奖励提示
				String noit = "";
				if (premiumsNum > 0) {
					noit = "\n"
							+ Utilities.manageString(" Ti\u1ebfp t\u1ee5c th\u1eed /c00ff00%U/p l\u1ea7n s\u1ebd nh\u1eadn \u0111\u01b0\u1ee3c ph\u1ea7n th\u01b0\u1edfng th\u1ea7n b\u00ed ",
									new StringBuffer(String
											.valueOf(premiumsNum)).toString());
				}

				String text = "Kh\u00f4ng";
				// An old number of 0 is shown as fixed text instead of a number.
				if (oldLuckyNum != 0) {
					text = new StringBuffer(String.valueOf(oldLuckyNum)).toString();
				}
				int color = 65280;
				// The new number is colored 0xff0000 only when it is lower than the old one; for
				// example, old 50 and new 30 gives red, while old 30 and new 50 keeps 65280.
				if (oldLuckyNum > luckyNum) {
					color = 0xff0000;
				}
				String msg = new StringBuffer().append(
						Utilities.manageString(
								"S\u1ed1 c\u0169: %U \n S\u1ed1 m\u1edbi:  %U\n  H\u00f4m nay mi \u0111\u00e3 th\u1eed v\u1eadn may %U l\u1ea7n",
								new String[] {
										text,
										PowerString.makeColorString(
												new StringBuffer().append(luckyNum)
														.toString(), color),
										new StringBuffer().append(myCount).toString() }))
						.append(noit).append(more).toString();
				UIHandler.alertMessage(msg);
				// 刷新页面数据
				uiobject.getPageData();

				// Page data is reloaded, pushed to the parent's current-list UI, and then the view
				// is redrawn with isRefresh true, so the open window is updated rather than a
				// second one opened.
				UIHandler.updateDataToLotteryDrawNowUI(parent);
				uiobject.getLotteryDraw().doLotteryDrawView(handler, true);
			}
		}
	}

	// 查看恭喜发财列表玩家信息
	public static void doSeeLotteryDrawNowPlayerInfo(UIHandler handler,
			LotteryDraw lotteryDraw, int index) {
		// An invalid index or a null draw object shows nothing; otherwise the player menu opens
		// with mode 17.
		if (lotteryDraw != null) {
			ListPlayer player = lotteryDraw.getLotteryDrawPlayer(index);
			if (player != null) {
				ListPlayer.doShowPlayerMenu(handler, player,
						17);
			}
		}
	}

	// 恭喜发财中奖列表
	public static Object[] doActorLotteryDrawWinningList(
			LotteryDraw lotteryDraw, int pageLine, int listpage) {
		// Unlike the current-list fetch, there is no player check, and the loop reads listTotal
		// entries directly.
		Message request = new Message(11065);
		request.putByte((byte) pageLine);
		request.putShort((short) listpage);

		Message message = null;
		if (!MsgHandler.waitForRequest(request)
				|| (message = MsgHandler.getReceiveMsg()) == null) {
			return null;
		}
		short actualPage = message.getShort();
		if (actualPage < 0) {
			UIHandler.alertMessage(message.getString());
			return null;
		}

		int listTotal = message.getInt();
		// 當列表沒有資料
		if (listTotal <= 0) {
			return null;
		}

		// The history list is replaced only after a non-empty reply, so an empty or failed fetch
		// keeps the previous entries.
		lotteryDraw.lotteryDrawListHistory = new Vector();
		for (int i = 0; i < listTotal; i++) {
			ListPlayer item = fromByteToLotteryDrawHistory(message);
			if (item != null)
				lotteryDraw.lotteryDrawListHistory.addElement(item);
		}
		return new Object[] { lotteryDraw.lotteryDrawListHistory,
				new Integer(actualPage) };
	}

	/**
	 * Reads the winner string, date, name, two int amounts, item name, icon byte and grade.
	 * rewarditem is always created, even when the name is empty.
	 */
	public static ListPlayer fromByteToLotteryDrawHistory(Message message) {
		if (message == null)
			return null;
		ListPlayer listPlayerInstance = new ListPlayer();
		listPlayerInstance.winnerList = message.getString(); // 中奖者
		listPlayerInstance.rewardDate = message.getString(); // 奖励日期
		listPlayerInstance.setName(message.getString());
		listPlayerInstance.rewardMoney2 = message.getInt(); // 金叶子
		listPlayerInstance.rewardMoney3 = message.getInt(); // 金币

		listPlayerInstance.rewarditem = new Item();
		listPlayerInstance.rewarditem.name = message.getString();
		short icon = (short) message.getByte();
		listPlayerInstance.rewarditem.bagIcon = icon;
		listPlayerInstance.rewarditem.grade = message.getByte();
		return listPlayerInstance;
	}

	/**
	 * Same guards as getLotteryDrawPlayer, applied to the history list.
	 */
	public ListPlayer getLotteryDrawHistoryPlayer(int index) {
		if (lotteryDrawListHistory == null
				|| lotteryDrawListHistory.isEmpty()) {
			return null;
		}
		if (Tool.isArrayIndexOutOfBounds(index, lotteryDrawListHistory)) {
			return null;
		}
		return (ListPlayer) lotteryDrawListHistory.elementAt(index);
	}

	// 查看中奖记录的奖品和中奖者
	public static void doSeeLotteryDrawHistoryPlayerInfo(UIHandler handler,
			LotteryDraw lotteryDraw, int index) {
		// Formats date, reward lines and winners into a window of type 37 whose only menu entry
		// has id -1. A missing handler, UIObject or entry shows nothing.
		if (handler != null && lotteryDraw != null) {
			UIObject uiobject = handler.getUIObject();
			if (uiobject != null) {
				ListPlayer listPlayerInstance = lotteryDraw
						.getLotteryDrawHistoryPlayer(index);
				if (listPlayerInstance != null) {
					StringBuffer rewardDesc = new StringBuffer();
					if (listPlayerInstance.rewarditem != null) {
						rewardDesc
								.append(""
										+ listPlayerInstance.rewarditem
												.getRewardDesc() + "\n");
					}
					// Here the label comes before each positive amount, the reverse of the order
					// used in doSeeHistoryReward.
					if (listPlayerInstance.rewardMoney2 > 0) {
						rewardDesc.append("L\u00e1"
								+ listPlayerInstance.rewardMoney2
								+ " ");
					}
					if (listPlayerInstance.rewardMoney3 > 0) {
						rewardDesc.append("B\u1ea1c"
								+ listPlayerInstance.rewardMoney3
								+ " ");
					}
					Vector v = new Vector();
					Vector listIds = new Vector();
					Tool.addChoiceMenu(v, GameText.getText(4), listIds, -1);
					String text = Utilities
							.manageString(
									"%U\n"
											+ "Ph\u1ea7n th\u01b0\u1edfng:"
											+ " \n"
											+ "%U"
											+ "\n"
											+ "Ng\u01b0\u1eddi tr\u00fang th\u01b0\u1edfng:"
											+ " %U",
									new String[] {
											listPlayerInstance.rewardDate,
											rewardDesc.toString(),
											listPlayerInstance.winnerList });

					UIHandler.createAreaMessageWin(text, Tool
							.getStringArrayByVector(v), listIds, UIAction
							.getUIActionInstance(),
							(byte) 37,
							handler);
				}
			}
		}
	}
}
