package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.Achieve;
import com.hz.core.Country;
import com.hz.core.Define;
import com.hz.core.Escort;
import com.hz.core.Item;
import com.hz.core.ObjectData;
import com.hz.core.PayInfo;
import com.hz.core.ShopItem;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.ServerInfo;
import com.hz.net.Message;
import java.util.Vector;

/**
 * Dispatches layer actions for several screens. In each handler, layerAction 1 usually closes the
 * screen and 50 refreshes its data. An action of 0 means a widget was activated, and its event
 * type picks what happens.
 */
public class UIAction implements UIListener {

    // 处理玩家事件界面层动作.
    private void processPlayerEventLayer(UIHandler uiHandler, int layerAction) {
        if (uiHandler == null) return;
        else if (layerAction == 1) {
            UIHandler.updateWorldIconPoint();
            uiHandler.close();
            return;
        } else if (layerAction == 50) {
            UIHandler.updateDataToPlayerEventUI(uiHandler);
            return;
        }

        GWindow eventWin = null;

        // 玩家事件列表获取窗口对象. 
        eventWin = uiHandler.getGWindowByEventType(10401);
        if (eventWin == null || eventWin.focusWidget == null) return;
        ObjectData obj = (ObjectData) eventWin.focusWidget.getObj();
        if (obj == null) return;

        // eventType stays -1 for any action other than 0, so no case in the switch matches.
        int eventType = -1;
        if (layerAction == 0) {
            GWidget g = uiHandler.getActionGWidget();
            if (g == null) return;
            eventType = g.getEventType();
        }
        switch (eventType) {
            // 玩家事件列表动作.
            case 10402:
                // Kinds 100 and 102 run a menu action and then remove the event, so the refreshed
                // list no longer shows it. Kind 101 changes tourist mode and leaves the event in
                // the list.
                if (obj.byte0 == 100) {
                    doMenuButton(11204);
                    GameWorld.removePlayerEvent(obj.int0);
                    UIHandler.updateDataToPlayerEventUI(uiHandler);
                } else if (obj.byte0 == 101) {
                    GameWorld.doModifyTourist(true, true);
                } else if (obj.byte0 == 102) {
                    doMenuButton(11216);
                    GameWorld.removePlayerEvent(obj.int0);
                    UIHandler.updateDataToPlayerEventUI(uiHandler);
                } else {
                    // UI types 21 and 14 are closed before the confirmation dialog opens, so they
                    // do not stay on screen alongside it.
                    UIHandler.closeUIByType(21, 2);
                    UIHandler.closeUIByType(14, 2);
                    // The confirmation dialog takes the event's four strings, its long value and
                    // its int0 id as payload. Sub type 2 is the default, and event kinds 6 and 7
                    // override it with 5 and 6.
                    UIHandler h = UIHandler.createTwiceSureUI(obj.str0, obj.str1, obj.str2, obj.str3, obj.long0, new Integer(obj.int0));
                    h.setSubType((short) 2);
                    h.setParent(uiHandler);
                    if (obj.byte0 == 6) {
                        h.setSubType((short) 5);
                    } else if (obj.byte0 == 7) {
                        h.setSubType((short) 6);
                    }
                    // Only event kinds that need lock verification get status flag 512 on the
                    // dialog.
                    if (Define.isNeedLockVerify(obj.byte0)) {
                        h.setStatusFlag(true, 512);
                    }
                }
                break;
        }
    }

    // 处理充值列表界面层动作.
    private void processPayInfoListLayer(UIHandler uiHandler, int layerAction) {
        if (uiHandler == null) return;

        GWindow eventWin = null;

        // 充值列表获取窗口对象. 
        eventWin = uiHandler.getGWindowByEventType(10201);
        if (eventWin == null || eventWin.focusWidget == null) return;
        PayInfo payInfo = (PayInfo) eventWin.focusWidget.getObj();
        GWidget g = uiHandler.getActionGWidget();
        if (g == null) return;
        int eventType = g.getEventType();

        switch (eventType) {
            case 10202:
                // A missing pay entry is checked only for the 10202 action; other event types
                // never use it.
                if (payInfo == null) return;

                payInfo.doMenuAction();
                break;
        }
    }

    // 处理帮会大堂成员界面层动作.
    private void processCountryMemberLayer(UIHandler uiHandler, int layerAction) {
        if (uiHandler == null) return;
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) return;

        Country country = uiObject.getCountry();

        // 更新数据.
        if (layerAction == 110) {
            UIHandler.updateCountryInfoTaskUI(uiHandler, uiHandler.getUIObject().getCountry());
            return;
        }

        GWindow eventWin = null;

        // 帮会任务列表获取窗口对象. 
        eventWin = uiHandler.getGWindowByEventType(7602);

        int eventType = -1;
        if (eventWin != null && layerAction == 0) {
            GWidget g = uiHandler.getActionGWidget();
            if (g == null) return;
            eventType = g.getEventType();
            if (eventType == 7608) {
                doCountryMemberEvent(7608, uiHandler, eventWin.focusWidget.getObj(), country);
            }
        }
    }

    // 执行帮会大堂成员界面中的事件.
    public static void doCountryMemberEvent(int eventType, UIHandler uiHandler, Object obj, Country country) {
        if (uiHandler == null) return;
        short subType = uiHandler.getSubType();
        switch (eventType) {
            case 7608:
                if (!(obj instanceof ObjectData)) return;
                ObjectData o = (ObjectData) obj;
                String desc = o.getCountryMissionDesc();
                // Sub types 0 and 1 only show the mission description. Sub type 2 runs the mission
                // action only when the mission belongs to the player, and otherwise shows the
                // description too.
                if (subType == 0 || subType == 1) {
                    UIHandler.alertMessage(desc);
                } else if (subType == 2) {
                    if (country.isMyMission) {
                        Country.handleCountryMissionAction(o.getCountryMission(), o.getCountryAssignIds(), uiHandler);
                    } else {
                        UIHandler.alertMessage(desc);
                    }
                }
                break;
        }
    }

    // 处理帮会委派成员界面层动作.
    private void processCountryAssignMemLayer(UIHandler uiHandler, int layerAction) {
        if (uiHandler == null) return;
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) return;

        Country country = uiObject.getCountry();
        if (country == null) return;

        // 清空记录.
        if (layerAction == 1) {
            // The parent is told to refresh (50) before the pending assignments are cleared. This
            // handler has no return after close, but the rest does nothing because layerAction is
            // not 0.
            UIHandler h = uiHandler.getParent();
            if (h != null) {
                h.notifyLayerAction(50);
            }
            country.clearLoadAssign();
            uiHandler.close();
        }

        GWindow eventWin = null;

        // 帮会委派成员窗口.
        eventWin = uiHandler.getGWindowByEventType(9805);

        int eventType = -1;
        if (eventWin != null && layerAction == 0) {
            GWidget g = uiHandler.getActionGWidget();
            if (g == null) return;
            eventType = g.getEventType();
            //页码按钮点击事件.
            if (!uiObject.doUpAndDownPageEvent(eventType)) {
                doCountryAssignMemberEvent(eventType, uiHandler);
            }
        }
    }

    // 帮会委派成员界面事件.
    public static final void doCountryAssignMemberEvent(int eventType, UIHandler uiHandler) {
        if (uiHandler == null) return;
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) return;
        Country country = uiObject.getCountry();
        if (country == null) return;

        switch (eventType) {
            case 9802:
                Country.doCountryAssignMission(uiObject.intValue1, country);
                break;
            case 9803:
                UIHandler.alertMessage("Chức năng đang nghiên cứu!");
                break;
            case 9804:
                UIHandler.alertMessage("Chức năng đang nghiên cứu!");
                break;
            case 9807:
                GWindow eventWin = uiHandler.getGWindowByEventType(9805);
                if (eventWin == null) return;
                // focusWidget is not null-checked here, unlike the object it returns.
                ListPlayer p = (ListPlayer) eventWin.focusWidget.getObj();
                if (p == null) return;
                // Clicking a member toggles whether they are assigned. Assignments are keyed by
                // the player's id boxed as an Integer, so remove and put must use the same key
                // type.
                if (country.isAssignMem(p)) {
                    country.assignModelList.remove(new Integer(p.getId()));
                    uiObject.doRequestPageUpdate();
                } else {
                    country.assignModelList.put(new Integer(p.getId()), p);
                    uiObject.doRequestPageUpdate();
                }
                break;
        }
    }

    // 处理帮会任务界面层动作.
    private void processCountryMissionLayer(UIHandler uiHandler, int layerAction) {
        if (uiHandler == null) return;

        Country country = uiHandler.getUIObject().getCountry();
        if (country == null) return;

        GWindow eventWin = null;

        // 帮会任务列表获取窗口对象. 
        eventWin = uiHandler.getGWindowByEventType(9701);
        if (eventWin == null) return;

        if (layerAction == 1) {

            // Closing with a changed mission selection asks whether to publish it. A result of 10
            // means confirmed, and the mission is then published through 9709 before the screen
            // closes.
            if (!country.isSameIdPublicList()) {
                if (UIHandler.waitForTwiceSureUI("Báo", "Nhiệm vụ mi chọn và trước thao tác không giống, có thông báo nhiệm vụ không?", 3) == 10) {
                    doCountryMissionEvent(9709, uiHandler);
                }
            }

            // 加载帮会时.
            if (country.isLoad(2048)) {
                country.setLoadStatus(false, 2048);
                Country.getCountryMainMenu(country, true);
                if (uiHandler.getParent() != null) {
                    uiHandler.getParent().notifyLayerAction(118);
                }
            } else {
                country.usePoint = uiHandler.getUIObject().intValue1;
            }
            uiHandler.close();
            return;
        } else if (layerAction == 50) {
            // Before the mission view refreshes, the current assignment map is attached to the
            // focused mission, so the view shows the picked members.
            ObjectData o = (ObjectData) eventWin.focusWidget.getObj();
            if (o != null) {
                o.setCountryAssignInfo(country.assignModelList);
            }
            UIHandler.updateCountryMission(uiHandler);
            return;
        }

        int eventType = -1;
        if (layerAction == 0) {
            GWidget g = uiHandler.getActionGWidget();
            if (g == null) return;
            eventType = g.getEventType();

            doCountryMissionEvent(eventType, uiHandler);
        }
    }

    // 执行帮会任务中的事件.
    public static final void doCountryMissionEvent(int eventType, UIHandler uiHandler) {
        if (uiHandler == null) return;
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) return;
        Country country = uiObject.getCountry();
        if (country == null) return;
        GWindow eventWin = uiHandler.getGWindowByEventType(9701);
        if (eventWin == null) return;
        ObjectData o = null;

        switch (eventType) {
            case 9709:
                Country.doCountryPublishMission(uiObject.intValue2, country);
                break;
            case 9714:
                o = (ObjectData) eventWin.focusWidget.getObj();
                if (o == null) return;
                UIHandler.alertMessage(o.getCountryMissionDesc());
                break;
            case 9715:
                o = (ObjectData) eventWin.focusWidget.getObj();
                if (o == null) return;
                // The old selection state must be read before it flips, because it decides the
                // direction of the point change. For example, with byte0 = 3, selecting adds 3 to
                // usePoint and deselecting takes 3 away.
                boolean flag = o.isStatus(1);
                byte usePoint = o.byte0;
                if (flag) {
                    country.usePoint -= usePoint;
                } else {
                    country.usePoint += usePoint;
                }
                o.setStatus(!flag, 1);
                UIHandler.updateCountryMission(uiHandler);
                break;
            case 9716:
                o = (ObjectData) eventWin.focusWidget.getObj();
                if (o == null) return;
                // Opens the member assignment screen for the focused mission, passing its id and
                // the allowed number of members.
                UIHandler.createCountryAssignMember(country, uiHandler, o.getCountryMission().getId(), o.getCountryRightNum());
                break;
        }
    }

    // 处理物品编辑界面层动作.
    public static void processBagOperateLayer(UIHandler uiHandler, int layerAction, GameForm gameForm) {
        if (uiHandler == null) return;

        short subType = uiHandler.getSubType();
        if (layerAction == 1) {
            uiHandler.close();
            if (gameForm != null) {
                gameForm.setCurrentForm();
            }
            return;
        } else if (layerAction == 50) {
            UIHandler.updateDataToBagOperateUI(uiHandler, true);
            return;
        }

        // 获取物品窗口.
        GWindow eventWin = null;
        // The item window is looked up as a widget and cast, so the widget with event type 34 must
        // be a GWindow.
        eventWin = (GWindow) uiHandler.getGWidgetByEventType(34);
        if (eventWin == null) return;

        int eventType = -1;
        if (layerAction == 0) {
            GWidget g = uiHandler.getActionGWidget();
            if (g == null) return;
            Item item = (Item) eventWin.focusWidget.getObj();
            eventType = g.getEventType();
            switch (eventType) {
                case 11150:
                case 11151: {
                    // Sub type 2 hands the focused item to the calling form and closes this screen
                    // first. With no form nothing happens; other sub types use the bag menu.
                    if (subType == 2) {
                        if (gameForm != null) {
                            uiHandler.close();
                            gameForm.doInsertItem(item);
                        }
                    } else {
                        doBagOperateMenu(eventType, item, uiHandler);
                    }
                    break;
                }
            }
        }
    }

    // 执行背包操作菜单项.
    public static boolean doBagOperateMenu(int eventType, Item item, UIHandler uiHandler) {
        if (item == null) {
            UIHandler.alertMessage("Bạn chưa chọn vật phẩm thao tác!");
        } else if (uiHandler.getType() == 96) {
            Message message = null;
            switch (eventType) {
                case 11150: {

                    int quantity = item.quantity;
                    // The quantity is asked for only when the stack holds more than one. If the
                    // prompt returns no message, the whole stack is used.
                    if (quantity > 1) {
                    	message = GameForm.waitForGameForm(GameForm.createMailAttachItem(quantity));
                        if (message != null) {
                            quantity = message.getInt();
                        }
                    }
                    // The item is cloned and its variable data copied onto the clone, so the
                    // parent gets a separate item whose quantity can change without touching the
                    // stack in the bag.
                    Item newItem = item.clone();
                    item.setVarItemDataTo(newItem);
                    // The chosen quantity is narrowed to short.
                    newItem.quantity = (short) quantity;
                    uiHandler.getParent().getUIObject().setItem(newItem);
                    // The parent is notified (117) only after the item has been placed in its UI
                    // object, so its handler can read it.
                    uiHandler.getParent().notifyLayerAction(117);
                    uiHandler.close();
                    break;
                }
                case 11151: {
                	ShopItem.getGoodsProvideInfo(uiHandler, item);
                    break;
                }
            }
        }
        return false;
    }

    // 仓库处理层动作.
    private void processStorageLayer(UIHandler uiHandler, int layerAction) {
        if (uiHandler == null) return;
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) return;

        Player player = uiObject.getPlayer();
        if (player == null) return;

        // 关闭界面并清空仓库物品.
        if (layerAction == 1) {
            uiHandler.close();
            // Storage contents are cleared on close only when the screen shows the player's own
            // storage.
            if (player == GameWorld.myPlayer) {
                player.bag.clearStorageItem();
                player.bag.clearVipStorageItem();
                player.bag.clearHightVipStorageItem();
            }
            return;
        } // 更新数据.
        else if (layerAction == 50) {
            UIHandler.updateDataToStorageUI(uiHandler, false);
            return;
        }

        short subType = uiHandler.getSubType();

        // 物品窗口获取当前选择的物品.
        int eventType = -1;
        GWidget g = null;
        if (layerAction == 0) {
            g = uiHandler.getActionGWidget();
            if (g == null) return;
            Item item = (Item) g.getObj();
            eventType = g.getEventType();
            switch (eventType) {
                // 刷新菜单.
                case 38:
                    // Sub types 4, 0 and 6 open a menu that offers both bag and storage sorting.
                    // Other sub types sort the bag directly.
                    if (subType == 4 || subType == 0 || subType == 6) {
                        doStorageRefreshMenu(uiHandler);
                        break;
                    } else {
                    	processEquipTextAction(uiHandler, GameText.getText(82));
                    }
                    break;
                // 切换状态标志并刷新仓库界面.
                case 11316:
                    // Each press flips status flag 8192, and the storage view is then redrawn with
                    // the new state.
                    if (uiHandler.isStatusFlag(8192)) {
                        uiHandler.setStatusFlag(false, 8192);
                    } else {
                        uiHandler.setStatusFlag(true, 8192);
                    }
                    UIHandler.updateDataToStorageUI(uiHandler, false);
                    break;
                default:
                    GWindow parentWin = g.getParentWindow();
                    // Only items in windows 34 and 9502 open the equipment pop-up menu; other
                    // windows are ignored.
                    if (parentWin == null || item == null) break;
                    switch (parentWin.getEventType()) {
                        case 34:
                        case 9502: {
                            createPlayerEquipPopMenu(uiHandler, item, uiHandler.getSubType(), GameText.getText(116));
                            UIHandler.updateItemNameToBagUI(uiHandler, parentWin.focusWidget);
                            break;
                        }
                    }
                    break;
            }
        }
    }

    // 执行仓库刷新菜单.
    public static void doStorageRefreshMenu(UIHandler uiHandler) {
        if (uiHandler == null || GameWorld.myPlayer == null) return;
        Vector listMenu = new Vector();
        Vector actionList = new Vector();
        Vector idList = new Vector();
        
        // The first entry has action -1, which no case in the select handler matches, so picking
        // it does nothing.
        Tool.addChoiceMenu(listMenu, GameText.getText(4), actionList, -1);
        Tool.addChoiceMenu(listMenu, "Sắp xếp túi", actionList, 38);
        Tool.addChoiceMenu(listMenu, "Sắp xếp kho", actionList, 11194);

        UIHandler.createChoiceMenu(
                Tool.getStringArrayByVector(listMenu),
                actionList,
                120,
                UIAction.getUIActionInstance(),
                (short) 48,
                uiHandler);
    }

    // 执行仓库刷新菜单选中事件.
    public static void doStorageRefreshMenuSelect(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) return;
        switch (eventType) {
            case 38: {
            	processEquipTextAction(uiHandler, GameText.getText(82));
                break;
            }
            case 11194: {
            	doStorageRefresh(uiHandler);
                break;
            }
        }
    }

    // 执行仓库刷新.
    public static boolean doStorageRefresh(UIHandler uiHandler) {

        if (uiHandler == null) return false;

        Player player = null;
        byte storageType = 0;

        player = GameWorld.myPlayer;

        if (player == null) return false;
        if (player.bag == null) return false;
        // The storage type sent to the server comes from the sub type: 4 gives 2, 6 gives 3, and
        // any other value gives 1.
        storageType = 1;
        short subType = uiHandler.getSubType();

        if (subType == 4) {
            storageType = 2;
        }
        if (subType == 6) {
            storageType = 3;
        }
        
        // Normal storage is cleared before the request is sent, so it stays empty if the request
        // fails or is refused.
        player.bag.clearStorageItem();
        Message m = new Message(12026);
        m.putByte(storageType);
        if (MsgHandler.waitForRequest(m)) {
            Message msg = MsgHandler.getReceiveMsg();
            if (msg == null) return false;
            // A status byte of 0 means success. Any other value is followed by a message string,
            // which is shown to the player.
            if (msg.getByte() == 0) {
                
                if (subType == 4) {
                    player.bag.clearVipStorageItem();
                }
                if (subType == 6) {
                    player.bag.clearHightVipStorageItem();
                }
                // The item count is read as a single byte, and that many item records follow it.
                short num = msg.getByte();
                Vector itemList = new Vector();
                for (int i = 0; i < num; i++) {
                    Item item = Item.fromBytes(msg);
                    itemList.addElement(item);
                }
                // The received items are loaded, then the equipment set bonuses are worked out
                // again from everything in the bag, and only then is the view redrawn.
                player.bag.initBagItem(itemList);
                GameWorld.doGetItemSuit(player.getBagAllEquip());
                UIHandler.updateDataToStorageUI(uiHandler, false);
                return true;
            } else {
                UIHandler.alertMessage(msg.getString());
            }
        }
        return false;
    }

    // 处理线路列表界面层动作.
    private void processServerListLayer(UIHandler uiHandler, int layerAction) {
        if (uiHandler == null) return;

        // 选服返回.
        if (layerAction == 1) {
            GameWorld.changeStage(5);
            return;
        } else if (layerAction == 35) {
            // 按普通事件处理.
			layerAction = 0;
        }

        GWindow eventWin = null;

        // 线路窗口. 
        ServerInfo sInfo = null;
        eventWin = uiHandler.getGWindowByEventType(21402);
        if (eventWin != null && eventWin.focusWidget != null) {
            sInfo = (ServerInfo) eventWin.focusWidget.getObj();
        }

        // 常用服务器列表.
        ServerInfo serverInfo = null;
        GWindow usuallyWin = uiHandler.getGWindowByEventType(21411);
        if (usuallyWin != null && usuallyWin.focusWidget != null) {
            serverInfo = (ServerInfo) usuallyWin.focusWidget.getObj();
        }

        // 推荐服务器列表.
        ServerInfo commend = null;
        GWindow commendWin = uiHandler.getGWindowByEventType(21412);
        if (commendWin != null && commendWin.focusWidget != null) {
            commend = (ServerInfo) commendWin.focusWidget.getObj();
        }

        // eventType defaults to 0, which matches no case, so other layer actions do nothing.
        int eventType = 0;
        if (layerAction == 0) {
            GWidget g = uiHandler.getActionGWidget();
            if (g == null) return;
            eventType = g.getEventType();
        }
        switch (eventType) {
            case 21403: {
                // A server area with one line connects straight to that line. Otherwise clicking
                // the area toggles it as the expanded entry on the window, and the list is
                // redrawn.
                if (sInfo.isSingleLineArea()) {
                    if (this.doPlayerListMsg(uiHandler, (ServerInfo) sInfo.getLineList().elementAt(0), true)) {
                        uiHandler.close();
                    }
                } else {
                    // Clicking the area that is already expanded collapses it.
                    if (!sInfo.equal(eventWin.getObj())) {
                        eventWin.setObj(sInfo);
                    } else {
                        eventWin.setObj(null);
                    }
                    UIHandler.updateDataToServerListUI(uiHandler, false);
                }
                break;
            }
            case 21407: {
                if (this.doPlayerListMsg(uiHandler, sInfo, true)) {
                    uiHandler.close();
                }
                break;
            }
            case 21410: {
                // The last used server entry is connected to directly, without using the list
                // selection.
                if (this.doPlayerListMsg(uiHandler, ServerInfo.getLastServerInfo(), true)) {
                    uiHandler.close();
                }
                break;
            }
            case 21414: {
                if (serverInfo.isSingleLineArea()) {
                    if (this.doPlayerListMsg(uiHandler, (ServerInfo) serverInfo.getLineList().elementAt(0), true)) {
                        uiHandler.close();
                    }
                } else {
                    serverInfo.doSelectLineMenu();
                }
                break;
            }
            case 21415: {
                if (commend.isSingleLineArea()) {
                    if (this.doPlayerListMsg(uiHandler, (ServerInfo) commend.getLineList().elementAt(0), true)) {
                        uiHandler.close();
                    }
                } else {
                    commend.doSelectLineMenu();
                }
                break;
            }
        }
    }

    // 处理成就界面层动作.
    private void processAchieveListLayer(UIHandler uiHandler, int layerAction) {
        if (uiHandler == null) return;
        UIObject uiObject = (UIObject) uiHandler.getObj();
        if (uiObject == null) return;
        Achieve achieve = uiObject.getAchieve();
        if (achieve == null) return;
        GWindow eventWin = null;
        // 成就列表获取窗口对象. 
        eventWin = uiHandler.getGWindowByEventType(9201);
        if (eventWin == null) return;
        Achieve a = (Achieve) eventWin.focusWidget.getObj();

        if (layerAction == 1) {
            // 管理界面成就更新.
            if (uiObject.intValue2 == 1) {
                Achieve.doAchieveManageMsg(achieve);
                UIHandler.updateDataToAchieveManageUI(uiHandler.getParent());
            }
            uiHandler.close();
            return;
        }

        int eventType = -1;
        if (layerAction == 0) {
            GWidget g = uiHandler.getActionGWidget();
            if (g == null) return;
            eventType = g.getEventType();
            // Page buttons are consumed first. Event types 9207 to 9209 only reload the list, and
            // everything else goes to the achievement handler with the focused entry.
            if (!uiObject.doUpAndDownPageEvent(eventType)) {
                switch (eventType) {
                    case 9207:
                    case 9208:
                    case 9209: {
                        UIHandler.updateDataToAchieveListUI(uiHandler, null, true);
                        break;
                    }
                    default: {
                        // 成就事件.
                        Achieve.doEventAchieveList(eventType, a, uiHandler);
                        break;
                    }
                }
            }
        }
    }

    // 处理成就管理界面层动作.
    private void processAchieveManageLayer(UIHandler uiHandler, int layerAction) {
        if (uiHandler == null) return;
        UIObject uiObject = (UIObject) uiHandler.getObj();
        if (uiObject == null) return;
        Achieve achieve = uiObject.getAchieve();
        if (achieve == null) return;

        GWindow eventWin = null;

        // 成就管理窗口. 
        eventWin = uiHandler.getGWindowByEventType(9103);
        if (eventWin == null) return;

        // Action 114 copies the player's current title into the achievement data before the screen
        // is redrawn.
        if (layerAction == 114) {
            achieve.setNowTitle(GameWorld.myPlayer.getTitle());
            UIHandler.updateDataToAchieveManageUI(uiHandler);
            return;
        }

        int eventType = -1;
        if (layerAction == 0) {
            GWidget g = uiHandler.getActionGWidget();
            if (g == null) return;
            eventType = g.getEventType();
        }
        switch (eventType) {
            case 9101:
            case 9102: {
                achieve.doAchieveChangeTitle(uiHandler);
                break;
            }
            case 9107: {
                // In the management window the focused widget holds an Integer with the category,
                // which is set before the achievement list opens.
                Integer aByte = (Integer) eventWin.focusWidget.getObj();
                achieve.setBigType(aByte);
                UIHandler.createAchieveListUI(achieve, uiHandler);
                break;
            }
        }
    }

    // 处理押镖列表界面层动作.
    private void processEscortRobLayer(UIHandler uiHandler, int layerAction) {
        if (uiHandler == null) return;
        UIObject uiObject = (UIObject) uiHandler.getObj();
        if (uiObject == null) return;

        GWindow eventWin = null;

        // 押镖列表获取窗口对象. 
        eventWin = uiHandler.getGWindowByEventType(8901);
        if (eventWin == null || eventWin.focusWidget == null) return;
        Escort escort = (Escort) eventWin.focusWidget.getObj();

        int eventType = -1;
        if (layerAction == 0) {
            GWidget g = uiHandler.getActionGWidget();
            if (g == null) return;
            eventType = g.getEventType();
            // Page buttons are consumed first; every other event goes to the escort handler with
            // the focused entry, which may be null.
            if (!uiObject.doUpAndDownPageEvent(eventType)) {
                Escort.doEventEscortRobList(eventType, escort);
            }
        }
    }

}
