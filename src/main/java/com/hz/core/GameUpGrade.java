/*
 * Client requests for upgrade ("进阶") entries and for jumping to an upgrade's map.
 * doGameUpgradeGetData asks for one type and returns a container GameUpGrade whose gameUpGradeList
 * holds one GameUpGrade per entry. doGameUpgradeJumpMap asks for confirmation when needed, sends
 * the jump request and then updates the bag from the reply. doGetIconIndex limits the icon shown
 * for an entry.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import java.util.Vector;

/**
 * Instances are used in two ways: as a container, where only gameUpGradeList is set, or as a
 * single entry whose display fields are filled from the reply.
 */
public class GameUpGrade {

	//Type
	public static final byte UPGRADE_TYPE_ECTYPE = 1;					// 副本进阶
	public static final byte UPGRADE_TYPE_TASK = 2;						// 任务进阶
	public static final byte UPGRADE_TYPE_PET= 3;						// 宠物进阶
	public static final byte UPGRADE_TYPE_ATTACH = 4;
	public static final byte UPGRADE_TYPE_COUNTRY = 5;					// 国家进阶
	public static final byte UPGRADE_TYPE_VIP = 6;						// VIP进阶
	public static final byte UPGRADE_TYPE_KILL_MONSTER = 7;  			//杀怪进阶
	public static final byte UPGRADE_TYPE_USE_POTENTIAL = 8;
	
	
	public static final byte UPGRADE_ECTYPE = 1;
	public static final byte UPGRADE_EXALT = 2;
	
	/**
	 * doGetIconIndex checks these status values, and UPGRADE_STATUS_LUCK forces the fixed icon.
	 */
	public static final byte UPGRADE_STATUS_NO    = 0;
	public static final byte UPGRADE_STATUS_LUCK   = 1;
	public static final byte UPGRADE_STATUS_OK    = 2;

	// 整体进阶显示属性
	public String title = ""; 	// 标题
	public String desc  = "";	// 描述
	public int iconindex;   	// 图标索引
	public int id;		    	// ID	
	public byte type; 		    // 类型
	public int mapid;
	public byte status; 	    // 状态(UPGRADE_STATUS_NO, UPGRADE_STATUS_LUCK, UPGRADE_STATUS_OK)
	public byte level; 		    // 等级
	public byte stonenum;
	public int  typenum;
   
	// 列表
	public Vector gameUpGradeList; // 此类提升的列表  
	
	/**
	 * 按类型获取进阶信息
	 * */
	public static GameUpGrade doGameUpgradeGetData(byte type){
		// Each entry is read as id, type, icon, level, title, description, typenum, stone count,
		// status and map id. Returns null when the request fails or no reply arrives, and the
		// container's own display fields keep their defaults.
		Message sendMsg=new Message(16008);
		sendMsg.putByte(type);
		Message receivMsg=null;
		if(MsgHandler.waitForRequest(sendMsg)){
			if((receivMsg=MsgHandler.getReceiveMsg())!=null){
				GameUpGrade gameupgrade=new GameUpGrade();
				gameupgrade.gameUpGradeList=new Vector();
				byte size=receivMsg.getByte();
				for(int i=0;i<size;i++){
					GameUpGrade u=new GameUpGrade();
					int id=0,iconindex=0,typenum=0,mapid=0;
					byte upgradeType=0,level=0,stonenum=0,status=0;
					
					String title="";
					String desc="";
					id=receivMsg.getInt();
					upgradeType=receivMsg.getByte();
					iconindex=receivMsg.getInt();
					level=receivMsg.getByte();
					title=receivMsg.getString();
					desc=receivMsg.getString();
					typenum=receivMsg.getInt();
					stonenum=receivMsg.getByte();
					status=receivMsg.getByte();
					mapid=receivMsg.getInt();
					
					u.id=id;
					u.type=upgradeType;
					u.iconindex=iconindex;
					u.level=level;
					u.title=title;
					u.desc=desc;
					u.typenum=typenum;
					u.stonenum=stonenum;
					u.status=status;
					u.mapid=mapid;
					
					gameupgrade.gameUpGradeList.addElement(u);
				}
				return gameupgrade;
			}
		}
		return null;
	}
	
	public static void doGameUpgradeJumpMap(int mapid,int cost){ 
		Player player=GameWorld.myPlayer;
		if(player!=null){
			boolean isNeed=true;
			// VIP players and players with getSuperQqLevel above zero skip the confirmation. The
			// dialog is also skipped when cost is zero or below.
			if(GameWorld.isVip(player) || player.getSuperQqLevel() > 0) {
				isNeed=false;
			}
			if(cost>0 && isNeed){
				int sure = UIHandler.waitForTwiceSureUI(GameText.getText(15),Utilities.manageString("Tới bản đồ này cần tiêu hao /cFF0000%U/p đá dịch chuyển, đồng ý không?\n/c00ff00 (Chú ý: VIP không tiêu hao đá dịch chuyển.)/p", cost+""), 3);
				if (sure != 10) {
					return;
				}  
			}
			Message sendMsg=new Message(10525);
			sendMsg.putInt(mapid);
			sendMsg.putInt(64);
			Message receivMsg=null;
			if(MsgHandler.waitForRequest(sendMsg)){
				if((receivMsg=MsgHandler.getReceiveMsg())!=null){
					// A nonzero result means the server returned a message, which is shown. Zero
					// means success.
					byte isok=receivMsg.getByte();
					if(isok!=0){
						String str=receivMsg.getString();
						UIHandler.alertMessage(str);
					}else{
						byte isItemData=receivMsg.getByte();
						if(isItemData>0){//返回了物品数据时，刷新背包中的物品
							short pos=receivMsg.getShort();
							int id=receivMsg.getInt();
							
							Player myPlayer = GameWorld.myPlayer;
							if (myPlayer == null || myPlayer.bag==null) {
								return;
							}
							// If the slot is empty or holds a different item id, a full world
							// refresh is flagged. In both cases cost units are still removed from
							// that slot.
							Item nitem=myPlayer.bag.getItem(pos);
							if(nitem!=null){
								if(nitem.id!=id){
									MsgHandler.worldReflashType=MsgHandler.WORLD_REFLASH_ALL;
								}
							}else{
								MsgHandler.worldReflashType=MsgHandler.WORLD_REFLASH_ALL;
							}
							myPlayer.bag.removeBagItemByPos(pos, cost);
						}
						// The remaining data-block flags are read only on success, after any item
						// data.
						MsgHandler.processDataBlockFlagMsg(receivMsg);
					}
				}
			}
		}
	}
	/**
	 * For example, iconindex 15 gives 11, and status LUCK with iconindex 3 also gives 11. Any
	 * other entry keeps its own iconindex.
	 */
	public int doGetIconIndex(){
		if(status ==UPGRADE_STATUS_LUCK || iconindex > 11){
			return 11;
		}else {
			return iconindex;
		}
	}
	
}
