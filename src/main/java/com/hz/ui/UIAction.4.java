package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.core.Country;
import com.hz.core.Enchant;
import com.hz.core.GuideManager;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.MountGuide;
import com.hz.core.PetGuide;
import com.hz.core.PlayerBag;
import com.hz.core.PlayerTurnMonster;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.core.SpriteGuide;
import com.hz.core.UseByOneKey;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import java.util.Vector;

/**
 * Handles the equipment screen and its per-item popup menu. Each menu entry is told apart by the
 * event type set on its label, and most actions close the popup only when the matching request
 * reports success.
 */
public class UIAction implements UIListener {

   public static final void doPlayerListUIMsg() {
      MsgHandler.loadingText = "Tải nhân vật...";
      Message msg = MsgHandler.createPLayerListMsg();
      if(MsgHandler.waitForRequest(msg)) {
         GameWorld.changeStage(6);
      }
   }

   public void processEquipPopLayer(UIHandler currHandler, int tag) {
      UIHandler parentHandler = currHandler.getParent();
      if(parentHandler != null) {
         UIObject parentUI = parentHandler.getUIObject();
         Player myPlayer = (Player)parentHandler.getFrameContainer().getObj();
         if(myPlayer != null) {
            GWindow btnWindow = (GWindow)currHandler.getGWidgetByEventType(4);
            if(btnWindow != null) {
               Item item = (Item)btnWindow.getObj();
               if(item != null && tag == 0) {
                  SpriteGuide.clearSriteGuide(currHandler);
                  GuideManager.clearGuide(currHandler);
                  GLabel btn = (GLabel)btnWindow.focusWidget;
                  if(btn != null) {
                     int eventType = btn.getEventType();
                     switch(eventType) {
                     case 11096:
                        if(GameWorld.doEquipAction(myPlayer, item)) {
                           UIHandler.updateDataToPlayerEquipUI(parentHandler, myPlayer, false);
                           currHandler.close();
                        }
                        break;
                     case 11097:
                        if(GameWorld.doWorldItemBind(myPlayer, item)) {
                           currHandler.close();
                        }
                        break;
                     case 11098:
                        // switch the popup to the detailed view
                        UIHandler.updateDataToEquipPopUI(currHandler, myPlayer, item, true);
                        btn.setText(GameText.getText(9));
                        // Changing the event type turns this button into a toggle between detailed
                        // and short views, so the next press lands on the opposite case.
                        btn.setEventType(11110);
                        break;
                     case 11099:
                        if(GameWorld.doWorldIdentifyItemSelect(parentHandler, myPlayer, item)) {
                           currHandler.close();
                        }
                        break;
                     case 11100:
                        GameWorld.doWorldAttachItemMenu(myPlayer, item, currHandler);
                        break;
                     case 11102:
                        if(GameWorld.doDelEquipAction(myPlayer, item)) {
                           parentHandler.notifyLayerAction(50);
                           currHandler.close();
                        }
                        break;
                     case 11103:
                        if(GameWorld.doUnEquipAction(myPlayer, item)) {
                           currHandler.close();
                           UIHandler.updateDataToPlayerEquipUI(parentHandler, myPlayer, false);
                        }
                        break;
                     case 11104:
                        if(SafeLock.doSafeLockVerify()) {
                           // Plain and high identify scrolls go to the identify list. Upgrade
                           // scrolls and special power1 values each get their own flow, and
                           // anything else falls through to a generic use. The branches run only
                           // after the safe-lock check passes.
                           if(!item.isIdentifyScrollItem() && !item.isHighIdentifyScrollItem()) {
                              if(item.isUpgradeIdentifyScrollItem()) {
                                 currHandler.close();
                                 this.createCanIdentifyUpgradeItemList(myPlayer, parentHandler, item);
                              } else if(item.isUpgradeIntensifyScroll()) {
                                 currHandler.close();
                                 this.createCanIntensifyUpgradeItemList(myPlayer, parentHandler, item);
                              } else if(item.type == 31) {
                                 Skill.doUseLearnSkillItem(currHandler, item, false, null, null);
                              } else if(179 == item.power1) {
                                 PetGuide.doPetGuideList(item);
                              } else if(180 == item.power1) {
                                 MountGuide.doGetMountGuideItemList(item);
                              } else if(181 == item.power1) {
                                 Enchant.doEnchantGetLists(item, false, null);
                                 currHandler.close();
                              } else if(182 == item.power1) {
                                 Skill.doUseFormationBookItem(item, parentHandler);
                                 currHandler.close();
                              } else if(185 == item.power1) {
                                 PlayerTurnMonster.doUseTurnMonsterCard(item);
                                 currHandler.close();
                              } else if(GameWorld.doWorldUseItemAction(myPlayer, item, true)) {
                                 UIHandler.updateDataToPlayerEquipUI(parentHandler, myPlayer, false);
                                 currHandler.close();
                              }
                           } else {
                              currHandler.close();
                              this.createCanIdentifyItemList(myPlayer, parentHandler, item);
                           }
                        }
                        break;
                     case 11105:
                        UIHandler.alertMessage("Chức năng đang nghiên cứu!");
                        break;
                     case 11106:
                        UIHandler.createWorldItemListUI(GameWorld.myPlayer, (byte)1, item, null, parentHandler);
                        currHandler.close();
                        break;
                     case 11107:
                        if(GameWorld.doStallUpItem(item, parentHandler)) {
                           parentHandler.notifyLayerAction(50);
                           currHandler.close();
                        }
                        break;
                     case 11108:
                        if(GameWorld.doStallDownItem(item)) {
                           parentHandler.notifyLayerAction(50);
                           currHandler.close();
                        }
                        break;
                     case 11109:
                        if(GameWorld.doStallChangePrice(item)) {
                           currHandler.close();
                        }
                        break;
                     case 11110:
                        // switch the popup back to the short view
                        UIHandler.updateDataToEquipPopUI(currHandler, myPlayer, item, false);
                        btn.setText(GameText.getText(3));
                        btn.setEventType(11098);
                        break;
                     case 11111:
                        // Storage and country-store moves close the popup even when they fail. The
                        // parent is told to refresh only on success.
                        if(GameWorld.doStorageOpeAction(myPlayer, item, 1)) {
                           parentHandler.notifyLayerAction(50);
                        }
                        currHandler.close();
                        break;
                     case 11112:
                        if(GameWorld.doStorageOpeAction(myPlayer, item, 0)) {
                           parentHandler.notifyLayerAction(50);
                        }
                        currHandler.close();
                        break;
                     case 11113:
                        // The country-store actions need the parent's UI object, which supplies
                        // the country. Without it, nothing happens and the popup stays open.
                        if(parentUI != null) {
                           if(Country.doCountryStoragePut(parentUI.getCountry(), myPlayer, item)) {
                              parentHandler.notifyLayerAction(50);
                           }

                           currHandler.close();
                        }
                        break;
                     case 11114:
                        if(parentUI != null) {
                           if(Country.doCountryStoreGet(parentUI.getCountry(), item)) {
                              parentHandler.notifyLayerAction(50);
                           }

                           currHandler.close();
                        }
                        break;
                     case 11115:
                        if(parentUI != null) {
                           if(Country.doCountryStoreDel(parentUI.getCountry(), item)) {
                              parentHandler.notifyLayerAction(50);
                           }

                           currHandler.close();
                        }
                        break;
                     case 11116:
                        if(GameWorld.doRefurseBag(parentHandler)) {
                           currHandler.close();
                        }
                        break;
                     case 11180:
                     case 11181:
                        // Both events share one handler. The boolean tells them apart: true for
                        // 11181.
                        GameWorld.doItemIntegralOnUI(parentHandler, item, eventType == 11181);
                        currHandler.close();
                        break;
                     case 11190:
                        GameWorld.doItemStarSelectMenu(parentHandler, item, (byte)1, false, true);
                        currHandler.close();
                        break;
                     case 11191:
                        if(GameWorld.doVIPSellEquipAction(myPlayer, item)) {
                           parentHandler.notifyLayerAction(50);
                           currHandler.close();
                        }
                        break;
                     case 11192:
                        if(GameWorld.doVIPStorageOpeAction(myPlayer, item, 1)) {
                           parentHandler.notifyLayerAction(50);
                        }
                        currHandler.close();
                        break;
                     case 11193:
                        if(GameWorld.doVIPStorageOpeAction(myPlayer, item, 0)) {
                           parentHandler.notifyLayerAction(50);
                        }
                        currHandler.close();
                        break;
                     case 11194:
                        doStorageRefreshMenuSelect(parentHandler, 11194);
                        currHandler.close();
                        break;
                     case 11196:
                     case 11197:
                        // Both events share one handler. The boolean is true for 11196.
                        Enchant.doItemEnChantOnUI(parentHandler, item, eventType == 11196);
                        currHandler.close();
                        break;
                     case 11199:
                        if(GameWorld.doHightVIPStorageOpeAction(myPlayer, item, 1)) {
                           parentHandler.notifyLayerAction(50);
                        }

                        currHandler.close();
                        break;
                     case 11302:
                        ListPlayer.doOpenVIP(item, currHandler, false);
                        break;
                     case 11303:
                        currHandler.close();
                        ListPlayer.getVipInfo();
                        break;
                     case 11338:
                        Country.doSeeCountryStoragePet(item);
                        break;
                     case 11515:
                        ListPlayer.doOpenVIPLevelUp(item, currHandler);
                        break;
                     case 11516:
                        // The count comes back as 0 when nothing was entered, and 0 skips the
                        // action, so the popup stays open.
                        int num1 = UseByOneKey.creatInputNumUI();
                        if(num1 != 0 && GameWorld.doWorldUseItemAction(myPlayer, item, true, null, null, num1, true)) {
                           UIHandler.updateDataToPlayerEquipUI(parentHandler, myPlayer, false);
                           currHandler.close();
                        }
                        break;
                     case 11518:
                        // A count of 0 cancels the sale. Any other value is narrowed to short, so
                        // entries above 32767 wrap around before they are sent.
                        int num = UseByOneKey.creatInputNumUI();
                        if(num != 0 && GameWorld.doVIPSellEquipAction(myPlayer, item, (short)num)) {
                           parentHandler.notifyLayerAction(50);
                           currHandler.close();
                        }
                        break;
                     case 111100:
                        if(GameWorld.doHightVIPStorageOpeAction(myPlayer, item, 0)) {
                           parentHandler.notifyLayerAction(50);
                        }

                        currHandler.close();
                        break;
                     // Any event type without a case just dismisses the popup.
                     default:
                        currHandler.close();
                        break;
                     }
                  }

               }
            }
         }
      }
   }

   /**
    * Asks the server which bag items the given scroll can identify, then opens a choice menu of
    * them for myPlayer. It does nothing when the scroll, the current player or the bag is null.
    */
   public void createCanIdentifyItemList(Player myPlayer, UIHandler parentHandler, Item needItem) {
      if(needItem != null) {
         Player thisPlayer = GameWorld.myPlayer;
         if(thisPlayer != null) {
            PlayerBag bag = thisPlayer.bag;
            if(bag != null) {
               // The request carries the item id and false, the same message type as the upgrade
               // lists but with the flag off. The reply is read in a fixed order: a result byte,
               // then either an error string or a count followed by that many short slot
               // positions.
               Message pushMsg = new Message(12041);
               pushMsg.putInt(needItem.id);
               pushMsg.putBoolean(false);
               if(MsgHandler.waitForRequest(pushMsg)) {
                  Message m = MsgHandler.getReceiveMsg();
                  if(m != null) {
                     // A negative result means the reply carries an error text in place of a slot
                     // list.
                     byte result = m.getByte();
                     if(result < 0) {
                        UIHandler.alertMessage(m.getString());
                     } else {
                        // The count is read as a signed byte, so a reply listing more than 127
                        // slots reads as negative and falls into the empty-bag message.
                        byte num = m.getByte();
                        if(num < 1) {
                           UIHandler.alertMessage("Trong túi không có vật phẩm được giám định!");
                        } else {
                           Vector canIdentifyList = new Vector();

                           for(int i = 0; i < num; ++i) {
                              // Each entry is a bag slot position. Slots that no longer hold an
                              // item locally are dropped, so the menu can show fewer entries than
                              // the server counted.
                              short offset = m.getShort();
                              Item item = bag.getBagItemBySlotPos(offset);
                              if(item != null) {
                                 canIdentifyList.addElement(item);
                              }
                           }

                           if(canIdentifyList != null && canIdentifyList.size() > 0) {
                              // A null is inserted at index 0 after the bag items are collected,
                              // so every real item sits one place after its slot in the server's
                              // reply. The choice menu's names and objects both come from this
                              // list and stay aligned with each other.
                              canIdentifyList.insertElementAt((Object)null, 0);
                              String[] items = GameWorld.getItemNameInfo(canIdentifyList, true);
                              int uiNO = UIHandler.createChoiceMenu(items, canIdentifyList, -1, this, (short)4, parentHandler);
                              UIObject obj = UIObject.getUIObj(uiNO);
                              obj.setPlayer(myPlayer);

                           } else {
                              UIHandler.alertMessage("Trong túi không có vật phẩm được giám định!");
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Same request as the plain identify list, but with the flag set to true, and the menu is
    * opened with type 60 in place of 4.
    */
   public void createCanIdentifyUpgradeItemList(Player myPlayer, UIHandler parentHandler, Item needItem) {
      if(needItem != null) {
         Player thisPlayer = GameWorld.myPlayer;
         if(thisPlayer != null) {
            PlayerBag bag = thisPlayer.bag;
            if(bag != null) {
               Message pushMsg = new Message(12041);
               pushMsg.putInt(needItem.id);
               pushMsg.putBoolean(true);
               if(MsgHandler.waitForRequest(pushMsg)) {
                  Message m = MsgHandler.getReceiveMsg();
                  if(m != null) {
                     byte result = m.getByte();
                     if(result < 0) {
                        UIHandler.alertMessage(m.getString());
                     } else {
                        byte num = m.getByte();
                        if(num < 1) {
                           UIHandler.alertMessage("Trong túi không có trang bị tiến bậc để giám định!");
                        } else {
                           Vector canIdentifyList = new Vector();

                           for(int i = 0; i < num; ++i) {
                              short offset = m.getShort();
                              Item item = bag.getBagItemBySlotPos(offset);
                              if(item != null) {
                                 canIdentifyList.addElement(item);
                              }
                           }

                           if(canIdentifyList != null && canIdentifyList.size() > 0) {
                              canIdentifyList.insertElementAt((Object)null, 0);
                              String[] items = GameWorld.getItemNameInfo(canIdentifyList, true);
                              int uiNO = UIHandler.createChoiceMenu(items, canIdentifyList, -1, this, (short)60, parentHandler);
                              UIObject obj = UIObject.getUIObj(uiNO);
                              obj.setPlayer(myPlayer);

                           } else {
                              UIHandler.alertMessage("Trong túi không có trang bị tiến bậc để giám định!");
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Sends exactly the same request as the upgrade-identify list, with the same flag and menu type
    * 60. Only the messages shown to the user differ.
    */
   public void createCanIntensifyUpgradeItemList(Player myPlayer, UIHandler parentHandler, Item needItem) {
      if(needItem != null) {
         Player thisPlayer = GameWorld.myPlayer;
         if(thisPlayer != null) {
            PlayerBag bag = thisPlayer.bag;
            if(bag != null) {
               Message pushMsg = new Message(12041);
               pushMsg.putInt(needItem.id);
               pushMsg.putBoolean(true);
               if(MsgHandler.waitForRequest(pushMsg)) {
                  Message m = MsgHandler.getReceiveMsg();
                  if(m != null) {
                     byte result = m.getByte();
                     if(result < 0) {
                        UIHandler.alertMessage(m.getString());
                     } else {
                        byte num = m.getByte();
                        if(num < 1) {
                           UIHandler.alertMessage("Trong túi không có trang bị tiến bậc để tăng sao!");
                        } else {
                           Vector canIdentifyList = new Vector();

                           for(int i = 0; i < num; ++i) {
                              short offset = m.getShort();
                              Item item = bag.getBagItemBySlotPos(offset);
                              if(item != null) {
                                 canIdentifyList.addElement(item);
                              }
                           }

                           if(canIdentifyList != null && canIdentifyList.size() > 0) {
                              canIdentifyList.insertElementAt((Object)null, 0);
                              String[] items = GameWorld.getItemNameInfo(canIdentifyList, true);
                              int uiNO = UIHandler.createChoiceMenu(items, canIdentifyList, -1, this, (short)60, parentHandler);
                              UIObject obj = UIObject.getUIObj(uiNO);
                              obj.setPlayer(myPlayer);

                           } else {
                              UIHandler.alertMessage("Trong túi không có trang bị tiến bậc để tăng sao!");
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Routes layer actions on the equipment screen by tag. Tags 1 and 14 close the screen. Tags
    * 150, 50 and 107 redraw it. Tag 17 submits a goods sale from the input dialog. Tag 0 handles
    * widget clicks.
    */
   public void processPlayerEquipLayer(UIHandler currHandler, int tag) {
      Player myPlayer = (Player)currHandler.getFrameContainer().getObj();
      if(myPlayer != null) {
         GuideManager.clearGuide(currHandler);
         if(tag != 1 && tag != 14) {
            if(tag == 150) {
               UIHandler.updateDataToPlayerEquipUI(currHandler, myPlayer, false);
            } else if(tag != 50 && tag != 107) {
               if(tag == 17) {
                  Message uimsg = GameForm.getInputMsg(18);
                  if(uimsg != null) {
                     int fankui = uimsg.getInt();
                     int playerid = uimsg.getInt();
                     int result = uimsg.getInt();
                     // The sale is sent only when a feedback value or a player id is set and the
                     // quantity is positive. The quantity is cut down to a byte, so values above
                     // 127 wrap around.
                     if((fankui != 0 || playerid != 0) && result > 0 && ShopItem.doGoodsSellSubmitMsg(myPlayer, ((UIObject)currHandler.getObj()).getItem(), (byte)result, fankui, playerid)) {
                        Vector newList = ShopItem.doGoodsSellListMsg();
                        // A type 41 screen keeps its own paged list and refreshes through action
                        // 108. Any other screen stores the new list globally and redraws.
                        switch(currHandler.getType()) {
                        case 41:
                           ((UIObject)currHandler.getObj()).setPageObjList(newList);
                           currHandler.notifyLayerAction(108);
                           return;
                        default:
                           GameWorld.shopList = newList;
                           UIHandler.updateDataToPlayerEquipUI(currHandler, myPlayer, false);
                        }
                     }
                  }
               } else if(tag == 0) {
                  GWidget actionWidget = currHandler.getActionGWidget();
                  if(actionWidget != null) {
                     Item item = (Item)actionWidget.getObj();
                     if(actionWidget.getEventType() == 11316) {
                        // toggle the view flag and redraw
                        if(currHandler.isStatusFlag(8192)) {
                           currHandler.setStatusFlag(false, 8192);
                        } else {
                           currHandler.setStatusFlag(true, 8192);
                        }

                        UIHandler.updateDataToPlayerEquipUI(currHandler, myPlayer, false);
                     } else if(actionWidget.getEventType() != 38 && actionWidget.getEventType() != 43) {
                        if(actionWidget.getEventType() == 11356) {
                           Enchant.doChangeShopTypeMenu(currHandler, actionWidget);
                        } else {
                           GWindow textWindow = currHandler.getGWindowByEventType(240);
                           if(textWindow != null) {
                              String text = ((GLabel)textWindow.focusWidget).getText();
                              if(text != null) {
                                 GWindow parentWindow = actionWidget.getParentWindow();
                                 if(parentWindow != null) {
                                    int eventType = parentWindow.getEventType();
                                    // Window 32 clears the message frame, but only on screen types
                                    // 68 and 207. Elsewhere it is ignored.
                                    if(eventType == 32) {
                                       if(currHandler.getType() != 68 && currHandler.getType() != 207) {
                                          return;
                                       }

                                       processEquipMessageClear(currHandler);
                                       return;
                                    }
                                    switch(eventType) {
                                    case 30:
                                       // An occupied slot opens the item popup. An empty slot goes
                                       // to equipment selection instead.
                                       if(item != null) {
                                          createPlayerEquipPopMenu(currHandler, item, eventType, text);
                                          return;
                                       }

                                       this.processEquipUISelectEquip(currHandler, actionWidget);
                                       return;
                                    case 34:
                                    case 41:
                                       // On screen type 68, a tap shows the item's description in
                                       // the message frame rather than opening a popup.
                                       if(currHandler.getType() == 68) {
                                          processEquipMessageShow(currHandler, parentWindow, item);
                                          return;
                                       }

                                       if(item != null) {
                                          createPlayerEquipPopMenu(currHandler, item, eventType, text);
                                       }
                                       break;
                                    case 11316:
                                       if(currHandler.isStatusFlag(8192)) {
                                          currHandler.setStatusFlag(false, 8192);
                                       } else {
                                          currHandler.setStatusFlag(true, 8192);
                                       }

                                       currHandler.notifyLayerAction(108);
                                       break;
                                    default:
                                       break;
                                    }
                                 }
                              }
                           }
                        }
                     } else {
                        processEquipTextAction(currHandler, ((GLabel)actionWidget).getText());
                     }
                  }
               }
            } else {
               UIHandler.updateDataToPlayerEquipUI(currHandler, myPlayer, false);
            }
         } else {
            // Clears item status for bag groups 0 and 3 and drops the temporary lists before
            // closing. The shop list is kept only while the player is still in shop mode.
            PlayerBag.clearBagAllItemStatus(myPlayer, 0);
            PlayerBag.clearBagAllItemStatus(myPlayer, 3);
            if(!myPlayer.isShopMode()) {
               GameWorld.shopList = null;
            }

            GameWorld.tempList = null;
            GameWorld.tempEnChantList = null;
            currHandler.close();
         }

      }
   }

   public static void processEquipMessageClear(UIHandler currHandler) {
      processEquipMessageAction(currHandler, null, null, true);
   }

   private static final void processEquipMessageShow(UIHandler currHandler, GWindow btnWindow, Item item) {
      processEquipMessageAction(currHandler, btnWindow, item, false);
   }

   /**
    * Works only when the frame's top draw object at index 0 is a MessageFrame. If isClear is true,
    * it empties the frame. Otherwise it shows the item's description next to the focused button.
    */
   private static final void processEquipMessageAction(UIHandler parentHandler, GWindow btnWindow, Item item, boolean isClear) {
      if(parentHandler != null) {
         Object obj = parentHandler.getFrameContainer().getJavaTopDraw(0);
         if(obj != null && obj instanceof MessageFrame) {
            MessageFrame messageFrame = (MessageFrame)obj;
            if(isClear) {
               messageFrame.doClear();
            } else if(btnWindow != null) {
               GWidget btn = btnWindow.focusWidget;
               if(btn != null) {
                  if(item instanceof ShopItem) {
                     ShopItem msg = (ShopItem)item;
                     item = msg;
                  }

                  // Any window other than 34 is shown in strengthen mode.
                  boolean isStrenth = btnWindow.getEventType() != 34;
                  String desc = item == null?null:item.getDesc(GameWorld.myPlayer, messageFrame.getAttribute(8), true);
                  messageFrame.doUpdate(desc, btn, isStrenth, 2);
                  // How long the message stays on screen depends on the description text. A null
                  // description is passed through as it is.
                  messageFrame.setDrawCount(MessageFrame.getTimeByStr(desc));
               }
            }
         }
      }
   }
}
