/*
 * Draws a full-screen weather overlay of moving particles: snow, rain with fire, black and sand
 * variants, coloured bars and flowers. update picks the weather and resets timers and grid sizes.
 * run must then be called once per frame: it counts down a start delay and a lifetime, builds the
 * particle store on first use, moves and draws each particle through logic and draw, drops
 * finished ones and calls makeWeather to refill. Weather selection and timers are static, so only
 * one effect runs at a time, while each instance holds one particle's position, speed and stage.
 */
package com.hz.main;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.map.GameMap;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Weather {

	/**
	 * Instances only ever carry SNOW, RAIN or FLOWER as type; update folds FIRE_RAIN, BLACK_RAIN
	 * and SAND_RAIN into RAIN and COLOUR_BAR into SNOW, keeping the original code in
	 * subWeatherType.
	 */
	private static final byte WEATHER_NONE = 0;
	private static final byte WEATHER_SNOW = 1;
	private static final byte WEATHER_RAIN = 2;
	private static final byte WEATHER_FIRE_RAIN = 3;
	private static final byte WEATHER_BLACK_RAIN = 4;
	private static final byte WEATHER_SAND_RAIN = 5;
	private static final byte WEATHER_FLOWER = 6;
	private static final byte WEATHER_COLOUR_BAR = 7;

	private static final byte SNOW_SPEED_Y = 2; // 下雪的速度
	private static final int SNOW_TOP_OFFSET_HEIGHT = 30; // 雪、雨在顶部开始的偏移位置
	private static final int SNOW_NUM = 40; // 场景上的雪花数
	private static final int SNOW_COLUMN = 4;
	private static final int SNOW_ROW = 4;
	private static final int SAND_TOP_OFFSET_WIDTH = 30; // 风沙开始的偏移位置
	private static final byte FIRE_RAIN_POINT_COUNT = 2;
	private static final byte RAIN_POINT_COUNT = 4;
	private static final byte RAIN_X_OFFSET = 2;
	private static final byte RAIN_SPEED_Y = 10;
	private static final byte RAIN_SPEED_X = -2;

	private static final byte SAND_SPEED_Y = 12;
	private static final int SAND_SIZE = 2;
	private static final int SAND_COLOR = 0x000001;

	private static final byte FLOWER_IMG_NUM = 3;
	private static final byte FLOWER_HEIGHT = 6;
	private static final int FLOWER_NUM = 15;

	/**
	 * Durations count calls to run, not milliseconds.
	 */
	private static final short WEATHER_INTERVAL_TITLE = 4000;
	private static final short WEATHER_INTERVAL = 1500; // 总持续时间
	private static final short WEATHER_START_INTERVAL = 300; // 开始前的延迟
	private static final int MAX_RANGE = 16;

	private static Vector weatherVector; // 可移动的天气数组
	/**
	 * One slot per grid column for an extra top-row particle made by makeWeather; a slot is
	 * refilled only after its particle finishes.
	 */
	private static Weather[] addWeather;

	byte type; // 移动天气的类型 0以上是主天气、子天气
	/**
	 * px and py are map coordinates, found by subtracting GameMap offsets from a screen position
	 * at creation, so particles scroll with the map.
	 */
	short px; // 天气的绝对位置,在下雪、刮风时表示移动位置
	short py; // 在下雪、刮风时表示起始位置
	short distance; // 下雪、下雨时的移动距离，y2-y1
	/**
	 * Map y where a fall ends: snow and flowers finish there, plain rain starts a splash there and
	 * sand finishes there.
	 */
	short targetPy;

	/**
	 * For plain, fire and black rain speedX is never used for movement; draw uses it as the streak
	 * length, so it must stay positive.
	 */
	byte speedX; // 速度X
	byte speedY; // 速度Y
	/**
	 * Meaning depends on weather: splash stage for rain (-1 while falling), colour index for
	 * coloured bars and sand, image row for flowers.
	 */
	byte rainPointCount = -1;

	/**
	 * Size of one cell in the 4 by 4 spawn grid, set by update.
	 */
	static int pieWidth;
	static int pieHeight;
	static int weatherHeight;

	private static short startTime; // 动画开始倒记时器
	private static short endTime; // 动画消失倒记时器
	private static byte snowCreateIndex;
	private static byte WeatherType = 0;
	private static byte subWeatherType = 0;

	static private byte flashType = (byte) 0;
	private final static byte FLASH_NONE = 0;
	private final static byte FLASH_RAIN = 1;
	static byte flashTime = 0;
	/**
	 * Only the flower branch of makeWeather uses this, as a countdown of frames between flower
	 * spawns.
	 */
	static short flashInterval = -1;

	/**
	 * Splash ellipse width and height for stages 0 to 3, shrinking as the splash fades.
	 */
	private static final byte[] RAIN_POINT_ROUND_X = { 16, 10, 6, 2 };
	private static final byte[] RAIN_POINT_ROUND_Y = { 8, 6, 4, 2 };

	/**
	 * The last argument is the particle's spawn screen y; a negative value is made positive before
	 * it sets targetPy.
	 */
	protected Weather(byte type, short px, short py, byte speedX, byte speedY,
			short distance) {
		this.type = type;
		this.px = px;
		this.py = py;
		this.distance = distance;
		if (this.distance < 0)
			this.distance = (short) (-this.distance);
		updateTargetPy();

		this.speedX = speedX;
		this.speedY = speedY;
	}

	/**
	 * Example: py 100, distance 40 and SCREEN_HALF_HEIGHT 160 give targetPy 100 + 40 + 40 = 180.
	 */
	void updateTargetPy() {
		targetPy = (short) (this.py + this.distance + (GameCanvas.SCREEN_HALF_HEIGHT >> 2));
	}

	/**
	 * Returns true once a particle has finished or left the screen, so it is removed from the
	 * vector and a new one can be made.
	 */
	protected boolean logic() {
		int tpy;
		int x;
		switch (type) {
		case Weather.WEATHER_SNOW:
		case Weather.WEATHER_FLOWER:
			px += speedX;
			py += speedY;
			// Snow and flowers survive only below their target and inside the screen horizontally;
			// no top bound is checked, so particles spawned above the screen still live.
			if (py < targetPy) {
				x = px + GameMap.offsetX;
				tpy = py + GameMap.offsetY;
				if (tpy < GameCanvas.SCREEN_HEIGHT && x >= 0
						&& x < GameCanvas.SCREEN_WIDTH) {
					// 屏幕内不做额外处理
					return false;
				}
			}
			return true;
		// Rain is finished as soon as it reaches the bottom edge, whatever its stage.
		case Weather.WEATHER_RAIN:
			tpy = py + GameMap.offsetY;
			x = px + GameMap.offsetX;
			if (tpy >= GameCanvas.SCREEN_HEIGHT)
				return true;
			// Sand curves into a horizontal streak: each frame it moves left by speedX, which
			// grows by 2, and down by speedY, which shrinks by 2 to a floor of 1. From speedY 10
			// the drops are 10, 8, 6, 4, 2, then 1 per frame.
			if (subWeatherType == Weather.WEATHER_SAND_RAIN) {
				// 风沙滚动的屏幕外
				if (x < -10 || py >= targetPy)
					return true;
				px -= speedX;
				py += speedY;
				if (speedX < 100)
					speedX += 2;
				speedY -= 2;
				if (speedY <= 0)
					speedY = 1;
				break;
			}
			// Plain, fire and black rain get a 10 pixel margin on both sides before they are
			// dropped.
			if (x < -10 || x >= GameCanvas.SCREEN_WIDTH + 10)
				return true;
			// Rain moves only while falling; during a splash it stays in place.
			if (rainPointCount < 0) {
				px -= 2;
				py += speedY;
			}
			// The frame that reaches the target moves the stage from -1 to 0, and each later frame
			// advances it. At 4 stages (2 for fire rain) it returns to falling with a new target
			// below the current py, so a drop splashes repeatedly until it leaves the screen.
			if (py >= targetPy) {
				int targetCount = RAIN_POINT_COUNT;
				if (subWeatherType == Weather.WEATHER_FIRE_RAIN)
					targetCount = FIRE_RAIN_POINT_COUNT;
				rainPointCount++;
				if (rainPointCount >= targetCount) {
					rainPointCount = -1;
					updateTargetPy();
				}
			}
			break;
		}
		return false;
	}

	protected void draw(Graphics cg) {
		int x = px + GameMap.offsetX;
		int y = py + GameMap.offsetY;
		int temp;
		int color;
		switch (type) {
		case Weather.WEATHER_SNOW:
			// Coloured bars are 4 by 4 squares; stage values 0 to 2 pick a colour and 3 keeps the
			// first colour set.
			if (subWeatherType == Weather.WEATHER_COLOUR_BAR) {
				// 彩色炸弹
				color = 0xFCFFA6;
				cg.setColor(color);
				switch (rainPointCount) {
				case 0:
					color = 0x7B6DFF;
					cg.setColor(color);
					break;
				case 1:
					color = 0xFFB2E1;
					cg.setColor(color);
					break;
				case 2:
					color = 0x8DFF48;
					cg.setColor(color);
					break;
				}
				cg.fillRect(x, y, 4, 4);
			} else {
				// Plain snow is a small cross: a 4 by 4 core with a vertical 2 by 6 bar and a
				// horizontal 6 by 2 bar.
				color = 0xFEFFFF;
				cg.setColor(color);
				cg.fillRect(x - 1, y - 1, 4, 4);
				cg.fillRect(x, y - 2, 2, 6);
				cg.fillRect(x - 2, y, 6, 2);
			}
			break;
		case Weather.WEATHER_RAIN:
			temp = rainPointCount;
			// 画白光
			cg.setColor(0xFFFFFF);
			// Sand grains are 2 by 2 dots whose colour alternates with the parity set in
			// createRain.
			if (subWeatherType == Weather.WEATHER_SAND_RAIN) {
				if ((rainPointCount & 1) != 0)
					color = 0xFFFBAC;
				else
					color = 0xECB432;
				cg.setColor(color);
				cg.fillRect(x, y, SAND_SIZE, SAND_SIZE);
				break;
			}

			// 根据下点个数划椭圆
			final int halfX2 = x - RAIN_X_OFFSET;
			// The streak runs from the particle to a point 2 pixels left and speedX pixels down;
			// splashes are centred on that end point.
			final int halfY2 = y + speedX;
			if (temp >= 0) {
				int roundX = 18;
				int roundY = roundX;
				if (temp < RAIN_POINT_ROUND_X.length) {
					roundX = RAIN_POINT_ROUND_X[temp];
					roundY = RAIN_POINT_ROUND_Y[temp];
				}
				final int rectRoundX = roundX >> 1;
				final int rectRoundY = roundY >> 1;

				int drawx = halfX2 - rectRoundX;
				int drawy = halfY2 - rectRoundY;
				// Fire and black rain draw two small squares instead of the ellipse that plain
				// rain uses.
				if (subWeatherType == Weather.WEATHER_FIRE_RAIN) {
					cg.setColor(0xCF5A1F);
					cg.fillRect(halfX2 - 1, halfY2 - 2, 3, 3);
					cg.setColor(0xF9E591);
					cg.fillRect(halfX2 + 3, halfY2 - 4, 3, 3);
				} else if (subWeatherType == Weather.WEATHER_BLACK_RAIN) {
					cg.setColor(0x0A2351);
					cg.fillRect(halfX2 - 1, halfY2 - 2, 3, 3);
					cg.setColor(0x497580);
					cg.fillRect(halfX2 + 3, halfY2 - 4, 3, 3);
				} else {
					cg.drawArc(drawx, drawy, roundX, roundY, 0, 360);
				}
			} else {
				if (subWeatherType == Weather.WEATHER_FIRE_RAIN) {
					// The fire streak is split into three one-pixel-left steps, dark to light; for
					// speedX 12, yPerPoint is 12 / 3 + 1 = 5, so it spans 15 pixels.
					int yPerPoint = ((halfY2 - y) / 3) + 1;
					int backX1 = x;
					int backY1 = y;
					int backX2;
					int backY2;
					for (int i = 0; i < 3; i++) {
						backX2 = backX1 - 1;
						backY2 = backY1 + yPerPoint;
						if (i == 0) {
							color = 0xEC660E;
						} else if (i == 1) {
							color = 0xFAAB14;
						} else {
							color = 0xF9E48F;
						}
						cg.setColor(color);
						cg.drawLine(backX1, backY1, backX2, backY2);
						cg.drawLine(backX1 + 1, backY1, backX2 + 1, backY2);
						backX1 = backX2;
						backY1 = backY2;
					}
				} else if (subWeatherType == Weather.WEATHER_BLACK_RAIN) {
					// Black rain is two parallel lines one pixel apart, each in its own colour.
					cg.setColor(0x16283F);
					cg.drawLine(x, y, halfX2, halfY2);
					cg.setColor(0x2F61AD);
					cg.drawLine(x + 1, y, halfX2 + 1, halfY2);
				} else {
					cg.drawLine(x, y, halfX2, halfY2);
				}
			}
			break;
		// Draws one FLOWER_HEIGHT row of the flower strip image, chosen by rainPointCount; nothing
		// is drawn if the image failed to load.
		case Weather.WEATHER_FLOWER:
			if (Weather.flowerImg != null) {
				Utilities.drawGameRegion(cg, Weather.flowerImg, 0,
						rainPointCount * FLOWER_HEIGHT,
						flowerImg.getWidth(), FLOWER_HEIGHT,
						Utilities.getTranslate((byte) 0), x, y,
						Graphics.LEFT | Graphics.TOP);
			}
			break;
		}
	}

	static Image flowerImg = null;

	/**
	 * While flashType is set, run paints a full-screen flash for time frames instead of moving
	 * particles; the time is stored as a byte.
	 */
	static void setFlash(byte type, int time) {
		flashType = type;
		flashTime = (byte) time;
	}

	/**
	 * Snow and rain are topped up to SNOW_NUM particles in one call, cycling through the 16 grid
	 * cells in row-major order. Flowers are added at most one per call, after a random delay of 3
	 * to 8 frames.
	 */
	private static void makeWeather() {
		int i;
		if (WeatherType == WEATHER_SNOW || WeatherType == WEATHER_RAIN) {
			if (weatherVector.size() < SNOW_NUM) {
				int maxSnow = SNOW_NUM - weatherVector.size();
				Weather tmpWeather;
				for (i = 0; i < maxSnow; i++) { // 分四列下雪
					// Example: snowCreateIndex 9 gives row 2, column 1.
					int y = snowCreateIndex / SNOW_COLUMN;
					int x = snowCreateIndex % SNOW_COLUMN;

					if (WeatherType == WEATHER_RAIN)
						tmpWeather = createRain(y, x);
					else
						tmpWeather = createSnow(y, x);
					weatherVector.addElement(tmpWeather);

					snowCreateIndex++;
					if (snowCreateIndex >= SNOW_COLUMN * SNOW_ROW)
						snowCreateIndex = 0;
					// Row 2 also makes an extra row-0 particle for the same column, kept only if
					// that column's addWeather slot is free and otherwise discarded.
					if (y == SNOW_ROW / 2) {
						// 在第三行时为该列补建一个首行的天气
						if (WeatherType == WEATHER_RAIN)
							tmpWeather = createRain(0, x);
						else
							tmpWeather = createSnow(0, x);
						if (addWeather[x] == null)
							addWeather[x] = tmpWeather;
					}
				}
			}
		} else if (WeatherType == WEATHER_FLOWER) {
			flashInterval--;
			if (weatherVector.size() < FLOWER_NUM && flashInterval < 0) {
				Weather tmpWeather = createFlower();
				weatherVector.addElement(tmpWeather);
				flashInterval = (byte) Tool.rand(3, 8);
			}
		}
	}

	/**
	 * Picks a random screen point inside cell (x, y), with rows shifted 30 pixels above the screen
	 * so snow enters from the top; for example, pieWidth 60 and column 2 give an x between 120 and
	 * 180.
	 */
	private static Weather createSnow(int y, int x) {
		int cx = pieWidth * x;
		int cy = pieHeight * y - SNOW_TOP_OFFSET_HEIGHT;
		short tmpx = (short) Tool.rand(cx, pieWidth + cx); // 随机生成X位置
		short tmpy = (short) Tool.rand(cy, pieHeight + cy); // 随机生成Y位置
		byte speedX = (byte) Tool.rand(-1, 1);

		Weather tmpWeather = new Weather(Weather.WEATHER_SNOW,
				(short) (tmpx - GameMap.offsetX),
				(short) (tmpy - GameMap.offsetY), speedX, SNOW_SPEED_Y, tmpy);
		// Coloured bars take their colour from the grid index, so colours cycle in a fixed pattern
		// across columns.
		if (subWeatherType == Weather.WEATHER_COLOUR_BAR) {
			tmpWeather.rainPointCount = (byte) (snowCreateIndex & 3);
		}
		return tmpWeather;
	}

	/**
	 * Sand shifts the cell 30 pixels right and down and uses a fixed start speedX of 3, which
	 * logic then increases.
	 */
	private static Weather createRain(int y, int x) {
		int cx = pieWidth * x;
		int cy = pieHeight * y - SNOW_TOP_OFFSET_HEIGHT;
		if (subWeatherType == Weather.WEATHER_SAND_RAIN) {
			cx += SAND_TOP_OFFSET_WIDTH;
			cy += SAND_TOP_OFFSET_WIDTH;
		}
		short tmpx = (short) Tool.rand(cx, pieWidth + cx); // 随机生成X位置
		short tmpy = (short) Tool.rand(cy, pieHeight + cy); // 随机生成Y位置
		byte speedX;
		if (subWeatherType == Weather.WEATHER_SAND_RAIN)
			speedX = SNOW_TOP_OFFSET_HEIGHT / 10;
		else
			speedX = (byte) Tool.rand(10, 15); // 必须为正值

		Weather tmpWeather = new Weather(Weather.WEATHER_RAIN,
				(short) (tmpx - GameMap.offsetX),
				(short) (tmpy - GameMap.offsetY), speedX, RAIN_SPEED_Y, tmpy);
		// Sand grain colour is chosen by the parity of the remaining lifetime at spawn, so batches
		// spawned on alternate frames differ in colour.
		if (subWeatherType == Weather.WEATHER_SAND_RAIN) {
			tmpWeather.rainPointCount = 0;
			if ((endTime & 1) == 0)
				tmpWeather.rainPointCount |= 1;
		}
		return tmpWeather;
	}

	/**
	 * Flowers spawn anywhere across the top half of the screen, fall 2 pixels per frame and take a
	 * random image row from 0 to 2.
	 */
	private static Weather createFlower() {
		short tmpx = (short) Tool.rand(0, GameCanvas.SCREEN_WIDTH); // 随机生成X位置
		short tmpy = (short) Tool.rand(0, GameCanvas.SCREEN_HALF_HEIGHT); // 随机生成Y位置
		byte speedX = (byte) Tool.rand(-1, 1);

		Weather tmpWeather = new Weather(Weather.WEATHER_FLOWER,
				(short) (tmpx - GameMap.offsetX),
				(short) (tmpy - GameMap.offsetY), speedX, (byte) 2, tmpy);
		tmpWeather.rainPointCount = (byte) Tool.rand(0, FLOWER_IMG_NUM - 1);
		return tmpWeather;
	}

	/**
	 * Drops all current particles; run rebuilds the store on its next frame that gets past the
	 * start delay.
	 */
	public static void update(byte data) {
		WeatherType = data;
		weatherVector = null;
		addWeather = null;

		subWeatherType = 0;
		if (WeatherType == WEATHER_FIRE_RAIN || WeatherType == WEATHER_BLACK_RAIN
				|| WeatherType == WEATHER_SAND_RAIN) {
			subWeatherType = WeatherType;
			WeatherType = Weather.WEATHER_RAIN;
		} else if (WeatherType == WEATHER_COLOUR_BAR) {
			subWeatherType = WeatherType;
			WeatherType = Weather.WEATHER_SNOW;
		}
		// Choosing no weather also releases the flower image.
		if (WeatherType == Weather.WEATHER_NONE) {
			flowerImg = null;
			return;
		}
		if (WeatherType == Weather.WEATHER_FLOWER && flowerImg == null)
			flowerImg = Utilities.readPNGFile("/common/flow.png");

		// Rain lasts 3000 frames, twice as long as snow or flowers; coloured bars start at once
		// and last 4000 frames.
		startTime = WEATHER_START_INTERVAL;
		endTime = WEATHER_INTERVAL;
		if (WeatherType == Weather.WEATHER_RAIN)
			endTime *= 2;

		if (subWeatherType == Weather.WEATHER_COLOUR_BAR) {
			startTime = 0;
			endTime = WEATHER_INTERVAL_TITLE;
		}

		// Spawn area is 1.5 half-screens plus 30 pixels tall; for SCREEN_HALF_HEIGHT 160 that is
		// 270, giving pieHeight 67.
		weatherHeight = GameCanvas.SCREEN_HALF_HEIGHT
				+ GameCanvas.SCREEN_HALF_HEIGHT / 2+15+15;
		pieHeight = weatherHeight / SNOW_ROW;
		pieWidth = GameCanvas.SCREEN_WIDTH / SNOW_COLUMN;
	}

	public static void run(Graphics cg) {
		if (WeatherType == Weather.WEATHER_NONE
				|| WeatherType > Weather.WEATHER_COLOUR_BAR)
			return;
		// Counts down the start delay on every call; only once it reaches zero does the lifetime
		// start counting.
		startTime--;
		if (startTime > 0)
			return;
		endTime--;
		// When the lifetime runs out, every particle is removed and the weather switches itself
		// off, so later calls return at once.
		if (endTime < 0) {
			if (weatherVector != null)
				weatherVector.removeAllElements();
			addWeather = null;
			WeatherType = Weather.WEATHER_NONE;
			return;
		}
		if (weatherVector == null)
			weatherVector = new Vector();
		if (addWeather == null)
			addWeather = new Weather[SNOW_COLUMN];
		boolean isDelete;

		int i, j;
		// A flash replaces the whole frame and skips particle updates and spawning; even counts
		// paint color2 (black, or dark red for fire rain) and odd counts paint the light colour.
		if (flashType != FLASH_NONE) {
			// 有闪色，清除已画出的
			int color = 0xFFFFFF;
			int color2 = 0;
			if (subWeatherType == Weather.WEATHER_FIRE_RAIN) {
				color = 0xFAF0AB;
				color2 = 0xD33B02;
			}
			if ((flashTime & 1) == 0)
				cg.setColor(color2);
			else
				cg.setColor(color);
			cg.fillRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);

			flashTime--;
			if (flashTime <= 0)
				flashType = FLASH_NONE;
			return;
		}

		// Iterating backwards lets removeElementAt run without skipping the next element; each
		// particle is drawn once more on the frame it finishes.
		for (i = weatherVector.size() - 1; i >= 0; i--) { // 逆向循环
			Weather tmpWeather = (Weather) weatherVector.elementAt(i);
			isDelete = tmpWeather.logic();
			tmpWeather.draw(cg);
			if (isDelete) {
				weatherVector.removeElementAt(i);
			}
		}
		for (j = 0; j < addWeather.length; j++) {
			// 更新补建的天气
			Weather tmpWeather = addWeather[j];
			if (tmpWeather == null)
				continue;
			isDelete = tmpWeather.logic();
			tmpWeather.draw(cg);
			if (isDelete)
				addWeather[j] = null;
		}

		// Refilling after the update means new particles are first moved and drawn on the next
		// frame.
		makeWeather();
	}

}
