/*
 * Runs a picture-matching minigame. It fetches one game's details from the server, builds a
 * confirmation text, and starts either this game or the pipe game depending on the type byte the
 * server returns. Starting a game parses the server's levels and choices into nested GuessGame
 * objects, publishes the game as GameCanvas.guessGame and switches stage. Each frame, logic
 * handles input and the per-level countdown, and paint draws the UI and timers. After each result
 * alert, doShowResultInfo either moves to the next level or sends every level's selections through
 * doGuessGameFinish and shows the rewards.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * One class plays three roles: the running game (vGuessGameView, timers, UI), a level (its cells
 * in vGuessGame) and a single cell (target icon and colour plus the player's selection).
 */
public class GuessGame {
    // minigame 配图配字
    public Vector vGuessGameView;
    /**
     * Set only on level objects; holds the cell objects of that level in server order.
     */
    public Vector vGuessGame;
    /**
     * Choice cells parsed in doGuessGameBegin; only iconindex and iconcolorindex are filled, and
     * the selection fields keep their default 0.
     */
    public Vector vGuessGameChoice;
    public Vector vGuessGameSelect;
    public int winnum;
    /**
     * On a cell, the target icon index parsed from the left part of a server string such as
     * "12,3".
     */
    public int iconindex;
    public int iconcolorindex;
    /**
     * On a cell, the player's pick; doGuessGameBegin sets both selection fields to -1, which
     * isSelectNull reads as nothing chosen.
     */
    public int iconindexsel;
    public int iconcolorindexsel;
    /**
     * Zero-based index of the current level; only setShowWindowVisible(true, true) increments it.
     */
    public int nowindex;
    public String gamename;
    public boolean isshowwindow;
    public boolean isGameOver;
    /**
     * True while a result alert is pending; it stops logic from re-firing the timeout and stops
     * paint from hiding the window.
     */
    public boolean isInAsk;
    /**
     * Answer time per level in milliseconds, converted from the server's seconds.
     */
    public int nexttime;
    public String gameinfo;

    public UIHandler guessGameUI;

    /**
     * Both fields are absolute System.currentTimeMillis deadlines, so each time-out check is a
     * subtraction against the current time.
     */
    private long timeshow;
    private long timeoperate;

    /**
     * Row 0 holds the screen position of the level and win-condition text; row 1 holds the
     * position of the countdown.
     */
    public int[][] drawXY = new int[2][2];

    public final static byte GUESSGAME_MENU = 100;  // 猜图游戏对话框
    private static final int GUESSGAME_SHOW_TIME = 5 * 1000;

    /**
     * 获取小游戏信息（包括奖励+消耗+介绍，具体到某一个游戏的，不是列表）
     *
     * @param gameid
     */
    public static void doGetSimpleGameInfo(short gameid) {
        // Without a player or bag no request is sent.
        Player player = GameWorld.myPlayer;
        if (player == null || player.bag == null) {
            return;
        }

        Message sendMessage = new Message(17501);
        sendMessage.putShort(gameid);

        // A failed request ends the method silently.
        if (!MsgHandler.waitForRequest(sendMessage)) {
            return;
        }

        Message receiveMsg = MsgHandler.getReceiveMsg();
        if (receiveMsg == null) {
            return;
        }

        String gamename, gameinfo;
        short lowerlevel, upperlevel;
        String rewardinfo, costinfo;
        java.lang.StringBuffer draw;

        // A negative result means an error string follows instead of game data.
        byte nResult = receiveMsg.getByte();
        if (nResult < 0) {
            String msg = receiveMsg.getString();
            UIHandler.alertMessage(msg);
            return;
        }

        gamename = receiveMsg.getString();
        lowerlevel = receiveMsg.getShort();
        upperlevel = receiveMsg.getShort();

        // This byte is read and dropped only to keep the read position aligned with the fields
        // that follow.
        receiveMsg.getByte();
        int winnum = receiveMsg.getInt();

        boolean bhasreward = receiveMsg.getBoolean();
        rewardinfo = "";
        // The three money ints and the item list are present only when the flag is set. Zero
        // amounts are skipped: for example, amounts 50, 0 and 20 give "KNB50 Bạc20 ".
        if (bhasreward) {
            int money = receiveMsg.getInt();
            if (money > 0) {
                draw = new StringBuffer();
                draw.append(rewardinfo);
                draw.append("KNB");
                draw.append(money);
                draw.append(" ");
                rewardinfo = draw.toString();
            }
            money = receiveMsg.getInt();
            if (money > 0) {
                draw = new StringBuffer();
                draw.append(rewardinfo);
                draw.append("Lá");
                draw.append(money);
                draw.append(" ");
                rewardinfo = draw.toString();
            }
            money = receiveMsg.getInt();
            if (money > 0) {
                draw = new StringBuffer();
                draw.append(rewardinfo);
                draw.append("Bạc");
                draw.append(money);
                draw.append(" ");
                rewardinfo = draw.toString();
            }
            // Each reward item is appended as name, "X" and count, for example "SwordX2 ".
            byte itemnum = receiveMsg.getByte();
            for (int i = 0; i < itemnum; i++) {
                String name = receiveMsg.getString();
                short num = receiveMsg.getShort();
                draw = new StringBuffer();
                draw.append(rewardinfo);
                draw.append(name);
                draw.append("X");
                draw.append(num);
                draw.append(" ");
                rewardinfo = draw.toString();
            }
        }

        // At most one cost item comes after the flag. The three cost amounts that follow are
        // always read, whatever the flag, and each sits on its own line when positive.
        boolean bhascost = receiveMsg.getBoolean();
        costinfo = "";
        if (bhascost) {
            String name;
            name = receiveMsg.getString();
            short num = receiveMsg.getShort();
            draw = new StringBuffer();
            draw.append(costinfo);
            draw.append(name);
            draw.append("X");
            draw.append(num);
            draw.append("\n");
            costinfo = draw.toString();
        }
        int money1 = receiveMsg.getInt();
        if (money1 > 0) {
            draw = new StringBuffer();
            draw.append(costinfo);
            draw.append("KNB");
            draw.append(money1);
            draw.append("\n");
            costinfo = draw.toString();
        }
        int money2 = receiveMsg.getInt();
        if (money2 > 0) {
            draw = new StringBuffer();
            draw.append(costinfo);
            draw.append("Lá");
            draw.append(money2);
            draw.append("\n");
            costinfo = draw.toString();
        }
        int money3 = receiveMsg.getInt();
        if (money3 > 0) {
            draw = new StringBuffer();
            draw.append(costinfo);
            draw.append("Bạc");
            draw.append(money3);
            draw.append("\n");
            costinfo = draw.toString();
        }

        // The type decides the layout check and which game start runs in the switch below.
        byte gametype = receiveMsg.getByte();  // 0-圈切猜词，1-水管调整

        draw = new StringBuffer();
        draw.append("Tên game: %U \n");
        draw.append(" Cấp: %U \n");
        draw.append(" Số lần: %U\n");
        draw.append(" Quà: /c00FF00%U/p\n");
        draw.append("Cần /cFFFF00%U/p, tiếp tục?");

        // Each %U placeholder is filled in order from the array: name, level range such as
        // "10~30", win count, rewards, then costs.
        gameinfo = Utilities.manageString(draw.toString(), new String[]{gamename, "" + lowerlevel + "~" + upperlevel, "" + winnum, rewardinfo, costinfo});

        // Any dialog result other than 10 cancels without contacting the server again.
        int retUI = UIHandler.waitForTwiceSureUI(GameText.getText(15), gameinfo, 3);
        if (retUI != 10) {
            return;
        }

        // 前端检查是否有钱开始玩游戏(满足消耗)
        if (!Model.checkEnoughMoney(money1, money2, money3)) {
            return;
        }

        switch (gametype) {
            case 0: // 圈切猜词
                // The layout is loaded here only to confirm it exists; this handler is then
                // dropped, and createGuessGameUI loads layout 183 again.
                UIHandler uiHandler = UIHandler.createUIFromXML(183);
                if (uiHandler == null || uiHandler.getFrameContainer() == null) {
                    UIHandler.alertMessage("Phiên bản không hỗ trợ tính năng này!");
                    return;
                }
                doGuessGameBegin(gameid, gamename);
                break;
            case 1: // 水管调整
                UIHandler uiHandler1 = UIHandler.createUIFromXML(185);
                if (uiHandler1 == null || uiHandler1.getFrameContainer() == null) {
                    UIHandler.alertMessage("Phiên bản không hỗ trợ tính năng này!");
                    return;
                }
                WaterPipeGame.doWaterPipeGameBegin(gameid, gamename);
                break;
            default:
                break;
        }

    }

    /**
     * 点击猜图游戏开始按钮
     */
    public static void doGuessGameBegin(short gameid, String gamename) {
        PlayerBag bag;
        Player player = GameWorld.myPlayer;
        if (player == null) {
            return;
        }
        bag = player.bag;
        if (bag == null) {
            return;
        }

        // The safe-lock check must pass before the start request, which may spend items or money.
        if (!SafeLock.doSafeLockVerify()) {
            return;
        }

        Message sendMessage = new Message(17502);
        sendMessage.putShort(GameWorld.shopID);

        if (!MsgHandler.waitForRequest(sendMessage)) {
            return;
        }

        Message receiveMsg;
        receiveMsg = MsgHandler.getReceiveMsg();
        if (receiveMsg == null) {
            return;
        }

        // On failure the server string is shown and no game state is created.
        byte result = receiveMsg.getByte();
        if (result < 0) {
            String msg = receiveMsg.getString();
            UIHandler.alertMessage(msg);
            return;
        }

        // Top-level game object; levels and choices are attached below before it is published.
        GuessGame guessGame = new GuessGame();
        guessGame.vGuessGameView = new Vector();
        guessGame.vGuessGameChoice = new Vector();

        // Each level is read as a byte count of cells followed by one "icon,colour" string per
        // cell.
        byte viewsize = receiveMsg.getByte();
        for (int i = 0; i < viewsize; i++) {
            GuessGame view = new GuessGame();
            view.vGuessGame = new Vector();

            byte length = receiveMsg.getByte();
            for (int j = 0; j < length; j++) {
                GuessGame cell = new GuessGame();

                String content = receiveMsg.getString();
                // Each string must contain a comma, or substring(0, -1) throws. "12,3" gives
                // iconindex 12 and iconcolorindex 3; an empty side leaves that field at 0.
                int index = content.indexOf(',');
                String str1 = content.substring(0, index);
                if (!Tool.isNullText(str1)) {
                    cell.iconindex = Integer.parseInt(str1);
                }

                String str2 = content.substring(index + 1, content.length());
                if (!Tool.isNullText(str2)) {
                    cell.iconcolorindex = Integer.parseInt(str2);
                }

                // Marks the cell as unanswered, so both selection fields must later be set for the
                // cell to count as right.
                cell.iconindexsel = -1;
                cell.iconcolorindexsel = -1;

                view.vGuessGame.addElement(cell);
            }
            guessGame.vGuessGameView.addElement(view);
        }

        // Choices use the same "icon,colour" format as level cells.
        byte choicesize = receiveMsg.getByte();
        for (int i = 0; i < choicesize; i++) {
            GuessGame cell = new GuessGame();

            String content = receiveMsg.getString();
            int index = content.indexOf(',');
            String str1 = content.substring(0, index);
            if (!Tool.isNullText(str1)) {
                cell.iconindex = Integer.parseInt(str1);
            }

            String str2 = content.substring(index + 1, content.length());
            if (!Tool.isNullText(str2)) {
                cell.iconcolorindex = Integer.parseInt(str2);
            }

            guessGame.vGuessGameChoice.addElement(cell);
        }

        // When the server reports a consumed item, it gives the bag type and position, and the
        // local copy is removed from there.
        boolean bconsumeitem = receiveMsg.getBoolean();
        if (bconsumeitem) {
            short bagType = receiveMsg.getShort();
            short pos = receiveMsg.getShort();
            bag.removeBagItemByPos(bagType, pos);
        }

        // The server's balances replace the local ones outright instead of being reduced by the
        // cost.
        int money1 = receiveMsg.getInt();
        int money2 = receiveMsg.getInt();
        int money3 = receiveMsg.getInt();
        player.money1 = money1;
        player.money2 = money2;
        player.money3 = money3;

        // Win count is one byte here, while the info message carried an int; the next byte is
        // skipped.
        byte winnum = receiveMsg.getByte();
        receiveMsg.getByte();

        int operate_time = receiveMsg.getInt();
        String info = receiveMsg.getString();

        guessGame.winnum = winnum;
        // For example, operate_time 10 gives nexttime 10000.
        guessGame.nexttime = operate_time * 1000;
        guessGame.gameinfo = info;

        guessGame.gamename = gamename;
        guessGame.isshowwindow = true;
        // Each level starts with a 5-second show phase, then the answer phase. With nexttime
        // 10000, timeshow = now+5000 and timeoperate = now+15000.
        guessGame.timeshow = System.currentTimeMillis() + GUESSGAME_SHOW_TIME;
        guessGame.timeoperate = System.currentTimeMillis() + GUESSGAME_SHOW_TIME + guessGame.nexttime;
        guessGame.isGameOver = false;   // 表示没有结束游戏--打开游戏界面+重新开始都要置false

        // The UI is built before the game is published and the stage changes, so the stage's first
        // frame already has it.
        guessGame.guessGameUI = guessGame.createGuessGameUI();

        GameCanvas.guessGame = guessGame;
        GameWorld.changeStage(72);

        UIHandler.updateDatatoGuessGame(guessGame.guessGameUI, true);
    }

    /**
     * 生成界面猜图游戏开始界面
     */
    public UIHandler createGuessGameUI() {
        // A null result leaves guessGameUI null; handleMouse and handleKey then return false, and
        // paint skips the UI.
        UIHandler uiHandler = UIHandler.createUIFromXML(183);
        if (uiHandler == null) {
            return null;
        }

        UIObject uiObject = UIObject.getUIObj(uiHandler);
        // Binds this game to the UI object so the layout can read its levels and choices.
        uiObject.setGuessGame(this);

        uiHandler.setDefaultListener();
        uiHandler.show();
        return uiHandler;
    }

    /**
     * 退出猜图主界面
     *
     * @param isLeave
     */
    public static void doGuessGameExit(boolean isLeave) {
        // Clearing the canvas reference first means doShowResultInfo does nothing once the game
        // has been exited.
        GameCanvas.guessGame = null;
        GameWorld.changeStage(13);
    }

    /**
     * 点击猜图游戏完成按钮（圈出答案）--统一页面，由判定游戏是否结束区分
     *
     * @param isFinish 是否在某一种情况下必执行，非游戏结束,完成该动作
     */
    public void doGuessGameFinish(boolean isFinish, boolean isPrompt) {
        // Fills the game name into the confirmation text.
        String promptinfo = Utilities.manageString("Xác nhận hoàn thành %U?", gamename);

        // 类型：提示非游戏结束且未结束游戏
        if (!isFinish && isPrompt && !isGameOver) {
            int retUI = UIHandler.waitForTwiceSureUI(GameText.getText(15), promptinfo, 3);
            if (retUI != 10) {
                return;
            }
        }

        // A forced finish ends the game even if the request below fails.
        if (isFinish) {
            isGameOver = true;
        }

        Player player = GameWorld.myPlayer;
        if (player == null || player.bag == null) {
            return;
        }

        if (!SafeLock.doSafeLockVerify()) {
            return;
        }

        Message sendMessage = new Message(17503);
        sendMessage.putShort(GameWorld.shopID);

        // Sends a level count followed by one string per level. Each cell adds "sel,colourSel;",
        // so two cells give for example "-1,-1;4,2;".
        if (vGuessGameView == null) {
            byte size = 0;
            sendMessage.putByte(size);
        } else {
            byte size = (byte) vGuessGameView.size();
            sendMessage.putByte(size);
            for (int i = 0; i < size; i++) {
                String content = "";
                GuessGame gint = (GuessGame) vGuessGameView.elementAt(i);
                // Empty or missing levels still send an empty string, keeping the level count and
                // string count equal.
                if (gint == null || gint.vGuessGame == null || gint.vGuessGame.size() <= 0) {

                } else {
                    for (int j = 0; j < gint.vGuessGame.size(); j++) {
                        GuessGame cell = (GuessGame) gint.vGuessGame.elementAt(j);
                        if (cell == null) {

                        } else {
                            content += String.valueOf(cell.iconindexsel) + "," + cell.iconcolorindexsel + ";";
                        }
                    }
                }
                sendMessage.putString(content);
            }
        }

        if (!MsgHandler.waitForRequest(sendMessage)) {
            return;
        }

        Message receiveMsg;
        receiveMsg = MsgHandler.getReceiveMsg();
        if (receiveMsg == null) {
            return;
        }

        // Error and success alerts both use type 107.
        byte result = receiveMsg.getByte();
        if (result < 0) {
            String msg = receiveMsg.getString();
            UIHandler.alertMessage(GameText.getText(15), msg, 3, (byte) 107, true);
            return;
        }

        // The item text is built by MsgHandler.processAddItemMsg from the rest of the message
        // before the balances are read.
        boolean gotsometh = receiveMsg.getBoolean();
        String msgInfo = "";
        if (gotsometh) {
            String msg = MsgHandler.processAddItemMsg(receiveMsg, 2);
            msgInfo += msg;
            msgInfo += "\n";
        }

        int money1 = receiveMsg.getInt();
        int money2 = receiveMsg.getInt();
        int money3 = receiveMsg.getInt();
        // Gains are new balance minus old. For example, a server value of 120 against a local 100
        // shows "KNB20"; losses are never listed.
        int detail1 = money1 - player.money1;
        int detail2 = money2 - player.money2;
        int detail3 = money3 - player.money3;
        if (detail1 > 0 || detail2 > 0 || detail3 > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(msgInfo);
            if (detail1 > 0) {
                stringBuffer.append("KNB");
                stringBuffer.append(detail1);
                stringBuffer.append(" ");
            }
            if (detail2 > 0) {
                stringBuffer.append("Lá");
                stringBuffer.append(detail2);
                stringBuffer.append(" ");
            }
            if (detail3 > 0) {
                stringBuffer.append("Bạc");
                stringBuffer.append(detail3);
                stringBuffer.append(" ");
            }
            msgInfo = stringBuffer.toString();
        }
        // Local balances are updated only after the differences are computed from the old values.
        player.money1 = money1;
        player.money2 = money2;
        player.money3 = money3;

        // The combined item and money text goes into a single rewards alert.
        msgInfo = Utilities.manageString("Nhận được: \n%U", msgInfo);
        UIHandler.alertMessage(GameText.getText(15), msgInfo, 3, (byte) 107, true);
    }

    /**
     * 处理猜图UI鼠标控制
     *
     * @return 是否点中控件
     */
    public boolean handleMouse() {
        if (guessGameUI == null) {
            return false;
        }

        // A coordinate of -1 means no pointer release this frame.
        int x = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
        int y = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);

        if ((x == -1) || (y == -1)) {
            return false;
        }
        GameView.setPointer(x, y, 1);

        GWidget gWidget = null;
        GContainer pane = guessGameUI.getFrameContainer();
        if (pane != null) {
            // A hit sets the action widget and window focus before notifying action 0, and only a
            // hit counts as handled.
            gWidget = pane.searchPressGWidget(x, y);
            if (gWidget != null) {
                guessGameUI.setActionGWidget(gWidget);
                UIHandler.setWindowFoucsGWidget(gWidget);
                guessGameUI.notifyLayerAction(0);
                return true;
            }
        }
        return false;
    }

    /**
     * Every key is forwarded to the UI, and it reports handled whenever a UI exists.
     */
    public boolean handleKey(int keyCode) {
        if (guessGameUI == null) {
            return false;
        }
        guessGameUI.handleKey(keyCode);
        return true;
    }

    /**
     * 逻辑
     *
     * @param keyCode
     */
    public void logic(int keyCode) {
        // Input is processed every frame, even after game over or during a pending alert.
        handleMouse();
        handleKey(keyCode);

        if (isGameOver) {
            return;
        }

        if (isInAsk) {
            return;
        }

        // When the answer deadline passes on the last level, the game is marked over and both
        // deadlines are zeroed. On every level the result alert is shown, and it sets isInAsk so
        // the next frame does not fire again.
        if (getOperateTimeOut()) {  // 时间到则直接显示结果
            if (isLastNext()) {
                timeshow = 0;
                timeoperate = 0;
                isGameOver = true;
            }
            doShowResult(false);
        }
    }

    /**
     * The UI is drawn first so the text and timers overlay it.
     */
    public void paint(Graphics g) {
        if (guessGameUI != null) {
            guessGameUI.draw(g);
        }

        int index;
        int x, y;

        index = 0;
        x = drawXY[index][0];
        y = drawXY[index][1];

        int cnt = 0;
        if (vGuessGameView != null) {
            cnt = vGuessGameView.size();
        }
        // For example, nowindex 1 with 3 levels shows "Tổng ải: 2/3".
        String str = Utilities.manageString("Tổng ải: %U", new String[]{"" + (nowindex + 1) + "/" + cnt});
        GameView.drawBorderString(g, 0, 0xFF0000, str, x, y, Graphics.TOP | Graphics.LEFT);

        str = Utilities.manageString("Điều kiện thắng: Qua ải %U", new String[]{"" + winnum});
        GameView.drawBorderString(g, 0, 0xFF0000, str, x, y + 20, Graphics.TOP | Graphics.LEFT);

        index = 1;

        // After game over, only the level and win-condition lines are drawn; the countdown is not.
        if (isGameOver) {
            return;
        }

        x = drawXY[index][0];
        y = drawXY[index][1];
        // The countdown targets the show deadline first. After that passes, and with no alert
        // pending, it targets the answer deadline and hides the window, which also pushes data to
        // the UI on each such frame.
        long drawtime = timeshow;
        if (getShowTimeOut()) { // 将显示结束了
            if (!isInAsk) {
                drawtime = timeoperate;
                setShowWindowVisible(false, false);
            }
        }
        Utilities.drawPlanTime(g, drawtime, x, y, Graphics.TOP | Graphics.LEFT, false);
    }

    /**
     * True once the current time reaches the deadline; a zeroed deadline always counts as expired.
     */
    public boolean getShowTimeOut() {
        return (timeshow - System.currentTimeMillis()) <= 0;
    }

    public boolean getOperateTimeOut() {
        return (timeoperate - System.currentTimeMillis()) <= 0;
    }

    /**
     * Shows the window again without advancing, then reports the current level's score in an alert
     * of type 108, for example "Trận này: 3/4".
     */
    public void doShowResult(boolean isTimeOut) {
        isInAsk = true;
        setShowWindowVisible(true, false);
        // 空转计数延迟
        long d = 2000;
        while (d > 0) {
            d--;
        }

        String str = Utilities.manageString("Trận này: %U", doGetRightNum());
        UIHandler.alertMessage(GameText.getText(15), str, 3, (byte) 108, true);
    }

    /**
     * 结果确认后：最后一关则结算，否则进入下一关
     */
    public static void doShowResultInfo() {
        // Reads the shared GameCanvas.guessGame, so it acts on whichever game is currently
        // running.
        if (GameCanvas.guessGame != null) {
            if (GameCanvas.guessGame.isLastNext()) {
                // isFinish is true here, so no confirmation dialog appears whatever the second
                // argument is; all levels' selections are sent.
                GameCanvas.guessGame.doGuessGameFinish(true, !GameCanvas.guessGame.isGameOver);
            } else {
                // 显示下一关问题
                GameCanvas.guessGame.setShowWindowVisible(true, true);
            }
            // Cleared after either branch so logic resumes checking the new level's deadline.
            GameCanvas.guessGame.isInAsk = false;
        }
    }

    /**
     * Controls the visibility flag and, when advancing, the level index and deadlines.
     */
    public void setShowWindowVisible(boolean isVisible, boolean isDoNext) {
        isshowwindow = isVisible;
        // Advancing restarts both deadlines exactly as doGuessGameBegin set them for the first
        // level.
        if (isVisible && isDoNext) {
            nowindex++;
            // 续作时间
            timeoperate = System.currentTimeMillis() + GUESSGAME_SHOW_TIME + nexttime;
            timeshow = System.currentTimeMillis() + GUESSGAME_SHOW_TIME;
        }

        // Rebinds and pushes data with false; the start of the game used true.
        if (guessGameUI != null) {
            UIObject uiObject = guessGameUI.getUIObject();
            if (uiObject != null) {
                uiObject.setGuessGame(this);
                UIHandler.updateDatatoGuessGame(guessGameUI, false);
            }
        }
    }

    /**
     * The three lookups return null when the list is missing, empty or the index is out of range,
     * so callers must check the result.
     */
    public GuessGame getGuessFromViewByIndex(int index) {
        if (vGuessGameView == null || vGuessGameView.size() < 1 || Tool.isArrayIndexOutOfBounds(index, vGuessGameView)) {
            return null;
        }

        return (GuessGame) vGuessGameView.elementAt(index);
    }

    public GuessGame getGuessFromVByIndex(int index) {
        if (vGuessGame == null || vGuessGame.size() < 1 || Tool.isArrayIndexOutOfBounds(index, vGuessGame)) {
            return null;
        }

        return (GuessGame) vGuessGame.elementAt(index);
    }

    public GuessGame getGuessFromChoiceByIndex(int index) {
        if (vGuessGameChoice == null || vGuessGameChoice.size() < 1 || Tool.isArrayIndexOutOfBounds(index, vGuessGameChoice)) {
            return null;
        }

        return (GuessGame) vGuessGameChoice.elementAt(index);
    }

    /**
     * True only when both selection fields are still -1 as set at parse time.
     */
    public boolean isSelectNull() {
        return (iconindexsel == -1 && iconcolorindexsel == -1);
    }

    public boolean isLastNext() {
        // True when no levels exist or the current index is the last. With 3 levels, nowindex 2
        // gives 2 >= 2, so the game then finishes instead of advancing.
        return (vGuessGameView == null || vGuessGameView.size() < 1) || nowindex >= vGuessGameView.size() - 1;
    }

    /**
     * Scores the current level as "right/total"; a missing or empty level gives "0/0".
     */
    public String doGetRightNum() {
        int num = 0, rightnum = 0;

        GuessGame view = getGuessFromViewByIndex(nowindex);
        if (view == null) {
            return String.valueOf(rightnum) + "/" + String.valueOf(num);
        }
        if (view.vGuessGame == null || view.vGuessGame.size() <= 0) {
            return String.valueOf(rightnum) + "/" + String.valueOf(num);
        }
        // The total counts every element, including null cells, which can never be right.
        num = view.vGuessGame.size();

        for (int i = 0; i < view.vGuessGame.size(); i++) {
            GuessGame cell = (GuessGame) view.vGuessGame.elementAt(i);
            if (cell == null) {

            } else {
                // A cell is right only when both icon and colour match. For example, 3 matching
                // cells out of 4 give "3/4".
                if (cell.iconcolorindex == cell.iconcolorindexsel && cell.iconindex == cell.iconindexsel) {
                    rightnum++;
                }
            }
        }
        return String.valueOf(rightnum) + "/" + String.valueOf(num);
    }

}
