package com.hz.main;

import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.Monster;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.battle.MonsterAI;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.Mission;
import com.hz.core.MonsterGroup;
import com.hz.core.Skill;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class MsgHandler{
	
	public static byte WORLD_REFLASH_BASE = 2;
	
	/**
	 * Holds the pending world-refresh request; the city and map update handlers raise it to
	 * WORLD_REFLASH_BASE when the shown map no longer matches server state.
	 */
	public static byte worldReflashType = WORLD_REFLASH_NONE;
	
	/**
	 * 解析 怪物AI消息
	 */
	public static void processDataMonsterAIMsg(Message receiveMsg){
		// Skill definitions come first in the packet because every MonsterAI record below is
		// parsed against this list, so the two sections must stay in this order.
		byte skillCount = receiveMsg.getByte();
		Vector skillList = new Vector();
		for(int i=0;i<skillCount;i++){
			Skill s1 = Skill.fromBytes(receiveMsg);
			skillList.addElement(s1);
		}
		byte aiCount = receiveMsg.getByte();
		for(int i=0;i<aiCount;i++){
			// An AI whose monster is not currently known is still read off the stream so the next
			// record stays aligned, then dropped.
			MonsterAI ai = MonsterAI.fromBytes(receiveMsg,skillList);
			if(ai!=null){
				Monster monster = GameWorld.getMonster(ai.id);
				if(monster!=null){
					monster.setAI(ai);
				}
			}
		}
	}
	
	/**
	 * 解析 怪物小组消息
	 */
	public static void processDataMonsterGroupMsg(Message receiveMsg){
		// Count is a signed byte, so a value of 128 or more reads as negative and the loop parses
		// no groups.
		byte count = receiveMsg.getByte();
		for(int i=0;i<count;i++){
			MonsterGroup mg = MonsterGroup.fromBytes(receiveMsg);
			if(mg!=null){
				GameWorld.addMonsterGroup(mg);
			}
		}
	}
	
	
	/**
	 * 解析自己Player的详细消息
	 */
	public static void processDataPlayerDetail(Message receiveMsg,Player p){
		if(p==null){
			p = new Player();
		}
		// Clearing first keeps mercenaries from a previous detail packet from piling up, since
		// addMercenary below only appends.
		p.clearData();
		Player.fromBytes(receiveMsg, p);
		// Pet data sits between the base player fields and the mercenary count on the wire;
		// reading order must match exactly.
		p.setPet(MyPet.fromBytesMyPlayer(receiveMsg, p));
		byte merCount = receiveMsg.getByte();
		for(int i=0;i<merCount;i++){
			Mercenary m = Mercenary.fromBytesFull(receiveMsg);
			p.addMercenary(m);
		}

		// A trailing flag sets status bit 8192 when true; a false flag leaves that bit as
		// fromBytes left it.
		if(receiveMsg.getBoolean()){
			p.setTabStatus(true, 8192);
		}
		
		// Sprites are rebuilt only after every field is read, so the refresh sees the final icons
		// and mercenary list.
		p.refreshPlayerAllSprite();
		UIHandler.updateWorldPlayerInfoUI();
		GameWorld.updateMyMoveSpeed();
	}
	private static final void processDataPlayerMission(Message receiveMsg, Player p){
		if (p != null){
			// The old mission array is replaced outright with ten empty slots before refilling, so
			// missions absent from this packet are forgotten.
			p.missionList = new Mission[10];
			byte missionCnt = receiveMsg.getByte();
			for (int i = 0; i < missionCnt; i++){
				// Each mission arrives as its own length-prefixed byte block and is parsed from
				// that block, not from the main stream.
				p.addMission(Mission.fromBytes(receiveMsg.getBytes()));
			}
		}
	}
	/**
	 * 解析其他显示的Player的消息
	 */
	public static final Model processDataPlayerListBase(Message receiveMsg,Model m){
		// A null target returns early without reading, leaving the packet positioned before this
		// record.
		if(m==null){
			return null;
		}
		Model.fromBytes(receiveMsg, m);
		m.setPet(MyPet.fromBytesOtherPlayer(receiveMsg,m));
		byte merCount = receiveMsg.getByte();
		for(int i=0;i<merCount;i++){
			Mercenary mer = Mercenary.fromBytesSimple(receiveMsg);
			m.addMercenary(mer);
		}
		
		m.setRemark(receiveMsg.getString());
		m.setEnchantValue(receiveMsg.getInt());

		// The pet icon is the last field of a player record; any field added here shifts every
		// following record in a list.
		m.setIconpet1(receiveMsg.getShort());
	
		return m;
	}

	/**
	 * Rebuilds the visible-player table from a fresh list while keeping sprites already loaded for
	 * players seen before.
	 */
	private static void handlePlayerListBase(Model[] pList){
		if(pList!=null){
			Hashtable ht = new Hashtable();
			int length = pList.length;
			for(int i=0;i<length;i++){
				if(pList[i]!=null){
					Model oldM = GameWorld.getModel(pList[i].getId());
					if(oldM!=null){
						// The old sprite is reused as is; appearance changes are not checked here.
						pList[i].setPlayerSprite(oldM.getPlayerSprite());

						// 宠物图标未变时沿用旧精灵
						if(oldM.getPet()!=null&&pList[i].getPet()!=null){
							GameSprite oldps = oldM.getPet().getPlayerSprite();
							if(oldps!=null){
								// The pet sprite is reused only when its icon id is unchanged,
								// otherwise the new pet gets none and is queued for loading below.
								if(oldM.getPet().getIcon1()==pList[i].getPet().getIcon1()){
									pList[i].getPet().setPlayerSprite(oldps);
									pList[i].getPet().setSpriteRotateByDir();
								}
							}
						}
						
					}
					
					// Keyed by player id; a duplicate id in the list keeps only the later entry.
					ht.put(new Integer(pList[i].getId()), pList[i]);
				}
			}
			// The table is swapped in whole, so players missing from this list vanish from the
			// world at once.
			GameWorld.otherModels = ht;
			// Loading work is queued only after the new table is installed, and only for sprites
			// not carried over.
			for(int i=0;i<length;i++){
				if(pList[i]!=null){
					if(pList[i].getPet()!=null&&pList[i].getPet().getPlayerSprite()==null){
						Worker.addWork(64,pList[i]);
					}
					if(pList[i].getPlayerSprite()==null){
						Worker.addWork(32,pList[i]);
					}
				}
			}
		}
	}
	
	/**
	 * 解析队伍信息
	 */
	private static final void processDataTeamMsg(Message receiveMsg){
		// Each team entry is a leader id, a member count, then that many member ids.
		short count = receiveMsg.getShort();
		boolean needRefresh = false;
		int myID = GameWorld.getPlayerID();
		for(int i=0;i<count;i++){
			int leadId = receiveMsg.getInt();
			Model leadM = GameWorld.getModel(leadId);
			byte merCount = receiveMsg.getByte();
			for(int j=0;j<merCount;j++){
				int merID = receiveMsg.getInt();
				Model merM = GameWorld.getModel(merID);
				// When the leader is unknown, member ids are still read to keep the stream aligned
				// but are discarded.
				if(leadM!=null){
					leadM.addMember(merM);
					// The UI is refreshed once at the end, and only if the local player leads or
					// belongs to a changed team.
					if(leadId == myID||merID == myID){
						needRefresh = true;
					}
				}
			}
		}
		if(needRefresh){
			UIHandler.updateWorldIconPoint();
		}
	}
	
	/**
	 * 解析物品信息
	 */
	public static Vector processDataPlayerItemMsg(Message receiveMsg){
		short slotNum = receiveMsg.getShort();
		Vector tempBag = new Vector();
		
		for(int i=0;i<slotNum;i++){
			Item it = Item.fromBytes(receiveMsg);
			tempBag.addElement(it);
		}
		return tempBag;
	}
	/**
	 * 解析技能信息
	 */
	public static Vector processDataPlayerSkillMsg(Message receiveMsg,boolean template){
		short skillNum = receiveMsg.getShort();
		Vector playerSkillList = new Vector();
		for(int i=0;i<skillNum;i++){
			Skill s = Skill.fromBytes(receiveMsg);
			if(template){
				// Template skill lists carry one extra byte per skill, so the flag must match the
				// packet or later skills misparse.
				s.addLevel = receiveMsg.getByte();
			}
			playerSkillList.addElement(s);
		}
		return playerSkillList;
	}
	
	private static final void processDelPlayerMsg(Message receiveMsg){
		// Zero means success here; any other value is followed by an error string instead of data.
		byte res = receiveMsg.getByte();
		if(res!=0){
			String res_desc = receiveMsg.getString();
			UIHandler.alertMessage(GameText.getText(14), res_desc, true);
		}else{
			short serverID = receiveMsg.getShort();
			// On success a new message holding only the server id is built and rewound so the UI
			// reads it from the start.
			Message mes = new Message(receiveMsg.getType());
			mes.putShort(serverID);
			mes.reset();
			setMsgTag(10003, mes);
		}
	}
	

	private static final void processCancelDelPlayerMsg(Message receiveMsg){
		byte res = receiveMsg.getByte();
		if(res!=0){
			String res_desc = receiveMsg.getString();
			UIHandler.alertMessage(GameText.getText(14), res_desc, true);
		}else{
			setMsgTag(10004, receiveMsg);
		}
	}
	
	/**
	 * 获取Player列表中的每个玩家的数据
	 */
	private static ListPlayer getMessagePlayer(Message msg){
		ListPlayer lp = new ListPlayer();
		lp.setId(msg.getInt());
		lp.setName(msg.getString());
		lp.setSex(msg.getByte());
		lp.setRace(msg.getByte());
		lp.setJob(msg.getByte());
		lp.setLevel(msg.getByte());
		lp.setVipLevel2(msg.getByte());
		lp.setMapName(msg.getString());
		lp.setIcon1(msg.getInt());
		lp.setIcon2(msg.getInt());
		lp.setIcon3(msg.getInt());
		lp.setStatus(msg.getInt());
		
		// The extra-time field is in minutes; a value of 30 sets the expiry 1,800,000 ms after
		// now.
		if (lp.isStatusBit(4)) {
			lp.setTimes(System.currentTimeMillis()
					+ (msg.getShort()) * 60 * 1000);
		}
		// The boolean and the fields after it exist only when bit 512 is set; the time and info
		// follow only when that boolean is false.
		if (lp.isStatusBit(512)) {
			if (!msg.getBoolean()) {
				// 是否体验VIP
				lp.setTabStatus(true, 512);
				lp.setTimes(System.currentTimeMillis()
						+ (msg.getShort()) * 60 * 1000);
				lp.setInfo(msg.getString());
			}
		}
		if(lp.isStatusBit(1024)){
			lp.setVipLevel((byte)1);
		}
		if(lp.isStatusBit(524288)){
			lp.setSuperQqLevel((byte)1);
		}
		return lp;
	}
	
	public static Message createSystemHeartMsg(){
		Message message = new Message(16001);
		// The map id is narrowed to short; ids above 32767 wrap to negative.
		message.putShort((short)GameWorld.getCurMapID());
		
		return message;
	}
	
	/**-------------------版本检测----------------------*/
	
	public static Message createCheckEditionMsg(byte newGame){
		
		Message message = new Message(5000);
		message.putShort((short)1000);// APP版本号
		message.putInt(350524);// 数据版本号
		message.putInt(GameWorld.CP_ID);// CPID
		message.putByte((byte)5); // 平台号
		message.putString(GameWorld.handset);
		message.putByte(newGame); // 新手标识
		message.putByte((byte)2); // 换机标识
		
		return message;
	}
	public static Message createUserLoginMsg(String userName,String password){
		Message message = new Message(5002);
		
		message.putString(userName);
		message.putString(password);
		// The address string sent here is fixed, not read from the device.
		message.putString("203.0.113.10");     // IP地址
		message.putString("Android");         // 操作系统
		message.putString(GameWorld.handset); //手机型号
		
		return message;
	}
	public static Message createAreaLineListMsg(){
		Message message = new Message(5007);

		return message;
	}
	public static Message createGameLineMsg(long id){
		Message message = new Message(5006);
		message.putLong(id);

		return message;
	}
	
	/**-------------------创建角色需求消息----------------------*/
	/*
	 * 创建第1个角色需要的消息1-第1个主消息(连接游戏服务器)
	 */
	public static Message createFirstGameServerMsg(){
	      Message mes = new Message(1);
		  mes.putLong(GameWorld.ukey);           // Ukey
		  mes.putInt(GameWorld.sessionID);       // SID
		  mes.putByte((byte)5);                   // 站点类型
		  mes.putInt(350524);
		  mes.putByte((byte)2);
		  
		  return mes;
	}
	/*
	 * 创建第2个角色需要的消息2-获取已有角色信息
	 */
	public static Message createPLayerListMsg(){
		Message mes = new Message(10001);
		
		return mes;
	}
	/*
	 * 创建第3个角色需要的消息3-用户创建角色请求
	 */
	public static Message createAddPlayerMsg(ListPlayer alp){
		if(alp==null){
			return null;
		}
		byte sex = alp.getSex();
		byte race = alp.getRace();    // 种族
		byte job = alp.getJob();      // 职业
		int icon1 = alp.getIcon1();    // 发式
		int icon2 = alp.getIcon2();    // 颜色1
		int icon3 = alp.getIcon3();    // 颜色2
		String name = alp.getName();  // 名称
		// The device id is sent after the name; the server reads the fields in this exact order.
		String deviceId = com.belteria.common.Tool.getgetDeviceId();
		
		Message message = new Message(10002);
		message.putByte(sex);
		message.putByte(race);
		message.putByte(job);
		message.putInt(icon1);
		message.putInt(icon2);
		message.putInt(icon3);
		message.putString(name);
		message.putString(deviceId);           // 手机唯一标识符
		
		return message;
	}
	
	/*
	 * 创建第4个角色需要的消息4-删除角色请求
	 */
	public static Message createDelPlayerMsg(int sID){
		Message message = new Message(10003);
		message.putInt(sID);
		
		return message;
	}
	
	/*
	 * 取消删除角色请求
	 */
	public static Message createCancelDelPlayerMsg(int sID){
		Message mes = new Message(10004);
		mes.putInt(sID);
		
		return mes;
	}
	
	/*
	 * 创建第5个角色需要的消息5-上传特殊代码请求
	 */
	public static Message createSpecialCodeMsg(String specialCode){
		Message message = new Message(16006);
		message.putString(specialCode);
		
		return message;
	}

	/*
	 * 创建第6个角色需要的消息6-用户登录请求
	 */
	public static Message createPlayerEnterMsg(int pID,String sName){
		int setting = GameStore.getLoginSetting();
		String imagePath = "";
		Message mes = new Message(2);
		mes.putInt(pID);
		mes.putInt(5308478);
		mes.putInt(setting);            // 客户端登陆设置
		mes.putString(imagePath);               // imgPath
		mes.putByte((byte)2);                    // 自由枚举整数 start from 0(0-部落,1-联盟,2-中立)
		mes.putString(sName);  
		String deviceId = com.belteria.common.Tool.getgetDeviceId(); // 设备ID
		String phone = com.belteria.common.Tool.getPhone(); // 设备号码
		mes.putString(deviceId); // 设备id
		mes.putString(phone);    // 手机号码

		return mes;
	}
	
	 /**
	  * 创建玩家离开游戏服务器的中断消息
	  */
	public static Message createPlayerLoginOutMsg(byte types){
		Message mes = new Message(3);
		mes.putByte(types);
		
		return mes;
	}

	/*
	 * 创建第7个角色需要的消息7-用户注册请求
	 */
	public static Message createUserRegisterMsg(String userName,String password,String rePassword,String invite,String inviteFrom,int fromType){
		
		String deviceId = com.belteria.common.Tool.getgetDeviceId(); // 设备ID
		
		Message message = new Message(5001);
		message.putString(userName);//用户名
		message.putString(password);//用户密码
		message.putString(rePassword);//密码确认
		message.putString(GameWorld.strImgCreate);//预留
		message.putString(deviceId);// 设备ID
		message.putString(invite);// 被邀请的用户名
		message.putString(inviteFrom);// 邀请的用户名
		message.putInt(fromType);// 邀请来源
		
		return message;
	}
	
	/**
	 * 游戏循环阶段的处理
	 */
	public static Message createMoveMessage(byte gx,byte gy){
		Message m = new Message(10504);
		m.putByte(gx);
		m.putByte(gy);
		return m;
	}
	
	/**
	 * 创建有小怪信息的包
	 */
	public static Message createOtherMoveMessage(){
		Message m = new Message(10505);
		return m;
	}
	
	/**
	 * 创建世界区域更新的包
	 */
	public static Message createWorldDataReflashMsg(){
		// With no NPC list loaded yet, a wider request mask is used so NPC data is fetched too.
		int flag = 5243006;
		if(GameWorld.getNPCList()==null){
			flag = 5244030;
		}
		return createWorldDataMessage(flag,true);
	}
	
	public static Message createWorldDataMessage(int flag,boolean normal){
		Message message = new Message(10503);
		message.putShort((short)GameWorld.getCurMapID());
		message.putBoolean(normal);   // 是否是正常用于进入MAP 
		message.putInt(flag);         // 服务器需要返回的数据的掩码 
		short[] getPlId = null;
		// Image ids are requested only when mask bit 0x2000 is set; otherwise the count is written
		// as zero.
		if((flag&0x2000)!=0){
			getPlId = ResourceHandler.getRequireMapImageAndPlList();
		}
		if(getPlId==null){
			message.putByte((byte)0);
		}else{
			// The count is cast to a byte, so more than 127 ids would be sent as a negative count.
			message.putByte((byte)getPlId.length);         // 图档个数
			for(short s:getPlId){
				message.putShort(s);                       // 具体图档信息
			}
		}
		// Trailing zero byte closes the request; the server expects it after the image list.
		message.putByte((byte)0);

		return message;
	}
	
	private static final void processSetRebornMapMsg(Message msg){
		byte res = msg.getByte();
		// Only negative codes carry an error string; zero and positive results have no further
		// payload read here.
		if(res<0){
			String err = msg.getString();
			UIHandler.errorMessage(err);
		}
	}
	
	public static Message createSetRebornMapMsg(int mapId){
		Message message = new Message(10517);
		message.putShort((short)mapId);
		return message;
	}
	
	/**
	 * 传送门的移动处理
	 */
	public static Message createJumpMapMessage(int destMapID,byte jx,byte jy,int addtion){
		Message message = new Message(10506);
		message.putShort((short)destMapID);
		message.putByte(jx);
		message.putByte(jy);
		message.putInt(addtion);
		
		return message;
	}
	
	/**
	 * 城市传送的消息处理
	 */
	public static Message createJumpCityMessage(int mapId,int cityID){		
		Message mes = new Message(10510);
		mes.putInt(mapId);
		mes.putInt(cityID);
		
		return mes;
	}
	
	/**
	 * 请求城市/国家信息
	 */
	public static Message createBrowseCityInfoMsg(int cityID){
		Message message = new Message(10511);
		message.putInt(cityID);
		
		return message;
	}
	private static final void processBrowseCityInfoMsg(Message msg){
		byte res = msg.getByte();
		if(res<0){
			String err = msg.getString();
			WorldMessage.addPromptMsg(PowerString.makeColorString(err, 0xff0000));
		}else{
			setMsgTag(msg.getType(), msg);
		}
	}
	
	/**
	 * 修改城市名称
	 */
	public static Message createModifyCityNameMsg(int roleID,String cityName){
		Message message = new Message(10513);
		message.putInt(roleID);
		message.putString(cityName);
		return message;
	}
	
	/**
	 * 修改国家/城市宣言
	 */
	public static Message createModifyCitySignMsg(int cityID,String sign){
		Message message = new Message(10514);
		message.putInt(cityID);
		message.putString(sign);
		
		return message;
	}
	
	/**
	 * 领取国家金砖
	 */
	public static Message createGetCityMoneyMsg(int cityID){
		Message message = new Message(10512);
		message.putInt(cityID);
		
		return message;
	}
	
	private static final void processCityHandlerMsg(Message msg){
		byte res = msg.getByte();
		if(res<0){
			String err = msg.getString();
			UIHandler.errorMessage(err);
		}else{
			setMsgTag(msg.getType(), msg);
		}
	}
	
	private static final void processCityCountryReflashMsg(Message msg){
		int cityId = msg.getInt();
		// Only a change to the current map triggers a refresh; other maps are ignored.
		if(GameWorld.getCurMapID() == cityId){
			worldReflashType = WORLD_REFLASH_BASE;
		}
	}
	
	private static final void processMapUpdateMsg(Message msg){
		int cityId = msg.getInt();
		byte x = msg.getByte();
		byte y = msg.getByte();
		// On the current map the player is moved in place; on any other map a world refresh is
		// flagged instead.
		if(GameWorld.getCurMapID() == cityId){
			Player p = GameWorld.myPlayer;
			if(p!=null){
				p.setPosition(x, y);
			}
		}else{
			worldReflashType = WORLD_REFLASH_BASE;
		}
	}
	
	public static Message createAttrAddMessage(Vector attrVec){
		if(attrVec==null){
			return null;
		}
		Message message = new Message(11003);
		// The count includes null entries, but nulls write nothing, so such a message says more
		// entries than it holds.
		message.putByte((byte)attrVec.size());
		for(int i=0;i<attrVec.size();i++){
			short[] attr = (short[])attrVec.elementAt(i);
			if(attr!=null){
				message.putShort(attr[0]);
				// The short value is widened to int for the wire; negative values keep their sign.
				message.putInt(attr[1]);
			}
		}
		return message;
	}
	
	public static Message createPlayerBagMessage(byte bagPage, byte doWho,
			Item item, short posSrc) {
			return createPlayerBagMessage( bagPage,  doWho,
					 item, posSrc, false );
	}
	
	public static Message createPlayerBagMessage(byte bagPage, byte doWho,
			Item item, short posSrc, boolean toPet) {
		return createPlayerBagMessage( bagPage,  doWho,
				 item, posSrc,  toPet,1 );
	}
	
	public static Message createPlayerBagMessage(byte bagPage, byte doWho,
			Item item, short posSrc,boolean toPet,int starLevel){
		if(item==null){
			return null;
		}
		Message msg = new Message(12001);
		msg.putByte(bagPage);     // 仓库页号
		msg.putByte(doWho);       // 操作类型
		msg.putShort(item.slotPos);         // 原背包位置     
		
		// The extra field depends on the operation: a byte slot for 1, template id for 4, short
		// slot for 6, else a short slot only for items a pet can use.
		if (doWho == 1) {
			msg.putByte((byte) posSrc);    // 穿在什么地方的装备指定位置
		} else if (doWho == 4) {
			msg.putInt(item.id);              // templateID
		}
		else if (doWho == 6) {
			msg.putShort(posSrc);    // 穿在什么地方的装备指定位置
		}else if(item.isPetCanUseItem()){
			msg.putShort(posSrc);   
		}
		msg.putBoolean(toPet);
		// Star level is appended only for operation 8, after the pet flag.
		if( doWho == 8 ){
			msg.putInt(starLevel);              // x星强化
		}
		return msg;
	}
	
	public static Message createIdentifyAsk(byte bagIndex, short posIndex,
			int lukId, boolean isAA, boolean isPet) {
		Message msg = new Message(12015);
		msg.putByte(bagIndex);
		msg.putShort(posIndex);
		msg.putInt(lukId);
		msg.putBoolean(isAA);
		msg.putBoolean(isPet);
		return msg;
	}
	private static final void processIdentifyAsk(Message msg){
		byte res = msg.getByte();
		if(res<0){
			String err = msg.getString();
			UIHandler.errorMessage(err);
		}else{
			setMsgTag(msg.getType(), msg);
		}
	}
	
	public static Message createEnterLocalBattle(){
		Message message = new Message(12501);
		return message;
	}
	public static Message createEnterRemoteBattle(int battleId){
		Message message = new Message(12503);
		message.putShort((short)battleId);
		
		return message;
	}

	/**
	 * 向服务器发送看战请求
	 */
	public static Message createFightSeeInterMsg(int targetId){
		Message message = new Message(12508);
		message.putInt(targetId);
		return message;
	}
	
	/**
	 * 向服务器发送退出看战请求
	 */
	public static Message createFightSeeQuitMsg(){
		Message message = new Message(12509);
		return message;
	}
	
	/**
	 * 向服务器发送玩家操作的包
	 */
	public static Message createBattlePlan(byte battleOper,byte[] battleData,byte[] bossData){
		Message m = new Message(12505);
		m.putByte(battleOper);
		m.putBytes(battleData);
		if(bossData==null){
			m.putBoolean(false);
		}else{
			m.putBoolean(true);
			m.putBytes(bossData);
		}

		
		return m;
	}
	/**
	 * 向服务器更新当前等待状态
	 */
	public static Message createBattleUpdate(byte battleStatus){
		Message m = new Message(12506);
		m.putByte(battleStatus);
		
		return m;
	}
	
	/**
	 * 邀请组队的消息
	 */
	public static Message createInviteTeamMsg(byte t,int target){
		Message message = new Message(13501);
		message.putInt(target);
		message.putByte(t);
		return message;
	}
	
	/**
	 * 发起PK请求的消息
	 */
	public static Message createPKAskMsg(int target){
		Message message = new Message(12507);
		message.putInt(target);
		return message;
	}
	
	/**
	 * 队员请求离开队伍的消息
	 */
	public static Message createSelfLeaveTeamMsg(){
		Message message = new Message(13507);
		return message;
	}
	
	/**
	 * 队长设定队员的消息
	 */
	public static Message createSetTeamMsg(byte method,int targetId){
		Message message = new Message(13506);
		message.putByte(method);
		
		// Methods 3 and unknown values send no argument.
		switch(method){
			case 1:
				message.putByte((byte)targetId); // 射击形状
				break;
			case 2:
				message.putInt(targetId);         // 踢出队伍(actorid)
				break;
			case 3:
				
				break;
			case 4:
				message.putInt(targetId);        // 队长替换(actorid)  
				break;
		}
				
		return message;
	}
	
	/**
	 * 向服务器发送Player事件
	 */
	public static Message createPlayerEvent(int event,byte param){
		Message mes = new Message(10508);
		mes.putInt(event);
		mes.putByte(param);
		
		return mes;
	}
	public static Message createChangeSettingMessgae(int type){
		Message mes = new Message(11006);
		mes.putInt(type);
		
		return mes;
	}
	
	/**
	 * 技能购买/遗忘相关的处理
	 */
	public static Message createBrowseSkillShop(short shopID){
		Message message = new Message(14001);
		message.putShort(shopID);
		return message;
	}
	
	/**
	 * 忘掉该等级技能
	 */
	public static Message createDropSkill(int skillID,byte skillLevel){
		Message message = new Message(14003);
		message.putInt(skillID);
		message.putByte(skillLevel);
		return message;
	}
	
	/**
	 * 忘掉该技能一个等级
	 */
	public static Message createDropSkillOneLevel(int skillID,byte skillLevel){
		Message message = new Message(14006);
		message.putInt(skillID);
		message.putByte(skillLevel);
		return message;
	}
	
	private static final void processDropSkill(Message msg){
		byte res = msg.getByte();
		if(res<0){
			String err = msg.getString();
			UIHandler.alertMessage(GameText.getText(14), err, true);
		}else{
			setMsgTag(msg.getType(), msg);
		}
	}
	
	public static Message createAutoSkillMsg(Player player,int skillId,boolean set){
		Message message = new Message(14004);
		if(!set){
			// The same layout serves both set and clear; only the type differs.
			message.setType((short)14005);
		}
		byte isPet = 0;
		// Type 4 marks the pet, so the skill goes to the pet rather than the player.
		if(player!=null&&player.getType()==4){
			isPet = 1;
		}
		message.putByte(isPet);//isPet
		message.putInt(skillId);//skillID
		return message;
	}
	private static final void processAutoSkill(Message msg){
		byte res = msg.getByte();
		if(res<0){
			String err = msg.getString();
			UIHandler.alertMessage(GameText.getText(14), err, true);
		}else{
			setMsgTag(msg.getType(), msg);
		}
	}
	
	/**
	 * 学习技能
	 */
	public static Message createLearnSkill(short shopID,Skill skill){
		if(skill==null){
			return null;
		}
		boolean fromCountry = Define.isCountrySkillShop(shopID);
		Message message = new Message(14002);
		message.putShort(shopID);          // 技能商店id
		message.putInt(skill.id);      // 学习skillId  
		message.putByte(skill.level);    // 学习的等级   
		message.putBoolean(fromCountry);  // 是否国家技能商店
		// Country shops also need the three money costs; other shops send none.
		if(fromCountry){
			message.putInt(skill.money1);    // 资金1   
			message.putInt(skill.money2);    // 资金2  
			message.putInt(skill.money3);    // 资金3  
		}
		return message;
	}
		
	/**
	 * 发送获取任务的消息
	 */
	public static Message createGetMissionDataMsg(short npcId){
		Message msg = new Message(14501);
		msg.putShort(npcId);
		// Lists every known monster-group and monster id so the server can skip data the client
		// already has.
		short[] monsterGroup = new short[GameWorld.monsterGroupList.size()];		
		int index = 0;
		Enumeration keys = GameWorld.monsterGroupList.keys();
		while (keys.hasMoreElements())
		{
			// Ids are cut to short and the counts to byte; above 127 entries the count goes
			// negative.
			monsterGroup[index++] = ((Integer)keys.nextElement()).shortValue();
		}
		msg.putByte((byte)monsterGroup.length);
		for(short s:monsterGroup){
			msg.putShort(s);
		}
		
		short[] monster = new short[GameWorld.monsterList.size()];		
		index = 0;
		keys = GameWorld.monsterList.keys();
		while (keys.hasMoreElements())
		{
			monster[index++] = ((Integer)keys.nextElement()).shortValue();
		}
		msg.putByte((byte)monster.length);
		for(short s:monster){
			msg.putShort(s);
		}
		return msg;
	}
	
	private static final void processGetMissionDataMsg(Message msg){
		byte res = msg.getByte();
		if(res<0){
			String err = msg.getString();
			UIHandler.alertMessage(GameText.getText(14), err, true);
		}else{
			// Rewound so the handler reads the message again from its result byte.
			msg.reset();
			setMsgTag(msg.getType(), msg);
		}
	}
	
	/**
	 * 接任务
	 */
	public static Message createTastAcceptMsg(short npcId,short missionId){
		Message msg = new Message(14502);
		msg.putShort(npcId);
		msg.putShort(missionId);
		return msg;
	}
	
	private static final void processTastAcceptMsg(Message msg){
		byte res = msg.getByte();
		// Zero alone means success; any nonzero result, positive or negative, is shown as an
		// error.
		if(res!=0){
			String err = msg.getString();
			UIHandler.alertMessage(GameText.getText(14), err, true);
		}else{
			processMissionNPCStatus(msg);
			setMsgTag(14502, msg);
		}
	}
	
	/**
	 * 交任务
	 */
	public static Message createTaskDeliverMsg(short npcId,short missionId,int clickIndex){
		Message msg = new Message(14503);
		msg.putShort(npcId);
		msg.putShort(missionId);
		msg.putInt(clickIndex);
		return msg;
	}
	
	private static final void processTaskDeliverMsg(Message msg){
		byte res = msg.getByte();
		if(res!=0){
			String err = msg.getString();
			UIHandler.alertMessage(GameText.getText(14), err, true);
		}else{
			processMissionNPCStatus(msg);
			// Rewards are tied to the mission id stored when the hand-in started, not one read
			// from the reply.
			processMissionReward(GameWorld.myPlayer,Mission.doingMissionID,msg);
			setMsgTag(14503, msg);
		}
	}
	
	/**
	 * 队伍交任务
	 */
	private static final void processMissionTeamDeliver(Message msg) {
		Player p = GameWorld.myPlayer;
		if (p != null) {
			short missionId = msg.getShort();
			// A negative mission id means there is nothing to hand in, and no more of the message
			// is read.
			if (missionId >= 0) {
				processMissionNPCStatus(msg);
				processMissionReward(p, missionId, msg);
				Mission m = p.getMissionById(missionId);
				if (m != null) {
					// Characters that fit on one line; chat is capped at two lines' worth, e.g. a
					// width of 240 and font width of 12 gives 40 characters.
					int maxCount = GameCanvas.SCREEN_WIDTH/ Utilities.FONT_WIDTH;
					String des = Utilities.manageString("[Ho\u00e0n th\u00e0nh nhi\u1ec7m v\u1ee5 /c00ff00%U/p]%U", 
							new String[] { m.name, m.dialogStartFinish });
					// Only an overlong text goes to system chat, cut with an ellipsis; shorter
					// text is only added to chat history.
					if(des.length()>maxCount*2){
						WorldMessage.addSystemChat(des.substring(0, maxCount*2)+"...");
					}
					ChatMsg.addChatMsg(new ChatMsg(6, -1, "", des,(byte)0),false);
					p.deleteMission(m);
				}
				GameWorld.checkNPCRelaMissions(false);
				// Team members get a notice that rewards went to their mission mail.
				if(p.isMember()){
					UIHandler.alertMessage("C\u00e1c ph\u1ea7n th\u01b0\u1edfng \u0111\u00e3 g\u1eedi v\u00e0o th\u01b0 nhi\u1ec7m v\u1ee5!");
				}
			}
		}
	}
	
}
