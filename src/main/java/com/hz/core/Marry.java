/*
 * Buys a wedding invitation card in two round trips. The first request returns a status, a
 * currency type, an amount and a confirmation text. After the confirm dialog, the safe-lock check
 * and a local money check, a second request performs the purchase, and its reply balances
 * overwrite the local player's.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

//结婚相关内容
public class Marry {
	//请柬类型
	public static final  byte   WEDDING_CARD_TYPE_ORDINARY     = 1;	//普通请柬 
	public static final  byte   WEDDING_CARD_TYPE_LUXURY       = 2;	//奢华请柬 
	
	public static void doMarryInvitationCard(byte invitationCardType)
	{
		Player player = GameWorld.myPlayer;
		if (player == null)
		{
			return;
		}
		
		Message request = new Message(13551);
		request.putByte(invitationCardType);
		Message message = null;
		if (!MsgHandler.waitForRequest(request) || (message = MsgHandler.getReceiveMsg()) == null)
		{
			return;
		}

		byte status = message.getByte();
		if (status < 0)
		{//获得出错提示信息
			UIHandler.alertMessage(message.getString());
			return;
		}
		
		//购买请柬需要消耗的钱类型
		int wltType = message.getInt();
		//购买请柬需要消耗的钱数
		int wltCount = message.getInt();
		
		String info = message.getString();
		if(UIHandler.waitForTwiceSureUI(GameText.getText(15), info, 3) == 20|| !SafeLock.doSafeLockVerify())
		{
			return;
		}
		
		// Types 11, 12 and 13 choose which of the three balances is checked; any other type skips
		// the check and goes on to buy.
		switch (wltType)
		{
		case 11:
			if (!Model.checkEnoughMoney(wltCount, 0, 0)){return;}
			break;
		case 12:
			if (!Model.checkEnoughMoney(0, wltCount, 0)){return;}
			break;
		case 13:
			if (!Model.checkEnoughMoney(0, 0, wltCount)){return;}
			break;
		}
		
		request = new Message(13552);
		request.putByte(invitationCardType);
		message = null;
		if (!MsgHandler.waitForRequest(request) || (message = MsgHandler.getReceiveMsg()) == null)
		{
			return;
		}

		//状态小于0表示失败
		status = message.getByte();
		String alertInfo = message.getString();
		// The server text is shown whether the purchase succeeded or failed; balances are read
		// only when the status is not negative.
		UIHandler.alertMessage(alertInfo);
		if(status < 0)
		{
			return;
		}

		player.money1 = message.getInt();
		player.money2 = message.getInt();
		player.money3 = message.getInt();
	}

}
