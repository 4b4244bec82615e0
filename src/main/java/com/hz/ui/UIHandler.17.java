package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import java.util.Vector;

/**
 * Static builders and refreshers for list-style screens; each refresh method reads its widgets by
 * event type and returns quietly when a required window is absent.
 */
public class UIHandler {
	private Object obj;

	public static void createRelationListUI(byte subType, UIHandler handler) {
		UIHandler relationUI = createUIFromXML(60);
		UIObject uio = new UIObject(relationUI);
		relationUI.setDefaultListener();
		relationUI.setSubType(subType);
		relationUI.setParent(handler);
		relationUI.show();
		GWindow gWin = relationUI.getGWindowByEventType(240);
		if (gWin != null) {
			gWin.setLRMove();
			GWindow gw;
			// The UI is refreshed and registered only when both the left-right tab window (240)
			// and the list window (6001) exist; otherwise it is shown but never added.
			if ((gw = relationUI.getGWindowByEventType(6001)) != null) {
				// Page size equals the number of rows in the list window, so each row slot holds
				// exactly one entry per page.
				uio.setPageDisplayNum(gw.getChildNum());
				updateDataToRelationListUI(relationUI);
				addUI(relationUI);
			}
		}
	}

	public static void updateDataToRelationListUI(UIHandler ui, Vector v) {
		updateDataToRelationListUI(ui, v, false);
	}

	public static void updateDataToRelationListUI(UIHandler ui) {
		updateDataToRelationListUI(ui, null, true);
	}

	/**
	 * With isAll true only the tab-dependent widgets and paging setup are refreshed; with isAll
	 * false the rows are filled from v. Any exception is swallowed, leaving rows as they were.
	 */
	private static void updateDataToRelationListUI(UIHandler ui, Vector v, boolean isAll) {
		if (ui != null) {
			try {
				UIObject uio;
				if ((uio = (UIObject) ui.getObj()) != null) {
					GWindow lrWin;
					if ((lrWin = ui.getGWindowByEventType(240)) == null) {
						return;
					}
					if (lrWin.focusWidget == null) {
						lrWin.setFirstFocus();
					}
					lrWin.setLRContent(GameText.RELATION_TEXT);
					lrWin.setLRShowArrow(ui);
					String curSubText;
					// The focused tab label's text selects which list is shown; an empty label
					// aborts the refresh.
					if (Tool.isNullText(curSubText = ((GLabel) lrWin.focusWidget).getText()))
						return;
					if (isAll) {
						GWidget g2;
						if ((g2 = ui.getGWidgetByEventType(6005)) != null) {
							g2.setShow(curSubText.equals(GameText.getText(126)));
						}
						if ((g2 = ui.getGWidgetByEventType(6008)) != null) {
							g2.setShow(curSubText.equals("BạnThân") || curSubText.equals("Đạo Sư"));
						}
						if (curSubText.equals(GameText.getText(145))) {
							// The tab matching text 145 pages over the locally held temporary talk
							// list instead of requesting data.
							uio.setPageClientData(true);
							uio.setPageObjList(ChatMsg.tempTalkMsgList);
						} else {
							uio.setPageClientData(false);
							uio.setPageRequestUpdate(false);
						}
						uio.getPageData();
						return;
					}
					GWindow gWindow;
					if ((gWindow = ui.getGWindowByEventType(6001)) == null) {
						return;
					}
					if (gWindow.focusWidget == null) {
						gWindow.setFirstFocus();
					}
					boolean flag = curSubText.equals(GameText.getText(145));
					boolean flag2 = curSubText.equals("BạnThân");
					int num = gWindow.getChildNum();
					for (int j = 0; j < num; ++j) {
						Model m = null;
						// Rows beyond the end of v, or null entries, get a null model and render
						// as empty. Entries with tab status 64 are blanked on every tab except the
						// text-145 one.
						if (!Tool.isArrayIndexOutOfBounds(j, v)
								&& (m = (Model) v.elementAt(j)) != null && m.isTabStatus(64) && !flag) {
							m = null;
						}
						GLinePanel gCount;
						if ((gCount = (GLinePanel) gWindow.getJavaChild(j)) != null) {
							gCount.setObj(m);
							GLabel txt = (GLabel) gCount.getJavaChildByEvent(6002);
							GLabel icon_2 = (GLabel) gCount.getJavaChildByEvent(6006);
							GLabel icon_3 = (GLabel) gCount.getJavaChildByEvent(6007);
							if (txt != null) {
								// Both icon settings are cleared first so a reused row does not
								// keep icons from its previous model.
								txt.setSetting(16384, false);
								txt.setSetting(32768, false);
								txt.setShow(true);
								if (icon_2 != null) {
									icon_2.setSetting(16384, false);
									icon_2.setSetting(32768, false);
									icon_2.setShow(false);
								}
								String text = "";
								if (flag && m != null) {
									text = m.getName();
									if (m.getVipLevel() > 0) {
										txt.setIconValue(m.getVipLevel2(), 16384);
									}
								} else if (m != null) {
									if (m instanceof ListPlayer) {
										if (((ListPlayer) m).isFlag(4)) {
											txt.setIconValue3((byte) 1, 32768);
										} else if (((ListPlayer) m).isFlag(2)) {
											txt.setIconValue3((byte) 0, 32768);
										} else {
											if (m.getVipLevel2() > 1) {
												txt.setIconValue(m.getVipLevel2(), 16384);
											}
											if (m.getVipLevel2() == 1) {
												txt.setIconValue(m.getVipLevel2(), 16384);
											}
										}
										text = ((ListPlayer) m).getListDesc(true);
										// Without status bit 1 the main label is hidden and icon_2
										// shows the same text instead.
										if (!m.isStatusBit(1)) {
											txt.setShow(false);
											if (icon_2 != null) {
												icon_2.setShow(true);
											}
										}
									} else {
										text = m.getName();
									}
								}
								boolean isDin = false;
								// A ListPlayer with a non-empty remark has its text drawn in
								// colour 16776960.
								if (m instanceof ListPlayer && !Tool.isNullText(m.getRemark())) {
									isDin = true;
								}
								if (isDin) {
									txt.setPowerText(PowerString.makeColorString(text, 16776960));
								} else {
									txt.setPowerText(text);
								}
								if (icon_2 != null) {
									icon_2.setText(text);
								}
							}
							GLabel icon = (GLabel) gCount.getJavaChildByEvent(6003);
							if (icon != null) {
								icon.setShow(m != null);
							}
							GLabel icon2 = (GLabel) gCount.getJavaChildByEvent(6004);
							if (icon2 != null) {
								icon2.setShow(m != null);
							}
							GLabel icon_4 = (GLabel) gCount.getJavaChildByEvent(6009);
							GLabel icon_5 = (GLabel) gCount.getJavaChildByEvent(6010);
							// Closeness and partner icons appear only on the "BạnThân" tab; that
							// branch casts m to ListPlayer, so every entry there must be one.
							if (flag2) {
								if (m != null) {
									icon_3.setShow(true);
									icon_3.setText((((ListPlayer) m).getCloseness()) + "");
									if (icon_4 != null && icon_5 != null) {
										if (((ListPlayer) m).isPartner()) {
											icon_4.setShow(true);
											icon_5.setShow(false);
										} else {
											icon_4.setShow(false);
											icon_5.setShow(true);
										}
									}
								} else if (icon_4 != null && icon_5 != null) {
									icon_4.setShow(false);
									icon_5.setShow(false);
									icon_3.setShow(false);
								}
							} else {
								// On other tabs icon_3, icon_4 and icon_5 are used without null
								// checks; a missing one throws and ends the refresh for the
								// remaining rows.
								icon_4.setShow(false);
								icon_5.setShow(false);
								icon_3.setShow(false);
							}
						}
					}
				}
			} catch (Exception ex) {
			}
		}
	}

	public static void createSeePlayerUI(Player p, int attach) {
		if (p != null) {
			UIHandler ui = createUIFromXML(72);
			ui.setObj(p);
			ui.setDefaultListener();
			ui.show();
			// The message frame added here is top draw 0, which the non-all refresh later reads to
			// show item tips; its width is two thirds of the screen, e.g. 160 for a 240-wide
			// screen.
			ui.getFrameContainer().addTopDraw(
					new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true));
			updateDataToSeePlayerUI(ui, attach);
			addUI(ui);
		}
	}

	public static void updateDataToSeePlayerUI(UIHandler ui) {
		updateDataToSeePlayerUI(ui, false, -1);
	}

	public static void updateDataToSeePlayerUI(UIHandler ui, int menuType) {
		updateDataToSeePlayerUI(ui, true, menuType);
	}

	/**
	 * With all true every field, the equipment icons and the action menu are rebuilt; with all
	 * false only the tip for the focused slot is shown. The object must be a ListPlayer.
	 */
	public static void updateDataToSeePlayerUI(UIHandler ui, boolean all,
			int type) {
		if (ui != null) {
			GWidget w;
			try {
				ListPlayer np;
				if ((np = (ListPlayer) ui.getObj()) != null) {
					GWindow gWindow;
					if ((gWindow = ui.getGWindowByEventType(30)) == null) {
						return;
					}
					MessageFrame mf;
					Object topDraw;
					int selFocus;
					GLabel txt;
					if (all) {
						if ((txt = (GLabel) ui.getGWidgetByEventType(7202)) != null) {
							txt.setText(np.getName() + np.getClientUid(true));
						}
						if ((txt = (GLabel) ui.getGWidgetByEventType(7203)) != null) {
							txt.setText(np.getLevel() + "");
						}
						if ((txt = (GLabel) ui.getGWidgetByEventType(7204)) != null) {
							txt.setText(Define.getJobString(np.getJob()));
						}
						if ((txt = (GLabel) ui.getGWidgetByEventType(7205)) != null) {
							txt.setText(Tool.isNullText(np.partnerName) ? "Không"
									: np.partnerName);
						}
						if ((txt = (GLabel) ui.getGWidgetByEventType(7214)) != null) {
							txt.setText(np.combatPoint + "");
						}
						if ((txt = (GLabel) ui.getGWidgetByEventType(7207)) != null) {
							String pcName = np.getCountryName();
							if (Tool.isNullText(pcName)) {
								pcName = "Không";
							}
							txt.setText(pcName);
						}
						if ((txt = (GLabel) ui.getGWidgetByEventType(7208)) != null) {
							txt.setText(np.getPKWin());
						}
						if ((txt = (GLabel) ui.getGWidgetByEventType(7209)) != null) {
							txt.setText(np.killCount + "");
						}
						if ((txt = (GLabel) ui.getGWidgetByEventType(7211)) != null) {
							String pcName = np.getTitle();
							if (Tool.isNullText(pcName)) {
								pcName = "Không";
							}
							txt.setText(pcName);
						}
						if ((txt = (GLabel) ui.getGWidgetByEventType(7212)) != null) {
							txt.setText(Utilities.manageString(
									GameText.getText(177),
									np.getLevel() + "")
									+ Define.getJobString(np.getJob()));
						}
						if ((txt = (GLabel) ui
								.getGWidgetByEventType(7213)) != null) {
							txt.setText(Utilities.manageString(
									GameText.getText(177),
									np.getLevel2() + ""));
						}
						GGameIcon ggi;
						if ((ggi = (GGameIcon) ui
								.getGWidgetByEventType(33)) != null) {
							ggi.setSprite(GameSprite.cloneSprite(np
									.getPlayerSprite()));
						}
						updateBagEquipItemToGIcon(ui, np.bag);
						if (gWindow.focusWidget == null) {
							gWindow.setFirstFocus();
						}
						GWindow sw;
						if ((sw = ui
								.getGWindowByEventType(7210)) != null) {
							GWidget w3;
							Vector v = ListPlayer.doShowPlayerMenu(np, type);
							// All menu entries are hidden first so only those returned for this
							// player and type become visible.
							for (int i = 0, size = sw.getChildNum(); i < size; ++i) {
								((GLabel) sw.getJavaChild(i)).setShow(false);
							}
							for (int i = 0, size = v.size(); i < size; ++i) {
								int id = ((Integer) v.elementAt(i)).intValue();
								w3 = null;
								// Id 11011 maps to a different child by menu type: 11001 for types
								// 2 and 19, 11002 for type 3, and nothing for other types.
								if (id == 11011) {
									// which removal entry is shown depends on the list the player was opened from
									String titleStr = null;
									if (type == 2
											|| type == 19) {
										w3 = sw
												.getJavaChildByEvent(11001);
										titleStr = "Xóa bạn";
									} else if (type == 3) {
										w3 = sw
												.getJavaChildByEvent(11002);
										titleStr = "Hủy ẩn";
									}
									if (w3 != null) {
										w3.setShow(true);
										((GLabel) w3).setText(titleStr);
										// The entry keeps the requested id, not the child's event
										// id, so its handler sees 11011.
										w3.setObj(new Integer(id));
									}
								} else {
									w3 = sw.getJavaChildByEvent(id);
									if (w3 != null) {
										w3.setShow(true);
										w3.setObj(new Integer(id));
									}
								}
							}
						}
					}
					if (all) {
						topDraw = ui
								.getFrameContainer().getJavaTopDraw(0);
						// When the first top draw is a selection rectangle, it is moved onto the
						// focused child so the highlight follows the refreshed focus.
						if (topDraw != null && topDraw instanceof UISelectRect) {
							w = gWindow.getJavaChild(gWindow.focusIndex);
							((UISelectRect) topDraw).setBounds(w);
						}
						return;
					}
					topDraw = ui
							.getFrameContainer().getJavaTopDraw(0);
					if (!(topDraw instanceof MessageFrame)) {
						return;
					}
					mf = (MessageFrame) topDraw;
					w = gWindow.focusWidget;
					if (w == null) {
						return;
					}
					// A slot with no item passes null to alertMessage.
					Item item = ((Item) w.getObj());
					selFocus = gWindow.focusIndex;
					String tips = item == null ? null : item.getDesc(np,
							mf.getAttribute(8), true);
					alertMessage(tips);
				}
			} catch (Exception ex) {
			}
		}
	}

	public static void updateDataToSeePlayerEquipItemUI(UIHandler ui) {
		if (ui != null) {
			ListPlayer np = (ListPlayer) ui.getObj();
			if (np != null) {
				GLabel btn;
				if ((btn = (GLabel) ui
						.getGWidgetByEventType(11316)) != null) {
					if (ui.isStatusFlag(8192)) {
						btn.setText("Đóng");
					} else {
						btn.setText("Tra");
					}
					updateBagEquipItemToGIcon(ui, np.bag);
				}
			}
		}
	}

	public static void createKeyTeamUI() {
	}

	/**
	 * The team list in the UIObject must be non-empty. Rows are rebuilt only when selectChange is
	 * set, but the detail panel 15403 always tracks the focused row.
	 */
	public static void updateDataToKeyTeamUI(UIHandler ui, boolean selectChange) {
		if (ui != null) {
			try {
				UIObject uiObject;
				Vector v;
				if ((uiObject = ui.getUIObject()) != null) {
					if ((v = (Vector) uiObject.object) != null && v.size() > 0) {
						GWindow gWindow;
						if ((gWindow = ui
								.getGWindowByEventType(15401)) == null) {
							return;
						}
						if (gWindow.focusWidget == null) {
							gWindow.setFirstFocus();
						}
						if (selectChange) {
							// move the team leader to the first slot
							for (int i = 0, size = v.size(); i < size; ++i) {
								Model model = (Model) v.elementAt(i);
								if (model != null && model.isLeader()) {
									// Moving the leader mutates the shared list, so later reads
									// see the leader at index 0; the loop stops after the first
									// leader found.
									v.removeElement(model);
									v.insertElementAt(model, 0);
									break;
								}
							}
							for (int j = 0, size = gWindow.getChildNum(); j < size; ++j) {
								Model timePlayer = null;
								if (!Tool.isArrayIndexOutOfBounds(j, v)) {
									timePlayer = (Model) v.elementAt(j);
								}
								GContainer ai;
								(ai = (GContainer) gWindow.getJavaChild(j))
										.setObj(timePlayer);
								UIHandler.updateDataToModelInfo(ai, timePlayer);
							}
						}
						UIHandler.updateDataToModelInfo(
								(GContainer) ui
										.getGWidgetByEventType(15403),
								(Model) gWindow.focusWidget.getObj());
					}
				}
			} catch (Exception ex) {
			}
		}
	}

	public static void createNearPlayerUI(int menu) {
		// The screen is not built when no other models are nearby, and an alert is shown instead.
		if (GameWorld.otherModels.size() <= 0) {
			alertMessage("Người chơi xung quanh",
					"Xung quanh không có người chơi khác!");
			return;
		}
		UIHandler ui = createUIFromXML(73);
		UIObject uio = new UIObject(ui);
		// Nearby players are paged from client data, and a page refresh is requested.
		uio.setPageClientData(true);
		uio.setPageRequestUpdate(true);
		uio.intValue1 = 0;
		ui.setDefaultListener();
		ui.show();
		GWindow gw;
		if ((gw = ui.getGWindowByEventType(7302)) != null) {
			uio.setPageDisplayNum(gw.getChildNum());
			if ((gw = ui.getGWindowByEventType(240)) != null) {
				gw.setFocus(menu);
			}
			updateDataToNearPlayerUI(ui);
			addUI(ui);
		}
	}

	public static void updateDataToNearPlayerUI(UIHandler ui) {
		updateDataToNearPlayerUI(ui, null, true);
	}

	public static void updateDataToNearPlayerUI(UIHandler ui, Vector v) {
		updateDataToNearPlayerUI(ui, v, false);
	}

}
