package com.hz.ui;
import com.hz.core.CostReward;
import com.hz.core.Define;
import com.hz.core.MarryWish;
import com.hz.core.WaterPipeGame;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;

public class UIAction implements UIListener {

    public static void processCostRewardLayer(UIHandler uIHandler, int i) {
        if (uIHandler != null) {
            UIObject uIObject = uIHandler.getUIObject();
            if (uIObject != null && GameWorld.myPlayer != null) {
                CostReward costReward = uIObject.getCostReward();
                GWindow gWindowByEventType = uIHandler.getGWindowByEventType(18404);
                if (gWindowByEventType != null) {
                    // Event 18406 shows details of the focused reward, event 18410 claims it, and
                    // every other event goes to the shared menu handling.
                    switch (i) {
                        case 18406:
                            CostReward costRewardByWindow = getCostRewardByWindow(uIHandler);
                            if (costRewardByWindow != null) {
                                // Zero or negative types are currency amounts with no item. For
                                // example, a type of -2 and a count of 50 alert the label "Lá"
                                // with 50 after it. A type of 0, or below -3, gives an empty
                                // label, so only the count is shown.
                                if (costRewardByWindow.rewardtype <= 0) {
                                    String str = "";
                                    if (costRewardByWindow.rewardtype == -1) {
                                        str = "KNB";
                                    }
                                    if (costRewardByWindow.rewardtype == -2) {
                                        str = "Lá";
                                    }
                                    if (costRewardByWindow.rewardtype == -3) {
                                        str = "Bạc";
                                    }
                                    UIHandler.alertMessage(String.valueOf(str) + costRewardByWindow.count);
                                    return;
                                } else if (costRewardByWindow.rewarItem != null) {
                                    UIHandler.alertMessage(String.valueOf(PowerString.makeColorString(costRewardByWindow.rewarItem.name, Define.getGradeColor(costRewardByWindow.rewarItem.grade))) + "\n" + costRewardByWindow.rewarItem.getDesc(null));
                                    return;
                                }
                            }
                            return;
                        case 18410:
                            if (gWindowByEventType.focusWidget != null) {
                                // The focus index is looked up in the reward's own list, not in
                                // the widget object that 18406 uses.
                                CostReward vCostRewardByIndex = costReward.getVCostRewardByIndex(gWindowByEventType.focusIndex);
                                if (vCostRewardByIndex != null) {
                                    // A status of 0 on a reward that the type array still marks as
                                    // obtainable means it was already taken. Only the message is
                                    // shown.
                                    if (vCostRewardByIndex.status == 0 && costReward.getFromTypeArrayIsCanGet((byte) vCostRewardByIndex.rewardtypeid)) {
                                        UIHandler.alertMessage("Đã nhận thưởng này rồi, không thể nhận lại.");
                                    }
                                    // Only status 1 can be claimed. After a successful claim the
                                    // lists are requested again, so the window shows the new
                                    // statuses.
                                    if (vCostRewardByIndex.status == 1 && costReward.doGetReward(vCostRewardByIndex)) {
                                        CostReward.getCostRewardLists();
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        default:
                            doMenuButton(uIHandler, i);
                            return;
                    }
                }
            }
        }
    }

    public static CostReward getCostRewardByWindow(UIHandler uIHandler) {
        GWindow gWindowByEventType = uIHandler.getGWindowByEventType(18404);
        // Returns null when the window is closed, nothing is focused, or the focused widget holds
        // something other than a CostReward.
        if (gWindowByEventType == null || gWindowByEventType.focusWidget == null) {
            return null;
        }
        Object obj = gWindowByEventType.focusWidget.getObj();
        if (obj instanceof CostReward) {
            return (CostReward) obj;
        }
        return null;
    }

    public static void processwaterPipeGame(UIHandler uIHandler, int i) {
        GWidget actionGWidget;
        // Only action 0 with an action widget is forwarded, and that widget's event type becomes
        // the layer event.
        if (uIHandler != null && uIHandler.getUIObject() != null && i == 0 && (actionGWidget = uIHandler.getActionGWidget()) != null) {
            processwaterPipeGameLayer(uIHandler, actionGWidget.getEventType());
        }
    }

    /**
     * Early exits run in this order: null handler, missing UI object or player. A missing game
     * only leaves the window null; it is not a return.
     */
    public static void processwaterPipeGameLayer(UIHandler uIHandler, int i) {
        if (uIHandler != null) {
            UIObject uIObject = uIHandler.getUIObject();
            if (uIObject != null && GameWorld.myPlayer != null) {
                WaterPipeGame waterPipeGame = uIObject.getWaterPipeGame();
                int i2 = 0;
                if (waterPipeGame != null) {
                    i2 = waterPipeGame.rownum;
                }
                GWindow gWindow = null;
                // The grid window depends on the row count: 5 rows use window 18502 and 7 rows use
                // 18503. Any other count, including 0 when there is no game, leaves the window
                // null, so 18505 does nothing.
                if (i2 == 5) {
                    gWindow = uIHandler.getGWindowByEventType(18502);
                } else if (i2 == 7) {
                    gWindow = uIHandler.getGWindowByEventType(18503);
                }
                switch (i) {
                    case 18505:
                        if (gWindow != null && gWindow.focusWidget != null) {
                            int i3 = gWindow.focusIndex;
                            // A queued piece is placed only into an empty cell. Clicking a filled
                            // cell is ignored.
                            if (waterPipeGame.getVWaterPipeGameByArrayIndex(i3) == null) {
                                WaterPipeGame waterPipeGame2 = null;
                                // The queue is used front-first. Element 0 goes into the focused
                                // cell and is then removed, so each piece is placed once. An empty
                                // queue leaves the cell empty but still refreshes the UI.
                                if (waterPipeGame.vWaterPipeGame != null && waterPipeGame.vWaterPipeGame.size() > 0) {
                                    waterPipeGame2 = (WaterPipeGame) waterPipeGame.vWaterPipeGame.elementAt(0);
                                }
                                if (waterPipeGame2 != null) {
                                    waterPipeGame.setVWaterPipeGameByArrayIndex(i3, waterPipeGame2);
                                    waterPipeGame.vWaterPipeGame.removeElementAt(0);
                                }
                                // The canvas copy shares the same water array reference and pass
                                // number, so the drawn board matches the updated model.
                                if (GameCanvas.waterPipeGame != null) {
                                    GameCanvas.waterPipeGame.waterArray = waterPipeGame.waterArray;
                                    GameCanvas.waterPipeGame.nowpassnum = waterPipeGame.nowpassnum;
                                }
                                uIObject.setWaterPipeGame(waterPipeGame);
                                UIHandler.updateDatatoWaterPipeGameUI(uIHandler, false);
                                return;
                            }
                            return;
                        }
                        return;
                    default:
                        doMenuButton(uIHandler, i);
                        return;
                    case 18508:
                        if (waterPipeGame != null) {
                            waterPipeGame.doWaterPipeGameExit(true);
                            return;
                        }
                        return;
                }
            }
        }
    }

    /**
     * The row count picks the window here the same way the layer handler does. Counts other than 5
     * or 7 always return null.
     */
    public static WaterPipeGame getWaterPipeGameByWindow(UIHandler uIHandler, int i) {
        GWindow gWindow = null;
        if (i == 5) {
            gWindow = uIHandler.getGWindowByEventType(18502);
        } else if (i == 7) {
            gWindow = uIHandler.getGWindowByEventType(18503);
        }
        if (gWindow == null || gWindow.focusWidget == null) {
            return null;
        }
        Object obj = gWindow.focusWidget.getObj();
        if (obj instanceof WaterPipeGame) {
            return (WaterPipeGame) obj;
        }
        return null;
    }

    private void processMarryWishLayer(UIHandler uIHandler, int i) {
        if (uIHandler != null) {
            UIObject uIObject = (UIObject) uIHandler.getObj();
            if (uIObject != null) {
                GWindow gWindowByEventType = uIHandler.getGWindowByEventType(22301);
                if (gWindowByEventType == null || gWindowByEventType.focusWidget == null) {
                    return;
                }
                // This cast fails if the focused widget holds something other than a MarryWish.
                MarryWish marryWish = (MarryWish) gWindowByEventType.focusWidget.getObj();
                // Nothing happens unless the action is 0.
                if (i == 0) {
                    GWidget actionGWidget = uIHandler.getActionGWidget();
                    if (actionGWidget != null) {
                        int eventType = actionGWidget.getEventType();
                        // Paging events are handled by the UI object; everything else goes to the wish list
                        if (!uIObject.doUpAndDownPageEvent(eventType)) {
                            MarryWish.doEventMarrayWishList(eventType, marryWish);
                        }
                    }
                }
            }
        }
    }
}
