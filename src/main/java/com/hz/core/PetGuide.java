/*
 * Handles a pet guide item. doPetGuideList sends the item's slot and id, reads the offered pets
 * into a PetGuide and opens the guide UI with it. doPetGuideSelect sends the player's choice,
 * removes one guide item, shows the granted items and may open the pet menu. getPetByIndex maps a
 * UI index back to a listed pet.
 */
package com.hz.core;

import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

/***
 * 宠物导引符
 */
public class PetGuide {
	/** 道具槽位 */
	public short itemslotPos;
	/** 道具id */
	public int itemid;
	/** 导引宠物列表 */
	public Vector vPetList;
	
	/**
	 * 宠物导引符
	 * @param item
	 */
	public static void doPetGuideList(Item item ){
		// All UIs are closed before the null check, so they close even when no item is given.
		UIHandler.closeAllUI( );
		if( item==null ) return;
		Message msg = new Message( 12034 );
		msg.putShort(item.slotPos);
		msg.putInt(item.id);
		if( MsgHandler.waitForRequest(msg) ) {
		    if( (msg=MsgHandler.getReceiveMsg())!=null ) {
		        if( msg.getByte()<0 ) {
		            UIHandler.alertMessage(msg.getString());
		            return;
		        }
		        //成功
		        int len = msg.getByte();
		        PetGuide pg = new PetGuide();
		        pg.itemslotPos = item.slotPos ;
		        pg.itemid = item.id ;
		        pg.vPetList = new Vector( );
		        MyPet mpett ;
		        for(int i=0; i<len; i++) {
		            mpett = new MyPet(null);
		            mpett.setId(msg.getInt( ));
		            mpett.setName( msg.getString( ) );
		            // Level, job, compre and grow arrive as ints and are narrowed to bytes. The
		            // icon is an int and the grade a byte, in that order after the int id and the
		            // name.
		            mpett.setLevel( (byte)msg.getInt( ) );
		            mpett.setJob( (byte)msg.getInt( ) );
		            mpett.compre = (byte)msg.getInt( );
		            mpett.grow = (byte)msg.getInt( );
		            mpett.setIcon1( msg.getInt( ) );
		            mpett.grade = msg.getByte( );
		            pg.vPetList.addElement( mpett );
		        }
		        UIHandler.createPetGuideUI(pg);
		    }
		}
	}
	
	
	/**
     * 宠物导引符
     * @param itemsolt 道具槽位
     * @param parame1
     * @param parame2
     */
    public static void doPetGuideSelect( short itemsolt , int parame1 , int parame2) {
        // The safe lock is verified before any request; failing it ends the selection silently.
        if( SafeLock.doSafeLockVerify()==false ) return;
        
        Player player = GameWorld.myPlayer ;
        if( player==null || player.bag==null ) return;
        Message msg = new Message( 12032 );
        msg.putShort( itemsolt );
        msg.putInt( parame1 );
        msg.putInt( parame2 );
        if( MsgHandler.waitForRequest(msg) ) {
            if( (msg=MsgHandler.getReceiveMsg())!=null ) {
                if( msg.getByte()<0 ) {
                    UIHandler.alertMessage(msg.getString());
                    return;
                }
                // One unit is removed at the given slot as soon as the status byte is
                // non-negative, before the granted items are read.
                player.bag.removeBagItemByPos( itemsolt , 1 );
                
                try {
					UIHandler.alertMessage(MsgHandler.processAddItemMsg(msg, 2));
				} catch (Exception e) {
				}
				// This boolean follows the item section; when true, the pet menu is opened through
				// menu button 11232.
				boolean isOk = msg.getBoolean( );
				UIHandler.updateWorldPlayerInfoUI( );
				
				if( isOk==true ) {
            		UIAction.doMenuButton(11232);
            	}
            }
        }
    }
	
	/**
	 * 根据导行符下标获取宠物类
	 * @param index
	 * @return
	 */
	public MyPet getPetByIndex(int index) {
		// Returns null for a missing list or an index that Tool.isArrayIndexOutOfBounds rejects.
		if( this.vPetList==null || Tool.isArrayIndexOutOfBounds(index, this.vPetList)==true ) return null;
		return (MyPet)this.vPetList.elementAt(index);
	}
}
