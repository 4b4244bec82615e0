package com.hz.ui;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.MessageFrame;
import com.hz.core.Milestone;
import com.hz.core.Skill;
import com.hz.core.Vitality;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIHandler
{
	public static void updateDataToSkillShopUI(UIHandler h, boolean isReset)
	{
		if (h == null) {
			return;
		}
		try {
			//get UIObject list data
			UIObject uiObject = h.getUIObject();
			if (uiObject == null) {
				return;
			}

			Player myPlayer = uiObject.getPlayer();
			if (myPlayer == null) {
				return;
			}

			// skill list window
			GWindow gWindow = (GWindow) h
					.getGWidgetByEventType(3601);
			if (gWindow == null) {
				return;
			}

			GLabel skLabel = (GLabel) h
					.getGWidgetByEventType(3602);
			if (skLabel != null) {
				skLabel.setText(myPlayer.get(5) + "Điểm");
			}

			updateDataToPlayerMoney(h, GameWorld.myPlayer);

			int focuNum = gWindow.focusIndex;
			int offset = 0;
			if (gWindow.getScrollBar() != null) {
				offset = gWindow.getScrollBar().getScrollPos();
			}
			// The focus index and scroll offset are captured before the window is cleared, because
			// takeAway drops the children they refer to; lines 90-91 restore them when isReset is
			// false.
			gWindow.takeAway();

			// line templates: section title, skill not learnable yet, skill learnable
			GLinePanel titleWigPan = (GLinePanel) h
					.getGWidgetByEventType(3603);
			GLinePanel nosatisfySkillPan = (GLinePanel) h
					.getGWidgetByEventType(3605);
			GLinePanel satisfySkillPan = (GLinePanel) h
					.getGWidgetByEventType(3615);

			// If any of the three line templates is missing, the window stays emptied and the UI
			// is not shown again.
			if (titleWigPan != null && nosatisfySkillPan != null
					&& satisfySkillPan != null) {
				// Sections are appended in this fixed order (types 3, 1, 2, 4), so the saved focus
				// index only lands on the same row if the list contents are unchanged.
				updateDataToSkillList(uiObject, gWindow, titleWigPan,
						nosatisfySkillPan, satisfySkillPan, myPlayer,
						(byte) 3, "Chủ động");
				updateDataToSkillList(uiObject, gWindow, titleWigPan,
						nosatisfySkillPan, satisfySkillPan, myPlayer,
						(byte) 1, "Bị động");
				updateDataToSkillList(uiObject, gWindow, titleWigPan,
						nosatisfySkillPan, satisfySkillPan, myPlayer,
						(byte) 2, "Tự động");
				updateDataToSkillList(uiObject, gWindow, titleWigPan,
						nosatisfySkillPan, satisfySkillPan, myPlayer,
						(byte) 4, "Quên");

				h.show();
				if (isReset)
					gWindow.setFirstFocus();
				else {
					gWindow.setPrevFocus(focuNum);
					gWindow.setChildrenOffset(0, -offset);
				}

				skLabel = (GLabel) h
						.getGWidgetByEventType(3614);
				if (skLabel != null) {
					int orderCount = 0;
					if (myPlayer.skillList != null
							&& myPlayer.skillList.size() > 0) {
						for (int i = 0; i < myPlayer.skillList.size(); i++) {
							Skill skill = (Skill) myPlayer.skillList
									.elementAt(i);

							// Only skills that are not add-skills and not pet talent skills count
							// toward the used-slot total shown as count/limit.
							if (skill == null || skill.isAddSkill())
								continue;
							
							//pet talent skills are not counted
							if (Define.isPetTalentSkill((short) skill.id))
								continue;
							
							orderCount++;
						}
					}
					skLabel.setText(orderCount + "/" + GameCanvas.gAction);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Appends one titled section of skill rows for skType to gWindow, cloning a template row per
	 * skill.
	 */
	private static void updateDataToSkillList(UIObject uiObject,
			GWindow gWindow, GLinePanel titleWigPan,
			GLinePanel nosatisfySkillPan, GLinePanel satisfySkillPan,
			Player myPlayer, byte skType, String title)
	{
		//Get specific skill list.
		Vector vect = Player.getSkillListByType(uiObject.getPageObjList(),
				skType);
		// A type with no skills adds no section title at all, so empty sections never appear.
		if (vect == null || vect.size() <= 0)
			return;

		GLinePanel gLinePan;
		GLabel gLabel;

		gLinePan = (GLinePanel) titleWigPan.getClone();
		gLabel = (GLabel) gLinePan
				.getJavaChildByEvent(3604);
		if (gLabel != null) {
			gLabel.setText(title);
		}
		gWindow.add(gLinePan);
		// The two weapon values are read once per section and passed to isValidSkillWeapon for
		// every skill row.
		int w = myPlayer.get(71);
		int w_e = myPlayer.get(72);

		for (int i = 0; i < vect.size(); i++) {
			Skill skill = (Skill) vect.elementAt(i);
			if (skill == null) {
				continue;
			}

			int lev = myPlayer.getSkillLevelByID(skill.id);
			// A row uses the "learnable" template when the player's current level of this skill is
			// at least the level the skill entry requires.
			boolean iMetSkill = lev >= skill.level;

			if (iMetSkill) {
				gLinePan = (GLinePanel) satisfySkillPan.getClone();
			} else {
				gLinePan = (GLinePanel) nosatisfySkillPan.getClone();
			}

			gLinePan.setObj(skill);

			gLabel = (GLabel) gLinePan
					.getJavaChildByEvent(3606);
			if (gLabel != null) {
				String nameStr = String.valueOf(skill.name);
				// Skills for another job are still listed, with a suffix appended to the name.
				if (myPlayer.getJob() != skill.reqJob) {
					nameStr += "(Vượt chức)";
				}
				gLabel.setText(nameStr);

				if (!Skill.isValidSkillWeapon(w, w_e, skill)) {
					gLabel.setLabelColor(0xff0000);
				}
			}

			gLabel = (GLabel) gLinePan
					.getJavaChildByEvent(3612);
			if (gLabel != null) {
				gLabel.setText(Utilities.manageString(GameText.getText(177), ""
						+ skill.level));
			}

			gLabel = (GLabel) gLinePan
					.getJavaChildByEvent(3607);
			if (gLabel != null) {
				gLabel.setText(skill.sp + "");
				if (myPlayer.sp < skill.sp) {
					gLabel.setLabelColor(0xff0000);
				}
			}

			gLabel = (GLabel) gLinePan
					.getJavaChildByEvent(3608);
			if (gLabel != null) {
				gLabel.setText(skill.getMoney() + "");
				// The money check reads GameWorld.myPlayer rather than the myPlayer argument,
				// using the skill's own money type as the attribute key.
				if (GameWorld.myPlayer.get(skill.getMoneyType()) < skill
						.getMoney()) {
					gLabel.setLabelColor(0xff0000);
				}
			}

			GIcon gIcon = (GIcon) gLinePan
					.getJavaChildByEvent(3609);
			if (gIcon != null) {
				gIcon.setIconIndex(skill.getMoneyIcon());
			}

			gLabel = (GLabel) gLinePan
					.getJavaChildByEvent(3610);
			if (gLabel != null) {
				// Shows current level over the value stored for this skill id in the UI object's
				// table.
				gLabel.setText(lev + "/"
						+ uiObject.getHashtableValue(skill.id));
			}

			gWindow.add(gLinePan);
		}
	}
	
	/**
	 * Builds the mission list UI; event, when positive, picks the initially focused tab, otherwise
	 * tab 12 is used.
	 */
	public static UIHandler createPlayerMissionListUI(byte type, int event)
	{
		UIHandler h = createUIFromXML(37);
		UIObject.getUIObj(h).object = null;
		h.setDefaultListener();
		
		h.setSubType(type);
		if(type==0)
			h.getFrameContainer().addTopDraw(new MessageFrame(MessageFrame.WIDTH_MAX,2,true));
		
		// default tab is the mission list
		int ev = 12;
		if(event>0)
		{
			ev = event;
			GWindow gw = h.getGWindowByEventType(11);
			if(gw!=null)
				gw.setFocus(gw.getJavaChildByEvent(event));
		}
		UIAction.doPlayerMissionListEvent(h,ev,null);
		
		h.show();
		UIHandler.addUI(h);
		
		// The guide for this screen is shown once: the login flag is cleared before the guide is
		// set.
		if(GameWorld.isLoginSetting(2048))
		{
			GameWorld.setLoginSetting(false,2048);
			GameWorld.setGuide(4);
		}
		return h;
	}
	
	/**
	 * With isReset, every page frame is detached first and only the page of the focused tab is
	 * re-added, so exactly one page is shown at a time.
	 */
	public static void updatePlayerMissionListUI(UIHandler h, boolean isReset)
	{ 
		try{
			if(h!=null)
			{
				GContainer gc = h.getFrameContainer();
				if(isReset)
				{
					// remove is called with false for each page, including pages never loaded, in
					// which case the lookup may return null.
					gc.remove(h.getGWidgetByEventType(14),false);
					gc.remove(h.getGWidgetByEventType(8109),false);
					gc.remove(h.getGWidgetByEventType(16901),false);
					gc.remove(h.getGWidgetByEventType(11913),false);
					gc.remove(h.getGWidgetByEventType(17001),false);
				}
				
				// the focused tab button decides which page is shown
				int ev = 12;
				GWindow gw = h.getGWindowByEventType(11);
				if(gw!=null)
				{
					if(gw.focusWidget!=null)
						ev = gw.focusWidget.getEventType();					
					// Re-focusing the tab keeps the tab bar consistent with ev even when focus was
					// already set.
					gw.setFocus(gw.getJavaChildByEvent(ev));
				}
			
				if(isReset)
				{
					GWidget frame;
					// pages other than the mission list are loaded on first use
					switch(ev)
					{
					case 12:
						gc.add(h.getGWidgetByEventType(14));
						break;
					case 13:
						frame = h.getGWidgetByEventType(8109);			
						if(frame==null)
						{
							// A missing page is loaded from its XML layout and registered with the
							// handler, then looked up again by event type.
							h.addEventGWidget(createUIFromXML(81));	
							frame = h.getGWidgetByEventType(8109);						
						}
						gc.add(frame);
						break;
					case 16:
						frame = h.getGWidgetByEventType(16901);			
						if(frame==null)
						{
							h.addEventGWidget(createUIFromXML(169));	
							frame = h.getGWidgetByEventType(16901);						
						}
						gc.add(frame);
						break;
					// Tabs 17 and 18 share one page and one update routine.
					case 17:
					case 18:
						frame = h.getGWidgetByEventType(11913);			
						if(frame==null)
						{
							h.addEventGWidget(createUIFromXML(119));	
							frame = h.getGWidgetByEventType(11913);						
						}
						gc.add(frame);
						break;
					case 19:
						frame = h.getGWidgetByEventType(17001);			
						if(frame==null)
						{
							h.addEventGWidget(createUIFromXML(170));	
							frame = h.getGWidgetByEventType(17001);						
						}
						gc.add(frame);
						break;
					}
					gc.show();
				}
				
				switch(ev)
				{
				case 12:
					updateDataToPlayerMissionListUI(h,isReset);
					break;
				case 13:
					updateDataToPlayerActivityUI(h,isReset);
					break;
				case 16:
					updteDataToVitality(h);					
					break;
				case 17:
				case 18:
					updateDataToGameUpGradeUI(h);					
					break;
				case 19:
					updteDataToMilestone(h);
					break;
				}
				
				if(isReset)
					h.show();
			}
		}catch(Exception e){}		
	}
	
	/**
	 * Rebuilds the milestone window: one label per chapter, and part lines only for the chapter
	 * whose id equals defaultchapterId.
	 */
	public static void updteDataToMilestone(UIHandler h)
	{
		try{
			if(h == null || GameWorld.myPlayer == null)
				return;
			UIObject obj = h.getUIObject();
			if(obj==null)
				return;			
			
			Milestone mmm = obj.getMilestone();
			
			if(mmm==null)
				return;
			
			GWindow gw = h.getGWindowByEventType(17002);
			GLabel gl = (GLabel)h.getGWidgetByEventType(17003); 
			GLinePanel ml = (GLinePanel)h.getGWidgetByEventType(17004);
			
			if(gw!=null)
			{
				gw.takeAway();
				
				if(mmm!=null && mmm.vChapterMilestone!=null)
				{
					for(int i = 0; i < mmm.vChapterMilestone.size();i++)
					{
						Milestone	 ms = (Milestone )mmm.vChapterMilestone.elementAt(i);
						if(ms!=null)
						{
							GLabel chapterLabel;
							if( (chapterLabel=(GLabel)gl.getClone())!=null)
							{
								chapterLabel.setObj(ms);
								String mst = Utilities.manageString("Chương %U",Utilities.getChangeChnChar(ms.chapterId));
								chapterLabel.setText(mst+"."+ms.chapterCon);
								gw.add(chapterLabel);
								
								// only the selected chapter lists its parts
								if(	mmm.defaultchapterId == ms.chapterId)
								{
									if(ms.vPart!=null)
									{
										for(int j = 0; j < ms.vPart.size();j++)
										{
											Milestone ps =(Milestone) ms.vPart.elementAt(j); 
											if(ps!=null)
											{
												GLinePanel partPanel;
												if( (partPanel=(GLinePanel)ml.getClone())!=null)
												{
													mst = Utilities.manageString("Ải %U",Utilities.getChangeChnChar(ps.partId));
													
													String state = "";
													switch(ps.misState)
													{
													case 0:
														state = PowerString.makeColorString("(Chưa mở)",0xB0A67A);
														break;
													case 2:
														state =  PowerString.makeColorString("(Xong)",0x00FF00);													
														break;
													} 
													
													String text = "";
													boolean hasrw = false;
													// In an open chapter with an unclaimed reward (rTime
													// above zero), a single claim line replaces the part
													// list.
													if(ms.chapterOpen)
													{
														if(ms.rTime>0&&!ms.hasgetreward)
														{
															text = "/c00FF00 đã mở, hãy nhận thưởng/p";
															hasrw = true;
														}
														else
															text =mst+"."+ps.partName+state;
														// Every part line in an open chapter is marked as
														// gettable, whether or not a reward line is shown.
														ps.isCanGetdate = true;
													}
													else
													{
														// A locked chapter shows one line naming the
														// required level and chapter number.
														text = " /cFF0000Lv%U/p mở chương %U";
														text = Utilities.manageString(text,new String[]{ms.level+"",Utilities.getChangeChnChar(ms.chapterId)});
														hasrw = true;
														ps.isCanGetdate = false;
													}
													
													GLabel partLabel = (GLabel)partPanel.getJavaChildByEvent(17005);
													if(partLabel!=null)
													{			
														partLabel.setPowerText(text);
													}			
													// Reward and locked lines carry the chapter object
													// instead of the part, so selection handlers receive
													// the chapter.
													if(hasrw)
													{
														partLabel = (GLabel)partPanel.getJavaChildByEvent(17006);
														if(partLabel!=null)
														{			
															partLabel.setText("Phần thưởng");
															partLabel.setShow(ms.rTime>0);
														}						
														ms.isCanGetdate = true;
														partPanel.setObj(ms);
													}
													else
														partPanel.setObj(ps); 
													gw.add(partPanel);
													// a reward or locked line ends the part list
													if(hasrw)
														break;
												}
											}
										}
									}
								}
							}
						}
					}
				}					
				gw.show();
			}
		}catch(Exception e){}		
	}
	
	/**
	 * Refreshes the vitality page: reward icons, task lines, total value and the claimable
	 * indicator.
	 */
	public static void updteDataToVitality(UIHandler h)
	{
		try{
			if(h == null || GameWorld.myPlayer == null)
				return;
			UIObject obj = h.getUIObject();
			if(obj==null)				
				return;
			Vitality vt = obj.getVitality();	
			
			GLabel gl;
			int readnum = 0;
			GWindow gw = h.getGWindowByEventType(16902);
			GLinePanel pm = (GLinePanel)h.getGWidgetByEventType(16903);
			GLinePanel line;
			
			if(gw!=null)
			{
				gw.takeAway();
				if(vt!=null && vt.vItemVitality!=null)
				{
					for(int i = 0; i < vt.vItemVitality.size(); i++)
					{
						Vitality v = (Vitality)vt.vItemVitality.elementAt(i);
						if(v!=null)
						{
							// Stops filling the list if the template cannot be cloned, leaving
							// rows added so far.
							if( (line=(GLinePanel)pm.getClone())==null)				
								break;
							line.setObj(v);
							
							GIcon ga = (GIcon)line.getJavaChildByEvent(16904);
							if(ga!=null)
							{
								// Icons start masked; only status 1 (claimable) is unmasked and
								// counted in readnum.
								ga.setMask(true);
								if(v.status ==0)
									ga.setIconIndex(28);
								else if(1 == v.status)
								{
									ga.setIconIndex(28);
									ga.setMask(false);
									readnum++;
								}
								else if(2 == v.status)
									ga.setIconIndex(28);
									
								ga.setObj(v);						
							}
							
							gl = (GLabel)line.getJavaChildByEvent(16905);
							if(gl!=null)
							{
								if(v.status ==0)
									gl.setPowerText(PowerString.makeColorString(v.rewardid+"",0xff0000));
								else if(1 == v.status)
									gl.setPowerText(PowerString.makeColorString("Được nhận",0x00FF00));
								else if(2 == v.status)
									gl.setPowerText(PowerString.makeColorString("Đã nhận",0xB0A67A));
							}
							
							gw.add(line);
						}
					}
				}
				gw.show();
			}
			
			gw = h.getGWindowByEventType(16910);
			if(gw!=null)
			{
				pm = (GLinePanel)h.getGWidgetByEventType(16911);
				gw.takeAway();
				if(vt!=null && vt.vConVitality!=null)
				{
					for(int i = 0; i < vt.vConVitality.size(); i++)
					{
						Vitality v = (Vitality)vt.vConVitality.elementAt(i);
						if(v!=null)
						{
							if( (line=(GLinePanel)pm.getClone())==null)				
								break;
							line.setObj(v);
							
							boolean b = false;
							// A task counts as finished when progress equals activeCount exactly;
							// progress above the count is not shown as finished.
							if(v.progress == v.activeCount)
								b = true;
							
							// finished tasks are shown in green
							int fcl = 0xFADA89;
							if(b)
								fcl = 0x00FF00;
							
							gl = (GLabel)line.getJavaChildByEvent(16912);
							if(gl!=null)
							{
								gl.setPowerText(PowerString.makeColorString(v.content,fcl));
							}
							gl = (GLabel)line.getJavaChildByEvent(16913);
							if(gl!=null)
							{
								gl.setPowerText(PowerString.makeColorString(v.progress+"/"+v.activeCount,fcl));
							}
							gl = (GLabel)line.getJavaChildByEvent(16914);
							if(gl!=null)
							{
								gl.setPowerText(PowerString.makeColorString(v.activeValue+"",fcl));
							}
							gl = (GLabel)line.getJavaChildByEvent(16915);
							if(gl!=null)
							{
								gl.setPowerText(PowerString.makeColorString(b?"√":"",fcl));
							}							
							gw.add(line);
						}
					}
				}
				gw.show();
			}
			
			gl = (GLabel)h.getGWidgetByEventType(16906);
			if(gl!=null)
			{
				// Labels fall back to empty or hidden when no vitality data exists.
				gl.setText(vt!=null?Utilities.manageString("Sôi Nổi: %U",vt.allvalue+""):"");
			}
			
			gl = (GLabel)h.getGWidgetByEventType(16909);
			if(gl!=null)
			{
				// The indicator takes focus only when at least one reward is claimable.
				gl.setFocus(readnum>0);
			}
			
			gl = (GLabel)h.getGWidgetByEventType(16907);
			if(gl!=null)
			{
				String cs = "";
				if(vt!=null)
					cs = Utilities.manageString("%U+100","VIP");
				gl.setText(cs);
			}	
			
			gl = (GLabel)h.getGWidgetByEventType(16908);
			if(gl!=null)
			{
				gl.setShow(vt!=null);
			}			
		}catch(Exception e){}		
	}
};
