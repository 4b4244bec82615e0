/*
 * Client-side model of a repeatable challenge mission that the server drives. Each static do*
 * method sends one request message, waits for the reply and decodes it into a RandomMission.
 * doRandomMissionInfo builds a fresh instance, while doRandomMissionAccept rewrites the instance
 * it is given. Both go through the shared fromRandomMission decoder, so its read order must match
 * the reply layout. The status field decides what the text helpers produce: active states give a
 * target and progress line, and the wait state carries the remaining time that
 * getRandomMissionTime formats.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

public class RandomMission extends Mission {
    /**
     * Status codes read from the server. Only statuses other than END_1, END_2 and WAIT make the
     * decoder read the full mission details.
     */
    public static final byte STATUS_START_1 = 0;
    public static final byte STATUS_START_2 = 1;
    public static final byte STATUS_WAIT = 2;
    public static final byte STATUS_END_1 = 3;
    public static final byte STATUS_END_2 = 4;

    public byte rmissionType;

    public byte rmissionStatus;

    /**
     * Remaining wait, treated as milliseconds; it is filled only when the status is STATUS_WAIT.
     */
    public long rmissionTime;

    /**
     * Required and current progress counts, shown as have/need by getRandomMissionDoingDesc.
     */
    public short rneedCount;

    public short rhaveCount;

    public byte rItemcount;
    public String objName;

    public int money;         //重置随机任务所需的金钱

    public int moneyType;      //货币的类型

    /**
     * TYPE_MONSTER selects the verb "Tiêu diệt"; any other type value, not only TYPE_ITEM, gets
     * "Tìm".
     */
    public static final byte TYPE_MONSTER = 0;
    public static final byte TYPE_ITEM = 1;

    /**
     * Filled only by doRandomMissionInfo and shown as "(my/max)" by getRandomMissionCount.
     */
    public byte maxCount;
    public byte myCount;

    public RandomMission(short ID) {
        super(ID);
    }

    @Override
    public String getDetails(boolean server) {
        StringBuffer details = new StringBuffer();
        if (GameWorld.myPlayer == null) {
            return "";
        }

        if (desc != "") {
            details.append(desc);
            details.append("\n");
        }

        // The goal line is added only when Tool.isNullText rejects the condition text as empty.
        String conditionString = getConditionDesc(submitCondition);
        if (!Tool.isNullText(conditionString)) {
            details.append(PowerString.makeColorString("Mục tiêu: ", 0xffff00)
                    + conditionString);
            details.append("\n");
        }

        details.append(getMissionRewardString(true, 0));

        return details.toString();
    }

    /**
     * Reads the status byte first. Active statuses then read the description, type, target name,
     * counts, exp, two money values and the reward list. WAIT reads one long, and END statuses
     * read nothing more. Callers that read more fields afterwards rely on exactly this
     * consumption.
     */
    private final void fromRandomMission(Message msg) {
        rmissionStatus = msg.getByte();
        if (rmissionStatus != STATUS_END_1 && rmissionStatus != STATUS_END_2 && rmissionStatus != STATUS_WAIT) {
            desc = msg.getString();
            rmissionType = msg.getByte();
            objName = msg.getString();
            String typeChar = "Tìm";
            if (rmissionType == TYPE_MONSTER) {
                typeChar = "Tiêu diệt";
            }
            name = typeChar + objName;
            rneedCount = msg.getShort();
            rhaveCount = msg.getShort();
            exp = msg.getInt();
            money2 = msg.getInt();
            money3 = msg.getInt();
            rItemcount = msg.getByte();
            // rewardItems is replaced only when the count is positive; otherwise a reused instance
            // keeps its previous array.
            if (rItemcount > 0) {
                rewardItems = new Item[rItemcount];
                for (int i = 0; i < rItemcount; i++) {
                    Item rewardItem = new Item();
                    rewardItem.name = msg.getString();
                    rewardItem.quantity = (short) msg.getByte();
                    byte img = msg.getByte();
                    rewardItem.bagIcon = (short) img;
                    rewardItem.grade = msg.getByte();
                    rewardItems[i] = rewardItem;
                }
            }
        } else {
            if (rmissionStatus == STATUS_WAIT) {
                rmissionTime = msg.getLong();
            }
        }
    }

    /**
     * 随机任务信息
     */
    public static RandomMission doRandomMissionInfo() {
        // The reply holds the mission fields in decoder order, followed by money type, reset
        // price, current count and maximum count.
        Message msg = new Message(14534);

        if (MsgHandler.waitForRequest(msg)
                && (msg = MsgHandler.getReceiveMsg()) != null) {
            RandomMission rm = new RandomMission((short) 0);
            rm.setting |= 0x200000;
            rm.fromRandomMission(msg);
            rm.moneyType = msg.getInt();
            rm.money = msg.getInt();
            rm.myCount = msg.getByte();
            rm.maxCount = msg.getByte();
            return rm;
        }
        return null;
    }

    /**
     * When bool is true (a paid reset), a safe-lock check, a priced confirmation dialog and a
     * money check must all pass before any request is sent. When bool is false the request goes
     * out directly. The reply's two ints overwrite the player's money1 and money2, and the rest is
     * decoded into the same instance.
     */
    public static boolean doRandomMissionAccept(Mission m, boolean bool) {

        // The cast comes before the null check: null falls through to return false, while a
        // non-RandomMission throws ClassCastException.
        RandomMission rm = (RandomMission) m;
        if (rm == null) {
            return false;
        }

        if (bool) {
            if (!SafeLock.doSafeLockVerify()) {
                return false;
            }
            // A dialog result of 20 is taken as refusal here.
            if ((UIHandler.waitForTwiceSureUI("Cập nhật nhiệm vụ khiêu chiến ",
                    Utilities.manageString(
                            "Cài lại nhiệm vụ có thể lập tức "
                                    + "nhận nhiệm vụ khiêu chiếu mới, nhưng trả /cFF0000%U/p, đồng ý không? ",
                            rm.money + Player.getMoneyText(rm.moneyType)), 3) == 20)
                    || !Model.checkEnoughMoney(0, rm.money, 0)) {

                return false;
            }
        }

        Message msg = new Message(14531);
        msg.putBoolean(bool);
        if (MsgHandler.waitForRequest(msg)
                && (msg = MsgHandler.getReceiveMsg()) != null) {

            int mymon1 = msg.getInt();
            int mymon2 = msg.getInt();
            GameWorld.myPlayer.money1 = mymon1;
            GameWorld.myPlayer.money2 = mymon2;

            rm.fromRandomMission(msg);
            return true;
        }
        return false;
    }

    /**
     * 放弃随机任务
     */
    public static boolean doRandomMissionGiveUp(Mission m) {
        RandomMission rm = (RandomMission) m;
        if (rm == null)
            return false;

        if (UIHandler.waitForTwiceSureUI(GameText.getText(29),
                "Hủy nhiệm vụ khiêu chiến" + "cần đợi 15 phút mới có thể nhận mới \n(Dùng Kim Diệp có thể lập tức cập nhật)\n",
                6) == 20) {
            return false;
        }
        Message msg = new Message(14533);

        if (MsgHandler.waitForRequest(msg)) {
            return true;
        }
        return false;
    }

    /**
     * 随机任务提交
     */
    public static boolean doRandomMissionSumbit() {
        Message msg = new Message(14532);
        if (MsgHandler.waitForRequest(msg)
                && (msg = MsgHandler.getReceiveMsg()) != null) {
            // The reward reply is applied to the local player before the success alert is shown.
            MsgHandler.processMissionReward(GameWorld.myPlayer, 0, msg);
            UIHandler.alertMessage("Trả nhiệm vụ thành công!");
            return true;
        }
        return false;
    }

    public static String getRandomMissionDoingDesc(RandomMission rm) {
        // Null or inactive missions yield an empty string, so callers can append the result
        // unconditionally.
        if (rm == null || rm.rmissionStatus == STATUS_END_1 || rm.rmissionStatus == STATUS_END_2 || rm.rmissionStatus == STATUS_WAIT) {
            return "";
        }
        StringBuffer details = new StringBuffer();

        String typeChar = "Tìm";

        if (rm.rmissionType == TYPE_MONSTER) {
            typeChar = "Tiêu diệt";
        }

        String name = rm.objName;
        if (!Tool.isNullText(name)) {
            details.append(PowerString.makeColorString("Mục tiêu: ", 0xffff00) + typeChar + PowerString.makeColorString(name, 0xffff00));
        }

        String needString = new StringBuffer(String.valueOf(rm.rneedCount)).toString();
        String haveString = new StringBuffer(String.valueOf(rm.rhaveCount)).toString();

        // With have 3 and need 10 this appends "3" and then "/10", both in red.
        details.append(PowerString.makeColorString(haveString, 0xff0000));
        details.append(PowerString
                .makeColorString("/" + needString, 0xff0000));

        details.append("\n");

        return details.toString();
    }

    public String getRandomMissionTime() {

        String ti = "0 phút";
        if (rmissionTime > 0) {
            // Partial minutes round up: 90000 gives 1 minute plus a remainder, so 2; exactly
            // 120000 gives 2. A value of zero or below keeps "0 phút".
            int min = (int) (rmissionTime / (1000 * 60));
            if (rmissionTime % (1000 * 60) != 0) {
                min++;
            }
            ti = Utilities.getTimeStrByMin(min, true);
        }
        // The first %U takes the time text and the second takes the money-type label followed by
        // the amount.
        String str = Utilities.manageString("Còn %U mi mới có thể nhận lại nhiệm vụ khiêu chiến \nHoặc có thể trả /cFF0000%U/p lập tức cập nhật nhiệm vụ.",
                new String[]{ti, Player.getMoneyText(moneyType) + money});

        return str;
    }

    public String getRandomMissionCount() {
        String coun = "(" + myCount + "/" + maxCount + ")";
        return coun;
    }
}
