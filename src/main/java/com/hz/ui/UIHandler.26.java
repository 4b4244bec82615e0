package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.City;
import com.hz.core.Country;
import com.hz.core.Define;
import com.hz.core.Mail;
import com.hz.core.ObjectData;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.main.SafeLock;
import java.util.Vector;

/**
 * UI处理
 */
public class UIHandler{
	
	short subType = -1;
	
	/**
	 * 创建军团招募申请审核界面
	 * @param country 军团
	 */
	public static void createCountryMemberMission(Country country, byte curPage){
		if(country == null){
			alertMessage("Đối tượng quốc gia không tồn tại!");
			return;
		}
		UIHandler cm = createUIFromXML(76);
		UIObject.getUIObj(cm).setCountry(country);
		cm.setSubType((short)curPage);
		cm.setDefaultListener();
		cm.show();
		GLabel textDateReq = (GLabel)cm.getGWidgetByEventType(7609);
		if(curPage == 0){//招募申请界面
			Country.getCountryInfo(country, (byte)3);
			if(textDateReq != null){
				textDateReq.setText("Hôm nay");
			}
		}else if(curPage == 2){//已接申请界面
			Country.getCountryValidMission(country);
			if(textDateReq != null){
				textDateReq.setText("Hôm nay");
			}
		}else if(curPage == 1){//留待明天界面
			Country.getCountryMissionInfo(country);
			if(textDateReq != null){
				textDateReq.setText("Mai");
			}
		}
		updateCountryInfoTaskUI(cm, country);
		UIHandler.addUI(cm);
	}

	/**
	 * 军团捐献列表界面更新数据
	 * @param ui 要更新的对象
	 * @param bool 是否重建列表
	 */
	public static void updateCountryDonateUI(UIHandler ui, boolean bool){
		try{
			if(ui == null){
				return;
			}
			short subType=ui.getSubType();
			Country country = ui.getUIObject().getCountry();
			if(country == null){
				return;
			}
			if(bool){
				GWindow gw = ui.getGWindowByEventType(240);
				if(gw == null){
					return;
				}
				// In the resource view (subType 1) the two donate-only children are hidden before
				// the list is built.
				if(subType==1){
					gw.getJavaChildByEvent(10301).setShow(false);
					gw.getJavaChildByEvent(10302).setShow(false);
				}
				// Everything below reads focusWidget, so a window with no focus gets its first
				// child focused before the event type is taken as the donate or resource category
				// index.
				if(gw.focusWidget == null){
					gw.setFirstFocus();
				}
				GLabel btnText = (GLabel)ui.getGWidgetByEventType(10306);
				int curIndex = gw.focusWidget.getEventType();
				String[][] texts = null;
				int[][] itemsNum=null;
				if(subType==0){
					texts= country.getCountryDonateText(curIndex);
					itemsNum=country.getCountryDonateObj(curIndex);
				}else if(subType==1){
					texts=country.getCountryResourseText(curIndex);
					itemsNum=country.getCountryResourseObj(curIndex);
					if(btnText!=null){
						btnText.setText("Đổi");
					}
				}

				if(texts==null||itemsNum==null){
					return;
				}
				GWindow gw2 = ui.getGWindowByEventType(10307);
				if(gw2==null){
					return;
				}
				// The list window is emptied before new clones are added; skipping this would
				// append a second copy of every row on each rebuild.
				gw2.takeAway();
				
				GContainer itemTmp = (GContainer)ui.getGWidgetByEventType(10308);
				if(itemTmp == null){
					return;
				}
				// The loop runs over texts.length and indexes itemsNum in step with it, so both
				// arrays from Country must be the same length or the outer catch ends the rebuild
				// with only some items added.
				for (int i = 0; i < texts.length; i++) {
					GContainer newGc=(GContainer)itemTmp.getClone();
					newGc.setObj(itemsNum[i]);
					GLabel text = (GLabel)newGc.getJavaChildByEvent(10309);
					if(text!=null){
						text.setText(texts[i][0]);
					}
					GLabel text1 = (GLabel)newGc.getJavaChildByEvent(10310);
					if(text1!=null){
						text1.setText(texts[i][1]);
					}
					gw2.add(newGc);
				}
				if(gw2.focusWidget == null){
					gw2.setFirstFocus();
				}
				gw2.show();
			}
			// Currency and resource labels are refreshed on every call, even when bool is false
			// and the list is left as it is.
			GLabel money = (GLabel)ui.getGWidgetByEventType(10311);
			if(money != null){
				money.setText(Tool.getMoneyText(country.money1,1));
			}

			GLabel point = (GLabel)ui.getGWidgetByEventType(10312);
			if(point != null){
				point.setText(Tool.getMoneyText(country.money3,1));
			}
			
			GLabel wood = (GLabel)ui.getGWidgetByEventType(10313);
			if(wood != null){
				wood.setText(Tool.getMoneyText(country.wood,1));
			}
			
			GLabel stone = (GLabel)ui.getGWidgetByEventType(10314);
			if(stone != null){
				stone.setText(Tool.getMoneyText(country.stone,1));
			}
			
			GLabel iron = (GLabel)ui.getGWidgetByEventType(10315);
			if(iron != null){
				iron.setText(Tool.getMoneyText(country.iron,1));
			}
		}catch(Exception e){}
	}
	
	/**
	 * 军团成员视角的军团任务分配界面
	 * @param country 军团
	 */
	public static void createCountryAssignMember(Country country, UIHandler parent, int page, int maxNum){
		if(SafeLock.doSafeLockVerify() == false || country == null){
			return;
		}
		// Previous assignment choices are cleared before the window is built, so each opening
		// starts with nothing selected.
		country.clearLoadAssign();
		UIHandler ui = createUIFromXML(98);
		ui.setParent(parent);
		GWindow cmList = ui.getGWindowByEventType(9805);
		if(cmList == null){
			return;
		}
		UIObject uiObj = UIObject.getUIObj(ui);
		uiObj.setCountry(country);
		uiObj.intValue1 = page;
		uiObj.intValue2 = maxNum;
		// Paging data is requested only once; setPageDisplayNum uses the number of fixed rows in
		// the list window as the page size.
		uiObj.setPageRequestUpdate(false);//仅申请一次
		uiObj.setPageDisplayNum(cmList.getChildNum());
		if(uiObj.getPageData() == false){
			alertMessage("Dữ liệu server ủy thác thành viên lỗi!");
			return;
		}
		ui.setDefaultListener();
		ui.show();
		UIHandler.addUI(ui);
	}
	
	/**
	 * 军团军团成员分配界面
	 * @param ui
	 * @param assignList
	 */
	public static void updateCountryAssignMember(UIHandler ui, Vector assignList){
		try{
			if(ui == null){
				return;
			}
			UIObject uiObj = ui.getUIObject();
			if(uiObj == null){
				return;
			}
			Country country = uiObj.getCountry();
			if(country == null){
				return;
			}
			GWindow gw = ui.getGWindowByEventType(9805);
			if(gw == null){
				return;
			}
			if(gw.focusWidget == null){
				gw.setFirstFocus();
			}
			// The rows are fixed children of the window, not clones; slots past the end of
			// assignList get a null player, which hides their selection marker and clears their
			// data.
			for(int i = 0; i < gw.getChildNum(); i++){
				ListPlayer player = null;
				if(Tool.isArrayIndexOutOfBounds(i, assignList) == false){
					player = (ListPlayer)assignList.elementAt(i);
				}
				GContainer item = (GContainer)gw.getJavaChild(i);
				item.setObj(player);
				UIHandler.updateDataToModelInfo(item, player);
				GLabel selectedEv = (GLabel)item.getJavaChildByEvent(9807);
				if(selectedEv != null){
					selectedEv.setShow(player != null);
					// Focus on the marker shows whether this player is already in the country's
					// assign list.
					selectedEv.setFocus(country.isAssignMem(player));
				}
			}
			GLabel tipText1 = (GLabel)ui.getGWidgetByEventType(9801);
			if(tipText1 != null){
				// The counter reads chosen/limit, for example "3/5" when three members are picked
				// and intValue2 (maxNum) is 5.
				tipText1.setText(Utilities.manageString("Đã chọn %U", String.valueOf(country.assignModelList.size()) + "/" + uiObj.intValue2));
			}
		}catch(Exception e){}
	}
	
	/**
	 * 军团任务界面
	 * @param country 军团
	 * @param parent 父UI
	 * @param type 任务布置方式:0任务列表,1任务审核
	 * @param commitCountryNum 要布置的军团国家地区
	 */
	public static void createCountryMission(Country country, UIHandler parent, byte type, int commitCountryNum){
		if(country == null){
			return;
		}
		// Only the task-list mode (0) asks for SafeLock verification; any type other than 0 or 1
		// returns before a window is created.
		if(type == 0){
			if(SafeLock.doSafeLockVerify() == false){
				return;
			}
			country.doCountryMissionList(commitCountryNum);
		}else if(type == 1){
			country.doCountryMissionAppointList();
		}else{
			return;
		}
		UIHandler ui = createUIFromXML(97);
		ui.setParent(parent);
		ui.setSubType((short)type);
		UIObject uiObj = UIObject.getUIObj(ui);
		uiObj.setCountry(country);
		// The current usePoint is stored when the window opens, and commitCountryNum is kept in
		// intValue2 for the building text in the subtitle.
		uiObj.intValue1 = country.usePoint;
		uiObj.intValue2 = commitCountryNum;
		updateCountryMission(ui);
		ui.setDefaultListener();
		ui.show();
		UIHandler.addUI(ui);
	}
	
	/**
	 * 军团任务界面更新
	 * @param ui 要更新的对象
	 */
	public static void updateCountryMission(UIHandler ui){
		try{
			if(ui == null){
				return;
			}
			short type = ui.getSubType();
			UIObject uiObj = ui.getUIObject();
			if(uiObj == null){
				return;
			}
			Country country = uiObj.getCountry();
			if(country == null){
				return;
			}
			GContainer item1 = (GContainer)ui.getGWidgetByEventType(9710);
			GContainer item2 = (GContainer)ui.getGWidgetByEventType(9711);
			if(item1 == null || item2 == null){
				return;
			}
			GContainer template = null;
			GLabel subTitle1 = (GLabel)ui.getGWidgetByEventType(9706);
			GLabel subTitle2 = (GLabel)ui.getGWidgetByEventType(9718);
			GLabel subTitle3 = (GLabel)ui.getGWidgetByEventType(9709);
			if(type == 0){
				if(subTitle1 != null){
					subTitle1.setText(Utilities.manageString("Điểm n.vụ: %U", String.valueOf(country.usePoint) + "/" + country.issuePoint));
				}
				if(subTitle2 != null){
					subTitle2.setText(Define.getBuildingText2(uiObj.intValue2));
				}
				if(subTitle3 != null){
					subTitle3.setShow(true);
				}
				template = item1;
			}else if(type == 1){
				if(subTitle1 != null){
					subTitle1.setText("Ủy thác");
				}
				if(subTitle2 != null){
					subTitle2.setText("Ủy thác");
				}
				if(subTitle3 != null){
					subTitle3.setShow(false);				
				}
				template = item2;				
			}
			GWindow gw = ui.getGWindowByEventType(9701);//领取任务列表
			if(gw == null){
				return;
			}
			// The scroll position is saved before takeAway and applied again after the rebuild, so
			// refreshing the list does not jump back to the top.
			int tmpWidY = 0;
			if(gw.getScrollBar() != null){
				tmpWidY = gw.getScrollBar().getScrollPos();
			}
			gw.takeAway();
			Vector taskList = country.missionPublicList;
			for(int i = 0; taskList != null && i < taskList.size(); i++){
				 ObjectData taskData = (ObjectData)taskList.elementAt(i);
				 if(taskData == null){
					 continue;
				 }
				 // Mode 0 clones template 9710 and mode 1 clones 9711; any other subType leaves
				 // template null, so the first task throws and the outer catch stops the refresh.
				 GContainer item = (GContainer)template.getClone();
				 item.setObj(taskData);
				 
				 GLabel text1 = (GLabel)item.getJavaChildByEvent(9712);
				 if(text1 != null){
					text1.setText(taskData.getCountryMission().name + "("+ taskData.byte0 + ")");
				 }
				 
				 GLabel text2 = (GLabel)item.getJavaChildByEvent(9713);
				 if(text2 != null){
					 int val = taskData.getCountryRightNum();
					 // A right count of -1 means no limit; any other value is shown as a number of
					 // times.
					 String text = val == -1 ? "Không giới hạn": Utilities.manageString("%U lần", String.valueOf(val));
					 text2.setText(text);
				 }
				 
				 GLabel lv = (GLabel)item.getJavaChildByEvent(9717);
				 if(lv != null){
					 lv.setText(taskData.getUpperBoundDesc());
				 }
				
				 GIcon icon1_1 = (GIcon)item.getJavaChildByEvent(9715);
				 if(icon1_1 != null){
					 icon1_1.setFocus(taskData.isStatus(1));
				 }
				 
				 gw.add(item);
			}
			gw.show();
			// Focus is set again at the old index after the rebuild, and if that index no longer
			// points to a child the first one is used.
			gw.setFocus(gw.focusIndex);
			if(gw.focusWidget == null){
				gw.setFirstFocus();
			}
			gw.setChildrenOffset(0, -tmpWidY);
		}catch(Exception e){}
	}
	
	/**
	 * 军团信息界面
	 * @param country 军团
	 * @param type 0军团信息,1军团财产
	 */
	public static void createCountryInfo(Country country, UIHandler parent, byte type){
		if(country == null){
			return;
		}
		UIHandler ui = createUIFromXML(74);
		ui.setSubType((short)type);
		ui.setParent(parent);
		UIObject uiObj = UIObject.getUIObj(ui);
		uiObj.setCountry(country);
		ui.setDefaultListener();
		ui.show();
		// In the info view the barracks buttons are hidden for a player outside this country; the
		// assets view (type 1) also hides the donate button for everyone.
		if(type == 0){
			if(country.isMyCountry(GameWorld.myPlayer) == false){
				GWidget btn1 = ui.getGWidgetByEventType(7406);//修建军营按钮
				if(btn1 != null){
					btn1.setShow(false);
				}
				GWidget btn2 = ui.getGWidgetByEventType(7407);//扩建营帐按钮
				if(btn2 != null){
					btn2.setShow(false);
				}
			}
		}else if(type == 1){
			GWidget btn1 = ui.getGWidgetByEventType(7404);//捐献资财按钮
			if(btn1 != null){
				btn1.setShow(false);
			}
			GWidget btn2 = ui.getGWidgetByEventType(7406);//修建军营按钮
			if(btn2 != null){
				btn2.setShow(false);
			}
			GWidget btn3 = ui.getGWidgetByEventType(7407);//扩建营帐按钮
			if(btn3 != null){
				btn3.setShow(false);
			}
		}
		updateCountryInfoUI(ui, country, true);
		UIHandler.addUI(ui);
	}
	
	/**
	 * 军团状态界面
	 * @param country 军团
	 * @param type 0管理部队,1政事方略,2调动部队,3招募军团
	 */
	public static void createCountryStatusUI(Country country, byte type){
		// Only the troop management view (0) closes all other windows first.
		if(type == 0){
			closeAllUI();
		}
		UIHandler ui = createUIFromXML(79);
		ui.setSubType((short)type);
		UIObject uiObj = UIObject.getUIObj(ui);
		uiObj.setCountry(country);
		ui.setDefaultListener();
		ui.show();
		if(type == 0){
			// The enemy-list tab is focused only when the player's own city can be found, but the
			// city, possibly null, is stored either way.
			City playerCity = City.doViewCityInfo(GameWorld.getPlayerID());
			if(playerCity != null){
				GWindow tabWindow = ui.getGWindowByEventType(7442);
				GWidget item4 = ui.getGWidgetByEventType(7449);//敌对列表
				if(tabWindow != null){
					tabWindow.setFocus(item4);
				}
			}
			uiObj.setCity(playerCity);
			updateCountryStatusUI(ui, country, true);
		}else if(type == 2){
			GWindow tabWindow = ui.getGWindowByEventType(7442);
			GWidget item = ui.getGWidgetByEventType(7443);//我的部队
			if(tabWindow != null){
				for(int i = 0; i < tabWindow.getChildNum(); i++){
					GWidget w = tabWindow.getJavaChild(i);
					w.setShow(false);
				}
				// If tabWindow exists but the wanted tab widget is missing, item is null here and
				// this call throws.
				item.setShow(true);
				tabWindow.setFocus(item);
			}
			updateCountryStatusUI(ui, country, true);
		}else if(type == 1 || type == 3){
			// Views 1 and 3 need SafeLock verification after the window is shown; if it fails, the
			// window is never registered with addUI.
			if(SafeLock.doSafeLockVerify() == false){
				return;
			}
			GWindow tabWindow = ui.getGWindowByEventType(7442);
			GWidget item = ui.getGWidgetByEventType(7444);//可加盟的国家
			if(tabWindow != null){
				for(int i = 0; i < tabWindow.getChildNum(); i++){
					GWidget w = tabWindow.getJavaChild(i);
					w.setShow(false);
				}
				item.setShow(true);
				tabWindow.setFocus(item);
			}
			updateCountryStatusUI(ui, country, true);
			// A failed page request leaves the window unregistered only when there is also no
			// cached object list to show.
			if(uiObj.getPageData() == false){
				if(uiObj.getCurObjList() == null){
					return;
				}
			}
		}
		UIHandler.addUI(ui);
	}
	
	/**
	 * 收件用界面
	 */
	public static void createMailReceUI(Mail mail){
		if(mail == null){
			return;
		}
		UIHandler ui = createUIFromXML(55);
		// The mail windows attach a new UIObject directly instead of fetching one with getUIObj
		// like the country windows do.
		UIObject cmUIObject = new UIObject(ui);
		cmUIObject.setMail(mail);
		ui.setDefaultListener();
		ui.show();
		
		updateDataToMailReceUI(ui, mail);
		
		UIHandler.addUI(ui);
	}
	
	/**
	 * 系统信收信字
	 * @param mail
	 */
	public static void createServiceMailReceUI(Mail mail){
		if(mail == null){
			return;
		}
		UIHandler ui = createUIFromXML(114);
		UIObject cmUIObject = new UIObject(ui);
		cmUIObject.setMail(mail);
		ui.setDefaultListener();
		ui.show();
	
		updateDataToServiceMailReceUI(ui, mail);
		
		UIHandler.addUI(ui);
	}
	/**
	 * 系统信收信字
	 * @param ui
	 * @param mail
	 */
	public static void updateDataToServiceMailReceUI(UIHandler ui, Mail mail){
		if(ui == null || mail == null){
			return;
		}
		try{
			// The service mail window shows the sender text and the mail body in two separate text
			// areas.
			GTextArea textView = (GTextArea)ui.getGWidgetByEventType(11401);
			if(textView != null){
				textView.setText(mail.sendcontent);
			}
			textView = (GTextArea)ui.getGWidgetByEventType(11402);			//邮件内容文本输入框
			if(textView != null){
				textView.setText(mail.getContent());
			}
			
		}catch(Exception e){}
	}
}
