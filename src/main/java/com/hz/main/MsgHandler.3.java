package com.hz.main;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.Country;
import com.hz.core.Define;
import com.hz.core.Escort;
import com.hz.core.GuideManager;
import com.hz.core.Item;
import com.hz.core.NewEscort;
import com.hz.core.ObjectData;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.PlayerInfoUIAction;
import com.hz.ui.UIHandler;
import java.util.Vector;

/**
 * Handlers that read incoming server messages and update the game state, UI
 * and reward displays.
 */
public class MsgHandler {

	public static String PHOTO_IP = null;

	private static final void processPlayerEventMsg(Message message) {
		int id = message.getInt();
		byte msgType = message.getByte();

		int dailyID = message.getInt();
		String dailyName = message.getString();
		String playerNameInfo = message.getString();
		String eventMissionInfo = message.getString();
		// The server sends a relative offset, so the expiry becomes local clock time plus that
		// many milliseconds.
		final long createTime = System.currentTimeMillis() + (long) message
				.getInt();
		String eventName = "Tiêu đề";
		Model ghostPlayer = GameWorld.getModel(dailyID);
		// Types 1 to 3 refer to another model and are dropped entirely when that model is not
		// loaded; the other types go ahead without one.
		switch (msgType) {
		case 1:
			eventName = GameText.getText(18);
			if (ghostPlayer == null)
				return;
			break;
		case 2:
			eventName = GameText.getText(16);
			if (ghostPlayer == null)
				return;
			break;
		case 3:
			eventName = GameText.getText(22);
			if (ghostPlayer == null)
				return;
			break;
		case 4:
			eventName = GameText.getText(134);
			break;
		case 5:
			eventName = "Nhiệm vụ áp tiêu";
			break;
		case 6:
			eventName = GameText.getText(207);
			break;
		case 7:
			eventName = "Yêu cầu vào nước";
			break;
		case 8:
			eventName = "Kết hôn";
			break;
		default:
			break;
		}
		// Type 5 is shown only as a dialog and is never stored in the event list.
		if (msgType != 5) {
			GameWorld.addPlayerEvent(ObjectData.fromPlayerEventBytes(id,
					dailyID, msgType, createTime, eventName, dailyName,
					playerNameInfo, eventMissionInfo));
		}
		// Type 7 is only stored as an event and gets no confirmation dialog.
		if (msgType != 7) {
			// Any confirmation dialog already open is closed first, so only one is shown at a
			// time.
			UIHandler.closeUIByType(14, 2);
			UIHandler uiTwiceSure = UIHandler.createTwiceSureUI(eventName,
					dailyName, playerNameInfo, eventMissionInfo, createTime,
					new Integer(id));
			if (uiTwiceSure != null) {
				if (msgType == 5) {
					uiTwiceSure.setSubType((short) 3);
					uiTwiceSure.setStatusFlag(false, 16);
				} else if (msgType == 8) {
					uiTwiceSure.setSubType((short) 4);
				} else if (msgType == 6) {
					uiTwiceSure.setSubType((short) 5);

				} else {
					uiTwiceSure.setSubType((short) 2);
				}
				// The lock flag is added on top of the sub type for any type that needs it.
				if (Define.isNeedLockVerify(msgType))
					uiTwiceSure.setStatusFlag(true, 512);
			}
		}
	}

	private static final void processShowTextMsg(Message message) {
		byte channel = message.getByte();
		String content = message.getString();
		if (channel == 3) {
			UIHandler.alertMessage(content);
		} else if (channel == 4) {
			WorldMessage.addNoticeMsg(content);
		} else if (channel == 5) {
			ChatMsg.addChatSystemMsg(content, true);
		} else {
			ChatMsg.addChatSystemMsg(content);
		}
	}

	private static final void processCheckEditionMsg(Message message) {
		byte sucess = message.getByte();
		if (sucess == 1) {
			String info = message.getString();
			String url = message.getString();
			int eventID = UIHandler.waitForTwiceSureUI(
					GameText.getText(15), info, 3);
			if (eventID == 10) {
				GameCanvas.quitGameAndGoUrl(url);
				return;
			}
		} else if (sucess == 2) {
			String title = message.getString();
			UIHandler.alertMessage(title);
		} else {
			// The fields that follow are read strictly in wire order; skipping a branch's reads
			// would misalign everything after it.
			if (message.getByte() == 1) {
				if (message.getBoolean()) {
					String title = message.getString();
					String info = message.getString();
					String url = message.getString();
					int eventID = UIHandler.waitForTwiceSureUI(
							title, info, 3);
					if (eventID == 10) {
						GameCanvas.quitGameAndGoUrl(url);
					}
				} else {
					String errorDesc = message.getString();
					UIHandler.alertMessage(errorDesc);
				}
			}
			// The notice count is a signed byte, so a value above 127 reads as negative and the
			// loop adds nothing.
			byte len = message.getByte();
			Vector<String[]> list = new Vector<String[]>();
			for (int i = 0; i < len; i++) {
				String title = message.getString();
				String image_url = message.getString();
				String action_url = message.getString();
				list.addElement(new String[] { title, image_url, action_url });
			}
			String newIP = message.getString();
			// A stored server address is replaced only when a non-empty one arrives.
			if (!Tool.isNullText(newIP)) {
				GameStore.newGameIP = newIP;
				GameStore.saveSystem();
			}
			// An empty list is stored as null rather than as an empty vector.
			if (list.size() > 0) {
				GameWorld.loginNoticeList = list;
			} else {
				GameWorld.loginNoticeList = null;
			}
			setMsgTag(5000, message);
		}
	}

	private static final void processUserLoginMsg(Message message) {
		byte success = message.getByte();
		if (success != 0) {
			String errorDesc = message.getString();
			UIHandler.alertMessage(GameText.getText(14), errorDesc, true);
			return;
		}
		GameWorld.ukey = message.getLong();
		GameWorld.sessionID = message.getInt();
		PHOTO_IP = message.getString();
		// The trailing setting may be absent, in which case the previous value is kept.
		try {
			GameWorld.loginSetting = message.getInt();
		} catch (Exception e) {
			// the login setting field is optional
		}
		setMsgTag(5002, message);
	}

	private static final void processUserRegisterMsg(Message message) {
		byte success = message.getByte();
		if (success != 0) {
			String errorDesc = message.getString();
			UIHandler uiTwiceSure = UIHandler.errorMessage(errorDesc);

			// Code -13 hands the remaining bytes to the image check and returns before the error
			// dialog is attached to a parent.
			if (success == -13) {
				GameWorld.doImgCheckLogin(message.getBytes(), (byte) 2);
				return;
			}
			// Code -16 carries one extra string that is kept for the next registration attempt.
			if (success == -16) {
				GameWorld.tempRegisterInfo = message.getString();
			}
			if (uiTwiceSure != null) {
				uiTwiceSure.setParent(UIHandler.getUIByType(213));
			}
		} else {
			setMsgTag(5001, message);
		}
	}

	private static final void processAreaLineListMsg(Message message) {
		byte areaLen = message.getByte();
		// The area list is rebuilt from scratch on every message; each area is followed by its own
		// line count and lines.
		ServerInfo.gameAreaList = new Vector<ServerInfo>();
		for (int i = 0; i < areaLen; i++) {
			ServerInfo areaInfo = ServerInfo.fromAreaBytes(message);
			byte lineLen = message.getByte();
			for (int j = 0; j < lineLen; j++) {
				areaInfo.addLine(ServerInfo.fromLineBytes(message));
			}
			ServerInfo.gameAreaList.addElement(areaInfo);
		}
		setMsgTag(5007, message);
	}

	private static final void processGameJoinMsg(Message message) {
		byte success = message.getByte();
		if (success != 0) {
			String errorDesc = message.getString();
			UIHandler.alertMessage(GameText.getText(14), errorDesc, true);
		} else {
			setMsgTag(5006, message);
		}
	}

	private static final void processGameServerErrorNotify(Message message) {
		message.getByte();
		String errorDesc = message.getString();
		UIHandler.alertMessage(GameText.getText(14), errorDesc, (byte) 5, true);
	}

	private static final void processFirstGameServerMsg(Message message) {
		byte success = message.getByte();
		if (success != 0) {
			String errorDesc = message.getString();
			UIHandler.alertMessage(GameText.getText(14), errorDesc, true);
		} else {
			setMsgTag(1, message);
		}
	}

	private static final void processListPlayerMsg(Message message) {
		byte len = message.getByte();
		// The whole list is replaced, so a zero count leaves an empty list and not the old one.
		GameCanvas.allPlayerList = new Vector<ListPlayer>();
		for (int i = 0; i < len; i++) {
			ListPlayer listPlayer = getMessagePlayer(message);
			GameCanvas.allPlayerList.addElement(listPlayer);
		}
		setMsgTag(10001, message);
	}

	private static final void processAddPlayerMsg(Message message) {
		byte success = message.getByte();
		if (success != 0) {
			String errorDesc = message.getString();
			UIHandler uiTwiceSureTemp = UIHandler.alertMessage(
					GameText.getText(14), errorDesc, true);
			UIHandler uiTwiceSureTemp2 = UIHandler.getUIByType(300);
			if (uiTwiceSureTemp2 != null) {
				uiTwiceSureTemp.setParent(uiTwiceSureTemp2);
			}
		} else {
			// The selected slot is checked before the array write, because an out-of-range slot
			// would throw instead of showing the alert.
			if (GameCanvas.gAction < 0
					|| GameCanvas.gAction >= GameCanvas.playerlist.length) {
				UIHandler.alertMessage(GameText.getText(14),
						"Tạo thất bại, dữ liệu vượt ranh giới", true);
				return;

			}

			GameCanvas.playerlist[GameCanvas.gAction] = getMessagePlayer(message);
			setMsgTag(10002, message);
		}
	}

	private static final void processPlayerEnterMsg(Message message) {
		// On success the blocks below must be read in this exact order, since each one is a fixed
		// run of fields.
		byte errorCode = message.getByte();
		if (errorCode == 0) {
			GameWorld.loginSetting = message.getInt();
			{
				byte side = message.getByte();
				int delSkillValue = message.getInt();
				// Each pair stores a type byte and an amount, widened to int.
				Skill.DELETE_SKILL_MONEY = new int[] { side, delSkillValue };
			}
			{
				byte type = message.getByte();
				int value = message.getInt();
				int gold = message.getInt();
				PlayerInfoUIAction.DEL_ARRTIBUTE = new int[] { type, value,
						gold };
			}
			{
				byte type = message.getByte();
				int value = message.getInt();
				Country.ACTIVATE_MONEY = new int[] { type, value };
			}
			{
				byte type = message.getByte();
				short value = message.getShort();
				MyPet.PET_CHANGE_NAME_MONEY = new int[] { type, (int) value };
			}
			{
				byte type = message.getByte();
				int value = message.getInt();
				GameWorld.PARTNER_ADD_MONEY = new int[] { type, (int) value };
			}
			processDataBlockFlagMsg(message);
			{
				if (GameWorld.myPlayer != null) {
					// The daily event is added only when value 106 is at least 10.
					if (GameWorld.myPlayer.get(106) >= 10) {
						// the event stays active for one day
						final long activeTime = System.currentTimeMillis()
								+ 86400000L;
						GameWorld
								.addPlayerEvent(ObjectData.fromPlayerEventBytes(
										-2, 0, (byte) 102,
										activeTime, "Thường ngày", "Danh sách nhiệm vụ",
										"", ""));
					}
				}
			}
			GuideManager.doClearGuideManager();
			setMsgTag(2, message);
		} else {
			String errorDesc = message.getString();
			GameCanvas.gString = errorDesc;
			// Code -13 switches stage before the image check reads the remaining bytes.
			if (errorCode == -13) {
				GameWorld.changeStage(65);
				GameWorld.doImgCheckLogin(message.getBytes(), (byte) 1);
			} else {
				GameWorld.changeStage(127);
			}
		}
	}

	private static final void processPlayerLogoutMsg(Message message) {
		byte subType = message.getByte();
		byte success = message.getByte();
		if (success != 0) {
			String errorDesc = message.getString();
			UIHandler.alertMessage(GameText.getText(14), errorDesc,
					(byte) 5, true);
		} else {
			setMsgTag(3, message);
			GameWorld.doLogOutMsg(subType, false);
		}
	}

	private static final void processModeChangeMessage(Message message) {
		int id = message.getInt();
		byte mode = message.getByte();
		Model iterateModel = GameWorld.getModel(id);
		if (iterateModel != null) {
			iterateModel.setMode(mode);
		}

	}

	private static final void processSettingChangeMessage(Message message) {
		message.getByte();
		// The message is tagged with its own type after the leading byte is consumed.
		setMsgTag(message.getType(), message);
	}

	private static final void processVipChangeMessage(Message message) {
		int id = message.getInt();
		Model iterateModel = GameWorld.getModel(id);
		if (iterateModel != null) {
			iterateModel.setVipLevel(message.getByte());
			iterateModel.refreshWorldSprite();
		}

	}

	private static final void processIconChangeMessage(Message message) {
		int id = message.getInt();
		Model iterateModel = GameWorld.getModel(id);
		if (iterateModel != null) {
			// The member hide state is cleared only when the three icons change the
			// two-people-house result.
			boolean old_flag = iterateModel.isTwoPeopleHouse();
			iterateModel.setIcon1(message.getInt());
			iterateModel.setIcon2(message.getInt());
			iterateModel.setIcon3(message.getInt());
			boolean new_flag = iterateModel.isTwoPeopleHouse();
			if (old_flag != new_flag) {
				iterateModel.clearMemberHideStatus();
			}
			iterateModel.refreshWorldSprite();
		}
	}

	private static final void processTaskGetPetMessage(Message message) {
		short id = message.getShort();
		GameWorld.doTaskGetPet(id);
	}

	private static final void processSendEnterMap(Message message) {
		Model ghostPlayer = null;
		ghostPlayer = new Model((byte) 3);
		// Move and pet work are queued only after the model has been added to the world.
		ghostPlayer = processDataPlayerListBase(message, ghostPlayer);
		GameWorld.addModel(ghostPlayer);
		if (ghostPlayer.getPet() != null) {
			Worker.addWork(64, ghostPlayer);
		}
		Worker.addWork(32, ghostPlayer);
	}

	private static final void processSendLeaveMap(Message message) {
		int id = message.getInt();
		Model m = GameWorld.getModel(id);
		if (m != null) {
			GameWorld.removeModel(id);
		}
	}

	private static final void processOtherMoveTo(Message message) {
		short len = message.getShort();
		boolean isArena = (GameCanvas.gStage == 31);
		int movecount = 0;
		int id;
		byte gx, gy, mode;
		Model iterateModel;
		int myID = GameWorld.getPlayerID();
		// All four fields are read even for the local player, so the stream stays aligned when an
		// entry is skipped.
		for (int i = 0; i < len; i++) {
			id = message.getInt();
			gx = message.getByte();
			gy = message.getByte();
			mode = message.getByte();
			iterateModel = null;
			if (id == myID) {
				continue;
			}
			iterateModel = GameWorld.getModel(id);
			if (iterateModel != null) {
				iterateModel.setMode(mode);
				// Team members are not moved by this message.
				if (!iterateModel.isMember()) {
					// after five walking moves, and in the arena, models jump to their target
					if (movecount >= 5) {
						iterateModel.setPosition(gx, gy);
						continue;
					}
					if (isArena) {
						iterateModel.setPosition(gx, gy);
						continue;
					}
					// A move is animated for teammates, or when the target is within 6 cells on
					// both axes; e.g. from (10,10) to (16,4) walks, to (17,10) jumps.
					if (Model.isSameTeam(GameWorld.myPlayer, iterateModel)
							|| (Math.abs(iterateModel.getGx() - gx) <= 6 && Math
									.abs(iterateModel.getGy() - gy) <= 6)) {
						movecount++;
						iterateModel.addControl(Control
								.createMoveTo(id, gx, gy));
					} else {
						iterateModel.setPosition(gx, gy);
					}
				}
			}
		}
	}

	private static final void processAttributeUpdateMsg2(Message message) {
		byte len = message.getByte();
		Player player = GameWorld.myPlayer;
		short propertyID;
		String propertyValue;
		for (int i = 0; i < len; i++) {
			propertyID = message.getShort();
			propertyValue = message.getString();
			if (player != null) {
				player.addValue(propertyID, propertyValue);
			}
		}
	}

	private static final void processAttributeUpdateMsg(Message message) {
		byte len = message.getByte();
		Player player = GameWorld.myPlayer;
		short propertyID;
		int propertyValue;
		for (int i = 0; i < len; i++) {
			propertyID = message.getShort();
			propertyValue = message.getInt();
			if (player != null) {
				player.addValue(propertyID, propertyValue);
			}
		}
		short propertyID1 = message.getShort();
		int propertyValue1 = message.getInt();
		// One extra id and value pair always follows the counted list.
		player.addValue(propertyID1, propertyValue1);

		UIHandler.updateWorldPlayerInfoUI();
	}

	private static final void processCombatPointMsg(Message message) {
		Player player = GameWorld.myPlayer;
		// The seven values are read in this fixed order.
		player.combatPoint = message.getInt();
		player.ignore_back = message.getInt();
		player.ignore_magic_back = message.getInt();
		player.ignore_block = message.getInt();
		player.ignore_insight = message.getInt();
		player.ignore_wil = message.getInt();
		player.ignore_touch = message.getInt();
		// 刷新战力数值
		UIHandler.updateWorldPlayerInfoUI();
	}

	private static final void processAttributeAddMsg(Message message) {
		byte success = message.getByte();
		if (success != 0) {
			String errorDesc = message.getString();
			UIHandler.alertMessage(GameText.getText(14), errorDesc,
					true);
		} else {
			Player player = GameWorld.myPlayer;
			if (player != null) {
				player.cp = message.getShort();
				player.hp = message.getInt();
				player.mp = message.getInt();
				player.str = message.getShort();
				player.con = message.getShort();
				player.agi = message.getShort();
				player.ilt = message.getShort();
				player.wis = message.getShort();
				player.money1 = message.getInt();
				player.money2 = message.getInt();
				player.money3 = message.getInt();
				player.combatPoint = message.getInt();
				UIHandler.updateWorldPlayerInfoUI();
				// The tag is set only when a local player exists, so a missing player leaves the
				// message untagged.
				setMsgTag(11003, message);
			}
		}
	}

	private static final void processPlayerBagMsg(Message message) {
		byte success = message.getByte();

		// A negative code is passed on together with the unread remainder of the message.
		if (success < 0) {
			GameWorld.doErrorJumpShop(message, success);
		} else {
			// The message is rewound so the tagged consumer reads it from the first byte,
			// including the status byte.
			message.reset();
			setMsgTag(message.getType(), message);
		}
	}

	public static void processAddItemMsg(Message message) {
		processAddItemMsg(message, -1);
	}

	/**
	 * Returns the reward text that was also attached to the message, or an empty string when there
	 * is no player or bag.
	 */
	public static String processAddItemMsg(Message message, int shopType) {
		Player player = GameWorld.myPlayer;
		String msgInfo = "";
		if (player != null && player.bag != null) {
			byte len = message.getByte();
			byte type, quan;
			PlayerBag bag = player.bag;
			int id, itemID;
			Item item = null;
			StringBuffer msgInfoBuffer = new StringBuffer();
			for (int i = 0; i < len; i++) {
				type = message.getByte();
				quan = message.getByte();
				if (type == 1) {
					// The unsigned read turns a byte into 0 to 255; here it only advances past the
					// field.
					itemID = message.getByte() & 0xff;
					item = Item.fromBytes(message);
					player.bag.addItem(item, (short) quan);
				} else if (type == 2) {
					id = message.getInt();
					// Type 2 stacks the quantity onto an existing slot looked up by unsigned
					// index.
					item = bag.getItem(message.getByte() & 0xff);
					if (item != null) {
						item.quantity += quan;
					}
				}
				// Entries with zero or negative quantity change the bag but add no text.
				if (quan > 0) {
					if (item != null && msgInfoBuffer != null) {
						boolean showColor = true;
						// Screens of 320 by 320 or smaller get names without colour.
						if (GameCanvas.SCREEN_WIDTH <= 320
								&& GameCanvas.SCREEN_HEIGHT <= 320) {
							showColor = false;
						}
						msgInfoBuffer
								.append(item.getNameInfo(showColor))
								.append(GameText.getText(64))
								.append(quan);
						// Shop type 0 is the battle reward path and appends mission item progress.
						if (shopType == 0) {
							player.getMissionHaveItemDesc(item.id,
									msgInfoBuffer);
						}
						if (shopType == 2
								&& item.isPetType()) {
							msgInfoBuffer.append("\nChúc mừng mi nhận được trân thú mới");
						}
						msgInfoBuffer.append("\n");
					}
				}
			}
			message.addMsgInfo(msgInfoBuffer.toString());
			msgInfo = msgInfoBuffer.toString();
		}
		return msgInfo;
	}

	public static final void parsePetReward(Message message, Player player,
			StringBuffer buffer) {
		int petExp = message.getInt();
		if (buffer != null) {
			if (petExp > 0)
				buffer.append(
						PowerString.makeColorString("Exp trân thú+",
								16776960)).append(petExp).append("\n");
		}
		if (player != null) {
			player.addValue(0, petExp);
		}

		byte pet_type = message.getByte();
		if (pet_type > 0) {
			short pet_index = message.getShort();
			byte pet_level = message.getByte();
			if (buffer != null) {
				if (pet_level > 0)
					buffer.append(
							PowerString.makeColorString("Cấp trưởng thành trân thú+",
									16776960)).append(pet_level)
							.append("\n");
			}
			short cp = 0;
			short str = 0;
			short con = 0;
			short agi = 0;
			short ilt = 0;
			// The five stat shorts are present only when the level gain is positive.
			if (pet_level > 0) {
				cp = message.getShort();
				str = message.getShort();
				con = message.getShort();
				agi = message.getShort();
				ilt = message.getShort();
			}
			int pet_minDam = message.getInt();
			int pet_maxDam = message.getInt();
			byte pet_resumeMP = message.getByte();
			byte count = message.getByte();
			Vector<Object> list = new Vector<Object>();
			for (int i = 0; i < count; i++) {
				list.addElement(Skill.fromBytes(message));
			}
			// The remaining fields are still read when the player is null, so the stream stays
			// aligned.
			if (player != null) {
				player.addValue(106, pet_type);
				player.addValue(5, pet_index);
				player.addValue(83, pet_level);
				player.addValue(6, cp);
				player.addValue(7, str);
				player.addValue(8, con);
				player.addValue(9, agi);
				player.addValue(10, ilt);
				player.addValue(5001, pet_minDam);
				player.addValue(5002, pet_maxDam);
				player.cp = pet_resumeMP;
				for (int i = 0; i < list.size(); i++) {
					Skill skill = (Skill) list.elementAt(i);
					if (skill != null) {
						player.learnSkill(skill);
					}
				}
				player.resumeHPMP();
			}
		}
	}

	private static final void parseBattleNormalReward(Message message) {
		Player player = GameWorld.myPlayer;
		if (player != null) {
			StringBuffer buffer = new StringBuffer();
			int money = message.getInt();
			if (money > 0) {
				player.addValue(13, money);
				buffer.append(
						PowerString.makeColorString("Đồng ", 16776960))
						.append(money).append("    ");
			}
			// The level-up block sits between the money and the flags, so this call must stay in
			// this position.
			processUpLevelMsg(message, player, buffer);
			boolean isBagFull = message.getBoolean();
			boolean isGetPet = message.getBoolean();
			if (isGetPet) {
				parsePetReward(message, (Player) GameWorld.myPlayer.getPet(),
						buffer);
			}
			byte len = message.getByte();
			if (len > 0) {
				int[] ids = new int[len];
				int[] nums = new int[len];
				byte flag = 0;
				// Each entry is a short id followed by a byte count; the counts are summed for
				// value 18.
				for (int i = 0; i < len; i++) {
					ids[i] = message.getShort();
					nums[i] = message.getByte();
					flag += nums[i];
				}
				StringBuffer missionTips = new StringBuffer();
				player.updateAllKillMission(ids, nums, missionTips);
				if (missionTips.toString().trim().length() > 0)
					buffer.append(missionTips.toString());
				if (flag > 0) {
					player.addValue(18, flag);
				}
			}
			final boolean isGetEsort = message.getBoolean();
			if (isGetEsort) {
				Escort escort = GameCanvas.getEscort();

				// Type 1 is read as the new escort format and type 0 as the old one; both are
				// followed by the event reward.
				byte type = message.getByte();
				if (type == 1) {
					NewEscort.processEscrotRefreshPosMsg(message,
							(NewEscort) escort);
				} else if (type == 0) {
					Escort.processEscrotRefreshPosMsg(message, escort);
				}
				processEscortEventReword(message);
			}
			// Items come last in the message, and their text is read back from the message after
			// the call.
			processAddItemMsg(message, 0);
			buffer.append(message.getMsgInfo());
			processAfterBattlePoint(player, buffer, isBagFull);
			GameCanvas.battleRewardMessage = buffer.toString();
		}
	}

	public static void processAfterBattlePoint(Player player,
			StringBuffer buffer, boolean bagFull) {
		if (player == null || buffer == null)
			return;
		// A full bag takes priority; otherwise fewer than 6 free slots adds the "nearly full"
		// line.
		if (bagFull) {
			buffer.append(
					PowerString.makeColorString("Túi đầy",
							16711680)).append("\n");
		} else if (player.bag.countFreePos() < 6) {
			buffer.append(
					PowerString.makeColorString("Túi sắp đầy",
							16711680)).append("\n");
		}
		int hp = player.get(2);
		// The check on hp guards the division. With integer division, 1000 / 201 = 4 shows no
		// warning, while 1000 / 200 = 5 does.
		if (hp <= 0
				|| player.get(29) / hp > 4) {
			buffer.append(
					PowerString.makeColorString("HP thấp hơn 25%",
							16711680)).append("\n");
		}
	}

}
