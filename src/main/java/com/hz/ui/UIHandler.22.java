package com.hz.ui;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.AutoSellItem;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GPixelLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIHandler {
		private GWidget actionGWidget;
		short subType =-1;

	/**
	 * Fills the shop list rows from items. Item i goes to row i. Rows past the end of items, and
	 * items with status bit 512, get a null item, so the row is blanked instead of keeping its old
	 * content.
	 */
	private static void updateDataToShopItemUI(UIHandler ui,Vector items,boolean isBackTrack){
		// Any exception ends the whole update silently. Rows not yet reached keep their previous
		// content, and the info panel and money display are not refreshed.
		if(ui==null) return ;try{
			boolean isVipWebShopType=ui.isStatusFlag(1024);
			UIObject uiObj=ui.getUIObject();
			if(uiObj==null) return ;
			GWindow titleW=(GWindow)ui.getGWindowByEventType(240);
			if(null ==titleW) return ;
			if(titleW.focusWidget ==null) titleW.setFirstFocus();
			String currentTitle=((GLabel)titleW.focusWidget).getText();
			// When returning to a type 42 page, only the page list is reloaded and the rows are
			// not redrawn here. On the tab titled by text 101 nothing happens at all.
			if(isBackTrack&&ui.getType()==42 ){
				if(currentTitle.equals(GameText.getText(101))){
				return;
				}else {
				// the current tab title selects the data source of the page list
				Vector tempListVector=null;
				if(currentTitle.equals(GameText.getText(62))||currentTitle.equals(GameText.getText(100))){
							tempListVector=uiObj.tempObjList;
					}else if(currentTitle.equals(GameText.getText(99))){
							tempListVector=PlayerBag.getPagItemVector(GameWorld.myPlayer);
							// The auto-sell list is fetched once per entry into auto-sell. The
							// flag is then cleared so later back-tracks skip the fetch.
							if(ShopItem.isEnterAutoSell){
							AutoSellItem.doGetItemLists();
							ShopItem.isEnterAutoSell=false;
						}
					}
					// If the title matches none of the tabs, tempListVector stays null and is
					// passed as is.
					uiObj.setPageObjList(tempListVector);
					uiObj.getPageData();
					return;
				}
			}

			String shopItemUIValue=currentTitle;
			
			int dataEventType=4212;
			// VIP shop tab uses its own item list
			if(isVipWebShopType&&shopItemUIValue.equals(GameText.getText(62))){
				dataEventType=20704;
			}
			GWindow windowInfo=(GWindow)ui.getGWidgetByEventType(dataEventType);
			if(null ==windowInfo) return ;

	 	// Gives the window a focused row, because focusWidget is read after the loop to fill the
	 	// info panel.
	 	if(windowInfo.focusWidget ==null) windowInfo.setFirstFocus();
		
			// The number of rows comes from the window's children, not from items, so a longer
			// items vector is cut to the visible rows.
			for(int i=0;i<windowInfo.getChildNum();i++){
				Item item=null;
				if(!Tool.isArrayIndexOutOfBounds(i,items)){
					item =(Item)items.elementAt(i);
					if(item.isStatusBit(512))
					item =null;
				}

				GLinePanel shopItemLineParent=(GLinePanel)windowInfo.getJavaChild(i);
				shopItemLineParent.setObj(item);
				
				GLabel labelNameItem=(GLabel)shopItemLineParent.getJavaChildByEvent(4218);
				if(null !=labelNameItem) labelNameItem.setPowerText(item==null?"":item.name+(item.isUpgradeItem?PowerString.makeColorString("(Tiến bậc)",0xffff00):""));
				
				GIcon iconItem=(GIcon)shopItemLineParent.getJavaChildByEvent(4219);
				if(null !=iconItem) {
					iconItem.setIconIndex(item==null?-1:item.bagIcon,item==null?-1:item.grade);
					iconItem.setNumber((item !=null&&item.quantity>1)?item.quantity:0);
					
					// sold-out shop items are greyed out
					boolean isMaskItemLabel=false;
					// Only ShopItem entries can be greyed. A plain Item is never masked.
					if(item instanceof ShopItem&&((ShopItem)item).allCount ==0)
					isMaskItemLabel=true;
					iconItem.setMask(isMaskItemLabel);
				}
				GIcon leftHotLabel=(GIcon)shopItemLineParent.getJavaChildByEvent( 4230 );
				GIcon leftNewLabel=(GIcon)shopItemLineParent.getJavaChildByEvent( 4231 );
				// Both badges are hidden first so a reused row never keeps a badge from its
				// previous item. A hotTypeOrNewItem of 1 shows hot, 2 shows new, and any other
				// value shows neither.
				if(leftHotLabel !=null&&leftNewLabel !=null){
					leftHotLabel.setShow(false);
					leftNewLabel.setShow(false);
					if(item instanceof ShopItem){
						if(( ( ShopItem )item).hotTypeOrNewItem ==1){
							leftHotLabel.setShow(true);
						}else if(( ( ShopItem )item).hotTypeOrNewItem ==2){
							leftNewLabel.setShow(true);
						}
					}
				
					}
				
				GIcon iconMoneyItem=(GIcon)shopItemLineParent.getJavaChildByEvent(4224);
				if(null !=iconMoneyItem){
				// Types 68 and 207 show money1 with icon 0 here and money3 with icon 2 below.
				// Other types show getPrice with the item's own money icon. A price of 0 or less
				// shows no icon and no text in either case.
				if(ui.getType() !=68 &&ui.getType() !=207 )
					iconMoneyItem.setIconIndex(item==null?-1:(item.getPrice()>0?item.getMoneyIconIndex():-1));
				else
					iconMoneyItem.setIconIndex((item !=null &&((ShopItem)item).money1>0)?0:-1);
				}
				GLabel labelValueItem=(GPixelLabel)shopItemLineParent.getJavaChildByEvent(4217);
				if(null !=labelValueItem)
					if(ui.getType() !=68 &&ui.getType() !=207 )
						labelValueItem.setText(item==null?"":((item.getPrice()>0)?(new StringBuffer(String.valueOf(item.getPrice())).toString()):""));
					else
						labelValueItem.setText( ( item !=null &&(( ShopItem )item).money1>0)?(new StringBuffer(String.valueOf( ( ( ShopItem )item).money1 )).toString()):"");
				// shop types show a second currency
				if(ui.getType() ==68 ||ui.getType() ==207){
					iconMoneyItem=(GIcon)shopItemLineParent.getJavaChildByEvent(4227);
					if(null !=iconMoneyItem) iconMoneyItem.setIconIndex(item !=null &&(( ShopItem )item).money3>0?2:-1);
					labelValueItem=(GPixelLabel)shopItemLineParent.getJavaChildByEvent(4226);
					if(null !=labelValueItem)
						labelValueItem.setText( ( item !=null &&(( ShopItem )item).money3>0)?(new StringBuffer(String.valueOf( ( ( ShopItem )item).money3 )).toString()):"");
				}

				if(ui.getType()==68||ui.getType() ==207){
					GLabel labelTuijian=(GLabel)shopItemLineParent.getJavaChildByEvent(4210);
					if(null !=labelTuijian){
					// Label 4210 is shown only on rows that hold an item.
					if(item==null) labelTuijian.setShow(false);				
					else labelTuijian.setShow(true);
					}
				}
			}
			// refresh the right-hand info panel
				updateDataToShopItemInfo( ui,shopItemUIValue,(Item )windowInfo.focusWidget.getObj() );
				updateDataToPlayerMoney( ui,GameWorld.myPlayer );

				}catch(Exception e){}
		return;
}
	/**
	 * getType is called on ui before the null check further down, so a null ui fails here.
	 */
	public static void updateDataToShopItemInfo(UIHandler ui,String shopItemUIValue,Item shopItem) {if(ui.getType() == 68 ||ui.getType() ==207)
	      {GLabel labelTitle =( GLabel )ui.getGWidgetByEventType( 6816 ); if(labelTitle !=null)
	           labelTitle.setText( shopItemUIValue );
	            GLabel petCount=( GLabel )ui.getGWidgetByEventType( 6828 );
	            if(petCount !=null) petCount.setShow( shopItem==null?false:( shopItem.isPetType()?true:false ) );
                  petCount=( GLabel )ui.getGWidgetByEventType( 20707 );
	             if(petCount !=null) petCount.setShow( shopItem==null?false:( shopItem.isPetType()?true:false ) );
	             GLinePanel panelShopCollect=( GLinePanel )ui.getGWidgetByEventType( 11121 );
	             // The collect panels 11121 and 11090 are shown only for type 207. The reset
	             // labels 6813 and 6814 are always hidden in these shop types.
	             if(panelShopCollect !=null) panelShopCollect.setShow(ui.getType() == 207 ?true :false );
	             panelShopCollect=( GLinePanel )ui.getGWidgetByEventType( 11090 );
	             if(panelShopCollect !=null) panelShopCollect.setShow(ui.getType() == 207 ?true :false );
	             GLabel petReset=( GLabel )ui.getGWidgetByEventType( 6813 );
	             if(petReset !=null) petReset.setShow(false );
	             petReset=( GLabel )ui.getGWidgetByEventType( 6814 );
	             if(petReset !=null) petReset.setShow(false );
	    }
	   if(ui !=null){
		boolean canCompare=ui.isStatusFlag( 1024 );

		if(shopItem !=null &&shopItem instanceof ShopItem)
			shopItem =( ShopItem )shopItem;
		
		// The compare sprite appears only for equippable items. Without it, panel 4229 moves to x
		// = 3.
		boolean isShowCompareSprite=(  ( shopItem !=null &&shopItem.isCanEquip())?true:false );

		GGameIcon iconSpriteItem=( GGameIcon )ui.getGWidgetByEventType( 4228 );
		if( canCompare &&shopItemUIValue.equals( GameText.getText( 62 ) ))
			iconSpriteItem=( GGameIcon )ui.getGWidgetByEventType( 20705 );
		if(null !=iconSpriteItem){
				iconSpriteItem.setShow(	isShowCompareSprite );			
				iconSpriteItem.setSprite( isShowCompareSprite ==true ?Player.getCompareSprite( GameWorld.myPlayer, shopItem ):null );
			}
			
			GLinePanel panelShubiao=( GLinePanel )ui.getGWidgetByEventType( 4229 );
			if(null !=panelShubiao)
				panelShubiao.setPos(( iconSpriteItem !=null && isShowCompareSprite )?( iconSpriteItem.getX() +iconSpriteItem.getW() ):3,  panelShubiao.getY() );
			GPixelLabel priceLabel =( GPixelLabel )ui.getGWidgetByEventType( 4206 );
			if(priceLabel !=null){
				// total price of the whole stack
				String priceText;
				if(shopItem !=null){
					priceText=new StringBuffer(String.valueOf(shopItem.getPrice())).toString();
					// The price label shows the total for the stack. For example, a price of 50
					// and a quantity of 3 shows 150. A quantity of 0 or less shows the unit price.
					if(shopItem.quantity>0)
						priceText=new StringBuffer(String.valueOf(shopItem.getPrice()*shopItem.quantity)).toString();
				}else
					priceText="";
				priceLabel.setText( priceText );
			}

		GIcon bagIcon =( GIcon )ui.getGWidgetByEventType( 4207 );
		if(null !=bagIcon)
			bagIcon.setIconIndex( shopItem==null?-1:shopItem.bagIcon,shopItem==null?-1:shopItem.grade );

		GLabel shopItemLabel =( GLabel )ui.getGWidgetByEventType( 4209 );
		if(null !=shopItemLabel)
			shopItemLabel.setText( shopItem==null?"":shopItem.name );
		
		GIcon moneyIcon =( GIcon )ui.getGWidgetByEventType( 4223 );
		if(null !=moneyIcon)
			moneyIcon.setIconIndex( shopItem==null?-1:shopItem.getMoneyIconIndex() );
		
		// action buttons of the right-hand panel
		GWindow  funBtnW=( GWindow )ui.getGWindowByEventType( 4225 );
		GLabel touYj  =( GLabel )ui.getGWidgetByEventType( 4208 );
		GLabel coffinBtn  =( GLabel )ui.getGWidgetByEventType( 4210 );
		GLabel resetBtn  =( GLabel )ui.getGWidgetByEventType( 4211 );
		if(funBtnW !=null){
			// The button window is emptied and rebuilt each time, so the set of buttons always
			// matches the current item and tab. With no item, it stays empty.
			funBtnW.clear();
			if(shopItem !=null){
			if(shopItemUIValue.equals( GameText.getText( 62 ) ))
				{	
					// On the tab titled by text 62, stackable items get three buttons and single
					// items get one. The same three label widgets are reused with different texts
					// on every tab.
					if(shopItem.stackNum>1){
					funBtnW.add( touYj );
					touYj.setText( GameText.getText( 59 ));
					funBtnW.add( coffinBtn);
					coffinBtn.setText( GameText.getText( 60 ));
					funBtnW.add( resetBtn );
					resetBtn.setText( GameText.getText( 61 ));
				}else {
					funBtnW.add( resetBtn);
					resetBtn.setText( GameText.getText( 62 ) );
				}
				
				}else if(shopItemUIValue.equals( GameText.getText( 99 ) )){
				if(shopItem.stackNum>1){
					funBtnW.add( coffinBtn);
					coffinBtn.setText( GameText.getText( 38 ));
					funBtnW.add( resetBtn);
					resetBtn.setText( GameText.getText( 36 ));

				}else {
					funBtnW.add( resetBtn);
					resetBtn.setText( GameText.getText( 63 ));
				}
				}else if(shopItemUIValue.equals( GameText.getText( 100 ) ))
				{
					// The extra button on the tab titled by text 100 is added only for pet items.
					// Its main button text depends on sub type 3.
					if(shopItem.isPetType()){
					funBtnW.add( coffinBtn);
					coffinBtn.setText( GameText.getText( 79 ));
					}
					funBtnW.add( resetBtn);
					if(3 ==ui.getSubType())
						resetBtn.setText( "Chọn trang bị" );
					else
						resetBtn.setText( GameText.getText( 62 ));
				}

			}
		}

		// The description is built only when draw slot 0 of the frame container holds a
		// MessageFrame. Its attribute 8 is passed to getDesc.
		MessageFrame bltFrame =(	MessageFrame )ui.getFrameContainer().getJavaTopDraw( 0 );
		if(bltFrame ==null) return ;
		GWindow lineWindow =(	GWindow )ui.getGWindowByEventType( 4212 );
		// Picks the same row window that updateDataToShopItemUI filled, so focusIndex refers to
		// the right row.
		if(canCompare&&shopItemUIValue.equals(GameText.getText(62))) lineWindow=( GWindow )ui.getGWindowByEventType( 20704 );
		if(null == lineWindow) return ;

			GLinePanel shubiao =	(      GLinePanel )lineWindow.getJavaChild(lineWindow.focusIndex );
		if(shubiao==null || ( GIcon )shubiao.getJavaChildByEvent( 4219 )==null ) return ;

		String vipFullDesc="";
		// The VIP notice and the discount notice both apply only to the tab titled by text 62.
		// When both flags are set, the discount text from flag 32768 wins.
		if(ui.isStatusFlag( 4096 ) &&shopItemUIValue.equals( GameText.getText( 62 ) ))
			  vipFullDesc =PowerString.makeColorString(Utilities.manageString("%U mới có thể mua \n","VIP"),0xff0000);
		if(ui.isStatusFlag( 32768)&&shopItemUIValue.equals( GameText.getText( 62 ) ))
			  {
			  	Player self=GameWorld.myPlayer;
			  	if(self!=null)
			  	{
			  	if(self.getSuperQqLevel()>0)
			  		vipFullDesc ="/cFF0000Hội viên Siêu ! được giảm giá 10%./p\n";
			  	else
			  		vipFullDesc ="/cFF0000Hội viên siêu Q được giảm giá 10%./p\n";
			  }
			}
		// With no item, desc is null and the notice is not used.
		String desc =(	shopItem ==null?null:vipFullDesc +shopItem.getDesc( GameWorld.myPlayer,bltFrame.getAttribute( 8 ) ) );

		GWidget evtWidget=ui.getActionGWidget();
		if(evtWidget !=null){
			// The description is shown as an alert only when the triggering widget has event type
			// 4222. Any other event just refreshes the panel.
			switch(evtWidget.getEventType()){
			case 4222:{
				UIHandler.alertMessage( desc );
				break;
			}
			}
		}
	}
	}
	public static void createWorldItemListUI( Player player,byte resetSubType,Item item, MyPet pet, UIHandler CurrentUI) {
				try{
					PlayerBag bag=player.bag;
					if(bag==null) return ;
					Vector vWorldItemList =null;
					
					// Sub types 0 to 5 choose the bag list. This mapping must match
					// updateDataToWorldItemListUI, which rebuilds the list from the sub type
					// stored on the window.
					if( resetSubType == 0 ){
						vWorldItemList =bag.getCanUseItemList( 1 );
					}else if( resetSubType == 1 ){
						vWorldItemList =bag.getCanUsePetItemList2( );
					}else if( resetSubType == 3){
						vWorldItemList =bag.getPetItemReset1( );
					}else if( resetSubType == 2 ){
						vWorldItemList =bag.getPetItemReset2( );
					}else if( resetSubType == 4 ){
						vWorldItemList =bag.getPetItemAddSkillList( );
						}else if( resetSubType == 5 ){
						vWorldItemList =bag.getPetAgeItem( );
						}
					if(vWorldItemList==null ||vWorldItemList.size() <=0){
						// pet items can be bought in the shop; offer to go there
						if(resetSubType==3 || resetSubType== 2 || resetSubType==4 || resetSubType==5){
							int select=UIHandler.waitForTwiceSureUI(GameText.getText( 15 ),"Mi không đó đạo cụ này, có thể vào shop mua, vào không?",3);
							// Only the result 10 opens the shop. Any other answer simply returns.
							if(select ==10) {
								GameWorld.doBrowseShop((short)3,null);
								}
							return ;
						}
						UIHandler.alertMessage("Túi không có đạo cụ có thể dùng!");
						return ;
					}
					UIHandler newUI=UIHandler.createUIFromXML( 35);
					UIObject uiObj=UIObject.getUIObj( newUI );
					uiObj.setItem( item );
					uiObj.setMyPet( pet );
				
					// The sub type is set before the update call because
					// updateDataToWorldItemListUI reads it back to choose the list.
					newUI.setSubType( ( short )resetSubType );
					newUI.setDefaultListener();
						newUI.show();
						newUI.setParent( CurrentUI );
						addUI(newUI);
						updateDataToWorldItemListUI(newUI,player);
				}catch(Exception e){}
	}
	 public static void updateDataToWorldItemListUI(	UIHandler newUI,Player self){
		if(newUI !=null){
				try{
					short resetSubType=newUI.getSubType();

					PlayerBag bag=null;
					if(self==null||(bag=self.bag)==null)
						return ;
					Vector propList=null;
					if( resetSubType ==0){
						propList=bag.getCanUseItemList( 1 );
						// The quick HP entry is put at the top only when sub type 0 has usable
						// items, so an empty bag still shows an empty list.
						if(propList!=null&&propList.size()>0)
							propList.insertElementAt(Item.getOneKeyQuickHP(), 0);
					}else if( resetSubType == 1 ){
						propList=bag.getCanUsePetItemList2( );
					}
					else if( resetSubType == 2 ){
						propList=bag.getPetItemReset2();
					}
					else if( resetSubType == 3){
						propList=bag.getPetItemReset1( );
					}
					else if( resetSubType == 4){
						propList=bag.getPetItemAddSkillList( );
					}
					else if( resetSubType == 5){
						propList=bag.getPetAgeItem( );
					}
							if(propList==null||propList.size()<=0){
								propList=new Vector( );
							}
							GWindow w=(GWindow)newUI.getGWindowByEventType(5);
							if(null !=w){
								if(w.focusWidget==null) w.setFirstFocus( );
								// Focus and scroll position are saved before clear so the player
								// stays on the same spot after a refresh.
								int lastFocusIndex=w.focusIndex;
								int windowScrollPos=0;
								if(w.getScrollBar()!=null) windowScrollPos=w.getScrollBar().getScrollPos( );
								
								w.clear( );
								GLinePanel shubiaoLine=(GLinePanel)newUI.getGWidgetByEventType( 4 );
								if(shubiaoLine !=null){byte val=GameWorld.myPlayer.getVipLevel2( );
									// batch-usable pet exp books for active high VIP levels are listed first
									for(int i=0;i<propList.size( );i++){
										Item bagItem=(Item)propList.elementAt( i );
										if(bagItem!=null&&val>7&&!GameWorld.isVipOverDue(GameWorld.myPlayer)&&bagItem.isPetExpBook( )&&bagItem.quantity>1){
											GLinePanel bagItemLine=(GLinePanel)shubiaoLine.getClone(  );

											bagItemLine.setIsCanBatchUse(1);
											bagItemLine.setObj( bagItem );
											
											GLabel nameLabel=(GLabel)bagItemLine.getJavaChildByEvent( 6 );
											if(nameLabel !=null){
												String expValue=bagItem.name;
												if(bagItem.quantity>0)
													expValue+="(Nhanh)"+GameText.getText( 64 )+bagItem.quantity;
												nameLabel.setText( expValue );
											}
											w.add( bagItemLine );
										}									
									}
									for(int i=0;i<propList.size( );i++){
										Item bagItem=(Item)propList.elementAt( i );
										if(bagItem!=null&&(val <=7||GameWorld.isVipOverDue(GameWorld.myPlayer)||!bagItem.isPetExpBook( )||bagItem.quantity<=1)){
											GLinePanel bagItemLine=(GLinePanel)shubiaoLine.getClone(  );
											bagItemLine.setObj( bagItem );
											
											GLabel nameLabel=(GLabel)bagItemLine.getJavaChildByEvent( 6 );
											if(nameLabel !=null){
												String expValue=bagItem.name;
												if(bagItem.quantity>0)
													expValue+=GameText.getText( 64 )+bagItem.quantity;
												nameLabel.setText( expValue );
											}

											w.add( bagItemLine );
										}
									
									}
									newUI.show();
									
									// If the old focus index is now past the end, for example
									// after the last item was used up, focus moves back to a valid
									// row. Otherwise the same index is kept.
									if(lastFocusIndex>=w.getChildNum( )){
										w.setPrevFocus( lastFocusIndex );
										w.setChildrenOffset(0,-windowScrollPos);	
									}else {
										w.setFocus( lastFocusIndex );
										w.setChildrenOffset(0,-windowScrollPos);
									}
									GLinePanel tempWidget=(GLinePanel)w.focusWidget;
									Item item=null;
									if(tempWidget!=null) item=(Item)tempWidget.getObj();
									updateDataToWorldItemInfo(newUI ,item,null );
								}
							}

				}catch(Exception e){}
		}
	}
	public static void updateDataToWorldItemInfo(UIHandler newUI, Item curItem,String operationMsg) {
		if(newUI !=null){
			GTextArea itemInfo=(GTextArea)newUI.getGWidgetByEventType( 2 );
			if(itemInfo !=null){
				if(curItem!=null){
					String use=	curItem.getPowerDesc();
					if(	Tool.isNullText( use )	)
					use=	curItem.getInfo();
					// When an operation message is given, it is shown as an alert above the text.
					// The method then returns without updating the icon.
					if( operationMsg!=null ){
					itemInfo.setAlertText( operationMsg+"\n"+use );
					return ;
					}
					itemInfo.setText( use );
				}else
					itemInfo.setText( "" );
			}
			GIcon itemIcon=(GIcon)newUI.getGWidgetByEventType( 1 );
			if(itemIcon !=null){
				if(curItem!=null)
					itemIcon.setIconIndex( curItem.bagIcon,curItem.grade );
				else
					itemIcon.setIconIndex( -1 );
			}

		}
	}
		
	} //UIHandler
