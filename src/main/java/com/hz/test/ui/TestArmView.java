/*
 * Builds a centered 240x320 equipment screen from GUI widgets and passes it to UIHandler.
 * TestArmView1 loads the two image sets into static fields before calling any builder, because
 * getWindow1 calls methods on personSet and the other builders pass attrSet1. The builders return
 * children with window-relative bounds stacked top to bottom: title at 0, figure window at 24,
 * name strip at 157, tab row at 179 and item window at 204. TestArmView1 adds them to one panel,
 * adds two bottom buttons, and then runs layout, setAbs and createUI in that order.
 */
package com.hz.test.ui;

import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GPixelLabel;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIHandler;

public class TestArmView {

	/**
	 * Set only by TestArmView1; every builder below reads these static fields, so none of them
	 * works before it has run.
	 */
	static ImageSet attrSet1;
	static ImageSet personSet;
	static int WINDOW_WIDTH = 240;
	static int WINDOW_HEIGHT = 320;
	static int fontHeight = 12;
	/**
	 * Parallel arrays for the three value labels in getWindow2; the loop runs over labelX.length,
	 * so labelValue needs at least that many entries.
	 */
	static String[] labelValue = { "124", "124", "124" };
	/**
	 * x positions 78 apart with width 47, leaving 31-pixel gaps; the last label ends at
	 * 189+47=236, inside the 240-pixel window.
	 */
	static int[] labelX = { 33, 111, 189 };
	static int labelY = 75;
	static int labelW = 47;
	static int labelH = 17;
	/**
	 * getArmIconGroup sizes its result by iconArmXY.length (18) and indexes this array with the
	 * same i, so the two arrays must stay the same length.
	 */
	static String[] iconArmName = { "链", "宠", "戒", "时", "背", "衣", "手", "武",
			"鞋", "武", "腰", "裤", "肩", "头", "符", "骑", "戒", "VIP" };
	/**
	 * Top-left corners of the 24x24 slots inside window1 (240x133): the side columns sit at x 18
	 * and 199 (ending at 223), and the bottom row at y 106 ends at 130, above the window edge at
	 * 133.
	 */
	static int[][] iconArmXY = { { 18, 13 }, { 18, 39 }, { 18, 65 },
			{ 18, 91 }, { 57, 14 }, { 46, 47 }, { 56, 81 }, { 82, 106 },
			{ 109, 106 }, { 136, 106 }, { 160, 14 }, { 171, 47 }, { 160, 81 },
			{ 109, 3 }, { 199, 13 }, { 199, 39 }, { 199, 65 }, { 199, 91 } };

	public static void TestArmView1() {
		attrSet1 = ImageSet.createImageSet("/common/", (short) 100);
		personSet = ImageSet.createImageSet("/common/", (short) 102);

		GLinePanel linePanel = new GLinePanel(new int[40]);
		linePanel.setData(new int[] { 1127005, 1127005 }, null, 0);
		// Centers the window: on a 320x480 screen this gives x (320-240)/2=40 and y
		// (480-320)/2=80.
		linePanel
				.setBounds((GameCanvas.SCREEN_WIDTH - WINDOW_WIDTH) / 2,
						(GameCanvas.SCREEN_HEIGHT - WINDOW_HEIGHT) / 2,
						WINDOW_WIDTH, WINDOW_HEIGHT);

		// 标题上的label对象
		GLabel topLabel = getTopLabel();
		// 标题下的label
		GLabel midLabel = getMidLabel();
		// 标题上的第一个窗口，显示人与和装备图标
		GWindow window1 = getWindow1();
		// 第二个window，显示属性以及物品栏
		GWindow window2 = getWindow2();
		// 底部的标签
		GWindow topLabelGroup = getTopLabelGroup();

		linePanel.add(topLabel);
		linePanel.add(window1);
		linePanel.add(midLabel);
		linePanel.add(window2);
		linePanel.add(topLabelGroup);

		// 底部确定按钮和返回按钮
		GPixelLabel defBtn = new GPixelLabel(new int[40], fontHeight);
		defBtn.setData("确定", 0xFFFFFF, 0, 3);
		defBtn.setBorderColor(0x004887);
		defBtn.setBackground(attrSet1, 0, 0, 3);
		// Both buttons take the size of frame 0 of attrSet1 and sit on the bottom edge, so a 60x20
		// frame puts defBtn at (0,300) and extBtn at (180,300).
		int defW = attrSet1.getFrameWidth(0);
		int defH = attrSet1.getFrameHeight(0);
		defBtn.setBounds(0, WINDOW_HEIGHT - defH, defW, defH);

		GPixelLabel extBtn = new GPixelLabel(new int[40], fontHeight);
		extBtn.setData("返回", 0xFFFFFF, 0, 3);
		extBtn.setBorderColor(0x004887);
		extBtn.setBackground(attrSet1, 0, 0, 3);
		extBtn.setBounds(WINDOW_WIDTH - defW, WINDOW_HEIGHT - defH, defW, defH);

		linePanel.add(defBtn);
		linePanel.add(extBtn);

		// Every child is added before layout and setAbs run, and only then is the panel handed to
		// createUI.
		linePanel.layout();
		linePanel.setAbs();
		UIHandler.createUI(linePanel);
	}

	public static GLabel getTopLabel() {
		GPixelLabel pixelLabel = new GPixelLabel(new int[40], 12);
		pixelLabel.setData("装备", 0xffffff, 0, 3);
		pixelLabel.setBack(new int[] {
				// 背景
				0x003B4B, 0x5C5A41, 0x73ADA6 }, attrSet1, 6, -1);
		pixelLabel.setLineColorTable(new int[] { 0x026B71, 0x06629F, 0, 0x000 },
				true);
		// The 24-pixel height matches window1's y of 24, so the title and the figure window meet
		// without a gap.
		pixelLabel.setBounds(0, 0, WINDOW_WIDTH, 24);

		return pixelLabel;
	}

	public static GWindow getWindow1() {
		GWindow window1 = new GWindow(new int[40]);
		window1.SetNeedLayout(true);
		window1.setData(new int[] { 
				// backColor
				0x077A88, 0x104A68, 0xA1CEF0, 0x104A68, }, attrSet1, 9);
		// Spans y 24 to 157, where getMidLabel begins.
		window1.setBounds(0, 24, WINDOW_WIDTH, 133);

		// 人物图形
		int x = personSet.getFrameWidth(0);
		int y = personSet.getFrameHeight(0);

		// Centers the figure: a 60x100 frame in the 240x133 window gives posX 90 and posY
		// (133-100)/2=16 after integer division.
		int posX = (window1.getW() - x) / 2;
		int posY = (window1.getH() - y) / 2;

		GGameIcon icon = new GGameIcon(new int[40]);
		icon.setBackground(personSet, 0, 3);
		// myPlayer is dereferenced here, so a player must already exist in GameWorld when this
		// screen is built.
		icon.setData(GameSprite.cloneSprite(GameWorld.myPlayer.getPlayerSprite()), true);
		icon.setOffsetXY(0, -5);
		icon.setBounds(posX, posY, x, y);

		window1.add(icon);

		// 装备图标
		GPixelLabel[] group = getArmIconGroup();
		for (GPixelLabel pl : group)
			window1.add(pl);

		return window1;
	}

	public static GLabel getMidLabel() {
		GPixelLabel pixelLabel = new GPixelLabel(new int[40], 12);
		pixelLabel.setData("物品名称", 0xFAE3C4, 0, 3);
		pixelLabel.setBack(new int[] {
				// 背景
				0x705600, 0xE8E1C4, 0x624B00 }, attrSet1, 3);
		pixelLabel.setLineColorTable(
				new int[] { 0xD1A036, 0xA17D13, 0x866800, 0x866800, 0, 0, 0, 0 }, false);
		// Spans y 157 to 179, where the tab labels from getTopLabelGroup start.
		pixelLabel.setBounds(0, 157, WINDOW_WIDTH, 22);

		return pixelLabel;
	}

	/**
	 * Builds a 3-row by 10-column grid of 22-pixel cells on a 23-pixel pitch, offset by 1; the
	 * last cell spans x 208 to 230 and y 47 to 69, inside the 231x70 bounds.
	 */
	public static GWindow getIconGroup(int x, int y) {
		GWindow iconWnd = new GWindow(new int[40]);
		iconWnd.setData(new int[] { 
				// 描绘
				0x20373C, 0x20373C, }, null, 0);
		// 30个items标签
		iconWnd.setBounds(x, y, 231, 70);
		iconWnd.setFirstFocus();

		for (int i = 0; i < 3; ++i) {
			for (int k = 0; k < 10; ++k) {
				GIcon label = new GIcon(new int[40]);
				label.setFocusColorTable(new int[] { 0x0A424B, 0xff, 0x083D5D });
				label.setBack(new int[] { 
						// 描绘
						0x0A424B, 0xD3E9E6, 0x083D5D, }, null, 0);
				label.setIconData(null, 0, 0, 3);
				label.setFocusColorTable(new int[] {
						// 描绘
						0x0A424B, 0xF7B551, 0x181818 });
				label.setLineColorTable(new int[] {
						// 描绘
						0x147E6F, 0x0C5356, 0x0C5356, 0x147E6F, 0x0C5356, 0x0C5356
				}, false);
				label.setBounds(k * 23 + 1, i * 23 + 1, 22, 22);
				iconWnd.add(label);
			}
		}

		return iconWnd;
	}

	public static GWindow getWindow2() {
		GWindow window2 = new GWindow(new int[40]);
		window2.setData(new int[] { 
				// 描绘
				0x2892B0, 0x002734, 0xB7D576, }, null, 0);
		// Spans y 204 to 300. The grid placed at (5,3) reaches y 73, so the value labels at y 75
		// (height 17) sit just below it.
		window2.setBounds(0, 204, 240, 96);

		GWindow iconWnd = getIconGroup(5, 3);

		for (int i = 0; i < labelX.length; ++i) {
			GPixelLabel qlabel = new GPixelLabel(new int[40], 12);
			qlabel.setData(labelValue[i], 0xffffff, 0, 3);
			qlabel.setBack(new int[] {
					// 描绘
					0x37637C, 0x37637C }, null, 0);
			qlabel.setLineColorTable(new int[] { 0x259DB2, 0x359DDA, 0x411DB2 }, false);
			qlabel.setBounds(labelX[i], labelY, labelW, labelH);
			window2.add(qlabel);
		}

		window2.add(iconWnd);

		return window2;
	}

	public static GWindow getTopLabelGroup() {
		int[] attr = new int[40];
		GWindow window = new GWindow(attr);
		window.setFirstFocus();

		// Tabs are 41 wide on a 38-pixel step, placing them at x 0, 38 and 76 so neighbours
		// overlap by 3 pixels. Their height of 25 ends at 204, where window2 begins.
		String[] lable = new String[] { "背包1", "背包2", "背包3" };
		int step = 40 - 2;
		for (int i = 0; i < lable.length; ++i) {
			int[] buttonAttr = new int[40];
			GPixelLabel label = new GPixelLabel(buttonAttr, fontHeight);
			label.setBackground(attrSet1, 2, 1, 33);
			label.setData(lable[i], 0xFAE3C4, 0xffffff, 33);
			label.setBounds(i * step, 179, 41, 25);
			window.add(label);
		}

		return window;
	}

	/**
	 * Returns the labels without a parent; getWindow1 adds each one to window1, so the coordinates
	 * are window1-relative.
	 */
	public static GPixelLabel[] getArmIconGroup() {
		GPixelLabel[] labels = new GPixelLabel[iconArmXY.length];
		for (int i = 0; i < iconArmXY.length; ++i) {
			labels[i] = new GPixelLabel(new int[40], fontHeight);
			labels[i].setBack(new int[] {
					// 描绘
					0x262626, 0x021C3B, 0xCAE4E0, 0x181818 }, null, 0);
			labels[i]
					.setLineColorTable(new int[] {
							// 描绘
							0x4C4A4A, 0x343333, 0x343333, 0x4C4A4A, 0x343333, 0x343333 }, false);
			labels[i].setData(iconArmName[i], 0x605F5F, 0x605F5F, 3);
			labels[i].setFocusColorTable(new int[] {
					// 描绘
					0x171717, 0x021C3B, 0xF7B551, 0x0D0D0D });
			labels[i].setBounds(iconArmXY[i][0], iconArmXY[i][1], 24, 24);
		}

		return labels;
	}
}
