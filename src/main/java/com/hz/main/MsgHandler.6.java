package com.hz.main;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.Mission;
import com.hz.core.ObjectData;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

public class MsgHandler {
	public static byte WORLD_REFLASH_BASE = 2;
	public static byte worldReflashType = MsgHandler.WORLD_REFLASH_NONE;
	
	/**
	 * Handles a mission update for the local player. NPC sign states always come first, then
	 * either a reward (flag true) or a new mission (flag false). The NPC mission marks are
	 * refreshed afterwards in both cases.
	 */
	private static final void processMissionTeamMemberAccept(Message msg) {
		Player player = GameWorld.myPlayer;
		if (player != null) {
			processMissionNPCStatus(msg);
			if (msg.getBoolean()) {
				short missionID = msg.getShort();
				// A negative id stops here, so the reward fields that follow are left unread.
				if (missionID < 0) {
					return;
				}
				processMissionReward(player, missionID, msg);
			} else {
				Mission mission = Mission.fromBytes(msg.getBytes());
				player.addMission(mission);
				// Caps the system line at two screen rows of characters. For example, a 240-pixel
				// width with 12-pixel glyphs gives 20 per row, so the text is cut at 40 characters
				// and "..." is added. The chat log still gets the full text.
				int charSize = GameCanvas.SCREEN_WIDTH / Utilities.FONT_WIDTH;
				String text = Utilities.manageString("[Nh\u1eadn nhi\u1ec7m v\u1ee5 /c00ff00%U/p]%U", new String[] { mission.name, mission.desc });
				if (text.length() > charSize * 2) {
					WorldMessage.addSystemChat(String.valueOf(text.substring(0, charSize * 2)) + "...");
				}
				ChatMsg chatMsg = new ChatMsg(6, -1, "", text, (byte) 0);
				ChatMsg.addChatMsg(chatMsg,false);
			}
			GameWorld.checkNPCRelaMissions(false);
		}
	}
	
	/**
	 * Reads a byte count, then that many id and status byte pairs. Pairs for NPCs that are not
	 * found are still consumed, keeping the stream aligned.
	 */
	private static final void processMissionNPCStatus(Message msg) {
		byte count = msg.getByte();
		for (int i = 0; i < count; i++) {
			byte id = msg.getByte();
			byte status = msg.getByte();
			NPC npc = GameWorld.getNpcByID(id, false);
			if (npc != null) {
				npc.setSign(status);
			}
		}
	}
	
	/**
	 * Reads the experience block in fixed order. The max values and the points fields exist on the
	 * wire only when levelUp > 0, and the two trailing ints only when spiritLevelUp > 0. Returns
	 * at once on a null msg or player.
	 */
	public static void processUpLevelMsg(Message msg, Player player, StringBuffer sb) {
		if (msg == null || player == null) {
			return;
		}
		int exp = msg.getInt();
		if (exp > 0) {
			player.addValue(0, exp);
			sb.append(Utilities.manageString("/cFFFF00Exp %U/p\n", new StringBuffer().append(exp).toString()));
		}
		byte levelUp = msg.getByte();
		if (levelUp > 0) {
			sb.append(Utilities.manageString("/c00FF00Ch\u00fac m\u1eebng b\u1ea1n th\u0103ng l\u00ean c\u1ea5p %U/p", new StringBuffer().append(levelUp).toString()));
			player.addValue(106, levelUp);
			int maxHP = msg.getInt(), maxMP = msg.getInt();
			player.addValue(5001, maxHP);
			player.addValue(5002, maxMP);
			short skillPotin = msg.getShort();
			if (skillPotin > 0) {
				player.addValue(5, skillPotin);
				if (sb != null) {
					sb.append(String.valueOf(PowerString.makeColorString("\u0110i\u1ec3m k\u0129 n\u0103ng", 16776960)) + skillPotin + "\n");
				}
			}
			byte attrPotin = msg.getByte();
			if (attrPotin > 0) {
				player.addValue(4, attrPotin);
				if (sb != null) {
					sb.append(String.valueOf(PowerString.makeColorString("\u0110i\u1ec3m thu\u1ed9c t\u00ednh", 16776960)) + attrPotin + "\n");
				}
				player.setTabStatus(true, 16384);
			}
		}

		int spiritExp = msg.getInt();
		if (spiritExp > 0) {
			player.addValue(119, spiritExp);
			sb.append(Utilities.manageString("/cFFFF00EXP Thần Kì%U/p\n", new StringBuffer().append(spiritExp).toString()));
		}

		byte spiritLevelUp = msg.getByte();
		if (spiritLevelUp > 0) {
			sb.append(Utilities.manageString("/c00FF00Ch\u00fac m\u1eebng b\u1ea1n th\u0103ng C\u1ea5p Th\u1ea7n K\u00ec c\u1ea5p %U/p", new StringBuffer().append(spiritLevelUp).toString()));
			player.addValue(118, spiritLevelUp);
			player.addValue(5003, msg.getInt());
			player.addValue(5004, msg.getInt());
		}

		// The effect, the HP/MP restore and the UI refresh run once, even when both levels rise in
		// the same message.
		if (levelUp > 0 || spiritLevelUp > 0) {
			GameView.setLevelUPEffect();
			player.resumeHPMP();
			UIHandler.updateWorldPlayerInfoUI();
			UIHandler.updateWorldIconPoint();

			if (player.getType() == 3 && player.get(106) == 2) {
				if (GameWorld.isLoginSetting(65536) && !GameWorld.isLoginSetting(32)) {
					GameWorld.setGuide(20);
				}
			} else {

				GameCanvas.setWorldEventFlag(1, true);
	            if (player.getLevel() == 3 || player.getLevel() == 5) {
	            	UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
	            	}
			}
		}
	}
	
	public final static String processMissionReward(Player player, int missionID, Message msg) {
		return processMissionReward(player, missionID, msg, true);
	}
	
	/**
	 * Reads one reward block from msg in strict wire order. Every field is consumed whether or not
	 * it is shown, so no read can be dropped, reordered or made conditional without breaking the
	 * fields after it. Returns "" without reading the costs when the player or bag is null. When
	 * toChat is true, the built text also goes to the point messages.
	 */
	public final static String processMissionReward(Player player, int missionID, Message msg, boolean toChat) {
		if (player == null) {
			return "";
		}
		// The finish flag comes first. The mission is completed before any cost or reward is
		// applied.
		if (msg.getBoolean()) {
			Mission.finishMission(player, (short) missionID);
		}
		PlayerBag bag = player.bag;
		if (bag == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		// The first cost is a short, but the next two are ints. The wire widths must stay as read
		// here.
		short coin = msg.getShort();
		int xen = msg.getInt();
		int yen = msg.getInt();
		if (coin > 0) {
			player.addValue(11, -coin);
		}
		if (xen > 0) {
			player.addValue(12, -xen);
		}
		if (yen > 0) {
			player.addValue(13, -yen);
		}
		int oneMoney = msg.getInt();
		if (oneMoney > 0) {
			player.addValue(12, oneMoney);
			sb.append(PowerString.makeColorString(new StringBuffer().append(Model.getMoneyText(12)).append(oneMoney).append(" ").toString(), 16776960));
		}
		int twoMoney = msg.getInt();
		if (twoMoney > 0) {
			player.addValue(13, twoMoney);
			sb.append(PowerString.makeColorString(new StringBuffer().append(Model.getMoneyText(13)).append(twoMoney).append(" ").toString(), 16776960));
		}
		// Experience and level data sit between the money rewards and the pet flag.
		// processUpLevelMsg must therefore run at exactly this point.
		processUpLevelMsg(msg, player, sb);
		if (msg.getBoolean()) {
			parsePetReward(msg, (Player) GameWorld.myPlayer.getPet(), sb);
		}
		short itemID;
		byte count = msg.getByte();
		// Each entry is an int (ignored), a one-byte item id widened by Tool.byte2short, and a
		// byte position. All three are read even though the int is discarded.
		for (int i = 0; i < count; i++) {
			msg.getInt();
			itemID = Tool.byte2short(msg.getByte());
			int posID = msg.getByte();
			bag.removeBagItemByPos(itemID, posID);// 扣除任务道具
		}
		processAddItemMsg(msg, 1);
		// processAddItemMsg collects item text into msg. That text is appended only after it has
		// run.
		sb.append(msg.getMsgInfo()); // 添加道具信息到任务奖励中
		// The getBoolean() call must stay on the left of the &&. It always consumes the flag byte,
		// even when this player is not the city master. Swapping the operands would skip that read
		// and shift every field that follows.
		if (msg.getBoolean() && player.getId() == GameWorld.cityMasterId) {
			MsgHandler.worldReflashType = MsgHandler.WORLD_REFLASH_BASE;
		}
		if (msg.getBoolean()) {
			int skill = msg.getInt();
			if (skill > 0) {
				sb.append(Utilities.manageString("\u0110\u1ed9 C\u1ed1ng Hi\u1ebfn %U\n", new StringBuffer().append(skill).toString()));
			}
			short prosperity = msg.getShort();
			if (prosperity > 0) {
				sb.append(Utilities.manageString("\u0110\u1ed9 ph\u1ed3n vinh c\u1ee7a th\u00e0nh %U\n", new StringBuffer().append(prosperity).toString()));
			}
			short cityMilitaryStrength = msg.getShort();
			if (cityMilitaryStrength > 0) {
				sb.append(Utilities.manageString("Qu\u00e2n l\u1ef1c c\u1ee7a th\u00e0nh %U\n", new StringBuffer().append(cityMilitaryStrength).toString()));
			}
			short countryArea = msg.getShort();
			if (countryArea > 0) {
				sb.append(Utilities.manageString("\u0110\u1ea5t qu\u1ed1c gia %U\n", new StringBuffer().append(countryArea).toString()));
			}
			// Both shorts are read before the check. cp is shown only as a green "+cp" suffix on a
			// positive country prosperity.
			short countryProsperity = msg.getShort();
			short cp = msg.getShort();
			if (countryProsperity > 0) {
				String str = "";
				if (cp > 0) {
					str = PowerString.makeColorString(new StringBuffer().append("+").append(cp).toString(), 0xff00);
				}
				sb.append(Utilities.manageString("\u0110\u1ed9 ph\u1ed3n vinh qu\u1ed1c gia %U\n", new StringBuffer().append(countryProsperity).append(str).toString()));
			}
			short population = msg.getShort();
			if (population > 0) {
				sb.append(Utilities.manageString("S\u1ed1 d\u00e2n qu\u1ed1c gia %U\n", new StringBuffer().append(population).toString()));
			}
			short wood = msg.getShort();
			if (wood > 0) {
				sb.append(Utilities.manageString("G\u1ed7 qu\u1ed1c gia %U\n", new StringBuffer().append(wood).toString()));
			}
			short stone = msg.getShort();
			if (stone > 0) {
				sb.append(Utilities.manageString("\u0110\u00e1 qu\u1ed1c gia %U\n", new StringBuffer().append(stone).toString()));
			}
			short iron = msg.getShort();
			if (iron > 0) {
				sb.append(Utilities.manageString("S\u1eaft qu\u1ed1c gia %U\n", new StringBuffer().append(iron).toString()));
			}
			short countryMilitaryStrength = msg.getShort();
			if (countryMilitaryStrength > 0) {
				sb.append(Utilities.manageString("Qu\u00e2n l\u1ef1c qu\u1ed1c gia %U\n", new StringBuffer().append(countryMilitaryStrength).toString()));
			}
		}
		String s = sb.toString();
		if (toChat) {
			WorldMessage.addPointMsg(s, 0);
		}
		UIHandler.updateWorldPlayerInfoUI();
				return s;
	}
	
	public static Message createTaskAbandonMsg(short missionID) {
		Message msg = new Message(14504);
		msg.putShort(missionID);
		return msg;
	}
	
	private final static void processTaskAbandonMsg(Message msg) {
		byte errorCode = msg.getByte();
		if (errorCode != 0) { // 发生错误
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else { // 成功
			processMissionNPCStatus(msg);
			setMsgTag(14504, msg);
		}
	}
	
	public static Message createBagRefreshMsg() {
		Message msg = new Message(12003);
		msg.putInt(0x0010);
		return msg;
	}
	
	public final static void processBagRefreshMsg(Message msg) {
		byte errorCode = msg.getByte();
		if (errorCode != 0) { // 发生错误
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else { // 成功
			processDataBlockFlagMsg(msg);
			setMsgTag(12003, msg);
		}
	}
	
	public static Message createItemShopListMsg(short shopID) {
		Message msg = new Message(12004);
		msg.putShort(shopID);
		return msg;
	}
	
	public final static void processItemShopListMsg(Message msg) {
		byte errorCode = msg.getByte();
		if (errorCode != 0) { // 发生错误
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else { // 成功
			setMsgTag(12004, msg);
		}
	}
	
	/**
	 * count is sent as a byte, so values above 127 wrap negative. The three price ints are written
	 * only for country shops, and the server reads them only when the flag is true.
	 */
	public static Message createItemShopBuy(short shopID, ShopItem item, int count) {
		boolean flag = Define.isCountryShop(shopID);
		Message msg = new Message(12005);
		msg.putShort(shopID);
		msg.putInt(item.id);
		msg.putByte((byte) count);
		msg.putBoolean(flag);
		if (flag) {
			msg.putInt(item.money1);
			msg.putInt(item.money2);
			msg.putInt(item.money3);
		}
		return msg;
	}
	
	public static Message createItemShopSell(short shopID, int id, short posID, byte count) {
		Message msg = new Message(12006);
		msg.putShort(shopID);
		msg.putInt(id);
		msg.putShort(posID);
		msg.putByte(count);
		return msg;
	}
	
	public final static void processItemShopSell(Message msg) {
		byte errorFlag = msg.getByte();
		if (errorFlag < 0) { // 发生错误
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else { // 成功
			int money = msg.getInt();
			Player player = GameWorld.myPlayer;
			if (player != null) {
				player.setMoneyByType(13, money);
				setMsgTag(12006, msg);
			}
		}
	}
	
	public static Message createChatMsg(int chatType, String targetName, int chatGroup) {
		return createChatMsg(chatType, targetName, chatGroup, 0);
	}
	
	/**
	 * The group int is written only for chat type 5. vipLevel is truncated to a byte.
	 */
	public static Message createChatMsg(int chatType, String targetName, int chatGroup, int vipLevel) {
		Message msg = new Message(13509);
		msg.putByte((byte) chatType);
		msg.putString(targetName);
		msg.putByte((byte) vipLevel);
		if (chatType == 5) {
			msg.putInt(chatGroup);
		}
		return msg;
	}
	
	/**
	 * Removes one unit from the given bag slot only when it holds item 40017 or 42016. Invalid
	 * slots and empty bags are ignored.
	 */
	private final static void processChatSubmit(Message msg) {
		short bagPos = msg.getShort();
		Player player = GameWorld.myPlayer;
		if (player != null) {
			PlayerBag bag = player.bag;
			if (bag == null || !bag.isValidBagPos(bagPos)) {
				return;
			}
			Item item = bag.getItem(bagPos);
			if (item != null) {
				if (item.id == 40017 || item.id == 42016) {
					bag.removeBagItemByPos(bagPos, 1);
				}
			}
		}
	}
	
	/**
	 * count is masked with 0xFF, giving 0 to 255 entries. One msgType applies to all of them.
	 * Within each entry, the VIP byte is present only when bit 0x0100 or 0x1000 is set in extFlag.
	 * The optional blocks then follow in the order 4, 0x8000, 8, 0x80, and that order must match
	 * the sender.
	 */
	private final static void processChatMessageReceive(Message msg) {
		Tool.debug("接收聊天信息");
		int count = msg.getByte() & 0xFF;
		int type = 1, playerID, size;
		short extFlag;
		String sendName, content, remark;
		byte VIPLevel, VIPLevel2;
		Model model;
		ChatMsg chatMsg;
		for (int i = 0; i < count; i++) {
			playerID = msg.getInt();
			sendName = msg.getString();
			VIPLevel = 0;
			VIPLevel2 = 0;
			extFlag = msg.getShort();
			if (Tool.isBit(0x0100, extFlag) || Tool.isBit(0x1000, extFlag)) {
				VIPLevel = msg.getByte();
			}
			content = msg.getString();
			VIPLevel2 = msg.getByte();
			remark = msg.getString();
			type = 1;
			int msgType = msg.getType();
			Tool.debug("接收聊天信息 msgType=" + msgType);
			switch (msgType) {
			case 13510: {
				type = 1;
				if (Tool.isBit(0x2000, extFlag)) {

					type = 11;
					sendName = "";
				}
				break;
			}
			case 13511: {
				type = 2;
				model = GameWorld.getModel(playerID);
				if (model != null) {
					sendName = model.getName();
				}
				break;
			}
			case 13512:
				type = 3;
				break;
			case 13513: {
				type = 4;
				model = GameWorld.getModel(playerID);
				if (model != null) {
					sendName = model.getName();
				}
				break;
			}
			case 13514: {
				type = 5;
				// A private message echoed back for the local player creates no temp talk model.
				if (playerID == GameWorld.getPlayerID()) {
					break;
				}
				model = new Model(playerID, sendName);
				model.setVipLevel(VIPLevel);
				model.setVipLevel2(VIPLevel2);
				model.setRemark(remark);
				ChatMsg.addTempTalkModel(model);
				if (!Tool.isBit(2, extFlag)) {
					GameWorld.setModelSetting(GameWorld.myPlayer, 32768, true);
				}
				break;
			}
			case 13515:
				type = 6;
				break;
			case 13550:
				type = 7;
				break;
			case 13554:
				type = 8;
				break;
			default:
				break;
			}
			chatMsg = new ChatMsg(type, playerID, sendName, content, VIPLevel);
			chatMsg.flag = extFlag;
			chatMsg.VIPLevel2 = VIPLevel2;
			chatMsg.setRemark(remark);
			if (Tool.isBit(4, extFlag)) {
				// 道具信息
				chatMsg.itemIDList = new short[msg.getByte()];
				for (int j = 0; j < chatMsg.itemIDList.length; j++) {
					chatMsg.itemIDList[j] = Tool.byte2short(msg.getByte());
				}
			}
			if (Tool.isBit(0x8000, extFlag)) {
				// 获得金钱ID
				chatMsg.luckMoneyID = msg.getLong();
			}
			if (Tool.isBit(8, extFlag)) {
				size = msg.getByte();
				chatMsg.missionIDList = new short[size];
				for (int j = 0; j < chatMsg.missionIDList.length; j++) {
					chatMsg.missionIDList[j] = msg.getShort();
				}
			}
			if (Tool.isBit(0x80, extFlag)) {
				chatMsg.countryID = msg.getInt();
			}
			// Bit 0x40 sends the message to the notice line as well as chat. Types 13513 and 13514
			// also go to the prompt line.
			if (Tool.isBit(0x40, extFlag)) {
				WorldMessage.addNoticeMsg(chatMsg.getFullText());
				ChatMsg.addChatMsg(chatMsg,false);
			} else {
				if (msgType == 13513 || msgType == 13514) {
					WorldMessage.addPromptMsg(chatMsg.getFullText()); // 玩家私聊录入系统
				}
				if (msgType == 13513 || msgType == 13514) {
					ChatMsg.addChatMsg(chatMsg,false);
				} else {
					ChatMsg.addChatMsg(chatMsg);
				}
			}
		}
	}
	
	/**
	 * Cross-server entries use a different field order from normal chat: extFlag comes after the
	 * remark, and the optional VIP byte is last. No extension blocks are read.
	 */
	private final static void processServerChatMessageReceive(Message msg) {
		Tool.debug("接收跨服聊天信息");
		int count = msg.getByte() & 0xFF;
		String serverName, sendName, content, remark;
		int playerID, msgType = 8;
		short extFlag;
		byte VIPLevel, VIPLevel2;
		ChatMsg chatMsg;
		for (int i = 0; i < count; i++) {
			serverName = msg.getString();
			playerID = msg.getInt();
			sendName = msg.getString();
			content = msg.getString();
			VIPLevel2 = msg.getByte();
			remark = msg.getString();
			extFlag = msg.getShort();
			VIPLevel = 0;
			if (Tool.isBit(0x0100, extFlag) || Tool.isBit(0x1000, extFlag)) {
				VIPLevel = msg.getByte();
			}
			chatMsg = new ChatMsg(msgType, playerID, sendName, content, VIPLevel);
			chatMsg.flag = extFlag;
			chatMsg.setRemark(remark);
			chatMsg.serverName = serverName;

			chatMsg.VIPLevel2 = VIPLevel2;
			ChatMsg.addChatMsg(chatMsg);
		}
	}

	/**
	 * Pet changes for the local player are ignored here. A null pet is still stored, which clears
	 * the model's pet.
	 */
	public final static void processPetChangeNotifyMsg(Message msg) {
		int playerID = msg.getInt();
		Model model = GameWorld.getModel(playerID);
		if (model != null && model.getId() != GameWorld.getPlayerID()) {
			Model mPet = MyPet.fromBytesOtherPlayer(msg, model);
			if (mPet != null) {
				mPet.refreshWorldSprite();
			}
			model.setPet(mPet);
		}
	}
	
	public static Message createMailListMsg(int page, byte start, short num) {
		Message msg = new Message(11007);
		msg.putByte((byte) page);
		msg.putByte(start);
		msg.putShort(num);
		return msg;
	}
	
	public final static void processMailListMsg(Message msg) {
		short ret = msg.getShort();
		if (ret < 0) { // 发生错误
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else { // 成功
			// Rewinds msg so the receiver of the tag parses it from the start, including the
			// result short.
			msg.reset();
			setMsgTag(11007, msg);
		}
	}
	
	public static Message createMailDetailMsg(long id) {
		Message msg = new Message(11008);
		msg.putLong(id);
		return msg;
	}
	
	public final static void processMailDetailMsg(Message msg) {
		byte result = msg.getByte();
		if (result < 0) { // 发生错误
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else { // 成功
			setMsgTag(11008, msg);
		}
	}
	
	public static Message createMailSendByID(Mail mail, int playerID) {
		return createMailSendMsg(mail, (byte) 1, playerID, null, null);
	}
	
	public static Message createMailSendByName(Mail mail, String userName) {
		return createMailSendMsg(mail, (byte) 2, -1, userName, null);
	}
	
	public static Message createMailSendByUID(Mail mail, String uID) {
		return createMailSendMsg(mail, (byte) 3, -1, null, uID);
	}
	
	/**
	 * Returns null for a null mail. The item count is the number of non-null attachments, written
	 * as a byte before the items themselves. Null slots are skipped in both passes, so the count
	 * and the entries match.
	 */
	public static Message createMailSendMsg(Mail mail, byte type, int playerID, String userName, String uID) {
		if (mail == null) {
			return null;
		}
		Message msg = new Message(11009);
		msg.putString(mail.getContent());
		msg.putInt(mail.money1);
		msg.putInt(mail.money2);
		msg.putInt(mail.money3);
		msg.putInt(mail.reqMoney1);
		msg.putInt(mail.reqMoney2);
		msg.putInt(mail.reqMoney3);
		byte len = 0;
		Item[] mailItems = mail.attachItem;
		if (mailItems != null && mailItems.length > 0) {
			for (Item temp : mailItems) {
				if (temp != null) {
					len++;
				}
			}
		}
		msg.putByte(len);
		if (len > 0) {
			for (Item temp : mailItems) {
				if (temp != null) {
					msg.putShort(temp.slotPos);// 道具位置
					msg.putInt(temp.id);
					msg.putByte((byte) temp.quantity);// 数量
				}
			}
		}
		// A UID target is resolved to a player id and sent as type 1, so the server only ever sees
		// type 1 or type 2.
		if (type == 3) { // UID
			playerID = Define.getIdByAreaID(uID, GameWorld.getPlayerID());
			type = 1;
		}
		msg.putByte(type);
		switch (type) {
		case 1: // 角色ID
			msg.putInt(playerID);
			break;
		case 2: // 角色名
			msg.putString(userName);
			break;
		default:
			break;
		}
		return msg;
	}
	
	public final static void processMailSendMsg(Message msg) {
		byte result = msg.getByte();
		if (result < 0) { // 发生错误
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else { // 成功
			setMsgTag(11009, msg);
		}
	}
	
	/**
	 * The mail id is cast to int for the event id. The event expires 120000 ms, or two minutes,
	 * after receipt.
	 */
	public final static void processMailNotifyMsg(Message msg) {
		long mailID = msg.getLong();
		String userName = msg.getString();
		GameWorld.setModelSetting(GameWorld.myPlayer, 8192, true);
		ObjectData eventData = ObjectData.fromPlayerEventBytes((int) mailID, 0, (byte) 100, System.currentTimeMillis() + 120000, GameText.getText(86), userName, "", "");
		GameWorld.addPlayerEvent(eventData);

	}
	
	public static Message createMailSendGMMsg(int type, String content) {
		Message msg = new Message(11010);
		msg.putByte((byte) type);
		msg.putString(content);
		return msg;
	}
	
	public final static void processMailSendGMMsg(Message msg) {
		byte result = msg.getByte();
		if (result < 0) { // 发生错误
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else { // 成功
			setMsgTag(11010, msg);
		}
	}
	
	public static Message createMailAttachMsg(Mail mail, int pos) {
		if (mail == null) {
			return null;
		}
		Message msg = new Message(11011);
		msg.putLong(mail.id);
		msg.putBoolean(mail.isTypeBit(64));
		msg.putBoolean(true);
		msg.putInt(pos);
		return msg;
	}
	
	/**
	 * The three money ints arrive in type order 11, 12, 13, before the item block. Their text is
	 * stored in msg ahead of the item text.
	 */
	public final static void processMailAttachMsg(Message msg) {
		byte errorCode = msg.getByte();
		if (errorCode < 0) { // 发生错误
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else { // 成功
			Player player = GameWorld.myPlayer;
			if (player != null) {
				int money;
				StringBuffer sb = new StringBuffer();
				money = msg.getInt();
				player.setMoneyByType(11, money, sb);
				money = msg.getInt();
				player.setMoneyByType(12, money, sb);
				money = msg.getInt();
				player.setMoneyByType(13, money, sb);
				msg.addTempSb(sb.toString());
				processAddItemMsg(msg, 3); // 添加道具到背包
				setMsgTag(11011, msg);
			}
		}
	}
	
	public static Message createMailBackMsg(long id) {
		Message msg = new Message(11012);
		msg.putLong(id);
		return msg;
	}
	
	public final static void processMailBackMsg(Message msg) {
		byte result = msg.getByte();
		if (result < 0) { // 发生错误
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else { // 成功
			setMsgTag(11012, msg);
		}
	}
	
	public static Message createMailDeleteMsg(long id) {
		Message msg = new Message(11013);
		msg.putLong(id);
		return msg;
	}
	
	public final static void processMailDeleteMsg(Message msg) {
		byte result = msg.getByte();
		if (result < 0) { // 发生错误
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else { // 成功
			setMsgTag(11013, msg);
		}
	}
	
	public static Message createPetSeeMsg(short petID) {
		Message msg = new Message(15502);
		msg.putShort(petID);
		return msg;
	}
	
	public static void processPetSeeMsg(Message msg) {
		byte result = msg.getByte();
		if (result < 0) { // 发生错误
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else { // 成功
			setMsgTag(15502, msg);
		}
	}
}
