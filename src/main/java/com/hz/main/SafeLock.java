/*
 * Drives the game's safe-lock (a second password) flows: it builds the lock menu from whether
 * login setting 2 is on, routes the chosen action to a set, modify, remove or reset routine, and
 * checks the lock before protected actions. Each routine blocks on a GameForm for user input, then
 * sends a request through MsgHandler.waitForRequest and acts only if the request succeeds. Login
 * settings 2 and 4 are the only shared state: 2 marks a lock as present, and 4 marks that the lock
 * still needs verifying this session. Static helpers also build a question menu from a list of
 * SafeLock entries and test an item's powers.
 */
package com.hz.main;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Item;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

// 安全锁类
public class SafeLock {

    // 选安全锁设置选项
    public static final int EVENT_SAFELOCK_CHOICE_SET = 1;
    // 选安全锁修改选项
    public static final int EVENT_SAFELOCK_CHOICE_ALTER = 2;
    // 选安全锁删除选项
    public static final int EVENT_SAFELOCK_CHOICE_REMOVE = 3;
    // 选安全锁重置选项
    public static final int EVENT_SAFELOCK_CHOICE_RESET = 4;

    public static boolean isSafeLockSet() {
        return GameWorld.isLoginSetting(2);
    }

    /**
     * Needs at least two entries in selfl.vSafeLock, or no menu appears. Null entries are skipped,
     * but the remaining entries keep their original index as the menu id. So a list of [A, null,
     * C] yields ids 0 and 2 after a leading entry with id -1. That leading entry means a menu
     * position never equals a list index.
     */
    public static void doCreateQQSafeLockQuestionMenu(SafeLock selfl, UIHandler parent) {
        if (selfl != null) {
            Vector labels = new Vector();
            Vector qids = new Vector();
            if (selfl.vSafeLock == null || selfl.vSafeLock.size() < 2) {
                return;
            }
            for (int i = 0; i < selfl.vSafeLock.size(); i++) {
                SafeLock sl = (SafeLock) selfl.vSafeLock.elementAt(i);
                if (sl != null) {
                    qids.addElement(new Integer(i));
                    labels.addElement(sl.strquestion);
                }
            }
            Tool.addChoiceMenu(labels, GameText.getText(4), qids, -1);
            UIHandler.createChoiceMenu(Tool.getStringArrayByVector(labels), qids, -1, UIAction.getUIActionInstance(), (short) 61, parent);
        }
    }

    /**
     * Only one set of options is offered. With a lock present the menu holds alter, remove and
     * reset. With none it holds set. A first entry with id -1 always comes before them.
     */
    public static void createSafeLockChooiceMenu() {
        Vector labels = new Vector();
        Vector actions = new Vector();
        Vector pars = new Vector();
        Tool.addChoiceMenu(labels, GameText.getText(4), actions, -1);
        if (isSafeLockSet()) {
            Tool.addChoiceMenu(labels, GameText.getText(162), actions, EVENT_SAFELOCK_CHOICE_ALTER, pars, -1);
            Tool.addChoiceMenu(labels, GameText.getText(163), actions, EVENT_SAFELOCK_CHOICE_REMOVE, pars, -1);
            Tool.addChoiceMenu(labels, GameText.getText(164), actions, EVENT_SAFELOCK_CHOICE_RESET, pars, -1);
        } else {
            Tool.addChoiceMenu(labels, GameText.getText(161), actions, EVENT_SAFELOCK_CHOICE_SET, pars, -1);
        }
        UIHandler.createChoiceMenu(Tool.getStringArrayByVector(labels), actions, -1, UIAction.getUIActionInstance(), (short) 37, null);
    }

    /**
     * Takes the ids placed in the menu above. 0 and unknown ids, including -1, do nothing.
     */
    public static void handlerLockMenuAction(int actionId) {
        switch (actionId) {
            case EVENT_SAFELOCK_CHOICE_SET:
                doSafeLockSetting();
                break;
            case EVENT_SAFELOCK_CHOICE_ALTER:
                doSafeLockModify();
                break;
            case EVENT_SAFELOCK_CHOICE_REMOVE:
                doSafeLockRemove();
                break;
            case EVENT_SAFELOCK_CHOICE_RESET:
                doSafeLockReset();
                break;
            case 0:
            default:
                break;
        }
    }

    public static void doSafeLockSetting() {
        GameForm form = GameForm.createSafeLockSetForm();
        // A null result means the form returned no input, and nothing is sent.
        Message m = GameForm.waitForGameForm(form);
        if (m != null) {
            String pwd = m.getString();
            Message qm = new Message(11043);
            qm.putString(pwd);
            if (MsgHandler.waitForRequest(qm)) {
                Message rm = MsgHandler.getReceiveMsg();
                if (rm != null) {
                    byte re = rm.getByte();
                    // A negative reply byte means the server refused, and its text is shown.
                    // Otherwise both flags are turned on, so the next doSafeLockVerify prompts for
                    // the new password.
                    if (re < 0) {
                        UIHandler.alertMessage(rm.getString());
                    } else {
                        GameWorld.setLoginSetting(true, 2);
                        GameWorld.setLoginSetting(true, 4);
                        // Builds the alert text from a template and the chosen password, so the
                        // user sees what they just set.
                        String mes = Utilities.manageString("H\u00e3y nh\u1edb m\u00e3 an to\u00e0n: %U", pwd);
                        UIHandler.alertMessage(mes);
                    }
                }
            }
        }
    }

    public static void doSafeLockModify() {
        GameForm form = GameForm.createSafeLockModifForm();
        Message m = GameForm.waitForGameForm(form);
        if (m != null) {
            String op = m.getString();
            String np = m.getString();
            Message qm = new Message(11044);
            qm.putString(op);
            qm.putString(np);
            // Success here depends only on the request completing. No reply byte is read, unlike
            // in setting. Only flag 4 is turned on, since flag 2 is already set for a lock to be
            // changed.
            if (MsgHandler.waitForRequest(qm)) {
                GameWorld.setLoginSetting(true, 4);
                String mes = Utilities.manageString("H\u00e3y nh\u1edb m\u00e3 an to\u00e0n: %U", np);
                UIHandler.alertMessage(mes);
            }
        }
    }

    public static void doSafeLockRemove() {
        GameForm form = GameForm.createSafeLockRemoveForm();
        Message m = GameForm.waitForGameForm(form);
        if (m != null) {
            String op = m.getString();
            Message qm = new Message(11045);
            qm.putString(op);
            if (MsgHandler.waitForRequest(qm)) {
                // Clears the pending-verify flag and the lock-present flag, so isSafeLockSet and
                // doSafeLockVerify treat the player as having no lock.
                GameWorld.setLoginSetting(false, 4);
                GameWorld.setLoginSetting(false, 2);
                UIHandler.alertMessage("H\u1ee7y kh\u00f3a an to\u00e0n th\u00e0nh c\u00f4ng!");
            }
        }
    }

    /**
     * Holds SafeLock entries whose strquestion values label the question menu.
     */
    public Vector vSafeLock;
    public String strquestion;
    public String stranswer;
    public int focusindex;
    public byte selectindex;
    public byte resettype;

    public static void doSafeLockReset() {
        // Sends a request with no payload, and shows whatever text the reply carries.
        Message qm = new Message(11047);
        if (MsgHandler.waitForRequest(qm)) {
            Message msg = MsgHandler.getReceiveMsg();
            if (msg != null) {
                UIHandler.alertMessage(msg.getString());
            }
        }
    }

    /**
     * Returns true without prompting unless a lock is set and flag 4 is still on. Any current form
     * is closed before the verify form is shown. Cancelling returns false. A successful check
     * clears flag 4, so later calls in the session pass straight through.
     */
    public static boolean doSafeLockVerify() {
        if (isSafeLockSet() && GameWorld.isLoginSetting(4)) {
            if (GameForm.currentForm != null) {
                GameForm.currentForm.backToGame();
            }
            GameForm form = GameForm.createSafeLockVerifyForm();
            Message m = GameForm.waitForGameForm(form);
            if (m == null) {
                return false;
            }
            String pwd = m.getString();
            Message qm = new Message(10009);
            qm.putString(pwd);
            if (MsgHandler.waitForRequest(qm)) {
                GameWorld.setLoginSetting(false, 4);
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * True when any of the four powers read from the item is positive. A null item gives false.
     */
    public static boolean isAbleToAddHPMP(Item item) {
        if (item == null) {
            return false;
        }
        int force = item.getPower1AndPower2(50);
        int smartness = item.getPower1AndPower2(49);
        int accuracy = item.getPower1AndPower2(52);
        int miss = item.getPower1AndPower2(51);
        return force > 0 || smartness > 0 || accuracy > 0 || miss > 0;
    }
}
