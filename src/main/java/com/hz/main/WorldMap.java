/*
 * Runs the world-map screen as one static instance that is created only when the server answers a
 * world-map request. The instance holds a list of map nodes, scrolls a background image, and picks
 * the nearest node from keys or taps. Picking the same node again fetches its sub-map list and
 * shows it in a list UI. A detail window opened from that list can send an enter request. The
 * static logic and paint methods forward each frame to the instance, and logicMap reads keys, then
 * pointer press, drag and release, then eases the camera.
 */
package com.hz.main;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Item;
import com.hz.core.ObjectData;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIListener;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class WorldMap implements UIListener {
	/**
	 * Status values compared with ObjectData.getMapStatus() when drawing nodes and filling the
	 * list; STATE_FINISH also seeds haveEventSign.
	 */
	protected static final byte	STATE_NONE		= 0;
	protected static final byte	STATE_HAVE_EVENT		= 1;
	protected static final byte	STATE_FINISH	= 2;
	/**
	 * Diameter of the dot drawn per node; the half value shifts the dot so it is centred on the
	 * node coordinate.
	 */
	protected static final int	ARC_WIDTH		= 8;
	protected static final int	ARC_WIDTH_HALF	= 4;
	/**
	 * Summed movement below which a release counts as a tap, e.g. drags of 10 and 15 pixels total
	 * 25, so the release still selects.
	 */
	public static final int		DRAG_MIN_DISTANCE	= 30;
	private static WorldMap	worldMap		= null;

	Image						img				= Utilities.readPNGFile("/common/wm.png");
	/**
	 * Frame index into GameView.signSetBig and the icon value for list labels, fixed at
	 * STATE_FINISH (2).
	 */
	byte						haveEventSign	= STATE_FINISH;
	int							pressX, pressY;
	/**
	 * offsetX/Y is where the map image is drawn now, and targetOffsetX/Y is where logicMap eases
	 * it to. offsetXMax is the most negative offset allowed, screen size minus map size: a
	 * 240-wide screen on the 320-wide map gives -80.
	 */
	int							offsetX, offsetY;
	int							targetOffsetX, targetOffsetY;
	int							offsetXMax, offsetYMax;
	int							dragDistance;		//拖动距离
	/**
	 * Node entries: int0 is the id sent to the server, int1/int2 are map coordinates, and str0 is
	 * the name.
	 */
	Vector						mapList			= new Vector();
	ObjectData					curSelectMap;
	/**
	 * Map size is fixed here, not read from img, and bounds both node search and scrolling.
	 */
	protected int				mapWidth		= 320;
	protected int				mapHeight		= 480;
	protected int				mapWidthHalf	= mapWidth / 2;
	protected int				mapHeightHalf	= mapHeight / 2;
	UIHandler					panelUI;

	/**
	 * Blocks on the request; the instance and stage change only when a reply arrives, so a failed
	 * request leaves the current stage as it is.
	 */
	public static void doEnterWorldMap() {
		Message msg;
		if (MsgHandler.waitForRequest(MsgHandler.createWorldMapMsg())) {
			if ((msg = MsgHandler.getReceiveMsg()) != null) {
				worldMap = new WorldMap();
				worldMap.fromBytes(msg);
				GameWorld.changeStage(60);
			}
		}
	}

	/**
	 * The camera snaps to the map centre before the scroll limits are set; updateCamera does not
	 * read those limits.
	 */
	protected WorldMap() {
		panelUI = UIHandler.createUIFromXML(110);
		if (panelUI != null) {
			panelUI.setListener(this);
			panelUI.show();
			WorldMessage.initWorldShowLocation(panelUI, false);
		}

		updateCamera(mapWidthHalf, mapHeightHalf, true);
		offsetXMax = GameCanvas.SCREEN_WIDTH - mapWidth;
		offsetYMax = GameCanvas.SCREEN_HEIGHT - mapHeight;
	}

	/**
	 * Rebuilds mapList from a count byte followed by, per entry, a type byte widened by
	 * Tool.byte2short, a name, x, y and a flag byte.
	 */
	void fromBytes(Message msg) {
		mapList.removeAllElements();
		byte listNum = msg.getByte();
		for (int i = 0; i < listNum; i++) {
			short typeId = Tool.byte2short(msg.getByte());
			String name = msg.getString();
			short posX = msg.getShort();
			short posY = msg.getShort();
			byte isDrag = msg.getByte();
			ObjectData data = ObjectData.createWorldMapPosObject(typeId,
					posX, posY, name, isDrag);
			mapList.addElement(data);
		}
	}

	/**
	 * Reads the sub-map list into a new Vector and leaves mapList unchanged; each entry has an id,
	 * a name, a description and two flag bytes.
	 */
	Vector fromListBytes(Message msg) {
		Vector vec = new Vector();
		byte listNum = msg.getByte();
		for (int i = 0; i < listNum; i++) {
			short id = msg.getShort();
			String name = msg.getString();
			String desp = msg.getString();
			byte isDrag = msg.getByte();
			byte isNpc = msg.getByte();
			ObjectData data = ObjectData.createWorldMapObject(id, name, desp,
					isDrag, isNpc);
			vec.addElement(data);
		}
		return vec;
	}

	/**
	 * The selected node's int0 is the request id and its str0 becomes the list title; the local
	 * mapList hides the field.
	 */
	void doGetMapList() {
		if (curSelectMap != null) {
			int mapId = curSelectMap.int0;
			String name = curSelectMap.str0;
			Message msg;
			if (MsgHandler.waitForRequest(MsgHandler
					.createWorldMapListMsg(mapId))) {
				if ((msg = MsgHandler.getReceiveMsg()) != null) {
					Vector mapList = fromListBytes(msg);
					createMapListUI(name, mapList);
				}
			}
		}
	}

	/**
	 * Checks the safe lock before anything else. If the reply's first byte is 1, a bag position
	 * and an item id follow, and one item is removed at that position. A missing or different
	 * local item there marks the world for a full refresh. Without a player or bag, it returns
	 * before the remaining data-block flags are read.
	 */
	void doJumpMap(ObjectData data) {
		if (SafeLock.doSafeLockVerify() == false) {
			return;
		}
		if (data == null) {
			return;
		}
		int mapId = data.int0;
		Message msg;
		if (MsgHandler.waitForRequest(MsgHandler.createWorldMapEnterMsg(mapId))) {
			if ((msg = MsgHandler.getReceiveMsg()) != null) {
				boolean isUseDrag = msg.getByte() == 1;
				if (isUseDrag) {
					Player myPlayer = GameWorld.myPlayer;
					short pos = msg.getShort();
					int dragId = msg.getInt();
					if (myPlayer != null && myPlayer.bag != null) {
						Item item = myPlayer.bag.getItem(pos);
						if (item == null || item.id != dragId) {
							MsgHandler.worldReflashType = MsgHandler.WORLD_REFLASH_ALL;
						}
						myPlayer.bag.removeBagItemByPos(pos, 1);
					} else {
						return;
					}
				}
				MsgHandler.processDataBlockFlagMsg(msg);
			}
		}
	}

	//-------操作相關--------------------------------------------------------------------------------
	void handleKey(int key) {
		// exit() does not return; -7 has no case in the switch below, so nothing more happens.
		if (key == -7) {
			exit();
		}
		// Searches start from the selected node, or from the map centre when nothing is selected.
		int x = mapWidthHalf;
		int y = mapHeightHalf;
		if (curSelectMap != null) {
			x = curSelectMap.int1;
			y = curSelectMap.int2;
		}
		// Keys -6 and '5' search without ignoring anything, so the selected node is itself nearest
		// and its list is fetched. Direction keys move 50 pixels and skip the current node:
		// selected at (100,200), '6' searches from (150,200).
		switch (key) {
			case -6:
			case '5':
				checkMapSelect(x, y, null);
				break;
			case '2':
				checkMapSelect(x, y - 50, curSelectMap);
				break;
			case '4':
				checkMapSelect(x - 50, y, curSelectMap);
				break;
			case '6':
				checkMapSelect(x + 50, y, curSelectMap);
				break;
			case '8':
				checkMapSelect(x, y + 50, curSelectMap);
				break;
			default:
				break;
		}
	}

	void exit() {
		GameWorld.changeStage(20);
	}

	//-------触屏方法--------------------------------------------------------------------------------
	void handlerMousePressed() {
		// Returns early when there is no pending press, where the coordinate is -1. It resets the
		// drag total and clears the flag so the same press is not handled again next frame.
		int corX = GameCanvas.getXFromPointer(GameCanvas.pointPressedFlag);
		int y = GameCanvas.getYFromPointer(GameCanvas.pointPressedFlag);
		if (corX == -1 || y == -1) {
			return;
		}
		pressX = corX;
		pressY = y;
		dragDistance = 0;
		GameCanvas.pointPressedFlag = Integer.MIN_VALUE;
	}

	/**
	 * Each delta is taken from the last pointer point, which is then updated, so the total grows
	 * step by step. An axis scrolls only when the map is larger than the screen, with offsetXMax
	 * and 0 passed as bounds. The target is set too so easing does not pull back.
	 */
	void handlerMouseDragged() {
		int corX = GameCanvas.getXFromPointer(GameCanvas.pointDraggedFlag);
		int y = GameCanvas.getYFromPointer(GameCanvas.pointDraggedFlag);
		if (corX == -1 || y == -1) {
			return;
		}
		int dx, dy;
		dx = corX - pressX;
		dy = y - pressY;
		dragDistance += (Math.abs(dx) + Math.abs(dy));
		if (offsetXMax < 0) {
			offsetX = Tool.sumValue(offsetX, dx, offsetXMax, 0);
			targetOffsetX = offsetX;
		}
		if (offsetYMax < 0) {
			offsetY = Tool.sumValue(offsetY, dy, offsetYMax, 0);
			targetOffsetY = offsetY;
		}
		pressX = corX;
		pressY = y;
		GameCanvas.pointDraggedFlag = Integer.MIN_VALUE;
	}

	/**
	 * Panel widgets get the tap first. Otherwise the screen point becomes a map point: a tap at
	 * (120,100) with offset (-80,-40) checks (200,140).
	 */
	void handlerMouseReleased() {
		int corX = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
		int y = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
		if (corX == -1 || y == -1) {
			return;
		}
		if(dragDistance < DRAG_MIN_DISTANCE){
			if(handlerPanelMouseReleased(corX, y)){
				return;
			}
			checkMapSelect(corX - offsetX, y - offsetY, null, true);
		}
	}

	/**
	 * 查找最近的地图节点
	 * 
	 * @param x
	 * @param y
	 * @param ignoreSelect
	 */
	void checkMapSelect(int x, int y, ObjectData ignoreSelect) {
		checkMapSelect(x, y, ignoreSelect, false);
	}

	/**
	 * Uses Manhattan distance starting from 9999, and taps accept only nodes closer than 80. A tap
	 * sets curSelectMap first, so the equality test below always fetches the list at once, and the
	 * camera snaps. Keys need a second hit on the same node to fetch, and the camera eases.
	 */
	void checkMapSelect(int x, int y, ObjectData ignoreSelect,
			boolean isCheckValidDis) {
		if (!Tool.rectIn(0, 0, mapWidth, mapHeight, x, y)) {
			return;
		}
		ObjectData data;
		ObjectData targetMap = null;
		int minDistance = 9999;
		int distance = minDistance;
		for (int i = 0; i < mapList.size(); i++) {
			data = (ObjectData) mapList.elementAt(i);
			if (data == null) {
				continue;
			}
			if (ignoreSelect != null) {
				if (data == ignoreSelect) {
					continue;
				}
			}
			int nowX = data.int1;
			int nowY = data.int2;
			distance = Math.abs(nowX - x) + Math.abs(nowY - y);
			// 触屏点选时只响应有效距离内的节点
			if (isCheckValidDis && distance >= 80) {
				continue;
			}
			if (distance < minDistance) {
				minDistance = distance;
				targetMap = data;
			}
		}
		if (targetMap != null) {
			if(isCheckValidDis){
				curSelectMap = targetMap;
			}
			if (curSelectMap == targetMap) {
				doGetMapList();
			} else {
				curSelectMap = targetMap;
			}
			if (curSelectMap != null) {
				updateCamera(curSelectMap.int1, curSelectMap.int2,
						isCheckValidDis);
			}
		}
	}
	
	/**
	 * Returns true to consume the tap when a widget is under the point. Event type 998 goes
	 * through handleKey(-7) to exit, and others notify the listener with param 0.
	 */
	private final boolean handlerPanelMouseReleased(int corX, int y){
		if(panelUI == null){
			return false;
		}
		GContainer mainPanel;
		mainPanel = panelUI.getFrameContainer();
		if (mainPanel == null) {
			return false;
		}
		GWidget widget = mainPanel.searchPressGWidget(corX, y);
		if (widget != null) {
			panelUI.setActionGWidget(widget);
			if (widget.getEventType() == 998) {
				handleKey(-7);
			} else {
				panelUI.notifyLayerAction(0);
			}
			return true;
		}
		return false;
	}

	/**
	 * needReserve copies the target into the current offset to jump; otherwise logicMap moves
	 * toward it each frame through Tool.entropy.
	 */
	void updateCamera(int x, int y, boolean needReserve) {
		targetOffsetX = Tool.getOffsetValue(x, mapWidth, GameCanvas.SCREEN_WIDTH,
				GameCanvas.SCREEN_HALF_WIDTH);
		targetOffsetY = Tool.getOffsetValue(y, mapHeight, GameCanvas.SCREEN_HEIGHT,
				GameCanvas.SCREEN_HALF_HEIGHT);
		if (needReserve) {
			offsetX = targetOffsetX;
			offsetY = targetOffsetY;
		}
	}

	//-------邏輯相關--------------------------------------------------------------------------------
	void logicMap(int key) {
		handleKey(key);
		handlerMousePressed();
		handlerMouseDragged();
		handlerMouseReleased();
		MsgHandler.doSoftSync();
		if (targetOffsetX != offsetX || targetOffsetY != offsetY) {
			offsetX = Tool.entropy(offsetX, targetOffsetX, false);
			offsetY = Tool.entropy(offsetY, targetOffsetY, false);
		}
	}

	//-------渲染相關--------------------------------------------------------------------------------

	void paintMap(Graphics g) {
		GameView.clearScreen(g);
		Utilities.drawGameImage(g, img, offsetX, offsetY, Graphics.TOP | Graphics.LEFT);
		drawMapObject(g);
		if (panelUI != null) {
			panelUI.draw(g);
		}
		return;
	}

	/**
	 * Positions are map coordinates plus the offset, shifted by half the dot size. The selected
	 * node gets a highlight ring when GameCanvas.isMotion is 1 and its name below the dot; the
	 * event sign or finished text is drawn above.
	 */
	void drawMapObject(Graphics g) {
		ObjectData data;
		for (int i = 0; i < mapList.size(); i++) {
			data = (ObjectData) mapList.elementAt(i);
			if (data == null) {
				continue;
			}
			int nowX = data.int1 + offsetX;
			int nowY = data.int2 + offsetY;
			String name = data.str0;
			nowX -= ARC_WIDTH_HALF;
			nowY -= ARC_WIDTH_HALF;
			g.setColor(0x00ffc600);
			g.fillArc(nowX, nowY, ARC_WIDTH, ARC_WIDTH, 0, 360);
			if (data == curSelectMap) {
				if (GameCanvas.isMotion == 1) {
					g.setColor(0x0000ffd0);
					g.fillArc(nowX - 1, nowY - 1, ARC_WIDTH + 2,
							ARC_WIDTH + 2, 0, 360);
				}
				GameView.drawBorderString(g, 0, 0x00ffffff, name, nowX + ARC_WIDTH_HALF, nowY
						+ ARC_WIDTH_HALF + ARC_WIDTH, Graphics.TOP | Graphics.HCENTER);
			}
			int state = data.getMapStatus();
			switch(state){
				case STATE_NONE:
					break;
				case STATE_HAVE_EVENT:
					drawSign(g, nowX + ARC_WIDTH_HALF,
							nowY - 2);
					break;
				case STATE_FINISH:
					g.setColor(0x00a0fff3);
					g.drawString("(Xong)", nowX + ARC_WIDTH_HALF,
							nowY, Graphics.HCENTER
									| Graphics.BOTTOM);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * The sign is lifted by GameCanvas.isMotion pixels and anchored bottom-centre at the dot's
	 * top.
	 */
	void drawSign(Graphics g, int x, int y) {
		ImageSet set = GameView.signSetBig;
		if (set != null) {
			set.draw(g, haveEventSign, x, y - GameCanvas.isMotion, false,
					0, Graphics.BOTTOM | Graphics.HCENTER);
		}
	}

	//-------生命周期相關--------------------------------------------------------------------------------
	public static void clean() {
		// After this, logic and paint do nothing until doEnterWorldMap succeeds again.
		worldMap = null;
	}

	public static void logic(int key) {
		if (worldMap != null) {
			worldMap.logicMap(key);
		}
	}

	public static void paint(Graphics g) {
		if (worldMap != null) {
			worldMap.paintMap(g);
		}
	}

	//-------消息窗口相關--------------------------------------------------------------------------------
	void doViewMapData(UIHandler ownerUI, ObjectData data) {
		if (data != null) {
			Vector select = new Vector();
			select.addElement(GameText.getText(4));
			select.addElement(GameText.getText(157));
			String msg = data.str1;
			if (data.byte0 == 1) {
				msg += "\n/cFFFF00(C\u1ea7n \u0111\u00e1 d\u1ecbch chuy\u1ec3n)/p";
			}
			UIHandler.createAreaMessageWin(msg,
					Tool.getStringArrayByVector(select),
					data, this, (byte) -1, ownerUI);
		}
	}

	//-------控件消息相關--------------------------------------------------------------------------------
	void createMapListUI(String title, Vector mapList) {
		// The list is filled before it is shown and added to the UI stack.
		UIHandler ui = UIHandler
				.createUIFromXML(109);
		ui.setListener(this);
		updateMapListUI(ui, title, mapList);
		ui.show();
		UIHandler.addUI(ui);
	}

	/**
	 * Clones the row container 10903 once per entry and stores each entry on its clone for
	 * processMapList. Rows with an event get the haveEventSign icon. Any exception is swallowed,
	 * so rows added before it remain.
	 */
	void updateMapListUI(UIHandler ui, String title, Vector mapList) {
		if (ui == null) {
			return;
		}
		try{
			ObjectData data;
			GLabel label = (GLabel) ui
			.getGWidgetByEventType(10906);
			if (label != null) {
				label.setText(title);
			}
			GWindow window = (GWindow) ui
					.getGWidgetByEventType(10902);
			GContainer container;
			String name;
			if (window != null) {
				container = (GContainer) ui
						.getGWidgetByEventType(10903);
				if (container == null) {
					return;
				}
				for (int i = 0; i < mapList.size(); i++) {
					data = (ObjectData) mapList.elementAt(i);
					if (data != null) {
						name = data.str0;
						GContainer cloneContainer = (GContainer) container
								.getClone();
						GLabel nameLabel = (GLabel) cloneContainer
								.getJavaChildByEvent(10905);
						if (nameLabel != null) {
							nameLabel.setText(name);
							if(data.getMapStatus() == STATE_HAVE_EVENT){
								nameLabel.setIconValue(haveEventSign, 1024);
							}
						}
						cloneContainer.setObj(data);
						window.add(cloneContainer);
					}
				}
				if (window.focusWidget == null) {
					window.setFirstFocus();
				}
			}
		}catch (Exception e) {
		}
	}

	private void processMapPanel(UIHandler ui, int param){
	}
	
	/**
	 * Only param 0 acts. The focused row's stored entry opens the detail window when the action
	 * widget is a row (10903) or 10904.
	 */
	private void processMapList(UIHandler ui, int param){
		if(param != 0){
			return;
		}
		GWindow window = (GWindow) ui
		.getGWidgetByEventType(10902);
		if (window == null) {
			return;
		}
		GWidget widget = window.focusWidget;
		if (widget == null) {
			return;
		}
		ObjectData data = (ObjectData) widget.getObj();
		if (data == null) {
			return;
		}
		GWidget actionWiget;
		actionWiget = ui.getActionGWidget();
		if (actionWiget == null) {
			return;
		}
		switch (actionWiget.getEventType()) {
		case 10903:
		case 10904:
			doViewMapData(ui, data);
			break;
		default:
			break;
		}
	}

	/**
	 * Closes the window before comparing, so any choice dismisses it and only the text-157 choice
	 * jumps, using the entry stored on the window.
	 */
	private void processInfoList(UIHandler ui, int param) {
		if (param != 0) {
			return;
		}
		GWindow window = (GWindow) ui
				.getGWidgetByEventType(2);
		if (window == null) {
			return;
		}
		GLabel label = (GLabel) window.focusWidget;
		if (label == null) {
			return;
		}
		String content = label.getText();
		if (content == null) {
			return;
		}
		ObjectData data = (ObjectData)window.getObj();
		if(data == null){
			return;
		}
		ui.close();
		if (content.equals(GameText.getText(157))) {
			doJumpMap(data);
		}
	}

	/**
	 * UI types: 15 is the detail message window, 109 is the sub-map list, and 110 is the main
	 * panel, whose handler does nothing.
	 */
	public void processLayerAction(final UIHandler d, int param) {
		if (d == null) {
			return;
		}
		int type = d.getType();
		switch (type) {
		case 15:
			processInfoList(d, param);
			break;
		case 109:
			processMapList(d, param);
			break;
		case 110:
			processMapPanel(d, param);
			break;
		default:
			break;
		}
	}

	public void processLayerClose(UIHandler d) {
		d.close();
	}
}
