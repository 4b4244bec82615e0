/*
 * Describes one war command: name, level, round count, requirements, up to two own-side effects,
 * one building effect and two enemy-side effects. formBytes reads one from a Message in fixed
 * order; getInfo and getNameInfo format it as coloured text, and isCanUse checks the requirements
 * against the shared GameCanvas.countryWar, reporting the first shortfall into a caller buffer.
 * getBuildPowerDesc turns a building-effect kind and value into text using the BUILD_BUFF_ID
 * constants.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameCanvas;
import com.hz.net.Message;
import com.hz.string.PowerString;

public class WarCommand {

    /**
     * msg is not checked for null, and reads must follow the server layout. buildPower is stored
     * as the raw signed byte, while the other effect kinds go through the 0xffff mask and short
     * cast, which keeps the same numeric value.
     */
    public static WarCommand formBytes(Message msg){
        WarCommand ret = new WarCommand();
        ret.did = msg.getShort();
        ret.name = msg.getString();
        ret.info = msg.getString();

        ret.level = msg.getByte();
        ret.reqCamp = msg.getByte();
        ret.reqBook = msg.getByte();
        ret.reqArmy = msg.getInt();
        ret.round = msg.getByte();
        ret.power1 = (short)(msg.getByte()&0xffff);
        ret.powervalue1 = msg.getShort();
        ret.power2 = (short)(msg.getByte()&0xffff);
        ret.powervalue2 = msg.getShort();
        ret.buildPower = msg.getByte();
        ret.buildPowerValue = msg.getShort();
        ret.enemypower1 = (short)(msg.getByte()&0xffff);
        ret.enemypowervalue1 = msg.getShort();
        ret.enemypower2 = (short)(msg.getByte()&0xffff);
        ret.enemypowervalue2 = msg.getShort();
        ret.reqArmyRate = msg.getByte();
        return ret;
    }

    /**
     * Same yellow header line that getInfo starts with, alone.
     */
    public String getNameInfo(){
        StringBuffer info = new StringBuffer();
        info.append(PowerString.makeColorString(Utilities.manageString("%U (Lv %U)",
                new String[]{name, String.valueOf(level)}), 0xffff00));
        return info.toString();
    }

    /**
     * Sections follow in order: header, rounds, requirements, own effects, building effect, enemy
     * effects, description; each is skipped when empty or zero.
     */
    public String getInfo(){
        StringBuffer info = new StringBuffer();
        info.append(PowerString.makeColorString(Utilities.manageString("%U (Lv %U)",
                new String[]{name, String.valueOf(level)}), 0xffff00));
        info.append("\n");
        if(round > 0){
            info.append(Utilities.manageString("S\u1ed1 hi\u1ec7p c\u00f3 t\u00e1c d\u1ee5ng: %U", round+"\n"));
        }
        String reqInfo = "";
        if(reqCamp > 0){
            reqInfo += Utilities.manageString("Qu\u00e2n doanh Lv %U ", String.valueOf(reqCamp));
            reqInfo += "  ";
        }
        if(reqBook > 0){
            reqInfo += Utilities.manageString("Ch\u1ec9 L\u1ec7nh Th\u01b0 %U  ", reqBook+"  ");
        }
        // When both are positive only the fixed reqArmy is listed, though isCanUse checks both.
        if(reqArmy > 0){
            reqInfo += Utilities.manageString("Qu\u00e2n l\u1ef1c %U  ", reqArmy+"  ");
        } else
        if(reqArmyRate > 0){
            // The computed points and the raw percentage fill the two placeholders; rate 30 with
            // strengthMax 2000 shows 600 and 30.
            reqInfo += Utilities.manageString("\u0110i\u1ec3m qu\u00e2n l\u1ef1c %U (\u0110i\u1ec3m qu\u00e2n l\u1ef1c t\u1ed1i \u0111a %U%)", new String[]{String.valueOf(getReqArmyRateValue()),String.valueOf(reqArmyRate)}) + "  ";
        }
        if(!Tool.isNullText(reqInfo)){
            info.append(Utilities.manageString("Y\u00eau c\u1ea7u: %U", reqInfo+"\n"));
        }
        String powerInfo = "";
        if(power1 != 0 && powervalue1 != 0){
            powerInfo += PowerString.makeColorString(Define.getPowerDesc(power1, powervalue1), 0x00ff00);
            powerInfo += "  ";
        }
        if(power2 != 0 && powervalue2 != 0){
            powerInfo += PowerString.makeColorString(Define.getPowerDesc(power2, powervalue2), 0x00ff00);
            powerInfo += "  ";
        }
        if(!Tool.isNullText(powerInfo)){
            info.append(Utilities.manageString("Hi\u1ec7u \u1ee9ng v\u1edbi qu\u00e2n ta : %U", powerInfo+"\n"));
        }
        
        // getBuildPowerDesc returns text that is already coloured.
        if(buildPower != 0 && buildPowerValue != 0){
            info.append(getBuildPowerDesc(buildPower, buildPowerValue));
            info.append("\n");
        }
        
        String enemyPowerInfo = "";
        if(enemypower1 != 0 && enemypowervalue1 != 0){
            enemyPowerInfo += PowerString.makeColorString(Define.getPowerDesc(enemypower1, enemypowervalue1), 0xff0000);
            enemyPowerInfo += "  ";
        }
        if(enemypower2 != 0 && enemypowervalue2 != 0){
            enemyPowerInfo += PowerString.makeColorString(Define.getPowerDesc(enemypower2, enemypowervalue2), 0xff0000);
            enemyPowerInfo += "  ";
        }
        if(!Tool.isNullText(enemyPowerInfo)){
            info.append(Utilities.manageString("Hi\u1ec7u \u1ee9ng qu\u00e2n \u0111\u1ed1i \u0111\u1ecbch : %U", enemyPowerInfo+"\n"));
        }
        if(!Tool.isNullText(this.info)){
            info.append(Utilities.manageString("Mi\u00eau t\u1ea3: %U", this.info+"\n"));
        }
        return info.toString();
    }

    /**
     * Public id read first from the message; the other fields are private and reach outside only
     * through the text methods.
     */
    public short did;
    private String info;
    private byte buildPower;	//	建筑加成 种类
    private short buildPowerValue;	//	建筑加成 数值
    private String name;
    private byte level;
    private byte round;
    private short power1;
    private short powervalue1;
    private short power2;
    private short powervalue2;
    private short enemypower1;
    private short enemypowervalue1;
    private short enemypower2;
    private short enemypowervalue2;
    private byte reqArmyRate;
    private byte reqCamp;
    private byte reqBook;
    private int reqArmy;

    /**
     * Integer division rounds down: strengthMax 999 with rate 50 gives 499. Returns 0 when no
     * CountryWar is set.
     */
    public int getReqArmyRateValue(){
        CountryWar user = GameCanvas.countryWar;
        if(user == null){
            return 0;
        }
        return user.strengthMax*reqArmyRate/100;
    }

    /**
     * A null err is replaced by a local buffer, so its messages are dropped. Returns false with no
     * message when GameCanvas.countryWar is null. Checks run in order: camp level, books, fixed
     * strength, strength percentage. The first failure appends its shortfall and returns, e.g.
     * reqCamp 5 against armyLevel 3 reports 2.
     */
    public boolean isCanUse(StringBuffer err){
        if(err == null){
            err = new StringBuffer();
        }
        CountryWar user = GameCanvas.countryWar;
        if(user == null){
            return false;
        }
        if(user.armyLevel < reqCamp){
            err.append(Utilities.manageString("C\u1ea5p qu\u00e2n doanh c\u00f2n thi\u1ebfu /cFF0000%U c\u1ea5p/p\n",
                            String.valueOf(reqCamp-user.armyLevel)));
            return false;
        }
        if(user.bookNum < reqBook){
            err.append(Utilities.manageString("Ch\u1ec9 L\u1ec7nh Th\u01b0 c\u00f2n thi\u1ebfu /cFF0000%U cu\u1ed1n/p\n",
                            String.valueOf(reqBook-user.bookNum)));
            return false;
        }
        if(user.strength < reqArmy){
            err.append(Utilities.manageString("Qu\u00e2n l\u1ef1c c\u00f2n thi\u1ebfu /cFF0000%U \u0111i\u1ec3m/p\n",
                            String.valueOf(reqArmy-user.strength)));
            return false;
        }
        // Same formula as getReqArmyRateValue: strengthMax 1000 with rate 50 needs 500, so
        // strength 420 reports 80 missing.
        int needArmyRate = user.strengthMax*reqArmyRate/100;
        if(user.strength < needArmyRate){
            err.append(Utilities.manageString("Qu\u00e2n l\u1ef1c c\u00f2n thi\u1ebfu /cFF0000%U \u0111i\u1ec3m/p\n",
                            String.valueOf(needArmyRate-user.strength)));
            return false;
        }
        return true;
    }

    /**
     * Target kinds for the building effect, matched in getBuildPowerDesc; 100 stands for all
     * buildings.
     */
    public static final byte BUILD_BUFF_ID_NULL = 0;
    public static final byte BUILD_BUFF_ID_PALACE = 1;
    public static final byte BUILD_BUFF_ID_UP_WALL = 2;
    public static final byte BUILD_BUFF_ID_DOWN_WALL = 3;
    public static final byte BUILD_BUFF_ID_UP_TOWER = 4;
    public static final byte BUILD_BUFF_ID_MIDDLE_TOWER = 5;
    public static final byte BUILD_BUFF_ID_DOWN_TOWER = 6;
    public static final byte BUILD_BUFF_ID_ALL = 100;

    /**
     * Returns empty when kind or value is zero. The prefix word follows the value's sign, then the
     * switch adds the target name; a kind outside the constants adds none. The value is printed
     * with its sign, and the whole text is green when positive and red when negative, so kind 4
     * with value -30 gives a red line ending in -30.
     */
    public static final String getBuildPowerDesc(int buildPower, int buildPowerValue){
        if(buildPower == 0 || buildPowerValue == 0){
            return "";
        }
        StringBuffer desc = new StringBuffer();
        if(buildPowerValue > 0){
            desc.append("H\u1ed3i ph\u1ee5c");
        } else {
            desc.append("Gi\u1ea3m");
        }
        switch(buildPower){
            case BUILD_BUFF_ID_ALL:
                desc.append("M\u1ecdi ki\u00ean tr\u00fac");
                break;
            case BUILD_BUFF_ID_DOWN_TOWER:
                desc.append(" Ti\u1ec5n Th\u00e1p D\u01b0\u1edbi ");
                break;
            case BUILD_BUFF_ID_MIDDLE_TOWER:
                desc.append(" Ti\u1ec5n Th\u00e1p Gi\u1eefa ");
                break;
            case BUILD_BUFF_ID_UP_TOWER:
                desc.append(" Ti\u1ec5n Th\u00e1p Tr\u00ean ");
                break;
            case BUILD_BUFF_ID_DOWN_WALL:
                desc.append("T\u01b0\u1eddng Th\u00e0nh D\u01b0\u1edbi");
                break;
            case BUILD_BUFF_ID_UP_WALL:
                desc.append(" T\u01b0\u1eddng Th\u00e0nh Tr\u00ean");
                break;
            case BUILD_BUFF_ID_PALACE:
                desc.append("Ho\u00e0ng Cung ");
                break;
        }
        desc.append(Utilities.manageString("\u0110\u1ed9 b\u1ec1n %U \u0111i\u1ec3m", String.valueOf(buildPowerValue)));
        return PowerString.makeColorString(desc.toString(), buildPowerValue>0?0x00ff00:0xff0000);
    }
}
