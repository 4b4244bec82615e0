/*
 * Keeps one shared instance that holds three queues of PowerMsg overlays (prompt, notice and
 * point) and a short list of ChatMsg entries paired with their arrival times. Static add methods
 * fill these. logic() drops the head of an overlay queue once that head reports destroy(), and the
 * paint methods show only the head of each queue and the oldest chat message.
 * initWorldShowLocation places the chat, point and prompt text from UI widgets or from defaults.
 * getInstance must run before logic, the add methods or the paint methods, since they all
 * dereference ma.
 */
package com.hz.main;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.PowerMsg;
import com.hz.gui.GWidget;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class WorldMessage {
  /**
   * Created lazily by getInstance. Static methods that touch ma throw NullPointerException until
   * then.
   */
  private static WorldMessage ma = null;

  private static final short DEFAULT_CHAT_X = 0;
  private static final short DEFAULT_CHAT_W = (short) GameCanvas.SCREEN_WIDTH;
  private static final short DEFAULT_CHAT_H = (short) (Utilities.FONT_HEIGHT * 4);
  /**
   * The default chat band is four font lines high at the screen bottom. For example, a 320-pixel
   * screen with a 16-pixel font gives Y = 320 - 64 = 256.
   */
  private static final short DEFAULT_CHAT_Y = (short) (GameCanvas.SCREEN_HEIGHT - DEFAULT_CHAT_H);
  /**
   * The current chat area, changed only by setChatLocationParam.
   */
  private static short CHAT_LOCATION_W = DEFAULT_CHAT_W;
  private static short CHAT_LOCATION_H = DEFAULT_CHAT_H;
  private static short CHAT_LOCATION_X = 0;
  private static short CHAT_LOCATION_Y = DEFAULT_CHAT_Y;

  /**
   * addPointMsg(String, int) uses this point while it lies inside the screen. The initial 0,0
   * passes that check.
   */
  private static short POINT_LOCATION_X = 0;
  private static short POINT_LOCATION_Y = 0;
  private static short PROMPT_LOCATION_X = 0;
  private static short PROMPT_LOCATION_Y = 0;

  private static final int TEXT_COLOR = 0xfef8b6;
  private static final int BG_COLOR_BATTLE = 0x4e4360;
  private static final int BG_COLOR_WORLD = 0xab123456;
  
  /**
   * Milliseconds the head chat message stays before draw removes it.
   */
  private static final long LAST_TIME = 3000;
  private static final byte MAX_CHAT_SHOW_NUM = 3;
  /**
   * When chatMessages reaches this count, addMsg clears the whole list instead of dropping only
   * the oldest.
   */
  private static final int WORLD_MESSAGE_MAX_NUM = 10;
  /**
   * These are parallel lists: messageTime at index i is the timestamp for chat i, so every add and
   * removal must touch both.
   */
  Vector chatMessages = new Vector();
  Vector messageTime = new Vector();
  /**
   * Each call removes at most the head of each queue. Later entries are checked only once they
   * become the head.
   */
  public static void logic() {
    if (ma.promptMsssage.size() > 0
        && ((PowerMsg) ma.promptMsssage.elementAt(0)).destroy()) {
      ma.promptMsssage.removeElementAt(0);
    }
    if (ma.noticeMsssage.size() > 0
        && ((PowerMsg) ma.noticeMsssage.elementAt(0)).destroy()) {
      ma.noticeMsssage.removeElementAt(0);
    }
    if (ma.pointMsssage.size() > 0
        && ((PowerMsg) ma.pointMsssage.elementAt(0)).destroy()) {
      ma.pointMsssage.removeElementAt(0);
    }
  }

  // 提示信息
  Vector promptMsssage = new Vector();
  // 公告信息
  Vector noticeMsssage = new Vector();
  // 定点信息
  Vector pointMsssage = new Vector();

  public static boolean isPromptEmtry() {
    return ma.promptMsssage.size() <= 0;
  }

  /**
   * Prompts go to the prompt location. That stays 0,0 until initWorldShowLocation sets it.
   */
  public static void addPromptMsg(String s) {
    if (!Tool.isNullText(s) ) {
      PowerMsg m = PowerMsg.createPowerMsgPrompt2(s, PROMPT_LOCATION_X, PROMPT_LOCATION_Y);
      ma.promptMsssage.addElement(m);
    }
  }

  public static void delPromptMsg() {
    ma.promptMsssage.removeAllElements();
  }

  public static void addNoticeMsg(String s) {
    if (Tool.isNullText(s)) {
      return;
    }
    PowerMsg m = PowerMsg.createPowerMsgNotice(s);
    ma.noticeMsssage.addElement(m);
    // The notice is also recorded in the chat history, built the same way as an addSystemChat
    // entry.
    ChatMsg.addChatMsg(
        new ChatMsg(6, -1, "", s, (byte) 0), false);
  }

  public static void addPointMsg(String s, int col, int row) {
    if (Tool.isNullText(s)) {
      return;
    }
    PowerMsg m = PowerMsg.createPowerMsgPoint(s, col, row);

    ma.pointMsssage.addElement(m);
  }

  public static void addPointMsg(String s, int defaultYY) {
    if (Tool.isNullText(s) ) {
      return;
    }

    // The bounds are inclusive, so the defaultYY fallback is used only after setPointLocationParam
    // has stored a point off the screen.
    if (POINT_LOCATION_X >= 0 && POINT_LOCATION_X <= GameCanvas.SCREEN_WIDTH
        && POINT_LOCATION_Y >= 0 && POINT_LOCATION_Y <= GameCanvas.SCREEN_HEIGHT) {
      PowerMsg m = PowerMsg.createPowerMsgPoint(s, POINT_LOCATION_X, POINT_LOCATION_Y);
      ma.pointMsssage.addElement(m);
    } else {

      PowerMsg m = PowerMsg.createPowerMsgPoint(s, defaultYY);

      ma.pointMsssage.addElement(m);
    }
  }

  // ///////////聊天和通知信息///////////////

  int startDrawBottomY = 0;

  private WorldMessage(int startDrawBottomY) {
    this.startDrawBottomY = startDrawBottomY;
  }

  public static WorldMessage getInstance() {
    if (ma == null) {
     
      ma = new WorldMessage(GameCanvas.SCREEN_HEIGHT - 10);

    }
    return ma;
  }

  /**
   * Messages are dropped while a sky arena or arena is active, or while the player has setting bit
   * 8192. If 10 are already held, all are cleared first, so the 11th message ends up alone in the
   * list.
   */
  public static void addMsg(ChatMsg m) {
    if (m == null) {
      return;
    }
    
    if (GameCanvas.skyarena != null) {
      return;
    }
    
    if(GameCanvas.arena != null){
        return;
    }
    
    if (GameWorld.myPlayer != null && GameWorld.myPlayer.isSettingBit(8192)) {
      return;
    }
    
    if (ma.chatMessages.size() >= WORLD_MESSAGE_MAX_NUM) {
      ma.chatMessages.removeAllElements();
      ma.messageTime.removeAllElements();
    }

    ma.chatMessages.addElement(m);
    long newt = System.currentTimeMillis();
    ma.messageTime.addElement(new Long(newt));
  }

 

  /**
   * Only index 0 is ever drawn, because the loop breaks after the first drawMsg. For that reason
   * by is always 0 when passed.
   */
  private final void draw(Graphics g, boolean isBattle) {

    int by = 0, cnt = chatMessages.size(); // 记录累计叠加长度
    boolean fresh = true;
    for (int i = 0; i < cnt; i++) {

      if (fresh) {
        long curt = System.currentTimeMillis();
        long lastt = ((Long) messageTime.elementAt(i)).longValue();
        if ((curt - lastt) >= LAST_TIME) {
          ChatMsg m = (ChatMsg) chatMessages.elementAt(i);
          if (m != null) {
            m.clean();
          }
          // Removal shifts the next message down to index 0.
          chatMessages.removeElementAt(i);
          messageTime.removeElementAt(i);

          //重置下一条消息的计时
          if(messageTime.size() > 0){
            // Restarts the new head's clock so it gets its full 3000 ms. For example, if A arrives
            // at 0 and B at 1000, A goes at 3000 and B is then shown until 6000.
            messageTime.removeElementAt(0);
            messageTime.insertElementAt(new Long(System.currentTimeMillis()), 0);
          }

          // If messages remain, index i now holds the next one, so it is drawn in the same frame.
          cnt--;
          if (i >= cnt) {
            break;
          }
        } else {
          fresh = false;
        }
      }

      by += drawMsg(g, i, by, isBattle) + 1;

      // 每次只显示一条
      break;

    }
  }

  /**
   * Splits the message into lines fitting the chat area, draws the background and the lines
   * top-down, and returns the total text height. It returns 0 when the message is null or parse
   * returns null.
   */
  private final int drawMsg(Graphics g, int p, int by, boolean isBattle) {
    ChatMsg m = (ChatMsg) chatMessages.elementAt(p);
    if (m != null) {
      PowerString[] pss = m.parse(CHAT_LOCATION_W,CHAT_LOCATION_H);
      if (pss != null) {
        int h = m.getTextTotalHeight(), cw = CHAT_LOCATION_W, ch = CHAT_LOCATION_H;
        int y = CHAT_LOCATION_Y;

        int x = CHAT_LOCATION_X;

        //如果在下半屏，则叠加的是“向上”
        if (y > GameCanvas.SCREEN_HALF_HEIGHT) {
          // In the lower half, text is bottom-aligned in the area, raised by by and clamped to the
          // area top. For example, Y=256, H=64 and h=32 give y=288.
          y = CHAT_LOCATION_Y + ch - by - h;
          if (y < CHAT_LOCATION_Y) {
            y = CHAT_LOCATION_Y;
          }

        }
        
        //设置绘制区域
        g.setClip(x, y, CHAT_LOCATION_W, CHAT_LOCATION_H);

        // The background covers only the text height h, not the whole chat area.
        GameView.fillAlphaRect(g, BG_COLOR_WORLD, x, y, cw, h);

        g.setColor(TEXT_COLOR);
        for (int i = 0; i < pss.length; i++) {
          if (pss[i] == null) {
            continue;
          }
          pss[i].draw(g, x, y, 0);
          y += pss[i].getHeight();
        }
        
        //恢复全屏绘制区域
        g.setClip(0,0,GameCanvas.SCREEN_WIDTH,GameCanvas.SCREEN_HEIGHT);
        // The clip was reset to the full screen above, so later painting is not confined to the
        // chat area.
        return h;
      }
    }
    return 0;
  }

 

  public static void addSystemChat(String s) {
    // Type 6 is the same type addNoticeMsg records.
    addSystemChat(6, s);
  }

  public static void addSystemChat(int type, String s) {
    addMsg(new ChatMsg(type, -1, "", s, (byte) 0));
  }

  public static void paintBottomUIMsg(Graphics g){
    if(GameCanvas.advertisementgame == null){
      // Chat is not painted while advertisementgame is set.
      ma.draw(g, false);
    }

   
  }

  // 上层的信息和提示
  public static void paintUpUIMsg(Graphics g) {
    // Point, prompt and notice are painted in that order, so the notice ends up on top.
    if (ma.pointMsssage.size() > 0) {
      ((PowerMsg) ma.pointMsssage.elementAt(0)).paint(g);
    }
    if(ma.promptMsssage.size() > 0){
      ((PowerMsg) ma.promptMsssage.elementAt(0)).paint(g);
    }
    if (ma.noticeMsssage.size() > 0) {
      ((PowerMsg) ma.noticeMsssage.elementAt(0)).paint(g);
    }
  }

  /**
   * The casts to short happen before any check. A size of zero or below falls back to the default,
   * then the position is clamped so the area fits on screen. For example, a 240 screen width with
   * x=200 and w=100 yields x=140.
   */
  private static void setChatLocationParam(int x, int y, int w, int h) {
    CHAT_LOCATION_X = (short)x;
    CHAT_LOCATION_Y = (short)y;
    CHAT_LOCATION_W = (short)w;
    CHAT_LOCATION_H = (short)h;

    if(CHAT_LOCATION_H <= 0) {
      CHAT_LOCATION_H = DEFAULT_CHAT_H;
    }

    if(CHAT_LOCATION_W <= 0) {
      CHAT_LOCATION_W = DEFAULT_CHAT_W;
    }
    if(CHAT_LOCATION_Y < 0) {
      CHAT_LOCATION_Y = 0;
    }else if(CHAT_LOCATION_Y+CHAT_LOCATION_H > GameCanvas.SCREEN_HEIGHT) {
      CHAT_LOCATION_Y = (short) (GameCanvas.SCREEN_HEIGHT - CHAT_LOCATION_H);
    }

    if(CHAT_LOCATION_X < 0){
      CHAT_LOCATION_X = 0;
    }else if(CHAT_LOCATION_X+ CHAT_LOCATION_W > GameCanvas.SCREEN_WIDTH) {
      CHAT_LOCATION_X = (short) (GameCanvas.SCREEN_WIDTH - CHAT_LOCATION_W);
    }

    
  }

  private static void setPointLocationParam(int x, int y) {
    POINT_LOCATION_X = (short)x;
    POINT_LOCATION_Y = (short)y;
  }

  private static void setPromptLocationParam(int x, int y) {
    PROMPT_LOCATION_X = (short)x;
    PROMPT_LOCATION_Y = (short)y;
  }

  /**
   * With hasXieduNo, widgets 950 and 951 give the point and prompt positions, and the chat area is
   * left as it was. Otherwise widget 948 gives the chat area. Each widget used is hidden, since
   * only its geometry is read.
   */
  public static void initWorldShowLocation(UIHandler uiHandler,boolean hasXieduNo){
    

     if (uiHandler != null) {

        if(hasXieduNo){
          int x;
          int y;
          GWidget gw = uiHandler.getGWidgetByEventType(950);
          if (gw != null) {
              gw.setShow(false);
              x = gw.getXX();
              y = gw.getYY();
              setPointLocationParam(x, y);
          }
          
          gw = uiHandler.getGWidgetByEventType(951);
          if(gw != null) {
            gw.setShow(false);
            x = gw.getXX();
            y = gw.getYY();
            setPromptLocationParam(x, y);
          }
          return;

        }else{
         
          GWidget gw = uiHandler.getGWidgetByEventType(948);
          if (gw != null) {
            gw.setShow(false);
            int x = gw.getXX();
            int y = gw.getYY();
            int w = gw.getW();
            int h = gw.getH();
            setChatLocationParam(x, y, w, h);
            return;
          }
        }
      }

      // Reached when uiHandler is null, or when hasXieduNo is false and widget 948 is missing.
      setChatLocationParam(DEFAULT_CHAT_X, DEFAULT_CHAT_Y, DEFAULT_CHAT_W, DEFAULT_CHAT_H);
  }
}
