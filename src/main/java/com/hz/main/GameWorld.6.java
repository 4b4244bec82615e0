package com.hz.main;

import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import java.util.Vector;

/**
 * World-side handling of pet skill changes, item attachment and gem replacement, and item binding.
 */
public class GameWorld {
	public static Player myPlayer = null;

	/**
	 * Builds one line per skill slot showing the old skill and its level, then the new one. When
	 * flag is set, only the new skill names are listed. The new name is coloured by level change
	 * as RGB ints: 0xFF0000 for a lower level, 0x00FF00 for a higher one, and 0xFFFF00 when the
	 * level is unchanged or no id matches. vector is read up to vector2.size(), so it must hold at
	 * least that many skills.
	 */
	public static String getPetAddSkillInfo(Vector vector, Vector vector2, boolean flag) {
		Skill[] skillOld = new Skill[vector2.size()];
		Skill[] skillNew = new Skill[vector2.size()];
		int[] color = new int[vector2.size()];

		Skill skillTemp;
		Skill skill;

		StringBuffer sb = new StringBuffer();
		if (flag) {
			for (int i = 0; i < vector2.size(); i++) {
				skill = (Skill) vector2.elementAt(i);
				if (skill != null) {
					sb.append(new StringBuffer().append(" -  -->").append(skill.name).append("\n").toString());

				}
			}
			return sb.toString();
		}
		for (int i = 0; i < vector2.size(); i++) {
			skillOld[i] = (Skill) vector.elementAt(i);
			skillNew[i] = (Skill) vector2.elementAt(i);
			color[i] = 16776960;
		}

		// line up each new skill with the old skill of the same id and colour by level change
		for (int i = 0; i < vector2.size(); i++)
			for (int j = 0; j < vector2.size(); j++)
				if (skillOld[i].id == skillNew[j].id) {
					if (skillOld[i].level > skillNew[j].level) {
						color[i] = 16711680;
					} else if (skillOld[i].level < skillNew[j].level) {
						color[i] = 65280;
					}
					// Swap the matched new skill into slot i so row i pairs the old and new
					// versions of the same id. A later match for the same i can swap it out again.
					skillTemp = skillNew[i];
					skillNew[i] = skillNew[j];
					skillNew[j] = skillTemp;
				}
		for (int i = 0; i < vector2.size(); i++) {
			String str1 = " - ";
			// A null old slot keeps the " - " placeholder.
			if (skillOld[i] != null) {
				str1 = new StringBuffer().append(String.valueOf(skillOld[i].name)).append("(").append(
						Utilities.manageString(GameText.getText(177), new StringBuffer().append(skillOld[i].level)
								.toString())).append(")").toString();

			}

			String str2 = "-";
			if (skillNew[i] != null)
				str2 = new StringBuffer().append(String.valueOf(skillNew[i].name)).append("(").append(
						Utilities.manageString(GameText.getText(177), new StringBuffer().append(skillNew[i].level)
								.toString())).append(")").toString();

			sb.append(new StringBuffer().append(String.valueOf(str1)).append(" --> ").append(
					PowerString.makeColorString(str2, color[i])).append("\n").toString());
		}

		return sb.toString();
	}


	/**
	 * Builds the confirm window for a pet skill change. An open window of type 15/45 is refilled
	 * in place rather than stacked. The "continue" entry is offered only while the bag still holds
	 * item 40020.
	 */
	public static void doPetAddSkillMenu(Item item, String name, Player player, Player render, Vector vSkillOld,
			Vector vSkillNew, Item itemSource) {
		if (player == null || render == null || itemSource == null)
			return;

		PlayerBag bag = player.bag;
		if (bag == null)
			return;
		bag.getPetItemAddSkillList();
		int iAddSkillItemNum = bag.getItemNumByID(40020);

		Vector vect = new Vector();
		vect.addElement(GameText.getText(4));
		if (iAddSkillItemNum > 0)
			vect.addElement("Tiếp tục dùng đá tiềm năng ");
		vect.addElement("Đồng ý đổi ");


		// Close the type-35 windows first so the confirm window is the only one on top.
		UIHandler.closeUIByType(35, 1);
		UIHandler.closeUIByType(35, 4);

		UIHandler ui = UIHandler.getUIByType(15, 45);

		String desc = new StringBuffer().append(String.valueOf(name)).append(
				"\n/cff0000Đồng ý thay đổi kĩ năng không?/p\n(Tiếp tục dùng Đá Tiềm Năng trân thú thay đổi kĩ năng cũ.)")
				.toString();
		if (ui != null) {
			UIHandler.updateAreaMessageWindowInfo(ui, desc, Tool.getStringArrayByVector(vect), new Object[] { item, render,
					vSkillOld, vSkillNew, itemSource });
		} else {
			UIHandler.createAreaMessageWin(desc, Tool.getStringArrayByVector(vect), new Object[] { item, render, vSkillOld,
					vSkillNew, itemSource }, UIAction.getUIActionInstance(), (byte) 45, null);
		}

	}

	/**
	 * Runs the choice made in the pet skill confirm window. Only the "Đồng ý đổi " entry sends
	 * 12022. On success, the old skills are removed and the new ones are appended to the pet
	 * locally, mirroring the server.
	 */
	public static void doSelectPetAddSkillMenu(Item item, String command, UIHandler ui, MyPet pet, Vector vSkillOld,
			Vector vSkillNew, Item itemSource) {
		Player myPlayer = GameWorld.myPlayer;
		if (pet == null || myPlayer == null)
			return;

		PlayerBag bag = myPlayer.bag;
		if (bag == null)
			return;
		int iAddSkillItemNum = bag.getItemNumByID(40020);
		Message msg = new Message(12022);
		// endsWith is used here, while the other branch uses equals. Menu labels must keep these
		// exact strings, including the trailing space.
		if (command.endsWith("Đồng ý đổi ")) {
			msg.putByte((byte) pet.getId());
			msg.putBoolean(true);
			if (MsgHandler.waitForRequest(msg) == true) {
				// With no stones left, the window is closed here. It is closed again below in
				// every success case.
				if (iAddSkillItemNum <= 0)
					ui.close();
				StringBuffer sbDesc = new StringBuffer();
				Skill skill;
				for (int i = 0; i < vSkillOld.size(); i++) {
					skill = (Skill) vSkillOld.elementAt(i);
					if (skill == null)
						continue;
					pet.removeSkillSure(skill);
				}
				for (int i = 0; i < vSkillNew.size(); i++) {
					skill = (Skill) vSkillNew.elementAt(i);
					if (skill == null)
						continue;

					sbDesc.append(new StringBuffer().append(String.valueOf(skill.getName())).append("\n")
							.toString());
					pet.skillList.addElement(skill);
				}
				ui.close();
				doPetAddSkillMenu2(sbDesc.toString(), pet, itemSource);
			}
		} else {
			if (command.equals("Tiếp tục dùng đá tiềm năng ")) {
				if (iAddSkillItemNum > 0) {
					// Uses the first entry of the stone list; the count check above guarantees it
					// is not empty.
					Item itemAddSkill = (Item) bag.getPetItemAddSkillList().elementAt(0);
					doWorldUseItemAction(GameWorld.myPlayer, itemAddSkill, true, itemSource, pet);
				}
			} else {
				ui.close();
			}
		}


	}

	/**
	 * The follow-up window lists the newly learned skills and the stones left. The count check is
	 * >= 0, so a zero count still shows the window, only without the "continue" entry.
	 */
	public static void doPetAddSkillMenu2(String skillDesc, MyPet pet, Item itemSource) {
		int iAddSkillItemNum = PlayerBag.getMyBagPetItemAddSkillNum();
		Vector vect = new Vector();
		vect.addElement(GameText.getText(4));
		if (iAddSkillItemNum >= 0) {
			if (iAddSkillItemNum > 0)
				vect.addElement("Tiếp tục dùng đá tiềm năng ");
			String caption = Utilities.manageString("Đá Tiềm Năng trân thú còn lại %U \n", (new StringBuffer().append(
					iAddSkillItemNum).toString()));
			caption = new StringBuffer().append(caption).append(skillDesc).toString();
			caption = new StringBuffer().append(caption).append(
					"\n(Tiếp tục dùng Đá Tiềm Năng trân thú thay đổi kĩ năng cũ.)").toString();
			UIHandler.createAreaMessageWin(caption, Tool.getStringArrayByVector(vect), new Object[] { pet, itemSource },
					UIAction.getUIActionInstance(), (byte) 46, null);
		}
	}

	public static void doSelectPetAddSkillMenu2(String command, MyPet pet, Item itemSource) {
		Player myPlayer = GameWorld.myPlayer;
		if (pet == null || myPlayer == null)
			return;

		PlayerBag bag = myPlayer.bag;
		if (bag == null)
			return;
		int iAddSkillItemNum = bag.getItemNumByID(40020);
		if (command.equals("Tiếp tục dùng đá tiềm năng ")) {
			if (iAddSkillItemNum > 0) {
				Item item = (Item) bag.getPetItemAddSkillList().elementAt(0);
				doWorldUseItemAction(GameWorld.myPlayer, item, true, itemSource, pet);
			}
		}

	}

	public static void doWorldAttachItemMenu(Player player, Item itemEquip, UIHandler uiOld) {
		if (!SafeLock.doSafeLockVerify())
			return;
		PlayerBag bag = player.bag;
		if (bag == null)
			return;

		UIHandler ui = UIHandler.createAreaMessageWin(null, null, bag.getAttachGemItemList(itemEquip), UIAction
				.getUIActionInstance(), (byte) 1, uiOld);
		if (ui != null) {
			ui.setObj(itemEquip);
		}
		UIHandler.updateAttachMessageUI(ui, player, null, true);
	}

	/**
	 * Attaches itemGem to itemEquip through a bag message. Returns true whenever the server
	 * answered, even if the attach itself failed. The outcome is reported in sb. Returns false
	 * only on bad input or no reply.
	 */
	public static boolean doWorldAttachItemAction(Player player, Item itemEquip, Item itemGem, StringBuffer sb) {
		if (player == null)
			return false;
		PlayerBag bag = player.bag;
		if (bag == null)
			return false;
		if (itemEquip == null || itemGem == null)
			return false;
		if (!itemEquip.isCanAttach())
			return false;
		if (itemEquip.isNotOperate()) {
			UIHandler.alertMessage("Không thể dùng vật phẩm trong bày bán!");
			return false;
		}
		Message msg = MsgHandler.createPlayerBagMessage((byte) 6, (byte) 6, itemEquip, itemGem.slotPos);
		boolean result = false;
		short itemslot = itemEquip.slotPos;
		if (MsgHandler.waitForRequest(msg)) {
			Message game = MsgHandler.getReceiveMsg();
			if (game == null)
				return false;
			byte retCode = game.getByte();
			switch (retCode) {
			// Reply fields must be read in this order: success flag, attachDone, power, value,
			// then an optional consumed-item block.
			case 6:
				result = game.getBoolean();
				// A failed attach marks the item broken; a successful one clears the mark.
				itemEquip.setAttackBroken(result ? false : true);
				itemEquip.attachDone = game.getByte();
				itemEquip.attachPower = Tool.byte2short(game.getByte());
				itemEquip.attachValue = game.getShort();
				byte posType = game.getByte();
				// A non-zero posType means a slot and an int follow. The int is read only to keep
				// the reader aligned, and the slot is then removed from the bag.
				if (posType != 0) {
					short posSlot = game.getShort();
					game.getInt();
					bag.removeBagItemByPos(posSlot, posType);
				}
				break;
			}

			if (result) {
				int color = Define.getGradeColor(2);
				// Colour tier by gem count: 1–3 uses grade 2, 4–6 grade 4, and 7 or more grade 3.
				if (itemEquip.attachDone > 6) {
					color = Define.getGradeColor(3);
				} else if (itemEquip.attachDone > 3) {
					color = Define.getGradeColor(4);
				}
				if (sb != null) {
					sb.append(new StringBuffer("Mi đã khảm nạm thành công").append(
							PowerString.makeColorString(Utilities.manageString("viên bảo thạch thứ %U ", ("" + itemEquip.attachDone)), color)).append('!').toString());
				}
			} else {

				if (sb != null) {
					sb
							.append(PowerString.makeColorString(new String("Khảm thất bại, thuộc tính khảm nạmb" +
									"ảo lưu, lần áu khảm nạp sẽ bắt đầu lại!"), 16711680));
				}
			}
			
			// Icons are compared before and after updateIcon so the world sprite is rebuilt only
			// when its look changed.
			int icon1=player.getIcon1();
			int icon2=player.getIcon2();
			int icon3=player.getIcon3();
			player.updateIcon();
			if(player.getIcon1()!=icon1||player.getIcon2()!=icon2||player.getIcon3()!=icon3){
				player.refreshWorldSprite();
			}
			player.checkHPMP();
			UIHandler.updateWorldPlayerInfoUI();

			return true;
		}


		return false;
	}

	/**
	 * Lists the bag gems that can replace those already on item. The stated cost is attachDone * 2
	 * gems; for example, 3 gems attached means 6 to consume.
	 */
	public static void doWorldAttachChangeGemMenu(Item item, UIHandler uiOld) {
		if (item == null)
			return;
		if (!SafeLock.doSafeLockVerify())
			return;

		Player player = GameWorld.myPlayer;
		if (player == null)
			return;

		PlayerBag bag = player.bag;
		if (bag == null)
			return;

		Vector vCanChange = bag.getCanChangeAttachGemItemList(item);

		if (vCanChange == null || vCanChange.size() <= 0) {
			UIHandler.alertMessage("Trong túi không có bảo thạch có thể thay!");
			return;
		}
		// A null is put at index 0 so the first row of the list stands for no gem. The list
		// indices then match the labels built from it.
		vCanChange.insertElementAt(null, 0);

		String[] listDescInfo = getItemNameInfo(vCanChange, false);
		String desc = new StringBuffer().append(String.valueOf(item.getRewardDesc())).append("\n").toString();
		desc = new StringBuffer().append(String.valueOf(desc)).append(
				Utilities.manageString("Khảm bảo thạch: %U\n", ("" + item.attachDone))).toString();
		desc = new StringBuffer().append(desc).append(
				PowerString.makeColorString(Utilities.manageString("Thuộc tính bảo thạch: %U\n", Define
						.getPowerDesc(item.attachPower, item.attachValue)), 65280)).toString();
		desc = new StringBuffer().append(String.valueOf(desc)).append(
				Utilities.manageString("Hãy chọn bảo thạch mới để thay, thay cần tiêu hao /cffff00%U/p bảo thạch.\n",
						("" + (item.attachDone * 2)))).toString();

		UIHandler ui = UIHandler.createAreaMessageWin(desc, listDescInfo, vCanChange, UIAction.getUIActionInstance(),
				(byte) 50, uiOld);
		if (ui != null) {
			ui.setObj(item);
		}
	}

	/**
	 * Two round trips. 11507 asks the server which bag items the change will consume. After the
	 * player confirms, 11508 sends exactly that slot/count list back. The bag is trimmed only
	 * after a non-negative result.
	 */
	public static void doWorldAttachChangeGemSelect(Item itemEquip, Item itemSelect, UIHandler uiTo) {
		if (itemEquip == null)
			return;
		if (uiTo == null)
			return;

		Player player = GameWorld.myPlayer;
		if (player == null)
			return;

		PlayerBag bag = player.bag;
		if (bag == null)
			return;

		Message msgPreview = new Message(11507);
		msgPreview.putShort(itemSelect.slotPos);
		msgPreview.putInt(itemSelect.id);
		msgPreview.putShort(itemEquip.slotPos);
		if (MsgHandler.waitForRequest(msgPreview)) {
			Message game = MsgHandler.getReceiveMsg();
			if (game == null)
				return;
			byte num1 = game.getByte();
			StringBuffer sbPower = new StringBuffer();

			sbPower.append(new StringBuffer().append(String.valueOf(itemSelect.getRewardDesc())).append("\n")
					.toString());
			sbPower.append(new StringBuffer().append(
					String.valueOf(Define.getPowerDesc(itemSelect.attachPower, itemSelect.attachValue))).append(
					" -> ").append(
					PowerString.makeColorString(Define.getPowerDesc(itemEquip.power1, (short) (itemSelect.attachDone
							* itemEquip.powerValue1)), 65280)).append("\n").toString());

			sbPower.append(new StringBuffer().append(String.valueOf(GameText.getText(213))).append(": ").toString());
			// bag positions and counts of the items to be consumed, summed per item kind for display
			short[] slotPosArr = new short[num1];
			byte[] posNumArr = new byte[num1];

			int needID = 0;
			String needName = "";
			int needNum = 0;

			String needName2 = "";
			int needNum2 = 0;
			for (int i = 0; i < num1; i++) {
				short itemSlotPos = game.getShort();
				byte posNum = game.getByte();
				// A slot the bag does not know is still sent back in the save message but left out
				// of the display totals.
				Item itemTemp = bag.getItem(itemSlotPos);

				slotPosArr[i] = itemSlotPos;
				posNumArr[i] = posNum;
				if (itemTemp != null) {
					if (i == 0) {
						needID = itemTemp.id;
						needName = itemTemp.name;
						needNum += posNum;
					} else {
						if (needID == itemTemp.id) {
							needNum += posNum;
						} else {
							needName2 = itemTemp.name;
							needNum2 += posNum;
						}
					}
				}
			}
			if (!Tool.isNullText(needName) && needNum > 0) {
				sbPower.append(new StringBuffer().append(String.valueOf(needName)).append("x").append(needNum)
						.append("\n").toString());
			}
			if (!Tool.isNullText(needName2) && needNum2 > 0) {
				sbPower.append(new StringBuffer().append(String.valueOf(needName2)).append("x").append(needNum2)
						.append("\n").toString());

			}

			sbPower.append("Đồng ý thay bảo thạch mới?");
			int iSure = UIHandler.waitForTwiceSureUI(GameText.getText(15), sbPower.toString(),
					6);
			// Only a confirmation result of 10 sends the save; any other value leaves everything
			// unchanged.
			if (iSure == 10) {
				Message msgSave = new Message(11508);
				msgSave.putShort(itemSelect.slotPos);
				msgSave.putInt(itemSelect.id);
				msgSave.putByte(num1);
				for (int i = 0; i < num1; ++i) {
					msgSave.putShort(slotPosArr[i]);
					msgSave.putByte(posNumArr[i]);
				}
				msgSave.putBoolean(true);
				if (MsgHandler.waitForRequest(msgSave)) {
					Message game2 = MsgHandler.getReceiveMsg();
					if (game2 == null)
						return;
					byte result = game2.getByte();
					// A negative result carries a server text, which is shown. The bag and item
					// are left untouched.
					if (result < 0) {
						String str = game2.getString();
						UIHandler.alertMessage(str);
						return;
					} else {
						for (int i = 0; i < num1; ++i) {
							bag.removeBagItemByPos(slotPosArr[i], posNumArr[i]);
						}
					}

					// The reply carries the updated item. It overwrites itemSelect before the bag,
					// sprite and equipment windows are refreshed from it.
					Item.fromBytes(itemSelect, game2);
					player.bag.setItem(itemSelect);
					player.updateIcon();
					player.refreshWorldSprite();
					player.checkHPMP();
					UIHandler.updateWorldPlayerInfoUI();
					UIHandler.updateDataToEquipPopUI(UIHandler.getUIByType(4), GameWorld.myPlayer, itemSelect, false);
					UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), GameWorld.myPlayer, false);
					String desc = new StringBuffer().append(String.valueOf(itemSelect.getNameInfo())).append("\n")
							.append(
									PowerString.makeColorString(itemSelect.getAttackPowerDesc(true),
											65280)).toString();
					UIHandler.alertMessage(Utilities.manageString("Thay bảo thạch thành công\n%U", desc));

					uiTo.close();
				}
			}
		}

	}

	/**
	 * Binds item after the safe-lock check and a confirmation. A copy of the item data is taken
	 * first, because the star menu text built below may change the item.
	 */
	public static boolean doWorldItemBind(Player player, Item item) {
		if (!SafeLock.doSafeLockVerify())
			return false;

		if (player == null)
			return false;

		PlayerBag bag = player.bag;
		if (bag == null)
			return false;

		if (item == null)
			return false;

		if (item.isNotOperate()) {
			UIHandler.alertMessage("Không thể dùng vật phẩm trong bày bán!");
			return false;
		}

		String desc = Utilities.manageString("Có khóa vật phẩm %U không？", item.getNameInfo());
		Item itemTemp = item.clone();
		item.setItemDataTo(itemTemp);
		item.setItemPowerDataTo(itemTemp);
		// Items with both ascension stars and stars use the star menu text instead of the plain
		// question. Its last argument says whether the item is already bound.
		if (item.ascensionStar > 0 && item.star > 0) {
			if (item.isBinded()) {
				desc = doItemStarMenu(null, item, (byte) 3, false, true);
			} else {
				desc = doItemStarMenu(null, item, (byte) 3, false, false);
			}
		}

		int iSure = UIHandler.waitForTwiceSureUI(GameText.getText(15), desc, 3);
		// A confirmation result of 20 copies the saved data back into item, puts it back in its
		// bag slot, and returns without sending anything.
		if (iSure == 20) {
			if (itemTemp != null) {
				itemTemp.setItemDataTo(item);
				itemTemp.setItemPowerDataTo(item);
				if (item == null)
					return false;
				bag.setItem(item, item.slotPos);
			}
			return false;
		}

		short itemslot = item.slotPos;
		// -1 fills the second-item slot argument; binding involves no second item.
		Message msg = MsgHandler.createPlayerBagMessage((byte) 7, (byte) 7, item, (short) -1);
		if (MsgHandler.waitForRequest(msg)) {
			// The item is marked bound locally only once the server has answered. The bind and
			// power fields listed below are shown only when greater than zero.
			item.setBinded();
			StringBuffer sb = new StringBuffer();
			sb.append(Utilities.manageString("%U đã khóa thành công!\nNhận được thuộc tính khóa: \n", item.getNameInfo()));
			if (item.bindPower1 > 0) {
				sb.append(new StringBuffer().append(
						String.valueOf(PowerString.makeColorString(Define.getPowerDesc(item.bindPower1, item.bindPowerValue1),
								65280))).append("\n").toString());
			} 
			if (item.bindPower2 > 0) {
				sb.append(new StringBuffer().append(
						String.valueOf(PowerString.makeColorString(Define.getPowerDesc(item.bindPower2, item.bindPowerValue2),
								65280))).append("\n").toString());
			} 
			if (item.power4 > 0) {
				sb.append(new StringBuffer().append(
						String.valueOf(PowerString.makeColorString(Define.getPowerDesc(item.power4, item.powerValue4),
								65280))).append("\n").toString());
			} 
			if (item.power5 > 0) {
				sb.append(new StringBuffer().append(
						String.valueOf(PowerString.makeColorString(Define.getPowerDesc(item.power5, item.powerValue5),
								65280))).append("\n").toString());
			} 
			if (item.power6 > 0) {
				sb.append(new StringBuffer().append(
						String.valueOf(PowerString.makeColorString(Define.getPowerDesc(item.power6, item.powerValue6),
								65280))).append("\n").toString());
			} 
			if (item.power7 > 0) {
				sb.append(new StringBuffer().append(
						String.valueOf(PowerString.makeColorString(Define.getPowerDesc(item.power7, item.powerValue7),
								65280))).append("\n").toString());
			} 
			UIHandler.alertMessage(GameText.getText(15), sb.toString(), 6, (byte) -1, true);
			return true;
		} 

		return false;
	}

} // end class
