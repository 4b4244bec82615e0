/*
 * Loads a tile map from a byte stream and draws it. The stream holds the map name, grid size,
 * image list, tile set, a passability bitfield and typed layers. The camera offset is kept in
 * static fields shared by every map; initGameMapData must set the screen size first. init loads
 * images and then builds a wrap-around back buffer that holds every layer below the player layer.
 * On each draw, only the columns and rows the camera has just exposed are repainted, and the
 * player layer and layers above it are drawn directly. The map also finds grid paths, places arrow
 * sprites along them, renders a minimap and routes input to an escort UI that replaces the map
 * view.
 */
package com.hz.map;

import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Escort;
import com.hz.core.Mission;
import com.hz.core.NewEscort;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.image.GameImage;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.ResourceHandler;
import com.hz.main.WorldMessage;
import com.hz.main.WorldPanel;
import com.hz.net.GZIP;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameMap {

	public static final int TILES_NONE = 0xff;

	/**
	 * Tile transform codes stored per tile group. The four codes that include a 90 or 270 rotation
	 * (4 to 7) swap a group's width and height, and isRotateRowColumn tests for them.
	 */
	public static final int TRANS_NONE = 0;
	public static final int TRANS_MIRROR_ROT180 = 1;
	public static final int TRANS_MIRROR = 2;
	public static final int TRANS_ROT180 = 3;
	public static final int TRANS_MIRROR_ROT270 = 4;
	public static final int TRANS_ROT90 = 5;
	public static final int TRANS_ROT270 = 6;
	public static final int TRANS_MIRROR_ROT90 = 7;

	/**
	 * Bit flags kept in tagValue. draw does nothing until TAG_IS_INIT is set by initMapBuffer.
	 * TAG_FORCE_PAINT makes the next draw rebuild the buffer and is then cleared. TAG_MAP_IMG_OFF
	 * switches drawing to a plain passability grid.
	 */
	public static final byte TAG_IS_INIT = 0x01;
	public static final byte TAG_FORCE_PAINT = 0x02;
	public static final byte TAG_MAP_IMG_OFF = 0x04;
	public static final byte TAG_MAP_STAGE_INIT = 0x08;

	/**
	 * The tile arrays run in parallel and are indexed by tile number, as filled by
	 * fromTileSetBytes: which map image a tile comes from, the tile's pixel offset inside that
	 * image, and its transform.
	 */
	protected MapLayer[] layers;
	protected GameImage[] mapImages;
	protected byte[] tileTransforms;
	protected short[] tileMapImgIndexs;
	protected short[] tileCoordXs;
	protected short[] tileCoordYs;

	/**
	 * Passability bitfield with one bit per cell in row-major order and 32 cells per int; a set
	 * bit marks a blocked cell.
	 */
	private int[] crossData;
	/**
	 * While this is non-null, draw shows only this UI and the escort key and mouse handlers
	 * consume input.
	 */
	private UIHandler escortUI;

	public int mapColumns;
	public int mapRows;

	/**
	 * Arrow sprites built by makeArrowGuide; drawArrowGuide sets this to null once the player
	 * reaches the last arrow.
	 */
	public Vector arrowGuideList = new Vector();

	public static final int GRID_WIDTH = 24;
	public static final int GRID_HEIGHT = 24;
	public static final int GRID_HALF_WIDTH = GRID_WIDTH >> 1;
	public static final int GRID_HALF_HEIGHT = GRID_HEIGHT >> 1;
	public static final int GRID_HALF_HALF_WIDTH = GRID_HALF_WIDTH >> 1;

	public static final int NPC_WIDTH = 36;
	public static final int NPC_HEIGHT = 50;

	/**
	 * Layout of each path-search node, an int[4]: pixel x, pixel y, cost and the direction code it
	 * was reached by.
	 */
	public static final int MAX_INDEX = 4;
	public static final int INDEX_X = 0;
	public static final int INDEX_Y = 1;
	public static final int INDEX_COST = 2;
	public static final int INDEX_DIR = 3;

	protected static final int SMALL_MAP_SCALE = 12;
	private static final int SMALL_MAP_SPACE = 2;// 最小地图间距
	protected static final int SMALL_MAP_SMAPLING_WIDTH = 2;// 缩小图像引起的坐标差
	protected static final int SMALL_MAP_SMAPLING_HEIGHT = 2;// 缩小图像引起的坐标差

	/**
	 * Set by initGameMapData. screenHeight excludes the top and bottom bars, and the C values are
	 * half sizes. offsetX/offsetY is the camera offset added to map pixels. offsetLeftX/offsetTopY
	 * is that offset moved below the top bar, for drawing onto the canvas. oldOffsetX/oldOffsetY
	 * record the offset the back buffer was last updated for.
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static int screenWidthC;
	public static int screenHeightC;
	public static int offsetLeftX;
	public static int offsetTopY;
	public static int offsetX;
	public static int offsetY;
	public static int oldOffsetX;
	public static int oldOffsetY;
	/**
	 * Visible cell range, clamped to the grid by updateRectange and read by drawOFFMap.
	 */
	protected int mapStartGx;
	protected int mapEndGx;
	protected int mapStartGy;
	protected int mapEndGy;
	protected int mapWidth;
	protected int mapHeight;
	/**
	 * Per-cell search marker: clearSearchTable sets every cell to -1, and a cell is set to 1 once
	 * it has been queued or expanded.
	 */
	public byte[][] searchStep;
	public byte[] nextSearchPosX;
	public byte[] nextSearchPosY;
	/**
	 * Index of the layer read with type 4. Layers before it are baked into the back buffer; it and
	 * the layers after it are drawn every frame.
	 */
	byte playerLayerIndex;

	public void setTag(byte tag, boolean set) {
		if (set)
			tagValue = (byte) (tagValue | tag);
		else
			tagValue = (byte) (tagValue & (~tag));
	}

	/**
	 * True when any bit of the given mask is set.
	 */
	public boolean isTag(byte tag) {
		int t = tagValue & tag;
		return (t != 0);
	}

	public UIHandler getEscortUI() {
		return escortUI;
	}

	int mapID;

	public void setMapID(int mapID) {
		this.mapID = mapID;
	}

	public int getMapID() {
		return this.mapID;
	}

	private final boolean isRotateRowColumn(byte transform) {
		return (transform == TRANS_MIRROR_ROT90
				|| transform == TRANS_MIRROR_ROT270 || transform == TRANS_ROT90 || transform == TRANS_ROT270);
	}

	/**
	 * A map with no bitfield counts as fully open, and cells outside the grid are blocked. Example
	 * with 40 columns at (5,2): p = 85, so the bit is in word 85 >> 5 = 2 at bit 85 & 31 = 21. A
	 * bit index beyond the array counts as open.
	 */
	public boolean isCanPass(int x, int y) {
		if (crossData == null) {
			return true;
		}
		if (x < 0 || y < 0 || x >= mapColumns || y >= mapRows)
			return false;

		int p = (mapColumns * y) + x;
		int r = p >> 5;

		if (r < 0 || r >= crossData.length) {
			return true;
		}

		return (crossData[r] & (1 << (p & 31))) == 0;
	}

	/**
	 * Returns null unless the recorded index holds a PlayerLayer.
	 */
	public PlayerLayer getPlayerLayer() {
		if (layers == null) {
			return null;
		}

		if (playerLayerIndex < 0 || playerLayerIndex >= layers.length) {
			return null;
		}

		MapLayer l = layers[playerLayerIndex];

		if (l == null || !(l instanceof PlayerLayer)) {
			return null;
		}

		return (PlayerLayer) l;
	}

	/**
	 * Must run before each search, because calculateCost skips any cell whose marker is above
	 * zero.
	 */
	public void clearSearchTable() {
		for (int x = 0; x < mapColumns; x++) {
			for (int y = 0; y < mapRows; y++) {
				searchStep[y][x] = -1;
			}
		}
	}

	/**
	 * Example: a 320-pixel screen height with a 30-pixel top bar and a 40-pixel bottom bar gives
	 * screenHeight 250 and screenHeightC 125.
	 */
	public static void initGameMapData() {
		screenWidth = GameCanvas.SCREEN_WIDTH;
		screenHeight = GameCanvas.SCREEN_HEIGHT - GameView.topImgHeight
				- GameView.bottomImgHeight;
		screenWidthC = screenWidth >> 1;
		screenHeightC = screenHeight >> 1;
	}

	public void logic() {
	}

	/**
	 * Finds a cell path with one-cell steps and converts its direction list into per-pixel moves.
	 * It then walks from the model's pixel position, accumulating each move, and places one arrow
	 * after every interval skipped moves. With interval 3, moves 0 to 2 only count up and move 3
	 * places an arrow. The old list is replaced only when a path exists.
	 */
	public void makeArrowGuide(Model m, int srcGx, int srcGy, int destGx,
			int destGy, int interval) {
		Vector vector = WorldPanel.changeDirMoveVectorToPixelMove(m, 6,
				GameWorld.gameMap.findPath(srcGx, srcGy, destGx, destGy,
						GRID_WIDTH));
		if (vector == null) {
			return;
		}

		// One template sprite is created and cloned for each arrow, so every arrow starts from the
		// same animation state.
		arrowGuideList = new Vector();
		GameSprite model = GameSprite.createSprite(1221);

		int px = m.getPx();
		int py = m.getPy();

		int step = 0;
		for (int i = 0; i < vector.size(); i++) {
			int iValue = (Integer) vector.elementAt(i);
			short dx = (short) Tool.getXKey(iValue);
			short dy = (short) Tool.getYKey(iValue);
			px = px + dx;
			py = py + dy;
			if (step < interval) {
				step++;
				continue;
			}
			step = 0;
			byte dir = WorldPanel.getDirByMovePixels(dx, dy, true);
			// Direction 8 gets no arrow, but the skip counter has already been reset, so the next
			// arrow still waits a full interval.
			if (dir == 8) {
				continue;
			}

			GameSprite sprite = GameSprite.cloneSprite(model);

			// Picks an animation and a rotate flag for each direction code; a code not listed
			// keeps the clone's defaults.
			switch (dir) {
			case 0:
				sprite.setRotate(true);
				sprite.setCurAnimation(3);
				break;
			case 2:
				sprite.setCurAnimation(2);
				break;
			case 3:
				sprite.setCurAnimation(4);
				break;
			case 4:
				sprite.setRotate(true);
				sprite.setCurAnimation(1);
				break;
			case 1:
				sprite.setCurAnimation(3);
				break;
			case 6:
				sprite.setCurAnimation(1);
				break;
			case 7:
				sprite.setRotate(true);
				sprite.setCurAnimation(0);
				break;
			case 5:
				sprite.setCurAnimation(0);
				break;
			}

			sprite.setSpritePosition(px, py);
			arrowGuideList.addElement(sprite);
		}
	}

	private final void drawArrowGuide(Graphics g) {
		if (arrowGuideList == null) {
			return;
		}

		int size = arrowGuideList.size();
		if (size <= 0) {
			return;
		}

		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null) {
			return;
		}

		GameSprite guideIcon = (GameSprite) arrowGuideList.elementAt(size - 1);
		if (guideIcon == null) {
			return;
		}

		// The player's cell-sized box is tested against a box centred on the final arrow; on
		// overlap the guide is finished and dropped.
		if (Tool.isColliding(myPlayer.getPx(), myPlayer.getPy(), GRID_WIDTH,
				GRID_HEIGHT, guideIcon.spriteX - GRID_HALF_WIDTH,
				guideIcon.spriteY - GRID_HALF_WIDTH, GRID_WIDTH, GRID_WIDTH)) {
			arrowGuideList = null;
			return;
		}

		for (int i = 0; i < size; i++) {
			GameSprite sprite = (GameSprite) arrowGuideList.elementAt(i);
			if (sprite == null) {
				continue;
			}

			sprite.action();
			sprite.draw(g, offsetLeftX, offsetTopY);
		}
	}

	/**
	 * Without a player the camera keeps its last offset, but the visible cell range is still
	 * recomputed from it.
	 */
	public void setCameraToPlayer(Player player) {
		if (player != null) {
			setPos(
					Tool.getOffsetValue(player.getPx(), mapWidth, screenWidth,
							screenWidthC),
					Tool.getOffsetValue(player.getPy(), mapHeight,
							screenHeight, screenHeightC));
		}

		updateRectange(offsetX, offsetY);
	}

	/**
	 * Example: offsetX -100 with a 240-pixel screen gives start 100 / 24 = 4 and end (240 + 100 -
	 * 1) / 24 = 14, both then clamped to the grid.
	 */
	private final void updateRectange(int x, int y) {
		mapStartGx = (-x / GRID_WIDTH);
		if (mapStartGx < 0) {
			mapStartGx = 0;
		}
		mapEndGx = ((screenWidth - x - 1) / GRID_WIDTH);
		if (mapEndGx >= mapColumns) {
			mapEndGx = mapColumns - 1;
		}
		mapStartGy = (-y / GRID_HEIGHT);
		if (mapStartGy < 0) {
			mapStartGy = 0;
		}
		mapEndGy = ((screenHeight - y - 1) / GRID_HEIGHT);
		if (mapEndGy >= mapRows) {
			mapEndGy = mapRows - 1;
		}
	}

	public static void setPos(int x, int y) {
		offsetX = x;
		offsetY = y;
		offsetLeftX = offsetX;
		// Only the vertical canvas offset includes the top bar; offsetX and offsetY stay in
		// map-view coordinates.
		offsetTopY = offsetY + GameView.topImgHeight;
	}

	/**
	 * Reads the tile count, then the group count, then for each group its image, transform,
	 * columns and rows. Each group expands into rows × columns consecutive tiles that continue
	 * after the previous group's tiles. Rotated groups use the row count as the stride. Example
	 * with c = 3, r = 2, j = 4: unrotated gives offset (24, 24); rotated gives (0, 48).
	 */
	private final void fromTileSetBytes(DataInputStream input) {
		try {
			int tileCount = Tool.byte2short(input.readByte());

			int len = input.readByte();
			byte[] tileRows = new byte[len];
			byte[] tileColumns = new byte[len];
			short[] imageNum = new short[len];
			byte[] transform = new byte[len];
			int index = 0;

			for (int i = 0; i < len; i++) {
				imageNum[i] = Tool.byte2short(input.readByte());
				transform[i] = input.readByte();
				tileColumns[i] = input.readByte();
				tileRows[i] = input.readByte();
			}

			// 先分配空间
			tileMapImgIndexs = new short[tileCount];
			tileCoordXs = new short[tileCount];
			tileCoordYs = new short[tileCount];
			tileTransforms = new byte[tileCount];

			for (int i = 0; i < imageNum.length; i++) {
				byte c = tileColumns[i];
				byte r = tileRows[i];
				int count = r * c;

				for (int j = 0; j < count; j++) {

					tileMapImgIndexs[index] = imageNum[i];
					if (isRotateRowColumn(transform[i])) {
						tileCoordXs[index] = (short) ((j % r) * GRID_WIDTH);
						tileCoordYs[index] = (short) ((j / r) * GRID_HEIGHT);
					} else {
						tileCoordXs[index] = (short) ((j % c) * GRID_WIDTH);
						tileCoordYs[index] = (short) ((j / c) * GRID_HEIGHT);
					}
					tileTransforms[index] = transform[i];

					index++;
				}
			}

		} catch (Exception ex) {
		}
	}

	/**
	 * Builds "/map/<id>.m", or "/map/<id>_mini.m" for the mini version. If inflation throws, the
	 * raw bytes are parsed as they are. The map ID is set only when parsing succeeds.
	 */
	public static GameMap loadLocalMap(int mapID, boolean isLoadMiniMap) {
		String p = "/map/" + mapID;

		if (isLoadMiniMap) {
			p += "_mini.m";
		} else {
			p += ".m";
		}

		byte[] data = Utilities.getFileByte(p);

		byte[] data2 = data;
		try {
			data2 = GZIP.inflate(data);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		GameMap map = null;

		map = GameMap.loadMap(new DataInputStream(new ByteArrayInputStream(
				data2)));

		if (map != null) {
			map.setMapID(mapID);
		}

		return map;
	}

	/**
	 * Images must be loaded before initMapBuffer, because building the buffer paints tiles from
	 * those images.
	 */
	public void init() {

		loadMapPalette();
		initMapBuffer();

		setTag(TAG_MAP_STAGE_INIT, true);

	}

	/**
	 * When the player's setting bit is on, no images are loaded and the map is marked to draw as a
	 * plain grid. Otherwise each image not yet loaded takes its bytes from the
	 * ResourceHandler.mapImage cache, or from the packed image data if not cached. It also takes
	 * its palette from the same cache under the key that getReqImageAndPlList requests.
	 */
	public void loadMapPalette() {
		if (mapImages == null) {
			return;
		}

		if (GameWorld.myPlayer != null
				&& GameWorld.myPlayer.isSettingBit(67108864)) {
			setTag(TAG_MAP_IMG_OFF, true);
			return;
		}

		int imgCount = mapImages.length;
		byte[] imgData;
		byte[] palData;
		int imgID = 0;
		int palID = 0;
		int palKey = 0;
		GameImage img;

		for (int i = 0; i < imgCount; i++) {
			img = mapImages[i];

			if (img == null || img.getImage() != null) {
				continue;
			}
			imgID = img.getNameID();
			imgData = (byte[]) ResourceHandler.mapImage.get(new Integer(imgID));
			palID = img.getPalID();
			palData = null;

			if (palID > 0) {
				// 读取调色板数据
				palKey = Utilities.setPlKey(imgID, palID) + 10000;
				palData = (byte[]) ResourceHandler.mapImage.get(new Integer(
						palKey));
			}

			if (imgData == null) {
				imgData = ResourceHandler.getPackImageData(
						ResourceHandler.packImgData,
						ResourceHandler.packImgIDList, (short) imgID);
			}

			img.loadImage(imgData, palData);
		}

	}

	/**
	 * The off bit is tested before the show-all bit, so off wins when both are set; with no player
	 * the minimap is off.
	 */
	private static byte getSettingMap() {
		Player player = GameWorld.myPlayer;

		if (player != null) {
			// 关闭地图
			if (player.isSettingBit(524288))
				return MAP_OFF;

			if (player.isSettingBit(262144))
				return MAP_ALL;

			return MAP_SIMPLE;
		}

		return MAP_OFF;
	}

	private static final byte MAP_SIMPLE = 0;
	private static final byte MAP_ALL = 1;
	private static final byte MAP_OFF = 2;

	/**
	 * Side length in pixels of the square minimap window; initSmallMapWidth replaces it with the
	 * widget's width.
	 */
	public static int SMALL_SHOW_MAP_WIDTH = 30;

	/**
	 * Top-left corner of the minimap window on screen; stays -1 until initSmallMapWidth runs.
	 */
	private static int MAP_X = -1;
	private static int MAP_Y = -1;

	public String name = "";
	private byte tagValue;

	/**
	 * Without a UI, the window sits at the top right with a 2-pixel margin. With a UI, the bounds
	 * come from the widget of that event type; if no such widget exists, the previous bounds stay.
	 * The current map's minimap image is rebuilt afterwards.
	 */
	public final static void initSmallMapWidth(UIHandler ui) {
		if (ui == null) {
			MAP_X = GameCanvas.SCREEN_WIDTH - SMALL_SHOW_MAP_WIDTH - 2;
			MAP_Y = 2;
		} else {
			GWidget gw = ui.getGWidgetByEventType(939);
			if (gw != null) {
				SMALL_SHOW_MAP_WIDTH = gw.getW();
				MAP_X = gw.getAbsX();
				MAP_Y = gw.getAbsY();
			}
		}

		if (GameWorld.gameMap != null) {
			GameWorld.gameMap.initSmallMap();
		}
	}

	private Image smallMap = null;
	/**
	 * Padding in pixels between the minimap image edge and map cell (0,0), set by
	 * createSimpleSamllMap and added to every marker position.
	 */
	private int mapSpaceX = 0;
	private int mapSpaceY = 0;

	private void initSmallMap() {
		if (layers == null || mapImages == null) {
			return;
		}

		if (smallMap == null || m_bbImage == null
				|| m_bbWidth != m_bbImage.getWidth()
				|| m_bbHeight != m_bbImage.getHeight()) {
			// Each cell takes 2 × 2 pixels, plus a 2-pixel border on every side; this matches the
			// default padding of 2.
			smallMap = createSimpleSamllMap(mapColumns * 2 + 4, mapRows * 2 + 4);
		}
	}

	/**
	 * If either side is smaller than the window, it is widened to the window size and the extra
	 * space is split to centre the map. Example: 10 columns gives 24 pixels wide, so addSpaceX =
	 * 3, the padding becomes 5 and the width becomes 30. Passable cells are painted over the
	 * background fill, and the grid is flattened row by row into an RGB image. Any failure returns
	 * null.
	 */
	private Image createSimpleSamllMap(int smallMapWidth, int smallMapHeight) {

		try {
			mapSpaceY = 2;
			mapSpaceX = 2;

			if (smallMapWidth < SMALL_SHOW_MAP_WIDTH) {
				int addSpaceX = (SMALL_SHOW_MAP_WIDTH - smallMapWidth) / 2;
				if (addSpaceX > 0) {
					mapSpaceX += addSpaceX;
				}
				smallMapWidth = SMALL_SHOW_MAP_WIDTH;
			}

			if (smallMapHeight < SMALL_SHOW_MAP_WIDTH) {
				int addSpaceY = (SMALL_SHOW_MAP_WIDTH - smallMapHeight) / 2;
				if (addSpaceY > 0) {
					mapSpaceY += addSpaceY;
				}
				smallMapHeight = SMALL_SHOW_MAP_WIDTH;
			}

			int[][] data = new int[smallMapHeight][smallMapWidth];
			for (int j = 0; j < data.length; j++) {
				for (int k = 0; k < data[j].length; k++) {
					data[j][k] = 0xD5635148;
				}
			}

			for (int y = 0; y < mapRows; y++) {
				for (int x = 0; x < mapColumns; x++) {
					if (!isCanPass(x, y)) {
						continue;
					}

					for (int yy = 0; yy < SMALL_MAP_SMAPLING_HEIGHT; yy++) {
						for (int xx = 0; xx < SMALL_MAP_SMAPLING_WIDTH; xx++) {
							int n_y = mapSpaceY + (y * SMALL_MAP_SMAPLING_HEIGHT)
									+ yy;
							int n_x = mapSpaceX + (x * SMALL_MAP_SMAPLING_WIDTH)
									+ xx;
							data[n_y][n_x] = 0xD5988B69;
						}
					}
				}
			}

			int[] mapData = new int[smallMapWidth * smallMapHeight];

			int pos = 0;
			for (int j = 0; j < data.length; j++) {
				for (int k = 0; k < data[j].length; k++) {
					mapData[pos++] = data[j][k];
				}
			}
			return Utilities.createRGBImage(mapData, smallMapWidth,
					smallMapHeight);
		} catch (Exception ex) {
			return null;
		}
	}

	private void drawSmallMap(Graphics g) {
		Player player = GameWorld.myPlayer;

		if (player == null) {
			return;
		}

		int plx = player.getGx();
		int ply = player.getGy();

		// The mode decides whether the map is drawn at all, and whether type-1 NPC markers are
		// shown.
		byte mapType = getSettingMap();

		if (mapType != MAP_OFF) {
			ImageSet sm = GameView.mapSet;
			int mx = MAP_X;
			int my = MAP_Y;
			int mw = 0;
			int mh = 0;

			boolean isShowMiniMap = smallMap != null && sm != null;

			if (isShowMiniMap) {
				mw = (SMALL_SHOW_MAP_WIDTH > 0) ? SMALL_SHOW_MAP_WIDTH
						: smallMap.getWidth();
				mh = (SMALL_SHOW_MAP_WIDTH > 0) ? SMALL_SHOW_MAP_WIDTH
						: smallMap.getHeight();

				/** 绘制地图 */
				g.setColor(0x000000);
				g.drawRect(mx - 2, my - 2, (mw + 2) + 1, (mh + 2) + 1);
				g.setColor(0xffffff);
				g.drawRect(mx - 1, my - 1, mw + 1, mh + 1);

				g.setClip(mx, my, mw, mh);

				int space_px = plx * SMALL_MAP_SMAPLING_WIDTH;
				int space_py = ply * SMALL_MAP_SMAPLING_HEIGHT;
				int mapSpaceX2 = mapSpaceX + space_px;
				int mapSpaceY2 = mapSpaceY + space_py;

				// Scrolls the image so the player sits at the window centre, but stops once the
				// image's right edge reaches the window edge. Example: a 30-pixel window on an
				// 84-pixel image with the player at gx 20 gives a position of 42 and a shift of
				// 27, which puts the player at 15. At gx 39 the sum 95 reaches 84, so the shift is
				// clamped to 54.
				if (mapSpaceX2 > (mw / 2)) {
					mx -= (((mw / 2) + mapSpaceX2) < smallMap.getWidth() ? mapSpaceX2
							- (mw / 2)
							: smallMap.getWidth() - mw);
				}

				if (mapSpaceY2 > (mh / 2)) {
					my -= (((mh / 2) + mapSpaceY2) < smallMap.getHeight() ? mapSpaceY2
							- (mh / 2)
							: smallMap.getHeight() - mh);
				}

				g.drawImage(smallMap, mx, my, Graphics.TOP | Graphics.LEFT);

				// 可见区域按小地图窗口判断
				int ox = mx + mapSpaceX;
				my += mapSpaceY;

				NPC np;
				NPC npc[] = GameWorld.getNPCList();

				if (npc != null && npc.length > 0) {
					for (int i = 0; i < npc.length; i++) {
						np = npc[i];

						if (np == null || !np.isVisible())
							continue;

						int npx = ox + (np.getGx() * SMALL_MAP_SMAPLING_WIDTH);
						int npy = my + (np.getGy() * SMALL_MAP_SMAPLING_HEIGHT);

						// Markers outside the window are skipped even though clipping would hide
						// them anyway.
						if (!Tool.rectIn(MAP_X, MAP_Y, mw, mh, npx, npy))
							continue;

						// Type-1 NPCs appear only in show-all mode, and types 3 and 8 share one
						// frame. All other NPCs get a base frame and an optional sign overlay
						// drawn on top.
						switch (np.npcType) {
						case 1:
							if (mapType == MAP_ALL) {
								sm.drawFrame(g, 3, npx, npy, 0, 3);
							}
							break;
						case 3:
						case 8:
							sm.drawFrame(g, 4, npx, npy, 0, 3);
							break;
						default:
							if (np.isJumpIcon()) {
								sm.drawFrame(g, 4, npx, npy, 0, 3);
							} else {
								sm.drawFrame(g, 7, npx, npy, 0, 3);
							}

							switch (np.getSign()) {
							case 1:
								sm.drawFrame(g, 0, npx, npy, 0, 3);
								break;
							case 2:
								sm.drawFrame(g, 5, npx, npy, 0, 3);
								break;
							case 3:
								sm.drawFrame(g, 1, npx, npy, 0, 3);
								break;
							}

							break;
						}
					}
				}

				if (Mission.newRadarMapID == mapID) {
					int px = ox
							+ (Mission.newRadarGx * SMALL_MAP_SMAPLING_WIDTH);
					int py = my
							+ (Mission.newRadarGy * SMALL_MAP_SMAPLING_HEIGHT);
					// The radar marker is drawn only on frames where GameCanvas.isMotion is 1.
					if (GameCanvas.isMotion == 1) {
						sm.drawFrame(g, 6, px, py, 0, 3);
					}
				}

				// Maps the player's direction code to a frame transform for the player marker; an
				// unlisted code uses 0.
				int dir = 0;
				switch (player.getDir()) {
				case 2:
					dir = 0;
					break;
				case 3:
					dir = 4;
					break;
				case 0:
					dir = 5;
					break;
				case 1:
					dir = 3;
					break;
				}

				int px = ox + (plx * SMALL_MAP_SMAPLING_WIDTH);
				int py = my + (ply * SMALL_MAP_SMAPLING_HEIGHT);

				sm.drawFrame(g, 2, px, py, dir, 3);

				g.setClip(0, 0, GameCanvas.SCREEN_WIDTH,
						GameCanvas.SCREEN_HEIGHT);

			}

			// Draws the player's cell coordinates in a box five digits wide, centred on the
			// window's top edge; when no minimap is shown, mw is 0 and the box centres on MAP_X.
			int hImageFont = 0;
			if (GameView.smallNumSet != null) {
				int nfw = GameView.smallNumSet.getFrameWidth(0);
				hImageFont = GameView.smallNumSet.getFrameHeight(0);
				int nfhc = hImageFont >> 1;
				int nw = nfw * 5;
				int nwc = nw >> 1;
				int xh = MAP_Y - nfhc;
				int xw = MAP_X + (mw / 2) - nwc;

				g.setColor(0xffffff);
				g.fillRect(xw - 1, xh, nw + 2, hImageFont + 2);
				xh += 1;
				g.setColor(0x000000);
				g.fillRect(xw, xh, nw, hImageFont);
				GameView.drawImageNumber(g, GameView.smallNumSet, 0, plx + " "
						+ ply, xw + nwc, xh, 0, Graphics.TOP
						| Graphics.HCENTER);
			}

			// The map name goes right-aligned under the window, or just below the coordinate box
			// when no minimap image is shown.
			int x = MAP_X + mw;
			int y = MAP_Y + mh;
			if (!isShowMiniMap)
				y = hImageFont + 3;

			String str = "--";
			if (name != null && !"".equals(name)) {
				str = name;
			}
			GameView.drawBorderString(g, 0xffffff, 0x0c0c0d, str, x, y,
					Graphics.TOP | Graphics.RIGHT);
		}

	}

	/**
	 * Any exception while parsing gives null rather than a partly read map.
	 */
	public static GameMap loadMap(DataInputStream input) {
		GameMap gameMap = new GameMap();
		try {
			gameMap.fromBytes(input);
		} catch (Exception ex) {
			gameMap = null;
		}

		return gameMap;
	}

	/**
	 * Stream order: UTF name, columns, rows, image count with a short ID and a byte palette for
	 * each image, the tile set, the bitfield length and its ints, then the layer count. Each layer
	 * is a type byte followed by that layer's own data; type 4 also records playerLayerIndex.
	 */
	private final void fromBytes(DataInputStream input) throws IOException {

		name = input.readUTF();
		mapColumns = Tool.byte2short(input.readByte());
		mapRows = Tool.byte2short(input.readByte());
		mapWidth = mapColumns * GRID_WIDTH;
		mapHeight = mapRows * GRID_HEIGHT;
		searchStep = new byte[mapRows][mapColumns];
		nextSearchPosX = new byte[mapRows * mapColumns];
		nextSearchPosY = new byte[mapRows * mapColumns];

		mapImages = new GameImage[Tool.byte2short(input.readByte())];

		for (int i = 0; i < mapImages.length; i++) {
			short nameID = input.readShort();
			byte palID = input.readByte();

			mapImages[i] = new GameImage(nameID, palID);
		}

		fromTileSetBytes(input);

		crossData = new int[input.readByte()];

		for (int i = 0; i < crossData.length; i++) {
			crossData[i] = input.readInt();
		}

		layers = new MapLayer[input.readByte()];
		MapLayer layer = null;
		for (int i = 0; i < layers.length; i++) {
			switch (input.readByte()) {
			case 2:
				layer = new TileLayer(this);
				break;
			case 3:
				layer = new PixelLayer(this);
				break;
			case 4:
				layer = new PlayerLayer(this);
				playerLayerIndex = (byte) i;
				break;
			}

			layer.fromBytes(input);

			layers[i] = layer;

		}
	}

	/**
	 * Back buffer used as a ring of cells. m_x and m_y are the map cell at the logical top-left.
	 * m_bbx and m_bby are the buffer column and row that currently hold that cell. m_mov_x and
	 * m_mov_y count the cells moved in the last update, and the repaint flags mark buffer columns
	 * and rows that need refilling.
	 */
	public Image m_bbImage = null;
	public Graphics m_bbGraphics = null;
	public int m_x;
	public int m_y;
	public int m_bbx;
	public int m_bby;
	public int m_mov_x;
	public int m_mov_y;

	public boolean[] m_bbColRepaint = null;
	public boolean[] m_bbRowRepaint = null;

	public int m_bbNumCols = 0;
	public int m_bbNumRows = 0;
	public int m_bbWidth = 0;
	public int m_bbHeight = 0;
	public int m_bbScreenWidth = 0;
	public int m_bbScreenHeight = 0;

	/**
	 * Paints every layer into the buffer using the raw camera offset, then darkens it with a
	 * translucent overlay; it does nothing until initMapBuffer has created the buffer.
	 */
	public void initBattleBuffer() {
		if (m_bbImage == null || m_bbGraphics == null || layers == null) {
			return;
		}

		m_bbGraphics.setClip(0, 0, m_bbWidth, m_bbHeight);
		drawLayers(m_bbGraphics, 0, layers.length, false, DRAW_BATTLE_BUFFER);
		GameView.fillAlphaRect(m_bbGraphics, 0x84000000, 0, 0, m_bbWidth,
				m_bbHeight);
		m_bbGraphics.setColor(0x000000);
	}

	/**
	 * Draws layers start to end - 1. In normal mode a TileLayer gets the raw offset plus the
	 * top-bar height as a separate argument; every other layer, and every layer in the other
	 * modes, gets the canvas offset.
	 */
	public void drawLayers(Graphics g, int start, int end, boolean isGameCanvas,
			byte drawType) {
		MapLayer layer;

		int x = 0;
		int y = 0;
		int newTopHeight = 0;

		if (drawType == DRAW_BATTLE_BUFFER) {
			x = GameMap.offsetX;
			y = GameMap.offsetY;
		} else {
			x = GameMap.offsetLeftX;
			y = GameMap.offsetTopY;
		}

		for (int i = start; i < end; i++) {
			layer = layers[i];

			if (layer == null) {
				continue;
			}

			if (layer instanceof TileLayer) {
				TileLayer tLayer = (TileLayer) layer;

				newTopHeight = 0;

				if (drawType == DRAW_NORMAL_MAP) {
					x = offsetX;
					y = offsetY;
					newTopHeight = GameView.topImgHeight;
				}

				tLayer.drawTileLayer(g, x, y, newTopHeight);
			} else {
				layer.draw(g, x, y, screenWidth, screenHeight, isGameCanvas);
			}
		}

	}

	private static final byte DRAW_NORMAL_MAP = 2;
	private static final byte DRAW_MAP_CLOSE = 1;
	private static final byte DRAW_BATTLE_BUFFER = 3;

	public void draw(Graphics g, boolean isGameCanvas) {

		if (escortUI != null) {
			escortUI.draw(g);

			return;
		}

		if (layers == null || mapImages == null) {
			return;
		}

		if (!isTag(TAG_IS_INIT)) {
			return;
		}

		// In grid mode only the player layer is drawn over the flat grid, not the layers after it.
		if (isTag(TAG_MAP_IMG_OFF)) {
			drawOFFMap(g);
			drawArrowGuide(g);
			drawLayers(g, playerLayerIndex, playerLayerIndex + 1, isGameCanvas,
					DRAW_MAP_CLOSE);
		} else {
			if (isTag(TAG_FORCE_PAINT)) {
				initMapBuffer();
				setTag(TAG_FORCE_PAINT, false);
			}

			// The offsets are stored after the update so the next frame compares against the
			// position the buffer now shows.
			if (oldOffsetX != offsetX || oldOffsetY != offsetY) {
				updateMapBuffer(offsetX, offsetY);
			}

			oldOffsetX = offsetX;
			oldOffsetY = offsetY;

			drawMapBuffer(g, GameView.topImgHeight);
			drawArrowGuide(g);
			drawLayers(g, playerLayerIndex, layers.length, isGameCanvas,
					DRAW_NORMAL_MAP);
		}

		Utilities.drawGameImage(g, GameView.topViewImg, 0, 0, 0);

		if (isGameCanvas) {
			drawSmallMap(g);
		}

	}

	/**
	 * Paints the whole screen in the open colour, then paints each blocked cell in the visible
	 * range from updateRectange darker.
	 */
	public void drawOFFMap(Graphics g) {

		g.setColor(0x988B69);
		g.fillRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);

		int px = GameMap.offsetLeftX;
		int py = GameMap.offsetTopY;

		// 绘制格子
		for (int y = mapStartGy; y <= mapEndGy; ++y) {
			for (int x = mapStartGx; x <= mapEndGx; ++x) {
				if (!isCanPass(x, y)) {
					g.setColor(0x635148);
					g.fillRect(x * GRID_WIDTH + px, y * GRID_HEIGHT + py,
							GRID_WIDTH, GRID_HEIGHT);
				}
			}
		}

	}

	public GameMap() {

	}

	/**
	 * Searches in pixel coordinates of cell corners, moving step pixels at a time. Each round
	 * expands the current node's four neighbours into open, then moves the cheapest open node into
	 * close, until that node is the target. It returns null when start equals target or when open
	 * runs out. The start node carries direction 8.
	 */
	public Vector findPath(int beginX, int beginY, int endX, int endY, int step) {
		int x0 = beginX * GRID_WIDTH, y0 = beginY * GRID_HEIGHT;
		int x2 = endX * GRID_WIDTH, y2 = endY * GRID_HEIGHT;

		if (beginX == endX && beginY == endY) {
			return null;
		}

		clearSearchTable();
		Vector open = new Vector();
		Vector close = new Vector();
		int[] currPos = { x0, y0, Tool.getCost(x0, y0, x2, y2), 8 };
		close.addElement(currPos);

		searchStep[beginY][beginX] = 1;

		do {
			findAndCalculate(currPos[INDEX_X], currPos[INDEX_Y], x0, y0, x2, y2,
					endX, endY, open, close, step);
			currPos = findLessCostPos(open);
			if (currPos == null) {
				return null;
			}

			open.removeElement(currPos);
			close.addElement(currPos);
			searchStep[currPos[INDEX_Y] / GRID_HEIGHT][currPos[INDEX_X]
					/ GRID_WIDTH] = 1;
		} while (currPos[INDEX_X] != x2 || currPos[INDEX_Y] != y2);

		return getPath(close, currPos, x0, y0, step);
	}

	/**
	 * Neighbours are tried up, down, left, right, with direction codes 2, 3, 0 and 1.
	 */
	protected void findAndCalculate(int currX, int currY, int x0, int y0,
			int x2, int y2, int endX, int endY, Vector open, Vector close,
			int step) {
		calculateCost(currX, currY - step, x0, y0, x2, y2, endX, endY, open,
				close, 2);
		calculateCost(currX, currY + step, x0, y0, x2, y2, endX, endY, open,
				close, 3);
		calculateCost(currX - step, currY, x0, y0, x2, y2, endX, endY, open,
				close, 0);
		calculateCost(currX + step, currY, x0, y0, x2, y2, endX, endY, open,
				close, 1);
	}

	/**
	 * Cost is Tool.getCost to the start plus Tool.getCost to the target. A blocked cell is still
	 * allowed when it is the target and an NPC stands on it. A cell is marked when first queued,
	 * so it enters open at most once and keeps the first direction it was reached by.
	 */
	protected void calculateCost(int calcX, int calcY, int x0, int y0, int x2,
			int y2, int endX, int endY, Vector open, Vector close, int dir) {
		int indexX = calcX / GRID_WIDTH, indexY = calcY / GRID_HEIGHT;
		if (indexX < 0 || indexX >= mapColumns || indexY < 0
				|| indexY >= mapRows) {
			return;
		}

		if (!isCanPass(indexX, indexY)) {
			if (!(indexX == endX && indexY == endY && GameWorld.getNPC(endX,
					endY) != null))
				return;
		}

		if (searchStep[indexY][indexX] > 0) {
			return;
		}

		int[] calcPos = { calcX, calcY,
				Tool.getCost(calcX, calcY, x0, y0)
						+ Tool.getCost(calcX, calcY, x2, y2), dir };
		open.addElement(calcPos);
		searchStep[calcY / GRID_HEIGHT][calcX / GRID_WIDTH] = 1;
	}

	/**
	 * Linear scan for the lowest cost; on a tie the earliest node found wins.
	 */
	protected int[] findLessCostPos(Vector positions) {
		if (positions.size() == 0) {
			return null;
		}
		int[] tmpPos = (int[]) positions.elementAt(0);
		int[] pos;

		for (int i = 1; i < positions.size(); i++) {
			pos = (int[]) positions.elementAt(i);
			if (pos[INDEX_COST] < tmpPos[INDEX_COST]) {
				tmpPos = pos;
			}
		}

		return tmpPos;
	}

	/**
	 * From each node it moves step pixels as WorldPanel gives for the node's direction, then looks
	 * up the node found there in close. Each node's reversed direction is inserted at the front,
	 * so the list runs from the start. The walk ends at the start pixel. It removes nodes from
	 * close as it goes, and returns null if a position is missing.
	 */
	protected Vector getPath(Vector close, int[] endPos, int x0, int y0, int step) {
		if (endPos == null || (endPos[INDEX_X] == x0 && endPos[INDEX_Y] == y0)) {
			return null;
		}
		Vector pathDir = new Vector();
		int currX = endPos[INDEX_X] + WorldPanel.getMoveXByDir(
				(byte) endPos[INDEX_DIR], step);
		int currY = endPos[INDEX_Y] + WorldPanel.getMoveYByDir(
				(byte) endPos[INDEX_DIR], step);
		int currPos = Tool.setKeyXY(currX, currY);
		int[] tmp;

		pathDir.insertElementAt(
				new Byte(WorldPanel.getReverseDir(endPos[INDEX_DIR])), 0);

		do {
			currX = (short) Tool.getXKey(currPos);
			currY = (short) Tool.getYKey(currPos);
			if (currX == x0 && currY == y0) {
				break;
			}

			tmp = getPathInfoByPos(currX, currY, close);
			if (tmp == null) {
				return null;
			}
			close.removeElement(tmp);
			currX = tmp[INDEX_X]
					+ WorldPanel.getMoveXByDir((byte) tmp[INDEX_DIR], step);
			currY = tmp[INDEX_Y]
					+ WorldPanel.getMoveYByDir((byte) tmp[INDEX_DIR], step);

			currPos = Tool.setKeyXY(currX, currY);
			pathDir.insertElementAt(
					new Byte(WorldPanel.getReverseDir(tmp[INDEX_DIR])), 0);
		} while (true);

		return pathDir;
	}

	/**
	 * Searches from the newest entry backward, so the most recently closed node at a position
	 * wins.
	 */
	protected int[] getPathInfoByPos(int x, int y, Vector infos) {
		int[] tmp;
		for (int i = infos.size() - 1; i >= 0; i--) {
			tmp = (int[]) infos.elementAt(i);
			if (tmp[INDEX_X] == x && tmp[INDEX_Y] == y) {
				return tmp;
			}
		}

		return null;
	}

	/**
	 * Clears the init flag so draw skips while rebuilding. The buffer gets one extra cell on each
	 * axis so a partly visible cell on both edges fits. Example: 240 × 250 gives (263 / 24) + 1 =
	 * 11 columns and (273 / 24) + 1 = 12 rows, so 264 × 288 pixels. A map no taller than the view
	 * uses exactly its own height and row 0.
	 */
	public void initMapBuffer() {
		this.setTag(TAG_IS_INIT, false);

		setCameraToPlayer(GameWorld.myPlayer);

		m_x = (-GameMap.offsetX / GRID_WIDTH);
		m_y = (-GameMap.offsetY / GRID_HEIGHT);
		m_bbx = 0;
		m_bby = 0;

		m_bbScreenWidth = GameCanvas.SCREEN_WIDTH;
		m_bbScreenHeight = GameMap.screenHeight;
		m_bbNumCols = ((GameCanvas.SCREEN_WIDTH + GameMap.GRID_WIDTH - 1) / GameMap.GRID_WIDTH) + 1;
		m_bbNumRows = ((GameMap.screenHeight + GameMap.GRID_HEIGHT - 1) / GRID_HEIGHT) + 1;
		m_bbWidth = m_bbNumCols * GRID_WIDTH;
		m_bbHeight = m_bbNumRows * GRID_HEIGHT;

		if (mapHeight <= GameMap.screenHeight) {
			m_y = 0;
			m_bbNumRows = mapRows;
			m_bbHeight = mapHeight;
			m_bbScreenHeight = m_bbHeight;
		}

		// The image and repaint arrays are recreated only when the size changes; the old image is
		// dropped before the new one is allocated.
		if (m_bbImage == null || m_bbWidth != m_bbImage.getWidth()
				|| m_bbHeight != m_bbImage.getHeight()) {
			m_bbColRepaint = new boolean[m_bbNumCols];
			m_bbRowRepaint = new boolean[m_bbNumRows];

			if (m_bbImage != null) {
				m_bbImage = null;
				m_bbGraphics = null;
				System.gc();
			}

			// Returning here leaves TAG_IS_INIT cleared, so draw keeps skipping the map.
			if (m_bbWidth == 0 || m_bbHeight == 0) {
				return;
			}

			m_bbImage = Image.createImage(m_bbWidth, m_bbHeight);
			m_bbGraphics = m_bbImage.getGraphics();
			m_bbGraphics.setColor(0x000000);
			m_bbGraphics.fillRect(0, 0, m_bbWidth, m_bbHeight);

		}

		initDrawBuffer();

		GameMap.oldOffsetX = offsetX;
		GameMap.oldOffsetY = offsetY;

		this.setTag(TAG_IS_INIT, true);

	}

	/**
	 * Filling every column covers every row too, so the row flags can all be cleared without
	 * filling any rows.
	 */
	private final void initDrawBuffer() {
		int tx, ty, i;
		for (i = m_bbNumCols - 1; i >= 0; --i) {
			tx = m_x + i;
			ty = m_y;

			fillCol(tx, ty, i, 0);
		}

		for (i = m_bbNumRows - 1; i >= 0; --i) {
			m_bbRowRepaint[i] = false;
		}

	}

	/**
	 * Clips to one buffer column and repaints the layers below the player layer. A TileLayer draws
	 * map row ty into buffer row `row` and continues downward, wrapping to row 0 after the last,
	 * so the ring offset is kept.
	 */
	private final void fillCol(int tx, int ty, int col, int row) {
		m_bbGraphics.setClip(col * GRID_WIDTH, 0, GRID_WIDTH, m_bbHeight);
		m_bbColRepaint[col] = false;

		MapLayer layer;
		for (int i = 0; i < playerLayerIndex; i++) {
			layer = layers[i];
			if (layer == null) {
				continue;
			}

			int curTY = ty;
			int r = row;

			if (layer instanceof PixelLayer) {
				((PixelLayer) layer).drawColObject(m_bbGraphics, col
						* GRID_WIDTH, r * GRID_HEIGHT, m_bbHeight, tx
						* GRID_WIDTH, ty * GRID_HEIGHT);
			} else if (layer instanceof TileLayer) {
				for (int j = m_bbNumRows - 1; j >= 0; --j, ++curTY, ++r) {
					if (r >= m_bbNumRows) {
						r = 0;
					}

					((TileLayer) layer).drawTiteObject(m_bbGraphics, tx, curTY,
							col * GRID_WIDTH, r * GRID_HEIGHT);
				}
			}
		}

	}

	/**
	 * Mirrors fillCol for one buffer row, wrapping columns from col so that map column x lands in
	 * buffer column col.
	 */
	private final void fillRow(int x, int y, int col, int row) {
		m_bbGraphics.setClip(0, row * GRID_HEIGHT, m_bbWidth, GRID_HEIGHT);
		m_bbRowRepaint[row] = false;

		MapLayer layer;
		for (int i = 0; i < playerLayerIndex; i++) {
			layer = layers[i];
			if (layer == null) {
				continue;
			}

			int currX = x;
			int col_tmp = col;

			if (layer instanceof PixelLayer) {
				((PixelLayer) layer).drawRowObject(m_bbGraphics, col_tmp
						* GRID_WIDTH, row * GRID_HEIGHT, m_bbWidth, currX
						* GRID_WIDTH, y * GRID_HEIGHT);
			} else if (layer instanceof TileLayer) {
				for (int j = m_bbNumCols - 1; j >= 0; --j, ++currX, ++col_tmp) {
					if (col_tmp >= m_bbNumCols) {
						col_tmp = 0;
					}

					((TileLayer) layer).drawTiteObject(m_bbGraphics, currX, y,
							col_tmp * GRID_WIDTH, row * GRID_HEIGHT);
				}
			}
		}

	}

	/**
	 * Because the buffer is a ring, it is drawn four times: at (-px, -py) and shifted by its width
	 * and height, so the wrapped parts fill the view. Example: offsetX -130 gives c = 10; with
	 * m_bbx 3, px = 82, so copies land at -82 and 182, and buffer column 3 pixel 10 reaches screen
	 * x 0.
	 */
	public void drawMapBuffer(Graphics g, int y) {

		if (m_bbImage != null) {
			int c = ((-GameMap.offsetX) % GRID_WIDTH);
			int r = ((-GameMap.offsetY) % GRID_HEIGHT);
			int bbx = m_bbx * GRID_WIDTH;
			int bby = m_bby * GRID_HEIGHT;

			int px = bbx + c;
			int py = bby + r;

			if (mapHeight <= GameMap.screenHeight) {
				py = -GameMap.offsetY;
				g.setClip(0, -py + y, m_bbScreenWidth, m_bbScreenHeight);
			} else {
				g.setClip(0, y, m_bbScreenWidth, m_bbScreenHeight);
			}

			int x1 = (-px);
			int x2 = m_bbWidth - px;
			int y1 = (-py + y);
			int y2 = (m_bbHeight - py + y);

			g.drawImage(m_bbImage, x1, y1, 0);
			g.drawImage(m_bbImage, x1, y2, 0);
			g.drawImage(m_bbImage, x2, y1, 0);
			g.drawImage(m_bbImage, x2, y2, 0);
			// clear clip

			g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		}
	}

	/**
	 * xx is the camera's pixel distance past cell m_x. Each whole cell moved shifts m_x and the
	 * ring index m_bbx, and marks the slot that now holds a newly exposed column. Moving left
	 * marks the new m_bbx; moving right marks the slot just left behind. Example: m_x 4 with
	 * offsetX now -130 gives xx 34, so m_x becomes 5 and xx becomes 10.
	 */
	private final void updateMapBuffer(int x, int y) {
		int i, j, xx, xx_c, yy, yy_r;

		xx = -x - m_x * GRID_WIDTH;
		yy = -y - m_y * GRID_HEIGHT;
		// When the whole map fits vertically, the buffer never scrolls rows.
		if (mapHeight <= GameMap.screenHeight) {
			yy = 0;
		}

		m_mov_x = 0;
		m_mov_y = 0;

		while (xx < 0) {
			--m_x;
			--m_bbx;
			--m_mov_x;
			if (m_bbx < 0) {
				m_bbx = m_bbNumCols - 1;
			}

			m_bbColRepaint[m_bbx] = true;
			xx += GRID_WIDTH;
		}

		while (xx >= GRID_WIDTH) {
			++m_x;
			++m_bbx;
			++m_mov_x;
			if (m_bbx >= m_bbNumCols) {
				m_bbx = 0;
				m_bbColRepaint[m_bbNumCols - 1] = true;
			} else {
				m_bbColRepaint[m_bbx - 1] = true;
			}
			xx -= GRID_WIDTH;
		}

		xx_c = m_bbx;

		// Columns are refilled before the vertical shift, using the old row origin; rows exposed
		// vertically are then refilled across every column below.
		for (i = 0; i < m_bbNumCols; i++, xx_c++) {
			if (xx_c >= m_bbNumCols) {
				xx_c -= m_bbNumCols;
			}

			if (m_bbColRepaint[xx_c] == true) {
				fillCol(i + m_x, m_y, xx_c, m_bby);
			}
		}

		while (yy < 0) {
			--m_y;
			--m_bby;
			--m_mov_y;
			if (m_bby < 0) {
				m_bby = m_bbNumRows - 1;
			}

			m_bbRowRepaint[m_bby] = true;
			yy += GRID_HEIGHT;
		}

		while (yy >= GRID_HEIGHT) {
			++m_y;
			++m_bby;
			++m_mov_y;
			if (m_bby >= m_bbNumRows) {
				m_bby = 0;
				m_bbRowRepaint[m_bbNumRows - 1] = true;
			} else {
				m_bbRowRepaint[m_bby - 1] = true;
			}
			yy -= GRID_HEIGHT;
		}

		yy_r = m_bby;

		for (j = 0; j < m_bbNumRows; j++, yy_r++) {
			if (yy_r >= m_bbNumRows) {
				yy_r -= m_bbNumRows;
			}

			if (m_bbRowRepaint[yy_r] == true) {
				fillRow(m_x, j + m_y, m_bbx, yy_r);
			}
		}

	}

	/**
	 * For each image that is not yet loaded, uses the previous map's equal image object instead,
	 * so images shared between maps are not loaded again.
	 */
	public void copyOldImage(GameMap srcMap) {
		if (srcMap == null || mapImages == null || srcMap.mapImages == null) {
			return;
		}

		int mapImagesLen = mapImages.length;
		int srcMapImagesLen = srcMap.mapImages.length;

		for (int i = 0; i < mapImagesLen; i++) {
			GameImage mapImg = mapImages[i];
			if (mapImg == null || mapImg.getImage() != null) {
				continue;
			}

			for (int j = 0; j < srcMapImagesLen; j++) {
				GameImage srcMapImg = srcMap.mapImages[j];
				if (srcMapImg == null) {
					continue;
				}

				if (mapImg.isEquals(srcMapImg)) {
					mapImages[i] = srcMapImg;
					break;
				}
			}
		}
	}

	/**
	 * Collects image IDs that are neither cached nor packed, plus uncached palette keys, which are
	 * not checked against the pack. The Hashtable removes duplicates, and its enumeration order
	 * decides the order of the returned IDs, each narrowed to a short.
	 */
	public short[] getReqImageAndPlList() {

		if (mapImages == null) {
			return null;
		}

		int imgID = 0;
		int palID = 0;
		GameImage img;
		Hashtable reqList = new Hashtable();
		Integer reqIDKey;
		int imgCount = mapImages.length;

		for (int i = 0; i < imgCount; i++) {
			img = mapImages[i];
			if (img == null || img.getImage() != null) {
				continue;
			}

			imgID = img.getNameID();
			reqIDKey = new Integer(imgID);
			if (ResourceHandler.mapImage.get(reqIDKey) == null) {
				if (!ResourceHandler.isMapImageInPack((short) imgID)) {
					reqList.put(reqIDKey, reqIDKey);
				}
			}

			palID = img.getPalID();

			if (palID > 0) {
				reqIDKey = new Integer(Utilities.setPlKey(imgID, palID)
						+ 10000);

				if (ResourceHandler.mapImage.get(reqIDKey) == null) {
					reqList.put(reqIDKey, reqIDKey);
				}
			}

		}

		short[] reqIDList = new short[reqList.size()];

		int i = 0;
		Enumeration e = reqList.elements();
		while (e.hasMoreElements()) {
			reqIDKey = (Integer) e.nextElement();
			reqIDList[i++] = reqIDKey.shortValue();
		}

		return reqIDList;
	}

	/**
	 * Layout 111 requires the escort to be a NewEscort, because of the cast after the UI is shown.
	 */
	public void createNewEscortUI(Escort escort) {
		if (escort != null) {
			escortUI = UIHandler.createUIFromXML(111);
			UIObject o = UIObject.getUIObj(escortUI);
			o.setEscort(escort);
			escortUI.setDefaultListener();
			escortUI.show();
			WorldMessage.initWorldShowLocation(escortUI, false);
			UIHandler.updateDataToNewEscortUI(true);

			NewEscort newescort = (NewEscort) escort;
			newescort.setMyposXY();
			newescort.setHunposXY();
		}
	}

	public void createEscortUI(Escort escort) {
		if (escort != null) {
			escortUI = UIHandler.createUIFromXML(90);
			UIObject o = UIObject.getUIObj(escortUI);
			o.setEscort(escort);
			escortUI.setDefaultListener();
			escortUI.show();
			WorldMessage.initWorldShowLocation(escortUI, false);
			UIHandler.updateDataToEscortUI(true);
		}

	}

	public void clearEscortUI() {
		escortUI = null;
	}

	/**
	 * Returns true only when a widget was hit; otherwise the caller may handle the tap.
	 */
	public boolean handleEscortMouse(int x, int y) {
		if (escortUI == null)
			return false;

		GameView.setPointer(x, y, 1);

		GWidget gw;
		GContainer c = escortUI.getFrameContainer();

		if (c != null && (gw = c.searchPressGWidget(x, y)) != null) {
			escortUI.setActionGWidget(gw);
			UIHandler.setWindowFoucsGWidget(gw);
			escortUI.notifyLayerAction(0);

			return true;
		}
		return false;
	}

	/**
	 * Layout 111 sends keys to its NewEscort, and any other layout handles them itself. The key
	 * counts as consumed whenever an escort UI exists, unless the layout 111 UI has no UI object.
	 */
	public boolean handleEscortKey(int e) {
		if (escortUI == null)
			return false;

		if (escortUI.getType() == 111) {
			UIObject o = escortUI.getUIObject();

			if (o == null) {
				return false;
			}
			NewEscort escort = (NewEscort) o.getEscort();
			if (escort != null)
				escort.handleKey(e);
		} else {
			escortUI.handleKey(e);
		}

		return true;
	}

}
