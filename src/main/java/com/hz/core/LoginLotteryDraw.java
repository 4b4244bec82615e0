/*
 * Runs the daily login lottery: it tracks whether the draw is open, loads the prize wheel from the
 * server, sends draw requests and animates a 16-slot highlight until it stops on the slot the
 * server picked. A server push in doPushIsOpen sets the static flags that the LoginAlert,
 * closeGameNotice, showInWorld and showInMenu checks read. doEnter builds one instance holding the
 * panel texts, counters and the list of prize entries, stores it in GameCanvas.loginLotteryDraw
 * and switches stage. doPlay fills the static spin state, which logic then advances frame by
 * frame. The instance's UI only gets input while no spin is running.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class LoginLotteryDraw {
	
	
	public static final byte LOGIN_LOTTERYDRAY_NEED_LEVEL = 3 ;
	
	/**
	 * Text of the last reward; it is shown and cleared when a spin stops, or shown on entry when
	 * isEnterHasReWard is set.
	 */
	public static String reWardDesc = "";
	
	public static boolean isEnterHasReWard = false;
	
	/**
	 * Set from the push message and after each draw; closeGameNotice reports only while it is
	 * above zero.
	 */
	public static int leftCount = 0;
	
	/**
	 * The instance fields serve two roles: the panel instance from doEnter uses the description,
	 * counter and vector fields, while each prize entry uses isItem with item, or type, value and
	 * desc2.
	 */
	public boolean isItem = false;
	public int type;
	public static final byte FREE_LOTTERY = 0;
	public static final byte USE_GOLD_LOTTERY = 1;
	public int value;
	public Item item;
	public String desc2;
	public String desc;
	public String vipdesc;
	public byte vipCount;
	public int allCount;
	public int count;
	public Vector vLoginLotteryDraw;
	public String drawDescMsg1;
	public String drawTimeMsg1;
	public String drawDescMsg2;
	public String drawTimeMsg2;
	public String drawDescMsg3;
	public String drawTimeMsg3;
	public static boolean isOpen = true;
	public static boolean isHasOpen = false;
	/**
	 * Index 0 is passed to Model.getMoneyText and index 1 is the amount shown, so {11,50} is
	 * rendered as 50 followed by that money text.
	 */
	public static int[] CONTINUE_LOTTERY_MONEY= {11,50};
	
	public static boolean isNeedCheck = false;
	
	/**
	 * Reads an int then a boolean, in that order; each push re-arms the login alert by setting
	 * isNeedCheck and clearing isHasOpen.
	 */
	public static void doPushIsOpen(Message msg) {
		leftCount = msg.getInt();
		
		isOpen = msg.getBoolean();
		
		isNeedCheck = true;
		
		isHasOpen = false;
	}
	
	/**
	 * True only after a push has arrived, the draw is open, it has not been marked opened, and the
	 * player is at least level 3.
	 */
	public static boolean LoginAlert() {
		Player player = GameWorld.myPlayer;
		if (player != null && isOpen && isNeedCheck && !isHasOpen) {
			return player.getLevel() >= LoginLotteryDraw.LOGIN_LOTTERYDRAY_NEED_LEVEL;
		}
		return false;
	}
	
	/**
	 * Same as LoginAlert but needs draws left instead of a received push.
	 */
	public static boolean closeGameNotice() {
		Player player = GameWorld.myPlayer;
		return (player != null && isOpen && leftCount > 0) && !isHasOpen ? player.getLevel() >= LoginLotteryDraw.LOGIN_LOTTERYDRAY_NEED_LEVEL : false;
	}
	
	public static boolean showInWorld() {
		Player player = GameWorld.myPlayer;
		if (player != null && isOpen) {
			return player.getLevel() >= LoginLotteryDraw.LOGIN_LOTTERYDRAY_NEED_LEVEL;
		}
		return false;
	}
	
	public static boolean showInMenu() {
		Player player = GameWorld.myPlayer;
		return (player != null && isOpen) ? player.getLevel() >= LoginLotteryDraw.LOGIN_LOTTERYDRAY_NEED_LEVEL : false;
	}
	
	/**
	 * Sends request 11106 and blocks for the reply; a negative result byte means the next string
	 * is an error text to alert.
	 */
	public static void doEnter() {
		Player player = GameWorld.myPlayer;
		if (player != null) {
			Message msg = new Message(11106);
			if (MsgHandler.waitForRequest(msg)) {
				msg = MsgHandler.getReceiveMsg();
				if (msg != null) {
					byte result = msg.getByte();
					if (result < 0) {
						UIHandler.alertMessage(msg.getString());
						return;
					}
					LoginLotteryDraw lldg = new LoginLotteryDraw();
					lldg.desc = msg.getString();
					lldg.vipdesc = msg.getString();
					lldg.vipCount = msg.getByte();
					lldg.allCount = msg.getInt();
					lldg.count = msg.getInt();
					lldg.drawDescMsg1 = msg.getString();
					lldg.drawTimeMsg1 = msg.getString();
					lldg.drawDescMsg2 = msg.getString();
					lldg.drawTimeMsg2 = msg.getString();
					lldg.drawDescMsg3 = msg.getString();
					lldg.drawTimeMsg3 = msg.getString();
					
					// Prize slots come in wheel order: a false flag means a non-item prize; a true
					// flag is followed by a second flag, and only when that is true is an item
					// read and added, so the vector can hold fewer entries than the slot count.
					lldg.vLoginLotteryDraw = new Vector();
					int count = msg.getByte();
					for (int i = 0; i < count; i++) {
						if (msg.getBoolean()) {
							if (msg.getBoolean()) {
								LoginLotteryDraw lld = new LoginLotteryDraw();
								lld.isItem = true;
								try {
									lld.item = new Item();
									// A parse failure is swallowed and the entry is still added
									// with whatever the item holds.
									Item.fromBytesAtts2(lld.item, msg);
									lld.item.quantity = msg.getShort();
									lld.item.durability = lld.item.durMax;
								} catch (Exception e) {
								}
								lldg.vLoginLotteryDraw.addElement(lld);
							}
						} else {
							LoginLotteryDraw lld = new LoginLotteryDraw();
							lld.isItem = false;
							lld.type = msg.getInt();
							lld.value = msg.getInt();
							lld.desc2 = msg.getString();
							lldg.vLoginLotteryDraw.addElement(lld);
						}
					}
					GameCanvas.loginLotteryDraw = lldg;
					byte enterCount = msg.getByte();
					String descMessage = "";
					// A positive count means entering already granted a reward; it is only stored
					// here and alerted on the next logic call.
					if (enterCount > 0) {
						isEnterHasReWard = true;
						if(msg.getBoolean()) {
							try {
								descMessage = "B\u1EA1n r\u00FAt tr\u00FAng: " + MsgHandler.processAddItemMsg(msg, 2);
							} catch (Exception e) {
							}
						}else {
							player.money1 = msg.getInt();
							player.money2 = msg.getInt();
							player.money3 = msg.getInt();
							player.exp = msg.getInt();
							descMessage = msg.getString();
						}
						reWardDesc = descMessage; 
					}else {
						isEnterHasReWard = false;
					}

					GameWorld.changeStage(66);
				}
			}
		}

	}
	
	/**
	 * Returns an empty string when the cost is zero or less, which doPlayMenuSelect treats as no
	 * continued draw.
	 */
	public static String getContinueLotteryText() {
		if (CONTINUE_LOTTERY_MONEY[1] <= 0) {
			return "";
		}
		return Utilities.manageString("Ti\u1EBFp t\u1EE5c ra c\u1EA7n ti\u00EAu th\u1EE5 %U",
				PowerString.makeColorString(CONTINUE_LOTTERY_MONEY[1] + Model.getMoneyText(CONTINUE_LOTTERY_MONEY[0]),
						0xFF0000))
				+ "\n";
	}

	/**
	 * Called from doPlay after a refused draw with a null menu; the reply's next string becomes
	 * the window text, and the window only opens when the player can afford the continue cost.
	 */
	public static void doPlaySelectMenu(UIHandler uiSelectMenu, Player pl, Message msg) {
		final Player player = GameWorld.myPlayer;

		
		Vector StringVector = new Vector();
		StringVector.addElement("Th\u00EAm 1 l\u1EA7n (T\u1ED1n 50 V\u00E0ng)");
		StringVector.addElement(GameText.getText(4));
		int[] moneys = GameWorld.getMoneyArrayValue(CONTINUE_LOTTERY_MONEY);
		if (Model.checkEnoughMoney(moneys[0], moneys[1], moneys[2])) {
			UIHandler
					.createAreaMessageWin(msg.getString(), Tool.getStringArrayByVector(StringVector),
							new Object[] { player }, UIAction.getUIActionInstance(),
							(byte) 78, uiSelectMenu);
		}
	}

	/**
	 * Returns false only when the confirm dialog gives 20; the select menu is closed before the
	 * paid draw is sent.
	 */
	public static boolean doPlayMenuSelect(UIHandler uiSelectMenu, String cmd) {
		if (cmd.equals("Th\u00EAm 1 l\u1EA7n (T\u1ED1n 50 V\u00E0ng)")) {
			final String str_lottery = getContinueLotteryText();
			
			if (Tool.isNullText(str_lottery)) {
				return true;
			}
			final short state = UIHandler.waitForTwiceSureUI(GameText.getText(15),
					str_lottery + "Ti\u1EBFp t\u1EE5c kh\u00F4ng? ", 3);
			uiSelectMenu.close();
			if (state == 20) {
				return false;
			}
			doPlay(LoginLotteryDraw.USE_GOLD_LOTTERY);
		}
		return true;
	}

	/**
	 * Sends request 11107 with the draw type and, on success, primes the spin state read by logic.
	 */
	public static void doPlay(byte actionType) {
		Player player = GameWorld.myPlayer;
		 
		if (player != null) {
			if (GameCanvas.loginLotteryDraw == null) {
				return;
			}
			Message msg = new Message(11107);
			msg.putByte(actionType);
			if (MsgHandler.waitForRequest(msg)) {
				msg = MsgHandler.getReceiveMsg();
				if (msg != null) {
					byte result = msg.getByte();
					if (result < 0) {
						doPlaySelectMenu(null, player, msg);
						return;
					}
					int itemIndex = msg.getInt();
					isRun = true;
					isLast = false;
					// The server's slot index becomes the stop target.
					focusIndex = itemIndex;
					nowfocusIndex = 0;
					int itemnums = 0;
					// Steps needed to get from the current slot back to slot 0; e.g. index 5 gives
					// 11, and with target 7 the spin runs 7 + 48 + 11 = 66 steps, ending on slot
					// (5 + 66) mod 16 = 7 after three full laps.
					if (index != 0) {
						itemnums = 16 - index;
					}
					maxfocusIndex = focusIndex + 48 + itemnums;
					// Starting at -1 adds one extra frame of wait before the first step.
					spacecount = -1; 
					boolean isItem = msg.getBoolean();
					String descMessage = "";
					if (isItem) {
						try {
							descMessage = "B\u1EA1n r\u00FAt tr\u00FAng: " + MsgHandler.processAddItemMsg(msg, 2);
						} catch (Exception e) {
						}

						// The new counts are held in tempCount and tempAllCount and copied into
						// the panel only when the spin stops, so the displayed totals change when
						// the wheel lands.
						tempCount = msg.getInt();

						
						tempAllCount = msg.getInt();
						
						leftCount = tempCount;
					} else {
						
						player.money1 = msg.getInt();
						player.money2 = msg.getInt();
						player.money3 = msg.getInt();
						player.exp = msg.getInt();

						
						tempCount = msg.getInt();

						tempAllCount = msg.getInt();
						
						descMessage = msg.getString();
						
						leftCount = tempCount;
						
					}
					// Decremented at once and clamped at zero.
					GameCanvas.loginLotteryDraw.count--;
					if (GameCanvas.loginLotteryDraw.count < 0) {
						GameCanvas.loginLotteryDraw.count = 0;
					}
					reWardDesc = descMessage;
				}
			}
		}
	}

	UIHandler loginLotteryDrawUI;

	/**
	 * Builds the panel from XML layout 160; it stays unbound when the layout has no frame
	 * container, so paint and input then do nothing.
	 */
	public void initUI() {
		UIHandler ui = UIHandler.createUIFromXML(160);

		if (ui != null) {
			if (ui.getFrameContainer() == null) {
				return;
			}
			UIObject uiObject = UIObject.getUIObj(ui);
			ui.setDefaultListener();
			ui.show();
			uiObject.setLoginLotterDraw(this);
			loginLotteryDrawUI = ui;
			UIHandler.updateDatatoLoginLotteryDraw(loginLotteryDrawUI, 0);
		}
	}

	public void paint(Graphics r) {
		if (loginLotteryDrawUI != null) {
			loginLotteryDrawUI.draw(r);
		}
	}

	public boolean handlerMouse() {
		if (loginLotteryDrawUI == null) {
			return false;
		}
		// A result of -1 means no pointer release this frame.
		int x = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
		int y = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
		if (x == -1 || y == -1) {
			return false;
		}
		GameView.setPointer(x, y, 1);

		GContainer container = loginLotteryDrawUI.getFrameContainer();
		if (container != null) {
			GWidget touchGFrame = container.searchPressGWidget(x, y);
			if (touchGFrame != null) {
				loginLotteryDrawUI.setActionGWidget(touchGFrame);
				UIHandler.setWindowFoucsGWidget(touchGFrame);
				// The pressed widget is made both the action and focus widget before the layer
				// action fires.
				loginLotteryDrawUI.notifyLayerAction(0);
				return true;
			}
		}

		return false;
	}

	/**
	 * Consumes every key while the panel exists.
	 */
	public  boolean handleKey(int keyCode) {
		if (loginLotteryDrawUI == null) {
			return false;
		}
		loginLotteryDrawUI.handleKey(keyCode);
		return true;

	}
	
	public static boolean isRun = false;
	
	public static boolean isLast = false;
	
	public static int focusIndex = 0;
	
	public static int maxfocusIndex = 0;
	
	public static byte speed = 0;
	
	/**
	 * Counts taken from the draw reply, applied to the panel when the spin ends.
	 */
	public static int tempCount;
	
	public static int tempAllCount;
	
	/**
	 * Steps taken in the current spin, compared against maxfocusIndex.
	 */
	public static int nowfocusIndex = 1;
	
	/**
	 * Frames since the last step; a step happens once it reaches speed, so speed 2 moves every two
	 * frames and speed 0 or 1 every frame.
	 */
	public static byte spacecount = 0;

	public void logic(int keyCode) {
		
		if (!isRun) {
			handlerMouse();
			handleKey(keyCode);
		}
		if (isRun) {
			// frames to wait per step: slower near the start and the end of the spin
			if (nowfocusIndex == 0) {
				speed = 2;
			} else {
				if (nowfocusIndex == maxfocusIndex) {
					speed = 3;
				} else {
					if (nowfocusIndex == 1 || nowfocusIndex == maxfocusIndex - 1) {
						speed = 3;
					} else if (nowfocusIndex == 2 || nowfocusIndex == maxfocusIndex - 2) {
						speed = 2;
					} else if (nowfocusIndex == 3 || nowfocusIndex == maxfocusIndex - 3) {
						speed = 1;
					} else {
						speed = 0;
					}
				}

			}

			// Wraps the slot back to 0 after 16 slots.
			if (index == 16) {
				index = 0;
			}
			if (nowfocusIndex >= maxfocusIndex) {
				isLast = true;
			}
			if (nowfocusIndex > maxfocusIndex) {
				nowfocusIndex = 0;
			}

			if (spacecount >= speed) {
				// The spin stops only once the step count has been reached and the highlight sits
				// on the target slot.
				if (isLast) {
					if (index == focusIndex) {
						isRun = false;
						UIHandler.alertMessage(reWardDesc);
						reWardDesc = "";
						GameCanvas.loginLotteryDraw.allCount = tempAllCount;
						GameCanvas.loginLotteryDraw.count = tempCount;
					}
				}
				if (loginLotteryDrawUI != null) {
					UIHandler.updateDatatoLoginLotteryDraw(loginLotteryDrawUI, index);
				}

				// Runs on the stopping step too, so index ends one past the slot shown.
				index++;
				nowfocusIndex++;
				spacecount = 0;
			}
			spacecount++;
		}
		if (isEnterHasReWard) {
			UIHandler.alertMessage(reWardDesc);
			isEnterHasReWard = false;
		}
	}
	
	/**
	 * Current highlighted slot, 0 to 15, kept across spins so the next spin starts from here.
	 */
	public static int index = 0;

	/**
	 * The literals 16 and 48 in doPlay and logic match these values.
	 */
	public final static int MAXINDEX = 16;
	
	public final static int CIRCLE = 48;

	/**
	 * Returns null when the list is null or empty, or when Tool.isArrayIndexOutOfBounds reports
	 * the index out of range.
	 */
	public LoginLotteryDraw getLoginLotteryDraw(int index) {
		if(vLoginLotteryDraw != null && vLoginLotteryDraw.size() > 0 )
		if (!Tool.isArrayIndexOutOfBounds(index, vLoginLotteryDraw))
			return ((LoginLotteryDraw) vLoginLotteryDraw.elementAt(index));
		return null;
	}
}
