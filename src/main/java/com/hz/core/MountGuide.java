/*
 * Runs a two-step server exchange for a bag item that offers a choice of items.
 * doGetMountGuideItemList sends the item's slot and id, reads the offered items into a MountGuide
 * and opens its UI. doMountGuideSelect sends the chosen slot, id and owner pet id after the
 * safe-lock check, and on success removes one unit from the bag and alerts the added items.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class MountGuide {
    public Vector vItemList;
    public short itemslotPos;
    public int itemid;

    public static void doGetMountGuideItemList(Item item) {
        // Closes all UI even when item is null.
        UIHandler.closeAllUI();
        if (item != null) {
            Message m = new Message(12035);
            m.putShort(item.slotPos);
            m.putInt(item.id);
            Message answer2 = null;
            if (MsgHandler.waitForRequest(m)) {
                answer2 = MsgHandler.getReceiveMsg();
            }
            if (answer2 != null) {
                if (answer2.getByte() < 0) {
                    UIHandler.alertMessage(answer2.getString());
                    return;
                }
                byte itemCount = answer2.getByte();
                MountGuide mg = new MountGuide();
                mg.itemid = item.id;
                mg.itemslotPos = item.slotPos;
                mg.vItemList = new Vector();
                for (int i = 0; i < itemCount; i++) {
                    try {
                        Item pet = new Item();
                        // An entry that fails to parse is skipped; durability is set to its
                        // maximum for display.
                        Item.fromBytesAtts2(pet, answer2);
                        pet.durability = pet.durMax;
                        mg.vItemList.addElement(pet);
                    } catch (Exception e) {
                    }
                }
                UIHandler.createMountGuideUI(mg);
            }
        }
    }

    public static void doMountGuideSelect(short slotPos, int id, int ownerPetID) {
        Player myPlayer;
        PlayerBag playerBag;
        if (SafeLock.doSafeLockVerify() && (myPlayer = GameWorld.myPlayer) != null && (playerBag = myPlayer.bag) != null) {
            Message m = new Message(12033);
            m.putShort(slotPos);
            m.putInt(id);
            m.putInt(ownerPetID);
            Message answer2 = null;
            if (MsgHandler.waitForRequest(m)) {
                answer2 = MsgHandler.getReceiveMsg();
            }
            if (answer2 != null) {
                if (answer2.getByte() < 0) {
                    UIHandler.alertMessage(answer2.getString());
                    return;
                }
                // Removal happens only after a non-negative status byte.
                playerBag.removeBagItemByPos(slotPos, 1);
                try {
                    UIHandler.alertMessage(MsgHandler.processAddItemMsg(answer2, (byte) 2));
                } catch (Exception e) {
                }
                boolean bKisPet = answer2.getBoolean();
                UIHandler.updateWorldPlayerInfoUI();
                // The trailing flag decides whether menu button 11232 is triggered.
                if (bKisPet) {
                    UIAction.doMenuButton((short) 11232);
                }
            }
        }
    }

    /**
     * Returns null when the list is null or the index is out of range.
     */
    public Item getPetByIndex(int index) {
        if (this.vItemList == null || Tool.isArrayIndexOutOfBounds(index, this.vItemList)) {
            return null;
        }
        return (Item) this.vItemList.elementAt(index);
    }
}
