/*
 * Holds a chapter-and-part progress board read from server replies, using one type in three roles:
 * a root holding the chapter list, a chapter holding its parts and chapter reward, and a part
 * holding mission detail. doMilestoneEnter fills the root and reads the default chapter through
 * getChapterInfo, which may go on into getPartDetailInfo. Both read fields in the exact order the
 * reply carries them, so reads must not be reordered or skipped. doSeeChapter,
 * doSeePartDetailsMenu and doGetReWard send further blocking requests and refresh the UI object's
 * stored board. getPartDetailsInfo and getRewardInfo build the text the menus show.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class Milestone {
    public byte chapterId;
    public String chapterCon;
    public boolean milestones;
    public byte misState;
    public byte findpathtype;
    public short partId;
    public String partName;
    public short mapId;
    public byte npcId;
    /**
     * Read in getPartDetailInfo; when false none of the mission fields follow in the reply, and
     * doSeePartDetailsMenu opens no window.
     */
    public boolean misMinLevel;
    public String missionName;
    public String misDescri;
    public short rewardMoney;
    public short rewardMoney2;
    public short rewardMoney3;
    public short missonRewardMoney2;
    public short missonRewardMoney3;
    public int missionRewardExp;
    public boolean haveReward;
    public boolean hasgetreward;
    /**
     * Must be true for doSeePartDetailsMenu to send its request.
     */
    public boolean isCanGetdate;
    public boolean chapterOpen;
    /**
     * A positive value selects the reward branch in getChapterInfo and lets doSeeRewardMenu open;
     * getRewardInfo passes it to getTimeStrByMin as minutes.
     */
    public int rTime;
    /**
     * Values compared against findpathtype in doSeePartDetailsMenuSelect.
     */
    public static final byte MILESTONE_PATH_FIND_NPC = 1;
    public static final byte MILESTONE_PATH_FIND_MISSION = 2;
    /**
     * Values compared against misState in getPartDetailsInfo and doSeePartDetailsMenu.
     */
    public static final byte MILESTONE_MISSION_STATE_NOTOPEN = 0;
    public static final byte MILESTONE_MISSION_STATE_OPEN = 1;
    public static final byte MILESTONE_MISSION_STATE_FINISH = 2;
    public Vector vRewardItem;
    public byte level;
    public int rewardTime;
    public String clientdataerror;
    public String serverdataerror;
    /**
     * Filled only on the root object; each entry is a chapter carrying chapterId and chapterCon.
     */
    public Vector vChapterMilestone;
    /**
     * Chapter whose data is loaded; doSeeChapter sends no request when asked for this same id.
     */
    public byte defaultchapterId;
    /**
     * Set on a chapter object; each part copies the chapter's id so part requests can send both
     * ids.
     */
    public Vector vPart;
    public boolean hasrewardItem;
    public Vector vMissionItem;

    /**
     * True only when the chapter is open and rTime is positive; chapterOpen alone is not enough.
     */
    public boolean isCanGet() {
        if (this.chapterOpen && this.rTime > 0) {
            return true;
        }
        return false;
    }

    /**
     * Blocks until the reply arrives. Returns null when there is no player, the request or reply
     * fails, or the reply's leading flag is false, in which case an alert is shown. The reply then
     * lists a chapter count, an id and text per chapter, and the default chapter id.
     */
    public static Milestone doMilestoneEnter() {
        Message msg;
        Milestone milestone = null;
        if (GameWorld.myPlayer != null && MsgHandler.waitForRequest(new Message(14556)) && (msg = MsgHandler.getReceiveMsg()) != null) {
            if (!msg.getBoolean()) {
                UIHandler.alertMessage("Ch\u1ee9c n\u0103ng n\u00e0y ch\u01b0a m\u1edf!");
            } else {
                milestone = new Milestone();
                byte totaChpterNum = msg.getByte();
                milestone.vChapterMilestone = new Vector();
                for (int i = 0; i < totaChpterNum; i++) {
                    Milestone chapter = new Milestone();
                    chapter.chapterId = msg.getByte();
                    chapter.chapterCon = msg.getString();
                    milestone.vChapterMilestone.addElement(chapter);
                }
                milestone.defaultchapterId = msg.getByte();
                // The chapter data is read into the matching chapter entry, not the root; if the
                // default id is not in the list, that data stays unread.
                Milestone defaultMilestone = milestone.doGetChapterById(milestone.defaultchapterId);
                if (defaultMilestone != null) {
                    getChapterInfo(msg, defaultMilestone);
                }
            }
        }
        return milestone;
    }

    /**
     * A part count of zero means the reply carries a message string instead; it is alerted and
     * vPart is left as it was. Otherwise the parts are read, then level, open flag and rTime.
     */
    public static void getChapterInfo(Message msg, Milestone milestone) {
        if (msg != null && milestone != null) {
            byte partNum = msg.getByte();
            if (partNum == 0) {
                UIHandler.alertMessage(msg.getString());
                return;
            }
            milestone.vPart = new Vector();
            for (int i = 0; i < partNum; i++) {
                Milestone part = new Milestone();
                part.partId = msg.getShort();
                part.partName = msg.getString();
                part.misState = msg.getByte();
                part.chapterId = milestone.chapterId;
                milestone.vPart.addElement(part);
            }
            milestone.level = msg.getByte();
            milestone.chapterOpen = msg.getBoolean();
            milestone.rTime = msg.getInt();
            // With rTime above zero a claimed flag follows. If already claimed, part detail comes
            // next; if not, a success flag, optional reward items and three money amounts follow,
            // and no part detail is read.
            if (milestone.rTime > 0) {
                milestone.hasgetreward = msg.getBoolean();
                if (milestone.hasgetreward) {
                    getPartDetailInfo(msg, milestone);
                    return;
                }
                if (!msg.getBoolean()) {
                    UIHandler.alertMessage(msg.getString());
                    return;
                }
                milestone.haveReward = msg.getBoolean();
                if (milestone.haveReward) {
                    byte rewardItemNum = msg.getByte();
                    milestone.vRewardItem = new Vector();
                    for (int i2 = 0; i2 < rewardItemNum; i2++) {
                        // Each reward slot starts with a presence flag; absent slots add nothing,
                        // so vRewardItem can be shorter than rewardItemNum.
                        if (msg.getBoolean()) {
                            Item item = new Item();
                            item.id = msg.getShort();
                            item.quantity = msg.getByte();
                            item.name = msg.getString();
                            item.bagIcon = msg.getByte();
                            item.grade = msg.getByte();
                            milestone.vRewardItem.addElement(item);
                        }
                    }
                }
                milestone.rewardMoney = msg.getShort();
                milestone.rewardMoney2 = msg.getShort();
                milestone.rewardMoney3 = msg.getShort();
                return;
            }
            getPartDetailInfo(msg, milestone);
        }
    }

    /**
     * A false leading flag means a message string follows, which is alerted. Called from
     * getChapterInfo it writes misState and the mission fields onto the chapter object itself.
     */
    public static void getPartDetailInfo(Message msg, Milestone milestone) {
        if (msg != null && milestone != null) {
            if (!msg.getBoolean()) {
                UIHandler.alertMessage(msg.getString());
                return;
            }
            milestone.misMinLevel = msg.getBoolean();
            if (milestone.misMinLevel) {
                milestone.misState = msg.getByte();
                milestone.findpathtype = msg.getByte();
                milestone.mapId = msg.getShort();
                milestone.npcId = msg.getByte();
                milestone.misDescri = msg.getString();
                milestone.missionName = msg.getString();
                milestone.missonRewardMoney2 = msg.getShort();
                milestone.missonRewardMoney3 = msg.getShort();
                milestone.missionRewardExp = msg.getInt();
                milestone.hasrewardItem = msg.getBoolean();
                // Unlike chapter rewards, mission items have no per-item presence flag, so every
                // counted item is read and added.
                if (milestone.hasrewardItem) {
                    byte rewardItemNum = msg.getByte();
                    milestone.vMissionItem = new Vector();
                    for (int i = 0; i < rewardItemNum; i++) {
                        Item item = new Item();
                        item.id = msg.getShort();
                        item.quantity = msg.getByte();
                        item.name = msg.getString();
                        item.bagIcon = msg.getByte();
                        item.grade = msg.getByte();
                        milestone.vMissionItem.addElement(item);
                    }
                }
            }
        }
    }

    /**
     * Does nothing if the chosen chapter is already the default. Once a reply arrives the default
     * id moves to chapterId, then that chapter is refilled and the UI redrawn.
     */
    public static void doSeeChapter(byte chapterId, UIHandler handler) {
        if (handler != null && GameWorld.myPlayer != null) {
            UIObject uiObject = handler.getUIObject();
            Milestone milestone = uiObject != null ? uiObject.getMilestone() : null;
            if (milestone != null && milestone.defaultchapterId != chapterId) {
                Message m = new Message(14557);
                m.putByte(chapterId);
                Message answer = null;
                if (MsgHandler.waitForRequest(m)) {
                    answer = MsgHandler.getReceiveMsg();
                }
                if (answer != null) {
                    milestone.defaultchapterId = chapterId;
                    Milestone chapter = milestone.doGetChapterById(chapterId);
                    if (chapter != null) {
                        getChapterInfo(answer, chapter);
                        uiObject.setMilestone(milestone);
                        UIHandler.updteDataToMilestone(handler);
                    }
                }
            }
        }
    }

    /**
     * Sends chapter and part ids and parses the reply into a local Milestone; a failure flag in
     * the reply raises an alert.
     */
    public static void doGetPartDetailInfo(byte chapterId, short partId) {
        if (GameWorld.myPlayer != null) {
            Message m = new Message(14558);
            m.putByte(chapterId);
            m.putShort(partId);
            Message answer = null;
            if (MsgHandler.waitForRequest(m)) {
                answer = MsgHandler.getReceiveMsg();
            }
            if (answer != null) {
                Milestone milestone = new Milestone();
                getPartDetailInfo(answer, milestone);
            }
        }
    }

    /**
     * Fetches the part detail again instead of using the passed part's fields. The first menu
     * choice is paired with -1 in vItem; a second choice appears only when the state is 1, paired
     * with the fetched detail so action 69 receives its path fields.
     */
    public static void doSeePartDetailsMenu(Milestone milestone, UIHandler handler) {
        if (GameWorld.myPlayer != null && handler != null && milestone != null && milestone.isCanGetdate) {
            Message m = new Message(14558);
            m.putByte(milestone.chapterId);
            m.putShort(milestone.partId);
            Message answer2 = null;
            if (MsgHandler.waitForRequest(m)) {
                answer2 = MsgHandler.getReceiveMsg();
            }
            if (answer2 != null) {
                Milestone milestone2 = new Milestone();
                getPartDetailInfo(answer2, milestone2);
                Vector vMenu = new Vector();
                Vector vItem = new Vector();
                Tool.addChoiceMenu(vMenu, GameText.getText(4), vItem, -1);
                if (1 == milestone2.misState) {
                    vMenu.addElement(GameText.getText(65));
                    vItem.addElement(milestone2);
                }
                if (milestone2.misMinLevel) {
                    UIHandler.createAreaMessageWin(milestone2.getPartDetailsInfo(), Tool.getStringArrayByVector(vMenu), vItem, UIAction.getUIActionInstance(), (byte) 69, handler);
                }
            }
        }
    }

    /**
     * Closes the window first; findpathtype 1 walks to the npc on the map, 2 starts mission
     * pathing, and any other value only closes.
     */
    public static void doSeePartDetailsMenuSelect(Milestone milestone, UIHandler handler) {
        Player myPlayer;
        if (milestone != null && handler != null && (myPlayer = GameWorld.myPlayer) != null) {
            handler.close();
            if (1 == milestone.findpathtype) {
                SpriteGuide.doSpriteGuideAutoMove(milestone.mapId, milestone.npcId, myPlayer);
            } else if (2 == milestone.findpathtype) {
                Mission.doMissionAutoPathMsg(milestone.mapId);
            }
        }
    }

    /**
     * State 1 keeps the default colour and an empty label. For example state 2 with missionName
     * "A" gives "A[Xong]" coloured 65280. Reward lines appear only for positive amounts, so money2
     * 50, money3 0 and exp 200 give two lines.
     */
    public String getPartDetailsInfo() {
        String descri = "";
        String desc = "";
        int color = 16776960;
        switch (this.misState) {
            case 0:
                desc = "[Ch\u01b0a m\u1edf]";
                color = 11576954;
                break;
            case 2:
                desc = "[Xong]";
                color = 65280;
                break;
        }
        String missName = PowerString.makeColorString(new StringBuffer().append(this.missionName).append(desc).toString(), color);
        String rewardInfo = "";
        if (this.missonRewardMoney2 > 0) {
            rewardInfo = new StringBuffer().append(rewardInfo).append(Model.getMoneyText((byte) 12)).append(this.missonRewardMoney2).append("\n").toString();
        }
        if (this.missonRewardMoney3 > 0) {
            rewardInfo = new StringBuffer().append(rewardInfo).append(Model.getMoneyText((byte) 13)).append(this.missonRewardMoney3).append("\n").toString();
        }
        if (this.missionRewardExp > 0) {
            rewardInfo = new StringBuffer().append(rewardInfo).append("EXP").append(this.missionRewardExp).append("\n").toString();
        }
        if (this.hasrewardItem) {
            // vMissionItem is created whenever hasrewardItem is read as true in getPartDetailInfo.
            for (int i = 0; i < this.vMissionItem.size(); i++) {
                Item item = (Item) this.vMissionItem.elementAt(i);
                if (item != null) {
                    rewardInfo = new StringBuffer().append(rewardInfo).append(item.getNameInfo()).append("\n").toString();
                }
            }
        }
        String info = Utilities.manageString("%U\nNhi\u1ec7m v\u1ee5: %U\nTh\u01b0\u1edfng: %U", new String[]{new StringBuffer().append(descri).append(this.misDescri).toString(), missName, rewardInfo});
        return info;
    }

    public String getRewardInfo() {
        String info = "";
        // The timed line appears only when a reward time exists but the chapter is not yet open.
        if (this.rTime > 0 && !this.chapterOpen) {
            info = new StringBuffer().append("").append(Utilities.manageString("/c00FF00Trong %U m\u1edf nh\u1eadn th\u00eam th\u01b0\u1edfng~/p\n", Utilities.getTimeStrByMin(this.rTime, false))).toString();
        }
        if (this.rewardMoney > 0) {
            info = new StringBuffer().append(info).append(Model.getMoneyText((byte) 11)).append(this.rewardMoney).append("\n").toString();
        }
        if (this.rewardMoney2 > 0) {
            info = new StringBuffer().append(info).append(Model.getMoneyText((byte) 12)).append(this.rewardMoney2).append("\n").toString();
        }
        if (this.rewardMoney3 > 0) {
            info = new StringBuffer().append(info).append(Model.getMoneyText((byte) 13)).append(this.rewardMoney3).append("\n").toString();
        }
        // haveReward true means getChapterInfo created vRewardItem, though absent slots may leave
        // it empty.
        if (this.haveReward) {
            for (int i = 0; i < this.vRewardItem.size(); i++) {
                Item item = (Item) this.vRewardItem.elementAt(i);
                if (item != null) {
                    info = new StringBuffer().append(info).append(item.getNameInfo()).append("\n").toString();
                }
            }
        }
        return info;
    }

    /**
     * Opens only for chapters with a positive rTime; the claim choice carries the chapter to
     * action 70.
     */
    public static void doSeeRewardMenu(Milestone milestone, UIHandler handler) {
        if (GameWorld.myPlayer != null && handler != null && milestone != null && milestone.rTime > 0) {
            Vector vMenu = new Vector();
            Vector vItem = new Vector();
            Tool.addChoiceMenu(vMenu, GameText.getText(4), vItem, -1);
            vMenu.addElement(GameText.getText(67));
            vItem.addElement(milestone);
            UIHandler.createAreaMessageWin(milestone.getRewardInfo(), Tool.getStringArrayByVector(vMenu), vItem, UIAction.getUIActionInstance(), (byte) 70, handler);
        }
    }

    public static void doGetReWard(Milestone milestone, UIHandler handler) {
        Player player;
        if (milestone != null && handler != null && (player = GameWorld.myPlayer) != null) {
            Message m = new Message(14559);
            m.putByte(milestone.chapterId);
            Message answer2 = null;
            if (MsgHandler.waitForRequest(m)) {
                answer2 = MsgHandler.getReceiveMsg();
            }
            if (answer2 != null) {
                // A negative status byte means a message string follows.
                if (answer2.getByte() < 0) {
                    UIHandler.alertMessage(answer2.getString());
                    return;
                }
                String condition = "";
                // Each getByte consumes a new byte, so this test and the next read two successive
                // fields. When this one is zero nothing more is read and no alert is shown.
                if (answer2.getByte() != 0) {
                    if (answer2.getByte() > 0) {
                        condition = new StringBuffer().append(MsgHandler.processAddItemMsg(answer2, (byte) 2)).append("\n").toString();
                    }
                    // The three ints replace the player's money totals, not add to them.
                    player.money1 = answer2.getInt();
                    player.money2 = answer2.getInt();
                    player.money3 = answer2.getInt();
                    UIObject uiObject = handler.getUIObject();
                    if (uiObject != null) {
                        // Rebuilds the whole board with another blocking request so the claimed
                        // state shows.
                        uiObject.setMilestone(doMilestoneEnter());
                        UIHandler.updteDataToMilestone(handler);
                    }
                    UIHandler.alertMessage("Nh\u1eadn th\u01b0\u1edfng th\u00e0nh c\u00f4ng!");
                }
            }
        }
    }

    /**
     * Returns null for a null or empty list or an index outside it.
     */
    public Milestone doGetChapterFromV(int idx) {
        if (this.vChapterMilestone == null || this.vChapterMilestone.isEmpty() || Tool.isArrayIndexOutOfBounds(idx, this.vChapterMilestone)) {
            return null;
        }
        return (Milestone) this.vChapterMilestone.elementAt(idx);
    }

    /**
     * Linear search returning the first chapter whose byte id equals id; ids outside byte range
     * never match.
     */
    public Milestone doGetChapterById(int id) {
        if (this.vChapterMilestone != null && !this.vChapterMilestone.isEmpty()) {
            for (int i = 0; i < this.vChapterMilestone.size(); i++) {
                Milestone findMilestone = (Milestone) this.vChapterMilestone.elementAt(i);
                if (findMilestone != null && findMilestone.chapterId == id) {
                    return findMilestone;
                }
            }
            return null;
        }
        return null;
    }

    // Reads the notification fields; their values are not used.
    public static void doMilestOn(Message answer) {
        byte rewardId = answer.getByte();
        byte chapterId = answer.getByte();
        String des = answer.getString();
    }

    // Reads the notification fields; their values are not used.
    public static void doMilestAb(Message answer) {
        byte rewardId = answer.getByte();
        byte chapterId = answer.getByte();
        String des = answer.getString();
    }
}
