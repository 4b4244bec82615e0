/*
 * Holds the client copy of one game country, together with the static request handlers behind the
 * country, mission, storage, union and war screens. Most do* methods follow one sequence: check
 * the safe lock and the caller's rank, ask for confirmation through UIHandler or input through
 * GameForm, send a request built by MsgHandler, and block in waitForRequest. They then read the
 * reply from getReceiveMsg and update this object, the current player or a UI layer. fromBytes
 * routes the main info reply by its leading flag byte, so every field must be read in exactly the
 * order the server writes it. Load guards, union roles and the storage mode share one private bit
 * field through setLoadStatus and isLoad. Instances also serve as lightweight rows for country,
 * war, union and ranking lists.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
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

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Country {

    /**
     * Masks for the private bit field read and written by setLoadStatus and isLoad. The low group
     * (1 to 8192) and the high group (1048576 to 8388608) share that single int, so any new flag
     * needs its own unused power of two. SET_STORAGE_SYSTEM records which store
     * doCountryStorageList last loaded, not whether a load happened.
     */
    public static final int SET_STORAGE_SYSTEM = 32;
    public static final int LOAD_FIRST_ASSIGN = 1024;
    public static final int IS_OPERATE_MISSION = 2048;
    public static final int LOAD_DONATE_LIST = 4096;
    public static final int LOAD_MAIN_MENU = 8192;
    public static final int LOAD_BUILDING = 1;
    public static final int LOAD_MEMBER_LIST = 2;
    public static final int LOAD_POWER = 4;
    public static final int LOAD_MISSION = 8;
    public static final int LOAD_COUNTRY_LIST = 16;
    public static final int WAR_LOAD_BUILD_LIST = 1048576;
    public static final int WAR_LOAD_SOLDIER_LIST = 2097152;
    public static final int WAR_IS_APPLY_UNION = 4194304;
    public static final int WAR_IS_UNION_OWNER = 8388608;
    /**
     * These match the flag byte that fromBytes dispatches on: 0 is the full snapshot, 1 the
     * building list, 2 command cooldowns, 3 mission lists, 4 the numeric refresh block and 5 the
     * entry fees. getCountryInfo(country, type) sends the chosen value with its request.
     */
    public static final byte INFO_NORMAL = 0;
    public static final byte INFO_BUILDING = 1;
    public static final byte INFO_COMMAND = 2;
    public static final byte INFO_MISSION = 3;
    public static final byte INFO_REFRESH = 4;
    public static final byte INFO_ENTER = 5;
    /**
     * Stored in the status field of union and war rows, not of the player's own country. Note that
     * TEST is 3 and APPLY is 4. getWarFightInfo and getUnionStatusText both switch on these
     * values.
     */
    public static final byte UNION_STATUS_NORMAL = 0;
    public static final byte UNION_STATUS_PROTECT = 1;
    public static final byte UNION_STATUS_WAR = 2;
    public static final byte UNION_STATUS_APPLY = 4;
    public static final byte UNION_STATUS_TEST = 3;
    /**
     * Values of fightType, turned into text by getWarTypeText.
     */
    public static final byte WAR_TYEP_XXX = 0;
    public static final byte WAR_TYEP_MONEY = 1;
    public static final byte WAR_TYEP_BUILD = 2;
    /**
     * Sent by doWarDeclareAsk, which shows a success message only for these two values.
     */
    public static final byte WAR_DECLARE_ASK_AGREE = 1;
    public static final byte WAR_DECLARE_ASK_REFUSE = 2;
    /**
     * Values of soldierType, sent with the soldier list request and with the soldier approval
     * requests.
     */
    public static final byte SOLDIER_TYPE_WAR_MENBER = 1;
    public static final byte SOLDIER_TYPE_APPLY = 2;
    public static final byte SOLDIER_TYPE_HPLT_APPLY = 3;
    /**
     * The player's own country keeps one of these in status. It starts at STATUS_INACTIVE (2), and
     * doCountryActive sets STATUS_NORMAL (1) after the server accepts the activation.
     */
    public static final byte STATUS_NORMAL = 1;
    public static final byte STATUS_INACTIVE = 2;
    public static final byte STATUS_INVALID = 3;
    public static final byte COUNTRY_MISSION_LEVEL_ALL = 0;
    public static final byte COUNTRY_MISSION_LEVEL_LOW = 1;
    public static final byte COUNTRY_MISSION_LEVEL_MID = 2;
    public static final byte COUNTRY_MISSION_LEVEL_HIGH = 3;
    /**
     * Element 0 goes to Model.getMoneyText and element 1 is printed as the amount in the
     * activation prompt. GameWorld.getMoneyArrayValue turns the pair into three values for
     * Model.checkEnoughMoney.
     */
    public static int[] ACTIVATE_MONEY = new int[]{11, 200};
    /**
     * Index positions inside each int[] row of buildingList. fromBytesBuildingList and
     * fromBytesBuildingAttr fill the rows, and each row is BUILDING_ATTR_SIZE long. Only indexes 0
     * through 9 are written in this class.
     */
    public static final int BUILDING_ID = 0;
    public static final int BUILDING_LEVEL = 1;
    public static final int BUILDING_REQ_MONEY1 = 2;
    public static final int BUILDING_REQ_MONEY3 = 3;
    public static final int BUILDING_REQ_WOOD = 4;
    public static final int BUILDING_REQ_STONE = 5;
    public static final int BUILDING_REQ_IRON = 6;
    public static final int BUILDING_REQ_LAND = 7;
    public static final int BUILDING_REQ_SCALE = 8;
    public static final int BUILDING_REQ_PROSPERITY = 9;
    public static final int BUILDING_ATTR_SIZE = 13;
    public static final int MAX_TAX_RATE = 100;
    /**
     * Static, so a single name filter is shared by every Country instance. doCountryList sends it
     * with the country list request.
     */
    public static String SEARCH_COUNTRY_NAME = "";
    public long createTime;
    /**
     * Set to the moment this object is constructed.
     */
    public long lastKingLogin = System.currentTimeMillis();
    public int id;
    /**
     * Package-private. For the player's own country it holds a STATUS_* value, and for union and
     * war rows a UNION_STATUS_* value. Check which kind of object you have before comparing it.
     */
    byte status = 2;
    public String name;
    /**
     * Stays -1 unless doGetCampInfo fills it in.
     */
    public int kingId = -1;
    public String kingName = "";
    public byte createRace;
    public byte scale;
    public int prosperity;
    public int prosperityMax;
    public int armyStrength;
    /**
     * populaceNum and allPeopleNum start with non-zero defaults, which fromBytesReflash replaces
     * once any info reply has been read.
     */
    public int populaceNum = 500;
    public int populaceMax;
    public int maxPeopleNum;
    public int allPeopleNum = 1;
    public int applyPeopleNum;
    public int freeLand;
    public short freeBuild;
    public short bookNum;
    /**
     * Filled only by the full snapshot (flag 0) in fromBytes.
     */
    public short myBookNum = 0;
    public boolean isOpenRecruit;
    public boolean onlineNotify;
    public int money1;
    public int money2;
    public int money3;
    public int wood;
    public int stone;
    public int iron;
    public int taxRate;
    public int entryTaxMoney1;
    public int entryTaxMoney3;
    public boolean idefinecation;
    public String idefinecationInfo = "";
    public String affiche = "";
    /**
     * Search filters for list requests. searchBuildingID also decides which extra byte each reply
     * row carries: the country scale when it is 0 or less, and the searched building's level
     * otherwise. A searchMemberStatus of 3 switches doCountryMemberList to the applicant list.
     */
    public byte searchBuildingID = 0;
    public byte searchMemberStatus = 0;
    public byte searchRankID = 0;
    /**
     * Filled on list rows only when the search used a building id above 0. getStatusLevel reads
     * it.
     */
    public byte searchBuildingLevel;
    /**
     * One row per command code from getComandList, so 10 rows. Row i belongs to command byte i+1.
     * Column 0 is a Boolean "can use" flag and column 1 an Integer cooldown counter. The array is
     * null until a flag-2 reply arrives, and rows the server does not send keep null cells.
     */
    public Object[][] commandCoolList = null;
    /**
     * For the player's country, each element is an int[BUILDING_ATTR_SIZE] row. The temporary
     * Country built by doWinActionInfo instead stores byte[]{buildingId, level} pairs here, so the
     * element type depends on which method built the object.
     */
    public Vector buildingList = new Vector();
    public Vector memberList = new Vector();
    public Vector countryList = new Vector();
    public Vector missionCommonList = new Vector();
    public Vector missionAppointList = new Vector();
    /**
     * Maps an Integer player id to the ListPlayer assigned to missions. clearLoadAssign sets it to
     * null, and doCountryAssignMemList rebuilds it only when its reply says the list is included.
     */
    public Hashtable assignModelList = new Hashtable();
    /**
     * Holds int[]{missionType, missionId} pairs read by getCountryMainMenu.
     */
    public Vector taskMainType = new Vector();
    public int usePoint;
    public int issuePoint;
    /**
     * Replaced by doCountryMissionList (ObjectData rows) or by doCountryMissionAppointList.
     * idPublicList is a snapshot of the ids of published entries, which isSameIdPublicList uses to
     * detect changes.
     */
    public Vector missionPublicList = new Vector();
    public Vector idPublicList = new Vector();
    public boolean isMyMission = true;
    /*联盟*/
    public long leagueid = 0;
    /**
     * leagueid above is read as a long in fromBytesReflash and doGetCampInfo, but as an int in
     * doCreateUnion and doGetMyUnion. doQuitUnion sets it to -1. getUnionName shows a fallback
     * text while unionName is empty.
     */
    public String unionName = "";
    public int unionNum = 0;
    /**
     * On the player's country, this list holds union member rows with the owner first, followed by
     * applicant rows, as doGetMyUnion builds it. On union list rows from doGetUnionList, it holds
     * the member countries of that union.
     */
    public Vector myUnionList;
    public Vector unionList;
    /*国战*/
    public Vector warList;
    public Vector myWarList;
    /**
     * warCount and warWinRate come from the full snapshot or from doGetCampInfo.
     */
    public short warCount;
    public byte warWinRate;
    public int campLevel;
    public int militaryStrength;
    /**
     * The two sides of a war row from doGetWarList. getWarFightInfo2 prints countryName1 in the
     * first slot and countryName2 in the second.
     */
    public int countryID1;
    public String countryName1;
    public int countryID2;
    public String countryName2;
    public int helpNum;
    public int helpMax;
    public int soldierNum;
    public int soldierMax;
    public Player sellPlayer;
    public int fightID;
    public String fightCountry;
    /**
     * An absolute client time in milliseconds. doGetCampInfo adds the current time to the
     * remaining time the server sends, and getFightTime subtracts it again.
     */
    public long fightTime;
    public int fightMoney1;
    public int fightMoney3;
    /**
     * Copied onto each row by doCommandCreateWarDeclareList and shown in the confirmation of
     * doCommandCreateWarDeclare.
     */
    public int costmoney;

    public byte fightType;
    /**
     * War buildings indexed by position, filled once by doGetBuildList. getWarBuild checks bounds
     * before indexing.
     */
    public WarBuild[] buildList;
    public Vector soldierList;

    /**
     * storeItemList holds the current storage page. numStore is the slot count; -1 makes
     * isValidStoragePos accept any position.
     */
    public Vector storeItemList;
    public int numStore;

    public String createwarinfo;
    public Vector warnInfoList;
    public String countryFightTime;
    public boolean isAttack;
    public byte coolKingChange;
    public String warInfo;
    public Vector topWarPlayerList;
    public Vector topCountryPlayerList;
    public Vector topCountryList;

    /**
     * Filled once by getLoadDonateData in a fixed order, and indexed by (cType - 10301). The
     * resourse pair is filled by getLoadResourseData and indexed by (cType - 10303).
     */
    Vector donateText = new Vector();
    Vector donateObj = new Vector();
    Vector resourseText = new Vector();
    Vector resourseObj = new Vector();
    /**
     * Filters sent by doGetSoldierList and doSoldierDealApply. A soldierRank of -1 is the default.
     */
    public byte soldierType = Country.SOLDIER_TYPE_WAR_MENBER;
    public byte soldierRank = -1;
    /**
     * The bit field behind setLoadStatus and isLoad. It is changed only through Tool.setBit.
     */
    private int intValue1;

    public void setLoadStatus(boolean isSet, int loadBit) {
        // Sets or clears the given mask with Tool.setBit and keeps every other bit as it was.
        this.intValue1 = Tool.setBit(isSet, loadBit, this.intValue1);
    }

    public boolean isLoad(int loadBit) {
        return Tool.isBit(loadBit, this.intValue1);
    }

    public void clearLoadAssign() {
        // Clearing the bit makes the next doCountryAssignMemList call send isLoadFirst true.
        // Nulling the map makes isAssignMem and doCountryAssignMission see no assignments until
        // that reply rebuilds it.
        this.setLoadStatus(false, Country.LOAD_FIRST_ASSIGN);
        this.assignModelList = null;
    }

    public byte[] getComandList() {
        // Returns a new array on each call. Its length (10) fixes the row count of commandCoolList
        // in fromBytes.
        return new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    }

    public byte getCommandType(int id) {
        // Maps a zero-based position to a command byte: id 0 gives 1 and id 9 gives 10. An index
        // outside 0..9, such as 10 or -1, gives 0.
        byte[] tempList = this.getComandList();
        if (Tool.isArrayIndexOutOfBounds(id, tempList)) {
            return 0;
        }
        return tempList[id];
    }

    private static final String getBuildingTitle(int bid, int level) {
        // Text 140 is used as the prefix for a built building and text 142 for one not yet built
        // (level 0 or less). The level shown is the target level, level+1, so level 2 shows 3.
        String head = GameText.getText(140);
        if (level <= 0) {
            head = GameText.getText(142);
        }
        int lv = level + 1;
        String buildName = Define.getBuildingText(bid);
        return new StringBuffer()
                .append(head)
                .append(Utilities.manageString(GameText.getText(177), new StringBuffer().append(lv).toString()))
                .append(buildName)
                .toString();
    }

    public String getBuildingName(int bid, int level) {
        // Unlike getBuildingTitle, this shows the current level, not level+1. A level of 0 or less
        // appends a red marker in place of the level.
        String buildName = Define.getBuildingText(bid);
        if (level <= 0) {
            buildName = new StringBuffer()
                    .append(buildName)
                    .append(PowerString.makeColorString("(Chưa tạo)", 0xFF0000))
                    .toString();
        } else {
            buildName = new StringBuffer()
                    .append(buildName)
                    .append("(")
                    .append(Utilities.manageString(GameText.getText(177), new StringBuffer().append(level).toString()))
                    .append(")")
                    .toString();
        }
        return buildName;
    }

    public String getBuildingInfo(int index, boolean needTitle) {
        // Builds the multi-line requirement text shown before an upgrade. With needTitle the first
        // line is a question around a green title (the upgrade confirmation uses this); otherwise
        // it is the plain building name. An index outside buildingList gives an empty string.
        StringBuffer sb = new StringBuffer();
        int[] buildAttr = this.getBuildingAttr(index);
        if (buildAttr != null) {
            int bid = buildAttr[Country.BUILDING_ID];
            int level = buildAttr[Country.BUILDING_LEVEL];
            int lv = level + 1;
            if (needTitle) {
                sb.append(Utilities.manageString(
                        "Mi cần %U không?",
                        PowerString.makeColorString(Country.getBuildingTitle(bid, level), 0xFF00)));
                sb.append("\n");
            } else {
                sb.append(this.getBuildingName(bid, level) + "\n");
            }
            // The header differs between creating (level 0 or less) and upgrading, and the upgrade
            // header names the target level lv.
            if (level <= 0) {
                sb.append(PowerString.makeColorString("Tạo cần: ", 0xFFFF00) + "\n");
            } else {
                sb.append(PowerString.makeColorString(
                        Utilities.manageString("Thăng tới cấp %U cần: ", new StringBuffer().append(lv).toString()),
                        0xFFFF00) + "\n");
            }
            // Each requirement is compared with the matching stock of this country. Requirements
            // of 0 produce no line, so a building that needs only wood shows a single line.
            sb.append(Country.getCompareBuildingReqText("Vàng quốc khố: ", buildAttr[Country.BUILDING_REQ_MONEY1], this.money1, false));
            sb.append(Country.getCompareBuildingReqText("Đồng quốc khố: ", buildAttr[Country.BUILDING_REQ_MONEY3], this.money3, false));
            sb.append(Country.getCompareBuildingReqText("Gỗ: ", buildAttr[Country.BUILDING_REQ_WOOD], this.wood, false));
            sb.append(Country.getCompareBuildingReqText("Đá: ", buildAttr[Country.BUILDING_REQ_STONE], this.stone, false));
            sb.append(Country.getCompareBuildingReqText("Sắt: ", buildAttr[Country.BUILDING_REQ_IRON], this.iron, false));
            sb.append(Country.getCompareBuildingReqText("Đất trống: ", buildAttr[Country.BUILDING_REQ_LAND], this.freeLand, false));
            if (buildAttr[Country.BUILDING_REQ_SCALE] > 0) {
                // scale is stored zero-based, so both sides are shifted by one. A requirement of 4
                // with scale 3 shows "5" against current level 4, in red because 4 < 5.
                sb.append(Country.getCompareBuildingReqText("Cấp quốc gia: ", buildAttr[Country.BUILDING_REQ_SCALE] + 1, this.scale + 1, true));
            }
            sb.append(Country.getCompareBuildingReqText("Phồn vinh quốc gia: ", buildAttr[Country.BUILDING_REQ_PROSPERITY], this.prosperity, false));
        }
        return sb.toString();
    }

    private static final String getCompareBuildingReqText(String title, int needValue, int haveValue, boolean isLv) {
        // Returns an empty string when nothing is needed, so getBuildingInfo can append the result
        // unconditionally.
        if (needValue == 0) {
            return "";
        }
        String have = Utilities.manageString("(Hiện có %U)", new StringBuffer().append(haveValue).toString());
        if (isLv) {
            have = Utilities.manageString("(Hiện tại cấp %U)", new StringBuffer().append(haveValue).toString());
        }
        // When the stock falls short, only the "have" part turns red. For example, need 500 with
        // 300 in stock gives the title, 500 and a red "(have 300)".
        if (haveValue < needValue) {
            have = PowerString.makeColorString(have, 0xFF0000);
        }
        return new StringBuffer()
                .append(title)
                .append(needValue)
                .append(" ")
                .append(have)
                .append("\n")
                .toString();
    }

    public static boolean isBuildingCanDelete(int bid, int level) {
        // Buildings 1 and 2 can never be removed. Any other building can be removed only once it
        // has been built (level above 0).
        if (bid == 1 || bid == 2) {
            return false;
        }
        return level > 0;
    }

    public int getBuildingListNum() {
        return this.buildingList.size();
    }

    public int getHaveBuildNum() {
        // Counts rows whose level is above 0, so listed but unbuilt rows are left out.
        int num = 0;
        for (int i = 0; i < this.buildingList.size(); i++) {
            int lv = this.getBuildingAttrByIndex(i, BUILDING_LEVEL);
            if (lv > 0) {
                num++;
            }
        }
        return num;
    }

    public int getBuildingAttrByIndex(int index, int attr) {
        // Returns 0 when attr lies outside the row. The row comes from getBuildingAttr, which
        // gives null for an index outside buildingList.
        int[] buildAttr = this.getBuildingAttr(index);
        if (Tool.isArrayIndexOutOfBounds(attr, buildAttr)) {
            return 0;
        }
        return buildAttr[attr];
    }

    private final int[] getBuildingAttr(int index) {
        // Expects int[] rows like those fromBytesBuildingList builds. Returns null for an
        // out-of-range position.
        if (index >= 0 && index < this.buildingList.size()) {
            return (int[]) this.buildingList.elementAt(index);
        }
        return null;
    }

    private int getBuildAttr(int bid, int attr) {
        // Finds a building by its id, not by its position, and returns the requested attribute of
        // the first matching row. Returns 0 when no row has that id. doCountryBookUse uses it with
        // id 3.
        if (this.buildingList == null) {
            return 0;
        }
        for (int i = 0; i < this.buildingList.size(); i++) {
            int[] attri = this.getBuildingAttr(i);
            if (attri != null && attri[0] == bid) {
                return attri[attr];
            }
        }
        return 0;
    }

    public boolean isTemp() {
        // A negative id marks a placeholder such as new Country(-1). doViewCountryStatus and
        // doCountryCreateWarCommand skip the server fetch for these.
        return this.id < 0;
    }

    public byte getStatus() {
        return status;
    }

    public void saveIdPublicList() {
        // Takes a snapshot of the published mission ids. isSameIdPublicList compares later states
        // against it.
        this.idPublicList = this.getIdPublicList();
    }

    public Vector getIdPublicList() {
        // Collects, in list order, the mission id of every ObjectData whose isStatus(1) is true.
        // Null entries and entries in other states are skipped, so an empty list gives an empty
        // Vector, never null.
        Vector temp = new Vector();
        for (int i = 0; i < this.missionPublicList.size(); i++) {
            ObjectData od = (ObjectData) this.missionPublicList.elementAt(i);
            if (od != null) {
                if (od.isStatus(1)) {
                    Integer id = new Integer(od.getCountryMission().getId());
                    temp.addElement(id);
                }
            }
        }
        return temp;
    }

    public boolean isSameIdPublicList() {
        // Returns true when either list is null. Otherwise the sizes must match and every saved id
        // must appear somewhere in the new list, so order is ignored: saved [4,7] against new
        // [7,4] is true, and against [7,9] it is false. Duplicates are not counted, so saved [4,4]
        // against [4,7] is also true.
        Vector newIdList = this.getIdPublicList();
        if (newIdList == null || this.idPublicList == null) {
            return true;
        }
        if (newIdList.size() != this.idPublicList.size()) {
            return false;
        }
        for (int i = 0; i < this.idPublicList.size(); i++) {
            if (this.idPublicList.elementAt(i) != null) {
                int id = ((Integer) this.idPublicList.elementAt(i)).intValue();
                for (int j = 0; j < newIdList.size(); j++) {
                    if (newIdList.elementAt(j) != null) {
                        int newId = ((Integer) newIdList.elementAt(j)).intValue();
                        if (newId == id) {
                            break;
                        } else {
                            // A saved id counts as missing only after the inner loop has reached
                            // the last new entry without a match.
                            if (j == newIdList.size() - 1) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    public Country(int id) {
        // Sets only the id. Every other field keeps its declared default until a reply fills it.
        this.id = id;
    }

    public static void fromBytes(Country country, Message msg) {
        // The leading flag byte picks which part of the country the reply carries (see the INFO_*
        // values). A flag with no branch reads nothing more.
        byte flag = msg.getByte();
        if (flag == 0) {
            // Full snapshot. The header fields come first, then the shared numeric block in
            // fromBytesReflash, then the king-change cooldown and the player's honor. This order
            // must match the server byte for byte.
            country.myBookNum = msg.getShort();
            country.id = msg.getInt();
            country.name = msg.getString();
            country.createTime = msg.getLong();
            country.status = msg.getByte();
            country.taxRate = msg.getInt();
            country.entryTaxMoney1 = msg.getInt();
            country.entryTaxMoney3 = msg.getInt();
            country.kingName = msg.getString();
            country.affiche = msg.getString();
            country.unionName = msg.getString();
            country.warCount = msg.getShort();
            country.warWinRate = msg.getByte();
            country.applyPeopleNum = msg.getInt();
            Country.fromBytesReflash(country, msg);
            country.coolKingChange = msg.getByte();
            int myHonor = msg.getInt();
            // A negative honor leaves the player's current honor untouched.
            if(myHonor>=0) {
                GameWorld.myPlayer.countryHonor = myHonor;
            }
        } else if (flag == 4) {
            Country.fromBytesReflash(country, msg);
        } else if (flag == 1) {
            Country.fromBytesBuildingList(country, msg);
        } else if (flag == 5) {
            country.entryTaxMoney1 = msg.getInt();
            country.entryTaxMoney3 = msg.getInt();
        } else if (flag == 3) {

            // Mission counts here are single bytes. getCountryValidMission reads a similar layout
            // with short counts and a trailing boolean.
            byte clen = msg.getByte();
            country.missionCommonList = new Vector();
            for (int i = 0; i < clen; i++) {
                country.missionCommonList.addElement(ObjectData.fromCountryValidListBytes(msg));
            }

            byte alen = msg.getByte();
            country.missionAppointList = new Vector();
            for (int i = 0; i < alen; i++) {
                country.missionAppointList.addElement(ObjectData.fromCountryValidListBytes(msg));
            }
        } else if (flag == 2) {
            // The table is rebuilt on every flag-2 reply, so cooldowns from an earlier reply are
            // dropped.
            country.commandCoolList = new Object[country.getComandList().length][2];
            byte len = msg.getByte();
            for (int i = 0; i < len; i++) {
                // Entries arrive with a one-based command byte: byte 3 goes to row 2. All three
                // fields are read before the range check, so a skipped entry still consumes its
                // bytes and the fields after it stay aligned.
                int index = msg.getByte() - 1;
                boolean canUse = msg.getBoolean();
                int cool = msg.getInt();
                if (index < 0 || index >= country.commandCoolList.length) {
                    continue;
                }
                country.commandCoolList[index][0] = new Boolean(canUse);
                country.commandCoolList[index][1] = new Integer(cool);
            }
            // Read once, after all cooldown entries.
            country.onlineNotify = msg.getBoolean();
        }
    }

    public static void fromBytesReflash(Country country, Message msg) {
        // The shared numeric block. The full info reply, the refresh reply, resource exchange,
        // book use, the king command and the command war declaration all read it, so changing the
        // field order here changes every one of those parsers.
        country.scale = msg.getByte();
        country.prosperity = msg.getInt();
        country.armyStrength = msg.getInt();
        country.populaceNum = msg.getInt();
        country.maxPeopleNum = msg.getInt();
        country.allPeopleNum = msg.getInt();
        country.freeLand = msg.getInt();
        country.leagueid = msg.getLong();

        country.bookNum = msg.getShort();
        country.isOpenRecruit = msg.getBoolean();
        country.money1 = msg.getInt();
        country.money2 = msg.getInt();
        country.money3 = msg.getInt();
        country.wood = msg.getInt();
        country.stone = msg.getInt();
        country.iron = msg.getInt();

        // freeBuild and issuePoint each take a single byte from the stream, even though their
        // fields are wider types.
        country.freeBuild = msg.getByte();

        country.issuePoint = msg.getByte();

        country.prosperityMax = msg.getInt();
        country.populaceMax = msg.getInt();
    }

    public static void fromBytesBuildingList(Country country, Message msg) {
        // Clears the list, then for each building reads its id and level as bytes, adds a new row,
        // and reads that building's requirement block into it. If the same id appears twice,
        // fromBytesBuildingAttr writes the first matching row, and the later row keeps zero
        // requirements.
        byte len = msg.getByte();
        country.buildingList.removeAllElements();
        for (int i = 0; i < len; i++) {
            int bid = msg.getByte();
            int level = msg.getByte();
            int[] attri = new int[BUILDING_ATTR_SIZE];
            attri[BUILDING_ID] = bid;
            attri[BUILDING_LEVEL] = level;
            country.buildingList.addElement(attri);
            Country.fromBytesBuildingAttr(country, bid, level, msg);
        }
    }

    public static void fromBytesBuildingAttr(Country country, int bid, int level, Message msg) {
        // Reads eight values (six ints, one byte, one int) only when a row with this id exists.
        // With no match nothing is read, so callers must pass an id already in buildingList or the
        // following fields will be misaligned. A null country also reads nothing.
        if (country == null) {
            return;
        }
        for (int i = 0; i < country.buildingList.size(); i++) {
            int[] attri = (int[]) country.buildingList.elementAt(i);
            if (attri == null) {
                continue;
            }
            int id = attri[BUILDING_ID];
            if (id == bid) {
                attri[Country.BUILDING_REQ_MONEY1] = msg.getInt();
                attri[Country.BUILDING_REQ_MONEY3] = msg.getInt();
                attri[Country.BUILDING_REQ_WOOD] = msg.getInt();
                attri[Country.BUILDING_REQ_STONE] = msg.getInt();
                attri[Country.BUILDING_REQ_IRON] = msg.getInt();
                attri[Country.BUILDING_REQ_LAND] = msg.getInt();
                attri[Country.BUILDING_REQ_SCALE] = msg.getByte();
                attri[Country.BUILDING_REQ_PROSPERITY] = msg.getInt();
                // The level is written last. Upgrade and removal callers pass the new level here
                // (level+1, or 0) along with the requirements of the next step.
                attri[BUILDING_LEVEL] = level;
                return;
            }
        }
    }

    public static Vector fromBytesMemberList(Message msg, boolean isAssign) {
        // Parses a short count of players in one of two layouts. doCountryMemberList passes true
        // for the applicant list, which uses the shorter layout without rank, honor and book
        // count.
        Vector all = new Vector();
        short len = msg.getShort();
        for (int i = 0; i < len; i++) {
            ListPlayer lp = new ListPlayer();
            if (!isAssign) {
                lp.setVipLevel2(msg.getByte());
                lp.setId(msg.getInt());
                lp.setName(msg.getString());
                lp.setLevel(msg.getByte());
                lp.setJob(msg.getByte());
                lp.setSex(msg.getByte());
                lp.setCountryRank(msg.getByte());
                lp.countryHonor = msg.getInt();
                lp.countryBookNum = msg.getShort();
                // A true online flag sets status bit 1; otherwise the next int is stored in times.
                if (msg.getBoolean()) {
                    lp.setStatusBit(1);
                } else {
                    lp.times = msg.getInt();
                }
                byte lvType = msg.getByte();
                // An extra level byte follows only when Tool.isBit reports 1 or 2 set in lvType.
                // In this layout a value above 50 is stored plus 1 and any other value plus 10: 60
                // becomes 61 and 5 becomes 15.
                if (Tool.isBit(1, lvType)
                        || Tool.isBit(2, lvType)) {
                    byte level = msg.getByte();
                    if (level > 50) {
                        lp.setVipLevel((byte) (level + 1));
                    } else {
                        lp.setVipLevel((byte) (level + 10));
                    }
                }
                // 1 sets status bit 262144, 2 sets bit 65536, and any other value sets neither.
                byte isUnion = msg.getByte();
                if (isUnion == 1) {
                    lp.setStatusBit(262144);
                } else if (isUnion == 2) {
                    lp.setStatusBit(65536);
                }
            }else{
                lp.setVipLevel2(msg.getByte());
                lp.setId(msg.getInt());
                lp.setName(msg.getString());
                lp.setLevel(msg.getByte());
                lp.setJob(msg.getByte());
                lp.setSex(msg.getByte());
                lp.times = msg.getInt();
                byte lvType = msg.getByte();
                if (Tool.isBit(1, lvType)
                        || Tool.isBit(2, lvType)) {
                    byte level = msg.getByte();
                    // Unlike the member layout, this layout stores the level byte unchanged.
                    lp.setVipLevel(level);
                }
                byte isUnion = msg.getByte();
                if (isUnion == 1) {
                    lp.setStatusBit(262144);
                } else if (isUnion == 2) {
                    lp.setStatusBit(65536);
                }
            }
            all.addElement(lp);
        }
        return all;
    }

    public void updateBuildingUpgadeCost(int index) {
        // Subtracts the cached requirements of the row from the local stocks. It must run before
        // fromBytesBuildingAttr overwrites those requirements with the next level's, which is the
        // order doCountryBuildingUpgrade keeps. The scale requirement is a threshold and is not
        // subtracted.
        int[] attri = this.getBuildingAttr(index);
        if (attri != null) {
            this.money1 -= attri[Country.BUILDING_REQ_MONEY1];
            this.money3 -= attri[Country.BUILDING_REQ_MONEY3];
            this.wood -= attri[Country.BUILDING_REQ_WOOD];
            this.stone -= attri[Country.BUILDING_REQ_STONE];
            this.iron -= attri[Country.BUILDING_REQ_IRON];
            this.freeLand -= attri[Country.BUILDING_REQ_LAND];
            this.prosperity -= attri[Country.BUILDING_REQ_PROSPERITY];
        }
    }

    public boolean doCountryApply() {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        // Applying to the country the player already belongs to is refused on the client.
        if (this.id == GameWorld.myPlayer.getCountryId()) {
            UIHandler.alertMessage("Mi đã là thành viên của quốc gia này!");
            return false;
        }
        Message msg = MsgHandler.createCountryApply(this.id);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        // Success changes no local state; the application waits for approval on the server.
        UIHandler.alertMessage("Yêu cầu vào quốc gia thành công, đợi xác nhận!");
        return true;
    }

    public boolean doCountryTaxRateModify() {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (!this.isKing(GameWorld.myPlayer)) {
            UIHandler.alertMessage("Mi không phải quốc vương, không có quyền thao tác!");
            return false;
        }
        Message input = GameForm.waitForGameForm(GameForm.createCountryTaxRate(this.taxRate));
        if (input == null) {
            return false;
        }
        // Falls back to the current rate when the input does not parse, then narrows to short.
        // taxRate changes locally only after the server accepts.
        short rate = (short) Tool.parseInt(input.getString(), this.taxRate);
        Message msg = MsgHandler.createCountryTaxRate(this.id, rate);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        this.taxRate = rate;
        return true;
    }

    public boolean doCountryEnterRateModify() {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (!this.isKing(GameWorld.myPlayer)) {
            UIHandler.alertMessage("Mi không phải quốc vương, không có quyền thao tác!");
            return false;
        }
        Message input = GameForm.waitForGameForm(GameForm.createCountryEnterRateModify(this.entryTaxMoney1, this.entryTaxMoney3));
        if (input == null) {
            return false;
        }
        // The form reply carries two strings, read in this order. Each one falls back to its
        // current fee if it does not parse.
        int tax1 = Tool.parseInt(input.getString(), this.entryTaxMoney1);
        int tax3 = Tool.parseInt(input.getString(), this.entryTaxMoney3);
        Message msg = MsgHandler.createCountryEnterRate(this.id, tax1, tax3);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        this.entryTaxMoney1 = tax1;
        this.entryTaxMoney3 = tax3;
        return true;
    }

    public boolean doCountryChangeName(byte type) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (!this.isKing(GameWorld.myPlayer)) {
            UIHandler.alertMessage("Mi không phải quốc vương, không có quyền thao tác!");
            return false;
        }
        // The text for the book type becomes the form title, and the current name fills the form.
        Message input = GameForm.waitForGameForm(GameForm.createCountryNameForm(Define.getCountryBookText(type), this.name));
        if (input == null) {
            return false;
        }
        String newName = input.getString();
        Message msg = MsgHandler.createCountryChangeName(newName);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        this.name = newName;
        return true;
    }

    public boolean doCountryRecruit(boolean isOpenRecruit) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (!this.isKing(GameWorld.myPlayer)) {
            UIHandler.alertMessage("Mi không phải quốc vương, không có quyền thao tác!");
            return false;
        }
        // The flag is stored locally only after the server accepts it, so a failed request leaves
        // the old state on screen.
        Message msg = MsgHandler.createCountryRecruitMsg(this.id, isOpenRecruit);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        this.isOpenRecruit = isOpenRecruit;
        return true;
    }

    public boolean doCountrySetOnlineNotify(boolean onlineNotify) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        // No rank check here; any member may switch the notification.
        Message msg = MsgHandler.createCountrySetOnlineNotify(this.id, onlineNotify);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        this.onlineNotify = onlineNotify;
        return true;
    }

    public static boolean doCountryActive(int countryId, Country country) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        // Shows the amount ACTIVATE_MONEY[1] followed by the name of money type ACTIVATE_MONEY[0].
        String info = Utilities.manageString(
                "Sau khi kích hoạt, quốc gia mới có thể chiêu mộ nhiều đồng đội, và xuất hiện trong danh sách quốc gia.\nKích hoạt cần: %U",
                new StringBuffer().append(ACTIVATE_MONEY[1]).append(Model.getMoneyText(ACTIVATE_MONEY[0])).toString());
        // A result of 20 from the confirmation dialog ends the method with false. The same test is
        // used after every waitForTwiceSureUI call in this class.
        if (UIHandler.waitForTwiceSureUI("Kích hoạt quốc gia ", info, 6) == 20) {
            return false;
        }
        // The funds check runs on the client after confirmation and before any request is sent.
        int[] money = GameWorld.getMoneyArrayValue(ACTIVATE_MONEY);
        if (!Model.checkEnoughMoney(money[0], money[1], money[2])) {
            return false;
        }
        Message msg = MsgHandler.createCountryActiveMsg(countryId);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return false;
        }
        // A null country is allowed. The status update is then skipped, but the player's money is
        // still updated from the reply.
        if (country != null) {
            country.status = 1;
        }
        // The reply carries the money type and its new total, which replaces the player's amount
        // instead of being subtracted from it.
        byte moneyType = ret.getByte();
        int moneyValue = ret.getInt();
        Player player = GameWorld.myPlayer;
        if (player != null) {
            player.setMoneyByType(moneyType, moneyValue);
        }
        return true;
    }

    public static int doCreateCountry(String name) {
        // Returns the new country id, or -1 on lock failure, request failure, an empty reply or no
        // player.
        if (!SafeLock.doSafeLockVerify()) {
            return -1;
        }
        Message msg = MsgHandler.createCountryCreateMsg(name);
        if (!MsgHandler.waitForRequest(msg)) {
            return -1;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return -1;
        }
        Player player = GameWorld.myPlayer;
        if (player == null) {
            return -1;
        }
        int countryId = ret.getInt();
        // The money type is read as a short here, while doCountryActive reads it as a byte.
        short moneyType = ret.getShort();
        int moneyValue = ret.getInt();
        player.setCountryId(countryId);
        player.setCountryName(name);
        // Rank 1 is the rank isKing and the other permission checks treat as the king, so the
        // creator gets every king-only action.
        player.setCountryRank((byte) 1);
        player.setMoneyByType(moneyType, moneyValue);
        return countryId;
    }

    public boolean doCountryAfficheModify() {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        // Ranks 1 to 3 may edit the notice (see isChangeNotice).
        if (!this.isChangeNotice(GameWorld.myPlayer)) {
            UIHandler.alertMessage("Chỉ có quốc vương, tể tướng, nguyên soái mới có thể sửa thông báo!");
            return false;
        }
        Message input = GameForm.waitForGameForm(GameForm.createInputForm(23,
                "Sửa thông báo quốc gia ", "Nội dung thông báo", this.affiche, 100, 0));
        if (input == null) {
            return false;
        }
        String text = input.getString();
        Message msg = MsgHandler.createCountryAfficheModifyMsg(text);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        // The local notice is replaced only after the server accepts the new text.
        this.affiche = text;
        return true;
    }

    public static Country doViewCountryStatus(int countryId) {
        // Opens the status UI even for a negative id or when the fetch fails, showing whatever
        // defaults the object holds.
        Country c = new Country(countryId);
        if (!c.isTemp()) {
            Country.getCountryInfo(c);
        }
        UIHandler.createCountryStatusUI(c, (byte) 0);
        return c;
    }

    public static Country doViewCountryInfo(int countryId) {
        // Unlike doViewCountryStatus, nothing opens when the fetch fails; null is returned
        // instead.
        Country c = new Country(countryId);
        if (!Country.getCountryInfo(c)) {
            return null;
        }
        UIHandler.createCountryInfo(c, null, (byte) 0);
        return c;
    }

    public static Country doViewWarCountryInfo(int countryId) {
        // Same as doViewCountryInfo, but opens the info UI with mode 1.
        Country c = new Country(countryId);
        if (!Country.getCountryInfo(c)) {
            return null;
        }
        UIHandler.createCountryInfo(c, null, (byte) 1);
        return c;
    }

    public static boolean getCountryInfo(Country country) {
        // Requests the full snapshot (type 0).
        return Country.getCountryInfo(country, (byte) 0);
    }

    public static void getCountryBuildingInfo(Country country) {
        // Fetches the building list (type 1) only once per object. The bit is set after the call,
        // so later calls return at once until LOAD_BUILDING is cleared.
        if (country.isLoad(Country.LOAD_BUILDING)) {
            return;
        }
        Country.getCountryInfo(country, (byte) 1);
        country.setLoadStatus(true, Country.LOAD_BUILDING);
    }

    public static void getCountryMissionInfo(Country country) {
        // Replies here are parsed with fromCountryAllMissionBytes and byte counts. The lists are
        // replaced only once a reply has arrived.
        Message msg = MsgHandler.createCountryGetAllMission();
        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return;
        }
        byte clen = ret.getByte();
        country.missionCommonList = new Vector();
        for (int i = 0; i < clen; i++) {
            country.missionCommonList.addElement(ObjectData.fromCountryAllMissionBytes(ret));
        }
        byte alen = ret.getByte();
        country.missionAppointList = new Vector();
        for (int i = 0; i < alen; i++) {
            country.missionAppointList.addElement(ObjectData.fromCountryAllMissionBytes(ret));
        }
    }

    public static boolean getCountryInfo(Country country, byte type) {
        // Returns false for a null country, a failed request or an empty reply. Otherwise
        // fromBytes routes the reply by its own flag byte, whatever type was asked for.
        if (country == null) {
            return false;
        }
        Message msg = MsgHandler.createBrowseCountryInfoMsg(country.id, type);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return false;
        }
        Country.fromBytes(country, ret);
        return true;
    }

    public static boolean getCountryValidMission(Country country) {
        if (country == null) {
            return false;
        }
        Message msg = MsgHandler.createCountryValidMission();
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return false;
        }
        // Counts are shorts here. A trailing boolean says whether these are the player's own
        // missions.
        short clen = ret.getShort();
        country.missionCommonList = new Vector();
        for (int i = 0; i < clen; i++) {
            country.missionCommonList.addElement(ObjectData.fromCountryValidListBytes(ret));
        }
        short alen = ret.getShort();
        country.missionAppointList = new Vector();
        for (int i = 0; i < alen; i++) {
            country.missionAppointList.addElement(ObjectData.fromCountryValidListBytes(ret));
        }
        country.isMyMission = ret.getBoolean();
        return true;
    }


    /**
     * *********************************建筑********************************************
     */
    public boolean doCountryBuildingUpgrade(int index) {
        // Upgrades or creates the building at position index after a rank check (ranks 1 and 2)
        // and a confirmation showing getBuildingInfo with a title.
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (!this.isCreateBuild(GameWorld.myPlayer)) {
            UIHandler.alertMessage("Mi không có quyển tạo hoặc thăng cấp kiến trúc ");
            return false;
        }
        int bid = this.getBuildingAttrByIndex(index, Country.BUILDING_ID);
        int level = this.getBuildingAttrByIndex(index, Country.BUILDING_LEVEL);
        String info = this.getBuildingInfo(index, true);
        if (UIHandler.waitForTwiceSureUI(Country.getBuildingTitle(bid, level), info, 6) == 20) {
            return false;
        }
        Message msg = MsgHandler.createCountryBuildingUpgradeMsg(bid);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return false;
        }
        // The order matters. The old requirements are subtracted first, then the reply gives
        // freeBuild, the requirement block for level+1 (which also stores the new level) and
        // issuePoint, read in that order.
        this.updateBuildingUpgadeCost(index);
        this.freeBuild = ret.getShort();
        Country.fromBytesBuildingAttr(this, bid, level + 1, ret);
        this.issuePoint =ret.getByte();
        NPC npc = GameWorld.getNpcByID(bid);
        // Clears tab bit 4096 on the world NPC that has the building's id, if one is loaded.
        if (npc != null) {
            npc.setTabStatus(false, 4096);
        }
        return true;
    }

    public boolean doCountryBuildingRemove(int index) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (!this.isRemoveBuild(GameWorld.myPlayer)) {
            // Only rank 1 passes isRemoveBuild. isBuildingCanDelete then rejects buildings 1 and 2
            // and any that are not yet built.
            UIHandler.alertMessage("Mi không có quyền gỡ bỏ kiến trúc ");
            return false;
        }
        int bid = this.getBuildingAttrByIndex(index, Country.BUILDING_ID);
        int level = this.getBuildingAttrByIndex(index, Country.BUILDING_LEVEL);
        if (!Country.isBuildingCanDelete(bid, level)) {
            UIHandler.alertMessage("Kiến trúc này không thể gỡ bỏ!");
            return false;
        }
        if (UIHandler.waitForTwiceSureUI("Gỡ kiến trúc", Utilities.manageString("Mi đồng ý gỡ %U không?", PowerString.makeColorString(this.getBuildingName(bid, level), 0xFF0000)), 6) == 20) {
            return false;
        }
        Message msg = MsgHandler.createCountryBuildingRemoveMsg(bid);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return false;
        }
        // The removal reply gives free land, freeBuild and then the requirement block for level 0,
        // which resets the row to unbuilt.
        this.freeLand = ret.getInt();
        this.freeBuild = ret.getShort();
        Country.fromBytesBuildingAttr(this, bid, 0, ret);
        NPC npc = GameWorld.getNpcByID(bid);
        if (npc != null) {
            npc.setTabStatus(false, 4096);
        }
        return true;
    }

    public boolean doCountryResourceChange(int idx1, int value1, int value2) {
        // No lock or rank check. The reply's leading boolean says whether a refresh block follows.
        Message msg = MsgHandler.createCountryChangeResource(idx1, value1, value2);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return false;
        }
        if (ret.getBoolean()) {
            Country.fromBytesReflash(this, ret);
        }
        return true;
    }

    public boolean doCountryBookUse(byte type) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (!this.isKing(GameWorld.myPlayer)) {
            UIHandler.alertMessage("Mi không phải quốc vương, không có quyền thao tác!");
            return false;
        }
        String title = "Dùng Chỉ Lệnh Thư";
        String info = "Dùng tính năng này cần tiêu hao 1 Chỉ Lệnh Thư, có đồng ý không? ";
        // Type 2 shows the extra prosperity as prosperityMax * getProScale(scale) / 100. With
        // scale 2 and prosperityMax 1000 that is 1000 * 70 / 100 = 700.
        if (type == 2) {
            title = "Tăng độ phồn vinh";
            info = (Utilities.manageString(
                    "Hiện quốc gia là cấp (%U) cần %U độ phồn vinh để thăng cấp."
                            + "Dùng chỉ lệnh đặc biệt này có thể nhận thêm %U độ phồn vinh."
                            + " Lượt lấy chỉ lệnh này sẽ giảm dần khi cấp quốc gia tăng."
                            + " Hãy chú ý: Quốc gia thăng cấp sẽ trừ độ phồn vinh về 0."
                            + " Vì thế nhận độ phồn vinh vượt quá đẳng cấp yêu cầu sẽ lãng phí."
                            + " Dùng chức năng này tiêu hao 1 Chỉ Lệnh Thư, có đồng ý không?",
                    new String[]{
                            new StringBuffer().append(this.scale + 1).toString(),
                            new StringBuffer().append(this.prosperityMax).toString(),
                            new StringBuffer().append(this.prosperityMax * Country.getProScale(this.scale) / 100).toString(),}));

        } else if (type == 4) {
            // Type 4 uses the level of building 3 and getPopScale(level - 1). Level 3 gives 300 +
            // 2*50 = 400.
            int maxPopulaceLv = this.getBuildAttr(3, Country.BUILDING_LEVEL);
            title = "Tăng số dân chúng";
            info = (Utilities.manageString(
                    "Hiện tại cấp nhà dân là %U, dân chúng tối đa là %U."
                            + "Hiện tại dùng chỉ lệnh này sẽ nhận được %U số dân chúng."
                            + " Lượng nhân được của chỉ lệnh này sẽ tăng hiệu ứng theo cấp quốc gia."
                            + " Chú ý: Tổng số dân chúng không thể vượt quá giới hạn."
                            + " Số dân chúng vượt mức tối đa sẽ bị lãng phí."
                            + " Dùng chức năng này sẽ tiêu hao 1 Chỉ Lệnh Thư. Đồng ý không?",
                    new String[]{
                            new StringBuffer().append(maxPopulaceLv).toString(),
                            new StringBuffer().append(this.populaceMax).toString(),
                            new StringBuffer().append(Country.getPopScale(maxPopulaceLv - 1)).toString(),}));

        } else if (type == 5) {
            // Type 5 shows getLandScale(scale). Scale 4 gives 300 + 4*50 = 500.
            title = "Tăng đất trống";
            info = (Utilities.manageString(
                    "Hiện quốc gia đạt cấp %U, hiện dùng chỉ lệnh này có thể nhận %U đất trống."
                            + "Lượng nhận được của chỉ lệnh này sẽ tăng theo cấp quốc gia."
                            + " Dùng chức năng này sẽ tiêu hao 1 Chỉ Lệnh Thư. Đồng ý không?",
                    new String[]{
                            new StringBuffer().append(this.scale + 1).toString(),
                            new StringBuffer().append(Country.getLandScale(this.scale)).toString(),}));
        } else if (type == 6) {
            title = "Tăng quân lực";
            info = "Dùng Chỉ Lệnh Thư, tăng quân lực 5% mức tối đa. Đồng ý không?";
        } else if (type == 7) {
            title = "Tăng quân lực (Tiêu hao đất)";
            info = "Tiêu hao 50% đất, tăng quân lực. Vượt quá giới hạn sẽ lãng phí.";
        }

        if (UIHandler.waitForTwiceSureUI(
                title,
                info,
                3) == 20) {
            return false;
        }
        // Type 7 needs a second confirmation in which the user types the confirmation word.
        if (type == 7) {
            // 材料消耗
            if (!Country.doSureCountryAddArmyUseLand()) {
                return false;
            }
        }
        Message msg = MsgHandler.createCountryBookMsg(type);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return false;
        }
        // A true flag carries a refresh block that resets bookNum from the server. Otherwise one
        // book is subtracted locally.
        if (ret.getBoolean()) {
            Country.fromBytesReflash(this, ret);
        } else {
            bookNum--;
        }
        int index = type - 1;
        // Throws if type < 1. Skipped when commandCoolList was never loaded (it is null) or when
        // the cooldown cell is null.
        if (this.commandCoolList != null && this.commandCoolList[index][1] != null) {
            this.commandCoolList[index][0] = new Boolean(true);
            this.commandCoolList[index][1] = new Integer(((Integer) this.commandCoolList[index][1]).intValue()
                    - 1);
        }
        UIHandler.alertMessage("Dùng Chỉ Lệnh Thư thành công!");
        return true;
    }

    public static boolean doSureCountryAddArmyUseLand() {
        // Accepts only input that equals "ok" after trimming and lower-casing, so " OK " passes
        // and "okay" does not. Closing the form returns false.
        GameForm gf = (GameForm.createInputForm(62,
                GameText.getText(15), "Hãy nhập ok xác nhận: ", "", 6, 0));
        GameForm.appendString(gf, "Sau khi nhập chính xác, tiêu hao 50% đất, tăng điểm quân lực. Vượt định mức tối đa sẽ lãng phí.");
        Message msg = GameForm.waitForGameForm(gf);
        if (msg == null) {
            return false;
        }
        String r = msg.getString().trim().toLowerCase();
        if (!r.equals("ok")) {
            return false;
        }
        return true;
    }

    public static boolean doEnterCountry(Country country, UIHandler uih) {
        if (country == null) {
            return false;
        }
        // The fee prompt appears only when at least one person must pay and this country charges a
        // fee. The amounts shown are per-person fees times the payer count: a fee of 10 with 3
        // payers shows 30.
        int needPayMemberNum = Country.doGetNeedPayMemberNum(country);
        if (needPayMemberNum > 0) {
            if (country.entryTaxMoney1 > 0 || country.entryTaxMoney3 > 0) {
                if (!SafeLock.doSafeLockVerify()) {
                    return false;
                }
                String info;
                if (needPayMemberNum == 1 && !GameWorld.myPlayer.isInTeam()) {
                    info = "Vào quốc gia này cần nộp phí\n";
                } else {
                    info = "Đội ngũ vào quốc gia, đội trưởng cần giúp /c00ff00mọi đội viên/p nộp phí nhập cảnh\n";
                }
                if (UIHandler.waitForTwiceSureUI(
                        "Phí vào",
                        Utilities.manageString(
                                "%U có đồng ý không?\n/cFFFF00(Viện quân vào nước đồng minh không cần nộp phí nhập cảnh)/p",
                                info + PowerString.makeColorString(country.entryTaxMoney1 > 0 ? ("KNB" + (country.entryTaxMoney1 * needPayMemberNum) + "\n") : "", 0xFFFF00)
                                + PowerString.makeColorString(country.entryTaxMoney3 > 0 ? ("Bạc" + (country.entryTaxMoney3 * needPayMemberNum) + "\n") : "", 0xC45712)), 3) == 20) {
                    return false;
                }
            }
        }
        // The request carries the per-person fees the user saw, and the wait uses longer limits
        // (90, 180) than the default.
        Message msg = MsgHandler.createJumpCountryMessage(country.id, 64, country.entryTaxMoney1, country.entryTaxMoney3);
        if (!MsgHandler.waitForRequest(msg, 90, 180)) {
            return false;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return false;
        }
        byte type = ret.getByte();
        // A negative type carries an error string.
        if (type < 0) {
            UIHandler.errorMessage(ret.getString());
            return false;
        }
        if (type == 1) {
            // 该国家修改了入国费用
            country.entryTaxMoney1 = ret.getInt();
            country.entryTaxMoney3 = ret.getInt();
            UIHandler.alertMessage(Utilities.manageString(
                    "Thuế suất của quốc gia này đã sửa thành <%U> hãy xác nhận lại!",
                    Model.getMoneyText(11)
                    + country.entryTaxMoney1 + ","
                    + Model.getMoneyText(13)
                    + country.entryTaxMoney3));
            // Returns false after storing the new fees, so the caller can ask again. Layer action
            // 118 lets the open UI redraw with the new fees.
            if (uih != null) {
                uih.notifyLayerAction(118);
            }
            return false;
        } else {
            Player player = GameWorld.myPlayer;
            // Any other type carries the player's new money1 and money3, followed by a data block
            // that processDataBlockFlagMsg consumes.
            player.money1 = ret.getInt();
            player.money3 = ret.getInt();
            MsgHandler.processDataBlockFlagMsg(ret);
            return true;
        }
    }

    public static int doGetNeedPayMemberNum(Country country) {
        // Counts the player if not a member of this country, plus each non-member in the player's
        // team, skipping null entries and models whose type is 5. An outsider leading two
        // teammates, one of them a member, gives 2.
        if(country==null){
            return 0;
        }
        int num = 0;
        Player p = GameWorld.myPlayer;
        if (p == null) {
            return 0;
        }
        if (!country.isMyCountry(p)) {
            num++;
        }
        Vector teams = p.getMembers();
        if (teams != null && teams.size() > 0) {
            for (int i = teams.size() - 1; i >= 0; i--) {
                Model m = (Model) teams.elementAt(i);
                if (m == null) {
                    continue;
                }
                if (m.getType() == 5) {
                    continue;
                }
                if (!country.isMyCountry(m)) {
                    num++;
                }
            }
        }
        return num;
    }

    public static boolean doLeaveCountry(Country country) {

        // country must be non-null, since its name is read for the prompt.
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }

        Player player = GameWorld.myPlayer;
        if (player == null) {
            return false;
        }

        String info = Utilities.manageString("Mi đồng ý rời quốc gia %U không?\n",
                country.name);
        int ret = UIHandler.waitForTwiceSureUI("Rời quốc gia", info, 3);
        if (ret == 20) {
            return false;
        }
        Message msg = MsgHandler.createCountryLeaveMsg();
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        // The local country data is cleared only after the server accepts, and all UIs are then
        // closed.
        player.clearCountry();
        UIHandler.closeAllUI();
        UIHandler.alertMessage(Utilities.manageString(
                "Mi đã rời quốc gia <%U> thành công",
                PowerString.makeColorString(country.name, 0xFFFF00)));
        return true;
    }

    public static Object[] doCountryMemberList(Country country, int pageIndex, int pageSize) {
        if (country == null) {
            return null;
        }
        // Status filter 3 means the applicant list, which uses a different request and the shorter
        // parse layout.
        boolean isApply = country.searchMemberStatus == 3;

        Message msg;
        if (!isApply) {
            msg = MsgHandler.createCountryMemberListMsg(country.id, country.searchRankID,
                    (short) pageIndex, pageSize, country.searchMemberStatus);
        } else {
            msg = MsgHandler.createCountryMemberAppleListMsg((short) pageIndex, pageSize);
        }
        if (!MsgHandler.waitForRequest(msg)) {
            return null;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return null;
        }
        // A negative total carries an error string. In that case an empty list with total 0 is
        // returned, so the UI still receives a valid page.
        int totalNum = ret.getInt();
        if (totalNum < 0) {
            UIHandler.errorMessage(ret.getString());
            country.memberList = new Vector();
            return new Object[]{country.memberList, new Integer(0)};
        }
        country.memberList = Country.fromBytesMemberList(ret, isApply);
        // The "no matching members" alert is shown for the member list only, never for an empty
        // applicant list.
        if ((country.memberList == null || country.memberList.size() <= 0)
                && !isApply) {
            UIHandler.alertMessage("Không có thành viên phù hợp điều kiện!");
        }
        return new Object[]{country.memberList, new Integer(totalNum)};
    }

    public static boolean doCountryApplyDeal(UIHandler uih, Country country, ListPlayer member, boolean isAgree) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }

        if (member == null) {
            return false;
        }

        // Tab bit 64 marks an applicant already handled, so a second tap does nothing. uih must be
        // non-null, as it is notified without a check.
        if (member.isTabStatus(64)) {
            return false;
        }

        Player player = GameWorld.myPlayer;
        // Ranks 1 to 4 may handle applications.
        if (!country.isDealApply(player)) {
            UIHandler.alertMessage("Chỉ có Tướng quân hoặc trên tướng quân mới có thể xử lý tính năng yêu cầu ");
            return false;
        }

        Message msg = MsgHandler.createCountryApplyDealMsg(member.getId(), isAgree);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return false;
        }
        String action = GameText.getText(66);
        if (isAgree) {
            action = "Đồng ý";
        }
        UIHandler.alertMessage(
                "Xử lý yêu cầu",
                Utilities.manageString(
                        "Mi đã thành công %U yêu cầu của người chơi %U!",
                        new String[]{action, member.getName()}));

        member.setTabStatus(true, 64);
        uih.notifyLayerAction(50);
        return true;
    }

    public static boolean doCountryApplyAllDeal(UIHandler uih, Country country, boolean isAgree) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        Player player = GameWorld.myPlayer;
        if (!country.isDealApply(player)) {
            UIHandler.alertMessage("Chỉ có Tướng quân hoặc trên tướng quân mới có thể xử lý tính năng yêu cầu ");
            return false;
        }
        // A member id of -1 handles every pending applicant at once. No reply is read, and the
        // current page is reloaded through getPageData.
        Message msg = MsgHandler.createCountryApplyDealMsg(-1, isAgree);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        String action = GameText.getText(66);
        if (isAgree) {
            action = "Đồng ý";
        }
        UIHandler.alertMessage(
                "Xử lý mọi yêu cầu",
                Utilities.manageString(
                        "Mi đã thành công %U mọi yêu cầu của người chơi!",
                        action));
        uih.getUIObject().getPageData();
        return true;
    }

    public static boolean doCountryDelMem(UIHandler uih, Model model) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (model == null) {
            return false;
        }
        // Tab bit 64 marks a member already kicked, so repeated taps do nothing. The only rank
        // check is the one the server makes.
        if (model.isTabStatus(64)) {
            return false;
        }
        String info = Utilities.manageString("Mi đồng ý đá thành viên %U không?\n",
                model.getName());
        int ret = UIHandler.waitForTwiceSureUI("Đá thành viên", info, 3);
        if (ret == 20) {
            return false;
        }
        Message msg = MsgHandler.createCountryDelMemMsg(model.getId());
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        Message ret2 = MsgHandler.getReceiveMsg();
        if (ret2 == null) {
            return false;
        }
        UIHandler.alertMessage("Đá thành viên",
                Utilities.manageString("Mi đã thành công kích người chơi %U khỏi quốc gia!",
                model.getName()));
        // Marks the row as handled and lowers the UI's total count by one, so paging stays
        // consistent without a reload.
        model.setTabStatus(true, 64);
        if (uih != null) {
            uih.notifyLayerAction(50);
            UIObject uio = uih.getUIObject();
            if (uio != null) {
                uio.setTotalNum(uio.getTotalNum() - 1);
            }
        }
        return true;
    }

    public static Object[] doCountryList(Country country, int pageIndex, int pageSize) {
        if (country == null) {
            return null;
        }
        Message msg = MsgHandler.createCountryListMsg(country.searchBuildingID,
                (short) pageIndex, pageSize, SEARCH_COUNTRY_NAME);

        if (!MsgHandler.waitForRequest(msg)) {
            return null;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return null;
        }
        // Rewinds the reply before parsing so the total is read from its first byte.
        ret.reset();
        int totalNum = ret.getInt();
        short len = ret.getShort();
        Vector cl = new Vector();
        for (int i = 0; i < len; i++) {
            // Rows start as placeholders, but the id read next replaces -1, so isTemp is false for
            // them afterwards.
            Country c = new Country(-1);
            c.id = ret.getInt();
            c.name = ret.getString();
            c.entryTaxMoney1 = ret.getInt();
            c.entryTaxMoney3 = ret.getInt();
            // Which byte follows depends on the search: the scale when no building filter is set,
            // the building level otherwise. getStatusLevel picks the matching field for display.
            if (country.searchBuildingID <= 0) {
                c.scale = ret.getByte();
            } else {
                c.searchBuildingLevel = ret.getByte();
            }
            c.idefinecation = ret.getBoolean();
            cl.addElement(c);
        }
        // A single trailing string after all rows is stored on the caller's object, not on the
        // rows.
        country.idefinecationInfo = ret.getString(); //取独立详细属性
        country.countryList = cl;
        return new Object[]{cl, new Integer(totalNum)};
    }

    public byte getStatusLevel(int status) {
        // A value of 0 or less returns the one-based country level, so scale 2 gives 3. Any other
        // value returns the stored building level unchanged.
        if (status <= 0) {
            return (byte) (this.scale + 1);
        }
        return this.searchBuildingLevel;
    }

    public boolean isValidStoragePos(int pos) {
        // -1 means no limit. Otherwise positions 0 to numStore-1 are valid: with 20 slots, 0 to
        // 19.
        if (this.numStore == -1) {
            return true;
        }
        return pos >= 0 && pos <= (this.numStore - 1);
    }

    public Item getStoreItem(int pos) {
        // Returns null for a position outside the current storage list.
        if (Tool.isArrayIndexOutOfBounds(pos, this.storeItemList)) {
            return null;
        }
        return (Item) this.storeItemList.elementAt(pos);
    }

    public boolean removeStoreItem(Item item) {
        // Uses Vector.removeElement; the result is true whenever the list exists, whether or not
        // the item was in it.
        if (this.storeItemList == null) {
            return false;
        }
        this.storeItemList.removeElement(item);
        return true;
    }

    public boolean isSystemStore() {
        return this.isLoad(SET_STORAGE_SYSTEM);
    }

    public boolean doCountryStorageList(boolean isSystem) {
        Message msg = MsgHandler.createCountryStorageList(isSystem);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return false;
        }
        // The mode bit is recorded before the items are read. doCountryStoreGet uses it to decide
        // whether to remove an item locally.
        this.setLoadStatus(isSystem, SET_STORAGE_SYSTEM);
        this.numStore = ret.getByte();
        this.storeItemList = new Vector();
        short len = ret.getShort();
        for (int i = 0; i < len; i++) {
            this.storeItemList.addElement(ShopItem.fromBytesCountryStoreItem(ret));
        }
        return true;
    }

    public static boolean doCountryStoragePut(Country country, Player player, Item item) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (country == null) {
            return false;
        }
        if (player == null) {
            return false;
        }
        if (player.bag == null) {
            return false;
        }
        if (item == null) {
            return false;
        }
        // The form reply carries the quantity and then the honor price. A quantity above the bag
        // stack is refused before any request is sent.
        Message input = GameForm.waitForGameForm(GameForm.createCountryStorePut(item.quantity));
        if (input == null) {
            return false;
        }
        int quantity = input.getInt();
        int honor = input.getInt();
        if (quantity > item.quantity) {
            UIHandler.alertMessage("Số lượng nhập lớn hơn số lương vật phẩm!");
            return false;
        }
        Message msg = MsgHandler.createCountryStoragePut(item.slotPos,
                quantity, item.id, honor);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return false;
        }
        // The reply gives the new storage uid and an optional display name that replaces the
        // item's own name when it is not empty.
        long uid = ret.getLong();
        String name = ret.getString();

        // Mirrors the deposit locally: removes the amount from the bag slot and appends a ShopItem
        // copy whose name carries the honor price. country.storeItemList must already be loaded by
        // doCountryStorageList.
        player.bag.removeBagItemByPos(item.slotPos, quantity);
        ShopItem si = new ShopItem();
        item.setItemDataTo(si);
        si.status = item.status;
        si.quantity = (short) quantity;
        si.uid = uid;
        si.honor = honor;
        if (!Tool.isNullText(name)) {
            si.name = name;
        }
        si.name += Utilities.manageString("(Độ Cống Hiến %U)",
                new StringBuffer().append(honor).toString());
        country.storeItemList.addElement(si);
        return true;
    }

    public static boolean doCountryStoreGet(Country country, Item item) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (country == null) {
            return false;
        }
        if (item == null) {
            return false;
        }
        if (!(item instanceof ShopItem)) {
            return false;
        }
        Player player = GameWorld.myPlayer;
        if (player == null) {
            return false;
        }
        // Shows the required honor and the player's honor, confirms, and only then refuses locally
        // if the player's honor is below the price.
        int currentHonor = ((ShopItem) item).honor;
        int myHonor = player.countryHonor;
        String info = Utilities.manageString(
                "Độ cống hiến vật phẩm này cần là %U\nĐộ cống hiến hiện ta mi có là %U\n, có tiếp tục đổi không? ",
                new String[]{
                    new StringBuffer().append(currentHonor).toString(),
                    new StringBuffer().append(myHonor).toString()
                });
        if (UIHandler.waitForTwiceSureUI("Vật phẩm đổi", info, 3) == 20) {
            return false;
        }
        if (myHonor < currentHonor) {
            UIHandler.alertMessage(Utilities.manageString(
                    "Độ Cống Hiến không đủ, cần %U độ Cống Hiến!",
                    new StringBuffer().append(currentHonor).toString()));
            return false;
        }
        boolean isSystem = country.isSystemStore();
        Message msg = MsgHandler.createCountryStorageGet(isSystem, ((ShopItem) item).uid);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return false;
        }
        // Items from the system store stay in the list after an exchange; items from the
        // player-stocked store are removed.
        if (!isSystem) {
            country.removeStoreItem(item);
        }
        return true;
    }

    public static boolean doCountryStoreDel(Country country, Item item) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (country == null) {
            return false;
        }
        if (item == null) {
            return false;
        }
        if (!(item instanceof ShopItem)) {
            return false;
        }
        // Only ShopItem entries, which carry a storage uid, can be deleted. The item is removed
        // locally once the server accepts.
        Message msg = MsgHandler.createCountryStorageDel(((ShopItem) item).uid);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        country.removeStoreItem(item);
        return true;
    }

    public static void doCountryAdjustJob(UIHandler uih, Model model) {
        if (!SafeLock.doSafeLockVerify()) {
            return;
        }

        if (model == null) {
            return;
        }
        Vector ls = new Vector();
        Vector vs = new Vector();
        // Offers every rank numbered above the caller's own, up to 4. A caller of rank 2 gets
        // ranks 3 and 4; a caller of rank 4 or higher gets none, and the method stops with an
        // alert.
        byte max = GameWorld.myPlayer.getCountryRank();
        for (int i = max + 1; i <= 4; i++) {
            Tool.addChoiceMenu(vs, Define.getRankString((byte) i), ls, i);
        }

        if (vs.isEmpty()) {
            UIHandler.alertMessage("Không có chức vị nào có thể bổ nhiệm và bãi miễn");
            return;
        }

        // The dismiss option (id 100) is offered unless the target holds rank 5, 7, 10 or 11.
        if (model.getCountryRank() != 5
                && model.getCountryRank() != 10
                && model.getCountryRank() != 11
                && model.getCountryRank() != 7) {
            Tool.addChoiceMenu(vs, "Bãi miễn", ls, 100);
        }

        Tool.addChoiceMenu(vs, GameText.getText(4), ls, -1);

        // Opens a choice menu with event type 23 and attaches the target model to it, so the
        // follow-up call receives both the choice and the target.
        UIObject uio = UIObject.getUIObj(UIHandler.createChoiceMenu(
                Tool.getStringArrayByVector(vs),
                ls,
                -1,
                UIAction.getUIActionInstance(),
                (short) 23,
                uih));
        uio.setModel(model);
    }

    public static void doCountryAdjustJob(UIHandler uih, Model model, int job) {
        if (model == null) {
            return;
        }
        String info = Utilities.manageString(
                "Mi đồng ý bổ nhiệm %U làm %U không?",
                new String[]{
                    model.getName(),
                    Define.getRankString((byte) job)
                });
        // The dismiss choice (100) is sent to the server as job -1.
        if (job == 100) {
            job = -1;
            info = Utilities.manageString("Mi đồng ý bãi miễn %U không?",
                    model.getName());
        }
        int ret = UIHandler.waitForTwiceSureUI(GameText.getText(198), info, 3);
        if (ret == 20) {
            return;
        }
        Message msg = MsgHandler.createCountryAdjustJobMessage(model.getId(), job);
        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        Message ret2 = MsgHandler.getReceiveMsg();
        if (ret2 == null) {
            return;
        }
        // The model takes the rank byte returned by the server, not the requested job.
        model.setCountryRank(ret2.getByte());
        if (uih != null) {
            uih.notifyLayerAction(50);
        }
    }

    public static void doCountryBecomeKing(UIHandler uih, Model model) {
        if (!SafeLock.doSafeLockVerify()) {
            return;
        }

        if (model == null) {
            return;
        }
        // Needs two confirmations: the dialog, then typing the confirmation word in
        // doSureCountryBecomeKing.
        int ret = UIHandler.waitForTwiceSureUI("Quốc vương nhường ngôi", Utilities.manageString("Mi đồng ý nhường vị trí cho %U không?",
                model.getName()), 6);
        if (ret == 20) {
            return;
        }

        if (!Country.doSureCountryBecomeKing()) {
            return;
        }

        Message msg = MsgHandler.createCountryBecomeKingMessage(model.getId());
        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        Message ret2 = MsgHandler.getReceiveMsg();
        if (ret2 == null) {
            return;
        }
        // After the handover the target becomes rank 1, and the caller takes the rank byte the
        // server returns.
        model.setCountryRank((byte) 1);

        Player player = GameWorld.myPlayer;
        byte myPost = ret2.getByte();
        if (player != null) {
            player.setCountryRank(myPost);
        }

        // The cooldown byte and the new king name go to the country of the open UI.
        // setPageLoad(false) makes that page load again.
        byte coolChange=ret2.getByte();
        if (uih != null) {
            UIObject uio = uih.getUIObject();
            if(uio!=null){
                Country country=uio.getCountry();
                if(country!=null){
                    country.coolKingChange=coolChange;
                    country.kingName=model.getName();
                }
                uio.setPageLoad(false);
            }
            uih.notifyLayerAction(50);
        }
    }

    public static boolean doSureCountryBecomeKing() {
        // Same confirmation as doSureCountryAddArmyUseLand: only "ok", after trimming and
        // lower-casing, passes.
        GameForm gf = (GameForm.createInputForm(61,
                GameText.getText(15), "Hãy nhập ok xác nhận: ", "", 6, 0));
        GameForm.appendString(gf, "Sau khi nhập đúng, sẽ nhường chức quốc vương.");
        Message msg = GameForm.waitForGameForm(gf);
        if (msg == null) {
            return false;
        }
        String r = msg.getString().trim().toLowerCase();
        if (!r.equals("ok")) {
            return false;
        }
        return true;
    }

    public static void getCountryMainMenu(Country country, boolean isDown) {
        Message msg = MsgHandler.createCountryMainMenu();
        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        Message m = MsgHandler.getReceiveMsg();
        if (m == null) {
            return;
        }
        // Reads two point counters, then a byte count of (mission type, mission id) pairs. The
        // pair list is replaced on each successful reply.
        byte point = m.getByte();
        byte issuePoint=m.getByte();
        country.usePoint =point;
        country.issuePoint=issuePoint;
        byte len = m.getByte();
        country.taskMainType = new Vector();
        for (int i = 0; i < len; i++) {
            byte missionType = m.getByte();
            byte missionId = m.getByte();
            int[] pos = {missionType, missionId};
            country.taskMainType.addElement(pos);
        }
    }

    public void doCountryMissionList(int type) {
        // The list is cleared before the request, so a failed request leaves it empty, not stale.
        this.missionPublicList = new Vector();
        Message msg = MsgHandler.createCountryGetMission(type);
        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        Message m = MsgHandler.getReceiveMsg();
        if (m == null) {
            return;
        }
        byte len = m.getByte();
        for (int i = 0; i < len; i++) {
            this.missionPublicList.addElement(ObjectData.fromCountryNotValidListBytes(m));
        }
        this.usePoint = m.getByte();
        this.issuePoint = m.getByte();
        // Takes the id snapshot of the new list so that isSameIdPublicList later compares against
        // this reply.
        this.saveIdPublicList();
    }

    public void doCountryMissionAppointList() {
        Message msg = MsgHandler.createCountryAssingMission();
        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        Message m = MsgHandler.getReceiveMsg();
        if (m == null) {
            return;
        }
        // Builds into a temporary list and replaces missionPublicList only after a reply has been
        // parsed. idPublicList is not refreshed here.
        Vector temp = new Vector();
        byte len = m.getByte();
        for (int i = 0; i < len; i++) {
            temp.addElement(ObjectData.fromCountryAppointListBytes(m));
        }
        missionPublicList = temp;
    }

    public static boolean doCountryPublishMission(int type, Country country) {
        Player player = GameWorld.myPlayer;

        // Ranks 1 and 2 of this country may publish missions.
        if (!country.isPublishMission(player)) {
            UIHandler.alertMessage("Mi không có quyền thông báo nhiệm vụ");
            return false;
        }
        Vector ids = country.getIdPublicList();
        // The operate flag is set before the request. The id snapshot is taken again only after
        // the server accepts.
        country.setLoadStatus(true, Country.IS_OPERATE_MISSION);
        Message msg = MsgHandler.createCountryPublishMission(type, ids);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        country.saveIdPublicList();
        UIHandler.alertMessage("Thao tác nhiệm vụ thành công");
        return true;
    }

    public static Object[] doCountryAssignMemList(int pageIndex, int pageSize, int searchID, Country country) {
        if (country == null) {
            return null;
        }
        boolean isLoadFirst = false;
        // The first call after clearLoadAssign sends isLoadFirst true and sets LOAD_FIRST_ASSIGN,
        // so later pages send false.
        if (!country.isLoad(Country.LOAD_FIRST_ASSIGN)) {
            isLoadFirst = true;
            country.setLoadStatus(true, Country.LOAD_FIRST_ASSIGN);
        }
        Message msg = MsgHandler.createCountryAssignMem(pageIndex, pageSize, searchID, isLoadFirst);
        if (!MsgHandler.waitForRequest(msg)) {
            return null;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return null;
        }
        int totalNum = ret.getInt();
        if (totalNum < 0) {
            String errStr = ret.getString();
            UIHandler.errorMessage(errStr);
            return null;
        }

        short len = ret.getShort();
        Vector all = new Vector();
        for (int i = 0; i < len; i++) {
            ListPlayer lp = ListPlayer.fromBytesToCountryAssingMem(ret);
            all.addElement(lp);
        }
        // The assigned map is rebuilt only when the reply says it is included. Otherwise the
        // existing map, possibly null, is kept.
        if (ret.getBoolean()) {
            byte assingLen = ret.getByte();
            country.assignModelList = new Hashtable();
            for (int i = 0; i < assingLen; i++) {
                ListPlayer assingModel = ListPlayer.fromBytesToCountryAssingMem(ret);
                if (assingModel != null) {
                    country.assignModelList.put(new Integer(assingModel.getId()), assingModel);
                }
            }
        }
        return new Object[]{all, new Integer(totalNum)};
    }

    public boolean isAssignMem(Model m) {
        // Compares the player id of every assigned entry, so a different Model object for the same
        // player still matches. Returns false while the map is null.
        if (m == null) {
            return false;
        }
        if (this.assignModelList == null) {
            return false;
        }
        Enumeration enumeration = this.assignModelList.keys();
        while (enumeration.hasMoreElements()) {
            Integer key = (Integer) enumeration.nextElement();
            Model assigned = (Model) this.assignModelList.get(key);
            if (assigned != null) {
                if (assigned.getId() == m.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean doCountryAssignMission(int type, Country country) {
        if (country == null) {
            return false;
        }
        if (!country.isAssignMission(GameWorld.myPlayer)) {
            UIHandler.alertMessage("Mi không có quyền ủy thác thành viên ");
            return false;
        }
        // Returns false with no alert when the assigned map has not been loaded.
        if (country.assignModelList == null) {
            return false;
        }

        // Collects the id of every assigned player; all of them go into the single request.
        Vector allAssignIds = new Vector();
        Enumeration enumeration = country.assignModelList.keys();
        while (enumeration.hasMoreElements()) {
            Integer key = (Integer) enumeration.nextElement();
            Model assigned = (Model) country.assignModelList.get(key);
            if (assigned != null) {
                allAssignIds.addElement(new Integer(assigned.getId()));
            }
        }
        Message msg = MsgHandler.createCountryAssignMission(type, allAssignIds);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        UIHandler.alertMessage("Nhiệm vụ ủy thác thành công!");
        return true;
    }

    public boolean isMyCountry(Model m) {
        // A null model is never a member. Otherwise the model's country id must equal this id.
        return m == null ? false : (this.id == m.getCountryId());
    }

    public boolean isChangeNotice(Player player) {
        // Ranks 1 to 3 pass. Membership in this country is not checked here.
        if (player == null) {
            return false;
        }
        byte rank = player.getCountryRank();
        return rank == 1
                || rank == 2
                || rank == 3;
    }

    public boolean isDealApply(Player player) {
        // Ranks 1 to 4 pass, again without a membership check.
        if (player == null) {
            return false;
        }
        byte rank = player.getCountryRank();
        return rank == 1
                || rank == 2
                || rank == 3
                || rank == 4;
    }

    public boolean isRemoveBuild(Player player) {
        // Only rank 1 of this same country may remove buildings.
        if (player == null || player.getCountryId() != this.id) {
            return false;
        }
        return player.getCountryRank() == 1;
    }

    public boolean isCreateBuild(Player player) {
        // Ranks 1 and 2 of this same country may create or upgrade buildings.
        if (player == null || player.getCountryId() != this.id) {
            return false;
        }
        byte rank = player.getCountryRank();
        return rank == 1
                || rank == 2;
    }

    public boolean isPublishMission(Player player) {
        if (player == null || player.getCountryId() != this.id) {
            return false;
        }
        byte rank = player.getCountryRank();
        return rank == 1
                || rank == 2;
    }

    public boolean isAssignMission(Player player) {
        // Ranks 1 to 4 of this same country may assign missions.
        if (player == null || player.getCountryId() != this.id) {
            return false;
        }
        byte rank = player.getCountryRank();
        return rank == 1
                || rank == 2
                || rank == 3
                || rank == 4;
    }

    public boolean isKing(Model m) {
        // True only for a member of this country holding rank 1.
        if (m == null) {
            return false;
        }
        if (m.getCountryId() != this.id) {
            return false;
        }
        return m.getCountryRank() == 1;
    }

    public static int handleCountryMissionAction(Mission m, Vector notPass, UIHandler uih) {
        // Returns -1 when the player or mission is missing, 0 when a held mission is complete
        // (view mode 10), 1 when a held mission is still open (mode 8), 2 when the mission can be
        // accepted (mode 5 for direct submit, else 7), and 3 after showing why it cannot start. A
        // blank NPC serves as the view's owner.
        Player player = GameWorld.myPlayer;
        if (player == null || m == null) {
            return -1;
        }
        if (player.getMissionById(m.getId()) != null) {
            if (m.isComplete(player)) {
                NPC.doMissionInfoView(player, m, new NPC(), (byte) 10, uih);
                return 0;
            }
            NPC.doMissionInfoView(player, m, new NPC(), (byte) 8, uih);
            return 1;
        }
        if (m.isCanAccept(player)) {
            int type = 7;
            if (m.isDirectSubmit()) {
                type = 5;
            }
            NPC.doMissionInfoView(player, m, new NPC(), (byte) type, uih);
            return 2;
        }
        UIHandler.alertMessage(Tool.isNullText(m.dialogNotStartNotReady) ? "Không đủ điều kiện!" : m.dialogNotStartNotReady);
        return 3;
    }

    public static boolean doCountryPeopleDonateAction(Country country, int[] donate) {
        Player player = GameWorld.myPlayer;
        if (player == null) {
            return false;
        }
        PlayerBag bag = player.bag;
        if (bag == null) {
            return false;
        }
        if (donate == null) {
            return false;
        }
        // donate must be {type, amount}. Any other length returns false before any check.
        if (donate.length != 2) {
            return false;
        }
        int type = donate[0];
        int num = donate[1];
        switch (type) {
            case 1:
                // The shortfall n is negative when the player holds too little. Holding 200 and
                // donating 500 gives n = -300, and the alert shows 300.
                int n = player.get(13) - num;
                if (n < 0) {
                    String info = Utilities.manageString(
                            "Số lượng quyên góp không đủ, thiếu %U",
                            PowerString.makeColorString(-n + "Bạc", 0xFF0000));
                    UIHandler.alertMessage(info);
                    return false;
                }
                break;
            case 2:
                n = player.get(11) - num;
                if (n < 0) {
                    String info = Utilities.manageString(
                            "Số lượng quyên góp không đủ, thiếu %U",
                            PowerString.makeColorString(-n + "KNB", 0xFF0000));
                    UIHandler.alertMessage(info);
                    return false;
                }
                break;
            case 3:
                // Types 3 to 5 count bag items with ids 1000, 1001 and 1002 in place of money.
                n = bag.getItemNumByID(1000) - num;
                if (n < 0) {
                    String info = Utilities.manageString(
                            "Số lượng quyên góp không đủ, thiếu %U",
                            PowerString.makeColorString(-n + "Gỗ", 0xFF0000));
                    UIHandler.alertMessage(info);
                    return false;
                }
                break;
            case 4:
                n = bag.getItemNumByID(1001) - num;
                if (n < 0) {
                    String info = Utilities.manageString(
                            "Số lượng quyên góp không đủ, thiếu %U",
                            PowerString.makeColorString(-n + "Đá", 0xFF0000));
                    UIHandler.alertMessage(info);
                    return false;
                }
                break;
            case 5:
                n = bag.getItemNumByID(1002) - num;
                if (n < 0) {
                    String info = Utilities.manageString(
                            "Số lượng quyên góp không đủ, thiếu %U",
                            PowerString.makeColorString(-n + "Sắt", 0xFF0000));
                    UIHandler.alertMessage(info);
                    return false;
                }
                break;
            default:
                UIHandler.alertMessage("Dữ liệu quyên góp lỗi");
                break;
        }
        Message msg = MsgHandler.createCountryPeopleDonate(type, num);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return false;
        }
        // 首先是被扣的物品信息
        byte len = ret.getByte();
        for (int i = 0; i < len; i++) {
            short pos = ret.getShort();
            byte num2 = ret.getByte();
            int itemId = ret.getInt();
            Item item = player.bag.getItem(pos);
            if (item != null) {
                itemId = item.id;
            }
            player.bag.removeBagItemByPos(pos, num2);
        }
        // 我的信息
        int honor = ret.getInt();
        player.countryHonor = honor;
        player.setMoneyByType(11, ret.getInt());
        player.setMoneyByType(13, ret.getInt());
        // 国家信息
        if (country != null) {
            switch (type) {
                case 1:
                    // Guards money3 against wrapping: when both values are positive and the sum
                    // overflows to a negative number, for example 2147483000 + 1000, the stock is
                    // clamped to Integer.MAX_VALUE. Any other negative result is floored at 0.
                    if (country.money3 > 0 && num > 0) {
                        if (country.money3 + num < 0) {
                            country.money3 = Integer.MAX_VALUE;
                            break;
                        }
                    }
                    country.money3 += num;
                    if (country.money3 < 0) {
                        country.money3 = 0;
                    }
                    break;
                case 2:
                    // The other stocks simply add the donated amount, with no overflow guard.
                    country.money1 += num;
                    break;
                case 3:
                    country.wood += num;
                    break;
                case 4:
                    country.stone += num;
                    break;
                case 5:
                    country.iron += num;
                    break;
            }
        }
        UIHandler.alertMessage(Utilities.manageString(
                "Chúc mừng mi quyên góp thành công! Độ cống hiến hiện tại là %U",
                new StringBuffer().append(honor).toString()));
        return true;
    }

    public static boolean doCountryResourseAction(Country country, int[] exCharge) {
        if (exCharge == null) {
            return false;
        }
        // Requires five elements but sends only element 0, under book request type 3. The reply's
        // boolean says whether a refresh block follows.
        if (exCharge.length != 5) {
            return false;
        }
        Message msg = MsgHandler.createCountryBookMsg((byte) 3, exCharge[0]);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return false;
        }
        if (ret.getBoolean()) {
            // 更新国家数据
            Country.fromBytesReflash(country, ret);
        }
        UIHandler.alertMessage("Chúc mừng mi đổi tư nguyên thành công!");
        return true;
    }

    public void getLoadDonateData() {
        // Builds the lists only once per object. The order (money3, money1, wood, stone, iron)
        // matches cType 10301 to 10305: 10301 gives the money3 entry and 10303 the wood entry.
        if (this.isLoad(Country.LOAD_DONATE_LIST)) {
            return;
        }
        this.setLoadStatus(true, Country.LOAD_DONATE_LIST);
        this.donateText.addElement(Define.DONATE_MONEY3);
        this.donateText.addElement(Define.DONATE_MONEY1);

        this.donateText.addElement(Define.DONATE_WOOD);
        this.donateText.addElement(Define.DONATE_STONE);
        this.donateText.addElement(Define.DONATE_IRON);

        this.donateObj.addElement(Define.DONATE_MONEY3_VALUE);
        this.donateObj.addElement(Define.DONATE_MONEY1_VALUE);

        this.donateObj.addElement(Define.DONATE_WOOD_VALUE);
        this.donateObj.addElement(Define.DONATE_STONE_VALUE);
        this.donateObj.addElement(Define.DONATE_IRON_VALUE);
    }

    public void getLoadResourseData() {
        Message msg = MsgHandler.createCountryExchargeData();
        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return;
        }
        // Reads exactly three groups. Each group is a byte count followed by rows of five shorts,
        // and fields 1-2 and 3-4 of each row become the two display texts. The groups are appended
        // without clearing, so only the first three stay reachable through cType 10303 to 10305.
        for (int i = 0; i < 3; i++) {
            byte len = ret.getByte();
            String[][] itemString = new String[len][2];
            int[][] itemObj = new int[len][5];
            for (int j = 0; j < len; j++) {
                for (int k = 0; k < 5; k++) {
                    itemObj[j][k] = ret.getShort();
                }
                itemString[j][0] = Define.getResourseText(itemObj[j][1], itemObj[j][2]);
                itemString[j][1] = Define.getResourseText(itemObj[j][3], itemObj[j][4]);
            }
            this.resourseText.addElement(itemString);
            this.resourseObj.addElement(itemObj);
        }
    }

    public String[][] getCountryDonateText(int cType) {
        // cType 10301 maps to index 0. A code outside the list returns null.
        int index = cType - 10301;
        if (Tool.isArrayIndexOutOfBounds(index, this.donateText)) {
            return null;
        }
        return (String[][]) this.donateText.elementAt(index);
    }

    public int[][] getCountryDonateObj(int cType) {
        int index = cType - 10301;
        if (Tool.isArrayIndexOutOfBounds(index, this.donateObj)) {
            return null;
        }
        return (int[][]) this.donateObj.elementAt(index);
    }

    public String[][] getCountryResourseText(int cType) {
        // cType 10303 maps to index 0, so 10305 gives the third group. Out of range returns null.
        int index = cType - 10303;
        if (Tool.isArrayIndexOutOfBounds(index, this.resourseText)) {
            return null;
        }
        return (String[][]) this.resourseText.elementAt(index);
    }

    public int[][] getCountryResourseObj(int cType) {
        int index = cType - 10303;
        if (Tool.isArrayIndexOutOfBounds(index, this.resourseObj)) {
            return null;
        }
        return (int[][]) this.resourseObj.elementAt(index);
    }
///////////////////////////////////////////////////////////////////////////
// 繁荣

    public static int getProScale(int scale) {
        // 90 minus 10 per scale step, never below 10: scale 0 gives 90, scale 3 gives 60, and
        // scale 8 or more gives 10.
        int result = 90 - scale * 10;
        if (result <= 10) {
            return 10;
        }
        return result;
    }

    public static int getPopScale(int scale) {
        // Grows by 50 per step from 300: step 2 gives 400.
        return 300 + scale * 50;
    }

    public static int getLandScale(int scale) {
        // The same growth as getPopScale, keyed by country scale: scale 4 gives 500.
        return 300 + scale * 50;
    }
///////////////////////////////////////////////////////////////////////////
// 战争

    public static final String getWarTypeText(int type) {
        // Values outside the three war types keep the default text 70.
        String text = GameText.getText(70);
        switch (type) {
            case WAR_TYEP_XXX:
                text = "Chưa quyết định chi";
                break;
            case WAR_TYEP_MONEY:
                text = "Đồng ý chi trả";
                break;
            case WAR_TYEP_BUILD:
                text = "Từ chối chi trả";
                break;
        }
        return text;
    }

    public static final String getUnionStatusText(int type) {
        // UNION_STATUS_APPLY (4) has no case and falls back to text 70.
        String text = GameText.getText(70);
        switch (type) {
            case Country.UNION_STATUS_NORMAL:
                text = "Bình thường";
                break;
            case Country.UNION_STATUS_PROTECT:
                text = "Bảo vệ";
                break;
            case Country.UNION_STATUS_WAR:
                text = "Quốc chiến";
                break;
            case Country.UNION_STATUS_TEST:
                text = "Diễn tập";
                break;
        }
        return text;
    }

    public static Object[] doUIGetWarTopList(UIHandler uih, Country country, int page, int pageSize) {
        if (uih == null) {
            return null;
        }
        // The focused tab of window 14001 picks the ranking: 14002 players, 14003 country players,
        // 14004 countries. Anything else returns null.
        GWindow gw = uih.getGWindowByEventType(14001);
        if (gw == null) {
            return null;
        }
        GWidget gwg = gw.focusWidget;
        if (gwg == null) {
            return null;
        }
        switch (gwg.getEventType()) {
            case 14002:
                return Country.doGetWarTopPlayer(country, page, pageSize);
            case 14003:
                return Country.doGetWarTopCountryPlayer(country, page, pageSize);
            case 14004:
                return Country.doGetWarTopCountry(country, page, pageSize);
        }
        return null;
    }

    public static Object[] doGetWarTopPlayer(Country country, int pageIndex, int pageSize) {
        if (country == null) {
            return null;
        }
        Message msg = MsgHandler.createWarTopPlayer(pageIndex, pageSize);
        if (!MsgHandler.waitForRequest(msg)) {
            return null;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return null;
        }
        // The list is reset before the error check, so an error leaves it empty. The counts are
        // shorts here and are shown as "deaths / kills".
        country.topWarPlayerList = new Vector();
        int totalNum = ret.getInt();
        if (totalNum < 0) {
            String errStr = ret.getString();
            UIHandler.errorMessage(errStr);
            return null;
        }
        byte len = ret.getByte();
        for (int i = 0; i < len; i++) {
            ListPlayer lp = new ListPlayer();
            lp.setId(ret.getInt());
            lp.setName(ret.getString());
            lp.setLevel(ret.getByte());
            lp.setJob(ret.getByte());

            int kill = ret.getShort();
            int death = ret.getShort();
            lp.killInfo = new StringBuffer().append(death).append(" / ").append(kill).toString();
            country.topWarPlayerList.addElement(lp);
        }
        return new Object[]{country.topWarPlayerList, new Integer(totalNum)};

    }

    public static Object[] doGetWarTopCountryPlayer(Country country, int pageIndex, int pageSize) {
        if (country == null) {
            return null;
        }
        Message msg = MsgHandler.createWarTopCountryPlayer(pageIndex, pageSize);
        if (!MsgHandler.waitForRequest(msg)) {
            return null;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return null;
        }
        country.topCountryPlayerList = new Vector();
        int totalNum = ret.getInt();
        if (totalNum < 0) {
            String errStr = ret.getString();
            UIHandler.errorMessage(errStr);
            return null;
        }
        byte len = ret.getByte();
        for (int i = 0; i < len; i++) {
            ListPlayer lp = new ListPlayer();
            lp.setId(ret.getInt());
            lp.setName(ret.getString());
            lp.setLevel(ret.getByte());
            lp.setJob(ret.getByte());

            // Same layout as doGetWarTopPlayer except that the counts are ints.
            int kill = ret.getInt();
            int death = ret.getInt();
            lp.killInfo = new StringBuffer().append(death).append(" / ").append(kill).toString();
            country.topCountryPlayerList.addElement(lp);
        }
        return new Object[]{country.topCountryPlayerList, new Integer(totalNum)};
    }

    public static Object[] doGetWarTopCountry(Country country, int pageIndex, int pageSize) {
        if (country == null) {
            return null;
        }
        Message msg = MsgHandler.createWarTopCountry(pageIndex, pageSize);
        if (!MsgHandler.waitForRequest(msg)) {
            return null;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return null;
        }
        country.topCountryList = new Vector();
        int totalNum = ret.getInt();
        if (totalNum < 0) {
            String errStr = ret.getString();
            UIHandler.errorMessage(errStr);
            return null;
        }
        byte len = ret.getByte();
        for (int i = 0; i < len; i++) {
            Country c = new Country(ret.getInt());
            c.name = ret.getString();
            c.scale = ret.getByte();
            // For countries the counts are shorts and the order is reversed: "kills / deaths".
            int kill = ret.getShort();
            int death = ret.getShort();
            c.warInfo = new StringBuffer().append(kill).append(" / ").append(death).toString();
            country.topCountryList.addElement(c);
        }
        return new Object[]{country.topCountryList, new Integer(totalNum)};
    }

    public String getUnionInfo2() {
        // Shows the union member count in brackets before the name; three members gives "【3】" and
        // the name. A null list counts as 0.
        int myUnionNum = 0;
        if (myUnionList != null) {
            myUnionNum = myUnionList.size();
        }
        return new StringBuffer().append("【").append(myUnionNum).append("】").append(this.name).toString();
    }

    public String getUnionInfo1() {
        // Shows the name with the one-based level from getScale.
        return new StringBuffer().append(this.name).append("(").append(Utilities.manageString(GameText.getText(177),
                new StringBuffer().append(this.getScale()).toString())).append(")").toString();
    }

    public String getUnionInfo3() {
        // Adds the union role text from getUnionStatus after the level.
        return new StringBuffer().append(this.name).append("(").append(Utilities.manageString(GameText.getText(177),
                new StringBuffer().append(this.getScale()).toString())).append(this.getUnionStatus()).append(")").toString();
    }

    public boolean isApplyUnion() {
        return this.isLoad(Country.WAR_IS_APPLY_UNION);
    }

    public boolean isUnionOwner() {
        return this.isLoad(WAR_IS_UNION_OWNER);
    }

    public String getUnionStatus() {
        // The applicant check comes first, so a row with both bits set shows as an applicant.
        if (this.isApplyUnion()) {
            return "Đang yêu cầu";
        }
        if (this.isUnionOwner()) {
            return "Minh chủ";
        }
        return "Đồng minh";
    }

    public Country getUnionOwer() {
        // Returns the first member row carrying the owner bit, or null for a missing or empty
        // list.
        if (this.myUnionList == null || this.myUnionList.isEmpty()) {
            return null;
        }
        for (int i = 0; i < this.myUnionList.size(); i++) {
            Country c = (Country) this.myUnionList.elementAt(i);
            if (c != null) {
                if (c.isUnionOwner()) {
                    return c;
                }
            }
        }
        return null;
    }

    public static void doUnionApplyHelp(Country country) {
        if (country == null) {
            return;
        }
        int toID = country.id;
        // Ids of 0 or less are ignored without a message.
        if (toID <= 0) {
            return;
        }
        Message msg = MsgHandler.createWarUnionApplyHelp(toID);
        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        UIHandler.alertMessage("Yêu cầu viện quân thành công, hãy đợi đối phương xử lý kết quả!");
    }

    public static void doUnionChange(Country myself, Country newOwer, UIHandler uih) {
        if (!SafeLock.doSafeLockVerify()) {
            return;
        }

        if (newOwer == null) {
            return;
        }

        Message msg = MsgHandler.createWarUnionChange(newOwer.id);
        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        // The owner bit moves locally from the old owner row to the new one, so newOwer should be
        // a row of myself.myUnionList for the UI to show the change.
        if (myself != null) {
            Country oldOwer = myself.getUnionOwer();
            if (oldOwer != null) {
                oldOwer.setLoadStatus(false, WAR_IS_UNION_OWNER);
            }
        }
        newOwer.setLoadStatus(true, WAR_IS_UNION_OWNER);
        if (uih != null) {
            uih.notifyLayerAction(134);
        }
        UIHandler.alertMessage("Thành công chuyển thế lực!");
    }

    public static void doUnionDelMember(Country myself, Country m, UIHandler uih) {
        if (!SafeLock.doSafeLockVerify()) {
            return;
        }

        if (m == null) {
            return;
        }
        String info = Utilities.manageString("Mi đồng ý kích [%U] ra khỏi thế lực không?", m.name);
        int ret = UIHandler.waitForTwiceSureUI(GameText.getText(57), info, 3);
        if (ret == 20) {
            return;
        }
        Message msg = MsgHandler.createWarUnionDelMember(m.id);
        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        if (myself != null) {
            if (myself.myUnionList != null) {
                // Country does not override equals, so removeElement drops only this exact row
                // object.
                myself.myUnionList.removeElement(m);
            }
        }
        if (uih != null) {
            uih.notifyLayerAction(134);
        }
        UIHandler.alertMessage("Kích khỏi thế lực thành công!");
    }

    public static void doDealApplyUnion(Country myself, Country m, boolean agree, UIHandler uih) {

        if (!SafeLock.doSafeLockVerify()) {
            return;
        }

        if (m == null) {
            return;
        }
        Message msg = MsgHandler.createWarUnionDealApply(m.id, agree);
        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        // Agreeing clears the applicant bit, so the row stays as a member. Refusing removes the
        // row.
        if (agree) {
            m.setLoadStatus(false, WAR_IS_APPLY_UNION);
        } else {
            if (myself != null) {
                if (myself.myUnionList != null) {
                    myself.myUnionList.removeElement(m);
                }
            }
        }
        if (uih != null) {
            uih.notifyLayerAction(134);
        }
        String action = GameText.getText(66);
        if (agree) {
            action = "Đồng ý";
        }
        UIHandler.alertMessage(Utilities.manageString("Thành công yêu cầu %U!", action));
    }

    public static void doAddUnion(Country country, Country c) {

        if (!SafeLock.doSafeLockVerify()) {
            return;
        }

        if (country == null) {
            return;
        }
        if (c == null) {
            return;
        }
        c.getScale();
        String info = Utilities.manageString(
                "Yêu cầu quốc gia cấp /cFFFF005 trở lên/p\n tiêu hao /cFFFF00Chỉ Lệnh Thư/p\nTiêu hao /cFFFF00%U/p\nTiêu hao /cFFFF00%U/p\n mi đồng ý yêu cầu vào thế lực không?",
                new String[]{
                    "KNB100",
                    "Bạc500000"
                });
        if (UIHandler.waitForTwiceSureUI(GameText.getText(57), info, 3) == 20) {
            return;
        }
        // The request carries the first argument's leagueid narrowed to int. The costs in the
        // prompt are fixed text.
        Message msg = MsgHandler.createWarUnionApply((int) country.leagueid);
        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        UIHandler.alertMessage("Xin vào thế lực thành công, hãy đợi đối phương xử lý!");
    }

    public static void doQuitUnion(Country country, UIHandler uih) {
        if (!SafeLock.doSafeLockVerify()) {
            return;
        }

        if (country == null) {
            return;
        }
        String info = "Mi đồng ý ra khỏi thế lực đồng minh không？";
        if (UIHandler.waitForTwiceSureUI(GameText.getText(57), info, 3) == 20) {
            return;
        }

        Message msg = MsgHandler.createWarUnionQuit();
        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        // -1 and an empty name make getUnionName show its fallback.
        country.leagueid = -1L;
        country.unionName = "";
        if (uih != null) {
            uih.notifyLayerAction(134);
        }
        UIHandler.alertMessage("Ra khỏi thế lực thành công");
    }

    public static void doCreateUnion(Country country, UIHandler uih) {
        if (!SafeLock.doSafeLockVerify()) {
            return;
        }

        if (country == null) {
            return;
        }

        Message input = GameForm.waitForGameForm(GameForm.createUnionCreate());
        if (input == null) {
            return;
        }
        String name = input.getString();
        // A blank name ends the method silently.
        if (Tool.isNullText(name)) {
            return;
        }

        final Message msg = MsgHandler.createWarUnionCreate(name);
        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return;
        }
        // The union id arrives as an int. The member list is rebuilt with only the player's own
        // country, marked as owner.
        country.leagueid = ret.getInt();
        country.unionName = name;

        Player player = GameWorld.myPlayer;
        country.myUnionList = new Vector();
        if (player != null) {
            Country mine = new Country(player.getCountryId());
            mine.name = player.getCountryName();
            mine.scale = country.scale;
            mine.setLoadStatus(true, WAR_IS_UNION_OWNER);
            country.myUnionList.addElement(mine);
        }
        if (uih != null) {
            uih.notifyLayerAction(134);
        }
        UIHandler.alertMessage("Tạo thế lực thành công!");
    }

    public static void doGetMyUnion(Country country) {
        if (country == null) {
            return;
        }
        final Message msg = MsgHandler.createWarUnionMy();
        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return;
        }
        // The scale byte doubles as an error marker: -1 is followed by an error string.
        country.scale = ret.getByte();
        if (country.scale == -1) {
            UIHandler.errorMessage(ret.getString());
            return;
        }

        boolean isSet = ret.getBoolean();
        // When the flag is false, the existing union fields and list are left unchanged.
        if (isSet) {

            country.leagueid = ret.getInt();
            country.unionName = ret.getString();

            country.myUnionList = new Vector();
            byte len = ret.getByte();
            for (int i = 0; i < len; i++) {
                int id = ret.getInt();
                Country m = new Country(id);
                m.name = ret.getString();
                m.scale = ret.getByte();
                // The first member row is the union owner.
                if (i == 0) {
                    m.setLoadStatus(true, WAR_IS_UNION_OWNER);
                }
                m.status = ret.getByte();
                // War details follow only for rows in formal war or drill status.
                if (m.status == Country.UNION_STATUS_WAR || m.status == Country.UNION_STATUS_TEST) {
                    m.fightCountry = ret.getString();
                    m.fightID = ret.getInt();
                    m.countryFightTime = ret.getString();
                    m.isAttack = ret.getBoolean();
                    m.fightMoney1 = ret.getInt();
                    m.fightMoney3 = ret.getInt();
                    m.fightType = ret.getByte();
                }
                country.myUnionList.addElement(m);
            }

            // Applicant rows follow the members in the same list, each marked APPLY and carrying
            // the applicant bit.
            len = ret.getByte();
            for (int i = 0; i < len; i++) {
                int id = ret.getInt();
                Country m = new Country(id);
                m.name = ret.getString();
                m.scale = ret.getByte();
                m.status = Country.UNION_STATUS_APPLY;
                m.setLoadStatus(true, WAR_IS_APPLY_UNION);
                country.myUnionList.addElement(m);
            }
        }
    }

    public static Object[] doUIGetUnionList(UIHandler uih, Country country, int page, int pageSize) {
        if (uih == null) {
            return null;
        }
        GWindow gw = uih.getGWindowByEventType(14101);
        if (gw == null) {
            return null;
        }
        GWidget gwg = gw.focusWidget;
        if (gwg == null) {
            return null;
        }
        // 14103 loads war list type 1, 14104 type 2 and 14105 the union list. Anything else
        // returns null.
        switch (gwg.getEventType()) {
            case 14103:
                return Country.doGetWarList(country, 1, page, pageSize);
            case 14104:
                return Country.doGetWarList(country, 2, page, pageSize);
            case 14105:
                return Country.doGetUnionList(country, page, pageSize);
        }
        return null;
    }

    public static Object[] doGetUnionList(Country country, int pageIndex, int pageSize) {
        if (country == null) {
            return null;
        }
        final Message msg = MsgHandler.createWarUnionList(pageIndex, pageSize);
        if (!MsgHandler.waitForRequest(msg)) {
            return null;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return null;
        }
        int totalNum = ret.getInt();
        if (totalNum < 0) {
            UIHandler.errorMessage(ret.getString());
            return null;
        }
        // The reply also overwrites the caller's scale.
        country.scale = ret.getByte();
        byte len = ret.getByte();
        country.unionList = new Vector();
        for (int i = 0; i < len; i++) {
            // Rows keep id -1 and carry the union id in leagueid. Their myUnionList holds the
            // member countries.
            Country m = new Country(-1);
            m.leagueid = ret.getInt();
            m.name = ret.getString();
            m.myUnionList = new Vector();
            byte mLen = ret.getByte();
            for (int j = 0; j < mLen; j++) {
                Country o = new Country(ret.getInt());
                o.name = ret.getString();
                o.scale = ret.getByte();
                m.myUnionList.addElement(o);
            }
            country.unionList.addElement(m);
        }
        return new Object[]{country.unionList, new Integer(totalNum)};
    }

    public static Object[] doGetWarList(Country country, int type, int pageIndex, int pageSize) {
        if (country == null) {
            return null;
        }
        final Message msg = MsgHandler.createWarUnionWarList(type, pageIndex, pageSize);
        if (!MsgHandler.waitForRequest(msg)) {
            return null;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return null;
        }
        int totalNum = ret.getInt();
        if (totalNum < 0) {
            UIHandler.errorMessage(ret.getString());
            return null;
        }
        byte len = ret.getByte();
        Vector temp = new Vector();
        for (int i = 0; i < len; i++) {
            Country m = new Country(-1);
            m.countryFightTime = ret.getString();
            m.countryID1 = ret.getInt();
            m.countryName1 = ret.getString();
            m.countryID2 = ret.getInt();
            m.countryName2 = ret.getString();
            m.fightID = ret.getInt();
            m.fightMoney1 = ret.getInt();
            m.fightMoney3 = ret.getInt();
            m.fightType = ret.getByte();
            // A true flag marks a drill (TEST); otherwise the row is a formal war (WAR).
            if (ret.getBoolean()) {
                m.status = Country.UNION_STATUS_TEST;
            } else {
                m.status = Country.UNION_STATUS_WAR;
            }
            temp.addElement(m);
        }
        // Type 1 is stored in myWarList and type 2 in warList. Any other type is only returned.
        if (type == 1) {
            country.myWarList = temp;
        } else if (type == 2) {
            country.warList = temp;
        }
        return new Object[]{temp, new Integer(totalNum)};
    }

    public Model getSoldier(int pos) {
        // Returns null for a missing, empty or out-of-range list.
        if (this.soldierList == null || this.soldierList.isEmpty()) {
            return null;
        }
        if (Tool.isArrayIndexOutOfBounds(pos, this.soldierList)) {
            return null;
        }
        return (Model) this.soldierList.elementAt(pos);
    }

    public WarBuild getWarBuild(int type) {
        if (this.buildList == null) {
            return null;
        }
        // Negative or too-large positions return null.
        if (type < 0 || type >= this.buildList.length) {
            return null;
        }
        return this.buildList[type];
    }

    public String getUnionName() {
        return Tool.isNullText(this.unionName) ? "Không" : this.unionName;
    }

    public String getFightCountry() {
        return Tool.isNullText(this.fightCountry) ? "Không" : this.fightCountry;
    }

    public String getFightTime() {
        // Rounds the remaining time up to whole minutes: 90000 ms is 1 minute with 30000 ms left
        // over, so 2 is shown. At 0 or below, the text depends on whether an opponent is set.
        long t = this.fightTime - System.currentTimeMillis();
        if (t <= 0) {
            return this.fightCountry != null ? "Đang khai chiến" : "Không";
        }
        int min = (int) (t / (60 * 1000));
        if ((t % (60 * 1000)) > 0) {
            min += 1;
        }
        return Utilities.manageString("Dư %U", Utilities.getTimeStrByMin(min, true));
    }

    public static Country doGetCampInfo() {
        Country c = null;
        final Message msg = MsgHandler.createCampInfo();
        Message ret = null;
        // Returns null when the request or reply fails.
        if (MsgHandler.waitForRequest(msg)) {
            ret = MsgHandler.getReceiveMsg();
        }
        if (ret != null) {
            int id = ret.getInt();
            c = new Country(id);
            c.name = ret.getString();
            c.kingId = ret.getInt();
            c.kingName = ret.getString();
            c.campLevel = ret.getByte();
            c.leagueid = ret.getLong();
            // The union name and member count follow only when leagueid is positive.
            if (c.leagueid > 0) {
                c.unionName = ret.getString();
                c.unionNum = ret.getByte();
            }
            c.armyStrength = ret.getInt();
            c.militaryStrength = ret.getInt();

            c.soldierNum = ret.getShort();
            c.soldierMax = ret.getShort();
            c.helpNum = ret.getShort();
            c.helpMax = ret.getShort();

            c.warCount = ret.getShort();
            c.warWinRate = ret.getByte();

            c.fightID = ret.getInt();
            // Fight details follow only when fightID is not -1. The remaining time becomes an
            // absolute time on this client.
            if (c.fightID != -1) {
                c.fightCountry = ret.getString();
                c.fightTime = ret.getLong() + System.currentTimeMillis();
                c.fightMoney1 = ret.getInt();
                c.fightMoney3 = ret.getInt();
            }

            c.money1 = ret.getInt();
            c.money2 = ret.getInt();
            c.money3 = ret.getInt();
            c.wood = ret.getInt();
            c.stone = ret.getInt();
            c.iron = ret.getInt();
            c.bookNum = ret.getShort();
        }
        return c;
    }

    public static void doLoadSoldierList(Country country, UIHandler uih) {
        if (country == null) {
            return;
        }
        // Runs once per object; the army UI does the actual loading.
        if (country.isLoad(Country.WAR_LOAD_SOLDIER_LIST)) {
            return;
        }
        country.setLoadStatus(true, Country.WAR_LOAD_SOLDIER_LIST);
        UIHandler.updateCountryArmyUI(uih, country, true);
    }

    public static Object[] doGetSoldierList(Country country, int pageIndex, int pageSize) {
        if (country == null) {
            return null;
        }
        if (country == null) {
            return null;
        }
        final Message msg = MsgHandler.createSoldierList(country.soldierType, country.soldierRank, pageIndex, pageSize);
        if (!MsgHandler.waitForRequest(msg)) {
            return null;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return null;
        }
        // The total is a short here. The first byte of each row is read and discarded to keep the
        // stream aligned.
        short totalNum = ret.getShort();
        byte len = ret.getByte();
        country.soldierList = new Vector();
        for (int i = 0; i < len; i++) {
            ListPlayer m = new ListPlayer();
            ret.getByte();
            m.setId(ret.getInt());
            m.setName(ret.getString());
            m.setLevel(ret.getByte());
            m.setJob(ret.getByte());
            m.setSex(ret.getByte());
            m.setCountryRank(ret.getByte());
            m.setCountryName(ret.getString());
            // Same online rule as the member list: true sets status bit 1, false reads the times
            // int.
            if (ret.getBoolean()) {
                m.setStatusBit(1);
            } else {
                m.times = ret.getInt();
            }
            country.soldierList.addElement(m);
        }
        return new Object[]{country.soldierList, new Integer(totalNum)};
    }

    public static void doSoldierDealApply(Country country, Model member, boolean isAgree, UIHandler uih) {
        if (!SafeLock.doSafeLockVerify()) {
            return;
        }
        if (member == null) {
            return;
        }
        final Message msg = MsgHandler.createSoldierDealApply(member.getId(), isAgree, country.soldierType);

        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }

        // Tab bit 64 marks the row as handled. Layer action 132 refreshes the single-row view.
        member.setTabStatus(true, 64);
        if (uih != null) {
            uih.notifyLayerAction(132);
        }
        String action = GameText.getText(66);
        if (isAgree) {
            action = "Đồng ý";
        }
        UIHandler.alertMessage(Utilities.manageString(
                "Thành công yêu cầu %U!",
                action + member.getName()));
    }

    public static void doSoldierDealApply(Country country, boolean isAgree, UIHandler uih) {
        if (!SafeLock.doSafeLockVerify()) {
            return;
        }

        // Id -1 covers every pending soldier applicant of the current soldierType. Layer action
        // 133 refreshes the whole list.
        final Message msg = MsgHandler.createSoldierDealApply(-1, isAgree, country.soldierType);

        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }

        if (uih != null) {
            uih.notifyLayerAction(133);
        }

        String action = GameText.getText(66);
        if (isAgree) {
            action = "Đồng ý";
        }
        UIHandler.alertMessage(Utilities.manageString("Tất cả thành công %U yêu cầu!", action));
    }

    public static void doSoldierDelete(Model member, UIHandler uih) {
        if (!SafeLock.doSafeLockVerify()) {
            return;
        }
        if (member == null) {
            return;
        }
        String info = Utilities.manageString("Mi đồng ý kích người chơi %U khỏi quân đội không？",
                PowerString.makeColorString("【" + member.getName() + "】", 0xFF00));
        int ret = UIHandler.waitForTwiceSureUI("Kích khỏi quân đội", info, 3);
        if (ret == 20) {
            return;
        }
        final Message msg = MsgHandler.createDeleteSoldier(member.getId());

        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        // Marks the row with tab bit 64 and notifies layer 132, as the single approval does.
        member.setTabStatus(true, 64);
        if (uih != null) {
            uih.notifyLayerAction(132);
        }
        UIHandler.alertMessage("Thành công kích người chơi khỏi quân đội!");
    }

    public static void doSoldierApply() {

        // No lock check; the server decides eligibility.
        final Message msg = MsgHandler.createSoldierApply();

        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }

        UIHandler.alertMessage("Thành công xin làm lính, hãy đợi xử lí kết quả!");
    }

    public static void doGetBuildList(Country country) {
        if (country == null) {
            return;
        }
        // Runs once per object, and the bit is set before the request.
        if (country.isLoad(WAR_LOAD_BUILD_LIST)) {
            return;
        }
        country.setLoadStatus(true, WAR_LOAD_BUILD_LIST);

        final Message msg = MsgHandler.createWarBuildList();

        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return;
        }
        byte len = ret.getByte();
        country.buildList = new WarBuild[len];
        for (int i = 0; i < len; i++) {
            // Each building may be followed by a preview of its next level, present when the
            // boolean is true.
            country.buildList[i] = WarBuild.formBytesToList(ret, false);
            if (ret.getBoolean()) {
                country.buildList[i].nextWarBuild = WarBuild.formBytesToList(ret, true);
            }
        }
    }

    public static void doBuildUpdateLevel(Country country, WarBuild build, UIHandler uih) {
        if (country == null) {
            return;
        }
        if (build == null) {
            return;
        }

        final Message msg = MsgHandler.createWarBuildLevel(build.buildPos);

        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return;
        }
        // The cost is taken from the country before the level rises. A next-level preview replaces
        // the old one only when the reply carries one.
        build.exeDeductUpdateLevel(country);
        build.doUpdateLevel();
        if (ret.getBoolean()) {
            build.nextWarBuild = WarBuild.formBytesToList(ret, true);
        }
        if (uih != null) {
            uih.notifyLayerAction(131);
        }
        UIHandler.alertMessage(Utilities.manageString("%U thăng cấp thành công!", build.buildName));
    }

    public static Object[] doWarDeclareList(Country country, int pageIndex, int pageSize) {
        if (country == null) {
            return null;
        }
        final Message msg = MsgHandler.createWarDeclareList(country.searchBuildingID,
                (short) pageIndex, pageSize);

        if (!MsgHandler.waitForRequest(msg)) {
            return null;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return null;
        }
        int totalNum = ret.getInt();
        if (totalNum < 0) {
            UIHandler.errorMessage(ret.getString());
            return null;
        }
        // In this reply the row count comes before the army cost and book count.
        // doCommandCreateWarDeclareList reads them in the other order.
        byte len = ret.getByte();
        int armyStrength = ret.getInt();
        byte num = ret.getByte();
        Vector cl = new Vector();
        for (int i = 0; i < len; i++) {
            Country c = new Country(-1);
            c.id = ret.getInt();
            c.name = ret.getString();
            if (country.searchBuildingID <= 0) {
                c.scale = ret.getByte();
            } else {
                c.searchBuildingLevel = ret.getByte();
            }
            // The header values are copied onto every row so doWarDeclare can show the cost for
            // the chosen row.
            c.armyStrength = armyStrength;
            c.bookNum = num;
            cl.addElement(c);
        }
        country.countryList = cl;
        return new Object[]{cl, new Integer(totalNum)};
    }

    public static Object[] doCommandCreateWarDeclareList(Country country, int pageIndex, int pageSize) {
        if (country == null) {
            return null;
        }
        final Message msg = MsgHandler.createCommandCreateWarDeclareList(country.searchBuildingID,
                (short) pageIndex, pageSize);

        if (!MsgHandler.waitForRequest(msg)) {
            return null;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return null;
        }
        int totalNum = ret.getInt();
        if (totalNum < 0) {
            UIHandler.errorMessage(ret.getString());
            return null;
        }
        // The header here is army cost, book count and money cost, then the count. A trailing info
        // string follows the rows.
        int armyStrength = ret.getInt();
        byte num = ret.getByte();
        int costmoney = ret.getInt();
        byte len = ret.getByte();
        Vector cl = new Vector();
        for (int i = 0; i < len; i++) {
            Country c = new Country(-1);
            c.id = ret.getInt();
            c.name = ret.getString();
            if (country.searchBuildingID <= 0) {
                c.scale = ret.getByte();
            } else {
                c.searchBuildingLevel = ret.getByte();
            }
            c.armyStrength = armyStrength;
            c.bookNum = num;
            c.costmoney = costmoney;
            cl.addElement(c);
        }
        country.countryList = cl;
        country.createwarinfo = ret.getString();
        return new Object[]{cl, new Integer(totalNum)};
    }

    public static boolean doWarDeclare(Country m, boolean isEmulate) {
        if (m == null) {
            return false;
        }
        String type = "Chính thức tuyên chiến";
        if (isEmulate) {
            type = "Diễn tập quốc chiến";
        }

        String info = Utilities.manageString(
                "Cần tiêu hao /cFFFF00điểm quân lực %U/p\n Cần tiêu hao/cFFFF00Chỉ Lệnh Thư %U/p\nMi đồng ý gửi quốc gia/cFFFF00[%U]/p %U không？",
                new String[]{new StringBuffer().append(m.armyStrength).toString(), new StringBuffer().append(m.bookNum).toString(), m.name, type});

        if (UIHandler.waitForTwiceSureUI("Quốc gia tuyên chiến", info, 3) == 20) {
            return false;
        }

        // A drill skips the stake form and sends zero stakes. Negative stakes are refused.
        int fightMoney1 = 0;
        int fightMoney3 = 0;
        if (!isEmulate) {
            Message input = GameForm.waitForGameForm(GameForm.createWarDeclare());
            if (input == null) {
                return false;
            }
            fightMoney1 = input.getInt();
            fightMoney3 = input.getInt();
            if (fightMoney1 < 0 || fightMoney3 < 0) {
                UIHandler.alertMessage("Tiền quốc chiến không nhỏ hơn 0");
                return false;
            }
        }
        Message msg = MsgHandler.createWarDeclare(m.id, fightMoney1, fightMoney3, isEmulate);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        UIHandler.alertMessage(isEmulate ? "Tuyên chiến diễn tập thành công" : "Tuyên chiến chính thức thành công");
        return true;
    }

    /**
     * 发送 命令令牌国战
     */
    public boolean doCommandCreateWarDeclare(Country m) {
        // Confirms the cost, reads the stakes and sends the command declaration. The result
        // depends on finding an open UI of type 79 with a country; without one the method returns
        // false after the server has accepted the request.
        if (m == null) {
            return false;
        }
        String info = Utilities.manageString(
                "Cần tốn: /cFFFF00 Quân Lực %U/p\n Cần tốn /cFFFF00 Vàng Quốc Khố %U/p\n Cần tốn: /cFFFF00 Chỉ Lệnh Thư %U/p\nXác nhận cưỡng chế tấn công quốc gia /cFFFF00【%U】/p?",
                new String[]{new StringBuffer().append(m.armyStrength).toString(), new StringBuffer().append(m.costmoney).toString(), new StringBuffer().append(m.bookNum).toString(), m.name});
        if (UIHandler.waitForTwiceSureUI("Quốc gia tuyên chiến", info, 3) == 20) {
            return false;
        }
        Message input = GameForm.waitForGameForm(GameForm.createWarDeclare());
        if (input == null) {
            return false;
        }
        int fightMoney1 = input.getInt();
        int fightMoney3 = input.getInt();
        if (fightMoney1 < 0 || fightMoney3 < 0) {
            UIHandler.alertMessage("Tiền quốc chiến không nhỏ hơn 0");
            return false;
        }
        Message msg = MsgHandler.createCountryCreateWarCommand(m.id, fightMoney1, fightMoney3, false);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return false;
        }
        // The refresh block is read only inside the UI lookup, and only when this flag is true.
        boolean b = ret.getBoolean();
        UIHandler uih = UIHandler.getUIByType(79, 0);
        if (uih != null) {
            UIObject uio = uih.getUIObject();
            if (uio != null) {
                Country country = uio.getCountry();
                if (country != null) {
                    if (b) {
                        Country.fromBytesReflash(country, ret);
                    }
                    uio.setCountry(country);
                    // Command 10 (index 9) has its cooldown counted down by one. This is skipped
                    // when commandCoolList or its cooldown cell is not loaded.
                    if (country.commandCoolList != null && country.commandCoolList[9][1] != null) {
                        country.commandCoolList[9][0] = new Boolean(true);
                        country.commandCoolList[9][1] = new Integer(((Integer) country.commandCoolList[9][1]).intValue()
                                - 1);
                    }
                    UIHandler.updateCountryInfoUI(uih, country, true);
                    UIHandler.alertMessage("Tuyên chiến chính thức thành công");
                    return true;
                }
            }
        }
        return false;
    }

    public static void doGetWarDeclareInfo() {

        if (!SafeLock.doSafeLockVerify()) {
            return;
        }

        final Message msg = MsgHandler.createWarAnswerInfo();
        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return;
        }
        int mId = ret.getInt();
        String mName = ret.getString();
        // The scale byte is shifted to a one-based level for display.
        int mScale = ret.getByte() + 1;

        int money1 = ret.getInt();
        int money3 = ret.getInt();

        boolean isEmulate = ret.getBoolean();
        String info = "";
        if (isEmulate) {
            info = Utilities.manageString(
                    "%U (Cấp %U) mời quốc gia mi vào diễn tập quốc chiến.\nDiễn tập quốc chiến chỉ dùng để diễn luyện, không tốn tài nguyên và kiến trúc.",
                    new String[]{mName, new StringBuffer().append(mScale).toString()});
        } else {
            info = Utilities.manageString(
                    "%U (Cấp %U) tuyên chiến với mi: \nTiền quốc chiến: /cFFFF00%U/p  /cc45712%U/p\nMi có thể chọn chi tiền quốc chiến bằng địch, quốc chiến thắng có thể nhận về toàn bộ tiền quốc chiến.\n Nếu mi từ chối chi, sau khi quốc chiến thắng lợi có thể nhận được tiền quốc chiến của đối phương, tiền chiến tranh trừ vào quốc khố.\n Nhưng nếu quốc chiến thất bại, quốc gia mi sẽ bị trừng phạt: \n 1. Kiến trúc bất kì bị giáng 1 cấp \n 2. Nhận cảnh cáo của đối thủ , kéo dài 8 tiếng \n 3. Quân lực giảm 50%, độ phồn vinh giảm 30% mức tối đa của cấp hiện tại\n 4. Mất 15% tiền và vật liệu quốc khố",
                    new String[]{mName, new StringBuffer().append(mScale).toString(),
                        new StringBuffer().append("KNB").append(money1).toString(),
                        new StringBuffer().append("Bạc").append(money3).toString()});
        }
        Vector ls = new Vector();
        Vector vs = new Vector();
        // The menu offers -1, 30100, 30101 and 30102. Window type 20 keeps the declaring country's
        // id in intValue1 for the handler of the chosen action.
        Tool.addChoiceMenu(vs, GameText.getText(4), ls, -1);
        Tool.addChoiceMenu(vs, GameText.getText(10), ls, 30100);
        Tool.addChoiceMenu(vs, isEmulate ? "Đồng ý lời mời" : "Đồng ý chi tiền", ls, 30101);
        Tool.addChoiceMenu(vs, isEmulate ? "Từ chối lời mời" : "Từ chối chi tiền", ls, 30102);
        UIObject uio = UIObject.getUIObj(UIHandler.createAreaMessageWin(
                info,
                Tool.getStringArrayByVector(vs),
                ls,
                UIAction.getUIActionInstance(),
                (byte) 20,
                null));
        uio.intValue1 = mId;
    }

    public static void doWarDeclareAsk(int type) {

        if (!SafeLock.doSafeLockVerify()) {
            return;
        }

        final Message msg = MsgHandler.createWarDeclareAsk(type);
        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        // Other type values are still sent but show no message.
        if (type == Country.WAR_DECLARE_ASK_AGREE) {
            UIHandler.alertMessage("Thành công đồng ý chi tiền quốc chiến");
        } else if (type == Country.WAR_DECLARE_ASK_REFUSE) {
            UIHandler.alertMessage("Thành công từ chối chi tiền quốc chiến");
        }
    }

    public static void doWinActionInfo() {

        if (!SafeLock.doSafeLockVerify()) {
            return;
        }

        final Message msg = MsgHandler.createWinActionInfo();
        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return;
        }
        int mId = ret.getInt();
        Country c = new Country(mId);
        c.name = ret.getString();
        // createTime is reused for the remaining minutes that the prompt formats.
        c.createTime = ret.getInt();
        byte len = ret.getByte();
        for (int i = 0; i < len; i++) {
            byte bid = ret.getByte();
            byte lv = ret.getByte();
            // Building rows here are byte[]{id, level} pairs, which doWinActionDo reads back.
            c.buildingList.addElement(new byte[]{bid, lv});
        }
        c.warnInfoList = new Vector();
        len = ret.getByte();
        for (int i = 0; i < len; i++) {
            byte type = ret.getByte();
            String name = ret.getString();
            c.warnInfoList.addElement(new Object[]{new Byte(type), name});
        }
        String info = Utilities.manageString(
                "Mi có thể trừng phạt [%U] : \n1.Giảm 1 cấp kiến trúc của đối phương\n2.Gửi cảnh cáo tới mọi người dân của đối phương, thông tin bảo lưu 48 tiếng \n3.Giảm 50% quân lực của địch, giảm 30% độ phồn vinh tối đa của đối phương \n4.Đoạt 15% tiền và vật liệu quốc khố\nTrong 2h sau khi quốc chiến kết thúc hãy chọn lựa trừng phạt, nếu không sẽ coi là hủy bỏ.\n(Thời gian có hiệu lực còn lại %U)",
                new String[]{c.name, Utilities.getTimeStrByMin((int) c.createTime, true)});
        Vector ls = new Vector();
        Vector vs = new Vector();
        Tool.addChoiceMenu(vs, GameText.getText(4), ls, -1);
        Tool.addChoiceMenu(vs, "Thực hiện trừng phạt", ls, 30106);

        // Window type 22 carries this temporary country so the punishment action can reach its
        // lists.
        UIObject uio = UIObject.getUIObj(UIHandler.createAreaMessageWin(
                info,
                Tool.getStringArrayByVector(vs),
                ls,
                UIAction.getUIActionInstance(),
                (byte) 22,
                null));
        uio.setCountry(c);
    }

    public static void doWinActionDo(Country c) {
        if (c == null) {
            return;
        }
        Message input = GameForm.waitForGameForm(GameForm.createWinActionDo(c));
        if (input == null) {
            return;
        }
        // The form returns two list positions. A position outside its list sends 0 in place of an
        // id.
        int buildIdx = input.getInt();
        int actIdx = input.getInt();
        byte buildId = 0;
        byte actId = 0;

        if (!Tool.isArrayIndexOutOfBounds(buildIdx, c.buildingList)) {
            byte[] build = (byte[]) c.buildingList.elementAt(buildIdx);
            buildId = build[0];
        }
        if (!Tool.isArrayIndexOutOfBounds(actIdx, c.warnInfoList)) {
            Object[] obj = (Object[]) c.warnInfoList.elementAt(actIdx);
            actId = ((Byte) obj[0]).byteValue();
        }

        final Message msg = MsgHandler.createWinActionDo(c.id, buildId, actId);
        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        UIHandler.alertMessage("Thực hiện trừng phạt thành công!");
    }

    public String getWarFightInfo() {
        String array = "";
        // UNION_STATUS_* values pick the text, and a status with no case gives an empty string.
        switch (this.status) {
            case Country.UNION_STATUS_NORMAL:
                array = "Và không tham gia quốc chiến nào ";
                break;
            case Country.UNION_STATUS_PROTECT:
                array = "Trong quốc chiến bị đánh bại, ở vào trạng thái hệ thống bảo vệ, tạm không bị tấn công.";
                break;
            case Country.UNION_STATUS_WAR:
            case Country.UNION_STATUS_TEST:
                if (this.status == Country.UNION_STATUS_WAR) {
                    array += "Hình thức quốc chiến: Chính thức\n";
                } else if (this.status == Country.UNION_STATUS_TEST) {
                    array += " Hình thức quốc chiến: Diễn tập\n";
                }
                // isAttack decides which name fills the first slot.
                array += this.isAttack ? Utilities.manageString("%U(Công)\nvs\n%U(Thủ)\n",
                        new String[]{this.name, this.fightCountry})
                        : Utilities.manageString("%U(Công)\nvs\n%U(Thủ)\n",
                                new String[]{this.fightCountry, this.name});
                array += Utilities.manageString("Thời gian: %U\n", this.countryFightTime);
                // Stakes and the defender's answer are shown for formal wars only.
                if (this.status == Country.UNION_STATUS_WAR) {
                    array += Utilities.manageString(
                            "Tiền đặt cọc: /cFFFF00%U/p  /cc45712%U/p\nBên thủ ứng đáp: %U",
                            new String[]{
                                "KNB" + fightMoney1,
                                "Bạc" + fightMoney3,
                                Country.getWarTypeText(this.fightType)});
                }
                break;
            case Country.UNION_STATUS_APPLY:
                array = "Quốc gia này trong trạng thái đang yêu cầu ";
                break;
        }
        return array;
    }

    public boolean doCountryKingCommand(byte key) {

        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }

        if (!this.isKing(GameWorld.myPlayer)) {
            UIHandler.alertMessage("Mi không phải quốc vương, không có quyền thao tác!");
            return false;
        }
        Message input = GameForm.waitForGameForm(GameForm.createkingCommandForm());
        if (input == null) {
            return false;
        }
        int value = input.getInt();
        // Accepts 10 to 100 inclusive, so the byte cast cannot overflow.
        if (value < 10 || value > 100) {
            UIHandler.alertMessage("Nhập số lượng Chỉ Lệnh Thư trong khoảng 10-100.");
            return false;
        }
        final Message msg = MsgHandler.createCountryKingCommand((byte) value);
        if (!MsgHandler.waitForRequest(msg)) {
            return false;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return false;
        }
        // haveNum comes from the reply only when it carries a refresh; otherwise 0 is shown.
        short haveNum = 0;
        boolean needRefresh = ret.getBoolean();
        if (needRefresh) {
            Country.fromBytesReflash(this, ret);
            haveNum = ret.getShort();
        }
        // key is a one-based command byte, as in fromBytes.
        int index = key - 1;
        if (this.commandCoolList[index][1] != null) {
            this.commandCoolList[index][0] = new Boolean(true);
            this.commandCoolList[index][1] = new Integer(((Integer) this.commandCoolList[index][1]).intValue() - 1);
        }
        UIHandler.alertMessage(Utilities.manageString(
                "Mi đã dùng lệnh “Tăng Phồn Vinh“ thành công. Quốc gia thông qua nhiệm vụ có thể tăng độ Phồn Vinh nhận được /c00FF00%U%/p. Hiệu ứng tăng duy trì 24 giờ.",
                new StringBuffer().append(haveNum).toString()));
        return true;
    }

    public boolean doCountryCreateWarCommand(byte key) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (!this.isKing(GameWorld.myPlayer)) {
            UIHandler.alertMessage("Mi không phải quốc vương, không có quyền thao tác!");
            return false;
        }
        // Fetches a fresh copy of this country, opens its status UI in mode 3, then shows the info
        // text held by the country of the UI found as type 79, mode 3.
        Country c = new Country(this.id);
        if (!c.isTemp()) {
            Country.getCountryInfo(c);
        }
        UIHandler.createCountryStatusUI(c, (byte) 3);

        UIHandler uih = UIHandler.getUIByType(79, 3);

        if (uih != null) {
            UIObject uio = uih.getUIObject();
            if (uio != null) {
                Country country = uio.getCountry();
                if (country != null) {
                    UIHandler.alertMessage(country.createwarinfo);
                }
            }
        }
        return true;
    }

    public String getWarFightInfo2() {
        // Formats a war row from doGetWarList; countryName1 goes in the first slot.
        String array = "";
        if (this.status == Country.UNION_STATUS_WAR) {
            array += "Hình thức quốc chiến: Chính thức\n";

        } else if (this.status == Country.UNION_STATUS_TEST) {
            array += " Hình thức quốc chiến: Diễn tập\n";
        }
        array += Utilities.manageString("%U(Công)\nvs\n%U(Thủ)\n", new String[]{
                    countryName1, countryName2});
        array += Utilities.manageString("Thời gian: %U\n", this.countryFightTime);
        if (this.status == Country.UNION_STATUS_WAR) {
            array += Utilities.manageString(
                    "Tiền quốc chiến: /cFFFF00%U/p  /cc45712%U/p\nBên thủ ứng đáp: %U",
                    new String[]{
                        "KNB" + fightMoney1,
                        "Bạc" + fightMoney3,
                        Country.getWarTypeText(this.fightType)});
        }
        return array;
    }

    public String getMoney1() {
        // Each getter formats its stock with Tool.getMoneyText and the same second argument.
        return Tool.getMoneyText(this.money1, 1);
    }

    public String getMoney2() {
        return Tool.getMoneyText(this.money2, 1);
    }

    public String getMoney3() {
        return Tool.getMoneyText(this.money3, 1);
    }

    public String getWood() {
        return Tool.getMoneyText(this.wood, 1);
    }

    public String getStone() {
        return Tool.getMoneyText(this.stone, 1);
    }

    public String getIron() {
        return Tool.getMoneyText(this.iron, 1);
    }

    public String getFightMoney1() {
        return Tool.getMoneyText(this.fightMoney1, 1);
    }

    public String getFightMoney3() {
        return Tool.getMoneyText(this.fightMoney3, 1);
    }

    public int getScale() {
        // scale is stored zero-based, so scale 0 shows as level 1.
        return this.scale + 1;
    }

    public static void doCountryGetVipItem() {
        Player player = GameWorld.myPlayer;
        if (player == null) {
            return;
        }

        // Sends message 15074 with no body.
        final Message msg = new Message(15074);

        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }

        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return;
        }
        // A negative type carries a message shown as is.
        byte type = ret.getByte();
        if (type < 0) {
            UIHandler.alertMessage(ret.getString());
            return;
        }
        StringBuffer sb = new StringBuffer();

        int money1 = ret.getInt();
        int money2 = ret.getInt();
        int money3 = ret.getInt();
        // Only positive amounts are added to the player and listed. The item part of the reply is
        // then consumed by processAddItemMsg.
        if (money1 > 0) {
            player.money1 += money1;
            sb.append(money1).append(Model.getMoneyText(11));
        }
        if (money2 > 0) {
            player.money2 += money2;
            sb.append(money2).append(Model.getMoneyText(12));
        }
        if (money3 > 0) {
            player.money3 += money3;
            sb.append(money3).append(Model.getMoneyText(13));
        }
        sb.append(MsgHandler.processAddItemMsg(ret, -1));
        UIHandler.alertMessage(sb.toString());
    }

    public static void doSeeCountryStoragePet(Item item) {
        if (item == null) {
            return;
        }
        // Sends message 15075 with the storage uid. item must be a ShopItem, since it is cast
        // without a check.
        Message msg = new Message(15075);
        msg.putLong(((ShopItem) item).uid);
        if (!MsgHandler.waitForRequest(msg)) {
            return;
        }
        Message ret = MsgHandler.getReceiveMsg();
        if (ret == null) {
            return;
        }
        byte type = ret.getByte();
        if (type < 0) {
            UIHandler.alertMessage(ret.getString());
            return;
        }
        // Builds a pet from the detail reply and opens the pet info UI in mode 6.
        MyPet pet = new MyPet(null);
        MyPet.fromBytesDetail(ret, pet);
        pet.refreshWorldSprite();

        UIHandler.createPetInfoUI(pet, null, (byte) 6);
    }
}
