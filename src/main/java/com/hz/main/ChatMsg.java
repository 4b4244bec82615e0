/*
 * Models one chat message and keeps the client's chat history in static lists. addChatMsg files
 * each message newest-first in a 40-entry list for all channels and, for channels 1, 3, 5 and 7,
 * in a smaller list of its own. It also sets a bit per channel that getChatStr reads to decide
 * which tabs to show, and refreshes an open chat window. A separate most-recent-first list holds
 * up to four models for private talk. Per message, getFullText builds the coloured header and
 * text, parse wraps and caches it, and the doView methods fetch attached items or missions from
 * the server once and cache them.
 */
package com.hz.main;

import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Item;
import com.hz.core.Mission;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

/**
 * 聊天信息
 */
public class ChatMsg {

    /**
     * Each FLAG_ constant is a distinct bit of flag, tested with Tool.isBit in getFullText; values
     * from 128 upward no longer fit a byte, hence the short type.
     */
    public static final byte FLAG_IS_PHOTO = 1;
    public static final byte FLAG_PRIVATE_TARGET = 2; //是否是密聊目标
    public static final byte FLAG_ITEM = 4;
    public static final byte FLAG_MISSION = 8;
    public static final byte FLAG_SEX_FAMALE = 16;
    public static final byte FLAG_BIND_PHONE = 32;
    public static final byte FLAG_WAR_END = 64;
    public static final short FLAG_COUNTRY = 128;
    public static final short FLAG_VIP = 256;
    public static final short FLAG_VIP_TIME_OUT = 512;
    public static final short FLAG_IS_GM = 1024;
    public static final short FLAG_IS_TEACHER = 2048;
    public static final short FLAG_VIP_CQ = 4096;
    public static final short FLAG_TITEL = 8192;
    /**
     * Chat channels, numbered as the tabs of getChatStr: "T.Giới" 1, "K.Vực" 2, "Quốc gia" 3,
     * "Đội" 4, "PM" 5, "Liên minh" 7, "Liên SV" 8; the temporary talk channel has no tab.
     */
    public static final byte CHAT_CHANNEL_MAP = 1;
    public static final byte CHAT_CHANNEL_WORLD = 2;
    public static final byte CHAT_CHANNEL_COUNTRY = 3;
    public static final byte CHAT_CHANNEL_PARTY = 4;
    public static final byte CHAT_CHANNEL_PRIVATE = 5;
    public static final byte CHAT_CHANNEL_UNION = 7;
    public static final byte CHAT_CHANNEL_SERVER = 8;
    public static final byte CHAT_CHANNEL_TEMP = 9;
    public short flag;
    public int countryID;
    /**
     * A value of 1 or more selects VIP icon VIPLevel2 - 1 in getFullText, and 9 or more also
     * colours the text with COLOR_VIP9.
     */
    public byte VIPLevel2;
    /**
     * A positive value marks the message as carrying a red packet; doGetLuckMoney sends this id to
     * claim it.
     */
    public long luckMoneyID;
    int senderID;
    String name;
    public byte channel;
    byte vipLevel;
    String remark;
    public String serverName;
    //聊天物品列表
    public short[] itemIDList;
    /**
     * Items for itemIDList, loaded from the server on the first doViewChatItem call and reused
     * afterwards; missionList does the same for missions.
     */
    private Vector itemList;
    //聊天任务列表
    public short[] missionIDList;
    private Vector missionList;
    public static final int MSG_COLOR_SERVER = 0x800080;
    public static final int MSG_COLOR_CS = 0x00ffff;
    public static final int MSG_COLOR_SYSTEM = 0xff0000;
    public static final int MSG_COLOR_MAP = 0xF6F6F6;
    public static final int MSG_COLOR_WORLD = 0xFF9900;
    public static final int MSG_COLOR_TEAM = 0x00ff00;
    public static final int MSG_COLOR_PRIVATE = 0xFF99FF;
    public static final int MSG_COLOR_COUNTRY = 0xFFDE26;
    public static final int MSG_COLOR_UNION = 0xFA0690;
    public static final int MSG_COLOR_SPEAKER = 0xFFFF00;

    public static final int COLOR_SEX_MALE = 0xE0FB;
    public static final int COLOR_SEX_FEMALE = 0xFE5F5F;
    public static final int COLOR_VIP9 = 0xFF3366;
    String text;
    //已出现过消息的频道标志位
    public static int intValue1;

    public boolean isHaveItem() {
        return itemIDList != null && itemIDList.length > 0;
    }
    public boolean isHaveMission() {
        return missionIDList != null && missionIDList.length > 0;
    }

    public boolean isCountry() {
        return countryID > 0;
    }
    public boolean isLuckMoney() {
        return luckMoneyID > 0;
    }
    /**
     * Sets or clears bit 1 << channel in intValue1, e.g. channel 5 is bit value 32; channels must
     * lie in 0..31, since Java uses only the low five bits of an int shift count, so 33 would
     * alias channel 1.
     */
    public static void setTabStatus(boolean is_add, int channel) {
        if (is_add) {
            intValue1 |= 1 << channel;
        } else {
            intValue1 &= ~(1 << channel);
        }
    }

    public static boolean isTabStatus(int channel) {
        return (intValue1 & (1 << channel)) != 0;
    }

    /**
     * Appends tab labels with their option values through Tool.addChoiceMenu; "Chung" (10), "Liên
     * SV" (8), "T.Giới" (1) and "System" (6) always appear, while channels 2, 3, 4, 5 and 7 appear
     * only after addChatMsg has set their tab bit.
     */
    public static void getChatStr(Vector strVec, Vector optVec) {
        Tool.addChoiceMenu(strVec, "Chung", optVec, 10);
        Tool.addChoiceMenu(strVec, "Liên SV", optVec, 8);
        Tool.addChoiceMenu(strVec, "T.Giới", optVec, 1);
        if (ChatMsg.isTabStatus(2)) {
            Tool.addChoiceMenu(strVec, "K.Vực", optVec, 2);
        }
        if (ChatMsg.isTabStatus(3)) {
            Tool.addChoiceMenu(strVec, "Quốc gia", optVec, 3);
        }
        if (ChatMsg.isTabStatus(4)) {
            Tool.addChoiceMenu(strVec, "Đội", optVec, 4);
        }
        if (ChatMsg.isTabStatus(5)) {
            Tool.addChoiceMenu(strVec, "PM", optVec, 5);
        }
        if (ChatMsg.isTabStatus(7)) {
            Tool.addChoiceMenu(strVec, "Liên minh", optVec, 7);
        }
        Tool.addChoiceMenu(strVec, "System", optVec, 6);
    }
    /**
     * Lists are kept newest first; allChatMsg receives every message, the other four only their
     * own channel.
     */
    public static Vector allChatMsg = new Vector();
    public static Vector countryChatMsg = new Vector();
    public static Vector privateChatMsg = new Vector();
    public static Vector worldChatMsg = new Vector();
    public static Vector unionChatMsg = new Vector();

    /**
     * Channels 3, 5, 1 and 7 map to their own list; any other value, such as the "Chung" tab's 10
     * or system channel 6, falls back to allChatMsg.
     */
    public static Vector getChatMsgVector(int channel) {
        if (channel == 3) {
            return countryChatMsg;
        } else if (channel == 5) {
            return privateChatMsg;
        } else if (channel == 1) {
            return worldChatMsg;
        } else if (channel == 7) {
            return unionChatMsg;
        } else {
            return allChatMsg;
        }
    }

    public static void addChatSystemMsg(String msg) {
        addChatSystemMsg(msg, false);
    }

    /**
     * 加入聊天系统信息
     *
     * @param msgStr
     */
    public static void addChatSystemMsg(String msgStr, boolean addGame) {
        // Both branches file the text on channel 6 with sender -1 and an empty name, which the
        // constructor stores as null, so no speaker label is shown. With addGame the text goes to
        // WorldMessage.addPromptMsg and addChatMsg skips WorldMessage.addMsg; otherwise addMsg
        // receives it.
        if (addGame) {
            WorldMessage.addPromptMsg(msgStr);
            addChatMsg(new ChatMsg(6, -1, "", msgStr, (byte) 0), false);
        } else {
            addChatMsg(new ChatMsg(6, -1, "", msgStr, (byte) 0));
        }
    }

    public static void addChatMsg(ChatMsg msg) {
        addChatMsg(msg, true);
    }

    /**
     * Order of work: optional hand-off to WorldMessage, insertion into allChatMsg, tab bit for the
     * channel, refresh of an open UI of type 64, then insertion into the channel's own list. A
     * null message is ignored.
     */
    public static void addChatMsg(ChatMsg msg, boolean isAddGame) {
        if (msg != null) {
            if (isAddGame) {
                WorldMessage.addMsg(msg);
            }
            addChatMsgVector(allChatMsg, MAX_CHAT, msg);
            setTabStatus(true, msg.channel);
            //更新打开界面列表
            UIHandler handler = UIHandler.getUIByType(64);
            if (handler != null) {
                UIHandler.updateDataToChatMsgUI(handler, msg, -1);
            }

            if (msg.channel == 3) {
                addChatMsgVector(countryChatMsg, MAX_OTHER_CHAT, msg);
            } else if (msg.channel == 5) {
                addChatMsgVector(privateChatMsg, MAX_OTHER_CHAT, msg);
            } else if (msg.channel == 1) {
                addChatMsgVector(worldChatMsg, MAX_WORLD_CHAT, msg);
            } else if (msg.channel == 7) {
                addChatMsgVector(unionChatMsg, MAX_OTHER_CHAT, msg);
            }
        }
    }

    /**
     * Keeps msgVec at most max long with the newest entry at index 0: while the list is full the
     * entry at max - 1 is dropped, e.g. with max 10 and ten entries index 9 goes, leaving nine,
     * then the new message is inserted in front.
     */
    private static void addChatMsgVector(Vector msgVec, int max, ChatMsg msg) {
        if (msgVec == null) {
            msgVec = new Vector();
        }
        while (msgVec.size() >= max) {
            // 將舊信息移除
            msgVec.removeElementAt(max - 1);
        }
        msgVec.insertElementAt(msg, 0);
    }
    public static final int MAX_CHAT = 40;
    public static final int MAX_OTHER_CHAT = 10;
    public static final int MAX_WORLD_CHAT = 20;
    //临时密聊列表
    public static int MAX_TEMP_TALK_NUM = 4;
    /**
     * Most-recent-first list of up to MAX_TEMP_TALK_NUM models for private talk, matched by getId.
     */
    public static Vector tempTalkMsgList = new Vector();

    /**
     * A model whose id is already listed is moved to the front; a new one goes in front after the
     * list is trimmed below the limit. E.g. [A, B, C, D] plus E gives [E, A, B, C], and adding B
     * again then gives [B, E, A, C]. Null is ignored.
     */
    public static void addTempTalkModel(Model model) {
        if (model != null) {
            if (tempTalkMsgList == null) {
                tempTalkMsgList = new Vector();
            }
            boolean isFind = false;
            for (int i = 0; i < tempTalkMsgList.size(); i++) {
                Model c = (Model) tempTalkMsgList.elementAt(i);
                if (c != null && c.getId() == model.getId()) {
                    tempTalkMsgList.removeElementAt(i);
                    // The stored instance is moved, not the passed model, so the stored data is
                    // not replaced here.
                    tempTalkMsgList.insertElementAt(c, 0);
                    isFind = true;
                    break;
                }
            }
            if (!isFind) {
                while (tempTalkMsgList.size() >= MAX_TEMP_TALK_NUM) {
                    // 將舊信息移除
                    tempTalkMsgList.removeElementAt(MAX_TEMP_TALK_NUM - 1);
                }
                tempTalkMsgList.insertElementAt(model, 0);
            }
        }
    }

    /**
     * 返回聊天列表
     *
     * @param other
     * @return
     */
    public static Vector chatPrivateList(Model other) {
        // Builds the partner list without adding other to tempTalkMsgList. Every stored model with
        // other's id is replaced in place by other, which updates the stored list too; if none
        // matched, other comes first. E.g. stored [A, B] with new C gives [C, A, B], while B' with
        // B's id gives [A, B'].
        if (other == null) {
            return null;
        }
        Vector showList = new Vector();
        boolean isFind = false;
        for (int i = 0; tempTalkMsgList != null && i < tempTalkMsgList.size(); i++) {
            Model c = (Model) tempTalkMsgList.elementAt(i);
            if (c != null && c.getId() == other.getId()) {
                tempTalkMsgList.removeElementAt(i);
                tempTalkMsgList.insertElementAt(other, i);
                isFind = true;
            }
        }
        if (!isFind) {
            showList.addElement(other);
        }
        for (int i = 0; tempTalkMsgList != null && i < tempTalkMsgList.size(); i++) {
            Model c = (Model) tempTalkMsgList.elementAt(i);
            if (c != null) {
                showList.addElement(c);
            }
        }
        return showList;
    }

    /**
     * Returns the index of the first entry with select's id, or 0 when either argument is null or
     * no entry matches.
     */
    public static int chatPrivateSelect(Model select, Vector showList) {
        if (select == null || showList == null) {
            return 0;
        }
        for (int i = 0; i < showList.size(); i++) {
            Model c = (Model) showList.elementAt(i);
            if (c != null && c.getId() == select.getId()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Finds a model from a label of the form name, or remark(name) when a remark is set, e.g.
     * remark "Bo" and name "Ann" give "Bo(Ann)". self is tested first, then tempTalkMsgList in
     * order; null when nothing matches.
     */
    public static Model chatPrivateModel(Model self, String sc) {
        String tempNc = null;
        if (self != null) {
            tempNc = self.getName();
            if (!Tool.isNullText(self.getRemark())) {
                tempNc = self.getRemark() + "(" + self.getName() + ")";
            }
        }
        if (self != null && tempNc.equals(sc)) {
            return self;
        }
        for (int i = 0; tempTalkMsgList != null && i < tempTalkMsgList.size(); i++) {
            Model c = (Model) tempTalkMsgList.elementAt(i);
            if (c != null) {
                String temp = c.getName();
                if (!Tool.isNullText(c.getRemark())) {
                    temp = c.getRemark() + "(" + c.getName() + ")";
                }
                // Stored models are matched by the whole label, so the first model whose label
                // equals sc is returned.
                if (temp.equals(sc)) {
                    return c;
                }
            }
        }
        return null;
    }
    /**
     * Wrapped lines of getFullText and their summed height, built by parse and dropped by clean.
     */
    PowerString[] parseTextMsg;
    int parseTextTotalHeight;

    public ChatMsg(String msg) {
        this.text = msg;
    }

    public ChatMsg(int channel, int senderID, String name, String text, byte vipLevel) {
        this.channel = (byte) channel;
        this.senderID = senderID;
        // A null, empty or all-space name leaves name null, so getFullText shows no speaker label
        // unless a remark is set.
        if (name != null && name.trim().length() > 0) {
            this.name = name;
        }
        this.text = text;
        this.vipLevel = vipLevel;
    }

    public String getText() {
        return text;
    }

    public int getSenderId() {
        return senderID;
    }

    public String getName() {
        return name;
    }

    public byte getVipLevel() {
        return vipLevel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public static final int FLAG_RED_PACEKT = 0x008000;

    /**
     * 得到消息全文
     *
     * @return
     */
    public String getFullText() {
        //得到聊天前缀
        String head = PowerString.makeColorString(getChannalTagText(channel), getChannelColor(channel));
        // Channel 8 messages add the server name in brackets; a null serverName would read as
        // "null" through string concatenation.
        if (channel == 8) {
            head += "【" + serverName + "】";
        }
        // Only one badge is shown: teacher wins over GM, and GM over VIP; the VIP icon needs
        // either VIP bit and VIPLevel2 above 0, e.g. level 3 uses icon 31 index 2.
        if (Tool.isBit(FLAG_IS_TEACHER, flag)) { //是否是老师
            head += PowerString.makeIconString(26, 1);
        } else if (Tool.isBit(FLAG_IS_GM, flag)) { //是否是GM
            head += PowerString.makeIconString(26, 0);
        } else if (Tool.isBit(FLAG_VIP, flag) || Tool.isBit(FLAG_VIP_CQ, flag)) { //VIP标志
            if (VIPLevel2 > 0) {
                int id = VIPLevel2 - 1;
                head += PowerString.makeIconString(31, id);
            }
        }
        // 加载图片标志
        if (Tool.isBit(FLAG_IS_PHOTO, flag)) {
            head += PowerString.makeIconString(8, 6);
        }
        //性别显示
        byte sexID = 0;
        if (Tool.isBit(FLAG_SEX_FAMALE, flag)) {
            sexID = 1;
        }
        String headName = name;
        if (!Tool.isNullText(remark)) {
            headName = remark;
        }
        // For a private-talk target, the name is coloured as speaker and followed by " nói" before
        // the colon is added.
        if (Tool.isBit(FLAG_PRIVATE_TARGET, flag)) {
            headName = PowerString.makeColorString(headName, ChatMsg.MSG_COLOR_SPEAKER) + " nói";
        }
        // With no name, no remark and no private-target bit, as for system messages, the header
        // ends after the tag and icons.
        if (!Tool.isNullText(headName)) {
            head += PowerString.makeColorString(headName + ": ", getSexColor(sexID));
        }
        String tmpText = text;
        if (VIPLevel2 > 8) {
            tmpText = PowerString.makeColorString(tmpText, COLOR_VIP9);
        }
        return head + tmpText;
    }

    public String getChatMsgUIText() {
        return getFullText();
    }

    public int getTextTotalHeight() {
        return parseTextTotalHeight;
    }

    /**
     * 解析聊天内容
     *
     * @param w
     * @param maxH
     * @return
     */
    public PowerString[] parse(int w, int maxH) {
        // Wrapping happens only on the first call; later calls return the cached lines whatever w
        // and maxH are, until clean() runs. Each line after the first is set to null when adding
        // its height would pass maxH, while the first line is always kept, e.g. maxH 30 with
        // heights 12, 12, 12 keeps two lines totalling 24. Callers must expect null entries.
        if (parseTextMsg == null) {
            parseTextMsg = PowerString.splitPowerString(getFullText(), Utilities.FONT, w);
            parseTextTotalHeight = 0;
            if (parseTextMsg != null) {
                for (int i = 0; i < parseTextMsg.length; i++) {
                    PowerString str = parseTextMsg[i];
                    if (str != null) {
                        int tmpHeight = str.getHeight();
                        if (i > 0 && parseTextTotalHeight + tmpHeight > maxH) {
                            parseTextMsg[i] = null;
                        } else {
                            parseTextTotalHeight += tmpHeight;
                        }
                    }
                }
            }
        }
        return parseTextMsg;
    }

    /**
     * The next parse call rewraps the text and recomputes the height; until then
     * getTextTotalHeight keeps the old value.
     */
    public void clean() {
        parseTextMsg = null;
    }

    /**
     *
     * 得到聊天前缀
     *
     * @param channel
     * @return
     */
    public static String getChannalTagText(int channel) {
        // The channel argument is ignored; every channel gets the same tag, coloured per channel
        // by getChannelColor.
        return "【Thế】";
    }

    /**
     * 性别颜色显示
     *
     * @param sexID
     * @return
     */
    public static final int getSexColor(int sexID) {
        //0 男, 1 女
        return sexID == 1 ? COLOR_SEX_FEMALE : COLOR_SEX_MALE;
    }

    /**
     * 得到聊天前缀颜色
     *
     * @param channel
     * @return
     */
    private static final int getChannelColor(int channel) {
        // Channels without a case, such as 9 or 10, get colour 0.
        switch (channel) {
            default:
                return 0;
            case 3:
                return MSG_COLOR_COUNTRY;
            case 1:
                return MSG_COLOR_WORLD;
            case 4:
                return MSG_COLOR_TEAM;
            case 6:
                return MSG_COLOR_SYSTEM;
            case 8:
                return MSG_COLOR_SERVER;
            case 5:
                return MSG_COLOR_PRIVATE;
            case 2:
                return MSG_COLOR_MAP;
            case 7:
                return MSG_COLOR_UNION;
        }
    }

    public void doViewChatItem(Model model) {
        // The server is asked only while itemList is null, so model must be non-null then. If the
        // request fails or brings no reply, the method returns without a window and the next call
        // asks again. The reply holds a signed count byte, that many Item records, then suit data
        // read by processGetSuitInfoMsg.
        if (itemList == null) {
            Message msg = MsgHandler.createChatSeeItem(model.getId(), itemIDList);
            if (!MsgHandler.waitForRequest(msg)) {
                return;
            }
            msg = MsgHandler.getReceiveMsg();
            if (msg == null) {
                return;
            }
            msg.reset();
            byte charNum = msg.getByte();
            //装备数据
            itemList = new Vector();
            for (int i = 0; i < charNum; i++) {
                Item item = Item.fromBytes(msg);
                itemList.addElement(item);
            }
            //套装显示
            MsgHandler.processGetSuitInfoMsg(msg);
        }
        Vector chatItemInfo = new Vector();
        for (int i = 0; i < itemList.size(); i++) {
            Item item = (Item) itemList.elementAt(i);
            if (item != null) {
                chatItemInfo.addElement(item.name);
            }
        }
        // The menu lists the item names with GameText entry 4 last, and the description shows the
        // first item, with a hint for pets.
        chatItemInfo.addElement(GameText.getText(4));
        String itemInfoArr[] = Tool.getStringArrayByVector(chatItemInfo);
        String desc = "";
        if (itemList.size() > 0) {
            Item item = (Item) itemList.elementAt(0);
            desc = item.getNameInfo() + "\n" + item.getDesc(null);
            if (item.isPetType()) { //如果是宠物则显示
                desc += "\n" + PowerString.makeColorString("(Nhấn lựa chọn xem chi tiết)", 0xffff00);
            }
        }
        UIObject ui = UIObject.getUIObj(UIHandler.createAreaMessageWin(desc, itemInfoArr, itemList,
                UIAction.getUIActionInstance(), (byte) 13, null));
        ui.intValue1 = senderID;
    }

    public void doViewChatMission(Model model) {

        // Same request-once pattern as doViewChatItem, except each mission arrives as a byte array
        // and empty arrays are skipped; the window uses action 14 instead of 13.
        if (missionList == null) {
            Message msg = MsgHandler.createChatSeeMission(model.getId(), missionIDList);
            if (!MsgHandler.waitForRequest(msg)) {
                return;
            }
            msg = MsgHandler.getReceiveMsg();
            if (msg == null) {
                return;
            }
            msg.reset();
            byte charNum = msg.getByte();
            missionList = new Vector();
            for (int i = 0; i < charNum; i++) {
                byte data[] = msg.getBytes();
                if (data != null && data.length > 0) {
                    Mission mi = Mission.fromBytes(data);
                    missionList.addElement(mi);
                }
            }
        }
        Vector chatItemInfo = new Vector();
        for (int i = 0; i < missionList.size(); i++) {
            Mission mission = (Mission) missionList.elementAt(i);
            if (mission != null) {
                chatItemInfo.addElement(mission.name);
            }
        }
        chatItemInfo.addElement(GameText.getText(4));
        String itemInfoArr[] = Tool.getStringArrayByVector(chatItemInfo);
        String desc = "";
        if (missionList.size() > 0) {
            Mission mission = (Mission) missionList.elementAt(0);
            desc = mission.getDetails(false);
        }
        UIHandler.createAreaMessageWin(desc, itemInfoArr, missionList,
                UIAction.getUIActionInstance(), (byte) 14, null);
    }

    /**
     * 查看宠物
     *
     * @param nicon
     * @param itemID
     */
    public static void doPetSee(Item nicon, int itemID) {
        // Only pet items proceed; a fresh MyPet receives the item, and the pet info UI opens only
        // when the type-5 info request with the item id and slot succeeds.
        if (nicon != null && nicon.isPetType()) {
            MyPet pet = new MyPet(null);
            pet.petItem = nicon;
            if (MyPet.doPetInfoMsg(pet, 5, new Object[]{new Integer(itemID),
                        new Short(nicon.slotPos)})) {
                UIHandler.createPetInfoUI(pet, null, (byte) 2);
            }
        }
    }

    /**
     * 领取红包
     */
    public void doGetLuckMoney() {
        // Request 13558 carries byte 2 and the packet id. A negative first reply byte means
        // failure and a message string follows; otherwise two ints follow, the amount received and
        // a value that replaces myPlayer.money1.
        Message msg = new Message(13558);
        msg.putByte((byte) 2);
        msg.putLong(luckMoneyID);
        if (MsgHandler.waitForRequest(msg)) {
            msg = MsgHandler.getReceiveMsg();
            if (msg != null) {
                byte type = msg.getByte();
                if (type < 0) {
                    UIHandler.alertMessage(msg.getString());
                } else {
                    int getMoney = msg.getInt();
                    int money = msg.getInt();
                    GameWorld.myPlayer.money1 = money;
                    UIHandler
                            .alertMessage("Chúc mừng nhận Lì Xì Vàng: " + getMoney);
                }
            }
        }

    }
}
