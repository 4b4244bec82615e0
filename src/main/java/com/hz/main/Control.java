/*
 * Describes one scripted step, either a world action (map jump, tile walk, multi-step path walk,
 * pixel nudge, stage change) or a battle record that can be turned into bytes and back. Callers
 * call execute() once per tick until isStatus(FLAG_FINISH) is true. A move-to step builds a list
 * of single-tile move steps in subControls and runs them one per finish through
 * executeSubControls. The generic byte0/byte1/byte2/int0/int1/counter fields mean different things
 * for each type, as set by the matching create method.
 */
package com.hz.main;

import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.battle.Battle;
import com.hz.common.Tool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public class Control {
	/**
	 * Only a change-stage step writes this, copying its int0 target here when it runs.
	 */
	public int controlStage = 0;
	/**
	 * Means different things per type: ticks run for a move step, setup done (0 or 1) for move-to,
	 * and the effect status bits for battle effects.
	 */
	public int counter;
	/**
	 * Holds the packed skill payload built by createBattleUseSkillControl, and is carried as is
	 * when the step is turned into bytes.
	 */
	public byte[] datas;
	public int int0;
	public int int1;

	/**
	 * Written in place of a null sub-control and returned by toBytes on failure; its single 0 byte
	 * reads back as a TYPE_NONE step with no payload.
	 */
	private static final byte[] noneControlData = new byte[1];

	public static final byte DEFAULT_MOVE_SPEED = 6;
	public int type = TYPE_NONE;

	public byte byte0;
	public byte byte1;
	byte byte2;
	public Control[] subControls;
	Model model;
	int subControlIndex;
	int maxCounter;
	private int spriteStatusFlag;

	public static final int FLAG_FINISH = 2;
	public static final int FLAG_INIT = 4;
	public static final int AUTO_MOVE_END_STEP = 1;

	/**
	 * Clears the given bits first, so passing false turns them off and true turns exactly those
	 * bits on.
	 */
	public void setStatus(int s, boolean v) {
		spriteStatusFlag &= ~s;
		if (v)
			spriteStatusFlag |= s;
	}

	public boolean isStatus(int s) {
		return (spriteStatusFlag & s) != 0;
	}

	public void setSubControlList(Control[] controls) {
		subControls = controls;
	}

	public static final short TYPE_NONE = 0;
	public static final short TYPE_JUMP_MAP = 1;

	public static final short TYPE_MOVE_TO = 14;
	public static final short TYPE_MOVE = 15;

	public static final short TYPE_CHANGE_STAGE = 81;
	public static final short TYPE_PIXEL_MOVE = 80;

	public static final short TYPE_BATTLE_SKILL = 31;
	public static final short TYPE_BATTLE_ESCAPE = 32;
	public static final short TYPE_BATTLE_TARGET_EFFECT = 33;
	public static final short TYPE_BATTLE_SELF_EFFECT = 34;

	public Control(int t) {

		type = t;
	}

	/**
	 * Battle types and TYPE_NONE do nothing here and never set FLAG_FINISH themselves.
	 */
	public void execute() {
		switch (type) {
		case TYPE_JUMP_MAP:
			executeJumpMap();
			break;
		case TYPE_MOVE_TO:
			executeMoveTo();
			break;
		case TYPE_MOVE:
			executeMove();
			break;
		case TYPE_PIXEL_MOVE:
			executePixelMove();
			break;
		case TYPE_CHANGE_STAGE:
			executeChangeStage();
			break;
		}
	}

	/**
	 * Finishes in the same tick it runs.
	 */
	private void executeChangeStage() {
		setStatus(FLAG_FINISH, true);
		controlStage = int0;
	}

	/**
	 * Marks itself finished before the jump, so a caller that checks after the jump already sees
	 * it done.
	 */
	private void executeJumpMap() {
		int map = int0;
		byte x = byte0;
		byte y = byte1;
		setStatus(FLAG_FINISH, true);
		GameWorld.doJumpMap(map, x, y);
	}

	/**
	 * A one-tick move by a pixel offset: byte0/byte1 are dx/dy, byte2 picks the model kind and
	 * int1 is the extra id used for mercenaries.
	 */
	private void executePixelMove() {

		byte dx = byte0;
		byte dy = byte1;
		byte type = byte2;
		int id = int0;
		int moveType = int1;

		setStatus(FLAG_FINISH, true);
		model = getMoveModel(id, moveType, type);

		if (model != null) {
			// Faces the model toward the direction of the offset before moving it.
			byte dir = WorldPanel.getDirByMovePixels(dx, dy, false);

			if (model.getDir() != dir) {
				model.setDir(dir);
			}

			model.setAnimationByDir(true);
			model.move((int) dx, (int) dy);
			model.setTabStatus(true, 1);
		}
	}

	/**
	 * Walks the model with id int0 to tile (byte0, byte1) by pathfinding, then runs one move step
	 * per tile of the path.
	 */
	private void executeMoveTo() {
		byte x = byte0;
		byte y = byte1;
		int id = int0;

		// Setup runs only while counter is 0; if the model is not found it returns without
		// finishing, so setup is tried again next tick.
		if (counter == 0) {
			model = getMoveModel(id, (byte) 3);
			if (model == null) {
				return;
			}
			if (model.isMember()) {
				// 	不能移动我们的人物
				setStatus(FLAG_FINISH, true);
				return;
			}
			// In stage 31 the model is placed straight on the target tile with no walking.
			if (GameCanvas.gStage == 31) {
				model.setTabStatus(true, 1);
				model.setPosition(x, y);
				setStatus(FLAG_FINISH, true);
				return;
			}
			// Each path element is a Byte direction that becomes one move step.
			Vector paths = GameWorld.searchPath(model.getGx(), model.getGy(), x, y, false);
			int size = paths.size();

			// Example: a 3-step path in auto mode gives 2 steps, stopping one tile short so the
			// NPC on the target tile can be triggered.
			if (isAutoMoveEndStep())// 如果是自动寻路，移动到可以触发事件的步数即可
				size--;

			// Covers being on the target already, or one step away in auto mode: the NPC on the
			// target is triggered, or else the model is snapped to it.
			if (size <= 0) {
				// 有可能就在当前位置
				model.setTabStatus(true, 1);
				if (isAutoMoveEndStep()) {
					// 如果自动移动，而并不能一步移动过去的，自动移动到可以触发的一步即可
					NPC npc = GameWorld.getNPC(x, y);
					if (npc != null) {
						NPC.doNpc(npc);
					}
				} else {
					model.setPosition(x, y);
				}
				setStatus(FLAG_FINISH, true);
				return;
			}

			// Moves are created at DEFAULT_MOVE_SPEED with the model's own type, so getMoveModel
			// finds the same model for each step.
			subControls = new Control[size];

			for (int i = 0; i < size; i++) {
				Control control = createMove(id, (Byte) paths.elementAt(i), DEFAULT_MOVE_SPEED, model.getType());
				subControls[i] = control;
			}
			// Marks setup done so later ticks only advance the sub-steps.
			counter = 1;
		}

		// The finish check comes before the NPC trigger, so the NPC is triggered once, in the tick
		// the last step completes.
		if (executeSubControls()) {
			setStatus(FLAG_FINISH, true);
			
			if (isAutoMoveEndStep()) {
				NPC npc = GameWorld.getNPC(x, y);
				if (npc != null) {
					NPC.doNpc(npc);
				}
			}
		}
	}

	/**
	 * Walks one step in direction byte0 at byte1 pixels per tick; FLAG_INIT keeps lookup and
	 * facing to the first tick.
	 */
	private void executeMove() {
		byte dir = byte0;
		byte type = byte2;
		int id = int0;
		byte speed = byte1;
		if (!isStatus(FLAG_INIT)) {
			model = getMoveModel(id, type);
			if (model == null) {
				setStatus(FLAG_FINISH, true);
				return;
			}
			// Example: speed 6 gives 24 / 6 = 4 ticks of 6 pixels each, 24 pixels in total.
			maxCounter = (24 / speed);
			if (model.getDir() != dir)
				model.setDir(dir);
			model.setAnimationByDir(true);
			setStatus(FLAG_INIT, true);
		}
		model.move(dir, (short) speed);
		counter++;
		// After maxCounter ticks the step ends and setTabStatus is applied to the model.
		if (counter >= maxCounter) {
			model.setTabStatus(true, 1);
			setStatus(FLAG_FINISH, true);
		}
	}

	/**
	 * Runs the current sub-step once per call and moves to the next only when it finishes; returns
	 * true once the index is past the end or there is no list.
	 */
	public boolean executeSubControls() {
		if (subControls == null || subControlIndex < 0 || subControlIndex >= subControls.length) {
			return true;
		}
		// Null entries are skipped at the cost of one call each.
		if (subControls[subControlIndex] == null) {
			subControlIndex++;
		} else {
			subControls[subControlIndex].execute();
			if (subControls[subControlIndex].isStatus(Control.FLAG_FINISH))
				subControlIndex++;
		}

		return false;
	}

	private Model getMoveModel(int id, byte type) {
		return getMoveModel(id, 0, type);
	}

	/**
	 * Maps the type code to a model: 1 an NPC by id, 3 a model by id, 4 that model's pet, 5 that
	 * model's mercenary with id extra; any other code gives null.
	 */
	private Model getMoveModel(int id, int extra, byte type) {
		switch (type) {

		case 1:
			return GameWorld.getNpcByID(id, false);
		case 4: {
			Model select = GameWorld.getModel(id);
			if (select == null)
				return null;
			return select.getPet();
		}
		case 5: {
			Model select = GameWorld.getModel(id);
			if (select == null)
				return null;
			return select.getMercenaryById(extra);
		}
		case 3:
			return GameWorld.getModel(id);

		}
		return null;
	}

	public static Control createChangeStage(int stage) {
		Control control = new Control(TYPE_CHANGE_STAGE);
		control.int0 = stage;
		return control;
	}

	public static Control createJumpMap(int map, int x, int y) {
		Control control = new Control(TYPE_JUMP_MAP);
		control.int0 = map;
		control.byte0 = (byte) x;
		control.byte1 = (byte) y;
		return control;
	}

	/**
	 * disTime is stored in byte1, the pixels-per-tick speed read by executeMove.
	 */
	public static Control createMove(int id, byte dir, byte disTime, byte type) {
		Control control = new Control(TYPE_MOVE);
		control.byte1 = disTime;
		control.byte0 = dir;
		control.byte2 = type;
		control.int0 = id;
		return control;
	}

	public static Control createPixelMove(int id, int dx, int dy, byte type) {
		return createPixelMove(id, dx, dy, type, 0);
	}

	public static Control createPixelMove(int id, int dx, int dy, byte type, int extra) {

		Control control = new Control(TYPE_PIXEL_MOVE);
		control.byte0 = (byte) dx;
		control.byte1 = (byte) dy;
		control.byte2 = type;
		control.int0 = id;
		control.int1 = extra;
		return control;
	}

	/**
	 * 表示格子坐标
	 */
	public static Control createMoveTo(int id, int x, int y) {

		Control control = new Control(TYPE_MOVE_TO);
		control.byte0 = (byte) x;
		control.byte1 = (byte) y;
		control.int0 = id;
		return control;
	}

	public void setAutoMoveEndStep() {
		int1 = AUTO_MOVE_END_STEP;
	}

	public boolean isAutoMoveEndStep() {
		return int1 == AUTO_MOVE_END_STEP;
	}

	/**
	 * Packs the skill result into datas: skill byte, status byte, skill level only if 0 or above,
	 * play level, power used, hp change as a short, power change as a short only if above 0, then
	 * the next skill name as UTF only if given.
	 */
	public static Control createBattleUseSkillControl(int targetIndex, int skill, byte skillLevel, byte playLevel,
			int consmuePower, int hpChange, int powerChange, String nextSkillName) {
		Control control = new Control(TYPE_BATTLE_SKILL);
		control.byte0 = (byte) targetIndex;

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		try {
			dos.writeByte(skill);
			// The status bits say which optional fields follow, so a reader checks the same bits
			// in the same order.
			int status = 0;
			if (skillLevel >= 0) {
				status = Tool.setBit(true, itemCompoundFlag, status);
			}
			if (powerChange > 0) {
				status = Tool.setBit(true, powerChargedFlag, status);
			}
			if (nextSkillName != null) {
				status = Tool.setBit(true, nextSkillFlag, status);
			}
			dos.writeByte(status);
			if (Tool.isBit(itemCompoundFlag, status)) {
				dos.writeByte(skillLevel);
			}
			dos.writeByte(playLevel);
			dos.writeByte(consmuePower);
			dos.writeShort(hpChange);
			if (Tool.isBit(powerChargedFlag, status)) {
				dos.writeShort(powerChange);
			}
			if (Tool.isBit(nextSkillFlag, status)) {
				dos.writeUTF(nextSkillName);
			}

			control.datas = bos.toByteArray();
		} catch (Exception ex) {
			// Any write failure gives null rather than a step with a partial payload.
			return null;
		} finally {
			Tool.safeCloseOutputStream(bos);
			Tool.safeCloseOutputStream(dos);
		}
		return control;
	}

	/**
	 * Bit values for the status byte in createBattleUseSkillControl.
	 */
	private static final int itemCompoundFlag = 1;
	private static final int nextSkillFlag = 1 << 1;
	private static final int powerChargedFlag = 1 << 2;

	public static Control createBattleEscape(int escapeStatus, byte resultStatus) {
		Control control = new Control(TYPE_BATTLE_ESCAPE);
		control.byte0 = (byte) escapeStatus;
		control.byte1 = resultStatus;
		return control;
	}

	public static Control createBattleTargetEffect(int target, int aniID, int statuses, int speed) {
		return createBattleTargetEffect(false, target, aniID, statuses, speed);
	}

	/**
	 * Target goes in byte0, the status bits in counter, the animation id in int0 and the extra
	 * value in int1; selfEffect only changes the type.
	 */
	public static Control createBattleTargetEffect(boolean selfEffect, int target, int aniID, int statuses, int extra) {
		Control control = new Control(TYPE_BATTLE_TARGET_EFFECT);
		if (selfEffect) {
			control.type = TYPE_BATTLE_SELF_EFFECT;
		}
		control.byte0 = (byte) target;

		control.counter = statuses;
		control.int0 = aniID;
		control.int1 = extra;

		return control;
	}

	/**
	 * Sets one width bit from the size of int0 (0x2000 int, 0x1000 short, 0x800 byte) and 0x400
	 * when int1 is nonzero, then writes only the fields those bits call for.
	 */
	private final void toBytesBattleEffect(DataOutputStream dos) throws Exception {
		// Example: aniID 500 is above 120 but within 30000, so 0x1000 is set and it is written as
		// a short.
		if (int0 > 30000 || int0 < -30000) {
			counter |= 0x2000;
		} else if (int0 > 120 || int0 < -120) {
			counter |= 0x1000;
		} else {
			counter |= 0x800;
		}
		if (int1 != 0) {
			counter |= 0x400;
		}
		// Target byte, then status bits as a short; the reader uses these bits to know which
		// fields follow.
		dos.writeByte(byte0);
		dos.writeShort(counter);
		if (Battle.isEffectStatus(counter, 8192)) {
			dos.writeInt(int0);
		} else if (Battle.isEffectStatus(counter, 4096)) {
			dos.writeShort(int0);
		} else if (Battle.isEffectStatus(counter, 2048)) {
			dos.writeByte(int0);
		}
		if (Battle.isEffectStatus(counter, 1024)) {
			dos.writeShort(int1);
		}
	}

	private final void fromBytesBattleEffect(DataInputStream dis) throws Exception {
		byte0 = dis.readByte();
		counter = dis.readShort();
		if (Battle.isEffectStatus(counter, 8192)) {
			int0 = dis.readInt();
		} else if (Battle.isEffectStatus(counter, 4096)) {
			int0 = dis.readShort();
		} else if (Battle.isEffectStatus(counter, 2048)) {
			int0 = dis.readByte();
		}
		if (Battle.isEffectStatus(counter, 1024)) {
			// int1 is read back unsigned, so values from 0 to 65535 come back as written.
			int1 = dis.readShort() & 0xffff;
		}
	}

	private final void toBytesBattleEscape(DataOutputStream dos) throws Exception {
		dos.writeByte(byte0);
		dos.writeByte(byte1);
	}

	private final void fromBytesBattleEscape(DataInputStream dis) throws Exception {
		byte0 = dis.readByte();
		byte1 = dis.readByte();
	}

	/**
	 * Writes the target, the datas length and bytes, then a count byte and each sub-control's own
	 * toBytes, type byte included.
	 */
	private final void toBytesBattleSkill(DataOutputStream dos) throws Exception {
		dos.writeByte(byte0);
		dos.writeShort(datas == null ? 0 : datas.length);
		if (datas != null) {
			dos.write(datas);
		}
		dos.writeByte(subControls != null ? subControls.length : 0);
		if (subControls != null) {
			for (int i = 0; i < subControls.length; i++) {
				Control control = subControls[i];
				if (control == null) {
					// A null entry becomes one 0 byte, which reads back as a TYPE_NONE step, not
					// as null.
					dos.write(noneControlData);
					continue;
				}
				dos.write(control.toBytes());
			}
		}

	}

	/**
	 * Reads in the same order as toBytesBattleSkill; each sub-step starts with its own type byte
	 * and is read by the same recursive fromBytes.
	 */
	private final void fromBytesBattleSkill(DataInputStream dis) throws Exception {
		byte0 = dis.readByte();
		int dataLength = dis.readShort();

		if (dataLength > 0) {
			datas = new byte[dataLength];
			dis.readFully(datas);
		}
		int subLength = dis.readByte();

		if (subLength > 0) {
			subControls = new Control[subLength];
			for (int i = 0; i < subLength; i++) {
				int type = dis.readByte();

				Control control = new Control(type);
				control.fromBytes(dis);
				subControls[i] = control;
			}
		}
	}

	private void fromBytes(DataInputStream dis) throws Exception {
		switch (type) {
		case TYPE_BATTLE_SKILL:
			fromBytesBattleSkill(dis);
			break;
		case TYPE_BATTLE_ESCAPE:
			fromBytesBattleEscape(dis);
			break;
		case TYPE_BATTLE_TARGET_EFFECT:
		case TYPE_BATTLE_SELF_EFFECT:
			fromBytesBattleEffect(dis);
			break;
		}
	}

	/**
	 * Reads a type byte and then the payload for that type; returns null if reading fails
	 * anywhere.
	 */
	public static Control fromBytes(byte[] data) {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		try {

			int type = dis.readByte();
			Control control = new Control(type);
			control.fromBytes(dis);

			return control;
		} catch (Exception ex) {

		} finally {
			Tool.safeCloseInputStream(bais);
			Tool.safeCloseInputStream(dis);
		}
		return null;
	}

	/**
	 * Only the battle types write a payload; other types come out as just their type byte.
	 */
	public byte[] toBytes() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		try {
			dos.writeByte((byte) type);

			switch (type) {
			case TYPE_BATTLE_SKILL:
				toBytesBattleSkill(dos);
				break;
			case TYPE_BATTLE_ESCAPE:
				toBytesBattleEscape(dos);
				break;
			case TYPE_BATTLE_TARGET_EFFECT:
			case TYPE_BATTLE_SELF_EFFECT:
				toBytesBattleEffect(dos);
				break;
			}
		} catch (Exception ex) {
			return noneControlData;
		} finally {
			Tool.safeCloseOutputStream(bos);
			Tool.safeCloseOutputStream(dos);
		}

		return bos.toByteArray();
	}

	public static final byte BCONTROL_HAS_AREA_LIST = 0x1;
	public static final byte BCONTROL_HAS_NAME = 0x2;
	public static final byte BCONTROL_HAS_ANIME2 = 0x4;

	/**
	 * Removes every step of the given type; walking backward keeps removals from shifting entries
	 * not yet checked.
	 */
	public static void removeControlByType(Vector controlVector, int type) {
		if (controlVector == null) {
			return;
		}
		int size = controlVector.size();

		if (size == 0) {
			return;
		}
		for (int i = size - 1; i >= 0; i--) {
			Control control = (Control) controlVector.elementAt(i);

			if (control != null && control.type == type) {
				controlVector.removeElement(control);
			}
		}
	}

}
