package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.ShopItem;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Dispatches key and widget events for several game screens; each handler matches on numeric event
 * ids and label texts and ignores any event it does not recognise.
 */
public class UIAction implements UIListener
{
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
}
