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
import com.hz.core.Authentication;
import com.hz.core.MountRaiders;
import com.hz.core.NewArenaRank;
import com.hz.core.Raiders;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.SafeLock;
import com.hz.main.ServerInfo;
import com.hz.net.Message;
import com.hz.actor.Mercenary;
import com.hz.core.ChargeActivity;
import com.hz.core.ChatUp;
import com.hz.core.City;
import com.hz.core.CostReward;
import com.hz.core.CountryBoss;
import com.hz.core.Marry;
import com.hz.core.NewArena;
import com.hz.core.PayDescribe;
import com.hz.core.SkyArena;
import com.hz.core.SpriteGuide;
import com.hz.main.GameForm;
import com.hz.main.WorldMap;
import com.hz.main.WorldPanel;
import com.hz.core.GuideManager;
import com.hz.core.MessageFrame;
import com.hz.core.MountGuide;
import com.hz.core.PetGuide;
import com.hz.core.PlayerBag;
import com.hz.core.UseByOneKey;
import com.hz.core.ColorBox;
import com.hz.core.ObjectData;
import com.hz.core.PayInfo;
import com.hz.core.InfoData;
import com.hz.core.NewEscort;
import com.hz.gui.GLinePanel;
import com.hz.main.GameStore;
import com.hz.core.Mail;
import java.util.Enumeration;
import com.hz.actor.NPC;
import com.hz.core.ActorLoginReward;
import com.hz.core.AutoSellItem;
import com.hz.gui.GIcon;
import com.hz.core.CreatPlayer;
import com.hz.core.GuessGame;
import com.hz.core.CountryWar;
import com.hz.core.WarArmy;
import com.hz.core.WarBuild;
import com.hz.core.WarCommand;
import com.hz.core.Arena;
import com.hz.core.Boss;
import com.hz.core.TeamBoss;
import com.hz.main.GameView;
import com.hz.gui.GTextArea;
import com.hz.core.OnLineReWard;
import com.hz.core.PetEvolve;
import com.hz.core.PlayerRaidersComment;
import com.hz.core.NewArenaReward;
import com.hz.core.MarryWish;
import com.hz.core.WaterPipeGame;

/**
 * Singleton dispatcher for UI layer events; each popup window's sub type selects which branch of
 * processAreaMessageWinLayer handles its event.
 */
public class UIAction implements UIListener{

    public static final byte STORAGETYPE1=1;
    public static final byte STORAGETYPE2=2;
    public static final byte STORAGETYPE3=3;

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
                            // open for the combine handlers; "Trở về" (-1) closes it.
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
                                case -1:
                                    inWin.close();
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
                    		if(selectObj instanceof Integer && preWin!=null && ((Integer)selectObj).intValue() != -1){
                    		    // A draw keeps the popup open (the lottery handler refreshes it); the
                    		    // back entry (-1) closes it.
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

	// 处理键盘确认操作
	private final void processKeyTwiceSureLayer(UIHandler action, int eventType) {
	}

	/**
	 * Two-button confirm layer. Sub types 1 and 7 only close the layer and set the result sub
	 * type: 10 for a button with event type 2, 20 for event type 3 or for event type 1. Every
	 * other sub type answers the player event whose id is stored as an Integer on the frame
	 * container.
	 */
	private final void processTwiceSureLayer(UIHandler action, int eventType) {
		if (action.subType == 1) {
			if (eventType == 0) {
				GWidget widget = action.getActionGWidget();
				if (widget != null) {
					action.close();
					int ueventType = widget.getEventType();
					if (ueventType == 2) {
						action.setSubType((short) 10);
						return;
					}
					else if (ueventType == 3) {
						action.setSubType((short) 20);
						return;
					}
				}
				return;
			} else if (eventType == 1) {
				action.close();
				action.setSubType((short) 20);
				return;
			}
		}

		// The check reads action.getSubType() here but action.subType above; both must refer to
		// the same value for these branches to stay exclusive.
		if (action.getSubType() == 7) {
			if (eventType == 0) {
				GWidget widget = action.getActionGWidget();
				if (widget != null) {
					action.close();
					int ueventType = widget.getEventType();
					if (ueventType == 2) {
						// Event type 2 on sub type 7 also opens the player mission list before the
						// layer is marked as done.
						UIHandler.createPlayerMissionListUI((byte) 0, 16);
						action.setSubType((short) 10);
						return;
					} else if (ueventType == 3) {
						action.setSubType((short) 20);
						return;
					}
				}
				return;
			} else if (eventType == 1) {
				action.close();
				action.setSubType((short) 20);
				return;
			}
		}

		int value = -1;
		GWidget container = action.getFrameContainer();
		if (container == null) {
			return;
		}
		Object o = container.getObj();
		if (o == null) {
			return;
		}
		// Without an Integer id on the container there is no event to answer, so the layer is left
		// open.
		value = (Integer) o;
		Message msg = null;

		// Event type 1 sends a reply only for sub type 3, which is always type 2. Any other sub
		// type just closes.
		if (eventType == 1) {
			action.close();
			if (action.getSubType() == 3) {
				msg = MsgHandler.createPlayerEvent(value, (byte) 2);
				// Clearing flag 512 first means doTwiceSureSendMsg checks the safe lock only
				// because the sub type is 3.
				action.setStatusFlag(false, 512);

				doTwiceSureSendMsg(msg, action, value);

			}
			return;
		}

		if (eventType == 0) {
			GWidget widget = action.getActionGWidget();
			if (widget == null) {
				return;
			}

			int ueventType = widget.getEventType();
			action.close();
			if (ueventType == 2) {
				msg = MsgHandler.createPlayerEvent(value, (byte) 1);
			} else if (ueventType == 3) {
				// Sub types 5 and 6 need the safe lock to pass before the type 2 reply is sent. If
				// it fails, the layer is already closed and nothing is sent.
				if ((action.getSubType() == 5 || action.getSubType() == 6)
						&& !SafeLock.doSafeLockVerify()) {
					return;
				}
				msg = MsgHandler.createPlayerEvent(value, (byte) 2);
				action.setStatusFlag(false, 512);
			}
		}
		// msg stays null when the pressed widget has an event type other than 2 or 3, and then
		// nothing is sent.
		if (msg != null)
			doTwiceSureSendMsg(msg, action, value);
	}

	/**
	 * Sends a player-event reply for the id in value, then drops that event locally and asks the
	 * parent to refresh. When the sub type is 3 or the handler carries status flag 512, and the
	 * safe-lock check fails, the outgoing message is replaced by a type 2 reply for the same id.
	 * action is dereferenced after the send, so callers must pass a non-null handler.
	 */
	private void doTwiceSureSendMsg(Message msg, final UIHandler action,
			final int value) {
		// 需要校验的情况
		if (action != null
				&& (action.getSubType() == 3 || action
						.isStatusFlag(512))
				&& !SafeLock.doSafeLockVerify() && msg != null) {
			// Safe-lock verification failed, so whatever reply was built is swapped for the type 2
			// reply.
			msg = MsgHandler.createPlayerEvent(value, (byte) 2);
		}
		MsgHandler.addSyncMessage(msg);
		// Zeroing the next sync time makes the queued message go out on the next sync pass instead
		// of waiting for the regular interval.
		MsgHandler.nextSyncTime = 0L;
		// The event is removed locally right away, so the same prompt is not offered again while
		// the server reply is pending.
		GameWorld.removePlayerEvent(value);

		UIHandler parent = action.getParent();
		if (parent != null) {
			parent.notifyLayerAction(50);
		}
	}

	public void processWorldGridLayer(UIHandler action, int eventType) {
		if (eventType == 0) {
			GWidget widget = action.getActionGWidget();
			if (widget == null) {
				return;
			}
			// 获取事件类型
			int uieventType = widget.getEventType();
			// Every UI is closed before the menu action runs, so doMenuButton receives a handler
			// whose UI is already closed.
			UIHandler.closeAllUI();
			// 对菜单按键进行处理
			doMenuButton(action, uieventType, null);
		}
	}

	// 世界面板
	public void processWorldPanelLayer(UIHandler action, int eventType) {
		if (action == null) {
			return;
		}
		if (eventType == 0) {
			GWidget widget = action.getActionGWidget();
			if (widget == null) {
				return;
			}
			// 获取事件类型
			int uieventType = widget.getEventType();
			// Event types 8/9 and 18/19 toggle one of two collapsible sections: window 3 with
			// label 9, and window 10 with label 19. They do not fall through to the menu handling.
			switch (uieventType) {
			case 8:
			case 9:
				processWorldPanelShow(action, 3, 9, uieventType);
				return;
			case 18:
			case 19:
				processWorldPanelShow(action, 10, 19, uieventType);
				return;
			}
			// 对菜单按键进行处理
			doMenuButton(null, uieventType, null);
		}
	}

	/**
	 * Swaps a panel section between its expanded window and its collapsed label. The even event
	 * type (8 or 18) collapses the section and the odd one (9 or 19) expands it. The widget found
	 * for hideType must be a GLabel, or the cast fails.
	 */
	public void processWorldPanelShow(UIHandler action, int showType,
			int hideType, int eventType) {
		GWindow showwidget = action.getGWindowByEventType(showType);
		if (showwidget == null) {
			return;
		}

		GLabel hidewidget = (GLabel) action.getGWidgetByEventType(hideType);
		if (hidewidget == null) {
			return;
		}

		GContainer container = action.getFrameContainer();
		if (container == null) {
			return;
		}

		if (eventType == 8 || eventType == 18) {
			// The remove calls pass false; the container is redrawn once by show() after the swap.
			container.remove(showwidget, false);
			container.add(hidewidget);
		} else if (eventType == 9 || eventType == 19) {
			container.remove(hidewidget, false);
			container.add(showwidget);
		}

		container.show();
	}

	public void processTitleChoiceMenu(UIHandler action, int eventType) {
		GWindow window = action.getGWindowByEventType(2);
		if (window == null) {
			return;
		}

		// Window 2 holds the menu entries, aligned with focusIndex. Only Integer entries are run
		// as menu types, and other entry types are ignored.
		@SuppressWarnings("unchecked")
		Vector<Object> items = (Vector<Object>) window.getObj();

		// 选中的菜单项不存在了
		if (items == null || items.size() == 0
				|| Tool.isArrayIndexOutOfBounds(window.focusIndex, items)) {
			return;
		}

		Model model = null;
		UIObject uiobj = action.getUIObject();
		if (uiobj != null) {
			model = uiobj.getModel();
		}
		Object o = items.elementAt(window.focusIndex);
		// A null entry is treated as a dismiss entry and closes the menu without any action.
		if (o == null) {
			action.close();
			return;
		}

		// 关闭界面
		if (eventType == 0) {
			action.close();
			if (o instanceof Integer) {
				int menuType = (Integer) o;
				doMenuButton(action.getParent(), menuType, model);
			}
		}
	}

	/**
	 * Generic drop-down menu. The sub type chooses which parent field or action the selected entry
	 * drives. Most branches expect an Integer or Byte entry and return without closing when the
	 * type does not match. Branches that fall through reach the close() at the end.
	 */
	public void processChoiceMenuByVectorList(UIHandler action, int eventType) {
		GWindow window = action.getGWindowByEventType(2);
		if (window == null) {
			return;
		}
		@SuppressWarnings("unchecked")
		Vector<Object> items = (Vector<Object>) window.getObj();
		// 选中的菜单项不存在了
		if (items == null || items.size() == 0
				|| Tool.isArrayIndexOutOfBounds(window.focusIndex, items)) {
			return;
		}

		Object o = items.elementAt(window.focusIndex);
		if (o == null) {
			action.close();
			return;
		}

		UIObject uiobj = (UIObject) action.getObj();
		UIHandler parent = action.getParent();
		int ptype = -1;
		UIObject puiobj = null;
		if (parent != null) {
			ptype = parent.getType();
			if (parent.getObj() != null && parent.getObj() instanceof UIObject) {
				puiobj = parent.getUIObject();
			}
		}
		short subType = action.getSubType();
		// 关闭界面
		if (eventType == 0) {
			// Sub types 33 and 31 close the menu before acting, so their handlers open or refresh
			// other UI on top.
			if (subType == 33) {
				action.close();
				if (!(o instanceof Integer)) {
					return;
				}
				if (uiobj == null || uiobj.getCountry() == null) {
					return;
				}
				int value = (Integer) o;
				doCountryStatusEvent(value, parent, uiobj.getCountry());
			} else if (subType == 31) {
				action.close();
				if (!(o instanceof Integer)) {
					return;
				}
				int value = (Integer) o;
				Country.doViewCountryInfo(value);
			} else if (subType == 29) {
				if (!(o instanceof Integer)) {
					return;
				}

				// 通知父节点进行赋值
				if (parent != null) {
					if (puiobj != null && puiobj.getCountry() != null) {
						// The entry is narrowed to a byte; values outside -128..127 wrap around,
						// e.g. 200 becomes -56.
						puiobj.getCountry().soldierRank = ((Integer) o)
								.byteValue();
					}
					parent.notifyLayerAction(133);
				}
			} else if (subType == 28) {
				if (!(o instanceof Integer)) {
					return;
				}

				// 通知父节点进行赋值
				if (parent != null) {
					if (puiobj != null) {
						puiobj.intValue1 = (Integer) o;
					}
					parent.notifyLayerAction(121);
				}
			} else if (subType == 27) {
				if (!(o instanceof Integer)) {
					return;
				}
				int value = (Integer) o;
				doCountryWarArmyListEvent(parent, value);
			} else if (subType == 26) {
				if (!(o instanceof Integer)) {
					return;
				}
				int value = (Integer) o;
				doCountryWarOtherEvent(parent, value);
			} else if (subType == 25) {
				if (!(o instanceof Integer)) {
					return;
				}
				int value = (Integer) o;
				doMenuButton(value);
			} else if (subType == 21) {
				if (!(o instanceof Object[]) || parent == null) {
					return;
				}
				// Entries here are Object arrays whose first element is the Integer title id.
				Object[] data = (Object[]) o;
				int value = (Integer) data[0];
				PlayerCard playerCard = null;
				if (puiobj != null) {
					playerCard = puiobj.getPlayerCard();
				}
				if (playerCard != null) {
					playerCard.titleID = (short) value;
					// Title id -1 clears the title text; any other id copies the focused label's
					// text.
					if (playerCard.titleID == -1) {
						playerCard.title = "";
					} else {
						if (window.focusWidget != null
								&& window.focusWidget instanceof GLabel) {
							playerCard.title = ((GLabel) window.focusWidget)
									.getText();
						}
					}

					parent.notifyLayerAction(50);

				} else {
					// Without a player card, the title is applied through an achievement message.
					// The parent is refreshed only when that message succeeds.
					boolean result = Achieve.doAchieveUseTitleMsg(data);
					// 成功才重置
					if (result) {
						parent.notifyLayerAction(114);
					}
				}
			} else if (subType == 22) {
				// These branches cast and dereference without the null and type checks the others
				// use, so they depend on the parent having a player card.
				puiobj.getPlayerCard().background = ((Integer) o).byteValue();
				parent.notifyLayerAction(50);
			} else if (subType == 24) {
				puiobj.getPlayerCard().style = (byte) (((Integer) o)
						.byteValue() + 1);
				parent.notifyLayerAction(50);
			} else if (subType == 23) {
				if (!(o instanceof Integer)) {
					return;
				}
				if (uiobj == null) {
					return;
				}

				int value = (Integer) o;
				Country.doCountryAdjustJob(parent, uiobj.getModel(), value);
			} else if (subType == 18 || subType == 19 || subType == 20) {
				if (!(o instanceof Integer)) {
					return;
				}
				if (puiobj == null || puiobj.getCountry() == null) {
					return;
				}
				int value = (Integer) o;
				switch (subType) {
				case 18:
					puiobj.getCountry().searchBuildingID = (byte) value;
					break;
				case 19:
					puiobj.getCountry().searchMemberStatus = (byte) value;
					break;
				case 20:
					puiobj.getCountry().searchRankID = (byte) value;
					break;
				}
				puiobj.doResetPageData();
			} else if (subType == 3) {
				if (!(o instanceof Item) || uiobj == null) {
					return;
				}
				Item it = (Item) o;
				// The parent's intValue1 holds the equipment slot index for this menu.
				byte wearPosition = (byte) uiobj.intValue1;// 穿戴的位置索引
				GameWorld.doEquipAction(GameWorld.myPlayer, it, wearPosition);
				UIHandler.updateDataToPlayerEquipUI(action.getParent(),
						GameWorld.myPlayer, false);
			} else if (subType == 4) {
				if (!(o instanceof Item) || uiobj == null) {
					return;
				}

				Item it = (Item) o;
				Player p = uiobj.getPlayer();
				if (parent != null) {
					// Sub type 4 clears flag 524288 on the parent and sub type 60 sets it. The
					// identify action runs the same way in both cases, so the flag is what tells
					// them apart.
					parent.setStatusFlag(false, 524288);
				}

				if (GameWorld.doWorldIdentifyItemAction(parent, p, it, null,
						false)) {
					if (parent != null) {
						parent.notifyLayerAction(50);
					}
				}
			} else if (subType == 60) {
				if (!(o instanceof Item) || uiobj == null) {
					return;
				}

				Item it = (Item) o;
				Player p = uiobj.getPlayer();
				parent.setStatusFlag(true, 524288);

				if (GameWorld.doWorldIdentifyItemAction(parent, p, it, null,
						false)) {
					if (parent != null) {
						parent.notifyLayerAction(50);
					}
				}
			} else if (subType == 13) {
				if (!(o instanceof Byte) || parent == null) {
					return;
				}

				// The selected Byte is stored on the parent's filter widget. Which refresh runs
				// afterward depends on the parent's type (150, 68/207 or 151).
				GWidget w = parent.getGWidgetByEventType(6804);
				if (w != null) {
					w.setObj(o);
				}

				if (ptype == 150) {
					UIHandler.updateDataToKeyGoodSearchUI(parent);
				} else if (ptype == 68
						|| ptype == 207) {
					UIHandler.updateDataToGoodsBuy(parent, true,
							parent.isStatusFlag(1024));
				} else if (ptype == 151) {
					UIHandler.updateDataToKeyGoodNewSearchUI(parent);
					UIHandler.closeUIByType(16);
				}
			} else if (subType == 14) {
				if (!(o instanceof Byte) || parent == null) {
					return;
				}
				GWidget w = parent.getGWidgetByEventType(6806);
				if (w != null) {
					w.setObj(o);
				}

				if (ptype == 150) {
					UIHandler.updateDataToKeyGoodSearchUI(parent);
				} else if (ptype == 68
						|| ptype == 207) {
					UIHandler.updateDataToGoodsBuy(parent, false,
							parent.isStatusFlag(1024));
				} else if (ptype == 151) {
					UIHandler.updateDataToKeyGoodNewSearchUI(parent);
					UIHandler.closeUIByType(16);
				}
			} else if (subType == 41) {
				if (!(o instanceof Byte) || parent == null) {
					return;
				}
				GWidget w = parent.getGWidgetByEventType(20701);
				if (w != null) {
					w.setObj(o);
				}

				if (ptype == 207) {
					UIHandler.updateDataToGoodsBuy(parent, false,
							parent.isStatusFlag(1024));
				} else if (ptype == 151) {
					UIHandler.updateDataToKeyGoodNewSearchUI(parent);
					UIHandler.closeUIByType(16);
				}
			} else if (subType == 42) {
				if (!(o instanceof Byte) || parent == null) {
					return;
				}
				GWidget w = parent.getGWidgetByEventType(20702);
				if (w != null) {
					w.setObj(o);
				}

				UIHandler.updateDataToPurchaseList(parent);
			} else if (subType == 43) {
				if (!(o instanceof Byte) || parent == null) {
					return;
				}
				GWidget w = parent.getGWidgetByEventType(20703);
				if (w != null) {
					w.setObj(o);
				}

				if (parent.getUIObject() != null) {
					UIHandler.updateDataToPublishList(parent);
				}
			} else if (subType == 15) {
				if (!(o instanceof Integer) || parent == null) {
					return;
				}

				if (parent.getUIObject() != null) {
					int value = (Integer) o;
					parent.getUIObject().intValue1 = value;
				}
				UIHandler.updateDataToNearPlayerUI(parent);
			} else if (subType == 34) {
				if (!(o instanceof Integer) || parent == null) {
					return;
				}

				int value = (Integer) o;
				doWarTopEvent(parent, value);
			} else if (subType == 35) {
				if (!(o instanceof Integer) || parent == null || puiobj == null) {
					return;
				}
				// Type and sub-type filters use the focus index rather than the entry value. Index
				// -1 means no selection and is ignored. The page reloads only when the choice
				// changes.
				byte v = (byte) window.focusIndex;
				if (v != puiobj.getInfoData().typeIndex && v != -1) {
					puiobj.getInfoData().setTypeIndex(v);
					puiobj.doResetPageData();
					UIHandler.closeUIByType(16);
				}
			} else if (subType == 36) {
				if (!(o instanceof Integer) || parent == null || puiobj == null) {
					return;
				}
				byte v = (byte) window.focusIndex;
				if (v != puiobj.getInfoData().subTypeIndex && v != -1) {
					puiobj.getInfoData().subTypeIndex = v;
					puiobj.doResetPageData();
					UIHandler.closeUIByType(16);
				}
			} else if (subType == 37) {
				if (!(o instanceof Integer)) {
					return;
				}
				int value = (Integer) o;
				SafeLock.handlerLockMenuAction(value);
			} else if (subType == 58) {
				if (!(o instanceof Integer)) {
					return;
				}
				int value = (Integer) o;
				Authentication.handlerLockMenuAction(value);
			} else if (subType == 59) {
				if (parent == null || puiobj == null) {
					return;
				}
				Authentication at = (Authentication) puiobj.object;
				int selectIndex = window.focusIndex;
				if (at != null && selectIndex != at.selectindex) {
					at.selectindex = (byte) selectIndex;
					UIHandler.updateDataToIdentifyUI(parent);
				}
				UIHandler.closeUIByType(16);
			} else if (subType == 38) {
				if (parent == null || puiobj == null) {
					return;
				}
				ListPlayer listPlayer = puiobj.getListPlayer();
				int selectIndex = window.focusIndex;
				// These filters also switch the search to mode 1, so picking the same index still
				// reloads when another search mode was active.
				if (selectIndex != listPlayer.actorBuyJobIndex
						|| listPlayer.actorSearchType != 1) {
					listPlayer.actorSearchType = (byte) 1;
					listPlayer.actorBuyJobIndex = (byte) selectIndex;
					puiobj.doResetPageData();
					UIHandler.closeUIByType(16);
				}
			} else if (subType == 39) {
				if (parent == null || puiobj == null) {
					return;
				}
				ListPlayer listPlayer = puiobj.getListPlayer();
				int selectIndex = window.focusIndex;
				if (selectIndex != listPlayer.actorBuySexIndex
						|| listPlayer.actorSearchType != 1) {
					listPlayer.actorSearchType = (byte) 1;
					listPlayer.actorBuySexIndex = (byte) selectIndex;
					puiobj.doResetPageData();
					UIHandler.closeUIByType(16);
				}
			} else if (subType == 40) {
				if (parent == null || puiobj == null) {
					return;
				}
				ListPlayer listPlayer = puiobj.getListPlayer();
				int selectIndex = window.focusIndex;
				if (selectIndex != listPlayer.actorBuySortIndex
						|| listPlayer.actorSearchType != 1) {
					listPlayer.actorSearchType = (byte) 1;
					listPlayer.actorBuySortIndex = (byte) selectIndex;
					puiobj.doResetPageData();
					UIHandler.closeUIByType(16);
				}
			} else if (subType == 44) {
				if (parent == null || puiobj == null) {
					return;
				}
				ListPlayer listPlayer = puiobj.getListPlayer();
				int selectIndex = window.focusIndex;
				if (selectIndex != listPlayer.actorMasterJobIndex) {
					listPlayer.actorMasterJobIndex = (byte) selectIndex;
					puiobj.doResetPageData();
					UIHandler.closeUIByType(16);
				}
			} else if (subType == 45) {
				if (parent == null || puiobj == null) {
					return;
				}
				ListPlayer listPlayer = puiobj.getListPlayer();
				int selectIndex = window.focusIndex;
				if (selectIndex != listPlayer.actorMasterStatusIndex) {
					listPlayer.actorMasterStatusIndex = (byte) selectIndex;
					puiobj.doResetPageData();
					UIHandler.closeUIByType(16);
				}
			} else if (subType == 46) {
				if (parent == null || puiobj == null) {
					return;
				}

				Photo.doSearchAlbumsListMenuSelect(puiobj, parent,
						window.focusIndex);
			} else if (subType == 48) {
				if (!(o instanceof Integer) || parent == null) {
					return;
				}

				doStorageRefreshMenuSelect(parent, (Integer) o);
			} else if (subType == 49) {
				if (!(o instanceof ServerInfo)) {
					action.close();
					return;
				}
				// The menu stays open when the player-list request is not sent.
				if (doPlayerListMsg(null, (ServerInfo) o, true)) {
					UIHandler.closeAllUI();
				}
			} else if (subType == 50) {
				if (parent == null || puiobj == null) {
					return;
				}
				Raiders raiders = puiobj.getRaiders();
				int selectIndex = window.focusIndex;
				if (selectIndex != raiders.petJobIndex) {
					raiders.petJobIndex = (byte) selectIndex;
					puiobj.doResetPageData();
				}
			} else if (subType == 51) {
				if (parent == null || puiobj == null) {
					return;
				}
				MountRaiders mountraiders = puiobj.getMountraiders();
				int selectIndex = window.focusIndex;
				if (selectIndex != mountraiders.mountIndex) {
					mountraiders.mountIndex = (byte) selectIndex;
					puiobj.doResetPageData();
					UIHandler.closeUIByType(16);
				}
			} else if (subType == 52) {
				if (parent == null || puiobj == null) {
					return;
				}

				PlayerRaiders playerraiders = puiobj.getPlayerraiders();
				int selectIndex = window.focusIndex;
				if (selectIndex != playerraiders.pjobindex) {
					playerraiders.pjobindex = (byte) selectIndex;
					puiobj.doResetPageData();
					UIHandler.closeUIByType(16);
				}
			} else if (subType == 53 || subType == 54) {
				if (!(o instanceof Integer) || parent == null) {
					return;
				}

				processPlayerRaidersLayer(parent, (Integer) o);
				UIHandler.closeUIByType(16);
			} else if (subType == 55) {
				if (!(o instanceof Integer) || parent == null) {
					return;
				}

				processPlayerRaidersCommentLayer(parent, (Integer) o);
			} else if (subType == 56) {
				if (!(o instanceof Integer) || parent == null) {
					return;
				}

				Enchant.doChangeShopType(parent, (Integer) o);
			} else if (subType == 47) {
				if (parent == null || puiobj == null) {
					return;
				}

				doMicroBlogShareSelect(parent, window.focusIndex);
			} else if (subType == 57) {
				if (parent == null || puiobj == null || !(o instanceof Integer)) {
					return;
				}

				NewArenaRank arenaRank = puiobj.getNewArenaRank();
				int selectIndex = window.focusIndex;
				if (selectIndex != arenaRank.searchIndex) {
					puiobj.intValue1 = (Integer) o;
					arenaRank.searchIndex = selectIndex;
					puiobj.doResetPageData();
					UIHandler.closeUIByType(16);
				}
			}
			// Reached by every branch that does not return early, so each such choice closes the
			// menu once it has been handled.
			action.close();
		}
	}



	/**
	 * Routes menu button IDs from UI pages to game actions. The IDs are matched only by number here,
	 * so a button's ID must stay in step with the case that handles it.
	 */
    /**
     *
     * 物品操作_具体操作_摆摊
     */
    public static void doItemMenuButton(UIHandler userInterface, int menuButtonID, Item item) {
        if (item != null) {
            switch (menuButtonID) {
                case 11117:
                    GameWorld.doStallBuy(item, userInterface);
                    break;
                case 11118:
                    GameWorld.doStallPetDetail(item, userInterface);
                    break;
                case 11119:
                    GameWorld.doGoodPetDetail(item, userInterface);
                    break;
            }
        }
    }

    /**
     * 菜单按钮事件
     *
     * @param menuButtonID
     */
    public final static void doMenuButton(int menuButtonID) {
        doMenuButton(null, menuButtonID, null);
    }

    public static final void doMenuButton(UIHandler userInterface, int menuButtonID) {
        doMenuButton(userInterface, menuButtonID, null);
    }

    /**
     * 菜单按钮事件
     *
     * @param userInterface
     * @param menuButtonID
     * @param obj
     */
    public final static void doMenuButton(UIHandler userInterface, int menuButtonID, Model obj) {
        // The page is taken only when the handler's object is a UIObject. For any other handler,
        // uipage and chatMsg stay null.
        UIObject uipage = null;
        if (userInterface != null && userInterface.getObj() instanceof UIObject) {
            uipage = (UIObject) userInterface.getObj();
        }
        // When no page is available, chatMsg stays null, and the chat cases (11041, 11250, 11251,
        // 11286) then do nothing.
        ChatMsg chatMsg = null;
        if (uipage != null) {
            chatMsg = uipage.getChatMsg();
        }

        switch (menuButtonID) {
            case 51:
                //游戏广告
                if (GameCanvas.advertisementgame != null) {
                    Tool.platformRequest(GameCanvas.advertisementgame.adUrl);
                    GameCanvas.advertisementgame = null;
                    GameCanvas.isshowgamead = false;
                    UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
                }
                break;
            case 53:
                // Dismisses the ad the same way as case 51, but without opening its link.
                GameCanvas.advertisementgame = null;
                GameCanvas.isshowgamead = false;
                UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
                break;
            case 184:
                CostReward.getCostRewardLists();
                break;
            case 902:
            case 903:
                if (uipage != null) {
                    uipage.doUpAndDownPageEvent(menuButtonID);
                }
                break;
            case 935:
            case 11209:
                UIHandler.createWorldPlayerInfoUI(GameWorld.myPlayer, -1);
                break;
            case 936:
            case 11204:
                UIHandler.createMailUI((byte) 0);
                break;
            case 937:
                // The header text goes in first. isDestroyEquip then appends the broken equipment
                // to the same buffer before it is shown.
                StringBuffer equipInfo = new StringBuffer();
                equipInfo.append("Hãy vào tiệm trang bị sửa trang bị!"
                        + "\nCác trang bị hỏng");
                GameWorld.myPlayer.bag.isDestroyEquip(false, equipInfo);

                UIHandler.alertMessage(equipInfo.toString());
                break;
            case 938:
                UIHandler.createNearPlayerUI(1);
                break;
            case 941:
            case 11249:
                UIHandler.createPlayerEventUI();
                break;
            case 942:
                UIHandler.createChatMsgUI(5);
                break;
            case 944:
                GameWorld.doWorldTouristFiveLevel();
                break;
            case 945:
                GameWorld.doQuickAddHP(GameWorld.myPlayer);
                break;
            case 946:
                UIHandler.createPetInfoUI(GameWorld.getPlayerPet(), null);
                break;
            case 947:
                GameWorld.doQuickAddHP(GameWorld.getPlayerPet());
                break;
            case 11000:
                GameForm.createPrivateChatForm(obj, false);
                break;
            case 11001:
                // The relation list (UI type 60) is refreshed only when the add request succeeds.
                // userInterface is replaced with that list, whatever page sent the button.
                if (obj != null
                        && ListPlayer.doRelationAddMsg((byte) 0, (byte) 1, new Integer(obj.getId()))) {
                    userInterface = UIHandler.getUIByType(60);
                    if (userInterface != null) {
                        userInterface.notifyLayerAction(120);
                    }
                }
                break;
            case 11002:
                // Same as 11001, but with the first relation argument set to 1 instead of 0.
                if (obj != null
                        && ListPlayer.doRelationAddMsg((byte) 1, (byte) 1, new Integer(obj.getId()))) {
                    userInterface = UIHandler.getUIByType(60);
                    if (userInterface != null) {
                        userInterface.notifyLayerAction(120);
                    }
                }
                break;
            case 11003:
                if (obj != null) {
                    MsgHandler.addSyncMessage(MsgHandler.createPKAskMsg(obj.getId()));
                    UIHandler.alertMessage("Đã gửi yêu cầu quyết đấu cho đối phương, hãy đợi!");
                }
                break;
            case 11004: //邀请进入国家
                if (obj != null && SafeLock.doSafeLockVerify()) {
                    MsgHandler.addSyncMessage(MsgHandler.createCountryInvite(obj.getId()));
                }
                break;
            case 11005:
                UIHandler.createCityInfoUI(City.doViewCityInfo(obj.getId()));
                break;
            case 11006:
                if (obj != null) {
                    UIHandler.createMailSendUI(obj.getName(), (byte) 2);
                }
                break;
            case 11007:
                ShopItem.doPlayerShopListMsg(obj);
                break;
            case 11008:
                ListPlayer.doInviteTeamMsg(GameWorld.myPlayer, obj);
                break;
            case 11009:
                ListPlayer.doJoinTeamMsg(GameWorld.myPlayer, obj);
                break;
            case 11010:
                if (obj != null) {
                    //遇见玩家
                    if (obj.getType() == 3) {
                        // doSeePlayerMsg fills this ListPlayer. The UI opens only if the request
                        // succeeds.
                        ListPlayer listPlayer = new ListPlayer();
                        if (ListPlayer.doSeePlayerMsg(obj, listPlayer)) {
                            int uiIntoType = ListPlayer.getUIIntoType(userInterface);
                            UIHandler.createSeePlayerUI(listPlayer, uiIntoType);
                        }
                    } else if (obj.getType() == 5) {
                        //遇见雇佣兵
                        if (obj instanceof Mercenary && Mercenary.doMercenaryInfoMsg((Mercenary) obj, obj.getId(), false)) {
                            UIHandler.createMercenaryInfoUI((Mercenary) obj, (short) 3, null);
                        }
                    }
                }
                break;
            case 11011: //（联系人下）删除联系人
                if (obj != null) {
                    // The relation type is worked out from the relation list UI rather than the
                    // caller. Into-type 2 maps to 0, 3 to 1 and 19 to 7; any other value keeps 0.
                    userInterface = UIHandler.getUIByType(60);
                    int relationUiType = ListPlayer.getUIIntoType(userInterface);
                    byte type = 0;
                    if (relationUiType == 2) {
                        type = 0;
                    } else if (relationUiType == 3) {
                        type = 1;
                    } else if (relationUiType == 19) {
                        type = 7;
                    }
                    if (ListPlayer.doRelationDelMsg(type, obj.getId()) && userInterface != null) {
                        userInterface.notifyLayerAction(120);
                    }
                }
                break;
            case 11012:
                // The team cases (11012 to 11015) refresh with layer action 116, and only when the
                // request succeeds and a caller UI exists.
                if (ListPlayer.doDelTeamMsg(GameWorld.myPlayer) && userInterface != null) {
                    userInterface.notifyLayerAction(116);
                }
                break;
            case 11013:
                if (ListPlayer.doLeaveTeamMsg(GameWorld.myPlayer) && userInterface != null) {
                    userInterface.notifyLayerAction(116);
                }
                break;
            case 11014: //请离队员
                if (ListPlayer.doKickTeamerMsg(GameWorld.myPlayer, obj) && userInterface != null) {
                    userInterface.notifyLayerAction(116);
                }
                break;
            case 11015:
                if (ListPlayer.doChangeLeaderMsg(GameWorld.myPlayer, obj) && userInterface != null) {
                    userInterface.notifyLayerAction(116);
                }
                break;
            case 11018: //国家，踢人
                Country.doCountryDelMem(userInterface, obj);
                break;
            case 11036:
                // The world menu passes no model: its card entry shows the player's own card.
                if (obj == null) {
                    obj = GameWorld.myPlayer;
                }
                UIHandler.createPlayerCardUI(obj, PlayerCard.doGetPlayerCard(obj));
                break;
            case 11038:
                UIHandler.createPhotoListUI(obj);
                break;
            case 11041:
                if (chatMsg != null) {
                    chatMsg.doGetLuckMoney();
                }
                break;
            case 11161:
                Country.doCountryAdjustJob(userInterface, obj);
                break;
            case 11162:
                Country.doCountryBecomeKing(userInterface, obj);
                break;
            case 11182:
                GameWorld.doItemIntegral_2(userInterface);
                break;
            case 11198:
                Enchant.doItemEnChant(userInterface, (byte) 2);
                break;
            case 11200:
                UIHandler.createWorldGridMenu();
                break;
            case 11201:
                UIHandler.createWorldItemListUI(GameWorld.myPlayer, (byte) 0, null, null, null);
                break;
            case 11202:
                UIHandler.createSystemSetUI();
                break;
            case 11203:
                UIHandler.createMercenaryListUI(GameWorld.myPlayer, (byte) 2);
                break;
            case 11205:
                int index = -1;
                // While tab status 32768 is set, the chat UI opens on index 5; otherwise it gets
                // -1.
                if (GameWorld.myPlayer.isTabStatus(32768)) {
                    index = 5;
                }
                UIHandler.createChatMsgUI(index);
                break;
            case 11206:
                GameForm.createChatForm(-1, true);
                break;
            case 11207:
                UIHandler.createPlayerMissionListUI((byte) 0, 12);
                break;
            case 11208:
                UIHandler.createWorldEquipUI(GameWorld.myPlayer, 0);
                break;
            case 11210:
            case 11225:
                // The return value is not used; the call is made for its own effect before the
                // nearby player list opens.
                GameWorld.myPlayer.isPlayerTeam();
                UIHandler.createNearPlayerUI(0);
                break;
            case 11211:
                Country.doViewCountryStatus(GameWorld.myPlayer.getCountryId());
                break;
            case 11212:
                UIHandler.createCityInfoUI(City.doViewCityInfo(GameWorld.myPlayer.getId()));
                break;
            case 11213:
                UIHandler.createMercenaryListUI(GameWorld.myPlayer, (byte) 1);
                break;
            case 11214:
                Country.doViewCountryInfo(GameWorld.myPlayer.getCountryId());
                break;
            case 11216:
                UIHandler.createPlayerMissionListUI((byte) 0, 13);
                break;
            case 11217:
                UIHandler.createActivityListUI((byte) 1);
                break;
            case 11218:
                UIHandler.createMonsterListUI();
                break;
            case 11219:
                UIHandler.createRelationListUI((byte) 0, userInterface);
                break;
            case 11220:
                UIHandler.createAchieveManageUI();
                break;
            case 11221:
                UIHandler.createPhotoAlbumsListUI();
                break;
            case 11222:
                UIHandler.createPhotoListUI(GameWorld.myPlayer);
                break;
            case 11223:
                UIHandler.createWorldPlayerInfoUI(GameWorld.myPlayer, 34);
                break;
            case 11224:
                UIHandler.createWorldEquipUI(GameWorld.myPlayer, 1);
                break;
            case 11226:
                UIHandler.createKeyTeamUI();
                break;
            case 11227:
                UIHandler.alertMessage("Thông báo game", GameCanvas.gameNotice);
                break;
            case 11228:
                // maxVIP is reset to -1 before this logout. Logout type 3 in case 11231 leaves it
                // unchanged.
                Model.maxVIP = -1;
                GameWorld.doLogOutMsg((byte) 1, true);
                break;
            case 11229:
                UIHandler.createSettingUI(GameWorld.myPlayer);
                break;
            case 11230:
                GameWorld.doJumpRebornMap();
                break;
            case 11231:
                GameWorld.doLogOutMsg((byte) 3, true);
                break;
            case 11232:
                // Icons are updated before the world refresh request, which blocks in
                // waitForRequest.
                UIHandler.updateWorldIconPoint();
                MsgHandler.waitForRequest(MsgHandler.createWorldDataReflashMsg());
                break;
            case 11234:
                GameWorld.doStallStart(userInterface);
                break;
            case 11235:
                GameWorld.doStallEnd(userInterface);
                break;
            case 11236:
                GameWorld.doStallRecord();
                break;
            case 11237:
                UIHandler.createWorldPlayerInfoUI(GameWorld.myPlayer, 31);
                break;
            case 11241:
                GWindow chatWindow;
                // The chat window is looked up inside the condition. Its object is cast to
                // Integer, so that window must hold an Integer ID.
                if (userInterface != null && (chatWindow = userInterface.getGWindowByEventType(5)) != null
                        && chatWindow.getObj() != null) {
                    GameForm.createChatForm((Integer) chatWindow.getObj(), false);
                }
                break;
            case 11242:
                UIHandler.createChatMsgChannelUI();
                break;
            case 11244:
                PayDescribe.doPayDesList(null);
                break;
            case 11245:
                Photo.enterCamera((byte) 0);
                break;
            case 11246:
                if (obj != null) {
                    UIHandler.createMailSendUI(obj.getClientUid(false), (byte) 3);
                }
                break;
            case 11247:
                GameWorld.doQuitGame();
                break;
            case 11248:
                GameWorld.doRelationFlyAction(obj);
                break;
            case 11250:
                if (chatMsg != null) {
                    chatMsg.doViewChatItem(obj);
                }
                break;
            case 11251:
                if (chatMsg != null) {
                    chatMsg.doViewChatMission(obj);
                }
                break;
            case 11252: // 加师父
                ListPlayer.doRelationAddMaster(obj);
                break;
            case 11253:
                if (ListPlayer.doRelationDelMaster(obj)) {
                    userInterface = UIHandler.getUIByType(60);
                    if (userInterface != null) {
                        userInterface.notifyLayerAction(120);
                    }
                }
                break;
            case 11254:
                GameWorld.doModifyActorName();
                break;
            case 11255:
                GameWorld.doModifyPlayerName();
                break;
            case 11256:
                UIHandler.createSettingUI(GameWorld.myPlayer);
                break;
            case 11258:
                GameWorld.doBindTelephone(true);
                break;
            case 11259:
                GameWorld.doPlayerManage();
                break;
            case 11260:
                UIHandler.createSettingUI(GameWorld.myPlayer);
                break;
            case 11261: //联系CS
                UIHandler.alertMessage("Liên hệ CS:  Có thể vào game –Hệ thống - Liên hệ CS. Liên lạc thư với CS, CS thông qua thư trả lời các vấn đề của bạn.\nEmail: hotro@support.example\nHotline: 1900 0000");
                break;
            case 11262: //检测新版本
                GameWorld.doVesionCheck();
                break;
            case 11264:
                GameWorld.doResetPassword();
                break;
            case 11265: //找回密码
                GameWorld.doFindPassword();
                break;
            case 11266:
                GameWorld.doCancelBind();
                break;
            case 11267:
                GameWorld.doLockUser(true);
                break;
            case 11268:
                GameWorld.doLockUser(false);
                break;
            case 11270: //修改密码
                GameWorld.doChangePassword();
                break;
            case 11280:
                if (obj != null) {
                    GameWorld.doBattleSeeInter(obj.getId());
                }
                break;
            case 11281:
                WorldMap.doEnterWorldMap();
                break;
            case 11282:
                UIHandler.createWarTopUI((byte) 0);
                break;
            case 11283:
                UIHandler.createCountryStatusUI(new Country(-1), (byte) 1);
                break;
            case 11284:
                String name = GameWorld.doViewMyPlayerBuffInfo();
                if (GameWorld.myPlayer != null && GameWorld.myPlayer.playerTurnMonster != null) {
                    PlayerTurnMonster.doSeeTurnMonsterInfo(name);
                } else {
                    UIHandler.alertMessage(name);
                }
                break;
            case 11286:
                if (chatMsg != null) {
                    Country.doViewCountryInfo(chatMsg.countryID);
                }
                break;
            case 11287:
                UIHandler.createRankListUI();
                break;

            case 11288:
                SafeLock.createSafeLockChooiceMenu();
                break;

            case 11289:
                doActorBuyEvent(userInterface, 11289);
                break;
            case 11290: //查看副本成绩
            case 11291: //查看副本成绩
                // Both IDs open the same UI; the flag is true only for 11291.
                UIHandler.createSeeAchieveUI(obj, menuButtonID == 11291);
                break;
            case 11292:
                ListPlayer.doSeeSellActorInfo(obj, (byte) 1, null);
                break;
            case 11293:
                ListPlayer.doSeeSellActorInfo(obj, (byte) 2, null);
                break;
            case 11294:
                ListPlayer.doSeeSellActorInfo(obj, (byte) 4, null);
                break;
            case 11295:
                ListPlayer.doSeeSellActorInfo(obj, (byte) 6, null);
                break;
            case 11296:
                ListPlayer.doSeeSellActorInfo(obj, (byte) 7, null);
                break;
            case 11297:
                ListPlayer.doSeeSellActorInfo(obj, (byte) 8, null);
                break;
            case 11299:
                //发送信件
                if (obj != null) {
                    // A temporary type 3 model carrying the owner ID is built only to produce the
                    // client UID for the mail form. The cast requires obj to be a ListPlayer.
                    Model mobj = new Model((byte) 3);
                    mobj.setId(((ListPlayer) obj).getOwnerId());
                    UIHandler.createMailSendUI(mobj.getClientUid(false), (byte) 3);
                }
                break;
            case 11301: //绑定电话
                GameWorld.doBindTelephone(false);
                break;
            case 11302:
                ListPlayer.doOpenVIP(null, null);
                break;
            case 11305:
                UIHandler.createMasterListUI();
                break;
            case 11306: //抽奖活动
                UIHandler.createLotteryDrawUI((byte) 0, 20902);
                break;
            case 11309:
                ActivityData.doMixServerActivityActorJoin();
                break;
            case 11310:
                ActivityData.doMixServerActivityActorCancel();
                break;
            case 11311:
                ActivityData.doMixServerActivityCountryJoin();
                break;
            case 11312:
                ActivityData.doMixServerActivityCountryCancel();
                break;
            case 11314:
                UIHandler.createNewEscortRobListUI();
                break;
            case 11315:
                ListPlayer.doSeeSellActorInfo(obj, (byte) 9, null);
                break;
            case 11317:
                UIHandler.alertMessage("Chức năng này chưa mở!");
                break;
            case 11318:
                SpriteGuide.doSpriteGuide((byte) 2, null, null);
                break;
            case 11319:
                // Turns auto fight off and then refreshes the world icons so the change is shown.
                GameWorld.TAG_IS_AUTO_FIGHT_FLAG = false;
                UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
                break;
            case 11321:
                GameWorld.doBrowseShop((short) 4, null);
                break;
            case 11322:
                SkyArena.doEnterSkyArena(null, true);
                break;
            case 11324:
                CountryBoss.processCountryBoss(true, null);
                break;
            case 11326:
                CountryBoss.doCountryBossActivity();
                break;
            case 11330:
                UIHandler.createPetRaidersUI();
                break;
            case 11331:
                UIHandler.createMountRaidersUI();
                break;
            case 11332:
                UIHandler.createPlayerRaidersUI();
                break;
            case 11333:
                PlayerRaiders.doApplyPlayerRaiders();
                break;
            case 11334:
                GameWorld.doGetWardItem();
                break;
            case 11335:
                GameWorld.doGetRandomNpcAward();
                break;
            case 11336:
                if (obj != null) {
                    ListPlayer.doChangeFriendRemards(obj);
                }
                break;
            case 11337:
                GameWorld.doBindIDCard();
                break;
            case 11339:
                GameWorld.doTradePlatSSOLink();
                break;
            case 11340:
                GameWorld.doGetInvite();
                break;
            case 11341:
                GameWorld.doBrowseShop((short) 10007, null);
                break;
            case 11344:
                LoginLotteryDraw.doEnter();
                break;
            case 11346:
                ChatUp.doChatUp(obj.getId());
                break;
            case 11348:
                UIHandler.createOnLineRewardUI();
                break;
            case 11350:
                Marry.doMarryInvitationCard((byte) 1);
                break;
            case 11351:
                Marry.doMarryInvitationCard((byte) 2);
                break;
            case 11352:
                UIHandler.createCopyUI();
                break;
            case 11353:
                ChargeActivity.doGetChargeActivityLists();
                break;
            case 11355: //查看阵法
                Skill.doWorldSeeFormation();
                break;
            case 11360:
                NewArena.doEnter(false);
                break;
            case 11362: //身份证认证
                Authentication.createIdentifyChooiceMenu();
                break;
            case 11363:
                // Refreshes the cost reward lists as well, which case 184 and case 11367 do on
                // their own.
                NewArena.doActive();
                // these two buttons also refresh the cost reward lists
                CostReward.getCostRewardLists();
                break;
            case 11367:
                CostReward.getCostRewardLists();
                break;
            case 30104:
                doWarArmyEvent(userInterface, menuButtonID);
                break;
        }
    }

    /**
     * Checks the server and connects, then sends the first game server message. It returns true
     * only when that message succeeds; every early exit returns false.
     */
    public final static boolean doPlayerListMsg(UIHandler uiHandler, ServerInfo server, boolean isShowNewInterface) {
        // A null server or one in state 4 is rejected with a message before any connection is
        // tried.
        if (server == null) {
            UIHandler.alertMessage("Server trống!");
            return false;
        }
        if (server.state == 4) {
            UIHandler.alertMessage("Server đang bảo trì!");
            return false;
        }

        ServerInfo areaServer = server.getAreaServer();
        // An area server that needs a special code stops the login here. A form is opened holding
        // the caller UI and the area server, but only if a handler was passed in; the method
        // returns false either way.
        if (areaServer != null && areaServer.isNeedSpecialCode) {
            GameForm toUiForm;
            if (uiHandler != null && (toUiForm = GameForm.createSpecialCodeForm("Mã kiểm tra")) != null) {
                toUiForm.setUI(uiHandler);
                toUiForm.setObj(areaServer);
            }
            return false;
        }
        //==========连接服务器
        if (!MsgHandler.openConnect(server.httpUrl, server.sockUrl)) {
            UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
            return false;
        }

        // The loading text is set before the blocking request so it is visible while waiting.
        MsgHandler.loadingText = "Kiểm tra phiên bản...";
        if (MsgHandler.waitForRequest(MsgHandler.createFirstGameServerMsg())) {
            if (isShowNewInterface) {
                UIAction.doPlayerListUIMsg();
            }
            // The server is recorded as the last login only after the first server message
            // succeeds, and after the player list UI has been requested.
            ServerInfo.setLastLogin(server);
        } else {
            return false;
        }


        return true;
    }



	/**
	 * Handles the equipment screen and its per-item popup menu. Each menu entry is told apart by the
	 * event type set on its label, and most actions close the popup only when the matching request
	 * reports success.
	 */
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
                              UIHandler uiNO = UIHandler.createChoiceMenu(items, canIdentifyList, -1, this, (short)4, parentHandler);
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
                              UIHandler uiNO = UIHandler.createChoiceMenu(items, canIdentifyList, -1, this, (short)60, parentHandler);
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
                              UIHandler uiNO = UIHandler.createChoiceMenu(items, canIdentifyList, -1, this, (short)60, parentHandler);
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



	/**
	 * Dispatches layer actions for several screens. In each handler, layerAction 1 usually closes the
	 * screen and 50 refreshes its data. An action of 0 means a widget was activated, and its event
	 * type picks what happens.
	 */
    // 处理玩家事件界面层动作.
    private void processPlayerEventLayer(UIHandler uiHandler, int layerAction) {
        if (uiHandler == null) return;
        else if (layerAction == 1) {
            UIHandler.updateWorldIconPoint();
            uiHandler.close();
            return;
        } else if (layerAction == 50) {
            UIHandler.updateDataToPlayerEventUI(uiHandler);
            return;
        }

        GWindow eventWin = null;

        // 玩家事件列表获取窗口对象. 
        eventWin = uiHandler.getGWindowByEventType(10401);
        if (eventWin == null || eventWin.focusWidget == null) return;
        ObjectData obj = (ObjectData) eventWin.focusWidget.getObj();
        if (obj == null) return;

        // eventType stays -1 for any action other than 0, so no case in the switch matches.
        int eventType = -1;
        if (layerAction == 0) {
            GWidget g = uiHandler.getActionGWidget();
            if (g == null) return;
            eventType = g.getEventType();
        }
        switch (eventType) {
            // 玩家事件列表动作.
            case 10402:
                // Kinds 100 and 102 run a menu action and then remove the event, so the refreshed
                // list no longer shows it. Kind 101 changes tourist mode and leaves the event in
                // the list.
                if (obj.byte0 == 100) {
                    doMenuButton(11204);
                    GameWorld.removePlayerEvent(obj.int0);
                    UIHandler.updateDataToPlayerEventUI(uiHandler);
                } else if (obj.byte0 == 101) {
                    GameWorld.doModifyTourist(true, true);
                } else if (obj.byte0 == 102) {
                    doMenuButton(11216);
                    GameWorld.removePlayerEvent(obj.int0);
                    UIHandler.updateDataToPlayerEventUI(uiHandler);
                } else {
                    // UI types 21 and 14 are closed before the confirmation dialog opens, so they
                    // do not stay on screen alongside it.
                    UIHandler.closeUIByType(21, 2);
                    UIHandler.closeUIByType(14, 2);
                    // The confirmation dialog takes the event's four strings, its long value and
                    // its int0 id as payload. Sub type 2 is the default, and event kinds 6 and 7
                    // override it with 5 and 6.
                    UIHandler h = UIHandler.createTwiceSureUI(obj.str0, obj.str1, obj.str2, obj.str3, obj.long0, new Integer(obj.int0));
                    h.setSubType((short) 2);
                    h.setParent(uiHandler);
                    if (obj.byte0 == 6) {
                        h.setSubType((short) 5);
                    } else if (obj.byte0 == 7) {
                        h.setSubType((short) 6);
                    }
                    // Only event kinds that need lock verification get status flag 512 on the
                    // dialog.
                    if (Define.isNeedLockVerify(obj.byte0)) {
                        h.setStatusFlag(true, 512);
                    }
                }
                break;
        }
    }

    // 处理充值列表界面层动作.
    private void processPayInfoListLayer(UIHandler uiHandler, int layerAction) {
        if (uiHandler == null) return;

        GWindow eventWin = null;

        // 充值列表获取窗口对象. 
        eventWin = uiHandler.getGWindowByEventType(10201);
        if (eventWin == null || eventWin.focusWidget == null) return;
        PayInfo payInfo = (PayInfo) eventWin.focusWidget.getObj();
        GWidget g = uiHandler.getActionGWidget();
        if (g == null) return;
        int eventType = g.getEventType();

        switch (eventType) {
            case 10202:
                // A missing pay entry is checked only for the 10202 action; other event types
                // never use it.
                if (payInfo == null) return;

                payInfo.doMenuAction();
                break;
        }
    }

    // 处理帮会大堂成员界面层动作.
    private void processCountryMemberLayer(UIHandler uiHandler, int layerAction) {
        if (uiHandler == null) return;
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) return;

        Country country = uiObject.getCountry();

        // 更新数据.
        if (layerAction == 110) {
            UIHandler.updateCountryInfoTaskUI(uiHandler, uiHandler.getUIObject().getCountry());
            return;
        }

        GWindow eventWin = null;

        // 帮会任务列表获取窗口对象. 
        eventWin = uiHandler.getGWindowByEventType(7602);

        int eventType = -1;
        if (eventWin != null && layerAction == 0) {
            GWidget g = uiHandler.getActionGWidget();
            if (g == null) return;
            eventType = g.getEventType();
            if (eventType == 7608) {
                doCountryMemberEvent(7608, uiHandler, eventWin.focusWidget.getObj(), country);
            }
        }
    }

    // 执行帮会大堂成员界面中的事件.
    public static void doCountryMemberEvent(int eventType, UIHandler uiHandler, Object obj, Country country) {
        if (uiHandler == null) return;
        short subType = uiHandler.getSubType();
        switch (eventType) {
            case 7608:
                if (!(obj instanceof ObjectData)) return;
                ObjectData o = (ObjectData) obj;
                String desc = o.getCountryMissionDesc();
                // Sub types 0 and 1 only show the mission description. Sub type 2 runs the mission
                // action only when the mission belongs to the player, and otherwise shows the
                // description too.
                if (subType == 0 || subType == 1) {
                    UIHandler.alertMessage(desc);
                } else if (subType == 2) {
                    if (country.isMyMission) {
                        Country.handleCountryMissionAction(o.getCountryMission(), o.getCountryAssignIds(), uiHandler);
                    } else {
                        UIHandler.alertMessage(desc);
                    }
                }
                break;
        }
    }

    // 处理帮会委派成员界面层动作.
    private void processCountryAssignMemLayer(UIHandler uiHandler, int layerAction) {
        if (uiHandler == null) return;
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) return;

        Country country = uiObject.getCountry();
        if (country == null) return;

        // 清空记录.
        if (layerAction == 1) {
            // The parent is told to refresh (50) before the pending assignments are cleared. This
            // handler has no return after close, but the rest does nothing because layerAction is
            // not 0.
            UIHandler h = uiHandler.getParent();
            if (h != null) {
                h.notifyLayerAction(50);
            }
            country.clearLoadAssign();
            uiHandler.close();
        }

        GWindow eventWin = null;

        // 帮会委派成员窗口.
        eventWin = uiHandler.getGWindowByEventType(9805);

        int eventType = -1;
        if (eventWin != null && layerAction == 0) {
            GWidget g = uiHandler.getActionGWidget();
            if (g == null) return;
            eventType = g.getEventType();
            //页码按钮点击事件.
            if (!uiObject.doUpAndDownPageEvent(eventType)) {
                doCountryAssignMemberEvent(eventType, uiHandler);
            }
        }
    }

    // 帮会委派成员界面事件.
    public static final void doCountryAssignMemberEvent(int eventType, UIHandler uiHandler) {
        if (uiHandler == null) return;
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) return;
        Country country = uiObject.getCountry();
        if (country == null) return;

        switch (eventType) {
            case 9802:
                Country.doCountryAssignMission(uiObject.intValue1, country);
                break;
            case 9803:
                UIHandler.alertMessage("Chức năng đang nghiên cứu!");
                break;
            case 9804:
                UIHandler.alertMessage("Chức năng đang nghiên cứu!");
                break;
            case 9807:
                GWindow eventWin = uiHandler.getGWindowByEventType(9805);
                if (eventWin == null) return;
                // focusWidget is not null-checked here, unlike the object it returns.
                ListPlayer p = (ListPlayer) eventWin.focusWidget.getObj();
                if (p == null) return;
                // Clicking a member toggles whether they are assigned. Assignments are keyed by
                // the player's id boxed as an Integer, so remove and put must use the same key
                // type.
                if (country.isAssignMem(p)) {
                    country.assignModelList.remove(new Integer(p.getId()));
                    uiObject.doRequestPageUpdate();
                } else {
                    country.assignModelList.put(new Integer(p.getId()), p);
                    uiObject.doRequestPageUpdate();
                }
                break;
        }
    }

    // 处理帮会任务界面层动作.
    private void processCountryMissionLayer(UIHandler uiHandler, int layerAction) {
        if (uiHandler == null) return;

        Country country = uiHandler.getUIObject().getCountry();
        if (country == null) return;

        GWindow eventWin = null;

        // 帮会任务列表获取窗口对象. 
        eventWin = uiHandler.getGWindowByEventType(9701);
        if (eventWin == null) return;

        if (layerAction == 1) {

            // Closing with a changed mission selection asks whether to publish it. A result of 10
            // means confirmed, and the mission is then published through 9709 before the screen
            // closes.
            if (!country.isSameIdPublicList()) {
                if (UIHandler.waitForTwiceSureUI("Báo", "Nhiệm vụ mi chọn và trước thao tác không giống, có thông báo nhiệm vụ không?", 3) == 10) {
                    doCountryMissionEvent(9709, uiHandler);
                }
            }

            // 加载帮会时.
            if (country.isLoad(2048)) {
                country.setLoadStatus(false, 2048);
                Country.getCountryMainMenu(country, true);
                if (uiHandler.getParent() != null) {
                    uiHandler.getParent().notifyLayerAction(118);
                }
            } else {
                country.usePoint = uiHandler.getUIObject().intValue1;
            }
            uiHandler.close();
            return;
        } else if (layerAction == 50) {
            // Before the mission view refreshes, the current assignment map is attached to the
            // focused mission, so the view shows the picked members.
            ObjectData o = (ObjectData) eventWin.focusWidget.getObj();
            if (o != null) {
                o.setCountryAssignInfo(country.assignModelList);
            }
            UIHandler.updateCountryMission(uiHandler);
            return;
        }

        int eventType = -1;
        if (layerAction == 0) {
            GWidget g = uiHandler.getActionGWidget();
            if (g == null) return;
            eventType = g.getEventType();

            doCountryMissionEvent(eventType, uiHandler);
        }
    }

    // 执行帮会任务中的事件.
    public static final void doCountryMissionEvent(int eventType, UIHandler uiHandler) {
        if (uiHandler == null) return;
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) return;
        Country country = uiObject.getCountry();
        if (country == null) return;
        GWindow eventWin = uiHandler.getGWindowByEventType(9701);
        if (eventWin == null) return;
        ObjectData o = null;

        switch (eventType) {
            case 9709:
                Country.doCountryPublishMission(uiObject.intValue2, country);
                break;
            case 9714:
                o = (ObjectData) eventWin.focusWidget.getObj();
                if (o == null) return;
                UIHandler.alertMessage(o.getCountryMissionDesc());
                break;
            case 9715:
                o = (ObjectData) eventWin.focusWidget.getObj();
                if (o == null) return;
                // The old selection state must be read before it flips, because it decides the
                // direction of the point change. For example, with byte0 = 3, selecting adds 3 to
                // usePoint and deselecting takes 3 away.
                boolean flag = o.isStatus(1);
                byte usePoint = o.byte0;
                if (flag) {
                    country.usePoint -= usePoint;
                } else {
                    country.usePoint += usePoint;
                }
                o.setStatus(!flag, 1);
                UIHandler.updateCountryMission(uiHandler);
                break;
            case 9716:
                o = (ObjectData) eventWin.focusWidget.getObj();
                if (o == null) return;
                // Opens the member assignment screen for the focused mission, passing its id and
                // the allowed number of members.
                UIHandler.createCountryAssignMember(country, uiHandler, o.getCountryMission().getId(), o.getCountryRightNum());
                break;
        }
    }

    // 处理物品编辑界面层动作.
    public static void processBagOperateLayer(UIHandler uiHandler, int layerAction, GameForm gameForm) {
        if (uiHandler == null) return;

        short subType = uiHandler.getSubType();
        if (layerAction == 1) {
            uiHandler.close();
            if (gameForm != null) {
                gameForm.setCurrentForm();
            }
            return;
        } else if (layerAction == 50) {
            UIHandler.updateDataToBagOperateUI(uiHandler, true);
            return;
        }

        // 获取物品窗口.
        GWindow eventWin = null;
        // The item window is looked up as a widget and cast, so the widget with event type 34 must
        // be a GWindow.
        eventWin = (GWindow) uiHandler.getGWidgetByEventType(34);
        if (eventWin == null) return;

        int eventType = -1;
        if (layerAction == 0) {
            GWidget g = uiHandler.getActionGWidget();
            if (g == null) return;
            Item item = (Item) eventWin.focusWidget.getObj();
            eventType = g.getEventType();
            switch (eventType) {
                case 11150:
                case 11151: {
                    // Sub type 2 hands the focused item to the calling form and closes this screen
                    // first. With no form nothing happens; other sub types use the bag menu.
                    if (subType == 2) {
                        if (gameForm != null) {
                            uiHandler.close();
                            gameForm.doInsertItem(item);
                        }
                    } else {
                        doBagOperateMenu(eventType, item, uiHandler);
                    }
                    break;
                }
            }
        }
    }

    // 执行背包操作菜单项.
    public static boolean doBagOperateMenu(int eventType, Item item, UIHandler uiHandler) {
        if (item == null) {
            UIHandler.alertMessage("Bạn chưa chọn vật phẩm thao tác!");
        } else if (uiHandler.getType() == 96) {
            Message message = null;
            switch (eventType) {
                case 11150: {

                    int quantity = item.quantity;
                    // The quantity is asked for only when the stack holds more than one. If the
                    // prompt returns no message, the whole stack is used.
                    if (quantity > 1) {
                    	message = GameForm.waitForGameForm(GameForm.createMailAttachItem(quantity));
                        if (message != null) {
                            quantity = message.getInt();
                        }
                    }
                    // The item is cloned and its variable data copied onto the clone, so the
                    // parent gets a separate item whose quantity can change without touching the
                    // stack in the bag.
                    Item newItem = item.clone();
                    item.setVarItemDataTo(newItem);
                    // The chosen quantity is narrowed to short.
                    newItem.quantity = (short) quantity;
                    uiHandler.getParent().getUIObject().setItem(newItem);
                    // The parent is notified (117) only after the item has been placed in its UI
                    // object, so its handler can read it.
                    uiHandler.getParent().notifyLayerAction(117);
                    uiHandler.close();
                    break;
                }
                case 11151: {
                	ShopItem.getGoodsProvideInfo(uiHandler, item);
                    break;
                }
            }
        }
        return false;
    }

    // 仓库处理层动作.
    private void processStorageLayer(UIHandler uiHandler, int layerAction) {
        if (uiHandler == null) return;
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) return;

        Player player = uiObject.getPlayer();
        if (player == null) return;

        // 关闭界面并清空仓库物品.
        if (layerAction == 1) {
            uiHandler.close();
            // Storage contents are cleared on close only when the screen shows the player's own
            // storage.
            if (player == GameWorld.myPlayer) {
                player.bag.clearStorageItem();
                player.bag.clearVipStorageItem();
                player.bag.clearHightVipStorageItem();
            }
            return;
        } // 更新数据.
        else if (layerAction == 50) {
            UIHandler.updateDataToStorageUI(uiHandler, false);
            return;
        }

        short subType = uiHandler.getSubType();

        // 物品窗口获取当前选择的物品.
        int eventType = -1;
        GWidget g = null;
        if (layerAction == 0) {
            g = uiHandler.getActionGWidget();
            if (g == null) return;
            Item item = (Item) g.getObj();
            eventType = g.getEventType();
            switch (eventType) {
                // 刷新菜单.
                case 38:
                    // Sub types 4, 0 and 6 open a menu that offers both bag and storage sorting.
                    // Other sub types sort the bag directly.
                    if (subType == 4 || subType == 0 || subType == 6) {
                        doStorageRefreshMenu(uiHandler);
                        break;
                    } else {
                    	processEquipTextAction(uiHandler, GameText.getText(82));
                    }
                    break;
                // 切换状态标志并刷新仓库界面.
                case 11316:
                    // Each press flips status flag 8192, and the storage view is then redrawn with
                    // the new state.
                    if (uiHandler.isStatusFlag(8192)) {
                        uiHandler.setStatusFlag(false, 8192);
                    } else {
                        uiHandler.setStatusFlag(true, 8192);
                    }
                    UIHandler.updateDataToStorageUI(uiHandler, false);
                    break;
                default:
                    GWindow parentWin = g.getParentWindow();
                    // Only items in windows 34 and 9502 open the equipment pop-up menu; other
                    // windows are ignored.
                    if (parentWin == null || item == null) break;
                    switch (parentWin.getEventType()) {
                        case 34:
                        case 9502: {
                            createPlayerEquipPopMenu(uiHandler, item, uiHandler.getSubType(), GameText.getText(116));
                            UIHandler.updateItemNameToBagUI(uiHandler, parentWin.focusWidget);
                            break;
                        }
                    }
                    break;
            }
        }
    }

    // 执行仓库刷新菜单.
    public static void doStorageRefreshMenu(UIHandler uiHandler) {
        if (uiHandler == null || GameWorld.myPlayer == null) return;
        Vector listMenu = new Vector();
        Vector actionList = new Vector();
        Vector idList = new Vector();
        
        // The first entry has action -1, which no case in the select handler matches, so picking
        // it does nothing.
        Tool.addChoiceMenu(listMenu, GameText.getText(4), actionList, -1);
        Tool.addChoiceMenu(listMenu, "Sắp xếp túi", actionList, 38);
        Tool.addChoiceMenu(listMenu, "Sắp xếp kho", actionList, 11194);

        UIHandler.createChoiceMenu(
                Tool.getStringArrayByVector(listMenu),
                actionList,
                120,
                UIAction.getUIActionInstance(),
                (short) 48,
                uiHandler);
    }

    // 执行仓库刷新菜单选中事件.
    public static void doStorageRefreshMenuSelect(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) return;
        switch (eventType) {
            case 38: {
            	processEquipTextAction(uiHandler, GameText.getText(82));
                break;
            }
            case 11194: {
            	doStorageRefresh(uiHandler);
                break;
            }
        }
    }

    // 执行仓库刷新.
    public static boolean doStorageRefresh(UIHandler uiHandler) {

        if (uiHandler == null) return false;

        Player player = null;
        byte storageType = 0;

        player = GameWorld.myPlayer;

        if (player == null) return false;
        if (player.bag == null) return false;
        // The storage type sent to the server comes from the sub type: 4 gives 2, 6 gives 3, and
        // any other value gives 1.
        storageType = 1;
        short subType = uiHandler.getSubType();

        if (subType == 4) {
            storageType = 2;
        }
        if (subType == 6) {
            storageType = 3;
        }
        
        // Normal storage is cleared before the request is sent, so it stays empty if the request
        // fails or is refused.
        player.bag.clearStorageItem();
        Message m = new Message(12026);
        m.putByte(storageType);
        if (MsgHandler.waitForRequest(m)) {
            Message msg = MsgHandler.getReceiveMsg();
            if (msg == null) return false;
            // A status byte of 0 means success. Any other value is followed by a message string,
            // which is shown to the player.
            if (msg.getByte() == 0) {
                
                if (subType == 4) {
                    player.bag.clearVipStorageItem();
                }
                if (subType == 6) {
                    player.bag.clearHightVipStorageItem();
                }
                // The item count is read as a single byte, and that many item records follow it.
                short num = msg.getByte();
                Vector itemList = new Vector();
                for (int i = 0; i < num; i++) {
                    Item item = Item.fromBytes(msg);
                    itemList.addElement(item);
                }
                // The received items are loaded, then the equipment set bonuses are worked out
                // again from everything in the bag, and only then is the view redrawn.
                player.bag.initBagItem(itemList);
                GameWorld.doGetItemSuit(player.getBagAllEquip());
                UIHandler.updateDataToStorageUI(uiHandler, false);
                return true;
            } else {
                UIHandler.alertMessage(msg.getString());
            }
        }
        return false;
    }

    // 处理线路列表界面层动作.
    private void processServerListLayer(UIHandler uiHandler, int layerAction) {
        if (uiHandler == null) return;

        // 选服返回.
        if (layerAction == 1) {
            GameWorld.changeStage(5);
            return;
        } else if (layerAction == 35) {
            // 按普通事件处理.
			layerAction = 0;
        }

        GWindow eventWin = null;

        // 线路窗口. 
        ServerInfo sInfo = null;
        eventWin = uiHandler.getGWindowByEventType(21402);
        if (eventWin != null && eventWin.focusWidget != null) {
            sInfo = (ServerInfo) eventWin.focusWidget.getObj();
        }

        // 常用服务器列表.
        ServerInfo serverInfo = null;
        GWindow usuallyWin = uiHandler.getGWindowByEventType(21411);
        if (usuallyWin != null && usuallyWin.focusWidget != null) {
            serverInfo = (ServerInfo) usuallyWin.focusWidget.getObj();
        }

        // 推荐服务器列表.
        ServerInfo commend = null;
        GWindow commendWin = uiHandler.getGWindowByEventType(21412);
        if (commendWin != null && commendWin.focusWidget != null) {
            commend = (ServerInfo) commendWin.focusWidget.getObj();
        }

        // eventType defaults to 0, which matches no case, so other layer actions do nothing.
        int eventType = 0;
        if (layerAction == 0) {
            GWidget g = uiHandler.getActionGWidget();
            if (g == null) return;
            eventType = g.getEventType();
        }
        switch (eventType) {
            case 21403: {
                // A server area with one line connects straight to that line. Otherwise clicking
                // the area toggles it as the expanded entry on the window, and the list is
                // redrawn.
                if (sInfo.isSingleLineArea()) {
                    if (this.doPlayerListMsg(uiHandler, (ServerInfo) sInfo.getLineList().elementAt(0), true)) {
                        uiHandler.close();
                    }
                } else {
                    // Clicking the area that is already expanded collapses it.
                    if (!sInfo.equal(eventWin.getObj())) {
                        eventWin.setObj(sInfo);
                    } else {
                        eventWin.setObj(null);
                    }
                    UIHandler.updateDataToServerListUI(uiHandler, false);
                }
                break;
            }
            case 21407: {
                if (this.doPlayerListMsg(uiHandler, sInfo, true)) {
                    uiHandler.close();
                }
                break;
            }
            case 21410: {
                // The last used server entry is connected to directly, without using the list
                // selection.
                if (this.doPlayerListMsg(uiHandler, ServerInfo.getLastServerInfo(), true)) {
                    uiHandler.close();
                }
                break;
            }
            case 21414: {
                if (serverInfo.isSingleLineArea()) {
                    if (this.doPlayerListMsg(uiHandler, (ServerInfo) serverInfo.getLineList().elementAt(0), true)) {
                        uiHandler.close();
                    }
                } else {
                    serverInfo.doSelectLineMenu();
                }
                break;
            }
            case 21415: {
                if (commend.isSingleLineArea()) {
                    if (this.doPlayerListMsg(uiHandler, (ServerInfo) commend.getLineList().elementAt(0), true)) {
                        uiHandler.close();
                    }
                } else {
                    commend.doSelectLineMenu();
                }
                break;
            }
        }
    }

    // 处理成就界面层动作.
    private void processAchieveListLayer(UIHandler uiHandler, int layerAction) {
        if (uiHandler == null) return;
        UIObject uiObject = (UIObject) uiHandler.getObj();
        if (uiObject == null) return;
        Achieve achieve = uiObject.getAchieve();
        if (achieve == null) return;
        GWindow eventWin = null;
        // 成就列表获取窗口对象. 
        eventWin = uiHandler.getGWindowByEventType(9201);
        if (eventWin == null) return;
        Achieve a = (Achieve) eventWin.focusWidget.getObj();

        if (layerAction == 1) {
            // 管理界面成就更新.
            if (uiObject.intValue2 == 1) {
                Achieve.doAchieveManageMsg(achieve);
                UIHandler.updateDataToAchieveManageUI(uiHandler.getParent());
            }
            uiHandler.close();
            return;
        }

        int eventType = -1;
        if (layerAction == 0) {
            GWidget g = uiHandler.getActionGWidget();
            if (g == null) return;
            eventType = g.getEventType();
            // Page buttons are consumed first. Event types 9207 to 9209 only reload the list, and
            // everything else goes to the achievement handler with the focused entry.
            if (!uiObject.doUpAndDownPageEvent(eventType)) {
                switch (eventType) {
                    case 9207:
                    case 9208:
                    case 9209: {
                        UIHandler.updateDataToAchieveListUI(uiHandler, null, true);
                        break;
                    }
                    default: {
                        // 成就事件.
                        Achieve.doEventAchieveList(eventType, a, uiHandler);
                        break;
                    }
                }
            }
        }
    }

    // 处理成就管理界面层动作.
    private void processAchieveManageLayer(UIHandler uiHandler, int layerAction) {
        if (uiHandler == null) return;
        UIObject uiObject = (UIObject) uiHandler.getObj();
        if (uiObject == null) return;
        Achieve achieve = uiObject.getAchieve();
        if (achieve == null) return;

        GWindow eventWin = null;

        // 成就管理窗口. 
        eventWin = uiHandler.getGWindowByEventType(9103);
        if (eventWin == null) return;

        // Action 114 copies the player's current title into the achievement data before the screen
        // is redrawn.
        if (layerAction == 114) {
            achieve.setNowTitle(GameWorld.myPlayer.getTitle());
            UIHandler.updateDataToAchieveManageUI(uiHandler);
            return;
        }

        int eventType = -1;
        if (layerAction == 0) {
            GWidget g = uiHandler.getActionGWidget();
            if (g == null) return;
            eventType = g.getEventType();
        }
        switch (eventType) {
            case 9101:
            case 9102: {
                achieve.doAchieveChangeTitle(uiHandler);
                break;
            }
            case 9107: {
                // In the management window the focused widget holds an Integer with the category,
                // which is set before the achievement list opens.
                Integer aByte = (Integer) eventWin.focusWidget.getObj();
                achieve.setBigType(aByte);
                UIHandler.createAchieveListUI(achieve, uiHandler);
                break;
            }
        }
    }

    // 处理押镖列表界面层动作.
    private void processEscortRobLayer(UIHandler uiHandler, int layerAction) {
        if (uiHandler == null) return;
        UIObject uiObject = (UIObject) uiHandler.getObj();
        if (uiObject == null) return;

        GWindow eventWin = null;

        // 押镖列表获取窗口对象. 
        eventWin = uiHandler.getGWindowByEventType(8901);
        if (eventWin == null || eventWin.focusWidget == null) return;
        Escort escort = (Escort) eventWin.focusWidget.getObj();

        int eventType = -1;
        if (layerAction == 0) {
            GWidget g = uiHandler.getActionGWidget();
            if (g == null) return;
            eventType = g.getEventType();
            // Page buttons are consumed first; every other event goes to the escort handler with
            // the focused entry, which may be null.
            if (!uiObject.doUpAndDownPageEvent(eventType)) {
                Escort.doEventEscortRobList(eventType, escort);
            }
        }
    }



	// 托运镖车
	private void processEscortTeamLayer(final UIHandler uiHandler, final int layerAction) {
		if (uiHandler == null) {
			return;
		}
		GWindow gwd = uiHandler.getGWindowByEventType(9301);
		if (gwd == null || gwd.focusWidget == null) {
			return;
		}
		final Model model = (Model)gwd.focusWidget.getObj();
		if (model == null) {
			return;
		}

		switch (layerAction) {
			case 0: {
				GWidget actionGWidget = uiHandler.getActionGWidget();
				if (actionGWidget == null) {
					break;
				}
				doMenuButton(uiHandler, actionGWidget.getEventType(), model);
			}
			break;

		}
	}

	// 托运镖
	private void processEscortLayer(final UIHandler uiHandler, final int layerAction) {
		if (uiHandler == null) {
			return;
		}
		final UIObject uiObject = (UIObject)uiHandler.getObj();
		if (uiObject == null) {
			return;
		}

		final Escort escort = uiObject.getEscort();
		if (escort == null) {
			return;
		}

		GWindow gwd = uiHandler.getGWindowByEventType(9001);
		if (gwd == null) {
			return;
		}
		// The focus index of window 9001 is passed along so the escort action applies to the
		// selected row.
		int index = gwd.focusIndex;

		switch (layerAction) {
			case 0: {
				GWidget actionGWidget = uiHandler.getActionGWidget();
				if (actionGWidget == null) {
					break;
				}
				Escort.doEventEscort(actionGWidget.getEventType(), escort, index);
			}
			break;
		}
	}

	// 拦截打探镖
	private void processNewEscortRobLayer(final UIHandler uiHandler, final int layerAction) {
		if (uiHandler == null) {
			return;
		}
		final UIObject uiObject = (UIObject)uiHandler.getObj();
		if (uiObject == null) {
			return;
		}
		GWindow gwd = uiHandler.getGWindowByEventType(11201);
		if (gwd == null || gwd.focusWidget == null) {
			return;
		}
		NewEscort youhunEscort = (NewEscort)gwd.focusWidget.getObj();

		switch (layerAction) {
			case 0: {
				GWidget actionGWidget = uiHandler.getActionGWidget();
				if (actionGWidget == null) {
					break;
				}
				int eventType = actionGWidget.getEventType();
				// Page up and down are handled by the UI object first; only other events reach the
				// rob list, even when no escort is focused.
				if (!uiObject.doUpAndDownPageEvent(eventType)) {
					NewEscort.doEventEscortRobList(eventType, youhunEscort);
				}
			}
			break;
		}

	}

	private void processNewEscortLayer(final UIHandler uiHandler, final int layerAction) {
		if (uiHandler == null) {
			return;
		}
		final UIObject uiObject = (UIObject)uiHandler.getObj();
		if (uiObject == null) {
			return;
		}

		final NewEscort escort = (NewEscort)uiObject.getEscort();
		if (escort == null) {
			return;
		}

		GWindow gwd = uiHandler.getGWindowByEventType(9001);
		if (gwd == null) {
			return;
		}
		int index = gwd.focusIndex;

		switch (layerAction) {
			case 0: {
				GWidget actionGWidget = uiHandler.getActionGWidget();
				if (actionGWidget == null) {
					break;
				}
				// Window 9001 must exist for the action to run, although its focus index is not
				// passed on.
				NewEscort.doEventNewEscort(actionGWidget.getEventType(), escort, null);
			}
			break;
		}
	}



	/** 设置界面 */
	private void processSettingLayer(final UIHandler uiHandler, final int layerAction) {
		if (uiHandler == null) {
			return;
		}

		final UIObject uiObject = (UIObject)uiHandler.getObj();
		if (uiObject == null) {
			return;
		}

		final int setting = uiObject.intValue1;
		switch (layerAction) {
			case 1: {
				Player player = uiObject.getPlayer();
				// Applies the setting only when it differs from the player's current one, the
				// confirm dialog returns 10, and the server request succeeds; the change is stored
				// locally only after the server accepts it.
				if (player != null && player.getSetting() != setting
						&& UIHandler.waitForTwiceSureUI("Cái đặt", "Đồng ý cài đặt như vậy không?\n", 6) == 10
						&& MsgHandler.waitForRequest(MsgHandler.createChangeSettingMessgae(setting))) {
					// The 268435456 bit is compared before and after so all player sprites are
					// rebuilt only when that bit actually changes.
					boolean mini = Tool.isBit(268435456, setting);
					boolean oldmini = player.isSettingBit(268435456);
					player.setSetting(setting);
					GameStore.saveSetting();
					if (mini != oldmini) {
						player.refreshPlayerAllSprite();
					}
					UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
				}

				// 如果角色为空
				if (player == null && GameStore.getGameSetting() != setting) {
					GameStore.setGameSetting(setting);
					GameStore.saveSystem();
				}

				// The window closes whether or not the setting was applied or confirmed.
				uiHandler.close();
			}
			break;

			case 119: {
				UIHandler.updateDataToSettingUI(uiHandler, false);
			}
			break;

			case 0: {
				GWidget actionGWidget = uiHandler.getActionGWidget();
				if (actionGWidget == null) {
					break;
				}
				int eventType = actionGWidget.getEventType();
				if (eventType == 952) {
					String msg = ""
						+ "/cffff00Lệnh trân thú/p\n"
						+ "Mở:  Truyền lệnh trân thú thủ công\n"
						+ "Đóng:  Trân thú tự động tấn công";
					UIHandler.alertMessage(GameText.getText(15), msg, 20, true);
				} else if (eventType == 953) {
					String msg = ""
						+ "/cffff00Hiện tên người/p\n"
						+ "Đơn giản:  Hiện tên người chơi mặc định\n"
						+ "Chi tiết:  Tên người chơi hiện rõ ràng/cff0000(Ảnh hưởng độ mượt)/p\n"
						+ "Đóng:  Không hiện tên người chơi/c00ff00(Mượt)/p\n"
						+ "/cffff00Bản đồ nhỏ/p\n"
						+ "Đơn giản:  Không hiện quái\n"
						+ "Đóng:  Không hiện bản đồ nhỏ/c00ff00(Mượt)/p\n"
						+ "/cffff00Hiện người chơi/p\n"
						+ "Đơn giản:  Chỉ hiện người chơi quanh mình\n"
						+ "Chi tiết:  Hiện toàn bộ/cff0000(Ảnh hưởng độ mượt)/p\n "
						+ "Đóng:  Không hiện người chơi khác/c00ff00(Mượt)/p\n"
						+ "/cffff00Bản đồ/p\n"
						+ "Mặc định:  Bản đồ đẹp\n"
						+ "Đơn giản:  Bản đồ đơn giản/c00ff00(Tiết kiệm lưu lượng, game mượt)/p\n "
						+ "Đóng:  Không hiện nguyên tố bản đồ/c00ff00(Tiết kiệm lưu lượng, game mượt)/p\n"
						+ "/cffff00Hình động/p\n"
						+ "Mặc định:  NPC phong phú,Hình động quái vật\n"
						+ "Đơn giản:  Hình động bản tiết kiệm/c00ff00(Tiết kiệm lưu lượng, game mượt)/p\n"
						+ "/cffff0Hình nhân vật/p\n"
						+ "Mặc định:  Nhiều hình đổi trang bị\n"
						+ "Đơn giản:  Tỉ lệ nhỏ, hình động tác đơn giản/c00ff00(Tiết kiệm bộ nhớ, game mượt)/p\n"
						+ "/cffff00Số người chơi/p\n"
						+ "Tất cả:  Tải mọi người chơi bản đồ\n"
						+ "50 hoặc 20 người:  Tải không quá 50 hoặc 20 người trên bản đồ (/c00ff00Tiết kiệm lưu lượng/p, /cff0000Nhưng ảnh hưởng tới tương tác/p)\n"
						+ "Nhiều người và cần xã giao, có thể thiết lập <Tất cả>, lúc khác nên thiết lập <50/20> người";
					UIHandler.alertMessage(GameText.getText(15), msg 
						, 20, true);
				} else {
					GWindow m = actionGWidget.getParentWindow();

					if (m.getEventType() == 240) {
						UIHandler.updateDataToSettingUI(uiHandler, true);
					} else {
						// Buttons outside window 240 update the pending setting held in intValue1;
						// it is committed only by layerAction 1.
						uiObject.intValue1 = UIHandler.setSettingIndex(setting, eventType);
						UIHandler.updateDataToSettingUI(uiHandler, false);
					}
				}
			}
			break;
		}
	}

	/** 系统设置界面 */
	private void processSystemSetLayer(final UIHandler uiHandler, final int layerAction) {
		switch (layerAction) {
			case 119: {
				UIHandler.updateDataToSystemSetUI(uiHandler, false, false);
			}
			break;

			case 0: {
				GWidget actionGWidget = uiHandler.getActionGWidget();
				if (actionGWidget == null) {
					break;
				}

				int eventType = actionGWidget.getEventType();
				if (eventType == 8703) {// 系列
					processSystemMenu(uiHandler);
				} else {// 普通
					doMenuButton(uiHandler, eventType, null);
				}
			}
			break;
		}
	}

	/** 系统设置界面:系列 */
	private final void processSystemMenu(final UIHandler uiHandler) {
		// Notifies layer action 1 before reading the selection, then the chosen menu event runs
		// and this handler closes.
		uiHandler.notifyLayerAction(1);

		GWindow gwd = uiHandler.getGWindowByEventType(8702);
		if (gwd == null) {
			return;
		}
		if (gwd.focusWidget == null) {
			return;
		}

		int[] system = (int[])gwd.getObj();
		if (system == null) {
			return;
		}
		// focusIndex indexes the int array stored on window 8702, so that array must stay the same
		// length and order as the window's children.
		int eventType = system[gwd.focusIndex];
		doMenuButton(uiHandler, eventType, null);
		uiHandler.close();
	}

	/** 相簿列表 */
	private void processPhotoAlbumsListLayer(final UIHandler uiHandler, final int layerAction) {
		if (uiHandler == null) {
			return;
		}
		final UIObject uiObject = (UIObject)uiHandler.getObj();
		if (uiObject == null) {
			return;
		}

		GWindow gwd = uiHandler.getGWindowByEventType(8403);
		if (gwd == null || gwd.focusWidget == null) {
			return;
		}

		final Model model = (Model)gwd.focusWidget.getObj();

		GWidget actionGWidget;
		switch (layerAction) {
			case 0: {
				actionGWidget = uiHandler.getActionGWidget();
				if (actionGWidget == null) {
					break;
				}
				int eventType = actionGWidget.getEventType();
				if (!uiObject.doUpAndDownPageEvent(eventType)) {
					doPhotoAlbumsListEvent(uiHandler, eventType, model);
				}
			}
			break;
		}
	}

	public static void doPhotoAlbumsListEvent(UIHandler uiHandler, int actionEventType, Model model) {
		if (uiHandler == null) {
			return;
		}

		switch (actionEventType) {
			case 8402: {
				ListPlayer.doShowPlayerMenu(uiHandler, model, 13);
			}
			break;
			// 好友动态
			case 8405: {
				doMenuButton(uiHandler, 11038, model);
			}
			break;

			/** 搜索 */
			case 8406: {
				Photo.doSearchAlbumsListMenu(uiHandler.getUIObject(), uiHandler);
			}
			break;

			// 相片一览
			case 8407:
			case 8408:
			case 8409: {
				Photo.doChangePhotoAlbumList(uiHandler, actionEventType);
			}
			break;

			default: {}
			break;
		}
	}

	/** 留言回复列表界面 */
	private void processPhotoCommentListLayer(final UIHandler uiHandler, final int layerAction) {
		if (uiHandler == null) {
			return;
		}

		final UIObject uiObject = uiHandler.getUIObject();
		if (uiObject == null) {
			return;
		}

		// Action 115 requests the current page again and passes the same action to the parent
		// handler so it can refresh too.
		if (layerAction == 115) {
			uiObject.doRequestPageUpdate();
			if (uiHandler.getParent() != null) {
				uiHandler.getParent().notifyLayerAction(layerAction);
			}
		} else {
			GWindow gwd = uiHandler.getGWindowByEventType(8303);
			if (gwd == null || gwd.focusWidget == null) {
				return;
			}
			final Model model = (Model)gwd.focusWidget.getObj();

			GWidget actionGWidget;
			int actionEventType;
			switch (layerAction) {
				case 0: {
					actionGWidget = uiHandler.getActionGWidget();
					if (actionGWidget == null) {
						break;
					}
					actionEventType = actionGWidget.getEventType();

					if (!uiObject.doUpAndDownPageEvent(actionEventType)) {
						/** 回复 */
						if (actionEventType == 8302 || actionEventType == 11300) {
							if (model == null) {
								break;
							}
							if (actionEventType == 8302) {
								UIHandler.alertMessage(Utilities.manageString("Bình luận của %U ", model.getName()), model.getInfo());
							} else {
								Photo.doMenuPhotoSay(model, uiObject.getPhoto(), uiHandler);
							}
						} else {
							Photo.doMenuButton(uiHandler, actionEventType, uiObject.getPhoto(), uiObject.getModel());
						}
					}
				}
				break;
			}
		}
	}

	/** 相簿列表界面 */
	private void processPhotoListLayer(final UIHandler uiHandler, final int layerAction) {
		if (uiHandler == null) {
			return;
		}
		final UIObject uiObject = uiHandler.getUIObject();
		if (uiObject == null) {
			return;
		}

		final Model model = uiObject.getModel();
		if (model == null) {
			return;
		}

		// Actions 115 and 50 only refresh the list, differing only in the flag passed; they need a
		// model but no focused photo.
		if (layerAction == 115) {
			UIHandler.updateDataToPhotoListUI(uiHandler, false);
			return;
		} else if (layerAction == 50) {
			UIHandler.updateDataToPhotoListUI(uiHandler, true);
			return;
		}

		GWindow gwd = uiHandler.getGWindowByEventType(8602);
		GWidget focusWidget;
		if (gwd == null || (focusWidget = gwd.focusWidget) == null) {
			return;
		}

		final Photo photo = (Photo)focusWidget.getObj();
		if (photo == null) {
			return;
		}

		GWidget actionGWidget;
		switch (layerAction) {
			case 0: {
				actionGWidget = uiHandler.getActionGWidget();
				if (actionGWidget == null) {
					break;
				}

				// Pressing the focused photo itself views it directly; any other widget is routed
				// by its event type below.
				if (actionGWidget == focusWidget) {
					if (Photo.doViewPhoto(photo)) {
						UIHandler.updateDataToPhotoListUI(uiHandler, false);
					}
					break;
				}

				final int eventType = actionGWidget.getEventType();
				switch (eventType) {
					/** 循环 */
					case 8608: {
						// Advances focus to the next child and wraps to 0 after the last; with 3
						// children, index 2 moves to 0. Focus is set before reading the widget's
						// object so the photo viewed is the newly focused one.
						gwd.focusIndex = gwd.focusIndex < gwd.getChildNum() - 1 ? gwd.focusIndex + 1 : 0;
						gwd.setFocus(gwd.focusIndex);
						if (Photo.doViewPhoto((Photo)gwd.focusWidget.getObj())) {
							UIHandler.updateDataToPhotoListUI(uiHandler, false);
						}
					}
					break;

					// 其他事件
					default: {
						// Viewing (11030) opens the focused photo; the other actions go to the
						// album, whose counters the UI object's photo holds.
						Photo.doMenuButton(uiHandler, eventType, eventType == 11030 ? photo : uiObject.getPhoto(), model);
					}
					break;
				}
			}
			break;
		}
	}

	/** 相片查询界面 */
	private void processPhotoViewLayer(final UIHandler uiHandler, final int layerAction) {
		final UIObject uiObject = (UIObject)uiHandler.getObj();
		if (uiObject == null) {
			return;
		}

		final Photo photo = uiObject.getPhoto();

		final Model model = uiObject.getModel();

		GWindow gwd = uiHandler.getGWindowByEventType(8502);
		if (gwd == null) {
			return;
		}

		GWidget actionGWidget;
		final int actionEventType;
		switch (layerAction) {
			case 0: {
				actionGWidget = uiHandler.getActionGWidget();
				if (actionGWidget == null) {
					break;
				}

				actionEventType = actionGWidget.getEventType();
				switch (actionEventType) {
					// Closes this view before dispatching, so the menu action runs after the photo
					// view is gone.
					case 11222: {
						uiHandler.close();
						UIAction.doMenuButton(uiHandler, actionEventType, model);
					}
					break;

					// 微博分享
					case 11308: {
						// Draws the whole UI into the map back buffer and captures it as a
						// screenshot for sharing; any exception aborts the share silently.
						try {
							GameCanvas.g = GameWorld.gameMap.m_bbGraphics;
							UIHandler.drawAll(GameCanvas.g);
							GameWorld.gameMap.setTag((byte) 2, true);
							
							doMicroBlogShareMenu(uiHandler, com.belteria.common.Tool.dotakeScreenShot(GameWorld.gameMap.m_bbImage, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT));
						} catch (Exception e) {
							return;
						}
					}
					break;

					// 其他
					default: {
						// Other menu actions close the view only when they report success.
						if (Photo.doMenuButton(uiHandler, actionEventType, photo, model)) {
							uiHandler.close();
						}
					}
					break;
				}
			}
			break;
		}
	}

	/** 魔物图鉴列表界面 */
	private void processMonsterListLayer(final UIHandler uiHandler, final int layerAction) {
		UIObject uiObject = (UIObject)uiHandler.getObj();
		if (uiObject == null) {
			return;
		}

		GWindow gwd = uiHandler.getGWindowByEventType(8201);
		if (gwd == null || gwd.focusWidget == null) {
			return;
		}

		final ListPlayer listPlayer = (ListPlayer)gwd.focusWidget.getObj();
		GWidget actionGWidget;
		int eventType = -1;
		switch (layerAction) {
			case 0: {
				actionGWidget = uiHandler.getActionGWidget();
				if (actionGWidget == null) {
					return;
				}
				eventType = actionGWidget.getEventType();
				if (uiObject.doUpAndDownPageEvent(eventType)) {
					return;
				}
			}
		}

		// Runs only when layerAction is 0 and the event was not a page up or down; any other
		// layerAction leaves eventType at -1 and falls to the default, doing nothing.
		switch (eventType) {
			case 8202: {
				ListPlayer.doMonsterBookDetailMsg(listPlayer);
				UIHandler.updateDataToMonsterListUI(uiHandler);
			}
			break;
			case 8205: {
				// Toggles between 1 and 2; any other starting value becomes 1. The page data is
				// reset so the list reloads under the new mode.
				uiObject.intValue1 = uiObject.intValue1 == 1 ? 2 : 1;
				uiObject.doResetPageData();
			}
			break;
			default: {}
			break;
		}
	}

	/** 开服登入礼包列表界面 */
	
	private void processActorLoginRewardListLayer(final UIHandler uiHandler, final int layerAction) {
		if (uiHandler == null) {
			return;
		}

		GWidget actionGWidget = null;
		switch (layerAction) {
		case 0: {
			actionGWidget = uiHandler.getActionGWidget();
			if (actionGWidget == null) {
				break;
			}
			doActorLoginRewardListEvent(uiHandler,
					actionGWidget.getEventType());
		}
		break;
		}
	}

	// 领取礼包事件
	public static void doActorLoginRewardListEvent(UIHandler uiHandler, int actionGWidgetEventType) {
	}

	/** 活动列表界面 */
	private void processActivityListLayer(final UIHandler uiHandler, final int layerAction) {
		final UIObject uiObject = (UIObject)uiHandler.getObj();
		if (uiObject == null) {
			return;
		}

		short page = uiHandler.getSubType();
		GWindow gwd = uiHandler.getGWindowByEventType(8102);
		GWidget focusWidget;
		if (gwd == null || (focusWidget = gwd.focusWidget) == null) {
			return;
		}

		Object obj = focusWidget.getObj();
		if (obj == null) {
			return;
		}

		switch (layerAction) {
			case 0: {
				// The handler's sub type selects the page: 0 shows the activity detail with an
				// optional map option, 1 browses game help.
				if (page == 0) {
					final ActivityData data = (ActivityData)obj;
					Vector vector = new Vector();
					if (data.isHasMap()) {
						vector.addElement(GameText.getText(146));
					}
					vector.addElement(GameText.getText(4));
					// 创建提示继续或取消的界面
					UIHandler.createAreaMessageWin(data.detailInfo, Tool.getStringArrayByVector(vector), obj, this,
							(byte)7, uiHandler);
				} else if (page == 1) {
					Object list[] = null;
					if (obj instanceof Integer) {
						int index = ((Integer)obj).intValue();
						// An index of -1 closes the handler, but browsing still continues with
						// that index afterwards.
						if (index == -1) {
							uiHandler.close();
						}
						list = InfoData.doBrowseGameHelpList(index);
					} else if (obj instanceof InfoData) {
						list = ((InfoData)obj).doViewGameHelp();
						// A null help result from an InfoData entry stops here; list must hold a
						// Vector, an Integer and an object in slots 0 to 2.
						if (list == null) {
							break;
						}
					}
					Vector stringVector = (Vector)list[0];
					uiObject.intValue1 = ((Integer)list[1]).intValue();
					uiObject.object = list[2];
					UIHandler.updateDataToActivityListUI(uiHandler, stringVector);
				}
			}
			break;
		}
	}
	
	/**
	 * 秘籍商店界面.
	 *
	 * @param uiHandler the ui handler
	 * @param layerAction the layer action
	 */
	private void processKeyShopLayer(UIHandler uiHandler, int layerAction) {
	}

	/**
	 * 技能商店界面.
	 *
	 * @param uiHandler the ui handler
	 * @param layerAction the layer action
	 */
	private void processSkillShopLayer(final UIHandler uiHandler, final int layerAction) {
		if (uiHandler == null) {
			return;
		}

		UIObject uiObject = uiHandler.getUIObject();
		if (uiObject == null) {
			return;
		}

		// Action 109 refreshes the shop before any focused skill is required.
		if (layerAction == 109) {
			UIHandler.updateDataToSkillShopUI(uiHandler, false);
			return;
		}

		GWindow gwd = uiHandler.getGWindowByEventType(3601);
		GLinePanel panel;
		if (gwd == null || (panel = (GLinePanel)gwd.focusWidget) == null) {
			return;
		}

		final Skill skill = (Skill)panel.getObj();
		if (skill == null) {
			return;
		}

		Player player = uiObject.getPlayer();
		if (player == null) {
			return;
		}

		GWidget actionGWidget;
		switch (layerAction) {
			case 0: {
				actionGWidget = uiHandler.getActionGWidget();
				if (actionGWidget == null) {
					break;
				}

				final int eventType = actionGWidget.getEventType();
				if (eventType == 3610) {
					KeyUIAction.gotoSkillShopMenu(uiHandler, player, skill, true);
				}

				MessageFrame javaTopDraw = (MessageFrame)uiHandler.getFrameContainer().getJavaTopDraw(0);
				if (javaTopDraw != null) {
					// The tip is hidden on every action and shown again only for 3605 or 3615.
					javaTopDraw.setDrawCount(0);
					if (eventType == 3605 || eventType == 3615) {
						// The tip opens downward for a panel in the upper half of the screen and
						// upward otherwise, and stays on screen for a time based on the text
						// length.
						boolean isUp = panel.getAbsY() < GameCanvas.SCREEN_HALF_HEIGHT;
						String desc = skill.getDesc(true, javaTopDraw.getMaxW());
						javaTopDraw.doUpdate(desc, GameCanvas.SCREEN_HALF_WIDTH + 30, panel.getAbsY() + (isUp ? panel.getH() : 0), isUp, 2);
						javaTopDraw.setDrawCount(MessageFrame.getTimeByStr(desc));
					}
				}
			}
			break;
		}
	}


	/**
	 * Dispatches key and widget events for several game screens; each handler matches on numeric event
	 * ids and label texts and ignores any event it does not recognise.
	 */
	/**
	 * A key_event of 141 only pulls page data. A key_event of 120 flags the focused entry and asks
	 * for a page refresh. A key_event of 0 handles a widget action, so the tab label and the list
	 * window must both exist first.
	 */
	private void processRelationListLayer(UIHandler uih, int key_event)
	{
		if(uih != null)
		{
			short svl = uih.getSubType();
			UIObject uio = (UIObject)uih.getObj();
			if(uio != null)
			{
				if(key_event == 141)
					uio.getPageData();
				else
				{
					GWindow win = uih.getGWindowByEventType(240);
					if(win != null)
					{
						String pt = ((GLabel)win.focusWidget).getText();
						if(pt != null)
						{
							GWindow list_win = uih.getGWindowByEventType(6001);
							if(list_win != null)
							{
								Model pla = (Model)list_win.focusWidget.getObj();
								// This is true when the focused tab is the one labelled with text
								// 145. On that tab key 120 is ignored, and 6003 opens details even
								// for an offline entry.
								boolean is_bl = pt.equals(GameText.getText(145));
								if(key_event == 120)
								{
									if(pla != null && !is_bl)
									{
										pla.setTabStatus(true, 64);
										uio.doRequestPageUpdate();
									}
								}
								else if(key_event == 0)
								{
									GWidget act = uih.getActionGWidget();
									if(act != null)
									{
										int event = act.getEventType();
										int parent_event = 0;
										if(act.getParentWindow() != null)//获得选择的控件的父窗口事件类型
											parent_event = act.getParentWindow().getEventType();
										// Paging buttons are consumed first. Only when the event
										// is not a page event do the tab, help and per-player
										// actions below run.
										if(!uio.doUpAndDownPageEvent(event))//页面翻页按钮事件
										{
											if(event == 905)
											{
												win.doLRLeft(true);
												UIHandler.updateDataToRelationListUI(uih);
											}
											else
											if(event == 906)
											{
												win.doLRRight(true);
												UIHandler.updateDataToRelationListUI(uih);
											}
											else
											if(parent_event == 240)//判断选择的是否是标签按钮
												UIHandler.updateDataToRelationListUI(uih);
											else if(event == 6008)
											{
												// The help text depends on the literal tab caption.
												// On any other tab, 6008 does nothing.
												if(pt.equals("B\u1ea1nTh\u00e2n"))
												{
													UIHandler.alertMessage(GameText.getText(15),
														"1. Hai b\u00ean l\u00e0 b\u1ea1n b\u00e8 m\u1edbi tr\u1edf th\u00e0nh b\u1ea1n th\u00e2n, c\u00f9ng online t\u0103ng th\u00e2n m\u1eadt (1 ph\u00fat +1 th\u00e2n m\u1eadt)\n2. Khi m\u1ed9t b\u00ean x\u00f3a b\u1ea1n th\u00e2n, th\u00e2n m\u1eadt b\u1eb1ng 0. Tr\u1edf th\u00e0nh b\u1ea1n th\u00e2n l\u1ea1i s\u1ebd t\u00ednh \u0111i\u1ec3m l\u1ea1i\n3. Hai b\u00ean c\u1ea7n online tr\u00ean phi\u00ean b\u1ea3n 33.10 \u0111\u1ec3 t\u0103ng th\u00e2n m\u1eadt, k\u1ebft h\u00f4n s\u1ebd tr\u1eeb th\u00e2n m\u1eadt.",
														20, true);
												}
												else if(pt.equals("\u0110\u1ea1o S\u01b0"))
												{
													UIHandler.alertMessage(GameText.getText(15),
														"1. \u0110\u1ea1o S\u01b0 l\u00e0 ng\u01b0\u1eddi h\u01b0\u1edbng d\u1eabn t\u00e2n th\u1ee7, gi\u1ea3i \u0111\u00e1p th\u1eafc m\u1eafc ng\u01b0\u1eddi ch\u01a1i m\u1edbi.\n2. \u0110\u1ea1o S\u01b0 ch\u1ec9 \u0111\u01b0\u1ee3c h\u01b0\u1edbng d\u1eabn 1 ng\u01b0\u1eddi ch\u01a1i, xin NPH duy\u1ec7t v\u00e0 \u0111\u01b0\u1ee3c c\u00f4ng nh\u1eadn\n3. Li\u00ean h\u1ec7 CSKH \u0111\u1ec3 xin g\u1eedi th\u01b0 duy\u1ec7t.\n4. N\u1ebfu \u0110\u1ea1o S\u01b0 c\u00f3 nh\u1eefng h\u00e0nh vi vi ph\u1ea1m nh\u01b0 uy hi\u1ebfp, x\u00fac ph\u1ea1m, mua V\u00e0ng, hack , gamer c\u00f3 th\u1ec3 g\u1eedi th\u01b0 b\u00e1o c\u00e1o ho\u1eb7c li\u00ean h\u1ec7 CSKH\n5. \u0110\u1ea1o S\u01b0 c\u00f3 quy\u1ec1n t\u1eeb ch\u1ed1i tr\u1ea3 l\u1eddi ng\u01b0\u1eddi ch\u01a1i g\u00e2y r\u1ed1i",
														20, true);
												}
											}
											else if(event == 6005)
												GameWorld.doAddFriend(uih);
											else if(pla != null)
											{
												if(event == 6003)
												{
													// Details are shown only when status bit 1 is set on
													// the entry or the blacklist tab is active;
													// otherwise the user is told to wait until the
													// player is online.
													if(pla.isStatusBit(1) || is_bl)
													{
														ListPlayer lp = new ListPlayer();
														if(ListPlayer.doSeePlayerMsg(pla, lp))
														{
															int into_type = ListPlayer.getUIIntoType(uih);
															UIHandler.createSeePlayerUI(lp, into_type);
														}
													}
													else
														UIHandler.alertMessage("\u0110\u1ee3i ng\u01b0\u1eddi ch\u01a1i online r\u1ed3i xem!");
												}
												else if(event == 6004)//查看玩家信息按钮
													doMenuButton(uih, 11000, pla);
												else
												if(parent_event == 6001)//判断选择的是否是列表中的选中控件
												{
													// Sub type 0 opens the player menu. Sub type 1 means
													// the list was opened to pick a mail recipient, so
													// this screen closes and the parent's mail is filled
													// in. Other sub types do nothing.
													if(svl == 0)
														ListPlayer.doShowPlayerMenu(uih, pla, ListPlayer.getUIIntoType(uih));
													else if(svl == 1)//从邮件界面进入
													{
														// The screen is closed before the parent is updated.
														// The parent handler is then read with getParent, so
														// it must stay reachable after close.
														uih.close();
														UIHandler parent_uih = uih.getParent();
														if(parent_uih != null)
														{
															if(parent_uih.getObj() != null)
															{
																Mail send_mail = parent_uih.getUIObject().getMail();
																send_mail.setToName(pla.getClientUid(false));
																// Send type 3 is set together with the recipient
																// name before the mail send screen is refreshed.
																send_mail.sendType = 3;
																UIHandler.updateDataToMailSendUI(parent_uih);
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	private void processSeePlayerLayer(UIHandler uih, int key_event)//处理查看其它玩家信息界面的按键
	{
		GWindow win = uih.getGWindowByEventType(30);
		if(win != null && win.focusWidget != null)
		{
			Item item = (Item)win.focusWidget.getObj();
			Player pl = (Player)uih.getObj();
			if(pl != null && key_event == 0)
			{
				GWidget act = uih.getActionGWidget();
				if(act != null)
				{
					if(act.getEventType() == 11316)//查看或观察选项
					{
						// Event 11316 toggles flag 8192 and redraws the equipment view. The check
						// below still runs for this same event.
						if(uih.isStatusFlag(8192))
							uih.setStatusFlag(false, 8192);
						else
							uih.setStatusFlag(true, 8192);
						UIHandler.updateDataToSeePlayerEquipItemUI(uih);
					}
					// Ids 0 to 29 are slot widgets. A pet item opens the pet view; any other item,
					// or an empty slot, redraws the player view.
					if(act.getEventType() >= 0 && act.getEventType() < 30)
					{
						if(item != null && item.isPetType())
							ListPlayer.doSeePlayerPet(pl, item, uih);
						else
							UIHandler.updateDataToSeePlayerUI(uih);
					}
					else
					{
						//判断是否选择的是菜单选项
						GWindow parent = act.getParentWindow();
						// Entries in menu window 7210 carry their menu id as an Integer object.
						if(parent != null && parent.getEventType() == 7210)
							doMenuButton(uih, ((Integer)parent.focusWidget.getObj()).intValue(), (Player)uih.getObj());
					}
				}
			}
		}
	}

	private void processNearPlayerLayer(UIHandler uih, int key_event)
	{
		// Key 116 only refreshes the list and does not need uih to be checked for null.
		if(key_event == 116)
			UIHandler.updateDataToNearPlayerUI(uih);
		else
		{
			UIObject uio;
			GWindow win;
			if(uih != null && (uio = (UIObject)uih.getObj()) != null)
			{
				if((win = uih.getGWindowByEventType(7302)) != null)
				{
					// The entry is read before the action is known, so window 7302 must have a
					// child at focusIndex even when the action does not use it.
					Model pl = (Model)win.getJavaChild(win.focusIndex).getObj();
					if(key_event == 0)
					{
						GWidget act = uih.getActionGWidget();
						if(act != null)
						{
							int event = act.getEventType();
							if(!uio.doUpAndDownPageEvent(event))
							{
								if(event == 7301)
								{
									String str = ((GLabel)act).getText();
									// Label 7301 runs one of two fixed menu commands when its text
									// matches text 19 or text 17; any other text opens the filter
									// choice menu.
									if(str.equals(GameText.getText(19)))
										doMenuButton(uih, 11012, GameWorld.myPlayer);
									else if(str.equals(GameText.getText(17)))
										doMenuButton(uih, 11013, GameWorld.myPlayer);
									else
										addUIByNearChoiceSelect(uih);
								}
								else
								{
									GWindow parent = act.getParentWindow();
									if(parent != null)
									{
										int parent_event = parent.getEventType();
										if(parent_event == 240)
											UIHandler.updateDataToNearPlayerUI(uih);
										else
										if(parent_event == 7302)
										{
											if(event == 7304)
											{
												ListPlayer lp = new ListPlayer();
												if(ListPlayer.doSeePlayerMsg(pl, lp))
													UIHandler.createSeePlayerUI(lp, 0);
											}
											else
											{
												UIHandler.updateDataToNearPlayerSprite(pl, uih);
												ListPlayer.doShowPlayerMenu(uih, pl, 0);
											}
										}
										else if(parent_event == 30008)
											doMenuButton(uih, event, pl);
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
	 * The choice menu gets one entry for each NEARSTR index, and index i is stored as the value
	 * for entry i. For example, with 3 entries the values are 0, 1 and 2, and entry 0 is the fixed
	 * "all" caption instead of getNearStr(0).
	 */
	private void addUIByNearChoiceSelect(UIHandler uih)//创建附近玩家检索类型的选择菜单
	{
		Vector vec = new Vector();
		Vector vec_str = new Vector();//选择菜单显示的内容
		for(int i = 0; i < Define.NEARSTR.length; i ++)
		{
			vec.addElement(new Integer(i));
			if(i == 0)
				vec_str.addElement("Tất cả");
			else
				vec_str.addElement(Define.getNearStr(i));
		}
		String[] str = Tool.getStringArrayByVector(vec_str);
		UIHandler.createChoiceMenu(str, vec, -1, this, (short)15, uih);
	}

	private void processGoodsLayer(UIHandler uih, int key_event)//物品交易界面
	{
		if(uih != null)
		{
			// Flag 1024 marks that the tab has focus. It decides whether paging and search use the
			// alternate window 20704.
			boolean is_tab = uih.isStatusFlag(1024);
			UIObject uio = (UIObject)uih.getObj();
			if(uio != null)
			{
				if(key_event == 113)
					uio.doRequestPageUpdate();
				else
				{
					GWidget act;
					GWindow win = uih.getGWindowByEventType(240);
					if(win != null && (act = win.focusWidget) != null)
					{
						String pt = ((GLabel)act).getText();//获得当前选中的标签文字
						if(pt != null)
						{
							if(key_event == 0)
							{
								act = uih.getActionGWidget();
								if(act != null)
								{
									int event = act.getEventType();
									// Compound widgets return straight away. Only 902 and 903 fall
									// through to the parent window checks below.
									switch(event)//复合控件事件处理
									{
										case 6807:
											KeyUIAction.gotoGoodNewSelectLevel(uih, act);
										return;
										case 6805:
											KeyUIAction.gotoGoodNewSelectGrade(uih, act);
										return;
										case 6802://输入物品的名称
										case 20706:
											KeyUIAction.gotoGoodSelectName(uih);
										return;
										case 6803://查询按钮
											processGoodsInitPage(uih, pt);
										return;
										case 15005:
											KeyUIAction.gotoGoodNewSelectType(uih, act);
										return;
										case 4222:
										case 20707:
										case 20708:
											processShopItemLayer(uih, key_event);
										return;
										case 902:
										case 903:
											// Paging is applied here only on the text 62 tab while
											// the tab has focus.
											if(is_tab)
											{
												if(pt.equals(GameText.getText(62)))
													uio.doUpAndDownPageEvent(event);
											}
										break;
									}
									win = act.getParentWindow();
									if(win != null)
									{
										int parent_event = win.getEventType();//获得父控件
										if(parent_event == 240)
										{
											// The list stays an empty Vector unless a tab-specific
											// request replaces it. A request that returns null
											// leaves the current list and UI unchanged.
											Vector vec = new Vector();
											pt = ((GLabel)win.focusWidget).getText();
											if(pt.equals(GameText.getText(113)))
											{
												vec = ShopItem.doGoodsSellListMsg();
											}
											else if(pt.equals(GameText.getText(115)))
											{
												vec = ShopItem.doGoodsPurchaseMyListMsg();
											}
											else if(pt.equals(GameText.getText(62)))
											{
												uio.intValue2 = 62;
											}
											if(vec != null)
											{
												GameWorld.shopList = vec;
												UIHandler.updateDataToGoodsUI(uih, true);
											}
											return;
										}
										else if(parent_event == 6801)
										{
											processGoodsInitPage(uih, pt);
											return;
										}
										else if(parent_event == 6818)
										{
											//清空物品
											uio.setItem(null);
											processGoodsInitPage(uih, pt);
											return;
										}
										else if(parent_event == 6825)
										{
											UIHandler.updateDataToGoodsPurchase(uih, false);
											return;
										}
										else if(parent_event == 6826)
										{
											processGoodsPurchaseMenu(uih);
											return;
										}
									}
									GLinePanel gline = (GLinePanel)uih.getGWidgetByEventType(6812);
									GLinePanel gline2 = (GLinePanel)uih.getGWidgetByEventType(6827);
									// When neither search panel 6812 nor 6827 is shown, the event
									// goes to the equipment view, and only if panel 44 is present.
									if(!uih.getFrameContainer().children.contains(gline) //判断是否在查询商品界面
										&& !uih.getFrameContainer().children.contains(gline2))
									{
										gline = (GLinePanel)uih.getGWidgetByEventType(44);
										//如果装备的界面已经存在
										if(uih.getFrameContainer().children.contains(gline))
											processPlayerEquipLayer(uih, key_event);
									}
									else//如果在查询商品的界面，则处理商品查询界面
										processShopItemLayer(uih, key_event);
								}
							}
							else if(key_event == 19)
								processShopItemLayer(uih, key_event);
							else if(key_event == 17)
								processPlayerEquipLayer(uih, key_event);
							else if(key_event == 16)
								processGoodsSearchName(uih);
						}
					}
				}
			}
		}
	}

	public static void processGoodsSearchName(UIHandler uih)//按名称查询
	{
		// This only acts when input 17 has produced a message. The name is written to whichever
		// name label exists, 6802 or 20706.
		Message msg = GameForm.getInputMsg(17);
		if(msg != null)
		{
			String name = msg.getString();//输入文本的内容
			GWidget lab = uih.getGWidgetByEventType(6802);
			if(lab != null)
				lab.setObj(name);
			lab = uih.getGWidgetByEventType(20706);
			if(lab != null)
				lab.setObj(name);
			if(uih.getType() == 68
					|| uih.getType() == 207)
				UIHandler.updateDataToGoodsBuy(uih, false, uih.isStatusFlag(1024));
			else if(uih.getType() == 150)
				UIHandler.updateDataToKeyGoodSearchUI(uih);
			else if(uih.getType() == 151)
				UIHandler.updateDataToKeyGoodNewSearchUI(uih);
		}

	}

	public static void processGoodsPurchaseMenu(UIHandler uih)//处理商品收购按钮
	{
		GWindow win = uih.getGWindowByEventType(6826);
		if(win != null)
		{
			GLabel gl = (GLabel)win.focusWidget;
			if(gl != null)
			{
				String pt = gl.getText();
				if(pt != null)
				{
					win = uih.getGWindowByEventType(6825);//查询收购商品列表
					if(win != null)
					{
						ShopItem item = (ShopItem)win.focusWidget.getObj();
						if(item == null)//如果没有选择收购内容
							UIHandler.alertMessage("Không có vật phẩm lựa chọn");
						else
						{
							// The action follows the label in window 6826: text 123 sends a
							// purchase, text 124 cancels one. The UI is refreshed only when the
							// send call returns true.
							if(pt.equals(GameText.getText(123)))
							{
								if(ShopItem.doGoodsPurchaseGetMsg(item))
									UIHandler.updateDataToGoodsUI(uih, false);
							}
							else if(pt.equals(GameText.getText(124)))//取消收购
							{
								if(ShopItem.doGoodsPurchaseCancelMsg(item))
									UIHandler.updateDataToGoodsUI(uih, false);
							}
						}
					}
				}
			}
		}
	}

	public static void processGoodsInitPage(UIHandler uih, String pt)//处理商品初始化查询菜单事件
	{
		if(uih != null && pt != null)
		{
			UIObject uio = (UIObject)uih.getObj();
			if(uio != null)
			{
				boolean is_tab_focus = uih.isStatusFlag(1024);
				UIHandler uih_update;
				// Tab text 115 builds layout 71 and every other tab builds layout 69. Widgets from
				// the built layout are merged into this handler, except for tab 240, so that the
				// existing tabs are kept.
				if(pt.equals(GameText.getText(115)))
					uih_update = UIHandler.createUIFromXML(71);
				else
					uih_update = UIHandler.createUIFromXML(69);
				if(is_tab_focus && uih_update.getType() == 69)
				{
					GLabel gl = (GLabel)uih_update.getGWidgetByEventType(6815);
					if(gl != null)
						gl.setText(GameText.getText(168));
				}
				Enumeration e = uih_update.getVMGWidgets().keys();
				GWidget act;
				while(e.hasMoreElements())
				{
					Object obj = e.nextElement();
					if(((Integer)obj).intValue() == 240)//标签控件不加入
						continue;
					act = (GWidget)uih_update.getVMGWidgets().get(obj);
					uih.addEventGWidget(act);
				}
				GWindow win = uih.getGWindowByEventType(4212);
				if(is_tab_focus && pt.equals(GameText.getText(62)))
					win = uih.getGWindowByEventType(20704);
				if(win != null)
				{
					// The page size follows the number of child rows in the visible list window.
					uio.setPageDisplayNum(win.getChildNum());
					if(pt.equals(GameText.getText(62)))
					{
						uio.object = ShopItem.getGoodsFindDataByUI(uih, uih.isStatusFlag(1024));
						uio.intValue2 = 62;
						uio.setPageClientData(false);
						uio.setPageRequestUpdate(false);
					}
					else if(pt.equals(GameText.getText(114)))
					{
						GWindow gl = uih.getGWindowByEventType(6818);
						if(gl == null)
							return;
						// Entries in window 6818 carry their purchase type as a Byte object.
						uio.intValue1 = ((Byte)gl.focusWidget.getObj()).byteValue();
						uio.intValue2 = 114;
						GLabel gl_purchase = (GLabel)uih.getGWidgetByEventType(20703);
						if(gl_purchase != null)
						{
							if(gl_purchase.getObj() == null)
								gl_purchase.setText(Define.getPurchaseTypeText(uio.intValue1));
						}
						uio.setPageClientData(false);
						uio.setPageRequestUpdate(false);
					}
					else if(pt.equals(GameText.getText(115)))
					{
						GWindow gl = uih.getGWindowByEventType(6818);
						if(gl == null)
							return;
						byte purchase_type = ((Byte)gl.focusWidget.getObj()).byteValue();
						GLabel gl_purchase = (GLabel)uih.getGWidgetByEventType(20702);
						if(gl_purchase != null)
						{
							if(gl_purchase.getObj() != null)
							{
								// A type already stored on label 20702 takes priority over the
								// type focused in window 6818.
								purchase_type = ((Byte)gl_purchase.getObj()).byteValue();
								gl_purchase.setText(Define.getPurchaseTypeText(((Byte)gl_purchase.getObj()).byteValue()));
							}
							else
								gl_purchase.setText(Define.getPurchaseTypeText(purchase_type));
						}
						// Tab 115 gets its list straight away and pages it locally (client data
						// true). Tabs 62 and 114 use pages requested from the server.
						Vector vec = (Vector)ShopItem.doGoodsPurchaseTypeListMsg(purchase_type)[0];
						uio.setPageObjList(vec);
						uio.setPageClientData(true);
						uio.setPageRequestUpdate(false);
					}
					uio.doResetPageData();
					if(pt.equals(GameText.getText(115)))
						UIHandler.delAndAddGWidgetToGoods(uih, GameText.getText(120));
					else
						UIHandler.delAndAddGWidgetToGoods(uih, GameText.getText(119));
				}
			}
		}
	}

	private void processChatMsgChannelLayer(UIHandler uih, int key_event)
	{
		Player pl;
		if(uih != null && (pl = GameWorld.myPlayer) != null)
		{
			if(key_event == 0)
			{
				GWidget gwidget = uih.getActionGWidget();
				GWindow win;
				if(gwidget != null && gwidget.getEventType() == 4)
				{
					if((win = uih.getGWindowByEventType(1)) != null)
					{
						GLabel gl = (GLabel)gwidget;
						gl.setFocus(!gl.isFocus());
						int index = win.focusIndex;
						// The focused row index is mapped to a real channel bit through
						// SELECT_CHANNEL2, so every row needs a table entry.
						int sett_channel = GameText.SELECT_CHANNEL2[index];//通过选择列表得到实际设置的聊天频道
						if(pl.isSettingBit(sett_channel))
							pl.clearSettingBit(sett_channel);
						else
							pl.setSettingBit(sett_channel);
						UIHandler.updateDataToChatMsgChannelUI(uih, pl);
					}
				}
			}
			else if(key_event == 1)
			{
				// Key 1 saves the settings. The whole setting value is queued as one sync message
				// before the screen closes.
				MsgHandler.addSyncMessage(MsgHandler.createChangeSettingMessgae(pl.getSetting()));
				uih.close();
			}
		}
	}



	/**
	 * Routes UI events from the chat, mercenary, mail and mission layers to their handlers. Each
	 * handler returns early when its layer, UIObject or required window is null, so a layer built
	 * without that data ignores the event.
	 */
    /**
     * Acts only on eventType 0, a widget action. The widget's own event type then picks the
     * action, and nothing happens unless the layer has the window with event type 5.
     */
    private void processChatMsgLayer(UIHandler layer, int eventType) {
        if (layer == null) {
            return;
        }
        GWindow gWindow = layer.getGWindowByEventType(5);
        if (gWindow == null) {
            return;
        }
        UIObject uIObject = layer.getUIObject();
        if (eventType == 0) {
            GWidget gWidget = layer.getActionGWidget();
            if (gWidget != null) {
                switch (gWidget.getEventType()) {
                    case 2:
                        doMenuButton(11219);
                        break;
                    case 3:
                        doMenuButton(11242);
                        break;
                    case 4:
                        doMenuButton(layer, 11241);
                        break;
                    // Case 8 is a chat line: it builds a Model from the sender id and name to open
                    // the player menu. It records the message on the UIObject first, when there is
                    // one.
                    case 8: {
                        ChatMsg chatMsg = (ChatMsg) gWidget.getObj();
                        if (chatMsg != null) {
                            if (uIObject != null) {
                                uIObject.setChatMsg(chatMsg);
                            }
                            Model model = new Model(chatMsg.getSenderId(), chatMsg.getName());
                            model.setRemark(chatMsg.getRemark());
                            ListPlayer.doShowPlayerMenu(layer, model, 1, chatMsg.getText());
                        }
                        break;
                    }
                    case 9:
                        UIHandler.updateDataToChatMsgUI(layer, -1);
                        break;
                    // Cases 905 and 906 page the window left or right, then refresh the chat UI
                    // with -1, as case 9 does without paging.
                    case 905:
                        gWindow.doLRLeft(true);
                        UIHandler.updateDataToChatMsgUI(layer, -1);
                        break;
                    case 906:
                        gWindow.doLRRight(true);
                        UIHandler.updateDataToChatMsgUI(layer, -1);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Event 112 removes the focused object from the page, and 107 requests a page update. These
     * are the same codes that doMerPetMenuButton sends back through notifyLayerAction after a
     * delete or a successful action.
     */
    private void processMercenaryListLayer(UIHandler layer, int eventType) {
        if (layer == null) {
            return;
        }
        UIObject uIObject = layer.getUIObject();
        if (uIObject == null) {
            return;
        }
        GWindow gWindow = layer.getGWindowByEventType(6101);
        if (gWindow != null && gWindow.focusWidget != null) {
            Object obj = gWindow.focusWidget.getObj();
            if (eventType == 112) {
                uIObject.removePageObj(obj);
                return;
            }
            if (eventType == 107) {
                uIObject.doRequestPageUpdate();
                return;
            }
            if (eventType == 0) {
                GWidget gWidget = layer.getActionGWidget();
                if (gWidget != null) {
                    int event_type = gWidget.getEventType();
                    // Up/down paging takes priority. A widget inside the window with event type
                    // 240 only refreshes the list, and only GLabel widgets reach the mercenary/pet
                    // menu.
                    if (uIObject.doUpAndDownPageEvent(event_type)) {
                        return;
                    }
                    GWindow gw = gWidget.getParentWindow();
                    if (gw != null && gw.getEventType() == 240) {
                        UIHandler.updateDataToMercenaryListUI(layer);
                        return;
                    }
                    if (gWidget instanceof GLabel) {
                        doMerPetMenuButton(obj, layer, event_type);
                    }
                }
            }
        }
    }

    /**
     * Runs a menu action on a Mercenary or MyPet and returns whether it succeeded. If obj is
     * neither type, both locals stay null and most branches do nothing. On true, sends 107 to the
     * layer; when update is set, it also marks the Model tab status and sends 112 first.
     */
    public static boolean doMerPetMenuButton(Object obj, UIHandler layer, int eventType) {
        if (obj == null) {
            return false;
        }
        Mercenary mercenary = null;
        MyPet mp = null;
        if (obj instanceof Mercenary) {
            mercenary = (Mercenary) obj;
        } else if (obj instanceof MyPet) {
            mp = (MyPet) obj;
        }
        boolean update = false;
        boolean result = false;
        if (eventType == 998) {
            if (layer != null) {
                layer.notifyLayerAction(1);
            }
        } else if (eventType == 11329) {
            UIHandler.alertMessage(mp.petraidersinfo);
        } else if (eventType == 11327) {
            PetComposite.doPetCompositeImmediately(layer, mp);
        } else if (eventType == 11328) {
            UIHandler.createPetCompositeDataUI(mp);
        } else if (eventType == 11131) {
            if (mercenary != null) {
                result = Mercenary.doMercenarySetStatus(mercenary, (byte) 2);
            } else if (mp != null) {
                result = GameWorld.doEquipAction(GameWorld.myPlayer, mp.petItem, 1, mp, layer);
            }
        } else if (eventType == 11132) {
            if (mercenary != null) {
                result = Mercenary.doMercenarySetStatus(mercenary, (byte) 1);
            } else if (mp != null) {
                result = GameWorld.doUnEquipAction(GameWorld.myPlayer, mp.petItem, mp, layer);
            }
        } else if (eventType == 11133) {
            if (mercenary != null) {
                if (Mercenary.doMercenaryInfoMsg(mercenary, GameWorld.getPlayerID(), (layer.getSubType() == 0))) {
                    UIHandler.createMercenaryInfoUI(mercenary, layer.getSubType(), layer);
                    return true;
                }
            } else if (mp != null) {
                Player pl = null;
                UIObject uIObject = layer.getUIObject();
                if (uIObject != null) {
                    pl = uIObject.getPlayer();
                }
                if (pl != null && pl != GameWorld.myPlayer) {
                    ListPlayer.doSeeSellActorInfo(pl, (byte) 5, mp);
                    return true;
                } else if (MyPet.doPetSeeMsg(mp)) {
                    UIHandler.createPetInfoUI(mp, layer);
                    return true;
                }
            }
        } else if (eventType == 11136) {
            if (mercenary != null) {
                result = Mercenary.doMercenaryBuyMsg(mercenary, layer);
                update = result;
            }
        } else if (eventType == 11134) {
            if (mercenary != null) {
                result = Mercenary.doMercenaryDelMsg(mercenary);
            } else if (mp != null) {
                result = GameWorld.doDelEquipAction(GameWorld.myPlayer, mp.petItem);
            }
            update = result;
        } else if (eventType == 11135) {
           if (mp != null) {
                UIHandler.createWorldItemListUI(GameWorld.myPlayer, (byte) 1, mp.petItem, mp, layer);
            }
        } else if (eventType == 11137) {
            if (mp != null) {
                UIHandler.createWorldItemListUI(GameWorld.myPlayer, (byte) 2, mp.petItem, mp, layer);
            }
        } else if (eventType == 11138) {
            if (mp != null) {
                UIHandler.createWorldItemListUI(GameWorld.myPlayer, (byte) 3, mp.petItem, mp, layer);
            }
        } else if (eventType == 11139) {
            if (mp != null) {
                UIHandler.createWorldItemListUI(GameWorld.myPlayer, (byte) 4, mp.petItem, mp, layer);
            }
        } else if (eventType == 11130) {
            if (mp != null) {
                result = MyPet.doPetChangeNameMsg(mp, layer);
            }
        } else if (eventType == 11365) {
            if (mp != null) {
                result = MyPet.doGetPetSealDetails(mp, layer);
            }
        } else if (eventType == 11263) {
            if (mp != null) {
                // viplevel stays empty when the pet's VIP level is 0. A stage suffix is added only
                // above level 1; for example, level 3 formats text 177 with "3" and appends it to
                // "VIP".
                String viplevel = "";
                if (mp.getVipLevel() > 0) {
                    String vipstage = "";
                    if (mp.getVipLevel() > 1) {
                        vipstage = Utilities.manageString(GameText.getText(177), String.valueOf(mp.getVipLevel()));
                    }
                    viplevel = Utilities.manageString("C\u1ea7n %U m\u1edbi c\u00f3 th\u1ec3 \u0111\u1ec3 tr\u00e2n th\u00fa xu\u1ea5t chi\u1ebfn.\n", "VIP" + vipstage);
                }
                UIHandler.alertMessage("Chi ti\u1ebft tr\u00e2n th\u00fa", Utilities.manageString("%U tr\u00e2nt th\u00fa exp tr\u01b0\u1edfng th\u00e0nh hi\u1ec7n t\u1ea1i l\u00e0 %U \u0111i\u1ec3m.\nC\u1ea5p tr\u01b0\u1edfng th\u00e0nh tr\u00e2n th\u00fa hi\u1ec7n t\u1ea1i l\u00e0 %U.\nC\u1ea5p tr\u01b0\u1edfng th\u00e0nh t\u0103ng s\u1ebd t\u1ef1 \u0111\u1ed9ng t\u0103ng thu\u1ed9c t\u00ednh tr\u00e2n th\u00fa.\nTr\u01b0\u1edfng th\u00e0nh \u1ea3nh h\u01b0\u1edfng t\u1edbi exp tr\u01b0\u1edfng th\u00e0nh c\u1ee7a tr\u00e2n th\u00fa, m\u1ed7i l\u1ea7n th\u0103ng c\u1ea5p c\u00f3 th\u1ec3 ng\u1eabu nhi\u00ean nh\u1eadn 1~3 \u0111i\u1ec3m exp\uff1bL\u0129nh Ng\u1ed9 \u1ea3nh h\u01b0\u1edfng t\u1edbi t\u1ec9 l\u1ec7 l\u0129nh ng\u1ed9 k\u0129 n\u0103ng thi\u00ean ph\u00fa c\u1ee7a tr\u00e2n th\u00fa, k\u0129 n\u0103ng thi\u00ean ph\u00fa kh\u00f4ng th\u1ec3 th\u00f4ng qua S\u1edf K\u0129 N\u0103ng \u0111\u1ec3 h\u1ecdc.", new String[]{viplevel, String.valueOf(mp.cp), String.valueOf(mp.growLevel)}));
            }
        }

        // The cast to Model assumes every object that can set update is a Model subtype, namely
        // the Mercenary buy/delete or pet delete paths.
        if (update) {
            ((Model) obj).setTabStatus(true, 64);
            if (layer != null) {
                layer.notifyLayerAction(112);
            }
        }
        if (result && layer != null) {
            layer.notifyLayerAction(107);
        }
        return result;
    }

    /**
     * Service mail forwards every widget event type unchanged to Mail.doMenuButton.
     */
    private void processServiceMailReceLayer(UIHandler layer, int eventType) {
        if (layer == null) {
            return;
        }
        UIObject uIObject = layer.getUIObject();
        if (uIObject == null) {
            return;
        }
        Mail mail = uIObject.getMail();
        if (mail == null) {
            return;
        }
        if (eventType == 0) {
            GWidget gWidget = layer.getActionGWidget();
            if (gWidget != null) {
                Mail.doMenuButton(layer, mail, gWidget.getEventType());
            }
        }
    }

    private void processMailReceLayer(UIHandler layer, int eventType) {
        if (layer == null) {
            return;
        }
        UIObject uIObject = layer.getUIObject();
        if (uIObject == null) {
            return;
        }
        Mail mail = uIObject.getMail();
        if (mail == null) {
            return;
        }
        if (eventType == 0) {
            GWidget gWidget = layer.getActionGWidget();
            if (gWidget != null) {
                switch (gWidget.getEventType()) {
                    case 11298:
                        Mail.doMenuButton(layer, mail, 11298);
                        break;
                    case 11082:
                        Mail.doMenuButton(layer, mail, 11082);
                        break;
                    // Widget 5502 is forwarded as menu code 11083, not under its own number.
                    case 5502:
                        Mail.doMenuButton(layer, mail, 11083);
                        break;
                    // An attachment button reads its Item from the parent GLinePanel. Without one,
                    // the method returns before the popup-window check below.
                    case 5508:
                        GLinePanel gLine = (GLinePanel) gWidget.getParent();
                        if (gLine != null && gLine.getObj() != null) {
                            Mail.doMenuButton(layer, mail, (Item) gLine.getObj(), 910);
                            break;
                        }
                        return;
                }
                // Widgets inside the window with event type 5511 carry their menu code as an
                // Integer in the focused label's object.
                GContainer co = gWidget.getParent();
                if (co != null && co instanceof GWindow) {
                    GWindow gWindow = (GWindow) co;
                    if (co.getEventType() == 5511) {
                        GLabel label = (GLabel) gWindow.focusWidget;
                        if (label != null) {
                            Mail.doMenuButton(layer, mail, ((Integer) label.getObj()).intValue());
                        }
                        return;
                    }
                }
            }
        }
    }

    private void processMailSendLayer(UIHandler layer, int eventType) {
        if (layer == null) {
            return;
        }
        UIObject uIObject = layer.getUIObject();
        if (uIObject == null) {
            return;
        }
        Mail mail = uIObject.getMail();
        if (mail == null) {
            return;
        }

        // Events 1 and 14 close the send layer and first clear the bag item status flag 1 on the
        // player, so items offered as attachments are released.
        if (eventType == 1 || eventType == 14) {
            PlayerBag.clearBagAllItemStatus(GameWorld.myPlayer, 1);
            layer.close();
            return;
        }

        // Event 117 delivers an item chosen from the bag. An item already attached only replaces
        // its slot. Otherwise widget 15 appends the item, and any other widget puts it at the
        // focused slot of window 1.
        if (eventType == 117) {
            Item item = uIObject.getItem();
            if (item != null) {
                uIObject.setItem(null);
                int index = mail.isSameAttachItem(item);
                if (index >= 0) {
                    mail.setAttachItem(item, index);
                    UIHandler.updateDataToMailSendUI(layer);
                    return;
                }
                boolean update = false;
                if (layer.getActionGWidget().getEventType() == 15) {
                    update = mail.addAttachItem(item);
                } else {
                    update = mail.setAttachItem(item, layer.getGWindowByEventType(1).getFocusIndex());
                }
                if (update) {
                    UIHandler.updateDataToMailSendUI(layer);
                }
            }

            return;
        }
        if (eventType == 0) {
            GWidget gWidget = layer.getActionGWidget();
            if (gWidget != null) {
                doMailSendMenu(gWidget.getEventType(), mail, layer);
            }
        }
    }

    /**
     * Always returns false; every case works through side effects and UI refresh. The form-based
     * cases wait for GameForm input and change the mail only when a reply arrives.
     */
    public static boolean doMailSendMenu(int eventType, Mail mail, UIHandler layer) {
        if (mail == null) {
            return false;
        }
        switch (eventType) {
            case 5:
                GameForm des = GameForm.createSendMailName(mail.getToName(), mail.sendType);
                Message msg = GameForm.waitForGameForm(des);
                if (msg != null) {
                    mail.setToName(msg.getString());
                    mail.sendType = (byte) msg.getInt();
                    UIHandler.updateDataToMailSendUI(layer);
                }
                break;
            case 6:
                mail.setToName("");
                UIHandler.updateDataToMailSendUI(layer);
                break;
            case 4:
                UIHandler.createRelationListUI((byte) 1, layer);
                break;
            case 9:
                des = GameForm.createSendMailContent(mail.getContent());
                msg = GameForm.waitForGameForm(des);
                if (msg != null) {
                    mail.setContent(msg.getString());
                    UIHandler.updateDataToMailSendUI(layer);
                }
                break;
            // The paired money fields are read from the reply in the same order they were passed
            // to the form, and only after the safe-lock check passes.
            case 2:
            case 3:
                if (SafeLock.doSafeLockVerify()) {
                    msg = GameForm.waitForGameForm(GameForm.createSendMailReqMoney(mail.reqMoney1, mail.reqMoney3));
                    if (msg != null) {
                        mail.reqMoney1 = msg.getInt();
                        mail.reqMoney3 = msg.getInt();
                        UIHandler.updateDataToMailSendUI(layer);
                    }
                }
                break;

            case 7:
            case 8:
                if (SafeLock.doSafeLockVerify()) {
                    msg = GameForm.waitForGameForm(GameForm.createSendMailMoney(mail.money1, mail.money3));
                    if (msg != null) {
                        mail.money1 = msg.getInt();
                        mail.money3 = msg.getInt();
                        UIHandler.updateDataToMailSendUI(layer);
                    }
                }
                break;
            case 10:
                Mail.doMenuButton(layer, mail, 11085);
                break;
            case 11:
            case 15:
                UIHandler.createBagOperateUI((byte) 0, layer, mail.attachItem);
                break;
            // Case 14 removes the attachment matching the focused slot's item in window 1 by
            // clearing that index.
            case 14:
                int idx = mail.isSameAttachItem((Item) layer.getGWindowByEventType(1).focusWidget.getObj());
                if (idx >= 0) {
                    mail.setAttachItem(null, idx);
                    UIHandler.updateDataToMailSendUI(layer);
                }
                break;
        }
        return false;
    }

    /**
     * Expects window 2 to have a focus widget. Case 10 opens the focused mail and lowers the
     * new-mail count by intValue1 only when the detail request succeeds.
     */
    public static void doMailListLayer(UIHandler layer, int eventType) {
        if (layer == null) {
            return;
        }
        UIObject uIObject = layer.getUIObject();
        if (uIObject == null) {
            return;
        }
        Mail mail = uIObject.getMail();
        GWindow gWindow = layer.getGWindowByEventType(2);
        if (gWindow == null) {
            return;
        }
        Object obj = gWindow.focusWidget.getObj();
        switch (eventType) {
            case 10:
                if (Mail.doMailDetailMsg((Mail) obj) && mail != null) {
                    mail.removeNewMailNum(uIObject.intValue1);
                }
                break;
            case 16://邮寄
                Mail.doMailSendGM();
                break;
            default:
                doMenuButton(layer, eventType);
                break;
        }
    }

    private void processMailListLayer(UIHandler layer, int eventType) {
        if (layer == null) {
            return;
        }
        UIObject uIObject = layer.getUIObject();
        if (uIObject == null) {
            return;
        }
        Mail mail = uIObject.getMail();
        // Closing the list sends 50 to the parent layer, which makes the mail hub refresh its
        // counts.
        if (eventType == 1) {
            UIHandler pl = layer.getParent();
            if (pl != null) {
                pl.notifyLayerAction(50);
            }
            layer.close();
            return;
        }
        if (eventType == 111) {
            uIObject.doRequestPageUpdate();
            return;
        }
        GWindow gWindow = layer.getGWindowByEventType(2);
        if (gWindow == null) {
            return;
        }
        Object obj = gWindow.focusWidget.getObj();
        if (eventType == 0) {
            GWidget gWidget = layer.getActionGWidget();
            if (gWidget != null) {
                int event_type = gWidget.getEventType();
                if (uIObject.doUpAndDownPageEvent(event_type)) {
                    return;
                }
                if (event_type == 10) {
                    if (Mail.doMailDetailMsg((Mail) obj) && mail != null) {
                        mail.removeNewMailNum(uIObject.intValue1);
                    }
                } else if (event_type == 15) {
                    // Collects all attachments in the current page list, using intValue1 as the
                    // mail category.
                    Mail.doAllAttach(uIObject.getCurObjList(), uIObject.intValue1);//附件领取
                } else if (event_type == 16) {
                    Mail.doMailSendGM();//邮寄
                }
                return;
            }
        }
    }

    private void processMailLayer(UIHandler layer, int eventType) {
        if (layer == null) {
            return;
        }
        UIObject uIObject = layer.getUIObject();
        if (uIObject == null) {
            return;
        }
        Mail mail = uIObject.getMail();
        if (mail == null) {
            return;
        }
        if (eventType == 50) {
            UIHandler.updateDataToMailUI(layer);
            return;
        }
        if (eventType == 0) {
            GWidget gWidget = layer.getActionGWidget();
            if (gWidget != null) {
                int event_type = gWidget.getEventType();
                if (event_type == 11271) {
                    UIHandler.createMailSendUI(null, (byte) 255);
                } else if (event_type == 11272) {
                    Mail.doMailSendGM();
                } else if (event_type == 11273) {
                    // Each list button passes a category value: 32, 8, 4, 18, 1 or 192.
                    UIHandler.createMailListUI((byte) 0, 32, "Thư người chơi", layer);
                } else if (event_type == 11274) {
                    UIHandler.createMailListUI((byte) 0, 8, "Thưởng nhiệm vụ", layer);
                } else if (event_type == 11275) {
                    UIHandler.createMailListUI((byte) 0, 4, "Thư nạp thẻ", layer);
                } else if (event_type == 11276) {
                    UIHandler.createMailListUI((byte) 0, 18, "CS/Thư hệ thống", layer);
                } else if (event_type == 11277) {
                    UIHandler.createMailListUI((byte) 0, 1, "Thư đã gửi", layer);
                } else if (event_type == 11278) {
                    UIHandler.createMailListUI((byte) 0, 192, "Thư trả về/ xác nhận", layer);
                }
                return;
            }
        }
    }

    /**
     * Runs only for events 0 and 6. The subtype selects the mission, mail or sprite-guide menu,
     * and askContents comes from the focused widget of window 6.
     */
    private void processMissionLayer(UIHandler layerHandler, int eventType) {
        if (eventType == 0 || eventType == 6) {
            UIObject info = (UIObject) layerHandler.getObj();
            NPC npc = null;
            Mail mail = null;
            SpriteGuide spriteGuide = null;
            if (info != null) {
                npc = info.getNpc();
                mail = info.getMail();
                info.getItem();
                spriteGuide = info.getSpriteguide();
            }
            GWindow window = layerHandler.getGWindowByEventType(6);
            if (window != null) {
                GWidget gWidget = layerHandler.getActionGWidget();
                if (gWidget != null) {
                    // Widget 9 is an item preview. It stores the item on the UIObject and views it
                    // without running the subtype menu.
                    if (gWidget.getEventType() == 9 && info != null) {
                        Item item = (Item) gWidget.getObj();
                        info.setItem(item);
                        item.doViewItem();
                        return;
                    }
                }
                Object askContents = window.focusWidget.getObj();
                Item item = null;
                if (info != null) {
                    item = info.getItem();
                }
                switch (layerHandler.getSubType()) {
                    case 1:
                        layerHandler.close();
                        if (askContents != null) {
                            NPC.handlerMissionNPCAction(npc, (Object[]) askContents);
                        }
                        break;
                    case 2:
                        layerHandler.close();
                        Mission mission = (Mission) askContents;
                        NPC.doMissionInfoView(GameWorld.myPlayer, mission, npc, (byte) 3);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 13:
                    case 14: {

                        // Subtype 4 must pass the safe-lock check first. The layer closes only
                        // when the mission menu reports success.
                        int second = layerHandler.getSubType();
                        if (second == 4 && !SafeLock.doSafeLockVerify()) {
                            return;
                        }

                        if (Mission.doMenuButton(layerHandler, npc, item, (Integer) askContents, null)) {
                            layerHandler.close();
                        }
                    }
                    break;
                    case 11:
                        Mail.doMenuButton(layerHandler, mail, item, ((Integer) askContents).intValue());
                        break;
                    case 15:
                        SpriteGuide.doMenuButton(layerHandler, spriteGuide, (Integer) askContents);
                        break;
                }
            }
        }
    }
// 任务列表

    public static void processPlayerMissionListLayer(UIHandler lay, int eventType, GameForm gameForm) {
        UIHandler layerHandler = lay;
        if (layerHandler == null) {
            return;
        }

        // Event 1 closes the list and, when a form was passed in, makes it current again. Event
        // 110 refreshes the list.
        if (eventType == 1) {
            layerHandler.close();
            if (gameForm != null) {
                gameForm.setCurrentForm();
            }
            return;
        }
        if (eventType == 110) {
            UIHandler.updateDataToPlayerMissionListUI(layerHandler, true);
            return;
        }
        if (eventType == 0) {
            GWidget gWidget = layerHandler.getActionGWidget();
            if (gWidget != null) {
                int event_type = gWidget.getEventType();
                doPlayerMissionListEvent(layerHandler, event_type, gameForm);
            }
        }
    }



	public static void doPlayerMissionListEvent(UIHandler uiHandler, int eventType, GameForm gameForm) {
		GWindow gWindow = null;
		// Only handlers of type 37 with a UIObject are processed; any other handler is ignored.
		if (uiHandler != null && uiHandler.getType() == 37) {
			UIObject uIObject = uiHandler.getUIObject();
			if (uIObject != null) {
				short s = uiHandler.getSubType();
				switch (eventType) {
				case 12:
				case 13:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
					// Activity list is fetched only on the first event 13 for this UIObject;
					// status bit 1 marks it loaded so later visits reuse uIObject.object instead
					// of requesting again.
					if (eventType == 13 && !uIObject.isStatusBit(1)) {
						uIObject.object = ActivityData.doBrowseActivityList();
						uIObject.setStatusBit(true, 1);
					}
					if (eventType == 17) {
						uIObject.setGameupgrade(GameUpGrade.doGameUpgradeGetData((byte) 1));
					}
					if (eventType == 18) {
						uIObject.setGameupgrade(GameUpGrade.doGameUpgradeGetData((byte) 2));
					}
					if (eventType == 16) {
						uIObject.setVitality(Vitality.doEnter());
					}
					if (eventType == 19) {
						uIObject.setMilestone(Milestone.doMilestoneEnter());
					}
					if (eventType == 20) {
						uIObject.setActorloginreward(ActorLoginReward.doActorLoginRewardList());
					}
					UIHandler.updatePlayerMissionListUI(uiHandler, true);
					UIHandler.updateDataToPlayerMissionInfo(uiHandler, eventType == 12);
					break;
				case 1:
					UIHandler.updateDataToPlayerMissionInfo(uiHandler, false);
					break;
				case 6:
					// Subtype 1 closes this UI before handing the focused mission to the form;
					// other subtypes just refresh the info panel.
					if (s == 1) {
						if (gameForm != null) {
							uiHandler.close();
							gameForm.doInsertMission(getMissionByWindow(uiHandler));
						}
					} else {
						UIHandler.updateDataToPlayerMissionInfo(uiHandler, true);
					}
					break;
				case 9:
					NPC.doMissionInfoView(GameWorld.myPlayer, getMissionByWindow(uiHandler), null, (byte) 9,
							uiHandler);
					UIHandler.updateDataToPlayerMissionInfo(uiHandler, false);
					break;
				case 8103:
					ActivityData activity = getActivityByWindow(uiHandler);
					if (activity != null) {
						// An activity with poll IDs opens the poll list instead of the detail
						// message window.
						if (activity.pollIDList.length > 0) {
							ActivityData.doPollList(activity, uiHandler);
						} else {
							Vector<String> vector = new Vector<String>();
							// Map takes precedence over shop: an activity with both gets only the
							// text 146 option. Text 4 is always the final option.
							if (activity.isHasMap()) {
								vector.addElement(GameText.getText(146));
							} else if (activity.isHasShop()) {
								vector.addElement(GameText.getText(157));
							}
							vector.addElement(GameText.getText(4));
							UIHandler.createAreaMessageWin(activity.detailInfo, Tool.getStringArrayByVector(vector), activity,
									getUIActionInstance(), (byte) 7, uiHandler);
						}
					}
					break;
				case 11023:
				case 11026:
					if (Mission.doMenuButton(uiHandler, null, null, eventType, getMissionByWindow(uiHandler))) {
						uiHandler.notifyLayerAction(110);
						// 11026 stops after notifying action 110; only 11023 reopens the mission
						// view and refreshes the panel.
						if (eventType == 11023) {
							NPC.doMissionInfoView(GameWorld.myPlayer, getMissionByWindow(uiHandler), null, (byte) 9,
									uiHandler);
							UIHandler.updateDataToPlayerMissionInfo(uiHandler, false);
						}
					}
					break;
				case 11029:
					NPC.doMissionInfoView(GameWorld.myPlayer, getMissionByWindow(uiHandler), null, (byte) 14,
							uiHandler);
					UIHandler.updateDataToPlayerMissionInfo(uiHandler, false);
					break;
				case 11304:
					ActorLoginReward.doActorLoginRewardMenu(getActorLoginRewarByWindow(uiHandler), uiHandler);
					break;
				case 11305:
					updateLoginRewardDataToMsgFrame(uiHandler);
					break;
				case 11313:
					ActorLoginReward.doActorLoginRewardGet(uiHandler, getActorLoginRewarByWindow(uiHandler));
					break;
				case 11902:
					UIHandler.updateDataToGameUpGradeUIInfo(uiHandler, getGameUpGradeByWindow(uiHandler));
					break;
				case 11903:
					GameUpGrade gameUpgraded = getGameUpGradeByWindow(uiHandler);
					if (gameUpgraded != null) {
						Vector<String> vector = new Vector<String>();
						// The text 157 option is offered only when the upgrade has a target map;
						// text 4 is always appended last.
						if (gameUpgraded.mapid > 0) {
							vector.addElement(GameText.getText(157));
						}
						vector.addElement(GameText.getText(4));
						UIHandler.createAreaMessageWin(gameUpgraded.desc, Tool.getStringArrayByVector(vector), gameUpgraded,
								getUIActionInstance(), (byte) 52, uiHandler);
					}
					break;
				case 11912:
					GameUpGrade g = getGameUpGradeByWindow(uiHandler);
					// Jumping requires a target map (mapid > 0) and status 0; otherwise the event
					// is ignored.
					if (g != null && g.mapid > 0 && g.status == 0) {
						GameUpGrade.doGameUpgradeJumpMap(g.id, g.stonenum);
					}
					break;
				case 16904:
				case 16909:
					// Both events act on the row focused in window 16902; nothing happens if that
					// window or its focus is absent or the row carries no object.
					gWindow = uiHandler.getGWindowByEventType(16902);
					if (gWindow != null && gWindow.focusWidget != null) {
						GLinePanel pLine = (GLinePanel) gWindow.focusWidget;
						if (pLine != null && pLine.getObj() != null) {
							Vitality vitality = (Vitality) pLine.getObj();
							if (eventType == 16904) {
								for (int m = 0; m < gWindow.getChildNum(); m++) {
									GLinePanel obj = (GLinePanel) gWindow.getJavaChild(m);
									if (obj != null) {
										GIcon icon = (GIcon) obj.getJavaChildByEvent(16904);
										if (icon != null) {
											// Only the icon on the row at focusIndex keeps focus;
											// every other row's 16904 icon is cleared so a single
											// reward icon shows as selected.
											if (m == gWindow.focusIndex) {
												icon.setFocus(true);
											} else {
												icon.setFocus(false);
											}
										}
									}
								}
								Vitality.doSeeReward(vitality, uiHandler);
							} else if (eventType == 16909) {
								Vitality.doGetReward(vitality, uiHandler, gWindow.focusIndex);
							}
						}
					}
					break;
				case 16908:
					Vitality.doSeeInfoMenu(uiHandler);
					break;
				case 16911:
					gWindow = uiHandler.getGWindowByEventType(16910);
					if (gWindow != null && gWindow.focusWidget != null) {
						GLinePanel pLine = (GLinePanel) gWindow.focusWidget;
						if (pLine != null && pLine.getObj() != null) {
							Vitality vitality = (Vitality) pLine.getObj();
							Vitality.doSeeCon(vitality, uiHandler);
						}
					}
					break;
				case 17003:
					gWindow = uiHandler.getGWindowByEventType(17002);
					if (gWindow != null && gWindow.focusWidget != null) {
						GLabel label = (GLabel) gWindow.focusWidget;
						if (label != null && label.getObj() != null) {
							Milestone.doSeeChapter(((Milestone) label.getObj()).chapterId, uiHandler);
						}
					}
					break;
				case 17004:
				case 17006:
					gWindow = uiHandler.getGWindowByEventType(17002);
					if (gWindow != null && gWindow.focusWidget != null) {
						GLinePanel pLine = (GLinePanel) gWindow.focusWidget;
						if (pLine != null && pLine.getObj() != null) {
							Milestone milestone = (Milestone) pLine.getObj();
							boolean isPartDetail = true;
							GLabel label = (GLabel) pLine.getJavaChildByEvent(17006);
							// Which menu opens depends on the visible label text: only the exact
							// "Phần thưởng" caption selects the reward menu, any other text or a
							// missing label opens part details.
							if (label != null && label.getText().equals("Phần thưởng")) {
								isPartDetail = false;
							}
							if (isPartDetail) {
								Milestone.doSeePartDetailsMenu(milestone, uiHandler);
							} else {
								Milestone.doSeeRewardMenu(milestone, uiHandler);
							}
						}
					}
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * 获取面板玩家任务数据
	 */
	public static Mission getMissionByWindow(UIHandler uiHandler) {
		// Returns the object of the focused row in window 1, or null when the window or its focus
		// is absent.
		GWindow gWindow = uiHandler.getGWindowByEventType(1);
		if (gWindow != null && gWindow.focusWidget != null) {
			return (Mission) gWindow.focusWidget.getObj();
		}
		return null;
	}
	
	/**
	 * 获取当前焦点活动数据
	 */
	public static ActivityData getActivityByWindow(UIHandler uiHandler) {
		// Same lookup for window 8102; null when nothing is focused.
		GWindow gWindow = uiHandler.getGWindowByEventType(8102);
		if (gWindow != null && gWindow.focusWidget != null) {
			return (ActivityData) gWindow.focusWidget.getObj();
		}
		return null;
	}

	/**
	 * 获取登陆奖励数据
	 */
	public static ActorLoginReward getActorLoginRewarByWindow(UIHandler uiHandler) {
		// Same lookup for window 11303.
		GWindow gWindow = uiHandler.getGWindowByEventType(11303);
		if (gWindow != null && gWindow.focusWidget != null) {
			return (ActorLoginReward) gWindow.focusWidget.getObj();
		}
		return null;
	}

	/**
	 * 获取游戏升级任务数据
	 */
	public static GameUpGrade getGameUpGradeByWindow(UIHandler uiHandler) {
		// Same lookup for window 11901.
		GWindow gWindow = uiHandler.getGWindowByEventType(11901);
		if (gWindow != null && gWindow.focusWidget != null) {
			return (GameUpGrade) gWindow.focusWidget.getObj();
		}
		return null;
	}
	
	/**
	 * 跟新礼包数据到物品信息面板
	 */
	public static void updateLoginRewardDataToMsgFrame(UIHandler uiHandler) {
		if (uiHandler != null) {
			Item itemObj = null;
			GWindow gWindow = uiHandler.getGWindowByEventType(11303);
			if (gWindow != null && gWindow.focusWidget != null) {
				GWidget gWidget = gWindow.focusWidget;
				ActorLoginReward actorLoginReward = (ActorLoginReward) gWidget.getObj();
				// Only the first item of the reward list is described, and only when rewItemSize
				// is positive.
				if (actorLoginReward != null && actorLoginReward.rewItemSize > 0) {
					if (actorLoginReward.itemList.size() > 0) {
						itemObj =  (Item) actorLoginReward.itemList.elementAt(0);
					}
					// True when the focused child sits in the first half of the window, e.g.
					// focusIndex 3 of 8 children gives 3 < 4; passed to doUpdate as a flag
					// alongside the widget.
					boolean bool = gWindow.focusIndex < gWindow.getChildNum() / 2;
					if (itemObj != null) {

						if (uiHandler.getFrameContainer() != null) {
							Object forJavaDraw = uiHandler.getFrameContainer().getJavaTopDraw(0);
							// The description is pushed only into a MessageFrame already on top of
							// the frame container; nothing new is opened here.
							if (forJavaDraw != null && (forJavaDraw instanceof MessageFrame)) {
								MessageFrame msgFrame = (MessageFrame) forJavaDraw;
								String str = itemObj.getDesc(GameWorld.myPlayer, msgFrame.getAttribute(8));
								msgFrame.doUpdate(str, gWidget, bool, 2);
								msgFrame.setDrawCount(MessageFrame.getTimeByStr(str));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 处理商品界面事件
	 */
	private void processShopItemLayer(UIHandler uiHandler, int eventType) {
		if (uiHandler != null) {
			Object obj = uiHandler.getObj();
			if (obj != null) {
				UIObject UIObject = (UIObject) obj;
				boolean bool = uiHandler.isStatusFlag(1024);
				// Event 108 only refreshes the shop item UI and needs no action widget.
				if (eventType == 108) {
					UIHandler.updateDataToShopItemUI(uiHandler);
					return;
				}
				GWidget gWidget = uiHandler.getActionGWidget();
				if (gWidget != null) {
					int eventType_widget = gWidget.getEventType();
					GWindow gWindow = uiHandler.getGWindowByEventType(240);
					if (gWindow != null) {
						String text = ((GLabel) gWindow.focusWidget).getText();
						GWindow gWindowShopItem = uiHandler.getGWindowByEventType(4212);
						// With status flag 1024 set and the tab label matching text 62, items are
						// read from window 20704 instead of 4212.
						if (bool && text.equals(GameText.getText(62))) {
							gWindowShopItem = uiHandler.getGWindowByEventType(20704);
						}
						if (gWindowShopItem != null) {
							// focusWidget of the item window is dereferenced without a check, so
							// the item window must have a focused widget whenever an action widget
							// exists.
							Object obj_shopitem = gWindowShopItem.focusWidget.getObj();
							if (eventType == 0) {
								switch (eventType_widget) {
								case 902:
								case 903:
									UIObject.doUpAndDownPageEvent(eventType_widget);
									break;
								case 4208:
								case 4210:
								case 4211:
								case 6814:
								case 6813:
								case 6816:
								case 6828:
								case 20707:
								case 20708:
									processShopItemMenu(uiHandler, obj_shopitem, ((GLabel) gWidget).getText());
									break;
								case 4222:
									UIHandler.updateDataToShopItemInfo(uiHandler, text, (Item) obj_shopitem);
									break;
								case 6815:
									UIHandler.updateDataToGoodsUI(uiHandler, false);
									break;
								case 11121:
									KeyUIAction.gotoGoodNewTypeMenu(uiHandler, (byte) 43, gWidget);
									break;
								case 11090:
									KeyUIAction.gotoGoodNewTypeMenu(uiHandler, (byte) 42, gWidget);
									break;
								case 4220:
								case 4221:
									UIHandler.updateDataToShopItemUI(uiHandler);
									break;
								default:
									break;
								}
							} else if (eventType == 19) {
								ShopItem.doGoodPublishOrder(obj_shopitem, uiHandler);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 处理商品菜单操作
	 */
	public void processShopItemMenu(UIHandler uiHandler, Object focusMenuObj, String text) {
		if (uiHandler != null && text != null && (UIObject) uiHandler.getObj() != null) {
			int uitype = uiHandler.getType();
			short subtype = uiHandler.getSubType();
			// Texts 122 and 167 reload the purchase list and return before the player and
			// selection checks.
			if (text.equals(GameText.getText(122)) || text.equals(GameText.getText(167))) {
				GameWorld.shopList = ShopItem.doGoodsPurchaseMyListMsg();
				if (GameWorld.shopList != null) {
					UIHandler.updateDataToGoodsUI(uiHandler, false);
				}
				return;
			}
			Player player = GameWorld.myPlayer;
			if (player != null) {
				// Every remaining action needs a selected object, otherwise a warning is shown.
				if (focusMenuObj == null) {
					UIHandler.warnMessage("Không có vật phẩm lựa chọn");
					return;
				}
				ShopItem shopItem = null;
				if (focusMenuObj instanceof ShopItem) {
					shopItem = (ShopItem) focusMenuObj;
				}
				Item buyitem = null;
				if (focusMenuObj instanceof Item) {
					buyitem = (Item) focusMenuObj;
				}
				if (text.equals(GameText.getText(59))) {
					// Buy quantities differ by menu text: 99 for text 59, 30 for text 60, 1 for
					// the single-buy texts.
					if (ShopItem.doItemShopBuyMsg(player, shopItem, 99, uiHandler)) {
						uiHandler.notifyLayerAction(108);
					}
				} else if (text.equals(GameText.getText(60))) {
					if (ShopItem.doItemShopBuyMsg(player, shopItem, 30, uiHandler)) {
						uiHandler.notifyLayerAction(108);
					}
				} else if (text.equals(GameText.getText(61)) || text.equals(GameText.getText(62)) || text.equals("Chọn trang bị")) {
					// Handler types 41 and 42 branch on subtype: 0 buys one unit, 1 buys from a
					// stall, 3 fetches enchant lists.
					if (uitype == 42 || uitype == 41) {
						if (subtype == 0) {
							if (ShopItem.doItemShopBuyMsg(player, shopItem, 1, uiHandler)) {
								uiHandler.notifyLayerAction(108);
							}
						} else if (subtype == 1) {
							GameWorld.doStallBuy(shopItem, uiHandler);
						} else if (subtype == 3) {
							Enchant.doEnchantGetLists(shopItem, true, uiHandler);
						}
					} else if (uitype == 68 || uitype == 207) {
						// For types 68 and 207 the item is marked with status bit 512 after a
						// successful sell/buy request, then action 113 is notified.
						if (ShopItem.doGoodsSellBuyMsg(shopItem)) {
							shopItem.setStatusBit(true, 512);
							uiHandler.notifyLayerAction(113);
						}
					}
				} else if (text.equals("Bán thông minh")) {
					AutoSellItem.doGetItemLists();
				} else if (text.equals(GameText.getText(38))) {
					// Text 38 sells the whole stack quantity; texts 36 and 63 sell a single unit.
					if (ShopItem.doItemshopSellMsg(player, buyitem, buyitem.quantity)) {
						uiHandler.notifyLayerAction(108);
					}
				} else if (text.equals(GameText.getText(36)) || text.equals(GameText.getText(63))) {
					if (ShopItem.doItemshopSellMsg(player, buyitem, 1)) {
						uiHandler.notifyLayerAction(108);
					}
				} else if (text.equals(GameText.getText(114))) {
					ShopItem.doGoodsProvideMsg(uiHandler, shopItem, 0);
				} else if (text.equals(GameText.getText(121))) {
					GameForm gameForm = GameForm.createGoodsPurchaseForm();
					gameForm.setUI(uiHandler);
				} else if (text.equals(GameText.getText(79))) {
					// Text 79 passes the Item for types 68 and 207 but the ShopItem for type 42,
					// with different event codes.
					if (uiHandler.getType() == 68 || uiHandler.getType() == 207) {
						UIAction.doItemMenuButton(uiHandler, 11119, buyitem);
					} else if (uiHandler.getType() == 42) {
						UIAction.doItemMenuButton(uiHandler, 11118, shopItem);
					}
				}
			}
		}
	}



	private void processWorldItemLayer(UIHandler selfUI, int callerAction) {
		if (selfUI == null) {
			return;
		}
		short type = selfUI.getSubType();

		UIObject uiObject = selfUI.getUIObject();
		if (uiObject == null) {
			return;
		}

		GWindow itemlistWindow = selfUI.getGWindowByEventType(5);
		if (itemlistWindow == null) {
			return;
		}

		GLinePanel panel = (GLinePanel) itemlistWindow.focusWidget;
		if (null == panel) {
			return;
		}

		Item info = (Item) panel.getObj();
		if (info == null) {
			return;
		}
		// 3: 使用物品, 4: 刷新物品信息
		int action = -1;
		// Action stays -1 unless callerAction is 0, so every other caller falls through the switch
		// and does nothing.
		if (callerAction == 0) {
			GWidget menuBtn = selfUI.getActionGWidget();
			if (menuBtn == null) {
				return;
			}

			// Selecting the same row twice in a row (focus index unchanged) counts as a use, just
			// like pressing the use button (event type 3).
			if (itemlistWindow.oldFocusIndex == itemlistWindow.focusIndex // 快双击
					|| menuBtn.getEventType() == 3) {
				action = 3;
			} else if (menuBtn.getEventType() == 4) {
				action = 4;
			}
		}

		switch (action) {
		case 3: {
			boolean isUsed = false;
			// The slot empties when the last unit is used; chest items always clear their slot
			// whatever the quantity.
			boolean isRemoved = info.quantity == 1;
			boolean isClearSlot = isRemoved;
			if (info.isChestItem()) {
				isClearSlot = true;
			}
			if (type == 0) {
				// Negative ids are list entries rather than real items: -10000 quick-heals, while
				// -10001 and -10002 open menus, close this layer and do not count as a use.
				if (info.id == -10000) {
					GameWorld.doQuickAddHP(GameWorld.myPlayer);
					isUsed = true;
					isRemoved = true;
				} else if (info.id == -10001)// 如果是功能按钮
				{
					doMenuButton(11318);
					isRemoved = false;
					isUsed = false;
					selfUI.close();
				} else if (info.id == -10002)// 如果是功能按钮
				{
					doMenuButton(11321);
					isRemoved = false;
					isUsed = false;
					selfUI.close();
				} else {

					if (info.isIdentifyScrollItem() || info.isHighIdentifyScrollItem()) {
						selfUI.close();
						createCanIdentifyItemList(GameWorld.myPlayer, null, info);

						// Identify and upgrade scrolls close this layer and open a target list, so
						// the break skips the used-item refresh below.
						break;
					}
					if (info.isUpgradeIdentifyScrollItem()) {
						selfUI.close();
						createCanIdentifyUpgradeItemList(GameWorld.myPlayer, selfUI, info);
						break;
					}

					if (info.isUpgradeIntensifyScroll()) {
						selfUI.close();
						createCanIntensifyUpgradeItemList(GameWorld.myPlayer, selfUI, info);
						break;
					}

					if (info.isSkillBook()) {
						isUsed = Skill.doUseLearnSkillItem(selfUI, info, false, null, null);
					} else {
						isUsed = GameWorld.doWorldUseItemAction(GameWorld.myPlayer, info, isClearSlot);
					}
				}
			} else if (type == 1) {
				if (info.isPetSkillBook()) {
					isUsed = Skill.doUseLearnSkillItem(selfUI, info, true, uiObject.getMyPet(), uiObject.getItem());
				} else if (info.isPetSealSkillBook()) {
					isUsed = Skill.doUsePetSealItemLearnSkill(selfUI, info, true, uiObject.getMyPet(), uiObject.getItem());
				} else if (info.isPetExpBook() && panel.getIsCanBatchUse() == 1) {
					// Batch use needs VIP level 8 or higher, an unexpired VIP and more than one
					// unit; a returned count of 0 means nothing is used.
					if ((GameWorld.myPlayer.getVipLevel2() > 7) && !GameWorld.isVipOverDue(GameWorld.myPlayer)
							&& info.quantity > 1) {
						int value = UseByOneKey.creatInputNumUI();
						if (value != 0) {
							isUsed = GameWorld.doWorldUseItemAction(GameWorld.myPlayer, info, isClearSlot, uiObject.getItem(), uiObject.getMyPet(), value, true);
						}
					} else {
						UIHandler.alertMessage("VIP8 trở lên được dùng tính năng Nhanh");
					}
				} else {
					isUsed = GameWorld.doWorldUseItemAction(GameWorld.myPlayer, info, isClearSlot, uiObject.getItem(), uiObject.getMyPet());
				}
			} else if (type == 3) {
				isUsed = GameWorld.doWorldUseItemAction(GameWorld.myPlayer, info, isClearSlot, uiObject.getItem(), uiObject.getMyPet());
			} else if (type == 2) {
				isUsed = GameWorld.doWorldUseItemAction(GameWorld.myPlayer, info, isClearSlot, uiObject.getItem(), uiObject.getMyPet());
			} else if (type == 4) {
				isUsed = GameWorld.doWorldUseItemAction(GameWorld.myPlayer, info, isClearSlot, uiObject.getItem(), uiObject.getMyPet());
			} else if (type == 5) {
				isUsed = GameWorld.doWorldUseItemAction(GameWorld.myPlayer, info, isClearSlot, uiObject.getItem(), uiObject.getMyPet());
			}

			// Refreshes only after a successful use: the parent gets action 50, then the list,
			// then the info text showing the remaining quantity if the item is still there.
			if (isUsed) {
				if (selfUI.getParent() != null) {
					selfUI.getParent().notifyLayerAction(50);
				}
				UIHandler.updateDataToWorldItemListUI(selfUI, GameWorld.myPlayer);
				if (!isRemoved) {
					UIHandler.updateDataToWorldItemInfo(selfUI, info,
							Utilities.manageString("/cFF0000Đã dùng (Dư %U)/p", String.valueOf(info.quantity)));
				}
			}
		}
			break;
		case 4:
			UIHandler.updateDataToWorldItemInfo(selfUI, info, null);
			break;
		}
	}

	private final void processLoginUIAction(UIHandler selfUI, int callerAction) {
		if (callerAction == 1) {
			doMenuButton(11247);
		}

		if (callerAction == 31) {
			UIHandler.updateDataToLoginUI(selfUI);
			return;
		}

		GWidget button = selfUI.getActionGWidget();
		if (button != null) {
			if (callerAction == 0) {
				int eventType = button.getEventType();
				switch (eventType) {
				case 1:
				case 3:
					GameForm.createLoginForm(GameWorld.tempUsername, GameWorld.tempPassword).setUI(selfUI);
					break;
				case 2:// 保存密碼
					GameWorld.isSave = !GameWorld.isSave;
					UIHandler.updateDataToLoginUI(selfUI);
					break;
				case 5:
					GameWorld.doLoginServer((byte) 2);
					break;
				case 7:
					GameWorld.doLoginServer((byte) 0);
					break;
				default:
					doMenuButton(selfUI, eventType);
					break;
				}
			}
		}
	}

	public static final void doDelPlayerMsg(UIHandler curUI, ListPlayer info) {
		// Deleting requires the safe-lock check to pass first; the request is never sent
		// otherwise.
		if (SafeLock.doSafeLockVerify()) {
			Message msg = MsgHandler.createDelPlayerMsg(info.getId());
			if (MsgHandler.waitForRequest(msg)) {
				msg = MsgHandler.getReceiveMsg();
				if (msg != null) {
					// 4: 临时删除状态, 服务器返回剩余分钟数
					info.setStatusBit(4);
					// The server returns the minutes left as a short; e.g. 30 gives a deadline of
					// now + 1,800,000 ms.
					info.setTimes(System.currentTimeMillis() + (msg.getShort() * 60 * 1000));
					UIHandler.updatePlayerListInfo(curUI, info);
				}

			}
		}
	}

	public static final void doCancelDelPlayerMsg(UIHandler curUI, ListPlayer info) {
		Message msg = MsgHandler.createCancelDelPlayerMsg(info.getId());
		if (MsgHandler.waitForRequest(msg)) {
			info.clearStatusBit(4);
			UIHandler.updatePlayerListInfo(curUI, info);
		}
	}

	public static final void doPlayerListEnterGame(ListPlayer info) {
		if (info == null) {
			UIHandler.alertMessage(GameText.getText(14), "Vị trí này không có nhân vật có thể đăng nhập!", true);
			return;
		}
		// Status bit 4 marks a character pending deletion; it must be restored before it can log
		// in.
		if (info.isStatusBit(4)) {
			UIHandler.alertMessage(GameText.getText(14), "Nhân vật tạm xóa, cần khôi phục xóa trước!", true);
		} else {
			if (info.isTabStatus(512)) {
				if (info.getLongLeaveTime() > 0) {
					// A reply of 20 from the confirm dialog means the player declined, so the
					// offline task is kept and login stops.
					if (UIHandler.waitForTwiceSureUI("Đang làm nhiệm vụ offline ", "Đang tiếp tục nhiệm vụ offline, đăng nhập sẽ hủy nhiệm vụ offline, tiếp tục không?", 6) == 20) {
						return;
					}
				}
			}

			// The player object must be created from the list id before the stage switch that
			// enters the game.
			GameWorld.createMyPlayer(info.getId());
			GameWorld.changeStage(11);
		}
	}

	public static final void doPlayerListDelete(UIHandler curUI, ListPlayer info) {
		if (info == null) {
			UIHandler.alertMessage(GameText.getText(14), "Vị trí này không có nhân vật để thao tác!", true);
		} else if (info.isStatusBit(4)) {
			doCancelDelPlayerMsg(curUI, info);

		} else {
			doDelPlayerMsg(curUI, info);
		}

	}

	public static final void doPlayerListCreate(int select) {
		if (!GameWorld.checkTourist()) {
			// Remembers the chosen slot so that, after the server adds the character, the new
			// entry at that slot is the one entered.
			GameCanvas.gAction = select;
			UIHandler creatPlayerUI = UIHandler.createUIFromXML(300);
			creatPlayerUI.setDefaultListener();
			creatPlayerUI.show();
			UIHandler.addUI(creatPlayerUI);
			CreatPlayer.updateDataToCreatePlayerUI(creatPlayerUI, ListPlayer.getRandomCreatePlayer());
		}
	}

	private final void processPlayerListAction(UIHandler curUI, int callerAction) {
		if (curUI != null) {
			GWindow playerList = curUI.getGWindowByEventType(1);
			if (playerList == null) {
				return;
			}
			ListPlayer info = GameCanvas.getCharListPlayer(playerList.focusIndex);
			if (callerAction == 1) {
				GameWorld.changeStage(5);
			}
			if (callerAction == 0) {
				GWidget button = curUI.getActionGWidget();
				if (button != null) {
					int eventType = button.getEventType();
					if (eventType == 3) {
						doPlayerListEnterGame(info);
						return;
					}
					if (eventType == 4) {
						doPlayerListDelete(curUI, info);
						return;
					}

					GWindow parentWindow = button.getParentWindow();
					if (parentWindow != null) {
						switch (parentWindow.getEventType()) {
						case 1:
							if (info != null) {
								UIHandler.updatePlayerListInfo(curUI, info);
							} else {
								doPlayerListCreate(playerList.focusIndex);
							}
							break;
						case 2:// 翻页
							// Focus 0 in the paging window means the previous page (902), focus 1
							// the next page (903).
							if (parentWindow.focusIndex == 0) {
								processPlayerChangePageAction(curUI, 902);
							} else if (parentWindow.focusIndex == 1) {
								processPlayerChangePageAction(curUI, 903);
							}
							break;
						}
					}
				}
			}
		}
	}

	public static void processPlayerChangePageAction(UIHandler curUI, int type) {
		if (curUI != null) {
			boolean isSucc = false;
			switch (type) {
			case 903:
				if (GameCanvas.nextPlayerListPage()) {
					isSucc = true;
				}
				break;
			case 902:
				if (GameCanvas.prevPlayerListPage()) {
					isSucc = true;
				}
				break;
			}
			// The list is redrawn only when the page actually changed.
			if (isSucc) {
				UIHandler.updateDataToPlayerListUI(curUI);
			}
		}
	}

	private final void processCreatePlayerAction(UIHandler selfUI, int callerAction) {
		if (callerAction == 1) {
			UIHandler.closeTopUI();
			return;
		}

		ListPlayer info = (ListPlayer) selfUI.getFrameContainer().getObj();
		if (info != null) {
			if (callerAction == 51) {
				GameForm.createPlayerNameForm(info.getName()).setUI(selfUI);
			} else if (callerAction == 30 || callerAction == 29) {
				Message msg = GameForm.getInputMsg(3);
				if (msg != null) {
					info.setName(msg.getString());
				} else {
					return;
				}
				// Action 29 only stores the typed name; 30 also sends the create request, behind
				// the safe-lock check.
				if ((callerAction == 30) && SafeLock.doSafeLockVerify()) {
					msg = MsgHandler.createAddPlayerMsg(info);
					if (MsgHandler.waitForRequest(msg)) {
						// Re-reads the slot from the refreshed list because the server now holds
						// the created character.
						info = GameCanvas.getCharListPlayer(GameCanvas.gAction);
						doPlayerListEnterGame(info);
					}
				}

			} else if (callerAction == 0) {
				GWidget button = selfUI.getActionGWidget();
				if (button != null) {
					if (button.getEventType() == 6) {
						if (SafeLock.doSafeLockVerify()) {
							GameForm.createPlayerNameForm(info.getName()).setUI(selfUI);
						}
						return;
					} else {
						GWindow window = button.getParentWindow();
						if (window != null) {
							CreatPlayer.doCreatePlayerAction(selfUI, info, window.getEventType(), window.focusIndex);
						}
					}
				}
			}
		}
	}

	private static final void doCreatePlayerAction(UIHandler Ui, ListPlayer info, int eventType, int focusIndex) {
		switch (eventType) {
		case 2:
			info.setSex((byte) focusIndex);
			break;
		case 3:
			info.setRace((byte) focusIndex);
			// Changing race resets the job to the first job of that race.
			info.initJobByRace(0);
			break;
		case 4:
			info.initJobByRace(focusIndex);
			break;
		case 5:
			info.setModel((byte) focusIndex);
			break;
		default:
			break;
		}
		UIHandler.updateDataToCreatePlayerUI(Ui, info);
	}

	public void processTipsInfoChangeState(UIHandler curUI, int callerAction) {
		if (callerAction == 1) {
			curUI.close();
			UIHandler topUI = curUI.getParent();
			if (topUI != null) {
				topUI.notifyLayerAction(51);
			}
			short type = curUI.getSubType();
			// Subtypes 0 and 105 only close the tip; negative subtypes do nothing further.
			if (type >= 0) {
				switch (type) {
				case 0:
				case 105:
					break;
				case 101: {
					GameWorld.doModifyActorName();
				}
					break;
				case 102:
					GameWorld.doModifyPlayerName();
					break;
				case 103:
					GameCanvas.quitGameAndGoUrl(GameWorld.quitUrl);
					break;
				case 104:
					if (LoginLotteryDraw.closeGameNotice()) {
						LoginLotteryDraw.isHasOpen = true;
						LoginLotteryDraw.doEnter();
					}
					break;
				case 107:
					GuessGame.doGuessGameExit(false);
					break;
				case 108:
					GuessGame.doShowResultInfo();
					break;
				default:
					// 其余子类型即为要切换的游戏阶段
					GameWorld.changeStage(type);
					break;
				}
			}

		}
	}

	public void processCityInfoLayer(UIHandler selfUI, int callerAction) {
		int type;
		if (selfUI == null) {
			return;
		}

		if (callerAction == 1) {
			UIObject ui = selfUI.getUIObject();
			// Status bit 16 means the player has not entered the city yet, so the layer refuses to
			// close.
			if (ui != null && ui.isStatusBit(16)) {
				UIHandler.alertMessage("Hãy vào thành trước!");
			} else {
				selfUI.close();
			}
			return;
		}

		City city = selfUI.getUIObject().getCity();
		if (city == null) {
			return;
		}

		if (callerAction == 50) {
			UIHandler.updateCityInfoUI(selfUI, city, false);
		} else if (!city.isOtherPlayer) {
			if (callerAction == 0) {
				GWidget btn = selfUI.getActionGWidget();
				if (btn == null) {
					return;
				}
				type = btn.getEventType();
				City.doCityMenuButton(type, city, selfUI);

			}
		}
	}

	public void processCountryStatusLayer(UIHandler selfUI, int callerAction) {
		if (selfUI == null) {
			return;
		}

		GWindow mainWindow = selfUI.getGWindowByEventType(7442);
		if (mainWindow == null) {
			return;
		}

		GWidget w = mainWindow.focusWidget;
		int type = w.getEventType();
		UIObject ui = selfUI.getUIObject();
		if (ui == null) {
			return;
		}

		Country country = ui.getCountry();
		if (country == null) {
			return;
		}

		if (callerAction == 50) {
			UIHandler.updateCountryStatusUI(selfUI, country, false);
			return;
		}

		// Actions 50 and 118 both just redraw the status layer without resetting the search.
		if (callerAction == 118) {
			UIHandler.updateCountryStatusUI(selfUI, country, false);
			return;
		}

		if (callerAction == 152) {
			Message msg = GameForm.getInputMsg(77);
			if (msg != null) {
				// The search name is kept in a shared static so the redrawn list can filter by it;
				// closing resets it to empty.
				Country.SEARCH_COUNTRY_NAME = msg.getString();
				UIHandler.updateCountryStatusUI(selfUI, country, true);
				ui.getPageData();
			}
			return;
		}

		if ((callerAction == 1)) {
			Country.SEARCH_COUNTRY_NAME = "";
			// When the focused tab is the city tab (7449), closing is handled by the city layer.
			if (type == 7449) {
				processCityInfoLayer(selfUI, callerAction);
				return;
			}
			selfUI.close();
		}

		if (callerAction != 0) {
			return;
		}

		GWidget btn = selfUI.getActionGWidget();
		if (btn == null) {
			return;
		}

		int btnType = btn.getEventType();
		// While the city tab is focused, any button outside that tab goes to the city handler.
		if (type == 7449 && btnType != 7449) {
			processCityInfoLayer(selfUI, callerAction);
			return;
		}

		// Page up and down buttons are consumed here before any other handling.
		if (ui.doUpAndDownPageEvent(btnType)) {
			return;
		}
		GWindow window = btn.getParentWindow();
		int windowType = -1;

		if (window != null) {
			windowType = window.getEventType();
		}

		// A tab in the main window switches views; the city view is blocked until the player has
		// entered the city, and focus moves back to the city tab.
		if (windowType == 7442) {
			if ((ui.getCity() != null)) {
				if (ui.isStatusBit(16)) {
					GWidget w2 = selfUI.getGWidgetByEventType(7449);
					if (w2 != null) {
						window.setFocus(w2);
					}
					UIHandler.alertMessage("Hãy vào thành trước!");
				} else {
					doCountryStatusEvent(type, selfUI, null);
				}
			} else {
				doCountryStatusEvent(type, selfUI, null);
			}
			return;
		}

		switch (btnType) {
		case 8006:
		case 8007:
		case 8010: {
			// The focused row must lie inside countryList before it is read as the target country.
			if (Tool.isArrayIndexOutOfBounds(window.focusIndex, country.countryList)) {
				return;
			}
			country = (Country) country.countryList.elementAt(window.focusIndex);
			doCountryStatusEvent(btnType, selfUI, country);
		}
			break;
		default:
			doCountryStatusEvent(btnType, selfUI, null);
			break;
		}

		// The sprite guide is cleared only after a country action has run.
		SpriteGuide.clearSriteGuide(selfUI);
	}



	/**
	 * Routes UI events for the country screens (status, info, war ranking, union) to Country,
	 * UIHandler and ListPlayer actions. Every entry point returns early when the handler, its UIObject
	 * or the country it holds is null.
	 */
    /**
     * Handles country-status screen events. The country acted on is the one held by the UIObject.
     * ob is only the target country, and it may be null for events that do not use it.
     */
    public static void doCountryStatusEvent(int eventType, UIHandler ui, Country ob){
        if (ui == null)
            return;
        short subType = ui.getSubType();
        UIObject uiObj = ui.getUIObject();
        if (uiObj == null)
            return;
        Country temp = uiObj.getCountry();
        if (temp == null)
            return;
        // While sellPlayer is set, every status event is ignored, including the default menu
        // fallback.
        if (temp.sellPlayer != null){
            return;
        }

        switch (eventType){
        case 7429:
            // 修改公告
            if (temp.doCountryAfficheModify()){
                UIHandler.updateCountryStatusUI(ui, temp, false);
            }
            break;

        case 7432:
            Country.doCountryActive(temp.id, temp);
            UIHandler.updateCountryStatusUI(ui, temp, false);
            break;

        case 7441:
        {
            // 发送创建国家命令
            int cId = Country.doCreateCountry(temp.name);
            if (cId >= 0){
                // A negative id means creation failed. The id is only stored after success, and
                // the fresh info is fetched before the UI redraws.
                temp.id = cId;
                Country.getCountryInfo(temp);
                UIHandler.updateCountryStatusUI(ui, temp, false);
            }
        }
            break;

        case 7443:
            UIHandler.updateCountryStatusUI(ui, temp, true);
            break;

        case 7444:
        {
            // The page data is reloaded only when the sub-type is 0. Other sub-types just redraw.
            if (subType == 0){
                UIHandler.updateCountryStatusUI(ui, temp, true);
                uiObj.doLoadPageData();
            }
        }
            break;

        case 7446:
        {
            // 输入国家名称
            Message msg = GameForm.waitForGameForm(GameForm.createCountryNameForm("T\u1ea1o qu\u1ed1c gia ", temp.name));
            // A null message means the name form was dismissed, so the name is left as it was.
            if (msg != null){
                temp.name = msg.getString();
                // Re-enters this method as event 7441 with the name just entered. The null target
                // is fine because 7441 does not read ob.
                doCountryStatusEvent(7441, ui, null);
            }
        }
            break;

        case 7449:
            // Entering this view needs the player's own city. Without one, an alert is shown and
            // the UI is left unchanged.
            if (uiObj.getCity() == null){
                UIHandler.alertMessage("Ch\u01b0a t\u1ea1o th\u00e0nh cho b\u1ea3n th\u00e2n");
                break;
            }
            UIHandler.updateCountryStatusUI(ui, temp, true);
            break;

        case 8002:
        {
            Vector vStr = new Vector();
            Vector vTag = new Vector();
            // Each building gets its index as the menu tag. The trailing entry has a null tag,
            // which the listener for menu type 18 sees as the cancel choice.
            for (int i = 0; i < Define.buildingText.length; i++){
                vStr.addElement(Define.buildingText[i]);
                vTag.addElement(new Integer(i));
            }
            vStr.addElement(GameText.getText(4));
            vTag.addElement(null);
            UIHandler.createChoiceMenu(Tool.getStringArrayByVector(vStr), vTag, -1,
                    UIAction.getUIActionInstance(), (short) 18, ui);
        }
            break;

        case 8006:
            // 查看国家信息
            if (ob != null){
                Country.doViewCountryInfo(ob.id);
            }
            break;

        case 8007:
            Country.doEnterCountry(ob, ui);
            break;

        case 8010:
            // Sub-type 3 sends the war declaration command at once. Any other sub-type opens the
            // declaration UI first.
            if (subType == 3){
                temp.doCommandCreateWarDeclare(ob);
            } else {
                UIHandler.createWarDeclare(ui, ob);
            }
            break;

        case 8011:
            if (!Tool.isNullText(temp.idefinecationInfo))
                UIHandler.alertMessage(temp.idefinecationInfo);
            break;

        case 8013:
            // 搜索国家
            GameForm.createCountrySearch().setUI(ui);
            break;

        case 11016:
            Country.doEnterCountry(temp, ui);
            break;

        case 11018:
            // 离开国家
            Country.doLeaveCountry(temp);
            break;

        case 11140:
        case 11141:
        case 11142:
            // These three city buttons are passed through with their own event type, so City
            // decides which one was pressed.
            City.doCityMenuButton(eventType, uiObj.getCity(), ui);
            break;

        case 11214:
            UIHandler.createCountryInfo(temp, ui, (byte) 0);
            break;

        case 11215:
            UIHandler.createCountryArmyUI();
            break;

        case 30111:
            Country.doWarDeclare(ob, false);
            break;

        case 30112:
            Country.doWarDeclare(ob, true);
            break;

        default:
            // Events not listed here fall back to the shared menu buttons.
            doMenuButton(ui, eventType);
            break;
        }

    }


    // =============国家信息===============
    public void processCountryInfoLayer(UIHandler handler, int action){
        // Layer callback for the country info screen. Action 1 closes the layer, 50 reloads, 118
        // re-runs the focused title tab, and 0 is a widget click. All other actions are ignored.
        if (handler == null)
            return ;
        UIObject uiObj = (UIObject)handler.getObj();
        if (uiObj == null){
            return;
        }
        Country ob = uiObj.getCountry();
        if (ob == null)
            return;
        if (action == 1){
            UIHandler parent = handler.getParent();
            // Tells the parent layer to reload (action 50) before this layer closes, so it shows
            // changes made here.
            if (parent != null)
                parent.notifyLayerAction(50);
            handler.close();
            return;
        }else
        if (action == 50){
            uiObj.doLoadPageData();
            return;
        } else if (action == 118){
            // Re-runs the tab that has focus in title window 7402. This assumes that window exists
            // and has a focused widget.
            doCountryInfoEvent(handler.getGWindowByEventType(7402).focusWidget.getEventType(), handler, null);
            return;
        }
        if (action != 0)
            return;
        GWidget w = handler.getActionGWidget();
        if (w == null)
            return;
        int eventType = w.getEventType();

        // Paging buttons are handled first. If one was consumed, no other handling runs for it.
        if (uiObj.doUpAndDownPageEvent(eventType)){
            return;
        }

        GWindow window = w.getParentWindow();
        int type = -1;
        if (window != null)
            type = window.getEventType();
        if (type == 7402){
            // 标题项点击
            if (w == handler.getOldActionGWidget())
                return;
            doCountryInfoEvent(eventType, handler, null);
            return;
        }
        if (type == 7702){
            // The focus index has to be inside memberList. That list is read live, so an
            // out-of-range focus is dropped rather than cast.
            if (Tool.isArrayIndexOutOfBounds(window.focusIndex, ob.memberList))
                return;
            ListPlayer lp = (ListPlayer)ob.memberList.elementAt(window.focusIndex);
            switch (eventType){
            case 7703:
            case 7704:
            case 30035:
            case 30036:
                doCountryInfoEvent(eventType, handler, lp);
                break;
            }
        }

        // The command-use button only counts inside command window 7907.
        if (type == 7907 && eventType == 7910){
            doCountryInfoEvent(eventType, handler, null);
            return;
        }
        if (type == 7504){
            switch (eventType){
            case 7507:
            case 7508:
            case 7509:
                doCountryInfoEvent(eventType, handler, null);
                break;
            }
        }
        // 功能菜单单击
        switch (eventType){
        case 7429:
        case 7430:
        case 7431:
        case 7447:
            doCountryInfoEvent(eventType, handler, null);
            break;
        case 7714:
        case 7715:
        case 7718:
        case 7719:
        case 7720:
        case 7721:
        case 7722:
        case 7723:
            doCountryInfoEvent(eventType, handler, null);
            break;
        case 7903:
        case 7904:
        case 7905:
        case 7906:
        case 8012:
            doCountryInfoEvent(eventType, handler, null);
            break;
        case 10501:
        case 10502:
        case 10503:
        case 10508:
            doCountryInfoEvent(eventType, handler, null);
            break;
        }
    }

    /**
     * Carries out a country info event. w is building window 7504, and doubleW is mission window
     * 10504. The building cases read w.focusIndex without a null check, so they rely on that
     * window existing. ob is the selected ListPlayer for member events and null otherwise.
     */
    public static final void doCountryInfoEvent(int eventType, UIHandler handler, Object ob){
        if (handler == null)
            return;
        UIObject uiObj = handler.getUIObject();
        if (uiObj == null)
            return;
        Country country = uiObj.getCountry();
        if (country == null)
            return;

        GWindow w = handler.getGWindowByEventType(7504);
        GWindow doubleW = handler.getGWindowByEventType(10504);

        switch (eventType){
        case 7403:
            UIHandler.updateCountryInfoUI(handler, country, true);
            break;

        case 7404:
            Country.getCountryBuildingInfo(country);
            // 刷新ui
            UIHandler.updateCountryInfoUI(handler, country, true);
            break;

        case 7405:
            // 刷新ui
            UIHandler.updateCountryInfoUI(handler, country, true);
            uiObj.doLoadPageData();
            break;
        case 7406:
            Country.getCountryMainMenu(country, false);
            UIHandler.updateCountryInfoUI(handler, country, true);
            break;
        case 7407:
            Country.getCountryBuildingInfo(country);
            Country.getCountryInfo(country, (byte)2);
            // 刷新ui
            UIHandler.updateCountryInfoUI(handler, country, true);
            break;
        case 7429:
            // 修改公告
            if (country.doCountryAfficheModify()){
                // 刷新ui
                UIHandler.updateCountryInfoUI(handler, country, false);
            }
        	break;

        case 7430:
            Country.doEnterCountry(country, handler);
            break;

        case 7431:
            // 申请加入国家
            country.doCountryApply();
            break;

        case 7447:
            UIHandler.createCountryDonateUI(handler, country, (byte)0);
            break;

        // 建筑界面
        case 7507:
            if (country.doCountryBuildingRemove(w.focusIndex)){
                // 刷新ui
                UIHandler.updateCountryInfoUI(handler, country, false);
            }
            break;

        case 7508:
            // 升级
            if (country.doCountryBuildingUpgrade(w.focusIndex)){
                // 刷新ui
                UIHandler.updateCountryInfoUI(handler, country, false);
            }
            break;

        case 7509:
            // 查看信息
            UIHandler.alertMessage("Th\u00f4ng tin ki\u1ebfn tr\u00fac ", country.getBuildingInfo(w.focusIndex, false), 6, (byte)-1, true);
            break;

        case 7703:
            // 自己不弹出菜单
            if (ob != null && ((ListPlayer)ob).getId() != GameWorld.getPlayerID()){
                int menuType = GameWorld.myPlayer.getCountryId() == country.id ? 5 : 8;
                ListPlayer.doShowPlayerMenu(handler, (ListPlayer)ob, menuType);
            }
            break;
        case 7704:
            // 玩家菜单
            ListPlayer.doShowPlayerMenu(handler, (ListPlayer)ob, 6);
            break;

        case 7714:
        {
            Vector vStr = new Vector();
            Vector vTag = new Vector();
            // Index 3 is added only when this is the player's own country. Tags keep the original
            // index, so the menu listener still gets the right option after one is skipped.
            for (int i = 0; i < Define.searchMemText.length; i++){
                // 第3项只对本国显示
                if (i != 3 || country.isMyCountry(GameWorld.myPlayer)){
                    vStr.addElement(Define.searchMemText[i]);
                    vTag.addElement(new Integer(i));
                }
            }
            vStr.addElement(GameText.getText(4));
            vTag.addElement(null);
            UIHandler.createChoiceMenu(Tool.getStringArrayByVector(vStr), vTag, -1,
                    UIAction.getUIActionInstance(), (short) 19, handler);
        }
            break;

        case 7715:
        {
            // 阶位筛选
            Vector vStr = new Vector();
            Vector vTag = new Vector();
            vStr.addElement("T\u1ea5t c\u1ea3");
            vTag.addElement(new Integer(0));

            // Ranks are listed in display order, not numeric order: 10 and 11 come between 4 and
            // 5. Each tag is the rank value itself, 0 means all ranks, and -1 means cancel.
            Tool.addChoiceMenu(vStr, Define.getRankString((byte) 1), vTag, 1);
            Tool.addChoiceMenu(vStr, Define.getRankString((byte) 2), vTag, 2);
            Tool.addChoiceMenu(vStr, Define.getRankString((byte) 3), vTag, 3);
            Tool.addChoiceMenu(vStr, Define.getRankString((byte) 4), vTag, 4);
            Tool.addChoiceMenu(vStr, Define.getRankString((byte) 10), vTag, 10);
            Tool.addChoiceMenu(vStr, Define.getRankString((byte) 11), vTag, 11);
            Tool.addChoiceMenu(vStr, Define.getRankString((byte) 5), vTag, 5);
            Tool.addChoiceMenu(vStr, Define.getRankString((byte) 6), vTag, 6);
            Tool.addChoiceMenu(vStr, Define.getRankString((byte) 7), vTag, 7);
            Tool.addChoiceMenu(vStr, Define.getRankString((byte) 8), vTag, 8);
            Tool.addChoiceMenu(vStr, Define.getRankString((byte) 9), vTag, 9);
            Tool.addChoiceMenu(vStr, GameText.getText(4), vTag, -1);

            UIHandler.createChoiceMenu(Tool.getStringArrayByVector(vStr), vTag, -1,
                    UIAction.getUIActionInstance(), (short) 20, handler);
        }
            break;

        case 7718:
            // Changing the member filter resets the paging, so the list reloads from the first
            // page.
            country.searchMemberStatus = 0;
            uiObj.doResetPageData();
            break;

        case 7719:
            country.searchMemberStatus = 1;
            uiObj.doResetPageData();
            break;

        case 7720:
            country.searchMemberStatus = 2;
            uiObj.doResetPageData();
            break;

        case 7721:
            country.searchMemberStatus = 3;
            uiObj.doResetPageData();
            break;

        case 7722:
            Country.doCountryApplyAllDeal(handler, country, true);
            break;

        case 7723:
            Country.doCountryApplyAllDeal(handler, country, false);
            break;

        case 7903:
            // Sends the opposite of the current recruit state. The UI redraws only once the change
            // is confirmed.
            if (country.doCountryRecruit(!country.isOpenRecruit)){
                UIHandler.updateCountryInfoUI(handler, country, false);
            }
            break;

        case 7904:
            // The safe-lock check runs before the king check. Only a verified king is moved to tab
            // 7405, which then reloads.
            if (SafeLock.doSafeLockVerify()){
                if (!country.isKing(GameWorld.myPlayer)){
                    UIHandler.alertMessage("Mi kh\u00f4ng ph\u1ea3i qu\u1ed1c v\u01b0\u01a1ng, kh\u00f4ng c\u00f3 quy\u1ec1n thao t\u00e1c!");
                    break;
                }
                GWindow titleW = handler.getGWindowByEventType(7402);
                if (titleW != null){
                    titleW.setFocus(handler.getGWidgetByEventType(7405));
                    UIHandler.updateCountryInfoUI(handler, country, true);
                    uiObj.doLoadPageData();
                }
            }
            break;

        case 7905:
            if (country.doCountryTaxRateModify()){
                UIHandler.updateCountryInfoUI(handler, country, false);
            }
            break;

        case 7906:
            if (country.doCountryEnterRateModify()){
                UIHandler.updateCountryInfoUI(handler, country, false);
            }
            break;

        case 7910:
        {
            GWindow commandW = handler.getGWindowByEventType(7907);
            // 指令冷却中
            if ((Boolean) commandW.getJavaChild(commandW.focusIndex).getObj()){
                UIHandler.alertMessage("Ch\u1ec9 L\u1ec7nh Th\u01b0 \u0111ang h\u1ed3i ph\u1ee5c, h\u00e3y \u0111\u1ee3i!");
                break;
            }
            // 根据指令类型执行
            byte commandType = country.getCommandType(commandW.focusIndex);
            if (commandType == 1){
                if (country.doCountryChangeName(commandType)){
                    UIHandler.updateCountryInfoUI(handler, country, true);
                }
                break;
            }
            if (commandType == 3){
                UIHandler.createCountryDonateUI(handler, country, (byte) 1);
                break;
            }
            if (commandType == 9){
                if (country.doCountryKingCommand(commandType)){
                    UIHandler.updateCountryInfoUI(handler, country, true);
                }
                break;
            }
            if (commandType == 10){
                if (country.doCountryCreateWarCommand(commandType)){
                    UIHandler.updateCountryInfoUI(handler, country, true);
                }
                break;
            }
            if (country.doCountryBookUse(commandType)){
                UIHandler.updateCountryInfoUI(handler, country, true);
            }
        }
            break;

        case 8012:
            // 设置在线提示
            if (country.doCountrySetOnlineNotify(!country.onlineNotify)){
                // 刷新ui
                UIHandler.updateCountryInfoUI(handler, country, false);
            }
            break;
        case 10501:
            UIHandler.createCountryMemberMission(country,(byte)0);
            break;
        case 10502:
            UIHandler.createCountryMemberMission(country,(byte)1);
            break;
        case 10503:
        	UIHandler.createCountryMission(country, handler, (byte) 1, -1);
            break;
        case 10508:
            if(doubleW!= null && doubleW.focusWidget != null){
            	// The focused mission widget holds an int array, and its first element is the id
            	// passed on.
            	UIHandler.createCountryMission(country, handler, (byte)0, ((int[])doubleW.focusWidget.getObj())[0]);
            }
            break;

        case 30035:
            Country.doCountryApplyDeal(handler, country, (ListPlayer)ob, true);
            break;

        case 30036:
            Country.doCountryApplyDeal(handler, country, (ListPlayer)ob, false);
            break;

        default:
            // Any other event is treated as a player menu action, but only when a ListPlayer was
            // passed in.
            if (ob instanceof ListPlayer){
                doMenuButton(handler, eventType, (Model)ob);
            }
            break;
        }
    }

    //######### 国家排榜
    public void processWarTopLayer(UIHandler ob, int action){
        if (ob == null){
            return ;
        }

        if (action == 0){
            GWidget w = ob.getActionGWidget();
            if (w == null)
                return;
            doWarTopEvent(ob, w.getEventType());
        }
    }

    public static void doWarTopEvent(UIHandler ui, int eventType){
        if (ui == null)
            return;
        UIObject uiObj = ui.getUIObject();
        if (uiObj == null)
            return;
        Country od = uiObj.getCountry();
        if (od == null)
            return;
        switch (eventType)
        {
        case 902:
        case 903:
            doMenuButton(ui, eventType);
            break;
        case 14002:
        case 14003:
        case 14004:
            // 获取数据
            UIHandler.updateWarTopUI(ui, od, true);
            uiObj.getMultipleData(eventType);
            break;
        case 14008:
        {
            GWindow wd = ui.getGWindowByEventType(14001);
            // The focused tab in window 14001 decides what the selected row holds. Tab 14004 lists
            // countries, while 14002 and 14003 list players.
            if (wd != null && wd.focusWidget != null){
                int op = wd.focusWidget.getEventType();
                switch (op){
                case 14004:
                    // 国家菜单
                    UIHandler.createWarTopCountryMenu(ui, (Country)getWarTopObjectByWindow(ui));
                    break;
                case 14002:
                case 14003:
                    // 玩家菜单
                    ListPlayer.doShowPlayerMenu(ui, (ListPlayer)getWarTopObjectByWindow(ui), 12);
                    break;
                }
            }
        }
            break;
        case 14090:
        {
            // 查看国家信息
            Country c = (Country)getWarTopObjectByWindow(ui);
            if (c != null)
                Country.doViewCountryInfo(c.id);
        }
            break;
        }

    }

    // 取得工作窗口中的数据
    public static Object getWarTopObjectByWindow(UIHandler ui){
        // Returns the object on the focused row of list window 14007. It returns null when the
        // window or its focus is missing.
        GWindow w = ui.getGWindowByEventType(14007);
        if (w != null && w.focusWidget != null){
            return w.focusWidget.getObj();
        }
        return null;
    }

    // ############# 联盟
    public void processWarUnionLayer(UIHandler ui, int action){
        if (ui == null)
            return;
        UIObject uiObj = ui.getUIObject();
        if (uiObj == null)
            return;
        Country od = uiObj.getCountry();
        // Action 134 redraws the union UI without forcing a refresh. It runs even when the country
        // is null, so the update has to handle that.
        if (action == 134){
            UIHandler.updateWarUnionUI(ui, od, false);
        } else if (action == 0){
            GWidget w = ui.getActionGWidget();
            if (w != null)
                doWarUnionEvent(ui, w.getEventType());
        }
    }

    public static void doWarUnionEvent(UIHandler ui, int eventType){
        if (ui == null)
            return;
        UIObject uiObj = ui.getUIObject();
        if (uiObj == null)
            return;
        Country od = uiObj.getCountry();
        if (od == null)
            return;
        switch (eventType)
        {
        case 902:
        case 903:
            doMenuButton(ui, eventType);
            break;
        case 14102:
            // 获取数据
            Country.doGetMyUnion(od);
            UIHandler.updateWarUnionUI(ui, od, true);
            break;

        case 14103:
        case 14104:
        case 14105:
            // 获取数据
            UIHandler.updateWarUnionUI(ui, od, true);
            // Unlike the war ranking tabs, these union tabs pass true as the second argument to
            // getMultipleData.
            uiObj.getMultipleData(eventType, true);
            break;
        case 14204:
            //退出联盟
            Country.doQuitUnion(od, ui);
            break;
        case 14209:
            Country.doCreateUnion(od, ui);
            break;
        case 14210:
            UIHandler.createUnionWarListMenu(getUnionWarListByUI(ui), ui);
            break;
        case 14215:
            UIHandler.createUnionMyUnionMenu(getMyUnionCountryByUI(ui), ui, od);
            break;
        case 14218:
            Country.doDealApplyUnion(od, getMyUnionCountryByUI(ui), true, ui);
            break;
        case 14219:
            Country.doDealApplyUnion(od, getMyUnionCountryByUI(ui), false, ui);
            break;
        case 14220:
        {
            //查看国家
            Country unionCountry = getMyUnionCountryByUI(ui);
            if (unionCountry != null){
                Country.doViewCountryInfo(unionCountry.id);
            }
        }
            break;
        case 14223:
            UIHandler.createUnionListCountry(getUnionListByUI(ui));
            break;
        case 14224:
        {
            Country country = getUnionListByUI(ui);
            if (country != null){
                Country.doAddUnion(country, od);
            }
        }
            break;
        case 14290:
        {
            //查看交战国家
            Country unionCountry = getMyUnionCountryByUI(ui);
            if (unionCountry != null){
                // Opens the country this ally is fighting, found through fightID, and not the ally
                // itself.
                Country.doViewCountryInfo(unionCountry.fightID);
            }
        }
            break;
        case 30107:
        	Country.doUnionDelMember(od, getMyUnionCountryByUI(ui), ui);
        	break;
        case 30108:
           	Country.doUnionChange(od, getMyUnionCountryByUI(ui), ui);
        	break;
        case 30110:
        	Country.doUnionApplyHelp(getMyUnionCountryByUI(ui));
        	break;
        }

    }

    // 取得我联盟窗口中的数据
    public static Country getMyUnionCountryByUI(UIHandler ui){
        // Focused entry of my-union window 14202. The cast assumes that window only holds Country
        // objects, and it returns null when there is no focus.
        GWindow w = ui.getGWindowByEventType(14202);
        if (w != null && w.focusWidget != null){
            return (Country)w.focusWidget.getObj();
        }
        return null;
    }

    // 取得联盟列表窗口中的数据
    public static Country getUnionListByUI(UIHandler ui){
        // Focused entry of union list window 14206. It returns null when the window or its focus
        // is missing.
        GWindow w = ui.getGWindowByEventType(14206);
        if (w != null && w.focusWidget != null){
            return (Country)w.focusWidget.getObj();
        }
        return null;
    }

    // 取得盟友列表窗口中的数据
    public static Country getUnionWarListByUI(UIHandler ui){
        // Focused entry of window 14205. It returns null when the window or its focus is missing.
        GWindow w = ui.getGWindowByEventType(14205);
        if (w != null && w.focusWidget != null){
            return (Country)w.focusWidget.getObj();
        }
        return null;
    }



    public void processWarArmyLayer(UIHandler uiHandler, int idx) {
        if (uiHandler == null) return;
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null ) return;
        Country country = uiObject.getCountry();
        if (country == null) return;
		GWidget gWidget;
		// 131 and 132 refresh the build and soldier views without a forced update, 133 loads the
		// device page, and 0 dispatches the pressed widget's event.
		switch (idx) {
			case 131:
                UIHandler.updateCountryArmyBuildUI(uiHandler, country, false);
				break;

			case 132:
                UIHandler.updateCountryArmySoldierUI(uiHandler, country, false);
				break;

			case 133:
                uiObject.getPageData();//初始化器械列表.
				break;

            case 0:
				gWidget = uiHandler.getActionGWidget();
				if (gWidget != null)
                    doWarArmyEvent(uiHandler, gWidget.getEventType());
				break;
        }
    }

    public static void doWarArmyEvent(UIHandler uiHandler, int eventType) {
        // Only handlers of type 136 are dispatched here; events that reach a handler of another
        // type are ignored.
        if (uiHandler == null || uiHandler.getType() != 136) return;
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) return;
        Country country = uiObject.getCountry();
        if (country == null) return;
        switch (eventType) {
            case 13623:
                UIHandler.updateCountryArmyUI(uiHandler, country, true);
                break;
            case 13625: {
                Country.doGetBuildList(country);
                UIHandler.updateCountryArmyUI(uiHandler, country, true);
                break;
            }
            case 13624:
                UIHandler.updateCountryArmyUI(uiHandler, country, true);
                uiObject.doLoadPageData();
                break;
            case 13626:
                UIHandler.createWarUnionUI();//战队排行.
                // After the union ranking UI is created, focus in the 13630 window is set back to
                // the index it held before.
                GWindow gWindow = uiHandler.getGWindowByEventType(13630);
                if (gWindow != null)
                    gWindow.setFocus(gWindow.oldFocusIndex);
                break;
            case 13628:
                Country.doSoldierApply();//申请攻城部队.
                break;
            case 13629:
                UIHandler.createCountryStatusUI(country, (byte)1);
                break;
            case 13803:
                UIHandler.createSoldierRankSelect(uiHandler);//选择等级.
                break;
            case 13807:
                ListPlayer.doShowPlayerMenu(uiHandler, getModelBySoldierWindow(uiHandler), 10);
                break;
            case 13808:
                ListPlayer.doShowPlayerMenu(uiHandler, getModelBySoldierWindow(uiHandler), 11);
                break;
            case 13810:
                // Changing the soldier filter resets the paged data so the list is fetched again
                // from the first page.
                country.soldierType = 1;
                uiObject.doResetPageData();//重置页.
                break;
            case 13811:
                country.soldierType = 2;
                uiObject.doResetPageData();//重置页.
                break;
            case 13812:
                country.soldierType = 3;
                uiObject.doResetPageData();//重置页.
                break;
            case 13805: {
                Country.doSoldierDealApply(country, true, uiHandler);//签署部队.
                break;
            }
            case 13806: {
                Country.doSoldierDealApply(country, false, uiHandler);
                break;
            }
            case 30103:
                Country.doBuildUpdateLevel(country, getWarBuildByListWindow(uiHandler), uiHandler);
                break;
            case 13904: {
                WarBuild warBuild = getWarBuildByListWindow(uiHandler);
                if (warBuild != null) {
                    UIHandler.alertMessage(GameText.getText(15), warBuild.getArmyBuildInfo(false), 6
                            , true);//器械信息.
                }
                break;
            }
            case 13905:
                UIHandler.createArmyBuildUpdateUI(uiHandler, getWarBuildByListWindow(uiHandler));
                break;
            case 30035:
                Country.doSoldierDealApply(country, getModelBySoldierWindow(uiHandler), true, uiHandler);
                break;
            case 30036:
                Country.doSoldierDealApply(country, getModelBySoldierWindow(uiHandler), false, uiHandler);
                break;
            case 30104:
                Country.doSoldierDelete(getModelBySoldierWindow(uiHandler), uiHandler);
                break;
            default://other
                // Shared menu buttons receive the model focused in the soldier list, which may be
                // null.
                doMenuButton(uiHandler, eventType, getModelBySoldierWindow(uiHandler));//共用
                break;
        }
    }

    /**
     * Returns the build focused in the 13901 list, or null when the window is missing or has no
     * focused widget.
     */
    private static WarBuild getWarBuildByListWindow(UIHandler uiHandler) {
        GWindow gWindow = uiHandler.getGWindowByEventType(
                13901);
        if (gWindow != null && gWindow.focusWidget != null) {
            return (WarBuild)gWindow.focusWidget.getObj();
        }
        return null;
    }

    /**
     * Returns the model focused in the 13801 soldier list, or null when the window is missing or
     * has no focused widget.
     */
    private static Model getModelBySoldierWindow(UIHandler uiHandler) {
        GWindow gWindow = uiHandler.getGWindowByEventType(
                13801);
        if (gWindow != null && gWindow.focusWidget != null) {
            return (Model)gWindow.focusWidget.getObj();
        }
        return null;
    }


    private void processCountryWarStatusLayer(UIHandler uiHandler, int idx) {
        if (uiHandler == null) return;
		GWidget gWidget;
		switch (idx) {
            case 0:
				gWidget = uiHandler.getActionGWidget();
				if (gWidget != null)
                    doCountryWarStatusEvent(uiHandler, gWidget.getEventType());
				break;
        }
    }

    public static void doCountryWarStatusEvent(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) return;
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) return;
        CountryWar countryWar = uiObject.getCountryWar();
        if (countryWar == null) return;
		switch (eventType) {
            case 14306://战况.
                UIHandler.updateCountryWarStatusUI(uiHandler);
				break;
            case 14307://观战.
                CountryWar.doGetViewArmyList(countryWar);
                UIHandler.updateCountryWarStatusUI(uiHandler);
				break;
            case 14316: {//作战报告.
                CountryWar.doGetReportList(countryWar);
                UIHandler.updateCountryWarStatusUI(uiHandler);
                break;
            }
            case 14315: {//看点将官信息.
                WarArmy warArmy = null;
                GWindow gWindow = uiHandler.getGWindowByEventType(
                        14304);
                if (gWindow != null && gWindow.focusWidget != null) {
                    warArmy = (WarArmy)gWindow.focusWidget.getObj();
                }

                if (warArmy != null)
                    GameWorld.doBattleSeeInter(warArmy.getLeaderID());//观看角色信息.
                break;
            }
        }		
	}	
	
	
	
	// 攻城指令列表
	public void processCountryWarCommandLayer(UIHandler uiHandler, int idx) {
        if (uiHandler == null) return;
		GWidget gWidget;
		switch (idx) {
            case 0:
				gWidget = uiHandler.getActionGWidget();
				if (gWidget != null)
                    doCountryWarCommandEvent(uiHandler, gWidget.getEventType());
				break;
        }
    }

    public static void doCountryWarCommandEvent(UIHandler uiHandler, int eventType) {
    // Only handlers of type 135 are handled. warCommand stays null when the 13501 list has no
    // focused row.
    if (uiHandler == null || uiHandler.getType() != 135) return;
    WarCommand warCommand = null;
    GWindow gWindow = uiHandler.getGWindowByEventType(
            13501);
    if (gWindow != null && gWindow.focusWidget != null) {
        warCommand = (WarCommand)gWindow.focusWidget.getObj();
    }
    switch (eventType) {
        case 30066: {//使用
            CountryWar.doUseCommand(warCommand);
            break;
        }
        case 30067: {//信息.
            if (warCommand != null)
                UIHandler.alertMessage(GameText.getText(15), warCommand.getInfo(), 20, true);
            break;
        }
    }
    }


	public void processCountryWarBuild(UIHandler uiHandler, int idx) {
        if (uiHandler == null) return;
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) return;
        UIHandler mainUIHandler = (UIHandler) uiHandler.getParent();
        // For idx 0 there must be a pressed widget; any other idx goes straight on to the insert.
        if (idx == 0 && uiHandler.getActionGWidget() == null) return;
		GWindow gWindow = uiHandler.getGWindowByEventType(
                13201);
		if (gWindow == null || gWindow.focusWidget == null)  return;
        // The army joins at the focused slot of the 13201 window and is reported to the parent
        // handler. The insert happens before close so this handler and its window are still open
        // while it runs.
        CountryWar.doInsertArmy(mainUIHandler, gWindow.focusIndex, uiObject.getWarArmy());//部队加入攻城
        uiHandler.close();
    }


    public void processMyTeamLayer(UIHandler uiHandler, int idx) {
        if (uiHandler == null) return;
		GWidget gWidget;
		switch (idx) {
            case 0:
				gWidget = uiHandler.getActionGWidget();
				if (gWidget != null)
                    doMyTeamEvent(uiHandler, gWidget.getEventType());
				break;
        }
    }

    public static void doMyTeamEvent(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) return;
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) return;
        switch (eventType) {
            case 30057: {//退出国运.
                // Leaving the country war needs the safe lock check to pass first; on failure
                // nothing else in this method runs.
                if (!SafeLock.doSafeLockVerify()) return;
                CountryWar.doQuitCountryWar(uiObject.getCountryWar());//退出国运.
                break;
        }
        default: {
            GWindow gWindow = uiHandler.getGWindowByEventType(
                        13301);
                if (gWindow != null) {
                    doMenuButton(uiHandler, eventType
                        , gWindow.focusWidget != null ? (Model)gWindow.focusWidget.getObj() : null);//共用
                }
                break;
        }
        }
    }


	// 攻城部队列表
	public void processCountryWarArmyListLayer(UIHandler uiHandler, int idx) {
        if (uiHandler == null) return;
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) return;
		GWidget gWidget;
		switch (idx) {
			// 121 loads page data and 122 redraws the list from it; 0 handles a button press.
			case 121:
                uiObject.getPageData();
				break;

			case 122:
                UIHandler.updateCountryWarArmyListUI(uiHandler, false);
				break;

            case 0: {
                gWidget = uiHandler.getActionGWidget();
                if (gWidget == null) return;
                int eventType = gWidget.getEventType();
                // Page up/down events are consumed here first; only presses the pager does not
                // handle go on to label mapping and dispatch.
                if (uiObject.doUpAndDownPageEvent(eventType))
                    return;

                // 按钮文字转为对应事件
                if (gWidget instanceof GLabel) {
                    String text = ((GLabel)gWidget).getText();
                    if (text.equals(GameText.getText(79))) {
                        eventType = 30051;
                    } else if (text.equals(GameText.getText(155))) {
                        eventType = 30063;
                    } else if (text.equals(GameText.getText(156))) {
                        eventType = 30064;
                    } else if (text.equals(GameText.getText(154))) {
                        eventType = 30062;
                    }
                }

                // 13105 from the army list is redirected to 30068, which opens the popup menu for
                // the focused army.
                if (eventType == 13105)
                    eventType = 30068;
                doCountryWarArmyListEvent(uiHandler, eventType);
            }
				break;
        }
    }

    public static void doCountryWarArmyListEvent(UIHandler uiHandler, int eventType) {
        // Only handlers of type 131 are handled. warArmy is the focused row of the 13104 list, or
        // null when the list is missing or nothing is focused.
        if (uiHandler == null
            || uiHandler.getType() != 131) return;
        short subType = uiHandler.getSubType();
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) return;
        CountryWar countryWar = uiObject.getCountryWar();
        WarArmy warArmy = null;
        GWindow gWindow = uiHandler.getGWindowByEventType(
                13104);
        if (gWindow != null && gWindow.focusWidget != null) {
            warArmy = (WarArmy)gWindow.focusWidget.getObj();
        }
        switch (eventType) {
            case 13111:
            case 13112: {
                UIHandler.updateCountryWarArmyListUI(uiHandler, true);
                break;
            }
            case 30058://选择builds.
                UIHandler.createWarBuildSelectMenu(uiHandler);
                break;
            case 30050:
                CountryWar.doAddArmy(uiHandler, countryWar, uiObject.intValue1);
                break;
            case 30068:
                UIHandler.createWarArmyPopupMenu(uiHandler, warArmy);
                break;
            case 30062:
                CountryWar.doRemoveArmy(uiHandler, warArmy);
                break;
            case 30064:
                CountryWar.doDeleteArmy(uiHandler, warArmy);
                break;
            case 30051:
                if (warArmy != null) {
                    warArmy.refreshSprite();
                    UIHandler.createEscortTeamUI(warArmy.getModelArray(),
                            (byte) 1);
                }
                break;
            case 30063:
                // Subtype 0 inserts the army at the position held in intValue2. Subtype 1 opens
                // the garrison build screen. Any other subtype does nothing.
                if (subType == 0) {//攻城
                    CountryWar.doInsertArmy(uiHandler, uiObject.intValue2, warArmy);//部队加入攻城
                } else if (subType == 1) {
                    UIHandler.createCountryWarOpeBuild(countryWar, warArmy, uiHandler);//驻防.
                }
                break;
            default://other
                doMenuButton(uiHandler, eventType);
                break;
        }
    }

	public void processCountryWarLayer(UIHandler uiHandler, int idx) {
        if (uiHandler == null) return;
		GWidget gWidget;
		switch (idx) {
			case 0:
				gWidget = uiHandler.getActionGWidget();
				if (gWidget != null) {
                    doCountryWarEvent(uiHandler, gWidget.getEventType());
				}
				break;
        }
    }

    public static void doCountryWarEvent(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) return;
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) return;
        CountryWar countryWar = uiObject.getCountryWar();
        if (countryWar == null) return;
        GWindow gWindow = uiHandler.getGWindowByEventType(
                13001);
        // The build position is read once from the 13001 window and is shared by the add, touch
        // and garrison cases below.
        int buildPos = CountryWar.getWindowBuildPos(gWindow);
		switch (eventType) {
            case 30057:
                CountryWar.doQuitCountryWar(countryWar);//退出国运.
				break;
            case 30055:
                UIHandler.createMyTeamUI(countryWar);//我的部队.
				break;
            case 30050:
                CountryWar.doAddArmy(uiHandler, countryWar, buildPos);
                break;
            case 30056://国运NPC.
                UIHandler.createWarPowerMenu(uiHandler);
                break;
            // Events 1 to 12, 13009 and 13010 all act on the build at buildPos, whichever of them
            // was pressed.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13009:
            case 13010:
                CountryWar.doUIOpeTouchBuild(uiHandler, countryWar, buildPos);
                break;
            case 30069://驻防管理.
                // Opens the garrison list for buildPos and then also runs the shared menu handling
                // for the same event.
                UIHandler.createCountryWarArmyListUI(countryWar
                        , (byte) 0, buildPos, -1);
                doMenuButton(uiHandler, eventType);
                break;
            default:
                doMenuButton(uiHandler, eventType);
				break;
        }
    }

    /**
     * Uses the global country war rather than handler data, so it can be reached without a country
     * war screen open.
     */
    public static void doCountryWarOtherEvent(UIHandler uiHandler, int eventType) {
        switch (eventType) {
            case 30052://我的部队.
                UIHandler.createMyTeamUI(GameCanvas.countryWar);//我的部队.
                break;
            case 30054:
                UIHandler.createWarTopUI((byte) 1);
                break;
            case 30053:
                UIHandler.createCountryWarArmyListUI(GameCanvas.countryWar
                        , (byte) 1, -1, -1);
                break;
            case 30060:
                UIHandler.createCountryWarArmyListUI(GameCanvas.countryWar
                        , (byte) 1, -1, 13112);
                break;
            case 30061:    // 攻城指令列表.
                UIHandler.createCountryWarCommandListUI(GameCanvas.countryWar);
                break;
            case 30059:
                UIHandler.createCountryWarStatusUI(GameCanvas.countryWar);//国运数据
                break;
            case 30070:
                if (GameWorld.myPlayer != null)
                    Country.doViewWarCountryInfo(GameWorld.myPlayer.getCountryId());//查看国家信息.
                break;
        }
    }

    public void processActorSellMyList(UIHandler uiHandler, int idx) {
        if (uiHandler == null) return;
        GWindow gWindow = uiHandler.getGWindowByEventType(
                20301);
        if (gWindow == null || gWindow.focusWidget == null)  return;
        // The seller is read from the focused row before the event is checked. Without a focused
        // row no event is handled.
        Player actorSell = (Player)gWindow.focusWidget.getObj();
		GWidget gWidget;
		switch (idx) {
            case 0: {
				gWidget = uiHandler.getActionGWidget();
				if (gWidget == null) return;
                int eventType = gWidget.getEventType();
                switch (eventType) {
                    case 11190:
                    case 11191:
                        ListPlayer.doActorSellMyMenuAction(uiHandler, actorSell, eventType);
                        break;
                }
				break;
            }
        }
    }


    public void processActorBuyList(UIHandler uiHandler, int idx) {
        if (uiHandler == null) return;
        GWindow gWindow = uiHandler.getGWindowByEventType(
                20408);
        if (gWindow == null) return;
        UIObject uiObject = (UIObject)uiHandler.getObj();
        if (uiObject == null) return;
		GWidget gWidget;
		switch (idx) {
			case 0: {
				gWidget = uiHandler.getActionGWidget();
                if (gWidget == null) return;
                int eventType = gWidget.getEventType();
                // A second press on the 20414 button while the focused row has not moved is
                // treated as 20409, so the same press first selects a row and then opens it.
                if (gWindow.oldFocusIndex == gWindow.focusIndex
                        && gWidget.getEventType()
                        == 20414) {
                    eventType = 20409;
                }
                doActorBuyEvent(uiHandler, eventType);
				break;
            }
        }
    }

    public static void doActorBuyEvent(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) return;
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) return;
        ListPlayer listPlayer = uiObject.getListPlayer();
        boolean resetPageData = false;
        switch (eventType) {
            case 20401:
                ListPlayer.doSeeActorSell(uiHandler, listPlayer, getActorSellBuyWindowFocusIndex(uiHandler));
                break;

            case 20413:
                // The search type call reports whether the page must be reloaded.
                resetPageData = listPlayer.doActorSearchType(uiHandler);
                break;

            case 20414:
                UIHandler.updateActorBuyListUI(uiHandler, false);
                break;

            case 20409: {//查看购买的角色：
                ListPlayer.doSeeActorSell(uiHandler, listPlayer, getActorSellBuyWindowFocusIndex(uiHandler));
                UIHandler.updateActorBuyListUI(uiHandler, false);
                break;
            }
            case 11289://购买角色.
                // A purchase that succeeds shows the message and then triggers the page reload
                // below.
                resetPageData = listPlayer.doActorSellBuy(getActorSellBuyWindowFocusIndex(uiHandler));
                if (resetPageData) {
                    UIHandler.alertMessage("Đã thành công mua nhân vật, /c00ff00sau khi về danh sách nhân vật có thể dùng nhân vật mới./p");
                }
                break;

            case 20402:
                ListPlayer.doActorSelectJob(uiHandler, listPlayer
                        , uiHandler.getGWidgetByEventType(20402));
                break;

            case 20406:
                ListPlayer.doActorSelectSort(uiHandler, listPlayer
                        , uiHandler.getGWidgetByEventType(20406));
                break;

            case 20404:
                ListPlayer.doActorSelectSex(uiHandler, listPlayer
                        , uiHandler.getGWidgetByEventType(20404));
                break;

            default://other
                doMenuButton(uiHandler, eventType);
                break;
        }
        // Set only by the search type change or a successful purchase. The page is then refetched
        // and the list redrawn so it shows the new data.
        if (resetPageData && uiHandler != null) {
            uiObject.getPageData();
            UIHandler.updateActorBuyListUI(uiHandler, false);
        }
    }

    public static int getActorSellBuyWindowFocusIndex(UIHandler uiHandler) {
        GWindow gWindow = uiHandler.getGWindowByEventType(
                20408);
        // With no 20408 window the index falls back to 0, the first row.
        if (gWindow == null) return 0;
        return gWindow.focusIndex;
    }

    public void processSeeAchieveListLayer(UIHandler uiHandler, int idx) {
        if (uiHandler == null) return;
        UIObject uiObject = (UIObject) uiHandler.getObj();
        if (uiObject == null)  return;
		GWidget gWidget;
		switch (idx) {
            case 0: {
				gWidget = uiHandler.getActionGWidget();
                if (gWidget == null) return;
                doSeeAchieveEvent(uiHandler, gWidget.getEventType());
				break;
            }
        }
    }

    public static void doSeeAchieveEvent(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) return;
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) return;
        Achieve achieve = uiObject.getAchieve();
        switch (eventType) {
            case 20602: {
                achieve.setCheckType((byte) 1);
                uiObject.doResetPageData();
                UIHandler.updatedataToSeeAchieveUI(uiHandler);
                break;
            }
            case 20605: {
                UIHandler.alertMessage("So sánh thành tựu:  So sánh với người chơi này, bạn vẫn chưa đạt được các thành tựu sau.");
                break;
            }
            case 20603:
                // The comparison notice is shown only on the first switch to check type 2;
                // clearing the flag keeps later switches silent.
                if (achieve.isOtherAchieveFirstRequest) {
                    UIHandler.alertMessage("So sánh thành tựu:  So sánh với người chơi này, bạn vẫn chưa đạt được các thành tựu sau.");
                    achieve.isOtherAchieveFirstRequest = false;
                }
                achieve.setCheckType((byte) 2);
                uiObject.doResetPageData();
                UIHandler.updatedataToSeeAchieveUI(uiHandler);
                break;

            case 20607:
                // Despite its name, this call shows the focused achievement's name and short
                // description.
                getSeeAchieveWindowFocusIndex(uiHandler);
                break;

            default://other
                doMenuButton(uiHandler, eventType);
                break;
        }
    }

    public static void getSeeAchieveWindowFocusIndex(UIHandler uiHandler) {
        GWindow gWindow = uiHandler.getGWindowByEventType(
                20606);
        if (gWindow == null || gWindow.focusWidget == null)  return;
        Achieve achieveInfo = (Achieve)gWindow.focusWidget.getObj();
        if (achieveInfo == null)    return;
        UIHandler.alertMessage(
                achieveInfo.getName(), achieveInfo.getSimpleDesc(), 20, true);
    }

    public void processLotteryDrawLayer(UIHandler uiHandler, int idx) {
        if (uiHandler == null) return;
		GWidget gWidget;
        switch (idx) {
            case 0:
				gWidget = uiHandler.getActionGWidget();
				if (gWidget != null)
                    doLotteryDraw(uiHandler, gWidget.getEventType());
				break;
        }
    }

    public static void doLotteryDraw(UIHandler uiHandler, int eventType) {
    // Only handlers of type 209 that have lottery data are handled.
    if (uiHandler == null || uiHandler.getType() != 209) return;
    UIObject uiObject = uiHandler.getUIObject();
    if (uiObject == null) return;
    LotteryDraw lottery = uiObject.getLotteryDraw();
    if (lottery == null) return;
    @SuppressWarnings("unused")
	short script = uiHandler.getSubType();
    switch (eventType) {
        case 902:
        case 903:
            doMenuButton(uiHandler, eventType);
            break;
        case 20902:
        case 20903: {
            UIHandler.updateDataToLotteryDrawUI(uiHandler, true);
            // The lottery view is refreshed first; the data for this event type is then requested.
            uiObject.getMultipleData(eventType, true);
            break;
        }
        case 11307:
            // An open status of -3 blocks the draw view and shows a message instead.
            if (lottery.openStatus == -3) {
                UIHandler.alertMessage(" Chưa tới giờ ");
            } else {
                lottery.doLotteryDrawView(uiHandler, false);
            }
            break;
        case 20905:
            if (lottery.item != null) {
                lottery.item.doViewItem();
            }
            break;
        case 20908:
            LotteryDraw.doSeeLotteryDrawNowPlayerInfo(uiHandler, lottery, getLotteryDrawWindowFocusIndex(uiHandler));
            break;
        case 20910: {
            String rewardByWon = lottery.doSeeHistoryReward(lottery, getLotteryDrawWindowFocusIndex(uiHandler));
            UIHandler.alertMessage(rewardByWon);
            break;
        }
        case 21002: {
            LotteryDraw.doSeeLotteryDrawHistoryPlayerInfo(uiHandler, lottery, getLotteryDrawHistoryWindowFocusIndex(uiHandler));
            break;
        }
        default://other
            break;
    }
    }

    public static int getLotteryDrawWindowFocusIndex(UIHandler uiHandler) {
    GWindow gWindow = uiHandler.getGWindowByEventType(
            20911);
    // With no 20911 window the index falls back to 0.
    if (gWindow == null) return 0;
    return gWindow.focusIndex;
    }

    public static int getLotteryDrawHistoryWindowFocusIndex(UIHandler uiHandler) {
        GWindow gWindow = uiHandler.getGWindowByEventType(
                21005);
        // With no 21005 window the index falls back to 0.
        if (gWindow == null) return 0;
        return gWindow.focusIndex;
    }


	/*
	 * Menu and window event handlers that route UI events to game actions,
	 * plus the helpers that look up the focused object in a window.
	 */
    /**
     * The order of these entries matters: the index of the chosen entry is the event code handled
     * in doMicroBlogShareSelect.
     */
    public static String[] menuStr = {"Chia s\u1ebb blog (K\u00e8m h\u00ecnh) ", GameText.getText(4)};

    
    /*师徒界面处理*/
    public void processMasterListLayer(UIHandler uiHandler, int buttonIndex) {
        if (uiHandler == null) {
            return;
        }
        GWindow gWindow = uiHandler.getGWindowByEventType(20809);
        if (gWindow == null) {
            return;
        }
        UIObject uiObject = (UIObject) uiHandler.getObj();
        if (uiObject == null) {
            return;
        }
        if (buttonIndex == 0) {
            GWidget gWidget = uiHandler.getActionGWidget();
            if (gWidget == null) {
                return;
            }
            doMasterList(uiHandler, gWidget.getEventType());
        }
    }

    /**
     * Unmatched codes fall back to doMenuButton, so shared menu buttons still work inside this
     * layer. listPlayer may be null and is passed on unchecked.
     */
    public static void doMasterList(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) {
            return;
        }
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) {
            return;
        }
        ListPlayer listPlayer = uiObject.getListPlayer();
        switch (eventType) {
            case 20805:
                ListPlayer.doSeeMasterInfo(uiHandler, listPlayer, getMasterWindowFocusIndex(uiHandler));
                return;
            case 20804:
                ListPlayer.doMasterSelectStatus(uiHandler, listPlayer, uiHandler.getGWidgetByEventType(20804));
                return;
            case 20802:
                ListPlayer.doMasterSelectJob(uiHandler, listPlayer, uiHandler.getGWidgetByEventType(20802));
                return;
            case 11304:
                ListPlayer.doMasterListAcceptInfo(uiHandler);
                return;
            default:
                doMenuButton(uiHandler, eventType);
                return;
        }
    }

    /**
     * Returns 0 when window 20809 is closed, so callers cannot tell that case apart from the first
     * row being focused.
     */
    public static int getMasterWindowFocusIndex(UIHandler uiHandler) {
        GWindow gWindow = uiHandler.getGWindowByEventType(20809);
        if (gWindow == null) {
            return 0;
        }
        return gWindow.focusIndex;
    }

    /**
     * Checks that rank window 20209 exists before dispatching, and only acts on button 0.
     */
    public void processRankListLayer(UIHandler uiHandler, int buttonIndex) {
        if (uiHandler == null) {
            return;
        }
        GWindow gWindow = (GWindow) uiHandler.getGWidgetByEventType(20209);
        if (gWindow == null) {
            return;
        }
        UIObject uiObject = (UIObject) uiHandler.getObj();
        if (uiObject == null) {
            return;
        }
        if (buttonIndex == 0) {
            GWidget gWidget = uiHandler.getActionGWidget();
            if (gWidget == null) {
                return;
            }
            doRankEvent(uiHandler, gWidget.getEventType());
        }
    }

    /**
     * The type and subtype selectors read different widgets (20203 and 20205) from the event codes
     * that trigger them (20202 and 20204).
     */
    public static void doRankEvent(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) {
            return;
        }
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) {
            return;
        }
        InfoData infoData = uiObject.getInfoData();
        switch (eventType) {
            case 20210:
                InfoData.doSeeRankPlayer(uiHandler, infoData, getRankWindowFocusIndex(uiHandler));
                return;
            case 20202:
                InfoData.doRankSelectType(uiHandler, infoData, uiHandler.getGWidgetByEventType(20203));
                return;
            case 20204:
                InfoData.doRankSelectSubType(uiHandler, infoData, uiHandler.getGWidgetByEventType(20205));
                return;
            case 20206:
                InfoData.doSeeMyRank(infoData);
                return;
            default:
                doMenuButton(uiHandler, eventType);
                return;
        }
    }

    /**
     * Returns 0 when window 20209 is closed, the same fallback as the master list.
     */
    public static int getRankWindowFocusIndex(UIHandler uiHandler) {
        GWindow gWindow = uiHandler.getGWindowByEventType(20209);
        if (gWindow == null) {
            return 0;
        }
        return gWindow.focusIndex;
    }

    /**
     * Any button other than 0 is ignored, as is a press with no action widget.
     */
    public void processSkyArenaLayer(UIHandler uiHandler, int buttonIndex) {
        if (uiHandler == null || buttonIndex != 0) {
            return;
        }
        GWidget gWidget = uiHandler.getActionGWidget();
        if (gWidget == null) {
            return;
        }
        doSkyArenaEvent(uiHandler, gWidget.getEventType());
    }

    /**
     * Returns without acting when the UI object has no sky arena. Code 11710 requests watch info
     * with 2, and 11711 with 1.
     */
    public static void doSkyArenaEvent(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) {
            return;
        }
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) {
            return;
        }
        SkyArena skyArena = uiObject.getSkyarena();
        if (skyArena == null) {
            return;
        }
        switch (eventType) {
            case 11709:
                SkyArena.doSkyArenaPK();
                return;
            case 11710:
                SkyArena.doSkyArenaWatchInfo((byte) 2);
                return;
            case 11711:
                SkyArena.doSkyArenaWatchInfo((byte) 1);
                return;
            case 11713:
                SkyArena.doSkyArenaExit();
                return;
            default:
                doMenuButton(uiHandler, eventType);
                return;
        }
    }

    public void processArenaLayer(UIHandler uiHandler, int buttonIndex) {
        if (uiHandler == null || buttonIndex != 0) {
            return;
        }
        GWidget gWidget = uiHandler.getActionGWidget();
        if (gWidget == null) {
            return;
        }
        doArenaEvent(uiHandler, gWidget.getEventType());
    }

    /**
     * Returns without acting when there is no arena. Codes not listed fall back to doMenuButton.
     */
    public static void doArenaEvent(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) {
            return;
        }
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) {
            return;
        }
        Arena arena = uiObject.getArena();
        if (arena == null) {
            return;
        }
        switch (eventType) {
            case 20518:
                // Toggles the list filter between STATUS_NONE and STATUS_PK. Any other value in
                // intValue1 is left as it is, but the page data is still reset.
                if (uiObject.intValue1 == Arena.STATUS_NONE) {
                    uiObject.intValue1 = Arena.STATUS_PK;
                } else if (uiObject.intValue1 == Arena.STATUS_PK) {
                    uiObject.intValue1 = Arena.STATUS_NONE;
                }
                // The reset runs after the toggle so the next page is built from the new filter
                // value.
                uiObject.doResetPageData();
                return;
            case 20502:
                Arena.doPointMenu(arena);
                return;
            case 20503:
                Arena.doArenaExit();
                return;
            case 20515:
                Arena.doUpdateArenaNearActorList();
                return;
            case 20516:
                // A null target with id -1 starts a PK without a chosen opponent.
                Arena.doArenaPK(null, -1);
                return;
            case 20517:
                Arena.doArenaWatch();
                return;
            case 20513:
                // The focused player's arena status picks the action: STATUS_NONE starts a PK with
                // that player's id, and STATUS_PK opens the running battle to watch. Any other
                // status, or no focus, does nothing.
                Player arenaBoss = getArenaBossByWindow(uiHandler);
                if (arenaBoss != null) {
                    if (arenaBoss.arenaStutas == Arena.STATUS_NONE) {
                        Arena.doArenaPK(arenaBoss, arenaBoss.getId());
                        return;
                    } else {
                        if (arenaBoss.arenaStutas == Arena.STATUS_PK) {
                            GameWorld.doBattleSeeInter(arenaBoss.getId());
                            return;
                        }
                        return;
                    }
                }
                return;
            case 20506:
                Player arenaBoss2 = getArenaBossByWindow(uiHandler);
                // The player menu (mode 18) only opens for a focused player whose arena status is
                // not STATUS_NONE.
                if (arenaBoss2 != null && arenaBoss2.arenaStutas != Arena.STATUS_NONE) {
                    ListPlayer.doShowPlayerMenu(uiHandler, arenaBoss2, 18);
                    return;
                }
                return;
            default:
                doMenuButton(uiHandler, eventType);
                return;
        }
    }

    /**
     * Returns the object behind the focused widget of window 20501 as a Player, or null when the
     * window or its focus is missing. The cast has no instanceof guard, so every focusable widget
     * in that window must carry a Player.
     */
    public static Player getArenaBossByWindow(UIHandler uiHandler) {
        if (uiHandler == null) {
            return null;
        }
        GWindow gWindow = uiHandler.getGWindowByEventType(20501);
        if (gWindow == null) {
            return null;
        }
        if (gWindow.focusWidget != null) {
            return (Player) gWindow.focusWidget.getObj();
        }
        return null;
    }

    public void processTeamBossLayer(UIHandler uiHandler, int buttonIndex) {
        if (uiHandler == null || buttonIndex != 0) {
            return;
        }
        GWidget gWidget = uiHandler.getActionGWidget();
        if (gWidget == null) {
            return;
        }
        doTeamBossEvent(uiHandler, gWidget.getEventType());
    }

    /**
     * Returns without acting when the UI object has no team boss, so every case below can use
     * teamBoss without a null check. Codes 30201 and 30202 both lead to doFight_2 with the boss
     * focused in window 20001.
     */
    public static void doTeamBossEvent(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) {
            return;
        }
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) {
            return;
        }
        TeamBoss teamBoss = uiObject.getTeamBoss();
        if (teamBoss == null) {
            return;
        }
        switch (eventType) {
            case 20002:
                UIHandler.alertMessage(teamBoss.getIntegralInfo());
                return;
            case 20003:
                TeamBoss.doTeamBossQuit();
                return;
            case 20007:
                TeamBoss.doFight_1(uiHandler, getBossByUIWindow(uiHandler));
                return;
            case 30201:
                TeamBoss.doFight_2(teamBoss, getBossByUIWindow(uiHandler));
                return;
            case 30202:
                TeamBoss.doFight_2(teamBoss, getBossByUIWindow(uiHandler));
                return;
            case 30203:
                TeamBoss.doQuitFight();
                return;
            default:
                doMenuButton(uiHandler, eventType);
                return;
        }
    }

    /**
     * Boss lookup for window 20001. The cast is unchecked, so the focused widget there must hold a
     * Boss. The caller must not pass null, because uiHandler is used at once.
     */
    public static Boss getBossByUIWindow(UIHandler uiHandler) {
        GWindow gWindow = uiHandler.getGWindowByEventType(20001);
        if (gWindow != null && gWindow.focusWidget != null) {
            return (Boss) gWindow.focusWidget.getObj();
        }
        return null;
    }

    public void processCountryBossLayer(UIHandler uiHandler, int buttonIndex) {
        if (uiHandler == null || buttonIndex != 0) {
            return;
        }
        GWidget gWidget = uiHandler.getActionGWidget();
        if (gWidget == null) {
            return;
        }
        doCountryBossEvent(uiHandler, gWidget.getEventType());
    }

    /**
     * Same shape as the team-boss handler: 30201 and 30202 both start a fight against the focused
     * boss, and 30203 leaves it. The focused boss may be null when nothing in window 12001 has
     * focus; it is passed on unchanged.
     */
    public static void doCountryBossEvent(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) {
            return;
        }
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) {
            return;
        }
        CountryBoss countryBoss = uiObject.getCountryBoss();
        if (countryBoss == null) {
            return;
        }
        switch (eventType) {
            case 12002:
                UIHandler.alertMessage(countryBoss.getBattleLog());
                return;
            case 12003:
                CountryBoss.doCountryBossQuit();
                return;
            case 12014:
                UIHandler.alertMessage(countryBoss.getBattleResource());
                return;
            case 12013:
                CountryBoss.doFightAsk(uiHandler, getCountryBossByUIWindow(uiHandler));
                return;
            case 30201:
                CountryBoss.doFight(countryBoss, getCountryBossByUIWindow(uiHandler));
                return;
            case 30202:
                CountryBoss.doFight(countryBoss, getCountryBossByUIWindow(uiHandler));
                return;
            case 30203:
                CountryBoss.doQuitFight();
                return;
            default:
                doMenuButton(uiHandler, eventType);
                return;
        }
    }

    /**
     * Boss lookup for window 12001, with the same unchecked cast and the same non-null
     * precondition as getBossByUIWindow.
     */
    public static Boss getCountryBossByUIWindow(UIHandler uiHandler) {
        GWindow gWindow = uiHandler.getGWindowByEventType(12001);
        if (gWindow != null && gWindow.focusWidget != null) {
            return (Boss) gWindow.focusWidget.getObj();
        }
        return null;
    }

    /**
     * Type 151 refreshes the shop UI without handling a button. Type 0 dispatches on the pressed
     * widget's event code. Other types are ignored.
     */
    public void processShopLayer(UIHandler uiHandler, int type) {
        if (uiHandler == null) {
            return;
        }
        if (type == 151) {
            UIHandler.updateShopUI(uiHandler, false);
            return;
        }
        if (type == 0) {
            GWidget gWidget = uiHandler.getActionGWidget();
            if (gWidget == null) {
                return;
            }
            doShopEvent(uiHandler, gWidget.getEventType());
        }
    }

    /**
     * Only handler type 201 (the shop layer) is served. Other types return here even if they share
     * event codes. Unknown codes are dropped instead of going to doMenuButton, unlike the other
     * dispatchers.
     */
    public static void doShopEvent(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) {
            return;
        }
        if (uiHandler.getType() != 201) {
            return;
        }
        if (uiHandler.getSubType() == 6) {
        }
        switch (eventType) {
            case 902:
                doMenuButton(uiHandler, eventType);
                return;
            case 903:
                doMenuButton(uiHandler, eventType);
                return;
            case 20108:
                UIHandler.updateShopUI(uiHandler, false);
                return;
            case 11183:
                GameWorld.doItemCombin_1(uiHandler, getShopItemByWindow(uiHandler));
                return;
            case 11517:
                // A value of 0 from the input prompt cancels the one-key combine. Any non-zero
                // count is passed on as the quantity.
                int initNum = UseByOneKey.creatInputNumUI();
                if (initNum == 0) {
                    return;
                }
                GameWorld.doItemCombinByOneKey_2(uiHandler, getShopItemByWindow(uiHandler), initNum);
                return;
            case 11184:
                GameWorld.doItemCombin_2(uiHandler, getShopItemByWindow(uiHandler));
                return;
            case 11187:
                GameWorld.doIntegralBuy(uiHandler, getShopItemByWindow(uiHandler));
                return;
            case 11195:
                PetComposite.doPetCompositeSelectMenu(uiHandler, getPetCompositeByWindow(uiHandler));
                return;
            default:
                return;
        }
    }

    /**
     * Window 20102 can hold shop items and pet composites, so the instanceof check returns null
     * rather than throwing when the focus is on the other kind.
     */
    public static ShopItem getShopItemByWindow(UIHandler uiHandler) {
        GWindow gWindow = uiHandler.getGWindowByEventType(20102);
        if (gWindow == null) {
            return null;
        }
        if (gWindow.focusWidget != null) {
            Object obj = gWindow.focusWidget.getObj();
            if (obj instanceof ShopItem) {
                return (ShopItem) obj;
            }
        }
        return null;
    }

    /**
     * Reads the same window 20102 as getShopItemByWindow, but only accepts PetComposite entries.
     */
    public static PetComposite getPetCompositeByWindow(UIHandler uiHandler) {
        GWindow gWindow = uiHandler.getGWindowByEventType(20102);
        if (gWindow == null) {
            return null;
        }
        if (gWindow.focusWidget != null) {
            Object obj = gWindow.focusWidget.getObj();
            if ((obj instanceof PetComposite)) {
                return (PetComposite) obj;
            }
        }
        return null;
    }

    /**
     * Button 1 releases the cached player-card images before closing. Button 0 dispatches the
     * pressed widget's event code. uiHandler is not null-checked here.
     */
    public void processPlayerCardLayer(UIHandler uiHandler, int buttonIndex) {
        if (buttonIndex == 1) {
            GameView.clearPlayerCardImageSet();
            uiHandler.close();
        } else if (buttonIndex == 0) {
            GWidget gWidget = uiHandler.getActionGWidget();
            if (gWidget == null) {
                return;
            }
            doPlayerCard(uiHandler, gWidget.getEventType());
        }
    }

    public static void doPlayerCard(UIHandler uiHandler, int eventType) {
        if (uiHandler == null) {
            return;
        }
        switch (eventType) {
            case 11308:
                // imgData stays empty when the map's back buffer or its graphics are missing, and
                // the share menu still opens with that empty string.
                String imgData = "";
                if (GameWorld.gameMap.m_bbGraphics != null && GameWorld.gameMap.m_bbImage != null) {
                    try {
                        // The whole UI is drawn into the map's back-buffer graphics before the
                        // capture, so the screenshot contains the open windows. GameCanvas.g is
                        // left pointing at that buffer afterwards.
                        GameCanvas.g = GameWorld.gameMap.m_bbGraphics;
                        UIHandler.drawAll(GameCanvas.g);
                        GameWorld.gameMap.setTag((byte) 2, true);
                    } catch (Exception e) {
                    }
                    // The capture runs even when drawing threw, because the exception is swallowed
                    // above.
                    imgData = com.belteria.common.Tool.dotakeScreenShot(GameWorld.gameMap.m_bbImage, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
                }
                // UI message frames are cleared after the capture, so they stay in the image but
                // are gone before the menu opens.
                MessageFrame.clearUIMsgFrame(uiHandler.getFrameContainer());
                doMicroBlogShareMenu(uiHandler, imgData);
                return;
            default:
                doMenuButton(uiHandler, eventType);
                return;
        }
    }

    /**
     * The image data is kept in the UI object's strValue, because the menu callback (listener type
     * 47) only receives the selected index. doMicroBlogShareSelect reads it back from there.
     */
    public static void doMicroBlogShareMenu(UIHandler uiHandler, String imgData) {
        if (uiHandler == null) {
            return;
        }
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null) {
            return;
        }
        uiObject.strValue = imgData;
        Vector menuStrV = new Vector();
        Vector eventTypeV = new Vector();
        Vector menuImgV = new Vector();
        // Event codes are the menu indices 0..menuStr.length-1, so the order of menuStr fixes
        // which entry triggers which case in doMicroBlogShareSelect. menuImgV is filled but never
        // passed to createChoiceMenu.
        for (int i = 0; i < menuStr.length; i++) {
            eventTypeV.addElement(i);
            menuImgV.addElement(-1);
        }
        // The 20 pixels added to the measured text width give the menu some room around its text.
        // For example, text 100 pixels wide gives a menu 120 pixels wide.
        int width = Utilities.getMenuWidth(menuStr) + 20;
        UIHandler.createChoiceMenu(menuStr, eventTypeV, width, UIAction.getUIActionInstance(), (short) 47, uiHandler);
    }

    public static void doMicroBlogShareSelect(UIHandler uiHandler, int eventType) {
        UIObject uiObject;
        if (uiHandler == null || (uiObject = uiHandler.getUIObject()) == null) {
            return;
        }
        switch (eventType) {
            // Only index 0, the first menuStr entry, shares. Index 0 is also passed on as the
            // share type, together with the stored image data. Every other index just returns.
            case 0:
                com.belteria.common.Tool.microBlogShare(eventType, uiObject.strValue);
                return;
            default:
                return;
        }
    }

    /**
     * Routes a layer action by the handler's type code. Types 18 and 300 share the create-player
     * handler; 68 and 207 share the goods handler; 215 and 217 share the login handler. Unknown
     * types are ignored.
     */
    @Override // com.hz.ui.UIListener
    public void processLayerAction(UIHandler uiHandler, int action) {
        // uiHandler must not be null, because its type is read before any check.
        switch (uiHandler.getType()) {
            case 2:
                processPlayerEquipLayer(uiHandler, action);
                return;
            case 4:
                processEquipPopLayer(uiHandler, action);
                return;
            case 7:
                processTipsInfoChangeState(uiHandler, action);
                return;
            case 13:
                processTitleChoiceMenu(uiHandler, action);
                return;
            case 14:
                processTwiceSureLayer(uiHandler, action);
                return;
            case 15:
                processAreaMessageWinLayer(uiHandler, action);
                return;
            case 16:
                processChoiceMenuByVectorList(uiHandler, action);
                return;
            case 18:
                processCreatePlayerAction(uiHandler, action);
                return;
            case 21:
                processKeyTwiceSureLayer(uiHandler, action);
                return;
            case 35:
                processWorldItemLayer(uiHandler, action);
                return;
            case 36:
                processSkillShopLayer(uiHandler, action);
                return;
            case 37:
                processPlayerMissionListLayer(uiHandler, action, null);
                return;
            case 41:
                processKeyShopLayer(uiHandler, action);
                return;
            case 42:
                processShopItemLayer(uiHandler, action);
                return;
            case 43:
                processMailLayer(uiHandler, action);
                return;
            case 44:
                processMailListLayer(uiHandler, action);
                return;
            case 46:
                processMissionLayer(uiHandler, action);
                return;
            case 54:
                processMailSendLayer(uiHandler, action);
                return;
            case 55:
                processMailReceLayer(uiHandler, action);
                return;
            case 60:
                processRelationListLayer(uiHandler, action);
                return;
            case 61:
                processMercenaryListLayer(uiHandler, action);
                return;
            case 63:
                processCityInfoLayer(uiHandler, action);
                return;
            case 64:
                processChatMsgLayer(uiHandler, action);
                return;
            case 66:
                processChatMsgChannelLayer(uiHandler, action);
                return;
            case 68:
            case 207:
                processGoodsLayer(uiHandler, action);
                return;
            case 72:
                processSeePlayerLayer(uiHandler, action);
                return;
            case 73:
                processNearPlayerLayer(uiHandler, action);
                return;
            case 74:
                processCountryInfoLayer(uiHandler, action);
                return;
            case 76:
                processCountryMemberLayer(uiHandler, action);
                return;
            case 79:
                processCountryStatusLayer(uiHandler, action);
                return;
            case 81:
                processActivityListLayer(uiHandler, action);
                return;
            case 82:
                processMonsterListLayer(uiHandler, action);
                return;
            case 83:
                processPhotoCommentListLayer(uiHandler, action);
                return;
            case 84:
                processPhotoAlbumsListLayer(uiHandler, action);
                return;
            case 85:
                processPhotoViewLayer(uiHandler, action);
                return;
            case 86:
                processPhotoListLayer(uiHandler, action);
                return;
            case 87:
                processSystemSetLayer(uiHandler, action);
                return;
            case 88:
                processSettingLayer(uiHandler, action);
                return;
            case 89:
                processEscortRobLayer(uiHandler, action);
                return;
            case 90:
                processEscortLayer(uiHandler, action);
                return;
            case 91:
                processAchieveManageLayer(uiHandler, action);
                return;
            case 92:
                processAchieveListLayer(uiHandler, action);
                return;
            case 93:
                processEscortTeamLayer(uiHandler, action);
                return;
            case 94:
                processPlayerCardLayer(uiHandler, action);
                return;
            case 95:
                processStorageLayer(uiHandler, action);
                return;
            case 96:
                processBagOperateLayer(uiHandler, action, null);
                return;
            case 97:
                processCountryMissionLayer(uiHandler, action);
                return;
            case 98:
                processCountryAssignMemLayer(uiHandler, action);
                return;
            case 102:
                processPayInfoListLayer(uiHandler, action);
                return;
            case 103:
                processCountryDonateLayer(uiHandler, action);
                return;
            case 104:
                processPlayerEventLayer(uiHandler, action);
                return;
            case 107:
                processTouristLayer(uiHandler, action);
                return;
            case 111:
                processNewEscortLayer(uiHandler, action);
                return;
            case 112:
                processNewEscortRobLayer(uiHandler, action);
                return;
            case 113:
                processActorLoginRewardListLayer(uiHandler, action);
                return;
            case 114:
                processServiceMailReceLayer(uiHandler, action);
                return;
            case 115:
                processPayAchieve(uiHandler, action);
                return;
            case 116:
                processPayDescribe(uiHandler, action);
                return;
            case 117:
                processSkyArenaLayer(uiHandler, action);
                return;
            case 118:
                processOpenVip(uiHandler, action);
                return;
            case 119:
                processCopy(uiHandler, action);
                return;
            case 120:
                processCountryBossLayer(uiHandler, action);
                return;
            case 121:
                processPetCompostieData(uiHandler, action);
                return;
            case 122:
                processAdvertisement(uiHandler, action);
                return;
            case 123:
                processPetRaiders(uiHandler, action);
                return;
            case 124:
                processMountRaiders(uiHandler, action);
                return;
            case 125:
                processPlayerRaiders(uiHandler, action);
                return;
            case 126:
                processPlayerRaidersComment(uiHandler, action);
                return;
            case 128:
                processFurnace(uiHandler, action);
                return;
            case 129:
                processFurnaceItemList(uiHandler, action);
                return;
            case 130:
                processCountryWarLayer(uiHandler, action);
                return;
            case 131:
                processCountryWarArmyListLayer(uiHandler, action);
                return;
            case 132:
                processCountryWarBuild(uiHandler, action);
                return;
            case 133:
                processMyTeamLayer(uiHandler, action);
                return;
            case 135:
                processCountryWarCommandLayer(uiHandler, action);
                return;
            case 136:
                processWarArmyLayer(uiHandler, action);
                return;
            case 140:
                processWarTopLayer(uiHandler, action);
                return;
            case 141:
                processWarUnionLayer(uiHandler, action);
                return;
            case 143:
                processCountryWarStatusLayer(uiHandler, action);
                return;
            case 160:
                processLoginLotteryDraw(uiHandler, action);
                return;
            case 161:
                processChatUp(uiHandler, action);
                return;
            case 162:
                processOnLineReWard(uiHandler, action);
                return;
            case 163:
                processPetGuide(uiHandler, action);
                return;
            case 164:
                processMountGuide(uiHandler, action);
                return;
            case 165:
                processPetEvolve(uiHandler, action);
                return;
            case 166:
                processAutoSell(uiHandler, action);
                return;
            case 167:
                processChangeActivity(uiHandler, action);
                return;
            case 168:
                processEnchant(uiHandler, action);
                return;
            case 171:
                processColorBox(uiHandler, action);
                return;
            case 173:
                processNewArena(uiHandler, action);
                return;
            case 174:
                processIdentify(uiHandler, action);
                return;
            case 175:
                processNewArenaRank(uiHandler, action);
                return;
            case 176:
                processNewArenaReward(uiHandler, action);
                return;
            case 183:
                processGuessGame(uiHandler, action);
                return;
            case 184:
                processCostReward(uiHandler, action);
                return;
            case 185:
                processwaterPipeGame(uiHandler, action);
                // falls through: the marry wish handler runs as well
            case 223:
                processMarryWishLayer(uiHandler, action);
                return;
            case 200:
                processTeamBossLayer(uiHandler, action);
                return;
            case 201:
                processShopLayer(uiHandler, action);
                return;
            case 202:
                processRankListLayer(uiHandler, action);
                return;
            case 203:
                processActorSellMyList(uiHandler, action);
                return;
            case 204:
                processActorBuyList(uiHandler, action);
                return;
            case 205:
                processArenaLayer(uiHandler, action);
                return;
            case 206:
                processSeeAchieveListLayer(uiHandler, action);
                return;
            case 208:
                processMasterListLayer(uiHandler, action);
                return;
            case 209:
                processLotteryDrawLayer(uiHandler, action);
                return;
            case 211:
                processWorldPanelLayer(uiHandler, action);
                return;
            case 212:
                processWorldGridLayer(uiHandler, action);
                return;
            case 213:
                processMainMenu(uiHandler, action);
                return;
            case 214:
                processServerListLayer(uiHandler, action);
                return;
            case 215:
            case 217:
                processLoginUIAction(uiHandler, action);
                return;
            case 216:
                processPlayerListAction(uiHandler, action);
                return;
            case 300:
                processCreatePlayerAction(uiHandler, action);
                return;
            default:
                return;
        }
    }

    /**
     * Closing always goes straight to uiHandler.close(), whatever the layer type.
     */
    @Override // com.hz.ui.UIListener
    public void processLayerClose(UIHandler uiHandler) {
        uiHandler.close();
    }



	/**
	 * Dispatches clicks from the pay, achievement, VIP, pet-composite, advertisement and pet-guide
	 * screens; each screen has an entry method that takes event 0 and passes on the event type of the
	 * widget that was acted on.
	 */
	/**
	 * Only event type 0 is handled here; the real action is taken from the active widget's own
	 * event type, so a null active widget does nothing.
	 */
	public void processPayDescribe(UIHandler uih, int eventType) {
		if (uih == null || eventType != 0) {
			return;
		}
		GWidget component = uih.getActionGWidget();
		if (component != null) {
			processPayDescribeLayer(uih, component.getEventType());
		}
	}

	public static void processPayDescribeLayer(UIHandler uih, int eventType) {
		if (uih == null) {
			return;
		}
		UIObject uiObject = uih.getUIObject();
		if (uiObject == null) {
			return;
		}
		Player player = GameWorld.myPlayer;
		PayDescribe payDescribe = uiObject.getPaydescribe();
		PayDescribe achieve = null;
		// achievementInfo is read without a null check, so this screen expects the list to be
		// present, though it may be empty.
		Vector achievementList = payDescribe.achievementInfo;
		// Only the first pending achievement is ever considered; it stays null when the list is
		// empty.
		if (!achievementList.isEmpty()) {
			achieve = (PayDescribe) achievementList.elementAt(0);
		}
		switch (eventType) {
		case 11320:
			/* 成就点击 */
			UIHandler.createPayAchieveUI();
			uih.close();
			break; 
		case 11603:
		case 11611:
		case 11612:
			// These three events share one refresh path and pass their own event type through so
			// the update can tell them apart.
			UIHandler.updateDataToPayDescribe(uih, eventType, true);
			break;
		case 11610:
			/* 充值信息 */
			UIHandler.createPayInfoListUI();
			uih.close();
			break;
		case 11617:
			/* 领取物品 */
			PayDescribe pay = getPayDescribeUIWindow(uih);
			if (pay != null) {
				/* 准备领取 */
				if (pay.isCanGet()) {
					/* 执行 */
					if (Achieve.doAchieveGainRewardMsg(pay.achieveID,
							pay.category)) {
						// The list is rebuilt only when the reward request succeeds; a failed
						// request leaves the screen as it was.
						PayDescribe.doPayDesList(uih);
					}
				} else {
					/* 消息提示 */
					if (pay.item != null) {
						String itemName = PowerString.makeColorString(
								pay.item.name,
								Define.getGradeColor(pay.item.grade));
						String itemDesc = itemName + "\n"
								+ pay.item.getDesc(null);
						UIHandler.alertMessage(itemDesc);
					}
				}
			}
			break;
		case 11608:
			/* 领取成就 */
			if (player.getLevel() < payDescribe.reqLevel) {
				// The %U in the text is filled with the required level, e.g. reqLevel 30 gives
				// "... Lv 30".
				String text = Utilities.manageString("Nhận thưởng cần đạt Lv %U",
						String.valueOf(payDescribe.reqLevel));
				UIHandler.alertMessage(text);
			} else {
				// A claim needs a first entry with a positive gainValue that the charged total has
				// reached, e.g. chargeMoney 500 and gainValue 300 pass; gainValue 0 always falls
				// through to the prompt.
				if (achieve != null
						&& payDescribe.chargeMoney >= achieve.gainValue
						&& !achievementList.isEmpty()
						&& achieve.gainValue > 0) {
					/* 领取 */
					if (Achieve.doAchieveGainRewardMsg(achieve.achieveID,
							achieve.category)) {
						// The claimed entry is dropped locally so the next first entry becomes the
						// one offered, then the screen is redrawn.
						payDescribe.achievementInfo.removeElement(achieve);
						UIHandler.updateDataToPayDescribe(uih, 0, false);
					}
				} else {
					/* 提示 */
					String title = GameText.getText(15);
					int type = 3;
					String words = "Hiện mi vẫn không thể nhận thành tựu nạp thẻ, có tiến hành nạp không?";
					String words1 = "Có";
					String words2 = "Không";
					// This waits for the player's answer; 10 is taken as yes and opens the
					// recharge list after closing every UI, and any other result does nothing.
					int res = UIHandler.waitForTwiceSureUI(title, words, words1,
							words2, type);
					switch (res) {
					case 10:
						UIHandler.closeAllUI();
						UIHandler.createPayInfoListUI();
						break;
					}
				}
			}
			break;
		}
	}

	/**
	 * Returns the item focused in the reward list window (event 11616), or null when that window
	 * or its focus is missing.
	 */
	public static PayDescribe getPayDescribeUIWindow(UIHandler uih) {
		GWindow window = uih.getGWindowByEventType(11616);
		if (window != null && window.focusWidget != null) {
			return (PayDescribe) window.focusWidget.getObj();
		}
		return null;
	}

	public static void processPayAchieve(UIHandler uih, int eventType) {
		if (uih == null || eventType != 0) {
			return;
		}
		GWidget component = uih.getActionGWidget();
		if (component != null) {
			processPayAchieveLayer(uih, component.getEventType());
		}
	}

	public static void processPayAchieveLayer(UIHandler uih, int eventType) {
		if (uih == null) {
			return;
		}
		UIObject uiObject = uih.getUIObject();
		if (uiObject == null) {
			return;
		}

		Achieve achieve;
		switch (eventType) {
		case 11502:
			achieve = getPayAchieveUIWindow(uih);
			if (achieve != null) {
				// Event 11502 calls doSeePayAchieveItem with false, while 11506 and 11513 call it
				// with true.
				achieve.doSeePayAchieveItem(uih, false);
			}

			break;
		case 11506:
		case 11513:
			achieve = getPayAchieveUIWindow(uih);
			if (achieve != null) {
				achieve.doSeePayAchieveItem(uih, true);
			}
			break;
		case 902:
		case 903:
			// With no break here, this is the last case, so nothing falls through.
			doMenuButton(uih, eventType);
		}
	}

	public static Achieve getPayAchieveUIWindow(UIHandler uih) {
		GWindow window = uih.getGWindowByEventType(11501);
		if (window != null && window.focusWidget != null) {
			return (Achieve) window.focusWidget.getObj();
		}
		return null;
	}

	public static void processOpenVip(UIHandler uih, int eventType) {
		if (uih == null || eventType != 0) {
			return;
		}
		GWidget component = uih.getActionGWidget();
		if (component != null) {
			processOpenVipLayer(uih, component.getEventType());
		}
	}

	/**
	 * Unlike the other handlers, this one doesn't check that the UI object is present.
	 */
	public static void processOpenVipLayer(UIHandler uih, int eventType) {
		if (uih == null) {
			return;
		}

		GWindow gwindow = uih.getGWindowByEventType(11801);
		GTextArea textArea = (GTextArea) uih.getGWidgetByEventType(11815);
		Item item = null;
		if (gwindow != null) {
			// gwindow.focusWidget isn't null-checked here, unlike the other get...UIWindow
			// helpers.
			item = (Item) gwindow.focusWidget.getObj();
		}
		switch (eventType) {
		case 11802:
			if (item != null) {
				// VIP sign items show their own VIP info text; other items show their plain
				// description.
				if (item.isVipSignItem()) {
					/* 显示信息 */
					UIHandler.alertMessage(item.getVipSignItemInfo(true));
					break;
				} else {
					/* 显示信息 */
					UIHandler.alertMessage(item.getDesc(null));
					break;
				}
			}
			break;
		case 11805: {
			UIHandler.alertMessage("1. Mở Đặc quyền VIP Thế Giới, tất cả N.Vật thuộc tài khoản N.Chơi đều có /c00ff00ĐQ VIP1/p."
							+ "\n2. ĐQ /c00ff00VIP2 trở lên/p cần tài khoản mở /c00ff00VIP 1 T.Giới mới tăng cấp thành VIP2/p."
							+ "\n3. /c00ff00Từ VIP2 trở lên/p chỉ nhân vật đang tăng cấp hiện tại mới có đặc quyền, các nhân vật khác không được hưởng."
							+ "\n4. /c00ff00Từ VIP2 trở lên/p muốn gia hạn tiếp cần đặc quyền /c00ff00còn 24h hoặc hết hạn/p"
							+ "\n5. /c00ff00Từ VIP2 trở lên/p hết hạn /c00ff00d4 ngày sau bắt đầu trừ EXP/p;/c00ff00Mỗi ngày -1000 EXP/p, không đủ EXP sẽ hạ cấp VIP, hãy lưu ý.\n");
		}
			break;
		case 11808:
			// The /cRRGGBB ... /p markers colour parts of the text, so they must stay paired when
			// editing these strings.
			textArea.setText("Đặc quyền VIP2 (chỉ nhân vật này):"
					+ "\n1. Có tất cả Đ.Quyền /c00ff00VIP1/p."
					+ "\n2. Trên cơ bản VIP1 /c00ff00thêm số lần Vấn Đáp VIP/p."
					+ "\n3. Có /c00ff00Quà Login Ngày VIP2/p."
					+ "\n4. Trên cơ bản VIP1 /c00ff00thêm số lần Dung Luyện VIP/p."
					+ "\n5. Có /c00ff00Shop VIP/p."
					+ "\n6. Thêm giới hạn bạn bè, DS ẩn.\n"
					 + "Đặc quyền VIP3 (chỉ nhân vật này)\n"
	                        +"1. Có tất cả Đ.Quyền /c00ff00VIP2/p."
	                        +"\n2. Trên cơ bản VIP2/c00ff00thêm số lần Vấn Đáp VIP/p."
	                        +"\n3. Có /c00ff00Quà Login Ngày VIP3/p."
	                        +"\n4. Trên cơ bản VIP2/c00ff00thêm số lần Dung Luyện VIP/p.\n");
			break;
		case 11809:
			textArea.setText("Đặc quyền VIP4 (chỉ nhân vật này)\n"
					+ "1. Có tất cả Đ.Quyền /c00ff00VIP3/p."
					+ "\n2. Có /c00ff00thành tích VIP4/p.\n"
					+ "Đặc quyền VIP5 (chỉ nhân vật này)\n1. Có tất cả Đ.Quyền  /c00ff00VIP4/p."
					+ "\n2. Có /c00ff00thành tích danh hiệu VIP5/p."
					+ "\n3. Có /c00ff00biểu tượng màu VIP5/p."
					+ "\n4. Có /c00ff00Shop VIP/p." 
					+ "\n5. Thêm giới hạn bạn bè, DS ẩn.\n" 
					+ "6. Mở khóa/c00ff00vipKho VIP cao (20 ô)/p。\n"
					+ "Đặc quyền VIP6 (chỉ nhân vật này)\n"
					+ "1. Có tất cả Đ.Quyền  /c00ff00VIP5/p."
					+ "\n2. Có /c00ff00thành tích danh hiệu VIP6/p."
					+ "\n3. Có /c00ff00biểu tượng màu VIP6/p."
					+ "\n4. /c00ff00Giao dịch miễn thuế/p."
					+ "\n5./c00ff00Chat không tốn loa nhỏ/p."
					+ "\n6. Rút ngắn CD chat /c00ff00kênh TG/p."
					+ "\n7. Tăng số ô/c00ff00viptrong Kho Vip (20 ô)/p。\n");
			break;
		case 11810:
			textArea.setText("Đặc quyền VIP7 (chỉ nhân vật này)\n"
					+"1. Có tất cả Đ.Quyền /c00ff00VIP6/p."
			        +"\n2. Có /c00ff00thành tích danh hiệu VIP7/p."
			        +"\n3. Có /c00ff00biểu tượng màu VIP7/p."
			        +"\n4. /c00ff00Cộng số ô kho (12 ô)/p."
			        +"\n5. Tăng số ô/c00ff00viptrong Kho Vip (20 ô)/p。\n"
					+"Đặc quyền VIP8 (chỉ nhân vật này)\n"
					+"1. Có tất cả Đ.Quyền /c00ff00VIP7/p."
			                +"\n2. Có /c00ff00thành tích danh hiệu VIP8/p."
			                +"\n3. Có /c00ff00biểu tượng màu VIP8/p."
			                +"\n4. Có /c00ff00Dùng hàng loạt, hợp thành (bao gồm hợp đá, vé EXP, Phù Ma), tính năng bán/p."
			                +"\n5. Có /c00ff00Shop VIP/p."
			                +"\n6. /c00ff00Ưu đãi đạo cụ Shop VIP/p."
			                +"\n7.Thêm giới hạn bạn bè, DS ẩn."
			                +"\n8. Tăng số ô/c00ff00viptrong Kho Vip (20 ô)/p。\n");
			break;
		case 11811:
			textArea.setText("Đặc quyền VIP9 (chỉ nhân vật này)\n"
	        +"1. Có tất cả Đ.Quyền /c00ff00VIP8/p."
	        +"\n2. Có /c00ff00thành tích danh hiệu VIP9/p."
	        +"\n3. Có /c00ff00biểu tượng màu VIP9/p."
	        +"\n4. /c00ff00Đổi màu chữ kênh chat/p."
	        +"\n5. Tăng số ô/c00ff00viptrong Kho Vip (20 ô)/p。\n");
			break;
		case 11816:
			/* 说明 */
			textArea.setText("Tất cả nhân vật của tài khoản đều có quyền VIP:"
					+ "\n1. Có /c00ff00Tinh Linh VIP/p, tăng thuộc tính Tinh Linh Thủ Hộ."
					+ "\n2. Có hiện /c00ff00Biểu Tượng VIP tôn quý/p."
					+ "\n3. Có quyền mua trong /c00ff00Shop VIP/p."
					+ "\n4. Có quyền dùng /c00ff00đạo cụ và trang bị VIP/p."
					+ "\n5. Có /c00ff00thành tích VIP/p."
					+ "\n6. Tiến hành /c00ff00Vấn Đáp VIP/p nhận quà."
					+ "\n7. Có /c00ff00kho cá nhân VIP/p."
					+ "\n8. Login mỗi ngày /c00ff00nhận quà VIP/p."
					+ "\n9. Dùng Shop Dung Luyện, thêm lần dung luyện."
					+"\n10.Mỗi ngày Sôi Nổi +100。\n");
			break;
		default:
			break;
		}
	}

	public static void processPetCompostieData(UIHandler uih, int eventType) {
		if (uih == null || eventType != 0) {
			return;
		}
		GWidget component = uih.getActionGWidget();
		if (component != null) {
			processPetCompostieDataLayer(uih, component.getEventType());
		}
	}

	public static void processPetCompostieDataLayer(UIHandler uih,
			int eventType) {
		if (uih == null) {
			return;
		}
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}
		PlayerBag bag = player.bag;
		if (bag == null) {
			return;
		}
		GWindow gwindow = uih.getGWindowByEventType(12101);
		if (gwindow == null) {
			return;
		}
		UIObject uiObject = uih.getUIObject();
		if (uiObject == null) {
			return;
		}

		PetComposite petComposite = uiObject.getPetcomposite();
		if (petComposite == null) {
			return;
		}
		PetComposite currentPetComposite;
		switch (eventType) {
		case 12105:
			/* 预览 */
			currentPetComposite = getPetCompositeDataUIWindow(uih);
			if (currentPetComposite != null) {
				// petslotpos is a bag slot index, so the preview builds a temporary pet from the
				// item held in that slot.
				Item item = bag.getItem(currentPetComposite.petslotpos);
				if (item != null) {
					MyPet myPet = new MyPet(player);
					myPet.petItem = item;
					// The pet info UI opens only if the see request succeeds.
					if (MyPet.doPetSeeMsg(myPet)) {
						UIHandler.createPetInfoUI(myPet, uih, (byte) 4);
					}
				}
			}
			break;
		case 12103:
			/* 选择 */
			currentPetComposite = getPetCompositeDataUIWindow(uih);
			if (currentPetComposite != null) {
				if (currentPetComposite.ischoice) {
					// Toggles the selection flag; the list is refreshed only when it exists,
					// otherwise the new flag is just kept on the entry.
					currentPetComposite.ischoice = false;
				} else {
					currentPetComposite.ischoice = true;
				}
				if (petComposite.vcompositeList == null) {
					break;
				}else{
					petComposite.updateVcompositeList(currentPetComposite);
					// The page list and composite are stored back into the UI object before the
					// redraw, so the redraw reads the updated selection.
					uiObject.setPageObjList(petComposite.vcompositeList);
					uiObject.setPetcomposite(petComposite);
					UIHandler.updateDataToPetCompositeDataUI(uih);
					break;
				}
			}
			break;
		case 12106:
			/* 合成 */
			if (PetComposite.doPetCompositeEnSure(petComposite.pettype,
					petComposite.petgrade,
					petComposite.getSelectslotposArray(),
					petComposite.getEnSureSelectInfo(),
					petComposite.petneedmoney1, 
					petComposite.petneedmoney2, 
					petComposite.petneedmoney3, 
					petComposite.petid)) {
				uih.close();
			}
			break;
		default:
			doMenuButton(uih, eventType);
			break;
		}
	}

	public static PetComposite getPetCompositeDataUIWindow(UIHandler uih) {
		GWindow window = uih.getGWindowByEventType(12101);
		if (window != null && window.focusWidget != null) {
			return (PetComposite) window.focusWidget.getObj();
		}
		return null;
	}

	public static void processAdvertisement(UIHandler uih, int eventType) {
		if (uih == null || eventType != 0) {
			return;
		}
		GWidget component = uih.getActionGWidget();
		if (component != null) {
			processAdvertisementLayer(uih, component.getEventType());
		}
	}

	public static void processAdvertisementLayer(UIHandler uih, int eventType) {
		if (uih == null) {
			return;
		}

		switch (eventType) {
		case 12203:
			/* 打开当前广告链接 */
			if (GameCanvas.advertisement != null
					&& GameCanvas.advertisement.adcurrentad != null) {
				Tool.platformRequest(GameCanvas.advertisement.adcurrentad.adUrl);
			}
			break;
		case 998:
			GameWorld.doQuitGame();
			break;
		case 5:
			// Event 5 logs in with mode 2 and 12206 with mode 0.
			GameWorld.doLoginServer((byte) 2);
			break;
		case 12206:
			GameWorld.doLoginServer((byte) 0);
			break;
		case 12207:
			GameWorld.changeStage(5);
			break;
		default:
			// Any other event goes to the menu handler that takes no UIHandler.
			doMenuButton(eventType);
			break;
		}
	}

	public static void processPetRaiders(UIHandler uih, int eventType) {
		if (uih == null) {
			return;
		}

		GWindow gwindow = uih.getGWindowByEventType(12301);
		if (gwindow == null) {
			return;
		}
		UIObject uiObject = (UIObject) uih.getObj();
		if (uiObject == null) {
			return;
		}

		// getRaiders() is called here but its result isn't used.
		uiObject.getRaiders();

		// Unlike the other entry methods, the window and UI object checks run before the event
		// type test, so non-zero events still pass through them.
		if (eventType == 0) {
			GWidget component = uih.getActionGWidget();
			if (component != null) {
				processPetRaidersLayer(uih, component.getEventType());
			}
		}

	}



	/**
	 * Static dispatchers for several list windows. Each processX method takes a raw UI event; on event
	 * type 0 (a click) it forwards the event type of the widget that was acted on to the matching
	 * processXLayer method. Any event type a layer method does not handle falls through to
	 * doMenuButton.
	 */
	/**
	 * Handles events from the pet raiders window. A null handler or a null UIObject makes every
	 * event a no-op, including the doMenuButton fallback.
	 */
	public static void processPetRaidersLayer(UIHandler handler, int eventType) {
		if (handler == null) {
			return;
		}

		UIObject obj = handler.getUIObject();
		if (obj == null) {
			return;
		}

		Raiders raiders = obj.getRaiders();

		switch (eventType) {
		// Refreshes the window's data before reading the focused entry, so the message shows the
		// entry that is selected after the refresh.
		case 12302: { // 查看宠物信息
			UIHandler.updateDataToPetRaidersUI(handler);
			Raiders raidersobj1 = getRaidersByWindow(handler);
			if (raidersobj1 != null && raidersobj1.pet != null) {
				UIHandler.alertMessage(raidersobj1.pet.petraidersinfo);
			}
		}
			break;
		case 12306: {
			Raiders raidersobj2 = getRaidersByWindow(handler);
			if (raidersobj2 != null && raidersobj2.pet != null) {
				// Copies the raiders info text onto the fetched pet before refreshing its sprite
				// and opening the info UI, so the info UI has that text. Nothing opens if the
				// lookup returns null.
				MyPet pet = MyPet.doSeeRaidersPet(raidersobj2.pet.getId());
				if (pet != null) {
					pet.petraidersinfo = raidersobj2.pet.petraidersinfo;
					pet.refreshWorldSprite();
					UIHandler.createPetInfoUI(pet, handler, (byte) 5);
				}
			}
		}
			break;
		case 12307: {
			GWidget focusgwidget = handler.getGWidgetByEventType(12307);
			Raiders.doPetRaidersSelectJob(handler, raiders, focusgwidget);
		}
			break;
		default:
			doMenuButton(handler, eventType);
			break;
		}
	}

	/**
	 * Returns the object bound to the focused widget of window 12301, or null if there is no
	 * handler, no window or no focus. The bound object must be a Raiders, otherwise the cast
	 * throws ClassCastException.
	 */
	public static Raiders getRaidersByWindow(UIHandler handler) {
		if (handler != null) {
			GWindow gwindow = handler.getGWindowByEventType(12301);
			if (gwindow != null && gwindow.focusWidget != null) {
				return (Raiders) gwindow.focusWidget.getObj();
			}
		}
		return null;
	}

	/*************************************************************************************/
	public static void processMountRaiders(UIHandler handler, int eventType) {
		if (handler == null) {
			return;
		}

		GWindow gwindow = handler.getGWindowByEventType(12401);
		if (gwindow == null) {
			return;
		}

		UIObject uiobject = (UIObject) handler.getObj();
		if (uiobject == null) {
			return;
		}

		uiobject.getMountraiders();

		switch (eventType) {
		case 0:
			GWidget action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processMountRaidersLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Handles events from the mount raiders window. It reads the selection from window 12401
	 * through getMountRaidersByWindow.
	 */
	public static void processMountRaidersLayer(UIHandler handler, int eventType) {
		if (handler == null) {
			return;
		}

		UIObject obj = handler.getUIObject();
		if (obj == null) {
			return;
		}

		MountRaiders mountraiders = obj.getMountraiders();

		switch (eventType) {
			case 12402: /* 查看坐骑信息*/ {
			UIHandler.updateDataToMountRaidersUI(handler);
			MountRaiders mountrobj = getMountRaidersByWindow(handler);
			if (mountrobj != null) {
				UIHandler.alertMessage(mountrobj.strInfo);
			}
		}
			break;

			case 12406: /* 查看坐骑物品信息*/ {
			MountRaiders mountrobj = getMountRaidersByWindow(handler);
			// Both the focused entry and its item are checked, because an entry may have no item.
			if (mountrobj != null && mountrobj.item != null) {
				UIHandler.alertMessage(mountrobj.item.getDesc(null));
			}
		}
			break;

			case 12407/* 选择坐骑等级*/: {
			GWidget focusgwidget = handler.getGWidgetByEventType(12407);
			MountRaiders.doMountRaidersSelectLevel(handler, mountraiders, focusgwidget);
		}
			break;

		default:
			doMenuButton(handler, eventType);
			break;
		}
	}

	/**
	 * Same lookup rule as getRaidersByWindow, on window 12401. The focused object must be a
	 * MountRaiders.
	 */
	public static MountRaiders getMountRaidersByWindow(UIHandler handler) {
		if (handler != null) {
			GWindow gwindow = handler.getGWindowByEventType(12401);
			if (gwindow != null && gwindow.focusWidget != null) {
				return (MountRaiders) gwindow.focusWidget.getObj();
			}
		}
		return null;
	}

	/*************************************************************************************/
	public static void processPlayerRaiders(UIHandler handler, int eventType/*事件类型  0: 点击事件*/) {
		if (handler == null) {
			return;
		}
		
		UIObject obj = (UIObject) handler.getObj();
		if (obj == null) {
			return;
		}
		GWidget action_gwidget = null;
		switch (eventType) {
		case 0:
			action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processPlayerRaidersLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}

	public static void processPlayerRaidersLayer(UIHandler handler, int eventType) {
		if (handler == null) {
			return;
		}

		UIObject obj = handler.getUIObject();
		if (obj == null) {
			return;
		}

		PlayerRaiders playerraiders = obj.getPlayerraiders();
		switch (eventType) {
			case 12402/* 查看坐骑信息*/: {
			UIHandler.updateDataToMountRaidersUI(handler);
			MountRaiders mountrobj = getMountRaidersByWindow(handler);
			if (mountrobj != null) {
				UIHandler.alertMessage(mountrobj.strInfo);
			}
		}
			break;

			case 12509/* 查看评论*/: {
			PlayerRaiders playerraidersobj = getPlayerRaidersByWindow(handler);
			if (playerraidersobj != null) {

				UIHandler.createPlayerRaidersCommentUI(playerraidersobj, handler);
			}
		}
			break;

			case 12510/* 查看他人信息*/: {
			PlayerRaiders playerraidersobj = getPlayerRaidersByWindow(handler);
			if (playerraidersobj != null) {
				PlayerRaiders.doSeePlayerInfo(playerraidersobj.pjob, playerraidersobj.pid);
			}
		}
			break;

			// Uses the nested playerraiders of the current UIObject rather than the focused list
			// entry. Both levels must be non-null.
			case 12523/* 查看英雄评论*/: {
			if (playerraiders != null && playerraiders.playerraiders != null) {
				UIHandler.createPlayerRaidersCommentUI(playerraiders.playerraiders, handler);
			}
		}
			break;

			case 12524/* 查看英雄他人主人信息*/: {
			if (playerraiders != null && playerraiders.playerraiders != null)
				PlayerRaiders.doSeePlayerInfo(playerraiders.playerraiders.pjob,
					playerraiders.playerraiders.pid);
		}
			break;

			case 12525/* 选择英雄职业*/: {
			GWidget focusgwidget = handler.getGWidgetByEventType(12525);
			PlayerRaiders.doPlayerraidersSelectJob(handler, playerraiders, focusgwidget);
		}
			break;

		default:
			doMenuButton(handler, eventType);
			break;
		}
	}

	/**
	 * Same lookup rule on window 12501. The focused object must be a PlayerRaiders.
	 */
	public static PlayerRaiders getPlayerRaidersByWindow(UIHandler handler) {
		if (handler != null) {
			GWindow gwindow = handler.getGWindowByEventType(12501);
			if (gwindow != null && gwindow.focusWidget != null) {
				return (PlayerRaiders) gwindow.focusWidget.getObj();
			}
		}
		return null;
	}

	/*************************************************************************************/
	public static void processPlayerRaidersComment(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null) {
			return;
		}

		switch (eventType) {
		case 0:
			GWidget action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processPlayerRaidersCommentLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}

	public static void processPlayerRaidersCommentLayer(UIHandler handler, int eventType) {
		if (handler == null) {
			return;
		}

		UIObject obj = handler.getUIObject();
		if (obj == null) {
			return;
		}
		PlayerRaidersComment playerraidersComment = obj.getPlayerraidersComment();

		switch (eventType) {
		case 12602:/* 点击评论，查看*/
			PlayerRaidersComment playerraidersCommentobj = getPlayerRaidersCommentByWindow(handler);
			// String.valueOf turns a null publishname into the text "null" instead of throwing.
			// Output looks like "name : text".
			if (playerraidersCommentobj != null) {
				UIHandler.alertMessage(new StringBuffer().append(String.valueOf(playerraidersCommentobj.publishname)).append(" : ")
						.append(playerraidersCommentobj.conent).toString());
			}

			break;

		case 12604:/* GM 评论*/
			if (playerraidersComment != null) {
				UIHandler.alertMessage(playerraidersComment.gmcomment);
			}
			break;

		case 12605:/* 点击提交评论*/
			if (playerraidersComment != null) {
				playerraidersComment.doCommentPlayer(handler);
			}
			break;

		default:
			doMenuButton(handler, eventType);
			break;
		}
	}

	/**
	 * Same lookup rule on window 12601. The focused object must be a PlayerRaidersComment.
	 */
	public static PlayerRaidersComment getPlayerRaidersCommentByWindow(UIHandler handler) {
		if (handler != null) {
			GWindow gwindow = handler.getGWindowByEventType(12601);
			if (gwindow != null && gwindow.focusWidget != null) {
				return (PlayerRaidersComment) gwindow.focusWidget.getObj();
			}
		}
		return null;
	}

	/*************************************************************************************/
	public static void processFurnace(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null || handler.getGWindowByEventType(12812) == null) {
			return;
		}

		GWidget action_gwidget;
		switch (eventType) {
		case 0:
			action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processFurnaceLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}

	public static void processFurnaceLayer(UIHandler handler, int eventType) {
		if (handler == null) {
			return;
		}

		UIObject uiobject = handler.getUIObject();
		if (uiobject == null) {
			return;
		}

		Furnace furnace = uiobject.getFurnace();
		if (furnace == null) {
			return;
		}
		// The forge action reads its target from window 12811, not from the UIObject's own
		// furnace. A null furnace on the UIObject blocks every event, including the menu fallback.
		switch (eventType) {
		case 12807/*锻造*/: {

			GWindow focusGWindow = handler.getGWindowByEventType(12811);
			if (focusGWindow != null && focusGWindow.focusWidget != null) {
				Furnace.doOperateFurnace(handler, (Furnace) focusGWindow.focusWidget.getObj());
			}
		}
			break;

		case 12808/*查看可锻造物品列表*/:
			Furnace.doSeeFurnaceItemLists();
			break;

		case 12809/*查看锻造物品信息             */: {
			if (furnace.item != null)
				UIHandler.alertMessage(
					new StringBuffer().append(String.valueOf(furnace.item.getRewardDesc())).append("\n").append(furnace.item.getDesc(null)).toString());
		}
			break;

		case 12814/*打开工匠菜单*/: {
			Craftsman craftsmanobj = getCraftsmanByWindow(handler);
			if (craftsmanobj != null) {
				Furnace.doOpenCraftsmanMenu(handler, craftsmanobj);
			}
		}
			break;

		default:
			doMenuButton(handler, eventType);
			break;
		}

	}

	/**
	 * Same lookup rule on window 12812. The focused object must be a Craftsman.
	 */
	public static Craftsman getCraftsmanByWindow(UIHandler handler) {
		if (handler != null) {
			GWindow gwindow = handler.getGWindowByEventType(12812);
			if (gwindow != null && gwindow.focusWidget != null) {
				return (Craftsman) gwindow.focusWidget.getObj();
			}
		}
		return null;
	}

	/*************************************************************************************/
	public static void processFurnaceItemList(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null) {
			return;
		}

		GWidget action_gwidget;
		switch (eventType) {
		case 0:
			action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processFurnaceItemListLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}

	public static void processFurnaceItemListLayer(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null) {
			return;
		}

		GWindow gwindow = handler.getGWindowByEventType(12901);
		if (gwindow == null) {
			return;
		}

		// The four item slots share one handler. The event type picks which child of the focused
		// line panel is shown, and the focused widget must be a GLinePanel for the cast to
		// succeed.
		switch (eventType) {
		case 12904:
		case 12905:
		case 12906:
		case 12907:
//			查看物品
			{
				GLinePanel panel = (GLinePanel) gwindow.focusWidget;
				if (panel != null) {
					GWidget gwidget = panel.getJavaChildByEvent(eventType);
					if (gwidget != null) {
						Item item = (Item) gwidget.getObj();
						if (item != null) {
							UIHandler.alertMessage(new StringBuffer().append(String.valueOf(item.getRewardDesc())).append("\n")
									.append(item.getDesc(null)).toString());
						}
					}
				}
			}
			break;

		default:
			doMenuButton(handler, eventType);
			break;
		}
	}

	/*************************************************************************************/
	public static void processLoginLotteryDraw(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null
				|| handler.getGWindowByEventType(16001) == null) {
			return;
		}

		GWidget action_gwidget;
		switch (eventType) {
		case 0:
			action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processLoginLotteryDrawLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Every event needs a non-null lottery object and window 16001.
	 */
	public static void processLoginLotteryDrawLayer(UIHandler handler, int eventType) {
		if (handler == null) {
			return;
		}
		UIObject uiobject = handler.getUIObject();
		if (uiobject == null || uiobject.getLoginLotterDraw() == null) {
			return;
		}

		GWindow gwindow = handler.getGWindowByEventType(16001);
		if (gwindow == null) {
			return;
		}
//	  登陆抽奖
		switch (eventType) {
		// Event types 16002 through 16017 are the icon slots of the draw grid; all of them show
		// their content the same way.
		case 16002:
		case 16003:
		case 16004:
		case 16005:
		case 16006:
		case 16007:
		case 16008:
		case 16009:
		case 16010:
		case 16011:
		case 16012:
		case 16013:
		case 16014:
		case 16015:
		case 16016:
		case 16017:
//			查看内容
		{
			// The widget found for this event type must be a GIcon, otherwise the cast throws.
			GIcon icon = (GIcon) handler.getGWidgetByEventType(eventType);
			if (icon != null) {
				Object obj = icon.getObj();
				// Objects that are not LoginLotteryDraw are ignored. For an item entry with a null
				// item, the message text is an empty string.
				if (obj != null && obj instanceof LoginLotteryDraw) {
					LoginLotteryDraw lotterdraw = (LoginLotteryDraw) icon.getObj();
					if (lotterdraw.isItem) {
						String buff = "";
						if (lotterdraw.item != null) {
							buff = new StringBuffer().append(String.valueOf(
									PowerString.makeColorString(lotterdraw.item.name, Define.getGradeColor(lotterdraw.item.grade))))
									.append("\n").append(lotterdraw.item.getDesc(null)).toString();
						}
						UIHandler.alertMessage(buff);
					} else {
						UIHandler.alertMessage(lotterdraw.desc2);
					}
				}
			}
//			当前操作框架
			if (gwindow.focusWidget != null) {
				// Remembers the focused grid slot in the shared static index after the detail is
				// shown. It is left unchanged when nothing is focused.
				LoginLotteryDraw.index = gwindow.focusIndex;
			}
		}
			break;

		case 11345/*开始抽奖*/:
			LoginLotteryDraw.doPlay((byte) 0);
			break;

		case 998/*关闭*/:
			// Clears the canvas's lottery reference before switching to stage 20, so the new stage
			// does not see the closed draw.
			GameCanvas.loginLotteryDraw = null;
			GameWorld.changeStage(20);
			break;

		default:
			doMenuButton(handler, eventType);
			break;
		}
	}

	/*************************************************************************/
	public static void processChatUp(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null) {
			return;
		}

		GWidget action_gwidget;
		switch (eventType) {
		case 0:
			action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processChatUpLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}

	public static void processChatUpLayer(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null) {
			return;
		}
		GWindow gwindow = handler.getGWindowByEventType(16101);
		if (gwindow == null) {
			return;
		}

//		chatup
		switch (eventType) {
		case 16105/*私聊*/: {
			if (gwindow.focusWidget != null) {
				// The focused widget must hold a ChatUp. A null player opens no chat form.
				ChatUp chatupobj = (ChatUp) gwindow.focusWidget.getObj();
				if (chatupobj != null && chatupobj.player != null) {
					GameForm.createPrivateChatForm(chatupobj.player, false);
				}
			}
		}
			break;

		default:
			doMenuButton(handler, eventType);
			break;
		}
	}

	/*************************************************************************/
//	在线送
	public static void processOnLineReWard(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null) {
			return;
		}

		GWidget action_gwidget;
		switch (eventType) {
		case 0:
			action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processOnLineReWardLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}

	public static void processOnLineReWardLayer(UIHandler handler, int eventType) {
		if (handler == null) {
			return;
		}
		UIObject uiobject = handler.getUIObject();
		if (uiobject == null) {
			return;
		}
		// The UIObject's generic object field must hold an OnLineReWard here, or the cast throws.
		// It may be null, which each case checks.
		OnLineReWard onlinereward = (OnLineReWard) uiobject.object;

		switch (eventType) {
		case 16201/*查看奖励物品*/:
			if (onlinereward != null && onlinereward.item != null) {
				UIHandler.alertMessage(new StringBuffer()
						.append(String.valueOf(PowerString.makeColorString(onlinereward.item.name, Define.getGradeColor(onlinereward.item.grade))))
						.append("\n").append(onlinereward.item.getDesc(null)).toString());
			}
			break;

		case 16205/*领取奖励*/:
			if (onlinereward != null) {
				onlinereward.doGetReward();
			}
			break;

		default:
			doMenuButton(handler, eventType);
			break;
		}
	}

	/*************************************************************************************/
//	宠物  搬运 引导
	public static void processPetGuide(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null || handler.getGWindowByEventType(16301) == null) {
			return;
		}
		GWidget action_gwidget;
		switch (eventType) {
		case 0:
			action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processPetGuideLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}

	public static void processPetGuideLayer(UIHandler handler, int eventType) {
		if (handler == null) {
			return;
		}
		UIObject uiobject = handler.getUIObject();
		if (uiobject == null) {
			return;
		}
		// The generic object must be a PetGuide. A null PetGuide blocks every event, including the
		// menu fallback.
		PetGuide petguide = (PetGuide) uiobject.object;
		if (petguide == null) {
			return;
		}

		GWindow focuswindow = handler.getGWindowByEventType(16301);
		if (focuswindow == null) {
			return;
		}

//		petguide
		switch (eventType) {
		case 16302/*宠物搬运*/: {
			if (focuswindow.focusWidget != null) {
				MyPet pet = (MyPet) focuswindow.focusWidget.getObj();
				if (pet != null) {
					PetGuide.doPetGuideSelect(petguide.itemslotPos, petguide.itemid, pet.getId());
				}
			}
			// The window closes after the move button even when nothing was focused and no move
			// was sent.
			handler.close();
		}
			break;

		default:
			doMenuButton(handler, eventType);
			// After any other button, the pet guide UI is rebuilt from current data.
			UIHandler.updateDatatoPetGuideUI(handler);
			break;
		}
	}

	/*************************************************************************************/
	public static void processMountGuide(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null) {
			return;
		}
		GWidget action_gwidget;
		switch (eventType) {
		case 0:
			action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processMountGuideLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}

	public static void processMountGuideLayer(UIHandler handler, int eventType) {
		if (handler == null) {
			return;
		}
		UIObject uiobject = handler.getUIObject();
		if (uiobject == null) {
			return;
		}
		// The generic object must be a MountGuide. Like the pet guide, it sends the chosen item's
		// id and closes the window either way.
		MountGuide mountguide = (MountGuide) uiobject.object;
		if (mountguide == null) {
			return;
		}
		GWindow focuswindow = handler.getGWindowByEventType(16401);
		if (focuswindow == null) {
			return;
		}

//		mount
		switch (eventType) {
		case 16402/*坐骑搬运*/: {
			if (focuswindow.focusWidget != null) {
				Item item = (Item) focuswindow.focusWidget.getObj();
				if (item != null) {
					MountGuide.doMountGuideSelect(mountguide.itemslotPos, mountguide.itemid, item.id);
				}
			}
			handler.close();
		}
			break;

		default:
			doMenuButton(handler, eventType);
			// After any other button, the mount guide UI is rebuilt.
			UIHandler.updateDatatoMountGuideUI(handler);
			break;
		}
	}

	/*************************************************************************/
	public static void processPetEvolve(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null) {
			return;
		}

		GWidget action_gwidget;
		switch (eventType) {
		case 0:
			action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processPetEvolveLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}

	public static void processPetEvolveLayer(UIHandler handler, int eventType) {
		if (handler == null) {
			return;
		}
		UIObject uiobject = handler.getUIObject();
		if (uiobject == null) {
			return;
		}
		// The generic object must be a PetEvolve, and window 16501 must exist, before any event is
		// handled.
		PetEvolve petevolve = (PetEvolve) uiobject.object;
		if (petevolve == null) {
			return;
		}

		if (handler.getGWindowByEventType(16501) == null) {
			return;
		}

//		petevolve
		switch (eventType) {
		case 16502/*进化确定*/:
			PetEvolve.doGetPetEvolveSure(handler, petevolve.petsoltpos, petevolve.costmoney);
			break;

		default:
			doMenuButton(handler, eventType);
			break;
		}
	}

	/*************************************************************************************/
//	自动卖货
	public static void processAutoSell(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null || handler.getGWindowByEventType(16601) == null) {
			return;
		}

		GWidget action_gwidget;
		switch (eventType) {
		case 0:
			action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processAutoSellLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}

	public static void processAutoSellLayer(UIHandler handler, int eventType) {
		if (handler == null) {
			return;
		}
		UIObject uiobject = handler.getUIObject();
		if (uiobject == null) {
			return;
		}
		// Every auto-sell event needs the local player; item descriptions are built against that
		// player.
		Player myplayer = GameWorld.myPlayer;
		if (myplayer == null) {
			return;
		}
		AutoSellItem autosellitem = (AutoSellItem) uiobject.object;
		if (autosellitem == null) {
			return;
		}
		GWindow gwindow = handler.getGWindowByEventType(16601);
		if (gwindow == null) {
			return;
		}

//		autoseell
		switch (eventType) {
		case 16603/*查看出售物品*/: {
			if (gwindow.focusWidget != null) {
				Item item = (Item) gwindow.focusWidget.getObj();
				if (item != null) {
					UIHandler.alertMessage(item.getDesc(myplayer));
				}
			}
		}
			break;

		// Deletes the focused entry. The price is subtracted from the running total before the
		// entry is removed, while the index still points at that entry. An out-of-range index
		// changes nothing but still refreshes the UI.
		case 16604/*删除出售物品*/: {
			if (autosellitem.vItemLists != null && gwindow.focusWidget != null) {
				if (!Tool.isArrayIndexOutOfBounds(gwindow.focusIndex, autosellitem.vItemLists)) {
					Item item = (Item) autosellitem.vItemLists.elementAt(gwindow.focusIndex);
					if (item != null) {
						// A null entry is removed without changing the total.
						autosellitem.allpices -= item.price;
					}
					autosellitem.vItemLists.removeElementAt(gwindow.focusIndex);
					// Once the last entry is removed, the window closes and the method returns, so
					// the UI refresh below is skipped.
					if (autosellitem.vItemLists.size() < 1) {
						handler.close();
						return;
					}
				}
			}
			UIHandler.updateDatatoAutoSellUI(handler);
		}
			break;

		case 16606/*出售*/:
			// The window is closed right after the sell request in every case.
			autosellitem.doSellItem();
			handler.close();
			break;

		default:
			doMenuButton(handler, eventType);
			break;
		}
	}

	/*************************************************************************************/
	public static void processChangeActivity(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null || handler.getGWindowByEventType(16701) == null) {
			return;
		}

		GWidget action_gwidget;
		switch (eventType) {
		case 0:
			action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processChangeActivityLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}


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
        return (NewArena) obj;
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
        return (NewArenaReward) obj;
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
          GuessGame guessGameValue2 = guessGameindex.getGuessFromVByIndex(i);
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
        return (GuessGame) obj;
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
