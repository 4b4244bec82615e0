/*
 * Draws a progress widget in one of three modes chosen by barType: a horizontal bar with layered
 * colours, a vertical bar that grows upward, or a row of icons taken from an image set. setValue
 * stores the range, getDrawBarLength scales it to pixels, and paint clips to the widget before
 * drawing, then restores a full-screen clip.
 */
package com.hz.gui;

import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;

import javax.microedition.lcdui.Graphics;

/**
 * 进度条显示组件
 */
public class GGameBar extends GWidget implements com.hz.gui.IGPaint {

	public static final int MAX_STAT_LEVEL = 100;

	// barType
	private static final byte TYPE_DEFAULT = 0;
	private static final byte TYPE_V = 1;
	private static final byte TYPE_H_STAR = 2;

	/**
	 * 进度条
	 */
	int maxValue;
	int curValue;

	/**
	 * 前景色
	 */
	int fgColor1 = -1;
	/**
	 * A colour below 0 skips that layer in drawBarDefault.
	 */
	int fgColor2 = -1;
	int fgColor3 = -1;

	/**
	 * 背景色
	 */
	int bgColor1 = -1;
	int bgColor2 = -1;
	int bgColor3 = -1;

	/**
	 * <pre>
	 * 现在支持三种 0-水平进度条(默认)
	 *              1-垂直生长显示
	 *              2-水平星形图标
	 * </pre>
	 */
	byte barType = TYPE_DEFAULT;

	/**
	 * In star mode barValue1 is the image set id and barValue2 the frame index.
	 */
	int barValue1;

	int barValue2;

	public GGameBar(int[] ds) {
		super(ds);
		setType(7);
	}

	public void paint() {
		Graphics g = GameCanvas.g;

		// When the parent scrolls, drawing is clipped to the visible intersection. Otherwise
		// vmData[6..7] give the position and vmData[4..5] the size, and vmData[17..18] are added
		// as an offset.
		if (parentNeedScroll()) {
			int[] clip = getIntersect();
			g.setClip(clip[0], clip[1], clip[2], clip[3]);
		} else {
			g.setClip(vmData[6], vmData[7], vmData[4], vmData[5]);
		}

		int x = vmData[6] + vmData[17];
		int y = vmData[7] + vmData[18];
		int w = vmData[4];
		int h = vmData[5];

		switch (barType) {
		case TYPE_DEFAULT:
			drawBarDefault(g, x, y, w, h);
			break;
		case TYPE_V:
			drawVDefault(g, x, y, w, h);
			break;
		case TYPE_H_STAR:
			drawHStarDefault(g, x, y, w, h);
			break;
		}

		// Restores a full-screen clip so that later drawing is not confined to this bar.
		g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
	}

	/**
	 * Clips the frame box to its lower part: with h 40, cur 25 and max 100 the visible band is the
	 * bottom 10 px.
	 */
	private final void drawVDefault(Graphics g, int x, int y, int w, int h) {
		if (curValue <= 0) {
			return;
		}

		int barLen = getDrawBarLength(h);
		// 设置裁剪区
		g.clipRect(x, y + h - barLen, w, barLen);

		// 画外框
		GameView.drawFrameBox(g, x, y, w, h, colorTable, getShadeColorTable(),
				getFragmentTable(), null, -1, -1);

	}

	/**
	 * Each icon stands for 20 units, and an odd tenth draws the last icon clipped to its left
	 * half. For example cur 50 gives alWidth 5, so three icons are centred as three, the third one
	 * halved.
	 */
	private final void drawHStarDefault(Graphics g, int x, int y, int w, int h) {
		if (curValue <= 0) {
			return;
		}
		ImageSet is = GameView.getImageSet(barValue1);
		if (is == null) {
			return;
		}
		int index = barValue2;
		int imgWidth = is.getFrameWidth(index);
		int imgHeight = is.getFrameHeight(index);

		int imgHHalf = imgHeight / 2;
		int imgWHalf = imgWidth / 2;

		if (imgWidth <= 0) {
			return;
		}

		// 剩几个钻石类型
		int alWidth = curValue / 10;
		// Any positive value below 10 still shows one half icon.
		if (alWidth <= 0) {
			alWidth = 1;
		}

		int cx = x + (w - ((alWidth + 1) / 2) * imgWidth) / 2;
		int cy = y + (h - imgHeight) / 2;
		int arrineNums = alWidth;
		while (arrineNums > 0) {
			if (arrineNums == 1) {
				g.clipRect(cx, cy, imgWHalf, imgHeight);
			}
			is.drawTopLeftFrame(g, index, cx, cy);
			cx += imgWidth;
			arrineNums -= 2;
		}
	}

	/**
	 * Background layers are inset by 0, 1 and 2 px. The fill stays within a 2 px inset, fgColor1
	 * adds a 1 px top line, fgColor3 adds a 2 px bottom band, and the frame box is clipped to the
	 * filled length.
	 */
	private final void drawBarDefault(Graphics g, int x, int y, int w, int h) {
		// 画外框
		if (bgColor1 >= 0) {
			g.setColor(bgColor1);
			GameView.fillArcRect(g, x, y, w, h);
		}
		if (bgColor2 >= 0) {
			g.setColor(bgColor2);
			GameView.fillArcRect2(g, x + 1, y + 1, w - 2, h - 2);
		}
		if (bgColor3 >= 0) {
			g.setColor(bgColor3);
			g.fillRect(x + 2, y + 2, w - 4, h - 4);
		}

		int barLen = getDrawBarLength(w - 4);
		x += 2;
		y += 2;
		h -= 4;
		if (fgColor2 >= 0) {
			g.setColor(fgColor2);
			g.fillRect(x, y, barLen, h);
		}
		if (fgColor1 >= 0) {
			g.setColor(fgColor1);
			g.fillRect(x, y, barLen, 1);
		}
		if (fgColor3 >= 0) {
			g.setColor(fgColor3);
			g.fillRect(x, y + h - 2, barLen, 2);
		}

		g.clipRect(x, y, barLen, h);
		// 画边框
		GameView.drawFrameBox(g, x, y, barLen, h, colorTable,
				getShadeColorTable(), getFragmentTable(), null, -1,
				-1);
	}

	/**
	 * Multiplies before dividing to keep precision, and returns 0 when maxValue is 0 or less to
	 * avoid division by zero. With a width of 96, cur 1 and max 200 the result 0 becomes 1, so any
	 * positive value stays visible.
	 */
	private final int getDrawBarLength(int totalLen) {
		if (maxValue <= 0) {
			return 0;
		}

		int ret = totalLen * curValue / maxValue;
		if (ret <= 0 && curValue > 0) {
			return 1;
		}

		return ret;
	}

	public void setBarType(int type, int value1, int value2) {
		barType = (byte) type;
		barValue1 = value1;
		barValue2 = value2;
	}

	public int getBarType() {
		return barType;
	}

	public int getBarValue1() {
		return barValue1;
	}

	public int getBarValue2() {
		return barValue2;
	}

	/**
	 * curValue is capped at maxValue, but values below zero are kept as given.
	 */
	public void setValue(int maxValue, int curValue) {
		this.maxValue = maxValue;
		this.curValue = curValue;
		if (this.curValue > this.maxValue) {
			this.curValue = this.maxValue;
		}
	}

	public void setFgColor(int color1, int color2, int color3) {
		fgColor1 = color1;
		fgColor2 = color2;
		fgColor3 = color3;
	}

	public void setBgColor(int color1, int color2, int color3) {
		bgColor1 = color1;
		bgColor2 = color2;
		bgColor3 = color3;
	}

	public int[] getBgColor() {
		int[] colors = new int[3];
		colors[0] = bgColor1;
		colors[1] = bgColor2;
		colors[2] = bgColor3;
		return colors;
	}

	public int getMaxValue() {
		return maxValue;
	}

	public int getCurValue() {
		return curValue;
	}

	public int[] getFgColor() {
		int[] colors = new int[3];
		colors[0] = fgColor1;
		colors[1] = fgColor2;
		colors[2] = fgColor3;
		return colors;
	}

	/**
	 * The clone gets its own copy of vmData plus every range, colour and mode field.
	 */
	public GWidget getClone() {
		int[] newVMData = getVMDataCopy();
		GGameBar newGw = new GGameBar(newVMData);
		super.setCloneData(newGw);

		newGw.maxValue = this.maxValue;
		newGw.curValue = this.curValue;
		newGw.fgColor1 = this.fgColor1;
		newGw.fgColor2 = this.fgColor2;
		newGw.fgColor3 = this.fgColor3;
		newGw.bgColor1 = this.bgColor1;
		newGw.bgColor2 = this.bgColor2;
		newGw.bgColor3 = this.bgColor3;
		newGw.barType = this.barType;
		newGw.barValue1 = this.barValue1;
		newGw.barValue2 = this.barValue2;

		return newGw;
	}
}
