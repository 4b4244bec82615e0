/*
 * Holds one mission definition read from a binary stream, with its bit-flag settings, rewards and
 * accept and submit conditions, and builds the texts shown for it. fromBytes reads the fields in a
 * fixed order and uses setting bits read earlier to decide which optional blocks follow, then init
 * fills player placeholders into the texts. The static helpers send accept, submit, abandon,
 * auto-path and offline requests through MsgHandler. On success they update the player's mission
 * list, refresh NPC mission markers and run the end checks, which may start a battle, jump maps or
 * open the next mission. Submitted missions are kept per player as a bit array indexed by mission
 * id, and the static radar fields hold one guide target shared by all missions.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldMessage;
import com.hz.map.GameMap;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

public class Mission {
	private short id;

	public String name;
	public byte level;
	public String simpleDesc;
	public String desc;
	/**
	 * Bit set tested by the is* methods. fromBytes fills only the low 16 bits, kept unsigned, so
	 * the value is never negative and the "> 0" and "!= 0" tests agree; the two int flags above
	 * 0xFFFF can only be added in memory, as setOneKeySHow does.
	 */
	public int setting;

	/**
	 * The four arrays stay null when the stream gives a count of zero or less, so each reader
	 * checks for null before indexing.
	 */
	public Item rewardItems[] = null;
	public Item selectItems[] = null;
	public Condition acceptCondition[] = null;
	public Condition submitCondition[] = null;

	public int exp;
	public int money2;
	public int money3;
	public String dialogNotStartNotReady;
	public String dialogStartNotFinish;
	public String dialogStartFinish;

	public byte npcId;
	public short mapId;

	/**
	 * For missions built by doOffLineList this field carries a duration in minutes instead, which
	 * getOffsetLineDesc formats.
	 */
	public short honor;
	public short countryLand;
	public short countryProsperity;
	public short countryPeople;
	public short countryWood;
	public short countryStone;
	public short countryIron;
	public short cityArmy;
	public short cityProsperity;
	public short promoteProsperity;

	public short countryArmy;

	public short acceptJumpMapID;
	public byte acceptJumpMapGx;
	public byte acceptJumpMapGy;
	public short submitJumpMapID;
	public byte submitJumpMapGx;
	public byte submitJumpMapGy;
	public short acceptBattleID;
	public short submitBattleID;

	public short radarMapID;
	public byte radarGx;
	public byte radarGy;

	public short submitNextMissionID;

	/**
	 * Three amounts read only for escort missions; doAcceptMissionMsg checks them against the
	 * player's money and getEscortDesc prints them with money texts 11, 12 and 13.
	 */
	public int[] escortCost = null;

	/**
	 * One target shared by every mission: setNewRadar overwrites it and clearNewRadar resets it to
	 * zero.
	 */
	public static byte newRadarGx;
	public static byte newRadarGy;
	public static short newRadarMapID;

	/**
	 * Declared int because 0x8000 does not fit a short constant; this works only because setting
	 * is stored unsigned.
	 */
	public static final int MISSION_HAVE_SPECAIL_REWARD2 = 0x8000;
	public static final short MISSION_IS_GUIDE_BAG = 0x4000;
	public static final short MISSION_IS_GUIDE_MISSION = 0x2000;

	public static final short MISSION_HAVE_SPECAIL_EXECTUE = 0x0400;
	public static final short MISSION_HAVE_SPECAIL_REWARD = 0x0200;
	public static final short MISSION_SHOW_GUIDE = 0x0100;
	public static final short MISSION_IS_COUNTRY_TASK = 0x0800;
	public static final short MISSION_IS_ONE_KEY = 0x1000;
	public static final int MISSION_IS_ONE_KEY_SHOW = 0x100000;
	public static final int MISSION_IS_RANDOM = 0x200000;

	public static final short MISSION_IS_ESTEAM = 0x0080;
	public static final byte MISSION_IS_ESCORT = 0x0040;
	public static final byte MISSION_IS_CITY_OR_COUNTRY = 0x0020;
	public static final byte MISSION_SET_UNDELETABLE = 0x0010;
	public static final byte MISSION_SET_UNLIMITED = 0x0008;
	public static final byte MISSION_SET_WEEKLY = 0x0004;
	public static final byte MISSION_SET_DAILY = 0x0002;
	public static final byte MISSION_SET_SUBMIT = 0x0001;

	/**
	 * Status bits that callers OR together into the t argument of checkPlayerMissionStatus.
	 */
	public static final byte MISSION_STATUS_NOT_SUBMIT = 0x04;
	public static final byte MISSION_STATUS_SUBMIT = 0x01;
	public static final byte MISSION_STATUS_ACCEPT = 0x02;
	public static final byte MISSION_STATUS_NOT_ACCEPT = 0x08;

	/**
	 * Auto-move result codes for which doMissionAutoPathMsg returns false without showing an
	 * alert.
	 */
	public static final byte AUTO_MOVE_ERROR26 = -26;
	public static final byte AUTO_MOVE_ERROR27 = -27;

	public Mission(short missionId) {
		this.id = missionId;
	}

	public boolean isRandomMission() {
		return (setting & Mission.MISSION_IS_RANDOM) > 0;
	}

	public boolean couldNotDel() {
		return (setting & Mission.MISSION_SET_UNDELETABLE) > 0;
	}

	public boolean isDirectSubmit() {
		return (setting & Mission.MISSION_SET_SUBMIT) > 0;
	}

	public boolean isUnLimitSubmit() {
		return (setting & Mission.MISSION_SET_UNLIMITED) > 0;
	}

	public boolean isEscort() {
		return (setting & Mission.MISSION_IS_ESCORT) > 0;
	}

	public boolean isEscortTeam() {
		return (setting & Mission.MISSION_IS_ESTEAM) > 0;
	}

	public boolean isCityOrCountry() {
		return (setting & Mission.MISSION_IS_CITY_OR_COUNTRY) > 0;
	}

	public boolean isCountryAssignTask() {
		return (setting & MISSION_IS_COUNTRY_TASK) != 0;
	}

	public boolean isShowGuide() {
		return (setting & MISSION_SHOW_GUIDE) != 0;
	}

	public boolean isOneKeyMission() {
		return (setting & MISSION_IS_ONE_KEY) != 0;
	}

	public boolean isOneKeyShow() {
		return (setting & MISSION_IS_ONE_KEY_SHOW) != 0;
	}

	public void setOneKeySHow() {
		setting |= MISSION_IS_ONE_KEY_SHOW;
	}

	public boolean isGuideMission() {
		// Escort missions never count as guide missions, whatever the guide bit says; isGuideBag
		// uses the same rule.
		return (!isEscort() && (setting & MISSION_IS_GUIDE_MISSION) != 0);
	}

	public boolean isGuideBag() {
		return (!isEscort() && (setting & MISSION_IS_GUIDE_BAG) != 0);
	}

	public boolean isHaveSpecailReward() {
		return (setting & MISSION_HAVE_SPECAIL_REWARD) != 0;
	}

	public boolean isHaveSpecailReward2() {
		return (setting & MISSION_HAVE_SPECAIL_REWARD2) != 0;
	}

	public boolean isHaveSpecailExecute() {
		return (setting & MISSION_HAVE_SPECAIL_EXECTUE) != 0;
	}

	/**
	 * Checks whether this mission is shown and can be submitted at the given NPC on the given map.
	 * 
	 * @param npc
	 * @param mapId
	 * @return
	 */
	public boolean isVisibleAndSubmit(NPC npc, int mapId) {
		// City or country missions match the NPC by missionGroupID on any map. Other missions are
		// hidden on allocated city and country maps, and on common maps they need both the map and
		// the NPC id to match. Example: mapId 5 and npcId 3 on common map 5 with NPC 3 gives true,
		// with NPC 4 false; on a map that is not common, any NPC passes.
		if (npc == null)
			return false;
		if (isCityOrCountry()) {
			if (this.npcId != npc.missionGroupID)
				return false;
		} else {
			// allocated city and country maps never show ordinary missions
			if (Define.isAllocateCityMap(mapId) || Define.isAllocateCountryMap(mapId))
				return false;

			int tempId = mapId;
			// mirror maps use the id of the original map
			if (Define.isAllocateMirrorMap(mapId)) {
				tempId = GameWorld.orgMapID;
			}
			if (Define.isCommonMap(tempId) && this.mapId != tempId) {
				return false;
			}
			if (Define.isCommonMap(tempId) && this.npcId != npc.getId()) {
				return false;
			}
		}

		return true;
	}

	public static void setNewRadar(Mission mission) {
		// Missions without a radar map leave the current target untouched.
		if (mission != null && mission.radarMapID > 0) {
			Mission.newRadarMapID = mission.radarMapID;
			Mission.newRadarGx = mission.radarGx;
			Mission.newRadarGy = mission.radarGy;
		}
	}

	public static void clearNewRadar(Mission mission) {
		// Clearing happens only if map and both coordinates match, so finishing one mission does
		// not erase another mission's target.
		if (mission != null && mission.radarMapID == Mission.newRadarMapID && mission.radarGx == Mission.newRadarGx
				&& mission.radarGy == Mission.newRadarGy) {
			Mission.newRadarMapID = 0;
			Mission.newRadarGx = 0;
			Mission.newRadarGy = 0;
		}
	}

	public String getNameInfo() {
		return name + getPlayerMissionName(GameWorld.myPlayer);
	}

	public String getPlayerMissionName(Player player) {
		if (!isComplete(player)) {
			return "";
		} else {
			// Complete means every submit condition holds, so a mission without submit conditions
			// always gets this tag.
			return PowerString.makeColorString("[Xong]", 0x00ff00);
		}
	}

	/**
	 * Returns null for null input or for any exception while reading, so a truncated record gives
	 * no partial mission.
	 */
	public static Mission fromBytes(byte[] bytes) {
		Mission newMission = null;
		if (bytes != null) {
			ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
			DataInputStream dis = new DataInputStream(bais);
			try {
				newMission = fromBytes(dis);
			} catch (Exception e) {
			} finally {
				Tool.safeCloseInputStream(bais);
				Tool.safeCloseInputStream(dis);
			}
		}
		return newMission;
	}

	public static Mission fromBytes(DataInputStream dis) throws Exception {
		// Fields must be read in exactly the writer's order, because each optional block is
		// present only when a flag read earlier says so. Example: setting 0x0240 adds the
		// ten-short special reward block and the escort block (three ints and two bytes) but no
		// jump, battle or next-mission block.
		Mission newMission = new Mission(dis.readShort());
		newMission.name = dis.readUTF();
		newMission.level = dis.readByte();
		newMission.simpleDesc = dis.readUTF();
		newMission.desc = dis.readUTF();
		// The mask turns a raw short such as -32768 into 32768, so the 0x8000 bit survives as a
		// positive int.
		newMission.setting = dis.readShort() & 0xffff;
		newMission.mapId = dis.readShort();
		newMission.npcId = dis.readByte();

		newMission.radarMapID = dis.readShort();
		// Radar coordinates are in the stream only when the radar map id is positive; otherwise
		// they stay 0.
		if (newMission.radarMapID > 0) {
			newMission.radarGx = dis.readByte();
			newMission.radarGy = dis.readByte();
		}

		newMission.dialogNotStartNotReady = dis.readUTF();
		newMission.dialogStartNotFinish = dis.readUTF();
		newMission.dialogStartFinish = dis.readUTF();
		newMission.exp = dis.readInt();
		// Both money values come in as signed shorts widened to int, so their range is -32768 to
		// 32767.
		newMission.money2 = dis.readShort();
		newMission.money3 = dis.readShort();

		if (newMission.isHaveSpecailReward()) {
			newMission.honor = dis.readShort();
			newMission.countryLand = dis.readShort();
			newMission.countryProsperity = dis.readShort();
			newMission.countryPeople = dis.readShort();
			newMission.countryWood = dis.readShort();
			newMission.countryStone = dis.readShort();
			newMission.countryIron = dis.readShort();
			newMission.cityArmy = dis.readShort();
			newMission.cityProsperity = dis.readShort();
			newMission.promoteProsperity = dis.readShort();
		}

		if (newMission.isHaveSpecailReward2()) {
			newMission.countryArmy = dis.readShort();
		}
		if (newMission.isHaveSpecailExecute()) {
			newMission.acceptJumpMapID = dis.readShort();
			if (newMission.acceptJumpMapID > 0) {
				newMission.acceptJumpMapGx = dis.readByte();
				newMission.acceptJumpMapGy = dis.readByte();
			}
			newMission.submitJumpMapID = dis.readShort();
			if (newMission.submitJumpMapID > 0) {
				newMission.submitJumpMapGx = dis.readByte();
				newMission.submitJumpMapGy = dis.readByte();
			}
			newMission.acceptBattleID = dis.readShort();
			newMission.submitBattleID = dis.readShort();
			newMission.submitNextMissionID = dis.readShort();
		}

		if (newMission.isEscort()) {
			newMission.escortCost = new int[3];
			newMission.escortCost[0] = dis.readInt();
			newMission.escortCost[1] = dis.readInt();
			newMission.escortCost[2] = dis.readInt();
			// two unused bytes
			dis.readByte();
			dis.readByte();
		}

		// Counts are signed bytes, so a count of zero or less reads no entries and leaves the
		// array null.
		int tempCount = dis.readByte();
		if (tempCount > 0) {
			newMission.rewardItems = new Item[tempCount];
			for (int i = 0; i < tempCount; i++) {
				Item temp = Item.fromMissionBytes(dis);
				newMission.rewardItems[i] = temp;
			}
		}

		tempCount = dis.readByte();
		if (tempCount > 0) {
			newMission.selectItems = new Item[tempCount];
			for (int i = 0; i < tempCount; i++) {
				Item temp = Item.fromMissionBytes(dis);
				newMission.selectItems[i] = temp;
			}
		}

		tempCount = dis.readByte();
		if (tempCount > 0) {
			newMission.acceptCondition = new Condition[tempCount];
			for (int i = 0; i < tempCount; i++) {
				newMission.acceptCondition[i] = Condition.fromBytes(dis);
			}
		}

		tempCount = dis.readByte();
		if (tempCount > 0) {
			newMission.submitCondition = new Condition[tempCount];
			for (int i = 0; i < tempCount; i++) {
				newMission.submitCondition[i] = Condition.fromBytes(dis);
			}
		}

		// Runs after all texts are read, because it rewrites them in place with the current
		// player's data.
		newMission.init();
		return newMission;
	}

	public void init() {
		simpleDesc = convertDesc(simpleDesc);
		desc = convertDesc(desc);
		dialogNotStartNotReady = convertDesc(dialogNotStartNotReady);
		dialogStartNotFinish = convertDesc(dialogStartNotFinish);
		dialogStartFinish = convertDesc(dialogStartFinish);
	}

	/**
	 * Replaces the placeholders {1} to {6} with the player's name and sex-dependent forms of address.
	 * 
	 * @param text
	 * @return
	 */
	public static String convertDesc(String text) {

		// Without text or without GameWorld.myPlayer the text comes back unchanged, so missions
		// parsed before the player exists keep their placeholders.
		if (Tool.isNullText(text))
			return text;
		Player player = GameWorld.myPlayer;
		if (player == null)
			return text;

		// Sex 0 selects the first form in each pair below, any other value the second.
		String ret = Utilities.manageString(text, "{1}", player.getName(), true);
		ret = Utilities.manageString(ret, "{2}", (player.getSex() == 0 ? "Đại hiệp" : "Nữ hiệp"), true);
		ret = Utilities.manageString(ret, "{3}", (player.getSex() == 0 ? "Công tử" : "Cô nương"), true);
		ret = Utilities.manageString(ret, "{4}", (player.getSex() == 0 ? "Ca ca" : "Tỉ tỉ"), true);
		ret = Utilities.manageString(ret, "{5}", (player.getSex() == 0 ? "Tiểu tử" : "Nha đầu"), true);
		ret = Utilities.manageString(ret, "{6}", (player.getSex() == 0 ? "Vương tử" : "Công chúa"), true);
		return ret;
	}

	public byte getMissionStatus(Player player) {
		return getMissionStatus(player, null);
	}

	/**
	 * Returns 0 if the player holds the mission and it is complete, 1 if held but incomplete, 2 if
	 * it can be accepted, and 3 otherwise. A non-empty mailIDList limits availability to players
	 * whose id is in it; null entries are skipped. Example: list [7, 9] with player id 9 makes the
	 * mission available, with player id 8 the result is 3.
	 */
	public byte getMissionStatus(Player player, Vector mailIDList) {
		if (player.getMissionById(id) != null) {
			if (isComplete(player)) {
				return 0;
			} else {
				return 1;
			}
		} else {
			boolean isAvail = !(mailIDList != null && mailIDList.size() > 0);

			if (!isAvail) {
				for (int i = 0; i < mailIDList.size(); i++) {
					Integer temp = (Integer) mailIDList.elementAt(i);
					if (temp == null)
						continue;
					if (temp.intValue() == player.getId()) {
						isAvail = true;
						break;
					}
				}
			}

			if (isCanAccept(player) && isAvail) {
				return 2;
			} else {
				return 3;
			}
		}
	}

	/**
	 * Needs at least two accept conditions, but only the first is tested: it must have a non-zero
	 * type and be satisfied.
	 */
	public boolean isShowNotAcceptMission(Player player) {
		if (player == null || acceptCondition == null || acceptCondition.length <= 1) {
			return false;
		}
		Condition condition = acceptCondition[0];
		return (condition.getType() != 0 && condition.isConditionOfSatisfy(player));
	}

	/**
	 * Each positive reward field adds one entry ending in two spaces. A newline is added only if
	 * at least one entry was written, then the reward item list follows, and the yellow header is
	 * added only when something was produced. Example: exp 100 and money3 50, all others zero,
	 * gives the exp entry, the money3 entry, a newline and then the item list. Callers in this
	 * class pass rewardKNB 0, so the KNB entry is left out there.
	 */
	public String getMissionRewardString(boolean isSelectItem, int rewardKNB) {
		StringBuffer ret = new StringBuffer();
		String reward = "";
		if (exp > 0) {
			reward += Utilities.manageString("Exp %U", (exp + "  "));
		}

		if (rewardKNB > 0) {
			reward += ("KNB" + rewardKNB + "  ");
		}

		if (money2 > 0) {
			// Escort missions hide the money2 amount and show a fixed text in its place.
			reward += ("Lá" + (isEscort() ? "(Chưa biết)" : money2 + "") + "  ");
		}
		if (money3 > 0) {
			reward += ("Bạc" + money3 + "  ");
		}
		if (honor > 0) {
			 reward += Utilities.manageString("Cống hiến %U", (honor + "  "));
		}
		if (cityProsperity > 0) {
			 reward += Utilities.manageString("Độ phồn vinh thành trì %U", (cityProsperity + "  "));
		}
		if (cityArmy > 0) {
			 reward += Utilities.manageString("Điểm quân lực của thành %U", (cityArmy + "  "));
		}
		if (countryArmy > 0) {
			 reward += Utilities.manageString("Điểm quân lực quốc gia %U", (countryArmy + "  "));
		}
		if (countryLand > 0) {
			 reward += Utilities.manageString("Đất quốcgia %U", (countryLand + "  "));
		}
		// The promote bonus is shown in green next to country prosperity, and only when country
		// prosperity itself is positive.
		if (countryProsperity > 0) {
			String promoteProsperityStr = "";
			if (promoteProsperity > 0) {
				promoteProsperityStr = PowerString.makeColorString(("+" + promoteProsperity), 0x00ff00);
			}
			 reward += Utilities.manageString("Độ phồn vinh quốc gia %U", (countryProsperity + promoteProsperityStr + "  "));
		}
		if (countryPeople > 0) {
			 reward += Utilities.manageString("Dân chúng quốc gia %U", (countryPeople + "  "));
		}
		if (countryWood > 0) {
			 reward += Utilities.manageString("Gỗ quốc gia %U", (countryWood + "  "));
		}
		if (countryStone > 0) {
			 reward += Utilities.manageString("Đá quốc gia %U", (countryStone + "  "));
		}
		if (countryIron > 0) {
			 reward += Utilities.manageString("Sắt quốc gia %U", (countryIron + "  "));
		}
		if (!Tool.isNullText(reward)) {
			reward += "\n";
		}
		reward += Item.getRewardItemListDesc(rewardItems);
		if (!Tool.isNullText(reward)) {
			ret.append(PowerString.makeColorString("Phần thưởng：", 0xffff00) + reward);
		}
		if (isSelectItem) {
			if (selectItems != null) {
				ret.append(PowerString.makeColorString("Vật phẩm có thể chọn：", 0xffff00));
				ret.append("\n");
				ret.append(Item.getRewardItemListDesc(selectItems));
			}
		}
		return (ret.toString());
	}

	/**
	 * Description of an escort mission including its deposit and rewards.
	 * 
	 * @return
	 */
	public String getEscortDesc() {
		StringBuffer ret = new StringBuffer();
		ret.append(desc);
		ret.append("\n");
		ret.append("\n");

		// The deposit block needs the escort flag and all three cost values; costs of zero or less
		// are left out of the line.
		if (isEscort() && escortCost != null && escortCost.length >= 3) {
			ret.append(PowerString.makeColorString("Tiền cọc nhiệm vụ：", 0xffff00));
			ret.append("\n");
			if (escortCost[0] > 0) {
				ret.append(escortCost[0] + Model.getMoneyText(11));
			}
			if (escortCost[1] > 0) {
				ret.append(escortCost[1] + Model.getMoneyText(12));
			}
			if (escortCost[2] > 0) {
				ret.append(escortCost[2] + Model.getMoneyText(13));
			}

			ret.append("\n");

		}

		// Escort and detail views pass true so that selectable items are listed; the submit view
		// passes false.
		ret.append(getMissionRewardString(true, 0));
		return (ret.toString());
	}

	/**
	 * Text shown when the mission is submitted.
	 * 
	 * @return
	 */
	public String getSubmitDetails() {
		StringBuffer ret = new StringBuffer();
		ret.append(dialogStartFinish + "\n");

		// Lists submit conditions under a done header, then rewards without the selectable items.
		String submitCondDesc = getConditionDesc(submitCondition);
		if (!Tool.isNullText(submitCondDesc)) {
			ret.append(PowerString.makeColorString("Xong：", 0xffff00) + submitCondDesc);
			ret.append("\n");
		}

		ret.append(getMissionRewardString(false, 0));
		return (ret.toString());
	}

	/**
	 * Full mission description with goals and rewards.
	 * 
	 * @param showSimpleDesc
	 *            whether the short description is shown as well
	 * @return
	 */
	public String getDetails(boolean showSimpleDesc) {
		StringBuffer ret = new StringBuffer();
		ret.append(desc);
		ret.append("\n");
		// The short description is added in yellow brackets only when asked for and not empty.
		if (showSimpleDesc && !Tool.isNullText(simpleDesc)) {
			ret.append("(" + PowerString.makeColorString(simpleDesc, 0xffff00) + ")");
			ret.append("\n");
		}

		ret.append("\n");
		String submitCondDesc = getConditionDesc(submitCondition);
		if (!Tool.isNullText(submitCondDesc)) {
			ret.append(PowerString.makeColorString("Mục tiêu: ", 0xffff00) + submitCondDesc);
			ret.append("\n");
		}
		ret.append(getMissionRewardString(true, 0));
		return (ret.toString());
	}

	/**
	 * Description of a mission in progress.
	 * 
	 * @param isLevelInfo
	 *            true for the short description, false for the unfinished dialog
	 * @return
	 */
	public String getDoingDesc(boolean isLevelInfo) {
		StringBuffer ret = new StringBuffer();
		String submitCondDesc = getConditionDesc(submitCondition);
		if (!Tool.isNullText(submitCondDesc)) {
			ret.append(PowerString.makeColorString("Mục tiêu: ", 0xffff00) + submitCondDesc);
			ret.append("\n");
		}
		// true shows the short description, false the in-progress dialog, after the goal lines.
		if (isLevelInfo)
			ret.append(simpleDesc + "\n");
		else
			ret.append(dialogStartNotFinish + "\n");

		return (ret.toString());
	}

	/**
	 * Joins the descriptions of the given conditions, one per line.
	 */
	public String getConditionDesc(Condition condition[]) {
		// Returns null for a null array and an empty string when no condition has a description.
		// Null conditions and empty descriptions are skipped.
		if (condition == null)
			return null;
		StringBuffer ret = new StringBuffer();
		for (int i = 0; i < condition.length; i++) {
			Condition c = condition[i];
			if (c == null)
				continue;
			String condCont = c.getConditionDesc();

			if (!Tool.isNullText(condCont)) {
				if (i > 0)
					ret.append("\n");
				ret.append(condCont);
			}
		}
		return (ret.toString());
	}

	/**
	 * true if at least one slot in selectItems is non-null; doMenuButton relies on this before
	 * picking the first such slot.
	 */
	public boolean isHasSelectItem() {
		boolean ret = false;
		if (selectItems != null && selectItems.length > 0) {
			for (int i = 0; i < selectItems.length; i++) {
				if (selectItems[i] != null) {
					ret = true;
					break;
				}
			}

		}
		return (ret);
	}

	public boolean isCanAccept(Player player) {
		// The level check comes first, so an under-level player fails before any condition is
		// evaluated.
		if (player == null || level > player.getLevel())
			return (false);
		// With no accept conditions, the level is the only requirement.
		if (acceptCondition == null) {
			return (true);
		}
		for (int i = 0; i < acceptCondition.length; i++) {
			if (!acceptCondition[i].isConditionOfSatisfy(player))
				return (false);
		}
		return (true);
	}

	/**
	 * Whether all submit conditions are met for the player.
	 * 
	 * @param player
	 * @return
	 */
	public boolean isComplete(Player player) {
		// A mission with no submit conditions counts as complete as soon as it is held.
		if (submitCondition == null)
			return (true);
		for (int i = 0; i < submitCondition.length; i++) {
			if (!submitCondition[i].isConditionOfSatisfy(player))
				return (false);
		}
		return true;
	}

	/**
	 * Updates the kill counts of the submit conditions.
	 * 
	 * @param monsterId
	 * @param num
	 * @param condDesc
	 */
	public void updateKillMission(int monsterId, int num, StringBuffer condDesc) {
		// Passes the same buffer to every non-null submit condition, so each one can report its
		// changed kill count.
		if (submitCondition == null)
			return;
		for (int i = 0; i < submitCondition.length; i++) {
			if (submitCondition[i] == null)
				continue;
			submitCondition[i].updateKilledMonsterNum(monsterId, num, condDesc);
		}
	}

	/**
	 * Updates the item counts of the submit conditions.
	 * 
	 * @param itemId
	 * @param cond
	 */
	public void updateHaveItemDesc(int itemId, StringBuffer cond) {
		// Same pattern as updateKillMission, but for item counts.
		if (submitCondition == null)
			return;
		for (int i = 0; i < submitCondition.length; i++) {
			if (submitCondition[i] == null)
				continue;
			submitCondition[i].updateHaveItemNum(itemId, cond);
		}
	}

	public void cleanKillMission() {
		if (submitCondition == null || submitCondition.length <= 0)
			return;
		for (int i = 0; i < submitCondition.length; i++) {
			if (submitCondition[i] == null)
				continue;
			submitCondition[i].cleanKillMonster();
		}
	}

	/**
	 * Whether the bag has no room for the reward items and the selected item.
	 * 
	 * @param player
	 * @param selectItem
	 * @return boolean true if the bag is full
	 */
	public boolean isBagFullByRewardItem(Player player, Item selectItem) {
		// A missing player or bag is treated as full, so a caller testing before submit will not
		// go ahead.
		if (player == null || player.bag == null)
			return true;
		return player.bag.isBagFull(rewardItems, selectItem);

	}

	public static final boolean doAcceptMissionMsg(Player player, NPC npc, Mission mission) {
		if (player == null || npc == null || mission == null)
			return false;
		// The escort deposit must be affordable before any request is sent; otherwise the method
		// returns false without contacting the server.
		if (mission.isEscort() && mission.escortCost != null && mission.escortCost.length == 3
				&& !Model.checkEnoughMoney(mission.escortCost[0], mission.escortCost[1], mission.escortCost[2])) {
			return false;
		}
		Message msg = MsgHandler.createTastAcceptMsg((short) npc.getId(), mission.getId());
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return false;
			}
			// The reply opens with a failure flag. false means accepted: the mission is added, its
			// short description is shown, NPC markers are refreshed and the accept end checks run.
			boolean isFail = msg.getBoolean();
			if (!isFail) {
				player.addMission(mission);
				if (!Tool.isNullText(mission.simpleDesc))
					WorldMessage.addPromptMsg(Utilities.manageString("Sơ lược: %U", mission.simpleDesc));

				GameWorld.checkNPCRelaMissions(true);
				mission.doAcceptEndCheck(npc);
				return (true);
			} else {
				byte result = msg.getByte();
				// A non-zero result is an error whose text follows in the message and is shown to
				// the player.
				if (result != 0) {
					String errInfo = msg.getString();
					UIHandler.errorMessage(errInfo);
					return false;
				} else {
					// the mission was completed right away and its reward arrives with the reply
					MsgHandler.processMissionReward(player, mission.id, msg);
					GameWorld.checkNPCRelaMissions(true);
					mission.doSubmitEndCheck(npc);
					return true;
				}
			}
		} else {
			return false;
		}

	}

	/**
	 * Set at the start of every submit attempt, before the tourist check, so it may name a mission
	 * whose submit was then cancelled.
	 */
	public static int doingMissionID;

	/**
	 * Submits a mission.
	 * 
	 * @param player
	 * @param npc
	 * @param mission
	 * @param selectItem
	 *            the chosen reward item, or null
	 * @return boolean
	 */
	public static boolean doSubmitMissionMsg(Player player, NPC npc, Mission mission, Item selectItem) {
		if (player == null || npc == null || mission == null)
			return false;
		doingMissionID = mission.id;
		// Only tourist accounts submitting a mission that gives exp are asked to bind; choosing to
		// bind cancels this submit.
		if (mission.exp > 0 && player.isTourist()) {
			if (doTouristSubmitMission())
				return false;
		}

		// The chosen reward is sent by its item id, or -1 when none is chosen. Local state changes
		// only after the request succeeds.
		if (MsgHandler.waitForRequest(MsgHandler.createTaskDeliverMsg((short) npc.getId(), mission.id,
				(selectItem != null ? selectItem.id : -1)))) {
			player.submitMission(mission);
			GameWorld.checkNPCRelaMissions(true);
			mission.doSubmitEndCheck(npc);
			return (true);
		}
		return false;
	}

	public static final boolean doDeleteMissionMsg(Player player, Mission mission) {
		// Only a mission the player currently holds can be abandoned; NPC markers are refreshed
		// with the second flag set as well.
		if (mission == null || player.getMissionById(mission.id) == null)
			return (false);

		if (MsgHandler.waitForRequest(MsgHandler.createTaskAbandonMsg(mission.getId()))) {
			player.deleteMission(mission);
			GameWorld.checkNPCRelaMissions(true, true);
			return (true);
		} else {
			return (false);
		}
	}

	public short getId() {
		return id;
	}

	/**
	 * Checks the player's state of a mission against the given status flags.
	 * 
	 * @param player
	 * @param missionId
	 * @param t
	 *            0x01 submitted, 0x02 accepted but not complete, 0x04 complete but not submitted, 0x08 not accepted
	 * @return
	 */
	public static boolean checkPlayerMissionStatus(Player player, int missionId, byte t) {
		// Returns true when the mission is in any state whose bit is set in t, and also when there
		// is no mission id or no player. Example: t = 0x05 is true for a submitted mission or for
		// a held and complete one, and false for a held but incomplete one. The not-accepted state
		// needs the mission to be neither held nor submitted.
		if (missionId <= 0 || player == null)
			return (true);

		if ((t & Mission.MISSION_STATUS_SUBMIT) != 0) {
			if (isMissionFinish(player, missionId))
				return (true);
		}

		Mission mission = player.getMissionById((short) missionId);
		if (mission != null) {
			if (mission.isComplete(player)) {
				if ((t & Mission.MISSION_STATUS_NOT_SUBMIT) != 0)
					return (true);
			} else {
				if ((t & Mission.MISSION_STATUS_ACCEPT) != 0)
					return (true);
			}
		} else {
			if ((t & Mission.MISSION_STATUS_NOT_ACCEPT) != 0) {
				if (!isMissionFinish(player, missionId))
					return (true);
			}
		}

		return (false);
	}

	/**
	 * Whether the player has already submitted the mission.
	 * 
	 * @param player
	 * @param missionId
	 * @return boolean
	 */
	public static boolean isMissionFinish(Player player, int missionId) {
		// Mission ids map to bits: byte id / 8, bit id % 8. Example: id 19 uses byte 2, mask 0x08.
		// Ids beyond the array, or a missing array, read as not submitted.
		boolean ret = false;
		if (player == null)
			return (false);
		byte small_missionstatus[] = player.missionStatus;
		if (missionId >= 0 && small_missionstatus != null) {
			int index = missionId / 8;
			int r = missionId % 8;
			if (index >= 0 && index < small_missionstatus.length) {
				ret = ((small_missionstatus[index] & (1 << r)) != 0);
			}
		}
		return (ret);
	}

	/**
	 * Marks the mission as submitted.
	 * 
	 * @param missionId
	 */
	public static void finishMission(Player player, short missionId) {
		setMissionStatus(player, missionId, true);
	}

	/**
	 * Uses the same byte and bit mapping as isMissionFinish; ids beyond the array are ignored
	 * without error.
	 */
	public static void setMissionStatus(Player player, short missionId, boolean isFinish) {
		if (player != null) {
			byte small_missionstatus[] = player.missionStatus;
			if (missionId >= 0 && small_missionstatus != null) {
				int index = missionId / 8;
				int r = missionId % 8;
				if (index >= 0 && index < small_missionstatus.length) {
					if (isFinish) {
						small_missionstatus[index] |= (1 << r);
					} else {
						small_missionstatus[index] &= ~(1 << r);
					}
				}
			}
		}
	}

	/**
	 * Whether the player has a completed mission that can be submitted at the given NPC.
	 * 
	 * @param player
	 * @param model
	 * @return boolean
	 */
	public static boolean isHaveSubmitMission(Player player, NPC model) {
		Mission[] ms = player.missionList;
		if (ms == null || ms.length < 0)
			return false;
		// Uses the current map so that the visibility rules of isVisibleAndSubmit apply to the NPC
		// being talked to.
		int mapId = GameWorld.getCurMapID();
		for (Mission m : ms) {
			if (m == null)
				continue;
			if (m.isVisibleAndSubmit(model, mapId)) {
				if (m.isComplete(player))
					return (true);
			}
		}
		return (false);
	}

	public static boolean doMissionAutoPathMsg(int missionID) {
		if (MsgHandler.waitForRequest(MsgHandler.createAutoMoveMsg(missionID))) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return false;
			}
			Player player = GameWorld.myPlayer;
			if (player == null) {
				return false;
			}
			// A negative result byte is an error and has its text next in the message. On success
			// the rest of the message holds the player's new position, read by
			// fromBytesByAutoMove, after which all UI is closed.
			byte result = msg.getByte();
			if (result < 0) {
				String err = msg.getString();
				// these two errors fail without a message
				if (result != AUTO_MOVE_ERROR26 && result != AUTO_MOVE_ERROR27) {
					UIHandler.alertMessage(err);
				}
				return false;
			}
			player.fromBytesByAutoMove(msg);
			UIHandler.closeAllUI();
			return true;
		}
		return false;
	}

	/**
	 * Draws an arrow from the model's grid cell to the radar cell only when the current map, or
	 * the original map behind a mirror map, is the radar map.
	 */
	private final void doShowGuide(Model model) {
		if (model != null) {
			int mapID = GameWorld.getCurMapID();
			if (Define.isAllocateMirrorMap(mapID)) {
				mapID = GameWorld.orgMapID;
			}
			if (mapID == radarMapID) {
				GameMap gameMap = GameWorld.gameMap;
				if (gameMap != null) {
					gameMap.makeArrowGuide(model, model.getGx(), model.getGy(), radarGx, radarGy, 6);
				}
			}
		}
	}

	/**
	 * Order matters: the guide arrow is drawn first, a battle takes precedence over a map jump,
	 * and both return before the one-key view opens. A guide mission sets guide step 3 and stops
	 * here while a guide is active.
	 */
	public void doAcceptEndCheck(NPC npc) {
		if (isShowGuide())
			doShowGuide(GameWorld.myPlayer);
		if (acceptBattleID > 0) {
			GameWorld.toBattle(acceptBattleID);
			return;
		} else if (acceptJumpMapID > 0) {
			GameWorld.doJumpMap(acceptJumpMapID, acceptJumpMapGx, acceptJumpMapGy);
			return;
		} else if (isGuideMission()) {
			GameWorld.setGuide(3);
			if (GameWorld.isHaveGuide()) {
				return;
			}
		}

		if (isOneKeyMission()) {
			NPC.doMissionInfoView(GameWorld.myPlayer, this, npc, (byte) 12);
		}
	}

	public void doSubmitEndCheck(NPC npc) {

		// A guide-bag mission sets guide step 7 and records the NPC id, or -1 without an NPC, then
		// stops if a guide is active.
		if (isGuideBag()) {
			GameWorld.setGuide(7);
			if (npc != null) {
				GameWorld.guideNPCID = npc.getId();
			} else {
				GameWorld.guideNPCID = -1;
			}
			if (GameWorld.isHaveGuide()) {
				return;
			}
		}

		// Only one follow-up runs, in this order: battle, map jump, next mission from the same
		// NPC, and otherwise the one-key finish check.
		if (submitBattleID > 0) {
			GameWorld.toBattle(submitBattleID);

		} else if (submitJumpMapID > 0) {
			GameWorld.doJumpMap(submitJumpMapID, submitJumpMapGx, submitJumpMapGy);
		} else if (submitNextMissionID > 0) {
			Mission nextMission = npc.getMissonById(submitNextMissionID);
			if (nextMission != null) {
				UIHandler.closeAllUI();
				NPC.handleChoiceMissionAction(nextMission, npc);
			}
		} else {
			GameWorld.checkOneKeyMissionFinish(true);
		}

	}

	/**
	 * 
	 * @param uiHandler
	 * @param npc
	 * @param item
	 * @param buttonId
	 * @param mission
	 * @return whether the button action succeeded
	 */
	public static boolean doMenuButton(UIHandler uiHandler, NPC npc, Item item, int buttonId, Mission mission) {
		// Dispatches a mission dialog button by id. The mission falls back to the UI object's
		// mission when none is given, and the player comes only from the UI object. Branches that
		// return early skip the parent notification at the end; the others notify the parent with
		// 110 when they succeed.
		boolean isOK = false;
		Player player = null;
		UIObject uiObject = uiHandler.getUIObject();
		if (uiObject != null) {
			player = uiObject.getPlayer();
			if (mission == null) {
				mission = uiObject.getMission();
			}
		}
		if (buttonId == -1) {
			return true;
		} else if (buttonId == 11095) {
			NPC.doMissionInfoView(player, mission, npc, (byte) 6, uiHandler.getParent());
			return true;
		} else if (buttonId == 11094) {
			return Mission.doOffLineActivate(mission);
		} else if (buttonId == 11027) {
			if (item != null)
				item.doViewItem();
			return isOK;
		} else if (buttonId == 1000) {
			mission.doAcceptEndCheck(npc);
			return true;
		} else if (buttonId == 11023) {
			// Random missions go through RandomMission instead of the plain accept request.
			if (mission.isRandomMission()) {
				isOK = RandomMission.doRandomMissionAccept(mission, false);
			} else
				isOK = Mission.doAcceptMissionMsg(player, npc, mission);
		} else if (buttonId == 11024) {
			UIHandler parentUIHandler = uiHandler.getParent();
			// From a parent of type 46 and subtype 15, a city or country mission enters the
			// player's city instead of auto-pathing.
			if (parentUIHandler != null && parentUIHandler.getType() == 46
					&& parentUIHandler.getSubType() == 15 && mission.isCityOrCountry()) {
				City city = City.doViewCityInfo(GameWorld.getPlayerID());
				if (city != null) {
					City.doEnterCity(city.getMasterId());
				}
				return true;
			} else {
				return Mission.doMissionAutoPathMsg(mission.id);
			}

		} else if (buttonId == 11025) {
			if (mission.isRandomMission()) {
				isOK = RandomMission.doRandomMissionGiveUp(mission);
			} else {

				int id = UIHandler.waitForTwiceSureUI(GameText.getText(29),
						Utilities.manageString("Mi đồng ý hủy nhiệm vụ </cff0000%U/p> không?", mission.name),
						6);
				// A dialog result of 20 returns false without sending the abandon request.
				if (id == 20) {
					return isOK;
				}
				isOK = Mission.doDeleteMissionMsg(player, mission);
			}

		} else if (buttonId == 11030) {
			isOK = RandomMission.doRandomMissionAccept(mission, true);
		} else if (buttonId == 11026) {
			if (mission.isRandomMission()) {
				isOK = RandomMission.doRandomMissionSumbit();
			} else {
				// pick the first selectable reward if none was chosen
				if (mission.isHasSelectItem() && item == null) {
					for (int i = 0; i < mission.selectItems.length; i++) {
						if (mission.selectItems[i] != null) {
							item = mission.selectItems[i];
							break;
						}
					}
				}
				isOK = Mission.doSubmitMissionMsg(player, npc, mission, item);
				if (isOK) {
					// These two mission ids also trigger SpriteGuide.doMission after a successful
					// submit.
					if (mission.id == 2510 || mission.id == 2211) {
						SpriteGuide.doMission();
					}
				}
			}
		}
		if (isOK) {
			UIHandler parentUIHandler = uiHandler.getParent();
			if (parentUIHandler != null) {
				parentUIHandler.notifyLayerAction(110);
			}
			if (buttonId == 11030) {
				UIAction.doPlayerMissionListEvent(parentUIHandler, 9, null);
			}
		}
		return isOK;
	}

	public String getOffsetLineDesc() {
		StringBuffer ret = new StringBuffer();
		ret.append(desc);
		ret.append("\n");
		ret.append("\n");

		// The honor field holds minutes here, formatted in green by getTimeStrByMin.
		ret.append(Utilities.manageString("Thời gian nhiệm vụ: %U",
				(PowerString.makeColorString(Utilities.getTimeStrByMin(honor, false), 0x00ff00))));
		return ret.toString();
	}

	public static void doOffLineList(NPC npc) {
		Message msg = MsgHandler.createTaskOffLineListMsg();
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg == null)
				return;
			// A signed count byte; zero or less shows an alert and builds no list.
			byte length = msg.getByte();
			if (length <= 0) {
				UIHandler.alertMessage("Không có nhiệm vụ offline có thể nhận!");
				return;
			}
			Vector dataVector = new Vector();
			// Each entry builds a partial Mission with only id, name, desc and honor set, not a
			// full definition.
			for (int i = 0; i < length; i++) {
				Mission mission = new Mission(msg.getShort());
				mission.name = msg.getString();
				mission.desc = msg.getString();
				mission.honor = msg.getShort();
				dataVector.addElement(mission);
			}
			Vector dataList = new Vector();
			for (int i = 0; i < dataVector.size(); i++) {
				// The row list is parallel to dataVector, one row per mission holding just its
				// name, in the same order.
				dataList.addElement(new Object[] { ((Mission) dataVector.elementAt(i)).name });
			}
			String npcName = "";
			String content = "";
			if(npc!=null){
				npcName = npc.getName(); 
				content =npc.talkDetail;
			
			}
			UIObject uiObject = new UIObject(null);
			uiObject.setNpc(npc);
			UIHandler.createMissionUI(npcName, content, dataList, dataVector, null, (byte) 2,
					uiObject);
			return;
		}
	}

	public static boolean doOffLineActivate(Mission selectMission) {
		if (selectMission == null)
			return false;
		// A dialog result of 20 cancels; otherwise the activate request is sent, and on success
		// the player list is reloaded when an HTTP connection exists.
		int id = UIHandler.waitForTwiceSureUI("Nhiệm vụ offline ","Nhận nhiệm vụ offline sẽ offline, có tiếp tục không?",
				3);
		if (id == 20) {
			return false;
		}
		if (!MsgHandler.waitForRequest(MsgHandler.createTaskOffLineActivateMsg(selectMission.id) ) )
			return false;
		if (MsgHandler.httpConn != null) {
			UIAction.doPlayerListUIMsg();
		}
		return true;
	}

	/**
	 * Asks a tourist account whether to bind before submitting a mission.
	 * 
	 * @return true if the player chose to bind
	 */
	public static boolean doTouristSubmitMission() {
		// The reply gives a flag and, if it is set, a text that is shown in a confirm dialog.
		// Button 10 starts tourist modification and returns true, which makes doSubmitMissionMsg
		// stop the submit.
		Message msg = new Message(11097);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return false;
			}
			boolean isAccept = msg.getBoolean();
			if (!isAccept) {
				return (false);
			}
			String url = msg.getString();
			int buttonId = UIHandler.waitForTwiceSureUI(GameText.getText(15), url, 3);
			if (buttonId == 10) {
				GameWorld.doModifyTourist(true, false);
				return (true);
			} else {
				return (false);
			}
		} else {
			return (false);
		}
	}
}
