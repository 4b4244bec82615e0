package com.hz.main;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.ObjectData;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import java.util.Vector;

    public class GameWorld{
	public static String quitUrl		= "";
	public static String username		= "";
	public static String password		= "";
	public static String phoneNumber	= "";

	public static String tempUsername		= "";
	public static String tempPassword		= "";
	public static String tempPhoneNumber	= "";
	public static String tempChangeNameInfo	= "";

	public static Player myPlayer		= null;
	public static Vector playerEventList= new Vector();


	public static boolean isShowPlayerEvent(){
		if(doModifyTourist(false, true)){
			return true;
		}
		if(!isNewPlayerEvent()){
			return false;
		}
		for(int i=0;i<playerEventList.size();i++){
			ObjectData ob	= (ObjectData)playerEventList.elementAt(i);
			// Type 100 events are skipped, so only other events make the indicator show. A pending
			// tourist reminder shows it even when isNewPlayerEvent() is false.
			if(ob == null || ob.byte0 == 100){
				continue;
			}
			return true;
		}
		return false;
	}


    public static void addPlayerEvent(ObjectData ob){
		if(ob == null){
			return;
		}
		if(playerEventList == null){
			playerEventList	= new Vector();
		}
		// Keeps the list at 20 entries or fewer by dropping from the tail (index 19) before
		// inserting at the head, so the list runs newest first and the oldest event goes. It is a
		// loop rather than an if so that a list already above 20 is trimmed down as well.
		while(playerEventList.size() >= 20){
			playerEventList.removeElementAt(19);
		}
		playerEventList.insertElementAt(ob,0);
		UIHandler.updateWorldIconPoint();
	}


	public static void refreshPlayerEvent(){
		// Clears any earlier tourist reminder, which always carries int0 == -1, before adding a
		// fresh one with a 24-hour expiry (1000*60*60*24 ms). Without this, each refresh would
		// stack another copy.
		removePlayerEvent(-1);
		if(doModifyTourist(false, true)){
			addPlayerEvent(ObjectData.fromPlayerEventBytes(-1, 0, (byte)101, System.currentTimeMillis()+1000*60*60*24, "Khách (Đề cử) ", "Sửa thông tin tài khoản ", "", ""));
		}
		// Walks backwards so that removing an entry does not shift the elements still to be
		// visited. Null entries, expired entries (long0 earlier than now) and type 1–3 events
		// whose model from int1 can no longer be found are all dropped.
		for(int i=playerEventList.size()-1;i>=0;i--){
			ObjectData ob	= (ObjectData)playerEventList.elementAt(i);
			if(ob == null){
				playerEventList.removeElementAt(i);
				continue;
			}
			if(System.currentTimeMillis() > ob.long0){
				playerEventList.removeElement(ob);
				continue;
			}
			if(ob.byte0 == 1 || ob.byte0 == 2 || ob.byte0 == 3){
				Model model	= getModel(ob.int1);
				if(model == null){
					playerEventList.removeElement(ob);
				}
			}
		}
	}

    public static void removePlayerEvent(int index){
		// Removes only the first entry whose int0 equals index, then stops. The size test is
		// repeated on every pass because the list is changed inside the loop.
		for(int i=0;playerEventList!=null && i<playerEventList.size();i++){
			ObjectData ob	= (ObjectData)playerEventList.elementAt(i);
			if(ob == null || ob.int0 != index){
				continue;
			}
			playerEventList.removeElement(ob);
			return;
		}
	}


    public static void doRelationFlyAction(Model model){
			if(model == null){
				return;
			}
			Player player	= myPlayer;
			if(player == null || player.bag == null){
				return;
			}
			// Flying to one's own partner goes down its own path and skips both the safe-lock
			// check and the server request.
			if(player.partnerId == model.getId()){
				doPartnerFly();
				return;
			}
			if(!SafeLock.doSafeLockVerify()){
				return;
			}
			Message m	= MsgHandler.createRelationFly(model.getId());
			// The server answers with a bag position. A negative value means failure and an error
			// text follows. Otherwise one item is used up at that position, and the fields after
			// it depend on flyType: for type 1 it is two position bytes, for type 2 a data-block
			// message. These fields must be read in this order.
			if(!MsgHandler.waitForRequest(m, 90, 180)){
				return;
			}
			m	= MsgHandler.getReceiveMsg();
			if(m == null){
				return;
			}

			short itemPos	= m.getShort();
			if(itemPos < 0){
				UIHandler.alertMessage(m.getString());
				return;
			}

			player.bag.removeBagItemByPos(itemPos, 1);
			UIHandler.closeAllUI();
			byte flyType	= m.getByte();
			if(flyType == 1){
				player.setPosition(m.getByte(), m.getByte());
			}
			else if(flyType == 2){
				MsgHandler.processDataBlockFlagMsg(m);
			}
			GameCanvas.setWorldShowMsg(GameText.getText(15), "Dịch chuyển thành công");
	}



    public static void doQuitGame(){
		int choice	= UIHandler.waitForTwiceSureUI("Rời game", "Đồng ý thoát game không?", 3);
		// Leaves the game on any answer except 20, the value this file treats as declining in both
		// confirm dialogs.
		if(choice != 20){
			GameCanvas.quitGameAndGoUrl(quitUrl);
		}
	}

	public static boolean isTouristActorName(String name){
		if(Tool.isNullText(name)){
			return false;
		}
		return name.startsWith("Khách");
	}

	/**
	 * Matches account names of the form "gd" plus digits, ignoring case. For example, "GD12345"
	 * matches, while "gd" alone or "gdx1" does not, as far as Tool.isNumberString rejects empty or
	 * non-digit text.
	 */
	public static boolean isTouristPlayerName(String pName){
		try{
			if(Tool.isNullText(pName)){
				return false;
			}
			pName	= pName.toLowerCase();
			if(!pName.startsWith("gd")){
				return false;
			}
			pName	= pName.substring("gd".length());
			return Tool.isNumberString(pName);
		}catch(Exception e){
			return false;
		}
	}

	public static boolean checkTourist(){
		if(!doModifyTourist(false, false)){
			return false;
		}
		int choice	= UIHandler.waitForTwiceSureUI("Khách đăng kí ", "Tài khoản khách không thể thao tác chức năng này, hãy đăng kí xong rồi thực hiện, đăng kí không?", 3);
		// Returns true even when the user declines the offer to register, so the caller still
		// blocks the restricted action for a tourist.
		if(choice == 20){
			return true;
		}
		doModifyTourist(true, false);
		return true;
	}

	/**
	 * Returns whether the current account or character still counts as a tourist. A character
	 * whose name starts with "Khách" is checked first, then the stored login name. With refresh
	 * set, a character below level 1 never counts. showMenu opens the matching prompt, with window
	 * type 15 for a character and 16 for an account.
	 */
	public static boolean doModifyTourist(boolean showMenu, boolean refresh){
		String text	= "";
		Player player	= myPlayer;
		if(player != null){
			text	= player.getName();
			if(refresh && player.getLevel() < 1){
				return false;
			}
		}
		if(isTouristActorName(text)){
			if(showMenu){
				UIHandler.closeAllUI();
				text	= Utilities.manageString("Chào %U, hãy sửa thông tin nhân vật sẽ nhận được phần thưởng phong phú!", player.getName());
				Vector cmds		= new Vector();
				Vector actions	= new Vector();
				Tool.addChoiceMenu(cmds, "Sửa thông tin nhân vật", actions, 11254);
				Tool.addChoiceMenu(cmds, GameText.getText(4), actions, -1);
				UIHandler.createAreaMessageWin(text, Tool.getStringArrayByVector(cmds), actions, UIAction.getUIActionInstance(), (byte)15, null);
			}
			return true;
		}
		text	= GameWorld.username;
		if(!isTouristPlayerName(text)){
			return false;
		}
		// If a type 15 or 16 window is already open, the method reports tourist status without
		// opening a second prompt.
		UIHandler ui	= UIHandler.getUIByType(15, 16);
		if(ui != null){
			return true;
		}
		if(showMenu){
			if(GameCanvas.gStage == 20){
				UIHandler.closeAllUI();
			}
			text	= Utilities.manageString("Tài khoản %U, hãy sửa thông tin tài khoản!", text);
			Vector cmds		= new Vector();
			Vector actions	= new Vector();
			Tool.addChoiceMenu(cmds, "Sửa thông tin tài khoản ", actions, 11255);
			Tool.addChoiceMenu(cmds, GameText.getText(4), actions, -1);
			UIHandler.createAreaMessageWin(text, Tool.getStringArrayByVector(cmds), actions, UIAction.getUIActionInstance(), (byte)16, null);
		}
		return true;
	}

	public static boolean doModifyActorName(){
		return doModifyActorName(true, -1);
	}

	public static boolean doModifyActorName(boolean isTourist, int itemPos){
		Player player	= myPlayer;
		if(player == null){
			UIHandler.alertMessage("Hãy đăng nhập vào game!");
			return false;
		}
		String oldName	= player.getName();
		// The tourist rename path only applies to characters that still carry a tourist name. The
		// item path does not need this.
		if(isTourist && !isTouristActorName(oldName)){
			return false;
		}

		Message gm	= GameForm.waitForGameForm(GameForm.createModifyActorName(""));
		if(gm == null){
			return false;
		}
		String newName	= gm.getString();
		if(Tool.isNullText(newName)){
			return false;
		}
		Message m;
		if(isTourist){
			m	= MsgHandler.createModifyActorName(newName);
		}
		else{
			m	= MsgHandler.createModifyActorNameByItem(newName, itemPos);
		}
		if(!MsgHandler.waitForRequest(m)){
			return false;
		}
		m	= MsgHandler.getReceiveMsg();
		if(m == null){
			return false;
		}
		byte returnOK	= m.getByte();
		// On failure, only the tourist path tags the error window with subtype 101, and the
		// account rename tags its window with 102.
		if(returnOK < 0){
			UIHandler ui	= UIHandler.errorMessage(m.getString());
			if(!isTourist){
				return false;
			}
			ui.setSubType((short)101);
			return false;
		}

		player.setName(newName);
		if(isTourist){
			StringBuffer cue	= new StringBuffer();
			// A returnOK of 1 means level-up data follows in the same message. Its text is added
			// to the success alert.
			if(returnOK == 1){
				MsgHandler.processUpLevelMsg(m, player, cue);
			}
			String info	= "Sửa thông tin nhân vật thành công!\n" + cue.toString();
			// Shows the tourist menu again, since the account name may still be a tourist one
			// after the character is renamed.
			doModifyTourist(true, false);
			UIHandler.alertMessage(info);
		}
		else{
			if(player.bag != null){
				player.bag.removeBagItemByPos((short)itemPos, 1);
			}
			UIHandler.alertMessage("Sửa thông tin nhân vật thành công!");
		}
		return true;
	}

	public static void doModifyPlayerName(){
		String oldPlayerName	= GameWorld.username;
		String oldPassword		= GameWorld.password;
		if(!GameWorld.isTouristPlayerName(oldPlayerName)){
			return;
		}
		Message gm	= GameForm.waitForGameForm(GameForm.createModifyPlayerName("", ""));
		if(gm == null){
			return;
		}
		String newPlayerName	= gm.getString();
		String newPassword		= gm.getString();
		if(Tool.isNullText(newPlayerName) || Tool.isNullText(newPassword)){
			return;
		}
		Message m	= MsgHandler.createModifyPlayerName(oldPlayerName, oldPassword, newPlayerName, newPassword);
		if(!MsgHandler.waitForRequest(m)){
			return;
		}
		m	= MsgHandler.getReceiveMsg();
		if(m == null){
			return;
		}
		byte returnCode	= m.getByte();
		if(returnCode < 0){
			String info	= m.getString();
			UIHandler ui	= UIHandler.errorMessage(info);
			ui.setSubType((short)102);
			// For code -4 a second string follows the error text, and it is kept in
			// tempChangeNameInfo. The same applies in doChangePassword.
			if(returnCode == -4){
				tempChangeNameInfo	= m.getString();
			}
			return;
		}

		GameWorld.username	= newPlayerName;
		GameWorld.password	= newPassword;
		// The new login is copied into both the live fields and the temp fields before saving, so
		// the stored system data matches what the server now holds.
		tempUsername	= GameWorld.username;
		tempPassword	= GameWorld.password;
		GameStore.saveSystem();
		UIHandler.alertMessage("Sửa thông tin tài khoản thành công!");
	}

        //isTelephoneBind: bind a phone number, otherwise an e-mail address
	public static boolean doBindTelephone(boolean isTelephoneBind){
		// Phone binding first asks the server with query type 4. Reply code 2 means there is
		// nothing to enter, so its text is shown and the method ends with true.
		if(isTelephoneBind){
			Message m	= new Message(10011);
			m.putByte((byte)4);
			if(!MsgHandler.waitForRequest(m)){
				return false;
			}
			m	= MsgHandler.getReceiveMsg();
			if(m == null){
				return false;
			}
			byte returnCode	= m.getByte();
			if(returnCode == 2){
				String message	= m.getString();
				UIHandler.alertMessage(message);
				return true;
			}
		}
		String player	= GameWorld.username;
		String pass		= GameWorld.password;
		Message gm	= GameForm.waitForGameForm(GameForm.createBindPhone(phoneNumber, isTelephoneBind));
		if(gm == null){
			return false;
		}
		String tmpPhoneNumber	= gm.getString();
		Message m				= MsgHandler.createBindPhone(player, pass, tmpPhoneNumber, isTelephoneBind);
		if(!MsgHandler.waitForRequest(m)){
			return false;
		}
		// The number or e-mail is stored once the request completes. The reply is not read here.
		phoneNumber	= tmpPhoneNumber;
		tempPhoneNumber	= phoneNumber;
		GameStore.saveSystem();
		String cue		= isTelephoneBind ? "Số điện thoại đăng kí của bạn là " : "Email đăng kí của bạn là ";
		String msg		= (isTelephoneBind ? "Đã gửi yêu cầu, hãy đợi thông báo của hệ thống." : "Đã gửi yêu cầu, trong 30 phút hãy vào hòm thư để tiến hành bước tiếp theo.") + "\n" + PowerString.makeColorString(cue + phoneNumber + "!", 65280) + "\n";
		msg				= Utilities.manageString("%U hãy nhớ kĩ!", msg);
		UIHandler.alertMessage(msg);
		return true;
	}

	public static void doBindIDCard(){
		if(!SafeLock.doSafeLockVerify()){
			return;
		}
		Message gm	= GameForm.waitForGameForm(GameForm.createBindIDCard());
		if(gm == null){
			return;
		}
		String realName		= gm.getString();
		String idcard		= gm.getString();
		String cue			= "Tên thật:/c00FF00%U/p\nCMND: /c00FF00%U/p\n";
		cue					+= "Hãy kiểm tra cẩn thận, sau khi xác thực không thể hủy bỏ.";
		String msg			= Utilities.manageString(cue, new String[]{realName, idcard});
		int selectChoice	= UIHandler.waitForTwiceSureUI(GameText.getText(15), msg, 6);
		// Sends only if the confirm dialog returns 10.
		if(selectChoice != 10){
			return;
		}
		Message m		= new Message(10014);
		m.putString(realName);
		m.putString(idcard);
		if(!MsgHandler.waitForRequest(m)){
			return;
		}
		if(MsgHandler.getReceiveMsg() == null){
			return;
		}
		cue				= "Xác thực thành công! Số CMND: %U.";
		msg				= Utilities.manageString(cue, idcard);
		UIHandler.alertMessage(msg);
				}

			public static void doPlayerManage(){
				Vector cmds		= new Vector();
				Vector actions	= new Vector();
				Tool.addChoiceMenu(cmds, "Sửa mật mã", actions, 11270);
				Tool.addChoiceMenu(cmds, GameText.getText(4), actions, -1);
				UIHandler.createChoiceMenu(Tool.getStringArrayByVector(cmds), actions, -1, UIAction.getUIActionInstance(), (short)25, null);
			}

		public static boolean doResetPassword(){
			// Reuses the login connection if it is open and opens one only if needed. Message
			// 10011 then carries a query type: 1 reset, 2 find, 3 cancel bind, 4 phone. For reply
			// code 2, a string follows that is passed to the form.
			if(!MsgHandler.isOpenLoginConn() && !MsgHandler.openLoginServer()){
				UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
				return false;
			}
			Message m	= new Message(10011);
			m.putByte((byte)1);
			if(!MsgHandler.waitForRequest(m)){
				return false;
			}
			m	= MsgHandler.getReceiveMsg();
			if(m == null){
				return false;
			}
			byte returnCode	= m.getByte();
			String payPwd	= "";
			if(returnCode == 2){
				payPwd	= m.getString();
			}
			Message gm				= GameForm.waitForGameForm(GameForm.createResetPassword(returnCode, payPwd));
			if(gm == null){
				return false;
			}
			String realName			= gm.getString();
			String idCard			= gm.getString();
			m	= MsgHandler.createResetPassword(realName, idCard);
			if(!MsgHandler.waitForRequest(m)){
				return false;
			}
			m				= MsgHandler.getReceiveMsg();
			// Unlike the first reply, this one is not checked for null before it is read.
			returnCode		= m.getByte();
			if(returnCode == 1){
				UIHandler.alertMessage("Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.");
			}
			else if(returnCode == 2){
				UIHandler.alertMessage("Đã gửi yêu cầu, hãy vào hòm thư để xem thông tin.");
			}
			return true;
		}

		public static boolean doFindPassword(){
			if(!MsgHandler.isOpenLoginConn() && !MsgHandler.openLoginServer()){
				UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
				return false;
			}
			Message m	= new Message(10011);
			m.putByte((byte)2);
			if(!MsgHandler.waitForRequest(m)){
				return false;
			}
			m	= MsgHandler.getReceiveMsg();
			if(m == null){
				return false;
			}
			byte returnCode	= m.getByte();
			String payPwd	= "";
			if(returnCode == 2){
				payPwd	= m.getString();
			}
			Message gm				= GameForm.waitForGameForm(GameForm.createFindPassword(returnCode, payPwd));
			if(gm == null){
				return false;
			}
			String idCard	= gm.getString();
			m				= MsgHandler.createFindPassword(idCard);
			if(!MsgHandler.waitForRequest(m)){
				return false;
			}
			m				= MsgHandler.getReceiveMsg();
			returnCode		= m.getByte();
			if(returnCode == 1){
				UIHandler.alertMessage("Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.");
			}
			else if(returnCode == 2){
				UIHandler.alertMessage("Đã gửi yêu cầu, hãy vào hòm thư để xem thông tin.");
			}
			return true;
		}

		public static boolean doChangePassword(){
			Message gm	= GameForm.waitForGameForm(GameForm.createChangePassword());
			if(gm == null){
				return false;
			}
			String accountName	= gm.getString();
			String oldPassword	= gm.getString();
			String newPassword	= gm.getString();

			if(!MsgHandler.isOpenLoginConn() && !MsgHandler.openLoginServer()){
				UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
				return false;
			}
			// Reuses the rename request with an empty new name so that only the password changes.
			Message m	= MsgHandler.createModifyPlayerName(accountName, oldPassword, "", newPassword);
			if(!MsgHandler.waitForRequest(m)){
				return false;
			}
			m	= MsgHandler.getReceiveMsg();
			if(m == null){
				return false;
			}
			byte returnOK	= m.getByte();
			if(returnOK < 0){
				UIHandler.errorMessage(m.getString());
				if(returnOK == -4){
					tempChangeNameInfo	= m.getString();
				}
				return false;
			}
			boolean isItemChangePassword	= m.getBoolean();
			Player player	= myPlayer;
			if(player == null){
				return false;
			}
			if(isItemChangePassword){
				// Bit 1048576 (1 << 20) records whether the server reports the change as
				// item-based.
				player.setStatusBit(1048576);
			}
			else{
				player.clearStatusBit(1048576);
			}
			// The saved password is only replaced when the changed account is the one logged in.
			if(username != null && username.equals(accountName)){
				password		= newPassword;
				tempPassword	= password;
				GameStore.saveSystem();
			}
			UIHandler.alertMessage("Thay đổi mật khẩu thành công!");
			return true;
		}

				public static boolean doCancelBind(){
					if(!MsgHandler.isOpenLoginConn() && !MsgHandler.openLoginServer()){
						UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
						return false;
					}
					Message m	= new Message(10011);
					m.putByte((byte)3);
					if(!MsgHandler.waitForRequest(m)){
						return false;
					}
					m	= MsgHandler.getReceiveMsg();
					if(m == null){
						return false;
					}
					byte returnCode	= m.getByte();
					String payPwd	= "";
					if(returnCode == 2){
						payPwd	= m.getString();
					}
					Message gm					= GameForm.waitForGameForm(GameForm.createCancelBind(returnCode, payPwd));
					if(gm == null){
						return false;
					}
					String accountName				= gm.getString();
					String password					= gm.getString();
					m							= MsgHandler.createCancelBind(accountName, password);
					if(!MsgHandler.waitForRequest(m)){
						return false;
					}
					m							= MsgHandler.getReceiveMsg();
					returnCode						= m.getByte();
					if(returnCode == 1){
						UIHandler.alertMessage("Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.");
					}
					else if(returnCode == 2){
						UIHandler.alertMessage("Đã gửi yêu cầu, trong 30 phút hãy vào hòm thư để tiến hành bước tiếp theo.");
					}
					return true;
				}

}
