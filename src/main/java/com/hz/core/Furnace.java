/*
 * Client side of a furnace refining shop, where each static method sends one request, waits for
 * the reply, decodes it field by field in a fixed order and pushes the result into the furnace UI.
 * doOpenFurnaceShop stores the shop id in GameWorld.shopID, and the craftsman, refine,
 * count-increase and item-list requests all reuse it, so it must run first. The live Furnace is
 * the one held by the UIHandler's UIObject. Each reply replaces that Furnace's counters and
 * craftsman list and is stored back into the UIObject before the furnace UI is refreshed.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class Furnace {

	public byte furnaceLevel;
	public int furnaceQuality;
	public byte refineNum;
	public byte maxRefineNum;
	public int todayRefineNum;
	public int maxTodayRefineNum;
	public byte cancreatenum;
	public String tips;
	public int costMoney1;
	public int costMoney2;
	public int costMoney3;
	public int incTotalRefineNumCost;
	public Vector vCraftsman;
	public Vector vItem;
	public Item item;

	public int moneyvalue;
	public byte moneytype;
	public boolean isFirst = true;
	public String firstdesc;

	/**
	 * Returns true when the list is null or empty, or when every non-null craftsman is open. It
	 * returns false at the first closed one, and null entries are skipped.
	 */
	public boolean isCraftsmanOpenAll() {
		  if(vCraftsman!=null && vCraftsman.size()>0){
			  for(int i = 0;i<vCraftsman.size();i++){
				  Craftsman craftsman = (Craftsman) vCraftsman.elementAt(i);
				  if(craftsman!=null && !craftsman.isOpen){
					  return false;
				  }
			  }
		  }
		return true;
	}

	/**
	 * The shop id is saved before the request is sent, so it is set even when no reply arrives.
	 * The reply fields must be read in exactly this order, because each get advances the same
	 * message stream.
	 */
	public static void doOpenFurnaceShop(short shopID) {
		Message sendMsg = new Message(11514);
		sendMsg.putShort(shopID);
		GameWorld.shopID = shopID;
		Message receiverMsg = null;
		if (MsgHandler.waitForRequest(sendMsg)) {
			receiverMsg = MsgHandler.getReceiveMsg();
			if (receiverMsg != null) {
				Furnace furnace = new Furnace();
				furnace.refineNum = receiverMsg.getByte();
				furnace.maxRefineNum = receiverMsg.getByte();
				furnace.todayRefineNum = receiverMsg.getInt();
				furnace.maxTodayRefineNum = receiverMsg.getInt();
				furnace.furnaceQuality = receiverMsg.getInt();
				furnace.furnaceLevel = receiverMsg.getByte();
				furnace.costMoney1 = receiverMsg.getInt();
				furnace.costMoney2 = receiverMsg.getInt();
				furnace.costMoney3 = receiverMsg.getInt();
				furnace.incTotalRefineNumCost = receiverMsg.getInt();
				furnace.tips = receiverMsg.getString();
				furnace.vCraftsman = new Vector();
				int i = 0;
				// The craftsman count is read as a signed byte, so a count of zero or below leaves
				// the list empty.
				byte size = receiverMsg.getByte();
				for (i = 0; i < size; i++) {
					Craftsman craftsman = getCraftsmanfrombyte(receiverMsg);
					if(craftsman!=null){
						furnace.vCraftsman.addElement(craftsman);
					}
				}
				// Item data follows only when this flag is true. The parsed item gets its
				// durability set to durMax and is passed to doGetItemSuit inside a one-element
				// vector.
				boolean haveItem = receiverMsg.getBoolean();
				if (haveItem) {
					///here get item from server
					try { 
						Vector vitem=new Vector(); 
						furnace.item = new Item();
						Item.fromBytesAtts2(furnace.item, receiverMsg);
						furnace.item.durability = furnace.item.durMax;
						vitem.addElement(furnace.item);
						GameWorld.doGetItemSuit(vitem);
					} catch (Exception e) {
					}

				}
				// These two fields come after the optional item block, so they are read only once
				// that block has been consumed.
				furnace.cancreatenum=receiverMsg.getByte();
				furnace.firstdesc=receiverMsg.getString();
				UIHandler.createFurNaceUI(furnace);
			}
		}
	}

	/**
	 * Reads id, open flag, price, name and description in that order. It always builds a new
	 * Craftsman, so it never returns null.
	 */
	public static Craftsman getCraftsmanfrombyte(Message receiverMsg) {
		Craftsman craftsman = new Craftsman();
		craftsman.id = receiverMsg.getByte();
		craftsman.isOpen = receiverMsg.getBoolean();
		craftsman.price = receiverMsg.getInt();
		craftsman.name = receiverMsg.getString();
		craftsman.desc = receiverMsg.getString();
		return craftsman;
	}


	/**
	 * The menu's first entry uses GameText 4 with -1 as its value. The random-open entry, carrying
	 * the craftsman, is added only while some craftsman is still closed. In that case the
	 * description is replaced by a text that includes the craftsman's price.
	 */
	public static void doOpenCraftsmanMenu(UIHandler ui,Craftsman craftsman){
		if(ui!=null && craftsman!=null){
			UIObject uiobject=ui.getUIObject();
			if(uiobject!=null){
				Furnace furnace=uiobject.getFurnace();
				if(furnace!=null){
				  Vector vstr=new Vector();
					Vector vu=new Vector();
					Tool.addChoiceMenu(vstr, GameText.getText(4), vu, -1);
                    String tips=craftsman.desc;
                    if(!furnace.isCraftsmanOpenAll()){
                    	vstr.addElement("Ngẫu nhiên mở Đại Sư");
                    	vu.addElement(craftsman);
						tips=Utilities.manageString("%U\n\nBạn có thể trả phí /cFF0000%U Vàng/p, ngẫu nhiên mở Đại Sư Lò Luyện, tăng phẩm chất luyện.", new String[]{craftsman.desc,new StringBuffer().append(craftsman.price).toString()});
                    }
					UIHandler.createAreaMessageWin(tips,Tool.getStringArrayByVector(vstr), vu, UIAction.getUIActionInstance(), (byte) 59, ui);
				}
			}
		}
    }
	/**
	 * Goes on only when the confirm dialog returns 10, the safe lock verifies and checkEnoughMoney
	 * passes with the price in its first slot. The request sends the shop id and the price, and
	 * the reply gives the new craftsman list, the player's money1 and a message.
	 */
	public static void doOpenCraftsman(UIHandler ui,Craftsman craftsman){
		if(ui!=null && craftsman!=null){
			UIObject uiobject=ui.getUIObject();
			if(uiobject!=null){
				Furnace furnace=uiobject.getFurnace();
				if(furnace!=null){
					Player mplay=GameWorld.myPlayer;
					if(mplay!=null){
						int sure = UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities.manageString("Tiếp tục cần thêm /cFF0000%U Vàng/p, xác nhận?", new StringBuffer().append(craftsman.price).toString()),3);
						if (sure == 10) {
							if(SafeLock.doSafeLockVerify()){
								if(Model.checkEnoughMoney(craftsman.price, 0,0)){
									Message sendMsg = new Message(11517);
									sendMsg.putShort(GameWorld.shopID);
									sendMsg.putInt(craftsman.price);
									Message receiverMsg = null;
									if (MsgHandler.waitForRequest(sendMsg)) {
										receiverMsg = MsgHandler.getReceiveMsg();
										if (receiverMsg != null) {
											if(furnace.vCraftsman==null){
												furnace.vCraftsman=new Vector();
											}
											// The list is cleared before the reply is read, so the
											// reloaded craftsmen replace the old ones instead of
											// being added after them.
											furnace.vCraftsman.removeAllElements();
											int i = 0;
											byte size = receiverMsg.getByte();
											for (i = 0; i < size; i++) {
												Craftsman craftsman1 = getCraftsmanfrombyte(receiverMsg);
												if(craftsman1!=null){
													furnace.vCraftsman.addElement(craftsman1);
												}
											}
											mplay.money1 = receiverMsg.getInt();
											UIHandler.alertMessage(receiverMsg.getString());
											uiobject.setFurnace(furnace);
											UIHandler.updateWorldPlayerInfoUI();
											UIHandler.updateDatatoFurNaceUI(ui,false);	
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
	
	/**
	 * furnace1 supplies only moneytype and moneyvalue, while the counters come from the Furnace
	 * held by the UI. Once todayRefineNum equals maxTodayRefineNum, the method runs the
	 * count-increase flow instead of refining.
	 */
	public static void doOperateFurnace(UIHandler ui,Furnace furnace1){
		if(ui!=null && furnace1!=null){
			UIObject uiobject=ui.getUIObject();
			if(uiobject!=null){
				Furnace furnace=uiobject.getFurnace();
				if(furnace!=null){
					Player mplay=GameWorld.myPlayer;
					if(mplay!=null){
						if(SafeLock.doSafeLockVerify()){
							if(furnace.todayRefineNum==furnace.maxTodayRefineNum){
                              doIncreateFurnaceNum(ui, furnace);
							}else{
								String text="";
							// moneytype chooses which checkEnoughMoney slot receives moneyvalue.
							// For example, moneytype 1 with value 50 checks (0, 50, 0). Any other
							// type skips the check and leaves the label empty.
							switch(furnace1.moneytype){
                                case 0:
                                	text="KNB";
                                	if(!Model.checkEnoughMoney(furnace1.moneyvalue, 0,0)){
                                		return;
                                	}
                                	break;
                                case 1:
                                	text="Lá";
                                	if(!Model.checkEnoughMoney(0, furnace1.moneyvalue,0)){
                                		return;
                                	}
                                	break;
                                case 2:
                                	text="Bạc";
                                	if(!Model.checkEnoughMoney(0, 0,furnace1.moneyvalue)){
                                		return;
                                	}
                                	break;
                             
							}
							   // isFirst is cleared before the dialog is shown, so this
							   // confirmation appears once per Furnace object even if the player
							   // declines.
							   if(furnace.isFirst){
									furnace.isFirst=false;
									int sure = UIHandler.waitForTwiceSureUI(GameText.getText(15),Utilities.manageString("Đang mặc định dùng /cFF0000%U/p tiến hành luyện, tiếp tục?\n%U", new String[]{text,furnace.firstdesc}), 3);
									if (sure != 10) {
									return;
									}
									}
							Message sendMsg = new Message(11515);
							sendMsg.putShort(GameWorld.shopID);
							sendMsg.putByte(furnace1.moneytype);
							sendMsg.putInt(furnace1.moneyvalue);
							Message receiverMsg = null;
							if (MsgHandler.waitForRequest(sendMsg)) {
								receiverMsg = MsgHandler.getReceiveMsg();
								if (receiverMsg != null) {
									// str stays null when the reply carries no info text. When an
									// added-item flag follows the info text, the item text is
									// appended on a new line.
									String str=null;
									boolean isinfo=receiverMsg.getBoolean();
									if(isinfo){
										str=receiverMsg.getString();
										if(receiverMsg.getBoolean()){
	 										String str1=MsgHandler.processAddItemMsg(receiverMsg, 2); 
	 										str+="\n"+str1;
 										}
									}
									 // This part of the reply has the same layout as the open-shop
									 // reply, but without the three costMoney fields and
									 // incTotalRefineNumCost.
									 furnace.refineNum = receiverMsg.getByte();
									 furnace.maxRefineNum = receiverMsg.getByte();
									 furnace.todayRefineNum = receiverMsg.getInt();
									 furnace.maxTodayRefineNum = receiverMsg.getInt();
									 furnace.furnaceQuality = receiverMsg.getInt();
									 furnace.furnaceLevel = receiverMsg.getByte();
									 furnace.tips = receiverMsg.getString();
									 int i = 0;
									 if(furnace.vCraftsman==null){
										 furnace.vCraftsman=new Vector();
									 }
									 furnace.vCraftsman.removeAllElements();
									byte size = receiverMsg.getByte();
									for (i = 0; i < size; i++) {
										Craftsman craftsman1 = getCraftsmanfrombyte(receiverMsg);
										if(craftsman1!=null){
											furnace.vCraftsman.addElement(craftsman1);
										}
									}
									if(receiverMsg.getBoolean()){
										//get item
										try { 
											Vector vitem=new Vector(); 
											furnace.item = new Item();
											Item.fromBytesAtts2(furnace.item, receiverMsg);
											furnace.item.durability = furnace.item.durMax;
											vitem.addElement(furnace.item);
											GameWorld.doGetItemSuit(vitem);
										} catch (Exception e) {
									} 
									}else{
										// With no item in the reply, the previous item is dropped
										// so the UI stops showing it.
										furnace.item=null;
									}
							 	// All three money values are overwritten with the server's totals,
							 	// whichever currency was spent.
							 	mplay.money1 = receiverMsg.getInt();
							 	mplay.money2 =receiverMsg.getInt();
							 	mplay.money3 =receiverMsg.getInt();
							 	if(receiverMsg.getBoolean()){
							 		//talk message
							 		UIHandler.alertMessage(receiverMsg.getString());
							 	}
								 uiobject.setFurnace(furnace);
								 UIHandler.updateWorldPlayerInfoUI();
								 UIHandler.updateDatatoFurNaceUI(ui,false);
                                 // The result text is shown only after the player info and the
                                 // furnace UI have been refreshed.
                                 UIHandler.alertMessage(str);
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
	 * The prompt shows cancreatenum and incTotalRefineNumCost, both taken from furnace1, and the
	 * cost is checked in the first money slot. The reply sets the new daily maximum, the tips and
	 * money1, and ends with a message string that is shown last.
	 */
	public static void doIncreateFurnaceNum(UIHandler ui,Furnace furnace1){
		if(ui!=null && furnace1!=null){
			UIObject uiobject=ui.getUIObject();
			if(uiobject!=null){
				Furnace furnace=uiobject.getFurnace();
				if(furnace!=null){
					Player mplay=GameWorld.myPlayer;
					if(mplay!=null){
						int sure = UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities.manageString("Đã hết số lần, cần tăng lần để luyện tiếp, tăng /c00FF00%U/p lần cần /cFF0000%U/p, tăng không?", new String[]{new StringBuffer().append((int)furnace1.cancreatenum).toString(),new StringBuffer().append(furnace1.incTotalRefineNumCost).append("KNB").toString()}),3);
						if (sure == 10) {
							if(Model.checkEnoughMoney(furnace1.incTotalRefineNumCost, 0,0)){
								Message sendMsg = new Message(11516);
								sendMsg.putShort(GameWorld.shopID);
								sendMsg.putInt(furnace1.incTotalRefineNumCost);
								Message receiverMsg = null;
								if (MsgHandler.waitForRequest(sendMsg)) {
									receiverMsg = MsgHandler.getReceiveMsg();
									if (receiverMsg != null) {
										furnace.maxTodayRefineNum = receiverMsg.getInt();
										furnace.tips = receiverMsg.getString();
										mplay.money1 = receiverMsg.getInt();
										String str=receiverMsg.getString();
										UIHandler.updateWorldPlayerInfoUI();
										uiobject.setFurnace(furnace);
										UIHandler.updateDatatoFurNaceUI(ui,false);
										UIHandler.alertMessage(str);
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
	 * The reply holds a group count, then for each group a level byte, an item count and that many
	 * items. Each group becomes a new Furnace with only furnaceLevel and vItem filled in. The list
	 * UI opens only when there is at least one group.
	 */
	public static void doSeeFurnaceItemLists() {
		Message sendMsg = new Message(11518);
		sendMsg.putShort(GameWorld.shopID);
		Message receiverMsg = null;
		if (MsgHandler.waitForRequest(sendMsg)) {
			receiverMsg = MsgHandler.getReceiveMsg();
			if (receiverMsg != null) {
				Vector vitem=new Vector();
				byte level=0;
				byte size=0;
				Item item=null;
				byte all =receiverMsg.getByte();
				for(int j=0;j<all;j++){
					 level =receiverMsg.getByte();
					 size =receiverMsg.getByte();
					 Furnace furnace=new Furnace();
					 furnace.furnaceLevel=level;
					 furnace.vItem=new Vector();
					for(int i=0;i<size;i++){
						item=new Item();
						try {
							// An item is added only if it parses without an exception, so a failed
							// item is left out of its group.
							Item.fromBytesAtts2(item, receiverMsg);
							item.durability = item.durMax;
							furnace.vItem.addElement(item);
						} catch (Exception e) { }	
				} 
					// Item suits are looked up once per group, after all of that group's items
					// have been read.
					GameWorld.doGetItemSuit(furnace.vItem);
					vitem.addElement(furnace);
				}
				if(vitem.size()>0){
					UIHandler.createFurNaceItemListUI(vitem);	
				}
			}
		}
	}
	
	/**
	 * Returns null when vItem is null or empty, or when Tool.isArrayIndexOutOfBounds reports the
	 * index as outside the vector.
	 */
	public Item doGetFurnaceItemFromV(int index){
	if(vItem!=null && !vItem.isEmpty()){
	 if(!Tool.isArrayIndexOutOfBounds(index, vItem)){
		return (Item) vItem.elementAt(index);	
	}	
	}
	return null;
	}
  

}
