/*
 * Client side of an arena screen. Most static methods send one request Message, block in
 * MsgHandler.waitForRequest, and treat a negative leading status byte in the reply as an error
 * whose string is shown as an alert. doEnter builds or refreshes the shared instance held in
 * GameCanvas.newArena and its UI. The refresh, cooldown-clearing, extra-attempt and challenge
 * actions call doEnter(true) afterwards to resync from the server. The same class also serves as a
 * record for opponent rows and battle round snapshots, so each instance fills only the fields of
 * the role it plays.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.Control;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class NewArena {

	public static final short NEWARENA_BATTLE_TIME = 150;
	public static final byte NEWARENA_TYPE_RANK = 1;
	public static final byte NEWARENA_TYPE_FIGHT = 2;
	public static final byte NEWARENA_TYPE_SCORE = 3;

	// 12517
	public UIHandler newArenaUI;
	/**
	 * Remaining challenge attempts. The enter reply sets it, the extra-attempt reply replaces it,
	 * and paint shows it.
	 */
	public byte competeCount;
	/**
	 * Absolute end of the cooldown on the System.currentTimeMillis clock, or the raw non-positive
	 * value from the server when there is none; getTime and isInCool compare it to the clock.
	 */
	public long intervalTime;
	public long time;
	public int fightValue;
	public int score;
	public int rank;
	/**
	 * Prices read from the enter reply. doAddSurplus checks goldMoney against money1; doRefresh
	 * and doClearInterval check refreshMoney and intervalMoney against money2.
	 */
	public short goldMoney;
	public short refreshMoney;
	public short intervalMoney;
	public short firstCost;
	/**
	 * Daily cap on extra attempts; it is only shown in the doAddSurplus prompt.
	 */
	public byte addmaxcount;

	/**
	 * Two screen anchors for paint: row 0 places the cooldown text and row 1 the remaining-attempt
	 * count, each drawn 3 pixels right of and below its anchor.
	 */
	public int[][] drawXY = new int[2][2];

	/**
	 * Opponent-row fields, filled by getArenaNewfromByte.
	 */
	public int actorId, icon1, level, job;
	public byte leve2;
	public boolean isLead;
	public Vector vplayer, vArenaNew;
	/**
	 * result and round, with planTime and waitStatus, describe one round entry in
	 * GameCanvas.vNewAreanbattle, built by doChallenge.
	 */
	public byte type, result, round;
	public String name;
	public int planTime, waitStatus;
	/**
	 * Per-fighter snapshot fields for the entries in a round's vplayer vector.
	 */
	public byte pos;
	public int hp, mp, bstatus;

	/**
	 * Controls decoded with Control.fromBytes for one round entry.
	 */
	public Vector vresultControlList;

	/**
	 * When isAlert is set, doEnter(true) shows alertmsg once and then clears both; doChallenge
	 * writes the reward summary into alertmsg.
	 */
	public boolean isAlert;
	public String alertmsg;

	// 12517
	public static void doEnter(boolean isUpdate) {
		// An update needs the shared instance to exist; without this guard na would be null below.
		if (isUpdate && GameCanvas.newArena == null)
			return;

		Message m = new Message(12517);
		Message cm = null;
		if (MsgHandler.waitForRequest(m)
				&& (cm = MsgHandler.getReceiveMsg()) != null) {
			// On failure the reply carries only the error text after the status byte.
			if (cm.getByte() < 0) {
				UIHandler.alertMessage(cm.getString());
			} else {
				// The update path reuses the existing instance and its UI; the first entry builds
				// a fresh one.
				NewArena na = GameCanvas.newArena;
				if (!isUpdate) {
					na = new NewArena();
				}
				// The reads below must follow the reply layout field by field, because one
				// misplaced read shifts every later value.
				na.vArenaNew = new Vector();
				na.competeCount = cm.getByte();
				// remaining cooldown is turned into an absolute end time
				long t = cm.getLong();
				// Example: a remaining time of 60000 ms read at clock 1000000 becomes 1064000, so
				// the client countdown runs 4000 ms longer than the reported one. Zero or negative
				// values are kept as they are, and getTime shows those as no cooldown.
				if (t > 0) {
					t = System.currentTimeMillis() + t + 4000;
				}
				na.intervalTime = t;
				na.fightValue = cm.getInt();
				na.score = cm.getInt();
				na.rank = cm.getInt();
				na.goldMoney = cm.getShort();
				na.refreshMoney = cm.getShort();
				na.intervalMoney = cm.getShort();
				na.firstCost = cm.getShort();
				na.addmaxcount = cm.getByte();
				// The entry count is one byte, and rows that decode as null are skipped.
				int size = cm.getByte();

				for (int i = 0; i < size; i++) {
					NewArena temp = getArenaNewfromByte(cm);
					if (temp != null) {
						na.vArenaNew.addElement(temp);
					}
				}
				// The update path pushes the new list into the open page UI instead of rebuilding
				// the screen.
				if (isUpdate) {
					if (na.newArenaUI != null) {
						UIObject uio = na.newArenaUI.getUIObject();
						if (uio != null) {
							uio.setNewArena(na);
							uio.setPageObjList(na.vArenaNew);
							uio.doResetPageData();
							UIHandler.updateDatatoNewArena(na.newArenaUI,
									na.vArenaNew);
						}
					}
					if (na.isAlert) {
						UIHandler.alertMessage(na.alertmsg);
						na.isAlert = false;
						na.alertmsg = "";
					}
				} else {
					// The first entry builds the screen from layout 173 and sizes the page list by
					// the child count of the window with event type 17307. If that window is
					// missing, the instance is never stored in GameCanvas.newArena and the stage
					// does not change.
					na.newArenaUI = UIHandler.createUIFromXML(173);
					UIObject uiObject = UIObject.getUIObj(na.newArenaUI);
					uiObject.setNewArena(na);
					uiObject.intValue1 = 1;
					GWindow gw = na.newArenaUI.getGWindowByEventType(17307);
					if (gw != null) {
						uiObject.setPageObjList(na.vArenaNew);
						uiObject.setPageDisplayNum(gw.getChildNum());
						na.newArenaUI.setDefaultListener();
						uiObject.setPageClientData(true);
						uiObject.setPageRequestUpdate(true);
						GameCanvas.newArena = na;
						GameWorld.changeStage(68);
						na.newArenaUI.show();
						uiObject.doLoadPageData();
					}
				}
			}
		}
	}

	// 12520
	public static Object[] doNewArenaActorList(UIHandler newarenaUI,
			NewArena na, int type, int page, int pagenum) {

		// Returns {list, Integer total} for the paging UI. It returns null when either argument is
		// null, the request fails or the server reports an error. The requested page replaces the
		// instance's vArenaNew.
		if (newarenaUI != null && na != null) {
			Message m = new Message(12520);
			// type, page and page size are narrowed to byte, byte and short, so out-of-range
			// values wrap.
			m.putByte((byte) type);
			m.putByte((byte) page);
			m.putShort((short) pagenum);
			Message cm = null;
			if (MsgHandler.waitForRequest(m)
					&& (cm = MsgHandler.getReceiveMsg()) != null) {
				if (cm.getByte() < 0) {
					UIHandler.alertMessage(cm.getString());
					return null;
				} else {
					int total = cm.getInt();
					int size = cm.getByte();
					na.vArenaNew = new Vector();
					for (int i = 0; i < size; i++) {
						NewArena temp = getArenaNewfromByte(cm);
						if (temp != null) {
							na.vArenaNew.addElement(temp);
						}
					}
					return new Object[] { na.vArenaNew, new Integer(total) };
				}
			} else {
				return null;
			}
		}

		return null;
	}

	/**
	 * Decodes one opponent row. This read order is the row layout shared by the enter, list and
	 * refresh replies. It returns null only for a null message.
	 */
	public static NewArena getArenaNewfromByte(Message cm) {
		if (cm == null) {
			return null;
		}
		NewArena na = new NewArena();
		na.actorId = cm.getInt();
		na.name = cm.getString();
		na.fightValue = cm.getInt();
		na.rank = cm.getInt();
		na.score = cm.getInt();
		na.icon1 = cm.getInt();
		na.level = cm.getInt();
		na.job = cm.getInt();
		na.leve2 = cm.getByte();
		na.isLead = cm.getBoolean();
		return na;
	}

	// 12532
	public static void doSeeState() {
		// The reply string is shown directly; unlike the other requests, no status byte is read
		// first.
		Message m = new Message(12532);
		Message cm = null;
		if (MsgHandler.waitForRequest(m)
				&& (cm = MsgHandler.getReceiveMsg()) != null) {
			UIHandler.alertMessage(GameText.getText(15),
					cm.getString(), 6, true);
		}
	}

	// 12518
	public static void doExit() {
		// Only a confirmation result of 10 continues; any other result cancels before a request is
		// sent.
		int ret = UIHandler.waitForTwiceSureUI(
				GameText.getText(15),
				"X\u00e1c nh\u1eadn tho\u00e1t \u0110\u1ea5u Tr\u01b0\u1eddng Tranh B\u00e1?",
				3);
		if (ret != 10) {
			return;
		}

		Message m = new Message(12518);
		Message cm = null;
		if (MsgHandler.waitForRequest(m)
				&& (cm = MsgHandler.getReceiveMsg()) != null) {
			if (cm.getByte() < 0) {
				UIHandler.alertMessage(cm.getString());
			} else {
				// Clearing both shared references ends the arena session on the client before the
				// stage change.
				GameCanvas.newArena = null;
				GameCanvas.vNewAreanbattle = null;
				GameWorld.changeStage(13);
			}
		}
	}

	// 12525
	public static void doActive() {
		Message m = new Message(12525);
		Message cm = null;
		if (MsgHandler.waitForRequest(m)
				&& (cm = MsgHandler.getReceiveMsg()) != null) {
			if (cm.getByte() < 0) {
				UIHandler.alertMessage(cm.getString());
			} else {
				UIHandler.alertMessage("B\u00e1o danh th\u00e0nh c\u00f4ng!");
			}
		}
	}

	// 12519
	public static void doSaveAdjust() {
		Message m = new Message(12519);
		Message cm = null;
		if (MsgHandler.waitForRequest(m)
				&& (cm = MsgHandler.getReceiveMsg()) != null) {
			if (cm.getByte() < 0) {
				UIHandler.alertMessage(cm.getString());
			} else {
				UIHandler.alertMessage("\u0110i\u1ec1u ch\u1ec9nh s\u1ed1 li\u1ec7u th\u00e0nh c\u00f4ng!");
			}
		}
	}

	// 12522
	public static void doChallenge(NewArena na, int money) {
		// Only rows flagged isLead with a positive money ask for payment; those need confirmation
		// and a passing Model.checkEnoughMoney. The safe-lock check runs for every challenge.
		Player me = GameWorld.myPlayer;
		if (na == null || me == null) {
			return;
		}
		if (na.isLead && money > 0) {
			// The cost is coloured one way when money2 covers it and another way when it does not.
			int color = me.money2 >= money ? 65280 : 16711680;
			int ret = UIHandler
					.waitForTwiceSureUI(
							"L\u00e0m m\u1edbi DS",
							Utilities
									.manageString(
											"Khi\u00eau chi\u1ebfn-Cqao c\u1ea7n t\u1ed1n %U L\u00e1, ti\u1ebfp t\u1ee5c?",
											PowerString.makeColorString(
													money + "", color)),
							3);
			if (ret != 10
					|| !Model.checkEnoughMoney(0, money, 0)) {
				return;
			}
		}
		if (!SafeLock.doSafeLockVerify()) {
			return;
		}
		Message m = new Message(12522);
		m.putInt(na.actorId);
		Message cm = null;
		if (MsgHandler.waitForRequest(m)
				&& (cm = MsgHandler.getReceiveMsg()) != null) {
			if (cm.getByte() < 0) {
				UIHandler.alertMessage(cm.getString());
			} else {
				// After the status byte the reply holds both currencies, the battle header, the
				// fighter models, the round snapshots and a typed reward block; the reads must
				// stay in this order.
				me.money1 = cm.getInt();
				me.money2 = cm.getInt();
				// battle id, not used
				cm.getInt();
				byte battleType = cm.getByte();
				byte battleResult = cm.getByte();
				byte battleRound = cm.getByte();
				int battleRoundEndTime = cm.getInt();
				int battleWaitStatus = cm.getInt();
				int battleNextGroupID = cm.getInt();
				// Fighters are stored by their own position field, so the array must be longer
				// than any position sent; unused slots stay null.
				Player[] tempPlayers = new Player[34];
				int size = cm.getByte();
				for (int i = 0; i < size; i++) {
					Player happy = MsgHandler.parseBattleModel(cm);
					if (happy != null) {
						tempPlayers[happy.position] = happy;
					}
				}

				Battle battle = Battle.createRemoteBattle(0L,
						tempPlayers, null);
				battle.setType(battleType);
				battle.setBattleResult(battleResult);
				battle.round = battleRound;
				// The round end arrives as a relative duration and is turned into an absolute time
				// here.
				battle.roundEndTime = System.currentTimeMillis()
						+ battleRoundEndTime;
				battle.waitStatus = battleWaitStatus;
				battle.nextBattleGroupID = battleNextGroupID;
				battle.setRemoteWaiting(false);
				GameCanvas.battle = battle;
				// Each round entry holds result, round, plan time, wait status, per-fighter hp, mp
				// and status, and its list of controls.
				GameCanvas.vNewAreanbattle = new Vector();
				size = cm.getByte();
				for (int i = 0; i < size; i++) {
					NewArena resultsNew = new NewArena();
					resultsNew.result = cm.getByte();
					resultsNew.round = cm.getByte();
					resultsNew.planTime = cm.getInt();
					resultsNew.waitStatus = cm.getInt();
					int playerSize = cm.getByte();
					resultsNew.vplayer = new Vector();
					for (int j = 0; j < playerSize; j++) {
						NewArena pvp = new NewArena();
						pvp.pos = cm.getByte();
						pvp.hp = cm.getInt();
						pvp.mp = cm.getInt();
						pvp.bstatus = cm.getInt();
						resultsNew.vplayer.addElement(pvp);
					}
					int vctlsize = cm.getByte();
					resultsNew.vresultControlList = new Vector();
					for (int j = 0; j < vctlsize; j++) {
						Control ctl = Control.fromBytes(cm.getBytes());
						resultsNew.vresultControlList.addElement(ctl);
					}
					GameCanvas.vNewAreanbattle.addElement(resultsNew);
				}
				String str = "";
				byte rewardType = cm.getByte();
				// Reward type 1 carries fifteen ints and type 2 only score and rank change; any
				// other type reads no reward block.
				if (rewardType == 1) {
					int score = cm.getInt();
					int rankChangeValue = cm.getInt();
					int expChang = cm.getInt();
					int paymoney = cm.getInt();
					int paylevelexp = cm.getInt();
					int money2 = cm.getInt();
					int money3 = cm.getInt();
					int attr106 = cm.getInt();
					int attrexp = cm.getInt();
					int attr5002 = cm.getInt();
					int attr5 = cm.getInt();
					int attr4 = cm.getInt();
					int attr118 = cm.getInt();
					int vipexp = cm.getInt();
					int attr5004 = cm.getInt();
					// money2, money3, exp and exp2 are overwritten with the new totals, while the
					// other attributes are added only when positive.
					me.money2 = money2;
					me.money3 = money3;
					if (attr106 > 0) {
						me.addValue(106, attr106);
					}
					me.exp = attrexp;
					if (attr5002 > 0) {
						me.addValue(5002, attr5002);
					}
					if (attr5 > 0) {
						me.addValue(5, attr5);
					}
					if (attr4 > 0) {
						me.addValue(4, attr4);
					}
					if (attr118 > 0) {
						me.addValue(118, attr118);
					}
					me.exp2 = vipexp;
					if (attr5004 > 0) {
						me.addValue(5004, attr5004);
					}

					// Only positive values go into the summary text, each on its own line.
					if (score > 0) {
						str += "\u0110i\u1ec3m:" + score + "\n";
					}
					if (rankChangeValue > 0) {
						str += "L\u1ef1c Chi\u1ebfn: " + rankChangeValue + "\n";
					}
					if (expChang > 0) {
						str += "EXP:" + expChang + "\n";
					}
					if (paymoney > 0) {
						str += "L\u00e1:" + paymoney + "\n";
					}
					if (paylevelexp > 0) {
						str += "B\u1ea1c:" + paylevelexp + "\n";
					}
				} else if (rewardType == 2) {
					int score = cm.getInt();
					int rankChangeValue = cm.getInt();
					if (score > 0) {
						str += "\u0110i\u1ec3m:" + score + "\n";
					}
					if (rankChangeValue > 0) {
						str += "L\u1ef1c Chi\u1ebfn: " + rankChangeValue + "\n";
					}
				}
				// The summary is kept on the shared instance for doEnter to show; nothing is
				// stored when every value was zero or negative.
				if (GameCanvas.newArena != null) {
					if (!Tool.isNullText(str)) {
						GameCanvas.newArena.alertmsg = Utilities.manageString(
								"\u0110\u00e3 nh\u1eadn th\u01b0\u1edfng sau:\n%U",
								str);
					}
				}
				// The arena data and the world HUD are resynced before the stage switch.
				doEnter(true);
				UIHandler.updateWorldPlayerInfoUI();
				UIHandler.updateWorldIconPoint();
				GameWorld.changeStage(70);
			}
		}
	}

	/**
	 * Uses only the pointer-release position; -1 on either axis means no release this frame. The
	 * widget under the point gets focus and fires layer action 0.
	 */
	public boolean handleMouse() {
		if (this.newArenaUI == null) {
			return false;
		}
		int x = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
		int y = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
		if (x != -1 && y != -1) {
			GameView.setPointer(x, y, 1);
		} else {
			return false;
		}
		GContainer gc = this.newArenaUI.getFrameContainer();
		if (gc != null) {
			GWidget gw = gc.searchPressGWidget(x, y);
			if (gw != null) {
				this.newArenaUI.setActionGWidget(gw);
				UIHandler.setWindowFoucsGWidget(gw);
				this.newArenaUI.notifyLayerAction(0);
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true whenever a UI exists, whether or not the key was used.
	 */
	public boolean handleKey(int keyCode) {
		if (this.newArenaUI == null) {
			return false;
		} else {
			this.newArenaUI.handleKey(keyCode);
		}
		return true;
	}

	/**
	 * Mouse input is handled before keys on each call, and both results are ignored.
	 */
	public void logic(int keyCode) {
		handleMouse();
		handleKey(keyCode);
	}

	/**
	 * The UI is drawn first, so the cooldown and attempt-count text lie on top of it.
	 */
	public void paint(Graphics g) {
		if (this.newArenaUI != null) {
			this.newArenaUI.draw(g);
		}
		int x = drawXY[0][0];
		int y = drawXY[0][1];
		GameView.drawBorderString(g, 0,
				16777215, "CD:" + getTime(), x + 3, y + 3,
				20);
		x = drawXY[1][0];
		y = drawXY[1][1];
		GameView.drawBorderString(g, 0,
				16777215, "S\u1ed1 l\u1ea7n c\u00f2n: "
						+ competeCount, x + 3, y + 3, 20);
	}

	/**
	 * Returns null for a missing or empty list or an out-of-range index.
	 */
	public NewArena getNewArenaByIndex(int pos) {
		NewArena na = null;
		if (vArenaNew != null) {
			if (vArenaNew.size() >= 1 && !Tool.isArrayIndexOutOfBounds(pos, vArenaNew)) {
				na = (NewArena) vArenaNew.elementAt(pos);
			}
		}
		return na;
	}

	// 12524
	public static void doRefresh(UIHandler newarenaUI) {
		if (newarenaUI == null) {
			return;
		}
		UIObject uio = newarenaUI.getUIObject();
		if (uio == null) {
			return;
		}
		NewArena na = uio.getNewArena();
		if (na == null) {
			return;
		}

		// The steps run in this order: confirmation, safe-lock check, then money check. Each
		// failure returns before a request is sent.
		Player me = GameWorld.myPlayer;
		if (me != null) {
			int color = me.money2 >= na.refreshMoney ? 65280 : 16711680;
			int ret = UIHandler.waitForTwiceSureUI("L\u00e0m m\u1edbi DS",
					Utilities.manageString(
							"L\u00e0m m\u1edbi DS t\u1ed1n %U L\u00e1, x\u00e1c nh\u1eadn?",
							PowerString.makeColorString(na.refreshMoney + "",
									color)),
					3);
			if (ret != 10) {
				return;
			}

			if (!SafeLock.doSafeLockVerify()) {
				return;
			}

			if (!Model.checkEnoughMoney(0, na.refreshMoney, 0)) {
				return;
			}
			Message m = new Message(12524);
			Message cm = null;
			if (MsgHandler.waitForRequest(m)
					&& (cm = MsgHandler.getReceiveMsg()) != null) {
				if (cm.getByte() < 0) {
					UIHandler.alertMessage(cm.getString());
				} else {
					me.money1 = cm.getInt();
					me.money2 = cm.getInt();
					// The list is replaced locally, then doEnter(true) requests the full state
					// again and overwrites it.
					int size = cm.getByte();
					na.vArenaNew = new Vector();
					for (int i = 0; i < size; i++) {
						NewArena temp = getArenaNewfromByte(cm);
						if (temp != null) {
							na.vArenaNew.addElement(temp);
						}
					}
					GameCanvas.newArena = na;
					uio.setNewArena(GameCanvas.newArena);
					uio.doLoadPageData();
					doEnter(true);
					UIHandler.alertMessage("L\u00e0m m\u1edbi th\u00e0nh c\u00f4ng!");
				}
			}
		}
	}

	// 12523
	public static void doClearInterval(UIHandler newarenaUI) {
		if (newarenaUI == null) {
			return;
		}
		UIObject uio = newarenaUI.getUIObject();
		if (uio == null) {
			return;
		}
		NewArena na = uio.getNewArena();
		if (na == null) {
			return;
		}
		Player me = GameWorld.myPlayer;
		if (me != null) {
			// The prompt colours intervalMoney by whether money2 covers it, as in doRefresh.
			String str = Utilities.manageString(
					"X\u00f3a CD c\u1ea7n t\u1ed1n %U L\u00e1, x\u00e1c nh\u1eadn?",
					PowerString.makeColorString(na.intervalMoney + "",
							me.money2 >= na.intervalMoney ? 65280
									: 16711680));
			int ret = UIHandler.waitForTwiceSureUI(
					GameText.getText(15), str,
					3);
			if (ret != 10) {
				return;
			}

			if (!SafeLock.doSafeLockVerify()) {
				return;
			}

			if (!Model.checkEnoughMoney(0, na.intervalMoney, 0)) {
				return;
			}

			Message m = new Message(12523);
			Message cm = null;
			if (MsgHandler.waitForRequest(m)
					&& (cm = MsgHandler.getReceiveMsg()) != null) {
				if (cm.getByte() < 0) {
					UIHandler.alertMessage(cm.getString());
				} else {
					me.money1 = cm.getInt();
					me.money2 = cm.getInt();
					// Zero makes getTime report no cooldown and isInCool return false until
					// doEnter(true) reloads the server value.
					na.intervalTime = 0;
					GameCanvas.newArena = na;
					uio.setNewArena(GameCanvas.newArena);
					doEnter(true);
					UIHandler.alertMessage("X\u00f3a CD th\u00e0nh c\u00f4ng!");
				}
			}
		}
	}

	// 12521
	public static void doAddSurplus(UIHandler newarenaUI) {
		if (newarenaUI == null) {
			return;
		}
		UIObject uio = newarenaUI.getUIObject();
		if (uio == null) {
			return;
		}
		NewArena na = uio.getNewArena();
		if (na == null) {
			return;
		}
		Player me = GameWorld.myPlayer;
		if (me != null) {
			String[] params = new String[2];
			// Unlike refresh and cooldown clearing, this action spends money1, which is checked
			// through the first argument of checkEnoughMoney.
			params[0] = PowerString.makeColorString(na.goldMoney + "",
					me.money1 >= na.goldMoney ? 65280 : 16711680);
			params[1] = na.addmaxcount + "";
			int ret = UIHandler.waitForTwiceSureUI(
					"T\u0103ng s\u1ed1 l\u1ea7n c\u00f2n l\u1ea1i",
					Utilities.manageString(
							"T\u1ed1n %U V\u00e0ng th\u00eam 1 l\u1ea7n khi\u00eau chi\u1ebfn kh\u00f4ng?\n(Ch\u00fa \u00fd: M\u1ed7i ng\u00e0y t\u1ed1i \u0111a \u0111\u01b0\u1ee3c t\u0103ng %U l\u1ea7n khi\u00eau chi\u1ebfn)",
							params),
					3);
			if (ret != 10) {
				return;
			}

			if (!SafeLock.doSafeLockVerify()) {
				return;
			}

			if (!Model.checkEnoughMoney(na.goldMoney, 0, 0)) {
				return;
			}

			Message m = new Message(12521);
			Message cm = null;
			if (MsgHandler.waitForRequest(m)
					&& (cm = MsgHandler.getReceiveMsg()) != null) {
				if (cm.getByte() < 0) {
					UIHandler.alertMessage(cm.getString());
				} else {
					// The reply holds only the new attempt count and money1.
					na.competeCount = cm.getByte();
					me.money1 = cm.getInt();
					GameCanvas.newArena = na;
					uio.setNewArena(GameCanvas.newArena);
					doEnter(true);
					UIHandler.alertMessage("T\u0103ng s\u1ed1 l\u1ea7n th\u00e0nh c\u00f4ng!");
				}
			}
		}
	}

	public String getTime() {

		// Splits the remaining milliseconds into hours, minutes and seconds and leaves out zero
		// parts. Example: 3725000 ms gives 1 hour, 2 minutes and 5 seconds. When less than 1000 ms
		// is left, including a past or non-positive end, the fixed text of the first branch is
		// returned.
		String str = "";
		long leftTime = intervalTime - System.currentTimeMillis();
		if (leftTime < 1000) {
			str = "Kh\u00f4ng";
		} else {
			int tmp = (int) (leftTime / (60 * 60 * 1000));

			if (tmp > 0) {
				str = Utilities.manageString("%U gi\u1edd", tmp + "");
			}
			int tmp1 = (int) ((leftTime - tmp * 60 * 60 * 1000L) / (60 * 1000));
			if (tmp1 > 0) {
				str += Utilities.manageString("%U ph\u00fat", tmp1 + "");
			}
			int tmp2 = (int) ((leftTime - tmp * 60 * 60 * 1000L - tmp1 * 60 * 1000) / 1000);
			if (tmp2 > 0) {
				str += Utilities.manageString("%U s", tmp2 + "");
			}
		}

		return str;
	}

	public boolean isInCool() {
		// More than one second must remain, so exactly 1000 ms left counts as not cooling.
		return intervalTime - System.currentTimeMillis() > 1000;
	}

	public static void doPushRefresh(Message push) {
		// A server push carrying one boolean: true calls doEnter(true), which does nothing unless
		// the arena instance exists.
		if (push != null) {
			boolean e = push.getBoolean();
			if (e) {
				doEnter(true);
			}
		}
	}
}
