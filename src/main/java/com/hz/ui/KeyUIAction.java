/*
 * Builds the keyboard-driven popup menus of the game screens and turns the player's picks in them
 * into game actions. Each goto method fills a label vector and a matching vector of event codes,
 * sometimes with hot indices too. It then asks UIHandler for a choice menu, hot choice menu or
 * area message window, usually with the KeyUIAction singleton as listener, a numeric subtype and a
 * parent UIHandler. When a key reaches such a window, processLayerAction dispatches on the window
 * type. processObjectChoiceMenuAction or processAreaMessageWinLayer reads the code of the focused
 * row and uses the subtype to pick the handler it calls on the parent window. Context such as
 * items, models, mails or escorts is stored on the menu's UIObject when the menu is built, and the
 * handler reads it back from there.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Achieve;
import com.hz.core.Arena;
import com.hz.core.Authentication;
import com.hz.core.ChargeActivity;
import com.hz.core.City;
import com.hz.core.Country;
import com.hz.core.CountryWar;
import com.hz.core.Define;
import com.hz.core.Enchant;
import com.hz.core.Escort;
import com.hz.core.InfoData;
import com.hz.core.Item;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.Mail;
import com.hz.core.NewArenaReward;
import com.hz.core.OnLineReWard;
import com.hz.core.PetComposite;
import com.hz.core.Photo;
import com.hz.core.PlayerBag;
import com.hz.core.PlayerCard;
import com.hz.core.PlayerRaiders;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.core.SpriteGuide;
import com.hz.core.WarArmy;
import com.hz.core.WarBuild;
import com.hz.core.WarCommand;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;

import java.util.Vector;

/**
 * Shared listener for every menu built here; the goto methods are static and register
 * getUIActionInstance() as the callback target, so all key events for those menus come back to the
 * single instance.
 */
public class KeyUIAction implements UIListener {
	
	/**
	 * Event codes for the raiders hot menu (subtype 122). They reuse the small values of the rank
	 * and actor constants below, which is fine because processObjectChoiceMenuAction first splits
	 * on the menu subtype and only then compares these codes.
	 */
	public static final byte PLAYER_RAIDERS_JOB					=(byte)0X01;
	public static final byte PLAYER_RAIDERS_DEFAULT				=(byte)0X02;
	/**
	 * Codes of the rank hot menu (subtype 99): the first two reopen a selection on the parent's
	 * InfoData and return at once, and the third forwards event 20206 to UIAction.doRankEvent.
	 */
	public static final byte RANK_CHOICE_RANKTYPE				=(byte)0X01;
	public static final byte RANK_CHOICE_RANKSUBTYPE			=(byte)0X02;
	public static final byte RANK_CHOICE_RANKMY					=(byte)0X03;
	/**
	 * Created on the first call to getUIActionInstance and reused for all later menus.
	 */
	private static KeyUIAction instance;

	private KeyUIAction() {
	}

	/**
	 * Lazy creation: the first caller builds the instance and every later call returns that same
	 * object.
	 */
	public static KeyUIAction getUIActionInstance() {
		if (instance == null) {
			instance = new KeyUIAction();
		}
		return instance;
	}
	/**
	 * Event codes of main-menu rows that open a submenu. doHotKeyMainMenu switches on these
	 * values, and any other code coming from the main menu or its submenus goes to
	 * UIAction.doMenuButton instead.
	 */
	private static final int KEY_PLAYER_MENU_POS    				=1;	//人物菜单 位置
	private static final int KEY_BAG_MENU_POS     					=2;//背包菜单 位置
	private static final int KEY_RELATION_MENU_POS     				=3;//联系菜单 位置
	private static final int KEY_PET_MENU_POS     					=4;//宠物菜单 位置
	private static final int KEY_COUNTRY_MENU_POS					=5;//城镇菜单 位置
	private static final int KEY_NOTICE_MENU_POS					=6;//公告菜单 位置
	private static final int KEY_SYSTEM_MENU_POS					=7;//系统菜单 位置
	private static final int KEY_SHOP_MENU_POS     					=8;//商城菜单 位置
	/**
	 * Builds the main menu at x 0, y SCREEN_HEIGHT with subtype 1, which
	 * processObjectChoiceMenuAction routes to doHotKeyMainMenu. Fixed rows get hot indices 0 to 6
	 * and optional rows get -1, so the hot slots stay the same whichever activity rows are
	 * present.
	 */
	public static void createKeyLeftMenu(){
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Vector menuhot = new Vector();
		Player player=GameWorld.myPlayer;
		// Activity rows go first and appear only while the matching GameWorld flag reports the
		// activity; their codes are not submenu positions, so choosing one reaches the default
		// branch of doHotKeyMainMenu.
		if(GameWorld.isShowisChargeActivity()){
			Tool.addChoiceMenu(labels,  "HĐ Nạp",
					labelmsgs, 11353, menuhot, -1);
		}
		if(GameWorld.isShowOnLineReward()){
			Tool.addChoiceMenu(labels,  "Quà online",
					labelmsgs, 11348, menuhot, -1);
		}
		if(GameWorld.isNewPlayerEvent()){
			Tool.addChoiceMenu(labels, "Tin mới",
					labelmsgs, 11249, menuhot, -1);
		}
		if(GameWorld.isConsumerAccumulated()){
			Tool.addChoiceMenu(labels, "Tích tiêu",
					labelmsgs, 184, menuhot, -1);
		}
		// The literal 8 equals KEY_SHOP_MENU_POS, so in shop mode this row opens the shop submenu
		// rather than running an action directly.
		if (player != null&&player.isShopMode()) {
			Tool.addChoiceMenu(labels, GameText.getText(117),
					labelmsgs, 8, menuhot, -1);
		}
		Tool.addChoiceMenu(labels,  GameText.getText(6),
				labelmsgs, KEY_PLAYER_MENU_POS, menuhot, 0);
		Tool.addChoiceMenu(labels,  "Túi",
				labelmsgs, KEY_BAG_MENU_POS, menuhot, 1);
		Tool.addChoiceMenu(labels,  GameText.getText(87),
				labelmsgs, KEY_RELATION_MENU_POS, menuhot, 2);
		Tool.addChoiceMenu(labels, GameText.getText(39),
				labelmsgs, 11207, menuhot, 3);
		Tool.addChoiceMenu(labels,  GameText.getText(77),
				labelmsgs, KEY_PET_MENU_POS, menuhot, 4);
		// The territory and notice rows need player.get(106) to be at least 10, the same gate
		// getSystemMenu uses for its extra rows; with a value of 9 both rows and their hot slots 5
		// and 6 are left out.
		if (player.get(106) >= 10) {
			Tool.addChoiceMenu(labels, "Lãnh địa",
					labelmsgs, KEY_COUNTRY_MENU_POS, menuhot, 5);
		}
		if (player.get(106) >= 10) {
			Tool.addChoiceMenu(labels,  "Thông báo",
					labelmsgs, KEY_NOTICE_MENU_POS, menuhot, 6);
		}
		Tool.addChoiceMenu(labels, "B.đồ",
				labelmsgs, 11281, menuhot, -1);
		if(SpriteGuide.isSpriteGuideReach()){
			Tool.addChoiceMenu(labels, "Trợ thủ", labelmsgs, 11318, menuhot, -1);
		}
		Tool.addChoiceMenu(labels, "System",
				labelmsgs, KEY_SYSTEM_MENU_POS, menuhot, -1);
		// The status row is offered while the player isPower() or has a playerTurnMonster set.
		if(player != null){
			if(player.isPower()||player.playerTurnMonster!=null){
				Tool.addChoiceMenu(labels, "Trạng thái ",
						labelmsgs, 11284, menuhot, -1);
			}
		}
		
		// All three vectors are turned into arrays in the same order, so position i in the labels
		// matches position i in the codes and the hot indices.
		UIHandler.createHotChoiceMenu(Tool
				.getStringArrayByVector(labels), Tool
				.getIntArrayByVector(labelmsgs), Tool
				.getIntArrayByVector(menuhot), 0, GameCanvas.SCREEN_HEIGHT, (byte)1);
	}
	/**
	 * Opens the rank options as a hot menu attached to uip with subtype 99; the raw labelmsgs
	 * vector is passed as well as the converted arrays.
	 */
	public static void gotoRankMenu(UIHandler uip) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Vector menuhot = new Vector();
		Tool.addChoiceMenu(labels, "Xếp hạng khác",
				labelmsgs, RANK_CHOICE_RANKTYPE, menuhot, -1);
		Tool.addChoiceMenu(labels, "Xem lựa chọn",
				labelmsgs, RANK_CHOICE_RANKSUBTYPE, menuhot, -1);
		Tool.addChoiceMenu(labels, "Xếp hạng của tôi",
				labelmsgs, RANK_CHOICE_RANKMY, menuhot, -1);
		UIHandler.createHotChoiceMenu(Tool.getStringArrayByVector(labels),
				Tool.getIntArrayByVector(labelmsgs), Tool.getIntArrayByVector(menuhot), 0,
				GameCanvas.SCREEN_HEIGHT, (byte)99,uip,KeyUIAction.getUIActionInstance(),labelmsgs);
	}
	/**
	 * Furnace menu, subtype 123: the chosen code is forwarded with the parent to
	 * UIAction.processFurnaceLayer.
	 */
	public static void gotoFurnaceMenu(UIHandler uip) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Vector menuhot = new Vector();
		Tool.addChoiceMenu(labels, "Mở luyện",
				labelmsgs, 12807, menuhot, -1);
		Tool.addChoiceMenu(labels, GameText.getText(185),
				labelmsgs, 12809, menuhot, -1);
		Tool.addChoiceMenu(labels, "DS vật phẩm mức",
				labelmsgs, 12808, menuhot, -1);
		// The four-argument form adds a row with no hot index; this row carries the cancel label
		// that processObjectChoiceMenuAction recognises by text and closes on.
		Tool.addChoiceMenu(labels, GameText.getText(4),
				labelmsgs, -1);
		String[] rellabels = Tool.getStringArrayByVector(labels);
		// Width is the widest label plus a 40 pixel margin, so a widest label of 96 gives a 136
		// pixel menu; most choice menus below size themselves the same way.
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIHandler.createChoiceMenu(rellabels,
				labelmsgs, w,
				KeyUIAction.getUIActionInstance(),
				(short) 123,
				uip);
	}
	/**
	 * Lists the items sitting in the furnace slots. It requires window 12901, casts its focused
	 * widget to GLinePanel and checks the child widgets whose events run from 12904 to 12907.
	 */
	public static void gotoFurnaceItemListsMenu(UIHandler uip) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Vector menuhot = new Vector();
		GWindow gwin=uip.getGWindowByEventType(12901);
		if(gwin!=null){
			GLinePanel panel=(GLinePanel)gwin.focusWidget;
			if(panel!=null){
				// Four slots are scanned; a slot adds a row labelled with the item name and
				// carrying the slot's own event code only when it holds an Item, so with all slots
				// empty only the cancel row remains.
				for(int i=12904;i<=12907;i++){
					GWidget gw=panel.getJavaChildByEvent(i);
					Item item;
					if(gw!=null&&(item=(Item)gw.getObj())!=null){
						Tool.addChoiceMenu(labels, item.name,
								labelmsgs, i, menuhot, -1);
					}
				}
			}
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, -1);
			String[] rellabels = Tool.getStringArrayByVector(labels);
			int w=Utilities.getMenuWidth(rellabels)+40;
			// Subtype 124: the chosen slot code goes to UIAction.processFurnaceItemListLayer with
			// the parent.
			UIHandler.createChoiceMenu(rellabels,
					labelmsgs, w,
					KeyUIAction.getUIActionInstance(),
					(short) 124,
					uip);
		}
	}
	/**
	 * Shows the description of the focused login lottery entry with a draw row and a cancel row.
	 * The window's listener is UIAction with subtype 60, so the pick is handled there and not in
	 * this class.
	 */
	public static void gotoLoginLotteryDrawMenu(UIHandler uip) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Vector menuhot = new Vector();
		GWindow gwin=uip.getGWindowByEventType(16001);
		if(gwin!=null){
			String info="";
			// Without a focused widget the description would stay empty, so the first widget is
			// focused before reading it.
			if(gwin.focusWidget==null){
				gwin.setFirstFocus();
			}
			GWidget gw=gwin.focusWidget;
			if(gw!=null&&gw.getObj() instanceof LoginLotteryDraw){
				LoginLotteryDraw draw=(LoginLotteryDraw)gw.getObj();
				// Item entries show the item name and its description; other entries show desc2.
				// If an item entry has no item, the text stays the empty string.
				if(draw.isItem){
					if(draw.item!=null){
						info=draw.item.name+"\n"+draw.item.getDesc(null);
					}
				}else{
					info=draw.desc2;
				}
			}
			// The draw row is hidden while LoginLotteryDraw.isRun is set, leaving only the cancel
			// row.
			if(!LoginLotteryDraw.isRun){
				Tool.addChoiceMenu(labels, "Rút",
						labelmsgs, 11345);
			}
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, -1);
			UIHandler.createAreaMessageWin(info, Tool.getStringArrayByVector(labels),
					labelmsgs, UIAction.getUIActionInstance(), (byte)60, uip);
		}
	}
	/**
	 * Menu for window 16101 with one action row; subtype 125 forwards the code to
	 * UIAction.processChatUpLayer and then closes the menu.
	 */
	public static void gotoChatUpMenu(UIHandler uip) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Vector menuhot = new Vector();
		GWindow gwin=uip.getGWindowByEventType(16101);
		if(gwin!=null){
			Tool.addChoiceMenu(labels, "Đạp Tiên",
					labelmsgs, 16105);
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, -1);
			String[] rellabels = Tool.getStringArrayByVector(labels);
			int w=Utilities.getMenuWidth(rellabels)+40;
			UIHandler.createChoiceMenu(rellabels,
					labelmsgs, w,
					KeyUIAction.getUIActionInstance(),
					(short) 125,
					uip);
		}
	}
	/**
	 * Online reward menu. The OnLineReWard is taken from the UIObject's object field, and nothing
	 * opens if either of them is null.
	 */
	public static void gotoOnlineRewardMenu(UIHandler uip) {
		if(uip!=null){
			UIObject uio=uip.getUIObject();
			if(uio!=null){
				OnLineReWard olw=(OnLineReWard)uio.object;
				if(olw!=null){
					Vector labels = new Vector();
					Vector labelmsgs = new Vector();
					Vector menuhot = new Vector();
					// Remaining time is the reward time minus the current clock; a reward time
					// 3000 ms ahead gives 3000 and hides the claim row, while any value of 0 or
					// below shows it.
					long timelong=olw.time-System.currentTimeMillis();
					if(timelong<=0){
						Tool.addChoiceMenu(labels, "Nhận quà",
								labelmsgs, 16205);
					}
					// The view row appears only when the reward carries an item. Subtype 126
					// forwards the chosen code to UIAction.processOnLineReWardLayer.
					if(olw.item!=null){
						Tool.addChoiceMenu(labels, "Xem vật phẩm",
								labelmsgs, 16201);
					}
					Tool.addChoiceMenu(labels, GameText.getText(4),
							labelmsgs, -1);
					String[] rellabels = Tool.getStringArrayByVector(labels);
					int w=Utilities.getMenuWidth(rellabels)+40;
					UIHandler.createChoiceMenu(rellabels,
							labelmsgs, w,
							KeyUIAction.getUIActionInstance(),
							(short) 126,
							uip);
				}
			}
		}
	}
	/**
	 * Pet guide menu with one claim row; subtype 127 forwards the code to
	 * UIAction.processPetGuideLayer and closes the menu.
	 */
	public static void gotoOnPetGuideMenu(UIHandler uip) {
		if(uip!=null){
			
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			Tool.addChoiceMenu(labels, "Nhận",
					labelmsgs, 16302);
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, -1);
			String[] rellabels = Tool.getStringArrayByVector(labels);
			int w=Utilities.getMenuWidth(rellabels)+40;
			UIHandler.createChoiceMenu(rellabels,
					labelmsgs, w,
					KeyUIAction.getUIActionInstance(),
					(short) 127,
					uip);
			
		}
	}
	/**
	 * Same shape as the pet guide menu; subtype 128 forwards to UIAction.processMountGuideLayer.
	 */
	public static void gotoOnMountGuideMenu(UIHandler uip) {
		if(uip!=null){
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			Tool.addChoiceMenu(labels, "Nhận",
					labelmsgs, 16402);
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, -1);
			String[] rellabels = Tool.getStringArrayByVector(labels);
			int w=Utilities.getMenuWidth(rellabels)+40;
			UIHandler.createChoiceMenu(rellabels,
					labelmsgs, w,
					KeyUIAction.getUIActionInstance(),
					(short) 128,
					uip);
		}
	}
	/**
	 * One evolve row; subtype 129 forwards the code to UIAction.processPetEvolveLayer.
	 */
	public static void gotoOnEvolveMenu(UIHandler uip) {
		if(uip!=null){
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			Tool.addChoiceMenu(labels, "Tiến hóa",
					labelmsgs, 16502);
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, -1);
			String[] rellabels = Tool.getStringArrayByVector(labels);
			int w=Utilities.getMenuWidth(rellabels)+40;
			UIHandler.createChoiceMenu(rellabels,
					labelmsgs, w,
					KeyUIAction.getUIActionInstance(),
					(short) 129,
					uip);
		}
	}
	/**
	 * Auto-sell menu with item info, sell and keep rows; subtype 130 forwards the code to
	 * UIAction.processAutoSellLayer.
	 */
	public static void gotoOnAutoSellMenu(UIHandler uip) {
		if(uip!=null){
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			Tool.addChoiceMenu(labels, "Thông tin VP",
					labelmsgs, 16603);
			Tool.addChoiceMenu(labels, "Xác nhận bán (hết)",
					labelmsgs, 16606);
			Tool.addChoiceMenu(labels, "Giữ lại (không bán)",
					labelmsgs, 16604);
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, -1);
			String[] rellabels = Tool.getStringArrayByVector(labels);
			int w=Utilities.getMenuWidth(rellabels)+40;
			UIHandler.createChoiceMenu(rellabels,
					labelmsgs, w,
					KeyUIAction.getUIActionInstance(),
					(short) 130,
					uip);
		}
	}
	/**
	 * Charge activity menu. It needs a UIObject and window 16701, and returns quietly if either is
	 * missing.
	 */
	public static void gotoOnChargeMenu(UIHandler uip) {
		if(uip!=null){
			UIObject uio=uip.getUIObject();
			if(uio!=null){
				GWindow gwin=uip.getGWindowByEventType(16701);
				if(gwin==null)return;
				Vector labels = new Vector();
				Vector labelmsgs = new Vector();
				ChargeActivity vo=null;
				// The focused widget's object is treated as a ChargeActivity. The view row needs
				// an item, and the claim row also needs status 1. The charge-now and cancel rows
				// are added in every case, so the menu is never empty.
				if(gwin.focusWidget!=null){
					vo=(ChargeActivity)gwin.focusWidget.getObj();
					if(vo!=null&&vo.item!=null){
						Tool.addChoiceMenu(labels, "Xem vật phẩm",
								labelmsgs, 16703);
						if(1==vo.status){
							Tool.addChoiceMenu(labels, "Nhận",
									labelmsgs, 16704);
						}
					}
				}
				Tool.addChoiceMenu(labels, "Nạp ngay",
						labelmsgs, 16708);
				Tool.addChoiceMenu(labels, GameText.getText(4),
						labelmsgs, -1);
				String[] rellabels = Tool.getStringArrayByVector(labels);
				int w=Utilities.getMenuWidth(rellabels)+40;
				UIHandler.createChoiceMenu(rellabels,
						labelmsgs, w,
						KeyUIAction.getUIActionInstance(),
						(short) 131,
						uip);
			}
		}
	}
	/**
	 * Enchant menu for window 20102. If the focused widget holds no object, no menu opens; with no
	 * focused widget at all the menu still opens.
	 */
	public static void gotoOnEnChantMenu(UIHandler uip) {
		if(uip!=null){
			UIObject uio=uip.getUIObject();
			if(uio!=null){
				GWindow gwin=uip.getGWindowByEventType(20102);
				if(gwin==null)return;
				if(gwin.focusWidget!=null){
					if(gwin.focusWidget.getObj()==null){
						return;
					}
					if( (Item)gwin.focusWidget.getObj()==null){
						return;
					}
				}
				Vector labels = new Vector();
				Vector labelmsgs = new Vector();
				Tool.addChoiceMenu(labels, "Phụ Ma",
						labelmsgs, 20105);
				Tool.addChoiceMenu(labels, "Thông tin VP",
						labelmsgs, 20108);
				// The cancel row uses code 998 instead of -1. processObjectChoiceMenuAction closes
				// on the cancel label text before reading any code, so either value acts as
				// cancel. Subtype 132 forwards the other codes to UIAction.processEnchantLayer.
				Tool.addChoiceMenu(labels, GameText.getText(4),
						labelmsgs, 998);
				String[] rellabels = Tool.getStringArrayByVector(labels);
				int w=Utilities.getMenuWidth(rellabels)+40;
				UIHandler.createChoiceMenu(rellabels,
						labelmsgs, w,
						KeyUIAction.getUIActionInstance(),
						(short) 132,
						uip);
			}
		}
	}
	/**
	 * VIP menu, subtype 118: the chosen code goes to UIAction.processOpenVipLayer with the parent.
	 */
	public static void gotoOpenVipMenu(UIHandler uip) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Vector menuhot = new Vector();
		Tool.addChoiceMenu(labels, GameText.getText(185),
				labelmsgs, 11802, menuhot, -1);
		Tool.addChoiceMenu(labels, "Mở VIP",
				labelmsgs, 11805, menuhot, -1);
		Tool.addChoiceMenu(labels, GameText.getText(4),
				labelmsgs, -1);
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int[] msgs = Tool.getIntArrayByVector(labelmsgs);
		int[] hos = Tool.getIntArrayByVector(menuhot);
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIHandler.createChoiceMenu(rellabels,
				labelmsgs, w,
				KeyUIAction.getUIActionInstance(),
				(short) 118,
				uip);
	}
	/**
	 * Album sort hot menu, subtype 104. Its handler passes the focused widget's event type, not
	 * the stored code, to Photo.doChangePhotoAlbumList.
	 */
	public static void gotoPhotoAlbumsMenu(UIHandler uip) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Vector menuhot = new Vector();
		
		Tool.addChoiceMenu(labels, "Hot",
				labelmsgs, 8407, menuhot, -1);
		Tool.addChoiceMenu(labels, "Hiện tại",
				labelmsgs, 8408, menuhot, -1);
		Tool.addChoiceMenu(labels, "Mới",
				labelmsgs, 8409, menuhot, -1);
		String[] rellabels =  Tool.getStringArrayByVector(labels);
		int[] msgs =  Tool.getIntArrayByVector(labelmsgs);
		int[] hos =  Tool.getIntArrayByVector(menuhot);
		UIHandler.createHotChoiceMenu(rellabels, msgs, hos, 0,
				GameCanvas.SCREEN_HEIGHT, (byte)104,uip,KeyUIAction.getUIActionInstance(),labelmsgs);
	}
	/**
	 * Lottery hot menu, subtype 110; nothing opens without a current player. In
	 * processObjectChoiceMenuAction every action except 2 passes the row's event to
	 * UIAction.doLotteryDraw.
	 */
	public static void gotoLotteryDrawMenu(UIHandler uip) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Vector menuhot = new Vector();
		if(GameWorld.myPlayer==null)return;
		Tool.addChoiceMenu(labels, "Thử vận may ",
				labelmsgs, 11307, menuhot, -1);
		Tool.addChoiceMenu(labels, "Xem thưởng ",
				labelmsgs, 20905, menuhot, -1);
		Tool.addChoiceMenu(labels, "Thưởng hôm qua",
				labelmsgs, 20910, menuhot, -1);
		String[] rellabels =  Tool.getStringArrayByVector(labels);
		int[] msgs =  Tool.getIntArrayByVector(labelmsgs);
		int[] hos =  Tool.getIntArrayByVector(menuhot);
		UIHandler.createHotChoiceMenu(rellabels, msgs, hos, 0,
				GameCanvas.SCREEN_HEIGHT, (byte)110,uip,KeyUIAction.getUIActionInstance(),labelmsgs);
	}
	/**
	 * Raiders filter hot menu, subtype 122. Its rows reopen selections on the parent's
	 * PlayerRaiders and never reach the confirm handling.
	 */
	public static void gotoPlayerRaidersMenu(UIHandler uip) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Vector menuhot = new Vector();
		if(GameWorld.myPlayer==null)return;
		Tool.addChoiceMenu(labels, "Lọc phái",
				labelmsgs, PLAYER_RAIDERS_JOB, menuhot, -1);
		Tool.addChoiceMenu(labels, "đề nghị chính thức",
				labelmsgs, PLAYER_RAIDERS_DEFAULT, menuhot, -1);
		String[] rellabels =  Tool.getStringArrayByVector(labels);
		int[] msgs =  Tool.getIntArrayByVector(labelmsgs);
		int[] hos =  Tool.getIntArrayByVector(menuhot);
		UIHandler.createHotChoiceMenu(rellabels, msgs, hos, 0,
				GameCanvas.SCREEN_HEIGHT, (byte)122,uip,KeyUIAction.getUIActionInstance(),labelmsgs);
	}
	/**
	 * Codes of the master menu (subtype 109): the first runs ListPlayer.doMasterListAcceptInfo,
	 * and the other two open job or status filters on the parent's ListPlayer.
	 */
	public static final byte ACTOR_MASTER_CHOICE_ACCEPT=1;
	public static final byte ACTOR_MASTER_CHOICE_JOB=2;
	public static final byte ACTOR_MASTER_CHOICE_STATUS=3;
	public static void gotoActorMasterMenu(UIHandler uip) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Vector menuhot = new Vector();
		Player p=GameWorld.myPlayer;
		if(p==null)return;
		// Players below level 40 see the apprentice wording and others the master wording; both
		// labels share code ACTOR_MASTER_CHOICE_ACCEPT, so the handler is the same.
		String lable="Ta muốn thu đồ";
		if(p.getLevel()<40)
			lable="Ta muốn bái sư";
		Tool.addChoiceMenu(labels, lable,
				labelmsgs, ACTOR_MASTER_CHOICE_ACCEPT, menuhot, -1);
		Tool.addChoiceMenu(labels, "Lọc phái",
				labelmsgs, ACTOR_MASTER_CHOICE_JOB, menuhot, -1);
		Tool.addChoiceMenu(labels, "Lọc trạng thái",
				labelmsgs, ACTOR_MASTER_CHOICE_STATUS, menuhot, -1);
		String[] rellabels =  Tool.getStringArrayByVector(labels);
		int[] msgs =  Tool.getIntArrayByVector(labelmsgs);
		int[] hos =  Tool.getIntArrayByVector(menuhot);
		UIHandler.createHotChoiceMenu(rellabels, msgs, hos, 0,
				GameCanvas.SCREEN_HEIGHT, (byte)109,uip,KeyUIAction.getUIActionInstance(),labelmsgs);
	}
	/**
	 * Codes of the character market hot menu (subtype 101): the first three open job, sex or sort
	 * selections, and the fourth forwards event 20413 to UIAction.doActorBuyEvent.
	 */
	public static final byte ACTOR_BUY_CHOICE_JOB=1;
	public static final byte ACTOR_BUY_CHOICE_SEX=2;
	public static final byte ACTOR_BUY_CHOICE_TYPE=3;
	public static final byte ACTOR_BUY_CHOICE_NAME=4;
	public static void gotoActorBuyMenu(UIHandler uip) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Vector menuhot = new Vector();
		Tool.addChoiceMenu(labels, "Lọc phái",
				labelmsgs, ACTOR_BUY_CHOICE_JOB, menuhot, -1);
		Tool.addChoiceMenu(labels, "Lọc giới",
				labelmsgs, ACTOR_BUY_CHOICE_SEX, menuhot, -1);
		Tool.addChoiceMenu(labels, "Lọc điều kiện",
				labelmsgs, ACTOR_BUY_CHOICE_TYPE, menuhot, -1);
		Tool.addChoiceMenu(labels, "Tìm tên",
				labelmsgs, ACTOR_BUY_CHOICE_NAME, menuhot, -1);
		
		
		String[] rellabels =  Tool.getStringArrayByVector(labels);
		int[] msgs =  Tool.getIntArrayByVector(labelmsgs);
		int[] hos =  Tool.getIntArrayByVector(menuhot);

		
		UIHandler.createHotChoiceMenu(rellabels, msgs, hos, 0,
				GameCanvas.SCREEN_HEIGHT, (byte)101,uip,KeyUIAction.getUIActionInstance(),labelmsgs);
	}
	/**
	 * Achievement hot menu, subtype 102. On confirm the focused widget's event type goes to
	 * UIAction.doSeeAchieveEvent.
	 */
	public static void gotoSeeAchieveMenu(UIHandler uip) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Vector menuhot = new Vector();
		Tool.addChoiceMenu(labels, "Mọi thành tựu",
				labelmsgs, 20602, menuhot, -1);
		Tool.addChoiceMenu(labels, "So thành tựu",
				labelmsgs, 20603, menuhot, -1);
		Tool.addChoiceMenu(labels, "Chi tiết",
				labelmsgs, 20605, menuhot, -1);
		UIHandler.createHotChoiceMenu(Tool.getStringArrayByVector(labels),
				Tool.getIntArrayByVector(labelmsgs), Tool.getIntArrayByVector(menuhot), 0,
				GameCanvas.SCREEN_HEIGHT, (byte)102,uip,KeyUIAction.getUIActionInstance(),labelmsgs);
	}
	/**
	 * Sky arena menu, subtype 116: every code goes to UIAction.doSkyArenaEvent. It shares the
	 * chat, bag, pet, player and mail codes with the arena and boss menus below, so those rows act
	 * the same in each.
	 */
	public static void gotoSkyArenaMenu(UIHandler uip) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Tool.addChoiceMenu(labels, "Phòng chat",
				labelmsgs, 11205);
		Tool.addChoiceMenu(labels, GameText.getText(34),
				labelmsgs, 11206);
		Tool.addChoiceMenu(labels, GameText.getText(0),
				labelmsgs, 11208);
		Tool.addChoiceMenu(labels, GameText.getText(77),
				labelmsgs, 11203);
		Tool.addChoiceMenu(labels, GameText.getText(6),
				labelmsgs, 11209);
		Tool.addChoiceMenu(labels, GameText.getText(86),
				labelmsgs, 11204);
		Tool.addChoiceMenu(labels, "Rời đấu trường",
				labelmsgs, 11713);
		Tool.addChoiceMenu(labels, GameText.getText(4),
				labelmsgs, -1);
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIHandler.createChoiceMenu(rellabels,
				labelmsgs, w,
				KeyUIAction.getUIActionInstance(),
				(short) 116,
				uip);
	}
	/**
	 * Shortcut menu for the sky arena, shown only when uip has a UIObject. Subtype 117 uses the
	 * same handler as subtype 116.
	 */
	public static void gotoSkyArenaShortCutMenu(UIHandler uip) {
		if(uip.getUIObject()!=null){
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			Tool.addChoiceMenu(labels, "Tiến độ",
					labelmsgs, 11711);
			Tool.addChoiceMenu(labels, "Định tình",
					labelmsgs, 11710);
			Tool.addChoiceMenu(labels, "Khiêu chiến",
					labelmsgs, 11709);
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, -1);
			String[] rellabels = Tool.getStringArrayByVector(labels);
			int w=Utilities.getMenuWidth(rellabels)+40;
			UIHandler.createChoiceMenu(rellabels,
					labelmsgs, w,
					KeyUIAction.getUIActionInstance(),
					(short) 117,
					uip);
		}
	}
	/**
	 * Arena menu, subtype 103, handled by UIAction.doArenaEvent together with subtypes 113 and
	 * 114.
	 */
	public static void gotoArenaMenu(UIHandler uip) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Tool.addChoiceMenu(labels, "Phòng chat",
				labelmsgs, 11205);
		Tool.addChoiceMenu(labels, GameText.getText(34),
				labelmsgs, 11206);
		Tool.addChoiceMenu(labels, GameText.getText(0),
				labelmsgs, 11208);
		Tool.addChoiceMenu(labels, GameText.getText(77),
				labelmsgs, 11203);
		Tool.addChoiceMenu(labels, GameText.getText(6),
				labelmsgs, 11209);
		Tool.addChoiceMenu(labels, GameText.getText(86),
				labelmsgs, 11204);
		Tool.addChoiceMenu(labels, "Điểm",
				labelmsgs, 20502);
		Tool.addChoiceMenu(labels, "Rời đấu trường",
				labelmsgs, 20503);
		Tool.addChoiceMenu(labels, GameText.getText(4),
				labelmsgs, -1);
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIHandler.createChoiceMenu(rellabels,
				labelmsgs, w,
				KeyUIAction.getUIActionInstance(),
				(short) 103,
				uip);
	}
	/**
	 * Rows depend on the watched player's arena status: STATUS_NONE gives one row, STATUS_PK gives
	 * two, and any other status leaves only the cancel row.
	 */
	public static void gotoArenaSeeMenu(UIHandler uip, Player player) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		if(uip!=null&&player!=null){
			if(player.arenaStutas==Arena.STATUS_NONE){
				Tool.addChoiceMenu(labels, GameText.getText(215),
						labelmsgs, 20513);
			}else if(player.arenaStutas==Arena.STATUS_PK){
				Tool.addChoiceMenu(labels, GameText.getText(181),
						labelmsgs, 20513);
				Tool.addChoiceMenu(labels, GameText.getText(10),
						labelmsgs, 20506);
			}
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, -1);
			String[] rellabels = Tool.getStringArrayByVector(labels);
			int w=Utilities.getMenuWidth(rellabels)+40;
			UIHandler.createChoiceMenu(rellabels,
					labelmsgs, w,
					KeyUIAction.getUIActionInstance(),
					(short) 113,
					uip);
		}
	}
	/**
	 * Arena shortcut menu, built only when uip has a UIObject. Its intValue1 decides which label
	 * code 20518 gets; the code stays the same, so the handler has to read the state itself.
	 */
	public static void gotoArenaShortCutMenu(UIHandler uip) {
		UIObject uio=uip.getUIObject();
		if(uio!=null){
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			Tool.addChoiceMenu(labels, "Khiêu chiến nhanh ",
					labelmsgs, 20516);
			Tool.addChoiceMenu(labels, "Xem chiến ngẫu nhiên",
					labelmsgs, 20517);
			if(uio.intValue1==Arena.STATUS_NONE){
				Tool.addChoiceMenu(labels, "Đổi xem chiến",
						labelmsgs, 20518);
			}else{
				Tool.addChoiceMenu(labels, "Đổi khiêu chiến",
						labelmsgs, 20518);
			}
			Tool.addChoiceMenu(labels, GameText.getText(169),
					labelmsgs, 20515);
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, -1);
			String[] rellabels = Tool.getStringArrayByVector(labels);
			int w=Utilities.getMenuWidth(rellabels)+40;
			UIHandler.createChoiceMenu(rellabels,
					labelmsgs, w,
					KeyUIAction.getUIActionInstance(),
					(short) 114,
					uip);
		}
	}
	/**
	 * Team boss menu, subtype 98, handled by UIAction.doTeamBossEvent.
	 */
	public static void gotoTeamBossMenu(UIHandler uip) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Tool.addChoiceMenu(labels, "Phòng chat",
				labelmsgs, 11205);
		Tool.addChoiceMenu(labels, GameText.getText(34),
				labelmsgs, 11206);
		Tool.addChoiceMenu(labels, GameText.getText(0),
				labelmsgs, 11208);
		Tool.addChoiceMenu(labels, GameText.getText(77),
				labelmsgs, 11203);
		Tool.addChoiceMenu(labels, GameText.getText(6),
				labelmsgs, 11209);
		Tool.addChoiceMenu(labels, GameText.getText(86),
				labelmsgs, 11204);
		Tool.addChoiceMenu(labels, "Điểm",
				labelmsgs, 20002);
		Tool.addChoiceMenu(labels, "Rời phó bản",
				labelmsgs, 20003);
		Tool.addChoiceMenu(labels, GameText.getText(4),
				labelmsgs, -1);
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIHandler.createChoiceMenu(rellabels,
				labelmsgs, w,
				KeyUIAction.getUIActionInstance(),
				(short) 98,
				uip);
	}
	/**
	 * Country boss menu, subtype 119, handled by UIAction.doCountryBossEvent.
	 */
	public static void gotoCountryBossMenu(UIHandler uip) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Tool.addChoiceMenu(labels, "Phòng chat",
				labelmsgs, 11205);
		Tool.addChoiceMenu(labels, GameText.getText(34),
				labelmsgs, 11206);
		Tool.addChoiceMenu(labels, GameText.getText(0),
				labelmsgs, 11208);
		Tool.addChoiceMenu(labels, GameText.getText(77),
				labelmsgs, 11203);
		Tool.addChoiceMenu(labels, GameText.getText(6),
				labelmsgs, 11209);
		Tool.addChoiceMenu(labels, GameText.getText(86),
				labelmsgs, 11204);
		Tool.addChoiceMenu(labels, "Chiến báo",
				labelmsgs, 12002);
		Tool.addChoiceMenu(labels, "Tài nguyên chiến trường",
				labelmsgs, 12014);
		Tool.addChoiceMenu(labels, "Rời phó bản",
				labelmsgs, 12003);
		Tool.addChoiceMenu(labels, GameText.getText(4),
				labelmsgs, -1);
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIHandler.createChoiceMenu(rellabels,
				labelmsgs, w,
				KeyUIAction.getUIActionInstance(),
				(short) 119,
				uip);
	}
	/**
	 * Union menu, opened only when uip, country and the UIObject all exist; country is only
	 * checked here. Subtype 97 goes to UIAction.doWarUnionEvent.
	 */
	public static void gotoUnionListMenu(UIHandler uip, Country country) {
		if(uip!=null&&country!=null&&uip.getUIObject()!=null){
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			Tool.addChoiceMenu(labels, "Xem thế lực",
					labelmsgs, 14223);
			Tool.addChoiceMenu(labels, "Yêu cầu vào thế lực",
					labelmsgs, 14224);
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, -1);
			UIHandler.createChoiceMenu(Tool.getStringArrayByVector(labels),
					labelmsgs, -1, KeyUIAction.getUIActionInstance(),
					(short) 97, uip);
		}
	}
	/**
	 * War camp menu. Subtypes 94, 95 and 96 all go to UIAction.doWarArmyEvent, so its codes must
	 * not collide with those of the soldier and build menus.
	 */
	public static void gotoArmyUICampMenu(UIHandler uip) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Tool.addChoiceMenu(labels, "Yêu cầu tham chiến",
				labelmsgs, 13628);
		Tool.addChoiceMenu(labels, "Quốc gia tuyên chiến",
				labelmsgs, 13629);
		Tool.addChoiceMenu(labels, GameText.getText(4),
				labelmsgs, -1);
		UIHandler.createChoiceMenu(Tool.getStringArrayByVector(labels),
				labelmsgs, -1, KeyUIAction.getUIActionInstance(),
				(short) 94, uip);
	}
	/**
	 * Soldier list menu: paging rows frame the list-switch rows, then filter or bulk rows, then
	 * per-member rows when a model is focused.
	 */
	public static void gotoArmyUISoldierMenu(UIHandler uip, Country country, Model model) {
		UIObject uio;
		if(uip!=null&&country!=null&&(uio=uip.getUIObject())!=null){
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			if(uio.isPrevPage()){
				Tool.addChoiceMenu(labels, GameText.getText(178),
						labelmsgs, 902);
			}
			Tool.addChoiceMenu(labels, "Thành viên quốc chiến ",
					labelmsgs, 13810);
			Tool.addChoiceMenu(labels, "D.sách lính yêu cầu ",
					labelmsgs, 13811);
			Tool.addChoiceMenu(labels, "D.sách viện quân yêu cầu ",
					labelmsgs, 13812);
			// With soldierType 1 the menu shows a filter row and member management rows; with any
			// other value it shows bulk accept/reject rows and single accept/reject rows.
			if(country.soldierType==1){
				Tool.addChoiceMenu(labels, "Lọc",
						labelmsgs, 13803);
			}else{
				Tool.addChoiceMenu(labels, "Đồng ý tất",
						labelmsgs, 13805);
				Tool.addChoiceMenu(labels, "Từ chối tất",
						labelmsgs, 13806);
			}
			if(model!=null){
				Tool.addChoiceMenu(labels, GameText.getText(35),
						labelmsgs, 11000);
				Tool.addChoiceMenu(labels, GameText.getText(180),
						labelmsgs, 11010);
				if(country.soldierType==1){
					Tool.addChoiceMenu(labels, GameText.getText(200),
							labelmsgs, 30104);
					Tool.addChoiceMenu(labels, GameText.getText(42),
							labelmsgs, 11246);
					Tool.addChoiceMenu(labels, GameText.getText(183),
							labelmsgs, 11001);
					Tool.addChoiceMenu(labels, GameText.getText(131),
							labelmsgs, 11002);
					Tool.addChoiceMenu(labels, GameText.getText(135),
							labelmsgs, 11005);
					Tool.addChoiceMenu(labels, GameText.getText(190),
							labelmsgs, 11038);
				}else{
					Tool.addChoiceMenu(labels, "Đồng ý",
							labelmsgs, 30035);
					Tool.addChoiceMenu(labels, GameText.getText(66),
							labelmsgs, 30036);
				}
			}
			if(uio.isNextPage()){
				Tool.addChoiceMenu(labels, GameText.getText(179),
						labelmsgs, 903);
			}
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, -1);
			UIHandler.createChoiceMenu(Tool.getStringArrayByVector(labels),
					labelmsgs, -1, KeyUIAction.getUIActionInstance(),
					(short) 95, uip);
		}
	}
	/**
	 * Building menu: the upgrade row needs build.isCanUpdate(), and the detail row is always
	 * present.
	 */
	public static void gotoArmyUIBuildMenu(UIHandler uip, WarBuild build) {
		if(uip!=null&&build!=null){
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			if(build.isCanUpdate()){
				Tool.addChoiceMenu(labels, GameText.getText(140),
						labelmsgs, 13905);
			}
			Tool.addChoiceMenu(labels, GameText.getText(10),
					labelmsgs, 13904);
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, -1);
			UIHandler.createChoiceMenu(Tool.getStringArrayByVector(labels),
					labelmsgs, -1, KeyUIAction.getUIActionInstance(),
					(short) 96, uip);
		}
	}
	/**
	 * Country war menu, opened only when the UIObject holds a CountryWar. The build position comes
	 * from window 13001 and fills the %U of the first label through getOpeBuildInfo.
	 */
	public static void gotoCountryWarMenu(UIHandler uip) {
		UIObject uio=uip.getUIObject();
		CountryWar countryWar;
		if(uio!=null&&(countryWar=uio.getCountryWar())!=null){
			int winPos=CountryWar.getWindowBuildPos(uip.getGWindowByEventType(13001));
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			Tool.addChoiceMenu(labels, Utilities.manageString("%U kiến trúc",countryWar.getOpeBuildInfo(winPos)),
					labelmsgs, 30050);
			Tool.addChoiceMenu(labels, "Quân đội của tôi",
					labelmsgs, 30055);
			Tool.addChoiceMenu(labels, GameText.getText(151),
					labelmsgs, 11206);
			Tool.addChoiceMenu(labels, "Phòng chat",
					labelmsgs, 11205);
			Tool.addChoiceMenu(labels, GameText.getText(0),
					labelmsgs, 11208);
			Tool.addChoiceMenu(labels, GameText.getText(6),
					labelmsgs, 11209);
			Tool.addChoiceMenu(labels, GameText.getText(77),
					labelmsgs, 11203);
			Tool.addChoiceMenu(labels, "Rời chiến trường",
					labelmsgs, 30057);
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, -1);
			UIHandler.createChoiceMenu(Tool.getStringArrayByVector(labels),
					labelmsgs, -1, KeyUIAction.getUIActionInstance(),
					(short) 91, uip);
		}
	}
	/**
	 * Army list menu. The focused widget of window 13110, if any, supplies event; otherwise event
	 * stays -1.
	 */
	public static void gotoCountryWarArmyMenu(UIHandler uip, WarArmy army) {
		if(uip!=null){
			short subType=uip.getSubType();
			UIObject uio=uip.getUIObject();
			if(uio!=null){
				int event=-1;
				GWindow gwin=uip.getGWindowByEventType(13110);
				if(gwin!=null&&gwin.focusWidget!=null){
					event=gwin.focusWidget.getEventType();
				}
				Vector labels = new Vector();
				Vector labelmsgs = new Vector();
				// Only when the focused widget is 13111 does the uip subtype add a row: 0 gives
				// join and 1 gives filter; other subtypes add nothing.
				if(event==13111){
					if(subType==0){
						Tool.addChoiceMenu(labels, "Vào quân đội",
								labelmsgs, 30050);
					}else if(subType==1){
						Tool.addChoiceMenu(labels, "Lọc quân đội",
								labelmsgs, 30058);
					}
				}
				if(uio.isPrevPage()){
					Tool.addChoiceMenu(labels, GameText.getText(178),
							labelmsgs, 902);
				}
				// WarArmy.getMenuAndEvent appends rows for the army and event between the paging
				// rows.
				WarArmy.getMenuAndEvent(army, labels, labelmsgs, event, true);
				if(uio.isNextPage()){
					Tool.addChoiceMenu(labels, GameText.getText(179),
							labelmsgs, 903);
				}
				// The cancel row is added only after this size check, so when no row came from the
				// steps above no menu opens at all.
				if(labels.size()>0){
					Tool.addChoiceMenu(labels, GameText.getText(4),
							labelmsgs, -1);
					UIHandler.createChoiceMenu(Tool.getStringArrayByVector(labels),
							labelmsgs, -1, KeyUIAction.getUIActionInstance(),
							(short) 92, uip);
				}
			}
		}
	}
	/**
	 * Command menu, built only for a non-null command; subtype 93 goes to
	 * UIAction.doCountryWarCommandEvent.
	 */
	public static void gotoCountryWarCommandMenu(UIHandler uip, WarCommand command) {
		if(command!=null){
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			Tool.addChoiceMenu(labels, GameText.getText(10),
					labelmsgs, 30067);
			Tool.addChoiceMenu(labels, GameText.getText(8),
					labelmsgs, 30066);
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, -1);
			UIHandler.createChoiceMenu(Tool.getStringArrayByVector(labels),
					labelmsgs, -1, KeyUIAction.getUIActionInstance(),
					(short) 93, uip);
		}
	}
	/**
	 * Album list menu. Enter and player rows need a model, and the search row is always present.
	 * The model is saved on the menu's UIObject, and the subtype 90 handler reads it back to call
	 * doPhotoAlbumsListEvent.
	 */
	public static void gotoPhotoAlbumsListMenu(UIHandler uip, Model model) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		if(model!=null){
			Tool.addChoiceMenu(labels, "Vào album",
					labelmsgs, 8405);
			Tool.addChoiceMenu(labels, "Bảng người chơi",
					labelmsgs, 8402);
		}
		Tool.addChoiceMenu(labels, "Tìm album ",
				labelmsgs, 8406);
		Tool.addChoiceMenu(labels, GameText.getText(4),
				labelmsgs, -1);
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIObject.getUIObj(UIHandler.createChoiceMenu(rellabels,
				labelmsgs, w,
				KeyUIAction.getUIActionInstance(),
				(short) 90,
				uip)).setModel(model);
	}
	/**
	 * Card editor menu, subtype 89: codes go to doKeyCreateCardEvent with the parent window.
	 */
	public static void gotoCreateCardMenu(UIHandler uip) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Tool.addChoiceMenu(labels, "Chọn danh hiệu",
				labelmsgs, 11170);
		Tool.addChoiceMenu(labels, "Chọn bối cảnh",
				labelmsgs, 11171);
		Tool.addChoiceMenu(labels, "Chọn style ",
				labelmsgs, 11172);
		Tool.addChoiceMenu(labels, "Sửa kí tên",
				labelmsgs, 11173);
		Tool.addChoiceMenu(labels, "Tạo thiệp",
				labelmsgs, 11037);
		Tool.addChoiceMenu(labels, GameText.getText(208),
				labelmsgs, 11036);
		Tool.addChoiceMenu(labels, GameText.getText(4),
				labelmsgs, -1);
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIHandler.createChoiceMenu(rellabels,
				labelmsgs, w,
				KeyUIAction.getUIActionInstance(),
				(short) 89,
				uip);
	}
	/**
	 * The assign row's label flips with country.isAssignMem(player) but keeps code 9807. The menu
	 * is created with no parent and uip is attached afterwards, so the subtype 86 handler finds
	 * uip through getParent.
	 */
	public static void gotoCountryAssignMemberMenu(UIHandler uip, Country country, ListPlayer player) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		if(player!=null){
			String lable="Ủy thác thành viên này";
			if(country.isAssignMem(player)){
				lable="Hủy thành viên này";
			}
			Tool.addChoiceMenu(labels, lable,
					labelmsgs, 9807);
		}
		Tool.addChoiceMenu(labels, "Hoàn thành ủy thác",
				labelmsgs, 9802);
		Tool.addChoiceMenu(labels, "Lọc thành viên",
				labelmsgs, 9803);
		Tool.addChoiceMenu(labels, "Lọc bậc quan",
				labelmsgs, 9804);
		Tool.addChoiceMenu(labels, GameText.getText(4),
				labelmsgs, -1);
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIHandler.createChoiceMenu(rellabels,
				labelmsgs, w,
				KeyUIAction.getUIActionInstance(),
				(short) 86,
				null).setParent(uip);
	}
	/**
	 * Mission menu: uip subtype 1 offers the entrust row, and any other subtype offers select and
	 * send rows. Subtype 85 goes to UIAction.doCountryMissionEvent.
	 */
	public static void gotoCountryMissionMenu(UIHandler uip) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Tool.addChoiceMenu(labels, GameText.getText(79),
				labelmsgs, 9714);
		if(uip.getSubType()==1){
			Tool.addChoiceMenu(labels, "Ủy thác",
					labelmsgs, 9716);
		}else{
			Tool.addChoiceMenu(labels, "Chọn",
					labelmsgs, 9715);
			Tool.addChoiceMenu(labels, "Gửi nhiệm vụ lựa chọn",
					labelmsgs, 9709);
		}
		Tool.addChoiceMenu(labels, GameText.getText(4),
				labelmsgs, -1);
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIHandler.createChoiceMenu(rellabels,
				labelmsgs, w,
				KeyUIAction.getUIActionInstance(),
				(short) 85,
				null).setParent(uip);
	}
	/**
	 * Country base menu: if the country's id is the player's country id, the contribute row is
	 * shown, otherwise the join-request row.
	 */
	public static void gotoCountryInfoBaseMenu(UIHandler uip, Country country) {
		if(country!=null){
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			Tool.addChoiceMenu(labels, "Vào quốc gia",
					labelmsgs, 7430);
			if(country.id==GameWorld.myPlayer.getCountryId()){
				Tool.addChoiceMenu(labels, "Góp vật tư",
						labelmsgs, 7447);
			}else{
				Tool.addChoiceMenu(labels, "Yêu cầu vào nước",
						labelmsgs, 7431);
			}
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, -1);
			String[] rellabels = Tool.getStringArrayByVector(labels);
			int w=Utilities.getMenuWidth(rellabels)+40;
			UIHandler.createChoiceMenu(rellabels,
					labelmsgs, w,
					KeyUIAction.getUIActionInstance(),
					(short) 80,
					null).setParent(uip);
		}
	}
	/**
	 * The build row takes text 142 for level 0 and text 140 above it, with code 7508 either way.
	 * Removal is offered only when Country.isBuildingCanDelete agrees.
	 */
	public static void gotoCountryInfoBulidMenu(UIHandler uip, int buildId, int level) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		String text=GameText.getText(142);
		if(level>0){
			text=GameText.getText(140);
		}
		Tool.addChoiceMenu(labels, text,
				labelmsgs, 7508);
		if(Country.isBuildingCanDelete(buildId, level)){
			Tool.addChoiceMenu(labels, "Gỡ bỏ",
					labelmsgs, 7507);
		}
		Tool.addChoiceMenu(labels, GameText.getText(10),
				labelmsgs, 7509);
		Tool.addChoiceMenu(labels, GameText.getText(4),
				labelmsgs, -1);
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIHandler.createChoiceMenu(rellabels,
				labelmsgs, w,
				KeyUIAction.getUIActionInstance(),
				(short) 81,
				null).setParent(uip);
	}
	/**
	 * Member list menu. isApply is set when searchMemberStatus is 3; it hides the rank filter and,
	 * in the player's own country, shows accept/reject rows.
	 */
	public static void gotoCountryInfoMemberMenu(UIHandler uip, Country country, ListPlayer player) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		boolean isApply=country.searchMemberStatus==3;
		Tool.addChoiceMenu(labels, GameText.getText(178),
				labelmsgs, 902);
		Tool.addChoiceMenu(labels, "Lọc thành viên",
				labelmsgs, 7714);
		if(!isApply){
			Tool.addChoiceMenu(labels, "Lọc bậc quan",
					labelmsgs, 7715);
		}
		if(player!=null){
			Tool.addChoiceMenu(labels, GameText.getText(35),
					labelmsgs, 11000);
			Tool.addChoiceMenu(labels, GameText.getText(180),
					labelmsgs, 11010);
			boolean isMyCountry=GameWorld.myPlayer.getCountryId()==country.id;
			if(isMyCountry&&isApply){
				Tool.addChoiceMenu(labels, "Đồng ý yêu cầu",
						labelmsgs, 30035);
				Tool.addChoiceMenu(labels, "Từ chối yêu cầu",
						labelmsgs, 30036);
			}else{
				byte rank;
				// The player's rank must be above 0 and numerically below the target's. Rank 2
				// against a target of rank 5 passes and adds codes 11018 and 11161, while 11162
				// needs rank 1.
				if(isMyCountry&&!isApply&&(rank=GameWorld.myPlayer.getCountryRank())>0
						&&rank<player.getCountryRank()){
					if(rank>=1&&rank<=4){
						Tool.addChoiceMenu(labels, GameText.getText(197),
								labelmsgs, 11018);
					}
					if(rank>=1&&rank<4){
						Tool.addChoiceMenu(labels, GameText.getText(198),
								labelmsgs, 11161);
					}
					if(rank==1){
						Tool.addChoiceMenu(labels, GameText.getText(199),
								labelmsgs, 11162);
					}
				}
			}
		}
		Tool.addChoiceMenu(labels, GameText.getText(179),
				labelmsgs, 903);
		Tool.addChoiceMenu(labels, GameText.getText(4),
				labelmsgs, -1);
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIHandler menu=UIHandler.createChoiceMenu(rellabels,
				labelmsgs, w,
				KeyUIAction.getUIActionInstance(),
				(short) 82,
				null);
		menu.setParent(uip);
		// Subtype 82 stores the ListPlayer here, and the confirm handler passes it to
		// UIAction.doCountryInfoEvent as the extra object.
		UIObject.getUIObj(menu).setListPlayer(player);
	}
	/**
	 * Country mission info menu: the report row needs a missions array. In the subtype 83 handler
	 * the extra object is the UIObject's object field, which this method does not set.
	 */
	public static void gotoCountryInfoMissionMenu(UIHandler uip, int[] missions) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		if(missions!=null){
			Tool.addChoiceMenu(labels, "Báo",
					labelmsgs, 10508);
		}
		Tool.addChoiceMenu(labels, "Ủy thác",
				labelmsgs, 10503);
		Tool.addChoiceMenu(labels, "Mai",
				labelmsgs, 10502);
		Tool.addChoiceMenu(labels, "Hôm nay",
				labelmsgs, 10501);
		Tool.addChoiceMenu(labels, GameText.getText(4),
				labelmsgs, -1);
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIHandler.createChoiceMenu(rellabels,
				labelmsgs, w,
				KeyUIAction.getUIActionInstance(),
				(short) 83,
				null).setParent(uip);
	}
	/**
	 * The recruit and online-notice labels flip with the country's flags while their codes stay
	 * 7903 and 8012, so the handler has to read the current state. Subtype 84.
	 */
	public static void gotoCountryInfoPowerMenu(UIHandler uip, Country country) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		String recruit="Chiêu mộ";
		if(country.isOpenRecruit){
			recruit="Đóng chiêu mộ";
		}
		String notify="Mở thông báo online Quản Lý Quốc Gia";
		if(country.onlineNotify){
			notify="Đóng thông báo online Quản Lý Quốc Gia";
		}
		Tool.addChoiceMenu(labels, recruit,
				labelmsgs, 7903);
		Tool.addChoiceMenu(labels, notify,
				labelmsgs, 8012);
		Tool.addChoiceMenu(labels, "Thuế",
				labelmsgs, 7905);
		Tool.addChoiceMenu(labels, "Chỉnh thuế nhập cảnh",
				labelmsgs, 7906);
		Tool.addChoiceMenu(labels, "Quốc vương nhường ngôi",
				labelmsgs, 7904);
		Tool.addChoiceMenu(labels, "Dùng Chỉ Lệnh Thư",
				labelmsgs, 7910);
		Tool.addChoiceMenu(labels, GameText.getText(4),
				labelmsgs, -1);
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIHandler.createChoiceMenu(rellabels,
				labelmsgs, w,
				KeyUIAction.getUIActionInstance(),
				(short) 84,
				null).setParent(uip);
	}
	public static void gotoCountryStatusMenu(UIHandler uip, Country country) {
		// The block also runs when country is null; the status entry is then left out.
		if(country==null||country.sellPlayer==null){
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			// Status 2 adds code 7432 in front of the fixed rows; subtype 69 goes to
			// UIAction.doCountryStatusEvent.
			if(country!=null&&country.getStatus()==2){
				Tool.addChoiceMenu(labels, GameText.getText(212),
						labelmsgs, 7432);
			}
			Tool.addChoiceMenu(labels, "Quốc gia của ta",
					labelmsgs, 11214);
			Tool.addChoiceMenu(labels, "Quốc chiến",
					labelmsgs, 11215);
			Tool.addChoiceMenu(labels, "Sửa thông báo",
					labelmsgs, 7429);
			Tool.addChoiceMenu(labels, "Vào quốc gia",
					labelmsgs, 11016);
			Tool.addChoiceMenu(labels, "Rời quốc gia",
					labelmsgs, 11018);
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, -1);
			String[] rellabels = Tool.getStringArrayByVector(labels);
			int w=Utilities.getMenuWidth(rellabels)+40;
			UIHandler.createChoiceMenu(rellabels,
					labelmsgs, w,
					KeyUIAction.getUIActionInstance(),
					(short) 69,
					null).setParent(uip);
		}
	}
	/**
	 * Country status list menu. Detail and war rows need a country; uip subtype 1 or 3 offers code
	 * 8010, and other subtypes offer 8007.
	 */
	public static void gotoCountryStatusListMenu(UIHandler uip, Country country) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Tool.addChoiceMenu(labels, GameText.getText(178),
				labelmsgs, 902);
		Tool.addChoiceMenu(labels, "Lọc",
				labelmsgs, 8002);
		if(country!=null){
			Tool.addChoiceMenu(labels, GameText.getText(10),
					labelmsgs, 8006);
			if(uip!=null&&(uip.getSubType()==1||uip.getSubType()==3)){
				Tool.addChoiceMenu(labels, "Tuyên chiến",
						labelmsgs, 8010);
			}else{
				Tool.addChoiceMenu(labels, GameText.getText(157),
						labelmsgs, 8007);
			}
		}
		Tool.addChoiceMenu(labels, GameText.getText(179),
				labelmsgs, 903);
		Tool.addChoiceMenu(labels, GameText.getText(4),
				labelmsgs, -1);
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIHandler menu=UIHandler.createChoiceMenu(rellabels,
				labelmsgs, w,
				KeyUIAction.getUIActionInstance(),
				(short) 70,
				null);
		menu.setParent(uip);
		// The country saved here is what the 68/69/70 handler passes to
		// UIAction.doCountryStatusEvent.
		UIObject.getUIObj(menu).setCountry(country);
	}
	/**
	 * Character list menu. Code 7 makes the handler call GameWorld.changeStage(5), code 4 deletes
	 * or restores the stored ListPlayer, and 902/903 change page.
	 */
	public static void gotoPlayerListMenu(UIHandler uip, ListPlayer player) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		if(GameCanvas.isHasPrevPage()){
			Tool.addChoiceMenu(labels, GameText.getText(178),
					labelmsgs, 902);
		}
		if(GameCanvas.isHasNextPage()){
			Tool.addChoiceMenu(labels, GameText.getText(179),
					labelmsgs, 903);
		}
		Tool.addChoiceMenu(labels, "Về giao diện chính",
				labelmsgs, 7);
		if(player!=null){
			String lable="Xóa nhân vật";
			// Status bit 4 only changes the label; the code stays 4 in both cases.
			if(player.isStatusBit(4)){
				lable="Khôi phục";
			}
			Tool.addChoiceMenu(labels, lable,
					labelmsgs, 4);
		}
		Tool.addChoiceMenu(labels, GameText.getText(4),
				labelmsgs, -1);
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIHandler menu=UIHandler.createChoiceMenu(rellabels,
				labelmsgs, w,
				KeyUIAction.getUIActionInstance(),
				(short) 67,
				null);
		menu.setParent(uip);
		UIObject.getUIObj(menu).setListPlayer(player);
	}
	/**
	 * The player submenu arrays are parallel: row i shows KEY_PLAYER_MENU[i], sends
	 * KEY_PLAYER_EVENT[i] and has hot index KEY_PLAYER_HOT[i], so adding a row means extending all
	 * three to the same length.
	 */
	private static final String[] KEY_PLAYER_MENU={"Thuộc tính","Thành tựu","Hình quái","Hình","Thiệp","Hot album","Chụp hình"};
	private static final int[] KEY_PLAYER_EVENT={
		11209,
		11220,
		11218,
		11222,
		11223,
		11221,
		11245
	};
	private static final int[] KEY_PLAYER_HOT={0,1,2,3,4,5,6};
	/**
	 * The GameText lookups in these static arrays run once when the class is initialized, so the
	 * labels keep the text they had then.
	 */
	private static final String[] KEY_RELATION_MENU={GameText.getText(34),GameText.getText(40),"Đội",GameText.getText(126),"Thư"};
	private static final int[] KEY_RELATION_EVENT={
		11205,
		11225,
		11226,
		11219,
		11204
	};
	private static final int[] KEY_RELATION_HOT={0,1,2,3,4};
	private static final String[] KEY_PET_MENU={GameText.getText(77),GameText.getText(88)};
	private static final int[] KEY_PET_EVENT={11203,11213};
	private static final int[] KEY_PET_HOT={0,1};
	private static final String[] KEY_COUNTRY_MENU={"Thành","Quốc gia"};
	private static final int[] KEY_COUNTRY_EVENT={11212,11211};
	private static final int[] KEY_COUNTRY_HOT={0,1};
	private static final String[] KEY_NOTICE_MENU={"Sự kiện","Thông báo game","Chiến lược"};
	private static final int[] KEY_NOTICE_EVENT = {11216,11227,11217};
	private static final int[] KEY_NOTICE_HOT = new int[] {0,1,2};
	private static final String[] KEY_SHOP_MENU = {
		GameText.getText(137),
		GameText.getText(98),
		GameText.getText(84)
	};
	private static final int[] KEY_SHOP_EVENT = {
			11224,
			11236,
			11235
	};
	private static final int[] KEY_SHOP_HOT = new int[] {0,1,2};
	/**
	 * The bag submenu is built on each request because its rows depend on Enchant.isOepn() and
	 * GameWorld.isShowResolveMenu(). The hot indices follow row order 0, 1, 6, 2, 3.
	 */
	private static final Object[] getKeyBagMenu(){
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Vector menuhot = new Vector();
		Tool.addChoiceMenu(labels, GameText.getText(0),
				labelmsgs, 11208, menuhot, 0);
		Tool.addChoiceMenu(labels, GameText.getText(117),
				labelmsgs, 11224, menuhot, 1);
		
		if(com.hz.core.Enchant.isOepn()){
			Tool.addChoiceMenu(labels, "Sạp Phụ Ma",
					labelmsgs, 11356, menuhot, 6);
		}
		
		if (GameWorld.isShowResolveMenu()) {
			Tool.addChoiceMenu(labels, GameText.getText(159),
					labelmsgs, 11285, menuhot, 2);
		}
		if(com.hz.core.Enchant.isOepn()){
			Tool.addChoiceMenu(labels, "Phụ Ma",
					labelmsgs, 11354, menuhot, 3);
		}
		String[] exLables=Tool.getStringArrayByVector(labels);
		int[] exmsgs = Tool.getIntArrayByVector(labelmsgs);
		int[] exmenuhot = Tool.getIntArrayByVector(menuhot);
		
		// Returned as labels, codes and hot indices at positions 0, 1 and 2, which
		// doHotKeyMainMenu casts back in that order.
		return new Object[]{exLables,exmsgs,exmenuhot};
	}
	/**
	 * System submenu. The two rows gated on get(106) of at least 10 get hot index -1, and the exit
	 * row keeps hot index 4 whether or not they are present.
	 */
	private static final Object[] getSystemMenu(){
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Vector menuhot = new Vector();
		Tool.addChoiceMenu(labels, "Nhân vật",
				labelmsgs, 11228, menuhot, 0);
		Tool.addChoiceMenu(labels, "System",
				labelmsgs, 11202, menuhot, 1);
		Tool.addChoiceMenu(labels, "Cài đặt",
				labelmsgs, 11256, menuhot, 2);
		Tool.addChoiceMenu(labels, "Thoát lag",
				labelmsgs, 11230, menuhot, 3);
		if(GameWorld.myPlayer!=null&&GameWorld.myPlayer.get(106)>=10){
			Tool.addChoiceMenu(labels, "Khóa an toàn",
					labelmsgs, 11288, menuhot, -1);
			Tool.addChoiceMenu(labels, "Xếp hạng",
					labelmsgs, 11287, menuhot, -1);
		}
		Tool.addChoiceMenu(labels, "Rời game",
				labelmsgs, 11231, menuhot, 4);
		String[] exLables=Tool.getStringArrayByVector(labels);
		int[] exmsgs = Tool.getIntArrayByVector(labelmsgs);
		int[] exmenuhot = Tool.getIntArrayByVector(menuhot);
		
		return new Object[]{exLables,exmsgs,exmenuhot};
	}
	

	
	/**
	 * Opens the submenu for a main-menu code at x, y; processObjectChoiceMenuAction passes the
	 * frame width and the chosen row's absolute Y. Each submenu uses subtype 1 again, so its rows
	 * come back here. Their codes (for example 11208 in the bag submenu) match no case, so the
	 * default closes every UI and runs UIAction.doMenuButton.
	 */
	public static void doHotKeyMainMenu(int event,int x,int y){
		switch (event) {
		case KEY_PLAYER_MENU_POS:
			UIHandler.createHotChoiceMenu(KEY_PLAYER_MENU,
					KEY_PLAYER_EVENT, KEY_PLAYER_HOT, x, y,
					(byte)1);
			break;
		case KEY_BAG_MENU_POS:

			Object[] obj = getKeyBagMenu();
			UIHandler.createHotChoiceMenu(
					(String[]) obj[0],
					(int[]) obj[1], (int[]) obj[2], x, y,
					(byte)1);
			
			break;
		case KEY_SYSTEM_MENU_POS:
			Object[] obj2 = getSystemMenu();
			UIHandler.createHotChoiceMenu(
					(String[]) obj2[0],
					(int[]) obj2[1], (int[]) obj2[2], x, y,
					(byte)1);
			break;
		case KEY_PET_MENU_POS:
			UIHandler.createHotChoiceMenu(
					KEY_PET_MENU,
					KEY_PET_EVENT, KEY_PET_HOT, x, y,
					(byte)1);
			break;
		case KEY_RELATION_MENU_POS:
			UIHandler.createHotChoiceMenu(
					KEY_RELATION_MENU,
					KEY_RELATION_EVENT, KEY_RELATION_HOT, x, y,
					(byte)1);
			break;
		case KEY_COUNTRY_MENU_POS:
			UIHandler.createHotChoiceMenu(KEY_COUNTRY_MENU,
					KEY_COUNTRY_EVENT, KEY_COUNTRY_HOT, x, y,
					(byte)1);
			break;
		case KEY_NOTICE_MENU_POS:
			UIHandler.createHotChoiceMenu(KEY_NOTICE_MENU,
					KEY_NOTICE_EVENT, KEY_NOTICE_HOT, x, y,
					(byte)1);
			break;
		case KEY_SHOP_MENU_POS:
			UIHandler.createHotChoiceMenu(KEY_SHOP_MENU, KEY_SHOP_EVENT, KEY_SHOP_HOT, x, y,
					(byte)1);
			break;
		default:
			UIHandler.closeAllUI();
			UIAction.doMenuButton(event);
			break;
		}
	}

	/**
	 * Achievement list menu. Paging rows frame the rows, the detail row needs an achieve, and the
	 * reward rows appear only for type 1. Subtype 59 passes the stored achieve to
	 * Achieve.doEventAchieveList.
	 */
	public static void gotoAchieveListMenu(int type, Achieve achieve, UIHandler uip) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Tool.addChoiceMenu(labels, GameText.getText(178),
				labelmsgs, 902);
		if(achieve!=null){
			Tool.addChoiceMenu(labels, GameText.getText(79),
					labelmsgs, 9203);
		}
		if(type==1){
			if(achieve!=null){
				Tool.addChoiceMenu(labels, GameText.getText(67),
						labelmsgs, 9206);
			}
			Tool.addChoiceMenu(labels, "Nhận mọi phần thưởng ",
					labelmsgs, 9202);
		}
		Tool.addChoiceMenu(labels, GameText.getText(179),
				labelmsgs, 903);
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIHandler menu=UIHandler.createChoiceMenu(rellabels,
				labelmsgs, w,
				KeyUIAction.getUIActionInstance(),
				(short) 59,
				null);
		menu.setParent(uip);
		UIObject.getUIObj(menu).setAchieve(achieve);
	}
	/**
	 * Sale menu for the player's own character. Status bit 16 picks the withdraw code 11191 over
	 * the list code 11190, and the cancel row comes first here. Subtype 100 goes to
	 * ListPlayer.doActorSellMyMenuAction.
	 */
	public static void gotoAcotrSellListMenu(ListPlayer player, UIHandler uip) {
		if(player!=null){
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, -1);
			if(player.isStatusBit(16)){
				Tool.addChoiceMenu(labels, "Hạ nhân vật ",
						labelmsgs, 11191);
			}else{
				Tool.addChoiceMenu(labels, "Treo bán",
						labelmsgs, 11190);
			}
			String[] rellabels = Tool.getStringArrayByVector(labels);
			int w=Utilities.getMenuWidth(rellabels)+40;
			UIObject.getUIObj(UIHandler.createChoiceMenu(rellabels,
					labelmsgs, w,
					KeyUIAction.getUIActionInstance(),
					(short) 100,
					uip)).setListPlayer(player);
		}
	}
	/**
	 * Escort rob menu with no parent window; the escort is stored for the subtype 58 handler,
	 * Escort.doEventEscortRobList.
	 */
	public static void gotoEscortRobListMenu(Escort escort) {
		if(escort!=null){
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			Tool.addChoiceMenu(labels, "Đội ngũ nhiệm vụ",
					labelmsgs, 8902);
			Tool.addChoiceMenu(labels, "Vào tấn công",
					labelmsgs, 8904);
			String[] rellabels = Tool.getStringArrayByVector(labels);
			int w=Utilities.getMenuWidth(rellabels)+40;
			UIObject.getUIObj(UIHandler.createChoiceMenu(rellabels,
					labelmsgs, w,
					KeyUIAction.getUIActionInstance(),
					(short) 58,
					null)).setEscort(escort);
		}
	}
	/**
	 * Escort hot menu with fixed hot indices. The escort is stored for the subtype 57 handler,
	 * which calls Escort.doEventEscort with -1 as the last argument.
	 */
	public static void gotoEscortMenu(Escort escort) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Vector menuhot = new Vector();
		Tool.addChoiceMenu(labels, "Nhân vật",
				labelmsgs, 11209, menuhot, 0);
		Tool.addChoiceMenu(labels, "Trang bị",
				labelmsgs, 11208, menuhot, 1);
		Tool.addChoiceMenu(labels, "Thư",
				labelmsgs, 11204, menuhot, 2);
		Tool.addChoiceMenu(labels, "Pet",
				labelmsgs, 11203, menuhot, 3);
		Tool.addChoiceMenu(labels, "Xem",
				labelmsgs, 9005, menuhot, 5);
		Tool.addChoiceMenu(labels, "Phòng chat",
				labelmsgs, 11205, menuhot, 4);
		Tool.addChoiceMenu(labels, "Nhập chat",
				labelmsgs, 11206, menuhot, -1);
		Tool.addChoiceMenu(labels, "Rời áp tiêu",
				labelmsgs, 9003, menuhot, 6);
		UIObject.getUIObj(UIHandler.createHotChoiceMenu(Tool.getStringArrayByVector(labels),
				labelmsgs, Tool.getIntArrayByVector(menuhot), (byte)57, null)).setEscort(escort);
	}
	/**
	 * Goods market menu. isAuction picks one code from each buy, supply-list and purchase pair.
	 * Subtype 55 sends the code to doGoodMainMenu, which opens the next screen.
	 */
	public static void gotoGoodMainMenu(boolean isAuction) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		if(isAuction){
			Tool.addChoiceMenu(labels, "Thao tác mua",
					labelmsgs, 11026);
		}else{
			Tool.addChoiceMenu(labels, "Thao tác mua",
					labelmsgs, 11086);
		}
		Tool.addChoiceMenu(labels, "Thao tác treo bán",
				labelmsgs, 11087);
		if(isAuction){
			Tool.addChoiceMenu(labels, "Bảng cung ứng",
					labelmsgs, 11028);
		}else{
			Tool.addChoiceMenu(labels, "Bảng cung ứng",
					labelmsgs, 11088);
		}
		Tool.addChoiceMenu(labels, "Tôi cần cung ứng",
				labelmsgs, 11089);
		if(isAuction){
			Tool.addChoiceMenu(labels, "Thu mua",
					labelmsgs, 11027);
		}else{
			Tool.addChoiceMenu(labels, "Thu mua",
					labelmsgs, 11090);
		}
		Tool.addChoiceMenu(labels, "Đơn hàng của tôi",
				labelmsgs, 11091);
		Tool.addChoiceMenu(labels, "Rời đi",
				labelmsgs, -1);
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIHandler.createChoiceMenu(rellabels,
				labelmsgs, w,
				KeyUIAction.getUIActionInstance(),
				(short) 55,
				null);
	}
	/**
	 * Service mail key menu, subtype 115, handled by UIAction.doMailListLayer.
	 */
	public static void gotoServiceMailReceKeyMenu(UIHandler uip) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();

		Tool.addChoiceMenu(labels, GameText.getText(56),
				labelmsgs, 16);
		Tool.addChoiceMenu(labels, GameText.getText(216),
				labelmsgs, 10);
		Tool.addChoiceMenu(labels, GameText.getText(4),
				labelmsgs, -1);
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIHandler.createChoiceMenu(rellabels,
				labelmsgs, w,
				KeyUIAction.getUIActionInstance(),
				(short) 115,
				uip);
	}
	public static void gotoServiceMailReceMenu(UIHandler uip, Mail mail) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		// The rows are added directly and pair up the same way Tool.addChoiceMenu pairs them; the
		// mail goes on a new UIObject for the subtype 111 handler.
		labels.addElement(GameText.getText(217));
		labelmsgs.addElement(new Integer(11403));
		labels.addElement(GameText.getText(52));
		labelmsgs.addElement(new Integer(11084));
		Tool.addChoiceMenu(labels, GameText.getText(4),
				labelmsgs, -1);
		UIHandler menu=UIHandler.createChoiceMenu(Tool.getStringArrayByVector(labels),
				labelmsgs, -1, KeyUIAction.getUIActionInstance(),
				(short) 111, uip);
		new UIObject(menu).setMail(mail);
	}
	/**
	 * Mail menu for window 5501. When the focused widget holds an object, a view row with code 910
	 * is added and that object is kept as the Item. Mail.getMailOperateMenu then appends the
	 * mail's own rows.
	 */
	public static void gotoMailReceMenu(UIHandler uip, Mail mail) {
		GWindow gwin;
		if(mail!=null&&(gwin=uip.getGWindowByEventType(5501))!=null){
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			Item item=null;
			if(gwin.focusWidget.getObj()!=null){
				Tool.addChoiceMenu(labels, "Xem",
						labelmsgs, 910);
				item=(Item)gwin.focusWidget.getObj();
			}
			Mail.getMailOperateMenu(mail, labels, labelmsgs);
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, -1);
			UIHandler menu=UIHandler.createChoiceMenu(Tool.getStringArrayByVector(labels),
					labelmsgs, -1, KeyUIAction.getUIActionInstance(),
					(short) 54, uip);
			UIObject uio=new UIObject(menu);
			uio.setMail(mail);
			uio.setItem(item);
		}
	}
	/**
	 * Settings window for group index, opened only when index is valid for both SETTING_MENU and
	 * SETTING_EXPLAIN. The explanation text is shown above the rows.
	 */
	public static void gotoSettingMenu(UIHandler uip, int setting, int index) {
		int[][] menus=UIHandler.SETTING_MENU;
		String[] explains=UIHandler.SETTING_EXPLAIN;
		if(index>=0&&index<menus.length&&index<explains.length){
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			int pos=0;
			while(pos<menus[index].length){
				int menu=menus[index][pos];
				String text=UIHandler.getSettingText(menu, 0);
				// Multiple groups give each option two rows, the first labelled with "Mở" and the
				// second with "Đóng". When getSettingIndex says the option is set (isOpen), the
				// first row's code is -1 and the second carries the option; otherwise the first
				// carries it and the second is -1.
				if(UIHandler.isMultiple(index)){
					boolean isOpen=UIHandler.getSettingIndex(setting, menu);
					labels.addElement(text+"-"+"Mở");
					labelmsgs.addElement(new Integer(isOpen?-1:menu));
					labels.addElement(text+"-Đóng");
					if(!isOpen){
						menu=-1;
					}
					labelmsgs.addElement(new Integer(menu));
					pos++;
					continue;
				}
				// Single-choice groups give one row per option, labelled with both setting texts
				// and carrying the option code.
				labels.addElement(text+"-"+UIHandler.getSettingText(menu, 1));
				labelmsgs.addElement(new Integer(menu));
				pos++;
			}
			labels.addElement(GameText.getText(4));
			labelmsgs.addElement(new Integer(-1));
			String[] rellabels = Tool.getStringArrayByVector(labels);
			// The current setting word is kept in intValue1. The subtype 18 handler passes it with
			// a positive option code to UIHandler.setSettingIndex, so the -1 rows change nothing.
			UIObject.getUIObj(UIHandler.createAreaMessageWin(explains[index], rellabels,
					labelmsgs, KeyUIAction.getUIActionInstance(), (byte)18, uip)).intValue1=setting;
		}
	}
	/**
	 * Photo action menu. The delete row appears only when the model's id is the player's id; photo
	 * and model are both stored for the subtype 52 handler.
	 */
	public static void gotoPhotoListMenu(Photo photo, Model model, UIHandler uip) {
		if(photo!=null&&model!=null){
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			if(model.getId()==GameWorld.getPlayerID()){
				labels.addElement("Xóa ảnh");
				labelmsgs.addElement(new Integer(11029));
			}
			labels.addElement("Thích ");
			labelmsgs.addElement(new Integer(11031));
			labels.addElement("Ghét");
			labelmsgs.addElement(new Integer(11032));
			labels.addElement("Yêu thầm");
			labelmsgs.addElement(new Integer(11033));
			labels.addElement("Bình luận");
			labelmsgs.addElement(new Integer(11034));
			labels.addElement("Bình luận khác ");
			labelmsgs.addElement(new Integer(11035));
			labels.addElement(GameText.getText(4));
			labelmsgs.addElement(new Integer(-1));
			UIHandler menu=UIHandler.createChoiceMenu(Tool.getStringArrayByVector(labels),
					labelmsgs, -1, KeyUIAction.getUIActionInstance(),
					(short) 52, null);
			menu.setParent(uip);
			UIObject uio=new UIObject(menu);
			uio.setPhoto(photo);
			uio.setModel(model);
		}
	}
	/**
	 * Comment menu for someone else's photo; nothing opens for the player's own model. Subtype 88
	 * shares the subtype 52 handler.
	 */
	public static void gotoPhotoCommentMenu(Model model, Photo photo, UIHandler uip) {
		if(model!=null&&photo!=null&&model.getId()!=GameWorld.getPlayerID()){
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			labels.addElement("Thích ");
			labelmsgs.addElement(new Integer(11031));
			labels.addElement("Ghét");
			labelmsgs.addElement(new Integer(11032));
			labels.addElement("Yêu thầm");
			labelmsgs.addElement(new Integer(11033));
			labels.addElement("Bình luận");
			labelmsgs.addElement(new Integer(11034));
			labels.addElement(GameText.getText(4));
			labelmsgs.addElement(new Integer(-1));
			UIHandler menu=UIHandler.createChoiceMenu(Tool.getStringArrayByVector(labels),
					labelmsgs, -1, KeyUIAction.getUIActionInstance(),
					(short) 88, null);
			menu.setParent(uip);
			UIObject uio=new UIObject(menu);
			uio.setPhoto(photo);
			uio.setModel(model);
		}
	}
	/**
	 * Shows a comment by model on the photo owner's album; the owner comes from the UIObject of
	 * uip. Without a model no window opens.
	 */
	public static void gotoDeletePhotoSay(UIHandler uip, Model model) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		UIObject uio=(UIObject)uip.getObj();
		Model owner;
		if(uio!=null&&(owner=uio.getModel())!=null){
			StringBuffer info=new StringBuffer();
			if(model!=null){
				info.append(Utilities.manageString("Bình luận của %U ", model.getName()+" "));
				info.append("\n");
				info.append(model.getInfo());
				// Only the album owner gets the extra action row 11300; other viewers see just
				// cancel.
				if(owner.getId()==GameWorld.getPlayerID()){
					Tool.addChoiceMenu(labels, "Thao tác khác",
							labelmsgs, 11300);
				}
				Tool.addChoiceMenu(labels, GameText.getText(4),
						labelmsgs, -1);
				String[] rellabels = Tool.getStringArrayByVector(labels);
				// Subtype 108 makes processAreaMessageWinLayer call Photo.doMenuButton with the
				// parent's photo and this model.
				UIObject.getUIObj(UIHandler.createAreaMessageWin(info.toString(), rellabels,
						labelmsgs, KeyUIAction.getUIActionInstance(), (byte)108, uip)).setModel(model);
			}
		}
	}
	/**
	 * Skill shop detail. isLearned holds when the player's level in this skill has reached
	 * skill.level, and then only the cancel row is offered. Otherwise the learn row shows the
	 * target level for levels above 1.
	 */
	public static void gotoSkillShopMenu(UIHandler uip, Player player, Skill skill, boolean isCreate) {
		if(uip!=null&&player!=null&&skill!=null){
			int curLevel=player.getSkillLevelByID(skill.id);
			boolean isLearned=curLevel>=skill.level;
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			if(!isLearned){
				byte level=skill.level;
				labels.addElement(level>1
						?Utilities.manageString("Học Lv %U ", String.valueOf(level))
						:"Bắt đầu học");
				labelmsgs.addElement(new Integer(11021));
			}
			labels.addElement(GameText.getText(4));
			labelmsgs.addElement(new Integer(-1));
			// With isCreate, a throwaway window is built just to measure the frame width. The
			// description is wrapped to that width minus 14, the measuring window is deleted and
			// the real window is built.
			if(isCreate){
				UIHandler noUI=UIHandler.createAreaMessageWin("", Tool.getStringArrayByVector(labels),
						labelmsgs, KeyUIAction.getUIActionInstance(), (byte)5, uip);
				String desc=skill.getDesc(true, noUI.getFrameContainer().getW()-14);
				UIHandler.deleteUI(noUI);
				UIObject uio=new UIObject(UIHandler.createAreaMessageWin(desc, Tool.getStringArrayByVector(labels),
						labelmsgs, KeyUIAction.getUIActionInstance(), (byte)5, uip));
				uio.setPlayer(player);
				uio.setSkill(skill);
				// The new window copies the parent's page object list.
				uio.setPageObjList(uip.getUIObject().getPageObjList());
				return;
			}
			// Without isCreate the existing window is refreshed in place; this is the path
			// processAreaMessageWinLayer takes after a successful learn.
			String desc=skill.getDesc(true, uip.getFrameContainer().getW()-14);
			UIHandler.updateAreaMessageWindowInfo(uip, desc, Tool.getStringArrayByVector(labels), labelmsgs);
			UIObject uio=uip.getUIObject();
			uio.setPlayer(player);
			uio.setSkill(skill);
			GTextArea area=(GTextArea)uip.getGWidgetByEventType(1);
			if(area!=null){
				// The congratulation line is coloured by grade (curLevel-1)/4, so levels 1 to 4
				// get grade 0 and level 5 gets grade 1. It stays as alert text for a count of 30.
				area.setAlertText(PowerString.makeColorString(
						Utilities.manageString("Chúc mừng mi học cấp %U", String.valueOf(curLevel)),
						Define.getGradeColor((curLevel-1)/4))+"\n"+desc);
				area.setAlertCount(30);
			}
		}
	}
	/**
	 * Pet compose menu. It needs uip, composite, the UIObject and its PetComposite. Without isData
	 * it offers a select/deselect row whose label follows composite.ischoice; with isData it
	 * offers compose (only when isFullFit) and detail rows.
	 */
	public static void gotoPetCompositeDataMenu(UIHandler uip, PetComposite composite, boolean isData) {
		UIObject uio;
		PetComposite petComposite;
		if(uip!=null&&composite!=null&&(uio=uip.getUIObject())!=null
				&&(petComposite=uio.getPetcomposite())!=null){
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, 998);
			String lable="Cài đặt chọn";
			if(composite.ischoice){
				lable="Hủy chọn";
			}
			if(!isData){
				Tool.addChoiceMenu(labels, lable,
						labelmsgs, 12103);
			}else{
				if(petComposite.isFullFit()){
					Tool.addChoiceMenu(labels, "Chọn hợp thành",
							labelmsgs, 12106);
				}
				Tool.addChoiceMenu(labels, "C.Tiết",
						labelmsgs, 12105);
			}
			UIHandler.createChoiceMenu(Tool.getStringArrayByVector(labels),
					labelmsgs, -1, KeyUIAction.getUIActionInstance(),
					(short) 121, uip);
		}
	}
	/**
	 * Mercenary or pet action menu. o decides which of mercenary and pet is set, and the uip type
	 * (52 or 61) and the type argument choose the rows.
	 */
	public static void gotoMercenaryListMenu(UIHandler uip, Object o, short type) {
		if(uip!=null&&o!=null){
			Mercenary mercenary=null;
			if(o instanceof Mercenary){
				mercenary=(Mercenary)o;
			}
			MyPet pet=null;
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			if(o instanceof MyPet){
				pet=(MyPet)o;
				// On window type 52 for a pet owned by another player, only uip subtype 4 opens a
				// compose menu (subtype 120); every other subtype returns with no menu.
				if(uip.getType()==52&&GameWorld.myPlayer!=pet.owner){
					if(uip.getSubType()==4){
						Tool.addChoiceMenu(labels, GameText.getText(4),
								labelmsgs, 998);
						Tool.addChoiceMenu(labels, "Hợp thành ngay",
								labelmsgs, 11327);
						Tool.addChoiceMenu(labels, "Chọn tài liệu",
								labelmsgs, 11328);
						UIObject.getUIObj(UIHandler.createChoiceMenu(Tool.getStringArrayByVector(labels),
								labelmsgs, -1, KeyUIAction.getUIActionInstance(),
								(short) 120, uip)).setModel((Model)o);
					}
					return;
				}
			}
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, 998);
			if(uip.getType()==52&&GameWorld.myPlayer==pet.owner&&uip.getSubType()==4){
				UIObject.getUIObj(UIHandler.createChoiceMenu(Tool.getStringArrayByVector(labels),
						labelmsgs, -1, KeyUIAction.getUIActionInstance(),
						(short) 120, uip)).setModel((Model)o);
				return;
			}
			// Types 0 and 4 skip the fight/rest toggle. Otherwise the row shows rest when the
			// mercenary's groupId is already hired or the pet is the current pet, and fight when
			// it is not.
			if(type!=0&&type!=4){
				boolean isFight=false;
				if(mercenary!=null){
					isFight=GameWorld.myPlayer.getMercenaryById(mercenary.groupId)!=null;
				}else if(pet!=null){
					isFight=GameWorld.myPlayer.getPet()==pet;
				}
				Tool.addChoiceMenu(labels, isFight?"Nghỉ":"Chiến",
						labelmsgs, isFight?11132:11131);
			}
			if(uip.getType()==61){
				Tool.addChoiceMenu(labels, "C.Tiết",
						labelmsgs, 11133);
			}else if(uip.getType()==52){
				Tool.addChoiceMenu(labels, "Đạo cụ",
						labelmsgs, 11135);
				Tool.addChoiceMenu(labels, "T.Tủy",
						labelmsgs, 11138);
				Tool.addChoiceMenu(labels, "T.Sinh",
						labelmsgs, 11137);
				Tool.addChoiceMenu(labels, "T.năng",
						labelmsgs, 11139);
				Tool.addChoiceMenu(labels, "Chi tiết",
						labelmsgs, 11263);
			}
			// Type 0 offers the hire code 11136. Types 1 and 2 share code 11134 under different
			// labels, and type 2 also gets the edit row.
			if(type==0){
				Tool.addChoiceMenu(labels, "Thuê",
						labelmsgs, 11136);
			}else if(type==1){
				Tool.addChoiceMenu(labels, "Không thuê",
						labelmsgs, 11134);
			}else if(type==2){
				Tool.addChoiceMenu(labels, "P.sinh",
						labelmsgs, 11134);
			}
			if(type==2){
				Tool.addChoiceMenu(labels, "Sửa",
						labelmsgs, 11130);
			}
			if(uip.getType()==61){
				Tool.addChoiceMenu(labels, "P.Ấn",
						labelmsgs, 11365);
			}
			// Subtype 51 sends the stored model and code to UIAction.doMerPetMenuButton.
			UIObject.getUIObj(UIHandler.createChoiceMenu(Tool.getStringArrayByVector(labels),
					labelmsgs, -1, KeyUIAction.getUIActionInstance(),
					(short) 51, uip)).setModel((Model)o);
		}
	}
	/**
	 * Stall purchase window showing the item's description for the current player. Subtype 11
	 * makes processAreaMessageWinLayer call UIAction.doItemMenuButton with the stored item.
	 */
	public static void gotoStallBuyMenu(UIHandler uip, Item item) {
		if(item!=null){
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			Tool.addChoiceMenu(labels, "Mua",
					labelmsgs, 11117);
			if(item.isPetType()){
				Tool.addChoiceMenu(labels, "C.Tiết",
						labelmsgs, 11118);
			}
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, 998);
			UIObject.getUIObj(UIHandler.createAreaMessageWin(item.getDesc(GameWorld.myPlayer),
					Tool.getStringArrayByVector(labels), labelmsgs,
					KeyUIAction.getUIActionInstance(), (byte)11, uip)).setItem(item);
		}
	}
	/**
	 * Shop item window. Its labels depend on buying a stack, buying one, or selling one or
	 * several; the item is passed where other windows take a code vector, and the listener is
	 * UIAction with subtype 4.
	 */
	public static void gotoShopMenu(UIHandler uip, Item item, boolean isBuy) {
		Vector labels = new Vector();
		labels.addElement(GameText.getText(4));
		if(isBuy&&item.stackNum>1){
			labels.addElement(GameText.getText(61));
			labels.addElement(GameText.getText(60));
			labels.addElement(GameText.getText(59));
		}else if(isBuy){
			labels.addElement(GameText.getText(62));
		}else if(item.quantity>1){
			labels.addElement(GameText.getText(36));
			labels.addElement(GameText.getText(38));
			labels.addElement("Bán thông minh");
		}else{
			labels.addElement(GameText.getText(63));
			labels.addElement("Bán thông minh");
		}
		// A throwaway window measures the frame width so getItemInfo can wrap the text; the window
		// is then deleted and the real one built with the same labels.
		UIHandler noUI=UIHandler.createAreaMessageWin(null, Tool.getStringArrayByVector(labels), item,
				UIAction.getUIActionInstance(), (byte)4, uip);
		String info=item.getItemInfo(noUI.getFrameContainer().getW());
		UIHandler.deleteUI(noUI);
		UIHandler.createAreaMessageWin(info, Tool.getStringArrayByVector(labels), item,
				UIAction.getUIActionInstance(), (byte)4, uip);
	}
	/**
	 * Card editor actions. Nothing happens without uip, its UIObject or a PlayerCard. Code 11037
	 * opens the card UI only when doPlayerCardGenerate returns true, and code 11036 goes to
	 * UIAction.doMenuButton with the owning player.
	 */
	public static void doKeyCreateCardEvent(int event,UIHandler uip){
		if(uip==null)return;
		UIObject uio=uip.getUIObject();
		if(uio==null)return;
		PlayerCard pc=uio.getPlayerCard();
		if(pc==null)return;
		switch (event) {
		case 11037:
			boolean	isCreate=pc.doPlayerCardGenerate();
			if(isCreate){
				UIHandler.createPlayerCardUI(uio.getPlayer(), pc);
			}
			break;
		case 11173:
			pc.doEnterSignModify(uip);
			break;
		case 11036:
			UIAction.doMenuButton(uip, event,uio.getPlayer());
			break;
		case 11170:
			pc.doChangeTitle(uip);
			break;
		case 11171:
			pc.doChangeBG(uip);
			break;
		case 11172:
			pc.doChangeSytle(uip);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Entry point for key actions on windows using this listener: the window type picks a
	 * processor, and types without a case are ignored.
	 */
	public void processLayerAction(UIHandler uip, int action) {
		switch (uip.getType()) {
		case 16:
			processObjectChoiceMenuAction(uip, action);
			break;
		case 15:
		case 40:
			processAreaMessageWinLayer(uip, action);
			break;
		case 155:
			processKeyCreateCardLayer(uip, action);
			break;
		case 67:
			processKeyStallLayer(uip,action);
			break;
		case 150:
			processKeyGoodSearchLayer(uip,action);
			break;
		case 151:
			processKeyGoodListLayer(uip,action);
			break;
		case 152:
			processKeyGoodMyLayer(uip,action);
			break;
		case 153:

			processKeyGoodTypeLayer(uip,action);
			break;
		case 154:
			processKeyTeamLayer(uip, action);
			break;
		}
	}

	public void processLayerClose(UIHandler uip) {
		uip.close();
	}

	private void processKeyCreateCardLayer(UIHandler uip, int action) {
	}


	/**
	 * Confirms or cancels a choice menu. It reads the focused label and its code, then branches on
	 * the menu subtype to reach the handler on the parent window.
	 */
	public void processObjectChoiceMenuAction(UIHandler uip, int action) {
		UIHandler parent = uip.getParent();
		UIObject uio=uip.getUIObject();
		// Event type 2 is the window that holds the rows; without it or a focused row there is
		// nothing to act on.
		GWindow gwin = uip.getGWindowByEventType(2);
		if (gwin == null)
			return;
		GWidget gw = gwin.focusWidget;
		if (gw == null)
			return;
		// Choosing the cancel label closes the menu whatever code that row carries, which is why
		// cancel rows may use -1 or 998.
		String label = ((GLabel) gw).getText();
		if (label == null||label.equals(GameText.getText(4))){
			uip.close();
			return;
		}
		// The window's object is the code vector in row order, so focusIndex picks the focused
		// row's code; an index outside the vector or a null entry closes the menu.
		Vector ops=(Vector)gwin.getObj();
		Object obj=null;
		if(ops!=null&&ops.size()>=0){
			int pos=gwin.focusIndex;
			if(!Tool.isArrayIndexOutOfBounds(pos, ops)){
				obj=ops.elementAt(pos);
			}
			if(obj==null){
				uip.close();
				return;
			}
		}
		
		
		
		// Subtype 1 is the main menu and its submenus. Actions 0 and 3 open the next level beside
		// the menu at its right edge and at the row's height, action 2 closes, and all other
		// actions are ignored.
		short wintye=uip.getSubType();
		if(wintye == 1){
			if(action == 0||action == 3){
				doHotKeyMainMenu(gw.getEventType(),uip.getFrameContainer().getW(),gw.getAbsY());
			}else if(action == 2){
				uip.close();
			}
			return;
		}
		// Raiders filters: these act on any action except 2 and return without touching the
		// confirm handling below.
		if(wintye == 122){
			if (parent == null) {
				return;
			}
			if (action == 2) {
				uip.close();
				return;
			}
			switch (gw.getEventType()) {
			case PLAYER_RAIDERS_JOB:
				PlayerRaiders.doPlayerraidersSelectJob(parent,parent.getUIObject().getPlayerraiders(), gw);
				break;
			case PLAYER_RAIDERS_DEFAULT:
				PlayerRaiders.doPlayerraidersKeyMenu(parent,parent.getUIObject().getPlayerraiders(), gw);
				break;
			default:
				break;
			}
			return;
		}
		// the filter menus below fall through to the confirm handling afterwards
		if(wintye == 99){
			if (parent == null) {
				return;
			}
			if (action == 2) {
				uip.close();
				return;
			}
			switch (gw.getEventType()) {
			// The type and subtype picks return at once, so only RANK_CHOICE_RANKMY goes on to the
			// confirm handling below.
			case RANK_CHOICE_RANKTYPE:
				InfoData.doRankSelectType(parent,parent.getUIObject().getInfoData(), gw);
				return;
			case RANK_CHOICE_RANKSUBTYPE:
				InfoData.doRankSelectSubType(parent,parent.getUIObject().getInfoData(), gw);
				return;
			case RANK_CHOICE_RANKMY:
				UIAction.doRankEvent(parent, 20206);
				break;
			default:
				break;
			}
		}else if(wintye == 110){
			if (parent == null) {
				return;
			}
			if (action == 2) {
				uip.close();
				return;
			}
			// The lottery code goes to the parent for every action except 2, not just for confirm.
			UIAction.doLotteryDraw(parent, gw.getEventType());
		}else if (wintye == 109) {
			if (parent == null) {
				return;
			}
			if (action == 2) {
				uip.close();
				return;
			}
			switch (gw.getEventType()) {
			case ACTOR_MASTER_CHOICE_ACCEPT:
				ListPlayer.doMasterListAcceptInfo(parent);
				break;
			case ACTOR_MASTER_CHOICE_JOB:
				ListPlayer.doMasterSelectJob(parent, parent.getUIObject().getListPlayer(),gw);
				return;
			case ACTOR_MASTER_CHOICE_STATUS:
				ListPlayer.doMasterSelectStatus(parent, parent.getUIObject().getListPlayer(),gw);
				return;
			default:
				break;
			}
		} else if (wintye == 101) {
			if (parent == null) {
				return;
			}
			if (action == 2) {
				uip.close();
				return;
			}
			switch (gw.getEventType()) {
			case ACTOR_BUY_CHOICE_JOB:
				ListPlayer.doActorSelectJob(parent, parent.getUIObject().getListPlayer(),gw);
				return;
			case ACTOR_BUY_CHOICE_SEX:
				ListPlayer.doActorSelectSex(parent, parent.getUIObject().getListPlayer(),gw);
				return;
			case ACTOR_BUY_CHOICE_TYPE:
				ListPlayer.doActorSelectSort(parent, parent.getUIObject().getListPlayer(),gw);
				return;
			case ACTOR_BUY_CHOICE_NAME:
				UIAction.doActorBuyEvent(parent, 20413);
				break;
			default:
				break;
			}
		}else if (wintye == 105) {
			if (parent == null) {
				return;
			}
			if (action == 2) {
				uip.close();
				return;
			}
			// The goods filter codes open pickers placed under the focused widget and return,
			// while the name search goes on below.
			switch (gw.getEventType()) {
			case 15003:
				gotoGoodNewSelectGrade(parent,gw);
				return;
			case 15004:
				gotoGoodNewSelectLevel(parent,gw);
				return;
			case 15005:
				gotoGoodNewSelectType(parent,gw);
				return;
			case 15006:
				gotoGoodSelectName(parent);
				break;
			default:
				break;
			}
		}
		// Only action 0 reaches the per-subtype confirm handlers; most require an Integer code and
		// stop quietly when the parent or UIObject is missing.
		if (action == 0) {
			if(wintye == 100){
				if (!(obj instanceof Integer))
					return;
				if(uio==null||uio.getListPlayer()==null)return;
				if(parent==null)return;
				ListPlayer.doActorSellMyMenuAction(parent,uio.getListPlayer(), (Integer) obj);
			}else if(wintye == 102){
				if (parent == null)
					return;
				UIAction.doSeeAchieveEvent(parent, gw.getEventType());
			}else if(wintye == 97){
				if (!(obj instanceof Integer))
					return;
				UIAction.doWarUnionEvent(parent, (Integer) obj);
			}else if(wintye == 94
					||wintye == 95
					|| wintye == 96){
				if (!(obj instanceof Integer))
					return;
				UIAction.doWarArmyEvent(parent, (Integer) obj);
			}else if(wintye == 91){
				if (!(obj instanceof Integer))
					return;
				UIAction.doCountryWarEvent(parent, (Integer) obj);
			}else if(wintye == 92){
				if (!(obj instanceof Integer))
					return;
				UIAction.doCountryWarArmyListEvent(parent, (Integer) obj);
			}else if(wintye == 93){
				if (!(obj instanceof Integer))
					return;
				UIAction.doCountryWarCommandEvent(parent, (Integer) obj);
			}else if(wintye == 90){
				if (!(obj instanceof Integer))
					return;
				if(uio==null)return;
				UIAction.doPhotoAlbumsListEvent(parent, (Integer) obj,uio.getModel());
			}else if(wintye == 89){
				if (!(obj instanceof Integer))
					return;
				doKeyCreateCardEvent((Integer) obj, parent);
			}else if(wintye == 87){
				if (!(obj instanceof Integer))
					return;
				uip.close();
				UIAction.doMenuButton(((Integer) obj).intValue());
			}else if(wintye == 86){
				if (!(obj instanceof Integer))
					return;
				if(parent==null)return;
				UIAction.doCountryAssignMemberEvent((Integer) obj,parent);
			}else if(wintye == 85){
				if (!(obj instanceof Integer))
					return;
				if(parent==null)return;
				UIAction.doCountryMissionEvent((Integer) obj,parent);
			}else if(wintye == 80
				||wintye == 81
				||wintye == 82
				||wintye == 83
				||wintye == 84){
				if (!(obj instanceof Integer))
					return;
				if(parent==null)return;
				Object useObj=null;
				// Subtypes 82 and 83 pass an extra object: the stored ListPlayer, or the
				// UIObject's object field for missions.
				if(wintye == 82&&uio!=null){
					useObj=uio.getListPlayer();
				}else if(wintye == 83&&uio!=null){
					useObj=uio.object;
				}
				UIAction.doCountryInfoEvent((Integer) obj,parent,useObj);
			}else if(wintye == 68||wintye == 69||wintye == 70){
				if (!(obj instanceof Integer))
					return;
				if(parent==null)return;
				Country country=null;
				if(uio!=null){
					country=uio.getCountry();
				}
				UIAction.doCountryStatusEvent((Integer) obj,parent,country);
			}else if(wintye == 67){
				if (!(obj instanceof Integer))
					return;
				if(parent==null)return;
				if(uio==null)return;
				int objct=(Integer) obj;
				// Code 7 changes stage, code 4 deletes the stored character, and 902/903 move
				// through the pages on the parent.
				if(objct == 7){
					GameWorld.changeStage(5);
				}else if(objct == 4){
					UIAction.doPlayerListDelete(parent,uio.getListPlayer());
				}else if(objct == 902||objct == 903){
					UIAction.processPlayerChangePageAction(parent,objct);
				}
			}else if(wintye == 66){
				if (!(obj instanceof Integer))
					return;
				if(uio==null)return;
				if(parent==null)return;
				City.doCityMenuButton((Integer) obj,uio.getCity(),parent);
			}else if(wintye == 65){
				if (!(obj instanceof Integer))
					return;
				if(parent==null)return;
				UIAction.doMenuButton(parent,((Integer)obj).intValue());
			}else if(wintye == 64){
				if (!(obj instanceof Integer))
					return;
				if(parent==null)return;
				if(uio==null)return;
				UIAction.doMenuButton(parent,((Integer)obj).intValue(),uio.getModel());
			}else if(wintye == 63){
				if (!(obj instanceof Integer))
					return;
				if(uio==null)return;
				ShopItem.doGoodMenuButton(parent, uio.getItem(), (Integer) obj);
			}else if(wintye == 62){
				if (!(obj instanceof Integer))
					return;
				if(uio==null)return;
				if(parent==null)return;
				ShopItem.doGoodMenuButton(parent, uio.getItem(), (Integer) obj);
			}else if(wintye == 61){
				if (!(obj instanceof Integer))
					return;
				UIHandler.createKeyGoodListUI((byte)1, (Integer) obj, null, null);
			}else if(wintye == 107){
				if (!(obj instanceof Integer)&&parent!=null)
					return;
				UIHandler.updateDataToKeyNewGoodListUI((byte)1, (Integer) obj, null, parent);
			}else if(wintye == 60){
				if (!(obj instanceof Integer))
					return;
				UIHandler.createKeyGoodTypeUI(60,
						(Vector) ShopItem.doGoodsPurchaseTypeListMsg((Integer) obj)[0], false);
			}else if(wintye == 106){
				if (!(obj instanceof Integer)&&parent!=null)
					return;
				UIHandler.updateDataToGoodNewTypeUI(parent, 60,
						(Vector) ShopItem.doGoodsPurchaseTypeListMsg((Integer) obj)[0]);
			}else if(wintye == 59){
				if (!(obj instanceof Integer))
					return;
				if(parent==null)return;
				if(uio==null)return;
				Achieve.doEventAchieveList((Integer) obj, uio.getAchieve(), parent);
			}else if(wintye == 58){
				if (!(obj instanceof Integer))
					return;
				if(uio==null||uio.getEscort()==null)return;
				Escort.doEventEscortRobList((Integer) obj, uio.getEscort());
			}else if(wintye == 57){
				if (!(obj instanceof Integer))
					return;
				if(uio==null||uio.getEscort()==null)return;
				Escort.doEventEscort((Integer) obj, uio.getEscort(), -1);
			}else if(wintye == 55){
				// The goods main menu returns right after opening its screen and so does not reach
				// the final close below.
				if (obj instanceof Integer) {
					doGoodMainMenu((Integer) obj);
				}
				return;
			}else if(wintye == 52||wintye == 88){
				if (!(obj instanceof Integer))
					return;
				if(uio==null)return;
				Photo photo = uio.getPhoto();
				int happype  = (Integer) obj;
				// Only the delete code uses this menu's own photo; every other photo code uses the
				// photo of the parent window.
				if (happype != 11029) {
					photo = parent.getUIObject().getPhoto();
				}
				Photo.doMenuButton(parent, happype, photo,
						uio.getModel());
			}else if(wintye == 51||wintye == 120){
				if (!(obj instanceof Integer))
					return;
				if(uio==null)return;
				if(parent==null)return;
				UIAction.doMerPetMenuButton(uio.getModel(), parent, (Integer) obj);
			}else if(wintye == 121){
				if (!(obj instanceof Integer))
					return;
				if(parent==null)return;
				UIAction.processPetCompostieDataLayer(parent,(Integer) obj);
			}else if(wintye == 53){
				if(parent==null||uio==null||!(obj instanceof Integer))return;
				int menu=(Integer) obj;
				int setting=uio.intValue1;
				// Settings chosen from a choice menu: codes of 0 or below leave the setting alone.
				// notifyLayerAction(119) tells the parent to react to the new intValue1.
				if(menu>0){
					parent.getUIObject().intValue1=UIHandler.setSettingIndex(setting, menu);
					parent.notifyLayerAction(119);
				}
			}else if(wintye == 54){
				if(parent==null||uio==null||!(obj instanceof Integer))return;
				Mail.doMenuButton(parent, uio.getMail(), uio.getItem(), ((Integer) obj).intValue());
			}else if(wintye == 111){
				if(parent==null||uio==null||!(obj instanceof Integer))return;
				Mail.doMenuButton(parent, uio.getMail(), null, ((Integer) obj).intValue());
			}else if(wintye == 115){
				if(parent==null||!(obj instanceof Integer))return;
				UIAction.doMailListLayer(parent, (Integer) obj);
			}else if(wintye == 56){
				// The picker from gotoGoodSelectType stores Byte values, so this branch expects a
				// Byte. It saves the value on the search window's widget 15005 and refreshes that
				// window.
				if(!(obj instanceof Byte)||parent==null)return;
				parent.getGWidgetByEventType(15005).setObj(obj);
				UIHandler.updateDataToKeyGoodSearchUI(parent);
			}else if(wintye == 98){
				if (!(obj instanceof Integer))
					return;
				if(parent==null)return;
				UIAction.doTeamBossEvent(parent, (Integer) obj);
			}else if(wintye == 119){
				if (!(obj instanceof Integer))
					return;
				if(parent==null)return;
				UIAction.doCountryBossEvent(parent, (Integer) obj);
			}else if(wintye == 116||wintye == 117){
				if (!(obj instanceof Integer))
					return;
				if(parent==null)return;
				UIAction.doSkyArenaEvent(parent, (Integer) obj);
			}else if(wintye == 103||wintye == 113||wintye == 114){
				if (!(obj instanceof Integer))
					return;
				if(parent==null)return;
				UIAction.doArenaEvent(parent, (Integer) obj);
			}else if(wintye == 104){
				if(parent==null)return;
				Photo.doChangePhotoAlbumList(parent, gw.getEventType());
			}else if(wintye == 112){
				if (!(obj instanceof Integer))
					return;
				if(parent==null)return;
				UIAction.processPayDescribeLayer(parent, (Integer) obj);
			}else if(wintye == 118){
				if (!(obj instanceof Integer))
					return;
				if(parent==null)return;
				UIAction.processOpenVipLayer(parent, (Integer) obj);
			}else if(wintye == 123){
				if(parent==null){
					return;
				}
				if (action == 2) {
					uip.close();
					return;
				}
				UIAction.processFurnaceLayer(parent,(Integer) obj);
			}else if(wintye == 124){
				if(parent==null){
					return;
				}
				if (action == 2) {
					uip.close();
					return;
				}
				UIAction.processFurnaceItemListLayer(parent,(Integer) obj);
			}else if(wintye == 125){
				if(parent==null){
					uip.close();
					return ;
				}
				if (action == 2) {
					uip.close();
					return ;
				}
				UIAction.processChatUpLayer(parent,(Integer) obj);
				uip.close();
			}else if(wintye == 126){
				if(parent==null){
					uip.close();
					return ;
				}
				if (action == 2) {
					uip.close();
					return ;
				}
				UIAction.processOnLineReWardLayer(parent,(Integer) obj);
			}else if(wintye == 127){
				if(parent==null){
					uip.close();
					return ;
				}
				if (action == 2) {
					uip.close();
					return ;
				}
				UIAction.processPetGuideLayer(parent,(Integer) obj);
				uip.close();
			}else if(wintye == 128){
				if(parent==null){
					uip.close();
					return ;
				}
				if (action == 2) {
					uip.close();
					return ;
				}
				UIAction.processMountGuideLayer(parent,(Integer) obj);
				uip.close();
			}else if(wintye == 129){
				if(parent==null){
					uip.close();
					return ;
				}
				if (action == 2) {
					uip.close();
					return ;
				}
				UIAction.processPetEvolveLayer(parent,(Integer) obj);
				uip.close();
			}else if(wintye == 130){
				if(parent==null){
					uip.close();
					return ;
				}
				if (action == 2) {
					uip.close();
					return ;
				}
				UIAction.processAutoSellLayer(parent,(Integer) obj);
				uip.close();
			}else if(wintye == 131){
				if(parent==null){
					uip.close();
					return ;
				}
				if (action == 2) {
					uip.close();
					return ;
				}
				UIAction.processChangeActivityLayer(parent,(Integer) obj);
				uip.close();
			}else if(wintye == 132){
				if(parent==null){
					uip.close();
					return ;
				}
				if (action == 2) {
					uip.close();
					return ;
				}
				UIAction.processEnchantLayer(parent,(Integer) obj);
				uip.close();
			}else if(wintye == 133){
				if(parent==null){
					uip.close();
					return ;
				}
				if (action == 2) {
					uip.close();
					return ;
				}
				UIAction.processNewArenaLayer(parent,(Integer) obj);
				uip.close();
			}else if(wintye == 134){
				if(parent==null){
					uip.close();
					return ;
				}
				if (action == 2) {
					uip.close();
					return ;
				}
				UIAction.processNewArenaRankLayer(parent,(Integer) obj);
				uip.close();
			}else if(wintye == 135){
				if(parent==null){
					uip.close();
					return ;
				}
				if (action == 2) {
					uip.close();
					return ;
				}
				UIAction.processNewArenaRewardLayer(parent,(Integer) obj);
				uip.close();
			}else if(wintye == 136){
				if(parent==null){
					uip.close();
					return ;
				}
				if (action == 2) {
					uip.close();
					return ;
				}
				UIAction.processIdentifyLayer(parent,(Integer) obj);
				uip.close();
			}else if(wintye == 137){
				if(parent==null){
					uip.close();
					return ;
				}
				if (action == 2) {
					uip.close();
					return ;
				}
				UIAction.processCostRewardLayer(parent,(Integer) obj);
				uip.close();
			}
			// Every confirm that did not return earlier ends by closing this menu.
			uip.close();
		}
	}

	/**
	 * Confirms a row in an area message window. Only action 0 counts, the code is read from window
	 * 2's vector at focusIndex, and the subtype picks the handler.
	 */
	private final void processAreaMessageWinLayer(UIHandler uip, int action) {
		if (uip == null || action != 0)
			return;

		UIHandler parent = uip.getParent();
		UIObject uio = uip.getUIObject();
		if (uio == null)
			return;
		GWindow gwin = (GWindow) uip
				.getGWidgetByEventType(2);
		if (gwin == null)
			return;
		int pos = gwin.focusIndex;
		Vector obj = (Vector) gwin.getObj();
		if (Tool.isArrayIndexOutOfBounds(pos, obj))
			return;
		if (obj.elementAt(pos) == null) {
			uip.close();
			return;
		}
		int menu = ((Integer) obj.elementAt(pos)).intValue();
		short type = uip.getSubType();
		// Subtype 18 is the settings window from gotoSettingMenu; only a positive code updates the
		// parent's setting word.
		if (type == 18) {
			if (parent == null || uio == null)
				return;

			int bai = uio.intValue1;
			if (menu > 0) {
				parent.getUIObject().intValue1 = UIHandler
						.setSettingIndex(bai, menu);
				parent.notifyLayerAction(119);
			}
		} else if (type == 5) {
			// After a successful learn the window is rebuilt in place with isCreate false and the
			// method returns, so the skill window stays open for the next level.
			if (Skill.doMenuButton(uip, uio.getPlayer(), uio
					.getSkill(), menu)) {
				gotoSkillShopMenu(uip, uio.getPlayer(), uio
						.getSkill(), false);
				return;
			}
		}else if (type == 12
				) {
			// Subtypes 12, 8, 61 and 62 all pass the stored item and code to
			// ShopItem.doGoodMenuButton; 61 and 62 first require both a UIObject and a parent.
			ShopItem.doGoodMenuButton(parent, uio.getItem(), menu);
		}else if(type==11){
			UIAction.doItemMenuButton(parent, menu, uio.getItem());
			
		}else if(type==108){
			if (uio == null || parent == null)
				return;
			Photo.doMenuButton(parent, menu, parent.getUIObject().getPhoto(), uio.getModel());
			
		}else if(type==62||type==61){
			if (uio == null || parent == null)
				return;
			ShopItem.doGoodMenuButton(parent, uio.getItem(), menu);
		}else if(type==8){
			ShopItem.doGoodMenuButton(parent, uio.getItem(), menu);
		}
		uip.close();
	}

	/**
	 * Key handling for the stall, resolve and enchant screens; the uip subtype selects the screen
	 * and the UIObject's player is required.
	 */
	private void processKeyStallLayer(UIHandler uip, int action) {
		if(uip==null)return;
		short subType=uip.getSubType();
		UIObject uio=uip.getUIObject();
		if(uio==null)return;
		Player p=uio.getPlayer();
		if(p==null)return;
		// Actions 1 and 14 leave the screen. Bag item statuses 0 and 3 are cleared and the
		// temporary lists dropped before closing; the shop list is kept while the player is still
		// in shop mode.
		if(action == 1||action == 14){
			PlayerBag.clearBagAllItemStatus(p, 0);
			PlayerBag.clearBagAllItemStatus(p, 3);
			if(!p.isShopMode())GameWorld.shopList=null;
			GameWorld.tempList=null;
			GameWorld.tempEnChantList=null;
			uip.close();
			return;
		}else if(action == 50||action == 150){
			UIHandler.updateDataToKeyStallUI(uip,false);
			return;
		}else if(action == 6){
			// Action 6 runs the subtype's main command. Subtypes 1 and 4 show the end-stall menu
			// in shop mode and otherwise send 11234 to UIAction.doMenuButton.
			if(subType==1){
				if(p.isShopMode()){
					gotoStallEndMenu(uip);
				}else{
					UIAction.doMenuButton(uip,11234);
				}
				return;
			}else if(subType==2){
				GameWorld.doItemIntegral_1(uip);
				return;
			}else if(subType==3){
				Enchant.doItemEnChant(uip,(byte)1);
				return;
			}else if(subType==4){
				if(p.isShopMode()){
					gotoStallEndMenu(uip);
				}else{
					UIAction.doMenuButton(uip,11234);
				}
				return;
			}
		}else if(action == 0){
			GWindow gwinBag = uip
			.getGWindowByEventType(41);
			GWindow gwinmyBag = uip
			.getGWindowByEventType(34);
			// Window 41 wins when it accepts keys, otherwise window 34, so the item comes from
			// whichever list has key focus.
			GWidget gw=null;
			if(gwinBag.canCatchKey()){
				gw=gwinBag.focusWidget;
			}else if(gwinmyBag.canCatchKey()){
				gw=gwinmyBag.focusWidget;
			}
			
			if(gw==null)return;
			Item item =(Item)gw.getObj();
			if(item==null)return;
			// Each subtype opens the equip popup for the item with the title of its screen and the
			// event type of the parent list window.
			if(subType==1){
				UIAction.createPlayerEquipPopMenu(uip, item,gw.getParentWindow().getEventType(),
						GameText.getText(117));
				return;
			}else if(subType==2){
				UIAction.createPlayerEquipPopMenu(uip, item,gw.getParentWindow().getEventType(),GameText.getText(159));
				return;
			}else if(subType==3){
				UIAction.createPlayerEquipPopMenu(uip, item,gw.getParentWindow().getEventType(),"Phụ Ma");
				return;
			}else if(subType==4){
				UIAction.createPlayerEquipPopMenu(uip, item,gw.getParentWindow().getEventType(),GameText.getText(117));
				return;
			}
		}
	}
	/**
	 * End-stall menu, subtype 65: the code goes to UIAction.doMenuButton on the parent.
	 */
	private void gotoStallEndMenu(UIHandler uip) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Tool.addChoiceMenu(labels, "Đóng bày bán",
				labelmsgs, 11235);
		Tool.addChoiceMenu(labels, "Log tiêu thụ",
				labelmsgs, 11236);
		Tool.addChoiceMenu(labels, GameText.getText(4),
				labelmsgs, 998);
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIHandler.createChoiceMenu(rellabels,
				labelmsgs, w,
				KeyUIAction.getUIActionInstance(),
				(short) 65,
				uip);
	}
	/**
	 * Team window keys. Action 116 reloads the team and closes the window once the player is no
	 * longer in a team, actions 4 and 5 refresh, and action 0 opens the member menu.
	 */
	private void processKeyTeamLayer(UIHandler uip, int action) {
		if (uip == null)
			return;
		if (action == 116) {
			uip.getUIObject().object = UIHandler.keyTeam(); // the team after the change
			UIHandler.updateDataToKeyTeamUI(uip,true);
			Player p=GameWorld.myPlayer;
			if(!p.isPlayerTeam()){
				uip.close();
				return;
			}
			return;

		}else if (action == 4||action == 5) {
			UIHandler.updateDataToKeyTeamUI(uip,false);
			return;
		}
		if (action != 0)
			return;
		GWindow gwin;

		gwin = uip.getGWindowByEventType(15401);
		if (gwin == null)
			return;
		if (gwin.focusWidget != null) {
			Model player = (Model) gwin.focusWidget.getObj();
			gotoTeamMenu(player, uip);
		}
	}
	
	/**
	 * Member menu for the focused team model. A leader gets disband, kick and promote rows, and
	 * anyone else a leave row. Subtype 64 passes the stored model to UIAction.doMenuButton.
	 */
	private static void gotoTeamMenu(Model player, UIHandler uip) {
		if (player == null) {
			return;
		}
		boolean isLeader=GameWorld.myPlayer.isLeader();
		Vector labels = new Vector(); // 标签列表
		Vector labelmsgs = new Vector(); // 标签信息
		Tool.addChoiceMenu(labels, "C.Tiết",
				labelmsgs, 11010);
		if(isLeader){
			Tool.addChoiceMenu(labels, "Giải tán",
					labelmsgs, 11012);
			Tool.addChoiceMenu(labels, "Kích",
					labelmsgs, 11014);
			Tool.addChoiceMenu(labels, "Thăng làm đội trưởng",
					labelmsgs, 11015);
		}else{
			Tool.addChoiceMenu(labels, "Rời đội",
					labelmsgs, 11013);
		}
		
		Tool.addChoiceMenu(labels, GameText.getText(4),
				labelmsgs, 998);
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIObject.getUIObj(UIHandler.createChoiceMenu(rellabels,
				labelmsgs, w,
				KeyUIAction.getUIActionInstance(),
				(short) 64,
				uip)).setModel(player);
	}

	
	/**
	 * My orders window. Actions 2 and 3 reload the list, and action 0 opens the order menu for the
	 * item focused in window 6825.
	 */
	private void processKeyGoodMyLayer(UIHandler uip, int action) {
		if (uip == null)
			return;
		if (action == 2 || action == 3) {
			UIHandler.updateDataToGoodsPurchase(uip,false);
			return;
		}
		
		GWindow gwin = uip
				.getGWindowByEventType(6825);
		if(gwin==null||gwin.focusWidget==null)return;
		
		Item item=(Item)gwin.focusWidget.getObj();
		
		if (action == 0) {
			gotoGoodMyMenu(uip, item);
		}
	}
	/**
	 * Purchase type window 15301. Action 19 publishes an order for the focused item, 0 opens its
	 * order menu, 6 opens the type picker (subtype 106), 2 and 3 page, and 1 notifies the parent
	 * with 50 and closes.
	 */
	private void processKeyGoodTypeLayer(UIHandler uip, int action) {
		if (uip == null)
			return;
		
		GWindow gwin = uip
				.getGWindowByEventType(15301);
		if(gwin==null||gwin.focusWidget==null)return;
		
		Item item=(Item)gwin.focusWidget.getObj();
		if(action==19){
			ShopItem.doGoodPublishOrder(item,uip);
			return;
		}
		if (action == 0) {
			gotoGoodOrderMenu(uip, item);
		}else if(action==6){
			gotoGoodNewTypeMenu(uip,(byte)106,null);
		}else if (action == 2||action == 3) {
			UIObject uio=uip.getUIObject();
			uio.doUpAndDownPageAction(action);
		} else if (action == 1) {
			UIHandler parent=uip.getParent();
			if(parent != null){
				parent.notifyLayerAction(50);
			}
			uip.close();
		}
	}
	/**
	 * Goods list window. The uip subtype is the style: 0 is a sale search result, and 1 is a
	 * supply list.
	 */
	private void processKeyGoodListLayer(UIHandler uip, int action) {
		if (uip == null)
			return;
		short style=uip.getSubType();
		 
		UIObject obj=(UIObject)uip.getObj();
		
		if(obj==null)return;
		// Action 1 notifies the parent with action 50 before closing so it can refresh.
		if (action == 1) {
			UIHandler parent=uip.getParent();
			if(parent != null){
				parent.notifyLayerAction(50);
			}
			uip.close();
			return;
		}else if(action == 6){
			if(style==0){
				processKeyGoodNewSearchLayer(uip);
			}else if(style==1){
				gotoGoodNewTypeMenu(uip,(byte)107,null);
			}
		}else if(action == 16){
			UIAction.processGoodsSearchName(uip);
		}
		GWindow gwin = uip.getGWindowByEventType(15101);
		if(gwin==null||gwin.focusWidget==null)return;
		
		if (action == 113) {
			obj.doRequestPageUpdate();
			return;
		}
		
		// Paging actions are consumed here and return before the confirm handling.
		if (obj.doUpAndDownPageAction(action)) {
			return;
		}

		if (action == 0) {
			Item item=(Item)gwin.focusWidget.getObj();
			if(item==null)return;
			// Style 0 shows the item in an area message window (subtype 12), sized by a throwaway
			// window and wrapped to its width minus 14. Style 1 opens the supply menu with code
			// 11124.
			if(style==0){
				Vector labels = new Vector(); // 标签列表
				Vector labelmsgs = new Vector(); // 标签信息
				
				Tool.addChoiceMenu(labels, GameText.getText(4),
						labelmsgs, -1);
				Tool.addChoiceMenu(labels, "Mua",
						labelmsgs, 11120);
				
				
				if(item.isPetType()){
					Tool.addChoiceMenu(labels, "Chi tiết",
							labelmsgs, 11105);
				}
				String[] newLables = Tool.getStringArrayByVector(labels);
				UIHandler noUI=UIHandler.createAreaMessageWin(null, newLables,
						labelmsgs , this,
						(byte) 12, uip);
				
				String info=item.getItemInfo(noUI.getFrameContainer().getW()-14);
				UIHandler.deleteUI(noUI);
				UIHandler createMsgWin = UIHandler.createAreaMessageWin(info,
						newLables, labelmsgs, this,
						(byte) 12,uip);
				UIObject uio=UIObject.getUIObj(createMsgWin);
				uio.setItem(item);
			}else if(style==1){
				gotoGoodSupplyMenu(uip, item, 11124);
			}
		}

	}
			
	/**
	 * Goods search window 15001. Action 16 starts a name search, and action 0 sends the focused
	 * field's event to doKeyGoodSearchEvent.
	 */
	private void processKeyGoodSearchLayer(UIHandler uip, int action) {
		if (uip == null)
			return;
		if(action == 16){
			UIAction.processGoodsSearchName(uip);
		}
		GWindow gwin = uip.getGWindowByEventType(15001);

		if(gwin!=null){
			GWidget widget=gwin.focusWidget;
			int event =widget.getEventType();
			if (action == 0) {
				doKeyGoodSearchEvent(uip,event);
			}
		}
	}
	/**
	 * Runs one search field. Event 15002 builds the find data from uip, with status flag 1024
	 * passed along, and opens the result list. Events 15003 to 15006 open the grade, level, type
	 * and name pickers.
	 */
	public static void doKeyGoodSearchEvent(UIHandler uip, int event){
		if(uip==null)return;
		switch (event) {
		case 15002:
			UIHandler.createKeyGoodListUI((byte)0, -1,
					ShopItem.getGoodsFindDataByUI(uip,uip.isStatusFlag(1024)),null);
			break;
		case 15003:
			gotoGoodSelectGrade(uip);
			break;
		case 15004:
			gotoGoodSelectLevel(uip);
			break;
		case 15005:
			gotoGoodSelectType(uip);
			break;
		case 15006:
			gotoGoodSelectName(uip);
			break;
		default:
			break;
		}
	}
	/**
	 * Filter hot menu (subtype 105) with the same codes as the search fields. Its handler opens
	 * the positioned picker variants below, except the name search.
	 */
	public static void processKeyGoodNewSearchLayer(UIHandler uip) {
		Vector labels = new Vector(); // 标签列表
		Vector labelmsgs = new Vector(); // 标签信息
		Vector menuhot = new Vector();
		Tool.addChoiceMenu(labels, "Loại",
				labelmsgs, 15005, menuhot, -1);
		Tool.addChoiceMenu(labels, "Phẩm chất",
				labelmsgs, 15003, menuhot, -1);
		Tool.addChoiceMenu(labels, "Lv",
				labelmsgs, 15004, menuhot, -1);
		Tool.addChoiceMenu(labels, "Tìm",
				labelmsgs, 15006, menuhot, -1);
		
		String[] rellabels =  Tool.getStringArrayByVector(labels);
		UIHandler.createHotChoiceMenu(rellabels,
				 Tool.getIntArrayByVector(labelmsgs),
				 Tool.getIntArrayByVector(menuhot), 0, GameCanvas.SCREEN_HEIGHT,
				(byte)105,uip,KeyUIAction.getUIActionInstance(),labelmsgs);
	}
	/**
	 * Grade picker placed under widget; rows follow Define.gradeGoods, and the listener is
	 * UIAction with subtype 13.
	 */
	public static void gotoGoodNewSelectGrade(UIHandler uip,GWidget widget){
		Vector labels = new Vector();//标签
		Vector labelHero = new Vector();
		Vector labelmsgs = new Vector();//标签信息
		for(int i=0;i<Define.gradeGoods.length;i++){
			byte grade=Define.gradeGoods[i];
			labelmsgs.addElement(new Byte(grade));
			labelHero.addElement(new Integer(grade));
			labels.addElement(Define.getGradeString(grade,false));
		}
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int w=Utilities.getMenuWidth(rellabels)+20;
		UIHandler ui=UIHandler.createChoiceMenu(rellabels,
				labelmsgs, w,
				UIAction.getUIActionInstance(),
				(short)13,
				uip,-1);
		if(ui!=null){
			GContainer cont=ui.getFrameContainer();
			if(cont!=null&&widget!=null){
				// The picker's top edge is set 5 pixels above the widget's bottom: a widget at y
				// 100 with height 20 puts it at 115, overlapping the field slightly.
				cont.setPos(widget.getXX(), widget.getYY()+widget.getH()-5);
			}
		}
		
	}
	/**
	 * Level picker (subtype 14) with one row per Define.goodsLevelText entry. The Byte vector of
	 * row indexes is what gets passed as the row objects.
	 */
	public static void gotoGoodNewSelectLevel(UIHandler uip,GWidget widget){
		Vector labels = new Vector();//标签
		Vector labelHero = new Vector();
		Vector labelmsgs = new Vector();//标签信息
		String[] goodsLevelText = Define.goodsLevelText;
		for(int i=0;i<goodsLevelText.length;i++){
			labelmsgs.addElement(new Integer((byte)i));
			labelHero.addElement(new Byte((byte)i));
		}
		String[] rellabels = goodsLevelText;
		int w=Utilities.getMenuWidth(rellabels)+20;
		UIHandler ui=UIHandler.createChoiceMenu(rellabels,
				labelHero, w,
				UIAction.getUIActionInstance(),
				(short)14,
				uip,-1);
		if(ui!=null){
			GContainer cont=ui.getFrameContainer();
			if(cont!=null&&widget!=null){
				cont.setPos(widget.getXX(), widget.getYY()+widget.getH()-5);
			}
		}
	}
	/**
	 * Type picker (subtype 41) built the same way from Define.goodsTypeText, with Byte row indexes
	 * as the row objects.
	 */
	public static void gotoGoodNewSelectType(UIHandler uip,GWidget widget){
		Vector labels = new Vector();//标签
		Vector labelHero = new Vector();
		Vector labelmsgs = new Vector();//标签信息
		String[] goodsTypeText = Define.goodsTypeText;
		for(int i=0;i<goodsTypeText.length;i++){
			labelmsgs.addElement(new Integer((byte)i));
			labelHero.addElement(new Byte((byte)i));
		}
		String[] rellabels = goodsTypeText;
		int w=Utilities.getMenuWidth(rellabels)+20;
		UIHandler ui=UIHandler.createChoiceMenu(rellabels,
				labelHero, w,
				UIAction.getUIActionInstance(),
				(short)41,
				uip,-1);
		if(ui!=null){
			GContainer cont=ui.getFrameContainer();
			if(cont!=null&&widget!=null){
				cont.setPos(widget.getXX(), widget.getYY()+widget.getH()-5);
			}
		}
	}
	/**
	 * Unpositioned grade picker (subtype 13) with Byte grades as row objects and a 40 pixel
	 * margin.
	 */
	public static void gotoGoodSelectGrade(UIHandler uip){
		Vector labels = new Vector();//标签
		Vector labelHero = new Vector();
		for(int i=0;i<Define.gradeGoods.length;i++){
			byte grade=Define.gradeGoods[i];
			labelHero.addElement(new Byte(grade));
			labels.addElement(Define.getGradeString(grade,false));
		}
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIHandler.createChoiceMenu(rellabels,
				labelHero, w,
				UIAction.getUIActionInstance(),
				(short)13,
				uip);
	}
	/**
	 * Unpositioned level picker (subtype 14) whose row objects are the Byte indexes.
	 */
	public static void gotoGoodSelectLevel(UIHandler uip){
		Vector labelHero = new Vector();
		String[] goodsLevelText = Define.goodsLevelText;
		for(int i=0;i<goodsLevelText.length;i++){
			labelHero.addElement(new Byte((byte)i));
		}
		String[] rellabels = goodsLevelText;
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIHandler.createChoiceMenu(rellabels,
				labelHero, w,
				UIAction.getUIActionInstance(),
				(short)14,
				uip);
	}
	/**
	 * Type picker that, unlike the others, reports back to this class with subtype 56. That branch
	 * stores the chosen Byte on widget 15005 and refreshes the search window.
	 */
	public static void gotoGoodSelectType(UIHandler uip){
		Vector labelHero = new Vector();
		String[] type = Define.goodsTypeText;
		for(int i=0;i<type.length;i++){
			labelHero.addElement(new Byte((byte)i));
		}
		String[] rellabels = type;
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIHandler.createChoiceMenu(rellabels,
				labelHero, w,
				KeyUIAction.getUIActionInstance(),
				(short)56,
				uip);
	}
	/**
	 * Picks the field holding the last name by the parent type: 68 or 207 use 6802 and 150 uses
	 * 15006. It reads the field's text and opens a name form bound to uip.
	 */
	public static void gotoGoodSelectName(UIHandler uip){
		int eventType=-1;
		if (uip.getType() == 68||
				uip.getType() == 207) {
			eventType = 6802;
		}else if(uip.getType() == 150){
			eventType = 15006;
		}
		
		
		String lastname = UIHandler.getStringByGWidgetEvent(
				uip, eventType, false);
		GameForm gameForm = GameForm.createGoodsNameForm(lastname);
		
		gameForm.setUI(uip);
	}
	/**
	 * Sell or stop-selling window for an item (subtype 8); isSale decides which row is offered,
	 * and the item is stored for ShopItem.doGoodMenuButton.
	 */
	public static void gotoGoodOpeSellMenu(UIHandler uip,Item item,boolean isSale) {
		Vector newLabels = new Vector();
		Vector newLabelmsgs = new Vector();
		if(isSale){
			Tool.addChoiceMenu(newLabels, "Ngừng",
					newLabelmsgs, 11093);
		}else{
			Tool.addChoiceMenu(newLabels, "Treo bán",
					newLabelmsgs, 11092);
		}
		Tool.addChoiceMenu(newLabels, GameText.getText(4),
				newLabelmsgs, -1);
		String[] newLables = Tool.getStringArrayByVector(newLabels);
		UIHandler noUI=UIHandler.createAreaMessageWin(null,
				newLables, newLabelmsgs, getUIActionInstance(),
				(byte) 8, uip);
		UIHandler.deleteUI(noUI);
		UIHandler createMsgWin = UIHandler
				.createAreaMessageWin(item.getItemInfo(noUI.getFrameContainer().getW()-14), newLables, newLabelmsgs,
						getUIActionInstance(),(byte) 8,
						uip);
		UIObject.getUIObj(createMsgWin).setItem(item);

	}
	/**
	 * Purchase type picker with rows for indexes 1 to 4. The Byte values from Define.purchaseType
	 * are the row objects, the menu uses the given style as its subtype, and it is placed under
	 * widget when one is given.
	 */
	public static void gotoGoodNewTypeMenu(UIHandler uip,byte style,GWidget widget) {
		Vector labels = new Vector();//标签
		Vector labelHero = new Vector();
		Vector labelmsgs = new Vector();//标签信息
		for(int i=1;i<5;i++){
			Tool.addChoiceMenu(labels, Define.getPurchaseTypeText(i),
					labelmsgs, Define.getPurchaseType(i));
			byte type=Define.purchaseType[i];
			labelHero.addElement(new Byte(type));
		}
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int w=Utilities.getMenuWidth(rellabels)+20;
		UIHandler ui=UIHandler.createChoiceMenu(rellabels,
				labelHero, w,
				UIAction.getUIActionInstance(),
				(short)style,
				uip);
		if(ui!=null){
			GContainer cont=ui.getFrameContainer();
			if(cont!=null&&widget!=null){
				cont.setPos(widget.getXX(), widget.getYY()+widget.getH()-5);
			}
		}
	}
	/**
	 * Same four purchase types plus cancel, with their codes as row objects, an 80 pixel margin
	 * and style as subtype; the listener is UIAction.
	 */
	public static void gotoGoodTypeMenu(UIHandler uip,byte style) {
		Vector labels = new Vector();//标签
		Vector labelmsgs = new Vector();//标签信息
		for(int i=1;i<5;i++){
			Tool.addChoiceMenu(labels, Define.getPurchaseTypeText(i),
					labelmsgs, Define.getPurchaseType(i));
		}
		Tool.addChoiceMenu(labels, GameText.getText(4),
				labelmsgs, -1);
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int w=Utilities.getMenuWidth(rellabels)+80;
		UIHandler.createChoiceMenu(rellabels,
				labelmsgs, w,
				UIAction.getUIActionInstance(),
				(short)style,
				uip);
		
	}
	/**
	 * Purchase order menu for an item. With status flag 1024 it is an area message window showing
	 * the item description; otherwise it is a paged choice menu. Both use subtype 62 and store the
	 * item.
	 */
	public static void gotoGoodOrderMenu(UIHandler uip,Item item) {
		Vector newLabels = new Vector();
		Vector newLabelmsgs = new Vector();
		UIHandler createMsgWin;
		if (uip.isStatusFlag(1024)) {
			if(item!=null){
				Tool.addChoiceMenu(newLabels, "Thu mua",
						newLabelmsgs, 11121);
			}
			Tool.addChoiceMenu(newLabels, GameText.getText(4),
					newLabelmsgs, -1);
			String infoStr="";
			if(item!=null){
				infoStr=item.getDesc(GameWorld.myPlayer);
			}
			createMsgWin = UIHandler.createAreaMessageWin(
					infoStr, Tool.getStringArrayByVector(newLabels), newLabelmsgs, getUIActionInstance(),
					(byte) 62, uip);
		}else {
			Tool.addChoiceMenu(newLabels, GameText.getText(178),
					newLabelmsgs, 902);
			if(item!=null){
				Tool.addChoiceMenu(newLabels, "Thu mua",
						newLabelmsgs, 11121);
			}
			Tool.addChoiceMenu(newLabels, GameText.getText(179),
					newLabelmsgs, 903);
			Tool.addChoiceMenu(newLabels, GameText.getText(4),
					newLabelmsgs, -1);
			String[] newLables = Tool.getStringArrayByVector(newLabels);
			createMsgWin = UIHandler.createChoiceMenu(
					newLables, newLabelmsgs,
					Utilities.getMenuWidth(newLables)+40, getUIActionInstance(),
					(short) 62, uip);
		}
		UIObject createMsgUio = UIObject.getUIObj(createMsgWin);
		createMsgUio.setItem(item);

	}
	/**
	 * Supply window for an item, showing how many the player's bag holds and the description. With
	 * 3 in the bag, %U becomes 3 and the supply row carrying supplyType is offered; with 0 the row
	 * is left out.
	 */
	public static void gotoGoodSupplyMenu(UIHandler uip,Item item,int supplyType){
		Vector labels = new Vector();//标签
		Vector labelmsgs = new Vector();//标签信息
		StringBuffer info=new StringBuffer();
		Player player=GameWorld.myPlayer;
		int itemnum=0;
		if(item!=null){
			int id=item.id;
			if(player.bag!=null){
				itemnum=player.bag.getItemNumByID(id);
				info.append("   ").append(Utilities.manageString("(Hiện có %U cái)", 
						new StringBuffer().append(itemnum).toString()));
			}
			info.append("\n").append(item.getDesc(player));
		}
		if(item!=null&&itemnum>0){
			Tool.addChoiceMenu(labels, "Cung ứng",
					labelmsgs, supplyType);	
		}
		Tool.addChoiceMenu(labels, GameText.getText(4),
				labelmsgs, -1);
		String[] rellabels = Tool.getStringArrayByVector(labels);
		// Subtype 61 sends the stored item and chosen code to ShopItem.doGoodMenuButton.
		UIObject uio=UIObject.getUIObj(UIHandler.createAreaMessageWin(info.toString(), rellabels,
				labelmsgs,KeyUIAction.getUIActionInstance(), (byte) 61,
				uip));
		uio.setItem(item);
	}
	/**
	 * Order menu for the player's own order: take or cancel rows for the item, stored for the
	 * subtype 63 handler; a null item opens nothing.
	 */
	public static void gotoGoodMyMenu(UIHandler uip, Item item) {
		Vector newLabels = new Vector();
		Vector newLabelmsgs = new Vector();
		if(item == null)return;
		Tool.addChoiceMenu(newLabels, "Lấy đơn hàng ",
				newLabelmsgs, 11122);
		Tool.addChoiceMenu(newLabels, "Hủy đơn hàng ",
				newLabelmsgs, 11123);
		
		Tool.addChoiceMenu(newLabels, GameText.getText(4),
				newLabelmsgs, -1);
		String[] newLables = Tool.getStringArrayByVector(newLabels);
		UIHandler createMsgWin = UIHandler.createChoiceMenu(newLables,
				newLabelmsgs, Utilities.getMenuWidth(newLables)+40, getUIActionInstance(),
				(short) 63, uip);
		UIObject createMsgUio = UIObject.getUIObj(createMsgWin);
		createMsgUio.setItem(item);
	}
	/**
	 * Opens the screen for a goods market code. 11026 and 11086 share the search screen, and the
	 * flag records which one was chosen; unknown codes do nothing and the result is true in every
	 * case.
	 */
	public static boolean doGoodMainMenu(int menu) {
		switch (menu) {
		case 11026:
		case 11086:
			UIHandler.createKeyGoodSearchUI(menu==11026);
			break;
		case 11027:
			UIHandler.createKeyGoodTypeUI(106, (Vector) ShopItem.doGoodsPurchaseTypeListMsg(1)[0], true);
			break;
		case 11028:
			UIHandler.createKeyGoodListUI((byte)1, 1, null, null);
			break;
		case 11087:
			UIHandler.createShopItemUI(ShopItem.doGoodsSellListMsg(), null, 2);
			break;
		case 11088:
			gotoGoodTypeMenu(null,(byte)61);
			break;
		case 11089:
			UIHandler.createBagOperateUI((byte)1, null, null);
			break;
		case 11090:

			gotoGoodTypeMenu(null,(byte)60);
			break;
		case 11091:
			UIHandler.createKeyGoodMyUI();
			break;
		default:
			break;
		}
		return true;
	}
	/**
	 * City management menu; the city is stored for the subtype 66 handler, City.doCityMenuButton.
	 */
	public static void gotoCityInfoMenu(City city,UIHandler uip){
		if(city==null||uip==null)return;
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Tool.addChoiceMenu(labels, "Sửa tên thành",
				labelmsgs, 11140);

		Tool.addChoiceMenu(labels, "Sửa kí tên thành chủ",
				labelmsgs, 11141);
		Tool.addChoiceMenu(labels, "Kim khố",
				labelmsgs, 11142);
		Tool.addChoiceMenu(labels, "Vào thành cá nhân",
				labelmsgs, 11143);
		Tool.addChoiceMenu(labels, GameText.getText(4),
				labelmsgs, 998);
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIObject.getUIObj(UIHandler.createChoiceMenu(rellabels,
				labelmsgs, w,
				KeyUIAction.getUIActionInstance(),
				(short) 66,
				uip)).setCity(city);
	}
	/**
	 * Payment info menu, subtype 112, handled by UIAction.processPayDescribeLayer.
	 */
	public static void gotoPayDescribe(UIHandler uip) {
		Vector labels = new Vector();
		Vector labelmsgs = new Vector();
		Tool.addChoiceMenu(labels, "Nạp thẻ ",
				labelmsgs, 11610);
		Tool.addChoiceMenu(labels, "Chi tiết trân thú",
				labelmsgs, 11603);
		Tool.addChoiceMenu(labels, "Chi tiết thú cưỡi",
				labelmsgs, 11611);
		Tool.addChoiceMenu(labels, "Chi tiết thời trang",
				labelmsgs, 11612);
		Tool.addChoiceMenu(labels, "Xem",
				labelmsgs, 11320);
		Tool.addChoiceMenu(labels, "Lĩnh thưởng",
				labelmsgs, 11608);
		Tool.addChoiceMenu(labels, GameText.getText(4),
				labelmsgs, 998);
		String[] rellabels = Tool.getStringArrayByVector(labels);
		int w=Utilities.getMenuWidth(rellabels)+40;
		UIHandler.createChoiceMenu(rellabels,
				labelmsgs, w,
				KeyUIAction.getUIActionInstance(),
				(short) 112,
				uip);
	}
	/**
	 * Forwards the event type of window 11901's focused widget to UIAction.processCopyLayer.
	 */
	public static void gotoCopy(UIHandler uip) {
			GWindow gwin= uip.getGWindowByEventType(11901);
			if(gwin!=null&&gwin.focusWidget!=null){
				 GWidget gw=gwin.focusWidget;
				 if(gw==null)return;
				 UIAction.processCopyLayer(uip,gw.getEventType());
			}
	}
	/**
	 * Picks the focused widget from window 17103 when it accepts keys, otherwise from 17107, and
	 * forwards its event to UIAction.processColorBoxLayer.
	 */
	public static void gotoColorBox(UIHandler uip) {
		GWindow gwin= uip.getGWindowByEventType(17103);
		GWindow gwin2= uip.getGWindowByEventType(17107);
		if(gwin!=null&&gwin2!=null&&(gwin.focusWidget!=null||gwin2.focusWidget!=null)){
			GWidget gw=null;
			if(gwin.canCatchKey()){
				gw=gwin.focusWidget;
			}else if(gwin2.canCatchKey()){
				gw=gwin2.focusWidget;
			}
			if(gw!=null){
				UIAction.processColorBoxLayer(uip,gw.getEventType());
			}
		}
	}
	
	/**
	 * New arena menu, subtype 133, with paging rows at both ends; codes go to
	 * UIAction.processNewArenaLayer.
	 */
	public static void gotoOnNewArenaMenu(UIHandler uip) {
		if(uip!=null){
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			Tool.addChoiceMenu(labels, GameText.getText(178),
					labelmsgs, 902);
			Tool.addChoiceMenu(labels, "Chi tiết",
					labelmsgs, 17323);
			Tool.addChoiceMenu(labels, "Khiêu chiến",
					labelmsgs, 17314);
			Tool.addChoiceMenu(labels, "Thông tin",
					labelmsgs, 17322);
			Tool.addChoiceMenu(labels, "Phòng chat",
					labelmsgs, 11205);
			Tool.addChoiceMenu(labels, GameText.getText(34),
					labelmsgs, 11206);
			Tool.addChoiceMenu(labels, GameText.getText(0),
					labelmsgs, 11208);
			Tool.addChoiceMenu(labels, GameText.getText(77),
					labelmsgs, 11203);
			Tool.addChoiceMenu(labels, GameText.getText(6),
					labelmsgs, 11209);
			Tool.addChoiceMenu(labels, GameText.getText(86),
					labelmsgs, 11204);
			Tool.addChoiceMenu(labels, "Điều chỉnh",
					labelmsgs, 17305);
			Tool.addChoiceMenu(labels, "Tăng lần khiêu chiến",
					labelmsgs,17320);
			Tool.addChoiceMenu(labels, "Xóa CD",
					labelmsgs, 17319);
			Tool.addChoiceMenu(labels, "BXH",
					labelmsgs, 17306);
			Tool.addChoiceMenu(labels, "Làm mới",
					labelmsgs, 17315);
			Tool.addChoiceMenu(labels, GameText.getText(179),
					labelmsgs, 903);
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, -1);
			String[] rellables =Tool.getStringArrayByVector(labels);
			int w =Utilities.getMenuWidth(rellables)+40;
			UIHandler.createChoiceMenu(rellables,
					labelmsgs,w, KeyUIAction.getUIActionInstance(),
					(short) 133,uip);
		}
	}
	/**
	 * New arena ranking menu, subtype 134, handled by UIAction.processNewArenaRankLayer.
	 */
	public static void gotoOnNewArenaRankMenu(UIHandler uip) {
		if(uip!=null){
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			Tool.addChoiceMenu(labels, GameText.getText(178),
					labelmsgs, 902);
			Tool.addChoiceMenu(labels, "Sàn lọc XH",
					labelmsgs, 17510);
			Tool.addChoiceMenu(labels, "Hạng cá nhân",
					labelmsgs, 17507);
			Tool.addChoiceMenu(labels, "Nhận thưởng",
					labelmsgs, 17508);

			Tool.addChoiceMenu(labels, GameText.getText(179),
					labelmsgs, 903);
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, -1);
			String[] rellables =Tool.getStringArrayByVector(labels);
			int w =Utilities.getMenuWidth(rellables)+40;
			UIHandler.createChoiceMenu(rellables,
					labelmsgs,w, KeyUIAction.getUIActionInstance(),
					(short) 134,uip);
		}
	}

	/**
	 * Reward menu: the claim row needs rwState 3, and the view row needs a non-empty rwItemList.
	 * Subtype 135.
	 */
	public static void gotoOnNewArenaRewardMenu(UIHandler uip,NewArenaReward arenaReward) {
		if(uip!=null&&arenaReward!=null){
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			if(arenaReward.rwState ==3){
				Tool.addChoiceMenu(labels, "Nhận thưởng",
						labelmsgs, 17606);
			}
			if(arenaReward.rwItemList!=null&&arenaReward.rwItemList.size()>0){
				Tool.addChoiceMenu(labels, "Xem vật phẩm",
						labelmsgs, 17607);
			}
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, -1);
			String[] rellables =Tool.getStringArrayByVector(labels);
			int w =Utilities.getMenuWidth(rellables)+40;
			UIHandler.createChoiceMenu(rellables,
					labelmsgs,w, KeyUIAction.getUIActionInstance(),
					(short) 135,uip);
		}
	}
	
	/**
	 * Forwards the focused widget of window 17408 to UIAction.processIdentifyLayer, but only while
	 * that window accepts keys.
	 */
	public static void gotoOnIdentifyFocu(UIHandler uip) {
		GWindow gwin = uip.getGWindowByEventType(17408);
		if(gwin!=null&&gwin.focusWidget!=null){
			GWidget widget=null;
			if(gwin.canCatchKey()){
				widget=gwin.focusWidget;
			}
			if(widget!=null){
				UIAction.processIdentifyLayer(uip, widget.getEventType());
			}
		}
	}
	
	/**
	 * Identify menu, subtype 136, handled by UIAction.processIdentifyLayer.
	 */
	public static void gotoOnIdentifyMenu(UIHandler uip) {
		if(uip!=null){
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			Tool.addChoiceMenu(labels, "Chọn loại chứng nhận",
					labelmsgs, 17407);
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, -1);
			String[] rellables =Tool.getStringArrayByVector(labels);
			int w =Utilities.getMenuWidth(rellables)+40;
			UIHandler.createChoiceMenu(rellables,
					labelmsgs,w, KeyUIAction.getUIActionInstance(),
					(short) 136,uip);
		}
	}
	/**
	 * Spending reward menu, subtype 137, handled by UIAction.processCostRewardLayer.
	 */
	public static void gotoOnConsumer(UIHandler uip) {
		if(uip!=null){
			Vector labels = new Vector();
			Vector labelmsgs = new Vector();
			Tool.addChoiceMenu(labels, "Nhận thưởng",
					labelmsgs, 18410);
			Tool.addChoiceMenu(labels, "Thông tin VP",
					labelmsgs, 18406);
			Tool.addChoiceMenu(labels, GameText.getText(4),
					labelmsgs, -1);
			String[] rellables =Tool.getStringArrayByVector(labels);
			int w =Utilities.getMenuWidth(rellables)+40;
			UIHandler.createChoiceMenu(rellables,
					labelmsgs,w, KeyUIAction.getUIActionInstance(),
					(short) 137,uip);
		}
	}
	/**
	 * Card type picker with one row per Authentication.identifyCard entry and Integer indexes as
	 * row objects. It is placed under widget like the goods pickers, with UIAction as listener and
	 * subtype 59.
	 */
	public static void gotoIdentifySelectType(UIHandler uip,GWidget widget){
		if(uip!=null){
			Vector labelmsgs = new Vector();//标签信息
			Vector labels = new Vector();//标签
			Vector labelHero = new Vector();
			String[] identifyCard = Authentication.identifyCard;
			for(int i=0;i<identifyCard.length;i++){
				labelmsgs.addElement(new Integer((byte)i));
				labelHero.addElement(new Byte((byte)i));
			}
			
			String[] rellabels = identifyCard;
			int w=Utilities.getMenuWidth(rellabels)+20;
			UIHandler ui=UIHandler.createChoiceMenu(rellabels,
					labelmsgs, w,
					UIAction.getUIActionInstance(),
					(short)59,
					uip,-1);
			if(ui!=null){
				GContainer cont=ui.getFrameContainer();
				if(cont!=null&&widget!=null){
					cont.setPos(widget.getXX(), widget.getYY()+widget.getH()-5);
				}
			}
		}
	}
} // end of class
