/*
 * Represents a pet as a Player subtype tied to an owner, filled from server messages and used to
 * show pet stats, born statuses and pets stored as bag items. The fromBytes readers consume
 * message fields in a fixed order, so each must stay in step with the server layout;
 * fromBytesDetail serves the own-pet load, the see and info requests and the raiders view. Stat
 * lookups in get pass base values through getBaseValue and getPowerValue, which add the pet's own
 * skill powers and the owner's equipment, skill and formation bonuses. The network actions block
 * on MsgHandler.waitForRequest, then read MsgHandler.getReceiveMsg, and tab status 32 marks a pet
 * whose details are already loaded so later see and info calls skip the request.
 */
package com.hz.actor;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.PetSeal;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

/**
 * The constructor sets type 4; owner may be null, as for raiders pets, and then every owner-based
 * bonus below is skipped.
 */
public class MyPet extends Player {
	public static final int MAX_GROW_POINT = 10;

	public int petneedid;

	public String petraidersinfo;

	public byte petmaxage;

	public int bornStatus;

	public short pettype;

	public byte petAtkTime;

	public byte atkType;
	
	public short petHitrate;
	
	public String talentSkill1;

	public String talentSkill2;
	
	public byte skillLevel1;
	
	public byte skillLevel2;

	public byte grade;
	
	public byte color;

	public byte grow;

	public byte compre;
	
	public byte growLevel;
	
	/**
	 * Absolute expiry time in epoch milliseconds, because fromBytesDetail adds the current clock
	 * to the remaining lifetime the server sends.
	 */
	public long ageTime;
	

	/**
	 * Bag item backing this pet; its slotPos identifies the pet in the see, seal and rename
	 * requests.
	 */
	public Item petItem;

	public Vector sealMenuList;
	
	/**
	 * Rename cost pair: index 1 is the amount, index 0 goes to Model.getMoneyText for the label,
	 * and the whole array goes to GameWorld.getMoneyArrayValue for the three-currency funds check.
	 */
	public static int[] PET_CHANGE_NAME_MONEY = { 12, 50 };

	public Player owner = null;
	
	public MyPet(Player owner) {
		setType((byte) 4);
		this.owner = owner;
	}

	/**
	 * Returns 1 for attack types 0 and 2 and 0 for any other type.
	 */
	public byte getAttakAnimePos() {
		return (atkType == 0 || atkType == 2) ? (byte) 1 : 0;
	}
	
	/**
	 * Returns -1 for a null pet, the negative lead byte unchanged when the server reports an
	 * error, and 0 once every field is read. The lead byte doubles as the pet id, so ids read here
	 * fit in a byte's positive range.
	 */
	public static int fromBytesDetail(Message msg, MyPet pet) {
		if (pet == null)
			return -1;
		byte result = msg.getByte();
		if ( result < 0)
			return result;
		pet.id = result;
		pet.name = msg.getString();
		pet.level = msg.getByte();
		pet.icon1 = msg.getInt();
		pet.hp = msg.getInt();
		pet.mp = msg.getInt();
		pet.exp = msg.getInt();
		pet.expMax = msg.getInt();
		pet.sp = msg.getInt();
		pet.str = msg.getShort();
		pet.con = msg.getShort();
		pet.agi = msg.getShort();
		pet.ilt = msg.getShort();
		pet.wis = msg.getShort();
		//宠物新增属性
		pet.grow = msg.getByte();
		pet.compre = msg.getByte();
		pet.cp = msg.getByte();
		pet.growLevel = msg.getByte();
		
		pet.ageTime = msg.getLong();
		// Turns the remaining lifetime into the expiry moment that getPetAge and isAlive compare
		// with the clock.
		pet.ageTime+= System.currentTimeMillis();
		
		pet.petHitrate = msg.getShort();
		pet.atkType = msg.getByte();
		pet.atkMin = msg.getShort();
		pet.atkMax = msg.getShort();
		pet.petAtkTime = msg.getByte();
		
		pet.job = msg.getByte();
		pet.grade = msg.getByte();
		//初始可攻击的技能队列
		short size = msg.getByte();
		pet.autoSkillID = new short[size];
		for (int i = 0; i < size; i++)
			pet.autoSkillID[i] = msg.getShort();
		pet.autoSkillID_Initiative = msg.getShort();
		
		//技能的处理 
		pet.skillList = MsgHandler.processDataPlayerSkillMsg(msg,false);
		pet.vipLevel = msg.getByte();
		pet.bornStatus  = msg.getInt();
		pet.PetHeadIcon = msg.getShort();
		// Puts the pet on its owner's position; a pet with no owner keeps its current position.
		if(pet.owner != null)
			pet.setPos(pet.owner.getPx(), pet.owner.getPy());
	      return 0;
	}

	/**
	 * Reads the summary layout: an int id, a short type, then attributes, grow, compre, two talent
	 * skill names, icon and born status. It has no error lead byte, so it returns -1 only for a
	 * null pet.
	 */
	public static int fromBytesDetails(Message msg, MyPet pet) {
		if (pet == null)
			return -1;
		
		pet.id = msg.getInt();
		pet.setType((byte)msg.getShort());
		
		pet.name = msg.getString();
		pet.job = msg.getByte();
		pet.grade = msg.getByte();
		pet.atkType = msg.getByte();
		
		pet.str = msg.getShort();
		pet.con = msg.getShort();
		pet.agi = msg.getShort();
		pet.ilt = msg.getShort();
		pet.wis = msg.getShort();
		pet.grow = msg.getByte();
		pet.compre = msg.getByte();

		pet.talentSkill1 = msg.getString();
		pet.talentSkill2 = msg.getString();

		pet.setIcon1( msg.getInt() );
		pet.bornStatus = msg.getInt();
		return 0;
	}

	/**
	 * The pet passed in is never null, so this never returns null.
	 */
	public static MyPet fromBytesInfo(Message msg,Player owner) {
		MyPet pet =new MyPet(owner);
		if ( fromBytesDetails(msg, pet) < 0)
			return null;
		return pet;
	}
	
	/**
	 * Returns null when the server's lead byte is negative.
	 */
	public static MyPet fromBytesMyPlayer(Message msg,Player owner) {
		MyPet pet =new MyPet(owner);
		if ( fromBytesDetail(msg, pet) < 0)
			return null;
		return pet;
	}
	
	/**
	 * Builds a bare Model of type 4 for another player's pet from id, name and icon, placed on
	 * lastPet's grid cell. lastPet is used only after a non-negative lead byte; a negative one
	 * returns null.
	 */
	public static Model fromBytesOtherPlayer(Message msg,Model lastPet) {
		byte result = msg.getByte();
		if ( result < 0)
			return null;
		Model pet=new Model((byte)4);
		pet.id = result;
		pet.name = msg.getString();
		pet.icon1 = msg.getInt();
		pet.setPosition(lastPet.getGx(), lastPet.getGy());
		return pet;
	}

	/**
	 * Returns a fresh empty pet for plr; no fields are copied.
	 */
	public static MyPet clone(Player plr) {
		return new MyPet(plr);
	}

	/**
	 * True when any bit of bitValue is set in bornStatus, so a multi-bit mask matches on a single
	 * shared bit.
	 */
	public boolean isBornStatus(int bitValue) {
		return (bornStatus & bitValue) != 0;
	}
	
	/**
	 * A born status whose buffer type is 26 refuses the battle status and returns false; bit 1 and
	 * every other case use Player's logic.
	 */
	public boolean setBattleStatus(int bitValue) {
		if (bitValue != 1) {
			if (isBornStatus(bitValue)) {
				if (Define.getBufferType(bitValue, true) == 26) {
					return false;
				}
			}
		}	

		return super.setBattleStatus(bitValue);
	}
	
	/**
	 * A born status counts as an active battle status when its buffer type is 25 or it is the bit
	 * for buffer 30; bit 1 always goes to Player's check.
	 */
	public boolean isBattleStatus(int bitValue) {
		if (bitValue != 1) {
			if (isBornStatus(bitValue)) {
				if (Define.getBufferType(bitValue, true) == 25
						|| bitValue == Define.getBufferBitValue(30))
					return true;
			}
		}

		return super.isBattleStatus(bitValue);
	}


	public void addValue(int type, int value) {
		switch (type) {
		case 83:
			// Passes the bounds 0 and 120 to Tool.sumValue; the byte cast keeps any result up to
			// 127 intact.
			growLevel = (byte) Tool.sumValue(growLevel, value, 0, 120);
			return;
		default:
			super.addValue(type, value);
		}
	}
	/**
	 * Pet-specific stat lookup; codes not handled here copy the owner's formationSkill onto the
	 * pet before falling through to Player.get.
	 */
	public int get(int type)
	{
		switch(type)
		{
			//最大生命值
		case 29: {
			// Max HP base is get(7)*6.5 + get(6)*3 + 100 + 20 per step of get(106) above 1; e.g.
			// 20, 10 and 3 give 130+30+100+40 = 300 before bonuses, with hpMax passed as the
			// current value.
			return getPowerValue(get(7) * 65 / 10 + get(6) * 3 + 100 + (get(106) - 1) * 20, hpMax,
							11, 12
							, (byte) 1, 1, 9999999, 90);
		}

		// Max MP base is get(9)*5 + get(10)*2 + 40 + 5 per step of get(106) above 1; e.g. 10, 10
		// and 1 give 50+20+40 = 110.
		case 30: {
			return getPowerValue(get(9) * 5 + get(10) * 2 + 40 + (get(106) - 1) * 5, mpMax,
					13, 14
				, (byte) 1, 1, 9999999, 91);
		}
			//最小攻击
		case 73: {
			// Attack min and max start from the server-sent values with flat and percent ids 0 and
			// owner power id 89, then go through Tool.sumValue once more with bounds 0 and
			// 99999999.
			return Tool.sumValue(getPowerValue(atkMin, 0,
				0, 0
			, (byte) 1, 0, 1000000, 89), 0, 0, 99999999); 			
			 }
			
		   case 74: {
			return Tool.sumValue(getPowerValue(atkMax, 0,
					0, 0 
					, (byte) 1, 0, 1000000, 89), 0, 0, 99999999);
		   }
		   // Codes 75 and 76 always report 0 for pets.
		   case 75: {
				return 0; 			
				 }
	 		case 76: {
				return 0;
			   }
		case 35: 
		case 77:
		{	
			// Skill power 130 is added after Tool.sumValue gets the 1 to 99 bounds, so the result
			// can exceed 99.
			return Tool.sumValue(petAtkTime+1,
					atk_time
					, 1, 99) + getSkillPowerValue((byte) 1, 130);
		}
			
		case 43:{
			// Both hit codes start from petHitrate; id 0 skips the owner's equipment and skill
			// bonus in getPowerValue, leaving pet skills and formation only. Magic hit has a
			// minimum of 20.
			return  getPowerValue(petHitrate, hitrate, 54, 24, 
				(byte) 1, 0, 32767, 0); 
		}
		case 44:{
			return  getPowerValue(petHitrate, hitMagic, 56, 26, 
				(byte) 1, 20, 32767, 0); 
		} //魔法命中
		 case 6: { 
			 // Attributes use flat and percent power id pairs 1/2 through 9/10 and owner power ids
			 // 92 to 96.
			 return getBaseValue(str, 1, 2, (byte) 1, 0, 32767, 92); 
		 }
		 case 7: { 
			 return getBaseValue(con, 3, 4, (byte) 1, 0, 32767, 93);
		 } 
		 case 8: { 
			 return getBaseValue(agi, 5, 6, (byte) 1, 0, 32767, 94);
		 }
		 case 9: { 
			 return getBaseValue(ilt, 7, 8, (byte) 1, 0, 32767, 95);
		 }
		 case 10: { 
			 return getBaseValue(wis, 9, 10, (byte) 1, 0, 32767, 96);
		 } 
		// Code 78 always reports 0.
		case 78: {
			return 0;
		}
		case 32: { 
			return atkType;
		}
		case 82: { 
			return grade;
		}
		case 81: { 
			return color;
		}
		case 83: { 
			return growLevel;
		}
		default:
			if ( owner != null ) {
				formationSkill = owner.formationSkill;
			}
			return super.get(type);
		}
	}

	/**
	 * Flat bonuses (flatPowerId) are added to the base first, then percent bonuses
	 * (percentPowerId) scale the sum. For example, base 50, flat 10 and 20% give 60+12 = 72. A
	 * total percent of zero or less is ignored.
	 */
	private int getBaseValue(int base, int flatPowerId, int percentPowerId, byte type, int min, int max, int id) {
		int value = 0;
		int v1 = 0, v2 = 0;
		v1 = getSkillPowerValue(type, flatPowerId);
		v2 = getSkillPowerValue(type, percentPowerId);
		// Owner equipment and skill bonuses feed only the percent part; without an owner only the
		// pet's own skills count.
		if (owner!=null) 
			v2 += (owner.getBagEquipPowerValue(id) + owner.getSkillPowerValue((byte) 1, id));
		// 阵型技能
		if (owner!=null && owner.formationSkill != null) {
			v1 += owner.formationSkill.getPowerValue(flatPowerId);
			v2 += owner.formationSkill.getPowerValue(percentPowerId);
		}
		value = base + v1;
		if (v2 > 0) {
			// Integer division truncates: 33 with 10% adds 3.
			value += (value * v2 / 100);
		}
		return Tool.sumValue(value, 0, min, max);
	}

	/**
	 * Same flat-then-percent scheme as getBaseValue, but the owner's bonus for id is added only
	 * when id > 0, and cur reaches Tool.sumValue in place of 0. For example base 300, flat 10 and
	 * 50% give 310+155 = 465.
	 */
	private int getPowerValue(int base, int cur, int flatPowerId, int percentPowerId, byte type, int min, int max, int id) {
		int nPow = 0, nPoint = 0;
		nPow = getSkillPowerValue(type, flatPowerId);
		nPoint = getSkillPowerValue(type, percentPowerId);
		if (id > 0){
			if (owner!=null)
				nPoint += (owner.getBagEquipPowerValue(id) + owner.getSkillPowerValue((byte) 1, id));
		}
		// 阵型技能
		if (owner!=null && owner.formationSkill != null) {
			nPow += owner.formationSkill.getPowerValue(flatPowerId);
			nPoint += owner.formationSkill.getPowerValue(percentPowerId);
		}
		nPow += base;
		if (nPoint > 0)
			nPow += (nPow * nPoint / 100);

		return Tool.sumValue(nPow, cur, min, max);
	}
	
	
	/**
	 * 添加基础属性信息
	 */
	public void getBaseAttributeDesc( String name, int value, StringBuffer sb ) 
	{
		// Skips zero or negative values, so getDescribe lists only positive attributes.
		if(value > 0){
			sb.append(name + value + "\n");
		}
	}
	
	/**
	 * 获取宠物寿命
	 */
	public int getPetAge(){
		// Whole days left, truncated: 36 hours remaining gives 1; an expired pet reports 0 instead
		// of a negative count.
		int petAge = (int)((ageTime-System.currentTimeMillis())/(24*3600*1000L));
		if(petAge < 0){
			petAge = 0;
		}
		return petAge;
	}
	
	public boolean isAlive()
	{
		// Requires ageTime to be in the future; a pet with vipLevel above 0 and an owner also
		// needs GameWorld.isVipOverDue(owner) to be false.
		return ( vipLevel <= 0 || owner == null || !GameWorld.isVipOverDue(owner) ) 
		        && ( ageTime > System.currentTimeMillis() );
	}
	
	/**
	 * The player's current pet and any pet marked with tab status 32 need no request; otherwise
	 * the slot is sent, the reply is read by fromBytesDetail, the sprite is refreshed and status
	 * 32 is set. False means no item, a failed request or no reply.
	 */
	public static boolean doPetSeeMsg( MyPet pet ) {
		if ( pet == null || pet.petItem == null ) {
			return false;
		}
		
		if ( pet == GameWorld.myPlayer.getPet() || pet.isTabStatus( 32 ) ) {
			return true;
		}
		
		Message msg = MsgHandler.createPetSeeMsg( pet.petItem.slotPos );
		if ( MsgHandler.waitForRequest( msg ) ) {
			if ( (msg = MsgHandler.getReceiveMsg()) == null ) {
				return false;
			}
			
			fromBytesDetail( msg, pet );
			if ( pet != null ) {
				pet.refreshWorldSprite();
			}
			pet.setTabStatus( true, 32 );
			return true;
		}
		
		return false;
	}
	
	/**
	 * Same caching flow as doPetSeeMsg, but the request is built from opType and items, needs no
	 * petItem, and nothing is sent when createPetInfoMsg returns null.
	 */
	public static boolean doPetInfoMsg( MyPet pet, int opType, Object[] items) {
		if ( pet == null ||  items == null ) {
			return false;
		} 
		
		if ( pet.isTabStatus( 32 ) )
			return true;

		Message msg = MsgHandler.createPetInfoMsg(opType, items);
		if(msg==null)
			return false;
		if ( MsgHandler.waitForRequest( msg ) ) {
			if ( ( msg = MsgHandler.getReceiveMsg() ) == null ) {
				return false;
			}
			
			fromBytesDetail( msg, pet );
			if ( pet != null ) {
				pet.refreshWorldSprite();
			}
			pet.setTabStatus( true, 32 );
			return true;
		}
		
		return false;
	}

	/**
	 * Names each born status among buffer indexes 1 to 30, joined by newlines or by ", " with
	 * separatorByComma. Returns an empty string when bornStatus is 0 or negative.
	 */
	public String getPetBornStatusInfo( boolean separatorByComma, int maxShowCount, boolean showDesc ) {
		String sep =  "\n";
		if ( separatorByComma ) 
			sep = ", ";
		StringBuffer sb = new StringBuffer();
		if ( bornStatus > 0 ) {
			int number=0;
			String lstr;
			for ( int i = 1; i <= 30; i++ ) {
				lstr = "";
				if ( isBornStatus( Define.getBufferBitValue( i ) ) ) {
					// The limit applies only with commas and when above 0: with a limit of 3 and
					// five matches the text reads "A, B, C..." and the scan stops.
					if ( separatorByComma && 
							maxShowCount > 0 && number >= maxShowCount ) {
						sb.append( "..." ); break;					
					}
					if ( showDesc ) {
						lstr = ": " + Define.getBufferInfoString( i );
					}
					// Buffer type 30 entries stay plain; others get PowerString coloring only when
					// showDesc is set.
					if ( Define.getBufferType( i ) == 30 ) {
						if (number>0)
							sb.append( sep );						
						sb.append( Define.getBufferString( i ) + lstr );
					}else {
						if ( showDesc ) {
							if (number>0)
								sb.append( sep );	
							sb.append( PowerString.makeColorString( Define.getBufferString( i ), 65280 ) + lstr );
						} else {
							if (number>0)
								sb.append( sep );	
							sb.append( Define.getBufferString( i ) + lstr );
						}
					}
					number++;
				}
			}
		}
		return sb.toString();
	}
	
	/**
	 * Lists grade in its grade color, attack type, name, job, positive attributes, grow, compre
	 * and talent skills, then at most three described born statuses under a header added only when
	 * any exist.
	 */
	public String getDescribe( ) {
		StringBuffer sb = new StringBuffer();
		
		sb.append(  "Phẩm chất: " + PowerString.makeColorString( Define.getGradeString(grade, true), Define.getGradeColor( grade ) ) + "\n" );
		sb.append( "Loại tấn công: " + Define.getAtkTypeString( atkType ) + "\n" );
		sb.append( "Tên: " + name + "\n"  );
		sb.append( "Loại: " + Define.getJobString( job ) + "\n"  );
		getBaseAttributeDesc("Sức Mạnh: " , str, sb);
		getBaseAttributeDesc("Thể Lực: ", con, sb);
		getBaseAttributeDesc("Nhanh Nhẹn: ", agi, sb);
		getBaseAttributeDesc("Trí Lực: ", ilt, sb);
		getBaseAttributeDesc("Cảm Trí: ", wis, sb);
		sb.append( "Trưởng Thành: " + GameWorld.dogetResetItemInfo( grow ) + "\n"  );
		sb.append( "Lĩnh Ngộ: " + GameWorld.dogetResetItemInfo( compre ) + "\n"  );
		sb.append( "Kĩ năng thiên phú: " + talentSkill1 + "," + talentSkill2 + "\n"  );	
		String retInfo = getPetBornStatusInfo( true, 3, true );
		if ( !Tool.isNullText( retInfo ) ) {
			retInfo = "Trạng thái bẩm sinh  : \n" + retInfo;
		}
		sb.append( retInfo );
		
		return sb.toString();
	}	
	
	/**
	 * Lists name, job, talent skills and, after a header, all born statuses comma-joined with no
	 * descriptions or limit.
	 */
	public String getPetCompositeDesc( ) {
		StringBuffer sb = new StringBuffer();

		sb.append( "Tên: " + name + "\n"  );
		sb.append( "Loại: " + Define.getJobString( job ) + "\n"  );
		sb.append( "Kĩ năng thiên phú: " + talentSkill1 + "," + talentSkill2 + "\n"  );
		
		String retInfo = getPetBornStatusInfo( true, 0, false );
		if ( !Tool.isNullText( retInfo ) ) {
			retInfo = "Trạng thái bẩm sinh : " + retInfo;
		}
		sb.append( retInfo );
		
		return sb.toString();
	}
	/**
	 * The born status for buffer 30 also blocks revival, on top of Player's checks.
	 */
	public boolean isHaveCanNotReliveBuffer() {
		// 看是否有不可复活buffer
		if ( isBornStatus( Define.getBufferBitValue( 30 ) ) ) {
			return true;
		}
		
		return super.isHaveCanNotReliveBuffer();
	}
	
	/**
	 * Requests a raiders pet with message 15514 and reads it with no owner, so its stats carry no
	 * owner bonuses and its position is not set. Returns null on a failed request, no reply or a
	 * negative status byte, whose text is shown as an alert.
	 */
	public static MyPet doSeeRaidersPet( int raidersId ) {
		Message msg = new Message(15514);
		msg.putInt( raidersId );
		
		if (!MsgHandler.waitForRequest( msg ) ) {
			return null;
		}
		if ( ( msg = MsgHandler.getReceiveMsg() ) == null ) {
			return null;
		}
		
		byte retCode = msg.getByte();
		
		if( retCode < 0 ){
			UIHandler.alertMessage( msg.getString() );
			return null;
		}
		MyPet raidersPet = new MyPet(null);
		
		fromBytesDetail( msg, raidersPet );
	
		return raidersPet;
	}
	
	/**
	 * Requests seal options by slot with message 15516 and opens a window of action type 73 whose
	 * first entry, GameText 4, carries -1. The reply holds an error byte, reward names shown in
	 * the item's grade color, then seal types read as type, money value, money type, rate and
	 * name. Pets locked for sale are refused.
	 */
	public static boolean doGetPetSealDetails( MyPet pet, UIHandler sealPetPre )
	{
		if ( pet == null  || pet == null || pet.petItem == null ) {
			return false;
		}
		
		if ( pet.petItem.isShopLocked() ) {
			UIHandler.alertMessage( "Trân thú bày bán không thể sửa tên!" );
			return false;
		}

		Message reqMsg = new Message( 15516 );
		reqMsg.putShort( pet.petItem.slotPos );
		Message retMsg = null;
		if ( !MsgHandler.waitForRequest( reqMsg ) ) {
			return false;
		}
	   
		if ( ( retMsg = MsgHandler.getReceiveMsg() ) == null ) {
			return false;
		}
		
		byte errorCode = retMsg.getByte();
		if ( errorCode < 0 ) {
			UIHandler.alertMessage( retMsg.getString() );
			return false;
		}
		byte strSize = retMsg.getByte();
		String strName;
		String info = "";
		for ( int i = 0; i < strSize; i++ )
		{
			strName = retMsg.getString() + "\n";
			info += PowerString.makeColorString( strName, Define.getGradeColor( pet.petItem.grade ) );
		}
		// The %U markers fill in order: pet name with level, then the reward list.
		String text = Utilities.manageString( "%U\nPhong ấn có thể nhận Sách KN tương ứng phẩm chất Sủng:\n%U", new String[] { pet.petItem.getNameInfo() + "(" + Utilities.manageString( GameText.getText( 177 ), pet.level + "" ) +  ")", info  });
		
		Vector menulist = new Vector(), dataList = new Vector();
		Tool.addChoiceMenu( menulist, GameText.getText( 4 ), dataList, -1 );

		byte size = retMsg.getByte();
		for ( int i = 0; i < size; i++) {
			PetSeal sealType = new PetSeal();
			sealType.type =  retMsg.getInt();
			sealType.moneyvalue = retMsg.getInt();
			sealType.moneytype =  retMsg.getByte();
			sealType.rate = retMsg.getInt();// 概率
			sealType.name = retMsg.getString();
			sealType.pet = pet;
			menulist.addElement( sealType.name );
			dataList.addElement( sealType );
		}

		UIHandler.createAreaMessageWin( text, Tool.getStringArrayByVector( menulist ), dataList, UIAction.getUIActionInstance(), (byte) 73, sealPetPre );

		return true;
	}
	
	
	/**
	 * Runs after the safe lock check and a confirm dialog where 10 means confirm. Funds are
	 * checked in the currency slot for moneytype 11, 12 or 13; any other type skips the check.
	 * Message 15517 carries slot and seal type.
	 */
	public static void doGetPetSealSelect( PetSeal selectSeal, UIHandler sealPetSelect, UIHandler sealPetPre )
	{
		if ( selectSeal == null || sealPetSelect == null || sealPetPre == null || 
				selectSeal.pet == null || selectSeal.pet.petItem == null || GameWorld.myPlayer == null 
				||  GameWorld.myPlayer.bag == null) {
			return;
		}

				
		if (!SafeLock.doSafeLockVerify())
			return ;
	   
		String sbcolors = "";
        // Currency label for the confirm text; an unknown type leaves it empty.
        switch (selectSeal.moneytype) {
        case 11:
        	sbcolors = "KNB";
             break;
        case 12:
        	sbcolors = "Lá";
             break;
        case 13:
        	sbcolors = "Bạc";
             break;
        }
        
        String text = Utilities.manageString( "Phong ấn %U?\nTốn %U\nT.Công %U%\n/cff0000(Nhắc: Phong ấn dù thành công hay không Pet đều biến mất)/p", 
        		new String[] {selectSeal.pet.petItem.getNameInfo(), sbcolors + selectSeal.moneyvalue, (int) (selectSeal.rate) + ""  });
		int select = UIHandler.waitForTwiceSureUI( GameText.getText( 15 ), text , 3 );
		
		if ( select == 10 ) { // 确认使用
			sealPetSelect.close();
			switch (selectSeal.moneytype) {
	        case 11:
	        	if (!Model.checkEnoughMoney(selectSeal.moneyvalue, 0, 0))
	        		return ;
	             break;
	        case 12:
	        	if (!Model.checkEnoughMoney(0, selectSeal.moneyvalue, 0))
	        		return ;
	             break;
	        case 13:
	        	if (!Model.checkEnoughMoney(0, 0, selectSeal.moneyvalue))
	        		return ;
	             break;
			}
			
			Message reqMsg = new Message( 15517 );
			reqMsg.putShort( selectSeal.pet.petItem.slotPos );
			reqMsg.putInt( selectSeal.type );

			Message retMsg = null;
			if ( !MsgHandler.waitForRequest( reqMsg ) ) {
				return;
			}
			if ( ( retMsg = MsgHandler.getReceiveMsg() ) == null ) {
				return;
			}

			byte errorCode = retMsg.getByte();
			if ( errorCode < 0 ) {
				UIHandler.alertMessage( retMsg.getString() );
				return;
			}

			byte rescode = retMsg.getByte();// 结果码，2表示失败
			boolean bagAdd = retMsg.getBoolean(); // 是否有物品加入包裹
			String infopets = "Thành công!" ;
			// The pet is removed whatever rescode is; only the message changes.
			if (rescode == 2)
				infopets = "Thất bại!" ;

			UIObject uiobj = sealPetPre.getUIObject();
			if (uiobj != null) {
				uiobj.removePageObj(selectSeal.pet);
				uiobj.doRequestPageUpdate();
				// The bag entry is removed only when the earlier page still has a UI object.
				GameWorld.myPlayer.bag.removeItem(selectSeal.pet.petItem.slotPos);
			}

			// Any added item must be parsed before the three money ints, which follow it in the
			// reply.
			if ( bagAdd == true ) { // 加入包裹
				infopets += "\n" + Utilities.manageString( "Phong ấn nhận %U", MsgHandler.processAddItemMsg(retMsg, 2) + "\n" );
			}
			GameWorld.myPlayer.money1 = retMsg.getInt();
			GameWorld.myPlayer.money2 = retMsg.getInt();
			GameWorld.myPlayer.money3 = retMsg.getInt();
			UIHandler.alertMessage( infopets );
		}
	}

	/**
	 * 宠物改名
	 */
	public static boolean doPetChangeNameMsg( MyPet pet, UIHandler nowUI ) {
		// The safe lock check runs before the null checks. With a rename cost set, the player
		// confirms (20 cancels) and must afford it; then a form collects the name. The reply's
		// three ints set the money, and pet and item both take the name. An empty name, closed
		// form or failed request returns false.
		if ( !SafeLock.doSafeLockVerify() || pet == null || pet == null || pet.petItem == null ) {
			return false;
		}

		if ( pet.petItem.isShopLocked() ) {
			UIHandler.alertMessage( "Trân thú bày bán không thể sửa tên!" );
			return false;
		}

		String moneyText = getPetChangeNameMoneyText();
		
		if ( !Tool.isNullText( moneyText ) ) {
			if ( UIHandler.waitForTwiceSureUI( "Sửa tên trân thú ", moneyText + "Tiếp tục không? " , 3 ) == 20 ) {
				return false;
			}
			int[] money = GameWorld.getMoneyArrayValue( PET_CHANGE_NAME_MONEY );
			if ( !Model.checkEnoughMoney( money[0], money[1], money[2] ) ) {
				return false;
			}
		}
		
		Message msg = GameForm.waitForGameForm( GameForm.createPetChangeNameForm( pet.getName() ) );
		
		if ( msg == null ) {
			return false;
		}
		String getString = msg.getString();
		if ( !Tool.isNullText( getString ) ) {
			Message petNameMsg = MsgHandler.createPetChangeName(pet.petItem.slotPos, getString);
			if ( MsgHandler.waitForRequest(petNameMsg) ) {// 宠物改名
				msg = MsgHandler.getReceiveMsg();
				if ( msg == null ) {
					return false;
				}
				Model.setPlayerMoney( msg.getInt(), msg.getInt(), msg.getInt(), null );
				pet.setName( getString );
				pet.petItem.name = getString;
				return true;
			}else {
				return false;
			}
			
		}
		return false;
	}
	
	/**
	 * 获取宠物所有道具列表
	 */
	public static Vector doGetBagPetItem(Player player){
		// Returns null without a player or bag, otherwise one pet per type-32 item in slots 0 to
		// bagEnd inclusive, in slot order.
		Vector list = null;
		if(player==null || player.bag==null)
			return list;

		list = new Vector();
		Item item;
		for (int i = 0; i <= player.bag.bagEnd; i++) {
			item = player.bag.getItem(i);
			if ( item == null || item.type != 32 )	
				continue;
			
			list.addElement( itemChangePet( item, player ) );
		}
		
		return list;
	}
	
	/**
	 * 将道具类型转换为宠物类型
	 */
	public static MyPet itemChangePet(Item item,Player caller) {
		if(item==null)
			return null;
		MyPet pet = null;
		// Slot 1 of the local player's bag maps to the player's current pet object; every other
		// item gets a fresh pet built from item data.
		if ( item.slotPos == 1 ) { 
			if ( caller == GameWorld.myPlayer ) {
				pet = (MyPet) caller.getPet();
			} else {
				pet = createItemPet(item,caller);
			}
		} else {
			pet = createItemPet(item,caller);
		}
		
		pet.petItem = item;
		return pet;
	}

	/**
	 * Builds a display pet from item name, required level, icon and grade, then creates its
	 * sprite.
	 */
	public static MyPet createItemPet( Item item, Player caller )
	{
		MyPet pet = new MyPet(caller);
		pet.setName(item.name);
		pet.setLevel(item.reqLv);
		pet.setIcon1(item.icon);
		pet.grade = item.grade;
		pet.setPlayerSprite(pet.createSprite( false ));
		return pet;
	}

	public static String getPetChangeNameMoneyText(){
		int moneyNum = PET_CHANGE_NAME_MONEY[1];
		// An amount of 0 or less yields an empty string, which doPetChangeNameMsg treats as a free
		// rename with no confirm or funds check; otherwise the label for index 0 is followed by
		// the amount, e.g. 50.
		if(moneyNum>0){
			return Utilities.manageString( "Sửa tên trân thú cần %U", 
					PowerString.makeColorString( Model.getMoneyText( PET_CHANGE_NAME_MONEY[0] ) + moneyNum , 16711680) )+"\n";
		}
		return "";
	}
}
