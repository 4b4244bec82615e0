/*
 * Connects the game client to its server and converts between server messages and game state.
 * openConnect opens either a socket or an HTTP link. sendRequest sends built Message objects
 * directly over the socket, or as an HTTP URL that also carries queued move sync messages.
 * waitForRequest blocks the caller, repainting, until a reply arrives or time runs out. Incoming
 * messages build up in allMessages (socket) or in the HTTP connector, and handleMessages passes
 * each one to handleMessage, whose switch picks a parser by type. Parsers either update shared
 * world objects directly, or store the message with setMsgTag so the waiting caller can compare
 * getSendMsgType with its request and read getReceiveMsg.
 */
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
import com.hz.actor.Mercenary;
import com.hz.core.Arena;
import com.hz.core.ChatUp;
import com.hz.core.CountryBoss;
import com.hz.core.CountryWar;
import com.hz.core.GuideManager;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.NewArena;
import com.hz.core.OnLineReWard;
import com.hz.core.PlayerTurnMonster;
import com.hz.core.Skill;
import com.hz.core.SkyArena;
import com.hz.core.TeamBoss;
import com.hz.core.Vitality;
import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.core.Country;
import com.hz.core.Define;
import com.hz.core.Escort;
import com.hz.core.Item;
import com.hz.core.NewEscort;
import com.hz.core.ObjectData;
import com.hz.core.PlayerBag;
import com.hz.string.PowerString;
import com.hz.ui.PlayerInfoUIAction;
import com.hz.actor.Monster;
import com.hz.actor.NPC;
import com.hz.battle.Battle;
import com.hz.battle.BattleAniEngine;
import com.hz.map.GameMap;
import com.hz.net.GZIP;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import com.hz.battle.MonsterAI;
import com.hz.core.Mission;
import com.hz.core.MonsterGroup;
import com.hz.sprite.GameSprite;
import java.util.Enumeration;
import java.util.Hashtable;
import com.hz.core.Mail;
import com.hz.core.ShopItem;
import com.hz.core.Advertisement;
import com.belteria.app.PipActivity;

/**
 * Every member is static, so all callers share the single connection, the receive buffer and the
 * single reply slot (sendMsgType and receiveMsg); a nested wait, as in processDataMapImageMsg,
 * overwrites that slot for the outer caller.
 */
public class MsgHandler {
    /**
     * Appended to the login host by openLoginServer, together with the path "/A?", so that
     * getHttpSendURL can add query parameters directly after it.
     */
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
    /**
     * Filled from the login reply in processUserLoginMsg; stays null until a login succeeds.
     */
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
    /**
     * Spacing between doSoftSync rounds when no HTTP connector exists. The socket path sends moves
     * directly and leaves heartbeats to doSocketHeart.
     */
    public static final long SYNC_SOCKET_INTERVAL = 5 * 1000;
    public static final long SYNC_HTTP_INTERVAL = 10 * 1000;
    /**
     * Http 下同步间隔时间
     */
    public static final long HTTP_SYNC_INTERVAL = 10 * 1000;
    /**
     * doSocketHeart sends at most one heartbeat per 15 s while a socket is open.
     */
    public static final long HEART_BEAT_TIME = 15 * 1000;
    /**
     * Absolute time in ms before which doSoftSync does nothing; the starting value 0 lets the
     * first call run at once.
     */
    public static long nextSyncTime = 0;
    public static byte WORLD_REFLASH_NONE = 0;
    public static byte WORLD_REFLASH_ALL = 1;
    public static byte WORLD_REFLASH_BASE = 2;
    /**
     * Handlers raise this to ask for a world refresh: BASE after city, map or mission changes, ALL
     * after a failed local battle. This class only assigns it and never resets it to NONE.
     */
    public static byte worldReflashType = WORLD_REFLASH_NONE;

    public static byte MSG_RECEIVE_NONE = 0;
    public static byte MSG_RECEIVE_HTTP = 1;
    public static byte MSG_RECEIVE_SOCKET = 2;
    /**
     * addMessage sets this to SOCKET whenever a packet is buffered; waitForRequest clears it and
     * uses it to switch the loading text and restart the waiting timer.
     */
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
    /**
     * Default game host. openLoginServer and getSocketLoginUrl prefer GameStore.newGameIP, which
     * processCheckEditionMsg can set and save, when that is non-empty.
     */
    public static String GAME_IP = IP;
    /**
     * Next allowed heartbeat time for doSocketHeart; 0 makes the first heartbeat go out
     * immediately.
     */
    static long nextHeartBeat = 0;
    /**
     * Set true at the start of the openConnect and waitForRequest loops and false when they end,
     * together with waitingStartTime and loadingText, which drawWaiting reads.
     */
    public static boolean isRequestWaiting = false;
    public static long waitingStartTime = 0L;
    public static String loadingText = "Hãy đợi...";
    /**
     * Which link won the last openConnect; it starts as SOCKET and changes to HTTP only when the
     * HTTP attempt reports success.
     */
    public static int connMode = SOCKET;
    /**
     * Sent as the T parameter of every HTTP URL; nothing in this class changes it.
     */
    public static int timeStamp = 0;
    public static Message jumpMapMsg = null;
    /**
     * Type of the reply last stored by setMsgTag, or -1. sendRequest clears it, so a reply stored
     * before a send cannot satisfy the wait that follows that send.
     */
    private static int sendMsgType = -1;
    private static Message receiveMsg = null;
    /**
     * Move and sync messages waiting to ride on the next HTTP request; addSyncMessage only fills
     * it while no socket is open.
     */
    private static Vector syncList = new Vector();
    /**
     * Consecutive wait timeouts. Any successful wait resets it to 0, allClear resets it too, and
     * checkNetWaitTimeOut drops the links once it reaches 3.
     */
    public static byte waitTimeOutCount = 0;
    /**
     * Base URL for HTTP requests. openConnect passes one ending in "?", so getHttpSendURL can
     * append "S=..." straight after it.
     */
    private static String HTTP_SERVER = null;
    // Link
    public static HttpConnector httpConn = null;
    public static SocketServer socketConn = null;
    // Buffer
    public static Vector allMessages = new Vector();
    private static boolean isShowMapImageTag = true;

    /**
     * Fewer than 3 consecutive timeouts only return false, so the caller may retry; the third
     * closes both links, shows network error 4 and returns true.
     */
    public static boolean checkNetWaitTimeOut() {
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
        // Measured from waitingStartTime. waitForRequest moves that start forward whenever a
        // packet arrives, so the shown seconds restart while data keeps flowing.
        long tt = System.currentTimeMillis() - waitingStartTime;
        int second = (int) (tt / 1000);
        // After 10 s the elapsed seconds are appended in brackets and the progress bar is no
        // longer drawn; for example at 12.3 s the text gets "(12)" added.
        boolean cutFlag = second > 10;
        if (cutFlag) {
            showStr += "(" + second + ")";
        }
        g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
        // The box is the text width plus 10 px of padding, but never narrower than half the
        // screen.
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
            // The bar grows 1 px per 100 ms, capped at the box width, and is drawn centred just
            // under the text; for example 2.5 s gives a 25 px bar.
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

    /**
     * Label for display: the mode name, plus "=H" and/or "=S" for each link object that currently
     * exists, which shows when both are open at once.
     */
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
        // Full reset of request state: drops queued HTTP sync messages, empties the reply slot and
        // zeroes the timeout count.
        syncList.removeAllElements();
        cleanMsgTag();
        MsgHandler.waitTimeOutCount = 0;
    }

    public static void cleanMsgTag() {
        sendMsgType = -1;
        receiveMsg = null;
    }

    /**
     * Every parser that accepts a reply ends here; waitForRequest later compares the stored type
     * with the type it sent and returns the message to its caller through getReceiveMsg.
     */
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
        if (socketConn != null) {
            sendRequest(msg);
        } else {
            syncList.addElement(msg);
        }
    }

    /**
     * Builds the D parameter: when clean is true the raw bytes of every queued sync message are
     * written first and the queue is emptied, so each is sent only once; mainMsg's bytes follow.
     * The result is passed through Tool.encode. Null entries and null byte results are skipped,
     * and any exception returns null.
     */
    public static String getSyncMessageData(Message mainMsg, boolean clean) {
        // Create Data
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            // array
            if (clean) {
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
            return Tool.encode(context);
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
        // With HTTP a round is skipped while the connector is busy and ends with a heartbeat
        // request, because that request is what carries the queued moves to the server. With a
        // socket the moves are sent directly and no heartbeat is sent here.
        if (System.currentTimeMillis() >= nextSyncTime) {
            if (httpConn != null) {
                if (!httpConn.isBusy()) {
                    syncMoveTo();
                    synOtherMoveTo();
                    sendRequest(createSystemHeartMsg());
                    // The next round is 10 s away on the HTTP path and 5 s away on the socket
                    // path.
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
            // Grid coordinates are cast to byte, matching the byte fields of move messages; values
            // above 127 wrap to negative numbers.
            lastMoveTOGx = (byte) p.getGx();
            lastMoveTOGy = (byte) p.getGy();
        }
    }

    public static void syncMoveTo() {
        Player p = GameWorld.myPlayer;
        // No move is reported in stage 31 or while the player is a team member, so only a player
        // who is not following a leader sends positions.
        if (p != null && GameCanvas.gStage != 31 && !p.isMember()) {
            byte pos_x = (byte) p.getGx();
            byte pos_y = (byte) p.getGy();
            if (pos_x != lastMoveTOGx || pos_y != lastMoveTOGy) {//位置发生移动
                //添加到Sync发送队列里
                Message moveMsg = createMoveMessage(pos_x, pos_y);
                addSyncMessage(moveMsg);
                // The last sent position is updated right after queuing, so standing still never
                // produces a second move message.
                lastMoveTOGx = pos_x;
                lastMoveTOGy = pos_y;
            }
        }
    }

    /**
     * 同步其他玩家的移动坐标
     */
    public static void synOtherMoveTo() {
        // Sends an empty 10505 request each round outside stage 31; handleMessage passes the reply
        // to processOtherMoveTo, which moves the other players.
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
            // Stops the connector's loop and wakes it so it can leave; the field is cleared even
            // when it was already null.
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
        // Only runs with a socket: it sends a 16001 heartbeat with the current map id and
        // schedules the next one 15 s later.
        if (socketConn != null && System.currentTimeMillis() >= nextHeartBeat) {
            sendRequest(createSystemHeartMsg());
            nextHeartBeat = System.currentTimeMillis() + HEART_BEAT_TIME;
        }
    }

    public static void closeSocketConnection() {
        if (socketConn != null) {
            try {
                // Any failure while stopping is swallowed; the field is cleared in every case, so
                // later sends go over HTTP if a connector exists, or nowhere.
                socketConn.setSetting(true, (byte) 4);
                socketConn.stopNetwork();
            } catch (Exception e) {
            }
            socketConn = null;
        }
    }

    public static boolean isOpenLoginConn() {
        // True only when the open socket's url equals the login socket address; openConnect uses
        // the same comparison to refuse reuse of a login socket.
        return (socketConn != null && socketConn.url != null && socketConn.url
                .equals(getSocketLoginUrl()));
    }

    public static boolean openLoginServer() {
        String ip = GAME_IP;
        if (!Tool.isNullText(GameStore.newGameIP)) {
            ip = GameStore.newGameIP;
        }
        // The HTTP login URL ends in "/A?" so getHttpSendURL can append its parameters directly.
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

        // Existing links are judged together with connMode, so a socket object left over while the
        // mode is HTTP does not count as an open socket.
        boolean oldHttp = connMode == HTTP && httpConn != null;
        boolean oldSocket = connMode == SOCKET && socketConn != null;
//deal exist
        if (oldHttp) {
            //exist
            if (socketConn != null) {
                ChatMsg.addChatSystemMsg("Socket đang kết nối, http tại sao vẫn mở??");
            }
            // An open HTTP link is reused as it is: any stray socket is closed and only the URL
            // changes, with no new handshake, and the method reports success.
            closeSocketConnection();
            setHttpUrl(httpUrl);
            return true;
        }
        // A socket is reused only when it already points at socketUrl and that is not the login
        // address; any change of server, and every login connection, opens a fresh socket.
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
        // When replacing an existing socket, another 12 s is added, giving 24 s in all before
        // http is started.
        if (oldSocket) {
            sInfo.httpConnStartTime += 12000L;
        }

        // Connection race: the socket gets a 12 s head start, measured from the moment before the
        // socket is created. Http is queued once, only after httpConnStartTime. The loop ends
        // when the socket reports connected and ok, or when
        // the http attempt sets connResult.
        SocketServer socket = SocketServer.getSocketServer(sInfo.sockUrl);
        boolean startHttp = false;
        // Each pass repaints and sleeps 50 ms, so drawWaiting keeps animating during the race; the
        // HTTP thread ends the loop by writing a non-zero sInfo.connResult.
        while ((!socket.isConnectEnd() || !socket.isNetOk()) && sInfo.connResult == 0) {
            long now = System.currentTimeMillis();
            if (!startHttp && now >= sInfo.httpConnStartTime) {
                // startHttp makes sure the HTTP attempt is queued only once, as soon as
                // httpConnStartTime has passed.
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
        // Neither link came up: the socket thread is stopped and the caller gets false, with both
        // fields still null.
        socket.safeCloseThread();
        return false;
    }

    public static void closeConnect() {
        closeHttpConnection();
        closeSocketConnection();
    }

    public static HttpRequest sendRequest(Message msg) {
        HttpRequest hq = null;
        // Clearing the reply slot first means waitForRequest only accepts a reply stored after
        // this send.
        cleanMsgTag();
        // Socket sends return null because there is nothing to track, and a failed send shows
        // network error 5. With neither link open nothing is sent and null is returned.
        if (socketConn != null) {
            if (msg == null) {
                return null;
            }
            if (!socketConn.sendMessage(msg)) {
                UIHandler.toNetWorkError(5);
            }
            return null;
        } else if (httpConn != null) {
            String httpUrl = HTTP_SERVER;
            hq = getHttpSendURL(httpUrl, msg);
            // The HTTP request is built from HTTP_SERVER and handed to the connector; the returned
            // HttpRequest lets waitForRequest ask the connector whether its result has arrived.
            httpConn.doSend(hq);
        }
        return hq;
    }
    /**
     * Serial sent as the Q parameter; it cycles through 1 to 9.
     */
    private static byte httpRequestSerial = 0;

    public static HttpRequest getHttpSendURL(String httpUrl, Message msg) {
        // Incremented before use and wrapped at 10, so the first request sends 1 and the request
        // after 9 sends 1 again.
        httpRequestSerial++;
        if (httpRequestSerial >= 10) {
            httpRequestSerial = 1;
        }
        // Every URL carries the session id as S, the time stamp as T and the serial as Q.
        String params = httpUrl + "S="
                + String.valueOf(GameWorld.sessionID) + "&T=" + timeStamp
                + "&Q=" + httpRequestSerial;
        short mType = -1;
        if (msg != null) {
            mType = msg.getType();
        }
        int pID = GameWorld.getPlayerID();
        // With a selected player, types 2 and 10001 send the key as P instead of the id; every
        // other type sends the id as A, and type 3 adds P as well. Before any player exists, P
        // plus the fixed client values L, G, C, E and N are sent.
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
        // Attaches the queued sync messages followed by msg itself as D, emptying the queue; with
        // msg null only the queue is sent.
        String syncContext = getSyncMessageData(msg, true);
        if (syncContext != null) {
            params += "&D=" + syncContext;
        }
        HttpRequest req = new HttpRequest(params);
        return req;
    }

    /**
     * Both the socket and the HTTP timeouts default to 90 s.
     */
    public static boolean waitForRequest(Message msg) {
        return waitForRequest(msg, 90, 90);
    }

    /**
     * 发送请求并且等待返回
     *
     * @param msg
     */
    public static boolean waitForRequest(Message msg, int sockTimeOut, int httpOutOut) {
        // A null request is refused at once and counts as failure, without touching the timeout
        // count.
        if (msg == null) {
            return false;
        }
        isRequestWaiting = true;
        waitingStartTime = System.currentTimeMillis();
        // Deadlines are fixed here; later packet arrivals restart the display timer but never
        // extend these limits.
        long socketWaitTime = waitingStartTime + sockTimeOut * 1000;
        long httpWaitTime = waitingStartTime + httpOutOut * 1000;
        HttpRequest httpRequest = null;
        httpRequest = sendRequest(msg);
        // The caller's loading text is kept so it can be restored once the receiving notice has
        // been shown long enough.
        String mloadingText = MsgHandler.loadingText;
        int downTime = 0;
        long now;
        MsgHandler.msgReceiveTag = MSG_RECEIVE_NONE;
        while (true) {
            // Socket branch, used whenever no HTTP connector exists.
            if (httpConn == null) {
                now = System.currentTimeMillis();
                // A timeout raises waitTimeOutCount, which checkNetWaitTimeOut reads after the
                // loop, and posts a chat notice containing the running count.
                if (now >= socketWaitTime) {
                    waitTimeOutCount++;
                    WorldMessage.addSystemChat(Utilities.manageString("Kết nối quá lâu %U", "" + waitTimeOutCount));
                    break;
                } else if (socketConn != null && socketConn.isNetOk()) {
                    short type = msg.getType();
                    // The loop ends as soon as the buffer holds the requested type, one of the
                    // types isMessageInResult always accepts, or an error notify of type 5.
                    if (isMessageInResult(type, true)) {
                        waitTimeOutCount = 0;
                        break;
                    } else {
                        if (msgReceiveTag != MSG_RECEIVE_NONE) {//有包到达
                            // Five idle polls of about 50 ms each, roughly 250 ms, must pass
                            // before the caller's text comes back.
                            downTime = 5;
                            MsgHandler.loadingText = "Nhận dữ liệu";
                            msgReceiveTag = MSG_RECEIVE_NONE;
                            // Moving the start time restarts drawWaiting's seconds counter and bar
                            // after each arrival.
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
                    // A missing or failed socket ends the wait without counting a timeout.
                    break;
                }
            } else {
                now = System.currentTimeMillis();
                if (now >= httpWaitTime) {
                    waitTimeOutCount++;
                    WorldMessage.addSystemChat(Utilities.manageString("Kết nối quá lâu %U", "" + waitTimeOutCount));
                    break;
                }
                // HTTP branch: an idle connector, or one that already holds the result for this
                // request, ends the wait and clears the timeout count.
                boolean isBusy = httpConn.isBusy();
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
        // True only if a parser stored a reply of the sent type. For example, waiting on 10503
        // while a 12504 battle notice arrives ends the loop, runs processRemoteBattleNotify, which
        // stores nothing, and returns false.
        return MsgHandler.getSendMsgType() == msg.getType();
    }
    //--------------------- Add Message -------------------------------

    public static void addMessage(Message msg) {
        if (msg == null) {
            return;
        }
        // Marks an arrival for waitForRequest's loading text before buffering; null messages are
        // dropped without marking.
        msgReceiveTag = MSG_RECEIVE_SOCKET;
        allMessages.addElement(msg);
    }

    public static void handleMessages() {
        Message[] message = null;
        // The socket buffer is copied and emptied under its lock, and the copy is handled after
        // the lock is released.
        if (socketConn != null) {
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
            // With HTTP the connector hands over the responses it has collected.
            message = httpConn.getResponses();
        }
        if (message != null) {
            for (Message msg : message) {
                handleMessage(msg);
            }
        }
    }

    /**
     * Scans the socket buffer for the requested type or any of a fixed set of world and battle
     * types that also end a wait. With asWell, an error notify of type 5 counts too; the only call
     * in this class passes true.
     */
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
        // Stores the message as it arrived, with nothing read from it, for the caller to parse
        // from the start.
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

	/**
	 * Maps each message type to its parser. Types that only need storing go to
	 * processNoHandlerMesssgae, or to processMessage when they begin with a status byte; the
	 * others update world state directly. Null and unknown types are ignored.
	 */
	private static final void handleMessage(Message msg) {
		
		if (null == msg)
			return;
		try {
			switch (msg.getType()) {
			case 1:
				processFirstGameServerMsg(msg);
				break;
			case 2:
				processPlayerEnterMsg(msg);
				break;
			case 3:
				processPlayerLogoutMsg(msg);
				break;
			case 5:
				processGameServerErrorNotify(msg);
				break;
			case 5000:
				processCheckEditionMsg(msg);
				break;
			case 5001:
				processUserRegisterMsg(msg);
				break;
			case 5002:
				processUserLoginMsg(msg);
				break;
			case 5003:
			case 5015:
			case 5017:
			case 10006:
			case 10007:
			case 10011:
			case 10519:
			case 10521:
			case 10534:
			case 10535:
			case 11028:
			case 11038:
			case 11039:
			case 11042:
			case 11043:
			case 11050:
			case 11053:
			case 11055:
			case 11062:
			case 11063:
			case 11064:
			case 11065:
			case 11067:
			case 11071:
			case 11073:
			case 11077:
			case 11080:
			case 11083:
			case 11097:
			case 11106:
			case 11107:
			case 11109:
			case 11111:
			case 11113:
			case 11120:
			case 11121:
			case 11125:
			case 11126:
			case 11130:
			case 11146:
			case 11147:
			case 11148:
			case 11149:
			case 11150:
			case 11151:
			case 11160:
			case 11161:
			case 11506:
			case 11508:
			case 11509:
			case 11519:
			case 11520:
			case 11521:
			case 11524:
			case 11527:
			case 11528:
			case 12005:
			case 12026:
			case 12032:
			case 12033:
			case 12034:
			case 12035:
			case 12036:
			case 12037:
			case 12039:
			case 12040:
			case 12041:
			case 12042:
			case 12044:
			case 12052:
			case 12510:
			case 12511:
			case 12513:
			case 12514:
			case 12517:
			case 12518:
			case 12519:
			case 12520:
			case 12521:
			case 12522:
			case 12523:
			case 12524:
			case 12525:
			case 12527:
			case 12528:
			case 12529:
			case 12530:
			case 12532:
			case 13001:
			case 13533:
			case 13537:
			case 13548:
			case 13551:
			case 13552:
			case 14001:
			case 14002:
			case 14012:
			case 14013:
			case 14015:
			case 14534:
			case 14551:
			case 14553:
			case 14554:
			case 14556:
			case 14557:
			case 14558:
			case 14559:
			case 14565:
			case 14566:
			case 14567:
			case 14568:
			case 14569:
			case 14570:
			case 14571:
			case 14572:
			case 14573:
			case 14574:
			case 14576:
			case 14577:
			case 14578:
			case 14582:
			case 14583:
			case 14586:
			case 15009:
			case 15012:
			case 15016:
			case 15031:
			case 15038:
			case 15505:
			case 15514:
			case 15515:
			case 15516:
			case 15517:
			case 16008:
			case 16009:
			case 16010:
			case 16011:
			case 16012:
			case 16013:
			case 16014:
			case 16015:
			case 16016:
			case 16017:
			case 17001:
			case 17002:
			case 17501:
			case 17502:
			case 17503:
			case 17504:
			case 17505:
				processNoHandlerMesssgae(msg);
				break;
			case 5007:
				processAreaLineListMsg(msg);
				break;
			case 5008:
				processCheckHttpMsg(msg);
				break;
			case 5009:
			case 5010:
			case 5011:
			case 5012:
			case 10005:
			case 10008:
			case 10010:
			case 10014:
			case 11029:
			case 11030:
			case 11031:
			case 11033:
			case 11059:
			case 11066:
			case 11068:
			case 11069:
			case 11072:
			case 11081:
			case 11090:
			case 11510:
			case 11511:
			case 11512:
			case 11513:
			case 11514:
			case 11515:
			case 11516:
			case 11517:
			case 11518:
			case 12017:
			case 12018:
			case 12019:
			case 12024:
			case 12025:
			case 12029:
			case 12030:
			case 12050:
			case 12051:
			case 13534:
			case 13535:
			case 13536:
			case 13544:
			case 13545:
			case 13546:
			case 13547:
			case 14007:
			case 14008:
			case 14009:
			case 14010:
			case 14016:
			case 14017:
			case 15018:
			case 15019:
			case 15023:
			case 15024:
			case 15025:
			case 15026:
			case 15028:
			case 15029:
			case 15030:
			case 15032:
			case 15033:
			case 15036:
			case 15037:
			case 16006:
			case 16007:
			case 16018:
				processMessage(msg);
				break;

			case 10001:
				processListPlayerMsg(msg);
				break;
			case 10002:
				processAddPlayerMsg(msg);
				break;
			case 10003:
				processDelPlayerMsg(msg);
				break;
			case 10004:
				processCancelDelPlayerMsg(msg);
				break;
			case 10009:
			case 10522:
			case 10523:
			case 10524:
			case 11034:
			case 11040:
			case 11041:
			case 11044:
			case 11045:
			case 11048:
			case 11049:
			case 11051:
			case 11052:
			case 11054:
			case 11056:
			case 11057:
			case 11060:
			case 11078:
			case 11502:
			case 11503:
			case 11505:
			case 11507:
			case 12020:
			case 12022:
			case 13538:
			case 13539:
			case 13540:
			case 14520:
			case 14522:
			case 14524:
			case 14528:
			case 14531:
			case 14532:
			case 14533:
			case 14543:
			case 14544:
			case 14546:
			case 15042:
			case 15047:
			case 15048:
			case 15049:
			case 15050:
			case 15051:
			case 15052:
			case 15053:
			case 15054:
			case 15056:
			case 15057:
			case 15058:
			case 15059:
			case 15060:
			case 15061:
			case 15062:
			case 15065:
			case 15067:
			case 15068:
			case 15069:
			case 15070:
				processMessage(msg);
				break;

			case 10012:
				processAdvertisement(msg);
				break;
			case 10501:
				processSendEnterMap(msg);
				break;
			case 10502:
				processSendLeaveMap(msg);
				break;
			case 10503:
				processWorldDataMsg(msg);
				break;
			case 10505:
				processOtherMoveTo(msg);
				break;
			case 10506:
				processJumpMapMsg(msg);
				break;
			case 10507:
				processIconChangeMessage(msg);
				break;
			case 10508:
				processPlayerEventMsg(msg);
				break;
			case 10509:
				processShowTextMsg(msg);
				break;
			case 10510:
				processJumpCityMsg(msg);
				break;
			case 10511:
				processBrowseCityInfoMsg(msg);
				break;
			case 10512:
			case 10513:
			case 10514:
				processCityHandlerMsg(msg);
				break;
			case 10515:
			case 15017:
				processCityCountryReflashMsg(msg);
				break;
			case 10516:
				processMapUpdateMsg(msg);
				break;
			case 10517:
				processSetRebornMapMsg(msg);
				break;
			case 10518:
			case 10525:
			case 10536:
			case 11504:
			case 11529:
			case 12021:
			case 14527:
			case 14536:
			case 14537:
			case 14538:
			case 14539:
			case 14541:
			case 14549:
			case 14550:
			case 15041:
			case 15044:
			case 15045:
			case 15046:
			case 15055:
			case 15063:
			case 15064:
			case 15066:
			case 15071:
			case 15072:
			case 15073:
			case 15074:
			case 15075:
			case 15076:
				processNoHandlerMesssgae(msg);
				break;
			case 10520:
				processGetSpriteMessage(msg);
				break;
			case 10527:
				GameWorld.doAutoMove(msg);
				break;
			case 11003:
				processAttributeAddMsg(msg);
				break;
			case 11004:
				processAttributeUpdateMsg(msg);
				break;
			case 11005:
				processModeChangeMessage(msg);
				break;
			case 11006:
				processSettingChangeMessage(msg);
				break;
			case 11007:
				processMailListMsg(msg);
				break;
			case 11008:
				processMailDetailMsg(msg);
				break;
			case 11009:
				processMailSendMsg(msg);
				break;
			case 11010:
				processMailSendGMMsg(msg);
				break;
			case 11011:
				processMailAttachMsg(msg);
				break;
			case 11012:
				processMailBackMsg(msg);
				break;
			case 11013:
				processMailDeleteMsg(msg);
				break;
			case 11014:
				processMailNotifyMsg(msg);
				break;
			case 11015:
			case 11016:
			case 11017:
			case 11018:
			case 11019:
			case 11021:
			case 11022:
				processPhotoHandler(msg);
				break;
			case 11020:
				processGetAlbumsListMsg(msg);
				break;
			case 11023:
				processAchieveGetInfo(msg);
				break;
			case 11024:
				processAchieveList(msg);
				break;
			case 11025:
				processAchieveGainReward(msg);
				break;
			case 11026:
				processAchieveTitleList(msg);
				break;
			case 11027:
				processAchieveUseTitle(msg);
				break;
			case 11037:
				processAttributeUpdateMsg2(msg);
				break;
			case 11047:
			case 13541:
			case 13542:
			case 13543:
			case 16004:
			case 16005:
				// Stored without reading a status byte, like the processNoHandlerMesssgae group.
				setMsgTag(msg.getType(), msg);
				break;
			case 11058:
				processVipChangeMessage(msg);
				break;
			case 11075:
				processLoginRewardMsg(msg);
				break;
			case 11108:
				OnLineReWard.doPushOnLineReWardInfo(msg);
				break;
			case 11110:
			case 11112:
				ChatUp.doChatUpRefresh(msg);
				break;
			case 11114:
				GuideManager.doGuidePush(msg);
				break;
			case 11115:
				LoginLotteryDraw.doPushIsOpen(msg);
				break;
			case 11116:
				GameWorld.doGetIsOpen(msg);
				break;
			case 11142:
				PlayerTurnMonster.doChangeTurnMonsterPush(msg);
				break;
			case 11163:
				processRelationTutorList(msg);
				break;
			case 11501:
				processGetSuitInfoMsg(msg);
				break;
			case 11522:
				processPlayerEnchantShopStartMsg(msg);
				break;
			case 11523:
				processPlayerEnchantShopEndMsg(msg);
				break;
			case 11525:
				processPlayerEnchantShopItemListMsg(msg);
				break;
			case 11526:
				processPlayerEnchantShopRecordMsg(msg);
				break;
			case 12001:
				processPlayerBagMsg(msg);
				break;
			case 12003:
				processBagRefreshMsg(msg);
				break;
			case 12004:
				processItemShopListMsg(msg);
				break;
			case 12006:
				processItemShopSell(msg);
				break;
			case 12007:
				processPlayerShopStartMsg(msg);
				break;
			case 12008:
				processPlayerShopEndMsg(msg);
				break;
			case 12010:
				processPlayerShopItemListMsg(msg);
				break;
			case 12011:
				processPlayerShopBuyMsg(msg);
				break;
			case 12012:
				processPlayerShopRecordMsg(msg);
				break;
			case 12013:
				processPlayerShopNotifyMsg(msg);
				break;
			case 12014:
				processPlayerShopHasNotifyMsg(msg);
				break;
			case 12015:
				processIdentifyAsk(msg);
				break;
			case 12016:
				processItemInfoMsg(msg);
				break;
			case 12023:
				processBagRepaitByTeam(msg);
				break;
			case 12027:
				GameWorld.doAutoEquipUpdatedata(msg);
				break;
			case 12031:
				processTaskGetPetMessage(msg);
				break;
			case 12043:
				processPlayerTrunMonsterNotifyMsg(msg);
				break;
			case 12049:
				processCombatPointMsg(msg);
				break;
			case 12502:
				processLocalBattleReward(msg);
				break;
			case 12503:
			case 12508:
				processEnterRemoteBattle(msg);
				break;
			case 12504:
				processRemoteBattleNotify(msg);
				break;
			case 12506:
				processBattleUpdate(msg);
				break;
			case 12507:
			case 13501:
			case 15010:
				processReqAskMsg(msg);
				break;
			case 12509:
				processBattleSeeExit(msg);
				break;
			case 12512:
				SkyArena.doEnterSkyArena(msg, false);
				break;
			case 12515:
				// The body of 12515 is not read; it only clears the sky arena state.
				SkyArena.doclearSkyArena(false);
				break;
			case 12516:
				SkyArena.doSkyArenaRefresh(msg);
				break;
			case 12531:
				NewArena.doPushRefresh(msg);
				break;
			case 13002:
				processMonsterBookDetailMsg(msg);
				break;
			case 13502:
				processJoinTeamMsg(msg);
				break;
			case 13503:
				processLeaveTeamMsg(msg);
				break;
			case 13504:
				processChangeLeaderMsg(msg);
				break;
			case 13505:
				processDismissTeamMsg(msg);
				break;
			case 13506:
				processTeamSetMsg(msg);
				break;
			case 13507:
				processSelfLeaveTeamMsg(msg);
				break;
			case 13508:
				processDataTeamMsg(msg);
				break;
			case 13509:
				processChatSubmit(msg);
				break;
			case 13510:
			case 13511:
			case 13512:
			case 13513:
			case 13514:
			case 13515:
			case 13550:
				processChatMessageReceive(msg);
				break;
			case 13516:
				processGoodsSellFind(msg);
				break;
			case 13517:
				processGoodsSellBuy(msg);
				break;
			case 13518:
				processGoodsSellSubmit(msg);
				break;
			case 13519:
				processGoodsSellRetrieve(msg);
				break;
			case 13520:
				processGoodsSellList(msg);
				break;
			case 13521:
				processGoodsPurchaseSubmit(msg);
				break;
			case 13522:
				processGoodsPurchaseCancel(msg);
				break;
			case 13523:
				processGoodsPurchaseGet(msg);
				break;
			case 13524:
				processGoodsPurchaseMyList(msg);
				break;
			case 13525:
				processGoodsPurchaseList(msg);
				break;
			case 13526:
				processGoodsProvideMsg(msg);
				break;
			case 13527:
				processGoodsAutoProvide(msg);
				break;
			case 13528:
				processGoodsPurchaseTypeList(msg);
				break;
			case 13529:
				processRelationList(msg);
				break;
			case 13530:
				processRelationAdd(msg);
				break;
			case 13531:
				processRelationDel(msg);
				break;
			case 13532:
				processPlayerSee(msg);
				break;
			case 13554:
				processServerChatMessageReceive(msg);
				break;
			case 13555:
				processMarryWishList(msg);
				break;
			case 13556:
				processWishList(msg);
				break;
			case 13557:
				processMarryList(msg);
				break;
			case 13558:
				processRedPacket(msg);
				break;
			case 14003:
			case 14006:
				processDropSkill(msg);
				break;
			case 14004:
			case 14005:
				processAutoSkill(msg);
				break;
			case 14011:
				Skill.updatePlayerSkill(msg);
				break;
			case 14014:
				Skill.doUpdateFormation(msg);
				break;
			case 14501:
				processGetMissionDataMsg(msg);
				break;
			case 14502:
				processTastAcceptMsg(msg);
				break;
			case 14503:
				processTaskDeliverMsg(msg);
				break;
			case 14504:
				processTaskAbandonMsg(msg);
				break;
			case 14505:
				processMissionNPCStatus(msg);
				break;
			case 14506:
				processMissionTeamMemberAccept(msg);
				break;
			case 14507:
				processMissionTeamDeliver(msg);
				break;
			case 14508:
				processEscortStartMsg(msg);
				break;
			case 14509:
				processEscortPostQuit(msg);
				break;
			case 14510:
				processEscortMoveMsg(msg);
				break;
			case 14511:
				processEscortRefreshMsg(msg);
				break;
			case 14512:
				processTaskOffLineListMsg(msg);
				break;
			case 14513:
				processTaskOffLineActivateMsg(msg);
				break;
			case 14514:
				processEscortEventMsg(msg);
				break;
			case 14515:
				processEscortRobList(msg);
				break;
			case 14516:
				processEscortRob(msg);
				break;
			case 14517:
				processEscortListPlayer(msg);
				break;
			case 14518:
				TeamBoss.processTeamBoss(msg);
				break;
			case 14519:
				TeamBoss.doRefresh(msg);
				break;
			case 14523:
				TeamBoss.doOverNotice(msg);
				break;
			case 14526:
				Arena.doArenaRefresh(msg);
				break;
			case 14529:
				Arena.doOverNotice(msg);
				break;
			case 14535:
				processNewEscortRobList(msg);
				break;
			case 14540:
				Arena.doprocessEnteryArena(msg);
				break;
			case 14542:
				CountryBoss.doRefresh(msg);
				break;
			case 14545:
				CountryBoss.doCountryBossEnd(msg);
				break;
			case 14547:
				CountryBoss.processCountryBoss(false, msg);
				break;
			case 14548:
				CountryBoss.doCountryBossGetScore(msg);
				break;
			case 14555:
				Vitality.doGetPush(msg);
				break;
			case 15001:
			case 15002:
			case 15003:
			case 15005:
			case 15006:
			case 15007:
			case 15008:
			case 15011:
			case 15013:
			case 15014:
			case 15015:
			case 15020:
			case 15021:
			case 15022:
			case 15034:
			case 15077:
				processCountryHandler(msg);
				break;
			case 15004:
				processCountryListHandler(msg);
				break;
			case 15027:
				processCountryStorageGet(msg);
				break;
			case 15035:
				processCountryNotify(msg);
				break;
			case 15039:
				processCountryWarEnter(msg);
				break;
			case 15040:
				CountryWar.doRefresh(msg);
				break;
			case 15043:
				CountryWar.doRoundNotice(msg);
				break;
			case 15501:
				processPetChangeNotifyMsg(msg);
				break;
			case 15502:
				processPetSeeMsg(msg);
				break;
			case 15503:
				processMercenaryListMsg(msg);
				break;
			case 15504:
				processMercenaryInfoMsg(msg);
				break;
			case 15506:
				processMercenaryMyListMsg(msg);
				break;
			case 15507:
				processMercenaryMyInfoMsg(msg);
				break;
			case 15508:
				processMercenarySetStatusMsg(msg);
				break;
			case 15509:
				processMercenaryNotifyMsg(msg);
				break;
			case 15510:
				processMercenaryDelMsg(msg);
				break;
			case 15511:
				processPetChangeName(msg);
				break;
			case 15512:
				processPetInfoMsg(msg);
				break;
			case 15513:
				Mercenary.doClearMyActivityMercenary(msg);
				break;
			case 16019:
				GameWorld.updatePlayerMoney(msg);
				break;
			default:
				break;
			}// switch
		} catch (Exception pE) {
			// any failure while handling a message is reported as a version/support hint
			UIHandler.alertMessage("Xin kiểm tra xem phiên bản sử dụng đã là mới nhất chưa hoặc liên hệ CS!\nHotline：0000 0000\nEmail: support@mail.example");
		}
	}



	/**
	 * Handlers that read incoming server messages and update the game state, UI
	 * and reward displays.
	 */
	private static final void processPlayerEventMsg(Message message) {
		int id = message.getInt();
		byte msgType = message.getByte();

		int dailyID = message.getInt();
		String dailyName = message.getString();
		String playerNameInfo = message.getString();
		String eventMissionInfo = message.getString();
		// The server sends the remaining lifetime in ms; adding it to the current time gives an
		// absolute expiry, for example 30000 gives now plus 30 s.
		final long createTime = System.currentTimeMillis() + (long) message
				.getInt();
		String eventName = "Tiêu đề";
		Model ghostPlayer = GameWorld.getModel(dailyID);
		// Types 1 to 3 are dropped unless the model dailyID is loaded; the remaining types only
		// choose a title, from GameText or a fixed string.
		switch (msgType) {
		case 1:
			eventName = GameText.getText(18);
			if (ghostPlayer == null)
				return;
			break;
		case 2:
			eventName = GameText.getText(16);
			if (ghostPlayer == null)
				return;
			break;
		case 3:
			eventName = GameText.getText(22);
			if (ghostPlayer == null)
				return;
			break;
		case 4:
			eventName = GameText.getText(134);
			break;
		case 5:
			eventName = "Nhiệm vụ áp tiêu";
			break;
		case 6:
			eventName = GameText.getText(207);
			break;
		case 7:
			eventName = "Yêu cầu vào nước";
			break;
		case 8:
			eventName = "Kết hôn";
			break;
		default:
			break;
		}
		// Type 5 opens a dialog but is not added to the event list; type 7 is added to the list
		// but opens no dialog.
		if (msgType != 5) {
			GameWorld.addPlayerEvent(ObjectData.fromPlayerEventBytes(id,
					dailyID, msgType, createTime, eventName, dailyName,
					playerNameInfo, eventMissionInfo));
		}
		if (msgType != 7) {
			// Any open dialog of type 14, sub type 2 is closed first, so only the newest event
			// dialog stays on screen.
			UIHandler.closeUIByType(14, 2);
			UIHandler uiTwiceSure = UIHandler.createTwiceSureUI(eventName,
					dailyName, playerNameInfo, eventMissionInfo, createTime,
					new Integer(id));
			if (uiTwiceSure != null) {
				// The sub type sets the dialog behaviour: 3 for type 5, which also clears flag 16,
				// 4 for type 8, 5 for type 6 and 2 for the rest; Define.isNeedLockVerify adds flag
				// 512.
				if (msgType == 5) {
					uiTwiceSure.setSubType((short) 3);
					uiTwiceSure.setStatusFlag(false, 16);
				} else if (msgType == 8) {
					uiTwiceSure.setSubType((short) 4);
				} else if (msgType == 6) {
					uiTwiceSure.setSubType((short) 5);

				} else {
					uiTwiceSure.setSubType((short) 2);
				}
				if (Define.isNeedLockVerify(msgType))
					uiTwiceSure.setStatusFlag(true, 512);
			}
		}
	}

	/**
	 * Channel 3 shows an alert, 4 a world notice, 5 a system chat line with the extra flag set and
	 * any other value a plain system chat line.
	 */
	private static final void processShowTextMsg(Message message) {
		byte channel = message.getByte();
		String content = message.getString();
		if (channel == 3) {
			UIHandler.alertMessage(content);
		} else if (channel == 4) {
			WorldMessage.addNoticeMsg(content);
		} else if (channel == 5) {
			ChatMsg.addChatSystemMsg(content, true);
		} else {
			ChatMsg.addChatSystemMsg(content);
		}
	}

	/**
	 * Status 1 offers an update and quits to its URL when event 10 is chosen; status 2 shows a
	 * notice. Any other status carries an optional prompt, login notices and a new host, and only
	 * this branch stores the reply as 5000.
	 */
	private static final void processCheckEditionMsg(Message message) {
		byte sucess = message.getByte();
		if (sucess == 1) {
			String info = message.getString();
			String url = message.getString();
			int eventID = UIHandler.waitForTwiceSureUI(
					GameText.getText(15), info, 3);
			if (eventID == 10) {
				GameCanvas.quitGameAndGoUrl(url);
				return;
			}
		} else if (sucess == 2) {
			String title = message.getString();
			UIHandler.alertMessage(title);
		} else {
			if (message.getByte() == 1) {
				if (message.getBoolean()) {
					String title = message.getString();
					String info = message.getString();
					String url = message.getString();
					int eventID = UIHandler.waitForTwiceSureUI(
							title, info, 3);
					if (eventID == 10) {
						GameCanvas.quitGameAndGoUrl(url);
					}
				} else {
					String errorDesc = message.getString();
					UIHandler.alertMessage(errorDesc);
				}
			}
			// Notices arrive as triples of title, image URL and action URL; an empty list stores
			// null so callers can test for absence.
			byte len = message.getByte();
			Vector<String[]> list = new Vector<String[]>();
			for (int i = 0; i < len; i++) {
				String title = message.getString();
				String image_url = message.getString();
				String action_url = message.getString();
				list.addElement(new String[] { title, image_url, action_url });
			}
			// A non-empty host replaces GameStore.newGameIP and is saved, so later login
			// connections go there.
			String newIP = message.getString();
			if (!Tool.isNullText(newIP)) {
				GameStore.newGameIP = newIP;
				GameStore.saveSystem();
			}
			if (list.size() > 0) {
				GameWorld.loginNoticeList = list;
			} else {
				GameWorld.loginNoticeList = null;
			}
			setMsgTag(5000, message);
		}
	}

	private static final void processUserLoginMsg(Message message) {
		byte success = message.getByte();
		if (success != 0) {
			String errorDesc = message.getString();
			UIHandler.alertMessage(GameText.getText(14), errorDesc, true);
			return;
		}
		// The key and session id stored here are what getHttpSendURL and createFirstGameServerMsg
		// send from then on.
		GameWorld.ukey = message.getLong();
		GameWorld.sessionID = message.getInt();
		PHOTO_IP = message.getString();
		try {
			GameWorld.loginSetting = message.getInt();
		} catch (Exception e) {
			// the login setting field is optional
		}
		setMsgTag(5002, message);
	}

	private static final void processUserRegisterMsg(Message message) {
		byte success = message.getByte();
		if (success != 0) {
			String errorDesc = message.getString();
			UIHandler uiTwiceSure = UIHandler.errorMessage(errorDesc);

			// Error -13 starts an image check with the bytes that follow and returns before the
			// dialog is parented; -16 keeps the returned registration text; other errors attach
			// the dialog to UI 213 when that is open.
			if (success == -13) {
				GameWorld.doImgCheckLogin(message.getBytes(), (byte) 2);
				return;
			}
			if (success == -16) {
				GameWorld.tempRegisterInfo = message.getString();
			}
			if (uiTwiceSure != null) {
				uiTwiceSure.setParent(UIHandler.getUIByType(213));
			}
		} else {
			setMsgTag(5001, message);
		}
	}

	/**
	 * Rebuilds the area list from scratch; each area record is followed by a byte count and that
	 * many line records.
	 */
	private static final void processAreaLineListMsg(Message message) {
		byte areaLen = message.getByte();
		ServerInfo.gameAreaList = new Vector<ServerInfo>();
		for (int i = 0; i < areaLen; i++) {
			ServerInfo areaInfo = ServerInfo.fromAreaBytes(message);
			byte lineLen = message.getByte();
			for (int j = 0; j < lineLen; j++) {
				areaInfo.addLine(ServerInfo.fromLineBytes(message));
			}
			ServerInfo.gameAreaList.addElement(areaInfo);
		}
		setMsgTag(5007, message);
	}

	private static final void processGameJoinMsg(Message message) {
		byte success = message.getByte();
		if (success != 0) {
			String errorDesc = message.getString();
			UIHandler.alertMessage(GameText.getText(14), errorDesc, true);
		} else {
			setMsgTag(5006, message);
		}
	}

	/**
	 * Error notify of type 5: the first byte is skipped and the text is shown with style 5.
	 */
	private static final void processGameServerErrorNotify(Message message) {
		message.getByte();
		String errorDesc = message.getString();
		UIHandler.alertMessage(GameText.getText(14), errorDesc, (byte) 5, true);
	}

	private static final void processFirstGameServerMsg(Message message) {
		byte success = message.getByte();
		if (success != 0) {
			String errorDesc = message.getString();
			UIHandler.alertMessage(GameText.getText(14), errorDesc, true);
		} else {
			setMsgTag(1, message);
		}
	}

	/**
	 * Replaces the character list with len entries parsed by getMessagePlayer.
	 */
	private static final void processListPlayerMsg(Message message) {
		byte len = message.getByte();
		GameCanvas.allPlayerList = new Vector<ListPlayer>();
		for (int i = 0; i < len; i++) {
			ListPlayer listPlayer = getMessagePlayer(message);
			GameCanvas.allPlayerList.addElement(listPlayer);
		}
		setMsgTag(10001, message);
	}

	private static final void processAddPlayerMsg(Message message) {
		byte success = message.getByte();
		if (success != 0) {
			String errorDesc = message.getString();
			UIHandler uiTwiceSureTemp = UIHandler.alertMessage(
					GameText.getText(14), errorDesc, true);
			UIHandler uiTwiceSureTemp2 = UIHandler.getUIByType(300);
			if (uiTwiceSureTemp2 != null) {
				uiTwiceSureTemp.setParent(uiTwiceSureTemp2);
			}
		} else {
			// gAction is the list slot that receives the new character; an index outside
			// playerlist shows an error and stores nothing.
			if (GameCanvas.gAction < 0
					|| GameCanvas.gAction >= GameCanvas.playerlist.length) {
				UIHandler.alertMessage(GameText.getText(14),
						"Tạo thất bại, dữ liệu vượt ranh giới", true);
				return;

			}

			GameCanvas.playerlist[GameCanvas.gAction] = getMessagePlayer(message);
			setMsgTag(10002, message);
		}
	}

	/**
	 * On success the fields come in this order: login settings, five price tuples and then a data
	 * block for processDataBlockFlagMsg; reading one field out of order would shift every later
	 * one.
	 */
	private static final void processPlayerEnterMsg(Message message) {
		byte errorCode = message.getByte();
		if (errorCode == 0) {
			GameWorld.loginSetting = message.getInt();
			{
				byte side = message.getByte();
				int delSkillValue = message.getInt();
				Skill.DELETE_SKILL_MONEY = new int[] { side, delSkillValue };
			}
			{
				byte type = message.getByte();
				int value = message.getInt();
				int gold = message.getInt();
				PlayerInfoUIAction.DEL_ARRTIBUTE = new int[] { type, value,
						gold };
			}
			{
				byte type = message.getByte();
				int value = message.getInt();
				Country.ACTIVATE_MONEY = new int[] { type, value };
			}
			{
				byte type = message.getByte();
				short value = message.getShort();
				MyPet.PET_CHANGE_NAME_MONEY = new int[] { type, (int) value };
			}
			{
				byte type = message.getByte();
				int value = message.getInt();
				GameWorld.PARTNER_ADD_MONEY = new int[] { type, value };
			}
			processDataBlockFlagMsg(message);
			{
				if (GameWorld.myPlayer != null) {
					// Adds a one-day daily list event when the player's value 106 is at least 10.
					if (GameWorld.myPlayer.get(106) >= 10) {
						// the event stays active for one day
						final long activeTime = System.currentTimeMillis()
								+ 86400000L;
						GameWorld
								.addPlayerEvent(ObjectData.fromPlayerEventBytes(
										-2, 0, (byte) 102,
										activeTime, "Thường ngày", "Danh sách nhiệm vụ",
										"", ""));
					}
				}
			}
			GuideManager.doClearGuideManager();
			setMsgTag(2, message);
		} else {
			String errorDesc = message.getString();
			GameCanvas.gString = errorDesc;
			// Error -13 switches to stage 65 and starts an image check; any other error goes to
			// stage 127 with its text in gString.
			if (errorCode == -13) {
				GameWorld.changeStage(65);
				GameWorld.doImgCheckLogin(message.getBytes(), (byte) 1);
			} else {
				GameWorld.changeStage(127);
			}
		}
	}

	private static final void processPlayerLogoutMsg(Message message) {
		byte subType = message.getByte();
		byte success = message.getByte();
		if (success != 0) {
			String errorDesc = message.getString();
			UIHandler.alertMessage(GameText.getText(14), errorDesc,
					(byte) 5, true);
		} else {
			// The reply is stored before GameWorld.doLogOutMsg runs, so a waiting caller sees
			// success.
			setMsgTag(3, message);
			GameWorld.doLogOutMsg(subType, false);
		}
	}

	private static final void processModeChangeMessage(Message message) {
		int id = message.getInt();
		byte mode = message.getByte();
		Model iterateModel = GameWorld.getModel(id);
		if (iterateModel != null) {
			iterateModel.setMode(mode);
		}

	}

	private static final void processSettingChangeMessage(Message message) {
		// The first byte is skipped, then the message is stored for the caller.
		message.getByte();
		setMsgTag(message.getType(), message);
	}

	private static final void processVipChangeMessage(Message message) {
		int id = message.getInt();
		Model iterateModel = GameWorld.getModel(id);
		if (iterateModel != null) {
			iterateModel.setVipLevel(message.getByte());
			iterateModel.refreshWorldSprite();
		}

	}

	private static final void processIconChangeMessage(Message message) {
		int id = message.getInt();
		Model iterateModel = GameWorld.getModel(id);
		if (iterateModel != null) {
			// If the new icons change whether the model counts as a two-person house, member hide
			// states are cleared before the sprite refresh.
			boolean old_flag = iterateModel.isTwoPeopleHouse();
			iterateModel.setIcon1(message.getInt());
			iterateModel.setIcon2(message.getInt());
			iterateModel.setIcon3(message.getInt());
			boolean new_flag = iterateModel.isTwoPeopleHouse();
			if (old_flag != new_flag) {
				iterateModel.clearMemberHideStatus();
			}
			iterateModel.refreshWorldSprite();
		}
	}

	private static final void processTaskGetPetMessage(Message message) {
		short id = message.getShort();
		GameWorld.doTaskGetPet(id);
	}

	/**
	 * Builds the model for a player entering view and adds it, then queues sprite work: 64 for its
	 * pet when there is one, and 32 for the model itself.
	 */
	private static final void processSendEnterMap(Message message) {
		Model ghostPlayer = null;
		ghostPlayer = new Model((byte) 3);
		ghostPlayer = processDataPlayerListBase(message, ghostPlayer);
		GameWorld.addModel(ghostPlayer);
		if (ghostPlayer.getPet() != null) {
			Worker.addWork(64, ghostPlayer);
		}
		Worker.addWork(32, ghostPlayer);
	}

	private static final void processSendLeaveMap(Message message) {
		int id = message.getInt();
		Model m = GameWorld.getModel(id);
		if (m != null) {
			GameWorld.removeModel(id);
		}
	}

	private static final void processOtherMoveTo(Message message) {
		// All four fields of an entry are read before any skip, keeping the stream aligned for our
		// own id and for unknown ids alike.
		short len = message.getShort();
		boolean isArena = (GameCanvas.gStage == 31);
		int movecount = 0;
		int id;
		byte gx, gy, mode;
		Model iterateModel;
		int myID = GameWorld.getPlayerID();
		for (int i = 0; i < len; i++) {
			id = message.getInt();
			gx = message.getByte();
			gy = message.getByte();
			mode = message.getByte();
			iterateModel = null;
			if (id == myID) {
				continue;
			}
			iterateModel = GameWorld.getModel(id);
			if (iterateModel != null) {
				iterateModel.setMode(mode);
				if (!iterateModel.isMember()) {
					// after five walking moves, and in the arena, models jump to their target
					if (movecount >= 5) {
						iterateModel.setPosition(gx, gy);
						continue;
					}
					if (isArena) {
						iterateModel.setPosition(gx, gy);
						continue;
					}
					// Team mates, and models within 6 tiles on both axes, walk through a move
					// control; farther ones jump. For example a model at (10,10) told to go to
					// (15,17) jumps, because 7 is more than 6.
					if (Model.isSameTeam(GameWorld.myPlayer, iterateModel)
							|| (Math.abs(iterateModel.getGx() - gx) <= 6 && Math
									.abs(iterateModel.getGy() - gy) <= 6)) {
						movecount++;
						iterateModel.addControl(Control
								.createMoveTo(id, gx, gy));
					} else {
						iterateModel.setPosition(gx, gy);
					}
				}
			}
		}
	}

	/**
	 * Same layout as processAttributeUpdateMsg, but the values are strings and there is no
	 * trailing pair and no UI refresh.
	 */
	private static final void processAttributeUpdateMsg2(Message message) {
		byte len = message.getByte();
		Player player = GameWorld.myPlayer;
		short propertyID;
		String propertyValue;
		for (int i = 0; i < len; i++) {
			propertyID = message.getShort();
			propertyValue = message.getString();
			if (player != null) {
				player.addValue(propertyID, propertyValue);
			}
		}
	}

	/**
	 * Reads len pairs of property id and int into the player, then one further pair outside the
	 * count, then refreshes the player panel.
	 */
	private static final void processAttributeUpdateMsg(Message message) {
		byte len = message.getByte();
		Player player = GameWorld.myPlayer;
		short propertyID;
		int propertyValue;
		for (int i = 0; i < len; i++) {
			propertyID = message.getShort();
			propertyValue = message.getInt();
			if (player != null) {
				player.addValue(propertyID, propertyValue);
			}
		}
		short propertyID1 = message.getShort();
		int propertyValue1 = message.getInt();
		player.addValue(propertyID1, propertyValue1);

		UIHandler.updateWorldPlayerInfoUI();
	}

	/**
	 * Fixed field order: the combat point followed by six ignore values.
	 */
	private static final void processCombatPointMsg(Message message) {
		Player player = GameWorld.myPlayer;
		player.combatPoint = message.getInt();
		player.ignore_back = message.getInt();
		player.ignore_magic_back = message.getInt();
		player.ignore_block = message.getInt();
		player.ignore_insight = message.getInt();
		player.ignore_wil = message.getInt();
		player.ignore_touch = message.getInt();
		// 刷新战力数值
		UIHandler.updateWorldPlayerInfoUI();
	}

	/**
	 * On success it overwrites points, HP, MP, five stats, three currencies and the combat point
	 * from the reply in this order, then stores it.
	 */
	private static final void processAttributeAddMsg(Message message) {
		byte success = message.getByte();
		if (success != 0) {
			String errorDesc = message.getString();
			UIHandler.alertMessage(GameText.getText(14), errorDesc,
					true);
		} else {
			Player player = GameWorld.myPlayer;
			if (player != null) {
				player.cp = message.getShort();
				player.hp = message.getInt();
				player.mp = message.getInt();
				player.str = message.getShort();
				player.con = message.getShort();
				player.agi = message.getShort();
				player.ilt = message.getShort();
				player.wis = message.getShort();
				player.money1 = message.getInt();
				player.money2 = message.getInt();
				player.money3 = message.getInt();
				player.combatPoint = message.getInt();
				UIHandler.updateWorldPlayerInfoUI();
				setMsgTag(11003, message);
			}
		}
	}

	/**
	 * A negative status goes to GameWorld.doErrorJumpShop; otherwise reset() rewinds the message
	 * so the caller reads it from the status byte again.
	 */
	private static final void processPlayerBagMsg(Message message) {
		byte success = message.getByte();

		if (success < 0) {
			GameWorld.doErrorJumpShop(message, success);
		} else {
			message.reset();
			setMsgTag(message.getType(), message);
		}
	}

	public static void processAddItemMsg(Message message) {
		processAddItemMsg(message, -1);
	}

	/**
	 * Applies bag changes and builds a text summary. Type 1 entries carry a full new item; type 2
	 * entries add quantity to the item at a bag slot. The text is attached with addMsgInfo and
	 * also returned. shopType 0 adds mission item notes and 2 a pet notice. Without player or bag
	 * nothing is read and "" is returned.
	 */
	public static String processAddItemMsg(Message message, int shopType) {
		Player player = GameWorld.myPlayer;
		String msgInfo = "";
		if (player != null && player.bag != null) {
			byte len = message.getByte();
			byte type, quan;
			PlayerBag bag = player.bag;
			int id, itemID;
			Item item = null;
			StringBuffer msgInfoBuffer = new StringBuffer();
			for (int i = 0; i < len; i++) {
				type = message.getByte();
				quan = message.getByte();
				if (type == 1) {
					// Read only to move past it; the new item's own data follows.
					itemID = message.getByte() & 0xff;
					item = Item.fromBytes(message);
					player.bag.addItem(item, (short) quan);
				} else if (type == 2) {
					id = message.getInt();
					// The slot index is read as unsigned, so the byte -1 becomes slot 255.
					item = bag.getItem(message.getByte() & 0xff);
					if (item != null) {
						item.quantity += quan;
					}
				}
				// Entries whose quantity is zero or less still change the bag but add no text.
				if (quan > 0) {
					if (item != null && msgInfoBuffer != null) {
						// Colour codes are dropped when both screen sides are 320 px or less.
						boolean showColor = true;
						if (GameCanvas.SCREEN_WIDTH <= 320
								&& GameCanvas.SCREEN_HEIGHT <= 320) {
							showColor = false;
						}
						msgInfoBuffer
								.append(item.getNameInfo(showColor))
								.append(GameText.getText(64))
								.append(quan);
						if (shopType == 0) {
							player.getMissionHaveItemDesc(item.id,
									msgInfoBuffer);
						}
						if (shopType == 2
								&& item.isPetType()) {
							msgInfoBuffer.append("\nChúc mừng mi nhận được trân thú mới");
						}
						msgInfoBuffer.append("\n");
					}
				}
			}
			message.addMsgInfo(msgInfoBuffer.toString());
			msgInfo = msgInfoBuffer.toString();
		}
		return msgInfo;
	}

	/**
	 * Applies a pet reward in wire order: experience, then, when pet_type is positive, index,
	 * level, stats when the level rose, damage range, an MP byte and learned skills. buffer and
	 * player may each be null; the fields are still read, so the stream stays aligned.
	 */
	public static final void parsePetReward(Message message, Player player,
			StringBuffer buffer) {
		int petExp = message.getInt();
		if (buffer != null) {
			if (petExp > 0)
				buffer.append(
						PowerString.makeColorString("Exp trân thú+",
								16776960)).append(petExp).append("\n");
		}
		if (player != null) {
			player.addValue(0, petExp);
		}

		byte pet_type = message.getByte();
		if (pet_type > 0) {
			short pet_index = message.getShort();
			byte pet_level = message.getByte();
			if (buffer != null) {
				if (pet_level > 0)
					buffer.append(
							PowerString.makeColorString("Cấp trưởng thành trân thú+",
									16776960)).append(pet_level)
							.append("\n");
			}
			short cp = 0;
			short str = 0;
			short con = 0;
			short agi = 0;
			short ilt = 0;
			// The five stat shorts are present only when pet_level is positive; otherwise they are
			// sent to the player as 0.
			if (pet_level > 0) {
				cp = message.getShort();
				str = message.getShort();
				con = message.getShort();
				agi = message.getShort();
				ilt = message.getShort();
			}
			int pet_minDam = message.getInt();
			int pet_maxDam = message.getInt();
			byte pet_resumeMP = message.getByte();
			byte count = message.getByte();
			Vector<Object> list = new Vector<Object>();
			for (int i = 0; i < count; i++) {
				list.addElement(Skill.fromBytes(message));
			}
			if (player != null) {
				player.addValue(106, pet_type);
				player.addValue(5, pet_index);
				player.addValue(83, pet_level);
				player.addValue(6, cp);
				player.addValue(7, str);
				player.addValue(8, con);
				player.addValue(9, agi);
				player.addValue(10, ilt);
				player.addValue(5001, pet_minDam);
				player.addValue(5002, pet_maxDam);
				player.cp = pet_resumeMP;
				for (int i = 0; i < list.size(); i++) {
					Skill skill = (Skill) list.elementAt(i);
					if (skill != null) {
						player.learnSkill(skill);
					}
				}
				player.resumeHPMP();
			}
		}
	}

	/**
	 * Reads, in order, money, level data, bag-full and pet flags, kill counts, escort data and
	 * items; the finished summary goes to GameCanvas.battleRewardMessage.
	 */
	private static final void parseBattleNormalReward(Message message) {
		Player player = GameWorld.myPlayer;
		if (player != null) {
			StringBuffer buffer = new StringBuffer();
			int money = message.getInt();
			if (money > 0) {
				player.addValue(13, money);
				buffer.append(
						PowerString.makeColorString("Đồng ", 16776960))
						.append(money).append("    ");
			}
			processUpLevelMsg(message, player, buffer);
			boolean isBagFull = message.getBoolean();
			boolean isGetPet = message.getBoolean();
			if (isGetPet) {
				parsePetReward(message, (Player) GameWorld.myPlayer.getPet(),
						buffer);
			}
			byte len = message.getByte();
			if (len > 0) {
				int[] ids = new int[len];
				int[] nums = new int[len];
				byte flag = 0;
				for (int i = 0; i < len; i++) {
					ids[i] = message.getShort();
					nums[i] = message.getByte();
					// flag totals the kill counts, which are added to value 18 when positive,
					// after the kill missions have been updated.
					flag += nums[i];
				}
				StringBuffer missionTips = new StringBuffer();
				player.updateAllKillMission(ids, nums, missionTips);
				if (missionTips.toString().trim().length() > 0)
					buffer.append(missionTips.toString());
				if (flag > 0) {
					player.addValue(18, flag);
				}
			}
			final boolean isGetEsort = message.getBoolean();
			if (isGetEsort) {
				Escort escort = GameCanvas.getEscort();

				byte type = message.getByte();
				// Escort type 1 is parsed with NewEscort, type 0 with Escort;
				// processEscortEventReword then reads the event reward that follows.
				if (type == 1) {
					NewEscort.processEscrotRefreshPosMsg(message,
							(NewEscort) escort);
				} else if (type == 0) {
					Escort.processEscrotRefreshPosMsg(message, escort);
				}
				processEscortEventReword(message);
			}
			processAddItemMsg(message, 0);
			buffer.append(message.getMsgInfo());
			processAfterBattlePoint(player, buffer, isBagFull);
			GameCanvas.battleRewardMessage = buffer.toString();
		}
	}

	/**
	 * Adds warnings to the summary: bag full, or fewer than 6 free slots, and low health. Null
	 * player or buffer adds nothing.
	 */
	public static void processAfterBattlePoint(Player player,
			StringBuffer buffer, boolean bagFull) {
		if (player == null || buffer == null)
			return;
		if (bagFull) {
			buffer.append(
					PowerString.makeColorString("Túi đầy",
							16711680)).append("\n");
		} else if (player.bag.countFreePos() < 6) {
			buffer.append(
					PowerString.makeColorString("Túi sắp đầy",
							16711680)).append("\n");
		}
		int hp = player.get(2);
		// Integer division: with get(29) at 1000, hp 200 gives 5 and warns, while hp 201 gives 4
		// and does not; hp of 0 or less always warns.
		if (hp <= 0
				|| player.get(29) / hp > 4) {
			buffer.append(
					PowerString.makeColorString("HP thấp hơn 25%",
							16711680)).append("\n");
		}
	}



    /**
     * Order: reward text, an optional item cost removed from the bag, an optional buff, new HP and
     * MP, three currencies and optional items. Nothing is read without a player or bag, and only
     * the result byte when it is negative.
     */
    public static final void processEscortEventReword(Message msg) {
        Player myP = GameWorld.myPlayer;
        if (myP == null || myP.bag == null) return;
        byte result = msg.getByte();
        if (result >= 0) {
            StringBuffer disBuff = new StringBuffer();
            String rewordMsg = msg.getString();
            if (!Tool.isNullText(rewordMsg))
                disBuff.append(rewordMsg).append("\n");
            short itemType = msg.getShort();//物品类型
            if (itemType >= 0) {
                msg.getInt();//物品id
                byte cost = msg.getByte();//要消耗的物品个数
                //从背包删除
                myP.bag.removeBagItemByPos(itemType, cost);
            }
            short BuffType = msg.getShort();//Buff类型
            if (BuffType > 0) {
                short deleteBuffType = msg.getShort();
                // When Define.processWorldPower returns true only the description is added;
                // otherwise the buff becomes a fight power on the player with a gained-buff line.
                if (Define.processWorldPower(myP, BuffType, deleteBuffType)) {
                    disBuff.append(Define.getPowerDesc(
                            BuffType, deleteBuffType)).append(
                            "\n");
                } else {
                    myP.addFightPower(BuffType, deleteBuffType);
                    disBuff.append(Utilities.manageString("Nhận được BUFF %U\n", Define.getPowerDesc(BuffType, deleteBuffType)));
                }
            }
            myP.checkHPMP();
            int newHP = msg.getInt();
            int newMP = msg.getInt();
            myP.hp = newHP;
            myP.mp = newMP;
            myP.setMoneyByType(
                    11,
                    msg.getInt());
            myP.setMoneyByType(
                    12,
                    msg.getInt());
            myP.setMoneyByType(
                    13,
                    msg.getInt());
            // Optional attached items are parsed and their text appended only when this flag is
            // true.
            boolean isCanGetItem = msg.getBoolean();//能否领取附属道具
            if (isCanGetItem) {
                processAddItemMsg(msg, 0);
                disBuff.append(msg.getMsgInfo());
            }
            if (!Tool.isNullText(disBuff.toString()) && GameCanvas.getEscort() != null)
                GameCanvas.getEscort().setBattleMsg(disBuff.toString());
        }
    }

    /**
     * A negative type logs the error and asks for a full world refresh; type 2 carries rewards and
     * NPC signs. Three flags follow: false clears power, true asks for a base refresh, false
     * clears countrypowerValue, with the mercenary expiry list between the first two.
     */
    private static final void processLocalBattleReward(Message msg) {
        byte type = msg.getByte(); //小于0：错误代码
        if (type < 0) {
            String errorMsg = msg.getString();
            WorldMessage.addSystemChat(Utilities.manageString("%U, lỗi mã %U",
                    new String[]{errorMsg, String.valueOf(type)}));
            worldReflashType = WORLD_REFLASH_ALL;
            return;
        }
        if (type == 2) {
            parseBattleNormalReward(msg);
            processMissionNPCStatus(msg);
        }

        if (!msg.getBoolean()) {
            Player myP = GameWorld.myPlayer;
            if (myP != null) {
                myP.power = -1;
            }
        }
        processMyMercenaryCheck(msg);
        if (msg.getBoolean()) {
            worldReflashType = WORLD_REFLASH_BASE;
        }

        if (!msg.getBoolean()) {
            Player myP = GameWorld.myPlayer;
            if (myP != null) {
                myP.countrypowerValue = 0;
            }
        }
        GameWorld.handleMyPlayerDurability(false, false);
        UIHandler.updateWorldIconPoint();
        UIHandler.updateWorldPlayerInfoUI();
    }

    /**
     * On failure it alerts and, in stage 55, refreshes the arena list; on success the same layout
     * as a battle notice follows.
     */
    private static final void processEnterRemoteBattle(Message msg) {
        byte type = msg.getByte();
        if (type < 0) //失败
        {
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
            if (GameCanvas.gStage == 55) {
                Arena.doUpdateArenaNearActorList();
            }
            return;
        } else {
            processRemoteBattleNotify(msg);
        }
    }

    /**
     *  处理战斗模型走消息协议
     */
    public static final Player parseBattleModel(final Message msg) {
        // Every field is read before deciding which object to use, so a null return still leaves
        // the stream at the next model.
        int id = msg.getInt();
        byte type = msg.getByte();
        String name = msg.getString();
        byte pos = msg.getByte();
        int hp = msg.getInt();
        int hpMax = msg.getInt();
        int mp = msg.getInt();
        int mpMax = msg.getInt();
        int status = msg.getInt();

        int iconType = 0;
        int iconId = 0;
        int iconLevel = 0;

        // Types 1, 2 and 4 send a single icon int; every other type sends three.
        switch (type) {
            case 1:
            case 2:
            case 4:
                iconId = msg.getInt();
                break;
            default:
                iconId = msg.getInt();
                iconType = msg.getInt();
                iconLevel = msg.getInt();
                break;
        }

        short mercenaryId = -1;
        boolean isBaseMercenary = false;
        if (type == 5) {
            mercenaryId = msg.getShort();
            isBaseMercenary = msg.getBoolean();
        }

        int bornStatus = msg.getInt();
        int keepOut_atk_time = msg.getInt();
        Skill skillFormation = null;       //阵法技能信息（可能没有）
        boolean exsit = msg.getBoolean();
        if (exsit) {
            skillFormation = Skill.fromByteFormationSkill(msg);
        }
        short petIconClass = msg.getShort();


        Player myPlayer = GameWorld.myPlayer;
        Player battlePlayer;
        // Entries with our id update existing objects: type 4 the pet, type 5 a clone of the
        // matching mercenary, or of its pet when not the base, and other types the player. Any
        // other id becomes a new Monster.
        if (myPlayer != null && myPlayer.getId() == id) {
            if (type == 4) {
                Player myPet = (Player) myPlayer.getPet();
                if (myPet != null) {
                    myPet.position = pos;
                    myPet.bStatus = status;
                    myPet.hp = hp;
                    myPet.mp = mp;
                    battlePlayer = myPet;
                } else {
                    return null;
                }
            } else if (type == 5) {
                //如果是玩家的雇佣兵，则克隆一个,在战斗中显示
                Mercenary base = (Mercenary) myPlayer.getMercenaryById(mercenaryId);
                if (base != null) {
                    if (!isBaseMercenary) {
                        base = (Mercenary) base.getPet();
                    }
                    if (base != null) {
                        // The clone lets the battle change HP and MP without touching the world
                        // mercenary; worldMer links back to that mercenary.
                        Mercenary battleMercenary = (Mercenary) base.getClone();
                        battleMercenary.worldMer = base;
                        battleMercenary.position = pos;
                        battleMercenary.bStatus = status;
                        battleMercenary.hp = hp;
                        battleMercenary.mp = mp;
                        battlePlayer = battleMercenary;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                myPlayer.position = pos;
                myPlayer.bStatus = status;
                myPlayer.hp = hp;
                myPlayer.mp = mp;
                battlePlayer = myPlayer;
            }
        } else {
            Monster monster = new Monster();
            monster.setType(type);
            monster.setId(id);
            monster.setName(name);
            monster.position = pos;
            monster.hp = hp;
            monster.hpMax = hpMax;
            monster.mp = mp;
            monster.mpMax = mpMax;
            monster.bStatus = status;
            monster.setIcon1(iconId);
            monster.setIcon2(iconType);
            monster.setIcon3(iconLevel);
            monster.bornStatus = bornStatus;
            monster.keepout_atk_time = keepOut_atk_time;
            monster.formationSkill = skillFormation;
            monster.setIconpet1(petIconClass);
            battlePlayer = monster;
        }
        return battlePlayer;
    }

    /**
     * 进入远程战斗
     */
    public static final void processRemoteBattleNotify(final Message msg) {
        msg.getInt();    //战斗ID
        byte battleType = msg.getByte();
        byte battleResult = msg.getByte();
        byte round = msg.getByte();
        int roundEndTime = msg.getInt();
        int waitStatus = msg.getInt();
        int nextBattleGroupID = msg.getInt();    //下一波怪物组ID

        Player[] players; //战场List
        // Battle slots 0 to 33; a model with a position outside that range is dropped, like a null
        // model.
        players = new Player[34];

        Player battlePlayer;
        byte playerCount = msg.getByte();
        for (int i = 0; i < playerCount; i++) {
            battlePlayer = parseBattleModel(msg);
            if (battlePlayer != null && battlePlayer.position >= 0 && battlePlayer.position < players.length) {
                players[battlePlayer.position] = battlePlayer;
            }
        }

        Battle battle = Battle.createRemoteBattle(0L, players, null);
        battle.setType(battleType);
        battle.setBattleResult(battleResult);
        battle.round = round;
        // The round end is sent as remaining ms and stored as an absolute time.
        battle.roundEndTime = System.currentTimeMillis() + roundEndTime;
        battle.waitStatus = waitStatus;
        battle.nextBattleGroupID = nextBattleGroupID;
        battle.setRemoteWaiting(false);
        GameCanvas.battle = battle;
        GameWorld.changeStage(30);
    }

    /**
     *  战斗回合消息
     */
    private static final void processBattleUpdate(final Message msg) {
        byte isSuccess = msg.getByte();   //小于0：失败代码
        // The do-while only serves as a block that break can leave; every path exits on the first
        // pass.
        do {
            Battle battle = GameCanvas.battle;
            BattleAniEngine battleAni = GameCanvas.battleAni;
            if (battle != null && battleAni != null) {
                battleAni.setTag(64, false);
                if (isSuccess < 0) {
                    UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
                    break;
                }

                // Status 0 with a sub type other than 4 only updates waitStatus; any other status
                // goes on to the full round data.
                if (isSuccess == 0) {
                    if (msg.getByte() != 4) {
                        battle.waitStatus = msg.getInt();
                        break;
                    }
                }

                byte battleResult = msg.getByte(); //战斗结果
                byte round = msg.getByte();
                int roundEndTime = msg.getInt();
                int waitStatus = msg.getInt();
                battle.setBattleResult(battleResult);
                battle.round = round;
                battle.roundEndTime = System.currentTimeMillis() + roundEndTime;
                battle.waitStatus = waitStatus;
                battle.setRemoteWaiting(false);

                byte playerCount = msg.getByte();
                for (int i = 0; i < playerCount; i++) {
                    byte pos = msg.getByte();
                    int hp = msg.getInt();
                    int mp = msg.getInt();
                    int status = msg.getInt();
                    int playerPlayerTurnTime = msg.getInt();
                    int playerKeepoutATKTime = msg.getInt();
                    Player player = battle.getPlayerByPos(pos);
                    if (player != null) {
                        player.hp = hp;
                        player.mp = mp;
                        player.bStatus = status;
                        player.setBattleIntValue(playerPlayerTurnTime);
                        player.keepout_atk_time = playerKeepoutATKTime;
                    }
                }

                byte numAniData = msg.getByte();
                for (int i = 0; i < numAniData; i++) {
                    // Each animation step arrives as its own byte block, decoded by
                    // Control.fromBytes and queued before makeBattleAni builds the playback.
                    battle.addAniControl(Control.fromBytes(msg.getBytes()));
                }
                battleAni.makeBattleAni();

                // A non-zero result ends the battle. Sub type 4 carries win and loss counts, other
                // sub types the normal reward and NPC signs; then come the same power, country
                // power and mercenary fields as for a local battle.
                if (battleResult != 0) {
                    battleAni.updateMercenaryHpMP();
                    if (msg.getBoolean()) {
                        if (msg.getByte() == 4)
                        {
                            //PK胜负次数
                            int wincount = msg.getInt();
                            int losecount = msg.getInt();
                            Player myP = GameWorld.myPlayer;
                            if (myP != null) {
                                myP.Pkwincount = wincount;
                                myP.Pklosecount = losecount;
                            }
                        } else {
                            parseBattleNormalReward(msg);
                            processMissionNPCStatus(msg);
                        }
                    }
                    if (!msg.getBoolean()) {
                        Player myP = GameWorld.myPlayer;
                        if (myP != null) {
                            myP.power = -1;
                        }
                    }
                    if (!msg.getBoolean()) {
                        Player myP = GameWorld.myPlayer;
                        if (myP != null) {
                            myP.countrypowerValue = 0;
                        }
                    }
                    processMyMercenaryCheck(msg);
                    GameWorld.handleMyPlayerDurability(false, true);
                    UIHandler.updateWorldIconPoint();
                    UIHandler.updateWorldPlayerInfoUI();
                }
                return;
            }
            break;
        } while (true);
    }


    /**
     * A non-zero answer posts the reply text as a system chat line.
     */
    private static final void processReqAskMsg(final Message msg) {
        byte answer = msg.getByte();
        if (answer != 0) {
            ChatMsg.addChatSystemMsg(msg.getString(), true);
        }
    }

    private static final void processJoinTeamMsg(final Message msg) {
        int memberID = msg.getInt();
        int leaderID = msg.getInt();
        Model leaderModel = GameWorld.getModel(leaderID);
        // Nothing happens when the leader is not loaded; the chat line is only posted when the
        // joined team is ours.
        if (leaderModel == null)
            return;

        Model joinMem = GameWorld.getModel(memberID);
        boolean ret = leaderModel.addMember(joinMem);
        if (ret) {
            if (Model.isSameTeam(GameWorld.myPlayer, leaderModel)) {
                int myPlayId = GameWorld.getPlayerID();
                UIHandler.updateWorldIconPoint();
                String memName, leaderName;
                if (joinMem != null)
                    memName = memberID == myPlayId ? GameText
                            .getText(214) : PowerString
                            .makeColorString(
                                    joinMem.getName(),
                                    65280);
                else
                    memName = "Đội viên";
                if (leaderModel != null)
                    leaderName = leaderID == myPlayId ? GameText
                            .getText(214) : PowerString
                            .makeColorString(
                                    leaderModel.getName(),
                                    65280);
                else
                    leaderName = "Đội trưởng ";

                String msgs[] = new String[2];
                msgs[0] = memName;
                msgs[1] = leaderName;
                ChatMsg.addChatSystemMsg(Utilities.manageString("%U đã vào đội %U", msgs), true);
            }
        }
    }

    private static final void processLeaveTeamMsg(final Message msg) {
        int leaderID = msg.getInt();
        int leaveMemID = msg.getInt();
        byte teamPose = msg.getByte();
        byte resultCode = msg.getByte();
        Model leaderModel = GameWorld.getModel(leaderID);
        Model leaveMem = GameWorld.getModel(leaveMemID);
        // Team membership is checked before the member is removed, so a member leaving our team is
        // still reported.
        boolean isInMyTeam = Model.isSameTeam(GameWorld.myPlayer, leaderModel);
        if (leaderModel != null)
            leaderModel.removeMember(leaveMemID);
        if (leaveMem != null) {
            // The leaving member is placed at the two bytes read as teamPose and resultCode.
            leaveMem.setPosition(teamPose, resultCode);
        }
        if (isInMyTeam) {
            int myPlayId = GameWorld.getPlayerID();
            UIHandler.updateWorldIconPoint();
            String memName, leaderName;
            if (leaveMem != null)
                memName = leaveMemID == myPlayId ? GameText
                        .getText(214) : PowerString
                        .makeColorString(
                                leaveMem.getName(),
                                65280);
            else
                memName = "Đội viên";
            if (leaderModel != null)
                leaderName = leaderID == myPlayId ? GameText
                        .getText(214) : PowerString
                        .makeColorString(
                                leaderModel.getName(),
                                65280);
            else
                leaderName = "Đội trưởng ";
            String msgs[] = new String[2];
            msgs[0] = memName;
            msgs[1] = leaderName;
            ChatMsg.addChatSystemMsg(Utilities.manageString("%U đã rời đội %U ", msgs), true);
        }
    }

    private static final void processSelfLeaveTeamMsg(final Message msg) {
        byte resultCode = msg.getByte();
        if (resultCode == 0) {
            setMsgTag(13507, msg);
        } else {
            String message = msg.getString();
            UIHandler.alertMessage(message);
        }
    }

    /**
     * A leader change is handled as dismissing the old team, then reading the new team list.
     */
    private static final void processChangeLeaderMsg(final Message msg) {
        int playerId = msg.getInt();
        GameWorld.dismissTeam(playerId);
        processDataTeamMsg(msg);
    }

    private static final void processDismissTeamMsg(final Message msg) {
        int playerId = msg.getInt();
        GameWorld.dismissTeam(playerId);
    }

    private static final void processTeamSetMsg(final Message msg) {
        byte resultCode = msg.getByte();
        if (resultCode == 0) {
            setMsgTag(13506, msg);
        } else {
            String message = msg.getString();
            UIHandler.alertMessage(GameText.getText(14), message, true);
        }
    }

    /**
     * A negative result posts its text; zero also carries a data block; any non-negative result is
     * stored.
     */
    private static final void processWorldDataMsg(final Message msg) {
        byte resultCode = msg.getByte();    //小于0：失败代码
        if (resultCode < 0) {
            ChatMsg.addChatSystemMsg(msg.getString());
        } else {
            if (resultCode == 0) {
                processDataBlockFlagMsg(msg);
            }
            setMsgTag(msg.getType(), msg);
        }
    }

    private static final void processJumpMapMsg(final Message msg) {
        byte resultCode = msg.getByte();
        if (resultCode != 0) {
            String errInfo = msg.getString();
            ChatMsg.addChatSystemMsg(errInfo);
            Player myP = GameWorld.myPlayer;
            if (myP != null) {
                // A failed jump also clears any pending auto-move path.
                myP.clearAutoMoveList();
            }
        } else {
            processDataBlockFlagMsg(msg);
            setMsgTag(msg.getType(), msg);
        }
    }

    private static final void processJumpCityMsg(final Message msg) {
        byte resultCode = msg.getByte();
        if (resultCode != 0) {
            String errInfo = msg.getString();
            UIHandler.alertMessage(GameText.getText(14), errInfo, true);
        } else {
            processDataBlockFlagMsg(msg);
            setMsgTag(msg.getType(), msg);
        }
    }

    /**
     *  处理分块标志消息
     */
    public static void processDataBlockFlagMsg(final Message msg) {
        // Reads the map id, an original id for mirror maps, the player's tile and a 32-bit mask,
        // then parses the section of each set bit from low to high, so sections must arrive in
        // ascending bit order. Nothing is read without a player.
        Player myP = GameWorld.myPlayer;
        if (myP == null) {
            return;
        }
        int mapID = msg.getInt();    //地图ID
        int orgMapId;
        if (Define.isAllocateMirrorMap(mapID)) {
            orgMapId = msg.getShort();
        } else
            orgMapId = mapID;
        GameWorld.orgMapID = (short) orgMapId;
        myP.setPosition(msg.getByte(), msg.getByte());
        int blockFlag = msg.getInt();
        // Bit 2 both selects the player detail section below and chooses stage 16 over 15 when map
        // data arrives.
        boolean isBackToCity = (blockFlag & 2) != 0;
        for (int i = 0; i < 32; i++) {
            // flag is the single bit at position i, for example i 4 gives 16, the bag section.
            int flag = blockFlag & (1 << i);
            if (flag == 0) {
                continue;
            }
            switch (flag) {
                case 2:   //自己的属性基础数据
                {
                    processDataPlayerDetail(msg, myP);
                }
                break;
                case 4: //任务状态信息
                {
                    myP.missionStatus = msg.getBytes();
                }
                break;
                case 8: //任务列表信息
                {
                    processDataPlayerMission(msg, myP);
                }
                break;
                case 16: //玩家背包的物品数据
                {
                    Vector itemList = processDataPlayerItemMsg(msg);
                    PlayerBag bag = myP.bag;
                    if (bag == null) {
                        bag = new PlayerBag(myP);
                        myP.setBag(bag);
                    } else {
                        bag.clearEquipAndBagItem();
                    }
                    bag.initBagItem(itemList);
                    GameWorld.updateMyMoveSpeed();
                }
                break;
                case 32: //玩家技能
                {
                    myP.skillList = processDataPlayerSkillMsg(msg, true);
                }
                break;
                case 64: //视域内的所有玩家包数据
                {
                    // Moving to a different map clears the world first; models are then rebuilt,
                    // and handlePlayerListBase reuses the sprites of those still in view.
                    if (GameWorld.getCurMapID() != mapID) {
                        GameWorld.allClear();
                    }
                    short count = msg.getShort();
                    Model[] models = new Model[count];
                    for (int j = 0; j < count; ++j) {
                        Model player = new Model((byte) 3);
                        player = processDataPlayerListBase(msg, player);
                        models[j] = player;
                    }

                    // 处理id对应的物体列表
                    handlePlayerListBase(models);

                    myP.clearMember();
                    processDataTeamMsg(msg);
                    int leaderID = myP.getLeaderID();    //如果是队员
                    // For a team member whose leader uses a two-person house, the leader's sprite
                    // is refreshed at once if the leader is us, otherwise queued as work 32.
                    if (leaderID > 0) {
                        final Model model = GameWorld.getModel(leaderID);
                        if (model != null && model.isTwoPeopleHouse()) //目标是双人房先请求
                        {
                            if (model.getId() == GameWorld.getPlayerID()) //如果是队长自己
                            {
                                model.refreshWorldSprite();
                            } else {
                                Worker.addWork(32, model);
                            }
                        }
                    } else {
                        if (myP.isTwoPeopleHouse()) {
                            myP.refreshWorldSprite();
                        }
                    }
                }
                break;
                case 256: //地图数据
                case 512:
                {
                    // Bits 256 and 512 share this parser: map bytes, name, tip and a weather byte.
                    // Old images are copied into the new map, then the stage becomes 16 when bit 2
                    // was set and 15 otherwise.
                    GameMap map = parseMapData(msg.getBytes(), msg.getString(), msg.getString(), mapID);
                    Weather.update(msg.getByte());
                    if (map != null) {
                        map.copyOldImage(GameWorld.gameMap);
                    }
                    GameWorld.gameMap = map;
                    if (isBackToCity) {
                        GameWorld.changeStage(16);
                    } else {
                        GameWorld.changeStage(15);
                    }
                }
                break;
                case 1024: //NPC列表
                {
                    // NPC data is inflated only when non-empty; a failure leaves null, which is
                    // passed on as it is.
                    byte[] data = msg.getBytes();
                    if (data != null) {
                        try {
                            if (data.length > 0) {
                                int len = data.length;
                                data = GZIP.inflate(data);
                            }
                        } catch (Exception ex) {
                            data = null;
                        }
                    }
                    GameWorld.setNPCList(NPC.parseNPCData(data));

                    GameWorld.hideMonsterNearMyPlayer();
                    FragmentData.doMapSpriteRequest(false, true);
                }
                break;
                case 2048: //怪物群数据
                {
                    processDataMonsterGroupMsg(msg);
                }
                break;
                case 4096: //一个或多个怪物
                {
                    // AI records follow only when at least one monster was sent.
                    if (processDataMonsterMsg(msg)) {
                        processDataMonsterAIMsg(msg);
                    }
                }
                break;
                case 8192: //地图图片列表
                {
                    processDataMapImageMsg(msg);
                }
                break;
                case 16384: {
                    String newMapName = msg.getString();

                    GameMap gameMap = GameWorld.gameMap;
                    if (gameMap != null && newMapName != null) {
                        gameMap.name = newMapName;
                    }
                    GameWorld.cityDegree = msg.getInt();
                    GameWorld.cityArmy = msg.getInt();
                }
                break;
                case 32768: //城市信息
                {
                    GameWorld.cityMasterId = msg.getInt();
                    String newMapName = msg.getString();
                    GameWorld.cityDegree = msg.getInt();
                    GameWorld.cityArmy = msg.getInt();
                    GameWorld.cityScale = msg.getByte();
                    GameWorld.cityLevel = msg.getByte();
                    GameMap gameMap = GameWorld.gameMap;
                    if (gameMap != null && newMapName != null) {
                        gameMap.name = newMapName;
                    }
                }
                break;
                case 65536: {
                    GameCanvas.gameNotice = msg.getString();
                    GameCanvas.setWorldShowMsg("Thông báo game", GameCanvas.gameNotice);
                }
                break;
                case 1048576: {//阵法技能
                    Vector formationList = Skill.doGetFormation(msg);
                    boolean hasFormationSkill = msg.getBoolean();
                    MyPet myPet = (MyPet) myP.getPet();
                    if (hasFormationSkill) {
                        myP.formationSkill = Skill.fromByteFormationSkill(msg);
                        // The pet shares the player's formation skill object rather than reading
                        // its own.
                        if (myPet != null) {
                            myPet.formationSkill = myP.formationSkill;
                        }
                    } else {
                        myP.formationSkill = null;
                        if (myPet != null) {
                            myPet.formationSkill = null;
                        }
                    }
                    myP.formationList = formationList;
                }
                break;
                case 4194304: {
                    // The flag is always read; turn-monster data follows only when it is true.
                    boolean clear = msg.getBoolean();
                    if (clear)
                        PlayerTurnMonster.doChangeTurnMonsterPush(msg);
                }
                break;
            }
        }
    }

    /**
     * Empty data gives a blank map with the id and name. Otherwise the data is inflated if
     * possible, falling back to the raw bytes, and loaded; a load failure returns null.
     */
    private static final GameMap parseMapData(byte[] mapData, String mapName, String tip, int mapID) {
        GameText.setTip(tip);
        GameMap map = null;

        if (mapData == null || mapData.length <= 0) {
            map = new GameMap();
            map.setMapID(mapID);
            map.name = mapName;
            return map;
        }

        try {
            mapData = GZIP.inflate(mapData);
        } catch (Exception ex) {
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(mapData);
        DataInputStream dataIn = new DataInputStream(bais);
        try {
            map = GameMap.loadMap(dataIn);
            if (map != null) {
                map.setMapID(mapID);
                map.name = mapName;
            }
        } catch (Exception e) {
        } finally {
            Tool.safeCloseInputStream(bais);
            Tool.safeCloseInputStream(dataIn);
        }
        return map;
    }

    /**
     * 分配地图图片消息协议
     */
    private static final void processDataMapImageMsg(final Message message) {
        // The count is read as unsigned, so it ranges up to 255 ids.
        int imageCount = message.getByte() & 0xFF;
        Vector mapImageArray = new Vector();
        for (int i = 0; i < imageCount; i++) {
            int imageID = message.getShort();
            mapImageArray.addElement(new Integer(imageID));
        }
        for (int i = 0; i < mapImageArray.size(); i++) {
            Object imageIDObj = mapImageArray.elementAt(i);
            if (imageIDObj == null) {
                continue;
            }
            int imageID = ((Integer) imageIDObj).intValue();
            // Each image list is fetched with a blocking waitForRequest inside message handling,
            // so nested replies are dispatched here; 10536 replies are stored as is, so
            // getReceiveMsg holds them.
            Message fetchMsg = new Message(10536);
            fetchMsg.putShort((short) imageID);
            // A failed wait stops all remaining fetches, and so does a missing reply.
            if (!waitForRequest(fetchMsg)) {
                break;
            } else {
                Message fetchReceiveMsg = getReceiveMsg();
                if (fetchReceiveMsg == null) {
                    return;
                }
                short sIDNum = fetchReceiveMsg.getShort(); //ID个数
                for (int j = 0; j < sIDNum; j++) {
                    // Only the low 16 bits are kept as the key, for example 70000 becomes 4464.
                    int imagesId = fetchReceiveMsg.getInt() & 0xFFFF;
                    byte images[] = fetchReceiveMsg.getBytes();
                    ResourceHandler.mapImage.put(new Integer(imagesId), images);
                }
            }
        }
    }

    /**
     * 处理怪物消息
     *
     * @return 是否处理成功
     */
    public static boolean processDataMonsterMsg(Message msg) {
        // A zero or negative count returns false, so the caller skips the AI section.
        byte sMonsterCt = msg.getByte();        //怪物个数
        if (sMonsterCt <= 0) {
            return false;
        }
        for (int i = 0; i < sMonsterCt; i++) {
            GameWorld.addMonster(Monster.fromBytes(msg));
        }
        return true;
    }


	
	/**
	 * 解析 怪物AI消息
	 */
	public static void processDataMonsterAIMsg(Message receiveMsg){
		// A shared skill list comes first, then AI records that refer into it; records for
		// monsters that are not loaded are dropped.
		byte skillCount = receiveMsg.getByte();
		Vector skillList = new Vector();
		for(int i=0;i<skillCount;i++){
			Skill s1 = Skill.fromBytes(receiveMsg);
			skillList.addElement(s1);
		}
		byte aiCount = receiveMsg.getByte();
		for(int i=0;i<aiCount;i++){
			MonsterAI ai = MonsterAI.fromBytes(receiveMsg,skillList);
			if(ai!=null){
				Monster monster = GameWorld.getMonster(ai.id);
				if(monster!=null){
					monster.setAI(ai);
				}
			}
		}
	}
	
	/**
	 * 解析 怪物小组消息
	 */
	public static void processDataMonsterGroupMsg(Message receiveMsg){
		byte count = receiveMsg.getByte();
		for(int i=0;i<count;i++){
			MonsterGroup mg = MonsterGroup.fromBytes(receiveMsg);
			if(mg!=null){
				GameWorld.addMonsterGroup(mg);
			}
		}
	}
	
	
	/**
	 * 解析自己Player的详细消息
	 */
	public static void processDataPlayerDetail(Message receiveMsg,Player p){
		if(p==null){
			p = new Player();
		}
		// Clears old data, then reads base data, pet, full mercenary records and a tab flag, and
		// refreshes sprites, the player panel and move speed.
		p.clearData();
		Player.fromBytes(receiveMsg, p);
		p.setPet(MyPet.fromBytesMyPlayer(receiveMsg, p));
		byte merCount = receiveMsg.getByte();
		for(int i=0;i<merCount;i++){
			Mercenary m = Mercenary.fromBytesFull(receiveMsg);
			p.addMercenary(m);
		}

		if(receiveMsg.getBoolean()){
			p.setTabStatus(true, 8192);
		}
		
		p.refreshPlayerAllSprite();
		UIHandler.updateWorldPlayerInfoUI();
		GameWorld.updateMyMoveSpeed();
	}
	private static final void processDataPlayerMission(Message receiveMsg, Player p){
		if (p != null){
			// The mission array is recreated with 10 slots before the received missions are added.
			p.missionList = new Mission[10];
			byte missionCnt = receiveMsg.getByte();
			for (int i = 0; i < missionCnt; i++){
				p.addMission(Mission.fromBytes(receiveMsg.getBytes()));
			}
		}
	}
	/**
	 * 解析其他显示的Player的消息
	 */
	public static final Model processDataPlayerListBase(Message receiveMsg,Model m){
		// Fills m in wire order: base data, pet, simple mercenaries, remark, enchant value and pet
		// icon; a null m reads nothing and returns null.
		if(m==null){
			return null;
		}
		Model.fromBytes(receiveMsg, m);
		m.setPet(MyPet.fromBytesOtherPlayer(receiveMsg,m));
		byte merCount = receiveMsg.getByte();
		for(int i=0;i<merCount;i++){
			Mercenary mer = Mercenary.fromBytesSimple(receiveMsg);
			m.addMercenary(mer);
		}
		
		m.setRemark(receiveMsg.getString());
		m.setEnchantValue(receiveMsg.getInt());

		m.setIconpet1(receiveMsg.getShort());
	
		return m;
	}

	/**
	 * Replaces GameWorld.otherModels with the new models keyed by id. Sprites of old models with
	 * the same id are reused, a pet sprite only when the pet icon is unchanged; models still
	 * without sprites are queued as work 64 (pet) or 32 (player).
	 */
	private static void handlePlayerListBase(Model[] pList){
		if(pList!=null){
			Hashtable ht = new Hashtable();
			int length = pList.length;
			for(int i=0;i<length;i++){
				if(pList[i]!=null){
					Model oldM = GameWorld.getModel(pList[i].getId());
					if(oldM!=null){
						pList[i].setPlayerSprite(oldM.getPlayerSprite());

						// 宠物图标未变时沿用旧精灵
						if(oldM.getPet()!=null&&pList[i].getPet()!=null){
							GameSprite oldps = oldM.getPet().getPlayerSprite();
							if(oldps!=null){
								// Equal icons mean the old pet sprite still fits, so it is reused
								// and turned to the pet's direction.
								if(oldM.getPet().getIcon1()==pList[i].getPet().getIcon1()){
									pList[i].getPet().setPlayerSprite(oldps);
									pList[i].getPet().setSpriteRotateByDir();
								}
							}
						}
						
					}
					
					ht.put(new Integer(pList[i].getId()), pList[i]);
				}
			}
			// The whole table is swapped at once, so models no longer in view disappear.
			GameWorld.otherModels = ht;
			for(int i=0;i<length;i++){
				if(pList[i]!=null){
					if(pList[i].getPet()!=null&&pList[i].getPet().getPlayerSprite()==null){
						Worker.addWork(64,pList[i]);
					}
					if(pList[i].getPlayerSprite()==null){
						Worker.addWork(32,pList[i]);
					}
				}
			}
		}
	}
	
	/**
	 * 解析队伍信息
	 */
	private static final void processDataTeamMsg(Message receiveMsg){
		// Each record is a leader id, a count and member ids. Members are added only when the
		// leader is loaded, and the icon point refreshes if we are the leader or a member.
		short count = receiveMsg.getShort();
		boolean needRefresh = false;
		int myID = GameWorld.getPlayerID();
		for(int i=0;i<count;i++){
			int leadId = receiveMsg.getInt();
			Model leadM = GameWorld.getModel(leadId);
			byte merCount = receiveMsg.getByte();
			for(int j=0;j<merCount;j++){
				int merID = receiveMsg.getInt();
				Model merM = GameWorld.getModel(merID);
				if(leadM!=null){
					leadM.addMember(merM);
					if(leadId == myID||merID == myID){
						needRefresh = true;
					}
				}
			}
		}
		if(needRefresh){
			UIHandler.updateWorldIconPoint();
		}
	}
	
	/**
	 * 解析物品信息
	 */
	public static Vector processDataPlayerItemMsg(Message receiveMsg){
		short slotNum = receiveMsg.getShort();
		Vector tempBag = new Vector();
		
		for(int i=0;i<slotNum;i++){
			Item it = Item.fromBytes(receiveMsg);
			tempBag.addElement(it);
		}
		return tempBag;
	}
	/**
	 * 解析技能信息
	 */
	public static Vector processDataPlayerSkillMsg(Message receiveMsg,boolean template){
		// With template true each skill is followed by an addLevel byte.
		short skillNum = receiveMsg.getShort();
		Vector playerSkillList = new Vector();
		for(int i=0;i<skillNum;i++){
			Skill s = Skill.fromBytes(receiveMsg);
			if(template){
				s.addLevel = receiveMsg.getByte();
			}
			playerSkillList.addElement(s);
		}
		return playerSkillList;
	}
	
	private static final void processDelPlayerMsg(Message receiveMsg){
		byte res = receiveMsg.getByte();
		if(res!=0){
			String res_desc = receiveMsg.getString();
			UIHandler.alertMessage(GameText.getText(14), res_desc, true);
		}else{
			// On success a new message holding only the server id is built and rewound, so the
			// caller reads one short from the start.
			short serverID = receiveMsg.getShort();
			Message mes = new Message(receiveMsg.getType());
			mes.putShort(serverID);
			mes.reset();
			setMsgTag(10003, mes);
		}
	}
	

	private static final void processCancelDelPlayerMsg(Message receiveMsg){
		byte res = receiveMsg.getByte();
		if(res!=0){
			String res_desc = receiveMsg.getString();
			UIHandler.alertMessage(GameText.getText(14), res_desc, true);
		}else{
			setMsgTag(10004, receiveMsg);
		}
	}
	
	/**
	 * 获取Player列表中的每个玩家的数据
	 */
	private static ListPlayer getMessagePlayer(Message msg){
		// Optional fields depend on status bits: 4 adds a timer; 512 adds a timer and text when
		// the boolean that follows is false; 1024 and 524288 set levels without reading.
		ListPlayer lp = new ListPlayer();
		lp.setId(msg.getInt());
		lp.setName(msg.getString());
		lp.setSex(msg.getByte());
		lp.setRace(msg.getByte());
		lp.setJob(msg.getByte());
		lp.setLevel(msg.getByte());
		lp.setVipLevel2(msg.getByte());
		lp.setMapName(msg.getString());
		lp.setIcon1(msg.getInt());
		lp.setIcon2(msg.getInt());
		lp.setIcon3(msg.getInt());
		lp.setStatus(msg.getInt());
		
		// Minutes become absolute time, for example 30 becomes now plus 1800000 ms.
		if (lp.isStatusBit(4)) {
			lp.setTimes(System.currentTimeMillis()
					+ (msg.getShort()) * 60 * 1000);
		}
		if (lp.isStatusBit(512)) {
			if (!msg.getBoolean()) {
				// 是否体验VIP
				lp.setTabStatus(true, 512);
				lp.setTimes(System.currentTimeMillis()
						+ (msg.getShort()) * 60 * 1000);
				lp.setInfo(msg.getString());
			}
		}
		if(lp.isStatusBit(1024)){
			lp.setVipLevel((byte)1);
		}
		if(lp.isStatusBit(524288)){
			lp.setSuperQqLevel((byte)1);
		}
		return lp;
	}
	
	/**
	 * Heartbeat of type 16001 carrying only the current map id as a short.
	 */
	public static Message createSystemHeartMsg(){
		Message message = new Message(16001);
		message.putShort((short)GameWorld.getCurMapID());
		
		return message;
	}
	
	/**-------------------版本检测----------------------*/
	
	public static Message createCheckEditionMsg(byte newGame){
		
		Message message = new Message(5000);
		message.putShort((short)1000);// APP版本号
		message.putInt(350524);// 数据版本号
		message.putInt(GameWorld.CP_ID);// CPID
		message.putByte((byte)5); // 平台号
		message.putString(GameWorld.handset);
		message.putByte(newGame); // 新手标识
		message.putByte((byte)2); // 换机标识
		
		return message;
	}
	public static Message createUserLoginMsg(String userName,String password){
		Message message = new Message(5002);
		
		message.putString(userName);
		message.putString(password);
		message.putString("203.0.113.10");     // IP地址
		message.putString("Android");         // 操作系统
		message.putString(GameWorld.handset); //手机型号
		
		return message;
	}
	public static Message createAreaLineListMsg(){
		Message message = new Message(5007);

		return message;
	}
	public static Message createGameLineMsg(long id){
		Message message = new Message(5006);
		message.putLong(id);

		return message;
	}
	
	/**-------------------创建角色需求消息----------------------*/
	/*
	 * 创建第1个角色需要的消息1-第1个主消息(连接游戏服务器)
	 */
	public static Message createFirstGameServerMsg(){
	      // Carries the key and session id stored by processUserLoginMsg, so it must follow a
	      // successful login.
	      Message mes = new Message(1);
		  mes.putLong(GameWorld.ukey);           // Ukey
		  mes.putInt(GameWorld.sessionID);       // SID
		  mes.putByte((byte)5);                   // 站点类型
		  mes.putInt(350524);
		  mes.putByte((byte)2);
		  
		  return mes;
	}
	/*
	 * 创建第2个角色需要的消息2-获取已有角色信息
	 */
	public static Message createPLayerListMsg(){
		Message mes = new Message(10001);
		
		return mes;
	}
	/*
	 * 创建第3个角色需要的消息3-用户创建角色请求
	 */
	public static Message createAddPlayerMsg(ListPlayer alp){
		if(alp==null){
			return null;
		}
		byte sex = alp.getSex();
		byte race = alp.getRace();    // 种族
		byte job = alp.getJob();      // 职业
		int icon1 = alp.getIcon1();    // 发式
		int icon2 = alp.getIcon2();    // 颜色1
		int icon3 = alp.getIcon3();    // 颜色2
		String name = alp.getName();  // 名称
		String deviceId = com.belteria.common.Tool.getgetDeviceId();
		
		// Creation request in order: sex, race, job, three icon ints, name and device id;
		// processAddPlayerMsg places the reply into slot gAction.
		Message message = new Message(10002);
		message.putByte(sex);
		message.putByte(race);
		message.putByte(job);
		message.putInt(icon1);
		message.putInt(icon2);
		message.putInt(icon3);
		message.putString(name);
		message.putString(deviceId);           // 手机唯一标识符
		
		return message;
	}
	
	/*
	 * 创建第4个角色需要的消息4-删除角色请求
	 */
	public static Message createDelPlayerMsg(int sID){
		Message message = new Message(10003);
		message.putInt(sID);
		
		return message;
	}
	
	/*
	 * 取消删除角色请求
	 */
	public static Message createCancelDelPlayerMsg(int sID){
		Message mes = new Message(10004);
		mes.putInt(sID);
		
		return mes;
	}
	
	/*
	 * 创建第5个角色需要的消息5-上传特殊代码请求
	 */
	public static Message createSpecialCodeMsg(String specialCode){
		Message message = new Message(16006);
		message.putString(specialCode);
		
		return message;
	}

	/*
	 * 创建第6个角色需要的消息6-用户登录请求
	 */
	public static Message createPlayerEnterMsg(int pID,String sName){
		// The setting stored on the device goes out; the reply in processPlayerEnterMsg replaces
		// GameWorld.loginSetting.
		int setting = GameStore.getLoginSetting();
		String imagePath = "";
		Message mes = new Message(2);
		mes.putInt(pID);
		mes.putInt(5308478);
		mes.putInt(setting);            // 客户端登陆设置
		mes.putString(imagePath);               // imgPath
		mes.putByte((byte)2);                    // 自由枚举整数 start from 0(0-部落,1-联盟,2-中立)
		mes.putString(sName);  
		String deviceId = com.belteria.common.Tool.getgetDeviceId(); // 设备ID
		String phone = com.belteria.common.Tool.getPhone(); // 设备号码
		mes.putString(deviceId); // 设备id
		mes.putString(phone);    // 手机号码

		return mes;
	}
	
	 /**
	  * 创建玩家离开游戏服务器的中断消息
	  */
	public static Message createPlayerLoginOutMsg(byte types){
		Message mes = new Message(3);
		mes.putByte(types);
		
		return mes;
	}

	/*
	 * 创建第7个角色需要的消息7-用户注册请求
	 */
	public static Message createUserRegisterMsg(String userName,String password,String rePassword,String invite,String inviteFrom,int fromType){
		
		String deviceId = com.belteria.common.Tool.getgetDeviceId(); // 设备ID
		
		// Registration fields in order: name, password twice, GameWorld.strImgCreate, device id,
		// both invite names and the source as an int.
		Message message = new Message(5001);
		message.putString(userName);//用户名
		message.putString(password);//用户密码
		message.putString(rePassword);//密码确认
		message.putString(GameWorld.strImgCreate);//预留
		message.putString(deviceId);// 设备ID
		message.putString(invite);// 被邀请的用户名
		message.putString(inviteFrom);// 邀请的用户名
		message.putInt(fromType);// 邀请来源
		
		return message;
	}
	
	/**
	 * 游戏循环阶段的处理
	 */
	public static Message createMoveMessage(byte gx,byte gy){
		// Move request built by syncMoveTo with the new tile coordinates.
		Message m = new Message(10504);
		m.putByte(gx);
		m.putByte(gy);
		return m;
	}
	
	/**
	 * 创建有小怪信息的包
	 */
	public static Message createOtherMoveMessage(){
		return new Message(10505);
	}
	
	/**
	 * 创建世界区域更新的包
	 */
	public static Message createWorldDataReflashMsg(){
		// 5243006 is the bits 2, 4, 8, 16, 32 and 64 plus 1048576 and 4194304; 5244030 adds 1024,
		// the NPC list section, when no NPC list is loaded. Neither mask has 0x2000, so no image
		// ids are attached.
		int flag = 5243006;
		if(GameWorld.getNPCList()==null){
			flag = 5244030;
		}
		return createWorldDataMessage(flag,true);
	}
	
	/**
	 * Layout: map id, normal flag, mask, an image id list and a trailing zero byte.
	 */
	public static Message createWorldDataMessage(int flag,boolean normal){
		Message message = new Message(10503);
		message.putShort((short)GameWorld.getCurMapID());
		message.putBoolean(normal);   // 是否是正常用于进入MAP 
		message.putInt(flag);         // 服务器需要返回的数据的掩码 
		short[] getPlId = null;
		// Image ids are requested only when the mask asks for map images (0x2000); otherwise the
		// count is 0.
		if((flag&0x2000)!=0){
			getPlId = ResourceHandler.getRequireMapImageAndPlList();
		}
		if(getPlId==null){
			message.putByte((byte)0);
		}else{
			message.putByte((byte)getPlId.length);         // 图档个数
			for(short s:getPlId){
				message.putShort(s);                       // 具体图档信息
			}
		}
		message.putByte((byte)0);

		return message;
	}
	
	private static final void processSetRebornMapMsg(Message msg){
		byte res = msg.getByte();
		if(res<0){
			String err = msg.getString();
			UIHandler.errorMessage(err);
		}
	}
	
	public static Message createSetRebornMapMsg(int mapId){
		Message message = new Message(10517);
		message.putShort((short)mapId);
		return message;
	}
	
	/**
	 * 传送门的移动处理
	 */
	public static Message createJumpMapMessage(int destMapID,byte jx,byte jy,int addtion){
		Message message = new Message(10506);
		message.putShort((short)destMapID);
		message.putByte(jx);
		message.putByte(jy);
		message.putInt(addtion);
		
		return message;
	}
	
	/**
	 * 城市传送的消息处理
	 */
	public static Message createJumpCityMessage(int mapId,int cityID){		
		Message mes = new Message(10510);
		mes.putInt(mapId);
		mes.putInt(cityID);
		
		return mes;
	}
	
	/**
	 * 请求城市/国家信息
	 */
	public static Message createBrowseCityInfoMsg(int cityID){
		Message message = new Message(10511);
		message.putInt(cityID);
		
		return message;
	}
	private static final void processBrowseCityInfoMsg(Message msg){
		byte res = msg.getByte();
		if(res<0){
			String err = msg.getString();
			WorldMessage.addPromptMsg(PowerString.makeColorString(err, 0xff0000));
		}else{
			setMsgTag(msg.getType(), msg);
		}
	}
	
	/**
	 * 修改城市名称
	 */
	public static Message createModifyCityNameMsg(int roleID,String cityName){
		Message message = new Message(10513);
		message.putInt(roleID);
		message.putString(cityName);
		return message;
	}
	
	/**
	 * 修改国家/城市宣言
	 */
	public static Message createModifyCitySignMsg(int cityID,String sign){
		Message message = new Message(10514);
		message.putInt(cityID);
		message.putString(sign);
		
		return message;
	}
	
	/**
	 * 领取国家金砖
	 */
	public static Message createGetCityMoneyMsg(int cityID){
		Message message = new Message(10512);
		message.putInt(cityID);
		
		return message;
	}
	
	private static final void processCityHandlerMsg(Message msg){
		byte res = msg.getByte();
		if(res<0){
			String err = msg.getString();
			UIHandler.errorMessage(err);
		}else{
			setMsgTag(msg.getType(), msg);
		}
	}
	
	/**
	 * A refresh of the current city asks for a base world refresh; other cities are ignored.
	 */
	private static final void processCityCountryReflashMsg(Message msg){
		int cityId = msg.getInt();
		if(GameWorld.getCurMapID() == cityId){
			worldReflashType = WORLD_REFLASH_BASE;
		}
	}
	
	/**
	 * On the same map the player moves to the sent tile; on another map a base refresh is
	 * requested instead.
	 */
	private static final void processMapUpdateMsg(Message msg){
		int cityId = msg.getInt();
		byte x = msg.getByte();
		byte y = msg.getByte();
		if(GameWorld.getCurMapID() == cityId){
			Player p = GameWorld.myPlayer;
			if(p!=null){
				p.setPosition(x, y);
			}
		}else{
			worldReflashType = WORLD_REFLASH_BASE;
		}
	}
	
	public static Message createAttrAddMessage(Vector attrVec){
		if(attrVec==null){
			return null;
		}
		Message message = new Message(11003);
		// Each element is a short pair of property id and amount; the amount is widened to int on
		// the wire.
		message.putByte((byte)attrVec.size());
		for(int i=0;i<attrVec.size();i++){
			short[] attr = (short[])attrVec.elementAt(i);
			if(attr!=null){
				message.putShort(attr[0]);
				message.putInt(attr[1]);
			}
		}
		return message;
	}
	
	public static Message createPlayerBagMessage(byte bagPage, byte doWho,
			Item item, short posSrc) {
			return createPlayerBagMessage( bagPage,  doWho,
					 item, posSrc, false );
	}
	
	public static Message createPlayerBagMessage(byte bagPage, byte doWho,
			Item item, short posSrc, boolean toPet) {
		return createPlayerBagMessage( bagPage,  doWho,
				 item, posSrc,  toPet,1 );
	}
	
	/**
	 * The extra field depends on doWho: 1 a byte slot, 4 the template id, 6 a short slot,
	 * otherwise a short slot only for pet-usable items; doWho 8 also appends the star level. A
	 * null item returns null.
	 */
	public static Message createPlayerBagMessage(byte bagPage, byte doWho,
			Item item, short posSrc,boolean toPet,int starLevel){
		if(item==null){
			return null;
		}
		Message msg = new Message(12001);
		msg.putByte(bagPage);     // 仓库页号
		msg.putByte(doWho);       // 操作类型
		msg.putShort(item.slotPos);         // 原背包位置     
		
		if (doWho == 1) {
			msg.putByte((byte) posSrc);    // 穿在什么地方的装备指定位置
		} else if (doWho == 4) {
			msg.putInt(item.id);              // templateID
		}
		else if (doWho == 6) {
			msg.putShort(posSrc);    // 穿在什么地方的装备指定位置
		}else if(item.isPetCanUseItem()){
			msg.putShort(posSrc);   
		}
		msg.putBoolean(toPet);
		if( doWho == 8 ){
			msg.putInt(starLevel);              // x星强化
		}
		return msg;
	}
	
	public static Message createIdentifyAsk(byte bagIndex, short posIndex,
			int lukId, boolean isAA, boolean isPet) {
		Message msg = new Message(12015);
		msg.putByte(bagIndex);
		msg.putShort(posIndex);
		msg.putInt(lukId);
		msg.putBoolean(isAA);
		msg.putBoolean(isPet);
		return msg;
	}
	private static final void processIdentifyAsk(Message msg){
		byte res = msg.getByte();
		if(res<0){
			String err = msg.getString();
			UIHandler.errorMessage(err);
		}else{
			setMsgTag(msg.getType(), msg);
		}
	}
	
	public static Message createEnterLocalBattle(){
		return new Message(12501);
	}
	public static Message createEnterRemoteBattle(int battleId){
		Message message = new Message(12503);
		message.putShort((short)battleId);
		
		return message;
	}

	/**
	 * 向服务器发送看战请求
	 */
	public static Message createFightSeeInterMsg(int targetId){
		Message message = new Message(12508);
		message.putInt(targetId);
		return message;
	}
	
	/**
	 * 向服务器发送退出看战请求
	 */
	public static Message createFightSeeQuitMsg(){
		return new Message(12509);
	}
	
	/**
	 * 向服务器发送玩家操作的包
	 */
	public static Message createBattlePlan(byte battleOper,byte[] battleData,byte[] bossData){
		Message m = new Message(12505);
		m.putByte(battleOper);
		m.putBytes(battleData);
		if(bossData==null){
			m.putBoolean(false);
		}else{
			m.putBoolean(true);
			m.putBytes(bossData);
		}

		
		return m;
	}
	/**
	 * 向服务器更新当前等待状态
	 */
	public static Message createBattleUpdate(byte battleStatus){
		Message m = new Message(12506);
		m.putByte(battleStatus);
		
		return m;
	}
	
	/**
	 * 邀请组队的消息
	 */
	public static Message createInviteTeamMsg(byte t,int target){
		Message message = new Message(13501);
		message.putInt(target);
		message.putByte(t);
		return message;
	}
	
	/**
	 * 发起PK请求的消息
	 */
	public static Message createPKAskMsg(int target){
		Message message = new Message(12507);
		message.putInt(target);
		return message;
	}
	
	/**
	 * 队员请求离开队伍的消息
	 */
	public static Message createSelfLeaveTeamMsg(){
		return new Message(13507);
	}
	
	/**
	 * 队长设定队员的消息
	 */
	public static Message createSetTeamMsg(byte method,int targetId){
		Message message = new Message(13506);
		message.putByte(method);
		
		// Method 1 sends one byte, 2 and 4 a player id, 3 nothing more.
		switch(method){
			case 1:
				message.putByte((byte)targetId); // 射击形状
				break;
			case 2:
				message.putInt(targetId);         // 踢出队伍(actorid)
				break;
			case 3:
				
				break;
			case 4:
				message.putInt(targetId);        // 队长替换(actorid)  
				break;
		}
				
		return message;
	}
	
	/**
	 * 向服务器发送Player事件
	 */
	public static Message createPlayerEvent(int event,byte param){
		Message mes = new Message(10508);
		mes.putInt(event);
		mes.putByte(param);
		
		return mes;
	}
	public static Message createChangeSettingMessgae(int type){
		Message mes = new Message(11006);
		mes.putInt(type);
		
		return mes;
	}
	
	/**
	 * 技能购买/遗忘相关的处理
	 */
	public static Message createBrowseSkillShop(short shopID){
		Message message = new Message(14001);
		message.putShort(shopID);
		return message;
	}
	
	/**
	 * 忘掉该等级技能
	 */
	public static Message createDropSkill(int skillID,byte skillLevel){
		Message message = new Message(14003);
		message.putInt(skillID);
		message.putByte(skillLevel);
		return message;
	}
	
	/**
	 * 忘掉该技能一个等级
	 */
	public static Message createDropSkillOneLevel(int skillID,byte skillLevel){
		Message message = new Message(14006);
		message.putInt(skillID);
		message.putByte(skillLevel);
		return message;
	}
	
	private static final void processDropSkill(Message msg){
		byte res = msg.getByte();
		if(res<0){
			String err = msg.getString();
			UIHandler.alertMessage(GameText.getText(14), err, true);
		}else{
			setMsgTag(msg.getType(), msg);
		}
	}
	
	public static Message createAutoSkillMsg(Player player,int skillId,boolean set){
		Message message = new Message(14004);
		// One builder serves both 14004 (set) and 14005 (unset); processAutoSkill handles both
		// replies.
		if(!set){
			message.setType((short)14005);
		}
		byte isPet = 0;
		// isPet is 1 when the player's type is 4.
		if(player!=null&&player.getType()==4){
			isPet = 1;
		}
		message.putByte(isPet);//isPet
		message.putInt(skillId);//skillID
		return message;
	}
	private static final void processAutoSkill(Message msg){
		byte res = msg.getByte();
		if(res<0){
			String err = msg.getString();
			UIHandler.alertMessage(GameText.getText(14), err, true);
		}else{
			setMsgTag(msg.getType(), msg);
		}
	}
	
	/**
	 * 学习技能
	 */
	public static Message createLearnSkill(short shopID,Skill skill){
		if(skill==null){
			return null;
		}
		// Country skill shops also send the skill's three prices.
		boolean fromCountry = Define.isCountrySkillShop(shopID);
		Message message = new Message(14002);
		message.putShort(shopID);          // 技能商店id
		message.putInt(skill.id);      // 学习skillId  
		message.putByte(skill.level);    // 学习的等级   
		message.putBoolean(fromCountry);  // 是否国家技能商店
		if(fromCountry){
			message.putInt(skill.money1);    // 资金1   
			message.putInt(skill.money2);    // 资金2  
			message.putInt(skill.money3);    // 资金3  
		}
		return message;
	}
		
	/**
	 * 发送获取任务的消息
	 */
	public static Message createGetMissionDataMsg(short npcId){
		Message msg = new Message(14501);
		msg.putShort(npcId);
		// Sends the ids of all loaded monster groups and then all monsters, each list preceded by
		// a byte count.
		short[] monsterGroup = new short[GameWorld.monsterGroupList.size()];		
		int index = 0;
		Enumeration keys = GameWorld.monsterGroupList.keys();
		while (keys.hasMoreElements())
		{
			monsterGroup[index++] = ((Integer)keys.nextElement()).shortValue();
		}
		msg.putByte((byte)monsterGroup.length);
		for(short s:monsterGroup){
			msg.putShort(s);
		}
		
		short[] monster = new short[GameWorld.monsterList.size()];		
		index = 0;
		keys = GameWorld.monsterList.keys();
		while (keys.hasMoreElements())
		{
			monster[index++] = ((Integer)keys.nextElement()).shortValue();
		}
		msg.putByte((byte)monster.length);
		for(short s:monster){
			msg.putShort(s);
		}
		return msg;
	}
	
	private static final void processGetMissionDataMsg(Message msg){
		byte res = msg.getByte();
		if(res<0){
			String err = msg.getString();
			UIHandler.alertMessage(GameText.getText(14), err, true);
		}else{
			// Rewound so the caller reads from the status byte again.
			msg.reset();
			setMsgTag(msg.getType(), msg);
		}
	}
	
	/**
	 * 接任务
	 */
	public static Message createTastAcceptMsg(short npcId,short missionId){
		Message msg = new Message(14502);
		msg.putShort(npcId);
		msg.putShort(missionId);
		return msg;
	}
	
	private static final void processTastAcceptMsg(Message msg){
		byte res = msg.getByte();
		if(res!=0){
			String err = msg.getString();
			UIHandler.alertMessage(GameText.getText(14), err, true);
		}else{
			processMissionNPCStatus(msg);
			setMsgTag(14502, msg);
		}
	}
	
	/**
	 * 交任务
	 */
	public static Message createTaskDeliverMsg(short npcId,short missionId,int clickIndex){
		Message msg = new Message(14503);
		msg.putShort(npcId);
		msg.putShort(missionId);
		msg.putInt(clickIndex);
		return msg;
	}
	
	/**
	 * On success the NPC signs are read, then the reward for Mission.doingMissionID, then the
	 * reply is stored.
	 */
	private static final void processTaskDeliverMsg(Message msg){
		byte res = msg.getByte();
		if(res!=0){
			String err = msg.getString();
			UIHandler.alertMessage(GameText.getText(14), err, true);
		}else{
			processMissionNPCStatus(msg);
			processMissionReward(GameWorld.myPlayer,Mission.doingMissionID,msg);
			setMsgTag(14503, msg);
		}
	}
	
	/**
	 * 队伍交任务
	 */
	private static final void processMissionTeamDeliver(Message msg) {
		// Team delivery: a negative mission id ends reading; otherwise signs, reward, a chat line,
		// removal of the finished mission and an NPC check follow.
		Player p = GameWorld.myPlayer;
		if (p != null) {
			short missionId = msg.getShort();
			if (missionId >= 0) {
				processMissionNPCStatus(msg);
				processMissionReward(p, missionId, msg);
				Mission m = p.getMissionById(missionId);
				if (m != null) {
					// The limit is two screen lines of characters, for example 240 px with a 12 px
					// font gives 40; longer texts also post a shortened system line ending in
					// "...".
					int maxCount = GameCanvas.SCREEN_WIDTH/ Utilities.FONT_WIDTH;
					String des = Utilities.manageString("[Ho\u00e0n th\u00e0nh nhi\u1ec7m v\u1ee5 /c00ff00%U/p]%U", 
							new String[] { m.name, m.dialogStartFinish });
					if(des.length()>maxCount*2){
						WorldMessage.addSystemChat(des.substring(0, maxCount*2)+"...");
					}
					ChatMsg.addChatMsg(new ChatMsg(6, -1, "", des,(byte)0),false);
					p.deleteMission(m);
				}
				GameWorld.checkNPCRelaMissions(false);
				if(p.isMember()){
					UIHandler.alertMessage("C\u00e1c ph\u1ea7n th\u01b0\u1edfng \u0111\u00e3 g\u1eedi v\u00e0o th\u01b0 nhi\u1ec7m v\u1ee5!");
				}
			}
		}
	}


	/**
	 * A true flag means a reward for missionID, stopping at negative ids; false means a new
	 * mission that is added with a chat line.
	 */
	private static final void processMissionTeamMemberAccept(Message msg) {
		Player player = GameWorld.myPlayer;
		if (player != null) {
			processMissionNPCStatus(msg);
			if (msg.getBoolean()) {
				short missionID = msg.getShort();
				if (missionID < 0) {
					return;
				}
				processMissionReward(player, missionID, msg);
			} else {
				Mission mission = Mission.fromBytes(msg.getBytes());
				player.addMission(mission);
				int charSize = GameCanvas.SCREEN_WIDTH / Utilities.FONT_WIDTH;
				String text = Utilities.manageString("[Nh\u1eadn nhi\u1ec7m v\u1ee5 /c00ff00%U/p]%U", new String[] { mission.name, mission.desc });
				if (text.length() > charSize * 2) {
					WorldMessage.addSystemChat(String.valueOf(text.substring(0, charSize * 2)) + "...");
				}
				ChatMsg chatMsg = new ChatMsg(6, -1, "", text, (byte) 0);
				ChatMsg.addChatMsg(chatMsg,false);
			}
			GameWorld.checkNPCRelaMissions(false);
		}
	}
	
	/**
	 * count pairs of NPC id and sign byte; unknown NPCs are skipped, but both bytes are still
	 * read.
	 */
	private static final void processMissionNPCStatus(Message msg) {
		byte count = msg.getByte();
		for (int i = 0; i < count; i++) {
			byte id = msg.getByte();
			byte status = msg.getByte();
			NPC npc = GameWorld.getNpcByID(id, false);
			if (npc != null) {
				npc.setSign(status);
			}
		}
	}
	
	/**
	 * Order: exp, a level gain with max HP/MP and two point awards, spirit exp, a spirit level
	 * with two values. Null msg or player reads nothing.
	 */
	public static void processUpLevelMsg(Message msg, Player player, StringBuffer sb) {
		if (msg == null || player == null) {
			return;
		}
		int exp = msg.getInt();
		if (exp > 0) {
			player.addValue(0, exp);
			sb.append(Utilities.manageString("/cFFFF00Exp %U/p\n", new StringBuffer().append(exp).toString()));
		}
		byte levelUp = msg.getByte();
		if (levelUp > 0) {
			sb.append(Utilities.manageString("/c00FF00Ch\u00fac m\u1eebng b\u1ea1n th\u0103ng l\u00ean c\u1ea5p %U/p", new StringBuffer().append(levelUp).toString()));
			player.addValue(106, levelUp);
			int maxHP = msg.getInt(), maxMP = msg.getInt();
			player.addValue(5001, maxHP);
			player.addValue(5002, maxMP);
			short skillPotin = msg.getShort();
			if (skillPotin > 0) {
				player.addValue(5, skillPotin);
				if (sb != null) {
					sb.append(String.valueOf(PowerString.makeColorString("\u0110i\u1ec3m k\u0129 n\u0103ng", 16776960)) + skillPotin + "\n");
				}
			}
			byte attrPotin = msg.getByte();
			if (attrPotin > 0) {
				player.addValue(4, attrPotin);
				if (sb != null) {
					sb.append(String.valueOf(PowerString.makeColorString("\u0110i\u1ec3m thu\u1ed9c t\u00ednh", 16776960)) + attrPotin + "\n");
				}
				player.setTabStatus(true, 16384);
			}
		}

		int spiritExp = msg.getInt();
		if (spiritExp > 0) {
			player.addValue(119, spiritExp);
			sb.append(Utilities.manageString("/cFFFF00EXP Thần Kì%U/p\n", new StringBuffer().append(spiritExp).toString()));
		}

		byte spiritLevelUp = msg.getByte();
		if (spiritLevelUp > 0) {
			sb.append(Utilities.manageString("/c00FF00Ch\u00fac m\u1eebng b\u1ea1n th\u0103ng C\u1ea5p Th\u1ea7n K\u00ec c\u1ea5p %U/p", new StringBuffer().append(spiritLevelUp).toString()));
			player.addValue(118, spiritLevelUp);
			player.addValue(5003, msg.getInt());
			player.addValue(5004, msg.getInt());
		}

		// A gain in either level plays the level-up effect, fully restores HP and MP and refreshes
		// the player panel and icon points.
		if (levelUp > 0 || spiritLevelUp > 0) {
			GameView.setLevelUPEffect();
			player.resumeHPMP();
			UIHandler.updateWorldPlayerInfoUI();
			UIHandler.updateWorldIconPoint();

			// Player type 3 with value 106 at 2 starts guide 20 when login setting 65536 is on and
			// 32 off; otherwise world event flag 1 is set, and levels 3 and 5 refresh the world
			// panel icons.
			if (player.getType() == 3 && player.get(106) == 2) {
				if (GameWorld.isLoginSetting(65536) && !GameWorld.isLoginSetting(32)) {
					GameWorld.setGuide(20);
				}
			} else {

				GameCanvas.setWorldEventFlag(1, true);
	            if (player.getLevel() == 3 || player.getLevel() == 5) {
	            	UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
	            	}
			}
		}
	}
	
	public final static String processMissionReward(Player player, int missionID, Message msg) {
		return processMissionReward(player, missionID, msg, true);
	}
	
	/**
	 * Order: finished flag, three costs, two currency gains, level data, optional pet reward,
	 * removed items, added items, a city master flag and an optional country block. Returns the
	 * summary, also posted when toChat is true. Without a bag only the first flag is read and ""
	 * returned.
	 */
	public final static String processMissionReward(Player player, int missionID, Message msg, boolean toChat) {
		if (player == null) {
			return "";
		}
		if (msg.getBoolean()) {
			Mission.finishMission(player, (short) missionID);
		}
		PlayerBag bag = player.bag;
		if (bag == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		// The first three amounts are costs and are subtracted; the next two are gains.
		short coin = msg.getShort();
		int xen = msg.getInt();
		int yen = msg.getInt();
		if (coin > 0) {
			player.addValue(11, -coin);
		}
		if (xen > 0) {
			player.addValue(12, -xen);
		}
		if (yen > 0) {
			player.addValue(13, -yen);
		}
		int oneMoney = msg.getInt();
		if (oneMoney > 0) {
			player.addValue(12, oneMoney);
			sb.append(PowerString.makeColorString(new StringBuffer().append(Model.getMoneyText(12)).append(oneMoney).append(" ").toString(), 16776960));
		}
		int twoMoney = msg.getInt();
		if (twoMoney > 0) {
			player.addValue(13, twoMoney);
			sb.append(PowerString.makeColorString(new StringBuffer().append(Model.getMoneyText(13)).append(twoMoney).append(" ").toString(), 16776960));
		}
		processUpLevelMsg(msg, player, sb);
		if (msg.getBoolean()) {
			parsePetReward(msg, (Player) GameWorld.myPlayer.getPet(), sb);
		}
		short itemID;
		// Each removed item is an unused int, an item id byte read unsigned and a bag position.
		byte count = msg.getByte();
		for (int i = 0; i < count; i++) {
			msg.getInt();
			itemID = Tool.byte2short(msg.getByte());
			int posID = msg.getByte();
			bag.removeBagItemByPos(itemID, posID);// 扣除任务道具
		}
		processAddItemMsg(msg, 1);
		sb.append(msg.getMsgInfo()); // 添加道具信息到任务奖励中
		// The flag is always read first; only the city master then triggers a base refresh.
		if (msg.getBoolean() && player.getId() == GameWorld.cityMasterId) {
			MsgHandler.worldReflashType = MsgHandler.WORLD_REFLASH_BASE;
		}
		// The country block is present only when this flag is true; each value adds a line only
		// when positive.
		if (msg.getBoolean()) {
			int skill = msg.getInt();
			if (skill > 0) {
				sb.append(Utilities.manageString("\u0110\u1ed9 C\u1ed1ng Hi\u1ebfn %U\n", new StringBuffer().append(skill).toString()));
			}
			short prosperity = msg.getShort();
			if (prosperity > 0) {
				sb.append(Utilities.manageString("\u0110\u1ed9 ph\u1ed3n vinh c\u1ee7a th\u00e0nh %U\n", new StringBuffer().append(prosperity).toString()));
			}
			short cityMilitaryStrength = msg.getShort();
			if (cityMilitaryStrength > 0) {
				sb.append(Utilities.manageString("Qu\u00e2n l\u1ef1c c\u1ee7a th\u00e0nh %U\n", new StringBuffer().append(cityMilitaryStrength).toString()));
			}
			short countryArea = msg.getShort();
			if (countryArea > 0) {
				sb.append(Utilities.manageString("\u0110\u1ea5t qu\u1ed1c gia %U\n", new StringBuffer().append(countryArea).toString()));
			}
			// The change cp is read in every case but shown only next to a positive prosperity.
			short countryProsperity = msg.getShort();
			short cp = msg.getShort();
			if (countryProsperity > 0) {
				String str = "";
				if (cp > 0) {
					str = PowerString.makeColorString(new StringBuffer().append("+").append(cp).toString(), 0xff00);
				}
				sb.append(Utilities.manageString("\u0110\u1ed9 ph\u1ed3n vinh qu\u1ed1c gia %U\n", new StringBuffer().append(countryProsperity).append(str).toString()));
			}
			short population = msg.getShort();
			if (population > 0) {
				sb.append(Utilities.manageString("S\u1ed1 d\u00e2n qu\u1ed1c gia %U\n", new StringBuffer().append(population).toString()));
			}
			short wood = msg.getShort();
			if (wood > 0) {
				sb.append(Utilities.manageString("G\u1ed7 qu\u1ed1c gia %U\n", new StringBuffer().append(wood).toString()));
			}
			short stone = msg.getShort();
			if (stone > 0) {
				sb.append(Utilities.manageString("\u0110\u00e1 qu\u1ed1c gia %U\n", new StringBuffer().append(stone).toString()));
			}
			short iron = msg.getShort();
			if (iron > 0) {
				sb.append(Utilities.manageString("S\u1eaft qu\u1ed1c gia %U\n", new StringBuffer().append(iron).toString()));
			}
			short countryMilitaryStrength = msg.getShort();
			if (countryMilitaryStrength > 0) {
				sb.append(Utilities.manageString("Qu\u00e2n l\u1ef1c qu\u1ed1c gia %U\n", new StringBuffer().append(countryMilitaryStrength).toString()));
			}
		}
		String s = sb.toString();
		if (toChat) {
			WorldMessage.addPointMsg(s, 0);
		}
		UIHandler.updateWorldPlayerInfoUI();
				return s;
	}
	
	public static Message createTaskAbandonMsg(short missionID) {
		Message msg = new Message(14504);
		msg.putShort(missionID);
		return msg;
	}
	
	private final static void processTaskAbandonMsg(Message msg) {
		byte errorCode = msg.getByte();
		if (errorCode != 0) { // 发生错误
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else { // 成功
			processMissionNPCStatus(msg);
			setMsgTag(14504, msg);
		}
	}
	
	public static Message createBagRefreshMsg() {
		Message msg = new Message(12003);
		// Mask 0x0010 asks only for the bag section, the bit 16 case of processDataBlockFlagMsg.
		msg.putInt(0x0010);
		return msg;
	}
	
	public final static void processBagRefreshMsg(Message msg) {
		byte errorCode = msg.getByte();
		if (errorCode != 0) { // 发生错误
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else { // 成功
			processDataBlockFlagMsg(msg);
			setMsgTag(12003, msg);
		}
	}
	
	public static Message createItemShopListMsg(short shopID) {
		Message msg = new Message(12004);
		msg.putShort(shopID);
		return msg;
	}
	
	public final static void processItemShopListMsg(Message msg) {
		byte errorCode = msg.getByte();
		if (errorCode != 0) { // 发生错误
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else { // 成功
			setMsgTag(12004, msg);
		}
	}
	
	public static Message createItemShopBuy(short shopID, ShopItem item, int count) {
		// Country shops also send the three prices; the count is sent as a byte.
		boolean flag = Define.isCountryShop(shopID);
		Message msg = new Message(12005);
		msg.putShort(shopID);
		msg.putInt(item.id);
		msg.putByte((byte) count);
		msg.putBoolean(flag);
		if (flag) {
			msg.putInt(item.money1);
			msg.putInt(item.money2);
			msg.putInt(item.money3);
		}
		return msg;
	}
	
	public static Message createItemShopSell(short shopID, int id, short posID, byte count) {
		Message msg = new Message(12006);
		msg.putShort(shopID);
		msg.putInt(id);
		msg.putShort(posID);
		msg.putByte(count);
		return msg;
	}
	
	public final static void processItemShopSell(Message msg) {
		byte errorFlag = msg.getByte();
		if (errorFlag < 0) { // 发生错误
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else { // 成功
			int money = msg.getInt();
			Player player = GameWorld.myPlayer;
			if (player != null) {
				player.setMoneyByType(13, money);
				setMsgTag(12006, msg);
			}
		}
	}
	
	public static Message createChatMsg(int chatType, String targetName, int chatGroup) {
		return createChatMsg(chatType, targetName, chatGroup, 0);
	}
	
	public static Message createChatMsg(int chatType, String targetName, int chatGroup, int vipLevel) {
		Message msg = new Message(13509);
		msg.putByte((byte) chatType);
		msg.putString(targetName);
		msg.putByte((byte) vipLevel);
		// Only chat type 5 carries a group id.
		if (chatType == 5) {
			msg.putInt(chatGroup);
		}
		return msg;
	}
	
	private final static void processChatSubmit(Message msg) {
		short bagPos = msg.getShort();
		Player player = GameWorld.myPlayer;
		if (player != null) {
			PlayerBag bag = player.bag;
			if (bag == null || !bag.isValidBagPos(bagPos)) {
				return;
			}
			Item item = bag.getItem(bagPos);
			if (item != null) {
				// Items 40017 and 42016 lose one unit after a submit; other items are left alone.
				if (item.id == 40017 || item.id == 42016) {
					bag.removeBagItemByPos(bagPos, 1);
				}
			}
		}
	}
	
	/**
	 * Each entry: id, name, flags, optional VIP byte, text, second VIP byte, remark, then the
	 * optional item, money, mission and country fields in that order. The message type picks the
	 * chat channel.
	 */
	private final static void processChatMessageReceive(Message msg) {
		Tool.debug("接收聊天信息");
		int count = msg.getByte() & 0xFF;
		int type = 1, playerID, size;
		short extFlag;
		String sendName, content, remark;
		byte VIPLevel, VIPLevel2;
		Model model;
		ChatMsg chatMsg;
		for (int i = 0; i < count; i++) {
			playerID = msg.getInt();
			sendName = msg.getString();
			VIPLevel = 0;
			VIPLevel2 = 0;
			extFlag = msg.getShort();
			// Flag 0x0100 or 0x1000 means a VIP byte follows the flags.
			if (Tool.isBit(0x0100, extFlag) || Tool.isBit(0x1000, extFlag)) {
				VIPLevel = msg.getByte();
			}
			content = msg.getString();
			VIPLevel2 = msg.getByte();
			remark = msg.getString();
			type = 1;
			int msgType = msg.getType();
			Tool.debug("接收聊天信息 msgType=" + msgType);
			switch (msgType) {
			case 13510: {
				type = 1;
				// Flag 0x2000 makes it channel 11 with no sender name.
				if (Tool.isBit(0x2000, extFlag)) {

					type = 11;
					sendName = "";
				}
				break;
			}
			case 13511: {
				type = 2;
				model = GameWorld.getModel(playerID);
				if (model != null) {
					sendName = model.getName();
				}
				break;
			}
			case 13512:
				type = 3;
				break;
			case 13513: {
				type = 4;
				model = GameWorld.getModel(playerID);
				if (model != null) {
					sendName = model.getName();
				}
				break;
			}
			case 13514: {
				type = 5;
				// Our own private messages are not stored as temp talk models; when flag 2 is
				// clear, setting 32768 is set on the player.
				if (playerID == GameWorld.getPlayerID()) {
					break;
				}
				model = new Model(playerID, sendName);
				model.setVipLevel(VIPLevel);
				model.setVipLevel2(VIPLevel2);
				model.setRemark(remark);
				ChatMsg.addTempTalkModel(model);
				if (!Tool.isBit(2, extFlag)) {
					GameWorld.setModelSetting(GameWorld.myPlayer, 32768, true);
				}
				break;
			}
			case 13515:
				type = 6;
				break;
			case 13550:
				type = 7;
				break;
			case 13554:
				type = 8;
				break;
			default:
				break;
			}
			chatMsg = new ChatMsg(type, playerID, sendName, content, VIPLevel);
			chatMsg.flag = extFlag;
			chatMsg.VIPLevel2 = VIPLevel2;
			chatMsg.setRemark(remark);
			// Optional fields must be read in this order: items (4), money id (0x8000), missions
			// (8), country id (0x80).
			if (Tool.isBit(4, extFlag)) {
				// 道具信息
				chatMsg.itemIDList = new short[msg.getByte()];
				for (int j = 0; j < chatMsg.itemIDList.length; j++) {
					chatMsg.itemIDList[j] = Tool.byte2short(msg.getByte());
				}
			}
			if (Tool.isBit(0x8000, extFlag)) {
				// 获得金钱ID
				chatMsg.luckMoneyID = msg.getLong();
			}
			if (Tool.isBit(8, extFlag)) {
				size = msg.getByte();
				chatMsg.missionIDList = new short[size];
				for (int j = 0; j < chatMsg.missionIDList.length; j++) {
					chatMsg.missionIDList[j] = msg.getShort();
				}
			}
			if (Tool.isBit(0x80, extFlag)) {
				chatMsg.countryID = msg.getInt();
			}
			// Flag 0x40 posts to the notice line as well; private types 13513 and 13514 also go to
			// the prompt line and are added with the flag false.
			if (Tool.isBit(0x40, extFlag)) {
				WorldMessage.addNoticeMsg(chatMsg.getFullText());
				ChatMsg.addChatMsg(chatMsg,false);
			} else {
				if (msgType == 13513 || msgType == 13514) {
					WorldMessage.addPromptMsg(chatMsg.getFullText()); // 玩家私聊录入系统
				}
				if (msgType == 13513 || msgType == 13514) {
					ChatMsg.addChatMsg(chatMsg,false);
				} else {
					ChatMsg.addChatMsg(chatMsg);
				}
			}
		}
	}
	
	/**
	 * The cross-server layout differs: server name first, and the flags after the remark.
	 */
	private final static void processServerChatMessageReceive(Message msg) {
		Tool.debug("接收跨服聊天信息");
		int count = msg.getByte() & 0xFF;
		String serverName, sendName, content, remark;
		int playerID, msgType = 8;
		short extFlag;
		byte VIPLevel, VIPLevel2;
		ChatMsg chatMsg;
		for (int i = 0; i < count; i++) {
			serverName = msg.getString();
			playerID = msg.getInt();
			sendName = msg.getString();
			content = msg.getString();
			VIPLevel2 = msg.getByte();
			remark = msg.getString();
			extFlag = msg.getShort();
			VIPLevel = 0;
			if (Tool.isBit(0x0100, extFlag) || Tool.isBit(0x1000, extFlag)) {
				VIPLevel = msg.getByte();
			}
			chatMsg = new ChatMsg(msgType, playerID, sendName, content, VIPLevel);
			chatMsg.flag = extFlag;
			chatMsg.setRemark(remark);
			chatMsg.serverName = serverName;

			chatMsg.VIPLevel2 = VIPLevel2;
			ChatMsg.addChatMsg(chatMsg);
		}
	}

	public final static void processPetChangeNotifyMsg(Message msg) {
		int playerID = msg.getInt();
		Model model = GameWorld.getModel(playerID);
		// Our own pet is never replaced through this notice.
		if (model != null && model.getId() != GameWorld.getPlayerID()) {
			Model mPet = MyPet.fromBytesOtherPlayer(msg, model);
			if (mPet != null) {
				mPet.refreshWorldSprite();
			}
			model.setPet(mPet);
		}
	}
	
	public static Message createMailListMsg(int page, byte start, short num) {
		Message msg = new Message(11007);
		msg.putByte((byte) page);
		msg.putByte(start);
		msg.putShort(num);
		return msg;
	}
	
	public final static void processMailListMsg(Message msg) {
		short ret = msg.getShort();
		if (ret < 0) { // 发生错误
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else { // 成功
			msg.reset();
			setMsgTag(11007, msg);
		}
	}
	
	public static Message createMailDetailMsg(long id) {
		Message msg = new Message(11008);
		msg.putLong(id);
		return msg;
	}
	
	public final static void processMailDetailMsg(Message msg) {
		byte result = msg.getByte();
		if (result < 0) { // 发生错误
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else { // 成功
			setMsgTag(11008, msg);
		}
	}
	
	public static Message createMailSendByID(Mail mail, int playerID) {
		return createMailSendMsg(mail, (byte) 1, playerID, null, null);
	}
	
	public static Message createMailSendByName(Mail mail, String userName) {
		return createMailSendMsg(mail, (byte) 2, -1, userName, null);
	}
	
	public static Message createMailSendByUID(Mail mail, String uID) {
		return createMailSendMsg(mail, (byte) 3, -1, null, uID);
	}
	
	/**
	 * Writes the content, six money values, the attached items with the count first (non-null
	 * only), then the target. A null mail returns null.
	 */
	public static Message createMailSendMsg(Mail mail, byte type, int playerID, String userName, String uID) {
		if (mail == null) {
			return null;
		}
		Message msg = new Message(11009);
		msg.putString(mail.getContent());
		msg.putInt(mail.money1);
		msg.putInt(mail.money2);
		msg.putInt(mail.money3);
		msg.putInt(mail.reqMoney1);
		msg.putInt(mail.reqMoney2);
		msg.putInt(mail.reqMoney3);
		byte len = 0;
		Item[] mailItems = mail.attachItem;
		if (mailItems != null && mailItems.length > 0) {
			for (Item temp : mailItems) {
				if (temp != null) {
					len++;
				}
			}
		}
		msg.putByte(len);
		if (len > 0) {
			for (Item temp : mailItems) {
				if (temp != null) {
					msg.putShort(temp.slotPos);// 道具位置
					msg.putInt(temp.id);
					msg.putByte((byte) temp.quantity);// 数量
				}
			}
		}
		// Type 3 turns the id string into a player id with Define.getIdByAreaID and is sent as
		// type 1.
		if (type == 3) { // UID
			playerID = Define.getIdByAreaID(uID, GameWorld.getPlayerID());
			type = 1;
		}
		msg.putByte(type);
		switch (type) {
		case 1: // 角色ID
			msg.putInt(playerID);
			break;
		case 2: // 角色名
			msg.putString(userName);
			break;
		default:
			break;
		}
		return msg;
	}
	
	public final static void processMailSendMsg(Message msg) {
		byte result = msg.getByte();
		if (result < 0) { // 发生错误
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else { // 成功
			setMsgTag(11009, msg);
		}
	}
	
	public final static void processMailNotifyMsg(Message msg) {
		long mailID = msg.getLong();
		String userName = msg.getString();
		GameWorld.setModelSetting(GameWorld.myPlayer, 8192, true);
		// The mail id is cut to an int for the event, which expires 2 minutes after now.
		ObjectData eventData = ObjectData.fromPlayerEventBytes((int) mailID, 0, (byte) 100, System.currentTimeMillis() + 120000, GameText.getText(86), userName, "", "");
		GameWorld.addPlayerEvent(eventData);

	}
	
	public static Message createMailSendGMMsg(int type, String content) {
		Message msg = new Message(11010);
		msg.putByte((byte) type);
		msg.putString(content);
		return msg;
	}
	
	public final static void processMailSendGMMsg(Message msg) {
		byte result = msg.getByte();
		if (result < 0) { // 发生错误
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else { // 成功
			setMsgTag(11010, msg);
		}
	}
	
	public static Message createMailAttachMsg(Mail mail, int pos) {
		if (mail == null) {
			return null;
		}
		Message msg = new Message(11011);
		msg.putLong(mail.id);
		msg.putBoolean(mail.isTypeBit(64));
		msg.putBoolean(true);
		msg.putInt(pos);
		return msg;
	}
	
	public final static void processMailAttachMsg(Message msg) {
		byte errorCode = msg.getByte();
		if (errorCode < 0) { // 发生错误
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else { // 成功
			Player player = GameWorld.myPlayer;
			if (player != null) {
				int money;
				StringBuffer sb = new StringBuffer();
				money = msg.getInt();
				// The three new money values are applied and described in sb, which is kept on the
				// message with addTempSb before the items are added.
				player.setMoneyByType(11, money, sb);
				money = msg.getInt();
				player.setMoneyByType(12, money, sb);
				money = msg.getInt();
				player.setMoneyByType(13, money, sb);
				msg.addTempSb(sb.toString());
				processAddItemMsg(msg, 3); // 添加道具到背包
				setMsgTag(11011, msg);
			}
		}
	}
	
	public static Message createMailBackMsg(long id) {
		Message msg = new Message(11012);
		msg.putLong(id);
		return msg;
	}
	
	public final static void processMailBackMsg(Message msg) {
		byte result = msg.getByte();
		if (result < 0) { // 发生错误
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else { // 成功
			setMsgTag(11012, msg);
		}
	}
	
	public static Message createMailDeleteMsg(long id) {
		Message msg = new Message(11013);
		msg.putLong(id);
		return msg;
	}
	
	public final static void processMailDeleteMsg(Message msg) {
		byte result = msg.getByte();
		if (result < 0) { // 发生错误
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else { // 成功
			setMsgTag(11013, msg);
		}
	}
	
	public static Message createPetSeeMsg(short petID) {
		Message msg = new Message(15502);
		msg.putShort(petID);
		return msg;
	}
	
	public static void processPetSeeMsg(Message msg) {
		byte result = msg.getByte();
		if (result < 0) { // 发生错误
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else { // 成功
			setMsgTag(15502, msg);
		}
	}


	// 创建佣兵列表的消息
	public static Message createMercenaryListMsg(short mercenaryId, byte fromPage, short amount)
	{
		Message hireListMsg = new Message(15503);
		hireListMsg.putShort(mercenaryId);
		hireListMsg.putByte(fromPage);
		hireListMsg.putShort(amount);
		return hireListMsg;
	}
	
	// 处理佣兵列表信息
	public static final void processMercenaryListMsg(Message msg)
	{
		setMsgTag(15503, msg);
	}
	
	// 创建佣兵详细资料
	public static Message createMercenaryInfoMsg(short mercenaryId)
	{
		Message message = new Message(15504);
		message.putShort(mercenaryId);
		return message;
	}
	
	// 处理佣兵详细资料
	public static final void processMercenaryInfoMsg(Message msg)
	{
		// The status is read as an int here; success rewinds so the caller reads it again.
		int result = msg.getInt();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
		}
		else
		{
			msg.reset();
			setMsgTag(15504, msg);
		}
	}
	
	// 查看雇佣信息
	public static Message createMercenaryMyInfoMsg(int playerId, short mercenaryId)
	{
		Message message = new Message(15507);
		message.putInt(playerId);
		message.putShort(mercenaryId);
		return message;
	}
	
	public static final void processMercenaryMyInfoMsg(Message msg)
	{
		byte result = msg.getByte();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
		}
		else
		{
			setMsgTag(15507, msg);
		}
	}
	
	// 创建买佣兵／国家使臣购买
	public static Message createMercenaryBuyMsg(short mallId, Mercenary soldier, boolean rentFlag)
	{
		final boolean shopFlag = Define.isCountrySoldierShop(mallId);
		Message message = new Message(15505);
		message.putShort(mallId);
		message.putShort(soldier.groupId);
		message.putBoolean(rentFlag);
		message.putBoolean(shopFlag);
		if (shopFlag)
		{
			message.putInt(soldier.money1);
			message.putInt(soldier.money2);
			message.putInt(soldier.money3);
		}	
		return message;
	}
	
	// 处理雇佣、解雇通知
	public static final void processMercenaryNotifyMsg(Message msg)
	{
		// Notices about ourselves return before anything else is read.
		final int playerId = msg.getInt();
		if (playerId == GameWorld.getPlayerID())
		{
			// 雇佣者本身，不作处理，直接通过返回消息进行响应
			return;
		}
		
		Model sprite = GameWorld.getModel(playerId);
		if (sprite != null)
		{
			final int soldierID = msg.getInt();
			byte type = msg.getByte();
			// Type 2 adds a new mercenary with its own sprite; any other type removes the one with
			// that id.
			if (type == 2)
			{
				Mercenary soldier = new Mercenary();
		        soldier.groupId = (short)soldierID;
		        // 处理基本数据
				Mercenary.fromBytesSimpleData(msg, soldier);
		        // 创建精灵
		        soldier.setPlayerSprite(soldier.createSprite(false));
		        sprite.addMercenary(soldier);
			}
			else
			{
				// 删除
				Model soldier = sprite.getMercenaryById(soldierID);
				sprite.removeMercenary(soldier);
			}
		}
	}
	
	// 创建我的佣兵、国家使臣列表
	public static Message createMercenaryMyListMsg()
	{
		return new Message(15506);
	}
	
	// 处理我的佣兵、国家使臣列表信息
	public static final void processMercenaryMyListMsg(Message msg)
	{	
		// 检测我的过期佣兵
		processMyMercenaryCheck(msg);
		// 更新当前缓存列表数据
		setMsgTag(15506, msg);
	}
	
	/**
	 * count records of a skipped boolean, group id and name; matching mercenaries of our player
	 * are removed with a chat note. Records are read even without a player.
	 */
	public static final void processMyMercenaryCheck(Message msg)
	{
		final Player player = GameWorld.myPlayer;
		
		byte count = msg.getByte();
		short groupID = 0;
		String templeteName = null;
		Model sprite = null;
		String tempStr = null;
		for (int i = 0; i < count; i++)
		{
			msg.getBoolean();
			groupID = msg.getShort();
			templeteName = msg.getString();

			if (player != null)
			{
				// 当前玩家，删除
				sprite = player.getMercenaryById(groupID);
				if (sprite != null)
				{
					player.removeMercenary(sprite);
					tempStr = Utilities.manageString("Th\u1eddi gian thu\u00ea dung binh <%U> \u0111\u00e3 h\u1ebft!", templeteName);
					WorldMessage.addSystemChat(tempStr);
				}
			}
		}
	}
	// 创建设置佣兵出战
	public static Message createMercenarySetStatusMsg(short mercenaryId, boolean type, byte position)
	{
		Message message = new Message(15508);
		message.putShort(mercenaryId);
		message.putBoolean(type);
		message.putByte(position);
		return message;
	}
	
	public static final void processMercenarySetStatusMsg(Message msg)
	{
		int result = msg.getByte();
		if (result < 0)
		{	
			String message = msg.getString();
			UIHandler.errorMessage(message);
		}
		else
		{
			setMsgTag(15508, msg);
		}
	}
	
	// 创建解雇佣兵、国家使臣
	public static Message createMercenaryDelMsg(short mercenaryId)
	{
		Message message = new Message(15510);
		message.putShort(mercenaryId);
		return message;
	}
	
	public static final void processMercenaryDelMsg(Message msg)
	{
		int result = msg.getByte();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
		}
		else
		{
			setMsgTag(15510, msg);
		}
	}
	
	//处理变身怪处理
	public static final void processPlayerTrunMonsterNotifyMsg(Message msg)
	{
		int playerId = msg.getInt();
		short monsterId = msg.getShort();
		Model pet = GameWorld.getModel(playerId);
		if (pet != null)
		{
			pet.setIconpet1(monsterId);
			pet.refreshWorldSprite();
		}
		
	}
	
	// 设置玩家求购出售
	public static Message createPlayerEnchantShopStartMsg(String shopName, Vector goods)
	{
		if (goods == null || goods.size() < 0) return null;
		
		Player player = GameWorld.myPlayer;
		if (player == null) return null;
		
		// The total enchant cost is powerValue1 times quantity summed over goods, for example 5
		// and 3 give 15; a total above the player's value alerts and returns null.
		int enchantValue = 0;
		for(int i=0; i<goods.size();i++)
        {
		Item item = (Item)goods.elementAt(i);
		// Any good that is not a ShopItem aborts the build with null.
		if(!(item instanceof ShopItem))
				return null;
		ShopItem shopItem = (ShopItem)item;
		if(shopItem != null)
			enchantValue = enchantValue + shopItem.powerValue1 *shopItem.quantity;
        }
		// The remaining value after the cost is what gets sent.
		if(enchantValue > player.getEnchantValue())
		{
			UIHandler.alertMessage("B\u00e0y s\u1ea1p th\u1ea5t b\u1ea1i! \u0110i\u1ec3m Ph\u1ee5 Ma kh\u00f4ng \u0111\u1ee7.");
			return null;
		}
		
		Message msg = new Message(11522);
		msg.putString(shopName);
		msg.putInt(player.getEnchantValue() - enchantValue);
		
		byte amount = (byte)goods.size();
		msg.putByte(amount);
		ShopItem shopGood = null;
		// Each good: id, quantity byte, slot, and two prices.
		for (int i = 0; i < amount; i++)
		{
			shopGood = (ShopItem)goods.elementAt(i);
			if (shopGood == null) return null;
			msg.putInt(shopGood.id);
			// 数量
			msg.putByte((byte)shopGood.quantity);
			// 位置
			msg.putShort(shopGood.slotPos);
			// 单价
			msg.putInt(shopGood.money1);
			msg.putInt(shopGood.money3);
		}
		return msg;
	}
	public static Message createPlayerShopStartMsg(String shopName, Vector goods)
	{
		if (goods == null || goods.size() < 0) return null;
		
		Message msg = new Message(12007);
		msg.putString(shopName);
		byte amount = (byte)goods.size();
		msg.putByte(amount);
		ShopItem shopGood = null;
		for (int i = 0; i < amount; i++)
		{
			shopGood = (ShopItem)goods.elementAt(i);
			if (shopGood == null) return null;
			msg.putInt(shopGood.id);
			// 数量
			msg.putByte((byte)shopGood.quantity);
			// 位置
			msg.putShort(shopGood.slotPos);
			// 单价
			msg.putInt(shopGood.money1);
			msg.putInt(shopGood.money3);
		}
		return msg;
	}
	public static final void processPlayerEnchantShopStartMsg(Message msg) 
	{
		byte ret = msg.getByte();
		if (ret < 0)
		{
			String errorMsg = msg.getString();
			UIHandler.errorMessage(errorMsg); 
			return;
		}
		
		setMsgTag(11522, msg);
	}
	
	// 停止摆摊
	public static Message createPlayerEnchantShopEndMsg()
	{
		return new Message(11523);
	}
	
	// 停止摆摊
	public static final void processPlayerEnchantShopEndMsg(Message msg)
	{
		byte result = msg.getByte();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
			return;
		}
		
		// On success: two currencies, the sales record text, then the remaining enchant value.
		Player player = GameWorld.myPlayer;
		if (player != null)
		{
			player.setMoneyByType(11, msg.getInt());
			player.setMoneyByType(13, msg.getInt());
			
			StringBuffer sb = new StringBuffer();
			String tempStr = showPlayerShopRecordMsg(msg);
			// Read after the record text, which is the wire order.
			int enchantValue = msg.getInt();
			if (Tool.isNullText(tempStr))
			{
				sb.append("Th\u1eddi gian b\u00e0y h\u00e0ng kh\u00f4ng b\u00e1n \u0111\u01b0\u1ee3c v\u1eadt ph\u1ea9m!");
			}
			else
			{
				sb.append(tempStr);
			}
			if(enchantValue > 0)
			{
				sb.append(Utilities.manageString("Ph\u1ee5 Ma t\u1ed1n: %U", new StringBuffer(String.valueOf(enchantValue)).toString()));
			}
			// Shop mode ends, item states 2 and 0 are cleared and the shop list is dropped before
			// the summary alert.
			player.setShopMode(false);
			// 未出售(求购)物品留包
			PlayerBag.clearBagAllItemStatus(player, 2);
			PlayerBag.clearBagAllItemStatus(player, 0);
			GameWorld.shopList = null;
			UIHandler.alertMessage("K\u1ebft th\u00fac b\u00e0y b\u00e1n",sb.toString());
			UIHandler.updateWorldIconPoint();
			setMsgTag(11523, msg);
		}
	}
	// 创建摆摊记录
	public static Message createPlayerEnchantShopRecordMsg()
	{
		return new Message(11526);
	}
	
	// 处理摆摊记录
	public static final void processPlayerEnchantShopRecordMsg(Message msg)
	{
		setMsgTag(11526, msg);
	}
	public static final void processPlayerShopStartMsg(Message msg) 
	{
		byte ret = msg.getByte();
		if (ret < 0)
		{
			String errorMsg = msg.getString();
			UIHandler.errorMessage(errorMsg); 
		}
		else
		{
			setMsgTag(12007, msg);
		}
	}
	
	// 停止摆摊
	public static Message createPlayerShopEndMsg()
	{
		return new Message(12008);
	}
	
	// 停止摆摊
	public static final void processPlayerShopEndMsg(Message msg)
	{
		byte result = msg.getByte();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
			return;
		}
		
		Player player = GameWorld.myPlayer;
		if (player != null)
		{
			player.setMoneyByType(11, msg.getInt());
			player.setMoneyByType(13, msg.getInt());
			
			StringBuffer sb = new StringBuffer();
			String tempStr = showPlayerShopRecordMsg(msg);
			if (Tool.isNullText(tempStr))
			{
				sb.append("Th\u1eddi gian b\u00e0y h\u00e0ng kh\u00f4ng b\u00e1n \u0111\u01b0\u1ee3c v\u1eadt ph\u1ea9m!");
			}
			else
			{
				sb.append(tempStr);
			}
			
			player.setShopMode(false);
			// 未出售物品留包
			PlayerBag.clearBagAllItemStatus(player, 2);
			PlayerBag.clearBagAllItemStatus(player, 0);
			GameWorld.shopList = null;
			UIHandler.alertMessage("K\u1ebft th\u00fac b\u00e0y b\u00e1n", sb.toString());
			UIHandler.updateWorldIconPoint();
			setMsgTag(12008, msg);
		}
	}
	public static Message createPlayerEnchantShopItemListMsg(int playerId)
	{
		Message msg = new Message(11525);
		// 玩家ID
		msg.putInt(playerId);
		return msg;
	}
	
	// 处理摆摊物品列表
	public static final void processPlayerEnchantShopItemListMsg(Message msg)
	{
		setMsgTag(11525, msg);
	}
	// 创建摆摊物品列表
	public static Message createPlayerShopItemListMsg(int playerId)
	{
		Message msg = new Message(12010);
		// 玩家ID
		msg.putInt(playerId);
		return msg;
	}
	
	// 处理摆摊物品列表
	public static final void processPlayerShopItemListMsg(Message msg)
	{
		setMsgTag(12010, msg);
	}
	
	// 购买摆摊物品
	public static Message createPlayerShopBuyMsg(int playerId, Item item)
	{
		if (item == null) return null;
		Message msg = new Message(12011);
		// 玩家ID
		msg.putInt(playerId);
		// 位置
		msg.putShort(item.slotPos);
		// 数量
		msg.putByte((byte)item.quantity);
		// 物品ID
		msg.putInt(item.id);
		return msg;
	}
	
	// 购买
	public static final void processPlayerShopBuyMsg(Message msg)
	{
		byte ret = msg.getByte();
		if (ret < 0)
		{
			String errorMsg = msg.getString();
			UIHandler.errorMessage(errorMsg);
			return;
		}
		final Player player = GameWorld.myPlayer;
		if (player != null)
		{
			player.setMoneyByType(11, msg.getInt());
			player.setMoneyByType(13, msg.getInt());
			setMsgTag(12011, msg);
		}
	}
	
	public static final void processPlayerShopNotifyMsg(Message msg)
	{
		// A sale from our shop: slot, an unused int, bag type, two money gains and an optional
		// enchant cost; the item leaves both bag and shop list.
		short pos = msg.getShort();
		msg.getInt();
		byte bagType = msg.getByte();
		int moneyValue1 = msg.getInt();
		int moneyValue2 = msg.getInt();
		boolean enchantFlag = msg.getBoolean();
		int enchantValue = 0;
		if(enchantFlag)
			enchantValue = msg.getInt();
		final Player player = GameWorld.myPlayer;
		if (player != null)
		{
			PlayerBag bag = player.bag;
			if (bag != null)
			{
				bag.removeBagItemByPos(pos, bagType);
				GameWorld.removeShopListItem(GameWorld.shopList, pos, bagType);
				player.addValue(11, moneyValue1);
				player.addValue(13,  moneyValue2);
				// Enchant cost is subtracted only when the flag was set.
				if(enchantFlag)
					player.setEnchantValue(player.getEnchantValue() - enchantValue);
				WorldMessage.addSystemChat("V\u1eadt ph\u1ea9m ti\u1ec7m \u0111\u01b0\u1ee3c mua!");
			}
		}
	}
	
	// 创建摆摊记录
	public static Message createPlayerShopRecordMsg()
	{
		return new Message(12012);
	}
	
	// 处理摆摊记录
	public static final void processPlayerShopRecordMsg(Message msg)
	{
		setMsgTag(12012, msg);
	}
	
	/**
	 * Each record adds a line; both prices are summed and a total line is added once when either
	 * total is positive.
	 */
	public static String showPlayerShopRecordMsg(Message msg)
	{
		short length = msg.getShort();
		StringBuffer sb = new StringBuffer();
		String itemName = null;
		String buyName = null;
		byte itemNumber = 0;
		String buyTime = null;
		int money0 = 0;
		int money0Total = 0;
		int money1 = 0;
		int money1Total = 0;
		for (short i = 0; i < length; i++)
		{
			itemName = msg.getString();
			itemNumber = msg.getByte();
			
			money0 = msg.getInt();
			money0Total += money0;
			money1 = msg.getInt();
			money1Total += money1;
			buyName = msg.getString();
			buyTime = msg.getString();
			sb.append(Utilities.manageString("[%U] %U t\u1ed5ng c\u1ed9ng chi %U mua %U\n c\u1ee7a mi", new String[]{
			buyName,
			buyTime,
			(money0 > 0 ? PowerString.makeColorString("KNB" + money0, 16776960): "") + (money1 > 0 ? PowerString.makeColorString("B\u1ea1c" + money1, 12867346): ""),
			itemName + " x " + itemNumber,
			}));
		}
		// Example: sales of 10 and 5 in the first price give a total of 15 in that price only.
		if (money0Total > 0 || money1Total > 0)
		{
			sb.append(Utilities.manageString("T\u1ed5ng: %U", (money0Total > 0 ? PowerString.makeColorString("KNB" + money0Total, 16776960) + " ": "") + (money1Total > 0 ? PowerString.makeColorString("B\u1ea1c" + money1Total, 12867346) + " ": "")));
		}
		return sb.toString();
	}
	
	// 处理摆摊激活消息
	public static final void processPlayerShopHasNotifyMsg(Message msg)
	{
		// Marks another player's model as a shop with its name and type.
		int playerId = msg.getInt();
		String name = msg.getString();
		byte type = msg.getByte();
		Model sprite = GameWorld.getModel(playerId);
		if (sprite != null)
		{
			sprite.shopName = name;
			sprite.setShoptype(type);
			sprite.setShopMode(true);
		}
	}
	
	// 创建寄售
	public static Message createGoodsSellSubmit(Item product, byte type, int price1, int price2)
	{
		if (product == null) return null;
		Message msg = new Message(13518);
		// 位置
		msg.putShort(product.slotPos);
		// 类型
		msg.putByte(type);
		// id
		msg.putInt(product.id);
		// 金额1
		msg.putInt(price1);
		// 金额2
		msg.putInt(price2);
		return msg;
	}
	
	// 处理寄售
	public static final void processGoodsSellSubmit(Message msg)
	{
		int result = msg.getByte();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.alertMessage(message);
		}
		else
		{
			setMsgTag(13518, msg);
		}
	}
	
	// 创建收回物品
	public static Message createGoodsSellRetrieve(long id)
	{
		Message msg = new Message(13519);
		msg.putLong(id);
		return msg;
	}
	
	// 处理收回
	public static final void processGoodsSellRetrieve(Message msg)
	{
		int result = msg.getByte();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.alertMessage(message);
		}
		else
		{
			// 处理物品
			processAddItemMsg(msg);
			setMsgTag(13519, msg);
		}
	}
	
	// 创建寄售物品列表
	public static Message createGoodsSellList()
	{
		return new Message(13520);
	}
	
	// 处理寄售物品列表
	public static final void processGoodsSellList(Message msg)
	{
		setMsgTag(13520, msg);
	}
	
	// 创建查询列表
	public static Message createGoodsSellFind(byte type1, byte type2, byte type3, byte type4, byte type5, String keyword, short start, int sendId)
	{
		Message msg = new Message(13516);
		// 类型
		msg.putByte(type1);
		msg.putByte(type2);
		msg.putByte(type3);
		msg.putByte(type4);
		msg.putByte(type5);
		// 关键字
		msg.putString(keyword);
		// 起始段ID
		msg.putShort(start);
		// ID
		msg.putInt(sendId);
		return msg;
	}
	
	// 处理查询列表
	public static final void processGoodsSellFind(Message msg)
	{
		int result = msg.getInt();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.alertMessage(message);
		}
		else
		{
			msg.reset();
			setMsgTag(13516, msg);
		}
	}
	
	// 创建购买物品
	public static Message createGoodsSellBuy(long id)
	{
		Message msg = new Message(13517);
		msg.putLong(id);
		return msg;
	}
	
	// 处理购买物品
	public static final void processGoodsSellBuy(Message msg)
	{
		int result = msg.getByte();
		if (result < 0)
		{    
			String message = msg.getString();
			UIHandler.alertMessage(message);
		}
		else
		{
			// Items come before the two money values, so processAddItemMsg must run first.
			final Player player = GameWorld.myPlayer;
			if (player != null)
			{
				// 处理物品
				processAddItemMsg(msg);
				// buyer金钱
				player.setMoneyByType(11, msg.getInt());
				player.setMoneyByType(13, msg.getInt());
				setMsgTag(13517, msg);
			}
		}
	}
	
	// 创建求购兑换物品
	public static Message createGoodsAutoProvide(Item providedItem, int payItemId, int[] payMoneys)
	{
		if (providedItem == null || payMoneys == null) return null;
		Message msg = new Message(13527);
		// 位置
		msg.putShort(providedItem.slotPos);
		// 支付类型
		msg.putByte((byte)payItemId);
		// 物品ID
		msg.putInt(providedItem.id);
		// 金额1
		msg.putInt(payMoneys[0]);
		// 金额2
		msg.putInt(payMoneys[1]);
		return msg;
	}
	
	// 回应兑换信息
	public static final void processGoodsAutoProvide(Message msg)
	{
		byte result = msg.getByte();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
		}
		else
		{
			msg.reset();
			setMsgTag(13527, msg);
		}
	}
	
	// 创建玩家间交易(发送)
	public static Message createGoodsProvideMsg(long tradeId, int playerId)
	{
		Message message = new Message(13526);
		message.putLong(tradeId);
		message.putShort((short)playerId);
		return message;
	}
	
	// 处理玩家间交易(回应)
	public static final void processGoodsProvideMsg(Message msg)
	{
		byte result = msg.getByte();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
			return;
		}
		
		final Player player = GameWorld.myPlayer;
		if (player != null)
		{
			PlayerBag bag = player.bag;
			if (bag == null) return;
			
			// Removes each given item and totals the quantities; the total and the money gains
			// appear in the alert.
			short total = 0;
			byte size = msg.getByte();
			short pos = 0;
			byte num = 0;
			int itemId = 0;
			Item giveItem = null;
			for (int i = 0; i < size; i++)
			{
				pos = msg.getShort();
				num = msg.getByte();
				itemId = msg.getInt();
				// A loaded bag item overrides the id sent in the reply.
				giveItem = bag.getItem(pos);
				if (giveItem != null) itemId = giveItem.id;
				
				total += num;
				bag.removeBagItemByPos(pos, num);
			}
			
			// 结算结果
			int m1 = msg.getInt();
			int m2 = msg.getInt();
			// 金额处理
			player.addValue(11, m1);
			player.addValue(13, m2);
			
			// Only positive amounts appear in the text.
			String moneyName = (m1 > 0 ? Model.getMoneyText(11) + m1 + " ": "") + (m2 > 0 ? Model.getMoneyText(13) + m2 + " ": "");
			String tempStr = Utilities.manageString("Th\u00e0nh c\u00f4ng cung \u1ee9ng v\u1eadt ph\u1ea9m %U c\u00e1i, nh\u1eadn %U", new String[]{  // 成功提供物品总数
			new StringBuffer(String.valueOf(total)).toString(),
			// kns/bk数量
			moneyName,
			});
			UIHandler.alertMessage(tempStr);
			setMsgTag(13526, msg);
		}
		
	}
	
	// 创建求购列表
	public static Message createGoodsPurchaseList(byte itemType, int itemId, byte star, byte pageNum, short showNum, int myPlayerId)
	{
		Message msg = new Message(13525);
		// 物品类型
		msg.putByte(itemType);
		// 物品ID
		msg.putInt(itemId);
		// 星级
		msg.putByte(star);
		// 页数
		msg.putByte(pageNum);
		// 显示数量
		msg.putShort(showNum);
		//需求数量
		msg.putInt(myPlayerId);
		return msg;
	}
	
	// 处理求购列表
	public static final void processGoodsPurchaseList(Message msg)
	{
		int result = msg.getInt();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
		}
		else
		{
			msg.reset();
			setMsgTag(13525, msg);
		}
	}
	
	// 创建我的求购
	public static Message createGoodsPurchaseMyList()
	{
		return new Message(13524);
	}
	
	// 处理我的求购
	public static final void processGoodsPurchaseMyList(Message msg)
	{
		setMsgTag(13524, msg);
	}
	
	// 获取求购物品
	public static Message createGoodsPurchaseGet(long getId)
	{
		Message message = new Message(13523);
		message.putLong(getId);
		return message;
	}
	
	// 处理取回列表
	public static final void processGoodsPurchaseGet(Message msg)
	{
		// The status short also counts the items received, shown in the alert.
		short result = msg.getShort();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
			return;
		}
		
		// 物品处理
		processAddItemMsg(msg);
		// Items are applied before the alert.
		String tempStr = Utilities.manageString("Th\u00e0nh c\u00f4ng l\u1ea5y v\u1eadt ph\u1ea9m mua \u0111\u01b0\u1ee3c %U c\u00e1i", new StringBuffer(String.valueOf(result)).toString());
		UIHandler.alertMessage(tempStr);
		setMsgTag(13523, msg);
	}
	
	// 求购数据
	public static Message createGoodsPurchaseSubmit(int price, short buyNum, int itemId, int category)
	{
		Message message = new Message(13521);
		// 价格
		message.putInt(price);
		// 数量
		message.putShort(buyNum);
		message.putInt(itemId);
		message.putInt(category);
		return message;
	}
	
	// 处理求购数据
	public static final void processGoodsPurchaseSubmit(Message msg)
	{
		int result = msg.getByte();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
		}
		else
		{
			setMsgTag(13521, msg);
		}
	}
	
	// 取消求购
	public static Message createGoodsPurchaseCancel(long id)
	{
		Message message = new Message(13522);
		message.putLong(id);
		return message;
	}
	
	// 处理取消求购
	public static final void processGoodsPurchaseCancel(Message msg)
	{
		int result = msg.getByte();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
		}
		else
		{
			setMsgTag(13522, msg);
		}
	}
	
	// 创建物品树
	public static Message createGoodsPurchaseTypeList(int parentId)
	{
		Message message = new Message(13528);
		message.putByte((byte)parentId);
		return message;
	}
	
	// 处理物品树
	public static final void processGoodsPurchaseTypeList(Message msg)
	{
		setMsgTag(13528, msg);
	}
	
	// 创建师徒/好友/黑名单列表
	public static Message createRelationList(byte type, byte index, short amount)
	{
		Message message = new Message(13529);
		// 类型
		message.putByte(type);
		// 页数
		message.putByte(index);
		// 显示数量
		message.putShort(amount);
		return message;
	}
	
	// 创建师傅列表
	public static Message createRelationTutorList()
	{
		return new Message(11163);
	}
	
	// 处理师傅列表
	public static final void processRelationTutorList(Message msg)
	{
		setMsgTag(11163, msg);
	}
	
	// 处理师徒/好友/黑名单列表
	public static final void processRelationList(Message msg)
	{
		setMsgTag(13529, msg);
	}
	
	// 创建添加好友／师徒／黑名单
	public static Message createRelationAddById(byte type, int playerId)
	{
		return createRelationAdd(type, (byte)1, playerId, null, null);
	}
	
	// 创建添加好友／师徒／黑名单
	public static Message createRelationAddByName(byte type, String name)
	{
		return createRelationAdd(type, (byte)2, -1, name, null);
	}
	
	public static Message createRelationAddByUid(byte type, String name)
	{
		return createRelationAdd(type, (byte)3, -1, null, name);
	}
	
	// 创建添加好友／师徒／黑名单
	public static Message createRelationAdd(byte type, byte addType, int playerId, String name, String uid)
	{
		Message message = new Message(13530);
		// 类型
		message.putByte(type);
		// 添加类型
		message.putByte(addType);
		// addType 1 sends a player id, 2 a name, 3 a uid string.
		switch (addType)
		{
			case 1:
				message.putInt(playerId);
				break;
			case 2:
				message.putString(name);
				break;
			case 3:
				message.putString(uid);
				break;
		}
		return message;
	}
	
	// 处理添加好友／师徒／黑名单
	public static final void processRelationAdd(Message msg)
	{
		int result = msg.getByte();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
		}
		else
		{
			setMsgTag(13530, msg);
		}
	}
	
	// 创建删除好友／师徒／黑名单
	public static Message createRelationDel(byte type, int playerId)
	{
		Message message = new Message(13531);
		// 类型
		message.putByte(type);
		// ID
		message.putInt(playerId);
		return message;
	}
	
	// 处理删除好友／师徒／黑名单
	public static final void processRelationDel(Message msg)
	{
		int result = msg.getByte();
		if (result < 0)
		{
			String message = msg.getString();
			UIHandler.errorMessage(message);
		}
		else
		{
			setMsgTag(13531, msg);
		}
	}



    public static Message createPlayerSee(int id)
    {
        Message msg = new Message(13532);
        msg.putInt(id);
        return msg;
    }

    public static final void processPlayerSee(Message msg)
    {
        setMsgTag(13532, msg);
    }

    // 跳转至指定地图
    public static Message createJumpCountryMessage(int countryId, int viliageID, int x, int y)
    {
	Message msg = new Message(15009);
	msg.putInt(countryId);
	msg.putInt(viliageID);
	msg.putInt(x);
	msg.putInt(y);
	return msg;
}
    public static Message createCountryLeaveMsg() {
	Message msg = new Message(15015);
	return msg; // 退出国家
    }
    
    public static Message createCountryCreateMsg(String name) {
	Message msg = new Message(15001);
	msg.putString(name);
	return msg;
    }

    public static Message createCountryActiveMsg(int countryId) {
	Message msg = new Message(15003);
	msg.putInt(countryId);
	return msg;
    }
    
    public static Message createCountryApply(int countryId){
    	Message msg = new Message(15011);
    	msg.putInt(countryId);
    	return msg;
    }
    
    /**
     * Sent as 15005 when bSend is true, otherwise as 15006.
     */
    public static Message createCountryRecruitMsg(int countryId, boolean bSend) {
	Message msg = new Message(15006);
	if (bSend)
	    msg.setType((short) 15005);
	msg.putInt(countryId);
	return msg;
    }
    
    public static Message createCountrySetOnlineNotify(int countryId, boolean bOn) {
	Message msg = new Message(15077);
	msg.putBoolean(bOn);
	return msg;
    }
    
    public static Message createCountryTaxRate(int countryId, short rate) {
    	Message msg = new Message(15007);
    	msg.putInt(countryId);
    	msg.putShort(rate);
    	return msg;
    }
    
    public static Message createCountryEnterRate(int countryId, int enterLevel, int enterPower) {
    	Message msg = new Message(15008);
    	msg.putInt(countryId);
    	msg.putInt(enterLevel);
    	msg.putInt(enterPower);
    	return msg;
    }
    
    public static Message createCountryInvite(int id) {
    	Message msg = new Message(15010);
    	msg.putInt(id);
    	return msg;
    }
    
    public static Message createBrowseCountryInfoMsg(int countryId, byte extType) {
	Message msg = new Message(15002);
	msg.putInt(countryId);
	msg.putByte(extType);
	return msg;
    }
    
    public static Message createCountryAfficheModifyMsg(String cny) {
	Message msg = new Message(15034);
	msg.putString(cny);
	return msg;
    }

    public static Message createCountryBuildingUpgradeMsg(int cenId) {
	Message msg = new Message(15020);
	msg.putByte((byte) cenId);
	return msg;
    }
    
    public static Message createCountryBuildingRemoveMsg(int cenId) {
	Message msg = new Message(15021);
	msg.putByte((byte) cenId);
	return msg;
    }
    
    public static Message createCountryMemberListMsg(int countryId, byte rank, short currPage, 
            int onDay, byte allNum) {
	Message msg = new Message(15016);
	msg.putInt(countryId);
	msg.putByte(rank);
	msg.putShort(currPage);
	msg.putInt(onDay);
        msg.putByte(allNum);
	
	return msg;
    }
    
    public static Message createCountryMemberAppleListMsg(short currPage, int countryId) {
	Message msg = new Message(15012);
	msg.putShort(currPage);
        msg.putInt(countryId);
	return msg;
    }
    
    // 申请处理
    public static Message createCountryApplyDealMsg(int appleId, boolean bAccept) {
	Message msg = new Message(15013);
	msg.putInt(appleId);
	msg.putBoolean(bAccept);
	return msg;
    }
    
    // 踢人
    public static Message createCountryDelMemMsg(int memId) {
	Message msg = new Message(15014);
	msg.putInt(memId);
	return msg;
    }
    
    public static final void processCountryNotify(Message msg)
    {
        int countryId = msg.getInt();
        String countryName = msg.getString();
        byte level = msg.getByte();
        Player p = GameWorld.myPlayer;
        p.setCountryId(countryId);
        p.setCountryName(countryName);
        p.setCountryRank(level);
                
        
        String tipStr;
        
        // A positive id means joining a country; otherwise the player has been removed.
        if (countryId > 0)
            tipStr = PowerString.makeColorString(
                    Utilities.manageString("Mi vào quốc gia %U thành công!", countryName), 0x00ff00);
        else
            tipStr = PowerString.makeColorString(
                    "Mi bị kích khỏi quốc gia!", 0xff0000);
         ChatMsg.addChatSystemMsg(tipStr,true);
    }
    
    public static Message createCountryListMsg(byte searchType, short nextPage, int t, String cny) 
    {
        Message msg = new Message(15004);
        msg.putByte(searchType);
        msg.putShort(nextPage);
        msg.putInt(t);
        msg.putString(cny);
	return msg;
    }
        
    
    public static Message createCountryChangeName(String countryName)
    {
        Message msg = createCountryBookMsg((byte) 1);
        msg.putString(countryName);
        return msg;
    }
    
    // 皇帝
    public static Message createCountryKingCommand(byte type)
    {
        Message msg = createCountryBookMsg((byte) 9);
        msg.putByte(type);
        return msg;
    }
    
    // 创建战争
    public static Message createCountryCreateWarCommand(int i, int j, int k, boolean b)
    {
        Message msg = createCountryBookMsg((byte) 10);
        msg.putInt(i);
        msg.putInt(j);
        msg.putInt(k);
        msg.putBoolean(b);
        return msg;
    }
    
    public static Message createCountryChangeResource(int money, int gold, int con)
    {
        Message msg = createCountryBookMsg((byte) 3);
        msg.putInt(money);
        msg.putInt(gold);
        msg.putShort((short) con);
        return msg;
    }
    
    /**
     * Country book commands share type 15022; the byte selects the command: 1 rename, 3 resources,
     * 9 king command, 10 war.
     */
    public static Message createCountryBookMsg(byte extType)
    {
        Message msg = new Message(15022);
        msg.putByte(extType);
        return msg;
    }
    
    public static Message createCountryBookMsg(byte extType, int a)
    {
        Message msg = new Message(15022);
        msg.putByte(extType);
        msg.putByte((byte) a);
        return msg;
    }
    
    public static final void processCountryHandler(Message msg)
    {
        if (msg.getByte() < 0)
            UIHandler.errorMessage(msg.getString());
        else
            setMsgTag(msg.getType(), msg);
    }
    
    public static final void processCountryListHandler(Message msg)
    {
        int t = msg.getInt();
        if (t < 0)
            UIHandler.errorMessage(msg.getString());
        else
            setMsgTag(msg.getType(), msg);
    }
    
    public static Message createPetChangeName(short petId, String petName) {
	Message msg = new Message(15511);
	msg.putShort(petId);
	msg.putString(petName);
	return msg;
    }
    
    public static final void processPetChangeName(Message msg) {
	if (msg.getByte() < 0)
	    UIHandler.errorMessage(msg.getString());
	else
	    setMsgTag(15511, msg);
    }
    
    // 宠物信息操作，参数随操作类型而定
    public static Message createPetInfoMsg(int extType, Object[] objar) {
	if (objar == null)
	    return null;
	
	Message msg = new Message(15512);
	
	msg.putByte((byte) extType);
	
	// extType sets the argument casts: 1 and 5 Integer then Short, 2 Long, 3 Long then Short, 4
	// Integer; a wrong type throws ClassCastException.
	switch (extType) {
	case 1:
	case 5:
	    msg.putInt(((Integer) objar[0]).intValue());
	    msg.putShort(((Short) objar[1]).shortValue());
	    break;
	
	case 2:
	    msg.putLong(((Long) objar[0]).longValue());
	    break;
	
	case 3:
	    msg.putLong(((Long) objar[0]).longValue());
	    msg.putShort(((Short) objar[1]).shortValue());
	    break;
	
	case 4:
	    msg.putInt(((Integer) objar[0]).intValue());
	    break;
	}
	return msg;
    }
    
    public static final void processPetInfoMsg(Message msg) {
	if (msg.getByte() < 0) {
	    UIHandler.errorMessage(msg.getString());
	} else
	    setMsgTag(15512, msg);
    }

    /** 登录奖励 */
    public static final void processLoginRewardMsg(Message msg) {
        // Only a true flag carries the text and reward data.
        if (msg.getBoolean()) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(msg.getString()).append("\n");
            buffer.append(getLoginRewardInfo(msg));
            buffer.append("\nCó nhận bây giờ không? \n(Thông qua danh sách nhiệm vụ có thể nhận thưởng)");
            GameCanvas.setWorldShowLoginRewardMsg(buffer.toString());
        }

    }

    public static String getLoginRewardInfo(Message msg) {
        StringBuffer info = new StringBuffer();
        if (msg == null) {
            return "";
        }
        // A positive count means that many flagged item records, where only true flags carry
        // fields; zero or less means two currency amounts instead.
        byte itemTyte = msg.getByte();
        if(itemTyte > 0){
            for (int i = 0; i < itemTyte; i++) {
                boolean flag = msg.getBoolean();
                if (flag) {
                    Item item = new Item();
                    item.name = msg.getString();
                    item.bagIcon = msg.getByte();
                    item.grade = msg.getByte();
                    item.quantity = msg.getShort();
                    info.append(item.getRewardDesc()+"\n");
                }
            }
        }else{
            int leaf = msg.getInt();
            int silver = msg.getInt();
            if(leaf > 0){
                info.append(leaf + PowerString.makeColorString("Lá", 0x9acaff)+"\n");
            }
            if(silver > 0){
                info.append(silver + PowerString.makeColorString("Bạc", 0xc45712)+"\n");
            }
        }
        return info.toString();
    }

    public static Message createMonsterBookList(int extType, int nextPage, int monsterId) {
	Message msg = new Message(13001);
	msg.putByte((byte) extType);
	msg.putShort((short) nextPage);
	msg.putInt(monsterId);

	return msg;
    }
    
    public static Message createMonsterBookDetail(short monsterId) {
	Message msg = new Message(13002);
	msg.putShort(monsterId);
	return msg;
    }
    
    public static final void processMonsterBookDetailMsg(Message msg) {
	if (msg.getByte() < 0)
	    UIHandler.errorMessage(msg.getString());
	else
	    setMsgTag(msg.getType(), msg);
    }

    
    /**
     * 相册上传图片
     * 
     * @param albumType
     *            相册类型
     * @param photoId
     *            图片ID
     */
    public static Message createPhotoUpLoad(byte albumType, int photoId) {
	Player p = GameWorld.myPlayer;
	if (p == null)
	    return null;
	
	// These photo builders reuse types 1, 3, 4 and 5, which handleMessage maps to other handlers.
	Message msg = new Message(1);
	msg.putInt(p.getId());
	msg.putString(p.getName());
	msg.putByte(p.getSex());
	msg.putByte(albumType);
	msg.putInt(photoId);
	msg.putShort(ServerInfo.lastLoginLineId);
	return msg;
    }
    
    public static Message createPhotoViewList(int nextPage, boolean b) {
	Message msg = new Message(3);
	msg.putInt(nextPage);
	msg.putBoolean(b);
	return msg;
    }
    
    public static Message createPhotoView(int id) {
	Message msg = new Message(4);
	msg.putInt(id);
	return msg;
    }
    
    // 获取评论列表
    public static Message createPhotoCommentListMsg(int extType, int imgUserId, int photoId) {
	Message msg = new Message(5);
	msg.putInt(extType);
	msg.putInt(photoId);
	msg.putShort((short) imgUserId);
	msg.putBoolean(true);
	msg.putInt(350524);
	return msg;
    }
    
    public static Message createGetAlbumsListMsg(int type, String owner, int id, int attrId, byte lastTime) {
	Message msg = new Message(11020);
	msg.putByte((byte) type);
	// Type 0 sends no owner name.
	if (type != 0) {
	    msg.putString(owner);
	}
	msg.putInt(attrId);
	msg.putShort((short) id);
	msg.putByte(lastTime);
	return msg;
    }
    
    private final static void processGetAlbumsListMsg(Message msg) {
	setMsgTag(msg.getType(), msg);
    }
    
    public static Message createPlayerCardGenerateMsg(short id, byte grade, byte marry, String toMinecontent) {
	Message msg = new Message(11021);
	msg.putShort(id);
	msg.putByte(grade);
	msg.putByte(marry);
	msg.putString(toMinecontent);
	return msg;
    }
    
    public static Message createPlayerCardViewMsg(int playerID) {
	Message msg = new Message(11022);
	msg.putInt(playerID);
	return msg;
    }
    
    public static Message createPhotoDel(int photoId) {
	Message msg = new Message(11015);
	msg.putInt(photoId);
	return msg;
    }
    
    // 支持或反对
    public static Message createPhotoUpDownMsg(int photoId, byte extType) {
	Message msg = new Message(11016);
	msg.putInt(photoId);
	msg.putByte(extType);
	return msg;
    }
    
    public static Message createPhotoContentMsg(int photoId, String cony) {
	Message msg = new Message(11017);
	msg.putInt(photoId);
	msg.putString(cony);
	return msg;
    }
    
    // 喜欢
    public static Message createPhotoLoveMsg(int photoId, boolean b) {
	Message msg = new Message(11018);
	msg.putInt(photoId);
	msg.putBoolean(b);
	return msg;
    }
    
    public static Message createPhotoAlbumsMsg(int imgId) {
	Message msg = new Message(11019);
	msg.putInt(imgId);
	return msg;
    }
    
    public static final void processPhotoHandler(Message msg) {
	if (msg.getByte() < 0)
	    UIHandler.errorMessage(msg.getString());
	else
	    setMsgTag(msg.getType(), msg);
    }
    
    public static Message createItemInfoMsg(int itemId) {
	Message msg = new Message(12016);
	msg.putInt(itemId);
	return msg;
    }
    
    public static final void processItemInfoMsg(Message msg) {
	if (msg.getByte() < 0)
	    UIHandler.errorMessage(msg.getString());
	else
	    setMsgTag(msg.getType(), msg);
    }

    /** 读取套装信息 */
    public static Message createGetSuitInfoMsg(byte[] data) {
        Message msg = new Message(11501);
        if (data == null)
            msg.putByte((byte) 0);
        else {
            msg.putByte((byte) data.length);
            for (byte b : data) {
                msg.putByte(b);
            }
        }
        return msg;
    }

    public static final void processGetSuitInfoMsg(Message msg) {
        // Each suit: id, piece count, then five values per piece.
        int count = msg.getByte();
        for (int i = 0; i < count; i++) {
            short id = Tool.byte2short(msg.getByte());// 套装ID
            int setNumber = msg.getByte();// 件数
            // Five shorts per piece, for example 3 pieces give 15.
            short[] sd = new short[setNumber * 5];

            // 每件五个值
            for (int j = 0, c = 0; j < setNumber; j++) {
                sd[c++] = msg.getByte();
                sd[c++] = Tool.byte2short(msg.getByte());
                sd[c++] = msg.getShort();
                sd[c++] = (short) msg.getByte();
                sd[c++] = (short) msg.getByte();
            }
            GameWorld.addSuit(id, sd);
        }
    }

    /** 离线任务 */
    public static Message createTaskOffLineListMsg() {
        return new Message(14512);
    }

    public static final void processTaskOffLineListMsg(Message msg) {
        setMsgTag(msg.getType(), msg);
    }

    public static Message createTaskOffLineActivateMsg(int taskId) {
        Message msg = new Message(14513);
        msg.putShort((short) taskId);
        return msg;
    }

    public static final void processTaskOffLineActivateMsg(Message msg) {
        // The reply is stored even after an error.
        if (msg.getByte() < 0) {
            UIHandler.errorMessage(msg.getString());
        }
        setMsgTag(msg.getType(), msg);
    }
    
    /** 修理身上装备 */
    public final static void processBagRepaitByTeam(Message msg) {
        Player player = GameWorld.myPlayer;
        if (player == null) 
            return;
        int remain=msg.getInt();
        // Spent silver is old money3 minus the remaining amount; a negative difference is not
        // mentioned.
        int silver =  player.money3 - remain;
        player.money3 = remain;
        player.setMoneyByType(13,remain);
        PlayerBag.repairEquip(player, (short) -1,false);
        UIHandler.updateWorldIconPoint();
        String str = "Sửa mọi trang bị trên người thành công!";
        if(silver >= 0 ){
           str += Utilities.manageString("Tổng cộng tiêu %U Đồng", String.valueOf(silver)); 
        }
       
        WorldMessage.addPromptMsg(str);
    }
    
    public final static void processEscortStartMsg(Message msg) {
        // 开始护送
        Player player = GameWorld.myPlayer;
        if (player == null) 
            return;
        if (GameWorld.gameMap == null)
            GameWorld.gameMap = new GameMap();
        // 更新金钱
        player.setMoneyByType(11, msg.getInt());
        player.setMoneyByType(12, msg.getInt());
        player.setMoneyByType(13, msg.getInt());
        // 护送类型：0 用 Escort，1 用 NewEscort
        byte type = msg.getByte();
        Escort.escortType = type;
        
        GameSprite sprite = null;
        // The escort sprite is a clone of the leader's when we are in a team and the leader is
        // loaded, otherwise of our own.
        if (player.isInTeam()) {
            Model model = GameWorld.getModel(player.getLeaderID());
            if (model != null) {
                sprite = GameSprite.cloneSprite(model.getPlayerSprite());
            }
        }
        if (sprite == null) {
            sprite = GameSprite.cloneSprite(player.getPlayerSprite());
        }
        Escort escort = null;
        // Type 0 builds an Escort, type 1 a NewEscort; any other type passes null.
        if (type == 0) {
            escort = Escort.fromBytes(msg, sprite);
        } else if (type == 1) {
            escort = NewEscort.fromBytes(msg, sprite);
        }
        GameCanvas.createEscort(escort,type);
    }
    
    /** 护送移动 */
    public static Message createEscortMoveMsg(int area,int value) {
        Message msg=new Message(14510);
        msg.putByte((byte)area);
        msg.putByte((byte)value);
        return msg;
    }
    private final static void processEscortMoveMsg(Message msg) {
        if (msg.getByte() < 0) 
            UIHandler.errorMessage(msg.getString());
        else{
            msg.reset();
            setMsgTag(14510, msg);  
       }
    }
    
    /** 护送刷新 */
    public static Message createEscortRefreshMsg(int type) {
        Message msg = new Message(14511);
        msg.putShort((short)type);
        return msg;
    }
    /**
     * Stored before the escort itself is updated.
     */
    private final static void processEscortRefreshMsg(Message msg) {
        setMsgTag(14511, msg); 
        Escort.processEscortRefreshMsg(msg, GameCanvas.getEscort());
    }
    
    
    /** 护送事件 */
    public static Message createEscortEventMsg(int eventid) {
        Message msg = new Message(14514);
        msg.putShort((short)eventid);
        return msg;
    }
    private final static void processEscortEventMsg(Message msg) {
        if (msg.getByte() < 0) 
            UIHandler.errorMessage(msg.getString());
        else
            setMsgTag(14514, msg);  
        
    }
    
    /** 解除护送*/
    public static Message createEscortPostQuit() {
        return new Message(14509);
    }
    private final static void processEscortPostQuit(Message msg) {
        if (msg.getByte() < 0) 
            UIHandler.errorMessage(msg.getString());
        else
            setMsgTag(14509, msg);  
    }
    
    /**展示镖车列表*/
    public static Message createEscortRobList(int lastId, int pageId) {
        Message msg=new Message(14515);
        msg.putByte((byte)lastId);
        msg.putShort((short)pageId);
        return msg;
    }
    
    
    /**展示心愿列表*/
    public static Message createMarryWishList(int lastId, int pageId) {
        Message msg=new Message(13555);
        msg.putByte((byte)lastId);
        msg.putShort((short)pageId);
        return msg;
    }
    
    public static Message createNewEscortRobList(int lastId, int pageId) {
        Message msg=new Message(14535);
        msg.putByte((byte)lastId);
        msg.putShort((short)pageId);
        return msg;
    }
    
    
    private static void processEscortRobList( Message msg ) {
        setMsgTag(14515, msg); 
    }
    private static void processMarryWishList( Message msg ) {
        setMsgTag(13555, msg); 
    }

    private static void processRedPacket( Message msg ) {
        setMsgTag(13558, msg); 
    
    }
    
    private static void processWishList( Message msg ) {
        setMsgTag(13556, msg); 
    
    }
    
    private static void processNewEscortRobList( Message msg ) {
        setMsgTag(14535, msg); 
    }
    /**打劫*/
    public static Message createEscortRob(int id) {
        Message msg=new Message(14516);
        msg.putInt(id);
        return msg;
    }
    private static void processEscortRob(Message msg) {
        if (msg.getByte() < 0) 
            UIHandler.errorMessage(msg.getString());
        else
            setMsgTag(14516, msg); 
    }
    
    public static Message createAchieveGetInfo() {
        return new Message(11023);
    }
    
    private static void processAchieveGetInfo( Message msg ) {
        setMsgTag(11023, msg); 
    }

    private static void processMarryList( Message msg ) {
        Tool.debug("MsgHandler.processMarryList() !!!");
        setMsgTag(13557, msg); 
    }
    
    
    public static Message createAchieveList(int type, int progress, int lastline, int amount) {
        Message msg=new Message(11024);
        msg.putByte((byte)type);
        msg.putByte((byte)progress);
        msg.putInt(lastline);
        msg.putShort((short)amount);
        return msg;
    }
    public static void processAchieveList(Message msg) {
        if (msg.getInt() < 0) 
            UIHandler.alertMessage(msg.getString());
        else {
            msg.reset();
            setMsgTag(11024, msg);
        }

    }
    
    public static Message createAchieveGainReward(int id,int type) {
        Message msg=new Message(11025);
        msg.putShort((short)id);
        msg.putByte((byte)type);
        return msg;
    }
    public static void processAchieveGainReward(Message msg) {
        int type=msg.getByte();
        if (type < 0) {
            UIHandler.alertMessage(msg.getString());
            return;
        }
        Player player = GameWorld.myPlayer;
        if (player == null)
            return;
        StringBuffer infor = new StringBuffer();
        // 奖励总数
        int result = type;
        // The status byte doubles as the number of rewards shown.
        infor.append(Utilities.manageString("Mi tổng cộng nhận được %U phần thưởng thành tựu!\n", String.valueOf(result)));

        // The three currency amounts follow, each added only when positive.
        type = msg.getInt();
        if (type > 0) {
            player.addValue(11, type);
            infor.append(Model.getMoneyText(11) + type + "\n");
        }

        type = msg.getInt();        
        if (type > 0) {
            player.addValue(12, type);
            infor.append(Model.getMoneyText(12) + type + "\n");
        }
          type = msg.getInt();
          if (type > 0) {
              player.addValue(13, type);
              infor.append(Model.getMoneyText(13) + type + "\n");
          }
          //处理升级信息
          processUpLevelMsg(msg, player, infor);

        // 积分信息
        type = msg.getInt();
        if(type >0)
            infor.append(Utilities.manageString("Nhận được điểm thành tựu /cFFFF00%U/p\n", new StringBuffer(String.valueOf(type)).toString() ));
        
        // 称号信息
        type = msg.getByte();
        for (int i = 0; i < type; i++) {
            infor.append(Utilities.manageString("Nhận được danh hiệu thành tựu: /c00FF00%U/p\n", msg.getString()));
        }
        // 背包已满，有未得到的奖励
        if (msg.getBoolean()) {
            infor.append("Túi đã đầy, một phần phần thưởng không thể nhận, hãy sắp xếp lại túi rồi nhận!");
        }
        // 物品信息
        processAddItemMsg(msg, 0);
        infor.append(msg.getMsgInfo());
        UIHandler.alertMessage("Phần thưởng thành tựu ", infor.toString());
        UIHandler.updateWorldPlayerInfoUI();
        
        setMsgTag(11025, msg);
    }
    
    public static Message createAchieveTitleList() {
        return new Message(11026);
    }
    public static void processAchieveTitleList(Message msg) {
        setMsgTag(11026, msg);
    }
    public static Message createAchieveUseTitle(int id) {
        Message msg=new Message(11027);
        msg.putShort((short)id);
        return msg;
    }



    public static void processAchieveUseTitle(Message msg) {
        if (msg.getByte() < 0) {
            UIHandler.alertMessage(msg.getString());
        } else {
            setMsgTag(11027, msg);
        }
    }

    public static Message createEscortListPlayer() {
        return new Message(14517);
    }

    public static void processEscortListPlayer(Message msg) {
        if (msg.getByte() < 0) {
            UIHandler.alertMessage(msg.getString());
            return;
        }
        msg.reset();
        setMsgTag(14517, msg);
    }

    public static Message createAutoMoveMsg(int mapId, int pointId) {
        Message msg = new Message(10518);
        msg.putByte((byte) 1);
        msg.putShort((short) mapId);
        msg.putByte((byte) pointId);
        return msg;
    }

    public static Message createAutoMoveMsg(int mapId) {
        Message msg = new Message(10518);
        msg.putByte((byte) 2);
        msg.putShort((short) mapId);
        return msg;
    }

    public static Message createGetNPCData(byte[] needNPCArr) {
        Message msg = new Message(10519);
        if (needNPCArr == null) {
            msg.putByte((byte) 0);
        } else {
            msg.putByte((byte) needNPCArr.length);
            for (byte b : needNPCArr) {
                msg.putByte(b);
            }
        }
        return msg;
    }

    public static Message createGetSpriteMessage(short[] animaIdArr,
                                                 short[] fragmentIdArr) {
        Message msg = new Message(10520);
        if (animaIdArr == null) {
            msg.putByte((byte) 0);
        } else {
            msg.putByte((byte) animaIdArr.length);
            for (short s : animaIdArr) {
                msg.putShort(s);
            }
        }
        if (fragmentIdArr == null) {
            msg.putByte((byte) 0);
        } else {
            msg.putByte((byte) fragmentIdArr.length);
            for (short s : fragmentIdArr) {
                msg.putShort(s);
            }
        }
        return msg;
    }

    private static final void processGetSpriteMessage(Message msg) {

        // A flag selects simple or normal fragment data.
        boolean isBasicFragment = msg.getBoolean();
        if (isBasicFragment) {
            FragmentData.fromSimpleData(msg);
        } else {
            FragmentData.fromNormalData(msg);
        }
    }

    /*
     * 创建VIP仓库列表请求封包
     */
    public static Message createVIPStorageListMsg() {
        return new Message(12024);
    }

    /*
     * 创建VIP仓库操作请求封包
     */
    public static Message createVIPStorageOperateMsg(int operateType, int itemGId) {
        Message msg = new Message(12025);
        msg.putByte((byte) operateType);
        msg.putShort((short) itemGId);
        return msg;
    }

    public static Message createPlayerMaxVIPMsg() {
        return new Message(12052);
    }

    public static Message createHightVIPStorageListMsg() {
        return new Message(12050);
    }

    public static Message createHightVIPStorageOperateMsg(int operateType,
                                                          int itemGId) {
        Message msg = new Message(
                12051);
        msg.putByte((byte) operateType);
        msg.putShort((short) itemGId);
        return msg;
    }

    /**
     * 创建仓库物品列表请求
     */
    public static Message createStorageListMsg() {
        return new Message(12017);
    }

    /**
     * 创建存取物品请求
     */
    public static Message createStorageOperateMsg(int operateType, int id) {
        Message msg = new Message(12018);
        msg.putByte((byte) operateType);
        msg.putShort((short) id);
        return msg;
    }

    public static Message createCountryStoragePut(int storageType, int kind,
                                                  int quantity, int itemId) {
        Message msg = new Message(15024);
        msg.putShort((short) storageType);
        msg.putByte((byte) kind);
        msg.putInt(quantity);
        msg.putInt(itemId);
        return msg;
    }

    public static Message createCountryStorageDel(long id) {
        Message msg = new Message(15025);
        msg.putLong(id);
        return msg;
    }

    public static Message createCountryStorageList(boolean type) {
        Message msg = new Message(15026);
        msg.putBoolean(type);
        return msg;
    }

    public static Message createCountryStorageGet(boolean type, long id) {
        Message msg = new Message(15027);
        msg.putBoolean(type);
        msg.putLong(id);
        return msg;
    }

    private static void processCountryStorageGet(Message msg) {
        if (msg.getByte() < 0) {
            UIHandler.errorMessage(msg.getString());
            return;
        }
        processAddItemMsg(msg);
        // 剩余国家荣耀值: int
        int countryHonor = msg.getInt();
        if (GameWorld.myPlayer != null) {
            GameWorld.myPlayer.countryHonor = countryHonor;
        }
        setMsgTag(msg.getType(), msg);
    }


    public static Message createCheckHttpMsg() {
        return new Message(5008);
    }

    private static final void processCheckHttpMsg(Message message) {
        message.getByte();
        setMsgTag(message.getType(), message);
    }

    /**
     * 国家调整职位请求
     */
    public static Message createCountryAdjustJobMessage(int playerGuid,
                                                        int jobId) {
        Message msg = new Message(15018);
        msg.putInt(playerGuid);
        msg.putByte((byte) jobId);
        return msg;
    }

    /**
     * 国王禅让请求
     */
    public static Message createCountryBecomeKingMessage(int playerGUID) {
        Message msg = new Message(15019);
        msg.putInt(playerGUID);
        return msg;
    }

    /**
     * 获取任务
     */
    public static Message createCountryGetMission(int taskType) {
        Message msg = new Message(15028);
        msg.putByte((byte) taskType);
        return msg;
    }

    public static Message createCountryAssingMission() {
        return new Message(15030);
    }

    /**
     * 发布任务
     */
    public static Message createCountryPublishMission(int type, Vector userList) {
        if (userList == null) {
            return null;
        }
        Message msg = new Message(15029);
        msg.putByte((byte) type);
        msg.putByte((byte) userList.size());
        for (int i = 0; i < userList.size(); i++) {
            int id = (Integer) userList.elementAt(i);
            msg.putShort((short) id);
        }
        return msg;
    }

    /**
     * 任命副手
     */
    public static Message createCountryAssignMem(int type, int POS, int POS2,
                                                 boolean fd) {
        Message msg = new Message(15031);
        msg.putShort((short) POS2);
        msg.putShort((short) type);
        msg.putInt(POS);
        msg.putBoolean(fd);
        return msg;
    }

    /**
     * 分配任务
     */
    public static Message createCountryAssignMission(int type, Vector userList) {
        if (userList == null) {
            return null;
        }
        Message msg = new Message(15032);
        msg.putShort((short) type);
        msg.putByte((byte) userList.size());

        for (int i = 0; i < userList.size(); i++) {
            int id = (Integer) userList.elementAt(i);
            msg.putInt(id);
        }
        return msg;
    }

    public static Message createCountryValidMission() {
        return new Message(15033);
    }

    public static Message createPayInfoList() {
        // Written as a leading int, the pair count, then key/value strings; Hashtable order is not
        // fixed.
        Hashtable<String, String> contents = new Hashtable<String, String>();
        contents.put("edition", GameWorld.buildVersion);
        System.out.println("************ipAddress=");
        contents.put("ip", "");
        contents.put("os", "0");
        Message message = new Message(17001);
        message.putInt(1);
        message.putInt(contents.size());
        Enumeration keys = contents.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            String value = (String) contents.get(key);
            message.putString(key);
            message.putString(value);
        }
        return message;
    }

    public static Message createUCPayInfoList() {
        Message msg = new Message(11067);
        msg.putByte((byte) 2);

        return msg;
    }

    public static Message createPayInfoBill(int money, String hfInfo,
                                            String equipName) {
        Message message = new Message(11029);
        message.putInt(money);// 钱数
        message.putString(hfInfo);
        message.putString(equipName);
        return message;
    }

    /**
     * 创建 选择充值方式
     */
    public static Message createSelectPayType(byte payType) {
        Message message = new Message(17002);
        message.putByte(payType);
        return message;
    }

    /**
     * 创建 CGGameIn游戏平台
     */
    public static Message createCGAMEInGame(String cardNumber,
                                            String cardPassword, String defineId, String telco, String bill) {
        PipActivity.DEFAULT_ACTIVITY.getClientIP();
        Message message = new Message(17002);

        Hashtable<String, String> contents = new Hashtable<String, String>();
        contents.put("cardNumber", cardNumber);
        contents.put("cardPassword", cardPassword);
        contents.put("clientIP", "server.example");
        contents.put("clientOS", "Android");
        contents.put("telco", telco);
        // bill must be a decimal number, since Integer.parseInt throws otherwise.
        message.putInt(Integer.parseInt(bill));

        contents.put("defineId", defineId);
        message.putInt(contents.size());
        Enumeration keys = contents.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            String value = (String) contents.get(key);
            message.putString(key);
            message.putString(value);
        }
        return message;
    }

    public static Message createCGAMEBilling(int bill) {
        // Zero or negative amounts return null.
        if (bill <= 0) {
            return null;
        } else {
            Message message = new Message(17001);
            message.putInt(bill);// 钱数
            message.putInt(0);
            return message;
        }
    }

    public static Message createPayInfoZhiFuBao(int money) {
        Message message = new Message(11030);
        message.putInt(money);// 钱数
        return message;
    }

    public static Message createQQPay(int money) {
        Message message = new Message(11032);
        message.putInt(money);// 钱数
        return message;
    }

    public static Message createAndroidQQPay() {
        return new Message(11089);
    }

    public static Message createQiHooPay(int money) {
        Message message = new Message(11090);
        message.putInt(money);// 钱数
        message.putByte((byte) 0);
        return message;
    }

    /**
     * 获取所有任务
     */
    public static Message createCountryGetAllMission() {
        return new Message(15036);
    }

    /**
     * 国民捐款
     */
    public static Message createCountryPeopleDonate(int type, int money) {
        Message msg = new Message(15023);
        msg.putByte((byte) type);
        msg.putInt(money);
        return msg;
    }

    public static Message createMailNewNotice() {
        return new Message(11031);
    }

    public static Message createRelationFly(int opera) {
        Message msg = new Message(13533);
        msg.putInt(opera);
        msg.putInt(64);
        return msg;
    }

    public static Message createChatSeeItem(int zhaoday, short[] ars) {
        Message msg = new Message(13534);
        msg.putInt(zhaoday);
        if (ars == null) {
            msg.putByte((byte) 0);
        } else {
            msg.putByte((byte) ars.length);
            for (short tml : ars) {
                msg.putByte((byte) tml);
            }
        }
        return msg;
    }

    public static Message createChatSeeMission(int roleid, short[] missionIds) {
        Message msg = new Message(13535);
        msg.putInt(roleid);
        if (missionIds == null) {
            msg.putByte((byte) 0);
        } else {
            msg.putByte((byte) missionIds.length);
            for (short tml : missionIds) {
                msg.putShort(tml);
            }
        }
        return msg;
    }

    public static Message createCountryMainMenu() {
        return new Message(15037);
    }

    public static Message createRelationAddMaster(int id) {
        Message msg = new Message(13536);
        msg.putInt(id);
        return msg;
    }

    public static Message createRelationDelMaster(int id) {
        Message msg = new Message(13537);
        msg.putInt(id);
        return msg;
    }

    public static Message createAutoCreatePlayer() {
        String mImei = com.belteria.common.Tool.getgetDeviceId();
        Message msg = new Message(5003);
        msg.putString(GameWorld.handset);
        msg.putString(GameWorld.strImgAutoCheck);
        msg.putString(mImei);
        return msg;
    }

    public static Message createAutoCreateActor(int job, int gender) {
        Message msg = new Message(10005);
        msg.putByte((byte) job);
        msg.putByte((byte) gender);
        return msg;
    }

    public static Message createModifyActorName(String name) {
        Message msg = new Message(10007);
        msg.putString(name);
        return msg;
    }

    public static Message createModifyActorNameByItem(String name, int itemId) {
        Message msg = new Message(11038);
        msg.putShort((short) itemId);
        msg.putString(name);
        return msg;
    }

    public static Message createModifyPlayerName(String name, String safefJson,
                                                 String answerJson, String password) {
        Message msg = new Message(10006);
        msg.putString(name);
        msg.putString(safefJson);
        msg.putString(answerJson);
        msg.putString(password);
        return msg;
    }

    public static Message createBindPhone(String phoneNum, String code,
                                          String strPwd, boolean isBind) {
        // Binding uses 10008 and unbinding 10010, with the same fields.
        int msgId = 10008;
        if (!isBind) {
            msgId = 10010;
        }
        Message msg = new Message(msgId);
        msg.putString(phoneNum);
        msg.putString(code);
        msg.putString(strPwd);
        return msg;
    }

    public static Message createResetPassword(String original,
                                              String newPassword) {
        Message msg = new Message(5009);
        msg.putString(original);
        msg.putString(newPassword);
        return msg;
    }

    public static Message createFindPassword(String message) {
        Message msg = new Message(5010);
        msg.putString(message);
        return msg;
    }

    public static Message createCancelBind(String passwordString,
                                           String phoneString) {
        Message msg = new Message(5011);
        msg.putString(passwordString);
        msg.putString(phoneString);
        return msg;
    }

    public static Message createLockPlayer(boolean isLock, String original,
                                           String encrypted) {
        Message msg = new Message(5012);
        msg.putBoolean(isLock);
        msg.putString(original);
        msg.putString(encrypted);
        return msg;
    }

    /**
     * 国家交换所请求
     */
    public static Message createCountryExchargeData() {
        return new Message(15038);
    }

    /**
     * 91支付
     */
    public static Message create91Pay(int money) {
        Message message = new Message(11033);
        message.putInt(money);
        return message;
    }

    /**
     * UC 充值(在java上)
     */
    public static Message createUCPay_Java(int money) {
        Message message = new Message(11081);
        message.putInt(money);

        return message;
    }

    /**
     * UC充值(在AndroidUC上的支付)
     */
    public static Message createUCPay_Android(int money) {
        Message message = new Message(11072);
        message.putInt(money);

        return message;
    }

    public static Message createUCPay_Android(int money, String orderId,
                                              int roleId) {
        Message message = new Message(11066);
        message.putInt(money);
        message.putString(orderId);
        message.putInt(roleId);

        return message;
    }

    public static void processAdvertisement(Message msg) {
        Advertisement.doAdvertisementGetData(msg);
        setMsgTag(10012, msg);
    }

    public static Message createCountryWarEnter(boolean attackSide) {
        Message message = new Message(15039);
        message.putBoolean(attackSide);
        return message;
    }

    /**
     * Failure shows an error and keeps the stage; success stores the war and goes to stage 50.
     */
    public static void processCountryWarEnter(Message msg) {
        if (msg.getByte() < 0) {
            UIHandler.errorMessage(msg.getString());
            return;
        }
        CountryWar countryWar = new CountryWar();
        // A parse failure shows an error and keeps the current stage.
        if (!countryWar.fromMsg(msg)) {
            UIHandler.errorMessage("Khởi tạo vào quốc gia thất bại!");
            return;
        }
        GameCanvas.countryWar = countryWar;
        GameWorld.changeStage(50);
    }

    public static Message createCountryWarUpdate() {
        return new Message(15040);
    }

    public static Message createCountryWarArmyList(int mySide, int listType,
                                                   int type) {
        Message message = new Message(15041);
        message.putByte((byte) mySide);
        message.putByte((byte) listType);
        message.putShort((short) type);
        return message;
    }

    public static Message createCountryWarOperArmy(int type, int id) {
        Message message = new Message(15042);
        message.putByte((byte) type);
        message.putInt(id);
        return message;
    }

    public static Message createCountryWarCommandList() {
        return new Message(15044);
    }

    public static Message createCountryWarUseCommand(int command) {
        Message message = new Message(15045);
        message.putShort((short) command);
        return message;
    }

    public static Message createWarDeclareList(int mySide, int listType,
                                               int page) {
        Message message = new Message(15046);
        message.putByte((byte) mySide);
        message.putByte((byte) listType);
        message.putShort((short) page);
        return message;
    }

    public static Message createCommandCreateWarDeclareList(int mySide,
                                                            int listType, int page) {
        Message message = new Message(
                15076);
        message.putByte((byte) mySide);
        message.putByte((byte) listType);
        message.putShort((short) page);
        return message;
    }

    public static Message createWarDeclare(int myCountryId, int fromCountryId,
                                           int toJobId, boolean attackSide) {
        Message message = new Message(15047);
        message.putInt(myCountryId);
        message.putInt(fromCountryId);
        message.putInt(toJobId);
        message.putBoolean(attackSide);
        return message;
    }

    public static Message createWarAnswerInfo() {
        return new Message(15051);
    }

    public static Message createWarDeclareAsk(int height) {
        Message message = new Message(15048);
        message.putByte((byte) height);
        return message;
    }

    public static Message createWarBattleList() {
        return new Message(15052);
    }

    public static Message createWarBuildList() {
        return new Message(15049);
    }

    public static Message createWarBuildLevel(byte height) {
        Message message = new Message(15050);
        message.putByte(height);
        return message;
    }

    public static Message createWorldMapMsg() {
        return new Message(10521);
    }

    public static Message createWorldMapListMsg(int mapId) {
        Message msg = new Message(10522);
        msg.putInt(mapId);
        return msg;
    }

    public static Message createWorldMapEnterMsg(int mapId) {
        Message msg = new Message(10523);
        msg.putInt(mapId);
        msg.putInt(64);
        return msg;
    }

    public static Message createWroldMapVIPEnterMsg(int vipMapId) {
        Message msg = new Message(10524);
        msg.putInt(vipMapId);
        msg.putInt(64);
        return msg;
    }

    public static Message createWarTextInfo(int type) {
        Message message = new Message(15053);
        message.putByte((byte) type);
        return message;
    }

    public static Message createSoldierApply() {
        return new Message(15054);
    }

    public static Message createSoldierList(int mySide, int listType, int type,
                                            int page) {
        Message message = new Message(15055);
        message.putByte((byte) type);
        message.putShort((short) page);
        message.putByte((byte) mySide);
        message.putByte((byte) listType);
        return message;
    }

    public static Message createSoldierDealApply(int pid, boolean isAgree,
                                                 byte subType) {
        Message message = new Message(
                15056);
        message.putInt(pid);
        message.putBoolean(isAgree);
        message.putByte(subType);
        return message;
    }

    public static Message createCampInfo() {
        return new Message(15057);
    }

    public static Message createDeleteSoldier(int jobId) {
        Message message = new Message(
                15059);
        message.putInt(jobId);
        return message;
    }

    public static Message createWinActionInfo() {
        return new Message(15060);
    }

    public static Message createWinActionDo(int countryJob, int unionJob, int kind) {
        Message message = new Message(15061);
        message.putInt(countryJob);
        message.putByte((byte) unionJob);
        message.putByte((byte) kind);
        return message;
    }

    public static Message createWarUnionCreate(String string) {
        Message message = new Message(15062);
        message.putString(string);
        return message;
    }

    public static Message createWarUnionList(int subType, int page) {
        Message message = new Message(15063);
        message.putByte((byte) subType);
        message.putShort((short) page);
        return message;
    }

    public static Message createWarUnionMy() {
        return new Message(15064);
    }

    public static Message createWarUnionWarList(int mySide, int listType,
                                                int type) {
        Message message = new Message(
                15066);
        message.putByte((byte) mySide);
        message.putByte((byte) listType);
        message.putShort((short) type);
        return message;
    }

    public static Message createWarUnionApply(int jobId) {
        Message message = new Message(15065);
        message.putInt(jobId);
        return message;
    }

    public static Message createWarUnionDealApply(int pid, boolean isAgree) {
        Message message = new Message(
                15067);
        message.putInt(pid);
        message.putBoolean(isAgree);
        return message;
    }

    public static Message createWarUnionDelMember(int pid) {
        Message message = new Message(
                15068);
        message.putInt(pid);
        return message;
    }

    public static Message createWarUnionQuit() {
        return new Message(15069);
    }

    public static Message createWarUnionChange(int jobId) {
        Message message = new Message(15070);
        message.putInt(jobId);
        return message;
    }

    public static Message createWarUnionApplyHelp(int jobId) {
        Message message = new Message(
                15058);
        message.putInt(jobId);
        return message;
    }

    public static Message createWarTopPlayer(int subType, int page) {
        Message message = new Message(15071);
        message.putByte((byte) subType);
        message.putShort((short) page);
        return message;
    }

    public static Message createWarTopCountryPlayer(int subType, int page) {
        Message message = new Message(15073);
        message.putByte((byte) subType);
        message.putShort((short) page);
        return message;
    }

    public static Message createWarTopCountry(int subType, int page) {
        Message message = new Message(15072);
        message.putByte((byte) subType);
        message.putShort((short) page);
        return message;
    }

    public static Message createMailSeeItem(long mailId, byte shipRow) {
        Message message = new Message(11034);
        message.putLong(mailId);
        message.putByte(shipRow);
        return message;
    }

    public static Message createCombinShop(short npcId) {
        Message msg = new Message(11503);
        msg.putShort(npcId);
        return msg;
    }

    public static Message createCombinItem(short npcId, ShopItem item,
                                           short slot, int num) {
        if (item == null)
            return null;

        int price = item.getPrice();
        int moneyType = item.getMoneyType();

        Message msg = new Message(11504);
        msg.putShort(npcId);
        msg.putInt(item.id); // itemId
        msg.putShort(slot); // 来源背包的位移
        msg.putInt(num); // 数量
        msg.putByte((byte) moneyType); // 货币名称
        msg.putInt(price); // 所需货币数量
        return msg;
    }

    public static Message createCombinConfirm(byte i) {
        Message msg = new Message(11505);
        msg.putByte(i);
        return msg;
    }

    public static Message createIntegralShop(short shopId) {
        Message msg = new Message(12020);
        msg.putShort(shopId);
        return msg;
    }

    public static Message createIntegralBuy(short shopId, int goodsId, int num) {
        Message msg = new Message(12021);
        msg.putShort(shopId);
        msg.putInt(goodsId);
        msg.putByte((byte) num);
        return msg;
    }

    public static Message createTeamBossStart() {
        return new Message(14518);
    }

    public static Message createTeamBossRefresh() {
        return new Message(14519);
    }

    public static Message createCountryBossRefresh() {
        return new Message(14542);
    }

    public static Message createPartnerFly() {
        Message msg = new Message(13538);
        msg.putInt(64);
        return msg;
    }

    public static Message createSendLuckMoney(int rebate, int id, int money,
                                              int num, String content) {
        Message msg = new Message(13558);
        msg.putByte((byte) 1);
        msg.putShort((short) rebate);
        msg.putByte((byte) id);
        msg.putByte((byte) money);
        msg.putByte((byte) num);
        msg.putString(content);
        return msg;
    }

    public static Message createPartnerAdd() {
        return new Message(13539);
    }

    public static Message createPartnerDel() {
        return new Message(13540);
    }

    public static Message createCountryBossQuit() {
        return new Message(14544);
    }

    public static Message createCountryBossFight(int type) {
        Message msg = new Message(14543);
        msg.putByte((byte) type);
        return msg;
    }

    public static Message createCountryBossNotFight() {
        return new Message(14546);
    }

    public static Message createTeamBossQuit() {
        return new Message(14522);
    }

    public static Message createTeamBossFight(int type) {
        Message msg = new Message(14520);
        msg.putByte((byte) type);
        return msg;
    }

    public static Message createTeamBossNotFight() {
        return new Message(14524);
    }

    public static Message createArenaEnter(int type) {
        Message msg = new Message(14525);
        msg.putByte((byte) type);
        return msg;
    }

    public static Message createArenaRefresh() {
        return new Message(14526);
    }

    public static Message createArenaFight(int type) {
        Message msg = new Message(14527);
        msg.putByte((byte) type);
        return msg;
    }

    public static Message createArenaExit() {
        return new Message(14528);
    }

    public static Message createSkyArenaRefresh() {
        return new Message(12516);
    }

    /**
     * Exits the battle animation when one exists; null messages are ignored.
     */
    public static void processBattleSeeExit(Message msg) {
        if (msg == null) {
            return;
        }

        BattleAniEngine battleAni = GameCanvas.battleAni;
        if (battleAni != null) {
            battleAni.doExit();
        }

    }

    /**
     * Builds a 17002 payment check: a leading int 56, the pair count, then key/value strings.
     */
    public static Message createGoogleCheck(int datatype, int type,
                                            int key, int splitNum, int seqNum, int totalLength, String data) {
        Message msg = new Message(17002);

        Hashtable<String, String> hashtable = new Hashtable<String, String>();
        hashtable.put("datatype", String.valueOf(datatype));
        hashtable.put("type", String.valueOf(type));
        hashtable.put("key", String.valueOf(key));
        hashtable.put("splitNum", String.valueOf(splitNum));
        hashtable.put("seqNum", String.valueOf(seqNum));
        hashtable.put("totleLength", String.valueOf(totalLength));
        hashtable.put("data", data);
        hashtable.put("chargeType", String.valueOf(56));
        msg.putInt(Integer.parseInt(String.valueOf(56)));

        msg.putInt(hashtable.size());
        Enumeration keys = hashtable.keys();
        while (keys.hasMoreElements()) {
            String entryKey = (String) keys.nextElement();
            String value = (String) hashtable.get(entryKey);
            System.out.println("key=" + entryKey);
            System.out.println("value=" + value);
            msg.putString(entryKey);
            msg.putString(value);
            hashtable.remove(entryKey);
        }
        return msg;
    }

    public static Message createPayDescribe() {
        return new Message(11078);
    }
}
