/*
 * Models a player character: reads it from server messages, keeps stats, money, missions, skills,
 * auto skill slots and battle buffers, and derives combat attributes. get(id) is the central
 * lookup, mostly combining a base formula with flat and percentage bonuses from skills, equipment,
 * item sets, power slots, formation skill and playerTurnMonster; addValue(id, delta) changes
 * stored fields. Buffers in battleBufferList mirror their status into the bStatus bitmask, so
 * adding or removing one must keep those bits in step. updateIcon packs equipped items into icon1
 * to icon3, overlaying fashion last, and logic follows any server route in autoMoveControlList.
 */
package com.hz.actor;

import com.hz.battle.Battle;
import com.hz.common.Tool;
import com.hz.core.Buffer;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.Mission;
import com.hz.core.PlayerBag;
import com.hz.core.PlayerTurnMonster;
import com.hz.core.Skill;
import com.hz.main.Control;
import com.hz.main.GameCanvas;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class Player extends Model {
	/**
	 * Bit for bStatus, set, cleared and tested through setBattleStatus, clearBattleStatus and
	 * isBattleStatus in the same way as the buffer status bits.
	 */
	public static final int BSTATUS_ESCAPE = 0X01;
	public static final int MAX_LEARN_SKILL_SIZE=20;
	public static final int MAX_AUTO_SKILL_COUNT=4;
	/**
	 * Slot count of missionList; addMission allocates it lazily and fails once no slot is free.
	 */
	public static final int MAX_MISSION_SIZE=10;
	public int cityId;
	public String lovePlayer;
	public String helpCountry;
	public int Pkwincount;
	public int Pklosecount;
	public int keepout_atk_time;
	/**
	 * Written by addValue(int,int): first the requested amount, then, for the battle-stat cases,
	 * new value minus old value, so a caller can read how much a stat really moved after bounding.
	 */
	public int readAddValue;
	/**
	 * True while route steps remain; logic then runs those steps instead of the inherited logic.
	 */
	public boolean isAutoMove(){
		return !autoMoveControlList.isEmpty();
	}
	/**
	 * Route steps as Control objects built by fromBytesByAutoMove; emptied by clearAutoMoveList
	 * and by the start of each new route.
	 */
	public Vector autoMoveControlList=new Vector();
	public int totalOnline;
	/**
	 * Replaces any current route with one read from msg and returns true once the whole route has
	 * been read; a null msg returns false and touches nothing. The stream holds a step count byte,
	 * then per step x and y bytes, a map id short and tx and ty bytes, then the final x and y
	 * bytes.
	 */
	public boolean fromBytesByAutoMove(Message msg){
		if(msg==null)
		{
			return false;
		}
		try{	
			// Snaps the player to its current grid cell and drops pending manual moves, so the new
			// route starts from a settled position.
			this.setPosition(getGx(),getGy());
			WorldPanel.clearMyMove();
			controlList.removeAllElements();
			autoMoveControlList.removeAllElements();
		
			int byteStepLength=msg.getByte();
			byte x,y;
			short mapID;
			byte tx,ty;
			// Each step is a walk to (x, y) followed by a map jump to (mapID, tx, ty); with
			// byteStepLength 2 the list ends up as move, jump, move, jump and then the final move.
			for (int i=0;i<byteStepLength;i++){
				x=msg.getByte();
				y=msg.getByte();autoMoveControlList.addElement(Control.createMoveTo(this.id,x,y));
				mapID=msg.getShort();
				tx=msg.getByte();
				ty=msg.getByte();
				autoMoveControlList.addElement(Control.createJumpMap(mapID,tx,ty));
			}
			
			x=msg.getByte();
			y=msg.getByte();
			Control ctrl=Control.createMoveTo(this.id, x, y);
			// Only the final walk is flagged as the end step of the route.
			ctrl.setAutoMoveEndStep();
			autoMoveControlList.addElement(ctrl);
			return true;
		}catch(Exception e){
		}
		
		return false;
	}
	/**
	 * While route steps remain, this replaces the inherited logic completely: the sprite animates
	 * and the steps run from autoMoveControlList, and super.logic is only reached once the list is
	 * empty.
	 */
	public void logic(){
		if(autoMoveControlList.size()>0){
			if(playerSprite!=null){
				playerSprite.action();
			}
			// Route steps are held back while any UI is open, but the sprite keeps animating.
			if(!UIHandler.hasUI()){
				excuteControlList(autoMoveControlList);
			}
			return;
		}
		super.logic();
	}
	public void clearAutoMoveList(){
		// Empties the route, then lets Model clear its own auto-move state.
		if(autoMoveControlList!=null){
			autoMoveControlList.removeAllElements();
			super.clearAutoMoveList();
		}
	}
	public int exp_up;
	public GameSprite battleSprite;
	public GameSprite dieSprite;
	/**
	 * Bitmask of battle states; buffer statuses map to bits through Define.getBufferBitValue.
	 */
	public int bStatus;
	public Vector battleEffectSpriteList;
	/**
	 * When set, its getPowerValue adds to both the flat and the percentage terms of every
	 * attribute derived by getBaseValue and getPowerValue.
	 */
	public PlayerTurnMonster playerTurnMonster;
	public Vector battlePlanControlList;
	public Vector battleBufferList;
	/**
	 * Entries are short[2] pairs {powerType, powerValue} from addFightPower, summed per type by
	 * getPowerValueByBuffer; copyBattleData and clonePlayer hand this same Vector to another
	 * player.
	 */
	private Vector fightPowerList = new Vector();

	/**
	 * hpDisplay and mpDisplay are kept by addValue codes 91 and 92 within 0 and the current hp and
	 * mp ceilings.
	 */
	public int hpDisplay;
	public int mpDisplay;
	/**
	 * Fields such as block, dodge, atk_str and def_magic hold in-battle adjustments: addValue
	 * changes them, resetBattleBuffer zeroes them, and get passes each as the currentValue of its
	 * derived attribute.
	 */
	public int block;
	public int brkArmor;
	public int insight;
	public int def_field;
	public int back;
	public int magic_back;
	public int life_absorption;
	public int mana_absorption;
	public int magic_penetration;
	public int heal_recovery;
	public int mana_recovery;
	public int recovery;

	public int argo;
	public int ignore_back;
	public int ignore_magic_back;
	public int ignore_block;
	public int ignore_insight;
	public int ignore_wil;
	public int ignore_touch;
	public long  powerExpireTime;

	public int dodge;
	public int hitrate;
	public int hitMagic;
	public short critical;
	public int forceHit;
	public int wil;
	public int tough;

	public int atkMin;
	public int atkMax;
	public int atk_str;
	public int atk_agi;
	public int atk_magic;
	public byte atk_time;
	public int def_str;
	public int def_agi;
	public int def_magic;
	/**
	 * Passed as currentValue when get(29) derives the hp ceiling; mpMax plays the same part for
	 * get(30).
	 */
	public int hpMax;

	public int mpMax;

	public int speed;
	public byte masterFlag;
	public int exp;
	public int expMax;
	public int exp2;
	public int expMax2;
	public short cp;
	public int sp;
	public short str;
	public short con;
	public short agi;
	public short ilt;
	public short wis;
	public byte numBag;
	public byte numStroe;
	public int countryHonor;
	public int killCount;
	public int hp;
	public int mp;
	public int money1;
	public int money2;
	public int money3;
	public int combatPoint;
	public int partnerId;
	public String partnerName;
	/**
	 * Fixed array of MAX_MISSION_SIZE slots where null marks a free slot; it stays null until
	 * addMission first stores a mission.
	 */
	public Mission[] missionList;
	public byte arenaStutas;
	public int arenaPoint;
	public int skyarenaPoint;
	public PlayerBag bag;
	/**
	 * Like playerTurnMonster, this skill adds its getPowerValue to both terms of every derived
	 * attribute when present.
	 */
	public Skill formationSkill;
	public Vector formationList = new Vector();
	/**
	 * Stays -1 until a server message fills it together with autoSkillID.
	 */
	public int autoSkillID_Initiative = -1;
	/**
	 * Auto skill slots of the length the server sends; 0 marks an empty slot, and
	 * setAutoSkillInvalid keeps the filled ones packed at the front.
	 */
	public short[] autoSkillID;
	public byte position;
	public byte[] missionStatus;
	public int integral;
	public byte countrypowerValue;
	/**
	 * Flat array of triples {set key, power name, power value}; getBagEquipPowerValue reads three
	 * entries per step, so the length has to be a multiple of three.
	 */
	public short[] itemSetData;
	public long expExpireTime;
	/**
	 * A power slot counts only when its type is positive and not 255.
	 */
	public boolean isPower() {
		return this.power != (short) 255 &&this.power > 0;
	}
	public void clearFightPower(){
		this.fightPowerList.removeAllElements();
	}
	public void addFightPower(int powerType,int powerValue){
		// Both values are narrowed to short when stored.
		short[] tmpValue={(short)powerType,(short)powerValue};
		this.fightPowerList.addElement(tmpValue);
	}
	public boolean isHasCountrypower()
	{
		return this.countrypowerValue > 0;
	}
	/**
	 * Sums the bonuses of one power type that are not tied to skills or equipment: the power slot,
	 * both title slots, each matching fightPowerList pair and the country bonus. Example: power 2
	 * with powerValue 15, titlePower1 2 with value 5 and no fight entries give 20 plus
	 * getCountryBuffer(2).
	 */
	public int getPowerValueByBuffer(int powerType){
		int result=0;
		if(power==powerType){
			result+=powerValue;
		}
		if(titlePower1==powerType){
			result+=titlePowerValue1;
		}
		if(titlePower2==powerType){
			result+=titlePowerValue2;
		}
		for (int i = 0; i < this.fightPowerList.size(); i++) {
			short[] powerEntry = (short[]) this.fightPowerList.elementAt(i);
			if(powerEntry[0]==powerType){
				result+=powerEntry[1];
			}
		}
		result +=this.getCountryBuffer(powerType);
		return result;
	}
	public short power;
	public short powerValue;		
	public short titlePower1;
	public short titlePowerValue1;
	public short titlePower2;
	public short titlePowerValue2;
	/**
	 * Win rate as a whole percent, rounded down by integer division: 2 wins and 1 loss give 200 /
	 * 3 = 66, so "66%". With no fights the guard returns "0%" instead of dividing by zero.
	 */
	public String getPKWin() {
		if(Pkwincount+Pklosecount<=0)
		{
			return "0%";
		}
		return String.valueOf(Pkwincount*100/(Pkwincount+Pklosecount))+"%";
	}
	public String getMasterFlag(){
		// Maps masterFlag 1 and 2 to their own labels and every other value to a third label;
		// isMaster accepts only 1.
		if(masterFlag==1){
			return "Sư phụ";
		}else if(masterFlag==2){
			return "Đệ tử";
		}
		return "Không";
	}
	public boolean isMaster(){
		return masterFlag==1;
	}
	
	public static void fromBytes(Message msg,Player me){
		// Fills me from a full character message. Fields are read in a fixed order, so any change
		// here must match the sender exactly, and the conditional reads below depend on values
		// read just before them.
		me.setId(msg.getInt());
		me.setName(msg.getString());
		me.setInfo(msg.getString());
		me.setTitle(msg.getString());
		me.setSex(msg.getByte());
		me.setRace(msg.getByte());
		me.setJob(msg.getByte());
		me.setLevel(msg.getByte());
		me.setLevel2(msg.getByte());
		me.exp2 = msg.getInt();
		me.expMax2 = msg.getInt();
		me.setIcon1(msg.getInt());
		me.setIcon2(msg.getInt());
		me.setIcon3(msg.getInt());
		me.setSetting(msg.getInt());
		me.setStatus(msg.getInt());
		me.setMode(msg.getByte());
		int countryID=msg.getInt();
		me.setCountryId(countryID);//国家
		// Country name and rank are present only when countryID is not negative.
		if(countryID>=0){
			me.setCountryName(msg.getString());
			me.setCountryRank(msg.getByte());//国家官位
		}

		me.exp=msg.getInt();
		me.expMax=msg.getInt();
		me.hp=msg.getInt();
		me.mp=msg.getInt();
		me.cp=msg.getShort();
		me.sp=msg.getInt();

		me.str=msg.getShort();
		me.con=msg.getShort();
		me.agi=msg.getShort();
		me.ilt=msg.getShort();
		me.wis=msg.getShort();


		me.money1=msg.getInt();
		me.money2=msg.getInt();
		me.money3=msg.getInt();
		me.numBag=msg.getByte();
		me.numStroe=msg.getByte();

		me.countryHonor = msg.getInt();
		me.cityId = msg.getInt();
		me.killCount = msg.getInt();
		me.Pkwincount = msg.getInt();
		me.Pklosecount = msg.getInt();
		me.masterFlag = msg.getByte();
		me.partnerId=msg.getInt();
		// partnerName is present only when partnerId is not negative.
		if(me.partnerId>=0){
			me.partnerName=msg.getString();
		}
		me.helpCountry=msg.getString();
		me.lovePlayer=msg.getString();
		me.integral=msg.getInt();
		me.arenaPoint = msg.getInt();
		me.skyarenaPoint = msg.getInt();
		me.combatPoint = msg.getInt();
		
		me.ignore_back = msg.getInt();
		me.ignore_magic_back = msg.getInt();
		me.ignore_block = msg.getInt();
		me.ignore_insight = msg.getInt();
		me.ignore_wil = msg.getInt();
        me.ignore_touch = msg.getInt();
		me.vipLevel=msg.getByte();
		me.vipLevel2=msg.getByte();
		me.superQqLevel=msg.getByte();
		byte size= msg.getByte();
		// The auto skill array takes its length from the preceding count byte, replacing any
		// earlier array.
		me.autoSkillID=new short[size];
		for (int i=0;i<size;i++){
			me.autoSkillID[i]=msg.getShort();
		}
		me.autoSkillID_Initiative=msg.getShort();
		me.fromItemSetData(msg);
		// The power type arrives as a byte and is widened by Tool.byte2short; isPower treats 255
		// as no power.
		me.power = Tool.byte2short(msg.getByte());
		me.powerValue = msg.getShort();


		me.titlePower1 = Tool.byte2short(msg.getByte());
		me.titlePowerValue1 = msg.getShort();
		me.titlePower2 = Tool.byte2short(msg.getByte());
		me.titlePowerValue2 = msg.getShort();
		me.countrypowerValue = msg.getByte();
		me.setEnchantValue(msg.getInt());
	}
	public void fromItemSetData(Message msg) {
		// Reads a count byte and that many shorts into itemSetData; fromBytes calls this
		// mid-stream, so it must consume exactly these bytes.
		byte size = msg.getByte();
		this.itemSetData=new short[size];
		for(int i=0;i<itemSetData.length;i++)
		{
			this.itemSetData[i]=msg.getShort();
		}
		
	}

	public void setMoneyByType(int moneyType, int moneyValue){
		this.setMoneyByType(moneyType, moneyValue, null);
	}
	public void setMoneyByType(int moneyType, int moneyValue, StringBuffer sb) {
		// Sets money1, money2 or money3 for types 11, 12 or 13, the same codes addValue uses;
		// other types are ignored. When the value changes and sb is given, a coloured line with
		// the label and the signed difference is appended: money2 going from 100 to 150 appends
		// the label with 50, and 150 to 100 appends it with -50.
		switch (moneyType) {
		case 11: {
			if (this.money1 != moneyValue && sb != null) {
				sb.append(PowerString.makeColorString("KNB"
						+ (moneyValue - this.money1), 0XFFFF00)
						+ '\n');
			}
			this.money1 = moneyValue;
			break;
		}
		case 12: {
			if (this.money2 != moneyValue && sb != null) {
				sb.append(PowerString.makeColorString("Lá"
						+ (moneyValue - this.money2), 0X9ACAFF)
						+ '\n');
			}
			this.money2 = moneyValue;
			break;
		}
		case 13: {
			if (this.money3 != moneyValue && sb != null) {
				sb.append(PowerString.makeColorString("Bạc"
						+ (moneyValue - this.money3), 0XC45712)
						+ '\n');
			}
			this.money3 = moneyValue;
			break;
		}
		}
	}
	public boolean addMission(Mission m){
		// Returns true when m is stored or is an escort mission, which is accepted without being
		// stored. A duplicate id or a list with no null slot returns false; a stored mission also
		// gets a radar marker.
		if(m==null){
			return false;
		}
		if(m.isEscort()){
			return true;
		}
		if(missionList==null){
			missionList=new Mission[MAX_MISSION_SIZE];
		}
		if(getMissionById(m.getId())!=null){
			return false;
		}

		for (int i=0;i<missionList.length;i++){
			if(missionList[i]==null){
				missionList[i]=m;
				Mission.setNewRadar(m);
				return true;
			}
		}
		return false;
	}

	public boolean deleteMission(Mission m){
		if(m==null){
			return false;
		}
		return deleteMission(m.getId());
	}
	public boolean deleteMission(short mid){
		// Finds the mission by id, clears its kill tracking and radar marker, then frees its slot;
		// returns false if the list is absent or no mission has that id.
		if(missionList==null){
			return false;
		}
		for (int i=0;i<missionList.length;i++){
			Mission mm=missionList[i];
			if(mm!=null && mm.getId()==mid){
				mm.cleanKillMission();
				Mission.clearNewRadar(mm);
				missionList[i]=null;
				return true;
			}
		}
		return false;
	}
	public void submitMission(Mission m){
		// Submitting only removes the mission from the local list; null is ignored.
		if(m!=null){
			deleteMission(m);
		}
	}
	public void updateAllKillMission(int[] m_kills,int[] m_killCounts,StringBuffer sb){
		// Feeds each kill pair (m_kills[i], m_killCounts[i]) to every stored mission, which writes
		// any progress text into sb. Null arrays or arrays of different lengths make the call do
		// nothing.
		if(m_kills==null || m_killCounts==null || m_kills.length!=m_killCounts.length){
			return;
		}
		if(missionList==null){
			return;
		}
		for (int i=0;i<m_kills.length;i++){
			int m_kill=m_kills[i];
			for (int j=0;j<missionList.length;j++){
				Mission m=missionList[j];
				if(m!=null){
					m.updateKillMission(m_kill,m_killCounts[i],sb);
				}
			}
		}
	}
	public void getMissionHaveItemDesc(int itemId, StringBuffer sb) {
		// Lets every stored mission add its text about itemId to sb; nothing happens without sb or
		// missions.
		if(sb!=null && missionList!=null){
			for (int j=0;j<missionList.length;j++){
				Mission m=missionList[j];
				if(m!=null){
					m.updateHaveItemDesc(itemId, sb);
				}
			}
		}
	}
	public Mission getMissionById(short mid){
		if(missionList==null){
			return null;
		}
		for (int i=0;i<missionList.length;i++){
			Mission mm=missionList[i];
			if(mm!=null && mm.getId()==mid){
				return mm;
			}
		}
		return null;
	}
	public boolean setBattleStatus(int status){
		// Bits are only combined with OR here and removed with AND-NOT in clearBattleStatus:
		// bStatus 0b0101 with setBattleStatus(0b0010) gives 0b0111, and clearBattleStatus(0b0100)
		// then gives 0b0011. isBattleStatus is true when any of the given bits is set.
		this.bStatus = this.bStatus | status;
		return true;
	}

	public void clearBattleStatus(int status){
    	this.bStatus = this.bStatus & ~status;
    }
	
	public boolean isBattleStatus(int statusValue){
		return (this.bStatus & statusValue) != 0;
	}
	
	public MessageFrame dialogAIFrame;
	public void checkBattleMsg(String dialogStr){
		// Only non-blank text creates a new frame, a third of the screen wide with a draw count of
		// 20; blank or null text keeps any earlier dialogAIFrame.
		if(dialogStr!=null && dialogStr.trim().length()>0){
			this.dialogAIFrame = new MessageFrame(
					dialogStr, GameCanvas.SCREEN_WIDTH / 3,1, 1, false);
			dialogAIFrame.setDrawCount(20);
		}
	}
	public boolean isDead() {
		return hp <= 0;
	}
	public boolean isDeadNoWithDelay() {
		// True only when hp is 0 or below and no death delay applies.
		return isDead() && !isDeadDelay();
	}
	public boolean isDeadDelay() {
		// A dead player counts as delayed while the battle bit for buffer status 29 is set and tab
		// status 536870912 is not.
		return isBattleStatus(Define.getBufferBitValue(29))
				&& !isTabStatus(536870912);
	}
	public void copyBattleData(Player battleData) {
		// Copies the battle state of battleData into this player. Plain values are copied, but
		// battleBufferList and fightPowerList are assigned by reference, so both players then work
		// on the same Vectors. A null argument changes nothing.
		if (battleData != null) {
			this.hp = battleData.hp;
			this.mp = battleData.mp;
			this.position = battleData.position;
			this.bStatus = battleData.bStatus;
			this.battleBufferList = battleData.battleBufferList;
			this.argo = battleData.argo;
			this.hpMax = battleData.hpMax;
			this.mpMax = battleData.mpMax;
			this.speed = battleData.speed;

			this.atk_str = battleData.atk_str;
			this.atk_agi = battleData.atk_agi;
			this.atk_magic = battleData.atk_magic;
			this.atk_time = battleData.atk_time;
	

			this.def_str = battleData.def_str;
			this.def_agi = battleData.def_agi;
			this.def_magic = battleData.def_magic;
			

			this.dodge = battleData.dodge;
			this.hitrate = battleData.hitrate;
			this.hitMagic = battleData.hitMagic;
			this.critical = battleData.critical;
			this.forceHit=battleData.forceHit;

			this.wil = battleData.wil;
			this.tough = battleData.tough;


			this.block = battleData.block;
			this.brkArmor = battleData.brkArmor;
			this.insight = battleData.insight;
			this.def_field = battleData.def_field;
			this.back = battleData.back;
			this.magic_back = battleData.magic_back;
			this.life_absorption=battleData.life_absorption;
			this.mana_absorption=battleData.mana_absorption;
			this.magic_penetration=battleData.magic_penetration;
			

			this.heal_recovery=battleData.heal_recovery;//恢复百分比（药品中）
			this.mana_recovery=battleData.mana_recovery;
			this.recovery=battleData.recovery;
			this.fightPowerList=battleData.fightPowerList;
			this.keepout_atk_time = battleData.keepout_atk_time;
		}
	}
	public void resetBattleBuffer() {
		// Zeroes the in-battle adjustments that get adds as currentValue, drops the buffer list
		// and every status bit, and clears three tab status flags.
		this.bStatus = 0;
		battleBufferList = null;
		this.argo = 0;
		this.hpMax = 0;
		this.mpMax = 0;
		this.speed = 0;
		this.atk_str = 0;
		this.atk_agi = 0;
		this.atk_magic = 0;
		this.atk_time = 0;
		this.def_str = 0;
		this.def_agi = 0;
		this.def_magic = 0;
		this.dodge = 0;
		this.hitrate = 0;
		this.hitMagic = 0;
		this.critical = 0;
		this.forceHit=0;
		this.wil = 0;
		this.tough = 0;
		this.block = 0;
		this.brkArmor = 0;
		this.insight = 0;
		this.def_field = 0;
		this.back = 0;
		this.magic_back = 0;
		
		this.life_absorption=0;
		this.mana_absorption=0;
		this.magic_penetration=0;
		
		this.heal_recovery=0;//恢复百分比（药品中）
		this.mana_recovery=0;
		this.recovery=0;
		this.keepout_atk_time = 0;

		setTabStatus(false, 134217728);
		setTabStatus(false, 268435456);
		setTabStatus(false, 536870912);
	}
	public void clearBufferList(boolean isClearDie) {
		// Destroys and removes every buffer, clearing its status bit, except that with isClearDie
		// false any buffer whose isCannotReliveStatus is true is kept.
		if (this.battleBufferList != null) {
			// Walking from the end keeps removals from shifting entries that are still to be
			// visited.
			for (int i = this.battleBufferList.size() - 1; i >= 0; i--) {
				Buffer b = (Buffer) this.battleBufferList.elementAt(i);
				if (b != null) {
					if ((!isClearDie && b.isCannotReliveStatus()))
					{
						continue;
					}
					b.destroy(this);// 清除效果
					battleBufferList.removeElement(b);
					this.clearBattleStatus(Define.getBufferBitValue(b
							.getStatus()));
				}
			}
			// An emptied list becomes null, the same state a player starts in; addBuffer recreates
			// it on demand.
			if(this.battleBufferList.size()<=0)
			{
				this.battleBufferList=null;
			}
		}
		
	}
	public boolean isHaveCanNotReliveBuffer()
	{
		// True if any buffer reports isCannotReliveStatus; no buffers gives false.
		if (this.battleBufferList != null) 
		{
			for (int i = this.battleBufferList.size() - 1; i >= 0; i--) 
			{
				Buffer b = (Buffer) this.battleBufferList.elementAt(i);
				if (b != null) 
				{
					if (b.isCannotReliveStatus())
					{
						return true;
					}
				}
			}
		}
		return false;
	}
	public void doKeepAtkTime(Battle battle)
	{
		// Lowers keepout_atk_time by 1 through addValue code 250, which keeps it within 0 to 100,
		// then offers the turn to buffers from the newest backward and stops at the first whose
		// useKeeAtkTime returns true.
		this.addValue(250, -1);
		if(this.battleBufferList != null)
		{
			for (int i = this.battleBufferList.size() - 1; i >= 0; i--) 
			{
				Buffer b = (Buffer) this.battleBufferList.elementAt(i);
				if (b != null) 
				{
					if(b.useKeeAtkTime())
					{
						break;
					}
				}
			}
		}
	}
	public void addBuffer(Buffer buffer) {
		// Null is ignored and the list is created on first use. Other buffers set their status
		// bit, pass through checkBufferSize and are appended at the end.
		if (buffer == null) {
			return;
		}
		if (this.battleBufferList == null) {
			this.battleBufferList = new Vector();
		}
		// A status-clearing buffer goes to the front without touching bStatus; runBufferList walks
		// from index 0 and lets such a buffer finish matching buffers after it, so the front
		// position puts every other buffer within its reach.
		if(buffer.isClearStatusBitBuffer())
		{
			this.battleBufferList.insertElementAt(buffer, 0);
		}
		else
		{
			boolean isRightBuffer=this.setBattleStatus(Define.getBufferBitValue(buffer.getStatus()));
			if(isRightBuffer==false)
			{
				buffer.clearStatus();
			}
			else
			{
				checkBufferSize(buffer);
			}
			this.battleBufferList.addElement(buffer);
			if(isRightBuffer)
			{
				this.setBattleStatus(Define.getBufferBitValue(buffer.getStatus()));
			}
		}
		
	}
	private final void checkBufferSize(Buffer buffer)
	{
		// Makes room before a new buffer is appended; a new buffer with status 0 skips all of it.
		// Scanning from the newest entry, buffers of the same Define.getBufferType are counted and
		// the third one found is destroyed, ending the scan. Example: A, B, C of one type, A
		// oldest, and a new D: C counts 1, B 2, A 3, so A goes and the list ends as B, C, D.
		int sameTypeCount=0;
		byte removeStatus=0;
		if(buffer.getStatus()==0)
			return;
		for (int i = this.battleBufferList.size() - 1; i >= 0; i--) 
		{
			Buffer b = (Buffer) this.battleBufferList.elementAt(i);
			if(b!=null && b.getStatus()!=0)
			{
				// When both the new and the existing buffer carry a die status, the existing one
				// is destroyed and is not counted.
				if(buffer.isDieStatus() && b.isDieStatus())
				{
					this.clearBattleStatus(Define.getBufferBitValue(b.getStatus()));
					b.destroy(this);// 清除效果
					battleBufferList.removeElement(b);
				}
				else
				{
					int bufferType=Define.getBufferType(buffer.getStatus());
					int hadBufferType=Define.getBufferType(b.getStatus());
					//(状态buffer、伤血加血buffer、加减属性buffer)
					if(bufferType==hadBufferType)
					{
						sameTypeCount++;
						if(sameTypeCount>=3)
						{
							removeStatus=b.getStatus();
							b.destroy(this);
							battleBufferList.removeElement(b);
							break;
						}
					}
				}
			}
		}
		// only clear the status bit when no other buffer still carries it
		if(removeStatus!=0)
		{
			boolean isHadSameStatusBuffer=false;
			for(int i=0;i<this.battleBufferList.size();i++)
			{
				Buffer b = (Buffer) this.battleBufferList.elementAt(i);
				if(b!=null && b.getStatus()==removeStatus)
				{
					isHadSameStatusBuffer=true;
					break;
				}
			}
			
			if(isHadSameStatusBuffer==false)
			{
				this.clearBattleStatus(Define.getBufferBitValue(removeStatus));
			}
		}
		
	}
	public void removeBufferByStatus(byte status)
	{
		if(battleBufferList == null)
			return;
		for (int i = battleBufferList.size() - 1; i >= 0; i--) 
		{
			Buffer b = (Buffer) battleBufferList.elementAt(i);
			if (b != null) 
			{
				if(b.isSameStatusType(status))
				{
					b.destroy(this);
					battleBufferList.removeElement(b);
					this.clearBattleStatus(Define.getBufferBitValue(b.getStatus()));
				}
			}
		}
	}
	// 当isRun为true时，处理效果，为false，删除buffer
	public Vector runBufferList(boolean isRun) {
		// With no buffers null is returned, not an empty Vector; otherwise the result holds
		// whatever effects the Buffer.run calls added.
		if (battleBufferList == null) {
			return null;
		}
		// 有效果的buffer列表
		Vector buferEffcetList = new Vector();
		Vector clearBufferList = new Vector();// 要清除的buffer列表
		for (int j = 0; j < battleBufferList.size(); j++) {
			Buffer b = (Buffer) battleBufferList.elementAt(j);
			if (b == null) {
				continue;
			}
			if (isRun) {
				b.run(this, buferEffcetList);
				// A buffer's run can leave battleBufferList null, so the loop stops at once and
				// returns the effects gathered so far.
				if(battleBufferList==null)
				{
					return buferEffcetList;
				}
				// A status-clearing buffer finishes each later buffer whose status type equals its
				// getAddValue cast to a byte, and queues them for removal below.
				if (b.isClearStatusBitBuffer()) {
					// 强行结束buffer，在battleBufferList中删去所有这种buffer
					for (int k = j + 1; k < battleBufferList.size(); k++) {
						Buffer finishBuffer = (Buffer) battleBufferList
								.elementAt(k);
						if (finishBuffer != null
								&& finishBuffer
										.isSameStatusType((byte) (b.getAddValue()))) {
							finishBuffer.finish();
							clearBufferList.addElement(finishBuffer);
						}
					}
				}
			} else if (b.getLastTime() <= 0) {
				// In the cleanup pass, with isRun false, only buffers whose remaining time is 0 or
				// below are queued.
				clearBufferList.addElement(b);
			}
		}
		// Removing a buffer clears its status bit even when another buffer shares that status, so
		// the loop after it sets the bits of all remaining buffers again. Example: two buffers
		// with status 5, one expires; its removal clears the bit and the survivor sets it back.
		int clearSize = clearBufferList.size();
		if (clearSize > 0) {
			// 清除过期的Buffer
			for (int i = 0; i < clearSize; i++) {
				Buffer b = (Buffer) clearBufferList.elementAt(i);
				b.destroy(this);// 清除效果
				battleBufferList.removeElement(b);
				this.clearBattleStatus(Define.getBufferBitValue(b.getStatus()));
			}
			for (int i = 0; i < battleBufferList.size(); i++)
			{
				Buffer b = (Buffer) battleBufferList.elementAt(i);
				if(b==null)
				{
					continue;
				}
				this.setBattleStatus(Define.getBufferBitValue(b.getStatus()));
			}
		}
		return buferEffcetList;
	}

	public byte getAttakAnimePos() {
		// Weapon types 19, 21 to 23 and 34 to 36 give 0; every other type, including -401 for no
		// weapon, gives 1.
		int weaponType = getEquipWeaponType();

		if (weaponType == 21 || weaponType == 22 || weaponType == 23
				|| weaponType == 19 || weaponType == 34 || weaponType == 35 || weaponType == 36)
		{
			return 0;//由枪起的点
		}
		return 1;//由地面起的点
	}
	public int getAttackRangeAnime() {
		// Only weapon types 21 and 22 have a range animation id; every other type gives 0.
		int weaponType = getEquipWeaponType();
		if (weaponType == 21 || weaponType == 22) {
			return 1301;
		}
		return 0;
	}
	public Vector skillList = new Vector();
	public int setAutoSkillActive(int skillId)
	{
		// Puts skillId into the first empty (0) slot and returns that index; -1 means every slot
		// is taken and -2 that autoSkillID was never filled. The id is not checked against slots
		// it already holds.
		if(this.autoSkillID==null)
		{
			return -2;
		}
		for (int i = 0; i < this.autoSkillID.length; i++) {
			if (this.autoSkillID[i] == 0) {
				this.autoSkillID[i] = (short) skillId;
				return i;
			}
		}
		return -1;
	}
	public int setAutoSkillInvalid(int skillId)
	{
		// Clears the slot holding skillId and shifts the later slots one place left, padding the
		// end with 0, so filled slots stay packed. Example: [5, 7, 9, 0] with skillId 7 becomes
		// [5, 9, 0, 0] and returns 1. Returns -1 when skillId is absent and -2 when there are no
		// slots.
		if(this.autoSkillID==null)
		{
			return -2;
		}
		int result=-1;
		boolean isHadReset=false;
		for (int i = 0; i < this.autoSkillID.length; i++) {
			if(this.autoSkillID[i]==skillId)
			{
				isHadReset=true;
				result=i;
				this.autoSkillID[i]=0;
			}
			if(isHadReset)
			{
				if(i<(this.autoSkillID.length-1))
				{
					this.autoSkillID[i]=this.autoSkillID[i+1];
				}
				else
				{
					this.autoSkillID[i]=0;
				}
			}
		}
		return result;
	}
	public int isAutoSkill(int skillId) {
		// Index of skillId in autoSkillID, or -1; autoSkillID must already be filled, as neither
		// this method nor getAutoSkillCount checks it for null.
		for (int i = 0; i < this.autoSkillID.length; i++) {
			if (this.autoSkillID[i] == skillId) {
				return i;
			}
		}
		return -1;
	}

	public int getAutoSkillCount() {
		// Counts slots holding a positive id, so empty (0) slots are left out.
		int count = 0;
		for (int i = 0; i < this.autoSkillID.length; i++) {
			if (this.autoSkillID[i] > 0) {
				count++;
			}
		}
		return count;
	}
	public static short setItemSetDataKey(int setID, int itemSetNum)
	{
		// Packs a 12-bit set id and a 4-bit piece count into one short: setID 5 and itemSetNum 3
		// give (5 << 4) | 3 = 83. Larger inputs are masked, so setID 0x1005 is stored as 5.
		return (short) (((setID & 0xFFF) << 4) | (itemSetNum & 0x0f));
	}
	public static int getItemSetID(int key)
	{
		// Reverses setItemSetDataKey: 83 >> 4 = 5. The & 0xFFF drops the sign bits that appear
		// when the packed short is negative.
		int setID = (key>>4) & 0xFFF;
		
		return setID;
	}
	public static int getItemSetNum(int key)
	{
		// Low four bits of the key: 83 & 0x0f = 3.
		int num = key & 0x0f;
	
		return num;
	}
	public int getBagEquipPowerValue(int powerValueName,boolean isUserBuffer)
	{
		// Returns the flat equipment value of one power plus its item set bonuses, and with
		// isUserBuffer true also getPowerValueByBuffer. A null bag returns 0 before anything else,
		// buffers included.
		if (this.bag == null) 
		{
			return 0;
		}
		int result=0;
		result=this.bag.getEquipPowerValue(powerValueName);
		if(this.itemSetData!=null)
		{
			// itemSetData holds triples: set key, power name, power value
			for(int i=0;i<this.itemSetData.length;)
			{
				short infoV = this.itemSetData[i++];
				short name = this.itemSetData[i++];
				short value = this.itemSetData[i++];
				if(name==powerValueName)
				{
					int setID = getItemSetID(infoV);
					int setNum = getItemSetNum(infoV); 
					// A set bonus counts only when at least setNum pieces of that set are
					// equipped; with setNum 3 and two pieces worn the triple is skipped.
					if(this.bag.getEquipItemSetNum(setID)<setNum)
					{
						continue;
					}
					result+=value;
				}
			}
		}
		if(isUserBuffer)
		{
			result +=getPowerValueByBuffer(powerValueName);
		}
		return result;
	}
	public int getSkillPowerValue(int skillType,int powerValue)
	{
		// Sums Skill.getPowerValue(powerValue) over each learned skill whose type equals
		// skillType; a powerValue of 0 or less, as get(200) to get(205) pass for their percentage
		// term, returns 0 at once.
		if(powerValue<=0)
		{
			return 0;
		}
		int result=0;
		if (this.skillList != null && skillList.size() != 0) 
		{
			for (int i = 0; i < skillList.size(); i++) 
			{
				Skill s = (Skill) skillList.elementAt(i);
				if (s == null) 
				{
					continue;
				}
				if(s.type==skillType)
				{
					result += s.getPowerValue(powerValue);
				}
			}
		}
		return result;
	}
	public int getBagEquipPowerValue(int powerValue) {
		// Equipment and item set bonuses only, without getPowerValueByBuffer.
		return getBagEquipPowerValue(powerValue, false);
	}
	
	private int getBaseValue(int baseValue, int powerValue1,
			int powerValue2, byte skillType, int minValue, int maxValue)
	{
		// Derives one of the five base attributes. v1 is the stored base plus flat bonuses from
		// skills, buffers, formation skill and playerTurnMonster; v2 gathers percentage bonuses
		// from the same sources plus equipment. The flat equipment bonus for powerValue1 is added
		// after the percentage, so it is not scaled.
		int v1=baseValue + getSkillPowerValue(skillType, powerValue1);
		int v2=getSkillPowerValue(skillType, powerValue2)+ getBagEquipPowerValue(powerValue2);
		
		v1+=this.getPowerValueByBuffer(powerValue1);
		v2+=this.getPowerValueByBuffer(powerValue2);
		if(this.formationSkill != null)
		{
			v1+=this.formationSkill.getPowerValue(powerValue1);
			v2+=this.formationSkill.getPowerValue(powerValue2);
		}
		if(this.playerTurnMonster != null)
		{
			v1+=this.playerTurnMonster.getPowerValue(powerValue1);
			v2+=this.playerTurnMonster.getPowerValue(powerValue2);
		}
		// Example: v1 110, v2 20 and flat equipment 5 give 110 + 110 * 20 / 100 + 5 = 137; integer
		// division truncates, so v2 15 would give 110 + 16 + 5 = 131.
		int result= v1+ v1*v2/100 + getBagEquipPowerValue(powerValue1);
		return Tool.sumValue(result, 0, minValue, maxValue);
	}
	/**
	 * @param baseValue 基准值
	 * @param currentValue 当前值
	 * @param powerValue1 提升百分比技能索引
	 * @param powerValue2 影响提升百分比技能索引
	 * @param minValue 最小值
	 * @param maxValue 最大值
	 */
	private int getPowerValue(int baseValue, int currentValue, int powerValue1,
			int powerValue2, byte skillType, int minValue, int maxValue)
	{
		// Same as the eight-argument form with the no-weapon bonus turned off.
		return getPowerValue(baseValue, currentValue, powerValue1, powerValue2, skillType, minValue, maxValue, false);
	}

	private int getPowerValue(int baseValue, int currentValue, int powerValue1,
			int powerValue2, byte skillType, int minValue, int maxValue,boolean isNeedAddWeapon) {
		// Derives a combat attribute: v1 sums baseValue with the flat bonuses for powerValue1 from
		// skills, buffers, equipment, formation skill and playerTurnMonster, and v2 sums the
		// percentage bonuses for powerValue2 from the same sources. The result v1 + v1 * v2 / 100
		// goes to Tool.sumValue with currentValue and the bounds. Example: baseValue 200, flat
		// bonuses 20 and v2 10 give 220 + 22 = 242.
		int v1=baseValue + getSkillPowerValue(skillType, powerValue1);
		int v2=getSkillPowerValue(skillType, powerValue2);
		
		v1+=getPowerValueByBuffer(powerValue1);
		v2+=getPowerValueByBuffer(powerValue2);

		if(this.bag != null)
		{
			v1+=getBagEquipPowerValue(powerValue1);
			v2+=getBagEquipPowerValue(powerValue2);
		}
		if(this.formationSkill != null)
		{
			v1+=this.formationSkill.getPowerValue(powerValue1);
			v2+=this.formationSkill.getPowerValue(powerValue2);
		}
		if(this.playerTurnMonster != null)
		{
			v1+=this.playerTurnMonster.getPowerValue(powerValue1);
			v2+=this.playerTurnMonster.getPowerValue(powerValue2);
		}
		// With no usable weapon (getEquipWeaponType gives -401) and isNeedAddWeapon set, power 138
		// from equipment and type-1 skills adds to the percentage; only atk_str and atk_agi in get
		// ask for this.
		if(isNeedAddWeapon && this.getEquipWeaponType()==-401)
		{
			if(this.bag != null)
			{
				v2+=getBagEquipPowerValue(138);
			}
			v2+=getSkillPowerValue(1, 138);
		}
		int result= v1+ v1*v2/100;
		return Tool.sumValue(result, currentValue, minValue, maxValue);
	}

	public Player() {
		super((byte) 3);
	}


	public void setBag(PlayerBag bag) {
		this.bag = bag;
	}
	public void checkHPMP() {
		// Cuts hp and mp down to the ceilings computed by get(29) and get(30); values below them
		// are left alone.
		int maxHp = get(29);
		if (this.hp > maxHp) {
			this.hp = maxHp;
		}
		int maxMp = get(30);
		if (this.mp > maxMp) {
			this.mp = maxMp;
		}
	}

	public void resumeHPMP() {
		// Fills hp and mp up to those same ceilings.
		this.hp = get(29);
		this.mp = get(30);
	}

	public static String getAttDesc(int v1, int v2) {
		// Shows v1 followed by the signed change to v2: 50 and 65 give "50(+15)", 50 and 40 give
		// "50(-10)", and equal values give just "50".
		StringBuffer sb = new StringBuffer();
		sb.append(v1);
		int addV = v2 - v1;
		if (addV > 0) {
			sb.append("(+").append(addV).append(")");
		} else if (addV < 0) {
			sb.append("(").append(addV).append(")");
		}
		return sb.toString();
	}

	public void addValue(int addType, String addValue){
		// String counterpart of addValue: codes 66, 67 and 69 replace helpCountry, lovePlayer and
		// partnerName, and other codes are ignored.
		switch (addType) {
		case 66:
			this.helpCountry = addValue;
			break;
		case 67:
			this.lovePlayer = addValue;
			break;
		case 69:
			this.partnerName = addValue;
			break;
		}
	}

	/**
	 * @see Define
	 */
	public void addValue(int addType, int addValue){
		// Applies one change by code. Most cases add addValue and keep the result within bounds
		// through Tool.sumValue; codes 22, 65, 122 and 5001 to 5004 store addValue directly, and
		// codes not listed go to Model.addValue.
		readAddValue=addValue;
		switch (addType) {
		case 0: {
			// exp cannot pass expMax; exp2 under code 119 is bounded by expMax2 the same way.
			this.exp = Tool.sumValue(this.exp, addValue, 0, this.expMax);
			return;
		}
		case 1: {
			this.expMax = Tool.sumValue(this.expMax, addValue, 0,
					Integer.MAX_VALUE);
			return;
		}
        case 2: {
            this.hp = Tool.sumValue(this.hp, addValue, 0, get(29));
            return;
        }
        case 3: {
            this.mp = Tool.sumValue(this.mp, addValue, 0, get(30));
            return;
        }
        case 4: {
            this.cp = (short) Tool.sumValue(this.cp, addValue, 0, Short.MAX_VALUE);
			return;
		}
		case 5: {
			this.sp = Tool.sumValue(this.sp, addValue, 0, Integer.MAX_VALUE);
			return;
		}
        case 6: {
            this.str = (short) Tool.sumValue(this.str, addValue, 0, Short.MAX_VALUE);
            // get(29) reads get(6) and get(7), so a str or con change can lower the hp ceiling and
            // hp is cut down to it; agi under code 8 has no such step.
            int hpMax = get(29);
            
            if (this.hp > hpMax) {
                this.hp = hpMax;
            }
            return;
        }
        case 7: {
            this.con = (short) Tool.sumValue(this.con, addValue, 0, Short.MAX_VALUE);
            int hpMax = get(29);

            if (this.hp > hpMax) {
                this.hp = hpMax;
            }
			return;
		}
        case 8: {
            this.agi = (short) Tool.sumValue(this.agi, addValue, 0, Short.MAX_VALUE);
            return;
        }
		case 10: {
			this.wis = (short) Tool.sumValue(this.wis, addValue, 0, Short.MAX_VALUE);
			// get(30) reads get(9) and get(10), so wis and ilt changes cut mp down to the new
			// ceiling.
			int mpMax = get(30);
			if (this.mp > mpMax) {
				this.mp = mpMax;
			}
			return;
		}
		case 9: {
			this.ilt = (short) Tool.sumValue(this.ilt, addValue, 0, Short.MAX_VALUE);
			int mpMax = get(30);
			if (this.mp > mpMax) {
				this.mp = mpMax;
			}
			return;
		}
		case 11: {
			money1 = Tool.sumValue(money1, addValue, 0, Integer.MAX_VALUE);
			return;
		}
		case 12: {
			money2 = Tool.sumValue(money2, addValue, 0, Integer.MAX_VALUE);
			return;
		}
		case 13:
			// money3 is summed directly with its own guard: two positive numbers whose int sum
			// wraps negative, such as Integer.MAX_VALUE - 5 plus 10, give Integer.MAX_VALUE, and a
			// negative result from spending is raised to 0.
			if(money3>0 && addValue>0 && money3+addValue<0){
				money3=Integer.MAX_VALUE;
				return;
			}
			money3 += addValue;
			if (money3 < 0) {
				money3 = 0;
			}
			return;
		case 15: {
			// Kept within 0 to 60 before narrowing to byte.
			numStroe = (byte) Tool.sumValue(numStroe, addValue, 0, 60);
			return;
		}
		case 16: {
			countryHonor = Tool.sumValue(countryHonor, addValue, 0,
					Integer.MAX_VALUE);
			return;
		}
		case 18: {
			killCount = Tool.sumValue(killCount, addValue, 0,
					Integer.MAX_VALUE);
			return;
		}
		case 19:{
			Pkwincount = Tool.sumValue(Pkwincount , addValue, 0,
					Integer.MAX_VALUE);
			return;
		}
		case 20:{
			Pklosecount = Tool.sumValue(Pklosecount, addValue, 0,
					Integer.MAX_VALUE);
			return;
		}
		case 22:
			this.partnerId = addValue;
			break;
        case 31: {
        	// Example: speed 50 with addValue 20 stores 70 and sets readAddValue to 20; when the
        	// bounds cut the sum short, readAddValue reports only the part applied.
        	int oldValue= this.speed;
			this.speed = Tool.sumValue(this.speed, addValue, 0, 1000000);
			this.readAddValue=this.speed-oldValue;
            return;
        }
		case 35: {
			int oldValue= this.atk_time;
			// Bounded to 0 to 99 before narrowing to byte.
			this.atk_time = (byte)Tool.sumValue(this.atk_time, addValue, 0, 99);
			this.readAddValue=this.atk_time-oldValue;
			return;
		}
		case 36: {
			int oldValue= this.atk_str;
			this.atk_str = Tool.sumValue(this.atk_str, addValue, 0, 1000000);
			this.readAddValue=this.atk_str-oldValue;
			return;
		}
		case 37: {
			int oldValue= this.atk_agi;
			this.atk_agi = Tool.sumValue(this.atk_agi, addValue, 0, 1000000);
			this.readAddValue=this.atk_agi-oldValue;
			return;
		}
		case 38: {
			int oldValue= this.atk_magic;
			this.atk_magic = Tool.sumValue(this.atk_magic, addValue, 0, 1000000);
			this.readAddValue=this.atk_magic-oldValue;
			return;
		}
		case 39: {
			int oldValue= this.def_str;
			this.def_str = Tool.sumValue(this.def_str, addValue, 0, 1000000);
			this.readAddValue=this.def_str-oldValue;
			return;
		}
		case 40: {
			int oldValue= this.def_agi;
			this.def_agi = Tool.sumValue(this.def_agi, addValue, 0, 1000000);
			this.readAddValue=this.def_agi-oldValue;
			return;
		}
		case 41: {
			int oldValue= this.def_magic;
			this.def_magic = Tool.sumValue(this.def_magic, addValue, 0, 1000000);
			this.readAddValue=this.def_magic-oldValue;
			return;
		}
		case 42: {
			int oldValue= this.dodge;
			this.dodge = Tool.sumValue(this.dodge, addValue, 0, 1000000);
			this.readAddValue=this.dodge-oldValue;
			return;
		}
		case 43: {
			int oldValue= this.hitrate;
			this.hitrate = Tool.sumValue(this.hitrate, addValue, 0, 1000000);
			this.readAddValue=this.hitrate-oldValue;
			return;
		}
		case 44: {
			int oldValue= this.hitMagic;
			this.hitMagic = Tool.sumValue(this.hitMagic, addValue, 0, 1000000);
			this.readAddValue=this.hitMagic-oldValue;
			return;
		}
		case 45: {
			int oldValue= this.critical;
			this.critical = (short)Tool.sumValue(this.critical, addValue, 0, 1000000);
			this.readAddValue=this.critical-oldValue;
			return;
		}
		case 46: {
			int oldValue= this.forceHit;
			this.forceHit = Tool.sumValue(this.forceHit, addValue, 0, 1000000);
			this.readAddValue=this.forceHit-oldValue;
			return;
		}
		case 48: {
			int oldValue= this.wil;
			this.wil = Tool.sumValue(this.wil, addValue, 0, 1000000);
			this.readAddValue=this.wil-oldValue;
			return;
		}
		case 49: {
			int oldValue= this.tough;
			this.tough = Tool.sumValue(this.tough, addValue, 0, 1000000);
			this.readAddValue=this.tough-oldValue;
			return;
		}
		case 51: {
			int oldValue= this.block;
			this.block = Tool.sumValue(this.block, addValue, 0, 1000000);
			this.readAddValue=this.block-oldValue;
			return;
		}
		case 52: {
			int oldValue= this.brkArmor;
			this.brkArmor = Tool.sumValue(this.brkArmor, addValue, 0, 1000000);
			this.readAddValue=this.brkArmor-oldValue;
			return;
		}
		case 53: {
			int oldValue= this.insight;
			this.insight = Tool.sumValue(this.insight, addValue, 0, 1000000);
			this.readAddValue=this.insight-oldValue;
			return;
		}
		case 54: {
			int oldValue= this.def_field;
			// def_field may go negative, down to -999999, unlike most stats here, which stop at 0.
			this.def_field = Tool.sumValue(this.def_field, addValue, -999999, 1000000);
			this.readAddValue=this.def_field-oldValue;
			return;
		}
		case 55: {
			int oldValue= this.back;
			this.back = Tool.sumValue(this.back, addValue, 0, 1000000);
			this.readAddValue=this.back-oldValue;
			return;
		}
		case 56: {
			int oldValue= this.magic_back;
			this.magic_back = Tool.sumValue(this.magic_back, addValue, 0, 1000000);
			this.readAddValue=this.magic_back-oldValue;
			return;
		}
		case 57: {
			int oldValue= this.life_absorption;
			this.life_absorption = Tool.sumValue(this.life_absorption, addValue, 0, 1000000);
			this.readAddValue=this.life_absorption-oldValue;
			return;
		}
		case 58: {
			int oldValue= this.mana_absorption;
			this.mana_absorption = Tool.sumValue(this.mana_absorption, addValue, 0, 1000000);
			this.readAddValue=this.mana_absorption-oldValue;
			return;
		}
		case 59: {
			int oldValue= this.magic_penetration;
			this.magic_penetration = Tool.sumValue(this.magic_penetration, addValue, 0, 1000000);
			this.readAddValue=this.magic_penetration-oldValue;
			return;
		}
		case 60: {
			int oldValue= this.heal_recovery;
			// heal_recovery, and mana_recovery below, may also go negative.
			this.heal_recovery = Tool.sumValue(this.heal_recovery, addValue, -999999, 1000000);
			this.readAddValue=this.heal_recovery-oldValue;
			
			return;
		}
		
		case 61: {
			int oldValue= this.mana_recovery;
			this.mana_recovery = Tool.sumValue(this.mana_recovery, addValue, -999999, 1000000);
			this.readAddValue=this.mana_recovery-oldValue;
			return;
		}
		case 63: {
			// argo stays within -100000 to 100000, and readAddValue keeps the requested amount.
			this.argo = Tool.sumValue(this.argo, addValue, -100000, 100000);
			return;
		}
		case 65: {
			this.masterFlag = (byte) addValue;
			return;
		}
		case 91: {
			hpDisplay = Tool.sumValue(hpDisplay, addValue, 0, this.get(29));
		}
			return;
        case 92: {
            mpDisplay = Tool.sumValue(mpDisplay, addValue, 0, this.get(30));
        }
            return;
		case 119: {
			this.exp2 = Tool.sumValue(this.exp2, addValue, 0, this.expMax2);
			return;
		}
		case 122: {
			this.combatPoint = addValue;
			break;
		}
		case 250:{
			int oldValue= this.keepout_atk_time;
			// Kept within 0 to 100; doKeepAtkTime uses this code with -1.
			this.keepout_atk_time = Tool.sumValue(this.keepout_atk_time, addValue, 0, 100);
			this.readAddValue=this.keepout_atk_time-oldValue;
			return;
		}
		case 5001: {
			// Codes 5001 to 5004 overwrite the experience fields with no bounds check.
			this.exp = addValue;
			return;
		}
		case 5002: {
			this.expMax = addValue;
			return;
		}
		case 5003: {
			this.exp2 = addValue;
			return;
		}
		case 5004: {
			this.expMax2 = addValue;
			return;
		}
		default: {
			super.addValue(addType, addValue);
		}
		}
	}
	
	public int getOld(int id) {
		// hp (29) and mp (30) ceilings computed as in get but from get(106) alone, without the
		// get(118) level term; any other id goes to Model.get directly, bypassing the cases of get
		// below.
		switch (id) {
		case 29: {
			int levelValue=this.get(106);
			int v1 = this.get(7) * 65 / 10 + this.get(6) * 3 + 100;
			int v2 = getPowerValue(v1+(levelValue-1)*40, hpMax ,11,12, (byte)1,1,9999999);
			return v2;
		}
		case 30: {
			int levelValue=this.get(106);
			int v1 = (this.get(9)*75/10) + (this.get(10)*35/10 + 50) + (levelValue-1)*10;
			int v2 = getPowerValue(v1, mpMax,13,14, (byte)1,1,9999999);
			return v2;
		}
		}
		return super.get(id);
	}
	
	public int get(int id) {
		// Central lookup by id. Stored values come back as they are; derived attributes start from
		// a base formula over the base attributes get(6) to get(10) and go through getBaseValue or
		// getPowerValue; unknown ids go to Model.get.
		switch (id) {
		case 0: {
			return this.exp;
		}
		case 1: {
			return this.expMax;
		}
        case 2: {
            return this.hp;
        }
        case 3: {
            return this.mp;
        }
		case 4: {
			return this.cp;
		}
		case 5: {
			return this.sp;
		}
		case 6: {
			// The base attributes use the even power types 2, 4, 6, 8 and 10 as their percentage
			// term, the same types getCountryBuffer accepts, so the country bonus raises these
			// five by that percent.
			return this.getBaseValue(this.str, 1, 2, (byte)1, 0,Short.MAX_VALUE);
		}
		case 7: {
			return this.getBaseValue(this.con, 3, 4, (byte)1, 0,Short.MAX_VALUE);
		}
		case 8: {
			return this.getBaseValue(this.agi, 5, 6, (byte)1, 0,Short.MAX_VALUE);
		}
		case 9: {
			return this.getBaseValue(this.ilt, 7, 8, (byte)1, 0,Short.MAX_VALUE);
		}
		case 10: {
			return this.getBaseValue(this.wis, 9, 10, (byte)1, 0,Short.MAX_VALUE);
		}
		case 11: {
			return this.money1;
		}
		case 12: {
			return this.money2;
		}
		case 13: {
			return this.money3;
		}
		case 15: {
			return this.numStroe;
		}
		case 16: {
			return this.countryHonor;
		}
		case 17: {
			return this.cityId;
		}
		case 18: {
			return this.killCount;
		}
		case 19: {
			return this.Pkwincount;
		}
		case 20: {
			return this.Pklosecount;
		}
		case 21: {
			return this.totalOnline;
		}
		case 22: {
			return this.partnerId;
		}
        case 29: {
			// Example: get(106) + get(118) = 5, get(7) = 20 and get(6) = 10 give v1 = 130 + 30 +
			// 100 = 260, and the base passed on is 260 + 4 * 40 = 420.
			int levelValue=this.get(106)+this.get(118);
			int v1 = this.get(7) * 65 / 10 + this.get(6) * 3 + 100;
			int v2 = getPowerValue(v1+(levelValue-1)*40, hpMax ,11,12, (byte)1,1,9999999);
			return v2;
		}
        case 30: {
			int levelValue=this.get(106)+this.get(118);
			// Example: level sum 5, get(9) = 20 and get(10) = 10 give 150 + (35 + 50) + 40 = 275.
			int v1 = (this.get(9)*75/10) + (this.get(10)*35/10 + 50) + (levelValue-1)*10;
			int v2 = getPowerValue(v1, mpMax,13,14, (byte)1,1,9999999);
			return v2;

		}
        case 31: {
			// Base is 3 per point of get(8) plus 1.5 per point of get(10), truncated: 10 and 5
			// give 30 + 7 = 37.
			return getPowerValue(this.get(8) * 3+ this.get(10) * 15 /10, speed,53,23, (byte)1,0,1000000);
		}
		case 32: {
			if(this.bag==null){
				return 0;
			}
			// Reads bag.get(8), or 0 without a bag; getAttackType falls back to this when no skill
			// is given.
			return this.bag.get(8);
		}
		case 33: {
			// Larger of get(73) and get(75); code 34 does the same with get(74) and get(76).
			int melee=this.get(73);
			int remote=this.get(75);
			return remote>melee?remote:melee;
		}
		case 34: {
			int melee=this.get(74);
			int remote=this.get(76);
			return remote>melee?remote:melee;
		}
		case 35:{
			int weaponType=this.getEquipWeaponType();
			int wtBaseValue;
			if(weaponType == -401)
			{
				// Without a usable weapon the base is 1 plus power 127 from type-1 skills and from
				// equipment with buffers; otherwise it is get(77) + get(78) for the two weapon
				// entries.
				wtBaseValue=1+this.getSkillPowerValue(1, 127)+ this.getBagEquipPowerValue(127, true);
			}
			else
			{
				wtBaseValue=this.get(77)+this.get(78);
			}
			// Weapon skill bonuses from addWeaponSkillAtkTime are added, then atk_time, and the
			// result stays within 1 to 99.
			return Tool.sumValue(this.addWeaponSkillAtkTime(wtBaseValue, weaponType),this.atk_time,1,99);
		}
		case 36: {
			int baseValue=(this.get(8) * 3 + this.get(6) * 5);
			// atk_str and atk_agi pass true so the no-weapon percentage bonus can apply.
			return getPowerValue(baseValue,this.atk_str,58,28, (byte)1,0,1000000,true);
		}
		case 37: {
			int baseValue=(this.get(6) * 5 + this.get(8) * 5);
			return getPowerValue(baseValue,this.atk_agi,59,29, (byte)1,0,1000000,true);
		}
		case 38: {
			int baseValue=(this.get(9) * 3 + this.get(10) * 2);
			// The base is scaled by (get(44) + 900) / 1000: base 200 with get(44) 100 stays 200,
			// with get(44) 300 it becomes 240.
			return getPowerValue(baseValue*(this.get(44)+900)/1000,this.atk_magic,60,30, (byte)1,0,1000000);
		}
		case 39: {
			int baseValue=this.get(7) * 8;
			// Defence bases add the bag's own value for that defence, when a bag exists, before
			// any bonus.
			if(this.bag!=null){
				baseValue+=this.bag.get(1);
			}
			return getPowerValue(baseValue,this.def_str,61,31, (byte)1,0,65535);
		}
		case 40: {
			int baseValue=this.get(7) * 8;
			if(this.bag!=null){
				baseValue+=this.bag.get(2);
			}
			return getPowerValue(baseValue,this.def_agi,62,32, (byte)1,0,65535);
		}
		case 41: {
			int baseValue=(this.get(10) * 2 + this.get(9)) * 2;
			if(this.bag!=null){
				baseValue+=this.bag.get(3);
			}
			return getPowerValue(baseValue,this.def_magic,63,33, (byte)1,0,65535);
		}
		case 42: {
			// (get(8) + get(10)) * 10 / 25 truncates: 30 and 20 give 500 / 25 = 20.
			int baseValue=(this.get(8) + this.get(10)) * 10/25;
			return getPowerValue(baseValue,this.dodge,55,25, (byte)1,0,Short.MAX_VALUE);
		}
		case 43: {
			int baseValue=0;
			if(bag!=null){
				// Takes the smaller of the two weapon entries' values when both are positive,
				// otherwise whichever is positive, otherwise 0: 30 and 20 give 20, -5 and 25 give
				// 25. Without a bag the base is 0 and get(8) / 5 is not added.
				int msum = bag.get(4, (short) 8);
				if(msum<0){
					msum=0;
				}
				int rsum = bag.get(4, (short) 10);
				if(rsum>0){
					if(msum>0){
						if(rsum<msum){
							msum=rsum;
						}
					}else{
						msum=rsum;
					}
				}
				baseValue=msum+this.get(8)/5;
			}
			return getPowerValue(baseValue,this.hitrate,54,24, (byte)1,0,Short.MAX_VALUE);		
		}
		case 44: {
			// Starts from 100 and never goes below 20.
			return getPowerValue(100,this.hitMagic,56,26, (byte)1,20,Short.MAX_VALUE);
		}
		case 45: {
			return getPowerValue(0,this.critical,57,27, (byte)1,0,Short.MAX_VALUE);
		}
		case 46: {
			// Starts from 30 and is capped at 70.
			return getPowerValue(30,this.forceHit,76,46, (byte)1,0,70);
		}
		case 47: {
			return this.exp_up;
		}
		case 48: {
			int baseValue=(this.get(10) * 3 + this.get(9))/10;
			return getPowerValue(baseValue,this.wil,64,34, (byte)1,0,1000000);
		}
		case 49: {
			int baseValue=(this.get(7) * 2 + this.get(6))/10;
			return getPowerValue(baseValue,this.tough,65,35, (byte)1,0,1000000);
		}
		case 51: {
			int baseValue=this.get(8)/5;
			return getPowerValue(baseValue,this.block,67,37, (byte)1,0,Short.MAX_VALUE);
		}
		case 52: {
			int baseValue=this.get(8) + this.get(6)*3;
			return getPowerValue(baseValue,this.brkArmor,69,39, (byte)1,0,Short.MAX_VALUE);
		}
		case 53: {
			int baseValue=(this.get(10) * 2 + this.get(9))/10;
			return getPowerValue(baseValue,this.insight,68,38, (byte)1,0,Short.MAX_VALUE);
		}
		case 54: {
			int baseValue=this.get(9) * 2 + this.get(10) * 3;
			return getPowerValue(baseValue,this.def_field,70,40, (byte)1,0,Short.MAX_VALUE);
		}
		case 55: {
			int baseValue=0;
			return getPowerValue(baseValue,this.back,71,41, (byte)1,0,Short.MAX_VALUE);
		}
		case 56: {
			int baseValue=0;
			return getPowerValue(baseValue,this.magic_back,72,42, (byte)1,0,Short.MAX_VALUE);
		}
		case 57: {
			int baseValue=0;
			
			return getPowerValue(baseValue,this.life_absorption,73,43, (byte)1,0,1000);
		}
		case 58: {
			int baseValue=0;
			return getPowerValue(baseValue,this.mana_absorption,74,44, (byte)1,0,1000);
		}
		case 59: {
			int baseValue=this.get(10)+ this.get(9) * 2;
			return getPowerValue(baseValue,this.magic_penetration,75,45, (byte)1,0,Short.MAX_VALUE);
		}

		case 60: {
			int baseValue=0;
			return getPowerValue(baseValue,this.heal_recovery,77,47, (byte)1,0,Short.MAX_VALUE);
		}
		case 61: {
			int baseValue=0;
			return getPowerValue(baseValue,this.mana_recovery,78,48, (byte)1,0,Short.MAX_VALUE);
		}
		case 62: {
			return this.recovery;
		}
		case 63: {
			return this.argo;
		}
		case 64:{
			return 70;
		}
		case 68: {
			return this.integral;
		}
		case 71: {
			if(this.bag==null){
				return -1;
			}
			// Returns -1 without a bag; code 72 reads entry 10 the same way.
			return this.bag.get(9, (short)8);
		}
		case 72: {
			if(this.bag==null){
				return -1;
			}
			return this.bag.get(9, (short)10);
		}
		case 73:{
			int bwidv=0;
			if(this.bag!=null){
				// A negative bag value counts as 0 before addWeaponSkillDamageOrDur applies its
				// percentage; without a bag the value is 0. Codes 74 to 76 repeat this for the
				// other value and entry.
				bwidv=this.bag.get(5, (short)8);
				if(bwidv<0){
					bwidv=0;
				}
				bwidv=this.addWeaponSkillDamageOrDur(bwidv,8);
			}
			return Tool.sumValue(bwidv, 0, 0, 99999999);
		}
		case 74:{
			int bwidv=0;
			if(this.bag!=null){
				bwidv=this.bag.get(6, (short)8);
				if(bwidv<0){
					bwidv=0;
				}
				bwidv=this.addWeaponSkillDamageOrDur(bwidv,8);
			}
			return Tool.sumValue(bwidv, 0, 0, 99999999);
		}
		case 75: {
			int bwidv=0;
			if(this.bag!=null){
				bwidv=this.bag.get(5, (short)10);
				if(bwidv<0){
					bwidv=0;
				}
				bwidv=this.addWeaponSkillDamageOrDur(bwidv,10);
			}
			return Tool.sumValue(bwidv, 0, 0, 99999999);
		}
		case 76: {
			int bwidv=0;
			if(this.bag!=null){
				bwidv=this.bag.get(6, (short)10);
				if(bwidv<0){
					bwidv=0;
				}
				bwidv=this.addWeaponSkillDamageOrDur(bwidv,10);
			}
			return Tool.sumValue(bwidv, 0, 0, 99999999);
		}
		case 77:{
			int bwidv=0;
			if(this.bag!=null){
				// One more than the bag value, within 1 to 99, but a negative bag value returns 0
				// outright; without a bag the count starts from 0.
				bwidv=this.bag.get(7, (short)8);
				if(bwidv<0){
					return 0;
				}
			}
			return Tool.sumValue(bwidv+1, 0, 1, 99);
		}
		case 78:{
			int bwidv=0;
			if(this.bag!=null){
				bwidv=this.bag.get(7, (short)10);
				if(bwidv<0){
					return 0;
				}
			}
			return Tool.sumValue(bwidv+1, 0, 1, 99);
		}
        case 91: {
			return hpDisplay;
		}
        case 92: {
            return mpDisplay;
        }
		case 119: {
			return this.exp2;
		}
		case 120: {
			return this.expMax2;
		}
		case 122: {
			return this.combatPoint;
		}
		case 200:
			// Codes 200 to 205 total powers 168 to 173 across skills, buffers, equipment,
			// formation skill and playerTurnMonster, with no base and no percentage term.
			return getPowerValue(0,0,168,0, (byte)1,0,Short.MAX_VALUE);
		case 201:
			return getPowerValue(0,0,169,0, (byte)1,0,Short.MAX_VALUE);
		case 202:
			return getPowerValue(0,0,170,0, (byte)1,0,Short.MAX_VALUE);
		case 203:
			return getPowerValue(0,0,171,0, (byte)1,0,Short.MAX_VALUE);
		case 204:
			return getPowerValue(0,0,172,0, (byte)1,0,Short.MAX_VALUE);
		case 205:
			return getPowerValue(0,0,173,0, (byte)1,0,Short.MAX_VALUE);
		case 250:
			// keepout_atk_time plus power 178, within 0 to 100.
			return getPowerValue(0,this.keepout_atk_time,178,0, (byte)1,0,100);
		default: {
			return super.get(id);
		}
		}
	}
	public int getFreeSkillIndex(int skillID) {
		// Returns -1 when skillList is absent or skillID is not positive, and 1 otherwise;
		// learnSkill turns a negative result into -3.
		if (this.skillList == null || skillID <= 0) {
			return -1;
		}
		Skill s = this.getSkillByID(skillID);
		if (s == null) {
			return 1;
		}
		return 1;
	}

	/**
	 * 学习技能
	 */
	public int learnSkill(Skill s) {
		// Adds s, or replaces a learned skill with the same id at its current index so list order
		// is kept; returns 1 on success, -1 for a null skill or list and -3 for a non-positive id.
		if (s == null || this.skillList == null) {
			return -1;
		}
		if (getFreeSkillIndex(s.id) < 0) {
			return -3;
		}
		if (skillList.size() == 0) {
			this.skillList.addElement(s);
			return 1;
		}
		for (int i = 0; i < skillList.size(); i++) {
			Skill oldS = (Skill) skillList.elementAt(i);
			if (oldS == null) {
				continue;
			}
			if (oldS.id == s.id) {
				this.skillList.removeElementAt(i);
				this.skillList.insertElementAt(s, i);
				return 1;
			}
		}
		this.skillList.addElement(s);
		return 1;
	}

	/**
	 * 填充角色所有的技能
	 */
	public void fromSkillData(Message msg) {
		if (msg == null) {
			return;
		}
		// Reads a count byte, then per entry a type byte: types 1 and 2 carry a skill plus an
		// addLevel byte and go through learnSkill, type 3 carries an int id whose skill is
		// removed. The auto skill slots and initiative id follow, in the layout
		// fromAutoEquipSkillData also reads.
		byte size = msg.getByte();// 技能数量
		for (int i = 0; i < size; i++) {
			byte type = msg.getByte();// 是更新状态还是删除状态
			if (type == 1) {
				// 更新状态
				Skill s = Skill.fromBytes(msg);// 获得从服务器端得到的Skilln对象
				// addLevel is kept so getSkillLevelByID can subtract it from level.
				s.addLevel=msg.getByte();
				this.learnSkill(s);
			} else if(type==2){
				Skill s = Skill.fromBytes(msg);// 获得从服务器端得到的Skilln对象
				s.addLevel=msg.getByte();
				this.learnSkill(s);
			}else if (type == 3) {
				// 删除状态
				int skillID = msg.getInt();// 删除的ID;
				// An unknown id yields null, which removeSkill ignores.
				Skill s = this.getSkillByID(skillID);
				removeSkill(s);
			}
		}

		byte autoSkillSize =msg.getByte();
		// The slot array is replaced, so its length follows the message.
		this.autoSkillID=new short[autoSkillSize];
		for (int i = 0; i < autoSkillSize; i++) {
			this.autoSkillID[i]=msg.getShort();
		}
		this.autoSkillID_Initiative=msg.getShort();
	}
	public void fromAutoEquipSkillData(Message msg) {
		if (msg == null) {
			return;
		}
		byte autoSkillSize =msg.getByte();
		this.autoSkillID=new short[autoSkillSize];
		for (int i = 0; i < autoSkillSize; i++) {
			this.autoSkillID[i]=msg.getShort();
		}
		this.autoSkillID_Initiative=msg.getShort();
	}
	public void removeSkill(Skill s) {
		if (s == null) {
			return;
		}
		if (skillList == null) {
			return;
		}
		if (skillList.size() > 0) {
			for(int i=0;i<skillList.size();i++){
				Skill oldS = (Skill) skillList.elementAt(i);
				// Removes only the first entry matching both id and level, freeing its auto slot
				// first; removeSkillSure below matches by id alone.
				if ((oldS != null && oldS.id == s.id && oldS.level == s.level)) {
					if(isAutoSkill(oldS.id)>=0){
						this.setAutoSkillInvalid(oldS.id);
					}
					skillList.removeElementAt(i);
					return;
				}
			}
		}
	}
	public void removeSkillSure(Skill sk)
	{
		if (sk == null || this.skillList == null || this.skillList.size() == 0) {
			return;
		}
		for (int i = 0; i < this.skillList.size(); i++) 
		{
			Skill ssk = (Skill) this.skillList.elementAt(i);
			if (ssk != null && ssk.id == sk.id) 
			{
				if(this.isAutoSkill(ssk.id) >= 0)
				{
					this.setAutoSkillInvalid(ssk.id);
				}
				this.skillList.removeElementAt(i);
				return;
			}
		}
	}
	/**
	 * 根据ID得到角色对应的技能
	 * 
	 * @param id
	 * @return
	 */
	public Skill getSkillByID(int id) {
		if (skillList == null) {
			return null;
		}
		for (int i = 0; i < skillList.size(); i++) {
			Skill s = (Skill) skillList.elementAt(i);
			if (s == null) {
				continue;
			}
			if (s.id == id) {
				return s;
			}
		}
		return null;
	}
	/**
	 * 根据ID得到角色对应的技能
	 * 
	 * @param id
	 * @return
	 */
	public int getSkillIndexByID(int id) {
		if (skillList == null) {
			return -1;
		}
		for (int i = 0; i < skillList.size(); i++) {
			Skill s = (Skill) skillList.elementAt(i);
			if (s == null) {
				continue;
			}
			if (s.id == id) {
				return i;
			}
		}
		return -1;
	}
	/**
	 * 根据ID获得技能等级
	 * 
	 * @param id
	 *            技能ID
	 * @return
	 */
	public int getSkillLevelByID(int id)
	{
		Skill s = getSkillByID(id);
		if (s == null)
		{
			return 0;
		}
		// Learned level without the bonus read as addLevel: level 7 with addLevel 2 gives 5; an
		// unknown id gives 0.
		return s.level-s.addLevel;
	}
	/**
	 * 得到某种type的技能列表
	 * 
	 * @param list
	 *            技能列表
	 * @param type
	 *            技能的type
	 * @return
	 */
	public static Vector getSkillListByType(Vector list, byte type) {
		// Returns null for a null or empty list, but an empty Vector when no skill matches type.
		if (list == null || list.size() <= 0) {
			return null;
		}
		Vector result = new Vector();
		for (int i = 0; i < list.size(); i++) {
			Skill s = (Skill) list.elementAt(i);
			if (s == null) {
				continue;
			}
			if (s.type == type) {
				result.addElement(s);
			}
		}
		return result;
	}

	// weapon-type skill bonus in percent applied to damage or durability of the given equip slot
	public int addWeaponSkillDamageOrDur(int baseDur, int euqipType) {
		// Raises a damage or durability value of bag entry euqipType by a percentage chosen from
		// the item's type plus power 141 for any type, both from type-1 skills and equipment
		// without buffers. 0 stays 0, and an empty entry or a total of 0 returns the value
		// unchanged. Example: 200 with 15 percent gives 200 + 30 = 230.
		if(baseDur==0){
			return 0;
		}
		Item item = null;
		
		if (bag != null) {
			item = bag.getItem(euqipType);
		}
		if (item == null) {
			return baseDur;
		}
		int weaponLibaryAdd = 0;
		switch (item.type) {
		case 13:
		case 14:
			weaponLibaryAdd = this.getSkillPowerValue(1, 133)
					+ this.getBagEquipPowerValue(133);
			break;
		case 15:
		case 16:
			weaponLibaryAdd = this.getSkillPowerValue(1, 134)
					+ this.getBagEquipPowerValue(134);
			break;
		case 17:
		case 18:
			weaponLibaryAdd = this.getSkillPowerValue(1, 135)
					+ this.getBagEquipPowerValue(135);
			break;
		case 19:
			weaponLibaryAdd = this.getSkillPowerValue(1, 137)
					+ this.getBagEquipPowerValue(137);
			break;
		case 20:
			weaponLibaryAdd = this.getSkillPowerValue(1, 136)
					+ this.getBagEquipPowerValue(136);
			break;
		case 21:
		case 22:
		case 23:
			weaponLibaryAdd = this.getSkillPowerValue(1, 139)
					+ this.getBagEquipPowerValue(139);
			break;
		case 24:
			weaponLibaryAdd = this.getSkillPowerValue(1, 140)
					+ this.getBagEquipPowerValue(140);
			break;
		case 34:
			weaponLibaryAdd = this.getSkillPowerValue(1, 175)
					+ this.getBagEquipPowerValue(175);
			break;
		case 35:
		case 36:
			weaponLibaryAdd = this.getSkillPowerValue(1, 191)
					+ this.getBagEquipPowerValue(191);
			break;
		}
		weaponLibaryAdd += this.getSkillPowerValue(1, 141)
				+ this.getBagEquipPowerValue(141);
		if (weaponLibaryAdd == 0) {
			return baseDur;
		}
		return  baseDur + baseDur * weaponLibaryAdd / 100;
	}
	// weapon-type skill bonus to attack time
	public int addWeaponSkillAtkTime(int baseTime,int weaponType)
	{
		// Adds, rather than multiplies, a weapon-type bonus to baseTime, plus power 130 for every
		// weapon type including -401; here the equipment parts include buffers. Example: baseTime
		// 4, type bonus 2 and power 130 of 1 give 7.
		int addTime = 0;
		switch (weaponType) {
		case 13:
		case 14:
			addTime = this.getSkillPowerValue(1, 122)
					+ this.getBagEquipPowerValue(122, true);
			break;
		case 15:
		case 16:
			addTime = this.getSkillPowerValue(1, 123)
					+ this.getBagEquipPowerValue(123, true);
			break;
		case 17:
		case 18:
			addTime = this.getSkillPowerValue(1, 124)
					+ this.getBagEquipPowerValue(124, true);
			break;
		case 19:
			addTime = this.getSkillPowerValue(1, 126)
					+ this.getBagEquipPowerValue(126, true);
			break;
		case 20:
			addTime = this.getSkillPowerValue(1, 125)
					+ this.getBagEquipPowerValue(125, true);
			break;
		case 21:
		case 22:
		case 23:
			addTime = this.getSkillPowerValue(1, 128)
					+ this.getBagEquipPowerValue(128, true);
			break;//百步穿杨攻击间隔减少
		case 24:
			addTime = this.getSkillPowerValue(1, 129)
					+ this.getBagEquipPowerValue(129, true);
			break;
		case 34:
		{
			addTime = this.getSkillPowerValue(1, 174)
					+ this.getBagEquipPowerValue(174, true);
			break;
		}
		case 35:
		case 36:
		{
			addTime = this.getSkillPowerValue(1, 190)
					+ this.getBagEquipPowerValue(190, true);
			break;
		}
		default:
		{
			break;
		}
		}
		addTime += this
				.getSkillPowerValue(1, 130)
				+ this.getBagEquipPowerValue(130, true);
		return baseTime+addTime;
	}
	public int getEquipWeaponType() {
		// -401 is the no-weapon value other methods test for; it is returned without a bag or when
		// no entry holds a usable weapon.
		if (this.bag == null) {
			return -401;
		}
		// Entry 8 is checked before entry 10, so a usable item in 8 decides the type; items with
		// durability 0 or below and items of type 24 are passed over.
		byte[] equipIDs = new byte[]{8,10};
		for (int i = 0; i < equipIDs.length; i++) {
			Item item = this.bag.getItem(equipIDs[i]);
			if (item == null || item.durability <= 0) {
				continue;
			}
			if(item.type==24){
				continue;
			}
			return item.type;
		}
		return -401;
	}
	/**
	 * 获得攻击方式
	 * 
	 * @return
	 */
	public byte getAttackType(Skill action) {
		// Without a skill, or with Skill.DUMMY_SKILL, the attack type comes from get(32);
		// otherwise from the skill's get(1).
		if (null == action || action == Skill.DUMMY_SKILL) {
			return (byte) get(32);
		}
		return (byte) action.get(1);
	}
	
	public int getItemNumByIdInBag(int id) {
		if(this.bag==null){
			return 0;
		}else{
			return this.bag.getItemNumByID(id);
		}
	}
	public boolean isEquipItemByIdInEquip(int id) {
		if(this.bag==null){
			return false;
		}
		return this.bag.isEquipItemByIdInEquip(id);
	}
	/**
	 * @param player 比较玩家
	 * @param compareItem 比较物品
	 */
	public static GameSprite getCompareSprite(Player player,Item compareItem){
		// Builds a preview sprite of player with compareItem. Pet items give a MyPet sprite using
		// the item's icon. Otherwise a fresh Player copies the three icon words and takes the bag
		// from player.bag.getClone(fp); a face or hair is written into the icon bits, any other
		// item is cloned, passed to setItem with 30 and equipped by its slotPos. updateIcon then
		// rebuilds the icons; face and hair bits survive it, as it leaves bits 7 to 16 of icon1
		// alone.
		if (player == null || compareItem==null) {
			return null;
		}
		if(compareItem.isPetType()){
			MyPet myPet=new MyPet(player);
			myPet.icon1=compareItem.icon;
			return myPet.createSprite(false);
		}
		Player fp=new Player();
		fp.icon1=player.icon1;
		fp.icon2=player.icon2;
		fp.icon3=player.icon3;
		
		if(player.bag!=null){
			fp.setBag(player.bag.getClone(fp));
			if(Define.isFaceItem(compareItem.id)){
				fp.updateFace(compareItem);
			}else if(Define.isHairItem(compareItem.id)){
				fp.updateHair(compareItem);
			}else{
				Item newItem=compareItem.clone();
				compareItem.setVarItemDataTo(newItem);
				fp.bag.setItem(newItem, (short)30);
				fp.bag.equipItem(newItem.slotPos);
			}
		}
		fp.updateIcon();
		return fp.createSprite(false);
	}
	public Vector getBagAllEquip(){
		if(this.bag==null)
		{
			return null;
		}
		return this.bag.getAllEquip();
	}

	/**
	 * Copies the fields the attribute formulas read, but itemSetData, fightPowerList, skillList,
	 * bag, formationList and formationSkill are the same objects as in this player, so changing
	 * them through the copy changes this player too. Buffers and battle adjustments other than
	 * hpMax, mpMax and keepout_atk_time keep their defaults.
	 */
	public Player clonePlayer(){
		Player p=new Player();
		p.level=this.level;
		p.hp=this.hp;
		p.mp=this.mp;
		p.hpMax=this.hpMax;
		p.mpMax=this.mpMax;
		p.cp=this.cp;
		p.str=this.str;
		p.con=this.con;
		p.agi=this.agi;
		p.ilt=this.ilt;
		p.wis=this.wis;
		p.itemSetData=this.itemSetData;
		p.titlePower1=this.titlePower1;
		p.titlePowerValue1=this.titlePowerValue1;
		p.titlePower2=this.titlePower2;
		p.titlePowerValue2=this.titlePowerValue2;
		p.power=this.power;
		p.powerValue=this.powerValue;
		p.powerExpireTime=this.powerExpireTime;
		p.fightPowerList=this.fightPowerList;
		p.skillList=this.skillList;
		p.bag=this.bag;
		p.level2=this.level2;
		p.countrypowerValue=this.countrypowerValue;
		p.keepout_atk_time=this.keepout_atk_time;
		p.formationList=this.formationList;
		p.formationSkill=this.formationSkill;
		p.iconpet1=this.iconpet1;
		return p;
	}
	
	/**
	 * Update clothes, skin, weapon.
	 */
	public void updateAndRefreshIcon(){
		// Clears member hide status, rebuilds the icon words from equipment and fashion, then
		// refreshes the world sprite so the change shows.
		this.clearMemberHideStatus();
		this.updateIcon();
		refreshWorldSprite();
	}
	/**
	 * 将时装属性，直接作用于主人数据
	 */
	private static final int setIconValue(int icon,int fashionIcon,int fashionBeginBitPos,int fashionStoreWidth,int iconBeginBitPos,int iconStoreWidth){
		// Copies one field of fashionIcon, mask fashionStoreWidth at fashionBeginBitPos, into the
		// same bits of icon when that field is non-zero, and then, if iconBeginBitPos is 0 or
		// more, a second field at iconBeginBitPos with mask iconStoreWidth. A zero field leaves
		// icon unchanged. Example: with (7, 0xf, 11, 0x3) and fashion bits 7 to 10 equal to 3,
		// icon bits 7 to 10 become 3 and bits 11 and 12 take fashionIcon's bits 11 and 12.
		int result=icon;
		int fashionValue=(fashionIcon>>fashionBeginBitPos)&fashionStoreWidth;
		if(fashionValue>0){
			result=(result&~(fashionStoreWidth<<fashionBeginBitPos))|((fashionValue&fashionStoreWidth)<<fashionBeginBitPos);
			if(iconBeginBitPos>=0){
				result=(result&~(iconStoreWidth<<iconBeginBitPos))|(((fashionIcon>>iconBeginBitPos)&iconStoreWidth)&iconStoreWidth)<<iconBeginBitPos;
			}
		}
		return result;
	}
	private final void updateIconByFashion(){
		// Overlays the item at bag entry 3 onto the icon words when it is not a time item or has
		// not expired. Each non-zero fashion word is applied field by field through setIconValue;
		// running last in updateIcon lets its fields win over equipment.
		if(this.bag!=null){
			// Bit 30 is cleared first so a removed or expired item leaves it off; it is set again
			// below when any of the three fashion words is non-zero.
			this.icon3&=~(0x1<<30);
			Item fashionGoods=this.bag.getItem(3);
			if(fashionGoods!=null&&(!fashionGoods.isTimeItem()||!fashionGoods.isExpired())){
				int fashIcon1=fashionGoods.fashIcon1;
				int fashIcon2=fashionGoods.fashIcon2;
				int fashIcon3=fashionGoods.fashIcon3;
				if(fashIcon1!=0){
					this.icon1=setIconValue(this.icon1,fashIcon1, 7, 0xf, 11, 0x3);
					this.icon1=setIconValue(this.icon1,fashIcon1, 0xd, 0xf, -1, -1);
					this.icon1=setIconValue(this.icon1,fashIcon1, 0x11, 0x3, 0x13, 0x3);
					this.icon1=setIconValue(this.icon1,fashIcon1, 0x15, 0x3, 0x17, 0x3);
					this.icon1=setIconValue(this.icon1,fashIcon1, 0x19, 0x1f, 0x1e, 0x3);
				}
				if(fashIcon2!=0){
					// When the fashion supplies bits 0 to 3 or bit 31 of icon2, the equipment bits
					// 0 to 5 and 31 are cleared first so no leftover equipment bit mixes with the
					// fashion value; bits 6 to 25 and the icon3 fields below are handled the same
					// way.
					if(((fashIcon2>>0)&0xf)>0 || (fashIcon2>>31&0x1)>0){
						this.icon2&=~(0xf);
						this.icon2&=~(0x3<<4);
						this.icon2&=0x7fffffff;
					}
					this.icon2=setIconValue(this.icon2,fashIcon2, 0, 0xf, 4, 3);
					this.icon2=setIconValue(this.icon2,fashIcon2, 31, 0x1, -1, -1);
					if(((fashIcon2>>6)&0xff)>0 || ((fashIcon2>>16)&0xff)>0){
						this.icon2&=~(0xff<<6);
						this.icon2&=~(0x3<<14);
						this.icon2&=~(0xff<<16);
						this.icon2&=0xfcffffff;
					}
					this.icon2=setIconValue(this.icon2,fashIcon2, 6, 0xff, 14, 3);
					this.icon2=setIconValue(this.icon2,fashIcon2, 16, 0xff, 24, 3);
					this.icon2=setIconValue(this.icon2,fashIcon2, 28, 0x7, -1, -1);
				}
				if(fashIcon3!=0){
					if(((fashIcon3>>0)&0xf)>0 || ((fashIcon3>>28)&0x1)>0){
						this.icon3&=~(0xf);
						this.icon3&=~(0x3<<4);
						this.icon3&=0xefffffff;
					}
					this.icon3=setIconValue(this.icon3,fashIcon3, 0, 0xf, 4, 0x3);
					this.icon3=setIconValue(this.icon3,fashIcon3, 28, 0x1, -1, -1);
					this.icon3=setIconValue(this.icon3,fashIcon3, 6, 0x3f, 12, 0x3);
					this.icon3=setIconValue(this.icon3,fashIcon3, 14, 0x3f, 20, 0x3);
					this.icon3=setIconValue(this.icon3,fashIcon3, 22, 0xf, 26, 0x3);
					this.icon3=setIconValue(this.icon3,fashIcon3, 29, 0x1, -1, -1);
					this.icon3=setIconValue(this.icon3,fashIcon3, 31, 0x1, -1, -1);
				}
				this.icon3&=~(0x1<<30);//30位表示是否用时装
				if(fashIcon1!=0||fashIcon2!=0||fashIcon3!=0){
					this.icon3|=(0x1<<30);
				}
			}
		}
	}
	public void updateHair(Item hairCap){
		// Writes a hair icon number into icon1 as a row in bits 7 to 10 and a column in bits 11
		// and 12, eight per row: icon 10 gives row 9 / 8 + 1 = 2 and column 9 % 8 = 1. A null item
		// or an icon of 0 or below changes nothing.
		if(hairCap!=null){
			short hairIcon=hairCap.icon;
			if(hairIcon>0){
				this.icon1&=~(0xf<<7);
				this.icon1&=~(0x3<<11);
				int hairOldId=hairIcon;
				if(hairOldId>0){
					int row=(hairOldId-1)/8+1;
					int col=(hairOldId-1)%8;
					this.icon1 |= (row &0xf) <<7;
					this.icon1 |= (col &3) <<11;
				}
			}
		}
	}
	/**
	 * 每次替换装备需要替换所有的数据。在新bag下的操作亦如此。
	 * @param face
	 */
	public void updateFace(Item face){
		// Faces are counted from 1000: icon 1017 gives 17 and row 16 / 8 + 1 = 3 in bits 13 to 16.
		// An icon from 1 to 1000 clears the face bits and leaves them 0; a null item or an icon of
		// 0 or below changes nothing.
		if(face!=null){
			short faceIcon=face.icon;
			if(faceIcon>0){
				this.icon1&=~(0xf<<13);
				int faceOldId=faceIcon-1000;
				if(faceOldId>0){
					int row=(faceOldId-1)/8+1;
					this.icon1|=(row &0xf) <<13;
				}
			}
		}
	}
	
	public void updateIcon()
	{
		// Rebuilds the equipment fields of icon1, icon2 and icon3 from the bag, clearing each
		// field before filling it so an empty entry leaves zeros, and finishes with
		// updateIconByFashion. Nothing happens without a bag.
		if(bag!=null)
		{
			// Bits 17 to 24 are cleared before setHandAndFeet fills them, and bits 25 to 31 before
			// entry 7 is written.
			this.icon1&=~(0x3<<17);
			this.icon1&=~(0x3<<19);
			this.icon1&=~(0x3<<21);
			this.icon1&=0xfe7fffff;
			this.icon1=setHandAndFeet(this.icon1);
			this.icon1&=0xc1ffffff;
			this.icon1&=0x3fffffff;
			int newIcon;
			Item goods=bag.getItem(7);
			// Entry 7 uses icon minus 10000 with four columns: 6 gives row 5 / 4 + 1 = 2 in bits
			// 25 to 29 and column 1 in bits 30 and 31.
			if(goods!=null&&goods.icon>0&&(newIcon=goods.icon-10000)>0){
				int col=(newIcon-1)%4;
				this.icon1|=(((newIcon-1)/4+1)&0x1f)<<25;
				this.icon1|=(col&3)<<30;
			}

			this.icon2&=~(0xf);
			this.icon2&=~(0x3<<4);
			this.icon2&=0x7fffffff;
			// Entry 13 uses icon minus 4000 with eight columns in bits 0 to 5; the part of row
			// left after shifting by Tool.getBitNum(0xf) goes into bit 31.
			goods=bag.getItem(13);
			if(goods!=null&&goods.icon>0&&(newIcon=goods.icon-4000)>0){
				int row=(newIcon-1)/8+1;
				int col=(newIcon-1)%8;
				this.icon2 |= (row &0xf) <<0;
				this.icon2 |= (col &3) <<4;
				int sign=(row>>Tool.getBitNum(0xf));
				this.icon2 |= (sign & 0x1) <<31;
			}
			// Bits 28 to 30 are cleared for the weapon flash type set below.
			this.icon2&=0x8fffffff;

			int flashType=0;
			this.icon2&=~(0xff<<6);
			this.icon2&=~(0x3<<14);
			goods=bag.getItem(8);
			// Entry 8 fills bits 6 to 15 and entry 10 bits 16 to 25, both from icon minus 8000
			// with four columns.
			if(goods!=null&&goods.icon>0&&(newIcon=goods.icon-8000)>0){
				int col=(newIcon-1)%4;
				this.icon2 |= (((newIcon-1)/4+1) &0xff) <<6;
				this.icon2 |= (col &3) <<14;
				flashType=goods.getWeaponFlashType();
			}
			this.icon2&=~(0xff<<16);
			this.icon2&=0xfcffffff;
			goods=bag.getItem(10);
			if(goods!=null&&goods.icon>0&&(newIcon=goods.icon-8000)>0){
				int col=(newIcon-1)%4;
				this.icon2 |= (((newIcon-1)/4+1) &0xff) <<16;
				this.icon2 |= (col &3) <<24;
				int _flag_type=goods.getWeaponFlashType();
				// The larger positive flash type of the two weapons goes into bits 28 to 30.
				if(_flag_type>0&&_flag_type>flashType){
					flashType=_flag_type;
				}
			}
			if(flashType>0){
				this.icon2|=(flashType&0x7)<<28;
			}

			// Entry 4 uses icon minus 5000 with four columns in bits 0 to 5 and its extra row bit
			// in bit 28.
			this.icon3&=~(0xf);
			this.icon3&=~(0x30);
			this.icon3&=0xefffffff;//默认无特殊材质 
			goods=bag.getItem(4);
			if(goods!=null&&goods.icon>0&&(newIcon=goods.icon-5000)>0){
				int row=(newIcon-1)/4+1;
				int col=(newIcon-1)%4;
				this.icon3 |= (row &0xf) <<0;
				this.icon3 |= (col &3) <<4;
				int sign=(row>>Tool.getBitNum(0xf));
				this.icon3 |= (sign & 0x1) <<28;
			}

			this.icon3&=~(0x3f<<6);
			this.icon3&=~(0x3000);
			// Entry 5 uses icon minus 6000 with eight columns, row in bits 6 to 11 and column in
			// 12 and 13; entry 12 does the same with icon minus 7000 in bits 14 to 21.
			goods=bag.getItem(5);
			if(goods!=null&&goods.icon>0&&(newIcon=goods.icon-6000)>0){
				int col=(newIcon-1)%8;
				this.icon3 |= (((newIcon-1)/8+1)&0x3f)<<6;  
				this.icon3 |= (col&3)<<12;
			}

			this.icon3&=~(0x3f<<14);
			this.icon3&=~(0x3<<20);
			goods=bag.getItem(12);
			if(goods!=null&&goods.icon>0&&(newIcon=goods.icon-7000)>0){
				int col=(newIcon-1)%8;
				this.icon3 |= (((newIcon-1)/8+1)&0x3f)<<14;
				this.icon3 |= (col&3)<<20;
			}
			// Bits 22 to 27, 29 and 31 are cleared for entry 15; bit 28 belongs to entry 4 and bit
			// 30 to updateIconByFashion.
			this.icon3&=0xfc3fffff;
			this.icon3&=0xf3ffffff;
			this.icon3&=0xdfffffff;
			this.icon3&=0x7fffffff; 

			goods=bag.getItem(15);
			if(goods!=null&&goods.icon>0){
				int timeExpire=0;
				// An expired time item is treated as empty, so its fields stay 0.
				if(goods.isTimeItem()&&goods.isExpired()){
					timeExpire=1;
				}
				// Icon minus 14000 with four columns: row in bits 22 to 25, column in 26 and 27,
				// and the two row bits past the Tool.getBitNum(0xf) shift in bits 29 and 31.
				if(timeExpire==0&&(newIcon=goods.icon-14000)>0){
					int row=(newIcon-1)/4+1;
					int col=(newIcon-1)%4;
					this.icon3 |= (row &0xf) <<22;
					this.icon3 |= (col &3) <<26;
					int sign=(row>>Tool.getBitNum(0xf));
					this.icon3 |= (sign & 0x1) <<29;
					sign=(row>>(Tool.getBitNum(0xf)+1));
					this.icon3 |= (sign & 0x1) <<31;	
				}
			}
			// Applied last so fashion fields override the equipment fields just written.
			this.updateIconByFashion();
		}

	}

	public int getCountryBuffer(int powerType){
		// Country bonus for getPowerValueByBuffer: countrypowerValue for power types 2, 4, 6, 8
		// and 10, and 0 for every other type.
		if(powerType!=2 && powerType!=4 && powerType!=6 && powerType!=8 && powerType!=10){
			return 0;
		}
		return this.countrypowerValue;
	}
}
