package com.hz.main;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.net.HttpConnector;
import com.hz.net.HttpRequest;
import com.hz.net.HttpThread;
import com.hz.net.Message;
import com.hz.net.SocketServer;
import com.hz.ui.UIHandler;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class MsgHandler {
    public static final String LOGIN_PROT_HTTP = ":8079";
    public static final String LOGIN_PROT_SOCKET = ":443";
    public static final String IP = "game.example";
    public static final String IP_TEST = "203.0.113.164";
    public static final byte TYPE_LOGIN_ERR_NEED_IMAGE_CHECK = 1;
    public static final byte TYPE_CREATE_ERR_NEED_IMAGE_CHECK = 2;
    public static final byte TYPE_AUTO_CREATE_ERR_NEED_IMAGE_CHECK = 3;
    public static final byte CHECK_VERSION_NONE = 0x00;
    public static final byte CHECK_VERSION_LOW = 0x01;
    public static final byte CREATE_ERR_NEED_IMAGE_CHECK = -13;
    public static final byte CREATE_ERR_REGISTER = -16;
    public static final byte ACTOR_LOGIN_NEED_IMAGE_CHECK = -13;
    public static final byte ACTOR_LOGIN_VERSIONOLD = -12;
    public static String PHOTO_IP = null;
    public static final String PHOTO_PROT_HTTP = ":28080";
    private static final int MAX_OTHER_MOVE_TO = 5;
    /**
     * 最后一次人物移动点center
     */
    public static byte lastMoveTOGx;
    /**
     * 最后一次人物移动点center
     */
    public static byte lastMoveTOGy;
    private static final int MAP_IMAGE_MAX = 28 * 1000;
    public static final byte WAR_UNION_TYPE_UNION = 1;
    public static final byte WAR_UNION_TYPE_OTHER = 2;
    public static final byte WAR_UNION_TYPE_ALL = 3;
    public static final long SYNC_SOCKET_INTERVAL = 5 * 1000;
    public static final long SYNC_HTTP_INTERVAL = 10 * 1000;
    /**
     * Http 下同步间隔时间
     */
    public static final long HTTP_SYNC_INTERVAL = 10 * 1000;
    public static final long HEART_BEAT_TIME = 15 * 1000;
    public static long nextSyncTime = 0;
    public static byte WORLD_REFLASH_NONE = 0;
    public static byte WORLD_REFLASH_ALL = 1;
    public static byte WORLD_REFLASH_BASE = 2;
    public static byte worldReflashType = WORLD_REFLASH_NONE;

    public static byte MSG_RECEIVE_NONE = 0;
    public static byte MSG_RECEIVE_HTTP = 1;
    public static byte MSG_RECEIVE_SOCKET = 2;
    public static byte msgReceiveTag = MSG_RECEIVE_NONE;
    /**
     * 宠物背包
     */
    public static final int PET_INFO_GOODS = 2;
    /**
     * 个人商店
     */
    public static final int PET_INFO_PLAYER_SHOP = 1;
    /**
     * 邮件
     */
    public static final int PET_INFO_MAIL = 3;
    /**
     * 查看人物
     */
    public static final int PET_INFO_SEE_PLAYER = 4;
    public static final int PET_INFO_CHAT = 5;
    public static final int SOCKET = 1;
    public static final int HTTP = 2;
    private static boolean loginOrRegister = false;
    public static String GAME_IP = IP;
    static long nextHeartBeat = 0;
    public static boolean isRequestWaiting = false;
    public static long waitingStartTime = 0L;
    public static String loadingText = "Hãy đợi...";
    public static int connMode = SOCKET;
    public static int timeStamp = 0;
    public static Message jumpMapMsg = null;
    private static int sendMsgType = -1;
    private static Message receiveMsg = null;
    private static Vector syncList = new Vector();
    public static byte waitTimeOutCount = 0;
    private static String HTTP_SERVER = null;
    // Link
    public static HttpConnector httpConn = null;
    public static SocketServer socketConn = null;
    // Buffer
    public static Vector allMessages = new Vector();
    private static boolean isShowMapImageTag = true;

    public static boolean checkNetWaitTimeOut() {
        // Fewer than three consecutive timeouts are tolerated. Any successful wait resets the
        // count to 0.
        if (waitTimeOutCount < 3) {
            return false;
        }
        closeConnect();
        UIHandler.toNetWorkError(4);
        return true;
    }

    public static void drawWaiting(Graphics g) {
        drawWaiting(g, loadingText);
    }

    public static void drawWaiting(Graphics g, String showStr) {
        long tt = System.currentTimeMillis() - waitingStartTime;
        int second = (int) (tt / 1000);
        // After 10 s, the elapsed seconds are shown in place of the progress line.
        boolean cutFlag = second > 10;
        if (cutFlag) {
            showStr += "(" + second + ")";
        }
        g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
        int tempW = Utilities.FONT.stringWidth(showStr) + 10;
        if (tempW < GameCanvas.SCREEN_HALF_WIDTH) {
            tempW = GameCanvas.SCREEN_HALF_WIDTH;
        }
        int tempH = Utilities.FONT_HEIGHT + 10;
        int tempX = (GameCanvas.SCREEN_WIDTH - tempW) / 2;
        int tempY = (GameCanvas.SCREEN_HEIGHT - tempH) / 2;
        GameView.drawFrameBox(g, tempX, tempY, tempW, tempH, new int[]{0xffe7a5, 0x553322}, null, null, null, -1, -1);
        g.setColor(0x553322);
        g.drawString(showStr, GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT - Utilities.FONT_HEIGHT_HALF, Graphics.HCENTER | Graphics.TOP);
        if (!cutFlag && tt > 0) {
            // The line grows 1 px per 100 ms and is capped at the box width, which is at least
            // half the screen.
            int lineW = (int) ((tt / 100) * 1);
            if (lineW >= tempW) {
                lineW = tempW;
            }
            int lineY = GameCanvas.SCREEN_HALF_HEIGHT + Utilities.FONT_HEIGHT_HALF;
            int lineX = GameCanvas.SCREEN_HALF_WIDTH - lineW / 2;
            g.setColor(0x553322);
            g.fillRect(lineX, lineY, lineW, 2);
        }
    }

    public static String getConnModeStr() {
        String mode = "[" + (connMode == HTTP ? "Http" : "Socket") + "]";
        if (httpConn != null) {
            mode += "=H";
        }
        if (socketConn != null) {
            mode += "=S";
        }
        return mode;
    }
    //-----------------
// Sync Message

    public static void allClear() {
        syncList.removeAllElements();
        cleanMsgTag();
        MsgHandler.waitTimeOutCount = 0;
    }

    public static void cleanMsgTag() {
        sendMsgType = -1;
        receiveMsg = null;
    }

    public static void setMsgTag(int msgType, Message result) {
        sendMsgType = msgType;
        receiveMsg = result;
    }

    public static int getSendMsgType() {
        return sendMsgType;
    }

    public static Message getReceiveMsg() {
        return receiveMsg;
    }
//---------- 区别Socket and Http 连接

    public static void addSyncMessage(Message msg) {
        if (msg == null) {
            return;
        }
        // With a socket open, messages go out at once; otherwise they wait in syncList for the
        // next http request built by getHttpSendURL.
        if (socketConn != null) {
            sendRequest(msg);
        } else {
            syncList.addElement(msg);
        }
    }

    public static String getSyncMessageData(Message mainMsg, boolean clean) {
        // Create Data
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            // array
            if (clean) {
                // The list is only drained when clean is true, so queued moves are sent exactly
                // once, inside the next http request.
                for (int i = 0; i < syncList.size(); i++) {
                    Message mPlayer = (Message) syncList.elementAt(i);
                    if (mPlayer != null) {
                        byte[] result = mPlayer.getDataBytes();
                        if (result != null) {
                            dos.write(result);
                        }
                    }
                }
                syncList.removeAllElements();
            }
            // Main
            if (mainMsg != null) {
                byte[] result = mainMsg.getDataBytes();
                if (result != null) {
                    dos.write(result);

                }
            }
            byte[] context = bos.toByteArray();
            String str = Tool.encode(context);
            return str;
        } catch (Exception e) {
        } finally {
            Tool.safeCloseOutputStream(bos);
            Tool.safeCloseOutputStream(dos);
        }
        return null;
    }

    /**
     * 移动同步，如果socket则发送请求，http则只添加到列表里，以后一起发送。
     * 将当前自主平台的地点，刷新一下。看看是否与上次偶一致，不一致的话则需要调用地点变化的请求。
     */
    public static void doSoftSync() {
        // Http syncs only when the connector is idle, every 10 s, and carries an explicit
        // heartbeat. On a socket, sync runs every 5 s, and heartbeats are left to doSocketHeart's
        // 15 s timer.
        if (System.currentTimeMillis() >= nextSyncTime) {
            if (httpConn != null) {
                if (!httpConn.isBusy()) {
                    syncMoveTo();
                    synOtherMoveTo();
                    sendRequest(createSystemHeartMsg());
                    nextSyncTime = System.currentTimeMillis() + HTTP_SYNC_INTERVAL;
                }
            } else {
                syncMoveTo();
                synOtherMoveTo();
                nextSyncTime = System.currentTimeMillis() + SYNC_SOCKET_INTERVAL;
            }
        }
    }

    /**
     * 初始化最后移动地点为当前地点
     */
    public static void initMyPlayerSyncPosition() {
        Player p = GameWorld.myPlayer;
        if (p != null) {
            lastMoveTOGx = (byte) p.getGx();
            lastMoveTOGy = (byte) p.getGy();
        }
    }

    public static void syncMoveTo() {
        Player p = GameWorld.myPlayer;
        // Nothing is sent in stage 31 or while the player isMember. Positions are compared as
        // bytes, so grid coordinates above 127 wrap, but they still compare consistently with
        // lastMoveTOG.
        if (p != null && GameCanvas.gStage != 31 && !p.isMember()) {
            byte pos_x = (byte) p.getGx();
            byte pos_y = (byte) p.getGy();
            if (pos_x != lastMoveTOGx || pos_y != lastMoveTOGy) {//位置发生移动
                //添加到Sync发送队列里
                Message moveMsg = createMoveMessage(pos_x, pos_y);
                addSyncMessage(moveMsg);
                // The last position is updated only after queuing, so an unchanged position sends
                // nothing on the next tick.
                lastMoveTOGx = pos_x;
                lastMoveTOGy = pos_y;
            }
        }
    }

    /**
     * 同步其他玩家的移动坐标
     */
    public static void synOtherMoveTo() {
        if (GameCanvas.gStage != 31) {
            addSyncMessage(createOtherMoveMessage());
        }
    }
//--------------- Http ----------

    public static void setHttpUrl(String url) {
        HTTP_SERVER = url;
    }

    public static void closeHttpConnection() {
        if (httpConn != null) {
            httpConn.isRunning = false;
            httpConn.notifyMe();
        }
        httpConn = null;
    }

    public static void createHttpConnection() {
        if (httpConn == null) {
            httpConn = new HttpConnector();
        }
    }
    //------------------ Socket -------------

    public static void doSocketHeart() {
        if (socketConn != null && System.currentTimeMillis() >= nextHeartBeat) {
            sendRequest(createSystemHeartMsg());
            nextHeartBeat = System.currentTimeMillis() + HEART_BEAT_TIME;
        }
    }

    public static void closeSocketConnection() {
        if (socketConn != null) {
            try {
                // Errors while stopping are ignored, so the field is always cleared.
                socketConn.setSetting(true, (byte) 4);
                socketConn.stopNetwork();
            } catch (Exception e) {
            }
            socketConn = null;
        }
    }

    public static boolean isOpenLoginConn() {
        return (socketConn != null && socketConn.url != null && socketConn.url
                .equals(getSocketLoginUrl()));
    }

    public static boolean openLoginServer() {
        String ip = GAME_IP;
        if (!Tool.isNullText(GameStore.newGameIP)) {
            ip = GameStore.newGameIP;
        }
        return openConnect("http://" + ip + LOGIN_PROT_HTTP + "/A?", getSocketLoginUrl());
    }

    public static String getSocketLoginUrl() {
        String ip = GAME_IP;
        if (!Tool.isNullText(GameStore.newGameIP)) {
            ip = GameStore.newGameIP;
        }
        return "socket://" + ip + LOGIN_PROT_SOCKET;
    }

    /**
     * Opens a socket connection, falling back to http if the socket does not connect in time.
     */
    public static boolean openConnect(String httpUrl, String socketUrl) {

        boolean oldHttp = connMode == HTTP && httpConn != null;
        boolean oldSocket = connMode == SOCKET && socketConn != null;
//deal exist
        if (oldHttp) {
            //exist
            if (socketConn != null) {
                ChatMsg.addChatSystemMsg("Socket đang kết nối, http tại sao vẫn mở??");
            }
            closeSocketConnection();
            setHttpUrl(httpUrl);
            return true;
        }
        // An open socket is reused only for the same url, and never for the login url, so going
        // back to login always reconnects.
        if (oldSocket && socketConn.url != null && socketUrl != null && socketConn.url.equals(socketUrl) && !socketUrl.equals(getSocketLoginUrl())) {
            //exist
            if (httpConn != null) {
                ChatMsg.addChatSystemMsg("Socket đang kết nối, http tại sao vẫn mở??");
            }
            closeHttpConnection();
            return true;
        }
        //start
        ServerInfo sInfo = ServerInfo.createConnectInfo(httpUrl, socketUrl);

        //connect
        isRequestWaiting = true;
        loadingText = "Đang kết nối......";
        waitingStartTime = System.currentTimeMillis();
        closeHttpConnection();
        closeSocketConnection();

        long startSocket = 12000L;
        sInfo.httpConnStartTime = System.currentTimeMillis() + startSocket;
        // When replacing an existing socket, another 12 s is added, giving 24 s in all. Because
        // startHttp is also blocked by oldSocket, http is never started in that case.
        if (oldSocket) {
            sInfo.httpConnStartTime += 12000L;
        }

        // Connection race: the socket gets a 12 s head start, measured from the moment before the
        // socket is created. Http is queued once, only if no socket was open before, and only
        // after httpConnStartTime. The loop ends when the socket reports connected and ok, or when
        // the http attempt sets connResult.
        SocketServer socket = SocketServer.getSocketServer(sInfo.sockUrl);
        boolean startHttp = false;
        // The loop blocks the caller but repaints every 50 ms, so the waiting box and its progress
        // line stay animated. It has no deadline of its own; it relies on the socket ending its
        // attempt or on connResult changing.
        while ((!socket.isConnectEnd() || !socket.isNetOk()) && sInfo.connResult == 0) {
            long now = System.currentTimeMillis();
            if (!startHttp && !oldSocket && now >= sInfo.httpConnStartTime) {
                HttpThread.addOpenConnect(sInfo);
                startHttp = true;
            }
            GameCanvas.instance.doRepaint();
            Tool.sleep(50);
        }
        //over
        isRequestWaiting = false;
        loadingText = "Hãy đợi...";
        //socket connected
        if (socket.isNetOk()) {
            closeHttpConnection();
            connMode = SOCKET;
            // Clearing thread before handing the socket over is required by SocketServer; the
            // failure paths call safeCloseThread instead.
            socket.thread = null;
            socketConn = socket;
            return true;
        }
        //http connected
        if (sInfo.connResult == 1) {
            closeSocketConnection();
            socket.safeCloseThread();
            connMode = HTTP;
            HttpConnector.setConnSucess();
            setHttpUrl(sInfo.httpUrl);
            createHttpConnection();
            return true;
        }
        socket.safeCloseThread();
        return false;
    }

    public static void closeConnect() {
        closeHttpConnection();
        closeSocketConnection();
    }

    public static HttpRequest sendRequest(Message msg) {
        HttpRequest hq = null;
        // The reply tag is cleared on every send, so the tag always reflects a reply to the latest
        // request.
        cleanMsgTag();
        if (socketConn != null) {
            if (msg == null) {
                return null;
            }
            // On a socket the return is always null. Only http yields an HttpRequest that
            // waitForRequest can track.
            if (!socketConn.sendMessage(msg)) {
                UIHandler.toNetWorkError(5);
            }
            return null;
        } else if (httpConn != null) {
            String httpUrl = HTTP_SERVER;
            hq = getHttpSendURL(httpUrl, msg);
            httpConn.doSend(hq);
        }
        return hq;
    }
    private static byte httpRequestSerial = 0;

    public static HttpRequest getHttpSendURL(String httpUrl, Message msg) {
        // The serial cycles 1..9 and never repeats 0 after the first request. For example, 9
        // increments to 10 and is reset to 1.
        httpRequestSerial++;
        if (httpRequestSerial >= 10) {
            httpRequestSerial = 1;
        }
        String params = httpUrl + "S="
                + String.valueOf(GameWorld.sessionID) + "&T=" + timeStamp
                + "&Q=" + httpRequestSerial;
        short mType = -1;
        if (msg != null) {
            mType = msg.getType();
        }
        int pID = GameWorld.getPlayerID();
        // With a player id, types 2 and 10001 send only the key; type 3 sends both id and key;
        // other types send only the id. Before a player exists, the key and fixed client
        // parameters go instead.
        if (pID > 0) {
            if (mType == 2 || mType == 10001) {
                params += "&P=" + GameWorld.ukey;
            } else {//
                params += "&A=" + pID;
                if (mType == 3) {
                    params += "&P=" + GameWorld.ukey;
                }
            }
        } else {
            // no player yet: key and client parameters
            params += "&P=" + GameWorld.ukey;
            params += "&L=" + 5;
            params += "&G=" + 1000;
            params += "&C=" + GameWorld.CP_ID;
            params += "&E=" + 350524;
            params += "&N=" + 2;
        }
        // checked before the sync list is cleared below
        if (syncList.size() > 0) {
            params += "&M=0";
        }
        // The queued sync messages are written first, then the main message, all in one encoded D
        // parameter. A null result, from an exception in writing or encoding, simply leaves D out.
        String syncContext = getSyncMessageData(msg, true);
        if (syncContext != null) {
            params += "&D=" + syncContext;
        }
        HttpRequest req = new HttpRequest(params);
        return req;
    }

    public static boolean waitForRequest(Message msg) {
        return waitForRequest(msg, 90, 90);
    }

    /**
     * 发送请求并且等待返回
     *
     * @param msg
     */
    public static boolean waitForRequest(Message msg, int sockTimeOut, int httpOutOut) {
        if (msg == null) {
            return false;
        }
        isRequestWaiting = true;
        waitingStartTime = System.currentTimeMillis();
        long socketWaitTime = waitingStartTime + sockTimeOut * 1000;
        long httpWaitTime = waitingStartTime + httpOutOut * 1000;
        HttpRequest httpRequest = null;
        httpRequest = sendRequest(msg);
        String mloadingText = MsgHandler.loadingText;
        int downTime = 0;
        long now;
        MsgHandler.msgReceiveTag = MSG_RECEIVE_NONE;
        // Each pass lasts about 50 ms. When any packet arrives, the text switches to "receiving"
        // and waitingStartTime restarts, which only resets the shown elapsed seconds, not the
        // deadline. After 5 quiet passes (about 250 ms), the original text returns.
        while (true) {
            if (httpConn == null) {
                now = System.currentTimeMillis();
                // A timeout raises waitTimeOutCount. After three in a row, checkNetWaitTimeOut
                // closes both connections and shows the network error.
                if (now >= socketWaitTime) {
                    waitTimeOutCount++;
                    WorldMessage.addSystemChat(Utilities.manageString("Kết nối quá lâu %U", "" + waitTimeOutCount));
                    break;
                } else if (socketConn != null && socketConn.isNetOk()) {
                    short type = msg.getType();
                    // On a socket, the wait ends when a message of the same type is buffered, or
                    // one of the listed server-side types arrives, or type 5 arrives because
                    // asWell is true.
                    if (isMessageInResult(type, true)) {
                        waitTimeOutCount = 0;
                        break;
                    } else {
                        if (msgReceiveTag != MSG_RECEIVE_NONE) {//有包到达
                            downTime = 5;
                            MsgHandler.loadingText = "Nhận dữ liệu";
                            msgReceiveTag = MSG_RECEIVE_NONE;
                            MsgHandler.waitingStartTime = System.currentTimeMillis();
                        } else {
                            if (downTime > 0) {
                                downTime--;
                            } else {
                                MsgHandler.loadingText = mloadingText;
                            }
                        }
                    }
                    GameCanvas.instance.doRepaint();
                    Tool.sleep(50);
                    continue;
                } else {
                    // The socket has dropped or was never open: stop waiting without counting a
                    // timeout.
                    break;
                }
            } else {
                now = System.currentTimeMillis();
                if (now >= httpWaitTime) {
                    waitTimeOutCount++;
                    WorldMessage.addSystemChat(Utilities.manageString("Kết nối quá lâu %U", "" + waitTimeOutCount));
                    break;
                }
                boolean isBusy = httpConn.isBusy();
                // On http, an idle connector means the response, if any, has already been queued.
                if (!isBusy) {
                    waitTimeOutCount = 0;
                    break;
                } else if (httpConn.isInResult(httpRequest)) {
                    waitTimeOutCount = 0;
                    break;
                } else {
                    if (msgReceiveTag != MSG_RECEIVE_NONE) {//有包到达
                        downTime = 5;
                        MsgHandler.loadingText = "Nhận dữ liệu";
                        msgReceiveTag = MSG_RECEIVE_NONE;
                        MsgHandler.waitingStartTime = System.currentTimeMillis();
                    } else {
                        if (downTime > 0) {
                            downTime--;
                        } else {
                            MsgHandler.loadingText = mloadingText;
                        }
                    }
                }
                GameCanvas.instance.doRepaint();
                Tool.sleep(50);
            }
        }
        //结束
        isRequestWaiting = false;
        MsgHandler.loadingText = "Hãy đợi...";
        //handler all messages...
        handleMessages();
        //check request send type
        if (checkNetWaitTimeOut()) {
            return false;
        }
        return MsgHandler.getSendMsgType() == msg.getType();
    }
    //--------------------- Add Message -------------------------------

    public static void addMessage(Message msg) {
        if (msg == null) {
            return;
        }
        // This only marks the arrival, so waitForRequest can show progress. It is cleared there
        // after being noticed.
        msgReceiveTag = MSG_RECEIVE_SOCKET;
        allMessages.addElement(msg);
    }

    public static void handleMessages() {
        Message[] message = null;
        if (socketConn != null) {
            // The buffer is copied and emptied under its lock, then handled outside the lock. The
            // socket side can keep adding messages while handlers run.
            synchronized (allMessages) {
                if (!allMessages.isEmpty()) {
                    message = new Message[allMessages.size()];
                    for (int i = 0; i < message.length; i++) {
                        message[i] = (Message) allMessages.elementAt(i);
                    }
                    allMessages.removeAllElements();
                }
            }
        } else if (httpConn != null) {
            message = httpConn.getResponses();
        }
        if (message != null) {
            for (Message msg : message) {
                handleMessage(msg);
            }
        }
    }

    private static final boolean isMessageInResult(short type, boolean asWell) {
        for (int i = 0; i < allMessages.size(); i++) {
            Message cMessage = (Message) allMessages.elementAt(i);
            if (cMessage != null) {
                short mType = cMessage.getType();
                if (mType == type
                        //-----base----
                        || mType == 12504
                        || mType == 14508
                        || mType == 15039
                        || mType == 14518
                        || mType == 14525
                        || mType == 14540
                        || mType == 14547
                        || mType == 12512
                        || mType == 10503) {
                    return true;
                }
                if (asWell && mType == 5) {
                    return true;
                }
            }
        }
        return false;
    }

    private static final void processNoHandlerMesssgae(Message msg) {
        setMsgTag(msg.getType(), msg);
    }

    private static final void processMessage(Message msg) {
        //error
        if (msg.getByte() < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {//normal
            setMsgTag(msg.getType(), msg);
        }
    }

}
