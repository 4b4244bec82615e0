/*
 * Holds one skill's data for the game client and runs the client side of the skill and formation
 * exchanges with the server. The parsers fromBaseBytes, fromShopBytes and fromByteFormationSkill
 * fill an instance from a Message in fixed wire order. getDesc, getName and getFormationInfo turn
 * an instance into colored display text. Most static do* methods share one pattern: an optional
 * SafeLock check and confirmation dialog, a blocking MsgHandler.waitForRequest, then reading the
 * reply from MsgHandler.getReceiveMsg and updating the Player, MyPet, bag and UI. Skills of type 4
 * are formations and are routed to the formation methods instead of the regular learn and drop
 * paths.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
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
 * Mutable record built with the no-argument constructor and filled field by field by the parsers,
 * so any field the stream does not reach keeps its Java default of 0, false or null.
 */
public class Skill {
    /**
     * Read as an unsigned 16-bit value in the regular layout (0 to 65535) but as a full int in the
     * formation layout; doLearnSkill and the drop flows match list entries and player skills by
     * this value.
     */
    public int id; //技能ID
    /**
     * Total level including any addLevel part; getRealLevelInfo splits it into base and added
     * levels.
     */
    public byte level; //技能等级
    public String name; //技能名称
    /**
     * Equal to SKILL_ATK_TYPE (1), the parser skips the combat block; 4 is forced by
     * fromByteFormationSkill and sends menu actions to the formation methods; isCanUse gives type
     * 3 an extra weapon-state check.
     */
    public byte type; //技能类型
    public String info; //技能描述
    /**
     * sp, money1 and money2 are filled only by fromShopBytes as unsigned 16-bit values, so regular
     * parsing leaves all prices at 0.
     */
    public int sp; //技能学习消费的sp
    public int money1; //技能学习消费的money1
    public int money2; //技能学习消费的money2
    /**
     * Third price component; unlike money1 and money2 it is read as a signed 32-bit int.
     */
    public int money3;
    /**
     * Read from one byte by fromShopBytes and cast back to byte for Define.getJobString in
     * getDesc.
     */
    public int reqJob; //技能需要玩家角色的职业
    public short reqLevel; //技能需要玩家角色的等级
    public byte anime1;
    public short anime2; //技能特效ID
    public short anime3; //技能特效ID
    public byte skillWeapon; //技能使用需要的武器类型
    public byte skillAtkType; //技能攻击类型
    /**
     * Read from one signed byte; getDesc shows positive counts with a leading plus, negative ones
     * with their own sign, and hides zero.
     */
    public int atk_time;
    public byte area; //攻击范围
    public byte position;
    public int useMP; //技能消耗的mp
    public int useHP; //技能消耗的hp
    public int round; //技能持续的回合数
    /**
     * Effect code. The regular layout reads it as one byte through Tool.byte2short, the formation
     * layout as a full short; zero marks the slot empty for getDesc and getFormationInfo.
     */
    public short power1; //技能特效1
    public short powerValue1; //特效1对应的属性值
    /**
     * A non-zero value adds Define.getBufferString text to the slot's line in getDesc, even when
     * powerValue1 is zero, but only while power1 is non-zero.
     */
    public byte statusBit1;
    public short power2; //技能特效2
    public short powerValue2; //特效2对应的属性值
    public byte statusBit2;
    public short power3; //技能特效3
    public short powerValue3; //特效3对应的属性值
    public byte statusBit3;
    /**
     * Set only after parsing, from an extra reply byte in the learn and drop flows; none of the
     * parsers reads it.
     */
    public byte addLevel; //加号后面的等级 0：就是没有; >0就是有加号
    public boolean isLearnByBook; //是否通过技能书学习到
    public final static byte SKILL_ATK_TYPE = 1; //技能攻击类型 1是普通攻击
    /**
     * Element 0 is the currency code passed to Model.getMoneyText and element 1 the amount; the
     * whole array also goes through GameWorld.getMoneyArrayValue before the drop flows check
     * funds. With the initial amount 0 no cost line is shown.
     */
    public static int[] DELETE_SKILL_MONEY = {12, 0};
    /**
     * Filled only by fromByteFormationSkill.
     */
    public byte iconIndex;

    //武林图鉴
    public byte formationtyep;
    /**
     * Byte key sent by doSetDefaultFormation and doForGetFormation; separate from id, which the
     * formation layout reads as a full int.
     */
    public byte skillId;
    /**
     * getFormationInfo adds the team-size line only when this is positive.
     */
    public byte teamcount; //需要小队人数

    /**
     * When true, doSetDefaultFormation sends 0 instead of skillId, so the same action switches the
     * default off.
     */
    public boolean isDefault;

    public static boolean isformationopen = false;
    public static final Skill DUMMY_SKILL = new Skill();

    /**
     * Builds the cost line shown in both drop confirmations. Example: with {12, 50} the money text
     * for code 12 followed by 50 is put into the template and colored; with the amount at 0 or
     * below the result is empty and the dialog shows only a blank line.
     */
    public static String getDelSkillMoneyStr() {
        int money = DELETE_SKILL_MONEY[1];
        if (money <= 0) {
            return "";
        }
        String text = Utilities.manageString("Yêu cầu %U",
                Model.getMoneyText(DELETE_SKILL_MONEY[0]) + money);
        return PowerString.makeColorString(text, 0xff0000);
    }

    /**
     * When part of the level comes from addLevel it is shown as base plus added: level 7 with
     * addLevel 2 gives "5+2", while addLevel 0 gives just "7"; either is inserted into text 177.
     */
    public String getRealLevelInfo() {
        if (addLevel > 0) {
            return Utilities.manageString(GameText.getText(177),
                    "" + (level - addLevel) + "+" + addLevel);
        }

        return Utilities.manageString(GameText.getText(177), "" + level);
    }

    /**
     * True only when an added part exists and the base part (level minus addLevel) is zero or
     * less: level 2 with addLevel 2 gives true, level 5 with addLevel 2 gives false.
     */
    public boolean isAddSkill() {
        //洗炼 且 添加的等级部分已经吃完
        return addLevel > 0 && (level - addLevel <= 0);
    }

    /**
     * Parses only the regular layout, so shop prices and requirements stay 0; callers that need
     * addLevel read that byte separately right after.
     */
    public static Skill fromBytes(Message msg) {

        Skill skill = new Skill();
        fromBaseBytes(msg, skill);

        return skill;
    }

    /**
     * 构造商店的技能
     * 
     * @param msg
     * @return
     */
    public static Skill fromShopBytes(Message msg) {

        // The base fields must be read first because the shop extras follow them in the stream.
        Skill skill = new Skill();
        fromBaseBytes(msg, skill);
        fromShopBytes(msg, skill); //对于商店技能而言，需要额外处理_系列数据
        return skill;
    }

    /**
     * Reads the shop extras: three 16-bit values masked to 0..65535 for sp, money1 and money2, a
     * 32-bit money3, then two signed bytes for job and level. A read failure is caught and the
     * skill is returned with whatever was filled before it.
     */
    public static Skill fromShopBytes(Message msg, Skill skill) {

        try {

            skill.sp = msg.getShort() & 0x0000ffff;
            skill.money1 = msg.getShort() & 0x0000ffff;
            skill.money2 = msg.getShort() & 0x0000ffff;
            skill.money3 = msg.getInt();

            skill.reqJob = msg.getByte();
            skill.reqLevel = msg.getByte();

        } catch (Exception e) {
        }

        return skill;
    }

    /**
     * 从消息中构造技能
     * 
     * @param dis
     * @param skill
     * @return
     */
    public static Skill fromBaseBytes(Message dis, Skill skill) {
        //skill
        try {

            // Regular layout: id as unsigned short, level, name, type, info, weapon class, then
            // three effect pairs of a one-byte code and a short value. Any exception stops parsing
            // and leaves the later fields unchanged; the object is still returned.
            skill.id = dis.getShort() & 0x0000ffff;
            skill.level = dis.getByte();
            skill.name = dis.getString();
            skill.type = dis.getByte();
            skill.info = dis.getString();

            skill.skillWeapon = dis.getByte();

            skill.power1 = Tool.byte2short(dis.getByte());
            skill.powerValue1 = dis.getShort();
            skill.power2 = Tool.byte2short(dis.getByte());
            skill.powerValue2 = dis.getShort();
            skill.power3 = Tool.byte2short(dis.getByte());
            skill.powerValue3 = dis.getShort();

            // Type-1 skills carry no combat block, so for them the stream goes straight to the
            // book flag; reading these fields for a type-1 skill would shift every later read.
            if (skill.type != SKILL_ATK_TYPE) {//如果不是普通攻击
                skill.skillAtkType = dis.getByte();
                skill.area = dis.getByte();
                skill.round = dis.getByte();
                skill.atk_time = dis.getByte();
                // MP and HP costs are unsigned 16-bit, so a raw short of -1 becomes 65535.
                skill.useMP = dis.getShort() & 0x0000ffff;
                skill.useHP = dis.getShort() & 0x0000ffff;

                skill.anime1 = dis.getByte();
                skill.anime2 = dis.getShort();
                skill.anime3 = dis.getShort();

                skill.position = dis.getByte();

                skill.statusBit1 = dis.getByte();

                skill.statusBit2 = dis.getByte();

                skill.statusBit3 = dis.getByte();
            }

            //whether already been learned from book
            skill.isLearnByBook = dis.getBoolean();

        } catch (Exception e) {
        }

        return skill;
    }

    /**
     * Copies the identity, price, requirement, animation, combat and effect fields plus the book
     * flag into a new Skill; name and info refer to the same String objects.
     */
    public Skill getClone() {
        Skill s = new Skill();

        s.id = this.id;
        s.level = this.level;
        s.name = this.name;
        s.type = this.type;
        s.info = this.info;

        s.sp = this.sp;
        s.money1 = this.money1;
        s.money2 = this.money2;
        s.money3 = this.money3;
        s.reqJob = this.reqJob;
        s.reqLevel = this.reqLevel;

        s.anime1 = this.anime1;
        s.anime2 = this.anime2;
        s.anime3 = this.anime3;

        s.skillWeapon = this.skillWeapon;

        s.skillAtkType = this.skillAtkType; //技能攻击类型
        s.atk_time = this.atk_time;
        s.area = this.area; //攻击范围
        s.position = this.position;
        s.useMP = this.useMP; //技能消耗的mp
        s.useHP = this.useHP; //技能消耗的hp
        s.round = this.round; //技能持续的回合数

        s.power1 = this.power1; //技能特效1
        s.powerValue1 = this.powerValue1; //特效1对应的属性值
        s.statusBit1 = this.statusBit1;

        s.power2 = this.power2; //技能特效2
        s.powerValue2 = this.powerValue2; //特效2对应的属性值
        s.statusBit2 = this.statusBit2;

        s.power3 = this.power3; //技能特效3
        s.powerValue3 = this.powerValue3; //特效3对应的属性值
        s.statusBit3 = this.statusBit3;

        s.isLearnByBook = this.isLearnByBook; //是否通过技能书学习到

        return s;
    }

    /**
     * Generic attribute lookup: only code 1 maps to skillAtkType, every other code returns 0.
     */
    public int get(int attr) {
        switch (attr) {
        case 1:
            return skillAtkType;
        }
        return 0;
    }

    /**
     * Returns the first positive price in the order money1, money2, money3, so a skill priced in
     * several currencies reports only the first; all prices zero gives 0.
     */
    public int getMoney() {
        if (money1 > 0) {
            return money1;
        }
        if (money2 > 0) {
            return money2;
        }
        if (money3 > 0) {
            return money3;
        }
        return 0;
    }

    /**
     * Same priority as getMoney, with the codes getDesc passes to Model.getMoneyText: 11 when
     * money1 is positive, 12 when money2 is, otherwise 13. Example: money1 0 and money2 40 gives
     * 12; all prices zero also gives 13.
     */
    public int getMoneyType() {
        if (money1 > 0) {
            return 11;
        }
        if (money2 > 0) {
            return 12;
        }
        if (money3 > 0) {

        }
        return 13;
    }

    /**
     * Same priority as getMoneyType but as index 0, 1 or 2; with no positive price the result is
     * 2.
     */
    public int getMoneyIcon() {
        if (money1 > 0) {
            return 0;
        }
        if (money2 > 0) {
            return 1;
        }
        if (money3 > 0) {

        }
        return 2;
    }

    /**
     * 获得特效数值
     * 
     * @param power
     * @return
     */
    public int getPowerValue(int power) {
        // Sums the values of every slot whose code equals power, so a code in two slots adds up:
        // power1 = 5 with 10 and power3 = 5 with 4 gives 14; no match gives 0.
        int value = 0;

        if (power1 == power) {
            value += powerValue1;
        }

        if (power2 == power) {
            value += powerValue2;
        }

        if (power3 == power) {
            value += powerValue3;
        }

        return value;
    }

    /**
     * 判断自动技能是否是重生技能
     * 
     * @return
     */
    public boolean isRebornSkill() {
        // True if any of the three effect slots holds code 80 or 97.
        return  power1 == 80
                || power1 == 97 || power2 == 80
                || power2 == 97 || power3 == 80
                || power3 == 97;

    }

    /**
     * 血少于此数以下不能使用技能
     * 
     * @param player
     * @return
     */
    public boolean isEnoughHP(Player player) {
        // A skill without HP cost always passes, even for a null player.
        if (this.useHP <= 0) {
            return true;
        }

        // The test is get(2) >= useHP + 1, so the value must be strictly above the cost: useHP 30
        // needs at least 31.
        if (player != null && player.get(2) >= this.useHP + 1) {
            return true;
        }

        return false;
    }

    public String getName() {
        // Colored name, a space, then text 177 with the level in parentheses; unlike
        // getRealLevelInfo it shows the total level without splitting off addLevel.
        StringBuffer sb = new StringBuffer();
        sb.append(PowerString.makeColorString(name, 0xffff00)).append(" ").append("(")
                .append(Utilities.manageString(GameText.getText(177), level + ""))
                .append(")");
        return sb.toString();
    }

    public String getDesc(boolean showCnt) {
        // Delegates with splitWidth -1, which reaches Utilities.composeString unchanged.
        return getDesc(showCnt, -1);
    }

    /**
     * get the description of a skill
     * @param showCnt whether to show the learning cost of the skill
     * @param splitWidth the width to split the art string
     * @return
     */
    public String getDesc(boolean showCnt, int splitWidth) {
        // Sections are appended in a fixed order: costs (only with showCnt), the name and type
        // line, area and attack type, then effect, duration, hit-count, MP/HP-cost and weapon
        // lines collected in info as {text, color or null} pairs and laid out together by
        // composeString, and finally the free-text description.
        StringBuffer buf = new StringBuffer();
        Vector info = new Vector();
        //技能消耗
        if (showCnt) {
            // Each positive price gets its own colored fragment tagged with money text 11, 12 or
            // 13, matching getMoneyType's codes; the whole line is added only if at least one
            // price is positive.
            String moneyString = "";
            if (money1 > 0) {
                moneyString += PowerString.makeColorString(" " + Model.getMoneyText(11)
                        + money1, 0xffff00);
            }
            if (money2 > 0) {
                moneyString += PowerString.makeColorString(" " + Model.getMoneyText(12)
                        + money2, 0x9acaff);
            }
            if (money3 > 0) {
                moneyString += PowerString.makeColorString(" " + Model.getMoneyText(13)
                        + money3, 0xc45712);
            }
            if (!Tool.isNullText(moneyString)) {
                buf.append(Utilities.manageString("Tiêu: %U", moneyString
                        + "\n"));
            }

            // The skill-point line appears only for a positive sp.
            if (sp > 0)
                buf.append(
                        Utilities.manageString("Điểm kĩ năng tiêu hao: %U điểm\n",
                                sp + ""));
            //学习需求
            String request = "";
            if (reqJob != 0) {
                request += Utilities.manageString(" Phái %U",
                        Define.getJobString((byte) reqJob));
            }
            if (reqLevel != 0) {
                request += Utilities.manageString(" Cấp %U",
                        reqLevel + "");
            }
            if (!Tool.isNullText(request)) {
                Utilities.manageString("Yêu cầu: %U",
                        request);
            }
        }
        //名字 类型
        if (name != null) {
            // The name line needs a non-null name; without one the method moves straight to the
            // type-specific lines.
            buf.append(getName());
            buf.append(
                    new StringBuffer().append("    ").append(Define.getSkillTypeString(type))
                            .toString());
            buf.append("\n");
        }

        //范围 攻击类型
        if (type != SKILL_ATK_TYPE) {
            // Only non-type-1 skills have area and attack type, mirroring the block fromBaseBytes
            // reads for them.
            buf.append(Define.getSkillAreaString(area));
            buf.append(new StringBuffer().append("    ").append(
                    Define.getAtkTypeString(skillAtkType)).append("\n").toString());
        }

        // Reused for each slot and rebuilt whenever a slot has both a code and a value.
        String data = null;
        //特效

        if (power1 != 0) {
            // A slot contributes only when its code is non-zero: with a value it shows
            // Define.getPowerDesc plus, if statusBit1 is set, the status text after a comma; with
            // value 0 it shows only the status text; with neither it shows nothing. The next two
            // slots follow the same rules.
            if (powerValue1 != 0) {
                data = Define.getPowerDesc(power1, powerValue1, this);
                if (statusBit1 != 0) {
                    data += "," + Define.getBufferString(statusBit1);
                }
                info.addElement(new Object[] { data, new Integer(0x00ff00) });
            } else if (statusBit1 != 0) {
                info.addElement(new Object[] { Define.getBufferString(statusBit1),
                        new Integer(0x00ff00) });
            }

        }
        if (power2 != 0) {
            if (powerValue2 != 0) {
                data = Define.getPowerDesc(power2, powerValue2, this);
                if (statusBit2 != 0) {
                    data += "," + Define.getBufferString(statusBit2);
                }
                info.addElement(new Object[] { data, new Integer(0x00ff00) });
            } else if (statusBit2 != 0) {
                info.addElement(new Object[] { Define.getBufferString(statusBit2),
                        new Integer(0x00ff00) });
            }
        }
        if (power3 != 0) {
            if (powerValue3 != 0) {
                data = Define.getPowerDesc(power3, powerValue3, this);
                if (statusBit3 != 0) {
                    data += "," + Define.getBufferString(statusBit3);
                }
                info.addElement(new Object[] { data, new Integer(0x00ff00) });
            } else if (statusBit3 != 0) {
                info.addElement(new Object[] { Define.getBufferString(statusBit3),
                        new Integer(0x00ff00) });
            }
        }
        //round
        if (round > 0) {
            // Duration line for a positive round count; a null second element gives the entry no
            // explicit color.
            info.addElement(new Object[] {
                    Utilities.manageString("Kéo dài %U hiệp",
                            round + ""), null });
        }
        //攻击次数
        if (atk_time != 0) {
            // Example: atk_time 3 shows "+3", -2 shows "-2", and 0 omits the line.
            String tail = "";
            if (atk_time > 0)
                tail = "+";
            info.addElement(
                    new Object[] { Utilities.manageString("Lần Tấn Công: %U",
                            tail + atk_time), null });
        }
        //技能消耗的mp和hp
        String costString = "";
        // Each non-zero cost adds a leading space and its amount, so MP 20 and HP 10 give " 20 MP
        // 10 HP" inside the cost template.
        if (useMP != 0) {
            costString += " "
                    + Utilities.manageString("%U MP", useMP + "");
        }

        if (useHP != 0) {
            costString += " "
                    + Utilities.manageString("%U HP", useHP + "");
        }
        if (!Tool.isNullText(costString)) {
            info.addElement(new Object[] { Utilities.manageString(
                    "Kĩ năng tiêu ehao: %U", costString), null });
        }

        //武器限制
        if (skillWeapon > 0) {
            // The restriction is checked against GameWorld.myPlayer's weapon attributes 71 and 72,
            // not against the skill's owner, so GameWorld.myPlayer must be set whenever
            // skillWeapon is positive; a mismatch gets a color value, a match none.
            String str = Utilities.manageString("Hạn chế vũ khí: %U",
                    Define.getSkillWeaponString(skillWeapon));
            if (!isValidSkillWeapon(GameWorld.myPlayer.get(71), GameWorld.myPlayer.get(72), this)) {
                info.addElement(new Object[] { str, new Integer(0xff0000) });
            } else {
                info.addElement(new Object[] { str, null });
            }
        }

        //组合特效信息
        buf.append(Utilities.composeString(info, splitWidth, 2));

        //描述
        info = new Vector();
        // The free-text description comes last, outside the composed block, with a trailing
        // newline.
        if (this.info != null) {
            buf.append(this.info + "\n");
        }

        return buf.toString();
    }

    /**
     * 判断技能是否可以被使用
     * 
     * @param player
     * @param skill
     * @param info
     * @return
     */
    public static boolean isCanUse(Player player, Skill skill, StringBuffer info) {
        // Checks run in the order MP, HP, weapons, and the first failure decides. When info is
        // given the reason text is appended to it; with null info the method only returns false.
        if (player == null || skill == null) {
            return false;
        }

        //MP/HP
        if (player.get(3) < skill.useMP) {
            if (info == null) {
                return false;
            }
            info.append("MP không đủ");
            return false;
        }

        if (!skill.isEnoughHP(player)) {
            if (info == null) {
                return false;
            }

            info.append("HP không đủ");
            return false;
        }

        // Weapon checks apply only when getType() is 3; other types pass once the cost checks
        // succeed.
        if (player.getType() == 3) {
            // Attributes 71 and 72 are the two weapon values compared by isValidSkillWeapon and
            // the Define predicates.
            int weapon1 = player.get(71);
            int weapon2 = player.get(72);
            // Type-3 skills are refused when both values are -400, or one is -400 and the other
            // -1; this runs before the weapon-class check, so it decides which reason is reported.
            if (skill.type == 3) {
                if (weapon1 == -400 && weapon2 == -400
                        || weapon1 == -400 && weapon2 == -1
                        || weapon1 == -1 && weapon2 == -400) {
                    if (info == null) {
                        return false;
                    }

                    info.append("Vũ khí hỏng");
                    return false;
                }
            }

            if (!isValidSkillWeapon(weapon1, weapon2, skill)) {
                if (info == null) {
                    return false;
                }

                info.append("Vũ khí không hợp");
                return false;
            }
        }

        return true;
    }

    /**
     * Maps skillWeapon to a rule on the two weapon values: 0 always passes, most cases combine
     * Define predicates, and cases 7, 10, 15 and 24 need both values to equal one literal code. A
     * failed case breaks to the final false, any code outside 0 to 25 also gives false, and skill
     * must be non-null.
     */
    public static boolean isValidSkillWeapon(int weapon1, int weapon2, Skill skill) {
        switch (skill.skillWeapon) {
        case 0: //不设限制
            return true;
        // Broadest class: bare hands or any sword, blade, heavy or lance predicate.
        case 1:
            if (Define.isNullHand(weapon1, weapon2) || Define.isValidSword(weapon1, weapon2)
                    || Define.isValidBlade(weapon1, weapon2)
                    || Define.isValidHeavy(weapon1, weapon2)
                    || Define.isValidLance(weapon1, weapon2)) {
                return true;
            }
            break;
        case 2:
            if (Define.isValidOneSword(weapon1, weapon2) || Define.isValidOneBlade(weapon1, weapon2)) {
                return true;
            }
            break;
        case 3:
            if (Define.isValidTwoSword(weapon1, weapon2) || Define.isValidTwoBlade(weapon1, weapon2)
                    || Define.isValidTwoHeavy(weapon1, weapon2)
                    || Define.isValidLance(weapon1, weapon2)) {
                return true;
            }
            break;
        case 4:
            if (Define.isValidCrossrow(weapon1, weapon2) || Define.isValidBow(weapon1, weapon2)) {
                return true;
            }
            break;
        // Accepts either a one-handed weapon or empty hands.
        case 5:
            if (Define.isOneHandWeapon(weapon1, weapon2) || Define.isNullHand(weapon1, weapon2)) {
                return true;
            }
            break;
        // Needs both the one-handed test and the one-sword test, unlike case 5 where either
        // suffices.
        case 6:
            //设一把剑
            if (Define.isOneHandWeapon(weapon1, weapon2) && Define.isValidOneSword(weapon1, weapon2)) {
                return true;
            }
            break;
        case 7:
            // Both values must be exactly 13; one slot holding 13 is not enough.
            if (weapon1 == 13 && weapon2 == 13) {
                return true;
            }
            break;
        case 8:
            //设两把剑
            if (Define.isValidTwoSword(weapon1, weapon2)) {
                return true;
            }
            break;
        case 9:
            //设一把刀
            if (Define.isValidBlade(weapon1, weapon2)) {
                return true;
            }
            break;
        case 10:
            if (weapon1 == 15 && weapon2 == 15) {
                return true;
            }
            break;
        case 11:
            //设两把刀
            if (Define.isValidTwoBlade(weapon1, weapon2)) {
                return true;
            }
            break;
        case 12:
            //设两把大刀
            if (Define.isValidTwoHeavy(weapon1, weapon2)) {
                return true;
            }
            break;
        case 13:
            if (Define.isValidLance(weapon1, weapon2)) {
                return true;
            }
            break;
        case 14:
            //需要暗器
            if (Define.isValidCrossrow(weapon1, weapon2)) {
                return true;
            }
            break;
        case 15:
            if (weapon1 == 21 && weapon2 == 21) {
                return true;
            }
            break;
        case 16:
            //设两个暗器
            if (Define.isValidTwoCrossrow(weapon1, weapon2)) {
                return true;
            }
            break;
        case 17:
            //设弓箭
            if (Define.isValidBow(weapon1, weapon2)) {
                return true;
            }
            break;
        case 18:
            //允许无手
            if (Define.isNullHand(weapon1, weapon2)) {
                return true;
            }
            break;
        case 19:
            //设杖
            if (Define.isValidStaff(weapon1, weapon2)) {
                return true;
            }
            break;
        case 20:
            //设剑
            if (Define.isValidSword(weapon1, weapon2)) {
                return true;
            }
            break;
        case 21:
            //设一把刀
            if (Define.isOneHandWeapon(weapon1, weapon2) && Define.isValidOneBlade(weapon1, weapon2)) {
                return true;
            }
            break;
        case 22:
            //设球
            if (Define.isValidBall(weapon1, weapon2)) {
                return true;
            }
            break;
        case 23:
            //枪
            if (Define.isValidGun(weapon1, weapon2)) {
                return true;
            }
            break;
        case 24:
            if (weapon1 == 35 && weapon2 == 35) {
                return true;
            }
            break;
        case 25:
            //双枪
            if (Define.isValidTwoGun(weapon1, weapon2)) {
                return true;
            }
            break;
        default:
            return false;
        }
        return false;
    }

    /**
     * 使用学习技能卡的处理
     * 
     * @param handler
     * @param item
     * @param isPetHamlet
     * @param pet
     * @param petHamlet
     * @return
     */
    public static boolean doUseLearnSkillItem(UIHandler handler, Item item, boolean isPetHamlet,
            MyPet pet, Item petHamlet) {
        // Two-round exchange: a 14007 query describes what the item would teach and at what sp
        // cost, the user confirms, then a 14008 request performs the learning. The second reply
        // updates the pet or the player, removes consumed items and refreshes the UI; true is
        // returned only when that round completes.
        Player player = GameWorld.myPlayer;
        if (player == null)
            return false;

        PlayerBag bag = player.bag;
        if (bag == null)
            return false;

        //安全锁验证
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }

        // Runs after the SafeLock verification, so the lock prompt comes before the argument
        // check.
        if (handler == null || item == null) {
            return false;
        }

        Message sendMsg = new Message(14007);
        sendMsg.putShort(item.slotPos);

        // -1 marks that no pet item is involved; with isPetHamlet both pet and petHamlet are
        // required, otherwise an alert is shown and nothing is sent.
        short hamletSlotPos = -1;
        if (isPetHamlet) {
            if (pet == null || petHamlet == null) {
                UIHandler.alertMessage("Vào giao diện chi tiết trân thú sử dụng!");
                return false;
            }
            hamletSlotPos = petHamlet.slotPos;
        }
        sendMsg.putShort(hamletSlotPos);

        if (MsgHandler.waitForRequest(sendMsg) == false) {
            return false;
        }
        Message msg = MsgHandler.getReceiveMsg();
        if (msg == null) {
            return false;
        }

        StringBuffer info = new StringBuffer();
        //得到数据
        msg.getInt();
        // The leading int and byte of the reply are read only to advance the stream to the sp
        // cost, skill id and target level.
        msg.getByte();
        int sp = msg.getInt();
        int skillId = msg.getShort();
        byte skillLevel = msg.getByte();
        byte hasSkill = msg.getByte(); //是否已经有该技能
        Skill skill = null;
        // The current skill data is present only when the flag byte is positive; without it the
        // prompt shows an empty name and no description.
        if (hasSkill > 0) {
            skill = fromBytes(msg);
        }

        String hamletName = GameText.getText(214);
        if (isPetHamlet) {
            hamletName = GameText.getText(77);
        }

        // Target level 1 uses the new-skill prompt; any other level uses the upgrade prompt, which
        // also shows that level.
        if (skillLevel == 1) {//学习新技能的情况
            info.append(Utilities.manageString("%U sẽ học kĩ năng mới /cffff00%U/p, cần tiêu hao %Usp, tiếp tục không?\n",
                    new String[] { hamletName, (skill != null) ? skill.getName() : "",
                            (sp) + "" }));
        } else {//技能等级升级
            info.append(Utilities.manageString("%U có /cffff00%U/p thăng cấp lên /cffff00%U/p, cần tiêu hao %Usp, tiếp tục không?\n",
                    new String[] { hamletName, (skill != null) ? skill.name : "", skillLevel + "",
                            (sp) + "" }));
        }
        if (skill != null) {
            info.append(skill.getDesc(false));
        }

        int ret = UIHandler.waitForTwiceSureUI(GameText.getText(15), info
                .toString(), 6);

        // Only result 10 continues; any other result ends with false without contacting the server
        // again.
        if (ret == 10) {
            int s = handler.getSubType();
            // The item-use menu is closed except for handler subtypes 0 and 1.
            if (s != 0
                    && s != 1) {
                handler.close(); //关闭物品使用菜单
            }

            // Echoes the skill id, level and both slot positions from the first round; the id was
            // read as a short but is sent as an int.
            Message secMsg = new Message(14008);
            secMsg.putInt(skillId);
            secMsg.putByte(skillLevel);
            secMsg.putBoolean(true); //使用技能卡
            secMsg.putShort(item.slotPos);
            secMsg.putShort(hamletSlotPos);

            if (MsgHandler.waitForRequest(secMsg) == false) {
                return false;
            }
            msg = MsgHandler.getReceiveMsg();
            if (msg == null) {
                return false;
            }
            // Reply order is sp, the full skill, the added-level flag with its optional byte, then
            // the removal count and slot; the last two are read only after the learner is updated,
            // so this sequence must match the server.
            int playerSp = msg.getInt();
            skill = fromBytes(msg);
            boolean isAddLevel = msg.getBoolean(); //当前技能是不是洗炼的附魔技能
            byte addLevel = 0;
            // With the flag set, addLevel is stored on the skill and kept locally for the final
            // alert.
            if (isAddLevel) {
                skill.addLevel = msg.getByte();
                addLevel = skill.addLevel;
            }

            if (skill == null) {
                return false;
            }

            // The skill and new sp go to the pet when a pet item was used, otherwise to the
            // player; checkHPMP follows the change.
            if (isPetHamlet) {
                pet.learnSkill(skill);
                pet.sp = playerSp;
                pet.checkHPMP();
            } else {
                player.learnSkill(skill);
                player.sp = playerSp;
                player.checkHPMP();
            }

            //客户端更新数据
            UIHandler.updateWorldPlayerInfoUI();

            //根据skillbookint来删除该物品
            byte skillBookInt = msg.getByte();
            short slotPos = msg.getShort();
            // The server reports how many items to remove and from which slot, which need not be
            // the slot sent; a count of zero removes nothing.
            if (skillBookInt > 0) {
                bag.removeBagItemByPos(slotPos, skillBookInt);
            }

            UIHandler pWin = handler.getParent();
            if (pWin != null) {
                // Action 50 asks the parent window to refresh.
                pWin.notifyLayerAction(50);
            }

            UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), GameWorld.myPlayer,
                    false);

            String alertInfo = "";
            // Example: level 6 with addLevel 2 prefixes the alert with "Name(4+2)" in color before
            // the description.
            if (addLevel > 0) {
                alertInfo = PowerString.makeColorString(skill.name + "("
                        + (skill.level - addLevel) + "+" + addLevel + ")", 0x00ff00) + "\n";
            }

            UIHandler.alertMessage(alertInfo + skill.getDesc(false));

            return true;
        }

        return false;
    }

    /**
     * 玩家学习技能点的购买
     * 
     * @param window
     * @param player
     * @param skill
     * @return 返回服务器发回过来的技能
     */
    public static Skill doLearnSkill(UIHandler window, Player player, Skill skill) {
        //安全锁验证
        if (!SafeLock.doSafeLockVerify()) {
            return null;
        }

        // Buys a shop skill: after the lock, argument and container checks and a local funds
        // check, it sends a learn request for GameWorld.shopID and acts on the status byte.
        // Returns the refreshed shop entry when the server sends one, the passed skill when it
        // does not, and null on any failure or price change.
        if (window == null || player == null || skill == null) {
            return null;
        }

        //得到当前的uicontainer
        UIObject container = window.getUIObject();
        if (container == null) {
            return null;
        }

        //检测自己的钱是否足够
        if (Model.checkEnoughMoney(skill.money1, skill.money2, skill.money3) == false) {
            return null;
        }

        Message sendMsg = MsgHandler.createLearnSkill(GameWorld.shopID, skill);
        if (MsgHandler.waitForRequest(sendMsg) == false) {
            return null;
        }
        Message msg = MsgHandler.getReceiveMsg();
        if (msg == null) {
            return null;
        }

        // Below 0 carries an error string, 1 means the shop prices changed, 0 is success, and any
        // other value returns null without a message.
        byte status = msg.getByte();
        //返回-1也是有信息的
        if (status < 0) {
            String warn = msg.getString(); //获得错误信息
            UIHandler.errorMessage(warn);
            return null;
        }

        // On a price change the shop list is fetched again and swapped into the container, the
        // window refreshes with action 109, and null is returned so the user must retry at the new
        // price.
        if (status == 1) {//为1时说明商品列表已经改变
            //重新获得技能列表
            Object[] skillListArr = GameWorld.getShopSkillList(GameWorld.shopID);
            container.setPageObjList((Vector) skillListArr[0]);
            container.object = skillListArr[1];

            window.notifyLayerAction(109);

            UIHandler.alertMessage("Người quản lý đã điều chỉnh thuế suất khiến giá tiền thay đổi, mời bạn xem!");
            return null;
        }

        if (status != 0) {
            return null;
        }

        //得到技能
        int skillId = msg.getInt();
        int sp = msg.getInt();
        int money1 = msg.getInt();
        int money2 = msg.getInt();
        int money3 = msg.getInt();
        Skill serverSkill = null;
        if (msg.getByte() > 0) {
            serverSkill = Skill.fromShopBytes(msg);
        }

        //更新player和玩家数据
        player.sp = sp;
        // sp and money are applied before the list lookup, so they take effect even if a later
        // step returns null.
        Model.setPlayerMoney(money1, money2, money3, null);

        //得到列表
        Vector skillList = container.getPageObjList();
        if (skillList == null) {
            return null;
        }
        int index = -1;
        Skill clientSkill = null;
        // Linear search by id through the page list; with no match index stays -1 while
        // clientSkill may still hold the last non-null entry examined, so index decides success.
        for (int i = 0; i < skillList.size(); i++) {
            clientSkill = (Skill) skillList.elementAt(i);
            if (clientSkill == null) {
                continue;
            }
            if (clientSkill.id == skillId) {
                index = i;
                break;
            }
        }

        //判断是否会返回统一有洗炼部分的技能
        boolean haveNewSkillData = msg.getBoolean();
        // Fresh skill data, when included, replaces the list entry as the skill to learn, with
        // addLevel read right after it; otherwise the list's own object is learned.
        if (haveNewSkillData) {
            clientSkill = Skill.fromBytes(msg);
            clientSkill.addLevel = msg.getByte();
        }

        if (index == -1 || clientSkill == null) {
            return null;
        }

        //学习技能
        player.learnSkill(clientSkill);
        player.checkHPMP();

        //客户端更新数据
        UIHandler.updateWorldPlayerInfoUI();

        // The refreshed entry takes the old one's place at the same index only when both ids
        // agree; on a mismatch the result is null.
        if (serverSkill != null) {
            //两个技能id必须相同
            if (serverSkill.id != clientSkill.id) {
                return null;
            }
            skillList.removeElementAt(index);
            skillList.insertElementAt(serverSkill, index);
        }

        // Without a refreshed entry the caller gets its own skill back, which doMenuButton stores
        // on the UIObject.
        return (serverSkill == null) ? skill : serverSkill;
    }

    /**
     * 玩家删除技能
     * 
     * @param player
     * @param skill
     * @return
     */
    public static boolean doDropSkill(Player player, Skill skill) {
        //安全锁验证
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }

        // Drops a whole skill: lock check, a confirmation showing the drop cost and description, a
        // local funds check, then the server request; the reply's skill id, sp and balances update
        // the player.
        if (player == null || skill == null)
            return false;

        //提示
        String str = getDelSkillMoneyStr();

        // Text 13 is the title; result 20 cancels and every other result continues.
        int sure = UIHandler.waitForTwiceSureUI(GameText.getText(13),
                Utilities.manageString("Mi đồng ý hủy  kĩ năng %U sao? %U", new String[] {
                        skill.name, "\n" + str + "\n" + skill.getDesc(false, MessageFrame.WIDTH_MAX) }),
                6);
        if (sure == 20) {
            return false;
        }

        // The cost array is expanded into three amounts by GameWorld.getMoneyArrayValue before the
        // funds check.
        int[] moneyArray = GameWorld.getMoneyArrayValue(DELETE_SKILL_MONEY);
        if (!Model.checkEnoughMoney(moneyArray[0], moneyArray[1], moneyArray[2])) {
            return false;
        }

        // Flag byte is 1 when getType() is 4, the same test doPlayerSetSkillInitiative uses for
        // its target byte.
        int playerLong = 0;
        if (player.getType() == 4) {
            playerLong = 1;
        }

        Message sendMsg = MsgHandler.createDropSkill(skill.id, (byte) playerLong);
        if (MsgHandler.waitForRequest(sendMsg) == false) {
            return false;
        }
        Message msg = MsgHandler.getReceiveMsg();
        if (msg == null) {
            return false;
        }

        //得到技能id
        int skillId = msg.getInt();
        int sp = msg.getInt();
        int money1 = msg.getInt();
        int money2 = msg.getInt();
        int money3 = msg.getInt();

        // If the player has no skill with the reported id, nothing from the reply is applied, sp
        // and money included.
        Skill clientOldSkill = player.getSkillByID(skillId);

        if (clientOldSkill == null) {
            return false;
        }

        //处理回来的技能信息
        Skill clientNewSkill = null;
        // With the replacement flag the returned skill and its addLevel byte are learned over the
        // old one; without it the old skill is removed.
        boolean haveNew = msg.getBoolean();
        if (haveNew) {
            clientNewSkill = Skill.fromBytes(msg);
            clientNewSkill.addLevel = msg.getByte();

            //player中替换成新技能
            player.learnSkill(clientNewSkill);
        } else {
            player.removeSkill(clientOldSkill);

        }
        player.sp = sp;
        player.checkHPMP();
        Model.setPlayerMoney(money1, money2, money3, null);

        //客户端更新数据
        UIHandler.updateWorldPlayerInfoUI();

        return true;
    }

    /**
     * 玩家删除一级技能
     * 
     * @param player
     * @param skill
     * @return
     */
    public static boolean doDropSkillOneLevel(Player player, Skill skill) {
        //安全锁验证
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }

        // Same flow and reply handling as doDropSkill, but the prompt names a single level and the
        // request comes from MsgHandler.createDropSkillOneLevel.
        if (player == null || skill == null)
            return false;

        //提示
        String str = getDelSkillMoneyStr();

        int sure = UIHandler
                .waitForTwiceSureUI(
                        GameText.getText(13),
                        Utilities
                                .manageString("Mi đồng ý hủy kĩ năng %U/cff00001 cấp/p chứ?%U",
                                        new String[] { skill.name,
                                                "\n" + str + "\n"
                                                        + skill.getDesc(false,
                                                                MessageFrame.WIDTH_MAX) }),
                6);
        if (sure == 20) {
            return false;
        }

        int[] moneyArray = GameWorld.getMoneyArrayValue(DELETE_SKILL_MONEY);
        if (!Model.checkEnoughMoney(moneyArray[0], moneyArray[1], moneyArray[2])) {
            return false;
        }
        int playerLong = 0;
        if (player.getType() == 4) {
            playerLong = 1;
        }

        Message sendMsg = MsgHandler.createDropSkillOneLevel(skill.id, (byte) playerLong);
        if (MsgHandler.waitForRequest(sendMsg) == false) {
            return false;
        }
        Message msg = MsgHandler.getReceiveMsg();
        if (msg == null) {
            return false;
        }

        //得到技能id
        int skillId = msg.getInt();
        int sp = msg.getInt();
        int money1 = msg.getInt();
        int money2 = msg.getInt();
        int money3 = msg.getInt();

        Skill clientOldSkill = player.getSkillByID(skillId);

        if (clientOldSkill == null) {
            return false;
        }

        //处理回来的技能信息
        Skill clientNewSkill = null;
        boolean haveNew = msg.getBoolean();
        // The replacement flag decides whether the skill stays: with it the returned skill is
        // learned over the old one, without it the skill is removed as in doDropSkill.
        if (haveNew) {
            clientNewSkill = Skill.fromBytes(msg);
            clientNewSkill.addLevel = msg.getByte();

            //player中替换成新技能
            player.learnSkill(clientNewSkill);
        } else {
            player.removeSkill(clientOldSkill);

        }
        player.sp = sp;
        player.checkHPMP();
        Model.setPlayerMoney(money1, money2, money3, null);

        //客户端更新数据
        UIHandler.updateWorldPlayerInfoUI();

        return true;
    }

    /**
     * @param player
     * @param skill
     * @return
     */
    public static boolean doSetAutoSkill(Player player, Skill skill) {
        if (player == null || skill == null) {
            return false;
        }

        //检测是否设置成有效无效
        boolean set = (player.isAutoSkill(skill.id) < 0);

        // Toggles: a negative isAutoSkill result means the skill is not automatic yet, so the
        // request enables it, otherwise it disables it. Only the request's success is checked, no
        // reply fields are read, and local state changes only afterwards.
        Message sendMsg = MsgHandler.createAutoSkillMsg(player, skill.id, set);

        if (MsgHandler.waitForRequest(sendMsg) == false) {
            return false;
        }

        if (set) {
            //设置skill自动有效
            player.setAutoSkillActive(skill.id);
        }
        else {
            //设置skill自动无效
            player.setAutoSkillInvalid(skill.id);
        }

        return true;
    }

    /**
     * 技能,玩家属性,装备等界面菜单按钮的处理事件
     * 
     * @param window 技能对应的container的window
     * @param player
     * @param skill
     * @param button
     * @return
     */
    public static boolean doMenuButton(UIHandler window, Player player, Skill skill, int button) {
        // Dispatches menu button codes; a true flag makes the window refresh with action 109 at
        // the end, while -1 and unknown codes do nothing and return false.
        if (window == null || player == null || skill == null) {
            return false;
        }

        boolean flag = false;
        if (button == -1) {

        } else if (button == 11019) { // 说明按钮
            Skill realSkill = skill;
            // Formation skills (type 4) show their short formation text in a plain alert instead
            // of the full description.
            if (skill.type == 4) {
                UIHandler.alertMessage(realSkill.getFormationInfo());
            } else {
                UIHandler.alertMessage("Thông tin kĩ năng", realSkill.getDesc(false,
                        MessageFrame.WIDTH_MAX), 6, true);
            }
        } else if (button == 11020) { //删除技能
            // For regular skills this only opens the drop menu, so flag stays false and no refresh
            // happens here.
            if (skill.type == 4) {
                flag = doForGetFormation(player, skill);
            } else {
                doDropSkillMenu(player, skill, window, false);
            }
        } else if (button == 11021) { //购买或学习技能
            // The UIObject receives the result even when it is null. This branch always returns
            // before the shared refresh; on success only the parent window, if any, gets action
            // 109.
            Skill newSkill = doLearnSkill(window, player, skill);
            flag = (newSkill != null);
            window.getUIObject().setSkill(newSkill);

            if (window.getParent() != null && flag) {
                window.getParent().notifyLayerAction(109);
                return flag;
            }
            return flag;

        } else if (button == 11022) { //设置自动技能
            flag = doSetAutoSkill(player, skill);
        } else if (button == 11039) { //设定自动主动技
            // Formation skills toggle the default formation; regular skills toggle the initiative
            // skill, cancelling it when it already equals autoSkillID_Initiative.
            if (skill.type == 4) {
                flag = doSetDefaultFormation(player, skill);
            } else if (player.autoSkillID_Initiative == skill.id) {
                //取消技能
                flag = doPlayerCancelSkillInitiative(player, skill);
            } else {
                flag = doPlayerSetSkillInitiative(player, skill);
            }
        }

        if (flag) {
            //更新界面
            window.notifyLayerAction(109);
        }

        return flag;
    }

    /**
     * 删除技能的菜单处理
     * 
     * @param player
     * @param skill
     * @param window
     * @param refresh 是否只刷新已有的窗口
     */
    public static void doDropSkillMenu(Player player, Skill skill, UIHandler window,
            boolean refresh) {
        //只刷新
        if (refresh && skill == null) {
            // doPlayerSkillDropSelect passes a fresh lookup by id here, so a null skill on refresh
            // closes the existing window.
            if (window != null) {
                window.close();
            }

            return;
        }

        if (player == null || window == null || skill == null) {
            return;
        }

        // Drop options are hidden when the window is type 52 showing anyone but my player's pet,
        // type 3 showing anyone but my player, or type 127.
        boolean needMenu = true;
        if (window.getType() == 52 && GameWorld.myPlayer.getPet() != player) {
            needMenu = false;
        } else if (window.getType() == 3 && GameWorld.myPlayer != player) {
            needMenu = false;
        } else if (window.getType() == 127) {
            needMenu = false;
        }

        //需要选择按钮的提示
        Vector vec = new Vector();
        // Text 4 is always the first option; the drop labels must stay identical to the strings
        // doPlayerSkillDropSelect compares, including the trailing space in the one-level label.
        vec.addElement(GameText.getText(4));
        if (needMenu && skill.type != 4) {
            // Dropping one level is offered only above level 1, and formation skills get no drop
            // options.
            if (skill.level > 1) {
                vec.addElement("Hủy 1 cấp ");
            }
            vec.addElement("Hủy tất cả");
        }

        //刷新消息
        if (refresh) {
            // A refresh reuses the existing window with the new description and options; otherwise
            // a new area window opens with action id 44, the player and skill as its data, and
            // window as its parent.
            UIHandler.updateAreaMessageWindowInfo(window, skill.getDesc(false,
                    MessageFrame.WIDTH_MAX), Tool.getStringArrayByVector(vec),
                    new Object[] { player, skill });
            return;
        }

        UIHandler.createAreaMessageWin(skill.getDesc(false, MessageFrame.WIDTH_MAX),
                Tool.getStringArrayByVector(vec), new Object[] { player, skill },
                UIAction.getUIActionInstance(), (byte) 44, window);
    }

    public static void doPlayerSkillDropSelect(Player player, Skill skill, UIHandler window,
            String str) {
        // Handles the option picked in the drop menu window; str must be non-null and window must
        // have a parent, which receives action 109 when the chosen action succeeds.
        if (player == null || skill == null || window == null) {
            return;
        }

        UIHandler pWin = window.getParent();
        if (pWin == null) {
            return;
        }

        boolean flag = false;
        if (str.equals("Hủy tất cả")) {
            flag = doDropSkill(player, skill);
        } else if (str.equals("Hủy 1 cấp ")) {
            flag = doDropSkillOneLevel(player, skill);
        } else if (str.equals(GameText.getText(11))
                || str.equals(GameText.getText(12))) { //设定玩家自动普通技
            // Texts 11 and 12 toggle automatic use; formation skills toggle the default formation
            // instead.
            if (skill.type == 4) {
                flag = doSetDefaultFormation(player, skill);
            } else {
                flag = doMenuButton(window, player, skill, 11022);
            }
        } else if (str.equals("Cài tự động chiến đấu")
                || str.equals("Đóng tự động chiến đấu")) { //设定自动主动技
            flag = doMenuButton(window, player, skill, 11039);
        } else if (str.equals("Quên"))
        {
            flag = doForGetFormation(player, skill);
        }

        // After any choice, including an unmatched label, the menu is rebuilt from a fresh lookup
        // by id, and closes when that lookup yields null.
        if (flag) {
            //更新主界面
            pWin.notifyLayerAction(109);
        }

        //刷新对话框
        doDropSkillMenu(player, player.getSkillByID(skill.id), window, true);
    }

    /**
     * 设定主动技有效 0: 玩家 1: 宠物
     * 
     * @param player
     * @param skill
     * @return
     */    
    public static boolean doPlayerSetSkillInitiative(Player player, Skill skill) {
        if (player == null || skill == null) {
            return false;
        }
        // Request 14009 carries a target byte (1 when getType() is 4) and the skill id; any
        // received reply counts as success, and only then is autoSkillID_Initiative updated.
        Message msg = new Message(14009);
        int target = 0;
        if (player != null && player.getType() == 4) {
            target = 1;
        }
        msg.putByte((byte) target); // 目标是否是宠物
        msg.putInt(skill.id); // 设置技能ID

        if (MsgHandler.waitForRequest(msg) == false) {
            return false;
        }
        msg = MsgHandler.getReceiveMsg();
        if (msg == null) {
            return false;
        }
        player.autoSkillID_Initiative = skill.id;
        UIHandler.alertMessage(Utilities
                .manageString(
                        "Mi đã cài đặt /cffff00%U/p thành kĩ năng tự động chiến đấu, trong chiến đấu sử dụng "
                                + "tự động chiến đấu sẽ tự động dùng kĩ năng này.",
                        skill.name));
        return true;
    }

    /**
     * Clears the initiative skill: request 14010 carries only the target byte, and after any reply
     * autoSkillID_Initiative becomes -1, the value doMenuButton compares against skill ids.
     */
    public static boolean doPlayerCancelSkillInitiative(Player player, Skill skill) {
        if (player == null || skill == null) {
            return false;
        }

        Message msg = new Message(14010);
        int target = 0;
        if (player != null && player.getType() == 4) {
            target = 1;
        }
        msg.putByte((byte) target); // 目标是否是宠物

        if (MsgHandler.waitForRequest(msg) == false) {
            return false;
        }
        msg = MsgHandler.getReceiveMsg();
        if (msg == null) {
            return false;
        }
        player.autoSkillID_Initiative = -1;
        UIHandler.alertMessage("Đã hủy cài kĩ năng tự động chiến đấu.");

        return true;
    }

    /**
     * Applies a full skill sync in stream order: the skill list via
     * MsgHandler.processDataPlayerSkillMsg, a signed byte count followed by that many short
     * automatic-skill ids, then the initiative skill id. The previous list and array are replaced,
     * not merged.
     */
    public static void updatePlayerSkill(Message msg) {
        if (msg == null) {
            return;
        }

        Player player = GameWorld.myPlayer;
        if (player == null) {
            return;
        }

        player.skillList = MsgHandler.processDataPlayerSkillMsg(msg, true);

        byte count = msg.getByte(); // 自动技能列表
        player.autoSkillID = new short[count];
        for (int i = 0; i < count; i++) {
            player.autoSkillID[i] = msg.getShort();
        }
        
        player.autoSkillID_Initiative = msg.getShort(); // 自动主动技
    }

    /**
     * 得到当前玩家的洗炼技能列表
     * 
     * @param msg
     * @return
     */
    public static Vector doGetFormation(Message msg) {
        // Returns null rather than an empty Vector when the count byte is zero or negative;
        // callers store the result straight into player.formationList, which is why
        // doUseFormationBookItem creates the list when it finds null.
        Vector formationlist = null;
        byte count = msg.getByte();
        if (count > 0) {
            formationlist = new Vector();
        }

        for (int i = 0; i < count; i++) {
            Skill skill = fromByteFormationSkill(msg);
            if (skill != null) {
                formationlist.addElement(skill);
            }
        }

        return formationlist;
    }

    /**
     * The formation layout differs from the regular one: id is a full int, effect codes are
     * shorts, and it adds category, skillId, icon, team count and the default flag. type is forced
     * to 4 so menus route the result to the formation methods.
     */
    public static Skill fromByteFormationSkill(Message msg) {
        Skill skill = new Skill();
        skill.formationtyep = msg.getByte();
        skill.id = msg.getInt();
        skill.skillId = msg.getByte();
        skill.level = msg.getByte();
        skill.name = msg.getString();
        skill.iconIndex = msg.getByte();
        skill.power1 = msg.getShort();
        skill.powerValue1 = msg.getShort();
        skill.power2 = msg.getShort();
        skill.powerValue2 = msg.getShort();
        skill.power3 = msg.getShort();
        skill.powerValue3 = msg.getShort();
        skill.teamcount = msg.getByte();
        skill.isDefault = msg.getBoolean();
        skill.type = 4;
        return skill;

    }

    /**
     * 使用图鉴书学习阵法
     * 
     * @param item
     * @param window
     */
    public static void doUseFormationBookItem(Item item, UIHandler window) {
        // Consumes a formation book: request 14012 sends the item's slot and id; a negative
        // category byte carries an error text, otherwise one item is removed from that slot
        // locally and the parsed formation is installed.
        Player player = GameWorld.myPlayer;
        if (item == null || window == null || player == null) {
            return;
        }

        PlayerBag bag = player.bag;
        if (bag == null) {
            return;
        }

        //安全锁验证
        if (!SafeLock.doSafeLockVerify()) {
            return;
        }

        //发送数据请求
        Message sendMsg = new Message(14012);
        sendMsg.putShort(item.slotPos);
        sendMsg.putInt(item.id);

        if (MsgHandler.waitForRequest(sendMsg) == false) {
            return;
        }
        Message msg = MsgHandler.getReceiveMsg();
        if (msg == null) {
            return;
        }

        byte formationtype = msg.getByte();
        //返回-1也是有信息的
        if (formationtype < 0) {
            String warn = msg.getString(); //获得错误信息
            UIHandler.alertMessage(warn);
            return;
        }

        bag.removeBagItemByPos(item.slotPos, 1);

        //获得信息更新技能列表
        Skill skill = fromByteFormationSkill(msg);
        //安装洗炼技能
        if (player.formationList == null) {
            player.formationList = new Vector();
        }

        // A formation with the same category replaces the existing entry at its index; otherwise
        // it is appended.
        boolean have = false;
        Skill tmpSkill;
        for (int i = 0; i < player.formationList.size(); i++) {
            tmpSkill = (Skill) player.formationList.elementAt(i);
            if (tmpSkill == null) {
                continue;
            }
            if (formationtype == tmpSkill.formationtyep) {
                have = true;
                player.formationList.setElementAt(skill, i);
                break;
            }
        }

        if (!have) {
            player.formationList.addElement(skill);
        }

        //更新背包
        UIHandler.updateDataToMyPlayerBag(window, player);
        UIHandler.alertMessage("Học trận thành công!");
    }

    /**
     * 设置图鉴
     * 
     * @param player
     * @param skill
     * @return
     */
    public static boolean doSetDefaultFormation(Player player, Skill skill) {
        // Sends skillId to make this formation the default, or 0 when it already is. A
        // non-negative status is followed by the full formation list, which replaces
        // player.formationList.
        if (player == null || skill == null) {
            return false;
        }
        byte skillType = skill.skillId;
        if (skill.isDefault) {
            skillType = 0;
        }

        //请求服务器设置为默认
        Message msg = new Message(14015);
        msg.putByte(skillType);
        //得到消息
        if (MsgHandler.waitForRequest(msg) == false) {
            return false;
        }

        Message receive = MsgHandler.getReceiveMsg();
        if (receive == null) {
            return false;
        }

        byte status = receive.getByte();
        if (status < 0) {
            UIHandler.alertMessage(receive.getString());
            return false;
        }

        player.formationList = doGetFormation(receive);

        return true;
    }

    /**
     * 取消洗炼技能
     * 
     * @param player
     * @param skill
     * @return
     */
    public static boolean doForGetFormation(Player player, Skill skill) {
        // Forgets a formation after the lock check and a confirmation where only result 10
        // proceeds. Request 14013 carries skillId; a negative status shows the server's message,
        // otherwise the returned list replaces player.formationList.
        if (player == null || skill == null) {
            return false;
        }

        //安全锁验证        
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }

        int sure = UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities
                .manageString("Xác nhận quên /cFF0000%U/p ?", skill.name),
                3);

        if (sure != 10) {
            return false;
        }

        byte skillType = skill.skillId;

        //请求服务器取消
        Message msg = new Message(14013);
        msg.putByte(skillType);
        //得到消息
        if (MsgHandler.waitForRequest(msg) == false) {
            return false;
        }
        Message receive = MsgHandler.getReceiveMsg();
        if (receive == null) {
            return false;
        }

        byte status = receive.getByte();
        if (status < 0) {
            UIHandler.alertMessage(receive.getString());
            return false;
        }

        //获得新的洗炼技能列表
        player.formationList = doGetFormation(receive);

        UIHandler.alertMessage("Quên thành công!");
        return true;
    }

    /**
     * 更新当前合体技 - 取消技能或者设置新技能
     * 
     * @param msg
     */
    public static void doUpdateFormation(Message msg) {
        // Server push: a leading true installs the parsed formation on the player and the same
        // object on the pet, false clears both; the status icons refresh either way.
        if (msg == null) {
            return;
        }

        Player player = GameWorld.myPlayer;
        if (player == null) {
            return;
        }

        MyPet pet = (MyPet) player.getPet();

        //判断是设置还是取消合体技能
        if (msg.getBoolean()) {
            player.formationSkill = fromByteFormationSkill(msg);

            if (pet != null) {
                pet.formationSkill = player.formationSkill;
            }
        } else //取消合体技能 都清除即可
        {
            player.formationSkill = null;

            if (pet != null) {
                pet.formationSkill = null;
            }
        }

        //刷新状态图标
        UIHandler.updateWorldIconPoint();
    }

    /**
     * Name line, then each slot with both code and value as colored effect text separated by two
     * spaces, then a team-size line when teamcount is positive. Unlike getDesc, status bits are
     * ignored and a slot with value 0 shows nothing.
     */
    public String getFormationInfo() {
        String info = "";
        info += name + "\n";
        if (power1 != 0 && powerValue1 != 0) {
            info += PowerString.makeColorString(Define.getPowerDesc(power1, powerValue1, this),
                    0x00ff00)
                    + "  ";
        }
        if (power2 != 0 && powerValue2 != 0) {
            info += PowerString.makeColorString(Define.getPowerDesc(power2, powerValue2, this),
                    0x00ff00)
                    + "  ";
        }
        if (power3 != 0 && powerValue3 != 0) {
            info += PowerString.makeColorString(Define.getPowerDesc(power3, powerValue3, this),
                    0x00ff00);
        }
        if (teamcount > 0) {
            info += Utilities.manageString("\nTrận này cần: %U người", teamcount + "");
        }

        return info;
    }

    /**
     * Shows the current formation in an area window with action id 62 and no parent. Text 4 is
     * always offered with code -1; only a team leader also gets the settings option with code
     * 11237. player.formationSkill must be non-null.
     */
    public static void doWorldSeeFormation() {
        Player player = GameWorld.myPlayer;
        if (player == null)
            return;

        Vector vec = new Vector();
        Vector obj = new Vector();
        Tool.addChoiceMenu(vec, GameText.getText(4), obj, -1);
        if (player.isLeader()) {
            Tool.addChoiceMenu(vec, "Cài đặt", obj, 11237);
        }

        UIHandler.createAreaMessageWin(player.formationSkill.getFormationInfo(),
                Tool.getStringArrayByVector(vec), obj, UIAction.getUIActionInstance(),
                (byte) 62, null);
    }

    /**
     * @param handler
     * @param item
     * @param isPetHamlet
     * @param pet
     * @param petHamlet
     * @return
     */
    public static boolean doUsePetSealItemLearnSkill(UIHandler handler, Item item,
            boolean isPetHamlet, MyPet pet, Item petHamlet) {
        // Same two-round exchange as doUseLearnSkillItem but with request codes 14016 and 14017;
        // the reply layout, confirmation, choice of learner, item removal and alerts are handled
        // the same way.
        Player player = GameWorld.myPlayer;
        if (player == null)
            return false;

        PlayerBag bag = player.bag;
        if (bag == null)
            return false;

        //安全锁验证
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }

        if (handler == null || item == null) {
            return false;
        }

        Message sendMsg = new Message(14016);
        sendMsg.putShort(item.slotPos);

        short hamletSlotPos = -1;
        if (isPetHamlet) {
            if (pet == null || petHamlet == null) {
                UIHandler.alertMessage("Vào giao diện chi tiết trân thú sử dụng!");
                return false;
            }
            hamletSlotPos = petHamlet.slotPos;
        }
        sendMsg.putShort(hamletSlotPos);

        if (MsgHandler.waitForRequest(sendMsg) == false) {
            return false;
        }
        Message msg = MsgHandler.getReceiveMsg();
        if (msg == null) {
            return false;
        }

        StringBuffer info = new StringBuffer();
        //得到数据
        msg.getInt();
        msg.getByte();
        // Same header as the learn-item query: an ignored int and byte, then sp cost, skill id and
        // target level.
        int sp = msg.getInt();
        int skillId = msg.getShort();
        byte skillLevel = msg.getByte();
        byte hasSkill = msg.getByte(); //是否已经有该技能
        Skill skill = null;
        if (hasSkill > 0) {
            skill = fromBytes(msg);
        }

        String hamletName = GameText.getText(214);
        if (isPetHamlet) {
            hamletName = GameText.getText(77);
        }

        if (skillLevel == 1) {//学习新技能的情况
            info.append(Utilities.manageString("%U sẽ học kĩ năng mới /cffff00%U/p, cần tiêu hao %Usp, tiếp tục không?\n",
                    new String[] { hamletName, (skill != null) ? skill.getName() : "",
                            (sp) + "" }));
        } else {//技能等级升级
            info.append(Utilities.manageString("%U có /cffff00%U/p thăng cấp lên /cffff00%U/p, cần tiêu hao %Usp, tiếp tục không?\n",
                    new String[] { hamletName, (skill != null) ? skill.name : "", skillLevel + "",
                            (sp) + "" }));
        }
        if (skill != null) {
            info.append(skill.getDesc(false));
        }

        int ret = UIHandler.waitForTwiceSureUI(GameText.getText(15), info
                .toString(), 6);

        // Only result 10 continues to the second request.
        if (ret == 10) {
            int s = handler.getSubType();
            if (s != 0
                    && s != 1) {
                handler.close(); //关闭物品使用菜单
            }

            Message secMsg = new Message(14017);
            secMsg.putInt(skillId);
            secMsg.putByte(skillLevel);
            secMsg.putBoolean(true); //使用技能卡
            secMsg.putShort(item.slotPos);
            secMsg.putShort(hamletSlotPos);

            if (MsgHandler.waitForRequest(secMsg) == false) {
                return false;
            }
            msg = MsgHandler.getReceiveMsg();
            if (msg == null) {
                return false;
            }
            // Same reply order as the 14008 reply: sp, skill, added-level flag and byte, then
            // removal count and slot.
            int playerSp = msg.getInt();
            skill = fromBytes(msg);
            boolean isAddLevel = msg.getBoolean(); //当前技能是不是洗炼的附魔技能
            byte addLevel = 0;
            if (isAddLevel) {
                skill.addLevel = msg.getByte();
                addLevel = skill.addLevel;
            }

            if (skill == null) {
                return false;
            }

            // The pet branch relies on pet being non-null, which the first round already required
            // when isPetHamlet is true.
            if (isPetHamlet) {
                pet.learnSkill(skill);
                pet.sp = playerSp;
                pet.checkHPMP();
            } else {
                player.learnSkill(skill);
                player.sp = playerSp;
                player.checkHPMP();
            }

            //客户端更新数据
            UIHandler.updateWorldPlayerInfoUI();

            //根据skillbookint来删除该物品
            byte skillBookInt = msg.getByte();
            short slotPos = msg.getShort();
            if (skillBookInt > 0) {
                bag.removeBagItemByPos(slotPos, skillBookInt);
            }

            UIHandler pWin = handler.getParent();
            if (pWin != null) {
                pWin.notifyLayerAction(50);
            }

            UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), GameWorld.myPlayer,
                    false);

            String alertInfo = "";
            if (addLevel > 0) {
                alertInfo = PowerString.makeColorString(skill.name + "("
                        + (skill.level - addLevel) + "+" + addLevel + ")", 0x00ff00) + "\n";
            }

            UIHandler.alertMessage(alertInfo + skill.getDesc(false));

            return true;
        }

        return false;    
    }
}
