package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.ColorBox;
import com.hz.core.Country;
import com.hz.core.Enchant;
import com.hz.core.GuideManager;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.core.SpriteGuide;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import java.util.Vector;

public class UIAction implements UIListener {

   private static final void processEquipTextAction(UIHandler handler, String text) {
      Player player = (Player)handler.getFrameContainer().getObj();
      if(player != null && !Tool.isNullText(text)) {
         if(text.equals(GameText.getText(82))) {
            GameWorld.doRefurseBag(handler);
         } else if(text.equals(GameText.getText(160))) {
            GameWorld.doItemIntegral_1(handler);
         } else if(text.equals("Hấp thụ trang bị")) {
            Enchant.doItemEnChant(handler, (byte)1);
         } else if(text.equals(GameText.getText(98))) {
            doMenuButton(11236);
         } else if(text.equals(GameText.getText(83))) {
            doMenuButton(handler, 11234);
         } else if(text.equals(GameText.getText(84))) {
            doMenuButton(handler, 11235);
         } else if(text.equals(GameText.getText(113))) {
            GWindow sellWindow = handler.getGWindowByEventType(34);
            // Both the missing window and an empty focus stop the action with an alert and return
            // before processEquipMessageClear runs.
            if(sellWindow == null || sellWindow.focusWidget.getObj() == null) {
               UIHandler.alertMessage("Chưa chọn vật phẩm treo bán!");
               return;
            }

            Item item = (Item)sellWindow.focusWidget.getObj();
            GameForm.createGoodsHandSellForm(item.quantity).setUI(handler).setItem(item);
         } else if(text.equals(GameText.getText(118))) {
            GWindow shelfWindow = handler.getGWindowByEventType(41);
            if(shelfWindow == null || shelfWindow.focusWidget.getObj() == null) {
               UIHandler.alertMessage("Chưa chọn vật phẩm hủy treo bán!");
               return;
            }

            if(ShopItem.doGoodsSellRetrieveMsg((ShopItem)shelfWindow.focusWidget.getObj())) {
               UIHandler.updateDataToPlayerEquipUI(handler, player, false);
            }
         } else if(text.equals(GameText.getText(114))) {
            GWindow bagWindow = handler.getGWindowByEventType(34);
            if(bagWindow == null || bagWindow.focusWidget.getObj() == null) {
               UIHandler.alertMessage("Chưa chọn vật phẩm tương ứng!");
               return;
            }

            ShopItem.getGoodsProvideInfo(handler, (Item)bagWindow.focusWidget.getObj());
         }

         // Reached after every matched branch that does not return early, and also when the text
         // matches no branch.
         processEquipMessageClear(handler);
      }
   }

   private void processEquipUISelectEquip(UIHandler handler, GWidget widget) {
      Player player;
      // Equip selection runs only when there is no handler, no shown player, or the shown player
      // is the local one; viewing another player's equipment does nothing. With a null handler the
      // first test short-circuits, so the player cast is never reached.
      if(handler == null || (player = (Player)handler.getFrameContainer().getObj()) == null || player == GameWorld.myPlayer) {
         byte pos = (byte)widget.getEventType();
         Vector equipList = GameWorld.getCanEquipListByPos(pos);
         if(equipList != null && equipList.size() != 0) {
            // A null first entry is inserted so the choice menu offers an empty option ahead of
            // the equippable items; the names array is built from the list after the insert, so
            // names and objects stay index-aligned.
            equipList.insertElementAt((Object)null, 0);
            String[] names = GameWorld.getItemNameInfo(equipList, true);
            int menuWidth = Utilities.getMenuWidth(names);
            // The menu is never narrower than half the screen, even when all item names are short.
            if(menuWidth < GameCanvas.SCREEN_HALF_WIDTH) {
               menuWidth = GameCanvas.SCREEN_HALF_WIDTH;
            }

            UIObject uiObject = UIObject.getUIObj(UIHandler.createChoiceMenu(names, equipList, menuWidth, this, (short)3, handler));
            // The slot position is stored on the menu's UI object so the choice callback with type
            // 3 knows which slot the chosen item goes into.
            uiObject.intValue1 = (int)pos;
         }
      }

   }

   public static void createPlayerEquipPopMenu(UIHandler handler, Item item, int type, String title) {
      Object target = handler.getFrameContainer().getObj();
      if(item != null && target != null) {
         Player player = (Player)target;
         // A pet equip item of the local player opens the pet info UI rather than a popup menu;
         // the pet info UI is opened even when the player has no pet, with petItem left unset in
         // that case.
         if(item.isPetType() && item.isPetEquip() && player == GameWorld.myPlayer) {
            MyPet pet = (MyPet)GameWorld.myPlayer.getPet();
            if(pet != null) {
               pet.petItem = item;
            }

            UIHandler.createPetInfoUI(pet, handler);
         } else if(item.isColorBox() && title.equals(GameText.getText(0))) {
            ColorBox.doColorBoxLookUp(item, player);
         } else {
            UIHandler popHandler = UIHandler.createUIFromXML(4);
            popHandler.setParent(handler);
            updatePlayerEquipPopMenu(popHandler, target, item, title, type);
            popHandler.setDefaultListener();
            UIHandler.addUI(popHandler);
            UIHandler.updateDataToEquipPopUI(popHandler, target, item, false);
            // Guide 9 is started at most once: the login setting bit is cleared before the guide
            // is set, so later popups skip this branch.
            if(GameWorld.isLoginSetting(8192)) {
               GameWorld.setLoginSetting(false, 8192);
               GameWorld.setGuide(9);
            }

            GWindow menuWindow = (GWindow)popHandler.getGWidgetByEventType(4);
            String guideText;
            MessageFrame guideFrame;
            int index;
            // menuWindow is null-checked here but not in the pet and mount guide loop below, which
            // dereferences it directly.
            if(menuWindow != null && handler.isStatusFlag(16384) && title.equals(GameText.getText(0))) {
               for(index = 0; index < menuWindow.getChildNum(); ++index) {
                  GWidget child = menuWindow.getJavaChild(index);
                  if(child != null && child.getEventType() == 11096) {
                     guideText = "Nhấn vào đây" + GameText.getText(0);
                     guideFrame = new MessageFrame(1);
                     guideFrame.doUpdateGuide(guideText, child.getXX() + child.getW() / 2, child.getYY() + 5, 4);
                     popHandler.getFrameContainer().addTopDraw(guideFrame);
                     // Status flag 16384 is set on the popup after the guide frame is added, while
                     // the test above reads the same flag on the parent handler.
                     popHandler.setStatusFlag(true, 16384);
                  }
               }
            }

            // && binds tighter than ||, so this reads as (pet guide and power1 179) or (mount
            // guide and power1 180).
            if(GuideManager.isPetGuide && 179 == item.power1 || GuideManager.isMountGuide && 180 == item.power1) {
               for(index = 0; index < menuWindow.getChildNum(); ++index) {
                  GWidget child = menuWindow.getJavaChild(index);
                  if(child != null && child.getEventType() == 11104) {
                     guideText = "Nhấn vào đây" + GameText.getText(8);
                     guideFrame = new MessageFrame(1);
                     guideFrame.doUpdateGuide(guideText, child.getXX() + child.getW() / 2, child.getYY() + 5, 4);
                     popHandler.getFrameContainer().addTopDraw(guideFrame);
                  }
               }
            }

            // Any sprite guide on the parent handler is cleared once the popup is shown.
            SpriteGuide.clearSriteGuide(handler);
         }

      }
   }

   private static final void updatePlayerEquipPopMenu(UIHandler handler, Object target, Item item, String title, int type) {
      if(handler != null && target != null) {
         Player player = (Player)target;
         Vector events = new Vector();
         Vector labels = new Vector();
         byte itemClass = item.getItemClass();
         boolean equipped = item.isEquited();
         String text;
         if(title.equals(GameText.getText(0)) && !item.isNotOperate()) {
            // For another player's equipment only a single placeholder entry with event -1 is
            // offered, so no actions can be taken on it.
            if(player != GameWorld.myPlayer) {
               Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
            } else if(item.slotPos == 17) {
               text = "Kích hoạt";
               if(player.getVipLevel() > 0) {
                  text = "Chi tiết";
               }

               Tool.addChoiceMenu(labels, text, events, 11302);
               Tool.addChoiceMenu(labels, "chi tiết", events, 11303);
               if(GameWorld.isVip(GameWorld.myPlayer) && GameWorld.myPlayer.getVipLevel2() < 9) {
                  Tool.addChoiceMenu(labels, "Tăng cấp VIP", events, 11515);
               }
            } else {
               boolean enabled;
               int event;
               switch(itemClass) {
               case 1:
               case 2:
                  event = equipped?11103:11096;
                  Tool.addChoiceMenu(labels, equipped?"Tháo":"Trang bị", events, event);
                  enabled = item.isCanAttach();
                  // Disabled options are added with a null label and event -1 instead of being
                  // skipped, so they keep a slot in the lists and are hidden when the menu labels
                  // are filled.
                  Tool.addChoiceMenu(labels, enabled?"Khảm":null, events, enabled?11100:-1);
                  boolean option = !item.isBinded();
                  if(option) {
                     Tool.addChoiceMenu(labels, option?"Khóa":null, events, option?11097:-1);
                  } else {
                     option = item.ascensionStar > 0;
                     Tool.addChoiceMenu(labels, option?"Tăng sao":null, events, option?11190:-1);
                  }

                  // Compare is offered only for an unequipped item when the bag holds an equip of
                  // the same type to compare against.
                  enabled = PlayerBag.getCompareEquip(player.bag, item.type) != null && !equipped;
                  Tool.addChoiceMenu(labels, enabled?"So sánh":null, events, enabled?11098:-1);
                  enabled = item.isIdentifyItem();
                  Tool.addChoiceMenu(labels, enabled?"Giám định":null, events, enabled?11099:-1);
                  enabled = !equipped;
                  // Free selling needs VIP level 2 above 7 and active VIP, and for classes 1 and 2
                  // also a stack of more than one.
                  if(GameWorld.myPlayer.getVipLevel2() > 7 && GameWorld.isVip(GameWorld.myPlayer)) {
                     if(item.quantity > 1) {
                        Tool.addChoiceMenu(labels, "Bán tùy ý", events, 11518);
                     }
                  }

                  Tool.addChoiceMenu(labels, enabled?GameText.getText(99):null, events, enabled?11191:-1);
                  break;
               case 3:
                  event = equipped?11103:11096;
                  Tool.addChoiceMenu(labels, equipped?"Nghỉ":"Chiến", events, event);
                  Tool.addChoiceMenu(labels, "Đạo cụ", events, 11106);
                  enabled = !equipped;
                  Tool.addChoiceMenu(labels, enabled?"P.sinh":null, events, enabled?11102:-1);
                  break;
               case 4:
                  if(item.isCanUse(1) && !item.isPetCanUseItem()) {
                     Tool.addChoiceMenu(labels, "Dùng", events, 11104);
                     if(item.isCanUseByOneKeyItem() && (GameWorld.myPlayer.getVipLevel2() > 7 && GameWorld.isVip(GameWorld.myPlayer))) {
                        Tool.addChoiceMenu(labels, "Dùng nhanh", events, 11516);
                     }
                  } else {
                     Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
                  }

                  if(GameWorld.myPlayer.getVipLevel2() > 7 && GameWorld.isVip(GameWorld.myPlayer)) {
                     Tool.addChoiceMenu(labels, "Bán tùy ý", events, 11518);
                  }

                  Tool.addChoiceMenu(labels, GameText.getText(99), events, 11191);
                  break;
               default:
                  Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
                  if(GameWorld.myPlayer.getVipLevel2() > 7 && GameWorld.isVip(GameWorld.myPlayer)) {
                     Tool.addChoiceMenu(labels, "Bán tùy ý", events, 11518);
                  }

                  Tool.addChoiceMenu(labels, GameText.getText(99), events, 11191);
               }
            }
         } else if(title.equals(GameText.getText(116))) {
            switch(type) {
            case 0:
               if(player.bag.isValidStoragePos(item.slotPos)) {
                  Tool.addChoiceMenu(labels, "Lấy ra", events, 11112);
               } else if(player.bag.isValidBagPos(item.slotPos)) {
                  Tool.addChoiceMenu(labels, "Cất vào kho", events, 11111);
               }

               Tool.addChoiceMenu(labels, "Hủy", events, 11102);
               break;
            case 1:
               if(player.bag.isValidBagPos(item.slotPos)) {
                  Tool.addChoiceMenu(labels, "Đặt vào quốc khố", events, 11113);
                  Tool.addChoiceMenu(labels, "Hủy", events, 11102);
               } else {
                  if(itemClass == 3) {
                     Tool.addChoiceMenu(labels, "C.Tiết", events, 11338);
                  }

                  Tool.addChoiceMenu(labels, "Đổi", events, 11114);
                  Tool.addChoiceMenu(labels, "Xóa", events, 11115);
               }
               break;
            case 2:
               if(player.bag.isValidBagPos(item.slotPos)) {
                  Tool.addChoiceMenu(labels, "Hủy", events, 11102);
               } else {
                  Tool.addChoiceMenu(labels, "Đổi", events, 11114);
               }
               break;
            case 3:
               Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
               break;
            case 4:
               if(player.bag.isValidVipStoragePos(item.slotPos)) {
                  Tool.addChoiceMenu(labels, "Lấy ra", events, 11193);
               } else if(player.bag.isValidBagPos(item.slotPos)) {
                  Tool.addChoiceMenu(labels, "Cất vào kho", events, 11192);
               }

               Tool.addChoiceMenu(labels, GameText.getText(2), events, 11102);
               break;
            case 5:
               Tool.addChoiceMenu(labels, GameText.getText(4), events, -1);
               break;
            case 6:
               if(player.bag.isValidHightVipStoragePos(item.slotPos)) {
                  Tool.addChoiceMenu(labels, "Lấy ra", events, 111100);
               } else if(player.bag.isValidBagPos(item.slotPos)) {
                  Tool.addChoiceMenu(labels, "Cất vào kho", events, 11199);
               }

               Tool.addChoiceMenu(labels, GameText.getText(2), events, 11102);
            }
         } else if(title.equals(GameText.getText(117)) && !player.isShopMode()) {
            if(type == 41) {
               Tool.addChoiceMenu(labels, "Hạ", events, 11108);
               Tool.addChoiceMenu(labels, "Chỉnh đơn giá", events, 11109);
            } else if(type == 34 && !item.isNotOperate() && !item.isIntegral() && !item.isEnchant()) {
               // When the parent has status flag 262144, only items with power1 181 may be put up;
               // otherwise any operable item may.
               if(handler.getParent() != null && handler.getParent().isStatusFlag(262144)) {
                  if(181 == item.power1) {
                     Tool.addChoiceMenu(labels, "Đưa lên", events, 11107);
                  }
               } else {
                  Tool.addChoiceMenu(labels, "Đưa lên", events, 11107);
               }
            }
         } else if(title.equals(GameText.getText(159))) {
            if(type == 41) {
               Tool.addChoiceMenu(labels, "Tháo", events, 11180);
            } else if(type == 34 && !item.isNotOperate() && !item.isIntegral() && !item.isEnchant() && (itemClass == 1 || itemClass == 2) && !player.isShopMode() && !item.isTimeItemTimeOut()) {
               Tool.addChoiceMenu(labels, "Đưa lên", events, 11181);
            }
         } else if(title.equals("Phụ Ma")) {
            if(type == 41) {
               Tool.addChoiceMenu(labels, "Nhận hấp thụ", events, 11197);
            } else if(type == 34 && !item.isNotOperate() && !item.isIntegral() && !item.isEnchant() && item.isEquipClass()) {
               Tool.addChoiceMenu(labels, "Đặt hấp thụ", events, 11196);
            }
         }

         GWindow menuWindow = (GWindow)handler.getGWidgetByEventType(4);
         // A focus is set before the labels are filled so the menu opens with a focused entry.
         if(menuWindow.focusWidget == null) {
            menuWindow.setFirstFocus();
         }

         int eventType = 0;

         // Fill the menu labels in order; labels without an entry are hidden
         for(int index = 0; index < menuWindow.getChildNum(); ++index) {
            GLabel label = (GLabel)menuWindow.getJavaChild(index);
            text = null;
            // Labels beyond the number of built entries get no text and are hidden, so the XML
            // menu must hold at least as many labels as the longest option list here.
            if(!Tool.isArrayIndexOutOfBounds(index, labels)) {
               text = (String)labels.elementAt(index);
            }

            if(text == null) {
               label.setShow(false);
            } else {
               label.setText(text);
               // The label and event vectors grow in step, so the event at this index belongs to
               // this label. An entry of -1 is kept as an event, while a null event leaves the
               // previous label's event in place.
               Integer eventId = (Integer)events.elementAt(index);
               if(eventId != null) {
                  eventType = eventId.intValue();
               }

               label.setEventType(eventType);
            }
         }

      }
   }

   private final void processMainMenu(UIHandler handler, int action) {
      if(handler != null) {
         if(action == 31) {
            GameWorld.doLoginServer((byte)0);
            return;
         }

         if(action == 32) {
            GameWorld.doLoginServer((byte)1);
            return;
         }

         // Action 51 is handled the same as action 0, a press on the current action widget.
         if(action == 51) {
            action = 0;
         }

         if(action == 0) {
            GWidget actionWidget = handler.getActionGWidget();
            if(actionWidget != null) {
               switch(actionWidget.getEventType()) {
               case 11238:
                  GameForm.createLoginForm(GameWorld.tempUsername, GameWorld.tempPassword).setUI(handler);
                  break;
               case 11239:
                  GameWorld.doRegisterFormControl(handler);
                  break;
               case 11240:
                  UIHandler.createTouristUI();
               }
            }
         }
      }

   }

   private void processCountryDonateLayer(UIHandler handler, int action) {
      if(handler != null) {
         UIHandler parent;
         // On action 1 the parent is told with layer action 118 before this layer closes, so it
         // can react while the donate layer still exists.
         if(action == 1) {
            parent = handler.getParent();
            if(parent != null) {
               parent.notifyLayerAction(118);
            }

            handler.close();
         } else if(action == 0) {
            GWidget actionWidget = handler.getActionGWidget();
            if(actionWidget != null) {
               doCountryDonateEvent(handler, actionWidget.getEventType());
            }
         }
      }

   }

   public static void doCountryDonateEvent(UIHandler handler, int eventType) {
      if(handler != null) {
         short subType = handler.getSubType();
         UIObject uiObject = handler.getUIObject();
         if(uiObject != null) {
            Country country = uiObject.getCountry();
            switch(eventType) {
            // The five tab events only refresh the donate UI with the refresh flag true; no
            // donation is sent.
            case 10301:
            case 10302:
            case 10303:
            case 10304:
            case 10305:
               UIHandler.updateCountryDonateUI(handler, true);
               return;
            case 10306:
               GWindow listWindow = handler.getGWindowByEventType(10307);
               if(listWindow != null && listWindow.focusWidget != null) {
                  Object selected = listWindow.focusWidget.getObj();
                  // Only an int[] on the focused entry is accepted; subType 0 sends a people
                  // donation, subType 1 a resource action, and any other subType does nothing. The
                  // UI refreshes only when the action call returns true.
                  if(selected != null && selected instanceof int[]) {
                     if(subType == 0) {
                        if(Country.doCountryPeopleDonateAction(country, (int[])selected)) {
                           UIHandler.updateCountryDonateUI(handler, false);
                        }
                     } else if(subType == 1 && Country.doCountryResourseAction(country, (int[])selected)) {
                        UIHandler.updateCountryDonateUI(handler, false);
                     }
                  }
               }
            // The 10306 case falls through into this empty default, so no other code runs after
            // it.
            default:
            }
         }
      }

   }

   private void processTouristLayer(UIHandler handler, int action) {
      if(handler != null) {
         GWindow listWindow = handler.getGWindowByEventType(10701);
         if(listWindow != null) {
            if(listWindow.focusWidget != null) {
               ListPlayer listPlayer = (ListPlayer)listWindow.focusWidget.getObj();
               if(listPlayer != null) {
                  // eventType stays -1 for any action other than 0, which matches no case, so only
                  // a press on the 10705 widget starts a tourist login.
                  int eventType = -1;
                  if(action == 0) {
                     GWidget actionWidget = handler.getActionGWidget();
                     if(actionWidget == null) {
                        return;
                     }

                     eventType = actionWidget.getEventType();
                  }

                  switch(eventType) {
                  case 10705:
                     byte sex = listPlayer.getSex();
                     byte model = listPlayer.getModel();
                     // The chosen sex and model are stored in GameWorld before the tourist login
                     // starts.
                     GameWorld.toursex = sex;
                     GameWorld.tourstyle = model;
                     GameWorld.doTourist(sex, model);
                  default:
                  }
               }
            }
         }
      }
   }

}
