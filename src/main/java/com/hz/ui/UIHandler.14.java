package com.hz.ui;

import com.hz.actor.Model;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Achieve;
import com.hz.core.Escort;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GImageNumer;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameView;
import com.hz.main.SafeLock;
import com.hz.main.ServerInfo;
import java.util.Vector;

public class UIHandler {

    /**
     * Opens the server list. Nothing opens when gameAreaList is null or empty. The screen is only
     * registered with addUI when filling it succeeds.
     */
    public static void createServerListUI() {
        if (ServerInfo.gameAreaList == null || ServerInfo.gameAreaList.size() <= 0) {
            alertMessage("Không có danh sách server có thể vào!");
            return;
        }

        UIHandler uiHandler = createUIFromXML(214);
        uiHandler.setDefaultListener();
        uiHandler.show();

        // Shows the name of the last server logged into, if the layout has that label.
        GLabel serverNameWidget = (GLabel) uiHandler.getGWidgetByEventType(21401);
        if (serverNameWidget != null) {
            serverNameWidget.setText(ServerInfo.getLastLoginName());
        }

        if(updateDataToServerListUI(uiHandler, true)) {
            addUI(uiHandler);
        }
    }

    /**
     * Refreshes the server list screen in one of two layouts. If neither the recommended list
     * (21411) nor the full list (21412) exists, the single list 21402 is filled instead. isAddData
     * is true on first build and false on refresh. Returns false when the layout lacks its windows
     * or any exception is thrown.
     */
    public static boolean updateDataToServerListUI(UIHandler serverListUI, boolean isAddData) {
        if (serverListUI == null) {
            return false;
        }
        try {
            Vector serverList = ServerInfo.gameAreaList;
            GWindow recommendList = serverListUI.getGWindowByEventType(21411);
            GWindow allServerList = serverListUI.getGWindowByEventType(21412);
            if (recommendList == null && allServerList == null) { //更新普通UI
                GWindow normalServerList = serverListUI.getGWindowByEventType(21402);
                if (normalServerList == null) {
                    return false;
                }
                // On first build with nothing selected, the first server becomes the selection.
                // This is why createServerListUI rejects an empty gameAreaList before calling
                // here, since elementAt(0) would throw.
                if (isAddData && normalServerList.getObj() == null) { //选中第一个
                    normalServerList.setObj(serverList.elementAt(0));
                }
                GContainer orginContainer = (GContainer) serverListUI.getGWidgetByEventType(21403);
                GContainer lineItem = (GContainer) serverListUI.getGWidgetByEventType(21407);
                if (orginContainer == null || lineItem == null) {
                    return false;
                }
                GContainer container = null;
                GLabel widgetItem = null;

                // The scroll position is read before clear() so a refresh can restore it
                // afterwards.
                int offsetY = 0;
                if (normalServerList.getScrollBar() != null) {
                    offsetY = normalServerList.getScrollBar().getScrollPos();
                }
                normalServerList.clear();
                for (int i = 0; i < serverList.size(); i++) {
                    ServerInfo info = (ServerInfo) serverList.elementAt(i);
                    if (info == null) {
                        continue;
                    }
                    container = (GContainer) orginContainer.getClone();
                    container.setObj(info);
                    widgetItem = (GLabel) container.getJavaChildByEvent(21404);
                    if (widgetItem != null) {
                        widgetItem.setText(info.name + info.getTag());
                    }
                    widgetItem = (GLabel) container.getJavaChildByEvent(21405);
                    if (widgetItem != null) {
                        widgetItem.setText(String.valueOf(info.actorCount));
                    }
                    widgetItem = (GLabel) container.getJavaChildByEvent(21406);
                    if (widgetItem != null) {
                        widgetItem.setText(info.getStatus());
                    }
                    normalServerList.add(container);
                    // The line rows for the selected server are added straight after its own row.
                    // They appear as its sub-entries and push later servers down.
                    if (info.equal(normalServerList.getObj())) { //选中当前的
                        normalServerList.setFocus(container);
                        if (!info.isSingleLineArea()) { //多线
                            Vector lineList = info.getLineList();
                            if (lineList == null || lineList.size() <= 0) {
                                // The server row is already added, so skipping here only drops the
                                // missing line rows.
                                continue;
                            }
                            ServerInfo lineInfo = null;
                            for (int j = 0; j < lineList.size(); j++) {
                                lineInfo = (ServerInfo) lineList.elementAt(j);
                                if (lineInfo == null) {
                                    continue;
                                }
                                container = (GContainer) lineItem.getClone();
                                container.setObj(lineInfo);
                                widgetItem = (GLabel) container.getJavaChildByEvent(21408);
                                if (widgetItem != null) {
                                    widgetItem.setText(lineInfo.name);
                                }
                                widgetItem = (GLabel) container.getJavaChildByEvent(21409);
                                if (widgetItem != null) {
                                    widgetItem.setText(lineInfo.getStatus());
                                }
                                normalServerList.add(container);
                            }
                        }
                    }
                }
                // After clear() there may be no focused widget, so focus falls back to the stored
                // index. The line rows count toward that index.
                if (normalServerList.focusWidget == null) {
                    normalServerList.setFocus(normalServerList.focusIndex); //指定index获取widget
                }
                serverListUI.show();
                // Only a refresh restores the old scroll. A first build stays at the top, and
                // restoring runs after show() so the new layout is in place.
                if (!isAddData) {
                    normalServerList.setChildrenOffset(0, -offsetY);
                }
                return true;
            }
            GWidget orginWidget = null;

            if (recommendList != null) {
                recommendList.clear();
                // The recommended list takes at most the first two servers (indices 0 and 1). The
                // full list below skips exactly those two, so no server appears in both.
                for (int i = 0; i < serverList.size() && i <= 1; i++) {
                    ServerInfo info = (ServerInfo) serverList.elementAt(i);
                    if (info == null) {
                        continue;
                    }
                    // The template follows the server state: 3 uses 21414, 2 uses 21415, 4 and 6
                    // use 21413, and any other state uses 21416.
                    if (info.state == 3) {
                        orginWidget = serverListUI.getGWidgetByEventType(21414);
                    } else if (info.state == 2) {
                        orginWidget = serverListUI.getGWidgetByEventType(21415);
                    } else if (info.state != 4 && info.state != 6) {
                        orginWidget = serverListUI.getGWidgetByEventType(21416);
                    } else {
                        orginWidget = serverListUI.getGWidgetByEventType(21413);
                    }
                    if (orginWidget != null) {
                        GLabel serverWidget = (GLabel) orginWidget.getClone();
                        serverWidget.setObj(info);
                        serverWidget.setText(info.name);
                        // Every clone is given event 21414 whatever template it came from. The
                        // click handler can then tell a recommended entry from a full-list one
                        // (21415) by event alone.
                        serverWidget.setEventType(21414);
                        recommendList.add(serverWidget);
                    }
                }
                if (recommendList.focusWidget == null) {
                    recommendList.setFocus(recommendList.focusIndex); //指定index获取widget
                }
            }
            if (allServerList != null) {
                // The scroll offset is kept across clear() the same way as in the single-list
                // layout.
                int offsetY = 0;
                if (allServerList.getScrollBar() != null) {
                    offsetY = allServerList.getScrollBar().getScrollPos();
                }
                allServerList.clear();
                ServerInfo info = null;
                for (int i = 0; i < serverList.size(); i++) {
                    info = (ServerInfo) serverList.elementAt(i);
                    // Indices 0 and 1 are already shown in the recommended list.
                    if (info == null || i <= 1) {
                        continue;
                    }
                    if (info.state == 3) {
                        orginWidget = serverListUI.getGWidgetByEventType(21414);
                    } else if (info.state == 2) {
                        orginWidget = serverListUI.getGWidgetByEventType(21415);
                    } else if (info.state != 4 && info.state != 6) {
                        orginWidget = serverListUI.getGWidgetByEventType(21416);
                    } else {
                        orginWidget = serverListUI.getGWidgetByEventType(21413);
                    }
                    if (orginWidget != null) {
                        GLabel serverWidget = (GLabel) orginWidget.getClone();
                        serverWidget.setObj(info);
                        serverWidget.setText(info.name);
                        // All full-list entries share event 21415, whatever their state template.
                        serverWidget.setEventType(21415);
                        allServerList.add(serverWidget);
                    }
                }
                if (allServerList.focusWidget == null) {
                    allServerList.setFocus(allServerList.focusIndex); //指定index获取widget
                }
                if (!isAddData) {
                    allServerList.setChildrenOffset(0, -offsetY);
                }
            }
            serverListUI.show();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens the achievement view of another model. isHuo selects play type 2, otherwise 1. No
     * window opens if the layout lacks window 20606.
     */
    public static void createSeeAchieveUI(Model model, boolean isHuo) {
        if (model == null) {
            return;
        }
        UIHandler uiHandler = createUIFromXML(206);
        UIObject uiObject = UIObject.getUIObj(uiHandler);

        GWindow achieveWindow = uiHandler.getGWindowByEventType(20606);
        if (achieveWindow == null) {
            return;
        }
        // One page holds as many entries as the window has row slots.
        uiObject.setPageDisplayNum(achieveWindow.getChildNum());

        Achieve achieve = new Achieve();
        achieve.setId(model.getId());
        if (isHuo) {
            achieve.setPlayType((byte) 2);
        } else {
            achieve.setPlayType((byte) 1);
        }
        uiObject.setAchieve(achieve);
        // Requests the first page for this achievement set. The rows are refilled by
        // updatedataToSeeAchieveUI.
        uiObject.getPageData();

        uiHandler.setDefaultListener();
        uiHandler.show();
        GLabel playerTitleLabel = (GLabel) uiHandler.getGWidgetByEventType(20601);
        if (playerTitleLabel != null) {
            playerTitleLabel.setText(Utilities.manageString("Thành tựu của %U", model.getName()));
        }
        updatedataToSeeAchieveUI(uiHandler);

        addUI(uiHandler);
    }

    /**
     * Fills every row slot of window 20606 from the achieve page data. Slots with no entry get
     * empty texts and a null object, so stale rows from a previous page are cleared. Exceptions
     * are ignored and leave the screen partly filled.
     */
    public static void updatedataToSeeAchieveUI(UIHandler uiHandler) {
        if (uiHandler == null) {
            return;
        }
        try {
            UIObject uiObject = uiHandler.getUIObject();
            if (uiObject == null) {
                return;
            }
            Achieve achieve = uiObject.getAchieve();
            if (achieve == null) {
                return;
            }
            GLabel widget = (GLabel) uiHandler.getGWidgetByEventType(20604);
            if (widget != null && achieve != null) {
                // A checkType of 1 means all achievements are listed. Any other value shows the
                // comparison label.
                if (achieve.checkType == 1) {
                    widget.setText("Mọi thành tựu");
                } else {
                    widget.setText("So thành tựu");
                }
            }

            GWindow achieveGWindow = uiHandler.getGWindowByEventType(20610);
            if (achieveGWindow != null && achieveGWindow.focusWidget == null) {
                achieveGWindow.setFirstFocus();
            }
            achieveGWindow = uiHandler.getGWindowByEventType(20606);
            if (achieveGWindow != null) {
                if (achieveGWindow.focusWidget == null) {
                    achieveGWindow.setFirstFocus();
                }
                for (int i = 0; i < achieveGWindow.getChildNum(); i++) {
                    GContainer achieveGContainer = (GContainer) achieveGWindow.getJavaChild(i);
                    if (achieveGContainer != null) {
                        Achieve achieveInfo = achieve.getSeeAchieveInfoData(i);
                        achieveGContainer.setObj(achieveInfo);
                        
                        GLabel achieveGLabel = (GLabel) achieveGContainer.getJavaChildByEvent(20608);
                        if (achieveGLabel != null) {
                            achieveGLabel.setText(achieveInfo != null?achieveInfo.getName():"");
                        }
                        
                        achieveGLabel = (GLabel) achieveGContainer.getJavaChildByEvent(20609);
                        if (achieveGLabel != null) {
                            achieveGLabel.setText(achieveInfo != null?Utilities.manageString("%U điểm", new StringBuffer(String.valueOf(achieveInfo.getPoint())).toString()):"");
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens the title or achievement management screen. Nothing opens if the summary message
     * yields no data.
     */
    public static void createAchieveManageUI() {
        Achieve achieve = Achieve.doAchieveManageMsg();
        if (achieve == null) {
            alertMessage("Không thể nhận dữ liệu quản lý danh hiệu!");
            return;
        }
        UIHandler uiHandler = createUIFromXML(91);
        UIObject.getUIObj(uiHandler).setAchieve(achieve);

        uiHandler.setDefaultListener();
        uiHandler.show();
        updateDataToAchieveManageUI(uiHandler);
        addUI(uiHandler);
    }

    /**
     * Writes the current title, points, rank and count, then one row per achievement type. Each
     * row's object is the type id from Achieve.getAchieveType(i), which later handlers read back.
     * The row count comes from the layout, not from the data. Exceptions are ignored.
     */
    public static void updateDataToAchieveManageUI(UIHandler uiHandler) {
        if (uiHandler == null) {
            return;
        }
        try {
            UIObject uiObject = uiHandler.getUIObject();
            if (uiObject == null) {
                return;
            }
            Achieve achieve = uiObject.getAchieve();
            GWindow achieveGWindow = uiHandler.getGWindowByEventType(240);
            if (achieveGWindow != null && achieveGWindow.focusWidget == null) {
                achieveGWindow.setFirstFocus();
            }
            GLabel widget = (GLabel) uiHandler.getGWidgetByEventType(9101);
            if (widget != null) {
                widget.setText(achieve.getNowTitle());
            }
            widget = (GLabel) uiHandler.getGWidgetByEventType(9104);
            if (widget != null) {
                widget.setText(new StringBuffer(String.valueOf(achieve.getNowPoint())).toString());
            }
            widget = (GLabel) uiHandler.getGWidgetByEventType(9105);
            if (widget != null) {
                widget.setText(achieve.getNowRankStr());
            }
            widget = (GLabel) uiHandler.getGWidgetByEventType(9106);
            if (widget != null) {
                widget.setText(new StringBuffer(String.valueOf(achieve.getNowCount())).toString());
            }

            achieveGWindow = uiHandler.getGWindowByEventType(9103);
            if (achieveGWindow != null) {
                if (achieveGWindow.focusWidget == null) {
                    achieveGWindow.setFirstFocus();
                }
                for (int i = 0; i < achieveGWindow.getChildNum(); i++) {
                    GContainer achieveGContainer = (GContainer) achieveGWindow.getJavaChild(i);
                    // Each row slot is assumed to be a non-null container. A null one ends the
                    // loop through the caught exception.
                    achieveGContainer.setObj(new Integer(Achieve.getAchieveType(i)));
                    GLabel titleLabel = (GLabel) achieveGContainer.getJavaChildByEvent(9108);
                    if (titleLabel != null) {
                        titleLabel.setText(Achieve.getAchieveTypeText(i));
                    }
                    titleLabel = (GLabel) achieveGContainer.getJavaChildByEvent(9109);
                    if (titleLabel != null) {
                        titleLabel.setText(achieve.getTypeInfo(i));
                    }
                    GIcon titleIcon = (GIcon) achieveGContainer.getJavaChildByEvent(9110);
                    if (titleIcon != null) {
                        titleIcon.setNumber(achieve.getNewAchieveNum(i));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens the achievement list under fatherUI for the big type held by achieve.
     */
    public static void createAchieveListUI(Achieve achieve,UIHandler fatherUI) {
        if (achieve == null) {
            return;
        }
        UIHandler uiHandler = createUIFromXML(92);
        uiHandler.setParent(fatherUI);
        UIObject uiObject = UIObject.getUIObj(uiHandler).setAchieve(achieve);
        // intValue1 holds the focused tab, intValue2 the page number and intValue3 the big type.
        // Handlers read them back from uiObject.
        uiObject.intValue1 = 0; //当前FocusTab
        uiObject.intValue2 = 0; //分页时记录页数
        uiObject.intValue3 = achieve.getBigType(); //分大类时记录大类

        uiHandler.setDefaultListener();
        uiHandler.show();
        GWindow achieveGWindow = uiHandler.getGWindowByEventType(240);
        if (achieveGWindow != null) {
            // When the big type has no new achievements, the first tab is removed, so tab indices
            // shift by one. getNewAchieveNum is indexed from 0 while getBigType is taken here as
            // 1-based.
            if (achieve.getNewAchieveNum(achieve.getBigType() - 1) <= 0) {
                achieveGWindow.remove(achieveGWindow.getJavaChild(0), false);
            }
            GWindow achieveDataWindow = uiHandler.getGWindowByEventType(9201);
            if (achieveDataWindow != null) {
                int dataSize = achieveDataWindow.getChildNum();
                // Sets up paging for every remaining tab, with a page size equal to the number of
                // row slots in 9201.
                for (int i = 0; i < achieveGWindow.getChildNum(); i++) {
                    int eventType = achieveGWindow.getJavaChild(i).getEventType();
                    uiObject.initMultiplePage(Achieve.getTabTypeByTabEvent(eventType), dataSize, 0, null);
                }
                // isChangeTab is true here, so this call only selects the tab and requests its
                // data. The rows are filled when the data comes back.
                updateDataToAchieveListUI(uiHandler,null, true); //更新数据
                addUI(uiHandler);
            }
        }
    }

    /**
     * There are two modes. With isChangeTab, it records the focused tab in intValue1 and requests
     * that tab's data. Without it, it fills the row slots from infoList. Slots past the end of the
     * list, or all of them when infoList is null, are blanked and their reward widgets hidden.
     */
    public static void updateDataToAchieveListUI(UIHandler uiHandler, Vector infoList, boolean isChangeTab) {
        if (uiHandler == null) {
            return;
        }
        try {
            UIObject uiObject = uiHandler.getUIObject();
            if (uiObject == null) {
                return;
            }
            GWindow achieveTabGWindow = uiHandler.getGWindowByEventType(240);
            if (achieveTabGWindow == null) {
                return;
            }
            if (achieveTabGWindow.focusWidget == null) {
                achieveTabGWindow.setFirstFocus();
            }
            // Relies on setFirstFocus above having produced a focused tab. A null one ends the
            // method through the caught exception.
            int index = Achieve.getTabTypeByTabEvent(achieveTabGWindow.focusWidget.getEventType()); //当前FocusTab

            GWindow achieveListGWindow = uiHandler.getGWindowByEventType(9201);
            if (achieveListGWindow == null) {
                return;
            }
            if (achieveListGWindow.focusWidget == null) {
                achieveListGWindow.setFirstFocus();
            }

            if (!isChangeTab) {
                for (int i = 0; i < achieveListGWindow.getChildNum(); i++) {
                    Achieve achieveInfo = null;
                    if (!Tool.isArrayIndexOutOfBounds(i, infoList)) {
                        achieveInfo = (Achieve) infoList.elementAt(i);
                    }
                    GContainer achieveGContainer = (GContainer) achieveListGWindow.getJavaChild(i);
                    achieveGContainer.setObj(achieveInfo);

                    GLabel achieveGLabel = (GLabel) achieveGContainer.getJavaChildByEvent(9204);
                    if (achieveGLabel != null) {
                        achieveGLabel.setText(achieveInfo != null?achieveInfo.getName():"");
                    }
                    
                    achieveGLabel = (GLabel) achieveGContainer.getJavaChildByEvent(9205);
                    if (achieveGLabel != null) {
                        achieveGLabel.setText(achieveInfo != null?achieveInfo.getSimpleDesc():"");
                    }

                    GIcon rewardGIcon = (GIcon) achieveGContainer.getJavaChildByEvent(9206);
                    if (rewardGIcon != null) {
                        // Reward widgets only show for achievements whose reward has not been
                        // claimed.
                        rewardGIcon.setShow(achieveInfo != null && !achieveInfo.isGetReward());
                        if (achieveInfo != null) {
                            rewardGIcon.setNumber(achieveInfo.getPoint());
                        }
                    }

                    rewardGIcon = (GIcon) achieveGContainer.getJavaChildByEvent(9211);
                    if (rewardGIcon != null) {
                        rewardGIcon.setShow(achieveInfo != null && !achieveInfo.isGetReward());
                    }

                    GImageNumer rewardGImageNumer = (GImageNumer) achieveGContainer.getJavaChildByEvent(9210);
                    if (rewardGImageNumer != null) {
                        rewardGImageNumer.setShow(achieveInfo != null && !achieveInfo.isGetReward());
                        if (achieveInfo != null) {
                            // The point number is drawn with image set 516.
                            rewardGImageNumer.setData(GameView.getImageSet(516), 0, 0);
                            rewardGImageNumer.setNumerString(new StringBuffer(String.valueOf(achieveInfo.getPoint())).toString());
                        }
                    }
                }
            } else {
                GWidget kej_bt = uiHandler.getGWidgetByEventType(9202);
                if(kej_bt != null) {
                    // Button 9202 only appears on tab index 1.
                    kej_bt.setShow(index == 1);
                }
                
                uiObject.intValue1 = index;
                uiObject.getMultipleData(index);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens the escort rob list after the safe lock check passes. If the first page is empty, an
     * alert is shown instead and the screen is never registered.
     */
    public static void createNewEscortRobListUI() {
        if (!SafeLock.doSafeLockVerify()) {
            return;
        }
        UIHandler uiHandler = createUIFromXML(112);
        UIObject uiObject = UIObject.getUIObj(uiHandler);

        uiHandler.setDefaultListener();
        uiHandler.show();
        GWindow escortWindow = uiHandler.getGWindowByEventType(11201);
        if (escortWindow != null) {
            uiObject.setPageDisplayNum(escortWindow.getChildNum());
            if(!uiObject.getPageData()) {
                alertMessage("Không có đội ngũ đang làm nhiệm vụ!");
            }else {
                addUI(uiHandler);
            }
        }
    }

    /**
     * Fills each row slot of 11201 from infoList. Empty slots get a null object, no text and a
     * hidden loot label, so they can't be acted on. Exceptions are ignored.
     */
    public static void updateDataToNewEscortRobListUI(UIHandler uiHandler, Vector infoList) {
        if (uiHandler == null) {
            return;
        }
        try {
            GWindow escortWindow = uiHandler.getGWindowByEventType(11201);
            if (escortWindow != null) {
                if (escortWindow.focusWidget == null) {
                    escortWindow.setFirstFocus();
                }
                for (int i = 0; i < escortWindow.getChildNum(); i++) {
                    Escort escortInfo = null;
                    if (!Tool.isArrayIndexOutOfBounds(i, infoList)) {
                        escortInfo = (Escort) infoList.elementAt(i);
                    }
                    GContainer escortGContainer = (GContainer) escortWindow.getJavaChild(i);
                    escortGContainer.setObj(escortInfo);
                    
                    GLabel escortGLabel = (GLabel) escortGContainer.getJavaChildByEvent(11203);
                    if (escortGLabel != null) {
                        escortGLabel.setText(escortInfo != null? escortInfo.getSimpleDesc():"");
                    }
                    
                    GLabel lootGLabel = (GLabel) escortGContainer.getJavaChildByEvent(11204);
                    if (lootGLabel != null) {
                        lootGLabel.setShow(escortInfo != null);
                    }
                }
            }
        } catch (Exception e) {
        }

    }
    
    /**
     * This is the older escort rob list layout (89/8901). It follows the same flow: a safe lock
     * check, then registration only if the first page has data.
     */
    public static void createEscortRobListUI() {
        if (!SafeLock.doSafeLockVerify()) {
            return;
        }
        UIHandler uiHandler = createUIFromXML(89);
        UIObject uiObject = UIObject.getUIObj(uiHandler);

        uiHandler.setDefaultListener();
        uiHandler.show();
        GWindow escortWindow = uiHandler.getGWindowByEventType(8901);
        if (escortWindow != null) {
            uiObject.setPageDisplayNum(escortWindow.getChildNum());
            if(!uiObject.getPageData()) {
                alertMessage("Không có đội ngũ đang làm nhiệm vụ!");
            }else {
                addUI(uiHandler);
            }
        }
    }
}
