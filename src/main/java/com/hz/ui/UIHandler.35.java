package com.hz.ui;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Achieve;
import com.hz.core.Advertisement;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.OpenVip;
import com.hz.core.PetComposite;
import com.hz.core.Raiders;
import com.hz.core.SkyArena;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.ServerInfo;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Static helpers that fill the widgets of XML-built windows with game data. Widgets are found by
 * event type, and a missing widget is skipped without error.
 */
public class UIHandler {
	protected int type = 0;

	// <-------------------- Achieve -------------------->
	public static void updateDataToPayAchieveUI(UIHandler uiHandler) {
		if(uiHandler == null) return;
		try {
			UIObject uiObj = uiHandler.getUIObject();
			if(uiObj != null) {
				Achieve payachieve = uiObj.getAchieve();
				if(payachieve != null) {
					GWindow payachieveWindow = uiHandler.getGWindowByEventType(11501);
					if(payachieveWindow != null) {
						// Focus is set only when nothing has focus yet, so a repeated refresh
						// keeps the user's current selection.
						if(payachieveWindow.focusWidget == null) payachieveWindow.setFirstFocus();
						for(int i = 0; i < payachieveWindow.getChildNum(); i++) {
							GContainer pageContainer = (GContainer)payachieveWindow.getJavaChild(i);
							if(pageContainer != null) {
								// Each child container of the window is one page slot, and slot i
								// shows achievement i. A null result still reaches the widgets
								// below, which then clear or hide themselves.
								Achieve achieve = payachieve.doGetPayAchieve(i);
								pageContainer.setObj(achieve);
								
								// name
								GLabel widget = (GLabel)pageContainer.getJavaChildByEvent(11503);
								if(widget != null) {
									if(achieve != null) {
										int color = 0xffff00;// yellow
										// Rewards that cannot be claimed yet are drawn in a paler
										// yellow than claimable ones.
										if(!achieve.isCanGet) {
											color = 0xffd07e;
										}
										widget.setPowerText(PowerString
												.makeColorString(achieve
														.getName()
														+ achieve.strGet, color));
										widget.setShow(true);
									} else {
										widget.setText("");
										widget.setShow(false);
									}
								}
								
								// point
								widget = (GLabel)pageContainer.getJavaChildByEvent(11504);
								if(widget != null) {
									widget.setText(
											(achieve != null) ? 
											Utilities.manageString("\u0110i\u1ec3m th\u00e0nh t\u1ef1u: %U", achieve.getPoint() + "") : "");
								}
								
								// petOrItem
								widget = (GLabel)pageContainer.getJavaChildByEvent(11505);
								if(widget != null) {
									widget.setShow(false);
									if(achieve != null) {
										// For power1 109 the pet name is shown when a pet is
										// present; otherwise this label falls back to the item
										// name, if there is one.
										if(achieve.power1 == 109 && achieve.isHasPaypet && achieve.payPet != null) {
											widget.setPowerText(
													PowerString
															.makeColorString(
																	achieve.payPet.getName(),
																	Define.getGradeColor(achieve.payPet.grade)));
											widget.setShow(true);
										} else {
											if(achieve.getItem() != null) {
												widget.setPowerText(
														PowerString
																.makeColorString(
																		achieve.getItem().name,
																		Define.getGradeColor(achieve.getItem().grade)));
												widget.setShow(true);
											}
										}
									}
								}
								
								// exp
								widget = (GLabel)pageContainer.getJavaChildByEvent(11508);
								if(widget != null) {
									widget.setText((achieve != null) ? Utilities
											.manageString("EXP: %U", achieve
													.getExp()
													+ "") : "");
								}
								
								// money2
								GIcon moneyIcon = (GIcon)pageContainer.getJavaChildByEvent(11509);
								if(moneyIcon != null) {
									moneyIcon.setShow(false);
									if(achieve != null) {
										// The currency icon and its amount label both appear only
										// for an amount above zero, so a zero reward leaves the
										// slot blank.
										if(achieve.getMoney2() > 0) {
											moneyIcon.setShow(true);
										}
									}
								}
								widget = (GLabel)pageContainer.getJavaChildByEvent(11510);
								if(widget != null) {
									widget.setText(
											(achieve != null && achieve.getMoney2() > 0) ? 
													(achieve.getMoney2()+"") : "");
								}
								
								// money3
								moneyIcon = (GIcon)pageContainer.getJavaChildByEvent(11511);
								if(moneyIcon != null) {
									moneyIcon.setShow(false);
									if(achieve != null) {
										if(achieve.getMoney3() > 0) {
											moneyIcon.setShow(true);
										}
									}
								}
								widget = (GLabel)pageContainer.getJavaChildByEvent(11512);
								if(widget != null) {
									widget.setText(
											(achieve != null && achieve.getMoney3() > 0) ? 
													(achieve.getMoney3()+"") : "");
								}
								
								// desc
								widget = (GLabel)pageContainer.getJavaChildByEvent(11514);
								if(widget != null) widget.setShow(achieve != null);
								
								// hint
								widget = (GLabel)pageContainer.getJavaChildByEvent(11513);
								if(widget != null) widget.setShow(false);
								
								// item
								GIcon icon = (GIcon)pageContainer.getJavaChildByEvent(11507);
								if(icon != null) {
									icon.setShow(false);
									if(achieve != null) {
										// A power1 of 109 marks a pet reward: the bag icon is used
										// only when the reward has no pet, and the pet itself is
										// drawn as a sprite in the game icon below.
										if(achieve.power1 == 109) {
											if(!achieve.isHasPaypet && achieve.getItem() != null && achieve.isHasItem) {
												icon.setIconIndex(achieve.getItem().bagIcon, achieve.getItem().grade);
												// A quantity of 1 passes 0, so no count is drawn for
												// a single item.
												icon.setNumber(achieve.getItem().quantity > 1 ? (int)achieve.getItem().quantity : 0);
												icon.setShow(true);
												// The hint label was hidden above and is shown again
												// only when an item icon is shown, so hint and icon
												// stay visible together.
												if(widget != null) widget.setShow(true);
											}
										} else {
											if(achieve.getItem() != null && achieve.isHasItem) {
												if(achieve.getItem().type != 11 && achieve.getItem().type != 12) {
													icon.setIconIndex(achieve.getItem().bagIcon, achieve.getItem().grade);
													icon.setNumber(achieve.getItem().quantity > 1 ? (int)achieve.getItem().quantity : 0);
													icon.setShow(true);
													if(widget != null) widget.setShow(true);
												}
											}
										}
									}
								}
								
								// icon
								GGameIcon gameicon = (GGameIcon)pageContainer.getJavaChildByEvent(11506);
								if(gameicon != null) {
									gameicon.setSprite(null);
									gameicon.setShow(false);
									if(achieve != null) {
										if(achieve.power1 == 109) {
											if(achieve.isHasPaypet && achieve.payPet != null) {
												gameicon.setSprite(GameSprite.createPetSpriteByIcon(achieve.payPet.getIcon1(), false));
												gameicon.setShow(true);
											}
										} else {
											if(achieve.getItem() != null && achieve.isHasItem) {
												if(achieve.getItem().type == 11 || achieve.getItem().type == 12) {
													// Item types 11 and 12 get a sprite of the player
													// wearing the item instead of a bag icon, which is
													// why the bag icon branch above skips these two
													// types.
													gameicon.setSprite(Player.getCompareSprite(GameWorld.myPlayer, achieve.getItem()));
													gameicon.setShow(true);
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
		} catch (Exception e) {}
	}
	
	
	
	// <-------------------- SkyArena -------------------->
	public static void updateDataToSkyArenaUI(UIHandler uiHandler, boolean newIcon) {
		if(uiHandler == null) return;
		try {
			UIObject uiObj = uiHandler.getUIObject();
			if(uiObj != null) {
				SkyArena skyarena = uiObj.getSkyarena();
				if(skyarena != null) {
					Player player = GameWorld.myPlayer;
					if(player != null) {
						GLabel label;
						GGameIcon gameicon;
						// lead player
						label = (GLabel)uiHandler.getGWidgetByEventType(11701);
						if(label != null) {
							label.setText((skyarena.leadPlayer != null) ? skyarena.leadPlayer.getName() : "");
						}
						label = (GLabel)uiHandler.getGWidgetByEventType(11702);
						if(label != null) {
							label.setText((skyarena.leadPlayer != null) ? 
									Define.getJobString(skyarena.leadPlayer.getJob()) : "");
						}
						label = (GLabel)uiHandler.getGWidgetByEventType(11703);
						if(label != null) {
							label.setText((skyarena.leadPlayer != null) ? skyarena.leadPlayer.skyarenaPoint + "" : "");
						}
						gameicon = (GGameIcon)uiHandler.getGWidgetByEventType(11704);
						if(gameicon != null) {
							if(newIcon) {
								// Members see the leading player's own sprite, while other players
								// see a clone of their own sprite in this slot.
								if(player.isMember()) {
									gameicon.setSprite((skyarena.leadPlayer != null) ? 
											(GameSprite.cloneSprite(skyarena.leadPlayer.createSprite(false))) : null);
								} else {
									gameicon.setSprite(GameSprite.cloneSprite(player.getPlayerSprite()));
								}
							}
							gameicon.setShow((skyarena.leadPlayer != null) ? true : false);
						}
						
						// arena player
						label = (GLabel)uiHandler.getGWidgetByEventType(11705);
						if(label != null) {
							label.setText(skyarena.name);
						}
						label = (GLabel)uiHandler.getGWidgetByEventType(11706);
						if(label != null) {
							label.setText(Define.getJobString(skyarena.job));
						}
						label = (GLabel)uiHandler.getGWidgetByEventType(11707);
						if(label != null) {
							label.setText(skyarena.killNumber + "");
						}
						gameicon = (GGameIcon)uiHandler.getGWidgetByEventType(11708);
						if(gameicon != null) {
							if(newIcon) {
								// The opponent sprite is built from a temporary Player that
								// carries only the three icon ids the arena record holds.
								Player tmpPlayer = new Player();
								tmpPlayer.setIcon1(skyarena.icon1);
								tmpPlayer.setIcon2(skyarena.icon2);
								tmpPlayer.setIcon3(skyarena.icon3);
								gameicon.setSprite(GameSprite.cloneSprite(tmpPlayer.createSprite(false)));
							}
						}
						
						// tier
						label = (GLabel)uiHandler.getGWidgetByEventType(11712);
						if(label != null) {
							label.setText(Utilities.manageString("Th\u1ee5 h\u1ed9 t\u1ea7ng %U", skyarena.tier + ""));
						}
						
					}
				}
			}
		} catch (Exception e) {}
	}

	
	
	// <-------------------- Open VIP -------------------->
	public static void createOpenVIPUI(OpenVip openvip) {
		UIHandler uiHandler = UIHandler.createUIFromXML(118);
		uiHandler.setDefaultListener();
		uiHandler.show();
		updateDataToOpenVIPUI(uiHandler, openvip);
		addUI(uiHandler);
	}

	public static void updateDataToOpenVIPUI(UIHandler uiHandler, OpenVip openvip) {
		if(uiHandler == null) return ;
		try {
			GTextArea textarea = (GTextArea)uiHandler.getGWidgetByEventType(11806);
			if(textarea != null) {
				textarea.setText((openvip != null) ? openvip.strInfo : "");
			}
			GLabel title = (GLabel)uiHandler.getGWidgetByEventType(11807);
			if(title != null) {
				title.setText("M\u1edf VIP");
			}
			GLabel vip = (GLabel)uiHandler.getGWidgetByEventType(11812);
			if(vip != null) {
				int level = GameWorld.myPlayer.getVipLevel2();
				vip.setText("VIP" + level);
			}
			GGameBar gamebar = (GGameBar)uiHandler.getGWidgetByEventType(11814);
			if(gamebar != null) {
				gamebar.setValue(openvip.maxExp, openvip.curExp);
			}
			GLabel content = (GLabel)uiHandler.getGWidgetByEventType(11813);
			if(content != null) {
				content.setText(openvip.curExp + "/" + openvip.maxExp);
			}
			
			GWindow openvipWindow = uiHandler.getGWindowByEventType(11801);
			if(openvipWindow != null) {
				if(openvipWindow.focusWidget == null) openvipWindow.setFirstFocus();
				
				GWindow rightWindow = uiHandler.getGWindowByEventType(11817);
				rightWindow.setFirstFocus();
				GTextArea notearea = (GTextArea)uiHandler.getGWidgetByEventType(11815);
				notearea.setText("T\u1ea5t c\u1ea3 nh\u00e2n v\u1eadt c\u1ee7a t\u00e0i kho\u1ea3n \u0111\u1ec1u c\u00f3 quy\u1ec1n VIP:\n" +
					"1. C\u00f3 /c00ff00Tinh Linh VIP/p, t\u0103ng thu\u1ed9c t\u00ednh Tinh Linh Th\u1ee7 H\u1ed9.\n" +
					"2. C\u00f3 hi\u1ec7n /c00ff00Bi\u1ec3u T\u01b0\u1ee3ng VIP t\u00f4n qu\u00fd/p.\n" +
					"3. C\u00f3 quy\u1ec1n mua trong /c00ff00Shop VIP/p.\n" +
					"4. C\u00f3 quy\u1ec1n d\u00f9ng /c00ff00\u0111\u1ea1o c\u1ee5 v\u00e0 trang b\u1ecb VIP/p.\n" +
					"5. C\u00f3 /c00ff00th\u00e0nh t\u00edch VIP/p.\n" +
					"6. Ti\u1ebfn h\u00e0nh /c00ff00V\u1ea5n \u0110\u00e1p VIP/p nh\u1eadn qu\u00e0.\n" +
					"7. C\u00f3 /c00ff00kho c\u00e1 nh\u00e2n VIP/p.\n" +
					"8. Login m\u1ed7i ng\u00e0y /c00ff00nh\u1eadn qu\u00e0 VIP/p.\n" +
					"9. D\u00f9ng Shop Dung Luy\u1ec7n, th\u00eam l\u1ea7n dung luy\u1ec7n.\n" +
					"10.M\u1ed7i ng\u00e0y S\u00f4i N\u1ed5i +100\u3002\n" );
				
				// Child i is paired with element i of itemVector. Having more children than items
				// throws, and the catch below then stops the loop at that point.
				for(int i = 0; i < openvipWindow.getChildNum(); i++) {
					GContainer container = (GContainer)openvipWindow.getJavaChild(i);
					if(container != null) {
						Item item = (Item)openvip.itemVector.elementAt(i);
						if(item != null) container.setObj(item);
						GIcon icon = (GIcon)container.getJavaChildByEvent(11803);
						if(icon != null) {
							icon.setIconIndex((item != null ?
									(int)item.bagIcon : -1),
							(item != null ? 
									(int)item.grade : -1));
						}
						GLabel name = (GLabel)container.getJavaChildByEvent(11804);
						if(name != null) {
							name.setText(item != null ? item.name : "");
						}
					}
				}
			}
		} catch (Exception e) {}
	}
	
	
	
	// <-------------------- PetComposite -------------------->
	public static void createPetCompositeDataUI(MyPet compost) {
		if(compost != null) {
			UIHandler uiHandler = createUIFromXML(121);
			UIObject uiObj = UIObject.getUIObj(uiHandler);
			uiObj.object = new Vector<PetComposite>();
			
			GWindow datawin = uiHandler.getGWindowByEventType(12101);
			if(datawin != null) {
				// The page size equals the number of slot containers, so one page fills the window
				// exactly.
				uiObj.setPageDisplayNum(datawin.getChildNum());
				
				PetComposite petcomposite = PetComposite.doPetCompositeSelectPetData(compost);
				if(petcomposite != null && petcomposite.vcompositeList != null) {
					uiObj.setPageObjList(petcomposite.vcompositeList);
					uiObj.setPageClientData(true);
					uiObj.setPetcomposite(petcomposite);
					// The number of pets the composite needs is kept in intValue1 for later reads
					// from the UIObject.
					uiObj.intValue1 = petcomposite.petneednum;
					uiObj.getPageData();
					
					uiHandler.setDefaultListener();
					uiHandler.show();
					addUI(uiHandler);
				}
			}
		}
	}

	public static void updateDataToPetCompositeDataUI(UIHandler uiHandler) {
		if(uiHandler == null) return ;
		try {
			UIObject uiObj = uiHandler.getUIObject();
			if(uiObj != null) {
				PetComposite composite = uiObj.getPetcomposite();
				Vector list = (Vector)uiObj.object;
				GWindow datawin = uiHandler.getGWindowByEventType(12101);
				if(datawin != null) {
					if(datawin.focusWidget == null) datawin.setFirstFocus();
					
					GLabel label;
					label = (GLabel)uiHandler.getGWidgetByEventType(12107);
					if(label != null) {
						label.setPowerText(composite != null ? composite.getSelectInfo() : "");
					}
					label = (GLabel)uiHandler.getGWidgetByEventType(12106);
					if(label != null) {
						label.setShow(composite != null ? composite.isFullFit() : false);
					}
					
					for(int i  = 0; i < datawin.getChildNum(); i++) {
						GContainer datacon = (GContainer)datawin.getJavaChild(i);
						if(datacon != null) {
							PetComposite subcomposite = null;
							// Slots past the end of the current page list get a null object and
							// are hidden or cleared, so stale entries from a previous page do not
							// stay on screen.
							if(!Tool.isArrayIndexOutOfBounds(i, list)) {
								subcomposite = (PetComposite)list.elementAt(i);
							}
							datacon.setObj(subcomposite);
							
							GIcon icon = (GIcon)datacon.getJavaChildByEvent(12103);
							if(icon != null) {
								icon.setFocus(subcomposite != null ? subcomposite.ischoice : false);
								icon.setShow(subcomposite != null);
							}
							label = (GLabel)datacon.getJavaChildByEvent(12104);
							if(label != null) {
								String info = "";
								if(subcomposite != null) {
									info += Utilities.manageString
											(GameText.getText(177), subcomposite.petlevel + "");
									info += "  ";
									info += PowerString.makeColorString(	subcomposite.petname, 
											Define.getGradeColor(subcomposite.petgrade));
								}
								label.setPowerText(info);
							}
							label = (GLabel)datacon.getJavaChildByEvent(12105);
							if(label != null) {
								label.setShow(subcomposite != null);
							}
						}
					}
				}
			}
		} catch (Exception e) {}
	}



	// <-------------------- Advertisement -------------------->
	public static void createAdvertisementUI(Advertisement advertisement) {
		if(advertisement != null) {
			// Nothing is shown when there are no ads; an empty list never opens window 122.
			if(advertisement.vadList != null && advertisement.vadList.size() > 0) {
				UIHandler uiHandler = createUIFromXML(122);
				// The call is made only for its side effect of attaching a UIObject to the
				// handler.
				UIObject.getUIObj(uiHandler);
				
				uiHandler.setDefaultListener();
				uiHandler.show();
				addUI(uiHandler);
				
				// The data is filled in after the window is registered, so the window is already
				// shown when this call runs.
				updateDataToAdvertisement(uiHandler, advertisement);
			}
		}
	}
	
	public static void updateDataToAdvertisement(UIHandler uiHandler, Advertisement advertisement) {
		if(uiHandler == null) return ;
		try {
			GGameIcon gameicon = (GGameIcon)uiHandler.getGWidgetByEventType(12203);
			if(gameicon != null) {
				Image img = null;
				gameicon.setShow(false);
				if(advertisement != null &&
					advertisement.adcurrentad != null) {
					img = Utilities.loadColorImage(advertisement.adcurrentad.adImgData, null);
					gameicon.setShow(true);
				}
				
				// With no current ad, img stays null and the icon stays hidden; the zoom call
				// still runs on the null image.
				Image zoomImg = Utilities.zoomImage(img, gameicon.getW(), gameicon.getH(), true);
				
				gameicon.setImage(zoomImg);
			}
			
			GLabel lbDesc = (GLabel)uiHandler.getGWidgetByEventType(12204);
			if(lbDesc != null) {
				String str = "";
				if(advertisement != null &&
					advertisement.adcurrentad != null) {
					str = advertisement.adcurrentad.adDesc;
				}
				lbDesc.setText(str);
			}
			
			GLabel lbUser = (GLabel)uiHandler.getGWidgetByEventType(12205);
			if(lbUser != null) {
				lbUser.setText(ServerInfo.getLastLoginName());
			}
		} catch (Exception e) {}
	}	
	
	
	
	// <-------------------- Pet Raiders -------------------->
	public static void createPetRaidersUI() {
		UIHandler uiHandler = createUIFromXML(123);
		UIObject uiObj = UIObject.getUIObj(uiHandler);
		GWindow win = uiHandler.getGWindowByEventType(12301);
		if(win != null) {
			uiObj.setPageDisplayNum(win.getChildNum());
			uiObj.setRaiders(new Raiders());
			uiHandler.setDefaultListener();
			uiHandler.show();
			if(uiObj.getPageData()) {
				addUI(uiHandler);
			}
		}
	}
	
}
