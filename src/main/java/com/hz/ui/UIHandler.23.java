package com.hz.ui;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Enchant;
import com.hz.core.Item;
import com.hz.core.SpriteGuide;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GScrollBar;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.string.PixelFont;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class UIHandler {

    int dragDistance;
    GContainer dragGContainer;
    private UIHandler innerUIHandler;
    private Object obj;
    int pressX;
    int pressY;
    private GContainer uiFrame;
    short subType = -1;
    private static Vector uiList = new Vector();
    public Vector gwidetLib = new Vector();
    // Cache of raw UI file data keyed by UI type
    private static final Hashtable uiHash = new Hashtable();

    /**
     * Returns null without opening anything when player is null. On the first showing after login,
     * setting 32768 is cleared and guide 21 runs once.
     */
    public static UIHandler createWorldPlayerInfoUI(Player player, int type) {
        if (player == null) {
            return null;
        }
        UIHandler UI = createUIFromXML(3);
        UIObject.getUIObj(UI).setPlayer(player);
        UI.setListener(new PlayerInfoUIAction(player));
        UI.show();
        PlayerInfoUIAction.updateDataToPlayerInfoUI(UI, player, type, true);
        addUI(UI);
        GameWorld.setModelSetting(player, 16384, false);
        if (GameWorld.isLoginSetting(32768)) {
            GameWorld.setLoginSetting(false, 32768);
            GameWorld.setGuide(21);
            UI.setStatusFlag(true, 128);
        } 
        return UI;
    }

    public static void createPetInfoUI(MyPet pet, UIHandler parentUI) {
        createPetInfoUI(pet, parentUI, (byte) 0);
    }

    /**
     * With subtype 1, the widget of event type 31 is hidden. A null pet opens nothing.
     */
    public static void createPetInfoUI(MyPet pet, UIHandler parentUI, byte subtype) {
        if (pet != null) {
            UIHandler uiHandler = createUIFromXML(52);
            uiHandler.setListener(new PlayerInfoUIAction(pet));
            uiHandler.setParent(parentUI);
            uiHandler.setObj(pet);
            uiHandler.setSubType(subtype);
            if (subtype == 1) {
                GWidget gwidget = uiHandler.getGWidgetByEventType(31);
                if (gwidget != null) {
                    gwidget.setShow(false);
                }
            }
            PlayerInfoUIAction.updatePetOpeMenuNew(uiHandler, pet);
            PlayerInfoUIAction.updateDataToPetMerInfoUI(uiHandler, pet, -1, true);
            uiHandler.show();
            addUI(uiHandler);
        }
    }

    public static void createKeyStallUI(Player player, byte state) {
    }

    /**
     * subType selects the item source: 1 and 4 use shopList, 2 uses tempList and 3 uses
     * tempEnChantList. Any exception is swallowed and leaves the UI partly updated.
     */
    public static void updateDataToKeyStallUI(UIHandler uiHandler, boolean isInit) {
        try {
            if (uiHandler != null) {
                short subType = uiHandler.getSubType();
                UIObject uiObject = uiHandler.getUIObject();
                if (uiObject != null) {
                    Player player = uiObject.getPlayer();
                    if (player == null) {
                        return;
                    }
                    GWindow gwindow = uiHandler.getGWindowByEventType(41);
                    if (gwindow != null) {
                        Vector items = null;
                        if (subType == 1) {
                            items = GameWorld.shopList;
                        } else if (subType == 2) {
                            items = GameWorld.tempList;
                        } else if (subType == 3) {
                            items = GameWorld.tempEnChantList;
                        } else if (subType == 4) {
                            items = GameWorld.shopList;
                        }
                        int i = 0;
                        while (i < gwindow.getChildNum()) {
                            GIcon gicon = (GIcon) gwindow.getJavaChild(i);
                            if (gicon != null) {
                                Item item = null;
                                // Icons beyond the end of the list, or all icons when the list is
                                // null, are given a null item and so appear empty.
                                if (!Tool.isArrayIndexOutOfBounds(i, items)) {
                                    item = (Item) items.elementAt(i);
                                }
                                updateItemToGIcon(item, gicon, false);
                            }
                            i++;
                        }
                        
                        GLabel label = (GLabel) uiHandler.getGWidgetByEventType(6701);
                        if (label != null) {
                            if (subType == 1 || subType == 4) {
                                if (!player.isShopMode()) {
                                    label.setText("B\u00e0y b\u00e1n");
                                } else {
                                    label.setText("B\u1ea3ng");
                                }
                            } else if (subType == 2) {
                                label.setText(GameText.getText(159));
                            } else if (subType == 3) {
                                label.setText("H\u1ea5p th\u1ee5");
                            }
                        }
                        // Focus and key capture are set up only on the first fill, so later
                        // refreshes keep the current focus.
                        if (isInit) {
                            gwindow.setFirstFocus();
                            gwindow.setCatchKey(true);
                            gwindow.setKeyValue(true);
                            updateItemNameToBagUI(uiHandler, gwindow.focusWidget);
                            GLabel nu = (GLabel) uiHandler.getGWidgetByEventType(6702);
                            if (nu != null) {
                                if (subType == 1) {
                                    nu.setText("B\u00e0y b\u00e1n");
                                } else if (subType == 2) {
                                    nu.setText("Ph\u00e2n gi\u1ea3i trang b\u1ecb");
                                } else if (subType == 3) {
                                    nu.setText("Ph\u1ee5 Ma");
                                } else if (subType == 4) {
                                    nu.setText("S\u1ea1p Ph\u1ee5 Ma");
                                }
                            }
                        }
                        updateDataToMyPlayerBag(uiHandler, uiObject.getPlayer());
                    }
                }
            }
        } catch (Exception exception) {
        }
    }

    /**
     * The resolve and enchant menu entries are found by their label text and stay visible only
     * when looking at one's own equipment with that feature enabled. For another player the second
     * entry is hidden as well.
     */
    public static void createWorldEquipUI(Player otherPlayer, int focusIndex) {
        if (otherPlayer == null) {
            return;
        }
        if (otherPlayer.bag == null) {
            errorMessage("T\u00fai tr\u1ed1ng");
            return;
        }
        boolean isOther = otherPlayer != GameWorld.myPlayer;
        GameWorld.doGetItemSuit(otherPlayer.getBagAllEquip());
        UIHandler UI = createUIFromXML(2);
        UI.setDefaultListener();
        UI.show();
        addUI(UI);
        UI.setStatusFlag(false, 1024);
        GWindow wndFunction = (GWindow) UI.getGWidgetByEventType(240);
        if (wndFunction != null) {
            wndFunction.setFocus(focusIndex);
            if (!(GameWorld.isShowResolveMenu() && !isOther)) {
                int i = 0;
                while (i < wndFunction.getChildNum()) {
                    GLabel label = (GLabel) wndFunction.getJavaChild(i);
                    if (label != null && label.getText().equals(GameText.getText(159))) {
                        label.setShow(false);
                        break;
                    }
                    i++;
                }
               
            }
            if (!(Enchant.isOepn() && !isOther)) {
                int i = 0;
                while (i < wndFunction.getChildNum()) {
                    GLabel label = (GLabel) wndFunction.getJavaChild(i);
                    if (label != null && label.getText().equals("Ph\u1ee5 Ma")) {
                        label.setShow(false);
                        break;
                    }
                    i++;
                }
            }
            if (isOther) {
                GWidget desGWidget = wndFunction.getJavaChild(1);
                if (desGWidget != null) {
                    desGWidget.setShow(false);
                }
            }
        }
        // The shop list is kept only while the player is in shop mode; the temporary lists are
        // always reset before the equipment UI is filled.
        if (!otherPlayer.isShopMode()) {
            GameWorld.shopList = null;
        }
        GameWorld.tempList = null;
        GameWorld.tempEnChantList = null;
        updateDataToPlayerEquipUI(UI, otherPlayer, true);
        if (GameWorld.isLoginSetting(4096)) {
            GameWorld.setLoginSetting(false, 4096);
            GameWorld.setGuide(8);
        }
    }

    public static UIHandler createMissionUI(String name, String desc, Vector optionList, Vector actionList, Item[] items, byte type, UIObject uiObject) {
        return createMissionUI(name, desc, optionList, actionList, items, type, uiObject, null);
    }

    public static UIHandler createMissionUI(String missionName, String missDetail, Vector titles, Vector actions, Item[] rewardItems, byte type, UIObject uiObject, UIHandler parentUI) {
        // Returns null when there are neither options nor detail text, as the dialog would be
        // empty.
        if ((titles == null || titles.size() <= 0) && Tool.isNullText(missDetail)) {
            return null;
        }
        UIHandler UI = createUIFromXML(46);
        UI.setParent(parentUI);
        UI.setDefaultListener();
        UI.setSubType(type);
        UI.setObj(uiObject);
        updateDataToMissionUI(UI, missionName, missDetail, titles, actions, rewardItems);
        UI.show();
        addUI(UI);
        GameWorld.setGuide(2);
        return UI;
    }

    /**
     * This public variant empties the menu first, so a refresh does not keep the old option
     * buttons.
     */
    public static final void updateDataToMissionUI(UIHandler uiHandler, String missionName, String missDetail, Vector titles, Vector actions) {
        GWindow wndMenu = (GWindow) uiHandler.getGWidgetByEventType(6);
        if (wndMenu != null) {
            wndMenu.clear();
        }
        updateDataToMissionUI(uiHandler, missionName, missDetail, titles, actions, null);
    }

    private static final void updateDataToMissionUI(UIHandler uiHandler, String missionName, String missDetail, Vector titles, Vector actions, Item[] rewardItems) {
        try {
            GContainer missionWnd = (GContainer) uiHandler.getGWidgetByEventType(3);
            if (missionWnd != null) {
                boolean isBaiSu = uiHandler.getSubType() == 15;
                GWindow wndMenu = (GWindow) uiHandler.getGWidgetByEventType(6);
                GLabel btnStandardMenu = (GLabel) uiHandler.getGWidgetByEventType(8);
                GLabel lbTitle = (GLabel) uiHandler.getGWidgetByEventType(1);
                if (lbTitle != null) {
                    lbTitle.setText(missionName);
                }
                GGameIcon imgIcon = (GGameIcon) uiHandler.getGWidgetByEventType(2);
                if (imgIcon != null) {
                    NPC npc = null;
                    UIObject uiObject = (UIObject) uiHandler.getObj();
                    if (uiObject != null) {
                        npc = uiObject.getNpc();
                    }
                    if (npc != null) {
                        imgIcon.setSprite(GameSprite.cloneSprite(npc.getPlayerSprite()));
                    }
                    if (isBaiSu) {
                        int bgX = 0;
                        if (SpriteGuide.srpiteGuide != null && (SpriteGuide.srpiteGuide.getWidth() - imgIcon.getW()) / 2 - 10 < 0) {
                            bgX = 0;
                        }
                        imgIcon.setData(GameSprite.createSimplePngSprite(SpriteGuide.srpiteGuide), true);
                        imgIcon.setOffsetXY(bgX, 0);
                        imgIcon.setRotate(false);
                    }
                }
                GContainer topWnd = (GContainer) uiHandler.getGWidgetByEventType(4);
                GTextArea taMissionContent = (GTextArea) uiHandler.getGWidgetByEventType(5);
                if (taMissionContent != null) {
                    // With few options and no rewards, the text area takes over the menu's spare height
                    if ((rewardItems == null || rewardItems.length <= 0) && titles.size() <= 2 && btnStandardMenu != null && wndMenu != null) {
                        int delta = wndMenu.getMaxH() - (titles.size() * btnStandardMenu.getMinH());
                        if (delta > 0) {
                            taMissionContent.setMaxHeight(taMissionContent.getMaxH() + delta);
                            taMissionContent.setH(taMissionContent.getMaxH());
                        }
                    }
                    taMissionContent.setText(missDetail);
                }
                // With no detail text, the text area is collapsed to height 0 and removed.
                if (Tool.isNullText(missDetail)) {
                    taMissionContent.setMaxHeight(0);
                    taMissionContent.setH(0);
                    missionWnd.remove(taMissionContent, false);
                }
                GWindow wndMission = (GWindow) uiHandler.getGWidgetByEventType(7);
                if (rewardItems != null && rewardItems.length > 0) {
                    int i = 0;
                    while (i < wndMission.getChildNum()) {
                        GLabel lableItemReword = (GLabel) wndMission.getJavaChild(i);
                        if (lableItemReword != null && lableItemReword.getEventType() == 9) {
                            // Reward labels past the end of the rewards array are cleared and can
                            // no longer be focused.
                            if (i >= rewardItems.length) {
                                lableItemReword.setEnableFocus(0);
                                lableItemReword.setText("");
                            } else {
                                Item item = rewardItems[i];
                                if (item != null) {
                                    lableItemReword.setPowerText(item.getRewardDesc());
                                    lableItemReword.setObj(item);
                                }
                            }
                        }
                        i++;
                    }
                    wndMission.setFirstFocus();
                } else {
                    wndMission.setMaxHeight(0);
                    wndMission.setH(0);
                    missionWnd.remove(wndMission, false);
                }
                int missionContentHeight = 0;
                if (topWnd != null) {
                    missionContentHeight = 0 + topWnd.getMaxH();
                }
                if (taMissionContent != null) {
                    missionContentHeight += taMissionContent.getH();
                }
                if (wndMission != null) {
                    missionContentHeight += wndMission.getMaxH();
                }
                // With more than two options the menu gets the screen height left after the other
                // parts, minus a 30 px margin.
                if (titles.size() > 2 && btnStandardMenu != null && wndMenu != null) {
                    wndMenu.setMaxHeight((GameCanvas.SCREEN_HEIGHT - missionContentHeight) - 30);
                }
                int i = 0;
                while (i < titles.size()) {
                    // Each option holds its text in slot 0; the optional slot 1 is a count shown
                    // in brackets for sub type 15, and an icon value for all other sub types.
                    Object[] option = (Object[]) titles.elementAt(i);
                    if (option != null) {
                        GLabel btnStandardMenu2 = (GLabel) btnStandardMenu.getClone();
                        String buffer = (String) option[0];
                        if (isBaiSu && option.length > 1) {
                            int number = (Integer) option[1];
                            if (number > 0) {
                                StringBuffer buffer2 = new StringBuffer();
                                buffer2.append(buffer);
                                buffer2.append("(").append(number).append(")");
                                buffer = buffer2.toString();
                            }
                        }
                        btnStandardMenu2.setText(buffer);
                        if (option.length > 1 && !isBaiSu) {
                            btnStandardMenu2.setIconValue(((Integer) option[1]).byteValue(), 1024);
                        }
                        Object actionObj = null;
                        // Actions are matched to options by index, so actions must have at least
                        // as many entries as titles when it is not empty.
                        if (actions != null && actions.size() > 0) {
                            actionObj = actions.elementAt(i);
                        }
                        btnStandardMenu2.setObj(actionObj);
                        wndMenu.add(btnStandardMenu2);
                    }
                    i++;
                }
                wndMenu.setFirstFocus();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * A new handler is always returned, even when its frame failed to load, so callers can use it
     * without a null check.
     */
    public static UIHandler createUIFromXML(int uiType) {
        UIHandler uiHandler = new UIHandler(true);
        uiHandler.setType(uiType);
        uiHandler.uiFrame = loadUIFromXML(uiHandler, uiType);
        return uiHandler;
    }

    private static final DataInputStream getUIInputStream(int index) {
        DataInputStream dataInputStream;
        // The cache holds at most ten raw files; on reaching ten it is emptied as a whole, not
        // trimmed one entry at a time.
        if (uiHash.size() >= 10) {
            uiHash.clear();
        }
        Integer id = new Integer(index);
        byte[] data = (byte[]) uiHash.get(id);
        if (data == null) {
            // The path is built from the type number, for example type 46 loads "/ui/46.ui".
            data = Utilities.getFileByte(new StringBuffer().append("/ui/").append(index).append(".ui").toString());
            uiHash.put(id, data);
        }
        // Each call wraps the cached bytes in a fresh stream, so several UIs of the same type can
        // be parsed independently.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        dataInputStream = new DataInputStream(byteArrayInputStream);
        return dataInputStream;
    }

    private static final GContainer loadUIFromXML(UIHandler uiHandler, int uiType) {
        try {
            DataInputStream res = getUIInputStream(uiType);
            // The widget library must be parsed before the UI tree from the same stream, since
            // both read it in order.
            uiHandler.gwidetLib = XmlParse.parseGWidgetLib(uiHandler, res);
            GContainer newUi = (GContainer) XmlParse.parseUI(uiHandler, res);
            return newUi;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Lays out the frame at absolute positions and centres it; a frame larger than the screen is
     * pinned to 0 on that axis. Example: a 200 px wide frame on a 240 px screen is placed at x =
     * 20.
     */
    public void show() {
        if (uiFrame != null) {
            uiFrame.setAbs();
            uiFrame.layout();
            GContainer uiWindow = uiFrame;
            int w = uiWindow.getW();
            int h = uiWindow.getH();
            int x = 0;
            int y = 0;
            if (GameCanvas.SCREEN_WIDTH > w) {
                x = (GameCanvas.SCREEN_WIDTH - w) / 2;
            }
            if (GameCanvas.SCREEN_HEIGHT > h) {
                y = (GameCanvas.SCREEN_HEIGHT - h) / 2;
            }
            uiWindow.setPos(x, y);
        }
    }

    /**
     * The world is repainted every frame only while no open UI has frame system type 1.
     */
    private static void updateWorldPaint() {
        GameView.forcePaintWorld = true;
        for (int i = 0; i < uiList.size(); i++) {
            UIHandler handler = (UIHandler) uiList.elementAt(i);
            if (handler != null && handler.getFrameSystemType() == 1) {
                GameView.forcePaintWorld = false;
                break;
            }
        }
    }

    /**
     * Each UI added is drawn on top of those before it; getTopUI() returns the one added last.
     */
    public static void addUI(UIHandler frame) {
        if (frame != null) {
            uiList.addElement(frame);
            updateWorldPaint();
        }
    }

    /**
     * Closing the last UI also releases cached images, UI data and font data through clear().
     */
    public static void deleteUI(UIHandler frame) {
        if (frame != null) {
            uiList.removeElement(frame);
            if (uiList.isEmpty()) {
                clear();
            }
            updateWorldPaint();
        }
    }

    public static UIHandler getTopUI() {
        if (uiList.isEmpty()) {
            return null;
        }
        return (UIHandler) uiList.lastElement();
    }

    public static UIHandler getUIByType(int uiType) {
        return getUIByType(uiType, -1);
    }

    /**
     * Returns the earliest opened UI that matches; a subType of -1 matches any sub type.
     */
    public static UIHandler getUIByType(int uiType, int subType) {
        UIHandler uiHandler = null;
        if (uiList.isEmpty()) {
            return null;
        }
        int i = 0;
        while (i < uiList.size()) {
            uiHandler = (UIHandler) uiList.elementAt(i);
            if (uiHandler != null && uiHandler.getType() == uiType && (subType == -1 || subType == uiHandler.getSubType())) {
                return uiHandler;
            }
            i++;
        }
        return null;
    }

    public static void notifyUIAction(int uiType, int action) {
        UIHandler uiHandler = getUIByType(uiType);
        if (uiHandler != null) {
            uiHandler.notifyLayerAction(action);
        }
    }

    public static boolean hasUI() {
        return getTopUI() != null;
    }

    public static void closeUIByType(int uiType) {
        closeUIByType(uiType, -1);
    }

    /**
     * Walks from the top down so that removing an entry does not shift the entries still to be
     * checked. A subType of -1 matches any sub type.
     */
    public static void closeUIByType(int uiType, int subType) {
        if (!uiList.isEmpty()) {
            int i = uiList.size() - 1;
            while (i >= 0) {
                UIHandler uiHandler = (UIHandler) uiList.elementAt(i);
                if (uiHandler != null && uiHandler.getType() == uiType && (subType == -1 || subType == uiHandler.getSubType())) {
                    deleteUI(uiHandler);
                }
                i--;
            }
        }
    }

    public static void closeTopUI() {
        if (!uiList.isEmpty()) {
            deleteUI((UIHandler) uiList.lastElement());
        }
    }

    /**
     * Each UI gets its type-specific cleanup before it is removed, working from the top down.
     */
    public static void closeAllUI() {
        while (!uiList.isEmpty()) {
            UIHandler frame = (UIHandler) uiList.lastElement();
            cleanDataUI(frame);
            deleteUI(frame);
        }
    }

    /**
     * Types 14, 15 and 21 are closed directly, while types 2, 3, 54 and 67 receive layer action
     * 14; all other types need no cleanup.
     */
    public static void cleanDataUI(UIHandler uiHandler) {
        if (uiHandler != null) {
            switch (uiHandler.getType()) {
                case 14: 
                case 15: {
                    uiHandler.close();
                    break;
                }
                case 2: 
                case 3: 
                case 54: 
                case 67: {
                    uiHandler.notifyLayerAction(14);
                    break;
                }
                case 21: {
                    uiHandler.close();
                    break;
                }
            }
        }
    }

    private static void clear() {
        GameView.clearAllImage();
        GameWorld.clearUIData();
        PixelFont.clear();
        GameView.forcePaintWorld = true;
    }

    public void cycle() {
        if (uiFrame == null) {
            close();
        } else if (uiFrame.isShow()) {
            uiFrame.cycleContainer();
        }
    }

    public void draw(Graphics g) {
        if (uiFrame != null && uiFrame.isShow()) {
            uiFrame.paintContainer();
            // The inner handler is drawn over this frame only while status flag 64 is set.
            if (isStatusFlag(64) && innerUIHandler != null) {
                innerUIHandler.draw(g);
            }
        }
    }
    /**
     * Shared by all handlers, as only one pointer gesture is tracked at a time.
     */
    private static GWidget repeatedGWidget;

    /**
     * Ending a drag always clears flag 8 and drops the dragged container.
     */
    void logicReleaseDragContainer() {
        byte code = 8;
        if (isStatusFlag(code)) {
            if (dragGContainer == null) {
                setStatusFlag(false, code);
            } else {
                setStatusFlag(false, code);
                dragGContainer = null;
            }
        }
    }
    /**
     * Static for the same reason: it measures the current gesture whatever UI received it.
     */
    private static short mouseDragDistance = 0;

    private void handlerMouseRepeated() {
        if (GameCanvas.isPointerRepeatePress()) {
            int x = GameCanvas.getXFromPointer(GameCanvas.pointRepeatedFlag);
            int y = GameCanvas.getYFromPointer(GameCanvas.pointRepeatedFlag);
            if (x != -1 && y != -1) {
                // Flag 32 caches the widget hit by the first repeat event; later repeats reuse it
                // without searching the tree again.
                if (!isStatusFlag(32)) {
                    repeatedGWidget = uiFrame.searchRepeatedGWidget(x, y);
                    setStatusFlag(true, 32);
                }
                if (repeatedGWidget != null) {
                    setActionGWidget(repeatedGWidget);
                    setWindowFoucsGWidget(repeatedGWidget);
                    notifyLayerAction(0);
                }
            }
        }
    }

    private void handlerMousePressed() {
        if (uiFrame == null) {
            return;
        }
        int x = GameCanvas.getXFromPointer(GameCanvas.pointPressedFlag);
        int y = GameCanvas.getYFromPointer(GameCanvas.pointPressedFlag);
        if (x != -1 && y != -1) {
            dragGContainer = null;
            setStatusFlag(false, 4);
            GWidget gwidget = uiFrame.searchDragGWidget(x, y);
            if (gwidget != null) {
                if (gwidget instanceof GContainer) {
                    dragGContainer = (GContainer) gwidget;
                } else if (gwidget instanceof GScrollBar) {
                    dragGContainer = (GContainer) ((GScrollBar) gwidget).getParent();
                    setStatusFlag(true, 4);
                }
            }
            pressX = x;
            pressY = y;
            // Both drag distances restart at zero on every press, so the 30 px threshold is
            // measured per gesture.
            dragDistance = 0;
            mouseDragDistance = 0;
            setStatusFlag(false, 32);
            // The widget for a repeated press is looked up again, once, after each new press, as
            // flag 32 is also cleared here.
            repeatedGWidget = null;
            // Marks the press as consumed; pressX and pressY become the base for the following
            // drag steps.
            GameCanvas.pointPressedFlag = Integer.MIN_VALUE;
        }
    }

    private void handlerMouseDragged() {
        if (uiFrame == null) {
            return;
        }
        int x = GameCanvas.getXFromPointer(GameCanvas.pointDraggedFlag);
        int y = GameCanvas.getYFromPointer(GameCanvas.pointDraggedFlag);
        if (x != -1 && y != -1) {
            // deltaY is taken against the previous pointer position, so each event scrolls by the
            // step since the last one, not since the press.
            int deltaY = y - pressY;
            int dragDis = Math.abs(deltaY) + Math.abs(x - pressX);
            if (dragGContainer != null) {
                dragDistance += dragDis;
            }
            // The distance is stored in a short and wraps past 32767, but any drag that long has
            // already crossed the 30 threshold.
            mouseDragDistance = (short) (mouseDragDistance + dragDis);
            // Once the pointer has moved 30 px in total since the press, the gesture counts as a
            // drag and any pending repeated press is cancelled.
            if (mouseDragDistance >= 30) {
                GameCanvas.clearRepeatedPress();
            }
            pressX = x;
            pressY = y;
            if (dragGContainer != null) {
                GScrollBar sb = dragGContainer.getScrollBar();
                if (sb != null) {
                    // Scale the pointer movement on the scroll bar to the content scroll distance
                    int h = sb.getH() - 30;
                    // A bar of height 30 or less leaves no track, so the raw pointer delta is used
                    // unscaled and no division by zero occurs.
                    if (h > 0) {
                        int mDh = deltaY * sb.getTotalDis();
                        deltaY = mDh / h;
                    }
                }
                // A drag that started on a scroll bar moves content opposite to a drag that
                // started on the container itself, so the sign is flipped.
                if (isStatusFlag(4)) {
                    deltaY = -deltaY;
                }
                dragGContainer.pointerDrag(0, deltaY);
            }
            // Marks the drag event as consumed so the same coordinates are not handled again on
            // the next frame.
            GameCanvas.pointDraggedFlag = Integer.MIN_VALUE;
        }
    }
}
