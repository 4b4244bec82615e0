/*
 * Runs the team dungeon screen, where the player picks one of several monster legions to fight.
 * processTeamBoss builds an instance from a server message with fromBytes, runs init, stores it in
 * GameCanvas.teamBoss and switches stage. Each frame, logic advances the sprite, raises prompts
 * from the status bits, routes pointer and key input to the UI, and requests a refresh when the
 * connection is idle and five seconds have passed; doRefresh applies the reply. paint draws the
 * UI, the player sprite under the chosen legion, the countdown, the remaining monster total and
 * the score, while doFight_1, doFight_2 and doAskContinue drive the fight and continue menus.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.Weather;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class TeamBoss {

	/**
	 * Single-bit flags packed into status. FIGHT_START is set by doFight_2 once the server accepts
	 * a fight; FIGHT_EXIT and FIGHT_FAIL are never set true in this class, so callers raise them
	 * through setStatus.
	 */
	public static final int STATUS_FIGHT_START = 2;

	public static final int STATUS_FIGHT_EXIT = 4;

	public static final int STATUS_FIGHT_FAIL = 8;

	private static final int STATUS_FIRST_ENTER = 1;

	/**
	 * Indices into the legion pictures chosen by getImgByBoss; index 0 goes with the highest
	 * levels, and IMG_BOSS_NONE with an absent or emptied legion.
	 */
	private static final byte IMG_BOSS_LEVEL1 = 0;

	private static final byte IMG_BOSS_LEVEL2 = 1;

	private static final byte IMG_BOSS_LEVEL3 = 2;

	private static final byte IMG_BOSS_LEVEL4 = 3;

	private static final byte IMG_BOSS_NONE = 4;

	private static final byte IMG_BOSS_NUM = 5;

	/**
	 * Milliseconds between refresh requests sent from logic.
	 */
	private static final int SYSN_TIME = 5000;

	/**
	 * Thresholds are inclusive: level 30 gives IMG_BOSS_LEVEL4 (3), level 35 gives IMG_BOSS_LEVEL3
	 * (2), and level 55 gives IMG_BOSS_LEVEL1 (0); a null boss or a count of 0 or less gives
	 * IMG_BOSS_NONE.
	 */
	public static byte getImgByBoss(Boss boss) {
		if (boss == null || boss.num <= 0) {
			return TeamBoss.IMG_BOSS_NONE;
		}
		byte level = boss.level;
		if (level <= 30) {
			return TeamBoss.IMG_BOSS_LEVEL4;
		} else if (level <= 40) {
			return TeamBoss.IMG_BOSS_LEVEL3;
		} else if (level <= 50) {
			return TeamBoss.IMG_BOSS_LEVEL2;
		} else {
			return TeamBoss.IMG_BOSS_LEVEL1;
		}
	}

	/**
	 * Filled by fromBytes and null until then; every lookup below checks for null and skips null
	 * entries.
	 */
	private Boss[] bossList = null;

	public UIHandler teamBossUI = null;

	public ImageSet imageSet = null;

	public ImageSet numSet = null;

	private Model spriteModel = null;

	/**
	 * Not assigned in this class; paint reads the row at myPos as x, y, width, height.
	 */
	public int[][] bossXY = null;

	/**
	 * Three anchors in order: countdown text, remaining monster total, score.
	 */
	public int[][] drawXY = new int[3][2];

	/**
	 * Starts at 0, so the first logic call sends a refresh at once.
	 */
	private long nextSysnTime;

	/**
	 * Absolute time in milliseconds, made by adding the server's remaining milliseconds to the
	 * local clock.
	 */
	private long endTime;

	private int scoreSum;

	private int status;

	/**
	 * uiPos of the legion being fought, or -1 when none is chosen; paint shows the choose prompt
	 * while it is negative.
	 */
	private byte myPos;

	private boolean isStatus(int bit) {
		return Tool.isBit(bit, this.status);
	}

	public void setStatus(boolean b, int bit) {
		this.status = Tool.setBit(b, bit, this.status);
	}

	public Boss getBossByIndex(int index) {
		if (this.bossList == null || index < 0 || index >= this.bossList.length) {
			return null;
		}
		return this.bossList[index];
	}

	/**
	 * Linear search returning the first legion with a matching id, or null.
	 */
	public Boss getBossByID(int id) {
		if (this.bossList == null) {
			return null;
		}
		for (int i = 0; i < this.bossList.length; i++) {
			Boss boss = this.bossList[i];
			if (boss != null && boss.id == id) {
				return boss;
			}
		}
		return null;
	}

	public Boss getBossByPos(int pos) {
		if (this.bossList == null) {
			return null;
		}
		for (int i = 0; i < this.bossList.length; i++) {
			Boss boss = this.bossList[i];
			if (boss != null && boss.uiPos == pos) {
				return boss;
			}
		}
		return null;
	}

	/**
	 * Sums num over all legions; returns 0 before fromBytes has run.
	 */
	public int getAllBossNum() {
		int num = 0;
		if (this.bossList != null) {
			for (int i = 0; i < this.bossList.length; i++) {
				Boss boss = this.bossList[i];
				if (boss != null) {
					num = num + boss.num;
				}
			}
		}
		return num;
	}

	public boolean isTimeOut() {
		return System.currentTimeMillis() > this.endTime;
	}

	/**
	 * Weather gets a random type from Tool.rand(1, 5); clearTeamBoss later resets it to 0.
	 */
	public void init() {
		Weather.update((byte) Tool.rand(1, 5));
		this.initUI();
		this.initSprite();
	}

	/**
	 * Any exception is swallowed, which can leave teamBossUI null; handleMouse, handleKey and
	 * paint check for that.
	 */
	private void initUI() {
		try {
			this.teamBossUI = UIHandler.createUIFromXML(200);
			UIObject.getUIObj(this.teamBossUI).setTeamBoss(this);
			this.teamBossUI.setDefaultListener();
			this.teamBossUI.show();
			this.imageSet = ImageSet.createImageSet("/common/", (short) 15);
			this.numSet = GameView.getImageSet(2001);

			UIHandler.updateWorldPlayerInfoUI();
			WorldMessage.initWorldShowLocation(this.teamBossUI, false);
			UIHandler.updateTeamBossUI(this.teamBossUI, true);
		} catch (Exception e) {
		}
	}

	/**
	 * Prefers the team leader's model sprite and falls back to the player's own. The clone goes
	 * into a new Model with direction 1, and nothing is created when there is no player.
	 */
	private void initSprite() {
		try {
			Player player = GameWorld.myPlayer;
			if (player != null) {
				GameSprite sprite = null;
				Model model = GameWorld.getModel(player.getLeaderID());
				if (model != null) {
					sprite = model.getPlayerSprite();
				}
				if (sprite == null) {
					sprite = player.getPlayerSprite();
				}
				this.spriteModel = new Model((byte) 3);
				this.spriteModel.setDir((byte) 1);
				this.spriteModel.setPlayerSprite(GameSprite.cloneSprite(sprite));
				this.spriteModel.setAnimationByDir(false);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Message layout: int remaining milliseconds, int score, one byte read and discarded, a byte
	 * legion count, then one Boss record each. Any exception, including a negative count, returns
	 * false, and processTeamBoss then aborts.
	 */
	public boolean fromBytes(Message msg) {
		try {
			this.endTime = msg.getInt() + System.currentTimeMillis();
			this.scoreSum = msg.getInt();
			// No legion is chosen on entry; a refresh or a successful fight sets myPos later.
			this.myPos = -1;
			msg.getByte();

			byte bossNum = msg.getByte();
			this.bossList = new Boss[bossNum];
			for (int i = 0; i < bossNum; i++) {
				this.bossList[i] = Boss.fromBytesByTeamBoss(msg);
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Coordinates of -1 mean no pointer release this frame. Returns true only when a frame widget
	 * lies under the point; that widget is then focused and fired through notifyLayerAction(0).
	 */
	public boolean handleMouse() {
		if (this.teamBossUI == null) {
			return false;
		}
		int px = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
		int py = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
		if (px == -1 || py == -1) {
			return false;
		}
		GameView.setPointer(px, py, 1);
		// search Frame Container
		GContainer fc = this.teamBossUI.getFrameContainer();
		if (fc != null) {
			GWidget gWidget = fc.searchPressGWidget(px, py);
			if (gWidget != null) {
				this.teamBossUI.setActionGWidget(gWidget);
				UIHandler.setWindowFoucsGWidget(gWidget);
				this.teamBossUI.notifyLayerAction(0);
				return true;
			}
		}
		return false;
	}

	public boolean handleKey(int mapKey) {
		if (this.teamBossUI == null) {
			return false;
		}
		this.teamBossUI.handleKey(mapKey);
		return true;
	}

	/**
	 * Order per frame: sprite animation, status prompts, pointer, keys, then sync. Keys are
	 * handled even when the pointer hit a widget.
	 */
	public void logic(int mapKey) {
		if (this.spriteModel != null) {
			this.spriteModel.logic();
		}
		this.logicOther();
		this.handleMouse();
		this.handleKey(mapKey);
		// 数据同步
		if (!(MsgHandler.httpConn != null && MsgHandler.httpConn.isBusy())) {
			if (System.currentTimeMillis() >= this.nextSysnTime) {
				MsgHandler.sendRequest(MsgHandler.createTeamBossRefresh());
				this.nextSysnTime = System.currentTimeMillis() + SYSN_TIME;
			}
		}
	}

	public void logicOther() {
		// Setting the bit right after the alert shows the entry message only once per instance.
		if (!this.isStatus(STATUS_FIRST_ENTER)) {
			UIHandler.alertMessage("Vào phó bản", this.getFirstInfo());
			this.setStatus(true, STATUS_FIRST_ENTER);
		}

		// Both bits are needed, and both are cleared afterwards, so the continue prompt appears
		// once per battle.
		if (this.isStatus(STATUS_FIGHT_START) && this.isStatus(STATUS_FIGHT_EXIT)) {
			// 战斗结束
			this.doAskContinue();
			this.setStatus(false, STATUS_FIGHT_START);
			this.setStatus(false, STATUS_FIGHT_EXIT);
		}
	}

	public void paint(Graphics g) {
		if (this.teamBossUI != null) {
			this.teamBossUI.draw(g);
		}
		if (this.spriteModel != null && this.spriteModel.getPlayerSprite() != null && this.myPos >= 0 && this.bossXY != null && this.myPos < this.bossXY.length) {
			// Centres the sprite on the legion's bottom edge: a row {40, 60, 80, 50} draws it at x
			// 40 + 80/2 = 80, y 60 + 50 = 110.
			int x = this.bossXY[this.myPos][0] + this.bossXY[this.myPos][2] / 2;
			int y = this.bossXY[this.myPos][1] + this.bossXY[this.myPos][3];
			this.spriteModel.getPlayerSprite().draw(g, x, y);
		}
		int drawX = this.drawXY[0][0];
		int drawY = this.drawXY[0][1];
		if (this.isTimeOut()) {
			GameView.drawBorderString(g, 0, 0xFFFFFF, "Kết thúc", drawX, drawY, Graphics.TOP | Graphics.LEFT);
		} else {
			Utilities.drawPlanTime(g, this.endTime, drawX, drawY, Graphics.TOP | Graphics.LEFT, true);
		}
		GameView.drawImageNumber(g, this.numSet, 0, (this.getAllBossNum()) + "", this.drawXY[1][0], this.drawXY[1][1], 0, Graphics.TOP | Graphics.LEFT);
		GameView.drawImageNumber(g, this.numSet, 0, (this.scoreSum) + "", this.drawXY[2][0], this.drawXY[2][1], 0, Graphics.TOP | Graphics.LEFT);
		if (this.myPos < 0) {
			GameView.drawBorderString(g, 0,
					0xFFFF00, "Hãy chọn quân đoàn quái vật tấn công ", GameCanvas.SCREEN_HALF_WIDTH,
					GameCanvas.SCREEN_HALF_HEIGHT, Graphics.TOP | Graphics.HCENTER);
		}
	}

	/**
	 * Fills the three %U slots in order with this dungeon's score, the remaining monster total,
	 * and the score plus the player's value 68. For example, a score of 120 and a value of 300
	 * show a total of 420.
	 */
	public String getIntegralInfo() {
		String info = "";
		int integral = 0;
		Player player = GameWorld.myPlayer;

		if (player != null) {
			integral = player.get(68);
		}
		String mask =
				"Trận phó bản đoàn đội này điểm Vinh Dự: /c00FF00%U/p\nSố quái quân đoàn quái vật còn lại: "
						+ "/c00FF00%U/p\nTổng điểm vinh dự cá nhân: /c00FF00%U/p\n"
						+ "Điểm vinh dự sẽ kết toán sau khi phó bản kết thúc.\nTrước khi kết thúc thời gian phó bản tiêu diệt mọi quái vật sẽ nhận đước x2 tích điểm!";
		info =
				Utilities.manageString(
						mask,
						new String[] {String.valueOf(this.scoreSum), String.valueOf(this.getAllBossNum()),
								String.valueOf(this.scoreSum + integral)});
		return info;
	}

	public String getFirstInfo() {
		String info =
				"Hãy chọn quân đoàn quái vật tấn công!\nHạ quái trong phó bản nhận điểm vinh dự, "
						+ "điểm vinh dự có thể đổi trang bị đạo cụ. \nTrước khi kết thúc thời gian phó bản "
						+ "tiêu diệt mọi quái vật sẽ nhận đước x2 điểm Vinh Dự!";
		return info;
	}

	/**
	 * Reads a win flag and a score, adds the score to the player's integral, and picks the defeat
	 * or victory text for the world message.
	 */
	public static void doOverNotice(Message msg) {
		if (msg != null) {
			boolean winFlag = msg.getBoolean();
			int score = msg.getInt();
			Player player = GameWorld.myPlayer;
			if (player != null) {
				player.integral = player.integral + score;
			}
			String mask;
			if (!winFlag) {
				mask =
						"Chiến đấu thất bại, đại quân quái vật công hãm thành trì của ta.\nTrận này nhận được /c00FF00Điểm Vinh Dự%U/p";
			} else {
				mask =
						"Chiến thắng! Mọi người chơi tham chiến nhận được x2 tích điểm!\nChiến dịch này nhận được/c00FF00Điểm Vinh Dự%U/p";
			}
			String info = Utilities.manageString(mask, String.valueOf(score));
			GameCanvas.setWorldShowMsg(
					GameText.getText(15),
					info);
		}
	}

	/**
	 * Runs after a battle ends. With the fail bit set, only an alert is shown. Otherwise the local
	 * count of the fought legion drops by one, never below 0, before the next refresh; an emptied
	 * legion gets an alert, and any other offers continue (30202) or the text 147 choice (30203).
	 */
	public void doAskContinue() {
		if (this.isStatus(STATUS_FIGHT_FAIL)) {
			UIHandler.alertMessage("Thất bại. Bạn bị đưa ra khỏi phó bản quân đoàn, hãy vào lại!");
			return;
		}
		Boss boss = this.getBossByPos(this.myPos);
		if (boss != null) {
			if (boss.num > 0) {
				boss.num--;
			}
			if (boss.isOver()) {
				UIHandler.alertMessage("Quân đoàn quái vật đã bị tiêu diệt, hãy chọn quân đoàn quái khác!");
				return;
			}
			String info = "Tích điểm nhận được khi chiến thắng sẽ kết toán sau khi phó bản đoàn đội kiết thúc!"
					+ "\nQuái vật ở đây Lv %U\nCòn lại %U nhóm quái";
			info =
					Utilities.manageString(info, new String[] {String.valueOf(boss.level), String.valueOf(boss.num)});
			Vector temp = new Vector();
			Vector vector = new Vector();
			Tool.addChoiceMenu(temp, "Tiếp tục chiến đấu", vector, 30202);
			Tool.addChoiceMenu(temp, GameText.getText(147), vector, 30203);

			UIHandler window =
					UIHandler.createAreaMessageWin(info, Tool.getStringArrayByVector(temp), vector, UIAction
							.getUIActionInstance(), (byte) 31, this.teamBossUI);
			if (window != null) {
				window.setStatusFlag(false, 16);
			}
		}
	}

	public static void doQuitFight() {
		MsgHandler.waitForRequest(MsgHandler.createTeamBossNotFight());
	}

	/**
	 * Confirmation before a fight: choice 30201 enters and the other choice carries -1; an emptied
	 * legion gets only an alert.
	 */
	public static void doFight_1(UIHandler ui, Boss boss) {
		if (boss == null) {
			return;
		}
		if (boss.isOver()) {
			UIHandler.alertMessage("Quân đoàn quái vật đã bị tiêu diệt, hãy chọn quân đoàn quái khác!");
			return;
		}
		String info = "Quái vật ở đây cấp %U\nCòn %U nhóm quái";
		info =
				Utilities.manageString(info, new String[] {String.valueOf(boss.level), String.valueOf(boss.num)});
		Vector temp = new Vector();
		Vector vector = new Vector();
		Tool.addChoiceMenu(temp, "Vào chiến đấu", vector, 30201);
		Tool.addChoiceMenu(temp, GameText.getText(147), vector, -1);

		UIHandler.createAreaMessageWin(info, Tool.getStringArrayByVector(temp), vector, UIAction.getUIActionInstance(),
				(byte) 30, ui);
	}

	/**
	 * Sends a fight request with the legion id and waits. On a reply it hands the message to
	 * processRemoteBattleNotify, records the legion's uiPos as myPos and sets FIGHT_START, which
	 * logicOther later pairs with FIGHT_EXIT.
	 */
	public static void doFight_2(TeamBoss teamBoss, Boss boss) {
		if (teamBoss.isStatus(STATUS_FIGHT_FAIL)) {
			UIHandler.alertMessage("Thất bại. Bạn bị đưa ra khỏi phó bản quân đoàn, hãy vào lại!");
			return;
		}
		if (teamBoss == null || boss == null) {
			return;
		}
		if (!MsgHandler.waitForRequest(MsgHandler.createTeamBossFight(boss.id)))
			return;
		Message msg = MsgHandler.getReceiveMsg();
		if (msg != null) {
			MsgHandler.processRemoteBattleNotify(msg);
			teamBoss.myPos = boss.uiPos;
			teamBoss.setStatus(true, TeamBoss.STATUS_FIGHT_START);
		}
	}

	/**
	 * Types 1 and 2 both close the dungeon, and other types are ignored. Type 0 layout: int
	 * remaining milliseconds, int score, byte current legion id, byte count, then byte id and
	 * short num pairs.
	 */
	public static void doRefresh(Message msg) {
		if (msg != null) {
			byte type = msg.getByte();
			if (type == 1) {
				TeamBoss.clearTeamBoss(false);
				return;
			} else if (type == 2) {
				TeamBoss.clearTeamBoss(false);
				return;
			} else if (type == 0) {
				TeamBoss teamBoss = GameCanvas.teamBoss;
				if (teamBoss == null) {
					return;
				}
				teamBoss.endTime = msg.getInt() + System.currentTimeMillis();
				teamBoss.scoreSum = msg.getInt();
				Boss boss = teamBoss.getBossByID(msg.getByte());
				// An unmatched id leaves no legion chosen.
				teamBoss.myPos = boss != null ? boss.uiPos : -1;
				byte bossNum = msg.getByte();
				for (int i = 0; i < bossNum; i++) {
					byte id = msg.getByte();
					short num = msg.getShort();
					// Unknown ids are still read, so later pairs stay aligned.
					boss = teamBoss.getBossByID(id);
					if (boss != null) {
						boss.num = num;
					}
				}
				UIHandler.updateTeamBossUI(teamBoss.teamBossUI, false);
			}
		}
	}

	/**
	 * Any dialog result other than 20 counts as agreement, and the dungeon is cleared only if the
	 * quit request succeeds.
	 */
	public static void doTeamBossQuit() {
		int result = UIHandler.waitForTwiceSureUI("Rời phó bản", "Mi đồng ý rời phó bản sao?", 3);
		if (result != 20) {
			if (MsgHandler.waitForRequest(MsgHandler.createTeamBossQuit())) {
				TeamBoss.clearTeamBoss(false);
			}
		}
	}

	/**
	 * Clears the instance and the weather. With isOver set during stage 31 only a prompt is added;
	 * otherwise the stage changes to 13.
	 */
	public static void clearTeamBoss(boolean isOver) {
		GameCanvas.teamBoss = null;
		Weather.update((byte) 0);
		if (isOver && GameCanvas.gStage == 31) {
			WorldMessage.addPromptMsg("Phó bản đoàn đội đã kết thúc!");
		} else {
			GameWorld.changeStage(13);
		}
	}

	/**
	 * The result of the request is not checked here.
	 */
	public static void doEnterTeamBoss() {
		MsgHandler.waitForRequest(MsgHandler.createTeamBossStart());
	}

	public static void processTeamBoss(Message msg) {
		if (msg != null) {

			// A negative first byte means refusal, and an error string follows.
			if (msg.getByte() < 0) {
				UIHandler.errorMessage(msg.getString());
			} else {
				TeamBoss teamBoss = new TeamBoss();
				if (!teamBoss.fromBytes(msg)) {
					UIHandler.alertMessage("Vào phó bản đoàn đội khởi tạo thất bại!");
					return;
				}
				teamBoss.init();
				// The instance becomes visible to GameCanvas only after parsing and init, right
				// before the stage switch to 52.
				GameCanvas.teamBoss = teamBoss;
				GameWorld.changeStage(52);
			}
		}
	}
}
