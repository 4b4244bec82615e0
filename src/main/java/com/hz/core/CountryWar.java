/*
 * Client-side state and screen for one country-war battle: buildings on the attack and defend
 * sides, round timing, soldier points and the player's army slot. fromMsg parses the full state
 * from the server: buildings, then refreshWar's round block, then tower powers. init then builds
 * the UI and the preview sprite, whose facing depends on the attack bit that fromMsg sets. Each
 * frame, logic fires one-shot notices driven by warState bits, forwards input and polls the server
 * every five seconds, while paint draws the map overlay. The static do* helpers send blocking
 * requests through MsgHandler.waitForRequest and update the instance passed in or held in
 * GameCanvas.countryWar.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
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
import com.hz.main.SafeLock;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class CountryWar
{

	/**
	 * Buildings from fromMsg, one per entry the server sent, in message order; getBuildByPos
	 * searches it by buildPos rather than indexing it.
	 */
	public WarBuild[] buildList;

	public UIHandler countryWarUI;

	/**
	 * Replaced by a new Vector on every doWarArmyList call; getArmyByList reads it with bounds
	 * checks.
	 */
	public Vector armyList;

	/**
	 * Slot holding the player's army, set by refreshWar and doAddArmy; -1 or any value outside
	 * 0..11 makes paint fall back to the player's own palace.
	 */
	public byte mySlotPos=-1;

	/**
	 * Three screen anchors read by paint: [0] the round and timer text, [1] the attack soldier
	 * count, [2] the defend soldier count.
	 */
	public int[][] drawXY=new int[3][2];

	/**
	 * Read from the server in fromMsg; when false, paint adds a banner and doQuitCountryWar uses
	 * the viewer's confirmation text.
	 */
	private boolean isNotViewWar; //false，观看模式

	/**
	 * One x, y, width, height rectangle per slot, indexed by buildPos; paint places the army
	 * sprite and the building icons inside these.
	 */
	public int[][] buildXY=new int[12][4];

	/**
	 * Built in initArmySprite and animated by logic every frame.
	 */
	public Model armySprite; //预览模型

	/**
	 * Slots 0-5 belong to the attack side and 6-11 to the defend side, each in the same order:
	 * palace, upper wall, lower wall, then upper, middle and lower tower; isAttackBuildPos relies
	 * on this split.
	 */
	private static final byte SLOTPOS_ATTACK_PALACE=0;

	private static final byte SLOTPOS_ATTACK_UP_WALL=1;

	private static final byte SLOTPOS_ATTACK_DOWN_WALL=2;

	private static final byte SLOTPOS_ATTACK_UP_TOWER=3;

	private static final byte SLOTPOS_ATTACK_MIDDLE_TOWER=4;

	private static final byte SLOTPOS_ATTACK_DOWN_TOWER=5;

	private static final byte SLOTPOS_DEFEND_PALACE=6;

	private static final byte SLOTPOS_DEFEND_UP_WALL=7;

	private static final byte SLOTPOS_DEFEND_DOWN_WALL=8;

	private static final byte SLOTPOS_DEFEND_UP_TOWER=9;

	private static final byte SLOTPOS_DEFEND_MIDDLE_TOWER=10;

	private static final byte SLOTPOS_DEFEND_DOWN_TOWER=11;


	/**
	 * Equals the row count of buildXY, so slots below it can index that table.
	 */
	public static final byte BUILD_NUM_MAX=12;

	/**
	 * Frame indices into imageSet; getBuildIcon returns one of these and paintBuildInfo draws the
	 * army and HP frames.
	 */
	private static final byte IMAGESET_ATTACK_PALACE=0;

	private static final byte IMAGESET_WALL=1;

	private static final byte IMAGESET_TOWER=2;

	private static final byte IMAGESET_ENEMY=3;

	private static final byte IMAGESET_DESTROY=4;

	private static final byte IMAGESET_NOPASS=5;

	private static final byte IMAGESET_ARMY=6;

	private static final byte IMAGESET_HP_OK=7;

	private static final byte IMAGESET_HP_NO=8;

	private static final byte IMAGESET_ATTACK_VALUE=9;

	private static final byte IMAGESET_DEFEND_VALUE=10;

	private static final byte IMAGESET_DEFEND_PALACE=11;

	/**
	 * Loaded in initUI; paintBuildInfo draws nothing while it is null.
	 */
	public ImageSet imageSet;

	public static final int ARMY_LIST_READY=-1;

	public static final int ARMY_LIST_ALL=-2;

	private byte round;

	private byte roundState;

	private byte roundMax;

	private static final byte ROUND_READY=1;

	private static final byte ROUND_FIGHT=2;

	private short soldierAttack;

	private short soldierDefend;

	/**
	 * Absolute local time in ms, computed in refreshWar from the remaining time the server sends.
	 */
	private long roundEndTime;

	/**
	 * armyLevel, bookNum, strength and strengthMax are all filled by doCommandList.
	 */
	public byte armyLevel;

	public int bookNum;

	public int strength;

	/**
	 * Starts at 0, so the first logic call sends an update request right away.
	 */
	private long nextSysnTime;

	public int strengthMax;

	public Vector command1List;

	public Vector command2List;

	public Vector sortList;

	/**
	 * doRefresh counts consecutive update replies against this; once the count exceeds it, a world
	 * data refresh is requested and the count resets.
	 */
	private static final byte ARMY_HALF_MAX=3;

	/**
	 * The lock notice fires once less than this many ms remain in a ready round.
	 */
	private static final int LOCK_TIME=10*1000;

	/**
	 * Filled by doGetReportList with a header string per round, each followed by that round's
	 * lines.
	 */
	public Vector reportList; //战报

	public Vector viewArmyList; //观看模式列表

	/**
	 * Minimum gap in ms between the update requests that logic sends.
	 */
	private static final int SYSN_TIME=5*1000;

	/**
	 * Holds the WAR_STATE_ and WAR_UI_ bits below; the bits keep one-shot notices and list loads
	 * from repeating.
	 */
	private int warState;

	public static final int WAR_STATE_IS_INIT_SUCCESS=1;

	private static final int WAR_STATE_IS_ATTACK=1<<1;

	/**
	 * Armed by init and by each fight-round refresh, and cleared once logic shows the 10-second
	 * notice.
	 */
	private static final int WAR_STATE_IS_LOCK_TIME=1<<2;

	private static final int WAR_STATE_IS_FIRST_ENTER=1<<3;

	/**
	 * FIGHT_ROUND and READY_ROUND are set by refreshWar when that state arrives and cleared by
	 * logic once the matching transition notice is shown.
	 */
	private static final int WAR_STATE_IS_FIGHT_ROUND=1<<4;

	private static final int WAR_STATE_IS_READY_ROUND=1<<5;

	/**
	 * The two WAR_UI bits stop the view list and the report list from loading again until
	 * clearWarStatusParam resets them.
	 */
	private static final int WAR_UI_IS_LOAD_VIEW_LIST=1<<11;

	private static final int WAR_UI_IS_LOAD_REPORT_LIST=1<<12;

	public static boolean isAttackBuildPos(int buildPos)
	{
		return buildPos>=0&&buildPos<=5;
	}

	/**
	 * True when the slot's side differs from the player's side, for example an attacker and slot
	 * 7, or a defender and slot 2.
	 */
	public boolean isEnemyBuildPos(int buildPos)
	{
		boolean isAtk=isWarState(WAR_STATE_IS_ATTACK);
		boolean isAtkBuild=isAttackBuildPos(buildPos);

		if((isAtk&&!isAtkBuild)||(!isAtk&&isAtkBuild))
		{
			return true;
		}

		return false;
	}

	/**
	 * Positions outside 0..11 keep the generic default name; with isShowSide, a side suffix is
	 * appended, for example slot 9 gets the upper-tower name plus the defend suffix.
	 */
	public static String getBuildName(int buildPos,boolean isShowSide)
	{
		String result="Kiến trúc";

		switch(buildPos)
		{
		case SLOTPOS_ATTACK_PALACE:
		case SLOTPOS_DEFEND_PALACE:
		{
			result="Hoàng Cung ";
			break;
		}

		case SLOTPOS_ATTACK_UP_WALL:
		case SLOTPOS_DEFEND_UP_WALL:
		{
			result=" Tường Thành Trên";
			break;
		}
		case SLOTPOS_ATTACK_DOWN_WALL:
		case SLOTPOS_DEFEND_DOWN_WALL:

		{
			result="Tường Thành Dưới";
			break;
		}
		case SLOTPOS_ATTACK_UP_TOWER:
		case SLOTPOS_DEFEND_UP_TOWER:
		{
			result=" Tiễn Tháp Trên ";
			break;
		}
		case SLOTPOS_ATTACK_MIDDLE_TOWER:
		case SLOTPOS_DEFEND_MIDDLE_TOWER:
		{
			result=" Tiễn Tháp Giữa ";
			break;
		}
		case SLOTPOS_ATTACK_DOWN_TOWER:
		case SLOTPOS_DEFEND_DOWN_TOWER:
		{
			result=" Tiễn Tháp Dưới ";
			break;
		}
		}

		if(isShowSide)
		{
			result+=isAttackBuildPos(buildPos)?"(Công)":"(Thủ)";
		}
		return result;
	}

	// warState is a set of bit flags
	private void setWarState(int flag,boolean isSet)
	{
		warState=Tool.setBit(isSet,flag,warState);
	}

	public boolean isWarState(int flag)
	{
		return Tool.isBit(flag,warState);
	}

	/**
	 * Arms the lock bit so the 10-second notice can fire in the first ready round; the sprite step
	 * reads the attack bit, so fromMsg should already have run.
	 */
	public void init()
	{
		setWarState(WAR_STATE_IS_LOCK_TIME,true);

		initUI();

		initArmySprite();
	}

	/***
	 * 服务器发送过来数据
	 */
	public boolean fromMsg(Message msg)
	{
		try
		{
			//建筑情况
			isTest=msg.getBoolean();

			isNotViewWar=msg.getBoolean();

			roundMax=msg.getByte();

			setWarState(WAR_STATE_IS_ATTACK,msg.getBoolean());
			byte buildNum=msg.getByte();

			buildList=new WarBuild[buildNum];

			for(byte i=0;i<buildNum;++i)
			{
				byte buildPos=msg.getByte();
				// Masking reads the byte as unsigned 0..255, so a byte of -1 becomes an HP of 255.
				short buildHP=(short)(msg.getByte()&0xff);

				short buildHPMax=(short)(msg.getByte()&0xff);
				byte buildLevel=msg.getByte();

				WarBuild build=new WarBuild(buildPos,buildHP,buildHPMax);
				build.buildLevel=buildLevel;
				buildList[i]=build;
			}
			refreshWar(msg);
			//箭塔攻击力
			byte powerNum=msg.getByte();

			for(int i=0;i<powerNum;++i)
			{
				byte buildPos=msg.getByte();

				// Masking a sign-extended byte with 0xffff and casting back to short keeps the
				// signed value: -1 becomes 0xffff, then -1 again. A power of zero or below
				// therefore reads no value short.
				short power1=(short)(msg.getByte()&0xffff);
				short powerValue1=0;
				if(power1>0)
				{
					// The value short is present only when the power is positive; reading it in
					// any other case would shift every later field.
					powerValue1=msg.getShort();
				}

				short power2=(short)(msg.getByte()&0xffff);
				short powerValue2=0;
				if(power2>0)
				{
					powerValue2=msg.getShort();
				}

				// Entries for positions with no building are still consumed, so the message stays
				// aligned, but they are dropped.
				WarBuild wb=getBuildByPos(buildPos);

				if(wb!=null)
				{
					wb.power1=power1;
					wb.powerValue1=powerValue1;
					wb.power2=power2;
					wb.powerValue2=powerValue2;
				}
			}

			setWarState(WAR_STATE_IS_INIT_SUCCESS,true);

			return true;
		}
		catch(Exception e)
		{
		}
		return false;
	}

	/**
	 * Returns the result of updateCountryWarUI, or false if any step throws.
	 */
	private final boolean initUI()
	{
		try
		{
			countryWarUI=UIHandler.createUIFromXML(130);
			UIObject.getUIObj(countryWarUI).setCountryWar(this);
			countryWarUI.setDefaultListener();
			countryWarUI.show();
			imageSet=ImageSet.createImageSet("/common/",(short)12);

			UIHandler.updateWorldPlayerInfoUI();

			WorldMessage.initWorldShowLocation(countryWarUI,false);

			return UIHandler.updateCountryWarUI(countryWarUI,true);
		}
		catch(Exception e)
		{
		}
		return false;
	}

	/**
	 * Uses the leader's model sprite when one exists, otherwise the player's own sprite; facing is
	 * 0 for an attacker and 1 for a defender. Does nothing while myPlayer is null.
	 */
	private void initArmySprite()
	{
		try
		{
			//预览模型
			Player player=GameWorld.myPlayer;
			if(player!=null)
			{
				GameSprite sprite=player.getPlayerSprite();
				Model mm=GameWorld.getModel(player.getLeaderID());
				if(mm!=null&&mm.getPlayerSprite()!=null)
				{
					sprite=mm.getPlayerSprite();
				}

				armySprite=new Model((byte)3);

				armySprite.setDir((byte)0);
				if(!isWarState(WAR_STATE_IS_ATTACK))
				{
					armySprite.setDir((byte)1);
				}

				armySprite.setPlayerSprite(GameSprite.cloneSprite(sprite));

				armySprite.setAnimationByDir(false);
			}
		}
		catch(Exception e)
		{
		}
	}

	/**
	 * Reads round, state, remaining ms, both soldier counts, the player's slot, then army counts
	 * per building. For example, a time of 30000 puts roundEndTime 30 s after now. All counts are
	 * cleared first, so buildings missing from this message show zero armies.
	 */
	public void refreshWar(Message msg)
	{
		round=msg.getByte();
		roundState=msg.getByte();
		if(roundState==ROUND_READY)
		{
			setWarState(WAR_STATE_IS_READY_ROUND,true);
		}
		else if(roundState==ROUND_FIGHT)
		{
			setWarState(WAR_STATE_IS_FIGHT_ROUND,true);
		}

		int time=msg.getInt(); //毫秒数
		roundEndTime=System.currentTimeMillis()+time;

		soldierAttack=msg.getShort();
		soldierDefend=msg.getShort();

		mySlotPos=msg.getByte();

		clearBuildArmyNum();
		byte armyNum=msg.getByte();
		for(int i=0;i<armyNum;++i)
		{
			byte buildPos=msg.getByte();
			byte armyHP=msg.getByte();
			byte armyMax=msg.getByte();

			WarBuild build=getBuildByPos(buildPos);

			if(build!=null)
			{
				build.setArmyNum(armyHP,armyMax);
			}
		}

		// Re-arms the lock notice during each fight round so the next ready round can warn again.
		if(roundState==ROUND_FIGHT)
		{
			setWarState(WAR_STATE_IS_LOCK_TIME,true);
		}
	}

	/**
	 * True in a ready round once fewer than 10000 ms remain; an end 8000 ms away qualifies, and so
	 * does an end already past, because the difference goes negative.
	 */
	public boolean isLockTime()
	{
		return roundState==ROUND_READY&&(roundEndTime-System.currentTimeMillis())<LOCK_TIME;
	}

	/**
	 * Runs the one-shot notices before input, then the poll; the poll is skipped while the
	 * connection exists and is busy.
	 */
	public void logic(int keyState)
	{
		if(armySprite!=null)
		{
			armySprite.logic();
		}

		//10秒钟开始锁
		if(isLockTime()&&isWarState(WAR_STATE_IS_LOCK_TIME))
		{
			WorldMessage.addNoticeMsg("/c00FF00Cách chiến đấu chưa tới 10s, hãy chuẩn bị!/p");
			setWarState(WAR_STATE_IS_LOCK_TIME,false);
		}

		//判断首次加载
		if(!isWarState(WAR_STATE_IS_FIRST_ENTER))
		{
			UIHandler.alertMessage(GameText.getText(15),getFirstEnterInfo(),6,true);
			setWarState(WAR_STATE_IS_FIRST_ENTER,true);
		}

		//战斗状态到状态窗口
		if(roundState==ROUND_FIGHT)
		{
			// A player who enters mid-fight never had READY_ROUND set, so no fight notice appears
			// for that round.
			if(isWarState(WAR_STATE_IS_READY_ROUND))
			{
				UIHandler.alertMessage(getRoundReadyToFightInfo());
				setWarState(WAR_STATE_IS_READY_ROUND,false);
			}
		}

		if(roundState==ROUND_READY)
		{
			if(isWarState(WAR_STATE_IS_FIGHT_ROUND))
			{
				// The round has already advanced when the ready state arrives, so round 3 reports
				// on round 2.
				UIHandler.alertMessage(Utilities.manageString("Chiến báo hiệp đấu %U",""+(round-1)),
				getRoundFightToReadyInfo(),6,true);
				setWarState(WAR_STATE_IS_FIGHT_ROUND,false);
			}
		}

		handleMouse();

		handleKey(keyState);

		if(MsgHandler.httpConn==null||!MsgHandler.httpConn.isBusy())
		{
			if(System.currentTimeMillis()>=nextSysnTime)
			{
				MsgHandler.sendRequest(MsgHandler.createCountryWarUpdate());
				nextSysnTime=System.currentTimeMillis()+SYSN_TIME;
			}
		}
	}

	/**
	 * Acts only on a pointer release; -1 in either coordinate means no release this frame. A hit
	 * widget becomes the action and focus widget before layer action 0 is fired.
	 */
	public boolean handleMouse()
	{

		if(countryWarUI==null)
		{
			return false;
		}

		int tmpMouseX=GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
		int tmpMouseY=GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);

		if(tmpMouseX==-1||tmpMouseY==-1)
		{
			return false;
		}

		GameView.setPointer(tmpMouseX,tmpMouseY,0x01);

		GContainer content=countryWarUI.getFrameContainer();
		if(content!=null)
		{
			GWidget gw=content.searchPressGWidget(tmpMouseX,tmpMouseY);
			if(gw!=null)
			{
				countryWarUI.setActionGWidget(gw);
				UIHandler.setWindowFoucsGWidget(gw);
				countryWarUI.notifyLayerAction(0);
				return true;
			}
		}

		return false;

	}

	public boolean handleKey(int keyState)
	{
		if(countryWarUI==null)
		{
			return false;
		}

		countryWarUI.handleKey(keyState);

		return true;
	}

	/**
	 * Draws the UI first, so the sprite, the text and the building icons appear on top of it.
	 */
	public void paint(Graphics g)
	{
		if(countryWarUI!=null)
		{
			countryWarUI.draw(g);
		}

		if(armySprite!=null&&armySprite.getPlayerSprite()!=null)
		{
			int slot=mySlotPos;

			if(mySlotPos<0||mySlotPos>=CountryWar.BUILD_NUM_MAX)
			{
				slot=getMyPalace();
			}

			// Puts the sprite's anchor at the bottom centre of the slot rectangle: x=100, w=40,
			// y=50, h=60 gives (120, 110).
			int myX=buildXY[slot][0]+buildXY[slot][2]/2;
			int myY=buildXY[slot][1]+buildXY[slot][3];

			armySprite.getPlayerSprite().draw(g,myX,myY);
		}

		int screenX=drawXY[0][0];
		int screenY=drawXY[0][1];
		String str1=Utilities.manageString("Số hiệp: %U",round+"/"+roundMax);
		GameView.drawBorderString(g,0,0xffffff,str1,screenX,screenY,Graphics.LEFT|Graphics.TOP);

		screenY+=1+Utilities.FONT_HEIGHT;
		str1=getRoundStateStr();
		GameView.drawBorderString(g,0,0xffffff,str1,screenX,screenY,Graphics.LEFT|Graphics.TOP);

		// The timer starts 5 px after the state label.
		screenX+=Utilities.FONT.stringWidth(str1)+5;

		// After the deadline, a waiting text shows until a refresh from the server brings a new
		// end time.
		if(System.currentTimeMillis()>roundEndTime)
		{
			str1="Hãy đợi ";
			GameView.drawBorderString(g,0,0xffffff,str1,screenX,screenY,Graphics.LEFT|Graphics.TOP);
		}
		else
		{
			Utilities.drawPlanTime(g,roundEndTime,screenX,screenY,Graphics.LEFT|Graphics.TOP);
		}

		str1=soldierAttack+"";
		GameView.drawBorderString(g,0,0xffffff,str1,drawXY[1][0],drawXY[1][1],Graphics.LEFT|Graphics.TOP);

		str1=soldierDefend+"";
		GameView.drawBorderString(g,0,0xffffff,str1,drawXY[2][0],drawXY[2][1],Graphics.LEFT|Graphics.TOP);

		paintBuildInfo(g);

		if(!isNotViewWar)
		{
			GameView.drawBorderString(g,0,0xffff00,"Trong hình thức xem chiến ",GameCanvas.SCREEN_HALF_WIDTH,
			GameCanvas.SCREEN_HALF_HEIGHT,Graphics.HCENTER|Graphics.TOP);
		}
	}

	private String getRoundStateStr()
	{
		String str="Chưa biết";

		if(roundState==ROUND_READY)
		{
			str="Chuẩn bị";
		}
		else if(roundState==ROUND_FIGHT)
		{
			str="Chiến đấu";
		}
		str+=":";
		return str;
	}

	/**
	 * Entries whose position falls outside buildXY are skipped, so a bad position from the server
	 * cannot index past the table.
	 */
	private void paintBuildInfo(Graphics g)
	{
		if(buildList==null||imageSet==null)
		{
			return;
		}

		for(int i=0;i<buildList.length;++i)
		{
			WarBuild build=buildList[i];

			if(build==null||build.buildPos<0||build.buildPos>=buildXY.length)
			{
				continue;
			}

			// Army icons start 5 px in and 10 px above two-thirds of the height, and overlap by 2
			// px. The only wrap comes after the fourth icon (j==3), so six armies draw four on the
			// first row and two on the second.
			if(build.armyNum>0)
			{
				int x=buildXY[build.buildPos][0]+5;
				int y=buildXY[build.buildPos][1]+buildXY[build.buildPos][3]/3*2-10;

				int startX=x;
				int startY=y;
				int w=imageSet.getFrameWidth(IMAGESET_ARMY);
				int h=imageSet.getFrameHeight(IMAGESET_ARMY);

				for(int j=0;j<build.armyNum;++j)
				{
					imageSet.drawFrame(g,IMAGESET_ARMY,x,y,0,Graphics.LEFT|Graphics.TOP);
					x+=w-2;

					if(j==3)
					{
						y+=h-2;
						x=startX;
					}

				}

			}

			// HP frames stack downward 15 px left of the right edge, inside an outline sized for
			// buildHPMax frames; an HPMax of 5 and an HP of 3 leaves two empty frame heights.
			if(build.buildHP>0)
			{
				int x=buildXY[build.buildPos][0]+buildXY[build.buildPos][2]-15;
				int y=buildXY[build.buildPos][1]+5;
				int w=imageSet.getFrameWidth(IMAGESET_HP_OK);
				int h=imageSet.getFrameHeight(IMAGESET_HP_OK);

				g.setColor(0xffffff);
				g.drawRect(x-1,y-1,w+1,build.buildHPMax*h+1);

				for(int j=0;j<build.buildHP;++j)
				{
					byte imageIndex=IMAGESET_HP_OK;
					imageSet.drawFrame(g,imageIndex,x,y,0,Graphics.LEFT|Graphics.TOP);
					y+=h;
				}

			}
		}
	}

	/**
	 * Blocking request; its result is not acted on here.
	 */
	public static void doEnterWar(boolean isAtk)
	{
		Message msg=MsgHandler.createCountryWarEnter(isAtk);
		if(!MsgHandler.waitForRequest(msg))
		{
		}
	}

	/**
	 * First byte: negative carries an error string, 1 is a plain update, 2 ends the war, and any
	 * other value is followed by refreshWar's block. Update replies count up, so the fourth in a
	 * row triggers a world data refresh; any other state resets the count.
	 */
	public static void doRefresh(Message msg)
	{
		if(msg!=null)
		{
			byte state=msg.getByte();
			//-1是错误信息
			if(state<0)
			{
				UIHandler.errorMessage(msg.getString());
			}
			else
			{
				CountryWar countryWar=GameCanvas.countryWar;
				if(countryWar!=null)
				{

					//1，是更新，2是战争结束
					if(state==1)
					{
						++countryWar.battleStatusCount;
						if(countryWar.battleStatusCount>ARMY_HALF_MAX)
						{
							countryWar.battleStatusCount=0;
							MsgHandler.waitForRequest(MsgHandler.createWorldDataReflashMsg());
						}

					}
					else
					{
						countryWar.battleStatusCount=0;
						if(state==2)
						{
							clearCountryWar(false);
						}
						else
						{
							countryWar.refreshWar(msg);
						}
					}
				}
			}
		}
	}

	/**
	 * States 1 and 2 both end the war as finished; state 0, the end of a round, carries building
	 * HP, then the player's HP and MP, then the pet's HP with MP only if that HP is 0 or more.
	 */
	public static void doRoundNotice(Message msg)
	{
		byte state=msg.getByte();
		if(state==1)
		{
			CountryWar.clearCountryWar(true);
		}
		else if(state==2)
		{
			CountryWar.clearCountryWar(true);
		}
		else if(state==0)//0是回合结束
		{
			CountryWar countryWar=GameCanvas.countryWar;
			if(countryWar!=null)
			{
				byte buildNum=msg.getByte();
				for(int i=0;i<buildNum;i++)
				{
					byte buildPos=msg.getByte();
					short buildHP=(short)(msg.getByte()&0xff);
					WarBuild build=countryWar.getBuildByPos(buildPos);
					if(build!=null)
					{
						build.buildHP=buildHP;
					}
				}

				int HP=msg.getInt();
				int MP=msg.getInt();
				Player player=GameWorld.myPlayer;
				if(player!=null)
				{
					player.hp=HP;
					player.mp=MP;
				}
				// A negative pet HP means no MP field follows, so nothing more is read.
				HP=msg.getInt();
				if(HP>=0)
				{
					MP=msg.getInt();
					MyPet pet=(MyPet)player.getPet();
					if(pet!=null)
					{
						pet.hp=HP;
						pet.mp=MP;
					}
				}

				UIHandler.updateWorldPlayerInfoUI();

				UIHandler.updateCountryWarUI(countryWar.countryWarUI,false);
			}
		}
	}

	/**
	 * Returns {armyList, total army count}; the total can exceed the viewNum entries actually
	 * listed. Returns null if the request fails or no reply arrives; war must be non-null.
	 */
	public static Object[] doWarArmyList(CountryWar war,int buildPos,int playerID,int leaderID)
	{
		Message msg=MsgHandler.createCountryWarArmyList(buildPos,playerID,leaderID);

		if(MsgHandler.waitForRequest(msg))
		{
			Message rMsg=MsgHandler.getReceiveMsg();
			if(rMsg==null)
			{
				return null;
			}

			short armyNum=rMsg.getShort();
			byte viewNum=rMsg.getByte();
			war.armyList=new Vector();
			for(int i=0;i<viewNum;++i)
			{
				war.armyList.addElement(WarArmy.fromBytes(rMsg));
			}
			return new Object[]{war.armyList,new Integer(armyNum)};
		}

		return null;
	}

	/**
	 * On success, fires layer action 121, records the slot as the player's and shows the side
	 * label with the building name; with no war, the label falls back to the defend text.
	 */
	public static void doAddArmy(UIHandler parentUI,CountryWar war,int buildPos)
	{
		Message msg=MsgHandler.createCountryWarOperArmy(buildPos,GameWorld.getPlayerID());
		if(MsgHandler.waitForRequest(msg))
		{
			if(parentUI!=null)
			{
				parentUI.notifyLayerAction(121);
			}

			if(war!=null)
			{
				war.mySlotPos=(byte)buildPos;
			}

			String info=war!=null?war.getOpeBuildInfo(buildPos):"Thủ giữ";
			String str=Utilities.manageString("Mi đã gia nhập quân đoàn %U, hãy đợi mọi quân đội chuẩn bị xong, quốc chiến sẽ bắt đầu!",info+CountryWar.getBuildName(buildPos,false));
			UIHandler.alertMessage(str);
		}
	}

	/**
	 * Only the viewer gets a different prompt. Any dialog result other than 20 proceeds; operation
	 * -2 with the player's ID leaves the war, and on success clearCountryWar(false) changes stage.
	 */
	public static void doQuitCountryWar(CountryWar war)
	{
		if(war!=null)
		{
			String info="Mi đồng ý rời khỏi chiến trường quốc chiến？";
			if(war.isNotViewWar())
			{
				info="Mi đồng ý rời khỏi chiến trường quốc chiến？";
			}
			else
				info="Mi đồng ý rời xem chiến không? ";

			int state=UIHandler.waitForTwiceSureUI("Rời chiến trường ",info,3);
			if(state!=20)
			{
				Message msg=MsgHandler.createCountryWarOperArmy(-2,GameWorld.getPlayerID());
				if(MsgHandler.waitForRequest(msg))
				{
					CountryWar.clearCountryWar(false);
				}
			}
		}
	}

	/**
	 * Sends operation -1 with the army ID; on success it updates the army's status, clears its
	 * slot to -1 and fires layer action 122.
	 */
	public static void doRemoveArmy(UIHandler parentUI,WarArmy army)
	{
		if(SafeLock.doSafeLockVerify()&&army!=null)
		{
			Player mp=GameWorld.myPlayer;

			if(!CountryWar.isOpeArmy(mp))
			{
				UIHandler.alertMessage("Chỉ có Tướng Quân hoặc trên Tướng Quân mới có thể thao tác quân đội ");
				return;
			}

			int state=UIHandler.waitForTwiceSureUI("Xóa quân đội",Utilities.manageString("Mi đồng ý xóa quân đội [/c00FF00%U/p] không？",army.getLeaderName()),3);
			if(state!=20)
			{
				Message msg=MsgHandler.createCountryWarOperArmy(-1,army.getArmyID());
				if(MsgHandler.waitForRequest(msg))
				{
					army.setStatus(1,true);
					army.buildPos=-1;

					if(parentUI!=null)
					{
						parentUI.notifyLayerAction(122);
					}
					UIHandler.alertMessage("Xóa quân đội thành công");
				}
			}
		}
	}

	/**
	 * Sends operation -3 with the army ID; unlike doRemoveArmy, the army keeps its buildPos
	 * locally.
	 */
	public static void doDeleteArmy(UIHandler parentUI,WarArmy army)
	{
		if(SafeLock.doSafeLockVerify()&&army!=null)
		{
			Player mp=GameWorld.myPlayer;

			if(!CountryWar.isOpeArmy(mp))
			{
				UIHandler.alertMessage("Chỉ có Tướng Quân hoặc trên Tướng Quân mới có thể thao tác quân đội ");
				return;
			}

			int state=UIHandler.waitForTwiceSureUI("Kích khỏi quân đội",Utilities.manageString("Mi đồng ý kích [/c00FF00%U/p] khỏi quân đội không？",army.getLeaderName()),3);
			if(state!=20)
			{
				Message msg=MsgHandler.createCountryWarOperArmy(-3,army.getArmyID());
				if(MsgHandler.waitForRequest(msg))
				{
					army.setStatus(1,true);
					if(parentUI!=null)
					{
						parentUI.notifyLayerAction(122);
					}
					UIHandler.alertMessage("Thành côngkích khỏi quân đội");
				}
			}
		}
	}

	/**
	 * Sends the target slot with the army ID and, on success, stores that slot on the army;
	 * requires the same rank check as the other army operations.
	 */
	public static void doInsertArmy(UIHandler parentUI,int buildPos,WarArmy army)
	{
		if(SafeLock.doSafeLockVerify()&&army!=null)
		{
			Player mp=GameWorld.myPlayer;
			if(!CountryWar.isOpeArmy(mp))
			{
				UIHandler.alertMessage("Chỉ có Tướng Quân hoặc trên Tướng Quân mới có thể thao tác quân đội ");
				return;
			}

			Message msg=MsgHandler.createCountryWarOperArmy(buildPos,army.getArmyID());
			if(MsgHandler.waitForRequest(msg))
			{
				army.setStatus(1,true);
				army.buildPos=(byte)buildPos;
				if(parentUI!=null)
				{
					parentUI.notifyLayerAction(122);
				}
				UIHandler.alertMessage("Thành công vào quân đội ");
			}
		}
	}

	/**
	 * Reads level, book count, strength and max strength, then two command lists, each prefixed by
	 * a count byte. As in fromMsg, the mask keeps the byte signed, so a negative count yields an
	 * empty list.
	 */
	public static boolean doCommandList(CountryWar war)
	{
		if(war!=null)
		{
			Message msg=MsgHandler.createCountryWarCommandList();
			if(MsgHandler.waitForRequest(msg))
			{
				msg=MsgHandler.getReceiveMsg();
				if(msg!=null)
				{
					war.armyLevel=msg.getByte();
					war.bookNum=msg.getInt();
					war.strength=msg.getInt();
					war.strengthMax=msg.getInt();

					short size=(short)(msg.getByte()&0xffff);
					war.command1List=new Vector();
					for(int i=0;i<size;++i)
					{
						war.command1List.addElement(WarCommand.formBytes(msg));
					}

					size=(short)(msg.getByte()&0xffff);
					war.command2List=new Vector();
					for(int i=0;i<size;++i)
					{
						war.command2List.addElement(WarCommand.formBytes(msg));
					}
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * A negative result byte carries an error string and returns false; success shows the
	 * command's name.
	 */
	public static boolean doUseCommand(WarCommand wc)
	{
		if(SafeLock.doSafeLockVerify()&&wc!=null)
		{
			Message msg=MsgHandler.createCountryWarUseCommand(wc.did);

			if(MsgHandler.waitForRequest(msg))
			{
				msg=MsgHandler.getReceiveMsg();
				if(msg!=null)
				{
					byte result=msg.getByte();
					if(result<0)
					{
						UIHandler.errorMessage(msg.getString());
						return false;
					}
					UIHandler.alertMessage(Utilities.manageString("Dùng kế mưu %U thành công ",wc.getNameInfo()));
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The load bit is set before the request, so a failed load leaves an empty list and is not
	 * retried until clearWarStatusParam. A record with a player count of zero or below contains
	 * only that count byte.
	 */
	public static void doGetViewArmyList(CountryWar war)
	{
		if(war==null||war.isWarState(WAR_UI_IS_LOAD_VIEW_LIST))
		{
			return;
		}
		war.setWarState(WAR_UI_IS_LOAD_VIEW_LIST,true);

		war.viewArmyList=new Vector();

		Message msg=MsgHandler.createWarBattleList();
		if(MsgHandler.waitForRequest(msg))
		{
			msg=MsgHandler.getReceiveMsg();
			if(msg!=null)
			{
				byte size=msg.getByte();
				for(int i=0;i<size;i++)
				{
					byte playerCount=msg.getByte();
					if(playerCount<=0)
					{
						continue;
					}

					byte buildPos=msg.getByte();

					int leaderID=msg.getInt();

					String leaderName=msg.getString();

					WarArmy wa=new WarArmy();

					wa.armyPlayerNum=playerCount;
					wa.buildPos=buildPos;
					wa.leader=new Model(leaderID,leaderName);

					war.viewArmyList.addElement(wa);
				}
			}
		}
	}

	/**
	 * reportList is replaced only when a reply arrives; otherwise it keeps its old value, which is
	 * null after clearWarStatusParam.
	 */
	public static void doGetReportList(CountryWar war)
	{
		if(war==null||war.isWarState(WAR_UI_IS_LOAD_REPORT_LIST))
		{
			return;
		}

		war.setWarState(WAR_UI_IS_LOAD_REPORT_LIST,true);

		Message msg=MsgHandler.createWarTextInfo(-1);
		if(MsgHandler.waitForRequest(msg))
		{
			msg=MsgHandler.getReceiveMsg();
			if(msg!=null)
			{
				war.reportList=new Vector();

				int infoSize=msg.getByte();

				for(int i=0;i<infoSize;i++)
				{
					int round=msg.getByte();
					byte size=msg.getByte();

					war.reportList.addElement(Utilities.manageString("Hiệp %U: ",""+round));
					for(int j=0;j<size;j++)
					{
						war.reportList.addElement(msg.getString());
					}
				}

			}
		}

	}

	public byte getMyPalace()
	{
		return isWarState(WAR_STATE_IS_ATTACK)?SLOTPOS_ATTACK_PALACE:SLOTPOS_DEFEND_PALACE;
	}

	public boolean isReadyRound()
	{
		return roundState==ROUND_READY;
	}

	/**
	 * Lets the view list and the report list load again the next time they are opened.
	 */
	public void clearWarStatusParam()
	{
		viewArmyList=null;
		setWarState(WAR_UI_IS_LOAD_VIEW_LIST,false);

		reportList=null;
		setWarState(WAR_UI_IS_LOAD_REPORT_LIST,false);
	}

	public void clearBuildArmyNum()
	{
		if(buildList!=null)
		{
			for(int i=0;i<buildList.length;++i)
			{
				WarBuild build=buildList[i];
				if(build!=null)
				{
					build.clearArmyNum();
				}
			}
		}
	}

	public boolean isNotViewWar()
	{
		return this.isNotViewWar;
	}

	/**
	 * A palace can be reached once either of its walls is destroyed, and a wall once either
	 * neighbouring tower is; for example, slot 2 passes when slot 5 or slot 4 is destroyed. Towers
	 * always pass, and any position with no building fails.
	 */
	public boolean isCanPass(int buildPos)
	{
		WarBuild tmpBuild=getBuildByPos(buildPos);

		if(tmpBuild==null)
		{
			return false;
		}

		switch(buildPos)
		{
		case SLOTPOS_ATTACK_PALACE:
		{
			return isCanPass(new int[]
				{
				SLOTPOS_ATTACK_UP_WALL,SLOTPOS_ATTACK_DOWN_WALL});
		}
		case SLOTPOS_DEFEND_PALACE:
		{
			return isCanPass(new int[]
				{
				SLOTPOS_DEFEND_UP_WALL,SLOTPOS_DEFEND_DOWN_WALL});
		}
		case SLOTPOS_ATTACK_DOWN_WALL:
		{
			return isCanPass(new int[]
				{
				SLOTPOS_ATTACK_DOWN_TOWER,SLOTPOS_ATTACK_MIDDLE_TOWER});
		}
		case SLOTPOS_DEFEND_DOWN_WALL:
		{
			return isCanPass(new int[]
				{
				SLOTPOS_DEFEND_DOWN_TOWER,SLOTPOS_DEFEND_MIDDLE_TOWER});
		}
		case SLOTPOS_ATTACK_UP_WALL:
		{
			return isCanPass(new int[]
				{SLOTPOS_ATTACK_UP_TOWER,SLOTPOS_ATTACK_MIDDLE_TOWER});
		}
		case SLOTPOS_DEFEND_UP_WALL:
		{
			return isCanPass(new int[]
				{SLOTPOS_DEFEND_UP_TOWER,SLOTPOS_DEFEND_MIDDLE_TOWER});
		}
		}
		return true;
	}

	/**
	 * True if any listed position has a destroyed building; positions with no building are
	 * ignored.
	 */
	public boolean isCanPass(int[] adjacent)
	{
		for(int poss : adjacent)
		{
			WarBuild tmpWallBuild=getBuildByPos(poss);
			if(tmpWallBuild!=null&&tmpWallBuild.isDestroy())
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks in priority order: missing or destroyed, palace, unreachable, enemy side, then wall
	 * or tower type; a destroyed enemy wall therefore shows the destroyed frame.
	 */
	public int getBuildIcon(int buildPos)
	{
		WarBuild tmpBuild=getBuildByPos(buildPos);

		if(tmpBuild==null)
		{
			return IMAGESET_DESTROY;
		}

		if(tmpBuild.isDestroy())
		{
			return IMAGESET_DESTROY;
		}

		//防御城
		if(buildPos==SLOTPOS_ATTACK_PALACE)
		{
			return IMAGESET_ATTACK_PALACE;
		}
		else if(buildPos==SLOTPOS_DEFEND_PALACE)
		{
			return IMAGESET_DEFEND_PALACE;
		}

		if(!isCanPass(buildPos))
		{
			return IMAGESET_NOPASS;
		}

		boolean isAtk=isWarState(WAR_STATE_IS_ATTACK);
		boolean isAtkBuild=isAttackBuildPos(buildPos);
		if(!isAtk&&isAtkBuild)
		{
			return IMAGESET_ENEMY;
		}

		if(isAtk&&!isAtkBuild)
		{
			return IMAGESET_ENEMY;
		}

		switch(buildPos)
		{
		case SLOTPOS_ATTACK_DOWN_WALL:
		case SLOTPOS_ATTACK_UP_WALL:
		case SLOTPOS_DEFEND_DOWN_WALL:
		case SLOTPOS_DEFEND_UP_WALL:
		{
			return IMAGESET_WALL;
		}
		case SLOTPOS_ATTACK_DOWN_TOWER:
		case SLOTPOS_ATTACK_MIDDLE_TOWER:
		case SLOTPOS_ATTACK_UP_TOWER:
		case SLOTPOS_DEFEND_DOWN_TOWER:
		case SLOTPOS_DEFEND_MIDDLE_TOWER:
		case SLOTPOS_DEFEND_UP_TOWER:
		{
			return IMAGESET_TOWER;
		}
		}

		return IMAGESET_DESTROY;
	}

	/**
	 * Linear search; buildList must already be set, since its length is read with no null check.
	 */
	public WarBuild getBuildByPos(int buildPos)
	{
		for(int i=0;i<buildList.length;++i)
		{
			WarBuild tmp=buildList[i];
			if(tmp!=null&&tmp.buildPos==buildPos)
			{
				return tmp;
			}
		}
		return null;
	}

	public WarArmy getArmyByList(int rank)
	{
		if(armyList==null||armyList.isEmpty()||rank<0||rank>=armyList.size())
		{
			return null;
		}

		return(WarArmy)armyList.elementAt(rank);
	}

	public ListPlayer getSortListPlayer(int rank)
	{
		if(sortList==null||sortList.isEmpty()||rank<0||rank>=sortList.size())
		{
			return null;
		}

		return(ListPlayer)sortList.elementAt(rank);
	}

	public String getRoundReadyToFightInfo()
	{
		String str="Vào giai đoạn chiến đấu, có thể mởi quân quyền-> Kiểm tra tình hình ->Xem chiến để xem tình hình chiến đấu của người chơi khác!";
		return str;
	}

	/**
	 * Builds a two-column table, attack on the left and defend on the right, of soldier points and
	 * each building's HP; missing buildings show "0".
	 */
	public String getRoundFightToReadyInfo()
	{
		String str="";
		StringBuffer show=new StringBuffer();
		show.append("              Bên công   :    Bên thủ\n");
		show.append("Điểm binh lực   "+soldierAttack+"   :   "+soldierDefend+"\n");
		show.append("Hoàng Cung   "+getBuildHP(SLOTPOS_ATTACK_PALACE)+"   :   "+getBuildHP(SLOTPOS_DEFEND_PALACE)+"\n");
		show.append(" Tường Thành Trên   "+getBuildHP(SLOTPOS_ATTACK_UP_WALL)+"   :   "+getBuildHP(SLOTPOS_DEFEND_UP_WALL)+"\n");
		show.append("Tường Thành Dưới   "+getBuildHP(SLOTPOS_ATTACK_DOWN_WALL)+"   :   "+getBuildHP(SLOTPOS_DEFEND_DOWN_WALL)+"\n");
		show.append(" Tiễn Tháp Trên    "+getBuildHP(SLOTPOS_ATTACK_UP_TOWER)+"   :   "+getBuildHP(SLOTPOS_DEFEND_UP_TOWER)+"\n");
		show.append(" Tiễn Tháp Giữa    "+getBuildHP(SLOTPOS_ATTACK_MIDDLE_TOWER)+"   :   "+getBuildHP(SLOTPOS_DEFEND_MIDDLE_TOWER)+"\n");
		show.append(" Tiễn Tháp Dưới   "+getBuildHP(SLOTPOS_ATTACK_DOWN_TOWER)+"   :   "+getBuildHP(SLOTPOS_DEFEND_DOWN_TOWER)+"\n");

		str=show.toString();

		return str;
	}

	/**
	 * The third win condition is added only for the defending side.
	 */
	public String getFirstEnterInfo()
	{

		boolean isAtk=isWarState(WAR_STATE_IS_ATTACK);

		String str="Điều kiện thắng ( Đạt 1 trong các điều kiện）: \n"
			+"1. Trong 10 hiệp công hạm được hoàng cung đối phương \n"+"2.Trong 10 hiệp khiến điểm binh lực của đối phương giảm là 0\n";

		if(!isAtk)
		{
			str=str+"3. Trong 10 hiệp Hoàng Cung của ta không bị hạ \n\n";
		}

		//显示词条
		str=str+"Thân phận của mi là quân dự bị, hãy chọn cứ điểm có thể vào. Chỉ cần gia nhập quân đội sẽ có thể tham gia quốc chiến. Tướng quân hoặc trên tướng quân có thể dùng quyền điều khiển đội ngũ.";
		return str;
	}

	public String getOpeBuildInfo(int sort)
	{
		return isEnemyBuildPos(sort)?"Tiến công":"Thủ giữ";
	}

	public String getBuildHP(int buildPos)
	{
		WarBuild build=getBuildByPos(buildPos);
		return build!=null?build.getHPInfo():"0";
	}

	/**
	 * An unreachable slot produces an alert; a reachable one opens the building dialog in a ready
	 * round, or the war status UI in a fight round.
	 */
	public static void doUIOpeTouchBuild(UIHandler parentUI,CountryWar war,int buildPos)
	{
		if(war==null)
		{
			return;
		}

		if(!war.isCanPass(buildPos))
		{
			String str="Hiện mi chưa có cách %U";
			str=Utilities.manageString(str,war.getOpeBuildInfo(buildPos)+getBuildName(buildPos,false));
			UIHandler.alertMessage(str);
		}
		else
		{
			if(war.isReadyRound())
			{
				UIHandler.createWarBuildInfo(parentUI,war,buildPos);
			}
			else
			{
				UIHandler.createCountryWarStatusUI(war);
			}
		}
	}

	/**
	 * Drops the global reference first; only an ending that arrives while in stage 31 keeps the
	 * stage and shows a notice, and every other case changes to stage 13.
	 */
	public static void clearCountryWar(boolean isEnd)
	{
		GameCanvas.countryWar=null;

		if(isEnd&&GameCanvas.gStage==31)
		{
			WorldMessage.addPromptMsg("Quốc chiến đã kết thúc!");
		}
		else
		{
			GameWorld.changeStage(13);
		}
	}

	/**
	 * Widget event types are slot + 1, so event 1 maps to slot 0; with no window or no focus
	 * widget, the result is -1.
	 */
	public static int getWindowBuildPos(GWindow window)
	{
		if(window!=null&&window.focusWidget!=null)
		{
			return window.focusWidget.getEventType()-1;
		}
		return -1;
	}

	/**
	 * Country ranks 1 through 4 may move, kick or remove armies.
	 */
	public static boolean isOpeArmy(Player player)
	{
		if(player!=null)
		{
			byte rank=player.getCountryRank();
			return rank>=1&&rank<=4;
		}

		return false;
	}

	/**
	 * Only ranks 1 and 3 pass this check.
	 */
	public static boolean isOpeCommand(Player player)
	{
		if(player!=null)
		{
			byte rank=player.getCountryRank();
			return rank==1||rank==3;
		}
		return false;
	}

	/**
	 * Number of consecutive doRefresh update replies since a non-update reply; reset to 0 at
	 * ARMY_HALF_MAX + 1.
	 */
	int battleStatusCount=0;

	/**
	 * Read first from the server message in fromMsg.
	 */
	private boolean isTest;

}
