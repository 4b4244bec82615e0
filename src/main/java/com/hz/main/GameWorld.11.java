package com.hz.main;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import java.util.Vector;

public class GameWorld {
	/**
	 * -1 means no shop is open. Every shop request sends this value.
	 */
	public static short shopID=-1;
	public static Player myPlayer;
	
	public static boolean doItemCombinByOneKey_3(UIHandler parentHandler,UIHandler handler,int num)
	{
		if(myPlayer==null||myPlayer.bag==null){
			return false;
		}
		if(parentHandler==null){
			return false;
		}
		UIObject uiObject=parentHandler.getUIObject();
		if(uiObject==null){
			return false;
		}
		ShopItem shopItem=uiObject.getShopItem();
		if(shopItem==null){
			return false;
		}
		String sureMsg=Utilities.manageString("S\u1eafp h\u1ee3p th\u00e0nh %U !\n%U\n c\u00f3 \u0111\u1ed3ng \u00fd h\u1ee3p th\u00e0nh kh\u00f4ng\uff1f",new String[]{(shopItem.getNameInfo()+"X"+num),shopItem.getCombinDesc(myPlayer,false,false,num)});
		// A return of 20 from the confirmation dialog means the player declined, so nothing is
		// sent.
		if(UIHandler.waitForTwiceSureUI("H\u1ee3p th\u00e0nh trang b\u1ecb",sureMsg,6)==20){
			return false;
		}
		// The affordability check uses the total cost, so a unit price of 100 with num 3 is
		// checked as 300. The request itself carries the unit price and num separately.
		int[] money=getMoneyArrayValue(new int[]{shopItem.getMoneyType(),shopItem.getPrice()*num});
		if(!Model.checkEnoughMoney(money[0],money[1],money[2])){
			return false;
		}
		
		// With no material item chosen, the request carries slot -1 and id -1.
		short slotPos=-1;
		int itemID=-1;
		Item item=uiObject.getItem();
		if(item!=null){
			slotPos=item.slotPos;
			itemID=item.id;
		}
		Message msg=new Message(11529);
		msg.putShort(shopID);
		msg.putInt(shopItem.id);
		msg.putShort(slotPos);
		msg.putInt(itemID);
		// This is the quantity to combine. It sits after the target slot and item id and before
		// the money type and unit price.
		msg.putInt(num+0);
		int moneyCount=shopItem.getPrice();
		int moneyType=shopItem.getMoneyType();
		msg.putByte((byte)moneyType);
		msg.putInt(moneyCount);
		
		if(MsgHandler.waitForRequest(msg)){
			msg=MsgHandler.getReceiveMsg();
			if(msg==null){
				return false;
			}

			byte resultCode=msg.getByte();
			if(resultCode<0){
				String errorMsg=msg.getString();
				UIHandler.errorMessage(errorMsg);
				return false;
			}
			else{
				// The reply starts with three money values for the player, before the removal
				// count. Reading them first keeps the cursor aligned for the fields that follow.
				Model.setPlayerMoney(msg.getInt(),msg.getInt(),msg.getInt(),null);
				
				byte removeCount=msg.getByte();
				
				// Each removal record is an unused int, then a short bag position, then a byte
				// energy. All three must be read in this order, or every later field in the reply
				// is misaligned.
				for(int i=0;i<removeCount;i++){
					msg.getInt();
					int bagPos=msg.getShort();
					byte energy=msg.getByte();
					
					myPlayer.bag.removeBagItemByPos((short)bagPos,energy);
				}
				// This byte is read only to advance the cursor to the added-item count.
				msg.getByte();
				byte addItemCount=msg.getByte();
				Item oldItem=Item.fromBytes(msg);
				for(int i=0;i<addItemCount;i++){
					myPlayer.bag.setItem(oldItem);
				}
				String alertString=Utilities.manageString("Nh\u1eadn \u0111\u01b0\u1ee3c v\u1eadt ph\u1ea9m m\u1edbi %U",(oldItem.getNameInfo()+"X"+addItemCount+"\n"+oldItem.getDesc(myPlayer)));
				UIHandler.alertMessage(GameText.getText(15),alertString,6,true);
				if(parentHandler!=null){
					parentHandler.notifyLayerAction(151);
				}
				return true;
			}
		}
		else{
			return false;
		}
	}
	
	public static void doItemCombin_2(UIHandler parentHandler,ShopItem selectShopItem)
	{
		if(parentHandler!=null&&selectShopItem!=null){
			// In upgrade mode the material is the shop item itself. Otherwise it is the item named
			// by combinItemID.
			boolean upgrade=(parentHandler.getSubType()==6);
			int itemID=selectShopItem.combinItemID;
			if(upgrade){
				itemID=selectShopItem.id;
			}
			Vector vector=PlayerBag.getBagItemByID(myPlayer,itemID);
			// With no material, an upgrade stops here. A plain combine still proceeds with no
			// selected item.
			if(vector==null||vector.isEmpty()){
				if(upgrade){
					UIHandler.alertMessage("Thi\u1ebfu v\u1eadt ph\u1ea9m ti\u1ebfn b\u1eadc!");
					return;
				}
				
				GameWorld.doItemCombin_2_2(parentHandler,selectShopItem,null);
				return;
			}
			// A single candidate is used directly without showing a menu.
			if(vector.size()==1){
				GameWorld.doItemCombin_2_2(parentHandler,selectShopItem,(Item)(vector.elementAt(0)));
				return;
			}
			Vector itemVector=new Vector();
			Vector labelValueVector=new Vector();
			for(int i=0;i<vector.size();++i){
				Item item=(Item)(vector.elementAt(i));
				if(item==null){
					continue;
				}
				String upgradePrefix="";
				if(item.isUpgradeItem==true){
					upgradePrefix="(Ti\u1ebfn b\u1eadc)";
				}
				String star=getUpgradeStarInfo(item.upgradeStar,item.upgradeAscensionStar);
				labelValueVector.addElement(upgradePrefix+item.name+"("+GameWorld.getStarInfo(item.star,item.ascensionStar)+star+")");
				itemVector.addElement(item);
			}
			Tool.addChoiceMenu(labelValueVector,GameText.getText(4),itemVector,-1);
			UIHandler areaMessageHandler=UIHandler.createAreaMessageWin(null,Tool.getStringArrayByVector(labelValueVector),itemVector,UIAction.getUIActionInstance(),(byte)27,parentHandler);
			UIObject uiObject=UIObject.getUIObj(areaMessageHandler);
			uiObject.setShopItem(selectShopItem);
			
			// The first entry is described up front, so the panel is never empty when the menu
			// opens.
			Item selectItem=(Item)(itemVector.elementAt(0));
			String desc=getItemCombinSelectItemInfo(selectItem,upgrade);
			UIHandler.updateAreaMessageTextAreaInfo(areaMessageHandler,desc);
			return;
		}
	}
	
	public static String getItemCombinSelectItemInfo(Item selectItem,boolean upgrade)
	{
		if(selectItem==null){
			return "";
		}
		String str="H\u00e3y ch\u1ecdn v\u1eadt li\u1ec7u h\u1ee3p th\u00e0nh, h\u1ee3p th\u00e0nh xong kh\u00f4ng th\u1ec3 kh\u00f4i ph\u1ee5c!\n%U (Nh\u1eadn l\u1ea1i x\u00e1c nh\u1eadn ch\u1ecdn) ";
		if(upgrade==true){
			str="H\u00e3y ch\u1ecdn v\u1eadt li\u1ec7u ti\u1ebfn b\u1eadc, ch\u1ecdn xong kh\u00f4ng th\u1ec3 thu h\u1ed3i!\n%U (Nh\u1ea5p l\u1ea7n n\u1eefa x\u00e1c nh\u1eadn)";
		}
		StringBuffer attDesc=new StringBuffer();
		Vector vector=new Vector();
		selectItem.itemUpgradeDesc(vector);
		attDesc.append(Utilities.composeString(vector,-1,2));
		String desc=selectItem.getNameInfo()+"\n"+selectItem.getAllPowerDesc()+selectItem.getEnchantInfo()+"\n"+attDesc+"\n";
		desc=Utilities.manageString(str,desc);
		return desc;
	}
	
	public static void doItemCombin_2_2(UIHandler parentHandler,ShopItem selectShopItem,Item selectItem)
	{
		if(parentHandler==null||selectShopItem==null){
			return;
		}
		UIObject uiObject=parentHandler.getUIObject();
		if(uiObject==null){
			return;
		}
		uiObject.setShopItem(selectShopItem);
		uiObject.setItem(selectItem);
		doItemCombin_3(parentHandler,null);
	}
	
	public static boolean doItemCombin_3(UIHandler parentHandler,UIHandler handler)
	{
		if(myPlayer==null||myPlayer.bag==null){
			return false;
		}
		if(parentHandler==null){
			return false;
		}
		UIObject uiObject=parentHandler.getUIObject();
		if(uiObject==null){
			return false;
		}
		ShopItem shopItem=uiObject.getShopItem();
		if(shopItem==null){
			return false;
		}
		// Sub type 6 marks the upgrade flow. It uses its own request and reply layout, while every
		// other sub type uses the combine request.
		boolean upgrade=(parentHandler.getSubType()==6);
		String title="H\u1ee3p th\u00e0nh trang b\u1ecb";
		String sureMsg=Utilities.manageString("S\u1eafp h\u1ee3p th\u00e0nh %U !\n%U\n c\u00f3 \u0111\u1ed3ng \u00fd h\u1ee3p th\u00e0nh kh\u00f4ng\uff1f",new String[]{shopItem.getNameInfo(),shopItem.getCombinDesc(myPlayer,false)});
		if(upgrade==true){
			title="Ti\u1ebfn b\u1eadc trang b\u1ecb";
			sureMsg=Utilities.manageString("S\u1eafp ti\u1ebfn b\u1eadc  %U \uff01\n%U\nC\u00f3 ti\u1ebfn b\u1eadc kh\u00f4ng?",new String[]{shopItem.getNameInfo(),shopItem.getCombinDesc(myPlayer,false)});
		}
		if(UIHandler.waitForTwiceSureUI(title,sureMsg,6)==20){
			return false;
		}
		int[] money=getMoneyArrayValue(new int[]{shopItem.getMoneyType(),shopItem.getPrice()});
		if(!Model.checkEnoughMoney(money[0],money[1],money[2])){
			return false;
		}
		
		short slotPos=-1;
		int itemID=-1;
		Item item=uiObject.getItem();
		if(item!=null){
			slotPos=item.slotPos;
			itemID=item.id;
		}
		
		if(upgrade==true){
			Message msg=new Message(11527);
			msg.putShort(shopID);
			msg.putInt(shopItem.id);
			msg.putShort(slotPos);
			msg.putInt(itemID);
			msg.putByte(shopItem.combintype);
			
			if(MsgHandler.waitForRequest(msg)){
				msg=MsgHandler.getReceiveMsg();
				if(msg==null){
					return false;
				}

				byte resultCode=msg.getByte();
				if(resultCode<0){
					String errorMsg=msg.getString();
					UIHandler.alertMessage(errorMsg);
					return false;
				}
				else{
					Model.setPlayerMoney(msg.getInt(),msg.getInt(),msg.getInt(),null);
					
					byte removeCount=msg.getByte();
					
					// This uses the same removal record layout as the plain combine reply.
					for(int i=0;i<removeCount;i++){
						msg.getInt();
						int bagPos=msg.getShort();
						byte energy=msg.getByte();
						
						myPlayer.bag.removeBagItemByPos((short)bagPos,energy);
					}
					
					// A result of 1 carries only a text message. Any other non-negative result
					// carries the upgraded item's new data, which is decoded into the item that
					// was sent.
					if(resultCode==1){
						String alertString=msg.getString();
						UIHandler.alertMessage(alertString);
					}
					else{
						try{
							Item.fromBytes(item,msg);
						}catch(Exception e){
							e.printStackTrace();
						}
						StringBuffer attDesc=new StringBuffer();
						Vector vector=new Vector();
						item.itemUpgradeDesc(vector);
						attDesc.append(Utilities.composeString(vector,-1,2));
						UIHandler.alertMessage("Ti\u1ebfn b\u1eadc nh\u1eadn: \n"+item.getRewardDesc()+"\n"+attDesc);
					}
					if(parentHandler!=null){
						parentHandler.notifyLayerAction(151);
					}
					return true;
				}
			}
			else{
				return false;
			}
		}
		else{
			Message msg=MsgHandler.createCombinItem(shopID,shopItem,slotPos,itemID);
			
			if(MsgHandler.waitForRequest(msg)){
				msg=MsgHandler.getReceiveMsg();
				if(msg==null){
					return false;
				}

				byte resultCode=msg.getByte();
				if(resultCode<0){
					String errorMsg=msg.getString();
					UIHandler.errorMessage(errorMsg);
					return false;
				}
				else if(resultCode==1){
					// prices changed on the server: reload the shop list
					Vector shopItems=GameWorld.doEnterCombinShop();
					uiObject.setPageObjList(shopItems);
					parentHandler.notifyLayerAction(151);
					UIHandler.alertMessage("Ng\u01b0\u1eddi qu\u1ea3n l\u00fd \u0111\u00e3 \u0111i\u1ec1u ch\u1ec9nh thu\u1ebf su\u1ea5t khi\u1ebfn gi\u00e1 ti\u1ec1n thay \u0111\u1ed5i, m\u1eddi b\u1ea1n xem!");
					return false;
				}
				else{
					Model.setPlayerMoney(msg.getInt(),msg.getInt(),msg.getInt(),null);
					
					byte removeCount=msg.getByte();
					
					for(int i=0;i<removeCount;i++){
						msg.getInt();
						int bagPos=msg.getShort();
						byte energy=msg.getByte();
						
						myPlayer.bag.removeBagItemByPos((short)bagPos,energy);
					}
					
					// The combine type decides what follows. 0 means a new item only. 1 means the
					// new item is kept as the current selection for further combining. 2 means
					// result attributes follow that can replace the old equipment's attributes.
					byte combinType=msg.getByte();
					
					Item oldItem=Item.fromBytes(msg);
					if(combinType==0){
						myPlayer.bag.setItem(oldItem);
						String alertString=Utilities.manageString("Nh\u1eadn \u0111\u01b0\u1ee3c v\u1eadt ph\u1ea9m m\u1edbi %U",(oldItem.getNameInfo()+"\n"+oldItem.getDesc(myPlayer)));
						UIHandler.alertMessage(GameText.getText(15),alertString,6,true);
					}
					else if(combinType==1){
						myPlayer.bag.setItem(oldItem);
						uiObject.setItem(oldItem);
						doItemCombin_4(parentHandler,oldItem,uiObject.getItem(),handler,(byte)1);
					}
					else if(combinType==2){
						// This flag is read before the attribute blocks and controls whether the
						// second block exists. The old item reads it only when the flag is true
						// and an old item is present.
						boolean result=msg.getBoolean();
						oldItem.setCombinAttribute(msg,result);
						Item oldEquipItem=uiObject.getItem();
						if(oldEquipItem!=null&&result){
							oldEquipItem.setCombinAttribute2(msg,result);
						}
						// The skill text comes after the attribute blocks in the reply.
						oldItem.skillDesc=msg.getString();
						doItemCombin_4(parentHandler,oldItem,oldEquipItem,handler,(byte)2);
					}
					if(parentHandler!=null){
						parentHandler.notifyLayerAction(151);
					}
					return true;
				}
			}
			else{
				return false;
			}
		}
	}
	
	public static void doItemCombin_4(UIHandler parentHandler,Item item,Item oldEquipItem,UIHandler continueHandler,byte tag)
	{
		if(item==null){
			return;
		}
		if(continueHandler==null){
			// When no window is supplied, a new type 28 area window is created, so the result
			// display always has a target.
			continueHandler=UIHandler.createAreaMessageWin(null,null,null,UIAction.getUIActionInstance(),(byte)28,parentHandler);
		}
		Vector shopItems=new Vector();
		Vector labelValueVector=new Vector();
		String itemDesc="";
		itemDesc+=Utilities.manageString("H\u1ee3p th\u00e0nh nh\u1eadn \u0111\u01b0\u1ee3c: \n %U",item.getNameInfo()+"\n");
		
		String continueText="Ti\u1ebfp t\u1ee5c h\u1ee3p th\u00e0nh ";
		// The continue option is always offered. The replace options below appear only for combine
		// type 2, and each appears only when the new item has something to replace.
		Tool.addChoiceMenu(labelValueVector,continueText,shopItems,11185);
		if(tag==1){
			itemDesc+=item.getAllPowerDesc();
			itemDesc+="(Ti\u1ebfp t\u1ee5c h\u1ee3p th\u00e0nh c\u00f3 th\u1ec3 t\u1ea1o ra thu\u1ed9c t\u00ednh v\u00e0 k\u0129 n\u0103ng ng\u1eabu nhi\u00ean m\u1edbi\uff09";
		}
		else if(tag==2){
			itemDesc+=Item.getEquipCompareDesc(item,oldEquipItem,(byte)2)+"\n";
			itemDesc+="\uff08D\u00f9ng thay thu\u1ed9c t\u00ednh c\u00f3 th\u1ec3 nh\u1eadn \u0111\u01b0\u1ee3c thu\u1ed9c t\u00ednh m\u1edbi, n\u1ebfu kh\u00f4ng gi\u1eef l\u1ea1i thu\u1ed9c t\u00ednh c\u0169)";
			Tool.addChoiceMenu(labelValueVector,"Thay thu\u1ed9c t\u00ednh v\u00e0 k\u0129 n\u0103ng",shopItems,11186);
			
			if(item.isHasPower()){
				Tool.addChoiceMenu(labelValueVector,"Ch\u1ec9 thay thu\u1ed9c t\u00ednh",shopItems,11188);
			}
			if(!Tool.isNullText(item.skillDesc)){
				Tool.addChoiceMenu(labelValueVector,"Ch\u1ec9 thay k\u0129 n\u0103ng",shopItems,11189);
			}
		}
		
		Tool.addChoiceMenu(labelValueVector,GameText.getText(4),shopItems,-1);				
		UIHandler.updateAreaMessageWindowInfo(continueHandler,itemDesc,Tool.getStringArrayByVector(labelValueVector),shopItems);
	}
	
	
	public static void doItemCombin_5(UIHandler parentHandler,UIHandler continueHandler,byte actionID)
	{
		if(parentHandler==null){
			return;
		}
		UIObject uiObject=parentHandler.getUIObject();
		if(uiObject==null){
			return;
		}
		// The reply to a confirm action is a single item. It replaces the bag entry and the
		// selection, then the result window is shown again as a type 1 result.
		Message msg=MsgHandler.createCombinConfirm(actionID);
		if(MsgHandler.waitForRequest(msg)){
			msg=MsgHandler.getReceiveMsg();
			if(msg==null){
				return;
			}

			Item selectItem=Item.fromBytes(msg);
			if(myPlayer!=null&&myPlayer.bag!=null){
				myPlayer.bag.setItem(selectItem);
			}
			uiObject.setItem(selectItem);
			doItemCombin_4(parentHandler,selectItem,uiObject.getItem(),continueHandler,(byte)1);
			
		}
	}
	
	/**
	 * This returns null when the request fails or no reply arrives. Otherwise it returns a list
	 * that may be empty or hold fewer than count items.
	 */
	public static Vector doGetIntegralShopList()
	{
		Message msg=MsgHandler.createIntegralShop(shopID);
		Vector shopItems=null;
		if(MsgHandler.waitForRequest(msg)){
			msg=MsgHandler.getReceiveMsg();
			if(msg==null){
				return null;
			}
			shopItems=new Vector();
			try{
				byte count=msg.getByte();
				for(int i=0;i<count;i++){
					ShopItem shopItem=new ShopItem();
					ShopItem.fromBytesAtts2(shopItem,msg);
					// Redeemed items start at full durability.
					shopItem.durability=shopItem.durMax;
					// Only the point field for the current shop kind is present in each entry.
					// Reading the wrong field, or none at all, would shift every entry after it.
					if(Define.isIntegralShop(shopID)){
						shopItem.integral=msg.getInt();
					}
					else if(Define.isArenaShop(shopID)){
						shopItem.arenaPoint=msg.getInt();
					}
					else if(Define.isSkyArenaShop(shopID)){
						shopItem.skyarenaPoint=msg.getInt();
					}
					shopItem.status=(short)msg.getByte();
					shopItem.maxBuy=(short)msg.getShort();
					shopItem.allCount=(short)msg.getShort();
					shopItems.addElement(shopItem);
				}
			}catch(Exception e){
				// keep the items read so far
			}
		}	
		return shopItems;
	}
	
	public static boolean doIntegralBuy(UIHandler handler,ShopItem shopItem)
	{
		if(!SafeLock.doSafeLockVerify()){
			return false;
		}
		if(shopItem==null||myPlayer==null||myPlayer.bag==null){
			return false;
		}
		// Non-stackable items are always bought one at a time. Stackable ones take the quantity
		// from a form.
		int num=1;
		if(shopItem.isStackable()){
			Message msg=GameForm.waitForGameForm(GameForm.createIntegralBuyForm());
			if(msg==null){
				return false;
			}
			num=msg.getInt();
		}
		
		if(num<=0){
			UIHandler.alertMessage("S\u1ed1 l\u01b0\u1ee3ng v\u1eadt ph\u1ea9m kh\u00f4ng th\u1ec3 nh\u1ecf h\u01a1n 1!");
			return false;
		}
		
		boolean isIntegralShop=Define.isIntegralShop(shopID);
		boolean isArenaShop=Define.isArenaShop(shopID);
		boolean isSkyArenaShop=Define.isSkyArenaShop(shopID);
		
		String costString="";
		if(isIntegralShop){
			// The cost shown is the unit points times the quantity, for example 50 times 3 is 150
			// honor points.
			costString=PowerString.makeColorString(Utilities.manageString("\u0110i\u1ec3m Vinh D\u1ef1 %U",String.valueOf(shopItem.integral*num)),65280);
		}
		else if(isArenaShop){
			costString=PowerString.makeColorString(Utilities.manageString("\u0110i\u1ec3m thi \u0111\u1ea5u %U",String.valueOf(shopItem.arenaPoint*num)),65280);
		}
		else if(isSkyArenaShop){
			costString=PowerString.makeColorString(Utilities.manageString("\u0110i\u1ec3m khi\u00eau chi\u1ebfn Thi\u00ean Kh\u00f4ng %U",String.valueOf(shopItem.skyarenaPoint*num)),65280);
		}
		String sureMsg="C\u1ea7n ti\u00eau hao %U\n mi \u0111\u1ed3ng \u00fd c\u1ea7n \u0111\u1ed5i v\u1eadt ph\u1ea9m %U x %U kh\u00f4ng?";
		sureMsg=Utilities.manageString(sureMsg,new String[]{costString,shopItem.getNameInfo(),String.valueOf(num)});
		// Any answer other than 20 counts as confirming the purchase.
		if(UIHandler.waitForTwiceSureUI("\u0110\u1ed5i t\u00edch \u0111i\u1ec3m",sureMsg,3)!=20){
			Message msg=MsgHandler.createIntegralBuy(shopID,shopItem.id,num);
			
			if(MsgHandler.waitForRequest(msg)){
				msg=MsgHandler.getReceiveMsg();
				if(msg==null){
					return false;
				}
				byte resultCode=msg.getByte();
				if(resultCode<0){
					String errorMsg=msg.getString();
					UIHandler.errorMessage(errorMsg);
					return false;
				}
				// Result 2 updates only the point balance and buy limits. No item is added to the
				// bag.
				if(resultCode==2){
					int pointValue=msg.getInt();
					if(isIntegralShop){
						myPlayer.integral=pointValue;
					}
					else if(isArenaShop){
						myPlayer.arenaPoint=pointValue;
					}
					else if(isSkyArenaShop){
						myPlayer.skyarenaPoint=pointValue;
					}
					shopItem.maxBuy=(short)msg.getShort();
					shopItem.allCount=(short)msg.getShort();
					return true;
				}
				if(resultCode!=0){
					return false;
				}
				// An int and a short are skipped, then the bag position where the server placed
				// the item is read.
				msg.getInt();
				msg.getShort();
				byte bagPos=msg.getByte();
				int pointValue=msg.getInt();
				
				
				if(isIntegralShop){
					myPlayer.integral=pointValue;
				}
				else if(isArenaShop){
					myPlayer.arenaPoint=pointValue;
				}
				else if(isSkyArenaShop){
					myPlayer.skyarenaPoint=pointValue;
				}
				
				// The bag entry is a copy of the shop item, so later changes to the shop listing
				// do not affect it.
				Item newItem=shopItem.clone();
				newItem.status=shopItem.status;
				newItem.setExpireTime(newItem.ownTime);
				shopItem.maxBuy=(short)msg.getShort();
				shopItem.allCount=(short)msg.getShort();
				myPlayer.bag.addItem(newItem,(short)bagPos);
				int itemID=shopItem.id;
				if(handler!=null){
					handler.notifyLayerAction(151);
				}
				UIHandler.alertMessage("T\u00edch \u0111i\u1ec3m \u0111\u1ed5i v\u1eadt ph\u1ea9m th\u00e0nh c\u00f4ng!");
				return true;
			}
			else{
				return false;
			}
		}
		return false;
	}

}
