/*
 * Keeps the game's shared UI images, sprites and 2D drawing helpers for a MIDP canvas, all as
 * static state. initImage loads fixed image sets and PNGs from "/common/" into fields. getImageSet
 * returns one of those fields, or loads any other id once and caches it in a Hashtable.
 * drawFrameBox builds a panel in layers: nested border fills, a background colour with a gradient,
 * tiled or placed image fragments, corner frames, and an image-edged frame. The pointer methods
 * share state: setPointer cancels the NPC highlight, setPointerNPC hides the pointer sprite, and
 * drawPointerNPC counts the highlight down once per call.
 */
package com.hz.main;

import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.image.ImageSet;
import com.hz.map.GameMap;
import com.hz.sprite.GameSprite;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameView {
	public static final boolean isHScreen = false;

	public static final int IDX_BOTTUN = 0;
	public static final int IDX_BAN = 1;
	public static final int IDX_ATTACH = 4;

	public static final int IDX_HP = 0;
	public static final int IDX_MP = 1;
	public static final int IDX_PROTECT = 2;

	public static final int IDX_ARENA = 4;
	public static final int IDX_CITY = 10;
	public static final int IDX_COUNTRY = 5;
	public static final int IDX_SKYARENA = 5;
	public static final int IDX_BATTLEGROUND = 6;

	public static final int IDX_PERSON_BACK = 0;
	public static final int IDX_LUCK = 11;
	public static final int IDX_PET = 2;

	public static final int IDX_CBOTTON_SELECT_YES = 7;

	public static final int IDX_CBOTTON_SELECT_NO = 8;

	public static final int IDX_CBOTTON_GOBACK = 10;

	public static final int IDX_ENTER_BATTLEGROUND = 0;
	public static final int IDX_KILL_MONSTER = 7;
	public static final int IDX_MONSTER = 8;
	public static final int IDX_TOWER_RED = 8;
	public static final int IDX_TOWER_BLUE = 9;
	public static final int IDX_TOWER_GREEN = 10;
	public static final int IDX_TOWER_NEUTRAL = 14;
	public static final int IDX_STRONGHOLD_RED = 11;
	public static final int IDX_STRONGHOLD_BLUE = 12;
	public static final int IDX_STRONGHOLD_GREEN = 13;
	public static final int IDX_STRONGHOLD_NEUTRAL = 15;
	public static final int IDX_CREATE_BG = 0;

	public static final int CAN_SUBMIT = 0;
	public static final int NOT_CAN_SUBMIT = 1;
	public static final int CAN_ACCEPT = 2;
	public static final int NOT_CAN_ACCEPT = 3;

	public static final int MAP_CAN_SUBMIT = 0;
	public static final int MAP_CAN_ACCEPT = 1;
	public static final int MAP_DIR = 2;
	public static final int MAP_MONSTER = 3;
	public static final int MAP_JUMP = 4;
	public static final int MAP_NOT_CAN_SUB = 5;
	public static final int MAP_RADAR = 6;
	public static final int MAP_NPC = 7;

	public static final int IMAGE_GEN = 0;
	public static final int IMAGE_STAR = 1;
	public static final int IMAGE_SET_STAR_HALF_WIDTH = 16;

	public static final int IDX_LEVEL = 0;
	public static final int IDX_LEVEL1 = 1;
	public static final int IDX_LEVEL2 = 2;
	public static final int IDX_INTEGRAL = 3;
	public static final int IDX_VIP = 6;
	public static final int IDX_TASK = 3;
	public static final int IDX_EXP = 2;
	public static final byte IDX_GM_ICON = 0;

	public static final byte IDX_TEACHER_ICON = 1;

	public static final byte IDX_PHOTO_ICON = 6;

	public static final int IDX_FORTRESS_RED = 5;
	public static final int IDX_FORTRESS_BLUE = 6;
	public static final int IDX_FORTRESS_GREEN = 7;
	public static final int IDX_FORTRESS_NEUTRAL = 4;

	public static final int IDX_UP_FINISH = 0;
	public static final int IDX_UP_LV = 1;

	public static final int IDX_LEFT_ARROW = 0;
	public static final int IDX_RIGHT_ARROW = 1;
	public static final int IDX_RIGHT_ARROW_THREE = 2;
	public static final int IDX_RIGHT_ARROW_SMALL = 3;

	public static final byte IDX_FORMATION_PIC = 6;

	public static final int IDX_STATUS_FIGHT = 3;

	public static final int IDX_TAB_SELECT = 1;
	public static final int IDX_TAB_UN_SELECT = 2;

	public static final int IDX_BAR_UP = 0;

	public static final int IDX_BAR1 = 1;
	public static final int IDX_BAR2 = 2;
	public static final int BAR_WIDTH_2 = 4;
	/**
	 * Not final: initImage replaces 6 with the width of barSet frame IDX_BAR1, so 6 stays in
	 * effect only before loading or when barSet failed to load.
	 */
	public static int BAR_WIDTH = 6;

	public static final int IDX_CORNER_BIG = 4;
	public static final int IDX_CORNER_CIRCLE = 5;
	public static final int IDX_CORNER_FOLLOW = 6;
	public static final int IDX_CORNER_SMALL = 3;

	public static final int IDX_LINE_ICON1 = 3;
	public static final int IDX_LINE_ICON2 = 4;

	public static final int IDX_MONEY1 = 0;
	public static final int IDX_MONEY2 = 1;
	public static final int IDX_MONEY3 = 2;

	public static final int IDX_CORNER_SMALL2 = 9;

	public static final int IDX_POTENTIAL = 9;

	public static Image topViewImg;

	public static Image bottomViewImg;

	public static int topImgHeight;

	public static int bottomImgHeight;

	public static int leftImgWidth;

	public static int rightImgWidth;

	public static int uiMaxWidth;

	public static int uiMaxHeight;

	public static ImageSet barSet;

	/**
	 * Created lazily by getImageSet's default branch and keyed by Integer id. It holds only ids
	 * that are not mapped to a preloaded field.
	 */
	private static Hashtable imageSetMap;

	/**
	 * Maps a key built by Tool.setKeyXY(set, frame) to an offscreen image already tiled with that
	 * frame. It is filled by the public drawBackGround and set to null by clearFillImageMap, so
	 * the next use creates it again.
	 */
	private static Hashtable fillImageMap;

	private static Hashtable alphaImageMap;

	public static ImageSet iconSet;

	public static ImageSet faceImage;

	public static ImageSet moneySet;

	public static ImageSet signSet;

	public static ImageSet formation;

	public static ImageSet formation2;

	public static ImageSet qqsuper;

	public static ImageSet signSetBig;

	public static ImageSet mapSet;

	public static ImageSet smallNumSet;

	public static ImageSet achieveNewNumSet;

	public static ImageSet uiBackgroundSet;

	public static ImageSet gameUpGradeSet;

	public static ImageSet levelSet;

	public static ImageSet starSet;

	public static ImageSet craftsman;

	public static ImageSet waterPipeGame1;

	public static ImageSet waterPipeGame2;

	public static ImageSet battleGround;

	public static ImageSet gmSet;

	public static ImageSet vipLevelSet;

	public static ImageSet hotKeyNumSet;

	public static ImageSet loginLottery;

	public static Image missImg;

	public static Image offsetImg;

	public static Image blockImg;

	public static Image stallImg;

	public static Image fightImg;

	public static Image defaultNpcImg;

	public static ImageSet vipSet;

	public static ImageSet newCreatPlayer;
	public static ImageSet newCreatPlayer1;
	public static ImageSet newCreatPlayer2;
	public static ImageSet newCreatPlayer3;
	public static ImageSet newCreatPlayer4;
	public static ImageSet newCreatPlayer5;
	public static ImageSet newCreatPlayer6;
	public static ImageSet newCreatPlayer7;

	public static ImageSet newEquipPos;
	/**
	 * These ids are passed with "/common/" to ImageSet.createImageSet. IMG_SET_FACE, IMG_SET_SIGN,
	 * IMG_SET_SIGN_LARGE and IMG_SET_MAP are loaded into fields by initImage, but they are not in
	 * getImageSet's switch, so getImageSet loads and caches its own copy for those ids.
	 */
	public static final short IMG_SET_ICON = 1;
	public static final short IMG_SET_FUNCTION_ICON = 8;
	public static final short IMG_SET_VIP = 25;
	public static final short IMG_SET_QQ_DIAMOND = 27;
	public static final short IMG_SET_QQ_SUPER = 29;
	public static final short IMG_SET_VIP_LEVEL = 31;
	public static final short IMG_SET_GM = 26;
	public static final short IMG_SET_STAR = 28;
	public static final short IMG_SET_TEAM_BOSS = 15;
	public static final short IMG_SET_MONEY = 2;
	public static final short IMG_SET_SIGN_LARGE = 11;
	public static final short IMG_SET_SIGN = 3;
	public static final short IMG_SET_BATTLEGROUND = 314;
	public static final short IMG_SET_MAP = 4;
	public static final short IMG_SET_WAR_ICON = 12;
	public static final short IMG_SET_ARENA = 16;
	public static final short IMG_SET_PERSON_BACK = 102;
	public static final short IMG_SET_ATTR_1 = 100;
	public static final short IMG_SET_ATTR_2 = 101;
	public static final short IMG_SET_FORMATION = 312;
	public static final short IMG_SET_FORMATION2 = 313;
	public static final short IMG_SET_FACE = 99;
	public static final short IMG_SET_BAR = 103;
	public static final short IMG_UI_BACKGROUND = 210;
	public static final short IMG_UI_GAMEUPGRADE = 111;
	public static final short IMG_UI_LEVEL = 216;
	public static final short IMG_UI_CRAFTSMAN = 528;
	public static final short IMG_UI_LOGIN_LOTTERY = 310;

	public static final short IMG_SET_NUMBER_BATTLE_DMG = 2000;
	public static final short IMG_SET_NUMBER_BATTLE_ADD = 2001;
	public static final short IMG_SET_NUMBER_BATTLE_MP = 2002;
	public static final short IMG_SET_NUMBER_BATTLE_CRITICAL = 2003;

	public static final short IMG_SET_NUMBER_BATTLE_TIME = 1015;

	public static final short IMG_SET_NUMBER = 1002;
	public static final short IMG_SET_NEW_NUMBER = 516;

	public static final short IMG_SET_HP_WORD = 104;
	public static final short IMG_SET_CREATE_BG = 105;
	public static final short IMG_SET_COMBAT_NUMBER = 238;
	public static final short IMG_WATERPIPEGAME1 = 316;
	public static final short IMG_WATERPIPEGAME2 = 317;
	public static final short IMG_NEWCREATPLAYER = 518;
	public static final short IMG_NEWCREATPLAYER1 = 519;
	public static final short IMG_NEWCREATPLAYER2 = 520;
	public static final short IMG_NEWCREATPLAYER3 = 521;
	public static final short IMG_NEWCREATPLAYER4 = 522;
	public static final short IMG_NEWCREATPLAYER5 = 523;
	public static final short IMG_NEWCREATPLAYER6 = 524;
	public static final short IMG_NEWCREATPLAYER7 = 525;

	public static final short IMG_NEW_EQUIP_POS = 536;

	public static final short IMG_SET_HOT_KEY_NUMBER = 1003;

	public static final short IMG_ID_CREATE_PLAYER = 300;

	static Image mainMenuBack;

	static Image mainTipMenuBack;

	static Image mainTipJin;

	static Image mainTipEnter;

	/**
	 * Format is the one drawFrameBox reads: entry 0 is the inner background colour, later entries
	 * are border colours. drawScrollBar overwrites both entries on every call, so the initial
	 * values are used only until the first call.
	 */
	private static final int[] barColorTable = { 0x160D0D, 0x3F3A32, };

	/**
	 * Used by drawScrollBar2 as the track: one background colour and one one-pixel border in the
	 * same colour.
	 */
	private static final int[] barColorTable2 = { 0x200, 0x200, };
	public static GameSprite lvUPSprite;

	static GameSprite myPlayerPosSprite;

	/**
	 * Holds seven slots, filled in order by initImage from seven sprite ids. drawVipSprite draws
	 * the slot that matches its index argument.
	 */
	static GameSprite[] vipSprite = new GameSprite[7];

	static GameSprite superQQSprite;

	public static GameSprite pointerSprite;
	/**
	 * Number of drawPointerNPC calls the NPC highlight stays armed after setPointerNPC.
	 */
	private final static int POINTER_NPC_COUNTER = 5;

	public static int pointerNpcCounter;

	public static int pointerNpcStartX;

	public static int pointerNpcStartY;

	public static int pointerNpcWidth;

	public static int pointerNpcHeight;

	public static boolean isLoading = false;

	public static boolean forcePaintWorld = true;

	/**
	 * Draws only when index is 0 to 6 and that slot loaded. Any other index, or a null slot, draws
	 * nothing.
	 */
	public static void drawVipSprite(Graphics g, int x, int y, int index) {
		for (int i = 0; i < 7; i++) {
			if (vipSprite[i] != null && index == i) {
				vipSprite[i].draw(g, x, y);
			}
		}
	}

	public static void drawSuperQQSprite(Graphics g, int x, int y) {
		if (superQQSprite != null) {
			superQQSprite.draw(g, x, y);
		}
	}

	/**
	 * Creates a new sprite on each call, replacing any effect still running, with the loop count
	 * set to 1. drawMyPlayerEffect sets lvUPSprite back to null once the motion is no longer
	 * alive.
	 */
	public static void setLevelUPEffect() {
		lvUPSprite = GameSprite.createSprite(1217);
		if (lvUPSprite != null) {
			lvUPSprite.setMotionAlive(true);
			lvUPSprite.setMotionTurnOff(true);
			lvUPSprite.setCurAnimationLoopTime(1);
		}
	}

	/**
	 * Does nothing until initImage has created pointerSprite. It stores the position minus the map
	 * offsets at the time of this call, while drawPointer passes the current offsets to draw. It
	 * also cancels any NPC highlight, so only one kind of pointer is active at a time.
	 */
	public static void setPointer(int x, int y, int animation) {
		if (pointerSprite != null) {
			clearNPCPointer();
			pointerSprite.setSpritePosition(x - GameMap.offsetLeftX, y
					- GameMap.offsetTopY);
			pointerSprite.setMotionAlive(true);
			pointerSprite.setMotionTurnOff(true);
			pointerSprite.setCurAnimation(animation, 1);
		}
	}

	public static void clearNPCPointer() {
		pointerNpcCounter = 0;
	}

	/**
	 * The rectangle is kept in map coordinates, and drawPointerNPC adds the current offsets when
	 * it draws. Arming the counter and hiding the pointer sprite make the highlight the only
	 * active pointer.
	 */
	public static void setPointerNPC(int x, int y, int width, int height) {
		clearPointer();
		pointerNpcStartX = x;
		pointerNpcStartY = y;
		pointerNpcWidth = width;
		pointerNpcHeight = height;
		pointerNpcCounter = POINTER_NPC_COUNTER;
	}

	public static void clearPointer() {
		clearNPCPointer();
		if (pointerSprite != null) {
			pointerSprite.setMotionAlive(false);
		}
	}

	public static void drawPointer(Graphics g) {
		int offX = GameMap.offsetLeftX;
		int offY = GameMap.offsetTopY;
		if (pointerSprite != null) {
			pointerSprite.action();
			pointerSprite.draw(g, offX, offY);
		}
	}

	/**
	 * Each call uses up one count whether or not it draws. The outline is drawn only when
	 * GameCanvas.gCounter is even. With a count of 5, the rectangle can appear on at most those
	 * five calls, on the ones whose counter value is even.
	 */
	public static void drawPointerNPC(Graphics g) {
		if (pointerNpcCounter > 0) {
			pointerNpcCounter--;
			int offX = GameMap.offsetLeftX;
			int offY = GameMap.offsetTopY;
			if ((GameCanvas.gCounter & 0x0001) == 0) {
				g.setColor(0xff0000);
				g.drawRect(pointerNpcStartX + offX, pointerNpcStartY + offY,
						pointerNpcWidth, pointerNpcHeight);
			}
		}
	}

	/**
	 * Drops ids 30 to 35 inclusive from the lazy cache, so the next getImageSet call for one of
	 * them loads it again. Preloaded fields are not affected.
	 */
	public static void clearPlayerCardImageSet() {
		if (imageSetMap == null)
			return;
		for (int i = 30; i <= 35; i++) {
			imageSetMap.remove(new Integer(i));
		}

	}

	public static void clearImageSetMap() {
		if (imageSetMap == null)
			return;
		imageSetMap.clear();
	}

	/**
	 * A negative index returns null. Preloaded ids return their field directly, which is null if
	 * that load failed; the cache is not tried for them. Other ids are loaded once. A null load
	 * result is not cached, so a missing set is requested again on every call.
	 */
	public static ImageSet getImageSet(int index) {
		if (index < 0)
			return null;
		ImageSet imageSet = null;
		switch (index) {
		case IMG_SET_FUNCTION_ICON:
			imageSet = iconSet;
			break;
		case IMG_SET_MONEY:
			imageSet = GameView.moneySet;
			break;
		case IMG_SET_BAR:
			imageSet = GameView.barSet;
			break;
		case IMG_SET_BATTLEGROUND:
			imageSet = GameView.battleGround;
			break;
		case IMG_SET_GM:
			imageSet = gmSet;
			break;
		case IMG_SET_QQ_SUPER:
			imageSet = qqsuper;
			break;
		case IMG_SET_STAR:
			imageSet = starSet;
			break;
		case IMG_SET_VIP:
			imageSet = vipSet;
			break;
		case IMG_SET_VIP_LEVEL:
			imageSet = vipLevelSet;
			break;
		case IMG_SET_NEW_NUMBER:
			imageSet = achieveNewNumSet;
			break;
		case IMG_SET_NUMBER:
			imageSet = smallNumSet;
			break;
		case IMG_SET_FORMATION:
			imageSet = formation;
			break;
		case IMG_SET_FORMATION2:
			imageSet = formation2;
			break;
		case IMG_UI_BACKGROUND:
			imageSet = uiBackgroundSet;
			break;
		case IMG_UI_GAMEUPGRADE:
			imageSet = gameUpGradeSet;
			break;
		case IMG_UI_LEVEL:
			imageSet = levelSet;
			break;
		case IMG_UI_LOGIN_LOTTERY:
			imageSet = loginLottery;
			break;
		case IMG_WATERPIPEGAME1:
			imageSet = waterPipeGame1;
			break;
		case IMG_WATERPIPEGAME2:
			imageSet = waterPipeGame2;
			break;
		case IMG_UI_CRAFTSMAN:
			imageSet = craftsman;
			break;
		case IMG_NEWCREATPLAYER:
			imageSet = newCreatPlayer;
			break;
		case IMG_NEWCREATPLAYER1:
			imageSet = newCreatPlayer1;
			break;
		case IMG_NEWCREATPLAYER2:
			imageSet = newCreatPlayer2;
			break;
		case IMG_NEWCREATPLAYER3:
			imageSet = newCreatPlayer3;
			break;
		case IMG_NEWCREATPLAYER4:
			imageSet = newCreatPlayer4;
			break;
		case IMG_NEWCREATPLAYER5:
			imageSet = newCreatPlayer5;
			break;
		case IMG_NEWCREATPLAYER6:
			imageSet = newCreatPlayer6;
			break;
		case IMG_NEWCREATPLAYER7:
			imageSet = newCreatPlayer7;
			break;
		case IMG_NEW_EQUIP_POS:
			imageSet = newEquipPos;
			break;
		default:
			if (imageSetMap == null) {
				imageSetMap = new Hashtable();
			}
			Integer key = new Integer(index);
			Object object = imageSetMap.get(key);
			if (object != null) {
				imageSet = (ImageSet) object;
			} else {
				imageSet = ImageSet.createImageSet("/common/",
						(short) index);
				if (imageSet != null) {
					imageSetMap.put(key, imageSet);
				}
			}
			break;
		}
		return imageSet;
	}

	/**
	 * Everything runs inside one try block. An exception stops the remaining loads and is
	 * swallowed, so every field after the failing step keeps its previous value. Callers in this
	 * class check these fields for null before use.
	 */
	public static void initImage() {
		try {
			GameView.iconSet = ImageSet.createImageSet(
					"/common/", IMG_SET_FUNCTION_ICON);
			GameView.vipSet = ImageSet.createImageSet(
					"/common/", IMG_SET_VIP);
			GameView.vipLevelSet = ImageSet.createImageSet(
					"/common/", IMG_SET_VIP_LEVEL);
			GameView.qqsuper = ImageSet.createImageSet(
					"/common/", IMG_SET_QQ_SUPER);
			GameView.gmSet = ImageSet.createImageSet("/common/",
					IMG_SET_GM);
			GameView.faceImage = ImageSet.createImageSet(
					"/common/", IMG_SET_FACE);
			GameView.barSet = ImageSet.createImageSet("/common/",
					IMG_SET_BAR);
			GameView.moneySet = ImageSet.createImageSet(
					"/common/", IMG_SET_MONEY);
			GameView.signSet = ImageSet.createImageSet(
					"/common/", IMG_SET_SIGN);
			GameView.signSetBig = ImageSet.createImageSet(
					"/common/", IMG_SET_SIGN_LARGE);
			GameView.mapSet = ImageSet.createImageSet("/common/",
					IMG_SET_MAP);
			GameView.smallNumSet = ImageSet.createImageSet(
					"/common/", IMG_SET_NUMBER);
			GameView.achieveNewNumSet = ImageSet.createImageSet(
					"/common/", IMG_SET_NEW_NUMBER);
			GameView.uiBackgroundSet = ImageSet.createImageSet(
					"/common/", IMG_UI_BACKGROUND);
			GameView.starSet = ImageSet.createImageSet("/common/",
					IMG_SET_STAR);
			GameView.levelSet = ImageSet.createImageSet("/common/",
					IMG_UI_LEVEL);
			GameView.craftsman = ImageSet.createImageSet(
					"/common/", IMG_UI_CRAFTSMAN);
			GameView.gameUpGradeSet = ImageSet.createImageSet(
					"/common/", IMG_UI_GAMEUPGRADE);
			GameView.loginLottery = ImageSet.createImageSet(
					"/common/", IMG_UI_LOGIN_LOTTERY);
			GameView.formation = ImageSet.createImageSet(
					"/common/", IMG_SET_FORMATION);
			GameView.formation2 = ImageSet.createImageSet(
					"/common/", IMG_SET_FORMATION2);
			GameView.battleGround = ImageSet.createImageSet(
					"/common/", IMG_SET_BATTLEGROUND);
			GameView.waterPipeGame1 = ImageSet.createImageSet(
					"/common/", IMG_WATERPIPEGAME1);
			GameView.waterPipeGame2 = ImageSet.createImageSet(
					"/common/", IMG_WATERPIPEGAME2);
			GameView.newCreatPlayer = ImageSet.createImageSet(
					"/common/", IMG_NEWCREATPLAYER);
			GameView.newCreatPlayer1 = ImageSet.createImageSet(
					"/common/", IMG_NEWCREATPLAYER1);
			GameView.newCreatPlayer2 = ImageSet.createImageSet(
					"/common/", IMG_NEWCREATPLAYER2);
			GameView.newCreatPlayer3 = ImageSet.createImageSet(
					"/common/", IMG_NEWCREATPLAYER3);
			GameView.newCreatPlayer4 = ImageSet.createImageSet(
					"/common/", IMG_NEWCREATPLAYER4);
			GameView.newCreatPlayer5 = ImageSet.createImageSet(
					"/common/", IMG_NEWCREATPLAYER5);
			GameView.newCreatPlayer6 = ImageSet.createImageSet(
					"/common/", IMG_NEWCREATPLAYER6);
			GameView.newCreatPlayer7 = ImageSet.createImageSet(
					"/common/", IMG_NEWCREATPLAYER7);
			GameView.newEquipPos = ImageSet.createImageSet(
					"/common/", IMG_NEW_EQUIP_POS);
			if (barSet != null) {
				BAR_WIDTH = barSet.getFrameWidth(IDX_BAR1);
			}

			backIcons = new Image[BACK_ICON_NUM];
			// Loads ic0.png to ic4.png into the slots that getBackIcon serves.
			for (int i = 0; i < backIcons.length; ++i) {
				backIcons[i] = Utilities
						.readPNGFile("/common/" + "ic" + i
								+ ".png");
			}
			fightImg = Utilities.readPNGFile("/common/" + "f"
					+ ".png");
			stallImg = Utilities.readPNGFile("/common/" + "9"
					+ ".png");
			defaultNpcImg = Utilities.readPNGFile("/common/"
					+ "p" + ".png");
			blockImg = Utilities.readPNGFile("/common/"
					+ "block" + ".png");

			missImg = Utilities.readPNGFile("/common/" + "miss"
					+ ".png");

			offsetImg = Utilities.readPNGFile("/common/"
					+ "offset" + ".png");

			topViewImg = Utilities.readPNGFile("/common/" + "v"
					+ 0 + ".png");

			bottomViewImg = Utilities.readPNGFile("/common/"
					+ "v" + 1 + ".png");
			// The heights stay at their previous value (0 at startup) when a view image is
			// missing.
			if (topViewImg != null) {
				topImgHeight = topViewImg.getHeight();
			}
			if (bottomViewImg != null) {
				bottomImgHeight = bottomViewImg.getHeight();
			}
			// The pointer sprite starts hidden. setPointer makes it live, and clearPointer hides
			// it again.
			pointerSprite = GameSprite.createSprite(1216);
			if (pointerSprite != null) {
				pointerSprite.setMotionAlive(false);
			}

			myPlayerPosSprite = GameSprite
					.createSprite(1231);

			int[] spriteIDArray = { 1359, 1360, 1361, 1362, 1363, 1364, 1365 };
			for (int i = 0; i < spriteIDArray.length; i++) {
				vipSprite[i] = GameSprite.createSprite(spriteIDArray[i]);
			}


		} catch (Exception e) {
		}
	}

	public static final int BACK_ICON_NUM = 5;

	public static Image[] backIcons;

	/**
	 * Returns null before initImage has run and for any tp outside 0 to BACK_ICON_NUM - 1.
	 */
	public static Image getBackIcon(int tp) {
		if (backIcons == null || tp < 0 || tp >= backIcons.length)
			return null;
		return backIcons[tp];
	}

	/**
	 * For h above 3 it draws two outlines: one inset by one pixel on every side, and one at full
	 * width but two pixels shorter at top and bottom. Together they cut each corner by one
	 * diagonal pixel.
	 */
	public static void drawArcRect(Graphics g, int x, int y, int w, int h) {
		if (h <= 3) {
			g.drawRect(x, y, w, h);
		} else {
			g.drawRect(x + 1, y + 1, w - 2, h - 2);
			g.drawRect(x, y + 2, w, h - 4);
		}
	}

	/**
	 * Stacks three fills for a stepped corner: full height inset 2 px left and right, inset 1 px
	 * on all sides, then full width inset 2 px top and bottom. For example, with w=10 and h=10 the
	 * first and last rows span x+2 to x+7, and rows 2 to 7 span the full width.
	 */
	public static void fillArcRect(Graphics g, int x, int y, int w, int h) {
		if (h <= 4 || h <= 4) {
			g.fillRect(x, y, w, h);
		} else {
			g.fillRect(x + 2, y, w - 4, h);
			g.fillRect(x + 1, y + 1, w - 2, h - 2);
			g.fillRect(x, y + 2, w, h - 4);
		}
	}

	/**
	 * Two overlapping fills cut a single pixel from each corner. A height of 2 or less is filled
	 * as a plain rectangle.
	 */
	public static void fillArcRect2(Graphics g, int x, int y, int w, int h) {
		if (h <= 2 || h <= 2) {
			g.fillRect(x, y, w, h);
		} else {
			g.fillRect(x, y + 1, w, h - 2);
			g.fillRect(x + 1, y, w - 2, h);
		}
	}

	/**
	 * borderColors[0] is the inner background colour, where -1 means none; later entries are
	 * border colours. Each border colour fills the current rectangle, then the rectangle shrinks
	 * by one pixel per side, so the next fill leaves a one-pixel ring. Example: x=0, w=20 and {bg,
	 * c1, c2} give c1 over 0..19, c2 over 1..18, and bg filling from 2 with width 16.
	 */
	public static void drawFrameBox(Graphics g, int x, int y, int w, int h,
			int[] borderColors, int[] shadeColors, int[] fragments,
			ImageSet alphaImage, int alphaIdx, int fillImage) {
		// A null table draws nothing, not even fragments or corners.
		if (borderColors == null)
			return;
		final int len = borderColors.length;
		if (len > 0) {
			boolean valListLen = false;
			int left = x;
			int top = y;
			int width = w;
			int height = h;
			for (int i = 1; i < len; i++) {
				int color = borderColors[i];
				// A negative entry ends the border colours and shrinks the inner area by two more
				// pixels per side, leaving room for the image frame.
				if (color >= 0) {
					g.setColor(borderColors[i]);
					g.fillRect(left, top, width, height);
					left++;
					top++;
					width -= 2;
					height -= 2;
				} else {
					valListLen = true;
					left += 2;
					top += 2;
					width -= 4;
					height -= 4;
					break;
				}
			}
			// The gradient from shadeColors is drawn only together with a background colour.
			final int bgColor = borderColors[0];
			if (bgColor != -1) {
				fillAlphaRect(g, bgColor, left, top, width, height);
				drawShadeBox(g, left, top, width, height, shadeColors);
			}
			// The first pass draws only a leading tiled-background fragment. Its return value
			// makes the final pass skip that fragment.
			int fillEndIdx = drawFragmentBox(g, left, top, width, height, x, y,
					fragments, 0, true);
			// fillImage is passed as the bottom-corner frame, and alphaIdx as the top-corner
			// frame.
			if (alphaImage != null) {
				drawBoxCorner(g, left, top, width, height, alphaImage, alphaIdx,
						fillImage);
			}
			// Reads the image frame from the table: the set id is the negation of entry 1, entries
			// 2 to 4 are the top-corner, side and top-edge frames, and entries 5 to 7 optionally
			// give the bottom-corner, lower-side and bottom-edge frames. Without them, the entries
			// from 2 to 4 are used again. The frame is drawn on the outer x, y, w, h.
			if (valListLen && borderColors.length >= 5) {
				int imageId = -borderColors[1];
				int topIdx = borderColors[2];
				int midIdx = borderColors[3];
				int botIdx = borderColors[4];
				int midTop = topIdx;
				int midBottom = midIdx;
				int botBottom = botIdx;
				if (borderColors.length >= 8) {
					midTop = borderColors[5];
					midBottom = borderColors[6];
					botBottom = borderColors[7];
				}
				drawImageBox(g, x, y, w, h, imageId, topIdx, midIdx, botIdx,
						midTop, midBottom, botBottom);
			}
			// Placed fragments are drawn last so that they sit on top of the borders and the
			// frame.
			drawFragmentBox(g, left, top, width, height, x, y, fragments,
					fillEndIdx, false);
		}
	}

	// Each fragment takes six ints: image set, frame, x offset, y offset,
	// transform and anchor; a negative anchor marks a tiled background.
	private static final int drawFragmentBox(Graphics g, int left, int top,
			int width, int height, int boxX, int boxY, int[] fragments, int idx,
			boolean justBackGround) {
		if (fragments == null) {
			return 0;
		}
		try {
			final int fLen = fragments.length;
			// The five post-increments inside the body plus the loop's own increment move idx
			// forward by exactly six ints per fragment.
			for (; idx < fLen; idx++) {
				int setIdx = fragments[idx++];
				int frameIdx = fragments[idx++];
				int xoff = fragments[idx++];
				int yoff = fragments[idx++];
				int trans = fragments[idx++];
				int alpha = fragments[idx];
				// In background mode only the first fragment is examined. It returns the index
				// just past that fragment when the fragment is a tiled background, otherwise 0, so
				// the full pass starts from the beginning.
				if (justBackGround) {
					if (alpha < 0) {
						drawBackGround(g, left, top, width, height, setIdx,
								frameIdx);
						return idx + 1;
					}
					return 0;
				} else {
					// Tiled backgrounds fill the inner area. Placed frames are offset from the
					// outer box origin boxX, boxY, and the last int is passed as drawFrame's final
					// argument.
					if (alpha < 0) {
						drawBackGround(g, left, top, width, height, setIdx,
								frameIdx);
					} else {
						ImageSet is = getImageSet(setIdx);
						if (is != null) {
							is.drawFrame(g, frameIdx, boxX + xoff, boxY + yoff,
									trans, alpha);
						}
					}
				}
			}
			// Reached only in full mode after every fragment. Any exception, for example a table
			// whose length is not a multiple of six, is swallowed and gives 0.
			return fLen;
		} catch (Exception e) {
		}
		return 0;
	}

	public static void drawImageBox(Graphics g, int x, int y, int w, int h,
			int barId, int idx, int hMiddleFrame, int topHFrame,
			int topHMidFrame, int hMidFrameBottom, int bottomHFrame) {
		// Parameters are used by position, not by name: idx is the top-corner frame, topHMidFrame
		// the bottom-corner frame, topHFrame and bottomHFrame the top and bottom edge tiles,
		// hMiddleFrame the side tile for the upper half and hMidFrameBottom the side tile for the
		// lower half. The anchor values 20, 24, 36 and 40 equal Graphics TOP|LEFT, TOP|RIGHT,
		// BOTTOM|LEFT and BOTTOM|RIGHT.
		ImageSet is = getImageSet(barId);
		if (is != null) {
			final int right = x + w;
			final int bottom = y + h;
			final int midH = y + (h >> 1);
			final int clipX = g.getClipX();
			final int clipY = g.getClipY();
			final int clipW = g.getClipWidth();
			final int clipH = g.getClipHeight();
			int wf = is.getFrameWidth(topHFrame);
			if (wf > 0) {
				// Edge tiles start at x but are clipped 8 px in from each end, leaving the corners
				// to drawBoxCorner. clipRect intersects with the caller's clip, and the saved clip
				// is restored afterward.
				g.clipRect(x + 8, y, w - 16, h);
				for (int i = x; i < right; i += wf) {
					is.drawFrame(g, topHFrame, i, y, 0, 20);
					is.drawFrame(g, bottomHFrame, i, bottom, 2, 36);
				}
				g.setClip(clipX, clipY, clipW, clipH);
			}
			int hf = is.getFrameHeight(hMiddleFrame);

			if (hf > 0) {
				g.clipRect(x, y + 8, w, h - 16);
				int idy = hMiddleFrame;
				int dy = y;
				for (; dy < bottom; dy += hf) {
					// When a tile would start at or past the midline, the loop moves that tile
					// back to the midline and switches to the lower-half frame. Setting
					// hMiddleFrame to -1 stops the switch from happening again. Example: y=0,
					// h=100 and tile height 30 give tiles at 0 and 30, then the lower frame at 50
					// and 80.
					if (idy == hMiddleFrame && dy >= midH) {
						dy = midH;
						idy = hMidFrameBottom;
						hMiddleFrame = -1;
					}
					is.drawFrame(g, idy, x, dy, 0, 20);
					is.drawFrame(g, idy, right, dy, 1, 24);
				}
				g.setClip(clipX, clipY, clipW, clipH);
			}
			drawBoxCorner(g, x, y, w, h, is, idx, topHMidFrame);
		}
	}

	/**
	 * Returns early for an empty area or a missing set. The first request for a set and frame
	 * builds a w-by-h offscreen image tiled by the private overload and caches it. Later requests
	 * only copy that image onto g.
	 */
	public static void drawBackGround(Graphics g, int x, int y, int w, int h,
			int iset, int ibg) {
		if (w <= 0 || h <= 0)
			return;
		ImageSet is = getImageSet(iset);
		if (is == null)
			return;
		if (fillImageMap == null) {
			fillImageMap = new Hashtable();
		}
		// Cache key is built from set and frame. A cached tile image is reused only while it is at
		// least as large as the requested area. Otherwise it is rebuilt at the new size, and a
		// smaller later request then draws the larger image clipped to the requested area.
		Integer key = new Integer(Tool.setKeyXY(iset, ibg));
		Object object = fillImageMap.get(key);
		Image bgImg = null;
		if (object != null) {
			bgImg = (Image) object;
			if (bgImg == null || w > bgImg.getWidth() || h > bgImg.getHeight()) {
				System.gc();
				bgImg = Image.createImage(w, h);
				fillImageMap.put(key, bgImg);
				drawBackGround(bgImg.getGraphics(), 0, 0, w, h, is, ibg);
			}
			int clipX = g.getClipX();
			int clipY = g.getClipY();
			int clipW = g.getClipWidth();
			int clipH = g.getClipHeight();
			g.clipRect(x, y, w, h);
			g.drawImage(bgImg, x, y, 0);
			g.setClip(clipX, clipY, clipW, clipH);
		} else {
			System.gc();
			bgImg = Image.createImage(w, h);
			fillImageMap.put(key, bgImg);
			drawBackGround(bgImg.getGraphics(), 0, 0, w, h, is, ibg);
			g.drawImage(bgImg, x, y, 0);
		}
	}

	/**
	 * The last parameter is a frame index despite its name. Tiles are drawn row by row from the
	 * top-left, and the clip trims the last column and row. Example: w=50 with 16-px tiles puts
	 * tiles at offsets 0, 16, 32 and 48, then moves to the next row. The check for frame sizes
	 * above 0 keeps the loop from never ending.
	 */
	private static final void drawBackGround(Graphics g, int x, int y, int w,
			int h, ImageSet is, int iset) {
		if (is == null)
			return;
		int right = x + w;
		int bottom = y + h;
		int wf = is.getFrameWidth(iset);
		int hf = is.getFrameHeight(iset);
		if (wf > 0 && hf > 0) {
			int clipX = g.getClipX();
			int clipY = g.getClipY();
			int clipW = g.getClipWidth();
			int clipH = g.getClipHeight();
			g.clipRect(x, y, w, h);
			int dx = x;
			int dy = y;
			while (dy < bottom) {
				is.drawTopLeftFrame(g, iset, dx, dy);
				dx += wf;
				if (dx >= right) {
					dx = x;
					dy += hf;
				}
			}
			g.setClip(clipX, clipY, clipW, clipH);
		}
	}

	/**
	 * is must not be null. The drawFrameBox and drawImageBox call sites check it first. A negative
	 * frame index skips that pair. The right-hand copy of each pair uses a different transform
	 * value and a right-side anchor.
	 */
	public static final void drawBoxCorner(Graphics g, int x, int y, int w,
			int h, ImageSet is, int topCorner, int bottomCorner) {
		int right = x + w;
		int bottom = y + h;
		if (topCorner >= 0) {
			is.drawFrame(g, topCorner, x, y, 0, 20);
			is.drawFrame(g, topCorner, right, y, 1, 24);
		}
		if (bottomCorner >= 0) {
			is.drawFrame(g, bottomCorner, x, bottom, 2, 36);
			is.drawFrame(g, bottomCorner, right, bottom, 4, 40);
		}
	}

	/**
	 * colors is split into two halves; midline picks the second half, otherwise the first. With an
	 * odd length the last entry is never used. When top is set, drawing starts hf - 1 rows above y
	 * + h - 1 so that the last line lands there. Example: four colours, y=0, h=20 give lines at 18
	 * and 19.
	 */
	public static void drawBoxLines(Graphics g, int[] colors, int x, int y,
			int w, int h, boolean top, boolean midline) {
		if (colors == null)
			return;
		int ly = y;
		if (top)
			ly = y + h - 1;
		int hf = colors.length / 2;
		if (top) {
			ly -= hf - 1;
		}
		int ldx = 0;
		if (midline) {
			ldx = hf;
		}
		for (int i = ldx, len = ldx + hf; i < len; i++) {
			g.setColor(colors[i]);
			g.drawLine(x, ly, x + w, ly);
			ly++;
		}
	}

	/**
	 * Fills with the given RGB value as a solid colour; no blending is done here.
	 */
	public static void fillAlphaRect(Graphics g, int fillData, int x, int y,
			int w, int h) {
		g.setColor(fillData);
		g.fillRect(x, y, w, h);
	}

	public static void clearAlphaImageMap() {
		if (alphaImageMap != null) {
			alphaImageMap.clear();
			alphaImageMap = null;
		}
	}

	public static void clearFillImageMap() {
		if (fillImageMap != null) {
			fillImageMap.clear();
			fillImageMap = null;
		}
	}

	/**
	 * Only the alpha and fill caches are released. Cached image sets in imageSetMap and the
	 * preloaded fields stay.
	 */
	public static void clearAllImage() {
		clearAlphaImageMap();
		clearFillImageMap();
		System.gc();
	}

	/**
	 * Digit characters pick frames idx to idx+9, '/' idx+10, '+' idx+11 and '-' idx+12. Every
	 * glyph is assumed as wide as frame idx. Alignment uses frame width times length, without
	 * space. Example: "12", width 6, space 1, RIGHT at x=100: x becomes 88, glyphs at 88 and 95,
	 * and the return value is 14.
	 */
	public static int drawImageNumber(Graphics g, ImageSet is, int idx,
			String s, int x, int y, int space, int anchor) {
		if (is == null)
			return 0;
		int sw = is.getFrameWidth(idx);
		int sh = is.getFrameHeight(idx);
		int len = s.length();
		int spacew = sw * len;
		if ((anchor & 8) != 0) {
			x -= spacew;
		} else if ((anchor & 1) != 0) {
			x -= spacew >> 1;
		}
		if ((anchor & 32) != 0) {
			y -= sh;
		} else if ((anchor & 2) != 0) {
			y -= sh >> 1;
		}
		int xx = x;
		for (int i = 0; i < len; i++) {
			int ch = s.charAt(i);
			if (ch >= '0' && ch <= '9') {
				ch -= '0';
			} else if (ch == '/') {
				ch = 10;
			} else if (ch == '+') {
				ch = 11;
			} else if (ch == '-') {
				ch = 12;
			}
			is.drawTopLeftFrame(g, ch + idx, xx, y);
			xx += sw + space;
		}
		return xx - x;
	}

	/**
	 * The thumb height is the visible share of the track. Example: h=61, maxOff=10 and 5 visible
	 * rows give a total of 15, a height of 20, and a start of 610/15=40 at the end. The snap to h
	 * - height moves the start to 41 so the thumb meets the bottom despite rounding.
	 */
	public static void drawScrollBar2(Graphics g, int x, int y, int w, int h,
			int off, int maxOff, int overLookRowCount) {
		if (maxOff <= 0)
			return;
		int totalRowCount = maxOff + overLookRowCount;
		if (totalRowCount <= 0)
			return;
		int height = overLookRowCount * h / totalRowCount;
		int startOffY = off * h / totalRowCount;
		if (off == maxOff) {
			startOffY = h - height;
		}
		drawFrameBox(g, x, y, w, h, barColorTable2, null, null, null, 0, 0);
		g.setColor(0xA78E56);
		g.fillRect(x, y + startOffY, w - 1, height);
	}

	/**
	 * Barset frame 0 is drawn at both ends of the track, frame 2 is tiled along the thumb, and
	 * frame 1 caps both ends of the thumb. The track loses one frame-0 height at each end before
	 * the thumb size is worked out.
	 */
	public static void drawScrollBar(Graphics g, int x, int y, int w, int h,
			int off, int maxOff, int overLookRowCount) {
		if (barSet == null)
			return;
		final int width = barSet.getFrameWidth(0);
		final int arrowHeight = barSet.getFrameHeight(0);
		final int sliderHeadHeight = barSet.getFrameHeight(1);
		final int sliderBandHeight = barSet.getFrameHeight(2);
		h -= arrowHeight * 2;
		y += arrowHeight;
		if (maxOff <= 0)
			return;
		final int totalRowCount = maxOff + overLookRowCount;
		if (totalRowCount <= 0)
			return;
		int height = overLookRowCount * h / totalRowCount;
		int startOffY = off * h / totalRowCount;
		if (off == maxOff) {
			startOffY = h - height;
		}
		barColorTable[0] = 0x071D22;
		barColorTable[1] = 0x826835;
		drawFrameBox(g, x + 3, y, width - 6, h, barColorTable, null, null,
				null, 0, 0);

		// Rounds the tile count up so the tiles cover the whole thumb, and the clip trims any
		// overhang.
		int lineCount = height / sliderBandHeight;
		if (height % sliderBandHeight != 0) {
			lineCount++;
		}
		g.setClip(x, y + startOffY + 3, width, height - 6);
		int yy = y + startOffY;
		for (int i = 0; i < lineCount; i++) {
			barSet.drawFrame(g, 2, x, yy, 0, 0);
			yy += sliderBandHeight;
		}
		// Resets the clip to the full screen rather than to the caller's clip. The caps and arrows
		// drawn after this are therefore not clipped.
		g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		barSet.drawFrame(g, 1, x, y + startOffY, 0, 0);
		barSet.drawFrame(g, 1, x, y + startOffY + height - sliderHeadHeight, 2,
				0);
		barSet.drawFrame(g, 0, x, y - arrowHeight, 0, 0);
		barSet.drawFrame(g, 0, x, y + h, 2, 0);
	}

	public static void drawBorderString(Graphics g, int color, String s, int x,
			int y, int anchor) {
		drawBorderString(g, 0, color, s, x, y, anchor);
	}

	/**
	 * Four copies offset one pixel left, right, down and up form the outline before the text is
	 * drawn on top.
	 */
	public static void drawBorderString(Graphics g, int borderColor, int color,
			String s, int x, int y, int anchor) {
		g.setColor(borderColor);
		g.drawString(s, x - 1, y, anchor);
		g.drawString(s, x + 1, y, anchor);
		g.drawString(s, x, y + 1, anchor);
		g.drawString(s, x, y - 1, anchor);
		g.setColor(color);
		g.drawString(s, x, y, anchor);
	}

	/**
	 * Splits at newline characters and draws each segment one font height lower than the one
	 * before. The text after the last newline is drawn after the loop.
	 */
	public static void drawText(Graphics g, int color, String s, int x, int y,
			int anchor) {
		g.setColor(color);
		int height = g.getFont().getHeight();
		int lastIndex = 0;
		int listLen = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == '\n') {
				String subStr = s.substring(lastIndex, i);
				g.drawString(subStr, x, (listLen * height) + y, anchor);
				lastIndex = i + 1;
				i++;
				listLen++;
			}
		}
		String subStr = s.substring(lastIndex, s.length());
		g.drawString(subStr, x, (listLen * height) + y, anchor);
	}

	/**
	 * A single copy offset one pixel right and down acts as a drop shadow.
	 */
	public static void drawSimpleBorderString(Graphics g, int borderColor,
			int color, String s, int x, int y, int anchor) {
		g.setColor(borderColor);
		g.drawString(s, x + 1, y + 1, anchor);
		g.setColor(color);
		g.drawString(s, x, y, anchor);
	}

	/**
	 * Blends each channel in a straight line from rgb1 at val 0 to rgb2 at val == changeForm.
	 * Example: 0x000000 to 0xFF0000 at 1 of 4 gives red 255*1/4 = 63, or 0x3F0000. changeForm must
	 * be non-zero unless val is 0 or equal to it.
	 */
	public static int changeColor(int rgb1, int rgb2, int val, int changeForm) {
		if (val == 0)
			return rgb1;
		if (val == changeForm)
			return rgb2;
		int tmp1 = rgb1 >> 16 & 0xff;
		int tmp2 = rgb1 >> 8 & 0xff;
		int tmp0 = rgb1 & 0xff;

		return (((rgb2 >> 16 & 0xff) - tmp1) * val / changeForm + tmp1) << 16
				| (((rgb2 >> 8 & 0xff) - tmp2) * val / changeForm + tmp2) << 8
				| (((rgb2 & 0xff) - tmp0) * val / changeForm + tmp0);
	}

	/**
	 * The table holds the direction, offset, band height, start colour, end colour and step count.
	 * Direction 0 puts the band offset below the top, and 1 ends it offset above the bottom.
	 * Direction 2 halves the height and draws start-to-end, then end-to-start, for a mirrored
	 * band.
	 */
	public static void drawShadeBox(Graphics g, int x, int y, int w, int h,
			int[] colorTable) {
		if (colorTable == null || colorTable.length < 6) {
			return;
		}
		int dir = colorTable[0];
		int shadeH = colorTable[1];
		int hf = colorTable[2];
		int col1 = colorTable[3];
		int col2 = colorTable[4];
		int hend = colorTable[5];
		int sy = 0;
		switch (dir) {
		case 0:
			sy = y + shadeH;
			break;
		case 1:
			sy = y + h - shadeH - hf;
			break;
		case 2:
			sy = y + shadeH;
			hf = hf / 2;
			break;
		}
		drawShadeBox(g, x, sy, w, hf, col1, col2, hend);
		if (dir == 2) {
			sy += hf;
			drawShadeBox(g, x, sy, w, hf, col2, col1, hend);
		}
	}

	/**
	 * Splits h into hend colour steps, and the first h % hend steps get one extra row. Example:
	 * h=10, hend=4 gives rows of 3, 3, 2 and 2. Step i uses changeColor(i, hend), so the last step
	 * stops one step short of col2. A height below hend becomes a single fill in col1.
	 */
	public static void drawShadeBox(Graphics g, int x, int y, int w, int h,
			int col1, int col2, int hend) {
		if (h == 0)
			return;
		if (hend == 0)
			return;

		int hf = h / hend;
		int dh = h % hend;
		if (hf < 1) {
			g.setColor(col1);

			g.fillRect(x, y, w, h);
			return;
		}

		int top = y;
		for (int i = 0; i < hend; i++) {
			g.setColor(changeColor(col1, col2, i, hend));
			int h1 = hf;
			if (i < dh)
				++h1;
			g.fillRect(x, top, w, h1);
			top += h1;
		}
	}

	/**
	 * Draws width lines from the apex (x, y) to points along a base centred on x2, size pixels
	 * above the apex, or below it when dir is 3.
	 */
	public static void fillTriangle(Graphics g, int color, int x, int y,
			int size, int width, int x2, byte dir) {
		x2 -= width >> 1;
		int y2 = y - size;
		switch (dir) {
		case 2:
			y2 = y - size;
			break;
		case 3:
			y2 = y + size;
			break;
		default:
			break;
		}
		g.setColor(color);
		for (int i = 0; i < width; i++) {
			g.drawLine(x, y, i + x2, y2);
		}
	}

	public static void clearScreen(Graphics g, int col) {
		g.setColor(col);
		g.fillRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
	}

	public static void clearScreen(Graphics g) {
		clearScreen(g, 0x000000);
	}

	/**
	 * Black screen with white outlined text, centred horizontally, with its top 10 px above the
	 * screen centre.
	 */
	public static void drawLoading(Graphics g) {
		clearScreen(g);
		drawBorderString(g, 0xffffff, "Đang tải...", GameCanvas.SCREEN_HALF_WIDTH,
				GameCanvas.SCREEN_HALF_HEIGHT - 10,
				Graphics.TOP | Graphics.HCENTER);
	}

	/**
	 * A maxValue of 0 shows the bar full. A positive value that rounds to zero width still shows 1
	 * px. Example: width 50, value 30, max 100 gives 15 px. The second colour starts 3 rows lower,
	 * leaving a 3-row stripe of x_Color at the top of the fill.
	 */
	public static void drawBar(Graphics g, int x, int y, int width, int height,
			int x_Color, int x2_Color, int value, int maxValue) {
		g.setColor(0x806F65);
		GameView.fillArcRect2(g, x - 1, y, width + 2, height);
		int fillWidth;
		if (maxValue == 0)
			fillWidth = width;
		else
			fillWidth = width * value / maxValue;
		if (fillWidth <= 0 && value > 0) {
			fillWidth = 1;
		}
		g.setColor(0x191913);
		int h = height - 2;
		g.fillRect(x, y + 1, width, h);
		g.setColor(x_Color);
		g.fillRect(x, y + 1, fillWidth, h);
		g.setColor(x2_Color);
		g.fillRect(x, y + 4, fillWidth, h - 3);
	}

	/**
	 * Sign 0 means none. Sign n draws frame n-1 of the large sign set, anchored bottom-centre 8 px
	 * above y and raised further by GameCanvas.isMotion.
	 */
	public static void drawNPCSign(Graphics g, NPC npc, int x, int y) {
		ImageSet signSet = GameView.signSetBig;
		if (signSet != null) {
			int signIdx = npc.getSign();
			if (signIdx == 0)
				return;
			signSet.draw(
					g,
					signIdx - 1,
					x,
					y - 8 - GameCanvas.isMotion,
					false,
					0,
					Graphics.BOTTOM | Graphics.HCENTER);
		}
	}

	/**
	 * Both effects are placed at the player's map position plus the map offsets plus 12 and 24.
	 * The position marker is raised by the player sprite's height. The level-up sprite is advanced
	 * and drawn each call, then dropped once it stops, so setLevelUPEffect must run again to show
	 * it again.
	 */
	public static void drawMyPlayerEffect(Graphics g, Player player) {
		if (player == null)
			return;
		GameSprite playerSprite = player.getPlayerSprite();

		if (playerSprite != null) {
			int spriteHeight = playerSprite.getHeight();
			int xx = player.getPx() + GameMap.offsetLeftX + 12;
			int yy = player.getPy() + GameMap.offsetTopY + 24;

			if (myPlayerPosSprite != null) {
				myPlayerPosSprite.action();
				myPlayerPosSprite.draw(g, xx, yy - spriteHeight);
			}

			if (lvUPSprite != null) {
				lvUPSprite.action();
				lvUPSprite.draw(g, xx, yy);
				if (!lvUPSprite.isMotionAlive()) {
					lvUPSprite = null;
				}
			}
		}
	}
}
