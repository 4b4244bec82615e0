/*
 * Runs the identity-verification flow. A choice menu offers action codes 1 to 3, and
 * handlerLockMenuAction either opens the identify UI with a fresh Authentication instance or asks
 * the server for the current check result. The open UI, found by type 174, holds that instance as
 * its object. doUploadIdentify reads the instance's isUpdate flag to send a photo either as a
 * first-time submission or as a modify step. Uploads go through Photo.sendMessage together with
 * the photo bytes, and the leading byte of the reply decides whether to show an error, close the
 * UI or reset the form for a new card. Static fields hold flags shared across the game, while
 * instance fields hold the form state of one open UI.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.ServerInfo;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class Authentication {
	public static boolean isAuthenticationShow = false;
	public static String identifyId = "";//Số CMND
	public static String identifyEnddate = "";//Hạn sử dụng
	public static String selectName = "";
	public static boolean isIdentifyLoad = false;
	public static boolean isIdenfityChange = false;
	public static boolean isChange = false;
	public static short type = 0;

	/**
	 * The labels appear in the same order as the isForeign-true results of getIdentifyTypeByIndex
	 * for indexes 0 to 6.
	 */
	public static final String[] identifyCard =
		{"CMND", "Hộ chiếu VN", "Hộ chiếu nước ngoài", "MTPs", "CMND HK", "Chứng nhận sĩ quan", "Bằng cấp"};

	/**
	 * These are the action codes that createIdentifyChooiceMenu attaches to its three menu
	 * entries.
	 */
	public static final int EVENT_AUTHENTICATION_TESTING = 1;
	public static final int EVENT_AUTHENTICATION_ALTER = 2;
	public static final int EVENT_AUTHENTICATION_CHECK = 3;

	/**
	 * These values match the positions in identifyCard and the cases of getIdentifyTypeByIndex.
	 */
	public static final byte IDENTIFICATION_CARD = 0;
	public static final byte CHINA_PASSPORT = 1;
	public static final byte FOREIGN_PASSPORT = 2;
	public static final byte MTP = 3;
	public static final byte HONGKONG_IDENTIFICATION_CARD = 4;
	public static final byte SOLDER_CERTIFICATE = 5;
	public static final byte STUDENT_CARD = 6;
	
	/**
	 * selectindex, cardNum and cardDate are written into both upload messages. isUpdate sends the
	 * next upload down the modify path, and isModify is sent with a first-time upload.
	 */
	public byte selectindex;
	public boolean isUpdate;//Cập nhật
	public boolean isModify;
	public String cardNum;
	public String cardDate;

	/**
	 * Codes other than 1 to 3 are ignored. Codes 1 and 2 share one path: code 2 opens the form
	 * with isUpdate true, and code 1 opens it with isUpdate false.
	 */
	public static void handlerLockMenuAction(int index) {
		switch (index) {
			case EVENT_AUTHENTICATION_TESTING:
			case EVENT_AUTHENTICATION_ALTER: {
				boolean isModify = (index == EVENT_AUTHENTICATION_ALTER);
				doEnterAuthentication(isModify);
				break;
			}
			case EVENT_AUTHENTICATION_CHECK: {
				checkAut();
				break;
			}
		}
	}

	/**
	 * The parameter is stored in isUpdate, not isModify, and isModify and selectindex always start
	 * at false and 0. The upload methods later read this same instance back from the UI object.
	 */
	public static void doEnterAuthentication(boolean isMoidfy) {
		Authentication aut = new Authentication();
		aut.isUpdate = isMoidfy;
		aut.isModify = false;
		aut.selectindex = 0;
		UIHandler.createIdentifyUI(aut);
	}

	/**
	 * Nothing happens if data is null, if no type-174 UI is open, or if that UI has no object. The
	 * size byte is passed through unchanged as the count sent to the server.
	 */
	public static void doUploadIdentify(byte[] data, byte size) {
		if (data != null) {
			UIHandler uiHandler = UIHandler.getUIByType(174);
			if (uiHandler != null) {
				UIObject uiObj = uiHandler.getUIObject();
				if (uiObj != null) {
					Authentication aut = (Authentication) uiObj.object;
					if (aut != null) {
						if (aut.isUpdate) {
							doUploadIdentifyPhotoModify(data, size);
						} else {
							doUploadIdentifyPhoto(data, size);
						}
					}
				}
			}
		}
	}

	/**
	 * Sends message 7 with the fields in a fixed order: type index, number, date, count, data
	 * length, login line id and modify flag. A negative reply byte shows the server's error text,
	 * zero closes all UIs and shows the success alert, and a positive byte shows nothing.
	 * Exceptions are swallowed, so a failure leaves the UI unchanged.
	 */
	public static void doUploadIdentifyPhoto(byte[] data, byte num) {
		if (data != null) {
			try {
				UIHandler uiHandler = UIHandler.getUIByType(174);
				if (uiHandler != null) {
					UIObject uiObj = uiHandler.getUIObject();
					if (uiObj != null) {
						Authentication aut = (Authentication) uiObj.object;
						if (aut != null) {
							Message radioMessage = new Message(7);
							radioMessage.putByte(aut.selectindex);
							radioMessage.putString(aut.cardNum);
							radioMessage.putString(aut.cardDate);
							radioMessage.putByte(num);
							radioMessage.putInt(data.length);//file长度
							radioMessage.putShort(ServerInfo.lastLoginLineId);
							radioMessage.putBoolean(aut.isModify);
							Message msg = Photo.sendMessage(radioMessage, data);
							if (msg != null) {
								byte index = msg.getByte();
								if (index < 0) {
									UIHandler.errorMessage(msg.getString());
								} else if (index == 0) {
									UIHandler.closeAllUI();
									UIHandler.alertMessage("Gửi xác thực thành công, chờ duyệt...");
								}
							}
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Sends message 8, but only when the form is in update mode and a player exists. Unlike
	 * message 7, it carries no line id and no modify flag. A negative reply closes all UIs and
	 * shows the server's text.
	 */
	public static void doUploadIdentifyPhotoModify(byte[] data, byte num) {
		if (data != null) {
			try {
				UIHandler uiHandler = UIHandler.getUIByType(174);
				if (uiHandler != null) {
					UIObject uiObj = uiHandler.getUIObject();
					if (uiObj != null) {
						Authentication aut = (Authentication) uiObj.object;
						if (aut != null && aut.isUpdate && GameWorld.myPlayer != null) {
							Message radioMessage = new Message(8);
							radioMessage.putByte(aut.selectindex);
							radioMessage.putString(aut.cardNum);
							radioMessage.putString(aut.cardDate);
							radioMessage.putByte(num);
							radioMessage.putInt(data.length);
							Message msg = Photo.sendMessage(radioMessage, data);
							if (msg != null) {
								byte index = msg.getByte();
								if (index < 0) {
									UIHandler.closeAllUI();
									UIHandler.alertMessage(msg.getString());
								} else {
									// On success the form is reset, so the next doUploadIdentify
									// call goes to doUploadIdentifyPhoto with isModify true.
									UIHandler.alertMessage(
										"Hãy tiếp tục tải thông tin chứng nhận mới (Nếu không tải thông tin mới sẽ bảo lưu thông tin đã xác thực thành công.)");
									aut.isUpdate = false;
									aut.isModify = true;
									aut.cardNum = "";
									aut.cardDate = "";
									aut.selectindex = 0;
									UIHandler.updateDataToIdentifyUI(uiHandler);
								}
							}
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Sends message 9 with a fixed two-byte payload and shows the first string of the reply.
	 * Nothing happens without a player or without a reply.
	 */
	public static void checkAut() {
		if (GameWorld.myPlayer != null) {
			Message radioMessage = new Message(9);
			Message msg = Photo.sendMessage(radioMessage, new byte[] { '0', '1' });
			if (msg != null) {
				UIHandler.alertMessage(msg.getString());
			}
		}
	}

	/**
	 * When isForeign is true, the method returns the card label, for example (3, true) gives
	 * "MTPs". When it is false, it returns the matching prompt text. Any index outside 0 to 6
	 * gives an empty string.
	 */
	public static String getIdentifyTypeByIndex(short index, boolean isForeign) {
		switch (index) {
			case 0:
				return isForeign ? "CMND" : "Nhắc: Hãy nhập CMND và chứng nhận có hiệu lực.";
			case 1:
				return isForeign ? "Hộ chiếu VN" : "Nhắc: Điền hộ chiếu và chứng nhận có hiệu lực.";
			case 2:
				return isForeign ? "Hộ chiếu nước ngoài" : "Nhắc: Điền hộ chiếu nước ngoài và chứng nhận có hiệu lực.";
			case 3:
				return isForeign ? "MTPs" : "Nhắc: Điền MTPs và chứng nhận có hiệu lực.";
			case 4:
				return isForeign ? "CMND HK" : "Nhắc: Điền CMND HK và chứng nhận có hiệu lực";
			case 5:
				return isForeign ? "Chứng nhận sĩ quan" : "Nhắc: Nhập chứng nhận sĩ quan có hiệu lực.";
			case 6:
				return isForeign ? "Bằng cấp" : "Nhắc: Nhập bằng cấp và chứng nhận có hiệu lực.";
		}
		return "";
	}

	/**
	 * The first entry uses GameText 4 with action -1. The next three entries carry actions 1, 2
	 * and 3, which match the EVENT_AUTHENTICATION codes.
	 */
	public static void createIdentifyChooiceMenu() {
		Vector vcontext = new Vector();
		Vector vaction = new Vector();
		Vector tabno = new Vector();
		Tool.addChoiceMenu(vcontext, GameText.getText(4), vaction, -1);
		Tool.addChoiceMenu(vcontext, "Kiểm tra thông tin", vaction, 1, tabno, -1);

		Tool.addChoiceMenu(vcontext, "Sửa thông tin", vaction, 2, tabno, -1);

		Tool.addChoiceMenu(vcontext, "Check thông tin", vaction, 3, tabno, -1);

		UIHandler.createChoiceMenu(
			Tool.getStringArrayByVector(vcontext),
			vaction,
			-1,
			UIAction.getUIActionInstance(),
			(short) 58,
			null);
	}

}
