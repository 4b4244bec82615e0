package com.hz.ui;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Country;
import com.hz.core.Define;
import com.hz.core.WarBuild;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.SafeLock;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIHandler {

	/**
	 * Fills the army camp window with the country's data.
	 * @param ui the army camp window
	 * @param country country info
	 */
	public static void updateCountryArmyCampUI(UIHandler ui, Country country, boolean isRefresh) {
		// Every label lookup is null-checked, so a window layout that lacks some of these event
		// types still fills the labels it has. Any exception thrown while filling is swallowed, so
		// labels after the failing one keep their old text.
		if (ui == null || country == null) return;
		try {
			GLabel glabel = ((GLabel)ui.getGWidgetByEventType(13601));
			if (glabel != null)
			glabel.setText(country.name);

			glabel = ((GLabel)ui.getGWidgetByEventType(13602));
			if (glabel != null)
			glabel.setText(country.kingName);

			glabel = ((GLabel)ui.getGWidgetByEventType(13603));
			if (glabel != null)
			glabel.setText(Utilities.manageString(GameText.getText(177), country.campLevel + ""));

			glabel = ((GLabel)ui.getGWidgetByEventType(13604));
			if (glabel != null)
			glabel.setText(country.getUnionName());

			glabel = ((GLabel)ui.getGWidgetByEventType(13605));
			if (glabel != null)
			glabel.setText(country.unionNum + "");

			glabel = ((GLabel)ui.getGWidgetByEventType(13606));
			if (glabel != null)
			glabel.setText(country.armyStrength + "");

			glabel = ((GLabel)ui.getGWidgetByEventType(13607));
			if (glabel != null)
			glabel.setText(country.militaryStrength + "");

			glabel = ((GLabel)ui.getGWidgetByEventType(13608));
			if (glabel != null)
			glabel.setText(country.soldierNum + " / " + country.soldierMax);

			glabel = ((GLabel)ui.getGWidgetByEventType(13609));
			if (glabel != null)
			glabel.setText(country.helpNum + " / " + country.helpMax);

			glabel = ((GLabel)ui.getGWidgetByEventType(13610));
			if (glabel != null)
			glabel.setText(country.warCount + "");

			glabel = ((GLabel)ui.getGWidgetByEventType(13611));
			if (glabel != null)
			glabel.setText(country.warWinRate + "%");

			glabel = ((GLabel)ui.getGWidgetByEventType(13612));
			if (glabel != null)
			glabel.setText(country.getFightCountry());

			glabel = ((GLabel)ui.getGWidgetByEventType(13613));
			if (glabel != null)
			glabel.setText(country.getFightTime());

			glabel = ((GLabel)ui.getGWidgetByEventType(13614));
			if (glabel != null)
			glabel.setText(country.getFightMoney1());

			glabel = ((GLabel)ui.getGWidgetByEventType(13615));
			if (glabel != null)
			glabel.setText(country.getFightMoney3());

			glabel = ((GLabel)ui.getGWidgetByEventType(13617));
			if (glabel != null)
			glabel.setText(country.getMoney1());

			glabel = ((GLabel)ui.getGWidgetByEventType(13618));
			if (glabel != null)
			glabel.setText(country.getMoney2());

			glabel = ((GLabel)ui.getGWidgetByEventType(13619));
			if (glabel != null)
			glabel.setText(country.getMoney3());

			glabel = ((GLabel)ui.getGWidgetByEventType(13620));
			if (glabel != null)
			glabel.setText(country.getWood());

			glabel = ((GLabel)ui.getGWidgetByEventType(13621));
			if (glabel != null)
			glabel.setText(country.getStone());

			glabel = ((GLabel)ui.getGWidgetByEventType(13622));
			if (glabel != null)
			glabel.setText(country.getIron());

			glabel = ((GLabel)ui.getGWidgetByEventType(13632));
			if (glabel != null)
			glabel.setText(country.bookNum + "");
		} catch (Exception exception) {
		}
	}

	/**
	 * Shows the upgrade info of the next army building level.
	 * @param warBuild the current army building
	 */
	public static void createArmyBuildUpdateUI(UIHandler ui, WarBuild warBuild) {
		// Nothing is shown unless the safe-lock check passes. It also returns early when there is
		// no next level, so no upgrade window opens at the top level.
		if (!SafeLock.doSafeLockVerify()) return;
		if (warBuild != null && warBuild.nextWarBuild != null) {
			Vector m_info = new Vector();
			Vector m_event = new Vector();
			Tool.addChoiceMenu(m_info, GameText.getText(140), m_event, 30103);
			Tool.addChoiceMenu(m_info, GameText.getText(4), m_event, -1);
			// The menu lists event 30103 and then -1, and event -1 is used for the final entry of
			// every menu built here. The text shown describes the next building level, not the
			// current one.
			createAreaMessageWin(warBuild.nextWarBuild.getArmyBuildInfo(true), Tool.getStringArrayByVector(m_info), m_event, UIAction.getUIActionInstance(), (byte) 21, ui);
		}
	}

	public static void createSoldierRankSelect(UIHandler ui) {
		Vector tempInfo = new Vector();
		Vector tempEvent = new Vector();
		// This first entry has event -1, the same as the closing entry added last, so both entries
		// send the same event.
		tempInfo.addElement("T\u1ea5t c\u1ea3");
		tempEvent.addElement(new Integer(-1));
		Tool.addChoiceMenu(tempInfo, Define.getRankString((byte)10), tempEvent, 10);
		Tool.addChoiceMenu(tempInfo, Define.getRankString((byte)11), tempEvent, 11);
		Tool.addChoiceMenu(tempInfo, Define.getRankString((byte)5), tempEvent, 5);
		Tool.addChoiceMenu(tempInfo, Define.getRankString((byte)6), tempEvent, 6);
		Tool.addChoiceMenu(tempInfo, Define.getRankString((byte)7), tempEvent, 7);
		Tool.addChoiceMenu(tempInfo, Define.getRankString((byte)9), tempEvent, 9);
		Tool.addChoiceMenu(tempInfo, GameText.getText(4), tempEvent, -1);
		createChoiceMenu(Tool.getStringArrayByVector(tempInfo), tempEvent, -1, UIAction.getUIActionInstance(), (short)29, ui);
	}

	/**
	 * Opens the war union window for the player's country.
	 */
	public static void createWarUnionUI() {
		Player player = GameWorld.myPlayer;
		if (player == null) return;

		UIHandler ui = null;
		UIObject obj = null;
		// The UI object is fetched right after loading, so the Country is attached before the
		// listener is set and the window is shown. The second layout (142) supplies the tab panels
		// that updateWarUnionUI later removes and re-adds.
		ui = createUIFromXML(141);
		obj = UIObject.getUIObj(ui);
		obj.setCountry(new Country(player.getCountryId()));
		ui.setDefaultListener();
		ui.show();
		ui.addEventGWidget(UIHandler.createUIFromXML(142));
		GWindow gwindow = ui.getGWindowByEventType(14101);
		// If tab window 14101 is missing, or it has no focusable tab, the window is never passed
		// to addUI.
		if (gwindow == null) return;
		gwindow.setFirstFocus();
		if (gwindow.focusWidget == null) return;
		GWindow gwindow1 = ui.getGWindowByEventType(14205);
		GWidget gwidget = ui.getGWidgetByEventType(14103);
		// Paging for the war tabs 14103 and 14104 is sized from the child count of panel 14205,
		// because they share that panel. The union-list tab 14105 uses panel 14206.
		if (gwidget != null && gwindow1 != null) obj.initMultiplePage(gwidget.getEventType(), gwindow1.getChildNum(), 0, null);
		gwidget = ui.getGWidgetByEventType(14104);
		if (gwidget != null && gwindow1 != null) obj.initMultiplePage(gwidget.getEventType(), gwindow1.getChildNum(), 0, null);
		gwidget = ui.getGWidgetByEventType(14105);
		if (gwidget != null) {
			gwindow1 = ui.getGWindowByEventType(14206);
			if (gwindow1 != null) obj.initMultiplePage(gwidget.getEventType(), gwindow1.getChildNum(), 0, null);
		}
		// The war union event runs once for the tab that setFirstFocus picked, so the window opens
		// filled for that tab.
		UIAction.doWarUnionEvent(ui, gwindow.focusWidget.getEventType());
		addUI(ui);
	}

	/**
	 * Refreshes the war union window for the selected tab.
	 * @param obj the country shown in the window
	 * @param isRefresh rebuild the tab panels in the frame and show it again
	 */
	public static void updateWarUnionUI(UIHandler ui, Country obj, boolean isRefresh) {
		// Both the frame container and the window for event 14101 are read before any tab panel is
		// re-added, so the focused tab decides which panels go back in. Without a focused widget,
		// eventType stays 14102 and the own-union tab is shown.
		if (ui == null) return;
		try {
			GContainer mainContainer = ui.getFrameContainer();
			int eventType = 14102;
			// On refresh all four tab panels are first taken out of the frame. Only the panels of
			// the current tab are added back below, so a tab never shows a leftover panel from
			// another tab.
			if (isRefresh) {
				mainContainer.remove(ui.getGWidgetByEventType(14201), false);
				mainContainer.remove(ui.getGWidgetByEventType(14207), false);
				mainContainer.remove(ui.getGWidgetByEventType(14205), false);
				mainContainer.remove(ui.getGWidgetByEventType(14206), false);
			}
			GWindow gwindow = ui.getGWindowByEventType(14101);
			if (gwindow != null) {
				if (gwindow.focusWidget != null) eventType = gwindow.focusWidget.getEventType();
				gwindow.setFocus(gwindow.getJavaChildByEvent(eventType));
			}
			// The tabs for events 14103 and 14104 share panel 14205 and differ only in which war
			// list is passed below. An eventType matching no case re-adds no panel and fills
			// nothing.
			if (isRefresh) switch (eventType) {
				case 14102:
					mainContainer.add(ui.getGWidgetByEventType(14201));
					mainContainer.add(ui.getGWidgetByEventType(14207));
					break;

				case 14103:
				case 14104:
					mainContainer.add(ui.getGWidgetByEventType(14205));
					break;

				case 14105:
					mainContainer.add(ui.getGWidgetByEventType(14206));
					break;
			}
			switch (eventType) {
				case 14102:
					UIHandler.updateWarUnionMyUnion(ui, obj, isRefresh);
					break;

				case 14103:
					UIHandler.updateWarUnionWarList(ui, obj, obj.myWarList, isRefresh);
					break;

				case 14104:
					UIHandler.updateWarUnionWarList(ui, obj, obj.warList, isRefresh);
					break;

				case 14105:
					UIHandler.updateWarUnionUnionList(ui, obj, isRefresh);
					break;
			}
			// The window is shown again only after the panels are back in the frame and filled, so
			// the refreshed layout is the one displayed.
			if (isRefresh) ui.show();
		} catch (Exception exception) {
		}
	}

	public static void updateWarUnionMyUnion(UIHandler ui, Country obj, boolean isRefresh) {
		if (ui == null) return;
		try {
			GContainer gcontainer = ((GContainer)ui.getGWidgetByEventType(14106));
			if (gcontainer != null) gcontainer.setShow(false);
			// A country belongs to a union only when leagueid is positive. Panel 14201 is shown
			// when it is in a union, and 14207 is shown when it is not.
			boolean hasUnion = obj.leagueid > 0L;
			GContainer mainContainer = ((GContainer)ui.getGWidgetByEventType(14201));
			if (mainContainer != null) mainContainer.setShow(hasUnion);
			mainContainer = ((GContainer)ui.getGWidgetByEventType(14207));
			if (mainContainer != null) mainContainer.setShow(!hasUnion);
			if (!hasUnion) {
				GTextArea gtextarea = ((GTextArea)ui.getGWidgetByEventType(14208));
				// Each %U marker in the text is filled in order from the array. The first takes
				// the colored cost string and the second takes "5".
				if (gtextarea != null) gtextarea.setText(Utilities.manageString("Qu\u1ed1c gia c\u1ee7a mi kh\u00f4ng thu\u1ed9c th\u1ebf l\u1ef1c n\u00e0o. Mi c\u00f3 th\u1ec3 t\u1ea1o th\u1ebf l\u1ef1c c\u1ee7a m\u00ecnh\uff0cho\u1eb7c th\u00f4ng qua \u201cTh\u1ebf l\u1ef1c kh\u00e1c\u201d ch\u1ecdn 1 th\u1ebf l\u1ef1c \u0111\u1ec3 gia nh\u1eadp. (Gia nh\u1eadp th\u1ebf l\u1ef1c c\u1ea7n c\u1ea5p qu\u1ed1c gia \u0111\u1ea1t c\u1ea5p 5 tr\u1edf l\u00ean)\n\nT\u1ea1o th\u1ebf l\u1ef1c qu\u1ed1c gia c\u1ea7n qu\u1ed1c gia chi: (Qu\u1ed1c gia \u0111\u1ea1t Lv 8 tr\u1edf l\u00ean)\n%UCh\u1ec9 L\u1ec7nh Th\u01b0%U", new String[] { new StringBuffer().append(String.valueOf(PowerString.makeColorString("KNB100", 16776960))).append("  ").append(PowerString.makeColorString("B\u1ea1c1000000", 12867346)).append("  ").toString(), new StringBuffer(String.valueOf(5)).toString()}));
				return;
			}
			GLabel glabel = ((GLabel)ui.getGWidgetByEventType(14203));
			if (glabel != null) glabel.setText(obj.unionName);
			GContainer gcontainer1 = ((GContainer)ui.getGWidgetByEventType(14215));
			GWindow gwindow = ui.getGWindowByEventType(14202);
			if (gwindow == null || gcontainer1 == null) return;
			// Old rows are taken out of the window before each member row is cloned from template
			// 14215, so repeated updates do not pile up duplicate rows. Null entries in
			// myUnionList get no row.
			gwindow.takeAway();
			for (int i = 0; obj.myUnionList != null && i < obj.myUnionList.size(); i++)
				if (!Tool.isArrayIndexOutOfBounds(i, obj.myUnionList)) {
					Country country1 = (Country)obj.myUnionList.elementAt(i);
					if (country1 != null) {
						GContainer gcontainer2 = ((GContainer)gcontainer1.getClone());
						gcontainer2.setObj(country1);
						glabel = ((GLabel)gcontainer2.getJavaChildByEvent(14216));
						if (glabel != null) glabel.setText(country1.getUnionInfo3());
						glabel = ((GLabel)gcontainer2.getJavaChildByEvent(14217));
						if (glabel != null) {
							// For a member that is applying to join, the status label is hidden
							// and labels 14218 and 14219 are shown. Event numbers 14218 and 14219
							// are also the accept and reject entries in createUnionMyUnionMenu.
							glabel.setShow(!country1.isApplyUnion());
							glabel.setText(Country.getUnionStatusText(country1.getStatus()));
						}
						glabel = ((GLabel)gcontainer2.getJavaChildByEvent(14218));
						if (glabel != null) glabel.setShow(country1.isApplyUnion());
						glabel = ((GLabel)gcontainer2.getJavaChildByEvent(14219));
						if (glabel != null) glabel.setShow(country1.isApplyUnion());
						gwindow.add(gcontainer2);
					}
				}
			gwindow.show();
			// Focus is set only when the window has none, so an existing selection is kept across
			// refreshes.
			if (gwindow.focusWidget != null) return;
			 gwindow.setFirstFocus();
		} catch (Exception exception) {
		}
	}

	public static void updateWarUnionWarList(UIHandler ui, Country obj, Vector warList, boolean isRefresh) {
		if (ui == null) return;

		try {
			GContainer gcontainer = ((GContainer)ui.getGWidgetByEventType(14106));
			if (gcontainer != null) gcontainer.setShow(true);
			GWindow gwindow = ui.getGWindowByEventType(14205);
			if (gwindow == null) return;
			if (gwindow.focusWidget == null)  gwindow.setFirstFocus();
			// The rows are fixed slots in the window, not cloned. Row i shows warList element i,
			// and any slot past the end of the list gets a null object with all of its children
			// hidden. For example, with 3 entries and 5 slots, slots 3 and 4 are blank.
			for (int i = 0; i < gwindow.getChildNum(); i++) {
				GContainer object = (GContainer)gwindow.getJavaChild(i);
				if (object == null) continue;
				Country country1 = null;
				if (!Tool.isArrayIndexOutOfBounds(i, warList)) country1 = (Country)warList.elementAt(i);
				object.setObj(country1);
				for (int k = 0; k < object.getChildNum(); k++) object.getJavaChild(k).setShow(country1 != null);
				if (country1 != null) {
					GLabel glabel = ((GLabel)object.getJavaChildByEvent(14211));
					if (glabel != null) glabel.setText(country1.countryName1);
					glabel = ((GLabel)object.getJavaChildByEvent(14213));
					if (glabel != null) glabel.setText(country1.countryName2);
					glabel = ((GLabel)object.getJavaChildByEvent(14214));
					if (glabel != null) glabel.setText(country1.countryFightTime);
				}
			}
		} catch (Exception exception) {
		}
	}

	public static void updateWarUnionUnionList(UIHandler ui, Country obj, boolean isRefresh) {
		if (ui == null) return;
		try {
			GContainer gcontainer = ((GContainer)ui.getGWidgetByEventType(14106));
			if (gcontainer != null) gcontainer.setShow(true);
			GWindow gwindow = ui.getGWindowByEventType(14206);
			if (gwindow == null) return;
			if (gwindow.focusWidget == null)  gwindow.setFirstFocus();
			for (int i = 0; i < gwindow.getChildNum(); i++) {
				GContainer object = ((GContainer)gwindow.getJavaChild(i));
				if (object == null) continue;
				Country country1 = null;
				// Like the war list, slot i maps to unionList element i. Empty slots keep the row
				// visible with empty text, and labels 14223 and 14224 are hidden.
				if (!Tool.isArrayIndexOutOfBounds(i, obj.unionList)) country1 = (Country)obj.unionList.elementAt(i);
				object.setObj(country1);
				GLabel glabel = ((GLabel)object.getJavaChildByEvent(14222));
				if (glabel != null) glabel.setText(country1 != null ? country1.getUnionInfo2() : "");
				glabel = ((GLabel)object.getJavaChildByEvent(14223));
				if (glabel != null) glabel.setShow(country1 != null);
				glabel = ((GLabel)object.getJavaChildByEvent(14224));
				if (glabel != null) glabel.setShow(country1 != null);
			}
		} catch (Exception exception) {
		}
	}

	/**
	 * Opens the action menu for a country of the own union.
	 * @param myUnion the selected union country
	 * @param uiHandler the parent UI handler
	 * @param replyInfo unused
	 */
	public static void createUnionMyUnionMenu(Country myUnion, UIHandler uiHandler, Country replyInfo) {
		Vector m_Info = new Vector();
		Vector m_Event = new Vector();
		String desc = "";
		// With a null country the menu holds only the closing entry and the description is empty.
		if (myUnion != null) {
			byte status = myUnion.getStatus();
			desc = myUnion.getWarFightInfo();
			Tool.addChoiceMenu(m_Info, myUnion.name, m_Event, 14220);
			// The fighting country is listed for status 2 or 3, and the request for reinforcements
			// only for status 2.
			if (status == 2 || status == 3) {
				Tool.addChoiceMenu(m_Info, Utilities.manageString("%U (\u0110\u1ecbch)", myUnion.fightCountry), m_Event, 14290);
				if (status == 2) Tool.addChoiceMenu(m_Info, "Xin vi\u1ec7n qu\u00e2n", m_Event, 30110);
			}
			// When flag 4194304 is not set, the kick and leader-handover entries are added only
			// for a player with rank 1. When it is set, accept and reject entries are offered
			// instead.
			if (!myUnion.isLoad(4194304)) {
				if (GameWorld.isMyPlayerRank((byte) 1)) {
					Tool.addChoiceMenu(m_Info, "K\u00edch kh\u1ecfi th\u1ebf l\u1ef1c", m_Event, 30107);
					Tool.addChoiceMenu(m_Info, "Nh\u01b0\u1eddng ch\u1ee9c min ch\u1ee7", m_Event, 30108);
				}
			} else {
				Tool.addChoiceMenu(m_Info, "\u0110\u1ed3ng \u00fd y\u00eau c\u1ea7u", m_Event, 14218);
				Tool.addChoiceMenu(m_Info, "T\u1eeb ch\u1ed1i y\u00eau c\u1ea7u", m_Event, 14219);
			}
		}
		Tool.addChoiceMenu(m_Info, GameText.getText(4), m_Event, -1);
		createAreaMessageWin(desc, Tool.getStringArrayByVector(m_Info), m_Event, UIAction.getUIActionInstance(), (byte)23, uiHandler);
	}

	/**
	 * Opens a choice menu listing the countries of the union.
	 * @param unionCountry the country holding the union list
	 */
	public static void createUnionListCountry(Country unionCountry) {
		if (unionCountry == null || unionCountry.myUnionList == null || unionCountry.myUnionList.isEmpty()) return ;
		Vector m_Info = new Vector();
		Vector m_Event = new Vector();
		for (int i = 0; i < unionCountry.myUnionList.size(); i++) {
			Country country = (Country)unionCountry.myUnionList.elementAt(i);
			if (country == null) continue;
			// The event of each entry is the country id, so the handler for window type 31
			// receives ids and not fixed event numbers.
			Tool.addChoiceMenu(m_Info, country.getUnionInfo1(), m_Event, country.id);
		}
		createChoiceMenu(Tool.getStringArrayByVector(m_Info), m_Event, -1, UIAction.getUIActionInstance(), (short)31, null);
	}

	/**
	 * Opens the action menu for a war between two countries.
	 * @param warCountry the war entry
	 * @param uiHandler the parent UI handler
	 */
	public static void createUnionWarListMenu(Country warCountry, UIHandler uiHandler) {
		if (warCountry == null || uiHandler == null || uiHandler.getUIObject() == null) return;
		String chohu = warCountry.getWarFightInfo2();
		Vector m_Info = new Vector();
		Vector m_Event = new Vector();
		Tool.addChoiceMenu(m_Info, Utilities.manageString("%U (C\u00f4ng)", warCountry.countryName1), m_Event, warCountry.countryID1);
		Tool.addChoiceMenu(m_Info, Utilities.manageString("%U (Th\u1ee7)", warCountry.countryName2), m_Event, warCountry.countryID2);
		// The reinforcement entry uses event -10 and appears only when fightID is positive. The
		// two country entries use the country ids as their events.
		if (warCountry.fightID > 0) {
			m_Info.addElement("Xin vi\u1ec7n qu\u00e2n");
			m_Event.addElement(new Integer(-10));
		}
		Tool.addChoiceMenu(m_Info, GameText.getText(4), m_Event, -1);
		createAreaMessageWin(chohu, Tool.getStringArrayByVector(m_Info), m_Event, UIAction.getUIActionInstance(), (byte)24, uiHandler);
	}
}
