/*
 * Fetches arena ranking data from the server and holds it for the ranking UI. A static request
 * loads the list of ranking types into a new holder's vNewArenaRankSearch and opens the ranking UI
 * with it. Another method turns that list into a pop-up choice menu, and a third requests one page
 * of a chosen ranking into vNewArenaRank and returns it with the page count. The same class serves
 * as both the holder and each row, so only some fields are filled on any instance. Each reply
 * starts with a status byte; a negative value means the next field is an error string passed to
 * UIHandler.alertMessage.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

/**
 * 新擂台排行榜
 * <code>NewArenaRank</code>.
 * 
 */
public class NewArenaRank {

	/**
	 * Rows of the current ranking page, replaced on each page request by doNewArenaRankActorList.
	 */
	public Vector vNewArenaRank;
	public int rank;				  //名次
	public int actorId;				  //玩家角色ID
	public String actorname;          //玩家名字
	public String rankName;           //排行榜名称
	public byte ranktype;             //排行榜类型
	public byte vipLv; 				  // vip等级
	public int actorValue;            //玩家排行榜指标值
	public String valueName;          //指标值名称
	public int fightValue; 			  //战斗力
	public Vector vNewArenaRankSearch;//搜索列表
	/**
	 * Index into vNewArenaRankSearch of the selected ranking type; getSearchName reads it.
	 */
	public int searchIndex;           //搜索到的排行榜索引
	
	/** 获取排行榜搜索列表 */
	public static void doGetRankSearchType() {
		Message msg = new Message(12530);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				byte num = msg.getByte();
				if(num <0) {
					UIHandler.alertMessage(msg.getString());
				} else {
					// The first byte only signalled success; this second byte is the count of type
					// entries, so at most 127 can be read.
					num = msg.getByte();
					NewArenaRank uiData = new NewArenaRank();
					uiData.vNewArenaRankSearch = new Vector();
					uiData.searchIndex = 0;//默认选择第一个
					NewArenaRank nlr;
					for (int i = 0; i < num; i++) {
						nlr = new NewArenaRank();
						nlr.ranktype = msg.getByte();//type
						nlr.rankName = msg.getString();//rankname
						uiData.vNewArenaRankSearch.addElement(nlr);
					}
					UIHandler.createNewArenaRankUI(uiData);
				}
			}
		}
	}
	
	/** 选择排行榜类型 */
	public static void doNewArenaSelectType(UIHandler owner, NewArenaRank data, GWidget gw) {
		if (data == null || data.vNewArenaRankSearch == null)
			return;
		// Both vectors are filled in step and skip null entries together, so a menu position maps
		// to the matching boxed type.
		Vector vecrankName = new Vector();
		Vector vectype = new Vector();
		Vector vec = new Vector();
		for (int i = 0; i < data.vNewArenaRankSearch.size(); i++) {
			NewArenaRank nlr = (NewArenaRank) data.vNewArenaRankSearch.elementAt(i);
			if (nlr == null)
				continue;
			vecrankName.addElement(nlr.rankName);
			vectype.addElement(new Integer(nlr.ranktype));
		}
		String[] items = Tool.getStringArrayByVector(vecrankName);
		UIHandler options = UIHandler.createChoiceMenu(items, vectype, Utilities.getMenuWidth(items) + 40,
				UIAction.getUIActionInstance(), (short) 57, owner, -1);
		if (options != null) {
			GContainer panel = options.getFrameContainer();
			if (panel != null && gw != null) {
				// Places the menu just under the widget: its top is the widget's bottom edge minus
				// 5 pixels.
				panel.setPos(gw.getXX(), gw.getYY() + gw.getH() - 5);
			}
		}
	}
	
	/** 请求角色排行榜 */
	public static Object[] doNewArenaRankActorList(UIHandler owner, NewArenaRank nlrd, int pagecount, int pageindex,
			int ranktype) {
		if (owner == null || nlrd == null)
			return null;
	
		Message msg = new Message(12520);
		// The request body is the page size as a byte, the page index as a short and the type as
		// an int, in that order.
		msg.putByte((byte) pagecount);         //pagecount
		msg.putShort((short) pageindex);       //pageindex
		msg.putInt(ranktype);                  //ranktype
	
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				byte num = msg.getByte();
				if (num < 0) {
					UIHandler.alertMessage(msg.getString());
					return null;
				} else {
					int miniPageNum = msg.getShort();//pageNum
					nlrd.valueName = msg.getString(); //valueName
					num = msg.getByte();			  //num
					NewArenaRank nlr;
					nlrd.vNewArenaRank = new Vector();
					int i;
					for (i = 0; i < num; i++) {
						nlr = getNewArenaRankFromByte(msg);
						if (nlr == null)
							continue;
						nlrd.vNewArenaRank.addElement(nlr);
					}
					// Callers get element 0 as the row Vector and element 1 as the page count
					// boxed in an Integer.
					Object[] obs = { nlrd.vNewArenaRank, new Integer(miniPageNum) };
					return obs;
				}
			}
		}
		return null;
	}
	
	/** 查看自己的排行 */
	public static void doSeeMyRank() {
		Message msg = new Message(12527);
	
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				int rank = msg.getByte();
				if (rank < 0) {
					UIHandler.alertMessage(msg.getString());
				} else {
					UIHandler.alertMessage(msg.getString());
				}
			}
		}
	}
	
	/**
	 * 从消息中读取一个排名信息
	 * @param msg
	 * @return NewArenaRank
	 */
	public static NewArenaRank getNewArenaRankFromByte(Message msg) {
		if (msg == null) {
			return null;
		}
		NewArenaRank nlr = new NewArenaRank();
		// Field order must match the row layout of the reply: VIP level byte, then rank, actor id,
		// name and value.
		nlr.vipLv = msg.getByte();//viplv
		nlr.rank = msg.getInt();//rank
		nlr.actorId = msg.getInt();//actorid
		nlr.actorname = msg.getString(); //actorname
		nlr.actorValue = msg.getInt();//actorValue
		return nlr;
	} 
	
	/**
	 * 搜索列表里得到一个排行榜类型
	 * @param index
	 * @return NewArenaRank
	 */
	public NewArenaRank getNewArenaSearchByIndex(int index) {
		// Null, empty or out-of-range indexes all give null rather than an exception.
		if (vNewArenaRankSearch == null || vNewArenaRankSearch.size() < 1 || Tool.isArrayIndexOutOfBounds(index, vNewArenaRankSearch)) {
			return null;
		}
		return (NewArenaRank) vNewArenaRankSearch.elementAt(index);
	}
	
	/**
	 * 排行榜里得到一个用户数据
	 * @param index
	 * @return NewArenaRank
	 */
	public NewArenaRank getNewArenaActorByIndex(int index) {
		if (vNewArenaRank == null || vNewArenaRank.size() < 1 || Tool.isArrayIndexOutOfBounds(index, vNewArenaRank)) {
			return null;
		}
		return (NewArenaRank) vNewArenaRank.elementAt(index);
	}
	
	/**
	 * 得到当前选择排行榜的名字
	 * @return String
	 */
	public String getSearchName() {
		// Stays empty when there is no type list or searchIndex does not point at an entry.
		String name = "";
		if (vNewArenaRankSearch != null) {
			NewArenaRank nlr = getNewArenaSearchByIndex(searchIndex);
			if (nlr != null) {
				name = nlr.rankName;
			}
		}
		return name;
	}

}
