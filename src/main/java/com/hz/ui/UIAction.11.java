package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.City;
import com.hz.core.Country;
import com.hz.core.CreatPlayer;
import com.hz.core.GuessGame;
import com.hz.core.Item;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.Skill;
import com.hz.core.SpriteGuide;
import com.hz.core.UseByOneKey;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;

public class UIAction implements UIListener {

	private void processWorldItemLayer(UIHandler selfUI, int callerAction) {
		if (selfUI == null) {
			return;
		}
		short type = selfUI.getSubType();

		UIObject uiObject = selfUI.getUIObject();
		if (uiObject == null) {
			return;
		}

		GWindow itemlistWindow = selfUI.getGWindowByEventType(5);
		if (itemlistWindow == null) {
			return;
		}

		GLinePanel panel = (GLinePanel) itemlistWindow.focusWidget;
		if (null == panel) {
			return;
		}

		Item info = (Item) panel.getObj();
		if (info == null) {
			return;
		}
		// 3: 使用物品, 4: 刷新物品信息
		int action = -1;
		// Action stays -1 unless callerAction is 0, so every other caller falls through the switch
		// and does nothing.
		if (callerAction == 0) {
			GWidget menuBtn = selfUI.getActionGWidget();
			if (menuBtn == null) {
				return;
			}

			// Selecting the same row twice in a row (focus index unchanged) counts as a use, just
			// like pressing the use button (event type 3).
			if (itemlistWindow.oldFocusIndex == itemlistWindow.focusIndex // 快双击
					|| menuBtn.getEventType() == 3) {
				action = 3;
			} else if (menuBtn.getEventType() == 4) {
				action = 4;
			}
		}

		switch (action) {
		case 3: {
			boolean isUsed = false;
			// The slot empties when the last unit is used; chest items always clear their slot
			// whatever the quantity.
			boolean isRemoved = info.quantity == 1;
			boolean isClearSlot = isRemoved;
			if (info.isChestItem()) {
				isClearSlot = true;
			}
			if (type == 0) {
				// Negative ids are list entries rather than real items: -10000 quick-heals, while
				// -10001 and -10002 open menus, close this layer and do not count as a use.
				if (info.id == -10000) {
					GameWorld.doQuickAddHP(GameWorld.myPlayer);
					isUsed = true;
					isRemoved = true;
				} else if (info.id == -10001)// 如果是功能按钮
				{
					doMenuButton(11318);
					isRemoved = false;
					isUsed = false;
					selfUI.close();
				} else if (info.id == -10002)// 如果是功能按钮
				{
					doMenuButton(11321);
					isRemoved = false;
					isUsed = false;
					selfUI.close();
				} else {

					if (info.isIdentifyScrollItem() || info.isHighIdentifyScrollItem()) {
						selfUI.close();
						createCanIdentifyItemList(GameWorld.myPlayer, null, info);

						// Identify and upgrade scrolls close this layer and open a target list, so
						// the break skips the used-item refresh below.
						break;
					}
					if (info.isUpgradeIdentifyScrollItem()) {
						selfUI.close();
						createCanIdentifyUpgradeItemList(GameWorld.myPlayer, selfUI, info);
						break;
					}

					if (info.isUpgradeIntensifyScroll()) {
						selfUI.close();
						createCanIntensifyUpgradeItemList(GameWorld.myPlayer, selfUI, info);
						break;
					}

					if (info.isSkillBook()) {
						isUsed = Skill.doUseLearnSkillItem(selfUI, info, false, null, null);
					} else {
						isUsed = GameWorld.doWorldUseItemAction(GameWorld.myPlayer, info, isClearSlot);
					}
				}
			} else if (type == 1) {
				if (info.isPetSkillBook()) {
					isUsed = Skill.doUseLearnSkillItem(selfUI, info, true, uiObject.getMyPet(), uiObject.getItem());
				} else if (info.isPetSealSkillBook()) {
					isUsed = Skill.doUsePetSealItemLearnSkill(selfUI, info, true, uiObject.getMyPet(), uiObject.getItem());
				} else if (info.isPetExpBook() && panel.getIsCanBatchUse() == 1) {
					// Batch use needs VIP level 8 or higher, an unexpired VIP and more than one
					// unit; a returned count of 0 means nothing is used.
					if ((GameWorld.myPlayer.getVipLevel2() > 7) && !GameWorld.isVipOverDue(GameWorld.myPlayer)
							&& info.quantity > 1) {
						int value = UseByOneKey.creatInputNumUI();
						if (value != 0) {
							isUsed = GameWorld.doWorldUseItemAction(GameWorld.myPlayer, info, isClearSlot, uiObject.getItem(), uiObject.getMyPet(), value, true);
						}
					} else {
						UIHandler.alertMessage("VIP8 trở lên được dùng tính năng Nhanh");
					}
				} else {
					isUsed = GameWorld.doWorldUseItemAction(GameWorld.myPlayer, info, isClearSlot, uiObject.getItem(), uiObject.getMyPet());
				}
			} else if (type == 3) {
				isUsed = GameWorld.doWorldUseItemAction(GameWorld.myPlayer, info, isClearSlot, uiObject.getItem(), uiObject.getMyPet());
			} else if (type == 2) {
				isUsed = GameWorld.doWorldUseItemAction(GameWorld.myPlayer, info, isClearSlot, uiObject.getItem(), uiObject.getMyPet());
			} else if (type == 4) {
				isUsed = GameWorld.doWorldUseItemAction(GameWorld.myPlayer, info, isClearSlot, uiObject.getItem(), uiObject.getMyPet());
			} else if (type == 5) {
				isUsed = GameWorld.doWorldUseItemAction(GameWorld.myPlayer, info, isClearSlot, uiObject.getItem(), uiObject.getMyPet());
			}

			// Refreshes only after a successful use: the parent gets action 50, then the list,
			// then the info text showing the remaining quantity if the item is still there.
			if (isUsed) {
				if (selfUI.getParent() != null) {
					selfUI.getParent().notifyLayerAction(50);
				}
				UIHandler.updateDataToWorldItemListUI(selfUI, GameWorld.myPlayer);
				if (!isRemoved) {
					UIHandler.updateDataToWorldItemInfo(selfUI, info,
							Utilities.manageString("/cFF0000Đã dùng (Dư %U)/p", String.valueOf(info.quantity)));
				}
			}
		}
			break;
		case 4:
			UIHandler.updateDataToWorldItemInfo(selfUI, info, null);
			break;
		}
	}

	private final void processLoginUIAction(UIHandler selfUI, int callerAction) {
		if (callerAction == 1) {
			doMenuButton(11247);
		}

		if (callerAction == 31) {
			UIHandler.updateDataToLoginUI(selfUI);
			return;
		}

		GWidget button = selfUI.getActionGWidget();
		if (button != null) {
			if (callerAction == 0) {
				int eventType = button.getEventType();
				switch (eventType) {
				case 1:
				case 3:
					GameForm.createLoginForm(GameWorld.tempUsername, GameWorld.tempPassword).setUI(selfUI);
					break;
				case 2:// 保存密碼
					GameWorld.isSave = !GameWorld.isSave;
					UIHandler.updateDataToLoginUI(selfUI);
					break;
				case 5:
					GameWorld.doLoginServer((byte) 2);
					break;
				case 7:
					GameWorld.doLoginServer((byte) 0);
					break;
				default:
					doMenuButton(selfUI, eventType);
					break;
				}
			}
		}
	}

	public static final void doDelPlayerMsg(UIHandler curUI, ListPlayer info) {
		// Deleting requires the safe-lock check to pass first; the request is never sent
		// otherwise.
		if (SafeLock.doSafeLockVerify()) {
			Message msg = MsgHandler.createDelPlayerMsg(info.getId());
			if (MsgHandler.waitForRequest(msg)) {
				msg = MsgHandler.getReceiveMsg();
				if (msg != null) {
					// 4: 临时删除状态, 服务器返回剩余分钟数
					info.setStatusBit(4);
					// The server returns the minutes left as a short; e.g. 30 gives a deadline of
					// now + 1,800,000 ms.
					info.setTimes(System.currentTimeMillis() + (msg.getShort() * 60 * 1000));
					UIHandler.updatePlayerListInfo(curUI, info);
				}

			}
		}
	}

	public static final void doCancelDelPlayerMsg(UIHandler curUI, ListPlayer info) {
		Message msg = MsgHandler.createCancelDelPlayerMsg(info.getId());
		if (MsgHandler.waitForRequest(msg)) {
			info.clearStatusBit(4);
			UIHandler.updatePlayerListInfo(curUI, info);
		}
	}

	public static final void doPlayerListEnterGame(ListPlayer info) {
		if (info == null) {
			UIHandler.alertMessage(GameText.getText(14), "Vị trí này không có nhân vật có thể đăng nhập!", true);
			return;
		}
		// Status bit 4 marks a character pending deletion; it must be restored before it can log
		// in.
		if (info.isStatusBit(4)) {
			UIHandler.alertMessage(GameText.getText(14), "Nhân vật tạm xóa, cần khôi phục xóa trước!", true);
		} else {
			if (info.isTabStatus(512)) {
				if (info.getLongLeaveTime() > 0) {
					// A reply of 20 from the confirm dialog means the player declined, so the
					// offline task is kept and login stops.
					if (UIHandler.waitForTwiceSureUI("Đang làm nhiệm vụ offline ", "Đang tiếp tục nhiệm vụ offline, đăng nhập sẽ hủy nhiệm vụ offline, tiếp tục không?", 6) == 20) {
						return;
					}
				}
			}

			// The player object must be created from the list id before the stage switch that
			// enters the game.
			GameWorld.createMyPlayer(info.getId());
			GameWorld.changeStage(11);
		}
	}

	public static final void doPlayerListDelete(UIHandler curUI, ListPlayer info) {
		if (info == null) {
			UIHandler.alertMessage(GameText.getText(14), "Vị trí này không có nhân vật để thao tác!", true);
		} else if (info.isStatusBit(4)) {
			doCancelDelPlayerMsg(curUI, info);

		} else {
			doDelPlayerMsg(curUI, info);
		}

	}

	public static final void doPlayerListCreate(int select) {
		if (!GameWorld.checkTourist()) {
			// Remembers the chosen slot so that, after the server adds the character, the new
			// entry at that slot is the one entered.
			GameCanvas.gAction = select;
			UIHandler creatPlayerUI = UIHandler.createUIFromXML(300);
			creatPlayerUI.setDefaultListener();
			creatPlayerUI.show();
			UIHandler.addUI(creatPlayerUI);
			CreatPlayer.updateDataToCreatePlayerUI(creatPlayerUI, ListPlayer.getRandomCreatePlayer());
		}
	}

	private final void processPlayerListAction(UIHandler curUI, int callerAction) {
		if (curUI != null) {
			GWindow playerList = curUI.getGWindowByEventType(1);
			if (playerList == null) {
				return;
			}
			ListPlayer info = GameCanvas.getCharListPlayer(playerList.focusIndex);
			if (callerAction == 1) {
				GameWorld.changeStage(5);
			}
			if (callerAction == 0) {
				GWidget button = curUI.getActionGWidget();
				if (button != null) {
					int eventType = button.getEventType();
					if (eventType == 3) {
						doPlayerListEnterGame(info);
						return;
					}
					if (eventType == 4) {
						doPlayerListDelete(curUI, info);
						return;
					}

					GWindow parentWindow = button.getParentWindow();
					if (parentWindow != null) {
						switch (parentWindow.getEventType()) {
						case 1:
							if (info != null) {
								UIHandler.updatePlayerListInfo(curUI, info);
							} else {
								doPlayerListCreate(playerList.focusIndex);
							}
							break;
						case 2:// 翻页
							// Focus 0 in the paging window means the previous page (902), focus 1
							// the next page (903).
							if (parentWindow.focusIndex == 0) {
								processPlayerChangePageAction(curUI, 902);
							} else if (parentWindow.focusIndex == 1) {
								processPlayerChangePageAction(curUI, 903);
							}
							break;
						}
					}
				}
			}
		}
	}

	public static void processPlayerChangePageAction(UIHandler curUI, int type) {
		if (curUI != null) {
			boolean isSucc = false;
			switch (type) {
			case 903:
				if (GameCanvas.nextPlayerListPage()) {
					isSucc = true;
				}
				break;
			case 902:
				if (GameCanvas.prevPlayerListPage()) {
					isSucc = true;
				}
				break;
			}
			// The list is redrawn only when the page actually changed.
			if (isSucc) {
				UIHandler.updateDataToPlayerListUI(curUI);
			}
		}
	}

	private final void processCreatePlayerAction(UIHandler selfUI, int callerAction) {
		if (callerAction == 1) {
			UIHandler.closeTopUI();
			return;
		}

		ListPlayer info = (ListPlayer) selfUI.getFrameContainer().getObj();
		if (info != null) {
			if (callerAction == 51) {
				GameForm.createPlayerNameForm(info.getName()).setUI(selfUI);
			} else if (callerAction == 30 || callerAction == 29) {
				Message msg = GameForm.getInputMsg(3);
				if (msg != null) {
					info.setName(msg.getString());
				} else {
					return;
				}
				// Action 29 only stores the typed name; 30 also sends the create request, behind
				// the safe-lock check.
				if ((callerAction == 30) && SafeLock.doSafeLockVerify()) {
					msg = MsgHandler.createAddPlayerMsg(info);
					if (MsgHandler.waitForRequest(msg)) {
						// Re-reads the slot from the refreshed list because the server now holds
						// the created character.
						info = GameCanvas.getCharListPlayer(GameCanvas.gAction);
						doPlayerListEnterGame(info);
					}
				}

			} else if (callerAction == 0) {
				GWidget button = selfUI.getActionGWidget();
				if (button != null) {
					if (button.getEventType() == 6) {
						if (SafeLock.doSafeLockVerify()) {
							GameForm.createPlayerNameForm(info.getName()).setUI(selfUI);
						}
						return;
					} else {
						GWindow window = button.getParentWindow();
						if (window != null) {
							CreatPlayer.doCreatePlayerAction(selfUI, info, window.getEventType(), window.focusIndex);
						}
					}
				}
			}
		}
	}

	private static final void doCreatePlayerAction(UIHandler Ui, ListPlayer info, int eventType, int focusIndex) {
		switch (eventType) {
		case 2:
			info.setSex((byte) focusIndex);
			break;
		case 3:
			info.setRace((byte) focusIndex);
			// Changing race resets the job to the first job of that race.
			info.initJobByRace(0);
			break;
		case 4:
			info.initJobByRace(focusIndex);
			break;
		case 5:
			info.setModel((byte) focusIndex);
			break;
		default:
			break;
		}
		UIHandler.updateDataToCreatePlayerUI(Ui, info);
	}

	public void processTipsInfoChangeState(UIHandler curUI, int callerAction) {
		if (callerAction == 1) {
			curUI.close();
			UIHandler topUI = curUI.getParent();
			if (topUI != null) {
				topUI.notifyLayerAction(51);
			}
			short type = curUI.getSubType();
			// Subtypes 0 and 105 only close the tip; negative subtypes do nothing further.
			if (type >= 0) {
				switch (type) {
				case 0:
				case 105:
					break;
				case 101: {
					GameWorld.doModifyActorName();
				}
					break;
				case 102:
					GameWorld.doModifyPlayerName();
					break;
				case 103:
					GameCanvas.quitGameAndGoUrl(GameWorld.quitUrl);
					break;
				case 104:
					if (LoginLotteryDraw.closeGameNotice()) {
						LoginLotteryDraw.isHasOpen = true;
						LoginLotteryDraw.doEnter();
					}
					break;
				case 107:
					GuessGame.doGuessGameExit(false);
					break;
				case 108:
					GuessGame.doShowResultInfo();
					break;
				default:
					// 其余子类型即为要切换的游戏阶段
					GameWorld.changeStage(type);
					break;
				}
			}

		}
	}

	public void processCityInfoLayer(UIHandler selfUI, int callerAction) {
		int type;
		if (selfUI == null) {
			return;
		}

		if (callerAction == 1) {
			UIObject ui = selfUI.getUIObject();
			// Status bit 16 means the player has not entered the city yet, so the layer refuses to
			// close.
			if (ui != null && ui.isStatusBit(16)) {
				UIHandler.alertMessage("Hãy vào thành trước!");
			} else {
				selfUI.close();
			}
			return;
		}

		City city = selfUI.getUIObject().getCity();
		if (city == null) {
			return;
		}

		if (callerAction == 50) {
			UIHandler.updateCityInfoUI(selfUI, city, false);
		} else if (!city.isOtherPlayer) {
			if (callerAction == 0) {
				GWidget btn = selfUI.getActionGWidget();
				if (btn == null) {
					return;
				}
				type = btn.getEventType();
				City.doCityMenuButton(type, city, selfUI);

			}
		}
	}

	public void processCountryStatusLayer(UIHandler selfUI, int callerAction) {
		if (selfUI == null) {
			return;
		}

		GWindow mainWindow = selfUI.getGWindowByEventType(7442);
		if (mainWindow == null) {
			return;
		}

		GWidget w = mainWindow.focusWidget;
		int type = w.getEventType();
		UIObject ui = selfUI.getUIObject();
		if (ui == null) {
			return;
		}

		Country country = ui.getCountry();
		if (country == null) {
			return;
		}

		if (callerAction == 50) {
			UIHandler.updateCountryStatusUI(selfUI, country, false);
			return;
		}

		// Actions 50 and 118 both just redraw the status layer without resetting the search.
		if (callerAction == 118) {
			UIHandler.updateCountryStatusUI(selfUI, country, false);
			return;
		}

		if (callerAction == 152) {
			Message msg = GameForm.getInputMsg(77);
			if (msg != null) {
				// The search name is kept in a shared static so the redrawn list can filter by it;
				// closing resets it to empty.
				Country.SEARCH_COUNTRY_NAME = msg.getString();
				UIHandler.updateCountryStatusUI(selfUI, country, true);
				ui.getPageData();
			}
			return;
		}

		if ((callerAction == 1)) {
			Country.SEARCH_COUNTRY_NAME = "";
			// When the focused tab is the city tab (7449), closing is handled by the city layer.
			if (type == 7449) {
				processCityInfoLayer(selfUI, callerAction);
				return;
			}
			selfUI.close();
		}

		if (callerAction != 0) {
			return;
		}

		GWidget btn = selfUI.getActionGWidget();
		if (btn == null) {
			return;
		}

		int btnType = btn.getEventType();
		// While the city tab is focused, any button outside that tab goes to the city handler.
		if (type == 7449 && btnType != 7449) {
			processCityInfoLayer(selfUI, callerAction);
			return;
		}

		// Page up and down buttons are consumed here before any other handling.
		if (ui.doUpAndDownPageEvent(btnType)) {
			return;
		}
		GWindow window = btn.getParentWindow();
		int windowType = -1;

		if (window != null) {
			windowType = window.getEventType();
		}

		// A tab in the main window switches views; the city view is blocked until the player has
		// entered the city, and focus moves back to the city tab.
		if (windowType == 7442) {
			if ((ui.getCity() != null)) {
				if (ui.isStatusBit(16)) {
					GWidget w2 = selfUI.getGWidgetByEventType(7449);
					if (w2 != null) {
						window.setFocus(w2);
					}
					UIHandler.alertMessage("Hãy vào thành trước!");
				} else {
					doCountryStatusEvent(type, selfUI, null);
				}
			} else {
				doCountryStatusEvent(type, selfUI, null);
			}
			return;
		}

		switch (btnType) {
		case 8006:
		case 8007:
		case 8010: {
			// The focused row must lie inside countryList before it is read as the target country.
			if (Tool.isArrayIndexOutOfBounds(window.focusIndex, country.countryList)) {
				return;
			}
			country = (Country) country.countryList.elementAt(window.focusIndex);
			doCountryStatusEvent(btnType, selfUI, country);
		}
			break;
		default:
			doCountryStatusEvent(btnType, selfUI, null);
			break;
		}

		// The sprite guide is cleared only after a country action has run.
		SpriteGuide.clearSriteGuide(selfUI);
	}
}
