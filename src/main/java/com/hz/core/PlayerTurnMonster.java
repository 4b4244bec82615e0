/*
 * Holds the transformation card active on the local player: its three stat bonuses, icon, skill
 * text and expiry time. The card is filled in from server messages, either a push or the reply to
 * using a card item, and both paths read the card fields first and the player's skill data right
 * after them in the same message. After each update the player's icon and the world panel are
 * refreshed, and the card's info window is opened, refreshed or closed to match. getPowerValue and
 * getPowerAddInfo turn the three stat slots into a summed value and a coloured text line.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

/**
 * Thẻ biến thân
 */
public class PlayerTurnMonster {

    /**
     * Card id, matched against an item's powerValue1 to tell whether using that item extends the
     * current card or replaces it.
     */
    public int pId;                      //ID
    public String name;                //tên
    public short power1;                //thuộc tính 1
    public short powerValue1;            //giá trị thuộc tính 1
    public short power2;                //thuộc tính 2
    public short powerValue2;            //giá trị thuộc tính 2
    public short power3;                //thuộc tính 3
    public short powerValue3;            //giá trị thuộc tính 3
    public short reqLevel;                //cấp độ yêu cầu
    public short icon;                    //hình tượng
    public String skillDesc;            //miêu tả kỹ năng
    /**
     * Absolute expiry time in milliseconds, not a duration: the server's remaining time plus the
     * local clock when it arrived.
     */
    public long time;                    //thời gian

    /**
     * Đồng bộ thẻ biến thân
     */
    public static void doChangeTurnMonsterPush(Message msg) {
        if (msg == null) {
            return;
        }
        Player mainChar = GameWorld.myPlayer;
        if (mainChar == null) {
            return;
        }
        // A negative status means the rest of the message is only an error text to show.
        int re = msg.getByte();
        if (re < 0) {
            UIHandler.alertMessage(msg.getString());
            return;
        }
        // True means a card is active and its fields follow; false means the card ended, so the
        // local card, pet icon and open card window are cleared.
        if (msg.getBoolean()) {
            setPlayerTurnMonsterInfo(msg);
        } else {
            mainChar.playerTurnMonster = null;
            mainChar.setIconpet1(0);
            //đóng UI thẻ biến thân
            UIHandler ui = UIHandler.getUIByType(15, 71);
            if (ui != null) {
                ui.close();
            }
        }
        // Skill data comes after the card fields in the message, so this must run after
        // setPlayerTurnMonsterInfo has read them.
        mainChar.fromSkillData(msg);
        //làm mới kỹ năng và biểu tượng
        mainChar.updateAndRefreshIcon();
        UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
        UIHandler.updateWorldPlayerInfoUI(WorldPanel.gameworldPanelUI, (byte) 0, true);
    }

    public static void setPlayerTurnMonsterInfo(Message msg) {
        if (msg == null) {
            return;
        }
        Player mainChar = GameWorld.myPlayer;
        if (mainChar == null) {
            return;
        }
        PlayerTurnMonster tm = new PlayerTurnMonster();
        // Fields are read in the fixed order the server writes them; reordering any read shifts
        // every later one.
        tm.pId = msg.getShort();
        tm.name = msg.getString();
        tm.power1 = msg.getShort();
        tm.powerValue1 = msg.getShort();
        tm.power2 = msg.getShort();
        tm.powerValue2 = msg.getShort();
        tm.power3 = msg.getShort();
        tm.powerValue3 = msg.getShort();
        tm.icon = msg.getShort();
        // For example a remaining time of 60000 received at local time T gives an expiry of T +
        // 60000.
        tm.time = msg.getLong() + System.currentTimeMillis();
        // Number of skill entries; each entry is a name string followed by a level byte.
        byte len = msg.getByte();
        String ss = "", s;
        tm.skillDesc = ss;
        byte level;
        for (int i = 0; i < len; i++) {
            ss = msg.getString();
            level = msg.getByte();
            s = Utilities.manageString(GameText.getText(177), new StringBuffer(String.valueOf(level)).toString());
            // Each skill becomes one line: its name, then the level put into text template 177.
            tm.skillDesc += ss + s + "\n";
        }
        // The card's icon replaces the player's pet icon, and the card becomes the active one only
        // after every field has been read.
        mainChar.setIconpet1(tm.icon);
        mainChar.playerTurnMonster = tm;
    }

    /**
     * Sử dụng vật phẩm: Thẻ biến thân
     */
    public static void doUseTurnMonsterCard(Item item) {
        if (item == null) {
            return;
        }
        Player mainChar = GameWorld.myPlayer;
        if (mainChar == null) {
            return;
        }
        PlayerBag bag = mainChar.bag;
        if (bag == null) {
            return;
        }
        //Xác nhận có muốn dùng vật phẩm hay không
        String s = "X\u00e1c nh\u1eadn d\u00f9ng  %U?";
        // The confirm text has three forms: no active card gives the plain text, the same card id
        // gives the extend-time text, and a different id gives the switch-effect text.
        if (mainChar.playerTurnMonster != null) {
            if (mainChar.playerTurnMonster.pId == item.powerValue1) {
                s = "X\u00e1c nh\u1eadn d\u00f9ng  %U, t\u0103ng th\u1eddi gian bi\u1ebfn th\u00e2n?";
            } else {
                s = "X\u00e1c nh\u1eadn d\u00f9ng  %U, \u0111\u1ed5i hi\u1ec7u qu\u1ea3 bi\u1ebfn th\u00e2n?";
            }
        }
        int re = UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities.manageString(s, PowerString.makeColorString(item.name, Define.getGradeColor(item.grade))), 3);
        // The request is sent only when the confirm dialog returns 10.
        if (re == 10) {
            Message msg = new Message(12042);
            msg.putInt(item.id);
            msg.putShort(item.slotPos);
            if (MsgHandler.waitForRequest(msg)) {
                msg = MsgHandler.getReceiveMsg();
                if (msg == null) {
                    return;
                }
                re = msg.getByte();
                // Any non-negative result means the server used the card, so one unit is taken
                // from the bag slot.
                if (re >= 0) {
                    bag.removeBagItemByPos(item.slotPos, 1);
                }
                // Results 0 and above other than 1 carry a full card and skill data; result 1
                // carries only a message and a new remaining time for the existing card.
                if (re >= 0 && re != 1) {
                    setPlayerTurnMonsterInfo(msg);
                    mainChar.fromSkillData(msg);
                    //làm mới kỹ năng và biểu tượng
                    mainChar.updateAndRefreshIcon();
                    UIHandler ui = UIHandler.getUIByType(2);
                    if (ui != null) {
                        UIHandler.updateDataToPlayerEquipUI(ui, mainChar, false);
                    }

                    UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
                    UIHandler.updateWorldPlayerInfoUI(WorldPanel.gameworldPanelUI, (byte) 0, true);
                } else {
                    UIHandler.alertMessage(msg.getString());
                    if (1 == re) {
                        // Result 1 sends remaining milliseconds, turned into an absolute expiry
                        // the same way as when the card is first read.
                        long temp = msg.getLong();
                        if (mainChar.playerTurnMonster != null) {
                            mainChar.playerTurnMonster.time = System.currentTimeMillis() + temp;
                        }

                        UIHandler ui = UIHandler.getUIByType(2);
                        if (ui != null) {
                            UIHandler.updateDataToPlayerEquipUI(ui, mainChar, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Xem thông tin thẻ biến thân
     */
    public static void doSeeTurnMonsterInfo(String playerPropertyInfo) {
        // Does nothing without an active card. The given property text is shown under the card
        // text with a heading only when it is not empty.
        Player mainChar = GameWorld.myPlayer;
        if (mainChar == null || mainChar.playerTurnMonster == null) {
            return;
        }
        Vector funs = new Vector(), values = new Vector();
        // Both menu entries carry value -1, so the action handler has to tell them apart by the
        // window kind 71.
        Tool.addChoiceMenu(funs, GameText.getText(4), values, -1);
        Tool.addChoiceMenu(funs, "H\u1ee7y hi\u1ec7u qu\u1ea3 Th\u1ebb Bi\u1ebfn Th\u00e2n", values, -1);
        String turnMonsterPowerInfo = Utilities.manageString("Thu\u1ed9c t\u00ednh Th\u1ebb Bi\u1ebfn Th\u00e2n:\n%U\nSkill:\n%U th\u1eddi gian c\u00f2n: %U", new String[]{mainChar.playerTurnMonster.getPowerAddInfo(), mainChar.playerTurnMonster.skillDesc, Utilities.getTimeStrBySec(mainChar.playerTurnMonster.time)});

        if (!Tool.isNullText(playerPropertyInfo)) {

            playerPropertyInfo = Utilities.manageString("\nThu\u1ed9c t\u00ednh th\u01b0\u1eddng: \n%U", playerPropertyInfo);
        }

        UIHandler.createAreaMessageWin(turnMonsterPowerInfo + "\n" + playerPropertyInfo, Tool.getStringArrayByVector(funs), values, UIAction.getUIActionInstance(), (byte) 71, null);
    }

    /**
     * Cập nhật thời gian trên UI
     */
    public static void doUpdateUITime() {
        // Rebuilds the same text as doSeeTurnMonsterInfo with fresh buff info, and only while that
        // window is open, so the remaining time shown stays current.
        Player mainChar = GameWorld.myPlayer;
        if (mainChar == null || mainChar.playerTurnMonster == null) {
            return;
        }
        // update ui menu
        UIHandler ui = UIHandler.getUIByType(15, 71);
        if (ui == null) {
            return;
        }

        String playerPropertyInfo = GameWorld.doViewMyPlayerBuffInfo();
        if (!Tool.isNullText(playerPropertyInfo)) {

            playerPropertyInfo = Utilities.manageString("\nThu\u1ed9c t\u00ednh th\u01b0\u1eddng: \n%U", playerPropertyInfo);
        }
        String turnMonsterPowerInfo = Utilities.manageString("Thu\u1ed9c t\u00ednh Th\u1ebb Bi\u1ebfn Th\u00e2n:\n%U\nSkill:\n%U th\u1eddi gian c\u00f2n: %U", new String[]{mainChar.playerTurnMonster.getPowerAddInfo(), mainChar.playerTurnMonster.skillDesc, Utilities.getTimeStrBySec(mainChar.playerTurnMonster.time)});
        UIHandler.updateAreaMessageTextAreaInfo(ui, (turnMonsterPowerInfo + "\n" + playerPropertyInfo));
    }

    /**
     * Hủy thẻ biến thân
     */
    public static void doCancelTurnMonsterCard() {
        // Sends a request with no payload and waits for the reply.
        Message msg = new Message(11142);
        if (MsgHandler.waitForRequest(msg)) {
            msg = MsgHandler.getReceiveMsg();
        }
    }

    /**
     * Adds up the value of every slot whose stat id matches. For example power1 = power3 = 5 with
     * values 10 and 4 gives 14; no match gives 0.
     */
    public int getPowerValue(int power) {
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

    // Lấy thuộc tính
    public String getPowerAddInfo() {
        String s = "";
        // A slot is shown only when both its stat id and its value are non-zero; each shown slot
        // is green (0xff00), and the first two are followed by two spaces.
        if (power1 != 0 && powerValue1 != 0) {
            s += PowerString.makeColorString(Define.getPowerDesc(power1, powerValue1, this), 0xff00) + "  ";
        }
        if (power2 != 0 && powerValue2 != 0) {
            s += PowerString.makeColorString(Define.getPowerDesc(power2, powerValue2, this), 0xff00) + "  ";
        }
        if (power3 != 0 && powerValue3 != 0) {
            s += PowerString.makeColorString(Define.getPowerDesc(power3, powerValue3, this), 0xff00);
        }
        return s;
    }

}
