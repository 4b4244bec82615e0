/*
 * Holds the client-side state of one escort run on a board of at most 4x4 cells, and carries out
 * the server exchanges around it. fromBytes builds an instance from a server message, after which
 * logic and paint are called each frame: logic walks the player's model between cells and polls
 * the server every five seconds, and paint draws the models and a countdown. The static do*
 * methods send move, event, quit, rob and list requests and read the replies.
 * processEscortRefreshMsg applies the periodic refresh reply and hands it on to a position update
 * or to the end-of-run message. A status bit field shared by these paths records a pending move
 * command, whether the rob side may move, and whether the model was already snapped for the
 * current move window.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Within this class, instances are made in fromBytes for the live board and in doEscortRobListMsg,
 * where only the id, money and description fields are filled for listing.
 */
public class Escort {
  /**
   * Cell image codes returned by getEventImage; fromBytes writes the IMAGE_START and IMAGE_END
   * values into the first and last cells of the received grid.
   */
  public static final int IMAGE_BATTLE = 1;
  public static final int IMAGE_ITEM = 2;
  public static final int IMAGE_GOOD_BUF = 3;
  public static final int IMAGE_MONSTER = 4;
  public static final int IMAGE_BAD_BUF = 5;
  public static final int IMAGE_EVENT = 6;
  public static final int IMAGE_START = 7;
  public static final int IMAGE_END = 8;
  public static final int IMAGE_DEFAULT = 0;
  public static final int IMAGE_NO_PASS = 9;
  public static final short IMAGE_SET_ID = 535;
  /**
   * Cells that may be shown as revealed. fromBytes fills it from a bit mask, and setMove marks
   * cells visited later. It is always 4x4 once built, with cells outside the received grid false.
   */
  private boolean[][] moveList;
  /**
   * Event code per cell on the 4x4 board; -1 marks cells outside the received grid, which
   * getEventImage reports as IMAGE_NO_PASS.
   */
  private byte[][] eventList;
  public ImageSet imgSet;
  /**
   * Absolute times in milliseconds: before nextMoveTime a move is still on cooldown, and after
   * nextOverTime the move window has expired; refreshTime resets both together.
   */
  public long nextMoveTime;
  public long nextOverTime;
  /**
   * Top-left of the area where paint draws the countdown text.
   */
  public int timeX;
  public int timeY;
  public static final int STATUS_MOVE = 1;
  public static final int STATUS_ROB_MOVE = 2;
  public static final int STATUS_VIEW = 4;
  public static final int STATUS_UPDATE_POS = 8;
  /**
   * Bit field using the STATUS_* values: 1 means a move command was sent and not yet confirmed, 2
   * that the rob side may move, 8 that the model was snapped for the current move window.
   */
  public int status;
  public ListPlayer escortModel;
  public int id;
  public String simpleDesc;
  public String teamDesc;
  public int money1;
  public int money2;
  public int money3;
  public String battleMsg;
  public static final int POST_UPDATE_TIME = 5000;
  public long nextUpdateTime;
  /**
   * Pixel walk state, set by setNowGird and consumed by logic: moveCount one-pixel steps out of
   * moveMaxCount, one step every moveTime milliseconds counted from moveStartTime, in direction
   * moveDirX/moveDirY.
   */
  public int moveCount;
  public int moveDirX;
  public int moveDirY;
  public int moveMaxCount;
  public int moveTime;
  public long moveStartTime;
  /**
   * Starts as 1; fromBytes stores the received kind. Value 2 selects the rob layout, in which
   * getNowRow and getNowCol follow robEscortModel instead of escortModel.
   */
  public byte type;
  /**
   * Round number sent back with each refresh request and replaced by each position update.
   */
  public int round;
  /**
   * Event text, ids and button labels from the last move reply, shown in the message window that
   * doEscortMove opens.
   */
  private String eventContent;
  private int[] eventID;
  private String[] eventButton;
  /**
   * Second model on the board, present only when fromBytes read kind 2; isCanMove checks for it to
   * apply turn rules instead of the timers.
   */
  public ListPlayer robEscortModel;
  /**
   * One of the ESCORT_STATE_FAVOURER_* values read from the refresh message; getHunInfo turns it
   * into the waiting text.
   */
  public byte favourerStatus;
  public static final byte ESCORT_STATE_FAVOURER_NORMAL = 0;
  public static final byte ESCORT_STATE_FAVOURER_BATTLE = 1;
  public static final byte ESCORT_STATE_FAVOURER_OFFLINE = 2;
  public static final byte ESCORT_TURN_FAVOURER = 1;
  public static final byte ESCORT_TURN_HUN = 2;
  public static final byte ESCORT_STATE_READY = 0;
  public static final byte ESCORT_STATE_START = 1;
  public static final byte ESCORT_STATE_FIGHT_MON = 2;
  public static final byte ESCORT_STATE_FIGHT_HUN = 3;
  public static final byte ESCORT_STATE_FINISH_SYSTEM = 4;
  public static final byte ESCORT_STATE_FINISH_FAVOURER = 5;
  public static final byte ESCORT_STATE_FINISH_HUN = 6;
  public static final byte ESCORT_STATE_FINISH_CANCEL = 7;
  public static final byte ESCORT_STATE_FINISH_OVER = 8;
  public static final byte NEWESCORT = 1;
  public static final byte OLDESCORT = 0;
  /**
   * Layout flag from the last state-0 refresh message: NEWESCORT routes position updates to
   * NewEscort and OLDESCORT to this class; it is -1 until the first such message.
   */
  public static byte escortType = -1;

  public void setStatus(boolean on, int bit) {
    status = Tool.setBit(on, bit, status);
  }

  public boolean isStatus(int bit) {
    return Tool.isBit(bit, status);
  }

  /**
   * On the rob side's turn the rob-move bit is set and the pending-command bit cleared, so a new
   * command can be sent; any other turn value only clears the rob-move bit.
   */
  public void setRobMove(int turn) {
    if (turn == ESCORT_TURN_HUN) {
      setStatus(true, 2);
      setStatus(false, 1);
    } else {
      setStatus(false, 2);
    }
  }

  public boolean isRobMove() {
    return isStatus(2);
  }

  public void setTimeXY(int x, int y) {
    timeX = x;
    timeY = y;
  }

  /**
   * Builds one line per non-null model: name, a role label, two spaces, level text, job name and a
   * newline. Index 0 is labelled leader whatever its type; later models get a member or mercenary
   * label by type, or no label for other types.
   */
  public static String getModelListDesc(Vector models) {
    StringBuffer buffer = new StringBuffer();
    int i;
    for(i = 0; i < models.size(); ++i) {
      Model model = (Model)models.elementAt(i);
      if(model != null) {
        buffer.append(model.getName());
        // Checked against the loop index, so if the first element is null no entry gets the leader
        // label.
        if(i == 0) {
          buffer.append("(Đội trưởng )");
        } else {
          if(model.getType() == Model.TYPE_PLAYER) {
            buffer.append("(Đội viên)");
          } else {
            if(model.getType() == Model.TYPE_MERCENARY) {
              buffer.append("(" + GameText.getText(88) + ")");
            }
          }
        }

        buffer.append("    ");
        buffer.append(Utilities.manageString(GameText.getText(177), model.getLevel() + ""));
        buffer.append(Define.getJobString(model.getJob()));
        buffer.append("\n");
      }
    }

    return buffer.toString();
  }

  /**
   * Listing instances never read a kind, so they keep type 1.
   */
  protected Escort() {
    super();
    type = 1;
  }

  /**
   * Ends any pixel walk in progress, because logic only steps while moveCount is below
   * moveMaxCount.
   */
  public void clearAutoMove() {
    moveMaxCount = 0;
    moveCount = 0;
  }

  /**
   * Reads the board message in a fixed field order: grid size, the two waits, the open-cell mask,
   * round, own position, per-cell events, then the kind and its kind-specific fields. Any
   * exception while reading or building is caught and gives null, for example a grid larger than 4
   * in either direction or an empty grid, since the end cell is then written outside the board.
   */
  public static Escort fromBytes(Message msg, GameSprite sprite) {
    try {
      int rows = msg.getByte();
      int cols = msg.getByte();
      int moveWait = msg.getInt();
      int overWait = msg.getInt();
      // The mask covers rows*cols cells row by row; see getMoveList.
      boolean[][] receivedMoves = Escort.getMoveList(rows, cols, msg.getInt());
      // copy into the fixed 4x4 board; cells outside the received grid stay closed
      boolean[][] moves = new boolean[4][4];
      for(int row = 0; row < moves.length; ++row) {
        for(int col = 0; col < moves[row].length; ++col) {
          boolean open = false;
          if(row >= 0 && row <= receivedMoves.length - 1 && col >= 0 && col <= receivedMoves[row].length - 1) {
            open = receivedMoves[row][col];
          }

          moves[row][col] = open;
        }
      }

      // Round number, then the own model's grid row and column.
      int roundNo = msg.getShort();
      byte escortRow = msg.getByte();
      byte escortCol = msg.getByte();
      // Events come one byte per cell, row by row, exactly rows*cols bytes.
      byte[][] receivedEvents = new byte[rows][cols];
      for(int row = 0; row < rows; ++row) {
        for(int col = 0; col < cols; ++col) {
          receivedEvents[row][col] = msg.getByte();
        }
      }

      // cells outside the received grid are marked as impassable (-1)
      byte[][] events = new byte[4][4];
      for(int row = 0; row < events.length; ++row) {
        for(int col = 0; col < events[row].length; ++col) {
          byte event = -1;
          if(row >= 0 && row <= receivedEvents.length - 1 && col >= 0 && col <= receivedEvents[row].length - 1) {
            event = receivedEvents[row][col];
          }

          events[row][col] = event;
        }
      }

      byte robMove = 0;
      byte robRow = 0;
      byte robCol = 0;
      int icon1 = 0;
      int icon2 = 0;
      int icon3 = 0;
      // Kind 2 carries three sprite icon ids plus the rob turn and rob position. Any other kind
      // carries the player's fight power list instead, which replaces the current list on
      // GameWorld.myPlayer.
      byte escortKind = msg.getByte();
      if(escortKind == 2) {
        icon1 = msg.getInt();
        icon2 = msg.getInt();
        icon3 = msg.getInt();
        robMove = msg.getByte();
        robRow = msg.getByte();
        robCol = msg.getByte();
      } else {
        GameWorld.myPlayer.clearFightPower();
        // Each entry is a pair of shorts passed straight to addFightPower; HP and MP are checked
        // once, after all entries are added.
        int powerCount = msg.getByte();
        for(int i = 0; i < powerCount; ++i) {
          GameWorld.myPlayer.addFightPower(msg.getShort(), msg.getShort());
        }

        GameWorld.myPlayer.checkHPMP();
      }

      Escort escort = new Escort();
      escort.type = escortKind;
      escort.round = roundNo;
      // The cell opened below is the own position for kinds other than 2 and the rob position for
      // kind 2, matching the model that getNowRow and getNowCol follow.
      int markRow = escortRow;
      int markCol = escortCol;
      if(escortKind == 2) {
        escort.setRobMove(robMove);
        escort.robEscortModel = new ListPlayer();
        escort.robEscortModel.setDir(((byte)1));
        // In kind 2 the rob model takes the sprite passed in, and the escort model instead gets a
        // sprite built from the three received icon ids.
        escort.robEscortModel.setPlayerSprite(GameSprite.cloneSprite(sprite));
        escort.robEscortModel.setAnimationByDir(false);
        escort.robEscortModel.setGridXY(robCol, robRow);
        markRow = robRow;
        markCol = robCol;
        sprite = GameSprite.createSpriteByIcon(icon1, icon2, icon3, false);
      }

      escort.escortModel = new ListPlayer();
      escort.escortModel.setDir(((byte)0));
      escort.escortModel.setGridXY(escortCol, escortRow);
      escort.escortModel.setPlayerSprite(GameSprite.cloneSprite(sprite));
      escort.escortModel.setAnimationByDir(false);
      escort.moveList = moves;
      // Reveals the current cell even when the mask left it closed.
      escort.moveList[markRow][markCol] = true;
      escort.eventList = events;
      // The first and last cells of the received grid are always labelled start and end,
      // overwriting the events sent there; for a 3x3 grid the end is cell (2,2).
      escort.eventList[0][0] = 7;
      escort.eventList[rows - 1][cols - 1] = 8;
      escort.imgSet = ImageSet.createImageSet("/common/", (short)535);
      // The waits in the message are relative and become absolute times here; the first refresh
      // request is due five seconds after creation.
      escort.nextMoveTime = (System.currentTimeMillis()) + ((long)moveWait);
      escort.nextOverTime = (System.currentTimeMillis()) + ((long)overWait);
      escort.nextUpdateTime = (System.currentTimeMillis()) + 5000;
      return escort;
    }
    catch(Exception e) {
      return null;
    }
  }

  /**
   * Turns a flat cell index into row and column; on the 4x4 board, index 6 gives row 6/4 = 1 and
   * column 6%4 = 2.
   */
  public boolean isMove(int index) {
    return this.isMove(this.getRowByIndex(index), this.getColByIndex(index));
  }

  /**
   * Out-of-range coordinates count as closed instead of throwing.
   */
  private boolean isMove(int row, int col) {
    boolean result = row >= 0 && row < this.moveList.length?col >= 0 && col < this.moveList[row].length?this.moveList[row][col]:false:false;
    return result;
  }

  /**
   * Marks a cell as visited; out-of-range coordinates are ignored.
   */
  private void setMove(int row, int col) {
    if(row >= 0 && row < this.moveList.length && col >= 0 && col < this.moveList[row].length) {
      this.moveList[row][col] = true;
    }
  }

  /**
   * Anchors the model at the bottom centre of the widget rectangle, so a cell at (10,20) of size
   * 40x30 puts the model at (30,50).
   */
  public void setAbsByGWidget(int x, int y, int w, int h, ListPlayer player) {
    if(player != null) {
      player.setPos(x + w / 2, y + h);
    }
  }

  /**
   * True once Utilities.getPlanTime reports no time left before nextMoveTime.
   */
  public boolean isMoveTime() {
    boolean result;
    if(Utilities.getPlanTime(this.nextMoveTime) <= 0) {
      result = true;
    }
    else {
      result = false;
    }

    return result;
  }

  /**
   * True once Utilities.getPlanTime reports no time left before nextOverTime, meaning the move
   * window has closed.
   */
  public boolean isOverTimeMove() {
    boolean result;
    if(Utilities.getPlanTime(this.nextOverTime) <= 0) {
      result = true;
    }
    else {
      result = false;
    }

    return result;
  }

  /**
   * Restarts both timers from now; the waits are milliseconds from a server reply.
   */
  public void refreshTime(int moveWait, int overWait) {
    this.nextMoveTime = (System.currentTimeMillis()) + ((long)moveWait);
    this.nextOverTime = (System.currentTimeMillis()) + ((long)overWait);
  }

  public byte[][] getEventList() {
    return this.eventList;
  }

  /**
   * Cells outside the grid give IMAGE_NO_PASS, revealed cells and the end cell give their event
   * code, and any other cell hides its event as IMAGE_DEFAULT. eventList is read without a bounds
   * check, so an index beyond the 4x4 board throws.
   */
  public byte getEventImage(int index) {
    int row = this.getRowByIndex(index);
    int col = this.getColByIndex(index);
    if(this.eventList[row][col] < 0) {
      return 9;
    }

    byte event = this.getEvent(row, col);
    if(this.isMove(row, col) || event == 8) {
      return event;
    }

    return 0;
  }

  private byte getEvent(int row, int col) {
    return this.eventList[row][col];
  }

  /**
   * True only for the four orthogonal neighbours of the current cell: from (1,1), index 6 at (1,2)
   * gives distance 1, while the diagonal index 10 at (2,2) gives 2.
   */
  public boolean isNearGird(int index) {
    int row = this.getRowByIndex(index);
    int col = this.getColByIndex(index);
    return Math.abs(this.getNowRow() - row) + Math.abs(this.getNowCol() - col) == 1;
  }

  public boolean isNowGird(int index) {
    int row = this.getRowByIndex(index);
    int col = this.getColByIndex(index);
    return this.getNowRow() == row && this.getNowCol() == col;
  }

  /**
   * The board size comes from moveList, which fromBytes always makes 4x4.
   */
  public int getAllRow() {
    return this.moveList.length;
  }

  public int getAllCol() {
    return this.moveList[0].length;
  }

  private int getRowByIndex(int index) {
    return index / this.getAllRow();
  }

  private int getColByIndex(int index) {
    return index % this.getAllCol();
  }

  /**
   * Flat index of a model's cell, gridY*cols+gridX, so grid x 2, y 1 gives 6; a null model gives
   * -1.
   */
  public int getIndexNow(ListPlayer player) {
    int result = player != null?player.getGridY() * this.getAllCol() + player.getGridX():-1;
    return result;
  }

  /**
   * Position of the side this client controls: the escort model for type 1, the rob model for type
   * 2, and 0 when the matching model is missing or the type is neither.
   */
  public int getNowRow() {
    int result = this.type == 1 && this.escortModel != null?this.escortModel.getGridY():(this.type == 2 && this.robEscortModel != null?this.robEscortModel.getGridY():0);
    return result;
  }

  public int getNowCol() {
    int result = this.type == 1 && this.escortModel != null?this.escortModel.getGridX():(this.type == 2 && this.robEscortModel != null?this.robEscortModel.getGridX():0);
    return result;
  }

  /**
   * Moves the own model (own true) or the rob model to a cell, then places it on screen over the
   * child widget of window whose child number equals the flat cell index. The rob model always
   * snaps; the own model walks when it moved to a new cell in a straight line.
   */
  public void setNowGird(int row, int col, boolean own, GWindow window) {
    ListPlayer model;
    if(own) {
      model = this.getEscortModel();
    }
    else {
      model = this.getEscortRobModel();
    }

    if(model != null) {
      byte oldGridX = model.getGridX();
      byte oldGridY = model.getGridY();
      model.setGridXY(col, row);
      int index = this.getIndexNow(model);
      // An index with no matching widget changes the grid position but leaves the pixel position
      // untouched.
      if(index >= 0 && index < window.getChildNum()) {
        GWidget cell = window.getJavaChild(index);
        int absX = cell.getAbsX();
        int absY = cell.getAbsY();
        int w = cell.getW();
        int h = cell.getH();
        if(!own) {
          this.setAbsByGWidget(absX, absY, w, h, model);
          return;
        }

        // Nothing changes on screen when the cell stayed the same, so refreshes that repeat the
        // position do not restart a walk.
        if(model.getGridX() != oldGridX || model.getGridY() != oldGridY) {
          // The target is the same bottom-centre point that setAbsByGWidget uses.
          int targetX = absX + w / 2;
          int targetY = absY + h;
          int distance = 0;
          int dirX = 0;
          int dirY = 0;
          // Only purely vertical or purely horizontal offsets get a direction; a diagonal or zero
          // offset leaves both at 0, and the model then snaps.
          if(targetX == model.getPx() && targetY < model.getPy()) {
            distance = Math.abs(model.getPy() - targetY);
            dirY = -1;
          }
          else if(targetX == model.getPx() && targetY > model.getPy()) {
            distance = Math.abs(targetY - model.getPy());
            dirY = 1;
          }
          else if(targetX < model.getPx() && targetY == model.getPy()) {
            distance = Math.abs(model.getPx() - targetX);
            dirX = -1;
          }
          else if(targetX > model.getPx() && targetY == model.getPy()) {
            distance = Math.abs(targetX - model.getPx());
            dirX = 1;
          }

          // walk to a neighbouring cell pixel by pixel until the next move time
          if((dirX != 0 || dirY != 0) && distance < w + h) {
            this.moveCount = 0;
            this.moveMaxCount = distance;
            // Spreads the walk over the time left until the next move: 40 pixels with 2000 ms left
            // gives 50 ms per pixel. processEscrotRefreshPosMsg calls refreshTime before this, so
            // nextMoveTime is already the new one.
            this.moveTime = ((int)((this.nextMoveTime - (System.currentTimeMillis())) / (((long)distance))));
            this.moveStartTime = System.currentTimeMillis();
            this.moveDirX = dirX;
            this.moveDirY = dirY;
            return;
          }

          this.setAbsByGWidget(absX, absY, w, h, model);
        }
      }
    }
  }

  /**
   * Snaps the own model onto its current cell in the escort window found by event type 9001, and
   * stops any walk and its walking animation.
   */
  public void updateGirdPos() {
    ListPlayer model = this.getEscortModel();
    if(model != null) {
      model.setAnimationByDir(false);
      this.clearAutoMove();
      int index = this.getIndexNow(model);
      GWindow window = GameWorld.gameMap.getEscortUI().getGWindowByEventType(9001);
      if(index >= 0 && index < window.getChildNum()) {
        GWidget cell = window.getJavaChild(index);
        this.setAbsByGWidget(cell.getAbsX(), cell.getAbsY(), cell.getW(), cell.getH(), model);
      }
    }
  }

  public ImageSet getImageSet() {
    return this.imgSet;
  }

  /**
   * Waiting text shown to the rob side while the other side acts, chosen by favourerStatus;
   * unknown values give an empty string.
   */
  public String getHunInfo() {
    String info;
    switch(this.favourerStatus) {
      case 0: {
        info = "Đối phương đang hành động, hãy đợi...";
        break;
      }
      case 1: {
        info = "Đối phương đang chiến đấu, hãy đợi...";
        break;
      }
      case 2: {
        info = "Đối phương offline, hãy đợi...";
        break;
      }
      default: {
        info = "";
      }
    }

    return info;
  }

  /**
   * Draws both models at their pixel positions, then the status text.
   */
  public void paint(Graphics g) {
    int x;
    if(this.escortModel != null && this.escortModel.getPlayerSprite() != null) {
      this.escortModel.getPlayerSprite().draw(g, this.escortModel.getPx(), this.escortModel.getPy());
    }

    if(this.robEscortModel != null && this.robEscortModel.getPlayerSprite() != null) {
      this.robEscortModel.getPlayerSprite().draw(g, this.robEscortModel.getPx(), this.robEscortModel.getPy());
    }

    x = this.timeX;
    int y = this.timeY;
    g.setColor(0);
    // Type 2 shows no countdown: on its own turn nothing more is drawn; otherwise the waiting text
    // is centred on screen with anchor 17, horizontal centre plus top.
    if(this.type == 2) {
      if(this.isRobMove()) {
        return;
      }
      else {
        GameView.drawSimpleBorderString(g, 0, 16777215, this.getHunInfo(), GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT, 17);
        return;
      }
    }

    int textX = x + 5;
    int textY = y + 5;
    // Anchor 20 is the MIDP Graphics TOP plus LEFT combination.
    int anchor = 20;
    // Three phases in order: a countdown to nextMoveTime, then a countdown to nextOverTime while a
    // move may be made, then the over-time label.
    if(!this.isMoveTime()) {
      g.drawString("Chờ đợi:", textX, textY, anchor);
      Utilities.drawPlanTime(g, this.nextMoveTime, Utilities.FONT.stringWidth("Chờ đợi:") + textX + 5, textY, anchor);
    }
    else {
      if(!this.isOverTimeMove()) {
        g.drawString("Tính giờ:", textX, textY, anchor);
        Utilities.drawPlanTime(g, this.nextOverTime, Utilities.FONT.stringWidth("Tính giờ:") + textX + 5, textY, anchor);
      }
      else {
        g.drawString("Quá giờ", textX, textY, anchor);
      }
    }
  }

  /**
   * Per-frame update; it must keep being called for the walk to advance and for the periodic
   * refresh to be sent.
   */
  public void logic() {
    // A pending battle message is shown once, then cleared.
    if(!Tool.isNullText(this.battleMsg)) {
      UIHandler.alertMessage(GameText.getText(32), this.battleMsg);
      this.battleMsg = null;
    }

    if(this.escortModel != null) {
      this.escortModel.logic();
      if(this.moveCount < this.moveMaxCount) {
        // Step k is due once moveStartTime + k*moveTime has passed, so with 50 ms per pixel the
        // 10th step waits until 500 ms after the start. Only one step is taken per call, so a slow
        // frame rate stretches the walk.
        if(((long)(this.moveStartTime + this.moveCount * this.moveTime)) < System.currentTimeMillis()) {
          ++this.moveCount;
          byte dir = WorldPanel.getDirByMovePixels(this.moveDirX, this.moveDirY, false);
          if(this.escortModel.getDir() != dir) {
            this.escortModel.setDir(dir);
          }

          this.escortModel.setAnimationByDir(true);
          this.escortModel.move(this.moveDirX, this.moveDirY);
          // Once the full distance is covered, the walking animation stops and the model is
          // snapped onto its cell widget.
          if(this.moveCount == this.moveMaxCount) {
            this.escortModel.setAnimationByDir(false);
            this.updateGirdPos();
          }
        }
      }

      // Bit 8 limits the snap to once per move window. It is set, and the model snapped, when the
      // cooldown ends while the window is open; it is cleared again during cooldown or after the
      // window expires.
      if(!this.isMoveTime() || this.isOverTimeMove()) {
        this.setStatus(false, 8);
      }
      else if(!this.isStatus(8)) {
        this.setStatus(true, 8);
        this.updateGirdPos();
      }
    }

    if(this.robEscortModel != null) {
      this.robEscortModel.logic();
    }

    // A refresh request is sent at most every 5000 ms and only while no request is in progress;
    // clearRefreshTime sets nextUpdateTime to 0 to force one on the next call.
    if((MsgHandler.httpConn == null || !MsgHandler.httpConn.isBusy()) && System.currentTimeMillis() >= this.nextUpdateTime) {
      MsgHandler.sendRequest(MsgHandler.createEscortRefreshMsg(this.round));
      this.nextUpdateTime = (System.currentTimeMillis()) + 5000;
    }
  }

  // one bit per cell, row by row
  private static boolean[][] getMoveList(int rows, int cols, int flags) {
    boolean[][] moves = new boolean[rows][cols];
    int bit = 0;
    for(int row = 0; row < rows; ++row) {
      for(int col = 0; col < cols; ++col) {
        // Bit k is cell k in row-major order: rows 2, cols 3 and flags 5 (binary 101) open (0,0)
        // and (0,2).
        moves[row][col] = (flags & 1 << bit) != 0;
        ++bit;
      }
    }

    return moves;
  }

  public void setId(int id) {
    this.id = id;
  }

  public int getId() {
    return this.id;
  }

  public void setSimpleDesc(String simpleDesc) {
    this.simpleDesc = simpleDesc;
  }

  public String getSimpleDesc() {
    return this.simpleDesc;
  }

  public String getTeamDesc() {
    return this.teamDesc;
  }

  public void setTeamDesc(String teamDesc) {
    this.teamDesc = teamDesc;
  }

  public void setMoney1(int money1) {
    this.money1 = money1;
  }

  public int getMoney1() {
    return this.money1;
  }

  public void setMoney2(int money2) {
    this.money2 = money2;
  }

  public int getMoney2() {
    return this.money2;
  }

  public void setMoney3(int money3) {
    this.money3 = money3;
  }

  public int getMoney3() {
    return this.money3;
  }

  public void setBattleMsg(String battleMsg) {
    this.battleMsg = battleMsg;
  }

  public String getBattleMsg() {
    return this.battleMsg;
  }

  public ListPlayer getEscortModel() {
    return this.escortModel;
  }

  public ListPlayer getEscortRobModel() {
    return this.robEscortModel;
  }

  /**
   * Checks run in order, and the first failure shows its alert and returns false. A team member
   * may not move; a rob run needs the rob turn, otherwise the cooldown must be over and the window
   * still open. Then no command may be pending, the target must not be the current cell, and it
   * must be an orthogonal neighbour.
   */
  public static boolean isCanMove(Escort escort, int index) {
    if(GameWorld.myPlayer.isMember()) {
      UIHandler.alertMessage("Đội viên không thể thao tác chuyển chỉ lệnh!");
      return false;
    }

    if(escort.getEscortRobModel() != null) {
      if(!escort.isRobMove()) {
        UIHandler.alertMessage("Chưa tới hiệp của mi, cần đợi đối phương dịch chuyển mới có thể hành động!");
        return false;
      }
    }
    else {
      if(!escort.isMoveTime()) {
        UIHandler.alertMessage("CD di dộng đang chờ, hãy đợi!");
        return false;
      }

      if(escort.isOverTimeMove()) {
        UIHandler.alertMessage("Thời gian di động đã hết, game sẽ tự động giúp mi di chuyển!");
        return false;
      }
    }

    if(escort.isStatus(1)) {
      UIHandler.alertMessage("Mi đã truyền chỉ lệnh, hãy đợi server cập nhật!");
      return false;
    }

    if(escort.isNowGird(index)) {
      UIHandler.alertMessage("Hiện các ô không cần thao tác!");
      return false;
    }

    if(escort.isNearGird(index)) {
      return true;
    }

    UIHandler.alertMessage("Không thể di chuyển vị trí vượt ô, hãy chọn ô bên cạnh!");
    return false;
  }

  /**
   * The pending bit is set before sending, so isCanMove refuses further taps until a refresh
   * reports a new position or the rob turn begins. The method returns true whenever a reply
   * arrived, whatever it contained.
   */
  public static boolean doEscortMove(Escort escort, int index) {
    if(escort != null && Escort.isCanMove(escort, index)) {
      int row = escort.getRowByIndex(index);
      int col = escort.getColByIndex(index);
      escort.setStatus(true, 1);
      if(MsgHandler.waitForRequest(MsgHandler.createEscortMoveMsg(row, col))) {
        Message reply = MsgHandler.getReceiveMsg();
        if(reply != null) {
          int count = reply.getByte();
          // With no events a refresh is forced right away. Otherwise the reply holds the event
          // text, then id and button label pairs, then the two new waits.
          if(count <= 0) {
            Escort.clearRefreshTime(escort);
          }
          else {
            escort.eventContent = reply.getString();
            escort.eventID = new int[count];
            escort.eventButton = new String[count];
            int i;
            for(i = 0; i < count; ++i) {
              escort.eventID[i] = reply.getShort();
              escort.eventButton[i] = reply.getString();
            }

            escort.refreshTime(reply.getInt(), reply.getInt());
            // Event ids are boxed into a vector in the same order as the button labels, for the
            // message window.
            Vector ids = new Vector();
            i = 0;
            while(i < escort.eventID.length) {
              ids.addElement(new Integer(escort.eventID[i]));
              ++i;
            }

            UIHandler handler = UIHandler.createAreaMessageWin(escort.eventContent, escort.eventButton, ids, UIAction.getUIActionInstance(), ((byte)10), null);
            if(handler != null) {
              handler.setStatusFlag(false, 16);
            }
          }

          return true;
        }
      }

      return false;
    }

    return false;
  }

  /**
   * Sends the chosen event id; a positive battle id in the reply starts that battle, and any other
   * value forces an immediate refresh.
   */
  public static boolean doEscortEventMsg(Escort escort, int eventId) {
    Message reply;
    boolean result;
    if(MsgHandler.waitForRequest(MsgHandler.createEscortEventMsg(eventId))) {
      reply = MsgHandler.getReceiveMsg();
      if(reply != null) {
        short battleId = reply.getShort();
        if(battleId > 0) {
          GameWorld.toBattle(battleId);
        }
        else {
          Escort.clearRefreshTime(escort);
        }

        result = true;
      }
      else {
        result = false;
      }
    }
    else {
      result = false;
    }

    return result;
  }

  public static void clearRefreshTime(Escort escort) {
    if(escort != null) {
      escort.nextUpdateTime = 0;
    }
  }

  /**
   * Dispatches on the leading state byte. -1 is an error that ends the escort locally and asks for
   * a full world refresh; 2 starts a battle. Other states first read the rewards, then either end
   * the run (1) or update positions (0).
   */
  public static void processEscortRefreshMsg(Message msg, Escort escort) {
    byte state = msg.getByte();
    if(state == -1) {
      UIHandler.errorMessage(msg.getString());
      GameCanvas.clearEscort();
      MsgHandler.worldReflashType = MsgHandler.WORLD_REFLASH_ALL;
    }
    else {
      if(state == 2) {
        GameWorld.toBattle(msg.getShort());
      }
      else {
        // Open windows are closed only when rewards are present, before those rewards are read
        // from the message.
        int rewardCount = msg.getByte();
        if(rewardCount > 0) {
          UIHandler.closeAllUI();
        }

        StringBuffer buffer = new StringBuffer();
        int i;
        for(i = 0; i < rewardCount; ++i) {
          MsgHandler.processEscortEventReword(msg);
        }

        if(!Tool.isNullText(buffer.toString())) {
          UIHandler.alertMessage(GameText.getText(32), buffer.toString());
        }

        UIHandler.updateWorldPlayerInfoUI();
        if(state == 1) {
          UIHandler.closeAllUI();
          Escort.processEscostEndMsg(msg, escort);
        }
        else {
          if(state == 0) {
            // The layout flag selects the reader for the rest of the message; for flag 1 the
            // instance is cast to NewEscort, so it must be one.
            Escort.escortType = msg.getByte();
            if(Escort.escortType == 1) {
              NewEscort.processEscrotRefreshPosMsg(msg, ((NewEscort)escort));
            }
            else {
              if(Escort.escortType == 0) {
                Escort.processEscrotRefreshPosMsg(msg, escort);
              }
            }

          }
        }
      }
    }
  }

  /**
   * Reads own row and column, the two waits and the round; a true flag adds the rob turn, the rob
   * position and favourerStatus. The position compared with the current one is the rob position
   * when present, matching getNowRow for type 2.
   */
  public static void processEscrotRefreshPosMsg(Message msg, Escort escort) {
    byte row = msg.getByte();
    byte col = msg.getByte();
    int moveWait = msg.getInt();
    int overWait = msg.getInt();
    short roundNo = msg.getShort();
    byte checkRow = row;
    byte checkCol = col;
    byte robMove = 0;
    byte robRow = 0;
    byte robCol = 0;
    if(msg.getBoolean()) {
      robMove = msg.getByte();
      robRow = msg.getByte();
      robCol = msg.getByte();
      escort.favourerStatus = msg.getByte();
      checkRow = robRow;
      checkCol = robCol;
    }

    if(escort != null) {
      // A changed position means the last command was handled, so the pending bit is cleared and
      // open windows are closed; an unchanged position keeps the pending bit.
      if(checkRow != escort.getNowRow() || checkCol != escort.getNowCol()) {
        UIHandler.closeAllUI();
        escort.setStatus(false, 1);
      }

      // Timers are refreshed before setNowGird, so the walk is timed against the new move time.
      escort.setMove(row, col);
      escort.round = roundNo;
      escort.refreshTime(moveWait, overWait);
      GWindow window = GameWorld.gameMap.getEscortUI().getGWindowByEventType(9001);
      escort.setNowGird(row, col, true, window);
      if(escort.getEscortRobModel() != null) {
        escort.setNowGird(robRow, robCol, false, window);
        escort.setRobMove(robMove);
      }

      UIHandler.updateDataToEscortUI(false);
    }
  }

  /**
   * Reads the result, then on failure an end state and, for type 1, a failure text, then the
   * remaining count and the data block flags, in that order. Type 2 failure text gets a reason
   * only for ESCORT_STATE_FINISH_SYSTEM (4) and ESCORT_STATE_FINISH_CANCEL (7); type 1 uses the
   * server text when it is not empty.
   */
  public static void processEscostEndMsg(Message msg, Escort escort) {
    if(msg != null) {
      String failText = "";
      boolean success = msg.getBoolean();
      byte endState = 0;
      if(success) {
        MsgHandler.processMissionReward(GameWorld.myPlayer, -1, msg);
      }
      else {
        endState = msg.getByte();
        if(escort.type == 1) {
          failText = msg.getString();
        }
      }

      // Appended to the success text for type 1 only.
      byte remaining = msg.getByte();
      GameCanvas.clearEscort();
      MsgHandler.processDataBlockFlagMsg(msg);
      UIHandler.updateWorldIconPoint();
      String text = new StringBuffer().append(String.valueOf((escort.type == 2 ? "Cướp thành công" : "Nhiệm vụ thành công"))).append(", hãy lưu ý thư phần thưởng!\n").toString();
      if(escort.type == 1) {
        text = new StringBuffer().append(String.valueOf(text)).append(Utilities.manageString("Lưu ý loại vẫn còn %U lần!", new StringBuffer().append(remaining).append("").toString())).toString();
      }

      String failMsg = "Nhiệm vụ thất bại!";
      if(escort.type == 2) {
        if(endState == 4) {
          failMsg = new StringBuffer().append(String.valueOf(failMsg)).append("Người thực hiện đã chết trong nhiệm vụ!").toString();
        }
        else {
          if(endState == 7) {
            failMsg = new StringBuffer().append(String.valueOf(failMsg)).append("Người thực hiện hủy nhiệm vụ!").toString();
          }
        }
      }
      else {
        if(!Tool.isNullText(failText)) {
          failMsg = failText;
        }
      }

      if(!success) {
        text = failMsg;
      }

      GameCanvas.setWorldShowMsg("Nhiệm vụ kết thúc", text);
    }
  }

  /**
   * Asks for confirmation first; any answer other than 20 goes on to send the quit request, and a
   * reply clears the escort and shows the result.
   */
  public static boolean doEscortPostQuitMsg() {
    Message reply;
    boolean result;
    if(UIHandler.waitForTwiceSureUI("Thoát nhiệm vụ", "Mi đồng ý thoát nhiệm vụ, tiền cọc không trả lại ", 3) != 20) {
      if(MsgHandler.waitForRequest(MsgHandler.createEscortPostQuit())) {
        reply = MsgHandler.getReceiveMsg();
        if(reply != null) {
          GameCanvas.clearEscort();
          MsgHandler.processDataBlockFlagMsg(reply);
          UIHandler.updateWorldIconPoint();
          GameCanvas.setWorldShowMsg("Thoát nhiệm vụ", "Thoát nhiệm thành công, tiền cọc không trả lại.");
          result = true;
        }
        else {
          result = false;
        }
      }
      else {
        result = false;
      }
    }
    else {
      result = false;
    }

    return result;
  }

  /**
   * Returns a two-element array holding a vector of listing Escort instances and the total count
   * as an Integer, or null when the request or reply fails. Each entry carries its id, three money
   * amounts and its members; simpleDesc is built from the member count and the first member's
   * name.
   */
  public static Object[] doEscortRobListMsg(int page, int pageSize) {
    Message reply;
    Object[] result;
    if(MsgHandler.waitForRequest(MsgHandler.createEscortRobList(page, pageSize))) {
      reply = MsgHandler.getReceiveMsg();
      if(reply != null) {
        int total = reply.getShort();
        int count = reply.getByte();
        Vector escorts = new Vector();
        int i;
        for(i = 0; i < count; ++i) {
          Escort escort = new Escort();
          escort.setId(reply.getInt());
          escort.setMoney1(reply.getInt());
          escort.setMoney2(reply.getInt());
          escort.setMoney3(reply.getInt());
          byte memberCount = reply.getByte();
          Vector models = new Vector();
          int j;
          for(j = 0; j < memberCount; ++j) {
            // Member fields are read as name, level, job and type, in that order.
            Model model = new Model(((byte)3));
            model.setName(reply.getString());
            model.setLevel(reply.getByte());
            model.setJob(reply.getByte());
            model.setType(reply.getByte());
            models.addElement(model);
            if(j == 0) {
              escort.setSimpleDesc(Utilities.manageString("[%U người]%U", new String[]{new StringBuffer().append(memberCount).append("").toString(), model.getName()}));
            }
          }

          escort.setTeamDesc(Escort.getModelListDesc(models));
          escorts.addElement(escort);
        }

        result = new Object[]{escorts, new Integer(total)};
      }
      else {
        result = null;
      }
    }
    else {
      result = null;
    }

    return result;
  }

  /**
   * Puts the deposit from getMoneyDesc into the confirmation text; returns true only when the rob
   * request for this id completed.
   */
  public static boolean doEscortRobMsg(Escort escort) {
    boolean result;
    if(escort == null) {
      result = false;
    }
    else {
      if(UIHandler.waitForTwiceSureUI("Nhiệm vụ tấn công", Utilities.manageString("Mi đồng ý muốn tấn công người chơi này sao? Y đang thực hiện nhiệm vụ phó bản.Nếu thành công đánh bại họ, mi sẽ nhận được một phần trong số thưởng nhiệm vụ của họ.\nNếu đồng ý cần giao tiền cọc: %UNếu thất bại sẽ trừ mọi tiền cọc. Nếu tấn công thành công tiền cọc sẽ gửi trả về thư của mi.", escort.getMoneyDesc()), 6) != 20) {
        if(MsgHandler.waitForRequest(MsgHandler.createEscortRob(escort.getId()))) {
          return true;
        }else{
          return false;
        }
      }
      else {
        return false;
      }
    }

    return result;
  }

  /**
   * Lists each positive amount in its own colour followed by a space, and always ends with a
   * newline, so all-zero amounts give just the newline.
   */
  public String getMoneyDesc() {
    StringBuffer buffer = new StringBuffer();
    if(this.money1 > 0) {
      buffer.append(new StringBuffer().append(String.valueOf(PowerString.makeColorString(new StringBuffer().append("KNB").append(this.money1).toString(), 0xFFFF00))).append(" ").toString());
    }

    if(this.money2 > 0) {
      buffer.append(new StringBuffer().append(String.valueOf(PowerString.makeColorString(new StringBuffer().append("Lá").append(this.money2).toString(), 0x9ACAFF))).append(" ").toString());
    }

    if(this.money3 > 0) {
      buffer.append(new StringBuffer().append(String.valueOf(PowerString.makeColorString(new StringBuffer().append("Bạc").append(this.money3).toString(), 0xC45712))).append(" ").toString());
    }

    buffer.append("\n");
    return buffer.toString();
  }

  /**
   * Type 1 only shows an alert and still returns true. Otherwise players are read from the reply;
   * when more than one has type 3, every player gets the first player's id as leader. An empty
   * list shows an alert and returns false.
   */
  public static boolean doEscortListPlayer(Escort escort) {
    Message reply;
    boolean result;
    if(escort == null) {
      result = false;
    }
    else {
      if(escort.type == 1) {
        UIHandler.alertMessage("Tính năng quan sát áp tiêu tạm không mở!");
        result = true;
      }
      else {
        if(MsgHandler.waitForRequest(MsgHandler.createEscortListPlayer())) {
          reply = MsgHandler.getReceiveMsg();
          if(reply != null) {
            Player[] players = new Player[reply.getByte()];
            int memberCount = 0;
            int i;
            for(i = 0; i < players.length; ++i) {
              players[i] = ListPlayer.fromBytesToEscortTeam(reply);
              if(players[i].getType() == 3) {
                ++memberCount;
              }
            }

            if(memberCount > 1) {
              int leaderId = players[0].getId();
              for(i = 0; i < players.length; ++i) {
                players[i].setLeaderID(leaderId);
              }
            }

            if(players != null && players.length > 0) {
              UIHandler.createEscortTeamUI(players, ((byte)0));
              result = true;
            }
            else {
              UIHandler.alertMessage("Đội ngũ nhiệm vụ không có dữ liệu!");
              result = false;
            }
          }
          else {
            result = false;
          }
        }
        else {
          result = false;
        }
      }

      return result;
    }

    return result;
  }

  /**
   * Routes escort window events: 9002 tries a move to the tapped cell, 9003 quits, 9005 lists the
   * team, a fixed set of menu codes goes to UIAction.doMenuButton, and other codes are ignored.
   */
  public static void doEventEscort(int event, Escort escort, int index) {
    switch(event) {
      case 9002: {
        Escort.doEscortMove(escort, index);
        break;
      }
      case 9003: {
        Escort.doEscortPostQuitMsg();
        break;
      }
      case 9005: {
        Escort.doEscortListPlayer(escort);
        break;
      }
      case 11203: 
      case 11204: 
      case 11205: 
      case 11206: 
      case 11208: 
      case 11209: {
        UIAction.doMenuButton(event);
        break;
      }
      default: {
      }
    }
  }

  /**
   * Routes rob list events: 8902 shows the selected entry's team text, and 8904 attempts the rob
   * and closes all windows when it succeeds.
   */
  public static void doEventEscortRobList(int event, Escort escort) {
    switch(event) {
      case 8902: {
        if(escort != null) {
          UIHandler.alertMessage("Đội ngũ nhiệm vụ", escort.getTeamDesc(), 6, true);
        }
        break;
      }
      case 8904: {
        if(Escort.doEscortRobMsg(escort)) {
          UIHandler.closeAllUI();
        }
        break;
      }
      default: {
      }
    }
  }
}
