package com.hz.ui;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.City;
import com.hz.core.Country;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.ShopItem;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameStore;
import com.hz.main.GameText;
import com.hz.main.GameWorld;

public class UIHandler {
	/**
	 * Fills up to three money labels from player values 11, 12 and 13; a missing container or
	 * label is skipped, but player must not be null when a label exists.
	 */
	private static final void updatePanelPlayerMoney(GContainer container,
			Player player, int money1Id, int money2Id, int money3Id) {
		if (container != null) {
			GLabel moneyLabel = null;
			
			moneyLabel = (GLabel)container.getJavaChildByEvent(money1Id);
			if (moneyLabel != null) {
				moneyLabel.setText(Tool.getMoneyText(player.get(11), 1));
			}
			
			moneyLabel = (GLabel)container.getJavaChildByEvent(money2Id);
			if (moneyLabel != null) {
				moneyLabel.setText(Tool.getMoneyText(player.get(12), 1));
			}
			
			moneyLabel = (GLabel)container.getJavaChildByEvent(money3Id);
			if (moneyLabel != null) {
				moneyLabel.setText(Tool.getMoneyText(player.get(13), 1));
			}
		}
	}
	
	/**
	 * update item money
	 * @param item
	 */
	public static void updateDataToItemMoney(UIHandler handler, Item item) {
		// A null handler does nothing; a null item still resets all three labels to "0".
		if (handler != null) {
			GLabel moneyLabel = null;
			boolean isShopItem = false;
			if (item instanceof ShopItem) {
				isShopItem = true;
			}
			
			moneyLabel = (GLabel)handler.getGWidgetByEventType(911);
			if (moneyLabel != null) {
				String moneyText = "0";
				if (item != null) {
					// A plain Item has no first or second money, so these labels show 0; only a
					// ShopItem carries money1 and money2.
					moneyText = new StringBuffer().append(isShopItem?((ShopItem)item).money1:0).toString();
				}
				moneyLabel.setText(moneyText);
			}
			moneyLabel = (GLabel)handler.getGWidgetByEventType(912);
			if (moneyLabel != null) {
				String moneyText = "0";
				if (item != null) {
					moneyText = new StringBuffer().append(isShopItem?((ShopItem)item).money2:0).toString();
				}
				moneyLabel.setText(moneyText);
			}
			moneyLabel = (GLabel)handler.getGWidgetByEventType(913);
			if (moneyLabel != null) {
				String moneyText = "0";
				if (item != null) {
					// For a plain Item the third label shows its price instead of 0; a null item
					// shows "0" in all three labels.
					moneyText = new StringBuffer().append(isShopItem?((ShopItem)item).money3:item.price).toString();
				}
				moneyLabel.setText(moneyText);
			}
		}
		
	}
	
	/**
	 * update my player bag and money
	 * @param player
	 */
	public static void updateDataToMyPlayerBag(UIHandler handler, Player player) {
		int i = 0;
		GWindow win = (GWindow)handler.getGWidgetByEventType(32);
		GWindow winTmp = null;
		GIcon icon = null;
		Item item = null;
		
		// Only pages 0 and 1 are valid; any other focus index leaves the bag and money labels
		// unchanged.
		if (win != null && win.focusIndex >= 0 && win.focusIndex < 2) {
			int focusIndex = win.focusIndex;
			//update bag page
			win.setFocus(focusIndex);
			
			winTmp = (GWindow)handler.getGWidgetByEventType(34);
			if (winTmp != null) {
				// Bag slots start at 30 and each page holds 30, so page 0 reads slots 30..59 and
				// page 1 reads 60..89; one icon per slot, in child order.
				int indexOffset = focusIndex*30+30;
				
				for (i=0; i<winTmp.getChildNum(); i++) {
					icon = (GIcon)winTmp.getJavaChild(i);
					
					item = player.bag.getItem(indexOffset+i);
					
					updateItemToGIcon(item, icon, handler.isStatusFlag(8192));
				}
				
				//update the money
				updateDataToPlayerMoney(handler, player);
			}
		}
	}
	
	/**
	 * update city info ui
	 * @param handler
	 * @param city
	 */
	public static void updateCityInfoUI(UIHandler handler, City city, boolean isGuide) {
		// A null handler or city leaves the screen untouched.
		if (handler != null && city != null) {
			
			//guide for enter city
			try {
				// The enter-city guide shows once: only when asked for, when login setting bit 17
				// is on, when guide 1 has not been seen yet, and only for the city owned by this
				// player.
				if (isGuide && GameWorld.isLoginSetting(1<<17) && !GameStore.isGuideSetting(1) && city.getMasterId() == GameWorld.getPlayerID()) {
					// The seen flag is set and saved before the guide is built, so a failure below
					// still keeps it from showing again.
					GameStore.setGuideSetting(true, 1);
					GameStore.saveSystem();
					GWidget obj = handler.getGWidgetByEventType(11143);
					if (obj != null) {
						// The guide points at the horizontal centre of the top edge of widget
						// 11143.
						int x = obj.getAbsX()+obj.getW()/2;
						int y = obj.getAbsY();
						MessageFrame mFrame = new MessageFrame(1);
						mFrame.doUpdateGuide(new StringBuffer().append("Nhấn đây"
								+ "Có thể trực tiếp vào thành ").toString(), x, y, 4);
						handler.getFrameContainer().addTopDraw(mFrame);
						
						obj = handler.getGWidgetByEventType(998);
						if (obj != null) {
							obj.setShow(false);
						}
						
						//disable other input
						handler.getUIObject().setStatusBit(true, 16);
					}
				}
			} catch (Exception e) {
				// Any failure in the guide step returns at once, so none of the city labels below
				// are refreshed.
				return;
			}
			
			
			GLabel label = null;
			//info tab
			label = (GLabel)handler.getGWidgetByEventType(1);
			if (label != null) {
				label.setText(city.cityName);
			}
			
			label = (GLabel)handler.getGWidgetByEventType(3);
			if (label != null) {
				label.setText(city.cityScaleName);
			}
			
			label = (GLabel)handler.getGWidgetByEventType(4);
			if (label != null) {
				label.setText(city.cityStatusName);
			}
			
			label = (GLabel)handler.getGWidgetByEventType(5);
			if (label != null) {
				label.setText(new StringBuffer().append(city.prosperityDegree).toString());
			}
			
			label = (GLabel)handler.getGWidgetByEventType(6);
			if (label != null) {
				label.setText(new StringBuffer().append(city.armyStrength).toString());
			}
			
			//master tab
			label = (GLabel)handler.getGWidgetByEventType(7);
			if (label != null) {
				label.setText(city.masterName);
			}
			
			label = (GLabel)handler.getGWidgetByEventType(8);
			if (label != null) {
				label.setText(new StringBuffer().append(city.masterLevel).toString());
			}
			
			GGameIcon ggIcon = (GGameIcon)handler.getGWidgetByEventType(9);
			if (ggIcon != null) {
				ggIcon.setSprite(city.getMasterSprite());
			}
			
			GTextArea gTextArea = (GTextArea)handler.getGWidgetByEventType(10);
			if (gTextArea != null) {
				gTextArea.setText(city.citySign);
			}
			
			label = (GLabel)handler.getGWidgetByEventType(13);
			if (label != null) {
				// A null or empty country or union name shows "Không".
				label.setText(Tool.isNullText(city.masterCountryName)?"Không":city.masterCountryName);
			}
			
			label = (GLabel)handler.getGWidgetByEventType(14);
			if (label != null) {
				label.setText(Tool.isNullText(city.masterUnionName)?"Không":city.masterUnionName);
			}
			
			//money tab
			label = (GLabel)handler.getGWidgetByEventType(15);
			if (label != null) {
				label.setText(new StringBuffer().append(city.money1).toString());
			}
			
			label = (GLabel)handler.getGWidgetByEventType(16);
			if (label != null) {
				label.setText(new StringBuffer().append(city.money2).toString());
			}
			
			label = (GLabel)handler.getGWidgetByEventType(17);
			if (label != null) {
				label.setText(new StringBuffer().append(city.money3).toString());
			}
			
			
			// The three owner-only widgets are shown only when the city master is the current
			// player.
			boolean isMy = (city.getMasterId() == GameWorld.getPlayerID());
			label = (GLabel)handler.getGWidgetByEventType(11140);
			if (label != null) {
				label.setShow(isMy);
			}
			label = (GLabel)handler.getGWidgetByEventType(11141);
			if (label != null) {
				label.setShow(isMy);
			}
			label = (GLabel)handler.getGWidgetByEventType(11142);
			if (label != null) {
				label.setShow(isMy);
			}
		}
		
	}
	
	/**
	 * update country info
	 * @param handler
	 * @param country
	 * @param newTab
	 */
	public static void updateCountryInfoUI(UIHandler handler, Country country, boolean newTab) {
		// Any exception in this update is swallowed, so a partly built tab can stay on screen.
		if (handler != null) {
			try {
				GContainer container = handler.getFrameContainer();
				
				// On a tab change all five tab pages are removed first, so only the page chosen
				// below is left in the container.
				if (newTab) {
					//remove all tab
					container.remove(handler.getGWidgetByEventType(7401), false);
					container.remove(handler.getGWidgetByEventType(7901), false);
					container.remove(handler.getGWidgetByEventType(7501), false);
					container.remove(handler.getGWidgetByEventType(7701), false);
					container.remove(handler.getGWidgetByEventType(10509), false);
					
				}
				
				//update tab
				int curTabType = 7403;
				GWindow tabWin = handler.getGWindowByEventType(7402);
				if (tabWin != null && tabWin.focusWidget != null) {
					curTabType = tabWin.focusWidget.getEventType();
				}
				
				if (newTab) {
					switch (curTabType) {
					case 7403:
						container.add(handler.getGWidgetByEventType(7401));
						break;
					case 7404:
						// Tab pages other than the base one are built from XML only on first use
						// and reused after that.
						if (handler.getGWidgetByEventType(7501) == null) {
							handler.addEventGWidget(UIHandler.createUIFromXML(75));
						}
						container.add(handler.getGWidgetByEventType(7501));
						break;
					case 7405:
						if (handler.getGWidgetByEventType(7701) == null) {
							handler.addEventGWidget(UIHandler.createUIFromXML(77));
						}
						container.add(handler.getGWidgetByEventType(7701));
						break;
					case 7406:
						GWidget gWidget = handler.getGWidgetByEventType(10509);
						if (gWidget == null) {
							handler.addEventGWidget(UIHandler.createUIFromXML(105));
							gWidget = handler.getGWidgetByEventType(10509);
						}
						// This page is fetched again after it is built, so the newly added widget
						// is the one put in the container.
						container.add(gWidget);
						break;
					case 7407:
						if (handler.getGWidgetByEventType(7901) == null) {
							handler.addEventGWidget(UIHandler.createUIFromXML(78));
						}
						container.add(handler.getGWidgetByEventType(7901));
						break;
					}
					container.show();
				}
				
				
				//update data
				switch (curTabType) {
				case 7403:
					updateCountryInfoBaseUI(handler, country, newTab);
					break;
				case 7404:
					updateCountryInfoBuildingUI(handler, country, newTab);
					break;
				case 7405:
					updateCountryInfoMemberUI(handler, country, newTab);
					break;
				case 7406:
					updateCountryTaskMainMenuUI(handler, country);
					break;
				case 7407:
					updateCountryInfoPowerUI(handler, country, newTab);
					break;
				}
				
				// Focus is set back on the current tab button after the container is rebuilt.
				if (tabWin != null) {
					tabWin.setFocus(tabWin.getJavaChildByEvent(curTabType));
				}
			} catch (Exception e) {}
		}
	}  

	/**
	 * update country task main menu
	 * @param handler
	 * @param country
	 * @throws Exception
	 */
	public static void updateCountryTaskMainMenuUI(UIHandler handler, Country country) throws Exception {
		// Does nothing for a null handler or country.
		if (handler != null && country != null) {
			Player mPlayer = GameWorld.myPlayer;
			GLabel label = (GLabel)handler.getGWidgetByEventType(10503);
			if (label != null) {
				label.setShow(country.isAssignMission(mPlayer));
			}
			
			
			//update mission list
			GWindow missionList = handler.getGWindowByEventType(10504);
			if (missionList != null) {
				// The list is cleared before it is filled again, so repeated calls do not stack
				// rows.
				missionList.takeAway();
				
				int[] data = null;
				GContainer cloneOBJ = (GContainer)handler.getGWidgetByEventType(10505);
				GContainer objTmp = null;
				
				if (cloneOBJ != null) {
					for (int i=0; i<country.taskMainType.size(); i++) {
						// Each entry is an int array: index 0 gives the building text, index 1 the
						// value shown in brackets, e.g. {b, 3} shows "<text>(3)". Null entries are
						// skipped.
						data = (int[])country.taskMainType.elementAt(i);
						if (data != null) {
							// Each row is a clone of template 10505 and keeps its data array
							// through setObj.
							objTmp = (GContainer)cloneOBJ.getClone();
							if (objTmp != null) {
								objTmp.setObj(data);
								//set info
								label = (GLabel)objTmp.getJavaChildByEvent(10507);
								if (label != null) {
									label.setText(new StringBuffer().append(String.valueOf(Define.getBuildingText2(data[0])))
											.append("(").append(data[1]).append(")").toString());
								}
								//status
								label = (GLabel)objTmp.getJavaChildByEvent(10508);
								if (label != null) {
									// The status label depends only on the player, so every row
									// gets the same visibility.
									label.setShow(country.isPublishMission(mPlayer));
								}
								
								missionList.add(objTmp);
							}
						}
					}
					
					missionList.show();
					
					// Existing focus is kept; the first row gets focus only when nothing is
					// focused.
					if (missionList.focusWidget == null) {
						missionList.setFirstFocus();
					}
					
					//mission points
					label = (GLabel)handler.getGWidgetByEventType(10506);
					if (label != null) {
						// Shows used points over issued points, e.g. 2 and 5 give "2/5" in the %U
						// slot.
						label.setText(Utilities.manageString("Điểm n.vụ: %U", new StringBuffer().append(String.valueOf(country.usePoint))
								.append("/").append(country.issuePoint).toString()));
					}
				}
			}
		}
	}
	
	/**
	 * update country ui base
	 * @param handler
	 * @param country
	 * @param newTab
	 * @throws Exception
	 */
	public static void updateCountryInfoBaseUI(UIHandler handler, Country country, boolean newTab) throws Exception {
		
		GLabel label = null;
		
		//name
		label = (GLabel)handler.getGWidgetByEventType(7408);
		if (label != null) {
			label.setText(country.name);
		}
		
		//scale
		label = (GLabel)handler.getGWidgetByEventType(7409);
		if (label != null) {
			label.setText(Utilities.manageString(GameText.getText(177),
			new StringBuffer().append(String.valueOf(country.scale+1)).toString()));
		}
		
		//kingname
		label = (GLabel)handler.getGWidgetByEventType(7410);
		if (label != null) {
			label.setText(country.kingName);
		}
		
		//union
		label = (GLabel)handler.getGWidgetByEventType(7411);
		if (label != null) {
			label.setText(country.getUnionName());
		}
		
		//army
		label = (GLabel)handler.getGWidgetByEventType(7412);
		if (label != null) {
			label.setText(new StringBuffer().append(country.armyStrength).toString());
		}
		
		//prosperity
		label = (GLabel)handler.getGWidgetByEventType(7413);
		if (label != null) {
			label.setText(new StringBuffer().append(String.valueOf(country.prosperity))
			.append(" / ").append(country.prosperityMax).toString());
		}
		
		//book
		label = (GLabel)handler.getGWidgetByEventType(7435);
		if (label != null) {
			label.setText(new StringBuffer().append(String.valueOf(country.bookNum)).toString());
		}
		
		//warCount
		label = (GLabel)handler.getGWidgetByEventType(7414);
		if (label != null) {
			label.setText(new StringBuffer().append(country.warCount).toString());
		}
		
		//win rate
		label = (GLabel)handler.getGWidgetByEventType(7415);
		if (label != null) {
			label.setText(new StringBuffer().append(String.valueOf(country.warWinRate))
			.append("%").toString());
		}
		
		//populace
		label = (GLabel)handler.getGWidgetByEventType(7416);
		if (label != null) {
			label.setText(new StringBuffer().append(country.populaceNum).toString());
		}
		
		//population number/max
		label = (GLabel)handler.getGWidgetByEventType(7417);
		if (label != null) {
			label.setText(new StringBuffer().append(String.valueOf(country.allPeopleNum))
			.append("/").append(country.maxPeopleNum).toString());
		}
		
		//apply number
		label = (GLabel)handler.getGWidgetByEventType(7450);
		if (label != null) {
			label.setText(new StringBuffer().append(String.valueOf(country.applyPeopleNum)).toString());
		}
		
		
		//freeLand
		label = (GLabel)handler.getGWidgetByEventType(7418);
		if (label != null) {
			label.setText(new StringBuffer().append(country.freeLand).toString());
		}
		
		//taxation
		label = (GLabel)handler.getGWidgetByEventType(7420);
		if (label != null) {
			label.setText(new StringBuffer().append(String.valueOf(country.taxRate))
			.append("%").toString());
		}
		
		//entry 1
		label = (GLabel)handler.getGWidgetByEventType(7421);
		if (label != null) {
			label.setText(Tool.getMoneyText(country.entryTaxMoney1, 1));
		}
		
		//entry 3
		label = (GLabel)handler.getGWidgetByEventType(7422);
		if (label != null) {
			label.setText(Tool.getMoneyText(country.entryTaxMoney3, 1));
		}
		
		
		//money 1
		label = (GLabel)handler.getGWidgetByEventType(7423);
		if (label != null) {
			label.setText(Tool.getMoneyText(country.money1, 1));
		}
		
		//money 2
		label = (GLabel)handler.getGWidgetByEventType(7448);
		if (label != null) {
			label.setText(Tool.getMoneyText(country.money2, 1));
		}
		
		//money 3
		label = (GLabel)handler.getGWidgetByEventType(7424);
		if (label != null) {
			label.setText(Tool.getMoneyText(country.money3, 1));
		}
		
		//wood
		label = (GLabel)handler.getGWidgetByEventType(7425);
		if (label != null) {
			label.setText(Tool.getMoneyText(country.wood, 1));
		}
		
		//stone
		label = (GLabel)handler.getGWidgetByEventType(7426);
		if (label != null) {
			label.setText(Tool.getMoneyText(country.stone, 1));
		}
		
		//iron
		label = (GLabel)handler.getGWidgetByEventType(7427);
		if (label != null) {
			label.setText(Tool.getMoneyText(country.iron, 1));
		}
		
		//affiche
		GTextArea gTextArea = (GTextArea)handler.getGWidgetByEventType(7428);
		if (gTextArea != null) {
			gTextArea.setText(country.affiche);
		}
		
		//king only
		label = (GLabel)handler.getGWidgetByEventType(7429);
		if (label != null) {
			// Shown only when the current player is this country's king.
			label.setShow(country.isKing(GameWorld.myPlayer));
		}
		
		label = (GLabel)handler.getGWidgetByEventType(7431);
		if (label != null) {
			// On the player's own country this button gets a new text and event type 7447; on
			// other countries it is left as laid out.
			boolean isMy = false;
			if (country.id == GameWorld.myPlayer.getCountryId()) {
				isMy = true;
			}
			if (isMy) {
				label.setText("G.Nhập");
				label.setEventType(7447);
			}
		}
		
	}
	
}
