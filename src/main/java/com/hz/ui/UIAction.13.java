package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.core.Achieve;
import com.hz.core.Country;
import com.hz.core.CountryWar;
import com.hz.core.LotteryDraw;
import com.hz.core.WarArmy;
import com.hz.core.WarBuild;
import com.hz.core.WarCommand;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.SafeLock;

public class UIAction implements UIListener {

    public void processWarArmyLayer(UIHandler uiHandler, int idx) {
        if (uiHandler == null) return;
        UIObject uiObject = (UIObject)uiHandler.getUIObject();
        if (uiObject == null ) return;
        Country country = uiObject.getCountry();
        if (country == null) return;
		GWidget gWidget;
		// 131 and 132 refresh the build and soldier views without a forced update, 133 loads the
		// device page, and 0 dispatches the pressed widget's event.
		switch (idx) {
			case 131:
                UIHandler.updateCountryArmyBuildUI(uiHandler, country, false);
				break;

			case 132:
                UIHandler.updateCountryArmySoldierUI(uiHandler, country, false);
				break;

			case 133:
                uiObject.getPageData();//初始化器械列表.
				break;

            case 0:
				gWidget = uiHandler.getActionGWidget();
				if (gWidget != null)
                    doWarArmyEvent(uiHandler, gWidget.getEventType());
				break;
        }
    }

    public static void doWarArmyEvent(UIHandler uiHandler, int eventType) {
        // Only handlers of type 136 are dispatched here; events that reach a handler of another
        // type are ignored.
        if (uiHandler == null || uiHandler.getType() != 136) return;
        UIObject uiObject = (UIObject)uiHandler.getUIObject();
        if (uiObject == null) return;
        Country country = uiObject.getCountry();
        if (country == null) return;
        switch (eventType) {
            case 13623:
                UIHandler.updateCountryArmyUI(uiHandler, country, true);
                break;
            case 13625: {
                Country.doGetBuildList(country);
                UIHandler.updateCountryArmyUI(uiHandler, country, true);
                break;
            }
            case 13624:
                UIHandler.updateCountryArmyUI(uiHandler, country, true);
                uiObject.doLoadPageData();
                break;
            case 13626:
                UIHandler.createWarUnionUI();//战队排行.
                // After the union ranking UI is created, focus in the 13630 window is set back to
                // the index it held before.
                GWindow gWindow = (GWindow)uiHandler.getGWindowByEventType(13630);
                if (gWindow != null)
                    gWindow.setFocus(gWindow.oldFocusIndex);
                break;
            case 13628:
                Country.doSoldierApply();//申请攻城部队.
                break;
            case 13629:
                UIHandler.createCountryStatusUI(country, (byte)1);
                break;
            case 13803:
                UIHandler.createSoldierRankSelect(uiHandler);//选择等级.
                break;
            case 13807:
                ListPlayer.doShowPlayerMenu(uiHandler, getModelBySoldierWindow(uiHandler), 10);
                break;
            case 13808:
                ListPlayer.doShowPlayerMenu(uiHandler, getModelBySoldierWindow(uiHandler), 11);
                break;
            case 13810:
                // Changing the soldier filter resets the paged data so the list is fetched again
                // from the first page.
                country.soldierType = 1;
                uiObject.doResetPageData();//重置页.
                break;
            case 13811:
                country.soldierType = 2;
                uiObject.doResetPageData();//重置页.
                break;
            case 13812:
                country.soldierType = 3;
                uiObject.doResetPageData();//重置页.
                break;
            case 13805: {
                Country.doSoldierDealApply(country, true, uiHandler);//签署部队.
                break;
            }
            case 13806: {
                Country.doSoldierDealApply(country, false, uiHandler);
                break;
            }
            case 30103:
                Country.doBuildUpdateLevel(country, getWarBuildByListWindow(uiHandler), uiHandler);
                break;
            case 13904: {
                WarBuild warBuild = getWarBuildByListWindow(uiHandler);
                if (warBuild != null) {
                    UIHandler.alertMessage(GameText.getText(15), warBuild.getArmyBuildInfo(false), 6
                            , true);//器械信息.
                }
                break;
            }
            case 13905:
                UIHandler.createArmyBuildUpdateUI(uiHandler, getWarBuildByListWindow(uiHandler));
                break;
            case 30035:
                Country.doSoldierDealApply(country, getModelBySoldierWindow(uiHandler), true, uiHandler);
                break;
            case 30036:
                Country.doSoldierDealApply(country, getModelBySoldierWindow(uiHandler), false, uiHandler);
                break;
            case 30104:
                Country.doSoldierDelete(getModelBySoldierWindow(uiHandler), uiHandler);
                break;
            default://other
                // Shared menu buttons receive the model focused in the soldier list, which may be
                // null.
                doMenuButton(uiHandler, eventType, getModelBySoldierWindow(uiHandler));//共用
                break;
        }
    }

    /**
     * Returns the build focused in the 13901 list, or null when the window is missing or has no
     * focused widget.
     */
    private static WarBuild getWarBuildByListWindow(UIHandler uiHandler) {
        GWindow gWindow = uiHandler.getGWindowByEventType(
                13901);
        if (gWindow != null && gWindow.focusWidget != null) {
            return (WarBuild)gWindow.focusWidget.getObj();
        }
        return null;
    }

    /**
     * Returns the model focused in the 13801 soldier list, or null when the window is missing or
     * has no focused widget.
     */
    private static Model getModelBySoldierWindow(UIHandler uiHandler) {
        GWindow gWindow = uiHandler.getGWindowByEventType(
                13801);
        if (gWindow != null && gWindow.focusWidget != null) {
            return (Model)gWindow.focusWidget.getObj();
        }
        return null;
    }


    private void processCountryWarStatusLayer(UIHandler uiHandler, int idx) {
        if (uiHandler == null) return;
		GWidget gWidget;
		switch (idx) {
            case 0:
				gWidget = uiHandler.getActionGWidget();
				if (gWidget != null)
                    doCountryWarStatusEvent(uiHandler, gWidget.getEventType());
				break;
        }
    }

    public static void doCountryWarStatusEvent(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) return;
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) return;
        CountryWar countryWar = uiObject.getCountryWar();
        if (countryWar == null) return;
		switch (eventType) {
            case 14306://战况.
                UIHandler.updateCountryWarStatusUI(uiHandler);
				break;
            case 14307://观战.
                CountryWar.doGetViewArmyList(countryWar);
                UIHandler.updateCountryWarStatusUI(uiHandler);
				break;
            case 14316: {//作战报告.
                CountryWar.doGetReportList(countryWar);
                UIHandler.updateCountryWarStatusUI(uiHandler);
                break;
            }
            case 14315: {//看点将官信息.
                WarArmy warArmy = null;
                GWindow gWindow = uiHandler.getGWindowByEventType(
                        14304);
                if (gWindow != null && gWindow.focusWidget != null) {
                    warArmy = (WarArmy)gWindow.focusWidget.getObj();
                }

                if (warArmy != null)
                    GameWorld.doBattleSeeInter(warArmy.getLeaderID());//观看角色信息.
                break;
            }
        }		
	}	
	
	
	
	// 攻城指令列表
	public void processCountryWarCommandLayer(UIHandler uiHandler, int idx) {
        if (uiHandler == null) return;
		GWidget gWidget;
		switch (idx) {
            case 0:
				gWidget = uiHandler.getActionGWidget();
				if (gWidget != null)
                    doCountryWarCommandEvent(uiHandler, gWidget.getEventType());
				break;
        }
    }

    public static void doCountryWarCommandEvent(UIHandler uiHandler, int eventType) {
    // Only handlers of type 135 are handled. warCommand stays null when the 13501 list has no
    // focused row.
    if (uiHandler == null || uiHandler.getType() != 135) return;
    WarCommand warCommand = null;
    GWindow gWindow = (GWindow)uiHandler.getGWindowByEventType(
            13501);
    if (gWindow != null && gWindow.focusWidget != null) {
        warCommand = (WarCommand)gWindow.focusWidget.getObj();
    }
    switch (eventType) {
        case 30066: {//使用
            CountryWar.doUseCommand(warCommand);
            break;
        }
        case 30067: {//信息.
            if (warCommand != null)
                UIHandler.alertMessage(GameText.getText(15), warCommand.getInfo(), 20, true);
            break;
        }
    }
    }


	public void processCountryWarBuild(UIHandler uiHandler, int idx) {
        if (uiHandler == null) return;
        UIObject uiObject = (UIObject) uiHandler.getUIObject();
        if (uiObject == null) return;
        UIHandler mainUIHandler = (UIHandler) uiHandler.getParent();
        // For idx 0 there must be a pressed widget; any other idx goes straight on to the insert.
        if (idx == 0 && uiHandler.getActionGWidget() == null) return;
		GWindow gWindow = uiHandler.getGWindowByEventType(
                13201);
		if (gWindow == null || gWindow.focusWidget == null)  return;
        // The army joins at the focused slot of the 13201 window and is reported to the parent
        // handler. The insert happens before close so this handler and its window are still open
        // while it runs.
        CountryWar.doInsertArmy(mainUIHandler, gWindow.focusIndex, uiObject.getWarArmy());//部队加入攻城
        uiHandler.close();
    }


    public void processMyTeamLayer(UIHandler uiHandler, int idx) {
        if (uiHandler == null) return;
		GWidget gWidget;
		switch (idx) {
            case 0:
				gWidget = (GWidget) uiHandler.getActionGWidget();
				if (gWidget != null)
                    doMyTeamEvent(uiHandler, gWidget.getEventType());
				break;
        }
    }

    public static void doMyTeamEvent(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) return;
        UIObject uiObject = (UIObject)uiHandler.getUIObject();
        if (uiObject == null) return;
        switch (eventType) {
            case 30057: {//退出国运.
                // Leaving the country war needs the safe lock check to pass first; on failure
                // nothing else in this method runs.
                if (!SafeLock.doSafeLockVerify()) return;
                CountryWar.doQuitCountryWar(uiObject.getCountryWar());//退出国运.
                break;
        }
        default: {
            GWindow gWindow = (GWindow)uiHandler.getGWindowByEventType(
                        13301);
                if (gWindow != null) {
                    doMenuButton(uiHandler, eventType
                        , gWindow.focusWidget != null ? (Model)gWindow.focusWidget.getObj() : null);//共用
                }
                break;
        }
        }
    }


	// 攻城部队列表
	public void processCountryWarArmyListLayer(UIHandler uiHandler, int idx) {
        if (uiHandler == null) return;
        UIObject uiObject = (UIObject) uiHandler.getUIObject();
        if (uiObject == null) return;
		GWidget gWidget;
		switch (idx) {
			// 121 loads page data and 122 redraws the list from it; 0 handles a button press.
			case 121:
                uiObject.getPageData();
				break;

			case 122:
                UIHandler.updateCountryWarArmyListUI(uiHandler, false);
				break;

            case 0: {
                gWidget = uiHandler.getActionGWidget();
                if (gWidget == null) return;
                int eventType = gWidget.getEventType();
                // Page up/down events are consumed here first; only presses the pager does not
                // handle go on to label mapping and dispatch.
                if (uiObject.doUpAndDownPageEvent(eventType))
                    return;

                // 按钮文字转为对应事件
                if (gWidget instanceof GLabel) {
                    String text = ((GLabel)gWidget).getText();
                    if (text.equals(GameText.getText(79))) {
                        eventType = 30051;
                    } else if (text.equals(GameText.getText(155))) {
                        eventType = 30063;
                    } else if (text.equals(GameText.getText(156))) {
                        eventType = 30064;
                    } else if (text.equals(GameText.getText(154))) {
                        eventType = 30062;
                    }
                }

                // 13105 from the army list is redirected to 30068, which opens the popup menu for
                // the focused army.
                if (eventType == 13105)
                    eventType = 30068;
                doCountryWarArmyListEvent(uiHandler, eventType);
            }
				break;
        }
    }

    public static void doCountryWarArmyListEvent(UIHandler uiHandler, int eventType) {
        // Only handlers of type 131 are handled. warArmy is the focused row of the 13104 list, or
        // null when the list is missing or nothing is focused.
        if (uiHandler == null
            || uiHandler.getType() != 131) return;
        short subType = uiHandler.getSubType();
        UIObject uiObject = (UIObject)uiHandler.getUIObject();
        if (uiObject == null) return;
        CountryWar countryWar = uiObject.getCountryWar();
        WarArmy warArmy = null;
        GWindow gWindow = (GWindow)uiHandler.getGWindowByEventType(
                13104);
        if (gWindow != null && gWindow.focusWidget != null) {
            warArmy = (WarArmy)gWindow.focusWidget.getObj();
        }
        switch (eventType) {
            case 13111:
            case 13112: {
                UIHandler.updateCountryWarArmyListUI(uiHandler, true);
                break;
            }
            case 30058://选择builds.
                UIHandler.createWarBuildSelectMenu(uiHandler);
                break;
            case 30050:
                CountryWar.doAddArmy(uiHandler, countryWar, uiObject.intValue1);
                break;
            case 30068:
                UIHandler.createWarArmyPopupMenu(uiHandler, warArmy);
                break;
            case 30062:
                CountryWar.doRemoveArmy(uiHandler, warArmy);
                break;
            case 30064:
                CountryWar.doDeleteArmy(uiHandler, warArmy);
                break;
            case 30051:
                if (warArmy != null) {
                    warArmy.refreshSprite();
                    UIHandler.createEscortTeamUI(warArmy.getModelArray(),
                            (byte) 1);
                }
                break;
            case 30063:
                // Subtype 0 inserts the army at the position held in intValue2. Subtype 1 opens
                // the garrison build screen. Any other subtype does nothing.
                if (subType == 0) {//攻城
                    CountryWar.doInsertArmy(uiHandler, uiObject.intValue2, warArmy);//部队加入攻城
                } else if (subType == 1) {
                    UIHandler.createCountryWarOpeBuild(countryWar, warArmy, uiHandler);//驻防.
                }
                break;
            default://other
                doMenuButton(uiHandler, eventType);
                break;
        }
    }

	public void processCountryWarLayer(UIHandler uiHandler, int idx) {
        if (uiHandler == null) return;
		GWidget gWidget;
		switch (idx) {
			case 0:
				gWidget = uiHandler.getActionGWidget();
				if (gWidget != null) {
                    doCountryWarEvent(uiHandler, gWidget.getEventType());
				}
				break;
        }
    }

    public static void doCountryWarEvent(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) return;
        UIObject uiObject = (UIObject)uiHandler.getUIObject();
        if (uiObject == null) return;
        CountryWar countryWar = uiObject.getCountryWar();
        if (countryWar == null) return;
        GWindow gWindow = uiHandler.getGWindowByEventType(
                13001);
        // The build position is read once from the 13001 window and is shared by the add, touch
        // and garrison cases below.
        int buildPos = CountryWar.getWindowBuildPos(gWindow);
		switch (eventType) {
            case 30057:
                CountryWar.doQuitCountryWar(countryWar);//退出国运.
				break;
            case 30055:
                UIHandler.createMyTeamUI(countryWar);//我的部队.
				break;
            case 30050:
                CountryWar.doAddArmy(uiHandler, countryWar, buildPos);
                break;
            case 30056://国运NPC.
                UIHandler.createWarPowerMenu(uiHandler);
                break;
            // Events 1 to 12, 13009 and 13010 all act on the build at buildPos, whichever of them
            // was pressed.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13009:
            case 13010:
                CountryWar.doUIOpeTouchBuild(uiHandler, countryWar, buildPos);
                break;
            case 30069://驻防管理.
                // Opens the garrison list for buildPos and then also runs the shared menu handling
                // for the same event.
                UIHandler.createCountryWarArmyListUI(countryWar
                        , (byte) 0, buildPos, -1);
                doMenuButton(uiHandler, eventType);
                break;
            default:
                doMenuButton(uiHandler, eventType);
				break;
        }
    }

    /**
     * Uses the global country war rather than handler data, so it can be reached without a country
     * war screen open.
     */
    public static void doCountryWarOtherEvent(UIHandler uiHandler, int eventType) {
        switch (eventType) {
            case 30052://我的部队.
                UIHandler.createMyTeamUI(GameCanvas.countryWar);//我的部队.
                break;
            case 30054:
                UIHandler.createWarTopUI((byte) 1);
                break;
            case 30053:
                UIHandler.createCountryWarArmyListUI(GameCanvas.countryWar
                        , (byte) 1, -1, -1);
                break;
            case 30060:
                UIHandler.createCountryWarArmyListUI(GameCanvas.countryWar
                        , (byte) 1, -1, 13112);
                break;
            case 30061:    // 攻城指令列表.
                UIHandler.createCountryWarCommandListUI(GameCanvas.countryWar);
                break;
            case 30059:
                UIHandler.createCountryWarStatusUI(GameCanvas.countryWar);//国运数据
                break;
            case 30070:
                if (GameWorld.myPlayer != null)
                    Country.doViewWarCountryInfo(GameWorld.myPlayer.getCountryId());//查看国家信息.
                break;
        }
    }

    public void processActorSellMyList(UIHandler uiHandler, int idx) {
        if (uiHandler == null) return;
        GWindow gWindow = (GWindow)uiHandler.getGWindowByEventType(
                20301);
        if (gWindow == null || gWindow.focusWidget == null)  return;
        // The seller is read from the focused row before the event is checked. Without a focused
        // row no event is handled.
        Player actorSell = (Player)gWindow.focusWidget.getObj();
		GWidget gWidget;
		switch (idx) {
            case 0: {
				gWidget = uiHandler.getActionGWidget();
				if (gWidget == null) return;
                int eventType = gWidget.getEventType();
                switch (eventType) {
                    case 11190:
                    case 11191:
                        ListPlayer.doActorSellMyMenuAction(uiHandler, actorSell, eventType);
                        break;
                }
				break;
            }
        }
    }


    public void processActorBuyList(UIHandler uiHandler, int idx) {
        if (uiHandler == null) return;
        GWindow gWindow = uiHandler.getGWindowByEventType(
                20408);
        if (gWindow == null) return;
        UIObject uiObject = (UIObject)uiHandler.getObj();
        if (uiObject == null) return;
		GWidget gWidget;
		switch (idx) {
			case 0: {
				gWidget = uiHandler.getActionGWidget();
                if (gWidget == null) return;
                int eventType = gWidget.getEventType();
                // A second press on the 20414 button while the focused row has not moved is
                // treated as 20409, so the same press first selects a row and then opens it.
                if (gWindow.oldFocusIndex == gWindow.focusIndex
                        && gWidget.getEventType()
                        == 20414) {
                    eventType = 20409;
                }
                doActorBuyEvent(uiHandler, eventType);
				break;
            }
        }
    }

    public static void doActorBuyEvent(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) return;
        UIObject uiObject = (UIObject)uiHandler.getUIObject();
        if (uiObject == null) return;
        ListPlayer listPlayer = uiObject.getListPlayer();
        boolean resetPageData = false;
        switch (eventType) {
            case 20401:
                ListPlayer.doSeeActorSell(uiHandler, listPlayer, getActorSellBuyWindowFocusIndex(uiHandler));
                break;

            case 20413:
                // The search type call reports whether the page must be reloaded.
                resetPageData = listPlayer.doActorSearchType(uiHandler);
                break;

            case 20414:
                UIHandler.updateActorBuyListUI(uiHandler, false);
                break;

            case 20409: {//查看购买的角色：
                ListPlayer.doSeeActorSell(uiHandler, listPlayer, getActorSellBuyWindowFocusIndex(uiHandler));
                UIHandler.updateActorBuyListUI(uiHandler, false);
                break;
            }
            case 11289://购买角色.
                // A purchase that succeeds shows the message and then triggers the page reload
                // below.
                resetPageData = listPlayer.doActorSellBuy(getActorSellBuyWindowFocusIndex(uiHandler));
                if (resetPageData) {
                    UIHandler.alertMessage("Đã thành công mua nhân vật, /c00ff00sau khi về danh sách nhân vật có thể dùng nhân vật mới./p");
                }
                break;

            case 20402:
                ListPlayer.doActorSelectJob(uiHandler, listPlayer
                        , uiHandler.getGWidgetByEventType(20402));
                break;

            case 20406:
                ListPlayer.doActorSelectSort(uiHandler, listPlayer
                        , uiHandler.getGWidgetByEventType(20406));
                break;

            case 20404:
                ListPlayer.doActorSelectSex(uiHandler, listPlayer
                        , uiHandler.getGWidgetByEventType(20404));
                break;

            default://other
                doMenuButton(uiHandler, eventType);
                break;
        }
        // Set only by the search type change or a successful purchase. The page is then refetched
        // and the list redrawn so it shows the new data.
        if (resetPageData && uiHandler != null) {
            uiObject.getPageData();
            UIHandler.updateActorBuyListUI(uiHandler, false);
        }
    }

    public static int getActorSellBuyWindowFocusIndex(UIHandler uiHandler) {
        GWindow gWindow = uiHandler.getGWindowByEventType(
                20408);
        // With no 20408 window the index falls back to 0, the first row.
        if (gWindow == null) return 0;
        return gWindow.focusIndex;
    }

    public void processSeeAchieveListLayer(UIHandler uiHandler, int idx) {
        if (uiHandler == null) return;
        UIObject uiObject = (UIObject) uiHandler.getObj();
        if (uiObject == null)  return;
		GWidget gWidget;
		switch (idx) {
            case 0: {
				gWidget = uiHandler.getActionGWidget();
                if (gWidget == null) return;
                doSeeAchieveEvent(uiHandler, gWidget.getEventType());
				break;
            }
        }
    }

    public static void doSeeAchieveEvent(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) return;
        UIObject uiObject = (UIObject)uiHandler.getUIObject();
        if (uiObject == null) return;
        Achieve achieve = uiObject.getAchieve();
        switch (eventType) {
            case 20602: {
                achieve.setCheckType((byte) 1);
                uiObject.doResetPageData();
                UIHandler.updatedataToSeeAchieveUI(uiHandler);
                break;
            }
            case 20605: {
                UIHandler.alertMessage("So sánh thành tựu:  So sánh với người chơi này, bạn vẫn chưa đạt được các thành tựu sau.");
                break;
            }
            case 20603:
                // The comparison notice is shown only on the first switch to check type 2;
                // clearing the flag keeps later switches silent.
                if (achieve.isOtherAchieveFirstRequest) {
                    UIHandler.alertMessage("So sánh thành tựu:  So sánh với người chơi này, bạn vẫn chưa đạt được các thành tựu sau.");
                    achieve.isOtherAchieveFirstRequest = false;
                }
                achieve.setCheckType((byte) 2);
                uiObject.doResetPageData();
                UIHandler.updatedataToSeeAchieveUI(uiHandler);
                break;

            case 20607:
                // Despite its name, this call shows the focused achievement's name and short
                // description.
                getSeeAchieveWindowFocusIndex(uiHandler);
                break;

            default://other
                doMenuButton(uiHandler, eventType);
                break;
        }
    }

    public static void getSeeAchieveWindowFocusIndex(UIHandler uiHandler) {
        GWindow gWindow = uiHandler.getGWindowByEventType(
                20606);
        if (gWindow == null || gWindow.focusWidget == null)  return;
        Achieve achieveInfo = (Achieve)gWindow.focusWidget.getObj();
        if (achieveInfo == null)    return;
        UIHandler.alertMessage(
                achieveInfo.getName(), achieveInfo.getSimpleDesc(), 20, true);
    }

    public void processLotteryDrawLayer(UIHandler uiHandler, int idx) {
        if (uiHandler == null) return;
		GWidget gWidget;
        switch (idx) {
            case 0:
				gWidget = uiHandler.getActionGWidget();
				if (gWidget != null)
                    doLotteryDraw(uiHandler, gWidget.getEventType());
				break;
        }
    }

    public static void doLotteryDraw(UIHandler uiHandler, int eventType) {
    // Only handlers of type 209 that have lottery data are handled.
    if (uiHandler == null || uiHandler.getType() != 209) return;
    UIObject uiObject = (UIObject)uiHandler.getUIObject();
    if (uiObject == null) return;
    LotteryDraw lottery = uiObject.getLotteryDraw();
    if (lottery == null) return;
    @SuppressWarnings("unused")
	short script = uiHandler.getSubType();
    switch (eventType) {
        case 902:
        case 903:
            doMenuButton(uiHandler, eventType);
            break;
        case 20902:
        case 20903: {
            UIHandler.updateDataToLotteryDrawUI(uiHandler, true);
            // The lottery view is refreshed first; the data for this event type is then requested.
            uiObject.getMultipleData(eventType, true);
            break;
        }
        case 11307:
            // An open status of -3 blocks the draw view and shows a message instead.
            if (lottery.openStatus == -3) {
                UIHandler.alertMessage(" Chưa tới giờ ");
            } else {
                lottery.doLotteryDrawView(uiHandler, false);
            }
            break;
        case 20905:
            if (lottery.item != null) {
                lottery.item.doViewItem();
            }
            break;
        case 20908:
            LotteryDraw.doSeeLotteryDrawNowPlayerInfo(uiHandler, lottery, getLotteryDrawWindowFocusIndex(uiHandler));
            break;
        case 20910: {
            String rewardByWon = lottery.doSeeHistoryReward(lottery, getLotteryDrawWindowFocusIndex(uiHandler));
            UIHandler.alertMessage(rewardByWon);
            break;
        }
        case 21002: {
            LotteryDraw.doSeeLotteryDrawHistoryPlayerInfo(uiHandler, lottery, getLotteryDrawHistoryWindowFocusIndex(uiHandler));
            break;
        }
        default://other
            break;
    }
    }

    public static int getLotteryDrawWindowFocusIndex(UIHandler uiHandler) {
    GWindow gWindow = uiHandler.getGWindowByEventType(
            20911);
    // With no 20911 window the index falls back to 0.
    if (gWindow == null) return 0;
    return gWindow.focusIndex;
    }

    public static int getLotteryDrawHistoryWindowFocusIndex(UIHandler uiHandler) {
        GWindow gWindow = uiHandler.getGWindowByEventType(
                21005);
        // With no 21005 window the index falls back to 0.
        if (gWindow == null) return 0;
        return gWindow.focusIndex;
    }

}
