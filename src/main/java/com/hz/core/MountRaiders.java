package com.hz.core;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameText;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class MountRaiders {
	public static final byte SEARCH_LEVEL_1_40 = 1;
	public static final byte SEARCH_LEVEL_41_50 = 2;
	public static final byte SEARCH_LEVEL_51_60 = 3;
	public static final byte SEARCH_LEVEL_61_70 = 4;
	public static final byte SEARCH_LEVEL_71_80 = 5;
	public static final byte SEARCH_LEVEL_81_90 = 6;
	public static final byte SEARCH_LEVEL_ALL= -1;
	public static final String[] mountLevelText= { "T\u1ea5t c\u1ea3", "Level1-40", "Level41-50","Level51-60" , "Level61-70", "Level71-80","Level81-90" };
	byte [] mountLevelSortIDTable = { -1, 1, 2, 3, 4, 5, 6}; // key la index, value la level search
	/**Item Mount */
	public Item item;
	/**Index of the selected level filter */
	public byte mountIndex;
	/**Mount info text */
	public String strInfo;


	public Vector vmountList;
	/**
	 * Request the mount list from the server
	 * @param data
	 * @param strongestBaseId
	 * @param commissionId
	 * @return the mount list and the total, or null on failure
	 */
	public static Object[] doGetMountRaidersData(MountRaiders data, int strongestBaseId, int commissionId) {
		// With no instance passed in, the request uses a fresh object whose mountIndex is 0, which
		// maps to level -1, the no-filter search.
		if(data == null) data = new MountRaiders();
		Message msg = new Message(16010);
		msg.putShort((short)strongestBaseId);
		msg.putInt(commissionId);
		// Sends the level code for the selected filter, not the menu index; an out-of-range index
		// also sends -1.
		msg.putByte(data.getLevelEvent(data.mountIndex));

		if(MsgHandler.waitForRequest(msg)){
			msg = MsgHandler.getReceiveMsg();
			if(msg != null){
				int total = msg.getInt();
				//Kiem tra loi tra ve
				if(total<0){
					UIHandler.alertMessage(msg.getString());
					return null;
				}
				data.vmountList = new Vector();
				// The count is a signed byte, so a value above 127 reads as negative and the loop
				// adds nothing.
				byte len = msg.getByte();
				for(int i=0; i<len; i++){
					MountRaiders d = new MountRaiders();
					// If reading one entry fails, the entry is still added with whatever fields
					// were filled, keeping the list length equal to the count.
					try {
						d.item = new Item();
						Item.fromBytesAtts2(d.item, msg);
						// Listed mounts are shown at full durability whatever the stream carried.
						d.item.durability = d.item.durMax;
						d.strInfo = msg.getString();
					} catch (Exception e) {
					}
					data.vmountList.addElement(d);
				}
				return new Object[]{data.vmountList, new Integer(total)};
			}
		}

		return null;
	}


	/**
	 * Get the entry at the given menu index from the vector
	 * @param index
	 * @return
	 */
	public MountRaiders doGetMountRaidersfromV(int index){
		// Returns null for a null or empty list and for any index outside it, so callers must
		// check the result before use.
		if((vmountList != null) && !vmountList.isEmpty() && !Tool.isArrayIndexOutOfBounds(index, vmountList)){
			return (MountRaiders)vmountList.elementAt(index);
		}
		return null;
	}


	/**
	 * Lay list level ma nguoi choi muon search
	 * @return
	 */
	public Vector getLevelMenuList(){
		Vector vMenu = new Vector();
		for(int i = 0 ; i < mountLevelSortIDTable.length; i ++)
		{
			byte lEvent = getLevelEvent(i);
			// Level -1 has no entry in mountLevelText, so it gets the "all" label here; other
			// codes 1 to 6 index the table directly.
			if(lEvent < 0)
			{
				vMenu.addElement("T\u1ea5t c\u1ea3");
				continue;
			}
			vMenu.addElement(mountLevelText[lEvent]);
		}
		return vMenu;
	}





	/**
	 * get text level search
	 * @return
	 */
	public String getpetLevelEvent(){
		Vector vMenu = getLevelMenuList();
		if(Tool.isArrayIndexOutOfBounds(mountIndex, vMenu))
			return "";
		return (String)vMenu.elementAt(mountIndex);
	}


	/**
	 * Lay limit level dang chon (-1 la khong co search level)
	 * @param index
	 * @return
	 */
	public byte getLevelEvent(int index) 
	{
		if(Tool.isArrayIndexOutOfBounds(index, mountLevelSortIDTable))
			return -1;
		return mountLevelSortIDTable[index];
	}

	/**
	 * Show the level filter menu below the given widget
	 * @param parent
	 * @param data
	 * @param c
	 */
	public static void doMountRaidersSelectLevel(UIHandler parent, MountRaiders data, GWidget c){
		if(data == null) return;
		Vector vData =  data.getLevelMenuList();
		Vector vLevel = new Vector();
		Vector vActionID = new Vector();
		String[] s = Tool.getStringArrayByVector(vData);
		// vLevel and vActionID stay parallel to the menu rows but are not passed to the menu.
		for(int i = 0; i < data.mountLevelSortIDTable.length; i++){
			vLevel.addElement(new Integer(data.mountLevelSortIDTable[i]));
			vActionID.addElement(new Integer(-1));
		}
		UIHandler handler = UIHandler.createChoiceMenu(s, vData, Utilities.getMenuWidth(s) + 40, UIAction.getUIActionInstance(), (short) 51,parent,-1);
		if(handler != null){
			GContainer c2 = handler.getFrameContainer();
			if(c2 != null && c != null){
				// Opens the menu just under the widget, overlapping its bottom edge by 5 pixels.
				c2.setPos(c.getXX(), c.getYY() + c.getH() -5);
			}
		}
	}

	/**
	 * Show a message window with close and buy options
	 * @param event
	 * @param tempData
	 */
	public static void doSeeMountKeyMenu(UIHandler event, String tempData) {
		Vector vOption = new Vector();
		Vector vAction = new Vector();
		Tool.addChoiceMenu(vOption, GameText.getText(4), vAction, -1);
		Tool.addChoiceMenu(vOption, GameText.getText(79), vAction, 12406);
		UIHandler.createAreaMessageWin(tempData, Tool.getStringArrayByVector(vOption), vAction, UIAction.getUIActionInstance(), (byte) 58, event);
	}
	
}
