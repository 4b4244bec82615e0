/*
 * Holds a player as shown in list screens (friends, blacklist, master board, country members,
 * character market, monster book) and provides static helpers that build a request, block on
 * MsgHandler.waitForRequest, read the reply from MsgHandler.getReceiveMsg and pass the parsed data
 * to UIHandler windows. Context menus pair a label vector with a parallel vector of numeric action
 * ids that the UI layer dispatches on. Some instances also serve as per-screen state: search and
 * filter indexes plus the last fetched market and master pages, which the static list requests
 * read and overwrite. The static fields isVipType, isSuperType and questionId carry quiz state
 * from doOpenQuestion to answerSelect. Every reply is read field by field, so read order must
 * match the server's layout exactly.
 */
package com.hz.actor;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.City;
import com.hz.core.Country;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.OpenVip;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class ListPlayer extends Player {
	public static final byte ACTOR_ACCEPTDISCIPLE_FIND_TYPE_ALL = 3;
	public static final byte ACTOR_ACCEPTDISCIPLE_FIND_TYPE_OFFLINE = 2;
	public static final byte ACTOR_ACCEPTDISCIPLE_FIND_TYPE_ONLINE = 1;
	/**
	 * Bits of the flag byte in a country-member entry; if either bit is set, a VIP level byte
	 * follows in the reply.
	 */
	public static final short FAG_IS_PHOTO = 0x0001;//有证拍照
    public static final short FAG_IS_VIP = 0x0002;//是否是VIP
	/**
	 * Single-bit masks tested against flag through isFlag; VIP and VIP_CQ each mean a VIP byte
	 * follows in a relation list entry, and TEACHER is set locally on tutor entries.
	 */
	public static final byte FRIEND_FLAG_IS_VIP = 1;
	public static final byte FRIEND_FLAG_IS_GM = 2;
	public static final byte FRIEND_FLAG_IS_TEACHER = 4;
	public static final byte FRIEND_FLAG_IS_VIP_CQ = 8;
	/**
	 * Values for bookListType in doMonsterBookListMsg, which choose the header layout and whether
	 * each entry carries a "has details" boolean.
	 */
	public static final int MONSTER_BOOK_ALL_OPEN = 1;
	public static final int MONSTER_BOOK_OPEN = 2;
	/**
	 * Relation bit set read from the server, or FRIEND_FLAG_IS_TEACHER for tutor entries; tested
	 * with isFlag.
	 */
	public byte flag;
	/**
	 * Holds minutes offline for country members (read by getOnlineDesc), and an absolute
	 * millisecond timestamp for getLeaveTime and getLongLeaveTime.
	 */
	public long times;
	/**
	 * Body style 0..MAX_MODEL-1 during character creation, read by setStyleDataToIcon; in relation
	 * lists it holds the server's extra byte, and getListDesc adds a master or disciple label when
	 * it is 3 or 4.
	 */
	public byte model;
	/**
	 * Grid coordinates kept as bytes; setGridXY narrows its ints, so values outside -128..127
	 * wrap.
	 */
	private byte gridX;
	private byte gridY;
	/**
	 * Seller id filled from a market buy-list entry.
	 */
	public int ownerId;
	public short countryBookNum;
	public String disciple;
	public String killInfo;
	public int luckNum;
	public String manifesto;
	public int mapId;
	public String rewardDate;
	public int rewardMoney2;
	public int rewardMoney3;
	public Item rewarditem;
	/**
	 * Asking price of a character on the market; set from the reply or after doActorSell succeeds.
	 */
	public int sellPrice;
	/**
	 * Copy of the sprite built for a buy-list entry, kept apart from the player sprite.
	 */
	public GameSprite sellSprite;
	/**
	 * Holds the colour image decoded in doMonsterBookDetailMsg.
	 */
	public Object tempObj;
	public String winnerList;


    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }
	/**
	 * Map name, sent only for online friends; monster book entries reuse it for their location
	 * text.
	 */
	public String mapName;

	/**
	 * True when any bit of the mask is set in flag; for example, flag 5 with mask 4 gives true,
	 * and mask 2 gives false.
	 */
	public boolean isFlag(int flag){
		return (this.flag&flag)!=0;
	}




	/**
	 * Both values are cast to byte, so callers must keep them within byte range.
	 */
	public void setGridXY(int x,int y){
		this.gridX = (byte) x;
		this.gridY = (byte) y;
	}

	public byte getGridX() {
		return gridX;
	}


	public byte getGridY() {
		return gridY;
	}

    /**
     * Reads one escort-team member: id, then a type byte that picks the class. Type 3 builds a
     * plain Player; type 5 builds a Mercenary and reads an extra short group id before the fields
     * shared by both. The read order must match the reply or every later field is misread.
     */
    public static Player fromBytesToEscortTeam(Message msg) {
        if(msg == null) {
            return null;
        }
        int id = msg.getInt();
        byte type = msg.getByte();
        Player player = null;
        if(type == 3) {
            player = new Player();
        } else if(type == 5) {
            player = new Mercenary();
            ((Mercenary) player).groupId = msg.getShort();
        }
        player.id = id;
        player.icon1 = msg.getInt();
        player.icon2 = msg.getInt();
        player.icon3 = msg.getInt();
        player.name = msg.getString();
        player.level = msg.getByte();
        player.job = msg.getByte();
        player.hp = msg.getInt();
        player.hpMax = msg.getInt();
        // The sprite is built last, after every field from the reply has been set.
        player.setPlayerSprite(player.createSprite(false));
        return player;
    }

	/**
	 * Parses one country member entry, using setters so that sex and job are also written into
	 * icon1. Fields are read in fixed order: id, name, level, job, sex, rank, honour, book count,
	 * online flag, optional minutes, flag byte, optional VIP byte, status byte.
	 */
	public static ListPlayer fromBytesToCountryAssingMem(Message msg) {
		if(msg == null) {
			return null;
		}
		ListPlayer player = new ListPlayer();
		player.setId(msg.getInt());
		player.setName(msg.getString());
		player.setLevel(msg.getByte());
		player.setJob(msg.getByte());
		player.setSex(msg.getByte());
		player.setCountryRank(msg.getByte());
		player.countryHonor = msg.getInt();
		player.countryBookNum = msg.getShort();
		// When the player is offline an int of minutes offline follows; when online, no time is
		// sent and status bit 1 marks the player as online.
		if(!msg.getBoolean()) {
			player.times = msg.getInt();
		} else {
			player.setStatusBit(1);
		}
        byte flag = msg.getByte();
        // The VIP byte is present only when the photo or VIP bit is set; reading it in any other
        // case would shift the status byte.
        if (Tool.isBit(FAG_IS_PHOTO,flag)||Tool.isBit(FAG_IS_VIP,flag)) {
            player.setVipLevel(msg.getByte());
        }
		// Status 1 sets status bit 262144 and status 2 sets bit 65536; any other value sets
		// nothing.
		byte status = msg.getByte();
		if(status == 1) {
			player.setStatusBit(262144);
		} else if(status == 2) {
			player.setStatusBit(65536);
		}
		return player;
	}

	/**
	 * Online players get text 174. For others, times is treated as minutes: an empty time string
	 * gives text 175; otherwise the result is the time string followed by text 176.
	 */
	public String getOnlineDesc() {
		if(isStatusBit(1)) {
			return GameText.getText(174);
		}
		// times is narrowed to int here, because in this use it counts minutes, not milliseconds.
		String timeStr = Utilities.getTimeStrByMin((int)times, false);
		if(Tool.isNullText(timeStr)) {
			return GameText.getText(175);
		}
		return timeStr + GameText.getText(176);
	}

	/**
	 * Builds "name (level-text job)", where text 177 is a template whose %U is replaced by the
	 * level.
	 */
	public String getWarTopNameInfo() {
		StringBuffer phoneinfo = new StringBuffer();
		phoneinfo.append(getName()).append(" (").append(Utilities.manageString(GameText.getText(177),
            					String.valueOf(getLevel())))
				.append(Define.getJobString(getJob()))
				.append(")");
		return phoneinfo.toString();
	}

	public String getMapName() {
		return mapName;
	}

	public void setMapName(String mapName) {
		this.mapName = mapName;
	}

	public long getTimes() {
		return times;
	}

	/**
	 * Converts the stored timestamp through Utilities.getPlanTime.
	 */
	public int getLongLeaveTime() {
		return Utilities.getPlanTime(times);
	}

	/**
	 * Treats times as an absolute millisecond deadline and returns the time left, rounded up to
	 * whole minutes, or an empty string once it has passed.
	 */
	public String getLeaveTime() {
		long timeLeave = this.getTimes() - System.currentTimeMillis();
		if(timeLeave<= 0) {
			return "";
		}
		// Example: 90,001 ms left gives 1 whole minute plus a remainder, so 2 minutes are shown;
		// exactly 60,000 ms gives 1.
		int minute = (int)(timeLeave/(60L*1000));
		if(timeLeave%(60L*1000)>0) {
			minute++;
		}
		return  Utilities.getTimeStrByMin(minute, true);
	}

	public void setTimes(long times) {
		this.times = times;
	}

	public byte getModel() {
		return model;
	}

	public void setModel(byte model) {
		this.model = model;
	}

	/**
	 * Besides the base setter, the sex is written into bit 0 of icon1 so that the sprite matches.
	 * For example, icon1 0x2A with sex 1 becomes 0x2B.
	 */
	public void setSex(byte sex) {
	    super.setSex(sex);
        // Clears bit 0 before OR-ing, so a previous sex value cannot survive.
        icon1 &= 0xFFFFFFFE;
        icon1 |= (sex & 0x1) << 0;
	}

	/**
	 * Writes the low two bits of race into bits 1-2 of icon1; the mask 0xFFFFFFF9 clears exactly
	 * those two bits first.
	 */
	public void setRace(byte race) {
	    super.setRace(race);
        icon1 &= 0xFFFFFFF9;
        icon1 |= (race & 0x3) << 1;
	}

	/**
	 * Writes the low four bits of job into bits 3-6 of icon1; 0xFFFFFF87 clears 0x78 first. For
	 * example, job 5 adds 5<<3 = 0x28.
	 */
	public void setJob(byte job) {
	    super.setJob(job);
        icon1 &= 0xFFFFFF87;
        icon1 |= (job & 0xF) << 3;
	}

	/**
	 * Rolls a random appearance for the creation screen. Race must be set before initJobByRace,
	 * because the job is looked up from the race.
	 */
	public static ListPlayer getRandomCreatePlayer() {
		ListPlayer player = new ListPlayer();
		player.setSex((byte)Tool.rand(0, 1));
		player.setRace((byte)Tool.rand(0, 1));
		// Always starts with the first job option for the rolled race.
		player.initJobByRace(0);
		player.model = (byte)Tool.rand(MAX_MODEL);
		return player;
	}

	/**
	 * Records which of the race's job options is selected (MAX_JOB_SELECT options), then sets the
	 * job through setJob so that icon1 follows.
	 */
	public void initJobByRace(int index) {
		jobSelectIndex = (byte) index;
		setJob(Define.getJobByRace(race, index));
	}

	public static final int MAX_MODEL = 3;
	public byte jobSelectIndex;
	public static final int MAX_JOB_SELECT = 2;
	/**
	 * Rebuilds icon1 from nothing: sex in bit 0, race in bits 1-2, job in bits 3-6, then
	 * setHandAndFeet, then hand and feet codes taken from model.
	 */
	public void setStyleDataToIcon() {
		int icon = 0;
		icon |= (getSex() & 0x1) << 0;
		icon |= (getRace() & 0x3) << 1;
		icon |= (getJob() & 0xF) << 3;
		// setHandAndFeet is applied before the model-based bits are OR-ed in below.
		icon = setHandAndFeet(icon);
		int hand = 1;
		int feet = 1;
		// Model 0 maps to hand 1 and feet 1, model 1 to hand 2 and feet 1, model 2 to hand 3 and
		// feet 2; any other value keeps 1 and 1.
		switch (model) {
		case 0: {
			hand = 1;
			feet = 1;
			break;
		}
		case 1: {
			hand = 2;
			feet = 1;
			break;
		}
		case 2: {
			hand = 3;
			feet = 2;
			break;
		}
		default:
			break;
		}
    	// Hand goes in at bit 7 and feet at bit 13; for model 2 this adds 3<<7 = 0x180 and 2<<13 =
    	// 0x4000.
    	icon |= (hand&0xf)<<7;
    	icon |= (feet&0xf)<<13;
		setIcon1(icon);
	}

	/**
	 * Screen identifiers passed as uiType to doShowPlayerMenu; each chooses a different set of
	 * menu entries.
	 */
	public static final int UI_INTO_NEAR_LIST = 0;
	public static final int UI_INTO_TYPE_CHAT = 1;
	public static final int UI_INTO_FRIEND_LIST = 2;
	public static final int UI_INTO_BLACK_LIST = 3;
	public static final int UI_INTO_TEMP_TALK = 4;
	public static final int UI_INTO_COUNTRY_MEM = 5;
	public static final int UI_INTO_COUNTRY_APPLY = 6;
	public static final int UI_INTO_ESCORT_TEAM = 7;
	public static final int UI_INTO_COUNTRY_OTHER_MEM = 8;
	public static final int UI_INTO_MASTER_LIST = 9;
	public static final int UI_INTO_SOLDIER_LIST = 10;
	public static final int UI_INTO_SOLDIER_APPLY = 11;
	public static final int UI_INTO_WARTOP_LIST = 12;
	public static final int UI_INTO_PHOTO_LIST = 13;
	public static final int UI_INTO_RANK_LIST = 14;
	public static final int UI_INTO_ACTOR_SELL_LIST = 15;
	public static final int UI_INTO_MASTER_SHOP_LIST = 16;
	public static final int UI_INTO_LOTTERY_DRAW_PLAYER = 17;
	public static final int UI_INTO_ARENA_SEE_OTHER = 18;
	public static final int UI_INTO_CLOSEFRIEND_LIST = 19;
	/**
	 * Kinds of conditional entries that addPlayerMenu adds only when their requirement holds.
	 */
	private static final int MENU_VIEW_PHOTO = 0;
	private static final int MENU_VIEW_CARD = 1;
	private static final int MENU_VIEW_CITY = 2;
	private static final int MENU_INVITE_COUNTRY = 3;
	private static final int MENU_ADD_MASTER = 4;
	/**
	 * Builds the menu only to get its action ids: no handler, isReturn true, so no window is
	 * created.
	 */
	public static Vector doShowPlayerMenu(Model player, int uiType) {
		return doShowPlayerMenu(null, player, uiType, true, null);
	}
	/**
	 * Builds and shows the menu on the given handler.
	 */
	public static void doShowPlayerMenu(UIHandler handler, Model player, int uiType) {
		doShowPlayerMenu(handler, player, uiType, false, null);
	}
	/**
	 * As above, and passes value through to createTitleChoiceMenu; the master board uses it for
	 * the manifesto text.
	 */
	public static void doShowPlayerMenu(UIHandler handler, Model player, int uiType, String value) {
		doShowPlayerMenu(handler, player, uiType, false, value);
	}
	/**
	 * Builds two parallel vectors in step through addChoiceMenu, so label i always matches action
	 * id i, and entries appear in the order they are added. Returns null when the target is null
	 * or has tab status 64, or when there is no own player; otherwise it returns the id vector
	 * whether or not a window was shown.
	 */
	private static Vector doShowPlayerMenu(UIHandler handler, Model player, int uiType,
			boolean isReturn, String value) {
		// Targets with tab status 64 get no menu at all.
		if(player == null || player.isTabStatus(64)) {
			return null;
		}
		Player myPlayer = GameWorld.myPlayer;
		if(myPlayer == null) {
			return null;
		}
		UIObject uiObj = null;
		if(handler != null) {
			uiObj = handler.getUIObject();
		}
		ChatMsg chatData = null;
		if(uiObj != null) {
			chatData = uiObj.getChatMsg();
		}
		boolean isMallActor = player.isShopMode();
		boolean isBattleRemote = player.isBattleRemote();
		Vector vChoiceMenu = new Vector();
		Vector vMenuID = new Vector();
		boolean isOtherPlayer = false;
		// Counts as another player only when the id differs from ours and is at least 10.
		if(player.getId() != GameWorld.getPlayerID() && player.getId()>=10) {
			isOtherPlayer = true;
		}
		if(isOtherPlayer) {
			// Every screen except the market starts with entries 11000 and 11010 for other
			// players.
			if(uiType != UI_INTO_ACTOR_SELL_LIST) {
				addChoiceMenu(vChoiceMenu, GameText.getText(106), vMenuID, 11000);
				addChoiceMenu(vChoiceMenu, GameText.getText(180), vMenuID, 11010);
			}
		}
		switch (uiType) {
		case UI_INTO_NEAR_LIST: {
			if(isBattleRemote) {
				addChoiceMenu(vChoiceMenu, GameText.getText(181), vMenuID, 11280);
			}
			if(isMallActor) {
				addChoiceMenu(vChoiceMenu, GameText.getText(137), vMenuID, 11007);
			}
			if(!isMallActor) {
				if(!myPlayer.isMember() && !player.isPlayerTeam() && !myPlayer.getMemberById(player.id)) {
					addChoiceMenu(vChoiceMenu, GameText.getText(184), vMenuID, 11008);
				}
				if(!myPlayer.isPlayerTeam()) {
					addChoiceMenu(vChoiceMenu, GameText.getText(16), vMenuID, 11009);
				}
				if(!Model.isSameTeam(myPlayer, player) && !player.isMember()) {
					addChoiceMenu(vChoiceMenu, GameText.getText(22), vMenuID, 11003);
				}
			}
			addChoiceMenu(vChoiceMenu, GameText.getText(42), vMenuID, 11246);
			addPlayerMenu(vChoiceMenu, vMenuID, MENU_ADD_MASTER, player);
			addChoiceMenu(vChoiceMenu, GameText.getText(183), vMenuID, 11001);
			addChoiceMenu(vChoiceMenu, GameText.getText(131), vMenuID, 11002);
			addPlayerMenu(vChoiceMenu, vMenuID, MENU_INVITE_COUNTRY, player);
			addChoiceMenu(vChoiceMenu, GameText.getText(135), vMenuID, 11005);
			addPlayerMenu(vChoiceMenu, vMenuID, MENU_VIEW_CARD, player);
			addPlayerMenu(vChoiceMenu, vMenuID, MENU_VIEW_PHOTO, player);
			// Login setting bit 256 gates the two extra entries for nearby players.
			if(Tool.isBit(256, GameWorld.loginSetting)) {
				addChoiceMenu(vChoiceMenu, GameText.getText(182), vMenuID, 11290);
				addChoiceMenu(vChoiceMenu, "Thể hiện tình cảm", vMenuID, 11346);
			}
			break;
		}
		case UI_INTO_TYPE_CHAT: { 		//聊天
			// Chat entries depend on the chat message: attached item, lucky money, mission,
			// country, and flag bits 5, 0 and 9 each add their own actions.
			if(chatData != null) {
				if(chatData.isHaveItem()) {
					addChoiceMenu(vChoiceMenu, GameText.getText(185), vMenuID, 11250);
				}
                if (chatData.isLuckMoney()) {
                    addChoiceMenu(vChoiceMenu, "Đoạt Lì Xì", vMenuID, 11041);
                }
				if(chatData.isHaveMission()) {
					addChoiceMenu(vChoiceMenu, GameText.getText(186), vMenuID, 11251);
				}
				if(chatData.isCountry()) {
					addChoiceMenu(vChoiceMenu, GameText.getText(187), vMenuID, 11286);
				}
				if(Tool.isBit(1<<5, chatData.flag)) {
					addChoiceMenu(vChoiceMenu, GameText.getText(188), vMenuID, 11258);
					addChoiceMenu(vChoiceMenu, GameText.getText(189), vMenuID, 11301);
				}
				if(Tool.isBit(1<<0, chatData.flag)) {
					addChoiceMenu(vChoiceMenu, GameText.getText(190), vMenuID, 11038);
				}
				if (Tool.isBit(1<<9, chatData.flag)) {
					addChoiceMenu(vChoiceMenu, GameText.getText(191), vMenuID, 11302);
				}
			}
			if(isOtherPlayer) {
				addChoiceMenu(vChoiceMenu, GameText.getText(183), vMenuID, 11001);
				addChoiceMenu(vChoiceMenu, GameText.getText(131), vMenuID, 11002);
				addChoiceMenu(vChoiceMenu, GameText.getText(42), vMenuID, 11246);
				// Team entries appear only for messages from chat channels 2 and 5.
				if(chatData != null && (chatData.channel == 2 || chatData.channel == 5))	{
					addChoiceMenu(vChoiceMenu, GameText.getText(184), vMenuID, 11008);
					addChoiceMenu(vChoiceMenu, GameText.getText(16), vMenuID, 11009);
				}
				addChoiceMenu(vChoiceMenu, GameText.getText(135), vMenuID, 11005);
				addPlayerMenu(vChoiceMenu, vMenuID, MENU_VIEW_CARD, player);
			}
			// Lucky-money messages never get entries 11241 or 11242; channel 6 also skips 11241.
			if (chatData != null && chatData.channel != 6 && !chatData.isLuckMoney()) {
				addChoiceMenu(vChoiceMenu, GameText.getText(192), vMenuID, 11241);
			}
			if (chatData != null && !chatData.isLuckMoney()) {
				addChoiceMenu(vChoiceMenu, GameText.getText(193), vMenuID, 11242);
			}
			break;
		}
		case UI_INTO_FRIEND_LIST: {		//联系人
			addChoiceMenu(vChoiceMenu, "Sửa ghi chú", vMenuID, 11336);
			addChoiceMenu(vChoiceMenu, GameText.getText(42), vMenuID, 11246);
			addChoiceMenu(vChoiceMenu, GameText.getText(194), vMenuID, 11011);
			addChoiceMenu(vChoiceMenu, GameText.getText(131), vMenuID, 11002);
			addChoiceMenu(vChoiceMenu, GameText.getText(195), vMenuID, 11248);
			addPlayerMenu(vChoiceMenu, vMenuID, MENU_ADD_MASTER, player);
			addChoiceMenu(vChoiceMenu, GameText.getText(184), vMenuID, 11008);
			addChoiceMenu(vChoiceMenu, GameText.getText(16), vMenuID, 11009);
			addPlayerMenu(vChoiceMenu, vMenuID, MENU_INVITE_COUNTRY, player);
			addChoiceMenu(vChoiceMenu, GameText.getText(135), vMenuID, 11005);
			addPlayerMenu(vChoiceMenu, vMenuID, MENU_VIEW_CARD, player);
			addChoiceMenu(vChoiceMenu, GameText.getText(190), vMenuID, 11038);
			break;
		}
		case UI_INTO_BLACK_LIST: {
			addChoiceMenu(vChoiceMenu, "Sửa ghi chú", vMenuID, 11336);
			addChoiceMenu(vChoiceMenu, GameText.getText(138), vMenuID, 11011);
			addChoiceMenu(vChoiceMenu, GameText.getText(183), vMenuID, 11001);
			addChoiceMenu(vChoiceMenu, GameText.getText(135), vMenuID, 11005);
			addPlayerMenu(vChoiceMenu, vMenuID, MENU_VIEW_CARD, player);
			addChoiceMenu(vChoiceMenu, GameText.getText(190), vMenuID, 11038);
			break;
		}
		case UI_INTO_TEMP_TALK:
		case UI_INTO_RANK_LIST:
		case UI_INTO_MASTER_SHOP_LIST:
		case UI_INTO_LOTTERY_DRAW_PLAYER:
		case UI_INTO_ARENA_SEE_OTHER: {
			addPlayerMenu(vChoiceMenu, vMenuID, MENU_ADD_MASTER, player);
			addChoiceMenu(vChoiceMenu, GameText.getText(183), vMenuID, 11001);
			addChoiceMenu(vChoiceMenu, GameText.getText(131), vMenuID, 11002);
			addChoiceMenu(vChoiceMenu, GameText.getText(42), vMenuID, 11246);
			addPlayerMenu(vChoiceMenu, vMenuID, MENU_INVITE_COUNTRY, player);
			addChoiceMenu(vChoiceMenu, GameText.getText(135), vMenuID, 11005);
			addPlayerMenu(vChoiceMenu, vMenuID, MENU_VIEW_CARD, player);
			addChoiceMenu(vChoiceMenu, GameText.getText(190), vMenuID, 11038);
			addChoiceMenu(vChoiceMenu, GameText.getText(182), vMenuID, 11290);
			break;
		}
		// Lower country rank numbers are higher ranks: entries appear only when my rank is
		// positive and smaller than the target's.
		case UI_INTO_COUNTRY_MEM: {
			byte countryRank = myPlayer.getCountryRank();
			// Example: my rank 2 and target rank 5 add 11018 and 11161 but not 11162, which needs
			// rank 1; rank 4 gets only 11018.
			if(countryRank > 0 && countryRank < player.getCountryRank()) {
				if(countryRank >= 1 && countryRank <= 4) {
					addChoiceMenu(vChoiceMenu, GameText.getText(197), vMenuID, 11018);
				}
				if(countryRank >= 1 && countryRank < 4) {
					addChoiceMenu(vChoiceMenu, GameText.getText(198), vMenuID, 11161);
				}
				if(countryRank == 1) {
					addChoiceMenu(vChoiceMenu, GameText.getText(199), vMenuID, 11162);
				}
			}
			addChoiceMenu(vChoiceMenu, GameText.getText(42), vMenuID, 11246);
			addChoiceMenu(vChoiceMenu, GameText.getText(183), vMenuID, 11001);
			addChoiceMenu(vChoiceMenu, GameText.getText(131), vMenuID, 11002);
			addChoiceMenu(vChoiceMenu, GameText.getText(135), vMenuID, 11005);
			addPlayerMenu(vChoiceMenu, vMenuID, MENU_VIEW_CARD, player);
			addChoiceMenu(vChoiceMenu, GameText.getText(190), vMenuID, 11038);
			break;
		}
		case UI_INTO_ESCORT_TEAM: {
			addChoiceMenu(vChoiceMenu, GameText.getText(42), vMenuID, 11246);
			break;
		}
		case UI_INTO_COUNTRY_OTHER_MEM: {
			addChoiceMenu(vChoiceMenu, GameText.getText(42), vMenuID, 11246);
			addChoiceMenu(vChoiceMenu, GameText.getText(183), vMenuID, 11001);
			addChoiceMenu(vChoiceMenu, GameText.getText(131), vMenuID, 11002);
			addChoiceMenu(vChoiceMenu, GameText.getText(135), vMenuID, 11005);
			addPlayerMenu(vChoiceMenu, vMenuID, MENU_VIEW_CARD, player);
			addChoiceMenu(vChoiceMenu, GameText.getText(190), vMenuID, 11038);
			break;
		}
		case UI_INTO_MASTER_LIST: {		//师徒
			addChoiceMenu(vChoiceMenu, "Sửa ghi chú", vMenuID, 11336);
			addChoiceMenu(vChoiceMenu, GameText.getText(42), vMenuID, 11246);
			addChoiceMenu(vChoiceMenu, GameText.getText(195), vMenuID, 11248);
			addChoiceMenu(vChoiceMenu, GameText.getText(196), vMenuID, 11253);
			addPlayerMenu(vChoiceMenu, vMenuID, MENU_INVITE_COUNTRY, player);
			addChoiceMenu(vChoiceMenu, GameText.getText(135), vMenuID, 11005);
			addPlayerMenu(vChoiceMenu, vMenuID, MENU_VIEW_CARD, player);
			addChoiceMenu(vChoiceMenu, GameText.getText(190), vMenuID, 11038);
			break;
		}
		case UI_INTO_SOLDIER_LIST: {
			addChoiceMenu(vChoiceMenu, GameText.getText(200), vMenuID, 30104);
			addChoiceMenu(vChoiceMenu, GameText.getText(42), vMenuID, 11246);
			addChoiceMenu(vChoiceMenu, GameText.getText(183), vMenuID, 11001);
			addChoiceMenu(vChoiceMenu, GameText.getText(131), vMenuID, 11002);
			addChoiceMenu(vChoiceMenu, GameText.getText(135), vMenuID, 11005);
			addPlayerMenu(vChoiceMenu, vMenuID, MENU_VIEW_CARD, player);
			addChoiceMenu(vChoiceMenu, GameText.getText(190), vMenuID, 11038);
			break;
		}
		case UI_INTO_WARTOP_LIST: {
			addChoiceMenu(vChoiceMenu, GameText.getText(42), vMenuID, 11246);
			break;
		}
		case UI_INTO_PHOTO_LIST: {
			addChoiceMenu(vChoiceMenu, GameText.getText(190), vMenuID, 11038);
			addChoiceMenu(vChoiceMenu, GameText.getText(183), vMenuID, 11001);
			addChoiceMenu(vChoiceMenu, GameText.getText(42), vMenuID, 11246);
			addChoiceMenu(vChoiceMenu, GameText.getText(131), vMenuID, 11002);
			addChoiceMenu(vChoiceMenu, GameText.getText(135), vMenuID, 11005);
			break;
		}
		// Market entries use their own action ids (11289-11299, 11315) and skip the common entries
		// added for other players.
		case UI_INTO_ACTOR_SELL_LIST: {
			addChoiceMenu(vChoiceMenu, GameText.getText(201), vMenuID, 11289);
			addChoiceMenu(vChoiceMenu, GameText.getText(202), vMenuID, 11292);
			addChoiceMenu(vChoiceMenu, GameText.getText(203), vMenuID, 11293);
			addChoiceMenu(vChoiceMenu, GameText.getText(187), vMenuID, 11297);
			addChoiceMenu(vChoiceMenu, GameText.getText(135), vMenuID, 11296);
			addChoiceMenu(vChoiceMenu, GameText.getText(204), vMenuID, 11294);
			addChoiceMenu(vChoiceMenu, GameText.getText(205), vMenuID, 11295);
			addChoiceMenu(vChoiceMenu, Utilities.manageString("Xem kho %U", "VIP"), vMenuID, 11315);
			addChoiceMenu(vChoiceMenu, GameText.getText(182), vMenuID, 11291);
			addChoiceMenu(vChoiceMenu, GameText.getText(206), vMenuID, 11299);
			break;
		}
		case UI_INTO_CLOSEFRIEND_LIST: {
			addChoiceMenu(vChoiceMenu, "Sửa ghi chú", vMenuID, 11336);
			addChoiceMenu(vChoiceMenu, GameText.getText(42), vMenuID, 11246);
			addChoiceMenu(vChoiceMenu, GameText.getText(194), vMenuID, 11011);
			addChoiceMenu(vChoiceMenu, GameText.getText(131), vMenuID, 11002);
			addChoiceMenu(vChoiceMenu, GameText.getText(195), vMenuID, 11248);
			addPlayerMenu(vChoiceMenu, vMenuID, MENU_ADD_MASTER, player);
			addChoiceMenu(vChoiceMenu, GameText.getText(184), vMenuID, 11008);
			addChoiceMenu(vChoiceMenu, GameText.getText(16), vMenuID, 11009);
			addPlayerMenu(vChoiceMenu, vMenuID, MENU_INVITE_COUNTRY, player);
			addChoiceMenu(vChoiceMenu, GameText.getText(135), vMenuID, 11005);
			addPlayerMenu(vChoiceMenu, vMenuID, MENU_VIEW_CARD, player);
			addChoiceMenu(vChoiceMenu, GameText.getText(190), vMenuID, 11038);
			break;
		}
		default:
			break;
		}
		// The window is created only for the showing overloads and only when a handler exists.
		if(!isReturn && handler != null) {
			UIHandler.createTitleChoiceMenu(Tool.getStringArrayByVector(vChoiceMenu), vMenuID, handler, player, value);
		}
		return vMenuID;
	}

	/**
	 * Adds one entry when its requirement holds; nothing is added for a null player or an unknown
	 * type.
	 */
	private static void addPlayerMenu(Vector vData, Vector vMenuID, int type, Model player) {
		if(player == null) {
			return ;
		}
		Player myPlayer = GameWorld.myPlayer;
		switch (type) {
		case MENU_VIEW_CITY: {
			if(player.isHasCity()) {
				addChoiceMenu(vData, GameText.getText(135), vMenuID, 11005);
			}
			break;
		}
		case MENU_VIEW_PHOTO: {
			if(player.isHasPhoto()) {
				addChoiceMenu(vData, GameText.getText(190), vMenuID, 11038);
			}
			break;
		}
		case MENU_INVITE_COUNTRY: {
			// Country invites need the own player to be in a country and to hold rank 1 to 4.
			if(myPlayer != null && myPlayer.getCountryId() > 0) {
				if(myPlayer.getCountryRank() >= 1 && myPlayer.getCountryRank() <= 4) {
					addChoiceMenu(vData, GameText.getText(134), vMenuID, 11004);
				}
			}
			break;
		}
		case MENU_VIEW_CARD: {
			if(player.isHasCard()) {
				addChoiceMenu(vData, GameText.getText(208), vMenuID, 11036);
			}
			break;
		}
		case MENU_ADD_MASTER: {
			// Apprentice requests are offered only to an own player who is not a master and is at
			// most level 40.
			if(myPlayer != null && !myPlayer.isMaster() && myPlayer.getLevel() <= 40) {
				addChoiceMenu(vData, GameText.getText(207), vMenuID, 11252);
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Keeps labels and ids aligned; the id is boxed as Integer because Vector holds objects.
	 */
	private static void addChoiceMenu(Vector vData, String strMenu, Vector vMenuID, int ID) {
		vData.addElement(strMenu);
		vMenuID.addElement(new Integer(ID));
	}

	/**
	 * Works out which relation tab opened a menu by comparing the focused label of the window with
	 * event type 240 against the known tab titles. Only handler type 60 is inspected.
	 */
	public static int getUIIntoType(UIHandler uiHandler) {
		if(uiHandler == null) {
			return -1;
		}
		switch (uiHandler.getType()) {
		// A null handler gives -1; any other type, or a title that matches nothing, falls through
		// to 0, which is UI_INTO_NEAR_LIST.
		case 60: {
			GWindow alertWindow = uiHandler.getGWindowByEventType(240);
			String alertTitle = ((GLabel)alertWindow.focusWidget).getText();
			if(alertTitle.equals(GameText.getText(126))) {
				return UI_INTO_FRIEND_LIST;
			} else if(alertTitle.equals(GameText.getText(131))) {
				return UI_INTO_BLACK_LIST;
			} else if(alertTitle.equals(GameText.getText(145))) {
				return UI_INTO_TEMP_TALK;
			} else if(alertTitle.equals(GameText.getText(150))) {
				return UI_INTO_MASTER_LIST;
			} else if(alertTitle.equals("B\u1ea1nTh\u00e2n")) {
				return UI_INTO_CLOSEFRIEND_LIST;
			}
			break;
		}
		default:
			break;
		}
		// Falling through to 0 means unknown screens get the nearby-player menu layout.
		return 0;
	}

	/**
	 * Adds a relation after the safe-lock check. addType picks how data is read: 1 casts it to
	 * Integer id, 2 to String name, 3 to String uid, so the caller must pass the matching type.
	 */
	public static boolean doRelationAddMsg(byte relationType, byte addType, Object data) {
		if(!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if(data == null) {
			return false;
		}
		Message msg = null;
		// A wrong data type for the chosen addType fails the cast with ClassCastException.
		switch (addType) {
		case 1:
			msg = MsgHandler.createRelationAddById(relationType, (Integer)data);
			break;
		case 2:
			msg = MsgHandler.createRelationAddByName(relationType, (String)data);
			break;
		case 3:
			msg = MsgHandler.createRelationAddByUid(relationType, (String)data);
			break;
		default:
			break;
		}
		// The success alert is shown only after the server accepts the request.
		if(!MsgHandler.waitForRequest(msg)) {
			return false;
		}
		String strInfo = "Thao t\u00e1c th\u00e0nh c\u00f4ng!";
		// relationType 0 and 1 get their own alert text; every other type gets the generic one.
		if(relationType == 0) {
			strInfo = "Th\u00eam b\u1ea1n th\u00e0nh c\u00f4ng!";
		} else if (relationType == 1) {
			strInfo = "Thành công ẩn người chơi";
		}
		UIHandler.alertMessage(strInfo);
		return true;
	}

	/**
	 * Removes a relation by id after the safe-lock check. Types 0 and 7 share one alert, type 1
	 * has its own, and other types return true without an alert.
	 */
	public static boolean doRelationDelMsg(byte relationType, int id) {
		if(!SafeLock.doSafeLockVerify()) {
			return false;
		}
		Message msg = MsgHandler.createRelationDel(relationType, id);
		if(!MsgHandler.waitForRequest(msg)) {
			return false;
		}
		// Types 0 and 7 are the friend and close-friend lists, as used by doRelationListMsg below.
		if(relationType == 0 || relationType == 7) {
			UIHandler.alertMessage("X\u00f3a b\u1ea1n th\u00e0nh c\u00f4ng!");
		} else if (relationType == 1) {
			UIHandler.alertMessage("Hủy ẩn thành công!");
		}
		return true;
	}

	/**
	 * Sends an apprentice request to the player; the alert only confirms that the request was
	 * sent.
	 */
	public static boolean doRelationAddMaster(Model player) {
		if(!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if(player == null) {
			return false;
		}
		Message msg = MsgHandler.createRelationAddMaster(player.getId());
		if(!MsgHandler.waitForRequest(msg)) {
			return false;
		}
		UIHandler.alertMessage("Thành công gửi yêu cầu bái sư, hãy chờ đợi!");
		return true;
	}

	/**
	 * Ends a master relation after a confirmation dialog; player must be a ListPlayer, because
	 * getListDesc is called through a cast.
	 */
	public static boolean doRelationDelMaster(Model player) {
		if(!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if(player == null) {
			return false;
		}
		String strGoods = "Bạn đồng ý hủy quan hệ sư đồ với %U sao?";
		strGoods = Utilities.manageString(strGoods, PowerString.makeColorString(((ListPlayer)player).getListDesc(false), 0xff00));
		// A result of 20 from the confirmation dialog is treated as cancel throughout this class.
		short resID = UIHandler.waitForTwiceSureUI(GameText.getText(196), strGoods, 3);
		if(resID == 20) {
			return false;
		}

		Message msg = MsgHandler.createRelationDelMaster(player.getId());
		if(!MsgHandler.waitForRequest(msg)) {
			return false;
		}
		msg = MsgHandler.getReceiveMsg();


		// 小于0为失败, 随后是错误信息
		byte count =  msg.getByte();
		// The reply's first byte is negative on failure, with an error string after it; otherwise
		// it is added to value 65 of the own player.
		if (count < 0) {
			String notes = msg.getString();
			UIHandler.errorMessage(notes);
			return false;
		} else {
			Player myPlayer = GameWorld.myPlayer;
			if (myPlayer != null) {
				myPlayer.addValue(65, count);
			}
		}
		UIHandler.alertMessage("Hủy sư đồ thành công");
		return true;
	}


	/**
	 * Chooses which relation list to load from the focused tab title of the window with event type
	 * 240, and returns null whenever any step on the way is missing or the title matches no list.
	 */
	public static Object[] doRelationListMsg(UIHandler uiHandler, int pageNum, int pageCount) {
		if(uiHandler == null) {
			return null;
		}
		GWindow alertWindow = uiHandler.getGWindowByEventType(240);
		if(alertWindow == null) {
			return null;
		}
		GLabel focusBtn = (GLabel)alertWindow.focusWidget;
		if(focusBtn == null) {
			return null;
		}
		String alertTitle = focusBtn.getText();
		if(alertTitle == null) {
			return null;
		}
		// Each title maps to a relation type: friends 0, blacklist 1, master 3, close friends 7,
		// tutor 8.
		if(alertTitle.equals(GameText.getText(126))) {
			return doRelationFriendListMsg(pageNum, pageCount);
		}
		if(alertTitle.equals(GameText.getText(131))) {
			return doRelationBlackListMsg(pageNum, pageCount);
		}
		if(alertTitle.equals(GameText.getText(150))) {
			return doRelationMasterListMsg(pageNum, pageCount);
		}
		if (alertTitle.equals("B\u1ea1nTh\u00e2n")) {
			return doRelationCloseFriendListMsg(pageNum, pageCount);
		}
		if (alertTitle.equals("Đạo Sư")) {
			return doRelationTutorListMsg(pageNum, pageCount);
		}
		return null;
	}

	/**
	 * Despite the parameter names, the first argument is the page number and the second the page
	 * size.
	 */
	public static Object[] doRelationFriendListMsg(int pageCount, int pageSize) {
		return doRelationListMsg(0, pageCount, pageSize);
	}

	public static Object[] doRelationBlackListMsg(int pageCount, int pageSize) {
		return doRelationListMsg(1, pageCount, pageSize);
	}

	public static Object[] doRelationMasterListMsg(int pageCount, int pageSize) {
		return doRelationListMsg(3, pageCount, pageSize);
	}

	public static Object[] doRelationCloseFriendListMsg(int pageCount, int pageSize) {
		return doRelationListMsg(7, pageCount, pageSize);
	}

	public static Object[] doRelationTutorListMsg(int pageCount, int pageSize) {
		return doRelationListMsg(8, pageCount, pageSize);
	}

	/**
	 * 返回 array[0]为vector 联系人, array[1]为Integer 服务器返回的数量
	 */
	public static Object[] doRelationListMsg(int relaType, int pageCount, int pageSize) {
		// Returns {Vector of ListPlayer, Integer count}, or null when the request fails or no
		// reply arrives.
		Vector data = new Vector();
		// Tutors use their own request without paging. A leading int of 0 means success with a
		// list after it; any other value returns an empty vector with that number as the count.
		if (relaType == 8) {
			Message msg = MsgHandler.createRelationTutorList();
			if (!MsgHandler.waitForRequest(msg)) {
				return null;
			}
			msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return null;
			}
			int num = msg.getInt();
			// Tutor entries are always marked online, flagged as teacher, and given model 0, so
			// getListDesc adds no master or disciple label.
			if (num == 0) {
				byte friendCount = msg.getByte();
				for (int i = 0; i < friendCount; i++) {
					ListPlayer player = new ListPlayer();
					player.setId(msg.getInt());
					player.setName(msg.getString());
					player.setInfo(msg.getString());
					player.setTitle(msg.getString());
					player.setSex(msg.getByte());
					player.setRace(msg.getByte());
					player.setJob(msg.getByte());
					player.setLevel(msg.getByte());
					player.setStatusBit(1);
					player.flag = ListPlayer.FRIEND_FLAG_IS_TEACHER;
					player.model = 0;
					data.addElement(player);
				}
			}
			return new Object[]{data, new Integer(num)};
		}
		// The page number is narrowed to byte and the page size to short, so a page above 127
		// wraps.
		Message friends = MsgHandler.createRelationList((byte)relaType, (byte)pageCount, (short)pageSize);
		if(!MsgHandler.waitForRequest(friends)) {
			return null;
		}
		Message response = MsgHandler.getReceiveMsg();
		if(response == null) {
			return null;
		}
		// listCount is the total on the server; only when it is positive does a byte count for
		// this page follow.
		short listCount = response.getShort();
		if(listCount > 0) {
			byte friendCount = response.getByte();
			byte beis = 0;
			// Master lists (types 3 and 4) send one extra byte, which is stored in every entry's
			// model and read by getListDesc.
			if(relaType == 3 || relaType == 4) {
				beis = response.getByte();
			}
			for(int i=0; i<friendCount; i++) {
				ListPlayer player = new ListPlayer();
				player.setId(response.getInt());
				player.setName(response.getString());
				player.setLevel(response.getByte());
				player.setVipLevel2(response.getByte());
				// Only the close-friend list (type 7) carries an int closeness value per entry.
				if (7 == relaType) {
					player.setCloseness(response.getInt());
				}
				// The map name is present only for online entries; offline entries have their
				// online bit cleared.
				if(response.getBoolean()) {
					player.setStatusBit(1);
					player.mapName = response.getString();
				} else {
					player.clearStatusBit(1);
				}
				// Overwrites flag with the server's bits; isFlag tests them right after.
				player.flag = response.getByte();
				// A VIP byte follows only when the VIP or VIP_CQ bit is set. Values above 50 are
				// stored plus 1, values 1..50 plus 10, and 0 or negative leaves the level
				// unchanged; for example 3 becomes 13 and 60 becomes 61.
				if(player.isFlag(ListPlayer.FRIEND_FLAG_IS_VIP)||player.isFlag(ListPlayer.FRIEND_FLAG_IS_VIP_CQ)) {
					byte tempVipLevel = response.getByte();
					if (tempVipLevel > 50) {
						player.setVipLevel((byte) (tempVipLevel + 1));
					} else if (tempVipLevel > 0){
						player.setVipLevel((byte) (tempVipLevel + 10));
					}
				}
				// The remark is read last; getListDesc shows it in place of the name when an alias
				// is wanted.
				player.setRemark(response.getString());
				player.model = beis;
				data.addElement(player);
			}
		}
		return new Object[]{data, new Integer(listCount)};
	}

	/**
	 * 对方在线时把详细信息读入detail
	 * @return 对方在线并读取成功返回true
	 */
	public static boolean doSeePlayerMsg(Model targetPlayer, ListPlayer detail) {
		// Fills detail in place with the target's view data. It returns false and clears the
		// online bit when the target is offline, and false without changes when the request fails.
		if(targetPlayer == null || detail == null) {
			return false;
		}
		Message msg = MsgHandler.createPlayerSee((targetPlayer.getId()));
		if(!MsgHandler.waitForRequest(msg)) {
			return false;
		}
		Message response = MsgHandler.getReceiveMsg();
		if(response == null) {
			return false;
		}
		// The rest of the reply is present only when this first boolean is true.
		boolean isOnlie = response.getBoolean();
		if(!isOnlie) {
			detail.clearStatusBit(1);
			UIHandler.alertMessage("\u0110\u1ed1i ph\u01b0\u01a1ng offline kh\u00f4ng th\u1ec3 xe th\u00f4ng tin!");
			return false;
		}
		detail.setStatusBit(1);
		detail.setId(response.getInt());
		detail.setName(response.getString());
		detail.setLevel(response.getByte());
		detail.setLevel2(response.getByte());
		detail.setJob(response.getByte());
		detail.setIcon1(response.getInt());
		detail.setIcon2(response.getInt());
		detail.setIcon3(response.getInt());
		detail.partnerName = response.getString();
		detail.combatPoint = response.getInt();
		detail.killCount = response.getInt();
		detail.Pkwincount = response.getInt();
		detail.Pklosecount = response.getInt();
		detail.countryName = response.getString();
		String titleInfo = response.getString();
        // One byte encodes two VIP kinds: values above 10 become vipLevel minus 10, and others go
        // to vipLevel2 as they are. For example, 13 gives VIP 3 and 7 gives level2 7.
        byte tempVip = response.getByte();
        if (tempVip > 10) {
            detail.setVipLevel((byte) (tempVip - 10));
        } else {
            detail.setVipLevel2(tempVip);
        }
		// Item-set data sits between the VIP byte and the bag count, so it must be consumed here.
		detail.fromItemSetData(response);
		byte bagCount = response.getByte();
		// A bag is created only when items follow; with a count of 0 the detail keeps its existing
		// bag.
		if (bagCount > 0) {
			detail.setBag(new PlayerBag(detail));
		}
		for (int i = 0; i < bagCount; i++) {
			Item item = Item.fromBytes(response);
			if (item != null) {
				detail.bag.setItem(item);
			}
		}
		detail.setEnchantValue(response.getInt());							//拥有强化值
		detail.setIconpet1(response.getShort());		//头像宠物

		// An empty title in the reply falls back to the title of the list entry.
		if(Tool.isNullText(titleInfo)) {
			detail.setTitle(targetPlayer.getTitle());
		} else {
			detail.setTitle(titleInfo);
		}
		// Team mode, leader and member list are copied from the list entry, not the reply; members
		// is the same reference.
		detail.setMode(targetPlayer.getMode());
		detail.setLeaderID(targetPlayer.getLeaderID());
		detail.members = targetPlayer.members;
		// The sprite is built only after the icons and equipment are in place, and then the suit
		// data for all equipped items is fetched.
		detail.setPlayerSprite(detail.createSprite(false));

		// Suit lookup depends on the bag being filled above.
		Vector itemSuitList = detail.getBagAllEquip();
		GameWorld.doGetItemSuit(itemSuitList);
		return true;
	}

	public static boolean doInviteTeamMsg(Player myPlayer, Model player) {
		if(myPlayer == null || player == null) {
			return false;
		}
		// This checks the target's team state as known locally; the server decides the final
		// outcome.
		if(player.isPlayerTeam()) {
			UIHandler.alertMessage("\u0110\u1ed1i ph\u01b0\u01a1ng \u0111\u00e3 c\u00f3 \u0111\u1ed9i!");
			return false;
		}
		if(myPlayer.isMember()) {
			UIHandler.alertMessage("B\u1ea1n kh\u00f4ng ph\u1ea3i \u0111\u1ed9i tr\u01b0\u1edfng kh\u00f4ng th\u1ec3 m\u1eddi v\u00e0o \u0111\u1ed9i!");
			return false;
		}
		// Team command code 1 is an invite and 2 a join request; both take the target id.
		MsgHandler.addSyncMessage(MsgHandler.createInviteTeamMsg((byte) 1, (player.getId())));
		WorldMessage.addSystemChat(Utilities.manageString("B\u1ea1n \u0111\u00e3 m\u1eddi %U t\u1ed5 \u0111\u1ed9i", player.getName()));
		return true;}

	public static boolean doJoinTeamMsg(Player myPlayer, Model player) {
		if(myPlayer == null || player == null) {
			return false;
		}
		if(myPlayer.isPlayerTeam()) {
			UIHandler.alertMessage("B\u1ea1n \u0111\u00e3 trong \u0111\u1ed9i ng\u0169!");
			return false;
		}
		MsgHandler.addSyncMessage(MsgHandler.createInviteTeamMsg((byte) 2, (player.getId())));
		WorldMessage.addSystemChat(Utilities.manageString("B\u1ea1n \u0111\u00e3 xin %U cho nh\u1eadp \u0111\u1ed9i", player.getName()));
		return true;
	}

	/**
	 * Dismisses my team; only the leader may. The local team is removed only after the server
	 * accepts command 3.
	 */
	public static boolean doDelTeamMsg(Player myPlayer) {
		if(myPlayer == null) {
			return false;
		}
		if(!myPlayer.isLeader()) {
			UIHandler.alertMessage("B\u1ea1n kh\u00f4ng ph\u1ea3i \u0111\u1ed9i tr\u01b0\u1edfng, kh\u00f4ng th\u1ec3 gi\u1ea3i t\u00e1n!");
			return false;
		}
		if(!MsgHandler.waitForRequest(MsgHandler.createSetTeamMsg((byte) 3, 0))) {
			return false;
		}
		// Local cleanup uses the leader id, which for the leader is the own team.
		GameWorld.dismissTeam(myPlayer.getLeaderID());
		UIHandler.alertMessage("Gi\u1ea3i t\u00e1n th\u00e0nh c\u00f4ng!");
		return true;
	}

	public static boolean doLeaveTeamMsg(Player myPlayer) {
		if(myPlayer == null) {
			return false;
		}
		if(!myPlayer.isPlayerTeam()) {
			UIHandler.alertMessage(" B\u1ea1n kh\u00f4ng \u1edf trong \u0111\u1ed9i, kh\u00f4ng c\u1ea7n r\u1eddi \u0111i!");
			return false;
		}
		if(!MsgHandler.waitForRequest(MsgHandler.createSelfLeaveTeamMsg())) {
			return false;
		}
		// The leader may not be loaded locally, in which case no local removal happens.
		Model leader = GameWorld.getModel(myPlayer.getLeaderID());
		if(leader != null) {
			leader.removeMember(myPlayer.getId());
		}
		UIHandler.alertMessage("R\u1eddi \u0111\u1ed9i th\u00e0nh c\u00f4ng!");
		return true;
	}

	/**
	 * Kicks a member (command 4); only the leader may, and the local member list changes only
	 * after the server accepts.
	 */
	public static boolean doKickTeamerMsg(Player myPlayer, Model model) {
		if(myPlayer == null || model == null) {
			return false;
		}
		if(!myPlayer.isPlayerLeader()) {
			UIHandler.alertMessage("B\u1ea1n kh\u00f4ng ph\u1ea3i \u0111\u1ed9i tr\u01b0\u1edfng, kh\u00f4ng th\u1ec3 k\u00edch!");
			return false;
		}
		if(!MsgHandler.waitForRequest(MsgHandler.createSetTeamMsg((byte) 4, (model.getId())))) {
			return false;
		}
		myPlayer.removeMember(model.getId());
		UIHandler.alertMessage("Kích đội viên thành công");
		return true;
	}

	/**
	 * Hands leadership to the model (command 2); no local state changes here, so the result only
	 * tells whether the server accepted.
	 */
	public static boolean doChangeLeaderMsg(Player myPlayer, Model model) {
		if(myPlayer == null || model == null) {
			return false;
		}
		if(!myPlayer.isPlayerLeader()) {
			UIHandler.alertMessage("B\u1ea1n kh\u00f4ng ph\u1ea3i \u0111\u1ed9i tr\u01b0\u1edfng kh\u00f4ng th\u1ec3 th\u0103ng ng\u01b0\u1eddi kh\u00e1c l\u00e0m \u0111\u1ed9i tr\u01b0\u1edfng!");
			return false;
		}
		return MsgHandler.waitForRequest(MsgHandler.createSetTeamMsg((byte) 2, (model.getId())));
	}
	/**
	 * Loads one page of the monster book. The header layout depends on bookListType: ALL_OPEN
	 * sends total then a second count, OPEN sends collected count then a count that is also used
	 * as the total. Both counts are written into uiObj, which must not be null.
	 */
	static public Object[] doMonsterBookListMsg(UIObject uiObj, int bookListType, int pageNum, int perPageCount) {
		int totalCount = 0, collectCount = 0, tempCount = 0;
		Message msg = MsgHandler.createMonsterBookList(bookListType, pageNum, perPageCount);
		if(!MsgHandler.waitForRequest(msg)) {
			return null;
		}
		msg = MsgHandler.getReceiveMsg();
		if(msg == null) {
			return null;
		}
		// Example: ALL_OPEN with shorts 40 and 12 gives total 40, collected 40, temp 12; OPEN with
		// shorts 12 and 40 gives collected 12, temp and total 40.
		if(bookListType == MONSTER_BOOK_ALL_OPEN) {
			totalCount = msg.getShort();
			collectCount = totalCount;
			tempCount = msg.getShort();
		} else if(bookListType == MONSTER_BOOK_OPEN) {
			collectCount = msg.getShort();
			tempCount = msg.getShort();
			totalCount = tempCount;
		}
		// Entries are parsed into ListPlayer objects whose partnerId, id, name and mapName fields
		// are reused for book data.
		int count =  msg.getShort();
		uiObj.intValue2 = collectCount;
		uiObj.intValue3 = tempCount;
		Vector vData = new Vector();
		for(int i=0;i<count;i++) {
			ListPlayer monScript = new ListPlayer();
			boolean isMonsterScript = true;
			// In ALL_OPEN mode each entry starts with a boolean; entries without details carry
			// only the partnerId short.
			if(bookListType == MONSTER_BOOK_ALL_OPEN) {
				isMonsterScript = msg.getBoolean();
			}
			if(isMonsterScript) {
				monScript.partnerId = msg.getShort();
				monScript.id = msg.getShort();
				monScript.name = msg.getString();
				monScript.mapName = msg.getString();
			} else {
				monScript.partnerId = msg.getShort();
			}
			vData.addElement(monScript);
		}
		return new Object[]{vData, new Integer(totalCount)};
	}

	/**
	 * Loads the text and image of one book entry once. Tab status 128 marks it as loaded, so later
	 * calls return true without a request.
	 */
	static public boolean doMonsterBookDetailMsg(ListPlayer player) {
		if(player == null || !player.isHasMonsterBook()) {
			return false;
		}
		// Cached entries return true here without a request.
		if(player.isTabStatus(128)) {
			return true;
		}
		// The entry id is sent as a short, matching how doMonsterBookListMsg read it.
		Message msg = MsgHandler.createMonsterBookDetail((short)player.id);
		if(!MsgHandler.waitForRequest(msg)) {
			return false;
		}
		msg = MsgHandler.getReceiveMsg();
		if(msg == null) {
			return false;
		}
		player.info = msg.getString();
		player.title = msg.getString();
		player.tempObj = Utilities.loadColorImage(msg.getBytes(), null);
		player.setTabStatus(true, 128);
		return true;
	}

	/**
	 * True only for positive ids; doMonsterBookListMsg assigns id only to entries that carry
	 * details.
	 */
	public boolean isHasMonsterBook() {
		return getId() > 0;
	}

	/**
	 * Builds a multi-line summary: name and sex, level, race and job, map, then a status line made
	 * of fragments added in fixed order. The status line is appended only when at least one
	 * fragment applies.
	 */
	static public String getPlayerListInfo(ListPlayer player) {
		if(player == null) {
			return "";
		}
		StringBuffer strInfo = new StringBuffer();
		strInfo.append(player.getName()).append("(").append(Define.getSexString(player.getSex())).append(") ");
		strInfo.append(Utilities.manageString(GameText.getText(177),
    					String.valueOf(player.getLevel()))).append("\n");
		strInfo.append(Define.getRaceString(player.getRace())).append(" ").append(Define.getJobString(player.getJob())).append("\n");
		String mapInfo = Utilities.manageString("Bản đồ:  %U\n", player.getMapName());
		strInfo.append(mapInfo);
		String strStatus = "";
		// Status bit 4 shows the time left from getLeaveTime, and only while some time remains.
		if(player.isStatusBit(4)) {
			String timeStr = player.getLeaveTime();
			if(!Tool.isNullText(timeStr)) {
				strStatus += Utilities.manageString( "T\u1ea1m x\u00f3a c\u00f2n d\u01b0 %U ", timeStr);
			}
		}
		if(player.isStatusBit(8)) {			//冻结状态
			strStatus += "Đang đóng băng tài sản";
		}
		if(player.isStatusBit(16)) {
			strStatus += "Đang bán  ";
		}
		if(player.isStatusBit(32)) {
			strStatus += "Đang thuê ";
		}
		if(player.isStatusBit(64)) {
			strStatus += "Đang phong hiệu ";
		}
		if(player.isStatusBit(128)) {
			strStatus += "Đang Cấm Ngôn ";
		}
		// Tab status 512 shows the offline task from getInfo together with its time left, again
		// only while time remains.
		if(player.isTabStatus(512)) {
			String timeStr = player.getLeaveTime();
			if(!Tool.isNullText(timeStr)) {
				strStatus += Utilities.manageString("Thực hiện nhiệm vụ offline %U", player.getInfo());
				strStatus += Utilities.manageString(", dư %U ", timeStr);
			}
		}
		if(player.isStatusBit(256)) {
			strStatus += "Đang cấm bình luận (Album) ";
		}
		// Nothing is appended when no status fragment applied.
		if(!Tool.isNullText(strStatus)) {
			strInfo.append(Utilities.manageString("Trạng thái:  %U",strStatus));
		}
		return strInfo.toString();
	}



	/**
	 * Builds "name(level online|Offline [partner] [master|disciple])". The name is the remark when
	 * hasAlias is true and the remark is not empty; otherwise it is the real name.
	 */
	public String getListDesc(boolean hasAlias) {
			StringBuffer desc = new StringBuffer();
			String name = this.name;
		// Example: remark "Bo", hasAlias false, gives the real name; hasAlias true gives "Bo".
		if (Tool.isNullText(remark) ||! hasAlias) {
			name = this.name;
		} else {
			name = remark;
		}
		desc.append(name);
		desc.append(new StringBuffer()
				.append("(")
				.append(Utilities.manageString(GameText.getText(177),
						String.valueOf(level))).toString());
			if (isStatusBit(1)) {
				desc.append(new StringBuffer()
						.append(" ")
						.append(GameText.getText(174)).toString());
	
			} else {
				desc.append(" Offline");
			}
		// Adds the partner label when the own player's partnerId equals this id, the same test
		// isPartner uses.
		if (GameWorld.myPlayer!=null && GameWorld.myPlayer.partnerId == id) {
			desc.append(" B\u1ea1n \u0111\u1eddi");
		}
		// model 3 and 4 come from the extra byte of the master list.
		if(model == 3) {
			desc.append(" S\u01b0 ph\u1ee5");
		}else if(model == 4){
			desc.append(" \u0110\u1ec7 t\u1eed");
		}


			desc.append(")");

			return desc.toString();

	}

	/**
	 * Shows another player's pet: it reuses the player's pet or makes a new MyPet, sets the pet
	 * item, and requests info mode 4 for the player id.
	 */
	public static void doSeePlayerPet(Player player, Item petItem, UIHandler uiHandler) {
		MyPet pet = (MyPet) player.getPet();
		if(pet == null) {
			pet = new MyPet(player);
		}
		// The pet item is set before the request, because the request works on this pet object.
		pet.petItem = petItem;
		// The pet is attached to the player and the UI opened only when the info request succeeds.
		if(MyPet.doPetInfoMsg(pet, 4, new Object[]{new Integer(player.getId())})) {
			player.setPet(pet);
			UIHandler.createPetInfoUI(pet, uiHandler, (byte)1);
		}
	}
	/**
	 * Market search kinds: default sends job, sex and sort filters, name sends a string, and id
	 * sends an int (see doActorBuy).
	 */
	final static public byte ACTOR_SELL_FIND_TYPE_DF = 1;			//默认
	final static public byte ACTOR_SELL_FIND_TYPE_NAME = 2;		//名字
	final static public byte ACTOR_SELL_FIND_TYPE_ID = 3;			//id
	/**
	 * Search state starts in default mode, which sends the filter bytes.
	 */
	public byte actorSearchType = ACTOR_SELL_FIND_TYPE_DF;
	public byte actorBuyJobIndex, actorBuySexIndex;
	public int actorSearchValueID;
	public String actorSearchValueName;
	/**
	 * Opens the own sales panel. The reply is a result byte (negative means an error string
	 * follows), a count byte, that many entries, and finally the low and high price bounds.
	 */
	static public void doActorSellList() {
		Message list = new Message(11039);
		if(!MsgHandler.waitForRequest(list)) {
			return;
		}
		Message response = MsgHandler.getReceiveMsg();
		if(response == null) {
			return;
		}
		// The prices are read only after all entries, so the entry loop must consume each entry
		// fully.
		byte result = response.getByte();
		if(result < 0) {
			UIHandler.alertMessage(response.getString());
			return;
		}
		byte count = response.getByte();
		Vector vData = new Vector();
		for (int i = 0; i < count; i++) {
			Player player = fromBytesToActorSellList(response);
			if(player != null) {
				player.setPlayerSprite(player.createSprite(false));
				vData.addElement(player);
			}
		}
		// The price bounds are passed to the sales UI, and doActorSell later shows them to the
		// user through the UIObject.
		int priceLow = response.getInt();
		int priceHigh = response.getInt();
		UIHandler.createActorSellListUI(vData, priceLow, priceHigh);
	}

	/**
	 * Tags for doSeeSellActorInfo; the first four are served by one cached reply.
	 */
	public final static byte ACTOR_SELL_INFO_TYPE_DETAIL = 1;		//基本信息
	public final static byte ACTOR_SELL_INFO_TYPE_ITEM = 2;		//人物装备
	public final static byte ACTOR_SELL_INFO_TYPE_SKILL = 3;		//人物技能
	public final static byte ACTOR_SELL_INFO_TYPE_PET_LIST = 4;	//宠物列表
	public final static byte ACTOR_SELL_INFO_TYPE_PET_DATA = 5;	//宠物详细
	public final static byte ACTOR_SELL_INFO_TYPE_STORAGE = 6;		//查看仓库
	public final static byte ACTOR_SELL_INFO_TYPE_CITY = 7;		//查看打坐
	public final static byte ACTOR_SELL_INFO_TYPE_COUNTRY = 8;		//查看国家
	public final static byte ACTOR_SELL_INFO_TYPE_STORAGE_VIP = 9;	//查看VIP仓库


	/**
	 * Index i of the job filter menu maps to the job code jobSortIDTable[i]; -1 at index 0 means
	 * "all jobs".
	 */
	byte[] jobSortIDTable = {-1, 1, 2, 3, 4, 5, 6, 10};
	/**
	 * Labels follow the table order, so menu index and table index always match.
	 */
	public Vector getSortJobMenuList() {
		Vector vList = new Vector();
		for (int i = 0; i < jobSortIDTable.length; i++) {
			byte job = getJobEvent(i);
			if(job < 0) {
				vList.addElement("T\u1ea5t c\u1ea3");
			} else {
				vList.addElement(Define.getJobString(job));
			}
		}
		return vList;
	}

	/**
	 * Label of the chosen job filter, or an empty string for an out-of-range index.
	 */
	public String getJobStr() {
		Vector vJob = getSortJobMenuList();
		if(Tool.isArrayIndexOutOfBounds(actorBuyJobIndex, vJob)) {
			return "";
		}
		return (String)vJob.elementAt(actorBuyJobIndex);
	}

	/**
	 * Out-of-range indexes give -1, the same code as "all".
	 */
	public byte getJobEvent(int jobIndex) {
		if(Tool.isArrayIndexOutOfBounds(jobIndex, jobSortIDTable)) {
			return -1;
		}
		return jobSortIDTable[jobIndex];
	}

	/**
	 * Sex filter codes: -1 means no limit, then 0 and 1.
	 */
	byte[] sexSortIDTable = {-1, 0, 1};
	public Vector getSortSexMenuList() {
		Vector vList = new Vector();
		for (int i = 0; i < sexSortIDTable.length; i++) {
			byte sexEvent = getSexEvent(i);
			if(sexEvent < 0) {
				vList.addElement("Kh\u00f4ng gi\u1edbi h\u1ea1n");
			} else {
				vList.addElement(Define.getSexString(sexEvent));
			}
		}
		return vList;
	}

	public String getSexStr() {
		Vector vSex = getSortSexMenuList();
		if(Tool.isArrayIndexOutOfBounds(actorBuySexIndex, vSex)) {
			return "";
		}
		return (String)vSex.elementAt(actorBuySexIndex);
	}

	public byte getSexEvent(int sexIndex) {
		if(Tool.isArrayIndexOutOfBounds(sexIndex, sexSortIDTable)) {
			return -1;
		}
		return sexSortIDTable[sexIndex];
	}


    /**
     * Sort codes for the market search; SortEvent lists them in menu order.
     */
    public static final byte ACTOR_SELL_FIND_ORDER_BY_LEVEL_ASC = 1;
    public static final byte ACTOR_SELL_FIND_ORDER_BY_LEVEL_DESC = 2;
    public static final byte ACTOR_SELL_FIND_ORDER_BY_MONEY_ASC = 3;
    public static final byte ACTOR_SELL_FIND_ORDER_BY_MONEY_DESC = 4;
    public static final byte ACTOR_SELL_FIND_ORDER_BY_DF = -1;

	/**
	 * Last page fetched by doActorBuy; it is replaced on each fetch and indexed by
	 * getListPlayerInfoData.
	 */
	Vector actorBuyList = new Vector();
	/**
	 * Parses an entry of my own sales list. Fields are assigned directly rather than through the
	 * setters, so icon1 keeps the server's value instead of being rebuilt from sex, race and job.
	 */
	static public Player fromBytesToActorSellList(Message msg) {
		if(msg == null) {
			return null;
		}
		ListPlayer player = new ListPlayer();
		player.id = msg.getInt();
		player.name = msg.getString();
		player.sex = msg.getByte();
		player.race = msg.getByte();
		player.job = msg.getByte();
		player.level = msg.getByte();
		player.icon1 = msg.getInt();
		player.icon2 = msg.getInt();
		player.icon3 = msg.getInt();
		// A price int follows only when the character is for sale; status bit 16 then marks it as
		// selling.
		boolean isSell = msg.getBoolean();
		if(isSell) {
			player.setStatusBit(16);
			player.sellPrice = msg.getInt();	//卖商品定的价格
			return player;
		}
		return player;
	}

	/**
	 * Puts my character on sale: safe lock, price input, confirmation, request 11040, and only
	 * then a local update. myPlayer must be a ListPlayer and uiHandler must not be null.
	 */
	static public boolean doActorSell(UIHandler uiHandler, Player myPlayer) {
		if(!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if(myPlayer == null) {
			return false;
		}
		// The cast requires the own player object to be a ListPlayer.
		ListPlayer sellPlayer = (ListPlayer)myPlayer;
		int min = 0, max = 0;
		UIObject uiObj = uiHandler.getUIObject();
		if(uiObj != null) {
			min = uiObj.intValue1;
			max = uiObj.intValue2;
		}
		// The min and max bounds come from the UIObject that doActorSellList's UI stores, and they
		// are shown only in the prompt.
		String ansTip = "Nhập giá (Vàng%U): ";
		ansTip = Utilities.manageString(ansTip, min+"~"+max);
		Message msg = GameForm.waitForGameForm(GameForm.createInputForm(51, "B\u00e1n nh\u00e2n v\u1eadt ", ansTip, "", 6, 2));
		if(msg == null) {
			return false;
		}
		int price = msg.getInt();
        short result = UIHandler.waitForTwiceSureUI("B\u00e1n nh\u00e2n v\u1eadt ", Utilities.manageString("Đồng ý bán nhân vật này sao? Giá bán:  %U", price + "KNB"), 3);
        if(result == 20) {
        	return false;
        }
		Message sell = new Message(11040);
		sell.putInt(sellPlayer.id);
		sell.putInt(price);
		// sellPrice and bit 16 are updated only after the server accepts.
		if(!MsgHandler.waitForRequest(sell)) {
			return false;
		}
		sellPlayer.sellPrice = price;
		sellPlayer.setStatusBit(16);
		return true;
	}

	/**
	 * Takes my character off sale after the safe lock and a confirmation, clearing bit 16 once the
	 * server accepts.
	 */
	static public boolean doCancelActorSell(Player myPlayer) {
		if(!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if(myPlayer == null) {
			return false;
		}
		short result = UIHandler.waitForTwiceSureUI("H\u1ea1 nh\u00e2n v\u1eadt ", "Bạn đồng ý hạ nhân vật đang bán này xuống chứ? ", 3);
		if(result == 20) {
			return false;
		}
		Message msg = new Message(11041);
		msg.putInt(myPlayer.id);
		if(!MsgHandler.waitForRequest(msg)) {
			return false;
		}
		myPlayer.clearStatusBit(16);
		return true;
	}

	/**
	 * Dispatches sales actions 11190 (sell) and 11191 (cancel); the list UI is refreshed only
	 * after a success.
	 */
	static public void doActorSellMyMenuAction(UIHandler uiHandler, Player myPlayer, int actionType) {
		boolean isSuc = false;
		switch (actionType) {
		case 11190: {
			isSuc = doActorSell(uiHandler, myPlayer);
			break;
		}
		case 11191: {
			isSuc = doCancelActorSell(myPlayer);
			break;
		}
		default:
			break;
		}
		// Failed or cancelled actions leave the UI as it is.
		if(isSuc && uiHandler != null) {
			UIHandler.updateDataToActorSellList(uiHandler);
		}
	}

	/**
	 * Menu label for a sort index; out-of-range indexes give "sort_" plus the number instead of
	 * throwing.
	 */
	public static String getSortString(int sortType) {
		if (sortType >= 0 && sortType < SortText.length) {
			return SortText[sortType];
		} else {
			return "sort_" + sortType;
		}
	}
	/**
	 * Labels in the same order as SortEvent below.
	 */
	public static final String[] SortText = {"Kh\u00f4ng gi\u1edbi h\u1ea1n","C\u1ea5p t\u1eeb th\u1ea5p t\u1edbi cao","C\u1ea5p t\u1eeb cao t\u1edbi th\u1ea5p","Gi\u00e1 th\u1ea5p t\u1edbi cao","Gi\u00e1 cao t\u1edbi th\u1ea5p"};
	/**
	 * Index 0 is -1 (no sort); indexes 1-4 are the ACTOR_SELL_FIND_ORDER_BY codes.
	 */
	byte[] SortEvent = { -1,ACTOR_SELL_FIND_ORDER_BY_LEVEL_ASC,
			ACTOR_SELL_FIND_ORDER_BY_LEVEL_DESC, ACTOR_SELL_FIND_ORDER_BY_MONEY_ASC, ACTOR_SELL_FIND_ORDER_BY_MONEY_DESC};

	/**
	 * Returns -1 for any index, so doActorBuy sends -1 as its sort byte.
	 */
	public byte getSortEvent(int sortIndex) {
		return -1;
	}
	public byte actorBuySortIndex;
	/**
	 * Fetches one market page. The request is the search type byte, then a name string, an id int,
	 * or the job, sex and sort bytes; then the type byte and page short. The result is stored in
	 * player.actorBuyList and also returned with the total.
	 */
	static public Object[] doActorBuy(ListPlayer player, int type, int pageCount) {
		Message msg = new Message(11042);
		byte jobType = player.getJobEvent(player.actorBuyJobIndex);
		byte sexType = player.getSexEvent(player.actorBuySexIndex);
		byte sortType = player.getSortEvent(player.actorBuySortIndex);
		// The server reads the following fields according to this first byte, so the switch below
		// must match it.
		msg.putByte(player.actorSearchType);
		switch (player.actorSearchType) {
		case ACTOR_SELL_FIND_TYPE_NAME: {
			msg.putString(player.actorSearchValueName);
			break;
		}
		case ACTOR_SELL_FIND_TYPE_ID: {
			msg.putInt(player.actorSearchValueID);
			break;
		}
		default: {
			msg.putByte(jobType);
			msg.putByte(sexType);
			msg.putByte(sortType);
			break;
		}
		}
		// The page number is narrowed to short.
		msg.putByte((byte)type);
		msg.putShort((short)pageCount);
		if(!MsgHandler.waitForRequest(msg)) {
			return null;
		}
		Message response = MsgHandler.getReceiveMsg();
		if(response == null) {
			return null;
		}
		// A negative total means failure, with nothing else to read.
		short totalCount = response.getShort();		//上架的个数
		if(totalCount < 0) {
			return null;
		}
		byte count = response.getByte();
		// The old page is dropped before parsing, so a failed parse leaves only the entries read
		// so far.
		player.actorBuyList = new Vector();
		for (int i = 0; i < count; i++) {
			ListPlayer monScript = fromBytesToActorBuyList(response);
			if(monScript != null) {
				player.actorBuyList.addElement(monScript);
			}
		}
		return new Object[]{player.actorBuyList, new Integer(totalCount)};
	}

	/**
	 * Parses a market entry: the same fields as a sales entry plus price and owner id, with a
	 * sprite built from the server's icons.
	 */
	static public ListPlayer fromBytesToActorBuyList(Message msg) {
		if(msg == null) {
			return null;
		}
		ListPlayer player = new ListPlayer();
		player.id = msg.getInt();
		player.name = msg.getString();
		player.sex = msg.getByte();
		player.race = msg.getByte();
		player.job = msg.getByte();
		player.level = msg.getByte();
		player.icon1 = msg.getInt();
		player.icon2 = msg.getInt();
		player.icon3 = msg.getInt();
		player.sellPrice = msg.getInt();
		player.ownerId = msg.getInt();
		player.setPlayerSprite(player.createSprite(false));
		// The same sprite is kept in sellSprite as well as in the player sprite.
		player.sellSprite = player.getPlayerSprite();
		return player;
	}

	/**
	 * Returns the entry at index from the last market page, or null for an empty page or an
	 * out-of-range index.
	 */
	public ListPlayer getListPlayerInfoData(int index) {
		if(actorBuyList == null || actorBuyList.isEmpty() || Tool.isArrayIndexOutOfBounds(index, actorBuyList)) {
			return null;
		}
		return (ListPlayer)actorBuyList.elementAt(index);
	}


	/**
	 * Reads the market search form. Name and id searches switch the stored search type; other
	 * types leave the previous settings. It returns false only when the form is cancelled;
	 * exceptions while reading are caught and it still returns true.
	 */
	public boolean doActorSearchType(UIHandler uiHandler) {
		try {
			Message msg = GameForm.waitForGameForm(GameForm.createActorSellSearch());
			if(msg == null) {
				return false;
			}
			byte searchType = msg.getByte();//搜索类型
			String searchValueStr = msg.getString();//搜索的字符串
			switch (searchType) {
			case ACTOR_SELL_FIND_TYPE_NAME: {
				actorSearchType = ACTOR_SELL_FIND_TYPE_NAME;
				actorSearchValueName = searchValueStr;
				break;
			}
			case ACTOR_SELL_FIND_TYPE_ID: {
				actorSearchType = ACTOR_SELL_FIND_TYPE_ID;
				// Typed ids are converted through Define.getIdByAreaID relative to my own player
				// id.
				actorSearchValueID = Define.getIdByAreaID(searchValueStr, GameWorld.getPlayerID());
				break;
			}
			default:
				break;
			}
		} catch (Exception e) {}
		// True here includes the case where an exception was caught and the settings stayed
		// unchanged.
		return true;
	}

	/**
	 * Opens the job filter menu with action 38 and places it just under the widget: at its x and
	 * at y + height - 5, so it overlaps the widget by 5 pixels.
	 */
	static public void doActorSelectJob(UIHandler uiHand, ListPlayer player, GWidget widget) {
		Vector vJob = player.getSortJobMenuList();
		Vector vValues = new Vector();
		Vector vCan = new Vector();
		String[] arJob = Tool.getStringArrayByVector(vJob);
		for (int i = 0; i < player.jobSortIDTable.length; i++) {
			vValues.addElement(new Integer(player.jobSortIDTable[i]));
			vCan.addElement(new Integer(-1));
		}
		UIHandler uiChoice = UIHandler.createChoiceMenu(arJob, vJob, Utilities.getMenuWidth(arJob)+20, UIAction.getUIActionInstance(), (short) 38, uiHand, -1);
		if(uiChoice == null) {
			return ;
		}
		GContainer alertFrame = uiChoice.getFrameContainer();
		if(alertFrame == null || widget == null) {
			return ;
		}
		// The menu is positioned only if both the frame and the widget exist.
		alertFrame.setPos(widget.getXX(), widget.getYY() + widget.getH() - 5);
	}

	/**
	 * Same as the job menu, but for the sex filter with action 39.
	 */
	static public void doActorSelectSex(UIHandler uiHand, ListPlayer player, GWidget widget) {
		Vector vJob = player.getSortSexMenuList();
		Vector vValues = new Vector();
		Vector vCan = new Vector();
		String[] arJob = Tool.getStringArrayByVector(vJob);
		for (int i = 0; i < player.sexSortIDTable.length; i++) {
			vValues.addElement(new Integer(player.sexSortIDTable[i]));
			vCan.addElement(new Integer(-1));
		}
		UIHandler uiChoice = UIHandler.createChoiceMenu(arJob, vJob, Utilities.getMenuWidth(arJob)+20, UIAction.getUIActionInstance(), (short) 39, uiHand, -1);
		if(uiChoice == null) {
			return ;
		}
		GContainer alertFrame = uiChoice.getFrameContainer();
		if(alertFrame == null || widget == null) {
			return ;
		}
		alertFrame.setPos(widget.getXX(), widget.getYY() + widget.getH() - 5);
	}



        /**
         * Sort filter menu with action 40; unlike the other two, its width gets no extra 20
         * pixels.
         */
        static public void doActorSelectSort(UIHandler uiHand, ListPlayer player, GWidget widget) {
		Vector vJob = new Vector();
		Vector vValues = new Vector();
		Vector vCan = new Vector();
		for (int i = 0; i < SortText.length; i++) {
                    vJob.addElement(getSortString(i));
			vValues.addElement(new Integer(player.SortEvent[i]));
			vCan.addElement(new Integer(-1));
		}
		String[] arJob = Tool.getStringArrayByVector(vJob);
		// Labels come from getSortString, so they follow the SortText order.
		UIHandler uiChoice = UIHandler.createChoiceMenu(arJob, vJob, Utilities.getMenuWidth(arJob), UIAction.getUIActionInstance(), (short) 40, uiHand, -1);
		if(uiChoice == null) {
			return ;
		}
		GContainer alertFrame = uiChoice.getFrameContainer();
		if(alertFrame == null || widget == null) {
			return ;
		}
		alertFrame.setPos(widget.getXX(), widget.getYY() + widget.getH() - 5);
	}


	/**
	 * Buys the character at infoIndex of this instance's last market page: safe lock,
	 * confirmation, money check, request 11048, and then the new balance from the reply.
	 */
	public boolean doActorSellBuy(int infoIndex) {
		if(!SafeLock.doSafeLockVerify()) {
			return false;
		}
		ListPlayer player = getListPlayerInfoData(infoIndex);
		if(player == null) {
			return false;
		}
		short result = UIHandler.waitForTwiceSureUI("Mua nh\u00e2n v\u1eadt", Utilities.manageString("Bạn đồng ý mua nhân vật này chứ? Giá:  %U", player.sellPrice+Player.getMoneyText(11)), 3);
		if(result == 20) {
			return false;
		}
		// The price is checked against the first currency slot, the one shown with money text 11
		// in the confirmation.
		boolean checkMoney = Model.checkEnoughMoney(player.sellPrice, 0, 0);
		if(!checkMoney) {
			return false;
		}
		Message msg = new Message(11048);
		msg.putInt(player.id);
		if(!MsgHandler.waitForRequest(msg)) {
			return false;
		}
		msg = MsgHandler.getReceiveMsg();
		if(msg == null) {
			return false;
		}
		// The reply's int is the new balance of currency 11, not the amount spent.
		int goldKN = msg.getInt();
		Player myPlayer = GameWorld.myPlayer;
		if(myPlayer == null) {
			return false;
		}
		myPlayer.setMoneyByType(11, goldKN);
		return true;
	}

	/**
	 * Shows one part of a market character in two phases: first load and cache the data, then open
	 * its UI. Detail, item, skill and pet list share one reply cached under tab bit 131072;
	 * storage uses 262144 and VIP storage 2097152. Pet data, city and country are requested every
	 * time.
	 */
	static public void doSeeSellActorInfo(Model _player, byte infoTag, MyPet pet) {
		if(_player == null || !(_player instanceof ListPlayer)) {
			return ;
		}
		ListPlayer player = (ListPlayer)_player;
		boolean isLoad = true;
		// Only the cached tags can skip the request.
		switch (infoTag) {
		case ACTOR_SELL_INFO_TYPE_DETAIL:
		case ACTOR_SELL_INFO_TYPE_ITEM:
		case ACTOR_SELL_INFO_TYPE_SKILL:
		case ACTOR_SELL_INFO_TYPE_PET_LIST: {
			if(player.isTabStatus(131072)) {
				isLoad = false;
			}
			break;
		}
		case ACTOR_SELL_INFO_TYPE_STORAGE: {
			if(player.isTabStatus(262144)) {
				isLoad = false;
			}
			break;
		}
		case ACTOR_SELL_INFO_TYPE_STORAGE_VIP: {
			if(player.isTabStatus(2097152)) {
				isLoad = false;
			}
			break;
		}
		default:
			break;
		}
		if(isLoad) {
			Message msg = new Message(11049);
			msg.putInt(player.id);
			msg.putByte(infoTag);
			// Pet data requests add the pet's slot position, or -1 when there is no pet or pet
			// item.
			if(infoTag == ACTOR_SELL_INFO_TYPE_PET_DATA) {
				short petTag = -1;
				if(pet != null && pet.petItem != null) {
					petTag = pet.petItem.slotPos;
				}
				msg.putShort(petTag);
			}
			if(!MsgHandler.waitForRequest(msg)) {
				return ;
			}
			msg = MsgHandler.getReceiveMsg();
			if(msg == null) {
				return ;
			}
			switch (infoTag) {
			case ACTOR_SELL_INFO_TYPE_DETAIL:
			case ACTOR_SELL_INFO_TYPE_ITEM:
			case ACTOR_SELL_INFO_TYPE_SKILL:
			case ACTOR_SELL_INFO_TYPE_PET_LIST: {
				// This single reply holds detail, items, skills and formation in that order; the
				// bag is created and filled only if missing.
				MsgHandler.processDataPlayerDetail(msg, player);
				Vector vBag = MsgHandler.processDataPlayerItemMsg(msg);
				if(player.bag == null) {
					player.bag = new PlayerBag(player);
					player.bag.initBagItem(vBag);
				}
				player.skillList = MsgHandler.processDataPlayerSkillMsg(msg, true);
				player.formationList = Skill.doGetFormation(msg);
				player.setTabStatus(true, 131072);
				break;
			}
			// Pet details are parsed once per pet, guarded by pet tab bit 32, and the pet must not
			// be null for this tag. The pet UI opens here in mode 3.
			case ACTOR_SELL_INFO_TYPE_PET_DATA: {
				if(!pet.isTabStatus(32)) {
					pet.setTabStatus(true, 32);
					MyPet.fromBytesDetail(msg, pet);
					if(pet != null) {
						pet.refreshWorldSprite();
					}
				}
				UIHandler.createPetInfoUI(pet, null, (byte)3);
				break;
			}
			// Storage replies start with a storage count byte; the bag is created if missing and
			// always refilled with the storage items.
			case ACTOR_SELL_INFO_TYPE_STORAGE: {
				player.numStroe = msg.getByte();
				Vector vBag = MsgHandler.processDataPlayerItemMsg(msg);
				if(player.bag == null) {
					player.bag = new PlayerBag(player);

				}
				player.bag.initBagItem(vBag);
				player.setTabStatus(true, 262144);
				break;
			}
			// VIP storage has the same leading byte, which is read and ignored.
			case ACTOR_SELL_INFO_TYPE_STORAGE_VIP: {
				msg.getByte();
				Vector vBag = MsgHandler.processDataPlayerItemMsg(msg);
				if(player.bag == null) {
					player.bag = new PlayerBag(player);
				}
				player.bag.initBagItem(vBag);
				player.setTabStatus(true, 2097152);
				break;
			}
			// City and country open their own UI and return, skipping the display phase below.
			case ACTOR_SELL_INFO_TYPE_CITY: {
				City city = City.fromBytes(msg);
				city.isOtherPlayer = true;
				UIHandler.createCityInfoUI(city);
				return ;
			}
			// The country reply starts with the seller's honour, rank and status, then the country
			// body; the country keeps a link back to the seller.
			case ACTOR_SELL_INFO_TYPE_COUNTRY: {
				player.countryHonor = msg.getInt();//荣誉
				player.countryRank = msg.getByte();//阶位
				player.status = msg.getInt();
				Country country = new Country(-1);
				Country.fromBytes(country, msg);
				country.sellPlayer = player;
				UIHandler.createCountryStatusUI(country, (byte)2);
				return ;
			}
			default:
				break;
			}
		}
		// Display phase; it runs both after a fresh load and when the cache was used.
		switch (infoTag) {
		case ACTOR_SELL_INFO_TYPE_DETAIL:
		case ACTOR_SELL_INFO_TYPE_SKILL: {
			UIHandler uiHandler = UIHandler.createWorldPlayerInfoUI(player, -1);
			if(uiHandler != null) {
				GWidget petButton = uiHandler.getGWidgetByEventType(34);
				if(petButton != null) {
					petButton.setShow(false);
				}
			}
			break;
		}
		case ACTOR_SELL_INFO_TYPE_ITEM: {
			UIHandler.createWorldEquipUI(player, 0);
			break;
		}
		case ACTOR_SELL_INFO_TYPE_PET_LIST: {
			UIHandler.createMercenaryListUI(player, (byte) 4);
			break;
		}
		case ACTOR_SELL_INFO_TYPE_STORAGE: {
			UIHandler uiHandler = UIHandler.createStorageUI((byte) 3, player);
			if(uiHandler != null) {
				// Storage views hide the buttons with event types 38 and 11356.
				GWidget petButton = uiHandler.getGWidgetByEventType(38);
				if(petButton != null) {
					petButton.setShow(false);
				}
				GWidget magicButton = uiHandler.getGWidgetByEventType(11356);
				if(magicButton != null) {
					magicButton.setShow(false);
				}
			}
			break;
		}
		case ACTOR_SELL_INFO_TYPE_STORAGE_VIP: {
			UIHandler uiHandler = UIHandler.createStorageUI((byte) 5, player);
			if(uiHandler != null) {
				GWidget petButton = uiHandler.getGWidgetByEventType(38);
				if(petButton != null) {
					petButton.setShow(false);
				}
				GWidget magicButton = uiHandler.getGWidgetByEventType(11356);
				if(magicButton != null) {
					magicButton.setShow(false);
				}
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Opens the market menu for the entry at index of listPlayer's last market page.
	 */
	static public void doSeeActorSell(UIHandler uiHandler, ListPlayer listPlayer, int index) {
		if(listPlayer == null) {
			return ;
		}
		ListPlayer player = listPlayer.getListPlayerInfoData(index);
		if(player == null) {
			return ;
		}
		ListPlayer.doShowPlayerMenu(uiHandler, player, UI_INTO_ACTOR_SELL_LIST);
	}

	/**
	 * First-time VIP purchase; see the three-argument form.
	 */
	public static void doOpenVIP(Item vipItem, UIHandler uiHandler) {
		doOpenVIP(vipItem, uiHandler, false);
	}

	/**
	 * Opens the VIP purchase window. The request byte is 1 to extend and 0 for first purchase. The
	 * reply is a result byte: negative means an error string, 1 means a URL to open, anything else
	 * means a list of packages. Each package becomes a label plus int[]{itemKindId, count, type},
	 * which vipSelect reads as id, price and currency.
	 */
	public static void doOpenVIP(Item vipItem, UIHandler uiHandler, boolean isContinue) {
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null) {
			return;
		}
		Message msg = new Message(11053);
		// Only this flag differs between opening and extending.
		if (isContinue) {
			msg.putByte((byte) 1);// 0表示初次开启vip  1表示增加vip时长
		} else {
			msg.putByte((byte) 0);// 0表示初次开启vip  1表示增加vip时长
		}
		if (!MsgHandler.waitForRequest(msg)) {
			return;
		}
		msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return;
		}
		String strInfo = "";
		// lvlup is read before the info text is chosen, but only acted on after.
		byte lvlup = msg.getByte();
		// The default text depends on vipLevel2; the branches below may replace it.
		if (myPlayer.getVipLevel2() < 1) {
			strInfo = Utilities.manageString("Đặc quyền %U đã hết hạn, duy trì đặc quyền %U, có thể tiếp tục hưởng đặc quyền %U! Đặc quyền %U có tác dụng với /c00ff00mọi nhân vật trong tài khoản/p.", new String[]{"VIP", "VIP", "VIP", "VIP"});
		} else {
			strInfo = Utilities.manageString("Đặc quyền %U hết hẹn, gia hạn đặc quyền %U để hưởng quyền lợi chí tôn %U! Đặc quyền %U của tài khoản hiệu lực cho /c00ff00nhân vật này/p.", new String[]{"VIP", "VIP", "VIP", "VIP"});
		}
		Vector vData = new Vector();
		Vector vMenuId = new Vector();
		// An error or a URL ends the flow without a window.
		if (lvlup < 0) {
			String err = msg.getString();
			UIHandler.alertMessage(err);
			return;
		} else if (lvlup == 1) {
			String url = msg.getString();
			Tool.platformRequest(url);
			return;
		} else {
			// A zero or negative length leaves only the cancel entry.
			short len = msg.getShort();
			if (len > 0) {
				for (int i = 0; i < len; i++) {
					short itemKindId = msg.getShort();
					String itemName = msg.getString();
					byte type = msg.getByte();
					int count = msg.getInt();
					int values[] = new int[]{itemKindId, count, type};
					vData.addElement(itemName);
					vMenuId.addElement(values);
				}
			}
		}
		// The cancel entry uses id -1.
		Tool.addChoiceMenu(vData, GameText.getText(4), vMenuId, -1);

		// For current VIPs with a VIP item in bag slot 17 and time left, the text shows the
		// remaining time; without time left the earlier text stays.
		if (myPlayer.getVipLevel() > 0) {
			if (vipItem == null) {
				vipItem = myPlayer.bag.getItem(17);
			}
			if (vipItem != null) {
				long leaveTime = vipItem.expireTime - System.currentTimeMillis();
				if (leaveTime > 0) {
					strInfo = Utilities.manageString("Đặc quyền %U còn lại:  %U, chọn duy trì có thể kéo dài %U ngày dùng.", new String[]{"VIP", getTime(leaveTime), "VIP"});
				}
			}
		} else {
			strInfo = Utilities.manageString("Trở thành %U có thể kích hoạt %U tinh linh và hưởng đặc quyền riêng. Đặc quyền %U có tác dụng với /c00ff00mọi nhân vật trong tài khoản/p.", new String[]{"VIP", "VIP", "VIP"});
		}
		// Window action 33; the handler later calls vipSelect with the chosen int[].
		UIHandler.createAreaMessageWin(strInfo + "", Tool.getStringArrayByVector(vData),
				vMenuId, UIAction.getUIActionInstance(),
				(byte) 33, uiHandler);
	}

	/**
	 * Buys the chosen VIP package: datas is {itemKindId, price, currencyType}. Order: safe lock,
	 * confirmation showing the price in red, local money check for currencies 11, 12 and 13,
	 * request 11054, then applying the reply to the own player.
	 */
	public static void vipSelect(UIHandler uiHandler, int[] datas) {
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null || uiHandler == null) {
			return;
		}
		if (!SafeLock.doSafeLockVerify()) {
			return;
		}

		// Example: datas {501, 300, 11} shows money text 11 followed by 300 in red.
		String tip = Utilities.manageString("Tiếp tục thao tác bạn cần chi %U, đồng ý không?", PowerString.makeColorString(Model.getMoneyText(datas[2]) + datas[1], 0xFF0000));
		if (UIHandler.waitForTwiceSureUI(GameText.getText(15), tip, 3) == 20) {
			return;
		}
		// Currency types other than 11, 12 and 13 skip the local money check.
		switch (datas[2]) {
			case 11: {
				if (!Model.checkEnoughMoney(datas[1], 0, 0)) {
					return;
				}
				break;
			}
			case 12: {
				if (!Model.checkEnoughMoney(0, datas[1], 0)) {
					return;
				}
				break;
			}
			case 13: {
				if (!Model.checkEnoughMoney(0, 0, datas[1])) {
					return;
				}
				break;
			}
			default: {
				break;
			}
		}
		// The old level is saved before the update, to choose between the renewal and activation
		// messages.
		byte oldLevel = myPlayer.getVipLevel();
		Message msg = new Message(11054);
		msg.putShort((short) datas[0]);
		if (!MsgHandler.waitForRequest(msg)) {
			return;
		}
		msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return;
		}
		// Reply order: money type, amount, VIP level, long time, item, item-set data, skill data;
		// each read depends on the one before.
		byte moneyType = msg.getByte();
		int money = msg.getInt();
		byte vipLv = msg.getByte();
		long times = msg.getLong();
		if (times > 0) {
			getTime(times);
		}
		// The item is parsed before the set and skill data, which follow it in the stream.
		Item newVip = Item.fromBytes(msg);
		myPlayer.fromItemSetData(msg);
		myPlayer.fromSkillData(msg);
		// The VIP item always goes into bag slot 17, the slot doOpenVIP and doOpenQuestion read.
		if (newVip != null) {
			myPlayer.bag.setItem(newVip, (short) 17);
		}
		myPlayer.setMoneyByType(moneyType, money);
		myPlayer.vipLevel = vipLv;
		// Status bit 1024 is set only when the reply carries a positive time.
		if(times >0){
			myPlayer.setStatusBit(1024);
		}
		myPlayer.refreshWorldSprite();

		// With a parent UI, the parent is closed and the equipment view of the grandparent
		// refreshed if a new item arrived; otherwise the UI of type 2 is refreshed, if one is
		// open.
		UIHandler equip = uiHandler.getParent();
		if (equip != null) {
			equip.close();
			if (newVip != null && myPlayer.bag != null) {
				UIHandler homePageUI = equip.getParent();
				UIHandler.updateDataToPlayerEquipUI(homePageUI, myPlayer, false);
			}
		} else {
			UIHandler borths = UIHandler.getUIByType(2);
			if (borths != null) {
				UIHandler.updateDataToPlayerEquipUI(borths, GameWorld.myPlayer, false);
			}
		}

		// Renewals get one of two texts based on vipLevel2; first activations get the third.
		if (oldLevel > 0) {
			if (myPlayer.getVipLevel2() < 2) {
				UIHandler.alertMessage("Duy trì thành công:  Bạn đã thành công duy trì đặc quyền VIP! Có tác dụng với /c00ff00mọi nhân vật/p trong tài khoản đặc quyền VIP.");
			} else {
				UIHandler.alertMessage("Gia hạn thành công: Đã gia hạn VIP, tiếp tục hưởng đặc quyền! Quyền lợi VIP của tài khoản hiệu lực cho /c00ff00nhân vật này/p.");
			}
		} else {
			UIHandler.alertMessage("Kích hoạt thành công:  Bạn đã kích hoạt thành công VIP, nhận được đặc quyền VIP!");
		}
	}

	/**
	 * 把毫秒数转换为分钟显示, 不足一分钟按一分钟算
	 */
	public static String getTime(long longTime) {
		// Converts milliseconds to a time string in whole minutes, rounded up; zero or negative
		// gives an empty string.
		if (longTime <= 0) {
			return "";
		}
		int timeLeave = (int) (longTime / 60000L);
		// Example: 61,000 ms is 1 minute plus a remainder, so 2; 60,000 ms gives exactly 1.
		if (longTime % 60000L != 0) {
			timeLeave++;
		}
		String time = Utilities.getTimeStrByMin(timeLeave, true);
		return time;
	}

	/**
	 * The window receives whatever getOpenVipByMSg returns, including null when the request fails.
	 */
	public static void getVipInfo() {
		OpenVip openVip = new OpenVip();
		openVip = getOpenVipByMSg();
		UIHandler.createOpenVIPUI(openVip);
	}

	/**
	 * Parses the VIP info reply: info text, current and maximum experience, then a count and that
	 * many items. Items of the VIP time kind carry an extra expiry int, and every item is shown at
	 * full durability.
	 */
	private static OpenVip getOpenVipByMSg() {
		OpenVip openVip = null;
		Message msg = new Message(11055);
		if (!MsgHandler.waitForRequest(msg)) {
			return null;
		}
		msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return null;
		}
		String strInfo = msg.getString();
		int exp = msg.getInt();
		int maxExp = msg.getInt();
		Tool.debug("exp=======" + exp + "=============" + maxExp);
		byte itemNum = msg.getByte();

		openVip = new OpenVip();
		openVip.strInfo = strInfo;
		openVip.curExp = exp;
		openVip.maxExp = maxExp;
		openVip.itemVector = new Vector();
		// An item whose parsing throws is caught and left out of the vector.
		for (int i = 0; i < itemNum; i++) {
			Item item = new Item();
			try {
				Item.fromBytesAtts2(item, msg);
				// The extra int is present only for VIP time items, so this test must run before
				// the next item is read.
				if (item.isVipTimeItem()) {
					item.setExpireTime(msg.getInt());
				}
				openVip.itemVector.addElement(item);
				item.durability = item.durMax;
			} catch (Exception e) { }
		}
		return openVip;
	}

	/**
	 * Set by doOpenQuestion and sent again by answerSelect, so the answer goes to the same quiz
	 * kind.
	 */
	private static boolean isVipType = false;
	private static boolean isSuperType = false;

	/**
	 * Starts or continues the daily quiz. VIP mode needs a VIP item in bag slot 17; with expired
	 * time and not in super mode it asks to renew, and on confirm switches to the purchase window.
	 * Super mode needs a positive super level, or the server notice is shown. Then request 11056
	 * gets the remaining attempts and a question.
	 */
	public static void doOpenQuestion(boolean _isVipType, boolean _isSuperType) {
		isVipType = _isVipType;
		isSuperType = _isSuperType;

		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null) {
			return;
		}

		// In VIP mode, a missing bag or item ends the call silently.
		if (isVipType) {
			Item vipItem = null;
			if (myPlayer.bag == null) {
				return;
			}
			vipItem = myPlayer.bag.getItem(17);
			if (vipItem == null) {
				return;
			}
			String tip = Utilities.manageString("Bạn vẫn chưa là %U, không thể tham gia trả lời %U. Có mở đặc quyền VIP không?", new String[]{"VIP", "VIP", "VIP"});
			long leaveTime = vipItem.expireTime - System.currentTimeMillis();
			// Expired VIPs get the renewal wording; others keep the "not VIP" wording.
			if (myPlayer.getVipLevel() > 0 && leaveTime <= 0) {
				tip = Utilities.manageString("Đặc quyền %U đã hết hạn, sau khi duy trì có thể tiếp tục hưởng đặc quyền %U! Có duy trì %U không?", new String[]{"VIP", "VIP", "VIP"});
			}
			// Declining the dialog (result 20) does not end the call: it falls through and
			// requests a question anyway.
			if (leaveTime <= 0 && !isSuperType && UIHandler.waitForTwiceSureUI(GameText.getText(15), tip, 3) != 20) {
				doOpenVIP(vipItem, null);
				return;
			}
		}
		// The super check runs after the VIP check, so both modes together must pass both.
		if (isSuperType) {
			if (myPlayer.getSuperQqLevel() <= 0) {
				doSuperQQNotice();
				return;
			}
		}


		Message msg = new Message(11056);
		msg.putBoolean(isVipType);
		msg.putBoolean(isSuperType);

		if (!MsgHandler.waitForRequest(msg)) {
			return;
		}
		msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return;
		}
		// Zero or fewer attempts left ends with the "done for today" dialog.
		byte times = msg.getByte();
		if (times <= 0) {
			UIHandler.waitForTwiceSureUI(GameText.getText(15), "Bạn đã trả lời hết mọi câu hỏi ngày hôm này, mai hãy tới.");
			return;
		}
		StringBuffer strInfo = new StringBuffer();
		strInfo.append("Hãy chọn đáp án đúng: \n");
		// Stored for answerSelect, which must send the same id back.
		questionId = msg.getShort();
		String question = msg.getString();//题目
		strInfo.append(question + "\n");//题目
		byte chose = msg.getByte();//答案数量
		Vector vData = new Vector();
		Vector vMenuId = new Vector();
		if (chose > 0) {
			// Each choice's number is both its printed label and its menu action id.
			for (byte i = 0; i < chose; i++) {
				byte choseNum = msg.getByte();
				String choseStr = msg.getString();
				strInfo.append(choseNum).append("、").append(choseStr).append("\n");

				Tool.addChoiceMenu(vData, choseStr, vMenuId, choseNum);
			}
		}
		// Cancel uses -1; window action 34 leads back to answerSelect with the chosen number.
		Tool.addChoiceMenu(vData, GameText.getText(4), vMenuId, -1);
		strInfo.append(Utilities.manageString("Hôm nay bạn còn %U lần trả lời", times + ""));
		UIHandler.createAreaMessageWin(strInfo.toString(), Tool.getStringArrayByVector(vData),
				vMenuId, UIAction.getUIActionInstance(),
				(byte) 34, null);
	}

	/**
	 * Id of the question last shown by doOpenQuestion.
	 */
	private static short questionId = 0;

	/**
	 * Sends the stored question id, the chosen number and both mode flags. Then it shows the
	 * result, the remaining attempts and the count of correct answers, and calls doOpenQuestion
	 * again to fetch the next question.
	 */
	public static void answerSelect(int questionLv) {
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null) {
			return;
		}
		Message msg = new Message(11057);
		msg.putShort(questionId);
		msg.putByte((byte) questionLv);
		msg.putBoolean(isVipType);
		msg.putBoolean(isSuperType);
		if (!MsgHandler.waitForRequest(msg)) {
			return;
		}
		msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return;
		}
		byte times = msg.getByte();
		boolean answer = msg.getBoolean();
		// Reply order: attempts left, correct flag, correct count; a correct answer adds a bonus
		// flag and the reward data.
		short count = msg.getShort();
		boolean isJP = false;
		StringBuffer strInfo = new StringBuffer();
		// The reward is read from the same message, so it must come after isJP.
		if (answer) {
			isJP = msg.getBoolean();
			strInfo.append(Utilities.manageString("Đúng rồi! \nNhận được %U\n", MsgHandler.processMissionReward(myPlayer, 0, msg, false)));
		} else {
			strInfo.append("Sai rồi! \n");
		}
		if (count > 0) {
			strInfo.append(Utilities.manageString("Đã trả lời đúng /c00ff00%U/p câu", count + "")).append("\n");
		}
		if (times > 0) {
			strInfo.append(Utilities.manageString("Hôm nay bạn còn %U lần trả lời", times + ""));
		} else {
			strInfo.append("Bạn đã trả lời hết mọi câu hỏi ngày hôm này, mai hãy tới.");
		}
		UIHandler.waitForTwiceSureUI(GameText.getText(15), strInfo.toString());

		// A true isJP shows a second dialog after the result.
		if (isJP) {
			UIHandler.waitForTwiceSureUI(GameText.getText(15), "Chúc mừng bạn trả lời đúng mọi câu hỏi, phần thưởng thêm sẽ được phát qua thư.");
		}
		// Chaining continues until doOpenQuestion finds no attempts left and shows the final
		// dialog.
		doOpenQuestion(isVipType, isSuperType);
	}

	// 提示普通玩家 不是超级QQ会员
	public static void doSuperQQNotice() {
		// Shows the server's text as an alert; no local text is used.
		Message msg = new Message(11080);
		if (!MsgHandler.waitForRequest(msg)) {
			return;
		}
		msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return;
		}
		String info = msg.getString();
		UIHandler.alertMessage(info);
	}



	/**
	 * Status filter labels; index i maps to statusIDTable[i], whose values 1, 2, 3 equal the
	 * ACTOR_ACCEPTDISCIPLE_FIND_TYPE online, offline and all codes.
	 */
	public static final String[] StatusText = { GameText.getText(174), "Offline","Tất cả"};
	public byte actorMasterJobIndex;

	/**
	 * Label of the chosen job filter for the master board; an empty string when out of range.
	 */
	public String getMasterJobStr() {
		Vector vJob = getSortJobMenuList();
		if(Tool.isArrayIndexOutOfBounds(actorMasterJobIndex, vJob)) {
			return "";
		}
		return (String)vJob.elementAt(actorMasterJobIndex);
	}

	/**
	 * Out-of-range indexes fall back to text 174, the first label.
	 */
	static public String getStatusString(byte index) {
		if (index >= 0 && index < StatusText.length) {
			return StatusText[index];
		}
		return GameText.getText(174);
	}
	/**
	 * Status codes sent by doMasterList, in menu order.
	 */
	byte [] statusIDTable = new byte[]{1, 2, 3};
	public Vector getStatusMenuList() {
		Vector vList = new Vector();
		for (int i = 0; i < statusIDTable.length; i++) {
			vList.addElement(getStatusString((byte)i));
		}
		return vList;
	}

	public byte actorMasterStatusIndex;
	public String getStatusStr() {
		Vector vStatus = getStatusMenuList();
		if(Tool.isArrayIndexOutOfBounds(actorMasterStatusIndex , vStatus)) {
			return "";
		}
		return (String)vStatus.elementAt(actorMasterStatusIndex);
	}
	/**
	 * Out-of-range indexes give -1.
	 */
	public byte getStatusEvent(int statusIndex) {
		if(Tool.isArrayIndexOutOfBounds(statusIndex, statusIDTable)) {
			return -1;
		}
		return statusIDTable[statusIndex];
	}
	/**
	 * Last master-board page fetched by doMasterList; read by getMasterListPlayer.
	 */
	Vector masterList = new Vector();
	/**
	 * Fetches one master-board page with the status and job filters, the type byte and the page
	 * short. A negative total means an error string follows, which is shown. The page replaces
	 * player.masterList and is returned with the total.
	 */
	static public Object[] doMasterList(ListPlayer player, int type, int pageCount) {
		Message msg = new Message(11062);
		byte statusType = player.getStatusEvent(player.actorMasterStatusIndex);
		byte jobType = player.getJobEvent(player.actorMasterJobIndex);
		msg.putByte(statusType);
		msg.putByte(jobType);
		msg.putByte((byte)type);
		msg.putShort((short)pageCount);
		if(!MsgHandler.waitForRequest(msg)) {
			return null;
		}
		Message response = MsgHandler.getReceiveMsg();
		if(response == null) {
			return null;
		}
		short totalCount = response.getShort();
		// On error the previous masterList stays in place.
		if(totalCount < 0) {
			String error = response.getString();
			UIHandler.alertMessage(error);
			return null;
		}
		byte count = response.getByte();
		// A fresh vector per page, so indexes refer only to the latest page.
		player.masterList = new Vector();
		for (int i = 0; i < count; i++) {
			ListPlayer monScript = ListPlayer.fromBytesToMasterList(response);
			if(monScript != null) {
				player.masterList.addElement(monScript);
			}
		}
		return new Object[]{player.masterList, new Integer(totalCount)};
	}


	/**
	 * Parses a master-board entry: id, name, flag, job, manifesto, level, VIP level and an online
	 * boolean, which sets status bit 1 when true.
	 */
	static public ListPlayer fromBytesToMasterList(Message msg) {
		if(msg == null) {
			return null;
		}
		ListPlayer player = new ListPlayer();
		player.id = msg.getInt();
		player.name = msg.getString();
		player.flag = msg.getByte();
		player.job = msg.getByte();
		player.manifesto = msg.getString();
		player.level = msg.getByte();
		player.vipLevel = msg.getByte();
		// Both branches return the same object; only the online bit differs.
		if(msg.getBoolean()) {
			player.setStatusBit(1);
			return player;
		}
		return player;
	}

	/**
	 * Entry at index of the last master-board page, or null for an empty page or an out-of-range
	 * index.
	 */
	public ListPlayer getMasterListPlayer(int index) {
		if(masterList == null || masterList.isEmpty() || Tool.isArrayIndexOutOfBounds(index, masterList)) {
			return null;
		}
		return (ListPlayer)masterList.elementAt(index);
	}

	/**
	 * Job filter menu for the master board, action 44, placed under the widget like the market
	 * menus.
	 */
	static public void doMasterSelectJob(UIHandler uiHand, ListPlayer player, GWidget widget) {
		Vector vJob = player.getSortJobMenuList();
		Vector vValues = new Vector();
		Vector vCan = new Vector();
		String[] arJob = Tool.getStringArrayByVector(vJob);
		for (int i = 0; i < player.jobSortIDTable.length; i++) {
			vValues.addElement(new Integer(player.jobSortIDTable[i]));
			vCan.addElement(new Integer(-1));
		}
		UIHandler uiChoice = UIHandler.createChoiceMenu(arJob, vJob, Utilities.getMenuWidth(arJob)+20, UIAction.getUIActionInstance(), (short) 44, uiHand, -1);
		if(uiChoice == null) {
			return ;
		}
		GContainer alertFrame = uiChoice.getFrameContainer();
		if(alertFrame == null || widget == null) {
			return ;
		}
		alertFrame.setPos(widget.getXX(), widget.getYY() + widget.getH() - 5);
	}

	/**
	 * Status filter menu, action 45, placed the same way.
	 */
	static public void doMasterSelectStatus(UIHandler uiHand, ListPlayer player, GWidget widget) {
		Vector vJob = player.getStatusMenuList();
		Vector vValues = new Vector();
		Vector vCan = new Vector();
		String[] arJob = Tool.getStringArrayByVector(vJob);
		for (int i = 0; i < player.statusIDTable.length; i++) {
			vValues.addElement(new Integer(player.statusIDTable[i]));
			vCan.addElement(new Integer(-1));
		}
		UIHandler uiChoice = UIHandler.createChoiceMenu(arJob, vJob, Utilities.getMenuWidth(arJob)+20, UIAction.getUIActionInstance(), (short) 45, uiHand, -1);
		if(uiChoice == null) {
			return ;
		}
		GContainer alertFrame = uiChoice.getFrameContainer();
		if(alertFrame == null || widget == null) {
			return ;
		}
		alertFrame.setPos(widget.getXX(), widget.getYY() + widget.getH() - 5);
	}


	/**
	 * Shows the master-board help window. Players at level 40 or above get the long text and the
	 * register entry 11304; lower levels get the short text with only the cancel entry.
	 */
	public static void doMasterListAcceptInfo(UIHandler uiHandler) {
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null) {
			return;
		}

		String strInfo = "B\u1ea1n c\u00f3 th\u1ec3 nh\u1eadn ng\u01b0\u1eddi ch\u01a1i d\u01b0\u1edbi Lv 40 l\u00e0m \u0111\u1ec7 t\u1eed, t\u1ed1i \u0111a c\u00f9ng l\u00fac c\u00f3 th\u1ec3 nh\u1eadn 5 \u0111\u1ec7 t\u1eed:  \n1, sau khi nh\u1eadp th\u00f4ng b\u00e1o thu \u0111\u1ed3 c\u00f3 th\u1ec3 t\u1edbi B\u1ea3ng S\u01b0 \u0110\u1ed3 treo t\u00ean thu \u0111\u1ed3, h\u1ec7 th\u1ed1ng s\u1ebd b\u1ea3o l\u01b0u gi\u00fap trong 48 gi\u1edd. Nh\u1eefng ng\u01b0\u1eddi ch\u01a1i kh\u00e1c c\u00f3 th\u1ec3 v\u00e0o B\u1ea3ng S\u01b0 \u0110\u1ed3 \u0111\u1ec3 b\u00e1i b\u1ea1n l\u00e0m s\u01b0.\n2, Th\u00f4ng b\u00e1o thu \u0111\u1ed3 c\u00f3 th\u1ec3 ch\u1ee7 \u0111\u1ed9ng h\u1ee7y.\n3, Ch\u1ec9 c\u1ea7n \u0111\u1ec7 t\u1eed nh\u1eadp m\u00f4n \u0111\u1ee7 3 ng\u00e0y ho\u1eb7c \u0111\u1ee7 Lv 40 t\u1ef1 \u0111\u1ed9ng xu\u1ea5t s\u01b0, mi s\u1ebd nh\u1eadn \u0111\u01b0\u1ee3c ph\u1ea7n th\u01b0\u1eddng 5% Kim Di\u1ec7p m\u00e0 \u0111\u1ec7 t\u1eed n\u1ea1p.\n4, D\u1ecbch chuy\u1ec3n gi\u1eefa s\u01b0 \u0111\u1ed3 kh\u00f4ng c\u1ea7n \u0111\u00e1 d\u1ecbch chuy\u1ec3n.\n5, C\u00f3 th\u1ec3 tham gia c\u00e1c ph\u00f3 b\u1ea3n thi\u1ebft k\u1ebf cho s\u01b0 \u0111\u1ed3.";
		Vector vData = new Vector();
		Vector vMenuId = new Vector();
		// Level 40 is the boundary: 40 itself can register.
		if (myPlayer.getLevel() >= 40) {
			Tool.addChoiceMenu(vData, "Đăng tên thu đồ", vMenuId, 11304);
		} else {
			strInfo = "1, C\u00f9ng s\u01b0 ph\u1ee5 \u0111\u1ed3ng th\u1eddi online, b\u1ea1n c\u00f3 th\u1ec3 nh\u1eadn \u0111\u01b0\u1ee3c 1.1 l\u1ea7n exp.\n2, D\u1ecbch chuy\u1ec3n gi\u1eefa s\u01b0 \u0111\u1ed3 kh\u00f4ng c\u1ea7n \u0111\u00e1 d\u1ecbch chuy\u1ec3n.\n3, C\u00f3 th\u1ec3 tham gia c\u00e1c ph\u00f3 b\u1ea3n thi\u1ebft k\u1ebf cho s\u01b0 \u0111\u1ed3.\n4, Tr\u1edf th\u00e0nh \u0111\u1ec7 t\u1eed nh\u1eadp m\u00f4n c\u1ee7a s\u01b0 ph\u1ee5, ch\u1ec9 c\u1ea7n mi n\u1ea1p th\u1ebb, s\u01b0 ph\u1ee5 s\u1ebd nh\u1eadn \u0111\u01b0\u1ee3c 5% Kim Di\u1ec7p n\u1ea1p th\u1ebb. (C\u1ea7n nh\u1eadp s\u01b0 \u0111\u1ee7 3 ng\u00e0y ho\u1eb7c \u0111\u1ea1t c\u1ea5p 40 xu\u1ea5t s\u01b0)";
		}
		Tool.addChoiceMenu(vData, GameText.getText(4), vMenuId, -1);
		UIHandler.createAreaMessageWin(strInfo, Tool.getStringArrayByVector(vData),
				vMenuId, UIAction.getUIActionInstance(),
				(byte) 35, uiHandler);
	}

	/**
	 * Handles only action 11304: safe lock, then a manifesto form of up to 100 characters, then
	 * request 11060, then a reload of the current page and the master list UI.
	 */
	public static void doMasterListAccept(UIHandler uiHandler, int values) {
		if (uiHandler == null) {
			return;
		}
		// Any other value does nothing.
		if (values == 11304) {
			if (!SafeLock.doSafeLockVerify()) {
				return;
			}


			// A cancelled form returns null, and then nothing is sent.
			Message msg =  GameForm.waitForGameForm(GameForm.createInputForm(59, "Ta muốn thu đồ", "Hãy nhập tuyên ngôn thu đồ: ", "", 100, 0));

			if(msg != null){
				String note = msg.getString();
				Message levelMsg = new Message(11060);
				levelMsg.putString(note);
				if (!MsgHandler.waitForRequest(levelMsg)) {
					return;
				}
				UIHandler.alertMessage("Đăng tên thành công");

				// The page reload runs only when the handler has a UIObject.
				UIObject shopUIObj = uiHandler.getUIObject();
				if (shopUIObj != null) {
					shopUIObj.getPageData();
					UIHandler.updateDataToMasterListUI(uiHandler, false);
				}
				return;
			}



		}
	}

	/**
	 * Opens the market-style menu for an entry on the master board, passing its manifesto as the
	 * menu value.
	 */
	public static void doSeeMasterInfo(UIHandler uiHandler, ListPlayer listPlayer, int index) {
		if(listPlayer == null) {
			return ;
		}
		ListPlayer player = listPlayer.getMasterListPlayer(index);
		if(player == null) {
			return ;
		}
		ListPlayer.doShowPlayerMenu(uiHandler, player, UI_INTO_MASTER_SHOP_LIST, player.manifesto);
	}

	/**
	 * Edits a friend's remark: form, request 13548 with the new text and the player id, then the
	 * result byte (negative means an error string). On success the relation window (UI type 60)
	 * reloads its page.
	 */
	public static void doChangeFriendRemards(Model player) {
		if(player == null) {
			return ;
		}
		Message data = GameForm.waitForGameForm(GameForm.createFriendsRemards());
		if(data == null) {
			return ;
		}
		String name =  data.getString();
		// The remark goes before the id in the request.
		Message msg = new Message(13548);
		msg.putString(name);
		msg.putInt(player.id);
		if(!MsgHandler.waitForRequest(msg)) {
			return ;
		}
		msg = MsgHandler.getReceiveMsg();
		if(msg == null) {
			return ;
		}
		// Only a non-negative result reaches the reload and success alert.
		byte resID = msg.getByte();
		if(resID < 0) {
			UIHandler.alertMessage(msg.getString());
			return ;
		}

		// The reload happens only if the relation window is open.
		UIHandler friendUI = UIHandler.getUIByType(60);
		if (friendUI != null) {
			UIObject obj = friendUI.getUIObject();
			if(obj != null) {
				obj.getPageData();
			}
		}
		UIHandler.alertMessage("Sửa ghi chú thành công");
	}


	/**
	 * True when this entry is the own player's partner; getListDesc uses the same test.
	 */
	public boolean isPartner(){
		return GameWorld.myPlayer!=null && GameWorld.myPlayer.partnerId==id;
	}


	/**
	 * Opens the VIP2 upgrade window. Request 11160 returns a result byte (negative means an error
	 * string) and a package list in the same int[]{itemKindId, count, type} layout as doOpenVIP,
	 * shown with a fixed text and window action 79.
	 */
	public static void doOpenVIPLevelUp(Item vipItem, UIHandler uiHandler) {
		Player myPlayer = GameWorld.myPlayer;
		if(myPlayer == null) {
			return ;
		}
		Message msg = new Message(11160);
		if(!MsgHandler.waitForRequest(msg)) {
			return ;
		}
		msg = MsgHandler.getReceiveMsg();
		if(msg == null) {
			return ;
		}
		String strInfo = "";
		// Any non-negative result is treated as success.
		byte result =   msg.getByte();//0正常，-1错误
		Vector vData = new Vector();
		Vector vMenuId = new Vector();
		if(result < 0) {
			UIHandler.alertMessage(msg.getString());
			return ;
		} else {
			short len = msg.getShort();
			if(len>0){
				for(int i=0;i<len;i++){
					short itemKindId = msg.getShort();
					String itemName = msg.getString();
					byte type = msg.getByte();
					int count = msg.getInt();
					int values[] = new int[]{itemKindId,count,type};
					vData.addElement(itemName);
					vMenuId.addElement(values);
				}
			}

		}

		// The text is fixed and does not depend on the reply.
		strInfo = "Người chơi trên VIP1 chỉ có nhân vật tiêu phí Vàng mới được hưởng quyền từ VIP1 trở lên, hãy tăng cấp VIP";

		Tool.addChoiceMenu(vData, GameText.getText(4), vMenuId, -1);
		UIHandler.createAreaMessageWin(strInfo, Tool.getStringArrayByVector(vData),
				vMenuId, UIAction.getUIActionInstance(),
				(byte) 79, uiHandler);
	}

	/**
	 * @param uiHandler
	 * @param datas     int[]{物品ID, 价格, 货币类型}
	 */
	public static void vipLevelUpSelect(UIHandler uiHandler, int[] datas) {
		// Buys the chosen VIP2 upgrade with the same confirmation and money checks as vipSelect,
		// but through request 11161. Unlike vipSelect, the reply starts with a result byte, and
		// the update changes vipLevel2 rather than vipLevel.
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null ||  uiHandler == null) {
			return;
		}
		if(!SafeLock.doSafeLockVerify()){
			return ;
		}

		String tip = Utilities.manageString("Tiếp tục thao tác bạn cần chi %U, đồng ý không?", PowerString.makeColorString(Model.getMoneyText(datas[2]) + datas[1], 0xFF0000));
		if (UIHandler.waitForTwiceSureUI(GameText.getText(15),tip, 3) == 20) {
			return;
		}
		// Only currencies 11, 12 and 13 are checked locally.
		switch (datas[2]) {
		case 11: {
			if (!Model.checkEnoughMoney(datas[1], 0, 0)) {
				return;
			}
			break;
		}
		case 12: {
			if (!Model.checkEnoughMoney(0, datas[1], 0)) {
				return;
			}
			break;
		}
		case 13: {
			if (!Model.checkEnoughMoney(0, 0, datas[1])) {
				return;
			}
			break;
		}
		default: {
			break;
		}
		}
		// The item kind id is narrowed to short, as in vipSelect.
		Message msg = new Message(11161);
		msg.putShort((short) datas[0]);
		if (!MsgHandler.waitForRequest(msg)) {
			return;
		}
		msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return;
		}


		// A negative result means an error string follows and nothing else is applied.
		byte result =   msg.getByte();//0正常，-1错误
		if(result < 0) {
			UIHandler.alertMessage(msg.getString());
			return;
		}

		byte moneyType = msg.getByte();
		int money = msg.getInt();
		byte vipLv = msg.getByte();//vip2
		// When this byte is 1 a string follows, which is shown; Model.maxVIP is also reset to -1.
		byte isopenAlert = msg.getByte(); //1表示弹窗字段需要接收 0表示不接受
		// Any other value means no string, so the next read is the item.
		if(isopenAlert==1){
			String str = msg.getString();
			UIHandler.alertMessage(str);
			Model.maxVIP=-1;
		}
		Tool.debug("moneytype====="+moneyType+"======money======"+money+"====level2 ===== "+vipLv+"===========isopenAlert ======"+isopenAlert);
		Item newVip = Item.fromBytes(msg);
		myPlayer.fromItemSetData(msg);
		myPlayer.fromSkillData(msg);
		if (newVip != null) {
			myPlayer.bag.setItem(newVip, (short) 17);
		}
		myPlayer.setMoneyByType(moneyType, money);
		// Only vipLevel2 changes here; vipLevel keeps its old value.
		myPlayer.vipLevel2 = vipLv;
		myPlayer.refreshWorldSprite();

		// Unlike vipSelect, the parent UI is not closed; only the equipment views are refreshed.
		UIHandler equip = uiHandler.getParent();
		if (equip != null) {
			if (newVip != null && myPlayer.bag != null) {
				UIHandler homePageUI = equip.getParent();
				UIHandler.updateDataToPlayerEquipUI(homePageUI, myPlayer, false);
			}
		} else {
			UIHandler borths = UIHandler.getUIByType(2);
			if (borths != null) {
				UIHandler.updateDataToPlayerEquipUI(borths, GameWorld.myPlayer, false);
			}
		}

	}

}
