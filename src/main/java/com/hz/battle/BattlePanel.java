/*
 * Collects one battle round's commands from the local player and pet and turns each into an
 * encoded plan. The order panel or pop menu, the skill and item lists, and a TargetSelectPanel let
 * the user choose an action and a cursor position, and getBattlePlanData packs that choice into
 * bytes. addPlan then stores the bytes in Battle and in planVector. Player and pet share one set
 * of accessors, switched by battleAni tag 32. Each frame, logic calls initRoundStartOrder (which
 * runs once per phase, guarded by isOrderInit), then input handling, then logicTargetSelect, which
 * leads to doOrderAction and then doPlanData. doPlanData runs the round locally or marks remote
 * waiting once isReady holds, and getSequenceList groups the results and resets state for the next
 * round.
 */
package com.hz.battle;

import com.hz.actor.Monster;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.Control;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.WorldMessage;
import com.hz.main.WorldPanel;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import com.hz.ui.UIListener;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Registered as listener on the order panel, the pop menu and the list windows, so their layer
 * actions all come back through processLayerAction, which dispatches on UI type.
 */
public class BattlePanel implements UIListener {

	/**
	 * No command chosen yet; initRoundStartOrder treats this like ORDER_ITEM and starts the turn
	 * on a plain attack.
	 */
	public static final byte ORDER_NONE = -1;
	/**
	 * 普通攻击
	 */
	public static final byte ORDER_ATTACK = 1;
	/**
	 * 技能攻击
	 */
	public static final byte ORDER_SKILL = 2;
	/**
	 * 使用道具
	 */
	public static final byte ORDER_ITEM = 3;
	/**
	 * 自动战斗
	 */
	public static final byte ORDER_AUTO = 4;
	/**
	 * 查看信息
	 */
	public static final byte ORDER_INFO = 5;
	/**
	 * 逃跑
	 */
	public static final byte ORDER_ESCAPE = 6;
	

	/* 战斗方式菜单图标 */
	public static final byte ICON_ATTACK = 0;
	/**
	 * Together with ICON_ATTACK these are frame indexes for the menu icons, and addBattleMenu also
	 * records them as the pop menu's hot-key entries.
	 */
	public static final byte ICON_SKILL = 1;
	public static final byte ICON_ITEM = 2;
	public static final byte ICON_AUTO = 3;
	public static final byte ICON_STATUS = 4;
	public static final byte ICON_ESCAPE = 5;
	public static final byte ICON_SAY = 6;//发言

	/* 精灵光标的Y轴偏移值 */
	public static final int CURSOR_OFFSET_Y = 50;

	/* 玩家命令索引 */
	byte orderIndex = ORDER_NONE;

	/* 宠物命令索引 */
	byte petOrderIndex = ORDER_NONE;

	/* 命令面板 */
	UIHandler orderPanelUI;
	
	/* 命令弹出面板 */
	UIHandler orderPopUI;

	/* 目标选择面板 */
	TargetSelectPanel targetSelectPanel;

	/**
	 * Choices made in the player's phase; the pet's choices live in the pet fields below, and
	 * getSelectSkill/getSelectItem pick between them by isPetRound.
	 */
	Skill selectSkill;
	Item selectItem;

	/**
	 * Kept apart from selectSkill/selectItem so that moving into the pet's phase does not
	 * overwrite what the player picked.
	 */
	Skill petSelectSkill;
	Item petSelectItem;

	/* 战斗信息 */
	Battle battle;
	/**
	 * Holds the tag bits this class reads: 1 (commands accepted), 16 (pet present), 32 (pet's
	 * phase), 128 (pop menu layout), 512 and 1024 (attack guide steps), 2048 (restricted menu) and
	 * 4096 (auto fight).
	 */
	BattleAniEngine battleAni;

	/* 战斗命令 */
	Player orderPlayer;
	/**
	 * May be null; isReady then reports false whenever tag 16 says a pet takes part in a local
	 * battle.
	 */
	Player orderPet;

	/* 命令数据缓冲区 */
	Vector planVector = new Vector();

	/* 命令是否初始化 */
	boolean isOrderInit = false;

	/* 是否有效 */
	boolean isEnable = true;

	/* 光标 */
	GameSprite cusorSprite;
	/**
	 * Drawn on every position of the current target set by drawHLights, while cusorSprite marks
	 * only the single cursor position.
	 */
	GameSprite hlightSprite;

	/* 当前光标位置 */
	byte cursor;

	/**
	 * Builds one pop menu entry by cloning the template container. Child event 22 receives icon1,
	 * event 23 receives icon2 and event 24 is the label. The entry's eventType is what
	 * processOrderPopPanel later hands to doMenuAction.
	 */
	private final void addBattleMenu(Vector hotKeyList, GWindow menuWindow,
			GContainer menuItem, int icon1, byte icon2, int textID, int eventType) {
		if (hotKeyList != null) {
			// icon1 is recorded even when it is -1, so the hot-key table stays index-aligned with
			// the entries added to the window.
			hotKeyList.addElement(new Integer(icon1));
		}
		GContainer item = (GContainer) menuItem.getClone();
		GIcon iconObj = (GIcon) item.getJavaChildByEvent(22);
		if (iconObj != null) {
			iconObj.setIconIndex(icon1);
		}
		GIcon icon2Obj = (GIcon) item.getJavaChildByEvent(23);
		if (icon2Obj != null) {
			icon2Obj.setIconIndex(icon2);
		}
		GLabel label = (GLabel) item.getJavaChildByEvent(24);
		if (label != null) {
			// Text ids 148, 149 and 158 belong to the icon-less entries added with icon -1, so
			// their label is stretched to the item's minimum width and centred.
			if (textID == 148 || textID == 149 || textID == 158) {
				label.setW(item.getMinW());
				label.setPos(0, label.getY());
				label.anchor = Graphics.HCENTER | Graphics.VCENTER;
			}
			label.setText(GameText.getText(textID));
		}
		item.setEventType(eventType);
		menuWindow.add(item);
	}

	protected void gotoPopMenu() {

	}

	/**
	 * Rebuilds the pop menu from scratch on each call, and only when initOrderPopUI created it
	 * (tag 128 layout). The item and escape entries, and the entry with event 6 (auto fight in
	 * doMenuAction), appear only in the player's phase. The pet auto toggle appears only when tag
	 * 16 is set, using event 940 when the pet is already on auto and 934 otherwise.
	 */
	public void gotoBattleMenu() {
		if (orderPopUI != null) {
			// Drops any half-finished target choice so the cursor and back button do not stay up
			// behind the menu.
			cleanTargetSelect();
			GWindow menuWindow = (GWindow) orderPopUI.getGWidgetByEventType(20);
			if (menuWindow == null) {
				return;
			}
			GContainer menuItem = (GContainer) orderPopUI.getGWidgetByEventType(21);
			if (menuItem == null) {
				return;
			}

			// Clears the previous round's entries and the minimum height so the window sizes
			// itself to the new entry count, which differs between player and pet phases.
			menuWindow.clear();
			menuWindow.setMinHeight(0);
			Vector hotKeyList = new Vector();
			addBattleMenu(hotKeyList, menuWindow, menuItem, ICON_ATTACK,
					ICON_ATTACK, 89, 2);
			addBattleMenu(hotKeyList, menuWindow, menuItem, ICON_SKILL,
					ICON_SKILL, 90, 3);
			if (!isPetRound()){
				addBattleMenu(hotKeyList, menuWindow, menuItem, ICON_ITEM,
						ICON_ITEM, 91, 4);
			}
			addBattleMenu(hotKeyList, menuWindow, menuItem, ICON_AUTO,
					ORDER_AUTO, 93, 10);
			if (!isPetRound()){
				addBattleMenu(hotKeyList, menuWindow, menuItem, ICON_ESCAPE,
						ICON_ESCAPE, 94, 7);
			}
			addBattleMenu(hotKeyList, menuWindow, menuItem, ICON_STATUS,
					ORDER_NONE, 34, 8);
			addBattleMenu(hotKeyList, menuWindow, menuItem, ICON_SAY,
					ORDER_ESCAPE, 151, 9);
			if (battleAni.isTag(16)) {
				if (isPetAuto()) {
					addBattleMenu(hotKeyList, menuWindow, menuItem,
							-1, ORDER_NONE, 148, 940);
				} else {
					addBattleMenu(hotKeyList, menuWindow, menuItem,
							-1, ORDER_NONE, 149, 934);
				}
			}
			if (!isPetRound()) {
				addBattleMenu(hotKeyList, menuWindow, menuItem,
						-1, ORDER_NONE, 158, 6);
			}
			// Converts the collected Integers into the int table the window needs, in the same
			// order the entries were added.
			int[] hotKeyTable = new int[hotKeyList.size()];
			for (int i = 0; i < hotKeyList.size(); i++) {
				hotKeyTable[i] = ((Integer) hotKeyList.elementAt(i)).intValue();
			}
			menuWindow.setHotKeyTable(hotKeyTable);
			menuWindow.setCatchHotKey(true);
			menuWindow.setFirstFocus();
			orderPopUI.show();
			// closeAllUI comes before addUI so that the pop menu ends up as the only open layer.
			UIHandler.closeAllUI();
			UIHandler.addUI(orderPopUI);
			setAttackMenuGuide2();
		}
	}

	/**
	 * A null plan (for example when encoding threw) is ignored, so neither Battle nor planVector
	 * records anything for that position.
	 */
	private void addPlan(byte playerPosition, byte[] data) {
		if (data != null) {
			this.battle.setPlan(playerPosition, data);
			this.planVector.addElement(data);
		}
	}

	public void cleanPlanVector() {
		this.planVector.removeAllElements();
	}

	/**
	 * 战斗邀请 判断是否和远程玩家准备完成
	 */
	public boolean isRomoteReady() {
		if (planVector == null) {
			return false;
		}

		if (battleAni == null || battle == null) {
			return false;
		}

		if (orderPlayer == null) {
			return false;
		}

		int size = 1;

		if (battleAni.isTag(16)) {
			size = 2;
		}

		return planVector.size() >= size;
	}

	public byte[] getPlanData(int index) {
		// An out-of-range index yields null instead of throwing.
		if (Tool.isArrayIndexOutOfBounds(index, this.planVector)) {
			return null;
		}

		return (byte[]) this.planVector.elementAt(index);
	}

	/**
	 * The player and the pet keep separate order indexes, so each phase resumes its own last
	 * command.
	 */
	void setOrderIndex(byte orderIndex) {
		if (isPetRound()) {
			petOrderIndex = orderIndex;
		} else {
			this.orderIndex = orderIndex;
		}
	}

	protected byte getOrderIndex() {
		return isPetRound() ? petOrderIndex : orderIndex;
	}

	void setOrderInit(boolean isOrderInit) {
		this.isOrderInit = isOrderInit;
	}

	boolean isOrderInit() {
		return isOrderInit;
	}

	/**
	 * 是否为宠物的回合
	 */
	void setPetRound(boolean flag) {
		// Tag 32 is the single switch behind every player/pet accessor in this class. During the
		// pet's phase, event widgets 4, 6 and 7 (item, auto and escape in doMenuAction) are
		// hidden, and they reappear when the flag is cleared.
		battleAni.setTag(32, flag);
		if (orderPanelUI != null) {
			boolean flag1 = !flag;
			GWidget gwidget = orderPanelUI.getGWidgetByEventType(4);
			if (gwidget != null) {
				gwidget.setShow(flag1);
			}

			gwidget = orderPanelUI.getGWidgetByEventType(6);
			if (gwidget != null) {
				gwidget.setShow(flag1);
			}

			gwidget = orderPanelUI.getGWidgetByEventType(7);
			if (gwidget != null) {
				gwidget.setShow(flag1);
			}
		}
	}

	boolean isPetRound() {
		return battleAni.isTag(32);
	}

	/**
	 * A local battle (type 0) is ready once Battle holds the player's plan and, if tag 16 is set,
	 * the pet's plan too. Any other battle type defers to the queued-plan count in isRomoteReady.
	 */
	boolean isReady() {
		if (battle.getType() == 0) {
			if (battleAni == null || battle == null) {
				return true;
			}

			if (orderPlayer == null) {
				return true;
			}

			boolean isHasPet = battleAni.isTag(16);
			if (battle.getPlanData(orderPlayer.position) == null) {
				return false;
			}
			if (isHasPet) {
				if (orderPet == null) {
					return false;
				}

				return battle.getPlanData(orderPet.position) != null;
			}

			return true;
		} else {
			return isRomoteReady();
		}
	}

	/**
	 * Pet auto mode is stored as setting bit 1024 on the player, not on the pet, and
	 * doChangePetAutoHand flips it.
	 */
	boolean isPetAuto() {
		if (orderPlayer == null) {
			return false;
		}

		return orderPlayer.isSettingBit(1024);
	}

	/**
	 * Second tutorial step. It runs only while tag 1024 is set (doMenuAction sets it when attack
	 * is chosen during step 512) and clears the tag so it runs once. It targets the first position
	 * from 0 to 33 that holds a type-2 player with a sprite. The highlight rectangle is centred on
	 * that position and ends at its y. For example, x=100 and w=50 give rectX=75.
	 */
	private final void setAttackTargetGuide() {
		if (targetSelectPanel == null) {
			return;
		}

		if (battleAni == null) {
			return;
		}

		if (!battleAni.isTag(1024)) {
			return;
		}

		battleAni.setTag(1024, false);

		for (int idx = 0; idx < 34; idx++) {
			Player player = battle.getPlayerByPos(idx);
			if (player == null) {
				continue;
			}
			if (player.battleSprite == null) {
				continue;
			}
			if (player.getType() != 2) {
				continue;
			}

			int x = this.battleAni.getPosition(idx, 0);
			int y = this.battleAni.getPosition(idx, 1);

			int w;
			int h;

			// Side-dependent sprite sizes: position data 2 and 0 give the width and height on the
			// left side, 3 and 1 on the right. The extra 30 px widens the touch area.
			if (Battle.isLeftSide(idx)) {
				w = battleAni.getPosData(2) + 30;
				h = battleAni.getPosData(0);
			} else {
				w = battleAni.getPosData(3) + 30;
				h = battleAni.getPosData(1);
			}

			int rectX = x - w / 2;
			int rectY = y - h;

			GameWorld.guideFrame = new MessageFrame(1);
			GameWorld.guideFrame.doUpdateGuide("Nhấn vào đây"
					+ "Tấn công mục tiêu", x, rectY, 4);

			GameWorld.setGuideRect(rectX, rectY, w, h);
			GameWorld.setGuide(6);
			// Only the first matching position gets the guide.
			return;
		}

	}

	/**
	 * First tutorial step in the bottom-panel layout. While tag 512 is set, it points guide 5 at
	 * the attack widget.
	 */
	private final void setAttackMenuGuide1() {
		if (battleAni == null) {
			return;
		}

		if (orderPanelUI == null) {
			return;
		}

		if (!this.battleAni.isTag(512)) {
			return;
		}

		// ORDER_ATTACK + 1 is 2, the attack event type handled by doMenuAction.
		GWidget atkMenu = orderPanelUI.getGWidgetByEventType(ORDER_ATTACK + 1);
		if (atkMenu == null) {
			return;
		}

		GameWorld.guideFrame = new MessageFrame(1);
		GameWorld.guideFrame.doUpdateGuide("Nhấn vào đây"
				+ "Chọn tấn công", atkMenu.getXX() + atkMenu.getW() / 2,
				atkMenu.getYY() + 5, 4);

		GameWorld.setGuideRect(atkMenu.getXX(), atkMenu.getYY(),
				atkMenu.getW(), atkMenu.getH());
		GameWorld.setGuide(5);
	}

	/**
	 * Same guide as setAttackMenuGuide1, but it locates the attack entry inside the pop menu
	 * window (event 20). gotoBattleMenu calls it after that window is rebuilt.
	 */
	private final void setAttackMenuGuide2() {
		if (battleAni == null) {
			return;
		}

		if (orderPopUI == null) {
			return;
		}

		if (!this.battleAni.isTag(512)) {
			return;
		}

		GWindow menuWindow = (GWindow) orderPopUI.getGWidgetByEventType(20);
		if (menuWindow == null) {
			return;
		}

		GWidget atkMenu = menuWindow.getJavaChildByEvent(ORDER_ATTACK + 1);
		if (atkMenu == null) {
			return;
		}

		GameWorld.guideFrame = new MessageFrame(1);
		GameWorld.guideFrame.doUpdateGuide("Nhấn vào đây"
				+ "Chọn tấn công", atkMenu.getXX() + atkMenu.getW() / 2,
				atkMenu.getYY() + 5, 4);

		GameWorld.setGuideRect(atkMenu.getXX(), atkMenu.getYY(),
				atkMenu.getW(), atkMenu.getH());
		GameWorld.setGuide(5);
	}

	/**
	 * Prepares input for the current phase; isOrderInit makes later calls no-ops until doPlanData
	 * or getSequenceList clears it. In auto fight the plans are produced straight away and no menu
	 * is shown. Under tag 2048 no command UI is set up beyond hiding the back button.
	 */
	public void initRoundStartOrder() {
		if (isOrderInit()) {
			return;
		}

		setOrderInit(true);

		checkSkipAnimeGWidgetShow(false);

		if (battleAni.isTag(4096)) {
			this.doAutoFight();
			return;
		} else {
			this.setAttackMenuGuide1();
		}

		updatePlayerHpMpInfo();

		if (battleAni != null
				&& battleAni.isTag(2048)) {
			checkBackGWidgetShow(false);
			return;
		}

		// When the player can no longer act but the pet can, the player receives a type-0 plan (if
		// none exists yet) and the turn jumps directly to the pet's phase.
		if (!this.battle.isValidBattlePlayer(this.orderPlayer)
				&& this.battle.isValidBattlePlayer(this.orderPet)) {
			if (orderPlayer != null) {
                if(this.battle.getPlanData(this.orderPlayer.position)==null){
                    addPlan(orderPlayer.position,getBattlePlanData((byte) 0));
                }
			}

			setPetRound(true);
		}

		if (orderPopUI != null) {
			gotoBattleMenu();
		} else if (getOrderIndex() == ORDER_NONE) {
			initAttackOrder();
		} else if (getOrderIndex() == ORDER_ITEM) {
			initAttackOrder();
		} else {
			// For attack or skill, focus returns to that widget and the target panel is rebuilt.
			// getTargetSelectPanel returns null for a skill with no selection.
			setFoucsGWidgetToOrder(getOrderIndex());
			targetSelectPanel = getTargetSelectPanel();
			if (!isCursorEnable()) {
				initAttackOrder();
			}
		}
	}

	protected void setOrderPet(Player pet) {
		orderPet = pet;
	}

	/**
	 * The unit whose command is being entered: the pet during the pet's phase, otherwise the
	 * player.
	 */
	protected Player getOrderPlayer() {
		return isPetRound() ? orderPet : orderPlayer;
	}

	/**
	 * Always the player, even in the pet's phase; bag access and chat use it for that reason.
	 */
	protected Player getMyPlayer() {
		return orderPlayer;
	}

	protected void setSelectSkill(Skill skill) {
		if (isPetRound()) {
			petSelectSkill = skill;
		} else {
			selectSkill = skill;
		}
	}

	protected Skill getSelectSkill() {
		return isPetRound() ? petSelectSkill : selectSkill;
	}

	protected void setSelectItem(Item item) {
		if (isPetRound()) {
			petSelectItem = item;
		} else {
			selectItem = item;
		}
	}

	protected Item getSelectItem() {
		return isPetRound() ? petSelectItem : selectItem;
	}

	public void setCursor(byte cursor) {
		this.cursor = cursor;
	}

	public byte getCursor() {
		return this.cursor;
	}

	public boolean isCursorEnable() {
		return isEnable;
	}

	/**
	 * Enabled shows cursor animation 0 and disabled shows animation 3; cleanTargetSelect always
	 * re-enables it.
	 */
	public void setCursorEnable(boolean isEnable) {
		this.isEnable = isEnable;
		if (cusorSprite != null) {
			if (isEnable) {
				cusorSprite.setCurAnimation(0, -1);
			} else {
				cusorSprite.setCurAnimation(3, -1);
			}
		}
	}

	/**
	 * Maps attack, skill and item to event types 2, 3 and 4 and focuses that widget. Any other
	 * order is replaced by ORDER_ATTACK in the current phase's index.
	 */
	private void setFoucsGWidgetToOrder(int order) {
		if (orderPanelUI == null) {
			return;
		}
		int eventType;
		switch (order) {
		case ORDER_ATTACK:
			eventType = 2;
			break;
		case ORDER_SKILL:
			eventType = 3;
			break;
		case ORDER_ITEM:
			eventType = 4;
			break;
		default:
			setOrderIndex(ORDER_ATTACK);
			eventType = 2;
			break;
		}
		if (eventType >= 0) {
			GWidget gwidget = orderPanelUI.getGWidgetByEventType(eventType);
			if (gwidget != null) {
				GWindow gwindow = gwidget.getParentWindow();
				if (gwindow != null) {
					gwindow.setFocus(gwidget);
				}
			}
		}
	}

	/**
	 * Starts the cursor on the other side: a unit at position 20 or above aims at 0, and one below
	 * 20 aims at 20. For example, a player at position 3 gets cursor 20.
	 */
	private void initAttackOrder() {
		setFoucsGWidgetToOrder(ORDER_ATTACK);
		Player player = getOrderPlayer();
		if (player != null) {
				setCursor((byte) (player.position >= 20 ? 0 : 20));
				changeOrder(ORDER_ATTACK);
		}
	}

	/**
	 * Copies the real hp/mp into the display fields so the bars show current values before any
	 * damage animation. Nothing is refreshed when orderPlayer is null.
	 */
	private final void updatePlayerHpMpInfo() {
		if (orderPlayer != null) {
			orderPlayer.hpDisplay = orderPlayer.hp;
			orderPlayer.mpDisplay = orderPlayer.mp;
			if (orderPet != null) {
				orderPet.hpDisplay = orderPet.hp;
				orderPet.mpDisplay = orderPet.mp;
			}
			battleAni.updateBattlePlayerInfo((byte) 1);
		}
	}

	/**
	 * battleAni must be assigned before initOrderPopUI and the auto-fight block, because both read
	 * or set its tags.
	 */
	public BattlePanel(BattleAniEngine engine) {
		this.cusorSprite = GameSprite.createBattleEffSprite(1209);
		this.battleAni = engine;
		this.battle = this.battleAni.getBattle();
		this.setCursorEnable(true);
		hlightSprite = GameSprite
				.createBattleEffSprite(1212);
		orderPanelUI = UIHandler
				.createUIFromXML(100);
		if (orderPanelUI != null) {
			orderPanelUI.setListener(this);
			orderPanelUI.show();
		}
		WorldMessage.initWorldShowLocation(orderPanelUI, false);
		initOrderPopUI();

		// The global auto-fight flag carries over into each new battle as tag 4096, so
		// initRoundStartOrder goes straight to doAutoFight.
		if (GameWorld.TAG_IS_AUTO_FIGHT_FLAG) {
			battleAni.setTag(4096, true);
			updateAutoFightText(true);
			UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
		}
		// Set last; checkPetGWidgetShow and isPetAuto return early or false until this holds a
		// player.
		orderPlayer = GameWorld.myPlayer;
	}

	/**
	 * Event 12 is the back button. It is shown while a target panel or a skill/item list is open
	 * and hidden again by cleanTargetSelect.
	 */
	private final void checkBackGWidgetShow(boolean flag) {
		if (orderPanelUI == null) {
			return;
		}
		GWidget gwidget = orderPanelUI.getGWidgetByEventType(12);
		if (gwidget != null) {
			gwidget.setShow(flag);
		}
	}

	/**
	 * Event 932 is the skip-animation control. Event 11319, the cancel-auto control, stays hidden
	 * under tag 2048 and otherwise follows the global auto-fight flag.
	 */
	private final void checkSkipAnimeGWidgetShow(boolean flag) {
		if (orderPanelUI == null) {
			return;
		}
		GWidget gwidget = orderPanelUI.getGWidgetByEventType(932);
		if (gwidget != null) {
			gwidget.setShow(flag);
		}
		gwidget = orderPanelUI.getGWidgetByEventType(11319);
		if (gwidget != null) {
			if (battleAni.isTag(2048)) {
				gwidget.setShow(false);
			} else {
				gwidget.setShow(GameWorld.TAG_IS_AUTO_FIGHT_FLAG);
			}
		}
	}

	/**
	 * Only the visibility of the 11319 control changes, and only when widget 932 exists and is a
	 * GLabel.
	 */
	private final void updateAutoFightText(boolean flag) {
		if (orderPanelUI == null) {
			return;
		}
		GWidget gwidget = orderPanelUI.getGWidgetByEventType(932);
		if (gwidget == null) {
			return;
		}
		if (!(gwidget instanceof GLabel)) {
			return;
		}
		gwidget = orderPanelUI.getGWidgetByEventType(11319);
		if (gwidget == null) {
			return;
		}
		if (battleAni.isTag(2048)) {
			gwidget.setShow(false);
		} else {
			gwidget.setShow(GameWorld.TAG_IS_AUTO_FIGHT_FLAG);
		}
	}

	/**
	 * Event 959 is the exit control handled by doBattleSeeExit. Widget 10 is toggled with it only
	 * in the tag-128 layout.
	 */
	protected void setSeeBattleGwidgetShow(boolean flag) {
		if (orderPanelUI == null) {
			return;
		}
		GWidget gw = orderPanelUI.getGWidgetByEventType(959);
		if (gw != null) {
			gw.setShow(flag);
		}
		if (battleAni.isTag(128)) {
			gw = orderPanelUI.getGWidgetByEventType(10);
			if (gw != null) {
				gw.setShow(flag);
			}
		}
	}

	/**
	 * Exactly one of the two pet toggles shows when a pet is present: 934 while the pet is manual
	 * and 940 while it is on auto. Both are hidden without a pet.
	 */
	protected void checkPetGWidgetShow() {
		if (battleAni == null || orderPlayer == null || orderPanelUI == null) {
			return;
		}
		boolean hasPet = battleAni.isTag(16);
		boolean isPetAuto = isPetAuto();

		GWidget gwidget = this.orderPanelUI.getGWidgetByEventType(934);
		if (gwidget != null) {
			if (hasPet) {
				gwidget.setShow(!isPetAuto);
			} else {
				gwidget.setShow(false);
			}
		}

		gwidget = this.orderPanelUI.getGWidgetByEventType(940);
		if (gwidget != null) {
			if (hasPet) {
				gwidget.setShow(isPetAuto);
			} else {
				gwidget.setShow(false);
			}
		}
	}

	/**
	 * The pop-menu layout is chosen by the XML itself: only a frame container with event type 13
	 * sets tag 128 and creates UI 101. The order panel becomes the pop menu's inner handler.
	 */
	private final void initOrderPopUI() {
		if (orderPanelUI == null) {
			return;
		}
		GContainer container = orderPanelUI.getFrameContainer();
		if (container != null && container.getEventType() == 13) {
			battleAni.setTag(128, true);
			orderPopUI = UIHandler
					.createUIFromXML(101);
			if (orderPopUI != null) {
				orderPopUI.setListener(this);
				orderPopUI.setInnerUIHandler(orderPanelUI);
			}
		}
	}

	public void paint(Graphics g) {
		if (orderPanelUI != null) {
			orderPanelUI.draw(g);
		}
		drawCursor(g);
	}

	/**
	 * Each target position gets the highlight sprite 3 px above its anchor point.
	 */
	public void drawHLights(Graphics g) {
		if (targetSelectPanel == null) {
			return;
		}
		byte[] targetIndex = targetSelectPanel.getTargetPos();
		if (targetIndex == null) {
			return;
		}
		if (hlightSprite == null) {
			return;
		}
		for (int i = 0; i < targetIndex.length; i++) {
			int x = battleAni.getPosition(targetIndex[i], 0);
			int y = battleAni.getPosition(targetIndex[i], 1) - 3;
			hlightSprite.draw(g, x, y);
		}
	}

	/**
	 * Nothing is drawn without an active target panel. The cursor sits CURSOR_OFFSET_Y px above
	 * the unit. Info mode draws every unit's bars and buffs and returns early. Otherwise the
	 * current order's caption is drawn at the bottom centre (tag 128) or at the bottom right above
	 * panel widget 1, whose height defaults to 60.
	 */
	public void drawCursor(Graphics g) {
		if (targetSelectPanel == null) {
			return;
		}

		byte cursor = getCursor();
		int x = this.battleAni.getPosition(cursor, 0);
		int y = this.battleAni.getPosition(cursor, 1);
		cusorSprite.draw(g, x, y - CURSOR_OFFSET_Y);
		if (getOrderIndex() == ORDER_INFO) {
			drawInfoMsg(g, cursor);
			return;
		} else {
			drawCurMsg(g, cursor, x, y, true, false);
		}

		int anchor = Graphics.HCENTER | Graphics.BOTTOM;

		int centerx;
		int centery;
		if (battleAni.isTag(128)) {
			centerx = GameCanvas.SCREEN_HALF_WIDTH;
			centery = GameCanvas.SCREEN_HEIGHT;
		} else {
			int H = 60;
			GWidget gwidget = orderPanelUI.getGWidgetByEventType(1);
			if (gwidget != null) {
				H = gwidget.getH();
			}
			centerx = GameCanvas.SCREEN_WIDTH;
			centery = GameCanvas.SCREEN_HEIGHT - H;
			anchor = Graphics.RIGHT | Graphics.BOTTOM;
		}
		switch (getOrderIndex()) {
		case BattlePanel.ORDER_ATTACK:
			GameView.drawSimpleBorderString(g, 0x2B1906,
					0xFCA103, "Công thường", centerx,
					centery, anchor);
			break;
		case BattlePanel.ORDER_SKILL:
			Skill selectSkill = getSelectSkill();
			String skillName = (selectSkill != null) ? selectSkill.name : "";
			GameView.drawSimpleBorderString(g, 0x2B1906,
					0xFCA103, Utilities.manageString("Kĩ năng-%U",
							skillName), centerx, centery, anchor);
			break;
		case BattlePanel.ORDER_ITEM:
			Item selectItem = getSelectItem();
			String itemName = (selectItem != null) ? selectItem.name : "";

			GameView.drawSimpleBorderString(g, 0x2B1906,
					0xFCA103, Utilities.manageString("Vật phẩm-%U",
							itemName), centerx, centery, anchor);
			break;
		}
	}

	/**
	 * Array indexes are used directly as battle positions, and only the unit under the cursor gets
	 * its name.
	 */
	private final void drawInfoMsg(Graphics g, int cursor) {
		for (int i = 0; i < battle.playerList.length; i++) {
			int x = this.battleAni.getPosition(i, 0);
			int y = this.battleAni.getPosition(i, 1);
			drawCurMsg(g, i, x, y, (i == cursor), true);
		}
	}

	/**
	 * Units that are missing or carry battle status 1 are skipped. Shifting x left by 15 centres
	 * the 30 px bar on the unit. Buff icons of type 25 go on a row above the bar, starting from
	 * the bar's left edge, and all other buffs on the bar's row; each row advances by icon width.
	 */
	private final void drawCurMsg(Graphics g, int cursor, int x, int y,
			boolean isDrawName, boolean isDrawBuff) {
		Player battlePlayer = battle.getPlayerByPos(cursor);

		if (battlePlayer == null || battlePlayer.isBattleStatus(1)) {
			return;
		}

		x -= 15;
		y -= 3;

		int width = x;
		int h = y;
		int w = x;

		if (battlePlayer.hp > 0) {
			int maxHp = battlePlayer.get(29);
			drawBattleBar(g, x, y, 0xFFD329, battlePlayer.hp, maxHp);
			if (isDrawBuff) {
				ImageSet imageset = battleAni.buffSet;
				if (imageset == null) {
					return;
				}
				h -= imageset.getFrameHeight(0) + 1;
				// Status ids run from 1 to 30, with 25 and 26 excluded; getPlayerBufferMsg uses
				// the same range.
				for (int i = 1; i <= 30; i++) {
					if (i == 25
							|| i == 26) {
						continue;
					}
					if (battlePlayer.isBattleStatus(Define
							.getBufferBitValue(i))) {
						int imageIndex = BattleAniEngine.getBufferImageIndex(i);
						if (Define.getBufferType(i) != 25) {
							imageset.drawFrame(g, imageIndex, w, y, 0,
									Graphics.HCENTER | Graphics.BOTTOM);
							w += imageset.getFrameWidth(imageIndex);
						} else {

							imageset.drawFrame(g, imageIndex, width, h, 0,
									Graphics.HCENTER | Graphics.BOTTOM);
							width += imageset.getFrameWidth(imageIndex);
						}
					}
				}
			}
		}
		if (isDrawName) {
			GameView.drawBorderString(g, 0x7670,
					0xD1EBD6, battlePlayer.getName(),
					x + 15, y + 5, Graphics.HCENTER | Graphics.TOP);
		}
	}

	/**
	 * Draws a 30x7 frame, a 28x5 dark inner box and a 26x3 track, then fills 26*value/cap px. For
	 * example, value 50 of cap 100 fills 13 px. Value 1 of cap 100 rounds down to 0 and is bumped
	 * to 1, so a living unit always shows a sliver. cap is a divisor, so callers pass a positive
	 * maximum.
	 */
	public static void drawBattleBar(Graphics g, int x, int y, int barColor,
			int value, int cap) {
		/* 边框 */
		g.setColor(0xF2E0E5);
		g.fillRect(x, y, 30, 7);

		/* 矩形填充区 */
		x++;
		y++;
		int w = 28;
		int h = 5;
		g.setColor(0x3E012E);
		g.fillRect(x, y, w, h);

		int xx = x + 1;
		int yy = y + 1;
		w -= 2;
		h -= 2;

		/* 矩形填充区 */
		int valuew = (w) * value / cap;
		/* 向上取整 */
		if (value > 0 && valuew == 0) {
			valuew = 1;
		}
		g.setColor(0x91424F);
		g.fillRect(xx, yy, w, h);
		/* 血条 */
		g.setColor(barColor);
		g.fillRect(xx, yy, valuew, h);
	}

	private void handlerMousePressed() {

	}

	private void handlerMouseDragged() {

	}

	/**
	 * A coordinate of -1 means no pointer release this frame. The order panel gets first claim on
	 * the tap, and only an unclaimed tap reaches the target panel.
	 */
	private void handlerMouseReleased() {
		int x = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
		int y = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
		if (x == -1 || y == -1) {
			return;
		}
		if (handleOrderPanelMouse(x, y)) {
			return;
		}
		if (targetSelectPanel != null) {
			targetSelectPanel.handlerMouse(x, y);
		}
	}

	/**
	 * Hit-tests the panel's frame container; a hit is dispatched as action 0, which returns
	 * through processLayerAction to processOrderPanel.
	 */
	private final boolean handleOrderPanelMouse(int x, int y) {
		if (orderPanelUI == null) {
			return false;
		}
		GContainer gcontainer = orderPanelUI.getFrameContainer();
		if (gcontainer == null) {
			return false;
		}
		/* 测试层次面板的控件的点击 */
		GWidget gwidget = gcontainer.searchPressGWidget(x, y);
		if (gwidget != null) {
			orderPanelUI.setActionGWidget(gwidget);
			orderPanelUI.notifyLayerAction(0);
			return true;
		}
		return false;
	}

	public void handlerMouse() {
		handlerMousePressed();
		handlerMouseDragged();
		handlerMouseReleased();
	}

	/**
	 * Input while the round animation plays. The soft keys and '*' open the chat room, '#' opens
	 * chat, -7 skips the animation (event 932) and '5' cancels auto fight (event 11319).
	 */
	public void logicAnimePlaying(int key) {
		handlerMouse();
		switch (key) {
		case 42:
		case -6:
			this.doBattleChatRoom();
			break;
		case 35:
			this.doBattleChat();
			break;
		case -7:
			this.doMenuAction(null, 932);
			break;
		case 53:
			this.doMenuAction(null, 11319);
			break;
		}

	}

	/**
	 * While a target panel is open, every nonzero key goes to it. Otherwise '5' calls gotoPopMenu,
	 * and other keys are handled as chat shortcuts followed by target-selection updates.
	 */
	public void logicBattleSee(int key) {
		initRoundStartOrder();
		if (targetSelectPanel != null) {
			if (key != 0) {
				targetSelectPanel.handleKey(key);
				return;
			}
		}

		if (key == 53) {
			gotoPopMenu();
		} else {
			logicRemoteWaiting(key);
			logicTargetSelect();
		}
	}

	public void logicRemoteWaiting(int key) {
		handlerMouse();
		switch (key) {
		case 42:
		case -6:
			this.doBattleChatRoom();
			break;
		case 35:
			this.doBattleChat();
			break;
		}
	}

	/**
	 * True when this client has nothing left to order: the player cannot act, and there is no pet,
	 * or the pet is on auto, or the pet cannot act.
	 */
	private final boolean isRemoteWaitting() {
		if (this.battle.isValidBattlePlayer(this.orderPlayer)) {
			return false;
		}

		return this.orderPet == null || this.isPetAuto()
				|| !this.battle.isValidBattlePlayer(this.orderPet);
	}
	
	/**
	 * A left-side attacker scans positions 20 to 33; any other scans 0 up to getLeftPosNum. The
	 * first valid defender is returned, or the start index if none is valid. For example, an
	 * attacker at 2 with 20 empty and 21 valid gets 21.
	 */
	public int selectAutoFightTarget(Player attPlayer) {
		if (battle == null) {
			return 0;
		}
		int startIndex = 0;
		int endIndex = battle.getLeftPosNum();
		if (Battle.isLeftSide(attPlayer.position)) {
			startIndex = 20;
			endIndex = 34;
		}
		for (int i = startIndex; i < endIndex; i++) {
			Player defPlayer = battle.getPlayerByPos(i);
			if (!battle.isValidBattlePlayer(defPlayer)) {
				continue;
			}
			return i;
		}
		return startIndex;
	}

	/**
	 * Runs only while tag 1 is set and the battle is not waiting on remote input. The player gets
	 * a type-0 plan when unable to act; otherwise it gets its initiative skill or a type-1 attack
	 * on the first valid enemy. The pet gets its initiative skill or a type-0 plan. Existing plans
	 * are left untouched.
	 */
	private final void doAutoFight() {
		if (!this.battleAni.isTag(1)) {
			return;
		}
		if (this.battle.isRemoteWaiting()) {
			return;
		}
		if (this.battle.getType() == 0
				&& !this.battle.isValidBattlePlayer(this.orderPlayer)) {
			return;
		}
		if (this.battle.getPlanData(this.orderPlayer.position) == null) {
			if (!battle.isValidBattlePlayer(this.orderPlayer)) {
				addPlan(this.orderPlayer.position,
						this.getBattlePlanData((byte) 0));
			} else {
				if (!isUseSkillInitiative(orderPlayer)) {
					setCursor((byte) selectAutoFightTarget(orderPlayer));
					addPlan(
							this.orderPlayer.position,
							this.getBattlePlanData((byte) 1));
				}
			}
		}
		if (battleAni.isTag(16)
				&& this.orderPet != null
				&& this.battle.getPlanData(this.orderPet.position) == null
				&& !isUseSkillInitiative(orderPet)) {
			addPlan(this.orderPet.position,
					this.getBattlePlanData((byte) 0));
		}
		updatePlayerHpMpInfo();
		this.doPlanData();
	}

	/**
	 * getBattlePlanData reads the cursor, so the cursor is moved to the AI-chosen target only
	 * while the type-2 plan is encoded and then restored. Returns false, adding nothing, when the
	 * unit has no usable initiative skill.
	 */
	private final boolean isUseSkillInitiative(Player actionPlayer) {
		if (actionPlayer == null) {
			return false;
		}
		Skill skill = actionPlayer
				.getSkillByID(actionPlayer.autoSkillID_Initiative);
		if (skill != null && Skill.isCanUse(actionPlayer, skill, null)) {
			byte oldCursor = getCursor();
			setCursor((byte) this.battle.searchAICursor(actionPlayer,
					skill.area, true));
			addPlan(actionPlayer.position,
					this.getBattlePlanData(
							(byte) 2, (short) skill.id));
			setCursor(oldCursor);
			return true;
		}

		return false;
	}

	/**
	 * In a local battle, once the plan timer reaches zero, each missing plan becomes type 0 and
	 * the round is submitted. In other battles, when isRemoteWaitting holds, the client just marks
	 * remote waiting. Otherwise this runs normal per-frame input.
	 */
	public void logic(int key) {
		if (this.battle.getType() == 0) {
			if (this.battle.getPlanTime() <= 0) {
				if (this.battle.getPlanData(this.orderPlayer.position) == null) {
					addPlan(this.orderPlayer.position,
							this.getBattlePlanData((byte) 0));
				}
				if (this.battleAni.isTag(16)
						&& this.orderPet != null
						&& this.battle.getPlanData(this.orderPet.position) == null) {
					addPlan(this.orderPet.position,
							this.getBattlePlanData((byte) 0));
				}
				updatePlayerHpMpInfo();
				this.doPlanData();
				return;
			}
		} else {
			if (isRemoteWaitting()) {
				updatePlayerHpMpInfo();
				this.battle.setRemoteWaiting(true);
				return;
			}
		}

		initRoundStartOrder();
		handlerMouse();
		handleKey(key);
		logicTargetSelect();
	}

	/**
	 * A finished selection in info mode opens the details and resets the finish flag so the panel
	 * stays open. Any other order is submitted through doOrderAction.
	 */
	private final void logicTargetSelect() {
		if (this.cusorSprite != null) {
			this.cusorSprite.action();
		}
		if (this.hlightSprite != null) {
			this.hlightSprite.action();
		}
		if (this.targetSelectPanel != null) {
			this.targetSelectPanel.logic();
			if (this.targetSelectPanel.isFinshSelect()) {
				byte[] target = this.targetSelectPanel.getTargetPos();
				if (this.getOrderIndex() == BattlePanel.ORDER_INFO) {
					this.doViewPlayerInfo(target);
					this.targetSelectPanel.setFinshSelect(false);
				} else {
					this.doOrderAction(this.getOrderIndex(), target);
				}
			}
		}
	}

	/**
	 * The target panel sees the key first. The left soft key then still reopens the battle menu,
	 * and '#' opens chat.
	 */
	private final void handleKey(int key) {
		if (this.targetSelectPanel != null) {
			this.targetSelectPanel.handleKey(key);
		}

		switch (key) {
		case -6:
			this.gotoBattleMenu();
			break;

		case 35:
			this.doBattleChat();
			break;

		}
	}

	/**
	 * Attack and info build the target panel at once. Skill and item open a list instead, and
	 * processInfoList builds the panel after a choice. Auto sets no panel.
	 */
	public void changeOrder(byte index) {
		this.setOrderIndex(index);
		cleanTargetSelect();
		switch (getOrderIndex()) {
		case BattlePanel.ORDER_ATTACK:
			this.targetSelectPanel = getTargetSelectPanel();
			setAttackTargetGuide();
			break;
		case BattlePanel.ORDER_AUTO:
			break;
		case BattlePanel.ORDER_SKILL:
			// 初始化技能列表面板
			this.initSkillListPanel();
			break;
		case BattlePanel.ORDER_ITEM:
			// 初始化物品列表面板
			this.initItemListPanel();
			break;
		case BattlePanel.ORDER_INFO:
			this.targetSelectPanel = getTargetSelectPanel();
			break;
		}
	}

	/**
	 * Only the first selected position is described, in a message box.
	 */
	public void doViewPlayerInfo(byte[] targetLocation) {
		if (targetLocation == null || targetLocation.length <= 0) {
			return;
		}
		Player targetObj = this.battle.getPlayerByPos(targetLocation[0]);
		if (targetObj == null) {
			return;
		}
		UIHandler.alertMessage("Thông tin nhân vật ",getPlayerDesc(targetObj),6,(byte)0,false);
	}

	public byte[] getBattlePlanData(byte type) {
		return getBattlePlanData(type, (short) -1);
	}

	/**
	 * Plan layout: a type byte, followed for type 1 by the cursor byte; for type 2 by the cursor
	 * and a short skill id (skillId when above 0, otherwise the selected skill); for type 3 by the
	 * cursor and the item slot byte. Types 0 and 4 carry only the type byte. For example,
	 * attacking position 21 gives {1, 21}. Any exception, such as reading a missing selected
	 * skill, yields null.
	 */
	public byte[] getBattlePlanData(byte type, short skillId) {
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream das = new DataOutputStream(bas);
		try {
			das.writeByte(type);
			switch (type) {
			case 2:
				das.writeByte(getCursor());
				if (skillId > 0) {
					das.writeShort(skillId);
				} else {
					das.writeShort(this.getSelectSkill().id);
				}
				break;
			case 3:
				das.writeByte(getCursor());
				das.writeByte(this.getSelectItem().slotPos);
				break;
			case 1:
				das.writeByte(getCursor());
				break;
			}
			return bas.toByteArray();
		} catch (Exception exc) {
			return null;
		} finally {
			Tool.safeCloseOutputStream(bas);
			Tool.safeCloseOutputStream(das);
		}
	}

	/**
	 * Splits the round's result controls into groups of Vectors for playback. A type 31/32 control
	 * starts a new group when its source is on a different side from the previous control's
	 * source. A type 33 control starts one when its target has effect status 16 or 512. Each
	 * control joins the current group. A null control list returns an empty Vector without
	 * resetting anything, and any exception returns null.
	 */
	public Vector getSequenceList() {
		try {
			Vector retList = new Vector();
			if (this.battle.resultControlList == null) {
				return retList;
			}
			byte leftSrcPos = 0;
			Vector sl = null;
			int leftTgtPos = 0;
			for (int idx = 0; idx < this.battle.resultControlList.size(); idx++) {
				Control c = (Control) this.battle.resultControlList
						.elementAt(idx);
				if (c != null) {
					// The previous control's source position, 0 before the first control.
					byte temp = leftSrcPos;
					leftSrcPos = c.byte0;
					leftTgtPos = c.counter;
					switch (c.type) {
					case 31:
					case 32:
						if (!Battle.isSameSide(temp, leftSrcPos)) {
							sl = new Vector();
							retList.addElement(sl);
						}
						break;
					case 33:
						if (Battle.isEffectStatus(leftTgtPos,
								16)
								|| Battle.isEffectStatus(leftTgtPos,
										512)) {
							sl = new Vector();
							retList.addElement(sl);
						}
						break;
					}
					// The first control always opens a group, whatever its type.
					if (sl == null) {
						sl = new Vector();
						retList.addElement(sl);
					}
					sl.addElement(c);
				}
			}
			// Resets the input state for the next round: the target is cleared, UIs are closed,
			// init and pet phase are cleared, and the skip control is shown again. Queued plans
			// are dropped only for non-local battles.
			cleanTargetSelect();
			UIHandler.closeAllUI();
			this.setOrderInit(false);
			this.setPetRound(false);
			if (this.battle.getType() != 0) {
				this.cleanPlanVector();
			}
			checkSkipAnimeGWidgetShow(true);
			return retList;
		} catch (Exception exc) {

		}
		return null;
	}

	public void doBattleRoundLogic() {
		// Round logic must resolve before makeBattleAni builds the animation from its results.
		this.battle.logicRound();// 处理回合
		this.battleAni.makeBattleAni();// 制作回合动画
	}

	/**
	 * Encodes the chosen order for the acting unit, and for item orders removes the bag item once
	 * encoding succeeds. After the player's command, the pet is either given an automatic plan (on
	 * escape, pet auto or pet unable to act) or the turn switches to the pet's phase. In the
	 * latter case isReady is false, so doPlanData only closes UIs and clears isOrderInit, and the
	 * next logic frame sets up the pet's input.
	 */
	public void doOrderAction(byte order, byte[] target) {
		Player player = getOrderPlayer();
		if (player != null) {
			byte[] data = null;
			switch (order) {
			case BattlePanel.ORDER_ATTACK:
				data = getBattlePlanData((byte) 1);
				break;
			case BattlePanel.ORDER_SKILL:
				data = getBattlePlanData((byte) 2);
				break;
			case BattlePanel.ORDER_ITEM:
				data = getBattlePlanData((byte) 3);
				if (data != null) {
					removeBagUseItem(order);
				}
				break;
			case BattlePanel.ORDER_ESCAPE:
				data = getBattlePlanData((byte) 4);
				break;
			}
			addPlan(player.position, data);
			if (!isPetRound()) {
				if (this.orderPet != null) {
					if (order == BattlePanel.ORDER_ESCAPE
							|| isPetAuto()
							|| !this.battle.isValidBattlePlayer(this.orderPet)) {
						if (!this.isUseSkillInitiative(this.orderPet)) {
							this.addPlan(this.orderPet.position,
									this.getBattlePlanData((byte) 0));
						}
					} else {
						setPetRound(true);
					}
				}
			}
			doPlanData();
		}
	}

	/**
	 * The bag is updated here only in non-local battles (type not 0), removing one item from the
	 * selected slot.
	 */
	private final void removeBagUseItem(byte order) {
		if (order == BattlePanel.ORDER_ITEM) {
			Player player = this.getMyPlayer();
			if (player == null) {
				return;
			}
			if(battle.getType()!=0){
				PlayerBag bag=player.bag;
				if(bag!=null){
					Item item=getSelectItem();
					if(item!=null){
						bag.removeBagItemByPos(item.slotPos,1);
					}
				}
			}
		}
	}

	/**
	 * When every needed plan exists, the pet phase is cleared and the round either runs locally
	 * (type 0) or waits on remote input. The stored plans are then cleared from Battle. In every
	 * case UIs close and isOrderInit resets, so the next phase or round is initialised again.
	 */
	private final void doPlanData() {
		cleanTargetSelect();
		if (this.isReady()) {
			this.setPetRound(false);
			switch (this.battle.getType()) {
			case 0:
				this.doBattleRoundLogic();
				break;
			default:
				this.battle.setRemoteWaiting(true);
				break;
			}
			if (this.orderPlayer != null) {
				this.battle.clearPlan(this.orderPlayer.position);
			}
			if (this.orderPet != null) {
				this.battle.clearPlan(this.orderPet.position);
			}
		}
		UIHandler.closeAllUI(); 
		this.setOrderInit(false);
	}

	/**
	 * Lists the player's bag items usable in battle (category 2), even during the pet's phase. The
	 * first five rows get hot keys 0, 1, 2, 3 and 5; later rows get -1. The first item's
	 * description fills the text area, and selections return through processLayerAction.
	 */
	private void initItemListPanel() {
		Player player = getMyPlayer();
		if (player == null) {
			return;
		}
		if (player.bag == null) {
			return;
		}
		Vector item_list = player.bag.getCanUseItemList(2);
		if (item_list == null || item_list.size() == 0) {
			UIHandler
					.alertMessage("Không có vật phẩm có thể dùng",
							"Không có vật phẩm có thể dùng trong chiến đấu!", false);
			return;
		}
		String[] itemNames = GameWorld.getItemNameInfo(item_list, false);
		int[] acts = new int[item_list.size()];
		for (int i = 0; i < item_list.size(); i++) {
			switch (i) {
			case 0:
				acts[i] = 0;
				break;
			case 1:
				acts[i] = 1;
				break;
			case 2:
				acts[i] = 2;
				break;
			case 3:
				acts[i] = 3;
				break;
			case 4:
				acts[i] = 5;
				break;
			default:
				acts[i] = -1;
				break;
			}
		}
		String desc = null;
		Item item = (Item) item_list.elementAt(0);
		if (item != null) {
			desc = item.getDesc(null);
		}
		UIHandler handler = UIHandler.createAreaMessageWin(desc, itemNames, item_list, acts, this, (byte) -1, null);
		if (handler != null) {
			handler.setShowLastLayer(false);
			handler.setInnerUIHandler(this.orderPanelUI);
		}
		checkBackGWidgetShow(true);
	}

	/**
	 * Lists the acting unit's type-3 skills. Unusable skills stay in the list with the reason
	 * appended, and processInfoList blocks choosing them. The title is the first non-null skill's
	 * description.
	 */
	private void initSkillListPanel() {
		Player player = getOrderPlayer();
		if (player == null) {
			return;
		}
		Vector skill_list = Player.getSkillListByType(player.skillList, (byte) 3);
		if (skill_list == null || skill_list.size() == 0) {
			UIHandler.alertMessage(GameText.getText(15),
					GameText.getText(41), false);
			return;
		}
		String title = null;
		String[] skillNames = new String[skill_list.size()];
		int[] acts = new int[skill_list.size()];
		for (int i = 0; i < skill_list.size(); i++) {
			Skill skill = (Skill) skill_list.elementAt(i);
			if (skill == null) {
				continue;
			}
			skillNames[i] = skill.name
					+ "("
					+ Utilities.manageString(GameText
							.getText(177), new StringBuffer()
							.append(skill.level).toString()) + ")";
			StringBuffer msg = new StringBuffer();
			if (!Skill.isCanUse(player, skill, msg)) {
				skillNames[i] += "(" + msg.toString() + ")";
			}
			switch (i) {
			case 0:
				acts[i] = 0;
				break;
			case 1:
				acts[i] = 1;
				break;
			case 2:
				acts[i] = 2;
				break;
			case 3:
				acts[i] = 3;
				break;
			case 4:
				acts[i] = 5;
				break;
			default:
				acts[i] = -1;
				break;
			}
			if (title == null) {
				title = skill.getDesc(false);
			}
		}
		UIHandler handler = UIHandler.createAreaMessageWin(title, skillNames, skill_list, acts, this, (byte) -1, null);
		if (handler != null) {
			handler.setShowLastLayer(false);
			handler.setInnerUIHandler(orderPanelUI);
		}
		checkBackGWidgetShow(true);
	}

	/**
	 * Attack and info use area 0; skill and item use their own area, returning null when nothing
	 * is selected. Creating a panel closes all UIs and shows the back button.
	 */
	private TargetSelectPanel getTargetSelectPanel() {
		TargetSelectPanel p = null;
		switch (getOrderIndex()) {
		case BattlePanel.ORDER_ATTACK:
			p = new TargetSelectPanel(this, (byte) 0);
			break;
		case BattlePanel.ORDER_SKILL:
			Skill skill = getSelectSkill();
			if (skill == null) {
				return null;
			}
			p = new TargetSelectPanel(this, skill.area);
			p.setSelectSkill(skill);
			break;
		case BattlePanel.ORDER_ITEM:
			Item item = getSelectItem();
			if (item == null) {
				return null;
			}
			p = new TargetSelectPanel(this, item.area);
			p.setSelectItem(item);
			break;
		case BattlePanel.ORDER_AUTO:
			break;
		case BattlePanel.ORDER_INFO:
			p = new TargetSelectPanel(this, (byte) 0);
		}

		if (p != null) {
			p.init();

			checkBackGWidgetShow(true);

			UIHandler.closeAllUI();
		}

		return p;
	}

	/**
	 * 清除指定目标
	 */
	public void cleanTargetSelect() {
		// Re-enables the cursor, drops the panel and hides the back button.
		this.setCursorEnable(true);
		this.targetSelectPanel = null;
		checkBackGWidgetShow(false);
	}

	public void processPopMenu(UIHandler uiHandler, int action) {

	}

	/**
	 * Action 0 runs the focused pop-menu entry. For a pet toggle, the label is then rewritten to
	 * match the new state, since doMenuAction has already flipped it.
	 */
	public void processOrderPopPanel(UIHandler uiHandler, int action) {
		if (action == 0) {
			GWindow gwindow = uiHandler.getGWindowByEventType(20);
			if (gwindow != null) {
				GWidget gwidget = gwindow.focusWidget;
				if (gwidget != null) {
					int eventType = gwidget.getEventType();
					doMenuAction(uiHandler, eventType);
					if (eventType == 934 || eventType == 940) {
						if (gwidget instanceof GLinePanel) {
							GLabel label = (GLabel) ((GLinePanel) gwidget)
									.getJavaChildByEvent(24);
							if (label != null) {
								label.setText(isPetAuto() ? GameText.getText(148)
										: GameText.getText(149));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Every event except chat (9) closes the open layers before it is dispatched.
	 */
	private void processOrderPanel(UIHandler uiHandler, int action) {
		if (action == 0) {
			GWidget gwidget = uiHandler.getActionGWidget();
			if (gwidget != null) {
				GWindow gwindow = gwidget.getParentWindow();
				if (gwindow != null) {
					gwindow.setFocus(gwidget);
				}

				int eventType = gwidget.getEventType();
				if (eventType != 9) {
					UIHandler.closeAllUI();
				}
				doMenuAction(uiHandler, eventType);
			}
		}
	}

	/**
	 * Gating comes first. Tag 2048 permits only 8, 9, 10, 932 and 959, and other events clear the
	 * target. Remote waiting permits 8, 9 and 933. Without tag 1, only 8, 9, 932 and 11319 are
	 * permitted. Rejected events return false; handled ones return true.
	 */
	private final boolean doMenuAction(UIHandler uiHandler, int eventType) {
		if (battleAni.isTag(2048)) {
			switch (eventType) {
			case 8:
			case 9:
			case 10:
			case 932:
			case 959:
				break;
			default:
				cleanTargetSelect();
				return false;
			}
		} else if (this.battle.isRemoteWaiting()) {
			if (eventType != 8 && eventType != 9 && eventType != 933) {
				return false;
			}
		} else if (!battleAni.isTag(1)) {
			if (eventType != 9 && eventType != 8 && eventType != 932
					&& eventType != 11319) {
				return false;
			}
		}
		switch (eventType) {
		case 2: /* 普通攻击 */
			// In the tutorial this moves from menu step 512 to target step 1024. Otherwise a
			// second attack press, with an attack target panel already open, confirms the current
			// target instead of rebuilding the panel.
			if (battleAni.isTag(512)) {
				battleAni.setTag(512, false);
				battleAni.setTag(1024, true);
				changeOrder(BattlePanel.ORDER_ATTACK);
			} else {
				if (this.getOrderIndex() == BattlePanel.ORDER_ATTACK
						&& this.isCursorEnable()
						&& this.targetSelectPanel != null) {
					this.targetSelectPanel.setFinshSelect(true);
				} else {
					changeOrder(BattlePanel.ORDER_ATTACK);
				}
			}
			break;
		case 3: /* 技能攻击 */
			changeOrder(BattlePanel.ORDER_SKILL);
			break;
		case 4: /* 使用道具 */
			if (isPetRound()) {
				UIHandler.alertMessage(GameText.getText(15),
						"Trân thú không thể dùng vật phẩm!", false);
				return false;
			}
			changeOrder(BattlePanel.ORDER_ITEM);
			break;
		case 6: /* 自动 */
			if (!battleAni.isTag(4096)) {
				GameWorld.TAG_IS_AUTO_FIGHT_FLAG = true;
				battleAni.setTag(4096, true);
				updateAutoFightText(true);
				this.doAutoFight();
			}
			break;
		case 7: /* 逃跑 */
			if (isPetRound()) {				
				UIHandler.alertMessage(GameText.getText(15),
						"Trân thú không thể chủ động bỏ chạy!", false);
				return false;
			}
			// Escape carries no target, and the player's order index is reset afterwards so the
			// next round starts on attack.
			this.doOrderAction(BattlePanel.ORDER_ESCAPE,null);
			this.setOrderIndex(BattlePanel.ORDER_NONE);
			break;
		case 12:
			gotoBattleMenu();
			break;
		case 10: /* 查看信息 */
			changeOrder(BattlePanel.ORDER_INFO);
			break;
		case 934: /* 宠物开启 */
		case 940: /* 宠物关闭 */
			doChangePetAutoHand();
			break;
		case 8: /* 聊天室信息 */
			this.doBattleChatRoom();
			break;
		case 9: /* 聊天 */
			this.doBattleChat();
			break;
		case 932:
			this.battleAni.closePlayerAnimation();
			this.checkSkipAnimeGWidgetShow(false);
			break;
		case 959:
			this.battleAni.doBattleSeeExit();
			break;
		case 11319:
			if (battleAni.isTag(4096)) {
				battleAni.setTag(4096, false);
				GameWorld.TAG_IS_AUTO_FIGHT_FLAG = false;
				updateAutoFightText(false);
				UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
			}
			break;
		}
		return true;
	}

	/**
	 * Flips pet auto mode. If it turns on during the pet's phase of a live round, the pet's plan
	 * is filled in at once (initiative skill or type 0) and submitted.
	 */
	protected void doChangePetAutoHand() {
		if (orderPlayer == null) {
			return;
		}
		boolean isOpen = !isPetAuto();
		orderPlayer.clearSettingBit(1024);
		if (isOpen) {
			orderPlayer.setSettingBit(1024);
		}
		checkPetGWidgetShow();
		if (this.isPetRound() && this.isPetAuto() && this.orderPet != null
				&& !this.battle.isRemoteWaiting()
				&& this.battleAni.isTag(1)) {
			if (!this.isUseSkillInitiative(this.orderPet)) {
				this.addPlan(this.orderPet.position,
						this.getBattlePlanData((byte) 0));
			}
			this.doPlanData();
		}
	}

	/**
	 * Team members open chat channel 4, everyone else -1; doBattleChat uses the same choice for
	 * the chat form.
	 */
	public void doBattleChatRoom() {
		Player tmp = getMyPlayer();
		if (tmp != null) {
			int type = -1;
			if (tmp.isPlayerTeam()) {
				type = 4;
			}
			UIHandler.createChatMsgUI(type);
		}
	}

	public void doBattleChat() {
		Player tmp = getMyPlayer();
		if (tmp != null) {
			if (tmp.isPlayerTeam()) {
				GameForm.createChatForm(4, false);
			} else {
				GameForm.createChatForm(-1, false);
			}
		}
	}

	/**
	 * Actions 4 and 5 show the focused entry's description and remember it as oldFocusIndex.
	 * Action 0 accepts only the entry last previewed. Tapping a different row first previews it
	 * through action 4, so choosing takes two taps. Skills must pass isCanUse; items are taken
	 * without a check.
	 */
	private void processInfoList(UIHandler uiHandler, int action) {
		GWindow gwindow = (GWindow) uiHandler.getGWidgetByEventType(2);
		if (gwindow == null) {
			return;
		}
		Vector infoList = (Vector) gwindow.getObj();
		if (infoList == null) {
			return;
		}
		Object obj = infoList.elementAt(gwindow.focusIndex);
		if (obj == null) {
			return;
		}
		if (action == 4
				|| action == 5) {
			String hint = "";
			if (obj instanceof Skill) {
				Skill skill = (Skill) obj;
				gwindow.oldFocusIndex = gwindow.focusIndex;
				hint = skill.getDesc(false);
			} else if (obj instanceof Item) {
				Item item = (Item) obj;
				gwindow.oldFocusIndex = gwindow.focusIndex;
				hint = item.getDesc(null);
			}
			UIHandler.updateAreaMessageTextAreaInfo(uiHandler, hint);
		} else if (action == 0) {
			if (obj instanceof Skill) {
				Skill skill = (Skill) obj;
				if (gwindow.focusIndex == gwindow.oldFocusIndex) {
					StringBuffer msg = new StringBuffer();
					if (Skill.isCanUse(getOrderPlayer(), skill, msg)) {
						setSelectSkill(skill);
						targetSelectPanel = getTargetSelectPanel();
						uiHandler.close();
					} else {
						UIHandler.alertMessage(GameText.getText(14),
								msg.toString(), true);
					}
				} else {
					uiHandler.notifyLayerAction(4);
				}
			} else if (obj instanceof Item) {
				Item item = (Item) obj;
				if (gwindow.focusIndex == gwindow.oldFocusIndex) {
					setSelectItem(item);
					targetSelectPanel = getTargetSelectPanel();
					uiHandler.close();
				} else {
					uiHandler.notifyLayerAction(4);
				}
			}
		}
	}

	/**
	 * UI types: 15 is a skill or item list, 16 the pop menu, 100 the order panel and 101 the pop
	 * panel.
	 */
	public void processLayerAction(UIHandler uiHandler, int action) {
		if (uiHandler != null) {
			int uiType = uiHandler.getType();
			switch (uiType) {
			case 15:
				/* 技能列表 */
				this.processInfoList(uiHandler, action);
				break;
			case 16:
				processPopMenu(uiHandler, action);
				break;
			case 100:
				processOrderPanel(uiHandler, action);
				break;
			case 101:
				processOrderPopPanel(uiHandler, action);
				break;
			}
		}
	}

	public void processLayerClose(UIHandler uiHandler) {
		uiHandler.close();
	}

	/**
	 * Builds name and level, HP and MP as current/max (attributes 2/29 and 3/30), the shield
	 * count, status lines and, if present, formation info.
	 */
	public String getPlayerDesc(Player player) {
		StringBuffer buff = new StringBuffer();
		buff.append(player.getName()
				+ "("
				+ Utilities.manageString(
						GameText.getText(177),
						new StringBuffer().append(
								player.getLevel()).toString()) + ")\n");
		buff.append((new StringBuffer()).append("HP: ").append(
				player.get(2)).append("/").append(
				player.get(29)).append("  ").toString());
		buff.append((new StringBuffer()).append("MP: ").append(
				player.get(3)).append("/").append(
				player.get(30)).append("\n").toString());
		buff.append("Hộ thuẫn miễn thương:"
				+ player.keepout_atk_time + "\n");
		buff.append(getPlayerBufferMsg(player));
		if (player.formationSkill != null) {
			buff.append(player.formationSkill.getFormationInfo());
		}
		return buff.toString();
	}

	/**
	 * Active statuses are split into ones the unit was born with (Monster or MyPet with a nonzero
	 * bornStatus containing that bit) and the rest. Each section gets its heading only when it has
	 * lines.
	 */
	private final String getPlayerBufferMsg(Player playerVO) {
		if (playerVO == null) {
			return "";
		}
		String stautsDesc = "";
		String stautsBaseDesc = "";
		for (int id = 1; id <= 30; id++) {
			if (id == 25
					|| id == 26) {
				continue;
			}
			if (playerVO.isBattleStatus(Define.getBufferBitValue(id))) {
				int image_id = BattleAniEngine.getBufferImageIndex(id);
				boolean isInBase = false;
				if (playerVO instanceof Monster) {
					Monster monsterVO = (Monster) playerVO;
					if (monsterVO.bornStatus != 0) {
						if (monsterVO.isBornStatus(Define
								.getBufferBitValue(id))) {
							isInBase = true;
						}
					}
				}
				if (playerVO instanceof MyPet) {
					MyPet myPetVO = (MyPet) playerVO;
					if (myPetVO.bornStatus != 0) {
						if (myPetVO.isBornStatus(Define
								.getBufferBitValue(id))) {
							isInBase = true;
						}
					}
				}

				if (isInBase) {
					stautsBaseDesc += getBufferdescInfo(image_id, id) + "\n";
				} else {
					stautsDesc += getBufferdescInfo(image_id, id) + "\n";
				}
			}
		}

		if (!stautsDesc.trim().equals("")) {
			stautsDesc = "Trạng thái \n" + stautsDesc;
		}
		if (!stautsBaseDesc.trim().equals("")) {
			stautsBaseDesc = "Trạng thái bẩm sinh \n" + stautsBaseDesc;
		}

		String status = stautsDesc + stautsBaseDesc;
		return status;
	}

	/**
	 * An icon followed by the status name in parentheses: green for buff type 25, red otherwise.
	 */
	public static String getBufferdescInfo(int image_index, int status_index) {
		String desc = "";
		desc += PowerString.makeIconString(10, image_index);
		if (Define.getBufferType(status_index) == 25) {
			desc += PowerString.makeColorString("("
					+ Define.getBufferString(status_index) + ")", 0x00ff00);
		} else {
			desc += PowerString.makeColorString("("
					+ Define.getBufferString(status_index) + ")", 0xff0000);
		}
		return desc;
	}
}
