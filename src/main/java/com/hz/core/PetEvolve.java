/*
 * Handles pet evolution. doGetPetEvolveData reads one evolution record into a PetEvolve. When
 * isPetEvolveUI2 is set, it either opens the evolve UI at once while GameCanvas.gStage is 20, or
 * queues a GuideManager entry of type 5 otherwise. doGetPetEvolveSure checks the safe lock, a
 * confirmation dialog, the money and the item, then sends the request and applies the returned
 * balances and item and pet data.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

/**
 * The peticon1, petname and grade fields describe the pet after evolution, and the now* fields
 * describe it before.
 */
public class PetEvolve {
    /**物品槽位*/
    public short petsoltpos ;
    /**进化消耗钱*/
    public int costmoney ;
    /**需要进化品质*/
    public byte grade ;
    /**宠物名字*/
    public String petname ;
    /**进化以后普通图标*/
    public int peticon1 ;
    /**进化需要的等级*/
    public byte petlevel ;
    /**当前宠物名字*/
    public String nowName ;
    /**宠物品质*/
    public byte nowGrade ;
    /**宠物当前普通图标*/
    public int nowPeticon1 ;
    
    public static PetEvolve doGetPetEvolveData( Message msg , boolean isPetEvolveUI2 ) {
        Player player = GameWorld.myPlayer;
        if( msg==null || player==null || player.bag==null ) return null;
        // The read order is short slot, int cost, string name, int icon, a byte level only in the
        // UI2 variant, byte grade, int current icon, byte current grade and string current name.
        // All of these are consumed before the item check can return null.
        short slotpos = msg.getShort( );
        int costmoney = msg.getInt( );
        String petname = msg.getString( );
        int peticon1 = msg.getInt( );
        byte pettignji = 0 ;
        if( isPetEvolveUI2==true ) {
            pettignji =  msg.getByte ( ) ;
        }
        byte grade = msg.getByte( );
        
        int nowicon1 = msg.getInt( );
        byte nowGrade = msg.getByte();
        String nowname = msg.getString( );
        
        Item item = player.bag.getItem(slotpos); 
        if( item==null ) {
            return null;
        }
        PetEvolve pe = new PetEvolve();
        pe.petsoltpos = slotpos ;
        pe.costmoney = costmoney ;
        pe.grade = grade ;
        pe.petname = petname ;
        pe.peticon1 = peticon1 ;
        pe.petlevel = pettignji ;
        
        pe.nowName = nowname ;
        pe.nowGrade = nowGrade ;
        pe.nowPeticon1 = nowicon1 ;
        
        if( isPetEvolveUI2==true ) {
        	// In stage 20 the main pet UI is opened through menu button 11232 if no type-35 UI
        	// exists, then all UIs close and the evolve UI opens.
        	if(GameCanvas.gStage==20){
        		if( UIHandler.getUIByType(35) == null){
        			//打开宠物主界面
        			UIAction.doMenuButton(11232);
        		}
        		UIHandler.closeAllUI();
        		UIHandler.createPetEvolveUI(pe);
        	}else{
        		GuideManager gm = new GuideManager();
        		gm.guideType = 5;
        		gm.petEvolve = pe;
        		GuideManager.doAddGuideManager(gm);
        	}
        }
        return pe;
    }
    
    public static void doGetPetEvolveSure( UIHandler ui , short slotpos , int costmoney ) {
        if( ui==null ) return ;
        
        // 检查安全锁
        if( SafeLock.doSafeLockVerify( ) == false ){
            return ;                    
        }
        
        short r = UIHandler.waitForTwiceSureUI(GameText.getText( 15 ), 
                Utilities.manageString("Tiếp tục cần trả /cFF0000%U Đồng/p, xác nhận?" , costmoney+"") , 3) ;
        // The cost is checked only against the third money amount.
        if( r!=10 || !Model.checkEnoughMoney(0, 0, costmoney) ) {
            return ;
        }
        
        Player player = GameWorld.myPlayer ;
        if( player==null || player.bag==null ) return ;
        
        Item item = player.bag.getItem(slotpos);
        if( item==null ) return ;
        
        // 关闭进化界面
        ui.close( );
        
        Message msg = new Message( 15515 );
        msg.putShort( slotpos );
        msg.putInt( costmoney );
        if( MsgHandler.waitForRequest( msg ) ) {
            if( (msg=MsgHandler.getReceiveMsg())==null ) return ;
            // A negative status byte means failure; the string after it is shown and nothing is
            // updated.
            byte isbool = msg.getByte( );
            if( isbool<0 ) {
                UIHandler.alertMessage( msg.getString( ) );
                return ;
            }
            //更新玩家钱数
            player.money1 = msg.getInt( );
            player.money2 = msg.getInt( );
            player.money3 = msg.getInt( );
            
            try {
            	// The item is updated in place. For slot 1 the current pet's details are reloaded
            	// and its sprite refreshed; for other slots the pet detail is still parsed into a
            	// temporary pet so the message is fully consumed.
            	Item.fromBytes(item, msg);
            	if(1 == slotpos){
            		MyPet pet = (MyPet)player.getPet();
            		MyPet.fromBytesDetail(msg, pet);
            		if(null != pet)
            			pet.refreshWorldSprite();
            	}else{
            		MyPet.fromBytesDetail(msg, new MyPet(player));
            	}
			} catch (Exception e) {
			}
            
            UIHandler.alertMessage("Tiến hóa pet thành công!");
            
            UIHandler.updateWorldPlayerInfoUI();
        }
    }
    
}
