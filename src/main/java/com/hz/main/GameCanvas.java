/*
 * Runs the whole game on a single canvas. run() loops at a fixed frame pace, calling logic() and
 * then a blocking repaint on each tick until the stage becomes STAGE_QUIT. Every screen is a stage
 * number that doStage() routes to a handler, which takes an action code: 1 init, 2 logic, 3 clean,
 * 4 paint. When the logic action returns a new stage, the old stage is cleaned and the new one
 * initialised. Input callbacks only record key codes and packed pointer coordinates in static
 * fields, and each tick consumes them. Other static fields hold the active mode objects, the paged
 * character list, pending world messages and a chunked purchase-signature upload.
 */
package com.hz.main;

import com.android.googleplay.IabHelper;
import com.hz.GameMIDlet;
import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.battle.BattleAniEngine;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Advertisement;
import com.hz.core.AniResourceSave;
import com.hz.core.Arena;
import com.hz.core.CountryBoss;
import com.hz.core.CountryWar;
import com.hz.core.Define;
import com.hz.core.Escort;
import com.hz.core.GuessGame;
import com.hz.core.GuideManager;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.NewArena;
import com.hz.core.NewEscort;
import com.hz.core.OnLineReWard;
import com.hz.core.SkyArena;
import com.hz.core.TeamBoss;
import com.hz.core.WaterPipeGame;
import com.hz.map.GameMap;
import com.hz.net.HttpThread;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.belteria.common.GameListener;
import com.belteria.common.GooglePayListener;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The GameListener and GooglePayListener entry points setAndroidBackListener and doGoogleCheck
 * only set fields, and the next logic() tick acts on them.
 */
public class GameCanvas extends Canvas implements GameListener, GooglePayListener, Runnable {
   /**
    * Bit in statusCallBack that defers a back-menu request to the logic tick; logicCallBack tests
    * the literal 1 rather than this name.
    */
   private static final int ANDROID_CALL_BACK_TYPE_BACK_MENU = 1;
   /**
    * CLEAN, INIT, LOGIC and PAINT name the action codes given to doStage, but the handlers compare
    * against the literals 1 to 4.
    */
   private static final int CLEAN = 3;
   /**
    * Matches the 2000L that doGameLogo adds to gTime before showing the next logo.
    */
   private static final int DELAY_LOGO = 2000;
   private static final int INIT = 1;
   private static final int LOGIC = 2;
   private static final int LOGO_NUM = 3;
   /**
    * SLEEP_TIME and MIN_SLEEP_TIME are the literal 65 and 5 passed to Tool.sumValue in run().
    */
   public static final int MIN_SLEEP_TIME = 5;
   public static final int PAGE_NUM_PLAYER_LIST = 3;
   private static final int PAINT = 4;
   /**
    * Sentinel held by every pointer flag while no event is pending; real packed coordinates are
    * non-negative, so they cannot collide with it.
    */
   public static final int POINTER_NO = Integer.MIN_VALUE;
   /**
    * Set in the constructor from the canvas size; the halves serve as centre anchors for logos and
    * menu images.
    */
   public static int SCREEN_HALF_HEIGHT = 0;
   public static int SCREEN_HALF_WIDTH = 0;
   public static int SCREEN_HEIGHT = 0;
   public static int SCREEN_WIDTH = 0;
   public static final int SLEEP_TIME = 65;
   /**
    * Most modes come in pairs: a *_START stage checks that its mode object exists and then returns
    * the paired running stage, or 14 on failure.
    */
   public static final int STAGE_ADVERTISEMENT = 64;
   public static final int STAGE_ADVERTISEMENT_START = 63;
   public static final int STAGE_ARENA = 55;
   public static final int STAGE_ARENA_NEW = 69;
   public static final int STAGE_ARENA_NEW_BATTLE = 70;
   public static final int STAGE_ARENA_NEW_START = 68;
   public static final int STAGE_ARENA_START = 54;
   public static final int STAGE_BATTLE = 31;
   public static final int STAGE_BATTLE_START = 30;
   public static final int STAGE_BATTLE_TEST = 33;
   public static final int STAGE_BATTLE_TEST_2 = 32;
   public static final int STAGE_BATTLE_TEST_3 = 34;
   public static final int STAGE_CHAR_LIST = 6;
   public static final int STAGE_CONN_WORLD = 13;
   public static final int STAGE_CONN_WORLD_CHECK = 14;
   public static final int STAGE_COUNTRY_BOSS = 62;
   public static final int STAGE_COUNTRY_BOSS_START = 61;
   public static final int STAGE_COUNTRY_WAR = 51;
   public static final int STAGE_COUNTRY_WAR_START = 50;
   public static final int STAGE_ERROR = 127;
   public static final int STAGE_GAME_AREA_LINE = 8;
   public static final int STAGE_GUESS_GAME = 72;
   public static final int STAGE_ICON_TEST = 35;
   public static final int STAGE_IMG_CHECK = 65;
   public static final int STAGE_INIT = 2;
   public static final int STAGE_JUMP_MAP_WAIT = 12;
   public static final int STAGE_LOCAL_LOGIN = 3;
   public static final int STAGE_LOCAL_MENU = 36;
   public static final int STAGE_LOGIN_LOTTERYDRAW = 67;
   public static final int STAGE_LOGIN_LOTTERYDRAW_START = 66;
   public static final int STAGE_LOGIN_MAP_IMAGE = 16;
   public static final int STAGE_LOGIN_WAIT = 11;
   public static final int STAGE_LOGO = 1;
   public static final int STAGE_MAIN_MENU = 5;
   public static final int STAGE_MAP_IMAGE = 15;
   public static final int STAGE_NEW_ESCORT = 57;
   public static final int STAGE_NEW_ESCORT_START = 56;
   /**
    * A handler that returns 0 from its logic action keeps the current stage.
    */
   public static final int STAGE_NO_CHANGE = 0;
   public static final int STAGE_QUIT = 99;
   public static final int STAGE_SKY_ARENA = 59;
   public static final int STAGE_SKY_ARENA_START = 58;
   public static final int STAGE_TEAM_BOSS = 53;
   public static final int STAGE_TEAM_BOSS_START = 52;
   public static final int STAGE_TITLE_MOVIE = 4;
   public static final int STAGE_WATERPIPE_GAME = 73;
   public static final int STAGE_WORLD = 20;
   public static final int STAGE_WORLD_MAP = 60;
   /**
    * Bits of worldEventFlag that doWorld and the mode stages test and then clear together.
    */
   public static final int WORLD_FLAG_TURIST_REGISTER = 1;
   public static final int WORLD_FLAG_UPDATE_ICON = 2;
   public static final int WORLD_FLAG_UPDATE_INFO = 4;
   public static Advertisement advertisement = null;
   public static Advertisement advertisementgame = null;
   /**
    * allPlayerList holds every character from the server; playerlist holds only the current page
    * of up to three entries cut from it.
    */
   public static Vector allPlayerList = null;
   public static Arena arena = null;
   public static Battle battle = null;
   public static BattleAniEngine battleAni = null;
   public static CountryBoss countryBoss = null;
   public static CountryWar countryWar = null;
   /**
    * Its meaning depends on the stage: in the logo stage it is the index of the logo shown,
    * starting from -1; the character list sets it to -1 and clears it to 0.
    */
   public static int gAction = 0;
   /**
    * Zero-based current page and total page count of the character list; gMaxPage is recomputed in
    * doCharList's init.
    */
   public static byte gCurPage = 0;
   public static byte gMaxPage = 0;
   /**
    * Error text that the error stage (127) shows in an alert; cleared when that stage is cleaned.
    */
   public static String gString = null;
   /**
    * Wall-clock time in milliseconds after which doGameLogo loads the next logo; the default 0
    * makes the first logo load on the first tick.
    */
   public static long gTime;
   /**
    * Off-screen graphics taken from ZoomHandler in paint0; stage handlers also use the last value
    * outside painting, for example in doAdvertisement's clean action.
    */
   public static Graphics g = null;
   public static GuessGame guessGame = null;
   public static GameCanvas instance = null;
   public static LoginLotteryDraw loginLotteryDraw = null;
   public static NewArena newArena = null;
   /**
    * Set on every key press and pointer press, so the 500 ms hold tests for keys and pointers
    * share one start time.
    */
   private static long pointRepeatedStartTime;
   public static SkyArena skyarena = null;
   /**
    * Per-stage step counter that wait stages reset on init, so a request is sent once per entry.
    */
   public static int stageCounter;
   public static TeamBoss teamBoss;
   /**
    * Queue of replayed arena rounds consumed by doBattleTestSee, one round every 151 ticks;
    * cleanBattleData drops it.
    */
   public static Vector vNewAreanbattle = null;
   /**
    * URL to open after shutdown; set only through quitGameAndGoUrl.
    */
   private static String wapUrl;
   public static WaterPipeGame waterPipeGame = null;
   /**
    * Pending world events as WORLD_FLAG_* bits, set through setWorldEventFlag and cleared to 0 by
    * whichever stage handles them.
    */
   private static int worldEventFlag;
   /**
    * Current stage, starting at STAGE_LOGO; changed in logic() when a handler returns a different
    * nonzero stage.
    */
   public static int gStage = 1;
   /**
    * Key code for the current tick; logic() hands it to the stage and zeroes it, so each press
    * reaches one logic call only.
    */
   public static int gkey = 0;
   /**
    * Key still held down; keyReleased zeroes it, and isKeyRepeatePress uses it for long presses.
    */
   public static int pressingkey = 0;
   /**
    * gAltKey holds a pending '*' shifted left 8 bits; gAltTime is when it was pressed, giving the
    * 500 ms window for the second key.
    */
   static int gAltKey = 0;
   static long gAltTime = 0L;
   /**
    * Pointer events packed as y << 15 | x in zoomed source coordinates, or POINTER_NO when absent;
    * the released flag is cleared after one logic tick.
    */
   public static int pointDraggedFlag = Integer.MIN_VALUE;
   public static int pointPressedFlag = Integer.MIN_VALUE;
   public static int pointReleasedFlag = Integer.MIN_VALUE;
   public static int pointRepeatedFlag = Integer.MIN_VALUE;
   /**
    * Array of exactly three slots (PAGE_NUM_PLAYER_LIST); trailing slots are null on a short last
    * page.
    */
   public static ListPlayer[] playerlist = null;
   static Escort escort = null;
   /**
    * Frame counter that wraps to 0 once it passes 9999.
    */
   public static int gCounter = 0;
   /**
    * Alternates between 0 and 1 every 8 frames, giving a two-phase animation beat.
    */
   public static int isMotion = 0;
   /**
    * True until run() has initialised the first stage; while set, paint0 only fills black and the
    * pointer callbacks ignore input.
    */
   private static boolean isInitialize = true;
   /**
    * Cached loading panel built by getLoadingUI; stages that set it to null force the next call to
    * rebuild it with a new title.
    */
   private static UIHandler loadingUI = null;
   public static String gameNotice = null;
   /**
    * Reward text left for the next logic tick of the world or a mode stage, which posts it as a
    * point message and clears it.
    */
   public static String battleRewardMessage = null;
   /**
    * Title and text of a one-shot alert that doWorld shows on its next logic tick.
    */
   private static String worldShowTitle = null;
   private static String worldShowMessage = null;
   private static String worldShowLoginRewardMessage = null;
   public static boolean isshowgamead = false;
   public static boolean isshowloginad = true;
   /**
    * Tick counter for the arena replay in doBattleTestSee.
    */
   public static int eranaBattlecount = 0;
   /**
    * Bit set of deferred platform callbacks, tested through isStatusCallBack.
    */
   private static int statusCallBack = 0;
   public static String screen = null;
   int datatype = 0;
   /**
    * Logo image currently shown in stage 1; dropped when that stage is cleaned.
    */
   private Image gImg = null;
   /**
    * Set by doGoogleCheck; the next logic() tick uploads signedData and signature and then clears
    * it.
    */
   boolean isGooglePaySignCheck = false;
   /**
    * Random number shared by every chunk of one upload, so the server can group the chunks of one
    * signature check.
    */
   int key;
   int seqNum = 0;
   String signature;
   String signedData;
   int splitNum = 0;
   int totleLength = 0;
   /**
    * transtype marks a chunk as first (1), middle (0) or last (-1); splitNum, seqNum and
    * totleLength describe the chunking of the current string.
    */
   int transtype = 1;
   String data = "";

   /**
    * Example: with 3 pages, pages 0 and 1 have a next page and page 2 does not; a single page
    * never has one.
    */
   public static boolean isHasNextPage() {
      return gMaxPage > 1 && gCurPage < gMaxPage - 1;
   }

   /**
    * Needs more than one page and a current page above 0.
    */
   public static boolean isHasPrevPage() {
      return gMaxPage > 1 && gCurPage > 0;
   }

   /**
    * On the last page this shows an alert and leaves the list unchanged; otherwise it advances and
    * rebuilds playerlist.
    */
   public static boolean nextPlayerListPage() {
      if (!isHasNextPage()) {
         UIHandler.alertMessage("Đã là trang cuối! ");
         return false;
      } else {
         gCurPage++;
         getCurPagePlayerList();
         return true;
      }
   }

   public static boolean prevPlayerListPage() {
      if (!isHasPrevPage()) {
         UIHandler.alertMessage("Đã là trang đầu!");
         return false;
      } else {
         gCurPage--;
         getCurPagePlayerList();
         return true;
      }
   }

   /**
    * Rebuilds playerlist from allPlayerList for gCurPage. Example: 7 players on page 2 give sPos 6
    * and ePos 9, so slot 0 gets player 6 and slots 1 and 2 stay null.
    */
   private static void getCurPagePlayerList() {
      if (allPlayerList != null) {
         int sPos = gCurPage * 3;
         int ePos = sPos + 3;
         int listCounter = 0;
         // A fresh array each time, so a shorter page leaves no entries from the previous page.
         playerlist = new ListPlayer[3];

         for(int i = 0; i < allPlayerList.size(); ++i) {
            if (i >= sPos && i < ePos) {
               if (listCounter >= playerlist.length) {
                  break;
               }

               ListPlayer pl = (ListPlayer)allPlayerList.elementAt(i);
               playerlist[listCounter] = pl;
               ++listCounter;
            }
         }

         // Moves the last played character to slot 0, but only if it falls on this page.
         sortCharListPlayer(GameWorld.lastPlayerID);
      }
   }

   /**
    * Counts filled slots; a null list or a page of nulls gives 0, which makes doCharList open
    * character creation.
    */
   public static int countCharListPlayer() {
      if (playerlist == null) {
         return 0;
      } else {
         int count = 0;

         for(int i = 0; i < playerlist.length; ++i) {
            if (playerlist[i] != null) {
               ++count;
            }
         }

         return count;
      }
   }

   /**
    * Returns null for a null list, an out-of-range index or an empty slot.
    */
   public static ListPlayer getCharListPlayer(int index) {
      return playerlist != null && index >= 0 && index < playerlist.length ? playerlist[index] : null;
   }

   /**
    * Swaps the matching player into slot 0 and stops at the first match; nothing changes when no
    * slot matches.
    */
   public static void sortCharListPlayer(int playerID) {
      if (playerlist != null) {
         for(int index = 0; index < playerlist.length; ++index) {
            ListPlayer player = playerlist[index];
            if (player != null && player.getId() == playerID) {
               if (index != 0) {
                  ListPlayer player1 = playerlist[0];
                  playerlist[0] = playerlist[index];
                  playerlist[index] = player1;
               }
               break;
            }
         }
      }

   }

   /**
    * An escort is active exactly while escort is non-null; world logic, map logic and painting
    * branch on this.
    */
   public static boolean isEscortStatus() {
      return escort != null;
   }

   /**
    * Removes the escort UI from the map before dropping the escort, then resets the player's fight
    * power and refreshes the player info panel.
    */
   public static void clearEscort() {
      if (GameWorld.gameMap != null) {
         GameWorld.gameMap.clearEscortUI();
      }

      escort = null;
      if (GameWorld.myPlayer != null) {
         GameWorld.myPlayer.clearFightPower();
      }

      UIHandler.updateWorldPlayerInfoUI();
   }

   /**
    * Type 0 takes the plain escort UI and type 1 the new-escort UI, and for type 1 sh must be a
    * NewEscort or the cast throws. Any other type leaves escort unchanged but still refreshes the
    * info panel. GameWorld.gameMap must be non-null.
    */
   public static void createEscort(Escort sh, byte EscortType) {
      switch (EscortType) {
         case 0:
            escort = sh;
            GameWorld.gameMap.createEscortUI(sh);
            break;
         case 1:
            escort = (NewEscort)sh;
            GameWorld.gameMap.createNewEscortUI(sh);
      }

      UIHandler.updateWorldPlayerInfoUI();
   }

   public static Escort getEscort() {
      return escort;
   }

   /**
    * Sizes the canvas in full-screen mode before reading its size; the half sizes are computed
    * after ZoomHandler.init has run.
    */
   public GameCanvas() {
      this.setFullScreenMode(true);
      SCREEN_WIDTH = this.getWidth();
      SCREEN_HEIGHT = this.getHeight();
      ZoomHandler.init();
      SCREEN_HALF_WIDTH = SCREEN_WIDTH / 2;
      SCREEN_HALF_HEIGHT = SCREEN_HEIGHT / 2;
      GameView.uiMaxWidth = SCREEN_WIDTH;
      GameView.uiMaxHeight = SCREEN_HEIGHT;
      WorldMessage.getInstance();
      // An optional "cp" application property, trimmed, sets GameWorld.CP_ID.
      String value = GameMIDlet.instance.getAppProperty("cp");
      if (!Tool.isNullText(value)) {
         GameWorld.CP_ID = (short)Tool.parseInt(value.trim(), 0);
      }

   }

   /**
    * Game loop on its own thread. Each frame runs logic and a blocking repaint, then sleeps for
    * the rest of the frame budget. It ends when gStage becomes 99, which runs the shutdown below.
    */
   public void run() {
      // Paints once while isInitialize is still true, so the screen is black before the first
      // stage loads.
      this.doRepaint();
      this.doStage(gStage, 1, 0);
      // Only from here on do pointer events count and paint0 draw real stages.
      isInitialize = false;

      while(gStage != 99) {
         try {
            long startTime = System.currentTimeMillis();
            ++gCounter;
            // Example: gCounter values 8, 16, 24 each flip isMotion, giving a beat of 8 frames.
            if ((gCounter & 7) == 0) {
               isMotion = 1 - isMotion;
            }

            if (gCounter > 9999) {
               gCounter = 0;
            }

            this.logic();
            this.doRepaint();
            // The elapsed frame time is negated and passed to Tool.sumValue along with the literal
            // values of SLEEP_TIME and MIN_SLEEP_TIME.
            int sleepTime = (int)(System.currentTimeMillis() - startTime);
            sleepTime = -sleepTime;
            sleepTime = Tool.sumValue(65, sleepTime, 5, 65);
            Tool.sleep(sleepTime);
         } catch (Throwable e) {
            Form errForm = new Form("Vận hành lỗi");
            errForm.append(PvFix.error(e));
            GameMIDlet.display.setCurrent(errForm);
            return;
         }
      }

      // Shutdown order: save settings, close the socket, worker and HTTP threads, optionally open
      // the quit URL, then destroy the MIDlet.
      GameStore.saveSystem();
      MsgHandler.closeConnect();
      Worker.closeWorker();
      HttpThread.closeHttpThread();
      // The 200 ms pause comes before asking the platform to open the URL.
      if (!Tool.isNullText(wapUrl)) {
         Tool.sleep(200L);
         Tool.platformRequest(wapUrl);
      }

      GameMIDlet.instance.notifyDestroyed();
   }

   /**
    * Stores the URL and requests STAGE_QUIT; run() opens the URL after its loop exits.
    */
   public static void quitGameAndGoUrl(String urlString) {
      wapUrl = urlString;
      GameWorld.changeStage(99);
   }

   /**
    * True when a Form or any other displayable has replaced this canvas, which stops map logic.
    */
   public boolean isInForm() {
      return GameMIDlet.display.getCurrent() != this;
   }

   /**
    * One tick: handle deferred callbacks and any pending purchase-signature upload, update shared
    * sprites and UI, run the stage's logic, and switch stages when a new one is returned.
    */
   public void logic() {
      if (this.logicCallBack()) {
         int i;
         // Takes one pending (signedData, signature) pair from IabHelper.unVerifiedInfo if any,
         // replacing the fields that doGoogleCheck stored, and removes the two entries.
         if (this.isGooglePaySignCheck) {
            Vector vData = IabHelper.unVerifiedInfo;
            if (!vData.isEmpty()) {
               try {
                  this.doGoogleCheck((String)vData.elementAt(0), (String)vData.elementAt(1));
                  vData.removeElementAt(0);
                  vData.removeElementAt(0);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            // datatype 1 marks the signed data and 2 the signature; the signature is sent only if
            // every chunk of the signed data was accepted.
            this.datatype = 1;
            this.key = Tool.rand(32761);
            if (this.doGoogleSpiltCheck(this.signedData)) {
               this.datatype = 2;
               this.doGoogleSpiltCheck(this.signature);
            }

            // Cleared even when the upload fails, so a failed check is not retried on the next
            // tick.
            this.isGooglePaySignCheck = false;
         }

         MsgHandler.doSocketHeart();
         GameWorld.doGuide();

         // Animates the seven VIP sprite slots and the extra sprite every tick, whatever the
         // stage.
         for(i = 0; i < 7; ++i) {
            if (GameView.vipSprite[i] != null) {
               GameView.vipSprite[i].action();
            }
         }

         if (GameView.superQQSprite != null) {
            GameView.superQQSprite.action();
         }

         Advertisement.doClearGameAd();
         WorldMessage.logic();
         UIHandler.logic();
         i = gStage;
         // The key is captured and gkey zeroed before dispatch, so a key pressed during this tick
         // is kept for the next one.
         int tmpkey = gkey;
         gkey = 0;
         int nextStage = this.doStage(gStage, 2, tmpkey);
         // On a change, the old stage gets CLEAN (3) before gStage is updated, then the new stage
         // gets INIT (4 is paint only), all within this tick.
         if (nextStage != 0 && nextStage != gStage) {
            this.doStage(gStage, 3, 0);
            gStage = nextStage;
            this.doStage(gStage, 1, 0);
         }

         // Releases count for a single tick: once seen, every pointer flag resets so the next
         // press starts clean.
         if (pointReleasedFlag != Integer.MIN_VALUE) {
            cleanPointerKey();
         }

      }
   }

   /**
    * Tests the given bit of statusCallBack with Tool.isBit.
    */
   public static boolean isStatusCallBack(int type) {
      return Tool.isBit(type, statusCallBack);
   }

   /**
    * Sends key -7 to the topmost UI; returns false when no UI is open.
    */
   private static final boolean doAndroidBackMenu() {
      UIHandler ui = UIHandler.getTopUI();
      if (ui == null) {
         return false;
      } else {
         ui.handleKey(-7);
         return true;
      }
   }

   /**
    * Consumes a deferred back-menu request on the logic thread; it returns true in every case, so
    * logic() never skips its tick.
    */
   private boolean logicCallBack() {
      if (isStatusCallBack(1)) {
         setStatusCallBack(false, 1);
         doAndroidBackMenu();
      }

      return true;
   }

   /**
    * Reports no UI while a network request is pending, or when the top UI has type 213 or 218, 218
    * being the loading panel built by getLoadingUI.
    */
   public boolean isHasUI() {
      if (MsgHandler.isRequestWaiting) {
         return false;
      } else {
         boolean hasUI = UIHandler.hasUI();
         if (hasUI) {
            UIHandler top = UIHandler.getTopUI();
            if (top != null) {
               switch (top.getType()) {
                  case 213:
                  case 218:
                     return false;
                  default:
                     return hasUI;
               }
            }
         }

         return hasUI;
      }
   }

   /**
    * Advertisement stage (64): the logic action forwards the key, clean blanks the screen, and
    * paint draws the ad over a cleared screen.
    */
   public int doAdvertisement(int action, int key) {
      switch (action) {
         case 2:
            if (advertisement != null) {
               advertisement.logic(key);
            }
            break;
         case 3:
            GameView.clearScreen(g);
            break;
         case 4:
            GameView.clearScreen(g);
            if (advertisement != null) {
               advertisement.paint(g);
            }
      }

      return 0;
   }

   /**
    * Goes on to stage 64 when an advertisement object exists; otherwise it posts a chat notice and
    * returns 14, the world connection check.
    */
   public int doAdvertisementStart(int action, int key) {
      switch (action) {
         case 1:
            UIHandler.closeAllUI();
            GameView.clearPointer();
            break;
         case 2:
            if (advertisement == null) {
               ChatMsg.addChatSystemMsg("Quảng cáo sơ khai hóa thất bại");
               return 14;
            }

            return 64;
         case 4:
            GameView.drawLoading(g);
      }

      return 0;
   }

   /**
    * Arena stage (55): each logic tick forwards the key, refreshes the arena's info panel if the
    * update-info bit is set, then clears all event bits and posts any reward text.
    */
   public int doArena(int action, int key) {
      switch (action) {
         case 1:
            // Dereferences arena without a null check, so arena must be set before entering stage
            // 55; doArenaStart only moves here when it is.
            UIHandler.updateWorldPlayerInfoUI(arena.arenaUI, (byte)0, true);
            break;
         case 2:
            if (arena != null) {
               arena.logic(key);
               if (worldEventFlag > 0) {
                  if (Tool.isBit(4, worldEventFlag)) {
                     UIHandler.updateWorldPlayerInfoUI(arena.arenaUI, (byte)0, true);
                  }

                  worldEventFlag = 0;
               }

               if (battleRewardMessage != null) {
                  WorldMessage.addPointMsg(battleRewardMessage, 0);
                  battleRewardMessage = null;
               }
            }
            break;
         case 4:
            GameView.clearScreen(g);
            if (arena != null) {
               arena.paint(g);
            }
      }

      return 0;
   }

   /**
    * Init falls through into the shared return of 0. On logic, a missing arena sends the game back
    * to stage 14, and an existing one goes to 55.
    */
   public int doArenaStart(int action, int key) {
      switch (action) {
         case 1:
            UIHandler.closeAllUI();
            GameView.clearPointer();
         case 3:
         default:
            return 0;
         case 2:
            if (arena == null) {
               ChatMsg.addChatSystemMsg("Khởi tạo trường đấu thất bại!");
               return 14;
            } else {
               return 55;
            }
         case 4:
            GameView.drawLoading(g);
            return 0;
      }
   }

   /**
    * Battle stage (31): drives and paints battleAni. On clean it resets the player's and pet's
    * battle buffers and sends message 11004.
    */
   public int doBattle(int action, int key) {
      switch (action) {
         case 1:
            // Clearing the cached loading panel makes the next wait stage build a new one with its
            // own title.
            loadingUI = null;
            break;
         case 2:
            if (battleAni != null) {
               battleAni.logic(key);
            }
            break;
         case 3:
            if (GameWorld.myPlayer != null) {
               GameWorld.myPlayer.resetBattleBuffer();
               MsgHandler.sendRequest(new Message(11004));
               Player pet = (Player)GameWorld.myPlayer.getPet();
               if (pet != null) {
                  pet.resetBattleBuffer();
               }
            }
            break;
         case 4:
            if (battleAni != null) {
               battleAni.paint(g);
            }
      }

      return 0;
   }

   /**
    * Battle start (30): if battle is null it posts a notice and returns 0, so the stage stays at
    * 30 until battle is set.
    */
   public int doBattleStart(int action, int key) {
      switch (action) {
         case 1:
            UIHandler.closeAllUI();
            GameView.clearPointer();
            break;
         // Once battleAni is built the stage moves on to the battle stage (31). battleAni is built
         // only when battle exists, and the login-setting bit 16384 is consumed here so the battle
         // guide is shown once.
         case 2:
            if (battle == null) {
               ChatMsg.addChatSystemMsg("Khởi tạo battle thất bại ");
            } else {
               FragmentData.doBattleSpriteRequest();
               battleAni = new BattleAniEngine(battle, GameWorld.gameMap);
               if (battleAni != null && GameWorld.isLoginSetting(16384)) {
                  GameWorld.setLoginSetting(false, 16384);
                  battleAni.setGuide();
               }
               return 31;
            }
            break;
         case 4:
            GameView.drawLoading(g);
      }

      return 0;
   }

   /**
    * Arena replay stage (70): every 151 ticks it applies the next queued round to battle and
    * rebuilds the animation. Once the queue is empty it ends the animation and, after 76 more
    * ticks, returns to the arena stage (69).
    */
   public int doBattleTestSee(int action, int key) {
      switch (action) {
         case 1:
            // Builds a new animation engine from the current battle and map on every entry; battle
            // must be non-null.
            battleAni = new BattleAniEngine(battle, GameWorld.gameMap);
            break;
         case 2:
            // Example: the counter climbs 1..150 with no effect; at 151 it resets to 0 and one
            // round plays, giving one round every 151 ticks.
            if (++eranaBattlecount > 150) {
               eranaBattlecount = 0;
               if (vNewAreanbattle != null && vNewAreanbattle.size() > 0) {
                  NewArena battleReplay = (NewArena)vNewAreanbattle.elementAt(0);
                  if (battleReplay != null) {
                     // Copies the round's result, round number, end time and wait status into
                     // battle and clears the remote-waiting state before rebuilding the animation.
                     battle.setBattleResult(battleReplay.result);
                     battle.round = battleReplay.round;
                     battle.roundEndTime = battleReplay.planTime;
                     battle.waitStatus = battleReplay.waitStatus;
                     battle.setRemoteWaiting(false);
                     if (battleReplay.vplayer != null && battleReplay.vplayer.size() > 0) {
                        for(int i = 0; i < battleReplay.vplayer.size(); ++i) {
                           NewArena user = (NewArena)battleReplay.vplayer.elementAt(i);
                           if (user != null) {
                              // Players are matched by battle position; a position with no player
                              // is skipped.
                              Player p = battle.getPlayerByPos(user.pos);
                              if (p != null) {
                                 p.hp = user.hp;
                                 p.mp = user.mp;
                                 p.bStatus = user.bstatus;
                              }
                           }
                        }
                     }

                     // The round's control entries are queued as animation controls for
                     // makeBattleAni to use.
                     if (battleReplay.vresultControlList != null && battleReplay.vresultControlList.size() > 0) {
                        for(int i = 0; i < battleReplay.vresultControlList.size(); ++i) {
                           Control con = (Control)battleReplay.vresultControlList.elementAt(i);
                           if (con != null) {
                              battle.addAniControl(con);
                           }
                        }
                     }

                     battleAni.makeBattleAni();
                     // A nonzero result ends the fight, so durability and the world panels are
                     // updated now.
                     if (battleReplay.result != 0) {
                        GameWorld.handleMyPlayerDurability(false, true);
                        UIHandler.updateWorldIconPoint();
                        UIHandler.updateWorldPlayerInfoUI();
                     }

                     // The round is dequeued only after being applied, so the next 151-tick window
                     // takes the following one.
                     vNewAreanbattle.removeElement(battleReplay);
                  }
               }
            }

            if (battleAni != null) {
               // With nothing left to replay, setEndCounter is called on every tick while the
               // animation keeps running.
               if (vNewAreanbattle == null || vNewAreanbattle.size() < 1) {
                  battleAni.setEndCounter();
               }

               battleAni.logic(key);
            }

            // The exit waits for the counter to pass 75 after the queue empties, so the last round
            // has time to play out.
            if ((vNewAreanbattle == null || vNewAreanbattle.size() < 1) && eranaBattlecount > 75) {
               GameWorld.changeStage(69);
               if (newArena != null) {
                  newArena.isAlert = true;
               }

               NewArena.doEnter(true);
            }
            break;
         case 3:
            if (GameWorld.myPlayer != null) {
               GameWorld.myPlayer.resetBattleBuffer();
               MsgHandler.sendRequest(new Message(11004));
               Player pet = (Player)GameWorld.myPlayer.getPet();
               if (pet != null) {
                  pet.resetBattleBuffer();
               }
            }
            break;
         case 4:
            if (battleAni != null) {
               battleAni.paint(g);
            }
      }

      return 0;
   }

   /**
    * Character list (6): init clears world data, computes the page count, shows list UI 216 and
    * opens creation when the page is empty. Clean drops both lists.
    */
   public int doCharList(int action, int key) {
      UIHandler ui;
      switch (action) {
         case 1:
            GameWorld.setLoginSetting(true, 4);
            loadingUI = null;
            GameWorld.clearAllData();
            gAction = -1;
            UIHandler.closeAllUI();
            if (allPlayerList != null) {
               // Ceiling division by three: 7 players give 7/3 = 2 plus 1 for the remainder, so 3
               // pages.
               gMaxPage = (byte)(allPlayerList.size() / 3);
               if (allPlayerList.size() % 3 > 0) {
                  gMaxPage = (byte)(gMaxPage + 1);
               }

               gCurPage = 0;
            }

            // Runs even when allPlayerList is null; in that case playerlist keeps its old value,
            // and the count below decides whether creation opens.
            getCurPagePlayerList();
            ui = UIHandler.createUIFromXML(216);
            ui.setDefaultListener();
            ui.show();
            UIHandler.addUI(ui);
            UIHandler.updateDataToPlayerListUI(ui);
            if (countCharListPlayer() <= 0) {
               UIAction.doPlayerListCreate(0);
            }
            break;
         // Falls into the empty logic case after cleaning.
         case 3:
            playerlist = null;
            allPlayerList = null;
            System.gc();
            gAction = 0;
         case 2:
         default:
            break;
         case 4:
            GameView.clearScreen(g);
      }

      return 0;
   }

   /**
    * World connection (13 and 14; isLoginCheck is true for 14): shows a loading panel and requests
    * world data with 64 on every logic tick.
    */
   public int doConnWorld(int action, int key, boolean isLoginCheck) {
      switch (action) {
         case 1:
            UIHandler.closeAllUI();
            getLoadingUI(GameText.getText(25));
            break;
         case 2:
            int curmapID = GameWorld.getCurMapID();
            boolean isSendLoginCheck = isLoginCheck;
            // On an escort map with no active escort, the login check is forced even when entered
            // as stage 13.
            if (Define.isEscortMap(curmapID) && !isEscortStatus()) {
               isSendLoginCheck = true;
            }

            MsgHandler.waitForRequest(MsgHandler.createWorldDataMessage(64, isSendLoginCheck), 90, 180);
            // Moves straight to the world stage (20) only when global control 81 is absent and the
            // map carries tag 8; otherwise the stage changes elsewhere.
            if (!GameWorld.isHaveGlobelControl(81) && GameWorld.gameMap != null && GameWorld.gameMap.isTag((byte)8)) {
               return 20;
            }
            break;
         case 3:
            UIHandler.closeAllUI();
            break;
         case 4:
            GameView.clearScreen(g);
      }

      return 0;
   }

   /**
    * Country boss stage (62): same per-tick pattern as the arena, plus weather drawn over the boss
    * scene.
    */
   public int doCountryBoss(int action, int key) {
      switch (action) {
         case 1:
            UIHandler.updateWorldPlayerInfoUI();
            break;
         case 2:
            if (countryBoss != null) {
               countryBoss.logic(key);
               if (worldEventFlag > 0) {
                  if (Tool.isBit(4, worldEventFlag)) {
                     UIHandler.updateWorldPlayerInfoUI(countryBoss.countryBossUI, (byte)0, true);
                  }

                  worldEventFlag = 0;
               }

               if (battleRewardMessage != null) {
                  WorldMessage.addPointMsg(battleRewardMessage, 0);
                  battleRewardMessage = null;
               }
            }
            break;
         case 4:
            GameView.clearScreen(g);
            if (countryBoss != null) {
               countryBoss.paint(g);
               Weather.run(g);
            }
      }

      return 0;
   }

   /**
    * The start stage returns 62 when countryBoss exists and 14 with a chat notice when it does
    * not.
    */
   public int doCountryBossStart(int action, int key) {
      switch (action) {
         case 1:
            UIHandler.closeAllUI();
            GameView.clearPointer();
         case 3:
         default:
            return 0;
         case 2:
            if (countryBoss == null) {
               ChatMsg.addChatSystemMsg("Khởi tạo phó bản đoàn đội thất bại!");
               return 14;
            } else {
               return 62;
            }
         case 4:
            GameView.drawLoading(g);
            return 0;
      }
   }

   /**
    * Country war stage (51): forwards keys and refreshes the war's info panel on the update-info
    * bit; it does not post reward text.
    */
   public int doCountryWar(int action, int key) {
      switch (action) {
         case 1:
            UIHandler.updateWorldPlayerInfoUI();
            break;
         case 2:
            if (countryWar != null) {
               countryWar.logic(key);
               if (worldEventFlag > 0) {
                  if (Tool.isBit(4, worldEventFlag)) {
                     UIHandler.updateWorldPlayerInfoUI(countryWar.countryWarUI, (byte)0, true);
                  }

                  worldEventFlag = 0;
               }
            }
            break;
         case 4:
            GameView.clearScreen(g);
            if (countryWar != null) {
               countryWar.paint(g);
            }
      }

      return 0;
   }

   public int doCountryWarStart(int action, int key) {
      switch (action) {
         case 1:
            UIHandler.closeAllUI();
            GameView.clearPointer();
         case 3:
         default:
            return 0;
         case 2:
            if (countryWar == null) {
               ChatMsg.addChatSystemMsg("Khởi tạo War thất bại ");
               return 14;
            } else {
               // init() runs in the start stage, once, just before switching to 51.
               countryWar.init();
               return 51;
            }
         case 4:
            GameView.drawLoading(g);
            return 0;
      }
   }

   /**
    * Error stage (127): init closes the connection and every UI. Each logic tick re-raises the
    * error alert with gString whenever no UI is open, so closing it brings it back.
    */
   public int doError(int action, int key) {
      switch (action) {
         case 1:
            MsgHandler.closeConnect();
            UIHandler.closeAllUI();
            break;
         case 2:
            if (!UIHandler.hasUI()) {
               UIHandler.alertMessage(GameText.getText(14), gString, (byte)5, true);
            }
            break;
         case 3:
            gString = null;
            UIHandler.closeAllUI();
      }

      return 0;
   }

   /**
    * Guess game stage (72) has no start stage, so guessGame must be set before entering, because
    * init reads its UI without a null check.
    */
   public int doGuessGame(int action, int key) {
      switch (action) {
         case 1:
            UIHandler.closeAllUI();
            GameView.clearPointer();
            UIHandler.updateWorldPlayerInfoUI(guessGame.guessGameUI, (byte)0, true);
            break;
         case 2:
            if (guessGame != null) {
               guessGame.logic(key);
            }
            break;
         case 4:
            GameView.clearScreen(g);
            if (guessGame != null) {
               guessGame.paint(g);
            }
      }

      return 0;
   }

   /**
    * Map jump wait (12): shows a loading panel and sends MsgHandler.jumpMapMsg. Clean drops that
    * message.
    */
   public int doJumpMapWait(int action, int key) {
      switch (action) {
         case 1:
            UIHandler.closeAllUI();
            getLoadingUI(GameText.getText(25));
            stageCounter = 0;
            break;
         case 2:
            // Retries on each tick until waitForRequest returns true; after that stageCounter is 1
            // and nothing more is sent.
            if (stageCounter == 0 && MsgHandler.waitForRequest(MsgHandler.jumpMapMsg, 90, 180)) {
               ++stageCounter;
            }
            break;
         case 3:
            UIHandler.closeAllUI();
            MsgHandler.jumpMapMsg = null;
            break;
         case 4:
            GameView.clearScreen(g);
      }

      return 0;
   }

   /**
    * Login lottery stage (67) has no init; clean only blanks the screen.
    */
   public int doLoginLotterDraw(int action, int key) {
      switch (action) {
         case 2:
            if (loginLotteryDraw != null) {
               loginLotteryDraw.logic(key);
            }
            break;
         case 3:
            GameView.clearScreen(g);
            break;
         case 4:
            GameView.clearScreen(g);
            if (loginLotteryDraw != null) {
               loginLotteryDraw.paint(g);
            }
      }

      return 0;
   }

   /**
    * Init prepares the lottery UI if the object exists, then falls through; logic moves to stage
    * 67 on the first tick whether or not the object exists.
    */
   public int doLoginLotteryDrawStart(int action, int key) {
      switch (action) {
         case 1:
            UIHandler.closeAllUI();
            GameView.clearPointer();
            if (loginLotteryDraw != null) {
               loginLotteryDraw.initUI();
            }
         case 3:
         default:
            break;
         case 2:
            return 67;
         case 4:
            GameView.drawLoading(g);
      }

      return 0;
   }

   /**
    * Login wait (11): sends the enter-world message for the chosen player once per entry,
    * regardless of the waitForRequest result.
    */
   public int doLoginWait(int action, int key) {
      switch (action) {
         case 1:
            UIHandler.closeAllUI();
            getLoadingUI(GameText.getText(25));
            stageCounter = 0;
            break;
         case 2:
            if (stageCounter == 0) {
               Message msg = MsgHandler.createPlayerEnterMsg(GameWorld.getPlayerID(), GameWorld.strImgCheck);
               MsgHandler.waitForRequest(msg, 90, 180);
               ++stageCounter;
            }
            break;
         case 3:
            // Saving the player ID lets the next character list put this character first through
            // sortCharListPlayer.
            GameWorld.lastPlayerID = GameWorld.getPlayerID();
            GameStore.saveSystem();
            UIHandler.closeAllUI();
            break;
         case 4:
            GameView.clearScreen(g);
      }

      return 0;
   }

   /**
    * Main menu (5): shows the login menu when a user name is stored, and the plain main menu
    * otherwise; clean frees the title image.
    */
   public int doMainMenu(int action, int key) {
      switch (action) {
         case 1:
            loadingUI = null;
            GameWorld.clearAllData();
            UIHandler.closeAllUI();
            this.loadTitleImage();
            if (GameWorld.isHasUserName()) {
               UIHandler.createLoginMenuUI();
            } else {
               UIHandler.createMainMenuUI();
            }
            break;
         case 3:
            GameView.mainMenuBack = null;
            System.gc();
            break;
         case 4:
            this.paintMainMenu(g);
      }

      return 0;
   }

   /**
    * Map loading (15 and 16; isLoginCheck is true for 16): init loads the map image package and
    * requests world data with 15360.
    */
   public int doMapImage(int action, int key, boolean isLoginCheck) {
      switch (action) {
         case 1:
            gAction = 0;
            stageCounter = 0;
            UIHandler.closeAllUI();
            getLoadingUI(GameText.getText(26));
            FragmentData.checkCache();
            ResourceHandler.packImgData = ResourceHandler.loadPackageData("/map/", 1);
            MsgHandler.waitForRequest(MsgHandler.createWorldDataMessage(15360, isLoginCheck), 90, 180);
            break;
         case 2:
            // The first logic tick only updates the loading text, so it is painted before the map
            // is built on later ticks.
            if (stageCounter == 0) {
               UIHandler.updateDataToLoginWaitUI(loadingUI, "Đang tạo trường cảnh...", false);
               ++stageCounter;
            } else {
               return this.doMapImageLogic();
            }
            break;
         case 3:
            // Clean resets the world refresh type, frees page data and checks the map cache.
            MsgHandler.worldReflashType = MsgHandler.WORLD_REFLASH_NONE;
            gAction = 0;
            UIHandler.closeAllUI();
            ResourceHandler.clearPageData();
            ResourceHandler.checkMapCache();
            System.gc();
            break;
         case 4:
            GameView.clearScreen(g);
      }

      return 0;
   }

   /**
    * Stays in this stage with an alert while gameMap is null; map init is skipped during an
    * escort; otherwise it returns the world stage (20).
    */
   private final int doMapImageLogic() {
      if (GameWorld.gameMap == null) {
         UIHandler.alertMessage(GameText.getText(14), "gameMap trống!", (byte)5, true);
         return 0;
      } else {
         if (!isEscortStatus()) {
            GameWorld.gameMap.init();
         }

         return 20;
      }
   }

   /**
    * Init stage (2): loads ID lists, images, map data and stored settings, and reads the optional
    * version, handset and quit-URL properties.
    */
   public int doGameInit(int action, int key) {
      switch (action) {
         case 1:
            this.doRepaint();
            ResourceHandler.loadAllIDList();
            GameView.initImage();
            GameMap.initGameMapData();
            GameStore.readSystem();
            String value = GameMIDlet.instance.getAppProperty("MIDlet-Version");
            if (!Tool.isNullText(value)) {
               GameWorld.buildVersion = value.trim();
            }

            value = GameMIDlet.instance.getAppProperty("handset");
            if (!Tool.isNullText(value)) {
               GameWorld.handset = value.trim();
            }

            value = GameMIDlet.instance.getAppProperty("quitUrl");
            if (!Tool.isNullText(value)) {
               GameWorld.quitUrl = value.trim();
            }
            break;
         case 2:
            // Moves on to the title stage (4) through GameWorld.changeStage and returns 0, so
            // logic() does not switch here itself.
            GameWorld.changeStage(4);
         case 3:
         default:
            break;
         case 4:
            GameView.drawLoading(g);
      }

      return 0;
   }

   /**
    * Logo stage (1): needs network access, shows logo images two seconds apart, and goes to the
    * init stage (2) on any key or once gAction reaches 3.
    */
   private int doGameLogo(int action, int key) {
      switch (action) {
         case 1:
            gAction = -1;
            GameStore.readSystem();
            // When the stored system data lacks the first-install mark, doPushFirstInstance runs
            // once.
            if (!GameStore.isFirstInstance) {
               GameWorld.doPushFirstInstance();
            }
            break;
         case 2:
            // Without network it raises an alert and stays in this stage.
            boolean result = com.belteria.common.Tool.doNetWorking();
            if (!result) {
               UIHandler.alertMessage(GameText.getText(15), "Hãy kiểm tra đường truyền", 3, (byte)103, false);
               break;
            }

            // Example: gAction goes -1, 0, 1, 2, 3 as logos load; the tick after it reaches 3
            // returns 2, and a key press skips ahead at once.
            if (key > 0 || gAction >= 3) {
               return 2;
            }

            if (System.currentTimeMillis() > gTime) {
               // advance to the next logo image that can be loaded
               do {
                  if (gAction >= 3) {
                     break;
                  }

                  ++gAction;
                  this.gImg = null;
                  // A missing image leaves gImg null, so the loop moves on to the next index,
                  // stopping at 3.
                  this.gImg = Utilities.readPNGFile("/logo/" + gAction + ".png");
                  gTime = System.currentTimeMillis() + 2000L;
               } while(this.gImg == null);
            }
            break;
         case 3:
            this.gImg = null;
            gAction = 0;
            System.gc();
            break;
         case 4:
            if (this.gImg != null) {
               // Black background, except white while logo index 1 is shown; the image is centred
               // (anchor 3 means horizontal and vertical centre).
               g.setColor(0);
               if (gAction == 1) {
                  g.setColor(16777215);
               }

               g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
               g.drawImage(this.gImg, SCREEN_HALF_WIDTH, SCREEN_HALF_HEIGHT, 3);
            }
      }

      return 0;
   }

   /**
    * Map logic runs only when no UI is open, no form covers the canvas and no escort is active.
    */
   private final void doMapLogic() {
      GameMap gamemap = GameWorld.gameMap;
      if (gamemap != null && !UIHandler.hasUI() && !this.isInForm() && !isEscortStatus()) {
         gamemap.logic();
      }

   }

   /**
    * New arena stage (69): same pattern as the arena; newArena must be set before init, which
    * reads its UI without a null check.
    */
   public int doNewArena(int action, int key) {
      switch (action) {
         case 1:
            UIHandler.updateWorldPlayerInfoUI(newArena.newArenaUI, (byte)0, true);
            break;
         case 2:
            if (newArena != null) {
               newArena.logic(key);
               if (worldEventFlag > 0) {
                  if (Tool.isBit(4, worldEventFlag)) {
                     UIHandler.updateWorldPlayerInfoUI(newArena.newArenaUI, (byte)0, true);
                  }

                  worldEventFlag = 0;
               }

               if (battleRewardMessage != null) {
                  WorldMessage.addPointMsg(battleRewardMessage, 0);
                  battleRewardMessage = null;
               }
            }
            break;
         case 4:
            GameView.clearScreen(g);
            if (newArena != null) {
               newArena.paint(g);
            }
      }

      return 0;
   }

   /**
    * Returns 69 when newArena exists, otherwise 14 with a notice.
    */
   public int doNewArenaStart(int action, int key) {
      switch (action) {
         case 1:
            UIHandler.closeAllUI();
            GameView.clearPointer();
         case 3:
         default:
            return 0;
         case 2:
            if (newArena == null) {
               ChatMsg.addChatSystemMsg("Khởi tạo trường đấu thất bại!");
               return 14;
            } else {
               return 69;
            }
         case 4:
            GameView.drawLoading(g);
            return 0;
      }
   }

   /**
    * Skipped while a GameForm is current. serviceRepaints blocks until paint finishes, so logic
    * and painting never overlap.
    */
   public void doRepaint() {
      if (GameForm.currentForm == null) {
         this.repaint();
         this.serviceRepaints();
      }

   }

   /**
    * Server list (8): builds the server list and login notice UIs on init and frees both lists on
    * clean.
    */
   public int doServerList(int action, int key) {
      switch (action) {
         case 1:
            UIHandler.closeAllUI();
            UIHandler.createServerListUI();
            GameWorld.createLoginNoticeListUI();
            break;
         case 2:
            return 0;
         case 3:
            ServerInfo.gameAreaList = null;
            GameWorld.clearLoginNoticeList();
      }

      return 0;
   }

   /**
    * Sky arena stage (59) has no init or clean; logic forwards keys and posts reward text.
    */
   public int doSkyArena(int action, int key) {
      switch (action) {
         case 2:
            if (skyarena != null) {
               skyarena.logic(key);
               if (battleRewardMessage != null) {
                  WorldMessage.addPointMsg(battleRewardMessage, 0);
                  battleRewardMessage = null;
               }
            }
            break;
         case 4:
            GameView.clearScreen(g);
            if (skyarena != null) {
               skyarena.paint(g);
            }
      }

      return 0;
   }

   public static boolean isSkyArenaStatus() {
      return skyarena != null;
   }

   /**
    * Returns 59 when skyarena exists, otherwise 14 with a notice.
    */
   public int doSkyArenaStart(int action, int key) {
      switch (action) {
         case 1:
            UIHandler.closeAllUI();
            GameView.clearPointer();
         case 3:
         default:
            return 0;
         case 2:
            if (skyarena == null) {
               ChatMsg.addChatSystemMsg("Khởi tạo Đấu Trường Thiên Không thất bại!");
               return 14;
            } else {
               return 59;
            }
         case 4:
            GameView.drawLoading(g);
            return 0;
      }
   }

   /**
    * Team boss stage (53): same as the country boss stage, with weather drawn over the scene.
    */
   public int doTeamBoss(int action, int key) {
      switch (action) {
         case 1:
            UIHandler.updateWorldPlayerInfoUI();
            break;
         case 2:
            if (teamBoss != null) {
               teamBoss.logic(key);
               if (worldEventFlag > 0) {
                  if (Tool.isBit(4, worldEventFlag)) {
                     UIHandler.updateWorldPlayerInfoUI(teamBoss.teamBossUI, (byte)0, true);
                  }

                  worldEventFlag = 0;
               }

               if (battleRewardMessage != null) {
                  WorldMessage.addPointMsg(battleRewardMessage, 0);
                  battleRewardMessage = null;
               }
            }
            break;
         case 4:
            GameView.clearScreen(g);
            if (teamBoss != null) {
               teamBoss.paint(g);
               Weather.run(g);
            }
      }

      return 0;
   }

   /**
    * Returns 53 when teamBoss exists, otherwise 14 with a notice.
    */
   public int doTeamBossStart(int action, int key) {
      switch (action) {
         case 1:
            UIHandler.closeAllUI();
            GameView.clearPointer();
         case 3:
         default:
            return 0;
         case 2:
            if (teamBoss == null) {
               ChatMsg.addChatSystemMsg("Khởi tạo phó bản đoàn đội thất bại!");
               return 14;
            } else {
               return 53;
            }
         case 4:
            GameView.drawLoading(g);
            return 0;
      }
   }

   /**
    * Every action of the title stage goes through PvFix.title.
    */
   public int doTitleMovie(int action, int key) {
      return PvFix.title(this, action, key);
   }

   /**
    * Title screen: init loads the tip images, clean frees them, and any key or pointer release
    * leads to the main menu (5).
    */
   public int doTitleMovie0(int action, int key) {
      switch (action) {
         case 1:
            UIHandler.closeAllUI();
            this.loadTipTitleImage();
            return 0;
         case 3:
            GameView.mainTipMenuBack = null;
            GameView.mainTipEnter = null;
            System.gc();
            return 0;
         case 4:
            this.paintTipMainMenu(g);
            if (GameView.mainTipEnter != null) {
               // Both text blocks are anchored bottom-centre above the bottom edge. Example: with
               // height 800 and a 20-pixel font, the first block ends at y 530 and the second at y
               // 720.
               GameView.drawText(g, 16777215, "Chơi game lành mạnh\nĐề phòng lừa gạt\nSắp xếp thời gian chơi hợp lý\nTận hưởng cuộc sống lành mạnh\n", SCREEN_HALF_WIDTH, SCREEN_HEIGHT - 70 - g.getFont().getHeight() * 10, 1 | 32);
               GameView.drawText(g, 16777215, "Trang chủ duy nhất của game:\nhttp://portal.example", SCREEN_HALF_WIDTH, SCREEN_HEIGHT + 120 - g.getFont().getHeight() * 10, 1 | 32);
            }
            break;
         case 2:
            if (key != 0 || pointReleasedFlag != Integer.MIN_VALUE) {
               return 5;
            }
         default:
            return 0;
      }

      return 0;
   }

   /**
    * Water pipe game stage (73) has no start stage; waterPipeGame must be set before init, which
    * reads its UI without a null check.
    */
   public int doWaterPipeGame(int action, int key) {
      switch (action) {
         case 1:
            UIHandler.closeAllUI();
            GameView.clearPointer();
            UIHandler.updateWorldPlayerInfoUI(waterPipeGame.waterPipeGameUI, (byte)0, true);
            break;
         case 2:
            if (waterPipeGame != null) {
               waterPipeGame.logic(key);
            }
            break;
         case 4:
            GameView.clearScreen(g);
            if (waterPipeGame != null) {
               waterPipeGame.paint(g);
            }
      }

      return 0;
   }

   /**
    * World stage (20): init resets battle and event modes and sets up the world panel. Logic
    * either sends a pending refresh or runs a full world tick. Paint draws the map, weather and
    * either the escort or the panel.
    */
   public int doWorld(int action, int key) {
      switch (action) {
         case 1:
            // Entering the world ends any battle or event mode, and drops the cached loading
            // panel.
            cleanBattleData();
            countryWar = null;
            teamBoss = null;
            countryBoss = null;
            loadingUI = null;
            UIHandler.closeAllUI();
            AniResourceSave.doGetNewAniResource();
            // The world panel is built from XML 211 only once and reused on later entries.
            if (WorldPanel.gameworldPanelUI == null) {
               WorldPanel.gameworldPanelUI = UIHandler.createUIFromXML(211);
               WorldPanel.gameworldPanelUI.setDefaultListener();
               WorldPanel.gameworldPanelUI.show();
               UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
               WorldMessage.initWorldShowLocation(WorldPanel.gameworldPanelUI, true);
            }

            UIHandler.updateWorldPlayerInfoUI();
            UIHandler.updateWorldIconPoint();
            GameMap.initSmallMapWidth(WorldPanel.gameworldPanelUI);
            // World messages are laid out on the escort UI during an escort, and on the world
            // panel otherwise.
            if (isEscortStatus()) {
               WorldMessage.initWorldShowLocation(GameWorld.getEscortUI(), false);
            } else {
               WorldMessage.initWorldShowLocation(WorldPanel.gameworldPanelUI, false);
            }

            MsgHandler.initMyPlayerSyncPosition();
            Advertisement.doLoadAd();
            UIHandler.upateDataToGameAdvertisement(WorldPanel.gameworldPanelUI);
            break;
         case 2:
            Message msg;
            // A pending refresh takes the whole tick: a base refresh requests the full world data,
            // any other type the short refresh, and map and player logic wait for the next tick.
            if (MsgHandler.worldReflashType != MsgHandler.WORLD_REFLASH_NONE) {
               if (MsgHandler.worldReflashType == MsgHandler.WORLD_REFLASH_BASE) {
                  msg = MsgHandler.createWorldDataMessage(64, true);
               } else {
                  msg = MsgHandler.createWorldDataReflashMsg();
               }

               MsgHandler.worldReflashType = MsgHandler.WORLD_REFLASH_NONE;
               MsgHandler.waitForRequest(msg);
               UIHandler.updateWorldIconPoint();
            } else {
               if (battleRewardMessage != null) {
                  WorldMessage.addPointMsg(battleRewardMessage, 0);
                  battleRewardMessage = null;
                  GameWorld.checkOneKeyMissionFinish(false);
               }

               // Login reward text is handed to GameWorld once and then cleared.
               if (worldShowLoginRewardMessage != null) {
                  GameWorld.doLoginRewardAsk(worldShowLoginRewardMessage);
                  clearWorldShowLoginRewardMsg();
               }

               // A pending world alert suppresses the login lottery check; without one, LoginAlert
               // may open the lottery screen instead.
               if (worldShowMessage != null) {
                  UIHandler.alertMessage(worldShowTitle, worldShowMessage, 3, (byte)104, true);
                  LoginLotteryDraw.isNeedCheck = false;
                  clearWorldShowMsg();
               } else if (LoginLotteryDraw.LoginAlert()) {
                  LoginLotteryDraw.isNeedCheck = false;
                  LoginLotteryDraw.isHasOpen = true;
                  LoginLotteryDraw.doEnter();
               }

               // Handles each WORLD_FLAG bit in turn, then clears all of them together.
               if (worldEventFlag > 0) {
                  if (Tool.isBit(1, worldEventFlag)) {
                     GameWorld.doModifyTourist(true, true);
                  }

                  if (Tool.isBit(4, worldEventFlag)) {
                     // During an escort, the info update goes to the escort UI, not the world
                     // panel.
                     UIHandler panelUI = WorldPanel.gameworldPanelUI;
                     if (isEscortStatus() && GameWorld.gameMap != null) {
                        panelUI = GameWorld.gameMap.getEscortUI();
                     }

                     UIHandler.updateWorldPlayerInfoUI(panelUI, (byte)0, true);
                  }

                  if (Tool.isBit(2, worldEventFlag)) {
                     UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
                  }

                  worldEventFlag = 0;
               }

               this.doMapLogic();
               GameWorld.logicOtherModels();
               GameWorld.myPlayer.logicPlayer();
               // When NPC logic reports the tick handled, queued movement is dropped and the rest
               // of the tick, including key handling, is skipped.
               boolean handleResult = GameWorld.logicNPCs();
               if (handleResult) {
                  WorldPanel.myMoveVector.removeAllElements();
                  return 0;
               }

               // Keys reach the world panel only after NPC logic; the camera then follows the
               // player.
               WorldPanel.handleKey(key, pressingkey);
               if (GameWorld.gameMap != null) {
                  GameWorld.gameMap.setCameraToPlayer(GameWorld.myPlayer);
               }

               // An escort runs its own logic; otherwise the player position is soft-synced with
               // the server.
               if (isEscortStatus()) {
                  escort.logic();
               } else {
                  MsgHandler.doSoftSync();
               }

               if (OnLineReWard.onLineReWardInit != null) {
                  OnLineReWard.onLineReWardInit.doUpdateTime();
               }

               GuideManager.doCheckGuide();
            }
            break;
         case 4:
            // The world is painted only while forcePaintWorld is set.
            if (GameView.forcePaintWorld) {
               GameView.clearScreen(g);
               if (GameWorld.gameMap != null) {
                  GameWorld.gameMap.draw(g, true);
               }

               Weather.run(g);
               if (isEscortStatus()) {
                  escort.paint(g);
               } else {
                  GameView.drawMyPlayerEffect(g, GameWorld.myPlayer);
                  if (WorldPanel.gameworldPanelUI != null) {
                     WorldPanel.gameworldPanelUI.draw(g);
                  }

                  // Shows a yellow auto-pathing label centred on the screen while the player moves
                  // on its own.
                  if (GameWorld.myPlayer.isAutoMove()) {
                     g.setColor(16776960);
                     g.drawString("Tự dò đường...", SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2, 17);
                  }
               }
            }
      }

      return 0;
   }

   /**
    * World map stage (60): forwards logic, paint and clean to WorldMap; init closes every UI.
    */
   public int doWorldMap(int action, int key) {
      switch (action) {
         case 1:
            UIHandler.closeAllUI();
         default:
            return 0;
         case 2:
            WorldMap.logic(key);
            return 0;
         case 3:
            WorldMap.clean();
            return 0;
         case 4:
            WorldMap.paint(g);
            return 0;
      }
   }

   public int doXXX(int action, int key) {
      switch (action) {
         case 1:
         case 2:
         default:
            return 0;
         case 3:
            return 0;
         case 4:
            return 0;
      }
   }

   /**
    * Reads the size from the static instance. Example: a 480-wide, 800-high canvas gives
    * "480x800".
    */
   public String getResolutionAtJ2me() {
      int height = instance.getHeight();
      int width = instance.getWidth();
      return String.valueOf(width) + "x" + height;
   }

   /**
    * Creates the loading panel (type 218) only when none is cached, so the title is applied only
    * at creation. It pushes the panel unless it is already on top, then tells Advertisement the
    * panel's size.
    */
   private static final void getLoadingUI(String title) {
      if (loadingUI == null) {
         loadingUI = UIHandler.createUIFromXML(218);
         UIHandler.updateDataToLoginWaitUI(loadingUI, title, true);
         loadingUI.show();
      }

      UIHandler top = UIHandler.getTopUI();
      if (top == null || top.getType() != 218) {
         UIHandler.addUI(loadingUI);
      }

      if (loadingUI != null) {
         Advertisement.setUIWH(loadingUI.getFrameContainer().getW(), loadingUI.getFrameContainer().getH());
      }

   }

   /**
    * The animation engine is cleared before its reference is dropped; battle and the replay queue
    * are simply released.
    */
   public static void cleanBattleData() {
      battle = null;
      vNewAreanbattle = null;
      if (battleAni != null) {
         battleAni.clear();
         battleAni = null;
         System.gc();
      }

   }

   public static void cleanKey() {
      gkey = 0;
      pressingkey = 0;
   }

   /**
    * Resets every pointer flag to POINTER_NO.
    */
   public static void cleanPointerKey() {
      pointPressedFlag = Integer.MIN_VALUE;
      pointDraggedFlag = Integer.MIN_VALUE;
      pointReleasedFlag = Integer.MIN_VALUE;
      pointRepeatedFlag = Integer.MIN_VALUE;
   }

   /**
    * Cancels a long press without touching the other pointer flags.
    */
   public static void clearRepeatedPress() {
      pointRepeatedFlag = Integer.MIN_VALUE;
   }

   /**
    * Low 15 bits hold x. Example: x 100 and y 200 pack to 6553700, and 6553700 & 32767 gives 100;
    * POINTER_NO gives -1.
    */
   public static int getXFromPointer(int Pointer) {
      return Pointer == Integer.MIN_VALUE ? -1 : Pointer & 32767;
   }

   /**
    * Example: 6553700 >> 15 gives 200, masked to 15 bits.
    */
   public static int getYFromPointer(int Pointer) {
      return Pointer == Integer.MIN_VALUE ? -1 : Pointer >> 15 & 32767;
   }

   /**
    * True once a key has been held for 500 ms.
    */
   public static boolean isKeyRepeatePress() {
      return pressingkey != 0 && System.currentTimeMillis() - pointRepeatedStartTime >= 500L;
   }

   /**
    * True once a pointer has stayed down for 500 ms.
    */
   public static boolean isPointerRepeatePress() {
      return pointRepeatedFlag != Integer.MIN_VALUE && System.currentTimeMillis() - pointRepeatedStartTime >= 500L;
   }

   /**
    * Maps the MIDP game actions UP, LEFT, RIGHT, DOWN and FIRE to the digit keys 2, 4, 6, 8 and 5.
    * Key codes -6 and -7 skip both that mapping and the '*' combination.
    */
   protected void keyPressed(int keyCode) {
      if (keyCode != -6 && keyCode != -7) {
         // map directional game actions onto the numeric keypad
         switch (this.getGameAction(keyCode)) {
            case 1:
               keyCode = 50;
               break;
            case 2:
               keyCode = 52;
               break;
            case 5:
               keyCode = 54;
               break;
            case 6:
               keyCode = 56;
               break;
            case 8:
               keyCode = 53;
               break;
            default:
               break;
         }

         // The '*' press is itself delivered as gkey 42, and the combined code comes only with the
         // next key.
         gkey = keyCode;
         pressingkey = keyCode;
         pointRepeatedStartTime = System.currentTimeMillis();
         if (gAltKey == 0) {
            // '*' starts a two-key combination
            if (gkey == 42) {
               gAltKey = gkey << 8;
               gAltTime = System.currentTimeMillis();
            }

            return;
         }

         // Example: '*' then '2' within 500 ms gives 42 << 8 | 50 = 10802, and pressingkey clears
         // so the combination does not repeat. A later key drops the pending '*' and is delivered
         // alone.
         if (System.currentTimeMillis() - gAltTime < 500L) {
            gkey = gAltKey | gkey;
            gAltTime = 0L;
            pressingkey = 0;
         }

         gAltKey = 0;
         return;
      }

      // Codes -6 and -7 are delivered as they are.
      gkey = keyCode;
      pressingkey = keyCode;
   }

   /**
    * Only the held state is cleared; gkey stays until logic() consumes it.
    */
   protected void keyReleased(int keyCode) {
      pressingkey = 0;
   }

   /**
    * Loads the main menu background once; doMainMenu's clean action frees it.
    */
   private final void loadTitleImage() {
      if (GameView.mainMenuBack == null) {
         GameView.mainMenuBack = Utilities.readPNGFile("/common/ti.png");
      }

   }

   /**
    * Loads each title image only if it is missing, so loading again costs nothing.
    */
   private final void loadTipTitleImage() {
      if (GameView.mainMenuBack == null) {
         GameView.mainMenuBack = Utilities.readPNGFile("/common/ti.png");
      }

      if (GameView.mainTipMenuBack == null) {
         GameView.mainTipMenuBack = Utilities.readPNGFile("/common/ti_tip.png");
      }

      if (GameView.mainTipEnter == null) {
         GameView.mainTipEnter = Utilities.readPNGFile("/common/ti_enter.png");
      }

      if (GameView.mainTipJin == null) {
         GameView.mainTipJin = Utilities.readPNGFile("/common/ti_18.png");
      }

   }

   /**
    * Draws the centred background, the build version at the top-right corner (anchor 8 | 16) and
    * the credit line at the bottom centre (anchor 1 | 32).
    */
   private final void paintMainMenu(Graphics localg) {
      localg.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
      GameView.clearScreen(localg);
      if (GameView.mainMenuBack != null) {
         localg.drawImage(GameView.mainMenuBack, SCREEN_HALF_WIDTH, SCREEN_HALF_HEIGHT, 3);
      }

      localg.setColor(16777215);
      GameView.drawBorderString(localg, 0, 16777215, "v" + GameWorld.buildVersion, SCREEN_WIDTH, 0, 8 | 16);
      GameView.drawBorderString(localg, 0, 16777215, "©2011 Sample Studio", SCREEN_HALF_WIDTH, SCREEN_HEIGHT, 1 | 32);
   }

   /**
    * The tip images are drawn at fixed offsets from the bottom edge, for example 150 and 440
    * pixels up.
    */
   private final void paintTipMainMenu(Graphics localg) {
      localg.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
      GameView.clearScreen(localg);
      if (GameView.mainTipMenuBack != null) {
         localg.drawImage(GameView.mainTipMenuBack, SCREEN_HALF_WIDTH, SCREEN_HALF_HEIGHT, 3);
      }

      if (GameView.mainTipEnter != null) {
         localg.drawImage(GameView.mainTipEnter, SCREEN_HALF_WIDTH, SCREEN_HEIGHT - 150, 1 | 32);
      }

      if (GameView.mainTipJin != null) {
         localg.drawImage(GameView.mainTipJin, SCREEN_HALF_WIDTH - 50, SCREEN_HEIGHT - 440, 1 | 32);
      }

   }

   /**
    * Every paint goes through PvFix.paint.
    */
   public void paint(Graphics apg) {
      PvFix.paint(this, apg);
   }

   /**
    * Draws one frame off screen, then scales it onto the real canvas through ZoomHandler.paint.
    */
   public void paint0(Graphics apg) {
      // Before initialisation only the source-sized area is filled black.
      if (isInitialize) {
         apg.setColor(0);
         apg.fillRect(0, 0, ZoomHandler.SOURCE_WIDTH, ZoomHandler.SOURCE_HEIGHT);
      } else {
         // The font is set only when it differs from Utilities.FONT, so the usual case costs
         // nothing.
         g = ZoomHandler.getGraphics();
         if (g.getFont() != Utilities.FONT) {
            g.setFont(Utilities.FONT);
         }

         // Layer order: stage scene, NPC pointer, lower messages, the UI stack, upper messages,
         // the loading overlay, the waiting spinner, the pointer and the guide frame.
         this.doStage(gStage, 4, 0);
         GameView.drawPointerNPC(g);
         WorldMessage.paintBottomUIMsg(g);
         UIHandler.drawAll(g);
         WorldMessage.paintUpUIMsg(g);
         if (GameView.isLoading) {
            GameView.drawLoading(g);
         }

         // The spinner is skipped while a loading panel exists, since that panel already shows
         // progress.
         if (MsgHandler.isRequestWaiting && loadingUI == null) {
            MsgHandler.drawWaiting(g);
         }

         GameView.drawPointer(g);
         if (GameWorld.guideFrame != null) {
            GameWorld.guideFrame.draw();
         }

         // Scaling onto the real Graphics comes last, after every layer has been drawn.
         ZoomHandler.paint(apg);
      }

   }

   /**
    * Converts to source coordinates and records the latest drag position; before initialisation
    * drags are ignored.
    */
   protected void pointerDragged(int x, int y) {
      if (!isInitialize) {
         x = ZoomHandler.getZoomPointX(x);
         y = ZoomHandler.getZoomPointY(y);
         pointDraggedFlag = y << 15 | x;
      }

   }

   /**
    * A press starts the long-press timer and records both the repeat and press positions.
    */
   protected void pointerPressed(int x, int y) {
      if (!isInitialize) {
         x = ZoomHandler.getZoomPointX(x);
         y = ZoomHandler.getZoomPointY(y);
         pointRepeatedStartTime = System.currentTimeMillis();
         pointRepeatedFlag = y << 15 | x;
         pointPressedFlag = y << 15 | x;
      }

   }

   /**
    * A release ends any long press; logic() clears all pointer flags after one tick.
    */
   protected void pointerReleased(int x, int y) {
      if (!isInitialize) {
         x = ZoomHandler.getZoomPointX(x);
         y = ZoomHandler.getZoomPointY(y);
         pointRepeatedFlag = Integer.MIN_VALUE;
         pointReleasedFlag = y << 15 | x;
      }

   }

   /**
    * Sets or clears the given WORLD_FLAG bits through Tool.setBit.
    */
   public static void setWorldEventFlag(int flag, boolean isSet) {
      worldEventFlag = Tool.setBit(isSet, flag, worldEventFlag);
   }

   /**
    * Ignored when msg is empty; an empty title falls back to GameText entry 15. The alert appears
    * on the next world logic tick.
    */
   public static void setWorldShowMsg(String title, String msg) {
      if (!Tool.isNullText(msg)) {
         if (Tool.isNullText(title)) {
            title = GameText.getText(15);
         }

         worldShowTitle = title;
         worldShowMessage = msg;
      }
   }

   public static void clearWorldShowMsg() {
      worldShowTitle = null;
      worldShowMessage = null;
   }

   /**
    * An empty message leaves any pending reward text unchanged.
    */
   public static void setWorldShowLoginRewardMsg(String msg) {
      if (!Tool.isNullText(msg)) {
         worldShowLoginRewardMessage = msg;
      }
   }

   public static void clearWorldShowLoginRewardMsg() {
      worldShowLoginRewardMessage = null;
   }

   private static void setStatusCallBack(boolean isSet, int key) {
      statusCallBack = Tool.setBit(isSet, key, statusCallBack);
   }

   /**
    * Routes one action to the handler for the given stage, which shadows the field gStage. Stages
    * with no case, such as 3, 32 to 36, 65 and 99, return 0.
    */
   public int doStage(int gStage, int action, int key) {
      int changeTo = 0;
      // Every logic tick first handles incoming messages and the global control list; a control
      // result that names another stage wins, and the stage handler does not run.
      if (action == 2) {
         MsgHandler.handleMessages();
         int controlResult = GameWorld.executeGlobalControlList();
         if (controlResult != 0 && controlResult != gStage) {
            return controlResult;
         }

         // While a GameForm is current its logic runs and the global key and pointer state is
         // wiped. The key already captured in the key argument still reaches the stage handler.
         if (GameForm.currentForm != null) {
            GameForm.currentForm.logic();
            cleanKey();
            cleanPointerKey();
         }
      }

      switch (gStage) {
         case 1:
            changeTo = this.doGameLogo(action, key);
            break;
         case 2:
            changeTo = this.doGameInit(action, key);
            break;
         case 4:
            changeTo = this.doTitleMovie(action, key);
            break;
         case 5:
            changeTo = this.doMainMenu(action, key);
            break;
         case 6:
            changeTo = this.doCharList(action, key);
            break;
         case 8:
            changeTo = this.doServerList(action, key);
            break;
         case 11:
            changeTo = this.doLoginWait(action, key);
            break;
         case 12:
            changeTo = this.doJumpMapWait(action, key);
            break;
         // Stages 13 and 14 share one handler, with the login check turned on for 14.
         case 13:
         case 14:
            changeTo = this.doConnWorld(action, key, gStage == 14);
            break;
         // Stages 15 and 16 share one handler, with the login check turned on for 16.
         case 15:
         case 16:
            changeTo = this.doMapImage(action, key, gStage == 16);
            break;
         case 20:
            changeTo = this.doWorld(action, key);
            break;
         case 30:
            changeTo = this.doBattleStart(action, key);
            break;
         case 31:
            changeTo = this.doBattle(action, key);
            break;
         case 50:
            changeTo = this.doCountryWarStart(action, key);
            break;
         case 51:
            changeTo = this.doCountryWar(action, key);
            break;
         case 52:
            changeTo = this.doTeamBossStart(action, key);
            break;
         case 53:
            changeTo = this.doTeamBoss(action, key);
            break;
         case 54:
            changeTo = this.doArenaStart(action, key);
            break;
         case 55:
            changeTo = this.doArena(action, key);
            break;
         case 58:
            changeTo = this.doSkyArenaStart(action, key);
            break;
         case 59:
            changeTo = this.doSkyArena(action, key);
            break;
         case 60:
            changeTo = this.doWorldMap(action, key);
            break;
         case 61:
            changeTo = this.doCountryBossStart(action, key);
            break;
         case 62:
            changeTo = this.doCountryBoss(action, key);
            break;
         case 63:
            changeTo = this.doAdvertisementStart(action, key);
            break;
         case 64:
            changeTo = this.doAdvertisement(action, key);
            break;
         case 66:
            changeTo = this.doLoginLotteryDrawStart(action, key);
            break;
         case 67:
            changeTo = this.doLoginLotterDraw(action, key);
            break;
         case 68:
            changeTo = this.doNewArenaStart(action, key);
            break;
         case 69:
            changeTo = this.doNewArena(action, key);
            break;
         case 70:
            changeTo = this.doBattleTestSee(action, key);
            break;
         case 72:
            changeTo = this.doGuessGame(action, key);
            break;
         case 73:
            changeTo = this.doWaterPipeGame(action, key);
            break;
         case 127:
            changeTo = this.doError(action, key);
            break;
         default:
            break;
      }

      return changeTo;
   }

   /**
    * Only marks the request; the back action itself runs on the next logic tick.
    */
   public void setAndroidBackListener() {
      setStatusCallBack(true, 1);
   }

   public void switchAccountBack() {
   }

   /**
    * Stores the purchase data and signature and flags them; the upload happens on the next logic()
    * tick.
    */
   public boolean doGoogleCheck(String signedData, String signature) {
      this.signedData = signedData;
      this.signature = signature;
      this.isGooglePaySignCheck = true;
      return true;
   }

   // sends the data in chunks of 400 characters
   public boolean doGoogleSpiltCheck(String data) {
      // Splits the string into 400-character chunks. Example: length 900 gives 900/400 = 2 plus 1
      // for the remainder, so 3 chunks.
      this.transtype = 1;
      this.totleLength = data.length();
      this.splitNum = this.totleLength / 400;
      if (this.totleLength % 400 > 0) {
         ++this.splitNum;
      }

      int i;
      int fromIndex;
      int toIndex;
      // One chunk of up to 400 characters goes out as a single message with transtype 1 and seqNum
      // 0.
      if (this.splitNum == 1) {
         this.transtype = 1;
         this.splitNum = 1;
         this.seqNum = 0;
         this.data = data;
         return MsgHandler.waitForRequest(MsgHandler.createGoogleCheck(this.datatype, this.transtype, this.key, this.splitNum, this.seqNum, this.totleLength, this.data));
      } else {
         this.transtype = 1;
         fromIndex = 0;
         toIndex = 400;

         // Example for 900 characters: chunk 0 covers 0 to 400 with transtype 1, and chunk 1
         // covers 400 to 800 with transtype 0; any rejected chunk stops the upload and returns
         // false.
         for(i = 0; i < this.splitNum - 1; ++i) {
            this.seqNum = i;
            this.data = data.substring(fromIndex, toIndex);
            if (!MsgHandler.waitForRequest(MsgHandler.createGoogleCheck(this.datatype, this.transtype, this.key, this.splitNum, this.seqNum, this.totleLength, this.data))) {
               return false;
            }

            fromIndex = toIndex;
            toIndex += 400;
            // Only the first chunk is marked 1; every later middle chunk is marked 0.
            this.transtype = 0;
         }

         // The final chunk runs to the end of the string with transtype -1; for 900 characters
         // that is seqNum 2, covering 800 to 900.
         this.transtype = -1;
         this.seqNum = this.splitNum - 1;
         this.data = data.substring(fromIndex);
         return MsgHandler.waitForRequest(MsgHandler.createGoogleCheck(this.datatype, this.transtype, this.key, this.splitNum, this.seqNum, this.totleLength, this.data));
      }
   }
}
