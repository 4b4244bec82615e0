package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.Advertisement;
import com.hz.core.Country;
import com.hz.core.Item;
import com.hz.core.ObjectData;
import com.hz.core.PayInfo;
import com.hz.core.PlayerBag;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.SafeLock;
import com.hz.sprite.GameSprite;
import com.belteria.common.AndAdvertisement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds and refreshes the game's UI screens from numbered XML layouts; each create method follows
 * the pattern load layout, fill data, attach default listener, show, then register with addUI.
 */
public class UIHandler {
	private Object obj;
	private Hashtable vmGWidgets;
	short subType = -1;

	public static void createLoginMenuUI() {
		// The login ad is shown at most once: the flag is cleared whether or not initUI2 succeeds,
		// so later calls go straight to the login menu.
		if (GameCanvas.isshowloginad) {
			Vector vadList = com.belteria.common.Tool.doInitAd(GameWorld.CP_ID, 0);
			if ((vadList != null) && (vadList.size() > 0)) {
				AndAdvertisement vad = null;
				Advertisement ad = null;
				if (GameCanvas.advertisement == null) {
					GameCanvas.advertisement = new Advertisement();
				}
				if (GameCanvas.advertisement != null) {
					GameCanvas.advertisement.vadList = new Vector();
					// Each ad gets its own copy of the image bytes, and entries with no image data
					// are skipped, so vadList may end up shorter than the fetched list or empty.
					for (int i = 0; i < vadList.size(); i++) {
						vad = (AndAdvertisement)vadList.elementAt(i);
						ad = new Advertisement();
						if ((vad == null) || (vad.adImgData == null) || (vad.adImgData.length <= 0)) {
							continue;
						}
						ad.adImgData = new byte[vad.adImgData.length];
						System.arraycopy(vad.adImgData, 0, ad.adImgData, 0, vad.adImgData.length);
						ad.adDesc = vad.adDesc;
						ad.adUrl = vad.adUrl;
						ad.adtype = ((byte)vad.adtype);
						GameCanvas.advertisement.vadList.addElement(ad);
					}
				}
			}
			// When ads are present and initUI2 succeeds, the method returns without building the
			// login menu; otherwise it falls through to the normal login layout.
			if ((GameCanvas.advertisement != null) && (GameCanvas.advertisement.vadList != null) && (GameCanvas.advertisement.vadList.size() > 0))
			{
				if (GameCanvas.advertisement.initUI2()) {
					GameCanvas.isshowloginad = false;
					return;
				}
				GameCanvas.isshowloginad = false;
			}
		}
		UIHandler ui = createUIFromXML(215);
		ui.setDefaultListener();
		ui.show();
		addUI(ui);
		ui.setStatusFlag(false, 16);
		updateDataToLoginUI(ui);
	}

	public static void createMainMenuUI()
	{
		UIHandler ui = createUIFromXML(213);
		ui.setDefaultListener();
		// These two entries are hidden on the main menu even though the layout defines them.
		GWidget gw = ui.getGWidgetByEventType(11240);
		if (gw != null) {
			gw.setShow(false);
		}
		gw = ui.getGWidgetByEventType(11239);
		if (gw != null) {
			gw.setShow(false);
		}
		GWindow window = ui.getGWindowByEventType(21301);
		if (window != null) {
			window.setFirstFocus();
		}
		ui.show();
		addUI(ui);
	}

	public static void createTouristUI() {
		// The tourist screen offers two fixed characters, one of each sex, each with a random
		// model from Tool.rand(0, 2).
		ListPlayer p1 = new ListPlayer();
		p1.setSex((byte)0);
		p1.setModel((byte)Tool.rand(0, 2));
		p1.setName("L\u1eef kh\u00e1ch");

		ListPlayer p2 = new ListPlayer();
		p2.setSex((byte)1);
		p2.setModel((byte)Tool.rand(0, 2));
		p2.setName("Ph\u00f9 th\u1ee7y");

		Vector playerList = new Vector();
		playerList.addElement(p1);
		playerList.addElement(p2);

		UIHandler ui = createUIFromXML(107);
		UIObject obj = UIObject.getUIObj(ui);
		obj.object = playerList;
		updateDataToTouristUI(ui);
		ui.setDefaultListener();
		ui.show();
		addUI(ui);
	}

	public static void updateDataToTouristUI(UIHandler ui) {
		if (ui == null) {
			return;
		}
		try {
			UIObject obj = ui.getUIObject();
			if (obj != null) {
				Vector playerList = (Vector)obj.object;
				if (playerList != null) {
					GWindow window = ui.getGWindowByEventType(10701);
					if (window != null) {
						if (window.focusWidget == null) {
							window.setFirstFocus();
						}
						// Child i of the window is paired with element i of playerList; a window
						// with more children than list entries throws, and the catch below ends
						// the refresh quietly.
						for (int i = 0; i < window.getChildNum(); i++) {
							GContainer container = (GContainer)window.getJavaChild(i);
							if (container != null) {
								ListPlayer p = (ListPlayer)playerList.elementAt(i);
								if (p != null) {
									container.setObj(p);

									// The style data and world sprite are refreshed before the
									// sprite is cloned, so the icon shows the current look rather
									// than a stale one.
									p.setStyleDataToIcon();
									p.refreshWorldSprite();

									GGameIcon playerIcon = (GGameIcon)container.getJavaChildByEvent(10703);

									if (playerIcon != null) {
										playerIcon.setSprite(GameSprite.cloneSprite(p.getPlayerSprite()));
									}
									GLabel nameLabel = (GLabel)container.getJavaChildByEvent(10704);

									if (nameLabel != null) {
										nameLabel.setText(p.getName());
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {}
	}

	public static void createPlayerEventUI() {
		GameWorld.refreshPlayerEvent();
		UIHandler ui = createUIFromXML(104);

		ui.setDefaultListener();
		ui.show();

		updateDataToPlayerEventUI(ui);

		addUI(ui);
	}

	public static void updateDataToPlayerEventUI(UIHandler ui) {
		if (ui == null) {
			return;
		}
		try {
			GWindow window = ui.getGWindowByEventType(10401);
			if (window != null) {
				// The scroll position is saved before takeAway and restored by the negative offset
				// at the end, so rebuilding the list does not jump back to the top.
				int scrollPos = 0;
				if (window.getScrollBar() != null) {
					scrollPos = window.getScrollBar().getScrollPos();
				}
				window.takeAway();

				GContainer container = (GContainer)ui.getGWidgetByEventType(10402);
				if (container != null) {
					Vector eventList = GameWorld.playerEventList;

					for (int i = 0; i < eventList.size(); i++) {
						ObjectData objectData = (ObjectData)eventList.elementAt(i);
						if (objectData != null) {
							// The container found by 10402 serves only as a template; every event
							// gets a fresh clone, so the template itself is not added to the
							// window.
							GContainer clone = (GContainer)container.getClone();

							clone.setObj(objectData);

							GLabel descLabel = (GLabel)clone.getJavaChildByEvent(10403);
							if (descLabel != null) {
								descLabel.setText(new StringBuffer().append("[").append(objectData.str0).append("]").append(objectData.str1).toString());
							}
							window.add(clone);
						}
					}
					window.show();
					// Focus is restored by index after the rebuild; if that index no longer holds
					// a widget, the next check falls back to the first child.
					window.setFocus(window.focusIndex);

					if (window.focusWidget == null) {
						window.setFirstFocus();
					}
					window.setChildrenOffset(0, -scrollPos);
				}
			}
		} catch (Exception e) {}
	}

	public static void createUCAndroidPayInfoUI(PayInfo payInfo) {
		if (payInfo != null) {
			Vector menuNameList = new Vector();
			Vector actionList = new Vector();

			Tool.addChoiceMenu(menuNameList, "N\u1ea1p th\u1ebb", actionList, 11244);
			Tool.addChoiceMenu(menuNameList, GameText.getText(4), actionList, -1);

			String[] cmdArray = Tool.getStringArrayByVector(menuNameList);

			String message = payInfo.getPayListInfo();

			createAreaMessageWin(message, cmdArray, actionList, UIAction.getUIActionInstance(), (byte)40, null);
		}
	}

	public static void createPayInfoListUI2(PayInfo payInfo) {
		if (payInfo != null) {
			// The caller's instance is replaced by the one getNewOnlyInstance returns; a null
			// result aborts with an alert before any layout is built.
			payInfo = PayInfo.getNewOnlyInstance(payInfo, false, payInfo.isNew);
			if (payInfo == null) {
				alertMessage("T\u00ednh n\u0103ng n\u1ea1p th\u1ebb l\u1ed7i!");
				return;
			}
			UIHandler ui = createUIFromXML(102);

			UIObject obj = UIObject.getUIObj(ui);

			obj.setPayInfo(payInfo);

			updateDataToPayInfoListUI(ui, true);

			ui.setDefaultListener();
			ui.show();

			addUI(ui);
		}
	}

	public static boolean isPayMultilayer() {
		return true;
	}

	public static void createPayInfoListUI() {
		if (!GameWorld.checkTourist()) {
			PayInfo payInfo = PayInfo.getOnlyInstance();
			if (payInfo == null) {
				alertMessage("T\u00ednh n\u0103ng n\u1ea1p th\u1ebb l\u1ed7i!");
				return;
			}
			UIHandler ui = createUIFromXML(102);
			UIObject obj = UIObject.getUIObj(ui);
			obj.setPayInfo(payInfo);
			updateDataToPayInfoListUI(ui, true);
			ui.setDefaultListener();
			ui.show();
			addUI(ui);
		}
	}

	public static void createGooglePayInfoListUI(PayInfo payInfo) {
		if (!GameWorld.checkTourist()) {
			if (payInfo == null) {
				alertMessage("\u5145\u503c\u529f\u80fd\u51fa\u932f!");
				return;
			}
			UIHandler ui = createUIFromXML(102);
			UIObject obj = UIObject.getUIObj(ui);
			obj.setPayInfo(payInfo);
			updateDataToPayInfoListUI(ui, true);
			ui.setDefaultListener();
			ui.show();
			addUI(ui);
		}
	}

	public static void updateDataToPayInfoListUI(UIHandler ui, boolean isUseMoney) {
		if (ui == null) {
			return;
		}
		try {
			// Money is refreshed even when isUseMoney is false; only the bill list depends on the
			// flag.
			updateDataToPlayerMoney(ui, GameWorld.myPlayer);
			GWindow window;
			if (isUseMoney) {
				PayInfo payInfo = ui.getUIObject().getPayInfo();
				if (payInfo != null) {
					window = ui.getGWindowByEventType(10201);

					if (window != null)
					{
						window.takeAway();

						GContainer container = (GContainer)ui.getGWidgetByEventType(10202);
						if (container != null) {
							Vector billList = payInfo.getBillList();
							if ((billList != null) && (billList.size() > 0)) {
								for (int i = 0; i < billList.size(); i++) {
									PayInfo info = (PayInfo)billList.elementAt(i);
									if (info != null) {
										GContainer clone = (GContainer)container.getClone();
										clone.setObj(info);
										GLabel label = (GLabel)clone.getJavaChildByEvent(10203);
										if (label != null) {
											label.setText(info.getTitle());
										}
										// The info widget may be a GLabel or a GTextArea depending
										// on the layout; any other widget type is left unchanged.
										GWidget gw = clone.getJavaChildByEvent(10204);
										if (gw != null) {
											String text = info.getInfo();
											if ((gw instanceof GLabel)) {
												((GLabel)gw).setText(text);
											} else if ((gw instanceof GTextArea)) {
												((GTextArea)gw).setText(text);
											}
										}
										window.add(clone);
									}
								}
								if (window.focusWidget == null)
									window.setFirstFocus();
							}
						}
					}
				}
			}
		}
		catch (Exception e) {}
	}

	public static UIHandler createBagOperateUI(byte type, UIHandler parent, Object obj) {
		// Returns null without building anything when the safe-lock check fails, so callers must
		// handle a null result.
		if (!SafeLock.doSafeLockVerify()) {
			return null;
		}
		UIHandler ui = createUIFromXML(96);
		ui.setSubType(type);
		ui.setParent(parent);

		ui.getFrameContainer().setObj(GameWorld.myPlayer);

		// Layout 96 may lack the bag widgets. In that case a bag layout (2) is built and every
		// widget whose event key layout 96 does not already hold is copied over; the widgets
		// already in layout 96 take priority.
		if ((GContainer)ui.getGWidgetByEventType(44) == null) {
			// Take over the bag widgets from the bag layout that this layout lacks
			UIHandler bagUI = createUIFromXML(2);
			Enumeration keys = bagUI.vmGWidgets.keys();
			while (keys.hasMoreElements()) {
				Integer key = (Integer)keys.nextElement();
				if (ui.vmGWidgets.get(key) == null) {
					ui.addEventGWidget((GWidget)bagUI.vmGWidgets.get(key));
				}
			}
			GContainer bagFrameContainer = (GContainer)ui.getGWidgetByEventType(44);
			// Unlike createStorageUI, this path still returns the half-built UI after the alert,
			// without showing or registering it.
			if ((bagFrameContainer == null) ) {
				alertMessage("Container thao t\u00e1c t\u00fai kh\u00f4ng t\u1ed3n t\u1ea1i!");
				return ui;
			}
			ui.getFrameContainer().add(bagFrameContainer);
		}
		GLabel label = (GLabel)ui.getGWidgetByEventType(9601);
		GLabel okLabel = (GLabel)ui.getGWidgetByEventType(38);
		// Type 0 selects mail attachments: every bag item's status is cleared first, then the
		// slots of the items passed in through obj are marked again, so obj must be an Item[] in
		// this case.
		if (type == 0) {
			if (label != null) {
				label.setText("Ch\u1ecdn \u0111\u00ednh k\u00e8m th\u01b0 ");
			}
			if (okLabel != null) {
				okLabel.setText("Th\u00eam");
				// Type 0 and type 2 re-point the OK label to event 11150, so pressing it runs the
				// "add" action in place of the layout's default.
				okLabel.setEventType(11150);
			}
			PlayerBag.clearBagAllItemStatus(GameWorld.myPlayer, 1);
			if (obj != null) {
				Item[] itemArray = (Item[])obj;
				for (int i = 0; (itemArray != null) && (i < itemArray.length); i++) {
					Item item = itemArray[i];
					if (item != null) {
						GameWorld.myPlayer.bag.getItem(item.slotPos).setMailSelect(true);
					}
				}
			}
		} else if (type == 1) {
			if (label != null) {
				label.setText("Ta mu\u1ed1n cung \u1ee9ng v\u1eadt ph\u1ea9m");
			}
		} else if (type == 2) {
			if (label != null) {
				label.setText("Th\u00eam v\u1eadt ph\u1ea9m");
			}
			if (okLabel != null) {
				okLabel.setText("Th\u00eam");
				okLabel.setEventType(11150);
			}
		}
		ui.setDefaultListener();
		ui.show();
		updateDataToBagOperateUI(ui, true);
		addUI(ui);
		return ui;
	}

	public static void updateDataToBagOperateUI(UIHandler ui, boolean isRefresh) {
		if (ui == null) {
			return;
		}
		try {
			GWindow window = (GWindow)ui.getGWidgetByEventType(34);
			if (window != null) {
				if (window.focusWidget == null) {
					window.setFirstFocus();
				}
				if (isRefresh) {
					updateDataToMyPlayerBag(ui, GameWorld.myPlayer);
				}
				// If no focus could be set, focusWidget is null and this throws; the catch leaves
				// the description text unchanged.
				Item item = (Item)window.focusWidget.getObj();

				GTextArea descTextArea = (GTextArea)ui.getGWidgetByEventType(9602);
				if (descTextArea != null) {
					// The width is reduced by 14 before laying out the description; for example, a
					// 200-wide area wraps the text at 186.
					descTextArea.setText(item != null ? item.getDesc(GameWorld.myPlayer, descTextArea.getW() - 14, true) : "");

					GLinePanel panel = (GLinePanel)ui.getGWidgetByEventType(11356);
					if (panel != null) {
						panel.setShow(false);
					}
				}
			}
		} catch (Exception e) {}
	}

	public static UIHandler createStorageUI(byte type, Player player) {
		if ((player == null) || (player.bag == null)) {
			return null;
		}
		UIHandler ui = createUIFromXML(95);

		ui.setSubType(type);

		ui.getFrameContainer().setObj(player);

		UIObject obj = UIObject.getUIObj(ui);
		obj.setPlayer(player);

		// Flag 8192 starts cleared; the label in updateDataToStorageUI and each item icon read it
		// to choose between the two storage modes.
		ui.setStatusFlag(false, 8192);

		Country country = new Country(GameWorld.myPlayer.getCountryId());
		obj.setCountry(country);

		GContainer bagFrameContainer = (GContainer)ui.getGWidgetByEventType(44);

		// The same bag-layout merge as in createBagOperateUI, but a missing bag container here
		// aborts with null.
		if (bagFrameContainer == null) {
			// Take over the bag widgets from the bag layout that this layout lacks
			UIHandler bagUI = createUIFromXML(2);
			Enumeration keys = bagUI.vmGWidgets.keys();
			while (keys.hasMoreElements()) {
				Integer key = (Integer)keys.nextElement();
				if (ui.vmGWidgets.get(key) == null) {
					ui.addEventGWidget((GWidget)bagUI.vmGWidgets.get(key));
				}
			}
			bagFrameContainer = (GContainer)ui.getGWidgetByEventType(44);
			if ((bagFrameContainer == null) ) {
				alertMessage("Container t\u00fai kho kh\u00f4ng t\u1ed3n t\u1ea1i!");
				return null;
			}
			ui.getFrameContainer().add(bagFrameContainer);
		}
		GLabel label = (GLabel)ui.getGWidgetByEventType(9504);
		if (label == null) {
			alertMessage("Ti\u00eau \u0111\u1ec1 kho kh\u00f4ng t\u1ed3n t\u1ea1i!");
			return null;
		}
		if (type == 0) {
			// Types that need a server listing return null when that request fails, before the
			// listener is attached or the UI is registered.
			if (!GameWorld.doStorageListAction(player)) {
				alertMessage("M\u1edf kho th\u1ea5t b\u1ea1i!");
				return null;
			}
			label.setText("Kho c\u00e1 nh\u00e2n");
		} else if (type == 3) {
			label.setText("Kho c\u00e1 nh\u00e2n");
		} else if (type == 1) {
			if (!country.doCountryStorageList(false))
				return null;
			label.setText("Kho qu\u1ed1c gia");
		}
		else if (type == 2) {
			if (!country.doCountryStorageList(true))
				return null;
			label.setText("Ph\u00fac l\u1ee3i qu\u1ed1c gia");
		}
		else if (type == 4) {
			if (!GameWorld.doVIPStorageListAction(player)) {
				return null;
			}
			label.setText("Kho VIP");
		}
		else if (type == 6)
		{
			((GWindow)ui.getGWidgetByEventType(9502)).clear();
			if (!GameWorld.doHightVIPStorageListAction(player)) {
				return null;
			}
			label.setText("Kho VIP cao c\u1ea5p");
		}
		else if (type == 5) {
			label.setText("Kho VIP");
		}
		ui.setDefaultListener();
		ui.show();

		GameWorld.doGetItemSuit(player.getBagAllEquip());
		updateDataToStorageUI(ui, true);
		addUI(ui);
		return ui;
	}

	public static void updateDataToStorageUI(UIHandler ui, boolean isRefresh)
	{
		if (ui == null) {
			return;
		}
		try {
			int type = ui.getSubType();
			UIObject obj = (UIObject)ui.getObj();
			if (obj == null) {
				return;
			}
			Player player = obj.getPlayer();
			if (player == null) {
				return;
			}
			Country country = obj.getCountry();
			if (country == null) {
				return;
			}
			GWindow window = (GWindow)ui.getGWidgetByEventType(9502);
			if (window == null) {
				return;
			}
			byte vipLevel = Model.getPlayerMaxVIP();

			if (isRefresh) {
				if (type == 1) {
					GIcon icon = (GIcon)ui.getGWidgetByEventType(9503);
					// The country layout's default set is taken to be 60 slots; the extra slots
					// are cloned for numStore above 60, so 75 stored slots add 15 icons.
					if ((icon != null) && (country.numStore > 60)) {
						for (int k = 60; k < country.numStore; k++) {
							GIcon newIcon = (GIcon)icon.getClone();
							if (newIcon == null) {
								break;
							}
							window.add(newIcon);
						}
						window.show();
					}
				}
				if ((type == 4) || (type == 5)) {
					GIcon icon = (GIcon)ui.getGWidgetByEventType(9503);
					if (icon != null) {
						// Slot count grows with VIP level: 90 by default, 102 at level 7, 114 at 8
						// and 126 at 9, so level 8 adds 114 - 60 = 54 clones to the layout's 60.
						int maxChildNum = 90;

						if (vipLevel == 7) {
							maxChildNum = 102;
						} else if (vipLevel == 8) {
							maxChildNum = 114;
						} else if (vipLevel == 9) {
							maxChildNum = 126;
						}
						for (int k = 60; k < maxChildNum; k++) {
							GIcon newIcon = (GIcon)icon.getClone();
							if (newIcon == null) {
								break;
							}
							window.add(newIcon);
						}
						window.show();
					}
				}
				if (type == 6) {
					GIcon icon = (GIcon)ui.getGWidgetByEventType(9503);
					if (icon != null) {
						int maxChildNum = 100;
						for (int k = 0; k < maxChildNum; k++) {
							GIcon newIcon = (GIcon)icon.getClone();
							if (newIcon == null) {
								break;
							}
							window.add(newIcon);
						}
						window.show();
					}
				}
			}
			// Window child i maps to a bag slot by a fixed base per type: personal storage starts
			// at 90, VIP at 150 and high VIP at 276, so child 5 of VIP storage is bag slot 155.
			// Country storage uses i directly.
			for (int i = 0; i < window.getChildNum(); i++) {
				GIcon icon = (GIcon)window.getJavaChild(i);

				boolean isValidInit = false;
				Item item = null;
				if ((type == 0) || (type == 3)) {
					int pos = 90 + i;
					isValidInit = player.bag.isValidStoragePos(pos);
					item = player.bag.getItem(pos);
				}
				else if ((type == 1) || (type == 2)) {
					isValidInit = country.isValidStoragePos(i);
					item = country.getStoreItem(i);
				}
				else if ((type == 4) || (type == 5)) {
					int pos = 150 + i;
					isValidInit = player.bag.isValidVipStoragePos(pos);
					item = player.bag.getItem(pos);
				}
				else if (type == 6)
				{
					int pos = 276 + i;
					isValidInit = player.bag.isValidHightVipStoragePos(pos);
					item = player.bag.getItem(pos);
				}
				// Slots the owner has not unlocked are masked instead of filled; the icon of an
				// unlocked slot is drawn from the item, which may be null.
				if (!isValidInit)
					icon.setMask(true);
				else {
					updateItemToGIcon(item, icon, ui.isStatusFlag(8192));
				}
			}
			if (isRefresh) {
				window.setFirstFocus();

				window.setCatchKey(true);
				window.setKeyValue(true);
				updateItemNameToBagUI(ui, window.focusWidget);
			}
			// The player's own bag is refreshed after the storage grid, so both sides show the
			// same moment.
			updateDataToMyPlayerBag(ui, obj.getPlayer());

			GLabel label = (GLabel)ui.getGWidgetByEventType(11316);
			if (label != null) {
				if (ui.isStatusFlag(8192))
					label.setText("\u0110\u00f3ng");
				else {
					label.setText("Tra");
				}

			}

			GLinePanel panel = (GLinePanel)ui.getGWidgetByEventType(11356);
			if (panel != null) {
				panel.setShow(false);
			}

		} catch (Exception e) {}
	}
}
