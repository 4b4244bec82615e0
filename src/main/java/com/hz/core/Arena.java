/*
 * Runs the arena screen: its UI, the nearby player list, and the battle deadline, score and
 * remaining challenges. doEnterArena, optionally after doArenaEntryRequest, builds an instance,
 * copies the timing and score fields that doArenaRefurbish keeps in statics, and installs it as
 * GameCanvas.arena. After that, logic and paint run on that instance each frame. Server pushes
 * arrive through doArenaRefresh and doOverNotice. clearArena and doArenaExit drop GameCanvas.arena
 * and leave the screen. The static last* fields let refresh data that arrives before an instance
 * exists reach the next one.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Arena {
	
	public static final byte ARENA_TYPE_SINGLE = 1; 
	public static final byte ARENA_TYPE_TEAM = 2;
	
	/**
	 * Every 5 seconds logic sends a refresh request. The 300-second list reload is checked only
	 * when such a request is sent.
	 */
	private static final int SYSN_TIME = 5*1000; 
	private static final int SYSN_UPDATE_TIME = 300*1000; 
	
	/**
	 * Bit values tested against status with Tool.isBit. doArenaRefresh also compares the first two
	 * directly with the pushed status byte.
	 */
	public static final byte STAGE_BATTLE_FAIL = 1;
	public static final byte STAGE_BATTLE_VIEW_EXIT = 2;
	public static final byte STAGE_BATTLE_WIN = 4;
	
	/**
	 * A bitmask. logic shows one alert for each of the FAIL and WIN bits and clears that bit, so
	 * each alert appears once per setStatus.
	 */
	private int status;
	public static byte STATUS_ALL = -1;
	public static byte STATUS_NONE = 0;
	public static byte STATUS_PK = 1;
	public static byte STATUS_OB = 2;
	public static byte STATUS_EXIT = 3;
	
	/**
	 * Replaced wholesale by doArenaNearActorList on each successful reply.
	 */
	Vector playerList = new Vector();
	/**
	 * Set only when entry went through doArenaEntryRequest. doUpdateArenaNearActorList clears it
	 * after showing the welcome alert once.
	 */
	boolean isfirstLogin = false;
	
	public UIHandler arenaUI = null;
	public ImageSet numSet = null;
	/**
	 * Row 0 is the top-left of the countdown and row 1 the top-left of the score in paint.
	 */
	public int[][] drawXY = new int[2][2];
	
	
	
	private boolean isStatus(int flag){
		return Tool.isBit(flag, status);	
	}
	
	public void setStatus(boolean isTure, int flag){
		this.status = Tool.setBit(isTure, flag, status);	
	}
	
	public  String info = "";
	private long nextSysnTime;
	private long nextupdateListTime;
	private long endTime; //本次战斗结束时间
	private short scoreSum; //本次战斗累计分数
	private byte fightCount; //剩余挑战次数
	int battleStatusCount = 0;
	/**
	 * Static copies survive between instances, so a refresh parsed with no arena open still seeds
	 * the next one.
	 */
	private static long lastEndTime;
	private static short lastScoreSum;
	private static byte lastFightCount;
	
	
	public void init(){
		numSet = GameView.getImageSet(2001);
		initUI();
	}
	
	private void initUI() {
		try{	//改变population控件数值
			UIHandler.updateWorldPlayerInfoUI();
		}catch (Exception e) {
		}
	}

	
	
	
	/**
	 * 进入竞技场
	 */
	public static void doEnterArena(byte arenaType, boolean isNeedRequest) {
		// With isNeedRequest false no request is sent, because the server reply has already been
		// parsed by doprocessEnteryArena.
		if (!isNeedRequest || doArenaEntryRequest(arenaType)) {
			Arena arena = new Arena();
			arena.endTime = lastEndTime;
			arena.scoreSum = lastScoreSum;
			arena.fightCount = lastFightCount;
			int findex = 205;
			arena.arenaUI = UIHandler.createUIFromXML(findex);
			UIObject ui = UIObject.getUIObj(arena.arenaUI);
			ui.setArena(arena);
			ui.intValue1 = Arena.STATUS_NONE;
			// The arena is installed and shown only when this window exists. Otherwise the new
			// instance is dropped and GameCanvas.arena is left unchanged. The page size comes from
			// the window's child count.
			GWindow window = arena.arenaUI.getGWindowByEventType(20501);
			if(window != null){
				ui.setPageDisplayNum(window.getChildNum());
				arena.arenaUI.setDefaultListener();
				arena.init();
				GameCanvas.arena = arena;
				GameWorld.changeStage(54);
				arena.arenaUI.show();
				UIHandler.updateArenaUI(arena.arenaUI,true);
				if(isNeedRequest){
					arena.isfirstLogin = true;
				}
			}
		}
	}
	
	public static void doprocessEnteryArena(Message bckMessage){
		if(bckMessage != null){
			byte arenaType = bckMessage.getByte();
			// The refresh fields must be read before the skipped int because the message is read
			// in order. doArenaRefurbish keeps them for the arena created next.
			doArenaRefurbish(bckMessage);
			bckMessage.getInt(); // 跳过未使用的字段
			// Enters without a second request, since the entry data was just read.
			doEnterArena(arenaType,false);
			
		}
	}
	
	/**
	 * The reply starts with a signed byte. A value of 0 or more means success and is followed by
	 * the refresh fields; a negative value is followed by an error string. Returns false on a
	 * failed request or a null reply.
	 */
	public static boolean doArenaEntryRequest(byte arenaType){
		Message msg = new Message(14536);
		boolean isSuc = false;
		msg.putByte(arenaType);
		if(MsgHandler.waitForRequest(msg)){
			Message bckMessage = MsgHandler.getReceiveMsg();
			if(bckMessage != null){
				int reply = bckMessage.getByte();
				if(reply >= 0){
					doArenaRefurbish(bckMessage);
					isSuc = true;
				}else{
					UIHandler.alertMessage(bckMessage.getString());
				}
			}
		}
		return isSuc;
	}
	
	
	/**
	 * 获得周围玩家列表
	 * @param arena
	 * @return Object[]{Vector playerList, int pageCount}
	 */
	public static Object[] doArenaNearActorList(UIHandler xmlUI, Arena arena, int list_diff_type, int page, int needPageSize) {
		// list_diff_type and page are cast to byte, so page 200 is sent as -56. Returns null on
		// any failure, and playerList is replaced only on success.
		if (xmlUI != null && arena != null) {
			Message msg = new Message(14537);
			msg.putByte((byte)list_diff_type);
			msg.putByte((byte)page);
			msg.putShort((short) (needPageSize));
			if (MsgHandler.waitForRequest(msg)) {
				Message bckMessage = MsgHandler.getReceiveMsg();
				if (bckMessage != null) {
					int reply = bckMessage.getByte();
					if (reply >= 0) {
						int pageCount = bckMessage.getInt();
						int size = bckMessage.getByte();
						arena.playerList = new Vector();
						for (int i = 0; i < size; i++) {
							Player p = getPlayerFromMsg(bckMessage);
							if(p != null){
								arena.playerList.addElement(p);
							}
						}
						return new Object[] { arena.playerList, new Integer(pageCount) };
					}else{
						UIHandler.alertMessage(bckMessage.getString());
					}
				}
			}
		}
		return null;
	}
	

	/**
	 * Fields must be read in reply order: int id, string name, int icon, byte job, byte level, int
	 * arena points, int win count, byte status.
	 */
	public static Player getPlayerFromMsg(Message bckMessage) {
		if(bckMessage == null){
			return null;
		}
		Player p = new Player();
		p.setId(bckMessage.getInt());
		p.setName(bckMessage.getString());
		p.setIcon1(bckMessage.getInt());
		p.setJob(bckMessage.getByte());
		p.setLevel(bckMessage.getByte());
		p.arenaPoint = bckMessage.getInt(); //服务器公式拿得竞技点数
		p.Pkwincount = bckMessage.getInt(); //最后一次战斗胜利次数
		p.arenaStutas = bckMessage.getByte();
		return p;
	}

	/**
	 * Returns null for an empty list or an index outside it.
	 */
	public Player getPlayerfromIndex(int index){
		if(playerList!=null&&!playerList.isEmpty()){
			if(!Tool.isArrayIndexOutOfBounds(index, playerList)){
				return (Player)playerList.elementAt(index);
			}
		}
		return null;
	}
	
	/**
	 * 屏幕上角色刷新数据调用
	 */
	public static void doUpdateArenaNearActorList() {
		Arena arena = GameCanvas.arena;
		if (arena != null) {
			UIHandler arenaUI = arena.arenaUI;
			UIObject ui = arenaUI.getUIObject();
			if (ui == null) {
				return;
			}
			ui.getPageData();
			// The welcome alert follows the page reload, and only on the first reload after a
			// requested entry.
			if(arena.isfirstLogin == true){
				arena.isfirstLogin = false;
				UIHandler.alertMessage("Ch\u00e0o m\u1eebng t\u1edbi \u0111\u1ea5u tr\u01b0\u1eddng, m\u00ed c\u00f3 th\u1ec3 /cFFFF00khi\u00eau chi\u1ebfn \u0111\u1ed1i th\u1ee7 trong \u0111\u1ea5u tr\u01b0\u1eddng /p, th\u1eafng s\u1ebd nh\u1eadn \u0111\u01b0\u1ee3c t\u00edch \u0111i\u1ec3m \u0111\u1ec3 \u0111\u1ed5i ph\u1ea7n th\u01b0\u1edfng phong ph\u00fa!");
			}
		}
	}
	
	
	/**
	 * 服务器通知房间状态改变
	 * @param bckMessage
	 */
	public static void doArenaRefresh(Message bckMessage) {
		// Status 1 or 2 closes the arena. Status 3 counts up, and on the fourth consecutive one
		// (count 4 > 3) the count resets and world data is requested. Any other status resets the
		// count, and status 0 also carries refresh fields.
		if (bckMessage != null && GameCanvas.arena != null) {
			Arena arena = GameCanvas.arena;
			byte status = bckMessage.getByte();
			if(status == STAGE_BATTLE_FAIL){
				clearArena(false);
			}else if(status == STAGE_BATTLE_VIEW_EXIT){
				clearArena(false);
			}else if(status == 3){
				// 连续多次收到该状态时刷新世界数据
				arena.battleStatusCount++;
				if(arena.battleStatusCount > 3){
					arena.battleStatusCount = 0;
					MsgHandler.waitForRequest(MsgHandler.createWorldDataReflashMsg());
				}
			}else{
				arena.battleStatusCount = 0;
				if (status == 0) {
					doArenaRefurbish(bckMessage);
				}
			}
		}
	}

	/**
	 * 刷新 本次战斗时间 战斗积分 剩余挑战次数
	 * @param bckMessage
	 */
	public static void doArenaRefurbish(Message bckMessage) {
		if (bckMessage != null) {
			// The first int is the remaining time in milliseconds, made absolute: 60000 received
			// at time T gives a deadline of T+60000, after which isTimeOut is true. The statics
			// are written even with no arena open.
			lastEndTime = System.currentTimeMillis() + bckMessage.getInt();
			lastScoreSum = bckMessage.getShort();
			lastFightCount = bckMessage.getByte();
			Arena arena = GameCanvas.arena;
			if (arena != null) {
				arena.endTime = lastEndTime;
				arena.scoreSum = lastScoreSum;
				arena.fightCount = lastFightCount;
			}
		}
	}
	
	public boolean handleMouse() {
		if (arenaUI == null) {
			return false;
		}
		int xmouse = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
		int ymouse = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
		// -1 in either coordinate means no pointer release this frame.
		if (xmouse == -1 || ymouse == -1 ) {
			return false;
		} else {
			GameView.setPointer(xmouse, ymouse, 1);
		}
		GContainer container = arenaUI.getFrameContainer();
		if (container != null) {
			// A hit widget becomes both the action widget and the window focus before the layer is
			// notified.
			GWidget widget = container.searchPressGWidget(xmouse, ymouse);
			if (widget != null) {
				arenaUI.setActionGWidget(widget);
				UIHandler.setWindowFoucsGWidget(widget);
				arenaUI.notifyLayerAction(0);
				return true;
			}
		}
		return false;
	}
	
	public boolean handleKey(int keyCode) {
		if (arenaUI == null) {
			return false;
		}
		arenaUI.handleKey(keyCode);
		return true;
	}
	
	
	
	/**
	 * Pending result alerts are shown first, then input is handled, then periodic sync runs, but
	 * only while no HTTP connection exists or it is idle.
	 */
	public void logic(int keyCode){
		Player p = GameWorld.myPlayer;
		if(this.isStatus(STAGE_BATTLE_FAIL)){
			UIHandler.alertMessage(getBattleFailStr());
			this.setStatus(false, STAGE_BATTLE_FAIL);
		}
		if(this.isStatus(STAGE_BATTLE_WIN)){
			UIHandler.alertMessage(getBattleWinStr());
			this.setStatus(false, STAGE_BATTLE_WIN);
		}
		handleMouse();
		handleKey(keyCode);
		if((MsgHandler.httpConn == null || !MsgHandler.httpConn.isBusy())&&System.currentTimeMillis() >= nextSysnTime){
			MsgHandler.sendRequest(MsgHandler.createArenaRefresh());
			nextSysnTime = System.currentTimeMillis() + SYSN_TIME;
			if(System.currentTimeMillis() >= this.nextupdateListTime){
				nextupdateListTime = System.currentTimeMillis() + SYSN_UPDATE_TIME;
				doUpdateArenaNearActorList();
			}
		}
	}
	
	public void paint(Graphics g){
		if(this.arenaUI != null){
			this.arenaUI.draw(g);
		}
		int x = drawXY[0][0];
		int y = drawXY[0][1];
		// Once endTime has passed, a fixed text replaces the countdown.
		if(isTimeOut()){
			GameView.drawBorderString(g, 0, 0xFFFFFF, "K\u1ebft th\u00fac", x, y, Graphics.TOP | Graphics.LEFT);
		}else{
			Utilities.drawPlanTime(g, endTime, x, y, Graphics.TOP | Graphics.LEFT,true);
		}
		GameView.drawImageNumber(g, numSet, 0, this.scoreSum+"", drawXY[1][0], drawXY[1][1], 0, Graphics.TOP | Graphics.LEFT);
	}

	public boolean isTimeOut(){
		return System.currentTimeMillis() > endTime;
	}
	
	/**
	 * The reply holds the points gained, the new total and whether today's arena has ended. The
	 * total always replaces the player's arenaPoint. A window is shown only when the day has
	 * ended, with the gained points put in place of %U.
	 */
	public static void doOverNotice(Message bckMessage) {
		if(bckMessage != null){
			int get_point = bckMessage.getInt();  //本次获得积分
			int total_point = bckMessage.getInt();  //总积分
			boolean isMaxFight = bckMessage.getBoolean(); //今日竞技场是否结束
			Player p = GameWorld.myPlayer;
			if(p != null){
				p.arenaPoint = total_point;
			}
			if(isMaxFight){
				String title = GameText.getText(15);
				String str = "Th\u1eddi gian m\u1edf \u0111\u1ea5u tr\u01b0\u1eddng h\u00f4m nay \u0111\u00e3 k\u1ebft th\u00fac; m\u1ecdi ng\u01b0\u1eddi ch\u01a1i c\u00f3 th\u1ec3 tham gia v\u00e0o ng\u00e0y mai.\nT\u00edch \u0111i\u1ec3m \u0111\u1ea5u tr\u01b0\u1eddng nh\u1eadn \u0111\u01b0\u1ee3c c\u00f3 th\u1ec3 t\u1edbi ti\u1ec7m \u0111\u1ed5i ph\u1ea7n th\u01b0\u1edfng.\n\u0110\u1ea5u tr\u01b0\u1eddng l\u1ea7n n\u00e0y nh\u1eadn \u0111\u01b0\u1ee3c /cFFFF00%U \u0111i\u1ec3m!/p";
				String msg = Utilities.manageString(str, get_point+"");
				GameCanvas.setWorldShowMsg(title, msg);
			}
		}
	}
	
	public static void doArenaExit() {
		// Any dialog result other than 20 goes on to send the exit request. Points from the reply
		// are stored before the arena is cleared.
		if(UIHandler.waitForTwiceSureUI("R\u1eddi tr\u01b0\u1eddng \u0111\u1ea5u ", "Mi \u0111\u1ed3ng \u00fd r\u1eddi \u0111\u1ea5u tr\u01b0\u1eddng kh\u00f4ng?", 3) != 20){
			if(MsgHandler.waitForRequest(MsgHandler.createArenaExit())){
				Message msg = MsgHandler.getReceiveMsg();
				if (msg != null) {
					int arenaPoint = msg.getInt();
					Player p = GameWorld.myPlayer;
					if(p != null){
						p.arenaPoint = arenaPoint;
					}
					clearArena(false);
				}
			}	
		}
	}
	
	/**
	 * GameCanvas.arena is cleared in every case. Only with isShowEndMsg true while gStage is 31 is
	 * a prompt added and the stage kept; otherwise the stage changes to 13. Every shown caller
	 * passes false.
	 */
	public static void clearArena(boolean isShowEndMsg){
		GameCanvas.arena = null;
		if(isShowEndMsg && GameCanvas.gStage == 31){
			WorldMessage.addPromptMsg("Thi \u0111\u1ea5u \u0111\u00e3 k\u1ebft th\u00fac!");
		}else{
			GameWorld.changeStage(13);
		}
	}

	/**
	 * Only the failure path is read. When reply is negative and flag is positive, an extra byte
	 * gives the opponent's new status, which is stored before the list reloads.
	 */
	public static void doArenaPK(Player arenaPlayer, int flag) {
		Message msg = new Message(14538);
		msg.putInt(flag);
		if (MsgHandler.waitForRequest(msg)) {
			Message bckMessage = MsgHandler.getReceiveMsg();
			if (bckMessage != null) {
				int reply = bckMessage.getByte();
				if(reply < 0){
					UIHandler.alertMessage(bckMessage.getString());
					if (flag > 0) {
						byte arenaStutas = bckMessage.getByte();
						if(arenaPlayer != null){
							arenaPlayer.arenaStutas = arenaStutas;
							doUpdateArenaNearActorList();
						}
					}
				}
			}
		}
	}
	
	/**
	 * A negative reply byte is followed by an error string, which is shown; nothing else in the
	 * reply is read.
	 */
	public static void doArenaWatch() {
		Message msg = new Message(14539);
		if (!MsgHandler.waitForRequest(msg)) {
			return;
		}
		Message bckMessage = MsgHandler.getReceiveMsg();
		if (bckMessage !=null) {
			int reply = bckMessage.getByte();
			if(reply < 0){
				UIHandler.alertMessage(bckMessage.getString());
			}
		}
	}
	
	
	public static void doPointMenu(Arena a){
		Player p = GameWorld.myPlayer;
		if(a == null || p == null){
			return;
		}
		String msg = "";
		short score = a.scoreSum;
		int old_score = p.arenaPoint;
		String str = "T\u00edch \u0111i\u1ec3m nh\u1eadn \u0111\u01b0\u1ee3c trong tr\u1eadn n\u00e0y l\u00e0 /cFFFF00%U \u0111i\u1ec3m/p\nMi c\u00f2n c\u00f3 /cFFFF00%U l\u1ea7n /p khi\u00eau chi\u1ebfn ";
		// The two %U markers are filled in order with the battle score and the remaining
		// challenges.
		msg += Utilities.manageString(str, new String[] { score+"", a.fightCount+"" });
		UIHandler.alertMessage(msg);
	}
	
	public String  getBattleFailStr(){
		String str = "Mi chi\u1ebfn b\u1ea1i\nL\u1ea7n th\u00ec \u0111\u1ea5u n\u00e0y nh\u1eadn \u0111\u01b0\u1ee3c s\u1ed1 \u0111i\u1ec3m chi\u1ebfn \u0111\u1ea5u l\u00e0 /cff0000%U \u0111i\u1ec3m/p\nMi c\u00f2n /c00FF00%U l\u1ea7n/p khi\u00eau chi\u1ebfn";
		// Shows fightCount minus one, so 3 stored shows 2.
		return Utilities.manageString(str, new String[] { scoreSum+"", (fightCount-1)+"" });
		
	}
	public String getBattleWinStr(){
		String str = "Ch\u00fac m\u1eebng mi chi\u1ebfn th\u1eafng! \nMi c\u00f3 th\u1ec3 ti\u1ebfp t\u1ee5c ch\u1ecdn \u0111\u1ed1i th\u1ee7, ho\u1eb7c b\u1ecb ng\u01b0\u1eddi ch\u01a1i kh\u00e1c khi\u00eau chi\u1ebfn, \nh\u00e3y lu\u00f4n chu\u1ea9n b\u1ecb chi\u1ebfn \u0111\u1ea5u!";
		return str;
	}
}
