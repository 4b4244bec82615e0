/*
 * Represents a battle monster, built either by reading a network message in a fixed field order
 * (fromBytes) or by copying another instance (getClone through setMonsterData). An optional
 * MonsterAI attached with setAI drives target choice, skill choice and the one-shot battle speech
 * bubble. Without an AI, attack targets fall back to MonsterAI.selectValueTarget and no skill is
 * chosen. The bornStatus bitmask overrides the Player status checks, blocking some statuses and
 * forcing others to read as present. get maps numeric value IDs to monster fields before deferring
 * to Player, and getDesc renders the nonzero stats as multi-line text.
 */
package com.hz.actor;

import com.hz.battle.Battle;
import com.hz.battle.MonsterAI;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.MessageFrame;
import com.hz.core.Skill;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.net.Message;
import com.hz.string.PowerString;

public class Monster extends Player {

	private static final String	LINE_SIGN			= "\n";

	public int					escapeCond;

	public int					escapeRate;

	public int					bornStatus;

	public String				message;

	public byte					monstertype;

	public byte					atkType;

	public int					rewardMoney;

	public int					rewardExp;

	MonsterAI					monsterAI			= null;

	public void checkBattleMsg() {
		// The bubble is built only when an AI is attached and the text is neither empty nor "0";
		// clearing message afterwards makes each server message show at most once.
		if (monsterAI != null && !Tool.isNullText(message) && !message.equals("0")) {
			dialogAIFrame = new MessageFrame(message, GameCanvas.SCREEN_WIDTH / 3, 1, 1, false);
			dialogAIFrame.setDrawCount(20);
			message = null;
		}
	}

	public void setAI(MonsterAI mAI) {
		this.monsterAI = mAI;
	}

	public Monster() {
		// Every monster is given actor type 2 in the Player base before any field is filled.
		setType((byte) 2);
	}

	/**
	 * The return value of the two-argument overload is ignored, so a negative id still yields a
	 * Monster, with all fields left at their defaults.
	 */
	public static Monster fromBytes(Message msg) {
		Monster monster = new Monster();
		fromBytes(monster, msg);
		return monster;
	}

	/**
	 * Fields must be read in exactly this wire order; moving, adding or removing a read shifts
	 * every later field. A negative id returns null before the passed instance is touched.
	 */
	public static Monster fromBytes(Monster monster, Message msg) {
		try {
			int id = msg.getInt();
			if (id < 0)
				return null;
			monster.id = id;
			monster.name = msg.getString();
			monster.icon1 = msg.getInt();
			monster.level = msg.getByte();
			monster.monstertype = msg.getByte();
			monster.hpMax = msg.getInt();
			monster.mpMax = msg.getInt();
			// Masking with 0xFFFF reads the short as unsigned, so a raw value of -1 becomes 65535;
			// the fields read without the mask keep their sign.
			monster.speed = msg.getShort() & 0xFFFF;
			monster.atkType = msg.getByte();
			monster.atkMin = msg.getShort() & 0xFFFF;
			monster.atkMax = msg.getShort() & 0xFFFF;
			monster.atk_time = msg.getByte();

			monster.dodge = msg.getShort();

			monster.atk_str = msg.getShort() & 0xFFFF;
			monster.atk_agi = msg.getShort() & 0xFFFF;
			monster.atk_magic = msg.getShort() & 0xFFFF;

			monster.def_str = msg.getShort() & 0xFFFF;
			monster.def_agi = msg.getShort() & 0xFFFF;
			monster.def_magic = msg.getShort() & 0xFFFF;

			monster.hitrate = msg.getShort();
			monster.hitMagic = msg.getShort();
			monster.critical = msg.getShort();
			monster.wil = msg.getShort();
			monster.tough = msg.getShort();
			monster.block = msg.getShort();
			monster.brkArmor = msg.getShort();
			monster.insight = msg.getShort();

			monster.def_field = msg.getShort();
			monster.back = msg.getShort();
			monster.magic_back = msg.getShort();
			monster.life_absorption = msg.getShort();
			monster.mana_absorption = msg.getShort();
			monster.magic_penetration = msg.getShort();

			// If the stream ends early, the catch below keeps every field read up to that point.
			monster.bornStatus = msg.getInt();
		} catch (Exception e) {
			// a truncated message leaves the fields read so far
		}
		return monster;
	}

	public byte getAITargetPos() {
		if (monsterAI == null)
			return -1;
		return monsterAI.targetPos;
	}

	/**
	 * The AI's stored target wins only if the battle accepts it as a valid position; otherwise a
	 * target is chosen again each call with selectValueTarget(battle, this, 2, true).
	 */
	public byte getAttackTarget(Battle battle) {
		if (battle == null)
			return -1;
		if (monsterAI != null && battle.isValidPos(monsterAI.targetPos))
			return monsterAI.targetPos;
		return MonsterAI.selectValueTarget(battle, this, 2, true);
	}

	/**
	 * Auto skills are returned straight from the AI without the MP and HP checks. Manual skills
	 * are dropped if their useMP exceeds get(3), which falls through to Player.get, or if
	 * Skill.isEnoughHP rejects this monster.
	 */
	public Skill getSkillByAI(Battle battle, boolean isAutoSkill) {
		if (battle == null || monsterAI == null)
			return null;

		if (isAutoSkill)
			return monsterAI.getAutoSkill(battle, this);

		Skill skill = monsterAI.getBattleSkill(battle, this);
		if (skill == null || skill.useMP > get(3)) {
			return null;
		}
		if (!skill.isEnoughHP(this))
			return null;

		return skill;
	}

	public byte getAttackType() {
		return atkType;
	}

	public byte getAttakAnimePos() {
		// Attack types 0 and 2 select animation position 1, and every other type selects 0.
		return atkType == 0 || atkType == 2 ? (byte) 1 : (byte) 0;
	}

	public boolean setBattleStatus(int status) {
		// Status 1 is never blocked here. Any other status whose bit is set in bornStatus and
		// whose buffer type is 26 is refused with false, without reaching Player.setBattleStatus.
		if (status != 1 && isBornStatus(status)) {
			int bType = Define.getBufferType(status, true);
			if (bType == 26)
				return false;
		}
		return super.setBattleStatus(status);
	}

	public boolean isBattleStatus(int status) {
		// For an innate status, buffer type 25 or the bit value of buffer 30 reads as always
		// active, whatever the Player state says.
		if (status != 1 && isBornStatus(status)) {
			int bType = Define.getBufferType(status, true);
			if (bType == 25 || status == Define.getBufferBitValue(30))
				return true;
		}
		return super.isBattleStatus(status);
	}

	public boolean isBornStatus(int bValue) {
		// Any shared bit counts: bornStatus 0b0110 with bValue 0b0101 gives 0b0100, so the result
		// is true.
		return (bornStatus & bValue) != 0;
	}

	public Monster getClone() {
		// The clone receives copied stats but the same MonsterAI reference, so AI state such as
		// targetPos is shared between the original and the clone.
		Monster clone = new Monster();
		setMonsterData(clone);
		return clone;
	}

	/**
	 * message and the dialog frame are not copied, so a clone starts with no pending battle
	 * speech.
	 */
	protected void setMonsterData(Monster actor) {
		actor.id = id;
		actor.name = name;
		actor.icon1 = this.icon1;
		actor.icon2 = this.icon2;
		actor.icon3 = this.icon3;
		actor.level = this.level;
		actor.monstertype = this.monstertype;

		actor.hpMax = this.hpMax;
		actor.mpMax = this.mpMax;
		actor.speed = this.speed;

		actor.atkType = this.atkType;
		actor.atkMin = this.atkMin;
		actor.atkMax = this.atkMax;
		actor.dodge = this.dodge;
	
		actor.atk_time = this.atk_time;
		
		actor.atk_str = this.atk_str;
		actor.atk_agi = this.atk_agi;
		actor.atk_magic = this.atk_magic;
		actor.def_str = this.def_str;
		actor.def_agi = this.def_agi;
		actor.def_magic = this.def_magic;

		actor.hitrate = this.hitrate;
		actor.hitMagic = this.hitMagic;
		actor.critical = this.critical;
		actor.wil = this.wil;
		actor.tough = this.tough;
		actor.block = this.block;
		actor.brkArmor = this.brkArmor;
		actor.insight = this.insight;

		actor.def_field = this.def_field;
		actor.back = this.back;
		actor.magic_back = this.magic_back;
		actor.life_absorption = this.life_absorption;
		actor.mana_absorption = this.mana_absorption;
		actor.magic_penetration = this.magic_penetration;
		actor.bornStatus = this.bornStatus;

		actor.escapeCond = this.escapeCond;
		actor.escapeRate = this.escapeRate;
		actor.rewardMoney = this.rewardMoney;
		actor.rewardExp = this.rewardExp;

		actor.monsterAI = this.monsterAI;
	}

	/**
	 * IDs handled here override Player.get; hitrate, hitMagic and critical have no case, so their
	 * IDs still go to the base class.
	 */
	public int get(int valueID) {
		switch (valueID) {
		case 29:
			return this.hpMax;
		case 30:
			return this.mpMax;
		case 31:
			return this.speed;
		case 32:
			return this.getAttackType();
		case 35:
		case 77:
			// IDs 35 and 77 both report atk_time plus one, passed to Tool.sumValue with the bounds
			// 1 and 99; for example, atk_time 0 gives the argument 1.
			return Tool.sumValue(atk_time + 1, 0, 1, 99);
		case 36:
			return atk_str;
		case 37:
			return atk_agi;
		case 38:
			return atk_magic;
		case 39:
			return def_str;
		case 40:
			return def_agi;
		case 41:
			return def_magic;
		case 42:
			return dodge;
		case 48:
			return wil;
		case 49:
			return tough;
		case 51:
			return block;
		case 52:
			return brkArmor;
		case 53:
			return insight;
		case 54:
			return def_field;
		case 55:
			return back;
		case 57:
			return life_absorption;
		case 58:
			return mana_absorption;
		// IDs 64 and 46 are fixed constants for every monster, and 75, 76 and 78 always report 0.
		case 64:
			return 100;
		case 46:
			return 30;
		case 59:
			return magic_penetration;
		case 56:
			return magic_back;
		case 73:
			// Attack bounds are passed through Tool.sumValue with the bounds 0 and 99999999.
			return Tool.sumValue(atkMin, 0, 0, 99999999);
		case 74:
			return Tool.sumValue(atkMax, 0, 0, 99999999);
		case 75:
		case 76:
		case 78:
			return 0;
		}
		return super.get(valueID);
	}

	public String getDesc() {
		// Each stat line ends with a newline, and zero-valued stats are skipped; monster type and
		// attack type are always printed.
		StringBuffer sb = new StringBuffer();
		if (name != null)
			sb.append(PowerString.makeColorString(name, 0xFF)).append(" ").append(Utilities.manageString(GameText.getText(177), String.valueOf(level))).append(LINE_SIGN);
		if (icon1 != 0)
			sb.append("Icon: ").append(icon1).append(LINE_SIGN);

		sb.append("Loại quái: ").append(Define.getMonsterTypeString(monstertype)).append(LINE_SIGN);
		if (hpMax != 0)
			sb.append("HP Tối Đa: ").append(hpMax).append(LINE_SIGN);
		if (mpMax != 0)
			sb.append("MP Tối Đa: ").append(mpMax).append(LINE_SIGN);
		if (speed != 0)
			sb.append("Tốc Độ Ra Đòn: ").append(speed).append(LINE_SIGN);
		sb.append("Loại tấn công: ").append(Define.getAtkTypeString(atkType)).append(LINE_SIGN);
		if (atkMin != 0)
			sb.append("Sát thương tối thiểu: ").append(atkMin).append(LINE_SIGN);
		if (atkMax != 0)
			sb.append("Sát thương tối đa: ").append(atkMax).append(LINE_SIGN);
		if (dodge != 0)
			sb.append("Né Tránh: ").append(dodge).append(LINE_SIGN);
		if (atk_str != 0)
			sb.append("Lực Chém: ").append(atk_str).append(LINE_SIGN);
		if (atk_agi != 0)
			sb.append("Lực Đâm: ").append(atk_agi).append(LINE_SIGN);
		if (atk_magic != 0)
			sb.append("Ma Công: ").append(atk_magic).append(LINE_SIGN);
		if (def_str != 0)
			sb.append("Phòng Chém: ").append(def_str).append(LINE_SIGN);
		if (def_agi != 0)
			sb.append("Phòng Đâm: ").append(def_agi).append(LINE_SIGN);
		if (def_magic != 0)
			sb.append("Ma Thủ: ").append(def_magic).append(LINE_SIGN);
		if (hitrate != 0)
			sb.append("Chuẩn Vật Lý: ").append(hitrate).append(LINE_SIGN);
		if (hitMagic != 0)
			sb.append("Chuẩn Ma Pháp: ").append(hitMagic).append(LINE_SIGN);
		if (critical != 0)
			sb.append("Chí Mạng: ").append(critical).append(LINE_SIGN);
		if (wil != 0)
			sb.append("Ý Chí: ").append(wil).append(LINE_SIGN);
		if (tough != 0)
			sb.append("Cường Nhẫn: ").append(tough).append(LINE_SIGN);
		if (block != 0)
			sb.append("Đỡ Đòn: ").append(block).append(LINE_SIGN);
		if (brkArmor != 0)
			sb.append("Phá Giáp: ").append(brkArmor).append(LINE_SIGN);
		if (insight != 0)
			sb.append("Thấu Rõ: ").append(insight).append(LINE_SIGN);
		if (def_field != 0)
			sb.append("Lực phòng thủ: ").append(def_field).append(LINE_SIGN);
		if (back != 0)
			sb.append("Phản hồi vật lý: ").append(back).append(LINE_SIGN);
		if (magic_back != 0)
			sb.append("Phản Ma: ").append(magic_back).append(LINE_SIGN);
		if (life_absorption != 0)
			sb.append("Hút HP: ").append(life_absorption).append(LINE_SIGN);
		if (mana_absorption != 0)
			sb.append("Hút MP: ").append(mana_absorption).append(LINE_SIGN);
		if (magic_penetration != 0)
			sb.append("Đâm Pháp Thuật: ").append(magic_penetration).append(LINE_SIGN);
		if (bornStatus != 0)
			sb.append("Kĩ năng miễn dịch bẩm sinh: ").append(bornStatus).append(LINE_SIGN);
		if (escapeCond != 0)
			sb.append("Tình hình bỏ chạy: ").append(escapeCond).append(LINE_SIGN);
		if (escapeRate != 0)
			sb.append("Bỏ chạy thành công: ").append(escapeRate).append(LINE_SIGN);
		if (rewardMoney != 0)
			sb.append(Utilities.manageString("Rớt %U", Model.getMoneyText(13))).append(":").append(rewardMoney).append(LINE_SIGN);
		if (rewardExp != 0)
			sb.append("Exp rớt: ").append(rewardExp).append(LINE_SIGN);

		// AI details follow the stats after one blank line.
		if (monsterAI != null) {
			sb.append(LINE_SIGN);
			sb.append(monsterAI.getInfo());
		}
		return sb.toString();
	}

	public boolean isHaveCanNotReliveBuffer() {
		// Innate buffer 30 makes the monster unrevivable even when no active buffer says so.
		if (isBornStatus(Define.getBufferBitValue(30)))
			return true;
		return super.isHaveCanNotReliveBuffer();
	}
};
