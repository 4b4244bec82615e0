package com.hz.main;
import com.hz.actor.Model;
import com.hz.actor.Monster;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.MonsterGroup;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.map.GameMap;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIHandler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public class GameWorld {
	private static int[] guideRect = null;// [xSrc,ySrc,width,height]
	public static Vector loginNoticeList = null;
	private static NPC[] npcList = null;
	public static Vector shopList = null;
	public static int guideType = 0;
	public static int guideNPCID = -1;

	public static int loginSetting = 0;
	public static String username = "";
	// 玩家自己
	public static Player myPlayer = null;
	public static GameMap gameMap = null;
	public static Hashtable otherModels = new Hashtable();
	public static Vector globalControlList = new Vector();// 全局控制
	private static Hashtable suitList = new Hashtable();// short[]
	public static Hashtable monsterGroupList = new Hashtable();// MonsterGroup
	public static Hashtable monsterList = new Hashtable();// Monster
	public static Vector playerEventList = new Vector();// PlayerEvent

	public static void doGuide() {
		if (guideType != 0) {
			// 点击落在引导区域内
			boolean isPointIn = false;
			if (guideRect != null && guideRect.length >= 4) {
				int rx = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
				int ry = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
				// When the pointer coordinates are -1 there was no release this frame, so
				// isPointIn stays false and only a key press can advance the guide.
				if (rx != -1 && ry != -1) {
					UIHandler ui;
					GWidget gw;
					GWindow parent;
					// In guide 22, a tap on a widget whose parent window has event type 2, inside
					// a type 3 UI, is rejected with a prompt. This check runs before the rectangle
					// test, so such a tap fails even when it lands inside guideRect.
					if (guideType == 22
							&& (ui = UIHandler.getTopUI()) != null
							&& ui.getFrameContainer() != null
							&& ui.getType() == 3
							&& (gw = ui.getFrameContainer().searchPressGWidget(rx,
									ry)) != null
							&& (parent = gw.getParentWindow()) != null
							&& parent.getEventType() == 2) {
						GameCanvas.cleanPointerKey();
						if (WorldMessage.isPromptEmtry()) {
							WorldMessage
									.addPromptMsg("Hãy thao tác /c00ff00 cộng điểm/p!");
						}
						guideError();
						return;
					}
					// A tap outside guideRect is consumed and reported as a guide error. A tap
					// inside it counts as the guided action for the cases below.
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
			case 1:
				// The intro alerts are only queued while gStage is 20, so guide 1 keeps waiting
				// until that stage is reached.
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
			// Every case here waits for a tap inside the guide rectangle or the required key, then
			// clears the guide before deciding the next step.
			case 23:
			case 25: {
				if (!isPointIn && !checkGuideKeyPress(53, -6)) {
					break;
				}
				// cleanGuide resets guideType, so the current type is kept here to choose the
				// follow-up action.
				int oldType = guideType;
				cleanGuide();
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
				// Type 25 points the follow-up at NPC 8 and records guide setting 2 as done, so
				// this step is not offered again after a restart.
				if (oldType == 25) {
					guideNPCID = 8;
					GameStore.setGuideSetting(true, 2);
					GameStore.saveSystem();
				}
				UIHandler.closeAllUI();
				GameCanvas.cleanKey();
				GameCanvas.cleanPointerKey();
				// guideNPCID is reset to -1 after use so a later type 11 step does not reopen the
				// same NPC.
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
				if (!isPointIn && !checkGuideKeyPress(55, 0)) {
					break;
				}
				UIHandler.closeAllUI();
				cleanGuide();
				setLoginSetting(true, 2048);
				break;
			case 7:
				if (!isPointIn && !checkGuideKeyPress(51, 0)) {
					break;
				}
				UIHandler.closeAllUI();
				cleanGuide();
				setLoginSetting(true, 4096);
				break;
			case 10: {
				String text = "Chúc mừng trang bị thành công ";
				text += "\n/cffff00(Chạm tiếp tục)/p";
				UIHandler.alertMessage(text);
				setGuide(11);
				break;
			}
			case 20:
				if (!isPointIn && !checkGuideKeyPress(49, 0)) {
					break;
				}
				UIHandler.closeAllUI();
				cleanGuide();
				setLoginSetting(true, 32768);
				break;
			case 21:
				if (isPointIn) {
					cleanGuide();
				}
				break;
			case 22:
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
		int gkey = GameCanvas.gkey;
		// With no key pressed this returns false without a prompt, so doGuide can call it every
		// frame.
		if (gkey == 0) {
			return false;
		}
		// Key 9999 accepts any of the four key codes 50, 52, 54 and 56 as one group.
		if (key == 9999
				&& (gkey == 50 || gkey == 56 || gkey == 52 || gkey == 54)) {
			return true;
		}
		// Zero means "no key" for both parameters, so passing 0 as key2 leaves a single accepted
		// key.
		if (key != 0 && key == gkey) {
			return true;
		}
		if (key2 != 0 && key2 == gkey) {
			return true;
		}
		// A key press that is not accepted is consumed here, so it cannot also trigger its normal
		// action.
		GameCanvas.cleanKey();
		if (WorldMessage.isPromptEmtry()) {
			WorldMessage.addPromptMsg("Nhấn chỉ dẫn thao tác!");
		}
		guideError();
		return false;
	}

	public static boolean isLoginSetting(int settingType) {
		return (loginSetting & settingType) != 0;
	}

	public static void setLoginSetting(boolean isAdd, int settingType) {
		loginSetting = Tool.setBit(isAdd, settingType, loginSetting);
	}

	public static int getPlayerID() {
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
		return getPlayerLevel() >= 20;
	}

	public static MyPet getPlayerPet() {
		if (myPlayer != null) {
			MyPet pet = (MyPet) myPlayer.getPet();
			// The pet's item is filled in lazily from bag slot 1 when it is missing.
			if (pet != null && pet.petItem == null && myPlayer.bag != null) {
				pet.petItem = myPlayer.bag.getItem(1);
			}
			return pet;
		}
		return null;
	}

	public static void createMyPlayer(int playerID) {
		myPlayer = new Player();
		myPlayer.setId(playerID);
	}

	/*
	 * 创建登录系统公告的消息提示窗口.
	 */
	public static void createLoginNoticeListUI() {
		String[] noticeInfo = null;
		if (loginNoticeList != null && loginNoticeList.size() > 0) {
			noticeInfo = (String[]) loginNoticeList.elementAt(0);
			// A notice entry needs at least three strings, though only the first two are shown.
			// Only the first notice in the list is displayed.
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
		if (itemList == null) {
			return false;
		}
		ShopItem si;
		for (int i = 0; i < itemList.size(); i++) {
			si = (ShopItem) itemList.elementAt(i);
			if (si != null && si.slotPos == slotPos) {
				// The stock is only reduced when it covers the whole request. The entry is removed
				// once its quantity reaches zero. Only the first entry with a matching slotPos is
				// checked, and a shortfall returns false with nothing changed.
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
		return (short[]) suitList.get(new Integer(hashTableKey));
	}

	public static void addSuit(int hashTableKey, short[] suitItemID) {
		if (suitItemID != null) {
			suitList.put(new Integer(hashTableKey), suitItemID);
		}
	}

	public static MonsterGroup getMonsterGroup(int groupID) {
		// Group ids of 0 or below are never looked up and return null.
		if (groupID <= 0) {
			return null;
		}
		return (MonsterGroup) monsterGroupList.get(new Integer(groupID));
	}

	public static void addMonsterGroup(MonsterGroup group) {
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

	/**
	 * Only the head control runs each call, so controls run one at a time in the order they were
	 * added. The head's controlStage is returned on the frame it reaches status 2 and is removed.
	 * Otherwise this returns 0.
	 */
	public static int executeGlobalControlList() {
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
			if (control != null && control.type == c) {
				return true;
			}
		}
		return false;
	}

	public static void changeStage(int stage) {
		// Any pending type 81 control is dropped first, so only the latest stage change remains
		// queued.
		Control.removeControlByType(globalControlList, 81);
		addGlobelControl(Control.createChangeStage(stage));
	}

	/*
	 * 清理对像数据.
	 */
	public static void clearAllData() {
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
		// The gc request comes last, after all static references above have been dropped.
		System.gc();
	}

	public static void clearUIData() {
	}

	/*
	 * 游戏地图系统数据清空.
	 */
	public static void allClear() {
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
			// The player's own model is never stored in otherModels, and getModel returns myPlayer
			// for that id instead.
			if (myPlayer == null || model.getId() != myPlayer.getId()) {
				Integer key = new Integer(model.getId());
				otherModels.put(key, model);
			}
		}
	}

	public static Model getModel(int id) {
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
		checkNPCRelaMissions(false, isResetVisible);
	}

	/*
	 * 检测NPC与相关任务相关的状态.
	 */
	public static void checkNPCRelaMissions(boolean makeFragment,
			boolean isResetVisible) {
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
			// When visibility is reset, nearby battle NPCs and any arrow guide already on the map
			// are cleared so they do not overlap newly shown NPCs.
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
						case 1:
							battleID = npc.battleID[0];
							offsetSpeed = Math
									.abs(myPlayer.getPx() - npc.getPx())
									+ Math.abs(myPlayer.getPy() - npc.getPy());
							// A battle NPC starts combat only when battleID is positive, the
							// player is neither a member nor in shop mode, and the Manhattan pixel
							// distance is at most 24. For example, dx 10 and dy 14 gives 24, which
							// passes. Returning true stops this frame's NPC loop after the first
							// battle starts.
							if (battleID > 0 && !isMember && !isShopMode
									&& offsetSpeed <= 24
									&& toBattle(battleID, true)) {
								if (npc.isGuide()) {
									npc.clearGuide();
									// Login setting 16384 is only set while guide setting 2 has
									// not yet been recorded.
									if (!GameStore.isGuideSetting(2)) {
										setLoginSetting(true, 16384);
									}
								}
								npc.hide(true);
								return true;
							}
							break;
						default:
							if (npc.welcomeFrame != null) {
								// Within 48 pixels of Manhattan distance the welcome frame is
								// shown for 40 draws. Tab status 8 is the flag that lets it fire
								// again only after the player leaves and comes back.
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
				if (npc != null && npc.npcType == 1) {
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
			if (myPlayer.isShopMode()) {
				UIHandler.alertMessage("Đang bày bán không thể nhảy hình ");
				return;
			}
			// On the current map the player is just moved, and members are not moved at all. Any
			// other map id, including -1 from doJumpRebornMap, sends a jump message and queues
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
				MsgHandler.jumpMapMsg = MsgHandler.createJumpMapMessage(mapID,
						(byte) gx, (byte) gy, 64);
				GameWorld.changeStage(12);
			}
		}
	}

	// **********NPC*******************

	public static void setNPCList(NPC[] list) {
		NPC.clearHideNPCs();
		cleanGuide();
		// A null list becomes an empty array, so npcList is non-null after every call here.
		// allClear sets it back to null.
		if (list == null) {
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
				if (n.npcType == 8) {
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
		if (npcList == null) {
			return null;
		}
		int len = npcList.length;
		NPC n;
		for (int i = 0; i < len; i++) {
			n = npcList[i];
			if (n != null && n.isVisible()) {
				if (n.npcType == 1 || n.npcType == 4) {
					continue;
				}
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
				// The hit box is capped at 48 by 100, so large sprites do not claim taps meant for
				// nearby objects. The box is centred 12 pixels right of px, and its bottom sits at
				// py + 24.
				if (width > 48) {
					width = 48;
				}
				if (height > 100) {
					height = 100;
				}
				int x = n.getPx() + 12;
				int y = n.getPy() + 24;// 修正脚底距离
				x -= width / 2;
				y -= height;
				if (n.npcType == 8) {// 地图传送点按格子判定
					// Pixel coordinates are divided by 24 to get grid cells, so 24 pixels is one
					// cell here. For example, a tap at px 50 falls in cell 2.
					if (n.isInJumpMapArea(px / 24, py / 24)) {
						return n;
					}
				} else if (Tool.rectIn(x, y, width, height, px, py)) {
					// The pointer highlight is only set for NPCs drawn with a sprite or the
					// default image.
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
				// The arrow leads to the first guided NPC that is not a battle NPC.
				if (npc != null && npc.isGuide() && npc.npcType != 1) {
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

}
