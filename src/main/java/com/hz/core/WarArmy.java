/*
 * Holds one army decoded from a server message: a list of member models, a build position and a
 * status byte handled as bit flags. fromBytes fills modelList and buildPos only, so most helpers
 * derive the leader and head count from the list, while getLeaderID and getArmyInfo2 use the
 * separate leader and armyPlayerNum fields, which must be set elsewhere. getMenuAndEvent builds
 * parallel label and event Vectors for two army screens.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.net.Message;

import java.util.Vector;

public class WarArmy {
	/**
	 * Flags passed to isStatus and setStatus, which test and change them through Tool bit helpers
	 * on armyStatus.
	 */
	public static final byte	STATUS_IS_DEL			= 1;
	public static final byte	STATUS_IS_REMOVE		= 2;

	public Vector				modelList;

	/**
	 * Not set by fromBytes; differs from getLeader, which takes the first list element.
	 */
	public Model				leader;
	/**
	 * Not set by fromBytes; getArmyPlayerNum counts the list instead.
	 */
	public byte					armyPlayerNum;
	public byte					armyStatus;
	public byte					buildPos;

	public int getLeaderID() {
		if (leader == null) {
			return -1;
		}
		return leader.getId();
	}

	public boolean isStatus(int status) {
		return Tool.isBit(status, armyStatus);
	}

	/**
	 * The remove flag is passed as Tool.setBit's first argument and the result is narrowed back to
	 * a byte.
	 */
	public void setStatus(int status, boolean remove) {
		armyStatus = (byte) Tool.setBit(remove, status, armyStatus);
	}

	/**
	 * Reads a member count byte, buildPos, then per member id, name, level, job, three icons, hp
	 * and hpMax, building each as a Player; a zero or negative count leaves the list empty.
	 */
	public static WarArmy fromBytes(Message msg) {
		WarArmy cot = null;
		cot = new WarArmy();
		cot.modelList = new Vector();
		byte modelCount = msg.getByte();
		cot.buildPos = msg.getByte();

		for (int i = 0; i < modelCount; i++) {
			Player model = new Player();

			model.setId(msg.getInt());
			model.setName(msg.getString());
			model.setLevel(msg.getByte());
			model.setJob(msg.getByte());
			model.setIcon1(msg.getInt());
			model.setIcon2(msg.getInt());
			model.setIcon3(msg.getInt());

			model.hp = msg.getInt();
			model.hpMax = msg.getInt();

			cot.modelList.addElement(model);
		}
		return cot;
	}

	/**
	 * Creates sprites only for non-null members that lack one, so repeated calls do not rebuild
	 * existing sprites.
	 */
	public void refreshSprite() {
		if (this.modelList != null
				&& !this.modelList.isEmpty()) {
			Model model;
			for (int i = 0; i < this.modelList.size(); i++) {
				model = (Model) this.modelList.elementAt(i);
				if (model != null) {
					if (model.getPlayerSprite() == null) {
						model.setPlayerSprite(model.createSprite(false));
					}
				}
			}
		}
	}

	/**
	 * Copies the list into an array in order, keeping any null entries.
	 */
	public Model[] getModelArray() {
		Model[] mlist = new Model[this.modelList.size()];
		for (int i = 0; i < this.modelList.size(); i++) {
			Model model = (Model) this.modelList.elementAt(i);
			mlist[i] = model;
		}
		return mlist;
	}

	/**
	 * True when any non-null member's id equals GameWorld.getPlayerID().
	 */
	public boolean isMyArmy() {
		if (modelList != null && !modelList.isEmpty()) {
			for (int i = 0; i < modelList.size(); i++) {
				Model model = (Model) modelList.elementAt(i);
				if (model != null) {
					if (model.getId() == GameWorld.getPlayerID()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Returns the id of the first non-null member, or -1 for a null, empty or all-null list.
	 */
	public int getArmyID() {
		if (modelList != null && !modelList.isEmpty()) {
			for (int i = 0; i < modelList.size(); i++) {
				Model model = (Model) modelList.elementAt(i);
				if (model != null) {
					return model.getId();
				}
			}
			return -1;
		}
		return -1;
	}

	/**
	 * Returns element 0 as is, which may be null; getLeaderName then falls back to a placeholder
	 * text.
	 */
	public Model getLeader() {
		if (modelList != null && !modelList.isEmpty()) {
			return (Model) modelList.elementAt(0);
		}
		return null;
	}

	public String getLeaderName() {
		Model leader = this.getLeader();
		if (leader != null) {
			return leader.getName();
		} else {
			return "(Ch\u01b0a bi\u1ebft)";
		}
	}

	/**
	 * Counts non-null entries only; a list of [a, null, b] gives 2.
	 */
	public int getArmyPlayerNum() {
		if (modelList != null && !modelList.isEmpty()) {
			int num = 0;
			for (int i = 0; i < modelList.size(); i++) {
				if (modelList.elementAt(i) != null) {
					num++;
				}
			}
			return num;
		} else {
			return 0;
		}
	}

	/**
	 * modelId is a list index checked by Tool.isArrayIndexOutOfBounds, not a model id.
	 */
	public Model getModel(int modelId) {
		if (Tool.isArrayIndexOutOfBounds(modelId, modelList)) {
			return null;
		}
		return (Model) modelList.elementAt(modelId);
	}

	/**
	 * Fills the two %U placeholders with the counted members and the first member's name, and
	 * prefixes the bracketed build name only when buildPos is zero or more.
	 */
	public String getArmyInfo1() {
		String info = Utilities.manageString("[%U ng\u01b0\u1eddi]%U", new String[] { new StringBuffer().append(this.getArmyPlayerNum()).toString(), this.getLeaderName() });
		if (buildPos >= 0) {
			return new StringBuffer().append("【").append(CountryWar.getBuildName(buildPos, true)).append("】").append(info).toString();
		}
		return info;
	}

	/**
	 * Always prefixes the build name and uses the stored armyPlayerNum and leader fields rather
	 * than the list.
	 */
	public String getArmyInfo2() {
		String info = new StringBuffer().append("【").append(CountryWar.getBuildName(buildPos, true)).append("】").toString();
		info = new StringBuffer().append(info).append(" ").toString();

		String[] ar = new String[2];
		ar[0] = new StringBuffer().append(this.armyPlayerNum).toString();
		ar[1] = this.leader != null ? this.leader.getName() : "Ch\u01b0a bi\u1ebft";
		info = new StringBuffer().append(info).append(Utilities.manageString("[%U ng\u01b0\u1eddi]%U", ar)).toString();
		return info;
	}

	/**
	 * Returns the literal text "null" for an index with no model.
	 */
	public String getModelInfo(int index) {
		Model model = getModel(index);
		if (model == null) {
			return "null";
		}
		String info = new StringBuffer().append(model.getName()).append(" ").toString();
		info = new StringBuffer().append(info).append(Utilities.manageString(GameText.getText(177), new StringBuffer().append(model.getLevel()).toString())).toString();
		info = new StringBuffer().append(info).append(Define.getJobString(model.getJob())).toString();
		return info;
	}

	public int getModelId(int index) {
		Model model = getModel(index);
		if (model == null) {
			return -1;
		}
		return model.getId();
	}

	/**
	 * Fills menu and event in step, one entry each per call to addChoiceMenu; only uiID 13111 or
	 * 13112 adds entries. When the player cannot operate armies, a null label with event -1 holds
	 * the first slot, and removeNull strips such labels together with their events.
	 */
	public static void getMenuAndEvent(WarArmy army, Vector menu, Vector event, int uiID, boolean removeNull) {
		if (army != null) {
			final boolean ope = CountryWar.isOpeArmy(GameWorld.myPlayer);
			if (uiID == 13111) {
				if (ope) {
					// 可操作军队时才显示操作选项
					Tool.addChoiceMenu(menu, GameText.getText(154), event, 30062);
					Tool.addChoiceMenu(menu, GameText.getText(156), event, 30064);
					Tool.addChoiceMenu(menu, GameText.getText(79), event, 30051);
				} else {
					Tool.addChoiceMenu(menu, null, event, -1);
					Tool.addChoiceMenu(menu, GameText.getText(79), event, 30051);
				}
			} else if (uiID == 13112) {
				if (ope) {
					// 可操作军队时才显示操作选项
					Tool.addChoiceMenu(menu, GameText.getText(155), event, 30063);
					Tool.addChoiceMenu(menu, GameText.getText(156), event, 30064);
					Tool.addChoiceMenu(menu, GameText.getText(79), event, 30051);
				} else {
					Tool.addChoiceMenu(menu, null, event, -1);
					Tool.addChoiceMenu(menu, GameText.getText(79), event, 30051);
				}
			}
			if (menu != null && removeNull) {
				// Walks backwards so removing an element does not shift the indexes still to be
				// checked, keeping menu and event aligned.
				for (int i = menu.size() - 1; i >= 0; i--) {
					if (menu.elementAt(i) == null) {
						menu.removeElementAt(i);
						event.removeElementAt(i);
					}
				}
			}
		}
	}
}
