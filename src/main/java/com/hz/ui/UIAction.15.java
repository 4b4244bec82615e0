package com.hz.ui;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Achieve;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.PayDescribe;
import com.hz.core.PetComposite;
import com.hz.core.PlayerBag;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;
import java.util.Vector;

/**
 * Dispatches clicks from the pay, achievement, VIP, pet-composite, advertisement and pet-guide
 * screens; each screen has an entry method that takes event 0 and passes on the event type of the
 * widget that was acted on.
 */
public class UIAction implements UIListener {

	/**
	 * Only event type 0 is handled here; the real action is taken from the active widget's own
	 * event type, so a null active widget does nothing.
	 */
	public void processPayDescribe(UIHandler uih, int eventType) {
		if (uih == null || eventType != 0) {
			return;
		}
		GWidget component = uih.getActionGWidget();
		if (component != null) {
			processPayDescribeLayer(uih, component.getEventType());
		}
	}

	public static void processPayDescribeLayer(UIHandler uih, int eventType) {
		if (uih == null) {
			return;
		}
		UIObject uiObject = uih.getUIObject();
		if (uiObject == null) {
			return;
		}
		Player player = GameWorld.myPlayer;
		PayDescribe payDescribe = uiObject.getPaydescribe();
		PayDescribe achieve = null;
		// achievementInfo is read without a null check, so this screen expects the list to be
		// present, though it may be empty.
		Vector achievementList = payDescribe.achievementInfo;
		// Only the first pending achievement is ever considered; it stays null when the list is
		// empty.
		if (!achievementList.isEmpty()) {
			achieve = (PayDescribe) achievementList.elementAt(0);
		}
		switch (eventType) {
		case 11320:
			/* 成就点击 */
			UIHandler.createPayAchieveUI();
			uih.close();
			break; 
		case 11603:
		case 11611:
		case 11612:
			// These three events share one refresh path and pass their own event type through so
			// the update can tell them apart.
			UIHandler.updateDataToPayDescribe(uih, eventType, true);
			break;
		case 11610:
			/* 充值信息 */
			UIHandler.createPayInfoListUI();
			uih.close();
			break;
		case 11617:
			/* 领取物品 */
			PayDescribe pay = getPayDescribeUIWindow(uih);
			if (pay != null) {
				/* 准备领取 */
				if (pay.isCanGet()) {
					/* 执行 */
					if (Achieve.doAchieveGainRewardMsg(pay.achieveID,
							pay.category)) {
						// The list is rebuilt only when the reward request succeeds; a failed
						// request leaves the screen as it was.
						PayDescribe.doPayDesList(uih);
					}
				} else {
					/* 消息提示 */
					if (pay.item != null) {
						String itemName = PowerString.makeColorString(
								pay.item.name,
								Define.getGradeColor(pay.item.grade));
						String itemDesc = itemName + "\n"
								+ pay.item.getDesc(null);
						UIHandler.alertMessage(itemDesc);
					}
				}
			}
			break;
		case 11608:
			/* 领取成就 */
			if (player.getLevel() < payDescribe.reqLevel) {
				// The %U in the text is filled with the required level, e.g. reqLevel 30 gives
				// "... Lv 30".
				String text = Utilities.manageString("Nhận thưởng cần đạt Lv %U",
						String.valueOf(payDescribe.reqLevel));
				UIHandler.alertMessage(text);
			} else {
				// A claim needs a first entry with a positive gainValue that the charged total has
				// reached, e.g. chargeMoney 500 and gainValue 300 pass; gainValue 0 always falls
				// through to the prompt.
				if (achieve != null
						&& payDescribe.chargeMoney >= achieve.gainValue
						&& !achievementList.isEmpty()
						&& achieve.gainValue > 0) {
					/* 领取 */
					if (Achieve.doAchieveGainRewardMsg(achieve.achieveID,
							achieve.category)) {
						// The claimed entry is dropped locally so the next first entry becomes the
						// one offered, then the screen is redrawn.
						payDescribe.achievementInfo.removeElement(achieve);
						UIHandler.updateDataToPayDescribe(uih, 0, false);
					}
				} else {
					/* 提示 */
					String title = GameText.getText(15);
					int type = 3;
					String words = "Hiện mi vẫn không thể nhận thành tựu nạp thẻ, có tiến hành nạp không?";
					String words1 = "Có";
					String words2 = "Không";
					// This waits for the player's answer; 10 is taken as yes and opens the
					// recharge list after closing every UI, and any other result does nothing.
					int res = UIHandler.waitForTwiceSureUI(title, words, words1,
							words2, type);
					switch (res) {
					case 10:
						UIHandler.closeAllUI();
						UIHandler.createPayInfoListUI();
						break;
					}
				}
			}
			break;
		}
	}

	/**
	 * Returns the item focused in the reward list window (event 11616), or null when that window
	 * or its focus is missing.
	 */
	public static PayDescribe getPayDescribeUIWindow(UIHandler uih) {
		GWindow window = uih.getGWindowByEventType(11616);
		if (window != null && window.focusWidget != null) {
			return (PayDescribe) window.focusWidget.getObj();
		}
		return null;
	}

	public static void processPayAchieve(UIHandler uih, int eventType) {
		if (uih == null || eventType != 0) {
			return;
		}
		GWidget component = uih.getActionGWidget();
		if (component != null) {
			processPayAchieveLayer(uih, component.getEventType());
		}
	}

	public static void processPayAchieveLayer(UIHandler uih, int eventType) {
		if (uih == null) {
			return;
		}
		UIObject uiObject = uih.getUIObject();
		if (uiObject == null) {
			return;
		}

		Achieve achieve;
		switch (eventType) {
		case 11502:
			achieve = getPayAchieveUIWindow(uih);
			if (achieve != null) {
				// Event 11502 calls doSeePayAchieveItem with false, while 11506 and 11513 call it
				// with true.
				achieve.doSeePayAchieveItem(uih, false);
			}

			break;
		case 11506:
		case 11513:
			achieve = getPayAchieveUIWindow(uih);
			if (achieve != null) {
				achieve.doSeePayAchieveItem(uih, true);
			}
			break;
		case 902:
		case 903:
			// With no break here, this is the last case, so nothing falls through.
			doMenuButton(uih, eventType);
		}
	}

	public static Achieve getPayAchieveUIWindow(UIHandler uih) {
		GWindow window = uih.getGWindowByEventType(11501);
		if (window != null && window.focusWidget != null) {
			return (Achieve) window.focusWidget.getObj();
		}
		return null;
	}

	public static void processOpenVip(UIHandler uih, int eventType) {
		if (uih == null || eventType != 0) {
			return;
		}
		GWidget component = uih.getActionGWidget();
		if (component != null) {
			processOpenVipLayer(uih, component.getEventType());
		}
	}

	/**
	 * Unlike the other handlers, this one doesn't check that the UI object is present.
	 */
	public static void processOpenVipLayer(UIHandler uih, int eventType) {
		if (uih == null) {
			return;
		}

		GWindow gwindow = uih.getGWindowByEventType(11801);
		GTextArea textArea = (GTextArea) uih.getGWidgetByEventType(11815);
		Item item = null;
		if (gwindow != null) {
			// gwindow.focusWidget isn't null-checked here, unlike the other get...UIWindow
			// helpers.
			item = (Item) gwindow.focusWidget.getObj();
		}
		switch (eventType) {
		case 11802:
			if (item != null) {
				// VIP sign items show their own VIP info text; other items show their plain
				// description.
				if (item.isVipSignItem()) {
					/* 显示信息 */
					UIHandler.alertMessage(item.getVipSignItemInfo(true));
					break;
				} else {
					/* 显示信息 */
					UIHandler.alertMessage(item.getDesc(null));
					break;
				}
			}
			break;
		case 11805: {
			UIHandler.alertMessage("1. Mở Đặc quyền VIP Thế Giới, tất cả N.Vật thuộc tài khoản N.Chơi đều có /c00ff00ĐQ VIP1/p."
							+ "\n2. ĐQ /c00ff00VIP2 trở lên/p cần tài khoản mở /c00ff00VIP 1 T.Giới mới tăng cấp thành VIP2/p."
							+ "\n3. /c00ff00Từ VIP2 trở lên/p chỉ nhân vật đang tăng cấp hiện tại mới có đặc quyền, các nhân vật khác không được hưởng."
							+ "\n4. /c00ff00Từ VIP2 trở lên/p muốn gia hạn tiếp cần đặc quyền /c00ff00còn 24h hoặc hết hạn/p"
							+ "\n5. /c00ff00Từ VIP2 trở lên/p hết hạn /c00ff00d4 ngày sau bắt đầu trừ EXP/p;/c00ff00Mỗi ngày -1000 EXP/p, không đủ EXP sẽ hạ cấp VIP, hãy lưu ý.\n");
		}
			break;
		case 11808:
			// The /cRRGGBB ... /p markers colour parts of the text, so they must stay paired when
			// editing these strings.
			textArea.setText("Đặc quyền VIP2 (chỉ nhân vật này):"
					+ "\n1. Có tất cả Đ.Quyền /c00ff00VIP1/p."
					+ "\n2. Trên cơ bản VIP1 /c00ff00thêm số lần Vấn Đáp VIP/p."
					+ "\n3. Có /c00ff00Quà Login Ngày VIP2/p."
					+ "\n4. Trên cơ bản VIP1 /c00ff00thêm số lần Dung Luyện VIP/p."
					+ "\n5. Có /c00ff00Shop VIP/p."
					+ "\n6. Thêm giới hạn bạn bè, DS ẩn.\n"
					 + "Đặc quyền VIP3 (chỉ nhân vật này)\n"
	                        +"1. Có tất cả Đ.Quyền /c00ff00VIP2/p."
	                        +"\n2. Trên cơ bản VIP2/c00ff00thêm số lần Vấn Đáp VIP/p."
	                        +"\n3. Có /c00ff00Quà Login Ngày VIP3/p."
	                        +"\n4. Trên cơ bản VIP2/c00ff00thêm số lần Dung Luyện VIP/p.\n");
			break;
		case 11809:
			textArea.setText("Đặc quyền VIP4 (chỉ nhân vật này)\n"
					+ "1. Có tất cả Đ.Quyền /c00ff00VIP3/p."
					+ "\n2. Có /c00ff00thành tích VIP4/p.\n"
					+ "Đặc quyền VIP5 (chỉ nhân vật này)\n1. Có tất cả Đ.Quyền  /c00ff00VIP4/p."
					+ "\n2. Có /c00ff00thành tích danh hiệu VIP5/p."
					+ "\n3. Có /c00ff00biểu tượng màu VIP5/p."
					+ "\n4. Có /c00ff00Shop VIP/p." 
					+ "\n5. Thêm giới hạn bạn bè, DS ẩn.\n" 
					+ "6. Mở khóa/c00ff00vipKho VIP cao (20 ô)/p。\n"
					+ "Đặc quyền VIP6 (chỉ nhân vật này)\n"
					+ "1. Có tất cả Đ.Quyền  /c00ff00VIP5/p."
					+ "\n2. Có /c00ff00thành tích danh hiệu VIP6/p."
					+ "\n3. Có /c00ff00biểu tượng màu VIP6/p."
					+ "\n4. /c00ff00Giao dịch miễn thuế/p."
					+ "\n5./c00ff00Chat không tốn loa nhỏ/p."
					+ "\n6. Rút ngắn CD chat /c00ff00kênh TG/p."
					+ "\n7. Tăng số ô/c00ff00viptrong Kho Vip (20 ô)/p。\n");
			break;
		case 11810:
			textArea.setText("Đặc quyền VIP7 (chỉ nhân vật này)\n"
					+"1. Có tất cả Đ.Quyền /c00ff00VIP6/p."
			        +"\n2. Có /c00ff00thành tích danh hiệu VIP7/p."
			        +"\n3. Có /c00ff00biểu tượng màu VIP7/p."
			        +"\n4. /c00ff00Cộng số ô kho (12 ô)/p."
			        +"\n5. Tăng số ô/c00ff00viptrong Kho Vip (20 ô)/p。\n"
					+"Đặc quyền VIP8 (chỉ nhân vật này)\n"
					+"1. Có tất cả Đ.Quyền /c00ff00VIP7/p."
			                +"\n2. Có /c00ff00thành tích danh hiệu VIP8/p."
			                +"\n3. Có /c00ff00biểu tượng màu VIP8/p."
			                +"\n4. Có /c00ff00Dùng hàng loạt, hợp thành (bao gồm hợp đá, vé EXP, Phù Ma), tính năng bán/p."
			                +"\n5. Có /c00ff00Shop VIP/p."
			                +"\n6. /c00ff00Ưu đãi đạo cụ Shop VIP/p."
			                +"\n7.Thêm giới hạn bạn bè, DS ẩn."
			                +"\n8. Tăng số ô/c00ff00viptrong Kho Vip (20 ô)/p。\n");
			break;
		case 11811:
			textArea.setText("Đặc quyền VIP9 (chỉ nhân vật này)\n"
	        +"1. Có tất cả Đ.Quyền /c00ff00VIP8/p."
	        +"\n2. Có /c00ff00thành tích danh hiệu VIP9/p."
	        +"\n3. Có /c00ff00biểu tượng màu VIP9/p."
	        +"\n4. /c00ff00Đổi màu chữ kênh chat/p."
	        +"\n5. Tăng số ô/c00ff00viptrong Kho Vip (20 ô)/p。\n");
			break;
		case 11816:
			/* 说明 */
			textArea.setText("Tất cả nhân vật của tài khoản đều có quyền VIP:"
					+ "\n1. Có /c00ff00Tinh Linh VIP/p, tăng thuộc tính Tinh Linh Thủ Hộ."
					+ "\n2. Có hiện /c00ff00Biểu Tượng VIP tôn quý/p."
					+ "\n3. Có quyền mua trong /c00ff00Shop VIP/p."
					+ "\n4. Có quyền dùng /c00ff00đạo cụ và trang bị VIP/p."
					+ "\n5. Có /c00ff00thành tích VIP/p."
					+ "\n6. Tiến hành /c00ff00Vấn Đáp VIP/p nhận quà."
					+ "\n7. Có /c00ff00kho cá nhân VIP/p."
					+ "\n8. Login mỗi ngày /c00ff00nhận quà VIP/p."
					+ "\n9. Dùng Shop Dung Luyện, thêm lần dung luyện."
					+"\n10.Mỗi ngày Sôi Nổi +100。\n");
			break;
		default:
			break;
		}
	}

	public static void processPetCompostieData(UIHandler uih, int eventType) {
		if (uih == null || eventType != 0) {
			return;
		}
		GWidget component = uih.getActionGWidget();
		if (component != null) {
			processPetCompostieDataLayer(uih, component.getEventType());
		}
	}

	public static void processPetCompostieDataLayer(UIHandler uih,
			int eventType) {
		if (uih == null) {
			return;
		}
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}
		PlayerBag bag = player.bag;
		if (bag == null) {
			return;
		}
		GWindow gwindow = uih.getGWindowByEventType(12101);
		if (gwindow == null) {
			return;
		}
		UIObject uiObject = uih.getUIObject();
		if (uiObject == null) {
			return;
		}

		PetComposite petComposite = uiObject.getPetcomposite();
		if (petComposite == null) {
			return;
		}
		PetComposite currentPetComposite;
		switch (eventType) {
		case 12105:
			/* 预览 */
			currentPetComposite = getPetCompositeDataUIWindow(uih);
			if (currentPetComposite != null) {
				// petslotpos is a bag slot index, so the preview builds a temporary pet from the
				// item held in that slot.
				Item item = bag.getItem(currentPetComposite.petslotpos);
				if (item != null) {
					MyPet myPet = new MyPet(player);
					myPet.petItem = item;
					// The pet info UI opens only if the see request succeeds.
					if (MyPet.doPetSeeMsg(myPet)) {
						UIHandler.createPetInfoUI(myPet, uih, (byte) 4);
					}
				}
			}
			break;
		case 12103:
			/* 选择 */
			currentPetComposite = getPetCompositeDataUIWindow(uih);
			if (currentPetComposite != null) {
				if (currentPetComposite.ischoice) {
					// Toggles the selection flag; the list is refreshed only when it exists,
					// otherwise the new flag is just kept on the entry.
					currentPetComposite.ischoice = false;
				} else {
					currentPetComposite.ischoice = true;
				}
				if (petComposite.vcompositeList == null) {
					break;
				}else{
					petComposite.updateVcompositeList(currentPetComposite);
					// The page list and composite are stored back into the UI object before the
					// redraw, so the redraw reads the updated selection.
					uiObject.setPageObjList(petComposite.vcompositeList);
					uiObject.setPetcomposite(petComposite);
					UIHandler.updateDataToPetCompositeDataUI(uih);
					break;
				}
			}
			break;
		case 12106:
			/* 合成 */
			if (PetComposite.doPetCompositeEnSure(petComposite.pettype,
					petComposite.petgrade,
					petComposite.getSelectslotposArray(),
					petComposite.getEnSureSelectInfo(),
					petComposite.petneedmoney1, 
					petComposite.petneedmoney2, 
					petComposite.petneedmoney3, 
					petComposite.petid)) {
				uih.close();
			}
			break;
		default:
			doMenuButton(uih, eventType);
			break;
		}
	}

	public static PetComposite getPetCompositeDataUIWindow(UIHandler uih) {
		GWindow window = uih.getGWindowByEventType(12101);
		if (window != null && window.focusWidget != null) {
			return (PetComposite) window.focusWidget.getObj();
		}
		return null;
	}

	public static void processAdvertisement(UIHandler uih, int eventType) {
		if (uih == null || eventType != 0) {
			return;
		}
		GWidget component = uih.getActionGWidget();
		if (component != null) {
			processAdvertisementLayer(uih, component.getEventType());
		}
	}

	public static void processAdvertisementLayer(UIHandler uih, int eventType) {
		if (uih == null) {
			return;
		}

		switch (eventType) {
		case 12203:
			/* 打开当前广告链接 */
			if (GameCanvas.advertisement != null
					&& GameCanvas.advertisement.adcurrentad != null) {
				Tool.platformRequest(GameCanvas.advertisement.adcurrentad.adUrl);
			}
			break;
		case 998:
			GameWorld.doQuitGame();
			break;
		case 5:
			// Event 5 logs in with mode 2 and 12206 with mode 0.
			GameWorld.doLoginServer((byte) 2);
			break;
		case 12206:
			GameWorld.doLoginServer((byte) 0);
			break;
		case 12207:
			GameWorld.changeStage(5);
			break;
		default:
			// Any other event goes to the menu handler that takes no UIHandler.
			doMenuButton(eventType);
			break;
		}
	}

	public static void processPetRaiders(UIHandler uih, int eventType) {
		if (uih == null) {
			return;
		}

		GWindow gwindow = uih.getGWindowByEventType(12301);
		if (gwindow == null) {
			return;
		}
		UIObject uiObject = (UIObject) uih.getObj();
		if (uiObject == null) {
			return;
		}

		// getRaiders() is called here but its result isn't used.
		uiObject.getRaiders();

		// Unlike the other entry methods, the window and UI object checks run before the event
		// type test, so non-zero events still pass through them.
		if (eventType == 0) {
			GWidget component = uih.getActionGWidget();
			if (component != null) {
				processPetRaidersLayer(uih, component.getEventType());
			}
		}

	}

}
