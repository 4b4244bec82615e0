package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.Achieve;
import com.hz.core.Authentication;
import com.hz.core.Country;
import com.hz.core.Enchant;
import com.hz.core.Item;
import com.hz.core.MountRaiders;
import com.hz.core.NewArenaRank;
import com.hz.core.Photo;
import com.hz.core.PlayerCard;
import com.hz.core.PlayerRaiders;
import com.hz.core.Raiders;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.main.ServerInfo;
import com.hz.net.Message;
import java.util.Vector;

public class UIAction implements UIListener {
	// 处理键盘确认操作
	private final void processKeyTwiceSureLayer(UIHandler action, int eventType) {
	}

	/**
	 * Two-button confirm layer. Sub types 1 and 7 only close the layer and set the result sub
	 * type: 10 for a button with event type 2, 20 for event type 3 or for event type 1. Every
	 * other sub type answers the player event whose id is stored as an Integer on the frame
	 * container.
	 */
	private final void processTwiceSureLayer(UIHandler action, int eventType) {
		if (action.subType == 1) {
			if (eventType == 0) {
				GWidget widget = action.getActionGWidget();
				if (widget != null) {
					action.close();
					int ueventType = widget.getEventType();
					if (ueventType == 2) {
						action.setSubType((short) 10);
						return;
					}
					else if (ueventType == 3) {
						action.setSubType((short) 20);
						return;
					}
				}
				return;
			} else if (eventType == 1) {
				action.close();
				action.setSubType((short) 20);
				return;
			}
		}

		// The check reads action.getSubType() here but action.subType above; both must refer to
		// the same value for these branches to stay exclusive.
		if (action.getSubType() == 7) {
			if (eventType == 0) {
				GWidget widget = action.getActionGWidget();
				if (widget != null) {
					action.close();
					int ueventType = widget.getEventType();
					if (ueventType == 2) {
						// Event type 2 on sub type 7 also opens the player mission list before the
						// layer is marked as done.
						UIHandler.createPlayerMissionListUI((byte) 0, 16);
						action.setSubType((short) 10);
						return;
					} else if (ueventType == 3) {
						action.setSubType((short) 20);
						return;
					}
				}
				return;
			} else if (eventType == 1) {
				action.close();
				action.setSubType((short) 20);
				return;
			}
		}

		int value = -1;
		GWidget container = action.getFrameContainer();
		if (container == null) {
			return;
		}
		Object o = container.getObj();
		if (o == null) {
			return;
		}
		// Without an Integer id on the container there is no event to answer, so the layer is left
		// open.
		value = (Integer) o;
		Message msg = null;

		// Event type 1 sends a reply only for sub type 3, which is always type 2. Any other sub
		// type just closes.
		if (eventType == 1) {
			action.close();
			if (action.getSubType() == 3) {
				msg = MsgHandler.createPlayerEvent(value, (byte) 2);
				// Clearing flag 512 first means doTwiceSureSendMsg checks the safe lock only
				// because the sub type is 3.
				action.setStatusFlag(false, 512);

				doTwiceSureSendMsg(msg, action, value);

			}
			return;
		}

		if (eventType == 0) {
			GWidget widget = action.getActionGWidget();
			if (widget == null) {
				return;
			}

			int ueventType = widget.getEventType();
			action.close();
			if (ueventType == 2) {
				msg = MsgHandler.createPlayerEvent(value, (byte) 1);
			} else if (ueventType == 3) {
				// Sub types 5 and 6 need the safe lock to pass before the type 2 reply is sent. If
				// it fails, the layer is already closed and nothing is sent.
				if ((action.getSubType() == 5 || action.getSubType() == 6)
						&& !SafeLock.doSafeLockVerify()) {
					return;
				}
				msg = MsgHandler.createPlayerEvent(value, (byte) 2);
				action.setStatusFlag(false, 512);
			}
		}
		// msg stays null when the pressed widget has an event type other than 2 or 3, and then
		// nothing is sent.
		if (msg != null)
			doTwiceSureSendMsg(msg, action, value);
	}

	/**
	 * Sends a player-event reply for the id in value, then drops that event locally and asks the
	 * parent to refresh. When the sub type is 3 or the handler carries status flag 512, and the
	 * safe-lock check fails, the outgoing message is replaced by a type 2 reply for the same id.
	 * action is dereferenced after the send, so callers must pass a non-null handler.
	 */
	private void doTwiceSureSendMsg(Message msg, final UIHandler action,
			final int value) {
		// 需要校验的情况
		if (action != null
				&& (action.getSubType() == 3 || action
						.isStatusFlag(512))
				&& !SafeLock.doSafeLockVerify() && msg != null) {
			// Safe-lock verification failed, so whatever reply was built is swapped for the type 2
			// reply.
			msg = MsgHandler.createPlayerEvent(value, (byte) 2);
		}
		MsgHandler.addSyncMessage(msg);
		// Zeroing the next sync time makes the queued message go out on the next sync pass instead
		// of waiting for the regular interval.
		MsgHandler.nextSyncTime = 0L;
		// The event is removed locally right away, so the same prompt is not offered again while
		// the server reply is pending.
		GameWorld.removePlayerEvent(value);

		UIHandler parent = action.getParent();
		if (parent != null) {
			parent.notifyLayerAction(50);
		}
	}

	public void processWorldGridLayer(UIHandler action, int eventType) {
		if (eventType == 0) {
			GWidget widget = action.getActionGWidget();
			if (widget == null) {
				return;
			}
			// 获取事件类型
			int uieventType = widget.getEventType();
			// Every UI is closed before the menu action runs, so doMenuButton receives a handler
			// whose UI is already closed.
			UIHandler.closeAllUI();
			// 对菜单按键进行处理
			doMenuButton(action, uieventType, null);
		}
	}

	// 世界面板
	public void processWorldPanelLayer(UIHandler action, int eventType) {
		if (action == null) {
			return;
		}
		if (eventType == 0) {
			GWidget widget = action.getActionGWidget();
			if (widget == null) {
				return;
			}
			// 获取事件类型
			int uieventType = widget.getEventType();
			// Event types 8/9 and 18/19 toggle one of two collapsible sections: window 3 with
			// label 9, and window 10 with label 19. They do not fall through to the menu handling.
			switch (uieventType) {
			case 8:
			case 9:
				processWorldPanelShow(action, 3, 9, uieventType);
				return;
			case 18:
			case 19:
				processWorldPanelShow(action, 10, 19, uieventType);
				return;
			}
			// 对菜单按键进行处理
			doMenuButton(null, uieventType, null);
		}
	}

	/**
	 * Swaps a panel section between its expanded window and its collapsed label. The even event
	 * type (8 or 18) collapses the section and the odd one (9 or 19) expands it. The widget found
	 * for hideType must be a GLabel, or the cast fails.
	 */
	public void processWorldPanelShow(UIHandler action, int showType,
			int hideType, int eventType) {
		GWindow showwidget = action.getGWindowByEventType(showType);
		if (showwidget == null) {
			return;
		}

		GLabel hidewidget = (GLabel) action.getGWidgetByEventType(hideType);
		if (hidewidget == null) {
			return;
		}

		GContainer container = action.getFrameContainer();
		if (container == null) {
			return;
		}

		if (eventType == 8 || eventType == 18) {
			// The remove calls pass false; the container is redrawn once by show() after the swap.
			container.remove(showwidget, false);
			container.add(hidewidget);
		} else if (eventType == 9 || eventType == 19) {
			container.remove(hidewidget, false);
			container.add(showwidget);
		}

		container.show();
	}

	public void processTitleChoiceMenu(UIHandler action, int eventType) {
		GWindow window = action.getGWindowByEventType(2);
		if (window == null) {
			return;
		}

		// Window 2 holds the menu entries, aligned with focusIndex. Only Integer entries are run
		// as menu types, and other entry types are ignored.
		@SuppressWarnings("unchecked")
		Vector<Object> items = (Vector<Object>) window.getObj();

		// 选中的菜单项不存在了
		if (items == null || items.size() == 0
				|| Tool.isArrayIndexOutOfBounds(window.focusIndex, items)) {
			return;
		}

		Model model = null;
		UIObject uiobj = action.getUIObject();
		if (uiobj != null) {
			model = uiobj.getModel();
		}
		Object o = items.elementAt(window.focusIndex);
		// A null entry is treated as a dismiss entry and closes the menu without any action.
		if (o == null) {
			action.close();
			return;
		}

		// 关闭界面
		if (eventType == 0) {
			action.close();
			if (o instanceof Integer) {
				int menuType = (Integer) o;
				doMenuButton(action.getParent(), menuType, model);
			}
		}
	}

	/**
	 * Generic drop-down menu. The sub type chooses which parent field or action the selected entry
	 * drives. Most branches expect an Integer or Byte entry and return without closing when the
	 * type does not match. Branches that fall through reach the close() at the end.
	 */
	public void processChoiceMenuByVectorList(UIHandler action, int eventType) {
		GWindow window = action.getGWindowByEventType(2);
		if (window == null) {
			return;
		}
		@SuppressWarnings("unchecked")
		Vector<Object> items = (Vector<Object>) window.getObj();
		// 选中的菜单项不存在了
		if (items == null || items.size() == 0
				|| Tool.isArrayIndexOutOfBounds(window.focusIndex, items)) {
			return;
		}

		Object o = items.elementAt(window.focusIndex);
		if (o == null) {
			action.close();
			return;
		}

		UIObject uiobj = (UIObject) action.getObj();
		UIHandler parent = action.getParent();
		int ptype = -1;
		UIObject puiobj = null;
		if (parent != null) {
			ptype = parent.getType();
			if (parent.getObj() != null && parent.getObj() instanceof UIObject) {
				puiobj = parent.getUIObject();
			}
		}
		short subType = action.getSubType();
		// 关闭界面
		if (eventType == 0) {
			// Sub types 33 and 31 close the menu before acting, so their handlers open or refresh
			// other UI on top.
			if (subType == 33) {
				action.close();
				if (!(o instanceof Integer)) {
					return;
				}
				if (uiobj == null || uiobj.getCountry() == null) {
					return;
				}
				int value = (Integer) o;
				doCountryStatusEvent(value, parent, uiobj.getCountry());
			} else if (subType == 31) {
				action.close();
				if (!(o instanceof Integer)) {
					return;
				}
				int value = (Integer) o;
				Country.doViewCountryInfo(value);
			} else if (subType == 29) {
				if (!(o instanceof Integer)) {
					return;
				}

				// 通知父节点进行赋值
				if (parent != null) {
					if (puiobj != null && puiobj.getCountry() != null) {
						// The entry is narrowed to a byte; values outside -128..127 wrap around,
						// e.g. 200 becomes -56.
						puiobj.getCountry().soldierRank = ((Integer) o)
								.byteValue();
					}
					parent.notifyLayerAction(133);
				}
			} else if (subType == 28) {
				if (!(o instanceof Integer)) {
					return;
				}

				// 通知父节点进行赋值
				if (parent != null) {
					if (puiobj != null) {
						puiobj.intValue1 = (Integer) o;
					}
					parent.notifyLayerAction(121);
				}
			} else if (subType == 27) {
				if (!(o instanceof Integer)) {
					return;
				}
				int value = (Integer) o;
				doCountryWarArmyListEvent(parent, value);
			} else if (subType == 26) {
				if (!(o instanceof Integer)) {
					return;
				}
				int value = (Integer) o;
				doCountryWarOtherEvent(parent, value);
			} else if (subType == 25) {
				if (!(o instanceof Integer)) {
					return;
				}
				int value = (Integer) o;
				doMenuButton(value);
			} else if (subType == 21) {
				if (!(o instanceof Object[]) || parent == null) {
					return;
				}
				// Entries here are Object arrays whose first element is the Integer title id.
				Object[] data = (Object[]) o;
				int value = (Integer) data[0];
				PlayerCard playerCard = null;
				if (puiobj != null) {
					playerCard = puiobj.getPlayerCard();
				}
				if (playerCard != null) {
					playerCard.titleID = (short) value;
					// Title id -1 clears the title text; any other id copies the focused label's
					// text.
					if (playerCard.titleID == -1) {
						playerCard.title = "";
					} else {
						if (window.focusWidget != null
								&& window.focusWidget instanceof GLabel) {
							playerCard.title = ((GLabel) window.focusWidget)
									.getText();
						}
					}

					parent.notifyLayerAction(50);

				} else {
					// Without a player card, the title is applied through an achievement message.
					// The parent is refreshed only when that message succeeds.
					boolean result = Achieve.doAchieveUseTitleMsg(data);
					// 成功才重置
					if (result) {
						parent.notifyLayerAction(114);
					}
				}
			} else if (subType == 22) {
				// These branches cast and dereference without the null and type checks the others
				// use, so they depend on the parent having a player card.
				puiobj.getPlayerCard().background = ((Integer) o).byteValue();
				parent.notifyLayerAction(50);
			} else if (subType == 24) {
				puiobj.getPlayerCard().style = (byte) (((Integer) o)
						.byteValue() + 1);
				parent.notifyLayerAction(50);
			} else if (subType == 23) {
				if (!(o instanceof Integer)) {
					return;
				}
				if (uiobj == null) {
					return;
				}

				int value = (Integer) o;
				Country.doCountryAdjustJob(parent, uiobj.getModel(), value);
			} else if (subType == 18 || subType == 19 || subType == 20) {
				if (!(o instanceof Integer)) {
					return;
				}
				if (puiobj == null || puiobj.getCountry() == null) {
					return;
				}
				int value = (Integer) o;
				switch (subType) {
				case 18:
					puiobj.getCountry().searchBuildingID = (byte) value;
					break;
				case 19:
					puiobj.getCountry().searchMemberStatus = (byte) value;
					break;
				case 20:
					puiobj.getCountry().searchRankID = (byte) value;
					break;
				}
				puiobj.doResetPageData();
			} else if (subType == 3) {
				if (!(o instanceof Item) || uiobj == null) {
					return;
				}
				Item it = (Item) o;
				// The parent's intValue1 holds the equipment slot index for this menu.
				byte wearPosition = (byte) uiobj.intValue1;// 穿戴的位置索引
				GameWorld.doEquipAction(GameWorld.myPlayer, it, wearPosition);
				UIHandler.updateDataToPlayerEquipUI(action.getParent(),
						GameWorld.myPlayer, false);
			} else if (subType == 4) {
				if (!(o instanceof Item) || uiobj == null) {
					return;
				}

				Item it = (Item) o;
				Player p = uiobj.getPlayer();
				if (parent != null) {
					// Sub type 4 clears flag 524288 on the parent and sub type 60 sets it. The
					// identify action runs the same way in both cases, so the flag is what tells
					// them apart.
					parent.setStatusFlag(false, 524288);
				}

				if (GameWorld.doWorldIdentifyItemAction(parent, p, it, null,
						false)) {
					if (parent != null) {
						parent.notifyLayerAction(50);
					}
				}
			} else if (subType == 60) {
				if (!(o instanceof Item) || uiobj == null) {
					return;
				}

				Item it = (Item) o;
				Player p = uiobj.getPlayer();
				parent.setStatusFlag(true, 524288);

				if (GameWorld.doWorldIdentifyItemAction(parent, p, it, null,
						false)) {
					if (parent != null) {
						parent.notifyLayerAction(50);
					}
				}
			} else if (subType == 13) {
				if (!(o instanceof Byte) || parent == null) {
					return;
				}

				// The selected Byte is stored on the parent's filter widget. Which refresh runs
				// afterward depends on the parent's type (150, 68/207 or 151).
				GWidget w = parent.getGWidgetByEventType(6804);
				if (w != null) {
					w.setObj(o);
				}

				if (ptype == 150) {
					UIHandler.updateDataToKeyGoodSearchUI(parent);
				} else if (ptype == 68
						|| ptype == 207) {
					UIHandler.updateDataToGoodsBuy(parent, true,
							parent.isStatusFlag(1024));
				} else if (ptype == 151) {
					UIHandler.updateDataToKeyGoodNewSearchUI(parent);
					UIHandler.closeUIByType(16);
				}
			} else if (subType == 14) {
				if (!(o instanceof Byte) || parent == null) {
					return;
				}
				GWidget w = parent.getGWidgetByEventType(6806);
				if (w != null) {
					w.setObj(o);
				}

				if (ptype == 150) {
					UIHandler.updateDataToKeyGoodSearchUI(parent);
				} else if (ptype == 68
						|| ptype == 207) {
					UIHandler.updateDataToGoodsBuy(parent, false,
							parent.isStatusFlag(1024));
				} else if (ptype == 151) {
					UIHandler.updateDataToKeyGoodNewSearchUI(parent);
					UIHandler.closeUIByType(16);
				}
			} else if (subType == 41) {
				if (!(o instanceof Byte) || parent == null) {
					return;
				}
				GWidget w = parent.getGWidgetByEventType(20701);
				if (w != null) {
					w.setObj(o);
				}

				if (ptype == 207) {
					UIHandler.updateDataToGoodsBuy(parent, false,
							parent.isStatusFlag(1024));
				} else if (ptype == 151) {
					UIHandler.updateDataToKeyGoodNewSearchUI(parent);
					UIHandler.closeUIByType(16);
				}
			} else if (subType == 42) {
				if (!(o instanceof Byte) || parent == null) {
					return;
				}
				GWidget w = parent.getGWidgetByEventType(20702);
				if (w != null) {
					w.setObj(o);
				}

				UIHandler.updateDataToPurchaseList(parent);
			} else if (subType == 43) {
				if (!(o instanceof Byte) || parent == null) {
					return;
				}
				GWidget w = parent.getGWidgetByEventType(20703);
				if (w != null) {
					w.setObj(o);
				}

				if (parent.getUIObject() != null) {
					UIHandler.updateDataToPublishList(parent);
				}
			} else if (subType == 15) {
				if (!(o instanceof Integer) || parent == null) {
					return;
				}

				if (parent.getUIObject() != null) {
					int value = (Integer) o;
					parent.getUIObject().intValue1 = value;
				}
				UIHandler.updateDataToNearPlayerUI(parent);
			} else if (subType == 34) {
				if (!(o instanceof Integer) || parent == null) {
					return;
				}

				int value = (Integer) o;
				doWarTopEvent(parent, value);
			} else if (subType == 35) {
				if (!(o instanceof Integer) || parent == null || puiobj == null) {
					return;
				}
				// Type and sub-type filters use the focus index rather than the entry value. Index
				// -1 means no selection and is ignored. The page reloads only when the choice
				// changes.
				byte v = (byte) window.focusIndex;
				if (v != puiobj.getInfoData().typeIndex && v != -1) {
					puiobj.getInfoData().setTypeIndex(v);
					puiobj.doResetPageData();
					UIHandler.closeUIByType(16);
				}
			} else if (subType == 36) {
				if (!(o instanceof Integer) || parent == null || puiobj == null) {
					return;
				}
				byte v = (byte) window.focusIndex;
				if (v != puiobj.getInfoData().subTypeIndex && v != -1) {
					puiobj.getInfoData().subTypeIndex = v;
					puiobj.doResetPageData();
					UIHandler.closeUIByType(16);
				}
			} else if (subType == 37) {
				if (!(o instanceof Integer)) {
					return;
				}
				int value = (Integer) o;
				SafeLock.handlerLockMenuAction(value);
			} else if (subType == 58) {
				if (!(o instanceof Integer)) {
					return;
				}
				int value = (Integer) o;
				Authentication.handlerLockMenuAction(value);
			} else if (subType == 59) {
				if (parent == null || puiobj == null) {
					return;
				}
				Authentication at = (Authentication) puiobj.object;
				int selectIndex = window.focusIndex;
				if (at != null && selectIndex != at.selectindex) {
					at.selectindex = (byte) selectIndex;
					UIHandler.updateDataToIdentifyUI(parent);
				}
				UIHandler.closeUIByType(16);
			} else if (subType == 38) {
				if (parent == null || puiobj == null) {
					return;
				}
				ListPlayer listPlayer = puiobj.getListPlayer();
				int selectIndex = window.focusIndex;
				// These filters also switch the search to mode 1, so picking the same index still
				// reloads when another search mode was active.
				if (selectIndex != listPlayer.actorBuyJobIndex
						|| listPlayer.actorSearchType != 1) {
					listPlayer.actorSearchType = (byte) 1;
					listPlayer.actorBuyJobIndex = (byte) selectIndex;
					puiobj.doResetPageData();
					UIHandler.closeUIByType(16);
				}
			} else if (subType == 39) {
				if (parent == null || puiobj == null) {
					return;
				}
				ListPlayer listPlayer = puiobj.getListPlayer();
				int selectIndex = window.focusIndex;
				if (selectIndex != listPlayer.actorBuySexIndex
						|| listPlayer.actorSearchType != 1) {
					listPlayer.actorSearchType = (byte) 1;
					listPlayer.actorBuySexIndex = (byte) selectIndex;
					puiobj.doResetPageData();
					UIHandler.closeUIByType(16);
				}
			} else if (subType == 40) {
				if (parent == null || puiobj == null) {
					return;
				}
				ListPlayer listPlayer = puiobj.getListPlayer();
				int selectIndex = window.focusIndex;
				if (selectIndex != listPlayer.actorBuySortIndex
						|| listPlayer.actorSearchType != 1) {
					listPlayer.actorSearchType = (byte) 1;
					listPlayer.actorBuySortIndex = (byte) selectIndex;
					puiobj.doResetPageData();
					UIHandler.closeUIByType(16);
				}
			} else if (subType == 44) {
				if (parent == null || puiobj == null) {
					return;
				}
				ListPlayer listPlayer = puiobj.getListPlayer();
				int selectIndex = window.focusIndex;
				if (selectIndex != listPlayer.actorMasterJobIndex) {
					listPlayer.actorMasterJobIndex = (byte) selectIndex;
					puiobj.doResetPageData();
					UIHandler.closeUIByType(16);
				}
			} else if (subType == 45) {
				if (parent == null || puiobj == null) {
					return;
				}
				ListPlayer listPlayer = puiobj.getListPlayer();
				int selectIndex = window.focusIndex;
				if (selectIndex != listPlayer.actorMasterStatusIndex) {
					listPlayer.actorMasterStatusIndex = (byte) selectIndex;
					puiobj.doResetPageData();
					UIHandler.closeUIByType(16);
				}
			} else if (subType == 46) {
				if (parent == null || puiobj == null) {
					return;
				}

				Photo.doSearchAlbumsListMenuSelect(puiobj, parent,
						window.focusIndex);
			} else if (subType == 48) {
				if (!(o instanceof Integer) || parent == null) {
					return;
				}

				doStorageRefreshMenuSelect(parent, (Integer) o);
			} else if (subType == 49) {
				if (!(o instanceof ServerInfo)) {
					action.close();
					return;
				}
				// The menu stays open when the player-list request is not sent.
				if (doPlayerListMsg(null, (ServerInfo) o, true)) {
					UIHandler.closeAllUI();
				}
			} else if (subType == 50) {
				if (parent == null || puiobj == null) {
					return;
				}
				Raiders raiders = puiobj.getRaiders();
				int selectIndex = window.focusIndex;
				if (selectIndex != raiders.petJobIndex) {
					raiders.petJobIndex = (byte) selectIndex;
					puiobj.doResetPageData();
				}
			} else if (subType == 51) {
				if (parent == null || puiobj == null) {
					return;
				}
				MountRaiders mountraiders = puiobj.getMountraiders();
				int selectIndex = window.focusIndex;
				if (selectIndex != mountraiders.mountIndex) {
					mountraiders.mountIndex = (byte) selectIndex;
					puiobj.doResetPageData();
					UIHandler.closeUIByType(16);
				}
			} else if (subType == 52) {
				if (parent == null || puiobj == null) {
					return;
				}

				PlayerRaiders playerraiders = puiobj.getPlayerraiders();
				int selectIndex = window.focusIndex;
				if (selectIndex != playerraiders.pjobindex) {
					playerraiders.pjobindex = (byte) selectIndex;
					puiobj.doResetPageData();
					UIHandler.closeUIByType(16);
				}
			} else if (subType == 53 || subType == 54) {
				if (!(o instanceof Integer) || parent == null) {
					return;
				}

				processPlayerRaidersLayer(parent, (Integer) o);
				UIHandler.closeUIByType(16);
			} else if (subType == 55) {
				if (!(o instanceof Integer) || parent == null) {
					return;
				}

				processPlayerRaidersCommentLayer(parent, (Integer) o);
			} else if (subType == 56) {
				if (!(o instanceof Integer) || parent == null) {
					return;
				}

				Enchant.doChangeShopType(parent, (Integer) o);
			} else if (subType == 47) {
				if (parent == null || puiobj == null) {
					return;
				}

				doMicroBlogShareSelect(parent, window.focusIndex);
			} else if (subType == 57) {
				if (parent == null || puiobj == null || !(o instanceof Integer)) {
					return;
				}

				NewArenaRank arenaRank = puiobj.getNewArenaRank();
				int selectIndex = window.focusIndex;
				if (selectIndex != arenaRank.searchIndex) {
					puiobj.intValue1 = (Integer) o;
					arenaRank.searchIndex = selectIndex;
					puiobj.doResetPageData();
					UIHandler.closeUIByType(16);
				}
			}
			// Reached by every branch that does not return early, so each such choice closes the
			// menu once it has been handled.
			action.close();
		}
	}
}
