package com.hz.main;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import java.util.Vector;

public class GameWorld{

	//@item identify
	public static boolean doWorldIdentifyItemSelect(final UIHandler uiHandler, final Player selfPlayer, final Item selectItem)
	{
		// The safe lock is checked before anything else, so a locked player gets no window at all.
		if(!SafeLock.doSafeLockVerify())
			return false;
		if(selfPlayer == null || selfPlayer.bag == null || selectItem == null || !selectItem.isIdentifyItem())
			return false;
		if(selectItem.isEquited())
		{
			UIHandler.alertMessage("Gi\u1ea3i tr\u1eeb trang b\u1ecb m\u1edbi c\u00f3 th\u1ec3 gi\u00e1m \u0111\u1ecbnh!");
			return false;
		}
		if(selectItem.isNotOperate())
		{
			UIHandler.alertMessage("Kh\u00f4ng th\u1ec3 d\u00f9ng v\u1eadt ph\u1ea9m trong b\u00e0y b\u00e1n!");
			return false;
		}
		final UIHandler winHandler = UIHandler.createAreaMessageWin(null, null, null, UIAction.getUIActionInstance(), (byte)72, uiHandler);
		final UIObject winInstance = UIObject.getUIObj(winHandler);
		winInstance.setItem(selectItem);
		winInstance.setPlayer(selfPlayer);
		// The second option is always offered; the third only for items with isUpgradeItem set.
		Vector options = new Vector();
		options.addElement(GameText.getText(4));
		options.addElement("Gi\u00e1m \u0111\u1ecbnh truy\u1ec1n th\u1ed1ng");
		if(selectItem.isUpgradeItem)
			options.addElement("Gi\u00e1m \u0111\u1ecbnh ti\u1ebfn b\u1eadc");
		UIHandler.updateAreaMessageWindowInfo(winHandler, selectItem.getDesc(selfPlayer), Tool.getStringArrayByVector(options), selectItem);
		return true;
	}

	/**
	 * Returns false on any failed check or request; true once the reply is read and the identify
	 * UI updated, even if the result byte matched no case.
	 */
	public static boolean doWorldIdentifyItemAction(final UIHandler uiHandler, final Player selfPlayer, final Item selectItem, final UIHandler messageHandler, boolean first)
	{
		if(!SafeLock.doSafeLockVerify())		return false;
		if(selfPlayer == null)				return false;
		final PlayerBag selfBag = selfPlayer.bag;
		if(selfBag == null)					return false;
		if(selectItem == null || !selectItem.isIdentifyItem())
			return false;
		if(selectItem.isEquited())
		{
			UIHandler.alertMessage("Gi\u1ea3i tr\u1eeb trang b\u1ecb m\u1edbi c\u00f3 th\u1ec3 gi\u00e1m \u0111\u1ecbnh!");
			return false;
		}
		else if(selectItem.isNotOperate())
		{
			UIHandler.alertMessage("Kh\u00f4ng th\u1ec3 d\u00f9ng v\u1eadt ph\u1ea9m trong b\u00e0y b\u00e1n!");
			return false;
		}
		short slotPos = selectItem.slotPos;
		boolean usePropertyLimit = false;
		if(uiHandler != null)
			usePropertyLimit = uiHandler.isStatusFlag(524288);
		Message pcsMsg = null;
		// first marks a request started by the server: it sends message 12040 instead of a bag
		// request built from the item.
		if(!first)
		{	//@localRequest
			pcsMsg = MsgHandler.createPlayerBagMessage((byte)5, (byte)5, selectItem, (short)-1, usePropertyLimit);
		}
		else
		{	//@serverRequest
			pcsMsg = new Message(12040);
		}
		if(pcsMsg == null || !MsgHandler.waitForRequest(pcsMsg))
			return false;
		final Message pcrMsg = MsgHandler.getReceiveMsg();
		if(pcrMsg == null)
			return false;
		// For a server-started request the first byte is a status; a negative value means the next
		// field is an error text to show, and nothing else is read.
		if(first && pcrMsg.getByte() < 0)
		{
			String msg = pcrMsg.getString();
			UIHandler.alertMessage(msg);
			return false;
		}
		//@result
		String resultTips = "";
		String notifyHead = "";
		Item resultItem = null;
		byte resultLock = 0;
		// Every read from pcrMsg must follow the exact field order of the reply, so no read below
		// may be dropped or reordered even when its value is unused.
		switch(pcrMsg.getByte())
		{
		default:
			break;
		case 5:
			// resultLock picks the reply layout and is passed to the identify UI: 1 brings a whole
			// new item, 2 applies the result at once, and any other value offers the new powers
			// for the player to accept.
			resultLock = pcrMsg.getByte();
			byte consume = pcrMsg.getByte();
			if(consume != 0)
			{
				// The slot and id are read even when unused so later fields stay aligned; consume
				// is the count removed from that slot.
				short scrollSlotPot = pcrMsg.getShort();
				int scrollId = pcrMsg.getInt();
				selfBag.removeBagItemByPos(scrollSlotPot, consume);
			}
			// Scroll counts are read after the removal above, so the remaining totals shown
			// already exclude the scrolls just used.
			int normal = selfBag.getIdentifyScrollNum();
			int advance = selfBag.getHighIdentifyScrollNum();
			int upgrade = selfBag.getUpgradeIdentifyScrollNum();
			if(usePropertyLimit)
				notifyHead = Utilities.manageString("Cu\u1ed9n Gi\u00e1ng \u0110\u1ecbnh c\u00f2n /cFFFF00%U/p\n", new StringBuffer().append(upgrade).toString());
			else
				notifyHead = Utilities.manageString("C\u00f2n Cu\u1ed9n Th\u01b0\u1eddng /cFFFF00%U/p\nC\u00f2n Cu\u1ed9n Cao C\u1ea5p /cFFFF00%U/p\n",
					new String[]{new StringBuffer().append(normal).toString(), new StringBuffer().append(advance).toString()});
			if(resultLock == 1)
			{	// the server sends a whole new item to choose against the current one
				resultItem = Item.fromBytes(pcrMsg);
				resultTips = Utilities.manageString("%U/cFF0000 \u0111\u1ed3ng \u00fd thay \u0111\u1ed5i thu\u1ed9c t\u00ednh kh\u00f4ng?/p(Ti\u1ebfp t\u1ee5c gi\u00e1m \u0111\u1ecbnh kh\u00f4ng thay th\u1ebf thu\u1ed9c t\u00ednh ban \u0111\u1ea7u)",
				resultItem.getNameInfo(false) + "\n" + resultItem.getDesc(selfPlayer));
				if(usePropertyLimit)
				{
					if(pcrMsg.getBoolean())
						Item.oldFromIdentifyUpgradePowerBytes(resultItem, pcrMsg);
					if(pcrMsg.getBoolean())
						Item.fromIdentifyUpgradePowerBytes(selectItem, pcrMsg);
				}
				else
				{
					if(pcrMsg.getBoolean())
					{
						Item.fromIdentify1PowerBytes(resultItem, pcrMsg);
						Item.fromIdentify1PowerBytes(selectItem, pcrMsg);
					}
				}
			}
			else if(resultLock == 2)
			{	// the result is applied directly to the selected item
				short targetSlot = pcrMsg.getShort();
				int targetID = pcrMsg.getInt();
				// resultItem starts as a copy, so the compare text below sets the old powers in
				// resultItem against the new ones decoded into selectItem.
				resultItem = selectItem.clone();
				int changesType = 1;
				if(usePropertyLimit)
				{
					changesType = 3;
					(selectItem).setVarItemDataTo(resultItem);
					if(pcrMsg.getBoolean())
					{
						Item.oldFromIdentifyUpgradePowerBytes(resultItem, pcrMsg);
					}
					if(pcrMsg.getBoolean())
					{
						Item.newFromIdentify2PowerBytes2(selectItem, pcrMsg);
					}
				}
				else
				{
					boolean identifyStage = pcrMsg.getBoolean();
					Item.fromIdentify2PowerBytes1(resultItem, pcrMsg, identifyStage);
					(selectItem).setVarItemDataTo(resultItem);
					if(pcrMsg.getBoolean())
					{
						Item.fromIdentify2PowerBytes2(selectItem, pcrMsg);
						// The third power is copied back after decoding so the comparison reports
						// no change for it.
						resultItem.powerValue3 = selectItem.powerValue3;
						resultItem.powerValue3add = selectItem.powerValue3add;
					}
				}
				String resultStr = Item.getEquipCompareDesc(resultItem, selectItem, (byte)changesType);
				resultTips = PowerString.makeColorString("K\u1ebft qu\u1ea3 gi\u00e1m \u0111\u1ecbnh", 65280) + "\n" + resultStr;
				// This writes the powers in resultItem back onto selectItem after the compare text
				// is built, so the item ends with the powers held in resultItem.
				resultItem.setItemPowerDataTo(selectItem);
			}
			else
			{	// the new powers are shown for the player to accept or keep the old ones
				short targetSlot = pcrMsg.getShort();
				int targetID = pcrMsg.getInt();
				resultItem = selectItem.clone();
				int changesType = 1;
				if(usePropertyLimit)
				{
					changesType = 3;
					selectItem.setVarItemDataTo(resultItem);
					if(pcrMsg.getBoolean())
					{
						Item.oldFromIdentifyUpgradePowerBytes(selectItem, pcrMsg);
					}
					// Unlike the other branches, the new powers are always read here, with no flag
					// before them.
					Item.newFromIdentifyUpgradePowerBytes(resultItem, pcrMsg);
				}
				else
				{
					boolean changerPowerSet = pcrMsg.getBoolean();
					Item.fromIdentify3PowerBytes1(resultItem, pcrMsg, changerPowerSet);
					selectItem.setVarItemDataTo(resultItem);
					if(changerPowerSet)
					{
						Item.fromIdentify3PowerBytes2(selectItem, pcrMsg);
						resultItem.powerValue3 = selectItem.powerValue3;
						resultItem.powerValue3add = selectItem.powerValue3add;
					}
				}
				String resultStr = Item.getEquipCompareDesc(resultItem, selectItem, (byte)changesType);
				resultTips = Utilities.manageString("%U/cFF0000 \u0111\u1ed3ng \u00fd thay \u0111\u1ed5i thu\u1ed9c t\u00ednh kh\u00f4ng?/p(Ti\u1ebfp t\u1ee5c gi\u00e1m \u0111\u1ecbnh kh\u00f4ng thay th\u1ebf thu\u1ed9c t\u00ednh ban \u0111\u1ea7u)", resultStr);
			}
			break;
		}
		UIHandler.updateWorldPlayerInfoUI();
		if(uiHandler != null)
			uiHandler.notifyLayerAction(50);
		UIHandler.updateIdentifyMessageUI(uiHandler, selectItem, selfPlayer, messageHandler, resultItem, resultLock, notifyHead + resultTips);
		return true;
	}
	
/////////////////////////////////////////////////////
	public static boolean doWorldUseItemAction(Player selfPlayer, Item selectItem, boolean isSelfItem)
	{	
		return doWorldUseItemAction(selfPlayer, selectItem, isSelfItem, null, null);
	}
	public static boolean doWorldUseItemAction(Player selfPlayer, Item selectItem, boolean isSelfItem, Item targetItem, MyPet targetPet)
	{
		return doWorldUseItemAction(selfPlayer, selectItem, isSelfItem, targetItem, targetPet, 1, false);
	}
}
