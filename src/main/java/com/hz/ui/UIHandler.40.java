package com.hz.ui;

import com.hz.common.Utilities;
import com.hz.core.CostReward;
import com.hz.core.WaterPipeGame;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameView;

public class UIHandler {

	/**
	 * Does nothing when costReward is null; the data is attached to the UI object before the
	 * refresh reads it back.
	 */
	public static void createCostRewardUI(CostReward costReward) {
		if(costReward!=null){
			UIHandler uih = createUIFromXML(184);
			UIObject uio = UIObject.getUIObj(uih);
			uio.setCostReward(costReward);
			uih.setDefaultListener();
			uih.show();
			UIHandler.updateDataToCostReward(uih);
			UIHandler.addUI(uih);
		}
	}
	
	public static void updateDataToCostReward(UIHandler uih){
		// Any exception ends the refresh silently, leaving the widgets as far as they got.
		try {
			if(uih!=null){
				UIObject uio = uih.getUIObject();
				if (uio!=null) {
					CostReward costReward = uio.getCostReward();
					if(costReward!=null){
						String money ="";
						money +="KNB"+costReward.totalmoney1+"  ";
						money +="L\u00E1"+costReward.totalmoney2+"  ";
						money +="B\u1EA1c"+costReward.totalmoney3+"  ";
						GTextArea gTextArea = (GTextArea)uih.getGWidgetByEventType(18403);
						if(gTextArea!=null){
							// Each %U is filled in order from spr: start time, end time, then the
							// money summary.
							String str="TG: %U \u0111\u1EBFn %U \n Trong H\u0110, t\u1ED5ng t\u00EDch ti\u00EAu \u0111\u1EA1t: \n%U";
							String[] spr={costReward.starttime,costReward.endtime,money};
							gTextArea.setText(Utilities.manageString(str, spr));
						}
						//updata gicon
						{
							GWindow gWindow= uih.getGWindowByEventType(18404);
							if(gWindow!=null){
								GLinePanel gIcon = (GLinePanel)uih.getGWidgetByEventType(18405);
								// The list is emptied before cloning so repeated refreshes do not
								// stack duplicate rows; the template widget 18405 is looked up
								// before this and cloned from, not shown itself.
								gWindow.takeAway();
								gWindow.clear();
								if (costReward.vCostReward!=null&&costReward.vCostReward.size()>0) {
									for (int i = 0; i < costReward.vCostReward.size(); i++) {
										// Each reward gets its own clone of the template row; a
										// null clone or null entry skips that index without adding
										// a row.
										GLinePanel gIcon_new=(GLinePanel)gIcon.getClone();
										if (gIcon_new!=null) {
											CostReward costReward2=(CostReward)costReward.vCostReward.elementAt(i);
											if (costReward2!=null) {
												gIcon_new.setObj(costReward2);
												GIcon sonGIcon=(GIcon)gIcon_new.getJavaChildByEvent(18406);
												if (sonGIcon!=null) {
													if(costReward2.rewardtype>0&&costReward2.rewarItem!=null){
														sonGIcon.setIconIndex(costReward2.rewarItem.bagIcon, costReward2.rewarItem.grade);
														// A quantity of 1 or less passes 0, so single items
														// show no count.
														sonGIcon.setNumber((costReward2.rewarItem.quantity>1)?(int)costReward2.rewarItem.quantity:0);
													}else{
														// A non-positive rewardtype selects a money icon: -1
														// maps to frame 0, -2 to frame 1, -3 to frame 2 of
														// GameView.moneySet.
														sonGIcon.setIconData(GameView.moneySet, (-costReward2.rewardtype)-1, 0, 3);
													}
												}
												GLabel gLabel = (GLabel)gIcon_new.getJavaChildByEvent(18411);
												if(gLabel!=null){
													// Rows are numbered from 1, so the first reward
													// shows "1".
													gLabel.setText(new StringBuffer(String.valueOf(i+1)).toString());
												}
												
												GIcon moneyGIcon = (GIcon)gIcon_new.getJavaChildByEvent(18408);
												if(moneyGIcon!=null){
													// needmoneytype uses the same negative encoding as
													// rewardtype, so -2 picks frame 1.
													moneyGIcon.setIconData(GameView.moneySet, (-costReward2.needmoneytype)-1, 0, 3);
												}
												GLabel gLabel2 = (GLabel)gIcon_new.getJavaChildByEvent(18407);
												if(gLabel2!=null){
													gLabel2.setText("Y\u00EAu c\u1EA7u");
												}
												GLabel gLabel3 = (GLabel)gIcon_new.getJavaChildByEvent(18409);
												if(gLabel3!=null){
													gLabel3.setText(new StringBuffer(String.valueOf(costReward2.needmoney)).toString());
												}
												
												GLabel gLabel4 = (GLabel)gIcon_new.getJavaChildByEvent(18410);
												if(gLabel4!=null){
													String str="Ch\u01B0a \u0111\u1EA1t";
													// Already-claimed status is checked first and
													// overrides the status field and the money
													// comparison below.
													if(costReward.getFromTypeArrayIsCanGet((byte)costReward2.rewardtypeid)){
														str="\u0110\u00E3 nh\u1EADn";
													}else{
														// With status 0, a met threshold in the currency
														// named by needmoneytype changes the label;
														// otherwise it stays at the default set above.
														if (costReward2.status==0) {
															if(costReward2.needmoneytype==-1){
																if(costReward2.needmoney<=costReward2.totalmoney1){
																	str="Kh\u00F4ng \u0111\u01B0\u1EE3c nh\u1EADn";
																}
															}
															if(costReward2.needmoneytype==-2){
																if(costReward2.needmoney<=costReward2.totalmoney2){
																	str="Kh\u00F4ng \u0111\u01B0\u1EE3c nh\u1EADn";
																}
															}
															if(costReward2.needmoneytype==-3){
																if(costReward2.needmoney<=costReward2.totalmoney3){
																	str="Kh\u00F4ng \u0111\u01B0\u1EE3c nh\u1EADn";
																}
															}
														} else 
														if (costReward2.status==1) {
															str="\u0110\u01B0\u1EE3c nh\u1EADn";
														}
													}
													gLabel4.setText(str);
												}
												gWindow.add(gIcon_new);
											}
										}
									}
								}
								gWindow.show();
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}
	
	public static void updateDatatoWaterPipeGameUI(UIHandler uih,boolean isStart_EndXY) {
		if (uih!=null) {
			try {
				UIObject uio = uih.getUIObject();
				if (uio!=null) {
					WaterPipeGame waterPipeGame = uio.getWaterPipeGame();
					if(waterPipeGame!=null){
						// Start and end screen positions are copied into drawXY only when
						// requested; row 0 holds the start point and row 1 the end point.
						if (isStart_EndXY) {//初始化起点和终点XY
							GLabel starPos = (GLabel) uih.getGWidgetByEventType(18512);
							if (starPos!=null) {
								waterPipeGame.drawXY[0][0] = starPos.getAbsX();
								waterPipeGame.drawXY[0][1] = starPos.getAbsY();
							}
							GLabel endPos = (GLabel) uih.getGWidgetByEventType(18506);
							if (endPos!=null) {
								waterPipeGame.drawXY[1][0] = endPos.getAbsX();
								waterPipeGame.drawXY[1][1] = endPos.getAbsY();
							}
						}
						
						GIcon startIcon=(GIcon)uih.getGWidgetByEventType(18505);
						GIcon endIcon=(GIcon)uih.getGWidgetByEventType(18511);
						// Nothing is refreshed unless both the start icon and end icon templates
						// exist, since both are cloned below.
						if (startIcon!=null&&endIcon!=null) {
							GLabel gameNameLabel = (GLabel)uih.getGWidgetByEventType(18501);
							if (gameNameLabel!=null) {
								gameNameLabel.setText(waterPipeGame.gamename);
							}
							GTextArea gameInfoArea = (GTextArea)uih.getGWidgetByEventType(18507);
							if (gameInfoArea!=null) {
								gameInfoArea.setText(waterPipeGame.gameinfo);
							}
							GWindow gWindow=null;
							// Only row counts 5 and 7 pick a grid; the other grid is hidden. Any
							// other value leaves gWindow null and skips the grid fill.
							if (waterPipeGame.rownum==5) {
								gWindow = uih.getGWindowByEventType(18502);
								GWindow gWindow2 = uih.getGWindowByEventType(18503);
								if (gWindow2!=null) {
									gWindow2.setShow(false);
								}
							} else if(waterPipeGame.rownum==7){
								gWindow = uih.getGWindowByEventType(18503);
								GWindow gWindow2 = uih.getGWindowByEventType(18502);
								if (gWindow2!=null) {
									gWindow2.setShow(false);
								}
							}
							if (gWindow!=null) {
								// Grid children map one-to-one to pipe pieces by index; passable
								// pieces use the second image set, and imgid is 1-based.
								for (int i = 0; i < gWindow.getChildNum(); i++) {
									GIcon gIcon = (GIcon)gWindow.getJavaChild(i);
									if (gIcon!=null) {
										WaterPipeGame waterPipe = waterPipeGame.getVWaterPipeGameByArrayIndex(i);
										gIcon.setObj(waterPipe);
										if (waterPipe!=null) {
											if (waterPipe.iscanpass) {
												gIcon.setIconData(GameView.waterPipeGame2, waterPipe.imgid-1, 0, 3);
											} else {
												gIcon.setIconData(GameView.waterPipeGame1, waterPipe.imgid-1, 0, 3);
											}
										}
									}
								}
							}
							{
								GWindow gWindow2 = uih.getGWindowByEventType(18504);
								if(gWindow2!=null){
									GIcon gIcon = (GIcon)uih.getGWidgetByEventType(18505);
									if(gWindow2!=null){
										gWindow2.takeAway();
										gWindow2.clear();
										// At most four pieces are shown, with an end-icon clone
										// added between consecutive ones, so the strip holds up to
										// seven widgets.
										if (waterPipeGame.vWaterPipeGame!=null&&waterPipeGame.vWaterPipeGame.size()>0) {
											int row=0;
											for (int i = 0; i < waterPipeGame.vWaterPipeGame.size(); i++) {
												GIcon gIcon_new=(GIcon)gIcon.getClone();
												GIcon gIcon2_new=(GIcon)endIcon.getClone();
												if (gIcon_new!=null&&gIcon2_new!=null) {
													WaterPipeGame waterPipe=(WaterPipeGame)waterPipeGame.vWaterPipeGame.elementAt(i);
													if (waterPipe!=null) {
														if (row<4) {
															gIcon_new.setObj(waterPipe);
															gIcon_new.setIconData(GameView.waterPipeGame1, waterPipe.imgid-1, 0, 3);
															gWindow2.add(gIcon_new);
															if (row<3) {
																gWindow2.add(gIcon2_new);
															}
														} else {
															break;
														}
														row++;
													}
												} else {
													// A failed clone stops the whole strip, not just
													// that entry.
													break;
												}
											}
										}
										gWindow2.show();
										// Focus is set only when none exists, so a refresh keeps
										// the player's current focus.
										if(gWindow2.focusWidget==null){
											gWindow2.setFirstFocus();
										}
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}
}
