package com.hz.ui;

import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.ActivityData;
import com.hz.core.ActorLoginReward;
import com.hz.core.AutoSellItem;
import com.hz.core.Enchant;
import com.hz.core.GameUpGrade;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.Milestone;
import com.hz.core.Mission;
import com.hz.core.ShopItem;
import com.hz.core.Vitality;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import java.util.Vector;

public class UIAction implements UIListener {

	public static void doPlayerMissionListEvent(UIHandler uiHandler, int eventType, GameForm gameForm) {
		GWindow gWindow = null;
		// Only handlers of type 37 with a UIObject are processed; any other handler is ignored.
		if (uiHandler != null && uiHandler.getType() == 37) {
			UIObject uIObject = (UIObject) uiHandler.getUIObject();
			if (uIObject != null) {
				short s = uiHandler.getSubType();
				switch (eventType) {
				case 12:
				case 13:
				case 16:
				case 17:
				case 18:
				case 19:
					// Activity list is fetched only on the first event 13 for this UIObject;
					// status bit 1 marks it loaded so later visits reuse uIObject.object instead
					// of requesting again.
					if (eventType == 13 && !uIObject.isStatusBit(1)) {
						uIObject.object = ActivityData.doBrowseActivityList();
						uIObject.setStatusBit(true, 1);
					}
					if (eventType == 17) {
						uIObject.setGameupgrade(GameUpGrade.doGameUpgradeGetData((byte) 1));
					}
					if (eventType == 18) {
						uIObject.setGameupgrade(GameUpGrade.doGameUpgradeGetData((byte) 2));
					}
					if (eventType == 16) {
						uIObject.setVitality(Vitality.doEnter());
					}
					if (eventType == 19) {
						uIObject.setMilestone(Milestone.doMilestoneEnter());
					}
					UIHandler.updatePlayerMissionListUI(uiHandler, true);
					UIHandler.updateDataToPlayerMissionInfo(uiHandler, eventType == 12);
					break;
				case 1:
					UIHandler.updateDataToPlayerMissionInfo(uiHandler, false);
					break;
				case 6:
					// Subtype 1 closes this UI before handing the focused mission to the form;
					// other subtypes just refresh the info panel.
					if (s == 1) {
						if (gameForm != null) {
							uiHandler.close();
							gameForm.doInsertMission(getMissionByWindow(uiHandler));
						}
					} else {
						UIHandler.updateDataToPlayerMissionInfo(uiHandler, true);
					}
					break;
				case 9:
					NPC.doMissionInfoView(GameWorld.myPlayer, getMissionByWindow(uiHandler), null, (byte) 9,
							uiHandler);
					UIHandler.updateDataToPlayerMissionInfo(uiHandler, false);
					break;
				case 8103:
					ActivityData activity = getActivityByWindow(uiHandler);
					if (activity != null) {
						// An activity with poll IDs opens the poll list instead of the detail
						// message window.
						if (activity.pollIDList.length > 0) {
							ActivityData.doPollList(activity, uiHandler);
						} else {
							Vector<String> vector = new Vector<String>();
							// Map takes precedence over shop: an activity with both gets only the
							// text 146 option. Text 4 is always the final option.
							if (activity.isHasMap()) {
								vector.addElement(GameText.getText(146));
							} else if (activity.isHasShop()) {
								vector.addElement(GameText.getText(157));
							}
							vector.addElement(GameText.getText(4));
							UIHandler.createAreaMessageWin(activity.detailInfo, Tool.getStringArrayByVector(vector), activity,
									getUIActionInstance(), (byte) 7, uiHandler);
						}
					}
					break;
				case 11023:
				case 11026:
					if (Mission.doMenuButton(uiHandler, null, null, eventType, getMissionByWindow(uiHandler))) {
						uiHandler.notifyLayerAction(110);
						// 11026 stops after notifying action 110; only 11023 reopens the mission
						// view and refreshes the panel.
						if (eventType == 11023) {
							NPC.doMissionInfoView(GameWorld.myPlayer, getMissionByWindow(uiHandler), null, (byte) 9,
									uiHandler);
							UIHandler.updateDataToPlayerMissionInfo(uiHandler, false);
						}
					}
					break;
				case 11029:
					NPC.doMissionInfoView(GameWorld.myPlayer, getMissionByWindow(uiHandler), null, (byte) 14,
							uiHandler);
					UIHandler.updateDataToPlayerMissionInfo(uiHandler, false);
					break;
				case 11304:
					ActorLoginReward.doActorLoginRewardMenu(getActorLoginRewarByWindow(uiHandler), uiHandler);
					break;
				case 11305:
					updateLoginRewardDataToMsgFrame(uiHandler);
					break;
				case 11313:
					ActorLoginReward.doActorLoginRewardGet(uiHandler, getActorLoginRewarByWindow(uiHandler));
					break;
				case 11902:
					UIHandler.updateDataToGameUpGradeUIInfo(uiHandler, getGameUpGradeByWindow(uiHandler));
					break;
				case 11903:
					GameUpGrade gameUpgraded = getGameUpGradeByWindow(uiHandler);
					if (gameUpgraded != null) {
						Vector<String> vector = new Vector<String>();
						// The text 157 option is offered only when the upgrade has a target map;
						// text 4 is always appended last.
						if (gameUpgraded.mapid > 0) {
							vector.addElement(GameText.getText(157));
						}
						vector.addElement(GameText.getText(4));
						UIHandler.createAreaMessageWin(gameUpgraded.desc, Tool.getStringArrayByVector(vector), gameUpgraded,
								getUIActionInstance(), (byte) 52, uiHandler);
					}
					break;
				case 11912:
					GameUpGrade g = getGameUpGradeByWindow(uiHandler);
					// Jumping requires a target map (mapid > 0) and status 0; otherwise the event
					// is ignored.
					if (g != null && g.mapid > 0 && g.status == 0) {
						GameUpGrade.doGameUpgradeJumpMap(g.id, g.stonenum);
					}
					break;
				case 16904:
				case 16909:
					// Both events act on the row focused in window 16902; nothing happens if that
					// window or its focus is absent or the row carries no object.
					gWindow = uiHandler.getGWindowByEventType(16902);
					if (gWindow != null && gWindow.focusWidget != null) {
						GLinePanel pLine = (GLinePanel) gWindow.focusWidget;
						if (pLine != null && pLine.getObj() != null) {
							Vitality vitality = (Vitality) pLine.getObj();
							if (eventType == 16904) {
								for (int m = 0; m < gWindow.getChildNum(); m++) {
									GLinePanel obj = (GLinePanel) gWindow.getJavaChild(m);
									if (obj != null) {
										GIcon icon = (GIcon) obj.getJavaChildByEvent(16904);
										if (icon != null) {
											// Only the icon on the row at focusIndex keeps focus;
											// every other row's 16904 icon is cleared so a single
											// reward icon shows as selected.
											if (m == gWindow.focusIndex) {
												icon.setFocus(true);
											} else {
												icon.setFocus(false);
											}
										}
									}
								}
								Vitality.doSeeReward(vitality, uiHandler);
							} else if (eventType == 16909) {
								Vitality.doGetReward(vitality, uiHandler, gWindow.focusIndex);
							}
						}
					}
					break;
				case 16908:
					Vitality.doSeeInfoMenu(uiHandler);
					break;
				case 16911:
					gWindow = uiHandler.getGWindowByEventType(16910);
					if (gWindow != null && gWindow.focusWidget != null) {
						GLinePanel pLine = (GLinePanel) gWindow.focusWidget;
						if (pLine != null && pLine.getObj() != null) {
							Vitality vitality = (Vitality) pLine.getObj();
							Vitality.doSeeCon(vitality, uiHandler);
						}
					}
					break;
				case 17003:
					gWindow = uiHandler.getGWindowByEventType(17002);
					if (gWindow != null && gWindow.focusWidget != null) {
						GLabel label = (GLabel) gWindow.focusWidget;
						if (label != null && label.getObj() != null) {
							Milestone.doSeeChapter(((Milestone) label.getObj()).chapterId, uiHandler);
						}
					}
					break;
				case 17004:
				case 17006:
					gWindow = uiHandler.getGWindowByEventType(17002);
					if (gWindow != null && gWindow.focusWidget != null) {
						GLinePanel pLine = (GLinePanel) gWindow.focusWidget;
						if (pLine != null && pLine.getObj() != null) {
							Milestone milestone = (Milestone) pLine.getObj();
							boolean isPartDetail = true;
							GLabel label = (GLabel) pLine.getJavaChildByEvent(17006);
							// Which menu opens depends on the visible label text: only the exact
							// "Phần thưởng" caption selects the reward menu, any other text or a
							// missing label opens part details.
							if (label != null && label.getText().equals("Phần thưởng")) {
								isPartDetail = false;
							}
							if (isPartDetail) {
								Milestone.doSeePartDetailsMenu(milestone, uiHandler);
							} else {
								Milestone.doSeeRewardMenu(milestone, uiHandler);
							}
						}
					}
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * 获取面板玩家任务数据
	 */
	public static Mission getMissionByWindow(UIHandler uiHandler) {
		// Returns the object of the focused row in window 1, or null when the window or its focus
		// is absent.
		GWindow gWindow = uiHandler.getGWindowByEventType(1);
		if (gWindow != null && gWindow.focusWidget != null) {
			return (Mission) gWindow.focusWidget.getObj();
		}
		return null;
	}
	
	/**
	 * 获取当前焦点活动数据
	 */
	public static ActivityData getActivityByWindow(UIHandler uiHandler) {
		// Same lookup for window 8102; null when nothing is focused.
		GWindow gWindow = uiHandler.getGWindowByEventType(8102);
		if (gWindow != null && gWindow.focusWidget != null) {
			return (ActivityData) gWindow.focusWidget.getObj();
		}
		return null;
	}

	/**
	 * 获取登陆奖励数据
	 */
	public static ActorLoginReward getActorLoginRewarByWindow(UIHandler uiHandler) {
		// Same lookup for window 11303.
		GWindow gWindow = uiHandler.getGWindowByEventType(11303);
		if (gWindow != null && gWindow.focusWidget != null) {
			return (ActorLoginReward) gWindow.focusWidget.getObj();
		}
		return null;
	}

	/**
	 * 获取游戏升级任务数据
	 */
	public static GameUpGrade getGameUpGradeByWindow(UIHandler uiHandler) {
		// Same lookup for window 11901.
		GWindow gWindow = uiHandler.getGWindowByEventType(11901);
		if (gWindow != null && gWindow.focusWidget != null) {
			return (GameUpGrade) gWindow.focusWidget.getObj();
		}
		return null;
	}
	
	/**
	 * 跟新礼包数据到物品信息面板
	 */
	public static void updateLoginRewardDataToMsgFrame(UIHandler uiHandler) {
		if (uiHandler != null) {
			Item itemObj = null;
			GWindow gWindow = uiHandler.getGWindowByEventType(11303);
			if (gWindow != null && gWindow.focusWidget != null) {
				GWidget gWidget = gWindow.focusWidget;
				ActorLoginReward actorLoginReward = (ActorLoginReward) gWidget.getObj();
				// Only the first item of the reward list is described, and only when rewItemSize
				// is positive.
				if (actorLoginReward != null && actorLoginReward.rewItemSize > 0) {
					if (actorLoginReward.itemList.size() > 0) {
						itemObj =  (Item) actorLoginReward.itemList.elementAt(0);
					}
					// True when the focused child sits in the first half of the window, e.g.
					// focusIndex 3 of 8 children gives 3 < 4; passed to doUpdate as a flag
					// alongside the widget.
					boolean bool = gWindow.focusIndex < gWindow.getChildNum() / 2;
					if (itemObj != null) {

						if (uiHandler.getFrameContainer() != null) {
							Object forJavaDraw = uiHandler.getFrameContainer().getJavaTopDraw(0);
							// The description is pushed only into a MessageFrame already on top of
							// the frame container; nothing new is opened here.
							if (forJavaDraw != null && (forJavaDraw instanceof MessageFrame)) {
								MessageFrame msgFrame = (MessageFrame) forJavaDraw;
								String str = itemObj.getDesc(GameWorld.myPlayer, msgFrame.getAttribute(8));
								msgFrame.doUpdate(str, gWidget, bool, 2);
								msgFrame.setDrawCount(MessageFrame.getTimeByStr(str));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 处理商品界面事件
	 */
	private void processShopItemLayer(UIHandler uiHandler, int eventType) {
		if (uiHandler != null) {
			Object obj = uiHandler.getObj();
			if (obj != null) {
				UIObject UIObject = (UIObject) obj;
				boolean bool = uiHandler.isStatusFlag(1024);
				// Event 108 only refreshes the shop item UI and needs no action widget.
				if (eventType == 108) {
					UIHandler.updateDataToShopItemUI(uiHandler);
					return;
				}
				GWidget gWidget = uiHandler.getActionGWidget();
				if (gWidget != null) {
					int eventType_widget = gWidget.getEventType();
					GWindow gWindow = uiHandler.getGWindowByEventType(240);
					if (gWindow != null) {
						String text = ((GLabel) gWindow.focusWidget).getText();
						GWindow gWindowShopItem = uiHandler.getGWindowByEventType(4212);
						// With status flag 1024 set and the tab label matching text 62, items are
						// read from window 20704 instead of 4212.
						if (bool && text.equals(GameText.getText(62))) {
							gWindowShopItem = uiHandler.getGWindowByEventType(20704);
						}
						if (gWindowShopItem != null) {
							// focusWidget of the item window is dereferenced without a check, so
							// the item window must have a focused widget whenever an action widget
							// exists.
							Object obj_shopitem = gWindowShopItem.focusWidget.getObj();
							if (eventType == 0) {
								switch (eventType_widget) {
								case 902:
								case 903:
									UIObject.doUpAndDownPageEvent(eventType_widget);
									break;
								case 4208:
								case 4210:
								case 4211:
								case 6814:
								case 6813:
								case 6816:
								case 6828:
								case 20707:
								case 20708:
									processShopItemMenu(uiHandler, obj_shopitem, ((GLabel) gWidget).getText());
									break;
								case 4222:
									UIHandler.updateDataToShopItemInfo(uiHandler, text, (Item) obj_shopitem);
									break;
								case 6815:
									UIHandler.updateDataToGoodsUI(uiHandler, false);
									break;
								case 11121:
									KeyUIAction.gotoGoodNewTypeMenu(uiHandler, (byte) 43, gWidget);
									break;
								case 11090:
									KeyUIAction.gotoGoodNewTypeMenu(uiHandler, (byte) 42, gWidget);
									break;
								case 4220:
								case 4221:
									UIHandler.updateDataToShopItemUI(uiHandler);
									break;
								default:
									break;
								}
							} else if (eventType == 19) {
								ShopItem.doGoodPublishOrder(obj_shopitem, uiHandler);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 处理商品菜单操作
	 */
	public void processShopItemMenu(UIHandler uiHandler, Object focusMenuObj, String text) {
		if (uiHandler != null && text != null && (UIObject) uiHandler.getObj() != null) {
			int uitype = uiHandler.getType();
			short subtype = uiHandler.getSubType();
			// Texts 122 and 167 reload the purchase list and return before the player and
			// selection checks.
			if (text.equals(GameText.getText(122)) || text.equals(GameText.getText(167))) {
				GameWorld.shopList = ShopItem.doGoodsPurchaseMyListMsg();
				if (GameWorld.shopList != null) {
					UIHandler.updateDataToGoodsUI(uiHandler, false);
				}
				return;
			}
			Player player = GameWorld.myPlayer;
			if (player != null) {
				// Every remaining action needs a selected object, otherwise a warning is shown.
				if (focusMenuObj == null) {
					UIHandler.warnMessage("Không có vật phẩm lựa chọn");
					return;
				}
				ShopItem shopItem = null;
				if (focusMenuObj instanceof ShopItem) {
					shopItem = (ShopItem) focusMenuObj;
				}
				Item buyitem = null;
				if (focusMenuObj instanceof Item) {
					buyitem = (Item) focusMenuObj;
				}
				if (text.equals(GameText.getText(59))) {
					// Buy quantities differ by menu text: 99 for text 59, 30 for text 60, 1 for
					// the single-buy texts.
					if (ShopItem.doItemShopBuyMsg(player, shopItem, 99, uiHandler)) {
						uiHandler.notifyLayerAction(108);
					}
				} else if (text.equals(GameText.getText(60))) {
					if (ShopItem.doItemShopBuyMsg(player, shopItem, 30, uiHandler)) {
						uiHandler.notifyLayerAction(108);
					}
				} else if (text.equals(GameText.getText(61)) || text.equals(GameText.getText(62)) || text.equals("Chọn trang bị")) {
					// Handler types 41 and 42 branch on subtype: 0 buys one unit, 1 buys from a
					// stall, 3 fetches enchant lists.
					if (uitype == 42 || uitype == 41) {
						if (subtype == 0) {
							if (ShopItem.doItemShopBuyMsg(player, shopItem, 1, uiHandler)) {
								uiHandler.notifyLayerAction(108);
							}
						} else if (subtype == 1) {
							GameWorld.doStallBuy(shopItem, uiHandler);
						} else if (subtype == 3) {
							Enchant.doEnchantGetLists(shopItem, true, uiHandler);
						}
					} else if (uitype == 68 || uitype == 207) {
						// For types 68 and 207 the item is marked with status bit 512 after a
						// successful sell/buy request, then action 113 is notified.
						if (ShopItem.doGoodsSellBuyMsg(shopItem)) {
							shopItem.setStatusBit(true, 512);
							uiHandler.notifyLayerAction(113);
						}
					}
				} else if (text.equals("Bán thông minh")) {
					AutoSellItem.doGetItemLists();
				} else if (text.equals(GameText.getText(38))) {
					// Text 38 sells the whole stack quantity; texts 36 and 63 sell a single unit.
					if (ShopItem.doItemshopSellMsg(player, buyitem, buyitem.quantity)) {
						uiHandler.notifyLayerAction(108);
					}
				} else if (text.equals(GameText.getText(36)) || text.equals(GameText.getText(63))) {
					if (ShopItem.doItemshopSellMsg(player, buyitem, 1)) {
						uiHandler.notifyLayerAction(108);
					}
				} else if (text.equals(GameText.getText(114))) {
					ShopItem.doGoodsProvideMsg(uiHandler, shopItem, 0);
				} else if (text.equals(GameText.getText(121))) {
					GameForm gameForm = GameForm.createGoodsPurchaseForm();
					gameForm.setUI(uiHandler);
				} else if (text.equals(GameText.getText(79))) {
					// Text 79 passes the Item for types 68 and 207 but the ShopItem for type 42,
					// with different event codes.
					if (uiHandler.getType() == 68 || uiHandler.getType() == 207) {
						UIAction.doItemMenuButton(uiHandler, 11119, buyitem);
					} else if (uiHandler.getType() == 42) {
						UIAction.doItemMenuButton(uiHandler, 11118, shopItem);
					}
				}
			}
		}
	}
}
