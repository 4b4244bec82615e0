/*
 * Loads spend-based reward tiers from the server, shows them in a UI and claims one of them for
 * the player. One CostReward instance acts as the container: it holds the spending totals, time
 * range, tier list and type array. Each tier in vCostReward is a CostReward of its own, with id,
 * cost, reward and status. getCostRewardLists builds the container and passes it to the UI.
 * doGetReward is later called on that container with the chosen tier.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class CostReward
{
    /**
     * When false, getCostRewardLists returns at once without sending any request.
     */
    public static boolean isCostRewardOPen;
    public static final byte COSTREWARD_STATUS_0 = 0;
    public static final byte COSTREWARD_STATUS_1 = 1;
    public static final byte COSTREWARD_STATUS_2 = 2;
    
    
    public int id;
    public int rewardtype;
    public int rewardtypeid;
    /**
     * Filled only on the container instance from the second list in the response, and searched by
     * getFromTypeArrayIsCanGet.
     */
    public byte[] typearray;
    public int count;
    public byte status;
    public int needmoney;
    public byte needmoneytype;
    public Item rewarItem;
    public int totalmoney1 ,totalmoney2 ,totalmoney3;
    /**
     * Tier entries. This is set only on the container; tier instances leave it null.
     */
    public Vector vCostReward;
    public String starttime;
    public String endtime;
    
    /**
     * Blocks on a request/response exchange and reads the fields in the exact order the server
     * writes them, so any change to reading order must match the server. A negative status closes
     * an open UI of type 184 and shows the server's text. Otherwise it refreshes that UI if one is
     * open, or creates a new one.
     */
    public static void getCostRewardLists()
    {
        if (isCostRewardOPen)
        {
            UIHandler ui = UIHandler.getUIByType(184);
            Message msg = null;
            // If the request fails, msg stays null and the method does nothing.
            if (MsgHandler.waitForRequest(new Message(11150)))
            {
                msg = MsgHandler.getReceiveMsg();
            }
            if (msg != null)
            {
                byte status = msg.getByte();
                if (status < 0)
                {
                    if (ui != null)
                    {
                        ui.close();
                    }
                    UIHandler.alertMessage(msg.getString());
                    return;
                }
                CostReward cr = new CostReward();
                cr.vCostReward = new Vector();
                int totalmoney1 = msg.getInt();
                int totalmoney2 = msg.getInt();
                int totalmoney3 = msg.getInt();
                cr.totalmoney1 = totalmoney1;
                cr.totalmoney2 = totalmoney2;
                cr.totalmoney3 = totalmoney3;
                cr.starttime = msg.getString();
                cr.endtime = msg.getString();
                // The tier count is sent as a single byte.
                byte len = msg.getByte();
                for (int i = 0; i < len; i++)
                {
                    CostReward wcr = new CostReward();
                    int id = msg.getInt();
                    byte needmoneytype = msg.getByte();
                    int needmoney = msg.getInt();
                    
                    int rewardtype = msg.getInt();
                    // Item attributes are in the stream only when rewardtype is positive. They
                    // must be read here, between rewardtype and count, or every later read shifts.
                    // Durability is set to its maximum, so the reward shows as undamaged.
                    if(rewardtype > 0)
                    {
                        try {
                        	wcr.rewarItem = new Item();
                        	Item.fromBytesAtts2(wcr.rewarItem, msg);
							wcr.rewarItem.durability = wcr.rewarItem.durMax;
						} catch (Exception e) {}
                    }
                    
                    int count = msg.getInt();
                    int rewardtypeid = msg.getInt();
                    
                    
                    byte wcrstatus = msg.getByte();
                    if(rewardtype > 0 && wcr.rewarItem != null)
                    {
                    	// Quantity is a short, so a count above 32767 wraps when cast.
                    	wcr.rewarItem.quantity = (short)count;
                    }
                    wcr.id = id;
                    wcr.needmoneytype = needmoneytype;
                    wcr.needmoney = needmoney;
                    wcr.rewardtype = rewardtype;
                    wcr.count = count;
                    wcr.rewardtypeid = rewardtypeid;
                    wcr.status = wcrstatus;
                    cr.vCostReward.addElement(wcr);
                }
                byte len2 = msg.getByte();
                cr.typearray = new byte[len2];
                for (int i = 0; i < len2; i++)
                {
                    byte wcrstatus = msg.getByte();
                    cr.typearray[i] = wcrstatus;
                }
                
                // If the UI exists but has no object, the parsed data is dropped.
                if(ui != null)
                {
                    UIObject uiobj = ui.getUIObject();
                    if(uiobj != null)
                    {
                        uiobj.setCostReward(cr);
                        UIHandler.updateDataToCostReward(ui);
                    }
                }
                else
                {
                    UIHandler.createCostRewardUI(cr);
                }
            }
        }
    }
    
    /**
     * Must be called on the container. It counts tiers whose rewardtypeid matches selectCr's, and
     * selectCr itself counts if it is in the list. For example, matches at indexes 0 and 2 give
     * idStr "1、3" and dupleCount 2. That asks for a confirmation, and the method goes on only if
     * the dialog returns 10.
     */
    public boolean doGetReward(CostReward selectCr)
    {
        int dupleCount = 0;
        String idStr = "";
        for(int i = 0; i < vCostReward.size(); i++)
        {
            CostReward cr = (CostReward)vCostReward.elementAt(i);
            if(cr != null)
            {
                if(selectCr.rewardtypeid == cr.rewardtypeid)
                {
                    dupleCount++;
                    if(Tool.isNullText(idStr))
                    {
                    	idStr = (i+1)+"";
                    }
                    else
                    {
                    	idStr += "、" + (i+1);
                    }
                }
            }
            
        }
        if (dupleCount >= 2)
        {
			String msg = Utilities.manageString(
					"Thưởng mã code %U không thể nhận cùng lúc trong HĐ, chỉ được nhận 1, nhận thưởng?", idStr);
			int i = UIHandler.waitForTwiceSureUI(GameText.getText(15), msg, 3);
			if (i != 10)
            {
                return false;
            }
        }
        
        Player player = GameWorld.myPlayer;
        if( player == null)
        {
            return false;
        }
        
        // The safe-lock check must pass before the claim is sent.
        if(!SafeLock.doSafeLockVerify())
        {
            return false;
        }
        Message send = new Message(11151);
        send.putInt(selectCr.id);
        Message msg = null;
        if (MsgHandler.waitForRequest(send))
        {
            msg = MsgHandler.getReceiveMsg();
        }
        if (msg != null)
        {
            int status = msg.getByte();
            if (status < 0)
            {
                UIHandler.alertMessage(msg.getString());
                return false;
            }
            // A positive type means an item, which processAddItemMsg parses from the rest of the
            // message. The values -1, -2 and -3 add count to money1, money2 and money3 locally.
            // Any other non-positive type leaves mess empty but still shows the alert and returns
            // true.
            int type = msg.getInt();
            String mess = "";
            if(type > 0)
            {
                mess += "";
                mess += MsgHandler.processAddItemMsg(msg, 2);
            }
            else
            {
                int count = msg.getInt();
                if(-1 == type)
                {
                    mess += "";
                    mess += "KNB" + count;
                    player.money1 += count;
                }
                else if (-2 == type)
                {
                    mess += "";
                    mess += "Lá" + count;
                    player.money2 += count;
                }
                else if (-3 == type)
                {
                    mess += "";
                    mess += "Bạc" + count;
                    player.money3 += count;
                }
            }
            UIHandler.alertMessage(Utilities.manageString("Nhận được: \n%U", mess));
            return true;
        }
        return false;
    }
    
    /**
     * Returns null for a missing or empty list or an out-of-range index instead of throwing.
     */
    public CostReward getVCostRewardByIndex(int idx)
    {
        if (vCostReward == null || vCostReward.size() < 1 || Tool.isArrayIndexOutOfBounds(idx, vCostReward))
        {
            return null;
        }
        return (CostReward) vCostReward.elementAt(idx);
    }
    
    /**
     * Linear search of typearray. A null or empty array gives false.
     */
    public boolean getFromTypeArrayIsCanGet(byte type)
    {
        if(this.typearray == null || this.typearray.length <= 0)
        {
            return false;
        }
        
        for(int i = 0 ; i < this.typearray.length ; i++)
        {
            if(this.typearray[i] == type)
            {
                return true;
            }
        }
        return false;
    }
}
