package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Escort;
import com.hz.core.LotteryDraw;
import com.hz.core.MessageFrame;
import com.hz.core.NewEscort;
import com.hz.core.PlayerCard;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameStore;
import com.hz.main.GameText;
import com.hz.main.GameWorld;

/**
 * Static helpers that fill escort, player card, lottery draw and master list
 * windows with game data.
 */
public class UIHandler {
    private Object obj;

    /**
     * Shows up to two currency amounts (the first positive ones) with their icons.
     */
    public static void setMoneyChangeGWidget(int[] moneyAmounts, GContainer container, boolean showAllSlots) {
        if (moneyAmounts == null || container == null) {
            return;
        }
        // Both indexes start at the array ends so an all-zero array still yields valid positions;
        // an empty array makes lastIndex -1 and the read below throws.
        int firstIndex = 0;
        int lastIndex = moneyAmounts.length - 1;
        for (int index = 0; index < moneyAmounts.length; index++) {
            if (moneyAmounts[index] > 0) {
                firstIndex = index;
                break;
            }
        }
        // When no positive amount sits before the last slot, both slots resolve to the same index;
        // firstIndex is reset to 0 so the grey slot shows slot 0 and the blue slot shows the last
        // one. Example: {0,0,7} shows 0 in grey and 7 in blue.
        if (firstIndex != lastIndex) {
            // Searches past the first positive amount for the next one; if none is found,
            // lastIndex stays at the final slot, which may hold zero and then stays hidden unless
            // showAllSlots is set. Example: {5,0,0} shows 5 in grey and hides the blue slot.
            for (int index2 = firstIndex + 1; index2 < moneyAmounts.length; index2++) {
                if (moneyAmounts[index2] > 0) {
                    lastIndex = index2;
                    break;
                }
            }
        } else {
            firstIndex = 0;
        }
        // Each slot's icon index equals its array position, so the icon strip must be ordered like
        // the amount array.
        int firstAmount = moneyAmounts[firstIndex];
        int firstIcon = firstIndex;
        int secondAmount = moneyAmounts[lastIndex];
        int secondIcon = lastIndex;
        GLabel labelGrey = (GLabel) container.getJavaChildByEvent(30016);
        GIcon imageGrey = (GIcon) container.getJavaChildByEvent(30019);
        if (labelGrey != null && imageGrey != null) {
            // Zero or negative amounts hide the slot unless the caller asks for every slot to be
            // shown.
            boolean showFirst = firstAmount > 0 || showAllSlots;
            labelGrey.setShow(showFirst);
            imageGrey.setShow(showFirst);
            if (showFirst) {
                labelGrey.setText(new StringBuffer().append(firstAmount).toString());
                imageGrey.setIconIndex(firstIcon);
            }
        }
        GLabel labelBlue = (GLabel) container.getJavaChildByEvent(30017);
        GIcon imageBlue = (GIcon) container.getJavaChildByEvent(30020);
        // The grey pair is filled even when the blue pair is absent; the early return only skips
        // the second slot.
        if (labelBlue == null || imageBlue == null) {
            return;
        }
        boolean showSecond = secondAmount > 0 || showAllSlots;
        labelBlue.setShow(showSecond);
        imageBlue.setShow(showSecond);
        if (showSecond) {
            labelBlue.setText(new StringBuffer().append(secondAmount).toString());
            imageBlue.setIconIndex(secondIcon);
        }
    }

    public static void updateDataToEscortUI(boolean forceRefresh) {
        UIObject uiObject;
        Escort escort;
        GWindow escortWindow;
        try {
            UIHandler escortUI = GameWorld.gameMap.getEscortUI();
            // Every link of the chain must exist before anything is touched; the assignments
            // inside the condition keep later lines from seeing nulls.
            if (escortUI != null && (uiObject = (UIObject) escortUI.getObj()) != null && (escort = uiObject.getEscort()) != null && (escortWindow = escortUI.getGWindowByEventType(9001)) != null) {
                // Gives the window a focused child when it has none, so later focus-based lookups
                // have a widget to work with.
                if (escortWindow.focusWidget == null) {
                    escortWindow.setFirstFocus();
                }
                // Layout-dependent positions are only recomputed on a forced refresh; icon images
                // are refreshed on every call.
                if (forceRefresh) {
                    escortWindow.setXYMove(true);
                    byte[][] eventList = escort.getEventList();
                    // Negative event cells are disabled. Example: row 1, col 2 maps to child 1*4+2
                    // = 6.
                    for (int row = 0; row < eventList.length; row++) {
                        for (int col = 0; col < eventList[row].length; col++) {
                            if (eventList[row][col] < 0) {
                                // the event grid has four cells per row
                                escortWindow.getJavaChild((row * 4) + col).setUnOperate();
                            }
                        }
                    }
                    ListPlayer player = escort.getEscortModel();
                    if (player != null) {
                        // The escort needs the screen rectangle of the cell its model stands on so
                        // it can draw the model there.
                        GWidget view = escortWindow.getJavaChild(escort.getIndexNow(player));
                        escort.setAbsByGWidget(view.getAbsX(), view.getAbsY(), view.getW(), view.getH(), player);
                    }
                    ListPlayer anotherPlayer = escort.getEscortRobModel();
                    if (anotherPlayer != null) {
                        GWidget view2 = escortWindow.getJavaChild(escort.getIndexNow(anotherPlayer));
                        escort.setAbsByGWidget(view2.getAbsX(), view2.getAbsY(), view2.getW(), view2.getH(), anotherPlayer);
                    }
                    GWidget timeView = escortUI.getGWidgetByEventType(9004);
                    // The timer is drawn two pixels inside the time widget's top-left corner.
                    escort.setTimeXY(timeView.getAbsX() + 2, timeView.getAbsY() + 2);
                }
                // Every child is cast to GIcon, so the window must contain only icon cells; any
                // other type throws and the whole update stops silently.
                for (int index = 0; index < escortWindow.getChildNum(); index++) {
                    GIcon icon = (GIcon) escortWindow.getJavaChild(index);
                    if (icon != null) {
                        icon.isShow();
                        icon.setIconData(escort.getImageSet(), escort.getEventImage(index), 0, 3);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public static void updateDataToNewEscortUI(boolean forceRefresh) {
        UIObject uiObject;
        NewEscort escort;
        GWindow escortWindow;
        try {
            UIHandler escortUI = GameWorld.gameMap.getEscortUI();
            // The escort held by the UI object is cast to NewEscort; a plain Escort makes the cast
            // fail and the update is dropped by the catch.
            if (escortUI != null && (uiObject = (UIObject) escortUI.getObj()) != null && (escort = (NewEscort) uiObject.getEscort()) != null && (escortWindow = escortUI.getGWindowByEventType(9001)) != null) {
                if (escortWindow.focusWidget == null) {
                    escortWindow.setFirstFocus();
                }
                if (forceRefresh) {
                    GWidget timeView = escortUI.getGWidgetByEventType(9004);
                    if (timeView != null) {
                        escort.setTimeXY(timeView.getAbsX() + 2, timeView.getAbsY() + 2);
                    }
                }
                GIcon iconWidget = (GIcon) escortUI.getGWidgetByEventType(9002);
                if (iconWidget != null) {
                    // Row 1 of drawXY receives the icon size and row 2 receives the whole frame
                    // size.
                    escort.drawXY[1][0] = iconWidget.getW();
                    escort.drawXY[1][1] = iconWidget.getH();
                    escort.drawXY[2][0] = escortUI.getFrameContainer().getW();
                    escort.drawXY[2][1] = escortUI.getFrameContainer().getH();
                }
            }
        } catch (Exception e) {
        }
    }

    public static void createPlayerCardUI(Model caster, PlayerCard playerCard) {
        // The player card window is built from layout 94; the model and card are attached before
        // the first fill so the UI object already carries them.
        UIHandler uiHandler = createUIFromXML(94);
        uiHandler.setDefaultListener();
        UIObject uiObject = new UIObject(uiHandler);
        uiObject.setModel(caster);
        uiObject.setPlayerCard(playerCard);
        uiHandler.show();
        updateDataToPlayerCardUI(uiHandler, playerCard);
        addUI(uiHandler);
    }

    private static final void updateDataToPlayerCardUI(final UIHandler ui, PlayerCard playerCard) {
        try {
            // The screenshot hint appears only once: guide flag 4 is set and saved before it is
            // drawn, so it stays off on later openings even if the drawing fails.
            if (!GameStore.isGuideSetting(4)) {
                GameStore.setGuideSetting(true, 4);
                GameStore.saveSystem();
                GWidget widget = ui.getGWidgetByEventType(11308);
                if (widget != null) {
                    // The hint points at the horizontal centre of the widget's top edge.
                    int x = widget.getAbsX() + (widget.getW() / 2);
                    int y = widget.getAbsY();
                    MessageFrame up = new MessageFrame(1);
                    up.doUpdateGuide("Nhấn vào đây có thể lưu hình chụp ", x, y, 4);
                    ui.getFrameContainer().addTopDraw(up);
                }
            }
            GLabel nameLabel = (GLabel) ui.getGWidgetByEventType(9405);
            if (nameLabel != null) {
                nameLabel.setText(playerCard.actorname);
            }
            GLabel levelLabel = (GLabel) ui.getGWidgetByEventType(9408);
            if (levelLabel != null) {
                levelLabel.setText(Utilities.manageString(GameText.getText(177), new StringBuffer().append(playerCard.level).toString()));
            }
            GLabel jobLabel = (GLabel) ui.getGWidgetByEventType(9409);
            if (jobLabel != null) {
                jobLabel.setText(Define.getJobString(playerCard.job));
            }
            GLabel titleLabel = (GLabel) ui.getGWidgetByEventType(9412);
            if (titleLabel != null) {
                titleLabel.setText(playerCard.title);
            }
            GLabel countryLabel = (GLabel) ui.getGWidgetByEventType(9407);
            if (countryLabel != null) {
                countryLabel.setText(playerCard.countryName);
            }
            GGameIcon actorIcon = (GGameIcon) ui.getGWidgetByEventType(9403);
            if (actorIcon != null) {
                actorIcon.setSprite(playerCard.getActorSprite());
            }
            GGameIcon petIcon = (GGameIcon) ui.getGWidgetByEventType(9404);
            if (petIcon != null) {
                petIcon.setSprite(playerCard.getPetSprite());
            }
            GTextArea describeArea = (GTextArea) ui.getGWidgetByEventType(9411);
            if (describeArea != null) {
                describeArea.setText(playerCard.signature);
            }
            GTextArea detailArea = (GTextArea) ui.getGWidgetByEventType(9413);
            if (detailArea != null) {
                detailArea.setText(playerCard.getDesc());
            }
            GLabel weaponLabel = (GLabel) ui.getGWidgetByEventType(9414);
            if (weaponLabel != null) {
                weaponLabel.setText(playerCard.weaponInfoName);
            }
            GLabel achievementLabel = (GLabel) ui.getGWidgetByEventType(9415);
            if (achievementLabel != null) {
                achievementLabel.setText(playerCard.achievementName);
            }
        } catch (Exception e) {
        }
    }

    public static void createLotteryDrawUI(byte subType, int lotteryId) {
        UIHandler uiHandler = createUIFromXML(209);
        // The draw object must be attached before the tab pages are set up and the first action
        // runs, since both read the UI object.
        UIObject uiObject = UIObject.getUIObj(uiHandler);
        uiObject.setLotteryDraw(new LotteryDraw());
        uiHandler.setDefaultListener();
        uiHandler.setSubType(subType);
        uiHandler.show();
        // Layout 210 holds the history page; it is added once here and can be added again if the
        // page is later removed.
        uiHandler.addEventGWidget(createUIFromXML(210));
        GWindow tabWindow = uiHandler.getGWindowByEventType(20901);
        if (tabWindow != null) {
            tabWindow.setFirstFocus();
            GWindow lotteryWindow = uiHandler.getGWindowByEventType(20911);
            GWidget tabRadio = uiHandler.getGWidgetByEventType(20902);
            if (tabRadio != null && lotteryWindow != null) {
                uiObject.initMultiplePage(tabRadio.getEventType(), lotteryWindow.getChildNum(), 0, null);
            }
            GWindow historyWindow = uiHandler.getGWindowByEventType(21005);
            GWidget historyRadio = uiHandler.getGWidgetByEventType(20903);
            if (historyRadio != null && historyWindow != null) {
                uiObject.initMultiplePage(historyRadio.getEventType(), historyWindow.getChildNum(), 0, null);
            }
            // The first action uses whichever tab setFirstFocus chose; a null focus widget throws
            // here and the window is never registered.
            UIAction.doLotteryDraw(uiHandler, tabWindow.focusWidget.getEventType());
            addUI(uiHandler);
        }
    }

    public static void updateDataToLotteryDrawUI(UIHandler ui, boolean refreshLayout) {
        if (ui != null) {
            try {
                GContainer container = ui.getFrameContainer();
                if (refreshLayout) {
                    // Both tab pages are taken off the frame before only the selected one is put
                    // back, so at most one page is visible at a time.
                    container.remove(ui.getGWidgetByEventType(20912), false);
                    container.remove(ui.getGWidgetByEventType(21001), false);
                }
                // The first tab is the fallback when the tab window or its focus is missing.
                int tabType = 20902;
                GWindow tabWindow = ui.getGWindowByEventType(20901);
                if (tabWindow != null && tabWindow.focusWidget != null) {
                    tabType = tabWindow.focusWidget.getEventType();
                }
                if (tabWindow != null) {
                    tabWindow.setFocus(tabWindow.getJavaChildByEvent(tabType));
                }
                if (refreshLayout) {
                    GWidget pageWindow;
                    switch (tabType) {
                        case 20902:
                            pageWindow = ui.getGWidgetByEventType(20912);
                            container.add(pageWindow);
                            break;
                        case 20903:
                            pageWindow = ui.getGWidgetByEventType(21001);
                            if (pageWindow == null) {
                                // The history page is rebuilt from layout 210 if it is no longer
                                // found.
                                ui.addEventGWidget(createUIFromXML(210));
                                pageWindow = ui.getGWidgetByEventType(21001);
                            }
                            container.add(pageWindow);
                            break;
                    }
                    container.show();
                }
                switch (tabType) {
                    case 20902:
                        // The sub type tracks the active tab: 0 for the current draw and 1 for
                        // history.
                        ui.setSubType((short) 0);
                        updateDataToLotteryDrawNowUI(ui);
                        break;
                    case 20903:
                        ui.setSubType((short) 1);
                        updateDataToLotteryDrawHistoryUI(ui);
                        break;
                }
            } catch (Exception e) {
            }
        }
    }

    public static void updateDataToLotteryDrawNowUI(UIHandler ui) {
        if (ui != null) {
            try {
                GWindow root = (GWindow) ui.getGWidgetByEventType(20911);
                GLabel period;
                GLabel correctCountLabel;
                if (root != null) {
                    if (root.focusWidget == null) {
                        root.setFirstFocus();
                    }
                    UIObject uiObject = ui.getUIObject();
                    if (uiObject != null) {
                        LotteryDraw draw = uiObject.getLotteryDraw();
                        if (draw != null) {
                            period = (GLabel) ui.getGWidgetByEventType(20913);
                            if (period != null) {
                                period.setText(draw.strluckyNumber);
                            }
                            correctCountLabel = (GLabel) ui.getGWidgetByEventType(20904);
                            if (correctCountLabel != null) {
                                correctCountLabel.setText(new StringBuffer().append(draw.myResult).toString());
                            }
                            GLabel prizeLabel = (GLabel) ui.getGWidgetByEventType(20905);
                            if (prizeLabel != null) {
                                if (draw.item != null) {
                                    prizeLabel.setPowerText(draw.item.getRewardDesc());
                                } else {
                                    prizeLabel.setText("");
                                }
                            }
                            GLabel moneyLabel = (GLabel) ui.getGWidgetByEventType(20906);
                            if (moneyLabel != null) {
                                moneyLabel.setText(new StringBuffer().append(draw.rewardMoney2).toString());
                            }
                            GLabel deferredMoneyLabel = (GLabel) ui.getGWidgetByEventType(20907);
                            if (deferredMoneyLabel != null) {
                                deferredMoneyLabel.setText(new StringBuffer().append(draw.rewardMoney3).toString());
                            }
                            // Each slot container keeps its player as its object, so selecting a
                            // row finds that player; empty slots get null, a blank name and a
                            // hidden count.
                            for (int i = 0; i < root.getChildNum(); i++) {
                                GContainer container = (GContainer) root.getJavaChild(i);
                                if (container != null) {
                                    ListPlayer player = draw.getLotteryDrawPlayer(i);
                                    container.setObj(player);
                                    GLabel nameLabel = (GLabel) container.getJavaChildByEvent(20909);
                                    if (nameLabel != null) {
                                        String name = "";
                                        if (player != null) {
                                            name = player.getName();
                                        }
                                        nameLabel.setText(name);
                                    }
                                    GLabel countLabel = (GLabel) container.getJavaChildByEvent(20910);
                                    if (countLabel != null) {
                                        if (player != null) {
                                            countLabel.setShow(true);
                                        } else {
                                            countLabel.setShow(false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public static void updateDataToLotteryDrawHistoryUI(UIHandler ui) {
        if (ui != null) {
            try {
                GWindow historyWindow = (GWindow) ui.getGWidgetByEventType(21005);
                if (historyWindow != null) {
                    if (historyWindow.focusWidget == null) {
                        historyWindow.setFirstFocus();
                    }
                    UIObject uiObject = ui.getUIObject();
                    if (uiObject != null) {
                        LotteryDraw draw = uiObject.getLotteryDraw();
                        if (draw != null) {
                            // History rows follow the same rule: a missing player leaves the name
                            // and date blank.
                            for (int i = 0; i < historyWindow.getChildNum(); i++) {
                                GContainer container = (GContainer) historyWindow.getJavaChild(i);
                                if (container != null) {
                                    ListPlayer player = draw.getLotteryDrawHistoryPlayer(i);
                                    container.setObj(player);
                                    GLabel nameLabel = (GLabel) container.getJavaChildByEvent(21003);
                                    if (nameLabel != null) {
                                        String name = "";
                                        if (player != null) {
                                            name = player.getName();
                                        }
                                        nameLabel.setText(name);
                                    }
                                    GLabel dateLabel = (GLabel) container.getJavaChildByEvent(21004);
                                    if (dateLabel != null) {
                                        String date = "";
                                        if (player != null) {
                                            date = player.rewardDate;
                                        }
                                        dateLabel.setText(date);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public static void createMasterListUI() {
        UIHandler uiHandler = createUIFromXML(208);
        UIObject uiObject = UIObject.getUIObj(uiHandler);
        GWindow listWindow = uiHandler.getGWindowByEventType(20809);
        if (listWindow != null) {
            // The page size equals the number of row containers, so one page of data fills the
            // list exactly.
            uiObject.setPageDisplayNum(listWindow.getChildNum());
            uiObject.setListPlayer(new ListPlayer());
            uiObject.getPageData();
            uiHandler.show();
            uiHandler.setDefaultListener();
            // The first fill passes true, so it sets the header and status but leaves the rows
            // untouched.
            updateDataToMasterListUI(uiHandler, true);
            addUI(uiHandler);
        }
    }

    public static void updateDataToMasterListUI(UIHandler ui, boolean hasLeader) {
        ListPlayer listPlayer;
        try {
            Player player = GameWorld.myPlayer;
            if (ui != null && player != null) {
                UIObject uiObject = ui.getUIObject();
                if (uiObject != null && (listPlayer = uiObject.getListPlayer()) != null) {
                    GLabel levelLabel = (GLabel) ui.getGWidgetByEventType(11304);
                    // Below level 40 the label is replaced; at 40 or above it keeps its layout
                    // text.
                    if (levelLabel != null && player.getLevel() < 40) {
                        levelLabel.setText("Ta muốn bái sư");
                    }
                    GLabel headLabel = (GLabel) ui.getGWidgetByEventType(20801);
                    if (headLabel != null) {
                        headLabel.setText(hasLeader ? "Phái" : listPlayer.getMasterJobStr());
                    }
                    GLabel statusLabel = (GLabel) ui.getGWidgetByEventType(20803);
                    if (statusLabel != null) {
                        statusLabel.setText(listPlayer.getStatusStr());
                    }
                    GWindow listWindow = ui.getGWindowByEventType(20809);
                    if (listWindow != null) {
                        if (listWindow.focusWidget == null) {
                            listWindow.setFirstFocus();
                        }
                        // Rows are filled only when hasLeader is false.
                        if (!hasLeader) {
                            for (int i = 0; i < listWindow.getChildNum(); i++) {
                                GContainer container = (GContainer) listWindow.getJavaChild(i);
                                if (container != null) {
                                    ListPlayer player2 = listPlayer.getMasterListPlayer(i);
                                    container.setObj(player2);
                                    String playerInfo = "";
                                    if (player2 != null) {
                                        playerInfo = new StringBuffer().append(Utilities.manageString(GameText.getText(177), new StringBuffer().append(player2.getLevel()).toString())).append(Define.getJobString(player2.getJob())).toString();
                                    }
                                    GLabel nameLabel = (GLabel) container.getJavaChildByEvent(20806);
                                    GLabel vipLabel = (GLabel) container.getJavaChildByEvent(20808);
                                    if (nameLabel != null) {
                                        nameLabel.setShow(true);
                                        if (vipLabel != null) {
                                            // Both icon flags are cleared on every refresh so a
                                            // reused row does not keep the icons of its previous
                                            // player.
                                            vipLabel.setSetting(16384, false);
                                            vipLabel.setSetting(8192, false);
                                            vipLabel.setShow(false);
                                        }
                                        String displayName = "";
                                        nameLabel.setSetting(16384, false);
                                        nameLabel.setSetting(8192, false);
                                        if (player2 != null) {
                                            if (GameWorld.isVip(player2)) {
                                                nameLabel.setIconValue(player2.getVipLevel2(), 16384);
                                            }
                                            if (Tool.isBit(1, player2.flag)) {
                                                nameLabel.setIconValue2((byte) 6, 8192);
                                            }
                                            displayName = player2.getName();
                                            // When status bit 1 is clear, the name is shown in the
                                            // second label instead, which shows only the flag icon
                                            // and never the VIP icon.
                                            if (!player2.isStatusBit(1)) {
                                                nameLabel.setShow(false);
                                                if (vipLabel != null) {
                                                    vipLabel.setShow(true);
                                                    if (Tool.isBit(1, player2.flag)) {
                                                        vipLabel.setIconValue2((byte) 6, 8192);
                                                    }
                                                }
                                            }
                                        }
                                        nameLabel.setText(displayName);
                                        if (vipLabel != null) {
                                            vipLabel.setText(displayName);
                                        }
                                    }
                                    GLabel infoLabel = (GLabel) container.getJavaChildByEvent(20807);
                                    if (infoLabel != null) {
                                        // Empty rows get a blank info text.
                                        if (player2 == null) {
                                            playerInfo = "";
                                        }
                                        infoLabel.setText(playerInfo);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
