/*
 * Runs an escort map screen whose points form a graph that the player's escort sprite moves along.
 * fromBytes builds an instance from a server message: the points, the own and opponent point ids,
 * the move and overtime deadlines and the sprites. Each frame, logic consumes pointer events to
 * scroll or tap, eases the draw offset, steps the sprite toward its point and asks for a refresh
 * every 5 s, while paint draws the background, lines, icons, sprites and a countdown. Keys or taps
 * choose a connected point and doNewEscortMove sends the move. processEscrotRefreshPosMsg applies
 * the server's answer and starts the step animation through doMove.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.ui.KeyUIAction;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class NewEscort extends Escort {
	
	/**
	 * Places the escort model on the pixel of point myPosID; if that id is unknown both
	 * coordinates come back as -1.
	 */
	public void setMyposXY(){
		int x = getMyPosXY(true);
		int y = getMyPosXY(false);
		if(escortModel != null){
			escortModel.setPos(x, y);
		}
	}
	
	/**
	 * Same as setMyposXY, but for the opponent's model at point hunPosID.
	 */
	public void setHunposXY(){
		int x = getHunPosXY(true);
		int y = getHunPosXY(false);
		if(robEscortModel != null){
			robEscortModel.setPos(x, y);
		}
	}
	
	/**
	 * Scales the point's relative position by the map-area size in drawXY row DRAW_INDEX_UI_WH,
	 * and pushes y down by half the icon height in row DRAW_INDEX_LIB_WH. For example, absolute y
	 * 200 with icon height 30 gives 215. Returns -1 if myPosID matches no point.
	 */
	public int getMyPosXY(boolean isX){
		NewEscortPoint point = getNewEscortPointByID(myPosID);
		if(point == null){
			return -1;
		}
		int mw = drawXY[DRAW_INDEX_UI_WH][0];
		int mh = drawXY[DRAW_INDEX_UI_WH][1];
		return isX ? (int)point.getAbsPx(mw) : point.getAbsPy(mh) + drawXY[DRAW_INDEX_LIB_WH][1] / 2;
	}
	
	/**
	 * Same calculation as getMyPosXY, using hunPosID.
	 */
	public int getHunPosXY(boolean isX){
		NewEscortPoint point = getNewEscortPointByID(hunPosID);
		if(point == null){
			return -1;
		}
		int mw = drawXY[DRAW_INDEX_UI_WH][0];
		int mh = drawXY[DRAW_INDEX_UI_WH][1];
		return isX ? (int)point.getAbsPx(mw) : point.getAbsPy(mh) + drawXY[DRAW_INDEX_LIB_WH][1] / 2;
	}
	
	/**
	 * Message layout read in order: byte point count, int move delay ms, int overtime delay ms,
	 * short round, byte own point id, the points, then a byte type. Type 2 adds three icon ints, a
	 * rob-move byte and the opponent's point byte; any other type adds a list of fight-power
	 * pairs. It returns null if there is no player or any Exception is thrown, for example on a
	 * negative count.
	 */
	public static Escort fromBytes(Message msg,GameSprite modelSprite){
		try{
		if(GameWorld.myPlayer == null){
			return null;
		}
		// UI layout 111 supplies the map size the points are built against; if it cannot be
		// created, both sizes stay 0.
		UIHandler bui = UIHandler.createUIFromXML(111);
		int mw = 0;
		int mh = 0;
		if(bui != null) {
			mw = bui.getFrameContainer().getW();
			mh = bui.getFrameContainer().getH();
		}
		byte plength = msg.getByte();
		int moveTime = msg.getInt();
		int overTime = msg.getInt();
		short round = msg.getShort();
		byte mypos = msg.getByte();
		NewEscortPoint[] plist = new NewEscortPoint[plength];
		for(int i = 0;i < plist.length;i++){
			plist[i] = NewEscortPoint.fromNewEscortPoint(msg, mw, mh);
		}
		byte robmove = 0;
		int iconx = 0;
		int icony = 0;
		int iconi = 0;
		byte type = msg.getByte();
		byte hunpos = -1;
		//如果是押镖车
		if(type == 2){
			iconx = msg.getInt();
			icony = msg.getInt();
			iconi = msg.getInt();
			robmove = msg.getByte();
			hunpos = msg.getByte();
		} else {
			// Non-escort types replace the player's fight power with the (modelId, cmd) pairs from
			// the message, then run checkHPMP.
			GameWorld.myPlayer.clearFightPower();
			byte pLength = msg.getByte();
			short modelId;
			short cmd;
			for (int i = 0; i < pLength; i++) {
				modelId = msg.getShort();
				cmd = msg.getShort();
				GameWorld.myPlayer.addFightPower(modelId, cmd);
			}
			GameWorld.myPlayer.checkHPMP();
		}
		NewEscort escort = new NewEscort();
		escort.pointList = plist;
		escort.myPosID = mypos;// 玩家当前所处的压镖点
		escort.hunPosID = hunpos;// 对方所处的压镖点
		escort.type = type;
		escort.round = round;
		// 如果是镖车则初始化镖车角色
		if (type == 2) {
			escort.setRobMove(robmove);
			escort.robEscortModel = new ListPlayer();
			escort.robEscortModel.setDir((byte) 1);
			escort.robEscortModel.setPlayerSprite(GameSprite.cloneSprite(modelSprite));
			escort.robEscortModel.setAnimationByDir(false);
			escort.robEscortModel.setPos(
					escort.getHunPosXY(true), 
					escort.getHunPosXY(false));
			modelSprite = GameSprite.createSpriteByIcon(iconx, icony, iconi,false);
		}
		// fromBytes itself gives the own model no position; it is placed later through setMyposXY
		// or doMove.
		escort.escortModel = new ListPlayer();
		escort.escortModel.setDir((byte) 0);
		escort.escortModel.setPlayerSprite(modelSprite);
		escort.escortModel.setAnimationByDir(false);
		escort.imgSet = ImageSet.createImageSet("/common/", (short) 535);
		// Deadlines are stored as absolute times: a moveTime of 3000 read at time T gives
		// nextMoveTime T+3000. The first periodic refresh is due 5 s later.
		escort.nextMoveTime = System.currentTimeMillis()+ moveTime;
		escort.nextOverTime = System.currentTimeMillis()+ overTime;
		escort.nextUpdateTime = System.currentTimeMillis()+ 5000;
		return escort;
		}catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Three [width, height] rows indexed by the DRAW_INDEX_* constants; this class only reads
	 * them. The UI row scales point positions and the LIB row sizes icons and tap boxes.
	 */
	public int[][] drawXY = new int[3][2];
	/**
	 * Any of keys 50, 52, 54 and 56 advances the shared static selectx through nowPoint.connectID
	 * and wraps it. With 3 connections, 2 becomes 3 and wraps to 0. The chosen point becomes
	 * keypoint and selectPos. nowPoint and its connectID must be non-null; an unknown id or any
	 * other key returns null.
	 */
	public static NewEscortPoint doSelectPoint(NewEscortPoint nowPoint,NewEscort escort,int key){
		NewEscortPoint point = null;
		switch(key){
		case 54:
		case 52:
		case 50:
		case 56://上下左右选择可达的点
			selectx++;
			if(selectx > nowPoint.connectID.length - 1 || selectx < 0){
				selectx = 0;
			}
			int k = selectx;
			point = escort.getNewEscortPointByID(nowPoint.connectID[k]);
			if(point == null){
				return null;
			}
			escort.keypoint = point;
			escort.setSelectPos(point);
			break;
		}
		return point;
	}
	
	/**
	 * Layers are drawn back to front: dimmed background, UI, lines, then icons so they cover the
	 * line ends, then both sprites shifted by the scroll offset.
	 */
	public void paint(Graphics g){
		//绘制背景
		GameView.clearScreen(g);
		GameView.fillAlphaRect(g, 0x80000000, 0, 0, GameCanvas.SCREEN_WIDTH,GameCanvas.SCREEN_HEIGHT);
		if(GameWorld.getEscortUI() != null){
			GameWorld.getEscortUI().draw(g);
			//绘制点之间的关系连线
			paintPointLine(g);
			paintPointIcon(g);
		}
	
		if(escortModel != null && escortModel.getPlayerSprite() != null){
			escortModel.getPlayerSprite().draw(g, escortModel.getPx() + offsetX, escortModel.getPy() + offsetY);
		}
		if(robEscortModel != null && robEscortModel.getPlayerSprite() != null){
			robEscortModel.getPlayerSprite().draw(g, robEscortModel.getPx() + offsetX, robEscortModel.getPy() + offsetY);
		}
		//绘制时间
		int dx = timeX;
		int dy = timeY;
		g.setColor(0);
		// A type 2 escort shows no timer, only the opponent info centered, and only while the
		// opponent's move is not allowed.
		if(type == 2){//如果是押镖车只绘制闪烁信息
			if(!isRobMove()){
				GameView.drawSimpleBorderString(g, 0, 0xffffff, getHunInfo(), 
						GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT, 17);
			}
			return ;
		}
		dx = dx + 5;
		dy = dy + 5;
		g.setColor(0xff4800);
		// Before the move time it counts down to nextMoveTime; inside the move window it counts
		// down to nextOverTime; past that it shows fixed text.
		if(isMoveTime()){
			if(isOverTimeMove()){
				g.drawString("Quá giờ", dx, dy, 20);
			} else {
				g.drawString("Tính giờ:", dx, dy, 20);
				int w = Utilities.FONT.stringWidth("Tính giờ:");
				Utilities.drawPlanTime(g, nextOverTime, dx + w + 5, dy, 20);
			}
		} else {
			g.drawString("Chờ đợi:", dx, dy, 20);
			int w = Utilities.FONT.stringWidth("Chờ đợi:");
			Utilities.drawPlanTime(g, nextMoveTime, dx + w + 5, dy, 20);
		}
	}
	/**
	 * 绘制点之间的关系连线
	 */
	public void paintPointLine(Graphics g){
		// Draws a line to every connected id, so a pair listed on both points is drawn twice.
		if(pointList == null || pointList.length <= 0) {
			return;
		}
		int mapWidth = drawXY[DRAW_INDEX_UI_WH][0];
		int mapHeight = drawXY[DRAW_INDEX_UI_WH][1];
		for (int i = 0; i < pointList.length; i++) {
			NewEscortPoint point = pointList[i];
			if (point == null){
				continue;
			}
			byte[] connectIDs = point.connectID;
			if(connectIDs != null){
				for(byte connectID:connectIDs){
					NewEscortPoint p2 = getNewEscortPointByID(connectID);
					if(p2 != null){
						Utilities.drawBoldLine(point.getAbsPx(mapWidth)+offsetX, 
								point.getAbsPy(mapHeight)+offsetY, 
								p2.getAbsPx(mapWidth)+offsetX, 
								p2.getAbsPy(mapHeight)+offsetY, 0xff4800, g);
					}
				}
			}
		}
	}
	
	/**
	 * Linear search that returns the first point with a matching id, or null when the list is null
	 * or has no match.
	 */
	public NewEscortPoint getNewEscortPointByID(int id){
		if(pointList == null){
			return null;
		}
		for(int i = 0;i < pointList.length;i++){
			NewEscortPoint p = pointList[i];
			if(p != null && p.id == id) {
				return p;
			}
		}
		return null;
	}
	
	Image img;
	/**
	 * 绘制点的Icon
	 */
	public void paintPointIcon(Graphics g){
		if(pointList == null || pointList.length <= 0) {
			return;
		}
		int mapWidth = drawXY[DRAW_INDEX_UI_WH][0];
		int mapHeight = drawXY[DRAW_INDEX_UI_WH][1];
		for (int i = 0; i < pointList.length; i++) {
			NewEscortPoint point = pointList[i];
			if (point == null){
				continue;
			}
			int x = point.getAbsPx(mapWidth) + offsetX;
			int y = point.getAbsPy(mapHeight) + offsetY;
			if(i == 0){
				imgSet.drawFrame(g, 7, x,y,0,3);
			} else if(i == pointList.length-1){
				imgSet.drawFrame(g, 8,x,y,0,3);
			} else {
				imgSet.drawFrame(g, point.getImageIcon(), x, y, 0, 3);
			}
		}
	}
	
	public static int checkXX = 0;
	public static int checkYY = 0;
	public static final byte DRAW_INDEX_TIME = 0;
	public static final byte DRAW_INDEX_LIB_WH = 1;
	public static final byte DRAW_INDEX_UI_WH = 2;
	public static final int KEYMOVE = 40;
	/**
	 * Scroll-area size used by updateCamera; the half values are computed from these defaults at
	 * construction.
	 */
	protected int mapWidth = 320;
	protected int mapHeight = 480;
	int pressX, pressY;// 按下坐标
	int dragDistance;// 拖动距离
	protected int mapWidthHalf = mapWidth / 2;
	protected int mapHeightHalf = mapHeight / 2;
	/**
	 * logic eases offsetX/offsetY toward these targets each frame through Tool.entropy.
	 */
	int targetOffsetX;// 绘制偏移目标
	int targetOffsetY;// 绘制偏移目标
	/**
	 * Dragging scrolls an axis only while its limit is negative.
	 */
	int offsetXMax;// 绘制偏移极限
	int offsetYMax;// 绘制偏移极限
	int offsetX, offsetY;// 绘制偏移
	/**
	 * Static, so the selection cursor is shared by every instance and kept across escorts.
	 */
	public static int selectx = 0;
	int selectPos = -1;// 当前选定点
	public UIHandler newEscortUI;
	public NewEscortPoint[] pointList;
	public NewEscortPoint keypoint;
	byte myPosID;
	byte hunPosID;
	/**
	 * The pointer handlers run press, drag, release, so a press seen in the same frame resets
	 * dragDistance before the release tests it. battleMsg is alerted once and then cleared.
	 */
	public void logic(){
		handlerMousePressed();
		handlerMouseDragged();
		handlerMouseReleased();
		if (targetOffsetX != offsetX || targetOffsetY != offsetY) {
			offsetX = Tool.entropy(offsetX, targetOffsetX, false);
			offsetY = Tool.entropy(offsetY, targetOffsetY, false);
		}
		if(!Tool.isNullText(battleMsg)){
			UIHandler.alertMessage(GameText.getText(32), 
					battleMsg);
			battleMsg = null;
		}
		//处理主玩家
		if(escortModel != null){
			escortModel.logic();
			//处理移动
			if(moveCount < moveMaxCount){
				if(moveStartTime + moveCount * moveTime < System.currentTimeMillis()){
					moveCount ++;
					byte dir = WorldPanel.getDirByMovePixels(moveDirX, moveDirY, false);
					if(escortModel.getDir() != dir){
						escortModel.setDir(dir);
					}
					escortModel.setAnimationByDir(true);
					int dx = moveDirX;
					int dy = moveDirY;
					if(escortModel.getPx() == getMyPosXY(true)){
						dx = 0;
					}
					if(escortModel.getPy() == getMyPosXY(false)){
						dy = 0;
					}
					escortModel.move(dx, dy);
					// The last step stops the walk animation and clears auto-move.
					if(moveCount == moveMaxCount){
						escortModel.setAnimationByDir(false);
						//移动到目标点
						clearAutoMove();
					}
				}
			}
			// Status flag 8 stays set only inside the move window, before overtime.
			boolean doflash =  isMoveTime() && !isOverTimeMove();
			if(doflash){
				if(!isStatus(8)){
					setStatus(true, 8);
				}
			} else {
				setStatus(false, 8);
			}
		}
		//处理镖车
		if(robEscortModel != null){
			robEscortModel.logic();
		}
		//定时更新数据
		if(MsgHandler.httpConn == null || !MsgHandler.httpConn.isBusy()){
			if(System.currentTimeMillis() >= nextUpdateTime){
				MsgHandler.sendRequest(MsgHandler.createEscortRefreshMsg(round));
				nextUpdateTime = System.currentTimeMillis() + 5000;
			}
		}
	}
	
	/**
	 * Key -7 is ignored. The escort is taken from the UI object, not this instance. Selection
	 * starts from the own point for type 1 and from the opponent's point for type 2. -6 opens the
	 * menu, direction keys choose a point and 53 sends a move to keypoint.
	 */
	public void handleKey(int key){
		// 右软键不处理
		switch(key){
		case -7:
			return;
		}
		int dismw = drawXY[DRAW_INDEX_UI_WH][0];
		int dismh = drawXY[DRAW_INDEX_UI_WH][1];
		checkXX = dismw/2;
		checkYY = dismh/2;
		NewEscortPoint point = null;
		UIHandler bui = GameWorld.getEscortUI();
		UIObject uo = null;
		if(bui != null && (uo = bui.getUIObject()) != null){
			NewEscort escort = (NewEscort)uo.getEscort();
					if(escort.type == 1){
						point = escort.getNewEscortPointByID(escort.myPosID);
					} else if(escort.type == 2){
						point = escort.getNewEscortPointByID(escort.hunPosID);
					}
					if(point != null){
						point.getAbsPx(dismw);
						point.getAbsPy(dismh);
					}
				switch(key){
				case -6: //菜单
					KeyUIAction.gotoEscortMenu(escort);
					break;
				case 56:
				case 54:
				case 52:
				case 50:
					escort.keypoint = doSelectPoint(point, escort, key);
					break;
				case 53: 
					doNewEscortMove(escort, escort.keypoint);
					break;
				}
		}
	}
	/**
	 * Stores the index of the last entry whose id matches; pointList and its entries must be
	 * non-null.
	 */
	public void setSelectPos(NewEscortPoint point){
		if(point != null){
			for(int i = 0;i < pointList.length;i++){
				NewEscortPoint ps = pointList[i];
				if(point.id == ps.id){
					selectPos = i;
				}
			}
		}
	}
	
	
	/**
	 * Blocks team members. With an opponent model it waits for isRobMove, otherwise for the move
	 * time. Status flag 1 blocks while an earlier command is pending. Each refusal shows an alert.
	 */
	public static boolean isCanMove(NewEscort escort,NewEscortPoint point){
		if(GameWorld.myPlayer.isMember()){
			UIHandler.alertMessage("\u0110\u1ed9i vi\u00ean kh\u00f4ng th\u1ec3 thao t\u00e1c chuy\u1ec3n ch\u1ec9 l\u1ec7nh!");
			return false;
		}
		if(escort.getEscortRobModel() != null){
			if(!escort.isRobMove()){
				UIHandler.alertMessage("Ch\u01b0a t\u1edbi hi\u1ec7p c\u1ee7a mi, c\u1ea7n \u0111\u1ee3i \u0111\u1ed1i ph\u01b0\u01a1ng d\u1ecbch chuy\u1ec3n m\u1edbi c\u00f3 th\u1ec3 h\u00e0nh \u0111\u1ed9ng!");
				return false;
			}
		} else {
			if(!escort.isMoveTime()){
				UIHandler.alertMessage("CD di d\u1ed9ng \u0111ang ch\u1edd, h\u00e3y \u0111\u1ee3i!");
				return false;
			}
		}
		if(escort.isStatus(1)){
			UIHandler.alertMessage("Mi \u0111\u00e3 truy\u1ec1n ch\u1ec9 l\u1ec7nh, h\u00e3y \u0111\u1ee3i server c\u1eadp nh\u1eadt!");
			return false;
		}
		return true;
	}
	public boolean isNowPos(NewEscortPoint point){
		return true;
	}
	/**
	 * Sends the move for point.id and blocks for the reply. The reply starts with a byte count: 0
	 * or less clears the refresh time; otherwise it carries a message, count pairs of short id and
	 * name, and two ints passed to refreshTime, and a window lists the names. A byte 1 then means
	 * success and the new myPosID follows. Returns true whenever a reply arrives, whatever the
	 * result.
	 */
	public static boolean doNewEscortMove(NewEscort escort,NewEscortPoint point){
		if(escort == null || point == null){
			return false;
		}
		if(isCanMove(escort, point)){
		Message sms = null;
		if(MsgHandler.waitForRequest( MsgHandler.createEscortMoveMsg(point.id, -1)) ){
			 if(MsgHandler.getReceiveMsg() != null && (sms = MsgHandler.getReceiveMsg()) != null){
				 byte pLength = sms.getByte();
				 if(pLength <= 0){
					 clearRefreshTime(escort);
				 } else {
					 String message = sms.getString();
					 int[] ids = new int[pLength];
					 String[] mss = new String[pLength];
					 for(int i = 0;i < pLength;i++){
						 int monsterId = sms.getShort();
						 ids[i] = monsterId;
						 String name = sms.getString();
						 mss[i] = name;
					 }
					 int pp = sms.getInt();
					 int tt = sms.getInt();
					 escort.refreshTime(pp,tt);
					 Vector monsterData = new Vector();
					 for (int i = 0; i < ids.length; i++) {
						monsterData.addElement( new Integer(ids[i]));
					}
					UIHandler tip = UIHandler.createAreaMessageWin(message, mss,
							monsterData, UIAction.getUIActionInstance(),
							(byte) 10, null);
					if (tip != null) {
						tip.setStatusFlag(false, 16);
					}
				 }
				 byte moveOK = sms.getByte();
				 if(moveOK == 1){//移动成功
					 escort.myPosID = sms.getByte();
				 }
				 return true;
			 }
			 return false;
		}
		}
		return false;
	}
	/**
	 * Coordinates of -1 mean no pending event. The flag is reset to Integer.MIN_VALUE so each
	 * press is handled once.
	 */
	void handlerMousePressed() {
		int x = GameCanvas.getXFromPointer(GameCanvas.pointPressedFlag);
		int y = GameCanvas.getYFromPointer(GameCanvas.pointPressedFlag);
		if (x != -1 && y != -1) {
			pressX = x;
			pressY = y;
			dragDistance = 0;
			GameCanvas.pointPressedFlag = Integer.MIN_VALUE;
		}
	}

	/**
	 * Adds the Manhattan length of each drag step, so a move of (5,-3) adds 8, and stores the new
	 * position as the base for the next step.
	 */
	void handlerMouseDragged() {
		int x = GameCanvas.getXFromPointer(GameCanvas.pointDraggedFlag);
		int y = GameCanvas.getYFromPointer(GameCanvas.pointDraggedFlag);
		if (x != -1 && y != -1) {
			int dx = x - pressX;
			int dy = y - pressY;
			dragDistance += Math.abs(dx) + Math.abs(dy);
			if (offsetXMax < 0) {
				offsetX = Tool.sumValue(offsetX, dx, offsetXMax, 0);
				targetOffsetX = offsetX;
			}
			if (offsetYMax < 0) {
				offsetY = Tool.sumValue(offsetY, dy, offsetYMax, 0);
				targetOffsetY = offsetY;
			}
			pressX = x;
			pressY = y;
			GameCanvas.pointDraggedFlag = Integer.MIN_VALUE;
		}
	}

	void handlerMouseReleased() {
		int x = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
		int y = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
		if (x != -1 && y != -1) {
			// A release counts as a tap only after less than 30 pixels of dragging. It is
			// converted to map space by removing the scroll offset.
			if (dragDistance < 30) {
				checkPointSelect(x - offsetX, y - offsetY);
			}
		}
	}

	/**
	 * Each hit box is the LIB icon size centered on the point. The first hit raises event 9002,
	 * which requests a move there. The result is always true.
	 */
	private boolean checkPointSelect(int x, int y) {
		int mapWidth = drawXY[DRAW_INDEX_UI_WH][0];
		int mapHeight = drawXY[DRAW_INDEX_UI_WH][1];
		int buiwidth = drawXY[DRAW_INDEX_LIB_WH][0];
		int buiheight = drawXY[DRAW_INDEX_LIB_WH][1];
		for (int i = 0; i < pointList.length; i++) {
			NewEscortPoint p = pointList[i];
			if (p == null)
				continue;
			if (Tool.rectIn(p.getAbsPx(mapWidth)-buiwidth/2, 
					p.getAbsPy(mapHeight)-buiheight/2, 
					buiwidth, buiheight, x, y)) {
				doEventNewEscort(9002,this,p);
				break;
			}
		}
		return true;
	}

	/**
	 * Computes target offsets that center the given map point; immediately skips the easing in
	 * logic.
	 */
	void updateCamera(int mapWidth, int mapHeight, boolean immediately) {
		this.targetOffsetX = Tool.getOffsetValue(mapWidth, this.mapWidth,
				GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HALF_WIDTH);
		this.targetOffsetY = Tool.getOffsetValue(mapHeight, this.mapHeight,
				GameCanvas.SCREEN_HEIGHT, GameCanvas.SCREEN_HALF_HEIGHT);
		if (immediately) {
			this.offsetX = this.targetOffsetX;
			this.offsetY = this.targetOffsetY;
		}
	}
	
	/**
	 * Layout read in order: own point byte, move and overtime ints, short round, a boolean, and if
	 * true the rob-move, opponent point and favourer bytes. Every field is read even when escort
	 * is null. myPosID is set before doMove because doMove walks toward it. The new point is
	 * marked passed, and the opponent jumps without animation.
	 */
	public static void processEscrotRefreshPosMsg(Message psm,NewEscort escort){
		byte myPos = psm.getByte();//己方坐标
		int moveTime = psm.getInt();
		int overTime = psm.getInt();
		short round = psm.getShort();// 处理轮次
		boolean isrobsucc = psm.getBoolean();
		if(isrobsucc){
			byte robMove = psm.getByte();
			byte hunPos = psm.getByte();
			byte value = psm.getByte();
			if(escort != null){
				escort.favourerStatus = value;
				escort.setRobMove(robMove);
				escort.hunPosID = hunPos;
			}
		}
		if(escort != null){
			escort.myPosID = myPos;//己方坐标
			if(escort.escortModel != null){
				escort.doMove();
			}
			NewEscortPoint p = escort.getNewEscortPointByID(escort.myPosID);
			if(p != null){
				p.isPass = true;
			}
			//配置新的时间
			escort.round = round;
			escort.refreshTime(moveTime, overTime);
			//更新敌方坐标
			Model ro = escort.robEscortModel;
			if(ro != null){
				ro.setPos(
						escort.getHunPosXY(true), 
						escort.getHunPosXY(false));
			}
			//更新主界面ui
			UIHandler.updateDataToNewEscortUI(false);
		}	
	}
	
	/**
	 * Each axis moves one pixel per step toward the target, and the step count is the larger
	 * distance. For example, from (100,50) to (130,40) gives 30 steps of (+1,-1), with y held once
	 * aligned. With 3000 ms left, each step takes 100 ms. Past the deadline, one step runs per
	 * frame. A zero distance snaps the model to the point. escortModel must be non-null.
	 */
	public void doMove(){
		moveCount = 0;
		int dx = 0;
		int dy = 0;
		int sx = escortModel.getPx() - getMyPosXY(true);
		int sy = escortModel.getPy() - getMyPosXY(false);
		int allStep = Math.abs(sx) >= Math.abs(sy) ? Math.abs(sx) : Math.abs(sy);
		if(sx > 0){
			dx = -1;
		} else if(sx == 0){
			dx = 0;
		} else if(sx < 0){
			dx = 1;
		}
		
		if(sy > 0){
			dy = -1;
		} else if(sy == 0){
			dy = 0;
		} else if(sy < 0){
			dy = 1;
		}
		if((dx == 0 && dy == 0) || allStep <= 0){
			escortModel.setPos(getMyPosXY(true), getMyPosXY(false));
			return;
		}
		moveMaxCount = allStep;
		moveTime = (int)((nextMoveTime-System.currentTimeMillis())/allStep);
		moveStartTime = System.currentTimeMillis();
		moveDirX = dx;
		moveDirY = dy;
	}
	/**
	 * Reply: short total pages and a byte escort count. Each escort has an int id, three money
	 * ints and a byte player count; each player has a name and level, job and type bytes. The
	 * first player and the count form the short description. Returns {Vector of escorts, Integer
	 * total pages}, or null if the request fails.
	 */
	public static Object[] doEscortRobListMsg(int pagesize,int pageindex){
		Message rsm = null;
		Object[] _result = null;
		if(MsgHandler.waitForRequest(MsgHandler.createNewEscortRobList(pagesize,pageindex) )){
				if( (rsm = MsgHandler.getReceiveMsg()) != null){
					short totalPage = rsm.getShort();
					byte maxPncount = rsm.getByte();
					Vector result = new Vector();
					for(int i = 0;i < maxPncount;i++){
						NewEscort ne = new NewEscort();
						ne.setId(rsm.getInt());
						ne.setMoney1(rsm.getInt());
						ne.setMoney2(rsm.getInt());
						ne.setMoney3(rsm.getInt());
						
						byte plength = rsm.getByte();
						Vector players = new Vector();
						for(int k = 0;k < plength;k++){
							Model model = new Model((byte) 3);
							String pname = rsm.getString();
							model.setName(pname);
							byte pLevel = rsm.getByte();
							model.setLevel(pLevel);
							byte oLevel = rsm.getByte();
							model.setJob(oLevel);
							byte pType = rsm.getByte();
							model.setType(pType);
							players.addElement(model);
							if(k == 0){
								String sl = Utilities.manageString(
										"[%U ng\u01b0\u1eddi]%U",new String[]{ plength + "",model.getName()});
								ne.setSimpleDesc(sl);
							}
						}
						String _temp = getModelListDesc(players);
						ne.setTeamDesc(_temp);
						result.addElement(ne);
					}
					 _result = new Object[]{result,new Integer(totalPage)};
				}
		}
		return _result;
	}
	
	/**
	 * 11202 shows the escort's team description; 11204 sends the rob request and closes all UI if
	 * it succeeds.
	 */
	public static void doEventEscortRobList(int domEvent,Escort escort){
		switch(domEvent){
		case 11202:
			if(escort != null){
				UIHandler.alertMessage("\u0110\u1ed9i ng\u0169 nhi\u1ec7m v\u1ee5",escort.getTeamDesc(),6,true);
			}
			break;
		case 11204:
			if(Escort.doEscortRobMsg(escort)){
				UIHandler.closeAllUI();
			}
			break;
		}
	}
	
	/**
	 * 9005 lists players, 9003 sends quit, the 112xx ids go to the menu-button handler, and 9002
	 * requests a move to point.
	 */
	public static void doEventNewEscort(int domEvent,NewEscort escort,NewEscortPoint point){
		switch(domEvent){
		case 9005:
			Escort.doEscortListPlayer(escort);
			break;
		case 9003:
			Escort.doEscortPostQuitMsg();
			break;
		case 11203:
		case 11204:
		case 11205:
		case 11206:
		case 11208:
		case 11209:
			UIAction.doMenuButton(domEvent);
			break;
		case 9002:
			doNewEscortMove(escort, point);
			break;
		}
	}
	
}
