package com.hz.ui;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.MessageFrame;
import com.hz.core.PlayerCard;
import com.hz.core.ShopItem;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Screen-building helpers for the shop and search windows. Each handler keeps its widgets in a
 * table keyed by Integer event type, and that key is how these methods look up and borrow widgets.
 */
public class UIHandler {
    private Object obj;
    private Hashtable vmGWidgets;

    public static void updateDataToKeyGoodSearchUI(UIHandler handler) {
        try {
            if (handler == null){
                return;
            }
            GWindow gWindow = (GWindow)handler.getGWindowByEventType(15001);
            if (gWindow == null){
                return;
            }
            if (gWindow.focusWidget == null){
                gWindow.setFirstFocus();
            }
            String textItem[] = { "Chọn", "Phẩm chất", "Lv", "Loại", "Kết hợp tên" };
            for (int i = 0; i < gWindow.getChildNum(); i++) {
                GContainer gChild = (GContainer)gWindow.getJavaChild(i);
                if (gChild == null){
                    continue;
                }
                Object obj = gChild.getObj();
                int eventType = gChild.getEventType();
                GLabel label = (GLabel)gChild.getJavaChild(0);
                if (label != null) {
                    // Captions go by child position. Any child after the fifth gets an empty
                    // caption.
                    label.setText(i < textItem.length ? textItem[i] : "");
                }
                GLabel valLabel = (GLabel)gChild.getJavaChild(1);
                if (valLabel == null){
                    continue;
                }
                String valText = "";
                switch (eventType) {
                case 15003: // grade
                    if (obj == null){
                        // Grade 3 is only the first-show default. Storing it on the widget keeps
                        // the user's later choice across refreshes.
                        obj = new Byte((byte)3);
                        gChild.setObj(obj);
                    }
                    byte grade = ((Byte)obj).byteValue();
                    valLabel.setLabelColor(Define.getGradeColor(grade));
                    valText = Define.getGradeString(grade,false);
                    break;
                case 15004: // level range, defaults to the player's level bracket
                    if (obj == null){
                        int level = GameWorld.myPlayer.getLevel();
                        // This rounds up to a bracket of ten levels. Level 25 gives 2 + 1 = 3,
                        // level 20 gives 2, and level 0 gives 0. The result is stored on the
                        // widget, so the player's level only sets the default the first time.
                        obj = new Byte((byte)((level/10 + (level%10>0?1:0))));
                        gChild.setObj(obj);
                    }
                    valText = Define.getGoodsLevelText(((Byte)obj).byteValue());
                    break;
                case 15005: // goods type
                    if (obj == null){
                        obj = new Byte((byte)0);
                        gChild.setObj(obj);
                    }
                    valText = Define.getGoodsTypeText(((Byte)obj).byteValue());
                    break;
                case 15006: // name
                    if (obj == null){
                        obj = new String("");
                        gChild.setObj(obj);
                    }
                    valText = (String)obj;
                    break;
                default:
                    break;
                }
                valLabel.setText(valText);
            }
        } catch (Exception e) {
        }
    }
    public static void updateDataToKeyGoodNewSearchUI(UIHandler handler) {
        try {
            if (handler == null){
                return;
            }
            UIObject uiObj = (UIObject)handler.getObj();
            if (uiObj == null){
                return;
            }
            GLabel attrLabel1 = (GLabel)handler.getGWidgetByEventType(15005);
            if (attrLabel1 != null) {
                if (attrLabel1.getObj() == null){
                    attrLabel1.setObj(new Byte((byte)0));
                }
                attrLabel1.setText(Define.getGoodsTypeText(((Byte)attrLabel1.getObj()).byteValue()));
            }
            GLabel attrLabel2 = (GLabel)handler.getGWidgetByEventType(15003);
            if (attrLabel2 != null) {
                if (attrLabel2.getObj() == null){
                    attrLabel2.setObj(new Byte((byte)3));
                }
                byte grade = ((Byte)attrLabel2.getObj()).byteValue();
                attrLabel2.setLabelColor(Define.getGradeColor(grade));
                attrLabel2.setText(Define.getGradeString(grade,false));
            }
            GLabel attrLabel3 = (GLabel)handler.getGWidgetByEventType(15004);
            if (attrLabel3 != null) {
                if (attrLabel3.getObj() == null){
                    attrLabel3.setObj(new Byte((byte)0));
                }
                attrLabel3.setText(Define.getGoodsLevelText(((Byte)attrLabel3.getObj()).byteValue()));
            }
            GLabel attrLabel4 = (GLabel)handler.getGWidgetByEventType(15006);
            if (attrLabel4 != null) {
                if (attrLabel4.getObj() == null){
                    attrLabel4.setObj(new String(""));
                }
                attrLabel4.setText(attrLabel4.getObj().toString());
            }
            // The search criteria are read from the labels only after every label has its default.
            // Otherwise the lookup would meet null objects.
            uiObj.object = ShopItem.getGoodsFindDataByUI(handler, handler.isStatusFlag(1024));
            uiObj.setPageClientData(false);
            uiObj.setPageRequestUpdate(false);
            // The old query data is dropped. Because client data and request-update are both
            // turned off, the reset starts from the new criteria.
            uiObj.doResetPageData();
        } catch (Exception e) {
        }

    }
    //world shop UI=========================================================
    public static void createGoodsUI(boolean flag) {
    	// Item suit data is refreshed from the bag before the layout is built, so the screens see
    	// current equipment.
    	GameWorld.doGetItemSuit(GameWorld.myPlayer.getBagAllEquip());
    	
        int id = 68;
        if (flag){
            id = 207;
        }
        UIHandler handler = createUIFromXML(id);
        UIObject.getUIObj(handler);
        handler.setDefaultListener();
        handler.show();
        // Flag 1024 records which variant was opened. Later refreshes read it back instead of
        // taking a parameter.
        handler.setStatusFlag(flag, 1024);

        handler.getFrameContainer().addTopDraw(new MessageFrame(
                GameCanvas.SCREEN_WIDTH/3*2, 2, true));
        if (flag){
            // The flag is passed inverted, so the layout 207 variant skips the first-page reset
            // done for layout 68.
            updateDataToGoodsUI(handler, false);
        }else{
            updateDataToGoodsUI(handler, true);
        }
        addUI(handler);
    }

    public static void updateDataToGoodsUI(UIHandler handler, boolean flag) {
        try {
            if (handler == null){
                return;
            }
            GWindow gWindow = handler.getGWindowByEventType(240);
            if (gWindow == null){
                return;
            }
            // Refocusing on the stored index makes focusWidget the current tab's label. Its text
            // then picks which panels and data are shown.
            gWindow.setFocus(gWindow.focusIndex);
            GLabel label = (GLabel)gWindow.focusWidget;
            if (label == null){
                return;
            }
            String labelStr = label.getText();
            // Panels are swapped before any data is filled in, so the fills below find the widgets
            // that belong to this tab.
            delAndAddGWidgetToGoods(handler, labelStr);
            UIAction.processEquipMessageClear(handler);
            boolean selectFlag = handler.isStatusFlag(1024);
            UIObject uiObj = (UIObject)handler.getObj();
            if (uiObj == null){
                return;
            }
            GWindow listWindow = (GWindow)handler.getGWidgetByEventType(20704);
            if (labelStr.equals(GameText.getText(62))) {
                // The list size can only be known once the list window exists. The page size must
                // be set before the reset or paging uses a stale count.
                if (flag && listWindow != null && selectFlag){
                    uiObj.setPageDisplayNum(listWindow.getChildNum());
                    updateDataToGoodsBuy(handler, false, selectFlag);
                    uiObj.doResetPageData();
                }
                updateDataToGoodsBuy(handler, true, handler.isStatusFlag(1024));
            }else if(labelStr.equals(GameText.getText(113))){
                updateDataToPlayerEquipUI(handler, GameWorld.myPlayer, true);
            }else if(labelStr.equals(GameText.getText(114))){
                updateDataToGoodsPurchaseTypeWindow(handler, labelStr);
                updateDataToPlayerEquipUI(handler, GameWorld.myPlayer, true);
                if (flag && selectFlag){
                    uiObj.setOrderItem(null);
                    UIAction.processGoodsInitPage(handler, labelStr);
                }
            }else if (labelStr.equals(GameText.getText(115))) {
                updateDataToGoodsPurchaseTypeWindow(handler, labelStr);
                updateDataToGoodsPurchase(handler, true);
                if (flag && selectFlag){
                    uiObj.setOrderItem(null);
                    UIAction.processGoodsInitPage(handler, labelStr);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Every tab panel is removed first and then only the ones for the chosen tab are added back. A
     * tab text that matches none of the branches leaves the container with none of these panels.
     */
    public static void delAndAddGWidgetToGoods(UIHandler handler, String labelStr){
        GContainer container = handler.getFrameContainer();
        if(container != null){
            GLinePanel purchaseListPanel = (GLinePanel)handler.getGWidgetByEventType(6811);
            container.remove(purchaseListPanel, false);
            GLinePanel publishListPanel = (GLinePanel)handler.getGWidgetByEventType(6812);
            container.remove(publishListPanel, false);

            GLinePanel keyInfoPanel = (GLinePanel)handler.getGWidgetByEventType(39);
            if(keyInfoPanel == null){
                // borrow the missing widgets from a freshly loaded layout
                UIHandler tempUI = createUIFromXML(67);
                for(Enumeration enu=tempUI.vmGWidgets.keys();enu.hasMoreElements();){
                    Integer elem = (Integer)enu.nextElement();
                    if(handler.vmGWidgets.get(elem) == null){
                        handler.addEventGWidget((GWidget)tempUI.vmGWidgets.get(elem));
                    }
                }
            }
            container.remove(keyInfoPanel, false);
            GLinePanel buyPanel = (GLinePanel)handler.getGWidgetByEventType(44);
            GLinePanel infoPanel = (GLinePanel)handler.getGWidgetByEventType(42);
            if(buyPanel == null){
                UIHandler tempUI = createUIFromXML(2);
                for(Enumeration enu=tempUI.vmGWidgets.keys();enu.hasMoreElements();){
                    Integer elem = (Integer)enu.nextElement();
                    if(handler.vmGWidgets.get(elem) == null){
                        handler.addEventGWidget((GWidget)tempUI.vmGWidgets.get(elem));
                    }
                }
            }
            container.remove(buyPanel, false);
            container.remove(infoPanel, false);
            GLinePanel purchaseInfoPanel = (GLinePanel)handler.getGWidgetByEventType(6817);
            GLinePanel purchasePanel = (GLinePanel)handler.getGWidgetByEventType(6820);
            // Either panel missing is enough to borrow layout 70, because the purchase tabs show
            // both panels together.
            if(purchaseInfoPanel == null || purchasePanel == null){
                UIHandler tempUI = createUIFromXML(70);
                for(Enumeration enu=tempUI.vmGWidgets.keys();enu.hasMoreElements();){
                    Integer elem = (Integer)enu.nextElement();
                    if(handler.vmGWidgets.get(elem) == null){
                        handler.addEventGWidget((GWidget)tempUI.vmGWidgets.get(elem));
                    }
                }
            }
            container.remove(purchaseInfoPanel, false);
            container.remove(purchasePanel, false);
            GLinePanel suitPanel = (GLinePanel)handler.getGWidgetByEventType(6827);
            container.remove(suitPanel, false);

            if(labelStr.equals(GameText.getText(62))){
                container.add(purchaseListPanel);
            }else if(labelStr.equals(GameText.getText(119))){
            	container.add(publishListPanel);
            }else if(labelStr.equals(GameText.getText(113))){
            	container.add(keyInfoPanel);
                container.add(buyPanel);
            }else if(labelStr.equals(GameText.getText(114))){
                container.add(purchaseInfoPanel);
                container.add(buyPanel);
            }else if(labelStr.equals(GameText.getText(115))){
                container.add(purchaseInfoPanel);
                container.add(purchasePanel);
            }else if(labelStr.equals(GameText.getText(120))){
                container.add(suitPanel);
            }
            // Showing again after the swap makes the container lay out the panels that were just
            // added.
            handler.show();
        }
    }

    public static void updateDataToGoodsBuy(UIHandler handler, boolean updateShow, boolean itemSelect){
        try {
            if(handler == null){
                return;
            }
            // The search text field is read through here before the grade and level labels are
            // filled.
            getStringByGWidgetEvent(handler, 6802, true);
            byte grade = 0;
            GLabel gLabel = (GLabel)handler.getGWidgetByEventType(6804);
            if(gLabel != null){
                if (gLabel.getObj() == null){
                    gLabel.setObj(new Byte((byte)3));
                }
                grade = ((Byte)gLabel.getObj()).byteValue();
                gLabel.setLabelColor(Define.getGradeColor(grade));
                gLabel.setText(Define.getGradeString(grade,false));
            }
            gLabel = (GLabel)handler.getGWidgetByEventType(6806);
            if(gLabel != null){
                if (gLabel.getObj() == null){
                    gLabel.setObj(new Byte((byte)0));
                }
                gLabel.setText(Define.getGoodsLevelText(((Byte)gLabel.getObj()).byteValue()));
            }
            // itemSelect fills the search-result list. Without it, only the category icons are
            // refreshed, and only when updateShow is set.
            if(itemSelect){
                GLabel goodType = (GLabel)handler.getGWidgetByEventType(20701);
                if(goodType != null){
                    Byte type = new Byte((byte)0);
                    if(goodType.getObj() == null){
                        goodType.setObj(type);
                    }
                    goodType.setText(Define.getGoodsTypeText(((Byte)goodType.getObj()).byteValue()));
                }
                UIObject uiObj = (UIObject)handler.getObj();
                if (uiObj == null){
                    return;
                }
                GWindow listWindow = handler.getGWindowByEventType(20704);
                if (listWindow == null){
                    return;
                }
                // The page size follows the number of row widgets in the list window.
                uiObj.setPageDisplayNum(listWindow.getChildNum());
                uiObj.object = ShopItem.getGoodsFindDataByUI(handler, itemSelect);
                String text = GameText.getText(166);
                GLabel labelText = (GLabel)handler.getGWidgetByEventType(6802);
                if (labelText != null) {
                    // Typed search text takes the place of the default caption. The field is then
                    // cleared so the next search starts empty.
                    if (!Tool.isNullText(labelText.getText())) {
                        text = labelText.getText();
                    }
                    labelText.setText("");
                }
                labelText = (GLabel)handler.getGWidgetByEventType(20706);
                if (labelText != null) {
                    labelText.setText(text);
                }
                uiObj.setPageClientData(false);
                uiObj.setPageRequestUpdate(false);
                uiObj.doResetPageData();
            }else{
                GWindow typeWindow;
                if (updateShow && (typeWindow = handler.getGWindowByEventType(6801)) != null){
                    typeWindow.setFocus(typeWindow.focusIndex);
                    int childnum = typeWindow.getChildNum();
                    for (int i=0; i<childnum; i++){
                        GIcon typeIcon = (GIcon)typeWindow.getJavaChild(i);
                        if (typeIcon == null){
                            continue;
                        }
                        // Type values start at 1, so the first icon carries type 1, while the icon
                        // table lookup still uses the 0-based position i.
                        int typeIndex = i + 1;
                        typeIcon.setObj(new Byte((byte)typeIndex));
                        typeIcon.setText(Define.getGoodsTypeText(typeIndex));
                        // A negative grade is clamped to 0 for the icon.
                        typeIcon.setIconIndex(Define.getGoodsIcon(i), grade < 0 ? 0 : (int)grade);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
    
    public static void updateDataToGoodsPurchase(UIHandler handler, boolean itemSelect){
        try {
            if(handler == null){
                return;
            }
            GWindow window = handler.getGWindowByEventType(6825);
            if (window == null){
                return;
            }
            if (itemSelect){
                int childnum = window.getChildNum();
                for (int i=0; i<childnum; i++){
                    ShopItem tempItem = null;
                    // There can be more row widgets than shop entries. Extra rows get a null item,
                    // the empty-slot text and icon -1, so no earlier item's data is left on them.
                    if (!Tool.isArrayIndexOutOfBounds(i, GameWorld.shopList)){
                        tempItem = (ShopItem)GameWorld.shopList.elementAt(i);
                    }
                    GLinePanel linePanel = (GLinePanel)window.getJavaChild(i);
                    if (linePanel == null){
                        continue;
                    }
                    linePanel.setObj(tempItem);
                    GLabel tempLabel = (GLabel)linePanel.getJavaChildByEvent(6809);
                    if (tempLabel != null){
                        tempLabel.setText(tempItem != null ? tempItem.name : "Không có vật phẩm");
                    }
                    GIcon tempIcon = (GIcon)linePanel.getJavaChildByEvent(6810);
                    if(tempIcon != null){
                        tempIcon.setIconIndex(tempItem != null ? (int)tempItem.bagIcon : -1,
                                tempItem != null ? (int)tempItem.grade : -1);
                    }
                }
               // A focused row is needed below, because the details come from the focused row's
               // item.
               if (window.focusWidget == null){
                   window.setFocus(window.focusIndex);
               }
               GWindow tempWin = handler.getGWindowByEventType(6826);
               if (tempWin != null){
                   GLabel labelText = (GLabel)tempWin.getJavaChild(0);
                   labelText.setText(GameText.getText(123));
                   labelText = (GLabel)tempWin.getJavaChild(1);
                   labelText.setText(GameText.getText(124));
               }
            }
            // Any exception here is caught below, and the detail labels then keep their earlier
            // text.
            ShopItem item = (ShopItem)window.focusWidget.getObj();
            GLabel itemData = (GLabel)handler.getGWidgetByEventType(6821);
            if (itemData != null){
                // This is shown as purchased count over total quantity, for example 3/10.
                itemData.setText(item != null ? (item.goodPurchaseCount + "/" + item.quantity) : "");
            }
            itemData = (GLabel)handler.getGWidgetByEventType(6822);
            if (itemData != null){
                // expireTime is treated as minutes when it is formatted.
                itemData.setText(item != null ? Utilities.getTimeStrByMin((int)item.expireTime, true) : "");
            }
            itemData = (GLabel)handler.getGWidgetByEventType(6823);
            if (itemData != null){
                itemData.setText(item != null ? ""+item.money1 : "");
            }
            itemData = (GLabel)handler.getGWidgetByEventType(6824);
            if (itemData != null){
                itemData.setText(item != null ? ""+item.money3 : "");
            }
        } catch (Exception e) {
        }
    }

    public static void updateDataToPurchaseList(UIHandler handler){
        try {
            if(handler == null){
                return;
            }
            UIObject uiObj = (UIObject)handler.getObj();
            if (uiObj == null){
                return;
            }
            GLabel goodType = (GLabel)handler.getGWidgetByEventType(20702);
            // The list is only rebuilt once a purchase type has been chosen. doResetPageData still
            // runs either way.
            if (goodType != null && goodType.getObj() != null){
                goodType.setText(Define.getPurchaseTypeText(((Byte)goodType.getObj()).byteValue()));
                // The first element of the returned array is used as the page list. Client data is
                // on, so paging comes from this list and no request is sent.
                uiObj.setPageObjList((Vector)ShopItem.doGoodsPurchaseTypeListMsg(((Byte)goodType.getObj()).byteValue())[0]);
                uiObj.setPageClientData(true);
                uiObj.setPageRequestUpdate(false);
            }
            uiObj.doResetPageData();
        } catch (Exception e) {
        }
    }
    
    public static void updateDataToPublishList(UIHandler handler){
        try {
            if(handler == null){
                return;
            }
            UIObject uiObj = (UIObject)handler.getObj();
            if (uiObj == null){
                return;
            }
            // The selected order is cleared before the type check, so it is dropped even when no
            // type label exists.
            uiObj.setOrderItem(null);
            GLabel goodType = (GLabel)handler.getGWidgetByEventType(20703);
            if (goodType == null){
                return;
            }
            if (goodType != null && goodType.getObj() != null){
                goodType.setText(Define.getPurchaseTypeText(((Byte)goodType.getObj()).byteValue()));
                // The chosen purchase type and the fixed 114 are handed to the page reset through
                // these fields.
                uiObj.intValue1 = ((Byte)goodType.getObj()).byteValue();
                uiObj.intValue2 = 114;
                uiObj.doResetPageData();
            }
        } catch (Exception e) {
        }
    }

    public static void updateDataToGoodsPurchaseTypeWindow(UIHandler handler, String labelStr){
        try {
            if(handler == null){
                return;
            }
            UIObject uiObj = (UIObject)handler.getObj();
            if (uiObj == null){
                return;
            }
            // Switching tabs clears the selected order so the new tab does not act on the last
            // one.
            uiObj.setOrderItem(null);
            GWindow window = handler.getGWindowByEventType(6818);
            if (window == null){ 
                return;
            }
          
            window.setFocus(window.focusIndex);
            int childnum = window.getChildNum();
            for (int i=0; i<childnum; i++){
                GLinePanel linePanel = (GLinePanel)window.getJavaChild(i);
                if (linePanel == null){
                    continue;
                }
                int typeIndex = i + 1;
                // Each row stores the purchase type code for its 1-based position, and the
                // handlers read that code when the row is chosen.
                linePanel.setObj(new Byte(Define.getPurchaseType(typeIndex)));
                GLabel tempLabel = (GLabel)linePanel.getJavaChildByEvent(6809);
                if (tempLabel != null){
                    tempLabel.setText(Define.getPurchaseTypeText(typeIndex));
                }
                GIcon tempIcon = (GIcon)linePanel.getJavaChildByEvent(6810);
                if(tempIcon != null){
                    tempIcon.setIconIndex(Define.getPurchaseIcon(i), 0);
                }
            }
            GLabel labelText = (GLabel)handler.getGWidgetByEventType(6819);
            if (labelText != null) {
                // The caption follows the tab. Any other tab text leaves the label as it was.
                if (labelStr.equals(GameText.getText(114))){
                    labelText.setText("Xem đơn hàng");
                }else if (labelStr.equals(GameText.getText(115))){
                    labelText.setText("Thu mua");
                }
            }
        } catch (Exception e) {
        }
    }

    public static void createWorldGridMenu() {
        UIHandler handler = createUIFromXML(212);
        handler.setDefaultListener();
        handler.show();
        addUI(handler);
    }
    public static void createCreateCardUI() {
        Player player = GameWorld.myPlayer;
        if (player == null){
            return;
        }
        UIHandler handler = createUIFromXML(155);
        // The card is built from the player before the UI object is linked, so the photo update
        // below can read both.
        PlayerCard playerCard = PlayerCard.doGetPlayerCard(player);
        UIObject uiObj = UIObject.getUIObj(handler);
        uiObj.setPlayerCard(playerCard);
        uiObj.setPlayer(player);
        handler.setListener(KeyUIAction.getUIActionInstance());
        handler.show();
        PlayerInfoUIAction.updatePlayerPhotoUI(handler, player, true);
        addUI(handler);
    }
}
