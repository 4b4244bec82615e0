package com.hz.main;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.Authentication;
import com.hz.core.ChargeActivity;
import com.hz.core.CostReward;
import com.hz.core.Enchant;
import com.hz.core.Item;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.OnLineReWard;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import java.util.Vector;

public class GameWorld {

	public static int npcid = 0;

	public static String strImgCheck = "abc";
	public static String strImgCreate = "abc";
	public static String strImgAutoCheck = "abc";
	public static short CP_ID = 111;
	public static Player myPlayer = null;
	public static int toursex = -1;
	public static int tourstyle = -1;
	public static boolean OPEN_SKILLSHOP_ALERT_FIRST = true;

	public static void doAutoEquipUpdatedata(Message message) {
		if (message == null || myPlayer == null) {
			return;
		}

		// 更新 玩家背包道具
		PlayerBag bag = myPlayer.bag;
		if (bag == null) {
			bag = new PlayerBag(myPlayer);
			myPlayer.setBag(bag);
		} else {
			// An existing bag is emptied and reused rather than replaced, so other holders of
			// myPlayer.bag keep seeing the refreshed contents.
			bag.clearEquipAndBagItem();
		}

		Vector<Item> itemlist = new Vector<>();
		itemlist = MsgHandler.processDataPlayerItemMsg(message);
		bag.initBagItem(itemlist);

		// 更新 玩家一键装备的技能
		myPlayer.skillList = MsgHandler.processDataPlayerSkillMsg(message, true);

		myPlayer.fromItemSetData(message);
		myPlayer.fromAutoEquipSkillData(message);

		// The three icon ints are read after the item-set and auto-equip skill data, so the field
		// order must match the order the server writes them; reading them earlier would shift
		// every later field.
		myPlayer.setIcon1(message.getInt());
		myPlayer.setIcon2(message.getInt());
		myPlayer.setIcon3(message.getInt());
		myPlayer.refreshWorldSprite();

		UIHandler.updateWorldPlayerInfoUI();

	}

	public static boolean isHasVipItem() {
		PlayerBag bag;
		if (myPlayer != null && (bag = myPlayer.bag) != null) {
			return bag.getItem(17) != null;
		}
		return false;
	}

	public static void doImgCheckLogin(byte[] imgdata, byte loginflag) {
		GameForm gameForm = GameForm.createImgCheckLoginForm(imgdata, loginflag);

		Message msg = GameForm.waitForGameForm(gameForm);

		if (msg == null) {
			// With no message, status 2 and status 4 each pick a next step per loginflag; both
			// checks run, so a form reporting both statuses triggers both branches.
			if (gameForm.isStatus(2)) {
				switch (loginflag) {
				case 1:
					doLoginServer((byte) 2);
					break;

				case 2:
					changeStage(5);
					break;

				case 3:
					UIHandler.createTouristUI();
					break;
				}
			}
			if (gameForm.isStatus(4)) {

				switch (loginflag) {
				case 1:
					changeStage(11);
					break;

				case 2:
					doLoginServer((byte) 1);
					break;

				case 3:
					doTourist(toursex, tourstyle);
					break;
				}
			}

			return;
		}

		// Reached only when the form returned a message; its first string is stored per loginflag
		// (1, 2 or 3) and the flow then continues as if the check passed.
		String str = msg.getString();
		switch (loginflag) {
		case 1:
			strImgCheck = str;
			changeStage(11);
			break;

		case 2:
			strImgCreate = str;
			doLoginServer((byte) 1);
			break;

		case 3:

			strImgAutoCheck = str;
			doTourist(toursex, tourstyle);
			break;
		}
	}

	public static void doGetWardItem() {
		Message msg = new Message(12029);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				String tips = MsgHandler.processAddItemMsg(msg, 2);
				UIHandler.alertMessage(tips);
			}
		}
	}

	/**
	 * 游客账号在新手任务完成5等级 弹出提示
	 */
	public static void doWorldTouristFiveLevel() {
		// The upgrade prompt appears only on stage 20 for a tourist at exactly level 5; in every
		// other case the player info screen opens.
		if (GameCanvas.gStage == 20 && myPlayer != null && myPlayer.isTourist() && myPlayer.getLevel() == 5) {
			// 可以转正了
			doModifyTourist(true, false);
		} else {
			UIHandler.createWorldPlayerInfoUI(myPlayer, -1);
		}
	}

	// 奇遇NPC 领取
	public static void doGetRandomNpcAward() {
		Message msg = new Message(12030);
		msg.putInt(npcid);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				String content = MsgHandler.processAddItemMsg(msg, 2);
				UIHandler.alertMessage(content);
			}
		}
	}

	/**
	 * 注册页面功能判断
	 * 
	 * @param ui
	 */
	public static void doRegisterFormControl(UIHandler ui) {

		GameForm gameForm;
		// 连接登录服务器，获取数据显示，页面显示逻辑

		if (!MsgHandler.openLoginServer()) {
			UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
			return;
		} else {
			Message message = new Message(5015);
			message.putInt(CP_ID);
			message.putInt(350524);

			if (!MsgHandler.waitForRequest(message))
				return;

			message = MsgHandler.getReceiveMsg();

			if (message == null)
				return;

			// The reply is read in fixed order: phone flag, then area code and phone only when the
			// flag is set, then invite flag and the invite code only when set. Reading a string
			// for an absent field would misalign the rest.
			boolean havaPhone = message.getBoolean();
			String areacode = "";
			String phone = "";
			if (havaPhone) {
				areacode = message.getString();
				phone = message.getString();
			}

			boolean hasInvite = message.getBoolean();
			String inviteCode = "";
			if (hasInvite) {
				inviteCode = message.getString();
			}

			// Four form variants cover the phone and invite combinations; with neither, the plain
			// registration form is shown.
			if (havaPhone) {
				// 有手机号
				if (hasInvite) {
					gameForm = GameForm.createRegisterInviteForm2(areacode, phone, inviteCode);
				} else {
					gameForm = GameForm.createRegisterForm2(areacode, phone);
				}
			} else {
				if (hasInvite) {
					// 有邀请码
					gameForm = GameForm.createRegisterInviteForm(inviteCode);
				} else {
					// 什么都没有 普通的 注册
					gameForm = GameForm.createRegisterForm();
				}
			}
			gameForm.setUI(ui);
		}
	}

	/**
	 * 第三方充值链接
	 */
	public static void doTradePlatSSOLink() {
		Message message = new Message(16017);
		if (MsgHandler.waitForRequest(message)) {
			message = MsgHandler.getReceiveMsg();
			if (message != null) {
				byte flag = message.getByte();
				String dataString = message.getString();
				// A negative flag means the string is an error text to show; otherwise it is
				// passed to Tool.platformRequest.
				if (flag < 0) {
					UIHandler.alertMessage(dataString);
				} else {
					Tool.platformRequest(dataString);
				}
			}
		}
	}
	
	/**
	 * 获取充值平台单点登录
	 */
	public static void doTradePlatSSOReq() {
		Message message = new Message(16017);
		// The reply is not read here; the result of the request is ignored.
		MsgHandler.waitForRequest(message);
	}

	public static boolean doOpenSkillAlert() {
		boolean isalert = false;
		Player player = GameWorld.myPlayer;
		if (player != null) {
			// The alert is offered only at level 8 or below and while OPEN_SKILLSHOP_ALERT_FIRST
			// is still true; this method never clears the flag.
			if (player.getLevel() <= 8 && OPEN_SKILLSHOP_ALERT_FIRST) {
				isalert = true;
			}
		}
		return isalert;
	}

	public static void doTaskGetPet(short slot) {
		Player player = myPlayer;
		PlayerBag bag = player == null ? null : player.bag;
		if (bag != null) {
			Item item = bag.getItem(slot);
			// Only an item whose power1 equals 109 is used; any other item in the slot is left
			// untouched.
			if (item != null && item.power1 == 109) {
				doWorldUseItemAction(player, item, false, null, null);
				UIHandler.closeAllUI();
				UIAction.doMenuButton(11232);
			}
		}
	}

	public static void doGetInvite() {
		Message message = new Message(16018);
		if (MsgHandler.waitForRequest(message)) {
			message = MsgHandler.getReceiveMsg();
			if (message != null) {
				UIHandler.alertMessage(message.getString());
			}
		}
	}

	public static void updatePlayerMoney(Message msg) {
		int money1 = msg.getInt();
		int money2 = msg.getInt();
		int money3 = msg.getInt();
		if (myPlayer != null) {
			myPlayer.money1 = money1;
			myPlayer.money2 = money2;
			myPlayer.money3 = money3;
		}
	}

	public static void doAutoMove(Message msg) {
		if (myPlayer != null) {
			// The block-flag data is consumed first because the result byte follows it in the
			// message.
			MsgHandler.processDataBlockFlagMsg(msg);

			if (msg.getByte() < 0) {
				UIHandler.alertMessage(msg.getString());
			} else {
				myPlayer.fromBytesByAutoMove(msg);
				UIHandler.closeAllUI();
			}
		}
	}

	public static void doGetIsOpen(Message msg) {
		// Position and flag are read before the null check so the message is consumed even when no
		// player exists.
		short pos = msg.getShort();
		boolean isopen = msg.getBoolean();
		if (myPlayer == null) {
			return;
		}
		switch (pos) {
		case 1:
			OnLineReWard.isShowIcon = isopen;
			if (!OnLineReWard.isShowIcon) {
				UIHandler uiHandler = UIHandler.getUIByType(162);
				if (uiHandler != null) {
					uiHandler.close();
				}
			}
			UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
			break;

		case 2:
			LoginLotteryDraw.isOpen = isopen;
			if (!LoginLotteryDraw.isOpen) {
				UIHandler uiHandler = UIHandler.getUIByType(160);
				if (uiHandler != null) {
					uiHandler.close();
				}
				// Closing the lottery also clears its canvas object and forces stage 20, leaving
				// any lottery screen.
				GameCanvas.loginLotteryDraw = null;
				changeStage(20);
			}
			UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
			break;
		case 4:
			ChargeActivity.isChargeActivityOpen = isopen;
			UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
			break;
		case 5:
			Enchant.isOpen = isopen;
			break;
			// 阵法是否开启
		case 6:
			Skill.isformationopen = isopen;
			if (!isopen) {
				// When formations are switched off, the player's formation data is dropped so
				// nothing stale stays shown.
				myPlayer.formationList = null;
				myPlayer.formationSkill = null;
			}
			UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
			break;
		case 9:
			Authentication.isAuthenticationShow = isopen;
			break;
		case 10:
			Item.isUpgradeItemOpen = isopen;
			break;
		case 12:
			CostReward.isCostRewardOPen = isopen;
			break;
		}
	}

	/**
	 * 使用高级钥匙开从宝箱
	 */
	public static void doChestUseHighKey() {
		Player player = myPlayer;
		PlayerBag bag = player == null ? null : player.bag;
		if (bag == null) {
			return;
		}
		UIHandler ui = UIHandler.getUIByType(4);
		if (ui != null) {
			ui.close();
		}

		Message message = new Message(12039);
		if (!MsgHandler.waitForRequest(message))
			return;
		message = MsgHandler.getReceiveMsg();
		if (message != null) {
			// A negative result byte carries an error text; otherwise the reply lists the key slot
			// and type, an int that is skipped, and the chest slot, in that order.
			if (message.getByte() < 0) {
				UIHandler.alertMessage(message.getString());
				return;
			}
			short keySlot = message.getShort();
			byte keyType = message.getByte();
			message.getInt();
			short chestSlot = message.getShort();
			// The key is removed with keyType as the second argument and the chest with 1, before
			// the added items are read from the same message.
			bag.removeBagItemByPos(keySlot, keyType);
			bag.removeBagItemByPos(chestSlot, 1);

			String tips = MsgHandler.processAddItemMsg(message, 2);
			UIHandler.alertMessage(tips);

			ui = UIHandler.getUIByType(2);
			if (ui != null) {
				ui.notifyLayerAction(150);
			}

			ui = UIHandler.getUIByType(35);
			if (ui != null) {
				UIHandler.updateDataToWorldItemListUI(ui, player);
			}
		}
	}

	public static void doIdentifyUseHighKey(short mapCellPos) {
		Player player = myPlayer;
		PlayerBag bag = player == null ? null : player.bag;
		if (bag == null) {
			return;
		}
		Item keyItem = bag.getItem(mapCellPos);
		if (keyItem == null) {
			return;
		}
		UIHandler sourceUI = UIHandler.getUIByType(2);
		UIHandler nextui = UIHandler.getUIByType(15, 17);
		UIHandler ui = UIHandler.getUIByType(4);
		if (ui != null) {
			ui.close();
		}
		doWorldIdentifyItemAction(sourceUI, player, keyItem, nextui, true);
	}

	public static void doPushFirstInstance() {
		// An already open login connection is reused; a new one is opened only when none is open.
		if (MsgHandler.isOpenLoginConn() || MsgHandler.openLoginServer()) {
			Message msg = new Message(5017);
			String model = com.belteria.common.Tool.getPhoneStatus();
			String idstr = com.belteria.common.Tool.getgetDeviceId();

			// 公共参数
			msg.putInt(CP_ID);
			msg.putInt(2);
			msg.putString(model);
			msg.putString(idstr);

			MsgHandler.sendRequest(msg);

			// The first-install mark is saved right after the request is sent, without waiting for
			// a reply.
			GameStore.isFirstInstance = true;
			GameStore.saveSystem();
		} else {
			UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
		}
	}

	public static void doMobileTrafficCard(Item item) {
		Player player = myPlayer;
		PlayerBag bag;
		if (item == null || player == null || (bag = player.bag) == null) {
			return;
		}
		GameForm form = GameForm.createInputForm(73, "Nhập", "Nhập số ĐT: ", "",
				50, 0);
		Message msg = GameForm.waitForGameForm(form);
		if (msg == null) {
			return;
		}
		String mobile = msg.getString();
		// An empty or blank number cancels the action with no request sent.
		if (Tool.isNullText(mobile)) {
			return;
		}

		Message send = new Message(12044);
		send.putInt(item.id);
		send.putShort(item.slotPos);
		send.putString(mobile);
		if (MsgHandler.waitForRequest(send)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return;
			}
			byte result = msg.getByte();
			UIHandler.alertMessage(msg.getString());
			// The card leaves the bag only on a non-negative result; the server text is shown
			// either way.
			if (result >= 0) {
				bag.removeBagItemByPos(item.slotPos, 1);
			}
		}
	}
}
