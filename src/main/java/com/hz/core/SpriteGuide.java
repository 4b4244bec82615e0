/*
 * Drives an in-game helper that talks to the server and steers the player to other screens.
 * doSpriteGuide sends a request, blocks for the reply and either builds a menu from it (type 2) or
 * loads a list of InfoData entries (type 3). The reply is stored in the fields of a SpriteGuide
 * object. doMenuButton reads that object back to act on the chosen menu id, often opening another
 * UI and pointing at a widget through doPaintSpriteGuide. doPaintSpriteGuide sets status flag
 * 16384, which clearSriteGuide later checks and clears. The static HELPER_PHIZ and the cached
 * srpiteGuide image are shared by every instance.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public class SpriteGuide {
	public static final short IMG_SET_SPRITEGUIDE = 209;

	/**
	 * Not final: doSetHelperPhiz overwrites it from the server's face code. The constants below
	 * are those incoming codes, not the stored values; for example code 2 stores 12 and an unknown
	 * code stores -1.
	 */
	public static byte HELPER_PHIZ 	= 0;
	public static final byte HELPER_PHIZ_SAD 	= 1;
	public static final byte HELPER_PHIZ_ANGRY 	= 2;
	public static final byte HELPER_PHIZ_NONE 	= 3;
	public static final byte HELPER_PHIZ_HAPPY 	= 4;
	public static final byte HELPER_PHIZ_WELFARE= 5;
	
	//sprite guide function id
	public static final int GUIDE_SEE_OTHER 		= 1000;
	/**
	 * The menu command ids start at 1000, so they can share doMenuButton's switch with the guide
	 * types 1 to 13 without clashing.
	 */
	public static final int GUIDE_STRATEGY 			= 1001;
	public static final int GUIDE_SERVICE_EMAIL 	= 1002;
	public static final int GUIDE_CHAT_UP 			= 1003;
	public static final int GUIDE_QQ_DIAMOND 		= 1004;

	/**
	 * Guide types arrive as a reply byte. They also serve as the command id of the helper menu's
	 * first entry, which is how doMenuButton reaches the matching case.
	 */
	public static final byte GUIDE_REPAIR_EQUIP = 1;
	public static final byte GUIDE_BAG_EQUIP 	= 2;
	public static final byte GUIDE_AUTO_ACTIVE 	= 3;
	public static final byte GUIDE_ADDATTRIBUTE = 4;
	public static final byte GUIDE_PET_DIE 		= 5;
	public static final byte GUIDE_TASK_PROCEED = 6;
	public static final byte GUIDE_TASK_ACCEPT 	= 7;
	public static final byte GUIDE_LEARN_SKILL 	= 8;
	public static final byte GUIDE_MAIL 		= 9;
	public static final byte GUIDE_COUNTRY_LIST = 10;
	public static final byte GUIDE_PET_EVOLVE 	= 11;
	public static final byte GUIDE_VITALITY 	= 12;
	public static final byte GUIDE_MILESTONE 	= 13;
	
	/**
	 * isSpriteGuideReach compares with >=, so a level 3 player already gets the helper.
	 */
	public static final byte SPRITE_GUIDE_SHOW_LEVEL = 3;
	
	/**
	 * Request kinds for doSpriteGuide: 2 fetches the current guide and shows the menu, 3 fetches
	 * the strategy list into strategyList.
	 */
	public static final byte SPRITE_GUIDE_TYPE2 = 2;
	public static final byte SPRITE_GUIDE_TYPE3 = 3;
	
	/**
	 * Loaded the first time a type 2 menu is built, then kept for every later call.
	 */
	public static Image srpiteGuide;

	public byte type;
	public byte facetype;
	public byte guidetype;
	public boolean hasguidetype;
	public boolean hasStrategy;
	/**
	 * Number of InfoData records the type 3 reply says follow; zero or less leaves strategyList
	 * empty.
	 */
	public int strategysize;
	/**
	 * serviceEmailNum is shown beside the support entry. serviceEmailSumNum decides whether that
	 * entry opens a mail list or a send form.
	 */
	public int serviceEmailNum;
	public int serviceEmailSumNum;
	
	public int repairitemslotpos;
	
	/**
	 * Values of 60 or more make doMenuButton switch the bag page first and subtract 30. Either way
	 * the widget index used is the value minus 30: 65 becomes 35 and then child 5, while 40 is
	 * child 10.
	 */
	public int equipslotpos;

	public short missionID;
	
	/**
	 * For both accept and skill targets, map id 0 opens the country status view, a positive id
	 * starts an auto move to the npc, and a negative id only closes the helper.
	 */
	public int acceptmapid;
	public short acceptmissionID;
	public int acceptnpcid;
	
	public int skillmapid;
	public int skillnpcid;

	public Vector strategyList;
	
	public byte chapterId;
	public short partId;
	
	public PetEvolve petEvolve;

	/**
	 * Sends message 11077 carrying msgtype and the guide type of info, or 0 when info is null. A
	 * negative reply state shows the server's text and closes ui. Otherwise the fields must be
	 * read in exactly the order the reply writes them.
	 */
	public static void doSpriteGuide(byte msgtype, UIHandler ui, SpriteGuide info) {
		Player player = GameWorld.myPlayer;
		if (player == null)
			return;

		// Below the level threshold, no request is sent; any open helper is closed and the world
		// icon points are refreshed.
		if (!isSpriteGuideReach()) {
			if (ui != null)
				ui.close();

			UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
			return;
		}

		// When info is given, the reply fills that same object, which doMenuButton later reads.
		// Otherwise the results land in a fresh object seen only by the UI built here.
		SpriteGuide data = info;
		if (data == null)
			data = new SpriteGuide();
		
		if (ui != null) {
			ui.getUIObject();
		}

		byte sGuideType = (byte) 0;
		if (info != null) {
			sGuideType = info.guidetype;
		}
		
		Message msg = new Message(11077);
		msg.putByte(msgtype);
		msg.putByte(sGuideType);

		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				byte state = msg.getByte();
				if (state < 0) {
					String content = msg.getString();
					UIHandler.alertMessage(content);
					if (ui != null)
						ui.close();
					return;
				}

				if (msgtype == SPRITE_GUIDE_TYPE2) {
					byte type = msg.getByte();
					data.guidetype = type;
					// The per-type payload comes before the common trailing fields. Auto active
					// and pet die consume an int that is discarded, while add attribute and
					// unknown types read nothing before the shared strings.
					switch (data.guidetype) {
					case GUIDE_AUTO_ACTIVE:
						msg.getInt();
						break;
					case GUIDE_PET_DIE:
						msg.getInt();
						break;
					case GUIDE_REPAIR_EQUIP:
						data.repairitemslotpos = msg.getInt();
						break;
					case GUIDE_BAG_EQUIP:
						data.equipslotpos = msg.getInt();
						break;
					case GUIDE_TASK_PROCEED:
						data.missionID = msg.getShort();
						break;
					case GUIDE_TASK_ACCEPT:
						{
							data.acceptmissionID = msg.getShort();
							data.acceptmapid = msg.getInt();
							data.acceptnpcid = msg.getInt();
						}
						break;
					case GUIDE_MILESTONE:
						{
							data.chapterId = msg.getByte();
							data.partId = msg.getShort();
						}
						break;
					case GUIDE_LEARN_SKILL:
						{
							data.skillmapid = msg.getInt();
							data.skillnpcid = msg.getInt();
						}
						break;
					case GUIDE_ADDATTRIBUTE:
						break;
					case GUIDE_PET_EVOLVE:
						{
							// The pet evolve data is parsed straight from the same message, so its
							// reads must end where the common fields begin.
							data.petEvolve = PetEvolve.doGetPetEvolveData(msg, false);
						}
						break;
					}

					// strmsg becomes the helper's body text; viewmsg labels the first menu entry.
					String strmsg = msg.getString();		
					String viewmsg = msg.getString();
					
					data.hasguidetype = msg.getBoolean();
					data.hasStrategy = msg.getBoolean();
					data.serviceEmailNum = msg.getInt();
					data.serviceEmailSumNum = msg.getInt();

					data.facetype = msg.getByte();
					doSetHelperPhiz(data.facetype);

					// string and cmdID are parallel: entry i's text array goes with command id i.
					// For example, hasguidetype true, hasStrategy false and the login bit unset
					// give ids [guidetype, 1000, 1002].
					Vector string = new Vector();
					Vector cmdID = new Vector();
					if (data.hasguidetype) {
						string.addElement(new Object[] {viewmsg});
						cmdID.addElement(new Integer(data.guidetype));

						string.addElement(new Object[] {"Xem c\u00f3 vi\u1ec7c g\u00ec"});
						cmdID.addElement(new Integer(GUIDE_SEE_OTHER));
					}
					if (data.hasStrategy) {
						string.addElement(new Object[] {"Mi c\u00f3 ki\u1ebfn ngh\u1ecb g\u00ec kh\u00f4ng?"});
						cmdID.addElement(new Integer(GUIDE_STRATEGY));
					}

					String titleString = "Li\u00ean h\u1ec7 CS";
					// This entry's array holds both a title and the mail count, while the other
					// entries hold one element.
					Object[] a_objs = new Object[2];
					a_objs[0] = titleString;
					a_objs[1] = new Integer(data.serviceEmailNum);

					string.addElement(a_objs);
					cmdID.addElement(new Integer(GUIDE_SERVICE_EMAIL));

					// The chat-up entry is added only when bit 256 of GameWorld.loginSetting is
					// set. Its title gains a suffix when isShowSrpiteGuideGlint returns true.
					if(Tool.isBit(256, GameWorld.loginSetting))
					{
						titleString = "\u0110\u1ea1p Ti\u00ean";
						if(GameWorld.isShowSrpiteGuideGlint())
							titleString += "(Tin m\u1edbi)";
						
						
						Object[] temp = new Object[1];
						temp[0] = titleString;
						string.addElement(temp);
						cmdID.addElement(new Integer(GUIDE_CHAT_UP));
					}
					
					// The filled SpriteGuide is attached to the UI object passed to the new
					// mission UI.
					UIObject obj = new UIObject(null);
					obj.setSpriteguide(data);

					if (srpiteGuide == null)
						srpiteGuide = Utilities.readPNGFile("/common/209.png");

					// Without a handler, a new mission UI of kind 15 is created. With one, as when
					// GUIDE_SEE_OTHER re-enters, the open UI is refilled and shown.
					if (ui == null) {
						UIHandler.createMissionUI("Tr\u1ee3 Gi\u00fap", strmsg, string, cmdID, null, (byte) 15, obj);
					} else {
						UIHandler.updateDataToMissionUI(ui, "Tr\u1ee3 Gi\u00fap", strmsg, string, cmdID);
						ui.show();
					}

				} else if (msgtype == SPRITE_GUIDE_TYPE3) {
					data.strategysize = msg.getInt();

					// The list is rebuilt on every type 3 call, so earlier entries never remain.
					data.strategyList = new Vector();
					if (data.strategysize > 0) {
						for (int i = 0; i < data.strategysize; i++) {
							InfoData adata = InfoData.fromBytes(msg);
							data.strategyList.addElement(adata);
						}
					}
				}
			}
		}
	}

	/**
	 * Handles a helper menu entry.
	 * @return false if the arguments or player are missing, or the bag slot holds no item
	 */
	public static boolean doMenuButton(UIHandler uiHandler, SpriteGuide data, int buttonID) {
		if (uiHandler == null || data == null)
			return false;
		
		Player player = GameWorld.myPlayer;
		if (player == null)
			return false;

		PlayerBag bag = player.bag;
		if (bag == null)
			return false;
		
		switch (buttonID) {
		case GUIDE_REPAIR_EQUIP: {
			Item item = bag.getItem(data.repairitemslotpos);

			// The item is used only when the slot holds one and the confirmation returns 10. Any
			// other case falls through to the alert, and this branch still returns true.
			if (item != null && UIHandler.waitForTwiceSureUI(GameText.getText(15), "S\u1eeda m\u1ecdi trang b\u1ecb c\u1ea7n 1/cff0000 V\u00e9 S\u1eeda D\u00e3 Ngo\u1ea1i /p, s\u1eeda kh\u00f4ng?", 3) == 10) {
				if (GameWorld.doWorldUseItemAction(player, item, true))
					UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
				uiHandler.close();
				return true;
			}

			UIHandler.alertMessage("Mi c\u00f3 th\u1ec3 v\u00e0o th\u00e0nh, t\u00ecm /cff0000 Th\u1ee7 V\u1ec7 Th\u00e0nh /p s\u1eeda trang b\u1ecb ");
			uiHandler.close();
			return true;
		}

		case GUIDE_BAG_EQUIP: {
			UIHandler.createWorldEquipUI(GameWorld.myPlayer, 0);
			UIHandler ui = UIHandler.getUIByType(2);
			// A high slot position first moves the bag window (event 32) to focus 1 and reloads
			// the bag, then shifts the stored position down by 30.
			if (data.equipslotpos >= 60) {
				GWindow window = (GWindow) ui.getGWidgetByEventType(32);
				if (window != null) {
					window.setFocus(1);

					UIHandler.updateDataToMyPlayerBag(ui, player);
					data.equipslotpos -= 30;
				}
			}

			GWindow win = null;

			if (ui != null) {
				win = (GWindow) ui.getGWidgetByEventType(34);
				if (win != null) {
					GWidget slot = win.getJavaChild(data.equipslotpos - 30);
					if (slot != null) {
						Object obj = slot.getObj();
						// In this branch only, the method returns false and the helper UI stays
						// open.
						if (obj == null || !(obj instanceof Item))
						{
							return false;
						}

						if (slot != null) {
							String tips = "Nh\u1ea5n v\u00e0o \u0111\u00e2yCh\u1ecdn v\u1eadt ph\u1ea9m trang b\u1ecb ";
							doPaintSpriteGuide(0, 0, tips, ui, slot, false);
						}

						win.setFocus(slot);
						UIHandler.updateItemNameToBagUI(uiHandler, slot);
					}
				}
			}
			uiHandler.close();
			return true;
		}

		case GUIDE_AUTO_ACTIVE: {
			UIHandler.createWorldPlayerInfoUI(GameWorld.myPlayer, 31);

			UIHandler ui = UIHandler.getUIByType(3);
			GWindow activeWindow = (GWindow) ui.getGWidgetByEventType(38);
			if (activeWindow != null) {
				// hiddenSkill counts null, unfocusable or hidden rows seen so far, so i -
				// hiddenSkill is the row's index among the visible focusable ones. For example,
				// two hidden rows followed by a type 2 skill at i=2 give focus 0.
				int hiddenSkill = 0;
				int size = activeWindow.children.size();
				for (int i = 0; i < size; i++) {
					GWidget skillItem = (GWidget) activeWindow.children.elementAt(i);
					if (skillItem == null) {
						hiddenSkill++;
						continue;
					}

					if (!skillItem.isEnableFocus()) {
						hiddenSkill++;
						continue;
					}

					if (!skillItem.isShow()) {
						hiddenSkill++;
						continue;
					}

					// This cast relies on every visible, focusable row holding a Skill.
					Skill skill = (Skill) skillItem.getObj();
					
					// The loop does not stop at a match: each type 2 skill takes focus in turn and
					// adds its own guide frame, so the last one keeps the focus.
					if (skill.type != 2)
						continue;

					if(i<hiddenSkill)
						continue;
						
					activeWindow.setFocus(i - hiddenSkill);

					// The pointer goes to the top centre of the row, or of its icon with event
					// 11022 when that icon exists.
					int myx = skillItem.getAbsX() + skillItem.getW() / 2;
					int myy = skillItem.getAbsY();

					GContainer container = (GContainer) skillItem;
					GIcon a_icon = (GIcon) container.getJavaChildByEvent(11022);

					if (a_icon != null) {
						myx = a_icon.getAbsX() + a_icon.getW() / 2;
						myy = a_icon.getAbsY();
					}
					String tips = "Nh\u1ea5n v\u00e0o \u0111\u00e2yThi\u1ebft l\u1eadp k\u0129 n\u0103ng auto";
					doPaintSpriteGuide(myx, myy, tips, ui, null, true);
				}
			}

			uiHandler.close();
			return true;
		}

		case GUIDE_ADDATTRIBUTE: {
			UIHandler.createWorldPlayerInfoUI(GameWorld.myPlayer, -1);

			UIHandler ui = UIHandler.getUIByType(3);
			if (ui != null) {
				GWindow attwindow = (GWindow) ui.getGWidgetByEventType(4);
				if (attwindow != null) {
					// When the window's first child is not a container, the pointer falls back to
					// the window itself.
					GWidget item = attwindow;

					GWidget combItem = attwindow.getJavaChild(0);
					if (combItem != null && combItem instanceof GContainer) {
						GContainer container = (GContainer) combItem;
						item = container.getJavaChildByEvent(18);
					}

					String tips = "Nh\u1ea5n /c0000ff\u201c+\u201d/p / /c0000ff\u201c-\u201d/p \u0111\u1ec3 th\u00eam \u0111i\u1ec3m ";
					doPaintSpriteGuide(0, 0, tips, ui, item, false);
				}
			}

			uiHandler.close();
			return true;
		}
		case GUIDE_PET_DIE: {
			// Any exception while opening the pet screens is swallowed, so the helper is closed
			// either way.
			try
			{
				MyPet pet = GameWorld.getPlayerPet();
				if(pet!=null)
				{
					UIHandler.createPetInfoUI(pet, null);
					UIHandler ui = UIHandler.getUIByType(52, 0);
					if (ui != null) {
						GWindow attwindow = (GWindow) ui.getGWidgetByEventType(59);
						if (attwindow != null) {
							GLabel reviveBtn = (GLabel)attwindow.getJavaChildByEvent(11135);
							if(reviveBtn!=null)
							{
								attwindow.setFocus(reviveBtn);
							}
						}
						UIHandler.createWorldItemListUI(player, (byte) 5, pet.petItem, pet, ui);
					}
				}
			}catch (Exception e) {
			}
			
			uiHandler.close();
			return true;
		}
		
		case GUIDE_TASK_PROCEED:
		{
			Mission mission = player.getMissionById(data.missionID);
			if(mission!=null)
			{
				// If the player no longer has the mission, nothing opens but the helper still
				// closes.
				NPC.doMissionInfoView(GameWorld.myPlayer, mission, null, (byte) 9, uiHandler);
			}
			
			uiHandler.close();
			return true;
		}
		
		case GUIDE_TASK_ACCEPT:
		{
			if(data.acceptmapid>=0)
			{
				if(data.acceptmapid==0)
				{
					Country.doViewCountryStatus(player.getCountryId());
					
					UIHandler ui = UIHandler.getUIByType(79, 0);
					if(ui!=null)
					{
						GWidget object = ui.getGWidgetByEventType(11143);
						if(object!=null)
						{
							String tips = "Nh\u1ea5n v\u00e0o \u0111\u00e2yC\u00f3 th\u1ec3 tr\u1ef1c ti\u1ebfp v\u00e0o th\u00e0nh ";
							doPaintSpriteGuide(0, 0, tips, ui, object, false);
						}
					}
				}
				else
				{
					doSpriteGuideAutoMove(data.acceptmapid,data.acceptnpcid,player);
				}
			}
			
			uiHandler.close();
			return true;
		}

		case GUIDE_MILESTONE:
		{
			UIHandler.createPlayerMissionListUI((byte) 0, 19);
			// The helper is closed before the mission list UI (type 37) is looked up for the
			// chapter view.
			uiHandler.close();
			
			UIHandler ui = UIHandler.getUIByType(37, 0);
			if(ui!=null)
				Milestone.doSeeChapter(data.chapterId, ui);
			
			return true;
		}
		
		case GUIDE_LEARN_SKILL:
		{
			if(data.skillmapid>=0)
			{
				if(data.skillmapid==0)
				{
					Country.doViewCountryStatus(player.getCountryId());;
					
					UIHandler ui = UIHandler.getUIByType(79, 0);
					if(ui!=null)
					{
						GWidget object = ui.getGWidgetByEventType(11143);
						if(object!=null)
						{
							String tips = "Nh\u1ea5n v\u00e0o \u0111\u00e2yC\u00f3 th\u1ec3 tr\u1ef1c ti\u1ebfp v\u00e0o th\u00e0nh ";
							doPaintSpriteGuide(0, 0, tips, ui, object, false);
						}
					}
					
				}
				else
				{
					doSpriteGuideAutoMove(data.skillmapid,data.skillnpcid,player);
				}
			}
			
			uiHandler.close();
			return true;
		}

		case GUIDE_MAIL: {
			UIAction.doMenuButton(11204);
			uiHandler.close();
			return true;
		}

		case GUIDE_COUNTRY_LIST: {
			Country.doViewCountryStatus(GameWorld.myPlayer.getCountryId());

			UIHandler ui = UIHandler.getUIByType(79, 0);
			if (ui != null) {
				// The event 7444 handler is run directly after focusing its widget, so the screen
				// opens already on that entry.
				GWindow window = (GWindow) ui.getGWindowByEventType(7442);
				if (window != null) {
					GWidget item = window.getJavaChildByEvent(7444);
					if (item != null) {
						window.setFocus(item);
						UIAction.doCountryStatusEvent(7444, ui, null);
					}
				}
			}

			uiHandler.close();
			return true;
		}
		case GUIDE_PET_EVOLVE:{
			UIHandler.createPetEvolveUI(data.petEvolve);
			uiHandler.close();
			return true;
		}
		case GUIDE_SEE_OTHER: {
			// Re-requests type 2 with the same handler and data. doSpriteGuide refills and shows
			// the open UI, so it is not closed here.
			doSpriteGuide(SPRITE_GUIDE_TYPE2, uiHandler, data);
			return true;
		}

		case GUIDE_STRATEGY: {
			// The blocking type 3 request fills strategysize and strategyList before the checks
			// below. With exactly one entry, that entry's help content replaces the list.
			doSpriteGuide(SPRITE_GUIDE_TYPE3, uiHandler, data);

			UIHandler ui = null;
			if(data.strategysize>0)
			{
				UIAction.doMenuButton(11217);
				ui = UIHandler.getUIByType(81);
			}
			
			if (data.strategysize > 0 && ui != null) {
				UIHandler.updateDataToActivityListUI(ui, data.strategyList);
				if (data.strategysize == 1) {
					GWindow centerWindow = ui.getGWindowByEventType(8102);
					if (centerWindow != null) {
						GWidget centerWidget = centerWindow.focusWidget;
						if (centerWidget != null) {
							Object obj = centerWidget.getObj();
							if (obj != null && obj instanceof InfoData) {
								InfoData adata = (InfoData) obj;
								Object[] objs = adata.doViewGameHelp();
								if (objs != null) {
									Vector vector = (Vector) objs[0];
									if (vector != null)
										UIHandler.updateDataToActivityListUI(ui, vector);
								}
							}
						}
					}
				}
				ui.show();
			}
			uiHandler.close();
			return true;
		}

		case GUIDE_SERVICE_EMAIL: {
			// Only when there is at least one support mail does the list open and the helper
			// close. Otherwise doMailSendGM runs and the helper stays open.
			if (data.serviceEmailSumNum > 0) {
				UIHandler.createMailListUI((byte) 0, 16, "CSTh\u01b0", uiHandler);
				uiHandler.close();
			} else
				Mail.doMailSendGM();
			return true;
		}
		case GUIDE_CHAT_UP:
		{
			ChatUp.doSeeChatUpLists();
			uiHandler.close();
			return true;
		}
		case GUIDE_QQ_DIAMOND:
		{
			ListPlayer.getVipInfo();
			uiHandler.close();
			return true;
		}
		}
		// An unmatched id leaves the helper open and still reports true.
		return true;
	}

	/**
	 * Sends the auto-move request for the map and npc and blocks for the reply. On success the
	 * player reads its new movement state from it. Negative states -26 and -27 are dropped
	 * silently, and other negative states show the server's text.
	 */
	public static void doSpriteGuideAutoMove(int mapID, int npcID, Player player) {
		if (player == null)
			return;

		Message msg = null;
		if (MsgHandler.waitForRequest(MsgHandler.createAutoMoveMsg(mapID, npcID))) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				byte state = msg.getByte();
				if (state < 0) {
					String content = msg.getString();
					if (state != -26 && state != -27)
						UIHandler.alertMessage(content);
					return;
				}

				player.fromBytesByAutoMove(msg);
			}
		}
	}

	/**
	 * When xybool is set, the given coordinates are used. Otherwise the anchor is the top centre
	 * of obj, and a null obj draws nothing. The MessageFrame goes into the top-draw list, and flag
	 * 16384 marks it so clearSriteGuide can remove it.
	 */
	public static void doPaintSpriteGuide(int myx, int myy, String strmessage, UIHandler ui, GWidget obj,
			boolean xybool) {
		if (ui == null)
			return;

		int w, h;
		if (xybool) {
			w = myx;
			h = myy;
		} else {
			if (obj == null)
				return;

			w = obj.getAbsX() + obj.getW() / 2;
			h = obj.getAbsY();
		}

		MessageFrame frame = new MessageFrame(1);
		frame.doUpdateGuide(strmessage, w, h, 4);
		ui.getFrameContainer().addTopDraw(frame);
		ui.setStatusFlag(true, 16384);
	}

	public static void clearSriteGuide(UIHandler ui) {
		if (ui == null)
			return;
		// Frames are cleared only when the flag is set, and the flag is reset afterwards, so a
		// second call does nothing.
		if (ui.isStatusFlag(16384)) {
			MessageFrame.clearUIMsgFrame(ui.getFrameContainer());

			ui.setStatusFlag(false, 16384);
		}
	}

	/**
	 * Returns false when there is no current player, which also keeps doSpriteGuide from sending
	 * anything.
	 */
	public static boolean isSpriteGuideReach() {
		Player player = GameWorld.myPlayer;
		if(player!=null)
		{
			return player.getLevel() >= SPRITE_GUIDE_SHOW_LEVEL;
		}
		
		return false;
	}
	
	public static void doMission() {
		UIHandler.closeAllUI();
		SpriteGuide misinfo = new SpriteGuide();
		misinfo.guidetype = GUIDE_TASK_ACCEPT;
		// Passing no handler makes doSpriteGuide create a new mission UI after all others were
		// closed.
		SpriteGuide.doSpriteGuide(SpriteGuide.SPRITE_GUIDE_TYPE2, null, misinfo);
	}
	
	/**
	 * Turns the server's face code into the value stored in HELPER_PHIZ: codes 1 to 5 give 23, 12,
	 * 14, 15 and 10, and any other code gives -1.
	 */
	public static void doSetHelperPhiz(byte facetype)
	{
		switch(facetype)
		{
		case SpriteGuide.HELPER_PHIZ_SAD:
			HELPER_PHIZ = 23;
			break;
		case SpriteGuide.HELPER_PHIZ_ANGRY:
			HELPER_PHIZ = 12;
			break;
		case SpriteGuide.HELPER_PHIZ_NONE:
			HELPER_PHIZ = 14;
			break;
		case SpriteGuide.HELPER_PHIZ_HAPPY:
			HELPER_PHIZ = 15;
			break;
		case SpriteGuide.HELPER_PHIZ_WELFARE:
			HELPER_PHIZ = 10;
			break;
		default:
			HELPER_PHIZ = -1;
			break;
		}
	}
}
