package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Achieve;
import com.hz.core.Country;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.PayDescribe;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import java.util.Vector;

public class UIHandler {
   private GContainer uiFrame;

   public static void createWarDeclare(UIHandler handler, Country country) {
      Vector vector = new Vector();
      Vector vector1 = new Vector();
      // The choice ids are paired in order with the menu texts; the cancel entry uses -1.
      Tool.addChoiceMenu(vector, "Chính thức tuyên chiến", vector1, 30111);
      Tool.addChoiceMenu(vector, "Diễn tập quốc chiến", vector1, 30112);
      Tool.addChoiceMenu(vector, GameText.getText(4), vector1, -1);
      // The country is attached to the menu's UI object so the chosen action knows which country
      // it targets.
      UIObject.getUIObj(
         createChoiceMenu(
            Tool.getStringArrayByVector(vector), vector1, -1, UIAction.getUIActionInstance(), (short)33, handler
         )
      )
         .setCountry(country);
   }

   public static void createWarTopUI(byte uiType) {
      UIHandler handler = createUIFromXML(140);
      UIObject uiObject = UIObject.getUIObj(handler);
      handler.setSubType((short)uiType);
      uiObject.setCountry(new Country(-1));
      GWindow topCountryWin = handler.getGWindowByEventType(14007);
      if (topCountryWin != null) {
         GWindow topWarWin = handler.getGWindowByEventType(14001);
         if (topWarWin != null) {
            // Type 1 shows only the first ranking tab: the other two tabs are hidden and focus is
            // forced onto the first.
            if (uiType == 1) {
               GWidget topCountryWidget = topWarWin.getJavaChildByEvent(14003);
               if (topCountryWidget != null) {
                  topCountryWidget.setShow(false);
               }

               topCountryWidget = topWarWin.getJavaChildByEvent(14004);
               if (topCountryWidget != null) {
                  topCountryWidget.setShow(false);
               }

               topWarWin.setFocus(topWarWin.getJavaChildByEvent(14002));
            }

            // The number of rows in the info window sets the page size for every tab of the war
            // window.
            int eventType = topCountryWin.getChildNum();

            // A paging state is set up for each tab's event type so switching tabs can page
            // independently.
            for (int i = 0; i < topWarWin.getChildNum(); i++) {
               uiObject.initMultiplePage(topWarWin.getJavaChild(i).getEventType(), eventType, 0, null);
            }

            handler.setDefaultListener();
            handler.show();
            addUI(handler);
            // Focus must be set before the first event is dispatched, since focusWidget is
            // dereferenced right below; with no focusable child this throws.
            if (topWarWin.focusWidget == null) {
               topWarWin.setFirstFocus();
            }

            UIAction.doWarTopEvent(handler, topWarWin.focusWidget.getEventType());
         }
      }
   }

   public static void updateWarTopUI(UIHandler handler, Country country, boolean show) {
      if (handler != null) {
         try {
            GContainer mainWidget = handler.getFrameContainer();
            // The two detail panels are detached first so only the one matching the focused tab is
            // re-added below.
            if (show) {
               mainWidget.remove(handler.getGWidgetByEventType(14005), false);
               mainWidget.remove(handler.getGWidgetByEventType(14006), false);
            }

            // Defaults to the first tab when the window or its focus is missing.
            int eventType = 14002;
            GWindow labelWidget = handler.getGWindowByEventType(14001);
            if (labelWidget != null && labelWidget.focusWidget != null) {
               eventType = labelWidget.focusWidget.getEventType();
            }

            if (labelWidget != null) {
               labelWidget.setFocus(labelWidget.getJavaChildByEvent(eventType));
            }

            if (show) {
               // Tabs 14002 and 14003 share the player panel; tab 14004 uses the country panel.
               switch (eventType) {
                  case 14002:
                  case 14003:
                     mainWidget.add(handler.getGWidgetByEventType(14005));
                     break;
                  case 14004:
                     mainWidget.add(handler.getGWidgetByEventType(14006));
               }

               mainWidget.show();
            }

            switch (eventType) {
               case 14002:
               case 14003:
                  updateWarTopPlayer(handler, eventType, country, show);
                  break;
               case 14004:
                  updateWarTopCountry(handler, country, show);
            }

            if (show) {
               handler.show();
            }
         } catch (Exception e) {
         }
      }
   }

   public static void updateWarTopPlayer(UIHandler handler, int eventType, Country country, boolean show) {
      if (handler != null && country != null) {
         try {
            GWindow infoWin = handler.getGWindowByEventType(14007);
            if (infoWin != null) {
               Vector list = null;
               // Any event type other than 14002 or 14003 leaves list null, so every row is
               // cleared to empty text.
               if (eventType == 14002) {
                  list = country.topWarPlayerList;
               } else if (eventType == 14003) {
                  list = country.topCountryPlayerList;
               }

               // Rows beyond the list length get a null object and blank labels, so stale entries
               // from an earlier page do not remain.
               for (int i = 0; i < infoWin.getChildNum(); i++) {
                  ListPlayer player = null;
                  if (!Tool.isArrayIndexOutOfBounds(i, list)) {
                     player = (ListPlayer)list.elementAt(i);
                  }

                  GContainer container = (GContainer)infoWin.getJavaChild(i);
                  if (container != null) {
                     container.setObj(player);
                     GLabel nameLabel = (GLabel)container.getJavaChildByEvent(14009);
                     if (nameLabel != null) {
                        nameLabel.setText(player != null ? player.getWarTopNameInfo() : "");
                     }

                     GLabel killLabel = (GLabel)container.getJavaChildByEvent(14010);
                     if (killLabel != null) {
                        killLabel.setText(player != null ? player.killInfo : "");
                     }
                  }
               }

               if (infoWin.focusWidget == null) {
                  infoWin.setFirstFocus();
               }
            }
         } catch (Exception e) {
         }
      }
   }

   public static void updateWarTopCountry(UIHandler handler, Country country, boolean show) {
      if (handler != null && country != null) {
         try {
            GWindow infoWin = handler.getGWindowByEventType(14007);
            if (infoWin != null) {
               // Each row shows the country name with its scale placed into text 177 inside
               // parentheses, and its war info beside it.
               Vector list = country.topCountryList;

               for (int i = 0; i < infoWin.getChildNum(); i++) {
                  Country info = null;
                  if (!Tool.isArrayIndexOutOfBounds(i, list)) {
                     info = (Country)list.elementAt(i);
                  }

                  GContainer container = (GContainer)infoWin.getJavaChild(i);
                  if (container != null) {
                     container.setObj(info);
                     GLabel nameLabel = (GLabel)container.getJavaChildByEvent(14009);
                     if (nameLabel != null) {
                        nameLabel.setText(
                           info != null
                              ? info.name + "( " + Utilities.manageString(GameText.getText(177), info.getScale() + "") + " )"
                              : ""
                        );
                     }

                     GLabel killLabel = (GLabel)container.getJavaChildByEvent(14010);
                     if (killLabel != null) {
                        killLabel.setText(info != null ? info.warInfo : "");
                     }
                  }
               }

               if (infoWin.focusWidget == null) {
                  infoWin.setFirstFocus();
               }
            }
         } catch (Exception e) {
         }
      }
   }

   public static void createWarTopCountryMenu(UIHandler handler, Country country) {
      // The menu is built only when the handler has an attached UI object to carry the selection.
      if (handler != null && country != null && handler.getUIObject() != null) {
         Vector menuList = new Vector();
         Vector eventList = new Vector();
         Tool.addChoiceMenu(menuList, "Xem quốc gia", eventList, 14090);
         Tool.addChoiceMenu(menuList, GameText.getText(4), eventList, -1);
         createChoiceMenu(Tool.getStringArrayByVector(menuList), eventList, -1, UIAction.getUIActionInstance(), (short)34, handler);
      }
   }

   public static void createPayDescribeUI(PayDescribe pd) {
      UIHandler handler = createUIFromXML(116);
      // With no describe data or no layout loaded, the pay info list is shown instead.
      if (pd == null || handler == null || handler.uiFrame == null) {
         createPayInfoListUI();
      } else {
         UIObject object = UIObject.getUIObj(handler);
         object.setPaydescribe(pd);
         // The message frame drawn on top is two thirds of the screen wide, e.g. 160 for a
         // 240-pixel screen; it is later read back as top draw 0 to show item descriptions.
         handler.getFrameContainer().addTopDraw(new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true));
         // The first fill passes show false so no description popup opens while the window is
         // built.
         updateDataToPayDescribe(handler, 0, false);
         handler.setDefaultListener();
         handler.show();
         addUI(handler);
      }
   }

   public static void updateDataToPayDescribe(UIHandler handler, int eventType, boolean show) {
      if (handler != null) {
         try {
            UIObject object = handler.getUIObject();
            if (object != null) {
               Player player = GameWorld.myPlayer;
               if (player != null) {
                  PayDescribe pd = object.getPaydescribe();
                  // pd is dereferenced here before any of the later "pd != null" checks, so a null
                  // describe object lands in the catch below and the whole update is skipped.
                  Vector gainList = pd.achievementInfo;
                  PayDescribe gainInfo = null;
                  if (!gainList.isEmpty()) {
                     gainInfo = (PayDescribe)gainList.elementAt(0);
                  }

                  Item item1 = pd.item1;
                  Item item2 = pd.item2;
                  MyPet pet = pd.mypet;
                  GLabel argLabel = (GLabel)handler.getGWidgetByEventType(11601);
                  if (argLabel != null) {
                     argLabel.setText(pd != null ? pd.topDesc : "");
                  }

                  argLabel = (GLabel)handler.getGWidgetByEventType(11609);
                  if (argLabel != null) {
                     argLabel.setText(pd != null ? pd.bottomDesc : "");
                  }

                  GTextArea argTextArea = (GTextArea)handler.getGWidgetByEventType(11614);
                  if (argTextArea != null) {
                     argTextArea.setText(pd != null ? pd.topDesc : "");
                  }

                  argTextArea = (GTextArea)handler.getGWidgetByEventType(11615);
                  if (argTextArea != null) {
                     argTextArea.setText(pd != null ? pd.bottomDesc : "");
                  }

                  argLabel = (GLabel)handler.getGWidgetByEventType(11606);
                  if (argLabel != null) {
                     argLabel.setText(pd.chargeMoney + " VND");
                  }

                  argLabel = (GLabel)handler.getGWidgetByEventType(11607);
                  if (argLabel != null) {
                     if (pd.achieveMoney == 0) {
                        // With achieveMoney 0 and no first gain entry, the target shows as "--";
                        // e.g. chargeMoney 50000 gives "50000 / --".
                        argLabel.setText(gainInfo != null ? pd.chargeMoney + " / " + gainInfo.gainValue : pd.chargeMoney + " / --");
                     } else if (pd.achieveMoney > 0) {
                        // The first achievement entry's gainValue takes priority over achieveMoney
                        // as the target; achieveMoney shows only when achievementInfo is empty,
                        // and a negative achieveMoney leaves the label text unchanged.
                        argLabel.setText(gainInfo != null ? pd.chargeMoney + " / " + gainInfo.gainValue : pd.chargeMoney + " / " + pd.achieveMoney);
                     }
                  }

                  argLabel = (GLabel)handler.getGWidgetByEventType(11608);
                  if (argLabel != null) {
                     // The claim label appears only when a first gain entry exists, its gainValue
                     // is positive and chargeMoney has reached it; e.g. chargeMoney 100 against
                     // gainValue 100 shows "Lĩnh thưởng", 99 shows "Nhận".
                     if (gainInfo != null && pd.chargeMoney >= gainInfo.gainValue && gainInfo.gainValue > 0) {
                        argLabel.setText("Lĩnh thưởng");
                     } else {
                        argLabel.setText("Nhận");
                     }
                  }

                  argLabel = (GLabel)handler.getGWidgetByEventType(11610);
                  if (argLabel != null) {
                     argLabel.setShow(true);
                  }

                  argLabel = (GLabel)handler.getGWidgetByEventType(11622);
                  if (argLabel != null) {
                     argLabel.setText(pd != null ? pd.count + "" : "");
                  }

                  argLabel = (GLabel)handler.getGWidgetByEventType(11624);
                  if (argLabel != null) {
                     // A non-positive exp is shown as " --" after the slash.
                     String mexp = " --";
                     if (pd.exp > 0) {
                        mexp = pd.exp + "";
                     }

                     argLabel.setText(pd != null ? pd.chargeMoney + " /" + mexp : "");
                  }

                  GGameBar argGameBar = (GGameBar)handler.getGWidgetByEventType(11623);
                  if (argGameBar != null) {
                     argGameBar.setValue(pd.exp, pd.chargeMoney);
                  }

                  GWindow argWin = handler.getGWindowByEventType(11602);
                  if (argWin != null) {
                     // Child 1 holds item1, child 0 the pet and child 2 item2, so the slot order
                     // on screen is pet, item1, item2.
                     GContainer container = (GContainer)argWin.getJavaChild(1);
                     if (container != null) {
                        GGameIcon icon = (GGameIcon)container.getJavaChildByEvent(11604);
                        if (icon != null && item1 != null) {
                           icon.setSprite(Player.getCompareSprite(player, item1));
                        }

                        GLabel nameLabel = (GLabel)container.getJavaChildByEvent(11613);
                        if (nameLabel != null && item1 != null) {
                           nameLabel.setText(item1.name);
                        }
                     }

                     container = (GContainer)argWin.getJavaChild(0);
                     if (container != null) {
                        GGameIcon icon = (GGameIcon)container.getJavaChildByEvent(11604);
                        // Only a positive icon id builds a pet sprite; otherwise the icon keeps
                        // its previous sprite.
                        if (icon != null && pet != null && pet.getIcon1() > 0) {
                           GameSprite pet_mini = GameSprite.createPetSpriteByIcon(pet.getIcon1(), false);
                           if (pet_mini != null) {
                              icon.setSprite(pet_mini);
                           }
                        }

                        GLabel nameLabel = (GLabel)container.getJavaChildByEvent(11613);
                        if (nameLabel != null && pet != null) {
                           nameLabel.setText(pet.getName());
                        }
                     }

                     container = (GContainer)argWin.getJavaChild(2);
                     if (container != null) {
                        GGameIcon icon = (GGameIcon)container.getJavaChildByEvent(11604);
                        if (icon != null && item2 != null) {
                           icon.setSprite(Player.getCompareSprite(player, item2));
                        }

                        GLabel nameLabel = (GLabel)container.getJavaChildByEvent(11613);
                        if (nameLabel != null && item2 != null) {
                           nameLabel.setText(item2.name);
                        }
                     }

                     argWin = handler.getGWindowByEventType(11616);
                     if (argWin != null) {
                        // Rows are driven by paydescribeList, not by the window's child count, so
                        // surplus window children keep whatever they showed before; a missing
                        // child returns null and that row is skipped.
                        for (int i = 0; i < pd.paydescribeList.size(); i++) {
                           GContainer rowContainer = (GContainer)argWin.getJavaChild(i);
                           PayDescribe payDescribe = (PayDescribe)pd.paydescribeList.elementAt(i);
                           if (rowContainer != null) {
                              rowContainer.setObj(payDescribe);
                              GIcon iconIcon = (GIcon)rowContainer.getJavaChildByEvent(11618);
                              if (iconIcon != null) {
                                 Item argItem = null;
                                 if (payDescribe != null) {
                                    argItem = payDescribe.item;
                                 }

                                 iconIcon.setIconIndex(argItem != null ? argItem.bagIcon : -1, argItem != null ? argItem.grade : -1);
                                 iconIcon.setNumber(argItem != null ? argItem.quantity : -1);
                                 // payDescribe is dereferenced here without the null check used
                                 // around it, so a null list entry ends the update through the
                                 // catch.
                                 iconIcon.setMask(payDescribe.isHasGet());
                              }

                              iconIcon = (GIcon)rowContainer.getJavaChildByEvent(11620);
                              if (iconIcon != null) {
                                 boolean bool = false;
                                 if (payDescribe != null) {
                                    bool = payDescribe.isCanGet();
                                 }

                                 iconIcon.setShow(bool);
                              }

                              iconIcon = (GIcon)rowContainer.getJavaChildByEvent(11621);
                              if (iconIcon != null) {
                                 boolean bool = false;
                                 if (payDescribe != null) {
                                    bool = payDescribe.isHasGet();
                                 }

                                 iconIcon.setShow(bool);
                              }

                              GLabel nameLabel = (GLabel)rowContainer.getJavaChildByEvent(11619);
                              if (nameLabel != null) {
                                 nameLabel.setText("");
                              }
                           }
                        }

                        if (argWin.focusWidget == null) {
                           argWin.setFirstFocus();
                        }
                     }

                     if (show) {
                        MessageFrame describeFrame = (MessageFrame)handler.getFrameContainer().getJavaTopDraw(0);
                        if (describeFrame != null) {
                           argWin = handler.getGWindowByEventType(11602);
                           if (argWin != null) {
                              // The description shown depends on which of the three reward slots
                              // has focus, and eventType picks item1, the pet or item2; any other
                              // event type shows a null message.
                              GLinePanel linePanel = (GLinePanel)argWin.getJavaChild(argWin.focusIndex);
                              if (linePanel != null) {
                                 String describe = null;
                                 if (eventType == 11611) {
                                    if (item1 != null) {
                                       describe = item1.getDesc(GameWorld.myPlayer, describeFrame.getAttribute(8));
                                    } else {
                                       describe = null;
                                    }
                                 }

                                 if (eventType == 11603) {
                                    describe = pet != null ? pet.getDescribe() : null;
                                 }

                                 if (eventType == 11612) {
                                    if (item2 != null) {
                                       describe = item2.getDesc(GameWorld.myPlayer, describeFrame.getAttribute(8));
                                    } else {
                                       describe = null;
                                    }
                                 }

                                 alertMessage(describe);
                              }
                           }
                        }
                     }
                  }
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   public static void createPayAchieveUI() {
      UIHandler handler = createUIFromXML(115);
      UIObject object = UIObject.getUIObj(handler);
      object.setAchieve(new Achieve());
      // Without the list window the UI is built but never shown or registered.
      GWindow subWin = handler.getGWindowByEventType(11501);
      if (subWin != null) {
         // Page size equals the number of row widgets, so one page fills the window exactly.
         object.setPageDisplayNum(subWin.getChildNum());
         object.getPageData();
         handler.setDefaultListener();
         handler.show();
         addUI(handler);
      }
   }
}
