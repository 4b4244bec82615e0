/*
 * Queues and launches the in-game guides that the server pushes. doGuidePush reads a type byte
 * from a message. For type 8 with power 179 or 180, it either opens the equipment guide at once or
 * appends a GuideManager to the static vGuideManagerLists. doCheckGuide keeps nowGuideManager
 * while its UI is still open and clears it once that UI is gone. It then takes the first queued
 * type 5 or type 8 entry and starts it. doPetGuideBagEquipSelectGuide sets one of two status flags
 * on the equipment UI, and clearGuide later resets those flags together with the static isPetGuide
 * and isMountGuide.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class GuideManager {
	public static final byte GUIDE_TYPE_CP = 1;
	public static final byte GUIDE_TYPE_MAIL = 2;
	public static final byte GUIDE_TYPE_COUNTRY = 3;
	public static final byte GUIDE_TYPE_MAP = 4;
    public static final byte GUIDE_TYPE_PET_EVOLVE = 5;
    public static final byte GUIDE_TYPE_LEARN_SKILL = 6;//新日常学习技能指引
    public static final byte GUIDE_TYPE_LOTTERY_DRAW = 7;
    public static final byte GUIDE_TYPE_ITEM_USE = 8;
    public static final byte GUIDE_TYPE_EQUIP = 9;
    public static final byte GUIDE_TYPE_LEVEL15_ASS = 10;
    public static final byte GUIDE_TYPE_SHOP = 11;
    public static final byte GUIDE_TYPE_MOSAIC = 12;
    public static final byte GUIDE_TYPE_NEW_LEARN_SKILL = 13;
    public static final byte GUIDE_TYPE_PET_LEARN_SKILL = 14;
    public static final byte GUIDE_TYPE_IDENTIFY = 15;
    public static final byte GUIDE_TYPE_SYNTHIS = 16;

	/**
	 * For type 8 guides, 179 or 180 chooses which of the two status flags is set on the equipment
	 * UI; any other value produces no guide.
	 */
	public short guidePower1;
	/**
	 * Values of 60 or more switch the tab and lose 30 before the child lookup, which subtracts
	 * another 30.
	 */
	public short guideSlotPos;
	public byte guideType;
    /**
     * Read only for type 5 guides. A queued type 5 entry with a null petEvolve is still dequeued
     * and made current, but it opens no UI.
     */
    public PetEvolve petEvolve;

	public static boolean isPetGuide = false;
	public static boolean isMountGuide = false;
	
	/**
	 * Created lazily; null and empty both mean nothing is queued.
	 */
	public static Vector vGuideManagerLists ;
	
	/**
	 * The guide being shown now; while it is set and its UI is open, doCheckGuide starts nothing
	 * new.
	 */
	public static GuideManager nowGuideManager;
	
	public static Vector getvGuideManager() {
		return vGuideManagerLists;
	}

	public static void setvGuideManager(Vector newLists) {
		vGuideManagerLists = newLists;
	}
	/**
	 * No duplicate check: pushing the same slot and power twice queues two entries.
	 */
	public static void doAddGuideManager(GuideManager newGuideManager) {
		if(vGuideManagerLists==null){
			vGuideManagerLists = new Vector();
		}
		vGuideManagerLists.addElement(newGuideManager);
	}
	public static void doClearGuideManager() {
		if(vGuideManagerLists!=null){
			vGuideManagerLists.removeAllElements();
			vGuideManagerLists = null;
		}
	}
	/**
	 * Only the type byte is read for types other than 5 and 8, so any remaining payload is left
	 * unread.
	 */
	public static void doGuidePush(Message msg) {
		byte type = msg.getByte();
		switch (type) {
		case GUIDE_TYPE_PET_EVOLVE:
			PetEvolve.doGetPetEvolveData(msg,true);
			break;
		// The slot short must be read before the power short. Menu button 11232 fires before the
		// power is checked.
		case 8:
			short guideSlotPos = msg.getShort();
			short guidePower1 = msg.getShort();
			UIAction.doMenuButton(11232);
			if (179 == guidePower1) {
				// The guide starts at once only when no type 8 guide is running and the stage is
				// 20; otherwise it waits in the queue for doCheckGuide.
				if(GameWorld.guideType!=8&&GameCanvas.gStage==20){
					doPetGuideBagEquipSelectGuide(guideSlotPos,guidePower1);
				} else {
					GuideManager newGuideManager = new GuideManager();
					newGuideManager.guideType = 8;
					newGuideManager.guideSlotPos = guideSlotPos;
					newGuideManager.guidePower1 = guidePower1;
					doAddGuideManager(newGuideManager);//未进入状态将引导添加进去
				}
			}
			if (180 == guidePower1) {
				if(GameWorld.guideType!=8&&GameCanvas.gStage==20){
					doPetGuideBagEquipSelectGuide(guideSlotPos,guidePower1);
				} else {
					GuideManager newGuideManager = new GuideManager();
					newGuideManager.guideType = 8;
					newGuideManager.guideSlotPos = guideSlotPos;
					newGuideManager.guidePower1 = guidePower1;
					doAddGuideManager(newGuideManager);//未进入状态将引导添加进去
				}
			}
			break;
		}
	}
	
	public static void doCheckGuide() {
		if(nowGuideManager!=null){
			// A current guide whose type is neither 5 nor 8 does not block; control falls through
			// and the next queued guide replaces it.
			switch (nowGuideManager.guideType) {
			case GUIDE_TYPE_PET_EVOLVE:
				UIHandler uiPetEvolveGuide = UIHandler.getUIByType(165);
				if(uiPetEvolveGuide==null){
					nowGuideManager=null;
				} else {
					return;//当前引导正在进行中返回
				}
				break;
			case 8:
				//当前引导正在进行中返回
				UIHandler uiWorldEquip = UIHandler.getUIByType(2);
				// The shop UI is looked up as well. It is used only to decide whether the guide
				// still counts as open.
				UIHandler uiShop = UIHandler.getUIByType(4);
				if(uiWorldEquip==null&&uiShop==null){
					nowGuideManager=null;
				} else {
					return;
				}
				break;
			}
		}
		
		if(vGuideManagerLists==null||vGuideManagerLists.size()<1){
			return;
		}
		// At most one guide is started per call. The method returns as soon as a queued guide
		// has been taken off the queue.
		for (int i = 0; i < vGuideManagerLists.size(); i++) {
			GuideManager guideManager = (GuideManager)vGuideManagerLists.elementAt(i);
			if(guideManager==null){
				continue;
			}
			// Entries of any other type stay in the queue untouched.
			switch (guideManager.guideType) {
			case GUIDE_TYPE_PET_EVOLVE:
				nowGuideManager = (GuideManager)vGuideManagerLists.elementAt(i);
				// The entry is removed before it is started, so a start that opens nothing is not
				// retried.
				vGuideManagerLists.removeElementAt(i);
				if(nowGuideManager!=null&&nowGuideManager.petEvolve!=null){
					UIAction.doMenuButton(11232);
					UIHandler.closeAllUI();
					if(nowGuideManager!=null&&nowGuideManager.petEvolve!=null){
						UIHandler.createPetEvolveUI(nowGuideManager.petEvolve);
					}
				}
				return;
			case 8:
				nowGuideManager = (GuideManager)vGuideManagerLists.elementAt(i);
				vGuideManagerLists.removeElementAt(i);
				if(nowGuideManager!=null){
					doPetGuideBagEquipSelectGuide(nowGuideManager.guideSlotPos,nowGuideManager.guidePower1);
				}
				return;
			}
			
		}
	}

	
	/**
     * 打开装备界面并引导选中背包中的指定物品
     */
    public static final void doPetGuideBagEquipSelectGuide(short guideSlotPos,short guidePower1) {
    	// Closing all UI first makes the lookup of UI type 2 below find the freshly created
    	// equipment window.
    	int horseIndex = 0;
    	UIHandler.closeAllUI();
    	Player myPlayer = GameWorld.myPlayer;
    	if(myPlayer!=null) {
	        UIHandler.createWorldEquipUI(GameWorld.myPlayer, horseIndex);
	        UIHandler turnui = UIHandler.getUIByType(2);
	        if(turnui!=null)
	        {
	        	// The two powers set mutually exclusive flags, which clearGuide reads back later.
	        	if (179 == guidePower1) {
	        		turnui.setStatusFlag(true, 65536);
		        	turnui.setStatusFlag(false, 131072);
				}
	        	if (180 == guidePower1) {
	        		turnui.setStatusFlag(false, 65536);
	        		turnui.setStatusFlag(true, 131072);
				}
	        	GWidget gWidget;
	        	GWindow tabcontrol;
	        	// Example: slot 65 focuses tab 1, refreshes the bag and becomes 35, so child 5 is
	        	// used. Slot 40 keeps its value and uses child 10.
	        	if (guideSlotPos>=60 && (tabcontrol = (GWindow)turnui.getGWidgetByEventType(32)) != null) {
					tabcontrol.setFocus(1);
					UIHandler.updateDataToMyPlayerBag(turnui, myPlayer);
					
					guideSlotPos = (short) (guideSlotPos - 30);
				}
	        	tabcontrol = (GWindow)turnui.getGWidgetByEventType(34);
        		if (tabcontrol!=null) {
        			if (tabcontrol==null) {
						return;
					}
        			gWidget  = tabcontrol.getJavaChild(guideSlotPos-30);//可装备 获得引导装备
					if (gWidget!=null) {
						Object obj = gWidget.getObj();
						boolean isitem = obj instanceof Item;
						MessageFrame waitForSubmitMsg = new MessageFrame(1);
						// The bubble is centred horizontally on the widget and placed 5 px below
						// its top. The guide rectangle covers the whole widget.
						waitForSubmitMsg.doUpdateGuide("Nh\u1ea5n v\u00e0o \u0111\u00e2yCh\u1ecdn v\u1eadt ph\u1ea9m trang b\u1ecb ",
								gWidget.getXX() + gWidget.getW() / 2, gWidget.getYY()
								+ 5, 4);
						GameWorld.setGuideRect(gWidget.getXX(), gWidget.getYY(),
								gWidget.getW(), gWidget.getH());
						turnui.getFrameContainer().addTopDraw(waitForSubmitMsg);
						tabcontrol.setFocus(gWidget);
						UIHandler.updateItemNameToBagUI(turnui, gWidget);
					} 
				}
        	}
    	}
    }
    
    /**
     * The flags are sampled before they are cleared and then copied into the statics. A UI with
     * 65536 set therefore ends with that flag off and isPetGuide true. A second call clears its
     * message frames again and sets isPetGuide back to the UI's current flag.
     */
    public static void clearGuide(UIHandler ui){
    	if(ui!=null){
    		boolean isMountUp = ui.isStatusFlag(65536);
    		boolean isMoutnSkin = ui.isStatusFlag(131072);
    		if(ui.isStatusFlag(65536)||isPetGuide||ui.isStatusFlag(131072)||isMountGuide){
    			MessageFrame.clearUIMsgFrame(ui.getFrameContainer());
				if(ui.isStatusFlag(65536)){
					ui.setStatusFlag(false, 65536);
				}
				if(ui.isStatusFlag(131072)){
					ui.setStatusFlag(false, 131072);
				}
				if(isPetGuide){
					isPetGuide = false;
				}
				if(isMountGuide){
					isMountGuide = false;
				}
    		}
    		isPetGuide  = isMountUp;
    		isMountGuide = isMoutnSkin;
    	}
    }
}
