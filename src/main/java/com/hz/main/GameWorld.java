/*
 * Static hub for one game client session: it holds the login and account fields, the local player,
 * the current map, its NPC array, the other visible models, and monster and suit tables, all as
 * static state that every method reads and writes directly. A new-player guide runs as a small
 * state machine: setGuide picks a target widget, stores a prompt frame and a hit rectangle, and
 * doGuide checks each pointer release or key against that rectangle before moving to the next
 * step. Most other methods follow one request pattern: build a Message, block in
 * MsgHandler.waitForRequest, fetch the reply with MsgHandler.getReceiveMsg, then read its fields
 * in the exact order the server wrote them. Item, equipment, storage, shop, stall, combine, star,
 * identify, pet-skill and account actions all share that pattern and the same bag and player
 * objects. Reading a reply field out of order shifts every later read, so each parser must stay in
 * step with its sender.
 */
package com.hz.main;
import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.Mission;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.map.GameMap;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import java.util.Hashtable;
import java.util.Vector;
import com.hz.actor.Monster;
import com.hz.actor.MyPet;
import com.hz.common.Tool;
import com.hz.core.MonsterGroup;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.sprite.GameSprite;
import java.util.Enumeration;
import javax.microedition.lcdui.Image;
import com.hz.battle.Battle;
import com.hz.core.Define;
import com.hz.core.PlayerBag;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.PlayerInfoUIAction;
import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.core.Arena;
import com.hz.core.Country;
import com.hz.core.CountryWar;
import com.hz.core.Furnace;
import com.hz.core.GuessGame;
import com.hz.core.MarryWish;
import com.hz.core.TeamBoss;
import com.hz.core.AniResourceSave;
import com.hz.core.ObjectData;
import com.hz.core.ChargeActivity;
import com.hz.core.ChatUp;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.OnLineReWard;
import com.hz.core.SpriteGuide;
import com.hz.core.Authentication;
import com.hz.core.CostReward;
import com.hz.core.Enchant;

public class GameWorld
{

	/**
	 * Three-state result codes for a username check: none, yes and no.
	 */
	private static final int	CHECK_USER_NAME_NO			= 2;
	private static final int	CHECK_USER_NAME_NONE		= 0;
	private static final int	CHECK_USER_NAME_YES			= 1;

	/**
	 * Two separate code spaces share values: COMBIN_NEW_ITEM and COMBIN_REPLACE_ALL are both 0,
	 * and COMBIN_REPLACE and COMBIN_REPLACE_POWER are both 1, so a stored value must be read
	 * together with the field it came from.
	 */
	public static final byte	COMBIN_NEW_ITEM				= 0;
	public static final byte	COMBIN_REPLACE				= 1;
	public static final byte	COMBIN_REPLACE_ALL			= 0;
	public static final byte	COMBIN_REPLACE_ASK			= 2;
	public static final byte	COMBIN_REPLACE_POWER		= 1;

	public static final byte	CREATE_ERR_NEED_IMAGE_CHECK	= -13;
	public static final byte	ERROR_USER_NAME				= -4;

	public static final byte	FINEMARRY_APPLY				= 2;
	/**
	 * Constant game identifier; the register request in doRegisterFormControl sends CP_ID and a
	 * literal version, not this value.
	 */
	public static final short	GAME_ID						= 1000;
	/**
	 * Same threshold that isShowWorldShop checks as a literal 5.
	 */
	public static final byte	GAME_WORLD_SHOP_SHOW_LEVEL	= 5;
	public static final String	HOLE_ACCOUNT_NAME			= "gd";
	public static final byte	LAST_LOGIN					= 2;
	public static final byte	LEGENDMARRY_APPLY			= 5;
	/**
	 * Same level bound that doOpenSkillAlert checks as a literal 8 before the first skill-shop
	 * hint.
	 */
	public static final byte	OPEN_SKILLSHOP_ALERT_LEVEL	= 8;
	public static final byte	PARTNER_APPLY				= 1;
	/**
	 * Cap on playerEventList; addPlayerEvent trims to this size before it inserts a new event at
	 * the front.
	 */
	public static final int		PLAYER_EVENT_MAX			= 20;
	public static final byte	RANK_KING_EQUIP				= 1;
	public static final byte	RANK_KNIGHT_ABOVE			= 2;
	public static final byte	RAREMARRY_APPLY				= 3;
	/**
	 * Same level that isShowResolveMenu checks as a literal 20.
	 */
	public static final byte	RESOLVE_MENU_LEVEL			= 20;
	public static final byte	SMARRY_APPLY				= 4;
	public static final int		STORAGE_OPE_GET				= 0;
	public static final int		STORAGE_OPE_PUT				= 1;
	/**
	 * Equals the 5000 ms that toBattle adds to nextBattleTime after each battle start.
	 */
	public static final long	SYNC_BATTLE_INTERVAL		= 5000L;
	public static final int		TOURIST_MODIFY_LEVEL		= 1;
	/**
	 * Same number that doRegisterFormControl writes into its request as a literal.
	 */
	public static final int		VERSION						= 350524;

	/**
	 * Seed for local battles; getBattleByGroupID replaces it with Tool.nextSeed(battleSend) each
	 * time it builds one and passes the new value to Battle.createLocalBattle.
	 */
	public static int			battleSend					= 0;
	public static int			cityArmy					= 0;
	public static int			cityDegree					= 0;
	public static byte			cityLevel					= 0;
	public static byte			cityScale					= 0;
	/**
	 * Write index of the breadth-first queue in searchPath; together with tail it is reset to 0 at
	 * the start of every search, so two searches must not overlap.
	 */
	public static int			head						= 0;
	public static final boolean	isQQVip						= false;
	public static int			lastPlayerID				= 0;
	public static Vector		loginNoticeList				= null;

	/**
	 * Earliest System.currentTimeMillis() value at which toBattle with checkTime accepts a new
	 * battle; each accepted start moves it 5000 ms ahead.
	 */
	public static long			nextBattleTime				= 0L;

	/**
	 * NPC id sent by doGetRandomNpcAward; it must be set before that call.
	 */
	public static int			npcid						= 0;
	public static short			orgMapID					= 0;
	public static int			sessionID					= 0;
	public static Vector		shopList					= null;
	/**
	 * Read index of the searchPath queue; the search stops when it catches up with head.
	 */
	public static int			tail						= 0;
	/**
	 * List that the decomposition UI fills; doItemIntegralOnUI caps it at 30 entries and
	 * doItemIntegral_2 sets it to null after a successful decomposition.
	 */
	public static Vector		tempEnChantList				= null;
	public static Vector		tempList					= null;// 分解栏中的物品
	public static long			ukey						= 0L;
	/**
	 * Guide steps here are driven by guideType; GameStore guide setting 2 switches them off
	 * regardless of this flag.
	 */
	public static final boolean	useGuide					= true;

	public static final byte	ITEM_STAR_TYPE1				= 1;

	public static final byte	ITEM_STAR_TYPE2				= 2;

	public static final byte	ITEM_STAR_TYPE3				= 3;

	/**
	 * Auto-fight flag kept here as shared state for other classes.
	 */
	public static boolean		TAG_IS_AUTO_FIGHT_FLAG		= false;

	public static final byte	LOGIN						= 0;
	public static final byte	REGISTER					= 1;

	/**
	 * Current guide step, one of the GUIDE_ constants; GUIDE_NONE (0) means no guide is active.
	 */
	public static int			guideType					= 0;
	/**
	 * NPC that doGuide opens when a guide ends at step 11 or 25; it is reset to -1 after use and
	 * set to 8 when the add-point guide finishes.
	 */
	public static int			guideNPCID					= -1;

	/**
	 * Bit set queried by isLoginSetting and changed by setLoginSetting; the guide sets 2048, 4096,
	 * 8192, 16384 and 32768 as its steps finish, and doSpecialShop sets 131072 only for the
	 * duration of a menu-button call.
	 */
	public static int			loginSetting				= 0;
	public static String		buildVersion				= "";
	public static String		handset						= "";
	public static String		quitUrl						= "";
	public static short			CP_ID						= 111;
	public static String		username					= "";
	public static String		password					= "";
	public static String		phoneNumber					= "";
	public static boolean		isSave						= true;
	/**
	 * Image-check answers for the three check kinds in doImgCheckLogin: flag 1 writes strImgCheck,
	 * flag 2 strImgCreate, and flag 3 strImgAutoCheck.
	 */
	public static String		strImgCheck					= "abc";
	public static String		strImgCreate				= "abc";
	public static String		strImgAutoCheck				= "abc";
	public static String		uid							= "";
	public static String		token						= "";
	/**
	 * Typed but not yet confirmed account data; doLoginServer and doTourist copy it into username,
	 * password and phoneNumber only after the server accepts it.
	 */
	public static String		tempUsername				= "";
	public static String		tempPassword				= "";
	public static String		tempPhoneNumber				= "";
	public static String		tempRealName				= "";
	public static String		tempIDCard					= "";
	public static int			tempInvite					= 0;
	public static String		tempRegisterInfo			= "";
	/**
	 * Extra text the server sends with return code -4 when an account rename or password change
	 * fails.
	 */
	public static String		tempChangeNameInfo			= "";
	public static String		REF_TOKEN					= "";
	/**
	 * Shop in use; doBrowseShop, openShopSkill and the combine and integral requests all read this
	 * one shared value, so opening another shop redirects later requests.
	 */
	public static short			shopID						= -1;// 商店ID
	/**
	 * Local player; most methods return early or report failure when it is null, and clearAllData
	 * resets it to null.
	 */
	public static Player		myPlayer					= null;// 玩家自己
	public static GameMap		gameMap						= null;
	/**
	 * Other visible models keyed by Integer id; addModel never stores the local player here, and
	 * getModel answers that id from myPlayer instead.
	 */
	public static Hashtable		otherModels					= new Hashtable();
	/**
	 * Queue of Control objects that executeGlobalControlList runs one at a time from the front.
	 */
	public static Vector		globalControlList			= new Vector();// 全局控制
	/**
	 * Suit item-id arrays keyed by suit id; doGetItemSuit requests only the suit ids that are
	 * missing here.
	 */
	private static Hashtable	suitList					= new Hashtable();// short[]
	public static Hashtable		monsterGroupList			= new Hashtable();// MonsterGroup
	public static Hashtable		monsterList					= new Hashtable();// Monster
	/**
	 * Sex and style remembered for a tourist account so doImgCheckLogin can retry doTourist after
	 * an image check.
	 */
	public static int			toursex						= -1;
	public static int			tourstyle					= -1;
	/**
	 * ObjectData events shown to the player, newest first, at most 20.
	 */
	public static Vector		playerEventList				= new Vector();// PlayerEvent
	/**
	 * Move speed of the local player; it starts at 6 and updateMyMoveSpeed recomputes it from the
	 * item in bag slot 15.
	 */
	private static byte			myMoveSpeed					= 6;
	public static boolean		OPEN_SKILLSHOP_ALERT_FIRST	= true;

	/**
	 * NPCs of the current map; setNPCList replaces it, and every lookup below scans it linearly
	 * and skips null entries.
	 */
	private static NPC[]		npcList						= null;												// 当前地图NPC列表

	public static final byte	COMBIN_REPLACE_SKILL		= 2;

	/**
	 * Pair [money type, amount] taken from the marriage-cost reply in doPartnerAdd; it stays null
	 * until that reply arrives.
	 */
	public static int[]			PARTNER_ADD_MONEY			= null;

	/**
	 * Formats the stored marriage cost as the currency text plus the amount, for example {11, 500}
	 * gives Model.getMoneyText(11) followed by 500, and returns an empty string when no cost has
	 * been received.
	 */
	public static String getPartnerAddMoney()
	{
		if (PARTNER_ADD_MONEY == null)
		{
			return "";
		}
		int type = PARTNER_ADD_MONEY[0];
		int moneyNum = PARTNER_ADD_MONEY[1];
		return Model.getMoneyText(type) + moneyNum;
	}

	/**
	 * Count of wrong inputs during the current guide step; setGuide and cleanGuide reset it to 0.
	 */
	private static byte	guideErrorCount	= 0;

	/**
	 * 引导处理出错
	 */

	private static final boolean guideError()
	{
		// The first four wrong inputs only count; the fifth calls cleanGuide, which drops the
		// guide and resets the count, and returns true.
		guideErrorCount++;
		if (guideErrorCount < 5)
		{
			return false;
		} else
		{
			cleanGuide();
			return true;
		}
	}

	/**
	 * Shorthand that always clears pending keys and pointer input once a guide step is active.
	 */
	public static void setGuide(int type)
	{
		setGuide(type, true);
	}

	/**
	 * True while any guide step is active.
	 */
	public static boolean isHaveGuide()
	{
		return guideType != GUIDE_NONE;
	}

	public static void setGuide(int type, boolean b)
	{
		// A new step gets a fresh error budget of five wrong inputs.
		guideErrorCount = 0;
		// Guide setting 2 in GameStore marks the guide as finished for good, so every request is
		// turned into cleanGuide.
		if (GameStore.isGuideSetting(2))
		{
			cleanGuide();
			return;
		}
		// Each set*Guide helper assigns guideType only after it finds its target widget; when the
		// widget is missing it returns early and guideType keeps its old value.
		switch (type)
		{
			case GUIDE_MISSION_ACTION:
			{
				setMissionActionGuide(type);
				break;
			}
			case GUIDE_MISSION_UI_OPEN:
			{
				// Event-type 11207 locates the button on the world panel; btnId 7 is not 1, so the
				// prompt is placed over the button.
				setMissionUIOpenGuide(type, 7, 11207, "Bảng nhiệm vụ");
				break;
			}
			case GUIDE_MISSION_DETAIL:
			{
				setMissionDetailGuide(type);
				break;
			}
			case GUIDE_BAG_UI_OPEN:
			{
				setMissionUIOpenGuide(type, 3, 11208, GameText.getText(168));
				break;
			}
			case GUIDE_ADD_POINT_UI_OPEN:
			{
				// btnId 1 is the one case whose prompt setMissionUIOpenGuide places below the
				// button.
				setMissionUIOpenGuide(type, 1, 944, "Giao diện thuộc tính ");
				break;
			}
			case GUIDE_ADD_POINT_TIPS:
			{
				setAddPointTipsGuide(type);
				break;
			}
			case GUIDE_ADD_POINT_SURE_SHOW:
			{
				setAddPointSureShowGuide(type);
				break;
			}
			case GUIDE_BAG_EQUIP_SELECT:
			{
				setBagEquipSelectGuide(type);
				break;
			}
			case GUIDE_BAG_DO_EQUIP:
			{
				setBagDoEquipGuide(type);
				break;
			}
			case GUIDE_ADD_POINT_SURE:
			{
				setAddPointSureGuide(type);
				break;
			}
			// The final steps highlight the whole screen, so any tap lands inside the rectangle
			// and completes them in doGuide.
			case GUIDE_BAG_END:
			case GUIDE_ADD_POINT_END:
			{
				setGuideRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
				guideType = type;
				break;
			}
			// Steps without a target widget, such as the start and message-show steps, only record
			// the type.
			default:
			{
				guideType = type;
				break;
			}
		}

		// Dropping input that is still pending stops the tap that started a step from also
		// completing it; callers pass false to keep that input.
		if (guideType != GUIDE_NONE && b)
		{
			GameCanvas.cleanKey();
			GameCanvas.cleanPointerKey();
		}
	}

	private static final void setMissionDetailGuide(int type)
	{
		// Finds the first GContainer child of the window with event type 1 in UI type 37, then
		// that container's child with event 9, which becomes the highlighted area.
		UIHandler confirmUI = UIHandler.getUIByType(37);
		if (confirmUI == null)
		{
			return;
		}

		GWindow mainFrame = confirmUI.getGWindowByEventType(1);
		if (mainFrame == null)
		{
			return;
		}

		GWidget leftContainer = null;
		for (int i = 0; i < mainFrame.getChildNum(); i++)
		{
			GWidget child = mainFrame.getJavaChild(i);
			if (child == null)
			{
				continue;
			}
			if (child instanceof GContainer)
			{
				leftContainer = child;
				break;
			}
		}
		if (leftContainer != null)
		{
			leftContainer = ((GContainer) leftContainer).getJavaChildByEvent(9);
		}
		if (leftContainer == null)
		{
			return;
		}
		// The prompt anchor is the horizontal centre, 10 px above the bottom edge, with placement
		// 3, the same value setMissionUIOpenGuide uses for placing a prompt below a button.
		guideFrame = new MessageFrame(1);
		guideFrame.doUpdateGuide("Nhấn vào đâyXem chi tiết", leftContainer.getXX() + leftContainer.getW() / 2,
				leftContainer.getYY() + leftContainer.getH() - 10, 3);
		setGuideRect(leftContainer.getXX(), leftContainer.getYY(), leftContainer.getW(), leftContainer.getH());
		guideType = type;
	}

	private static final void setMissionUIOpenGuide(int type, int btnId, int tag, String name)
	{
		// Uses the world panel UI directly; before that panel exists, the step does not start.
		UIHandler uiHandler = WorldPanel.gameworldPanelUI;
		if (uiHandler == null)
		{
			return;
		}
		GWidget buttons = uiHandler.getGWidgetByEventType(tag);
		if (buttons == null)
		{
			return;
		}

		// The %U placeholder in the prompt is replaced with the name passed by the caller.
		String show = Utilities.manageString("Nhấn vào đây mở %U", name);
		guideFrame = new MessageFrame(1);
		// 按钮1的提示放在按钮下方，其余放在按钮上方
		if (btnId == 1)
		{
			guideFrame.doUpdateGuide(show, buttons.getXX() + buttons.getW() / 2, buttons.getYY() + buttons.getH() - 5,
					3);
		} else
		{
			guideFrame.doUpdateGuide(show, buttons.getXX() + buttons.getW() / 2, buttons.getYY() + 5, 4);
		}
		setGuideRect(buttons.getXX(), buttons.getYY(), buttons.getW(), buttons.getH());
		guideType = type;
	}

	private static final void setMissionActionGuide(int type)
	{
		// Starts only when UI type 46 shows a mission whose isGuideMission is true; the first
		// child of window event 6 is taken as the button.
		UIHandler uiHandler = UIHandler.getUIByType(46);
		if (uiHandler == null)
		{
			return;
		}
		UIObject obj = uiHandler.getUIObject();
		if (obj == null)
		{
			return;
		}
		Mission missionDisply = obj.getMission();
		if (missionDisply == null || !missionDisply.isGuideMission())
		{
			return;
		}
		GWindow container = (GWindow) uiHandler.getGWidgetByEventType(6);
		if (container == null)
		{
			return;
		}
		GWidget button = container.getJavaChild(0);
		if (button == null)
		{
			return;
		}

		guideFrame = new MessageFrame(1);
		guideFrame.doUpdateGuide("Nhấn vào đâyChọn", button.getXX() + button.getW() / 2, button.getYY() + 5, 4);
		setGuideRect(button.getXX(), button.getYY(), button.getW(), button.getH());
		guideType = type;
	}

	private static final void setBagEquipSelectGuide(int type)
	{
		// Scans the bag list of UI type 2 for the first item that isCanEquip.
		UIHandler uiHandler = UIHandler.getUIByType(2);
		if (uiHandler == null)
		{
			return;
		}
		GWindow listScrollPane = (GWindow) uiHandler.getGWidgetByEventType(34);
		if (listScrollPane == null)
		{
			return;
		}
		for (int i = 0; i < listScrollPane.getChildNum(); i++)
		{
			GWidget widget = listScrollPane.getJavaChild(i);
			if (widget == null)
			{
				continue;
			}
			Object obj = widget.getObj();
			if (obj == null || !(obj instanceof Item))
			{
				continue;
			}
			Item item = (Item) obj;
			// The first equippable entry gets the prompt, focus and name update; the method then
			// returns, and when no entry qualifies guideType stays unchanged.
			if (item.isCanEquip())
			{
				guideFrame = new MessageFrame(1);
				guideFrame.doUpdateGuide("Nhấn vào đâyChọn vật phẩm trang bị ", widget.getXX() + widget.getW() / 2,
						widget.getYY() + 5, 4);
				setGuideRect(widget.getXX(), widget.getYY(), widget.getW(), widget.getH());
				guideType = type;
				listScrollPane.setFocus(widget);
				UIHandler.updateItemNameToBagUI(uiHandler, widget);
				return;
			}
		}
	}

	private static final void setBagDoEquipGuide(int type)
	{
		UIHandler uiHandler = UIHandler.getUIByType(4);
		if (uiHandler == null)
		{
			return;
		}
		GWindow mainFrame = (GWindow) uiHandler.getGWidgetByEventType(4);
		if (mainFrame == null)
		{
			return;
		}
		// Every child with event type 11096 is processed, so when several match the last one's
		// prompt and rectangle remain.
		for (int i = 0; i < mainFrame.getChildNum(); i++)
		{
			GWidget widget = mainFrame.getJavaChild(i);
			if (widget == null)
			{
				continue;
			}
			if (widget.getEventType() == 11096)
			{
				String str = "Nhấn vào đây" + GameText.getText(0);
				guideFrame = new MessageFrame(1);
				guideFrame.doUpdateGuide(str, widget.getXX() + widget.getW() / 2, widget.getYY() + 5, 4);
				setGuideRect(widget.getXX(), widget.getYY(), widget.getW(), widget.getH());
				guideType = type;
			}
		}

	}

	private static final void setAddPointTipsGuide(int type)
	{
		UIHandler uiHandler = UIHandler.getUIByType(3);
		if (uiHandler == null)
		{
			return;
		}
		GWindow mainFrame = (GWindow) uiHandler.getGWidgetByEventType(4);
		if (mainFrame == null)
		{
			return;
		}
		// The button falls back to the whole frame; it is replaced by the event-18 child only when
		// the frame's first child is a GContainer.
		GWidget button = mainFrame;
		GWidget container = mainFrame.getJavaChild(0);
		if (container != null && container instanceof GContainer)
		{
			button = ((GContainer) container).getJavaChildByEvent(18);
		}
		guideFrame = new MessageFrame(1);
		guideFrame.doUpdateGuide("Nhấn /c0000ff“+”/p / /c0000ff“-”/p để thêm điểm ", button.getXX() + button.getW() / 2, button.getYY(),
				4);
		// The rectangle covers the whole frame, so taps on any of its controls count as inside,
		// while the prompt points at the button.
		setGuideRect(mainFrame.getXX(), mainFrame.getYY(), mainFrame.getW(), mainFrame.getH());
		guideType = type;
	}

	private static final void setAddPointSureShowGuide(int type)
	{
		UIHandler uiHandler = UIHandler.getUIByType(3);
		if (uiHandler == null)
		{
			return;
		}
		GWindow mainFrame = (GWindow) uiHandler.getGWidgetByEventType(4);
		if (mainFrame == null)
		{
			return;
		}
		// The rectangle is the whole screen; the type-22 special case in doGuide rejects the taps
		// that must not count.
		GWidget button = uiHandler.getGWidgetByEventType(44);
		guideFrame = new MessageFrame(1);
		guideFrame.doUpdateGuide("Nhấn /c0000ffđây/p để thêm điểm ", button.getXX() + button.getW() / 2, button.getYY(),
				4);
		setGuideRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		guideType = type;
	}

	private static final void setAddPointSureGuide(int type)
	{
		UIHandler uiHandler = UIHandler.getTopUI();
		if (uiHandler == null)
		{
			return;
		}
		// Status flag 256 on the top UI must be set; otherwise the step is not started.
		if (!uiHandler.isStatusFlag(256))
		{
			return;
		}
		GWidget button = uiHandler.getGWidgetByEventType(2);
		if (button == null)
		{
			return;
		}

		guideFrame = new MessageFrame(1);
		guideFrame.doUpdateGuide("Nhấn /c0000ffđây/p để thêm điểm ", button.getXX() + button.getW() / 2, button.getYY() + button.getH(),
				3);
		setGuideRect(button.getXX(), button.getYY(), button.getW(), button.getH());
		guideType = type;
	}

	public static void cleanGuide()
	{
		// Clears every piece of guide state together, so a stale rectangle or frame never survives
		// into the next step.
		guideType = GUIDE_NONE;
		guideFrame = null;
		guideRect = null;
		guideErrorCount = 0;
	}

	public static void setGuideRect(int x, int y, int w, int h)
	{
		// Stored as [x, y, width, height] and read back in doGuide through Tool.rectIn.
		guideRect = new int[]
		{ x, y, w, h };
	}

	/**
	 * Prompt frame for the active step; every set*Guide helper builds a new MessageFrame(1) before
	 * positioning it.
	 */
	public static MessageFrame guideFrame = null;
	private static int[]		guideRect	= null;// [xSrc,ySrc,width,height]
	/**
	 * doGuide switches on guideType with literal numbers, so changing these values means changing
	 * the literals there too.
	 */
	public static final int		GUIDE_NONE					= 0;													// 无引导
	public static final int		GUIDE_START_NPC				= 1;
	public static final int		GUIDE_MISSION_ACTION		= 2;
	public static final int		GUIDE_MISSION_UI_OPEN		= 3;													// 任务面板引导打开
	public static final int		GUIDE_MISSION_DETAIL		= 4;
	public static final int		GUIDE_BATTLE_ATTACK_MENU	= 5;													// 战斗面板引导，选择攻击按钮
	public static final int		GUIDE_BATTLE_ATTACK_TARGET	= 6;													// 战斗面板，选择攻击目标
	public static final int		GUIDE_BAG_UI_OPEN			= 7;													// 背包引导，指向背包
	public static final int		GUIDE_BAG_EQUIP_SELECT		= 8;													// 选择一件装备
	public static final int		GUIDE_BAG_DO_EQUIP			= 9;													// 一键装备
	public static final int		GUIDE_BAG_MESSAGE_SHOW		= 10;
	public static final int		GUIDE_BAG_END				= 11;													// 背包结束引导
	public static final int		GUIDE_ADD_POINT_UI_OPEN		= 20;													// 加点引导，指向界面
	public static final int		GUIDE_ADD_POINT_TIPS		= 21;
	public static final int		GUIDE_ADD_POINT_SURE_SHOW	= 22;													// 加点引导
	public static final int		GUIDE_ADD_POINT_SURE		= 23;													// 加点确定
	public static final int		GUIDE_ADD_POINT_MESSAGE_SHOW= 24;
	public static final int		GUIDE_ADD_POINT_END			= 25;													// 加点引导
	public static int			cityMasterId				= -1;
	public static final boolean	isNEW320x480				= true;
	/**
	 * Flag bits; IS_GUIDE_MISSION_LIST_DOING through IS_GUIDE_CITY match the values doGuide,
	 * logicNPCs and doSpecialShop pass to setLoginSetting, with bit 15 for add-point tips declared
	 * before bit 14.
	 */
	public static final byte	IS_ZONE						= 1;													// 是否开启分区
	public static final byte	IS_LOCK_SET					= 1 << 1;												// 是否开启注册登陆
	public static final byte	IS_LOCK_OPEN				= 1 << 2;												// 登陆是否开启注册
	public static final byte	IS_HAVA_AD_LOGIN			= 1 << 3;												// 登陆是否开启广告
	public static final byte	IS_HAVA_AD_GAME				= 1 << 4;												// 是否开场广告
	public static final byte	IS_NO_ADD_POINT				= 1 << 5;												// 是否不加点 1是不加点
	public static final byte	IS_OPEN_TRADE				= 1 << 6;												// 是否开启跨服交易
	public static final int		IS_INVITE_CODE				= 1 << 7;												// 开启邀请码
	public static final int		IS_ACCOST					= 1 << 8;												// 是否开启搭讪
	public static final int		IS_GUIDE_MISSION_LIST_DOING	= 1 << 11;												// 是否开启新手任务
	public static final int		IS_GUIDE_BAG_EQUIP_SELECT	= 1 << 12;
	public static final int		IS_GUIDE_BAG_DO_EQUIP		= 1 << 13;
	public static final int		IS_GUIDE_ADD_POINT_TIPS		= 1 << 15;
	public static final int		IS_GUIDE_BATTLE_DOING		= 1 << 14;
	public static final int		IS_GUIDE_MAP				= 1 << 16;												// 是否开启地图
	public static final int		IS_GUIDE_CITY				= 1 << 17;												// 是否开启城市

	public static void doGuide() {
		// Runs one check of the active guide step; with no guide it does nothing.
		if (guideType != GUIDE_NONE) {
			// 点击落在引导区域内
			boolean isPointIn = false;
			// Pointer handling needs a four-value rectangle and a real release, where x and y are
			// not -1; key-only input skips straight to the switch with isPointIn false.
			if (guideRect != null && guideRect.length >= 4) {
				int rx = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
				int ry = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
				if (rx != -1 && ry != -1) {
					UIHandler ui;
					GWidget gw;
					GWindow parent;
					// In step 22 on UI type 3, a tap on a widget whose parent window has event
					// type 2 is refused with its own prompt, even if it lies inside the
					// full-screen rectangle.
					if (guideType == 22
							&& (ui = UIHandler.getTopUI()) != null
							&& ui.getFrameContainer() != null
							&& ui.getType() == 3
							&& (gw = ui.getFrameContainer().searchPressGWidget(rx,
									ry)) != null
							&& (parent = gw.getParentWindow()) != null
							&& parent.getEventType() == 2) {
						GameCanvas.cleanPointerKey();
						// The prompt is added only when the prompt queue is empty, so repeated
						// wrong taps do not pile up messages.
						if (WorldMessage.isPromptEmtry()) {
							WorldMessage
									.addPromptMsg("Hãy thao tác /c00ff00 cộng điểm/p!");
						}
						guideError();
						return;
					}
					// A tap outside the rectangle is consumed, answered with a prompt and counted
					// by guideError; the step stays active.
					if (!Tool.rectIn(guideRect[0], guideRect[1], guideRect[2],
							guideRect[3], rx, ry)) {
						GameCanvas.cleanPointerKey();
						if (WorldMessage.isPromptEmtry()) {
							WorldMessage.addPromptMsg("Nhấn chỉ dẫn thao tác!");
						}
						guideError();
						return;
					}
					isPointIn = true;
				}
			}
			switch (guideType) {
			// The start step acts only in stage 20: it queues two alerts, points an arrow at the
			// guide NPC and ends the guide.
			case 1:
				if (GameCanvas.gStage == 20) {
					String text = "Thử chạm /c00ff00npc/p bên cạnh, /i03020 trên đầu hiển thị có nhiệm vụ cần bạn tới hoàn thành.";
					text += "\n/cffff00(Chạm tiếp tục)/p";
					UIHandler.alertMessage(GameText.getText(107), text, 3,
							(byte) 0, false);
					text = "Chào mừng đến Phong Vân Truyền Kỳ";
					text += "\n/cffff00(Chạm tiếp tục)/p";
					UIHandler.alertMessage(GameText.getText(107), text, 3,
							(byte) 0, false);
					guideToNPC();
					cleanGuide();
				}
				break;
			case 2:
			case 4:
			case 5:
			case 6:
			case 8:
			case 9:
			case 11:
			case 23:
			case 25: {
				// These steps complete on a tap inside the rectangle or on key 53 or -6; any other
				// key counts as an error inside checkGuideKeyPress.
				if (!isPointIn && !checkGuideKeyPress(53, -6)) {
					break;
				}
				int oldType = guideType;
				cleanGuide();
				// Step 8 sets bit 8192, step 9 moves to step 10 without clearing input, and only
				// steps 11 and 25 go on to close the UI and open the guide NPC.
				if (oldType == 8) {
					setLoginSetting(true, 8192);
					break;
				}
				if (oldType == 9) {
					setGuide(10, false);
					break;
				}
				if (oldType != 11 && oldType != 25) {
					break;
				}
				// Finishing step 25 stores guide setting 2, which makes every later setGuide call
				// clear the guide, and queues NPC 8.
				if (oldType == 25) {
					guideNPCID = 8;
					GameStore.setGuideSetting(true, 2);
					GameStore.saveSystem();
				}
				UIHandler.closeAllUI();
				GameCanvas.cleanKey();
				GameCanvas.cleanPointerKey();
				// guideNPCID is set back to -1 even when the NPC is not on this map, so it is
				// tried once.
				if (guideNPCID > 0) {
					NPC npc = GameWorld.getNpcByID(guideNPCID);
					if (npc != null) {
						NPC.doNpc(npc);
					}
					guideNPCID = -1;
				}
				break;
			}
			case 3:
				// Mission-panel step: tap or key 55 closes all UI, ends the guide and sets bit
				// 2048.
				if (!isPointIn && !checkGuideKeyPress(55, 0)) {
					break;
				}
				UIHandler.closeAllUI();
				cleanGuide();
				setLoginSetting(true, 2048);
				break;
			case 7:
				// Bag step: tap or key 51 closes all UI, ends the guide and sets bit 4096.
				if (!isPointIn && !checkGuideKeyPress(51, 0)) {
					break;
				}
				UIHandler.closeAllUI();
				cleanGuide();
				setLoginSetting(true, 4096);
				break;
			// Message steps 10 and 24 show their text and advance at once, to steps 11 and 25.
			case 10: {
				String text = "Chúc mừng trang bị thành công ";
				text += "\n/cffff00(Chạm tiếp tục)/p";
				UIHandler.alertMessage(text);
				setGuide(11);
				break;
			}
			case 20:
				// Add-point panel step: tap or key 49 closes all UI, ends the guide and sets bit
				// 32768.
				if (!isPointIn && !checkGuideKeyPress(49, 0)) {
					break;
				}
				UIHandler.closeAllUI();
				cleanGuide();
				setLoginSetting(true, 32768);
				break;
			case 21:
				// Step 21 ends on a tap inside the frame; key presses are ignored here.
				if (isPointIn) {
					cleanGuide();
				}
				break;
			case 22:
				// Step 22 ends once every UI is closed.
				if (!UIHandler.hasUI()) {
					cleanGuide();
				}
				break;
			case 24: {
				String text = "Chúc mừng /c00ff00cộng điểm/p thành công";
				text += "\n/cffff00(Chạm tiếp tục)/p";
				UIHandler.alertMessage(text);
				setGuide(25);
				break;
			}
			// Unknown step numbers end the guide instead of leaving it stuck.
			default:
				cleanGuide();
				break;
			}
		}
	}

	/*
	 * 按键符合引导要求时返回true，否则提示并报告引导错误.
	 */
	private static final boolean checkGuideKeyPress(int key, int key2) {
		// No key pressed returns false without an error; key 9999 accepts any of 50, 56, 52 or 54;
		// a 0 in key or key2 disables that alternative; any other key is cleared, prompted and
		// counted toward the five-error limit.
		int gkey = GameCanvas.gkey;
		if (gkey == 0) {
			return false;
		}
		if (key == 9999
				&& (gkey == 50 || gkey == 56 || gkey == 52 || gkey == 54)) {
			return true;
		}
		if (key != 0 && key == gkey) {
			return true;
		}
		if (key2 != 0 && key2 == gkey) {
			return true;
		}
		GameCanvas.cleanKey();
		if (WorldMessage.isPromptEmtry()) {
			WorldMessage.addPromptMsg("Nhấn chỉ dẫn thao tác!");
		}
		guideError();
		return false;
	}

	public static boolean isLoginSetting(int settingType) {
		// True when any bit of settingType is set, for example 2048 tests the mission-list bit.
		return (loginSetting & settingType) != 0;
	}

	public static void setLoginSetting(boolean isAdd, int settingType) {
		// isAdd true sets the bits and false clears them, through Tool.setBit.
		loginSetting = Tool.setBit(isAdd, settingType, loginSetting);
	}

	public static int getPlayerID() {
		// -1 marks the absence of a local player, for both id and level.
		if (myPlayer != null) {
			return myPlayer.getId();
		}
		return -1;
	}

	public static int getPlayerLevel() {
		if (myPlayer != null) {
			return myPlayer.getLevel();
		}
		return -1;
	}

	public static boolean isShowResolveMenu() {
		// Level 20 or higher, the same threshold as RESOLVE_MENU_LEVEL; with no player the level
		// is -1 and this is false.
		return getPlayerLevel() >= 20;
	}

	public static MyPet getPlayerPet() {
		if (myPlayer != null) {
			MyPet pet = (MyPet) myPlayer.getPet();
			// Fills in the pet's item from bag slot 1 the first time it is asked for and it is
			// missing, so later callers see the equipped pet item.
			if (pet != null && pet.petItem == null && myPlayer.bag != null) {
				pet.petItem = myPlayer.bag.getItem(1);
			}
			return pet;
		}
		return null;
	}

	public static void createMyPlayer(int playerID) {
		// Replaces any previous player with a fresh one carrying only the id; everything else
		// arrives later from the server.
		myPlayer = new Player();
		myPlayer.setId(playerID);
	}

	/*
	 * 创建登录系统公告的消息提示窗口.
	 */
	public static void createLoginNoticeListUI() {
		String[] noticeInfo = null;
		// Only the first notice is shown, and only when its array has at least three elements; its
		// first two become the alert title and text.
		if (loginNoticeList != null && loginNoticeList.size() > 0) {
			noticeInfo = (String[]) loginNoticeList.elementAt(0);
			if (noticeInfo != null && noticeInfo.length >= 3) {
				UIHandler.alertMessage(noticeInfo[0], noticeInfo[1]);
			}
		}
	}

	public static void clearLoginNoticeList() {
		loginNoticeList = null;
	}

	public static boolean isHasUserName() {
		return !Tool.isNullText(username);
	}

	public static boolean removeShopListItem(Vector itemList, int slotPos,
			int num) {
		// The first entry with the given slot decides the result: quantity 5 and num 3 leaves 2;
		// num 5 removes the entry; num 6 returns false and changes nothing. No matching slot
		// returns false.
		if (itemList == null) {
			return false;
		}
		ShopItem si;
		for (int i = 0; i < itemList.size(); i++) {
			si = (ShopItem) itemList.elementAt(i);
			if (si != null && si.slotPos == slotPos) {
				if (si.quantity >= num) {
					si.quantity -= num;
					if (si.quantity <= 0) {
						itemList.removeElement(si);
					}
					return true;
				}
				return false;
			}
		}
		return false;
	}

	public static UIHandler getEscortUI() {
		if (gameMap != null) {
			return gameMap.getEscortUI();
		}
		return null;
	}

	public static int getCurMapID() {
		if (gameMap == null) {
			return -1;
		}
		return gameMap.getMapID();
	}

	public static short[] getSuit(int hashTableKey) {
		// Returns null when the suit has not been received yet.
		return (short[]) suitList.get(new Integer(hashTableKey));
	}

	public static void addSuit(int hashTableKey, short[] suitItemID) {
		// A null array is ignored, so an earlier entry for the same key stays.
		if (suitItemID != null) {
			suitList.put(new Integer(hashTableKey), suitItemID);
		}
	}

	public static MonsterGroup getMonsterGroup(int groupID) {
		// Ids 0 and below never name a group and return null without a lookup.
		if (groupID <= 0) {
			return null;
		}
		return (MonsterGroup) monsterGroupList.get(new Integer(groupID));
	}

	public static void addMonsterGroup(MonsterGroup group) {
		// A group with an id already stored replaces the earlier one.
		if (group != null) {
			Integer key = new Integer(group.groupId);
			monsterGroupList.put(key, group);
		}
	}

	/*
	 * 取得monster对象.
	 */
	public static Monster getMonster(int id) {
		return (Monster) monsterList.get(new Integer(id));
	}

	public static void addMonster(Monster monster) {
		if (monster != null) {
			Integer key = new Integer(monster.getId());
			monsterList.put(key, monster);
		}
	}

	public static int executeGlobalControlList() {
		// Runs only the control at the front each call; it is removed once its status 2 is set,
		// and its controlStage is returned, otherwise 0.
		if (globalControlList != null && globalControlList.size() > 0) {
			Control c = (Control) globalControlList.elementAt(0);
			c.execute();
			if (c.isStatus(2)) {
				globalControlList.removeElement(c);
				return c.controlStage;
			}
		}
		return 0;
	}

	/*
	 * 添加全局控制动作.
	 */
	public static void addGlobelControl(Control c) {
		if (c != null) {
			globalControlList.addElement(c);
		}
	}

	public static boolean isHaveGlobelControl(int c) {
		if (globalControlList == null) {
			return false;
		}
		Control control;
		for (int i = 0; i < globalControlList.size(); i++) {
			control = (Control) globalControlList.elementAt(i);
			// Matches on Control.type, the same value changeStage removes by.
			if (control != null && control.type == c) {
				return true;
			}
		}
		return false;
	}

	public static void changeStage(int stage) {
		// Removing earlier type-81 controls first leaves only the newest stage change queued.
		Control.removeControlByType(globalControlList, 81);
		addGlobelControl(Control.createChangeStage(stage));
	}

	/*
	 * 清理对像数据.
	 */
	public static void clearAllData() {
		// Drops session objects, activity handlers, caches and NPC data together, then requests
		// garbage collection; references kept elsewhere survive this reset.
		Model.myHeadSprite = null;
		myPlayer = null;
		gameMap = null;
		clearUIData();
		playerEventList = new Vector();
		shopList = null;
		suitList.clear();
		ChatMsg.allChatMsg = new Vector();
		ChatMsg.tempTalkMsgList = new Vector();
		MsgHandler.allClear();
		GameCanvas.clearEscort();
		GameCanvas.countryWar = null;
		GameCanvas.teamBoss = null;
		GameCanvas.arena = null;
		GameCanvas.countryBoss = null;
		GameCanvas.skyarena = null;
		GameCanvas.loginLotteryDraw = null;
		GameCanvas.newArena = null;
		GameCanvas.vNewAreanbattle = null;
		GameCanvas.waterPipeGame = null;
		GameCanvas.guessGame = null;
		ResourceHandler.allClear();
		GameCanvas.cleanBattleData();
		allClear();// 清理NPC
		WorldPanel.gameworldPanelUI = null;
		System.gc();
	}

	public static void clearUIData() {
	}

	/*
	 * 游戏地图系统数据清空.
	 */
	public static void allClear() {
		// Clears the map-level collections; the monster tables are recreated first if something
		// set them to null, so later puts do not fail.
		NPC.clearHideNPCs();
		npcList = null;
		otherModels.clear();
		WorldPanel.myMoveVector.removeAllElements();
		if (monsterGroupList == null) {
			monsterGroupList = new Hashtable();
		}
		if (monsterList == null) {
			monsterList = new Hashtable();
		}
		monsterGroupList.clear();
		monsterList.clear();
	}

	public static void addModel(Model model) {
		if (otherModels != null && model != null) {
			// A model whose id equals the local player's is skipped; a second model with the same
			// id replaces the first.
			if (myPlayer == null || model.getId() != myPlayer.getId()) {
				Integer key = new Integer(model.getId());
				otherModels.put(key, model);
			}
		}
	}

	public static Model getModel(int id) {
		// The local player's id is answered from myPlayer because addModel never stores it in
		// otherModels.
		if (myPlayer != null && id == myPlayer.getId()) {
			return myPlayer;
		} else if (otherModels == null) {
			return null;
		}
		return (Model) otherModels.get(new Integer(id));
	}

	public static void removeModel(int id) {
		if (otherModels != null) {
			otherModels.remove(new Integer(id));
		}
	}

	public static void logicOtherModels() {
		if (otherModels != null) {
			// Calls logicPlayer on every other model once per call.
			Enumeration vEnum = otherModels.elements();
			while (vEnum.hasMoreElements()) {
				Model model = (Model) vEnum.nextElement();
				if (model != null) {
					model.logicPlayer();
				}
			}
		}
	}

	/*
	 * 检测NPC与相关任务相关的状态.
	 */
	public static void checkNPCRelaMissions(boolean isResetVisible) {
		// Same check without building map fragments.
		checkNPCRelaMissions(false, isResetVisible);
	}

	/*
	 * 检测NPC与相关任务相关的状态.
	 */
	public static void checkNPCRelaMissions(boolean makeFragment,
			boolean isResetVisible) {
		// Hidden-NPC bookkeeping is rebuilt from scratch before every NPC re-checks its mission
		// visibility.
		NPC.clearHideNPCs();
		if (npcList != null) {
			int len = npcList.length;
			NPC npc;
			for (int j = 0; j < len; j++) {
				npc = npcList[j];
				if (npc != null) {
					if (isResetVisible) {
						npc.resetVisibleData();
					}
					npc.checkRelaMissionVisible();
					npc.checkSetHidePlayer();
				}
			}
			// With isResetVisible, monster NPCs within 2 cells of the player are hidden and any
			// mission arrow is dropped, so a newly shown NPC is not overlapped.
			if (isResetVisible) {
				hideMonsterNearMyPlayer();// 显示NPC,要隐藏附近的Monster.
				if (gameMap != null) {// 显示NPC，也要隐藏刚添加的任务箭头.
					gameMap.arrowGuideList = null;
				}
			}
			FragmentData.doMapSpriteRequest(makeFragment, false);
		}
	}

	public static boolean logicNPCs() {
		// NPC logic is skipped while any UI is open, during escort, or before the player exists.
		if (npcList != null && myPlayer != null && !UIHandler.hasUI()
				&& !GameCanvas.isEscortStatus()) {
			NPC npc;
			int len = npcList.length;
			boolean isMember = myPlayer.isMember();
			boolean isShopMode = myPlayer.isShopMode();
			short battleID;
			int offsetSpeed;
			for (int i = 0; i < len; i++) {
				npc = npcList[i];
				if (npc != null) {
					npc.logic();
					if (npc.isVisible() && npc.isEnable()) {
						switch (npc.npcType) {
						case NPC.NPC_MONSTER:
							battleID = npc.battleID[0];
							// Pixel distance is Manhattan: player at (100,100) and NPC at
							// (110,110) gives 20, inside the 24 px trigger.
							offsetSpeed = Math
									.abs(myPlayer.getPx() - npc.getPx())
									+ Math.abs(myPlayer.getPy() - npc.getPy());
							// Team members and shop-mode players never trigger battles; toBattle
							// with checkTime keeps at least 5000 ms between starts.
							if (battleID > 0 && !isMember && !isShopMode
									&& offsetSpeed <= 24
									&& toBattle(battleID, true)) {
								// A guide NPC's battle clears its guide mark and sets bit 16384
								// unless the guide is already finished.
								if (npc.isGuide()) {
									npc.clearGuide();
									if (!GameStore.isGuideSetting(2)) {
										setLoginSetting(true, 16384);
									}
								}
								npc.hide(true);
								// Returns at the first battle started, so NPCs later in the array
								// get no logic on this call.
								return true;
							}
							break;
						default:
							if (npc.welcomeFrame != null) {
								// Within 48 px the welcome text draws for 40 counts; tab status 8
								// marks the player as outside, so the count resets only once per
								// entry.
								if (Math.abs(myPlayer.getPx() - npc.getPx())
										+ Math.abs(myPlayer.getPy()
												- npc.getPy()) <= 48) {// 进入NPC感应范围
									if (npc.isTabStatus(8)) {
										npc.setTabStatus(false, 8);
										npc.welcomeFrame.setDrawCount(40);
									}
								} else {// 出了NPC感应范围
									npc.welcomeFrame.setDrawCount(-1);
									npc.setTabStatus(true, 8);
								}
							}
							break;
						}
					}
				}
			}
		}
		return false;
	}

	/*
	 * 隐藏玩家附近的战斗NPC.
	 */
	public static void hideMonsterNearMyPlayer() {
		if (npcList != null && myPlayer != null) {
			int mgx = myPlayer.getGx(), mgy = myPlayer.getGy();
			NPC npc;
			for (int i = 0; i < npcList.length; i++) {
				npc = npcList[i];
				if (npc != null && npc.npcType == NPC.NPC_MONSTER) {
					// Grid distance from the NPC's source cell, not its current one; 2 cells or
					// fewer hides it.
					if (Math.abs(mgx - npc.sourceGx)
							+ Math.abs(mgy - npc.sourceGy) <= 2) {
						npc.hide(false);
					}
				}
			}
		}
	}

	/*
	 * 跳转到重生地图.
	 */
	public static final void doJumpRebornMap() {
		// Map id -1 is passed as the reborn-map target, so it never equals the current map and
		// always goes through a jump message.
		doJumpMap(-1, 0, 0);
	}

	public static final void doJumpMap(int mapID, int gx, int gy) {
		doJumpMap(mapID, gx, gy, false);
	}

	/*
	 * 跳转到指定地图指定坐标.
	 */
	public static final void doJumpMap(int mapID, int gx, int gy,
			boolean isUpdateMapData) {
		if (myPlayer != null) {
			// A player in shop mode cannot jump.
			if (myPlayer.isShopMode()) {
				UIHandler.alertMessage("Đang bày bán không thể nhảy hình ");
				return;
			}
			// Same map moves the player directly, except team members, who are not moved; a
			// different map marks the guide finished, stores the jump message and switches to
			// stage 12.
			if (getCurMapID() == mapID) {
				if (!myPlayer.isMember()) {
					myPlayer.setPosition(gx, gy);
				}
			} else {
				if (!GameStore.isGuideSetting(2)) {
					GameStore.setGuideSetting(true, 2);
					GameStore.saveSystem();
				}
				// gx and gy are narrowed to byte for the message, so coordinates above 127 change.
				MsgHandler.jumpMapMsg = MsgHandler.createJumpMapMessage(mapID,
						(byte) gx, (byte) gy, 64);
				GameWorld.changeStage(12);
			}
		}
	}

	// **********NPC*******************

	public static void setNPCList(NPC[] list) {
		NPC.clearHideNPCs();
		// The guide is cleared because its targets belong to the previous map.
		cleanGuide();
		if (list == null) {
			// A null list becomes an empty array, so lookups return null instead of failing.
			npcList = new NPC[0];
		} else {
			npcList = list;
			NPC.initNPCListData(list);
		}
	}

	public static NPC[] getNPCList() {
		return npcList;
	}

	public static NPC getNpcByID(int npcID) {
		return getNpcByID(npcID, false);
	}

	public static NPC getNpcByID(int npcID, boolean isOnlyVisible) {
		// Returns the first match; with isOnlyVisible, hidden NPCs with the id are passed over.
		if (npcList == null) {
			return null;
		}
		int len = npcList.length;
		NPC n;
		for (int i = 0; i < len; i++) {
			n = npcList[i];
			if (n != null && (!isOnlyVisible || n.isVisible())
					&& n.getId() == npcID) {
				return n;
			}
		}
		return null;
	}

	public static NPC getNPC(int gx, int gy) {
		if (npcList == null) {
			return null;
		}
		int len = npcList.length;
		NPC n;
		for (int i = 0; i < len; i++) {
			n = npcList[i];
			if (n != null && n.isVisible()) {
				// Jump-area NPCs match any cell inside their area; other NPCs match only their
				// exact cell.
				if (n.npcType == NPC.NPC_JUMP_MAP_AREA) {
					if (n.isInJumpMapArea(gx, gy)) {
						return n;
					}
				} else if (gx == n.getGx() && gy == n.getGy()) {
					return n;
				}
			}
		}
		return null;
	}

	/*
	 * 点击检测NPC.
	 */
	public static NPC getPointCheckNPC(int px, int py) {
		// Monster and sign NPCs are never picked by a tap.
		if (npcList == null) {
			return null;
		}
		int len = npcList.length;
		NPC n;
		for (int i = 0; i < len; i++) {
			n = npcList[i];
			if (n != null && n.isVisible()) {
				if (n.npcType == NPC.NPC_MONSTER || n.npcType == NPC.NPC_SIGN) {
					continue;
				}
				// Hit size comes from the sprite, else from the default NPC image when tab status
				// 65536 is set, else 24x24, then is capped at 48x100.
				int width = 24;
				int height = 24;
				GameSprite gs = n.getPlayerSprite();
				if (gs != null) {
					width = gs.getWidth();
					height = gs.getHeight();
				} else {
					if (n.isTabStatus(65536)) {
						Image img = GameView.defaultNpcImg;
						if (img != null) {
							width = img.getWidth();
							height = img.getHeight();
						}
					}
				}
				if (width > 48) {
					width = 48;
				}
				if (height > 100) {
					height = 100;
				}
				// The box is centred on the tile and rests on its bottom: NPC at (240,120) with a
				// 32x64 sprite gives x 236, y 80, covering 236..268 by 80..144.
				int x = n.getPx() + 12;
				int y = n.getPy() + 24;// 修正脚底距离
				x -= width / 2;
				y -= height;
				if (n.npcType == NPC.NPC_JUMP_MAP_AREA) {// 地图传送点按格子判定
					// Jump areas are tested by cell, dividing the pointer by the 24 px tile size.
					if (n.isInJumpMapArea(px / 24, py / 24)) {
						return n;
					}
				} else if (Tool.rectIn(x, y, width, height, px, py)) {
					// Without a sprite and without tab 65536 the NPC is returned without a pointer
					// marker.
					if (gs == null && !n.isTabStatus(65536)) {
						return n;
					}
					GameView.setPointerNPC(x, y, width, height);
					return n;
				}
			}
		}
		return null;
	}

	/*
	 * 制作到任务NPC的引导箭头
	 */
	public static void guideToNPC() {
		if (npcList != null) {
			NPC destNpc = null;
			NPC npc;
			for (int i = 0, len = npcList.length; i < len; i++) {
				npc = npcList[i];
				// The first guide NPC that is not a monster becomes the arrow target.
				if (npc != null && npc.isGuide() && npc.npcType != NPC.NPC_MONSTER) {
					destNpc = npc;
					break;
				}
			}
			if (destNpc != null && gameMap != null && myPlayer != null) {
				gameMap.makeArrowGuide(myPlayer, myPlayer.getGx(), myPlayer
						.getGy(), destNpc.getGx(), destNpc.getGy(), 4);
			}
		}
	}

	/*
	 * 按id和等级查找技能.
	 */
	public static Skill getSkillById(Vector skillVector, int id, int level) {
		// Both id and level must match, so the same skill at another level is not found.
		if (skillVector == null) {
			return null;
		}
		Skill skill;
		for (int i = 0; i < skillVector.size(); i++) {
			skill = (Skill) skillVector.elementAt(i);
			if (skill != null && skill.id == id && skill.level == level) {
				return skill;
			}
		}
		return null;
	}


    public static Hashtable createMonsterAIHash(Vector monsterTable) {
        // Groups table rows by the integer parsed from info[1]; rows with equal values share one
        // Vector in table order.
        Hashtable hash = new Hashtable();
        if (monsterTable != null) {
            for (int i = 0; i < monsterTable.size(); i++) {
                String[] info = (String[]) ((String[]) monsterTable.elementAt(i));
                if (info != null && info.length > 0) {
                    Integer aiType = new Integer(Tool.parseInt(info[1]));
                    Vector vec = (Vector) hash.get(aiType);
                    if (vec == null) {
                        vec = new Vector();
                        hash.put(aiType, vec);
                    }
                    vec.addElement(info);
                }
            }
        }
        return hash;
    }

    public static Battle getBattleByGroupID(int groupID) {
        Battle battle = null;
        MonsterGroup monsterGroup = getMonsterGroup(groupID);
        // An unknown group adds a chat message and returns null, which toBattle treats as a reason
        // to ask the server instead.
        if (monsterGroup == null) {
            ChatMsg.addChatSystemMsg(Utilities.manageString("Không tìm thấy nhóm quái vật bản địa %U", new StringBuffer(String.valueOf(groupID)).toString()));
            return battle;
        }
        Player[] localBattlePlayers = MonsterGroup.getLocalBattlePlayerList(myPlayer, monsterGroup);
        // Each local battle gets a new seed derived from the previous one.
        battleSend = Tool.nextSeed(battleSend);
        return Battle.createLocalBattle(battleSend, localBattlePlayers, monsterGroup);
    }

    public static void toBattle(int monsterGroupID) {
        toBattle(monsterGroupID, false);
    }

    public static boolean toBattle(int groupID, boolean checkTime) {
        // Without checkTime the call always starts a battle; with it, calls before nextBattleTime
        // return false and change nothing.
        if (!checkTime || System.currentTimeMillis() >= nextBattleTime) {
            boolean remoteBattle = false;
            // A leader with members, a network battle id, escort, or a failed local build each
            // force the remote path; myPlayer must be non-null here.
            if (myPlayer.isLeader() && myPlayer.isHasPlayerMember()) {
                remoteBattle = true;
            }
            if (Define.isNetBattleID(groupID)) {
                remoteBattle = true;
            }
            if (GameCanvas.isEscortStatus()) {
                remoteBattle = true;
            }
            Battle b = null;
            if (!remoteBattle) {
                b = getBattleByGroupID(groupID);
                if (b == null) {
                    remoteBattle = true;
                }
            }
            // The position is synced before either request, so the server sees where the battle
            // started.
            MsgHandler.syncMoveTo();
            if (remoteBattle) {
                MsgHandler.waitForRequest(MsgHandler.createEnterRemoteBattle(groupID));
            } else {
                // Local battles queue an enter message, zero nextSyncTime so the sync runs at
                // once, store the battle and switch to stage 30.
                MsgHandler.addSyncMessage(MsgHandler.createEnterLocalBattle());
                MsgHandler.nextSyncTime = 0;
                MsgHandler.doSoftSync();
                GameCanvas.battle = b;
                changeStage(30);
            }
            // Example: a battle started at t=0 blocks checkTime calls until t=5000.
            nextBattleTime = System.currentTimeMillis() + 5000;
            return true;
        }
        return false;
    }

    public static void doBattleSeeInter(int groupID) {
        MsgHandler.waitForRequest(MsgHandler.createFightSeeInterMsg(groupID));
    }

    // Walks back from the destination along decreasing step counts, prepending each move direction
    private static void findPath(int srcX, int srcY, int dstX, int dstY, byte searchStep, Vector moveOrder) {
        // Starts at the destination and on each step takes the first neighbour among x-1, x+1,
        // y-1, y+1 whose step is one lower, inserting 0, 1, 2 or 3 at the front. For source (0,0)
        // and destination (2,0), both steps find x-1, giving [0, 0].
        int x = dstX;
        int y = dstY;
        while (searchStep > 0) {
            searchStep--;
            int x1 = x - 1;
            int x2 = x + 1;
            int y1 = y - 1;
            int y2 = y + 1;
            if (x1 >= 0 && gameMap.searchStep[y][x1] == searchStep) {
                x = x1;
                moveOrder.insertElementAt(new Byte((byte) 0), 0);
            } else if (x2 < gameMap.mapColumns && gameMap.searchStep[y][x2] == searchStep) {
                x = x2;
                moveOrder.insertElementAt(new Byte((byte) 1), 0);
            } else if (y1 >= 0 && gameMap.searchStep[y1][x] == searchStep) {
                y = y1;
                moveOrder.insertElementAt(new Byte((byte) 2), 0);
            } else if (y2 < gameMap.mapRows && gameMap.searchStep[y2][x] == searchStep) {
                y = y2;
                moveOrder.insertElementAt(new Byte((byte) 3), 0);
            }
        }
    }

    private static boolean canSearchCross(int x, int y, int dstX, int dstY, boolean isWheelYuan) {
        // Only map passability matters; the destination and flag arguments are not consulted.
        return gameMap.isCanPass(x, y);
    }

    // Breadth-first search over the map grid from the source to the destination cell
    public static Vector searchPath(int srcX, int srcY, int dstX, int dstY, boolean isWheelYuan) {
        Vector moveOrder = new Vector();
        // An empty Vector means no path: a missing map, a source off the grid, an unreachable
        // target, or a target equal to the source, which is never labelled as a neighbour.
        if (gameMap == null || srcX < 0 || srcY < 0 || srcX >= gameMap.mapColumns || srcY >= gameMap.mapRows) {
            return moveOrder;
        }
        // Unvisited cells are recognised by step -1 below, so the table must hold -1 everywhere
        // before the search.
        gameMap.clearSearchTable();
        tail = 0;
        head = 0;
        // The queue lives in the map's nextSearchPosX and nextSearchPosY byte arrays, so cell
        // coordinates must fit in a byte.
        gameMap.searchStep[srcY][srcX] = (byte) 0;
        gameMap.nextSearchPosX[head] = (byte) srcX;
        byte[] bArr = gameMap.nextSearchPosY;
        int i = head;
        head = i + 1;
        bArr[i] = (byte) srcY;
        while (head > tail) {
            byte pos_x = gameMap.nextSearchPosX[tail];
            bArr = gameMap.nextSearchPosY;
            i = tail;
            tail = i + 1;
            byte pos_y = bArr[i];
            // Neighbours are labelled one step further than the cell being expanded, in the order
            // left, down, right, up.
            byte curStep = (byte) (gameMap.searchStep[pos_y][pos_x] + 1);
            int x1 = pos_x - 1;
            int x2 = pos_x + 1;
            int y1 = pos_y - 1;
            int y2 = pos_y + 1;
            if (x1 >= 0 && canSearchCross(x1, pos_y, dstX, dstY, isWheelYuan) && gameMap.searchStep[pos_y][x1] == (byte) -1) {
                gameMap.nextSearchPosX[head] = (byte) x1;
                bArr = gameMap.nextSearchPosY;
                i = head;
                head = i + 1;
                bArr[i] = pos_y;
                gameMap.searchStep[pos_y][x1] = curStep;
                // The search stops as soon as the destination receives a label, which in
                // breadth-first order is its shortest step count.
                if (x1 == dstX && pos_y == dstY) {
                    findPath(srcX, srcY, dstX, dstY, gameMap.searchStep[dstY][dstX], moveOrder);
                    return moveOrder;
                }
            }
            if (y2 < gameMap.mapRows && canSearchCross(pos_x, y2, dstX, dstY, isWheelYuan) && gameMap.searchStep[y2][pos_x] == (byte) -1) {
                gameMap.nextSearchPosX[head] = pos_x;
                bArr = gameMap.nextSearchPosY;
                i = head;
                head = i + 1;
                bArr[i] = (byte) y2;
                gameMap.searchStep[y2][pos_x] = curStep;
                if (pos_x == dstX && y2 == dstY) {
                    findPath(srcX, srcY, dstX, dstY, gameMap.searchStep[dstY][dstX], moveOrder);
                    return moveOrder;
                }
            }
            if (x2 < gameMap.mapColumns && canSearchCross(x2, pos_y, dstX, dstY, isWheelYuan) && gameMap.searchStep[pos_y][x2] == (byte) -1) {
                gameMap.nextSearchPosX[head] = (byte) x2;
                bArr = gameMap.nextSearchPosY;
                i = head;
                head = i + 1;
                bArr[i] = pos_y;
                gameMap.searchStep[pos_y][x2] = curStep;
                if (x2 == dstX && pos_y == dstY) {
                    findPath(srcX, srcY, dstX, dstY, gameMap.searchStep[dstY][dstX], moveOrder);
                    return moveOrder;
                }
            }
            if (y1 >= 0 && canSearchCross(pos_x, y1, dstX, dstY, isWheelYuan) && gameMap.searchStep[y1][pos_x] == (byte) -1) {
                gameMap.nextSearchPosX[head] = pos_x;
                bArr = gameMap.nextSearchPosY;
                i = head;
                head = i + 1;
                bArr[i] = (byte) y1;
                gameMap.searchStep[y1][pos_x] = curStep;
                if (pos_x == dstX && y1 == dstY) {
                    findPath(srcX, srcY, dstX, dstY, gameMap.searchStep[dstY][dstX], moveOrder);
                    return moveOrder;
                }
            }
        }
        return moveOrder;
    }

    public static String[] getItemNameInfo(Vector items, boolean muchInfo) {
        // A null entry at index 1 gets the gem-replace label and any other null gets text 4. With
        // muchInfo the name gets the required level in brackets; otherwise it is followed by text
        // 64 and the quantity.
        String[] itemNames = new String[items.size()];
        for (int i = 0; i < itemNames.length; i++) {
            Item item = (Item) items.elementAt(i);
            if (item == null) {
                if (i == 1) {
                    itemNames[i] = "Thay bảo thạch";
                } else {
                    itemNames[i] = GameText.getText(4);
                }
            } else if (muchInfo) {
                itemNames[i] = new StringBuffer().append(item.name).append("(").append(Utilities.manageString(GameText.getText(177), new StringBuffer(String.valueOf(item.reqLv)).toString())).append(")").toString();
            } else {
                itemNames[i] = new StringBuffer().append(item.name).append(GameText.getText(64)).append(item.quantity).toString();
            }
        }
        return itemNames;
    }

    public static Vector getCanEquipListByPos(byte equipPos) {
        Player curPlayer = GameWorld.myPlayer;
        if (curPlayer == null || curPlayer.bag == null) {
            return null;
        }
        PlayerBag playerBag = curPlayer.bag;
        // Candidate types come from PlayerBag for this equip position; with none the result is
        // null instead of an empty list.
        Vector allTypeList = PlayerBag.getTypeByEquipPos(equipPos);
        if (allTypeList == null || allTypeList.size() <= 0) {
            return null;
        }
        Vector hasTypeList = new Vector();
        // For weapon positions only types for which isSameWeaponType returns 0 or more are kept;
        // other positions keep every type.
        if (PlayerBag.isValidWeaponPos((short) equipPos)) {
            int i = 0;
            while (i < allTypeList.size()) {
                Byte byType = (Byte) allTypeList.elementAt(i);
                if (byType != null && playerBag.isSameWeaponType(byType) >= 0) {
                    hasTypeList.addElement(byType);
                }
                i++;
            }
        } else {
            hasTypeList = allTypeList;
        }
        Vector list = new Vector();
        // Bag positions start at 30; items in a sale are skipped and each item must pass
        // isValidEquipRequire.
        for (int bagPos = 30; bagPos <= playerBag.bagEnd; bagPos++) {
            Item item = playerBag.store[bagPos];
            if (item != null && !item.isNotOperate()) {
                for (int j = 0; j < hasTypeList.size(); j++) {
                    Byte byType2 = (Byte) hasTypeList.elementAt(j);
                    if (item.type == byType2.byteValue() && Item.isValidEquipRequire(curPlayer, item, null)) {
                        list.addElement(item);
                    }
                }
            }
        }
        return list;
    }

    public static final void dismissTeam(int leaderID) {
        if (otherModels != null && myPlayer != null) {
            Enumeration models = otherModels.elements();
            while (models.hasMoreElements()) {
                Model member = (Model) models.nextElement();
                // Members of the dismissed team lose their team link; a member's sprite is rebuilt
                // only when it is a two-person house with sprite name id 790.
                if (member != null && member.getLeaderID() == leaderID) {
                    member.clearMember();
                    if (!member.isTwoPeopleHouse() || member.getPlayerSprite() == null || member.getPlayerSprite().getnameID() != 790) {
                        continue;
                    } else {
                        member.refreshWorldSprite();
                    }
                }
            }
            // The local player is cleared only when the dismissed leader is its own leader.
            if (leaderID == myPlayer.getLeaderID()) {
                myPlayer.clearMember();
                if (myPlayer.isTwoPeopleHouse()) {
                    myPlayer.refreshWorldSprite();
                }
                UIHandler.updateWorldIconPoint();
            }
        }
    }

    public static boolean doEquipAction(Player curPlayer, Item item) {
        return doEquipAction(curPlayer, item, -1, null, null);
    }

    public static boolean doEquipAction(Player curPlayer, Item item, int srcBagPos) {
        return doEquipAction(curPlayer, item, srcBagPos, null, null);
    }

    public static boolean doEquipAction(Player curPlayer, Item item, int srcBagPos, MyPet uiPet, UIHandler uiInfo) {
        // A requirement failure shows its reason and returns false before any message is sent.
        if (curPlayer == null) {
            return false;
        }
        if (curPlayer.bag == null || item == null) {
            return false;
        }
        MyPet pet;
        boolean isReq = false;
        StringBuffer failReason = new StringBuffer();
        if (!Item.isValidEquipRequire(curPlayer, item, failReason)) {
            UIHandler.alertMessage(failReason.toString());
            return false;
        }
        byte insType = 0;
        // Request kind: 2 for pets, 9 for suit items or items waiting for a skill, 20 for timed or
        // VIP items, 0 for everything else.
        if (item.isPetType()) {
            insType = 2;
        } else if (item.getItemSetID() != 0 || item.isNeedWaitForSkill()) {
            insType = 9;
        } else if (item.isTimeItem() || item.isVipItem()) {
            insType = 20;
        }
        // srcBagPos is cast through byte, so only values from -1 to 127 pass unchanged.
        Message requestMsg = MsgHandler.createPlayerBagMessage(insType, (byte) 1, item, (short) (byte) srcBagPos);
        // Kind 0 is only queued for the next sync and equipped locally at once; the other kinds
        // wait for the reply and use the kind byte it returns.
        if (insType == 0) {
            MsgHandler.addSyncMessage(requestMsg);
        } else if (!MsgHandler.waitForRequest(requestMsg)) {
            return false;
        } else {
            Message response = MsgHandler.getReceiveMsg();
            if (response == null) {
                return false;
            }
            insType = response.getByte();
            switch (insType) {
                case 2:
                    // Before the new pet is read, the level of the previous pet is written into
                    // the item in slot 1.
                    MyPet oldPet = (MyPet) curPlayer.getPet();
                    Item petItem = curPlayer.bag.getItem(1);
                    if (!(oldPet == null || petItem == null)) {
                        petItem.reqLv = oldPet.getLevel();
                    }
                    if (uiPet != null) {
                        MyPet.fromBytesDetail(response, uiPet);
                        pet = uiPet;
                    } else {
                        pet = MyPet.fromBytesMyPlayer(response, curPlayer);
                    }
                    if (pet != null) {
                        pet.refreshWorldSprite();
                    }
                    curPlayer.setPet(pet);
                    isReq = true;
                    break;
                case 9:
                    // Suit and skill data are re-read because equipping such items changes them.
                    curPlayer.fromItemSetData(response);
                    curPlayer.fromSkillData(response);
                    break;
                default:
                    break;
            }
        }
        // The local move into the equipment slot happens after the server step, and the refresh
        // below runs only if that move returns a slot of 0 or more.
        int equipIndex = -1;
        if (srcBagPos != -1) {
            equipIndex = curPlayer.bag.equipItem(item.slotPos, new byte[]{(byte) srcBagPos});
        } else {
            equipIndex = curPlayer.bag.equipItem(item.slotPos);
        }
        if (equipIndex >= 0) {
            // Pet equips skip the icon refresh because the pet sprite was refreshed above.
            if (insType != 2) {
                curPlayer.updateAndRefreshIcon();
            }
            if (uiInfo != null && isReq) {
                Object obj = uiInfo.getObj();
                if (obj != null && (obj instanceof MyPet) && uiPet.petItem != null) {
                    uiPet.petItem.slotPos = (short) 1;
                    uiInfo.setObj(uiPet);
                }
            }
            curPlayer.checkHPMP();
            UIHandler.updateWorldPlayerInfoUI();
            UIHandler.updateWorldIconPoint();
            // Move speed depends on slot 15, so it is recomputed after every equip change.
            updateMyMoveSpeed();
            return true;
        }
        String errMsg = "Không thể trang bị vật phẩm này!";
        // Type 24 items get an extra hint line about the weapon slot.
        if (item.type == (byte) 24) {
            errMsg = new StringBuffer().append(errMsg).append("\n(Hãy trang bị 1 vũ khí đơn thủ, rồi trang bị tay phụ)").toString();
        }
        UIHandler.alertMessage(GameText.getText(15), errMsg, true);
        return false;
    }

    public static final boolean doDelEquipAction(Player curPlayer, Item item) {
        // The safe-lock check runs first and can stop the action before any other test.
        if (!SafeLock.doSafeLockVerify() || item == null) {
            return false;
        }
        if (item.isNotOperate()) {
            UIHandler.alertMessage("Vật phẩm tiệm bán không thể vứt bỏ ");
            return false;
        }
        short itemPos = item.slotPos;
        // Equipped items and equipped pets cannot be dropped; the player is asked to unequip
        // first.
        if (PlayerBag.isValidEquipPos(itemPos)) {
            if (item.isPetType()) {
                UIHandler.alertMessage("Phóng sinh trân thú", "Trân thú xuất chiến không thể phóng sinh!");
                return false;
            }
            UIHandler.alertMessage("Vứt trang bị", "Vật phẩm đã trang bị không thể vứt bỏ, hãy gỡ trang bị xuống!");
            return false;
        }
        short doMarkRet;
        if (item.isPetType()) {
            doMarkRet = UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities.manageString("Mi đồng ý phóng sinh %U không?", item.getNameInfo()), 3);
        } else {
            doMarkRet = UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities.manageString("Mi đồng ý vứt bỏ %U không?", item.getNameInfo()), 3);
        }
        // 20 is the refusal answer of waitForTwiceSureUI here and throughout this class; 10 is
        // acceptance.
        if (doMarkRet == (short) 20) {
            return false;
        }
        if (!MsgHandler.waitForRequest(MsgHandler.createPlayerBagMessage((byte) 20, (byte) 4, item, (short) -1))) {
            return false;
        }
        // The item is removed locally only after the server accepts the request.
        curPlayer.bag.removeItem(itemPos);
        curPlayer.checkHPMP();
        return true;
    }

    public static final boolean doVIPSellEquipAction(Player curPlayer, Item item) {
        // Sells the whole stack.
        return doVIPSellEquipAction(curPlayer, item, item.quantity);
    }

    public static final boolean doVIPSellEquipAction(Player curPlayer, Item item, short quantity) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        PlayerBag bag = curPlayer.bag;
        if (bag == null) {
            return false;
        }
        if (item == null) {
            return false;
        }
        if (item.isNotOperate()) {
            UIHandler.alertMessage("Vật phẩm tiệm bán không thể vứt bỏ ");
            return false;
        } else if (PlayerBag.isValidEquipPos(item.slotPos)) {
            UIHandler.alertMessage("Bán trang bị", "Vật phẩm đã trang bị không thể bán, hãy gỡ xuống!");
            return false;
        } else if (UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities.manageString("Bạn đồng ý bán %U không?", item.getNameInfo()), 3) == (short) 20) {
            return false;
        } else {
            // The quantity is narrowed to a byte for the request, so stacks above 127 change in
            // the message.
            if (!MsgHandler.waitForRequest(MsgHandler.createItemShopSell((short) 3, item.id, item.slotPos, (byte) quantity))) {
                return false;
            }
            bag.removeBagItemByPos(item.slotPos, quantity);
            // Money shown is price times quantity, for example 30 each times 4 gives 120.
            UIHandler.alertMessage(new StringBuffer().append("Bán thành công").append(item.getNameInfo()).append(GameText.getText(64)).append(quantity).append(Utilities.manageString("\nNhận %U Đồng", new StringBuffer(String.valueOf(item.price * quantity)).toString())).toString());
            curPlayer.checkHPMP();
            return true;
        }
    }

    public static boolean doUnEquipAction(Player curPlayer, Item item) {
        return doUnEquipAction(curPlayer, item, null, null);
    }

    public static boolean doUnEquipAction(Player curPlayer, Item item, MyPet uiPet, UIHandler uiInfo) {
        if (curPlayer == null) {
            return false;
        }
        if (curPlayer.bag == null || item == null || item.isNotOperate()) {
            return false;
        }
        short orgPos = (short) 0;
        boolean isReq = false;
        byte insType = 0;
        // Kind 3 for pets and 17 for items waiting for a skill; other items are queued without
        // waiting.
        if (item.isPetType()) {
            insType = 3;
        } else if (item.isNeedWaitForSkill()) {
            insType = 17;
        }
        Message requestMsg = MsgHandler.createPlayerBagMessage(insType, (byte) 2, item, (short) -1);
        if (insType == 0) {
            MsgHandler.addSyncMessage(requestMsg);
        } else if (!MsgHandler.waitForRequest(requestMsg)) {
            return false;
        } else {
            Message response = MsgHandler.getReceiveMsg();
            if (response == null) {
                return false;
            }
            insType = response.getByte();
            switch (insType) {
                case 3:
                    isReq = true;
                    // For pets the reply carries the slot the pet item returns to, later written
                    // into the UI pet item.
                    orgPos = response.getShort();
                    curPlayer.setPet(null);
                    if (uiPet != null) {
                        item.reqLv = uiPet.getLevel();
                    }
                    break;
                case 17:
                    curPlayer.fromSkillData(response);
                    break;
                default:
                    break;
            }
        }
        // A negative result, for example when the bag has no free slot, shows an alert and stops
        // before any refresh.
        if (curPlayer.bag.unequipItem(item) < 0) {
            UIHandler.alertMessage(GameText.getText(14), "Không thể gỡ trang bị này, hãy kiểm tra túi đồ có chỗ trống không!", true);
            return false;
        }
        if (insType != 3) {
            curPlayer.updateAndRefreshIcon();
        }
        if (uiInfo != null && isReq) {
            Object obj = uiInfo.getObj();
            if (obj != null && (obj instanceof MyPet)) {
                uiPet.petItem.slotPos = orgPos;
                uiInfo.setObj(uiPet);
            }
        }
        curPlayer.checkHPMP();
        UIHandler.updateWorldPlayerInfoUI();
        UIHandler.updateWorldIconPoint();
        updateMyMoveSpeed();
        return true;
    }



	//@item identify
	public static boolean doWorldIdentifyItemSelect(final UIHandler uiHandler, final Player selfPlayer, final Item selectItem)
	{
		// Opens the identify choice window for an unequipped, not-for-sale identify item; the
		// third option appears only for upgrade items.
		if(!SafeLock.doSafeLockVerify())
			return false;
		if(selfPlayer == null || selfPlayer.bag == null || selectItem == null || !selectItem.isIdentifyItem())
			return false;
		if(selectItem.isEquited())
		{
			UIHandler.alertMessage("Gi\u1ea3i tr\u1eeb trang b\u1ecb m\u1edbi c\u00f3 th\u1ec3 gi\u00e1m \u0111\u1ecbnh!");
			return false;
		}
		if(selectItem.isNotOperate())
		{
			UIHandler.alertMessage("Kh\u00f4ng th\u1ec3 d\u00f9ng v\u1eadt ph\u1ea9m trong b\u00e0y b\u00e1n!");
			return false;
		}
		// The window is created empty and filled afterwards with the item description and option
		// texts.
		final UIHandler winHandler = UIHandler.createAreaMessageWin(null, null, null, UIAction.getUIActionInstance(), (byte)72, uiHandler);
		final UIObject winInstance = UIObject.getUIObj(winHandler);
		winInstance.setItem(selectItem);
		winInstance.setPlayer(selfPlayer);
		Vector options = new Vector();
		options.addElement(GameText.getText(4));
		options.addElement("Gi\u00e1m \u0111\u1ecbnh truy\u1ec1n th\u1ed1ng");
		if(selectItem.isUpgradeItem)
			options.addElement("Gi\u00e1m \u0111\u1ecbnh ti\u1ebfn b\u1eadc");
		UIHandler.updateAreaMessageWindowInfo(winHandler, selectItem.getDesc(selfPlayer), Tool.getStringArrayByVector(options), selectItem);
		return true;
	}

	public static boolean doWorldIdentifyItemAction(final UIHandler uiHandler, final Player selfPlayer, final Item selectItem, final UIHandler messageHandler, boolean first)
	{
		// Runs one identify request and shows its result through updateIdentifyMessageUI.
		if(!SafeLock.doSafeLockVerify())		return false;
		if(selfPlayer == null)				return false;
		final PlayerBag selfBag = selfPlayer.bag;
		if(selfBag == null)					return false;
		if(selectItem == null || !selectItem.isIdentifyItem())
			return false;
		if(selectItem.isEquited())
		{
			UIHandler.alertMessage("Gi\u1ea3i tr\u1eeb trang b\u1ecb m\u1edbi c\u00f3 th\u1ec3 gi\u00e1m \u0111\u1ecbnh!");
			return false;
		}
		else if(selectItem.isNotOperate())
		{
			UIHandler.alertMessage("Kh\u00f4ng th\u1ec3 d\u00f9ng v\u1eadt ph\u1ea9m trong b\u00e0y b\u00e1n!");
			return false;
		}
		short slotPos = selectItem.slotPos;
		boolean usePropertyLimit = false;
		// Status flag 524288 on the calling UI selects the property-limit variant of every reply
		// format below.
		if(uiHandler != null)
			usePropertyLimit = uiHandler.isStatusFlag(524288);
		Message pcsMsg = null;
		if(!first)
		{	//@localRequest
			pcsMsg = MsgHandler.createPlayerBagMessage((byte)5, (byte)5, selectItem, (short)-1, usePropertyLimit);
		}
		else
		{	//@serverRequest
			pcsMsg = new Message(12040);
		}
		if(pcsMsg == null || !MsgHandler.waitForRequest(pcsMsg))
			return false;
		final Message pcrMsg = MsgHandler.getReceiveMsg();
		if(pcrMsg == null)
			return false;
		// Requests of type 12040 carry an extra status byte first; a negative value is followed by
		// an error text.
		if(first && pcrMsg.getByte() < 0)
		{
			String msg = pcrMsg.getString();
			UIHandler.alertMessage(msg);
			return false;
		}
		//@result
		String resultTips = "";
		String notifyHead = "";
		Item resultItem = null;
		byte resultLock = 0;
		// Only type 5 has a body; any other type leaves the result empty and only refreshes the
		// UI.
		switch(pcrMsg.getByte())
		{
		default:
			break;
		case 5:
			resultLock = pcrMsg.getByte();
			// When a scroll was consumed, its slot and id follow and the count is removed from the
			// bag.
			byte consume = pcrMsg.getByte();
			if(consume != 0)
			{
				short scrollSlotPot = pcrMsg.getShort();
				int scrollId = pcrMsg.getInt();
				selfBag.removeBagItemByPos(scrollSlotPot, consume);
			}
			// The header shows the remaining scroll counts: upgrade scrolls in the property-limit
			// variant, normal and advanced scrolls otherwise.
			int normal = selfBag.getIdentifyScrollNum();
			int advance = selfBag.getHighIdentifyScrollNum();
			int upgrade = selfBag.getUpgradeIdentifyScrollNum();
			if(usePropertyLimit)
				notifyHead = Utilities.manageString("Cu\u1ed9n Gi\u00e1ng \u0110\u1ecbnh c\u00f2n /cFFFF00%U/p\n", new StringBuffer().append(upgrade).toString());
			else
				notifyHead = Utilities.manageString("C\u00f2n Cu\u1ed9n Th\u01b0\u1eddng /cFFFF00%U/p\nC\u00f2n Cu\u1ed9n Cao C\u1ea5p /cFFFF00%U/p\n",
					new String[]{new StringBuffer().append(normal).toString(), new StringBuffer().append(advance).toString()});
			if(resultLock == 1)
			{	// the server sends a whole new item to choose against the current one
				resultItem = Item.fromBytes(pcrMsg);
				// resultItem is built from the message alone, so it carries no client-side state
				// from selectItem.
				resultTips = Utilities.manageString("%U/cFF0000 \u0111\u1ed3ng \u00fd thay \u0111\u1ed5i thu\u1ed9c t\u00ednh kh\u00f4ng?/p(Ti\u1ebfp t\u1ee5c gi\u00e1m \u0111\u1ecbnh kh\u00f4ng thay th\u1ebf thu\u1ed9c t\u00ednh ban \u0111\u1ea7u)",
				resultItem.getNameInfo(false) + "\n" + resultItem.getDesc(selfPlayer));
				if(usePropertyLimit)
				{
					if(pcrMsg.getBoolean())
						Item.oldFromIdentifyUpgradePowerBytes(resultItem, pcrMsg);
					if(pcrMsg.getBoolean())
						Item.fromIdentifyUpgradePowerBytes(selectItem, pcrMsg);
				}
				else
				{
					if(pcrMsg.getBoolean())
					{
						Item.fromIdentify1PowerBytes(resultItem, pcrMsg);
						Item.fromIdentify1PowerBytes(selectItem, pcrMsg);
					}
				}
			}
			else if(resultLock == 2)
			{	// the result is applied directly to the selected item
				short targetSlot = pcrMsg.getShort();
				int targetID = pcrMsg.getInt();
				resultItem = selectItem.clone();
				int changesType = 1;
				if(usePropertyLimit)
				{
					changesType = 3;
					(selectItem).setVarItemDataTo(resultItem);
					if(pcrMsg.getBoolean())
					{
						Item.oldFromIdentifyUpgradePowerBytes(resultItem, pcrMsg);
					}
					if(pcrMsg.getBoolean())
					{
						Item.newFromIdentify2PowerBytes2(selectItem, pcrMsg);
					}
				}
				else
				{
					boolean identifyStage = pcrMsg.getBoolean();
					Item.fromIdentify2PowerBytes1(resultItem, pcrMsg, identifyStage);
					(selectItem).setVarItemDataTo(resultItem);
					if(pcrMsg.getBoolean())
					{
						Item.fromIdentify2PowerBytes2(selectItem, pcrMsg);
						resultItem.powerValue3 = selectItem.powerValue3;
						resultItem.powerValue3add = selectItem.powerValue3add;
					}
				}
				String resultStr = Item.getEquipCompareDesc(resultItem, selectItem, (byte)changesType);
				resultTips = PowerString.makeColorString("K\u1ebft qu\u1ea3 gi\u00e1m \u0111\u1ecbnh", 65280) + "\n" + resultStr;
				// Lock mode 2 applies the new powers to the selected item immediately; modes 1 and
				// others leave that to the player's later choice.
				resultItem.setItemPowerDataTo(selectItem);
			}
			else
			{	// the new powers are shown for the player to accept or keep the old ones
				short targetSlot = pcrMsg.getShort();
				int targetID = pcrMsg.getInt();
				resultItem = selectItem.clone();
				int changesType = 1;
				if(usePropertyLimit)
				{
					changesType = 3;
					selectItem.setVarItemDataTo(resultItem);
					if(pcrMsg.getBoolean())
					{
						Item.oldFromIdentifyUpgradePowerBytes(selectItem, pcrMsg);
					}
					Item.newFromIdentifyUpgradePowerBytes(resultItem, pcrMsg);
				}
				else
				{
					boolean changerPowerSet = pcrMsg.getBoolean();
					Item.fromIdentify3PowerBytes1(resultItem, pcrMsg, changerPowerSet);
					selectItem.setVarItemDataTo(resultItem);
					if(changerPowerSet)
					{
						Item.fromIdentify3PowerBytes2(selectItem, pcrMsg);
						resultItem.powerValue3 = selectItem.powerValue3;
						resultItem.powerValue3add = selectItem.powerValue3add;
					}
				}
				String resultStr = Item.getEquipCompareDesc(resultItem, selectItem, (byte)changesType);
				resultTips = Utilities.manageString("%U/cFF0000 \u0111\u1ed3ng \u00fd thay \u0111\u1ed5i thu\u1ed9c t\u00ednh kh\u00f4ng?/p(Ti\u1ebfp t\u1ee5c gi\u00e1m \u0111\u1ecbnh kh\u00f4ng thay th\u1ebf thu\u1ed9c t\u00ednh ban \u0111\u1ea7u)", resultStr);
			}
			break;
		}
		// The player info refresh and layer action 50 run even when no result was parsed.
		UIHandler.updateWorldPlayerInfoUI();
		if(uiHandler != null)
			uiHandler.notifyLayerAction(50);
		UIHandler.updateIdentifyMessageUI(uiHandler, selectItem, selfPlayer, messageHandler, resultItem, resultLock, notifyHead + resultTips);
		return true;
	}
	
/////////////////////////////////////////////////////
	public static boolean doWorldUseItemAction(Player selfPlayer, Item selectItem, boolean isSelfItem)
	{	
		return doWorldUseItemAction(selfPlayer, selectItem, isSelfItem, null, null);
	}
	public static boolean doWorldUseItemAction(Player selfPlayer, Item selectItem, boolean isSelfItem, Item targetItem, MyPet targetPet)
	{
		return doWorldUseItemAction(selfPlayer, selectItem, isSelfItem, targetItem, targetPet, 1, false);
	}


    public static boolean doWorldUseItemAction(Player player, Item item, boolean isShowResult, Item petBag,
            MyPet pushPet, int useCount, boolean isAllUse) {
        // The long form; useCount and isAllUse apply only to batch use.
        if (player == null) {
            return false;
        }

        // Items accepted by SafeLock.isAbleToAddHPMP skip the lock prompt; all others need it.
        if (!SafeLock.isAbleToAddHPMP(item) && !SafeLock.doSafeLockVerify()) {
            return false;
        }

        PlayerBag playerBag = player.bag;
        if (playerBag == null || item == null) {
            return false;
        }

        if (item.isNotOperate()) {
            UIHandler.alertMessage("Không thể dùng vật phẩm trong bày bán!");
            return false;
        }

        byte msgId = 0;
        short useItemPosition = item.slotPos;

        // The bag's own instance at the item's slot is used for checks and effects, so a copy
        // passed in does not matter.
        Item useItem = playerBag.getBagItemBySlotPos(useItemPosition);
        if (useItem == null) {
            return false;
        }

        StringBuffer reason = new StringBuffer();
        if (!Item.isValidEquipRequire(player, useItem, reason)) {
            UIHandler.alertMessage(GameText.getText(14), reason.toString(), false);
            return false;
        }

        StringBuffer result = new StringBuffer();
        if (!useItem.isCanUse(1)) {
            UIHandler.alertMessage(GameText.getText(14), "Không thể sử dụng trong thế giới!", false);
            return false;
        }

        // Rename items leave this flow and go to doModifyActorName with the item slot.
        if (item.isChangeNameItem()) {
            return doModifyActorName(false, useItemPosition);
        }
        if (Define.isChangeJobItem(item.id)) {
            String title = GameText.getText(15);
            String msg = Utilities.manageString("Mi sắp chuyển phái thành: %U\n"
                    + "Cảnh báo: \n"
                    + "1.Sau khi chuyển phái nhân vật sẽ tự động tẩy điểm, tự động tẩy điểm không mất tiền.\n"
                    + "2. Sau khi chuyển phái sẽ hủy mọi kĩ năng nhân vật, mọi điểm sp kĩ năng sẽ được trả lại, nhưng tiền tiêu hao để học kĩ năng bao gồm Vàng, Kim Diệp, Đồng sẽ không được trả lại.\n"
                    + " 3. Túi, kho và các vật phẩm trang bị sẽ không có thay đổi.",
                    PowerString.makeColorString(item.name, 0xFF0000));
            int result2 = UIHandler.waitForTwiceSureUI(title, msg, 3);
            if (result2 != 10) {
                return false;
            }
            // Job change needs both a confirmation and the typed ok check before a request is
            // sent.
            if (!doChangeJobCheck()) {
                UIHandler.alertMessage("Nhập không đúng.");
                return false;
            }
        }

        // Request type sent to the server; 0 means the use is only queued, without waiting for a reply
        if (Define.isChangeJobItem(item.id)) {
            msgId = 18;
        } else if (item.isPetEgg()) {
            msgId = 1;
        } else if (item.isChestItem()) {
            msgId = 4;
        } else if (item.isCountryBook()) {
            msgId = 8;
        } else if (item.isOpenStoreItem()) {
            msgId = 10;
        } else if (item.isPetAddSkill()) {
            msgId = 19;
        } else if (item.isPetAgeItem()) {
            msgId = 14;
        } else if (item.isPetResetItem()) {
            msgId = 13;
        } else if (item.isPetExpItem()) {
            msgId = 12;
        } else if (item.isPlayerExpItem()) {
            msgId = 11;
        } else if (item.isRepairItem()) {
            msgId = 15;
        } else if (item.isTitleItem()) {
            msgId = 16;
        } else if (item.isChangeSexItem()) {
            msgId = 21;
        } else if (item.isCpPointAddItem()) {
            msgId = 22;
        } else if (item.isSpPointAddItem()) {
            msgId = 23;
        } else if (item.isProsperityDegreePointAddItem()) {
            msgId = 24;
        } else if (item.isSkillPlayerItem()) {
        	msgId = 25;
        } else if (item.isSkillPetItem()) {
        	// In stages 53, 51 and 62, during escort or sky arena, and for timed or VIP items,
        	// kind 20 makes the request wait for a reply.
        	msgId = 26;
        } else if (GameCanvas.gStage == 53 || GameCanvas.gStage == 51
                || GameCanvas.gStage == 62 || GameCanvas.isEscortStatus()
                || item.isTimeItem() || item.isVipItem() || GameCanvas.isSkyArenaStatus()) {
            msgId = 20;
        }

        short petItemPosition = -1;
        if (petBag != null) {
            petItemPosition = petBag.slotPos;
        }

        // Pet-usable items without a given pet default to the equipped pet in bag slot 1 and fail
        // when there is none.
        if (item.isPetCanUseItem() && petItemPosition == -1) {
            petBag = player.bag.getItem(1);
            pushPet = (MyPet) player.getPet();
            if (petBag == null || pushPet == null) {
                UIHandler.alertMessage("Mi chưa chọn trân thú xuất chiến!");
                return false;
            }
            petItemPosition = petBag.slotPos;
        }

        // Reset items on a pet above level 1 need confirmation, because the pet drops to level 1.
        if (pushPet != null && pushPet.getLevel() > 1) {

            if (item.isPetResetItem()) {

                if (UIHandler.waitForTwiceSureUI("Thông báo đạo cụ ", Utilities.manageString(
                        "Cấp trân thú là %U, đạo cụ này sẽ khiến /cff0000trân thú biến thành cấp 1 /p, mi đồng ý dùng đạo cụ này không?",
                        String.valueOf(pushPet.getLevel())),
                        3) == 20) {
                    return false;
                }
            }
        }

        if (item.isChangeSexItem()) {

            if (UIHandler.waitForTwiceSureUI("Thông báo đạo cụ ", "Xác nhận đổi giới tính?",
                    3) == 20) {
                return false;
            }
        }

        // Each of these kinds asks for confirmation again by name.
        if (item.isChangeSexItem() || item.isCpPointAddItem() || item.isSpPointAddItem()
                || item.isProsperityDegreePointAddItem() || item.isSkillPlayerItem() || item.isSkillPetItem()) {
            String msg = Utilities.manageString("Xác nhận dùng %U?",
                    PowerString.makeColorString(item.name, 0xffffff));
            if (UIHandler.waitForTwiceSureUI("Thông báo đạo cụ ", msg,
                    3) == 20) {
                return false;
            }
        }
        int petRepairMoney = 0;
        String titleName = "";

        Message requestMsg;
        // Batch use sends operation 8 with the count; single use sends operation 3.
        if (isAllUse) {
            requestMsg = MsgHandler.createPlayerBagMessage(msgId, (byte) 8, item, petItemPosition, false,
                    useCount);
        } else {
            requestMsg = MsgHandler.createPlayerBagMessage(msgId, (byte) 3, item, petItemPosition);
        }

        // Kind 0 is queued and the item removed locally at once; removal must report 1 or the call
        // returns false.
        if (msgId == 0) {
            MsgHandler.addSyncMessage(requestMsg);
            if (playerBag.removeBagItemByPos(useItemPosition, useCount) != 1) {
                return false;
            }
        } else {
            if (!MsgHandler.waitForRequest(requestMsg)) {
                return false;
            }

            Message resultMessage = MsgHandler.getReceiveMsg();
            if (resultMessage == null) {
                return false;
            }

            // With a reply, the item is removed before the body is parsed; a removal that does not
            // report 1 returns false without reading the rest.
            if (playerBag.removeBagItemByPos(useItemPosition, useCount) != 1) {
                return false;
            }

            byte command = resultMessage.getByte();

            switch (command) {

                case 10:
                    // Reply kind 10 carries the new storage count.
                    player.numStroe = resultMessage.getByte();
                    break;
                case 11:
                    MsgHandler.processUpLevelMsg(resultMessage, player, result);
                    break;

                // Eggs and chests may consume a key first (count, slot, id), then list the items
                // added; eggs then try to equip a pet automatically.
                case 1:
                case 4: {
                    byte addflag = resultMessage.getByte();

                    if (addflag != 0) {
                        short Removeflag = resultMessage.getShort();
                        resultMessage.getInt();
                        playerBag.removeBagItemByPos(Removeflag, addflag);
                    }
                    MsgHandler.processAddItemMsg(resultMessage, 2);

                    result.append(resultMessage.getMsgInfo());
                    if (command == 1) {
                        doQuickEquipPet(player);
                    }
                    break;
                }
                case 15:
                    // Repair items repair locally and keep the returned amount for the result
                    // text.
                    petRepairMoney = PlayerBag.repairEquip(GameWorld.myPlayer, (short) -1, false);
                    break;
                case 19:
                    doPetAddSkill(player, pushPet, resultMessage, playerBag, useItem, item, petBag);
                    break;

                case 13: {

                    // The star texts for growth and comprehension are taken before and after the
                    // reply overwrites the pet, to show the change.
                    String stringWF1 = dogetResetItemInfo(pushPet.grow);
                    String stringZ1 = dogetResetItemInfo(pushPet.compre);
                    Item.fromBytes(petBag, resultMessage);
                    MyPet.fromBytesDetail(resultMessage, pushPet);

                    String stringWF = dogetResetItemInfo(pushPet.grow);
                    String stringZ = dogetResetItemInfo(pushPet.compre);

                    int haveNum = playerBag.getItemNumByID(40004);
                    String resetItemInfo = Utilities
                            .manageString("Đá Tẩy Tủy còn lại %U", String.valueOf(haveNum)) + "\n";
                    resetItemInfo += Utilities.manageString("Trưởng thành:  %U", stringWF1 + " --> " + stringWF)
                            + "\n";
                    resetItemInfo += Utilities.manageString("Lĩnh ngộ:  %U", stringZ1 + " --> " + stringZ)
                            + "\n";
                    // The follow-up menu opens only for item 40004, the one counted above.
                    if (item.id == 40004) {
                        doPetUseResetItemMenu(player, pushPet, petBag, resetItemInfo);
                    }
                }
                    break;
                case 14:
                {
                    if (pushPet != null) {
                        // The reply gives the remaining lifetime, stored as an absolute time from
                        // now.
                        pushPet.ageTime = (resultMessage.getLong() + System.currentTimeMillis());
                        UIHandler.alertMessage("Tuổi thọ trân thú đã hồi phục!");
                    }
                }
                    break;
                case 16: {
                    titleName = resultMessage.getString();
                }
                    break;
                case 18: {
                    MsgHandler.processDataPlayerDetail(resultMessage, player);
                    // Job change re-reads details and skills, then sets tab bit 16384 on the
                    // player so the icons refresh.
                    player.skillList = MsgHandler.processDataPlayerSkillMsg(resultMessage, true);
                    setModelSetting(player, 16384, true);
                }

                    String jobMsg = "";
                    jobMsg = Utilities.manageString(
                            "Phái mới: /cff0000%U/p\n" + "Nhân vật tự động tẩy điểm và xóa kĩ năng \n"
                                    + "Hãy chú ý /c00ff00phân phối lại điểm thuộc tính và học lại kĩ năng mới /p!",
                            Define.getJobString(player.getJob()));

                    UIHandler.alertMessage(jobMsg);

                    break;
                case 12: {
                    MsgHandler.parsePetReward(resultMessage, pushPet, result);

                    Item.fromBytes(petBag, resultMessage);

                }
                    break;

                case 21: {
                    // Three model ids, sex and a notice, applied in that order before the sprites
                    // are rebuilt.
                    int modelID = resultMessage.getInt();
                    int modelID2 = resultMessage.getInt();
                    int modelID3 = resultMessage.getInt();
                    byte sex = resultMessage.getByte();
                    String doNotice = resultMessage.getString();

                    player.setIcon1(modelID);
                    player.setIcon2(modelID2);
                    player.setIcon3(modelID3);
                    player.setSex(sex);
                    player.refreshPlayerAllSprite();

                    UIHandler.alertMessage(doNotice);
                }
                    break;

                case 22: {

                    short cp = resultMessage.getShort();
                    String doNotice = resultMessage.getString();

                    player.cp = cp;

                    UIHandler.alertMessage(doNotice);
                }
                    break;

                case 23: {

                    int sp = resultMessage.getInt();
                    String doNotice = resultMessage.getString();

                    player.sp = sp;
                    UIHandler.alertMessage(doNotice);
                }
                    break;

                case 24: {
                    resultMessage.getInt();
                    String doNotice = resultMessage.getString();

                    UIHandler.alertMessage(doNotice);
                }
                    break;

                case 25: {
                    String prosperityDegree = resultMessage.getString();

                    UIHandler.alertMessage(prosperityDegree);

                }
                    break;
                case 26: {
                    String prosperityDegree = resultMessage.getString();

                    UIHandler.alertMessage(prosperityDegree);
                }
                    break;
                default:
                    break;
            }
        }

        // The item's local effect runs after the server step for every kind.
        useItem.usePower(player);

        if (isShowResult) {
            if (item.isPetEgg()) {
                UIHandler.alertMessage("Trứng trân thú", result.toString());
            } else if (item.isChestItem()) {
                String chestInfo = result.toString();

                if (Tool.isNullText(chestInfo)) {
                    chestInfo = "Xúi quẩy, trong rương không có gì!/f01";
                }
                UIHandler.alertMessage("Mở rương nhận được ", chestInfo);
            } else if (item.isRepairItem()) {
                UIHandler.alertMessage("Sửa trang bị",
                        Utilities.manageString("Mọi trang bị trên người sửa thành công %U",
                                petRepairMoney > 0 ? Utilities.manageString(
                                        ", tiết kiệm %U", "" + petRepairMoney + Model.getMoneyText(13)) : "。"));
                UIHandler.updateWorldIconPoint();
            } else if (item.isCountryBook()) {
                String countryInfo = "Quốc gia của mi, Chỉ Lệnh Thư +1. Độ Cống Hiến cá nhân +100";
                // With useCount 3 the text reads +3 and +300, the second being 100 times the
                // count.
                if (useCount > 0) {
                    countryInfo = Utilities.manageString("Chỉ Lệnh Thư QG +%U. Cống Hiến cá nhân +%U",
                            new String[] { useCount + "", 100 * useCount + "" });
                }
                UIHandler.alertMessage("Dùng thành công", countryInfo);
            } else if (item.isTitleItem()) {
                UIHandler.alertMessage("Dùng thành công", Utilities.manageString("Nhận danh hiệu /c00FF00%U/p", titleName));
            } else {
                // The count suffix is shown only for batch use of items that allow one-key use.
                if (isAllUse && item.isCanUseByOneKeyItem()) {
                    UIHandler.alertMessage("Dùng thành công", useItem.getPowerDesc() + "X" + useCount, true);
                } else {
                    UIHandler.alertMessage("Dùng thành công", useItem.getPowerDesc(), true);
                }
            }
        }
        UIHandler.updateWorldPlayerInfoUI();

        return true;
    }

    public static String dogetResetItemInfo(int zizhi) {

        // Halves the value and maps it to a star string in buckets of 5: 47 gives 23 and two full
        // stars, 100 gives 50 and five full stars, and anything under 20 raw gives one hollow
        // star.
        int z = zizhi / 2;

        if (z < 10) {
            return "☆";
        } else if (z >= 10 && z < 15) {
            return "★";
        } else if (z >= 15 && z < 20) {
            return "★☆";
        } else if (z >= 20 && z < 25) {
            return "★★";
        } else if (z >= 25 && z < 30) {
            return "★★☆";
        } else if (z >= 30 && z < 35) {
            return "★★★";
        } else if (z >= 35 && z < 40) {
            return "★★★☆ ";
        } else if (z >= 40 && z < 45) {
            return "★★★★ ";
        } else if (z >= 45 && z < 50) {
            return "★★★★☆";
        }

        else if (z < 50) {
            return "";
        } else if (z >= 50) {
            return "★★★★★";
        }

        return "";
    }

    public static void doPetUseResetItemMenu(Player player, MyPet pet, Item deletItem, String resetItemInfo) {

        if (player == null || pet == null || deletItem == null) {
            return;
        }

        PlayerBag playerBag = player.bag;
        if (playerBag == null) {
            return;
        }

        // The list call's result is discarded here; the count below is read with getItemNumByID.
        playerBag.getPetItemAddSkillList();

        int haveNum = playerBag.getItemNumByID(40004);
        Vector data = new Vector();
        data.addElement(GameText.getText(4));

        // The continue option appears only while item 40004 is still in the bag.
        if (haveNum > 0) {
            data.addElement("Tiếp tục dùng Đá Tẩy Tủy ");
        }
        UIHandler.closeUIByType(35, 3);
        // An open window of type 15/48 is updated instead of opening a second one.
        UIHandler areaMessageWin = UIHandler.getUIByType(15, 48);
        if (null != areaMessageWin) {
            UIHandler.updateAreaMessageWindowInfo(areaMessageWin, resetItemInfo, Tool.getStringArrayByVector(data),
                    new Object[] { pet, deletItem });
        } else {
            UIHandler.createAreaMessageWin(
                    resetItemInfo,
                    Tool.getStringArrayByVector(data),
                    new Object[] { pet, deletItem }, UIAction.getUIActionInstance(),
                    (byte) 48, null);
        }
    }

    public static void doPetUseResetItemMenuSelect(MyPet pet, Item petItem, String actionType) {

        if (pet == null || petItem == null) {
            return;
        }

        PlayerBag playerBag = myPlayer.bag;
        if (playerBag == null) {
            return;
        }
        int haveNum = playerBag.getItemNumByID(40004);

        // Continuing uses the first reset item in the bag on the same pet item and pet, then
        // refreshes UI 52 on success.
        if (actionType.equals("Tiếp tục dùng Đá Tẩy Tủy ") && haveNum > 0) {
            Item tempItem = (Item) playerBag.getPetItemReset1().elementAt(0);
            if (GameWorld.doWorldUseItemAction(myPlayer, tempItem, true, petItem, pet)) {
                UIHandler uiByType = UIHandler.getUIByType(52);
                if (uiByType != null) {
                    PlayerInfoUIAction.updatePlayerBaseUI(uiByType, pet, true,true,false);
                }
            }
        }

    }

    public static void doPetAddSkill(Player player, MyPet pet, Message resultMessage, PlayerBag playerBag,
            Item deletItem, Item item, Item useItem2) {

        if (player == null || resultMessage == null || pet == null || playerBag == null || deletItem == null
                || item == null) {
            return;
        }

        Vector oldPetSkillIds = new Vector();
        Vector newSkillid = new Vector();

        StringBuffer titleInfo = new StringBuffer();

        // The remaining count of the consumed item heads the text.
        int petItemAddSkill = playerBag.getItemNumByID(deletItem.id);
        titleInfo.append(Utilities.manageString("Đá Tiềm Năng trân thú còn lại %U \n",
                String.valueOf(petItemAddSkill))
                + "\n");
        boolean isFull = true;

        // Reads the old slot ids; isFull stays true only when every id is -1 or the count is 0.
        // Ids the pet still has are collected as old skills.
        byte numSkill = resultMessage.getByte();
        for (int i = 0; i < numSkill; i++) {
            short skillId = resultMessage.getShort();

            if (skillId != -1) {
                isFull = false;
            }

            if (pet.getSkillByID(skillId) != null) {
                oldPetSkillIds.addElement(pet.getSkillByID(skillId));
            }
        }

        // New skills follow as full skill records.
        byte size = resultMessage.getByte();
        for (int i = 0; i < size; i++) {
            newSkillid.addElement(Skill.fromBytes(resultMessage));
        }

        // When every slot was empty the new skills are added directly and the summary menu opens;
        // otherwise the player must choose between old and new.
        if (isFull) {
            StringBuffer message = new StringBuffer();
            for (int i = 0; i < newSkillid.size(); i++) {
                Skill skill = (Skill) newSkillid.elementAt(i);
                if (skill != null) {
                    message.append(skill.getName() + "\n");
                    pet.skillList.addElement(skill);
                }
            }

            doPetAddSkillMenu2(message.toString(), pet, useItem2);
        } else {
            titleInfo.append(getPetAddSkillInfo(oldPetSkillIds, newSkillid, isFull));
            doPetAddSkillMenu(item, titleInfo.toString(), player, pet, oldPetSkillIds, newSkillid, useItem2);
        }
    }


	/**
	 * World-side handling of pet skill changes, item attachment and gem replacement, and item binding.
	 */
	/**
	 * Builds one line per skill slot showing the old skill and its level, then the new one. When
	 * flag is set, only the new skill names are listed. The new name is coloured by level change
	 * as RGB ints: 0xFF0000 for a lower level, 0x00FF00 for a higher one, and 0xFFFF00 when the
	 * level is unchanged or no id matches. Slots past the end of vector have no old skill.
	 */
	public static String getPetAddSkillInfo(Vector vector, Vector vector2, boolean flag) {
		Skill[] skillOld = new Skill[vector2.size()];
		Skill[] skillNew = new Skill[vector2.size()];
		int[] color = new int[vector2.size()];

		Skill skillTemp;
		Skill skill;

		StringBuffer sb = new StringBuffer();
		if (flag) {
			for (int i = 0; i < vector2.size(); i++) {
				skill = (Skill) vector2.elementAt(i);
				if (skill != null) {
					sb.append(new StringBuffer().append(" -  -->").append(skill.name).append("\n").toString());

				}
			}
			return sb.toString();
		}
		// Rows follow the new list; a row with no old skill keeps colour 16776960 and an empty
		// left side.
		for (int i = 0; i < vector2.size(); i++) {
			skillOld[i] = i < vector.size() ? (Skill) vector.elementAt(i) : null;
			skillNew[i] = (Skill) vector2.elementAt(i);
			color[i] = 16776960;
		}

		// line up each new skill with the old skill of the same id and colour by level change
		for (int i = 0; i < vector2.size(); i++)
			for (int j = 0; j < vector2.size(); j++)
				if (skillOld[i] != null && skillOld[i].id == skillNew[j].id) {
					if (skillOld[i].level > skillNew[j].level) {
						color[i] = 16711680;
					} else if (skillOld[i].level < skillNew[j].level) {
						color[i] = 65280;
					}
					// Swapping moves the matched new skill into row i. Old [A lv3, B lv2] against
					// new [B lv2, A lv4]: row 0 finds A at j 1, colours it 65280 and swaps, giving
					// [A lv4, B lv2]; row 1 then matches B at level 2 and keeps 16776960.
					skillTemp = skillNew[i];
					skillNew[i] = skillNew[j];
					skillNew[j] = skillTemp;
				}
		for (int i = 0; i < vector2.size(); i++) {
			String str1 = " - ";
			if (skillOld[i] != null) {
				str1 = new StringBuffer().append(String.valueOf(skillOld[i].name)).append("(").append(
						Utilities.manageString(GameText.getText(177), new StringBuffer().append(skillOld[i].level)
								.toString())).append(")").toString();

			}

			String str2 = "-";
			if (skillNew[i] != null)
				str2 = new StringBuffer().append(String.valueOf(skillNew[i].name)).append("(").append(
						Utilities.manageString(GameText.getText(177), new StringBuffer().append(skillNew[i].level)
								.toString())).append(")").toString();

			// Each line is the old text, an arrow, then the new text in its colour.
			sb.append(new StringBuffer().append(String.valueOf(str1)).append(" --> ").append(
					PowerString.makeColorString(str2, color[i])).append("\n").toString());
		}

		return sb.toString();
	}


	public static void doPetAddSkillMenu(Item item, String name, Player player, Player render, Vector vSkillOld,
			Vector vSkillNew, Item itemSource) {
		// render must be non-null even though only player's bag is read here; it is passed on in
		// the window data.
		if (player == null || render == null || itemSource == null)
			return;

		PlayerBag bag = player.bag;
		if (bag == null)
			return;
		bag.getPetItemAddSkillList();
		// Counts stone 40020 to decide whether the continue option is shown.
		int iAddSkillItemNum = bag.getItemNumByID(40020);

		Vector vect = new Vector();
		vect.addElement(GameText.getText(4));
		if (iAddSkillItemNum > 0)
			vect.addElement("Tiếp tục dùng đá tiềm năng ");
		vect.addElement("Đồng ý đổi ");


		// Closes list windows of type 35/1 and 35/4 before showing the choice.
		UIHandler.closeUIByType(35, 1);
		UIHandler.closeUIByType(35, 4);

		// An open window of type 15/45 is updated instead of opening another.
		UIHandler ui = UIHandler.getUIByType(15, 45);

		String desc = new StringBuffer().append(String.valueOf(name)).append(
				"\n/cff0000Đồng ý thay đổi kĩ năng không?/p\n(Tiếp tục dùng Đá Tiềm Năng trân thú thay đổi kĩ năng cũ.)")
				.toString();
		if (ui != null) {
			UIHandler.updateAreaMessageWindowInfo(ui, desc, Tool.getStringArrayByVector(vect), new Object[] { item, render,
					vSkillOld, vSkillNew, itemSource });
		} else {
			UIHandler.createAreaMessageWin(desc, Tool.getStringArrayByVector(vect), new Object[] { item, render, vSkillOld,
					vSkillNew, itemSource }, UIAction.getUIActionInstance(), (byte) 45, null);
		}

	}

	public static void doSelectPetAddSkillMenu(Item item, String command, UIHandler ui, MyPet pet, Vector vSkillOld,
			Vector vSkillNew, Item itemSource) {
		Player myPlayer = GameWorld.myPlayer;
		if (pet == null || myPlayer == null)
			return;

		PlayerBag bag = myPlayer.bag;
		if (bag == null)
			return;
		int iAddSkillItemNum = bag.getItemNumByID(40020);
		Message msg = new Message(12022);
		// The accept label is matched with endsWith, the others with equals.
		if (command.endsWith("Đồng ý đổi ")) {
			// The pet id is narrowed to a byte in request 12022.
			msg.putByte((byte) pet.getId());
			msg.putBoolean(true);
			if (MsgHandler.waitForRequest(msg) == true) {
				if (iAddSkillItemNum <= 0)
					ui.close();
				StringBuffer sbDesc = new StringBuffer();
				Skill skill;
				// On acceptance the old skills are removed and the new ones added locally, then
				// the summary window opens.
				for (int i = 0; i < vSkillOld.size(); i++) {
					skill = (Skill) vSkillOld.elementAt(i);
					if (skill == null)
						continue;
					pet.removeSkillSure(skill);
				}
				for (int i = 0; i < vSkillNew.size(); i++) {
					skill = (Skill) vSkillNew.elementAt(i);
					if (skill == null)
						continue;

					sbDesc.append(new StringBuffer().append(String.valueOf(skill.getName())).append("\n")
							.toString());
					pet.skillList.addElement(skill);
				}
				ui.close();
				doPetAddSkillMenu2(sbDesc.toString(), pet, itemSource);
			}
		} else {
			if (command.equals("Tiếp tục dùng đá tiềm năng ")) {
				if (iAddSkillItemNum > 0) {
					Item itemAddSkill = (Item) bag.getPetItemAddSkillList().elementAt(0);
					doWorldUseItemAction(GameWorld.myPlayer, itemAddSkill, true, itemSource, pet);
				}
			} else {
				ui.close();
			}
		}


	}

	public static void doPetAddSkillMenu2(String skillDesc, MyPet pet, Item itemSource) {
		// The summary window opens only when the returned count is 0 or more; the continue option
		// needs at least one stone.
		int iAddSkillItemNum = PlayerBag.getMyBagPetItemAddSkillNum();
		Vector vect = new Vector();
		vect.addElement(GameText.getText(4));
		if (iAddSkillItemNum >= 0) {
			if (iAddSkillItemNum > 0)
				vect.addElement("Tiếp tục dùng đá tiềm năng ");
			String caption = Utilities.manageString("Đá Tiềm Năng trân thú còn lại %U \n", (new StringBuffer().append(
					iAddSkillItemNum).toString()));
			caption = new StringBuffer().append(caption).append(skillDesc).toString();
			caption = new StringBuffer().append(caption).append(
					"\n(Tiếp tục dùng Đá Tiềm Năng trân thú thay đổi kĩ năng cũ.)").toString();
			UIHandler.createAreaMessageWin(caption, Tool.getStringArrayByVector(vect), new Object[] { pet, itemSource },
					UIAction.getUIActionInstance(), (byte) 46, null);
		}
	}

	public static void doSelectPetAddSkillMenu2(String command, MyPet pet, Item itemSource) {
		Player myPlayer = GameWorld.myPlayer;
		if (pet == null || myPlayer == null)
			return;

		PlayerBag bag = myPlayer.bag;
		if (bag == null)
			return;
		int iAddSkillItemNum = bag.getItemNumByID(40020);
		// Only the continue label acts; other labels leave the window to its caller.
		if (command.equals("Tiếp tục dùng đá tiềm năng ")) {
			if (iAddSkillItemNum > 0) {
				Item item = (Item) bag.getPetItemAddSkillList().elementAt(0);
				doWorldUseItemAction(GameWorld.myPlayer, item, true, itemSource, pet);
			}
		}

	}

	public static void doWorldAttachItemMenu(Player player, Item itemEquip, UIHandler uiOld) {
		if (!SafeLock.doSafeLockVerify())
			return;
		PlayerBag bag = player.bag;
		if (bag == null)
			return;

		// The window lists the gems that can be attached to the equipment and keeps the equipment
		// as its object.
		UIHandler ui = UIHandler.createAreaMessageWin(null, null, bag.getAttachGemItemList(itemEquip), UIAction
				.getUIActionInstance(), (byte) 1, uiOld);
		if (ui != null) {
			ui.setObj(itemEquip);
		}
		UIHandler.updateAttachMessageUI(ui, player, null, true);
	}

	public static boolean doWorldAttachItemAction(Player player, Item itemEquip, Item itemGem, StringBuffer sb) {
		if (player == null)
			return false;
		PlayerBag bag = player.bag;
		if (bag == null)
			return false;
		if (itemEquip == null || itemGem == null)
			return false;
		if (!itemEquip.isCanAttach())
			return false;
		if (itemEquip.isNotOperate()) {
			UIHandler.alertMessage("Không thể dùng vật phẩm trong bày bán!");
			return false;
		}
		// Request 6 carries the equipment and the gem slot; the reply kind 6 holds success, done
		// count, power, value and an optional consumed item.
		Message msg = MsgHandler.createPlayerBagMessage((byte) 6, (byte) 6, itemEquip, itemGem.slotPos);
		boolean result = false;
		short itemslot = itemEquip.slotPos;
		if (MsgHandler.waitForRequest(msg)) {
			Message game = MsgHandler.getReceiveMsg();
			if (game == null)
				return false;
			byte retCode = game.getByte();
			switch (retCode) {
			case 6:
				result = game.getBoolean();
				// A failed attach marks the item as broken for attaching.
				itemEquip.setAttackBroken(result ? false : true);
				itemEquip.attachDone = game.getByte();
				itemEquip.attachPower = Tool.byte2short(game.getByte());
				itemEquip.attachValue = game.getShort();
				byte posType = game.getByte();
				if (posType != 0) {
					short posSlot = game.getShort();
					game.getInt();
					bag.removeBagItemByPos(posSlot, posType);
				}
				break;
			}

			if (result) {
				// Colour by attach count: above 6 uses grade 3, above 3 uses grade 4, otherwise
				// grade 2; a count of 5 gives grade 4.
				int color = Define.getGradeColor(2);
				if (itemEquip.attachDone > 6) {
					color = Define.getGradeColor(3);
				} else if (itemEquip.attachDone > 3) {
					color = Define.getGradeColor(4);
				}
				if (sb != null) {
					sb.append(new StringBuffer("Mi đã khảm nạm thành công").append(
							PowerString.makeColorString(Utilities.manageString("viên bảo thạch thứ %U ", ("" + itemEquip.attachDone)), color)).append('!').toString());
				}
			} else {

				if (sb != null) {
					sb
							.append(PowerString.makeColorString(new String("Khảm thất bại, thuộc tính khảm nạmb" +
									"ảo lưu, lần áu khảm nạp sẽ bắt đầu lại!"), 16711680));
				}
			}
			
			// Icons are compared before and after updateIcon so the world sprite is rebuilt only
			// on a change.
			int icon1=player.getIcon1();
			int icon2=player.getIcon2();
			int icon3=player.getIcon3();
			player.updateIcon();
			if(player.getIcon1()!=icon1||player.getIcon2()!=icon2||player.getIcon3()!=icon3){
				player.refreshWorldSprite();
			}
			player.checkHPMP();
			UIHandler.updateWorldPlayerInfoUI();

			return true;
		}


		return false;
	}

	public static void doWorldAttachChangeGemMenu(Item item, UIHandler uiOld) {
		if (item == null)
			return;
		if (!SafeLock.doSafeLockVerify())
			return;

		Player player = GameWorld.myPlayer;
		if (player == null)
			return;

		PlayerBag bag = player.bag;
		if (bag == null)
			return;

		Vector vCanChange = bag.getCanChangeAttachGemItemList(item);

		if (vCanChange == null || vCanChange.size() <= 0) {
			UIHandler.alertMessage("Trong túi không có bảo thạch có thể thay!");
			return;
		}
		// A null first entry becomes the cancel row in getItemNameInfo.
		vCanChange.insertElementAt(null, 0);

		String[] listDescInfo = getItemNameInfo(vCanChange, false);
		String desc = new StringBuffer().append(String.valueOf(item.getRewardDesc())).append("\n").toString();
		desc = new StringBuffer().append(String.valueOf(desc)).append(
				Utilities.manageString("Khảm bảo thạch: %U\n", ("" + item.attachDone))).toString();
		desc = new StringBuffer().append(desc).append(
				PowerString.makeColorString(Utilities.manageString("Thuộc tính bảo thạch: %U\n", Define
						.getPowerDesc(item.attachPower, item.attachValue)), 65280)).toString();
		// Replacing costs twice the attach count: 4 attached gems need 8.
		desc = new StringBuffer().append(String.valueOf(desc)).append(
				Utilities.manageString("Hãy chọn bảo thạch mới để thay, thay cần tiêu hao /cffff00%U/p bảo thạch.\n",
						("" + (item.attachDone * 2)))).toString();

		UIHandler ui = UIHandler.createAreaMessageWin(desc, listDescInfo, vCanChange, UIAction.getUIActionInstance(),
				(byte) 50, uiOld);
		if (ui != null) {
			ui.setObj(item);
		}
	}

	public static void doWorldAttachChangeGemSelect(Item itemEquip, Item itemSelect, UIHandler uiTo) {
		if (itemEquip == null)
			return;
		if (uiTo == null)
			return;

		Player player = GameWorld.myPlayer;
		if (player == null)
			return;

		PlayerBag bag = player.bag;
		if (bag == null)
			return;

		// Request 11507 previews the change; its reply lists (slot, count) pairs of items that
		// would be consumed.
		Message msgPreview = new Message(11507);
		msgPreview.putShort(itemSelect.slotPos);
		msgPreview.putInt(itemSelect.id);
		msgPreview.putShort(itemEquip.slotPos);
		if (MsgHandler.waitForRequest(msgPreview)) {
			Message game = MsgHandler.getReceiveMsg();
			if (game == null)
				return;
			byte num1 = game.getByte();
			StringBuffer sbPower = new StringBuffer();

			sbPower.append(new StringBuffer().append(String.valueOf(itemSelect.getRewardDesc())).append("\n")
					.toString());
			sbPower.append(new StringBuffer().append(
					String.valueOf(Define.getPowerDesc(itemSelect.attachPower, itemSelect.attachValue))).append(
					" -> ").append(
					PowerString.makeColorString(Define.getPowerDesc(itemEquip.power1, (short) (itemSelect.attachDone
							* itemEquip.powerValue1)), 65280)).append("\n").toString());

			sbPower.append(new StringBuffer().append(String.valueOf(GameText.getText(213))).append(": ").toString());
			// bag positions and counts of the items to be consumed, summed per item kind for display
			short[] slotPosArr = new short[num1];
			byte[] posNumArr = new byte[num1];

			int needID = 0;
			String needName = "";
			int needNum = 0;

			String needName2 = "";
			int needNum2 = 0;
			for (int i = 0; i < num1; i++) {
				short itemSlotPos = game.getShort();
				byte posNum = game.getByte();
				Item itemTemp = bag.getItem(itemSlotPos);

				slotPosArr[i] = itemSlotPos;
				posNumArr[i] = posNum;
				if (itemTemp != null) {
					// The first item's id opens the first group; every later item with another id
					// is summed into the second label, whatever its own id.
					if (i == 0) {
						needID = itemTemp.id;
						needName = itemTemp.name;
						needNum += posNum;
					} else {
						if (needID == itemTemp.id) {
							needNum += posNum;
						} else {
							needName2 = itemTemp.name;
							needNum2 += posNum;
						}
					}
				}
			}
			if (!Tool.isNullText(needName) && needNum > 0) {
				sbPower.append(new StringBuffer().append(String.valueOf(needName)).append("x").append(needNum)
						.append("\n").toString());
			}
			if (!Tool.isNullText(needName2) && needNum2 > 0) {
				sbPower.append(new StringBuffer().append(String.valueOf(needName2)).append("x").append(needNum2)
						.append("\n").toString());

			}

			sbPower.append("Đồng ý thay bảo thạch mới?");
			int iSure = UIHandler.waitForTwiceSureUI(GameText.getText(15), sbPower.toString(),
					6);
			if (iSure == 10) {
				// Request 11508 repeats the previewed list exactly, so the server consumes what
				// was shown.
				Message msgSave = new Message(11508);
				msgSave.putShort(itemSelect.slotPos);
				msgSave.putInt(itemSelect.id);
				msgSave.putByte(num1);
				for (int i = 0; i < num1; ++i) {
					msgSave.putShort(slotPosArr[i]);
					msgSave.putByte(posNumArr[i]);
				}
				msgSave.putBoolean(true);
				if (MsgHandler.waitForRequest(msgSave)) {
					Message game2 = MsgHandler.getReceiveMsg();
					if (game2 == null)
						return;
					byte result = game2.getByte();
					if (result < 0) {
						String str = game2.getString();
						UIHandler.alertMessage(str);
						return;
					} else {
						// Consumed items are removed locally only after a non-negative result.
						for (int i = 0; i < num1; ++i) {
							bag.removeBagItemByPos(slotPosArr[i], posNumArr[i]);
						}
					}

					// The gem item is re-read from the reply and put back into the bag before all
					// views refresh.
					Item.fromBytes(itemSelect, game2);
					player.bag.setItem(itemSelect);
					player.updateIcon();
					player.refreshWorldSprite();
					player.checkHPMP();
					UIHandler.updateWorldPlayerInfoUI();
					UIHandler.updateDataToEquipPopUI(UIHandler.getUIByType(4), GameWorld.myPlayer, itemSelect, false);
					UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), GameWorld.myPlayer, false);
					String desc = new StringBuffer().append(String.valueOf(itemSelect.getNameInfo())).append("\n")
							.append(
									PowerString.makeColorString(itemSelect.getAttackPowerDesc(true),
											65280)).toString();
					UIHandler.alertMessage(Utilities.manageString("Thay bảo thạch thành công\n%U", desc));

					uiTo.close();
				}
			}
		}

	}

	public static boolean doWorldItemBind(Player player, Item item) {
		if (!SafeLock.doSafeLockVerify())
			return false;

		if (player == null)
			return false;

		PlayerBag bag = player.bag;
		if (bag == null)
			return false;

		if (item == null)
			return false;

		if (item.isNotOperate()) {
			UIHandler.alertMessage("Không thể dùng vật phẩm trong bày bán!");
			return false;
		}

		String desc = Utilities.manageString("Có khóa vật phẩm %U không？", item.getNameInfo());
		// A snapshot is taken because the star preview below writes star and defence values into
		// the item; cancelling copies the snapshot back.
		Item itemTemp = item.clone();
		item.setItemDataTo(itemTemp);
		item.setItemPowerDataTo(itemTemp);
		// Items with both ascension and star get the star preview as their confirmation text.
		if (item.ascensionStar > 0 && item.star > 0) {
			if (item.isBinded()) {
				desc = doItemStarMenu(null, item, (byte) 3, false, true);
			} else {
				desc = doItemStarMenu(null, item, (byte) 3, false, false);
			}
		}

		int iSure = UIHandler.waitForTwiceSureUI(GameText.getText(15), desc, 3);
		if (iSure == 20) {
			if (itemTemp != null) {
				itemTemp.setItemDataTo(item);
				itemTemp.setItemPowerDataTo(item);
				if (item == null)
					return false;
				bag.setItem(item, item.slotPos);
			}
			return false;
		}

		short itemslot = item.slotPos;
		Message msg = MsgHandler.createPlayerBagMessage((byte) 7, (byte) 7, item, (short) -1);
		if (MsgHandler.waitForRequest(msg)) {
			// After the server accepts, the item is marked bound and every bind power and power 4
			// to 7 above 0 is listed in 65280.
			item.setBinded();
			StringBuffer sb = new StringBuffer();
			sb.append(Utilities.manageString("%U đã khóa thành công!\nNhận được thuộc tính khóa: \n", item.getNameInfo()));
			if (item.bindPower1 > 0) {
				sb.append(new StringBuffer().append(
						String.valueOf(PowerString.makeColorString(Define.getPowerDesc(item.bindPower1, item.bindPowerValue1),
								65280))).append("\n").toString());
			} 
			if (item.bindPower2 > 0) {
				sb.append(new StringBuffer().append(
						String.valueOf(PowerString.makeColorString(Define.getPowerDesc(item.bindPower2, item.bindPowerValue2),
								65280))).append("\n").toString());
			} 
			if (item.power4 > 0) {
				sb.append(new StringBuffer().append(
						String.valueOf(PowerString.makeColorString(Define.getPowerDesc(item.power4, item.powerValue4),
								65280))).append("\n").toString());
			} 
			if (item.power5 > 0) {
				sb.append(new StringBuffer().append(
						String.valueOf(PowerString.makeColorString(Define.getPowerDesc(item.power5, item.powerValue5),
								65280))).append("\n").toString());
			} 
			if (item.power6 > 0) {
				sb.append(new StringBuffer().append(
						String.valueOf(PowerString.makeColorString(Define.getPowerDesc(item.power6, item.powerValue6),
								65280))).append("\n").toString());
			} 
			if (item.power7 > 0) {
				sb.append(new StringBuffer().append(
						String.valueOf(PowerString.makeColorString(Define.getPowerDesc(item.power7, item.powerValue7),
								65280))).append("\n").toString());
			} 
			UIHandler.alertMessage(GameText.getText(15), sb.toString(), 6, (byte) -1, true);
			return true;
		} 

		return false;
	}


   public static boolean doStorageListAction(Player player) {
      if (player != null && player.bag != null) {
         // The storage part of the bag is cleared before the request, so a failed request leaves
         // it empty.
         player.bag.clearStorageItem();
         Message msg = MsgHandler.createStorageListMsg();
         if (!MsgHandler.waitForRequest(msg)) {
            return false;
         } else {
            Message recvMsg = MsgHandler.getReceiveMsg();
            if (recvMsg == null) {
               return false;
            } else {
               byte itemCNT = recvMsg.getByte();
               Vector items = new Vector();

               for(int i = 0; i < itemCNT; ++i) {
                  Item item = Item.fromBytes(recvMsg);
                  items.addElement(item);
               }

               player.bag.initBagItem(items);
               return true;
            }
         }
      } else {
         return false;
      }
   }

   public static boolean doVIPStorageListAction(Player player) {
      if (player != null && player.bag != null) {
         player.bag.clearVipStorageItem();
         Message msg = MsgHandler.createVIPStorageListMsg();
         if (!MsgHandler.waitForRequest(msg)) {
            return false;
         } else {
            Message recvMsg = MsgHandler.getReceiveMsg();
            if (recvMsg == null) {
               return false;
            } else {
               byte itemCNT = recvMsg.getByte();
               // An empty list for a player who is not VIP becomes a purchase offer, or a renewal
               // offer when the level is set but the slot-17 item has expired; this path always
               // returns false.
               if (itemCNT == 0 && !isVip(player)) {
                  String vipTxt = Utilities.manageString("Bạn không phải %U, không thể mở kho %U. Có mở đặc quyền %U không?", new String[]{"VIP", "VIP", "VIP"});
                  if (player.getVipLevel() > 0 && isVipOverDue(player)) {
                     vipTxt = Utilities.manageString("Đặc quyền %U của bạn đã quá hạn, duy trì xong có thể tiếp tục hưởng quyền %U! Có duy trì %U không?", new String[]{"VIP", "VIP", "VIP"});
                  }

                  short ret = UIHandler.waitForTwiceSureUI(GameText.getText(15), vipTxt, 3);
                  if (ret == 20) {
                     return false;
                  } else {
                     UIHandler.closeAllUI();
                     Item oItem = player.bag.getItem(17);
                     if (oItem == null) {
                        return false;
                     } else {
                        ListPlayer.doOpenVIP(oItem, null);
                        return false;
                     }
                  }
               } else {
                  Vector items = new Vector();

                  for(int i = 0; i < itemCNT; ++i) {
                     Item item = Item.fromBytes(recvMsg);
                     items.addElement(item);
                  }

                  player.bag.initBagItem(items);
                  return true;
               }
            }
         }
      } else {
         return false;
      }
   }

   public static boolean doHightVIPStorageListAction(Player player) {
      if (player != null && player.bag != null) {
         // Same flow as doStorageListAction for the high VIP storage.
         player.bag.clearHightVipStorageItem();
         Message msg = MsgHandler.createHightVIPStorageListMsg();
         if (!MsgHandler.waitForRequest(msg)) {
            return false;
         } else {
            Message recvMsg = MsgHandler.getReceiveMsg();
            if (recvMsg == null) {
               return false;
            } else {
               byte itemCNT = recvMsg.getByte();
               Vector items = new Vector();

               for(int i = 0; i < itemCNT; ++i) {
                  Item item = Item.fromBytes(recvMsg);
                  items.addElement(item);
               }

               player.bag.initBagItem(items);
               return true;
            }
         }
      } else {
         return false;
      }
   }

   public static boolean doStorageOpeAction(Player player, Item item, int oper) {
      if (player != null && player.bag != null && item != null) {
         if (item.isNotOperate()) {
            UIHandler.alertMessage("Không thể dùng vật phẩm trong bày bán!");
            return false;
         } else if (oper != 0 && oper != 1) {
            return false;
         } else {
            Message msg = MsgHandler.createStorageOperateMsg(oper, item.slotPos);
            if (!MsgHandler.waitForRequest(msg)) {
               return false;
            } else {
               Message recvMsg = MsgHandler.getReceiveMsg();
               if (recvMsg == null) {
                  return false;
               } else {
                  // The local move happens only after the server reply.
                  switch(oper) {
                  case 0:
                     player.bag.getItemByStorage(item);
                     break;
                  case 1:
                     player.bag.putItemByStorage(item);
                  }

                  return true;
               }
            }
         }
      } else {
         return false;
      }
   }

   public static boolean doVIPStorageOpeAction(Player player, Item item, int oper) {
      if (player != null && player.bag != null && item != null) {
         if (item.isNotOperate()) {
            UIHandler.alertMessage("Không thể dùng vật phẩm trong bày bán!");
            return false;
         } else if (oper != 0 && oper != 1) {
            return false;
         } else {
            Message msg = MsgHandler.createVIPStorageOperateMsg(oper, item.slotPos);
            if (!MsgHandler.waitForRequest(msg)) {
               return false;
            } else {
               Message recvMsg = MsgHandler.getReceiveMsg();
               if (recvMsg == null) {
                  return false;
               } else {
                  switch(oper) {
                  case 0:
                     player.bag.getItemByVIPStorage(item);
                     break;
                  case 1:
                     player.bag.putItemByVIPStorage(item);
                  }

                  return true;
               }
            }
         }
      } else {
         return false;
      }
   }

   public static boolean doHightVIPStorageOpeAction(Player player, Item item, int oper) {
      if (player != null && player.bag != null && item != null) {
         if (oper == 1) {
            Tool.debug("LGQisVip" + isVip(player));
            // Putting into this storage asks VIP players below level 5 or with an expired VIP item
            // to upgrade; players who are not VIP pass this check.
            if (isVip(player) && (player.getVipLevel2() < 5 || isVipOverDue(player))) {
               short ret = UIHandler.waitForTwiceSureUI(GameText.getText(15), "Kho này yêu cầu Vip 5 mới mở khóa sử dụng", 3);
               if (ret == 20) {
                  return false;
               }

               if (ret == 10) {
                  UIHandler.closeAllUI();
                  ListPlayer.doOpenVIPLevelUp(item, null);
                  return false;
               }

               return false;
            }
         }

         if (item.isNotOperate()) {
            UIHandler.alertMessage("Không thể dùng vật phẩm trong bày bán!");
            return false;
         }

         if (oper != 0 && oper != 1) {
            return false;
         } else {
            Message msg = MsgHandler.createHightVIPStorageOperateMsg(oper, item.slotPos);
            if (!MsgHandler.waitForRequest(msg)) {
               return false;
            } else {
               Message recvMsg = MsgHandler.getReceiveMsg();
               if (recvMsg == null) {
                  return false;
               } else {
                  switch(oper) {
                  case 0:
                     player.bag.getItemByHightVIPStorage(item);
                     break;
                  case 1:
                     player.bag.putItemByHightVIPStorage(item);
                  }

                  return true;
               }
            }
         }
      } else {
         return false;
      }
   }

   private static void hpRecover(Player player) {
      if (player != null) {
         // Stat 106 below 10 restores HP to stat 29; otherwise HP becomes 1.
         if (player.get(106) < 10) {
            player.hp = player.get(29);
         } else {
            player.hp = 1;
         }

         // During a running battle animation the sprite is shown again unless the model is in
         // battle status 1 or still dead.
         if (GameCanvas.battleAni != null && !GameCanvas.battleAni.isEndCounter() && player.battleSprite != null) {
            boolean setvisi = true;
            if (player.isBattleStatus(1) || player.isDead()) {
               setvisi = false;
            }

            player.battleSprite.setSpriteVisible(setvisi);
         }
      }

   }

   public static void handeBattleEndHp(boolean isWin) {
      Player player = myPlayer;
      if (player != null) {
         Mercenary oMer;
         Mercenary oPet;
         // On the losing path stats 2 and 3 get the equipment power-98 value; dead player, pet,
         // mercenaries and their pets then recover HP.
         if (!isWin) {
            int remainLevel = player.getBagEquipPowerValue(98);
            if (remainLevel > 0) {
               Define.addValuePlayer(player, 2, remainLevel, true, 29);
               Define.addValuePlayer(player, 3, remainLevel, true, 30);
            }
         }

         if (player.isDead()) {
            hpRecover(player);
         }

         Player playerPet = (Player)player.getPet();
         if (playerPet != null && playerPet.isDead()) {
            hpRecover(playerPet);
         }

         Model[] merList = player.getMerList();
         if (merList != null) {
            Model[] mers = merList;
            int merCNT = merList.length;

            for(int i = 0; i < merCNT; ++i) {
               Model aMerList = mers[i];
               oMer = (Mercenary)aMerList;
               if (oMer != null) {
                  if (oMer.isDead()) {
                     hpRecover(oMer);
                  }

                  oPet = (Mercenary)oMer.getPet();
                  if (oPet != null && oPet.isDead()) {
                     hpRecover(oPet);
                  }
               }
            }
         }

      }
   }

   public static void handleMyPlayerDurability(boolean isDurDamage, boolean isBattleEnd) {
      Player player = myPlayer;
      if (player != null) {
         // isBattleEnd is passed as the isWin argument of handeBattleEndHp.
         handeBattleEndHp(isBattleEnd);
         PlayerBag bag = player.bag;
         if (bag != null) {
            // Timed equipment is checked before durability, then HP and MP are re-checked.
            bag.checkEquipTimeItem();
            bag.handlePlayerDurability(isDurDamage);
            player.checkHPMP();
         }

      }
   }

   private static boolean doSpecialShop(short shopID, NPC npc) {
      // Each listed shop id runs its own action and returns true; ids not listed return false so
      // doBrowseShop treats them as ordinary shops.
      if (shopID == 10033) {
         Arena.doEnterArena((byte)1, true);
         return true;
      } else if (shopID == 10034) {
         Arena.doEnterArena((byte)2, true);
         return true;
      } else {
         Message msg;
         if (shopID == 10002) {
            // Shop 10002 asks for a country name and stops if the form is cancelled.
            msg = GameForm.waitForGameForm(GameForm.createCountryNameForm("Tạo quốc gia ", ""));
            if (msg == null) {
               return false;
            } else {
               Country.doCreateCountry(msg.getString());
               return true;
            }
         } else if (shopID == 10001) {
            doRepairEquip();
            return true;
         } else if (shopID == 10007) {
            if (!SafeLock.doSafeLockVerify()) {
               return true;
            } else {
               GameForm.createSpecialCodeForm("Lấy mật mã ");
               return true;
            }
         } else if (shopID == 10004) {
            msg = MsgHandler.createSetRebornMapMsg(getCurMapID());
            MsgHandler.waitForRequest(msg);
            return true;
         } else if (shopID == 10005) {
            UIHandler.createEscortRobListUI();
            return true;
         } else if (shopID == 10006) {
            Mission.doOffLineList(npc);
            return true;
         } else if (shopID == 10037) {
            UIHandler.createStorageUI((byte)4, myPlayer);
            return true;
         } else if (shopID == 12003) {
            UIHandler.createStorageUI((byte)6, myPlayer);
            return true;
         } else if (shopID == 10008) {
            UIHandler.createStorageUI((byte)0, myPlayer);
            return true;
         } else if (shopID == 10009) {
            UIHandler.createStorageUI((byte)1, myPlayer);
            return true;
         } else if (shopID == 10010) {
            UIHandler.createStorageUI((byte)2, myPlayer);
            return true;
         } else if (shopID == 10011) {
            CountryWar.doEnterWar(true);
            return true;
         } else if (shopID == 10012) {
            Country.doGetWarDeclareInfo();
            return true;
         } else if (shopID == 10013) {
            CountryWar.doEnterWar(false);
            return true;
         } else if (shopID == 10014) {
            UIHandler.createCountryArmyUI();
            return true;
         } else if (shopID == 10015) {
            UIHandler.createWarUnionUI();
            return true;
         } else if (shopID == 10016) {
            Country.doWinActionInfo();
            return true;
         } else if (shopID == 10003) {
            UIHandler.createCountryMemberMission(new Country(-1), (byte)2);
            return true;
         } else if (shopID == 10017) {
            doPartnerApply();
            return true;
         } else if (shopID == 10018) {
            doPartnerDel();
            return true;
         } else if (shopID == 12000) {
            MarryWish.createWishListUI();
            return true;
         } else if (shopID == 10019) {
            TeamBoss.doEnterTeamBoss();
            return true;
         } else if (shopID == 10031) {
            ListPlayer.doActorSellList();
            return true;
         } else if (shopID == 10032) {
            UIHandler.createActorBuyListUI();
            return true;
         } else if (shopID == 10035) {
            ListPlayer.doOpenQuestion(false, false);
            return true;
         } else if (shopID == 10036) {
            ListPlayer.doOpenQuestion(true, false);
            return true;
         } else if (shopID == 10038) {
            ListPlayer.doOpenQuestion(false, true);
            return true;
         } else if (shopID == 10039) {
            Country.doCountryGetVipItem();
            return true;
         } else if (shopID > 10039 && shopID < 10040) {
            UIHandler.alertMessage("Phiên bản hiện tại của bạn không hỗ trợ chức năng này, hãy vào giao diện tiêu đề chọn /c00ff00'Update'/p để update phiên bản!");
            return true;
         } else if (shopID >= 11201 && shopID <= 11500) {
            setLoginSetting(true, 131072);
            UIAction.doMenuButton(null, shopID, null);
            setLoginSetting(false, 131072);
            return true;
         } else {
            return false;
         }
      }
   }

   public static void doBrowseShop(short shopID, NPC npc) {
      // Special shops are tried first, then shop types in order; the first match records shopID
      // and opens its UI.
      if (!doSpecialShop(shopID, npc)) {
         if (Define.isSoldierShop(shopID)) {
            GameWorld.shopID = shopID;
            UIHandler.createMercenaryListUI(myPlayer, (byte)0);
         } else if (Define.isComposeShop(shopID)) {
            GameWorld.shopID = shopID;
            UIHandler.createShopUI((byte)0);
         } else if (Define.isIntegralShop(shopID)) {
            GameWorld.shopID = shopID;
            UIHandler.createShopUI((byte)1);
         } else if (Define.isArenaShop(shopID)) {
            GameWorld.shopID = shopID;
            UIHandler.createShopUI((byte)2);
         } else if (Define.isSkyArenaShop(shopID)) {
            GameWorld.shopID = shopID;
            UIHandler.createShopUI((byte)3);
         } else if (Define.isPetShop(shopID)) {
            GameWorld.shopID = shopID;
            UIHandler.createShopUI((byte)4);
         } else if (Define.isFurnaceShop(shopID)) {
            GameWorld.shopID = shopID;
            Furnace.doOpenFurnaceShop(shopID);
         } else if (!Define.isEnchantShop(shopID) && !Define.isEnchantCountryShop(shopID)) {
            if (Define.isAdvancedShop(shopID)) {
               GameWorld.shopID = shopID;
               UIHandler.createShopUI((byte)6);
            } else if (Define.isGuessGameShop(shopID)) {
               GameWorld.shopID = shopID;
               GuessGame.doGetSimpleGameInfo(shopID);
            } else {
               ShopItem.openItemShop(shopID);
            }
         } else {
            GameWorld.shopID = shopID;
            UIHandler.createShopUI((byte)5);
         }
      }

   }

   public static final void openShopSkill(short shopID) {
      byte kind = Define.getTypeBySkillShopID(shopID);
      // Kind 1 skill shops need an equipped pet.
      if (kind == 1 && myPlayer.getPet() == null) {
         UIHandler.alertMessage("Hãy trang bị trân thú rồi tới tiệm kĩ năng trân thú!");
      } else {
         Object[] data = getShopSkillList(shopID);
         if (data != null) {
            Vector skillList = (Vector)data[0];
            Hashtable skillMapLev = (Hashtable)data[1];
            GameWorld.shopID = shopID;
            UIHandler.createSkillShopUI(shopID, skillList, skillMapLev);
            // The first visit to a kind-0 shop at level 8 or below shows a hint once.
            if (kind == 0 && doOpenSkillAlert()) {
               UIHandler.alertMessage("Có thể học kỹ năng tăng lực chiến nhân vật!");
               OPEN_SKILLSHOP_ALERT_FIRST = false;
            }

         }
      }
   }

   public static Object[] getShopSkillList(int shopID) {
      Message msg = MsgHandler.createBrowseSkillShop((short)shopID);
      if (!MsgHandler.waitForRequest(msg)) {
         return null;
      } else {
         Message recvMsg = MsgHandler.getReceiveMsg();
         if (recvMsg == null) {
            return null;
         } else {
            short recvID = recvMsg.getShort();
            // A reply for another shop id is rejected.
            if (recvID != shopID) {
               UIHandler.alertMessage("ID tiệm kĩ năng không phù hợp ");
               return null;
            } else {
               byte skillCNT = recvMsg.getByte();
               // A negative count carries an error text; 0 means nothing can be learned.
               if (skillCNT < 0) {
                  UIHandler.errorMessage(recvMsg.getString());
                  return null;
               } else if (skillCNT == 0) {
                  UIHandler.alertMessage("Sở kĩ năng không có kĩ năng có thể học ");
                  return null;
               } else {
                  GameCanvas.gAction = recvMsg.getByte();
                  Vector vct = new Vector();
                  Hashtable hash = new Hashtable();

                  // Each skill is followed by one level byte, stored under the skill id.
                  for(int i = 0; i < skillCNT; ++i) {
                     Skill skill = Skill.fromShopBytes(recvMsg);
                     vct.addElement(skill);
                     byte level = recvMsg.getByte();
                     hash.put(new Integer(skill.id), new Integer(level));
                  }

                  return new Object[]{vct, hash};
               }
            }
         }
      }
   }

   public static Vector getTypeModel(int type) {
      Vector result = new Vector();
      Enumeration enumeration = otherModels.elements();

      while(enumeration.hasMoreElements()) {
         Model oM = (Model)enumeration.nextElement();
         if (oM != null) {
            // Type 7 returns team members of the local player's team unshuffled; other types are
            // filtered, shuffled and sorted.
            if (type == 7) {
               if (myPlayer.isPlayerTeam() && myPlayer.getLeaderID() == oM.getLeaderID()) {
                  result.addElement(oM);
               }
               continue;
            }

            switch(type) {
            case 1:
               // Types 1 and 2 keep shop-mode models with shop type 0 and 1; type 6 keeps models
               // that are not in a team, shop or battle.
               if (oM.isShopMode() && (!oM.isShopMode() || oM.getShoptype() == 0)) {
                  result.addElement(oM);
               }
               break;
            case 2:
               if (oM.isShopMode() && (!oM.isShopMode() || 1 == oM.getShoptype())) {
                  result.addElement(oM);
               }
               break;
            case 3:
               if (oM.isPlayerTeam()) {
                  result.addElement(oM);
               }
               break;
            case 4:
               if (oM.isBattleMode()) {
                  result.addElement(oM);
               }
               break;
            case 5:
               if (oM.isHasPhoto()) {
                  result.addElement(oM);
               }
               break;
            case 6:
               if (!oM.isPlayerTeam() && !oM.isShopMode() && !oM.isBattleMode()) {
                  result.addElement(oM);
               }
               break;
            default:
               result.addElement(oM);
            }
         }
      }

      if (type == 7) {
         return result;
      }

      // shuffle, then order by VIP level with real players ahead of robots
      Vector copy = new Vector();

      // Builds a random order by repeatedly moving a random remaining element into copy.
      for(int i = result.size() - 1; i >= 0; --i) {
         int lastIndex = result.size() - 1;
         if (lastIndex < 0) {
            return robotModelList(sortVipModelList(copy));
         }

         int randIndex = Tool.rand(0, lastIndex);
         if (!Tool.isArrayIndexOutOfBounds(randIndex, result)) {
            copy.addElement(result.elementAt(randIndex));
            result.removeElementAt(randIndex);
         }
      }

      copy = sortVipModelList(copy);
      return robotModelList(copy);
   }

   private static final Vector sortVipModelList(Vector list) {
      Vector vct = new Vector(list.size());

      // Insertion sort by VIP level, highest first; equal levels keep their order. Levels
      // [2,5,2,7] become [7,5,2,2].
      for(int i = 0; i < list.size(); ++i) {
         Model oAdd = (Model)list.elementAt(i);
         int j = 0;

         while(true) {
            if (j >= vct.size()) {
               if (j == vct.size()) {
                  vct.addElement(oAdd);
               }
               break;
            }

            Model oIn = (Model)vct.elementAt(j);
            if (oAdd.getVipLevel() > oIn.getVipLevel()) {
               vct.insertElementAt(oAdd, j);
               break;
            }

            ++j;
         }
      }

      return vct;
   }

   private static final Vector robotModelList(Vector list) {
      if (list != null && list.size() > 0) {
         Vector result = new Vector();
         Vector vctPlayer = new Vector();
         Vector vctRobot = new Vector();

         Model oM;
         int i;
         // Real players are placed before robots, each group keeping its order from the VIP sort.
         for(i = 0; i < list.size(); ++i) {
            oM = (Model)list.elementAt(i);
            if (oM != null) {
               if (!oM.isRobot()) {
                  vctPlayer.addElement(oM);
               } else {
                  vctRobot.addElement(oM);
               }
            }
         }

         for(i = 0; i < vctPlayer.size(); ++i) {
            oM = (Model)vctPlayer.elementAt(i);
            if (oM != null) {
               result.addElement(oM);
            }
         }

         for(i = 0; i < vctRobot.size(); ++i) {
            oM = (Model)vctRobot.elementAt(i);
            if (oM != null) {
               result.addElement(oM);
            }
         }

         return result;
      } else {
         return list;
      }
   }



	public static void doGetItemSuit(Vector itemList) {
		// Collects suit ids of the given items that are not cached yet, once each, and requests
		// them in one message.
		if ((itemList == null) || (itemList.size() <= 0)) {
			return;
		}

		Hashtable ht = new Hashtable();
		for (int i = 0; i < itemList.size(); i++) {
			Item item = (Item) itemList.elementAt(i);
			if (item == null)
				continue;
			int suitID = item.getItemSetID();
			if (suitID > 0) {
				short[] suit = GameWorld.getSuit(suitID);
				if (suit == null) {
					Integer sid = new Integer(suitID);
					ht.put(sid, sid);
				}
			}

		}

		if (ht.size() > 0) {
			byte[] ids = new byte[ht.size()];
			int index = 0;
			for (Enumeration e = ht.elements(); e.hasMoreElements(); index++) {
				// Suit ids are narrowed to bytes for the request.
				ids[index] = ((Integer) e.nextElement()).byteValue();
			}

			MsgHandler.addSyncMessage(MsgHandler
					.createGetSuitInfoMsg(ids));
			// nextSyncTime 0 makes the queued request go out at once.
			MsgHandler.nextSyncTime = 0L;
		}
	}

	/**
	 * 退出游戏个切换角色
	 */
	public static void doLogOutMsg(byte type, boolean needMsg) {
		// With needMsg, type 1 waits for the server and returns, type 3 waits then quits, and 2, 4
		// and others send nothing.
		if (needMsg) {
			Message m = MsgHandler
					.createPlayerLoginOutMsg(type);
			switch (type) {
			case 1: //切换角色
				MsgHandler.waitForRequest(m);
				return;
			case 3: //退出游戏
				MsgHandler.waitForRequest(m);
				break;

			case 2: //返回登录
			case 4: //取消切换
			default:
				break;
			}
		}

		// Without the early return, 1 and 4 reopen the player list, 3 and 5 close the connection
		// and go to stage 5.
		switch (type) {
		case 1: //切换角色
		case 4: //取消切换
			UIAction.doPlayerListUIMsg();
			break;

		case 3: //退出游戏
		case 5: //退出游戏
			UIHandler.closeAllUI();
			MsgHandler.closeSocketConnection();
			GameWorld
					.changeStage(5);
			return;

		case 2: //返回登录
		default:
			break;
		}
	}

	public static boolean doSpecialCode(String code) {
		if (MsgHandler.waitForRequest(MsgHandler
				.createSpecialCodeMsg(code))) {
			Message m = MsgHandler.getReceiveMsg();
			if (m != null) {
				// The reply's boolean only decides whether the success alert appears; any reply
				// returns true.
				if (m.getBoolean()) {
					UIHandler
							.alertMessage("Thao tác thành công, hãy vào hòm thư nhận thưởng!");
				}
				return true;
			}
		}

		return false;
	}

	/**
	 * 修理装备
	 */
	 public static void doRepairEquip() {
		if (GameWorld.myPlayer == null) {
			return;
		}

		// The value returned with the flag true is shown as the cost; after the server confirms,
		// the same call runs with false.
		String value = String.valueOf(PlayerBag.repairEquip(GameWorld.myPlayer,
				(short) -1, true));
		int code = UIHandler.waitForTwiceSureUI("Sửa trang bị",
				Utilities.manageString("Sửa mọi trang bị trên người cần %U, sửa không?",
						PowerString.makeColorString(value + Model.getMoneyText(13),
								16711680)));
		if (code != 20) {
			Message m = new Message(12019);
			m.putShort((short) -1);
			if (MsgHandler.waitForRequest(m)) {
				m = MsgHandler.getReceiveMsg();
				if (m != null) {
					// The server's money total replaces the local value of type 13.
					int money = m.getInt();
					GameWorld.myPlayer.setMoneyByType(13,
							money);
					PlayerBag.repairEquip(GameWorld.myPlayer, (short) -1,
							false);
					UIHandler.updateWorldIconPoint();
					UIHandler.alertMessage("Sửa mọi trangbị thành công!");
				}
			}
		}
	}

	/**
	 * 整理背包
	 */
	public static boolean doRefurseBag(UIHandler ui) {
		// Returns false only without a player; shop mode and failed requests return true after
		// their message.
		if (GameWorld.myPlayer == null) {
			return false;
		}
		if (GameWorld.myPlayer.isShopMode()) {
			UIHandler.alertMessage("Đang bày bán không thể sắp xếp túi ");
			return true;
		}
		if (!MsgHandler.waitForRequest(MsgHandler.createBagRefreshMsg())) {
			return true;
		}

		UIHandler.updateDataToMyPlayerBag(ui, GameWorld.myPlayer);
		return true;
	}
	
	/**
	 * 添加treo bán 
	 */
	 public static boolean doStallUpItem(Item item, UIHandler ui) {
		if ((!SafeLock.doSafeLockVerify()) || (item == null)
				|| (ui == null) || (GameWorld.myPlayer == null))
			return false;
		if (GameCanvas.isEscortStatus()) {
			UIHandler
					.alertMessage("Vật phẩm đang áp tiêu không thể bày bán!");
			return false;
		}
		if (item.isBinded()) {
			UIHandler.alertMessage("Vật phẩm khóa không thể bày bán!");
			return false;
		}
		// A stall holds at most 30 listed items.
		if ((shopList != null) && (shopList.size() >= 30)) {
			UIHandler.alertMessage("Vật phẩm đăng bày bán đã đầy!");
			return false;
		}

		// Status flag 262144 on the UI selects the enchant stall, which checks enchant points.
		boolean magic = ui.isStatusFlag(262144);

		//参数:开始点数,最大上限,选择数量 是否附加法术,法术值
		Message m = GameForm.waitForGameForm(GameForm
				.createPlayerShopSellForm(item.price <= 0 ? 1 : item.price, item.quantity, magic,
						item.powerValue1));
		if (m == null) {
			return false;
		}

		//要卖的 参数 : 价格类型    价格数量   选择数量
		int pc = m.getInt();
		int pp = m.getInt();
		int pn = m.getInt();
		// The chosen count is capped at the stack size.
		if (pn > item.quantity)
			pn = item.quantity;

		if (magic) {
			int num = 1;
			if (pn > 1)
				num = pn;
			int total = 0;
			if (shopList != null) {
				for (int i = 0; i < shopList.size(); i++) {
					Item shopItem = (Item) shopList.elementAt(i);
					if (shopItem == null) {
						continue;
					}
					// Total counts each listed item at least once times its power: listed
					// (quantity 3, power 10) gives 30; adding power 5 with count 2 needs 40
					// enchant points.
					int c = 1;
					if (c < shopItem.quantity) {
						c = shopItem.quantity;
					}
					total += c * shopItem.powerValue1;
				}
			}
			if (GameWorld.myPlayer.getEnchantValue() < item.powerValue1
					* num + total) {
				UIHandler
						.alertMessage("Treo bán thất bại! Điểm Phụ Ma không đủ.");
				return false;
			}
		}

		if (shopList == null) {
			shopList = new Vector();
		}

		ShopItem sItem = new ShopItem();
		item.setItemDataTo(sItem);
		item.setVarItemDataTo(sItem);
		sItem.quantity = (short) pn;
		// Price type 11 sets money1 and 13 sets money3; other types leave the price at 0.
		if (pc == 11) {
			sItem.money1 = pp;
		} else if (pc == 13) {
			sItem.money3 = pp;
		}

		shopList.addElement(sItem);
		item.setSelling(true);
		return true;
	}

	 public static boolean doStallDownItem(Item item) {
		if (item == null)
			return false;
		// Removes the listed copy and clears the selling mark on the bag item at the same slot.
		if (shopList != null)
			shopList.removeElement(item);
		if ((GameWorld.myPlayer != null)
				&& (GameWorld.myPlayer.bag != null)) {
			Item itemSrc = GameWorld.myPlayer.bag
					.getItem(item.slotPos);
			if (itemSrc != null) {
				itemSrc.setSelling(false);
			}
		}
		return true;
	}

	 public static boolean doStallChangePrice(Item item) {
		if ((item == null) || (!(item instanceof ShopItem)))
			return false;
		Message m = GameForm
				.waitForGameForm(GameForm.createPlayerShopPriceForm(
						((ShopItem) item).getMoneyIconIndex(),
						((ShopItem) item).getPrice()));
		if (m == null) {
			return false;
		}
		int pc = m.getInt();
		int pp = m.getInt();

		((ShopItem) item).money1 = 0;
		((ShopItem) item).money2 = 0;
		((ShopItem) item).money3 = 0;
		switch (pc) {
		case 11:
			((ShopItem) item).money1 = pp;
			break;
		case 12:
			((ShopItem) item).money2 = pp;
			break;

		case 13:
			((ShopItem) item).money3 = pp;
		}

		return false;
	}
	
	 /**
	  * 开始摆摊
	  */
	 public static boolean doStallStart(UIHandler ui) {
		boolean result = false;

		if ((!SafeLock.doSafeLockVerify())
				|| (GameWorld.myPlayer.isShopMode())) {
			return false;
		}

		if (GameCanvas.isEscortStatus()) {
			UIHandler
					.alertMessage("Vật phẩm đang áp tiêu không thể bày bán!");
			return false;
		}

		if ((shopList == null) || (shopList.isEmpty())) {
			UIHandler.alertMessage(GameText.getText(83),
					"Hãy chọn vật phẩm treo bán rồi mở bày bán!");
			return false;
		}

		Message m = GameForm.waitForGameForm(GameForm
				.createPlayerShopNameForm(Utilities.manageString("%U", GameWorld.myPlayer
						.getName())));
		if (m == null) {
			return false;
		}

		String shopName = m.getString();
		// The stall kind comes from flag 262144 on the UI.
		boolean magic = ui.isStatusFlag(262144);

		result = ShopItem.doPlayerShopStartMsg(shopName,
				GameWorld.myPlayer, magic);
		if ((result) && (ui != null)) {
			ui.notifyLayerAction(50);
		}

		return result;
	}
	
	 public static boolean doStallEnd(UIHandler ui) {
		if (GameWorld.myPlayer == null) {
			return false;
		}

		Message m = null;
		// Shop type 0 closes a normal stall and 1 an enchant stall; other types send nothing.
		if (GameWorld.myPlayer.getShoptype() == 0) {
			m = MsgHandler.createPlayerShopEndMsg();
		} else if (1 == GameWorld.myPlayer
				.getShoptype()) {
			m = MsgHandler.createPlayerEnchantShopEndMsg();
		}
		if ((m != null) && (MsgHandler.waitForRequest(m))) {
			if (ui != null)
				ui.notifyLayerAction(50);
			return true;
		}

		return false;
	}

	public static boolean doStallRecord() {
		if (GameWorld.myPlayer == null)
			return false;
		if (!GameWorld.myPlayer.isShopMode()) {
			UIHandler.alertMessage("Mi không trong trạng thái bày bán ");
			return false;
		}

		Message m = null;
		if (GameWorld.myPlayer.getShoptype() == 0) {
			m = MsgHandler.createPlayerShopRecordMsg();
		} else if (1 == GameWorld.myPlayer
				.getShoptype()) {
			m = MsgHandler.createPlayerEnchantShopRecordMsg();
		}
		if ((m != null) && (MsgHandler.waitForRequest(m))) {
			m = MsgHandler.getReceiveMsg();
			if (m != null) {
				int pay = 0;
				String text = MsgHandler.showPlayerShopRecordMsg(m);
				// Enchant stalls append the enchant cost when it is above 0.
				if ((1 == GameWorld.myPlayer
						.getShoptype())
						&& ((pay = m.getInt()) > 0)) {
					text = text
							+ Utilities.manageString(
									"Phụ Ma tốn: %U",
									new StringBuffer(String
											.valueOf(pay)).toString());
				}
				if (Tool.isNullText(text))
					text = "Vật phẩm tiệm của mi vẫn chưa bán!";
				UIHandler.alertMessage(GameText
						.getText(98), text, 20, true);
				return true;
			}
		}

		return false;
	}

	public static boolean doStallBuy(Item item, UIHandler ui) {
		if ((!SafeLock.doSafeLockVerify()) || (item == null)
				|| (ui == null))
			return false;
		int quantity = 1;
		// Stacks above 1 ask for a quantity.
		if (item.quantity > 1) {
			Message m = GameForm.waitForGameForm(GameForm
					.createPlayerShopBuyForm(item.name, item.quantity));
			if (m == null)
				return false;
			quantity = m.getInt();
		}

		if ((item instanceof ShopItem)) {
			int k1 = quantity * ((ShopItem) item).money1;
			int k2 = quantity * ((ShopItem) item).money2;
			int k3 = quantity * ((ShopItem) item).money3;
			if (!Model.checkEnoughMoney(k1, k2, k3)) {
				return false;
			}
			// Confirmation is asked only when money1 cost reaches 40: quantity 2 at 25 each gives
			// 50.
			if (k1 >= 40) {
				StringBuffer mg = new StringBuffer();
				if (k1 > 0)
					mg.append(new StringBuffer().append("KNB").append(k1)
							.toString());
				if (k2 > 0)
					mg
							.append(new StringBuffer().append(
									" Lá").append(k2)
									.toString());
				if (k3 > 0)
					mg.append(new StringBuffer().append(" Bạc").append(k3)
							.toString());
				int code = UIHandler.waitForTwiceSureUI(
						GameText.getText(15), Utilities.manageString(
								"Mua/cFFFF00%U/p cái, cần tiêu hao /cff0000%U/p , đồng ý không?",
								new String[] {
										new StringBuffer().append(item.name)
												.append(" ").append(quantity)
												.toString(), mg.toString() }),
						3);
				if (code == 20) {
					return false;
				}
			}
		}
		UIObject obj = (UIObject) ui.getObj();
		if (obj == null) {
			return false;
		}
		Vector list = obj.getPageObjList();
		if (!ShopItem.doPlayerShopBuyMsg(obj.getModel(),
				item, quantity)) {
			return false;
		}
		// The stall entry loses the bought quantity and leaves the page list at 0.
		item.quantity -= quantity;
		if (item.quantity <= 0) {
			list.removeElement(item);
		}
		UIHandler
				.alertMessage(Utilities.manageString(
						"Mua được vật phẩm bày bán %U",
						new StringBuffer().append(
								item.getNameInfo()).append(
								GameText.getText(64)).append(
								quantity).toString()));
		ui.notifyLayerAction(108);
		return true;
	}
	
	public static boolean doStallPetDetail(Item item, UIHandler ui) {
		if ((item == null) || (ui == null)) {
			return false;
		}
		UIObject uo = ui.getUIObject();

		if (uo == null) {
			return false;
		}
		Model sHost = uo.getModel();
		if (sHost == null)
			return false;

		// A temporary pet holding the item is filled from request kind 1 with the seller id and
		// slot.
		MyPet mp = new MyPet(null);
		mp.petItem = item;
		//取得详细信息 参数,宠物类型
		if (!MyPet.doPetInfoMsg(mp, 1, new Object[] {
				new Integer(sHost.getId()), new Short(item.slotPos) }))
			return false;

		UIHandler.createPetInfoUI(mp, ui);

		return true;
	}
	
	/**
	 * 查看寄售宠物详情
	 */
	 public static boolean doGoodPetDetail(Item item, UIHandler ui) {
		if ((item == null) || (!(item instanceof ShopItem)))
			return false;
		MyPet mp = new MyPet(null);
		mp.petItem = item;
		//参数:宠物类型,宠物id
		if (!MyPet.doPetInfoMsg(mp, 2, new Object[] { new Long(
				((ShopItem) item).goodId) }))
			return false;
		//参数宠物信息,当前UI
		UIHandler.createPetInfoUI(mp, ui);
		return true;
	}
	
	//检查版本是否有更新
	public static void doVesionCheck() {
		// Opens the login connection when needed, then sends a version check of kind 1.
		if (!(MsgHandler.isOpenLoginConn()) && (!MsgHandler.openLoginServer())) {
			UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
		} else {
			MsgHandler.waitForRequest(MsgHandler
					.createCheckEditionMsg((byte) 1));
		}
	}
	
	 /**
     * 游客快速注册并进入游戏
     * @param job 随机的职业
     * @param sex 随机的性别
     */
	 public static void doTourist(int job, int sex) {
		//连接服务器
        if (!MsgHandler.openLoginServer()) {
            UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
            return;
        }

        //检查版本
        if (!MsgHandler.waitForRequest(MsgHandler.createCheckEditionMsg((byte) 0))) {
        	return;
        }
        
        //请求随机帐号
        if (!MsgHandler.waitForRequest(MsgHandler.createAutoCreatePlayer())) {
            return;
        }
        
        //解析: 错误码, 用户名, 密码
        Message m = MsgHandler.getReceiveMsg();
    
        if (m == null) {
			return;
		}
        byte errorCode = m.getByte();
        if (errorCode < 0) {
            String errorText = m.getString();
            // Code -13 carries image data for a check with flag 3, after which doImgCheckLogin
            // retries.
            if (errorCode == -13) {
                doImgCheckLogin(m.getBytes(), (byte) 3);
                return;
            }
            UIHandler.alertMessage(errorText);
            return;
        }
        
        //-----用户信息----
        GameWorld.username = m.getString();
        GameWorld.password = m.getString();
        tempUsername = username;
        tempPassword = password;
        
        //----sessionid-----
        GameWorld.ukey = m.getLong();
        GameWorld.sessionID = m.getInt();
        
        //----图片服务器地址-----
        MsgHandler.PHOTO_IP = m.getString();
      
        ServerInfo line = ServerInfo.fromTouristBytes(m);
        GameStore.saveSystem();
        
        // Uses the first line of the returned server info.
        if (!UIAction.doPlayerListMsg(null, (ServerInfo) line.lineList.elementAt(0), false))
            return;
       
        if (!MsgHandler.waitForRequest(MsgHandler.createAutoCreateActor(job, sex))) {
            return;
        }
        m = MsgHandler.getReceiveMsg();
        
        if (m != null) {
            int actor = m.getInt();
            ListPlayer lp = new ListPlayer();
            lp.setId(actor);
            UIAction.doPlayerListEnterGame(lp);
        }
        
	}
	
	/**
	 * 登陆服务器
	 * @param type  1-注册帐号  2-登陆
	 */
	public static void doLoginServer(byte type) {
		if (!MsgHandler.openLoginServer()) {
			UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
			return;
		}

		MsgHandler.loadingText = "Kết nối server...";
		if (!MsgHandler.waitForRequest(MsgHandler.createCheckEditionMsg((byte) 0))) {
			return;
		}
		
		//用户信息
		String name = GameWorld.tempUsername;
		String password = GameWorld.tempPassword;
		String phoneNumber = GameWorld.tempPhoneNumber;
		String realName = GameWorld.tempRealName;
		String cardID = GameWorld.tempIDCard;
		int invID = GameWorld.tempInvite;
		
		// Account fields are saved once after registration and again after login.
		if (type == 1) { //注册帐号
			if (!MsgHandler.waitForRequest(MsgHandler.createUserRegisterMsg(name,
					password, phoneNumber, realName, cardID, invID))) {
				return;
			}
			GameWorld.username = name;
			GameWorld.password = password;
			GameWorld.phoneNumber = phoneNumber;
			GameStore.saveSystem();
		}
		MsgHandler.loadingText = "Đang đăng nhập...";
		
		if (!MsgHandler.waitForRequest(MsgHandler
				.createUserLoginMsg(GameWorld.tempUsername,
						GameWorld.tempPassword))) {
			return;
		}
		GameWorld.username = name;
		GameWorld.password = password;
		GameWorld.phoneNumber = phoneNumber;
		GameStore.saveSystem();
		
		AniResourceSave.strAniFilePath = com.belteria.common.Tool.doCheckHasFold(false);
		MsgHandler.loadingText = "Tải danh sách server...";
		
		if (!MsgHandler.waitForRequest(MsgHandler
				.createAreaLineListMsg()))
			return;
	
		if ((type == 2)
				&& (UIAction.doPlayerListMsg(null,
						ServerInfo.getLastServerInfo(), true)))
			return;

		changeStage(8);
	}

	public static void setModelSetting(Model model, int setting, boolean add) {
		if (model != null) {
			model.setTabStatus(add, setting);
			// Bits 8192, 16384 and 32768 affect world icons, so those changes trigger an icon
			// refresh.
			if ((setting == 8192) || (setting == 16384)
					|| (setting == 32768))
				UIHandler.updateWorldIconPoint();
		}
	}

	 public static void checkOneKeyMissionFinish(boolean autoDo) {
		// Only one completed one-key mission is handled per call, and team members and escort skip
		// the check.
		if ((GameWorld.myPlayer == null)
				|| (GameWorld.myPlayer.isMember()))
			return;
		// With autoDo a player already moving automatically is left alone.
		if ((autoDo) && (GameWorld.myPlayer.isAutoMove()))
			return;
		if (GameCanvas.isEscortStatus())
			return;
		Mission[] mis = GameWorld.myPlayer.missionList;
		if (mis == null)
			return;
		for (int i = 0; i < mis.length; i++) {
			Mission m = mis[i];
			if ((m != null) && (m.isOneKeyMission()) && (!m.isOneKeyShow())
					&& (m.isComplete(GameWorld.myPlayer))) {
				m.setOneKeySHow();
				UIHandler.closeAllUI();
				// Manual checks stop automatic movement before the mission view opens.
				if (!autoDo) {
					GameWorld.myPlayer.clearAutoMoveList();
				}
				NPC.doMissionInfoView(GameWorld.myPlayer, m,
						null, (byte) 13);
				return;
			}
		}
	}
	
	public static int[] getMoneyArrayValue(int[] data) {
		return getMoneyArrayValue(data, 2147483647);
	}

	public static int[] getMoneyArrayValue(int[] data, int max) {
		// data[0] selects the slot: 11 to index 0, 12 to 1, 13 to 2; {13, 500} gives [0, 0, 500].
		// Other types leave all three 0, and arrays shorter than 2 give null.
		if ((data == null) || (data.length < 2))
			return null;
		int[] values = new int[3];
		switch (data[0]) {
		case 11:
			values[0] = Tool.sumValue(values[0], data[1], 0, max);
			break;

		case 12:
			values[1] = Tool.sumValue(values[1], data[1], 0, max);
			break;

		case 13:
			values[2] = Tool.sumValue(values[2], data[1], 0, max);
			break;

		default:
			break;
		}
		return values;
	}

	
	public static boolean isNewPlayerEvent() {
		return (playerEventList != null) && (!playerEventList.isEmpty());
	}

	public static boolean isConsumerAccumulated() {
		return true;
	}



	public static boolean isShowPlayerEvent(){
		// A tourist account always counts as having an event to show; events with byte0 100 do not
		// count.
		if(doModifyTourist(false, true)){
			return true;
		}
		if(!isNewPlayerEvent()){
			return false;
		}
		for(int i=0;i<playerEventList.size();i++){
			ObjectData ob	= (ObjectData)playerEventList.elementAt(i);
			if(ob == null || ob.byte0 == 100){
				continue;
			}
			return true;
		}
		return false;
	}


    public static void addPlayerEvent(ObjectData ob){
		if(ob == null){
			return;
		}
		if(playerEventList == null){
			playerEventList	= new Vector();
		}
		// Trims to 19 entries before inserting at the front, so the list never exceeds 20.
		while(playerEventList.size() >= 20){
			playerEventList.removeElementAt(19);
		}
		playerEventList.insertElementAt(ob,0);
		UIHandler.updateWorldIconPoint();
	}


	public static void refreshPlayerEvent(){
		// The tourist reminder with int0 -1 is replaced on every refresh and lasts 24 hours.
		removePlayerEvent(-1);
		if(doModifyTourist(false, true)){
			addPlayerEvent(ObjectData.fromPlayerEventBytes(-1, 0, (byte)101, System.currentTimeMillis()+1000*60*60*24, "Khách (Đề cử) ", "Sửa thông tin tài khoản ", "", ""));
		}
		// Walks backwards so removals do not skip elements; expired events and kinds 1 to 3 whose
		// model is gone are dropped.
		for(int i=playerEventList.size()-1;i>=0;i--){
			ObjectData ob	= (ObjectData)playerEventList.elementAt(i);
			if(ob == null){
				playerEventList.removeElementAt(i);
				continue;
			}
			if(System.currentTimeMillis() > ob.long0){
				playerEventList.removeElement(ob);
				continue;
			}
			if(ob.byte0 == 1 || ob.byte0 == 2 || ob.byte0 == 3){
				Model model	= getModel(ob.int1);
				if(model == null){
					playerEventList.removeElement(ob);
				}
			}
		}
	}

    public static void removePlayerEvent(int index){
		// Removes only the first event with the given int0.
		for(int i=0;playerEventList!=null && i<playerEventList.size();i++){
			ObjectData ob	= (ObjectData)playerEventList.elementAt(i);
			if(ob == null || ob.int0 != index){
				continue;
			}
			playerEventList.removeElement(ob);
			return;
		}
	}


    public static void doRelationFlyAction(Model model){
			if(model == null){
				return;
			}
			Player player	= myPlayer;
			if(player == null || player.bag == null){
				return;
			}
			// Flying to the partner uses its own request and no item.
			if(player.partnerId == model.getId()){
				doPartnerFly();
				return;
			}
			if(!SafeLock.doSafeLockVerify()){
				return;
			}
			Message m	= MsgHandler.createRelationFly(model.getId());
			// Extra wait arguments 90 and 180 are passed only for this request.
			if(!MsgHandler.waitForRequest(m, 90, 180)){
				return;
			}
			m	= MsgHandler.getReceiveMsg();
			if(m == null){
				return;
			}

			// A negative slot carries an error text; otherwise one item at that slot is consumed.
			short itemPos	= m.getShort();
			if(itemPos < 0){
				UIHandler.alertMessage(m.getString());
				return;
			}

			player.bag.removeBagItemByPos(itemPos, 1);
			UIHandler.closeAllUI();
			byte flyType	= m.getByte();
			// Kind 1 moves within the map, kind 2 reads block data.
			if(flyType == 1){
				player.setPosition(m.getByte(), m.getByte());
			}
			else if(flyType == 2){
				MsgHandler.processDataBlockFlagMsg(m);
			}
			GameCanvas.setWorldShowMsg(GameText.getText(15), "Dịch chuyển thành công");
	}



    public static void doQuitGame(){
		int choice	= UIHandler.waitForTwiceSureUI("Rời game", "Đồng ý thoát game không?", 3);
		// Any answer except 20 quits to quitUrl.
		if(choice != 20){
			GameCanvas.quitGameAndGoUrl(quitUrl);
		}
	}

	public static boolean isTouristActorName(String name){
		if(Tool.isNullText(name)){
			return false;
		}
		// Actor names beginning with Khách count as tourist names.
		return name.startsWith("Khách");
	}

	public static boolean isTouristPlayerName(String pName){
		try{
			if(Tool.isNullText(pName)){
				return false;
			}
			// Account names of HOLE_ACCOUNT_NAME followed only by digits count as tourist
			// accounts, in any case: GD12345 passes, gdx1 does not.
			pName	= pName.toLowerCase();
			if(!pName.startsWith("gd")){
				return false;
			}
			pName	= pName.substring("gd".length());
			return Tool.isNumberString(pName);
		}catch(Exception e){
			return false;
		}
	}

	public static boolean checkTourist(){
		// Returns true for tourist accounts whatever the choice, so callers stop; choosing to
		// register opens the edit menu.
		if(!doModifyTourist(false, false)){
			return false;
		}
		int choice	= UIHandler.waitForTwiceSureUI("Khách đăng kí ", "Tài khoản khách không thể thao tác chức năng này, hãy đăng kí xong rồi thực hiện, đăng kí không?", 3);
		if(choice == 20){
			return true;
		}
		doModifyTourist(true, false);
		return true;
	}

	public static boolean doModifyTourist(boolean showMenu, boolean refresh){
		String text	= "";
		Player player	= myPlayer;
		// With refresh a player below level 1 is not treated as a tourist.
		if(player != null){
			text	= player.getName();
			if(refresh && player.getLevel() < 1){
				return false;
			}
		}
		// Tourist actor names are checked before the account name.
		if(isTouristActorName(text)){
			if(showMenu){
				UIHandler.closeAllUI();
				text	= Utilities.manageString("Chào %U, hãy sửa thông tin nhân vật sẽ nhận được phần thưởng phong phú!", player.getName());
				Vector cmds		= new Vector();
				Vector actions	= new Vector();
				Tool.addChoiceMenu(cmds, "Sửa thông tin nhân vật", actions, 11254);
				Tool.addChoiceMenu(cmds, GameText.getText(4), actions, -1);
				UIHandler.createAreaMessageWin(text, Tool.getStringArrayByVector(cmds), actions, UIAction.getUIActionInstance(), (byte)15, null);
			}
			return true;
		}
		text	= GameWorld.username;
		if(!isTouristPlayerName(text)){
			return false;
		}
		// An open window of type 15/16 already asks for the account edit, so no second menu opens.
		UIHandler ui	= UIHandler.getUIByType(15, 16);
		if(ui != null){
			return true;
		}
		if(showMenu){
			if(GameCanvas.gStage == 20){
				UIHandler.closeAllUI();
			}
			text	= Utilities.manageString("Tài khoản %U, hãy sửa thông tin tài khoản!", text);
			Vector cmds		= new Vector();
			Vector actions	= new Vector();
			Tool.addChoiceMenu(cmds, "Sửa thông tin tài khoản ", actions, 11255);
			Tool.addChoiceMenu(cmds, GameText.getText(4), actions, -1);
			UIHandler.createAreaMessageWin(text, Tool.getStringArrayByVector(cmds), actions, UIAction.getUIActionInstance(), (byte)16, null);
		}
		return true;
	}

	public static boolean doModifyActorName(){
		return doModifyActorName(true, -1);
	}

	public static boolean doModifyActorName(boolean isTourist, int itemPos){
		Player player	= myPlayer;
		if(player == null){
			UIHandler.alertMessage("Hãy đăng nhập vào game!");
			return false;
		}
		String oldName	= player.getName();
		// The tourist path applies only while the name is still a tourist name.
		if(isTourist && !isTouristActorName(oldName)){
			return false;
		}

		Message gm	= GameForm.waitForGameForm(GameForm.createModifyActorName(""));
		if(gm == null){
			return false;
		}
		String newName	= gm.getString();
		if(Tool.isNullText(newName)){
			return false;
		}
		Message m;
		// The tourist rename uses its own request; the item path sends the item slot so the server
		// consumes it.
		if(isTourist){
			m	= MsgHandler.createModifyActorName(newName);
		}
		else{
			m	= MsgHandler.createModifyActorNameByItem(newName, itemPos);
		}
		if(!MsgHandler.waitForRequest(m)){
			return false;
		}
		m	= MsgHandler.getReceiveMsg();
		if(m == null){
			return false;
		}
		byte returnOK	= m.getByte();
		// A negative code shows the error; for tourists the error window gets subtype 101.
		if(returnOK < 0){
			UIHandler ui	= UIHandler.errorMessage(m.getString());
			if(!isTourist){
				return false;
			}
			ui.setSubType((short)101);
			return false;
		}

		player.setName(newName);
		if(isTourist){
			StringBuffer cue	= new StringBuffer();
			// Code 1 carries level-up data that is shown with the message.
			if(returnOK == 1){
				MsgHandler.processUpLevelMsg(m, player, cue);
			}
			String info	= "Sửa thông tin nhân vật thành công!\n" + cue.toString();
			doModifyTourist(true, false);
			UIHandler.alertMessage(info);
		}
		else{
			if(player.bag != null){
				player.bag.removeBagItemByPos((short)itemPos, 1);
			}
			UIHandler.alertMessage("Sửa thông tin nhân vật thành công!");
		}
		return true;
	}

	public static void doModifyPlayerName(){
		// Only tourist accounts can be renamed here, and both new fields must be filled.
		String oldPlayerName	= GameWorld.username;
		String oldPassword		= GameWorld.password;
		if(!GameWorld.isTouristPlayerName(oldPlayerName)){
			return;
		}
		Message gm	= GameForm.waitForGameForm(GameForm.createModifyPlayerName("", ""));
		if(gm == null){
			return;
		}
		String newPlayerName	= gm.getString();
		String newPassword		= gm.getString();
		if(Tool.isNullText(newPlayerName) || Tool.isNullText(newPassword)){
			return;
		}
		Message m	= MsgHandler.createModifyPlayerName(oldPlayerName, oldPassword, newPlayerName, newPassword);
		if(!MsgHandler.waitForRequest(m)){
			return;
		}
		m	= MsgHandler.getReceiveMsg();
		if(m == null){
			return;
		}
		byte returnCode	= m.getByte();
		if(returnCode < 0){
			String info	= m.getString();
			UIHandler ui	= UIHandler.errorMessage(info);
			ui.setSubType((short)102);
			// Code -4 carries an extra text stored in tempChangeNameInfo.
			if(returnCode == -4){
				tempChangeNameInfo	= m.getString();
			}
			return;
		}

		GameWorld.username	= newPlayerName;
		GameWorld.password	= newPassword;
		tempUsername	= GameWorld.username;
		tempPassword	= GameWorld.password;
		GameStore.saveSystem();
		UIHandler.alertMessage("Sửa thông tin tài khoản thành công!");
	}

        //isTelephoneBind: bind a phone number, otherwise an e-mail address
	public static boolean doBindTelephone(boolean isTelephoneBind){
		// The phone path first asks with kind 4; code 2 brings a message and ends the call.
		if(isTelephoneBind){
			Message m	= new Message(10011);
			m.putByte((byte)4);
			if(!MsgHandler.waitForRequest(m)){
				return false;
			}
			m	= MsgHandler.getReceiveMsg();
			if(m == null){
				return false;
			}
			byte returnCode	= m.getByte();
			if(returnCode == 2){
				String message	= m.getString();
				UIHandler.alertMessage(message);
				return true;
			}
		}
		String player	= GameWorld.username;
		String pass		= GameWorld.password;
		Message gm	= GameForm.waitForGameForm(GameForm.createBindPhone(phoneNumber, isTelephoneBind));
		if(gm == null){
			return false;
		}
		String tmpPhoneNumber	= gm.getString();
		Message m				= MsgHandler.createBindPhone(player, pass, tmpPhoneNumber, isTelephoneBind);
		if(!MsgHandler.waitForRequest(m)){
			return false;
		}
		// phoneNumber holds the bound value for both phone and e-mail binding.
		phoneNumber	= tmpPhoneNumber;
		tempPhoneNumber	= phoneNumber;
		GameStore.saveSystem();
		String cue		= isTelephoneBind ? "Số điện thoại đăng kí của bạn là " : "Email đăng kí của bạn là ";
		String msg		= (isTelephoneBind ? "Đã gửi yêu cầu, hãy đợi thông báo của hệ thống." : "Đã gửi yêu cầu, trong 30 phút hãy vào hòm thư để tiến hành bước tiếp theo.") + "\n" + PowerString.makeColorString(cue + phoneNumber + "!", 65280) + "\n";
		msg				= Utilities.manageString("%U hãy nhớ kĩ!", msg);
		UIHandler.alertMessage(msg);
		return true;
	}

	public static void doBindIDCard(){
		// Name and id number are shown again and must be accepted with 10 before request 10014 is
		// sent.
		if(!SafeLock.doSafeLockVerify()){
			return;
		}
		Message gm	= GameForm.waitForGameForm(GameForm.createBindIDCard());
		if(gm == null){
			return;
		}
		String realName		= gm.getString();
		String idcard		= gm.getString();
		String cue			= "Tên thật:/c00FF00%U/p\nCMND: /c00FF00%U/p\n";
		cue					+= "Hãy kiểm tra cẩn thận, sau khi xác thực không thể hủy bỏ.";
		String msg			= Utilities.manageString(cue, new String[]{realName, idcard});
		int selectChoice	= UIHandler.waitForTwiceSureUI(GameText.getText(15), msg, 6);
		if(selectChoice != 10){
			return;
		}
		Message m		= new Message(10014);
		m.putString(realName);
		m.putString(idcard);
		if(!MsgHandler.waitForRequest(m)){
			return;
		}
		if(MsgHandler.getReceiveMsg() == null){
			return;
		}
		cue				= "Xác thực thành công! Số CMND: %U.";
		msg				= Utilities.manageString(cue, idcard);
		UIHandler.alertMessage(msg);
				}

			public static void doPlayerManage(){
				Vector cmds		= new Vector();
				Vector actions	= new Vector();
				Tool.addChoiceMenu(cmds, "Sửa mật mã", actions, 11270);
				Tool.addChoiceMenu(cmds, GameText.getText(4), actions, -1);
				// Menu with the password change and cancel options.
				UIHandler.createChoiceMenu(Tool.getStringArrayByVector(cmds), actions, -1, UIAction.getUIActionInstance(), (short)25, null);
			}

		public static boolean doResetPassword(){
			// Kind 1 of request 10011 starts a reset; code 2 adds a string passed to the form.
			if(!MsgHandler.isOpenLoginConn() && !MsgHandler.openLoginServer()){
				UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
				return false;
			}
			Message m	= new Message(10011);
			m.putByte((byte)1);
			if(!MsgHandler.waitForRequest(m)){
				return false;
			}
			m	= MsgHandler.getReceiveMsg();
			if(m == null){
				return false;
			}
			byte returnCode	= m.getByte();
			String payPwd	= "";
			if(returnCode == 2){
				payPwd	= m.getString();
			}
			Message gm				= GameForm.waitForGameForm(GameForm.createResetPassword(returnCode, payPwd));
			if(gm == null){
				return false;
			}
			String realName			= gm.getString();
			String idCard			= gm.getString();
			m	= MsgHandler.createResetPassword(realName, idCard);
			if(!MsgHandler.waitForRequest(m)){
				return false;
			}
			m				= MsgHandler.getReceiveMsg();
			returnCode		= m.getByte();
			if(returnCode == 1){
				UIHandler.alertMessage("Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.");
			}
			else if(returnCode == 2){
				UIHandler.alertMessage("Đã gửi yêu cầu, hãy vào hòm thư để xem thông tin.");
			}
			return true;
		}

		public static boolean doFindPassword(){
			// Same flow as doResetPassword with kind 2 and only the id number.
			if(!MsgHandler.isOpenLoginConn() && !MsgHandler.openLoginServer()){
				UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
				return false;
			}
			Message m	= new Message(10011);
			m.putByte((byte)2);
			if(!MsgHandler.waitForRequest(m)){
				return false;
			}
			m	= MsgHandler.getReceiveMsg();
			if(m == null){
				return false;
			}
			byte returnCode	= m.getByte();
			String payPwd	= "";
			if(returnCode == 2){
				payPwd	= m.getString();
			}
			Message gm				= GameForm.waitForGameForm(GameForm.createFindPassword(returnCode, payPwd));
			if(gm == null){
				return false;
			}
			String idCard	= gm.getString();
			m				= MsgHandler.createFindPassword(idCard);
			if(!MsgHandler.waitForRequest(m)){
				return false;
			}
			m				= MsgHandler.getReceiveMsg();
			returnCode		= m.getByte();
			if(returnCode == 1){
				UIHandler.alertMessage("Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.");
			}
			else if(returnCode == 2){
				UIHandler.alertMessage("Đã gửi yêu cầu, hãy vào hòm thư để xem thông tin.");
			}
			return true;
		}

		public static boolean doChangePassword(){
			// The account rename request is reused with an empty new name to change only the
			// password.
			Message gm	= GameForm.waitForGameForm(GameForm.createChangePassword());
			if(gm == null){
				return false;
			}
			String accountName	= gm.getString();
			String oldPassword	= gm.getString();
			String newPassword	= gm.getString();

			if(!MsgHandler.isOpenLoginConn() && !MsgHandler.openLoginServer()){
				UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
				return false;
			}
			Message m	= MsgHandler.createModifyPlayerName(accountName, oldPassword, "", newPassword);
			if(!MsgHandler.waitForRequest(m)){
				return false;
			}
			m	= MsgHandler.getReceiveMsg();
			if(m == null){
				return false;
			}
			byte returnOK	= m.getByte();
			if(returnOK < 0){
				UIHandler.errorMessage(m.getString());
				if(returnOK == -4){
					tempChangeNameInfo	= m.getString();
				}
				return false;
			}
			boolean isItemChangePassword	= m.getBoolean();
			Player player	= myPlayer;
			if(player == null){
				return false;
			}
			// The reply boolean sets or clears status bit 1048576 on the player.
			if(isItemChangePassword){
				player.setStatusBit(1048576);
			}
			else{
				player.clearStatusBit(1048576);
			}
			// The stored password changes only when the changed account is the one logged in.
			if(username != null && username.equals(accountName)){
				password		= newPassword;
				tempPassword	= password;
				GameStore.saveSystem();
			}
			UIHandler.alertMessage("Thay đổi mật khẩu thành công!");
			return true;
		}

				public static boolean doCancelBind(){
					// Same pattern with kind 3, followed by account and password.
					if(!MsgHandler.isOpenLoginConn() && !MsgHandler.openLoginServer()){
						UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
						return false;
					}
					Message m	= new Message(10011);
					m.putByte((byte)3);
					if(!MsgHandler.waitForRequest(m)){
						return false;
					}
					m	= MsgHandler.getReceiveMsg();
					if(m == null){
						return false;
					}
					byte returnCode	= m.getByte();
					String payPwd	= "";
					if(returnCode == 2){
						payPwd	= m.getString();
					}
					Message gm					= GameForm.waitForGameForm(GameForm.createCancelBind(returnCode, payPwd));
					if(gm == null){
						return false;
					}
					String accountName				= gm.getString();
					String password					= gm.getString();
					m							= MsgHandler.createCancelBind(accountName, password);
					if(!MsgHandler.waitForRequest(m)){
						return false;
					}
					m							= MsgHandler.getReceiveMsg();
					returnCode						= m.getByte();
					if(returnCode == 1){
						UIHandler.alertMessage("Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.");
					}
					else if(returnCode == 2){
						UIHandler.alertMessage("Đã gửi yêu cầu, trong 30 phút hãy vào hòm thư để tiến hành bước tiếp theo.");
					}
					return true;
				}

	
	/**
	 * 请求锁定
	 * @param isLock : boolean , 是锁定还是解锁
	 * @return boolean
	 */
	public static boolean doLockUser(boolean isLock)
	{
		// The form is shown before the connection is checked.
		Message msg = GameForm.waitForGameForm(GameForm.createLockUser());
		if(msg == null)
			return false;
		
		String name = msg.getString();
		String pwd = msg.getString();
		
		if(MsgHandler.isOpenLoginConn() || MsgHandler.openLoginServer())
		{
			if(MsgHandler.waitForRequest(MsgHandler.createLockPlayer(isLock, name, pwd)))
			{
				UIHandler.alertMessage("Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.");
				return true;
			}
		}
		else
			UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
		return false;
	}
	
	/**
	 * 快速使用Hp药水
	 * @param player
	 */
	public static void doQuickAddHP(Player player)
	{
		if(player == null)
			return;
		Item item = null;
		short i;
		int curHp, maxHp, useQuantity;
		Vector itemList = null;
		boolean isFull = false;
		StringBuffer sb = new StringBuffer();
		try
		{
			// Stat 2 is compared with stat 29 as current against maximum.
			curHp = player.get(2);
			maxHp = player.get(29);
			if(curHp >= maxHp)
			{
				WorldMessage.addSystemChat("Điểm HP đầy, không cần dùng vật phẩm hồi phục " );
				return;
			}
			itemList = PlayerBag.getQuickHPItemVector(myPlayer);
			if(itemList != null && itemList.size() > 0)
			{
				// Items are used one at a time until HP reaches the maximum or a use fails. With 3
				// potions where the second fills HP, the line reads a use count of 2 and the loop
				// ends.
				for( int j = 0; j < itemList.size(); j++)
				{
					item = (Item)itemList.elementAt(j);
					if(item == null)
						continue;
					useQuantity = 0;
					// 使用前的数量
					short quantity = item.quantity;
					// 执行使用物品操作
					for( i = 0; i < quantity; i++)
					{
						if(!doWorldUseItemAction(myPlayer, item, false))
						{
							isFull = true;
							break;
						}
						curHp = player.get(2);
						useQuantity++;
						if(curHp >= maxHp)
						{
							isFull = true;
							break;
						}
					}
					sb.append(Utilities.manageString("Dùng %U", 
							item.getNameInfo() + GameText.getText(64) + useQuantity + "\n"));
					if(isFull)
						break;
				}
				WorldMessage.addPointMsg(sb.toString(), 0);
			}
			else
			{
				WorldMessage.addSystemChat("Không có vật phẩm hồi HP " );
				return;
			}
		}
		catch(Exception e)
		{}
	}
	
	/**
	 * 快速装备宠物
	 * @param player
	 */
	public static boolean doQuickEquipPet(Player player)
	{
		if(player == null)
			return false;

		// 获得包裹
		PlayerBag bag = player.bag;
		
		if(bag == null)
			return false;
		// Runs only when slot 1 is empty and exactly one type-32 item lies in bag positions 30 to
		// bagEnd; the result is true even if the equip then fails.
		if(bag.getItem(1) != null)
			return false;
		
		Item item = null, temp = null;
		int index = 0, 
		start = 30,
		end = bag.bagEnd;
        for (int i = start; i <= end; i++){
        	temp = bag.getItem(i);
        	if(temp != null && temp.type == 32)
        	{
        		item = temp;
        		index++;
        	}
        }
        
        if(index != 1)
        	return false;
        
        doEquipAction(player, item);	

        return true;
	}
	
    /**
     * 获取模型的移动速度
     * @return byte
     */
    public static byte getSpeed(Model model)
    {
    	// Only the local player uses the computed speed; every other model gets 6.
    	if(model == myPlayer)
    		return myMoveSpeed;
    	return 6;
    }
    
	/**
	 * 穿戴新装备后更新移动速度
	 */
	public static void updateMyMoveSpeed()
	{
		if(myPlayer == null || myPlayer.bag  == null)
			return;

		myMoveSpeed = 6;
		// Power 111 of the slot-15 item sets the speed, capped at 24: 30 gives 24, and 0 or below
		// keeps 6.
		Item item = myPlayer.bag.getItem(15);
		if(item != null)
		{
			int speed = item.getPower1AndPower2(111);
			if(speed >= 24)
				speed = 24;
			if(speed > 0)
				myMoveSpeed = (byte)speed;
		}
	}
	
	/**
	 * 错误处理函数
	 * 跳转至商店
	 */
	public static void doErrorJumpShop(Message back, int info)
	{
		if(back == null)
			return;
		// -100 offers the shop named in the reply, -47 and -48 offer the high chest key, -49
		// offers identify with a slot; all other codes only alert.
		String msg = back.getString();	
		
		if(info == -100)
		{
			short shopID = back.getShort();
			if(UIHandler.waitForTwiceSureUI("System", 
					Utilities.manageString("%U có vào tiệm mua không?", 
							new StringBuffer().append(msg).append("\n").toString()), 3) == 10)
			{
				UIHandler.closeAllUI();
				doBrowseShop(shopID, null);
			}
		}
		else if(info == -48)
		{
			if(UIHandler.waitForTwiceSureUI(GameText.getText(15), msg, 3) == 10)
			{
				doChestUseHighKey();
			}
		}
		else if(-47 == info)
		{
			if(UIHandler.waitForTwiceSureUI(GameText.getText(15), msg, 3) == 10)
			{
				doChestUseHighKey();
			}
		}
		else if(-49 == info)
		{
			if(UIHandler.waitForTwiceSureUI(GameText.getText(15), msg, 3) == 10)
			{
				doIdentifyUseHighKey(back.getShort());
			}
		}
		else
			UIHandler.alertMessage(GameText.getText(14), msg, true);
	}
	
	/**
	 * 判断本人玩家是否拥有指定等级
	 * @param rank
	 * @return boolean
	 */
	public static boolean isMyPlayerRank(byte rank)
	{
		if(myPlayer == null)
			return false;
		// Equality with the country rank.
		return myPlayer.getCountryRank() == rank;
	}
	
	/**
	 * 查看本人增益效果信息
	 */
	public static String doViewMyPlayerBuffInfo()
	{
		if(myPlayer == null)
			return "";
		// 显示道具等效益
		if(!myPlayer.isPower() && !myPlayer.isHasCountrypower())
			return "";
		String d = "";
		// 国家动态威力效果增益
		if(myPlayer.isHasCountrypower())
			d += "/c00FF00Quốc gia chúc phúc (+5% mọi thuộc tính cơ bản)/p\n";
		// 道具效果增益
		if(myPlayer.isPower())
		{
			short powerId = myPlayer.power;
			short value = myPlayer.powerValue;
			
			d += Define.getPowerDesc(powerId, value);
			if(Tool.isNullText(d))
				return "";
			else
				d = PowerString.makeColorString(d, (value > 0) ? 65280 : 16711680);
		}
		return d;
	}
	
	/**
	 * 通过姓名加好友
	 * @param parent
	 */
	public static void doAddFriend(UIHandler parent)
	{
		// 验证安全锁
		if(!SafeLock.doSafeLockVerify())
			return;
		
		// 1 : 显示界面
		try {
			Message msg = null;
			msg = GameForm.waitForGameForm(GameForm.createAddFriend());
			
			if(msg == null)
				return;
			byte type = msg.getByte();
			String inputName = msg.getString();

			Message back = null;
			// Type 1 converts the input to an id through Define.getIdByAreaID; type 2 sends the
			// name.
			switch (type) {
			case 1:
				int id = Define.getIdByAreaID(inputName, getPlayerID());
				back = MsgHandler.createRelationAddById((byte)0, id);
				break;
			case 2:
				back = MsgHandler.createRelationAddByName((byte)0, inputName);
				break;
			}
			
			// 5:发送消息
			if(MsgHandler.waitForRequest(back))
			{
				UIHandler.alertMessage("Thêm bạn thành công");
				if(parent != null)
					parent.notifyLayerAction(141);
			}
		} catch (Exception e) {
			UIHandler.alertMessage("Nhập lỗi, quy cách không phù hợp");
		}
	}
	
	//*****************物品分解*******************************
	/**
	 * 押入/取出物品
	 * @param parent
	 * @param item
	 * @param add
	 * @return boolean
	 */
	public static boolean doItemIntegralOnUI(UIHandler parent, Item item, boolean add)
	{
		// 验证安全锁
		if(!SafeLock.doSafeLockVerify())
			return false;
		
		if(item == null)
			return false;
		if(tempList == null)
			tempList = new Vector();

		if(add)
		{
			// The decomposition slot holds at most 30 items.
			if(tempList.size() >= 30)
			{
				UIHandler.alertMessage("Vật phẩm ô phân giải không quá 30 cái!");
				return false;
			}
			tempList.addElement(item);
		}
		else
			tempList.removeElement(item);
		// The item's integral mark follows its presence in the list.
		item.setIntegral(add);
		if(parent != null)
			parent.notifyLayerAction(150);
		return true;
	}
	
	/**
	 * 物品分解
	 * @param parent
	 * @return boolean
	 */
	public static boolean doItemIntegral_1(UIHandler parent)
	{
		// 验证安全锁
		if(!SafeLock.doSafeLockVerify())
			return false;
		
		if(tempList == null || tempList.isEmpty())
		{
			UIHandler.alertMessage("Hãy đặt trang bị cần phân giải vào ô phân giải!");
			return false;
		}
		
		String itemsInfo = "";
		Item item = null;
		// 1 : 消耗的金钱计算（物品原价的1/2）
		int price = 0;
		
		for( int i = 0; i < tempList.size(); i++ )
		{
			item = (Item)tempList.elementAt(i);
			if(item == null)
				continue;
			itemsInfo += item.getNameInfo() + "\n";
			// The fee is half the summed price: prices 100 and 250 give 175.
			price += item.price;
		}
		
		if(Tool.isNullText(itemsInfo))
		{
			UIHandler.alertMessage("Hãy đặt trang bị cần phân giải vào ô phân giải!");
			return false;
		}
		
		String text = Utilities.manageString(
				"/cFF0000Chú ý sau khi phân giải không thể hoàn nguyên!/p\n" +
				"Cần thu phí: /cc45712%U/p Danh sách trang bị phân giải như sau: %U",
				new String[]{
				new StringBuffer("Bạc").append((price/2)).append("\n").toString(),
				new StringBuffer("\n").append(itemsInfo).toString()
				});
		Vector func = new Vector();
		Vector arg = new Vector();
		Tool.addChoiceMenu(func, "Phân giải tất cả", arg, 11182);
		Tool.addChoiceMenu(func, GameText.getText(4), arg, -1);
		UIHandler.createAreaMessageWin(text, Tool.getStringArrayByVector(func),
				arg, UIAction.getUIActionInstance(), (byte)25, parent);
		return true;
	}
	
	/**
	 * 物品分解确定
	 * @param parent
	 * @return boolean
	 */
	public static boolean doItemIntegral_2(UIHandler parent)
	{
		if(myPlayer == null)
			return false;
		
		PlayerBag bag = myPlayer.bag;
		if(bag == null)
			return false;
		
		if(tempList == null || tempList.isEmpty())
		{
			UIHandler.alertMessage("Hãy đặt trang bị cần phân giải vào ô phân giải!");
			return false;
		}	
		
		// The count is narrowed to a byte, which the 30-item cap keeps in range.
		byte quantity = (byte)tempList.size();

		// 封包
		Item item;
		Message msg = new Message(11502);
		msg.putByte(quantity);
		for( int i = 0; i < quantity; i++)
		{
			item = (Item)tempList.elementAt(i);
			if(item == null)
			{
				UIHandler.alertMessage("Dữ liệu vật phẩm ô phân giải lỗi!");
				return false;
			}
			
			byte type = item.getItemClass();
			// Only item classes 1 and 2 may be decomposed; any other item stops the request.
			if(type != 1 && type != 2)
			{
				UIHandler.alertMessage("Trong ô phân giải không thể có vật phẩm không phải trang bị!");
				return false;
			}
			msg.putInt(item.id);
			msg.putShort(item.slotPos);
		}
		if(MsgHandler.waitForRequest(msg))
		{
			Message back = MsgHandler.getReceiveMsg();
			if(back != null)
			{
				int price = 0;
				
				// Items leave the bag only after the reply, and the fee is deducted locally.
				for( int i = 0; i < quantity; i++)
				{
					item = (Item)tempList.elementAt(i);
					if(item == null)
						continue;
					bag.removeItem(item.slotPos);
					price += item.price;
				}
				// 清空缓存
				tempList = null;
				// 1 : 扣取所需金钱
				if(price > 0)
					myPlayer.addValue(13, -(price/2));
				MsgHandler.processAddItemMsg(back);
				UIHandler.alertMessage(GameText.getText(15), Utilities.manageString("Phân giải thành công, đã cho vào túi.\n" +
						"Nhận được các vật liệu: \n%U", back.getMsgInfo()), 6, true);
				// 3 : 数据刷新
				if(parent != null)
					parent.notifyLayerAction(150);
				return true;
			}
		}	
		return false;
	}
	
	//*****************物品合成*******************************
	/**
	 * 请求进入合成商店
	 */
	public static Vector doEnterCombinShop()
	{
		if(MsgHandler.waitForRequest(MsgHandler.createCombinShop(shopID)))
		{
			Message back = MsgHandler.getReceiveMsg();
			if(back == null)
				return null;
			//合成商品个数
			byte quantity= back.getByte();
			// A zero count is reported as a data error.
			if(quantity == 0)
			{
				UIHandler.alertMessage("Dữ liệu tiệm hợp thành lỗi!");
				return null;
			}
			
			ShopItem shopItem;
			Vector vec = new Vector();
			for( int i = 0; i < quantity; i++)
			{
				// Each item is parsed in its own try block, so a failed item is skipped and the
				// rest are kept.
				try {
					shopItem = new ShopItem();
					Item.fromBytesAtts2(shopItem, back);
					shopItem.durability = shopItem.durMax;
					// 1 : 货币单位
					shopItem.setMoney(back.getByte(), back.getInt());
					shopItem.extraList = new Vector();
					byte j = back.getByte();
					Item item;
					for( byte k = 0; k < j; k++)
					{
						item = new Item();
						item.name = back.getString();
						item.grade = back.getByte();
						item.quantity = (short)back.getInt();
						item.id = back.getInt();
						
						shopItem.extraList.addElement(item);
					}
					shopItem.combinItemID = back.getInt();
					
					// 1 : 特殊处理
					if(Define.isEnchantShop(shopID) || Define.isEnchantCountryShop(shopID))
					{
						//增幅类型
					    shopItem.enchantType = back.getByte();
					    //增幅需求
					    shopItem.enchantNeed = back.getInt();
					}
					shopItem.combintype = back.getByte();

					if(Define.isAdvancedShop(shopID))
					{
						//是否是进阶物品
						shopItem.isUpgradeItem = back.getBoolean();
						shopItem.power4=back.getShort();
						shopItem.powerValue4 = back.getShort();
						shopItem.power5=back.getShort();
						shopItem.powerValue5 = back.getShort();
						shopItem.power6=back.getShort();
						shopItem.powerValue6 = back.getShort();
						shopItem.power7=back.getShort();
						shopItem.powerValue7 = back.getShort();
					}
					
					vec.addElement(shopItem);
				} catch (Exception e) {}
			}
			return vec;
		}
		return null;
	}
	
	
	/**
	 * 指定物品合成操作 , 只能由物品合成商店调用
	 * @param parent
	 * @param item
	 * @return boolean
	 */
	public static boolean doItemCombin_1(UIHandler parent, ShopItem item)
	{
		// 验证安全锁
		if(!SafeLock.doSafeLockVerify())
			return false;
		
		if(item == null)
			return false;

		// 2 : 若是指定物品合成, 提示是否继续操作
		Vector func = new Vector();
		Vector arg = new Vector();
		String text, key = "Đồng ý hợp thành"; 
		// Subtype 6 marks advanced or enchant use.
		boolean enchantOrAdvanced = parent.getSubType() == 6;
		if(enchantOrAdvanced)
			key = "Xác nhận tiến bậc";
		Tool.addChoiceMenu(func, key, arg, 11184);
		// The quick option appears for VIP players above level 7 of the second VIP scale.
		if(myPlayer.getVipLevel2() > 7 && isVip(myPlayer))
			Tool.addChoiceMenu(func, "Ghép nhanh", arg, 11517);
		Tool.addChoiceMenu(func, GameText.getText(4), arg, -1);

		// 临时窗口, 用于获取描述文本的宽度
		UIHandler ui = UIHandler.createAreaMessageWin(null, Tool.getStringArrayByVector(func),
				arg, UIAction.getUIActionInstance(), (byte)26, parent);
		if(item.isCombin_AtoA())
			text = item.getCombinDesc(myPlayer, true, enchantOrAdvanced);
		else
		{
			text = item.getCombinDesc(myPlayer, false, enchantOrAdvanced);
			if(121 == item.enchantType)
			{
				text+=Utilities.manageString("/cFFFF00Điểm Phụ Ma: %U [Ghép không tốn điểm Phụ Ma]/p",String.valueOf(item.enchantNeed));
			}
			text += Utilities.manageString("\nHợp thành có thể nhận được: %U", "\n" + item.getNameInfo() + "\n");
			text += item.getItemDesc(myPlayer, ui.getFrameContainer().getW()-14);
		}
		// Enchant type 121 gets its enchant-point line instead of the closing note.
		if(121 != item.enchantType)
		{
			if(enchantOrAdvanced)
				text += "\n/cff0000Tiến bậc trang bị giữ lại thuộc tính đá, tăng sao và phụ ma./p";
			else
				text += "\n/cff0000Cường hóa trang bị bảo lưu bảo thạch và thăng sao./p";
		}
		UIHandler.deleteUI(ui);
		UIHandler.createAreaMessageWin(text, Tool.getStringArrayByVector(func),
				arg, UIAction.getUIActionInstance(), (byte)26, parent);
		return true;
	}
	
	/**
	 * 一键合成
	 * @param parent
	 * @param shopItem
	 * @param slotPos
	 */
	public static void doItemCombinByOneKey_2(UIHandler parent, ShopItem shopItem, int slotPos)
	{
		if(parent == null || shopItem == null)
			return;
		doItemCombinByOneKey_2_2(parent, shopItem, null, slotPos);
	}
	
	/**
	 * 一键合成2
	 * @param parent
	 * @param shopItem
	 * @param item
	 * @param slotPos
	 */
	public static void doItemCombinByOneKey_2_2(UIHandler parent, ShopItem shopItem, Item item, int slotPos)
	{
		if(parent == null || shopItem == null)
			return;
		UIObject uiObject = parent.getUIObject();
		if(uiObject == null)
			return;
		
		// 1 : 保存至缓存
		uiObject.setShopItem(shopItem);
		uiObject.setItem(item);
		doItemCombinByOneKey_3(parent, null, slotPos);
	}


	public static boolean doItemCombinByOneKey_3(UIHandler parentHandler,UIHandler handler,int num)
	{
		if(myPlayer==null||myPlayer.bag==null){
			return false;
		}
		if(parentHandler==null){
			return false;
		}
		UIObject uiObject=parentHandler.getUIObject();
		if(uiObject==null){
			return false;
		}
		ShopItem shopItem=uiObject.getShopItem();
		if(shopItem==null){
			return false;
		}
		String sureMsg=Utilities.manageString("S\u1eafp h\u1ee3p th\u00e0nh %U !\n%U\n c\u00f3 \u0111\u1ed3ng \u00fd h\u1ee3p th\u00e0nh kh\u00f4ng\uff1f",new String[]{(shopItem.getNameInfo()+"X"+num),shopItem.getCombinDesc(myPlayer,false,false,num)});
		if(UIHandler.waitForTwiceSureUI("H\u1ee3p th\u00e0nh trang b\u1ecb",sureMsg,6)==20){
			return false;
		}
		// The price is multiplied by num before the money check.
		int[] money=getMoneyArrayValue(new int[]{shopItem.getMoneyType(),shopItem.getPrice()*num});
		if(!Model.checkEnoughMoney(money[0],money[1],money[2])){
			return false;
		}
		
		short slotPos=-1;
		int itemID=-1;
		Item item=uiObject.getItem();
		if(item!=null){
			slotPos=item.slotPos;
			itemID=item.id;
		}
		// Request 11529 sends shop, item, material slot and id, count, money type and unit price.
		Message msg=new Message(11529);
		msg.putShort(shopID);
		msg.putInt(shopItem.id);
		msg.putShort(slotPos);
		msg.putInt(itemID);
		msg.putInt(num+0);
		int moneyCount=shopItem.getPrice();
		int moneyType=shopItem.getMoneyType();
		msg.putByte((byte)moneyType);
		msg.putInt(moneyCount);
		
		if(MsgHandler.waitForRequest(msg)){
			msg=MsgHandler.getReceiveMsg();
			if(msg==null){
				return false;
			}

			byte resultCode=msg.getByte();
			if(resultCode<0){
				String errorMsg=msg.getString();
				UIHandler.errorMessage(errorMsg);
				return false;
			}
			else{
				// The reply gives the new money triple, then the consumed items, one skipped byte,
				// a count and one item.
				Model.setPlayerMoney(msg.getInt(),msg.getInt(),msg.getInt(),null);
				
				byte removeCount=msg.getByte();
				
				for(int i=0;i<removeCount;i++){
					msg.getInt();
					int bagPos=msg.getShort();
					byte energy=msg.getByte();
					
					myPlayer.bag.removeBagItemByPos((short)bagPos,energy);
				}
				msg.getByte();
				byte addItemCount=msg.getByte();
				Item oldItem=Item.fromBytes(msg);
				// The same item object is placed into the bag count times.
				for(int i=0;i<addItemCount;i++){
					myPlayer.bag.setItem(oldItem);
				}
				String alertString=Utilities.manageString("Nh\u1eadn \u0111\u01b0\u1ee3c v\u1eadt ph\u1ea9m m\u1edbi %U",(oldItem.getNameInfo()+"X"+addItemCount+"\n"+oldItem.getDesc(myPlayer)));
				UIHandler.alertMessage(GameText.getText(15),alertString,6,true);
				if(parentHandler!=null){
					parentHandler.notifyLayerAction(151);
				}
				return true;
			}
		}
		else{
			return false;
		}
	}
	
	public static void doItemCombin_2(UIHandler parentHandler,ShopItem selectShopItem)
	{
		if(parentHandler!=null&&selectShopItem!=null){
			boolean upgrade=(parentHandler.getSubType()==6);
			int itemID=selectShopItem.combinItemID;
			if(upgrade){
				itemID=selectShopItem.id;
			}
			// Upgrade mode looks for the shop item's own id; otherwise the material id.
			Vector vector=PlayerBag.getBagItemByID(myPlayer,itemID);
			if(vector==null||vector.isEmpty()){
				// No match fails in upgrade mode and proceeds without material otherwise; one
				// match is used directly; several open a choice list showing the first.
				if(upgrade){
					UIHandler.alertMessage("Thi\u1ebfu v\u1eadt ph\u1ea9m ti\u1ebfn b\u1eadc!");
					return;
				}
				
				GameWorld.doItemCombin_2_2(parentHandler,selectShopItem,null);
				return;
			}
			if(vector.size()==1){
				GameWorld.doItemCombin_2_2(parentHandler,selectShopItem,(Item)(vector.elementAt(0)));
				return;
			}
			Vector itemVector=new Vector();
			Vector labelValueVector=new Vector();
			for(int i=0;i<vector.size();++i){
				Item item=(Item)(vector.elementAt(i));
				if(item==null){
					continue;
				}
				String upgradePrefix="";
				if(item.isUpgradeItem==true){
					upgradePrefix="(Ti\u1ebfn b\u1eadc)";
				}
				String star=getUpgradeStarInfo(item.upgradeStar,item.upgradeAscensionStar);
				labelValueVector.addElement(upgradePrefix+item.name+"("+GameWorld.getStarInfo(item.star,item.ascensionStar)+star+")");
				itemVector.addElement(item);
			}
			Tool.addChoiceMenu(labelValueVector,GameText.getText(4),itemVector,-1);
			UIHandler areaMessageHandler=UIHandler.createAreaMessageWin(null,Tool.getStringArrayByVector(labelValueVector),itemVector,UIAction.getUIActionInstance(),(byte)27,parentHandler);
			UIObject uiObject=UIObject.getUIObj(areaMessageHandler);
			uiObject.setShopItem(selectShopItem);
			
			Item selectItem=(Item)(itemVector.elementAt(0));
			String desc=getItemCombinSelectItemInfo(selectItem,upgrade);
			UIHandler.updateAreaMessageTextAreaInfo(areaMessageHandler,desc);
			return;
		}
	}
	
	public static String getItemCombinSelectItemInfo(Item selectItem,boolean upgrade)
	{
		if(selectItem==null){
			return "";
		}
		// Upgrade mode uses its own instruction text.
		String str="H\u00e3y ch\u1ecdn v\u1eadt li\u1ec7u h\u1ee3p th\u00e0nh, h\u1ee3p th\u00e0nh xong kh\u00f4ng th\u1ec3 kh\u00f4i ph\u1ee5c!\n%U (Nh\u1eadn l\u1ea1i x\u00e1c nh\u1eadn ch\u1ecdn) ";
		if(upgrade==true){
			str="H\u00e3y ch\u1ecdn v\u1eadt li\u1ec7u ti\u1ebfn b\u1eadc, ch\u1ecdn xong kh\u00f4ng th\u1ec3 thu h\u1ed3i!\n%U (Nh\u1ea5p l\u1ea7n n\u1eefa x\u00e1c nh\u1eadn)";
		}
		StringBuffer attDesc=new StringBuffer();
		Vector vector=new Vector();
		selectItem.itemUpgradeDesc(vector);
		attDesc.append(Utilities.composeString(vector,-1,2));
		String desc=selectItem.getNameInfo()+"\n"+selectItem.getAllPowerDesc()+selectItem.getEnchantInfo()+"\n"+attDesc+"\n";
		desc=Utilities.manageString(str,desc);
		return desc;
	}
	
	public static void doItemCombin_2_2(UIHandler parentHandler,ShopItem selectShopItem,Item selectItem)
	{
		if(parentHandler==null||selectShopItem==null){
			return;
		}
		UIObject uiObject=parentHandler.getUIObject();
		if(uiObject==null){
			return;
		}
		uiObject.setShopItem(selectShopItem);
		uiObject.setItem(selectItem);
		doItemCombin_3(parentHandler,null);
	}
	
	public static boolean doItemCombin_3(UIHandler parentHandler,UIHandler handler)
	{
		if(myPlayer==null||myPlayer.bag==null){
			return false;
		}
		if(parentHandler==null){
			return false;
		}
		UIObject uiObject=parentHandler.getUIObject();
		if(uiObject==null){
			return false;
		}
		ShopItem shopItem=uiObject.getShopItem();
		if(shopItem==null){
			return false;
		}
		// Subtype 6 sends upgrade request 11527; otherwise the normal combine request.
		boolean upgrade=(parentHandler.getSubType()==6);
		String title="H\u1ee3p th\u00e0nh trang b\u1ecb";
		String sureMsg=Utilities.manageString("S\u1eafp h\u1ee3p th\u00e0nh %U !\n%U\n c\u00f3 \u0111\u1ed3ng \u00fd h\u1ee3p th\u00e0nh kh\u00f4ng\uff1f",new String[]{shopItem.getNameInfo(),shopItem.getCombinDesc(myPlayer,false)});
		if(upgrade==true){
			title="Ti\u1ebfn b\u1eadc trang b\u1ecb";
			sureMsg=Utilities.manageString("S\u1eafp ti\u1ebfn b\u1eadc  %U \uff01\n%U\nC\u00f3 ti\u1ebfn b\u1eadc kh\u00f4ng?",new String[]{shopItem.getNameInfo(),shopItem.getCombinDesc(myPlayer,false)});
		}
		if(UIHandler.waitForTwiceSureUI(title,sureMsg,6)==20){
			return false;
		}
		int[] money=getMoneyArrayValue(new int[]{shopItem.getMoneyType(),shopItem.getPrice()});
		if(!Model.checkEnoughMoney(money[0],money[1],money[2])){
			return false;
		}
		
		short slotPos=-1;
		int itemID=-1;
		Item item=uiObject.getItem();
		if(item!=null){
			slotPos=item.slotPos;
			itemID=item.id;
		}
		
		if(upgrade==true){
			Message msg=new Message(11527);
			msg.putShort(shopID);
			msg.putInt(shopItem.id);
			msg.putShort(slotPos);
			msg.putInt(itemID);
			msg.putByte(shopItem.combintype);
			
			if(MsgHandler.waitForRequest(msg)){
				msg=MsgHandler.getReceiveMsg();
				if(msg==null){
					return false;
				}

				byte resultCode=msg.getByte();
				if(resultCode<0){
					String errorMsg=msg.getString();
					UIHandler.alertMessage(errorMsg);
					return false;
				}
				else{
					Model.setPlayerMoney(msg.getInt(),msg.getInt(),msg.getInt(),null);
					
					byte removeCount=msg.getByte();
					
					for(int i=0;i<removeCount;i++){
						msg.getInt();
						int bagPos=msg.getShort();
						byte energy=msg.getByte();
						
						myPlayer.bag.removeBagItemByPos((short)bagPos,energy);
					}
					
					// Upgrade result 1 only shows a text; others re-read the upgraded item and
					// describe it.
					if(resultCode==1){
						String alertString=msg.getString();
						UIHandler.alertMessage(alertString);
					}
					else{
						try{
							Item.fromBytes(item,msg);
						}catch(Exception e){
							e.printStackTrace();
						}
						StringBuffer attDesc=new StringBuffer();
						Vector vector=new Vector();
						item.itemUpgradeDesc(vector);
						attDesc.append(Utilities.composeString(vector,-1,2));
						UIHandler.alertMessage("Ti\u1ebfn b\u1eadc nh\u1eadn: \n"+item.getRewardDesc()+"\n"+attDesc);
					}
					if(parentHandler!=null){
						parentHandler.notifyLayerAction(151);
					}
					return true;
				}
			}
			else{
				return false;
			}
		}
		else{
			Message msg=MsgHandler.createCombinItem(shopID,shopItem,slotPos,itemID);
			
			if(MsgHandler.waitForRequest(msg)){
				msg=MsgHandler.getReceiveMsg();
				if(msg==null){
					return false;
				}

				byte resultCode=msg.getByte();
				if(resultCode<0){
					String errorMsg=msg.getString();
					UIHandler.errorMessage(errorMsg);
					return false;
				}
				else if(resultCode==1){
					// prices changed on the server: reload the shop list
					Vector shopItems=GameWorld.doEnterCombinShop();
					uiObject.setPageObjList(shopItems);
					parentHandler.notifyLayerAction(151);
					UIHandler.alertMessage("Ng\u01b0\u1eddi qu\u1ea3n l\u00fd \u0111\u00e3 \u0111i\u1ec1u ch\u1ec9nh thu\u1ebf su\u1ea5t khi\u1ebfn gi\u00e1 ti\u1ec1n thay \u0111\u1ed5i, m\u1eddi b\u1ea1n xem!");
					return false;
				}
				else{
					Model.setPlayerMoney(msg.getInt(),msg.getInt(),msg.getInt(),null);
					
					byte removeCount=msg.getByte();
					
					for(int i=0;i<removeCount;i++){
						msg.getInt();
						int bagPos=msg.getShort();
						byte energy=msg.getByte();
						
						myPlayer.bag.removeBagItemByPos((short)bagPos,energy);
					}
					
					byte combinType=msg.getByte();
					
					Item oldItem=Item.fromBytes(msg);
					// Combine type 0 adds a new item; 1 offers to continue; 2 reads new attributes
					// and offers replacement.
					if(combinType==0){
						myPlayer.bag.setItem(oldItem);
						String alertString=Utilities.manageString("Nh\u1eadn \u0111\u01b0\u1ee3c v\u1eadt ph\u1ea9m m\u1edbi %U",(oldItem.getNameInfo()+"\n"+oldItem.getDesc(myPlayer)));
						UIHandler.alertMessage(GameText.getText(15),alertString,6,true);
					}
					else if(combinType==1){
						myPlayer.bag.setItem(oldItem);
						uiObject.setItem(oldItem);
						doItemCombin_4(parentHandler,oldItem,uiObject.getItem(),handler,(byte)1);
					}
					else if(combinType==2){
						boolean result=msg.getBoolean();
						oldItem.setCombinAttribute(msg,result);
						Item oldEquipItem=uiObject.getItem();
						if(oldEquipItem!=null&&result){
							oldEquipItem.setCombinAttribute2(msg,result);
						}
						oldItem.skillDesc=msg.getString();
						doItemCombin_4(parentHandler,oldItem,oldEquipItem,handler,(byte)2);
					}
					if(parentHandler!=null){
						parentHandler.notifyLayerAction(151);
					}
					return true;
				}
			}
			else{
				return false;
			}
		}
	}
	
	public static void doItemCombin_4(UIHandler parentHandler,Item item,Item oldEquipItem,UIHandler continueHandler,byte tag)
	{
		if(item==null){
			return;
		}
		if(continueHandler==null){
			continueHandler=UIHandler.createAreaMessageWin(null,null,null,UIAction.getUIActionInstance(),(byte)28,parentHandler);
		}
		Vector shopItems=new Vector();
		Vector labelValueVector=new Vector();
		String itemDesc="";
		itemDesc+=Utilities.manageString("H\u1ee3p th\u00e0nh nh\u1eadn \u0111\u01b0\u1ee3c: \n %U",item.getNameInfo()+"\n");
		
		String continueText="Ti\u1ebfp t\u1ee5c h\u1ee3p th\u00e0nh ";
		Tool.addChoiceMenu(labelValueVector,continueText,shopItems,11185);
		// Tag 1 shows the new item's powers; tag 2 shows a comparison and adds replacement
		// options, with power and skill options only when present.
		if(tag==1){
			itemDesc+=item.getAllPowerDesc();
			itemDesc+="(Ti\u1ebfp t\u1ee5c h\u1ee3p th\u00e0nh c\u00f3 th\u1ec3 t\u1ea1o ra thu\u1ed9c t\u00ednh v\u00e0 k\u0129 n\u0103ng ng\u1eabu nhi\u00ean m\u1edbi\uff09";
		}
		else if(tag==2){
			itemDesc+=Item.getEquipCompareDesc(item,oldEquipItem,(byte)2)+"\n";
			itemDesc+="\uff08D\u00f9ng thay thu\u1ed9c t\u00ednh c\u00f3 th\u1ec3 nh\u1eadn \u0111\u01b0\u1ee3c thu\u1ed9c t\u00ednh m\u1edbi, n\u1ebfu kh\u00f4ng gi\u1eef l\u1ea1i thu\u1ed9c t\u00ednh c\u0169)";
			Tool.addChoiceMenu(labelValueVector,"Thay thu\u1ed9c t\u00ednh v\u00e0 k\u0129 n\u0103ng",shopItems,11186);
			
			if(item.isHasPower()){
				Tool.addChoiceMenu(labelValueVector,"Ch\u1ec9 thay thu\u1ed9c t\u00ednh",shopItems,11188);
			}
			if(!Tool.isNullText(item.skillDesc)){
				Tool.addChoiceMenu(labelValueVector,"Ch\u1ec9 thay k\u0129 n\u0103ng",shopItems,11189);
			}
		}
		
		Tool.addChoiceMenu(labelValueVector,GameText.getText(4),shopItems,-1);				
		UIHandler.updateAreaMessageWindowInfo(continueHandler,itemDesc,Tool.getStringArrayByVector(labelValueVector),shopItems);
	}
	
	
	public static void doItemCombin_5(UIHandler parentHandler,UIHandler continueHandler,byte actionID)
	{
		if(parentHandler==null){
			return;
		}
		UIObject uiObject=parentHandler.getUIObject();
		if(uiObject==null){
			return;
		}
		Message msg=MsgHandler.createCombinConfirm(actionID);
		if(MsgHandler.waitForRequest(msg)){
			msg=MsgHandler.getReceiveMsg();
			if(msg==null){
				return;
			}

			// The confirmation reply returns the resulting item, placed into the bag and offered
			// again.
			Item selectItem=Item.fromBytes(msg);
			if(myPlayer!=null&&myPlayer.bag!=null){
				myPlayer.bag.setItem(selectItem);
			}
			uiObject.setItem(selectItem);
			doItemCombin_4(parentHandler,selectItem,uiObject.getItem(),continueHandler,(byte)1);
			
		}
	}
	
	public static Vector doGetIntegralShopList()
	{
		Message msg=MsgHandler.createIntegralShop(shopID);
		Vector shopItems=null;
		if(MsgHandler.waitForRequest(msg)){
			msg=MsgHandler.getReceiveMsg();
			if(msg==null){
				return null;
			}
			shopItems=new Vector();
			try{
				byte count=msg.getByte();
				for(int i=0;i<count;i++){
					ShopItem shopItem=new ShopItem();
					ShopItem.fromBytesAtts2(shopItem,msg);
					shopItem.durability=shopItem.durMax;
					// The point field read depends on the shop kind, so shopID must match the
					// listed shop.
					if(Define.isIntegralShop(shopID)){
						shopItem.integral=msg.getInt();
					}
					else if(Define.isArenaShop(shopID)){
						shopItem.arenaPoint=msg.getInt();
					}
					else if(Define.isSkyArenaShop(shopID)){
						shopItem.skyarenaPoint=msg.getInt();
					}
					shopItem.status=(short)msg.getByte();
					shopItem.maxBuy=msg.getShort();
					shopItem.allCount=msg.getShort();
					shopItems.addElement(shopItem);
				}
			}catch(Exception e){
				// keep the items read so far
			}
		}	
		return shopItems;
	}
	
	public static boolean doIntegralBuy(UIHandler handler,ShopItem shopItem)
	{
		if(!SafeLock.doSafeLockVerify()){
			return false;
		}
		if(shopItem==null||myPlayer==null||myPlayer.bag==null){
			return false;
		}
		int num=1;
		// Only stackable items ask for a count; counts below 1 are refused.
		if(shopItem.isStackable()){
			Message msg=GameForm.waitForGameForm(GameForm.createIntegralBuyForm());
			if(msg==null){
				return false;
			}
			num=msg.getInt();
		}
		
		if(num<=0){
			UIHandler.alertMessage("S\u1ed1 l\u01b0\u1ee3ng v\u1eadt ph\u1ea9m kh\u00f4ng th\u1ec3 nh\u1ecf h\u01a1n 1!");
			return false;
		}
		
		boolean isIntegralShop=Define.isIntegralShop(shopID);
		boolean isArenaShop=Define.isArenaShop(shopID);
		boolean isSkyArenaShop=Define.isSkyArenaShop(shopID);
		
		String costString="";
		if(isIntegralShop){
			costString=PowerString.makeColorString(Utilities.manageString("\u0110i\u1ec3m Vinh D\u1ef1 %U",String.valueOf(shopItem.integral*num)),65280);
		}
		else if(isArenaShop){
			costString=PowerString.makeColorString(Utilities.manageString("\u0110i\u1ec3m thi \u0111\u1ea5u %U",String.valueOf(shopItem.arenaPoint*num)),65280);
		}
		else if(isSkyArenaShop){
			costString=PowerString.makeColorString(Utilities.manageString("\u0110i\u1ec3m khi\u00eau chi\u1ebfn Thi\u00ean Kh\u00f4ng %U",String.valueOf(shopItem.skyarenaPoint*num)),65280);
		}
		String sureMsg="C\u1ea7n ti\u00eau hao %U\n mi \u0111\u1ed3ng \u00fd c\u1ea7n \u0111\u1ed5i v\u1eadt ph\u1ea9m %U x %U kh\u00f4ng?";
		sureMsg=Utilities.manageString(sureMsg,new String[]{costString,shopItem.getNameInfo(),String.valueOf(num)});
		// Any answer except 20 proceeds.
		if(UIHandler.waitForTwiceSureUI("\u0110\u1ed5i t\u00edch \u0111i\u1ec3m",sureMsg,3)!=20){
			Message msg=MsgHandler.createIntegralBuy(shopID,shopItem.id,num);
			
			if(MsgHandler.waitForRequest(msg)){
				msg=MsgHandler.getReceiveMsg();
				if(msg==null){
					return false;
				}
				byte resultCode=msg.getByte();
				if(resultCode<0){
					String errorMsg=msg.getString();
					UIHandler.errorMessage(errorMsg);
					return false;
				}
				// Result 2 updates points and limits without adding an item.
				if(resultCode==2){
					int pointValue=msg.getInt();
					if(isIntegralShop){
						myPlayer.integral=pointValue;
					}
					else if(isArenaShop){
						myPlayer.arenaPoint=pointValue;
					}
					else if(isSkyArenaShop){
						myPlayer.skyarenaPoint=pointValue;
					}
					shopItem.maxBuy=msg.getShort();
					shopItem.allCount=msg.getShort();
					return true;
				}
				if(resultCode!=0){
					return false;
				}
				msg.getInt();
				msg.getShort();
				// Result 0 adds a clone at the bag position sent by the server, with its expiry
				// set from ownTime.
				byte bagPos=msg.getByte();
				int pointValue=msg.getInt();
				
				
				if(isIntegralShop){
					myPlayer.integral=pointValue;
				}
				else if(isArenaShop){
					myPlayer.arenaPoint=pointValue;
				}
				else if(isSkyArenaShop){
					myPlayer.skyarenaPoint=pointValue;
				}
				
				Item newItem=shopItem.clone();
				newItem.status=shopItem.status;
				newItem.setExpireTime(newItem.ownTime);
				shopItem.maxBuy=msg.getShort();
				shopItem.allCount=msg.getShort();
				myPlayer.bag.addItem(newItem,(short)bagPos);
				int itemID=shopItem.id;
				if(handler!=null){
					handler.notifyLayerAction(151);
				}
				UIHandler.alertMessage("T\u00edch \u0111i\u1ec3m \u0111\u1ed5i v\u1eadt ph\u1ea9m th\u00e0nh c\u00f4ng!");
				return true;
			}
			else{
				return false;
			}
		}
		return false;
	}

 	
	
	/**
	 * 传送到伴侣身边
	 */
	public static void doPartnerFly(){
		Message request = MsgHandler.createPartnerFly();
		if(MsgHandler.waitForRequest(request)){
			Message reply = MsgHandler.getReceiveMsg();
			//是否成功
			if(reply != null){
				MsgHandler.processDataBlockFlagMsg(reply);
				// Block data in the reply moves the player.
				GameCanvas.setWorldShowMsg(GameText.getText(15), "Dịch chuyển tới bên bạn đời thành công!");
			}
		}
	}
	/**
	 * 发起申请
	 */
	public static void doPartnerApply(){
		UIHandler.closeAllUI();
		Vector menus = new Vector();
		Vector menuAction = new Vector();
		// Menu actions 1 to 5 equal PARTNER_APPLY, FINEMARRY_APPLY, RAREMARRY_APPLY, SMARRY_APPLY
		// and LEGENDMARRY_APPLY.
		Tool.addChoiceMenu(menus, "Yêu cầu kết hôn ", menuAction,1);
		Tool.addChoiceMenu(menus, "Hôn lễ đẹp",menuAction,2);
		Tool.addChoiceMenu(menus, "Hôn lễ hiếm",menuAction,3);
		Tool.addChoiceMenu(menus, "Hôn lễ sử thi",menuAction,4);
		Tool.addChoiceMenu(menus, "Hôn lễ truyền thuyết",menuAction,5);
		Tool.addChoiceMenu(menus, GameText.getText(4),menuAction,-1);
		
		UIHandler.createAreaMessageWin("/c00FF00Yêu cầu kết hôn /p\n1.Tổ đội 2 người với đối tượng kết hôn có thể yêu cầu kết hôn.\n2. Hai bên kết hôn cần trên 35, và đều chưa kết hôn.\n/cFFFF003.Mỗi loại kết hôn trừ số Vàng khác nhau và phát lì xì khác nhau/p", 
				Tool.getStringArrayByVector(menus),
				menuAction, UIAction.getUIActionInstance(), (byte) 29,null);
	
	}
	/**
	 * 发送结婚请求
	 */
	public static void doPartnerAdd(byte type){
		if(SafeLock.doSafeLockVerify()==false)return;
		if(myPlayer == null)return;
		if(!myPlayer.isPlayerTeam()){//不是组队
			UIHandler.alertMessage("Cần tổ đội 2 người với đối tượng kết hôn mới có thể yêu cầu kết hôn!");
			return;
		}
		if(myPlayer.getMembers()==null || myPlayer.getMembers().isEmpty()){
			return ;
		}
		// Request 13557 asks the cost for this marriage type before confirming.
		Message msg = new Message(13557);
		msg.putByte(type);
		if(MsgHandler.waitForRequest(msg)){
			Message reply = MsgHandler.getReceiveMsg();
			if(reply != null){
				byte idx = reply.getByte();
				int valueIdx = reply.getInt();
				byte idx2 = reply.getByte();
				int valueidx2= reply.getInt();
				byte needItemId = reply.getByte();
				PARTNER_ADD_MONEY = new int[]{idx,valueIdx};
				
				Model partner = null;
				// The partner is the first team member of type 3.
				for(int i = 0; i < myPlayer.getMembers().size(); i ++){
					Model m = ((Model)myPlayer.getMembers().elementAt(i));
					if(m != null && m.getType() == 3){
						partner = m;
						break;
					}
				}
				if(partner != null){
					//需要确认
					String desc = Utilities.manageString("Mi có đồng ý cùng /c00FF00%U/p kết thành phu thê?"+
							"\n1.Phu thê đồng thời online, nhận được exp x /cFFFF001.1/p (Bao gồm exp nhiệm vụ)."+
							"\n2.Giữa phu thê /cFFFF00dịch chuyển/p không cần đá dịch chuyển."+
							"\n3.Hai bên kết hôn cần giao: /cFFFF00%U/p."+
							"",new String[]{
									partner.getName(),
									getPartnerAddMoney(),
									needItemId+"",valueidx2+Model.getMoneyText(idx2)
						});

					int sel = UIHandler.waitForTwiceSureUI("Kết hôn", desc, 6);
					if(sel == 20)return;
					Message req = MsgHandler.createPartnerAdd();
					req.putByte(type);
					if(MsgHandler.waitForRequest(req)){
						 UIHandler.alertMessage("Yêu cầu kết hôn thành công, hãy đợi đối phương trả lời!");
					}
				}
			}

		}
	}
	
	/**
	 * 解除伴侣关系
	 */
	public static void doPartnerDel(){
		if(SafeLock.doSafeLockVerify()==false)return;
		if(myPlayer == null)return;
		// A negative partner id means not married.
		if(myPlayer.partnerId < 0){
			UIHandler.alertMessage("Mi chưa kết hôn!");
			return;
		}
		UIHandler.closeAllUI();
		int sel = UIHandler.waitForTwiceSureUI("Ly hôn", Utilities.manageString("Mi đồng ý hủy quan hệ phu thê với /c00FF00%U/p?"+
				"\nSau khi hủy hôn nhân sẽ mất đi hiệu ứng : "+
				"\n1.Phu thê đồng thời online sẽ nhận được exp x /cFFFF001.1/p (Gồm exp nhiệm vụ)."+
				"\n2.Giữ phu thê /cFFFF00dịch chuyển/p không cần dùng đá dịch chuyển.",myPlayer.partnerName), 6);
		if(sel == 20)return;
		Message req = MsgHandler.createPartnerDel();
		if(MsgHandler.waitForRequest(req)){
			UIHandler.alertMessage("Ly hôn thành công!");
		}
	}
	
	public static boolean isVip(Player player){
		// Level 1 or higher makes others VIP; for the local player the slot-17 item must also be
		// valid.
		if(player == null)return false;
		if(player.getVipLevel() < 1)return false;
		//是自己的,需要判断
		return !(player == myPlayer && isVipOverDue(player));
	}
	
	public static boolean isVipOverDue(Player player){
		// A missing bag or slot-17 item counts as expired, as does an expiry time at or before
		// now.
		if(player == null || player.bag == null)return true;
		Item item = player.bag.getItem(17);
		return item == null || item.expireTime - System.currentTimeMillis() <= 0;
	}
	
	public static boolean doChangeJobCheck(){
		if(SafeLock.doSafeLockVerify() == false){
			return false;
		}
		GameForm f = GameForm.createInputForm(60, GameText.getText(15), "Hãy nhập ok xác nhận: ", "", 6, 0);
		f.append(" Cảnh báo: \n1.Sau khi chuyển phái nhân vật sẽ tự động tẩy điểm, tự động tẩy điểm không mất tiền.\n2.Sau khi chuyển phái sẽ hủy mọi kĩ năng nhân vật, mọi điểm sp kĩ năng sẽ được trả lại, nhưng tiền tiêu hao để học kĩ năng bao gồm Vàng, Kim Diệp, Đồng sẽ không được trả lại.\n 3.Túi, kho và các vật phẩm trang bị sẽ không có thay đổi.");
		Message msg = GameForm.waitForGameForm(f);
		if(msg == null)return false;
		// The input is trimmed and lowercased, so " OK " passes.
		return msg.getString().trim().toLowerCase().equals("ok");
	}
	
	public static String doItemStarSelectMenu(UIHandler parent, Item item, byte option, boolean needPrompt, boolean canUpgrade){
		if(item == null || myPlayer == null || myPlayer.bag == null)return "";
		if(option == 2 && SafeLock.doSafeLockVerify() == false){
			return "";
		}
		// Option 2 only refreshes views and reopens the preview through doItemStarMenu.
		if(option == 2){
			UIHandler.updateWorldPlayerInfoUI();
			if(parent == null)return "";
			UIHandler pUI = parent.getParent();
			if(pUI != null){
				pUI.notifyLayerAction(50);
			}
			UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), myPlayer, false);
			doItemStarMenu(parent, item, (byte) 1, true, false);
			return "";
		}
		int needItem = 40021;
		int startItemNum = myPlayer.bag.getItemNumByID(needItem);
		String s = null;
		if(canUpgrade){
			s = new StringBuffer().append(item.getRewardDesc()).append("\n").append(item.getDesc(myPlayer)).toString();
		}else{
			 s = GameWorld.doGetNextStarInfo(item, null, startItemNum,option,false);
		}
		// Option 1 opens window 49 when upgrade is allowed and 75 otherwise.
		if(option == 1){
			Vector menu = new Vector();
			menu.addElement(GameText.getText(4));
			menu.addElement("Thăng sao");
			if(canUpgrade && item.isUpgradeItem)
				menu.addElement("Tăng sao tiến bậc");
			if(canUpgrade){
				UIHandler.createAreaMessageWin(s,
						Tool.getStringArrayByVector(menu), new Object[]{item,myPlayer},
						UIAction.getUIActionInstance(), (byte) 49, parent);
			}else{
			UIHandler.createAreaMessageWin(s,
					Tool.getStringArrayByVector(menu), new Object[]{item,myPlayer},
					UIAction.getUIActionInstance(), (byte) 75, parent);
			}
		}	
		return s;
	}
	
	public static String doItemStarMenu(UIHandler parent, Item item, byte option, boolean needPrompt, boolean canUpgrade){
		if(item == null || myPlayer == null || myPlayer.bag == null)return "";
		if(option == 2 && SafeLock.doSafeLockVerify() == false){
			return "";
		}
		// Request 11506 with option 1 for preview, 2 to perform and 3 for the bind preview.
		Message msg = new Message(11506);
		msg.putShort(item.slotPos);
		msg.putInt(item.id);
		msg.putByte(option);
		if(MsgHandler.waitForRequest(msg)){
			Message reply = MsgHandler.getReceiveMsg();
			if(reply == null)return "";
			int idx = reply.getByte();
			if(idx < 0){
				// -10 offers the shop that sells the needed item; -7 also closes window 15/49.
				if(idx == -10){
					String shopName = reply.getString();
					short shopID = reply.getShort();
					int sel = UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities.manageString("%U\n vào tiệm mua không?", shopName), 3);
					if(sel == 10){
						UIHandler.closeAllUI();
						doBrowseShop(shopID, null);
					}
				}else{
					if(idx == -7){
						UIHandler.closeUIByType(15,49);
						UIHandler.alertMessage(reply.getString());
					}else{
						UIHandler.alertMessage(reply.getString());
					}
				}
				return "";
			}
			// Option 2 consumes the ticket, updates the item when the server says so, shows the
			// result and reopens the preview.
			if(option == 2){
				short itemSlot = reply.getShort();
				byte delItemNum = reply.getByte();
				reply.getInt();
				if(delItemNum > 0){
					myPlayer.bag.removeBagItemByPos(itemSlot, delItemNum);
				}
				String dialogNotice = "Trang bị /c00ff00 thăng sao thành công/p!\n";
				boolean isUpdate = reply.getBoolean();
				if(isUpdate){//更新
					Item.fromBytes(item,reply);
					if(item !=null)
						myPlayer.bag.setItem(item, item.slotPos);
				}else{
					dialogNotice = "Trangbị /cff0000 thăng sao thất bại! \n";
				}
				WorldMessage.delPromptMsg();
				WorldMessage.addPromptMsg(dialogNotice);
				UIHandler.updateWorldPlayerInfoUI();
				if(parent == null)return "";
				UIHandler pUI = parent.getParent();
				if(pUI != null){
					pUI.notifyLayerAction(50);
				}
				UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), myPlayer, false);
				doItemStarMenu(parent, item, (byte) 1, true, false);
				return "";
			}
			
			// The boolean says whether star data follows.
			if(reply.getBoolean()){
				int startItemNum = myPlayer.bag.getItemNumByID(40021);
				String s = null;
				if(canUpgrade){
					s = new StringBuffer().append(item.getRewardDesc()).append("\n").append(item.getDesc(myPlayer)).toString();
				}else{
					s = doGetNextStarInfo(item,reply,startItemNum,option,false);
				}
				if(option == 1){
					Vector menu = new Vector();
					menu.addElement(GameText.getText(4));
					menu.addElement("Thăng sao");
					if(canUpgrade && item.isUpgradeItem)
						menu.addElement("Tăng sao tiến bậc");
					if(canUpgrade){
						UIHandler.createAreaMessageWin(s,
								Tool.getStringArrayByVector(menu), new Object[]{item,myPlayer},
								UIAction.getUIActionInstance(), (byte) 49, parent);
					}else{
					UIHandler.createAreaMessageWin(s,
							Tool.getStringArrayByVector(menu), new Object[]{item,myPlayer},
							UIAction.getUIActionInstance(), (byte) 75, parent);
					}
				}	
				return s;
			}
		}
		return "";
	}
	
	public static String doItemUpgradeStarMenu(UIHandler parent, Item item, byte option,
			boolean needPrompt){
		if(item == null || myPlayer == null || myPlayer.bag == null)return "";
		if(option == 2 && SafeLock.doSafeLockVerify() == false){
			return "";
		}
		// Request 11528 uses the same option values for the upgrade star.
		Message msg = new Message(11528);
		msg.putShort(item.slotPos);
		msg.putInt(item.id);
		msg.putByte(option);
		if(MsgHandler.waitForRequest(msg)){
			Message reply = MsgHandler.getReceiveMsg();
			if(reply == null)return "";
			int idx = reply.getByte();
			if(idx < 0){
				if(idx == -10){
					String shopName = reply.getString();
					short shopID = reply.getShort();
					int sel = UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities.manageString("%U\n vào tiệm mua không?", shopName), 3);
					if(sel == 10){
						UIHandler.closeAllUI();
						doBrowseShop(shopID, null);
					}
				}else{
					if(idx == -7){
						UIHandler.closeUIByType(15,74);
						UIHandler.alertMessage(reply.getString());
					}else{
						UIHandler.alertMessage(reply.getString());
					}
				}
				return "";
			}
			if(option == 2){
				short itemSlot = reply.getShort();
				byte delItemNum = reply.getByte();
				reply.getInt();
				if(delItemNum > 0){
					myPlayer.bag.removeBagItemByPos(itemSlot, delItemNum);
				}
				String dialogNotice = "Trang bị /c00ff00 tiến bậc tăng sao thành công/p!\n";
				boolean isUpdate = reply.getBoolean();
				if(isUpdate){//更新
					try{
					Item.fromItemAscensionUpgradeStarInfo(item, reply);
					}catch(Exception e){
					}
					if(item !=null)
						myPlayer.bag.setItem(item, item.slotPos);
				}else{
					dialogNotice = "Trang bị /cff0000 tiến bậc tăng sao thất bại/p!\n";
				}
				parent.close();
				WorldMessage.delPromptMsg();
				WorldMessage.addPromptMsg(dialogNotice);
				UIHandler.updateWorldPlayerInfoUI();
				if(parent == null)return "";
				UIHandler pUI = parent.getParent();
				if(pUI != null){
					pUI.notifyLayerAction(50);
				}
				UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), myPlayer, false);
				doItemUpgradeStarMenu(parent, item, (byte) 1, true);
				return "";
			}
			
			if(reply.getBoolean()){
				// The remaining count adds items 40026 and 40027.
				String s = doGetNextUpgradeStarInfo(item,reply,myPlayer.bag.getItemNumByID(40026)
						+ myPlayer.bag.getItemNumByID(40027),
						option);
				if(option == 1){
					
					Vector menu = new Vector();
					menu.addElement(GameText.getText(4));
					if(item.isUpgradeItem){
					menu.addElement("Tăng sao tiến bậc");
					}
					UIHandler.createAreaMessageWin(s,
							Tool.getStringArrayByVector(menu), new Object[]{item,myPlayer},UIAction.getUIActionInstance(),
							(byte) 74, parent);
				}	
				return s;
			}
		}
		return "";
	}
	
	
	
	public static void doItemStarMenuSelect(UIHandler parent, Item item, String menu, Player player){
		if(parent == null || item == null || player == null)return;
		// Opens the matching preview and closes the caller.
		if(menu.equals("Thăng sao")){
			doItemStarMenu(parent, item, (byte) 1, true, false);
			parent.close();
		}else if(menu.equals("Tăng sao tiến bậc")){
			doItemUpgradeStarMenu(parent, item, (byte) 1, true);
			parent.close();
		}
	}
	
	public static void doItemStar(UIHandler parent, Item item, String menu, Player player){
		if (parent == null || item == null || player == null)return;
		// Performs the star-up with option 2.
		if(menu.equals("Thăng sao")){
			doItemStarMenu(parent, item, (byte) 2, true, false);
			parent.close();
		}
	}
	/**
	 * 	确认进阶升星
	 */
	public static void doItemUpgradeStarMenuSelect(UIHandler parent, Item item, String menu, Player player){
		if(parent == null || item == null || player == null)return;
		// Performs the upgrade star with option 2.
		if(menu.equals("Tăng sao tiến bậc")){
			doItemUpgradeStarMenu(parent, item, (byte) 2, true);
		}
	}


	public static String doGetNextStarInfo(Item itemLevelUp,
			Message messageInfo, int leftStarNum, byte action,
			boolean isShowNextUpgradeStarInfo) {
		if (myPlayer == null || myPlayer.bag == null) {
			return "";
		}
		Item item = itemLevelUp;
		item.getItemClass();
		StringBuffer buff = new StringBuffer();
		// action 1 previews the next star, action 3 applies the received values to the item
		if (action == 3) {
			buff.append("Sau khi kh\u00f3a");
		}
		buff.append(item.getRewardDesc() + "\n");

		// Field order is fixed: level, success rate, three defences, three powers, two bind
		// powers, optional attack, powers 4 to 7 and two upgrade bytes.
		byte nextLevel = messageInfo.getByte();
		byte userGoldNum = messageInfo.getByte();

		short nextDefStr = messageInfo.getShort();
		short nextDefAgi = messageInfo.getShort();
		short nextDefMag = messageInfo.getShort();

		short nextPowerValue1 = messageInfo.getShort(); // 下一次升星的附加属性值1
		short nextPowerValue2 = messageInfo.getShort(); // 下一次升星的附加属性值2
		short nextPowerValue3 = messageInfo.getShort(); // 下一次升星的附加属性值3
		short nextBPowerValue1 = messageInfo.getShort();
		short nextBPowerValue2 = messageInfo.getShort();

		if (action == 1) {
			buff.append(Utilities.manageString("Th\u0103ng sao: %U --> %U \n",
					new String[] {
							getStarInfo(item.star, item.ascensionStar),
							getStarInfo(nextLevel, item.ascensionStar) }));
		} else if (action == 3) {
			buff.append("T\u00ednh ch\u1ea5t thay \u0111\u1ed5i nh\u01b0 sau: \n");
			buff.append(GameText.getText(212)
					+ ": "
					+ getStarInfo(nextLevel, item.ascensionStar) + "\n");
		}

		// Each change is shown only when the next value is non-zero; defence 50 to 55 shows in
		// 65280.
		if (nextDefStr != 0) {
			buff.append(Utilities
					.manageString("H\u1ed9 gi\u00e1p ch\u00e9m:  %U -> %U \n",
							new String[] {
									"" + item.def_str,
									PowerString.makeColorString(
											"" + nextDefStr,
											getItemStarFontColor(
													item.def_str, nextDefStr)) }));
		}
		if (nextDefAgi != 0) {
			buff.append(Utilities
					.manageString("H\u1ed9 gi\u00e1p \u0111\u00e2m:  %U -> %U \n",
							new String[] {
									"" + item.def_agi,
									PowerString.makeColorString(
											"" + nextDefAgi,
											getItemStarFontColor(
													item.def_agi, nextDefAgi)) }));
		}
		if (nextDefMag != 0) {
			buff.append(Utilities
					.manageString(
							"H\u1ed9 gi\u00e1p ma ph\u00e1p:  %U -> %U \n",
							new String[] {
									"" + item.def_mag,
									PowerString.makeColorString(
											"" + nextDefMag,
											getItemStarFontColor(
													item.def_mag, nextDefMag)) }));

		}
		if (nextPowerValue1 != 0 && item.power1 != 0
				&& item.isAscension(item.power1)) {
			short basePower1 = Item.getpowerValueAdd(item.powerValue1,
					item.ascensionStar, item.star, item.isBinded(),
					item.isAscension(item.power1));

			buff.append(Utilities.manageString(
					"Hi\u1ec7u \u1ee9ng 1:  %U -> %U \n", new String[] {
							Define.getPowerDesc(item.power1, basePower1),
							PowerString.makeColorString(Define.getPowerDesc(
									item.power1, nextPowerValue1),
									getItemStarFontColor(basePower1,
											nextPowerValue1)) }));

		}
		if (nextPowerValue2 != 0 && item.power2 != 0
				&& item.isAscension(item.power2)) {
			short basePower2 = Item.getpowerValueAdd(item.powerValue2,
					item.ascensionStar, item.star, item.isBinded(),
					item.isAscension(item.power2));
			buff.append(Utilities.manageString(
					"Hi\u1ec7u \u1ee9ng 2:  %U -> %U \n", new String[] {
							Define.getPowerDesc(item.power2, basePower2),
							PowerString.makeColorString(Define.getPowerDesc(
									item.power2, nextPowerValue2),
									getItemStarFontColor(basePower2,
											nextPowerValue2)) }));
		}

		if (nextPowerValue3 != 0 && item.power3 != 0
				&& item.isAscension(item.power3)) {
			short basePower3 = Item.getpowerValueAdd(item.powerValue3,
					item.ascensionStar, item.star, item.isBinded(),
					item.isAscension(item.power3));
			buff.append(Utilities.manageString(
					"Hi\u1ec7u \u1ee9ng 3:  %U -> %U \n", new String[] {
							Define.getPowerDesc(item.power3, basePower3),
							PowerString.makeColorString(Define.getPowerDesc(
									item.power3, nextPowerValue3),
									getItemStarFontColor(basePower3,
											nextPowerValue3)) }));
		}

		if (nextBPowerValue1 != 0 && item.bindPower1 != 0
				&& item.isAscension(item.bindPower1)) {
			short baseBPower1 = Item.getpowerValueAdd(item.bindPowerValue1,
					item.ascensionStar, item.star, item.isBinded(),
					item.isAscension(item.bindPower1));
			buff.append(Utilities.manageString(
					"Kh\u00f3a hi\u1ec7u \u1ee9ng1:  %U -> %U \n",
					new String[] {
							Define.getPowerDesc(item.bindPower1, baseBPower1),
							PowerString.makeColorString(Define.getPowerDesc(
									item.bindPower1, nextBPowerValue1),
									getItemStarFontColor(baseBPower1,
											nextBPowerValue1)) }));
		}

		if (nextBPowerValue2 != 0 && item.bindPower2 != 0
				&& item.isAscension(item.bindPower2)) {
			short baseBPower2 = Item.getpowerValueAdd(item.bindPowerValue2,
					item.ascensionStar, item.star, item.isBinded(),
					item.isAscension(item.bindPower2));
			buff.append(Utilities.manageString(
					"Kh\u00f3a hi\u1ec7u \u1ee9ng2:  %U -> %U \n",
					new String[] {
							Define.getPowerDesc(item.bindPower2, baseBPower2),
							PowerString.makeColorString(Define.getPowerDesc(
									item.bindPower2, nextBPowerValue2),
									getItemStarFontColor(baseBPower2,
											nextBPowerValue2)) }));
		}
		if (action == 3) {
			item.star = nextLevel;
			item.def_str = nextDefStr;
			item.def_agi = nextDefAgi;
			item.def_mag = nextDefMag;

		}

		boolean isAtk = messageInfo.getBoolean();
		if (isAtk) {
			short nextMinAtk = messageInfo.getShort();
			short nextMaxAtk = messageInfo.getShort();
			if (nextMaxAtk != 0) {
				buff.append(Utilities
						.manageString(
								"T\u1ea5n c\u00f4ng:  %U -> %U \n",
								new String[] {
										"" + item.atkMin + "~" + item.atkMax,
										PowerString.makeColorString(""
												+ nextMinAtk + "~" + nextMaxAtk,
												getItemStarFontColor(
														item.atkMax, nextMaxAtk)) }));
			}

			if (action == 3) {
				item.atkMin = nextMinAtk;
				item.atkMax = nextMaxAtk;

				if (item != null) {
					myPlayer.bag.setItem(item, item.slotPos);
				}
				UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), myPlayer, false);
			}

		}

		// 强化信息
		short nextPowerValue4 = messageInfo.getShort();
		short nextPowerValue5 = messageInfo.getShort();
		short nextPowerValue6 = messageInfo.getShort();
		short nextPowerValue7 = messageInfo.getShort();

		// The upgrade star bytes are written into the item for every action.
		item.upgradeAscensionStar = messageInfo.getByte();
		item.upgradeStar = messageInfo.getByte();
		// Powers 4 to 7 are shown only on request, but always read so the message stays in step.
		if (isShowNextUpgradeStarInfo) {
			byte nextUpgradeStar = (byte) (item.upgradeStar + 1);
			if (action == 1) {
				buff.append(Utilities.manageString(
						"Ti\u1ebfn b\u1eadc t\u0103ng sao: %U --> %U \n",
						new String[] {
								PowerString.makeColorString(
										getStarInfo(item.upgradeStar,
												item.upgradeAscensionStar),
										4177151),
								PowerString
										.makeColorString(
												getStarInfo(nextUpgradeStar,
														item.upgradeAscensionStar),
												4177151) }));
			} else if (action == 3) {
				buff.append("T\u00ednh ch\u1ea5t thay \u0111\u1ed5i nh\u01b0 sau: \n");
				buff.append(GameText.getText(212)
						+ ": "
						+ getStarInfo(item.upgradeStar, item.upgradeAscensionStar)
						+ "\n");
			}

			if (nextPowerValue4 != 0 && item.power4 != 0
					&& item.isAscension(item.power4)) {
				short basePower4 = Item.getpowerValueAdd(item.powerValue4,
						item.upgradeAscensionStar, item.upgradeStar,
						item.isBinded(), item.isAscension(item.power4));
				buff.append(Utilities.manageString(
						"Hi\u1ec7u qu\u1ea3 1: %U -> %U \n",
						new String[] {
								PowerString.makeColorString(Define
										.getPowerDesc(item.power4, basePower4),
										4177151),
								PowerString.makeColorString(Define
										.getPowerDesc(item.power4,
												nextPowerValue4), getItemStarFontColor(
										basePower4, nextPowerValue4)) }));
			}

			if (nextPowerValue5 != 0 && item.power5 != 0
					&& item.isAscension(item.power5)) {
				short basePower5 = Item.getpowerValueAdd(item.powerValue5,
						item.upgradeAscensionStar, item.upgradeStar,
						item.isBinded(), item.isAscension(item.power5));
				buff.append(Utilities.manageString(
						"Hi\u1ec7u qu\u1ea3 2: %U -> %U \n",
						new String[] {
								PowerString.makeColorString(Define
										.getPowerDesc(item.power5, basePower5),
										4177151),
								PowerString.makeColorString(Define
										.getPowerDesc(item.power5,
												nextPowerValue5), getItemStarFontColor(
										basePower5, nextPowerValue5)) }));
			}

			if (nextPowerValue6 != 0 && item.power6 != 0
					&& item.isAscension(item.power6)) {
				short basePower6 = Item.getpowerValueAdd(item.powerValue6,
						item.upgradeAscensionStar, item.upgradeStar,
						item.isBinded(), item.isAscension(item.power6));
				buff.append(Utilities.manageString(
						"Hi\u1ec7u qu\u1ea3 3: %U -> %U \n", new String[] {
								Define.getPowerDesc(item.power6, basePower6),
								PowerString.makeColorString(Define
										.getPowerDesc(item.power6,
												nextPowerValue6), (getItemStarFontColor(
										basePower6, nextPowerValue6))) }));
			}
			if (nextPowerValue7 != 0 && item.power7 != 0
					&& item.isAscension(item.power7)) {
				short basePower7 = Item.getpowerValueAdd(item.powerValue7,
						item.upgradeAscensionStar, item.upgradeStar,
						item.isBinded(), item.isAscension(item.power7));

				buff.append(Utilities.manageString(
						"Hi\u1ec7u qu\u1ea3 4: %U -> %U \n", new String[] {
								Define.getPowerDesc(item.power7, basePower7),
								PowerString.makeColorString(Define
										.getPowerDesc(item.power7,
												nextPowerValue7), getItemStarFontColor(
										basePower7, nextPowerValue7)) }));
			}

		}

		if (action == 1) {
			buff.append(Utilities
					.manageString(
							"\nV\u00e9 Th\u0103ng Sao c\u00f2n d\u01b0:  /cFFFF00%U/p  \n",
							String.valueOf(leftStarNum)));
			buff.append(Utilities
					.manageString(
							"T\u1ec9 l\u1ec7 th\u00e0nh c\u00f4ng /cFFFF00%U%/p, th\u0103ng sao th\u1ea5t b\u1ea1i kh\u00f4ng \u1ea3nh h\u01b0\u1edfng t\u1edbi thu\u1ed9c t\u00ednh hi\u1ec7n t\u1ea1i.",
							String.valueOf(userGoldNum)));

		}

		return buff.toString();
	}

	/**
	 * Builds the upgrade-star description from the server message.
	 */
	public static String doGetNextUpgradeStarInfo(Item itemUpgradeStar,
			Message upgradeStarMessage, int leftUpgradeStarNum, byte action) {
		if (itemUpgradeStar == null || upgradeStarMessage == null
				|| myPlayer == null || myPlayer.bag == null) {
			return "";
		}
		Item item = itemUpgradeStar;
		item.getItemClass();
		StringBuffer buff = new StringBuffer();

		if (action == 3) {
			buff.append("Sau khi kh\u00f3a");
		}
		buff.append(item.getRewardDesc() + "\n");

		// The first byte and eight shorts are skipped to reach the same fields as
		// doGetNextStarInfo.
		upgradeStarMessage.getByte();
		byte userGoldNum = upgradeStarMessage.getByte();

		// star-up values are read and skipped
		upgradeStarMessage.getShort();
		upgradeStarMessage.getShort();
		upgradeStarMessage.getShort();
		upgradeStarMessage.getShort();
		upgradeStarMessage.getShort();
		upgradeStarMessage.getShort();
		upgradeStarMessage.getShort();
		upgradeStarMessage.getShort();

		boolean isAtk = upgradeStarMessage.getBoolean();
		if (isAtk) {
			short nextMinAtk = upgradeStarMessage.getShort();
			short nextMaxAtk = upgradeStarMessage.getShort();
			if (nextMaxAtk != 0) {
				buff.append(Utilities
						.manageString(
								"T\u1ea5n c\u00f4ng:  %U -> %U \n",
								new String[] {
										"" + item.atkMin + "~" + item.atkMax,
										PowerString.makeColorString(""
												+ nextMinAtk + "~" + nextMaxAtk,
												getItemStarFontColor(
														item.atkMax, nextMaxAtk)) }));
			}

			if (action == 3) {
				item.atkMin = nextMinAtk;
				item.atkMax = nextMaxAtk;

				if (item != null) {
					myPlayer.bag.setItem(item, item.slotPos);
				}
				UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), myPlayer, false);
			}
		}
		// 强化信息
		short nextPowerValue4 = upgradeStarMessage.getShort();
		short nextPowerValue5 = upgradeStarMessage.getShort();
		short nextPowerValue6 = upgradeStarMessage.getShort();
		short nextPowerValue7 = upgradeStarMessage.getShort();

		item.upgradeAscensionStar = upgradeStarMessage.getByte();
		item.upgradeStar = upgradeStarMessage.getByte();

		Tool.debug("iiitem.powerValue4=" + item.powerValue4
				+ ",item.powerValue5=" + item.powerValue5
				+ ",item.powerValue6=" + item.powerValue6
				+ ",item.powerValue7=" + item.powerValue7);
		// Action 3 writes the four power values into the item.
		if (action == 3) {
			item.powerValue4 = nextPowerValue4;
			item.powerValue5 = nextPowerValue5;
			item.powerValue6 = nextPowerValue6;
			item.powerValue7 = nextPowerValue7;
		}
		byte nextUpgradeStar = (byte) (item.upgradeStar + 1);
		if (action == 1) {
			buff.append(Utilities.manageString(
					"Ti\u1ebfn b\u1eadc t\u0103ng sao: %U --> %U \n",
					new String[] {
							PowerString.makeColorString(""
									+ getStarInfo(item.upgradeStar,
											item.upgradeAscensionStar),
									4177151),
							PowerString
									.makeColorString(
											""
													+ getStarInfo(
															nextUpgradeStar,
															item.upgradeAscensionStar),
											4177151) }));
		} else if (action == 3) {
			buff.append("T\u00ednh ch\u1ea5t thay \u0111\u1ed5i nh\u01b0 sau: \n");
			buff.append(GameText.getText(212)
					+ ": "
					+ getStarInfo(item.upgradeStar, item.upgradeAscensionStar)
					+ "\n");
		}

		if (nextPowerValue4 != 0 && item.power4 != 0
				&& item.isAscension(item.power4)) {
			short basePower4 = Item.getpowerValueAdd(item.powerValue4,
					item.upgradeAscensionStar, item.upgradeStar,
					item.isBinded(), item.isAscension(item.power4));
			buff.append(Utilities.manageString(
					"Hi\u1ec7u qu\u1ea3 1: %U -> %U \n",
					new String[] {
							Define.getPowerDesc(item.power4, basePower4),
							PowerString.makeColorString(Define.getPowerDesc(
									item.power4, nextPowerValue4),
									getItemStarFontColor(basePower4,
											nextPowerValue4)) }));
		}

		if (nextPowerValue5 != 0 && item.power5 != 0
				&& item.isAscension(item.power5)) {
			short basePower5 = Item.getpowerValueAdd(item.powerValue5,
					item.upgradeAscensionStar, item.upgradeStar,
					item.isBinded(), item.isAscension(item.power5));
			buff.append(Utilities.manageString(
					"Hi\u1ec7u qu\u1ea3 2: %U -> %U \n",
					new String[] {
							Define.getPowerDesc(item.power5, basePower5),
							PowerString.makeColorString(Define.getPowerDesc(
									item.power5, nextPowerValue5),
									getItemStarFontColor(basePower5,
											nextPowerValue5)) }));
		}

		if (nextPowerValue6 != 0 && item.power6 != 0
				&& item.isAscension(item.power6)) {
			short basePower6 = Item.getpowerValueAdd(item.powerValue6,
					item.upgradeAscensionStar, item.upgradeStar,
					item.isBinded(), item.isAscension(item.power6));
			buff.append(Utilities.manageString(
					"Hi\u1ec7u qu\u1ea3 3: %U -> %U \n", new String[] {
							Define.getPowerDesc(item.power6, basePower6),
							PowerString.makeColorString(Define.getPowerDesc(
									item.power6, nextPowerValue6),
									(getItemStarFontColor(basePower6,
											nextPowerValue6))) }));
		}
		if (nextPowerValue7 != 0 && item.power7 != 0
				&& item.isAscension(item.power7)) {
			short basePower7 = Item.getpowerValueAdd(item.powerValue7,
					item.upgradeAscensionStar, item.upgradeStar,
					item.isBinded(), item.isAscension(item.power7));

			buff.append(Utilities.manageString(
					"Hi\u1ec7u qu\u1ea3 4: %U -> %U \n",
					new String[] {
							Define.getPowerDesc(item.power7, basePower7),
							PowerString.makeColorString(Define.getPowerDesc(
									item.power7, nextPowerValue7),
									getItemStarFontColor(basePower7,
											nextPowerValue7)) }));
		}

		if (action == 1) {
			buff.append(Utilities
					.manageString(
							"\nCu\u1ed9n T.B\u1eadc T\u0103ng Sao c\u00f2n: /cFFFF00%U/p  \n",
							String.valueOf(leftUpgradeStarNum)));
			buff.append(Utilities
					.manageString(
							"T\u1ec9 l\u1ec7 th\u00e0nh c\u00f4ng /cFFFF00%U%/p, th\u0103ng sao th\u1ea5t b\u1ea1i kh\u00f4ng \u1ea3nh h\u01b0\u1edfng t\u1edbi thu\u1ed9c t\u00ednh hi\u1ec7n t\u1ea1i.",
							String.valueOf(userGoldNum)));

		}

		return buff.toString();
	}

	public static String getStarInfo(byte starNum, byte ascensionStar) {

		String s = "";
		String str = "";
		// Items without ascension get a fixed text; negative counts give empty; 0 is hollow, 1 to
		// 5 filled, and 7 becomes a star with ×7.
		if (ascensionStar <= 0) {
			return "Kh\u00f4ng";
		}
		if (starNum < 0) {
			return s;
		}
		switch (starNum) {
		case 0: {
			str = "\u2606";
			break;
		}
		case 1: {
			str = "\u2605";
			break;
		}
		case 2: {
			str = "\u2605\u2605";
			break;
		}
		case 3: {
			str = "\u2605\u2605\u2605";
			break;
		}
		case 4: {
			str = "\u2605\u2605\u2605\u2605";
			break;
		}
		case 5: {
			str = "\u2605\u2605\u2605\u2605\u2605";
			break;
		}
		default: {
			str = "\u2605" + "\u00d7" + starNum;
			break;
		}
		}

		s = str;
		return s;
	}

	public static String getUpgradeStarInfo(byte starNum, byte ascensionStar) {
		String s = "";
		// Same as getStarInfo but with x, colour 4177151, and empty text without ascension.
		if (ascensionStar <= 0) {
			return s;
		}
		String str = "";
		if (starNum < 0) {
			return s;
		}
		switch (starNum) {
		case 0: {
			str = "\u2606";
			break;
		}
		case 1: {
			str = "\u2605";
			break;
		}
		case 2: {
			str = "\u2605\u2605";
			break;
		}
		case 3: {
			str = "\u2605\u2605\u2605";
			break;
		}
		case 4: {
			str = "\u2605\u2605\u2605\u2605";
			break;
		}
		case 5: {
			str = "\u2605\u2605\u2605\u2605\u2605";
			break;
		}
		default: {
			str = "\u2605" + "x" + starNum;
			break;
		}
		}

		s = PowerString.makeColorString(str, 4177151);
		return s;
	}

	public static int getItemStarFontColor(int now, int next) {
		// Lower values give 16711680, higher give 65280 and equal keep 16439945: 50 to 55 gives
		// 65280.
		int textColor = 16439945;
		if (now > next) {
			textColor = 16711680;
		} else if (now < next) {
			textColor = 65280;
		}
		return textColor;
	}

	public static void doLoginRewardAsk(String message) {

		UIHandler ui = UIHandler.createTwiceSureUI(GameText.getText(15),
				message, GameText.getText(23), GameText.getText(4),
				6);
		// Subtype 7 routes the answer; status flag 512 is cleared.
		ui.setSubType((short) 7);
		ui.setStatusFlag(false, 512);
	}

	public static boolean isShowSrpiteGuide() {
		// Status bit 32768 hides the guide.
		return myPlayer != null
				&& !myPlayer.isSettingBit(32768)
				&& SpriteGuide.isSpriteGuideReach();
	}

	public static boolean isShowSrpiteGuideGlint() {
		if (isShowSrpiteGuide() && ChatUp.isShowGlint) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isShowOnLineReward() {
		if (OnLineReWard.isShowIcon) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isShowOnLineRewardPro() {
		if (OnLineReWard.onLineReWardInit != null
				&& OnLineReWard.onLineReWardInit.doShowPrompt()) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isShowLoginLotteryDraw() {
		return LoginLotteryDraw.showInWorld();
	}

	public static boolean isShowisChargeActivity() {
		if (ChargeActivity.isChargeActivityOpen) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isShowWorldShop() {
		// Level 5, as in GAME_WORLD_SHOP_SHOW_LEVEL.
		return myPlayer != null && myPlayer.getLevel() >= 5;
	}

	public static boolean isShowFormation() {

		return myPlayer != null && Skill.isformationopen
				&& myPlayer.isPlayerTeam() && myPlayer.formationSkill != null;
	}

	public static int doGetLevelImageSetIndex(boolean isUseNewLevel,
			byte newLevel) {
		byte level;
		if (isUseNewLevel) {
			level = newLevel;
		} else {
			if (myPlayer == null) {
				return 1;
			}
			level = myPlayer.getLevel2();
		}
		int index = 1;
		// Level 0 or below gives 0, 1 to 5 gives 1, and higher gives 2: level 8 gives 2.
		if (level <= 0) {
			index = 0;
		} else if (level > 0 && level <= 5) {
			index = 1;
		} else if (level > 5 && level <= 10) {
			index = 2;
		} else {
			index = 2;
		}
		return index;
	}



	public static void doAutoEquipUpdatedata(Message message) {
		if (message == null || myPlayer == null) {
			return;
		}

		// 更新 玩家背包道具
		PlayerBag bag = myPlayer.bag;
		// An existing bag is cleared instead of replaced, so its references stay valid.
		if (bag == null) {
			bag = new PlayerBag(myPlayer);
			myPlayer.setBag(bag);
		} else {
			bag.clearEquipAndBagItem();
		}

		// Items, skills, suit data, auto-equip skills and three icons are read in this order.
		Vector<Item> itemlist = new Vector<>();
		itemlist = MsgHandler.processDataPlayerItemMsg(message);
		bag.initBagItem(itemlist);

		// 更新 玩家一键装备的技能
		myPlayer.skillList = MsgHandler.processDataPlayerSkillMsg(message, true);

		myPlayer.fromItemSetData(message);
		myPlayer.fromAutoEquipSkillData(message);

		myPlayer.setIcon1(message.getInt());
		myPlayer.setIcon2(message.getInt());
		myPlayer.setIcon3(message.getInt());
		myPlayer.refreshWorldSprite();

		UIHandler.updateWorldPlayerInfoUI();

	}

	public static boolean isHasVipItem() {
		PlayerBag bag;
		if (myPlayer != null && (bag = myPlayer.bag) != null) {
			// Slot 17 holds the VIP item.
			return bag.getItem(17) != null;
		}
		return false;
	}

	public static void doImgCheckLogin(byte[] imgdata, byte loginflag) {
		GameForm gameForm = GameForm.createImgCheckLoginForm(imgdata, loginflag);

		Message msg = GameForm.waitForGameForm(gameForm);

		// A cancelled form with status 2 or 4 takes that flag's alternate route; an answer is
		// stored and the original action retried.
		if (msg == null) {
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
			// Sends CP_ID and the literal 350524, equal to VERSION.
			message.putInt(CP_ID);
			message.putInt(350524);

			if (!MsgHandler.waitForRequest(message))
				return;

			message = MsgHandler.getReceiveMsg();

			if (message == null)
				return;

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

			// Phone and invite data from the reply choose one of four register forms.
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
				// A negative flag carries an error; otherwise the string is opened with
				// platformRequest.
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
		// Sends the same request without reading a reply.
		MsgHandler.waitForRequest(message);
	}

	public static boolean doOpenSkillAlert() {
		boolean isalert = false;
		Player player = GameWorld.myPlayer;
		if (player != null) {
			// Level 8 or below and not yet shown.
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
			// Power 109 marks the pet item used here.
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
		// All three values are read even without a player, so the message position stays the same.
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
			MsgHandler.processDataBlockFlagMsg(msg);

			// Block data is read first, then a status byte and either an error or move data.
			if (msg.getByte() < 0) {
				UIHandler.alertMessage(msg.getString());
			} else {
				myPlayer.fromBytesByAutoMove(msg);
				UIHandler.closeAllUI();
			}
		}
	}

	public static void doGetIsOpen(Message msg) {
		// Fields are read before the player check.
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
				// Closing the lottery also drops its handler and switches to stage 20.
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
			// Closing formation clears the player's formation data.
			if (!isopen) {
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
			if (message.getByte() < 0) {
				UIHandler.alertMessage(message.getString());
				return;
			}
			// The reply gives key slot and count, an id, and the chest slot; both are removed
			// before rewards are read.
			short keySlot = message.getShort();
			byte keyType = message.getByte();
			message.getInt();
			short chestSlot = message.getShort();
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
		// The argument is used as a bag slot for the key item.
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
		// Runs identify with first true, which sends request 12040.
		doWorldIdentifyItemAction(sourceUI, player, keyItem, nextui, true);
	}

	public static void doPushFirstInstance() {
		if (MsgHandler.isOpenLoginConn() || MsgHandler.openLoginServer()) {
			Message msg = new Message(5017);
			String model = com.belteria.common.Tool.getPhoneStatus();
			String idstr = com.belteria.common.Tool.getgetDeviceId();

			// 公共参数
			msg.putInt(CP_ID);
			msg.putInt(2);
			msg.putString(model);
			msg.putString(idstr);

			// Sent without waiting for a reply.
			MsgHandler.sendRequest(msg);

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
			// The card is removed only for results of 0 or more.
			if (result >= 0) {
				bag.removeBagItemByPos(item.slotPos, 1);
			}
		}
	}
}
