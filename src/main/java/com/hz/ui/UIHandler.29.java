package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.City;
import com.hz.core.Country;
import com.hz.core.Define;
import com.hz.core.Mission;
import com.hz.core.ObjectData;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import java.util.Vector;

public class UIHandler{

    /**
     * 国家建筑界面更新.
     *
     * @param uiHandler
     *            界面handler
     * @param country
     *            国家
     * @param isFrame
     *            是否是框架
     */
    public static void updateCountryInfoBuildingUI(UIHandler uiHandler,
            Country country, boolean isFrame) throws Exception{

        int count = country.getHaveBuildNum(); // 已经建筑数量
        // The total is free build slots plus built ones, shown as count/total at 112. For example,
        // 3 built and 2 free gives "3/5".
        int total = country.freeBuild + count;
        Player player = GameWorld.myPlayer;
        GWindow buildingWindow = (GWindow) uiHandler
                .getGWidgetByEventType(7504);
        GLinePanel xmlBuildingItem = (GLinePanel) uiHandler
                .getGWidgetByEventType(7505);

        if (buildingWindow != null && xmlBuildingItem != null) {
            /** 得到上次滚动的位置 */
            int uYpositon = 0;
            if (buildingWindow.getScrollBar() != null) {
                uYpositon = buildingWindow.getScrollBar().getScrollPos();
            }
            // 删除所有的元素
            buildingWindow.clear();
            // 初始化元素
            for (int i = 0; i < country.getBuildingListNum(); i++) {
                int id = country.getBuildingAttrByIndex(i, 0);
                int level = country.getBuildingAttrByIndex(i, 1);

                boolean isBuildingCanDelete = Country.isBuildingCanDelete(id,
                        level);
                GLinePanel buildingItem = (GLinePanel) xmlBuildingItem
                        .getClone();
                /** 设置建筑名字 */
                GLabel buildingName = (GLabel) buildingItem
                        .getJavaChildByEvent(7506);
                if (buildingName != null) {
                    buildingName.setPowerText(country.getBuildingName(id,
                            level));
                }
                GLabel buildingAction = (GLabel) buildingItem
                        .getJavaChildByEvent(7507);
                if (buildingAction != null) {
                    // 设置是否可删除
                    buildingAction
                            .setShow(isBuildingCanDelete && country.isRemoveBuild(player));
                }
                GLabel buildingCreate = (GLabel) buildingItem
                        .getJavaChildByEvent(7508);
                if (buildingCreate != null) {
                    // Level 0 or below means the building does not exist yet, so the button offers
                    // creation instead of upgrade.
                    if (level <= 0) {
                        buildingCreate.setText(GameText
                                .getText(142));// 创建
                    } else {
                        buildingCreate.setText(GameText
                                .getText(140));// 升级
                    }

                    // Creating and upgrading share one permission check on the player.
                    buildingCreate.setShow(country.isCreateBuild(player));
                }
                // 添加到window中
                buildingWindow.add(buildingItem);
            }
            buildingWindow.show();
            // Focus is only reset when nothing is focused, so an existing focus survives the
            // refresh.
            if (buildingWindow.focusWidget == null) {
                buildingWindow.setFirstFocus();
            }
            buildingWindow.setChildrenOffset(0, -uYpositon);
        }

        // 空闲土地数量
        GLabel freeLand = (GLabel) uiHandler
                .getGWidgetByEventType(7502);
        if (freeLand != null) {
            String text = new StringBuffer().append(country.freeLand)
                    .toString();
            freeLand.setText(text);
        }
        // 已建/总数量
        GLabel totalLabel = (GLabel) uiHandler
                .getGWidgetByEventType(7503);
        if (totalLabel != null) {
            String text = new StringBuffer().append(count).append("/")
                    .append(total).toString();
            totalLabel.setText(text);
        }
    }

    /**
     * 国家 任务更新
     *
     * @param uiHandler
     * @param country
     *            国家数据
     */
    public static void updateCountryInfoTaskUI(UIHandler uiHandler,
            Country country) {
        try {
            if (country != null) {
                GWindow windowTask = (GWindow) uiHandler
                        .getGWindowByEventType(7602);
                if (windowTask != null) {
                    // 初始化
                    GContainer containerCommonMission = (GContainer) uiHandler
                            .getGWidgetByEventType(7603);
                    GContainer containerAppointMission = (GContainer) uiHandler
                            .getGWidgetByEventType(7604);
                    GContainer containerRequest = (GContainer) uiHandler
                            .getGWidgetByEventType(7605);

                    // All three template containers must exist, otherwise the task window is left
                    // unchanged.
                    if (containerCommonMission != null && containerAppointMission != null && containerRequest != null) {
                        /** 得到上次滚动的位置 */
                        int uYpositon = 0;
                        // The scroll position is saved before the rebuild and restored at 161, so
                        // refreshing the list keeps the player's place.
                        if (windowTask.getScrollBar() != null) {
                            uYpositon = windowTask.getScrollBar().getScrollPos();
                        }
                        // 加包装
                        windowTask.takeAway();
                        windowTask.add(containerCommonMission);
                        // containerRequest is the row template that gets cloned for each mission
                        // in both lists.
                        updateCountryInfoTaskUI(uiHandler, windowTask,
                                containerRequest, country.missionCommonList,
                                country);
                        windowTask.add(containerAppointMission);
                        updateCountryInfoTaskUI(uiHandler, windowTask,
                                containerRequest, country.missionAppointList,
                                country);
                        // 刷新显示
                        windowTask.show();
                        if (windowTask.focusWidget == null) {
                            windowTask.setFirstFocus();
                        }
                        windowTask.setChildrenOffset(0, -uYpositon);
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * 国家 任务更新
     *
     * @param uiHandler
     * @param windowToAdd
     *            添加到的window
     * @param containerSrc
     *            源container
     * @param obtList
     *            请求或者任务数据列表
     * @param country
     *            任务所属国家
     */
    public static void updateCountryInfoTaskUI(UIHandler uiHandler,
            GWindow windowToAdd, GContainer containerSrc, Vector obtList,
            Country country) throws Exception{
            Player player = GameWorld.myPlayer;
            short type = uiHandler.getSubType();
            for (int i = 0; obtList != null && i < obtList.size(); i++) {

                final ObjectData obt = (ObjectData) obtList.elementAt(i);
                if (obt != null) {
                    final Mission mission;
                    if((mission = obt.getCountryMission()) != null){
                    // For subtype 2 on the player's own country, missions the player has already
                    // finished are skipped. In every other case all missions are listed.
                    if (type == 2 && country.isMyMission
                            && Mission.isMissionFinish(player, mission.getId())) {
                        // 过滤掉国家内部已经完成的任务
                    } else {
                        GContainer container = (GContainer) containerSrc
                                .getClone();
                        // The row holds its ObjectData, and so does the operation label at 225, so
                        // a click on either can find the mission it belongs to.
                        container.setObj(obt);
                        // Name
                        GLabel labelName = (GLabel) container
                                .getJavaChildByEvent(7606);
                        if (labelName != null) {
                            labelName.setText(new StringBuffer()
                                    .append((mission.name)).append("(").append(obt.byte0)
                                    .append(")").toString());
                        }
                        // MISSION属性
                        if (uiHandler.getType() == 76) {
                            labelName.setIconValue(mission.getMissionStatus(player),
                                    1024);
                        }

                        // Upper
                        GLabel label = (GLabel) container
                                .getJavaChildByEvent(7607);
                        if (label != null) {
                            label.setText(obt.getUpperBoundDesc());
                        }
                        // Opera
                        GLabel labelOpera = (GLabel) container
                                .getJavaChildByEvent(7608);
                        if (labelOpera != null) {
                            labelOpera.setObj(obt);
                            // The operation label shows the action text for the player's own
                            // country under subtype 2, and the view text otherwise, matching the
                            // filter at 194.
                            if (type == 2
                                    && country.isMyMission) {
                                labelOpera.setText("Thao tác");
                            } else {
                                labelOpera.setText("Xem");
                            }
                        }

                        // 添加到父窗口
                        windowToAdd.add(container);
                    }
                  }
                }
            }

    }

    /**
     * 国家成员 显示
     *
     * @param uiHandler
     * @param country
     * @param isFrame
     */
    public static void updateCountryInfoMemberUI(UIHandler uiHandler,
            Country country, boolean isFrame) throws Exception{
            if (country != null) {
                // Search status 3 is the rank search. It shows the rank selector instead of the
                // text filter and uses the rank row template 7704 instead of 7703.
                boolean isSearchRank = country.searchMemberStatus == 3;
                GLinePanel xmlItem = null;
                // 排名选择
                if (isFrame) {
                    GLinePanel textItem = (GLinePanel) uiHandler
                            .getGWidgetByEventType(7716);
                    if (textItem != null) {
                        textItem.setShow(!isSearchRank);
                    }

                    GLinePanel rankItem = (GLinePanel) uiHandler
                            .getGWidgetByEventType(7717);
                    if (rankItem != null) {
                        rankItem.setShow(isSearchRank);
                    }

                    if (isSearchRank) {
                        xmlItem = (GLinePanel) uiHandler
                                .getGWidgetByEventType(7704);
                    } else {
                        xmlItem = (GLinePanel) uiHandler
                                .getGWidgetByEventType(7703);
                    }
                }   
                // 国家成员信息展示
                GWindow windowMember = (GWindow) uiHandler
                        .getGWidgetByEventType(7702);
                if (windowMember != null) {
                    // 更新列表显示
                    windowMember.updateJavaChild(xmlItem);
                    // 设置更新国家成员显示
                    UIObject uiObject = uiHandler.getUIObject();
                    if (uiObject != null) {
                        // The page size is the number of rows the window built from the template,
                        // so the model's paging follows the layout.
                        uiObject.setPageDisplayNum(windowMember.getChildNum());
                        uiObject.setStatusBit(false, 4);
                        Vector memberList = country.memberList;
                        if (memberList != null) {
                            // 设置显示
                            for (int i = 0; i < windowMember.getChildNum(); i++) {
                                ListPlayer p = null;
                                // 带有该状态的成员不显示
                                if (!Tool.isArrayIndexOutOfBounds(i, memberList)) {
                                    p = (ListPlayer) memberList.elementAt(i);
                                    // Members carrying tab status 64 are not shown. Their row
                                    // still exists and is bound to null, so the rows stay aligned
                                    // with memberList indices.
                                    if (p.isTabStatus(64)) {
                                        p = null;
                                    }
                                }
                                GContainer container = (GContainer) windowMember
                                        .getJavaChild(i);
                                if (container != null) {
                                    container.setObj(p);
                                    updateDataToModelInfo(container, p);
                                }
                            }

                            if (windowMember.focusWidget == null) {
                                windowMember.setFirstFocus();
                            }

                            // 总数
                            GLabel numLabel = (GLabel) uiHandler
                                    .getGWidgetByEventType(7713);
                            if(numLabel != null){
                                numLabel.setText(Utilities.manageString("%U ng\u01b0\u1eddi",
										new StringBuffer(String.valueOf(uiObject.getTotalNum()))
										.toString()));
                            }
                           
                            // Rank
                            GLabel rankLabel = (GLabel) uiHandler
                                    .getGWidgetByEventType(7715);
                            if (rankLabel != null) {
                                String rankText = "Lọc";
                                // Rank and status indices 0 or below keep the default label.
                                // Higher values index Define.rankText and Define.searchMemText
                                // directly, so they must be within those tables.
                                if (country.searchRankID > 0) {
                                    rankText = Define.rankText[country.searchRankID];
                                } 
                                rankLabel.setText(rankText);
                            }
                            // Status
                            GLabel statusLabel = (GLabel) uiHandler
                                    .getGWidgetByEventType(7725);
                            if (statusLabel != null) {
                                String text = "Tất cả";
                                if (country.searchMemberStatus > 0) {
                                    text = Define.searchMemText[country.searchMemberStatus];
                                }
                                statusLabel.setText(text);
                            }

                            /** 非本国时隐藏该按钮 */
                            GWindow windowRank = uiHandler
                                    .getGWindowByEventType(7724);
                            // The rank button is only hidden, never shown again here, when the
                            // viewed country is not the player's own.
                            if (!country.isMyCountry(GameWorld.myPlayer)
                                    && windowRank != null) {
                                GWidget label = (GWidget) windowRank
                                        .getJavaChildByEvent(7721);
                                if (label != null) {
                                    label.setShow(false);
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * 国家信息界面
     *
     * @param uiHandler
     * @param country
     *            国家
     * @param isFrame
     *            是否是框架
     */
    public static void updateCountryInfoPowerUI(UIHandler uiHandler,
            Country country, boolean isFrame) throws Exception{
            if (isFrame) {
                GWindow commandWindow = (GWindow) uiHandler.getGWidgetByEventType(7907);
                GLinePanel commandItem = (GLinePanel) uiHandler.getGWidgetByEventType(7908);
                
                if(commandWindow != null && commandItem != null){
                    commandWindow.clear();
                    // 更新，当进入的时候,所以要回到原始位置
                    if (commandWindow.getScrollBar() != null) {
                        commandWindow.getScrollBar().setScrollPos(0);
                    }
                    
                    byte[] comandList = country.getComandList();
                    for (int i = 0; i < comandList.length; i++) {
                        GLinePanel buildingItem = (GLinePanel) commandItem.getClone();
                        GLabel num = (GLabel) buildingItem.getJavaChildByEvent(7909);
                        if (num != null) {
                            num.setText(Define.getCountryBookText(comandList[i]));
                        }
                        
                        // 设置状态
                        Object[] commandData = null;
                        boolean isCool = false;
                        // Commands with no cool-down entry get commandData null and isCool false.
                        // Their time label is then hidden and they show the non-cooling status
                        // text.
                        if (country.commandCoolList != null && i >= 0 && i < country.commandCoolList.length) {
                            commandData = country.commandCoolList[i];
                            // Each commandCoolList entry is read as a Boolean cool-down flag at
                            // index 0 and, at 410, an Integer minute count at index 1. Entries are
                            // matched to commands by position i, so both arrays must stay in the
                            // same order.
                            isCool = ((Boolean) commandData[0]).booleanValue();
                        }
                        GLabel statusLabel = (GLabel) buildingItem.getJavaChildByEvent(7910);
                        if (statusLabel != null) {
                            String text = "Làm";
                            if (isCool) {
                                text = "\u0110ang h\u1ed3i";
                            }
                            statusLabel.setText(text);
                        }
                        
                        // 设置时间
                        GLabel timeLabel = (GLabel) buildingItem.getJavaChildByEvent(7911);
                        if (timeLabel != null) {
                            timeLabel.setShow(commandData != null);
                            if (commandData != null) {
                                String timeStr = Utilities.getTimeStrByMin(((Integer) commandData[1]).intValue(), true);
                                String timeText = Utilities.manageString("%U h\u1ed3i", timeStr);
                                if (isCool) {
                                    timeText = Utilities.manageString("C\u00f2n l\u1ea1i %U", timeStr);
                                }
                                timeLabel.setText(timeText);
                            }
                        }
                        // The row carries its cool-down state as a Boolean, so whoever handles a
                        // click on the row can read it from the row object.
                        buildingItem.setObj(new Boolean(isCool));
                        commandWindow.add(buildingItem);
                    }
                    
                    commandWindow.show();
                    if (commandWindow.focusWidget == null) {
                        commandWindow.setFirstFocus();
                    }
                }
            }
            
            // 设置税率
            GLabel taxrate = (GLabel) uiHandler.getGWidgetByEventType(7912);
            if (taxrate != null) {
                String text = new StringBuffer().append(country.taxRate).append("%").toString();
                taxrate.setText(text);
            }
    
            // 执行锦囊数量
            GLabel bookLabel = (GLabel) uiHandler.getGWidgetByEventType(7435);
            if (bookLabel != null) {
                bookLabel.setText(new StringBuffer(String.valueOf(country.bookNum)).toString());
            }
    
            // 设置国家二级显示
            GLabel checkinTaxLabel = (GLabel) uiHandler.getGWidgetByEventType(7913);
            if (checkinTaxLabel != null){
                checkinTaxLabel.setText(new StringBuffer().append(country.entryTaxMoney1).toString());
            }
            GLabel peixiTaxLabel = (GLabel) uiHandler.getGWidgetByEventType(7914);
            if (peixiTaxLabel != null){
                peixiTaxLabel.setText(new StringBuffer().append(country.entryTaxMoney3).toString());
            }
    
            // 开启招募,取消显示 填"X"
            GLabel recruitLabel = (GLabel) uiHandler.getGWidgetByEventType(7903);
            if (recruitLabel != null){
                // A label with a focus fragment table shows the flag through its focus state.
                // Otherwise it falls back to "X" or an empty string, depending on
                // GameWorld.isSave, not on the country flag.
                if (recruitLabel.getFocusFragmentTable() != null) {
                    recruitLabel.setFocus(country.isOpenRecruit);
                } else {
                    recruitLabel.setText(GameWorld.isSave ? "X" : "");
                }
            }
            
            // 设置提醒
            GLabel setNotify = (GLabel) uiHandler.getGWidgetByEventType(8012);
            if (setNotify != null){
                // The same fallback as the recruit label, using country.onlineNotify when a focus
                // table exists.
                if (setNotify.getFocusFragmentTable() != null) {
                    setNotify.setFocus(country.onlineNotify);
                } else {
                    setNotify.setText(GameWorld.isSave ? "X" : "");
                }
            }
    
            // 国王改变冷却
            GLabel kingChange = (GLabel) uiHandler.getGWidgetByEventType(7902);
            if (kingChange != null){
                // A cool-down of 0 or less means a king change is available now. Otherwise the
                // remaining count is put into the label template.
                String text = ((country.coolKingChange <= 0) ? "Có thể thực hiện"
                        : Utilities.manageString("%U ngày hồi",
                                new StringBuffer(String.valueOf(country.coolKingChange)) 
                                .toString()));
                kingChange.setText(text);
            }
    }

    /**
     * 国家情报
     *
     * @param uiHandler
     *            界面handler
     * @param country
     *            国家
     * @param isFrame
     *            是否是框架
     */
    public static void updateCountryStatusUI(UIHandler uiHandler, Country country,
            boolean isFrame) {
        try {
            if (uiHandler == null) {
                return;
            }
            UIObject model = uiHandler.getUIObject();
            if (model == null) {
                return;
            }
            City city = model.getCity();
            GContainer frameContainer = uiHandler.getFrameContainer();

            // 重置显示
            if (isFrame) {
                frameContainer.remove(uiHandler.getGWidgetByEventType(19), false);
                frameContainer.remove(uiHandler.getGWidgetByEventType(7445), false);
                // The false argument is passed to every remove, so the widgets can be added again
                // later.
                frameContainer.remove(uiHandler.getGWidgetByEventType(8001), false);
            }
            GWindow switchWindow = (GWindow) uiHandler.getGWindowByEventType(7442);
            
            // With no focused tab, the view defaults to the base status panel 7443.
            int eventType = 7443;
            // 初始显示
            if (switchWindow != null && switchWindow.focusWidget != null) {
                eventType = switchWindow.focusWidget.getEventType();
            }
            GWidget item;
            switch (eventType) {
            case 7443:{
                if (isFrame) {
                    frameContainer.add(uiHandler.getGWidgetByEventType(7445));
                }
            }
                break;
            case 7449:{
                if (isFrame) {
                    // The city panel and the list panel are built from XML the first time they are
                    // needed and then reused through their event type.
                    if ((item = uiHandler.getGWidgetByEventType(19)) == null) {
                        uiHandler.addEventGWidget(UIHandler.createUIFromXML(63));
                        item = uiHandler.getGWidgetByEventType(19);
                    }
                    // The city panel is only attached when the model has a city. updateCityInfoUI
                    // still runs, possibly with a null city.
                    if (city != null) {
                        frameContainer.add(item);
                    }
                }
            }
                break;
            case 7444:{
                if (isFrame) {
                    if (uiHandler.getGWidgetByEventType(8001) == null) {
                        uiHandler.addEventGWidget(UIHandler.createUIFromXML(80));
                    }
                    frameContainer.add(uiHandler.getGWidgetByEventType(8001));
                }
            }
                break;
            default:
                break;
            }

            if (isFrame) {
                frameContainer.show();
            }

            // The data is filled in only after the panel is attached and shown, in a second switch
            // over the same event type.
            switch (eventType) {
            case 7443:
                updateCountryStatusBaseUI(uiHandler, country, isFrame);
                break;
            case 7449:
                updateCityInfoUI(uiHandler, city, isFrame);
                break;
            case 7444:
                updateCountryStatusListUI(uiHandler, country, isFrame);
                break;
            default:
                break;
            }

            if (switchWindow != null) {
                // Focus is set back on the chosen tab so the next refresh picks the same panel.
                switchWindow.setFocus(switchWindow.getJavaChildByEvent(eventType));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 国家列表
     *
     * @param uiHandler
     * @param country
     * @param isFrame
     */
    public static void updateCountryStatusListUI(UIHandler uiHandler,
            Country country, boolean isFrame) {
        short subType = uiHandler.getSubType();
        if (country == null)
            return;
        GWindow countryWindow = (GWindow) uiHandler
                .getGWidgetByEventType(8009);
        GLinePanel xmlItem = (GLinePanel) uiHandler
                .getGWidgetByEventType(8008);
        if (countryWindow != null) {
            countryWindow.updateJavaChild(xmlItem);
            UIObject model = uiHandler.getUIObject();
            if (model != null) {
                model.setPageDisplayNum(countryWindow.getChildNum());
            }
            Vector arrayCountry = country.countryList;
            if (arrayCountry != null) {
                // 建筑名字设置
                GLabel buildName = (GLabel) uiHandler
                        .getGWidgetByEventType(8003);
                if (buildName != null) {
                    buildName.setText(Define
                            .getBuildingText(country.searchBuildingID));
                }

                // 显示顺序
                for (int i = 0; i < countryWindow.getChildNum(); i++) {
                    GContainer container = (GContainer) countryWindow
                            .getJavaChild(i);
                    if (container != null) {
                        Country referenceCountry = null;
                        // Rows beyond the country list get a null reference and have their buttons
                        // and flag hidden.
                        if (!Tool.isArrayIndexOutOfBounds(i, arrayCountry)) {
                            referenceCountry = (Country) arrayCountry.elementAt(i);
                        } 
                        // referenceCountry没数据不显示
                        GLabel xStep = (GLabel) container.getJavaChildByEvent(8006);
                        if (xStep != null) {
                            xStep.setShow(referenceCountry != null);
                        }
                        // referenceCountry没数据不显示, 特定子类型下改为宣战按钮
                        GLabel reference = (GLabel) container.getJavaChildByEvent(8007);
                        if (reference != null) {
                            reference.setShow(referenceCountry != null);
                            // Under subtypes 1 and 3 the reference button is relabeled and
                            // retargeted to event 8010.
                            if (subType == 1 || subType == 3) {
                                reference.setText("Tuy\u00ean chi\u1ebfn");
                                reference.setEventType(8010);
                            }
                        }

                        // 国家图标
                        GIcon flag = (GIcon) container
                                .getJavaChildByEvent(8011);
                        if (flag != null) {
                            // The flag is hidden first, so rows without data never keep an old
                            // flag.
                            flag.setShow(false);
                            if (referenceCountry != null) {
                                flag.setShow(referenceCountry.idefinecation);
                            }
                        }

                        if (referenceCountry != null) {
                            /** 国家名字显示 */
                            GLabel countryName = (GLabel) container
                                    .getJavaChildByEvent(8004);
                            if (countryName != null) {
                                countryName.setText(referenceCountry.name);
                            }
                            /** 设置国家的建筑显示 */
                            GLabel countryBuild = (GLabel) container
                                    .getJavaChildByEvent(8005);
                            if (countryBuild != null) {
                                // 转换成等级显示
                                String levelText = Utilities
                                        .manageString(
                                                GameText.getText(177),
                                                new StringBuffer(
                                                        String.valueOf(referenceCountry
                                                                .getStatusLevel(country.searchBuildingID)))
                                                        .toString());
                                countryBuild.setText(levelText);
                            }
                        }
                    }
                }
                if (countryWindow.focusWidget == null) {
                    countryWindow.setFirstFocus();
                }
            }
        }
    }

}
