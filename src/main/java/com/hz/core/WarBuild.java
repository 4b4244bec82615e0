/*
 * Holds one war building's client-side state: position, level, durability, up to two effects on
 * its own side and two on the enemy side, upgrade costs and troop counts. formBytesToList builds
 * an instance from a server Message, reading fields in a fixed wire order, and the requirement
 * block is read only when isStatic is true. A second instance can be hung on nextWarBuild as the
 * next level: isCanUpdate tests for it, exeDeductUpdateLevel charges its costs to a Country, and
 * doUpdateLevel copies its stats in and detaches it. The remaining methods format display text,
 * some through the shared GameCanvas.countryWar.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.net.Message;
import com.hz.string.PowerString;

public class WarBuild {
    /**
     * Fixed at construction and not touched by doUpdateLevel, so a building keeps its first
     * maximum across upgrades.
     */
    public final short buildHPMax;
    public byte buildPos;
    public String buildName;
    public byte buildLevel;
    /**
     * Zero or below counts as destroyed in isDestroy.
     */
    public short buildHP;
    public String buildInfo;//建筑说明：
    /**
     * The req fields stay zero unless the instance was parsed with isStatic true.
     */
    public int reqMoney1;
    public int reqMoney3;
    public int reqIron;	    //	铁
    public int reqWood;	    //	木
    public int reqStone;	//	石
    public byte reqBookNum;	
    public int reqArmyValue;
    public int reqProsperity;
    public byte reqCampLevel;	//	屯所等级
    public int reqLand;
    /**
     * An effect is shown only when both its kind and its value are nonzero.
     */
    public short power1;	    //	属性加成1 种类
    public short powerValue1;	//	属性加成1 值
    public short power2;	    //	属性加成2 种类
    public short powerValue2;	//	属性加成2 值
    public short enemyPower1;	    //	敌方属性加成1 种类
    public short enemyPowerValue1;	//	敌方属性加成1 值
    public short enemyPower2;	    //	敌方属性加成2 种类
    public short enemyPowerValue2;	//	敌方属性加成2 值
    /**
     * Shown as armyNum/playerNum by getArmyNumInfo and reset to zero by clearArmyNum.
     */
    public byte armyNum;
    public byte playerNum;
    public WarBuild nextWarBuild;//升级到此建筑
    
    /**
     * Sets the name through CountryWar.getBuildName with true; formBytesToList then replaces it
     * with the false variant.
     */
    public WarBuild(byte buildPos, short buildHP, short buildHPMax){
        this.buildPos = buildPos;
        buildName = CountryWar.getBuildName(buildPos, true);
        this.buildHP = buildHP;
        this.buildHPMax = buildHPMax;
    }
    
    /**
     * Starts the building at full durability, with buildHP equal to buildHPMax.
     */
    public WarBuild(byte buildPos, short buildHPMax){
        this(buildPos, buildHPMax, buildHPMax);
    }
    
    /**
     * Returns null for a null message. Each read consumes the next bytes, so the order of reads
     * must match the server layout exactly; moving or skipping one shifts every later field.
     */
    public static WarBuild formBytesToList(Message message, boolean isStatic){
        if (message != null) {
            byte mark = message.getByte();
            // The second byte becomes buildHPMax and, through the chained constructor, the
            // starting buildHP as well; the byte is read as unsigned, so 200 on the wire
            // reads as 200.
            WarBuild buildBuff = new WarBuild(mark, (short) (message.getByte() & 0xff));
            buildBuff.buildName = CountryWar.getBuildName(mark, false);
            buildBuff.buildLevel = message.getByte();
            buildBuff.buildInfo = message.getString();
            // The kind arrives as one signed byte; masking the sign-extended int with 0xffff and
            // casting back to short keeps its value, so 12 stays 12 and -1 stays -1.
            buildBuff.power1 = (short) (message.getByte() & 0xffff);
            buildBuff.powerValue1 = message.getShort();
            buildBuff.power2 = (short) (message.getByte() & 0xffff);
            buildBuff.powerValue2 = message.getShort();
            buildBuff.enemyPower1 = (short) (message.getByte() & 0xffff);
            buildBuff.enemyPowerValue1 = message.getShort();
            buildBuff.enemyPower2 = (short) (message.getByte() & 0xffff);
            buildBuff.enemyPowerValue2 = message.getShort();
            // Without isStatic the requirement block is not read and those fields stay zero.
            if(isStatic){
                buildBuff.reqMoney1 = message.getInt();
                buildBuff.reqMoney3 = message.getInt();
                buildBuff.reqIron = message.getInt();
                buildBuff.reqWood = message.getInt();
                buildBuff.reqStone = message.getInt();
                buildBuff.reqBookNum = message.getByte();
                buildBuff.reqArmyValue = message.getInt();
                buildBuff.reqProsperity = message.getInt();
                buildBuff.reqCampLevel = message.getByte();
                buildBuff.reqLand = message.getInt();
            }
            return buildBuff;
        }
        return null;
    }
    
    /**
     * Does nothing when no next level is set. Name, maximum durability and requirement fields are
     * not copied; clearing nextWarBuild makes isCanUpdate false until a new next level is
     * assigned.
     */
    public void doUpdateLevel(){
        if(nextWarBuild != null){
            buildPos = nextWarBuild.buildPos;
            buildHP = nextWarBuild.buildHP;
            buildLevel = nextWarBuild.buildLevel;
            buildInfo = nextWarBuild.buildInfo;
            power1 = nextWarBuild.power1;
            powerValue1 = nextWarBuild.powerValue1;
            power2 = nextWarBuild.power2;
            powerValue2 = nextWarBuild.powerValue2;
            enemyPower1 = nextWarBuild.enemyPower1;
            enemyPowerValue1 = nextWarBuild.enemyPowerValue1;
            enemyPower2 = nextWarBuild.enemyPower2;
            enemyPowerValue2 = nextWarBuild.enemyPowerValue2;
            nextWarBuild = null;
        }
    }
    
    /**
     * The level is formatted into game text entry 177 and put in parentheses after the name.
     */
    public String getBuildName(){
        return buildName + "(" + Utilities.manageString(GameText.getText(177), String.valueOf(buildLevel))+")";
    }
    
    public boolean isCanUpdate(){
        return nextWarBuild!=null;
    }
    
    /**
     * Only the six resources below are charged; army value, prosperity, camp level and land are
     * not subtracted. Nothing happens when either the country or the next level is null.
     */
    public void exeDeductUpdateLevel(Country user){
        // What the next level takes comes off the treasury the army screen shows.
        if(user != null && nextWarBuild != null){
            user.money1 -= nextWarBuild.reqMoney1;
            user.money3 -= nextWarBuild.reqMoney3;
            user.iron -= nextWarBuild.reqIron;
            user.wood -= nextWarBuild.reqWood;
            user.stone -= nextWarBuild.reqStone;
            user.bookNum -= nextWarBuild.reqBookNum;
        }
    }
    
    /**
     * Sections are appended only when non-empty: yellow header with name and current durability,
     * green own-side effects, red enemy-side effects, then the description. With isUpdate true it
     * also lists this instance's own requirement fields.
     */
    public String getArmyBuildInfo(boolean isUpdate){
        StringBuffer buf = new StringBuffer();
        String values = Utilities.manageString("%U  \u0110\u1ed9 b\u1ec1n: %U",
                new String[]{getBuildName(), String.valueOf(buildHP)});
        buf.append(PowerString.makeColorString(values, 0xffff00));
        buf.append("\n");
        
        String powerInfo = "";
        if(power1 != 0 && powerValue1 != 0){
            powerInfo += PowerString.makeColorString(Define.getPowerDesc(power1, powerValue1), 0x00ff00);
            powerInfo += "  ";
        }
        if(power2 != 0 && powerValue2 != 0){
            powerInfo += PowerString.makeColorString(Define.getPowerDesc(power2, powerValue2), 0x00ff00);
            powerInfo += "  ";
        }
        if(!Tool.isNullText(powerInfo)){
            buf.append(Utilities.manageString("Hi\u1ec7u \u1ee9ng \u0111\u1ed1i v\u1edbi b\u00ean m\u00ecnh : %U", powerInfo+"\n"));
        }
        
        String enemyPowerInfo = "";
        if(enemyPower1 != 0 && enemyPowerValue1 != 0){
            enemyPowerInfo += PowerString.makeColorString(Define.getPowerDesc(enemyPower1, enemyPowerValue1), 0xff0000);
            enemyPowerInfo += "  ";
        }
        if(enemyPower2 != 0 && enemyPowerValue2 != 0){
            enemyPowerInfo += PowerString.makeColorString(Define.getPowerDesc(enemyPower2, enemyPowerValue2), 0xff0000);
            enemyPowerInfo += "  ";
        }
        if(!Tool.isNullText(enemyPowerInfo)){
            buf.append(Utilities.manageString("Hi\u1ec7u \u1ee9ng \u0111\u1ed1i v\u1edbi b\u00ean \u0111\u1ecbch : %U", enemyPowerInfo+"\n"));
        }
        
        if(!Tool.isNullText(buildInfo)){
            buf.append(Utilities.manageString("Mi\u00eau t\u1ea3: %U", buildInfo+"\n"));
        }
        
        if(!isUpdate){
            return buf.toString();
        }
        
        // The first placeholder takes both money amounts joined by newlines, so nine values fill
        // nine placeholders; reqMoney1 500 and reqMoney3 2000 occupy two lines there.
        buf.append(Utilities.manageString("Th\u0103ng c\u1ea5p c\u1ea7n: \n%US\u1eaft: %U\nG\u1ed7: %U\n\u0110\u00e1: %U\nCh\u1ec9 L\u1ec7nh Th\u01b0: %U\nQu\u00e2n l\u1ef1c: %U\nPh\u1ed3n vinh: %U\nC\u1ea5p qu\u00e2n doanh: %U\n\u0110\u1ea5t: %U\n", 
                                          new String[]{"KNB"+reqMoney1 + "\n" +
                                          "B\u1ea1c"+reqMoney3 + "\n",
                                          String.valueOf(reqIron),String.valueOf(reqWood),String.valueOf(reqStone),
                                          String.valueOf(reqBookNum),String.valueOf(reqArmyValue),String.valueOf(reqProsperity),
                                          String.valueOf(reqCampLevel),String.valueOf(reqLand)}));
        
        return buf.toString();
    }
    
    public boolean isDestroy(){
        return buildHP <= 0;
    }
    
    /**
     * Returns a fixed text instead of the number once isDestroy holds, e.g. for buildHP 0 or -5.
     */
    public String getHPInfo(){
        return isDestroy()?"\u0110\u00e3 ph\u00e1 h\u1ee7y":String.valueOf(buildHP);
    }
    
    /**
     * armyNum 3 and playerNum 12 give "3/12".
     */
    public String getArmyNumInfo(){
        return armyNum+"/"+playerNum;
    }
    
    public void clearArmyNum(){
        armyNum = 0;
        playerNum = 0;
    }
    
    public void setArmyNum(byte armyNum, byte playerNum){
        this.armyNum = armyNum;
        this.playerNum = playerNum;
    }
    
    /**
     * The effect line from getPowerDesc is empty when GameCanvas.countryWar is null.
     */
    public String getInfo(){
        StringBuffer info = new StringBuffer();
        info.append(Utilities.manageString("(C\u1ea5p %U)\n\u0110\u1ed9 b\u1ec1n: %U\nQu\u00e2n \u0111\u1ed9i: %U\nL\u00ednh: %U\n", 
                new String[]{String.valueOf(buildLevel),String.valueOf(buildHP),String.valueOf(armyNum),String.valueOf(playerNum)}));
        info.append(getPowerDesc(GameCanvas.countryWar));
        return info.toString();
    }
    /**
     * Lists only power1 and power2, each coloured by the sign of its value: green for positive,
     * red for negative. Returns empty when countryWar is null or no effect qualifies; otherwise
     * the prefix word depends on whether countryWar treats buildPos as an enemy position.
     */
    public String getPowerDesc(CountryWar countryWar){
        if(countryWar == null){
            return "";
        }
        StringBuffer info = new StringBuffer();
        if(power1 != 0 && powerValue1 != 0){
            info.append(PowerString.makeColorString(Define.getPowerDesc(power1, powerValue1), powerValue1>0?0x00ff00:0xff0000));
            info.append("  ");
        }
        if(power2 != 0 && powerValue2 != 0){
            info.append(PowerString.makeColorString(Define.getPowerDesc(power2, powerValue2), powerValue2>0?0x00ff00:0xff0000));
            info.append("  ");
        }
        if(Tool.isNullText(info.toString())){
            return "";
        }
        String ob = countryWar.isEnemyBuildPos(buildPos)?"\u0110\u1ecbch":"Ta";
        return Utilities.manageString("D\u01b0\u1edbi %U %U, %U c\u1ee7a mi", 
                                          new String[]{
                                          ob,
                                          CountryWar.getBuildName(buildPos, false),
                                          info.toString()
                                          });
    }
}
