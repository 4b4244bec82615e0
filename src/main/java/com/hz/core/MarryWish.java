/*
 * Fetches a paged list of wish entries from the server, turns them into MarryWish objects, shows
 * them as rows in UI form 223, and sends a wish request when a row's button is pressed.
 * createWishListUI sets the page size to the list panel's row count before asking for page data.
 * updateDataToMarryWishListUI binds each row to an entry or blanks it. doEventMarrayWishList sends
 * button 22304 to doWishbMsg.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class MarryWish {
	public int id;
	public String name;
	
	
	/**
	 * Blocks on the request. The reply holds a short total, a byte count, then an int id and a
	 * string name for each entry. Returns {Vector of entries, Integer total}, or null when the
	 * request or the reply fails.
	 */
	public static Object[] doMarryWishListMsg(int p,int psize) {
		boolean b = MsgHandler.waitForRequest(MsgHandler.createMarryWishList(p, psize));
		if(b){
			Message msg = MsgHandler.getReceiveMsg();
			if(msg != null){
				short sum = msg.getShort();
				// The count is a signed byte, so a value above 127 reads as negative and gives an
				// empty list.
				byte num = msg.getByte();
				Vector list = new Vector();
				for(int i = 0;i < num;i++){
					MarryWish mw = new MarryWish();
					mw.id = msg.getInt();
					mw.name = msg.getString();
					list.addElement(mw);
				}
				return new Object[]{list,new Integer(sum)};
			}
		}
		return null;
	}
	
	
	/**
	 * 创建许愿列表UI
	 */
	public static void createWishListUI(){
		UIHandler ui = UIHandler.createUIFromXML(223);
		UIObject uio = UIObject.getUIObj(ui);
		ui.setDefaultListener();
		ui.show();
		// 列表面板
		GWindow gw = ui.getGWindowByEventType(22301);
		if(gw != null){
			// One entry per row container, so the page size equals the number of rows.
			uio.setPageDisplayNum(gw.getChildNum());
			uio.getPageData();
			UIHandler.addUI(ui);
		}
	}
	
	public static void doEventMarrayWishList(int index,MarryWish mw){
		switch(index){
		// 许愿按钮
		case 22304:
			doWishbMsg(mw);
			break;
		}
	}
	
	public static boolean doWishbMsg(MarryWish mw){
		// Every open UI is closed before the blocking request. The server's string reply is shown
		// as an alert. Returns false when there is no reply.
		UIHandler.closeAllUI();
		Message msg = new Message(13556);
		msg.putInt(mw.id);
		if(MsgHandler.waitForRequest(msg)){
			msg = MsgHandler.getReceiveMsg();
			if(msg != null){
				UIHandler.alertMessage(msg.getString());
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * 更新数据到许愿列表的ui中
	 */
	public static void updateDataToMarryWishListUI(UIHandler ui,Vector vector){
		if(ui != null){
			try{
				GWindow gw = ui.getGWindowByEventType(22301);
				if(gw != null){
					if(gw.focusWidget == null){
						gw.setFirstFocus();
					}
					for(int i = 0;i < gw.getChildNum();i++){
						MarryWish mw = null;
						// Rows past the end of the vector get null, which clears the name and
						// hides the wish button. For example, with 5 rows and 3 entries, rows 3
						// and 4 are blank.
						if(!Tool.isArrayIndexOutOfBounds(i, vector)){
							mw = (MarryWish)vector.elementAt(i);
						}
						// Each child is assumed to be a GContainer. Any exception in the loop is
						// swallowed and leaves the remaining rows unchanged.
						GContainer gc = (GContainer)gw.getJavaChild(i);
						gc.setObj(mw);
						// 名字
						GLabel glabel = (GLabel)gc.getJavaChildByEvent(22303);
						if(glabel != null){
							glabel.setText(mw!=null?mw.name:"");
						}
						// 许愿按钮
						glabel = (GLabel)gc.getJavaChildByEvent(22304);
						if(glabel != null){
							glabel.setShow(mw!=null);
						}
					}
				}
			}catch(Exception e){
			}
		}
	}
}
