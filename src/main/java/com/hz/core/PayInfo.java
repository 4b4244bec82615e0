/*
 * Represents recharge channels and runs the payment dialog for each one. Static factories ask the
 * server for a channel list and decode each entry from key/value pairs into a PayInfo, collected
 * in billList. doMenuAction switches on opeType to the flow for that channel. Each flow builds a
 * request through MsgHandler, blocks in waitForRequest, then reads getReceiveMsg.
 * getNewOnlyInstance runs twice: first with a null payInfo to fetch the list, then with the chosen
 * entry so that its processId and needht go back to the server. fromBytes sets the static
 * nopenType, which doCGAMEAction later sends.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.main.GameForm;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class PayInfo {
	public static final byte CHARGE_TYPE_CARD = 1;
	public static final byte CHARGE_TYPE_ZHIFUBAO = 2;
	public static final byte CHARGE_TYPE_BANK = 3;
	public static final byte CHARGE_TYPE_TENCENT = 4;
	public static final byte CHARGE_TYPE_91 = 5;
	public static final byte CHARGE_TYPE_GFAN = 6;

	public static final byte CHARGE_TYPE_UC_JAVA = 7;
	public static final byte CHARGE_TYPE_UC_ANDRIOD = 8;
	public static final byte CHARGE_TYPE_QIHOO = 19;//奇虎
	

	// 腾讯新平台
	public static final byte CHARGE_DEFINE_TYPE_TENCENT_NEWPLAT = 23;

	public static final byte CHARGE_DEFINE_TYPE_TENCENT_QB = 6;
	public static final byte CHARGE_DEFINE_TYPE_TENCENT_QB_SELF = 7;
	public static final byte CHARGE_DEFINE_TYPE_TENCENT_QK = 8;
	public static final byte CHARGE_DEFINE_TYPE_TENCENT_SZ = 9;
	public static final byte CHARGE_DEFINE_TYPE_TENCENT_SMS = 10;
	public static final byte CHARGE_TYPE_CGAME_YN_ORDER = 118;
	public static final byte CHARGE_TYPE_CGAME_YN = 119;
	
	public static final byte CHARGE_TYPE_CGAME_YN_ORDER_NEW = 123;

	public static final byte CHARGE_TYPE_GOOGLEPLAY = 56;// 购买渠道类型(56:Google play购买)

	public static boolean isMo9AutoPayOpen = false;

	/**
	 * opeType selects the branch in doMenuAction and defaults to the card flow.
	 */
	byte opeType = CHARGE_TYPE_CARD;
	String title;
	String info;
	String remark;
	String gameMoney1; // 充值游戏币

	String linkId = "";
	
	public int isValid; //开关值
	
	public boolean isNew;
	
	String aliURL;
	String aliInfo;
	public int processId;
	/**
	 * Returns false only when a chosen flow fails; bank, Google Play and unknown types all return
	 * true. The CGAME branches pass the type field as their defineId argument.
	 */
	public boolean doMenuAction() {
		switch (opeType) {
		case CHARGE_TYPE_CARD:
			return doCGAMEBillingAction(processId);
		case CHARGE_TYPE_ZHIFUBAO:
			return doZhiFuBaoAction();
		case CHARGE_TYPE_BANK: 
			UIHandler.alertMessage("Chức năng đang nghiên cứu!");
			return true;
		case CHARGE_TYPE_GOOGLEPLAY:
			doGoogleplay(remark);
			return true;
		case CHARGE_TYPE_CGAME_YN_ORDER:
			doCGAMEAction("", type);
			return true;
		case CHARGE_TYPE_CGAME_YN:
			return doCGAMEBillingAction2(processId, type);
		case CHARGE_TYPE_CGAME_YN_ORDER_NEW:
			doCGAMEAction2("", type);
			return true;
		}
		return true;
	}

	/**
	 * The form returns two strings, customInfo and a phone number, which are sent with this
	 * entry's id; the server's reply text is shown as an alert.
	 */
	public boolean doBillAction() {
		Message msg;
		msg = GameForm.waitForGameForm(GameForm.createBillForm(title, remark));
		if (msg == null) {
			return false;
		}
		String customInfo = msg.getString();
		String phoneNum = msg.getString();
		msg = MsgHandler.createPayInfoBill(id, customInfo, phoneNum);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				customInfo = msg.getString();
				UIHandler.alertMessage(customInfo);
				return true;
			}
		}
		return false;
	}

	public boolean doZhiFuBaoAction() {
		Message msg;
		// The alert is shown before the request goes out; the URL from the reply goes into a local
		// variable, so the aliURL field is left unchanged.
		UIHandler.alertMessage(aliInfo);
		msg = MsgHandler.createPayInfoZhiFuBao(id);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				String aliURL = msg.getString();
				Tool.platformRequest(aliURL);
				return true;
			}
		}
		return false;
	}

	// ////////////////////////
	// 读取可以申请到游戏币的充值方式接口
	// ///////////////////////
	public static PayInfo getOnlyInstance() {
		Message msg;
		PayInfo ui = null;
		msg = MsgHandler.createPayInfoList();
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg == null)
				return null;
			ui = new PayInfo();
			ui.billList = new Vector();
			int processId = msg.getInt();
			int count = msg.getInt();
			for (int i = 0; i < count; i++) {
				ui.billList.addElement(fromBytes(msg));
			}
		}
		return ui;
	}

	// ////////////////////////////////////////////////////////////
	// 请求获取充值信息
	// ///////////////////////////////////////////////////////////
	public static PayInfo getNewOnlyInstance(PayInfo payInfo,
			boolean isOnline, boolean isQiHoo)
	{

		Message msg;
		PayInfo ui = null;
		// Without a chosen entry, a list can only be requested when online.
		if ((payInfo == null) && (!isOnline)) {
			return null;
		}
		msg = new Message(17001);
		if ((payInfo == null) && isOnline) {
			// The first int is 2 when isQiHoo is set and 1 otherwise, followed by exactly two
			// fixed pairs.
			int openType = 1;
			if (isQiHoo) {
				openType = 2;
			}
			msg.putInt(openType);
			msg.putInt(2);
			msg.putString("clientType");//
			msg.putString(String.valueOf(2));
			msg.putString("version");
			msg.putString("350524");
		} else {
			msg.putInt(payInfo.processId);
			// Three slots cover the fixed pairs channelType, clientType and money, plus one per
			// needht entry; for example, needht with 2 entries gives 5.
			int count = 3;
			if (payInfo.needht != null) {
				count += payInfo.needht.size();
			}
			msg.putInt(count);
			if ((payInfo.needht != null) && payInfo.needht.size() > 0) {
				Enumeration keys = payInfo.needht.keys();
				while (keys.hasMoreElements()) {
					String key;
					String value;
					key = (String) keys.nextElement();
					value = (String) payInfo.needht.get(key);
					msg.putString(key);
					msg.putString(value);
				}
			}

			msg.putString("channelType");
			msg.putString(String.valueOf(payInfo.opeType));

			msg.putString("clientType");
			msg.putString(String.valueOf(2));

			msg.putString("money");
			msg.putString(String.valueOf(payInfo.money));
		}

		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			
			if (msg == null) {
				return null;
			}
			// A passed-in entry is reused as the container, and its billList is replaced.
			if (payInfo == null) {
				ui = new PayInfo();
			} else {
				ui = payInfo;
			}
			ui.isNew = isQiHoo;
			ui.billList = new Vector();
			// This leading processId is discarded; the one read after the entry list is the one
			// stored on ui.
			int processId = msg.getInt();

			int count = msg.getInt();
			for (int i = 0; i < count; i++) {
				PayInfo info = new PayInfo();
				// Each entry is a list of named fields. Unknown names are ignored, pairs with an
				// empty name or value are skipped, and gameMoney1 is read but not stored.
				int filedCount = msg.getInt();
				for (int j = 0; j < filedCount; j++) {
					String filedName = msg.getString();
					String filedValue = msg.getString();
					if (Tool.isNullText(filedName)
							|| Tool.isNullText(filedValue)) {
						System.out.println("continue;");
						continue;
					}

					if (filedName.equals("openType")) {
						info.opeType = (byte) Tool.parseInt(filedValue);
					} else if (filedName.equals("defineId")) {
						info.id = Tool.parseInt(filedValue);
					} else if (filedName.equals("title")) {
						info.title = filedValue;
					} else if (filedName.equals("info")) {
						info.info = filedValue;
					} else if (filedName.equals("money")) {
						info.money = Tool.parseInt(filedValue);
					} else if (filedName.equals("gameMoney1")) {

					} else if (filedName.equals("remark")) {
						info.remark = filedValue;

					} else if (filedName.equals("processId")) {
						info.processId = Tool.parseInt(filedValue);
					} else if (filedName.equals("isValid")) {
						info.isValid = Tool.parseInt(filedValue);
					}
				}

				ui.billList.addElement(info);
			}

			// 收到指定包
			ui.processId = msg.getInt();

			// 收到kv对数量
			count = msg.getInt();
			// These pairs are shared by all entries and copied into each entry's needht, so
			// whichever entry is picked can send them back in the second call.
			Hashtable hs = new Hashtable();
			for (int i = 0; i < count; i++) {
				String key;
				String value;
				key = msg.getString();
				value = msg.getString();
				if (Tool.isNullText(key) || Tool.isNullText(value)) {
					continue;
				}
				hs.put(key, value);
			}

			for (int j = 0; j < ui.billList.size(); j++) {
				PayInfo tmpInfo = (PayInfo) ui.billList.elementAt(j);
				if (tmpInfo != null) {
					// needht is replaced with a new table even when the reply carried no pairs.
					tmpInfo.needht = new Hashtable();
					if (hs != null && hs.size() > 0) {
						Enumeration keys = hs.keys();
						while (keys.hasMoreElements()) {
							String key;
							String value;
							key = (String) keys.nextElement();
							value = (String) hs.get(key);
							if (Tool.isNullText(key)
									|| Tool.isNullText(value)) {
								continue;
							}
							
							tmpInfo.needht.put(key, value);
						}
					}
				}
			}
		}
		return ui;
	}

	/**
	 * openType keeps the raw string from the reply, while opeType holds the byte used for
	 * dispatch.
	 */
	String openType;
	String defineId;
	String type;
	int id, money;
	Vector billList;
	Hashtable needht;
	Hashtable nowht;

	/**
	 * Static and overwritten by each fromBytes call, so it holds the openType of the last entry
	 * decoded.
	 */
	public static String nopenType;

	/**
	 * Private, so instances come only from this class's factories.
	 */
	private PayInfo() {
	}

	// 读取可以申请到游戏币的充值方式接口
	public static PayInfo fromCGAMEBillingBytes(Message msg, String type) {
		PayInfo info = new PayInfo();
		Hashtable ht = new Hashtable();
		String key;
		String value;
		int count;

		count = msg.getInt();
		for (int i = 0; i < count; i++) {
			key = msg.getString();
			value = msg.getString();
			ht.put(key, value);
		}
		info.defineId = (String) ht.get("defineId");
		// Integer.parseInt throws NumberFormatException when a key is missing (null) or not
		// numeric, which aborts decoding of the whole list.
		info.processId = Integer.parseInt((String) ht.get("processId"));
		info.type = type;
		info.isValid = Integer.parseInt( (String)ht.get("isValid"));
		info.title = (String) ht.get("title");
		info.remark = (String) ht.get("remark");
		info.gameMoney1 = (String) ht.get("gameMoney1");
		info.money = Integer.parseInt((String) ht.get("money"));
		info.openType = (String) ht.get("openType");
		// openType 56 keeps opeType 56. Any other value becomes CHARGE_TYPE_CGAME_YN_ORDER, so
		// doMenuAction routes it to doCGAMEAction.
		if (Integer.parseInt(info.openType) == CHARGE_TYPE_GOOGLEPLAY) {
			info.opeType = 56;
		} else {
			info.opeType = CHARGE_TYPE_CGAME_YN_ORDER;
		}
		info.info = (String) ht.get("info");
		return info;
	}

	// 读取可以申请到游戏币的充值方式接口
	public static PayInfo fromBytes(Message msg) {
		PayInfo info = new PayInfo();
		Hashtable ht = new Hashtable();
		String key;
		String value;
		int count;

		count = msg.getInt();
		for (int i = 0; i < count; i++) {
			key = msg.getString();
			value = msg.getString();
			ht.put(key, value);
		}
		info.title = (String) ht.get("title");
		info.type = (String) ht.get("type");
		info.processId = Integer.parseInt((String) ht.get("processId"));
		info.openType = (String) ht.get("openType");
		// openType 56 maps to 119 (CHARGE_TYPE_CGAME_YN), which routes to doCGAMEBillingAction2.
		// Other values go through Byte.parseByte, which throws for anything outside -128..127.
		if (Integer.parseInt(info.openType) == CHARGE_TYPE_GOOGLEPLAY) {
			info.opeType = 119;
		} else {
			info.opeType = Byte.parseByte(info.openType);
		}
		// The display info is a copy of type.
		info.info = info.type;
		nopenType = info.openType;
		return info;
	}

	public boolean doCGAMEAction(String reqId, String defineId) {
		Message msg;
		String key;
		String value;

		// The form returns one key/value pair, which is sent with this entry's defineId, the
		// defineId argument and the static nopenType. The method returns true whenever any reply
		// arrives, even a nonzero result.
		msg = GameForm.waitForGameForm(GameForm.createBillForm(reqId, title, remark));
		if (msg == null) {
			return false;
		}
		key = msg.getString();
		value = msg.getString();
		msg = MsgHandler.createCGAMEInGame(key, value, this.defineId, defineId,
				nopenType);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				int result = msg.getInt();
				value = msg.getString();
				if (result != 0) {
					UIHandler.alertMessage(value);
				}
				return true;
			}
		}
		return false;
	}

	// ////////////////////////
	// 购买渠道
	// ///////////////////////////

	public void doGoogleplay(String url) {

	}

	/**
	 * Unlike doCGAMEAction, this shows no form, sends empty key and value, and uses this
	 * instance's openType instead of nopenType.
	 */
	public boolean doCGAMEAction2(String reqId, String defineId) {
		Message msg;
		Hashtable ht;
		String key;
		String value;
		int count;
		msg = MsgHandler.createCGAMEInGame("", "", this.defineId, defineId,
				openType);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return false;
			}
			int result = msg.getInt();
			System.out.println(" result = " + result);
			value = msg.getString();
			if(result !=0){
				UIHandler.alertMessage(value);
				return false;
			}
			// This int is consumed only for logging; it must still be read so the pair count that
			// follows lines up.
			System.out.println("*******" + msg.getInt());
			count = msg.getInt();
			ht = new Hashtable();
			for (int i = 0; i < count; i++) {
				key = msg.getString();
				value = msg.getString();
				ht.put(key, value);
			}

			// The payment page is opened from the reply's "url" pair.
			value = (String) ht.get("url");
			System.out.println("***********payURL=" + value);
			Tool.platformRequest(value);
			return true;
		}

		return false;
	}

	// ///////////渠道计费信息
	public boolean doCGAMEBillingAction(int processId) {
		Message msg;
		int count;

		msg = MsgHandler.createCGAMEBilling(processId);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return false;
			}
			PayInfo ui = new PayInfo();
			ui.billList = new Vector();

			int reIndex = msg.getInt();
			count = msg.getInt();
			String[] img = new String[count];
			for (int i = 0; i < count; i++) {
				ui.billList.addElement(fromBytes(msg));
				img[i] = ui.type;

			}
			System.out.println(img);
			UIHandler.createGooglePayInfoListUI(ui);
			return true;
		}
		return false;
	}

	// ///////////////////////////////////////////
	// 渠道计费信息
	// //////////////////////////////////////////
	public boolean doCGAMEBillingAction2(int processId, String defineId) {
		Message msg;
		int count;

		msg = MsgHandler.createCGAMEBilling(processId);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return false;
			}
			PayInfo ui = new PayInfo();
			ui.billList = new Vector();

			int reIndex = msg.getInt();
			count = msg.getInt();
			for (int i = 0; i < count; i++) {
				// ui.id ends as count-1, or stays 0 when there are no entries.
				ui.id = i;
				ui.billList.addElement(fromCGAMEBillingBytes(msg, defineId));
			}
			UIHandler.createGooglePayInfoListUI(ui);
			return true;
		}
		return false;
	}

	/**
	 * Produces one line per entry as title, a colon, then info colored 0xffff00. Null entries are
	 * skipped, and an empty string is returned when billList is null.
	 */
	public String getPayListInfo() {
		StringBuffer k = new StringBuffer();
		if (billList != null) {
			for (int i = 0; i < billList.size(); i++) {
				PayInfo info = (PayInfo) billList.elementAt(i);
				if (info != null) {
					k.append(info.title);
					k.append(":");
					k.append(PowerString.makeColorString(info.info, 0xffff00));
					k.append("\n");
				}
			}
		}
		return k.toString();
	}

	public Vector getBillList() {

		return this.billList;
	}

	public String getTitle() {

		return this.title;
	}

	public String getInfo() {

		return this.info;
	}

}
