/*
 * Runs a pipe-connection minigame, where one class is both the game state and each pipe piece (its
 * openings, grid cell and watered flag). doWaterPipeGameBegin sends request 17504 and parses the
 * reply into a pool of pieces, a square grid of side rownum, a goal, a reward and a deadline. It
 * then stores the game in GameCanvas.waterPipeGame and switches to stage 73. Placing a piece with
 * setVWaterPipeGameByArrayIndex reruns a breadth-first flood from the top-middle cell, and
 * nowpassnum becomes the number of cells reached. logic runs each frame: it handles input, then
 * ends the game once the deadline passes or the pool is empty, sending the grid back with
 * doWaterPipeGameExit.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * 水管游戏
 */
public class WaterPipeGame {

	/**
	 * rownum takes the server's game-type byte directly, so these values match the grid side
	 * lengths.
	 */
	public static final byte WATERPIPE_GAME_TYPE_5 = 5;
	public static final byte WATERPIPE_GAME_TYPE_7 = 7;

	/**
	 * Pieces offered to the player, each a WaterPipeGame whose only filled fields are imgid, the
	 * four openings and iscanpass.
	 */
	public Vector vWaterPipeGame;// 可用的水管
	public byte imgid;	//图片id
	/**
	 * The entrance check in setVWaterPipeGameByArrayIndex needs exactly 1, while doCheckDir
	 * accepts any value above 0.
	 */
	public byte up;	//1代表有通道
	public byte down;	//1代表有通道
	public byte left;	//1代表有通道
	public byte right;	//1代表有通道
	/**
	 * row and col are written when the piece is placed, and doCheckDir reads them to find its
	 * neighbours.
	 */
	public int row;	//所在行
	public int col;	//所在列
	public boolean iscanpass;	//是否已通水
	
	public int rownum;	//生成几行几列的方格
	public byte succnum;//要成功通水几次
	/**
	 * Set to the number of cells the last flood reached, which paint shows against succnum.
	 */
	public byte nowpassnum;	//现在已经通水的次数
	public byte awardnum;//通水成功的奖励数量
	public boolean isGameOver;//游戏是否结束
	
	public String gameinfo; //游戏说明
	public String gamename; //游戏名称
	/**
	 * Absolute deadline in milliseconds, compared with System.currentTimeMillis() in logic.
	 */
	public long time;
	public WaterPipeGame[][] waterArray;	//布好的水管
	/**
	 * Row 0 holds the x,y position of the progress label and row 1 holds the position of the
	 * timer.
	 */
	public int[][] drawXY = new int[2][2];
	public UIHandler waterPipeGameUI;
	
	public static void doWaterPipeGameBegin(short placeid, String gamename){
		Player myPlayer = GameWorld.myPlayer;
		if(myPlayer != null){
			PlayerBag bag = myPlayer.bag;
			// The bag must exist and the safe-lock check must succeed before the start request is
			// sent.
			if(bag != null && SafeLock.doSafeLockVerify()){

				Message msg = new Message(17504);
				msg.putShort(GameWorld.shopID);
				
				if(MsgHandler.waitForRequest(msg)){
					Message receivemsg = MsgHandler.getReceiveMsg();
					if(receivemsg != null){
						byte status = receivemsg.getByte();
						// A negative status means the server text is shown and nothing else in the
						// reply is read.
						if(status<0){
							UIHandler.alertMessage(receivemsg.getString());
							return;
						}
						//处理返回的信息
						WaterPipeGame waterpipe = new WaterPipeGame();
						//数据解析
						waterpipe.vWaterPipeGame = new Vector();
						// Reads must follow the reply layout in order: pieces, an optional
						// consumed item, the type byte, three money ints, the goal, the award, the
						// remaining seconds and the info string.
						doGetImgInfoByByte(receivemsg,waterpipe.vWaterPipeGame);
						
								
						boolean haveitem = receivemsg.getBoolean();
						if(haveitem){
							short posType = receivemsg.getShort();	//背包或者包裹
							short pos = receivemsg.getShort();	//位置或者id
							bag.removeBagItemByPos(posType, pos);
						}
						
						byte wpgametype = receivemsg.getByte();	//显示类型,第几行几列的小字
						int num1 = receivemsg.getInt();
						int num2 = receivemsg.getInt();
						int num3 = receivemsg.getInt();
						byte succdata = receivemsg.getByte();	//要成功几次
						byte awardnum = receivemsg.getByte();	//奖励数量
						// Remaining seconds become an absolute deadline, so 60 turns into now +
						// 60000 ms.
						long time = receivemsg.getInt()* 1000 + System.currentTimeMillis();;	//剩余时间
						String infostr = receivemsg.getString();
						
						myPlayer.money1 = num1;
						myPlayer.money2 = num2;
						myPlayer.money3 = num3;
						waterpipe.rownum = wpgametype;
						waterpipe.succnum = succdata;
						waterpipe.awardnum = awardnum;
						waterpipe.time = time;
						waterpipe.gameinfo = infostr;
						waterpipe.gamename = gamename;
						waterpipe.isGameOver = false;
						waterpipe.nowpassnum = (byte)0;
						// Every cell starts null until the player places a piece there.
						waterpipe.waterArray = new WaterPipeGame[waterpipe.rownum][waterpipe.rownum];
						// The UI is built and bound to this game before the stage changes; the
						// data is pushed into it afterwards.
						waterpipe.waterPipeGameUI = waterpipe.createWaterPipeGameUI();
						GameCanvas.waterPipeGame = waterpipe;
						GameWorld.changeStage(73);
						UIHandler.updateDatatoWaterPipeGameUI(waterpipe.waterPipeGameUI, true);
						
					}
				}
			}
		}
	}
	
	/**
	 * Reads a count byte and then five bytes per piece; a count of 0 or a negative byte adds
	 * nothing.
	 */
	public static void doGetImgInfoByByte(Message receivemsg,Vector vWaterPipeGame){
		if(receivemsg == null || vWaterPipeGame == null)
			return;
		byte sendnum = receivemsg.getByte();
		for(int i = 0;i < sendnum;i++){
			WaterPipeGame newpipe = new WaterPipeGame();
			newpipe.imgid = receivemsg.getByte();
			newpipe.up = receivemsg.getByte();
			newpipe.down = receivemsg.getByte();
			newpipe.left = receivemsg.getByte();
			newpipe.right = receivemsg.getByte();
			newpipe.iscanpass = false;
			vWaterPipeGame.addElement(newpipe);
		}
	}
	
	/**
	 * 创建游戏的UI
	 */
	public UIHandler createWaterPipeGameUI(){
		// Returns null when layout 185 cannot be created, and handleMouse and handleKey then do
		// nothing.
		UIHandler ui = UIHandler.createUIFromXML( 185 );	
		if(ui == null){
			return null;
		}
		
		UIObject uiObj = UIObject.getUIObj(ui);
		// Binds this game to the UI object so that its widgets can reach the grid and the pool.
		uiObj.setWaterPipeGame(this);

		ui.setDefaultListener();
		ui.show();
		return ui;
	}

	// 触屏处理
	public boolean handleMouse() {
		if (waterPipeGameUI == null) {
			return false;
		}
		// A coordinate of -1 means there was no pointer release this frame.
		int x = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
		int y = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);

		if (x == -1 || y == -1)
			return false;

		GameView.setPointer(x, y, 1);

		GContainer topCont = waterPipeGameUI.getFrameContainer();
		if (topCont == null) {
			return false;
		}

		// Hit-tests the release point, and the widget it finds becomes both the action target and
		// the focused widget before action 0 fires.
		GWidget w = topCont.searchPressGWidget(x, y);
		if (w == null) {
			return false;
		}

		waterPipeGameUI.setActionGWidget(w);
		UIHandler.setWindowFoucsGWidget(w);
		waterPipeGameUI.notifyLayerAction(0);
		return true;
	}

	// 按键处理
	public boolean handleKey(int keyCode) {
		if (waterPipeGameUI == null) {
			return false;
		}

		// Returns true whenever a UI exists, whether or not the key was used.
		waterPipeGameUI.handleKey(keyCode);
		return true;
	}
	
	

	/**
	 * Input is handled first, then the end check; the isGameOver flag makes the exit request run
	 * only once from here.
	 */
	public void logic(int keyCode) {
		handleMouse();
		handleKey(keyCode);
		
		//判断时间还有是否已经通关
		if(!isGameOver){
			// A null pool never ends the game here; only an elapsed deadline or an empty pool
			// does.
			if(time - System.currentTimeMillis() <= 0 || (vWaterPipeGame!=null && vWaterPipeGame.size()<=0 )){
				isGameOver = true;
				// false skips the confirmation dialog, so a time-out submits at once.
				doWaterPipeGameExit(false);
			}
		}
		
	}
	
	/*
	 * 界面的绘制
	 */

	public void paint(Graphics g) {
		
		// 界面绘制
		if (waterPipeGameUI != null) {
			waterPipeGameUI.draw(g);
		}
		
		//已通水次数
		int xoffdesc = drawXY[0][0];
		int yoffdesc = drawXY[0][1];
		
		// Shows cells reached over the goal, for example 3/5.
		String str = Utilities.manageString("Qua ải: %U", nowpassnum+"/"+succnum);
		GameView.drawBorderString(g, 0, 0xFF0000,
				str,
				xoffdesc, yoffdesc, Graphics.TOP|Graphics.LEFT);
		
		//剩余时间
		 int xoff = drawXY[1][0];
		 int yoff = drawXY[1][1];
		 // Drawn 20 px to the left of the stored timer position and counting down to time.
		 Utilities.drawPlanTime(g, this.time, xoff - 20, yoff, Graphics.TOP|Graphics.LEFT, false);
	}

	public WaterPipeGame getVWaterPipeGameByIndex(int index){
		if((this.vWaterPipeGame == null || this.vWaterPipeGame.size()<1) || Tool.isArrayIndexOutOfBounds(index, vWaterPipeGame)){
			return null;
		}else{
			return (WaterPipeGame)this.vWaterPipeGame.elementAt(index);
		}
		
	}
	
	/**
	 * 按方格序号获取WaterPipeGame
	 */
	public WaterPipeGame getVWaterPipeGameByArrayIndex(int index){
		// Maps a row-major index to a cell: with rownum 5, index 12 gives row 2 and col 2. Any
		// negative index lands on [0][0] through the clamps.
		if(this.waterArray == null || index >= rownum*rownum){
			return null;
		}else{
			int row = index / rownum;
			int col = (index - row * rownum) % rownum;
			if(row<0)row = 0;
			if(col <0)col = 0;
			return this.waterArray[row][col];
		}
	}
	
	/**
	 * pipe must be non-null, because its row and col are written. The flood only reruns when the
	 * entrance cell [0][rownum/2] (column 2 for rownum 5) has up == 1; otherwise nowpassnum keeps
	 * its previous value.
	 */
	public void setVWaterPipeGameByArrayIndex(int index,WaterPipeGame pipe){
		if(this.waterArray == null || index >= rownum*rownum){
			return;
		}else{
			int row = index / rownum;
			int col = (index - row * rownum) % rownum;
			if(row<0)row = 0;
			if(col <0)col = 0;
			pipe.row = row;
			pipe.col = col;
			this.waterArray[row][col] = pipe;
			//判断是否通水
			//判断第一行
			WaterPipeGame tempwpg;
			tempwpg = this.waterArray[0][(rownum/2)];
			if(tempwpg != null && tempwpg.up == 1){
				tempwpg.iscanpass = true;
				doWaterPipeGameCheck(tempwpg);
			}
		}
	}
	
	/*
	 * 通水判断
	 */
	public void doWaterPipeGameCheck(WaterPipeGame inwpg){
		//广度遍历
		Vector tempArray = new Vector();
		Vector passed = new Vector();
		tempArray.addElement(inwpg);
		
		while(tempArray.size() > 0){
			WaterPipeGame pipe = (WaterPipeGame)tempArray.elementAt(0);	//取出到检查
			if(pipe == null)
				break;
				
			// A cell can be queued twice if two neighbours reach it before it is processed, and
			// this guard keeps it counted once.
			if(!passed.contains(pipe))
				passed.addElement(pipe);
			
			doCheckDir(tempArray,pipe,passed);
			
			// removeElement drops the first equal entry, which is the head just processed.
			tempArray.removeElement(pipe);
			
			if(tempArray.size() == 0)
				break;
		}
		this.nowpassnum = (byte) passed.size();
	}
	
	/**
	 * 检查周围的路方向
	 * 方式，检查上下左右相邻方格
	 */
	public void doCheckDir(Vector tempArray,WaterPipeGame pipe,Vector passed){
		//判断方向
		if(this.waterArray == null)
			return;
		
		WaterPipeGame tempwpg;
		//左
		if(pipe.left > 0){//本方格有通道
			if(pipe.col - 1 >=0){
				tempwpg = this.waterArray[pipe.row][pipe.col - 1];
				if(tempwpg!=null && tempwpg.right > 0){//邻方格有通道
					if(!passed.contains(tempwpg)){
					tempwpg.iscanpass = true;
						tempArray.addElement(tempwpg);
					}
				}
			}
		}
		
		//右
		if(pipe.right > 0){//本方格有通道
			if(pipe.col + 1 < this.rownum){
				tempwpg = this.waterArray[pipe.row][pipe.col + 1];
				if(tempwpg!=null && tempwpg.left > 0){//邻方格有通道
					if(!passed.contains(tempwpg)){
					tempwpg.iscanpass = true;
						tempArray.addElement(tempwpg);
					}
				}
			}
		}
		
		//上
		if(pipe.up > 0){//本方格有通道
			if(pipe.row - 1 >=0){
				tempwpg = this.waterArray[pipe.row - 1][pipe.col];
				if(tempwpg!=null && tempwpg.down > 0){//邻方格有通道
					if(!passed.contains(tempwpg)){
					tempwpg.iscanpass = true;
						tempArray.addElement(tempwpg);
					}
				}
			}
		}

		//下
		if(pipe.down > 0){//本方格有通道
			if(pipe.row + 1 < this.rownum){
				tempwpg = this.waterArray[pipe.row + 1][pipe.col];
				if(tempwpg!=null && tempwpg.up > 0){//邻方格有通道
					if(!passed.contains(tempwpg)){
					tempwpg.iscanpass = true;
						tempArray.addElement(tempwpg);
					}
				}
			}
		}
		
	}
	
	/**
	 * 退出界面
	 */
	public void doWaterPipeGameExit( boolean toSure){
		final Player myPlayer = GameWorld.myPlayer;
		
		if(myPlayer == null){
			return;
		}
		
		final PlayerBag bag = myPlayer.bag;
		if(bag == null){
			return;
		}
		
		//作出确实，是否退出；
		if(toSure){
			int useroper = UIHandler.waitForTwiceSureUI(GameText.getText(15),
					Utilities.manageString("Xác nhận hoàn thành %U?", gamename),
					3);	//用户确认对话框 ，采用button死锁等待方式
			if(useroper != 10){
				return;
			}
		}
		
		if(!SafeLock.doSafeLockVerify())
			return;
		
		Message msg = new Message(17505);
		msg.putShort(GameWorld.shopID);
		// With a side of 7 the grid holds 49 cells, which fits in a byte.
		byte imgdata = (byte)(this.rownum * this.rownum);
		msg.putByte(imgdata);
		byte imgid = (byte)-1;
		WaterPipeGame tempwater;
		for(int i=0; i<imgdata;i++){
			tempwater = getVWaterPipeGameByArrayIndex(i);
			if(tempwater!=null){
				imgid = tempwater.imgid;
			}else{
				imgid = (byte)-1;
			}
			msg.putByte(imgid);
		}
		msg.putByte(this.nowpassnum);
		
		if(MsgHandler.waitForRequest(msg)){
			Message receivemsg = MsgHandler.getReceiveMsg();
			if(receivemsg != null){
				byte status = receivemsg.getByte();
				if(status<0){
					UIHandler.alertMessage(GameText.getText(15),
							receivemsg.getString(),
							3, (byte) 107, true);
					return;
				}
				// The reward text is the optional item line followed by each currency that
				// increased.
				boolean haveitem = receivemsg.getBoolean();
				String msg_show = "";
			    if(haveitem){
			       msg_show += MsgHandler.processAddItemMsg(receivemsg, 2)+"\n";
			     }

		  		int num01 = receivemsg.getInt();
		  		int num02 = receivemsg.getInt();
		  		int num03 = receivemsg.getInt();
		  		// Differences are taken before the stored money is overwritten, and only gains are
		  		// listed.
		  		int cha1 = num01-myPlayer.money1;
		  		int cha2 = num02-myPlayer.money2;
		  		int cha3 = num03-myPlayer.money3;
		  		
		  		if(cha1>0)
		  			msg_show += "KNB"+cha1+" ";
		  		if(cha2>0)
		  			msg_show += "Lá"+cha2+" ";
		  		if(cha3>0)
		  			msg_show += "Bạc"+cha3+" ";
		  		myPlayer.money1 = num01;
		  		myPlayer.money2 = num02;
		  		myPlayer.money3 = num03;
				
				
				UIHandler.alertMessage(GameText.getText(15),
						Utilities.manageString("Nhận được: \n%U", msg_show),
						3, (byte) 107, true);
			}
		}
		

	}
}
