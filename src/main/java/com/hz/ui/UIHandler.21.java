package com.hz.ui;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.PetComposite;
import com.hz.core.ShopItem;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import java.util.Vector;

public class UIHandler {
    private Object obj;

    short subType = -1;

    private GWidget actionGWidget;

    public static void updateShopUI(UIHandler uih, boolean updateUI) {
        if (uih == null) return;
        try {
            short subType = uih.getSubType();
            UIObject uiObject = uih.getUIObject();
            if (uiObject == null) return;
            if (updateUI) {
                GWidget vipWidget = uih.getGWidgetByEventType(20104);
                if (vipWidget != null) vipWidget.setShow(false);
                GWidget lingshuWidget = uih.getGWidgetByEventType(20103);
                if (lingshuWidget != null) lingshuWidget.setShow(false);
                GWidget beadWidget = uih.getGWidgetByEventType(20109);
                if (beadWidget != null) beadWidget.setShow(false);
                // Only the currency widget for the current sub-type is shown again below, so all
                // four are hidden first; without this a widget from the previously viewed shop
                // would stay visible.
                GWidget srdbWidget =uih.getGWidgetByEventType(20110);
                if (srdbWidget != null) srdbWidget.setShow(false);
                GLabel tabLabel = (GLabel) uih.getGWidgetByEventType(20101);
                GLabel commandLabel = (GLabel) uih.getGWidgetByEventType(20105);
                // Sub-types 0 and 5 share labels and command, and 5 then overrides the tab title.
                // Sub-types 0, 5 and 6 send event 11183 and 4 sends 11195, while 1, 2 and 3 all
                // send 11187. Any other value leaves labels and widgets as they were hidden above.
                switch (subType) {
                    case 0:
                    case 5:
                        if (tabLabel != null) {
                            tabLabel.setText("Tiệm Hợp Thành");
                            if (5 == subType) {
                                tabLabel.setText("Shop VP Phụ Ma");
                            }
                        }
                        if (commandLabel != null) {
                            commandLabel.setText("Hợp thành");
                            uih.changeEventGWidget(commandLabel, 11183);
                        }
                        // This widget is dereferenced without a null check. If the layout lacks
                        // it, the NullPointerException is swallowed by the outer catch and the
                        // item list below is not refreshed.
                        lingshuWidget.setShow(true);
                        break;
                    case 1:
                        if (tabLabel != null) {
                            tabLabel.setText("Tiệm Điểm");
                        }
                        if (commandLabel != null) {
                            commandLabel.setText("Đổi");
                            uih.changeEventGWidget(commandLabel, 11187);
                        }
                        vipWidget.setShow(true);
                        break;
                    case 2:
                        if (tabLabel != null) {
                            tabLabel.setText("Tiệm Thi Đấu");
                        }
                        if (commandLabel != null) {
                            commandLabel.setText("Đổi");
                            uih.changeEventGWidget(commandLabel, 11187);
                        }
                        beadWidget.setShow(true);
                        break;
                    case 3:
                        if (tabLabel != null) {
                            tabLabel.setText("Tiệm Thiên Không");
                        }
                        if (commandLabel != null) {
                            commandLabel.setText("Đổi");
                            uih.changeEventGWidget(commandLabel, 11187);
                        }
                        srdbWidget.setShow(true);
                        break;
                    case 4:
                        if (tabLabel != null) {
                            tabLabel.setText("Tiệm hợp thành trân thú");
                        }
                        if (commandLabel != null) {
                            commandLabel.setText("Hợp thành");
                            uih.changeEventGWidget(commandLabel, 11195);
                        }
                        lingshuWidget.setShow(true);
                        break;
                    case 6:
                        if (tabLabel != null) {
                            tabLabel.setText("Shop Tiến Bậc");
                        }
                        if (commandLabel != null) {
                            commandLabel.setText("Tiến bậc");
                            uih.changeEventGWidget(commandLabel, 11183);
                        }
                        lingshuWidget.setShow(true);
                        break;
                    default:
                        break;
                }
            }
            // Sub-type 4 holds PetComposite entries instead of ShopItem, so it takes a separate
            // refresh path; casting its elements to ShopItem here would fail.
            if (subType != 4) {
                Vector vector = (Vector) uiObject.object;
                GWindow mainWindow = uih.getGWindowByEventType(20102);
                if (mainWindow != null) {
                    // Every child slot is written, so slots past the end of the vector get a null
                    // ShopItem and are cleared instead of keeping stale data from an earlier page.
                    for (int i = 0; i < mainWindow.getChildNum(); i++) {
                        GContainer container = (GContainer) mainWindow.getJavaChild(i);
                        if (container != null) {
                            ShopItem si = null;
                            if (!Tool.isArrayIndexOutOfBounds(i, vector)) {
                                si = (ShopItem) vector.elementAt(i);
                            }
                            container.setObj(si);
                            updateDataToItemInfo(container, si);
                        }
                    }
                    // Focus is forced before it is read on the next line. If the window has no
                    // children focusWidget can still be null, and the exception ends the refresh
                    // silently.
                    if (mainWindow.focusWidget == null) {
                        mainWindow.setFirstFocus();
                    }
                    ShopItem si = (ShopItem) mainWindow.focusWidget.getObj();
                    updateDataToItemInfo((GContainer) uih.getGWidgetByEventType(20107), si);
                    updateDataToMsgFrame(uih, mainWindow);

                    // The comparison sprite is built only for equippable items; otherwise the icon
                    // is hidden so it does not show the previous item's comparison.
                    boolean showIcon = (si != null && si.isCanEquip());
                    GGameIcon gicon = (GGameIcon) uih.getGWidgetByEventType(20111);
                    if (gicon != null) {
                        if (showIcon) {
                            gicon.setSprite(Player.getCompareSprite(GameWorld.myPlayer, si));
                        }
                        gicon.setShow(showIcon);
                    }
                    updateDataToPlayerMoney(uih, GameWorld.myPlayer);
                }
            } else {
                updateDatatoPetComposite(uih);
            }
        } catch (Exception e) {
        }
    }

    public static void updateDataToMsgFrame(UIHandler uih, GWindow shopWindow) {
        if (uih == null || shopWindow == null) return;
        if (uih.getFrameContainer() == null) return;
        Object o = uih.getFrameContainer().getJavaTopDraw(0);
        if (o == null || !(o instanceof MessageFrame)) return;
        MessageFrame f = (MessageFrame) o;
        Item item = null;
        if (shopWindow.focusWidget != null) {
            item = (Item) shopWindow.focusWidget.getObj();
        }
        // Items in the first half of the slots get a swapped view position. For example, with 8
        // slots, focus indexes 0 to 3 count as the first half.
        boolean isSwapViewPos = (shopWindow.focusIndex < (shopWindow.getChildNum() / 2));
        String msg = null;
        if (item != null) {
            msg = item.getDesc(GameWorld.myPlayer, f.getAttribute(8));
        }
        GWidget actionWidget = uih.getActionGWidget();
        // The description is shown as an alert only while the widget that raised the action has
        // event type 20108. msg may be null when nothing is focused.
        if(actionWidget!=null&&actionWidget.getEventType()==20108) UIHandler.alertMessage(msg);
    }

    /**
     * Refresh for the pet composite shop (sub-type 4). It returns early on an empty list, so stale
     * slots are left unchanged in that case.
     */
    public static void updateDatatoPetComposite(UIHandler uih) {
        if (uih == null) return;
        try {
            UIObject uiObject = (UIObject) uih.getUIObject();
            if (uiObject == null) return;
            Vector vector = (Vector) uiObject.object;
            if (vector == null || vector.size() <= 0) return;
            GWindow mainWindow = uih.getGWindowByEventType(20102);
            if (mainWindow != null) {
                GLabel tabLabel = (GLabel) uih.getGWidgetByEventType(15104);
                if (tabLabel != null) {
                }
                for (int i = 0; i < mainWindow.getChildNum(); i++) {
                    GContainer container = (GContainer) mainWindow.getJavaChild(i);
                    if (container != null) {
                        PetComposite pc = null;
                        if (!Tool.isArrayIndexOutOfBounds(i, vector)) {
                            pc = (PetComposite) vector.elementAt(i);
                        }
                        container.setObj(pc);
                        updateDataToPetCompositeInfo(container, pc);
                    }
                }
                if (mainWindow.focusWidget == null) {
                    mainWindow.setFirstFocus();
                }
                GameSprite show = null;
                // With no composite in the focused slot, the info panel and message frame are not
                // updated, and the sprite stays null so the icon below is hidden.
                if (mainWindow.focusWidget.getObj() != null) {
                    PetComposite pc = (PetComposite) mainWindow.focusWidget.getObj();
                    updateDataToPetCompositeInfo(
                            (GContainer) uih.getGWidgetByEventType(20107), pc);
                    updateDataToPetCompoisteMsgFrame(uih, mainWindow);
                    if (pc != null && pc.petcompositepet != null) {
                        show = GameSprite.createPetSpriteByIcon(pc.petcompositepet.getIcon1(), false);
                    }
                }

                GGameIcon gicon = (GGameIcon) uih.getGWidgetByEventType(20111);
                if (gicon != null) {
                    gicon.setSprite(show);
                    gicon.setShow(show != null);

                }
                updateDataToPlayerMoney(uih, GameWorld.myPlayer);
            }
        } catch (Exception e) {
        }
    }

    public static void updateDataToPetCompoisteMsgFrame(UIHandler uih, GWindow shopWindow) {
        if (uih == null || shopWindow == null) return;
        if (uih.getFrameContainer() == null) return;
        Object o = uih.getFrameContainer().getJavaTopDraw(0);
        if (o == null || !(o instanceof MessageFrame)) return;
        MessageFrame f = (MessageFrame) o;
        PetComposite item = null;
        GWidget widget = shopWindow.focusWidget;
        if (widget != null) {
            item = (PetComposite) shopWindow.focusWidget.getObj();
        }
        boolean isSwapViewPos = (shopWindow.focusIndex < (shopWindow.getChildNum() / 2));
        String msg = null;
        if (item != null) {
            // Only pc is null-checked here; a composite whose petcompositepet is null would throw,
            // and this method has no catch of its own.
            msg = item.petcompositepet.getPetCompositeDesc();
        }
        f.doUpdate(msg, widget, isSwapViewPos, 2);
        // The frame's display time is derived from the length of the description text.
        f.setDrawCount(MessageFrame.getTimeByStr(msg));
    }

    public static void updateDataToPetCompositeInfo(GContainer container, PetComposite pc) {
        if (container == null) {
            return;
        }
        GLabel petName = (GLabel) container.getJavaChildByEvent(918);
        if (petName != null) {
            // A null composite clears the name. A composite with a null petcompositepet throws
            // here, although the icon code below allows that case.
            petName.setText(pc != null ? pc.petcompositepet.getName() : "");
        }
        GIcon back_icon = (GIcon) container.getJavaChildByEvent(917);
        if (back_icon != null) {
            back_icon.setShow(true);
            if (pc != null) {
                // The second argument is the pet grade, or -1 when there is no pet; (-1, -1)
                // clears the icon.
                back_icon.setIconIndex(pc.petbackicon, pc.petcompositepet != null ? (int) pc.petcompositepet.grade : -1);
            } else {
                back_icon.setIconIndex(-1, -1);
            }
        }
        // The slot's extra icon and label are used by other shop kinds and are always hidden for
        // pet composites.
        GIcon gIcon = (GIcon) container.getJavaChildByEvent(962);
        if (gIcon != null) {
            gIcon.setShow(false);
        }
        GLabel label = (GLabel) container.getJavaChildByEvent(961);
        if (label != null) {
            label.setShow(false);
        }
    }

    public static void createShopItemUI(Vector vector, Object obj, int type) {
        boolean isShowVipLight = false;
        boolean isShowSuperQQ = false;

        if (type == 0) {
            boolean isVipShop = Define.isVipShop(GameWorld.shopID);
            if (isVipShop) {
                Player myPlayer = GameWorld.myPlayer;
                if (myPlayer == null || myPlayer.bag == null) return;
                Item itemTemp = myPlayer.bag.getItem(17);
                if (itemTemp != null) {
                    // The VIP hint shows when the player holds the item in bag slot 17 but is not
                    // an active VIP: either the VIP level is 0 or that item's expiry time has
                    // passed.
                    if (!(myPlayer.getVipLevel() > 0 && (itemTemp.expireTime - System.currentTimeMillis()) > 0)) {
                        isShowVipLight = true;
                    }
                }
            }

            if (Define.isSuperQQShop(GameWorld.shopID)) {
                isShowSuperQQ = true;
            }
        }

        // Both status flags are set before show() so the first drawn frame already reflects them.
        UIHandler uih = UIHandler.createUIFromXML(42);
        UIObject uiObject = new UIObject(uih);
        uih.setStatusFlag(isShowVipLight, 4096);
        uih.setStatusFlag(isShowSuperQQ, 32768);

        uih.setDefaultListener();
        // Narrowing through byte keeps only the low 8 bits of type. Values 0 to 127 pass
        // unchanged, while 200 would become -56.
        uih.setSubType((short) (byte) type);
        uih.show();
        uiObject.setModel((Model) obj);
        uiObject.setPageClientData(true);
        uiObject.setPageRequestUpdate(true);
        uiObject.tempObjList = vector;
        // The number of visible slots sets how many entries one page holds, so this must run
        // before the first data update below.
        GWindow mainWindow = (GWindow) uih.getGWidgetByEventType(4212);
        if (mainWindow != null) {
            uiObject.setPageDisplayNum(mainWindow.getChildNum());
            GWindow pageWindow = uih.getGWindowByEventType(240);
            if (pageWindow != null) {
                // The sub-type indexes ITEM_SHOP_TAB directly, so a sub-type with no row here
                // throws. Tab labels beyond the row's length are set to empty.
                String[] pageNames = GameText.ITEM_SHOP_TAB[uih.getSubType()];
                for (int i = 0; i < pageWindow.getChildNum(); i++) {
                    GLabel l = (GLabel) pageWindow.getJavaChild(i);
                    if (l != null) {
                        String v = "";
                        if (!Tool.isArrayIndexOutOfBounds(i, pageNames)) {
                            v = pageNames[i];
                        }
                        l.setText(v);
                    }
                }
                // The message frame is added as top-draw entry 0, which is the index the describe
                // routines above read back.
                uih.getFrameContainer().addTopDraw(new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true));
                UIHandler.updateDataToShopItemUI(uih);

                addUI(uih);

                if (type == 0) {
                    if (Define.isVipShop(GameWorld.shopID)) {
                    }
                }
            }
        }
    }

    public static void updateDataToKeyShopUI(UIHandler uih) {
        updateDataToKeyShopUI(uih, null, true);
    }

    public static void updateDataToKeyShopUI(UIHandler uih, Vector vector) {
        updateDataToKeyShopUI(uih, vector, false);
    }

    /**
     * When b is false, the given vector is written straight into the icons and the method returns.
     * When b is true, the page data is requested and the list is refreshed from that page.
     */
    private static void updateDataToKeyShopUI(UIHandler uih, Vector vector, boolean b) {
        if (uih == null) return;
        try {
            UIObject uiObject = (UIObject) uih.getObj();
            if (uiObject == null) return;
            short subType = uih.getSubType();
            // Both windows must exist; 34 acts only as a presence check before mainWindow is
            // replaced by window 4102.
            GWindow mainWindow = (GWindow) uih.getGWidgetByEventType(34);
            if (mainWindow == null) return;
            mainWindow = uih.getGWindowByEventType(4102);
            if (mainWindow == null) return;
            if (!b) {
                for (int i = 0; i < mainWindow.getChildNum(); i++) {
                    GIcon gIcon = (GIcon) mainWindow.getJavaChild(i);
                    Item si = null;
                    if (!Tool.isArrayIndexOutOfBounds(i, vector)) {
                        si = (Item) vector.elementAt(i);
                    }
                    // Slots past the end of the vector receive null so their icons are cleared.
                    UIHandler.updateItemToGIcon(si, gIcon, false);
                }
                updateDataToMyPlayerBag(uih, GameWorld.myPlayer);
                return;
            }
            if (subType == 0 || subType == 2 || subType == 1 || subType == 3) {
                uiObject.setPageClientData(true);
                uiObject.setPageRequestUpdate(true);
            }
            uiObject.getPageData();

            mainWindow.setFirstFocus();
            mainWindow.setCatchKey(true);
            mainWindow.setKeyValue(true);
            GWidget item = mainWindow.focusWidget;
            updateDataToItemMoney(uih, item != null ? (Item) item.getObj() : null);
            UIHandler.updateItemNameToBagUI(uih, item);
        } catch (Exception e) {
        }
    }

    public static void updateKeyShopView(UIHandler uih) {
        if (uih == null) return;
        try {
            MessageFrame theFrame = null;
            // The key shop view uses top-draw entry 1, not 0, so that frame must have been added
            // second.
            Object o = uih.getFrameContainer().getJavaTopDraw(1);
            if (o == null || !(o instanceof MessageFrame)) return;
            theFrame = (MessageFrame) o;

            GWindow mainWindow = uih.getGWindowByEventType(4102);
            if (mainWindow == null || !mainWindow.canCatchKey()) {
                theFrame.doClear();
                return;
            }
            GWidget item = mainWindow.focusWidget;
            if (item == null || item.getObj() == null) {
                theFrame.doClear();
                return;
            }

            Item key = (Item) item.getObj();
            // Only equipment with a positive icon id gets a comparison preview; anything else
            // clears the frame.
            if (!key.isEquipClass() || key.icon <= 0) {
                theFrame.doClear();
                return;
            }

            GameSprite show = Player.getCompareSprite(GameWorld.myPlayer, key);
            GWidget zero = mainWindow.getJavaChild(0);
            int px = zero.getAbsX();
            int py = zero.getAbsY();
            // When the focused slot is on the left half of the screen, the preview moves to the
            // right edge so it does not cover the selection.
            if (item.getAbsX() < GameCanvas.SCREEN_HALF_WIDTH) {
                px = GameCanvas.SCREEN_WIDTH;
            }
            theFrame.doUpdateKeyShopView(px, py, show);

        } catch (Exception e) {
        }
    }

    public static void updateDataToShopItemUI(UIHandler uih) {
        updateDataToShopItemUI(uih, null, true);
    }

    public static void updateDataToShopItemUI(UIHandler uih, Vector vector) {
        updateDataToShopItemUI(uih, vector, false);
    }
}
