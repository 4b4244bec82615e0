/*
 * Holds game-help entries and leaderboard data decoded from server messages, and drives the
 * leaderboard menus. One class plays several roles: a help node (id, type, menu, content), a
 * leaderboard category (type as id, content as name, sub-type arrays) and a ranked player row
 * (actor fields, flag bits, rankStr). A root instance holds rankTypeList, rankList, subTitle and
 * the selected typeIndex/subTypeIndex. doGetRankList builds that root, and doViewRankInfo fills
 * its current page of rows. The selection menus, the player lookup and the own-rank query all read
 * it. Every request goes through MsgHandler.waitForRequest followed by MsgHandler.getReceiveMsg.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class InfoData {
    public static final byte TYPE_MENU = 0;
	public static final byte TYPE_CONTENT = 1;

	public static final byte START_INDEX = -1;

	public int id;
	public byte type;
	public String menu = "";
	public String content = "";

	public int actorId;
	public String actorName;
	/**
	 * Bit set tested with isFlag against the FAG_* masks.
	 */
	public byte flag;
	public byte vipLevel;
	public byte vipLevel2;

	public static final short FAG_IS_PHOTO = 1 << 0;//是否拍照
	public static final short FAG_IS_VIP = 1 << 1;//VIP
	public static final short FAG_IS_VIP_CQ = 1 << 2;//VIP传奇 
	public short topIndex;

	public Vector rankList = new Vector();
	public String[] subTitle;//耶表字段描述
	public String[] rankStr;//排名独立槽位显示
	/**
	 * Filled only on the root instance returned by doGetRankList.
	 */
	Vector rankTypeList = new Vector();
	public byte[] rankSubTypeIDList;//耶表展开列表的耶表ID
	public String[] rankSubTypeNameList;//耶表展开列表的耶表名字

	/**
	 * typeIndex indexes rankTypeList. subTypeIndex indexes the chosen category's sub-type arrays.
	 */
	public byte typeIndex;
	public byte subTypeIndex;

	public byte isTeacherGM;

	//从字节流读取游戏帮助数据
	public static InfoData fromBytes(Message msg) {
	    // Wire order: int id, byte type, string menu, then a content string only when type is
	    // TYPE_CONTENT.
	    InfoData infoData = new InfoData();
	    infoData.id = msg.getInt();
	    infoData.type = msg.getByte();
	    infoData.menu = msg.getString();
	    if (infoData.type == TYPE_CONTENT) {
	        infoData.content = msg.getString();
	    }
	    return infoData;
	}

	//游戏帮助据据
	//返回标题，数据
	public Object[] doViewGameHelp() {
		// Menu nodes fetch their children. Content nodes show their text and return null.
		if(type != TYPE_CONTENT){
			return doBrowseGameHelpList(id);
		} else {
			UIHandler.alertMessage(content);
		}
		return null;
	}

	//泡览游戏帮助内容，根据父ID
	//返回标题，数据
	public static Object[] doBrowseGameHelpList(int id) {
		// On success returns {Vector of child InfoData, Integer parent id, title string}. It
		// returns null if the request fails or no reply arrives.
		Message tMsg = new Message(16005);
		tMsg.putInt(id);
		if (MsgHandler.waitForRequest(tMsg)) {

			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {

				int pid = msg.getInt();
				String menu = msg.getString();
				byte len = msg.getByte();
				Vector list = new Vector();
			    // The count is a signed byte, so a negative count yields an empty list.
			    for (int i = 0; i < len; i ++) {
			        list.addElement(InfoData.fromBytes(msg));
			    }
				return new Object[]{list, new Integer(pid), menu};
			}
		}
		return null;
	}

	public String getSubTitle(int i){
		// An index that is out of range, or a missing array, gives "" instead of an exception.
		if(subTitle!=null&&!Tool.isArrayIndexOutOfBounds(i, subTitle)){
			return subTitle[i];
		}
		return "";
	}
	public String getRankStr(int i){
		if(rankStr!=null&&!Tool.isArrayIndexOutOfBounds(i, rankStr)){
			return rankStr[i];
		}
		return "";
	}
	public boolean isFlag(int flag){
		// Only the low 8 bits of the mask matter because flag is a byte.
		return (this.flag & flag) != 0;
	}
    /**
     * 是否拍照
     */
    public boolean isHasPhoto() {
        return isFlag(FAG_IS_PHOTO);
    }
    public void setTypeIndex(byte typeIndex) {
        this.typeIndex = typeIndex;
        // Resetting the sub-type stops an index chosen under the previous category from being
        // reused.
        subTypeIndex = 0;
    }

    /**
	 * 显示翟事排行榜的主菜单（展开项）
	 */
	public static InfoData doGetRankList() {
		InfoData r = null;
		Message msg = new Message(13541);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				byte len = msg.getByte();
				// A zero or negative category count shows an alert and returns null.
				if  (len <= 0) {
					UIHandler.alertMessage("Bảng xếp hạng tạm đóng!");
				} else {
					r = new InfoData();
					r.rankTypeList = new Vector();
					for (int i = 0; i < len; i ++) {
						InfoData infoData = InfoData.fromRankListBytes(msg);
						r.rankTypeList.addElement(infoData);
					}
					r.setTypeIndex((byte)0);
				}
			}
		}
		return r;
	}

	public static Object[] doViewRankInfo(InfoData infoData, int startIndex, int cnt) {
		// If the selected category or sub-type is missing, -1 is sent in its place.
		byte type = infoData.getRankTypeID(infoData.typeIndex);
		byte subType = infoData.getRankSubTypeID(infoData.subTypeIndex);
		Message msg = new Message( 13542 );
		msg.putByte(type);
		msg.putByte(subType);
		msg.putByte((byte)startIndex);
		msg.putShort((short)cnt);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				// A negative total returns null. Otherwise the method returns {rankList, Integer
				// total}, and both subTitle and rankList are replaced.
				short totalCnt = msg.getShort();
				if  (totalCnt < 0) {
					return null;
				} else {
					byte len = msg.getByte();
					infoData.subTitle = new String[len];
					for (int i = 0; i < len; i ++) {
						infoData.subTitle[i] = msg.getString();
					}
					len = msg.getByte();
					infoData.rankList = new Vector();
					for (int i = 0; i < len; i ++) {
						InfoData detail = InfoData.fromRandDataBytes(msg);
						infoData.rankList.addElement(detail);
					}
				}
				return new Object[] {infoData.rankList, new Integer(totalCnt)};
			}
		}
		return null;
	}
	public static InfoData fromRankListBytes(Message msg) {
		InfoData infoData = new InfoData();
		// The type byte is the category id and content is its display name. Sub-types follow as
		// count-prefixed id/name pairs.
		infoData.type = msg.getByte();
		infoData.content = msg.getString();

		byte len = msg.getByte();
		infoData.rankSubTypeIDList = new byte[len];
		infoData.rankSubTypeNameList= new String[len];
		for (int i = 0; i < len; i ++) {
			infoData.rankSubTypeIDList[i] = msg.getByte();
			infoData.rankSubTypeNameList[i]= msg.getString();
		}
		return infoData;
	}
	/**
	 * Wire order: vip byte, int id, name, flag byte, short rank, count-prefixed strings, an
	 * optional vip level, then the teacher/GM byte.
	 */
	public static InfoData fromRandDataBytes(Message msg) {
		InfoData infoData = new InfoData();
		infoData.vipLevel2 = msg.getByte();
		infoData.actorId = msg.getInt();
		infoData.actorName = msg.getString();
		infoData.flag = msg.getByte();

		infoData.topIndex = msg.getShort();
		byte len = msg.getByte();
		infoData.rankStr = new String[len];
		for (int i = 0; i < len; i ++) {
			infoData.rankStr[i] = msg.getString();
		}
		// The extra byte is present only when bit 1 or bit 2 is set. With flag 1 (photo only) it
		// is skipped; with flag 2 it is read.
		if(infoData.isFlag(FAG_IS_VIP) ||infoData.isFlag(FAG_IS_VIP_CQ)) {
			infoData.vipLevel = msg.getByte();
		}
		infoData.isTeacherGM = msg.getByte();
		return infoData;
	}

	//选择类型
	public static void doRankSelectType( UIHandler uiHandler, InfoData page, GWidget cellWidget){
		if (page == null ) {
			return;
		}
		Vector nameV = new Vector();
		Vector idV = new Vector();
		Vector roleIdV = new Vector();
		// Each menu entry carries the category id as an Integer, and action code 35 receives the
		// choice.
		for (int i = 0; i < page.rankTypeList.size(); i ++) {
			nameV.addElement(page.getRankTypeStr(i));
			idV.addElement( new Integer( page.getRankTypeID(i) ) );
			roleIdV.addElement(new Integer(-1));
		}
		String[] itemArray = Tool.getStringArrayByVector(nameV);
		int width = Utilities.getMenuWidth(itemArray);
		UIHandler newUIHandler = UIHandler.createChoiceMenu(itemArray, idV, width, UIAction.getUIActionInstance(), (short) 35, uiHandler, -1);
		if(newUIHandler!=null){
			GContainer container = newUIHandler.getFrameContainer();
			if(container!=null&&cellWidget!=null){
				// The menu opens 5 px above the bottom edge of the tapped cell.
				container.setPos(cellWidget.getXX(), cellWidget.getYY()+cellWidget.getH()-5);
			}
		}
	}

	public static void doRankSelectSubType( UIHandler uiHandler, InfoData page, GWidget cellWidget){
		if (page == null ) {
			return;
		}
		InfoData rankTypeInfoData = page.getRankTypeInfoData(page.typeIndex);
		if(rankTypeInfoData.rankSubTypeIDList==null||rankTypeInfoData.rankSubTypeIDList.length<=0){
			UIHandler.alertMessage("Bảng xếp hạng này không có loại hình để chọn!");
			return;
		}
		Vector nameV = new Vector();
		Vector idV = new Vector();
		Vector roleIdV = new Vector();
		for (int i = 0; i < rankTypeInfoData.rankSubTypeIDList.length; i ++) {
			nameV.addElement(rankTypeInfoData.rankSubTypeNameList[i]);
			idV.addElement( new Integer( rankTypeInfoData.rankSubTypeIDList[i] ) );
			roleIdV.addElement(new Integer(-1));
		}
		String[] itemArray = Tool.getStringArrayByVector(nameV);
		// The sub-type menu is 20 px wider and reports through action code 36.
		int width = Utilities.getMenuWidth(itemArray)+20;
		UIHandler newUIHandler = UIHandler.createChoiceMenu(itemArray, idV, width, UIAction.getUIActionInstance(), (short) 36, uiHandler, -1);
		if(newUIHandler!=null){
			GContainer container = newUIHandler.getFrameContainer();
			if(container!=null&&cellWidget!=null){
				container.setPos(cellWidget.getXX(), cellWidget.getYY()+cellWidget.getH()-5);
			}
		}
	}
	//查看排行榜上的玩家信息
	public static void doSeeRankPlayer(UIHandler uiHandler,InfoData page, int rind) {
		if(page==null){
			return;
		}
		InfoData rankListInfoData = page.getRankListInfoData(rind);
		if(rankListInfoData==null){
			return;
		}
		// The temporary Player carries only the name and id taken from the row.
		Player guest = new Player();
		guest.setName(rankListInfoData.actorName);
		guest.setId(rankListInfoData.actorId);
		ListPlayer.doShowPlayerMenu(uiHandler, guest, 14);
	}

	public static void doSeeMyRank(InfoData page) {
		if(page==null){
			return;
		}
		Message tMsg = new Message(13543);
		// Only the category id is sent; the sub-type selection is not included.
		tMsg.putByte(page.getRankTypeID(page.typeIndex));
		if (MsgHandler.waitForRequest(tMsg)) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				String s = msg.getString();
				UIHandler.alertMessage(s);
			}
		}
	}

	/**
	 * 得到主菜单的每一种
	 * @param typeIndex
	 */
	public InfoData getRankTypeInfoData(int typeIndex){
		if (rankTypeList == null || rankTypeList.isEmpty()||Tool.isArrayIndexOutOfBounds(typeIndex, rankTypeList)) {
		    return null;
		}
		return (InfoData)rankTypeList.elementAt(typeIndex);
	}
	/**
	 * 得到主菜单的每一种
	 * @param typeIndex
	 */
	public String getRankTypeStr(int typeIndex) {
		InfoData rankTypeInfoData = getRankTypeInfoData(typeIndex);
	    // A missing category falls back to a fixed label; getRankTypeID returns -1 instead.
	    return (rankTypeInfoData!=null?rankTypeInfoData.content:"Không");
	}
	/**
	 * 得到展开栏目的每一种
	 * @param typeIndex
	 */
	public byte getRankTypeID(int typeIndex) {
		InfoData rankTypeInfoData = getRankTypeInfoData(typeIndex);
	    return (rankTypeInfoData!=null?rankTypeInfoData.type:-1);
	}

	/**
	 * 得到展开项的信息
	 * @param subTypeIndex
	 */
	public String getRankSubTypeStr(int subTypeIndex){
		// The category comes from the field typeIndex; the parameter selects only the sub-type
		// inside it.
		InfoData rankTypeInfoData = getRankTypeInfoData(typeIndex);
		if(rankTypeInfoData==null||rankTypeInfoData.rankSubTypeNameList==null||rankTypeInfoData.rankSubTypeNameList.length<=0||Tool.isArrayIndexOutOfBounds(subTypeIndex, rankTypeInfoData.rankSubTypeNameList)){
			return "Không";
		}
		return rankTypeInfoData.rankSubTypeNameList[subTypeIndex];
	}
	public byte getRankSubTypeID(int subTypeIndex){
		InfoData rankTypeInfoData = getRankTypeInfoData(typeIndex);
		if(rankTypeInfoData==null||rankTypeInfoData.rankSubTypeIDList==null||rankTypeInfoData.rankSubTypeIDList.length<=0||Tool.isArrayIndexOutOfBounds(subTypeIndex, rankTypeInfoData.rankSubTypeIDList)){
			return -1;
		}
		return rankTypeInfoData.rankSubTypeIDList[subTypeIndex];
	}
	/**
	 * 得到具体的某一个玩家信息
	 * @param index
	 */
	public InfoData getRankListInfoData(int index) {
		// An index past the current page returns null, and callers such as doSeeRankPlayer then do
		// nothing.
		if (rankList == null || rankList.isEmpty()||Tool.isArrayIndexOutOfBounds(index, rankList)) {
		    return null;
		}
		return (InfoData)rankList.elementAt(index);
	}
}
