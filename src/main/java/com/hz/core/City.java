/*
 * Holds one city's display and treasury data as the server sends it, and wraps the blocking
 * request/reply exchanges a player can run on it. doViewCityInfo requests a city and parses the
 * reply with fromBytes. The action methods wait on MsgHandler.waitForRequest and change local
 * fields only after the request succeeds. doCityMenuButton maps button ids to those actions and
 * refreshes the city UI when one reports a change.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.main.GameForm;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIHandler;

public class City {

	// 一些预设值
	public int masterId;
	public boolean isOtherPlayer = false;
	public byte race = 0;
	public String cityScaleName = "";
	public byte cityBranch = 0;
	public byte cityStatus = 0;

	public String cityStatusName = "";
	public int prosperityDegree = 0;
	public int armyStrength = 0;
	public int money1 = 0;
	public int money2 = 0;
	public int money3 = 0;
	public byte storageNum = 0;
	public String cityName = "";
	public String citySign = "";
	public int icon1 = 0;
	public int icon2 = 0;
	public int icon3 = 0;

	public byte masterLevel = 0;

	public String masterName = "";
	public String masterCountryName = "";
	public String masterUnionName = "";

	GameSprite sprite;

	public int getMasterId() {
		return masterId;
	}

	/**
	 * Built lazily from icon1..icon3 on the first call and cached, so changing the icon fields
	 * afterwards does not rebuild the sprite.
	 */
	public GameSprite getMasterSprite() {
		if (sprite == null) {
			sprite = GameSprite.createSpriteByIcon(icon1, icon2, icon3, false);
		}
		return sprite;
	}

	/**
	 * Fields are read in the exact order the server writes them. Any exception is swallowed, so a
	 * short message yields a City that keeps defaults for every field after the failure point. For
	 * example, a message ending after masterId leaves masterName "" and the money fields 0. Never
	 * returns null.
	 */
	public static City fromBytes(Message msg) {
		City city = new City();
		try {
			city.cityName = msg.getString();
			city.cityScaleName = msg.getString();
			city.cityStatusName = msg.getString();
			city.citySign = msg.getString();

			city.masterId = msg.getInt();
			city.masterName = msg.getString();
			city.masterLevel = msg.getByte();
			city.icon1 = msg.getInt();
			city.icon2 = msg.getInt();
			city.icon3 = msg.getInt();
			city.prosperityDegree = msg.getInt();
			city.armyStrength = msg.getInt();

			city.masterCountryName = msg.getString();
			city.masterUnionName = msg.getString();

			city.money1 = msg.getInt();
			city.money2 = msg.getInt();
			city.money3 = msg.getInt();

		} catch (Exception e) {
		}
		return city;
	}

	/**
	 * Sends nothing when all three balances are zero. Otherwise the reply gives the three amounts
	 * actually taken. Each is subtracted from the local balance and added to the current player
	 * through addValue, so money1 500 with a reply of 200 leaves 300. Returns false if the request
	 * fails or no reply arrives.
	 */
	public boolean doGetMoney() {
		if (this.money1 == 0 && this.money2 == 0 && this.money3 == 0) {
			UIHandler.alertMessage("Kim Khố đã hết tiền để lấy!");
			return false;
		}
		// 申请领取城市金库协议
		Message msg = MsgHandler.createGetCityMoneyMsg(this.masterId);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				int money1 = msg.getInt();
				int money2 = msg.getInt();
				int money3 = msg.getInt();

				this.money1 -= money1;
				this.money2 -= money2;
				this.money3 -= money3;

				Player player = GameWorld.myPlayer;
				if (player != null) {
					player.addValue(11, money1);
					player.addValue(12, money2);
					player.addValue(13, money3);
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * A safe-lock check must pass before the input form opens. A cancelled form (null response)
	 * returns false without sending anything. cityName changes only after the server accepts the
	 * rename.
	 */
	public boolean doCityNameModify() {
		if (!SafeLock.doSafeLockVerify())
			return false;
		// 通过输入框更改城市名字
		Message resp = GameForm.waitForGameForm(GameForm.createInputForm(11,
				"Sửa tên thành", "Tên thành", this.cityName,
				20, 0));
		if (resp == null)
			return false;

		String name = resp.getString();
		// 修改城名协议
		Message msg = MsgHandler.createModifyCityNameMsg(this.masterId, name);
		if (MsgHandler.waitForRequest(msg)) {
			this.cityName = name;
			return true;
		}
		return false;
	}

	/**
	 * Follows the same flow as the rename but skips the safe-lock check and allows up to 100
	 * characters. citySign is updated only after the server confirms.
	 */
	public boolean doCitySignModify() {
		// 通过输入框修改城市签名
		Message resp = GameForm.waitForGameForm(GameForm.createInputForm(12,
				"Sửa kí tên thành", "Nội dung kí tên", this.citySign,
				100, 0));
		if (resp == null)
			return false;

		String sign = resp.getString();
		// 修改城市签名协议
		Message msg = MsgHandler.createModifyCitySignMsg(this.masterId,
				sign);
		if (MsgHandler.waitForRequest(msg)) {
			this.citySign = sign;
			return true;
		}
		return false;
	}

	/**
	 * Returns null when the request fails or no reply message is available.
	 */
	public static City doViewCityInfo(int masterId) {
		// 申请查看城市信息
		Message msg = MsgHandler.createBrowseCityInfoMsg(masterId);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				return City.fromBytes(msg);
			}
		}
		return null;
	}

	/**
	 * 请求进入城市
	 */
	public static boolean doEnterCity(int masterId) {
		Message msg = MsgHandler.createJumpCityMessage(masterId, 64);
		// 使用更长的等待时间
		return MsgHandler.waitForRequest(msg, 90, 180);
	}

	/**
	 * 玩家查看城市时的按钮控制类
	 * 
	 * @param id
	 *            按钮ID
	 * @param city
	 *            查看的城市
	 * @param handler
	 *            城市信息UI
	 */
	public static void doCityMenuButton(int id, City city, UIHandler handler) {
		// A null city makes every button a no-op.
		if (city != null) {
			boolean isModify = false;

			switch (id) {

			case 11140:
				isModify = city.doCityNameModify();
				break;

			case 11141:
				isModify = city.doCitySignModify();
				break;

			case 11142:
				isModify = city.doGetMoney();
				break;

			case 11143:
				// Entering a city clears status bit 16 and the UI frames before the jump request
				// is sent. isModify stays false here, so no refresh follows, and the jump result
				// is ignored.
				if (handler != null && handler.getUIObject() != null) {
					handler.getUIObject().setStatusBit(false, 16);
					// 清除进入城池UI
					MessageFrame.clearUIMsgFrame(handler
							.getFrameContainer());
				}
				City.doEnterCity(city.getMasterId());
				break;
			}
			// 如果城市信息有修改，刷新城市UI
			if (isModify && handler != null) {
				UIHandler.updateCityInfoUI(handler, city, false);
			}
		}
	}
}
