package com.hz.ui;

import java.util.Vector;

import com.hz.actor.Mercenary;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.PlayerCard;
import com.hz.core.Skill;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameText2;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.sprite.GameSprite;

/**
 * Listener of the player info layer (3), the raiders player info layer (127), the pet info layer
 * (52) and the mercenary info layer (62), together with the static fillers those layers are built
 * with. One instance is bound to the player, pet or mercenary the layer shows; it also keeps the
 * attribute points the player has put on the five base attributes but not yet confirmed.
 */
public class PlayerInfoUIAction implements UIListener {

	/**
	 * Cost of taking back allocated attribute points, as sent on entering the world: {money type,
	 * amount, gold}.
	 */
	public static int[] DEL_ARRTIBUTE = { 12, 0, 0 };

	/** Base attribute rows: value labels 24 to 28 show attributes 6 to 10 (str, con, agi, ilt, wis). */
	private static final int BASE_ATTR_NUM = 5;
	/**
	 * Player.get id of str; attribute index i is id 6 + i.
	 */
	private static final int BASE_ATTR_ID = 6;
	/**
	 * Order must match getBaseAttr, addPoints and value labels 24 + i.
	 */
	private static final String[] BASE_ATTR_NAMES = { GameText.STR_ATTR_STR, GameText.STR_ATTR_CON,
			GameText.STR_ATTR_AGI, GameText.STR_ATTR_ILT, GameText.STR_ATTR_WIS };

	/** Derived values listed in the confirm text of an attribute point distribution. */
	private static final int[] CHANGE_IDS = { 29, 30, 36, 37, 38, 39, 40, 41, 42, 48, 49, 53 };
	/**
	 * Read index for index with CHANGE_IDS; the loop runs over CHANGE_IDS.length, so both arrays
	 * need the same length.
	 */
	private static final String[] CHANGE_NAMES = { GameText.STR_CHANGE_ATT_DESC_HPMAX,
			GameText.STR_CHANGE_ATT_DESC_MPMAX, GameText.STR_CHANGE_ATT_DESC_ATK_STR,
			GameText.STR_CHANGE_ATT_DESC_ATK_AGI, GameText.STR_CHANGE_ATT_DESC_ATK_MAGIC,
			GameText.STR_CHANGE_ATT_DESC_DEF_STR, GameText.STR_CHANGE_ATT_DESC_DEF_AGI,
			GameText.STR_CHANGE_ATT_DESC_DEF_MAGIC, GameText.STR_CHANGE_ATT_DESC_DODGE,
			GameText.STR_CHANGE_ATT_DESC_WIL, GameText.STR_CHANGE_ATT_TOUGH, GameText.STR_CHANGE_INSIGHT };

	/** Rows of the attribute tab: the Player.get id and its name, index for index. */
	private static final int[] ATTR_LIST_IDS = { 29, 30, 31, 33, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44,
			45, 46, 48, 49, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 250, 200, 201, 202, 203, 204, 205 };
	/**
	 * 36 names for 36 ids. Id 34 has no row of its own because it is shown in the row of 33.
	 */
	private static final String[] ATTR_LIST_NAMES = { GameText.STR_ATTR_HP, GameText.STR_ATTR_MP,
			GameText.STR_ATTR_SPEED, GameText.STR_ATTR_EQUIP_ATK, GameText.STR_ATTR_ATK_TIME,
			GameText.STR_CHANGE_ATT_DESC_ATK_STR, GameText.STR_CHANGE_ATT_DESC_ATK_AGI,
			GameText.STR_CHANGE_ATT_DESC_ATK_MAGIC, GameText.STR_CHANGE_ATT_DESC_DEF_STR,
			GameText.STR_CHANGE_ATT_DESC_DEF_AGI, GameText.STR_CHANGE_ATT_DESC_DEF_MAGIC,
			GameText.STR_CHANGE_ATT_DESC_DODGE, GameText.STR_ATTR_HIT_RATE, GameText.STR_ATTR_HIT_MAGIC,
			GameText.STR_ATTR_CRITICAL, GameText.STR_ATTR_FORCE_HIT, GameText.STR_ATTR_WIL,
			GameText.STR_ATTR_TOUGH, GameText.STR_ATTR_BLOCK, GameText.STR_ATTR_BRK,
			GameText.STR_ATTR_INSIGHT, GameText.STR_ATTR_DEF_FIELD, GameText.STR_ATTR_BACK,
			GameText.STR_ATTR_MAGIC_BACK, GameText.STR_ATTR_GET_HP, GameText.STR_ATTR_GET_MP,
			GameText.STR_ATTR_MAGIC_PEN, GameText.STR_ATTR_AUTO_HP, GameText.STR_ATTR_AUTO_MP,
			GameText.STR_ATTR_KEEPOUT_ATK_TIME, GameText2.STR_ATTR_IGNORE_BACK,
			GameText2.STR_ATTR_IGNORE_MAGIC_BACK, GameText2.STR_ATTR_IGNORE_BLOCK,
			GameText2.STR_ATTR_IGNORE_INSIGHT, GameText2.STR_ATTR_IGNORE_WIL, GameText2.STR_ATTR_IGNORE_TOUCH };

	/**
	 * Tab pages, one row per tab: {tab event, page widget event, layout the page is loaded from when
	 * the layer does not hold it yet (-1: none)}. The first row is the default page, also shown for
	 * tabs without a row.
	 */
	private static final int[][] PLAYER_PAGES = {
			{ UIHandler.EVENT_PLAYER_INFO_TAB_BASE, UIHandler.EVENT_PLAYER_INFO_MSG_PANEL, -1 },
			{ UIHandler.EVENT_PLAYER_INFO_TAB_ATTR, UIHandler.EVENT_PLAYER_INFO_ATTR_LIST_WINDOW,
					UIHandler.TYPE_PLAYER_INFO_TAB_ATTR_LIST },
			{ UIHandler.EVENT_PLAYER_INFO_TAB_SKILL, UIHandler.EVENT_PLAYER_INFO_SKILL_LIST_PANEL,
					UIHandler.TYPE_PLAYER_INFO_TAB_SKILL_LIST },
			{ UIHandler.EVENT_PLAYER_INFO_TAB_PHOTO, UIHandler.EVENT_PLAYER_INFO_PHOTO_PANEL,
					UIHandler.TYPE_PLAYER_INFO_TAB_PHOTO_LIST } };
	/**
	 * Pet and mercenary layers have only a base page and a skill page.
	 */
	private static final int[][] PET_MER_PAGES = {
			{ UIHandler.EVENT_PET_MER_INFO_TAB_BASE, UIHandler.EVENT_PET_MER_ATTR_PANEL, -1 },
			{ UIHandler.EVENT_PLAYER_INFO_TAB_SKILL, UIHandler.EVENT_PLAYER_INFO_SKILL_LIST_PANEL,
					UIHandler.TYPE_PLAYER_INFO_TAB_SKILL_LIST } };

	/**
	 * Name and value labels inside a row of the attribute and skill lists (the row children of
	 * layout 31).
	 */
	private static final int ROW_NAME = UIHandler.EVENT_PLAYER_INFO_ATTR_LIST_NAME;
	/**
	 * Rows built from the list templates are filled through these two events by setRowText.
	 */
	private static final int ROW_VALUE = UIHandler.EVENT_PLAYER_INFO_ATTR_LIST_VALUE;

	/** waitForTwiceSureUI returns this when the dialog was cancelled. */
	private static final short SURE_CANCEL = 20;

	/**
	 * Also a MyPet or a Mercenary; the type decides which parts are filled.
	 */
	private Player model;

	/** Points put on each base attribute (str, con, agi, ilt, wis) and not yet sent. */
	private final int[] addPoints = new int[BASE_ATTR_NUM];

	/**
	 * Binds the listener to what the layer shows: a player, a pet (MyPet) or a mercenary
	 * (Mercenary), all of which are Player objects.
	 */
	public PlayerInfoUIAction(Player model) {
		this.model = model;
	}

	public void processLayerAction(UIHandler layer, int action) {
		if (layer == null) {
			return;
		}
		switch (action) {
		case ACTION_BACK:
			layer.close();
			return;
		case ACTION_OK:
			doAction(layer);
			return;
		case ACTION_UPDATE_PET_MER:
			refresh(layer);
			// The layer is refilled first, then the list it came from is told.
			notifyMercenaryList(layer, action);
			return;
		case ACTION_DEL_PET_MER:
			// The pet or mercenary is gone: the list it came from drops it and this view closes.
			notifyMercenaryList(layer, action);
			layer.close();
			return;
		case ACTION_SKILL_UPDATE:
		case ACTION_ACHIEVE_TITLE_UPDATE:
		case ACTION_UI_REFLASH:
			refresh(layer);
			return;
		default:
			return;
		}
	}

	public void processLayerClose(UIHandler layer) {
		layer.close();
	}

	/**
	 * Runs the widget that raised ACTION_OK: a tab, a + / - attribute button, the point confirm, a
	 * skill row or skill button, a card button, or an entry of the pet / mercenary menu.
	 */
	private void doAction(UIHandler layer) {
		GWidget widget = layer.getActionGWidget();
		// Without a bound model no action runs.
		if (widget == null || model == null) {
			return;
		}
		int eventType = widget.getEventType();
		GWindow window = widget.getParentWindow();
		int windowType = window != null ? window.getEventType() : -1;
		// The window a widget sits in is checked before its own event, so widgets in these three
		// windows never reach the switch below.
		if (windowType == UIHandler.EVENT_PLAYER_INFO_TAB_WINDOW) {
			// isInit true, so the page of the tapped tab is shown as well.
			update(layer, eventType, true);
			return;
		}
		if (windowType == UIHandler.EVENT_PET_MER_OPER_WINDOW) {
			UIAction.doMerPetMenuButton(model, layer, eventType);
			return;
		}
		if (windowType == UIHandler.EVENT_PLAYER_INFO_PHOTO_CARD_STYLE_WINDOW) {
			doChangeCardStyle(layer, window, widget);
			return;
		}
		switch (eventType) {
		case UIHandler.EVENT_BACK:
			layer.close();
			return;
		case UIHandler.EVENT_PLAYER_INFO_ADD:
		case UIHandler.EVENT_PLAYER_INFO_REDUCE:
			doChangePoint(layer, widget, eventType == UIHandler.EVENT_PLAYER_INFO_ADD);
			return;
		case UIHandler.EVENT_PLAYER_INFO_POINT_ADD_CONFIRM:
			doAddPointConfirm(layer);
			return;
		case UIHandler.EVENT_ALL_SKILL_VIEW:
		case UIHandler.EVENT_ALL_SKILL_DROP:
		case UIHandler.EVENT_ALL_SKILL_LEARN:
		case UIHandler.EVENT_ALL_SKILL_AUTO_SET:
		case UIHandler.EVENT_ALL_SKILL_AUTO_INITIATIVE: {
			Skill skill = getSkill(widget);
			if (skill != null) {
				Skill.doMenuButton(layer, model, skill, eventType);
			}
			return;
		}
		case UIHandler.EVENT_PLAYER_INFO_PHOTO_TITLE_BUTTON:
			KeyUIAction.doKeyCreateCardEvent(UIHandler.EVENT_ALL_PLAYERCARD_TITLE, layer);
			return;
		case UIHandler.EVENT_PLAYER_INFO_PHOTO_BG_BUTTON:
			KeyUIAction.doKeyCreateCardEvent(UIHandler.EVENT_ALL_PLAYERCARD_BACKGROUND, layer);
			return;
		case UIHandler.EVENT_ALL_CARD_VIEW:
		case UIHandler.EVENT_ALL_CARD_MAKE:
		case UIHandler.EVENT_ALL_PLAYERCARD_TITLE:
		case UIHandler.EVENT_ALL_PLAYERCARD_BACKGROUND:
		case UIHandler.EVENT_ALL_PLAYERCARD_STYLE:
		case UIHandler.EVENT_ALL_PLAYERCARD_INFO:
			KeyUIAction.doKeyCreateCardEvent(eventType, layer);
			return;
		default:
			break;
		}
		// A tap on a skill row itself shows the skill with the drop choices the layer allows.
		if (windowType == UIHandler.EVENT_PLAYER_INFO_SKILL_LIST_WINDOW && widget.getObj() instanceof Skill) {
			Skill.doMenuButton(layer, model, (Skill) widget.getObj(), UIHandler.EVENT_ALL_SKILL_DROP);
		}
	}

	/** Refills the layer for its current tab (and its menu, for pets and mercenaries). */
	private void refresh(UIHandler layer) {
		// -1 keeps the focused tab; isInit false leaves the page as it is shown.
		update(layer, -1, false);
	}

	private void update(UIHandler layer, int tab, boolean isInit) {
		switch (layer.getType()) {
		case 3:
			updateDataToPlayerInfoUI(layer, model, tab, isInit);
			break;
		case 127:
			updateDataToRadiersPlayerInfoUI(layer, model, tab, isInit);
			break;
		case 52:
			// The pet menu is built before the info fill and the mercenary menu after it.
			if (model instanceof MyPet) {
				updatePetOpeMenuNew(layer, (MyPet) model);
			}
			updateDataToPetMerInfoUI(layer, model, tab, isInit);
			break;
		case 62:
			updateDataToPetMerInfoUI(layer, model, tab, isInit);
			if (model instanceof Mercenary) {
				updateMerOpeMenu(layer, (Mercenary) model);
			}
			break;
		default:
			break;
		}
	}

	/** Passes a pet / mercenary change on to the mercenary list (61) this view was opened from. */
	private static void notifyMercenaryList(UIHandler layer, int action) {
		UIHandler parent = layer.getParent();
		if (parent != null && parent.getType() == UIHandler.TYPE_MERCENARY_LIST) {
			parent.notifyLayerAction(action);
		}
	}

	/**
	 * + puts one free point on the attribute of the button's row, - takes back one point put there
	 * before. Nothing is sent until the confirm button.
	 */
	private void doChangePoint(UIHandler layer, GWidget button, boolean isAdd) {
		// Only the local player's own info layer (3) distributes points.
		if (!isAddPointUI(layer, model)) {
			return;
		}
		int index = getBaseAttrIndex(layer, button);
		if (index < 0) {
			return;
		}
		if (isAdd) {
			// getFreePoint already subtracts points put but not sent: cp 3 with {2, 1, 0, 0, 0}
			// pending leaves 0, so + does nothing.
			if (getFreePoint(model, addPoints) <= 0) {
				return;
			}
			addPoints[index]++;
		} else {
			// Only pending points can be taken back; confirmed ones cannot.
			if (addPoints[index] <= 0) {
				return;
			}
			addPoints[index]--;
		}
		// Only the attributes and the point controls are redrawn, not the name, bars or sprite.
		updatePlayerBaseUI(layer, model, false, true, true);
		// The first-login guide (layer flag FLAG_IS_ADD_POINT_GUIDE) moves on to the confirm button.
		if (isAdd && layer.isStatusFlag(UIHandler.FLAG_IS_ADD_POINT_GUIDE)) {
			GameWorld.setGuide(GameWorld.GUIDE_ADD_POINT_SURE_SHOW);
		}
	}

	/**
	 * Asks to confirm the distribution, listing how the base and derived values change, then sends
	 * it (message 11003). The reply updates the player; the layer is then refilled.
	 */
	private void doAddPointConfirm(UIHandler layer) {
		if (!isAddPointUI(layer, model)) {
			return;
		}
		// The clone takes the pending points so derived values can be compared; model changes only
		// through the reply to 11003.
		Player after = model.clonePlayer();
		Vector attrs = new Vector();
		StringBuffer desc = new StringBuffer(GameText.STR_CHANGE_ATT_DESC_INFO);
		for (int i = 0; i < BASE_ATTR_NUM; i++) {
			if (addPoints[i] <= 0) {
				continue;
			}
			int id = BASE_ATTR_ID + i;
			after.addValue(id, addPoints[i]);
			// One entry per attribute that received points: {attribute id, points}, both as
			// shorts.
			attrs.addElement(new short[] { (short) id, (short) addPoints[i] });
			desc.append(BASE_ATTR_NAMES[i]).append(": ")
					.append(Player.getAttDesc(model.get(id), after.get(id))).append("\n");
		}
		// With no points put there is no dialog and no message.
		if (attrs.size() <= 0) {
			return;
		}
		for (int i = 0; i < CHANGE_IDS.length; i++) {
			int v1 = model.get(CHANGE_IDS[i]);
			int v2 = after.get(CHANGE_IDS[i]);
			// Derived values that do not change are left out of the text.
			if (v1 != v2) {
				desc.append(CHANGE_NAMES[i]).append(": ").append(Player.getAttDesc(v1, v2)).append("\n");
			}
		}
		short sure = UIHandler.waitForTwiceSureUI(GameText.getText(139),
				Utilities.manageString(GameText.STR_CHANGE_ATT_ASK, desc.toString()));
		// Any answer other than SURE_CANCEL counts as confirmed.
		if (sure == SURE_CANCEL) {
			return;
		}
		// A failed request keeps the pending points, so the player can confirm again.
		if (!MsgHandler.waitForRequest(MsgHandler.createAttrAddMessage(attrs))) {
			return;
		}
		// Cleared only after the request succeeded.
		for (int i = 0; i < BASE_ATTR_NUM; i++) {
			addPoints[i] = 0;
		}
		updatePlayerBaseUI(layer, model, true, true, true);
		if (layer.isStatusFlag(UIHandler.FLAG_IS_ADD_POINT_GUIDE)) {
			// The flag is cleared so a later distribution does not move the guide again.
			layer.setStatusFlag(false, UIHandler.FLAG_IS_ADD_POINT_GUIDE);
			GameWorld.setGuide(GameWorld.GUIDE_ADD_POINT_MESSAGE_SHOW);
		}
	}

	/** A tap on a style of the card style window makes it the card's style (styles count from 1). */
	private static void doChangeCardStyle(UIHandler layer, GWindow window, GWidget widget) {
		UIObject uiObject = layer.getUIObject();
		PlayerCard card = uiObject != null ? uiObject.getPlayerCard() : null;
		if (card == null) {
			return;
		}
		for (int i = 0; i < window.getChildNum(); i++) {
			if (window.getJavaChild(i) == widget) {
				// Child index 0 is style 1; updatePlayerPhotoUI focuses child style - 1.
				card.style = (byte) (i + 1);
				layer.notifyLayerAction(ACTION_UI_REFLASH);
				return;
			}
		}
	}

	/**
	 * Fills the player info layer (3) for a tab: type is the tab event (29 to 34), or -1 to keep
	 * the focused tab. isInit (or a tab given) also shows that tab's page. obj is the player; when
	 * it is not a Player, the player the layer's listener is bound to is used.
	 */
	public static void updateDataToPlayerInfoUI(UIHandler ui, Object obj, int type, boolean isInit) {
		Player player = getModel(ui, obj);
		if (player == null) {
			return;
		}
		try {
			GContainer body = ui.getFrameContainer();
			if (body == null) {
				return;
			}
			// Key navigation reads the player back from the frame.
			body.setObj(player);
			int tab = selectTab(ui, type, UIHandler.EVENT_PLAYER_INFO_TAB_BASE);
			// Asking for a specific tab counts as switching to it.
			boolean newTab = isInit || type >= 0;
			if (newTab) {
				showTabPage(ui, PLAYER_PAGES, tab);
			}
			// Point controls appear only when isAddPointUI holds, which also keeps them off the
			// raiders layer (127).
			updatePlayerBaseUI(ui, player, true, true, isAddPointUI(ui, player));
			switch (tab) {
			case UIHandler.EVENT_PLAYER_INFO_TAB_ATTR:
				updateAttrListUI(ui, player);
				break;
			case UIHandler.EVENT_PLAYER_INFO_TAB_SKILL:
				updateSkillListUI(ui, player, newTab);
				break;
			case UIHandler.EVENT_PLAYER_INFO_TAB_PHOTO:
				updatePlayerPhotoUI(ui, player, newTab);
				break;
			default:
				break;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Fills the raiders player info layer (127): the same tabs as the player info layer, read
	 * only (no point distribution, no skill dropping).
	 */
	public static void updateDataToRadiersPlayerInfoUI(UIHandler ui, Player player, int indexType, boolean isInit) {
		// The read-only state follows from the layer type: isAddPointUI needs type 3.
		updateDataToPlayerInfoUI(ui, player, indexType, isInit);
	}

	/**
	 * Fills the pet (52) or mercenary (62) info layer from obj (a MyPet or a Mercenary) for a tab:
	 * type is the tab event (60 base, 31 skills), or -1 to keep the focused tab.
	 */
	public static void updateDataToPetMerInfoUI(UIHandler ui, Object obj, int type, boolean isInit) {
		Player model = getModel(ui, obj);
		if (model == null) {
			return;
		}
		try {
			GContainer body = ui.getFrameContainer();
			if (body == null) {
				return;
			}
			body.setObj(model);
			int tab = selectTab(ui, type, UIHandler.EVENT_PET_MER_INFO_TAB_BASE);
			boolean newTab = isInit || type >= 0;
			if (newTab) {
				showTabPage(ui, PET_MER_PAGES, tab);
			}
			// Pets and mercenaries never show point controls.
			updatePlayerBaseUI(ui, model, true, true, false);
			if (tab == UIHandler.EVENT_PLAYER_INFO_TAB_SKILL) {
				updateSkillListUI(ui, model, newTab);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Fills the base part of a player / pet / mercenary layer. updateInfo: name, level, job,
	 * country, sprite, hp / mp / exp bars and the pet or mercenary values; updateAttr: the five
	 * base attributes (with the points not yet confirmed); updatePoint: the free points and the
	 * point buttons, which are shown only when true.
	 */
	public static void updatePlayerBaseUI(UIHandler ui, Player player, boolean updateInfo, boolean updateAttr,
			boolean updatePoint) {
		if (ui == null || player == null) {
			return;
		}
		try {
			// Null when the layer's listener is not a PlayerInfoUIAction; the values are then
			// shown without pending points.
			int[] points = getAddPoints(ui);
			if (updateInfo) {
				String levelText = Utilities.manageString(GameText.getText(177), player.getLevel() + "");
				String jobText = Define.getJobString(player.getJob());
				setText(ui, UIHandler.EVENT_PLAYER_INFO_NAME, player.getName());
				setText(ui, UIHandler.EVENT_PLAYER_INFO_ID, player.getClientUid(false));
				setText(ui, UIHandler.EVENT_PLAYER_INFO_LEVEL, levelText);
				setText(ui, UIHandler.EVENT_PLAYER_INFO_JOB, jobText);
				setText(ui, UIHandler.EVENT_PLAYER_INFO_LEVEL_JOB, levelText + jobText);
				setText(ui, UIHandler.EVENT_PLAYER_INFO_LEVEL2,
						Utilities.manageString(GameText.getText(177), player.getLevel2() + ""));
				setText(ui, UIHandler.EVENT_PLAYER_INFO_RACE, Define.getRaceString(player.getRace()));
				setText(ui, UIHandler.EVENT_PLAYER_INFO_RANK, Define.getRankString(player.getCountryRank()));
				String countryName = player.getCountryName();
				setText(ui, UIHandler.EVENT_PLAYER_INFO_COUNTRY_NAME,
						Tool.isNullText(countryName) ? GameText.STR_NO : countryName);
				setText(ui, UIHandler.EVENT_PLAYER_INFO_SP, player.get(5) + "");
				GWidget sprite = ui.getGWidgetByEventType(UIHandler.EVENT_PLAYER_INFO_SPRITE);
				if (sprite instanceof GGameIcon) {
					((GGameIcon) sprite).setSprite(GameSprite.cloneSprite(player.getPlayerSprite()));
				}
				// Max hp is attribute 29 and current hp is attribute 2.
				setBar(ui, UIHandler.EVENT_PLAYER_INFO_HP_BAR, UIHandler.EVENT_PLAYER_INFO_HP_VALUE,
						player.get(29), player.get(2));
				// Max mp is attribute 30 and current mp is attribute 3.
				setBar(ui, UIHandler.EVENT_PLAYER_INFO_MP_BAR, UIHandler.EVENT_PLAYER_INFO_MP_VALUE,
						player.get(30), player.get(3));
				// Exp needed is attribute 1 and current exp is attribute 0.
				setBar(ui, UIHandler.EVENT_PLAYER_INFO_EXP_BAR, UIHandler.EVENT_PLAYER_INFO_EXP_VALUE,
						player.get(1), player.get(0));
				if (player instanceof MyPet) {
					updatePetInfo(ui, (MyPet) player);
				} else if (player instanceof Mercenary) {
					updateMercenaryInfo(ui, (Mercenary) player);
				}
			}
			if (updateAttr) {
				// Shown as base(+bonus), the base including the points not yet confirmed.
				for (int i = 0; i < BASE_ATTR_NUM; i++) {
					// str 10, with bonus 14 and 2 pending, passes 12 and 16 to getAttDesc.
					int add = points != null ? points[i] : 0;
					setText(ui, UIHandler.EVENT_PLAYER_INFO_ATTR_STR + i,
							Player.getAttDesc(getBaseAttr(player, i) + add, player.get(BASE_ATTR_ID + i) + add));
				}
			}
			// Set on every call, so any fill with updatePoint false hides the point panel and the
			// confirm button.
			setShow(ui, UIHandler.EVENT_PLAYER_INFO_POINT_PANEL, updatePoint);
			setShow(ui, UIHandler.EVENT_PLAYER_INFO_POINT_ADD_CONFIRM, updatePoint);
			GWindow attrWindow = ui.getGWindowByEventType(UIHandler.EVENT_PLAYER_INFO_ATTR_WINDOW);
			if (attrWindow != null) {
				// The + / - buttons sit in each attribute row and are shown or hidden row by row.
				for (int i = 0; i < attrWindow.getChildNum(); i++) {
					GWidget row = attrWindow.getJavaChild(i);
					if (row instanceof GContainer) {
						setShow((GContainer) row, UIHandler.EVENT_PLAYER_INFO_ADD, updatePoint);
						setShow((GContainer) row, UIHandler.EVENT_PLAYER_INFO_REDUCE, updatePoint);
					}
				}
			}
			if (updatePoint) {
				// cp less the pending points, so the label counts down as + is pressed.
				setText(ui, UIHandler.EVENT_PLAYER_INFO_POINT, getFreePoint(player, points) + "");
			}
		} catch (Exception e) {
		}
	}

	/** Grade (in its colour), attack type, days of life left, growth values and VIP mark of a pet. */
	private static void updatePetInfo(UIHandler ui, MyPet pet) {
		GWidget grade = ui.getGWidgetByEventType(UIHandler.EVENT_PET_MER_INFO_ATTR_GRADE);
		if (grade instanceof GLabel) {
			((GLabel) grade).setText(Define.getGradeString(pet.grade, true));
			((GLabel) grade).setLabelColor(Define.getGradeColor(pet.grade));
		}
		setText(ui, UIHandler.EVENT_PET_MER_INFO_ATTR_ATKTYPE, Define.getAtkTypeString(pet.atkType));
		setText(ui, UIHandler.EVENT_PET_MER_INFO_ATTR_AGE, Utilities.manageString(GameText.STR_DAY, pet.getPetAge() + ""));
		setText(ui, UIHandler.EVENT_PET_MER_INFO_GROW_LEVEL, String.valueOf(pet.growLevel));
		setText(ui, UIHandler.EVENT_PET_MER_INFO_GROW_RATE, GameWorld.dogetResetItemInfo(pet.grow));
		setText(ui, UIHandler.EVENT_PET_MER_INFO_COMPRE_RATE, GameWorld.dogetResetItemInfo(pet.compre));
		setShow(ui, UIHandler.EVENT_PET_MER_INFO_VIP, pet.getVipLevel() > 0);
	}

	/** Fight type, attack type, details and strength (out of 100) of a mercenary. */
	private static void updateMercenaryInfo(UIHandler ui, Mercenary mer) {
		setText(ui, UIHandler.EVENT_MER_DETAIL_INFO_MONSTER_TYPE, Define.getMercenaryFightString(mer.monstertype));
		setText(ui, UIHandler.EVENT_PET_MER_INFO_ATTR_ATKTYPE, Define.getAtkTypeString(mer.atkType));
		setText(ui, UIHandler.EVENT_MER_DETAIL_INFO, mer.getInfo());
		GWidget strength = ui.getGWidgetByEventType(UIHandler.EVENT_MER_DETAIL_INFO_PANEL_STAT_LEVEL);
		if (strength instanceof GGameBar) {
			((GGameBar) strength).setValue(100, mer.strength);
		}
	}

	/** Attribute tab: one row per derived value, cloned from the row template 36 into window 35. */
	private static void updateAttrListUI(UIHandler ui, Player player) {
		GWindow window = ui.getGWindowByEventType(UIHandler.EVENT_PLAYER_INFO_ATTR_LIST_WINDOW);
		GWidget rowLib = ui.getGWidgetByEventType(UIHandler.EVENT_PLAYER_INFO_ATTR_LIST_CHOICE);
		if (window == null || rowLib == null) {
			return;
		}
		// Focus is read before the rows are rebuilt so the same row can be focused again
		// afterwards.
		int focus = window.focusIndex;
		window.takeAway();
		for (int i = 0; i < ATTR_LIST_IDS.length; i++) {
			int id = ATTR_LIST_IDS[i];
			String value;
			if (id == 33) {
				// weapon damage is shown as its range
				value = player.get(33) + "-" + player.get(34);
			} else {
				value = player.get(id) + "";
			}
			GWidget row = rowLib.getClone();
			// The row keeps its attribute id.
			row.setObj(new Integer(id));
			setRowText(row, ATTR_LIST_NAMES[i], value);
			window.add(row);
		}
		window.show();
		// When there was no focus before (-1), the first row is focused.
		window.setPrevFocus(focus < 0 ? 0 : focus);
	}

	/**
	 * Skill tab: one row per skill of the player (or pet), then per formation of the own character,
	 * cloned from the row template 39 into window 38; each row holds its Skill. The auto-set icon
	 * of a row (11022) is shown for auto skills (type 2) only.
	 */
	private static void updateSkillListUI(UIHandler ui, Player player, boolean reset) {
		GWindow window = ui.getGWindowByEventType(UIHandler.EVENT_PLAYER_INFO_SKILL_LIST_WINDOW);
		GWidget rowLib = ui.getGWidgetByEventType(UIHandler.EVENT_PLAYER_INFO_SKILL_LIST_CHOICE);
		if (window == null || rowLib == null) {
			return;
		}
		int focus = window.focusIndex;
		window.takeAway();
		Vector skills = new Vector();
		// A null skill list adds no rows.
		for (int i = 0; player.skillList != null && i < player.skillList.size(); i++) {
			skills.addElement(player.skillList.elementAt(i));
		}
		// The own character's formations (type 4) follow its skills: Skill.doMenuButton sets the
		// one stood in (11039) or forgets one (a tap on its row).
		for (int i = 0; player == GameWorld.myPlayer && player.formationList != null
				&& i < player.formationList.size(); i++) {
			skills.addElement(player.formationList.elementAt(i));
		}
		for (int i = 0; i < skills.size(); i++) {
			Skill skill = (Skill) skills.elementAt(i);
			if (skill == null || skill.isAddSkill()) {
				continue;
			}
			GWidget row = rowLib.getClone();
			row.setObj(skill);
			setRowText(row, skill.name, Utilities.manageString(GameText.getText(177), skill.level + ""));
			if (row instanceof GContainer) {
				setShow((GContainer) row, UIHandler.EVENT_ALL_SKILL_AUTO_SET, skill.type == 2);
			}
			window.add(row);
		}
		window.show();
		// A newly shown tab, or no previous focus, starts at the first row.
		if (reset || focus < 0) {
			window.setFirstFocus();
		} else {
			window.setPrevFocus(focus);
		}
	}

	/**
	 * Fills the card (photo) page of a player: the player's name and the card's title, background,
	 * signature and style, from the card kept in the layer's UIObject. On the first fill the card is
	 * requested when the layer has none yet.
	 */
	public static void updatePlayerPhotoUI(UIHandler ui, Player player, boolean isInit) {
		if (ui == null || player == null) {
			return;
		}
		try {
			UIObject uiObject = ui.getUIObject();
			if (uiObject == null) {
				return;
			}
			// A player already kept in the UIObject is not replaced.
			if (uiObject.getPlayer() == null) {
				uiObject.setPlayer(player);
			}
			PlayerCard card = uiObject.getPlayerCard();
			// The card is requested only on the first fill, so refreshes without a card do not ask
			// again.
			if (card == null && isInit) {
				card = PlayerCard.doGetPlayerCard(player);
				uiObject.setPlayerCard(card);
			}
			setText(ui, UIHandler.EVENT_PLAYER_INFO_PHOTO_LABEL_NAME, player.getName());
			// The name is set even when there is no card.
			if (card == null) {
				return;
			}
			setText(ui, UIHandler.EVENT_PLAYER_INFO_PHOTO_TITLE_NAME,
					Tool.isNullText(card.title) ? GameText.STR_NO : card.title);
			setText(ui, UIHandler.EVENT_PLAYER_INFO_PHOTO_BG_NAME, PlayerCard.getBgText(card.background));
			setText(ui, UIHandler.EVENT_PLAYER_INFO_PHOTO_CARD_SIGN, card.signature);
			GWindow styleWindow = ui.getGWindowByEventType(UIHandler.EVENT_PLAYER_INFO_PHOTO_CARD_STYLE_WINDOW);
			if (styleWindow != null) {
				for (int i = 0; i < styleWindow.getChildNum(); i++) {
					GWidget style = styleWindow.getJavaChild(i);
					if (style instanceof GLabel) {
						((GLabel) style).setText(PlayerCard.getStyleText(i));
					}
				}
				// card.style counts from 1 (see doChangeCardStyle), so child style - 1 is focused.
				GWidget current = styleWindow.getJavaChild(card.style - 1);
				if (current != null) {
					styleWindow.setFocus(current);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Builds the menu (window 59) of the mercenary info layer: hire in the hiring view (sub type
	 * 0), fight or rest and dismiss for the player's own mercenaries (1, 2), then back.
	 */
	public static void updateMerOpeMenu(UIHandler ui, Mercenary mer) {
		if (ui == null || mer == null) {
			return;
		}
		Vector labels = new Vector();
		Vector events = new Vector();
		short subType = ui.getSubType();
		if (subType == 0) {
			Tool.addChoiceMenu(labels, GameText.getText(80), events, UIHandler.EVENT_ALL_MER_PET_BUY);
		} else if (subType == 1 || subType == 2) {
			// The mercenary is in battle when the player holds one with the same groupId.
			boolean isInBattle = GameWorld.myPlayer != null && GameWorld.myPlayer.getMercenaryById(mer.groupId) != null;
			addFightMenu(labels, events, isInBattle);
			Tool.addChoiceMenu(labels, GameText.getText(81), events, UIHandler.EVENT_ALL_MER_PET_DROP);
		}
		Tool.addChoiceMenu(labels, GameText.getText(4), events, UIHandler.EVENT_BACK);
		fillMenu(ui.getGWindowByEventType(UIHandler.EVENT_PET_MER_OPER_WINDOW), labels, events);
	}

	/**
	 * Builds the menu (window 59) of the pet info layer. The player's own pet in the default view
	 * gets fight / rest, items, the reset and skill stones, rename, seal and release; the pet
	 * composite view gets its two composite entries, a raiders pet its learnable skills. Every pet
	 * gets the pet explanation and back.
	 */
	public static void updatePetOpeMenuNew(UIHandler ui, MyPet pet) {
		if (ui == null || pet == null) {
			return;
		}
		Vector labels = new Vector();
		Vector events = new Vector();
		short subType = ui.getSubType();
		boolean isOwn = pet.owner != null && pet.owner == GameWorld.myPlayer;
		if (subType == UIHandler.SUB_PET_INFO_PETCOMPOSITE) {
			Tool.addChoiceMenu(labels, GameText.STR_PETCOMPOSITE_IMMEDIATELY, events, UIHandler.EVENT_ALL_PETCOMPOSITE_IMMEDIATELY);
			Tool.addChoiceMenu(labels, GameText.STR_PETCOMPOSITE_SELECT_DATA, events, UIHandler.EVENT_ALL_PETCOMPOSITE_SELECT_DATA);
		} else if (subType == UIHandler.SUB_PET_INFO_DEFAULT && isOwn) {
			// Rest is offered only for the pet the player currently has out.
			addFightMenu(labels, events, GameWorld.myPlayer.getPet() == pet);
			Tool.addChoiceMenu(labels, GameText.getText(75), events, UIHandler.EVENT_ALL_MER_PET_ITEM);
			Tool.addChoiceMenu(labels, GameText.STR_PET_RESET, events, UIHandler.EVENT_ALL_MER_PET_ITEM_RESET);
			Tool.addChoiceMenu(labels, GameText.STR_PET_RESET2, events, UIHandler.EVENT_ALL_MER_PET_ITEM_RESET2);
			Tool.addChoiceMenu(labels, GameText.STR_PET_ADD_SKILL, events, UIHandler.EVENT_ALL_MER_PET_ADD_SKILL);
			Tool.addChoiceMenu(labels, GameText.getText(133), events, UIHandler.EVENT_ALL_MER_PET_CHANGE_NAME);
			Tool.addChoiceMenu(labels, GameText2.STR_SEAL, events, 11365);
			Tool.addChoiceMenu(labels, GameText.getText(74), events, UIHandler.EVENT_ALL_MER_PET_DROP);
		} else if (!Tool.isNullText(pet.petraidersinfo)) {
			Tool.addChoiceMenu(labels, GameText.STR_PET_RAIDERS_GRASP, events, 11329);
		}
		Tool.addChoiceMenu(labels, GameText.STR_PET_EXPLAIN, events, UIHandler.EVENT_ALL_MENU_PET_EXPLAIN);
		Tool.addChoiceMenu(labels, GameText.getText(4), events, UIHandler.EVENT_BACK);
		fillMenu(ui.getGWindowByEventType(UIHandler.EVENT_PET_MER_OPER_WINDOW), labels, events);
	}

	/** "Rest" for a pet / mercenary in battle, "Fight" otherwise. */
	private static void addFightMenu(Vector labels, Vector events, boolean isInBattle) {
		if (isInBattle) {
			Tool.addChoiceMenu(labels, GameText.getText(73), events, UIHandler.EVENT_ALL_MER_PET_NOT_FIGHT);
		} else {
			Tool.addChoiceMenu(labels, GameText.getText(72), events, UIHandler.EVENT_ALL_MER_PET_FIGHT);
		}
	}

	/**
	 * Puts the entries on the menu window's labels in order; labels past the last entry are hidden,
	 * entries past the last label are dropped.
	 */
	private static void fillMenu(GWindow menu, Vector labels, Vector events) {
		if (menu == null) {
			return;
		}
		// Entries go by child index, so a child that is not a GLabel takes up an entry's place.
		for (int i = 0; i < menu.getChildNum(); i++) {
			GWidget child = menu.getJavaChild(i);
			if (!(child instanceof GLabel)) {
				continue;
			}
			GLabel label = (GLabel) child;
			if (Tool.isArrayIndexOutOfBounds(i, labels)) {
				label.setShow(false);
				continue;
			}
			label.setShow(true);
			label.setText((String) labels.elementAt(i));
			label.setEventType(((Integer) events.elementAt(i)).intValue());
		}
		// If the focused label was hidden, focus moves to the first shown one.
		if (menu.focusWidget == null || !menu.focusWidget.isShow()) {
			menu.setFirstFocus();
		}
	}

	/**
	 * Focuses tab type in the tab window (when type >= 0) and returns the focused tab's event, or
	 * defaultTab when nothing is focused.
	 */
	private static int selectTab(UIHandler ui, int type, int defaultTab) {
		GWindow tabWindow = ui.getGWindowByEventType(UIHandler.EVENT_PLAYER_INFO_TAB_WINDOW);
		if (tabWindow == null) {
			// Without a tab window, the tab asked for is used as it is.
			return type >= 0 ? type : defaultTab;
		}
		if (type >= 0) {
			GWidget tab = tabWindow.getJavaChildByEvent(type);
			if (tab != null && tab != tabWindow.focusWidget) {
				tabWindow.setFocus(tab);
			}
		}
		if (tabWindow.focusWidget == null) {
			GWidget tab = tabWindow.getJavaChildByEvent(defaultTab);
			if (tab != null) {
				tabWindow.setFocus(tab);
			} else {
				tabWindow.setFirstFocus();
			}
		}
		// The tab actually focused decides which page is filled, not the type asked for.
		return tabWindow.focusWidget != null ? tabWindow.focusWidget.getEventType() : defaultTab;
	}

	/**
	 * Shows the page of tab and hides the other pages. A page the layer does not hold yet is built
	 * from its layout on first use and added to the frame.
	 */
	private static void showTabPage(UIHandler ui, int[][] pages, int tab) {
		GContainer body = ui.getFrameContainer();
		// A tab without a row gets the first page; if several rows match, the last one wins.
		int[] chosen = pages[0];
		for (int i = 0; i < pages.length; i++) {
			if (pages[i][0] == tab) {
				chosen = pages[i];
			}
		}
		GWidget tabWindow = ui.getGWidgetByEventType(UIHandler.EVENT_PLAYER_INFO_TAB_WINDOW);
		for (int i = 0; i < pages.length; i++) {
			// Pages are compared by page event, so the chosen page is never hidden.
			if (pages[i][1] != chosen[1]) {
				setPageShow(body, tabWindow, ui.getGWidgetByEventType(pages[i][1]), false);
			}
		}
		GWidget page = ui.getGWidgetByEventType(chosen[1]);
		if (page == null && chosen[2] >= 0) {
			// The layout is loaded only once; later calls find the page through its event.
			ui.addEventGWidget(UIHandler.createUIFromXML(chosen[2]));
			page = ui.getGWidgetByEventType(chosen[1]);
			if (page != null) {
				body.add(page);
			}
		}
		setPageShow(body, tabWindow, page, true);
		// Lays out the frame again after pages were taken out or added.
		body.show();
	}

	/**
	 * A page placed directly in the frame is taken out of it or put back; a page nested deeper in
	 * the layout is hidden or shown. The frame itself and anything holding the tab window are
	 * left alone.
	 */
	private static void setPageShow(GContainer body, GWidget tabWindow, GWidget page, boolean show) {
		if (page == null || page == body) {
			return;
		}
		// A page that holds the tab window is never hidden, or the tabs would go with it.
		for (GWidget w = tabWindow; w != null; w = w.getParent()) {
			if (w == page) {
				return;
			}
		}
		GContainer parent = page.getParent();
		if (parent == null || parent == body) {
			// Removed before being added back, so the page is never added to the frame twice.
			body.remove(page, false);
			if (show) {
				body.add(page);
			}
		} else {
			page.setShow(show);
		}
	}

	/** The Player in obj, else the one the layer's PlayerInfoUIAction is bound to. */
	private static Player getModel(UIHandler ui, Object obj) {
		if (ui == null) {
			return null;
		}
		if (obj instanceof Player) {
			return (Player) obj;
		}
		UIListener listener = ui.getListener();
		if (listener instanceof PlayerInfoUIAction) {
			return ((PlayerInfoUIAction) listener).model;
		}
		return null;
	}

	private static int[] getAddPoints(UIHandler ui) {
		UIListener listener = ui.getListener();
		if (listener instanceof PlayerInfoUIAction) {
			return ((PlayerInfoUIAction) listener).addPoints;
		}
		return null;
	}

	/** Points are distributed only by the local player in the player info layer. */
	private static boolean isAddPointUI(UIHandler ui, Player player) {
		// Pets, mercenaries and other players never get point distribution.
		return ui != null && ui.getType() == 3 && player != null && player == GameWorld.myPlayer;
	}

	/** Free attribute points (attribute 4) less those put on attributes but not yet sent. */
	private static int getFreePoint(Player player, int[] points) {
		// Free points come from cp.
		int free = player.cp;
		for (int i = 0; points != null && i < points.length; i++) {
			free -= points[i];
		}
		return free;
	}

	/** Unbonused value of base attribute index (0 str, 1 con, 2 agi, 3 ilt, 4 wis). */
	private static int getBaseAttr(Player player, int index) {
		switch (index) {
		case 0:
			return player.str;
		case 1:
			return player.con;
		case 2:
			return player.agi;
		case 3:
			return player.ilt;
		default:
			// Index 4 and any index out of range both give wis.
			return player.wis;
		}
	}

	/**
	 * Base attribute of the row a + / - button sits in: the row holding value label 24 + index,
	 * else the row's position in the attribute window.
	 */
	private static int getBaseAttrIndex(UIHandler ui, GWidget button) {
		GContainer row = button.getParent();
		if (row == null) {
			return -1;
		}
		for (int i = 0; i < BASE_ATTR_NUM; i++) {
			// A row is matched by the value label it holds first, so rows can be in any order.
			if (row.getJavaChildByEvent(UIHandler.EVENT_PLAYER_INFO_ATTR_STR + i) != null) {
				return i;
			}
		}
		GWindow window = ui.getGWindowByEventType(UIHandler.EVENT_PLAYER_INFO_ATTR_WINDOW);
		if (window != null) {
			// Otherwise the row is matched by its position; only the first five children count.
			for (int i = 0; i < window.getChildNum() && i < BASE_ATTR_NUM; i++) {
				if (window.getJavaChild(i) == row) {
					return i;
				}
			}
		}
		return -1;
	}

	/** The Skill of a skill row, or of the row a skill button sits in. */
	private static Skill getSkill(GWidget widget) {
		if (widget.getObj() instanceof Skill) {
			return (Skill) widget.getObj();
		}
		GContainer row = widget.getParent();
		if (row != null && row.getObj() instanceof Skill) {
			return (Skill) row.getObj();
		}
		return null;
	}

	private static void setText(UIHandler ui, int eventType, String text) {
		setText(ui.getGWidgetByEventType(eventType), text);
	}

	private static void setText(GWidget widget, String text) {
		if (widget instanceof GLabel) {
			((GLabel) widget).setText(text);
		} else if (widget instanceof GTextArea) {
			((GTextArea) widget).setText(text);
		}
	}

	/** A list row is either a single label (name and value) or a container with name and value labels. */
	private static void setRowText(GWidget row, String name, String value) {
		if (row instanceof GLabel) {
			((GLabel) row).setText(name + " " + value);
		} else if (row instanceof GContainer) {
			setText(((GContainer) row).getJavaChildByEvent(ROW_NAME), name);
			setText(((GContainer) row).getJavaChildByEvent(ROW_VALUE), value);
		}
	}

	private static void setShow(UIHandler ui, int eventType, boolean show) {
		GWidget widget = ui.getGWidgetByEventType(eventType);
		if (widget != null) {
			widget.setShow(show);
		}
	}

	private static void setShow(GContainer container, int eventType, boolean show) {
		GWidget widget = container.getJavaChildByEvent(eventType);
		if (widget != null) {
			widget.setShow(show);
		}
	}

	/** Sets a bar to cur of max and its label to "cur/max". */
	private static void setBar(UIHandler ui, int barEvent, int valueEvent, int max, int cur) {
		GWidget bar = ui.getGWidgetByEventType(barEvent);
		if (bar instanceof GGameBar) {
			((GGameBar) bar).setValue(max, cur);
		}
		// For example "120/300".
		setText(ui, valueEvent, cur + "/" + max);
	}
}
