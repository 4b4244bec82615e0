/*
 * Plays back one battle on screen and routes its input and network traffic. The constructor lays
 * out 34 slot coordinates for the two sides and gives each player a battle sprite and a death
 * sprite. It also files each player into one of four column arrays used for drawing. On each logic
 * call, doBattleAnimations advances sprites, per-player plan controls, effect sprites and the
 * shared control list, then starts the next queued plan group once no player plan is running. Once
 * all of that is idle, logic hands ticks to the battle panel, sends plans or polls for non-zero
 * battle types, counts down after the battle finishes, and exits to a stage chosen by whichever
 * event object on GameCanvas is set. The tagValue bit set carries state between these steps and
 * paint, which draws the map, the players by column with front sprites last, the panel, the shared
 * animations and the status text.
 */
package com.hz.battle;

import com.hz.actor.Mercenary;
import com.hz.actor.Monster;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.core.MonsterGroup;
import com.hz.core.NewArena;
import com.hz.image.ImageSet;
import com.hz.main.Control;
import com.hz.main.FragmentData;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldMessage;
import com.hz.map.GameMap;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BattleAniEngine {

	/** 左侧玩家 */
	Player[] playersColumn1 = new Player[10];
	/**
	 * Sized for the index formulas in setColumnPlayer: position/2 or (position-1)/2 below 20 gives
	 * indexes 0–9, and (position-20)/2 or (position-21)/2 for positions 20–33 gives 0–6.
	 */
	Player[] playersColumn2 = new Player[10];
	Player[] playersColumn3 = new Player[7];
	Player[] playersColumn4 = new Player[7];
	
	public static final byte POS_MIN_WIDTH = 30;
	/**
	 * Minimum pixel height per row; getOffsetY adds vertical stagger only when the area is taller
	 * than the row count times this.
	 */
	public static final byte POS_MIN_HEIGHT = 40;
	/** 战斗界面间隔 */
	private static final byte BOREDER_MIN_DIS = 5;
	/**
	 * Caps the stagger returned by getOffsetY at 12 pixels.
	 */
	private static final byte MAX_OFFSET_Y = 12;
	/**
	 * Subtracted from each half of the width in initBattlePosition before the border gap and
	 * column spacing are derived from what remains.
	 */
	private static final byte SIDE_POS_MIN_WIDTH = 60;
	//
	public static final int BATTLE_TOP_HEIGHT = 40;
	/**
	 * Lower bounds for the header and bottom bar; the constructor uses the larger of each bound
	 * and the matching GameView image height.
	 */
	public static final int BATTLE_BOTTOM_HEIGHT = 30;
	public static final int BATTLE_HSCREEN_LEFT_MINI = 80;
			
	// ------------
	public static final int DEFAULT_DELAY_TIME = 8;
	// 位置坐标一维数组个数
	public static final int POS_DATA_SIZE = 4;
	/**
	 * Indexes into posData: initBattlePosition fills the left pair or the right pair depending on
	 * the side it lays out.
	 */
	public static final int POS_LEFT_HEIGHT = 0;
	public static final int POS_RIGHT_HEIGHT = 1;
	public static final int POS_LEFT_SPACE = 2;
	public static final int POS_RIGHT_SPACE = 3;
	// 攻击方BUFF效果
	public static final int BUFF_ATTR_ADD = 0;
	public static final int BUFF_ATTR_DEL = 1;
	public static final int BUFF_HIDE = 2;
	public static final int BUFF_BLEED = 3;
	public static final int BUFF_NEGATIVE_EFFECT = 4;
	public static final int BUFF_POISON = 5;
	public static final int BUFF_FIRE = 6;
	public static final int BUFF_INVINCI = 7;
	public static final int BUFF_IMMUNE = 8;
	
	// COORDINATE
	public static final byte COORD_X = 0;
	public static final byte COORD_Y = 1;
	
	// 战斗结束后的等待帧数
	private static final int END_COUNT = 23;
	// 页面状态标记
	protected static final byte TAG_ALL_END = 0x01;
	/**
	 * Bits kept in tagValue. doBattleAnimations sets TAG_ALL_END and TAG_PLAYER_PLAN_END at the
	 * start of every pass, and any running effect or control clears them again.
	 */
	protected static final byte TAG_PLAYER_PLAN_END = 0x02;
	protected static final byte TAG_MAP_INIT = 0x04;
	/**
	 * Set once a poll has been sent; logic ends a finished non-zero-type battle only after this is
	 * set.
	 */
	protected static final byte TAG_REMOTE_SEND = 0x08;
	//
	public static final byte TAG_REMOTE_SEND_WAITING = 0x40;
	/**
	 * All tag constants, byte and int alike, use distinct bits, so the one int field holds every
	 * flag at once.
	 */
	protected static final byte TAG_PET_ORDER = 0x20;
	protected static final byte TAG_HAVE_MY_PET = 0x10;
	//
	protected static final int TAG_IS_AUTO_FIGHT = 0x1000;
	/**
	 * Set after a won, non-spectated battle that has a follow-up group; logic then waits until
	 * waitNextBattleTime passes.
	 */
	protected static final int TAG_WAITING_NEXT_BATTLE = 0x2000;
	protected static final int TAG_IS_BATTLE_SEE = 0x0800;
	protected static final int TAG_IS_GUIDE_ATTACK_TARGET = 0x0400;
	protected static final int TAG_IS_GUIDE_ATTACK_MENU = 0x0200;
	public static final int TAG_IS_WORKER_START = 0x0100;
	public static final int TAG_IS_ORDER_POP = 0x0080;
	
	
	
	/** [坐标][位置]，共34个战斗位 */
	private short[][] battlePosition;
	/** [0]左侧行高，[1]右侧行高，[2]左侧列间距，[3]右侧列间距 */
	short[] posData = new short[POS_DATA_SIZE];
	/** 位于前景的玩家，最后绘制 */
	Vector frontPlayerVector;
	/**
	 * Every TAG_ bit, changed only through setTag.
	 */
	private int tagValue;
	private Battle battle;
	/**
	 * Controls that belong to no single player; they run newest-first in doBattleAnimations and
	 * are drawn above the panel in paint.
	 */
	private Vector animationControlList;
	private GameMap map;
	/**
	 * Queue of plan groups, each a Vector of Control; makeBattleAnim takes the head only while no
	 * player plan runs. Null until setPlanSequenceList is called.
	 */
	Vector planSequenceList;
	/**
	 * Earliest time for the next poll when the panel has no plan ready.
	 */
	long nextPollTime = 0;
	/**
	 * HP and MP of the local player when the battle starts, sent with the final values by
	 * sendLocalBattleReward.
	 */
	public int startHP;
	public int startMP;
	public BattlePanel battlePanel;
	public Image criticalImage;
	public Image winImage;
	public Image lostImage;
	Image okImage;
	public ImageSet buffSet;
	public GameSprite baseCurSprite;
	public GameSprite effHitSprite;
	public GameSprite effMagicFieldSprite;
	/**
	 * Stays -1 until the battle ends. setEndCounter sets it to END_COUNT, logic counts it down to
	 * 1 and decides there, and paint shows the result while it is 0 or more.
	 */
	int endCounter = -1;
	//
	long waitNextBattleTime;
	/**
	 * How long a won battle waits for the follow-up group before exiting.
	 */
	private static final long INTERVAL_NEXT_BATTLE_TIME = 10 * 1000L;
	/**
	 * Minimum gap between polls while the panel has no plan ready.
	 */
	private static final long POLL_INTERVAL = 5 * 1000L;
	public static final short BUFF_IMAGE_SET = 10;
	// 战斗界面开始坐标
	int battleX = 0;
	/**
	 * Origin of the battle area; sprites, dialogs and markers are drawn offset by battleX and
	 * battleY.
	 */
	int battleY = 0;
	int battleWidth = GameCanvas.SCREEN_WIDTH;
	int battleHeight = GameCanvas.SCREEN_HEIGHT;
	
	
	
	public void setGuide() {
		setTag(TAG_IS_GUIDE_ATTACK_MENU, true);
	}

	// TAG流程控制
	public void setTag(int p_type, boolean check) {
		// Sets or clears every bit in p_type, so several flags can change in one call.
		if (check) {
			tagValue |= p_type;
		} else {
			tagValue &= ~p_type;
		}
	}
	
	/**
	 * True if any bit of p_type is set, not only if all are.
	 */
	public boolean isTag(int p_type) {
		return (tagValue & p_type) != 0;
	}
	
	public Battle getBattle() {
		return battle;
	}
	
	public void setEndCounter() {
		endCounter = END_COUNT;
	}
	
	/**
	 * Stays true while the counter rests at 1, because logic stops decrementing there.
	 */
	public boolean isEndCounter() {
		return endCounter > 0;
	}

	/**
	 * Null before a battle exists; otherwise the battle decides who occupies the position.
	 */
	public Player getPlayerByPos(int position) {
		if (battle == null) return null;
		return battle.getPlayerByPos(position);
	}

	/**
	 * 添加到 战斗页面缓存好了的4列
	 * 
	 * @param player
	 * @param position
	 */
	private final void setColumnPlayer(Player player, int position) {
		// Example: if position 7 is in column 2 it goes to index (7-1)/2 = 3, and if position 26
		// is in column 3 it goes to index (26-20)/2 = 3. Any other column leaves players null, so
		// nothing is stored.
		int pColumn = Battle.getPositionColumn(position);
		Player[] players = null;
		int index = -1;
		switch (pColumn) {
		case 1:
			players = playersColumn1;
			index = position / 2;
			break;
		case 2:
			players = playersColumn2;
			index = (position - 1) / 2;
			break;
		case 3:
			players = playersColumn3;
			index = (position - 20) / 2;
			break;
		case 4:
			players = playersColumn4;
			index = (position - 20 - 1) / 2;
			break;
		}
		// Out-of-range indexes are dropped, so such a player is never drawn by drawColModel.
		if (players != null && index >= 0 && index < players.length) {
			players[index] = player;
		}
	}

	/**
	 * 根据BUFF类型得到动画索引值
	 * 
	 * @param type
	 * @return
	 */
	public static int getBufferImageIndex(int type) {
		// Maps a buff type to a frame index in buffSet. Several types share one frame, and any
		// type not listed gives 0.
		switch (type) {
		case 1:
			return 5;
		case 2:
			return 6;
		case 3:
			return 3;
		case 4:
			return 1;
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 30:
			return 4;
		case 14:
			return 2;
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 22:
		case 23:
		case 24:
			return 8;
		case 21:
			return 7;
		}
		return 0;
	}

	public BattleAniEngine(Battle battle, GameMap map) {
		// Builds every layout, sprite and player slot before anything reads them; check() runs
		// last because it looks up players by position and sets the see-battle and pet tags. The
		// battle is set first: the panel takes it from this engine.
		this.battle = battle;
		animationControlList = new Vector();
		frontPlayerVector = new Vector();
		//
		battlePanel = new BattlePanel(this);
		criticalImage = Utilities.readPNGFile("/common/bo.png");
		winImage = Utilities.readPNGFile("/common/bwin.png");
		lostImage = Utilities.readPNGFile("/common/blost.png");
		okImage = Utilities.readPNGFile("/common/ok.png");
		buffSet = ImageSet.createImageSet("/common/", BUFF_IMAGE_SET);
		// Template that each player's dieSprite is cloned from in addBattlePlayer, so it must
		// exist before the player loop below.
		baseCurSprite = GameSprite.createSprite(1207, true);
		effHitSprite = GameSprite.createBattleEffSprite(1303);
		effMagicFieldSprite = GameSprite.createBattleEffSprite(1225);
		//
		battlePosition = new short[2][34];
		this.map = map;
		this.battle = battle;
		
		int leftRow = this.battle.getRowLeft();
		int rightRow = this.battle.getRowRight();
		// Neither bar is shorter than its battle minimum, so the play area is the screen height
		// minus both.
		int headH = GameView.topImgHeight > BATTLE_TOP_HEIGHT ? GameView.topImgHeight
				: BATTLE_TOP_HEIGHT;
		int tBarH = GameView.bottomImgHeight > BATTLE_BOTTOM_HEIGHT ? GameView.bottomImgHeight
				: BATTLE_BOTTOM_HEIGHT;
		// 初始化左侧面板
		initBattlePosition(
				battleX, // x
				battleY + headH, // y
				battleWidth, // width
				battleHeight - headH - tBarH, // height
				getOffsetY(battleHeight - headH - tBarH, leftRow),
						leftRow,
						false);
		// 初始化右侧面板
		initBattlePosition(
				battleX, // x
				battleY + headH, // y
				battleWidth, // battleWidth
				battleHeight - headH - tBarH, // battleHeight
				getOffsetY(battleHeight - headH - tBarH, rightRow),
						rightRow,
						true);
		// 初始化战斗人物data
		for (int i = 0; i < 34; i++) {
			// Empty slots give null, and addBattlePlayer skips them.
			Player player = getPlayerByPos(i);
			addBattlePlayer(player, i);
		}
		check();
	}

	/**
	 * checkBattleSee runs before checkArenaFight because the arena prompt depends on
	 * TAG_IS_BATTLE_SEE, which that check sets.
	 */
	private final void check() {// 对特殊状态检测
		// 观战检测
		checkBattleSee();
		// 宠物指令UI显示检测
		checkMyPetInBattle();
		// 竞技场UI显示检测
		checkArenaFight();
	}

	private final void checkArenaFight() {
		if (GameCanvas.arena != null) {
			if (!isTag(TAG_IS_BATTLE_SEE))
				WorldMessage.addPromptMsg("Thi đấu bắt đầu, hãy chú ý chiến đấu.");
		}
	}

	private final void checkBattleSee() {
		// 默认旁观按钮不显示
		if (battlePanel != null) {
			battlePanel.setSeeBattleGwidgetShow(false);
		}
		// Type-0 battles never count as spectating; the see widget stays hidden.
		if (battle.getType() == 0) {
			return;
		}
		// The local player is a spectator unless some slot holds a type-3 player with the same id.
		// With no local player, no tag is set.
		Player player = GameWorld.myPlayer;
		if (player != null) {
			for (int i = 0; i < 34; i++) {
				Player tmp = getPlayerByPos(i);
				if (tmp != null && tmp.getType() == 3
						&& tmp.getId() == player.getId()) {
					return;
				}
			}

			setTag(BattleAniEngine.TAG_IS_BATTLE_SEE, true);
			WorldMessage.addPromptMsg(PowerString.makeColorString("Mi vào xem chiến ",
					(0x00FF00)));
			if (battlePanel != null) {
				battlePanel.setSeeBattleGwidgetShow(true);
			}
		}

	}

	private final void checkMyPetInBattle() {
		// Cleared first so a flag from earlier cannot survive when no pet is found.
		this.setTag(TAG_HAVE_MY_PET, false);
		Player player = GameWorld.myPlayer;
		if (player != null) {
			int position = player.position;
			Player playerByPos = getPlayerByPos(position);
			// The slot at the player's stored position must hold that same player; otherwise no
			// pet lookup is made.
			if (playerByPos != null && playerByPos.getId() == player.getId()) {
				// The pet is on the neighbouring slot: one higher when isLeftSide is true, one
				// lower otherwise. Example: a left-side player at 4 looks at 5. Only a type-4
				// player there counts.
				int petPos = Battle.isLeftSide(position) ? position + 1
						: position - 1;
				Player playerByPos2 = getPlayerByPos(petPos);
				if (playerByPos2 != null
						&& playerByPos2.getType() == 4) {
					this.setTag(TAG_HAVE_MY_PET, true);
					if (battlePanel != null) {
						battlePanel.setOrderPet(playerByPos2);
						battlePanel.checkPetGWidgetShow();
					}
				}
			}
		}
	}

	/**
	 * Spreads spare height over the rows, only for 1–9 rows and only when the height exceeds
	 * rows*40: (height - rows*40)/rows, clamped to 0..12. Example: height 300 with 5 rows gives
	 * (300-200)/5 = 20, capped to 12. Ten or more rows always give 0.
	 */
	private final int getOffsetY(int height, int count) {
		int offsetY = 0;
		if (count != 0 && count < 10) {
			int i = count * POS_MIN_HEIGHT;
			if (height > i) {
				offsetY = (height - i) / count;
				offsetY = offsetY < 0 ? 0 : offsetY;
				offsetY = offsetY >= MAX_OFFSET_Y ? MAX_OFFSET_Y : offsetY;
			}
		}
		return offsetY;
	}

	/**
	 * A type-2 player whose icon FragmentData reports as a server sprite gets a worker sprite when
	 * its data is loaded, and sprite 1232 otherwise. Every other player uses its own createSprite.
	 * For types other than 2, a null result falls back to 1232.
	 */
	private final void createBattlePlayerSprite(Player player) {
		if (player != null) {
			if (player.getType() == 2) {
				int curID = player.getIcon1();
				if (!FragmentData.isServerSpr(curID)) {
					player.battleSprite = player.createSprite(true);
				} else {
					if (FragmentData.getSprByID(curID) != null) {
						player.battleSprite = GameSprite.createWorkerSprite(
								curID, true);
					} else {
						player.battleSprite = GameSprite.createSprite(1232);
					}
				}
			} else {
				player.battleSprite = player.createSprite(true);
				if (player.battleSprite == null) {
					player.battleSprite = GameSprite.createSprite(1232);
				}
			}
		}
	}

	private final void addBattlePlayer(Player player, int position) {
		if (player != null) {
			// Fresh lists for each engine, so no plans or effects carry over; clear() nulls them
			// afterwards, so this must run again before the player is used in a new engine.
			player.battlePlanControlList = new Vector();
			player.battleEffectSpriteList = new Vector();
			player.position = (byte) position;
			//
			setColumnPlayer(player, position);
			createBattlePlayerSprite(player);
			// Monsters skip checkHPMP; all other players run it before their HP and MP are read
			// below.
			if (!(player instanceof Monster)) {
				player.checkHPMP();
			}
			// Snapshot taken before any round plays; sendLocalBattleReward sends it alongside the
			// values at the end.
			if (player == GameWorld.myPlayer) {
				startHP = player.hp;
				startMP = player.mp;
			}
			// Displayed values start equal to the real ones, so the bars show no change at first.
			player.hpDisplay = player.hp;
			player.mpDisplay = player.mp;
			// 阵亡动画
			player.dieSprite = GameSprite.cloneSprite(baseCurSprite);
			player.dieSprite.setCurAnimation(2, -1);
			// 设置朝向
			if (Battle.isLeftSide(position)) {
				if (player.battleSprite != null)
					player.battleSprite.setRotate(true);
			} else {
				player.dieSprite.setRotate(true);
			}
			if (player.battleSprite != null)
				player.battleSprite.setSpritePosition(getPosition(position, 0),
						getPosition(position, 1));
			player.dieSprite.setSpritePosition(getPosition(position, 0),
					getPosition(position, 1));
			// Players who are dead or in battle status 1 start hidden; drawPlayer then shows the
			// death sprite for the dead ones.
			if (player.isBattleStatus(1)
					|| player.isDead()) {
				if (player.battleSprite != null)
					player.battleSprite.setSpriteVisible(false);
			}
		}
	}

	/**
	 * 获取参战人员位置数据
	 * 
	 * @param position
	 * @param coord
	 * @return
	 */
	public short getPosition(int position, int coord) {
		// Slots outside 0–33 give 0 instead of throwing; coord must be COORD_X or COORD_Y.
		if (position >= 0 && position < 34) {
			return battlePosition[coord][position];
		}
		return 0;
	}

	public void setPosition(int position, int coord, int value) {
		// Out-of-range slots are ignored, and the value is narrowed to short.
		if (position >= 0 && position < 34) {
			battlePosition[coord][position] = (short) value;
		}
	}

	/**
	 * 获得位置布局数据
	 * 
	 * @param index
	 * @return
	 */
	public int getPosData(int index) {
		if (index >= 0 && index < posData.length) {
			return posData[index];
		}
		return 0;
	}

	/**
	 * 初始化战斗位置信息
	 * 
	 * @param width
	 * @param height
	 * @param offsetY
	 *            ((height - disY) / size)
	 * @param size
	 *            行数（每侧战斗位为 size * 2）
	 * @param isRight
	 */
	private final void initBattlePosition(int x, int y, int width, int height,
			int offsetY, int size, boolean isRight) {
		// 1.平均分布高度
		int halfWidth = width / 2;
		// Rows share the height left after the stagger; size must be nonzero because it divides
		// here. Example: width 240, height 250, offsetY 12 and 5 rows give averageH 47, sideWidth
		// 60, border gap 6, centerWidth 54 and rowSpace 16.
		int averageH = (height - offsetY) / size;
		int sideWidth = halfWidth - SIDE_POS_MIN_WIDTH;
		// 离边框的距离
		int leavingWidth = sideWidth / 10;
		leavingWidth = leavingWidth < BOREDER_MIN_DIS ? BOREDER_MIN_DIS
				: leavingWidth;
		int centerWidth = sideWidth - leavingWidth;
		centerWidth = centerWidth <= 0 ? 0 : centerWidth;
		// 前后两列之间的间距
		int rowSpace = centerWidth * 3 / 10;
		if (isRight) {
			posData[POS_RIGHT_HEIGHT] = (short) averageH;
			posData[POS_RIGHT_SPACE] = (short) rowSpace;
		} else {
			posData[POS_LEFT_HEIGHT] = (short) averageH;
			posData[POS_LEFT_SPACE] = (short) rowSpace;
		}
		// 开始的x坐标
		int startX;
		int start = 0;
		// Right-side slots start at index 20, and their x positions are measured inward from the
		// right edge.
		if (isRight) {
			start = 20;
			startX = x + width - leavingWidth;
		} else {
			startX = x + leavingWidth;
		}

		// Each row holds two slots, so a side with size rows fills size*2 consecutive slots.
		int endPosition = start + size * 2;
		for (int i = start; i < endPosition; i++) {
			// 战斗位的列
			int posColumn = Battle.getPositionColumn(i);
			// 战斗位的行（从1开始）
			int row = (i - start) / 2 + 1;
			// Rows count from 1, so the first row sits one averageH below y. Columns 2 and 3 drop
			// a further offsetY: in the example, y+47 or y+59.
			int posH = y + averageH * row;
			if (posColumn == 2 || posColumn == 3) {
				posH += offsetY;
			}
			int posW;
			// Unshifted columns sit 15 pixels inside the border gap. Column 2 on the left and
			// column 3 on the right move a further rowSpace+30 toward the middle. In the example,
			// left x is 21 or 67 and right x is 219 or 173.
			if (isRight) {
				posW = startX - 15;
				if (posColumn == 3) {
					posW -= rowSpace + 30;
				}
			} else {
				posW = startX + 15;
				if (posColumn == 2) {
					posW += rowSpace + 30;
				}
			}
			// 行数多时，偶数行错开，防止人物重叠
			if (size >= 10 && (row & 1) == 0) {
				if (isRight) {
					posW -= rowSpace * 2 / 3;
				} else {
					posW += rowSpace * 2 / 3;
				}
			}
			setPosition(i, COORD_X, posW);
			setPosition(i, COORD_Y, posH);
		}
	}

	/**
	 * Queues the control on the player at that slot. doBattleAnimations runs only the head of each
	 * list, so it starts after earlier controls for that player finish. Controls for empty slots
	 * are dropped.
	 */
	public void addPlayerPlanControl(int position, AnimationControl control) {
		if (control != null) {
			Player player = getPlayerByPos(position);
			if (player != null) {
				player.battlePlanControlList.addElement(control);
			}
		}
	}

	public void addAnimationControl(AnimationControl control) {
		if (control != null) {
			this.animationControlList.addElement(control);
		}
	}

	/**
	 * Inserts at index and shifts later controls back; Vector throws if index exceeds the current
	 * size.
	 */
	public void insertAnimationControl(AnimationControl control, int index) {
		if (control != null) {
			this.animationControlList.insertElementAt(control, index);
		}
	}

	/**
	 * Drops each player's per-battle sprites and lists, so addBattlePlayer must run again before
	 * those players are animated by another engine.
	 */
	public void clear() {
		for (int i = 0; i < 34; i++) {
			Player player = getPlayerByPos(i);
			if (player != null) {
				player.battleSprite = null;
				player.dieSprite = null;
				player.dialogAIFrame = null;
				player.battleEffectSpriteList = null;
				player.battlePlanControlList = null;
				player.battleBufferList = null;
			}
		}
	}

	/**
	 * Runs for type 0 only. Mercenary data is refreshed first, then message 12502 carries the
	 * start and end HP/MP, the seed, the monster group id (-1 without a group), the pet flag and
	 * the recorded plans.
	 */
	private void sendLocalBattleReward() {
		if (battle.getType() != 0) return;
		updateMercenaryHpMP();
		Message message = new Message(12502);
		message.putInt(startHP);
		message.putInt(startMP);
		message.putInt(GameWorld.myPlayer.hp);
		message.putInt(GameWorld.myPlayer.mp);
		message.putShort((short) battle.seed);
		MonsterGroup group = battle.getMonsterGroup();
		int candId = -1;
		if (group != null) {
			candId = group.groupId;
		}
		message.putShort((short) candId);
		boolean withPet = isTag(TAG_HAVE_MY_PET);
		message.putBoolean(withPet);
		Vector v = battlePanel.planVector;
		int size = v.size();
		// With a pet, plans are stored in pairs of player plan then pet plan, so the count sent is
		// the number of pairs. Example: 6 plans send a count of 3, then three pairs.
		if (withPet) size /= 2;
		message.putByte((byte) size);
		for (int i = 0; i < v.size(); i++) {
			byte[] plan = (byte[]) v.elementAt(i);
			message.putBytes(plan);
			if (withPet) {
				plan = null;
				if (i + 1 < v.size()) {
					plan = (byte[]) v.elementAt(i + 1);
					i++;
				}
				message.putBytes(plan);
			}
		}
		MsgHandler.sendRequest(message);
	}

	//
	private final void sendRemoteBattleUpdate() {
		// Skips while the connection is busy, and before nextPollTime unless the panel has a plan
		// ready. A ready plan is queued as a sync message for the current round and cleared from
		// the panel. An update request is then sent either way.
		if (MsgHandler.httpConn != null && MsgHandler.httpConn.isBusy()) return;
		boolean romoteReady = battlePanel.isRomoteReady();
		if (System.currentTimeMillis() < nextPollTime && !romoteReady) return;
		final byte round = battle.round;
		if (romoteReady) {
			Message request = MsgHandler.createBattlePlan
			(round, battlePanel.getPlanData(0), battlePanel.getPlanData(1));
			MsgHandler.addSyncMessage(request);
			battlePanel.cleanPlanVector();
		}
		Message message = MsgHandler.createBattleUpdate(round);
		MsgHandler.sendRequest(message);
		// TAG_REMOTE_SEND_WAITING stops logic from calling this again until something clears it;
		// TAG_REMOTE_SEND lets a finished battle end.
		setTag(TAG_REMOTE_SEND, true);
		// 等待战斗结果
		setTag(TAG_REMOTE_SEND_WAITING, true);
		// 设置下一次同步的时间
		nextPollTime = System.currentTimeMillis() + POLL_INTERVAL;
	}

	/**
	 * 退出观战
	 */
	public void doBattleSeeExit() {
		// A finished battle needs no quit request; only the see widget is hidden.
		if (battle.isBattleFinish()) {
			if (battlePanel != null) {
				battlePanel.setSeeBattleGwidgetShow(false);
			}
			return;
		}
		// Otherwise the quit message goes out through MsgHandler.waitForRequest, and its result is
		// not acted on.
		Message message = MsgHandler.createFightSeeQuitMsg();
		if (!MsgHandler.waitForRequest(message)) {
		}
	}

	/**
	 * 主动退出
	 */
	public void doExit() {
		// The counter is set first, so isEndCounter reports true although exit runs at once.
		setEndCounter();
		exit();
	}
	
	/**
	 * Copies each mercenary's battle values back to its world data; sendLocalBattleReward calls
	 * this before building its request.
	 */
	public void updateMercenaryHpMP() {
		for (int i = 0; i < 34; i++) {
			Player player = getPlayerByPos(i);
			if (player != null && player instanceof Mercenary) {
				((Mercenary) player).refreshWorldMercenaryData();
			}
		}
	}
	
	/**
	 * Jumps every player to the end state: bars show real values, queued plans and effects are
	 * dropped, and sprites return to their slot with animation 4, hidden if dead or in status 1.
	 * Death sprites are re-armed at the sprite position. makeBattleAni calls this for spectators
	 * whose previous animation is still playing.
	 */
	public void closePlayerAnimation() {
		frontPlayerVector.removeAllElements();
		Player[] players = battle.playerList;
		Player player;
		GameSprite sprite;
		for (int i = 0; i < 34; i++) {
			player = players[i];
			if (player != null) {
				player.hpDisplay = player.hp;
				player.mpDisplay = player.mp;
				player.battleEffectSpriteList.removeAllElements();
				player.battlePlanControlList.removeAllElements();
				player.dialogAIFrame = null;
				sprite = player.battleSprite;
				if (sprite != null) {
					sprite.setFront(false);
					sprite.setCurAnimation(4, -1);
					sprite
							.setSpritePosition(getPosition(player.position, 0),
									getPosition(player.position, 1));
					sprite.setSpriteVisible(true);
					if (player.isBattleStatus(1)
							|| player.isDead()) {
						sprite.setSpriteVisible(false);
					}
					if (player.dieSprite != null) {
						player.dieSprite.setMotionAlive(true);
						player.dieSprite.setSpritePosition(sprite.spriteX,
								sprite.spriteY);
					}
				}
			}
		}
		animationControlList.removeAllElements();
		// planSequenceList must have been set before this runs.
		planSequenceList.removeAllElements();
		System.gc();
		// Marks all animation finished, then refreshes the player info UI with state 2.
		setTag(TAG_ALL_END, true);
		updateBattlePlayerInfo((byte) 2);
	}

	/**
	 * The first event object set on GameCanvas picks the stage, checked in this order: country
	 * war, team boss, country boss, arena, new arena, sky arena. With none set, type-0 or escort
	 * battles go to stage 20 and the rest to stage 13.
	 */
	private final void exit() {
		if (GameCanvas.countryWar != null) {
			GameWorld.changeStage(51);
			return;
		}
		if (GameCanvas.teamBoss != null) {
			// The first setStatus call passes true only on a loss; the second always passes true.
			GameCanvas.teamBoss.setStatus(!isWin(), 8);
			GameCanvas.teamBoss.setStatus(true, 4);
			GameWorld.changeStage(53);
			return;
		}
		if (GameCanvas.countryBoss != null) {
			GameCanvas.countryBoss.setStatus(!isWin(), 8);
			GameCanvas.countryBoss.setStatus(true, 4);
			GameWorld.changeStage(62);
			return;
		}
		if (GameCanvas.arena != null) {
			if (isTag(TAG_IS_BATTLE_SEE)) {
				GameCanvas.arena.setStatus(true, 2); // 2 查看
			} else {
				if (!isWin()) {
					GameCanvas.arena.setStatus(true, 1); // 1 输
				} else {
					GameCanvas.arena.setStatus(true, 4); // 4 赢
				}
			}
			GameWorld.changeStage(55);
			return;
		}
		if (GameCanvas.newArena != null) {
			isWin();
			GameWorld.changeStage(69);
			GameCanvas.newArena.isAlert = true;
			NewArena.doEnter(true);
			return;
		}
		if (GameCanvas.skyarena != null) {
			// Spectators leave the sky arena status unchanged.
			if (!isTag(TAG_IS_BATTLE_SEE)) {
				if (!isWin()) {
					GameCanvas.skyarena.setStatus(true, 1); // 1 输
				} else {
					GameCanvas.skyarena.setStatus(true, 2); // 2 赢
				}
			}
			GameWorld.changeStage(59);
			return;
		}
		if (battle.getType() == 0 || GameCanvas.getEscort() != null) {
			// Moves GameWorld.nextBattleTime to at least 1.2 seconds from now, never earlier than
			// it already is.
			long nextBattleTime = System.currentTimeMillis() + 1200L;
			if (GameWorld.nextBattleTime < nextBattleTime) {
				GameWorld.nextBattleTime = nextBattleTime;
			}
			GameWorld.changeStage(20);
		} else {
			GameWorld.changeStage(13);
		}
	}
	
	/**
	 * -1 without a battle; logic treats values above 0 as a follow-up battle.
	 */
	int getNextBattleID() {
		Battle battle = this.getBattle();
		if (battle == null) return -1;
		return battle.nextBattleGroupID;
	}

	/**
	 * Animations advance every frame, even while waiting or ending; while they play, only the
	 * input of the playing round is handled.
	 */
	public void logic(int tick) {
		doBattleAnimations();
		if (!isTag(TAG_ALL_END)) {// 动画播放中
			battlePanel.logicAnimePlaying(tick);
			return;
		}
		// Once animation ends, the states are checked in a fixed order (next-battle wait, end
		// countdown, then round handling), and each earlier state returns before the later ones.
		if (isTag(TAG_WAITING_NEXT_BATTLE)) {
			// Global control 81 holds both the next-battle wait and the final exit decision.
			if (GameWorld.isHaveGlobelControl(81)) {
				return;
			}
			if (System.currentTimeMillis() >= waitNextBattleTime) {
				exit();
			} else {
				// Members keep syncing until the wait expires. Others request the next battle and
				// reset waitNextBattleTime to now, so the next pass through here exits.
				if (GameWorld.myPlayer != null && GameWorld.myPlayer.isMember()) {
					if (MsgHandler.httpConn != null) MsgHandler.doSoftSync();
				} else {
					MsgHandler.waitForRequest
					(MsgHandler.createEnterRemoteBattle(getNextBattleID()));
					waitNextBattleTime = System.currentTimeMillis();
				}
			}
			return;
		}
		// Counts down to 1 and then either starts the next-battle wait (won, follow-up group
		// present, not spectating) or exits. Example: END_COUNT 23 gives 22 decrements, and the
		// decision comes on the 23rd pass.
		if (endCounter > 0) {
			if (endCounter > 1) {
				endCounter--;
			} else {
				if (GameWorld.isHaveGlobelControl(81)) {
					return;
				}
				if (getNextBattleID() > 0 && isWin() && !isTag(TAG_IS_BATTLE_SEE)) {
					setTag(TAG_WAITING_NEXT_BATTLE, true);
					waitNextBattleTime = System.currentTimeMillis()
							+ INTERVAL_NEXT_BATTLE_TIME;
				} else {
					exit();
				}
			}
			return;
		}
		// While remote results are pending, spectators and participants get different panel logic.
		if (battle.isRemoteWaiting()) {
			if (isTag(TAG_IS_BATTLE_SEE)) {
				battlePanel.logicBattleSee(tick);
			} else {
				battlePanel.logicRemoteWaiting(tick);
			}
		} else {
			if (battle.isBattleFinish()) {
				// A finished type-0 battle, or one already polled, ends here: UI closed, countdown
				// started, reward sent (sendLocalBattleReward returns at once for other types). An
				// unpolled battle switches to remote waiting instead.
				if (battle.getType() == 0 || isTag(TAG_REMOTE_SEND)) {
					UIHandler.closeAllUI();
					setEndCounter();
					sendLocalBattleReward();
				} else {
					battle.setRemoteWaiting(true);
				}
				return;
			}
			if (isTag(TAG_IS_BATTLE_SEE)) {
				battlePanel.logicBattleSee(tick);
			} else {
				battlePanel.logic(tick);
			}
		}
		// Reached only when no branch above returned. Type 0 does a soft sync; other types poll
		// unless a poll is outstanding or the stage is 70.
		switch (battle.getType()) {
		case 0:
			MsgHandler.doSoftSync();
			break;
		default:
			if (!isTag(TAG_REMOTE_SEND_WAITING) && GameCanvas.gStage != 70) {
				sendRemoteBattleUpdate();
			}
			break;
		}
	}
	
	public void setPlanSequenceList(Vector vector) {
		planSequenceList = vector;
	}

	/**
	 * Replaces the queue with the panel's sequence list only when that list is non-empty, then
	 * clears the battle's own control list.
	 */
	public void makeBattleAni() {
		if (isTag(TAG_IS_BATTLE_SEE) && !isTag(TAG_ALL_END)) {
			closePlayerAnimation();
		}
		Vector v = battlePanel.getSequenceList();
		if (v != null && v.size() > 0) {
			setPlanSequenceList(v);
		}
		battle.cleanAniControlList();
	}

	/**
	 * 创建攻击动画
	 * 
	 */
	private final void makeBattleAnim() {
		// Runs only when a group is queued and no player plan control is running, so groups play
		// one after another.
		if (planSequenceList == null || planSequenceList.size() <= 0) return;
		if (!isTag(TAG_PLAYER_PLAN_END)) return;
		// 取出下一组攻击顺序
		Vector planList = (Vector) planSequenceList.elementAt(0);
		planSequenceList.removeElementAt(0);
		// 开始播放新的计划动画
		if (planList.size() > 0) {
			// Staggers skill controls: each type-31 control waits 8 ticks longer than the one
			// before, so the third starts after 16.
			int delayTime = 0;
			Control control = null;
			byte position = 0;
			// One target array is passed to every type-33 control in this group.
			byte[] targetList = new byte[34];
			Vector vector;
			for (int i = 0; i < planList.size(); i++) {// 开始创建本次动画

				control = (Control) planList.elementAt(i);
				if (control == null) continue;
				
				position = control.byte0;
				// Type 31 queues a skill on the acting player, type 33 adds effect controls to the
				// shared list, and type 32 queues an escape; other types are skipped.
				switch (control.type) {

				case 31:
					
					AnimationControl aniConBatSkill =
					AnimationControl.createBattleSkill(this, control);
					
					addPlayerPlanControl(position, aniConBatSkill);
					aniConBatSkill.setDelay(delayTime);
					delayTime += DEFAULT_DELAY_TIME;
					
					break;
				case 33:

					vector = new Vector();
					AnimationControl.getAniEffectByControl
					(this, control, targetList, vector);
					for (int j = 0; j < vector.size(); j++) {
						addAnimationControl((AnimationControl) vector.elementAt(j));
					}
					
					break;
				case 32:

					AnimationControl aniConBatEscape =
						AnimationControl.createBattlePlayerEscape(this, control);

					addPlayerPlanControl(position, aniConBatEscape);
					
					break;
				}
			}
			// Clearing the tag makes logic treat this pass as still playing, even before any new
			// control has run.
			setTag(TAG_ALL_END, false);
		}
	}
	
	private final void doBattleAnimations() {
		// Both end tags start set, and any running item clears them, so they stay set only when
		// nothing ran on this pass.
		setTag(TAG_ALL_END, true);
		setTag(TAG_PLAYER_PLAN_END, true);
		frontPlayerVector.removeAllElements();
		Player[] players = battle.playerList;
		Player player = null;
		GameSprite sprite = null;
		for (int i = 0; i < 34; i++) {
			player = players[i];
			// Players without a battle sprite are skipped entirely, plans and effects included.
			if (player == null || (sprite = player.battleSprite) == null) {
				continue;
			}
			sprite.action();
			// 移除头顶飞字信息
			if (player.dialogAIFrame != null && player.dialogAIFrame.logic()) {
				player.dialogAIFrame = null;
			}
			// Only the head control of each player runs; a null head is removed without clearing
			// the tags.
			if (player.battlePlanControlList.size() > 0) {
				final AnimationControl control = (AnimationControl) player.battlePlanControlList
						.elementAt(0);
				if (control == null) {
					player.battlePlanControlList.removeElement(control);
				} else {
					setTag(TAG_ALL_END, false);
					setTag(TAG_PLAYER_PLAN_END, false);
					control.action();
					if (control.isDone()) {
						player.battlePlanControlList.removeElement(control);
					}
				}
			}
			// frontPlayerVector is rebuilt on each pass and drawn after all columns by
			// drawBattlePlayer.
			if (sprite.isFront()) {
				frontPlayerVector.addElement(player);
			}
			// Walked backwards so a removal does not skip the next effect. A finished death sprite
			// is re-armed and moved onto the player's sprite, so drawPlayer can show it again.
			for (int j = player.battleEffectSpriteList.size() - 1; j >= 0; j--) {
				GameSprite spr = (GameSprite) player.battleEffectSpriteList
						.elementAt(j);
				if (spr != null) {
					setTag(TAG_ALL_END, false);
					spr.action();
					if (!spr.isMotionAlive()) {
						player.battleEffectSpriteList.removeElement(spr);
						if (spr == player.dieSprite) {
							spr.setMotionAlive(true);
							spr.setSpritePosition(sprite.spriteX, sprite.spriteY);
						}
					}
				}
			}
		}
		int size = animationControlList.size();
		// Shared controls also run newest-first; any type-5 control holds back the next plan group
		// as a player plan does.
		for (int i = size - 1; i >= 0; i--) {
			AnimationControl control = (AnimationControl) animationControlList
					.elementAt(i);
			if (control != null) {
				if (control.type == 5) {
					this.setTag(TAG_PLAYER_PLAN_END, false);
				}
				setTag(TAG_ALL_END, false);
				control.action();
				if (control.isDone()) {
					animationControlList.removeElement(control);
				}
			}
		}
		// Called last, so it sees the tags as set by this pass's work.
		makeBattleAnim();
	}

	/**
	 * Insertion sort into a new Vector by ascending sprite Y, so lower sprites draw later and
	 * overlap higher ones. Equal Y keeps input order, and every element needs a battleSprite.
	 */
	private final static Vector sortModelList(Vector v) {
		Vector v2 = new Vector(v.size());
		for (int i = 0; i < v.size(); i++) {
			Player model = (Player) v.elementAt(i);
			int k = 0;
			for (k = 0; k < v2.size(); k++) {
				Player model2 = (Player) v2.elementAt(k);
				if (model.battleSprite.spriteY < model2.battleSprite.spriteY) {
					v2.insertElementAt(model, k);
					break;
				}
			}
			if (k == v2.size()) {
				v2.addElement(model);
			}
		}
		return v2;
	}

	public void paint(final Graphics g) {
		GameView.clearScreen(g);
		if (map != null) {
			// 初始化地图
			if (!isTag(TAG_MAP_INIT)) {
				map.initBattleBuffer();
				map.setTag((byte) 2, true);
				setTag(TAG_MAP_INIT, true);
			}
			// 绘制地图
			if (map.m_bbImage != null) {
				g.drawImage(map.m_bbImage, 0, GameView.topImgHeight,
						Graphics.TOP | Graphics.LEFT);
			}
			Utilities.drawGameImage(g, GameView.topViewImg, 0, 0, 0);
			Utilities.drawGameImage(g, GameView.bottomViewImg, 0,
					GameCanvas.SCREEN_HEIGHT, Graphics.BOTTOM | Graphics.LEFT);
		}
		// 绘制阵法
		Player player = GameWorld.myPlayer;
		// Formation art is drawn for participants only. Icon indexes above 6 use the second sheet,
		// with 7 giving frame 0; lower ones use the first sheet, with 1 giving frame 0.
		if (player != null && !isTag(TAG_IS_BATTLE_SEE) && player.formationSkill != null) {
			if (player.formationSkill.iconIndex > 6) {
				if (GameView.formation2 != null) {
					GameView.formation2.draw(g,
							player.formationSkill.iconIndex - 1 - 6,
							GameCanvas.SCREEN_WIDTH / 2, GameCanvas.SCREEN_HEIGHT / 2, false, 0, 3);
				}
			} else if (GameView.formation != null) {
				GameView.formation.draw(g,
						player.formationSkill.iconIndex - 1,
						GameCanvas.SCREEN_WIDTH / 2,
						GameCanvas.SCREEN_HEIGHT / 2, false, 0, 3);
			}
		}
		// 绘制人物光影
		if (battlePanel != null) {
			// Lights go under the players, the panel above them, and shared animation controls
			// above the panel.
			battlePanel.drawHLights(g);
		}
		// 按照模型的Y坐标进行前后渲染
		drawBattlePlayer(g);
		// 绘制战斗面板
		if (battlePanel != null) {
			battlePanel.paint(g);
		}
		// 绘制战斗动画
		for (int i = 0; i < animationControlList.size(); i++) {
			AnimationControl control = (AnimationControl) animationControlList
					.elementAt(i);
			if (control != null) {
				control.draw(g);
			}
		}
		// 绘制回合数
		drawUIInfo(g);
		boolean showTimer = true;
		// Stage 70 hides the plan timer, matching logic, which also sends no polls there.
		if (GameCanvas.gStage == 70) {
			showTimer = false;
		}
		if (showTimer) {
			drawTime(g);
		}
		// Only one status line shows, with spectating checked first; the next-battle wait returns
		// before the result text is drawn.
		if (isTag(TAG_IS_BATTLE_SEE)) {
			if (!battle.isBattleFinish()) {
				GameView.drawBorderString(g, 0, (0xFFFFFF), "Đang xem chiến...",
						GameCanvas.SCREEN_HALF_WIDTH,
						GameCanvas.SCREEN_HALF_HEIGHT - 10,
						Graphics.TOP | Graphics.HCENTER);
			}
		} else if (battle.isRemoteWaiting()) {
			GameView.drawBorderString(g, 0, (0xFFFFFF), "Đang đợi...",
					GameCanvas.SCREEN_HALF_WIDTH,
					GameCanvas.SCREEN_HALF_HEIGHT - 10,
					Graphics.TOP | Graphics.HCENTER);
		} else if (isTag(TAG_WAITING_NEXT_BATTLE)) {
			int passedTime = (int) ((System.currentTimeMillis() - waitNextBattleTime) / 1000L);
			String s = "Đợi trận sau..." + "(" + passedTime + ")";
			GameView.drawBorderString(g, 0, (0xFFFFFF), s,
					GameCanvas.SCREEN_HALF_WIDTH,
					GameCanvas.SCREEN_HALF_HEIGHT - 10,
					Graphics.TOP | Graphics.HCENTER);
			return;
		}
		// The result shows from the moment the countdown starts, using the local player's side.
		if (endCounter >= 0) {
			drawBattleWinOrLostText(g, battle.result,
					Battle.getPositionSide(GameWorld.myPlayer.position), false);
		}
	}

	private final void drawTime(final Graphics g) {
		// The round timer appears only when nothing is animating.
		if (isTag(TAG_PLAYER_PLAN_END)) {
			if (isTag(TAG_ALL_END)) {
				if (battle == null) return;
				Utilities.drawPlanTime(g, battle.roundEndTime,
						GameCanvas.SCREEN_WIDTH - 40, BATTLE_TOP_HEIGHT - 5,
						Graphics.TOP | Graphics.HCENTER);
			}
		}
	}

	/**
	 * 渲染前后侧面的战斗
	 * 
	 * @param g
	 */
	private final void drawBattlePlayer(final Graphics g) {
		// Sorting here replaces the Vector built by doBattleAnimations with its sorted copy.
		frontPlayerVector = sortModelList(frontPlayerVector);
		// Columns are drawn in the order 1, 2, 4, 3, each in array order. Sprites flagged front
		// are skipped here and drawn after all columns.
		drawColModel(g, playersColumn1);
		drawColModel(g, playersColumn2);
		drawColModel(g, playersColumn4);
		drawColModel(g, playersColumn3);
		// 最后绘制前景玩家
		for (int i = 0; i < frontPlayerVector.size(); i++) {
			drawPlayer(g, (Player) frontPlayerVector.elementAt(i));
		}
	}
	
	// 绘制一列模型
	private final void drawColModel(final Graphics g, Player[] players) {
		for (Player player : players) {
			if (player == null) {
				continue;
			}
			GameSprite sprite = player.battleSprite;
			if (sprite == null || sprite.isFront()) {
				continue;
			}
			drawPlayer(g, player);
		}
	}

	private final void drawPlayer(final Graphics g, final Player player) {

		GameSprite sprite = player.battleSprite;
		if (sprite == null) return;
		sprite.draw(g, battleX, battleY);
		// 阵亡动画
		if (!sprite.isSpriteVisible() && player.isDead()) {
			player.dieSprite.draw(g, battleX, battleY);
		}
		// 绘制特效动画
		for (int i = player.battleEffectSpriteList.size() - 1; i >= 0; i--) {
			GameSprite s = (GameSprite) player.battleEffectSpriteList
					.elementAt(i);
			s.draw(g, battleX, battleY);
		}
		// 头顶对话框
		if (player.dialogAIFrame != null) {
			int dialogX = 0;
			// Dialogs of type 4 and 7 players shift 30 pixels right on the left side and 30 left
			// otherwise; every dialog sits 60 pixels above the sprite anchor.
			if (player.getType() == 4
					|| player.getType() == 7) {
				if (Battle.isLeftSide(player.position)) {
					dialogX = 30;
				} else {
					dialogX = -30;
				}
			}
			dialogX += battleX + sprite.spriteX;
			int dialogY = battleY + sprite.spriteY - 60;
			player.dialogAIFrame.doUpdate(dialogX, dialogY,
					Battle.isLeftSide(player.position) ? 3 : 1);
		}
		// 状态指示
		if (battle.isWaitStatus(player.position)) {
			Utilities.drawGameImage(g, this.okImage,
					battleX + sprite.spriteX,
					battleY + sprite.spriteY - 10,
					Graphics.BOTTOM | Graphics.HCENTER);
		}
	}
	
	protected void updateBattlePlayerInfo(byte state) {
		UIHandler.updateWorldPlayerInfoUI(battlePanel.orderPanelUI, state,
				this.isTag(TAG_HAVE_MY_PET));
	}
	
	private final void drawUIInfo(final Graphics g) {
		drawRound(g);
	}

	/**
	 * 绘制战斗第几回合
	 * 
	 * @param g
	 */
	private final void drawRound(final Graphics g) {
		// Shows the current round against a fixed 30, right-aligned near the top right corner.
		byte round = battle.round;
		String string = Utilities.manageString("Hiệp %U",
				round + "/30");
		g.setColor(0xFEF8B6);
		g.drawString(string, GameCanvas.SCREEN_WIDTH - 1 - 13, 9,
				Graphics.TOP | Graphics.RIGHT);
	}

	/**
	 * 绘制战斗胜负结果
	 * 
	 * @param g
	 * @param result
	 * @param side
	 * @param isCountryWar
	 */
	public void drawBattleWinOrLostText(final Graphics g, final byte result,
			final int side, boolean isCountryWar) {
		// Side 1 wins on result 1 and any other side on result 2; every other result shows the
		// loss image. Spectators see side text instead of an image.
		boolean isWin = false;
		if (side == 1) {
			isWin = (result == 1);
		} else {
			isWin = (result == 2);
		}
		Image img = lostImage;
		if (isWin) {// 胜
			img = this.winImage;
		}
		if (img == null) {
			return;
		}
		int resultY = GameCanvas.SCREEN_HALF_HEIGHT - 20;
		if (isTag(TAG_IS_BATTLE_SEE)) {
			String str = null;
			if (result == 1) {
				str = "Bên trái thắng";
			} else if (result == 2) {
				str = "Bên phải thắng";
			}
			if (str != null) {
				GameView.drawBorderString(g, 0, (0xFFFFFF), str,
						GameCanvas.SCREEN_HALF_WIDTH, resultY,
						Graphics.HCENTER | Graphics.BOTTOM);
			}
		} else {
			g.drawImage(img, GameCanvas.SCREEN_HALF_WIDTH,
					resultY, Graphics.HCENTER | Graphics.VCENTER);
		}
		// Results 3, 8 and 10 add a reason line placed half the chosen image's height below the
		// centre, even when spectators did not see the image.
		resultY += img.getHeight() / 2;
		if (result == 3) {
			GameView.drawBorderString(g, 0, (0xFFFFFF), "Vượt số hiệp tối đa",
					GameCanvas.SCREEN_HALF_WIDTH, resultY, Graphics.TOP
							| Graphics.HCENTER);
		} else if (result == 8) {
			GameView.drawBorderString(g, 0, (0xFFFFFF), "Thời gian Quốc Chiến đã hết",
					GameCanvas.SCREEN_HALF_WIDTH, resultY, Graphics.TOP
							| Graphics.HCENTER);
		} else if (result == 10) {
			GameView.drawBorderString(g, 0, (0xFFFFFF), "Thời gian thi đấu đã hết ", GameCanvas.SCREEN_HALF_WIDTH,
					resultY, Graphics.TOP | Graphics.HCENTER);
		}
	}
	
	private boolean isWin() {
		// Uses the same side rule as drawBattleWinOrLostText on battle.result and the local
		// player's position; false without a battle or a player.
		if (battle == null || GameWorld.myPlayer == null) return false;
		int side = Battle.getPositionSide(GameWorld.myPlayer.position);
		if (side == 1) {
			if (battle.result != 1) {
				return false;
			}
		} else {
			if (battle.result != 2) {
				return false;
			}
		}
		return true;
	}
} // end class
