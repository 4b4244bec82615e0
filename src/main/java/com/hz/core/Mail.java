/*
 * Holds one in-game mail on the client and runs every mail action against the server: listing,
 * opening, sending, deleting, returning, reporting and taking attachments. List entries are built
 * by fromBytesSimpleMail; opening one calls fromBytes on the same object to fill in money, items
 * and text. Each network action blocks on MsgHandler.waitForRequest and then reads
 * MsgHandler.getReceiveMsg. Success usually sets the local DEL_STATUS flag and sends
 * UIHandler.notifyUIAction(44, 111) so the open list redraws. Most actions first pass
 * SafeLock.doSafeLockVerify and stop quietly if it fails.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class Mail
{
	/**
	 * Money granted to the receiver, one field per currency. isHasReqMoney labels these KNB, Lá
	 * and Bạc. doMaildeduct takes the same amounts from the sender through player values 11, 12
	 * and 13.
	 */
	public int money1;
	public int money2;
	public int money3;
	public String title;
	/**
	 * Filled from the first int of a detail message in fromBytes. It is not read anywhere else in
	 * this class.
	 */
	public int toPID;
	/**
	 * Bitmask of the MAIL_TYPE_* flags, which are distinct powers of two. The list views combine
	 * flags, for example MAIL_TYPE_SERVICE | MAIL_TYPE_SYSTEM.
	 */
	public int type;
	/**
	 * Fees the receiver must pay to take the attachments, in the same three currencies as
	 * money1..money3. Any positive value makes doAttachItemMsg ask for confirmation and check
	 * funds, and makes isDirectAttach refuse batch collection.
	 */
	public int reqMoney1;
	public int reqMoney2;
	public int reqMoney3;
	public long id; // u(8);
	/**
	 * Fixed items sent with the mail. The array is created lazily with MAIL_MAX_ATTACHMENT slots
	 * when editing, but fromBytes sizes it to the count the server sends.
	 */
	public Item[] attachItem;
	public String datetime;
	/**
	 * Items the receiver chooses one of. The chosen item's id is sent when attachments are taken.
	 */
	public Item[] selectItem;
	/**
	 * When set, opening this mail or batch-collecting it requires a SafeLock verification first.
	 */
	public boolean needcheck;
	public String sendcontent;
	private String toName;
	/**
	 * 内容指需要显示的文本，如题目为空的时候原物品名字
	 */
	private String content;
	/**
	 * 已经经过操作的状态
	 */
	private byte status;

	/**
	 * New-mail counters by list, filled by newMailNoticeAction and decremented by
	 * removeNewMailNum. Slots in order: player, task, money, service/system, back/receipt.
	 */
	public int[] newMailNum = new int[5];

	/** 
	 * 通过控件数字进行状态设定和获取
	 */
	private int intValue1;

	/**
	 * Recipient lookup mode used by the send button: 1 by numeric id, 2 by name, 3 by UID string,
	 * as chosen in doMailSendMsg.
	 */
	public byte sendType;

	/**
	 * 定义邮件类型
	 */
	public static final int MAIL_TYPE_SEND = 1;
	public static final int MAIL_TYPE_SYSTEM = 2;
	public static final int MAIL_TYPE_MONEY = 4;
	public static final int MAIL_TYPE_TASK = 8;
	public static final int MAIL_TYPE_SERVICE = 16;
	public static final int MAIL_TYPE_PLAYER = 32;
	public static final int MAIL_TYPE_BACK = 64;
	public static final int MAIL_TYPE_RECEIPT = 128;
	public static final int MAIL_TYPE_CHARGE_FAIL = 256;

	/**
	 * 支持邮件最大数量级
	 */
	public static final byte MAIL_MAX_ATTACHMENT = 3;

	/**
	 * 页数最大值
	 */
	public static final byte PAGE_NUM_MAX = Byte.MAX_VALUE;

	/**
	 * 未读文字邮件
	 */
	public static final short MAIL_STATUS_UNREAD_TEXT = 1;
	/**
	 * 未读带物品邮件
	 */
	public static final short MAIL_STATUS_UNREAD_ITEM = 2;
	/**
	 * 未读带交易邮件
	 */
	public static final short MAIL_STATUS_UNREAD_TRADE = 3;
	/**
	 * 已读文字邮件
	 */
	public static final short MAIL_STATUS_READ_TEXT = 4;
	/**
	 * 已读带物品邮件
	 */
	public static final short MAIL_STATUS_READ_ITEM = 5;
	/**
	 * 已读带交易邮件
	 */
	public static final short MAIL_STATUS_READ_TRADE = 6;

	/**
	 * The local deleted flag inside intValue1, set once a mail is deleted, returned or its
	 * attachments are taken. After that, getStatusDesc and the detail and batch paths treat the
	 * mail as gone.
	 */
	public static final int DEL_STATUS = 0x1;

	/**
	 * GM邮件类型
	 */
	public static final byte MAIL_GM_BUG = 0;
	public static final byte MAIL_GM_MONEY = 1;

	/**根据索引返回是否存在标记
	 * 
	 * @param index
	 * @return
	 */
	public boolean isTypeBit(int index)
	{
		// Returns true if any bit of index is set in type. With a combined mask such as
		// MAIL_TYPE_BACK | MAIL_TYPE_RECEIPT, this means "either flag", not "both".
		return (type & index) != 0;
	}

	/** 设置控件某一位的数字
	 * 
	 * @param status true 为将此位设为1. (false)为将此位设为0.
	 * @param i 要设置的位
	 */
	private void setTabStatus(boolean status, int i)
	{
		// Stores client-side tab flags such as DEL_STATUS in intValue1. Tool.setBit returns the
		// updated int.
		intValue1 = Tool.setBit(status, i, intValue1);
	}

	/** 获取控件中某一位的状态
	 * 
	 * @param i 要获取的位
	 * @return
	 */
	public boolean isTabStatus(int i)
	{
		return Tool.isBit(i, intValue1);
	}

	/**
	 * Puts the item in the first empty slot, creating a MAIL_MAX_ATTACHMENT-sized array on first
	 * use. Returns false for null or when every slot is full.
	 */
	public boolean addAttachItem(Item attach_item)
	{
		if (attach_item == null)
			return false;
		if (null == attachItem)
		{
			attachItem = new Item[MAIL_MAX_ATTACHMENT];
		}

		for (int i = 0; attachItem.length > i; i++)
		{
			if (null == attachItem[i])
			{
				attachItem[i] = attach_item;
				return true;
			}
		}

		return false;
	}

	/**
	 * Overwrites one slot directly, so passing null clears it. Out-of-range indexes are rejected
	 * rather than thrown.
	 */
	public boolean setAttachItem(Item item, int index)
	{
		if (null == attachItem)
		{
			attachItem = new Item[MAIL_MAX_ATTACHMENT];
		}

		if (index < 0 || index >= attachItem.length)
		{
			return false;
		}

		attachItem[index] = item;
		return true;
	}

	/**判断是否是相同对象,索引不同但是数据相同
	 * 
	 * @param item
	 * @return 相同则返回其索引，否则返回-1
	 */
	public int isSameAttachItem(Item item)
	{
		// Matches by bag slot position and item id together, not by reference. This lets a freshly
		// fetched copy of a bag item be found among the attachments.
		if (item == null || attachItem == null)
		{
			return -1;
		}
		for (int i = 0; i < attachItem.length; i++)
		{
			if (attachItem[i] == null)
			{
				continue;
			}
			if (attachItem[i].slotPos == item.slotPos && attachItem[i].id == item.id)
			{
				return i;
			}
		}
		return -1;
	}

	/**<pre>
	 * 判断附件金钱支付信息
	 * 生成属性描述信息
	 * </pre>
	 * @param return_desc 需要获取的描述,为空则自动生成
	 * @return 是否存在
	 */
	public boolean isHasReqMoney(StringBuffer return_desc)
	{
		// A null argument is replaced by a local buffer, so the caller then gets only the boolean
		// and the text is discarded.
		if (return_desc == null)
		{
			return_desc = new StringBuffer();
		}

		// With no fee at all the method returns false before any text is built; gifts alone never
		// produce a description here.
		if (reqMoney1 > 0 || reqMoney2 > 0 || reqMoney3 > 0)
		{

		}
		else
		{
			return false;
		}

		// The same temp_desc string is reused for each section and reset after appending, so the
		// "Trả phí", "Tặng" and "Tổng" lines never carry each other's text.
		String temp_desc = "";
		if (reqMoney1 > 0)
		{
			temp_desc += PowerString.makeColorString("KNB -" + reqMoney1, 0xFF0000) + " ";
		}
		if (reqMoney2 > 0)
		{
			temp_desc += PowerString.makeColorString("Lá -" + reqMoney2, 0xFF0000) + " ";
		}
		if (reqMoney3 > 0)
		{
			temp_desc += PowerString.makeColorString("Bạc -" + reqMoney3, 0xFF0000) + " ";
		}
		if (!Tool.isNullText(temp_desc))
		{
			return_desc.append(Utilities.manageString("Trả phí: %U\n", temp_desc));
			temp_desc = "";
		}
		if (money1 > 0)
		{
			temp_desc += "KNB +" + money1 + " ";
		}
		if (money2 > 0)
		{
			temp_desc += "Lá +" + money2 + " ";
		}
		if (money3 > 0)
		{
			temp_desc += "Bạc +" + money3 + " ";
		}
		if (!Tool.isNullText(temp_desc))
		{
			return_desc.append(Utilities.manageString("Tặng: %U\n", temp_desc));
			temp_desc = "";
		}
		// Net result per currency is gift minus fee, red when negative and gold otherwise.
		// Example: money1 100 with reqMoney1 30 gives "KNB +70". Money1 0 with reqMoney1 30 gives
		// a red "KNB -30". Equal values add nothing.
		int sub = money1 - reqMoney1;
		if (sub != 0)
		{
			boolean isNegative = sub < 0;
			temp_desc += PowerString.makeColorString("KNB" + ((isNegative) ? (" " + sub) : (" +" + sub)) + " ", (isNegative) ? 0xFF0000
					: 0xFADA89);
		}
		sub = money2 - reqMoney2;
		if (sub != 0)
		{
			boolean isNegative = sub < 0;
			temp_desc += PowerString.makeColorString("Lá" + ((isNegative) ? (" " + sub) : (" +" + sub)) + " ", (isNegative) ? 0xFF0000
					: 0xFADA89);
		}
		sub = money3 - reqMoney3;
		if (sub != 0)
		{
			boolean isNegative = sub < 0;
			temp_desc += PowerString.makeColorString("Bạc" + ((isNegative) ? (" " + sub) : (" +" + sub)) + " ", (isNegative) ? 0xFF0000
					: 0xFADA89);
		}
		if (!Tool.isNullText(temp_desc))
		{
			return_desc.append(Utilities.manageString("Tổng: %U\n", temp_desc));
			temp_desc = "";
		}
		return true;
	}

	public boolean isHasAttachItem()
	{
		// An attachment is counted if any item slot is filled or any gift or fee amount is
		// positive. A fee-only mail therefore still counts as having an attachment.
		if (attachItem != null && attachItem.length >= 0)
		{
			for (int i = 0; i < attachItem.length; i++)
			{
				if (attachItem[i] != null)
				{
					return true;
				}
			}
		}
		return money1 > 0 || money2 > 0 || money3 > 0 || reqMoney1 > 0 || reqMoney2 > 0 || reqMoney3 > 0;
	}

	public boolean isHasSelectItem()
	{
		if (selectItem != null && selectItem.length >= 0)
		{
			for (int i = 0; i < selectItem.length; i++)
			{
				if (selectItem[i] != null)
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Builds a throwaway Mission with id -1 only to reuse its reward formatting for this mail's
	 * money and items. money1 is passed separately as an argument rather than set on the mission.
	 */
	public String getMissionRewardDesc()
	{
		StringBuffer sb = new StringBuffer();
		//得到描述.
		sb.append(Mission.convertDesc(content));
		sb.append("\n");
		Mission tempMission = new Mission((short) -1);
		tempMission.money2 = money2;
		tempMission.money3 = money3;
		tempMission.rewardItems = attachItem;
		sb.append(tempMission.getMissionRewardString(false, money1));
		return sb.toString();
	}

	public String getTitleDesc()
	{
		StringBuffer sb = new StringBuffer();
		// Sent mail reads "to [name]", returned mail reads "[name] returned", and anything else
		// reads "[name] sent". The status byte then decides the suffix, and unknown status values
		// produce a fallback label.
		if (isTypeBit(MAIL_TYPE_SEND))
		{
			sb.append(Utilities.manageString("cho [%U]", toName));
		}
		else if (isTypeBit(MAIL_TYPE_BACK))
		{
			sb.append(Utilities.manageString("[%U] trả về", toName));
		}
		else
		{
			sb.append(Utilities.manageString("[%U] gửi cho", toName));
		}
		switch (status)
		{
			case MAIL_STATUS_UNREAD_TEXT :
				sb.append(GameText.getText(86));
				break;
			case MAIL_STATUS_UNREAD_ITEM :
				sb.append(GameText.getText(86));
				break;
			case MAIL_STATUS_UNREAD_TRADE :
			case MAIL_STATUS_READ_TRADE :
				sb.append("Thư giao dịch");
				break;
			case MAIL_STATUS_READ_TEXT :
			case MAIL_STATUS_READ_ITEM :
				sb.append(GameText.getText(86));
				break;
			default :
				sb.append("Thư chưa rõ!");
		}
		return sb.toString();
	}

	public String getStatusDesc()
	{
		// The deleted flag is checked first, so a deleted mail shows as deleted whatever its read
		// status.
		if (isTabStatus(DEL_STATUS))
		{
			return "[Đã xóa ]";
		}
		switch (status)
		{
			case MAIL_STATUS_UNREAD_TEXT :
			case MAIL_STATUS_UNREAD_ITEM :
			case MAIL_STATUS_UNREAD_TRADE :
			{
				return "(Mới)";
			}
			case MAIL_STATUS_READ_TEXT :
			case MAIL_STATUS_READ_ITEM :
			case MAIL_STATUS_READ_TRADE :
			{
				return "[Đã đọc]";
			}
			default :
			{
				return "";
			}
		}
	}

	public void setReadStatus()
	{
		// Moves each unread status to its read counterpart. Statuses that are already read or
		// unknown are left unchanged.
		switch (status)
		{
			case MAIL_STATUS_UNREAD_TEXT :
				status = MAIL_STATUS_READ_TEXT;
				break;
			case MAIL_STATUS_UNREAD_ITEM :
				status = MAIL_STATUS_READ_ITEM;
				break;
			case MAIL_STATUS_UNREAD_TRADE :
				status = MAIL_STATUS_READ_TRADE;
				break;
			default :
				break;
		}
	}

	/**
	 * Fills two parallel vectors, a button title and the matching function code, which
	 * doMenuButton later dispatches on. Element i of title_vec pairs with element i of func_vec,
	 * so both must be appended together.
	 */
	public static void getMailOperateMenu(Mail na, Vector title_vec, Vector func_vec)
	{
		if (na != null)
		{
			if (na.isTypeBit(MAIL_TYPE_PLAYER))
			{
				title_vec.addElement(GameText.getText(58));
				func_vec.addElement(new Integer(11080));
			}
			// The continue-recharge option is offered only while the PayInfo flag tested here is
			// set.
			if (na.isTypeBit(MAIL_TYPE_CHARGE_FAIL))
			{
				if (PayInfo.isMo9AutoPayOpen)
				{
					title_vec.addElement("Tiếp tục nạp");
					func_vec.addElement(new Integer(11364));
				}
			}
			// Mail with attachments gets a return option if sent, or take (plus return for player
			// mail) otherwise. Mail without attachments gets only delete.
			if (na.isHasAttachItem())
			{
				if (na.isTypeBit(Mail.MAIL_TYPE_SEND))
				{
					title_vec.addElement(GameText.getText(54));
					func_vec.addElement(new Integer(11082));
				}
				else
				{
					if (na.isTypeBit(Mail.MAIL_TYPE_PLAYER))
					{
						title_vec.addElement(GameText.getText(76));
						func_vec.addElement(new Integer(11081));
					}
					title_vec.addElement(GameText.getText(51));
					func_vec.addElement(new Integer(11083));
				}
			}
			else
			{
				title_vec.addElement(GameText.getText(52));
				func_vec.addElement(new Integer(11084));
			}
		}
	}

	public static Mail fromBytes(Message msg, Mail mail)
	{
		// The read order must match the server's detail layout exactly, because every field is
		// read in sequence with no tags.
		mail.toPID = msg.getInt();
		// This tests the type already stored on the object before the message is read. A mail
		// already known as sent skips the server's type int and keeps exactly MAIL_TYPE_SEND,
		// dropping any other bits.
		if (mail.isTypeBit(MAIL_TYPE_SEND))
		{
			msg.getInt();
			mail.type = MAIL_TYPE_SEND;
		}
		else
		{
			mail.type = msg.getInt();
		}
		// The server's boolean marks the mail as already deleted. Only true sets the flag; false
		// leaves an existing flag in place.
		if (msg.getBoolean())
		{ //true已删除 false为未删除
			mail.setTabStatus(true, DEL_STATUS);
		}
		mail.content = msg.getString();
		mail.datetime = msg.getString();
		mail.money1 = msg.getInt();
		mail.money2 = msg.getInt();
		mail.money3 = msg.getInt();
		mail.reqMoney1 = msg.getInt();
		mail.reqMoney2 = msg.getInt();
		mail.reqMoney3 = msg.getInt();
		// Counts are signed bytes. Zero or negative leaves the array unchanged, so a previously
		// filled attachItem survives a re-read that reports none.
		int temp_length = msg.getByte();
		if (temp_length > 0)
		{
			mail.attachItem = new Item[temp_length];
			for (int i = 0; temp_length > i; i++)
			{
				mail.attachItem[i] = Item.fromMailBytes(msg);
			}
		}
		temp_length = msg.getByte();
		if (temp_length > 0)
		{
			mail.selectItem = new Item[temp_length];
			for (int i = 0; temp_length > i; i++)
			{
				mail.selectItem[i] = Item.fromMailBytes(msg);
			}
		}
		// Only exact task or system types carry a title string in the message. Other types keep an
		// existing title or generate one from getTitleDesc.
		if (mail.type == Mail.MAIL_TYPE_TASK || mail.type == Mail.MAIL_TYPE_SYSTEM)
		{
			mail.title = msg.getString();
		}
		else if (Tool.isNullText(mail.title))
		{
			mail.title = mail.getTitleDesc();
		}
		// Only a type of exactly MAIL_TYPE_SERVICE reads the extra sendcontent string; a combined
		// service|system type does not.
		if (mail.type == Mail.MAIL_TYPE_SERVICE)
		{
			mail.sendcontent = msg.getString();
		}
		return mail;
	}

	/**
	 * Decodes one list row: id, counterpart name, status byte, an optional title and the needcheck
	 * flag. The type comes from the list being shown, not from the message.
	 */
	public static Mail fromBytesSimpleMail(Message msg, int _type)
	{
		Mail mail = new Mail();
		mail.type = _type;
		mail.id = msg.getLong();

		mail.toName = msg.getString();
		mail.status = msg.getByte();
		if (msg.getBoolean())
		{
			mail.title = msg.getString();
		}
		else
		{
			mail.title = mail.getTitleDesc();
		}
		mail.needcheck = msg.getBoolean();
		return mail;
	}

	/**
	 * 进行邮件相关的支付内容
	 * @param tempPlayer 扣款玩家
	 * @param selectMail 选择扣款邮件
	 */
	public static void doMaildeduct(Player tempPlayer, Mail selectMail)
	{
		// Applies a successful send locally. Gifted amounts are subtracted from player values 11,
		// 12 and 13, and each attached item's quantity is removed from its bag slot. Fees are not
		// touched, since the receiver pays those.
		if (tempPlayer != null && selectMail != null)
		{
			if (selectMail.money1 > 0)
			{
				tempPlayer.addValue(11, -selectMail.money1);
			}
			if (selectMail.money2 > 0)
			{
				tempPlayer.addValue(12, -selectMail.money2);
			}
			if (selectMail.money3 > 0)
			{
				tempPlayer.addValue(13, -selectMail.money3);
			}
			PlayerBag playerBag = tempPlayer.bag;
			Item[] attachItem;
			if (playerBag != null && (attachItem = selectMail.attachItem) != null && attachItem.length > 0)
			{
				for (int i = 0; i < attachItem.length; i++)
				{
					if (attachItem[i] != null)
					{
						playerBag.removeBagItemByPos(attachItem[i].slotPos, attachItem[i].quantity);
					}
				}
			}
		}
	}

	/**<pre>
	 * 判断是否是需要付费
	 * </pre>
	 * @return true 为不允许支付 false允许支付
	 */
	public boolean isPayMoneySure()
	{

		// Collects a summary of everything being given away: each attached item plus positive gift
		// amounts.
		StringBuffer help_desc = new StringBuffer();
		if (attachItem != null && attachItem.length >= 0)
		{
			for (int i = 0; i < attachItem.length; i++)
			{
				Item item = attachItem[i];
				if (item != null)
				{
					help_desc.append(Utilities.manageString("Đính kèm:  %U" + "\n", item.getRewardDesc()));
				}
			}
		}

		if (money1 > 0)
		{
			String extraDesc = "KNB" + money1;
			help_desc.append(PowerString.makeColorString(Utilities.manageString("Tặng: %U\n", extraDesc), 0xFFFF00));
		}
		if (money2 > 0)
		{
			String extraDesc = "Lá" + money2;
			help_desc.append(PowerString.makeColorString(Utilities.manageString("Tặng: %U\n", extraDesc), 0xFFFF00));
			help_desc.append("\n");
		}
		if (money3 > 0)
		{
			String extraDesc = "Bạc" + money3;
			help_desc.append(PowerString.makeColorString(Utilities.manageString("Tặng: %U\n", extraDesc), 0xFFFF00));
			help_desc.append("\n");
		}
		// Returns true (abort sending) only when something is given away, no fee is set, and the
		// player picks reply 20 on the prompt asking whether to send without a fee. A mail
		// carrying a fee, or giving nothing, returns false and proceeds.
		if (!Tool.isNullText(help_desc.toString()))
		{
			if (reqMoney1 > 0 || reqMoney2 > 0 || reqMoney3 > 0)
			{
				return false;
			}
			help_desc.append("/cFF0000Nhưng không điền phí nhận /p, có tiếp tục gửi không? ");

			return UIHandler.waitForTwiceSureUI(GameText.getText(57), help_desc.toString(), 3) == 20;

		}
		return false;
	}

	/**
	 * 邮件发送
	 * @param selectMail 发送邮件内容
	 * @param sendType 邮件发送类型
	 * @return 是否发送成功
	 */
	public static boolean doMailSendMsg(Mail selectMail, int sendType)
	{
		Message sendMsg = null;
		boolean result = false;
		// Order matters: SafeLock is checked first, then an empty recipient, then the give-away
		// confirmation, all before any message is built.
		if (!SafeLock.doSafeLockVerify() || selectMail == null)
		{
			return result;
		}

		if (Tool.isNullText(selectMail.toName))
		{
			UIHandler.warnMessage("Người nhận không thể trống!");
			return result;
		}
		if (selectMail.isPayMoneySure())
		{
			return result;
		}

		// Chooses how toName identifies the recipient. Mode 1 parses it as an int with 0 on
		// failure, mode 2 uses it as a name, and mode 3 uses it as a UID. Any other mode leaves
		// sendMsg null, so the method returns false.
		switch (sendType)
		{
			case 1 :
			{
				sendMsg = MsgHandler.createMailSendByID(selectMail, Tool.parseInt(selectMail.toName, 0));
				break;
			}
			case 2 :
			{
				sendMsg = MsgHandler.createMailSendByName(selectMail, selectMail.toName);
				break;
			}
			case 3 :
			{
				sendMsg = MsgHandler.createMailSendByUID(selectMail, selectMail.toName);
				break;
			}
		}

		if (sendMsg != null)
		{
			// Local deduction runs only after the server accepts the send. The extra hint about
			// receipts is shown only when fees were requested.
			if (result = MsgHandler.waitForRequest(sendMsg))
			{
				// 进行扣款
				doMaildeduct(GameWorld.myPlayer, selectMail);
				String desc = "Gửi thư thành công!";
				if (selectMail.reqMoney1 > 0 || selectMail.reqMoney2 > 0 || selectMail.reqMoney3 > 0)
				{
					desc += "\n1) Sau khi giao dịch thành công, hãy vào/cffff00Biên nhận/Thư trả về/p để kiểm tra\n" +
							"2)Nếu đối phương kẹt thư, lâu không trả lời, mi có thể vào /cffff00Thư giao dịch đã gửi/p chủ động nhận thư ";
				}
				UIHandler.alertMessage(desc);
				return result;
			}
		}

		return result;
	}

	/**
	 *  邮件列表查询
	 * @param type 列表类型
	 * @param pageNum 当前页码
	 * @param pageSize 每页数量
	 * @return 一个参数分别为，vector（邮件列表），totalnum（所有邮件总页数）
	 */
	public static final Object[] doMailListMsg(int type, int pageNum, int pageSize)
	{

		// 进行数据相关请求
		if (MsgHandler.waitForRequest(MsgHandler.createMailListMsg(type, (byte) pageNum, (short) pageSize)))
		{
			// 显示邮件列表界面
			Message dataMsg = MsgHandler.getReceiveMsg();
			if (dataMsg != null)
			{
				// 总页面数
				int totalPageNum = dataMsg.getShort();
				int size = dataMsg.getByte();
				Vector vec = new Vector();
				for (int i = 0; i < size; i++)
				{
					// 邮件类列表
					Mail tempMail = Mail.fromBytesSimpleMail(dataMsg, type);
					if (tempMail != null)
					{
						vec.addElement(tempMail);
					}
				}
				return new Object[] { vec, new Integer(totalPageNum) };
			}
		}

		return null;
	}

	public static final boolean doMailInformMsg(Mail selectMail)
	{
		// Only player-sent mail can be reported. A confirmation reply of 20 cancels before
		// anything is sent.
		if (selectMail != null && selectMail.isTypeBit(Mail.MAIL_TYPE_PLAYER))
		{
			if (UIHandler.waitForTwiceSureUI(GameText.getText(15), "Sau khi báo thư sẽ được gửi tới GM kiểm tra có vấn đề hay không, có đồng ý báo không?") == 20)
			{
				return false;
			}
			// 进行数据相关请求
			Message requestMsg = new Message(11051);
			requestMsg.putLong(selectMail.id); // 邮件ID
			if (!MsgHandler.waitForRequest(requestMsg))
			{
				return false;
			}
			else
			{
				UIHandler.alertMessage("Cám ơn đã báo!");
				return true;
			}
		}
		return false;
	}

	public static final boolean doMailDetailMsg(Mail selectMail)
	{
		if (selectMail == null)
		{
			return false;
		}
		// A locally deleted mail is refused before any request is made. Mail flagged needcheck
		// must also pass SafeLock.
		if (selectMail.isTabStatus(DEL_STATUS))
		{
			UIHandler.alertMessage("Thư không tồn tại!");
			return false;
		}

		if (selectMail.needcheck && !SafeLock.doSafeLockVerify())
		{
			return false;
		}

		// 进行数据相关请求
		if (MsgHandler.waitForRequest(MsgHandler.createMailDetailMsg(selectMail.id)))
		{
			Message dataMsg = MsgHandler.getReceiveMsg();
			if (dataMsg != null)
			{
				// Both flags are taken before fromBytes, because fromBytes may overwrite type.
				// Service mail that also has the system bit goes to the ordinary mail view.
				boolean isMissionMail = selectMail.isTypeBit(Mail.MAIL_TYPE_TASK);
				boolean isServiceMail = selectMail.isTypeBit(Mail.MAIL_TYPE_SERVICE) && !selectMail.isTypeBit(Mail.MAIL_TYPE_SYSTEM);
				selectMail = Mail.fromBytes(dataMsg, selectMail);
				// 设置已读状态
				selectMail.setReadStatus();
				if (isMissionMail)
				{
					// 创建任务操作界面
					NPC.doMissionInfoView(selectMail);
				}
				else if (isServiceMail)
				{
					UIHandler.createServiceMailReceUI(selectMail);
				}
				else
				{
					UIHandler.createMailReceUI(selectMail);
				}
				// 同时对列表界面进行数据刷新
				UIHandler.notifyUIAction(44, 111);

				return true;
			}
		}
		return false;
	}

	/**
	 * Takes the attachments of one mail. item is the chosen selectable item, or null to take the
	 * first one available.
	 */
	public static final boolean doAttachItemMsg(Mail selectMail, Item item)
	{
		if (selectMail == null)
		{
			return false;
		}

		// 判断是否需要密码
		if ((!selectMail.isTypeBit(MAIL_TYPE_TASK)) && (!SafeLock.doSafeLockVerify()))
		{
			return false;
		}

		// Returned and receipt mail are never charged. For other mail, any fee is shown and
		// confirmed, and the player's funds are checked, before the request is sent.
		if (!selectMail.isTypeBit(Mail.MAIL_TYPE_BACK) && !selectMail.isTypeBit(Mail.MAIL_TYPE_RECEIPT))
		{
			StringBuffer supportDownthe = new StringBuffer();
			if (selectMail.isHasReqMoney(supportDownthe))
			{
				// 先进行提示
				int result = UIHandler.waitForTwiceSureUI(GameText.getText(51), Utilities.manageString("Nhận thư này phải trả phí \n%U, tiếp tục không? ", supportDownthe.toString()), 6);
				if (result == 20)
				{
					return false;
				}
				if (!Model.checkEnoughMoney(selectMail.reqMoney1, selectMail.reqMoney2, selectMail.reqMoney3))
				{
					return false;
				}
			}
		}

		// With selectable items, a null choice falls back to the first non-null entry. Without
		// them the choice is forced to null, so an itemID of 0 is sent.
		if (selectMail.isHasSelectItem())
		{
			if (item == null)
			{
				// 暂时直接获取第一个可以选择的
				for (int i = 0; i < selectMail.selectItem.length; i++)
				{
					if (selectMail.selectItem[i] != null)
					{
						item = selectMail.selectItem[i];
						break;
					}
				}
			}
		}
		else
		{
			// 没有可选择物品，必须为空
			item = null;
		}

		int itemID = 0;
		if (item != null)
		{
			itemID = item.id;
		}

		// A task mail already flagged deleted reports success without contacting the server again.
		if (selectMail.isTypeBit(Mail.MAIL_TYPE_TASK) && selectMail.isTabStatus(DEL_STATUS))
		{
			return true;
		}

		if (MsgHandler.waitForRequest(MsgHandler.createMailAttachMsg(selectMail, itemID)))
		{
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null)
			{
				UIHandler.alertMessage(GameText.getText(51), msg.getTempSb() + msg.getMsgInfo());

				// Marking the mail deleted keeps it from being collected twice and shows it as
				// deleted in the list.
				selectMail.setTabStatus(true, DEL_STATUS);

				// 同时对列表界面进行数据刷新
				UIHandler.notifyUIAction(44, 111);
				return true;
			}
		}
		return false;
	}

	public static final boolean doDeleteMailMsg(Mail selectMail)
	{
		boolean result = false;
		// Delete and return below follow the same pattern: SafeLock, one request by mail id, then
		// mark deleted, refresh the list and alert.
		if (!SafeLock.doSafeLockVerify() || selectMail == null)
		{
			return result;
		}

		if (MsgHandler.waitForRequest(MsgHandler.createMailDeleteMsg(selectMail.id)))
		{
			selectMail.setTabStatus(true, DEL_STATUS);
			// 同时对列表界面进行数据刷新
			UIHandler.notifyUIAction(44, 111);
			UIHandler.alertMessage("Xóa thư thành công!");
			result = true;
		}
		return result;
	}

	public static final boolean doBackmailMsg(Mail selectMail)
	{
		boolean result = false;
		if (!SafeLock.doSafeLockVerify() || selectMail == null)
		{
			return result;
		}

		if (MsgHandler.waitForRequest(MsgHandler.createMailBackMsg(selectMail.id)))
		{
			selectMail.setTabStatus(true, DEL_STATUS);
			// 同时对列表界面进行数据刷新
			UIHandler.notifyUIAction(44, 111);
			UIHandler.alertMessage("Về thư thành công!");
			result = true;
		}
		return result;
	}

	/**
	 *  GM邮件发送
	 * @param type 邮件发送类型
	 * @param content 邮件内容
	 */
	public static final void doMailSendGMMsg(int type, String content)
	{
		if (MsgHandler.waitForRequest(MsgHandler.createMailSendGMMsg(type, content)))
		{
			UIHandler.alertMessage("Thư CS gửi thành công!");
		}
	}

	/**
	 *  邮件的主要按钮操作
	 * @param ui 界面
	 * @param selectMail 选中的邮件
	 * @param menu_type 所执行的功能
	 * @return 是否成功操作，并关闭界面
	 */
	public static boolean doMenuButton(UIHandler ui, Mail selectMail, int menu_type)
	{
		return doMenuButton(ui, selectMail, null, menu_type);
	}

	/**
	 *  邮件的主要按钮操作
	 * @param ui 操作界面
	 * @param selectMail 选中的邮件
	 * @param item 选中的物品
	 * @param menu_type 所执行的功能
	 * @return 是否显示操作成功并关闭界面
	 */
	public static boolean doMenuButton(UIHandler ui, Mail selectMail, Item item, int menu_type)
	{
		// Dispatches the function codes produced by getMailOperateMenu and the mail screens. Any
		// true result closes ui.
		if (ui == null || selectMail == null)
		{
			return false;
		}
		boolean result = false;
		switch (menu_type)
		{
			case 11080 :
				// Reply opens the send screen addressed to this mail's counterpart in by-name
				// mode.
				UIHandler.createMailSendUI(selectMail.toName, (byte) 2);
				result = true;
				break;
			case 11084 :
				result = doDeleteMailMsg(selectMail);
				break;
			case 910 :
				// Viewing an item never sets result, so the mail screen stays open behind the item
				// or pet view.
				selectMail.doItemSee(item, ui);
				break;
			case 11081 :
			case 11082 :
				result = doBackmailMsg(selectMail);
				break;
			case 11083 :
				result = doAttachItemMsg(selectMail, item);
				break;
			case 11085 :
				// After a successful send, status marks on bag items are cleared so items picked
				// as attachments are no longer flagged.
				result = Mail.doMailSendMsg(selectMail, selectMail.sendType);
				if (result)
				{
					PlayerBag.clearBagAllItemStatus(GameWorld.myPlayer, 1);
				}
				break;
			case 11298 :
				result = doMailInformMsg(selectMail);
				break;
			case 11403 :
				// 邮件检查咱时关闭
				UIHandler.alertMessage("Chức năng này tạm không hỗ trợ");
				break;
			case 11404 :
				result = doDeleteMailMsg(selectMail);
				break;
			default :
				break;
		}
		if (result)
		{
			// 关闭界面
			ui.close();
		}
		return result;
	}

	private boolean doItemSee(Item item, UIHandler parentUI)
	{
		if (item == null)
		{
			return false;
		}
		// Pet items are looked up on the server by this mail's id and the item's slot position.
		// True is returned even when that lookup fails; other items defer to Item.doMailViewItem.
		if (item.isPetType())
		{
			MyPet pet = new MyPet(null);
			pet.petItem = item;
			if (MyPet.doPetInfoMsg(pet, 3, new Object[] { new Long(id), new Short(item.slotPos) }))
			{
				UIHandler.createPetInfoUI(pet, parentUI);
			}
			return true;
		}
		else
		{
			return item.doMailViewItem(this);
		}
	}

	/**
	 * 新邮件提示
	 */
	public void newMailNoticeAction()
	{
		if (MsgHandler.waitForRequest(MsgHandler.createMailNewNotice()))
		{
			Message msg = MsgHandler.getReceiveMsg();
			//邮件 -- 请求邮件列表,进行返回. 更新主界面.
			if (msg != null)
			{
				// Reads five bytes in the fixed slot order that removeNewMailNum indexes.
				newMailNum[0] = Tool.byte2short(msg.getByte());
				newMailNum[1] = Tool.byte2short(msg.getByte());
				newMailNum[2] = Tool.byte2short(msg.getByte());
				newMailNum[3] = Tool.byte2short(msg.getByte());
				newMailNum[4] = Tool.byte2short(msg.getByte());
			}
		}
	}

	public int removeNewMailNum(int action_type)
	{
		// Maps a list's type mask to its counter slot and returns the decremented count. Masks not
		// listed return 0 and change nothing.
		switch (action_type)
		{
			case Mail.MAIL_TYPE_PLAYER :
				return --newMailNum[0];
			case Mail.MAIL_TYPE_TASK :
				return --newMailNum[1];
			case Mail.MAIL_TYPE_MONEY :
				return --newMailNum[2];
			case Mail.MAIL_TYPE_SERVICE | Mail.MAIL_TYPE_SYSTEM :
				return --newMailNum[3];
			case Mail.MAIL_TYPE_BACK | Mail.MAIL_TYPE_RECEIPT :
				return --newMailNum[4];
			default :
				return 0;
		}
	}

	/**判断是否是全部附件的类型
	 * 
	 * @param kindType
	 * @return 类型相对应则返回true
	 */
	public static boolean isAllAttach(int kindType)
	{
		//任务
		if (kindType == MAIL_TYPE_TASK)
		{
			return true;
		}
		//退信及回执,全部附带
		else if (kindType == (MAIL_TYPE_BACK | MAIL_TYPE_RECEIPT))
		{
			return true;
		}
		return false;
	}

	/**
	 * True only for mail whose attachments can be taken without any choice or payment: no fees, no
	 * selectable items, and at least some money or one item.
	 */
	public boolean isDirectAttach()
	{
		//收费不能直接
		if (reqMoney1 > 0 || reqMoney2 > 0 || reqMoney3 > 0 || isHasSelectItem())
		{
			return false;
		}
		//有货币直接
		if (money1 > 0 || money2 > 0 || money3 > 0)
		{
			return true;
		}
		if (attachItem != null && attachItem.length >= 0)
		{
			for (int i = 0; i < attachItem.length; i++)
			{
				//附带着物品,直接
				if (attachItem[i] != null)
				{
					return true;
				}
			}
		}
		return false;
	}

	public static void doAllAttach(Vector mailVec, int kindType)
	{
		//是否验证过密码
		if (!SafeLock.doSafeLockVerify() || !isAllAttach(kindType) || mailVec == null || mailVec.size() == 0)
		{
			return;
		}
		Player player = GameWorld.myPlayer;
		if (player == null)
		{
			return;
		}
		//记录领取前的货币,用于结算领取的金额
		int beforeAttach1 = player.get(11);
		int beforeAttach2 = player.get(12);
		int beforeAttach3 = player.get(13);
		Mail tempMail;
		Message msg;
		//成功拾取的邮件记录
		int successPickNum = 1;
		//拾取格式一般是xx[xx邮件xx]拾取\n,xx[xx邮件xx]拾取\n...
		StringBuffer successStr = new StringBuffer();
		try
		{
			for (int i = 0; i < mailVec.size(); i++)
			{
				tempMail = (Mail) mailVec.elementAt(i);
				//为删除的跳过
				if (tempMail == null || tempMail.isTabStatus(Mail.DEL_STATUS))
				{
					continue;
				}
				// Updates the shared loading text shown while each blocking request runs.
				MsgHandler.loadingText = Utilities.manageString("Đọc bức %U...", String.valueOf(successPickNum));
				//如果需要密码没有验证过
				if (tempMail.needcheck && !SafeLock.doSafeLockVerify())
				{
					// A failed SafeLock check stops the whole batch with no summary, even if
					// earlier mails were already taken.
					return;
				}
				//必须得到了详细内容之后才进行附件提取
				if (MsgHandler.waitForRequest(MsgHandler.createMailDetailMsg(tempMail.id)))
				{
					msg = MsgHandler.getReceiveMsg();
					if (msg != null)
					{
						tempMail = Mail.fromBytes(msg, tempMail);
						//判断邮件知否可以直接获取
						if (tempMail.isDirectAttach())
						{
							MsgHandler.loadingText = Utilities.manageString("Lấy bức thứ %U...", String.valueOf(successPickNum));
							if (MsgHandler.waitForRequest(MsgHandler.createMailAttachMsg(tempMail, 0)))
							{
								msg = MsgHandler.getReceiveMsg();
								if (msg != null)
								{
									successStr.append(msg.getMsgInfo());
									//告诉标记已经读取了.
									tempMail.setTabStatus(true, Mail.DEL_STATUS);
									successPickNum++;
								}
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			UIHandler.alertMessage("Lấy thư dị thường ");
			MsgHandler.worldReflashType = MsgHandler.WORLD_REFLASH_ALL;
			return;
		}
		if (successPickNum == 1)
		{
			if (mailVec.size() < 1)
			{
				//无物品可获取明确提示，防止 麻烦
				UIHandler.alertMessage("Hiện tại mi không có thư để lấy");
			}
			return;
		}
		String addStr = "";
		int addNum = player.get(11) - beforeAttach1;
		if (addNum > 0)
		{
			addStr += PowerString.makeColorString("KNB" + addNum, 0xFFFF00) + " ";
		}
		addNum = player.get(12) - beforeAttach2;
		if (addNum > 0)
		{
			addStr += PowerString.makeColorString("Lá" + addNum, 0x9ACAFF) + " ";
		}
		addNum = player.get(13) - beforeAttach3;
		if (addNum > 0)
		{
			addStr += PowerString.makeColorString("Bạc" + addNum, 0xC45712) + " ";
		}
		if (!Tool.isNullText(addStr))
		{
			addStr = Utilities.manageString("Tổng cộng lấy tiền %U\n", addStr);
		}
		UIHandler.alertMessage(GameText.getText(15), Utilities.manageString("Thành công lấy thư trang hiện tại \n%U", addStr + successStr.toString()), 6, true);

		// 同时对列表界面进行数据刷新
		UIHandler.notifyUIAction(44, 111);
		return;
	}

	/**判断邮件的发送者列表是否是服务类型的邮件
	 * @param mail_type
	 * @return 是服务邮件则返回true
	 */
	public static boolean isServiceEmail(int mail_type)
	{
		// True for a type of exactly MAIL_TYPE_SERVICE or exactly the service|system mask; other
		// combinations are not service lists.
		return mail_type == Mail.MAIL_TYPE_SERVICE || mail_type == (Mail.MAIL_TYPE_SERVICE | Mail.MAIL_TYPE_SYSTEM);
	}

	/** 发送给客服邮件相关操作
	 * 
	 */
	public static void doMailSendGM()
	{
		// Shows the customer-service form and blocks until it returns. A null result means the
		// player dismissed it, so nothing is sent; otherwise the type int and content string are
		// read in that order.
		Message messageInfo = GameForm.waitForGameForm(GameForm.createSendGMMail());
		if (messageInfo != null)
		{
			int type = messageInfo.getInt();
			String content = messageInfo.getString();
			Mail.doMailSendGMMsg(type, content);
		}
		return;
	}

	public String getToName()
	{
		return getToName(false);
	}

	public String getToName(boolean show_null)
	{
		// With show_null true, an empty recipient is replaced by a placeholder prompt for display.
		// Otherwise the raw value, possibly null, is returned.
		if (show_null && Tool.isNullText(toName))
		{
			return "<Chọn người chơi>";
		}
		return toName;
	}

	public void setToName(String toName)
	{
		this.toName = toName;
	}

	public String getContent()
	{
		return getContent(false);
	}

	public String getContent(boolean show_null)
	{
		// Same placeholder rule as getToName, for the body text.
		if (show_null && Tool.isNullText(content))
		{
			return "<Nội dung>";
		}
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}
}
