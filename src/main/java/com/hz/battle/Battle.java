/*
 * Runs a turn-based fight between two sides on a grid of 34 positions: 0–19 are the left side and
 * 20–33 the right side. A battle comes from one of the create factories with a seed, a
 * caller-owned Player array and an optional monster group. Callers store per-position plan bytes
 * with setPlan and then call logicRound once per round. That call runs buffers, regeneration and
 * auto skills, then each combatant's plan or AI in speed order, appends animation Controls to
 * resultControlList and updates result. Attacks flow doAttak/doUseSkill → calDamage →
 * calcDirectDamage → calc/calcWithType → delDamageEffect, and the shared fields atkType, block and
 * totalHitTime carry state between those calls.
 */
package com.hz.battle;

import com.hz.actor.Monster;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Buffer;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MonsterGroup;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.main.Control;
import com.hz.main.WorldMessage;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

public class Battle
{
    /**
     * First index of the right side: getPositionSide treats every position below 20 as left. Left
     * holds 20 slots and right 14, which add up to MAX_POS.
     */
    public static final int		LEFT_MAX_POS				= 20;
    private static final int		RIGHT_MAX_POS			= 14;
    public static final int		MAX_POS				= 34;

    /**
     * Column ids returned by getPositionColumn: even and odd left positions map to 1 and 2, even
     * and odd right positions to 3 and 4.
     */
    public static final byte	POSITION_COLUMN_1			= 0x01;		//left
    public static final byte	POSITION_COLUMN_2			= 0x02;
    public static final byte	POSITION_COLUMN_3			= 0x03;
    public static final byte	POSITION_COLUMN_4			= 0x04;		//right

    /**
     * updateBattleResult reports RESULT_ROUND_OVER once round reaches this while both sides still
     * have active members.
     */
    public static final int		MAX_ROUND				= 30;

    /**
     * MAX_RATE_HPMP_GET is the per-mille scale and cap for drain in calHPMPGetValue.
     * MAX_RATE_TOUCH caps the per-mille reduction in calTouchDmg, and MAX_RATE_WIL caps will,
     * which is rolled against randInt(1000).
     */
    public static final int		MAX_RATE_HPMP_GET			= 1000;
    public static final int		MAX_RATE_TOUCH				= 700;
    public static final int		MAX_RATE_WIL				= 700;
    /**
     * MAX_BLOCK_TOUCH caps block percent and also the hit-rate floor in calc. MAX_INSIGHT_TOUCH
     * caps insight percent. BLOCK_HIT_REDUCE is taken off the shared block value on each iteration
     * after the first landed hit.
     */
    public static final int		MAX_BLOCK_TOUCH				= 70;
    public static final int		MAX_INSIGHT_TOUCH			= 100;
    public static final int		BLOCK_HIT_REDUCE			= 10;

    public static final int		NUM_COLUMN_1			= 10;
    public static final int		NUM_COLUMN_2			= 10;
    public static final int		NUM_COLUMN_3			= 7;
    public static final int		NUM_COLUMN_4			= 7;
    
    /**
     * initBattleRowNum clamps rowLeft and rowRight to this, so at most 20 positions per side count
     * as occupied rows.
     */
    public static final int		MAX_ROW_NUM			= 10;

    /**
     * Selector codes for calc. The hit-rate, damage, resistance and attack-power groups each run
     * strength, agility, magic in consecutive values, so calcWithType can add an offset of 0, 1 or
     * 2 to the first code of a group.
     */
    public static final int		BATTLE_STR_HITRATE			= 1;
    public static final int		BATTLE_AGI_HITRATE			= 2;
    public static final int		BATTLE_MAGIC_HITRATE		= 3;

    public static final int 	BATTLE_DMG_STR 				= 5;
    public static final int 	BATTLE_DMG_AGI				= 6;
    public static final int 	BATTLE_DMG_MAGIC			= 7;

    public static final int 	BATTLE_RD_STR 				= 8;
    public static final int 	BATTLE_RD_AGI				= 9;
    public static final int 	BATTLE_RD_MAGIC				= 10;

    public static final int 	BATTLE_AP_STR 				= 11;
    public static final int 	BATTLE_AP_AGI				= 12;
    public static final int 	BATTLE_AP_MAGIC				= 13;

    public static final int 	BATTLE_CRI_RATE				= 14;
    public static final int 	BATTLE_RAND_ATC				= 20;

    public static final int 	BATTLE_BLOCK				= 21;
    public static final int 	BATTLE_INSIGHT				= 22;
    public static final int		BATTLE_BACK				= 23;
    public static final int		BATTLE_MAGIC_BACK			= 24;

    /**
     * Resistance percent never exceeds 75, and every damage roll is scaled by a random 95..105
     * percent multiplier.
     */
    public static final int		BATTLE_RD_MAX				= 75;
    public static final int		BATTLE_DMG_MIN				= 95;
    public static final int		BATTLE_DMG_MAX				= 105;

    /**
     * These two selectors make calc dispatch through calcWithType using the attacker's own attack
     * type for the skill.
     */
    public static final int 	BATTLE_DAMAGE           		= 30;
    public static final int 	BATTLE_HITRATE              = 31;

    /**
     * Bit flags OR-ed into a target Control's effect word. mergeControlList compares HIT, BLOCK,
     * MP_CHANGE and REBORN when deciding whether two controls may be combined.
     */
    public static final byte	EFFECT_BLOCK           			= 0x01;
    public static final byte	EFFECT_HIT          		= 0x02;
    public static final byte	EFFECT_CRITICAL				= 0x04;
    public static final byte	EFFECT_DIE          		= 0x08;
    public static final byte	EFFECT_REBORN           	= 0x10;
    public static final byte	EFFECT_STUN					= 0x20;
    public static final byte	EFFECT_MP_CHANGE			= 0x40;		

    public static final short	EFFECT_DEF_FIELD        	= 0x80;
    public static final short	EFFECT_TOUCH            	= 0x100;
    /**
     * Marks the death control emitted by doEndRoundCheckBuffer for models whose delayed death
     * finishes.
     */
    public static final short	EFFECT_DIE_DELAY        	= 0x200;	//dc xoa khi ke thuc round
    
    public static final short	EFFECT_HAS_ANIME            = 0x400;

    public static final short	EFFECT_BYTE_VALUE           = 0x800;

    public static final short	EFFECT_SHORT_VALUE          = 0x1000;

    public static final short	EFFECT_INT_VALUE            = 0x2000;
    
    /**
     * Set by calcDirectDamage the first time in an action that keepout_atk_time swallows a hit.
     */
    public static final short	EFFECT_KEEPOUT              = 0x4000;

    /**
     * Percent chances used by isEscapeSuccess, chosen from the level gap to the strongest enemy.
     */
    private static final byte 	ESCAPE_RATE_HIGH        	= 95;
    private static final byte   ESCAPE_RATE_MID         	= 75;
    private static final byte   ESCAPE_RATE_LOW         	= 40;

    /**
     * Action codes read from the first byte of a plan by doPlayerPlan. PLAN_NONE makes it return
     * false, which hands the turn to pet or monster AI.
     */
    public static final byte	PLAN_NONE       			= 0;	//Do nothing
    public static final byte    PLAN_ATTACK     			= 1;
    public static final byte	PLAN_USE_SKILL  			= 2;
    public static final byte	PLAN_USE_ITEM   			= 3;
    public static final byte	PLAN_ESCAPE     			= 4;

    public static final byte	ESCAPE_FAILED   			= 0;
    public static final byte	ESCAPE_SUCCESS  			= 1;

    public static final byte	BATTLE_STATUS_NOTSTART 		= 1; 	// chua bat dau
    public static final byte	BATTLE_STATUS_NOTREADY 		= 2; 	// Dang chuan bi
    public static final byte	BATTLE_STATUS_READY    		= 3; 	// San sang
    public static final byte	BATTLE_STATUS_FINISH   		= 4; 	// da ket thuc

    /**
     * Values of result. Anything other than RESULT_NONE makes isBattleFinish true.
     */
    public static final byte	RESULT_NONE     			= 0x00;
    public static final byte	RESULT_LEFT_WIN 			= 0x01;
    public static final byte	RESULT_RIGHT_WIN			= 0x02;
    public static final byte	RESULT_ROUND_OVER			= 0x03;
    public static final byte	RESULT_BOTH_LOSE			= 0x04;
    public static final byte	RESULT_ARENA_OUT			= 0x0A;
    public static final byte	RESULT_WAR_TIME_OUT			= 0x08;

    // so control hit toi da truoc khi gop lai
    private static final int         MAX_SHOW_HIT       		= 5;
    /**
     * calDamage merges its per-hit controls once their count reaches this limit, or MAX_SHOW_HIT
     * when the skill's area covers more than two players.
     */
    private static final int         MAX_SHOW_HIT_2       	= 10;

    /**
     * LOCAL, REMOTE and PK are battle types passed to the private constructor. LEFT_SIDE and
     * RIGHT_SIDE are results of getPositionSide. REMOTE and RIGHT_SIDE share the value 2 but
     * belong to different sets.
     */
    public static final int LOCAL   = 0;
    public static final int LEFT_SIDE       = 1;
    public static final int RIGHT_SIDE      = 2;
    public static final int REMOTE = 2;
    public static final int PK          = 4;

    /**
     * Position 25 is on the right side under getPositionSide.
     */
    public static final int LOCAL_BATTLE_MY_POS    = 25;

    /**
     * Slots of the int array built by calcDirectDamage and consumed by delDamageEffect.
     * DMG_DATA_SIZE is its length.
     */
    public static final int	DMG_VALUE		= 0;
    public static final int	DMG_EFFECT		= 1;
    public static final int	DMG_BACK_VALUE		= 2;
    public static final int	DMG_HP_GET_VALUE	= 3;
    public static final int	DMG_MP_GET_VALUE	= 4;
    public static final int	DMG_DATA_SIZE		= 5;

    /**
     * Maps Tool.setKeyXY(guarded position, guard power 113..117) to Tool.setKeyXY(guarding
     * position, chance). Filled by setSkillGuardData and cleared at the start of every logicRound,
     * so a guard lasts only for the rest of the round it was cast in.
     */
    Hashtable guardHash;
    /**
     * Attack type of the action in progress, set by doAttak and doUseSkill before calDamage.
     * calInsight, calDamage and calBackValue read it, so it must be set before they run.
     */
    byte atkType;
    /**
     * Block percent for the calDamage call in progress. calDamage sets it, reduces it after hits,
     * and calcDirectDamage reads it.
     */
    int block;
    public int battleSeq;
    // moi bit ung voi mot vi tri
    public int waitStatus;
    /**
     * Holds the wait bits for positions 32 and 33. logicRound zeroes it together with waitStatus.
     */
    private int waitStatusHigh;
    private boolean isRemoteWaiting;
    	/**
    	 * Indexed directly by position. The private constructor stores the caller's array as
    	 * given, so later changes to that array are seen by the battle.
    	 */
    	public Player[] 	playerList;
    	/**
    	 * Incremented at the end of each logicRound. getAutoSkillIDByRound uses it to rotate auto
    	 * skills, and updateBattleResult compares it to MAX_ROUND.
    	 */
    	public byte round;
    	/**
    	 * Deadline in milliseconds for submitting plans. updateRoundEndTime sets it, and
    	 * getPlanTime reads it.
    	 */
    	public long 		roundEndTime;
    	private int type;
        /**
         * One of the RESULT_ codes. It starts as RESULT_NONE (0) and is changed by
         * updateBattleResult or setBattleResult.
         */
        byte result;
        
        
        /**
         * True when any bit of flag is set in status, so a multi-bit flag matches if even one of
         * its bits is present.
         */
        public static boolean isEffectStatus( int status, int flag ){
            return ( status & flag ) == 0 ? false : true;
        }
        
        public static int getPositionSide(int pos)
        {
            return pos < LEFT_MAX_POS ? LEFT_SIDE : RIGHT_SIDE;
        }
        
        public static boolean isLeftSide(int pos)
        {
            return getPositionSide(pos) == LEFT_SIDE;
        }
        
        
        public int getRowLeft(){
            return rowLeft;
        }

        public int getRowRight(){
            return rowRight;
        }

        /**
         * Each row holds two positions, one per column. With the default of 5 rows, the left side
         * uses positions 0..9.
         */
        public int getLeftPosNum(){
            return getRowLeft() * 2;
        }

        /**
         * Right-side positions are counted the same way but start at 20. getAllTypeTarget adds
         * this count to 20.
         */
        public int getRightPosNum(){
            return getRowRight() * 2;
        }

        public void setRemoteWaiting(boolean isRemoteWaiting){
            this.isRemoteWaiting = isRemoteWaiting;
        }

        public boolean isRemoteWaiting() {
            return isRemoteWaiting;
        }
        
        /**
         * Remaining plan time, computed by Utilities from roundEndTime.
         */
        public int getPlanTime() {
            return Utilities.getPlanTime(roundEndTime);
        }
        
        /**
         * Round 0 gets 60 seconds and later rounds 40 seconds. The constructor calls this and
         * logicRound calls it after incrementing round.
         */
        public void updateRoundEndTime(){
            if(round == 0)
                roundEndTime = System.currentTimeMillis() + FIRST_ROUND_PLAN_TIME;
            else
                roundEndTime = System.currentTimeMillis() +  NORMAL_ROUND_PLAN_TIME;
        }
        

        public boolean isBattleFinish(){
            return result != RESULT_NONE;
        }

        public void setBattleResult(byte result){
            this.result = result;
        }

        /**
         * When a side contains any type-3 combatant, only type-3 members are counted, so that side
         * loses once all of them are dead or escaped even if pets remain. The left count only
         * scans the active rows, while the right count scans all of 20..33.
         */
        public void updateBattleResult(){
            byte leftNum = getActivePlayerNum( 0, getLeftPosNum(), isLeftHavePlayer );
            byte rightNum = getActivePlayerNum( LEFT_MAX_POS, MAX_POS, isRightHavePlayer );

            // Checked first, so a round where both sides are emptied never counts as a win.
            if( leftNum <= 0 && rightNum <= 0 ){
                result = RESULT_BOTH_LOSE;
                return;
            }

            if( leftNum <= 0 )
                result = RESULT_RIGHT_WIN;
            else if( rightNum <= 0 )
                result = RESULT_LEFT_WIN;
            else if( round >= MAX_ROUND )
                result = RESULT_ROUND_OVER;
        }

        /**
         * Plan windows in milliseconds, used by updateRoundEndTime.
         */
        private final static int	FIRST_ROUND_PLAN_TIME = 60000;
        private final static int	NORMAL_ROUND_PLAN_TIME = 40000;
        
        long       		seed 	= 0;
        private MonsterGroup 		monsterGroup;
        public int nextBattleGroupID;
        

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Set once in the private constructor from isHavePlayer. They decide whether
         * updateBattleResult counts only type-3 members on each side.
         */
        boolean isLeftHavePlayer = false, isRightHavePlayer = false;


        public MonsterGroup getMonsterGroup() {
                return monsterGroup;
        }

        public void setMonsterGroup(MonsterGroup monsterGroup) {
                this.monsterGroup = monsterGroup;
        }

        /**
         * Animation controls for the last logicRound, in execution order. Cleared at the start of
         * each round and filled through addAniControl.
         */
        public Vector resultControlList;
    /**
     * Number of strikes in the calDamage call in progress. Base attack power and skill power 81
     * are divided by it in calc, so each strike carries its share.
     */
    int totalHitTime = 1;
    /**
     * Flipped between strikes by calDamage when both stat 77 and stat 78 are positive, and set
     * false when only stat 78 is.
     */
    boolean isLeftHand = true;

    /**
     * One raw plan byte array per position, read by doPlayerPlan during logicRound.
     */
    byte[][]	playerPlanData;

    Random 	random;
	
    	/**
    	 * Builds an empty battle with an unseeded Random. rowLeft and rowRight stay 0 here because
    	 * initBattleRowNum is not called.
    	 */
    	public Battle()
        {
    		this.random = new Random();
    		this.seed   	    = 0;
    		this.playerList				= new Player[MAX_POS];
            guardHash = new Hashtable();
            playerPlanData  = new byte[MAX_POS][];
            resultControlList = new Vector();
    	}

        /**
         * The seeded Random makes every roll repeat for the same seed and the same order of calls.
         * Two sides that run the same plans in the same order therefore compute the same outcome.
         */
        private Battle(long seed, Player[] playerList, int type, MonsterGroup monsterGroup)
        {
    		this.random 		= new Random();

            this.seed   		= 0;
    		this.playerList		= new Player[MAX_POS];
            guardHash = new Hashtable();

            this.playerPlanData 	= new byte[MAX_POS][];

            this.resultControlList  = new Vector();
            this.totalHitTime = 1;
            this.isLeftHand = true;

            this.setType(type);
            this.seed 		= seed;
            this.random.setSeed( this.seed );
            
    		// The replacement array must be in place before initBattleRowNum and isHavePlayer run,
    		// because both read playerList.
    		this.playerList = playerList;
            this.setMonsterGroup(monsterGroup);

            this.initBattleRowNum();
            this.isLeftHavePlayer 	= isHavePlayer( 0, LEFT_MAX_POS );
            this.isRightHavePlayer  = isHavePlayer( LEFT_MAX_POS, MAX_POS );

            this.round = 0;
            updateRoundEndTime();
            initKeepoutatktime(playerList);
    	}

        /**
         * Copies stat 250 into keepout_atk_time for every non-null player. While this is positive,
         * calcDirectDamage zeroes incoming damage and guard redirection is skipped.
         */
        private void initKeepoutatktime(Player[] playerList)
        {
            if(playerList != null && playerList.length > 0){
                for (Player player : playerList) {
                    if(player != null){
                        player.keepout_atk_time = player.get(250);
                    }
                }
            }
        }

        /**
         * The three factories differ only in the type stored and in whether a monster group is
         * kept. PK battles have none.
         */
        public static Battle createLocalBattle(long seed, Player[] playerList, MonsterGroup monsterGroup)
        {
            return new Battle(seed, playerList, LOCAL, monsterGroup);
        }
        
        
        
        public static Battle createRemoteBattle(long seed, Player[] playerList, MonsterGroup monsterGroup)
        {
    	   return new Battle(seed, playerList, REMOTE, monsterGroup);
        }
        public static Battle createPKBattle(long seed, Player[] playerList)
        {
           return new Battle(seed, playerList, PK, null);
        }

    /**
     * Parity picks the column within a side. For example, position 21 is on the right and odd, so
     * it returns column 4.
     */
    public static int getPositionColumn(int pos){
            
            if (isLeftSide(pos))
            {
                    //pos 0,2,4, tuong ung dong 1
                    //pos 1,3,5, tuong ung dong 2
                    
                    if (pos % 2 == 0)
                    {
                            return POSITION_COLUMN_1;
                    }
                    else
                    {
                            return POSITION_COLUMN_2;
                    }
            }
            else
            {
                    //pos 20,22,24, tuong ung dong 3
                    //pos 21,23,25, tuong ung dong 4
                    if (pos % 2 == 0)
                    {
                            return POSITION_COLUMN_3;
                    }
                    else
                    {
                            return POSITION_COLUMN_4;
                    }
            }
    }

    int rowLeft;
    int rowRight;

    /**
     * Works out how many rows each side uses. Each side starts at 5 rows and grows to cover the
     * highest occupied position, then is capped at MAX_ROW_NUM.
     */
    private final void initBattleRowNum() {
            rowLeft  = 5;
            rowRight = 5;

            for( int pos = 0; pos < MAX_POS; ++pos ){
                if( getPlayerByPos( pos ) == null )
                    continue;

                if( isLeftSide( pos ) ){
                    // For example, left position 13 gives row 13/2+1 = 7, so rowLeft becomes 7.
                    int row = pos / 2 + 1;
                    if( row > rowLeft )
                        rowLeft = row;
                }
                else{
                    // Right rows are counted from 20. Position 27 gives (27-20)/2+1 = 4, so
                    // rowRight stays at 5.
                    int row = (pos - LEFT_MAX_POS) / 2 + 1;
                    if( row > rowRight )
                        rowRight = row;
                }
            }

            
            int maxRowNum = MAX_ROW_NUM;
            if( rowLeft >= maxRowNum )
                rowLeft = maxRowNum;
            if( rowRight >= maxRowNum )
                rowRight = maxRowNum;
    }

    /**
     * Returns null for out-of-range positions or a missing list. It assumes playerList holds at
     * least MAX_POS entries.
     */
    public Player getPlayerByPos(int pos)
    {
            if (playerList == null || isValidPos(pos) == false)
            {
                    return null;
            }

            return playerList[pos];
    }

    private final void cleanGuardData() {
        guardHash.clear();
    }

    /**
     * Only skill powers 113 to 117 with a positive powerValue1 register guards. Each target
     * position is then guarded by the caster with that value as a percent chance. Re-casting onto
     * the same position and power replaces the earlier entry, because Hashtable.put overwrites.
     */
    private final void setSkillGuardData( Skill skill, byte atkPos, byte[] targetPos ){
        if( skill == null || targetPos == null || targetPos.length <= 0 )
            return;

        int power = skill.power1;
        if( power < 113 || power > 117 ) {
            return;
        }

        int value = skill.powerValue1;
        if( value <= 0 )
            return;
        
        for( byte pos : targetPos )
            addGuardData(pos, power, atkPos, value);
    }

    private final void addGuardData(byte guardPos, int type, byte atkPos, int chance) {
        if(guardPos < 0 || guardPos >= MAX_POS)
            return ;
        
        int toKey = Tool.setKeyXY(guardPos, type);
        int froValue = Tool.setKeyXY(atkPos, chance);

        guardHash.put(new Integer(toKey), new Integer(froValue));
    }

    /**
     * Decides whether an attack on guardPos is taken by a guard instead, returning the guarding
     * position or -1. Attack type 6 is never redirected.
     */
    private final byte getGuardPos(byte guardPos, byte type) {
        if ((guardHash.size() <= 0) || (guardPos < 0 || guardPos >= MAX_POS) || (type == 6))
            return -1;

        int guyard_key      = 0;
        // Power 117 entries cover every attack type. The switch below adds the entry for the power
        // that matches the attack type.
        Integer guyard_Int  = (Integer) guardHash.get(new Integer(Tool.setKeyXY(guardPos, 117)));
        if(guyard_Int != null){
            guyard_key = guyard_Int;
        }
        
        int all_key = 0;
        Integer all_Int = null;
        // Attack types 0–1 use power 113, 2–3 use 114, 4 uses 115 and 5 uses 116.
        switch(type) {
            case 0:
            case 1:
                all_Int = (Integer) guardHash.get(new Integer(Tool.setKeyXY(guardPos, 113)));
            break;

            case 2:
            case 3:
                all_Int = (Integer) guardHash.get(new Integer(Tool.setKeyXY(guardPos, 114)));
            break;

            case 4:
                all_Int = (Integer) guardHash.get(new Integer(Tool.setKeyXY(guardPos, 115)));
            break;

            case 5:
                all_Int = (Integer) guardHash.get(new Integer(Tool.setKeyXY(guardPos, 116)));
            break;
        }
        
        if(guyard_Int == null && all_Int == null){
            return -1;
        }
        
        if(all_Int != null){
            all_key = all_Int;
        }
        
        int gPos = Tool.getXKey(guyard_key);
        int gVle = Tool.getYKey(guyard_key);

        int aPos = Tool.getXKey(all_key);
        int aVle = Tool.getYKey(all_key);

        // the guard with the higher chance wins
        if(gVle > aVle){
            aPos = gPos;
            aVle = gVle;
        }

        if(aVle > 0 && randInt(100) < aVle)
            return (byte)aPos;

        return -1;
    }

        
        
    
    /**
     * Stores the array reference itself. logicRound does not clear plans, so a stored plan runs
     * again every round until setPlan replaces it or clearPlan removes it.
     */
    public void setPlan( int pos, byte[] plan )
    {
            if (playerPlanData == null || plan == null || pos < 0 || pos >= playerPlanData.length)
            {
                    return;
            }

            playerPlanData[pos] = plan;
    }

    public byte[] getPlanData( int pos )
    {
            if(playerPlanData == null || pos < 0 || pos >= playerPlanData.length)
            {
                    return null;
            }

            return playerPlanData[pos];
    }

    public void clearPlan( int pos )
    {
            if( playerPlanData == null || pos < 0 || pos >= playerPlanData.length )
            {
                return;
            }

            playerPlanData[pos] = null;
    }

    public final void cleanAniControlList() {
        resultControlList.removeAllElements();
    }

    /**
     * Null controls are dropped, so resultControlList only ever holds real controls.
     */
    public final void addAniControl(Control control) {
        if(control == null)
            return ;

        resultControlList.addElement(control);
    }

    /**
     * Folds later controls into earlier ones that share int1, the MP_CHANGE flag, the HIT flag and
     * the sign of int0, and also the BLOCK flag when neither is a hit. Status bits are OR-ed and
     * values added. For example, three hit controls of -10, -12 and -8 become one control of -30.
     * The inner loop walks from the end, so removing the merged element does not skip entries that
     * are still unchecked.
     */
    private static final Vector mergeControlList(Vector controlList, boolean checkRevive)
    {
        if(controlList == null)
            return null;
        
        for(int index = 0; index < controlList.size(); ++index)
        {
            Control froControl = (Control) controlList.elementAt(index);
            if(froControl == null)
                continue;

            int fromStatus  = froControl.counter;
            int effectByte	= froControl.int1;

            for(int inx = controlList.size() - 1; inx > index; --inx)
            {
                Control toControl = (Control) controlList.elementAt(inx);
                if(toControl != null)
                {
                    int fromValue				= froControl.int0;
                    int toStatus	 			= toControl.counter;
                    int toValue					= toControl.int0;
                    int toEffectByte	 		= toControl.int1;

                    // With checkRevive set, a control carrying EFFECT_REBORN is never absorbed, so
                    // a revival stays a separate animation.
                    if(effectByte != toEffectByte 	 || (checkRevive && isEffectStatus( toStatus, EFFECT_REBORN ) ))
                        continue;
                    
                    boolean fromAttackPower 	= isEffectStatus( fromStatus, EFFECT_MP_CHANGE );
                    boolean toAttackPower 		= isEffectStatus( toStatus, EFFECT_MP_CHANGE );

                    if(fromAttackPower != toAttackPower)
                        continue;

                    if( ( fromValue >= 0 && toValue < 0 )
                       || ( fromValue < 0 && toValue >= 0 ) )
                        continue;
                    
                    boolean fromAttackEffect 	= isEffectStatus( fromStatus, EFFECT_HIT );
                    boolean toAttackEffect 		= isEffectStatus( toStatus, EFFECT_HIT );

                    if(fromAttackEffect != toAttackEffect )
                        continue;

                    if(fromAttackEffect == false
                       && isEffectStatus( fromStatus, EFFECT_BLOCK ) != isEffectStatus( toStatus, EFFECT_BLOCK ))
                        continue;

                    froControl.counter 	|= toStatus;
                    froControl.int0 	+= toValue;

                    controlList.removeElement(toControl);
                }
            }
        }

        return controlList;
    }

    /**
     * The order of steps matters. Guards are cleared first so only guards cast this round apply,
     * then buffers tick, then stat 31 speed order drives regeneration, auto skills and finally
     * actions.
     */
    public void logicRound()
    {
        cleanGuardData();
        cleanAniControlList();

        doRoundBuffer();

        Vector modelList = sortModelListBySpeed();
        for(int index = 0; index < modelList.size(); index++){
            Player model = (Player) modelList.elementAt(index);
            if(model == null)
                continue;
            
            doRoundHpMp(model);
        }

        for(int index = 0; index < modelList.size(); index++){
            Player model = (Player) modelList.elementAt(index);
            if(model == null)
                continue;
            
            doAutoSkill( model );
        }

        // The list is sorted again from current stats because the earlier steps of the round ran
        // in between.
        Vector aiModelList = sortModelListBySpeed();

        for( int index = 0; index < aiModelList.size(); index++ ){
            Player model = (Player)aiModelList.elementAt( index );
            if( model == null )
                continue;
            
            byte[] plan = getPlanData( model.position );
            boolean isPlanDone = false;
            if( plan != null ){
                isPlanDone = doPlayerPlan( model, plan );
            }

            // A type-3 model whose plan is missing or unread does nothing this round. A type-4
            // model falls back to doPetAI, and any other Monster to doMonsterAI.
            if(isPlanDone == false && model.getType() != 3){
                if(model.getType() == 4){
                    doPetAI(model);
                }
                else
                    if(model instanceof Monster){
                        doMonsterAI( (Monster) model );
                }
            }
        }

        doEndRoundCheckBuffer();

        // The counter is advanced before the end time is set, so every round after the first gets
        // the shorter window.
        round++;
        updateRoundEndTime();
        waitStatus = 0;
        waitStatusHigh = 0;

        // The result is computed after all actions, so deaths and escapes from this round count.
        updateBattleResult();
    }

    /**
     * Stat 60 and stat 61 give the amount of HP and MP restored each round. Buffer bits 2 or 3
     * block the HP part and bit 1 blocks the MP part. The controls are gathered locally and then
     * added to the round's list.
     */
    private final void doRoundHpMp(Player model)
    {
        int hpPower = model.get(60);
        int mpPower = model.get(61);

        Vector resultControlList = new Vector();
        if(hpPower > 0){
            boolean isValidHp = true;
            if(model.isBattleStatus(Define.getBufferBitValue(2)) || model.isBattleStatus(Define.getBufferBitValue(3)))
                isValidHp = false;

            if(isValidHp == true)
                Define.processBattleHpMpPower(model, 2, hpPower, 0, resultControlList);            
        }
        if(mpPower > 0){
            boolean isValidMp = true;
            if(model.isBattleStatus(Define.getBufferBitValue(1)))
                isValidMp = false;

            if(isValidMp == true)
                Define.processBattleHpMpPower(model, 3, mpPower, 0, resultControlList);
        }

        for(int index = 0; index < resultControlList.size(); ++index)
            addAniControl((Control)resultControlList.elementAt(index));        
    }
    
    /**
     * Ticks buffers at the start of a round. A model that is dead (without delay) only runs its
     * list when it carries a can-not-relive buffer. Models with battle status 1, which doEscape
     * sets, are skipped.
     */
    private final void doRoundBuffer()
    {
        for(int index = 0; index < playerList.length; ++index)
        {
            Player model = playerList[index];
            if(model == null)
                continue;
            
            if(model.isDeadNoWithDelay())
            {
                if(model.isHaveCanNotReliveBuffer()){
                    model.runBufferList( true );
                }
            }
            else if(model.isBattleStatus( 1 ) == false){
                Vector buffTargetList = model.runBufferList(true);
                if(buffTargetList != null)
                {
                    // Merged with checkRevive true so buffer ticks collapse into fewer controls
                    // while revivals stay visible.
                    buffTargetList = mergeControlList(buffTargetList, true);
                    if(buffTargetList != null)
                    {
                        for(int inx = 0; inx < buffTargetList.size(); ++inx)
                            addAniControl((Control)buffTargetList.elementAt(inx));
                    }
                }
            }

        }
    }
    
    /**
     * Gives a dead model one revival through processBattleReborn with value 1 when buffer bit 27
     * is present and no can-not-relive buffer exists. Tab flag 134217728 is set at the same time,
     * so this happens at most once per model until that flag is cleared. With a null list, the
     * controls go straight to resultControlList.
     */
    public void checkDie1Hp(Player model, Vector resultControlList){
        if(model == null || model.isDead() == false){
            return;
        }

        Vector cList = new Vector();
        if( model.isTabStatus( 134217728 ) == false
            && model.isBattleStatus( Define.getBufferBitValue( 27 ) ) == true
            && !model.isHaveCanNotReliveBuffer()){
            model.setTabStatus(true, 134217728);
            if(resultControlList != null){
                Define.processBattleReborn( model, 1, 0, 1215, resultControlList );
            }else{
                Define.processBattleReborn( model, 1, 0, 1215, cList );
            }
        }

        if(resultControlList == null){
            for(int index = 0; index < cList.size(); ++index)
                addAniControl((Control)cList.elementAt(index));
        }
    }
    
    /**
     * Runs end-of-round buffer work. A dead model first gets a one-time revival from buffer bit
     * 28, restoring an amount taken from stat 29 and guarded by tab flag 268435456. Otherwise, if
     * its death was delayed, it gets a DIE_DELAY control and its buffers are cleared.
     */
    private final void doEndRoundCheckBuffer(){
        Vector otherControlList = new Vector();
        for(int index = 0; index < playerList.length; ++index)
        {
            Player model = playerList[index];
            if(model == null)
                continue;
            
            boolean buffNoRevive = model.isHaveCanNotReliveBuffer();
            if(model.isDead()){
                if(model.isTabStatus(268435456) == false && model.isBattleStatus(Define.getBufferBitValue(28))){
                    if(buffNoRevive == false){
                        model.setTabStatus(true, 268435456);
                        Define.processBattleReborn( model, model.get( 29 ), 0, 1215, otherControlList );
                    }
                }
                else 
                    if( model.isDeadDelay() ){
                        model.setTabStatus(true, 536870912);
                        otherControlList.addElement( Control.createBattleTargetEffect( model.position, 0, EFFECT_DIE_DELAY, 0 ) );
                        model.clearBufferList(false);
                        
                        if(buffNoRevive)
                            model.runBufferList(false);
                    }
            }

            // Models that are alive and not escaped run their end-of-round buffers and a will
            // check. Dead or escaped models have their list cleared, and a can-not-relive buffer
            // is rerun after the clear.
            if((model.isDead() || model.isBattleStatus( 1 ) ) == false ){
                model.runBufferList( false );
                doCheckWilBufferRemove( model );
            }
            else{
                model.clearBufferList(false);
                
                if(buffNoRevive)
                    model.runBufferList(false);
            }
        }

        for(int index = 0; index < otherControlList.size(); ++index)
            addAniControl((Control)otherControlList.elementAt(index));
        
    }

    /**
     * Gives a model one will roll to shed a buffer of type 26. isWilSuccess is called with no
     * defender and no skill, so only stat 48, capped at 700 per mille, decides the roll.
     */
    public void doCheckWilBufferRemove(Player defender){
        if(defender == null)
            return;

        Vector buffList = defender.battleBufferList;
        if(buffList == null || buffList.size() <= 0)
            return;
        
        Vector bufferList = new Vector();
        for( int index = 0; index < buffList.size(); index++ ){
            Buffer buffer = (Buffer)buffList.elementAt( index );
            if( buffer == null )
                continue;
            
            if( buffer.getStatus() == 0 )
                continue;

            if( Define.getBufferType( buffer.getStatus() ) == 26 ) {
                bufferList.addElement( buffer );
            }
        }
        
        
        int value = 0;
        Buffer buffer = null;
        if(bufferList.size() > 0 ){
            boolean isWilSuccess = isWilSuccess( defender, null, null );
            if( isWilSuccess == true ) {
                // Picks one of the collected buffers at random, inclusive of both ends. For
                // example, with three buffers the index is 0, 1 or 2.
                value = randRange( 0, bufferList.size() - 1 );
                
                
                if(value >= 0 && value < bufferList.size()){
                    buffer = (Buffer) bufferList.elementAt( value );
                    if( buffer == null ) {
                        return;
                    }

                    buffer.destroy( defender );
                    buffList.removeElement( buffer );
                    bufferList.removeElement( buffer );

                    // The status bit is cleared only when no other collected buffer shares its
                    // status. With two buffers of status X and one of status Y, removing one X
                    // keeps the X bit set.
                    for(int index = 0; index < bufferList.size(); ++index){
                        Buffer bufferTmp = (Buffer)bufferList.elementAt(index);
                        if(bufferTmp == null)
                            continue;

                        if( bufferTmp.getStatus() == buffer.getStatus() )
                            return;
                    }
                    defender.clearBattleStatus( Define.getBufferBitValue( buffer.getStatus() ) );
                }
            }
        }
    }

    /**
     * Monsters ask getSkillByAI with its auto flag. Other models take the skill for this round
     * from their autoSkillID list. Either way the target comes from searchAICursor for the skill's
     * area.
     */
    private final void doAutoSkill(Player attacker)
    {
        if(attacker == null)
            return;
        
        int targetPos = -1;
        if(attacker instanceof Monster){
            Skill skill = ((Monster)attacker).getSkillByAI( this, true );
            if(skill != null){
                targetPos = searchAICursor( attacker, skill.area );
                doUseSkill(attacker, skill, targetPos);
            }
        }
        else{
            int autoSkill = getAutoSkillIDByRound( attacker );
            if( autoSkill >= 0 ){
                Skill skill = attacker.getSkillByID(autoSkill);
                if(skill != null){
                    targetPos = searchAICursor( attacker, skill.area );
                    doUseSkill( attacker, autoSkill, targetPos );
                }
            }
        }
        

    }

    /**
     * Rotates through the auto skill list by round. With three skills, round 4 uses index 4 % 3 =
     * 1. The negative returns all mean no skill, because doAutoSkill only acts on values of 0 or
     * more.
     */
    private int getAutoSkillIDByRound(Player attacker){
        if(attacker == null)
            return -1;
        
        if(attacker.autoSkillID == null)
            return -2;
        
        int len = attacker.getAutoSkillCount();
        if(len <= 0)
            return -3;

        int index = round % len;
        if(index < 0 || index >= attacker.autoSkillID.length)
            return -1;

        return attacker.autoSkillID[index];
    }
    
    
    /**
     * @return false: plan rong hoac khong doc duoc
     *         true: plan da duoc xu ly
     */
    private final boolean doPlayerPlan( Player model, byte[] plan )
    {
        // Plan layout: one action byte, then a target byte for attack, a target byte plus a
        // big-endian short skill id for a skill, a target byte plus a slot byte for an item, and
        // nothing more for escape.
        if( model == null || plan == null )
            return false;
        
        ByteArrayInputStream byteInputStream = new ByteArrayInputStream( plan );
        DataInputStream dataInputStream      = new DataInputStream( byteInputStream );
        try 
        {
            byte action = dataInputStream.readByte();
            // An action code outside the five cases matches no case and still returns true, so no
            // AI runs for that model this round.
            switch( action ) 
            {
                case PLAN_NONE:
                {
                    return false;
                }
                case PLAN_ATTACK:
                {
                    byte targetPosition = dataInputStream.readByte();
                    doAttak( model, targetPosition );
                    
                    break;
                }
                case PLAN_USE_SKILL:
                {
                    byte targetPosition = dataInputStream.readByte();
                    short skillID = dataInputStream.readShort();
                    
                    doUseSkill( model, skillID, targetPosition ); 
                    break;
                }
                case PLAN_USE_ITEM:
                {
                    byte targetPosition = dataInputStream.readByte();
                    byte itemSlotIndex = dataInputStream.readByte();
                    
                    doUseItem( model, itemSlotIndex, targetPosition );
                    
                    break;
                }
                case PLAN_ESCAPE:
                {
                    doEscape( model, false );
                    
                    break;
                }
            }
        }
        catch( Exception ex )
        {
            return false;
        }
        finally
        {
            Tool.safeCloseInputStream( dataInputStream );
            Tool.safeCloseInputStream( byteInputStream );
        }
        
        return true;
    }
    
    /**
     * Rolls two independent chances that a pet takes the hit. The player's chance is the larger of
     * skill powers 166 and skillID, and it is rolled first. The pet's chance is the larger of 161
     * and petSkillID. With 20 and 30 percent the combined chance is 1 − 0.8 × 0.7 = 44 percent.
     */
    private final boolean isPetSucessGrard( Player defenPlayer, Player defenPet, int skillID, int petSkillID ) {
        if(defenPlayer == null || defenPet == null)
            return false;


        int playerValue1 = defenPlayer.getSkillPowerValue( 1, 166 );
        int petValue1 = defenPet.getSkillPowerValue( 1, 161 );


        int playerValue2 = defenPlayer.getSkillPowerValue( 1, skillID );
        if(playerValue2 > playerValue1)
            playerValue1 = playerValue2;

        if(playerValue1 > 0 && randInt(100) < playerValue1)
            return true;

        int petValue2 = defenPet.getSkillPowerValue( 1,  petSkillID );
        if(petValue2 > petValue1)
            petValue1 = petValue2;

        if(petValue1 > 0 && randInt(100) < petValue1)
            return true;

        return false;
    }
    
    private final Player getGrardPet(Player defenPlayer, byte atkType, boolean expendHp ){
        // chi nguoi choi moi duoc pet do don
        if(defenPlayer == null || defenPlayer.getType() != 3)
            return null;
        
        // Type 6 attacks and defenders that are dead or escaped are never guarded.
        if(atkType == 6 || (isValidBattlePlayer( defenPlayer ) == false))
            return null;
    
        // A defender protected by keepout against an HP-spending hit keeps the hit instead of
        // passing it to the pet.
        if( defenPlayer.keepout_atk_time > 0 && expendHp )
            return null;

        Player petModel = getPlayerPet( defenPlayer.position );
        // The pet must be active and free of buffer bits 8 and 9, the same bits that stop or
        // randomise actions in doAttak.
        if(petModel == null || (isValidBattlePlayer( petModel ) == false) || petModel.isBattleStatus( Define.getBufferBitValue( 8 ) ) || petModel.isBattleStatus( Define.getBufferBitValue( 9 ) ) )
            return null;

        boolean isGrard = false;
        // The skill pair checked depends on attack type: 0–1 use 162/157, 2–3 use 163/158, 4 uses
        // 164/159 and 5 uses 165/160. Any other type never triggers a guard.
        switch(atkType)
        {
            case 0:
            case 1:
                isGrard = isPetSucessGrard( defenPlayer, petModel, 162, 157 );
            break;

            case 2:
            case 3:
                isGrard = isPetSucessGrard( defenPlayer, petModel, 163, 158 );
            break;

            case 4:
                isGrard = isPetSucessGrard( defenPlayer, petModel, 164, 159 );
            break;

            case 5:
                isGrard = isPetSucessGrard( defenPlayer, petModel, 165, 160 );
            break;
        }

        if(isGrard == true)
            return petModel;

        return null;
    }
    
    /**
     * Runs a basic attack. Buffer bit 8 cancels the action and bit 9 swaps the target for a random
     * active player chosen by MonsterAI.
     */
    private final void doAttak( Player attacker, int target )
    {
        if( attacker == null )
            return;
        if( attacker.isDeadNoWithDelay() || attacker.isBattleStatus( 1 ) )
            return;
        
        if(attacker.isBattleStatus(Define.getBufferBitValue(8)))
            return;
        if(attacker.isBattleStatus(Define.getBufferBitValue(9)))
            target = MonsterAI.selectRandActivePlayer( this, attacker );

        if(isValidPos( target ) == false )
            return;
        
        Player defender = getPlayerByPos( target );
        if( defender == null )
            return;

        // When the chosen target is dead or escaped, MonsterAI picks a replacement, so a stale
        // plan still hits someone.
        if( defender.isDeadNoWithDelay() || defender.isBattleStatus( 1 ) )
        {
            target = MonsterAI.selectRandTarget( this, attacker, true );
            defender = getPlayerByPos( target );
            if(defender == null)
                return;
        }

        // Redirection order: a guarding pet first, otherwise a guard-skill entry. The guard-skill
        // entry is ignored while the defender has keepout time.
        atkType = attacker.getAttackType( null );
        Player petModel = getGrardPet(defender, atkType, true);

        if( petModel != null ){
            defender = petModel;
        }
        else{
            byte guardPos = getGuardPos( defender.position, atkType );
            if( defender != null && defender.keepout_atk_time > 0 ){
                guardPos = -1;
            }

            if(guardPos >= 0 ) {
                Player player = getPlayerByPos( guardPos );
                if(isValidBattlePlayer( player ))
                    defender = player;
            }
        }

        // The parent animation keeps the originally chosen position even when a pet or guard took
        // the hit.
        Control parentControl = Control.createBattleUseSkillControl( attacker.position, target, (byte)-1, attacker.getAttakAnimePos(), 0, attacker.getAttackRangeAnime(), 0, null );

        addAniControl( parentControl );
        
        Vector targetControlList = new Vector();
        if( ( defender.isBattleStatus( 1 ) == false ) && ( defender.isDeadNoWithDelay() == false ) ) {
            // Tab flag 1073741824 is cleared before damage. calcDirectDamage sets it when keepout
            // absorbs a strike, and doKeepAtkTime then runs once per action, not once per strike.
            defender.setTabStatus( false, 1073741824 );
            calDamage( attacker, defender, null, targetControlList, 1 );
            if(defender.isTabStatus( 1073741824 ) == true){
                defender.doKeepAtkTime( this );
                defender.setTabStatus( false, 1073741824 );
            }
        
            Control[] aniControl = new Control[targetControlList.size()];
            for( int index = 0; index < targetControlList.size(); index++ ){
                aniControl[index] = (Control)targetControlList.elementAt( index );
            }
            parentControl.setSubControlList( aniControl );
        }
    }
    
    private final void doUseSkill(Player attacker, int skillID, int targetPos)
    {
        Skill skill = null;
        if( attacker == null )
            return;
        
        skill = attacker.getSkillByID( skillID );
        if(skill == null)
            return;
        
        doUseSkill( attacker, skill, targetPos );
    }
    
    /**
     * Skills of type 1 are never used here. Buffer bit 9 cancels type 2 skills and randomises the
     * target of the rest. Bit 7, or bit 6 for physical or bit 5 for other attack types, turns an
     * enemy-targeted skill into a basic attack and a friendly one into nothing.
     */
    private final void doUseSkill(Player attacker, Skill skill, int targetPos)
    {
        if (isValidPos(targetPos) == false)
        {
                return;
        }

        if( attacker == null )
            return;

        if( attacker.isDeadNoWithDelay() || attacker.isBattleStatus( 1 ) )
            return;

        if( skill.type == 1 ){
            return;
        }
        boolean isCanUse = Skill.isCanUse( attacker, skill, null);
        if(isCanUse == false)
            return;
        
        if(attacker.isBattleStatus(Define.getBufferBitValue(8)))
            return;

        if(attacker.isBattleStatus(Define.getBufferBitValue(9))){
            if(skill.type == 2)
                return;

            targetPos = MonsterAI.selectRandActivePlayer( this, attacker );
        }
        else{
            if(attacker.isBattleStatus(Define.getBufferBitValue(7))){
                if(skill.type != 2 && isSameSide( attacker.position , targetPos) == false ){
                    doAttak( attacker, targetPos );
                }
                
                return;
            }
            
            if(Define.isPhysicalAtkType( skill.skillAtkType )){
                if(attacker.isBattleStatus(Define.getBufferBitValue(6))){
                    if(skill.type != 2 && isSameSide( attacker.position , targetPos) == false){
                        doAttak( attacker, targetPos );
                    }

                    return;
                }
            }
            else if(attacker.isBattleStatus(Define.getBufferBitValue(5))){
                if(skill.type != 2 && isSameSide( attacker.position, targetPos ) == false){
                    doAttak( attacker, targetPos );
                }
                
                return;
            }
        }
        
        // A null result means the target lies on the wrong side for the area or outside any shape,
        // so the skill is not cast and costs nothing.
        byte[] targetPlayerList = getSelectArea( attacker.position, targetPos, skill.area );
        if(targetPlayerList == null){
            return;
        }

        atkType = attacker.getAttackType( skill );
        String skillName = null;
        if( attacker.getType() == 3 || attacker.getType() == 4 ){
            skillName = skill.name;
        }

        Control parentControl = Control.createBattleUseSkillControl(attacker.position, targetPos, skill.area, skill.position, skill.anime1, skill.anime2, skill.anime3, skillName);

        addAniControl(parentControl);
        Vector targetControlList = new Vector();

        // Costs are paid after the area check and before any damage, and they are paid even if
        // every target misses.
        if( skill.useMP > 0 ){
            
            Define.processBattleHpMpPower( attacker, 3, -skill.useMP, 0, targetControlList, true );
        }
        if( skill.useHP > 0 ){
            
            Define.processBattleHpMpPower( attacker, 2, -skill.useHP, 0, targetControlList, true );
        }

        // Guards from this skill are registered before its own damage, so they apply to any
        // attacks that follow in the same round.
        setSkillGuardData( skill, attacker.position, targetPlayerList );

        // Type 3 skills with power 88 strip the caster's buffers whose status matches the power
        // value.
        if( skill.type == 3 ){
            if(skill.power1 == 88)
                attacker.removeBufferByStatus( (byte)skill.powerValue1 );
            
            if(skill.power2 == 88)
                attacker.removeBufferByStatus( (byte)skill.powerValue2 );
            
            if(skill.power3 == 88)
                attacker.removeBufferByStatus( (byte)skill.powerValue3 );
        }

        boolean isDoSkill = false;
        Vector defensePlayerList = new Vector();
        for( int index = 0; index < targetPlayerList.length; ++index ){
            byte positionIndex = targetPlayerList[index];
            if(isValidPos( positionIndex ) == false)
                continue;

            Player defender = getPlayerByPos(positionIndex);
            if(defender == null)
                continue;
            
            if(defender.isBattleStatus( 1 ))
                continue;
    
            // Dead targets stay in the list only for revive skills and only when their death is
            // not delayed.
            if(defender.isDead()){
                if(defender.isDeadDelay() || skill.isRebornSkill() == false)
                    continue;
            }
    
            defensePlayerList.addElement(defender);
        }

        // Computed once per cast. It decides whether keepout time blocks guard redirection for
        // every target.
        boolean expendHp = isExpendHp( skill, atkType );
        int defensePlayerNum = defensePlayerList.size();
        for(int index = 0; index < defensePlayerNum; ++index){
            Player defenPlayer = (Player) defensePlayerList.elementAt(index);

            Player petModel = getGrardPet( defenPlayer, atkType, expendHp );
            if( petModel != null ){
                defenPlayer = petModel;
            }
            else{
                byte guardPos = getGuardPos( defenPlayer.position, atkType );

                if( defenPlayer != null && defenPlayer.keepout_atk_time > 0 && expendHp ){
                    guardPos = -1;
                }

                if(guardPos >= 0 ) {
                    Player player = getPlayerByPos( guardPos );
                    if(isValidBattlePlayer( player ))
                        defenPlayer = player;
                }
            }

            if(defenPlayer != null)
                defenPlayer.setTabStatus( false, 1073741824 );
            
            // calDamage returns true only when at least one strike landed. Secondary powers apply
            // only to those targets.
            if(calDamage( attacker, defenPlayer, skill, targetControlList, defensePlayerNum) == true)
            {
                isDoSkill = true;
                processSkillPower( defenPlayer, attacker, skill, targetControlList );
                
                if( defenPlayer != null ){
                    if(defenPlayer.isTabStatus( 1073741824 ) == true){
                        defenPlayer.doKeepAtkTime( this );
                        defenPlayer.setTabStatus( false, 1073741824 );
                    }
                }
            }
        }
        // Drain after a landed skill. HP is power 145 plus power 146 percent of stat 29, so with
        // stat 29 at 1000 and 146 at 10 the caster gains 100 on top. MP uses powers 147 and 148
        // against stat 30.
        if( isDoSkill ){
            
            int hpGet = 0;
            int mpGet = 0;

            hpGet = skill.getPowerValue( 145 );            
            if(hpGet < 0)
                hpGet = 0;

            int allTittle = skill.getPowerValue( 146 );
            if(allTittle > 0)
                hpGet += (attacker.get( 29 ) * allTittle) / 100;
            
            if(hpGet > 0){
                Define.processBattleHpMpPower( attacker, 2, hpGet, 0, targetControlList );
            }

            
            mpGet = skill.getPowerValue( 147 );
            if(mpGet < 0)
                mpGet = 0;

            allTittle = skill.getPowerValue( 148 );
            if(allTittle > 0)
                mpGet += (attacker.get( 30 ) * allTittle) / 100;
            
            if(mpGet > 0)
            {
                Define.processBattleHpMpPower( attacker, 3, mpGet, 0, targetControlList );
            }
        }

        Control[] aniControl = new Control[targetControlList.size()];
        for( int index = 0; index < targetControlList.size(); index++ ){
            aniControl[index] = (Control)targetControlList.elementAt( index );
        }
        parentControl.setSubControlList( aniControl );
    }

    /**
     * Returns false only for attack types 5 and 6 whose skill has non-negative values for both
     * power 49 and power 50. A null skill, meaning a basic attack, counts as spending HP.
     */
    private boolean isExpendHp(Skill skill, byte atkType)
    {
        if(skill == null)
            return true;
        
        if(atkType != 5 && atkType != 6)
            return true;

        if(skill.getPowerValue( 49 ) < 0)
            return true;

        if(skill.getPowerValue( 50 ) < 0)
            return true;

        return false;
    }
    
    /**
     * Applies up to three skill powers in turn. Each is skipped when its id is 0 or less, and each
     * uses the skill's own round count and third animation.
     */
    private final void processSkillPower( Player targetPlayer, Player caster, Skill skill, Vector addTargetControlList ){
        if( targetPlayer == null || skill == null )
            return;

        if( skill.power1 > 0 ){
            Define.processBattlePower( this, targetPlayer, caster, skill, skill.power1, skill.powerValue1, skill.statusBit1, skill.round, skill.anime3, addTargetControlList );
        }
        if( skill.power2 > 0 ){
            Define.processBattlePower( this, targetPlayer, caster, skill, skill.power2, skill.powerValue2, skill.statusBit2, skill.round, skill.anime3, addTargetControlList );
        }
        if( skill.power3 > 0 ){
            Define.processBattlePower( this, targetPlayer, caster, skill, skill.power3, skill.powerValue3, skill.statusBit3, skill.round, skill.anime3, addTargetControlList );
        }
    }
    
    /**
     * Uses a bag item. The item must exist, meet Item.isValidEquipRequire and pass isCanUse(2).
     * Bit 8 cancels and bit 9 randomises the target, as for attacks.
     */
    private final void doUseItem(Player attacker, int itemSlot, int targetPos)
    {
        if( attacker == null )
            return;

        if( attacker.isDeadNoWithDelay() || attacker.isBattleStatus( 1 ) )
            return;

        PlayerBag bag = attacker.bag;
        if(bag == null)
            return;

        Item item = bag.getBagItemBySlotPos((short)itemSlot);
        if( item == null || Item.isValidEquipRequire( attacker, item, null ) == false || item.isCanUse(2) == false )
            return;
        
        if(attacker.isBattleStatus(Define.getBufferBitValue(8)))
            return;
        if(attacker.isBattleStatus(Define.getBufferBitValue(9))){
            targetPos = MonsterAI.selectRandActivePlayer( this, attacker );
        }

        byte[] targetPlayerList = getSelectArea( attacker.position, targetPos, item.area );
        if(targetPlayerList == null){
            return;
        }

        String skillName = null;
        if( attacker.getType() == 3  ){
            skillName = item.name;
        }
        Control parentControl = Control.createBattleUseSkillControl(attacker.position, targetPos, item.area, (byte)0, 2, 1215, 0, skillName);

        addAniControl(parentControl);

        Vector targetControlList = new Vector();
        for(int index = 0; index < targetPlayerList.length; ++index){
            byte positionIndex = targetPlayerList[index];
            if(positionIndex < 0 || positionIndex >= MAX_POS)
                continue;
            
            Player defender = getPlayerByPos(positionIndex);
            if(defender == null)
                continue;
            
            if(defender.isBattleStatus( 1 ))
                continue;

            // Dead targets are processed only for revive items and only when their death is not
            // delayed.
            if(defender.isDead()){
                if(defender.isDeadDelay() || item.isRebornItem() == false)
                    continue;
            }

            defender.setTabStatus( false, 1073741824 );
            processItemPower(defender, item, targetControlList);
        }
        
        Control[] aniControl = new Control[targetControlList.size()];
        for( int index2 = 0; index2 < targetControlList.size(); index2++ ){
            aniControl[index2] = (Control)targetControlList.elementAt( index2 );
        }
        parentControl.setSubControlList( aniControl );
        // One unit is removed after the effects, including when every target was skipped.
        bag.removeBagItemByPos( (short)itemSlot, 1 );        
    }
    
    private final void processItemPower(Player defender, Item item, Vector targetControlList)
    {
        if( defender == null || item == null )
            return;

        if( item.power1 > 0 ){
            Define.processBattlePower( this, defender, null, null, item.power1, item.powerValue1, 0, item.round, 0, targetControlList );
        }

        if( item.power2 > 0 ){
            Define.processBattlePower( this, defender, null, null, item.power2, item.powerValue2, 0, item.round, 0, targetControlList );
        }
    }
    
    private final void doEscape( Player model, boolean monster )
    {
        // Dead models and models with buffer bit 8 cannot flee. The monster flag is not read.
        if(model == null || model.isDead() || model.isBattleStatus(Define.getBufferBitValue(8)))
            return;

        // bo chay luon thanh cong
        byte isEscapeSuccess = ESCAPE_SUCCESS;
        // Battle status 1 takes the model out of targeting, action and result counts everywhere
        // isValidBattlePlayer or isBattleStatus(1) is checked.
        if( isEscapeSuccess == ESCAPE_SUCCESS ) model.setBattleStatus( 1 );

        addAniControl(Control.createBattleEscape( model.position, isEscapeSuccess ));
    }
    
    /**
     * Compares stat 106 with the highest stat 106 among non-null enemies. Being 7 or more below
     * gives 40 percent, being 7 or more above gives 95 percent, and anything between gives 75. For
     * example, 10 against 18 is a gap of −8, so the chance is 40 percent.
     */
    private final byte isEscapeSuccess(Player model)
    {
        if(model == null)
            return ESCAPE_FAILED;

        int enemyMaxLevel = -1;
        int startPos = 0, endPos = LEFT_MAX_POS;
        if(isLeftSide(model.position))
        {
            startPos = LEFT_MAX_POS;
            endPos	= MAX_POS;
        }

        for (int index = startPos; index < endPos; index++)
        {
            Player enemy = getPlayerByPos(index);
            if(enemy == null)
                continue;
            
            int enemyLevel = enemy.get( 106 );
            if (enemyLevel > enemyMaxLevel)
                enemyMaxLevel = enemyLevel;
        }
                
        int ourLevel = model.get( 106 );
        int rate       = ESCAPE_RATE_MID;

        if( ourLevel - enemyMaxLevel <= -7 ) rate = ESCAPE_RATE_LOW;
        else if( ourLevel - enemyMaxLevel >= 7 ) rate = ESCAPE_RATE_HIGH;

        if( randInt(100) < rate )
            return ESCAPE_SUCCESS;
        
        return ESCAPE_FAILED;
    }
    
    private final void doPetAI(Player pet)
    {
        if( isValidBattlePlayer( pet ) == false )
            return;

        
        // Pets only make basic attacks, at the target MonsterAI picks with mode 2.
        int tagetPos = MonsterAI.selectValueTarget( this, pet, 2, true );
        doAttak( pet, tagetPos );
    }
    
    private final void doMonsterAI(Monster monster)
    {
        if( isValidBattlePlayer( monster ) == false )
            return;
        
        byte targetPos = 0;
        // The skill choice is made before the escape check, so getSkillByAI runs even for a
        // monster that then flees.
        Skill skill = monster.getSkillByAI( this, false );
        // An AI target position of 100 means the monster flees instead of attacking.
        if( monster.getAITargetPos() == 100 ){
            doEscape( monster, true );
            return;
        }
        
        targetPos = monster.getAttackTarget( this );
        
        
        if (isValidPos(targetPos) == false){
            return;
        }
        
        if(skill == null)
        {
            doAttak( monster, targetPos );
        }
        else{
            doUseSkill( monster, skill, targetPos );
        }
    }
    
    /**
     * Insertion sort on stat 31, fastest first. A model is inserted only before a strictly slower
     * one, so ties keep array order. For example, speeds 5, 9, 5 at positions 0, 1, 2 give the
     * order 1, 0, 2.
     */
    private final Vector sortModelListBySpeed(){
        Vector modelList = new Vector();
        if(playerList != null)
        {
            for(int index = 0; index < playerList.length; index++)
            {
                Player model = playerList[index];
                if(model == null)
                    continue;
                
                int index2 = 0;
                for( ; index2 < modelList.size(); index2++ ){
                    Player model2 = (Player) modelList.elementAt(index2);

                    if(model.get( 31 ) > model2.get( 31 ) )
                    {
                        modelList.insertElementAt(model, index2);
                        break;
                    }
                }
                
                if(index2 == modelList.size())
                    modelList.addElement(model);
            }
        }
        
        return modelList;
    }
    
    /**
     * Only attack types 4 and 5 can be seen through. The defender needs stat 3 at least equal to
     * the skill's MP cost, and the percent comes from calc BATTLE_INSIGHT with the defender first.
     */
    public boolean calInsight( Player attacker, Player defender, Skill skill, Vector controlList )
    {
        boolean ret = false;
        
        if(atkType == 4 || atkType == 5){
            int mp_need = 0;

            if(skill != null && skill.useMP > 0){
                mp_need = skill.useMP;
            }

            if(defender.get( 3 ) >= mp_need){
                int value = calc( BATTLE_INSIGHT, defender, attacker, skill );
                if(value > 0)
                {
                    // On success the defender pays the cost and gets an all-zero effect control,
                    // and calDamage then returns false for this target.
                    ret = randInt(100) < value;
                    if(ret){
                        //insight thi tru mp defender
                        defender.addValue( 3, -mp_need );
                        int[] effect = new int[DMG_DATA_SIZE];
                        delDamageEffect( effect, attacker, defender, skill, controlList, controlList );
                    }
                }
            }
        }
        
        return ret;
    }
    
    public boolean calDamage( Player attacker, Player defender, Skill skill, Vector controlList, int areaPlayerNum )
    {
        if(attacker == null || defender == null)
            return false;

        //multi area skill
        if(skill != null && Define.getSkillAreaPlayerNum( skill.area ) != 1 ){
            if(atkType != 4 && atkType != 5){
                if(defender.isBattleStatus( Define.getBufferBitValue( 14 ) ) == true){
                    WorldMessage.addSystemChat( Utilities.manageString("(%U) \u1ea3o \u1ea3nh, v\u00f4 hi\u1ec7u", defender.getName()) );
                    return false;
                }
            }
        }

        // Type 6 always hits for 0 damage. delDamageEffect then only emits the hit animation.
        if( atkType == 6 ){
            int[] effect = new int[DMG_DATA_SIZE];
            effect[DMG_EFFECT] |= EFFECT_HIT;
            
            delDamageEffect( effect, attacker, defender, skill, controlList, controlList );
            
            return true;
        }
        
        // Buffer 21 blocks every type, 15 blocks non-physical attacks and 16 blocks physical ones.
        // Each posts a chat line and counts as no hit.
        if( defender.isBattleStatus( Define.getBufferBitValue( 21 ) ) == true ){
            WorldMessage.addSystemChat(  Utilities.manageString("(%U) v\u00f4 \u0111\u1ecbch, kh\u00f4ng b\u1ecb s\u00e1t th\u01b0\u01a1ng ", defender.getName()) );
            return false;
        }
        
        if(defender.isBattleStatus( Define.getBufferBitValue( 15 ) ) == true && Define.isPhysicalAtkType( atkType ) == false ){
            WorldMessage.addSystemChat( Utilities.manageString("(%U) ma c\u00f4ng v\u00f4 hi\u1ec7u!", defender.getName()) );
            return false;
        }
        
        if(defender.isBattleStatus( Define.getBufferBitValue( 16 ) ) == true && Define.isPhysicalAtkType( atkType ) == true ){
            WorldMessage.addSystemChat( Utilities.manageString("(%U) v\u1eadt c\u00f4ng v\u00f4 hi\u1ec7u!", defender.getName()) );
            return false;
        }
        
        if(calInsight(attacker, defender, skill, controlList) == true)
            return false;
        
        // Resets the per-action state that calc and calcDirectDamage read. Strikes come from stat
        // 35 plus the skill's atk_time, passed through Tool.sumValue with the bounds 1 and 99.
        isLeftHand = true;
        block = 0;
        totalHitTime = attacker.get(35);
        if(skill != null)
            totalHitTime += skill.atk_time;
        
        totalHitTime = Tool.sumValue(totalHitTime, 0, 1, 99 );
        
        // Only physical attacks can be blocked. Block is computed with the defender as the first
        // argument to calc.
        if( Define.isPhysicalAtkType( atkType ) ){
            block = calc( BATTLE_BLOCK, defender, attacker, skill );
        }
        
        int leftVuKhi = 0 , rightVuKhi = 0;
        leftVuKhi = attacker.get(77);
        rightVuKhi =  attacker.get(78);
        boolean leftrightHand = false;
        if(leftVuKhi > 0 && rightVuKhi > 0){
            leftrightHand = true;
        }
        
        if( leftVuKhi <= 0 && rightVuKhi > 0 )
            isLeftHand = false;
        
        boolean isHit = false;

        Vector controlList2 = new Vector();
        Vector backControlList = new Vector();
        for( int index = 0; index < totalHitTime; ++index )
        {
            
            // Every strike rolls hit, damage and crit afresh, and the attack power inside is
            // already divided by totalHitTime.
            int dmgEffect[] = calcDirectDamage( attacker, defender, skill, areaPlayerNum );
            if(leftrightHand == true)
                isLeftHand = ( isLeftHand == true ? false : true );
            
            if( dmgEffect != null && isEffectStatus( dmgEffect[DMG_EFFECT], EFFECT_HIT ) )
                isHit = true;

            // Once any strike has landed, block drops by 10 on every later strike, hit or miss. A
            // starting block of 30 falls to 20, 10, then 0.
            if(isHit == true){
                block -= BLOCK_HIT_REDUCE;
            }
            
            delDamageEffect( dmgEffect, attacker, defender, skill, controlList2, backControlList );

            // A fatal strike gives the defender its one revival chance and ends the sequence.
            if(defender.isDead())
            {
                checkDie1Hp( defender, null );
                break;
            }
        }

        // For example, twelve strikes on a single target reach the limit of 10 and are merged into
        // as few controls as the merge rules allow.
        int size = MAX_SHOW_HIT_2;
        if( skill != null && Define.getSkillAreaPlayerNum( skill.area ) > 2 )
            size = MAX_SHOW_HIT;
        
        if(controlList2.size() >= size)
            controlList2 = mergeControlList(controlList2, false);

        // Drain and reflect controls are always merged, so the defender's strikes come first in
        // the output and the attacker's effects follow.
        backControlList = mergeControlList( backControlList, false );

        for(int index = 0; index < controlList2.size(); index++)
            controlList.addElement( controlList2.elementAt(index) );

        for(int index = 0; index < backControlList.size(); index++)
            controlList.addElement( backControlList.elementAt(index) );
        
        
        return isHit;
        
    }
    
    /**
     * Applies one strike. On a hit the defender's stat 2 changes by minus the damage and the
     * attacker's stat 63 by plus the damage. The defender's control goes to controlList2 even on a
     * miss, while drain and reflect controls go to controlList.
     */
    public void delDamageEffect( int[] dmgEffect, Player attacker, Player defender, Skill skill, Vector controlList2, Vector controlList ){
        if( dmgEffect == null )
            return;

        boolean isHit = isEffectStatus( dmgEffect[DMG_EFFECT], EFFECT_HIT );

        int value = -dmgEffect[DMG_VALUE];
        if( isHit ){
            defender.addValue( 2, value );
            attacker.addValue( 63, -value );
        }
        
        if(defender.isDeadNoWithDelay())
            dmgEffect[DMG_EFFECT] |= EFFECT_DIE;
        
        controlList2.addElement( Control.createBattleTargetEffect( defender.position, value, dmgEffect[DMG_EFFECT], 0 ) );

        if( isHit )
        {
            if( dmgEffect[DMG_HP_GET_VALUE] > 0){
                attacker.addValue( 2, dmgEffect[DMG_HP_GET_VALUE] );
                controlList.addElement( Control.createBattleTargetEffect( attacker.position, dmgEffect[DMG_HP_GET_VALUE], EFFECT_HIT, 0 ) );
            }
            
            if( dmgEffect[DMG_MP_GET_VALUE] > 0){
                attacker.addValue( 3, dmgEffect[DMG_MP_GET_VALUE] );
                controlList.addElement( Control.createBattleTargetEffect( attacker.position, dmgEffect[DMG_MP_GET_VALUE], EFFECT_MP_CHANGE | EFFECT_HIT, 0 ) );
            }

            // Reflected damage hits the attacker's stat 2 and is credited to the defender's stat
            // 63. A reflect that kills gets the die flag and the attacker's revival check.
            if(dmgEffect[DMG_BACK_VALUE] != 0){
                int backDmg = -dmgEffect[DMG_BACK_VALUE];

                attacker.addValue( 2, backDmg );
                defender.addValue( 63, -backDmg );

                int type = EFFECT_HIT;
                if(attacker.isDeadNoWithDelay() == true){
                    type |= EFFECT_DIE;
                    checkDie1Hp( attacker, null );
                }
                
                controlList.addElement( Control.createBattleTargetEffect( attacker.position, backDmg, type, 0 ) );
            }
        }
    }

    /**
     * Order of steps: the hit roll, then base damage, then protect buffers raise the damage (bit
     * 10 by 20 percent, bit 3 by 10). A base of 100 with both becomes 130, and a crit at 1.5× then
     * gives 195.
     */
    public int[] calcDirectDamage(Player attacker, Player defender, Skill skill, int playerNum){
        int ret[] = new int[DMG_DATA_SIZE];

        if( attacker == null || defender == null )
            return ret;

        int randomHit = calc(BATTLE_HITRATE, attacker, defender, skill);
        int isHit = ( (randInt(100) < randomHit) ? 1 : 0 );
        
        int dmg = calc(BATTLE_DAMAGE, attacker, defender, skill);

        int protectValue = 0;
        if(defender.isBattleStatus( Define.getBufferBitValue( 10 ) ))
            protectValue = 20;
        
        if(defender.isBattleStatus( Define.getBufferBitValue( 3 ) ))
            protectValue += 10;
        
        if(protectValue > 0)
            dmg += (dmg * protectValue) / 100;

        
        int randomCritical = calc(BATTLE_CRI_RATE, attacker, defender, skill);
        if(randInt(100) < randomCritical){
            dmg = dmg * 15 / 10;
            ret[DMG_EFFECT] |= EFFECT_CRITICAL;                   
        }
                
        // EFFECT_BLOCK marks that a block roll took place, whether or not it turned the hit into a
        // miss.
        if(isHit == 1 && block > 0){
            if( (randInt(100) < block) ){
                isHit = 0;
            }

            ret[DMG_EFFECT] |= EFFECT_BLOCK;
        }
        
        if(isHit == 1){
            // Keepout zeroes the strike. The flag shows only on the first strike of an action,
            // because tab bit 1073741824 stays set afterwards.
            if(dmg > 0 && defender.keepout_atk_time > 0){
                if(defender.isTabStatus( 1073741824 ) == false)
                    ret[DMG_EFFECT] |= EFFECT_KEEPOUT;

                defender.setTabStatus( true, 1073741824 );
                dmg = 0;
            }

            // Reflect is based on damage after keepout but before touch and the defence field, so
            // those reductions do not shrink it.
            ret[DMG_BACK_VALUE] = calBackValue(attacker, defender, skill, dmg);
            
            int damageBackup = dmg;
            dmg = calTouchDmg( defender, attacker, skill, dmg );
            if(damageBackup != dmg)
                ret[DMG_EFFECT] |= EFFECT_TOUCH;

            damageBackup = dmg;
            dmg = calDefFieldDmg( defender,  dmg );
            if(damageBackup != dmg)
                ret[DMG_EFFECT] |= EFFECT_DEF_FIELD;
        }
        
        ret[DMG_VALUE] = dmg;
        if(isHit == 1)
        {
            ret[DMG_EFFECT] |= EFFECT_HIT;
            // Drain uses the final damage after every reduction.
            ret[DMG_HP_GET_VALUE] = calHPMPGetValue(attacker, skill, dmg, true , playerNum);
            ret[DMG_MP_GET_VALUE] = calHPMPGetValue(attacker, skill, dmg, false , playerNum);
        }
        
        return ret;
    }
    
    /**
     * Will is per mille. For example, stat 48 at 300, minus skill power 155 at 50, minus the
     * defender's stat 204 at 50, leaves 200, a 20 percent chance. Zero or less never succeeds.
     */
    public boolean isWilSuccess( Player attacker, Player defender, Skill skill )
    {
        int player_will = attacker.get( 48 );
        if( skill != null )
            player_will -= skill.getPowerValue( 155 );

        if( defender != null && attacker != defender ) {
            player_will -= defender.get( 204 );
        }
        
        if( player_will <= 0 ) return false;
        else if( player_will > MAX_RATE_WIL ) player_will = MAX_RATE_WIL;
        
        return  (randInt(1000)) < player_will;
    }
    
    /**
     * Flat reduction: subtracts stat 49, less skill power 156, from the damage and never goes
     * below 0.
     */
    public int calTouchDmgOld( Player defender, Skill skill, int dmg ) {
        if(defender == null)
            return dmg;
        
        int player_touch = defender.get(49);
        if(skill != null)
            player_touch -= skill.getPowerValue( 156 );
        
        if(player_touch > 0) 
        {
            dmg = dmg - player_touch;
            if( dmg < 0 ) dmg = 0;
        }        

        return dmg;
    }
    
    // giam dmg 
    public int calTouchDmg( Player defender, Player attacker, Skill skill, int dmg ) {
        // Per-mille reduction capped at 700. For example, touch 250 on 200 damage removes 50,
        // leaving 150, so at least about 30 percent of a hit always gets through.
        if(defender == null)
            return dmg;
        
        int player_touch = calTouch( defender );
        
        if(skill != null)
        {
            player_touch -= skill.getPowerValue( 156 );
        }
         
         if(attacker != null && attacker != defender)
        {
            player_touch -= attacker.get( 205 );
        }
        
         if( player_touch > MAX_RATE_TOUCH ) player_touch = MAX_RATE_TOUCH;

        if( player_touch > 0 ) 
        {
            player_touch = (dmg * player_touch) / 1000;
            dmg = dmg - player_touch;
            
            if( dmg < 0 ) dmg = 0;
        }
        
        return dmg;
    }

    /**
     * Buffer bits 3 and 10 each halve the defender's stat 49 with integer division. For example,
     * 400 with both bits becomes 100. Negative results are returned as 0.
     */
    public static int calTouch( Player model )
    {
        if( model == null ) return 0;
        int touch = model.get( 49 );
        
        if(model.isBattleStatus( Define.getBufferBitValue( 3 ) ))
        {
            touch /= 2;  
        }

        if(model.isBattleStatus( Define.getBufferBitValue( 10 ) ))
        {
            touch /= 2;
        }
        
        
        return touch <= 0 ? 0 : touch;
    }
    
    /**
     * Drain rate in per mille, split across the targets. For example, stat 57 at 300 plus skill
     * power 149 at 100 over 2 targets gives 200, so 150 damage drains 150 × 200 / 1000 = 30 HP.
     * Buffer bit 2 stops HP drain and bit 1 stops MP drain.
     */
    public int calHPMPGetValue( Player attacker, Skill skill, int dmg, boolean hp, int playerNum ){
        if(attacker == null || attacker.isDead())
            return 0;

        if(playerNum <= 0)
            playerNum = 1;
        
        int value = 0;
        if( hp ){
            if(attacker.isBattleStatus( Define.getBufferBitValue( 2 ) ))
                return 0;
            
            value = attacker.get( 57 );
            
            if( skill != null ) value += skill.getPowerValue( 149 );
        }
        else{
            if(attacker.isBattleStatus( Define.getBufferBitValue( 1 ) ))
                return 0;

            value = attacker.get( 58 );

            if( skill != null ) value += skill.getPowerValue( 150 );
        }

        value = value / playerNum;
        if(value <= 0)
            return 0;
        
        if(value > MAX_RATE_HPMP_GET)
            value = MAX_RATE_HPMP_GET;

        value = ( (dmg * value) / MAX_RATE_HPMP_GET );

        return value;
    }
    
    /**
     * No reflect happens when the defender has bit 8 or the attacker has bit 21. Type 4 uses the
     * magic percent unless the attacker has bit 15. Types that Define counts as physical use the
     * physical percent unless the attacker has bit 16. All other types reflect nothing.
     */
    public int calBackValue( Player attacker, Player defender, Skill skill, int dmg )
    {
        if(defender.isBattleStatus( Define.getBufferBitValue( 8 ) ) || attacker.isBattleStatus( Define.getBufferBitValue( 21 ) ))
            return 0;

        int value = 0;

        if( atkType == 4 ){
            if(attacker.isBattleStatus( Define.getBufferBitValue( 15 ) ))
                return 0;

            
            value = calc( BATTLE_MAGIC_BACK, defender, attacker, skill );
        }
        else if(Define.isPhysicalAtkType( atkType ) ){
            if(attacker.isBattleStatus( Define.getBufferBitValue( 16 ) ))
                return 0;

            value = calc( BATTLE_BACK, defender, attacker, skill );
        }
        
        if( value <= 0 )
            return 0;
        
        // One percent roll, then that same percent of the damage. At 20 percent and 150 damage, a
        // success reflects 30.
        if( ( randInt(100) < value ) )
            return ( dmg * value ) / 100;
        
        return 0;
    }

    /**
     * A field in stat 54 converts damage into MP loss. The amount absorbed is the smallest of
     * damage, mana and field, and it is taken from both MP and the field. With 100 damage, a field
     * of 60 and mana of 40, 40 is absorbed and 60 gets through.
     */
    public int calDefFieldDmg(Player defender, int dmg) {
        if(defender == null || dmg == 0)
            return dmg;
        
        int tmpDMG = defender.get(54);
        if(tmpDMG <= 0)
            return dmg;
        
        int mana = defender.get(3);
        if(mana > 0)
        {
            if(mana > tmpDMG)
                mana = tmpDMG;
            
            tmpDMG = Math.min(dmg, mana);

            defender.addValue(3, -tmpDMG);
            defender.addValue(54, -tmpDMG);
            return dmg - tmpDMG;
        }
        
        return dmg;
    }
    
    /**
     * Central formula table. For the resistance, block, insight and reflect selectors, callers
     * pass the defender as attacker, so the first Player is whoever owns the main stat. A null
     * skill is replaced by DUMMY_SKILL so getPowerValue can be called without null checks.
     */
    public int calc( int type, Player attacker, Player defender, Skill skill )
    {
        if( skill == null )
            skill = Skill.DUMMY_SKILL;
        
        switch( type )
        {
            case BATTLE_STR_HITRATE:
            {
                // Hit percent is stat 43 plus power 82 minus the target's stat 42, floored at
                // min(stat 46, 70) plus power 85. With 60 − 80 the raw value is −20, and a floor
                // of 25 lifts it to 25. Agility below uses the same formula.
                int data = attacker.get( 43 ) + skill.getPowerValue( 82 ) 
                                - defender.get( 42 );
                int dataFixed = attacker.get( 46 );
                if( dataFixed > MAX_BLOCK_TOUCH ) dataFixed = MAX_BLOCK_TOUCH;
                
                dataFixed += skill.getPowerValue( 85 );
                if( data < dataFixed ) data = dataFixed;
                
                return data;
            }
            case BATTLE_AGI_HITRATE:
            {
                int data = attacker.get( 43 ) + skill.getPowerValue( 82 ) 
                                - defender.get( 42 );
                int dataFixed = attacker.get( 46 );
                if( dataFixed > MAX_BLOCK_TOUCH ) dataFixed = MAX_BLOCK_TOUCH;
                
                dataFixed += skill.getPowerValue( 85 );
                if( data < dataFixed ) data = dataFixed;
                
                return data;
            }
            case BATTLE_MAGIC_HITRATE:
            {
                // Magic hit scales with the target's combined level: (stat 44 + power 82) × 10 /
                // level.
                int data = attacker.get( 44 ) + skill.getPowerValue( 82 );
                int level = getLevelIncludeLevel2(defender);
                if( level <= 0 ) level = 1;
                return data * 10 / level;
            }
            case BATTLE_DMG_STR:
            {
                int str = calc( BATTLE_RD_STR, defender, attacker, skill );
                int damage = calc( BATTLE_AP_STR, attacker, defender, skill );
                int demageMul = randRange( BATTLE_DMG_MIN, BATTLE_DMG_MAX );
                // Damage is (100 − resist) × attack × roll / 10000. With resist 20, attack 500 and
                // roll 100 that is 80 × 500 × 100 / 10000 = 400. A positive product that wraps
                // negative is raised to Integer.MAX_VALUE before the division. The result is never
                // below 1.
                int rs = ( 100 - str ) * damage * demageMul;
                if(damage > 0 && demageMul > 0 && (100 - str) > 0 && rs < 0)
                    rs = Integer.MAX_VALUE;
                
                rs /= 10000;
                if(rs <= 0)
                    rs = 1;

                return rs;
            }
            case BATTLE_DMG_AGI:
            {
                int agri = calc( BATTLE_RD_AGI, defender, attacker, skill );
                int damage = calc( BATTLE_AP_AGI, attacker, defender, skill );
                int demageMul = randRange( BATTLE_DMG_MIN, BATTLE_DMG_MAX );
                int rs = ( 100 - agri ) * damage * demageMul;
                if( ( 100 - agri ) > 0 && damage > 0 && demageMul > 0 && rs < 0 )
                    rs = Integer.MAX_VALUE;
                
                rs /= 10000;
                if(rs <= 0)
                    rs = 1;
                
                return rs;
            }
            case BATTLE_DMG_MAGIC:
            {
                
                int agri = calc( BATTLE_RD_MAGIC, defender, attacker, skill );
                int damage = calc( BATTLE_AP_MAGIC, attacker, defender, skill );
                int demageMul = randRange( BATTLE_DMG_MIN, BATTLE_DMG_MAX );
                int rs = ( 100 - agri ) * damage * demageMul;
                if( ( 100 - agri ) > 0 && damage > 0 && demageMul > 0 && rs < 0 )
                    rs = Integer.MAX_VALUE;
                
                rs /= 10000;
                if(rs <= 0)
                    rs = 1;
                return rs;
            }
            
            case BATTLE_RD_STR:
            {
                // Resistance: the owner's stat, minus the opponent's stat 52, minus power 87,
                // times 80 percent, divided by combined level + 12, then clamped to 0..75. With
                // 1000 − 200 = 800 → 640 and level 20, that gives 640 / 32 = 20.
                int data = ( attacker.get( 39 ) - defender.get( 52 ) - skill.getPowerValue( 87 ) ) * 80 / 100;
                int level = getLevelIncludeLevel2( defender ) + 12;
                if( level <= 0 ) level = 1;

                int rate = data / level;
                if( rate > BATTLE_RD_MAX ) rate = BATTLE_RD_MAX;
                else if( rate < 0 ) rate = 0;
                return rate;
            }
            case BATTLE_RD_AGI:
            {
                int data = ( attacker.get( 40 ) - defender.get( 52 ) - skill.getPowerValue( 87 ) ) * 80 / 100;
                int level = getLevelIncludeLevel2( defender ) + 12;
                if( level <= 0 ) level = 1;

                int rate = data / level;
                if( rate > BATTLE_RD_MAX ) rate = BATTLE_RD_MAX;
                else if( rate < 0 ) rate = 0;
                return rate;
            }
            case BATTLE_RD_MAGIC:
            {
                int data = ( attacker.get( 41 ) - defender.get( 59 ) - skill.getPowerValue( 86 ) ) * 80 / 100;
                int level = getLevelIncludeLevel2( defender ) + 12;
                if( level <= 0 ) level = 1;

                int rate = data / level;
                if( rate > BATTLE_RD_MAX ) rate = BATTLE_RD_MAX;
                else if( rate < 0 ) rate = 0;
                return rate;
            }
            case BATTLE_AP_STR:
            {
                // The base attack stat and skill power 81 are split across totalHitTime strikes,
                // but the random bonus from stats 33..34 is added whole to every strike.
                return (attacker.get( 36 ) / totalHitTime)
                         + calc( BATTLE_RAND_ATC, attacker, defender, skill )
                         + (skill.getPowerValue( 81 ) / totalHitTime);
            }
            case BATTLE_AP_AGI:	
            {
                return (attacker.get( 37 ) / totalHitTime)
                        + calc( BATTLE_RAND_ATC, attacker, defender, skill  )
                        + (skill.getPowerValue( 81 ) / totalHitTime);
            }
            case BATTLE_AP_MAGIC:	
            {
                // When a bag exists, the random bonus only applies to magic from weapon types 19
                // and 34.
                int rand = calc( BATTLE_RAND_ATC, attacker, defender, skill );
                if( attacker.bag != null )
                {
                    int weaponType = attacker.getEquipWeaponType();
                    if(weaponType != 19 && weaponType != 34)
                        rand = 0;
                }                
                
                return (attacker.get( 38 ) / totalHitTime)
                        + rand
                        + (skill.getPowerValue( 81 ) / totalHitTime);
            }
            case BATTLE_CRI_RATE:
            {
                // Crit percent is (stat 45 + power 84) × 15 / the opponent's combined level. For
                // example, 20 × 15 / 30 gives 10.
                int data = attacker.get( 45 ) + skill.getPowerValue( 84 );
                int dataFixed = getLevelIncludeLevel2(defender);
                if( dataFixed <= 0 ) dataFixed = 1;
                
                return ( data * 15 ) / dataFixed;
            }
            case BATTLE_RAND_ATC:
            {
                int min = attacker.get( 33 );
                int max = attacker.get( 34 );
                return randRange( min, max );
            }
            case BATTLE_BLOCK:
            {
                // Block percent is (stat 51 − power 153 − the opponent's stat 202) × 7 / level,
                // clamped to 0..70. Insight below follows the same shape with stats 53 and 203,
                // power 154 and a cap of 100.
                int data = attacker.get( 51 ) - skill.getPowerValue( 153 ) - defender.get( 202 );
                int level = getLevelIncludeLevel2( defender );
                if( level <= 0 ) level = 1;

                int rate = data * 7 / level;
                if( rate < 0 ) rate = 0;
                if( rate > MAX_BLOCK_TOUCH ) rate = MAX_BLOCK_TOUCH;
                return rate;
            }
            case BATTLE_INSIGHT:
            {
                int data = attacker.get( 53 ) - skill.getPowerValue( 154 ) - defender.get( 203 );
                int level = getLevelIncludeLevel2( defender );
                if( level <= 0 ) level = 1;

                int rate = data * 7 / level;
                if( rate < 0 ) rate = 0;
                if( rate > MAX_INSIGHT_TOUCH ) rate = MAX_INSIGHT_TOUCH;
                return rate;
            }
            case BATTLE_BACK:
            {
                // Reflect percent uses stats 55 and 200 and power 151, and is capped by the
                // owner's own stat 64 instead of a constant. The magic reflect below uses 56, 201
                // and 152.
                int data = attacker.get( 55 ) - skill.getPowerValue( 151 ) - defender.get( 200 );
                int level = getLevelIncludeLevel2( defender );
                if( level <= 0 ) level = 1;

                int rate = data * 7 / level;
                if( rate < 0 ) rate = 0;
                if( rate > attacker.get( 64 ) ) rate = attacker.get( 64 );
                return rate;
            }
            case BATTLE_MAGIC_BACK:
            {
                int data = attacker.get( 56 ) - skill.getPowerValue( 152 ) - defender.get( 201 );
                int level = getLevelIncludeLevel2( defender );
                if( level <= 0 ) level = 1;

                int rate = data * 7 / level;
                if( rate < 0 ) rate = 0;
                if( rate > attacker.get( 64 ) ) rate = attacker.get( 64 );
                return rate;
            }
            case BATTLE_DAMAGE:
            {
                return calcWithType( BATTLE_DAMAGE, attacker.getAttackType( skill ), attacker, defender, skill );
            }
            case BATTLE_HITRATE:
            {
                return calcWithType( BATTLE_HITRATE, attacker.getAttackType( skill ), attacker, defender, skill );
            }
            default: break;       
        }
        return 0;
    }    
    
    
    /**
     * Damage or hit rate by attack type (Define): 0 and 1 strength, 2 and 3 agility, 4 and 5
     * magic; 6 (support) and others 0.
     */
     public int calcWithType( int battleType, byte attackType, Player attacker, Player defender, Skill skill ) {
        // Attack types 0–1 map to offset 0, 2–3 to 1 and 4–5 to 2. Type 3 therefore reaches
        // BATTLE_DMG_AGI or BATTLE_AGI_HITRATE.
        int kind = attackType <= 1 ? 0 : attackType <= 3 ? 1 : 2;
        if( attackType < 0 || attackType > 5 )
            return 0;
        switch( battleType )
        {
             case BATTLE_DAMAGE: return calc( BATTLE_DMG_STR + kind, attacker, defender, skill );
             case BATTLE_HITRATE: return calc( BATTLE_STR_HITRATE + kind, attacker, defender, skill );
             default: return 0;
        }
     }

    /**
     * range must be positive. The value lies in 0..range−1 and comes from the seeded generator, so
     * the order of calls determines every result.
     */
    public int randInt( int range )
    {
        if( random == null )
                return 0;

        return Math.abs( random.nextInt() ) % range;
    }

    /**
     * Both bounds are inclusive. For example, 95..105 draws 95 + randInt(11).
     */
    public int randRange( int min, int max )
    {	
        if( min != max)
        {
        return min + randInt( max - min + 1 );
        }
        else{
        return min;
        }
    }

    public static boolean isSameSide( int pos1, int pos2 )
    {
        return getPositionSide( pos1) == getPositionSide(pos2);
    }

      /**
       * The valid range is always the startPos side. The left side is limited to its active rows,
       * rowLeft × 2, while the right side covers all of 20..33. With 5 left rows, left targets
       * 0..9 are accepted.
       */
      public boolean isValidPos( int startPos, int targetPos )
      {
          int start = 0;
          int end;

          if( isLeftSide( startPos) ){
              end		= rowLeft * 2;
          }else{
              start   = LEFT_MAX_POS;
              end		= MAX_POS;
          }

          return ( targetPos < start || targetPos >= end) ? false : true;
      }

        public boolean isValidPos(int pos)
        {
                return (pos >= 0 && pos < MAX_POS );
        }

      public boolean isValidBattlePlayer(Player player )
      {
          return player != null && player.isDeadNoWithDelay() == false && player.isBattleStatus( 1 ) == false;
      }

    /**
     * True when any position in [from, to) holds a type-3 combatant.
     */
    public boolean isHavePlayer(int from, int to)
    {
        for (int index = from; index < to; index++) {
                Player player = getPlayerByPos(index);
                if ((player != null) && (player.getType() == 3))
                    return true;
        }
        return false;
    }

      /**
       * Counts models that are alive and not escaped. With player set, only type-3 models count.
       */
      public byte getActivePlayerNum(int from, int to, boolean player)
      {
          byte pos = 0;
          for (int index = from; index < to; index++)
          {
              Player model = getPlayerByPos(index);
              if (model == null) continue;
              
              if(player == true && model.getType() != 3)
                  continue;

              if (isValidBattlePlayer(model)){
                  pos++;
              }
          }

          return pos;
      }

    /**
     * Resolves a skill or item area into target positions. The search type first rejects targets
     * on the wrong side (enemy or friend areas) or returns a single position (self or type 4). The
     * area code then picks a shape around the target. An area code with no shape returns null.
     */
    public byte[] getSelectArea(int fromPosition, int targetPosition, byte area) {
        switch(Define.getSearchTypeByArea(area)) 
        {
            case 1: // enemy
            {
                if(isSameSide(fromPosition, targetPosition))
                    return null;
            }
            break;

            case 2: // friend
            {
                if(isSameSide(fromPosition, targetPosition) == false)
                    return null;
            }
            break;

            case 3: // self
            {
                if(fromPosition != targetPosition)
                    return null;

                return new byte[] { (byte)targetPosition };
            }
            case 4:
            {
                return new byte[] { (byte)targetPosition };
            }
        }

        byte ret[] = null;
        Vector position2s = new Vector();

        // Codes that differ by 10 share a shape. For example, area 1 at position 4 covers the row
        // pair 4 and 5.
        switch ( area )
        {
            case 0:
            case 10:
            case 20:
            {
                position2s = getColumnTypeTarget( targetPosition, 1, false );
            }
            break;

            case 1:
            case 11:
            case 21:
            case 38:
            {
                position2s = getRowTypeTarget( targetPosition, 1 );
            }
            break;

            case 2:
            case 12:
            case 22:
            {
                position2s = getColumnTypeTarget( targetPosition, 2, false );
            }
            break;

            case 3:
            case 13:
            case 23:
            {
                position2s = getColumnTypeTarget( targetPosition, 3, false );
            }
            break;

            case 4:
            case 14:
            case 24:
            {
                position2s = getColumnTypeTarget( targetPosition, 4, false );
            }
            break;

            case 5:
            case 15:
            case 25:
            {
                position2s = getColumnTypeTarget( targetPosition, 5, false );
            }
            break;

            case 6:
            case 16:
            case 26:
            {
                position2s = getColumnTypeTarget( targetPosition, 3, true );
            }
            break;

            case 7:
            case 17:
            case 27:
            {
                position2s = getRowTypeTarget( targetPosition, 2 );
            }
            break;

            case 8:
            case 18:
            case 28:
            {
                position2s = getRowTypeTarget( targetPosition, 3 );
            }
            break;

            case 9:
            case 19:
            case 29:
            case 36:
            case 37:
            {
                int side = getPositionSide( targetPosition );

                // Areas 9 and 37 cover the whole field. The other all-target codes cover only the
                // target's side.
                if(area == 9 || area == 37)
                    side = -1;

                ret = getAllTypeTarget(side, fromPosition, area);
            }
            break;
            
            case 31:
            case 32:
            case 33:
            case 34:
            {
                return new byte[] { (byte)targetPosition };
            }
        }

        if(position2s != null && position2s.size() > 0)
        {
            ret = getTarget(position2s);
            // vung nay chi hop le khi bao gom ca vi tri nguoi dung
            if( area == 38){
                boolean isOK = false;
                if(ret != null && ret.length > 0){
                    for(byte pos : ret){
                        if(pos == fromPosition){
                            isOK = true;
                        }
                    }
                }
                if(isOK)
                    return ret;

                return null;
            }
            
            return ret;
        }
        
        return ret;
    }

        /**
         * Steps by two positions, so it stays in one column, alternating after and before the
         * target. The offsets run 0, +2, −2, +4, −4, so target 6 with count 3 gives 6, 8, 4.
         */
        public Vector getColumnTypeTarget(int targetPosition, int count, boolean col3)
        {
                Vector target = new Vector();

                for (int i = 0; i < count; i++)
                {
                        int pos = 0;

                        if (i % 2 == 0)
                        {
                                // With col3, the first slot becomes the target plus its partner in
                                // the same row, so area 6 around 6 yields 6, 7, 8, 4.
                                if( (col3 == true) && (i == 0) )
                                {
                                        getLeftRightTypeTarget( target, targetPosition );
                                        continue;
                                } else{
                                        pos = targetPosition - (i / 2) * 2; //0 2 4
                                }
                        }
                        else
                        {
                                pos = targetPosition + ((i / 2) + 1) * 2; //1 3 5
                        }

                    // Positions off the target's side or beyond its active rows are dropped, so
                    // edge targets get fewer cells.
                    if(isValidPos( targetPosition, pos)){
                        target.addElement(new Integer(pos));                           
                    }
                }

                return target;
        }

    /**
     * Uses the same alternating offsets as getColumnTypeTarget, but adds both cells of each row.
     * Position 4 with length 3 gives 4, 5, 6, 7, 2, 3.
     */
    public Vector getRowTypeTarget(int pos, int length) {
        Vector target = new Vector();
        int tempPos = pos;
        for (int index = 0; index < length; ++index) {
            if(index % 2 == 0){
                tempPos = pos - (index / 2) * 2;
            }
            else {
                tempPos = pos + ((index / 2) + 1) * 2;
            }

            if(isValidPos(pos, tempPos)){
                getLeftRightTypeTarget( target, tempPos );
            }
        }

        return target;
    }

        /**
         * Adds pos and the other cell of its row: even positions pair with the next odd one, odd
         * with the previous even one.
         */
        public static void getLeftRightTypeTarget(Vector target, int pos)
        {
                target.addElement(new Integer(pos));

                int rPos;

                if (pos % 2 == 0)
                {
                        rPos = pos + 1; //0-1, 2-3...
                }

                else
                {
                        rPos = pos - 1; // 1-0, 3-2...
                }


                target.addElement(new Integer(rPos));
        }

        //tat ca
    public byte[] getAllTypeTarget(int side, int selfPos, int area) {
        int startPos = 0;
        int endPos = MAX_POS;

        if (side == Battle.LEFT_SIDE)
        {
                startPos = 0;
                endPos = getLeftPosNum();
        }
        else if (side == Battle.RIGHT_SIDE)
        {
                startPos = 20;
                endPos = 20 + getRightPosNum();
        }

        int num = endPos - startPos;
        if (num <= 0)
        {
                return null;
        }

        byte[] ret = new byte[num];
        boolean addSelf = true;
        if(selfPos >= 0 && (area == 36 || area == 37))
            addSelf = false;
        
        int validSize = 0;
        for (int i = startPos; i < endPos; i++)
        {
            if(addSelf == false && i == selfPos)
                continue;
            
            ret[validSize++] = (byte)i;
        }
        
        // validSize never exceeds num, so the copy trims the array only when self was skipped.
        if(validSize > ret.length)
            return null;

        byte result[] = new byte[validSize];
        System.arraycopy( ret, 0, result, 0, validSize );
        
        return result;
    }

    /**
     * Converts Integer positions to bytes in order. A null entry leaves 0 in its slot.
     */
    public static byte[] getTarget(Vector vector)
    {
            byte[] result = null;

            if ((vector != null) && (vector.size() > 0))
            {
                    result = new byte[vector.size()];

                    for (int i = 0; i < vector.size(); i++)
                    {
                            Integer integer = (Integer) vector.elementAt(i);

                            if (integer != null)
                            {
                                    result[i] = integer.byteValue();
                            }
                    }
            }

            return result;
    }
    
    /**
     * Counts only positions holding combatants that are alive and not escaped. searchAICursor uses
     * this to score candidate targets.
     */
    public int countNotNullPlayerPos( byte[] targetPlayerList ){
        if( targetPlayerList == null || targetPlayerList.length <= 0 )
            return 0;
        
        int num = 0;
        Player model = null;
        for( byte value : targetPlayerList ){
            model = getPlayerByPos( value );
            if( isValidBattlePlayer( model ) == true )
                num++;
        }
        
        return num;
    }
    
    /**
     * A pet sits next to its type-3 owner in the same row: at pos + 1 on the left and pos − 1 on
     * the right. An owner at 4 has its pet at 5, and one at 21 has it at 20.
     */
    public Player getPlayerPet( int pos ){
        Player model = getPlayerByPos( pos );
        if(model == null || model.getType() != 3)
            return null;
        
        int petPos = pos - 1;

        if(isLeftSide(pos))
            petPos = pos + 1;

        Player pet = getPlayerByPos( petPos );
        if(pet == null || pet.getType() != 4)
            return null;

        return pet;
    }

    /**
     * A MyPet with an owner reports the owner's position. Any other model reports its own.
     */
    public static int getPetOwnerPos(Player pet)
    {
        if(pet == null)
            return -1;
        
        int ownerPos = pet.position;

        if(pet instanceof MyPet){
            MyPet mypet = (MyPet) pet;
            if(mypet.owner != null)
                ownerPos = mypet.owner.position;
        }

        return ownerPos;
    }
  
    public int searchAICursor(Player player, byte area)
    {
        return searchAICursor(player, area, false);
    }

    /**
     * @param selectMoreTarget true: tim co' nhieu doi tuong nhat dc su dung cho skill co' vung AOE
     */
    public int searchAICursor(Player player, byte area, boolean selectMoreTarget){
        // Picks the best target position for the AI. Areas 31–34 go to MonsterAI, and 38 always
        // targets the caster.
        if(player == null)
            return 0;
        
        switch(area){
            case 31 : return MonsterAI.selectValueTarget( this, player, 3, true );
            case 32 : return MonsterAI.selectValueTarget( this, player, 4, true );
            case 33 : return MonsterAI.selectValueTarget( this, player, 7, false );
            case 34 : return MonsterAI.selectValueTarget( this, player, 8, false );

            case 38  : return player.position;
        }

        int type = Define.getSearchTypeByArea(area);

        int begin = 0;
        int end = MAX_POS;

        // Search type 0 falls through to the enemy range only for area 0. Other type-0 areas scan
        // the whole field.
        switch(type){
            case 0:
            {
                if(area != 0)
                    break;
            }
            // area 0 tim ben dich nhu case 1
            case 1:
            {
                if(isLeftSide(player.position)){
                    begin   = LEFT_MAX_POS;
                }
                else{
                    end     = LEFT_MAX_POS;
                }
            }
            break;

            case 2:
            {
                if(isLeftSide(player.position)){
                    end     = LEFT_MAX_POS;
                }
                else{
                    begin   = LEFT_MAX_POS;
                }
            }
            break;
            case 3:
                return player.position;
            case 4:
                return getPetOwnerPos( player );
        }

        int bestPoint = begin;
        int bestNum = 0;
        
        int playerNum = Define.getSkillAreaPlayerNum(area);
        Hashtable sumHash = new Hashtable();
        for(int index = begin; index < end; ++index){
            // Single-target areas return the first active position in range, skipping the caster
            // for areas 36 and 37.
            if(playerNum == -1){
                if((area == 36 || area == 37) && index == player.position)
                    continue;

                if(isValidBattlePlayer( getPlayerByPos( index ) ))
                    return index;

                continue;
            }
            int value = countNotNullPlayerPos( getSelectArea( player.position, index, area ) );
            
            if(selectMoreTarget == true){
                if(value > 0)
                {
                    Vector targetList = (Vector)sumHash.get( new Integer(value));
                    if(targetList == null){
                        targetList = new Vector();
                        sumHash.put(new Integer(value), targetList);
                    }
                    targetList.addElement(new Integer(index));
                    
                    if(value > bestNum)
                        bestNum = value;
                }
            }
            else{
                // Without selectMoreTarget, the first position whose area is fully occupied wins
                // at once. Otherwise the earliest position with the highest count wins, and begin
                // is returned if nothing counts.
                if(value == Define.getSkillAreaPlayerNum(area))
                {
                    return index;
                }

                if( value > bestNum ){
                    bestNum = value;
                    bestPoint = index;
                }
            }
        }
        
        // With selectMoreTarget, positions are grouped by count and one of the best group is
        // chosen at random through Tool.rand, so equal choices vary between calls.
        if(selectMoreTarget == true){
            if(sumHash.size() > 0){
                Vector targetList = (Vector)sumHash.get(new Integer(bestNum));
                if(targetList != null && targetList.size() > 0){
                    Integer value = (Integer)targetList.elementAt(Tool.rand( targetList.size() ));
                    if(value != null)
                        return value;
                }
            }

            return bestPoint;
        }
        
        return bestPoint;
    }

    // moi bit ung voi mot vi tri
    public void setWaitStatus(int pos) {
        // One bit per position; positions from 32 up use a second int.
        if(pos >= 32)
            waitStatusHigh |= 1<<(pos - 32);
        else
            waitStatus |= 1<<pos;
    }
    
    public void clearWaitStatus(int pos){
         if(pos >= 32)
             waitStatusHigh &= ~(1<<(pos - 32));
         else
             waitStatus &= ~(1<<pos);
    }

    /**
     * Positions 32 and 33 map to bits 0 and 1 of waitStatusHigh. For example, position 33 tests
     * bit 1 of the high word.
     */
    public boolean isWaitStatus(int pos){
        if(pos >= 32)
            return ( waitStatusHigh & (1<<(pos - 32)) ) != 0;
        return ( waitStatus & (1<<pos) ) != 0;
    }
    
    /**
     * Sum of stats 106 and 118. Many calc formulas divide by this, and they raise results of 0 or
     * less to 1 first.
     */
    public int getLevelIncludeLevel2(Player player){
        return player.get(106) + player.get(118);
    }
}
