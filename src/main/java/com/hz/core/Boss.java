/*
 * Holds one boss entry built from a server message by one of three readers: arena, team boss or
 * country boss. Each reader reads a different field sequence, and each sets uiPos to -1. The query
 * methods answer UI questions about the occupying model, the waiting count and the reward text.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.main.GameWorld;
import com.hz.net.Message;

public class Boss {
	public byte icon;
	public byte id;
	public byte level;
	public short num;
	public Model model;
	public byte uiPos;
	public int wood;
	public int rock;
	public int iron;
	public int money1;
	public int money3;
	
	/**
	 * Reads id, model id and num, and creates the model with type byte 3.
	 */
	public static Boss fromBytesByArena(Message m) {
        Boss r = new Boss();
        r.id = m.getByte();
        r.model = new Model((byte) 3);
        r.model.setId(m.getInt());
        r.num = m.getShort();
        r.uiPos = -1;
        return r;
    }
	
	/**
	 * The arena is only checked for null. A team member compares the model id with the leader's
	 * id, and other players compare it with their own id. getModelID gives -1 when there is no
	 * model.
	 */
	public boolean isOwnModel(Arena arena) {
		if (arena != null) {
			Player play = GameWorld.myPlayer;
			if (play != null) {
				if (play.isMember()) {
					return play.getLeaderID() == getModelID();
				} else {
					return getModelID() == GameWorld.getPlayerID();
				}
			}
		}
		return false;
	}
	
	/**
	 * A model id of zero or below counts as no model.
	 */
	public boolean isHasModel() {
		return model != null && model.getId() > 0;
	}

	public boolean isHasPlayerWait() {
		return isHasModel() && num > 0;
	}

	public int getModelID() {
		if (model != null) {
			return model.getId();
		}
		return -1;
	}
	
	public static Boss fromBytesByTeamBoss(Message m) {
		Boss r = new Boss();
		r.id = m.getByte();
		r.level = m.getByte();
		r.num = m.getShort();
		r.uiPos = -1;
		return r;
	}
	
	public boolean isOver() {
		return num <= 0;
	}

	/**
	 * Reads iron before wood and rock, which is not the order the fields are declared in.
	 */
	public static Boss fromBytesByCountryBoss(Message m) {
		Boss r = new Boss();
		r.id = m.getByte();
		r.level = m.getByte();
		r.num = m.getShort();
		r.icon = m.getByte();
		r.money1 = m.getInt();
		r.money3 = m.getInt();
		r.iron = m.getInt();
		r.wood = m.getInt();
		r.rock = m.getInt();
		r.uiPos = -1;
		return r;
	}
	
	/**
	 * Only positive amounts are added, and each one after iron starts with " \n". For example,
	 * iron 0 and rock 5 give " \nĐá5", with a leading space and newline.
	 */
	public String getSourceInfo() {
		String info = "";
		if (iron > 0) {
			info += "Sắt" + iron;
		}
		if (rock > 0) {
			info += " \nĐá" + rock;
		}
		if (wood > 0) {
			info += " \nGỗ" + wood;
		}
		if (money1 > 0) {
			info += " \nKNB" + money1;
		}
		if (money3 > 0) {
			info += " \nBạc" + money3;
		}
		return info;
	}
	
}
