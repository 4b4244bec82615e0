package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.City;
import com.hz.core.Country;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.PlayerBag;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.SafeLock;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIHandler {

	protected int type;
	private Object obj;
	short subType = -1;

	/**
	 * Returns the index of the child whose position matches the first row of the int[][] kept as
	 * the window's object, read as {x, y}. Returns -1 for a null window, a null record, no match,
	 * or any exception such as a failed cast.
	 */
	public static final int findPlayerListDownPos(GWindow pscroll) {
		if(pscroll == null){
			return -1;
		}

		try {
			int[][] recorder = (int[][])pscroll.getObj();
			if(recorder == null){
				return -1;
			}

			for(int i = 0 ; i < pscroll.getChildNum() ; i++){
				GGameIcon item = (GGameIcon)pscroll.getJavaChild(i);
				// Children are matched by their current x and y, not by reference, so a child
				// moved after the record was stored will no longer match.
				if(item != null && item.getX() == recorder[0][0] && item.getY() == recorder[0][1]){
					return i;
				}
			}
		}catch(Exception poe){}

		return -1;
	}

	/**
	 * A null player clears the info text. The action label is then left untouched.
	 */
	public static final void updatePlayerListInfo(UIHandler ui, ListPlayer list_player) {
		try {
			GTextArea info = (GTextArea)ui.getGWidgetByEventType(5);
			if(info != null){
				if(list_player == null){
					info.setText("");
				}else{
					info.setText(ListPlayer.getPlayerListInfo(list_player));

					GLabel label = (GLabel)ui.getGWidgetByEventType(4);
					if(label != null){
						// Status bit 4 decides whether the action label offers restoring or
						// deleting the character.
						if(list_player.isStatusBit(4)){
							label.setText("Khôi phục");
						}else{
							label.setText("Xóa nhân vật");
						}
					}
				}
			}
		}catch(Exception poe){}
	}

	/*-------------------------------------------------------------------------------------------------*/

	public static void updateDataToCreatePlayerUI(UIHandler ui, ListPlayer list_player) {
		// Stores the player as the frame container's object, so later handlers on this UI can
		// reach the player being edited.
		if(ui == null || list_player == null){
			return;
		}

		try {
			ui.getFrameContainer().setObj(list_player);

			//性别
			GWindow menu = (GWindow)ui.getGWidgetByEventType(2);
			if(menu != null){
				menu.setFocus(list_player.getSex());
			}

			//种族
			menu = (GWindow)ui.getGWidgetByEventType(3);
			if(menu != null){
				menu.setFocus(list_player.getRace());
			}
			// This must run after the race is focused, because the job entries are relabelled from
			// the player's race.
			updateCreatePlayerRace(ui, list_player);

			//样式
			 menu = (GWindow)ui.getGWidgetByEventType(5);
			 if(menu != null){
				 menu.setFocus(list_player.getModel());
			 }

			 //描述
			GTextArea info = (GTextArea)ui.getGWidgetByEventType(7);
			if(info != null){
				info.setText(Define.getJobInfoString(list_player.getJob()));
			}

			//显示
			list_player.setStyleDataToIcon();
			list_player.refreshWorldSprite();

			GGameIcon animation = (GGameIcon)ui.getGWidgetByEventType(1);
			if(animation != null){
				// The preview gets its sprite through cloneSprite rather than being handed the
				// player's own sprite object.
				animation.setSprite(GameSprite.cloneSprite(list_player.getPlayerSprite()));
			}

			//焦点
			 menu = (GWindow)ui.getGWidgetByEventType(8);
			 // Focus is set to the first entry only when nothing holds focus yet, so a user's
			 // earlier choice is kept.
			 if(menu != null && menu.focusWidget == null){
				 menu.setFirstFocus();
			 }
		}catch(Exception poe){}
	}

	public static final void updateDataToLoginWaitUI(UIHandler ui, String msg, boolean is_tips) {
		if(ui == null){
			return;
		}

		// If filling the tips or logo throws, the method returns early and the message label is
		// not updated either.
		if(is_tips){
			try {
				//游戏提示
				GTextArea info = (GTextArea)ui.getGWidgetByEventType(1);
				if(info != null){
					info.setText(GameText.getTips());
				}

				//Interface logo
				GGameIcon log = (GGameIcon)ui.getGWidgetByEventType(2);
				if(log != null){
					log.setSprite(GameSprite.createRandomSprite());
				}
			}catch(Exception poe){
				return;
			}
		}

		//消息
		GLabel label = (GLabel)ui.getGWidgetByEventType(3);
		if(label != null){
			label.setText(msg);
		}
	}

	/*-------------------------------------------------------------------------------------------------*/

	private static final void updateCreatePlayerRace(UIHandler ui, ListPlayer list_player) {
		GWindow menu = (GWindow)ui.getGWidgetByEventType(4);
		if(menu == null){
			return;
		}

		byte race = list_player.getRace();
		for(int i = 0 ; i < menu.getChildNum() ; i++){
			GLabel label = (GLabel)menu.getJavaChild(i);
			byte job = Define.getJobByRace(race, i);
			label.setText(Define.getJobString(job));
			if(job == list_player.getJob()){
				menu.setFocus(label);
			}
		}
	}

	public static void updateDataToEquipPopUI(UIHandler ui, Object src, Object dst, boolean use_compare) {
		if(ui == null || (src == null) || dst == null){
			return;
		}

		try {
			//主容器
			GContainer pop_main = (GContainer)ui.getGWidgetByEventType(501);
			// Zero minimum height lets the popup shrink to fit the content rebuilt below.
			pop_main.setMinHeight(0);

			//装备图标
			GWindow bar = (GWindow)ui.getGWidgetByEventType(4);
			if(bar != null){
				bar.setObj(dst);
			}

			//介绍
			GWidget widget = ui.getGWidgetByEventType(7);
			int oy = 0;
			if(widget != null){
				oy = widget.getMinH();
			}
			// The intro widget is taken out first and put back at index 0 only when comparing, so
			// it never appears twice.
			pop_main.remove(widget, false);

			if(use_compare){
				pop_main.insert(widget, 0);
			}else{
				pop_main.remove(widget, false);
			}

			//滚动条
			GWidget sbar = ui.getGWidgetByEventType(998);
			// The scroll bar is detached here and re-added after show(), placing it as the last
			// child at the right edge of the laid-out popup.
			pop_main.remove(sbar, false);

			Item item = null;
			if(dst instanceof Item){
				item = (Item)dst;
			}

			Player player = null;
			if(src instanceof Player){
				player = (Player)src;
			}

			GTextArea info = (GTextArea)ui.getGWidgetByEventType(2);
			if(info != null){
				// In this layout, when not comparing, the intro's height oy goes to the text area,
				// since the intro widget is not shown.
				if(bar != null && bar.layoutData[0] == 2){
					if(use_compare){
						info.setMaxHeight(info.getMinH());
					}else{
						info.setMaxHeight(info.getMinH() + oy);
					}
				}
				info.setH(info.getMaxH());

				String desc = null;
				if(use_compare){
					if(player.bag != null){
						Item citem = PlayerBag.getCompareEquip(player.bag, item.type);
						desc = Item.getEquipCompareDesc(item, citem, (byte)0);

						GGameIcon gi = (GGameIcon)ui.getGWidgetByEventType(9);
						if(gi != null){
							gi.setSprite(Player.getCompareSprite(player, item));
						}
					}
				}else{
					desc = item.getNameInfo();
					// Items with slot position 17 show no quantity and price line.
					if(item.slotPos != 17){
						desc += GameText.getText(64) + item.quantity + "  " + PowerString.makeIconString(2, 2) + item.price;
					}
					// 14 pixels are taken off the area width for the description wrap.
					desc += "\n" + item.getDesc(player, info.getW()-14);
				}

				info.setText(desc);
				info.updatePageGWidgetY();
			}

			ui.show();

			if(sbar != null){
				pop_main.add(sbar);

				// Right-aligns the bar. For example, a popup 200 wide with a bar 16 wide gives x =
				// 184, and a 10-wide text scroll bar moves it to 174.
				int px = pop_main.getW() - sbar.getW();
				if(!use_compare && info != null && info.needScrollBar && info.getScrollBar() != null){
					px -= info.getScrollBar().getW();
				}
				sbar.setPos(px, 0);
			}
		}catch(Exception poe){}
	}

	/*-------------------------------------------------------------------------------------------------*/

	//创建新的邮件界面
	public static void createMailUI(byte sub_type) {
		UIHandler ui = UIHandler.createUIFromXML(43);
		Mail mail = new Mail();
		mail.newMailNoticeAction();

		UIObject t_ui_obj = UIObject.getUIObj(ui);
		t_ui_obj.setMail(mail);
		ui.setSubType(sub_type);

		// The menu is filled before show() and before the UI is registered, so it first appears
		// complete.
		updateDataToMailUI(ui);
		ui.setDefaultListener();
		ui.show();
		UIHandler.addUI(ui);

		GameWorld.setModelSetting(GameWorld.myPlayer, 8192, false);
	}

	//邮件菜单
	public static void updateDataToMailUI(UIHandler ui) {
		try {
			Mail mail = ui.getUIObject().getMail();
			short type = ui.getSubType();

			GLabel label = (GLabel)ui.getGWidgetByEventType(6);
			if(label != null && type == 0){
				label.setText("Hệ thống thư");
			}

			//菜单
			GWindow menu = ui.getGWindowByEventType(1);
			if(menu == null){
				return;
			}

			// Clears earlier entries so that rebuilding the menu does not append duplicates.
			menu.takeAway();

			GLabel menu_title = (GLabel)ui.getGWidgetByEventType(2);
			if(menu_title == null){
				return;
			}

			GLinePanel menu_line = (GLinePanel)ui.getGWidgetByEventType(3);
			if(menu_line == null){
				return;
			}

			// Only sub type 0 gets entries. Other sub types show an empty menu.
			if(type == 0){
				addMailUITab(menu, menu_title, 55);
				// Tabs and entries are clones of the template title and line. The event types
				// 11271 to 11278 tell the listener which entry was chosen.
				addMailUIMenu(menu, menu_line, -1, 68, "Viết thư", 11271);
				addMailUIMenu(menu, menu_line, -1, 56, "Viết thư", 11272);

				addMailUITab(menu, menu_title, 43);

				addMailUIMenu(menu, menu_line, mail.newMailNum[0], 48, "Xem", 11273);
				addMailUIMenu(menu, menu_line, mail.newMailNum[1], 46, "Xem", 11274);
				addMailUIMenu(menu, menu_line, mail.newMailNum[2], 45, "Xem", 11275);
				addMailUIMenu(menu, menu_line, mail.newMailNum[3], 47, "Xem", 11276);

				addMailUITab(menu, menu_title, 70);

				addMailUIMenu(menu, menu_line, -1, 53, "Xem", 11277);
				addMailUIMenu(menu, menu_line, mail.newMailNum[4], 49, "Xem", 11278);
			}
			menu.show();
		}catch(Exception poe){}
	}

	public static void addMailUITab(GWindow menu, GLabel label, int str_id) throws Exception {
		GLabel line = (GLabel)label.getClone();
		line.setText(GameText.getText(str_id));
		menu.add(line);
	}

	public static void addMailUIMenu(GWindow menu, GLinePanel line, int num, int str_id, String info, int event_type) throws Exception {
		GLinePanel gp = (GLinePanel)line.getClone();
		GLabel label = (GLabel)gp.getJavaChildByEvent(4);
		label.setText(GameText.getText(str_id));
		label = (GLabel)gp.getJavaChildByEvent(5);
		// A count is appended only when positive, so -1 marks entries that never show one.
		if(num > 0){
			info += " " + PowerString.makeColorString("(" + num + ")", 0xffff00);
		}
		label.setPowerText(info);
		gp.setEventType(event_type);
		menu.add(gp);
	}

	public static void createMailListUI(byte mail_type, int str_bit, String title, UIHandler parent_ui) {
		UIHandler ui = UIHandler.createUIFromXML(44);
		ui.setSubType(mail_type);
		ui.setParent(parent_ui);

		UIObject t_ui_obj = new UIObject(ui);
		t_ui_obj.setMail(parent_ui.getUIObject().getMail());
		t_ui_obj.intValue1 = str_bit;

		ui.setDefaultListener();
		ui.show();

		GLabel label = (GLabel)ui.getGWidgetByEventType(1);
		if(label != null){
			label.setText(title);
		}

		//邮件列表，按类型有不同的选择列
		GWidget ww = null;
		GLinePanel mail_line = null;
		label = (GLabel)ui.getGWidgetByEventType(8);
		if(mail_type == 0){
			mail_line = (GLinePanel)ui.getGWidgetByEventType(10);

			if(label != null){
				label.setText("Tiêu đề");
			}

			ww = ui.getGWidgetByEventType(9);
			GWidget ww2 = ui.getGWidgetByEventType(15);
			GWidget ww3 = ui.getGWidgetByEventType(16);
			// Column visibility depends on the mail kind. All-attachment lists hide columns 9 and
			// 16. Otherwise column 15 is hidden, and either 16 or 9 is also hidden, depending on
			// whether it is a service mail.
			if(Mail.isAllAttach(str_bit)){
				if(ww != null){
					ww.setShow(false);
				}
				if(ww3 != null){
					ww3.setShow(false);
				}
			}else{
				if(ww2 != null){
					ww2.setShow(false);
				}

				if(!Mail.isServiceEmail(str_bit)){
					if(ww3 != null){
						ww3.setShow(false);
					}
				}else{
					if(ww != null){
						ww.setShow(false);
					}
				}
			}
		}

		if(mail_line != null){
			GWindow mail_sw = (GWindow)ui.getGWindowByEventType(2);
			if(mail_sw != null){
				// The template line is replicated into the rows, and the row count becomes the
				// page size.
				mail_sw.updateJavaChild(mail_line);
				t_ui_obj.setPageDisplayNum(mail_sw.getChildNum());

				// With no page data the user gets an alert and the UI is never registered.
				if(!t_ui_obj.getPageData()){
					alertMessage(title, "Hòm thư không có thư!", true);
				}else{
					UIHandler.addUI(ui);
				}
			}
		}
	}

	public static void updateDataToMailListUI(UIHandler ui, Vector data) {
		GWindow t_mail_sw = (GWindow)ui.getGWindowByEventType(2);
		if(t_mail_sw == null){
			return;
		}

		if(t_mail_sw.focusWidget == null){
			t_mail_sw.setFirstFocus();
		}

		Mail mail;
		GLinePanel line;
		GLabel label;
		for(int i = 0 ; i < t_mail_sw.getChildNum() ; i++){
			mail = null;
			// Rows past the end of the data get a null object and blank labels, so leftovers from
			// an earlier page are cleared.
			if(!Tool.isArrayIndexOutOfBounds(i, data)){
				mail = (Mail)data.elementAt(i);
			}

			line = (GLinePanel)t_mail_sw.getJavaChild(i);
			if(line != null){
				line.setObj(mail);

				label = (GLabel)line.getJavaChildByEvent(6);
				if(label != null){
					label.setText((mail == null)?"":mail.title);
				}

				label = (GLabel)line.getJavaChildByEvent(7);
				if(label != null){
					label.setText((mail == null)?"":mail.getStatusDesc());
				}
			}
		}
	}

	//发信
	public static void createMailSendUI(String name_send, byte mail_type) {
		UIHandler ui = UIHandler.createUIFromXML(54);
		ui.setDefaultListener();
		ui.show();

		Mail mail = new Mail();
		mail.sendType = mail_type;
		mail.setToName(name_send);

		UIObject t_ui_obj = UIObject.getUIObj(ui);
		t_ui_obj.setMail(mail);

		updateDataToMailSendUI(ui);
		UIHandler.addUI(ui);
	}

	public static void updateDataToMailSendUI(UIHandler ui) {
		if(ui == null){
			return;
		}

		try {
			UIObject ui_obj = ui.getUIObject();
			if(ui_obj == null){
				return;
			}

			Mail mail = ui_obj.getMail();
			if(mail == null){
				return;
			}

			GLabel label = (GLabel)ui.getGWidgetByEventType(5);
			if(label != null){
				label.setText(mail.getToName(true));
			}

			//金钱
			label = (GLabel)ui.getGWidgetByEventType(7);
			if(label != null){
				label.setText(mail.money1 + "");
			}

			label = (GLabel)ui.getGWidgetByEventType(8);
			if(label != null){
				label.setText(mail.money3 + "");
			}

			//费用
			label = (GLabel)ui.getGWidgetByEventType(2);
			if(label != null){
				label.setText(mail.reqMoney1 + "");
			}

			label = (GLabel)ui.getGWidgetByEventType(3);
			if(label != null){
				label.setText(mail.reqMoney3 + "");
			}

			//内容
			GTextArea info = (GTextArea)ui.getGWidgetByEventType(9);
			if(info != null){
				info.setText(mail.getContent(true));
			}

			//物品
			GWindow item_pos = ui.getGWindowByEventType(1);
			if(item_pos == null){
				return;
			}

			if(item_pos.focusWidget == null){
				item_pos.setFirstFocus();
			}

			int idx = 0;
			for(int i = 0 ; i < item_pos.getChildNum() ; i++){
				GWidget widget = item_pos.getJavaChild(i);
				// Only containers with event types 11, 16, 17 or 18 are attachment slots. All
				// other children are skipped.
				if(widget == null || !(widget instanceof GContainer) ||
				(widget.getEventType() != 11 &&
					widget.getEventType() != 16 &&
					widget.getEventType() != 17 &&
					widget.getEventType() != 18)
				){
					continue;
				}

				Item item = null;
				// Attachments fill the slots in order. idx advances only when an item is taken, so
				// slots beyond the attachment count show the placeholder.
				if(mail.attachItem != null && idx >= 0 && idx < mail.attachItem.length){
					item = mail.attachItem[idx];
					idx++;
				}

				//子容器
				widget.setObj(item);

				GContainer item_container = (GContainer)widget;

				GIcon icon = (GIcon)item_container.getJavaChildByEvent(12);
				if(icon != null){
					icon.setIconIndex((item != null)?item.bagIcon:-1, (item != null)?item.grade:-1);
					// A number badge appears only for stacks of more than one.
					icon.setNumber((item != null && item.quantity > 1)?item.quantity:0);
				}

				label = (GLabel)item_container.getJavaChildByEvent(13);
				if(label != null){
					String desc = "<Thêm đạo cụ>";
					if(item != null){
						desc = item.name;
						if(item.isUpgradeItem){
							desc += PowerString.makeColorString("(Tiến bậc)", 0xffff00);
						}
					}
					label.setPowerText(desc);
				}

				label = (GLabel)item_container.getJavaChildByEvent(14);
				if(label != null){
					label.setShow((item != null));
				}
			}
		}catch(Exception poe){}
	}

	/*-------------------------------------------------------------------------------------------------*/

	public static void createCityInfoUI(City city) {
		if(city!=null){
			UIHandler ui = UIHandler.createUIFromXML(63);

			UIObject t_ui_obj = UIObject.getUIObj(ui);
			t_ui_obj.setCity(city);

			ui.setDefaultListener();
			ui.show();
			UIHandler.addUI(ui);

			// The city info is filled after the UI is shown and registered.
			updateCityInfoUI(ui, city, true);
		}
	}

	/*-------------------------------------------------------------------------------------------------*/

	public static void createCountryDonateUI(UIHandler parent_ui, Country country, byte type) {
		// Nothing opens unless the safe lock check passes.
		if(!SafeLock.doSafeLockVerify() || country == null){
			return;
		}

		UIHandler ui = UIHandler.createUIFromXML(103);

		UIObject t_ui_obj = UIObject.getUIObj(ui);
		t_ui_obj.setCountry(country);
		ui.setSubType(type);
		ui.setParent(parent_ui);

		ui.setDefaultListener();
		ui.show();
		// Type 0 loads donation data and type 1 loads resource data. Any other type loads neither
		// before the update.
		if(type == 0){
			country.getLoadDonateData();
		}else if(type == 1){
			country.getLoadResourseData();
		}

		updateCountryDonateUI(ui,true);
		UIHandler.addUI(ui);
	}

}
