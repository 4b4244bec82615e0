package com.hz.ui;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.AutoSellItem;
import com.hz.core.ChatUp;
import com.hz.core.Craftsman;
import com.hz.core.Define;
import com.hz.core.Furnace;
import com.hz.core.Item;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.MountGuide;
import com.hz.core.MountRaiders;
import com.hz.core.OnLineReWard;
import com.hz.core.PetEvolve;
import com.hz.core.PetGuide;
import com.hz.core.PlayerRaiders;
import com.hz.core.PlayerRaidersComment;
import com.hz.core.Raiders;
import com.hz.gui.GIcon;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;

/**
 * Static dispatchers for several list windows. Each processX method takes a raw UI event; on event
 * type 0 (a click) it forwards the event type of the widget that was acted on to the matching
 * processXLayer method. Any event type a layer method does not handle falls through to
 * doMenuButton.
 */
public class UIAction implements UIListener {

	/**
	 * Handles events from the pet raiders window. A null handler or a null UIObject makes every
	 * event a no-op, including the doMenuButton fallback.
	 */
	public static void processPetRaidersLayer(UIHandler handler, int eventType) {
		if (handler == null) {
			return;
		}

		UIObject obj = handler.getUIObject();
		if (obj == null) {
			return;
		}

		Raiders raiders = obj.getRaiders();

		switch (eventType) {
		// Refreshes the window's data before reading the focused entry, so the message shows the
		// entry that is selected after the refresh.
		case 12302: { // 查看宠物信息
			UIHandler.updateDataToPetRaidersUI(handler);
			Raiders raidersobj1 = getRaidersByWindow(handler);
			if (raidersobj1 != null && raidersobj1.pet != null) {
				UIHandler.alertMessage(raidersobj1.pet.petraidersinfo);
			}
		}
			break;
		case 12306: {
			Raiders raidersobj2 = getRaidersByWindow(handler);
			if (raidersobj2 != null && raidersobj2.pet != null) {
				// Copies the raiders info text onto the fetched pet before refreshing its sprite
				// and opening the info UI, so the info UI has that text. Nothing opens if the
				// lookup returns null.
				MyPet pet = MyPet.doSeeRaidersPet(raidersobj2.pet.getId());
				if (pet != null) {
					pet.petraidersinfo = raidersobj2.pet.petraidersinfo;
					pet.refreshWorldSprite();
					UIHandler.createPetInfoUI(pet, handler, (byte) 5);
				}
			}
		}
			break;
		case 12307: {
			GWidget focusgwidget = handler.getGWidgetByEventType(12307);
			Raiders.doPetRaidersSelectJob(handler, raiders, focusgwidget);
		}
			break;
		default:
			doMenuButton(handler, eventType);
			break;
		}
	}

	/**
	 * Returns the object bound to the focused widget of window 12301, or null if there is no
	 * handler, no window or no focus. The bound object must be a Raiders, otherwise the cast
	 * throws ClassCastException.
	 */
	public static Raiders getRaidersByWindow(UIHandler handler) {
		if (handler != null) {
			GWindow gwindow = handler.getGWindowByEventType(12301);
			if (gwindow != null && gwindow.focusWidget != null) {
				return (Raiders) gwindow.focusWidget.getObj();
			}
		}
		return null;
	}

	/*************************************************************************************/
	public static void processMountRaiders(UIHandler handler, int eventType) {
		if (handler == null) {
			return;
		}

		GWindow gwindow = handler.getGWindowByEventType(12401);
		if (gwindow == null) {
			return;
		}

		UIObject uiobject = (UIObject) handler.getObj();
		if (uiobject == null) {
			return;
		}

		uiobject.getMountraiders();

		switch (eventType) {
		case 0:
			GWidget action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processMountRaidersLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Handles events from the mount raiders window. It reads the selection from window 12401
	 * through getMountRaidersByWindow.
	 */
	public static void processMountRaidersLayer(UIHandler handler, int eventType) {
		if (handler == null) {
			return;
		}

		UIObject obj = handler.getUIObject();
		if (obj == null) {
			return;
		}

		MountRaiders mountraiders = obj.getMountraiders();

		switch (eventType) {
			case 12402: /* 查看坐骑信息*/ {
			UIHandler.updateDataToMountRaidersUI(handler);
			MountRaiders mountrobj = getMountRaidersByWindow(handler);
			if (mountrobj != null) {
				UIHandler.alertMessage(mountrobj.strInfo);
			}
		}
			break;

			case 12406: /* 查看坐骑物品信息*/ {
			MountRaiders mountrobj = getMountRaidersByWindow(handler);
			// Both the focused entry and its item are checked, because an entry may have no item.
			if (mountrobj != null && mountrobj.item != null) {
				UIHandler.alertMessage(mountrobj.item.getDesc(null));
			}
		}
			break;

			case 12407/* 选择坐骑等级*/: {
			GWidget focusgwidget = handler.getGWidgetByEventType(12407);
			MountRaiders.doMountRaidersSelectLevel(handler, mountraiders, focusgwidget);
		}
			break;

		default:
			doMenuButton(handler, eventType);
			break;
		}
	}

	/**
	 * Same lookup rule as getRaidersByWindow, on window 12401. The focused object must be a
	 * MountRaiders.
	 */
	public static MountRaiders getMountRaidersByWindow(UIHandler handler) {
		if (handler != null) {
			GWindow gwindow = handler.getGWindowByEventType(12401);
			if (gwindow != null && gwindow.focusWidget != null) {
				return (MountRaiders) gwindow.focusWidget.getObj();
			}
		}
		return null;
	}

	/*************************************************************************************/
	public static void processPlayerRaiders(UIHandler handler, int eventType/*事件类型  0: 点击事件*/) {
		if (handler == null) {
			return;
		}
		
		UIObject obj = (UIObject) handler.getObj();
		if (obj == null) {
			return;
		}
		GWidget action_gwidget = null;
		switch (eventType) {
		case 0:
			action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processPlayerRaidersLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}

	public static void processPlayerRaidersLayer(UIHandler handler, int eventType) {
		if (handler == null) {
			return;
		}

		UIObject obj = handler.getUIObject();
		if (obj == null) {
			return;
		}

		PlayerRaiders playerraiders = obj.getPlayerraiders();
		switch (eventType) {
			case 12402/* 查看坐骑信息*/: {
			UIHandler.updateDataToMountRaidersUI(handler);
			MountRaiders mountrobj = getMountRaidersByWindow(handler);
			if (mountrobj != null) {
				UIHandler.alertMessage(mountrobj.strInfo);
			}
		}
			break;

			case 12509/* 查看评论*/: {
			PlayerRaiders playerraidersobj = getPlayerRaidersByWindow(handler);
			if (playerraidersobj != null) {

				UIHandler.createPlayerRaidersCommentUI(playerraidersobj, handler);
			}
		}
			break;

			case 12510/* 查看他人信息*/: {
			PlayerRaiders playerraidersobj = getPlayerRaidersByWindow(handler);
			if (playerraidersobj != null) {
				PlayerRaiders.doSeePlayerInfo(playerraidersobj.pjob, playerraidersobj.pid);
			}
		}
			break;

			// Uses the nested playerraiders of the current UIObject rather than the focused list
			// entry. Both levels must be non-null.
			case 12523/* 查看英雄评论*/: {
			if (playerraiders != null && playerraiders.playerraiders != null) {
				UIHandler.createPlayerRaidersCommentUI(playerraiders.playerraiders, handler);
			}
		}
			break;

			case 12524/* 查看英雄他人主人信息*/: {
			if (playerraiders != null && playerraiders.playerraiders != null)
				PlayerRaiders.doSeePlayerInfo(playerraiders.playerraiders.pjob,
					playerraiders.playerraiders.pid);
		}
			break;

			case 12525/* 选择英雄职业*/: {
			GWidget focusgwidget = handler.getGWidgetByEventType(12525);
			PlayerRaiders.doPlayerraidersSelectJob(handler, playerraiders, focusgwidget);
		}
			break;

		default:
			doMenuButton(handler, eventType);
			break;
		}
	}

	/**
	 * Same lookup rule on window 12501. The focused object must be a PlayerRaiders.
	 */
	public static PlayerRaiders getPlayerRaidersByWindow(UIHandler handler) {
		if (handler != null) {
			GWindow gwindow = handler.getGWindowByEventType(12501);
			if (gwindow != null && gwindow.focusWidget != null) {
				return (PlayerRaiders) gwindow.focusWidget.getObj();
			}
		}
		return null;
	}

	/*************************************************************************************/
	public static void processPlayerRaidersComment(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null) {
			return;
		}

		switch (eventType) {
		case 0:
			GWidget action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processPlayerRaidersCommentLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}

	public static void processPlayerRaidersCommentLayer(UIHandler handler, int eventType) {
		if (handler == null) {
			return;
		}

		UIObject obj = handler.getUIObject();
		if (obj == null) {
			return;
		}
		PlayerRaidersComment playerraidersComment = obj.getPlayerraidersComment();

		switch (eventType) {
		case 12602:/* 点击评论，查看*/
			PlayerRaidersComment playerraidersCommentobj = getPlayerRaidersCommentByWindow(handler);
			// String.valueOf turns a null publishname into the text "null" instead of throwing.
			// Output looks like "name : text".
			if (playerraidersCommentobj != null) {
				UIHandler.alertMessage(new StringBuffer().append(String.valueOf(playerraidersCommentobj.publishname)).append(" : ")
						.append(playerraidersCommentobj.conent).toString());
			}

			break;

		case 12604:/* GM 评论*/
			if (playerraidersComment != null) {
				UIHandler.alertMessage(playerraidersComment.gmcomment);
			}
			break;

		case 12605:/* 点击提交评论*/
			if (playerraidersComment != null) {
				playerraidersComment.doCommentPlayer(handler);
			}
			break;

		default:
			doMenuButton(handler, eventType);
			break;
		}
	}

	/**
	 * Same lookup rule on window 12601. The focused object must be a PlayerRaidersComment.
	 */
	public static PlayerRaidersComment getPlayerRaidersCommentByWindow(UIHandler handler) {
		if (handler != null) {
			GWindow gwindow = handler.getGWindowByEventType(12601);
			if (gwindow != null && gwindow.focusWidget != null) {
				return (PlayerRaidersComment) gwindow.focusWidget.getObj();
			}
		}
		return null;
	}

	/*************************************************************************************/
	public static void processFurnace(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null || handler.getGWindowByEventType(12812) == null) {
			return;
		}

		GWidget action_gwidget;
		switch (eventType) {
		case 0:
			action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processFurnaceLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}

	public static void processFurnaceLayer(UIHandler handler, int eventType) {
		if (handler == null) {
			return;
		}

		UIObject uiobject = handler.getUIObject();
		if (uiobject == null) {
			return;
		}

		Furnace furnace = uiobject.getFurnace();
		if (furnace == null) {
			return;
		}
		// The forge action reads its target from window 12811, not from the UIObject's own
		// furnace. A null furnace on the UIObject blocks every event, including the menu fallback.
		switch (eventType) {
		case 12807/*锻造*/: {

			GWindow focusGWindow = handler.getGWindowByEventType(12811);
			if (focusGWindow != null && focusGWindow.focusWidget != null) {
				Furnace.doOperateFurnace(handler, (Furnace) focusGWindow.focusWidget.getObj());
			}
		}
			break;

		case 12808/*查看可锻造物品列表*/:
			Furnace.doSeeFurnaceItemLists();
			break;

		case 12809/*查看锻造物品信息             */: {
			if (furnace.item != null)
				UIHandler.alertMessage(
					new StringBuffer().append(String.valueOf(furnace.item.getRewardDesc())).append("\n").append(furnace.item.getDesc(null)).toString());
		}
			break;

		case 12814/*打开工匠菜单*/: {
			Craftsman craftsmanobj = getCraftsmanByWindow(handler);
			if (craftsmanobj != null) {
				Furnace.doOpenCraftsmanMenu(handler, craftsmanobj);
			}
		}
			break;

		default:
			doMenuButton(handler, eventType);
			break;
		}

	}

	/**
	 * Same lookup rule on window 12812. The focused object must be a Craftsman.
	 */
	public static Craftsman getCraftsmanByWindow(UIHandler handler) {
		if (handler != null) {
			GWindow gwindow = handler.getGWindowByEventType(12812);
			if (gwindow != null && gwindow.focusWidget != null) {
				return (Craftsman) gwindow.focusWidget.getObj();
			}
		}
		return null;
	}

	/*************************************************************************************/
	public static void processFurnaceItemList(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null) {
			return;
		}

		GWidget action_gwidget;
		switch (eventType) {
		case 0:
			action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processFurnaceItemListLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}

	public static void processFurnaceItemListLayer(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null) {
			return;
		}

		GWindow gwindow = handler.getGWindowByEventType(12901);
		if (gwindow == null) {
			return;
		}

		// The four item slots share one handler. The event type picks which child of the focused
		// line panel is shown, and the focused widget must be a GLinePanel for the cast to
		// succeed.
		switch (eventType) {
		case 12904:
		case 12905:
		case 12906:
		case 12907:
//			查看物品
			{
				GLinePanel panel = (GLinePanel) gwindow.focusWidget;
				if (panel != null) {
					GWidget gwidget = panel.getJavaChildByEvent(eventType);
					if (gwidget != null) {
						Item item = (Item) gwidget.getObj();
						if (item != null) {
							UIHandler.alertMessage(new StringBuffer().append(String.valueOf(item.getRewardDesc())).append("\n")
									.append(item.getDesc(null)).toString());
						}
					}
				}
			}
			break;

		default:
			doMenuButton(handler, eventType);
			break;
		}
	}

	/*************************************************************************************/
	public static void processLoginLotteryDraw(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null
				|| handler.getGWindowByEventType(16001) == null) {
			return;
		}

		GWidget action_gwidget;
		switch (eventType) {
		case 0:
			action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processLoginLotteryDrawLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Every event needs a non-null lottery object and window 16001.
	 */
	public static void processLoginLotteryDrawLayer(UIHandler handler, int eventType) {
		if (handler == null) {
			return;
		}
		UIObject uiobject = handler.getUIObject();
		if (uiobject == null || uiobject.getLoginLotterDraw() == null) {
			return;
		}

		GWindow gwindow = handler.getGWindowByEventType(16001);
		if (gwindow == null) {
			return;
		}
//	  登陆抽奖
		switch (eventType) {
		// Event types 16002 through 16017 are the icon slots of the draw grid; all of them show
		// their content the same way.
		case 16002:
		case 16003:
		case 16004:
		case 16005:
		case 16006:
		case 16007:
		case 16008:
		case 16009:
		case 16010:
		case 16011:
		case 16012:
		case 16013:
		case 16014:
		case 16015:
		case 16016:
		case 16017:
//			查看内容
		{
			// The widget found for this event type must be a GIcon, otherwise the cast throws.
			GIcon icon = (GIcon) handler.getGWidgetByEventType(eventType);
			if (icon != null) {
				Object obj = icon.getObj();
				// Objects that are not LoginLotteryDraw are ignored. For an item entry with a null
				// item, the message text is an empty string.
				if (obj != null && obj instanceof LoginLotteryDraw) {
					LoginLotteryDraw lotterdraw = (LoginLotteryDraw) icon.getObj();
					if (lotterdraw.isItem) {
						String buff = "";
						if (lotterdraw.item != null) {
							buff = new StringBuffer().append(String.valueOf(
									PowerString.makeColorString(lotterdraw.item.name, Define.getGradeColor(lotterdraw.item.grade))))
									.append("\n").append(lotterdraw.item.getDesc(null)).toString();
						}
						UIHandler.alertMessage(buff);
					} else {
						UIHandler.alertMessage(lotterdraw.desc2);
					}
				}
			}
//			当前操作框架
			if (gwindow.focusWidget != null) {
				// Remembers the focused grid slot in the shared static index after the detail is
				// shown. It is left unchanged when nothing is focused.
				LoginLotteryDraw.index = gwindow.focusIndex;
			}
		}
			break;

		case 11345/*开始抽奖*/:
			LoginLotteryDraw.doPlay((byte) 0);
			break;

		case 998/*关闭*/:
			// Clears the canvas's lottery reference before switching to stage 20, so the new stage
			// does not see the closed draw.
			GameCanvas.loginLotteryDraw = null;
			GameWorld.changeStage(20);
			break;

		default:
			doMenuButton(handler, eventType);
			break;
		}
	}

	/*************************************************************************/
	public static void processChatUp(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null) {
			return;
		}

		GWidget action_gwidget;
		switch (eventType) {
		case 0:
			action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processChatUpLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}

	public static void processChatUpLayer(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null) {
			return;
		}
		GWindow gwindow = handler.getGWindowByEventType(16101);
		if (gwindow == null) {
			return;
		}

//		chatup
		switch (eventType) {
		case 16105/*私聊*/: {
			if (gwindow.focusWidget != null) {
				// The focused widget must hold a ChatUp. A null player opens no chat form.
				ChatUp chatupobj = (ChatUp) gwindow.focusWidget.getObj();
				if (chatupobj != null && chatupobj.player != null) {
					GameForm.createPrivateChatForm(chatupobj.player, false);
				}
			}
		}
			break;

		default:
			doMenuButton(handler, eventType);
			break;
		}
	}

	/*************************************************************************/
//	在线送
	public static void processOnLineReWard(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null) {
			return;
		}

		GWidget action_gwidget;
		switch (eventType) {
		case 0:
			action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processOnLineReWardLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}

	public static void processOnLineReWardLayer(UIHandler handler, int eventType) {
		if (handler == null) {
			return;
		}
		UIObject uiobject = handler.getUIObject();
		if (uiobject == null) {
			return;
		}
		// The UIObject's generic object field must hold an OnLineReWard here, or the cast throws.
		// It may be null, which each case checks.
		OnLineReWard onlinereward = (OnLineReWard) uiobject.object;

		switch (eventType) {
		case 16201/*查看奖励物品*/:
			if (onlinereward != null && onlinereward.item != null) {
				UIHandler.alertMessage(new StringBuffer()
						.append(String.valueOf(PowerString.makeColorString(onlinereward.item.name, Define.getGradeColor(onlinereward.item.grade))))
						.append("\n").append(onlinereward.item.getDesc(null)).toString());
			}
			break;

		case 16205/*领取奖励*/:
			if (onlinereward != null) {
				onlinereward.doGetReward();
			}
			break;

		default:
			doMenuButton(handler, eventType);
			break;
		}
	}

	/*************************************************************************************/
//	宠物  搬运 引导
	public static void processPetGuide(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null || handler.getGWindowByEventType(16301) == null) {
			return;
		}
		GWidget action_gwidget;
		switch (eventType) {
		case 0:
			action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processPetGuideLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}

	public static void processPetGuideLayer(UIHandler handler, int eventType) {
		if (handler == null) {
			return;
		}
		UIObject uiobject = handler.getUIObject();
		if (uiobject == null) {
			return;
		}
		// The generic object must be a PetGuide. A null PetGuide blocks every event, including the
		// menu fallback.
		PetGuide petguide = (PetGuide) uiobject.object;
		if (petguide == null) {
			return;
		}

		GWindow focuswindow = handler.getGWindowByEventType(16301);
		if (focuswindow == null) {
			return;
		}

//		petguide
		switch (eventType) {
		case 16302/*宠物搬运*/: {
			if (focuswindow.focusWidget != null) {
				MyPet pet = (MyPet) focuswindow.focusWidget.getObj();
				if (pet != null) {
					PetGuide.doPetGuideSelect(petguide.itemslotPos, petguide.itemid, pet.getId());
				}
			}
			// The window closes after the move button even when nothing was focused and no move
			// was sent.
			handler.close();
		}
			break;

		default:
			doMenuButton(handler, eventType);
			// After any other button, the pet guide UI is rebuilt from current data.
			UIHandler.updateDatatoPetGuideUI(handler);
			break;
		}
	}

	/*************************************************************************************/
	public static void processMountGuide(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null) {
			return;
		}
		GWidget action_gwidget;
		switch (eventType) {
		case 0:
			action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processMountGuideLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}

	public static void processMountGuideLayer(UIHandler handler, int eventType) {
		if (handler == null) {
			return;
		}
		UIObject uiobject = handler.getUIObject();
		if (uiobject == null) {
			return;
		}
		// The generic object must be a MountGuide. Like the pet guide, it sends the chosen item's
		// id and closes the window either way.
		MountGuide mountguide = (MountGuide) uiobject.object;
		if (mountguide == null) {
			return;
		}
		GWindow focuswindow = handler.getGWindowByEventType(16401);
		if (focuswindow == null) {
			return;
		}

//		mount
		switch (eventType) {
		case 16402/*坐骑搬运*/: {
			if (focuswindow.focusWidget != null) {
				Item item = (Item) focuswindow.focusWidget.getObj();
				if (item != null) {
					MountGuide.doMountGuideSelect(mountguide.itemslotPos, mountguide.itemid, item.id);
				}
			}
			handler.close();
		}
			break;

		default:
			doMenuButton(handler, eventType);
			// After any other button, the mount guide UI is rebuilt.
			UIHandler.updateDatatoMountGuideUI(handler);
			break;
		}
	}

	/*************************************************************************/
	public static void processPetEvolve(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null) {
			return;
		}

		GWidget action_gwidget;
		switch (eventType) {
		case 0:
			action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processPetEvolveLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}

	public static void processPetEvolveLayer(UIHandler handler, int eventType) {
		if (handler == null) {
			return;
		}
		UIObject uiobject = handler.getUIObject();
		if (uiobject == null) {
			return;
		}
		// The generic object must be a PetEvolve, and window 16501 must exist, before any event is
		// handled.
		PetEvolve petevolve = (PetEvolve) uiobject.object;
		if (petevolve == null) {
			return;
		}

		if (handler.getGWindowByEventType(16501) == null) {
			return;
		}

//		petevolve
		switch (eventType) {
		case 16502/*进化确定*/:
			PetEvolve.doGetPetEvolveSure(handler, petevolve.petsoltpos, petevolve.costmoney);
			break;

		default:
			doMenuButton(handler, eventType);
			break;
		}
	}

	/*************************************************************************************/
//	自动卖货
	public static void processAutoSell(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null || handler.getGWindowByEventType(16601) == null) {
			return;
		}

		GWidget action_gwidget;
		switch (eventType) {
		case 0:
			action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processAutoSellLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}

	public static void processAutoSellLayer(UIHandler handler, int eventType) {
		if (handler == null) {
			return;
		}
		UIObject uiobject = handler.getUIObject();
		if (uiobject == null) {
			return;
		}
		// Every auto-sell event needs the local player; item descriptions are built against that
		// player.
		Player myplayer = GameWorld.myPlayer;
		if (myplayer == null) {
			return;
		}
		AutoSellItem autosellitem = (AutoSellItem) uiobject.object;
		if (autosellitem == null) {
			return;
		}
		GWindow gwindow = handler.getGWindowByEventType(16601);
		if (gwindow == null) {
			return;
		}

//		autoseell
		switch (eventType) {
		case 16603/*查看出售物品*/: {
			if (gwindow.focusWidget != null) {
				Item item = (Item) gwindow.focusWidget.getObj();
				if (item != null) {
					UIHandler.alertMessage(item.getDesc(myplayer));
				}
			}
		}
			break;

		// Deletes the focused entry. The price is subtracted from the running total before the
		// entry is removed, while the index still points at that entry. An out-of-range index
		// changes nothing but still refreshes the UI.
		case 16604/*删除出售物品*/: {
			if (autosellitem.vItemLists != null && gwindow.focusWidget != null) {
				if (!Tool.isArrayIndexOutOfBounds(gwindow.focusIndex, autosellitem.vItemLists)) {
					Item item = (Item) autosellitem.vItemLists.elementAt(gwindow.focusIndex);
					if (item != null) {
						// A null entry is removed without changing the total.
						autosellitem.allpices -= item.price;
					}
					autosellitem.vItemLists.removeElementAt(gwindow.focusIndex);
					// Once the last entry is removed, the window closes and the method returns, so
					// the UI refresh below is skipped.
					if (autosellitem.vItemLists.size() < 1) {
						handler.close();
						return;
					}
				}
			}
			UIHandler.updateDatatoAutoSellUI(handler);
		}
			break;

		case 16606/*出售*/:
			// The window is closed right after the sell request in every case.
			autosellitem.doSellItem();
			handler.close();
			break;

		default:
			doMenuButton(handler, eventType);
			break;
		}
	}

	/*************************************************************************************/
	public static void processChangeActivity(UIHandler handler, int eventType) {
		if (handler == null || handler.getUIObject() == null || handler.getGWindowByEventType(16701) == null) {
			return;
		}

		GWidget action_gwidget;
		switch (eventType) {
		case 0:
			action_gwidget = handler.getActionGWidget();
			if (action_gwidget != null) {
				processChangeActivityLayer(handler, action_gwidget.getEventType());
			}
			break;
		default:
			break;
		}
	}

}
