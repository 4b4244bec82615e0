package com.hz.ui;

import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.ActivityData;
import com.hz.core.InfoData;
import com.hz.core.MessageFrame;
import com.hz.core.PetComposite;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import java.util.Vector;

/**
 * 用于记录显示新GUI的数据句柄代码
 */
public class UIHandler {
    private Object obj;
    short subType = -1;

    /**
     * 活动列表
     * @param type  0表示任务列表 ,1表示游戏帮助列表
     */
    public static void createActivityListUI(byte type) {
        UIHandler infoHandler = createUIFromXML(81);
        UIObject uiObj = new UIObject(infoHandler);
        infoHandler.setSubType((short) type);
        infoHandler.setDefaultListener();
        infoHandler.show();
        Vector infoVector = null;
        GLabel infoTitleLabel = (GLabel) infoHandler.getGWidgetByEventType(8101);
        if (infoTitleLabel != null) {
            GLabel infoTimeLabel = (GLabel) infoHandler.getGWidgetByEventType(8106);
            GLabel infoNameLabel = (GLabel) infoHandler.getGWidgetByEventType(8107);
            if (infoTimeLabel != null && infoNameLabel != null) {
                infoVector = new Vector();
                if (type == 0) {
                    infoTitleLabel.setText("Danh sách nhiệm vụ");
                    infoTimeLabel.setText("Thời gian");
                    infoNameLabel.setText("Tiêu đề");
                    infoVector = ActivityData.doBrowseActivityList();
                } else if (type == 1) {
                    infoTitleLabel.setText("Hướng dẫn chiến lược");
                    infoTimeLabel.setText("Tiêu đề");
                    infoNameLabel.setText("");
                    Object[] obj = InfoData.doBrowseGameHelpList(0);
                    // The help list returns an array whose first slot is the entry list and second
                    // slot an Integer kept for the trailing navigation row.
                    infoVector = (Vector) obj[0];
                    uiObj.intValue1 = ((Integer) obj[1]).intValue();
                } else {
                    return;
                }
                // An empty list stops with a message before the window is registered, so nothing
                // is added to the UI stack.
                if (infoVector == null || infoVector.size() <= 0) {
                    if (type == 0) {
                        alertMessage("Không có danh sách sự kiện!");
                    } else if (type == 1) {
                        alertMessage("Không có sách lược!");
                    }
                    return;
                }
                updateDataToActivityListUI(infoHandler, infoVector);
                addUI(infoHandler);
            }
        }
    }

    /**
     * 活动列表 更新数据
     */
    public static void updateDataToActivityListUI(UIHandler handler, Vector v) {
        if (handler == null) {
            return;
        }
        try {
            UIObject uiObj = (UIObject) handler.getObj();
            if (uiObj == null) {
                return;
            }
            short type = handler.getSubType();
            if (type == 1) {
                GLabel infoTitleLabel = (GLabel) handler.getGWidgetByEventType(8101);
                if (infoTitleLabel != null) {
                    String title = "Hướng dẫn chiến lược";
                    if (uiObj.object != null && uiObj.object instanceof String) {
                        String iTitle = (String) uiObj.object;
                        if (!Tool.isNullText(iTitle)) {
                            title = iTitle;
                        }
                    }
                    infoTitleLabel.setText(title);
                }
            }
            GWindow infoWindow = handler.getGWindowByEventType(8102);
            if (infoWindow == null) {
                return;
            }
            GLinePanel baseInfoContent = (GLinePanel) handler.getGWidgetByEventType(8103);
            if (baseInfoContent == null) {
                return;
            }
            infoWindow.clear();
            if (v != null && v.size() > 0) {
                int len = v.size();
                for (int i = 0; i < len; i++) {
                    Object obj = null;
                    ActivityData activity = null;
                    InfoData info = null;
                    if (!Tool.isArrayIndexOutOfBounds(i, v)) {
                        obj = v.elementAt(i);
                        if (obj != null && obj instanceof ActivityData) {
                            activity = (ActivityData) obj;
                        }
                        if (obj != null && obj instanceof InfoData) {
                            info = (InfoData) obj;
                        }
                    }
                    if (obj != null) {
                        //创建界面对象
                        GLinePanel baseInfo = (GLinePanel) baseInfoContent.getClone();
                        baseInfo.setObj(obj);

                        GLabel timeLabel = (GLabel) baseInfo.getJavaChildByEvent(8104);
                        if (timeLabel != null) {
                            if (activity != null) {
                                timeLabel.setPowerText(activity.dateInfo);
                            } else if (info != null) {
                                timeLabel.setShow(false);
                            }
                        }
                        GLabel nameLabel = (GLabel) baseInfo.getJavaChildByEvent(8105);
                        if (nameLabel != null) {
                            if (activity != null) {
                                // Activities linked to a map or shop hide the title and show the
                                // focus marker instead.
                                if (activity.isHasMap() || activity.isHasShop()) {
                                    nameLabel.setShow(false);
                                } else {
                                    nameLabel.setShow(true);
                                    nameLabel.setPowerText(activity.title);
                                }
                            } else if (info != null) {
                                nameLabel.setShow(false);
                            }
                        }
                        GLabel menuLabel = (GLabel) baseInfo.getJavaChildByEvent(8108);
                        if (menuLabel != null) {
                            if (activity != null) {
                                menuLabel.setShow(false);
                            } else if (info != null) {
                                menuLabel.setPowerText(info.menu);
                            }
                        }
                        GLabel focusLabel = (GLabel) baseInfo.getJavaChildByEvent(8110);
                        if (focusLabel != null) {
                            if (activity != null && (activity.isHasMap() || activity.isHasShop())) {
                                focusLabel.setShow(true);
                            } else {
                                focusLabel.setShow(false);
                            }
                        }
                        infoWindow.add(baseInfo);
                    }
                }
                // The help list gets one extra row at the end: "back to previous page" when the
                // stored value is not -1, otherwise "leave".
                if (type == 1) {
                    GLinePanel baseInfo = (GLinePanel) baseInfoContent.getClone();
                    // The row's object is the stored page value, so selecting it can tell which
                    // page to return to.
                    baseInfo.setObj(new Integer(uiObj.intValue1));
                    ((GLabel) baseInfo.getJavaChildByEvent(8104)).setShow(false);
                    ((GLabel) baseInfo.getJavaChildByEvent(8105)).setShow(false);
                    GLabel menuLabel = (GLabel) baseInfo.getJavaChildByEvent(8108);
                    if (menuLabel != null) {
                        menuLabel.setPowerText(uiObj.intValue1 != -1 ? "Về trang trước" : "Rời đi");
                    }
                    GLabel focusLabel = (GLabel) baseInfo.getJavaChildByEvent(8110);
                    if (focusLabel != null) {
                        focusLabel.setShow(false);
                    }
                    infoWindow.add(baseInfo);
                }
            }
            handler.show();
            // Focus is set only when none exists, so a refresh keeps the current selection.
            if (infoWindow.focusWidget == null) {
                infoWindow.setFirstFocus();
            }
        } catch (Exception e) {
        }

    }

    public static void createChatMsgChannelUI() {
        UIHandler handler = createUIFromXML(66);
        handler.setDefaultListener();
        handler.show();
        addUI(handler);
        updateDataToChatMsgChannelUI(handler, GameWorld.myPlayer);
    }

    public static void updateDataToChatMsgChannelUI(UIHandler handler, Player player) {
        if (handler == null || player == null) {
            return;
        }
        try {
            GWindow syComposeHeadWindow = handler.getGWindowByEventType(1);
            if (syComposeHeadWindow == null) {
                return;
            }
            int len = syComposeHeadWindow.getChildNum();
            for (int i = 0; i < len; i++) {
                GWindow syComposeStuffItemInfoView = (GWindow) syComposeHeadWindow.getJavaChild(i);
                if (syComposeStuffItemInfoView == null) {
                    continue;
                }
                if (syComposeStuffItemInfoView.getEventType() != 2) {
                    continue;
                }
                GLabel info = (GLabel) syComposeStuffItemInfoView.getJavaChildByEvent(3);
                if (info != null) {
                    // Row i is labelled from SELECT_CHANNEL[i] and its setting bit comes from
                    // SELECT_CHANNEL2[i], so both arrays must have an entry for every child of the
                    // window.
                    info.setText(GameText.SELECT_CHANNEL[i]);
                }
                GLabel gou = (GLabel) syComposeStuffItemInfoView.getJavaChildByEvent(4);
                if (gou != null) {
                    // A set bit shows the row unchecked and a clear bit shows it checked.
                    if (player.isSettingBit(GameText.SELECT_CHANNEL2[i])) {
                        gou.setFocus(false);
                    } else {
                        gou.setFocus(true);
                    }
                }
            }
        } catch (Exception e) {
        }

    }
    /**
     * 显示聊天消息日志
     */
    public static void createChatMsgUI(int prevWindowIndex) {
        // Clears setting 32768 on the local player when the chat log is opened.
        GameWorld.setModelSetting(GameWorld.myPlayer, 32768, false);
        /**创建聊天消息界面*/
        UIHandler handler = createUIFromXML(64);
        UIObject.getUIObj(handler);
        handler.setDefaultListener();
        handler.show();
        GWindow msgLRWindow = handler.getGWindowByEventType(5);
        if (msgLRWindow != null) {
            // The channel window switches channels with left and right keys.
            msgLRWindow.setLRMove();
            //更新数据
            updateDataToChatMsgUI(handler, prevWindowIndex);
            addUI(handler);
        }
    }

    /**
     * 更新聊天消息数据
     */
    public static void updateDataToChatMsgUI(UIHandler handler, int prevWindowIndex) {
        updateDataToChatMsgUI(handler, null, prevWindowIndex);
    }

    /**
     * 更新聊天消息数据
     */
    public static void updateDataToChatMsgUI(UIHandler handler, ChatMsg pcmd, int prevWindowIndex) {
        if (handler == null) {
            return;
        }
        try {
            /**获取频道名称和对应的事件数据*/
            Vector showVector = new Vector();
            Vector eventVector = new Vector();
            ChatMsg.getChatStr(showVector, eventVector);
            // The channel names and their event values are paired by index, so an empty or
            // mismatched pair of lists stops the update before any widget is touched.
            if (showVector.size() <= 0 || eventVector.size() <= 0 || showVector.size() != eventVector.size()) {
                return;
            }
            GWindow msgLRWindow = handler.getGWindowByEventType(5);
            if (msgLRWindow == null) {
                return;
            }
            String[] str = Tool.getStringArrayByVector(showVector);
            msgLRWindow.setLRContent(str, eventVector, prevWindowIndex);
            msgLRWindow.setLRShowArrow(handler);
            if (msgLRWindow.focusWidget == null) {
                msgLRWindow.setFirstFocus();
            }
            /**获取当前选中的频道*/
            int channelType = -1;
            // setFirstFocus above is expected to give the channel window a focused widget; its
            // object holds the channel number as an Integer, and anything else leaves the channel
            // at -1 and ends the update.
            Object obj = msgLRWindow.focusWidget.getObj();
            if (obj != null && obj instanceof Integer) {
                channelType = ((Integer) obj).intValue();
            }
            if (channelType == -1) {
                return;
            }
            msgLRWindow.setObj(new Integer(channelType));
            /**获取内容窗口*/
            GWindow contentWindow = handler.getGWindowByEventType(1);
            if (contentWindow == null) {
                return;
            }
            /**重新设置数据*/
            GWidget infoView = handler.getGWidgetByEventType(8);
            if (infoView == null) {
                return;
            }
            if (infoView instanceof GLabel) {
                ((GLabel) infoView).setNeedExecuteCycle(true);
                ((GLabel) infoView).setFoucsScroll(true);
            }
            /**第一次进入 加载所有聊天记录*/
            if (pcmd == null) {
                contentWindow.clear();
                Vector chatVector = ChatMsg.getChatMsgVector(channelType);
                int len = chatVector.size();
                for (int i = 0; i < len; i++) {
                    ChatMsg data = (ChatMsg) chatVector.elementAt(i);
                    if (data == null) {
                        continue;
                    }
                    // 频道10显示所有频道的消息
                    if (channelType != 10 && data.channel != channelType) {
                        continue;
                    }
                    GWidget infoObj = (GWidget) infoView.getClone();
                    infoObj.setObj(data);
                    if (infoObj instanceof GLabel) {
                        ((GLabel) infoObj).setPowerText(data.getChatMsgUIText());
                    } else if (infoObj instanceof GTextArea) {
                        ((GTextArea) infoObj).setText(data.getChatMsgUIText());
                    }
                    contentWindow.add(infoObj);
                }
                contentWindow.show();
                contentWindow.setFirstFocus();
                return;
            }
            /**信息处理*/
            if (channelType != 10 && channelType != pcmd.channel) {
                return;
            }
            int focusScrollPos = 0;
            if (contentWindow.getScrollBar() != null) {
                focusScrollPos = contentWindow.getScrollBar().getScrollPos();
            }
            GWidget infoObj = (GWidget) infoView.getClone();
            infoObj.setObj(pcmd);
            if (infoObj instanceof GLabel) {
                ((GLabel) infoObj).setPowerText(pcmd.getChatMsgUIText());
            } else if (infoObj instanceof GTextArea) {
                ((GTextArea) infoObj).setText(pcmd.getChatMsgUIText());
            }
            /**追加到最前的位置*/
            contentWindow.insert(infoObj, 0);
            /**删除最后超过40条的数据*/
            int allNum = contentWindow.getChildNum();
            // Only one row is added per call, so dropping the single last child is enough to keep
            // the window at most 40 messages, with the oldest at the bottom.
            if (allNum > 40) {
                contentWindow.remove(contentWindow.getJavaChild(allNum - 1), false);
            }
            /**转到最顶部*/
            contentWindow.getScrollBar().setScrollPos(0);
            contentWindow.show();
            if (allNum <= 1) {
                contentWindow.setFirstFocus();
                return;
            }
            /**继续设置焦点在当前选中的信息框上*/
            int focusIndex = contentWindow.focusIndex;
            // Keeps the previously focused message under focus after the new row is inserted at
            // index 0: the old index shifts down by one, capped at 39, the last slot once the list
            // is trimmed to 40. For example, focus at 12 moves to 13; focus at 39 stays 39.
            contentWindow.setFocus(focusIndex < 39 ? focusIndex + 1 : 39);
            // Restores the scroll offset read before the insert, so the visible area stays where
            // it was even though the scroll bar was just set to the top.
            contentWindow.setChildrenOffset(0, -focusScrollPos);
        } catch (Exception e) {
        }

    }

    /**
     * 创建佣兵信息界面
     */
    public static void createMercenaryInfoUI(Mercenary drbsData, short backSubType, UIHandler parentHandler) {
        if (drbsData == null) {
            return;
        }
        //创建界面
        UIHandler infoHandler = UIHandler.createUIFromXML(62);
        infoHandler.setListener(new PlayerInfoUIAction(drbsData));
        infoHandler.setSubType(backSubType);
        infoHandler.setParent(parentHandler);
        infoHandler.setObj(drbsData);
        PlayerInfoUIAction.updateDataToPetMerInfoUI(infoHandler, drbsData, -1, true);
        PlayerInfoUIAction.updateMerOpeMenu(infoHandler, drbsData);//更新菜单信息
        infoHandler.show();
        UIHandler.addUI(infoHandler);
    }

    /**
     * 创建佣兵列表界面
     *
     * @param subType 0雇佣佣兵 1我的佣兵 2宠物和佣兵 4玩家的宠物
     */
    public static void createMercenaryListUI(Player player, byte subType) {
        UIHandler infoHandler = UIHandler.createUIFromXML(61);
        UIObject uiObj = UIObject.getUIObj(infoHandler);

        uiObj.setPlayer(player);

        infoHandler.setSubType(subType);
        infoHandler.setDefaultListener();
        GLabel titleLabel = (GLabel) infoHandler.getGWidgetByEventType(6104);
        if (titleLabel == null) {
            return;
        }
        GWindow piPiPanel = infoHandler.getGWindowByEventType(240);
        if (piPiPanel == null) {
            return;
        }
        // Pet views and the own-mercenary view page through data held on the client and request an
        // update; the hiring view instead hides the left tab panel.
        if (subType == 2 || subType == 4) {
            titleLabel.setText("Pet");
            titleLabel.setShow(false);

            uiObj.setPageClientData(true);
            uiObj.setPageRequestUpdate(true);
            Model.cleanDelType(player);
        } else if (subType == 1) {
            titleLabel.setText("Lính đánh thuê");
            titleLabel.setShow(false);

            uiObj.setPageClientData(true);
            uiObj.setPageRequestUpdate(true);
            Model.cleanDelType(player);

        } else if (subType == 0) {
            titleLabel.setText("Thuê Lính");
            if (piPiPanel != null) {
                piPiPanel.setShow(false);
            }
        }

        GWindow listWindow = infoHandler.getGWindowByEventType(6101);
        if (listWindow != null) {
            // The page size equals the number of row slots the layout provides.
            uiObj.setPageDisplayNum(listWindow.getChildNum());
        } else {
            return;
        }
        if (subType == 1) {
            Vector infoVector = Mercenary.doMercenaryMyListMsg(player);
            // A null list means the player has no mercenaries, and the window is not opened; an
            // empty list still opens it.
            if (infoVector == null) {
                alertMessage("Lính đánh thuê", "Bạn chưa có dụng binh!");
                return;
            } else if (infoVector.size() <= 0) {
            }
            uiObj.tempObjList = infoVector;
        } else if (subType == 2) {
            Vector bagPetList = MyPet.doGetBagPetItem(player);
            uiObj.tempObjList = Mercenary.doMercenaryMyListMsg(player);
            if ((bagPetList == null || bagPetList.size() <= 0) && (uiObj.tempObjList == null || uiObj.tempObjList.size() <= 0)) {
                alertMessage("D.sách trân thú và dung binh ", "Bạn chưa có trân thú hoặc dụng binh!");
                return;
            }
        } else if (subType == 4) {
            MyPet.doGetBagPetItem(player);
            GWidget bgWidget = infoHandler.getGWidgetByEventType(11213);
            if (bgWidget != null) {
                bgWidget.setShow(false);
            }
        }
        // The window is shown and registered only if the first data load succeeds.
        if (updateDataToMercenaryListUI(infoHandler) == false) { //获取满足条件的数据 进行判断
            return;
        }
        //显示
        infoHandler.show();
        addUI(infoHandler);
    }

    /**
     * Used when the window is first built: selects the template and loads data, with no list
     * given.
     */
    public static boolean updateDataToMercenaryListUI(UIHandler handler) {
        return updateDataToMercenaryListUI(handler, null, true);
    }

    /**
     * Used for paging refreshes: fills the existing rows from the given page list.
     */
    public static boolean updateDataToMercenaryListUI(UIHandler handler, Vector v) {
        return updateDataToMercenaryListUI(handler, v, false);
    }

    /**
     * 界面使用动态数据加载方式 动态更新数据
     *
     * @param isFirst 为true时初始化列表并获取数据 否则用list刷新列表显示
     */
    private static boolean updateDataToMercenaryListUI(UIHandler handler, Vector list, boolean isFirst) {
        if (handler == null) {
            return false;
        }
        try {
            short subType = handler.getSubType();
            UIObject uiObj = handler.getUIObject();
            if (uiObj == null) {
                return false;
            }
            GWindow listWindow = handler.getGWindowByEventType(6101);
            if (listWindow == null) {
                return false;
            }
            if (listWindow.focusWidget == null) {
                listWindow.setFirstFocus();
            }
            GWindow leftListWindow = handler.getGWindowByEventType(240);
            if (leftListWindow != null && subType != 0) {
                if (leftListWindow.focusWidget == null) {
                    leftListWindow.setFirstFocus();
                }
                // The focused tab of the left list overrides the stored sub type for this pass:
                // 11203 selects the pet view (2) unless the list shows another player's pets (4),
                // and 11213 selects the mercenary view (1). Sub type 0 ignores the tabs.
                int eventType = leftListWindow.focusWidget.getEventType();
                if (eventType == 11203) {
                    if (subType != 4) {
                        subType = 2;
                    }
                } else if (eventType == 11213) {
                    subType = 1;
                }
            }
            // The first pass only picks the row template, loads the full data set into the paging
            // object and sets the column heading; rows are filled later through the refresh path
            // with the page's list.
            if (isFirst) {
                GWidget infoView = null;
                if (subType == 2 || subType == 4) {
                    infoView = handler.getGWidgetByEventType(6103);
                } else if (subType == 1 || subType == 0) {
                    infoView = handler.getGWidgetByEventType(6102);
                } else {
                    return false;
                }
                if (infoView == null) {
                    return false;
                }
                // The row template differs by view: 6103 for pets, 6102 for mercenaries and
                // hiring. Any other sub type makes the first pass fail.
                listWindow.updateJavaChild(infoView);
                Vector petMerVector = null;
                if (subType == 1) {
                    petMerVector = uiObj.tempObjList;
                } else if (subType == 2) {
                    petMerVector = MyPet.doGetBagPetItem(GameWorld.myPlayer);
                } else if (subType == 4) {
                    petMerVector = MyPet.doGetBagPetItem(uiObj.getPlayer());
                }
                uiObj.setPageObjList(petMerVector); //此处获取所有满足条件的数据
                GLabel tli = (GLabel) handler.getGWidgetByEventType(6106);
                if (subType == 2 || subType == 1 || subType == 4) {
                    if (tli != null) {
                        tli.setText("Trạng thái ");
                    }
                } else {
                    if (tli != null) {
                        tli.setText("Thực lực");
                    }
                }
                // Only the hiring view treats an empty first page as a failure and warns the
                // player; the other views open even with no entries.
                if (uiObj.getPageData() == false && subType == 0) {
                    alertMessage("Tiệm Dung Binh tạm chưa có dung binh có thể thuê!");
                    return false;
                }
                return true;
            }
            //刷新显示在界面上的对象数据
            int showType = 0;
            switch (subType) {
                case 0:
                    showType = 4;
                    break;
                case 4:
                case 2:
                    showType = 2;
                    break;
                case 1:
                    showType = 3;
                    break;
            }
            int len = listWindow.getChildNum();
            for (int i = 0; i < len; i++) {
                Player merData = null;
                // Every row in the window is visited; rows past the end of the list, or whose
                // entry has tab status 64, get a null object so the row shows empty.
                if (!Tool.isArrayIndexOutOfBounds(i, list)) {
                    merData = (Player) list.elementAt(i); //取出所有Dung Binh或 PET
                }
                if (merData != null && merData.isTabStatus(64) == true) {
                    merData = null;
                }
                //更新显示
                GContainer container = (GContainer) listWindow.getJavaChild(i);
                container.setObj(merData);
                updateDataToModelInfo(container, merData, showType);
            }
            return true;
        } catch (Exception e) {
        }
        // A failure inside the update still reports success, so the caller goes on to show the
        // window.
        return true;
    }

    public static void updateDataToMerPetInnerUI(UIHandler handler) {
    }

    /**
     * 创建商店界面
     * type 0、5、6 组合商店 1、2、3 积分商店 4 宠物合成商店
     */
    public static void createShopUI(byte type) {
        UIHandler shopHandler = createUIFromXML(201);
        shopHandler.setSubType(type);
        UIObject uiObj = UIObject.getUIObj(shopHandler);
        Vector shopVector = null;
        // An empty vector is placed in the object slot before any shop data is loaded.
        uiObj.object = new Vector();
        GWindow shopListWindow = shopHandler.getGWindowByEventType(20102);
        if (shopListWindow == null) {
            return;
        }
        uiObj.setPageDisplayNum(shopListWindow.getChildNum());
        boolean isCenShop = false;
        // Every shop type fetches its items first and opens nothing if the list is null or empty;
        // only types 0 to 6 load data.
        if (type == 0 || type == 5 || type == 6) {
            shopVector = GameWorld.doEnterCombinShop();
            if (shopVector == null || shopVector.isEmpty() == true) {
                return;
            }
            GameWorld.doGetItemSuit(shopVector);
            uiObj.setPageObjList(shopVector);
            uiObj.setPageClientData(true);
            uiObj.setItem(null);
            uiObj.setShopItem(null);
            isCenShop = true;
        } else if (type == 1 || type == 2 || type == 3) {
            shopVector = GameWorld.doGetIntegralShopList();
            if (shopVector == null || shopVector.isEmpty() == true) {
                return;
            }
            GameWorld.doGetItemSuit(shopVector);
            uiObj.setPageObjList(shopVector);
            uiObj.setPageClientData(true);
            isCenShop = true;
        } else if (type == 4) {
            shopVector = PetComposite.doGetPetCompositeShopData();
            if (shopVector == null || shopVector.isEmpty() == true) {
                return;
            }
            uiObj.setPageObjList(shopVector);
            uiObj.setPageClientData(true);
            isCenShop = true;
        }
        if (isCenShop == true) {
            //设置特殊消息类型
            MessageFrame topDrawFrame = new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true);
            shopHandler.getFrameContainer().addTopDraw(topDrawFrame);
        }
        // The shop rows are filled before the page data is read and before the window is shown.
        UIHandler.updateShopUI(shopHandler, true);
        uiObj.getPageData();
        shopHandler.setDefaultListener();
        //显示
        shopHandler.show();
        UIHandler.addUI(shopHandler);
    }

}
