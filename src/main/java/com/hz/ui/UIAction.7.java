package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.ActivityData;
import com.hz.core.Escort;
import com.hz.core.InfoData;
import com.hz.core.MessageFrame;
import com.hz.core.NewEscort;
import com.hz.core.Photo;
import com.hz.core.Skill;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameStore;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import java.util.Vector;

public class UIAction implements UIListener {

	// 托运镖车
	private void processEscortTeamLayer(final UIHandler uiHandler, final int layerAction) {
		if (uiHandler == null) {
			return;
		}
		GWindow gwd = uiHandler.getGWindowByEventType(9301);
		if (gwd == null || gwd.focusWidget == null) {
			return;
		}
		final Model model = (Model)gwd.focusWidget.getObj();
		if (model == null) {
			return;
		}

		switch (layerAction) {
			case 0: {
				GWidget actionGWidget = uiHandler.getActionGWidget();
				if (actionGWidget == null) {
					break;
				}
				doMenuButton(uiHandler, actionGWidget.getEventType(), model);
			}
			break;

		}
	}

	// 托运镖
	private void processEscortLayer(final UIHandler uiHandler, final int layerAction) {
		if (uiHandler == null) {
			return;
		}
		final UIObject uiObject = (UIObject)uiHandler.getObj();
		if (uiObject == null) {
			return;
		}

		final Escort escort = uiObject.getEscort();
		if (escort == null) {
			return;
		}

		GWindow gwd = uiHandler.getGWindowByEventType(9001);
		if (gwd == null) {
			return;
		}
		// The focus index of window 9001 is passed along so the escort action applies to the
		// selected row.
		int index = gwd.focusIndex;

		switch (layerAction) {
			case 0: {
				GWidget actionGWidget = uiHandler.getActionGWidget();
				if (actionGWidget == null) {
					break;
				}
				Escort.doEventEscort(actionGWidget.getEventType(), escort, index);
			}
			break;
		}
	}

	// 拦截打探镖
	private void processNewEscortRobLayer(final UIHandler uiHandler, final int layerAction) {
		if (uiHandler == null) {
			return;
		}
		final UIObject uiObject = (UIObject)uiHandler.getObj();
		if (uiObject == null) {
			return;
		}
		GWindow gwd = uiHandler.getGWindowByEventType(11201);
		if (gwd == null || gwd.focusWidget == null) {
			return;
		}
		NewEscort youhunEscort = (NewEscort)gwd.focusWidget.getObj();

		switch (layerAction) {
			case 0: {
				GWidget actionGWidget = uiHandler.getActionGWidget();
				if (actionGWidget == null) {
					break;
				}
				int eventType = actionGWidget.getEventType();
				// Page up and down are handled by the UI object first; only other events reach the
				// rob list, even when no escort is focused.
				if (!uiObject.doUpAndDownPageEvent(eventType)) {
					NewEscort.doEventEscortRobList(eventType, youhunEscort);
				}
			}
			break;
		}

	}

	private void processNewEscortLayer(final UIHandler uiHandler, final int layerAction) {
		if (uiHandler == null) {
			return;
		}
		final UIObject uiObject = (UIObject)uiHandler.getObj();
		if (uiObject == null) {
			return;
		}

		final NewEscort escort = (NewEscort)uiObject.getEscort();
		if (escort == null) {
			return;
		}

		GWindow gwd = uiHandler.getGWindowByEventType(9001);
		if (gwd == null) {
			return;
		}
		int index = gwd.focusIndex;

		switch (layerAction) {
			case 0: {
				GWidget actionGWidget = uiHandler.getActionGWidget();
				if (actionGWidget == null) {
					break;
				}
				// Window 9001 must exist for the action to run, although its focus index is not
				// passed on.
				NewEscort.doEventNewEscort(actionGWidget.getEventType(), escort, null);
			}
			break;
		}
	}



	/** 设置界面 */
	private void processSettingLayer(final UIHandler uiHandler, final int layerAction) {
		if (uiHandler == null) {
			return;
		}

		final UIObject uiObject = (UIObject)uiHandler.getObj();
		if (uiObject == null) {
			return;
		}

		final int setting = uiObject.intValue1;
		switch (layerAction) {
			case 1: {
				Player player = uiObject.getPlayer();
				// Applies the setting only when it differs from the player's current one, the
				// confirm dialog returns 10, and the server request succeeds; the change is stored
				// locally only after the server accepts it.
				if (player != null && player.getSetting() != setting
						&& UIHandler.waitForTwiceSureUI("Cái đặt", "Đồng ý cài đặt như vậy không?\n", 6) == 10
						&& MsgHandler.waitForRequest(MsgHandler.createChangeSettingMessgae(setting))) {
					// The 268435456 bit is compared before and after so all player sprites are
					// rebuilt only when that bit actually changes.
					boolean mini = Tool.isBit(268435456, setting);
					boolean oldmini = player.isSettingBit(268435456);
					player.setSetting(setting);
					GameStore.saveSetting();
					if (mini != oldmini) {
						player.refreshPlayerAllSprite();
					}
					UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
				}

				// 如果角色为空
				if (player == null && GameStore.getGameSetting() != setting) {
					GameStore.setGameSetting(setting);
					GameStore.saveSystem();
				}

				// The window closes whether or not the setting was applied or confirmed.
				uiHandler.close();
			}
			break;

			case 119: {
				UIHandler.updateDataToSettingUI(uiHandler, false);
			}
			break;

			case 0: {
				GWidget actionGWidget = uiHandler.getActionGWidget();
				if (actionGWidget == null) {
					break;
				}
				int eventType = actionGWidget.getEventType();
				if (eventType == 952) {
					String msg = ""
						+ "/cffff00Lệnh trân thú/p\n"
						+ "Mở:  Truyền lệnh trân thú thủ công\n"
						+ "Đóng:  Trân thú tự động tấn công";
					UIHandler.alertMessage(GameText.getText(15), msg, 20, true);
				} else if (eventType == 953) {
					String msg = ""
						+ "/cffff00Hiện tên người/p\n"
						+ "Đơn giản:  Hiện tên người chơi mặc định\n"
						+ "Chi tiết:  Tên người chơi hiện rõ ràng/cff0000(Ảnh hưởng độ mượt)/p\n"
						+ "Đóng:  Không hiện tên người chơi/c00ff00(Mượt)/p\n"
						+ "/cffff00Bản đồ nhỏ/p\n"
						+ "Đơn giản:  Không hiện quái\n"
						+ "Đóng:  Không hiện bản đồ nhỏ/c00ff00(Mượt)/p\n"
						+ "/cffff00Hiện người chơi/p\n"
						+ "Đơn giản:  Chỉ hiện người chơi quanh mình\n"
						+ "Chi tiết:  Hiện toàn bộ/cff0000(Ảnh hưởng độ mượt)/p\n "
						+ "Đóng:  Không hiện người chơi khác/c00ff00(Mượt)/p\n"
						+ "/cffff00Bản đồ/p\n"
						+ "Mặc định:  Bản đồ đẹp\n"
						+ "Đơn giản:  Bản đồ đơn giản/c00ff00(Tiết kiệm lưu lượng, game mượt)/p\n "
						+ "Đóng:  Không hiện nguyên tố bản đồ/c00ff00(Tiết kiệm lưu lượng, game mượt)/p\n"
						+ "/cffff00Hình động/p\n"
						+ "Mặc định:  NPC phong phú,Hình động quái vật\n"
						+ "Đơn giản:  Hình động bản tiết kiệm/c00ff00(Tiết kiệm lưu lượng, game mượt)/p\n"
						+ "/cffff0Hình nhân vật/p\n"
						+ "Mặc định:  Nhiều hình đổi trang bị\n"
						+ "Đơn giản:  Tỉ lệ nhỏ, hình động tác đơn giản/c00ff00(Tiết kiệm bộ nhớ, game mượt)/p\n"
						+ "/cffff00Số người chơi/p\n"
						+ "Tất cả:  Tải mọi người chơi bản đồ\n"
						+ "50 hoặc 20 người:  Tải không quá 50 hoặc 20 người trên bản đồ (/c00ff00Tiết kiệm lưu lượng/p, /cff0000Nhưng ảnh hưởng tới tương tác/p)\n"
						+ "Nhiều người và cần xã giao, có thể thiết lập <Tất cả>, lúc khác nên thiết lập <50/20> người";
					UIHandler.alertMessage(GameText.getText(15), msg 
						, 20, true);
				} else {
					GWindow m = actionGWidget.getParentWindow();

					if (m.getEventType() == 240) {
						UIHandler.updateDataToSettingUI(uiHandler, true);
					} else {
						// Buttons outside window 240 update the pending setting held in intValue1;
						// it is committed only by layerAction 1.
						uiObject.intValue1 = UIHandler.setSettingIndex(setting, eventType);
						UIHandler.updateDataToSettingUI(uiHandler, false);
					}
				}
			}
			break;
		}
	}

	/** 系统设置界面 */
	private void processSystemSetLayer(final UIHandler uiHandler, final int layerAction) {
		switch (layerAction) {
			case 119: {
				UIHandler.updateDataToSystemSetUI(uiHandler, false, false);
			}
			break;

			case 0: {
				GWidget actionGWidget = uiHandler.getActionGWidget();
				if (actionGWidget == null) {
					break;
				}

				int eventType = actionGWidget.getEventType();
				if (eventType == 8703) {// 系列
					processSystemMenu(uiHandler);
				} else {// 普通
					doMenuButton(uiHandler, eventType, null);
				}
			}
			break;
		}
	}

	/** 系统设置界面:系列 */
	private final void processSystemMenu(final UIHandler uiHandler) {
		// Notifies layer action 1 before reading the selection, then the chosen menu event runs
		// and this handler closes.
		uiHandler.notifyLayerAction(1);

		GWindow gwd = uiHandler.getGWindowByEventType(8702);
		if (gwd == null) {
			return;
		}
		if (gwd.focusWidget == null) {
			return;
		}

		int[] system = (int[])gwd.getObj();
		if (system == null) {
			return;
		}
		// focusIndex indexes the int array stored on window 8702, so that array must stay the same
		// length and order as the window's children.
		int eventType = system[gwd.focusIndex];
		doMenuButton(uiHandler, eventType, null);
		uiHandler.close();
	}

	/** 相簿列表 */
	private void processPhotoAlbumsListLayer(final UIHandler uiHandler, final int layerAction) {
		if (uiHandler == null) {
			return;
		}
		final UIObject uiObject = (UIObject)uiHandler.getObj();
		if (uiObject == null) {
			return;
		}

		GWindow gwd = uiHandler.getGWindowByEventType(8403);
		if (gwd == null || gwd.focusWidget == null) {
			return;
		}

		final Model model = (Model)gwd.focusWidget.getObj();

		GWidget actionGWidget;
		switch (layerAction) {
			case 0: {
				actionGWidget = uiHandler.getActionGWidget();
				if (actionGWidget == null) {
					break;
				}
				int eventType = actionGWidget.getEventType();
				if (!uiObject.doUpAndDownPageEvent(eventType)) {
					doPhotoAlbumsListEvent(uiHandler, eventType, model);
				}
			}
			break;
		}
	}

	public static void doPhotoAlbumsListEvent(UIHandler uiHandler, int actionEventType, Model model) {
		if (uiHandler == null) {
			return;
		}

		switch (actionEventType) {
			case 8402: {
				ListPlayer.doShowPlayerMenu(uiHandler, model, 13);
			}
			break;
			// 好友动态
			case 8405: {
				doMenuButton(uiHandler, 11038, model);
			}
			break;

			/** 搜索 */
			case 8406: {
				Photo.doSearchAlbumsListMenu(uiHandler.getUIObject(), uiHandler);
			}
			break;

			// 相片一览
			case 8407:
			case 8408:
			case 8409: {
				Photo.doChangePhotoAlbumList(uiHandler, actionEventType);
			}
			break;

			default: {}
			break;
		}
	}

	/** 留言回复列表界面 */
	private void processPhotoCommentListLayer(final UIHandler uiHandler, final int layerAction) {
		if (uiHandler == null) {
			return;
		}

		final UIObject uiObject = uiHandler.getUIObject();
		if (uiObject == null) {
			return;
		}

		// Action 115 requests the current page again and passes the same action to the parent
		// handler so it can refresh too.
		if (layerAction == 115) {
			uiObject.doRequestPageUpdate();
			if (uiHandler.getParent() != null) {
				uiHandler.getParent().notifyLayerAction(layerAction);
			}
		} else {
			GWindow gwd = uiHandler.getGWindowByEventType(8303);
			if (gwd == null || gwd.focusWidget == null) {
				return;
			}
			final Model model = (Model)gwd.focusWidget.getObj();

			GWidget actionGWidget;
			int actionEventType;
			switch (layerAction) {
				case 0: {
					actionGWidget = uiHandler.getActionGWidget();
					if (actionGWidget == null) {
						break;
					}
					actionEventType = actionGWidget.getEventType();

					if (!uiObject.doUpAndDownPageEvent(actionEventType)) {
						/** 回复 */
						if (actionEventType == 8302 || actionEventType == 11300) {
							if (model == null) {
								break;
							}
							if (actionEventType == 8302) {
								UIHandler.alertMessage(Utilities.manageString("Bình luận của %U ", model.getName()), model.getInfo());
							} else {
								Photo.doMenuPhotoSay(model, uiObject.getPhoto(), uiHandler);
							}
						} else {
							Photo.doMenuButton(uiHandler, actionEventType, uiObject.getPhoto(), uiObject.getModel());
						}
					}
				}
				break;
			}
		}
	}

	/** 相簿列表界面 */
	private void processPhotoListLayer(final UIHandler uiHandler, final int layerAction) {
		if (uiHandler == null) {
			return;
		}
		final UIObject uiObject = uiHandler.getUIObject();
		if (uiObject == null) {
			return;
		}

		final Model model = uiObject.getModel();
		if (model == null) {
			return;
		}

		// Actions 115 and 50 only refresh the list, differing only in the flag passed; they need a
		// model but no focused photo.
		if (layerAction == 115) {
			UIHandler.updateDataToPhotoListUI(uiHandler, false);
			return;
		} else if (layerAction == 50) {
			UIHandler.updateDataToPhotoListUI(uiHandler, true);
			return;
		}

		GWindow gwd = uiHandler.getGWindowByEventType(8602);
		GWidget focusWidget;
		if (gwd == null || (focusWidget = gwd.focusWidget) == null) {
			return;
		}

		final Photo photo = (Photo)focusWidget.getObj();
		if (photo == null) {
			return;
		}

		GWidget actionGWidget;
		switch (layerAction) {
			case 0: {
				actionGWidget = uiHandler.getActionGWidget();
				if (actionGWidget == null) {
					break;
				}

				// Pressing the focused photo itself views it directly; any other widget is routed
				// by its event type below.
				if (actionGWidget == focusWidget) {
					if (Photo.doViewPhoto(photo)) {
						UIHandler.updateDataToPhotoListUI(uiHandler, false);
					}
					break;
				}

				final int eventType = actionGWidget.getEventType();
				switch (eventType) {
					/** 循环 */
					case 8608: {
						// Advances focus to the next child and wraps to 0 after the last; with 3
						// children, index 2 moves to 0. Focus is set before reading the widget's
						// object so the photo viewed is the newly focused one.
						gwd.focusIndex = gwd.focusIndex < gwd.getChildNum() - 1 ? gwd.focusIndex + 1 : 0;
						gwd.setFocus(gwd.focusIndex);
						if (Photo.doViewPhoto((Photo)gwd.focusWidget.getObj())) {
							UIHandler.updateDataToPhotoListUI(uiHandler, false);
						}
					}
					break;

					// 其他事件
					default: {
						Photo.doMenuButton(uiHandler, eventType, uiObject.getPhoto(), model);
					}
					break;
				}
			}
			break;
		}
	}

	/** 相片查询界面 */
	private void processPhotoViewLayer(final UIHandler uiHandler, final int layerAction) {
		final UIObject uiObject = (UIObject)uiHandler.getObj();
		if (uiObject == null) {
			return;
		}

		final Photo photo = uiObject.getPhoto();

		final Model model = uiObject.getModel();

		GWindow gwd = uiHandler.getGWindowByEventType(8502);
		if (gwd == null) {
			return;
		}

		GWidget actionGWidget;
		final int actionEventType;
		switch (layerAction) {
			case 0: {
				actionGWidget = uiHandler.getActionGWidget();
				if (actionGWidget == null) {
					break;
				}

				actionEventType = actionGWidget.getEventType();
				switch (actionEventType) {
					// Closes this view before dispatching, so the menu action runs after the photo
					// view is gone.
					case 11222: {
						uiHandler.close();
						UIAction.doMenuButton(uiHandler, actionEventType, model);
					}
					break;

					// 微博分享
					case 11308: {
						// Draws the whole UI into the map back buffer and captures it as a
						// screenshot for sharing; any exception aborts the share silently.
						try {
							GameCanvas.g = GameWorld.gameMap.m_bbGraphics;
							UIHandler.drawAll(GameCanvas.g);
							GameWorld.gameMap.setTag((byte) 2, true);
							
							doMicroBlogShareMenu(uiHandler, com.belteria.common.Tool.dotakeScreenShot(GameWorld.gameMap.m_bbImage, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT));
						} catch (Exception e) {
							return;
						}
					}
					break;

					// 其他
					default: {
						// Other menu actions close the view only when they report success.
						if (Photo.doMenuButton(uiHandler, actionEventType, photo, model)) {
							uiHandler.close();
						}
					}
					break;
				}
			}
			break;
		}
	}

	/** 魔物图鉴列表界面 */
	private void processMonsterListLayer(final UIHandler uiHandler, final int layerAction) {
		UIObject uiObject = (UIObject)uiHandler.getObj();
		if (uiObject == null) {
			return;
		}

		GWindow gwd = uiHandler.getGWindowByEventType(8201);
		if (gwd == null || gwd.focusWidget == null) {
			return;
		}

		final ListPlayer listPlayer = (ListPlayer)gwd.focusWidget.getObj();
		GWidget actionGWidget;
		int eventType = -1;
		switch (layerAction) {
			case 0: {
				actionGWidget = uiHandler.getActionGWidget();
				if (actionGWidget == null) {
					return;
				}
				eventType = actionGWidget.getEventType();
				if (uiObject.doUpAndDownPageEvent(eventType)) {
					return;
				}
			}
		}

		// Runs only when layerAction is 0 and the event was not a page up or down; any other
		// layerAction leaves eventType at -1 and falls to the default, doing nothing.
		switch (eventType) {
			case 8202: {
				ListPlayer.doMonsterBookDetailMsg(listPlayer);
				UIHandler.updateDataToMonsterListUI(uiHandler);
			}
			break;
			case 8205: {
				// Toggles between 1 and 2; any other starting value becomes 1. The page data is
				// reset so the list reloads under the new mode.
				uiObject.intValue1 = uiObject.intValue1 == 1 ? 2 : 1;
				uiObject.doResetPageData();
			}
			break;
			default: {}
			break;
		}
	}

	/** 开服登入礼包列表界面 */
	
	private void processActorLoginRewardListLayer(final UIHandler uiHandler, final int layerAction) {
		if (uiHandler == null) {
			return;
		}

		GWidget actionGWidget = null;
		switch (layerAction) {
		case 0: {
			actionGWidget = uiHandler.getActionGWidget();
			if (actionGWidget == null) {
				break;
			}
			doActorLoginRewardListEvent(uiHandler,
					actionGWidget.getEventType());
		}
		break;
		}
	}

	// 领取礼包事件
	public static void doActorLoginRewardListEvent(UIHandler uiHandler, int actionGWidgetEventType) {
	}

	/** 活动列表界面 */
	private void processActivityListLayer(final UIHandler uiHandler, final int layerAction) {
		final UIObject uiObject = (UIObject)uiHandler.getObj();
		if (uiObject == null) {
			return;
		}

		short page = uiHandler.getSubType();
		GWindow gwd = uiHandler.getGWindowByEventType(8102);
		GWidget focusWidget;
		if (gwd == null || (focusWidget = gwd.focusWidget) == null) {
			return;
		}

		Object obj = focusWidget.getObj();
		if (obj == null) {
			return;
		}

		switch (layerAction) {
			case 0: {
				// The handler's sub type selects the page: 0 shows the activity detail with an
				// optional map option, 1 browses game help.
				if (page == 0) {
					final ActivityData data = (ActivityData)obj;
					Vector vector = new Vector();
					if (data.isHasMap()) {
						vector.addElement(GameText.getText(146));
					}
					vector.addElement(GameText.getText(4));
					// 创建提示继续或取消的界面
					UIHandler.createAreaMessageWin(data.detailInfo, Tool.getStringArrayByVector(vector), obj, this,
							(byte)7, uiHandler);
				} else if (page == 1) {
					Object list[] = null;
					if (obj instanceof Integer) {
						int index = ((Integer)obj).intValue();
						// An index of -1 closes the handler, but browsing still continues with
						// that index afterwards.
						if (index == -1) {
							uiHandler.close();
						}
						list = InfoData.doBrowseGameHelpList(index);
					} else if (obj instanceof InfoData) {
						list = ((InfoData)obj).doViewGameHelp();
						// A null help result from an InfoData entry stops here; list must hold a
						// Vector, an Integer and an object in slots 0 to 2.
						if (list == null) {
							break;
						}
					}
					Vector stringVector = (Vector)list[0];
					uiObject.intValue1 = ((Integer)list[1]).intValue();
					uiObject.object = list[2];
					UIHandler.updateDataToActivityListUI(uiHandler, stringVector);
				}
			}
			break;
		}
	}
	
	/**
	 * 秘籍商店界面.
	 *
	 * @param uiHandler the ui handler
	 * @param layerAction the layer action
	 */
	private void processKeyShopLayer(UIHandler uiHandler, int layerAction) {
	}

	/**
	 * 技能商店界面.
	 *
	 * @param uiHandler the ui handler
	 * @param layerAction the layer action
	 */
	private void processSkillShopLayer(final UIHandler uiHandler, final int layerAction) {
		if (uiHandler == null) {
			return;
		}

		UIObject uiObject = uiHandler.getUIObject();
		if (uiObject == null) {
			return;
		}

		// Action 109 refreshes the shop before any focused skill is required.
		if (layerAction == 109) {
			UIHandler.updateDataToSkillShopUI(uiHandler, false);
			return;
		}

		GWindow gwd = uiHandler.getGWindowByEventType(3601);
		GLinePanel panel;
		if (gwd == null || (panel = (GLinePanel)gwd.focusWidget) == null) {
			return;
		}

		final Skill skill = (Skill)panel.getObj();
		if (skill == null) {
			return;
		}

		Player player = uiObject.getPlayer();
		if (player == null) {
			return;
		}

		GWidget actionGWidget;
		switch (layerAction) {
			case 0: {
				actionGWidget = uiHandler.getActionGWidget();
				if (actionGWidget == null) {
					break;
				}

				final int eventType = actionGWidget.getEventType();
				if (eventType == 3610) {
					KeyUIAction.gotoSkillShopMenu(uiHandler, player, skill, true);
				}

				MessageFrame javaTopDraw = (MessageFrame)uiHandler.getFrameContainer().getJavaTopDraw(0);
				if (javaTopDraw != null) {
					// The tip is hidden on every action and shown again only for 3605 or 3615.
					javaTopDraw.setDrawCount(0);
					if (eventType == 3605 || eventType == 3615) {
						// The tip opens downward for a panel in the upper half of the screen and
						// upward otherwise, and stays on screen for a time based on the text
						// length.
						boolean isUp = panel.getAbsY() < GameCanvas.SCREEN_HALF_HEIGHT;
						String desc = skill.getDesc(true, javaTopDraw.getMaxW());
						javaTopDraw.doUpdate(desc, GameCanvas.SCREEN_HALF_WIDTH + 30, panel.getAbsY() + (isUp ? panel.getH() : 0), isUp, 2);
						javaTopDraw.setDrawCount(MessageFrame.getTimeByStr(desc));
					}
				}
			}
			break;
		}
	}
}
