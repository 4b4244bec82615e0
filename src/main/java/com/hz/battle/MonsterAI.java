/*
 * Chooses a monster's skill and target by scanning condition entries held as parallel arrays, one
 * slot per entry. Entries come from a network Message in fromBytes or from string rows in
 * createMonsterAI; getBattleSkill and getAutoSkill walk them in order and take the first whose
 * condition holds and whose skill fits. The static selectors return a position from the battle's
 * 34 slots, reading slots 0 to getLeftPosNum() - 1 for one side and 20 to 33 for the other.
 * getInfo renders the entries as text.
 */
package com.hz.battle;

import com.hz.actor.Monster;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Skill;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.string.PowerString;

import java.util.Vector;

/**
 * 怪物AI
 * 
 */
public class MonsterAI {
	public short id; // AI编号
	/**
	 * conType, conValue, msg, skill1, skill2 and targetType share one length; index i in each
	 * describes entry i.
	 */
	public byte[] conType = null; // 条件类型
	public int[] conValue = null; // 条件控制数值
	public String[] msg = null; // 消息记录
	public Skill[] skill1 = null; // 技能列表1
	public Skill[] skill2 = null; // 技能列表2
	public byte[] targetType = null;
	
	public static final int TARGET_ESCAPE = 100;
	
	/**
	 * Written by getBattleSkill: -1 when no entry matched, otherwise the value from
	 * selectAttackTarget.
	 */
	public byte targetPos = 0; // 目标位置
	
	/**
	 * 获取战斗里的技能
	 * 
	 * @param battle 战斗
	 * @param monster 怪物
	 * @return 技能
	 */
	public Skill getBattleSkill(Battle battle, Monster monster) {
		if (conType != null && conType.length > 0) {
			int conLen = conType.length;
			// Reset before the scan, so a failed search leaves target -1 and no message.
			targetPos = -1;
			monster.message = null;
			for (int i = 0; i < conLen; i++) {
				if (isValidConAI(battle, monster, i)) {
					Skill skill = getConSkill(battle, i);
					// Type 2 skills are skipped here and left for getAutoSkill; an entry whose
					// condition holds but has no skill still matches and yields null, which ends
					// the scan.
					if (skill == null || skill.type != 2) {
						// 类型为2的技能留给自动技能
						targetPos = selectAttackTarget(battle, monster, i);
						monster.message = msg[i]; // 设置消息
						return skill;
					}
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * 获取自动攻击技能
	 * 
	 * @param battle 战斗
	 * @param monster 怪物
	 * @return 类型为2的技能
	 */
	public Skill getAutoSkill(Battle battle, Monster monster) {
		if (conType != null && conType.length > 0) {
			int conLen = conType.length;
			monster.message = null;
			for (int i = 0; i < conLen; i++) {
				if (isValidConAI(battle, monster, i)) {
					Skill skill = getConSkill(battle, i);
					if (skill != null && skill.type == 2) {
						// Type 2 skills are further limited to those the monster can pay for:
						// useMP against get(3), plus the skill's own HP check.
						if (skill.useMP <= monster.get(3) && skill.isEnoughHP(monster)) {
							monster.message = msg[i]; // 设置消息
							return skill;
						}
					}
				}
			}
			return null;
		}
		return null;
	}
	
	/**
	 * 行动条件是否满足
	 * 
	 * @param battle 战斗
	 * @param monster 怪物
	 * @param conIndex 条件索引
	 * @return true，条件满足
	 */
	private boolean isValidConAI(Battle battle, Monster monster, int conIndex) {
		int startPos = 0;
		// Default range is slots 0 to getLeftPosNum() - 1; cases 5 and 6 switch to 20..33 so that
		// case 5 counts the opposing side and case 6 the monster's own.
		int endPos = battle.getLeftPosNum();
		
		switch (conType[conIndex]) {
		case 0: // 无任何条件
			return true;
		case 1: // 血量低于
			// Integer percentage: get(2) of 30 and get(29) of 120 give 25, so a conValue of 30
			// passes here and fails case 2. A get(29) of 0 throws ArithmeticException.
			return (monster.get(2) * 100 / monster.get(29) < conValue[conIndex]);
		case 2: // 血量高于
			return (monster.get(2) * 100 / monster.get(29) > conValue[conIndex]);
		case 3: // 概率
			// Draws a number on each evaluation and passes when it is below conValue; the draw
			// consumes the battle's random sequence whether or not the entry is then used.
			return battle.randInt(100) < conValue[conIndex];
		case 4: // 回合数达到
			return conValue[conIndex] <= battle.round; 
		case 5: // 对侧人数达到
			if (Battle.isLeftSide(monster.position)) { // 该怪物在左侧
				startPos = 20;
				endPos = 34;
			}
			return conValue[conIndex] <= battle.getActivePlayerNum(startPos, endPos, false);
		case 6: // 本侧人数达到
			if (!Battle.isLeftSide(monster.position)) { // 该怪物在右侧
				startPos = 20;
				endPos = 34;
			}
			return conValue[conIndex] <= battle.getActivePlayerNum(startPos, endPos, false);
		}
		// Unknown condition types never match.
		return false;
	}

	/**
	 * 获取符合条件的技能
	 * 1. 如果两个技能都有，那么就是看脸喽
	 * 
	 * @param battle 战斗
	 * @param conIndex 条目索引
	 * @return null，要么不满足条件，要么技能是无效的
	 */
	private final Skill getConSkill(Battle battle, int conIndex) {
		// Both lists must be non-empty, and conIndex must then be in range for both.
		if (skill1 != null && skill1.length > 0 &&
				skill2 != null && skill2.length > 0) {
			Skill sk1 = skill1[conIndex];
			Skill sk2 = skill2[conIndex];
			if (sk1 != null && sk2 != null) {// 如果1,2都存在，那么自然的，就是看脸了 
				// Low bit of the next random int: odd picks sk2, even picks sk1.
				return (battle.random.nextInt() & 1) != 0 ? sk2 : sk1;
			} else {
				// With one missing the other is returned; with both missing, null.
				return sk1 == null ? sk2 : sk1;
			}
		}
		return null;
	}
	
	/**
	 * 根据目标类别，选择目标
	 * 
	 * @param battle 战斗
	 * @param monster 怪物
	 * @param index 目标类别索引
	 * @return 目标位置
	 */
	private byte selectAttackTarget(Battle battle, Monster monster, int index) {
		if (battle != null && monster != null && !Tool.isArrayIndexOutOfBounds(index, targetType)) {
			byte type = targetType[index]; // 目标的类别
		}
		return -1;
	}

	/**
	 * 比较对象，并且返回位置
	 * 
	 * @param battle 战斗中
	 * @param actor 当前
	 * @param valType 对比值项
	 * @param fromOtherSide 是否来自敌方
	 * @return 被选中的对象
	 */
	public static byte selectValueTarget(Battle battle, Player actor, int valType, boolean fromOtherSide) {
		int startPos = 0;
		int endPos = battle.getLeftPosNum();
		// fromOtherSide reads the side opposite the actor, otherwise the actor's own side.
		if (fromOtherSide) {
			if (Battle.isLeftSide(actor.position)) { // 如果是左边来的
				startPos = 20;
				endPos = 34;
			}
		} else {
			if (!Battle.isLeftSide(actor.position)) {
				startPos = 20;
				endPos = 34;
			}
		}
		
		int compareValue = -1;
		byte result = -1;
		for (int i = startPos; i < endPos; i++) {
			Player player = battle.getPlayerByPos(i);
			if (battle.isValidBattlePlayer(player)) {
				int value = 0;
				// valType 1–2 compare get(63), 3–4 and 7–8 compare get(2), 5–6 and 9–10 compare
				// get(31); any other valType leaves value 0 and so keeps the first valid player.
				switch (valType) {
				case 1:
				case 2:
					value = player.get(63);
					break;
				case 3:
				case 4:
				case 7:
				case 8:
					value = player.get(2);
					break;
				case 5:
				case 6:
				case 9:
				case 10:
					value = player.get(31);
					break;
				}
				// The first valid player seeds the result. Example: valType 3 with values 50, 20,
				// 40 at slots 20, 21, 22 returns 21, and valType 4 returns 20. With no valid
				// player the result stays -1.
				if (compareValue == -1) {
					result = (byte) i;
					compareValue = value;
				}
				// 奇数类别取最小值
				if (valType == 1 || valType == 3 ||
						valType == 5 || valType == 7 || valType == 9) {
					if (value < compareValue) {
						result = (byte) i;
						compareValue = value;
					}
				}
				// 偶数类别取最大值
				if (valType == 2 || valType == 4 ||
						valType == 6 || valType == 8 || valType == 10) {
					if (value > compareValue) {
						result = (byte) i;
						compareValue = value;
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * 选择随机的目标
	 * 
	 * @param battle 战斗
	 * @param actor 行动者
	 * @param fromOtherSide 是否来自敌方
	 * @return 目标位置
	 */
	public static byte selectRandTarget(Battle battle, Player actor, boolean fromOtherSide) {
		int startPos = 0;
		int endPos = battle.getLeftPosNum();
		if (fromOtherSide) {
			if (Battle.isLeftSide(actor.position)) { // 如果是左边来的
				startPos = 20;
				endPos = 34;
			}
		} else {
			if (!Battle.isLeftSide(actor.position)) {
				startPos = 20;
				endPos = 34;
			}
		}

		byte[] targetList = new byte[34];
		int targetCount = 0;
		for (int i = startPos; i < endPos; i++) {
			Player player = battle.getPlayerByPos(i);
			if (battle.isValidBattlePlayer(player) && !Tool.isArrayIndexOutOfBounds(targetCount, targetList)) {
				targetList[targetCount++] = player.position;
			}
		}
		
		// An empty side returns the range start, 0 or 20, rather than a failure value.
		if (targetCount <= 0) {
			return (byte) startPos;
		}
		
		if (targetCount == 1) {
			return targetList[0];
		}
		
		// randRange picks an index into the collected positions; an index outside the array falls
		// back to startPos.
		int targetRand = battle.randRange(0, targetCount - 1);
		if (Tool.isArrayIndexOutOfBounds(targetRand, targetList)) {
			return (byte) startPos;
		}
		return targetList[targetRand];
	}

	/**
	 * 随机选择一个死人
	 * 
	 * @param battle 战斗
	 * @param actor 行动者
	 * @return 选择的死人
	 */
	public static byte selectRandDeadFriend(Battle battle, Player actor) {
		int startPos = 0;
		int endPos = battle.getLeftPosNum();

		if (!Battle.isLeftSide(actor.position)) {
			startPos = 20;
			endPos = 34;
		}
		
		byte[] targetList = new byte[34];
		int targetCount = 0;
		for (int i = startPos; i < endPos; i++) {
			Player player = battle.getPlayerByPos(i);
			if (player != null) {
				// A player counts only when isDead and not in battle status 1.
				if (!player.isBattleStatus(1) && player.isDead()) {
					if (!Tool.isArrayIndexOutOfBounds(targetCount, targetList)) {
						targetList[targetCount++] = player.position;
					}
				}
			}
		}
		if (targetCount <= 0) {
			return (byte) startPos;
		}
		
		if (targetCount == 1) {
			return targetList[0];
		}
		
		int targetIndex = battle.randRange(0, targetCount - 1);
		if (Tool.isArrayIndexOutOfBounds(targetIndex, targetList)) {
			return (byte) startPos;
		}
		return targetList[targetIndex];
	}

	/**
	 * 随机选一个活人
	 * 
	 * @param battle 战斗
	 * @param actor 行动者
	 * @return 选择的活人
	 */
	public static byte selectRandActivePlayer(Battle battle, Player actor) {
		byte[] targetList = new byte[34];
		int targetCount = 0;
		// Scans every slot on both sides, skipping the actor's own position; returns 0 when nobody
		// qualifies.
		for (int i = 0; i < 34; i++) {
			Player player = battle.getPlayerByPos(i);
			if (battle.isValidBattlePlayer(player) && player.position != actor.position) {
				if (!Tool.isArrayIndexOutOfBounds(targetCount, targetList)) {
					targetList[targetCount++] = player.position;
				}
			}
		}
		if (targetCount <= 0) {
			return 0;
		}
		
		if (targetCount == 1) {
			return targetList[0];
		}
		
		int targetIndex = battle.randRange(0, targetCount - 1);
		if (Tool.isArrayIndexOutOfBounds(targetIndex, targetList)) {
			return 0;
		}
		return targetList[targetIndex];
	}
	
	/**
	 * 数据包中获取怪物AI
	 * 
	 * @param data
	 * @param allSkill
	 * @return AI
	 */
	public static MonsterAI fromBytes(Message data, Vector allSkill) {
		MonsterAI monsterAI = new MonsterAI();
		
		monsterAI.id = data.getShort();
		// The count is a signed byte, so at most 127 entries; a negative count throws
		// NegativeArraySizeException.
		byte conLen = data.getByte();
		monsterAI.conType = new byte[conLen];
		monsterAI.conValue = new int[conLen];
		monsterAI.msg = new String[conLen];
		monsterAI.skill1 = new Skill[conLen];
		monsterAI.skill2 = new Skill[conLen];
		monsterAI.targetType = new byte[conLen];
		
		for (int i = 0; i < conLen; i++) {
			monsterAI.conType[i] = data.getByte();
			monsterAI.conValue[i] = data.getInt();
			monsterAI.msg[i] = data.getString();
			// Java evaluates arguments left to right, so each skill reads its short before its
			// byte; per entry the order is byte type, int value, string message, two short/byte
			// skill pairs, byte target type.
			monsterAI.skill1[i] = GameWorld.getSkillById(allSkill, data.getShort(), data.getByte());
			monsterAI.skill2[i] = GameWorld.getSkillById(allSkill, data.getShort(), data.getByte());
			monsterAI.targetType[i] = data.getByte();
		}
		
		return monsterAI;
	}
	
	/**
	 * 创建一个怪物AI
	 * 
	 * @param mapAIId
	 * @param monsterAIList
	 * @param monsterSkillList
	 * @return AI
	 */
	public static MonsterAI createMonsterAI(short mapAIId, Vector monsterAIList, Vector monsterSkillList) {
		MonsterAI monsterAI = new MonsterAI();
		monsterAI.id = mapAIId;
		// A null list leaves every array null; getBattleSkill and getAutoSkill then return null.
		if (monsterAIList != null) {
			int size = monsterAIList.size();
			monsterAI.conType = new byte[size];
			monsterAI.conValue = new int[size];
			monsterAI.msg = new String[size];
			monsterAI.skill1 = new Skill[size];
			monsterAI.skill2 = new Skill[size];
			monsterAI.targetType = new byte[size];

			for (int i = 0; i < size; i++) {
				// Each row holds its fields from index 2: type, value, message, skill 1 pair at
				// 5–6, skill 2 pair at 7–8, target type at 9.
				String[] aiStrings = (String[]) monsterAIList.elementAt(i);
				// A null row keeps the array defaults: conType 0, which always matches, and no
				// skills.
				if (aiStrings == null) {
					continue;
				}
				int index = 2;
				monsterAI.conType[i] = 
					(byte) Tool.parseInt(aiStrings[index]);
				monsterAI.conValue[i] = 
					Tool.parseInt(aiStrings[++index]);
				monsterAI.msg[i] = aiStrings[++index];
				monsterAI.skill1[i] = 
					GameWorld.getSkillById(monsterSkillList, 
						Tool.parseInt(aiStrings[++index]), Tool.parseInt(aiStrings[++index]));
				monsterAI.skill2[i] = 
					GameWorld.getSkillById(monsterSkillList, 
						Tool.parseInt(aiStrings[++index]), Tool.parseInt(aiStrings[++index]));
				monsterAI.targetType[i] = (byte) Tool.parseInt(aiStrings[++index]);
			}
		} 
		return monsterAI;
	}
	
	
	/**
	 * 怪物AI的说明
	 * 
	 * @return
	 */
	public String getInfo() {
		StringBuffer sb = new StringBuffer();
		// An id of 0 omits the header line.
		if (id != 0) {
			sb.append(PowerString.makeColorString(Utilities.manageString("Id quái: %U", new StringBuffer().append(id).toString()), 255));
			sb.append("\n");
		}
		// Requires conType and the other arrays to be allocated.
		int len = conType.length;
		for (int i = 0; i < len; i++) {
			sb.append("Điều kiện: ");
			// The entry's condition text from Define is filled with conValue.
			sb.append(Utilities.manageString(new StringBuffer().append(Define.getMonsterAIConditionString(conType[i])).toString(), 
					new StringBuffer().append(conValue[i]).toString()));
			sb.append("\n");
			if (msg[i] != null) {
				sb.append("Đối thoại: ");
				sb.append(msg[i]);
				sb.append("\n");
			}
			if (skill1[i] != null) {
				sb.append(Utilities.manageString("Kĩ năng %U: Lv %U kĩ năng %U", new String[] { "1", 
						new StringBuffer().append(skill1[i].level).toString(), 
						new StringBuffer().append(skill1[i].id).toString() }));
				sb.append("\n");
			}
			if (skill2[i] != null) {
				sb.append(Utilities.manageString("Kĩ năng %U: Lv %U kĩ năng %U", new String[] { "2", 
						new StringBuffer().append(skill2[i].level).toString(), 
						new StringBuffer().append(skill2[i].id).toString() }));
				sb.append("\n");
			}
			// Target type 0 prints no target line; a blank line follows each entry.
			if (targetType[i] != 0) {
				sb.append("Mục tiêu: ");
				sb.append(Define.getMonsterAIString(targetType[i]));
				sb.append("\n");
			}
			sb.append("\n");
		}
		return sb.toString();
	}
}
