/*
 * Holds one photo's id, review status, creation time, raw image bytes and its up, down, love and
 * comment counters, and provides static flows that exchange photo and album data with the server.
 * Uploads, photo lists, full-size views and comment lists go through sendMessage, which posts over
 * HTTP and polls for up to 90 seconds while keeping the socket heartbeat, sync and repaint going.
 * Other actions use MsgHandler.waitForRequest. Parsed replies fill Photo or Model objects for the
 * UI, and after a change the local counters are adjusted and the handler is notified, usually with
 * layer action 115. Camera captures come back through onPhotoBack as JPEG bytes wrapped in a new
 * Photo for the preview form.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.main.WorldMessage;
import com.hz.net.HttpRequest;
import com.hz.net.HttpThread;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import com.belteria.common.CameraListener;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Photo implements CameraListener{

	public static final byte PHOTO_TYPE_DEFAULT = 0;
	public static final byte PHOTO_TYPE_IDENTIFY = 1;	//认证照
	
	/**
	 * Set by enterCamera before the camera opens; a single value shared by every Photo.
	 */
	public static byte phototype = PHOTO_TYPE_DEFAULT;	//拍照类型
	public static boolean isSetPhoto = true;
	
	public static final byte STATUS_UNCHECK = 0;
	public static final byte STATUS_PASS = 1;
	public static final byte STATUS_NOTPASS = 2;
	//图片格式
	public static final byte IMG_TYPE_NONE = 0;
	public static final byte IMG_TYPE_JPG = 1;
	public static final byte IMG_TYPE_PNG = 2;
	public static final byte IMG_TYPE_BMP = 3;
	
	public int id;
	public byte status;
	public String createTime;
	/**
	 * Encoded image bytes exactly as received or captured; getInfo requires them to be non-null.
	 */
	private byte[] imgData;
	public byte imgType = IMG_TYPE_PNG;
	public Image viewImage;
	
	private int countTop;	//被顶次数
	private int countDown;	//踩次数
	private int countLove;
	private int countComment;
	/**
	 * Bit flags written through setTabStatus; bit 0x01 means imgData has already been fetched and
	 * decoded, which lets doViewPhoto skip the server.
	 */
	private int intValue1;
	
	public static final byte COMMENT_UP = 1;	//顶
	public static final byte COMMENT_DOWN = 2;	//踩

	
	//是否未审核
	public boolean isUnCheck(){
		return status == STATUS_UNCHECK;
	}
	//tab
	public void setTabStatus(boolean enable,int tab){
		intValue1 = Tool.setBit(enable, tab, intValue1);
	}
	
	public boolean isTabStatus(int tab){
		return Tool.isBit(tab, intValue1);
	}
	
	public Photo() {
	}
	
	public Photo(int id) {
		super();
		this.id = id;
	}

	/**
	 * With isLoad false, viewImage keeps its old value until loadImage is called.
	 */
	public void setImageData(byte _imgType,byte[] data,boolean isLoad){
		imgType = _imgType;
		imgData = data;
		if(isLoad)loadImage();
	}
	
	public void loadImage(){
		viewImage = Utilities.loadColorImage(imgData, null);
	}
	
	//取数据大小
	public int getDataLength(){
		return (imgData==null? 0:imgData.length);
	}
	
	/**
	 * Gives an empty string for a null photo and status text while the photo is unchecked;
	 * otherwise createTime, which may still be null if never filled.
	 */
	public static String getListInfo(Photo photo){
		if(photo==null) return "";
		if(photo.isUnCheck()){
			return "Đang kiểm tra";
		}
		return photo.createTime;
	}
	
	public String getInfo(){
		// Size is whole kilobytes plus one digit from the remainder in hundreds of bytes, e.g.
		// 2560 bytes gives 2560/1024 = 2 and 512/100 = 5, shown as "2.5K".
		return Utilities.manageString("Tạo: %U Độ lớn: %U",new String[]{
			createTime+"    ",(imgData.length/1024)+"."+(imgData.length%1024/100)+"K"
		});
	}
	
	//发送
	public static Message sendMessage(Message message,byte[] buff){
		// Session key and session id ride in the query string as P and S; the port is fixed at
		// 28080.
		String url = "http://"+MsgHandler.PHOTO_IP+":"+(28080)+"/photo?P="+GameWorld.ukey+"&S="+GameWorld.sessionID;
		//是否同步数据
		String serverData = MsgHandler.getSyncMessageData(message,false);
		// Pending sync data, when MsgHandler has any, travels in the same request as the D
		// parameter.
		if(serverData!=null) url += "&D="+serverData;
		
		HttpRequest request = new HttpRequest(url);
		// buff is null for read-only requests such as list, view and comment-list calls; uploads
		// pass the image bytes here.
		request.setPostData(buff);
		
		// The waiting flag is raised before queueing and cleared on both the refused path and the
		// normal path.
		MsgHandler.isRequestWaiting = true;
		MsgHandler.waitingStartTime = System.currentTimeMillis();
		// Absolute deadline 90000 ms after the wait started.
		long timeout = MsgHandler.waitingStartTime+90000L;
		//提交http请求
		if(!HttpThread.addHttpSend(request)){
			WorldMessage.addPromptMsg("Mạng bận, hãy thử lại!");
			MsgHandler.isRequestWaiting = false;
			MsgHandler.loadingText = "Hãy đợi...";
			return null;
		}
		
		// Polls every 50 ms, keeping the heartbeat, soft sync and repaint running so the game does
		// not freeze. It stops when the request sets its bit 4 or the deadline passes.
		while(System.currentTimeMillis()<timeout){
			//心跳
			MsgHandler.doSocketHeart();
			//接收同步交易
			MsgHandler.doSoftSync();
			//查看是否回复了Tab
			if(request.isTabStatus(4)){
				break;
			}
			
			GameCanvas.instance.doRepaint();
			Tool.sleep(50);
		}
		MsgHandler.isRequestWaiting = false;
		MsgHandler.loadingText = "Hãy đợi...";
		
		// Only a 200 response is parsed into a Message; any other code, including one left after a
		// timeout, yields null.
		if(request.responseCode==200){
			return request.parsePhoto();
		}
		return null;
	}
	
	//上传照片
	public boolean doUploadPhoto(){
		boolean result =false;
		try {
			if(imgData!=null){
				// The header message carries only type and length; the bytes themselves go as the
				// HTTP POST body. A negative first reply byte means an error whose text follows.
				// Any exception leaves the result false.
				Message msgSend = MsgHandler.createPhotoUpLoad(imgType,imgData.length);
				
				Message rmsg = sendMessage(msgSend, imgData);
				if(rmsg!=null){
					//解析
					if(rmsg.getByte()<0){
						UIHandler.errorMessage(rmsg.getString());
					}else{
						UIHandler.alertMessage("Hình đã upload thành công!");
						result = true;
					}
				}
			}
		} catch (Exception e) {
		}
		return result;
	}
	
	//删除照片
	public static boolean doDelPhoto(Photo photo){
		boolean result = false;
		
		// A failed safe-lock check or a null photo returns false without sending a delete request.
		if(SafeLock.doSafeLockVerify() && photo!=null){
			try {
				return MsgHandler.waitForRequest(MsgHandler.createPhotoDel(photo.id));
			} catch (Exception e) {
			}
		}
		return result;
	}
	
	//响应主显示页面的交友人照片查看
	public static UIObject doViewPhotoAlbums(Model model){
		// Builds a Photo that holds only the four counters (no id or image), then fetches the
		// photo list with isUrl true into uiObject.object.
		if(model==null) return null;
		UIObject uiObject = new UIObject(null);
		uiObject.setModel(model);
		
		if(MsgHandler.waitForRequest(MsgHandler.createPhotoAlbumsMsg(model.getId()))){
			Message rmsg = MsgHandler.getReceiveMsg();
			if(rmsg!=null){
				Photo photo = new Photo();
				// Counters arrive as signed shorts and are masked to unsigned, so a raw -1 becomes
				// 65535.
				photo.setCountTop(rmsg.getShort()&0xFFFF);
				photo.setCountDown(rmsg.getShort()&0xFFFF);
				photo.setCountLove(rmsg.getShort()&0xFFFF);
				photo.setCountComment(rmsg.getShort()&0xFFFF);
				uiObject.setPhoto(photo);
				
				uiObject.object = getPhotoList(model,true);
				return uiObject;
			}
		}
		return null;
	}
	
	//返回自己的照片列表
	public static Vector doViewMyPhotoList(){
		return getPhotoList(GameWorld.myPlayer,false);
	}
	
	/*
	 * 获取照片列表
	 */
	private static final Vector getPhotoList(Model model,boolean isUrl){
		if(model==null) return null;
		try {
			Message message = sendMessage(MsgHandler.createPhotoViewList(model.getId(),isUrl), null);
			if(message==null) return null;
			
			Vector result = new Vector();
			// The count is a signed byte, so at most 127 entries are read; zero or a negative
			// value returns an empty list without reading the image flag.
			byte size = message.getByte();
			if(size>0){
				// Each entry is read in wire order: int id, byte status, then createTime string.
				for (int i = 0; i < size; i++) {
					Photo photo = new Photo();
					photo.id = message.getInt();
					photo.status = message.getByte();
					photo.createTime = message.getString();
					result.addElement(photo);
				}
				//是否有图
				if(message.getBoolean()){
				   Photo photo = (Photo)result.elementAt(0);
				   photo.imgData = message.getBytes();
				   photo.loadImage();
				   photo.setTabStatus(true, 0x01);
				}
			}
			return result;
		} catch (Exception e) {
		}
		return null;
	}
	
	//查看大图
	public static boolean doViewPhoto(Photo photo){
		boolean result = false;
		if(photo!=null){
			try {
				// Already-loaded images count as success without a network round trip.
				if(photo.isTabStatus(0x01)) return true;
				
				Message message = sendMessage(MsgHandler.createPhotoView(photo.id), null);
				if(message!=null){
					//解析
					if(message.getByte()<0){
						UIHandler.alertMessage(message.getString());
					}else{
						//图
						photo.imgData = message.getBytes();
						photo.loadImage();
						photo.setTabStatus(true, 0x01);
						result = true;
					}
				}
			} catch (Exception e) {
			}
		}
		return result;
	}
	
	
	/**
	 * Returns {Vector of Model, Integer result code}, or null when the request fails or the code
	 * is negative. A code of 0 still shows a no-data alert and then parses the list.
	 */
	public static Object[] doGetAlbumsList(int searchType,String name,int localId,int sortType,byte page) {
		Message msgSend = MsgHandler.createGetAlbumsListMsg(searchType,name,localId,sortType,page);
		
		if(MsgHandler.waitForRequest(msgSend)) {
			Message msgRetn = MsgHandler.getReceiveMsg();
			
			if (msgRetn != null) {
				byte vipLevel2;
				byte vipLevel;
				int id;
				String nickName;
				byte status;
				
				byte requestResult = msgRetn.getByte();
				if(requestResult<0){
					UIHandler.errorMessage(msgRetn.getString());
					return null;
				}else{
					if(requestResult==0){
						UIHandler.alertMessage(GameText.getText(15),"Không có dữ liệu phù hợp ");
					}
				}
				short size = msgRetn.getShort();
				
				Vector vector = new Vector();
				for (int i = 0; i < size; i++) {
					Model model = new Model((byte) 3);
					// Per record: vipLevel2 byte, id int, name string, status byte, and a vipLevel
					// byte only when status bit 0x01 or 0x02 is set. Reading that extra byte
					// unconditionally would shift every later field.
					vipLevel2 =  msgRetn.getByte();
					id = msgRetn.getInt();
					nickName = msgRetn.getString();
					status = msgRetn.getByte();
					model.setStatus(status);
					if(model.isStatusBit(0x01) || model.isStatusBit(0x02)){
						vipLevel = msgRetn.getByte();
						model.setVipLevel(vipLevel);
						model.setVipLevel2(vipLevel2);
					}

					model.setId(id);
					model.setName(nickName);
					vector.addElement(model);
				}
				return new Object[]{vector,new Integer(requestResult)};
			}
		}
		return null;
	}
	
	// 查看相册方式选择菜单
	public static final String SearchAlbumsText[] = {
			GameText.getText(4),
			"Tìm ID ",
			"Xem đề cử",
			"Chỉ xem nữ",
			"Chỉ xem nam" ,
			"Xem tất cả"
			};
	
	/**
	 * These modes are stored in uiObject.intValue1, while intValue2 holds the gender or recommend
	 * filter, with -1 meaning no filter.
	 */
	public static final int SEARCH_ALBUMS_DEFAULT = 0;
	public static final int SEARCH_ALBUMS_ID = 1;			//1
	public static final int SEARCH_ALBUMS_NAME = 2;			//2
	public static final int SEARCH_ALBUMS_CURRENT= 3;		//3
	public static final int SEARCH_ALBUMS_NEW= 4;			//4
	public static final byte SEARCH_ALBUMS_SEARCH_TYPE1 = 0x01;
	public static final byte SEARCH_ALBUMS_SEARCH_TYPE2 = 0x02;
	public static final byte SEARCH_ALBUMS_SEARCH_TYPE3 = 0x03;
	public static final byte SEARCH_ALBUMS_SEARCH_TYPE4 = 0x04;
	public static final byte SEARCH_ALBUMS_SEARCH_TYPE5 = 0x05;
	public static final byte SEARCH_ALBUMS_MAN = 0x01;				//男性
	public static final byte SEARCH_ALBUMS_WOMAN = 0x02;			//女性
	public static final byte SEARCH_ALBUMS_RECOMMEND = 0x03;		//推荐
	public static void doSearchAlbumsListMenu(UIObject uiObject, UIHandler uiHandler){
		if(uiObject!=null){
			Vector v0 = new Vector();
			Vector v = new Vector();
			for (int i = 0; i < SearchAlbumsText.length; i++) {
				v.addElement(new Integer(i));
			}
			// Menu values are the indices 0..5 of SearchAlbumsText, and the width is the widest
			// entry plus 20.
			int width = Utilities.getMenuWidth(SearchAlbumsText)+20;
			UIHandler.createChoiceMenu(SearchAlbumsText, v, width, UIAction.getUIActionInstance(), (short) 46, uiHandler);
		}
	}
	
	// 查看相册方式选择
	public static void doSearchAlbumsListMenuSelect(UIObject uiObject, UIHandler uiHandler, int index){
		if(uiObject==null || uiHandler==null) return;
		
		// Index 0 has no case and changes nothing; 1 opens the search form. Indices 2 to 5 keep
		// the mode and set a filter, e.g. index 3 sets intValue2 to SEARCH_ALBUMS_WOMAN (2), and
		// index 5 clears it to -1.
		switch (index) {
			case 1:{
				doSearchAlbumsList(uiObject);
				break;
			}
			case 2:{
				uiObject.intValue1 = doResetSearchType(uiObject.intValue1);
				uiObject.intValue2 = SEARCH_ALBUMS_RECOMMEND;
				uiObject.doResetPageData(); //清除页面数据
				break;
			}
			case 3:{
				uiObject.intValue1 = doResetSearchType(uiObject.intValue1);
				uiObject.intValue2 = SEARCH_ALBUMS_WOMAN;
				uiObject.doResetPageData(); //清除页面数据
				break;
			}
			case 4:{
				uiObject.intValue1 = doResetSearchType(uiObject.intValue1);
				uiObject.intValue2 = SEARCH_ALBUMS_MAN;
				uiObject.doResetPageData(); //清除页面数据
				break;
			}
			case 5:{
				uiObject.intValue1 = doResetSearchType(uiObject.intValue1);
				uiObject.intValue2 = -1;
				uiObject.doResetPageData(); //清除页面数据
				break;
			}
		}
	}
	
	/**
	 * ID and name searches fall back to the default list so the filter applies to a general
	 * listing, e.g. 1 or 2 gives 0 while 3 stays 3.
	 */
	public static int doResetSearchType(int searchType) {
		return (searchType == SEARCH_ALBUMS_ID || searchType == SEARCH_ALBUMS_NAME) ? SEARCH_ALBUMS_DEFAULT : searchType;
	}
	
	// 搜索相册列表
	public static void doSearchAlbumsList(UIObject uiObject){
		if(uiObject==null) return;
		// Returns without change when the form yields no message; otherwise the reply supplies the
		// search type int and the search text in that order.
		Message rmsg = GameForm.waitForGameForm(GameForm.createSearchAlbums());
		if(rmsg==null) return;
		uiObject.intValue1 = rmsg.getInt();
		uiObject.intValue2 = -1;
		uiObject.object = rmsg.getString();
		//清除页面数据
		uiObject.doResetPageData();
	}

	/*
	 * uiHandler 相册交友页面 handler
	 */
	public static void doChangePhotoAlbumList(UIHandler uiHandler, int actionID) {
		if(uiHandler==null) return;
		UIObject uiObject = uiHandler.getUIObject();
		if(uiObject==null) return;
		
		// Page data is cleared only when the mode changes; pressing 8408 while already in
		// SEARCH_ALBUMS_CURRENT still sets intValue2 to -1 but keeps the loaded pages.
		int oldValue = uiObject.intValue1;
		
		switch (actionID) {
		case 8407:{
			uiObject.intValue1 = SEARCH_ALBUMS_DEFAULT;
			uiObject.intValue2 = -1;
			break;
		}case 8408:{
			uiObject.intValue1 = SEARCH_ALBUMS_CURRENT;
			uiObject.intValue2 = -1;
			break;
		}case 8409:{
			uiObject.intValue1 = SEARCH_ALBUMS_NEW;
			uiObject.intValue2 = -1;
			break;
		}}
		if (uiObject.intValue1 != oldValue) {
			uiObject.doResetPageData(); //清除页面数据
		}
	}
	
	//拍照
	public static boolean enterCamera(byte photoType){
		// A fresh Photo is handed to the camera as the listener that receives the captured bytes.
		phototype = photoType;
		//拍照
		return com.belteria.common.Tool.enterCamera(new Photo());
	}
	
	//拍照回传
	public boolean onPhotoBack(byte[] data) {
		boolean result = false;
		// Null or empty data returns false; captures are always tagged JPG and decoded immediately
		// for the preview.
		if(data!=null && data.length>0){
			Photo photo = new Photo();
			photo.setImageData(Photo.IMG_TYPE_JPG, data,true);
			GameForm.createPhotoPreviewForm(photo).setObj(photo);
			result = true;
		}
		return result;
	}
	
	/**
	 * 照片评论列表
	 */
	public static Object[] doPhotoCommentListMsg(Model uphoto,int from,int count) {
		if(uphoto==null) return null;
		String name;
		String say;
		String datetime;
		boolean isShow;
		int id;
		
		Message rmsg = sendMessage(MsgHandler.createPhotoCommentListMsg(uphoto.getId(), from, count),null);
		if(rmsg==null) return null;
		
		// The first int is the total comment count, and a negative value is an error whose text
		// follows. The short after it is how many entries this reply holds.
		int size = rmsg.getInt();
		if(size<0){
			UIHandler.errorMessage(rmsg.getString());
			return null;
		}
		short arraySize = rmsg.getShort();
		Vector vector = new Vector();
		for (int i = 0; i < arraySize; i++) {
			name = rmsg.getString();
			say = rmsg.getString();
			datetime = rmsg.getString();
			isShow = rmsg.getBoolean();
			id = rmsg.getInt();
			
			// Each comment becomes a Model: text in info, time in title, and the show flag in tab
			// bit 1048576, the same bit doMenuPhotoSay reads.
			Model model = new Model((byte) 3);
			model.setName(name);
			model.setInfo(say);
			model.setTitle(datetime);
			model.setTabStatus(isShow, 1048576);
			model.setId(id);
			vector.addElement(model);
		}
		return new Object[]{vector,new Integer(size)};
	}
	
	
	public static boolean doMenuButton(UIHandler _uiHandler, int cmd , Photo photo,Model uphoto){
		// Stays true for every command except a delete that fails.
		boolean isClearAll = true;
		
		switch (cmd) {
		case 11030:{
			UIHandler.createPhotoViewUI(uphoto,photo,_uiHandler ) ;
			break;
		}
		case 11029:{
			//删除
			isClearAll = doDelPhoto(photo);
			//从列表中删除
			if (isClearAll && _uiHandler!=null) {
				UIObject uiObject = _uiHandler.getUIObject();
				if (uiObject!=null) uiObject.removePhoto(photo);
				
				_uiHandler.notifyLayerAction(50);
				//通知上一界面
				UIHandler uiHandler = _uiHandler.getParent();
				if (uiHandler!=null) {
					if (uiHandler.getUIObject() != null)
						uiHandler.getUIObject().removePhoto(photo);
					_uiHandler.getParent().notifyLayerAction(
						50);
				}
			}
			break;
		}
		case 11031:{
			doPhotoUpDownAction(true,uphoto,photo,_uiHandler);
			break;
		}
		case 11032:{
			doPhotoUpDownAction(false,uphoto,photo,_uiHandler);
			break;
		}
		case 11033:{
			doPhotoLoveAction(uphoto,photo,_uiHandler);
			break;
		}
		case 11034:{
			doPhotoSayAction(uphoto,photo,_uiHandler);
			break;
		}
		case 11035:{
			UIHandler.createPhotoCommentListUI(uphoto, _uiHandler);
			break;
		}
		case 11300:{
			doMenuPhotoSay(uphoto,photo,_uiHandler);
			break;
		}
		case 11308:{
			try {
				// Redirects GameCanvas.g to the map back buffer and draws the whole UI into it, so
				// the screenshot taken from m_bbImage at screen size includes the open windows.
				// Exceptions abort the share silently.
				Graphics g = GameCanvas.g = GameWorld.gameMap.m_bbGraphics;
				UIHandler.drawAll(g);
				GameWorld.gameMap.setTag((byte) 2,true);
				String buff = com.belteria.common.Tool.dotakeScreenShot(GameWorld.gameMap.m_bbImage, GameCanvas.SCREEN_WIDTH , GameCanvas.SCREEN_HEIGHT);
				//提交
				UIAction.doMicroBlogShareMenu(_uiHandler, buff);
			} catch (Exception e) {
			}
			break;
		}
		}
		return isClearAll;
	}
	
	/**
	 * 照片评论
	 */
	public static void doPhotoSayAction(Model uphoto,Photo photo,UIHandler _uiHandler){
		if(uphoto==null) return;
		//输入评论
		Message message = GameForm.waitForGameForm(GameForm.createInputForm(27, "Nhập","Bình luận", "", 50, 0));
		if(message==null) return;
		String say = message.getString();
		
		//向服务器提交评论
		if(MsgHandler.waitForRequest(MsgHandler.createPhotoContentMsg(uphoto.getId(), say))){
			//增加评论次数
			if(photo!=null) photo.setCountComment(photo.getCountComment()+1);
			//通知上一界面
			if(_uiHandler!=null) _uiHandler.notifyLayerAction(115);
		}
	}
	
	public static void doMenuPhotoSay(Model uphoto,Photo photo,UIHandler uiHandler){
		if(uphoto==null) return;
		String text = GameText.getText(210);
		// The toggle wording depends on comment bit 1048576: text 209 when set, 210 otherwise,
		// used both in the message and as the second menu choice.
		if(uphoto.isTabStatus(1048576)) text = GameText.getText(209);
		
		Vector vector = new Vector();
		vector.addElement(GameText.getText(4));
		if(uphoto.isTabStatus(1048576)){
			vector.addElement(GameText.getText(209));
		}else{
			vector.addElement(GameText.getText(210));
		}
		vector.addElement(GameText.getText(52));
		
		// The comment and photo are passed together as the window's argument for action 42.
		UIHandler.createAreaMessageWin(Utilities.manageString("Mi có thể chọn /cff0000xóa/p hoặc /cff0000%U/pbình luận này: \nTên người chơi: %U",new String[]{
				text,uphoto.getName()
			}), Tool.getStringArrayByVector(vector), new Object[]{uphoto,photo}, UIAction.getUIActionInstance(), (byte) 42, uiHandler);
	}
	
	public static void doPhotoSayHide(Model uphoto,Photo photo,UIHandler uiHandler){
		if(uiHandler==null || uphoto==null) return;
		
		// Request 11068 carries only the comment model's id.
		Message message = new Message(11068);
		message.putInt(uphoto.getId());
		if(MsgHandler.waitForRequest(message)){
			if(uiHandler!=null) uiHandler.notifyLayerAction(115);
		}
	}
	
	public static void doPhotoSayShow(Model uphoto,Photo photo,UIHandler uiHandler){
		if(uiHandler==null || uphoto==null) return;
		
		// Request 11069 carries the same single id field.
		Message message = new Message(11069);
		message.putInt(uphoto.getId());
		if(MsgHandler.waitForRequest(message)){
			if(uiHandler!=null) uiHandler.notifyLayerAction(115);
		}
	}
	
	public static void doDeletePhotoSay(Model uphoto,Photo photo,UIHandler uiHandler){
		if(uiHandler==null || uphoto==null) return;
		
		// Confirmation is asked only while handler flag 2048 is set, and answer 20 cancels. A
		// successful delete clears that flag, so later deletes on this handler skip the prompt.
		if(uiHandler.isStatusFlag(2048)){
			if(UIHandler.waitForTwiceSureUI("Xóa bình luận", "Mi đồng ý xóa bình luận này không?", 3)==20){
				return;
			}
		}
		
		Message message = new Message(11052);
		// The comment is identified by its title, which doPhotoCommentListMsg filled with the
		// comment's time string.
		message.putString(uphoto.getTitle());
		if(MsgHandler.waitForRequest(message)){
			uiHandler.setStatusFlag(false, 2048);
			//减少评论次数
			if(photo!=null) photo.setCountComment(photo.getCountComment()-1);
			//通知上一界面
			if(uiHandler!=null) uiHandler.notifyLayerAction(115);
		}
	}
	
	/**
	 * 照片爱心
	 * @param model
	 * @param uiHandler
	 */
	public static void doPhotoLoveAction(Model model,Photo photo,UIHandler uiHandler){
		if(model==null) return;
		
		// Only answer 10 sends true for telling the other player; any other answer still sends the
		// love request with false.
		short result = UIHandler.waitForTwiceSureUI("Yêu thầm", "Có nói với đối phương? ",  "Có", "Không", 6);
		
		if(MsgHandler.waitForRequest(MsgHandler.createPhotoLoveMsg(model.getId(),result==10))){
			Player player = GameWorld.myPlayer;
			if(player!=null){
				// Remembers the name of the last player loved on the local player.
				player.lovePlayer = model.getName();
			}
			//增加计数
			if(photo!=null) photo.setCountLove(photo.getCountLove()+1);
			//通知上一界面
			if(uiHandler!=null) uiHandler.notifyLayerAction(115);
		}
	}
	
	/**
	 * 顶/踩 
	 */
	public static void doPhotoUpDownAction(boolean isUp,Model uphoto,Photo photo,UIHandler _uiHandler){
		// A null model returns before any request is made.
		if (uphoto==null || !MsgHandler.waitForRequest(MsgHandler.createPhotoUpDownMsg(uphoto.getId(),isUp?COMMENT_UP:COMMENT_DOWN))){
			return;
		}
		//获取返回值
		Message rmsg = MsgHandler.getReceiveMsg();
		// The reply content is not parsed; its presence alone lets the local counter advance.
		if(rmsg==null) return;
		
		if(photo!=null){
			if(isUp) photo.setCountTop(photo.getCountTop()+1);
			else photo.setCountDown(photo.getCountDown()+1);
		}
		//通知上一界面
		if(_uiHandler!=null){
			_uiHandler.notifyLayerAction(115);
		}
	}

	public int getCountTop() {
		return countTop;
	}

	public void setCountTop(int countTop) {
		this.countTop = countTop;
	}

	public int getCountDown() {
		return countDown;
	}

	public void setCountDown(int countDown) {
		this.countDown = countDown;
	}

	public int getCountLove() {
		return countLove;
	}

	public void setCountLove(int countLove) {
		this.countLove = countLove;
	}

	public int getCountComment() {
		return countComment;
	}

	public void setCountComment(int countComment) {
		this.countComment = countComment;
	}

	/**
	 * Returns the internal array itself, so callers share it with this Photo.
	 */
	public byte[] getImgData() {
		return imgData;
	}
	
	public static final int PHOTO_DETAIL = 1;
}
