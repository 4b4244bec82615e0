package com.hz.main;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.ChargeActivity;
import com.hz.core.ChatUp;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.OnLineReWard;
import com.hz.core.Skill;
import com.hz.core.SpriteGuide;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

public class GameWorld {
	public static Player myPlayer = null;

	/**
	 * Reads one star-up reply from messageInfo and returns its display text. Fields are read in a
	 * fixed wire order whatever branch runs, so the read position stays aligned with the message.
	 * Action 1 builds a preview with tickets left and success rate; action 3 writes the received
	 * values back into the item. Returns an empty string, reading nothing, when there is no player
	 * or bag.
	 */
	public static String doGetNextStarInfo(Item itemLevelUp,
			Message messageInfo, int leftStarNum, byte action,
			boolean isShowNextUpgradeStarInfo) {
		if (myPlayer == null || myPlayer.bag == null) {
			return "";
		}
		Item item = itemLevelUp;
		item.getItemClass();
		StringBuffer buff = new StringBuffer();
		// action 1 previews the next star, action 3 applies the received values to the item
		if (action == 3) {
			buff.append("Sau khi kh\u00f3a");
		}
		buff.append(item.getRewardDesc() + "\n");

		// Read order is level, rate, three defence shorts, three power shorts, two bind-power
		// shorts; reordering or skipping a read shifts every later field.
		byte nextLevel = messageInfo.getByte();
		// Shown as the success percentage in the action 1 footer.
		byte userGoldNum = messageInfo.getByte();

		short nextDefStr = messageInfo.getShort();
		short nextDefAgi = messageInfo.getShort();
		short nextDefMag = messageInfo.getShort();

		short nextPowerValue1 = messageInfo.getShort(); // 下一次升星的附加属性值1
		short nextPowerValue2 = messageInfo.getShort(); // 下一次升星的附加属性值2
		short nextPowerValue3 = messageInfo.getShort(); // 下一次升星的附加属性值3
		short nextBPowerValue1 = messageInfo.getShort();
		short nextBPowerValue2 = messageInfo.getShort();

		if (action == 1) {
			buff.append(Utilities.manageString("Th\u0103ng sao: %U --> %U \n",
					new String[] {
							getStarInfo(item.star, item.ascensionStar),
							getStarInfo(nextLevel, item.ascensionStar) }));
		} else if (action == 3) {
			buff.append("T\u00ednh ch\u1ea5t thay \u0111\u1ed5i nh\u01b0 sau: \n");
			buff.append(GameText.getText(212)
					+ ": "
					+ getStarInfo(nextLevel, item.ascensionStar) + "\n");
		}

		// A zero next value means the server sent no change for that stat, so the line is omitted.
		if (nextDefStr != 0) {
			buff.append(Utilities
					.manageString("H\u1ed9 gi\u00e1p ch\u00e9m:  %U -> %U \n",
							new String[] {
									"" + item.def_str,
									PowerString.makeColorString(
											"" + nextDefStr,
											getItemStarFontColor(
													item.def_str, nextDefStr)) }));
		}
		if (nextDefAgi != 0) {
			buff.append(Utilities
					.manageString("H\u1ed9 gi\u00e1p \u0111\u00e2m:  %U -> %U \n",
							new String[] {
									"" + item.def_agi,
									PowerString.makeColorString(
											"" + nextDefAgi,
											getItemStarFontColor(
													item.def_agi, nextDefAgi)) }));
		}
		if (nextDefMag != 0) {
			buff.append(Utilities
					.manageString(
							"H\u1ed9 gi\u00e1p ma ph\u00e1p:  %U -> %U \n",
							new String[] {
									"" + item.def_mag,
									PowerString.makeColorString(
											"" + nextDefMag,
											getItemStarFontColor(
													item.def_mag, nextDefMag)) }));

		}
		// Only powers that pass isAscension are listed; others are consumed from the message but
		// not shown.
		if (nextPowerValue1 != 0 && item.power1 != 0
				&& item.isAscension(item.power1)) {
			// The current value is recomputed from the stored base value for the current star and
			// ascension, so both sides of the arrow are on the same scale.
			short basePower1 = Item.getpowerValueAdd(item.powerValue1,
					item.ascensionStar, item.star, item.isBinded(),
					item.isAscension(item.power1));

			buff.append(Utilities.manageString(
					"Hi\u1ec7u \u1ee9ng 1:  %U -> %U \n", new String[] {
							Define.getPowerDesc(item.power1, basePower1),
							PowerString.makeColorString(Define.getPowerDesc(
									item.power1, nextPowerValue1),
									getItemStarFontColor(basePower1,
											nextPowerValue1)) }));

		}
		if (nextPowerValue2 != 0 && item.power2 != 0
				&& item.isAscension(item.power2)) {
			short basePower2 = Item.getpowerValueAdd(item.powerValue2,
					item.ascensionStar, item.star, item.isBinded(),
					item.isAscension(item.power2));
			buff.append(Utilities.manageString(
					"Hi\u1ec7u \u1ee9ng 2:  %U -> %U \n", new String[] {
							Define.getPowerDesc(item.power2, basePower2),
							PowerString.makeColorString(Define.getPowerDesc(
									item.power2, nextPowerValue2),
									getItemStarFontColor(basePower2,
											nextPowerValue2)) }));
		}

		if (nextPowerValue3 != 0 && item.power3 != 0
				&& item.isAscension(item.power3)) {
			short basePower3 = Item.getpowerValueAdd(item.powerValue3,
					item.ascensionStar, item.star, item.isBinded(),
					item.isAscension(item.power3));
			buff.append(Utilities.manageString(
					"Hi\u1ec7u \u1ee9ng 3:  %U -> %U \n", new String[] {
							Define.getPowerDesc(item.power3, basePower3),
							PowerString.makeColorString(Define.getPowerDesc(
									item.power3, nextPowerValue3),
									getItemStarFontColor(basePower3,
											nextPowerValue3)) }));
		}

		if (nextBPowerValue1 != 0 && item.bindPower1 != 0
				&& item.isAscension(item.bindPower1)) {
			short baseBPower1 = Item.getpowerValueAdd(item.bindPowerValue1,
					item.ascensionStar, item.star, item.isBinded(),
					item.isAscension(item.bindPower1));
			buff.append(Utilities.manageString(
					"Kh\u00f3a hi\u1ec7u \u1ee9ng1:  %U -> %U \n",
					new String[] {
							Define.getPowerDesc(item.bindPower1, baseBPower1),
							PowerString.makeColorString(Define.getPowerDesc(
									item.bindPower1, nextBPowerValue1),
									getItemStarFontColor(baseBPower1,
											nextBPowerValue1)) }));
		}

		if (nextBPowerValue2 != 0 && item.bindPower2 != 0
				&& item.isAscension(item.bindPower2)) {
			short baseBPower2 = Item.getpowerValueAdd(item.bindPowerValue2,
					item.ascensionStar, item.star, item.isBinded(),
					item.isAscension(item.bindPower2));
			buff.append(Utilities.manageString(
					"Kh\u00f3a hi\u1ec7u \u1ee9ng2:  %U -> %U \n",
					new String[] {
							Define.getPowerDesc(item.bindPower2, baseBPower2),
							PowerString.makeColorString(Define.getPowerDesc(
									item.bindPower2, nextBPowerValue2),
									getItemStarFontColor(baseBPower2,
											nextBPowerValue2)) }));
		}
		// Only star and defence are stored here; the powerValue1-3 and bind values received above
		// are shown but never written to the item.
		if (action == 3) {
			item.star = nextLevel;
			item.def_str = nextDefStr;
			item.def_agi = nextDefAgi;
			item.def_mag = nextDefMag;

		}

		// The attack range is present in the message only when this flag is true, so the two
		// shorts must be read inside the branch.
		boolean isAtk = messageInfo.getBoolean();
		if (isAtk) {
			short nextMinAtk = messageInfo.getShort();
			short nextMaxAtk = messageInfo.getShort();
			if (nextMaxAtk != 0) {
				buff.append(Utilities
						.manageString(
								"T\u1ea5n c\u00f4ng:  %U -> %U \n",
								new String[] {
										"" + item.atkMin + "~" + item.atkMax,
										PowerString.makeColorString(""
												+ nextMinAtk + "~" + nextMaxAtk,
												getItemStarFontColor(
														item.atkMax, nextMaxAtk)) }));
			}

			if (action == 3) {
				item.atkMin = nextMinAtk;
				item.atkMax = nextMaxAtk;

				if (item != null) {
					// The updated item is put back into its bag slot and the equip UI refreshed,
					// so the player screen shows the new attack.
					myPlayer.bag.setItem(item, item.slotPos);
				}
				UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), myPlayer, false);
			}

		}

		// 强化信息
		short nextPowerValue4 = messageInfo.getShort();
		short nextPowerValue5 = messageInfo.getShort();
		short nextPowerValue6 = messageInfo.getShort();
		short nextPowerValue7 = messageInfo.getShort();

		// Upgrade star fields are overwritten for every action, including the action 1 preview.
		item.upgradeAscensionStar = messageInfo.getByte();
		item.upgradeStar = messageInfo.getByte();
		if (isShowNextUpgradeStarInfo) {
			// Preview target is one above the value just received; a byte at 127 wraps to -128,
			// which getStarInfo renders as empty.
			byte nextUpgradeStar = (byte) (item.upgradeStar + 1);
			if (action == 1) {
				buff.append(Utilities.manageString(
						"Ti\u1ebfn b\u1eadc t\u0103ng sao: %U --> %U \n",
						new String[] {
								PowerString.makeColorString(
										getStarInfo(item.upgradeStar,
												item.upgradeAscensionStar),
										4177151),
								PowerString
										.makeColorString(
												getStarInfo(nextUpgradeStar,
														item.upgradeAscensionStar),
												4177151) }));
			} else if (action == 3) {
				buff.append("T\u00ednh ch\u1ea5t thay \u0111\u1ed5i nh\u01b0 sau: \n");
				buff.append(GameText.getText(212)
						+ ": "
						+ getStarInfo(item.upgradeStar, item.upgradeAscensionStar)
						+ "\n");
			}

			// Base values for powers 4-7 use the upgrade star pair, not the star and ascension
			// used for powers 1-3.
			if (nextPowerValue4 != 0 && item.power4 != 0
					&& item.isAscension(item.power4)) {
				short basePower4 = Item.getpowerValueAdd(item.powerValue4,
						item.upgradeAscensionStar, item.upgradeStar,
						item.isBinded(), item.isAscension(item.power4));
				buff.append(Utilities.manageString(
						"Hi\u1ec7u qu\u1ea3 1: %U -> %U \n",
						new String[] {
								PowerString.makeColorString(Define
										.getPowerDesc(item.power4, basePower4),
										4177151),
								PowerString.makeColorString(Define
										.getPowerDesc(item.power4,
												nextPowerValue4), getItemStarFontColor(
										basePower4, nextPowerValue4)) }));
			}

			if (nextPowerValue5 != 0 && item.power5 != 0
					&& item.isAscension(item.power5)) {
				short basePower5 = Item.getpowerValueAdd(item.powerValue5,
						item.upgradeAscensionStar, item.upgradeStar,
						item.isBinded(), item.isAscension(item.power5));
				buff.append(Utilities.manageString(
						"Hi\u1ec7u qu\u1ea3 2: %U -> %U \n",
						new String[] {
								PowerString.makeColorString(Define
										.getPowerDesc(item.power5, basePower5),
										4177151),
								PowerString.makeColorString(Define
										.getPowerDesc(item.power5,
												nextPowerValue5), getItemStarFontColor(
										basePower5, nextPowerValue5)) }));
			}

			if (nextPowerValue6 != 0 && item.power6 != 0
					&& item.isAscension(item.power6)) {
				short basePower6 = Item.getpowerValueAdd(item.powerValue6,
						item.upgradeAscensionStar, item.upgradeStar,
						item.isBinded(), item.isAscension(item.power6));
				buff.append(Utilities.manageString(
						"Hi\u1ec7u qu\u1ea3 3: %U -> %U \n", new String[] {
								Define.getPowerDesc(item.power6, basePower6),
								PowerString.makeColorString(Define
										.getPowerDesc(item.power6,
												nextPowerValue6), (getItemStarFontColor(
										basePower6, nextPowerValue6))) }));
			}
			if (nextPowerValue7 != 0 && item.power7 != 0
					&& item.isAscension(item.power7)) {
				short basePower7 = Item.getpowerValueAdd(item.powerValue7,
						item.upgradeAscensionStar, item.upgradeStar,
						item.isBinded(), item.isAscension(item.power7));

				buff.append(Utilities.manageString(
						"Hi\u1ec7u qu\u1ea3 4: %U -> %U \n", new String[] {
								Define.getPowerDesc(item.power7, basePower7),
								PowerString.makeColorString(Define
										.getPowerDesc(item.power7,
												nextPowerValue7), getItemStarFontColor(
										basePower7, nextPowerValue7)) }));
			}

		}

		// The footer is added only in preview mode.
		if (action == 1) {
			buff.append(Utilities
					.manageString(
							"\nV\u00e9 Th\u0103ng Sao c\u00f2n d\u01b0:  /cFFFF00%U/p  \n",
							String.valueOf(leftStarNum)));
			buff.append(Utilities
					.manageString(
							"T\u1ec9 l\u1ec7 th\u00e0nh c\u00f4ng /cFFFF00%U%/p, th\u0103ng sao th\u1ea5t b\u1ea1i kh\u00f4ng \u1ea3nh h\u01b0\u1edfng t\u1edbi thu\u1ed9c t\u00ednh hi\u1ec7n t\u1ea1i.",
							String.valueOf(userGoldNum)));

		}

		return buff.toString();
	}

	/**
	 * Builds the upgrade-star description from the server message.
	 */
	public static String doGetNextUpgradeStarInfo(Item itemUpgradeStar,
			Message upgradeStarMessage, int leftUpgradeStarNum, byte action) {
		if (itemUpgradeStar == null || upgradeStarMessage == null
				|| myPlayer == null || myPlayer.bag == null) {
			return "";
		}
		Item item = itemUpgradeStar;
		item.getItemClass();
		StringBuffer buff = new StringBuffer();

		if (action == 3) {
			buff.append("Sau khi kh\u00f3a");
		}
		buff.append(item.getRewardDesc() + "\n");

		// Next star level, unused here.
		upgradeStarMessage.getByte();
		byte userGoldNum = upgradeStarMessage.getByte();

		// star-up values are read and skipped
		upgradeStarMessage.getShort();
		upgradeStarMessage.getShort();
		upgradeStarMessage.getShort();
		upgradeStarMessage.getShort();
		upgradeStarMessage.getShort();
		upgradeStarMessage.getShort();
		upgradeStarMessage.getShort();
		upgradeStarMessage.getShort();

		boolean isAtk = upgradeStarMessage.getBoolean();
		if (isAtk) {
			short nextMinAtk = upgradeStarMessage.getShort();
			short nextMaxAtk = upgradeStarMessage.getShort();
			if (nextMaxAtk != 0) {
				buff.append(Utilities
						.manageString(
								"T\u1ea5n c\u00f4ng:  %U -> %U \n",
								new String[] {
										"" + item.atkMin + "~" + item.atkMax,
										PowerString.makeColorString(""
												+ nextMinAtk + "~" + nextMaxAtk,
												getItemStarFontColor(
														item.atkMax, nextMaxAtk)) }));
			}

			if (action == 3) {
				item.atkMin = nextMinAtk;
				item.atkMax = nextMaxAtk;

				if (item != null) {
					myPlayer.bag.setItem(item, item.slotPos);
				}
				UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), myPlayer, false);
			}
		}
		// 强化信息
		short nextPowerValue4 = upgradeStarMessage.getShort();
		short nextPowerValue5 = upgradeStarMessage.getShort();
		short nextPowerValue6 = upgradeStarMessage.getShort();
		short nextPowerValue7 = upgradeStarMessage.getShort();

		item.upgradeAscensionStar = upgradeStarMessage.getByte();
		item.upgradeStar = upgradeStarMessage.getByte();

		Tool.debug("iiitem.powerValue4=" + item.powerValue4
				+ ",item.powerValue5=" + item.powerValue5
				+ ",item.powerValue6=" + item.powerValue6
				+ ",item.powerValue7=" + item.powerValue7);
		// The new values are stored before the base values below are computed from them, so in
		// action 3 both sides of each arrow can show the same number.
		if (action == 3) {
			item.powerValue4 = nextPowerValue4;
			item.powerValue5 = nextPowerValue5;
			item.powerValue6 = nextPowerValue6;
			item.powerValue7 = nextPowerValue7;
		}
		// Wraps the same way as in doGetNextStarInfo when upgradeStar is 127.
		byte nextUpgradeStar = (byte) (item.upgradeStar + 1);
		if (action == 1) {
			buff.append(Utilities.manageString(
					"Ti\u1ebfn b\u1eadc t\u0103ng sao: %U --> %U \n",
					new String[] {
							PowerString.makeColorString(""
									+ getStarInfo(item.upgradeStar,
											item.upgradeAscensionStar),
									4177151),
							PowerString
									.makeColorString(
											""
													+ getStarInfo(
															nextUpgradeStar,
															item.upgradeAscensionStar),
											4177151) }));
		} else if (action == 3) {
			buff.append("T\u00ednh ch\u1ea5t thay \u0111\u1ed5i nh\u01b0 sau: \n");
			buff.append(GameText.getText(212)
					+ ": "
					+ getStarInfo(item.upgradeStar, item.upgradeAscensionStar)
					+ "\n");
		}

		if (nextPowerValue4 != 0 && item.power4 != 0
				&& item.isAscension(item.power4)) {
			short basePower4 = Item.getpowerValueAdd(item.powerValue4,
					item.upgradeAscensionStar, item.upgradeStar,
					item.isBinded(), item.isAscension(item.power4));
			buff.append(Utilities.manageString(
					"Hi\u1ec7u qu\u1ea3 1: %U -> %U \n",
					new String[] {
							Define.getPowerDesc(item.power4, basePower4),
							PowerString.makeColorString(Define.getPowerDesc(
									item.power4, nextPowerValue4),
									getItemStarFontColor(basePower4,
											nextPowerValue4)) }));
		}

		if (nextPowerValue5 != 0 && item.power5 != 0
				&& item.isAscension(item.power5)) {
			short basePower5 = Item.getpowerValueAdd(item.powerValue5,
					item.upgradeAscensionStar, item.upgradeStar,
					item.isBinded(), item.isAscension(item.power5));
			buff.append(Utilities.manageString(
					"Hi\u1ec7u qu\u1ea3 2: %U -> %U \n",
					new String[] {
							Define.getPowerDesc(item.power5, basePower5),
							PowerString.makeColorString(Define.getPowerDesc(
									item.power5, nextPowerValue5),
									getItemStarFontColor(basePower5,
											nextPowerValue5)) }));
		}

		if (nextPowerValue6 != 0 && item.power6 != 0
				&& item.isAscension(item.power6)) {
			short basePower6 = Item.getpowerValueAdd(item.powerValue6,
					item.upgradeAscensionStar, item.upgradeStar,
					item.isBinded(), item.isAscension(item.power6));
			buff.append(Utilities.manageString(
					"Hi\u1ec7u qu\u1ea3 3: %U -> %U \n", new String[] {
							Define.getPowerDesc(item.power6, basePower6),
							PowerString.makeColorString(Define.getPowerDesc(
									item.power6, nextPowerValue6),
									(getItemStarFontColor(basePower6,
											nextPowerValue6))) }));
		}
		if (nextPowerValue7 != 0 && item.power7 != 0
				&& item.isAscension(item.power7)) {
			short basePower7 = Item.getpowerValueAdd(item.powerValue7,
					item.upgradeAscensionStar, item.upgradeStar,
					item.isBinded(), item.isAscension(item.power7));

			buff.append(Utilities.manageString(
					"Hi\u1ec7u qu\u1ea3 4: %U -> %U \n",
					new String[] {
							Define.getPowerDesc(item.power7, basePower7),
							PowerString.makeColorString(Define.getPowerDesc(
									item.power7, nextPowerValue7),
									getItemStarFontColor(basePower7,
											nextPowerValue7)) }));
		}

		if (action == 1) {
			buff.append(Utilities
					.manageString(
							"\nCu\u1ed9n T.B\u1eadc T\u0103ng Sao c\u00f2n: /cFFFF00%U/p  \n",
							String.valueOf(leftUpgradeStarNum)));
			buff.append(Utilities
					.manageString(
							"T\u1ec9 l\u1ec7 th\u00e0nh c\u00f4ng /cFFFF00%U%/p, th\u0103ng sao th\u1ea5t b\u1ea1i kh\u00f4ng \u1ea3nh h\u01b0\u1edfng t\u1edbi thu\u1ed9c t\u00ednh hi\u1ec7n t\u1ea1i.",
							String.valueOf(userGoldNum)));

		}

		return buff.toString();
	}

	/**
	 * Returns a star string: "Không" when ascensionStar is zero or less, empty for a negative
	 * starNum, one hollow star for 0, 1 to 5 filled stars for 1-5, and a star with a count above
	 * 5, e.g. 7 gives "★×7".
	 */
	public static String getStarInfo(byte starNum, byte ascensionStar) {

		String s = "";
		String str = "";
		if (ascensionStar <= 0) {
			return "Kh\u00f4ng";
		}
		if (starNum < 0) {
			return s;
		}
		switch (starNum) {
		case 0: {
			str = "\u2606";
			break;
		}
		case 1: {
			str = "\u2605";
			break;
		}
		case 2: {
			str = "\u2605\u2605";
			break;
		}
		case 3: {
			str = "\u2605\u2605\u2605";
			break;
		}
		case 4: {
			str = "\u2605\u2605\u2605\u2605";
			break;
		}
		case 5: {
			str = "\u2605\u2605\u2605\u2605\u2605";
			break;
		}
		default: {
			str = "\u2605" + "\u00d7" + starNum;
			break;
		}
		}

		s = str;
		return s;
	}

	/**
	 * Same star rules as getStarInfo, but returns an empty string when ascensionStar is zero or
	 * less, uses a plain "x" for counts above 5, and wraps the result in color 4177151.
	 */
	public static String getUpgradeStarInfo(byte starNum, byte ascensionStar) {
		String s = "";
		if (ascensionStar <= 0) {
			return s;
		}
		String str = "";
		if (starNum < 0) {
			return s;
		}
		switch (starNum) {
		case 0: {
			str = "\u2606";
			break;
		}
		case 1: {
			str = "\u2605";
			break;
		}
		case 2: {
			str = "\u2605\u2605";
			break;
		}
		case 3: {
			str = "\u2605\u2605\u2605";
			break;
		}
		case 4: {
			str = "\u2605\u2605\u2605\u2605";
			break;
		}
		case 5: {
			str = "\u2605\u2605\u2605\u2605\u2605";
			break;
		}
		default: {
			str = "\u2605" + "x" + starNum;
			break;
		}
		}

		s = PowerString.makeColorString(str, 4177151);
		return s;
	}

	/**
	 * Color for a next value: red when it drops, green when it rises, the default color when
	 * equal; e.g. now 10 next 12 gives green.
	 */
	public static int getItemStarFontColor(int now, int next) {
		int textColor = 16439945;
		if (now > next) {
			textColor = 16711680;
		} else if (now < next) {
			textColor = 65280;
		}
		return textColor;
	}

	public static void doLoginRewardAsk(String message) {

		UIHandler ui = UIHandler.createTwiceSureUI(GameText.getText(15),
				message, GameText.getText(23), GameText.getText(4),
				6);
		// Subtype 7 and the flag set to false identify this confirm dialog for whoever handles its
		// answer.
		ui.setSubType((short) 7);
		ui.setStatusFlag(false, 512);
	}

	public static boolean isShowSrpiteGuide() {
		return myPlayer != null
				&& !myPlayer.isSettingBit(32768)
				&& SpriteGuide.isSpriteGuideReach();
	}

	public static boolean isShowSrpiteGuideGlint() {
		if (isShowSrpiteGuide() && ChatUp.isShowGlint) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isShowOnLineReward() {
		if (OnLineReWard.isShowIcon) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isShowOnLineRewardPro() {
		if (OnLineReWard.onLineReWardInit != null
				&& OnLineReWard.onLineReWardInit.doShowPrompt()) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isShowLoginLotteryDraw() {
		return LoginLotteryDraw.showInWorld();
	}

	public static boolean isShowisChargeActivity() {
		if (ChargeActivity.isChargeActivityOpen) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isShowWorldShop() {
		// The world shop appears from player level 5.
		return myPlayer != null && myPlayer.getLevel() >= 5;
	}

	public static boolean isShowFormation() {

		return myPlayer != null && Skill.isformationopen
				&& myPlayer.isPlayerTeam() && myPlayer.formationSkill != null;
	}

	/**
	 * Maps a level to an image set: 0 for level 0 or less, 1 for 1-5, 2 for anything above 5. With
	 * no player and isUseNewLevel false it returns 1.
	 */
	public static int doGetLevelImageSetIndex(boolean isUseNewLevel,
			byte newLevel) {
		byte level;
		if (isUseNewLevel) {
			level = newLevel;
		} else {
			if (myPlayer == null) {
				return 1;
			}
			level = myPlayer.getLevel2();
		}
		int index = 1;
		if (level <= 0) {
			index = 0;
		} else if (level > 0 && level <= 5) {
			index = 1;
		} else if (level > 5 && level <= 10) {
			index = 2;
		} else {
			index = 2;
		}
		return index;
	}
}
