/*
 * Timed, multi-coloured on-screen messages: scrolling notices, prompts, framed prompts and point
 * messages. Creating a message sets only its text, type and optional position. The first paint
 * call runs init, which records the start time, splits or measures the text and works out the end
 * time. Each later paint draws according to how long the message has been up. destroy compares the
 * end time with the clock and marks the message as finished, after which paint draws nothing. The
 * init and finished flags share one status field.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.WorldPanel;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import javax.microedition.lcdui.Graphics;

/**
 * Lớp thông báo nhiều màu dùng chung, ví dụ: thông báo, lời nhắc, v.v.
 */
public class PowerMsg {

    public static final int TYPE_POWERMSG_CHAT = 0,
            TYPE_POWERMSG_PROMPT = 1,
            TYPE_POWERMSG_NOTICE = 2,
            TYPE_POWERMSG_POINT = 3,
            //lời nhắc có khung tại tọa độ [x, y]
            TYPE_POWERMSG_PROMPT2 = 4;

    /**
     * Picks both how init times the message and which paint method draws it; any value not listed
     * there is drawn as a plain prompt.
     */
    private final int type;     //thông điệp kiểu
    private int status;         //tình trạng thông điệp
    public static final int STATUS_START_INIT = 1;         //Bắt đầu chọn
    public static final int STATUS_DISTORY = 1 << 1;         //phá hủy

    /**
     * Status keeps STATUS_START_INIT and STATUS_DISTORY as separate bits.
     */
    private boolean isStatus(int s) {
        return Tool.isBit(s, status);
    }

    private void setStatus(boolean set, int s) {
        status = Tool.setBit(set, s, status);
    }

//**********************thuộc tính chung...*********************************
//------------các nhân vật----------------------
    private String msgString;
//------------các powerstring--------------------
    private PowerString powerString;
    /**
     * Lines of the split text for the prompt, framed prompt and point types; the notice type uses
     * powerString instead.
     */
    private PowerString powerArray[];
//-------------các tọa độ vẽ--------------------
    private int drawX, drawY;
//-------------các thời gian-----------------------
    private long startTime;
    /**
     * Stays 0 until init runs, and the chat type never sets it.
     */
    private long endTime;

    /**
     * eg:  TYPE_POWERMSG_CHAT
     */
    private PowerMsg(String s, int type) {
        msgString = s;
        this.type = type;
    }

    /**
     * *eg: TYPE_POWERMSG_POINT
     */
    private PowerMsg(String s, int type, int x, int y) {
        this(s, type);
        drawX = x;
        drawY = y;
    }

    //***********************Quản lý tọa độ..***************************
    //Độ rộng lớn nhất của thông báo điểm, bằng 3/4 màn hình
    public static final int
            POINT_WIDTH = GameCanvas.SCREEN_WIDTH * 3 / 4;
    //các thiết lập cột...
    public static final int
            POINT_POS_PLAYER_INFO_DOWN = 0;

    /**
     * Runs once on the first paint, so timing starts when the message is first drawn, not when it
     * is created.
     */
    private void init() {
        startTime = System.currentTimeMillis();
        switch (type) {
            case TYPE_POWERMSG_CHAT:

                break;
            case TYPE_POWERMSG_NOTICE:
                powerString = PowerString.createPowerString(msgString, Utilities.FONT);
                // The notice starts with its left edge at mid-screen and moves 2 px every
                // NOTICE_FRAME ms, so it must travel half a screen plus its own width. For a 200
                // px text on a 240 px screen: (200 + 120) / 2 + 1 = 161 frames, times 65 = 10465
                // ms.
                endTime = startTime + ((powerString.getWidth() + GameCanvas.SCREEN_HALF_WIDTH) / 2 + 1) * NOTICE_FRAME;
                break;
            case TYPE_POWERMSG_POINT:
                powerArray = PowerString.splitPowerString(msgString, Utilities.FONT, POINT_WIDTH);
                // The line count is rounded up to whole pages of POINT_SHOW_COUNT lines, and each
                // page lasts POINT_SHOW_COUNT * POINT_SHOW_TIME. For example 7 lines make 3 pages,
                // giving 9000 ms.
                endTime = startTime + (powerArray.length / POINT_SHOW_COUNT + (powerArray.length % POINT_SHOW_COUNT > 0 ? 1 : 0)) * POINT_SHOW_COUNT * POINT_SHOW_TIME;
                break;
            case TYPE_POWERMSG_PROMPT2:
                // Wrap width leaves 10 px plus the frame border on both sides. Each line is shown
                // alone for PROMPT_SHOW_TIME2 (2000 ms).
                powerArray = PowerString.splitPowerString(msgString, Utilities.FONT, (GameCanvas.SCREEN_WIDTH - 10 - PROMPT_BORDER2 * 2));
                endTime = startTime + powerArray.length * PROMPT_SHOW_TIME2;
                break;
            default:
                // A plain prompt gives each line PROMPT_SHOW_TIME (3000 ms) of scrolling.
                powerArray = PowerString.splitPowerString(msgString, Utilities.FONT, GameCanvas.SCREEN_WIDTH - 10);
                endTime = startTime + powerArray.length * PROMPT_SHOW_TIME;
        }
    }

    /**
     * Returns false while endTime is 0, so a message never expires before its first paint, and a
     * chat message never expires here.
     */
    public boolean destroy() {
        boolean re = (endTime > 0 && endTime <= System.currentTimeMillis());
        if (re) {
            this.setStatus(true, STATUS_DISTORY);
        }
        return re;
    }

    public void paint(Graphics g) {
        if (!isStatus(STATUS_DISTORY)) {
            // The start flag is set before init so init runs only once.
            if (!isStatus(STATUS_START_INIT)) {
                setStatus(true, STATUS_START_INIT);
                init();
            }

            switch (type) {
                case TYPE_POWERMSG_CHAT:
                    paintChat(g);
                    break;
                case TYPE_POWERMSG_NOTICE:
                    paintNotice(g);
                    break;
                case TYPE_POWERMSG_POINT:
                    paintPoint(g);
                    break;
                case TYPE_POWERMSG_PROMPT2:
                    paintPrompt2(g);
                    break;
                default:
                    paintPrompt(g);
            }
        }
    }

    //***********************************************************
    private static final int NOTICE_FONT_COLOR = 0xff00;
    /**
     * Colour with an alpha byte, passed to fillAlphaRect for a translucent band.
     */
    private static final int NOTICE_BACKGROUND_COLOR = 0xA0000000;//A0000000
    private static final int NOTICE_START_HEIGHT = 10;
    private static final int NOTICE_SHOW_TIME = 2;
    private static final int NOTICE_FRAME = 65;

    //***********************************************************
    private static final int PROMPT_START_HEIGHT = GameCanvas.SCREEN_HEIGHT / 6 + Utilities.FONT_HEIGHT_HALF;
    private static final int PROMPT_FONT_COLOR = 0xffff00;
    private static final int PROMPT_BACKGROUND_COLOR = 0xA0000000;
    private static final int PROMPT_SHOW_COUNT = 2;
    private static final int PROMPT_SHOW_TIME = 3000;

    //***********************************************************
    private static final int PROMPT_FONT_COLOR2 = 0xFADA89;
    private static final int PROMPT_BACKGROUND_COLOR2 = 0x1B1B18;
    private static final int PROMPT_FRAME_COLOR2 = 0xFFFFFF;
    private static final int PROMPT_BORDER2 = 3;
    /**
     * Works out to 2000 ms per framed-prompt line.
     */
    private static final int PROMPT_SHOW_TIME2 = PROMPT_SHOW_TIME * 2 / 3;
    //***********************************************************
    private static final int POINT_FONT_COLOR = 0xFADA89;
    private static final int POINT_BACKGROUND_COLOR = 0xA0000000;
    private static final int POINT_SHOW_COUNT = 3;  //số dòng hiển thị mỗi lượt
    private static final int POINT_SHOW_TIME = 1000;

    //----------------------------------vẽ 1--chat---------------------
    public static PowerMsg createPowerMsgChat(String s) {
        return new PowerMsg(s, TYPE_POWERMSG_CHAT);
    }

    private void paintChat(Graphics g) {
    }

    //----------------------------------vẽ 2--prompt---------------------
    public static PowerMsg createPowerMsgPrompt(String s) {
        return new PowerMsg(s, TYPE_POWERMSG_PROMPT);
    }

    //lời nhắc tại tọa độ [x, y]
    public static PowerMsg createPowerMsgPrompt2(String s, int x, int y) {
        // A position outside the screen falls back to x = 0 and a y four font heights above the
        // bottom edge.
        if (x < 0 || x > GameCanvas.SCREEN_WIDTH ||
                y < 0 || y > GameCanvas.SCREEN_HEIGHT) {
            x = 0;
            y = GameCanvas.SCREEN_HEIGHT - Utilities.FONT_HEIGHT * 4;
        }
        return new PowerMsg(s, TYPE_POWERMSG_PROMPT2, x, y);
    }

    private void paintPrompt(Graphics g) {
        if (powerArray != null) {
           
            int ypos = PROMPT_START_HEIGHT;
            int width = GameCanvas.SCREEN_WIDTH;
            // The band is at most PROMPT_SHOW_COUNT lines tall, and the clip hides lines that have
            // scrolled outside it.
            int height = Utilities.FONT_HEIGHT * (powerArray.length > PROMPT_SHOW_COUNT ? PROMPT_SHOW_COUNT : powerArray.length);
            GameView.fillAlphaRect(g, PROMPT_BACKGROUND_COLOR, 0, ypos, width, height);
            //bật xén
            g.setClip(0, ypos, width, height);
            g.setColor(PROMPT_FONT_COLOR);
            long tempTime = System.currentTimeMillis() - startTime;
            //Thời gian di chuyển
            int movePos = 0;
            // The text moves up one whole line for each completed PROMPT_SHOW_TIME period.
            movePos += (tempTime / PROMPT_SHOW_TIME) * Utilities.FONT_HEIGHT;
            // Turns the time left in the current period into 100 ms steps. In the last 600 ms the
            // text slides FONT_HEIGHT/6 per step, so the next line eases in. For example, 5600 ms
            // elapsed leaves 400 ms, which is 4 steps and a slide of 2/6 of a line.
            tempTime = (PROMPT_SHOW_TIME - (tempTime % PROMPT_SHOW_TIME)) / 100;
            if (tempTime < 6) {
                movePos += Utilities.FONT_HEIGHT / 6 * (6 - tempTime);
            }

            for (int i = 0; i < powerArray.length; i++) {
                // All lines are drawn one after another and offset by movePos; the clip decides
                // which of them show.
                powerArray[i].draw(g, width / 2, ypos - movePos, Graphics.HCENTER | Graphics.TOP);
                ypos += Utilities.FONT_HEIGHT;
            }
            //loại bỏ cắt đầu
            g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
        }
    }

    /**
     * prompt có khung
     */
    private void paintPrompt2(Graphics g) {
        if (powerArray != null) {
            int width = GameCanvas.SCREEN_WIDTH - PROMPT_BORDER2 * 2;
            int height = Utilities.FONT_HEIGHT + PROMPT_BORDER2 - 1;

            // The horizontal position is always the border width, so only the y passed at creation
            // affects placement.
            drawX = PROMPT_BORDER2;


            g.setColor(PROMPT_FRAME_COLOR2);
          GameView.fillArcRect(g, drawX, drawY, width, height);

            g.setColor(PROMPT_BACKGROUND_COLOR2);
          GameView.fillArcRect(g, drawX + 1, drawY + 1, width - 2, height - 2);

            //Màu 2
            g.setColor(PROMPT_FONT_COLOR2);
            // Shows one line at a time, moving to the next every PROMPT_SHOW_TIME2 ms. After the
            // last line nothing is drawn inside the frame.
            int index = (int) ((System.currentTimeMillis() - startTime) / PROMPT_SHOW_TIME2);
            if (index >= 0 && index < powerArray.length) {
                powerArray[index].draw(g, width / 2, drawY + height / 2 - Utilities.FONT_HEIGHT_HALF, Graphics.HCENTER | Graphics.TOP);
            }

        }
    }

    //---------------------------------vẽ 3--thông báo--------------------
    public static PowerMsg createPowerMsgNotice(String s) {
        return new PowerMsg(s, TYPE_POWERMSG_NOTICE);
    }

    private void paintNotice(Graphics g) {
        if (powerString != null) {
            //thông báo chỉ là cố định vị trí
            int width = GameCanvas.SCREEN_WIDTH;
            int height = Utilities.FONT_HEIGHT;
            GameView.fillAlphaRect(g, NOTICE_BACKGROUND_COLOR, 0, NOTICE_START_HEIGHT, width, height);
            //bật xén
            g.setClip(0, NOTICE_START_HEIGHT, width, height);
            g.setColor(NOTICE_FONT_COLOR);
            // Moves 2 px per NOTICE_FRAME ms, the same rate init uses to compute endTime.
            int movePos = (int) (System.currentTimeMillis() - startTime) / NOTICE_FRAME * 2;
            //chữ chạy dần sang trái
            powerString.draw(g, width / 2 - movePos, NOTICE_START_HEIGHT, Graphics.TOP | Graphics.LEFT);
            //đóng xén
            g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
        }
    }

    //-------------------------------vẽ 4--notice điểm---------------------
    /**
     * Tạo thuyết minh điểm thông điệp
     */
    public static PowerMsg createPowerMsgPoint(String s, int x, int y) {
        return new PowerMsg(s, TYPE_POWERMSG_POINT, x, y);
    }

    /**
     * Tạo thông báo điểm tại vị trí định sẵn theo postype.
     */
    public static PowerMsg createPowerMsgPoint(String s, int postype) {
        int x = 0, y = 0;
        switch (postype) {
            case POINT_POS_PLAYER_INFO_DOWN:
                x = 0;
                y = UIHandler.getWorldPlayerInfoHeight(WorldPanel.gameworldPanelUI) + 4;
                break;
        }
        return new PowerMsg(s, TYPE_POWERMSG_POINT, x, y);
    }

    private void paintPoint(Graphics g) {
        if (powerArray != null) {
            int x = drawX;
            int startHeight = drawY;
            // Picks the page by elapsed time. Each page of POINT_SHOW_COUNT lines stays for
            // POINT_SHOW_COUNT * POINT_SHOW_TIME ms; at 4500 ms the start index is 3.
            int startIndex = (int) ((System.currentTimeMillis() - startTime) / (POINT_SHOW_COUNT * POINT_SHOW_TIME)) * POINT_SHOW_COUNT;
            for (int i = 0; i < POINT_SHOW_COUNT; i++) {
                int index = startIndex + i;
                // The last page may be short, so indexes past the end are skipped.
                if (index < 0 || index >= powerArray.length) {
                    continue;
                }
                PowerString pwd = powerArray[index];
                // Each line gets its own translucent backing 2 px wider than its text, and lines
                // are stacked with a 1 px gap.
                GameView.fillAlphaRect(g, POINT_BACKGROUND_COLOR, x, startHeight, pwd.getWidth() + 2, pwd.getHeight());
                g.setColor(POINT_FONT_COLOR);
                pwd.draw(g, x, startHeight, Graphics.TOP | Graphics.LEFT);

                startHeight += pwd.getHeight() + 1;
            }
        }
    }
}
