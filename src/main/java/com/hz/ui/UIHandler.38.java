package com.hz.ui;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.AutoSellItem;
import com.hz.core.ChargeActivity;
import com.hz.core.ColorBox;
import com.hz.core.Define;
import com.hz.core.Enchant;
import com.hz.core.GameUpGrade;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.MountGuide;
import com.hz.core.PetEvolve;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIHandler
{
    private Object              obj;	

	public static void updateDatatoMountGuideUI(UIHandler uiHandler )
	{
		if( uiHandler == null )
			return;
		try{
			Player player = GameWorld.myPlayer;
			if( player == null)
				return;
			UIObject uiObj = uiHandler.getUIObject();
			if( uiObj == null )
				return;
			MountGuide mg = (MountGuide)uiObj.object;
			if( mg == null)
				return;
			GWindow win = uiHandler.getGWindowByEventType(16401);
			if( win == null)
				return;
			// Icon slot i shows pet i from the guide; every slot is emptied first so a slot past
			// the last pet stays blank.
			for( int i =0; i < win.getChildNum(); i++ )
			{
				GGameIcon icon = (GGameIcon)win.getJavaChild(i);
				if( icon == null)
					continue;
				icon.setSprite(null);
				Item item = mg.getPetByIndex(i);
				if( item != null){
					icon.setSprite(Player.getCompareSprite(player, item ));
				}
				icon.setObj(item);
			}
			if( win.focusWidget == null )
			{
				win.setFirstFocus();
			}
			// The focused icon's item drives the name and description labels, so these run after
			// focus is ensured.
			Item item = null;
			if( win.focusWidget != null )
			{
				item = (Item)win.focusWidget.getObj();
			}
			GLabel label = (GLabel)uiHandler.getGWidgetByEventType(16404);
			if( label != null && item != null )
			{
				label.setPowerText(PowerString.makeColorString(item.name,Define.getGradeColor(item.grade)));
			}
			GTextArea textArea = (GTextArea)uiHandler.getGWidgetByEventType(16405);
			if( textArea != null )
			{
				String desc = "";
				if( item != null )
				{
					desc = item.getDesc(null);
				}
				// With no focused item the description is set to an empty string, which clears any
				// earlier text.
				textArea.setText(desc);
			}
		}catch( Exception e ){}
	}
	

/**
 * The UI is shown before its data is filled; a null argument opens nothing.
 */
public static void createPetEvolveUI(PetEvolve petevolve)
{
	if( petevolve != null )
	{
		UIHandler uiHandler  = createUIFromXML(165);
		UIObject uiObj       = UIObject.getUIObj(uiHandler);
		uiObj.object         = petevolve;
		uiHandler.setDefaultListener();
		uiHandler.show();
		updateDatatoPetEvolveUI(uiHandler);
	    UIHandler.addUI(uiHandler);
	}
	
}

public static void updateDatatoPetEvolveUI(UIHandler uiHandler)
{
	try{
		if( uiHandler ==null)
			return;
		Player player = GameWorld.myPlayer;
		if( player == null)
			return;
		UIObject uiObj = uiHandler.getUIObject();
		if( uiObj == null )
			return;
		PetEvolve petevolve = (PetEvolve)uiObj.object;
		if( petevolve == null)
			return;
		GWindow win = uiHandler.getGWindowByEventType(16501);
		if( win == null)
			return;
		for( int i = 0; i < win.getChildNum(); i++ )
		{
			GGameIcon icon = (GGameIcon)win.getJavaChild(i);
			if( icon == null)
				continue;
			icon.setSprite(null);
			// Slot 0 shows the current pet and slot 1 the evolved pet; any further slots stay
			// empty.
			if( i == 0 )
			{
				GameSprite sprite = GameSprite.createPetSpriteByIcon(petevolve.nowPeticon1,false);
				if( sprite != null )
				{
					icon.setSprite(sprite);
				}
			}else if( 1 == i )
			{
				GameSprite sprite = GameSprite.createPetSpriteByIcon(petevolve.peticon1,false);
				if( sprite != null )
				{
					icon.setSprite(sprite);
				}
			}
		}
		GLabel costlabel = (GLabel)uiHandler.getGWidgetByEventType(16504);
		if( costlabel != null )
		{
			costlabel.setText(String.valueOf(""+petevolve.costmoney)+"Bạc");
		}
		GLabel nowlabel = (GLabel)uiHandler.getGWidgetByEventType(16505);
		if( nowlabel != null )
		{
			nowlabel.setPowerText(PowerString.makeColorString(petevolve.nowName,Define.getGradeColor(petevolve.nowGrade)));
		}
		GLabel label = (GLabel)uiHandler.getGWidgetByEventType(16506);
		if( label != null )
		{
			label.setPowerText(PowerString.makeColorString(petevolve.petname,Define.getGradeColor(petevolve.grade)));
		}
		}catch( Exception e ){}
	
}

/**
 * 全自动出售界面
 */
public static void createAutoSellUI(AutoSellItem autoselle)
{
	if( autoselle !=null )
	{
		UIHandler uiHandler = createUIFromXML(166);
		UIObject uiObj      = UIObject.getUIObj(uiHandler);
		uiObj.object        = autoselle;
		uiHandler.setDefaultListener();
		// Unlike the other builders, data is filled before show, so the window's own show inside
		// the update runs first.
		updateDatatoAutoSellUI(uiHandler);
		uiHandler.show();
	    UIHandler.addUI(uiHandler);
	}
}
public static void updateDatatoAutoSellUI( UIHandler uiHandler )
{
	try{
		if( uiHandler ==null)
		return;
		Player player = GameWorld.myPlayer;
		if( player == null)
		return;
		UIObject uiObj = uiHandler.getUIObject();
		if( uiObj == null )
		return;
		AutoSellItem autoselle = (AutoSellItem)uiObj.object;
		if( autoselle == null)
		return;
		GWindow win = uiHandler.getGWindowByEventType(16601);
		if( win == null )
		return;
		// Detaching and clearing the window first means a repeat refresh rebuilds the rows from
		// the current list instead of appending to old ones.
		win.takeAway();
		win.clear();
		
		GLabel alllabel = (GLabel)uiHandler.getGWidgetByEventType(16605);
		if( alllabel != null )
		{
			String str = "Tổng: %U Đồng";
			alllabel.setText(Utilities.manageString(str,""+autoselle.allpices));
		}

		// The total label is already set above, so an empty or null list still shows the total
		// before returning with an empty window.
		if( autoselle.vItemLists == null || autoselle.vItemLists.size() < 1 )
			return;
		GLinePanel temppanel = (GLinePanel)uiHandler.getGWidgetByEventType(16602);
		if( temppanel == null )
		return;
		for( int i = 0; i < autoselle.vItemLists.size(); i++ )
		{
			// Each row is a clone of the template panel; a null clone ends the loop, so later
			// items get no row at all.
			GLinePanel gpanel = (GLinePanel)temppanel.getClone();
			if( gpanel == null )
				break;
			Item item = (Item)autoselle.vItemLists.elementAt(i);
			// A null entry is skipped after its clone was made, so that clone is dropped and never
			// added.
			if( item == null)
				continue;

			GLabel nameLabel = (GLabel)gpanel.getJavaChildByEvent(16603);
			if( nameLabel != null )
			{
				nameLabel.setPowerText(String.valueOf(item.getNameInfo())+"X"+item.quantity);
			}
			GIcon icon = (GIcon)gpanel.getJavaChildByEvent(16604);
			if( icon != null )
			{
				icon.isClear = true;
			}
			gpanel.setObj(item);
			win.add(gpanel);
		}
		win.show();
		if( win.focusWidget == null )
			win.setFirstFocus();
		}catch( Exception e ){}
	
}

/**
 * 充值活动界面
 * @param chargeActivity 我的充值活动数据
 */
public static void createChargeActivityUI(ChargeActivity chargeActivity)
{
	if( chargeActivity != null )
	{
		UIHandler uiHandler = createUIFromXML(167);
		UIObject uiObj      = UIObject.getUIObj(uiHandler);
		uiObj.object        = chargeActivity;
		uiHandler.setDefaultListener();
		uiHandler.show();
	    UIHandler.addUI(uiHandler);
	    // The UI is registered before its data is filled, so the handler is already tracked when
	    // the update runs.
	    updateDatatoChargeActivityUI(uiHandler);
	}
}
public static void updateDatatoChargeActivityUI(UIHandler uiHandler )
{
	try{
		if( uiHandler ==null)
			return;
		Player player = GameWorld.myPlayer;
		if( player == null)
			return;
		UIObject uiObj = uiHandler.getUIObject();
		if( uiObj == null )
			return;
		ChargeActivity chargeActivity = (ChargeActivity)uiObj.object;
		if( chargeActivity == null)
			return;
		GWindow win = uiHandler.getGWindowByEventType( 16701 );
		if( win == null )
			return;
		// Row i shows entry i of the activity; a missing entry gets an empty, masked icon and
		// blank labels.
		for( int i =0; i < win.getChildNum(); i++ )
		{
			GLinePanel linepanel = (GLinePanel)win.getJavaChild(i);
			if( linepanel == null )
				continue;
			ChargeActivity tempcharge = chargeActivity.getChargeActivity(i);
			GIcon icon = (GIcon)linepanel.getJavaChildByEvent(16703);
			if( icon != null )
			{
				if( tempcharge != null && tempcharge.item != null )
				{
					icon.setIconIndex(tempcharge.item.bagIcon,tempcharge.item.grade);
					icon.setNumber(tempcharge.item.quantity);
					// The reward icon is unmasked only when status equals 1.
					icon.setMask( tempcharge.status !=  1 );
				}else
				{
					icon.setIconIndex(-1,-1);
					icon.setNumber(0);
					icon.setMask(true);
				}
			}
			GLabel statuslabel = (GLabel)linepanel.getJavaChildByEvent(16704);
			if( statuslabel != null )
			{
				if( tempcharge != null )
				{
					statuslabel.setText(tempcharge.getStatusText());
				}else
				{
					statuslabel.setText("");
				}
				
			}
			GLabel costlabel = (GLabel)linepanel.getJavaChildByEvent(16705);
			if( costlabel != null )
			{
				if( tempcharge != null )
				{
					costlabel.setText(String.valueOf(tempcharge.demand)+"Đ");
				}else
				{
					costlabel.setText("");
				}			
			}
			linepanel.setObj(tempcharge);
		}
		if( win.focusWidget == null )
			win.setFirstFocus();
		GGameBar gamebar = (GGameBar)uiHandler.getGWidgetByEventType( 16709 );
		if( gamebar != null )
		{
			// The bar's maximum comes first, then the current total.
			gamebar.setValue(chargeActivity.maxChargeTotal,chargeActivity.chargeTotal);
		}
		GTextArea chargenum = (GTextArea)uiHandler.getGWidgetByEventType(16707);
		if( chargenum != null )
		{
			chargenum.setText(Utilities.manageString("Tích nạp %U",""+chargeActivity.chargeTotal));
		}
		GTextArea descTextarea = (GTextArea)uiHandler.getGWidgetByEventType(16710);
		if( descTextarea != null )
		{
			descTextarea.setText(chargeActivity.desc);
		}
		}catch( Exception e ){}
	
}


/**
 * 精血神铸界面
 * @param enchant 精血神铸内存数据
 */
public static void createEnchantUI(Enchant enchant)
{
	// Nothing is built unless the enchant data, its item list and its item are all present.
	if( enchant == null || enchant.vItemList == null || enchant.item == null   )
	return;
	UIHandler uiHandler = UIHandler.createUIFromXML(168);
	UIObject uiObj = UIObject.getUIObj(uiHandler);
	uiObj.object = new Vector();
	uiObj.setEnchant(enchant);
	GWindow wp_item_window = uiHandler.getGWindowByEventType(20102);
	if( wp_item_window == null )
		return;
	// The page size equals the slot count in the item window, so one page fills every slot exactly
	// once.
	uiObj.setPageDisplayNum( wp_item_window.getChildNum() );
	uiObj.setPageObjList(enchant.vItemList);
	uiObj.setPageClientData(true);
	uiHandler.getFrameContainer().addTopDraw( new MessageFrame(GameCanvas.SCREEN_WIDTH/3*2,2,true));
	
	// The first refresh runs before the page data is loaded, so slots first show whatever the new
	// empty vector holds.
	UIHandler.updateDatatoEnchantUI(uiHandler);
	uiObj.getPageData();
	uiHandler.setDefaultListener();
	uiHandler.show();
    UIHandler.addUI(uiHandler);
	
}
public static void updateDatatoEnchantUI( UIHandler uiHandler )
{
	try{
		if( uiHandler == null )
			return;
		uiHandler.getSubType();
		UIObject uiObj = uiHandler.getUIObject();
		if( uiObj != null )
		{
			Vector objlist =  (Vector)uiObj.object;
			GWindow wp_item_window = uiHandler.getGWindowByEventType(20102);
			if( wp_item_window  != null )
			{
				for( int i = 0; i < wp_item_window.getChildNum(); i++)
				{
					GContainer container = (GContainer)wp_item_window.getJavaChild(i);
					if( container == null )
						continue;
					Item item = null;
					// Slots past the end of the current page list get a null item, which clears
					// them.
					if( !Tool.isArrayIndexOutOfBounds(i,objlist) )
					{
						item = (Item)objlist.elementAt(i);
					}
					container.setObj(item);
					UIHandler.updateDataToItemInfo(container,item);
					
				}
				if( wp_item_window.focusWidget == null )
				{
					wp_item_window.setFirstFocus();
				}
				// This assumes focus is set after setFirstFocus; if none is, the exception ends
				// the refresh silently here.
				Item item = (Item)wp_item_window.focusWidget.getObj();
				GContainer inlay_container = (GContainer)uiHandler.getGWidgetByEventType(20107);
				UIHandler.updateDataToItemInfo(inlay_container,item);
				updateDataToMsgFrame(uiHandler,wp_item_window);
				
				// The sprite preview is shown only for equippable items and hidden otherwise,
				// including for no item.
				boolean isequip = false;
				if( item != null )
				{
					if( item.isCanEquip())
					{
						isequip = true;
					}
					
				}
				
				GGameIcon gameicon = (GGameIcon)uiHandler.getGWidgetByEventType(20111);
				if( gameicon != null )
				{
					if( isequip )
					{
						GameSprite gameSprite = Player.getCompareSprite(GameWorld.myPlayer,item);
						gameicon.setSprite(gameSprite);
					}
					gameicon.setShow(isequip);
				}
				updateDataToPlayerMoney(uiHandler,GameWorld.myPlayer);
			}
			
		}
    }catch(Exception e){}
}

/**
 * 副本开启界面
 */
public static void createCopyUI()
{
	GameUpGrade upgrade = GameUpGrade.doGameUpgradeGetData((byte)1);
	if( upgrade !=null )
	{
		UIHandler uiHandler = UIHandler.createUIFromXML(119);
		UIObject.getUIObj(uiHandler).setGameupgrade(upgrade);
		UIHandler.updateDataToGameUpGradeUI(uiHandler);
		uiHandler.setDefaultListener();
		uiHandler.show();
	    UIHandler.addUI(uiHandler);
	}
}

public static void createColorBox(ColorBox colorbox)
{
	if( colorbox !=  null )
	{
		UIHandler uiHandler = createUIFromXML(171);
		UIObject  uiObj     = UIObject.getUIObj(uiHandler);
		uiObj.object        = colorbox;
		uiHandler.setDefaultListener();
		uiHandler.show();
		updateDatatoColorBox(uiHandler);
	    UIHandler.addUI(uiHandler);
	}
}
public static void updateDatatoColorBox( UIHandler uiHandler )
{
	try{
		if( uiHandler == null )
		{
			return;
		}
		Player player = GameWorld.myPlayer;
		if( player == null )
		{
			return;
		}
		UIObject uiobj = uiHandler.getUIObject();
		if( uiobj == null )
		{
			return;
		}
		ColorBox colorBox = (ColorBox)uiobj.object;
		if( colorBox == null )
		{
			return;
		}
		GWindow boxwindow     = uiHandler.getGWindowByEventType( 17103);
		GLinePanel line_panel = (GLinePanel)uiHandler.getGWidgetByEventType(17104);
		GTextArea description = (GTextArea)uiHandler.getGWidgetByEventType(17102);
		if( description != null )
		{
			String nameinfo = "";
			if( colorBox.vColorBox != null )
			{
				// The hint names the first item of the last day's reward, shown as the goal
				// reward.
				ColorBox temp = (ColorBox)colorBox.vColorBox.lastElement();
				if( temp != null && temp.vItemsData != null )
				{
					Item item = (Item)temp.vItemsData.elementAt(0);
					if( item != null )
					{
						nameinfo =  PowerString.makeColorString( item.name ,Define.getGradeColor(item.grade));
					}
				}
			}
			String iteminfo = null;
			if( colorBox.item != null )
			{
				iteminfo = colorBox.item.getNameInfo();
				// Price and quantity are left out of the text for items with slotPos 17.
				if( colorBox.item.slotPos != 17 )
				{
					iteminfo += GameText.getText(64)+colorBox.item.quantity+"  "+PowerString.makeIconString(2,2)+colorBox.item.price;
				}
				iteminfo += "\n"+colorBox.item.getDesc( colorBox.player,(description.getW() - 14));
			}
			String [] param = new String[4];
			param[0] = iteminfo+"";
			// The day count is green once thatDay reaches maxDay, red before that.
			param[1] = PowerString.makeColorString(colorBox.thatDay +"/"+colorBox.maxDay,colorBox.thatDay >= colorBox.maxDay ? 65280 : 16711680);
			param[2] = colorBox.maxDay+"";
			param[3] = nameinfo;
		    String info = "%U\nNgày đăng nhập %U\nNhận thưởng theo ngày đăng nhập, tích lũy /cFFFF00%U ngày/p nhận được %U!";
			description.setText(Utilities.manageString(info,param));
		}
		if( boxwindow != null )
		{
			boxwindow.takeAway();
			if( colorBox != null )
			{
				if( colorBox.vColorBox != null )
				{
					for( int i = 0; i < colorBox.vColorBox.size(); i++ )
					{
						// Rows come from cloning the template panel; detaching the window first
						// stops rows from piling up on each refresh.
						GLinePanel temppanel = (GLinePanel)line_panel.getClone();
						if( temppanel == null )
						{
							break;
						}
						ColorBox temp = (ColorBox)colorBox.vColorBox.elementAt(i);
						if( temp != null )
						{
							Item item = null;
							if( temp.vItemsData != null )
							{
								item = (Item)temp.vItemsData.elementAt(0);
							}
							GIcon icon = (GIcon)temppanel.getJavaChildByEvent(17105);
							if( icon != null )
							{
								icon.isClear = true;
								if( item != null )
								{
									icon.setIconIndex(item.bagIcon,item.grade);
								}else
								{
									icon.setIconIndex(-1,-1);
								}
								if( temp.isCanGet == false )
								{
									icon.setMask(true);
								}else
								{
									icon.setMask(false);
								}
							}
							GLabel label = (GLabel)temppanel.getJavaChildByEvent(17106);
							if( label != null )
							{
								// Day label colours: claimable days are green, past unclaimable
								// days use the muted colour, and the rest stay yellow.
								int  color = 16776960;
								if( temp.isCanGet == true )
								{
									color = 65280;
								}else
								{
									if( temp.days < colorBox.thatDay )
									{
										color = 11576954;
									}
								}
								label.setPowerText(PowerString.makeColorString(Utilities.manageString("Ngày %U",temp.days+""),color));
							}
							temppanel.setObj(temp);
							boxwindow.add(temppanel);
						}
					}
				}
			}
			boxwindow.show();
		}
		
		GWindow window = uiHandler.getGWindowByEventType(17107);
		GLabel temp    = (GLabel)uiHandler.getGWidgetByEventType(17108);
		if( temp != null && window != null )
		{
			window.takeAway();
			// At most one button is added: the close-style button when the box belongs to another
			// player or none, otherwise the open button in the first pass only.
			for( int i = 0; i < 2; i++ )
			{
				GLabel button = (GLabel)temp.getClone();
				if( button == null )
				{
					break;
				}
				if( colorBox.player == null || player != colorBox.player)
				{
					button.setText(GameText.getText(4));
					button.setEventType(998);
					window.add(button);
					break;
				}else if( i == 0)
				{
					button.setText("Mở rương");
					button.setEventType(17109);
					window.add(button);
				}
			}
			window.show();
			
		}
	}catch(Exception e ){}
}

}
