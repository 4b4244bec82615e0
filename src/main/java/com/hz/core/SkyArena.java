/*
 * Holds the client state and screen for a tiered arena in which the player must beat a tier's
 * guard to challenge the next tier. doEnterSkyArena builds an instance from either an entry
 * request or a pushed message, attaches the UI from XML layout 117, publishes it as
 * GameCanvas.skyarena and switches to stage 58. logic polls the server with a refresh request at
 * most once per SYSN_TIME milliseconds. doSkyArenaRefresh applies each reply to that shared
 * instance, or clears it and returns to stage 13. doGetSkyArenaDatafrombyte is the decoder shared
 * by the entry, push and refresh paths, so its read order defines the message layout.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import javax.microedition.lcdui.Graphics;

public class SkyArena {
    /**
     * The current tier; watch requests send it back, the texts display it, and a change forces a
     * sprite refresh.
     */
    public short tier;
    /**
     * A new Player is created on every decode, from the first block of fields.
     */
    public Player leadPlayer;
    public short challengeNumber;
    public byte job;
    public String name;
    public byte level;
    public int icon1;
    public int icon2;
    public int icon3;
    public int iconpet1;
    /**
     * Set by the decoder and also overwritten by the int in the watch reply.
     */
    public int killNumber;
    public short topType;
    public short topNumber;
    public boolean isPass;

    public UIHandler skyarenaUI = null;

    /**
     * Bit set keyed by the SKYARENA_STAGE_BATTLE constants. Within this class bits are only
     * cleared, after their alert is shown.
     */
    private int status;

    /**
     * Absolute time in milliseconds of the next allowed refresh. It starts at 0, so the first
     * logic call sends at once if the connection is idle.
     */
    private long nextSysnTime;

    private static final int SYSN_TIME = 5000;

    public long getNextSysnTime() {
        return nextSysnTime;
    }

    public void setNextSysnTime(long nextSysnTime) {
        this.nextSysnTime = nextSysnTime;
    }

    private boolean isStatus(int st) {
        return Tool.isBit(st, status);
    }

    public void setStatus(boolean b, int st) {
        status = Tool.setBit(b, st, status);
    }

    public static final byte SKYARENA_WATCH_TYPE_PLAN = 1;
    public static final byte SKYARENA_WATCH_TYPE_DEFIER = 2;

    /**
     * These distinct powers of two serve as status bits; 1 and 2 also double as result codes in
     * refresh replies.
     */
    public static final byte SKYARENA_STAGE_BATTLE_FAIL = 1;
    public static final byte SKYARENA_STAGE_BATTLE_WIN = 2;
    public static final byte SKYARENA_STAGE_BATTLE_WIN_ALL = 4;

    /**
     * Static flag set on menu entry and consumed by the next logic call, so the welcome text
     * appears once.
     */
    public static boolean isfirst;

    /**
     * Forces the next refresh to redraw sprites even when the tier is unchanged; that refresh
     * clears it.
     */
    public boolean isupdatesprite;

    public UIHandler createSkyArenaUI() {
        // Returns null when layout 117 cannot be built; otherwise the UI object is bound to this
        // arena before the handler is shown.
        UIHandler handler = UIHandler.createUIFromXML(117);
        if (handler == null)
            return null;

        UIObject obj = UIObject.getUIObj(handler);
        obj.setSkyarena(this);

        handler.setDefaultListener();
        handler.show();

        return handler;
    }

    /**
     * 重新进入
     * 更新界面
     */
    public static void doEnterSkyArena(Message msg, boolean fromMenu) {
        if (GameWorld.myPlayer == null)
            return;
        SkyArena arena = new SkyArena();
        if (fromMenu) {
            if (!doSkyArenaEntry(arena))
                return;
        } else {
            if (msg == null)
                return;
            arena.doGetSkyArenaDatafrombyte(msg);
        }
        arena.skyarenaUI = arena.createSkyArenaUI();
        GameCanvas.skyarena = arena;
        GameWorld.changeStage(58);
        UIHandler.updateDataToSkyArenaUI(arena.skyarenaUI, true);
        if (fromMenu) {
            isfirst = true;
        }
        GameCanvas.skyarena.isupdatesprite = true;
    }

    /**
     * A negative first byte is a refusal whose server text is shown; otherwise the rest of the
     * reply is decoded into arena.
     */
    public static boolean doSkyArenaEntry(SkyArena arena) {
        if (arena == null)
            return false;
        Message msg = new Message(12511);

        if (MsgHandler.waitForRequest(msg) && (msg = MsgHandler.getReceiveMsg()) != null) {
            byte kq = msg.getByte();
            if (kq < 0) {
                UIHandler.alertMessage(msg.getString());
                return false;
            }
            arena.doGetSkyArenaDatafrombyte(msg);
            return true;
        }

        return false;
    }

    /**
     * Does nothing when the message or the local player is null. The first block holds the guard's
     * appearance and points, with the player's own points written to myPlayer. The second block of
     * icons, name, job and level is stored on this instance; its name appears in the win text. The
     * pet icon is read last and applied to leadPlayer.
     */
    public void doGetSkyArenaDatafrombyte(Message msg) {
        Player play = GameWorld.myPlayer;
        if (msg != null && play != null) {
            challengeNumber = msg.getShort();
            leadPlayer = new Player();
            String name = msg.getString();
            int icon1 = msg.getInt();
            int icon2 = msg.getInt();
            int icon3 = msg.getInt();
            byte job = msg.getByte();
            byte level = msg.getByte();
            int skyarenaPoint = msg.getInt();
            int mySkyarenaPoint = msg.getInt();
            leadPlayer.setName(name);
            leadPlayer.setIcon1(icon1);
            leadPlayer.setIcon2(icon2);
            leadPlayer.setIcon3(icon3);
            leadPlayer.setJob(job);
            leadPlayer.setLevel(level);
            leadPlayer.skyarenaPoint = skyarenaPoint;
            play.skyarenaPoint = mySkyarenaPoint;

            this.icon1 = msg.getInt();
            this.icon2 = msg.getInt();
            this.icon3 = msg.getInt();
            this.name = msg.getString();
            this.job = msg.getByte();
            this.level = msg.getByte();
            this.tier = msg.getShort();
            this.killNumber = msg.getInt();
            this.topType = msg.getShort();
            this.topNumber = msg.getShort();
            this.isPass = msg.getBoolean();
            leadPlayer.setIconpet1(msg.getShort());
        }
    }

    public boolean handleMouse() {
        if (this.skyarenaUI == null)
            return false;
        // A coordinate of -1 means no released pointer is pending, so nothing is handled.
        int px = GameCanvas.pointReleasedFlag;
        int x = GameCanvas.getXFromPointer(px);
        int y = GameCanvas.getYFromPointer(px);

        if (x == -1 || y == -1)
            return false;

        GameView.setPointer(x, y, 1);

        GContainer cont = this.skyarenaUI.getFrameContainer();

        if (cont != null) {
            GWidget gWidget = cont.searchPressGWidget(x, y);
            // A hit widget becomes both the action widget and the window focus, then layer action
            // 0 fires. The method returns true only in that case.
            if (gWidget != null) {
                this.skyarenaUI.setActionGWidget(gWidget);
                UIHandler.setWindowFoucsGWidget(gWidget);
                this.skyarenaUI.notifyLayerAction(0);
            } else {
                return false;
            }
            return true;
        }
        return false;
    }

    public boolean handleKey(int i) {
        if (this.skyarenaUI == null)
            return false;
        // Every key is forwarded, and true is returned whenever a UI exists.
        this.skyarenaUI.handleKey(i);
        return true;
    }

    public void logic(int key) {
        Player player = GameWorld.myPlayer;
        // Runs in a fixed order: pending failure alert, one-time welcome, pointer and key input,
        // then polling.
        if (isStatus(SkyArena.SKYARENA_STAGE_BATTLE_FAIL)) {
            UIHandler.alertMessage(getBattleFailStr());
            setStatus(false, SKYARENA_STAGE_BATTLE_FAIL);
        }

        if (isfirst) {
            UIHandler.alertMessage(getSkyArenaFirstEnterStr());
            isfirst = false;
        }

        handleMouse();
        handleKey(key);

        // Polling is skipped while the HTTP connection is busy. The next time is set only after a
        // send, so a send at time t allows the next one at t+5000 or later.
        if ((MsgHandler.httpConn == null || !MsgHandler.httpConn.isBusy()) && System.currentTimeMillis() >= nextSysnTime) {
            // 网络请求
            Message msg = MsgHandler
                    .createSkyArenaRefresh();
            MsgHandler.sendRequest(msg);
            nextSysnTime = System.currentTimeMillis() + SYSN_TIME;
        }
    }

    public void paint(Graphics g) {
        if (this.skyarenaUI != null) {
            this.skyarenaUI.draw(g);
        }
    }

    /**
     * Counts result-3 refresh replies; other results do not reset it. On the fourth such reply it
     * exceeds 3, resets to 0 and triggers a world data refresh.
     */
    int battleStatusCount = 0;

    public static void doSkyArenaRefresh(Message msg) {
        if (msg == null) return;
        SkyArena arena = GameCanvas.skyarena;
        if (arena == null) return;
        // Result 1 or 2 ends the arena, 3 is counted, 0 carries full arena data, and any other
        // value is ignored.
        byte rst = msg.getByte();
        if (rst == SkyArena.SKYARENA_STAGE_BATTLE_FAIL) {
            doclearSkyArena(false);
        } else if (rst == SkyArena.SKYARENA_STAGE_BATTLE_WIN) {
            doclearSkyArena(false);
        } else if (rst == 3) {
            arena.battleStatusCount++;
            if (arena.battleStatusCount > 3) {
                arena.battleStatusCount = 0;
                MsgHandler.waitForRequest(MsgHandler
                        .createWorldDataReflashMsg());
            }
        } else if (rst == 0) {
            // Tier and flag are captured before decoding so a tier change can be detected. For
            // example, going from tier 4 to 5 refreshes sprites even when the flag is false.
            short t = arena.tier;
            boolean b = arena.isupdatesprite;
            arena.doGetSkyArenaDatafrombyte(msg);
            if (arena.isStatus(SkyArena.SKYARENA_STAGE_BATTLE_WIN)) {
                UIHandler.alertMessage(arena.getBattleWinStr());
                arena.setStatus(false, SkyArena.SKYARENA_STAGE_BATTLE_WIN);
            }
            boolean isupdatesprite = t != GameCanvas.skyarena.tier || b;
            if (b) {
                arena.isupdatesprite = false;
            }
            // Rebuilds the UI when none exists; otherwise the existing UI object is rebound to
            // this arena and refreshed.
            if (arena.skyarenaUI == null) {
                arena.skyarenaUI = arena.createSkyArenaUI();
                UIHandler.updateDataToSkyArenaUI(arena.skyarenaUI, true);
            } else {
                UIObject obj = arena.skyarenaUI.getUIObject();
                if (obj != null) {
                    obj.setSkyarena(arena);
                    UIHandler.updateDataToSkyArenaUI(arena.skyarenaUI, isupdatesprite);
                }
            }
        }
    }

    /**
     * 离开天空竞技场
     */
    public static void doSkyArenaExit() {
        // Proceeds only when the dialog returns 10. A negative result byte shows the server text;
        // any other value clears the arena.
        if (UIHandler.waitForTwiceSureUI("Rời Đấu Trường Thiên Không",
                "Mi đồng ý rời Đấu Trường Thiên Không không?",
                3) != 10) {
            return;
        }

        Message send = new Message(12514);
        Message receiv;
        if (MsgHandler.waitForRequest(send) && (receiv = MsgHandler.getReceiveMsg()) != null) {
            byte result = receiv.getByte();
            if (result < 0) {
                UIHandler.alertMessage(receiv.getString());
            } else {
                doclearSkyArena(false);
            }
        }
    }

    /**
     * 天空竞技场挑战
     */
    public static void doSkyArenaPK() {
        // Only a refusal is handled here; the rest of a successful reply is not read.
        Message send = new Message(12510);
        Message msg;
        if (MsgHandler.waitForRequest(send) && (msg = MsgHandler.getReceiveMsg()) != null) {
            byte result = msg.getByte();
            if (result < 0) {
                UIHandler.alertMessage(msg.getString());
            }
        }
    }

    /**
     * 天空竞技场观摩界面
     */
    public static void doSkyArenaWatchInfo(byte watchType) {
        // Sends the watch type and current tier. The reply carries a result byte, a text to show
        // and an int stored in killNumber, after which the UI is refreshed with sprites.
        if (GameCanvas.skyarena == null)
            return;
        Message send = new Message(12513);
        send.putByte(watchType);
        send.putShort(GameCanvas.skyarena.tier);
        Message receiv;
        if (MsgHandler.waitForRequest(send) && (receiv = MsgHandler.getReceiveMsg()) != null) {
            byte kq = receiv.getByte();
            if (kq < 0) {
                UIHandler.alertMessage(receiv.getString());
                return;
            }
            String s = receiv.getString();
            int ticki = receiv.getInt();
            UIHandler.alertMessage(s);
            GameCanvas.skyarena.killNumber = ticki;

            UIObject obj;
            if (GameCanvas.skyarena.skyarenaUI != null
                    && (obj = GameCanvas.skyarena.skyarenaUI.getUIObject()) != null) {
                obj.setSkyarena(GameCanvas.skyarena);
                UIHandler.updateDataToSkyArenaUI(GameCanvas.skyarena.skyarenaUI, true);
            }
        }
    }

    /**
     * Always clears the shared instance. With isFatal while in stage 31, only a prompt is added
     * and the stage stays the same; every other case switches to stage 13. All shown callers pass
     * false.
     */
    public static void doclearSkyArena(boolean isFatal) {
        GameCanvas.skyarena = null;
        if (isFatal && (GameCanvas.gStage == 31)) {
            WorldMessage.addPromptMsg("Đấu Trường Thiên Không đã kết thúc!");
        } else {
            GameWorld.changeStage(13);
        }
    }

    public String getSkyArenaFirstEnterStr() {
        if (GameCanvas.skyarena == null)
            return "";
        // The single %U takes the current tier.
        return Utilities.manageString(
                "Chào mừng tới Đấu Trường Thiên Không, mi đang ở /cFFFF00tầng %U/p, đánh bại Thủ Hộ Giả của tầng này mới có tư cách khiêu chiến tầng tiếp theo."
                        + "\n\nĐấu Trường Thiên Không mỗi lần giành chiến thắng 1 trận sẽ nhận được /cFFFF001 Điểm Khiêu Chiến/p, dùng Điểm Khiêu Chiến có thể đổi thưởng.",
                new StringBuffer(String.valueOf(GameCanvas.skyarena.tier)).toString());
    }

    public String getBattleFailStr() {
        return "Khiêu chiến thất bại. Khiêu chiến Thủ Hộ Giả thất bại không có bất cứ tổn thất nào, mi có thể tiếp tục khiêu chiến.";
    }

    public String getBattleWinStr() {
        if (GameCanvas.skyarena == null)
            return "";
        // isPass selects the final congratulation. Otherwise the tier and the stored name fill the
        // two placeholders.
        return GameCanvas.skyarena.isPass ? "Chúc mừng mi đánh bại mọi kẻ khiêu chiến ở Đấu Trường Thiên Không! Đấu Trường Thiên Không hôm nay đã kết thúc, mai hãy tới "
                :  Utilities
                .manageString(
                        "Chúc mừng mi đánh bại Thủ Hộ Giả, giờ mi vào /cFFFF00tầng %U /p Đấu Trường Thiên Không，/cFFFF00%U/p chặn trước mặt, đánh bại y mới có thể đi tiếp!",
                        new String[]{new StringBuffer(String.valueOf(GameCanvas.skyarena.tier)).toString(), GameCanvas.skyarena.name});
    }

}
