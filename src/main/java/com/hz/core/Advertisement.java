/*
 * Requests, parses, stores and displays advertisement images for the login screen and the game
 * world. doAdvertisementSendData asks the server for ads of one type. doAdvertisementGetData
 * parses the reply, saving login ads to a local table through doSave and placing a single game ad
 * on GameCanvas for the world panel. For a login ad set, initUI or initUI2 opens the ad window,
 * and logic, called repeatedly, forwards input and rotates the shown ad through changeImg. The
 * frame counters and the current index are static, so all instances share them.
 */
package com.hz.core;

import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.Worker;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import com.belteria.common.AndAdvertisement;
import com.belteria.common.Tool;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Advertisement {
	public static final byte AD_TYPE_V = 0x00;
	public static final byte AD_TYPE_H = 0x01;
	
	public static final byte AD_LOGIN = 0;
	public static final byte AD_GAME = 1;
	
	public static int UIWidth;
	public static int UIHeight;
	public static String strUI;
	
	/**
	 * Must run before doAdvertisementSendData, since strUI stays null until then; a width of 240
	 * and a height of 320 give the string 240x320.
	 */
	public static void setUIWH(int w ,int h){
		UIWidth = w;
		UIHeight = h;
		strUI = w + "x" + h;
	}
	
	public byte[] adImgData;
	public String adDesc;
	public String adUrl;
	public byte adtype;
	public int adcpid;
	public int adscreen;
	public Image adImage;
	private static int count = 0;
	public Vector vadList;
	
	public static byte adcurrentindex = 0;

	/**
	 * Only sends; the reply is read separately by doAdvertisementGetData.
	 */
	public static void doAdvertisementSendData(byte Advertisementtype){
		Message msg = new Message(10012);
		msg.putString(strUI);
		msg.putByte(Advertisementtype);
		msg.putInt(GameWorld.CP_ID);
		MsgHandler.sendRequest(msg);
	}
	
	/**
	 * Returns false when the server's count byte is negative, after discarding the error string,
	 * and true otherwise, even when no ad was kept. For login ads the local table is cleared on an
	 * error or an empty list, and otherwise replaced through doSave.
	 */
	public static boolean doAdvertisementGetData(Message msg){
		if(msg == null) {
			return false;
		}
		int cpid = msg.getInt();
		byte adtype = msg.getByte();
		byte count2 = msg.getByte();
		if(count2 < 0){
			msg.getString();
			if(adtype == AD_LOGIN){
				Tool.delDataTable();
			}
			return false;
		} else {
			byte count = msg.getByte();
			if(adtype == AD_LOGIN){
				if(count <= 0){
					Tool.delDataTable();
				}
			}
			
			Advertisement adtable = null;
			if(adtype == AD_LOGIN){
				adtable = new Advertisement();
				adtable.vadList = new Vector();
			}
			for (int i = 0; i < count; i++) {
				// Entries whose flag is false carry no ad data and are skipped.
				boolean isOr = msg.getBoolean();
				if(isOr == false){
					continue;
				}
				Advertisement ad = getAdvertisementfrombytes(msg);
				if(ad == null){
					continue;
				}
				ad.adtype = adtype;
				ad.adcpid = cpid;
				ad.adscreen = 0;
				if(adtype == AD_LOGIN && adtable != null){
					adtable.vadList.addElement(ad);
				}
				// For game ads each parsed entry overwrites GameCanvas.advertisementgame, so the
				// last one wins; it is shown only when it has image bytes.
				if(AD_GAME == adtype){
					GameCanvas.advertisementgame = ad;
					if(GameCanvas.advertisementgame.adImgData != null && GameCanvas.advertisementgame.adImgData.length > 0){
						GameCanvas.isshowgamead = true;
						UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
						UIHandler.upateDataToGameAdvertisement(WorldPanel.gameworldPanelUI);
					}
				}
			}
			if(adtype == AD_LOGIN && adtable != null){
				adtable.doSave();
			}
			return true;
		}
		
	}
	/**
	 * do save --> to table;
	 */
	public void doSave(){
		// Copies each ad's image bytes into a new array and its text fields into an
		// AndAdvertisement. Entries with empty image data are left out, and the decoded Image is
		// not stored.
		if(vadList!=null && vadList.size()>0){
			Vector vector = new Vector();
			for(int i = 0;i<vadList.size();i++){
				Advertisement ad = (Advertisement)vadList.elementAt(i);
				if(ad != null && ad.adImgData.length>0){
					AndAdvertisement nad = new AndAdvertisement();
					nad.adImgData = new byte[ad.adImgData.length];
					System.arraycopy(ad.adImgData, 0, nad.adImgData, 0, nad.adImgData.length);
					nad.adDesc = ad.adDesc;
					nad.adUrl = ad.adUrl;
					nad.adtype = ad.adtype;
					nad.adcpid = ad.adcpid;
					nad.adscreen = ad.adscreen;
					vector.addElement(nad);
				}
				
			}
			
			Tool.doSaveDataToTable(vector);
		}
		
	}
	
	
	UIHandler advertisementUI;

	/**
	 * Unlike initUI, returns false when the window cannot be built. It also does not set
	 * GameCanvas.advertisement, which changeImg uses to refresh the window.
	 */
	public boolean initUI2(){
		UIHandler uiHandler = UIHandler.createUIFromXML(122);
		if(uiHandler == null || uiHandler.getFrameContainer() == null){
			return false;
		}
		UIObject.getUIObj(uiHandler);
		uiHandler.setDefaultListener();
		uiHandler.show();
		advertisementUI = uiHandler;
		// init data.
		initImg();
		UIHandler.updateDataToAdvertisement(uiHandler, this);
		GameWorld.changeStage(63);
		return true;
	}
	public void initUI(){
		UIHandler uiHandler = UIHandler.createUIFromXML(122);
		UIObject.getUIObj(uiHandler);
		uiHandler.setDefaultListener();
		uiHandler.show();
		advertisementUI = uiHandler;
		// init data.
		initImg();
		GameCanvas.advertisement = this;
		UIHandler.updateDataToAdvertisement(uiHandler, GameCanvas.advertisement);
		GameWorld.changeStage(63);
	}
	
	//init
	public static Advertisement getAdvertisementfrombytes(Message msg){
		// Decodes the image at once, so each parsed ad holds both the raw bytes and the Image.
		if(msg == null) return null;
		Advertisement ad = new Advertisement();
		ad.adImgData = msg.getBytes();
		ad.adDesc = msg.getString();
		ad.adUrl = msg.getString();
		
		ad.adImage = Utilities.loadColorImage(ad.adImgData, null);
		return ad;
	}
	
	static int temcount = 0;
	/**
	 * Returns null for an empty list or when the bounds check rejects index.
	 */
	public Advertisement getAdfromIndex(int index){
		if(vadList==null || vadList.size()<=0){
			return null;
		}
		Advertisement ad = new Advertisement();
		if(com.hz.common.Tool.isArrayIndexOutOfBounds(index, vadList)){
			return null;
		}
		ad = (Advertisement)vadList.elementAt(index);
		return ad;
	}
	
	public void paint(Graphics g) {
		if(advertisementUI != null){
			advertisementUI.draw(g);
		}
	}
	public boolean handlerMouse() {
		if(advertisementUI == null){
			return false;
		}
		int g_mx;
	    int g_my;
		// Coordinates of -1 mean no release is pending, so nothing is handled.
		g_mx = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
	    g_my = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
	    if(g_mx == -1 || g_my == -1) {
			return false;
		}
		GameView.setPointer(g_mx, g_my, 1);
		// search gwidget to window and handler action!
		GContainer oFrameContainer = advertisementUI.getFrameContainer();
		if(oFrameContainer != null){
			// Returns true only when a widget lies under the released point. That widget becomes
			// the action and focus target before action 0 is sent.
			GWidget pressButton = oFrameContainer.searchPressGWidget(g_mx, g_my);
			if(pressButton != null){
				advertisementUI.setActionGWidget(pressButton);
				UIHandler.setWindowFoucsGWidget(pressButton);
				advertisementUI.notifyLayerAction(0);
				return true;
			}
		}
		return false;
	}

	public boolean handleKey(int KeyCode) {
		if(advertisementUI == null){
			return false;
		}
		// Every key is forwarded, and true is returned whenever the window exists.
		advertisementUI.handleKey(KeyCode);
		return true;
	}
	public void logic(int key){
		
		handlerMouse();
		handleKey(key);
		// count is static and grows once per call. On the call that takes it past 50 it resets and
		// the ad rotates, so one change occurs every 51 calls.
		count++;
		if(count>50){
			count = 0;
			changeImg();
		}
		
	}
	private void initImg(){
		if(vadList!=null && vadList.size()>0){
			this.adcurrentindex = 0;
			adcurrentad = this.getAdfromIndex(0);
		}
	}
	public void changeImg(){
		// Rotation needs at least two ads; with three the index goes 0, 1, 2, 0.
		if(vadList!=null && vadList.size()>1){
			this.adcurrentindex ++;
			if(this.adcurrentindex>=vadList.size()){
				this.adcurrentindex = 0;
			}
			adcurrentad = this.getAdfromIndex(adcurrentindex);
			if(GameCanvas.advertisement != null && GameCanvas.advertisement.advertisementUI != null){
				UIHandler.updateDataToAdvertisement(GameCanvas.advertisement.advertisementUI, GameCanvas.advertisement);
			}
		}
		
	}
	public Advertisement adcurrentad;
	
	public static void doClearGameAd(){
		if(GameCanvas.advertisementgame != null){
			// temcount grows once per call while a game ad exists and clears the ad on the call
			// that takes it past 200. It is not reset when a new ad arrives.
			temcount ++;
			if(temcount > 200){
				temcount = 0;
				
				GameCanvas.advertisementgame = null;
				GameCanvas.isshowgamead = false;
				UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
			}
		}
	}
	
	public static boolean ishasreqad = false;
	public static void doLoadAd(){
		// The body runs only while ishasreqad is false and then sets it, so repeated calls do
		// nothing. Login setting 8 queues work 128 or, when that setting is off, clears the stored
		// ads; setting 16 queues work 256.
		if(ishasreqad == false){
			if(GameWorld.isLoginSetting(8)){
				Worker.addWork(128,null);
			} else {
				Tool.delDataTable();
			}
			if(GameWorld.isLoginSetting(16)){
				Worker.addWork(256,null);
			}
			ishasreqad = true;
		}
	}
}
