package com.hz.ui;
import com.hz.actor.Model;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Country;
import com.hz.core.CountryWar;
import com.hz.core.Define;
import com.hz.core.WarArmy;
import com.hz.core.WarBuild;
import com.hz.core.WarCommand;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.SafeLock;
import java.util.Vector;

public class UIHandler{

	/**
	 * Tạo cửa sổ thông tin chi tiết công trình chiến tranh
	 * 
	 * @param ch
	 * @param cw
	 * @param pos
	 */
	public static void createWarBuildInfo(UIHandler ch, CountryWar cw, int pos) {
		if (cw == null) {
			return;
		}

		WarBuild wb = cw.getBuildByPos(pos);

		if (wb == null) {
			return;
		}

		Vector menu = new Vector();
		Vector switchV = new Vector();
		boolean isEnemy = cw.isEnemyBuildPos(pos);

		/** Thông tin công trình */
		Tool.addChoiceMenu(menu, (isEnemy ? "Tiến công" : "Thủ giữ") + CountryWar.getBuildName(pos, false), switchV, 30050);

		/** Quản lý quân đội */
		Tool.addChoiceMenu(menu, (CountryWar.isOpeArmy(GameWorld.myPlayer) ? "Quản lý quân đội" : "Xem quân đội"), switchV, 30069);

		/** Đóng */
		Tool.addChoiceMenu(menu, GameText.getText(4), switchV, -1);

		/** hiện menu */
		createAreaMessageWin(
			wb.getInfo(), 
			Tool.getStringArrayByVector(menu), 
			switchV, 
			UIAction.getUIActionInstance(), 
			(byte) 19, 
			ch);
	}

	/**
	 * Tạo cửa sổ thông tin chi tiết quân chiến tranh.
	 * 
	 * @param ch
	 * @param wa
	 */
	public static void createWarArmyPopupMenu(UIHandler ch, WarArmy wa) {
		if (ch == null || wa == null) {
			return;
		}

		Vector menu = new Vector();
		Vector switchV = new Vector();
		int eventType = 13111;

		/** lấy sự kiện đang được focus */
		GWindow gwin = ch.getGWindowByEventType(13110);

		if (gwin != null && gwin.focusWidget != null) {
			eventType = gwin.focusWidget.getEventType();
		}

		/** Thông tin quân đội */
		WarArmy.getMenuAndEvent(wa, menu, switchV, eventType, true);

		/** Đóng */
		Tool.addChoiceMenu(menu, GameText.getText(4), switchV, -1);

		/** hiện menu */
		createChoiceMenu(
			Tool.getStringArrayByVector(menu), 
			switchV, 
			-1, 
			UIAction.getUIActionInstance(), 
			(short) 27, ch);
	}

	/**
	 * Tạo menu quản lý chiến tranh quốc gia
	 * 
	 * @param ch
	 */
	public static void createWarPowerMenu(UIHandler ch) {
		Vector menu = new Vector();
		Vector switchV = new Vector();

		/** Xem các thông tin liên quan đến chiến đấu */
		Tool.addChoiceMenu(menu, "Xem chiến đấu", switchV, 30059);

		/** Quản lý quân đội chiến trường */
		Tool.addChoiceMenu(menu, "Quân đội chiến trường", switchV, 30053);

		/** Sử dụng mưu lược quân sự */
		Tool.addChoiceMenu(menu, "Mưu lược quân sự ", switchV, 30061);

		/** Bảng chiến trường */
		Tool.addChoiceMenu(menu, "Bảng chiến trường", switchV, 30054);

		/** Thông tin liên quan đến quốc gia */
		Tool.addChoiceMenu(menu, "Thông tin quốc gia",switchV, 30070);

		/** Đóng */
		Tool.addChoiceMenu(menu, GameText.getText(4), switchV, -1);

		/** hiện menu */
		createChoiceMenu(
			Tool.getStringArrayByVector(menu), 
			switchV, 
			-1, 
			UIAction.getUIActionInstance(),
			(short) 26,
			ch);
	}

	/**
	 * Menu chọn công trình chiến tranh
	 * 
	 * @param ch
	 */
	public static void createWarBuildSelectMenu(UIHandler ch) {
		Vector menu = new Vector();
		Vector switchV = new Vector();

		/** Tất cả */
		menu.addElement("Tất cả");
		switchV.addElement(new Integer(-2));

		/** Các công trinh khác */
		for (int i = 0; i < 12; ++i) {
			menu.addElement(CountryWar.getBuildName(i, true));
			switchV.addElement(new Integer(i));
		}

		/** Đóng */
		menu.addElement(GameText.getText(4));
		switchV.addElement(null);

		/** hiện menu */
		createChoiceMenu(
			Tool.getStringArrayByVector(menu), 
			switchV, 
			-1, 
			UIAction.getUIActionInstance(),
			(short) 28,
			ch);
	}

	/**
	 * Tạo cửa sổ đội cá nhân chiến tranh quốc gia
	 * 
	 * @param cw
	 */
	public static void createMyTeamUI(CountryWar cw) {
		if (!GameWorld.myPlayer.isPlayerTeam()) {
			// A solo player gets this alert and no window, since the team list would hold only the
			// player.
			alertMessage("Bạn chưa tổ đội, trong quân đội chỉ có mình bạn!");
			return;
		}

		UIHandler ch = UIHandler.createUIFromXML(133);
		UIObject uiObj = UIObject.getUIObj(ch);
		uiObj.setCountryWar(cw);

		ch.setDefaultListener();
		ch.show();

		updateMyTeamUI(ch);
		UIHandler.addUI(ch);
	}

	/**
	 * @param ch
	 */
	public static void updateMyTeamUI(UIHandler ch) {
		if (ch == null) {
			return;
		}

		// Any exception while filling rows is swallowed, leaving the window partly updated instead
		// of failing the caller.
		try {
			/** Thông tin quân đội đội nhóm cá nhân */
			GWindow gwin = ch.getGWindowByEventType(13301);

			if (gwin == null) {
				return;
			}

			if (gwin.focusWidget == null) {
				gwin.setFirstFocus();
			}

			Vector teamList = GameWorld.getTypeModel(7);

			// One pass per child row of the window, not per team member, so rows beyond the team
			// list get a null model and are shown empty rather than keeping stale data.
			for (int i = 0; i < gwin.getChildNum(); ++i) {
				Model m = null;

				if (!Tool.isArrayIndexOutOfBounds(i, teamList)) {
					m = (Model) teamList.elementAt(i);
				}

				GContainer gcon = (GContainer) gwin.getJavaChild(i);
				gcon.setObj(m);
				updateDataToModelInfo(gcon, m, 5);
			}
		} catch (Exception e) {}
	}

	/**
	 * Tạo giao diện lệnh chỉ huy
	 * 
	 * @param cw
	 * @param wa
	 * @param airH
	 *            cửa sổ cha
	 */
	public static void createCountryWarOpeBuild(
		CountryWar cw, 
		WarArmy wa, 
		UIHandler airH) {
		// The safe lock check comes before the null checks, so a failed verify returns even when
		// both arguments are present.
		if (!SafeLock.doSafeLockVerify()) {
			return;
		}

		if (cw == null || wa == null) {
			return;
		}

		UIHandler ch = UIHandler.createUIFromXML(132);
		// The new window is tied to the calling window as its parent before it is shown.
		ch.setParent(airH);

		UIObject uiObj = UIObject.getUIObj(ch);
		uiObj.setCountryWar(cw);
		uiObj.setWarArmy(wa);

		ch.setDefaultListener();

		ch.show();

		GWindow gwin = ch.getGWindowByEventType(13201);

		if (gwin != null) {
			gwin.setFirstFocus();
			gwin.setXYMove(true);
		}

		UIHandler.addUI(ch);
	}

	/**
	 * Tạo giao diện danh sách kế mưu chiến tranh
	 * 
	 * @param cw
	 */
	public static void createCountryWarCommandListUI(CountryWar cw) {
		if (cw == null) {
			return;
		}

		// The command list is fetched before the window is built; on failure only the alert is
		// shown and no window is created.
		if (!CountryWar.doCommandList(cw)) {
			alertMessage("Nhận danh sách kế mưu chiến trường lỗi ");
			return;
		}

		UIHandler ch = UIHandler.createUIFromXML(135);
		UIObject uiObj = UIObject.getUIObj(ch);
		uiObj.setCountryWar(cw);

		ch.setDefaultListener();
		ch.show();

		updateCountryWarCommandListUI(ch);

		UIHandler.addUI(ch);
	}

	/**
	 * Update command list UI
	 * 
	 * @param ch
	 */
	public static void updateCountryWarCommandListUI(UIHandler ch) {
		if (ch == null) {
			return;
		}

		try {
			UIObject uiObj = ch.getUIObject();

			if (uiObj == null) {
				return;
			}

			CountryWar cw = uiObj.getCountryWar();

			if (cw == null) {
				return;
			}

			GWindow gwin = ch.getGWindowByEventType(13501);

			if (gwin == null) {
				return;
			}

			// The list window is emptied first because each refresh appends fresh label and row
			// clones; without this, rows from the previous refresh would stay.
			gwin.takeAway();

			GContainer gcon = (GContainer) ch.getGWidgetByEventType(13502);

			if (gcon == null) {
				return;
			}

			GLabel gl = (GLabel) ch.getGWidgetByEventType(13506);

			if (gl == null) {
				return;
			}

			// Command set 1 is added before set 2, so its heading and rows always appear above
			// those of set 2 in the list.
			udpateCommandContainer(cw.command1List, gwin, gcon, gl, Utilities.manageString("Chỉ lệnh %U", "1"));
			udpateCommandContainer(cw.command2List, gwin, gcon, gl, Utilities.manageString("Chỉ lệnh %U", "2"));

			if (gwin.focusWidget == null) {
				gwin.setFirstFocus();
			}

			gwin.show();
		} catch (Exception e) {}
	}

	/**
	 * Update data command
	 * 
	 * @param childList
	 * @param gwin
	 * @param gcon
	 * @param gl
	 * @param tack
	 */
	public static void udpateCommandContainer(Vector childList, GWindow gwin, GContainer gcon, GLabel gl, final String tack) {
		// An empty or null list adds nothing, not even its heading label, so a set with no
		// commands leaves no trace in the window.
		if (childList == null || childList.size() <= 0) {
			return;
		}

		// The heading is a clone of the template label, leaving the template itself untouched for
		// the next call.
		GLabel tackLab = (GLabel) gl.getClone();
		tackLab.setText(tack);
		gwin.add(tackLab);

		for (int i = 0; i < childList.size(); ++i) {
			WarCommand wc = (WarCommand) childList.elementAt(i);

			// Null entries are skipped, so the number of rows can be smaller than the list size.
			if (wc == null) {
				continue;
			}

			GContainer menuContainer = (GContainer) gcon.getClone();
			menuContainer.setObj(wc);

			GLabel tLab = (GLabel) menuContainer.getJavaChildByEvent(13503);

			if (tLab != null) {
				tLab.setPowerText(wc.getNameInfo());
			}

			gwin.add(menuContainer);
		}
	}

	/**
	 * Tạo giao diện tình hình hiệp đấu của quân sỹ quốc gia mình
	 * 
	 * @param cw
	 */
	public static void createCountryWarStatusUI(CountryWar cw) {
		if (cw == null) {
			return;
		}

		// Status parameters are cleared before the window is built, so the first fill starts from
		// a cleared state.
		cw.clearWarStatusParam();
		UIHandler ch = UIHandler.createUIFromXML(143);
		UIObject uiObj = UIObject.getUIObj(ch);
		uiObj.setCountryWar(cw);

		ch.setDefaultListener();
		ch.show();

		updateCountryWarStatusUI(ch);

		UIHandler.addUI(ch);
	}

	/**
	 * Update
	 * 
	 * @param ch
	 */
	public static void updateCountryWarStatusUI(UIHandler ch) {
		if (ch == null) {
			return;
		}

		try {
			UIObject uiObj = ch.getUIObject();

			if (uiObj == null) {
				return;
			}

			CountryWar cw = uiObj.getCountryWar();

			if (cw == null) {
				return;
			}

			GWindow tHead = ch.getGWindowByEventType(14305);

			if (tHead == null) {
				return;
			}

			if (tHead.focusWidget == null) {
				tHead.setFirstFocus();
			}

			// The focused header tab picks which of the three pages fills the shared list window;
			// setFirstFocus above ensures a focus exists before reading it.
			final int tHeadFoucEventType = tHead.focusWidget.getEventType();

			GWindow gwin = ch.getGWindowByEventType(14304);

			if (gwin == null) {
				return;
			}

			// The shared list window is emptied before any page is filled, so switching tabs
			// replaces the rows instead of mixing pages.
			gwin.takeAway();

			final GLabel tHeadLabel1 = (GLabel) ch.getGWidgetByEventType(14301);
			final GLabel tHeadLabel2 = (GLabel) ch.getGWidgetByEventType(14302);
			final GLabel tHeadLabel3 = (GLabel) ch.getGWidgetByEventType(14303);

			// Each tab rewrites the three header labels; a blank string hides a column the page
			// does not use.
			if (tHeadFoucEventType == 14306) {
				if (tHeadLabel1 != null) {
					tHeadLabel1.setText("Vị trí");
				}

				if (tHeadLabel2 != null) {
					tHeadLabel2.setText("Độ bền");
				}

				if (tHeadLabel3 != null) {
					tHeadLabel3.setText("Quân đội/Lính");
				}

				final GContainer gcon = (GContainer) ch.getGWidgetByEventType(14308);

				if (gcon == null) {
					return;
				}

				// One cloned row per slot of buildList; null slots are skipped, so rows stay in
				// slot order with gaps closed.
				for (int i = 0; i < cw.buildList.length; ++i) {
					GContainer cMenCon = (GContainer) gcon.getClone();

					if (cMenCon == null) {
						continue;
					}

					WarBuild wb = cw.buildList[i];

					if (wb == null) {
						continue;
					}

					GLabel tLab = (GLabel) cMenCon.getJavaChildByEvent(14309);

					if (tLab != null) {
						tLab.setText(wb.buildName);
					}

					tLab = (GLabel) cMenCon.getJavaChildByEvent(14310);

					if (tLab != null) {
						tLab.setText(wb.getHPInfo());
					}

					tLab = (GLabel) cMenCon.getJavaChildByEvent(14311);

					if (tLab != null) {
						tLab.setText(wb.getArmyNumInfo());
					}

					gwin.add(cMenCon);
				}
			} else if (tHeadFoucEventType == 14316) {
				if (tHeadLabel1 != null) {
					tHeadLabel1.setText("Tình hình hiệp đấu");
				}

				if (tHeadLabel2 != null) {
					tHeadLabel2.setText("");
				}

				if (tHeadLabel3 != null) {
					tHeadLabel3.setText("");
				}

				final GTextArea gcon = (GTextArea) ch.getGWidgetByEventType(14317);

				if (gcon == null || cw.reportList == null) {
					return;
				}

				for (int i = 0; i < cw.reportList.size(); ++i) {
					final String message = (String) cw.reportList.elementAt(i);

					if (Tool.isNullText(message)) {
						continue;
					}

					GTextArea cMenCon = (GTextArea) gcon.getClone();

					if (cMenCon != null) {
						cMenCon.setText(message);
					}

					// If the clone is null, null is still passed to add, unlike the other pages
					// which skip the row.
					gwin.add(cMenCon);
				}
			} else if (tHeadFoucEventType == 14307) {
				if (tHeadLabel1 != null) {
					tHeadLabel1.setText("Vị trí");
				}

				if (tHeadLabel2 != null) {
					tHeadLabel2.setText("Quân xuất chiến");
				}

				if (tHeadLabel3 != null) {
					tHeadLabel3.setText("");
				}

				final GContainer gcon = (GContainer) ch.getGWidgetByEventType(14312);

				if (gcon == null || cw.viewArmyList == null) {
					return;
				}

				for (int i = 0; i < cw.viewArmyList.size(); ++i) {
					WarArmy wa = (WarArmy) cw.viewArmyList.elementAt(i);

					if (wa == null) {
						continue;
					}

					GContainer cMenCon = (GContainer) gcon.getClone();

					if (cMenCon == null) {
						continue;
					}

					cMenCon.setObj(wa);

					GLabel tLab = (GLabel) cMenCon.getJavaChildByEvent(14313);

					if (tLab != null) {
						tLab.setText(wa.getArmyInfo2());
					}

					gwin.add(cMenCon);
				}
			}

			if (gwin.focusWidget == null) {
				gwin.setFirstFocus();
			}

			gwin.show();
		} catch (Exception e) {}
	}

	/**
	 * Tạo giao diện quân đội quốc gia
	 */
	public static void createCountryArmyUI() {
		// Returning early when the camp info is null means no window is created and nothing is
		// registered.
		Country cu = Country.doGetCampInfo();

		if (cu == null) {
			return;
		}

		UIHandler ch = UIHandler.createUIFromXML(136);
		UIObject uiObj = UIObject.getUIObj(ch);
		uiObj.setCountry(cu);

		ch.setDefaultListener();
		ch.show();

		updateCountryArmyUI(ch, cu, true);

		UIHandler.addUI(ch);
	}

	/**
	 * Cập nhật trang đang chọn của giao diện quân đội quốc gia
	 * 
	 * @param ch
	 * @param cu
	 * @param isCreate
	 *            true thì gắn lại trang con vào khung
	 */
	public static void updateCountryArmyUI(
		UIHandler ch, 
		Country cu, 
		boolean isCreate) {
		if (ch == null) {
			return;
		}

		try {
			GContainer frame = ch.getFrameContainer();

			// On create, all three sub pages are first detached from the frame so that only the
			// page for the selected tab is attached below.
			if (isCreate) {
				/** gỡ các trang con khỏi khung */
				frame.remove(ch.getGWidgetByEventType(13631), false);
				frame.remove(ch.getGWidgetByEventType(13809), false);
				frame.remove(ch.getGWidgetByEventType(13906), false);
			}

			// With no focused tab the first tab, 13623, is used as the default page.
			int eventType = 13623;
			GWindow gwin = ch.getGWindowByEventType(13630);

			if (gwin != null && gwin.focusWidget != null) {
				eventType = gwin.focusWidget.getEventType();
			}

			if (gwin != null) {
				gwin.setFocus(gwin.getJavaChildByEvent(eventType));
			}

			if (isCreate) {
				/** gắn trang con theo tab đang chọn, tạo khi chưa có */
				switch (eventType) {
					case 13623:
						frame.add(ch.getGWidgetByEventType(13631));
						break;
					case 13624: {
						GWidget page = ch.getGWidgetByEventType(13809);

						// The pages for the second and third tabs are built from their own layouts
						// only the first time they are needed, then reused.
						if (page == null) {
							ch.addEventGWidget(createUIFromXML(138));
							page = ch.getGWidgetByEventType(13809);
						}

						frame.add(page);
						break;
					}
					case 13625: {
						GWidget page = ch.getGWidgetByEventType(13906);

						if (page == null) {
							ch.addEventGWidget(createUIFromXML(139));
							page = ch.getGWidgetByEventType(13906);
						}

						frame.add(page);
						break;
					}
					default:
						break;
				}
			}

			// This runs on every call, while attaching pages only happens when isCreate is true,
			// so a refresh updates the page that is already shown.
			switch (eventType) {
				case 13623:
					updateCountryArmyCampUI(ch, cu, isCreate);
					break;
				case 13624:
					updateCountryArmySoldierUI(ch, cu, isCreate);
					break;
				case 13625:
					updateCountryArmyBuildUI(ch, cu, isCreate);
					break;
				default:
					break;
			}

			if (isCreate) {
				ch.show();
			}
		} catch (Exception e) {}
	}

	/**
	 * Cập nhật trang lính của quân đội quốc gia
	 * 
	 * @param ch
	 * @param cu
	 * @param isCreate
	 */
	public static void updateCountryArmySoldierUI(
		UIHandler ch, 
		Country cu, 
		boolean isCreate) {
		if (ch == null || cu == null) {
			return;
		}

		try {
			UIObject uiObj = ch.getUIObject();

			if (uiObj == null) {
				return;
			}

			// soldierType 1 shows the 13802 group and uses row template 13807; any other type
			// shows 13804 and template 13808.
			boolean isOtherType = cu.soldierType != 1;

			GContainer gcon = (GContainer) ch.getGWidgetByEventType(13802);

			if (gcon != null) {
				gcon.setShow(!isOtherType);
			}

			gcon = (GContainer) ch.getGWidgetByEventType(13804);

			if (gcon != null) {
				gcon.setShow(isOtherType);
			}

			GWindow typeWin = ch.getGWindowByEventType(13813);

			if (typeWin != null) {
				// Types are numbered from 1 while focus indexes from 0, so type 1 focuses the
				// first tab.
				typeWin.setFocus(cu.soldierType - 1);
			}

			GLabel rankLab = (GLabel) ch.getGWidgetByEventType(13803);

			if (rankLab != null) {
				// A negative soldierRank means no rank filter, and the label reads "Lọc" instead
				// of a rank name.
				String rank = "Lọc";

				if (cu.soldierRank >= 0) {
					rank = Define.getRankString(cu.soldierRank);
				}

				rankLab.setText(rank);
			}

			/** mẫu dòng theo loại lính */
			GContainer itemCon;

			if (isOtherType) {
				itemCon = (GContainer) ch.getGWidgetByEventType(13808);
			} else {
				itemCon = (GContainer) ch.getGWidgetByEventType(13807);
			}

			GWindow gwin = ch.getGWindowByEventType(13801);

			if (gwin == null) {
				return;
			}

			// The row count is rebuilt from the chosen template, and that count is stored as the
			// page size before rows are filled.
			gwin.updateJavaChild(itemCon);
			uiObj.setPageDisplayNum(gwin.getChildNum());

			for (int i = 0; i < gwin.getChildNum(); ++i) {
				Model soldier = cu.getSoldier(i);

				// Soldiers carrying status flag 64 are shown as empty rows instead of their data.
				if (soldier != null && soldier.isTabStatus(64)) {
					soldier = null;
				}

				GContainer child = (GContainer) gwin.getJavaChild(i);

				if (child != null) {
					child.setObj(soldier);
				}

				updateDataToModelInfo(child, soldier);
			}

			if (gwin.focusWidget == null) {
				gwin.setFirstFocus();
			}
		} catch (Exception e) {}
	}

	public static void updateCountryArmyBuildUI(
		UIHandler ch, 
		Country cu, 
		boolean isCreate) {
		if (ch != null) {
			try {
				// The camp page update is run first, then the building rows are filled on top of
				// it.
				updateCountryArmyCampUI(ch, cu, isCreate);

				GWindow gwin = ch.getGWindowByEventType(13901);

				if (gwin != null) {
					// A null building or row leaves that row unchanged, so it keeps whatever it
					// showed before.
					for (int i = 0; i < gwin.getChildNum(); ++i) {
						WarBuild wb = cu.getWarBuild(i);

						if (wb == null) {
							continue;
						}

						GContainer gcon = (GContainer) gwin.getJavaChild(i);

						if (gcon == null) {
							continue;
						}

						gcon.setObj(wb);

						GLabel tLab = (GLabel) gcon.getJavaChildByEvent(13903);

						if (tLab != null) {
							tLab.setText(wb != null ? wb.getBuildName() : "");
						}

						tLab = (GLabel) gcon.getJavaChildByEvent(13905);

						if (tLab != null) {
							tLab.setShow(wb != null && wb.isCanUpdate());
						}

						tLab = (GLabel) gcon.getJavaChildByEvent(13904);

						if (tLab != null) {
							tLab.setShow(wb != null);
						}
					}

					if (gwin.focusWidget == null) {
						gwin.setFirstFocus();
					}
				}
			} catch (Exception e) {}
		}
	}
}
