/*
 * Decodes the server's recharge-reward reply into a single PayDescribe and hands it to the
 * pay-description UI. doPayDesList sends the request, blocks until the reply arrives, and passes
 * it to processPayDes. processPayDes reads the charge amount, texts, an optional pet and two
 * optional items, achievement rows, level, count and exp, then a list of reward entries that each
 * carry a claim state. Nested PayDescribe instances serve as plain row records for the achievement
 * and reward lists. Every field is read in a fixed sequence, so the read order must match the
 * order the server writes.
 */
package com.hz.core;

import com.hz.actor.MyPet;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class PayDescribe {
	public String topDesc;
	public String bottomDesc;

	public Item item1;
	public Item item2;
	public MyPet mypet;
	
	public int achieveID;
	public byte category;
	public int gainValue;
	public Vector achievementInfo;
	
	public int chargeMoney;
	public int achieveMoney;
	public Vector itemType;

			
	public Vector itemfalsh;
	public Vector paydescribeList;
	public byte iscanType;//(1=可领,2=已领，3=未达成）
	public Item item;
	public byte reqLevel;
	public int count;
	public int exp;
	
	public static final byte PAYDESCRIBE_CANGET = 1;
	public static final byte PAYDESCRIBE_HASGET = 2;
	public static final byte PAYDESCRIBE_NOT_REACH = 3;
	/**
	 * The three predicates compare iscanType with the constants above; a value outside 1..3 makes
	 * all three return false.
	 */
	public boolean isCanGet()
	{
		return this.iscanType == PAYDESCRIBE_CANGET ;
	}
	public boolean isHasGet()
	{
		return this.iscanType == PAYDESCRIBE_HASGET ;
	}
	public boolean isNotReach()
	{
		return this.iscanType == PAYDESCRIBE_NOT_REACH ;
	}
	
	public static PayDescribe processPayDes(Message msg)
	{
		PayDescribe list = new PayDescribe();
		list.itemType = new Vector();
		list.itemfalsh = new Vector();
		list.achievementInfo = new Vector();
		
		list.chargeMoney = msg.getInt();
		list.topDesc = msg.getString();
		list.bottomDesc = msg.getString();

		if(msg.getBoolean())
		{
			list.mypet = MyPet.fromBytesInfo(msg, GameWorld.myPlayer);
		}
		
		if(msg.getBoolean())
		{
				// An exception from the attribute parser is swallowed, leaving item1 set to
				// whatever was filled so far, and decoding carries on from the current stream
				// position.
				try{
					list.item1 = new Item();
					Item.fromBytesAtts2(list.item1, msg);
					// Durability is overwritten with durMax whatever the stream held, so the shown
					// item is always at full durability.
					list.item1.durability = list.item1.durMax;
				}catch(Exception e){}
		}	
		if(msg.getBoolean())
		{
				try{
					list.item2 = new Item();
					Item.fromBytesAtts2(list.item2, msg);
					list.item2.durability = list.item2.durMax;
				}catch(Exception e){}
		}	
		
		// The count is a signed byte, so a wire value of 128 or more reads as negative and the
		// loop adds no rows.
		byte count = msg.getByte();
		if(count != 0)
		{
			for(int i = 0; i < count; i ++)
			{
				// Achievement rows use only achieveID, category and gainValue of the reused
				// PayDescribe type.
				PayDescribe achievementInfo = new PayDescribe();
				achievementInfo.achieveID = msg.getInt();
				achievementInfo.category = msg.getByte();
				achievementInfo.gainValue = msg.getInt();
				list.achievementInfo.addElement(achievementInfo);
			}
		}
		
		list.achieveMoney = msg.getInt();
		
		list.reqLevel = msg.getByte();
		list.count = msg.getInt();
		list.exp = msg.getInt();
		int paydescribelength = msg.getInt();
		
		list.paydescribeList = new Vector();

		for(int r = 0; r < paydescribelength; r++)
		{
			PayDescribe des = new PayDescribe();
			des.iscanType = msg.getByte();
			// Here achieveID is read as a short, unlike the int read for achievement rows above.
			des.achieveID = msg.getShort();
			des.category = msg.getByte();
			if(msg.getBoolean())
			{
				des.item = new Item();
				// Quantity comes on the wire before the attribute block, so it has to be read
				// before fromBytesAtts2.
				des.item.quantity = msg.getShort();
				try{
					Item.fromBytesAtts2(des.item, msg);
					des.item.durability = des.item.durMax;
				}catch(Exception e){}
			}
			list.paydescribeList.addElement(des);
		}
				
		return list;
	}
	
	public PayDescribe()
	{

	}

	/**
	 * A null ui means no pay-description screen is open, so a new one is built; otherwise the
	 * existing UIObject is refreshed in place.
	 */
	public static void doPayDesList(UIHandler ui)
	{
		Message msg = MsgHandler.createPayDescribe();
		PayDescribe des ;
	
		if(MsgHandler.waitForRequest(msg))
		{
			msg = MsgHandler.getReceiveMsg();
	
			if(msg == null)
				return;
			
			// A leading false means there is no reward page, and the recharge channel list UI is
			// opened instead.
			if(msg.getBoolean()){
				des = processPayDes(msg);
				if(ui != null){
					UIObject uiobj = UIObject.getUIObj(ui);
					if(uiobj != null){
						uiobj.setPaydescribe(des);
						UIHandler.updateDataToPayDescribe(ui, 0, false);
					}					
				}else{
					UIHandler.createPayDescribeUI(des);
				}
			}else{
				UIHandler.createPayInfoListUI();
			}
	
		}
	
		return;
	}

}
