/*
 * Builds a centered 240x320 character-creation screen and passes it to UIHandler.
 * TestCreatePerson1 first loads the static image sets that the builders read, then stacks four
 * children: the title at y 0, the figure panel at 24 to 130, the option rows at 130 to 252, and
 * the text area at 252 to 320. getWindow2 drives its rows from the parallel static tables:
 * labelPanel gives the row origins, labelUnSelectName the row captions, and labelSelectName with
 * labelSelectXY the selectable options.
 */
package com.hz.test.ui;

import com.hz.gui.GGameIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GPixelLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIHandler;

public class TestCreatePerson {

	static ImageSet attrSet1;
	static ImageSet personSet;
	static int WINDOW_WIDTH = 240;
	static int WINDOW_HEIGHT = 320;

	/**
	 * Shared x position of the caption labels in rows 0 to 2.
	 */
	static int labelUnSelectXY = 13;
	/**
	 * Indexed [row][option] as {x, y, w, h}; each row must have as many entries as the matching
	 * row of labelSelectName. Captions also borrow the width and height of option 0 in their row.
	 */
	static int[][][] labelSelectXY = { { { 56, 0, 55, 21 }, { 138, 0, 55, 21 } },
			{ { 56, 0, 55, 21 }, { 138, 0, 55, 21 } },
			{ { 56, 0, 55, 21 }, { 138, 0, 55, 21 } },
			{ { 34, 0, 55, 21 }, { 92, 0, 55, 21 }, { 150, 0, 55, 21 } },
			{ { 40, 0, 160, 21 } } };

	/**
	 * Only three captions, so rows 3 (styles) and 4 (the create button) have no caption.
	 */
	static String[] labelUnSelectName = { "性别:", "种族:", "职业:" };
	static String[][] labelSelectName = { { "男", "女" }, { "东方", "西方" },
			{ "战士", "巫师" }, { "造型1", "造型2", "造型3" }, { "创建角色" } };

	static int[] labelUnSelectColor = { 0xBAF1FB, 0x1C5470 };
	static int[] labelSelectColor = { 0xffffff, 0x2645A0 };
	static int[] labelSelectColor2 = { 0xFAE3C4, 19200 };

	/**
	 * Five row origins on a 23-pixel step; the last row ends at 98+21=119, inside window2's height
	 * of 122.
	 */
	static int[][] labelPanel = { { 0, 6 }, { 0, 29 }, { 0, 52 }, { 0, 75 },
			{ 0, 98 } };

	static String textAreaWord = "非打死了科技发达送，都发生非过热阿嘎，范德萨分刚的健康的房间卡克莱德曼，发生过，范德萨分健康。";

	public static void TestCreatePerson1() {
		attrSet1 = ImageSet.createImageSet("/common/", (short) 100);
		personSet = ImageSet.createImageSet("/common/", (short) 105);

		GLinePanel window0 = new GLinePanel(new int[40]);
		window0.setBounds((GameCanvas.SCREEN_WIDTH - WINDOW_WIDTH) / 2,
				(GameCanvas.SCREEN_HEIGHT - WINDOW_HEIGHT) / 2, WINDOW_WIDTH,
				WINDOW_HEIGHT);

		GLinePanel window1 = getWindow1();
		GLinePanel window2 = getWindow2();
		GLabel label = getTopLabel();
		GTextArea window3 = getWindow3();

		window0.add(window1);
		window0.add(window2);
		window0.add(label);
		window0.add(window3);

		window0.layout();
		window0.setAbs();
		UIHandler.createUI(window0);
	}

	public static GLabel getTopLabel() {
		GPixelLabel pixelLabel = new GPixelLabel(new int[40], 12);
		pixelLabel.setData("创建人物", 0xffffff, 0, 3);
		pixelLabel.setBack(new int[] {
				// 背景
				0x003B4B, 0x5C5A41, 0x73ADA6 }, attrSet1, 6, -1);
		pixelLabel.setBorderColor(0x172F);
		pixelLabel.setLineColorTable(new int[] { 0x026B71, 0x06629F, 0, 0x000 },
				false);
		pixelLabel.setBounds(0, 0, WINDOW_WIDTH, 24);

		return pixelLabel;

	}

	public static GLinePanel getWindow1() {
		GLinePanel gw = new GLinePanel(new int[40]);
		gw.SetNeedLayout(true);
		gw.setData(new int[] { 0x65B7B0, 0x65B7B0 }, null, 0);
		gw.setBounds(0, 24, WINDOW_WIDTH, 106);
		int width = personSet.getFrameWidth(0);
		int height = personSet.getFrameHeight(0);

		// Centers the figure in the 240x106 panel; a 60x80 frame gives posX 90 and posY 13.
		int posX = (gw.getW() - width) / 2;
		int posY = (gw.getH() - height) / 2;

		GGameIcon icon = new GGameIcon(new int[40]);
		icon.setBackground(personSet, 0, 3);
		// myPlayer is dereferenced, so a player must exist before this screen is built.
		icon.setData(GameSprite.cloneSprite(GameWorld.myPlayer.getPlayerSprite()), true);
		icon.setOffsetXY(0, -20);
		icon.setBounds(posX, posY, width, height);

		gw.add(icon);

		return gw;
	}

	public static GLinePanel getWindow2() {
		GLinePanel gw = new GLinePanel(new int[40]);
		// 边框绘制代码
		gw.setData(new int[] { 0x2892B0, 0xB7D576, 0 }, null, 0);
		gw.setBounds(0, 130, WINDOW_WIDTH, 122);
		gw.SetNeedLayout(true);

		// 分栏窗口
		GWindow[] w = new GWindow[labelPanel.length];
		// w has labelPanel.length (5) rows and is later indexed by the row of labelSelectName
		// (also 5), so the two tables must stay the same length.
		for (int i = 0; i < w.length; ++i) {
			w[i] = new GWindow(new int[40]);
			w[i].setBounds(labelPanel[i][0], labelPanel[i][1], WINDOW_WIDTH, 21);
			gw.add(w[i]);
		}

		// 未选中，创建label
		for (int i = 0; i < labelUnSelectName.length; ++i) {
			GPixelLabel pixelLabel = new GPixelLabel(new int[40], 12);
			pixelLabel.setData(labelUnSelectName[i], labelUnSelectColor[0], 0, 3);
			pixelLabel.setBorderColor(labelUnSelectColor[1]);
			// Caption size comes from option 0 in the same row, for example 55x21 for row 0.
			pixelLabel.setBounds(labelUnSelectXY, 0, labelSelectXY[i][0][2],
					labelSelectXY[i][0][3]);
			w[i].add(pixelLabel);
		}

		// 选择label
		for (int i = 0; i < labelSelectName.length; ++i) {
			for (int j = 0; j < labelSelectName[i].length; ++j) {
				GPixelLabel pixelLabel = new GPixelLabel(new int[40], 12);
				pixelLabel.setBack(new int[] { 0x006984, 0x104A68, 0xA1CEF0,
						0x104A68 }, attrSet1, 9);

				// 边框绘制代码
				pixelLabel.setLineColorTable(new int[] {
						// 描绘
						0xA4F1FF, 0x048DA3, 0x048DA3, 0xFFF49E, 0xD3A000,
						0xD3A000 }, false);
				pixelLabel.setFocusColorTable(new int[] { 0x7E9000, 0x104A68,
						0xA1CEF0, 0x104A68 });
				pixelLabel.setData(labelSelectName[i][j], labelSelectColor[0],
						labelSelectColor2[0], 3);
				pixelLabel.setBorderColor(labelSelectColor[1]);
				pixelLabel.setBounds(labelSelectXY[i][j][0],
						labelSelectXY[i][j][1], labelSelectXY[i][j][2],
						labelSelectXY[i][j][3]);
				// 加入焦点
				w[i].setFirstFocus();
				w[i].add(pixelLabel);

			}
		}
		return gw;
	}

	public static GTextArea getWindow3() {
		GTextArea t = new GTextArea(new int[40]);
		t.SetNeedLayout(true);
		// Spans y 252 to 320, filling the window down to its bottom edge.
		t.setBounds(0, 252, WINDOW_WIDTH, 68);
		t.setBack(new int[] { 0xE8F6F7, 0x0B588C, 0x3BA9CE, 0x0B588C }, attrSet1, 4);
		t.setBorder(5, 5, 16, 16);
		t.setData(textAreaWord, 0x214570);
		return t;
	}
}
