/*
 * Represents one requirement read from a binary stream, such as a minimum level, a money amount,
 * an item count, a finished mission or a city value, and decides whether a player meets it or
 * turns it into colored display text. fromBytes builds an instance from a type byte, an inversion
 * flag and a length-prefixed payload whose layout depends on the type. The payload is parsed again
 * on every call rather than kept in fields. isConditionOfSatisfy tests it against a Player and
 * GameWorld state, getConditionDesc and getAcceptConditionDesc render it, and setKilledMonsterNum
 * rewrites it to track kill progress. Each of these opens a fresh stream over data, so those bytes
 * are the only state the paths share.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Condition {

    /**
     * Type codes arrive as the first byte read by fromBytes. CONDITION_CITY_ID, CONDITION_IN_GUILD
     * and CONDITION_CITY_BRANCH have no case in checkCondition, so they reach the default branch
     * and count as met before inversion.
     */
    public static final byte CONDITION_NONE = 0;
    public static final byte CONDITION_LEVEL = 1;
    public static final byte CONDITION_KILL_MONSTER = 2;
    public static final byte CONDITION_MONEY = 3;
    public static final byte CONDITION_MONEY2 = 4;
    public static final byte CONDITION_MONEY3 = 5;
    public static final byte CONDITION_HONOR = 6;
    public static final byte CONDITION_HAVE_ITEM = 7;
    public static final byte CONDITION_EQUIP_ITEM = 8;
    public static final byte CONDITION_MISSION_DONE = 9;
    public static final byte CONDITION_MISSION_DOING = 10;
    public static final byte CONDITION_SCHOOL = 11;
    public static final byte CONDITION_IN_MAP = 12;
    public static final byte CONDITION_AFTER_DATE = 13;
    public static final byte CONDITION_AFTER_TIME = 14;
    public static final byte CONDITION_SEX = 15;
    public static final byte CONDITION_IN_GUILD = 16;
    public static final byte CONDITION_HAVE_BUFF = 17;
    public static final byte CONDITION_PLAYER_HP = 18;
    public static final byte CONDITION_PLAYER_MP = 19;
    public static final byte CONDITION_PLAYER_CON = 20;
    public static final byte CONDITION_PLAYER_STR = 21;
    public static final byte CONDITION_PLAYER_ITL = 22;
    public static final byte CONDITION_PLAYER_AGI = 23;
    public static final byte CONDITION_VIP = 24;
    public static final byte CONDITION_CITY_ID = 25;
    public static final byte CONDITION_CITY_SCALE = 26;
    public static final byte CONDITION_CITY_LEVEL = 27;
    public static final byte CONDITION_CITY_BRANCH = 28;
    public static final byte CONDITION_CITY_DEGREE = 29;
    public static final byte CONDITION_CITY_ARMY = 30;
    public static final byte CONDITION_CITY_ISMASTER = 31;
    public static final byte CONDITION_JOB = 32;
    public static final byte CONDITION_COUNTRY_RANK = 33;
    public static final byte CONDITION_COUNTRY_RANK_2 = 34;

    /**
     * Set only by the constructor; it selects which payload layout every reader expects.
     */
    private byte type;

    /**
     * Payload bytes in the type's layout. setKilledMonsterNum replaces this array with a
     * re-encoded one.
     */
    public byte[] data;

    /**
     * Any nonzero value inverts the result of checkCondition; zero leaves it as computed.
     */
    public byte not;

    public Condition(byte type) {
        this.type = type;
    }

    /**
     * The wire format is a type byte, an inversion byte, an unsigned length byte, then that many
     * payload bytes. Masking with 0xFF makes a length byte of 0xC8 mean 200 rather than -56, so
     * payloads range from 0 to 255 bytes. readFully throws if the stream ends early, and the
     * exception passes to the caller.
     */
    public static Condition fromBytes(DataInputStream dis) throws Exception {
        Condition con = new Condition(dis.readByte());
        con.not = dis.readByte();
        byte[] tmp = new byte[dis.readByte() & 0xFF];
        dis.readFully(tmp);
        con.data = tmp;
        return con;
    }

    /**
     * Any exception while parsing, such as a payload shorter than its type needs, yields false.
     * The catch sits outside checkCondition, so this false is returned before the not flag is
     * applied, and a negated condition with a bad payload is also unmet.
     */
    public boolean isConditionOfSatisfy(Player p) {
        ByteArrayInputStream byteArrayInputStream = null;
        DataInputStream dis = null;
        byteArrayInputStream = new ByteArrayInputStream(data);
        dis = new DataInputStream(byteArrayInputStream);
        try {
            return checkCondition(p, dis);
        } catch (Exception ex) {
            return false;
        } finally {
            Tool.safeCloseInputStream(byteArrayInputStream);
            Tool.safeCloseInputStream(dis);
        }
    }

    /**
     * Reads the payload fields for the current type in order and compares them with player or
     * GameWorld values. A null player returns false at once, and inversion is skipped in that
     * case.
     */
    private boolean checkCondition(Player p, DataInputStream dis)
            throws Exception {
        if (p == null) {
            return false;
        }
        // Starts as true, so CONDITION_NONE and any type without its own case count as met.
        boolean result = true;
        switch (type) {
            case CONDITION_NONE:
                result = true;
                break;
            case CONDITION_LEVEL: {
                byte lv = dis.readByte();
                result = p.getLevel() >= lv;
            }
                break;
            // The mission id and the name must be read to reach the two count bytes. The result
            // uses only the stored counts, which setKilledMonsterNum keeps current. Example:
            // needed 5 and current 3 gives false.
            case CONDITION_KILL_MONSTER: {
                short missionId = dis.readShort();
                String name = dis.readUTF();
                byte needMonNum = dis.readByte();
                byte currentMonNum = dis.readByte();
                result = currentMonNum >= needMonNum;
            }
                break;
            case CONDITION_MONEY: {
                int moneyNum = dis.readInt();
                // Compares against the player's value at index 11; getConditionDesc passes the
                // same index to Model.getMoneyText for this type.
                result = p.get(11) >= moneyNum;
            }
            break;
            // Example: with a need of 100, a value of 40 at index 12 and 150 at index 11, the
            // fallback makes the result true.
            case CONDITION_MONEY2: {
                int moneyNum = dis.readInt();
                result = p.get(12) >= moneyNum;
                if (!result) {
                    //monney 2 not enough --> check money1
                    result = p.get(11) >= moneyNum;
                }
            }
            break;
            case CONDITION_MONEY3: {
                int moneyNum = dis.readInt();
                result = p.get(13) >= moneyNum;
            }
                break;
            case CONDITION_HONOR: {
                result = p.get(16) >= dis.readShort();
            }
                break;
            // Met when the bag holds at least num items with this id. The name is read only to
            // reach the count byte. Example: 3 in the bag with num 5 gives false.
            case CONDITION_HAVE_ITEM: {
                int itemId = dis.readInt();
                String itemName = dis.readUTF();
                byte num = dis.readByte();
                int countItemInSack = p.getItemNumByIdInBag(itemId);
                if (countItemInSack < num) {
                    result = false;
                } else {
                    result = true;
                }
            }
                break;
            case CONDITION_EQUIP_ITEM: {
                int itemId = dis.readInt();
                String itemName = dis.readUTF();
                result = p.isEquipItemByIdInEquip(itemId);
            }
            break;
            case CONDITION_MISSION_DONE: {
                short missionId = dis.readShort();
                String missionName = dis.readUTF();
                result = Mission.isMissionFinish(p, missionId);
            }
                break;
            // Met whenever the player holds a mission with this id, whatever its progress.
            case CONDITION_MISSION_DOING: {
                short missionId = dis.readShort();
                String missionName = dis.readUTF();
                Mission mission = p.getMissionById(missionId);
                if (mission == null)
                {
                    result = false;
                } else {
                    result = true;
                }

            }
                break;
            case CONDITION_SCHOOL: {
                byte race = dis.readByte();
                result = p.getRace() == race;
            }
            break;
            // Compares with the map id that GameWorld reports as current, not with anything on p.
            case CONDITION_IN_MAP: {
                short mapID = dis.readShort();
                String mapName = dis.readUTF();
                if (GameWorld.getCurMapID() != mapID)
                    result = false;
                else
                    result = true;
            }
            break;
            case CONDITION_AFTER_DATE: {
                byte dateMonth = dis.readByte();
                byte dateDay = dis.readByte();
                result = true;
            }
            break;
            case CONDITION_AFTER_TIME: {
                byte dateMonth = dis.readByte();
                byte dateDay = dis.readByte();
                result = true;
            }
            break;
            case CONDITION_SEX: {
                // Reads no payload; met only when the player's value at index 103 is 0.
                result = p.get(103) == 0;
            }
            break;
            case CONDITION_HAVE_BUFF: {
                byte id = dis.readByte();
                result = true;
            }
            break;
            case CONDITION_PLAYER_HP: {
                int skillId = dis.readInt();
                result = p.get(2) >= skillId;
            }
            break;
            case CONDITION_PLAYER_MP: {
                int skillId = dis.readInt();
                result = p.get(3) >= skillId;
            }
            break;
            case CONDITION_PLAYER_CON: {
                // The short is widened to int, so thresholds range from -32768 to 32767.
                int conAdd = dis.readShort();
                result = p.get(7) >= conAdd;
            }
            break;
            case CONDITION_PLAYER_STR: {
                int strAdd = dis.readShort();
                result = p.get(6) >= strAdd;
            }
            break;
            case CONDITION_PLAYER_ITL: {
                int itlAdd = dis.readShort();
                result = p.get(9) >= itlAdd;
            }
            break;
            case CONDITION_PLAYER_AGI: {
                int agiAdd = dis.readShort();
                result = p.get(8) >= agiAdd;
            }
            break;
            case CONDITION_VIP: {
                byte lvvip = dis.readByte();
                // False when GameWorld.isVip is false and the super level is 0 or less. Otherwise
                // it is true unless both the VIP level and the super level are below lvvip.
                // Example: lvvip 3, VIP level 2 and super level 0 gives false, while VIP level 4
                // gives true.
                result = !GameWorld.isVip(p) && p.getSuperQqLevel() <= 0 ? false : !(p.getVipLevel() < lvvip && p.getSuperQqLevel() < lvvip);
            }
            break;
            case CONDITION_CITY_SCALE: {
                byte scale = dis.readByte();
                result = GameWorld.cityScale >= scale;
            }
            break;
            case CONDITION_CITY_LEVEL: {
                byte lv = dis.readByte();
                result = GameWorld.cityLevel >= lv;
            }
            break;
            case CONDITION_CITY_DEGREE: {
                int dg = dis.readInt();
                result = GameWorld.cityDegree >= dg;
            }
            break;
            case CONDITION_CITY_ARMY: {
                int dg = dis.readInt();
                result = GameWorld.cityArmy >= dg;
            }
            break;
            // Reads no payload and ignores p; it compares the GameWorld player id with the stored
            // city master id.
            case CONDITION_CITY_ISMASTER:
                result = GameWorld.getPlayerID() == GameWorld.cityMasterId;
                break;

            case CONDITION_JOB: {
                byte job = dis.readByte();
                result = p.getJob() == job;
            }
            break;
            case CONDITION_COUNTRY_RANK: {
                byte rank = dis.readByte();
                // Rank 8 is tested through status bit 8192 instead of the value at index 111. Any
                // other rank must equal that value exactly, whereas CONDITION_COUNTRY_RANK_2
                // accepts any value at or above it.
                if (rank == 8) {
                    result = p.isStatusBit(8192);
                } else {
                    result = p.get(111) == rank;
                }
            }
            break;
            case CONDITION_COUNTRY_RANK_2: {
                byte rank = dis.readByte();
                result = p.get(111) >= rank;
            }
            break;
            default:
                break;
        }
        // Example: CONDITION_LEVEL 10 with not set is met only below level 10.
        if (not != 0) {
            return !result;
        }
        return result;
    }

    /**
     * Builds display text, handling progress and amount types here and passing the rest to
     * getAcceptConditionDesc. Returns null when data is null or empty, so types stored with an
     * empty payload get no text here. It also returns null when parsing throws.
     */
    public String getConditionDesc() {
        if (null != data && data.length > 0) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(byteArrayInputStream);

            try {
                StringBuffer sb = new StringBuffer();
                if (type == CONDITION_KILL_MONSTER) {
                    dis.readShort();
                    String name = dis.readUTF();
                    byte needMonNum = dis.readByte();
                    byte currentMonNum = dis.readByte();
                    sb.append("H\u1ee7y di\u1ec7t");
                    sb.append(PowerString.makeColorString(name, 16776960));
                    // The shown count is capped at the target, so 7 killed of 5 displays as 5/5.
                    if (currentMonNum > needMonNum) {
                        currentMonNum = needMonNum;
                    }
                    sb.append(PowerString.makeColorString(String.valueOf(currentMonNum) + "/" + needMonNum, 16711680));
                } else if (type == CONDITION_HAVE_ITEM) {
                    int itemId = dis.readInt();
                    String itemName = dis.readUTF();
                    byte num = dis.readByte();
                    // Counts come from GameWorld.myPlayer, not from a player argument.
                    int countItemInSack = GameWorld.myPlayer.getItemNumByIdInBag(itemId);
                    sb.append("Nh\u1eadn \u0111\u01b0\u1ee3c");
                    sb.append(PowerString.makeColorString(itemName, 16776960));
                    // Example: 12 in the bag with 10 needed displays 10/10.
                    if (countItemInSack > num) {
                        countItemInSack = num;
                    }
                    sb.append(PowerString.makeColorString(String.valueOf(countItemInSack) + "/" + num, 16711680));
                } else if (type == CONDITION_MISSION_DONE) {
                    short missionId = dis.readShort();
                    String missionName = dis.readUTF();
                    boolean isDone = Mission.isMissionFinish(GameWorld.myPlayer, missionId);
                    // The mission name is colored 65280 when finished and 16711680 otherwise.
                    sb.append(Utilities.manageString("Xong nhi\u1ec7m v\u1ee5 <%U>", PowerString.makeColorString(missionName, isDone ? 65280 : 16711680)));
                } else if (type == CONDITION_HONOR) {
                    short honour = dis.readShort();
                    sb.append(Utilities.manageString("C\u1ea7n \u0111\u1ed9 C\u1ed1ng Hi\u1ebfn %U", PowerString.makeColorString(honour + "", 16711680)));
                } else if (type == CONDITION_MONEY) {
                    int moneyNum = dis.readInt();
                    sb.append(Utilities.manageString("Y\u00eau c\u1ea7u %U", Model.getMoneyText(11) + PowerString.makeColorString(moneyNum + "", 16711680)));
                } else if (type == CONDITION_MONEY2) {
                    int moneyNum = dis.readInt();
                    sb.append(Utilities.manageString("Y\u00eau c\u1ea7u %U", Model.getMoneyText(12) + PowerString.makeColorString(moneyNum + "", 16711680)));
                } else if (type == CONDITION_MONEY3) {
                    int moneyNum = dis.readInt();
                    sb.append(Utilities.manageString("Y\u00eau c\u1ea7u %U", Model.getMoneyText(13) + PowerString.makeColorString(moneyNum + "", 16711680)));
                } else if (type == CONDITION_CITY_DEGREE) {
                    int dg = dis.readInt();
                    sb.append(Utilities.manageString("C\u1ea7n \u0111\u1ed9 Ph\u1ed3n Vinh c\u1ee7a th\u00e0nh %U", PowerString.makeColorString(dg + "", 16711680)));
                } else if (type == CONDITION_CITY_ARMY) {
                    int dg = dis.readInt();
                    sb.append(Utilities.manageString("C\u1ea7n \u0111i\u1ec3m Qu\u00e2n L\u1ef1c c\u1ee7a th\u00e0nh %U", PowerString.makeColorString(dg + "", 16711680)));
                } else {
                    // Types without a branch above go to the helper. A type it does not handle
                    // leaves sb empty, and an empty string is returned.
                    getAcceptConditionDesc(sb, dis);
                }
                String result = sb.toString();
                return result;
            } catch (Exception ex) {
                return null;
            } finally {
                Tool.safeCloseInputStream(dis);
                Tool.safeCloseInputStream(byteArrayInputStream);
            }
        }
        return null;
    }

    /**
     * Appends text for one type, reading the payload fields in the same order checkCondition uses.
     * Types it does not list append nothing and read nothing. It throws on a short payload, and
     * getConditionDesc turns that into null.
     */
    public void getAcceptConditionDesc(StringBuffer sb, DataInputStream dis) throws Exception {
        if (type == CONDITION_LEVEL) {
            byte level = dis.readByte();
            sb.append(Utilities.manageString("\u0110\u1ea1t c\u1ea5p %U", PowerString.makeColorString(level + "", 16711680)));
        } else if (type == CONDITION_EQUIP_ITEM) {
            int itemId = dis.readInt();
            String itemName = dis.readUTF();
            sb.append(Utilities.manageString("Tr\u00ean ng\u01b0\u1eddi trang b\u1ecb %U", PowerString.makeColorString(itemName + "", 16711680)));
        } else if (type == CONDITION_MISSION_DOING) {
            short missionId = dis.readShort();
            String missionName = dis.readUTF();
            sb.append(Utilities.manageString("Nh\u1eadn nhi\u1ec7m v\u1ee5  %U", PowerString.makeColorString(missionName + "", 16711680)));
        } else if (type == CONDITION_SCHOOL) {
            byte race = dis.readByte();
            sb.append(Utilities.manageString("T\u1ed9c %U", PowerString.makeColorString(Define.getRaceString(race), 16711680)));
        } else if (type == CONDITION_JOB) {
            byte job = dis.readByte();
            sb.append(Utilities.manageString("Ph\u00e1i %U", PowerString.makeColorString(Define.getJobString(job), 16711680)));
        } else if (type == CONDITION_COUNTRY_RANK) {
            byte rank = dis.readByte();
            sb.append(Utilities.manageString("B\u1eadc quan l\u00e0 %U", PowerString.makeColorString(Define.getRankString(rank), 16711680)));
        } else if (type == CONDITION_COUNTRY_RANK_2) {
            byte rank = dis.readByte();
            sb.append(Utilities.manageString("B\u1eadc quan \u0111\u1ea1t %U", PowerString.makeColorString(Define.getRankString(rank), 16711680)));
        } else if (type == CONDITION_IN_MAP) {
            short mapID = dis.readShort();
            String mapName = dis.readUTF();
            sb.append(Utilities.manageString("T\u1edbi b\u1ea3n \u0111\u1ed3 %U", PowerString.makeColorString(mapName + "", 16711680)));
        } else if (type == CONDITION_AFTER_DATE) {
            byte dateMonth = dis.readByte();
            byte dateDay = dis.readByte();
            // CONDITION_AFTER_DATE and CONDITION_AFTER_TIME share the two-byte layout and differ
            // only in the inner pattern the two bytes are substituted into.
            sb.append(Utilities.manageString("T\u1edbi %U ", PowerString.makeColorString(Utilities.manageString("Th\u00e1ng %U ng\u00e0y %U", new String[]{dateMonth + "", dateDay + ""}), 16711680)));
        } else if (type == CONDITION_AFTER_TIME) {
            byte dateMonth = dis.readByte();
            byte dateDay = dis.readByte();
            sb.append(Utilities.manageString("T\u1edbi %U ", PowerString.makeColorString(Utilities.manageString("%U gi\u1edd %U ph\u00fat", new String[]{dateMonth + "", dateDay + ""}), 16711680)));
        } else if (type == CONDITION_SEX) {
            // CONDITION_SEX, CONDITION_IN_GUILD and CONDITION_CITY_ISMASTER read no payload and
            // append fixed text.
            sb.append("Nam");
        } else if (type == CONDITION_IN_GUILD) {
            sb.append("V\u00e0o bang h\u1ed9i");
        } else if (type == CONDITION_HAVE_BUFF) {
            byte buff = dis.readByte();
            // The buff id is appended without a color, unlike the other values here.
            sb.append(Utilities.manageString("C\u00f3 Buf%U", new StringBuffer(String.valueOf(buff)).toString()));
        } else if (type == CONDITION_PLAYER_HP) {
            int skillId = dis.readInt();
            sb.append(Utilities.manageString("HP \u0111\u1ea1t %U", PowerString.makeColorString(skillId + "", 16711680)));
        } else if (type == CONDITION_PLAYER_MP) {
            int skillId = dis.readInt();
            sb.append(Utilities.manageString("MP \u0111\u1ea1t %U", PowerString.makeColorString(skillId + "", 16711680)));
        } else if (type == CONDITION_PLAYER_CON) {
            int skillId = dis.readShort();
            sb.append(Utilities.manageString("Th\u1ec3 L\u1ef1c \u0111\u1ea1t %U", PowerString.makeColorString(skillId + "", 16711680)));
        } else if (type == CONDITION_PLAYER_STR) {
            int skillId = dis.readShort();
            sb.append(Utilities.manageString("S\u1ee9c M\u1ea1nh \u0111\u1ea1t %U", PowerString.makeColorString(skillId + "", 16711680)));
        } else if (type == CONDITION_PLAYER_ITL) {
            int skillId = dis.readShort();
            sb.append(Utilities.manageString("Tr\u00ed L\u1ef1c \u0111\u1ea1t %U", PowerString.makeColorString(skillId + "", 16711680)));
        } else if (type == CONDITION_PLAYER_AGI) {
            int skillId = dis.readShort();
            sb.append(Utilities.manageString("Nhanh Nh\u1eb9n \u0111\u1ea1t %U", PowerString.makeColorString(skillId + "", 16711680)));
        } else if (type == CONDITION_VIP) {
            // Reads the same single byte that checkCondition compares as lvvip and shows it after
            // the literal VIP prefix.
            int skillId = dis.readByte();
            sb.append(Utilities.manageString("\u0110\u1ea1t c\u1ea5p %U", "VIP" + PowerString.makeColorString(skillId + "", 16711680)));
        } else if (type == CONDITION_CITY_SCALE) {
            int b = dis.readByte();
            sb.append(Utilities.manageString("Quy m\u00f4 th\u00e0nh \u0111\u1ea1t %U", PowerString.makeColorString(b + "", 16711680)));
        } else if (type == CONDITION_CITY_LEVEL) {
            int b = dis.readByte();
            sb.append(Utilities.manageString("C\u1ea5p th\u00e0nh \u0111\u1ea1t %U", PowerString.makeColorString(b + "", 16711680)));
        } else if (type == CONDITION_CITY_BRANCH) {
            // CONDITION_CITY_BRANCH has a description here but no case in checkCondition.
            int b = dis.readByte();
            sb.append(Utilities.manageString("Ho\u00e0n th\u00e0nh nhi\u1ec7m v\u1ee5 th\u00e0nh tr\u00ec %U", PowerString.makeColorString(b + "", 16711680)));
        } else if (type == CONDITION_CITY_ISMASTER) {
            sb.append("Th\u00e0nh ch\u1ee7");
        }

    }

    /**
     * Resetting skips the id match and rewrites the payload with a kill count of 0; killMons is
     * not used.
     */
    public void cleanKillMonster() {
        setKilledMonsterNum(0, 0, true, null);
    }

    /**
     * Adds monsterNum to the stored kill count when monsterId matches the stored short. Progress
     * text is appended to killMons when it is not null.
     */
    public void updateKilledMonsterNum(int monsterId, int monsterNum, StringBuffer killMons) {
        setKilledMonsterNum(monsterId, monsterNum, false, killMons);
    }

    /**
     * Decodes the kill payload, computes the new count, then re-encodes all four fields in the
     * original order into a new array that replaces data. Conditions of any other type are left
     * untouched.
     */
    public void setKilledMonsterNum(int monsterId, int monsterNum, boolean isResetNum, StringBuffer killMons) {
        if (this.type != CONDITION_KILL_MONSTER) {
            return;
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(byteArrayInputStream);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        DataOutputStream dos = new DataOutputStream(baos);

        try {
            short missionID = dis.readShort();
            String namesm = dis.readUTF();
            int neededNum = dis.readByte();
            int killedNum = dis.readByte();

            byte addNum = 0;
            if (!isResetNum) {
                // A mismatched id returns from inside try, so finally still closes the streams and
                // data keeps its old bytes.
                if (missionID != monsterId) {
                    return;
                }
                // the count is stored as a single byte, so it is capped at Byte.MAX_VALUE
                if (killedNum + monsterNum > Byte.MAX_VALUE) {
                    // Example: 120 stored plus 10 gives 127 rather than 130.
                    addNum = Byte.MAX_VALUE;
                } else {
                    addNum = (byte) (killedNum + monsterNum);
                }
                if (killMons != null) {
                    killMons.append(PowerString.makeColorString("Nhi\u1ec7m v\u1ee5: ", 16776960));
                    killMons.append(namesm);
                    killMons.append(" ");
                    // The new count is colored 65280 once it reaches neededNum and 16711680 before
                    // that. Example: 4 of 5 uses 16711680.
                    killMons.append(PowerString.makeColorString(String.valueOf(addNum), (addNum >= neededNum ? 65280 : 16711680)));
                    killMons.append("/");
                    killMons.append(neededNum);
                    killMons.append("\n");

                }
            }
            dos.writeShort(missionID);
            dos.writeUTF(namesm);
            // neededNum was widened to int on read; writeByte keeps its low 8 bits, so the
            // original byte is written back.
            dos.writeByte(neededNum);
            dos.writeByte(addNum);
            // data is replaced only after all four writes succeed; an IOException leaves the
            // previous payload in place.
            data = baos.toByteArray();
        } catch (IOException ex) {
        } finally {
            Tool.safeCloseInputStream(dis);
            Tool.safeCloseInputStream(byteArrayInputStream);
            Tool.safeCloseOutputStream(dos);
            Tool.safeCloseOutputStream(baos);
        }


    }

    /**
     * Appends an (owned/needed) suffix to sb only when this HAVE_ITEM condition's stored item id
     * equals idItem. Owned is not capped here, unlike in getConditionDesc, so 12 of 10 shows 12/10
     * colored 65280. Nothing is appended when GameWorld.myPlayer is null or parsing throws.
     */
    public void updateHaveItemNum(int idItem, StringBuffer sb) {

        if (type != CONDITION_HAVE_ITEM) {
            return;
        }
        Player p = GameWorld.myPlayer;
        if (p != null) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(byteArrayInputStream);
            try {
                int itemId = dis.readInt();
                String itemName = dis.readUTF();
                byte haveItemNum = dis.readByte();

                // The bag is queried with idItem, which equals itemId whenever the suffix is
                // appended.
                int itemNum = p.getItemNumByIdInBag(idItem);

                if (itemId == idItem) {
                    sb.append("  (");
                    sb.append(PowerString.makeColorString(String.valueOf(itemNum), itemNum >= haveItemNum ? 65280 : 16711680));
                    sb.append("/");
                    sb.append(haveItemNum);
                    sb.append(")");
                }

            } catch (Exception ex) {
            }


        }
    }

    /**
     * The type is fixed at construction; nothing in this class changes it afterwards.
     */
    public byte getType() {
        return type;
    }
}
