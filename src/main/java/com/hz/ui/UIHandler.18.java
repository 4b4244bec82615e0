package com.hz.ui;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Authentication;
import com.hz.core.Define;
import com.hz.core.LoginLotteryDraw;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameStore;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class UIHandler {

    private Object obj;

    private UIHandler innerUIHandler;

    private Hashtable vmGWidgets;

    static final int[][] SETTING_1 = {
        {10051, 10033, 10052},
        {10034, 10050},
        {10036, 10064},
        {10060, 0},
        {10065, 0},
        {10035, 10063},
        {10053, 0},
        {10054, 0},
        {10055, 0},
        {10056, 0},
        {10057, 0},
        {10066, 0}
    };
    static final int[][] SETTING_2 = {
        {10030, 10070, 10071},
        {10031, 10068, 10069},
        {10032, 10073, 10074},
        {10037, 10075, 10076},
        {10038, 10077},
        {10039, 10078},
        {10040, 10079, 10080},
    };
    static int[][] SETTING_MENU = SETTING_1;
    static String[] SETTING_EXPLAIN = UIHandler.EXPLAIN_1;

    public static void updateDataToNearPlayerUI(UIHandler ui, Vector nearPlayer, boolean init) {
        try {
            if (ui != null) {
                UIObject uiObj = (UIObject) ui.getObj();
                Player myPlayer = GameWorld.myPlayer;
                if (uiObj == null || myPlayer == null) {
                    return;
                }
                GWindow tableWindow = ui.getGWindowByEventType(7302);
                if (tableWindow == null) {
                    return;
                }
                if (tableWindow.focusWidget == null) {
                    tableWindow.setFirstFocus();
                }
                String type = GameText.getText(40);
                GWindow typeWnd = ui.getGWindowByEventType(240);
                if (typeWnd != null) {
                    if (typeWnd.focusWidget == null) {
                        typeWnd.setFirstFocus();
                    }
                    type = ((GLabel) typeWnd.focusWidget).getText();
                }

                if (!init) {
                    GLabel nearLabel = (GLabel) ui.getGWidgetByEventType(7301);
                    if (nearLabel != null) {
                        // The label's text depends on the tab: the near tab shows the type from
                        // intValue1, the team tab shows leader or member text, and it is hidden
                        // when the player has no team.
                        if (type.equals(GameText.getText(40))) {
                            nearLabel.setShow(true);
                            nearLabel.setText(Define.getNearStr(uiObj.intValue1));
                        } else if (type.equals(GameText.getText(105))) {
                            if (myPlayer.isPlayerTeam()) {
                                nearLabel.setShow(true);
                                nearLabel.setText(GameText.getText(myPlayer.isLeader() ? 19 : 17));
                            } else {
                                nearLabel.setShow(false);
                            }
                        }
                    }
                    // Every row in the window is visited even when nearPlayer is shorter; rows
                    // past its end get a null model and are drawn blank, so old entries from the
                    // previous page are cleared.
                    for (int i = 0; i < tableWindow.getChildNum(); i++) {
                        Model player = null;
                        if (!Tool.isArrayIndexOutOfBounds(i, nearPlayer)) {
                            player = (Model) nearPlayer.elementAt(i);
                        }
                        GContainer contain = (GContainer) tableWindow.getJavaChild(i);
                        contain.setObj(player);
                        if (type.equals(GameText.getText(40))) {
                            GLabel nameLabel = (GLabel) contain.getJavaChildByEvent(7303);
                            if (nameLabel != null) {
                                String nameStr = "";
                                // All three icon flags are cleared first, so a row reused for
                                // another player keeps no icon from the last one.
                                nameLabel.setSetting(8192, false);
                                nameLabel.setSetting(16384, false);
                                nameLabel.setSetting(32768, false);
                                if (player != null) {
                                    // Only one status icon is shown: the 262144 bit wins over
                                    // 65536, which wins over a VIP level above 0.
                                    if (player.isStatusBit(262144)) {
                                        nameLabel.setIconValue3((byte)0x01, 32768);
                                    } else if (player.isStatusBit(65536)) {
                                        nameLabel.setIconValue3((byte)0x00, 32768);
                                    } else if (player.getVipLevel() > 0) {
                                        nameLabel.setIconValue(player.getVipLevel2(), 16384);
                                    }
                                    if (player.isHasPhoto()) {
                                        nameLabel.setIconValue2((byte)0x06, 8192);
                                    }
                                    if (player.isShopMode()) {
                                        nameStr = player.shopName;
                                    } else {
                                        nameStr = player.getName();
                                        // A non-empty remark takes the place of the player's own
                                        // name; shop-mode players show only their shop name, with
                                        // no level or job suffix.
                                        if (!Tool.isNullText(player.getRemark())) {
                                            nameStr = player.getRemark();
                                        }
                                        nameStr = nameStr + "("
                                                + Utilities.manageString(GameText.getText(177), new StringBuffer(String.valueOf(player.getLevel())).toString())
                                                + Define.getJobString(player.getJob())
                                                + ")";
                                    }
                                }
                                nameLabel.setText(nameStr);
                            }
                            GLabel guildLabel = (GLabel) contain.getJavaChildByEvent(7305);
                            guildLabel.setText(player != null ? player.getModelString() : "");
                            GLabel locationLabel = (GLabel) contain.getJavaChildByEvent(7304);
                            if (locationLabel != null) {
                                locationLabel.setShow(player != null);
                            }
                        } else if (type.equals(GameText.getText(105))) {
                            updateDataToModelInfo(contain, player, 1);
                        }
                    }
                    // The preview sprite follows whichever row has focus; a focused empty row has
                    // a null model, so the sprite is hidden.
                    updateDataToNearPlayerSprite((Model) tableWindow.focusWidget.getObj(), ui);
                } else {
                    // On init, every row is removed from last to first so removing a child does
                    // not shift the indexes still to be visited; new rows are then cloned from a
                    // template.
                    for (int i = tableWindow.getChildNum() - 1; i >= 0; i--) {
                        tableWindow.remove(tableWindow.getJavaChild(i), false);
                    }
                    Vector listData = new Vector();

                    if (type.equals(GameText.getText(40))) {
                        listData = GameWorld.getTypeModel(uiObj.intValue1);
                        GLinePanel oneItemNear = (GLinePanel) ui.getGWidgetByEventType(7306);
                        // The near-player list gets one row per page slot, while the team list
                        // always gets four rows.
                        for (int i = 0; i < uiObj.getPageDisplayerNum(); i++) {
                            tableWindow.add(oneItemNear.getClone());
                        }
                    } else if (type.equals(GameText.getText(105))) {
                        listData = GameWorld.getTypeModel(7);
                        GLinePanel oneItemTeam = (GLinePanel) ui.getGWidgetByEventType(7307);
                        for (int i = 0; i < 4; i++) {
                            tableWindow.add(oneItemTeam.getClone());
                        }
                    }
                    // The rows must be in the window before setPageData/getPageData run, because
                    // the paging code fills them through the non-init path.
                    ui.show();
                    uiObj.setPageObjList(listData);
                    uiObj.getPageData();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when the type tab window exists, has focus, and the focused label reads
     * text 40; the team tab or a window without focus hides the sprite.
     */
    public static boolean isShowNearPlayerSprite(UIHandler ui) {
        GWindow typeWnd = ui.getGWindowByEventType(240);
        if (typeWnd != null && typeWnd.focusWidget != null) {
            if (!((GLabel) typeWnd.focusWidget).getText().equals(GameText.getText(40))) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    public static void updateDataToNearPlayerSprite(Model player, UIHandler ui) {
        try {
            if (ui != null) {
                boolean showSprite = isShowNearPlayerSprite(ui);
                GGameIcon spriteObj = (GGameIcon) ui.getGWidgetByEventType(7313);
                if (spriteObj != null) {
                    if (player != null && showSprite) {
                        spriteObj.setSprite(player.createSprite(false));
                        spriteObj.setShow(true);
                    } else {
                        spriteObj.setShow(false);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public static void updateDataToNearPlayerKeySprite(UIHandler ui) {
        try {
            if (ui != null) {
                UIHandler keyUI = ui.getInnerUIHandler();
                if (keyUI != null) {
                    GContainer keySprites = (GContainer) keyUI.getGWidgetByEventType(6501);
                    // The key sprite box is always taken out of the frame first and added back
                    // only when the focused row holds a model, so an empty row leaves it hidden.
                    keyUI.getFrameContainer().remove(keySprites, false);
                    if (keySprites != null) {
                        GWindow window = ui.getGWindowByEventType(7302);
                        if (window != null) {
                            GWidget widget = window.focusWidget;
                            Model player = (Model) widget.getObj();
                            // Example: with 8 rows, rows 4 to 7 put the box so its bottom sits 20
                            // pixels above the row's bottom; rows 0 to 3 put its top 20 pixels
                            // below the row's top.
                            if (player != null) {
                                // Place the sprite box above or below the focused row, depending on its half of the list
                                keySprites.setPos(8,
                                        window.focusIndex >= window.getChildNum() / 2
                                        ? widget.getAbsY() - keySprites.getH() + widget.getH() - 20
                                        : widget.getAbsY() + 20);
                                GGameIcon spriteObj = (GGameIcon) keySprites.getJavaChildByEvent(30000);
                                if (spriteObj != null) {
                                    if (player != null) {
                                        spriteObj.setSprite(player.createSprite(false));
                                    }
                                    spriteObj.setShow(player != null);
                                }
                                keyUI.getFrameContainer().add(keySprites);
                                keyUI.getFrameContainer().show();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public static void createSettingUI(Player parent) {
        int settingIcon;
        if (parent != null) {
            settingIcon = parent.getSetting();
        } else {
            settingIcon = GameStore.getGameSetting();
        }
        UIHandler uiTemp = createUIFromXML(88);
        UIObject uiObj = UIObject.getUIObj(uiTemp);
        uiObj.setPlayer(parent);
        uiObj.intValue1 = settingIcon;
        // Copy over the widgets of UI 108 that the settings UI does not have yet
        UIHandler uiGame = createUIFromXML(108);
        // Only event types that UI 88 lacks are taken from UI 108, so a widget UI 88 already
        // registers under the same key is never replaced.
        Enumeration enu = uiGame.vmGWidgets.keys();
        while (enu.hasMoreElements()) {
            Integer keyID = (Integer) enu.nextElement();
            if (uiTemp.vmGWidgets.get(keyID) == null) {
                uiTemp.addEventGWidget((GWidget) uiGame.vmGWidgets.get(keyID));
            }
        }
        // With no player the settings come from GameStore, and the 8806 tab widget is hidden.
        if (parent == null) {
            GWidget pokemonPacket = uiTemp.getGWidgetByEventType(8806);
            if (pokemonPacket != null) {
                pokemonPacket.setShow(false);
            }
        }
        // If the settings UI fails to fill in, an alert is shown and the UI is never added, so it
        // is never registered as open.
        if (!updateDataToSettingUI(uiTemp, true)) {
            alertMessage("Tạo UI cài đặt thất bại!!");
            return;
        }
        uiTemp.setDefaultListener();
        uiTemp.show();
        addUI(uiTemp);
    }

    public static boolean updateDataToSettingUI(UIHandler ui, boolean init) {
        try {
            if (ui == null) {
                return false;
            }
            UIObject obj = ui.getUIObject();
            if (obj == null) {
                return false;
            }
            GWindow menuWnd = ui.getGWindowByEventType(240);
            if (menuWnd == null) {
                return false;
            }
            // Re-applying the current focus index makes sure focusWidget is set before its event
            // type is read; the event type chooses which settings tab and tables are used.
            menuWnd.setFocus(menuWnd.focusIndex);
            int eventType = menuWnd.focusWidget.getEventType();
            if (init) { //update menu
                // SETTING_MENU is cleared before the tab is checked, so if the focused tab is
                // neither 8806 nor 8807 the method returns false with SETTING_MENU left null and a
                // later non-init call fails in the loop below.
                SETTING_MENU = null;
                if (eventType == 8806) {
                    SETTING_MENU = SETTING_1;
                    SETTING_EXPLAIN = EXPLAIN_1;
                } else if (eventType == 8807) {
                    SETTING_MENU = SETTING_2;
                    SETTING_EXPLAIN = EXPLAIN_2;
                } else {
                    return false;
                }
                GContainer bg = ui.getFrameContainer();
                if (bg == null) {
                    return false;
                }
                GContainer menu1 = (GContainer) ui.getGWidgetByEventType(8808);
                GContainer menu2 = (GContainer) ui.getGWidgetByEventType(8809);
                if (menu1 == null || menu2 == null) {
                    return false;
                }
                // Both menu containers are removed first and only the chosen one is added back, so
                // exactly one settings menu sits in the frame at a time.
                bg.remove(menu1, false);
                bg.remove(menu2, false);
                GContainer menu = null;
                if (eventType == 8806) {
                    menu = menu1;
                } else if (eventType == 8807) {
                    menu = menu2;
                }
                if (menu == null) {
                    return false;
                }
                bg.add(menu);
                // Absolute positions are recomputed after the frame's child list changes, so the
                // re-added menu is laid out in its new place.
                bg.setAbs();
            }
            int settingIcon = obj.intValue1;

            // Each SETTING_MENU row is one setting; for rows where isMultiple(i) holds, only the
            // first event type is read and focused, and the loop breaks before the rest of the row
            // is visited.
            for (int i = 0; i < SETTING_MENU.length; i++) {
                for (int j = 0; j < SETTING_MENU[i].length; j++) {
                    GWidget settingOption = ui.getGWidgetByEventType(SETTING_MENU[i][j]);
                    if (settingOption != null) {
                        settingOption.setFocus(getSettingIndex(settingIcon, SETTING_MENU[i][j]));
                    }
                    if (isMultiple(i)) {
                        break;
                    }
                }
            }
            GLabel settingInfo = (GLabel) ui.getGWidgetByEventType(8810);
            if (settingInfo != null) {
                settingInfo.setShow(false);
            }
            GLinePanel oneItem = (GLinePanel) ui.getGWidgetByEventType(8811);
            if (oneItem != null) {
                oneItem.setShow(false);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void createSystemSetUI() {
        UIHandler systemSetUI = createUIFromXML(87);
        systemSetUI.setDefaultListener();
        systemSetUI.show();
        // The system UI is shown before it is filled in but only added when filling succeeds.
        if (updateDataToSystemSetUI(systemSetUI, true, true)) {
            addUI(systemSetUI);
        }
    }

    /**
     * Builds two parallel vectors: the label at index i goes with the event type at index i. Items
     * already present as widgets in the UI are skipped. The settings, refresh, request-list,
     * character, lag and quit items are always added, with quit always last.
     */
    private static final void addSystemMenu(UIHandler ui, Vector menu, Vector eventTypes) {
        if (ui.getGWidgetByEventType(11244) == null) {
            menu.addElement("Nạp thẻ");
            eventTypes.addElement(new Integer(11244));
        }
        menu.addElement("Cài đặt");
        eventTypes.addElement(new Integer(11256));
        // These four entries appear only when the player's value 106 is at least 10.
        if (GameWorld.myPlayer != null && GameWorld.myPlayer.get(106) >= 10) {
            if (ui.getGWidgetByEventType(11227) == null) {
                menu.addElement("Thông báo game");
                eventTypes.addElement(new Integer(11227));
            }
            if (ui.getGWidgetByEventType(11216) == null) {
                menu.addElement("Sự kiện");
                eventTypes.addElement(new Integer(11216));
            }
            if (ui.getGWidgetByEventType(11217) == null) {
                menu.addElement("Chiến lược");
                eventTypes.addElement(new Integer(11217));
            }
            if (ui.getGWidgetByEventType(11287) == null) {
                menu.addElement("Xếp hạng");
                eventTypes.addElement(new Integer(11287));
            }
        }
        menu.addElement("Làm mới");
        eventTypes.addElement(new Integer(11232));
        menu.addElement("D. Sách yêu cầu");
        eventTypes.addElement(new Integer(11249));
        menu.addElement("Nhân vật");
        eventTypes.addElement(new Integer(11228));
        final int ev = 11230;
        menu.addElement("Thoát lag");
        eventTypes.addElement(new Integer(ev));
        if (Tool.isBit(128, GameWorld.loginSetting)) {
            menu.addElement("Code mời");
            eventTypes.addElement(new Integer(11340));
        }

        if (LoginLotteryDraw.showInMenu()) {
            menu.addElement("Login rút thưởng");
            eventTypes.addElement(new Integer(11344));
        }

        if (GameWorld.isShowisChargeActivity()) {
            menu.addElement("HĐ Nạp");
            eventTypes.addElement(new Integer(11353));
        }

        if (Authentication.isAuthenticationShow) {
            menu.addElement("Kiểm tra thông tin");
            eventTypes.addElement(new Integer(11362));
        }
        menu.addElement("Rời game");
        eventTypes.addElement(new Integer(11231));
    }

    public static boolean updateDataToSystemSetUI(UIHandler ui, boolean useData, boolean init) {
        try {
            if (ui == null) {
                return false;
            }
            if (useData) { //use data
                Vector menu = new Vector();
                Vector eventTypes = new Vector();
                addSystemMenu(ui, menu, eventTypes);
                String[] menuArr = Tool.getStringArrayByVector(menu);
                int[] eventTypesArr = Tool.getIntArrayByVector(eventTypes);
                if (menuArr == null || menuArr.length <= 0) {
                    return false;
                }
                GWidget menuObj = ui.getGWidgetByEventType(8703);
                if (menuObj == null) {
                    return false;
                }
                GLinePanel oneItem = (GLinePanel) ui.getGWidgetByEventType(8701);
                if (oneItem == null) {
                    return false;
                }
                // With init false, the checks above still run but the window is left as it is.
                if (!init) {
                    return true;
                }
                GWindow wnd = ui.getGWindowByEventType(8702);
                if (wnd != null) {
                    for (int i = 0; i < menuArr.length; i++) {
                        GLabel os = (GLabel) menuObj.getClone();
                        os.setText(menuArr[i]);
                        os.setObj(menuArr[i]);
                        wnd.add(os);
                    }
                    // The window keeps the event-type array whose order matches its label
                    // children, so the focused index gives the action to run.
                    wnd.setObj(eventTypesArr);
                    wnd.show();
                    wnd.setFirstFocus();
                } else {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void createPhotoAlbumsListUI() {
        UIHandler photoAlbumsListUI = createUIFromXML(84);
        UIObject uiObj = UIObject.getUIObj(photoAlbumsListUI);
        photoAlbumsListUI.setDefaultListener();
        photoAlbumsListUI.show();
        GWindow photoAlbumsList = photoAlbumsListUI.getGWindowByEventType(8403);
        if (photoAlbumsList != null) {
            uiObj.setPageDisplayNum(photoAlbumsList.getChildNum());
            // intValue2 starts at -1 and object at an empty string before the first request.
            uiObj.intValue1 = 0;
            uiObj.intValue2 = -1;
            uiObj.object = "";
            updateDataToPhotoAlbumsListUI(photoAlbumsListUI);
            addUI(photoAlbumsListUI);
        }
    }

    public static void updateDataToPhotoAlbumsListUI(UIHandler ui) {
        updateDataToPhotoAlbumsListUI(ui, null, true);
    }

    public static void updateDataToPhotoAlbumsListUI(UIHandler ui, Vector photoAlbumsList) {
        updateDataToPhotoAlbumsListUI(ui, photoAlbumsList, false);
    }

    /**
     * Init only requests the first page; the actual rows are filled when the data comes back
     * through the two-argument overload.
     */
    private static void updateDataToPhotoAlbumsListUI(UIHandler ui, Vector photoAlbumsList, boolean init) {
        try {
            if (ui != null) {
                UIObject obj = (UIObject) ui.getObj();
                if (obj == null) {
                    return;
                }
                if (!init) {
                    GWindow menuWnd = ui.getGWindowByEventType(8410);
                    if (menuWnd != null && menuWnd.focusWidget == null) {
                        menuWnd.setFirstFocus();
                    }
                    GLabel menu = (GLabel) ui.getGWidgetByEventType(8411);
                    if (menu != null) {
                        // intValue1 chooses the ranking caption: 3 and 4 have their own text, and
                        // any other value, including the 0 set at creation, shows the default
                        // board.
                        switch (obj.intValue1) {
                            case 3: //hot trong ngay
                                menu.setText("Hot trong ngày");
                                break;
                            case 4: //tai len moi
                                menu.setText("Tải lên mới");
                                break;
                            default: //bang hot
                                menu.setText("Bảng Hot");
                                break;
                        }
                    }
                    GWindow listWnd = ui.getGWindowByEventType(8403);
                    if (listWnd != null) {
                        if (listWnd.focusWidget == null) {
                            listWnd.setFirstFocus();
                        }
                        for (int i = 0; i < listWnd.getChildNum(); i++) {
                            Model owner = null;
                            // Slots past the end of the list get a null owner, so leftover rows
                            // from the previous page are blanked and their friend icon is hidden.
                            if (!Tool.isArrayIndexOutOfBounds(i, photoAlbumsList)) {
                                owner = (Model) photoAlbumsList.elementAt(i);
                            }
                            GContainer contain = (GContainer) listWnd.getJavaChild(i);
                            contain.setObj(owner);
                            GLabel name = (GLabel) contain.getJavaChildByEvent(8404);
                            name.setSetting(16384, false);
                            if (owner != null && owner.getVipLevel() > 0) {
                                name.setIconValue(owner.getVipLevel2(), 16384);
                            }
                            // Each row is numbered with the page-adjusted index from getIndex(i),
                            // so numbering continues across pages.
                            if (name != null) {
                                name.setText(owner != null
                                        ? obj.getIndex(i) + "、" + owner.getName()
                                        : "");
                            }
                            GLabel iconFriend = (GLabel) contain.getJavaChildByEvent(8405);
                            if (iconFriend != null) {
                                iconFriend.setShow(owner != null);
                            }
                        }
                    }
                } else {
                    obj.getPageData();
                }
            }
        } catch (Exception e) {

        }
    }

    public static void createPhotoCommentListUI(Model owner, UIHandler photoAlbumsListUI) {
        if (owner != null && photoAlbumsListUI != null) {
            UIHandler photoCommentListUI = createUIFromXML(83);
            UIObject uiObj = UIObject.getUIObj(photoCommentListUI);
            photoCommentListUI.setParent(photoAlbumsListUI);
            photoCommentListUI.setDefaultListener();
            photoCommentListUI.show();
            // Status flag 2048 is set on the comment UI before its first data request.
            photoCommentListUI.setStatusFlag(true, 2048);
            GLabel title = (GLabel) photoCommentListUI.getGWidgetByEventType(8301);
            if (title != null) {
                String s = Utilities.manageString("Bình luận của %U ", owner.getName());
                // The player's own album gets a fixed title in place of the formatted name.
                if (owner.getId() == GameWorld.getPlayerID()) {
                    s = "Bình luận của tôi";
                }
                title.setText(s);
            }
            GWindow photoAlbumsList = photoCommentListUI.getGWindowByEventType(8303);
            if (photoAlbumsList != null) {
                uiObj.setPageDisplayNum(photoAlbumsList.getChildNum());
                uiObj.setPageRequestUpdate(true);
                uiObj.setModel(owner);
                uiObj.setPhoto(photoAlbumsListUI.getUIObject().getPhoto());
                // The comment UI is only added when the first fill succeeds; otherwise an alert
                // says the album has no comments yet.
                if (!updateDataToPhotoCommentListUI(photoCommentListUI, null, true)) {
                    alertMessage("Tạm chưa có bình luận của album này!");
                } else {
                    addUI(photoCommentListUI);
                }
            }
        }
    }
}
