/*
 * Generic record whose few plain fields are filled differently by each factory: world map points,
 * map entries, player events and several kinds of country mission lists. The country getters and
 * setters are aliases: leftNum is int0, rightNum is int1 and remark is str0, so a value set
 * through one name is read through the other. status is a bit set handled through Tool, and the
 * mission is kept as an Object and returned only when it is a Mission. Each fromCountry method
 * reads its own field order from the message, and that order must match what the server sends.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.net.Message;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <code>ObjectData</code>.
 * 
 */
public class ObjectData {

	/** 1 is select */
	public static final int STATUS_IS_SELECT = 1;

	/**
	 * Its meaning depends on the factory: an x position, the left count or an event id.
	 */
	public int int0;
	public int int1;
	public byte byte0;
	public long long0;
	public int int2;
	public String str0;
	public String str1;
	public String str2;
	public String str3;

	private Object mission;
	private Vector assignIds;
	/**
	 * Bit flags; STATUS_IS_SELECT is the only bit named here.
	 */
	private int status;

	/**
	 * Turns bit index on or off in status and leaves the other bits unchanged.
	 */
	public void setStatus(boolean status, int index) {
		this.status = Tool.setBit(status, index, this.status);
	}

	public boolean isStatus(int index) {
		return Tool.isBit(index, status);
	}

	public int getMapStatus() {
		return status;
	}

	public static ObjectData createWorldMapPosObject(int x, int y, int mapId, String desc, int status) {
		ObjectData objectData = new ObjectData();
		objectData.int0 = x;
		objectData.int1 = y;
		objectData.int2 = mapId;
		objectData.status = status;
		objectData.str0 = desc;
		return objectData;
	}
	
	public static ObjectData createWorldMapObject(int x, String mapName, String fatherName, int status, byte type) {
		ObjectData objectData = new ObjectData();
		objectData.int0 = x;
		objectData.str0 = mapName;
		objectData.str1 = fatherName;
		objectData.status = status;
		objectData.byte0 = type;
		return objectData;
	}

	public static ObjectData fromPlayerEventBytes(int id, int levels, byte eventAction, long money, String content,
			String dayLimit, String timesLimit, String timesPerDayLimit) {
		ObjectData object = new ObjectData();
		object.int0 = id;
		object.int1 = levels;
		object.byte0 = eventAction;
		object.long0 = money;
		object.str0 = content;
		object.str1 = dayLimit;
		object.str2 = timesLimit;
		object.str3 = timesPerDayLimit;
		return object;
	}

	public static ObjectData fromCountryValidListBytes(Message msg) {
		ObjectData object = new ObjectData();
		object.byte0 = msg.getByte();
		// After the leading byte come the left and right counts as shorts, a mission byte block,
		// then a count byte of id and name pairs.
		object.setCountryLeftNum(msg.getShort());
		object.setCountryRightNum(msg.getShort());
		object.setCountryMission(Mission.fromBytes(msg.getBytes()));
		object.assignIds = new Vector();
		String desc = "";
		byte size = msg.getByte();
		for (int i = 0; i < size; i++) {
			object.assignIds.addElement(new Integer(msg.getInt()));
			desc = desc + msg.getString() + ";";
			// The last pass drops the trailing separator: names A and B give "A;B;" and then
			// "A;B". With no names, the remark stays empty.
			if (i == size - 1)
				desc = desc.substring(0, desc.length() - 1);
		}
		object.setCountryRemark(desc);
		return object;
	}

	public static ObjectData fromCountryAllMissionBytes(Message msg) {
		ObjectData object = new ObjectData();
		byte size = msg.getByte();
		// Here the left count is the number of names that follow, not a separate field.
		object.setCountryLeftNum(size);
		String desc = "";
		for (int i = 0; i < size; i++) {
			desc = desc + msg.getString() + ";";
			if (i == size - 1)
				desc = desc.substring(0, desc.length() - 1);
		}
		object.setCountryRemark(desc);
		object.byte0 = msg.getByte();
		object.setCountryRightNum(msg.getShort());
		object.setCountryMission(Mission.fromBytes(msg.getBytes()));
		return object;
	}

	public static ObjectData fromCountryNotValidListBytes(Message msg) {
		ObjectData object = new ObjectData();
		// The first boolean sets or clears the select bit instead of filling a plain field, and
		// the right count is a byte here, not a short.
		object.setStatus(msg.getBoolean(), STATUS_IS_SELECT);
		object.setCountryRightNum(msg.getByte());
		object.byte0 = msg.getByte();
		object.setCountryMission(Mission.fromBytes(msg.getBytes()));
		return object;
	}

	public static ObjectData fromCountryAppointListBytes(Message msg) {
		ObjectData object = new ObjectData();
		// The name count is a short and is also stored as the left count; the names come last,
		// after the mission block.
		int len = msg.getShort();
		object.setCountryLeftNum(len);
		object.byte0 = msg.getByte();
		object.setCountryRightNum(msg.getShort());
		object.setCountryMission(Mission.fromBytes(msg.getBytes()));
		String rder = "";
		for (int i = 0; i < len; i++) {
			rder = rder + msg.getString() + ";";
			if (i == len - 1)
				rder = rder.substring(0, rder.length() - 1);
		}
		object.str0 = rder;
		return object;
	}

	/**
	 * Sets the leftNum.
	 * 
	 * @param leftNum
	 *            The leftNum to set
	 */
	public void setCountryLeftNum(int leftNum) {
		this.int0 = leftNum;
	}

	/**
	 * Returns the leftNum.
	 * 
	 * @return int
	 */
	public int getCountryLeftNum() {
		return int0;
	}

	/**
	 * Sets the rightNum.
	 * 
	 * @param rightNum
	 *            The rightNum to set
	 */
	public void setCountryRightNum(int rightNum) {
		this.int1 = rightNum;
	}

	/**
	 * Returns the rightNum.
	 * 
	 * @return int
	 */
	public int getCountryRightNum() {
		return int1;
	}

	/**
	 * Sets the remark.
	 * 
	 * @param remark
	 *            The remark to set
	 */
	public void setCountryRemark(String remark) {
		this.str0 = remark;
	}

	/**
	 * Returns the remark.
	 * 
	 * @return String
	 */
	public String getCountryRemark() {
		return str0;
	}

	/**
	 * Sets the mission.
	 * 
	 * @param mission
	 *            The mission to set
	 */
	public void setCountryMission(Mission mission) {
		this.mission = mission;
	}

	/**
	 * Returns the mission.
	 * 
	 * @return Mission
	 */
	public Mission getCountryMission() {
		return (mission != null && (mission instanceof Mission)) ? ((Mission) mission) : null;
	}

	public void setCountryAssignInfo(Hashtable models) {
		// The left count is the number of map entries, including any whose model is null; each
		// non-null model name is followed by a separator, the last one included.
		setCountryLeftNum(models.size());
		String rd = "";
		for (Enumeration keySet = models.keys(); keySet.hasMoreElements();) {
			Model md = (Model) models.get((Integer) keySet.nextElement());
			if (md != null) {
				rd += md.getName() + ";";
			}
		}
		setCountryRemark(rd);
	}

	public String getUpperBoundDesc() {
		// A right count of zero or less gives the fixed text; otherwise, for example, left 3 and
		// right 5 give "3/5".
		return getCountryRightNum() <= 0 ? "Kh\u00f4ng gi\u1edbi h\u1ea1n" : (getCountryLeftNum() + "/" + getCountryRightNum());
	}

	public String getCountryMissionDesc() {
		StringBuffer remarkPl = new StringBuffer();
		// Needs a Mission to have been set, because getCountryMission gives null otherwise and
		// this call uses the result directly.
		remarkPl.append(getCountryMission().getDetails(false) + "\n");
		// An empty remark falls back to the fixed text.
		remarkPl.append(Utilities.manageString("Th\u00e0nh vi\u00ean \u1ee7y th\u00e1c: %U", Tool.isNullText(getCountryRemark()) ? "M\u1ecdi ng\u01b0\u1eddi" : getCountryRemark()));
		return remarkPl.toString();
	}

	public Vector getCountryAssignIds() {
		return assignIds;
	}
}
