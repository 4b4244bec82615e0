package com.hz.ui;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.core.ActivityData;
import com.hz.core.ActorLoginReward;
import com.hz.core.GameUpGrade;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.Mission;
import com.hz.core.RandomMission;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIHandler
{
	private Object obj;

	public static void updateDataToGameUpGradeUI(UIHandler handler)
	{
		if (handler != null)
		{
			try
			{
				UIObject uiObject = (UIObject) handler.getUIObject();
				if (uiObject != null)
				{
					// Clears the window's rows before rebuilding, so each call shows only the
					// current upgrade list and never appends to an older one.
					GWindow gameUpGradeWindow = handler.getGWindowByEventType(11901);
					if (gameUpGradeWindow != null)
					{
						gameUpGradeWindow.takeAway();
						// The row template is looked up under 11902 first and under 11903 only
						// when that is missing; each entry gets its own clone, so the template
						// itself is never added to the window.
						GLinePanel gameUpGradePan = (GLinePanel) handler.getGWidgetByEventType(11902);
						if (gameUpGradePan == null)
						{
							gameUpGradePan = (GLinePanel) handler.getGWidgetByEventType(11903);

						}
						if (gameUpGradePan != null)
						{
							GLinePanel curDetailPan;
							GameUpGrade gameUpGrade = uiObject.getGameupgrade();
							if (gameUpGrade != null)
							{
								Vector gameUpGradeList = gameUpGrade.gameUpGradeList;
								// Non-GameUpGrade and null entries are skipped, so the window can
								// end up with fewer rows than the list has entries, or none.
								for (int i = 0; i < gameUpGradeList.size(); i++)
								{
									Object temp = gameUpGradeList.elementAt(i);
									if (temp != null && temp instanceof GameUpGrade)
									{
										GameUpGrade detail = (GameUpGrade) temp;
										GameUpGrade curDetail = detail;
										curDetailPan = (GLinePanel) gameUpGradePan.getClone();
										curDetailPan.setObj(curDetail);

										GLabel title = (GLabel) curDetailPan.getJavaChildByEvent(11905);
										if (title != null)
										{
											title.setText(curDetail != null ? curDetail.title : "");
										}
										GLabel msg = (GLabel) curDetailPan.getJavaChildByEvent(11906);
										if (msg != null)
										{
											msg.setShow(curDetail != null);
											String showMsg = "";
											if (curDetail != null)
											{
												showMsg = "Chưa xong";
												// Status 2 is the only value shown as finished;
												// every other status, including 0 and 1, reads as
												// not finished.
												if (curDetail.status == 2)
												{
													showMsg = "Đã xong";
												}
											}
											msg.setText(showMsg);
										}

										GIcon statusIcon = (GIcon) curDetailPan.getJavaChildByEvent(11904);
										if (statusIcon != null)
										{
											statusIcon.setShow(curDetail != null);
											if (curDetail != null)
											{
												statusIcon.setIconData(GameView.gameUpGradeSet, curDetail.doGetIconIndex(), 0, 3);
											}
											statusIcon.isClear = true;
										}

										GIcon icon = (GIcon) curDetailPan.getJavaChildByEvent(11907);
										if (icon != null)
										{
											icon.setShow(curDetail != null);
											// The second icon is set only for finished entries;
											// for others it stays visible with whatever data the
											// cloned template carried.
											if (curDetail != null && curDetail.status == 2)
											{
												icon.setIconData(GameView.gameUpGradeSet, 0, 0, 3);
											}
											icon.isClear = true;
										}

										gameUpGradeWindow.add(curDetailPan);
									}
								}

								gameUpGradeWindow.show();

								// Focus is set after show() so the detail panel below is filled
								// from the focused row; with no rows focusWidget stays null and
								// the detail area is left unchanged.
								if (gameUpGradeWindow.focusWidget == null)
								{
									gameUpGradeWindow.setFirstFocus();
								}
								if (gameUpGradeWindow.focusWidget != null)
								{
									updateDataToGameUpGradeUIInfo(handler, (GameUpGrade) gameUpGradeWindow.focusWidget.getObj());
								}
							}
						}
					}
				}
			}
			catch (Exception ex)
			{
			}
		}
	}

	/**
	 * Fills the detail area for one entry; a null entry blanks the title, level, transfer and
	 * description widgets. The handler must not be null.
	 */
	public static void updateDataToGameUpGradeUIInfo(UIHandler handler, GameUpGrade curDetail)
	{
		GLabel gameUpGradeTitle = (GLabel) handler.getGWidgetByEventType(11908);
		if (gameUpGradeTitle != null)
		{
			gameUpGradeTitle.setText(curDetail != null ? "\u3010" + curDetail.title + "\u3011" : "");
		}

		GLabel gameUpGradeLevel = (GLabel) handler.getGWidgetByEventType(11909);
		if (gameUpGradeLevel != null)
		{
			String showMsg = "";
			if (curDetail != null)
			{
				// Status 0 with a map id above 0 shows the title, status 1 shows the required
				// level, and every other case leaves the text empty.
				if (curDetail.mapid > 0 && curDetail.status == 0)//Không có điều kiện mà có mapid thì chuyển kênh để làm
				{
					showMsg = curDetail.title;
				}
				else if (curDetail.status == 1)//Chưa đủ điều kiện thì hiển thị điều kiện
				{
					showMsg = Utilities.manageString("Cấp hủy khóa Lv %U ", String.valueOf(curDetail.level));
				}
			}
			gameUpGradeLevel.setText(showMsg);
		}

		GLabel gameUpGradeTrans = (GLabel) handler.getGWidgetByEventType(11911);
		if (gameUpGradeTrans != null)
		{
			String showMsg = "";
			// Visibility and text use the same test, so the transfer label shows only when it also
			// has text.
			gameUpGradeTrans.setShow(curDetail != null && curDetail.mapid > 0 && curDetail.status == 0);//Phải có bản đồ mới chuyển đến và chưa kích hoạt
			if (curDetail != null && curDetail.mapid > 0 && curDetail.status == 0)
			{
				showMsg = "(Dịch chuyển)";
			}

			gameUpGradeTrans.setText(showMsg);
		}

		GTextArea gameUpGradeDesc = (GTextArea) handler.getGWidgetByEventType(11910);
		if (gameUpGradeDesc != null)
		{
			gameUpGradeDesc.setText(curDetail != null ? curDetail.desc : "");
		}
	}

	/**
	 * Rebuilds the login reward rows. It needs a logged-in player, because each row compares its
	 * required level with the player's level.
	 */
	public static void updteDataToActorLoginReward(UIHandler handler)
	{
		if (handler != null)
		{
			try
			{
				Player player = GameWorld.myPlayer;
				if (player != null)
				{
					UIObject uiObject = (UIObject) handler.getUIObject();
					if (uiObject != null)
					{
						GWindow actorLoginRewwardWindow = handler.getGWindowByEventType(11303);
						if (actorLoginRewwardWindow != null)
						{
							actorLoginRewwardWindow.takeAway();
							GLinePanel actorLoginRewwardPan = (GLinePanel) handler.getGWidgetByEventType(11304);
							if (actorLoginRewwardPan != null)
							{
								if (uiObject.getActorloginreward() != null)
								{
									ActorLoginReward actorloginreward = uiObject.getActorloginreward();
									GLinePanel tempPan;

									// Shows the running total of login days from the reward
									// container. The null check always passes here, since the
									// container was already tested.
									GLabel have = (GLabel) handler.getGWidgetByEventType(11302);
									if (have != null)
									{
										have.setPowerText(actorloginreward == null ? "" : Utilities.manageString("Đã liên tục đăng nhập /c00FF00%U/p ngày", String.valueOf(actorloginreward.sumDay)));
									}

									Vector actorLoginRewardList = actorloginreward.actorLoginRewardList;
									for (int i = 0; i < actorLoginRewardList.size(); i++)
									{
										Object temp = actorLoginRewardList.elementAt(i);
										if (temp instanceof ActorLoginReward)
										{
											ActorLoginReward item = (ActorLoginReward) temp;
											ActorLoginReward curDetail = item;
											tempPan = (GLinePanel) actorLoginRewwardPan.getClone();
											tempPan.setObj(curDetail);

											GLabel rewardItem = (GLabel) tempPan.getJavaChildByEvent(11305);
											if (rewardItem != null)
											{
												if (curDetail != null)
												{
													// An item reward takes the place of money: only the
													// first item of itemList is described, and both
													// money labels hide when rewItemSize is above 0.
													if (curDetail.rewItemSize > 0)
													{
														Item actItem = curDetail.itemList.size() > 0 ? (Item) curDetail.itemList.elementAt(0) : null;
														rewardItem.setPowerText(actItem != null ? actItem.getRewardDesc() : "");
														rewardItem.setShow(true);
													}
													else
													{
														rewardItem.setShow(false);
													}
												}
											}

											GLabel rewardMoney1 = (GLabel) tempPan.getJavaChildByEvent(11309);
											if (rewardMoney1 != null)
											{
												if (curDetail != null)
												{
													if (curDetail.rewItemSize <= 0 && curDetail.rewardmoney2 > 0)
													{
														rewardMoney1.setText(curDetail != null ? String.valueOf(curDetail.rewardmoney2) : "");
														rewardMoney1.setShow(true);
													}
													else
													{
														rewardMoney1.setShow(false);
													}
												}
											}

											GLabel rewardMoney2 = (GLabel) tempPan.getJavaChildByEvent(11310);
											if (rewardMoney2 != null)
											{
												if (curDetail != null)
												{
													if (curDetail.rewItemSize <= 0 && curDetail.rewardmoney3 > 0)
													{
														rewardMoney2.setText(curDetail != null ? String.valueOf(curDetail.rewardmoney3) : "");
														// When the first money value is absent the second
														// label moves to (6, 0) to take its slot. It is
														// never moved back, which only works because each
														// row starts from a fresh clone.
														if (curDetail.rewardmoney2 <= 0)
														{
															rewardMoney2.setPos(6, 0);
														}
														rewardMoney2.setShow(true);
													}
													else
													{
														rewardMoney2.setShow(false);
													}
												}
											}

											GLabel rewardDay = (GLabel) tempPan.getJavaChildByEvent(11306);
											if (rewardDay != null)
											{
												if (curDetail != null)
												{
													// A day requirement counts as reached when reqDay is
													// at most sumDay; for example, reqDay 3 with sumDay
													// 5 is drawn green.
													boolean reacheday = curDetail.reqDay <= actorloginreward.sumDay;
													// green when reached, red otherwise
													int color = reacheday ? 0x00FF00 : 0xFF0000;
													rewardDay.setPowerText(Utilities.manageString(GameText.getText(211),
														PowerString.makeColorString(String.valueOf(curDetail.reqDay), color)));

													// Claimed rewards hide both requirement labels and
													// show the drawScore label instead, so the two are
													// never visible together.
													if (curDetail.isGet)
													{
														rewardDay.setShow(false);
													}
													else
													{
														rewardDay.setShow(true);
													}
												}
												else
												{
													rewardDay.setText("");
												}
											}
											GLabel reqLevel = (GLabel) tempPan.getJavaChildByEvent(11308);
											if (reqLevel != null)
											{
												if (curDetail != null)
												{
													boolean reacheday = curDetail.reqLevel <= player.getLevel();
													int color = reacheday ? 0x00FF00 : 0xFF0000;
													reqLevel.setPowerText(Utilities.manageString(GameText.getText(177),
														PowerString.makeColorString(String.valueOf(curDetail.reqLevel), color)));
													if (curDetail.isGet)
													{
														reqLevel.setShow(false);
													}
													else
													{
														reqLevel.setShow(true);
													}
												}
												else
												{
													reqLevel.setText("");
												}
											}
											GLabel drawScore = (GLabel) tempPan.getJavaChildByEvent(11313);
											if (drawScore != null)
											{
												if (curDetail != null)
												{
													if (curDetail.isGet)
													{
														drawScore.setShow(true);
													}
													else
													{
														drawScore.setShow(false);
													}
												}
											}

											actorLoginRewwardWindow.add(tempPan);
										}

									}

									actorLoginRewwardWindow.show();
									// Unlike the upgrade window, this window only sets first focus
									// and fills no detail panel.
									if (actorLoginRewwardWindow.focusWidget == null)
									{
										actorLoginRewwardWindow.setFirstFocus();
									}
								}

							}
						}
					}
				}

			}
			catch (Exception ex)
			{
			}
		}
	}
	/**
	 * hasRePage is not read; the list always comes from uiObject.object and is used only when that
	 * is a Vector.
	 */
	public static void updateDataToPlayerActivityUI(UIHandler handler, boolean hasRePage)
	{
		if (handler != null)
		{
			try
			{
				UIObject uiObject = (UIObject) handler.getUIObject();
				if (uiObject != null)
				{
					GWindow activityWindow = handler.getGWindowByEventType(8102);
					if (activityWindow != null)
					{
						activityWindow.takeAway();
						GLinePanel activityPan = (GLinePanel) handler.getGWidgetByEventType(8103);
						if (activityPan != null)
						{
							if (uiObject.object != null && uiObject.object instanceof Vector)
							{
								GLinePanel curActivityPan;
								Vector activityList = (Vector) uiObject.object;
								for (int i = 0; i < activityList.size(); i++)
								{
									Object temp = activityList.elementAt(i);
									if (temp != null && temp instanceof ActivityData)
									{
										ActivityData activity = (ActivityData) temp;
										ActivityData curActivity = activity;
										curActivityPan = (GLinePanel) activityPan.getClone();
										curActivityPan.setObj(curActivity);

										GLabel day = (GLabel) curActivityPan.getJavaChildByEvent(8104);
										if (day != null)
										{
											day.setPowerText(curActivity != null ? curActivity.dateInfo : "");
										}
										GLabel name = (GLabel) curActivityPan.getJavaChildByEvent(8105);
										if (name != null)
										{
											// Activities with a map or shop hide their name label
											// and show the 8110 label instead; all others show the
											// title and hide it.
											if (curActivity != null && (curActivity.isHasMap() || curActivity.isHasShop()))//带地图和商店的活动
											{
												name.setShow(false);
											}
											else
											{
												name.setShow(true);
												name.setPowerText(curActivity != null ? curActivity.title : "");
											}
										}

										GLabel time = (GLabel) curActivityPan.getJavaChildByEvent(8108);
										if (time != null)
										{
											// The time label is always hidden here, whatever the
											// activity data.
											time.setShow(false);
										}

										GLabel again = (GLabel) curActivityPan.getJavaChildByEvent(8110);
										if (again != null && curActivity != null)
										{
											if (curActivity.isHasMap() || curActivity.isHasShop())
											{
												again.setShow(true);//地图和商店的活动都需要显示去做
											}
											else
											{
												again.setShow(false);
											}
										}

										activityWindow.add(curActivityPan);
									}
								}

								activityWindow.show();
								if (activityWindow.focusWidget == null)
								{
									activityWindow.setFirstFocus();
								}
							}
						}

					}
				}
			}
			catch (Exception ex)
			{
			}
		}
	}
	public static void createKeyGoodMyUI()
	{
	}

	public static void createKeyGoodTypeUI(int page, Vector list, boolean isCannotRepeat)
	{
	}

	public static void updateDataToGoodNewTypeUI(UIHandler handler, int page, Vector list)
	{
	}
	/**
	 * With no list, this only resets the page data of the object from getObj(), not getUIObject(),
	 * and the item window is left as it is.
	 */
	public static void updateDataToGoodTypeUI(UIHandler handler)
	{
		UIHandler.updateDataToGoodTypeUI(handler, null, true);
	}

	/**
	 * Fills the 15301 window with the given list and refreshes the player's money.
	 */
	public static void updateDataToGoodTypeUI(UIHandler handler, Vector goodlist)
	{
		UIHandler.updateDataToGoodTypeUI(handler, goodlist, false);
	}
	private static void updateDataToGoodTypeUI(UIHandler handler, Vector goodlist, boolean isClear)
	{
		if (handler != null)
		{
			try
			{
				UIObject uiObject = (UIObject) handler.getObj();
				if (uiObject != null)
				{
					if (isClear)
					{
						uiObject.doResetPageData();
					}
					else
					{
						UIHandler.updateDataToItemWindow(handler.getGWindowByEventType(15301), goodlist);
						UIHandler.updateDataToPlayerMoney(handler, GameWorld.myPlayer);
					}
				}
			}
			catch (Exception ex)
			{
			}
		}
	}

	public static void createKeyGoodListUI(byte goodType,int page, Object item, UIHandler parent)
	{
	}

	public static void updateDataToKeyNewGoodListUI(byte goodType,int page, Object item, UIHandler parent)
	{
	}

	public static void updateDataToKeyGoodListUI(UIHandler handler)
	{
		updateDataToKeyGoodListUI(handler, null, true);
	}
	public static void updateDataToKeyGoodListUI(UIHandler handler, Vector goodlist)
	{
		updateDataToKeyGoodListUI(handler, goodlist, false);
	}
	/**
	 * Same pattern as the good type list, but the items go to window 15101.
	 */
	private static void updateDataToKeyGoodListUI(UIHandler handler, Vector goodlist, boolean isClear)
	{
		if (handler != null)
		{
			try
			{
				UIObject uiObject = (UIObject) handler.getObj();
				if (uiObject != null)
				{
					if (isClear)
					{
						uiObject.doResetPageData();
					}
					else
					{
						UIHandler.updateDataToItemWindow(handler.getGWindowByEventType(15101), goodlist);
						UIHandler.updateDataToPlayerMoney(handler, GameWorld.myPlayer);
					}
				}
			}
			catch (Exception ex)
			{
			}
		}
	}
	public static void createKeyGoodSearchUI(boolean isfirst)
	{
	}

	public static void updateDataToPlayerMissionListUI(UIHandler handler, boolean isfirst)
	{
		if (handler != null)
		{
			try
			{
				GLabel missionListTipTemp = (GLabel) handler.getGWidgetByEventType(15);
				GWindow missionListWindow = handler.getGWindowByEventType(1);
			
				if (missionListWindow != null)
				{
					// Focus row and scroll offset are saved before clear() so the list can come
					// back to the same spot after it is rebuilt.
					int curRow = missionListWindow.focusIndex;
					int scrollPos = missionListWindow.getScrollBar() != null ? missionListWindow.getScrollBar().getScrollPos() : 0;
					missionListWindow.clear();
					//Lấy 1 hàng để clone
					GLinePanel missionListPan = (GLinePanel) handler.getGWidgetByEventType(6);
					if (missionListPan != null)
					{
						Player player = GameWorld.myPlayer;
						if (player != null)
						{
							// random missions from level 30, not in sub type 1
							boolean hasRandomMission = player.getLevel() >= 30 && handler.getSubType() != 1;
							if (hasRandomMission)
							{
								RandomMission randomMission = RandomMission.doRandomMissionInfo();
								StringBuffer missionMsg = new StringBuffer();
								if (randomMission != null)
								{
									//Hiển thị tiêu đề liệt kê
									if (missionListTipTemp != null)
									{
										String totalCount = randomMission.getRandomMissionCount();
										GLabel missionListTip = (GLabel) missionListTipTemp.getClone();
										missionListTip.setText("Nhiệm vụ khiêu chiến" + totalCount);
										missionListWindow.add(missionListTip);
									}

									GLinePanel curMissionPan = (GLinePanel) missionListPan.getClone();
									curMissionPan.setObj(randomMission);

									GLabel missionState = (GLabel) curMissionPan.getJavaChildByEvent(9);
									if (missionState != null)
									{
										// Status 2 and 4 switch the state label to event 11029 or
										// 11023, so choosing that row fires a different action.
										// Statuses outside 0 to 4 leave both the label and the
										// description text empty.
										switch (randomMission.rmissionStatus)
										{
											case 0:
											{
												missionMsg.append(randomMission.name);
												missionState.setText(GameText.getText(79));
												break;
											}
											case 1:
											{
												missionMsg.append(Utilities.manageString("%U(Xong)", randomMission.name));
												missionState.setText(GameText.getText(170));
												break;
											}
											case 2:
											{
												missionMsg.append("Nhiệm vụ khiêu chiến (Đang hồi)");
												missionState.setText(GameText.getText(10));
												missionState.setEventType(11029);
												break;
											}
											case 3:
											{
												missionMsg.append("Nhiệm vụ khiêu chiến (Có thể nhận) ");
												missionState.setText(GameText.getText(172));
												missionState.setEventType(11023);
												break;
											}
											case 4:
											{
												missionMsg.append("Xong hết");
												missionState.setText(GameText.getText(10));
												missionState.setEventType(11023);
												break;
											}
										}
									}
									GLabel missionDesc = (GLabel) curMissionPan.getJavaChildByEvent(7);
									if (missionDesc != null)
									{
										missionDesc.setText(missionMsg.toString());
									}
									missionListWindow.add(curMissionPan);
								}
							}

							//Hiển thị liệt kê nhiệm vụ
							Mission[] doingMissionArray = player.missionList;
							// A length of 0 still passes, so the main mission header is added and
							// focus restored even when the player has no missions.
							if (doingMissionArray != null && doingMissionArray.length >= 0)
							{
								if (missionListTipTemp != null)
								{
									GLabel missionListTip = (GLabel) missionListTipTemp.getClone();
									missionListTip.setText("Nhiệm vụ chính");
									missionListWindow.add(missionListTip);
								}
								// 顯示有顯示之任務
								for (int i = 0; i < doingMissionArray.length; i++)
								{
									Mission mission = doingMissionArray[i];
									if (mission != null)
									{
										GLinePanel curMissionPan = (GLinePanel) missionListPan.getClone();
										curMissionPan.setObj(mission);

										GLabel missionDay = (GLabel) curMissionPan.getJavaChildByEvent(7);
										if (missionDay != null)
										{
											missionDay.setPowerText(mission.getNameInfo());
										}

										missionListWindow.add(curMissionPan);
									}
								}
								missionListWindow.show();
								if (missionListWindow.focusWidget == null)
								{
									missionListWindow.setFirstFocus();
								}
								else
								{
									// When focus already exists, the saved row and scroll offset
									// are applied again, so a refresh does not jump back to the
									// top.
									missionListWindow.setPrevFocus(curRow);
									missionListWindow.setChildrenOffset(0, -scrollPos);
								}
								UIHandler.updateDataToPlayerMissionInfo(handler, true);

							}
						}
					}
				}

			}
			catch (Exception ex)
			{
			}
		}
	}
	public static void updateDataToPlayerMissionInfo(UIHandler handler, boolean isShow)
	{
		if (handler != null)
		{
			try
			{
				GWindow missionListWindow = handler.getGWindowByEventType(1);
				if (missionListWindow == null)
				{
					return;
				}
				// Assumes draw slot 0 of the frame container holds a MessageFrame; anything else
				// throws, and the exception is swallowed.
				MessageFrame frame = (MessageFrame)handler.getFrameContainer().getJavaTopDraw(0);
				if (frame == null)
				{
					return;
				}
				if (missionListWindow.focusWidget != null)
				{
					// The focused row's object must be a Mission; the random mission row works
					// because its stored RandomMission is cast back as a Mission.
					Mission mission = (Mission)missionListWindow.focusWidget.getObj();
					if (mission != null)
					{
						String missionDesc = null;
						if (mission.isRandomMission())
						{
							missionDesc = RandomMission.getRandomMissionDoingDesc((RandomMission)mission);
						}
						else
						{
							missionDesc = mission.getDoingDesc(true);
						}
						// When isShow is false, doUpdate gets a null text, which clears the frame
						// instead of showing the mission.
						missionDesc = isShow ? missionDesc : null;

						// The placement flag is true while the focused row is in the upper half of
						// the screen, so the frame position follows the row.
						frame.doUpdate(missionDesc, missionListWindow.focusWidget, missionListWindow.focusWidget.getAbsY() < GameCanvas.SCREEN_HALF_HEIGHT, 2);
						frame.setDrawCount(120);
					}
				}
				else
				{
					// With nothing focused the draw count is set to 0, which hides the message
					// frame.
					frame.setDrawCount(0);
				}
			}
			catch (Exception ex)
			{
			}
		}
	}
}
