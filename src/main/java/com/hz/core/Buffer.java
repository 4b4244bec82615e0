/*
 * Models one timed battle effect on a player: attribute id, value, status bit, remaining rounds
 * and animation id. run uses up one round and applies per-round HP/MP changes for attributes 2 and
 * 3. destroy subtracts the stored value from the player unless the buffer is permanent (attributes
 * 2, 3 and 90).
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.battle.Battle;

import java.util.Vector;

public class Buffer {
	public static final int MAX_SIZE = 3;
	int addValue;
	byte statusBit;
	short animeID;
	Battle battle;
	byte lastTime; // remaining rounds
	short attrID;

	/**
	 * For non-permanent attributes, the stored addValue is formula3, so the addValue argument only
	 * takes effect for attributes 2, 3 and 90.
	 */
	public Buffer(
		Battle battle,
		short attrID,
		int addValue,
		byte statusBit,
		byte lastTime,
		short animeID,
		int formula3) {
		this.battle = battle;
		this.attrID = attrID;
		this.addValue = addValue;
		this.statusBit = statusBit;
		this.lastTime = lastTime;
		this.animeID = animeID;

		if (!isPermanentBuffer()) {
			this.addValue = formula3;
		}
	}

	public int getLastTime() {
		return this.lastTime;
	}

	public void finish() {
		this.lastTime = 0;
	}

	public byte getStatus() {
		return this.statusBit;
	}

	public boolean isDieStatus() {
		return (this.statusBit == 27
			|| this.statusBit == 28
			|| this.statusBit == 29);
	}
		
	public boolean isCannotReliveStatus(){
		return (this.statusBit==30);
	}

	public void clearStatus() {
		this.statusBit = 0;
	}
	
	public boolean isClearStatusBitBuffer() {
		return attrID == 90;
	}
	
	/**
	 * For attribute 250, addValue works as a counter. Each call that finds a positive value uses
	 * one and returns true, so a value of 2 gives true, true, then false.
	 */
	public boolean useKeeAtkTime() {
		if (attrID == 250 && addValue > 0) {
			addValue--;
			return true;
		}
		return false;
	}
		
	public int getAddValue() {
		return addValue;
	}

	/************************************************************************
	 * 	kiem tra xem statusType co phai la status bit cua buffer hien tai
	 ************************************************************************/
	public boolean isSameStatusType(byte statusType) {
		// Types 25 and 26 are compared through Define.getBufferType of this buffer's bit, and a
		// zero bit never matches them. Every other type must equal the bit exactly.
		if (statusType == 25
			|| statusType == 26) {
			if (this.statusBit == 0) {
				return false;
			}
			if (Define.getBufferType(this.statusBit) == statusType) {
				return true;
			}
		} else {
			if (this.statusBit == statusType) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The round is counted before it is applied, so a buffer with lastTime 1 acts once and ends at
	 * 0. A buffer at 0 does nothing.
	 */
	public void run(Player player, Vector v) {
		if (this.lastTime > 0) {
			lastTime = (byte) (lastTime - 1);
			doBuffer(player, v);
		}
	}

	/**
	 * Only attributes 2 and 3 act each round, and after each change the battle checks the player
	 * for death.
	 */
	private final void doBuffer(Player player, Vector v) {
		if (player != null) {
			switch (attrID) {
				case 2 :
				case 3 :
					{
						Define.processBattleHpMpPower(
							player,
							attrID,
							addValue,
							animeID,
							v);
						battle.checkDie1Hp(player, v);
						break;
					}
			}
		}
	}

	/************************************************************************
	 *  removes the added attribute value unless the buffer is permanent
	 ************************************************************************/
	public void destroy(Player player) {
		if (player != null) {
			if (!this.isPermanentBuffer()) {
				player.addValue(attrID, -addValue);
			}
		}
	}

	private boolean isPermanentBuffer() {
		switch (attrID) {
			case 2 :
			case 3 :
			case 90 :
				return true;
		}
		return false;
	}
}
