/*
 * Runs the client side of the country siege instance, in which the player picks enemy strongholds
 * to attack. processCountryBoss parses the entry message into a new instance, initialises UI and
 * sprite, then publishes it through GameCanvas.countryBoss. The static handlers reach that shared
 * instance. Each frame, logic advances the sprite, raises the pending dialogs driven by the status
 * bit mask, routes pointer and key input, and asks the server for a refresh at most every five
 * seconds. Refresh and score replies are parsed by doEntryCountryBoss again, and clearCountryBoss
 * drops the shared instance and leaves the stage.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.main.Weather;
import com.hz.main.WorldMessage;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class CountryBoss {
    /**
     * Status values are distinct powers of two, so each is one bit of the status mask and several
     * can be set at once.
     */
    public static final int STATUS_FIGHT_START = 2;
    
    public static final int STATUS_FIGHT_EXIT  = 4;
    
    public static final int STATUS_FIGHT_FAIL  = 8;
    
    public static final int STATUS_FIGHT_SCORE = 16;
    
    /**
     * Bit 1 starts clear, so logicOther shows the introduction alert on the first frame only, then
     * sets it.
     */
    private static final int STATUS_FIRST_ENTER = 1;
    
    
    private static final byte IMAGESET_ATTACK_PALACE = 0;
    private static final byte IMAGESET_WALL = 1;
    private static final byte IMAGESET_TOWER = 2;
    private static final byte IMAGESET_ENEMY = 3;
    public static final byte IMAGESET_DESTROY = 4;
    private static final byte IMAGESET_NOPASS = 5;
    private static final byte IMAGESET_ARMY = 6;
    private static final byte IMAGESET_HP_OK = 7;
    private static final byte IMAGESET_HP_NO = 8;
    private static final byte IMAGESET_ATTACK_VALUE = 9;
    private static final byte IMAGESET_DEFEND_VALUE = 10;
    private static final byte IMAGESET_DEFEND_PALACE = 11;
    
    /**
     * Minimum gap in milliseconds between two refresh requests sent from logic.
     */
    private static final int SYSN_TIME = 5000;
    
    
    /**
     * Absolute end time in milliseconds, built from the relative value the server sends.
     */
    private long endTime;
    private Boss[] bossList = null;
    
    public UIHandler countryBossUI = null;
    public ImageSet imageSet = null;
    public ImageSet numSet = null;
    
    private Model spriteModel = null;
    /**
     * Rows are read in paint as x, y, width, height; row myPos - 1 places the sprite.
     */
    public int[][] bossXY = null;
    /**
     * Row 0 is the top-left anchor of the countdown or "ended" text.
     */
    public int[][] drawXY = new int[1][2];
    
    /**
     * One-based position of the player's stronghold: paint and doAskContinue subtract 1 to index
     * bossXY and bossList, and values below 1 draw nothing.
     */
    private byte myPos;
    /**
     * Bit mask of the STATUS_ constants, tested and changed only through isStatus and setStatus.
     */
    private int status;
    /**
     * Starts at 0, so the first logic call sends a refresh at once.
     */
    private long nextSysnTime;
    
    /**
     * Total contribution from the latest entry message, shown by getBattleLog.
     */
    private int devote;
    
    /**
     * Contribution from the latest score message, cleared after doAskContinue shows it.
     */
    private int nowdevote;
    
    /**
     * Remaining stronghold resources; getBattleResource subtracts each from its countryall total
     * to show the amount taken.
     */
    public int countrymoney1;
    public int countrymoney3;
    public int countryIron;
    public int countryWood;
    public int countryRock;
    
    public int countryallmoney1;
    public int countryallmoney3;
    public int countryallIron;
    public int countryallWood;
    public int countryallRock;
    
    private boolean isStatus(int Status) {
        return Tool.isBit(Status, this.status);
    }
    
    public void setStatus(boolean flag , int Status) {
        status = Tool.setBit(flag, Status, status);
    }
    
    /**
     * Index is zero-based; out-of-range or missing list gives null rather than an exception.
     */
    public Boss getBossByIndex(int pos) {
        if (bossList != null && pos >= 0 && pos < bossList.length) {
            return bossList[pos];
        }
        return null;
    }
    
    public Boss getBossByID(int id) {
        if (bossList == null) {
            return null;
        }
        for (int i = 0; i < bossList.length; i++) {
            Boss temp = bossList[i];
            if (temp != null && temp.id == id) {
                return temp;
            }
        }
        return null;
    }
    
    public Boss getBossByPos(int pos) {
        if (bossList == null) {
            return null;
        }
        for (int i = 0; i < bossList.length; i++) {
            Boss temp = bossList[i];
            if (temp != null) {
                return temp;
            }
        }
        return null;
    }
    
    /**
     * Strictly later than endTime, so the exact end millisecond still counts as running.
     */
    public boolean isTimeOut() {
        return System.currentTimeMillis() > endTime;
    }
    
    public void init() {
        Weather.update((byte) Tool.rand(1, 5));
        initUI();
        initSprite();
    }
    
    private void initUI() {
        try {
            // Any exception in these steps skips the remaining ones silently, so later fields such
            // as imageSet or numSet can stay null.
            countryBossUI = UIHandler.createUIFromXML(120);
            UIObject.getUIObj(countryBossUI).setCountryBoss(this);
            countryBossUI.setDefaultListener();
            
            countryBossUI.show();
            imageSet = ImageSet.createImageSet("/common/", (short) 12);
            numSet = GameView.getImageSet(2001);
            
            UIHandler.updateWorldPlayerInfoUI();
            
            WorldMessage.initWorldShowLocation(countryBossUI, false);
            
            UIHandler.updateCountryBossUI(countryBossUI, true);
            
        } catch (Exception e) {
        }
    }
    
    private void initSprite() {
        try {
            Player player = GameWorld.myPlayer;
            if (player == null) {
                return;
            }
            GameSprite ref = null;
            // The leader model's sprite is preferred; the player's own sprite is the fallback when
            // there is no model or it has no sprite.
            Model model = GameWorld.getModel(player.getLeaderID());
            if (model != null) {
                ref = model.getPlayerSprite();
            }
            if (ref == null) {
                ref = player.getPlayerSprite();
            }
            // A separate Model holds a clone of the chosen sprite, so paint draws and logic
            // animates this copy facing direction 1.
            spriteModel = new Model((byte) 3);
            spriteModel.setDir((byte) 1);
            spriteModel.setPlayerSprite(GameSprite.cloneSprite(ref));
            spriteModel.setAnimationByDir(false);
            
        } catch (Exception e) {
        }
    }
    
    // ================ ---------------- 网络部分 ---------------- ================
    
    public static void processCountryBoss(boolean isRequest, Message m) {
        // A fresh instance is built on every call and only becomes GameCanvas.countryBoss after
        // the entry message parses successfully and init has run.
        CountryBoss countryBoss = new CountryBoss();
        if (isRequest) {
            Message msg = new Message(14541);
            // In request mode the caller's message is ignored and replaced by the reply to request
            // 14541; a failed wait returns with no change.
            if (!MsgHandler.waitForRequest(msg)) {
                return;
            }
            m = MsgHandler.getReceiveMsg();
            if (m == null || !countryBoss.doEntryCountryBoss(m)) {
                return;
            }
        } else {
            if (m == null || !countryBoss.doEntryCountryBoss(m)) {
                return;
            }
        }
        countryBoss.init();
        
        GameCanvas.countryBoss = countryBoss;
        GameWorld.changeStage(61);
    }
    
    /**
     * Reads fields in the fixed order the server writes them, so any change here must match the
     * message layout. Returns false on a nonzero code, alerting only for negative codes, or when
     * the following flag is false.
     */
    public boolean doEntryCountryBoss(Message m) {
        byte code = m.getByte();
        if (code > 0) {
            return false;
        } else if (code < 0) {
            String msg = m.getString();
            UIHandler.alertMessage(msg);
            return false;
        }
        if (!m.getBoolean()) {
            return false;
        }
        
        // The server sends a remaining duration; adding the current time makes it absolute, e.g.
        // 60000 gives an end one minute from now.
        endTime = m.getInt() + System.currentTimeMillis();
        devote = m.getInt();
        
        countrymoney1 = m.getInt();
        countrymoney3 = m.getInt();
        countryIron = m.getInt();
        countryWood = m.getInt();
        countryRock = m.getInt();
        countryallmoney1 = m.getInt();
        countryallmoney3 = m.getInt();
        countryallIron = m.getInt();
        countryallWood = m.getInt();
        countryallRock = m.getInt();
        
        myPos = m.getByte();
        byte size = m.getByte();
        // With size 0 the previous bossList is kept instead of being cleared.
        if (size > 0) {
            bossList = new Boss[size];
            for (int i = 0; i < size; i++) {
                bossList[i] = Boss.fromBytesByCountryBoss(m);
                Boss temp = bossList[i];
            }
        }
        return true;
    }
    
    // ================ ---------------- 绘画部分 ---------------- ================
    
    public void paint(Graphics g) {
        if (countryBossUI != null) {
            countryBossUI.draw(g);
        }
        if (spriteModel != null && spriteModel.getPlayerSprite() != null) {
            // Index of the player's row; the range test below accepts only 1 to bossXY.length.
            byte index = (byte) (myPos - 1);
            if (myPos >= 1 && bossXY != null && myPos <= bossXY.length) {
                // Sprite is anchored at the horizontal middle of the bottom edge, e.g. row {40,
                // 60, 32, 48} gives x = 56, y = 108.
                int x = bossXY[index][0] + bossXY[index][2] / 2;
                int y = bossXY[index][1] + bossXY[index][3];
                spriteModel.getPlayerSprite().draw(g, x, y);
            }
        }
        
        int x = drawXY[0][0];
        int y = drawXY[0][1];
        // After timeout the fixed "ended" text replaces the countdown.
        if (isTimeOut()) {
            GameView.drawBorderString(g, 0, 16777215, "Kết thúc", x, y,
                    Graphics.TOP | Graphics.LEFT);
            return;
        }
        Utilities.drawPlanTime(g, endTime, x, y, Graphics.TOP | Graphics.LEFT, true);
    }
    
    // ================ ---------------- 逻辑部分 ---------------- ================
    
    public boolean handleMouse() {
        if (countryBossUI == null) {
            return false;
        }
        // A coordinate of -1 means no pointer release this frame, so nothing is hit-tested.
        int mouseX = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
        int mouseY = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
        if (mouseX == -1 || mouseY == -1) {
            return false;
        }
        GameView.setPointer(mouseX, mouseY, 1);
        
        GContainer frameGContainer = countryBossUI.getFrameContainer();
        if (frameGContainer != null) {
            // Only a hit widget becomes the action and focus widget before layer action 0 is
            // notified; a miss returns false.
            GWidget gwidget = frameGContainer.searchPressGWidget(mouseX, mouseY);
            if (gwidget != null) {
                countryBossUI.setActionGWidget(gwidget);
                UIHandler.setWindowFoucsGWidget(gwidget);
                countryBossUI.notifyLayerAction(0);
                return true;
            }
            
        }
        return false;
    }
    
    public boolean handleKey(int keyCode) {
        if (countryBossUI == null) {
            return false;
        }
        // Any key is forwarded and reported as handled whenever the UI exists.
        countryBossUI.handleKey(keyCode);
        return true;
    }
    
    public void logic(int keyCode) {
        if (spriteModel != null) {
            spriteModel.logic();
        }
        logicOther();
        handleMouse();
        handleKey(keyCode);
        
        // Refresh is sent only when there is no HTTP connection or it is idle, and the next slot
        // is counted from after the send.
        if (MsgHandler.httpConn == null || !MsgHandler.httpConn.isBusy()) {
            long now = System.currentTimeMillis();
            if (now >= nextSysnTime) {
                MsgHandler.sendRequest(MsgHandler.createCountryBossRefresh());
                nextSysnTime = System.currentTimeMillis() + SYSN_TIME;
            }
        }
    }
    
    public void logicOther() {
        if (!isStatus(STATUS_FIRST_ENTER)) {
            UIHandler.alertMessage("Vào phó bản", getFirstInfo());
            setStatus(true, STATUS_FIRST_ENTER);
        }
        
        // The continue dialog needs both bits, START set by doFight and EXIT set through
        // setStatus; clearing both afterwards shows it once per fight.
        if (isStatus(STATUS_FIGHT_START) && isStatus(STATUS_FIGHT_EXIT)) {
            doAskContinue();
            setStatus(false, STATUS_FIGHT_START);
            setStatus(false, STATUS_FIGHT_EXIT);
        }   
    }
    
    public static void doRefresh(Message m) {
        if (m == null || GameCanvas.countryBoss == null) {
            return;
        }
        // The reply is parsed into the current shared instance; a rejected reply ends the instance
        // and returns to stage 13.
        if (GameCanvas.countryBoss.doEntryCountryBoss(m)) {
            if (GameCanvas.countryBoss.countryBossUI == null) {
                return;
            }
            UIObject obj = GameCanvas.countryBoss.countryBossUI.getUIObject();
            if (obj == null) {
                return;
            }
            obj.setCountryBoss(GameCanvas.countryBoss);
            UIHandler.updateCountryBossUI(GameCanvas.countryBoss.countryBossUI, false);
        } else {
            clearCountryBoss(false);
        }
    }
    
    public static void doQuitFight() {
        // The wait result is not checked.
        MsgHandler.waitForRequest(MsgHandler.createCountryBossNotFight());
    }
    
    public static void doFightAsk(UIHandler uiHandler, Boss b) {
        if (b != null) {
            // A finished stronghold only gets an alert; otherwise the dialog offers action 30201
            // to attack and -1 for the second choice, in window type 53 over the caller's UI.
            if (b.isOver()) {
                UIHandler.alertMessage("Quân đội của mi đã thành công công hạ thành trì này!\nHãy tới cứ điểm khác tiếp tục chiến đấu, quân đồng minh cần chi viện!");
                return;
            }
            String msg = Utilities.manageString("Tài nguyên của cứ điểm này: \n%U\n còn lại %U quan đội trấn thủ", new String[] {
                b.getSourceInfo(), new StringBuffer(String.valueOf(b.num)).toString()
            });
            Vector keyVec = new Vector();
            Vector valueVec = new Vector();
            Tool.addChoiceMenu(keyVec, "Công chiếm cứ điểm", valueVec, 30201);
            Tool.addChoiceMenu(keyVec, GameText.getText(147), valueVec, -1);
            UIHandler.createAreaMessageWin(msg, Tool.getStringArrayByVector(keyVec), valueVec, UIAction.getUIActionInstance(), (byte) 53, uiHandler);
        }
    }
    
    public static void doFight(CountryBoss cb, Boss b) {
        if (cb.isStatus(STATUS_FIGHT_FAIL)) {
            UIHandler.alertMessage("Chiến đấu thất bại! Mi bị buộc rời khỏi cứ điểm địch! Hãy vào lại!");
            return;
        }
        // STATUS_FIGHT_START is set only when the fight request succeeds and a reply arrives,
        // after the battle notification has been handed to processRemoteBattleNotify.
        if (cb != null && b != null && MsgHandler.waitForRequest(MsgHandler.createCountryBossFight(b.id))) {
            Message m = MsgHandler.getReceiveMsg();
            if (m != null) {
                MsgHandler.processRemoteBattleNotify(m);
                cb.setStatus(true, STATUS_FIGHT_START);
            }
        }
    }
    
    public static void doCountryBossQuit() {
        // Any dialog result other than 20 proceeds to the quit request; the instance is cleared
        // only if that request succeeds.
        if (UIHandler.waitForTwiceSureUI("Rời Quốc Gia Công Thành", "Đồng ý rời Quốc Gia Công Thành?", 3) != 20) {
            if (MsgHandler.waitForRequest(MsgHandler.createCountryBossQuit())) {
                clearCountryBoss(false);
            }
        }
    }
    
    public static void doCountryBossEnd(Message m) {
        Player player = GameWorld.myPlayer;
        if (m == null || player == null) {
            return;
        }
        boolean exit = m.getBoolean();
        // Power value is stored from every end message, even when the exit flag is false and the
        // instance stays.
        player.countrypowerValue = m.getByte();
        if (exit) {
            clearCountryBoss(true);
            UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
        }
    }
    
    public static void doCountryBossGetScore(Message m) {
        if (m == null) {
            return;
        }
        // The score message starts with the gained contribution and then carries the same layout
        // as the entry message.
        int devote = m.getInt();
        
        if (GameCanvas.countryBoss != null) {
            GameCanvas.countryBoss.nowdevote = devote;
            // Storing the score and setting the flag before parsing lets doAskContinue show the
            // gain even if the parse fails.
            GameCanvas.countryBoss.setStatus(true, STATUS_FIGHT_SCORE);
            
            if (GameCanvas.countryBoss.doEntryCountryBoss(m)) {
                if (GameCanvas.countryBoss.countryBossUI == null) {
                    return;
                }
                UIObject obj = GameCanvas.countryBoss.countryBossUI.getUIObject();
                if (obj == null) {
                    return;
                }
                obj.setCountryBoss(GameCanvas.countryBoss);
                UIHandler.updateCountryBossUI(GameCanvas.countryBoss.countryBossUI, false);
            } 
        }
    }
    
    public static void clearCountryBoss(boolean isMsg) {
        GameCanvas.countryBoss = null;
        Weather.update((byte) 0);
        // With a message while in stage 31 only a prompt is added and the stage stays; in every
        // other case the game changes to stage 13.
        if (isMsg && GameCanvas.gStage == 31) {
            WorldMessage.addPromptMsg("Quốc Gia Công Thành đã kết thúc, trận chiến trước đó của mi không thể nhận cống hiến, hãy rời phó bản!");
        } else {
            GameWorld.changeStage(13);
        }
    }
    
    // ================ ---------------- 其它部分 ---------------- ================
    
    public String getFirstInfo() {
        return "Hãy chọn cứ điểm địch tiến hành tấn công. Chiến thắng sẽ nhận được cống hiến quốc gia. Công hạ thành trì địch sẽ nhận được tài nguyên quốc gia!";
    }
    
    /**
     * Builds the after-fight dialog for the player's current stronghold. The failure bit blocks
     * it, a pending score adds a gain line and resets the score, and the text then reports either
     * the troops left or the captured resources.
     */
    public void doAskContinue() {
        if (isStatus(STATUS_FIGHT_FAIL)) {
            UIHandler.alertMessage("Chiến đấu thất bại! Mi bị buộc rời khỏi cứ điểm địch! Hãy vào lại!");
            return;
        }
        CountryBoss cb = GameCanvas.countryBoss;
        if (cb == null) {
            return;
        }
        Boss b = cb.getBossByIndex(cb.myPos - 1);
        if (b == null) {
            return;
        }
        
        String msg = "";
        if (isStatus(STATUS_FIGHT_SCORE)) {
            if (cb.nowdevote > 0) {
                msg = Utilities.manageString("Nhận được %U điểm cống hiến quốc gia.\n", PowerString.makeColorString(new StringBuffer(String.valueOf(cb.nowdevote)).toString(), 65280));
            }
            setStatus(false, STATUS_FIGHT_SCORE);
            cb.nowdevote = 0;
        }
        if (!b.isOver()) {
            msg = Utilities.manageString("Mi đánh bại quân đội địch, cứ điểm \n%U còn /cFFFFFF%U/p nhóm quân địch.", new String[] {
                    msg, new StringBuffer(String.valueOf(b.num)).toString()
            });
        } else {
            String temp = cb.getSourceInfo();
            if (!Tool.isNullText(temp)) {
                temp = Utilities.manageString("Đoạt được tài nguyên: \n%U\n", temp);
            }
            msg = Utilities.manageString("Quân đội của mi đã thành công công hạ thành của địch!\n%UTới cứ điểm tiếp theo chiến đấu, quân đồng minh cần chi viện!", String.valueOf(msg) + temp);
        }
        Vector keyVec = new Vector();
        Vector valueVec = new Vector();
        // Continue (30202) appears only while the stronghold still has troops; the closing choice
        // (30203) always appears.
        if (!b.isOver()) {
            Tool.addChoiceMenu(keyVec, "Tiếp tục công chiếm", valueVec, 30202);
        }
        Tool.addChoiceMenu(keyVec, GameText.getText(147), valueVec, 30203);
        UIHandler uiHandler = UIHandler.createAreaMessageWin(msg, Tool.getStringArrayByVector(keyVec), valueVec, UIAction.getUIActionInstance(), (byte) 54, cb.countryBossUI);
        if (uiHandler != null) {
            // Clears flag 16 on the new window if it was created.
            uiHandler.setStatusFlag(false, 16);
        }
    }
    
    /**
     * Lists only positive amounts, so an empty string means none; entries after the first start
     * with " \n", e.g. iron 0 and rock 5 give " \nĐá5".
     */
    public String getSourceInfo() {
        String temp = "";
        if (countryIron > 0) {
            temp += "Sắt" + countryIron;
        }
        if (countryRock > 0) {
            temp += " \nĐá" + countryRock;
        }
        if (countryWood > 0) {
            temp += " \nGỗ" + countryWood;
        }
        if (countrymoney1 > 0) {
            temp += " \nKNB" + countrymoney1;
        }
        if (countrymoney3 > 0) {
            temp += " \nBạc" + countrymoney3;
        }
        return temp;
    }
    
    public String getBattleResource() {
        // Each pair is taken over total, e.g. countryallIron 100 and countryIron 30 give "Sắt
        // 70/100".
        return Utilities.manageString("Tài nguyên chiến trường:\nSắt %U/%U\n Đá %U/%U\n Gỗ %U/%U\n Vàng %U/%U\n Đồng  %U/%U",
                new String[] { new StringBuffer(String.valueOf(countryallIron - countryIron)).toString(),
                new StringBuffer(String.valueOf(countryallIron)).toString(),
                new StringBuffer(String.valueOf(countryallRock - countryRock)).toString(),
                new StringBuffer(String.valueOf(countryallRock)).toString(),
                new StringBuffer(String.valueOf(countryallWood - countryWood)).toString(),
                new StringBuffer(String.valueOf(countryallWood)).toString(),
                new StringBuffer(String.valueOf(countryallmoney1 - countrymoney1)).toString(),
                new StringBuffer(String.valueOf(countryallmoney1)).toString(),
                new StringBuffer(String.valueOf(countryallmoney3 - countrymoney3)).toString(),
                new StringBuffer(String.valueOf(countryallmoney3)).toString() });
    }
    
    public String getBattleLog() {
        String temp = this.getSourceInfo();
        if (!Tool.isNullText(temp)) {
            temp = Utilities.manageString("Đoạt được tài nguyên: \n%U\n", temp);
        }
        // The troop count totals every stronghold through getAllBossNum, and the resource line is
        // left out when getSourceInfo is empty.
        return Utilities.manageString("Quân đội địch: %U\n nhận được cống hiến quốc gia %U điểm\n%U", new String[] {
                new StringBuffer(String.valueOf(this.getAllBossNum() )).toString(),
                new StringBuffer(String.valueOf(devote)).toString(),
                temp });
    }
    
    /**
     * Sums num over every non-null Boss; 0 when there is no list.
     */
    public int getAllBossNum() {
        int num = 0;
        if (bossList != null) {
            for (int i = 0; i < bossList.length; i++) {
                Boss b = bossList[i];
                if (b != null) {
                    num += b.num;
                }
            }
        }
        return num;
    }
    
    public static void doCountryBossActivity(){
        Message m = null;
        int result;
        if (MsgHandler.waitForRequest(new Message(14550))) {
            m = MsgHandler.getReceiveMsg();
            if (m == null) {
                return;
            }
            
            // Negative codes show the server's text and stop; other codes go on to read the
            // confirmation text.
            result = m.getByte();
            
            if(result < 0){
                String msg = m.getString();
                UIHandler.alertMessage(msg);
                return;
            }
            
            String msgStr = m.getString();
            result = UIHandler.waitForTwiceSureUI(GameText.getText(15), msgStr, 3);   // 选择信息
            // Only result 10 continues, and only after the safe-lock check passes is request 14549
            // sent.
            if (result == 10) {
                if (SafeLock.doSafeLockVerify()) {
                    m = new Message(14549);
                    if (MsgHandler.waitForRequest(m)) {
                        m = MsgHandler.getReceiveMsg();
                        if (m == null) {
                            return;
                        }
                        result = m.getByte();
                        if(result < 0){
                            String msg = m.getString();
                            UIHandler.alertMessage(msg);
                            return;
                        }
                        
                        UIHandler.alertMessage("Quốc gia đã kích hoạt Quốc Gia Công Thành, sau khi hệ thống mở sự kiện này, mọi thành viên hãy tới tham chiến đúng giờ.");
                        return;
                    }
                }
            }
        }
    }
}
