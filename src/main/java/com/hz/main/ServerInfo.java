/*
 * Models servers as a two-level tree of areas, each holding lines, which are built from network
 * Messages by reading fields in the order the server writes them. addLine links a line to its area
 * through areaServer, so getAreaServer and setLastLogin can walk from a line up to its area.
 * Static fields remember the last area and line logged into. They are written and read back by
 * saveRMS and loadRMS, and getLastServerInfo looks them up again in the static gameAreaList.
 * doSelectLineMenu turns an area's lines into a choice menu whose ids are the line objects
 * themselves.
 */
package com.hz.main;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public class ServerInfo {

    public static final long HTTP_START_TIME = 12000;
    public final static byte TYPE_SERVER_AREA = 0;
    public final static byte TYPE_SERVER_LINE = 1;
    public final static byte SERVER_STATE_FREE = 0; //空闲
    public final static byte SERVER_STATE_BUSYNESS = 1; //繁忙
    public final static byte SERVER_STATE_HOT = 2;  //火爆
    public final static byte SERVER_STATE_FULL = 3; //满
    public final static byte SERVER_STATE_STOP = 4; //停止
    public final static byte SERVER_STATE_TEST = 5; //测试
    public final static byte SERVER_STATE_CLOSE = 6; //维护
    public final static byte SERVER_STATE_MIX = 7; // 合服
    /**
     * Static record of the last login, with -1 ids and empty names until setLastLogin or loadRMS
     * fills them.
     */
    public static short lastLoginAreaId = -1;
    public static String lastLoginAreaName = "";
    public static short lastLoginLineId = -1;
    public static String lastLoginLineName = "";
    public short id = -1;
    public String name = "";
    public byte state;
    public String stateStr = "";
    public byte actorCount;
    public boolean isNeedSpecialCode = false;
    public String tag = "";
    public final static byte CONN_NONE = 0;
    public final static byte CONN_SUCESS = 1;
    public final static byte CONN_FAILD = 2;
    // 游戏主页面(地址)
    public String httpUrl = "";
    // 游戏主Socket通道地址
    public String sockUrl = "";
    // 无线平台入口Socket通道地址
    public String wapSocketUrl = "";
    /**
     * Holds one of the CONN_ values, starting at CONN_NONE.
     */
    public byte connResult = CONN_NONE;
    public long httpConnStartTime;
    /**
     * Private and defaulted to area, so only the factory methods below create lines.
     */
    private byte type = TYPE_SERVER_AREA;
    Vector lineList = new Vector();
    /**
     * Static list of area objects that getLastServerInfo searches.
     */
    public static Vector gameAreaList;

    public static String getLastLoginName() {
        return Tool.isNullText(lastLoginAreaName) ? "--" : ("【" + lastLoginAreaName + "】");
    }

    public static ServerInfo getLastServerInfo() {
        if (gameAreaList == null) {
            return null;
        }
        ServerInfo info;
        for (int i = 0; i < gameAreaList.size(); i++) {
            info = (ServerInfo) gameAreaList.elementAt(i);
            if (info == null || info.id != lastLoginAreaId || info.lineList == null) {
                continue;
            }
            for (int j = 0; j < info.lineList.size(); j++) {
                ServerInfo line = (ServerInfo) info.lineList.elementAt(j);
                if (line == null || line.id != lastLoginLineId) {
                    continue;
                }
                return line;
            }
        }
        return null;
    }

    public Vector getLineList() {
        return lineList;
    }

    /**
     * Also true when a line object is asked, since a line's own lineList stays empty.
     */
    public boolean isSingleLineArea() {
        return lineList == null || lineList.size() <= 1;
    }

    public ServerInfo getAreaServer() {
        // For a line this is the parent set by addLine, and it is null if the line was never
        // added.
        return type == TYPE_SERVER_AREA ? this : areaServer;
    }

    /**
     * Area objects are ignored. The line passed in must have been attached through addLine,
     * because its areaServer fields are read.
     */
    public static void setLastLogin(ServerInfo line) {
        if (line == null) {
            return;
        }
        if (line.type == TYPE_SERVER_LINE) {
            lastLoginAreaId = line.areaServer.id;
            lastLoginAreaName = line.areaServer.name;
            lastLoginLineId = line.id;
            lastLoginLineName = line.name;
        }
    }

    /**
     * loadRMS reads the same four fields in the same order and types, so a change here must be
     * mirrored there.
     */
    public static void saveRMS(DataOutputStream dos) throws Exception {
        dos.writeShort(lastLoginAreaId);
        dos.writeUTF(lastLoginAreaName);
        dos.writeShort(lastLoginLineId);
        dos.writeUTF(lastLoginLineName);
    }

    public static void loadRMS(DataInputStream dis) throws Exception {
        lastLoginAreaId = dis.readShort();
        lastLoginAreaName = dis.readUTF();
        lastLoginLineId = dis.readShort();
        lastLoginLineName = dis.readUTF();
    }

    ServerInfo areaServer;

    private ServerInfo() {
    }

    private ServerInfo(byte type) {
        this.type = type;
    }

    public static ServerInfo createAreaInfo() {
        return new ServerInfo(TYPE_SERVER_AREA);
    }

    public static ServerInfo createLineInfo() {
        return new ServerInfo(TYPE_SERVER_LINE);
    }

    public static ServerInfo createConnectInfo(String url, String sockUrl) {
        ServerInfo server = new ServerInfo(TYPE_SERVER_AREA);
        server.httpUrl = url;
        server.sockUrl = sockUrl;
        return server;
    }

    /**
     * Expects one area record followed directly by one line record in the same message, and
     * attaches that line to the area.
     */
    public static ServerInfo fromTouristBytes(Message msg) {
        ServerInfo info = fromAreaBytes(msg);
        info.addLine(fromLineBytes(msg));
        return info;
    }

    public static ServerInfo fromAreaBytes(Message msg) {
        ServerInfo sr = ServerInfo.createAreaInfo();
        sr.id = msg.getShort();
        sr.name = msg.getString();
        sr.actorCount = msg.getByte();
        sr.state = msg.getByte();
        sr.stateStr = msg.getString();
        sr.tag = msg.getString();
        sr.isNeedSpecialCode = msg.getBoolean();
        return sr;
    }

    public static ServerInfo fromLineBytes(Message msg) {
        ServerInfo sr = ServerInfo.createLineInfo();
        sr.id = msg.getShort();
        sr.name = msg.getString();
        sr.sockUrl = msg.getString();
        sr.wapSocketUrl = msg.getString();
        sr.httpUrl = msg.getString();
        sr.state = msg.getByte();
        sr.stateStr = msg.getString();
        return sr;
    }

    public void addLine(ServerInfo line) {
        if (line == null || type != TYPE_SERVER_AREA) {
            return;
        }
        line.areaServer = this;
        lineList.addElement(line);
    }

    public String getStatus() {
        return !Tool.isNullText(stateStr) ? stateStr : "";
    }

    public String getTag() {
        return !Tool.isNullText(tag) ? ("【" + tag + "】") : "";
    }

    /**
     * Compares only ids, so an area and a line with the same id count as equal.
     */
    public boolean equal(Object obj) {
        return obj != null && obj instanceof ServerInfo && id == ((ServerInfo) obj).id;
    }

    /**
     * Each label is "name (status)", such as "Line1 ()" when the status is empty. The id for each
     * label is the line object itself, after a leading entry with id -1. The menu width is the
     * widest label's measured width plus 20.
     */
    public void doSelectLineMenu() {
        Vector desc = new Vector();
        Vector lineIds = new Vector();
        Tool.addChoiceMenu(desc, GameText.getText(4), lineIds, -1);
        ServerInfo line;
        for (int i = 0; i < lineList.size(); i++) {
            line = (ServerInfo) lineList.elementAt(i);
            if (line != null) {
                desc.addElement(line.name + " (" + line.getStatus() + ")");
                lineIds.addElement(line);
            }
        }
        final String[] s = Tool.getStringArrayByVector(desc);
        int choiceLength = Utilities.getMenuWidth(s) + 20;
        UIHandler.createChoiceMenu(s, lineIds, choiceLength, UIAction.getUIActionInstance(), (short) 49, null);
    }
}
