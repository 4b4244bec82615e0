package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Item;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GScrollBar;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.PvFix;
import com.hz.main.ServerInfo;
import com.hz.sprite.GameSprite;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Handles the UI stack: pointer and key input, key dispatch, window focus changes
 * and the per-screen data refresh helpers.
 */
public class UIHandler {
	private UIHandler parent;
	private UIHandler innerUIHandler;
	private GContainer uiFrame;
	private static Vector uiList = new Vector();
	int dragDistance;
	private Object obj;
	protected int type = 0;
	
	
	
	private GWidget handlerInnerUIMouseReleased(int eventX, int eventY) {
		if (innerUIHandler != null) {
			GContainer gContainer = innerUIHandler.getFrameContainer();
			if (gContainer != null) {
				GWidget gWidget = gContainer.searchPressGWidget(eventX, eventY);
				if (gWidget != null) {
					innerUIHandler.setActionGWidget(gWidget);
					innerUIHandler.notifyLayerAction(0);
					return gWidget;
				}
			}
		}
		return null;
	}
	
	private void handlerMouseReleased() {
		if (uiFrame != null) {
			int eventX = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
			int eventY = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
			if (eventX != -1 && eventY != -1) {
				GameView.setPointer(eventX, eventY, 1);
				setStatusFlag(true, 8);
				GWidget gWidget = uiFrame.searchPressGWidget(eventX, eventY);
				// 点击位置落在指定控件区域内时，改由该控件响应
				GWidget obj;
				// On dialog type 64, a release on an event-8 widget is handed to the event-4
				// widget when the point lies inside that widget's rectangle; the overlapping
				// widget wins over the one found first by the search.
				if (getType() == 64 && gWidget != null && gWidget.getEventType() == 8 && (obj = getGWidgetByEventType(4)) != null && Tool.rectIn(obj.getXX(), obj.getYY(), obj.getW(), obj.getH(), eventX, eventY)) {
					gWidget = obj;
				}
				// Same redirect for types 37 and 119: a hit on widget 11902 goes to widget 11912
				// when the release point is inside 11912.
				if ((getType() == 37 || getType() == 119) && gWidget != null && gWidget.getEventType() == 11902 && (obj = getGWidgetByEventType(11912)) != null && Tool.rectIn(obj.getXX(), obj.getYY(), obj.getW(), obj.getH(), eventX, eventY)) {
					gWidget = obj;
				}
				// Same redirect for type 171: a hit on widget 17104 goes to widget 17109 when the
				// release point is inside 17109.
				if (getType() == 171 && gWidget != null && gWidget.getEventType() == 17104 && (obj = getGWidgetByEventType(17109)) != null && Tool.rectIn(obj.getXX(), obj.getYY(), obj.getW(), obj.getH(), eventX, eventY)) {
					gWidget = obj;
				}
				// Set even when null, so a release on empty space clears the previous action
				// widget before the inner handler or the outside-click check runs.
				setActionGWidget(gWidget);
				if (gWidget == null) {
					// A release that misses this frame is offered to the nested handler first;
					// only if it also misses does the outside-frame close check apply.
					if (handlerInnerUIMouseReleased(eventX, eventY) != null) {
						return;
					}
					// A short tap (drag under 30) outside the frame closes it through the right
					// soft key when status flag 16 is set, except for system type 1 frames.
					if (dragDistance < 30 && isStatusFlag(16) && !Tool.rectIn(uiFrame.getXX(), uiFrame.getYY(), uiFrame.getW(), uiFrame.getH(), eventX, eventY)) {
						if (getFrameSystemType() != 1) {
							handleKey(-7);
						}
						return;
					}
					return;
				}
				// Scroll bars react only to near-taps (drag up to 10); the half of the bar that
				// was hit picks the scroll direction.
				if (gWidget instanceof GScrollBar) {
					if (dragDistance > 10) {
						return;
					}
					GScrollBar gScrollBar = (GScrollBar) gWidget;
					GContainer gContainer;
					if ((gContainer = gScrollBar.getParent()) == null) {
						return;
					}
					if (gScrollBar.isRectInTop(eventX, eventY)) {
						gContainer.moveDown();
					} else {
						gContainer.moveUp();
					}
				} else if (dragDistance < 30) {
					setWindowFoucsGWidget(gWidget);
					if (!handleSpecificPressed(gWidget)) {
						// Event type 998 acts as a close button and maps to the right soft key;
						// every other widget acts as confirm (key 5).
						if (gWidget.getEventType() == 998) {
							handleKey(-7);
						} else {
							handleKey(53);
						}
					}
				}
			}
		}
	}

	/**
	 * Order matters: press and drag update dragDistance before release reads it to tell a tap from
	 * a drag.
	 */
	private void handlerMouse() {
		handlerMousePressed();
		handlerMouseDragged();
		handlerMouseReleased();
		handlerMouseRepeated();
	}
	
	/**
	 * 在控件所属的各级窗口中设置焦点
	 */
	public static final void setWindowFoucsGWidget(GWidget gwidget) {
		// Walks up the parent chain so every enclosing GWindow focuses the path down to this
		// widget; a widget that cannot take focus changes nothing.
		if (gwidget != null && gwidget.isEnableFocus()) {
			GContainer gcontainer = gwidget.getParent();
			if (gcontainer != null) {
				if (gcontainer instanceof GWindow) {
					((GWindow) gcontainer).setFocus(gwidget);
				}
				setWindowFoucsGWidget(gcontainer);
			}
		}
	}
	
	/**
	 * 特定界面的点击处理，返回true表示已处理
	 */
	private boolean handleSpecificPressed(GWidget gwidget) {
		switch (getType()) {
			default:
				return false;
		}
	}

	private boolean handleSpecificUIKey(int key) {
		// On these dialog types the right soft key triggers layer action 1 instead of the generic
		// close, so the normal key switch is skipped.
		switch (getType()) {
			case 2:
			case 3:
			case 7:
			case 14:
			case 21:
			case 37:
			case 44:
			case 52:
			case 54:
			case 62:
			case 63:
			case 66:
			case 67:
			case 74:
			case 79:
			case 88:
			case 92:
			case 94:
			case 95:
			case 96:
			case 97:
			case 98:
			case 101:
			case 103:
			case 104:
			case 106:
			case 117:
			case 130:
			case 151:
			case 160:
			case 173:
			case 205:
			case 213:
			case 214:
			case 215:
			case 216:
			case 217:
				if (key == -7) {
					notifyLayerAction(1);
					return true;
				}
				break;
		}
		return false;
	}

	public int handleKeyRepeat() {
		// Repeat is reported only for type 3, which gets the held key back; every other type
		// ignores held keys.
		if (!GameCanvas.isKeyRepeatePress()) {
			return 0;
		}
		switch (type) {
			case 3:
				return GameCanvas.pressingkey;
		}
		return 0;
	}
	
	public void handleKey(int key) {
		// All key input goes through PvFix.key, which receives this handler; handleKey0 holds the
		// dispatch itself.
		PvFix.key(this, key);
	}

	public void handleKey0(int key) {
		if (uiFrame != null) {
			GContainer catchContainer = null;
			// Key 0 means no new press this frame, so a held key may stand in through
			// handleKeyRepeat.
			if (key == 0) {
				key = handleKeyRepeat();
			}
			if (key != 0 && !handleSpecificUIKey(key)) {
				switch (key) {
					case 49:// '1'
					case 51:// '3'
					case 55:// '7'
					case 57:// '9'
					case 35:// '#'
					case 42:// '*'
					case 48:// '0'
						catchContainer = uiFrame.getCatchKeyContainer(true, 0);
						if (catchContainer != null) {
							catchContainer.hotKeyPress(key);
							notifyLayerAction(0);
						}
						break;
					case 50:// '2' 上
						catchContainer = uiFrame.getCatchKeyContainer(false, 256);
						if (catchContainer != null) {
							catchContainer.keyPressUp();
						}
						break;
					case 56:// '8' 下
						catchContainer = uiFrame.getCatchKeyContainer(false, 512);
						if (catchContainer != null) {
							catchContainer.keyPressDown();
						}
						break;
					case 52:// '4'左
						catchContainer = uiFrame.getCatchKeyContainer(false, 1024);
						if (catchContainer != null) {
							catchContainer.keyPressLeft();
						}
						break;
					case 54:// '6' 右
						catchContainer = uiFrame.getCatchKeyContainer(false, 2048);
						if (catchContainer != null) {
							catchContainer.keyPressRight();
						}
						break;
					case 53:// '5' 确认
					case -6:// 左软键
						notifyLayerAction(0);
						break;
					case -7:// 右软键
						notifyLayerClose();
						break;
					default:
						break;

				}
				// After navigation the window's new focus becomes the action widget so the
				// per-screen update below sees the change.
				if (catchContainer != null && catchContainer instanceof GWindow) {
					setActionGWidget(((GWindow) catchContainer).focusWidget);
				}
				updateUI(key, catchContainer);
			}
		}
	}

	private final void updateUI(int key, GContainer c) {
		// Exceptions from the per-screen updates are swallowed so a failed refresh never breaks
		// input handling.
		try {
			switch (uiFrame.getEventType()) {
				case 516:// 登录ui
					updateLoginUI(key, c);
					break;
				case 508:
				case 504:
					updateVitalityKey(key, c);
					updateKeyUpDown(key);
					break;
				case 505:
					updateTipsInfoUI(key);
					break;
				case 502:
					updatePlayerPetMerInfoUI(key, c, false);
					break;
				case 507:
					updatePlayerPetMerInfoUI(key, c, true);
					break;
				case 511:
					if (key == 52) {
						notifyLayerAction(2);
					} else if (key == 54) {
						notifyLayerAction(3);
					}
					break;
				case 500:
				case 509:
				case 512:
				case 513:
				case 514:
				case 515:
					updateEquipUI(key, c);
					break;
				case 12817: // 冶炼
					updateFurnaceKey(key, c);
					break;
				case 12709:
					updatePlayerRaidersPlayerInfo(key, c);
					break;
				default:
					break;
			}
		} catch (Exception e) {

		}
	}

	private void updateLoginUI(int key, GContainer c) {}

	private void equipUIKeyWindowChange(int oldWindow, int newWindow) {
		GWidget oldFocusGWidget = null;
		GWindow win = getGWindowByEventType(oldWindow);
		if (win != null) {
			win.setFocus(win.oldFocusIndex);
			win.setCatchKey(false);
		}
		win = getGWindowByEventType(newWindow);
		if (win != null) {
			win.setCatchKey(true);
			win.setKeyValue(true);
			if (newWindow == 30) {
				win.setXYMove(true);
			}
			if (win.focusWidget == null) {
				win.setFirstFocus();
			}
			oldFocusGWidget = win.focusWidget;
		}
		updateItemNameToBagUI(this, oldFocusGWidget);
		if (type == 41) {
			// oldFocusGWidget is null here if the new window is missing; type 41 then throws.
			updateDataToItemMoney(this, (Item) oldFocusGWidget.getObj());
		}
	}

	private void equipUIWindowChange(boolean focusEquip) {
		GWidget oldFocusGWidget = null;
		GWindow windowBag = (GWindow) getGWidgetByEventType(34);
		GWindow windowEquip = (GWindow) getGWidgetByEventType(30);
		if (focusEquip) {
			if (windowBag != null) {
				windowBag.setFocus((GWidget) null);
			}
			oldFocusGWidget = windowEquip.focusWidget;
		} else {
			if (windowEquip != null) {
				windowEquip.setFocus((GWidget) null);
			}
			oldFocusGWidget = windowBag.focusWidget;
		}
		updateItemNameToBagUI(this, oldFocusGWidget);
	}

	private void raidersPlayerInfoKeyWindowChange(GWindow keyWindow, GWidget keyGWidget, GWindow windowFoucs, boolean windowKey, boolean windowValue) {
		if (windowValue) {
			if (windowFoucs != null) {
				windowFoucs.setKeyValue(false);
				windowFoucs.setFocus((GWidget) null);
			}
			keyWindow.setCatchKey(true);
			keyGWidget.setFocus(true);
		} else {
			if (windowFoucs != null) {
				windowFoucs.setKeyValue(true);
				if (windowKey) {
					// windowKey chooses the last child as the focus target, otherwise the first.
					windowFoucs.setFocus(windowFoucs.getJavaChild(windowFoucs.getChildNum() - 1));
				} else {
					windowFoucs.setFirstFocus();
				}
			}
			keyWindow.setCatchKey(false);
			keyGWidget.setFocus(false);
		}
	}

	private void updatePlayerRaidersPlayerInfo(int key, GContainer c) {}

	private void updateFurnaceKey(int key, GContainer c) {}

	private void furnaceKeysetFocusWindow(GWindow keyWindow, GWindow c) {
		keyWindow.setCatchKey(true);
		keyWindow.setXYMove(true);
		keyWindow.setKeyValue(true);
		c.setCatchKey(false);
		c.setXYMove(false);
		c.setKeyValue(false);
	}

	private void vitalityKeySetFocusWindow(GWindow keyWindow, GWindow focusWindow) {
		keyWindow.setFirstFocus();
		keyWindow.setCatchKey(true);
		keyWindow.setKeyValue(true);
		focusWindow.setFirstFocus();
		focusWindow.setCatchKey(false);
		focusWindow.setKeyValue(false);
	}

	private void colorBoxKeySetFocusWindow(GWindow keyWindow, GWindow focusWindow) {
		keyWindow.setFirstFocus();
		keyWindow.setCatchKey(true);
		keyWindow.setKeyValue(true);

		focusWindow.setCatchKey(false);
		focusWindow.setKeyValue(false);
		// Child casts depend on the window: 17107 holds GLabels, 17103 holds GLinePanels.
		if (focusWindow == getGWindowByEventType(17107)) {
			GLabel l;
			for (int i = 0; i < focusWindow.getChildNum(); i++) {
				l = (GLabel) focusWindow.getJavaChild(i);
				if (l != null) {
					l.setFocus(false);
				}
			}
		} else {
			if (focusWindow == getGWindowByEventType(17103)) {
				GLinePanel l;
				for (int i = 0; i < focusWindow.getChildNum(); i++) {
					l = (GLinePanel) focusWindow.getJavaChild(i);
					if (l != null) {
						l.setFocus(false);
					}
				}
			}
		}
	}

	private void updateVitalityKey(int key, GContainer c) {
		if (c == null) {
			return;
		}
		GWindow win = (GWindow) c;
		if (null == win) {
			return;
		}
		GWindow focusWindow;
		win.getEventType();
		Object topEffect = getFrameContainer().getJavaTopDraw(0);
		// The selection highlight stays visible only while the focus in window 11 is on widget 16.
		if (topEffect != null && topEffect instanceof UISelectRect) {
			focusWindow = getGWindowByEventType(11);
			if (focusWindow != null && focusWindow.focusWidget != null) {
				if (16 != focusWindow.focusWidget.getEventType()) {
					((UISelectRect) topEffect).setShow(false);
				}
			}
		}
	}

	private void updateColorBoxKey(int key, GContainer c) {
		if (c == null) {
			return;
		}
		GWindow win = (GWindow) c;
		if (null == win) {
			return;
		}
		win.getEventType();
	}

	private void updateEquipUI(int key, GContainer c) {
		GWidget focusGWidget = getActionGWidget();
		GWindow win = null;
		// Refresh only when the action widget changed since the last key, so repeated keys on one
		// widget do no extra work.
		if (focusGWidget != null && getOldActionGWidget() != focusGWidget && (win = focusGWidget.getParentWindow()) != null) {
			switch (win.getEventType()) {
				case 30:
					equipUIWindowChange(true);
					break;
				case 32:
					updateDataToMyPlayerBag(this, (Player) uiFrame.getObj());
					((GWindow) getGWidgetByEventType(34)).setFirstFocus();
					equipUIWindowChange(false);
					break;
				case 34:
					equipUIWindowChange(false);
					break;
				case 240:
					if (uiFrame.getEventType() == 500 && getGWindowByEventType(32) != null) {
						updateDataToPlayerEquipUI(this, uiFrame.getObj(), false);
					}
					break;
			}
		}
	}

	private void playerInfoKeyWindowChange(GWindow keyWindow, GWidget keyGWidget, GWindow windowFoucs, boolean windowKey, boolean windowValue) {
		if (windowValue) {
			if (windowFoucs != null) {
				windowFoucs.setKeyValue(false);
				windowFoucs.setFocus((GWidget) null);
			}
			keyWindow.setCatchKey(true);
			keyGWidget.setFocus(true);
		} else {
			if (windowFoucs != null) {
				windowFoucs.setGWidgetSetting(256, true);
				windowFoucs.setGWidgetSetting(512, true);
				if (windowKey) {
					windowFoucs.setFocus(windowFoucs.getJavaChild(windowFoucs.getChildNum() - 1));
				} else {
					windowFoucs.setFirstFocus();
				}
			}
			keyWindow.setCatchKey(false);
			keyGWidget.setFocus(false);
		}
	}

	private void updatePlayerPetMerInfoUI(int key, GContainer c, boolean isPet) {
		GWidget focusGWidget = getActionGWidget();
		GWindow win = null;
		if (focusGWidget != null && getOldActionGWidget() != focusGWidget && (win = focusGWidget.getParentWindow()) != null) {
			switch (win.getEventType()) {
				case 2:
					if (isPet) {
						PlayerInfoUIAction.updateDataToPetMerInfoUI(this, uiFrame.getObj(),
								focusGWidget.getEventType(), true);
					} else {
						PlayerInfoUIAction.updateDataToPlayerInfoUI(this, uiFrame.getObj(),
								focusGWidget.getEventType(), true);
					}
					break;
			}
		}
	}

	private void updateTipsInfoUI(int key) {
		if (getActionGWidget() != null) {
			switch (getActionGWidget().getEventType()) {
				case 3:
					updateDataToTipInfoUI(this, 1, true);
					break;
				case 5:
					updateDataToTipInfoUI(this, -1, false);
					break;
				case 6:
					updateDataToTipInfoUI(this, 1, false);
					break;
				case 8:
					notifyLayerAction(1);
					break;
			}
		}
	}

	private void updateKeyUpDown(int key) {
		if (key == 50) {
			notifyLayerAction(4);
		} else {
			if (key == 56) {
				notifyLayerAction(5);
			}
		}
	}
	public static void logic() {
		// Only the topmost UI gets cycle and input; input is skipped when it is closed or does not
		// catch input.
		UIHandler ui = getTopUI();
		if (ui != null) {
			ui.cycle();
			if (!ui.isClosed() && ui.isCatchInput()) {
				ui.handlerMouse();
				ui.handleKey(GameCanvas.gkey);
				// Consumed keys and a pending pointer release are cleared so the next frame does
				// not handle them again.
				GameCanvas.gkey = 0;
				if (GameCanvas.pointReleasedFlag != Integer.MIN_VALUE) {
					GameCanvas.cleanPointerKey();
				}
			}
			// Checked after input, so a UI closed by this frame's key or tap is removed in the
			// same frame.
			if (ui.isClosed()) {
				deleteUI(ui);
			}
		}
	}
	
	public static void drawAll(Graphics g) {
		UIHandler gui;
		int size = uiList.size();
		for (int i = 0; i < size; i++) {
			gui = (UIHandler) uiList.elementAt(i);
			if (gui != null) {
				// 其后存在系统类型为1或3的界面时不绘制该界面
				boolean status = true;
				// A later system type 1 or 3 UI covers the whole screen, so the ones beneath it
				// are not drawn at all.
				for (int j = i + 1; j < size; j++) {
					int systemType = ((UIHandler) uiList.elementAt(j)).getFrameSystemType();
					if (systemType == 1 || systemType == 3) {
						status = false;
						break;
					}
				}
				if (status) {
					// Only the bottom UI of system type 1 clears the screen; on screens taller
					// than 480 it also draws the extra background frames at 240 px above and below
					// centre, except for type 218.
					if (i == 0) {
						int systemType = gui.getFrameSystemType();
						if (systemType == 1) {
							GameView.clearScreen(g);
							if (GameCanvas.SCREEN_HEIGHT > 480 && GameView.uiBackgroundSet != null) {
								switch (gui.getType()) {
									case 218:
										break;
									default:
										GameView.uiBackgroundSet.drawFrame(g, 0, GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT - 240, 0, 40);
										GameView.uiBackgroundSet.drawFrame(g, 0, GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT - 240, 0, 36);

										GameView.uiBackgroundSet.drawFrame(g, 0, GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT + 240, 0, 24);
										GameView.uiBackgroundSet.drawFrame(g, 0, GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT + 240, 0, 20);
										break;
								}
							}
						}
					}
					gui.draw(g);
				}
			}
		}
	}

	/**
	 * 数据绑定
	 */

	public static void updateDataToLoginUI(UIHandler uiHandler) {
		if (uiHandler == null) {
			return;
		}
		try {
			GLabel label = (GLabel) uiHandler
					.getGWidgetByEventType(1);
			if (label != null) {
				label.setText(GameWorld.tempUsername);
			}
			label = (GLabel) uiHandler
					.getGWidgetByEventType(3);
			if (label != null) {
				String password = GameWorld.tempPassword;
				// A stored password is shown as six asterisks whatever its length; an empty one
				// shows as is.
				if (!Tool.isNullText(password)) {
					password = "******";
				}
				label.setText(password);
			}
			label = (GLabel) uiHandler
					.getGWidgetByEventType(2);
			if (label != null) {
				// Save-password is shown by the focus state if the label has focus fragments, else
				// by a check mark.
				if (label.getFocusFragmentTable() != null) {
					label.setFocus(GameWorld.isSave);
				} else {
					label.setText(GameWorld.isSave ? "\u221a" : "");
				}
			}
			label = (GLabel) uiHandler
					.getGWidgetByEventType(6);
			if (label != null) {
				label.setText(ServerInfo.getLastLoginName());
			}
		} catch (Exception e) {
		}
	}

	public static void updateDataToPlayerListUI(UIHandler uiHandler) {
		if (uiHandler == null) {
			return;
		}
		try {
			GWidget gwidget = uiHandler
					.getGWidgetByEventType(2);
			if (gwidget != null) {
				// The page-switch widget is hidden when there are fewer than 2 pages.
				if (GameCanvas.gMaxPage < 2) {
					gwidget.setShow(false);
				} else {
					gwidget.setShow(true);
				}
			}
			GWindow win = uiHandler
					.getGWindowByEventType(1);
			if (win != null) {
				if (win.focusWidget == null) {
					win.setFirstFocus();
				}
				GGameIcon icon;
				// Room for 4 slots only: a window with more than 4 children throws and ends the
				// refresh.
				int[][] position = new int[4][2];
				for (int i = 0; i < win.getChildNum(); i++) {
					icon = (GGameIcon) win.getJavaChild(i);
					if (icon != null) {
						position[i][0] = icon.getX();
						position[i][1] = icon.getY();

						ListPlayer player = GameCanvas.getCharListPlayer(i);
						if (player == null) {

							// Empty slots show a placeholder sprite.
							icon.setSprite(null);
							icon.setSprite(GameSprite
									.createSimplePngSprite(Utilities
											.readPNGFile("/common/300.png")));
						} else {
							icon.setSprite(player.createSprite(false));
							icon.setAction(true);
						}
					}
				}
				// The original slot positions are kept on the window so changePlayerListPosition
				// can rotate icons among them.
				win.setObj(position);
				updatePlayerListInfo(uiHandler, GameCanvas
						.getCharListPlayer(win.focusIndex));
			}
		} catch (Exception e) {
		}
	}

	public static final void changePlayerListPosition(UIHandler uiHandler,
			int addPosValue) {
		try {
			GWindow win = (GWindow) uiHandler
					.getGWidgetByEventType(1);
			if (win != null) {
				int[][] position = (int[][]) win
						.getObj();
				if (position == null) {
					return;
				}
				GGameIcon icon;
				// Rotates the icons: with 4 children and addPosValue 1, child 1 moves to slot 0,
				// child 2 to slot 1, and child 0 to slot 3. The icon put into slot 0 supplies the
				// player shown in the info panel.
				for (int i = 0; i < win.getChildNum(); i++) {
					icon = (GGameIcon) win
							.getJavaChild((addPosValue + i)
									% win.getChildNum());
					if (icon != null) {
						icon.setPos(position[i][0], position[i][1]);
						if (i == 0) {
							updatePlayerListInfo(uiHandler, (ListPlayer) icon
									.getObj());
						}
					}
				}
			}

		} catch (Exception e) {
		}
	}
}
