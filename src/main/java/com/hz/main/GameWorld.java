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

public class GameWorld
{

	private static final int	CHECK_USER_NAME_NO			= 2;
	private static final int	CHECK_USER_NAME_NONE		= 0;
	private static final int	CHECK_USER_NAME_YES			= 1;

	/**
	 * Several of these share values (0, 1 and 2), so a given value only has meaning together with
	 * the kind of operation it is passed with.
	 */
	public static final byte	COMBIN_NEW_ITEM				= 0;
	public static final byte	COMBIN_REPLACE				= 1;
	/**
	 * COMBIN_REPLACE_ALL shares 0 with COMBIN_NEW_ITEM, so the two cannot be told apart by value
	 * alone.
	 */
	public static final byte	COMBIN_REPLACE_ALL			= 0;
	public static final byte	COMBIN_REPLACE_ASK			= 2;
	public static final byte	COMBIN_REPLACE_POWER		= 1;

	public static final byte	CREATE_ERR_NEED_IMAGE_CHECK	= -13;
	public static final byte	ERROR_USER_NAME				= -4;

	public static final byte	FINEMARRY_APPLY				= 2;
	public static final short	GAME_ID						= 1000;
	public static final byte	GAME_WORLD_SHOP_SHOW_LEVEL	= 5;
	public static final String	HOLE_ACCOUNT_NAME			= "gd";
	public static final byte	LAST_LOGIN					= 2;
	public static final byte	LEGENDMARRY_APPLY			= 5;
	public static final byte	OPEN_SKILLSHOP_ALERT_LEVEL	= 8;
	public static final byte	PARTNER_APPLY				= 1;
	public static final int		PLAYER_EVENT_MAX			= 20;
	public static final byte	RANK_KING_EQUIP				= 1;
	public static final byte	RANK_KNIGHT_ABOVE			= 2;
	public static final byte	RAREMARRY_APPLY				= 3;
	public static final byte	RESOLVE_MENU_LEVEL			= 20;
	public static final byte	SMARRY_APPLY				= 4;
	public static final int		STORAGE_OPE_GET				= 0;
	public static final int		STORAGE_OPE_PUT				= 1;
	public static final long	SYNC_BATTLE_INTERVAL		= 5000L;
	public static final int		TOURIST_MODIFY_LEVEL		= 1;
	public static final int		VERSION						= 350524;

	public static int			battleSend					= 0;
	public static int			cityArmy					= 0;
	public static int			cityDegree					= 0;
	public static byte			cityLevel					= 0;
	public static byte			cityScale					= 0;
	public static int			head						= 0;
	public static final boolean	isQQVip						= false;
	public static int			lastPlayerID				= 0;
	public static Vector		loginNoticeList				= null;

	public static long			nextBattleTime				= 0L;

	public static int			npcid						= 0;
	public static short			orgMapID					= 0;
	public static int			sessionID					= 0;
	public static Vector		shopList					= null;
	public static int			tail						= 0;
	public static Vector		tempEnChantList				= null;
	public static Vector		tempList					= null;
	public static long			ukey						= 0L;
	public static final boolean	useGuide					= true;

	public static final byte	ITEM_STAR_TYPE1				= 1;

	public static final byte	ITEM_STAR_TYPE2				= 2;

	public static final byte	ITEM_STAR_TYPE3				= 3;

	public static boolean		TAG_IS_AUTO_FIGHT_FLAG		= false;

	public static final byte	LOGIN						= 0;
	public static final byte	REGISTER					= 1;

	public static int			guideType					= 0;
	public static int			guideNPCID					= -1;

	public static int			loginSetting				= 0;
	public static String		buildVersion				= "";
	public static String		handset						= "";
	public static String		quitUrl						= "";
	public static short			CP_ID						= 111;
	public static String		username					= "";
	public static String		password					= "";
	public static String		phoneNumber					= "";
	public static boolean		isSave						= true;
	public static String		strImgCheck					= "abc";
	public static String		strImgCreate				= "abc";
	public static String		strImgAutoCheck				= "abc";
	public static String		uid							= "";
	public static String		token						= "";
	public static String		tempUsername				= "";
	public static String		tempPassword				= "";
	public static String		tempPhoneNumber				= "";
	public static String		tempRealName				= "";
	public static String		tempIDCard					= "";
	public static int			tempInvite					= 0;
	public static String		tempRegisterInfo			= "";
	public static String		tempChangeNameInfo			= "";
	public static String		REF_TOKEN					= "";
	public static short			shopID						= -1;
	public static Player		myPlayer					= null;
	public static GameMap		gameMap						= null;
	public static Hashtable		otherModels					= new Hashtable<>();
	public static Vector		globalControlList			= new Vector<>();
	private static Hashtable	suitList					= new Hashtable<>();
	public static Hashtable		monsterGroupList			= new Hashtable<>();
	public static Hashtable		monsterList					= new Hashtable<>();
	public static int			toursex						= -1;
	public static int			tourstyle					= -1;
	public static Vector		playerEventList				= new Vector<>();
	private static byte			myMoveSpeed					= 6;
	public static boolean		OPEN_SKILLSHOP_ALERT_FIRST	= true;

	/**
	 * NPC list for the current map.
	 */
	private static NPC[]		npcList						= null;												// 当前地图NPC列表

	public static final byte	COMBIN_REPLACE_SKILL		= 2;

	public static int[]			PARTNER_ADD_MONEY			= null;

	/**
	 * Returns an empty string until PARTNER_ADD_MONEY is set. Index 0 holds the money type and
	 * index 1 the amount, so the array needs at least two entries.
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
	 * Counts guideError calls; setGuide and cleanGuide reset it to zero.
	 */
	private static byte	guideErrorCount	= 0;

	/**
	 * 引导处理出错
	 */

	private static final boolean guideError()
	{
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

	public static void setGuide(int type)
	{
		setGuide(type, true);
	}

	public static boolean isHaveGuide()
	{
		return guideType != GUIDE_NONE;
	}

	/**
	 * Clears the error count on every call, so the five-failure limit in guideError counts only
	 * failures since the last guide change.
	 */
	public static void setGuide(int type, boolean b)
	{
		guideErrorCount = 0;
		// When guide setting 2 is stored, no guide is started and any current one is dropped; no
		// key buffers are cleared in that case.
		if (GameStore.isGuideSetting(2))
		{
			cleanGuide();
			return;
		}
		// Each setter below only assigns guideType once its target widget is found, so an early
		// return leaves the previous guideType, guideFrame and guideRect in place.
		switch (type)
		{
			case GUIDE_MISSION_ACTION:
			{
				setMissionActionGuide(type);
				break;
			}
			case GUIDE_MISSION_UI_OPEN:
			{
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
			// These end steps have no target widget; the highlight rectangle covers the whole
			// screen.
			case GUIDE_BAG_END:
			case GUIDE_ADD_POINT_END:
			{
				setGuideRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
				guideType = type;
				break;
			}
			// Any other type, including GUIDE_NONE, is stored as given without touching guideFrame
			// or guideRect.
			default:
			{
				guideType = type;
				break;
			}
		}

		// Pending key and pointer input is thrown away only when a guide ended up active and b is
		// true.
		if (guideType != GUIDE_NONE && b)
		{
			GameCanvas.cleanKey();
			GameCanvas.cleanPointerKey();
		}
	}

	/**
	 * Points at the first GContainer child of the confirm window, or rather its child with event
	 * 9. If no such widget exists, nothing changes.
	 */
	private static final void setMissionDetailGuide(int type)
	{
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
		// The hint is anchored at the horizontal centre, 10 pixels above the bottom edge of the
		// target. For example, x=40, w=100, y=200, h=60 gives the point (90, 250).
		guideFrame = new MessageFrame(1);
		guideFrame.doUpdateGuide("Nhấn vào đâyXem chi tiết", leftContainer.getXX() + leftContainer.getW() / 2,
				leftContainer.getYY() + leftContainer.getH() - 10, 3);
		setGuideRect(leftContainer.getXX(), leftContainer.getYY(), leftContainer.getW(), leftContainer.getH());
		guideType = type;
	}

	/**
	 * btnId only chooses where the hint sits. The widget itself is looked up by tag in the world
	 * panel UI.
	 */
	private static final void setMissionUIOpenGuide(int type, int btnId, int tag, String name)
	{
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

	/**
	 * Only acts while the mission shown in UI 46 is a guide mission; it targets the first child of
	 * the widget with event 6.
	 */
	private static final void setMissionActionGuide(int type)
	{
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

	/**
	 * Picks the first list entry whose object is an equippable Item and focuses it. If none
	 * qualifies, the guide state is left unchanged.
	 */
	private static final void setBagEquipSelectGuide(int type)
	{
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

	/**
	 * Does not stop at the first match. If several children carry event 11096, the last one
	 * decides the frame and rectangle.
	 */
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

	/**
	 * Falls back to the whole frame as the hint anchor when the first child is not a GContainer.
	 * The highlight always spans the full frame, not just the button.
	 */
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
		GWidget button = mainFrame;
		GWidget container = mainFrame.getJavaChild(0);
		if (container != null && container instanceof GContainer)
		{
			button = ((GContainer) container).getJavaChildByEvent(18);
		}
		guideFrame = new MessageFrame(1);
		guideFrame.doUpdateGuide("Nhấn /c0000ff“+”/p / /c0000ff“-”/p để thêm điểm ", button.getXX() + button.getW() / 2, button.getYY(),
				4);
		setGuideRect(mainFrame.getXX(), mainFrame.getYY(), mainFrame.getW(), mainFrame.getH());
		guideType = type;
	}

	/**
	 * The hint is placed over the widget with event 44, but the whole screen stays highlighted.
	 */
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
		// Unlike the other setters, this widget is not checked for null before its position is
		// read.
		GWidget button = uiHandler.getGWidgetByEventType(44);
		guideFrame = new MessageFrame(1);
		guideFrame.doUpdateGuide("Nhấn /c0000ffđây/p để thêm điểm ", button.getXX() + button.getW() / 2, button.getYY(),
				4);
		setGuideRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		guideType = type;
	}

	/**
	 * Only runs while the top UI has status flag 256 set. The hint sits below the button, so the
	 * direction argument is 3 instead of 4.
	 */
	private static final void setAddPointSureGuide(int type)
	{
		UIHandler uiHandler = UIHandler.getTopUI();
		if (uiHandler == null)
		{
			return;
		}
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

	/**
	 * Resets every piece of guide state, including the error count.
	 */
	public static void cleanGuide()
	{
		guideType = GUIDE_NONE;
		guideFrame = null;
		guideRect = null;
		guideErrorCount = 0;
	}

	/**
	 * Stored as {x, y, w, h}.
	 */
	public static void setGuideRect(int x, int y, int w, int h)
	{
		guideRect = new int[]
		{ x, y, w, h };
	}

	/**
	 * Hint frame and highlight rectangle for the current guide. Both are replaced whenever a
	 * setter finds its target and are null after cleanGuide.
	 */
	public static MessageFrame guideFrame = null;
	private static int[]		guideRect	= null;
	/**
	 * Guide steps; the bag steps run 7-11 and the add-point steps run 20-25.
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
	 * Bit flags, so a single int can hold several of them. Bits 9 and 10 are not used here, and
	 * bits 7 and up do not fit in a byte, so they are declared as int.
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

}
