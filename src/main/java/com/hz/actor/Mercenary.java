/*
 * Models a hired mercenary as a Monster of type 5 and handles its network traffic. The static
 * fromBytes parsers decode three reply shapes (list entry, full detail, id plus icons), and the
 * full and simple ones are followed by a second record for the mercenary's pet. The static do
 * methods build a request with MsgHandler, block in waitForRequest, read the reply from
 * getReceiveMsg and then update GameWorld.myPlayer's mercenary list. Tab status 16 marks a
 * mercenary whose detail is already loaded, which lets later requests skip or shorten the detail
 * exchange.
 */
package com.hz.actor;

import com.hz.battle.MonsterAI;
import com.hz.common.Utilities;
import com.hz.core.Skill;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class Mercenary extends Monster {

	public static final byte SOLDIER_STATE_SLEEP = 1;
	public static final byte SOLDIER_STATE_FIGHT = 2;
	public static final byte SOLDIER_STATE_SACK=3;
	
	public short groupId;      //角色组id
	public long expireTime1;  //过期时间
	
	public byte strength;
	
	/**
	 * Linked copy whose hp and mp are overwritten from this object by refreshWorldMercenaryData;
	 * may be null, in which case that call does nothing.
	 */
	public Mercenary worldMer;
	
	public void refreshWorldMercenaryData(){
		if (worldMer!=null){
			worldMer.hp = hp;
			worldMer.mp = mp;
		}
	}
	
	
	/**
	 * 获取冷却时间
	 */
	public String getCoolDownTime(boolean isAbs){
		// expireTime1 holds either a raw duration (shop list entries) or an absolute millisecond
		// deadline; a negative value short-circuits to zero minutes.
		if (expireTime1<0){
			return "0 phút";
		}
		// With isAbs the stored value itself is formatted as minutes.
		if (isAbs) return Utilities.getTimeStrByMin((int)expireTime1,true);
		// Otherwise it is a deadline: one 150000 ms away gives 150000 / 60000 = 2 minutes,
		// truncated; a deadline already passed gives a negative count.
		int timeMin = (int)((expireTime1 - System.currentTimeMillis())/60000l);
		return Utilities.getTimeStrByMin(timeMin,true);
	}
	
	public Mercenary(){
		super();
		// Every Mercenary, including the pets built by the parsers below, gets type 5.
		setType((byte) 5);
	}
	
	/**
	 * 简单信息
	 */
	public static Mercenary fromBytesList(Message msg, boolean isShop){
		// Fields must be read in the exact order the server writes them; isShop inserts three
		// prices before the level and makes expireTime1 a raw short duration instead of now plus a
		// millisecond delay, which is why getCoolDownTime takes isAbs.
		Mercenary m = new Mercenary();
		//groupid
		m.groupId = msg.getShort();
		//三种钱 如果是店铺
		if (isShop){
			m.money1 = msg.getInt();
			m.money2 = msg.getInt();
			m.money3 = msg.getInt();
		}
		//等级
		m.level = msg.getByte();
		//job
		m.job = msg.getByte();
		//头象id
		m.icon1 = msg.getInt();
		m.icon2 = msg.getInt();
		m.icon3 = msg.getInt();
		//强度
		m.strength = msg.getByte();
		m.name = msg.getString();
		//typeId
		m.monstertype = msg.getByte();
		//过期时间间隔
		if (isShop){
			//租用时间
			m.expireTime1 = msg.getShort();
		} else {
			//冷却详情
			m.expireTime1 = System.currentTimeMillis() + msg.getInt();
		}
		m.playerSprite = m.createSprite(false);
		return m;
	}
	
		/**
		 * 完整详情
		 */
		public static Mercenary fromBytesFull(Message msg){
			// Layout: group id, delay turned into an absolute deadline, the mercenary record, then
			// the pet record; the pet is null if Monster.fromBytes rejects its part.
			Mercenary m = new Mercenary();
			//groupId
			m.groupId = msg.getShort();
			//过期时间
			m.expireTime1 =  System.currentTimeMillis() + msg.getInt();
			//数据
			fromBytesMercenary(m, msg);
			Mercenary pet = fromBytesMercenary(new Mercenary(), msg);
			m.setPet(pet);
			return m;
		}
		
		/**
		 * 得到部分信息者自己得到简单信息
		 */
		public static Mercenary fromBytesSimple(Message msg){
			// Same order as fromBytesFull but each record is only an id and icons.
			Mercenary m = new Mercenary();
			m.groupId = msg.getShort();
			fromBytesSimpleData(msg,m);
			Mercenary pet = fromBytesSimpleData(msg,new Mercenary());
			m.setPet(pet);
			return m;
		}
		
		public static Mercenary fromBytesSimpleData(Message msg,Mercenary m){
			if (m==null) return null;
			int id = msg.getInt();
			// A negative id ends the record: the icons are not read, so the sender must omit them,
			// and null is returned, leaving the pet null.
			if (id<0) return null;
			m.id = id;
			m.icon1 = msg.getInt();
			m.icon2 = msg.getInt();
			m.icon3 = msg.getInt();
			return m;
		}
		
		/**
		 * 佣兵基本参数
		 */
		public static Mercenary fromBytesMercenary(Mercenary m, Message msg){
			if (m==null) return null;
			// The shared Monster part is read first; if it fails, the mercenary fields are left
			// unread and null is returned.
			if (Monster.fromBytes(m, msg)==null) return null;
			// 详情
			m.info = msg.getString();
			//job
			m.job = msg.getByte();
			//power
			m.strength = msg.getByte();
			//hp
			m.hp = msg.getInt();
			//mp
			m.mp = msg.getInt();
			//icon
			m.icon2 = msg.getInt();
			m.icon3 = msg.getInt();
			//skill
			boolean hasSkill = msg.getBoolean();
			// The skill block is optional; when present, a count byte is followed by that many
			// skills and then the AI data, which MonsterAI.fromBytes builds around the parsed
			// skill list.
			if (hasSkill) {
				byte skillNum = msg.getByte();
				Vector v = new Vector();
				for (int i = 0; i < skillNum; i++) {
					v.addElement(Skill.fromBytes(msg));
				}
				MonsterAI ai = MonsterAI.fromBytes(msg, v);
				m.setAI(ai);
			}
			return m;
		}
                
                public static void doClearMyActivityMercenary(Message msg){
                    Player player = GameWorld.myPlayer;
                    if (player == null) return;
                    // A true flag drops the player's whole active mercenary array rather than
                    // removing single entries.
                    boolean mercenary = msg.getBoolean();
                    if (mercenary){
                        if (player.merList != null && player.merList.length > 0) {
                                player.merList = null;
                        }
                    }
                }

	/**
	 * 执行查看雇佣兵列表
	 * @return player 列表
	 */
	public static Object[] doMercenaryListMsg(int orderType, int page){
		// Returns {Vector of shop entries, Integer total}, or null when the request fails or
		// nothing was received; with total 0 the count byte is not read and the Vector stays
		// empty.
		Message condition = MsgHandler.createMercenaryListMsg(GameWorld.shopID, (byte)orderType, (short)page);
		if (MsgHandler.waitForRequest(condition)){
			//暂时没有错误回复
			Message msg = MsgHandler.getReceiveMsg();
			if (msg == null)return null;
			Vector v = new Vector();
			short total = msg.getShort();
			if (total > 0){
				byte num = msg.getByte();
				for (int i = 0; i < num; i++) {
					v.addElement(Mercenary.fromBytesList(msg, true));
				}
			}
			return new Object[]{v, new Integer(total)};
		}
		return null;
	}
	
	//查看详情
	public static boolean doMercenaryInfoMsg(Mercenary m, int infoType, boolean isShop){
		if (m==null) return false;
		//自己已有的或已取得详情的不再请求
		if (!isShop){
			Player player = GameWorld.myPlayer;
			if (player!=null && player.getMercenaryById(m.groupId)!=null) return true;
		}
		if (m.isTabStatus(16)) return true;
		Message wantData;
		if (isShop){
			wantData = MsgHandler.createMercenaryInfoMsg(m.groupId);
		} else {
			wantData = MsgHandler.createMercenaryMyInfoMsg(infoType, m.groupId);
		}
		if (MsgHandler.waitForRequest(wantData)){
			Message data = MsgHandler.getReceiveMsg();
			if (data == null) return false;
			// Only the owner's reply is prefixed by the group id and cooldown delay; the shop
			// reply starts directly with the mercenary record.
			if (!isShop){
				m.groupId = data.getShort();
				m.expireTime1 = System.currentTimeMillis() + data.getInt();
			}
			Mercenary mer = fromBytesMercenary(m, data);
			Mercenary pet = fromBytesMercenary(new Mercenary(), data);
			// The pet gets a sprite here if it arrived without one, before being attached.
			if (pet!=null && pet.getPlayerSprite()==null){
				pet.setPlayerSprite(pet.createSprite(false));
			}
			mer.setPet(pet);
			// Marks the detail as loaded, so this method returns early next time and the buy and
			// status requests skip reparsing it.
			mer.setTabStatus(true, 16);
			return true;
		}
		return false;
	}
	
	//雇佣
	public static boolean doMercenaryBuyMsg(Mercenary m, UIHandler target){
		// The safe-lock check runs first; the confirmation dialog appears only when at least one
		// price is positive, and a dialog result of 20 cancels.
		if (!SafeLock.doSafeLockVerify()) return false;
		if (m==null) return false;
		//确认 -- 是否钻石雇用
		if (m.money1 > 0 || m.money2 > 0 || m.money3 > 0){
			String[] params = new String[]{m.name, PowerString.makeColorString((m.money1>0?"KNB"+m.money1+"\n":""), 16776960)+PowerString.makeColorString((m.money2>0?"Lá"+m.money2+"\n":""), 10144511)+PowerString.makeColorString((m.money3>0?"Bạc"+m.money3+"\n":""), 12867346)};
			String message = Utilities.manageString("Thuê %U dụng binh cần \n%U đồng ý không?", params);
			int i = UIHandler.waitForTwiceSureUI("Thuê dụng binh", message, 3);
			if (i==20) return false;
		}
		//闪电雇佣单独处理
		boolean needBack = false;
		// With detail already loaded the request is sent with false and no full record is parsed
		// from the reply; otherwise true, and the record follows in the reply.
		if (m.isTabStatus(16)) needBack = true;
		//是否有足够的钱
		if (!Model.checkEnoughMoney(m.money1, m.money2, m.money3)) return false;
		Message wantData = MsgHandler.createMercenaryBuyMsg(GameWorld.shopID, m, !needBack);
		if (MsgHandler.waitForRequest(wantData)){
			Message data = MsgHandler.getReceiveMsg();
			if (data == null) return false;
			// Reply type: negative carries an error text, 1 means the price changed and the
			// caller's page data is reloaded, 0 is success; any other value returns false.
			byte type = data.getByte();
			//依类型处理
			if (type<0){
				//string
				String msg = data.getString();
				UIHandler.errorMessage(msg);
				return false;
			} else if (type==1){
				//特殊处理
				//重新获取列表
				if (target!=null){
					if (target.getUIObject()!=null){
						target.getUIObject().getPageData();
					}
					target.notifyLayerAction(107);
				}
				UIHandler.alertMessage("Người quản lý đã điều chỉnh thuế suất khiến giá tiền thay đổi, mời bạn xem!");
				return false;
			} else if (type==0){
				//更新玩家的钻石 or 绑定钻石
				short groupId = data.getShort();
				m.groupId = groupId;
				int time = data.getInt();
				// The duration from the reply becomes an absolute deadline.
				m.expireTime1 = System.currentTimeMillis() + time;
				byte activity = data.getByte();
				int money1 = data.getInt();
				int money2 = data.getInt();
				int money3 = data.getInt();
				// Money is updated before the player check, so it applies even if the method then
				// returns false.
				Model.setPlayerMoney(money1, money2, money3, null);
				//加入玩家
				Player player = GameWorld.myPlayer;
				if (player==null) return false;
				// Only activity 2 adds the mercenary to the player, and its prices are zeroed
				// before it is added.
				if (activity==2){
					if (!needBack){
						m = Mercenary.fromBytesMercenary(m, data);
						Mercenary pet = Mercenary.fromBytesMercenary(new Mercenary(), data);
						m.setPet(pet);
					}
					m.money1 = 0;
					m.money2 = 0;
					m.money3 = 0;
					player.addMercenary(m);
				}
				UIHandler.alertMessage("Thuê thành công");
				return true;
			}
		}
		return false;
	}
	//我的列表
	public static Vector doMercenaryMyListMsg(Player player){
		if (player==null) return null;
		//内存中的活动雇佣
		Message wantData = MsgHandler.createMercenaryMyListMsg();
		if (MsgHandler.waitForRequest(wantData)){
			Message data = MsgHandler.getReceiveMsg();
			if (data == null) return null;
			// Active mercenaries held in memory come first (null slots skipped), followed by the
			// reply's entries parsed as non-shop entries with cooldown deadlines.
			Vector v = new Vector();
			if (player!=null){
				Model[] models = player.getMerList();
				if (models!=null && models.length>0){
					for (int i = 0; i < models.length; i++) {
						if (models[i]!=null) v.addElement(models[i]);
					}
				}
			}
			//circle_list
			byte listNum = data.getByte();
			for (int i = 0; i < listNum; i++) {
				Mercenary m = Mercenary.fromBytesList(data, false);
				v.addElement(m);
			}
			return v;
		}
		return null;
	}
	
	//设置雇佣出站还是修整
	public static boolean doMercenarySetStatus(Mercenary m, byte orderType){
		if (m==null) return false;
		boolean needBack = false;
		if (m.isTabStatus(16)) needBack = true;
		// As in the buy flow, the full record is requested and parsed only when the detail is not
		// yet loaded.
		Message wantData = MsgHandler.createMercenarySetStatusMsg(m.groupId, !needBack, orderType);
		if (MsgHandler.waitForRequest(wantData)){
			Message data = MsgHandler.getReceiveMsg();
			if (data == null) return false;
			//添加删除
			Player player = GameWorld.myPlayer;
			if (player == null) return false;
			// orderType 2, equal to SOLDIER_STATE_FIGHT, adds the mercenary to the player; any
			// other value removes it.
			if (orderType==2){
				if (!needBack){
					m = Mercenary.fromBytesMercenary(m, data);
					Mercenary pet = Mercenary.fromBytesMercenary(new Mercenary(), data);
					m.setPet(pet);
				}
				player.addMercenary(m);
			} else {
				player.removeMercenary(m);
			}
			return true;
		}
		return false;
	}
	
	//删除 -- 只限修整完的好汉
	public static boolean doMercenaryDelMsg(Mercenary m){
		if (!SafeLock.doSafeLockVerify()) return false;
		if (m==null) return false;
		Message wantData = MsgHandler.createMercenaryDelMsg(m.groupId);
		if (MsgHandler.waitForRequest(wantData)){
			// The reply body is not read; a completed exchange removes the local copy found by
			// group id, if there is one.
			Player player = GameWorld.myPlayer;
			if (player == null) return false;
			Model delBer = player.getMercenaryById(m.groupId);
			if (delBer!=null) {
				player.removeMercenary(delBer);
			}
			return true;
		}
		return false;
	}
	
	public Monster getClone(){
		// Copies the Monster state through setMonsterData, then sets the mercenary fields, with hp
		// and mp copied explicitly.
		Mercenary m = new Mercenary();
		super.setMonsterData(m);
		m.groupId = groupId;
		m.strength = strength;
		m.hp = hp;
		m.mp = mp;
		m.expireTime1 = expireTime1;
		m.job = job;
		m.info = info;
		return m;
	}
	
}
