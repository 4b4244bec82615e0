package com.hz.ui;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Authentication;
import com.hz.core.ChargeActivity;
import com.hz.core.ColorBox;
import com.hz.core.Define;
import com.hz.core.Enchant;
import com.hz.core.GameUpGrade;
import com.hz.core.GuessGame;
import com.hz.core.Item;
import com.hz.core.NewArena;
import com.hz.core.NewArenaRank;
import com.hz.core.NewArenaReward;
import com.hz.core.Photo;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIAction implements UIListener {
  public static void processChangeActivityLayer(UIHandler ui, int eventType) {
    if (ui == null) return;
    UIObject uiObject = ui.getUIObject();
    if (uiObject == null) return;
    Player myPlayer = GameWorld.myPlayer;

    if (myPlayer == null) return;
    ChargeActivity activity = (ChargeActivity) uiObject.object;
    if (activity == null) return;

    GWindow chargeWindows = ui.getGWindowByEventType(16701);
    if (chargeWindows == null) return;
    switch (eventType) {
    case 16708:
      // The menu action runs first and the window closes after it.
      doMenuButton(11244);
      ui.close();
      break;
    case 16704:
      ChargeActivity sActivity;
      if (chargeWindows.focusWidget != null) {
        sActivity = (ChargeActivity) chargeWindows.focusWidget.getObj();
        if (sActivity != null) {
          if (sActivity.item == null) break;
          if (sActivity.status == 1) {
            // Claiming is only sent for entries with status 1. The focus index is cast to byte, so
            // it is expected to stay within 0 to 127.
            activity.doGetChargeActivityItem(ui, sActivity.item.id, (byte) chargeWindows.focusIndex);
          }
        }
      }
      break;
    case 16702:
    case 16703:
      if (chargeWindows.focusWidget != null) {
        sActivity = (ChargeActivity) chargeWindows.focusWidget.getObj();
        if (sActivity != null && sActivity.item != null) {
          // The item name is colored by its grade, then a newline, then the item description.
          UIHandler.alertMessage(PowerString.makeColorString(sActivity.item.name, Define.getGradeColor(sActivity.item.grade)) + "\n" + sActivity.item.getDesc(null));
        }
      }
      break;
    default:
      doMenuButton(ui, eventType);
    }
  }

  public static void processEnchant(UIHandler ui, int actionEventType) {
    if (ui == null) return;
    UIObject object = ui.getUIObject();
    if (object == null) return;

    GWindow enchantWindow = ui.getGWindowByEventType(20102);
    if (enchantWindow == null) return;

    // Only action type 0 is forwarded. Every other value is ignored here.
    if (actionEventType != 0) return;
    GWidget aGWidget = ui.getActionGWidget();
    if (aGWidget == null) return;
    int eventType = aGWidget.getEventType();
    // The event type comes from the widget that fired, not from the action type passed in.
    processEnchantLayer(ui, eventType);
  }

  public static void processEnchantLayer(UIHandler ui, int eventType) {
    if (ui == null) return;
    UIObject object = ui.getUIObject();
    if (object == null) return;
    Player myPlayer = GameWorld.myPlayer;
    if (myPlayer == null) return;

    Enchant enchant = object.getEnchant();
    if (enchant == null) return;

    GWindow enchantWindow = ui.getGWindowByEventType(20102);
    if (enchantWindow == null) return;

    Item item = null;
    switch (eventType) {
    case 20105:
      if (enchantWindow.focusWidget != null) {
        if (enchantWindow.focusWidget.getObj() != null) {
          item = (Item) enchantWindow.focusWidget.getObj();
        }
        // Enchanting needs both the item already placed in the enchant and the item on the focused
        // widget.
        if (item == null || enchant.item == null) return;
        Enchant.doEnchantItemUse(enchant.item, item, ui);
      }
      break;
    case 20108:
      UIHandler.updateDatatoEnchantUI(ui);
      break;
    default:
      doMenuButton(ui, eventType);
      break;
    }
  }

  public static void processCopy(UIHandler ui, int actionEventType) {
    if (ui == null) return;
    UIObject object = ui.getUIObject();
    if (object == null) return;

    GWindow copyWindow = ui.getGWindowByEventType(11901);
    if (copyWindow == null) return;

    if (actionEventType != 0) return;
    GWidget aGWidget = ui.getActionGWidget();
    if (aGWidget == null) return;
    int eventType = aGWidget.getEventType();
    processCopyLayer(ui, eventType);
  }

  public static void processCopyLayer(UIHandler ui, int eventType) {
    if (ui == null) return;
    UIObject object = ui.getUIObject();
    if (object == null) return;
    Player myPlayer = GameWorld.myPlayer;
    if (myPlayer == null) return;

    GameUpGrade copy = getGameUpGradeByWindow(ui);

    switch (eventType) {
    case 11902:
      UIHandler.updateDataToGameUpGradeUIInfo(ui, copy);
      break;
    case 11903: {// 副本说明
      if (copy != null) {
        Vector<String> vBtns = new Vector<String>();
        // The enter-map button is offered only when the copy has a map. The close button is always
        // added last.
        if (copy.mapid > 0) {
          vBtns.addElement(GameText.getText(157));
        }
        vBtns.addElement(GameText.getText(4));
        UIHandler.createAreaMessageWin(copy.desc, Tool.getStringArrayByVector(vBtns), copy, getUIActionInstance(), (byte) 52, ui);
      }
    }
      break;
    case 11912: // 进副本
      // Entering needs a map id above zero and a status of 0. Any other status leaves the click
      // with no effect.
      if (copy != null && copy.mapid > 0 && copy.status == 0) {
        GameUpGrade.doGameUpgradeJumpMap(copy.id, copy.stonenum);
      }
      break;
    default:
      break;
    }
  }

  public static void processColorBox(UIHandler ui, int actionEventType) {
    if (ui == null) return;
    UIObject object = ui.getUIObject();
    if (object == null) return;

    GWindow cBoxWindow = ui.getGWindowByEventType(17103);
    if (cBoxWindow == null) return;
    if (actionEventType != 0) return;
    GWidget aGWidget = ui.getActionGWidget();
    if (aGWidget == null) return;
    int eventType = aGWidget.getEventType();
    processColorBoxLayer(ui, eventType);
  }

  public static void processColorBoxLayer(UIHandler ui, int eventType) {
    if (ui == null) return;
    UIObject object = ui.getUIObject();
    if (object == null) return;
    Player myPlayer = GameWorld.myPlayer;
    if (myPlayer == null) return;

    ColorBox cBox = ((ColorBox) object.object);

    GWindow cBoxWindow = ui.getGWindowByEventType(17103);
    if (cBoxWindow == null) return;
    UIHandler eqUI = UIHandler.getUIByType(2);
    boolean closeUI = false;
    switch (eventType) {
    case 17109: // 领取
      if (cBox != null && cBox.item != null) {
        if (cBox.thatDay < cBox.maxDay) {
          boolean noGetOldCBox = false;
          String sallDesc = "";
          String itemDesc = "";
          if (cBox.vColorBox != null) {
            ColorBox coldCBox = null;
            // lastElement and firstElement throw when their vector is empty. Only null is checked,
            // so an empty vColorBox or vItemsData stops this handler with an exception.
            coldCBox = (ColorBox) cBox.vColorBox.lastElement();
            if (coldCBox != null && coldCBox.vItemsData != null) {
              Item cItem = (Item) coldCBox.vItemsData.firstElement();
              if (cItem != null) {
                sallDesc = PowerString.makeColorString(cItem.name, Define.getGradeColor(cItem.grade));
              }
            }
            // Only the first entry with isCanGet set is used. itemDesc names its first item, and
            // the loop stops there.
            for (int i = 0; i < cBox.vColorBox.size(); i++) {
              coldCBox = (ColorBox) (cBox.vColorBox.elementAt(i));
              if (coldCBox != null && coldCBox.isCanGet) {
                // Unlike the lastElement lookup above, vItemsData is not checked for null here. A
                // claimable entry without item data throws before noGetOldCBox is set.
                Item cItem = (Item) coldCBox.vItemsData.firstElement();
                if (cItem != null) {
                  itemDesc = PowerString.makeColorString(cItem.name, Define.getGradeColor(cItem.grade));
                }
                noGetOldCBox = true;
                break;
              }
            }
          }
          // This is the default text, used when no older box can be claimed. When one can, it is
          // replaced by a confirmation that fills in the current day count and the claimable item.
          String txt = "S\u1ed1 ng\u00e0y hi\u1ec7n t\u1ea1i kh\u00f4ng h\u1ee3p y\u00eau c\u1ea7u nh\u1eadn th\u01b0\u1edfng.";
          if (noGetOldCBox) {
            txt = Utilities.manageString("X\u00e1c nh\u1eadn m\u1edf th\u01b0\u1edfng t\u00edch l\u0169y %U ng\u00e0y, %U kh\u00f4ng?\n ", new String[] { String.valueOf(cBox.thatDay), itemDesc });
          }
          // The three %U slots take the day message, maxDay and the colored name of the first item
          // in the last box, in that order.
          String showMsg = Utilities.manageString("T\u00edch l\u0169y \u0111\u0103ng nh\u1eadp %U /cFF0000 %U ng\u00e0y/p nh\u1eadn \u201c%U\u201d!".toString(), new String[] { txt, String.valueOf(cBox.maxDay), sallDesc });
          int result = UIHandler.waitForTwiceSureUI(GameText.getText(15), showMsg, 3);
          // closeUI is already false here, so the confirmation result changes nothing; the item
          // use below runs whether or not the player confirms.
          if (result != 10) closeUI = false;
        }
        // This runs for every click that has a box item, including the branch where thatDay has
        // reached maxDay. The window closes only when the item use succeeds.
        if (GameWorld.doWorldUseItemAction(myPlayer, cBox.item, true)) {
          if (eqUI != null) UIHandler.updateDataToPlayerEquipUI(eqUI, myPlayer, false);
          closeUI = true;
        }
        if (closeUI) ui.close();
      }
      break;
    case 17105: // Tooltip
    case 17104: // 列表选择
      if (cBoxWindow.focusWidget != null) {
        // The focused widget is cast to GLinePanel without a type check, so the window's children
        // are expected to be line panels.
        GLinePanel focusPanel = (GLinePanel) cBoxWindow.focusWidget;
        if (focusPanel != null) {
          ColorBox focusCbox = (ColorBox) focusPanel.getObj();
          if (focusCbox != null && focusCbox.vItemsData != null) {
            Item cItem = (Item) focusCbox.vItemsData.elementAt(0);
            if (cItem != null) {
              String cName_quantity = "";
              cName_quantity = cItem.name + " X " + cItem.quantity;
              cName_quantity = PowerString.makeColorString(cName_quantity, Define.getGradeColor(cItem.grade)) + "\n";
              UIHandler.alertMessage(cName_quantity + cItem.getDesc(null));
            }
          }
        }

        // Each row's highlight icon is lit only for the focused index, so exactly one row shows as
        // selected.
        for (int i = 0; i < cBoxWindow.getChildNum(); i++) {
          focusPanel = (GLinePanel) cBoxWindow.getJavaChild(i);
          if (focusPanel == null) continue;
          GIcon lightIcon2 = (GIcon) focusPanel.getJavaChildByEvent(17105);
          if (lightIcon2 != null) {
            lightIcon2.setFocus(i == cBoxWindow.focusIndex);
          }
        }
      }
      break;
    case 17110: // VIP贴身管家回收功能
      if (cBox != null && cBox.item != null) {
        if (GameWorld.doVIPSellEquipAction(myPlayer, cBox.item)) {
          // Event 50 is sent so the equipment UI refreshes after the sale, and then this window
          // closes.
          if (eqUI != null) eqUI.notifyLayerAction(50);
          ui.close();
        }
      }
      break;
    }
  }

  public static void processNewArena(UIHandler ui, int actionEventType) {
    if (ui == null) return;
    UIObject object = ui.getUIObject();
    if (object == null) return;

    GWindow newArena = ui.getGWindowByEventType(17307);
    if (newArena == null) return;
    if (actionEventType != 0) return;
    GWidget aGWidget = ui.getActionGWidget();
    if (aGWidget == null) return;
    int eventType = aGWidget.getEventType();
    processNewArenaLayer(ui, eventType);
  }

  public static void processNewArenaLayer(UIHandler ui, int eventType) {
    if (ui == null) return;
    UIObject object = ui.getUIObject();
    if (object == null) return;
    Player myPlayer = GameWorld.myPlayer;
    if (myPlayer == null) return;
    NewArena newArena = object.getNewArena();

    GWindow newArena0 = ui.getGWindowByEventType(17307);
    if (newArena0 == null) return;
    switch (eventType) {
    case 17316: // 退出
      NewArena.doExit();
      break;
    case 17314: // 挑战
      if (newArena != null) {
        // The cost is read from the UI object's arena, even though the opponent passed along comes
        // from the focused row.
        short needdiamond = newArena.firstCost;
        if (!newArena.isInCool()) {// 不在cd中
          // The target is the focused row of the arena window, not the UI object's arena.
          // getNewArenaByWindow returns null when nothing is focused or the row holds another
          // type.
          NewArena.doChallenge(getNewArenaByWindow(ui), needdiamond);
        }
        else {
          UIHandler.alertMessage("Trong CD, kh\u00f4ng th\u1ec3 thao t\u00e1c khi\u00eau chi\u1ebfn!");
        }
      }
      break;
    case 17315:// 刷新
      NewArena.doRefresh(ui);
      break;
    case 17323:// 英雄主动出战状态
      NewArena.doSeeState();
      break;
    case 17322:// 查看力量
      // newArena comes from the UI object and is not null-checked on this path, unlike the
      // challenge case. A missing arena throws here.
      UIHandler.alertMessage("L\u1ef1c Chi\u1ebfn: " + newArena.fightValue + "\n" + "H\u1ea1ng: " + newArena.rank + "\n\u0110i\u1ec3m:" + newArena.score);
      break;
    case 17320:
    case 17317: // 购买挑战次数
      NewArena.doAddSurplus(ui);
      break;
    case 17302:
    case 17319:// 解除冷却
      NewArena.doClearInterval(ui);
      break;
    case 17305: // 保存调整
      NewArena.doSaveAdjust();
      break;
    case 17306: // 查看排行榜
      NewArenaRank.doGetRankSearchType();
      break;

    default:
      doMenuButton(ui, eventType);
    }
  }

  /**
   * Returns the arena on the focused row, or null when the window, the focus or the object type
   * does not match.
   */
  public static NewArena getNewArenaByWindow(UIHandler ui) {
    GWindow newArena = ui.getGWindowByEventType(17307);
    if (newArena != null && newArena.focusWidget != null) {
      Object obj = newArena.focusWidget.getObj();
      if (obj instanceof NewArena) {
        NewArena copy = (NewArena) obj;
        return copy;
      }
    }
    return null;
  }

  public static void processNewArenaRank(UIHandler ui, int actionEventType) {
    if (ui == null) return;
    UIObject object = ui.getUIObject();
    if (object == null) return;

    GWindow newArenaRank = ui.getGWindowByEventType(17502);
    if (newArenaRank == null) return;
    if (actionEventType != 0) return;
    GWidget aGWidget = ui.getActionGWidget();
    if (aGWidget == null) return;
    int eventType = aGWidget.getEventType();
    processNewArenaRankLayer(ui, eventType);
  }

  public static void processNewArenaRankLayer(UIHandler ui, int eventType) {
    if (ui == null) return;
    UIObject object = ui.getUIObject();
    if (object == null) return;
    Player myPlayer = GameWorld.myPlayer;
    if (myPlayer == null) return;
    NewArenaRank newArenaRank = object.getNewArenaRank();

    GWindow windowByEventType = ui.getGWindowByEventType(17502);
    if (windowByEventType == null) return;
    switch (eventType) {
    case 17507:// 我的排行
      NewArenaRank.doSeeMyRank();
      break;
    case 17508: // 积分奖励
      NewArenaReward.checkScoreReward(ui);
      break;
    case 17510:// 选择排行榜状态
      GWidget widgetByEventType = ui.getGWidgetByEventType(17510);
      NewArenaRank.doNewArenaSelectType(ui, newArenaRank, widgetByEventType);
      break;
    default:
      doMenuButton(ui, eventType);
    }
  }

  public static void processNewArenaReward(UIHandler ui, int actionEventType) {
    if (ui == null) return;
    UIObject object = ui.getUIObject();
    if (object == null) return;

    GWindow newArenaReward = ui.getGWindowByEventType(17602);
    if (newArenaReward == null) return;
    if (actionEventType != 0) return;
    GWidget aGWidget = ui.getActionGWidget();
    if (aGWidget == null) return;
    int eventType = aGWidget.getEventType();
    processNewArenaRewardLayer(ui, eventType);
  }

  public static void processNewArenaRewardLayer(UIHandler ui, int eventType) {
    if (ui == null) return;
    UIObject object = ui.getUIObject();
    if (object == null) return;
    Player myPlayer = GameWorld.myPlayer;
    if (myPlayer == null) return;

    GWindow newArenaReward = ui.getGWindowByEventType(17602);
    if (newArenaReward == null) return;
    switch (eventType) {
    case 17606:// 领取 积分奖励
      // The reward comes from the focused row. The claim is then given the focused widget as well.
      NewArenaReward focusReward = getNewArenaRewardByWindow(ui);
      if (focusReward != null) {
        focusReward.doGetScoreReward(ui, newArenaReward.focusWidget);
      }
      break;
    case 17607:// 显示 tips
      GLinePanel gIPanel = (GLinePanel) newArenaReward.focusWidget;
      if (gIPanel != null) {
        GLabel gLabel = (GLabel) gIPanel.getJavaChildByEvent(17607);
        if (gLabel != null) {
          Item labelItem = (Item) gLabel.getObj();
          if (labelItem != null) {
            UIHandler.alertMessage(PowerString.makeColorString(labelItem.name, Define.getGradeColor(labelItem.grade)) + "\n" + labelItem.getDesc(null));
          }
        }
      }
      break;
    default:
      doMenuButton(ui, eventType);
    }
  }

  /**
   * Returns the reward on the focused row, or null under the same conditions as the arena lookup.
   */
  public static NewArenaReward getNewArenaRewardByWindow(UIHandler ui) {
    GWindow newArenaReward = ui.getGWindowByEventType(17602);
    if (newArenaReward != null && newArenaReward.focusWidget != null) {
      Object obj = newArenaReward.focusWidget.getObj();
      if (obj instanceof NewArenaReward) {
        NewArenaReward copy = (NewArenaReward) obj;
        return copy;
      }
    }
    return null;
  }

  public static void processIdentify(UIHandler uiHandler, int actionEventType) {
    if (uiHandler == null) return;

    // Event 36 only refreshes the identify UI. It runs before the UI object check, so it works
    // even without one.
    if (actionEventType == 36) {
      // 更新刷新
      UIHandler.updateDataToIdentifyUI(uiHandler);
      return;
    }
    UIObject object = uiHandler.getUIObject();
    if (object == null) return;

    if (actionEventType != 0) return;
    GWidget aGWidget = uiHandler.getActionGWidget();
    if (aGWidget == null) return;
    int eventType = aGWidget.getEventType();
    processIdentifyLayer(uiHandler, eventType);
  }

  public static void processIdentifyLayer(UIHandler uiHandler, int eventType) {
    if (uiHandler == null) return;
    UIObject object = uiHandler.getUIObject();
    if (object == null) return;

    Authentication aHtm = (Authentication) object.object;
    switch (eventType) {
    case 17403:
    case 17404: // 身份证号
      if (aHtm != null) {
        Message message = GameForm.waitForGameForm(GameForm.createIdentifyForm(aHtm));
        if (message != null) {
          // The two strings are read in the order the form writes them: card number first, then
          // date.
          aHtm.cardNum = message.getString();
          aHtm.cardDate = message.getString();
          UIHandler.updateDataToIdentifyUI(uiHandler);
        }
      }
      break;
    case 17407:
      KeyUIAction.gotoIdentifySelectType(uiHandler, uiHandler.getGWidgetByEventType(17407));
      break;
    case 3304: // 扫描
      Photo.enterCamera((byte) 0x01);
      break;
    default:
      // Unmatched events go to the menu handler with a null UI, unlike the other layers, which
      // pass their own UI.
      doMenuButton(null, eventType, null);
      break;
    }
  }

  public static void processGuessGame(UIHandler ui, int actionEventType) {
    if (ui == null) return;
    UIObject object = ui.getUIObject();
    if (object == null) return;

    if (actionEventType != 0) return;
    GWidget aGWidget = ui.getActionGWidget();
    if (aGWidget == null) return;
    int eventType = aGWidget.getEventType();
    processGuessGameLayer(ui, eventType);
  }

  public static void processGuessGameLayer(UIHandler ui, int eventType) {

    if (ui == null) return;
    UIObject object = ui.getUIObject();
    if (object == null) return;
    Player myPlayer = GameWorld.myPlayer;
    if (myPlayer == null) return;
    GuessGame guessGameValue = object.getGuessGame();

    GWindow guessGame0 = ui.getGWindowByEventType(18302);
    if (guessGame0 == null) return;
    switch (eventType) {
    case 18306:
      // Edits are refused when there is no active game, when it has ended, or while its result
      // window is open.
      if (GameCanvas.guessGame == null || GameCanvas.guessGame.isGameOver || GameCanvas.guessGame.isshowwindow) {
        return;
      }
      guessGame0 = ui.getGWindowByEventType(18303);
      if (guessGame0 == null) return;
      // guessGameValue comes from the UI object and is not null-checked. The guard above only
      // covers GameCanvas.guessGame.
      GuessGame guessGameindex = guessGameValue.getGuessFromViewByIndex(guessGameValue.nowindex);
      if (guessGameindex == null) return;
      GuessGame guessGameValue1 = guessGameindex.getGuessFromVByIndex(guessGame0.focusIndex);
      if (guessGameValue1 == null) return;// 判断是否有vguess
      // -1 marks an empty slot. Resetting both indices clears the focused answer slot so the next
      // add can fill it.
      guessGameValue1.iconindexsel = -1;// 重置
      guessGameValue1.iconcolorindexsel = -1;// 重置
      // The canvas copy and the UI object both point to the same game before the redraw, so later
      // guards read the updated state.
      GameCanvas.guessGame = guessGameValue;
      // 重绘ui
      object.setGuessGame(guessGameValue);
      UIHandler.updateDatatoGuessGame(ui, false);
      break;
    case 18307:// 添加
      if (GameCanvas.guessGame == null || GameCanvas.guessGame.isGameOver || GameCanvas.guessGame.isshowwindow) {
        return;
      }
      guessGame0 = ui.getGWindowByEventType(18304);
      if (guessGame0 == null) return;
      GuessGame guessGameByWindow = getGuessGameByWindow(ui, 3);
      if (guessGameByWindow == null) return;
      guessGameindex = guessGameValue.getGuessFromViewByIndex(guessGameValue.nowindex);
      if (guessGameindex == null) return;
      // 添加到选项
      if (guessGameindex.vGuessGame.size() <= 0) return;
      for (int i = 0; i < guessGameindex.vGuessGame.size(); i++) {
        GuessGame guessGameValue2 = (GuessGame) guessGameindex.vGuessGame.elementAt(i);
        if (guessGameValue2 == null) continue;
        // Only the first empty slot takes the picked icon and color. Once all slots are filled,
        // adding does nothing.
        if (guessGameValue2.isSelectNull()) {// 判断是否是未选择iconindex
          guessGameValue2.iconindexsel = guessGameByWindow.iconindex;// 保存值
          guessGameValue2.iconcolorindexsel = guessGameByWindow.iconcolorindex;
          // 保存值
          GameCanvas.guessGame = guessGameValue;
          // 重绘ui
          object.setGuessGame(guessGameValue);
          UIHandler.updateDatatoGuessGame(ui, false);
          break;
        }
      }
      break;
    case 18308:// 显示答案 答案所有的都要有值才能显示
    {
      GWindow guessWindow = ui.getGWindowByEventType(18303);
      // isFinish starts as true. If the answer window is missing, the result is shown without any
      // check.
      boolean isFinish = true;
      if (guessWindow != null) {
        // guessGameindex can be null here and is not checked before use in the loop, unlike in the
        // other cases.
        guessGameindex = guessGameValue.getGuessFromViewByIndex(guessGameValue.nowindex);
        // The loop runs over the window's child count, not the slot vector. Indices with no slot
        // are skipped, and a slot missing either the icon or the color blocks the result.
        for (int i = 0; i < guessWindow.getChildNum(); i++) {
          GuessGame guessGameValue2 = (GuessGame) guessGameindex.getGuessFromVByIndex(i);
          if (guessGameValue2 == null) continue;
          if (guessGameValue2.iconindexsel == -1 || guessGameValue2.iconcolorindexsel == -1) {
            isFinish = false;
          }
        }
      }
      if (isFinish) {
        // This uses the canvas game, not guessGameValue. It relies on the two having been made the
        // same by the add and reset cases.
        GameCanvas.guessGame.doShowResult(true);
      }
      else {
        UIHandler.alertMessage("Ch\u01b0a ch\u1ecdn \u0111\u1ee7 icon!");
      }
      break;
    }
    case 18305:
      break;
    case 18310:// 取消 游戏结束
      // 游戏结束
      guessGameValue.doGuessGameFinish(false, true);
      break;

    default:
      doMenuButton(ui, eventType);
    }
  }

  public static GuessGame getGuessGameByWindow(UIHandler ui, int type) {
    int windowType = 18302;
    // Type 2 selects the answer window and type 3 the icon picker. Any other value falls back to
    // the main window.
    if (2 == type) {
      windowType = 18303;
    }
    else if (3 == type) {
      windowType = 18304;
    }
    GWindow guessGame = ui.getGWindowByEventType(windowType);
    if (guessGame != null && guessGame.focusWidget != null) {
      Object obj = guessGame.focusWidget.getObj();
      if (obj instanceof GuessGame) {
        GuessGame copy = (GuessGame) obj;
        return copy;
      }
    }
    return null;
  }

  public static void processCostReward(UIHandler ui, int actionEventType) {
    if (ui == null) return;
    UIObject object = ui.getUIObject();
    if (object == null) return;
    if (actionEventType != 0) return;
    GWidget aGWidget = ui.getActionGWidget();
    if (aGWidget == null) return;
    int eventType = aGWidget.getEventType();
    processCostRewardLayer(ui, eventType);
  }

}
