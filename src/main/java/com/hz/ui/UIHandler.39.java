package com.hz.ui;
import com.hz.common.Tool;
import com.hz.core.Authentication;
import com.hz.core.Define;
import com.hz.core.GuessGame;
import com.hz.core.Item;
import com.hz.core.NewArena;
import com.hz.core.NewArenaRank;
import com.hz.core.NewArenaReward;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GImageNumer;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import java.util.Vector;

public class UIHandler
{

    

    /**
     * Fills the arena screen with the player's own values and one page of opponents. It returns
     * early when there is no player, UI object, arena or list window.
     */
    public static void updateDatatoNewArena(UIHandler ui, Vector  vPageData)
    {
    	try{
			if(ui == null || GameWorld.myPlayer == null)
	    		return ;
			UIObject uiObj = ui.getUIObject();
			if(uiObj == null)
				return ;	
			NewArena newArena = uiObj.getNewArena();
			if(newArena == null){
				return ;
			}

			GLabel infolb = (GLabel)ui.getGWidgetByEventType(17302);
			if(infolb != null)	{
				// Screen positions are stored in drawXY rather than drawn here. Row 0 holds the
				// info label and row 1 holds the fought label.
				newArena.drawXY[0][0] = infolb.getAbsX();
				newArena.drawXY[0][1] = infolb.getAbsY();		
			}

			/**显示战力*/
			GLabel myValuelb =  (GLabel)ui.getGWidgetByEventType(17303);
			if(myValuelb != null){		
				myValuelb.setText("Lực Chiến: " + newArena.fightValue);
			}
			/**显示名次*/
			GLabel myindexlb =  (GLabel)ui.getGWidgetByEventType(17304);	
			if(myindexlb != null){	
				myindexlb.setText("Hạng: " + newArena.rank);
			}
			/**显示得分*/
			GLabel myscorelb =  (GLabel)ui.getGWidgetByEventType(17321);	
			if(myscorelb != null){	
				myscorelb.setText("Điểm:" + newArena.score);
			}
			GLabel fightedlb =  (GLabel)ui.getGWidgetByEventType(17317);	
			if(fightedlb != null){	
				newArena.drawXY[1][0] = fightedlb.getAbsX();
				newArena.drawXY[1][1] = fightedlb.getAbsY();	
			}
			
			GWindow winObj = ui.getGWindowByEventType(17307);
			if (winObj == null)
					return;
			// There is one container per visible slot. Slots past the end of vPageData get a null
			// object, which hides their content and their challenge label.
			for (int m = 0; m < winObj.getChildNum(); m++) {
				GContainer GContObj = (GContainer) winObj.getJavaChild(m);
				if (GContObj == null)
					continue;

				NewArena naObj =null;
				if(Tool.isArrayIndexOutOfBounds(m, vPageData)==false)
					 naObj = ((NewArena) vPageData.elementAt(m));
				GContObj.setObj(naObj);
				GContainer conListObj = (GContainer) GContObj	.getJavaChildByEvent(17308);
				GLabel fightlb = (GLabel) GContObj.getJavaChildByEvent(17314);
				if (fightlb != null) {
					String fightStr = "";
					if (naObj != null) {
						// The text "Khiêu chiến-Cao" is shown for entries with isLead set.
						if (naObj.isLead == true)
							fightStr = "Khiêu chiến-Cao";
						else
							fightStr = "Khiêu chiến";
					}
					fightlb.setText(fightStr);
					fightlb.setShow(naObj != null);
				}

				if (conListObj != null) {

					if (naObj == null)
						conListObj.setShow(false);
					else {
						conListObj.setShow(true);	
						GGameIcon roleIcon = (GGameIcon)conListObj.getJavaChildByEvent(17309);					
						if(roleIcon != null)		
						{
							GameSprite sp = GameSprite.createOtherHeadSpriteByIcon(naObj.icon1);
							sp.setRotate(true);
							roleIcon.setSprite(sp);							
						}								
						GImageNumer imgindexlb = (GImageNumer)conListObj.getJavaChildByEvent(17310);
						if(imgindexlb != null)					
							imgindexlb.setNumerString(String.valueOf(naObj.level));
						
						GImageNumer imgscorelb = (GImageNumer)conListObj.getJavaChildByEvent(17311);
						if(imgscorelb != null)					
							imgscorelb.setNumerString(String.valueOf(naObj.leve2));
						GLabel valuelb = (GLabel)conListObj.getJavaChildByEvent(17312);
						if(valuelb != null)
							valuelb.setText("Hạng: "+naObj.rank + " " + "Lực Chiến: " + naObj.fightValue);
						GLabel namelb = (GLabel)conListObj.getJavaChildByEvent(17313);
						if(namelb != null)
							namelb.setText(String.valueOf(Define.getJobString((byte)naObj.job)) +"  " +naObj.name);				
					}
				}

			}
    	}
    	catch(Exception err){}
		return ;

    }

    /**
     * Opens the identity UI only for a non-null Authentication. The object must be attached before
     * updateDataToIdentifyUI runs, because that method reads it back from uiObj.object.
     */
    public static void createIdentifyUI(Authentication identify)
    {
    	if(identify != null)
    	{
			UIHandler ui = UIHandler.createUIFromXML(174);
			UIObject.getUIObj(ui).object = identify;
			ui.setDefaultListener();
			ui.show();
			updateDataToIdentifyUI(ui);
			UIHandler.addUI(ui);
    	}
    }

    public static void updateDataToIdentifyUI(UIHandler ui)
    {
		if(ui == null)
			return ;
		try
		{
			UIObject uiObj = ui.getUIObject();		
			if(uiObj == null){
				return ;
			}
			Authentication identify = (Authentication)uiObj.object;
			if(identify == null){
				return ;
			}
			
			GLabel nameTitle = (GLabel)ui.getGWidgetByEventType(17402);
			if(nameTitle != null)
			{
				String str = "Kiểm tra thông tin";
				// The title has three states: plain check when isUpdate is false, and a modify or
				// reload wording when it is true, chosen by isModify.
				if(identify.isUpdate)
				{
					if(identify.isModify)
						str = "Tải thông tin mới";
					else
						str="Sửa thông tin";
				}
				nameTitle.setText(str);
			}
			
			GLabel selectlb = (GLabel)ui.getGWidgetByEventType(17406);	
			if(selectlb != null)
			{
				// A Byte 0 is stored once, as a default, and an existing value is never
				// overwritten here.
				if(selectlb.getObj() == null)
				{
					selectlb.setObj(new Byte((byte)0x00));
				}
				selectlb.setLabelColor(0xE5E5E5);
				selectlb.setText(Authentication.getIdentifyTypeByIndex((short)identify.selectindex, true));
				
			}

			GLabel numberlb = (GLabel)ui.getGWidgetByEventType(17403);
			if(numberlb != null)
			{
				numberlb.setLabelColor(0xE5E5E5);
				numberlb.setText(identify.cardNum);				
			}

			GLabel valuelb = (GLabel)ui.getGWidgetByEventType(17404);
			if(valuelb != null)
			{
				valuelb.setLabelColor(0xE5E5E5);
				valuelb.setText(identify.cardDate);				
			}
			
			GTextArea idalb = (GTextArea)ui.getGWidgetByEventType(17405);
			if(idalb != null)
			{
				String text = Authentication.getIdentifyTypeByIndex((short)identify.selectindex,false);
				// The extra note about the modify procedure is added only in update mode.
				if(identify.isUpdate)
					text = text + "\nChú ý: Quy trình sửa là điền thông tin đã duyệt và tải ảnh, thành công sẽ tiến hành sửa.";
				idalb.setText(text);				
			}
		}
		catch(Exception err)
		{}
    }
    
    
    /**
     * The rank type is taken from the first search entry and defaults to 0 when there is none.
     */
    public static void createNewArenaRankUI(NewArenaRank naobj){
    	byte indexType = 0 ;
    	if ( naobj !=null )
    	{
    		NewArenaRank nar = naobj.getNewArenaSearchByIndex(0);
    		if ( nar !=null )
    			indexType = nar.ranktype ;
    	}
    	
    	UIHandler ui = UIHandler.createUIFromXML(175);
    	UIObject uiObj = UIObject.getUIObj(ui);
        GWindow  rankLineWin = ui.getGWindowByEventType(17502);
        if (rankLineWin == null )
        	return ;        
        // The page size equals the number of row containers in the layout, so each page fills
        // exactly the rows the window has.
        uiObj.setPageDisplayNum(rankLineWin.getChildNum());
        uiObj.setNewArenaRank( naobj );
        uiObj.intValue1 = indexType ;
		ui.setDefaultListener();
		// The UI is shown and registered only when getPageData succeeds; otherwise it is created
		// but never displayed.
		if( uiObj.getPageData() )
		{
			ui.show();
			UIHandler.addUI(ui);
		}
    }
    
    /**
     * The reward object is attached before the update, which reads it from uiObj.object.
     */
    public static void createNewArenaRewardUI(NewArenaReward nr)
    {
    	if(nr != null)
    	{
			UIHandler ui = UIHandler.createUIFromXML(176);
			UIObject.getUIObj(ui).object = nr;
			ui.setDefaultListener();
			ui.show();
			updateNewArenaRewardUI(ui);
			UIHandler.addUI(ui);
    	}
    }
    
    
    public static void updateNewArenaRankUI(UIHandler ui){
    	if(ui == null)
    		return ;
    	try{
    		UIObject uiObj = ui.getUIObject();
    		if ( uiObj ==null )
    			return ;
    		
    		NewArenaRank naroot = uiObj.getNewArenaRank();
    		if ( naroot ==null )
    			return ;    
    		
    		GWindow  rankLineWin = ui.getGWindowByEventType(17502);
    		if(	rankLineWin == null )
    			return ;
    		// Focus is set only when none exists yet, so a refresh keeps the user's current row
    		// selected.
    		if( rankLineWin.focusWidget == null)
    			rankLineWin.setFirstFocus();

    		GLabel titleLb = (GLabel)ui.getGWidgetByEventType(17511);
    		if(titleLb!=null)
    			titleLb.setText("BXH Đấu Trường Tranh Bá");
    		
    		GLabel searchLb = (GLabel)ui.getGWidgetByEventType(17509);
    		if(searchLb!=null)
    		{
				String searchName = naroot.getSearchName();
				searchLb.setText(searchName);
    		}
    		GLabel nameLb = (GLabel)ui.getGWidgetByEventType(17512);
    		if(nameLb!=null)
				nameLb.setText("Tên");
    		
    		GLabel valueNameLb = (GLabel)ui.getGWidgetByEventType(17513);
    		if(valueNameLb!=null)
    			valueNameLb.setText(naroot.valueName);
    		
    		for (int m = 0; m < rankLineWin.getChildNum(); m++) 
    		{
				GContainer GContObj = (GContainer) rankLineWin.getJavaChild(m);
				if (GContObj == null) continue;
				
				NewArenaRank naChildObj = naroot.getNewArenaActorByIndex(m);
				
				GContObj.setObj(naChildObj);
						
				GLabel rankLb = (GLabel) GContObj	.getJavaChildByEvent(17504);
				if( rankLb != null )
				{
					// Rows beyond the available entries get empty text, and the VIP icon setting
					// is cleared.
					String oldText = naChildObj != null ?  ( naChildObj.rank +"  " + naChildObj.actorname ) : "";
					rankLb.setText(oldText);					
					// The icon flag is reset on every row before it is set again, so a reused row
					// does not keep the previous entry's VIP icon.
					rankLb.setSetting(16384, false);
					if(naChildObj != null)
						rankLb.setIconValue(naChildObj.vipLv, 16384);
				}
					
				GLabel valueLb = (GLabel) GContObj	.getJavaChildByEvent(17506);
				if( valueLb != null )
				{
					String containerValueStr  = naChildObj != null ? new StringBuffer( String.valueOf(naChildObj.actorValue) ).toString() : "";
					valueLb.setText(containerValueStr);
				}
    		}
    		
    		
    	}
    	catch(Exception err){}
    }


    public static void updateNewArenaRewardUI(UIHandler ui)
    {

    	try{
    		if(ui == null || GameWorld.myPlayer ==null)
    			return ;
    		
    		UIObject uiObj = ui.getUIObject();
    		if(uiObj ==null)
    			return ;
    		
    		NewArenaReward nrRoot = (NewArenaReward)uiObj.object;
    		if( nrRoot ==null)
    			return ;
    		
    		GWindow bgW = ui.getGWindowByEventType(17602);
    		if(bgW ==null)
    			return ;
    		
    		// The reward rows are rebuilt from scratch on every call, so the window's old clones
    		// are detached and cleared first; skipping this would stack a second copy of each row
    		// under the first.
    		bgW.takeAway();
    		bgW.clear();
			GLabel titleLb = (GLabel)ui.getGWidgetByEventType(17611);
			if(titleLb != null)
				titleLb.setText("Thưởng điểm");
			
    		GLinePanel rewardLine = (GLinePanel) ui.getGWidgetByEventType(17603);
    		if( rewardLine != null && nrRoot.allList != null)
    		{
    			for(int i=0;i<nrRoot.allList.size();i++)
    			{
    				// Each reward entry gets its own copy of the template line. If cloning fails,
    				// the whole method returns before bgW.show() and focus run, leaving the window
    				// emptied but not redrawn.
    				GLinePanel lineR = (GLinePanel) rewardLine.getClone();
    				if( lineR == null)
    					return;
    				NewArenaReward nrChildRead = (NewArenaReward)(nrRoot.allList.elementAt(i));
    				if( nrChildRead == null)
    					continue;
    				lineR.setObj(nrChildRead);
    				// An entry shows either its first item or the three money values, never both.
    				// A null or empty item list selects the money display.
    				boolean isItemReward = nrChildRead.rwItemList != null && nrChildRead.rwItemList.size() > 0 ;// true 给道具

        				
    				GLabel itemIcon = (GLabel)lineR.getJavaChildByEvent(17607);
    				if(itemIcon != null)
    				{
    					Item item = null;
    					if(isItemReward)
    					{
    						item = (Item)nrChildRead.rwItemList.firstElement();
    						if( item != null)
    						{    						        							
    							itemIcon.setPowerText( item != null ?  item.getRewardDesc() : "" );    						
    							itemIcon.setShow(true);
    						}  						
    					}
    					else
    						itemIcon.setShow(false);
    					// The item is attached even when it is null, so a row without an item
    					// reward carries no stale item from the template.
    					itemIcon.setObj(item);
    				}
    				GLabel silverGoldLb = (GLabel)lineR.getJavaChildByEvent(17613);
    				if(silverGoldLb != null)
    				{
    					if(isItemReward)
    						silverGoldLb.setShow(false);
    					else
    					{
    						silverGoldLb.setText(new StringBuffer(String.valueOf(nrChildRead.rwMoney1)).toString());
    						silverGoldLb.setShow(true);
    					}
    				}

    				GLabel copperLb = (GLabel)lineR.getJavaChildByEvent(17609);
    				if( copperLb != null )
    				{
    					if(isItemReward)
    						copperLb.setShow(false);
    					else
    					{
    						copperLb.setText(new StringBuffer(String.valueOf(nrChildRead.rwMoney2)).toString());
    						copperLb.setShow(true);
    					}
    				}

    				GLabel upLb = (GLabel)lineR.getJavaChildByEvent(17610);
    				if(upLb != null)
    				{
    					if(isItemReward)
    						upLb.setShow(false);
    					else
    					{
    						upLb.setText(new StringBuffer(String.valueOf(nrChildRead.rwMoney3)).toString());
    						upLb.setShow(true);
    					}
    				}



    				GLabel istake = (GLabel)lineR.getJavaChildByEvent(17605);
    				if(istake != null)
    				{
    					// rwState picks exactly one of three status labels: 1, 2 or 3. Any other
    					// value hides all three.
    					if(nrChildRead.rwState == 1)
    						istake.setShow(true);
    					else
    						istake.setShow(false);
    				}

    				GLabel hadTke = (GLabel)lineR.getJavaChildByEvent(17612);
    				if(hadTke != null)
    				{
    					if(nrChildRead.rwState == 2)
    						hadTke.setShow(true);
    					else
    						hadTke.setShow(false);
    				}
    				
    				GLabel notOk = (GLabel)lineR.getJavaChildByEvent(17606);
    				if(notOk != null)
    				{
    					if(nrChildRead.rwState == 3)
    						notOk.setShow(true);
    					else
    						notOk.setShow(false);
					}
					
					
					GLabel jifenLb = (GLabel)lineR.getJavaChildByEvent(17604);
					if( jifenLb != null)
					{
						jifenLb.setText(new StringBuffer(String.valueOf(nrChildRead.rwTotalScore)).toString());
					}
    				
    				
    				bgW.add(lineR);
    			}
    			
    			// The window is shown and focused only after all lines are added, and only when
    			// the template line and list exist.
    			bgW.show();
    			
    			
    			if(bgW.focusWidget == null)
    				bgW.setFirstFocus();
    		}
			
    	}
    	catch(Exception err){}
    		
    	
    }
    
    /**
     * Refreshes the guess game screen from the GuessGame held by the UI object. It returns
     * silently when the UI, its object or the game is null.
     */
    public static void updateDatatoGuessGame(UIHandler ui,boolean isFirst) {

		if (ui == null)
			return;

		UIObject uiObj = ui.getUIObject();
		if (uiObj == null)
			return;

		GuessGame guess = uiObj.getGuessGame();
		if (guess == null)
			return;

		// Label positions are recorded only on the first call; later refreshes keep the
		// coordinates captured then.
		if (isFirst) {
			GLabel gamename = (GLabel) ui.getGWidgetByEventType(18312);
			if (gamename != null) {
				guess.drawXY[0][0] = gamename.getAbsX();
				guess.drawXY[0][1] = gamename.getAbsY();
			}
			GLabel showlb = (GLabel) ui.getGWidgetByEventType(18311);
			if (showlb != null) {
				guess.drawXY[1][0] = showlb.getAbsX();
				guess.drawXY[1][1] = showlb.getAbsY();
			}
		}

		GIcon showList = (GIcon) ui.getGWidgetByEventType(18305);
		if (showList != null) {

			GLabel gamename1 = (GLabel) ui.getGWidgetByEventType(18309);
			if (gamename1 != null)
				gamename1.setText(guess.gamename);

			GTextArea gamecontext = (GTextArea) ui.getGWidgetByEventType(18314);
			if (gamecontext != null)
				gamecontext.setText(guess.gameinfo);

			GLabel nameok = (GLabel) ui.getGWidgetByEventType(18308);
			if (nameok != null) {
				int size = 0;
				if (guess.vGuessGameView != null)
					size = guess.vGuessGameView.size();
				nameok.setText("OK");
				// "Xong" replaces "OK" only on the last view. For example, 4 views and nowindex 3
				// gives 4 - 1 == 3. With no views, size is 0, so this only matches when nowindex
				// is -1.
				if (size - 1 == guess.nowindex)
					nameok.setText("Xong");
			}

			GWindow maincontext = ui.getGWindowByEventType(18302);
			if (maincontext != null) {
				// Same rebuild rule as the reward list: detach and clear before adding clones, or
				// icons from the previous round remain.
				maincontext.takeAway();
				maincontext.clear();
				if (guess.vGuessGameView != null) {
					GuessGame gamenow = guess.getGuessFromViewByIndex(guess.nowindex);
					if (gamenow != null) {
						if (gamenow.vGuessGame != null && gamenow.vGuessGame.size() > 0) {
							for (int t = 0; t < gamenow.vGuessGame.size(); t++) {
								GuessGame gg = (GuessGame) gamenow.vGuessGame.elementAt(t);
								if (gg == null)
									continue;
								GIcon clone = (GIcon) showList.getClone();
								if (clone == null)
									break;
								clone.setObj(gg);
								// The real icon is shown only when isshowwindow is set. Otherwise
								// every slot uses the fixed index 35 with color -1, so the same
								// number of slots appear without revealing their content.
								if (guess.isshowwindow == true)
									clone.setIconIndex(gg.iconindex, gg.iconcolorindex);
								else
									// 未显示时用默认图标
									clone.setIconIndex(35, -1);
								maincontext.add(clone);
							}
						}
					}
				}
				maincontext.show();
			}

			// The second and third windows are filled only when both their template icons exist. A
			// missing 18306 template also skips the 18307 window.
			GIcon nocheck = (GIcon) ui.getGWidgetByEventType(18306);
			if (nocheck != null) {
				GWindow maincontext1 = ui.getGWindowByEventType(18303);
				if (maincontext1 != null) {
					maincontext1.takeAway();
					maincontext1.clear();
					if (guess.vGuessGameView != null) {
						GuessGame gamenow = guess.getGuessFromViewByIndex(guess.nowindex);
						if (gamenow != null) {
							if (gamenow.vGuessGame != null && gamenow.vGuessGame.size() > 0) {
								for (int t = 0; t < gamenow.vGuessGame.size(); t++) {
									GuessGame gg = (GuessGame) gamenow.vGuessGame.elementAt(t);
									if (gg == null)
										continue;
									GIcon clone = (GIcon) nocheck.getClone();
									if (clone == null)
										break;
									clone.setObj(gg);

									// This window uses the "sel" icon variants of the same entries
									// that the first window draws.
									clone.setIconIndex(gg.iconindexsel, gg.iconcolorindexsel);
									maincontext1.add(clone);
								}
							}
						}
					}
					maincontext1.show();
				}

				GIcon nochange = (GIcon) ui.getGWidgetByEventType(18307);
				if (nochange != null) {
					GWindow maincontext2 = ui.getGWindowByEventType(18304);
					if (maincontext2 != null) {
						maincontext2.takeAway();
						maincontext2.clear();
						// This third window lists vGuessGameChoice rather than the current view's
						// entries, so it does not depend on nowindex.
						if (guess.vGuessGameChoice != null && guess.vGuessGameChoice.size() > 0) {
							for (int t = 0; t < guess.vGuessGameChoice.size(); t++) {
								GuessGame gg = (GuessGame) guess.vGuessGameChoice.elementAt(t);
								if (gg == null)
									continue;
								GIcon clone = (GIcon) nochange.getClone();
								if (clone == null)
									break;
								clone.setObj(gg);
								clone.setIconIndex(gg.iconindex, gg.iconcolorindex);
								maincontext2.add(clone);
							}
						}
						maincontext2.show();
					}
				}
			}
		}
	}
}
