package com.hz.ui;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.Enchant;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GPixelLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import java.util.Hashtable;
import java.util.Vector;

public class UIHandler {
    private Object obj;

    /**
     * Fills the mail reading window from a Mail: recipient, status title, attachments, attached
     * and requested money, body and the operation menu. Any exception is swallowed, so a wrong
     * widget cast leaves the window partly filled.
     */
    public static void updateDataToMailReceUI(UIHandler ui,Mail data) {
                if (ui != null) {
            try {
                GLabel label = (GLabel) ui.getGWidgetByEventType(5503);
                if (label != null) {
                    label.setText(data.getToName());
                }
                GLabel time = (GLabel) ui.getGWidgetByEventType(11298);
                if (time != null) {
                    // The time label is hidden unless bit 32 is set; it is never shown again here,
                    // so a reused window keeps it hidden.
                    if (!data.isTypeBit(32)) {
                        time.setShow(false);
                    }
                }
                label = (GLabel) ui.getGWidgetByEventType(5509);
                if (label != null) {
                    if (data.isTypeBit(1)) {
                        label.setText("Thư đã nhận");
                    } else if (data.isTypeBit(64)) {
                        label.setText("Thư trả lại");
                    } else if (data.isTypeBit(128)) {
                        label.setText("Thư xác nhận");
                    }
                    else{                        
                       label.setText("Nhận thư");
                    }
                }
                //设置邮件标记事件类型
               label = (GLabel) ui.getGWidgetByEventType(5502);
               // Only mail with type bit 1 switches this label's event type to 11082; other mail
               // keeps its layout event type.
               if(label!= null && data.isTypeBit(1)){
                   label.setEventType(11082);
               }
               label = (GLabel) ui.getGWidgetByEventType(5510);
                if (label != null) {
                    if (data.isTypeBit(1)) {
                        label.setText("Người nhận:");
                    } else {
                        label.setText("Người gửi:");
                    }
                }
                GWindow window = ui.getGWindowByEventType(5501);
                if (window != null) {
                    if (window.focusWidget == null) {
                        window.setFirstFocus();
                    }
                    Item[] attach = data.attachItem;
                    int k = 0;
                    for (int i = 0; attach != null && i < attach.length; i++) {
                        Item item = attach[i];
                        if (item == null) {
                            continue;
                        }
                        // Panel slots are indexed by k, which counts only non-null attachments, so
                        // a null entry in attachItem leaves no empty gap in the list.
                        GLinePanel panel = (GLinePanel) window.getJavaChild(k);
                        if (panel != null) {
                            panel.setObj(item);
                            GIcon icon = (GIcon) panel.getJavaChildByEvent(5506);
                            if (icon != null) {
                                icon.setIconIndex(item.bagIcon, item.grade);
                                if (item.quantity > 1) {
                                    icon.setNumber(item.quantity);
                                }
                            }
                            GLabel iconLabel = (GLabel) panel.getJavaChildByEvent(5507);
                            if (iconLabel != null) {
                                String name = item.name;
                                if (item.isUpgradeItem) {
                                    name += PowerString.makeColorString("(Tiến bậc)", 0x00FFFF00);
                                }
                                iconLabel.setPowerText(name);
                            }
                        }
                        k++;
                    }

                    setMoneyChangeGWidget(new int[]{data.money1, data.money2, data.money3},
                            (GContainer) ui.getGWidgetByEventType(5512), true);

                    setMoneyChangeGWidget(new int[]{data.reqMoney1, data.reqMoney2,
                                data.reqMoney3},
                            (GContainer) ui.getGWidgetByEventType(5513),
                            true);

                    GTextArea content = (GTextArea) ui.getGWidgetByEventType(5504);
                    if (content != null) {
                        content.setText(data.getContent());
                    }

                    GWindow opWindow= ui.getGWindowByEventType(5511);
                    if (opWindow!=null) {
                        Vector vText = new Vector();
                        Vector vEventType = new Vector();
                        Mail.getMailOperateMenu(data,vText, vEventType);
                        k = 0;
                        // Menu entries are filled from the last child backwards, so the first
                        // entry from getMailOperateMenu lands in the last slot; slots beyond the
                        // entry count are hidden.
                        for (int i=opWindow.getChildNum()-1; i>=0; i--)
                        {
                            GLabel op= (GLabel) opWindow.getJavaChild(i);
                            if (op!=null) {
                            if(Tool.isArrayIndexOutOfBounds(k, vText))
                               op.setShow(false);
                            else {
                               String txt = (String) vText.elementAt(k);
                               Integer eventType = (Integer)vEventType.elementAt(k);
                               op.setText(txt);
                               op.setObj(eventType);
                               k++;

                            }
                        }
                    }
                }
                }
            } catch (Exception e) {
            }
        }
    }
    /**
     * Rebuilds the equipment/shop screen for a player according to the selected tab. The tab
     * titled by text 0 shows equipment; other tabs show a shop list taken from shopList, tempList
     * (tab 159) or tempEnChantList ("Phụ Ma"). Exceptions are swallowed.
     */
    public static void updateDataToPlayerEquipUI(UIHandler ui,Object playerObj,boolean isFirst){
            try{
	    if(ui!=null && playerObj!=null && playerObj instanceof Player) {
                 Player playerMain = GameWorld.myPlayer;
                 Player player = (Player)playerObj;
                 if(player.bag!=null) {
                       if(playerMain!=null) {
                            GContainer body = ui.getFrameContainer();
                            if(body!=null) {
                                body.setObj(player);

                                GLinePanel attPannle =(GLinePanel) ui.getGWidgetByEventType(39);
                                // When the stat panel is missing it is rebuilt from layout 67 and
                                // its panel, shop window (41) and swap label (43) are registered,
                                // so later lookups by those event types find them.
                                if (attPannle == null) {
                                    //重新创建attPannle
                                    UIHandler att = UIHandler.createUIFromXML(67);
                                    if(att!=null) {
                                        attPannle = (GLinePanel)att.getGWidgetByEventType(39);
                                        ui.addEventGWidget(attPannle);
                                        ui.addEventGWidget(attPannle.getJavaChildByEvent(41));
                                        ui.addEventGWidget(attPannle.getJavaChildByEvent(43));
                                    }
                                }
                                // The stat panel, equipment window and bag window are all detached
                                // before one of the first two and the bag are added back, so they
                                // are re-added in a fixed order each refresh and never appear
                                // twice.
                                body.remove(attPannle,false);
                                GWindow equipWin = ui.getGWindowByEventType(30);
                                body.remove(equipWin,false);
                                GLinePanel bagWin=(GLinePanel) ui.getGWidgetByEventType(42);
                                body.remove(bagWin,false);

                                GWindow focus = (GWindow)ui.getGWidgetByEventType(240);
                                String focusTitle = null;
                                if(focus!=null) { //取当前选中的标签
                                    focus.setFocus(focus.focusIndex);
                                    focusTitle = ((GLabel)focus.focusWidget).getText();
                                }
                                // With no tab window or no tab text the equipment tab (text 0) is
                                // assumed.
                                if(focusTitle == null) {
                                    focusTitle = GameText.getText(0);
                                }
                                GLabel half = (GLabel) ui.getGWidgetByEventType(38);
                                GLabel changeEquip = (GLabel) ui.getGWidgetByEventType(43);
                                if (null != half) {
                                    half.setShow(true);
                                }
                                if (null != changeEquip) {
                                    changeEquip.setShow(true);
                                }
                                if (focusTitle.equals(GameText.getText(0))) {
                                    body.add(equipWin);  //显示更换装备
                                    GGameIcon alias = (GGameIcon) ui.getGWidgetByEventType(33);
                                    if(alias!=null){
                                        alias.setSprite(GameSprite.cloneSprite(player.getPlayerSprite()));
                                    }
                                    updateBagEquipItemToGIcon(ui, player.bag);//更新装备

                                    if(half!=null){
                                        half.setText(GameText.getText(82));
                                        // The half label stays visible only when viewing the local
                                        // player.
                                        if(player != GameWorld.myPlayer) { //非主角
                                            half.setShow(false);
                                        }
                                    }
                                } else {
                                    // This branch sets the half label to text 114 only when the
                                    // tab title equals text 114, which already rules out 117, 113,
                                    // 159 and "Phụ Ma"; the extra checks never change the result.
                                    if (!focusTitle.equals(GameText.getText(117))
                                            && !focusTitle.equals(GameText.getText(113))
                                            && !focusTitle.equals(GameText.getText(159))
                                            && !focusTitle.equals("Phụ Ma")
                                            && focusTitle.equals(GameText.getText(114)) && half!=null) {
                                        half.setText(GameText.getText(114));
                                    }
                                    
                                    body.add(attPannle);//显示商城

                                    Vector vItems = GameWorld.shopList;
                                    if (focusTitle.equals(GameText.getText(159))) {
                                        vItems = GameWorld.tempList;
                                    } else if (focusTitle.equals("Phụ Ma")) {
                                        vItems = GameWorld.tempEnChantList;
                                    }

                                    GWindow mallWin = ui.getGWindowByEventType(41);
                                    if (mallWin != null) {
                                        int mallWidth = mallWin.getChildNum();
                                        for (int i = 0; i < mallWidth; i++) {
                                            GIcon mallIcon = (GIcon)mallWin.getJavaChild(i);
                                            if(mallIcon!=null){
                                                Item item = null;
                                                // Shop icons past the end of the list get a null
                                                // item, which clears them.
                                                if (!Tool.isArrayIndexOutOfBounds(i, vItems)) {
                                                    item = (Item)vItems.elementAt(i);
                                                }
                                                updateItemToGIcon(item, mallIcon, ui.isStatusFlag(8192));
                                            }
                                        }
                                    }

                                    if (half != null) {
                                        if (focusTitle.equals(GameText.getText(117))) {
                                            half.setText(GameText.getText(98));
                                        } else if (focusTitle.equals(GameText.getText(113))) {
                                            half.setText(GameText.getText(113));
                                        } else if (focusTitle.equals(GameText.getText(159)) || focusTitle.equals("Phụ Ma")) {
                                            half.setShow(false);
                                        }
                                    }
                                    if (null != changeEquip) {
                                        if (focusTitle.equals(GameText.getText(117))) {
                                            changeEquip.setText(GameText.getText(player.isShopMode() ? 84 : 83));
                                        } else if (focusTitle.equals(GameText.getText(113))) {
                                            changeEquip.setText(GameText.getText(118));
                                        } else if (focusTitle.equals(GameText.getText(159))) {
                                            changeEquip.setText(GameText.getText(160));
                                        } else if (focusTitle.equals("Phụ Ma")) {
                                            changeEquip.setText("Hấp thụ trang bị");
                                        }
                                    }
                                }
                                body.add(bagWin);

                                updateDataToMyPlayerBag(ui, player);
                                GWindow bag = (GWindow)ui.getGWidgetByEventType(34);
                                if (bag != null) {
                                    if(isFirst) {
                                        bag.setFocus(0); //设置第一个的焦点
                                        UIHandler.updateItemNameToBagUI(ui,bag.getJavaChild(0));
                                    }

                                    GLabel opName = (GLabel) ui.getGWidgetByEventType(11316);
                                    if (opName != null) {
                                        if (ui.isStatusFlag(8192)) {
                                                opName.setText("Đóng");
                                            } else {
                                                opName.setText("Tra");
                                            }
                                    }

                                    // Flag 262144 is refreshed only while the local player is in
                                    // shop mode; it is set for any shop type other than 0 and
                                    // otherwise keeps its previous value.
                                    if(playerMain.isShopMode()){
                                        if (0 == playerMain.getShoptype()) {
                                            ui.setStatusFlag(false, 262144);
                                        }
                                        else{
                                            ui.setStatusFlag(true, 262144);
                                        }
                                    }

                                    GLinePanel enchantGriad = (GLinePanel) ui.getGWidgetByEventType(11356);
                                    if ( null != enchantGriad ) {
                                        if ( focusTitle.equals(GameText.getText(117)) 
                                            && Enchant.isOepn() ) {
                                            // The enchant grid shows only on the tab titled by
                                            // text 117 and only while Enchant.isOepn() is true; on
                                            // every other tab it is hidden.
                                            enchantGriad.setShow(true);
                                        } else {
                                            enchantGriad.setShow(false);
                                        }

                                        GLabel enchantHalf = (GLabel) enchantGriad.getJavaChildByEvent(11357);
                                        if ( null != enchantHalf ) {
                                            enchantHalf.setShow(true);
                                            if(ui.isStatusFlag(262144)){
                                                enchantHalf.setText("Sạp Phụ Ma");
                                            }
                                            else{
                                                enchantHalf.setText("Sạp Thường");
                                            }
                                        }
                                    }
                                    ui.show();
                                }
                            }
                        }
                 }
           }
           }catch(Exception e){
        }
    }   
    public static void updateDataToTipInfoUI(UIHandler ui,int type,boolean isAutoClose){
	          updateDataToTipInfoUI(ui, type, 3, 7, isAutoClose);
    }

    /**
     * Pages the text area: a positive type goes forward, negative back, zero only refreshes the
     * page label. With isAutoClose, paging forward from the last page closes the layer and skips
     * the label update. The page label reads "current/total" with the page counted from 1, e.g.
     * curPage 0 of 3 shows "1/3".
     */
    public static void updateDataToTipInfoUI(UIHandler ui,int type,int textAreaEventType,int pageLabelEventType,boolean isAutoClose){
	          try {
	                GTextArea text= (GTextArea) ui.getGWidgetByEventType(textAreaEventType);
	                if(type>0) {
	                    if(isAutoClose && text.curPage+1==text.totalPage) {
	                        ui.notifyLayerAction(1);
	                        return;
	                    }
	                    text.moveDownPage();
	                }
	                else if(type<0)
	                    text.moveUpPage(); //上一页
	                
	                GPixelLabel pageLable=(GPixelLabel)ui.getGWidgetByEventType(pageLabelEventType);
	                if(pageLable!=null)
	                	pageLable.setText((text.curPage+1)+"/"+text.totalPage);
	                
	            }
	            catch(Exception e) {}
    }

    /**
     * Equipment slots are event types 0 to 17. A set gets a colour index only when more than one
     * of its pieces is equipped; indexes are given 0, 1, 2... in slot order of the first piece
     * found, so two partial sets in slots 2 and 5 get 0 and 1.
     */
    public static final void updateBagEquipItemToGIcon(UIHandler ui,PlayerBag bag){
           if(bag!=null) {
               Hashtable settable = new Hashtable();
               int setNum = 0;
               for(int i=0;i<=17;i++){
                  Item item = bag.getItem(i);
                  if(item!=null){
                     Integer setId = new Integer(item.getItemSetID());
                     if(bag.getEquipItemSetNum(setId.intValue())>1){
                        if(settable.get(setId)==null){
                           settable.put(setId, new Integer(setNum));
                           setNum++;
                        }
                     }
                  }
               }

               for(int i=0;i<=17;i++){
                    GIcon icon =(GIcon) ui.getGWidgetByEventType(i);
                    if(icon!=null) {
                        // The background frame is i and its alternate is i+18, so the layout needs
                        // 36 background frames in newEquipPos.
                        icon.setBackground(GameView.newEquipPos,i,i+18,0);

                        Item item = bag.getItem(i);
                        updateItemToGIcon(item,icon, ui.isStatusFlag(8192));

                        if(item!=null){
                           // Reset first so an item left over from another set loses its colour.
                           icon.setItemSetColorIndex(-1);
                           Integer setId = new Integer(item.getItemSetID());
                           Object temp = settable.get(setId);
                           if(temp!=null){
                              Integer index = (Integer)temp;
                              icon.setItemSetColorIndex(index.intValue());
                           }
                        }
                    }
                }

               // Slot 17 is masked once its expireTime is at or before the current time; an empty
               // slot keeps whatever mask it had.
               GIcon zb = (GIcon)ui.getGWidgetByEventType(17);
               if (null != zb) {
                   Item zbItem = bag.getItem(17);
                   if (null != zbItem) {
                       long timeLen = zbItem.expireTime - System.currentTimeMillis();
                       if (timeLen <= 0) {
                           zb.setMask(true);
                       } else {
                           zb.setMask(false);
                       }
                   }
               }
           }
    }

    /**
     * Draws one item into an icon; a null item clears icon, count and object. Quantity shows only
     * above 1. Locked, mail-attached or points-related items, and shop items with allCount 0, are
     * greyed. Stars are drawn only when isForce is true.
     */
    public static final void updateItemToGIcon(Item item,GIcon icon,boolean isForce) {
           if(icon!=null){
                    short id = -1;
                    byte lv = -1;
                    short quantity =0;
                    if(item!=null) {
                         id = item.bagIcon;
                         lv = item.grade;
                         if(item.quantity>1)  //只有数量大于1的才显示数量
                                quantity =item.quantity;
                   }
                    icon.setIconIndex(id,lv);

                    icon.setNumber(quantity);
                    icon.setObj(item);
                   boolean isMask = false;
                   if (null != item) {
                       if (item.isNotOperate() //锁定的
                               || item.isMailSelect()  //邮件附加的
                               || item.isIntegral()   // 和积分相关，积分特产、鱼丸
                               ) {
                           isMask = true;
                       }
                   }
                   if (item instanceof ShopItem) {
                       if (0 == ((ShopItem) item).allCount) {
                           isMask = true;
                       }
                   }
                   icon.clearsetIconStarNum();
                   if (null != item && isForce) {
                       if (item.ascensionStar > 0 && item.star > 0) {
                           icon.setIconStarNum(item.star,1);
                       }
                       if (item.attachDone > 0) {
                           icon.setIconStarNum(item.attachDone,0);
                       }
                   }
                   icon.setMask(isMask);
        }
    }

    public static final  void updateItemNameToBagUI(UIHandler ui,GWidget iconWidget){
             if(iconWidget!=null) {
                  GContainer body = ui.getFrameContainer();
                  if(body!=null) { //画选择框
                      Object selectWindow = body.getJavaTopDraw(0);
                      if(selectWindow!=null && selectWindow instanceof UISelectRect){
                           UISelectRect rect = (UISelectRect)selectWindow;
                           rect.setBounds(iconWidget);
                      }
                   }
                   Object obj = iconWidget.getObj();
                   GWidget nameLabel = ui.getGWidgetByEventType(31);
                   if(nameLabel!=null && nameLabel instanceof GLabel) {
                       GLabel label = (GLabel)nameLabel;
                       if(obj!=null && obj instanceof Item) {
                           Item item = (Item)obj;
                           String str = "";
                           if(item.isUpgradeItem) {
                               str = PowerString.makeColorString("(Tiến bậc)",0x00FFFF00);
                           }
                           //修改物品名显示信息
                           label.setPowerText(item.name+str + GameText.getText(64)+(item.quantity>=1?(int)item.quantity:1));
                       }
                       else{
                            label.setText("--");
                       }
                   		// Shop view 41 and bag operation view 96 refresh their side panels after
                   		// each selection change.
                   		switch (ui.getType()) {
                   		case 41:
                   			updateKeyShopView(ui);
                   			break;
                                case 96:
                                    UIHandler.updateDataToBagOperateUI(ui, false);
                                    break;
                   		default:
                   			break;
                   		}
            	}
             }
    }
    /**
     * A missing widget or object gives 0; text that is not a number throws NumberFormatException.
     */
    public static int getIntByGWidgetEvent(UIHandler ui,int eventType, boolean isShow) {
		String text = getStringByGWidgetEvent(ui, eventType, isShow);
		if (text == null)
			return 0;
		return Integer.parseInt(text);
	}

    /**
     * Returns "" when the widget or its object is missing or not a String or Integer; with isShow
     * the text is also written back into a label or text area, so an empty value blanks the
     * widget.
     */
    public static String getStringByGWidgetEvent(UIHandler ui, int eventType, boolean isShow) {
		GWidget gw = ui.getGWidgetByEventType(eventType);
		String text = "";
		if (gw != null && gw.getObj() != null) {
			Object obj = gw.getObj();
			if (obj instanceof String) {
				text = (String) gw.getObj();
			} else if (obj instanceof Integer) {
				text = "" + ((Integer) gw.getObj()).intValue();
			}
		}
		if (text != null && isShow) {
			if (gw instanceof GLabel) {
				((GLabel) gw).setText(text);
			}
			if (gw instanceof GTextArea) {
				((GTextArea) gw).setText(text);
			}
		}
		return text;
	}

    //更新玩家角色最基本钱币信息
    public static void updateDataToPlayerMoney(UIHandler ui,Player player) {
	       updateDataToPlayerMoney(ui,player, false);
    }

    /**
     * isFirst switches the three currency labels from event types 907-909 to 954-956. Views 68 and
     * 207 write the coins into the panel of the focused tab instead; if no tab window or focused
     * tab exists the method returns before updating anything, including soul and arena points.
     */
    public static void updateDataToPlayerMoney(UIHandler ui,Player player,boolean isFirst) {
    	if (ui != null && player != null) {
    		int sliverEventID = 907;
    		int goldEventID = 908;
    		int stoneEventID = 909;
    		if (isFirst) {
    			sliverEventID = 954;
    			goldEventID = 955;
    			stoneEventID = 956;
    		}

    		GContainer subc = null;

                boolean isGoing = false; //是否更新当前活动TAB数据
                if(ui.getType()==68||ui.getType()==207){
                    isGoing =true;
                }
                if(isGoing){
                    GWindow bag = ui.getGWindowByEventType(240);
                    if(bag==null) {
                       return;
                    }
                    GLabel currentTab= (GLabel) bag.focusWidget;
                    if(currentTab==null) {
                       return;
                    }
                    boolean isRefine = ui.isStatusFlag(1024);
					String tabStr = currentTab.getText();
					if (tabStr.equals(GameText.getText(62))) {
						 if(isRefine) {
	                        subc = (GContainer) ui.getGWidgetByEventType(20709);
		                }
		                else {
		                        subc = (GContainer) ui.getGWidgetByEventType(20710);
		                }
					} else if (tabStr.equals(GameText.getText(114))) {
						subc = (GContainer) ui.getGWidgetByEventType(20710);
						GContainer inBag = (GContainer) ui.getGWidgetByEventType(45);
						// The tab titled by text 114 also updates the in-bag coin panel (45)
						// besides panel 20710.
						updatePanelPlayerMoney(inBag, player, sliverEventID,goldEventID,stoneEventID);
					} else if (tabStr.equals(GameText.getText(115))) {
						subc = (GContainer) ui.getGWidgetByEventType(20711);
					}
		       		if(subc!=null) {
						updatePanelPlayerMoney(subc, player, sliverEventID,goldEventID,stoneEventID);
		       		 }
				}

                // The plain labels are used only when no tab panel was chosen, so views without
                // tabs still show money.
                if(subc==null){
                    GLabel stone=(GLabel)ui.getGWidgetByEventType(sliverEventID);
                    if(stone!=null)
                        stone.setText(Tool.getMoneyText(player.get(11),1));

                    GLabel gold=(GLabel)ui.getGWidgetByEventType(goldEventID);
                    if(gold!=null)
                        gold.setText(Tool.getMoneyText(player.get(12),1));

                    GLabel money=(GLabel)ui.getGWidgetByEventType(stoneEventID);
                    if(money!=null)
                        money.setText(Tool.getMoneyText(player.get(13),1));
                }

                GLabel soul=(GLabel)ui.getGWidgetByEventType(960);
                if(soul!=null)
                       soul.setText(Tool.getMoneyText(player.get(68),1));

                GLabel arena=(GLabel)ui.getGWidgetByEventType(963);
                if(arena!=null)
                       arena.setText(Tool.getMoneyText(player.arenaPoint,1));

                GLabel skyarena = (GLabel)ui.getGWidgetByEventType(965);
                if(skyarena!=null) {
                     skyarena.setText(Tool.getMoneyText(player.skyarenaPoint,1));
                }
    	}
    }

}
