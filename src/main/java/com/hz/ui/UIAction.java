package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Achieve;
import com.hz.core.ActivityData;
import com.hz.core.Country;
import com.hz.core.Craftsman;
import com.hz.core.Define;
import com.hz.core.Enchant;
import com.hz.core.Escort;
import com.hz.core.Furnace;
import com.hz.core.GameUpGrade;
import com.hz.core.Item;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.LotteryDraw;
import com.hz.core.Milestone;
import com.hz.core.Mission;
import com.hz.core.PetComposite;
import com.hz.core.PetSeal;
import com.hz.core.Photo;
import com.hz.core.PlayerCard;
import com.hz.core.PlayerRaiders;
import com.hz.core.PlayerTurnMonster;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.core.Vitality;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.string.PowerString;
import java.util.Vector;

/**
 * Singleton dispatcher for UI layer events; each popup window's sub type selects which branch of
 * processAreaMessageWinLayer handles its event.
 */
public class UIAction implements UIListener{

    public static final byte STORAGETYPE1=1;
    public static final byte STORAGETYPE2=2;
    public static final byte STORAGETYPE3=3;

    public static String[] menuStr={
              "Chia sẻ blog (Kèm hình) ",
              GameText.getText(4),//GameText.STR_CANCEL,
          };

    private static UIAction instance;

    private UIAction(){}

    /**
     * Lazy, unsynchronized creation: every caller gets the same instance only as long as all calls
     * come from one thread.
     */
    public static UIAction getUIActionInstance() {
        if (instance == null)
            instance = new UIAction();
        return instance;
    }

    /**
     * [Process Message Box] of game
     * @param inWin
     * @param eventCode
     */
    private final void processAreaMessageWinLayer(UIHandler inWin,int eventCode){
        if(inWin==null)return;
            UIObject uiobj=inWin.getUIObject();
            UIHandler preWin=inWin.getParent();
            // The list widget is the one registered for event type 2; without it the whole method
            // does nothing.
            GWindow mainObj=(GWindow)inWin.getGWidgetByEventType(2);
            if(mainObj!=null){
                Object tempObj=mainObj.getObj();
                // A popup with no backing data has nothing to act on, so it closes itself.
                if(tempObj==null){
                    inWin.close();
                    return;
                }

                Object selectObj=null;
                // Only a Vector backing object gives a per-row selection. For other backing
                // objects selectObj stays null, and branches read tempObj directly.
                if(tempObj instanceof Vector){
                    Vector tempV=(Vector)tempObj;
                    // focusIndex may be stale or -1 after the list changes; the bounds check keeps
                    // elementAt from throwing.
                    if(!Tool.isArrayIndexOutOfBounds(mainObj.focusIndex, tempV)){
                        selectObj=tempV.elementAt(mainObj.focusIndex);
                    }
                }
                String tempStr=null;
                // The focused widget is cast to GLabel unchecked, so every list in these popups
                // must hold GLabel rows.
                GLabel m_focusWd=(GLabel)mainObj.focusWidget;
                // The label text doubles as the menu command; several branches compare it against
                // GameText strings, so labels and those texts must stay identical.
                if(m_focusWd!=null){
                    tempStr=m_focusWd.getText();
                    // A label without text cannot be matched to any command, so the event is
                    // dropped with the popup left open.
                    if(tempStr==null)return;
                    short inWinType = inWin.getSubType();
                    // Codes 4 and 5 only update the description area and never close the window.
                    if(eventCode==4 || eventCode==5){
                        if(inWinType==13){
                            // Unchecked cast: sub type 13 lists must contain only Item rows.
                            Item selItem=(Item)selectObj;
                            if(selItem!=null){
                                tempStr=selItem.getNameInfo()+"\n"+selItem.getDesc(null);
                                // Pet items can be opened in detail by selecting them again, so
                                // the hint is appended only for them.
                                if(selItem.isPetType())
                                    tempStr+="\n"+PowerString.makeColorString("(Nhấn lựa chọn xem chi tiết)", 16776960);
                                UIHandler.updateAreaMessageTextAreaInfo(inWin,tempStr);

                            }
                        }else if(inWinType==14){
                            Mission selMission=(Mission)selectObj;
                            if(selMission!=null){
                                tempStr=selMission.getDetails(false);
                                UIHandler.updateAreaMessageTextAreaInfo(inWin,tempStr);
                            }
                        }else if(inWinType==27){
                            if(selectObj instanceof Item && preWin!=null && uiobj!=null){
                                Item selItem=(Item)selectObj;
                                // Sub type 6 of the parent marks a trade context, which changes
                                // the combine info shown.
                                boolean isTrade = preWin.getSubType()==6;
                                UIHandler.updateAreaMessageTextAreaInfo(inWin,GameWorld.getItemCombinSelectItemInfo(selItem,isTrade));
                            }
                        }else if(inWinType==63 && selectObj instanceof Enchant && preWin!=null){
                            Enchant combin=(Enchant)selectObj;
                            if(combin==null){
                                inWin.close();
                                return;
                            }
                            // An entry without its item or shop item has no price or description
                            // to show, so the event is ignored.
                            if(combin.item==null || combin.enchantshopitem==null)
                                return;

                            String equipName=combin.item.name;
                            // Upgraded items get a colored suffix after the name.
                            if(combin.item.isUpgradeItem)
                            	equipName+=PowerString.makeColorString("(Tiến bậc)", 16776960);
                            // Info layout: price line with the buy hint, then the item name in its
                            // grade color, then the description against the local player.
                            String tempInfo=Utilities.manageString("Gi\u00e1 b\u00e1n: %U\nNh\u1ea5p \u0111\u00fap \u0111\u1ec3 mua! Thao t\u00e1c n\u00e0y kh\u00f4ng t\u1ed1n \u0111i\u1ec3m Ph\u1ee5 Ma",((ShopItem)combin.enchantshopitem).getMoneyString())
                            +"\n"+PowerString.makeColorString(equipName, Define.getGradeColor(combin.item.grade))
                            +"\n"+combin.item.getDesc(GameWorld.myPlayer);
                            UIHandler.updateAreaMessageTextAreaInfo(inWin,tempInfo);
                        }
                    }else if(eventCode==0){
                        // Most selection branches close the popup before running the action, so
                        // the action may open new windows without this one on top.
                        if(inWinType==21){
                            inWin.close();
                            if(selectObj instanceof Integer)
                                UIAction.doWarArmyEvent(preWin, (Integer)selectObj);
                        }else if(inWinType==22){
                            inWin.close();
                            if(selectObj instanceof Integer && uiobj!=null){
                                Country country=uiobj.getCountry();
                                if(country==null)return;
                                // Only these two command ids act on a country; other ids close the
                                // menu with no effect.
                                switch(((Integer)selectObj).intValue()){
                                    case 30105:
                                    case 30106:
                                        Country.doWinActionDo(country);
                                        break;
                                }
                            }

                        }else if(inWinType==20){
                            inWin.close();
                            if(selectObj instanceof Integer){
                                switch(((Integer)selectObj).intValue()){
                                    case 30100:
                                        // uiobj is not null-checked here, unlike in the sub type
                                        // 22 branch.
                                        Country.doViewCountryInfo(uiobj.intValue1);
                                    break;
                                    case 30101:
                                        // Arguments 1 and 2 pick the two kinds of war declaration.
                                        Country.doWarDeclareAsk(1);
                                    break;
                                    case 30102:
                                        Country.doWarDeclareAsk(2);
                                    break;
                                }
                            }
                        }else if(inWinType==19){
                            // These branches run the action first and then close, the reverse of
                            // the branches above.
                            if(selectObj instanceof Integer)
                                UIAction.doCountryWarEvent(preWin, (Integer)selectObj);
                            inWin.close();
                        }else if(inWinType==15){
                            if(selectObj instanceof Integer)
                                UIAction.doMenuButton(preWin, (Integer)selectObj);
                            inWin.close();
                        }else if(inWinType==16){
                            if(selectObj instanceof Integer){
                                UIAction.doMenuButton(preWin, (Integer)selectObj);
                            }
                            inWin.close();
                        }else if(inWinType==13){
                            Item se_item=(Item)selectObj;
                            if(se_item==null){
                                inWin.close();
                                return;
                            }
                            String tempInfo=se_item.getNameInfo()+"\n"+se_item.getDesc(null);
                            if(se_item.isPetType())
                                tempInfo+=("\n"+PowerString.makeColorString("(Nhấn lựa chọn xem chi tiết)",
                                        16776960));
                            UIHandler.updateAreaMessageTextAreaInfo(inWin,tempInfo);
                            // A second selection on the already focused row counts as a double tap
                            // and opens the pet view. The first tap only shows the info.
                            if(mainObj.oldFocusIndex==mainObj.focusIndex){//点了两次 人物宠物show
                                ChatMsg.doPetSee(se_item,uiobj.intValue1);
                            }
                        }else if(inWinType==14){
                            Mission mission=(Mission)selectObj;
                            if(mission==null){
                                inWin.close();
                                return;
                            }
                            UIHandler.updateAreaMessageTextAreaInfo(inWin,mission.getDetails(false));
                        }else if(inWinType==3){
                            if(tempObj instanceof Object[]){
                                inWin.close();
                                // Text 79 is the only command acted on; any other label just
                                // closes the popup.
                                if(tempStr.equals(GameText.getText(79)))
                                    ListPlayer.doSeePlayerPet((Player)((Object[])tempObj)[0],
                                        (Item)((Object[])tempObj)[1],inWin);
                            }
                        }else if(inWinType==56){
                            if(tempObj instanceof Object[]){
                                inWin.close();
                                if(tempStr.equals(GameText.getText(79)))
                                	PlayerRaiders.doSeePlayerRaidersPet((Player)((Object[])tempObj)[0],
                                		preWin);
                            }
                        }else if(inWinType==10){
                            if(selectObj instanceof Integer){
                                int selectIndex=((Integer)selectObj).intValue();
                                // The escort handler decides whether the popup closes; a false
                                // result keeps it open for another choice.
                                if(Escort.doEscortEventMsg(GameCanvas.getEscort(),selectIndex))
                                    inWin.close();
                            }
                        }else if(inWinType==7){
                            if(tempObj instanceof ActivityData){
                                ActivityData activity=(ActivityData)tempObj;
                                inWin.close();
                                // Either of two labels triggers the map jump.
                                if(tempStr.equals(GameText.getText(146)) || tempStr.equals(GameText.getText(157))){
                                	activity.doJumpMap();
                                }
                            }
                        }else if(inWinType==4){
                            // Shop menus accept both Item and ShopItem as backing object;
                            // processShopItemMenu receives the parent window, since this one is
                            // already closed.
                            if(tempObj instanceof Item || tempObj instanceof ShopItem){
                                inWin.close();
                                processShopItemMenu(inWin.getParent(),tempObj,tempStr);
                            }
                        }else if(inWinType==72){
                        	Item item = (Item) tempObj;
                        	if(uiobj == null || item == null){
                        		inWin.close();
                        		return;
                        	}
                        	
                        	// The result of this call is discarded.
                        	uiobj.getItem();
                        	Player selectPlayer = uiobj.getPlayer();
                        	if(tempStr.equals(GameText.getText(4))){//取消
                        		  inWin.close();
                        	}
                        	else if(tempStr.equals("Gi\u00e1m \u0111\u1ecbnh truy\u1ec1n th\u1ed1ng")){
                        		// Flag 524288 on the parent records whether the advanced
                        		// identification was chosen. The sub type 17 branch reads it back
                        		// to pick option 3 and the intervene request.
                        		preWin.setStatusFlag(false, 524288);
                        		GameWorld.doWorldIdentifyItemAction(preWin, selectPlayer, item,null,false);
                                inWin.close();
                        	}
                        	else if(tempStr.equals("Gi\u00e1m \u0111\u1ecbnh ti\u1ebfn b\u1eadc")){
                        		// Advanced identification needs an upgraded item; otherwise only
                        		// an alert is shown and the popup still closes.
                        		if(!item.isUpgradeItem){
                        			UIHandler.alertMessage("R\u1ea5t ti\u1ebfc, trang b\u1ecb ch\u01b0a ti\u1ebfn b\u1eadc, kh\u00f4ng th\u1ec3 gi\u00e1m \u0111\u1ecbnh.");
                        		}
                        		else{
                        			// flag 524288 marks the advanced identification
                        			preWin.setStatusFlag(true, 524288);
                        			GameWorld.doWorldIdentifyItemAction(preWin, selectPlayer, item,null,false);
                        		}
                                inWin.close();
                        	}
                        }else if(inWinType==17){
                            Item item = (Item) tempObj;
                            if (uiobj == null || item == null) {
                                inWin.close();
                                return;
                            }
                            Item equip = uiobj.getItem();
                            Player selectPlayer = uiobj.getPlayer();
                            // intValue1 carries the identify type. Type 1 writes the result back
                            // into the player's bag; any other type copies the power data into the
                            // item.
                            byte type = (byte)uiobj.intValue1;
                            boolean isIntervene = false;
                            int option = 1;
                            // After an advanced identification, the request sets the intervene
                            // flag and the comparison uses option 3 instead of 1.
                            if(preWin!=null && preWin.isStatusFlag(524288)){
                            	option = 3;
                            	isIntervene = true;
                            }
                            
                            if (tempStr.equals(GameText.getText(4))) {//取消
                                inWin.close();
                            }
                            else if (tempStr.equals(GameText.getText(152))) {
                            	// Unlike the cancel branch, this one leaves the popup open. The
                            	// identify action receives inWin and manages it.
                            	GameWorld.doWorldIdentifyItemAction(preWin, selectPlayer, item, inWin, false);
                            }
                            else if (tempStr.equals(GameText.getText(153))) {
                                // Blocks until the server answers; on failure nothing changes and
                                // the popup stays open.
                                if (MsgHandler.waitForRequest(MsgHandler.createIdentifyAsk(type, item.slotPos, item.id, true, isIntervene))) {
                                    String info = PowerString.makeColorString("K\u1ebft qu\u1ea3 gi\u00e1m \u0111\u1ecbnh ", 65280);

                                    String tempInfo = Item.getEquipCompareDesc(equip, item,(byte)option);
                                    info += ("\n" + tempInfo);
                                    if(type==1){
                                    	// Stores the identified copy at the original slot,
                                    	// replacing the old bag entry.
                                    	selectPlayer.bag.setItem(equip, item.slotPos);
                                        if(preWin!=null)
                                        	preWin.notifyLayerAction(50);
                                    }
                                    else{
                                        equip.setItemPowerDataTo(item);
                                    }
                                    UIHandler.updateIdentifyMessageUI(preWin,item,
                                        selectPlayer, inWin, equip,2,info);
                                }
                            }
                        }else if(inWinType==50){
                            // Sub type 50 has the gem as the selected row and the equipment as the
                            // window object.
                            Item gem=(Item)selectObj;
                            Item equip=(Item)inWin.getObj();
                            if(gem==null){
                                inWin.close();
                                return;
                            }
                            GameWorld.doWorldAttachChangeGemSelect(gem, equip, inWin);
                        }else if(inWinType==1){
                            Item gem=(Item)selectObj;
                            Item equip=(Item)inWin.getObj();
                            // With no gem row selected, only the replace-gem command acts;
                            // anything else just closes.
                            if(gem==null){
                                if(tempStr.equals("Thay b\u1ea3o th\u1ea1ch"))
                                    GameWorld.doWorldAttachChangeGemMenu(equip, preWin);
                                inWin.close();
                                return;
                            }
                            // Broken attack equipment needs a second confirmation. Result 20
                            // aborts with the popup left open.
                            if(equip.isAttackBroken() && UIHandler.waitForTwiceSureUI(GameText.getText(1),
                                    equip.getAttackTwoSureInfo(), 6)==20)
                                return;
                            // The attach action writes its result message into the buffer, which
                            // is then shown in the popup.
                            StringBuffer buffer=new StringBuffer();
                            GameWorld.doWorldAttachItemAction(GameWorld.myPlayer, equip, gem, buffer);
                            UIHandler.updateAttachMessageUI(inWin, GameWorld.myPlayer, buffer.toString(), false);
                            // The equipment popup (type 4) and the player equip view (type 2) are
                            // refreshed so they show the new gem.
                            UIHandler.updateDataToEquipPopUI(UIHandler.getUIByType(4), GameWorld.myPlayer, equip, false);
                            UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), GameWorld.myPlayer, false);
                        }else if(inWinType==0){
                            if(tempObj instanceof Object[]){
                                Object[] objs=(Object[])tempObj;
                                inWin.close();
                                if(tempStr.equals(GameText.getText(125))){
                                    UIObject preObj;
                                    // The parent's UIObject takes the chosen goods as both current
                                    // and order item before the goods page reloads.
                                    if(preWin!=null && (preObj=(UIObject)preWin.getObj())!=null){
                                        preObj.setItem((Item)objs[0]);
                                        preObj.setOrderItem((Item)objs[0]);
                                        processGoodsInitPage(preWin, GameText.getText(114));
                                    }
                                }else if(tempStr.equals(GameText.getText(23))){
                                    Item goods=(Item)objs[0];
                                    // Backing array layout for sub type 0: [0] goods Item, [1]
                                    // int[] provide data whose index 2 is passed on separately.
                                    int[] provide=(int[])objs[1];
                                    ShopItem.getGoodsProvideInfo(inWin.getParent(), goods, provide[2], provide);
                                }
                            }
                        }else if(inWinType==23){
                            inWin.close();
                            if(selectObj instanceof Integer)
                                UIAction.doWarUnionEvent(preWin, (Integer)selectObj);
                        }else if(inWinType==24){
                            inWin.close();
                            if(selectObj instanceof Integer){
                                int selectIndex=((Integer)selectObj).intValue();
                                // Negative indices are reserved rows mapped to fixed union
                                // commands; non-negative values are country ids.
                                if(selectIndex==-10)
                                    UIAction.doWarUnionEvent(preWin, 30110);
                                else if(selectIndex==-11)
                                    UIAction.doWarUnionEvent(preWin, 902);
                                else if(selectIndex==-12)
                                    UIAction.doWarUnionEvent(preWin, 903);
                                else
                                    Country.doViewCountryInfo(selectIndex);
                            }
                        }else if(inWinType==25){
                            inWin.close();
                            if(selectObj instanceof Integer)
                                UIAction.doMenuButton(preWin, ((Integer)selectObj).intValue());
                        }else if(inWinType==26){
                            inWin.close();
                            if(selectObj instanceof Integer)
                                UIAction.doShopEvent(preWin, (Integer)selectObj);
                        }else if(inWinType==28){
                            // Non-Integer rows close the popup. Valid combine commands leave it
                            // open for the combine handlers, and unknown ids leave it open with no
                            // action.
                            if(!(selectObj instanceof Integer)){
                                inWin.close();
                                return;
                            }
                            switch(((Integer)selectObj).intValue()){
                                case 11185:
                                    GameWorld.doItemCombin_3(preWin, inWin);
                                break;
                                case 11186:
                                    // The byte argument 0, 1 or 2 selects the variant of the fifth
                                    // combine action.
                                    GameWorld.doItemCombin_5(preWin, inWin, (byte)0);
                                break;
                                case 11188:
                                    GameWorld.doItemCombin_5(preWin, inWin, (byte)1);
                                break;
                                case 11189:
                                    GameWorld.doItemCombin_5(preWin, inWin, (byte)2);
                                break;
                            }
                        }else if(inWinType==29){
                            inWin.close();
                            if(selectObj instanceof Integer)
                                GameWorld.doPartnerAdd((byte)((Integer)selectObj).intValue());
                        }else if(inWinType==30 || inWinType==31){
                            inWin.close();
                            if(selectObj instanceof Integer)
                                UIAction.doTeamBossEvent(preWin, (Integer)selectObj);
                        }else if(inWinType==53 || inWinType==54){
                            inWin.close();
                            if(selectObj instanceof Integer)
                                UIAction.doCountryBossEvent(preWin, (Integer)selectObj);
                    }else if(inWinType == 27){
                    	if(selectObj instanceof Item && preWin!=null && uiobj!=null){
                    		Item selItem=(Item)selectObj;
                    		if(mainObj.focusIndex==mainObj.oldFocusIndex){
                    			GameWorld.doItemCombin_2_2(preWin, uiobj.getShopItem(), selItem);
                    			inWin.close();
                    			return;
                    		}
                    		UIHandler.updateAreaMessageTextAreaInfo(inWin,
                    				GameWorld.getItemCombinSelectItemInfo(selItem, preWin.getSubType()==6));
                        }
                    	else
                    		inWin.close();
                    }
                    	else if(inWinType == 32){
                    		if(selectObj instanceof Integer && preWin!=null){
                    			inWin.close();
                    			UIAction.doArenaEvent(preWin, (Integer)selectObj);
                    		}
                    		else
                    			inWin.close();
                    	}
                    	else if(inWinType == 33){
                    		if(selectObj instanceof int[]){
                    			// VIP selection closes afterward, but the level-up branch below
                    			// leaves closing to its handler.
                    			ListPlayer.vipSelect(inWin, (int[])selectObj);
                    			inWin.close();
                    			
                    		}
                    		else
                    			inWin.close();
                    	}
                        else if(inWinType == 79){
                    		if(selectObj instanceof int[]){
                    			ListPlayer.vipLevelUpSelect(inWin, (int[])selectObj);
                    		}
                    		else
                    			inWin.close();
                    	}
                    	else if(inWinType == 34){
                    		if(selectObj instanceof Integer){
                    			ListPlayer.answerSelect((Integer)selectObj);
                    			inWin.close();
                    		}
                    		else
                    			inWin.close();
                    	}
                    	//--宠物寻宝
                    	else if(inWinType == 57){
                    		if(selectObj instanceof Integer){
                    			processPetRaidersLayer(preWin, (Integer)selectObj);
                    			inWin.close();
                    		}
                    		else
                    			inWin.close();
                    	}
                    	//--坐骑寻宝
                    	else if(inWinType == 58){
                    		if(selectObj instanceof Integer){
                    			processMountRaidersLayer(preWin, (Integer)selectObj);
                    			inWin.close();
                    	     }
                    		else
                    			inWin.close();
                    	}
                    	else if(inWinType == 35){
                    		if(selectObj instanceof Integer && preWin!=null){
                    			ListPlayer.doMasterListAccept(preWin, (Integer)selectObj);
                    			inWin.close();
                    		}
                    		else
                    			inWin.close();
                    	}
                    	else if(inWinType == 36){
                    		if(selectObj instanceof Integer && preWin!=null){
                    		    // The lottery handler keeps or closes the popup itself.
                    		    LotteryDraw.doLotteryDraw(inWin, (Integer)selectObj);
                    		}
                    		else
                    			inWin.close();
                    	}
                    	else if(inWinType == 37)
                        {
                            if(selectObj instanceof Integer && preWin!=null){
                            	doLotteryDraw(preWin, (Integer)selectObj);
                                inWin.close();
                            }
                            else
                                inWin.close();
                        }
                    	else if(inWinType == 41){
                    		if(selectObj instanceof Integer && preWin!=null){
                    			int index = ((Integer)selectObj).intValue();
                    			ActivityData.doSelectPollList(preWin, index);
                    			inWin.close();
                    		}
                    		else
                    			inWin.close();
                    	}
                    	else if(inWinType == 40){
                    		if(selectObj instanceof Integer){
                    			((Integer)selectObj).intValue();
                    			inWin.close();
                    		}
                    		else
                    			inWin.close();
                    	}
                    	else if(inWinType ==42){
                    		// Sub type 42 backing array: [0] Model, [1] Photo.
                    		if (tempObj instanceof Object[] && preWin !=null) {
								Object[] objs = (Object[]) tempObj;
								Model model = (Model) objs[0];
								Photo photo = (Photo) objs[1];
	                    		if(tempStr.equals(GameText.getText(52))){//删除该留言
	                    			Photo.doDeletePhotoSay(model, photo,preWin);
	                    		}else if(tempStr.equals(GameText.getText(209))){//在头顶浮现
	                    			Photo.doPhotoSayShow(model, photo,preWin);
	                    		}else if(tempStr.equals(GameText.getText(210))){//撤销头顶浮现
	                    			Photo.doPhotoSayHide(model, photo,preWin);
	                    		}
	                    		inWin.close();
                    		}else
                    			inWin.close();
                    	}else if(inWinType ==43){
                    		if (tempObj instanceof Object[] && preWin !=null) {
								Object[] objs = (Object[]) tempObj;
								Model model = (Model) objs[0];
								// Sub type 43 backing array: [0] Model, [1] PlayerCard.
								PlayerCard card = (PlayerCard) objs[1];
	                    		if(tempStr.equals("Xem thi\u1ec7p \u0111\u00e3 c\u00f3")){//查看已有贺卡
	                    			// The existing card view opens through the menu button handler
	                    			// with command 11036 before this popup closes.
	                    			UIAction.doMenuButton(inWin,11036,model);
	                    		}else if(tempStr.equals("T\u1ea1o l\u1ea1i thi\u1ec7p")){//重新制作贺卡
	                    			// The card UI reopens only when generation succeeds.
	                    			if(card.doPlayerCardGenerate())
	                    				UIHandler.createPlayerCardUI(model,card);
	                    		}
	                    		inWin.close();
                    		}else
                    			inWin.close();
                    	}else if(inWinType ==44){
                    		// Cancel closes the popup; other labels go to the skill drop handler,
                    		// which gets the popup and closes it itself.
                    		if (tempObj instanceof Object[] && preWin !=null && !tempStr.equals(GameText.getText(4))) {
								Object[] objs = (Object[]) tempObj;
								Player player = (Player) objs[0];
								Skill skill = (Skill) objs[1];
	                    		Skill.doPlayerSkillDropSelect(player, skill, inWin,tempStr);
                    		}
                    		else{
                    			inWin.close();
                    		}
                    	}
                    	else if(inWinType ==45){
                    		if (tempObj instanceof Object[] && !tempStr.equals(GameText.getText(4))) {
								Object[] objs = (Object[]) tempObj;
								// Sub type 45 array layout: [0] Item, [1] MyPet, [2] and [3]
								// Vectors, [4] Item.
								GameWorld.doSelectPetAddSkillMenu((Item)objs[0], tempStr,inWin,
										(MyPet)objs[1],(Vector)objs[2],(Vector)objs[3],(Item)objs[4]);
                    		}else
                    			inWin.close();
                    	}
                    	else if(inWinType ==46){
                    		if (tempObj instanceof Object[] && !tempStr.equals(GameText.getText(4))) {
								Object[] objs = (Object[]) tempObj;
								GameWorld.doSelectPetAddSkillMenu2(tempStr,(MyPet)objs[0],(Item)objs[1]);
								inWin.close();
                    		}else
                    			inWin.close();
                    	}
                    	else if(inWinType == 47){
                    		if(selectObj instanceof Integer && preWin!=null){
                    			doPlayerMissionListEvent(preWin,(Integer)selectObj,null);
                    			inWin.close();
                    		}else
                    			inWin.close();
                    	}
                    	else if(inWinType == 48){
                    		if (tempObj instanceof Object[] && !tempStr.equals(GameText.getText(4))) {
								Object[] objs = (Object[]) tempObj;
								GameWorld.doPetUseResetItemMenuSelect((MyPet)objs[0], (Item)objs[1], tempStr);
                    		}else
                    			inWin.close();
                    	}
                    	else if(inWinType == 49){
                    		if (tempObj instanceof Object[] && preWin !=null && !tempStr.equals(GameText.getText(4))) {
								Object[] objs = (Object[]) tempObj;
								GameWorld.doItemStarMenuSelect(inWin, (Item)objs[0], tempStr, (Player)objs[1]);
                    		}else
                    			inWin.close();
                    	}
                    	else if(inWinType == 75){
                    		if (tempObj instanceof Object[] && preWin != null && !tempStr.equals(GameText.getText(4))) {
								Object[] objs = (Object[]) tempObj;
								GameWorld.doItemStar(inWin, (Item)objs[0], tempStr, (Player)objs[1]);
                    		}else
                    			inWin.close();
                    	}
                    	else if(inWinType == 74){
                    		if (tempObj instanceof Object[] && preWin != null && !tempStr.equals(GameText.getText(4))) {
								Object[] objs = (Object[]) tempObj;
								GameWorld.doItemUpgradeStarMenuSelect(inWin, (Item)objs[0], tempStr, (Player)objs[1]);
                    		}else
                    			inWin.close();
                    	}
                    	else if(inWinType == 78){
                    		if(tempStr.equals(GameText.getText(4))){
                               inWin.close();
                    		}
                    		else{
                               LoginLotteryDraw.doPlayMenuSelect(inWin,tempStr);
                    		}
                    	}
                    	else if(inWinType == 51){
                    		if(tempObj instanceof Achieve && preWin!=null && !tempStr.equals(GameText.getText(4))){
								// The recharge label opens the payment list; it is compared with
								// its trailing space.
								if (tempStr.equals("N\u1ea1p th\u1ebb ")){
									UIHandler.createPayInfoListUI();
									inWin.close();
									return;
								}
								else if(tempStr.equals(GameText.getText(67))){
									Achieve.doSeePayAchieveItemSelect(preWin, (Achieve)tempObj);
									inWin.close();
	                    		}
								else if(tempStr.equals(GameText.getText(185))){
									Achieve achieve = (Achieve)tempObj;
									// This option keeps the popup open while the item view is
									// shown.
									achieve.doSeePayAchieveItem(preWin, true);
								}

							}else
								inWin.close();
                    	} else if(inWinType == 52){
                    		if(tempObj instanceof GameUpGrade && preWin != null && !tempStr.equals(GameText.getText(4))){
                    			GameUpGrade gameUpGrade = (GameUpGrade)tempObj;
								if(tempStr.equals(GameText.getText(157))){
									// The parent closes before the map jump; this popup is not
									// closed on that path.
									preWin.close();
									GameUpGrade.doGameUpgradeJumpMap(gameUpGrade.id,gameUpGrade.stonenum);
	                    		}

							}else
								inWin.close();
                    	} else if(inWinType == 55){
                    		if(selectObj instanceof PetComposite && preWin != null && !tempStr.equals(GameText.getText(4))){
								PetComposite.doPetCompositeSelect(preWin, (PetComposite)selectObj);
							}
							 inWin.close();
                    	}else if(inWinType == 59){
                    		if(selectObj instanceof Craftsman && preWin != null && !tempStr.equals(GameText.getText(4))){
                    			Craftsman craftsman = (Craftsman)selectObj;
                    			Furnace.doOpenCraftsman(preWin, craftsman);
							}
							 inWin.close();
                    	}else if(inWinType == 60){
                    		if(preWin != null && !tempStr.equals(GameText.getText(4))){
                    			// selectObj is cast without a type check, so this list must hold
                    			// Integer rows. The same applies to sub types 61, 62, 64 and 66.
                    			processLoginLotteryDrawLayer(preWin, (Integer)selectObj);
                    			 inWin.close();
							}else
								 inWin.close();
                    	}else if(inWinType == 61){
                    		if(preWin != null && !tempStr.equals(GameText.getText(4))){
                    			int subIndex = ((Integer)selectObj).intValue();
                    			doMenuButton(preWin,subIndex);
                    			 inWin.close();
							}else
								 inWin.close();
                    	}else if(inWinType == 62){
                    		if(tempStr.equals(GameText.getText(4))){
                    			 inWin.close();
                    		}
                    		else{
                    			int subIndex = ((Integer)selectObj).intValue();
                    			doMenuButton(preWin,subIndex);
                       			 inWin.close();
                    		}
                    	}else if(inWinType == 63){
                    		if(selectObj instanceof Enchant && preWin != null && !tempStr.equals(GameText.getText(4))){
                    			Enchant combin = (Enchant)selectObj;
                    			if(combin==null){
                       			 	inWin.close();
                       			 	return;
                       			}
                    			// In the enchant shop, a first tap on a row shows its price and
                    			// info. A second tap on the same row buys it, except for the info
                    			// label.
                    			if(mainObj.oldFocusIndex!=mainObj.focusIndex){
                    				if(combin.item==null || combin.enchantshopitem==null)
                            			return;
                                    String tempInfo=Utilities.manageString("Gi\u00e1 b\u00e1n: %U\nNh\u1ea5p \u0111\u00fap \u0111\u1ec3 mua! Thao t\u00e1c n\u00e0y kh\u00f4ng t\u1ed1n \u0111i\u1ec3m Ph\u1ee5 Ma",((ShopItem)combin.enchantshopitem).getMoneyString())
                                                            +"\n"+PowerString.makeColorString(combin.item.name, Define.getGradeColor(combin.item.grade))
                                                            +"\n"+combin.item.getDesc(GameWorld.myPlayer);
                        			 UIHandler.updateAreaMessageTextAreaInfo(inWin,tempInfo);
                        			  return;
                    			}
                    			else if(!tempStr.equals("Thông tin VP")){
                    				Enchant.doEnchantShopBuy(combin,inWin);
                    			}

							}else
								 inWin.close();
                    	}else if(inWinType == 64){
                    		if(preWin != null && !tempStr.equals(GameText.getText(4))){
                    			doPlayerMissionListEvent(preWin,(Integer)selectObj, null);
                    			inWin.close();
                    		}else
                    			 inWin.close();
                    	}else if(inWinType == 65){
                    		// Only cancel closes; other selections leave this popup open.
                    		if(tempStr.equals(GameText.getText(4))){
                    			 inWin.close();
                    		}
                    	}else if(inWinType == 66){
                    		if(preWin != null && !tempStr.equals(GameText.getText(4))){
                    			Vitality.doSeeInfoSelect((Integer)selectObj, preWin);
                    			 inWin.close();
                    		}else
                    			 inWin.close();
                    	}else if(inWinType == 69){
                    		if(selectObj instanceof Milestone && preWin != null && !tempStr.equals(GameText.getText(4))){
                    			Milestone.doSeePartDetailsMenuSelect((Milestone)selectObj,preWin);
                    			 inWin.close();
                    		}else
                    			 inWin.close();
                    	}else if(inWinType == 70){
                    		if(selectObj instanceof Milestone && preWin != null && !tempStr.equals(GameText.getText(4))){
                    			Milestone.doGetReWard((Milestone)selectObj, preWin);
                    			 inWin.close();
                    		}else
                    			 inWin.close();
                    	}
                    	else if(inWinType == 71){
                    		if(tempStr.equals(GameText.getText(4))){
                    			 inWin.close();
                    		}else {
                    			// Any non-cancel label closes the popup, but only this label
                    			// cancels the transform card.
                    			if(tempStr.equals("Hủy hiệu quả Thẻ Biến Thân"))
                        			PlayerTurnMonster.doCancelTurnMonsterCard();
                    			 inWin.close();
                    		}
                    	}
                    	else if(inWinType == 73){
                    		// Anything other than a PetSeal row, a missing parent, or cancel
                    		// closes the popup. The seal handler decides about closing.
                    		if(!(selectObj instanceof PetSeal) || preWin == null ||
                    				tempStr.equals(GameText.getText(4))){
                    			inWin.close();
                    			return;
                    		}
                    		PetSeal pSeal = (PetSeal)selectObj;
                    		if(pSeal!=null)
                    			MyPet.doGetPetSealSelect(pSeal, inWin,preWin);
                    	}
                }

            }
            }
    }

    
}
