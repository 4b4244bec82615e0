/*
 * Builds a fixed-layout character information screen inside a 240x320 panel centered on the
 * screen. Every child gets explicit coordinates rather than a computed flow. The static tables are
 * read by row index in parallel: bar positions with colors and values, label positions with names
 * and texts, attribute names with counts. TestPersonInfo1 must load the four image sets first,
 * because the helper builders read attrSet1, attrSet2, hpWordSet and imageSet from the statics.
 * The helpers give their windows a 0,0 origin, and the caller places them with setPos before
 * adding them to the root.
 */
package com.hz.test.ui;

import com.hz.gui.GGameBar;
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

public class TestPersonInfo {
	static ImageSet attrSet1;
	static ImageSet attrSet2;
	static ImageSet hpWordSet;
	static ImageSet imageSet;
	static int WINDOW_WIDTH = 240;
	static int WINDOW_HEIGHT = 320;

	/**
	 * Five attribute rows; attrCount and countUP are indexed alongside, and getAttrUPPanel's icon
	 * arrays are fixed at five, so this array must not grow past five.
	 */
	static String[] name = new String[] { "力量", "体质", "敏捷", "感知", "智力" };

	static String[] labelName = new String[] { "种族", "职业", "国家", "官阶" };
	public static String[] labelValue = new String[] { "东方", "侠客", "大汉帝国",
		"国王" };
	/**
	 * Rows of LABELXY ({x, y}) and LABEL2WH ({w, h}) line up with labelName and labelValue;
	 * getPersonInfoPanel loops over labelName.length, so all four need the same count.
	 */
	static int[][] LABELXY = { { 78, 73}, { 154, 73 }, { 4, 94 }, { 154, 94 } };
	static int[][] LABEL2WH = { { 33, 17 }, { 33, 17 }, { 107, 17 }, { 33, 17} };
	static String midLabelName = "可分配属性点";
	static String midLabelValue = "85";
	static int[] midLabelXY = { 3, 166 };
	static int[] midLabelWH = { 146 , 17};

	static int[] attrCount = new int[]{ 0, 1, 11, 29, 12 };
	static int[] countUP = new int[]{ 20, 21, 22, 22, 11 };
	static int fontHeight = 12;
	/**
	 * Each row is {x, y, w, h} for one of three bars; barFgColor, barBgColor, InfoValue,
	 * InfoValueTotal, HPValuePos and topIconxy use the same three row indexes.
	 */
	static int[][] barPos = new int[][]{ { 110, 14, 114, 11 },
		{ 110, 36, 114, 11 }, { 110, 58, 114, 11 } };

	static int[][] barFgColor = new int[][]{
		{ 0xf4aa63, 0xf00202, 0xbb1d11 },
		{ 0x65d3f7, 0x0261f0, 0x09459f },
		{ 0xd8f463, 0xf0a802, 0xac7c0d } };
	static int[][] barBgColor = new int[][]{
		{ 0x42d7dc, 0x364c, 0x3F50 },
		{ 0x42d7dc, 0x364c, 0x3F50 },
		{ 0x42d7dc, 0x364c, 0x3F50 } };

	/**
	 * Current values over totals; row 0 is shown as the text "178/190" and passed to its bar as
	 * setValue(190, 178).
	 */
	static int[] InfoValue = new int[]{ 178, 160, 78 };
	static int[] InfoValueTotal = new int[]{ 190, 190, 90 };
	static int[][] HPValuePos = new int[][]{ { 132, 3, 66, 12 },
		{ 132, 25, 66, 12 }, { 132, 47, 66, 12 } };

	static String topLabelText = "莫林 等级34 (ID:32425)";
	static int[][] topIconxy = new int[][]{ { 81, 13 }, { 81, 35 }, { 81, 57 } };

		public static void TestPersonInfo1(){
			attrSet1 = ImageSet.createImageSet("/common/",(short)100);
			attrSet2 = ImageSet.createImageSet("/common/",(short)101);
			hpWordSet = ImageSet.createImageSet("/common/",(short)104);
			imageSet = ImageSet.createImageSet("/common/",(short)102);
			
			GLinePanel linePanel = new GLinePanel(new int[40]);
			// A 240x320 panel on a 240x320 screen gets offset 0,0; on a larger screen the margins
			// split evenly.
			linePanel.setBounds((GameCanvas.SCREEN_WIDTH - WINDOW_WIDTH) / 2, 
					(GameCanvas.SCREEN_HEIGHT - WINDOW_HEIGHT) / 2, WINDOW_WIDTH, WINDOW_HEIGHT);
			linePanel.setData(new int[]{0x22667b, 0x00, 0xc6e5ab}, null, 0);

			GWindow personInfoPanel = getPersonInfoPanel();
			personInfoPanel.setPos(4, 50);
			GWindow attrUPPanel = getAttrUPPanel();
			attrUPPanel.setPos(2, 183);
			GLabel topLabel = getTopLabel();
			topLabel.setPos(0, 0);
			

			GPixelLabel lab1 = new GPixelLabel(
					new int[40], fontHeight);
			lab1.setData("确定", 0xffffff, 0, 3);
			lab1.setBorderColor(0x4887);
			lab1.setBackground(attrSet1, 0, 0,  3);
			// Frame 0 of attrSet1 sizes both buttons: lab1 sits at the bottom-left corner (y = 320
			// - h), and lab2 at the bottom-right corner (x = 240 - w).
			int l = 0;
			int h = attrSet1.getFrameHeight(l);
			int w = attrSet1.getFrameWidth(l);
			lab1.setBounds(0, WINDOW_HEIGHT - h, w, h);
			
			
			GPixelLabel lab2 = new GPixelLabel(
					new int[40], fontHeight);
			lab2.setData("返回", 0xffffff, 0, 3);
			lab2.setBorderColor(0x4887);
			lab2.setBackground(attrSet1, 0, 0,  3);
			lab2.setBounds(WINDOW_WIDTH - w, WINDOW_HEIGHT - h, w, h);
			
			linePanel.add(lab1);
			linePanel.add(lab2);
			// For "可分配属性点", the name label is 6 * 12 + 16 = 88 wide at x = 3, so its value label
			// starts at x = 91.
			GPixelLabel[] midLabelGroup = getGLabelGroup(midLabelXY[0], midLabelXY[1],
					midLabelWH[0], midLabelWH[1], midLabelName, midLabelValue,
					fontHeight);
			GWindow topLabelGroup = getTopLabelGroup();

			linePanel.add(topLabel);
			linePanel.add(topLabelGroup);
			
			linePanel.add(personInfoPanel);
			linePanel.add(midLabelGroup[0]);
			linePanel.add(midLabelGroup[1]);
			linePanel.add(attrUPPanel);
			// layout and setAbs run once on the root, after every child is added.
			linePanel.layout();
			linePanel.setAbs();
			UIHandler.createUI(linePanel);
		}
	
		public static GLabel getTopLabel(){
			GLabel mainback = new GLabel(new int[40]);
			mainback.setData(topLabelText, 0xfae3c4, 0, 3);
			mainback.setBack(new int[] { 0x3b4b, 0x5c5a41, 0x73ada6 }, attrSet1,
					6, -1);
			mainback.setLineColorTable(new int[] { 0x026b71, 0x06629f, 0,0 }, false);
			mainback.setBounds(0, 0, WINDOW_WIDTH,24);
			return mainback;
			
		}
		public static GWindow getTopLabelGroup(){
			int buf[] = new int[40];
			GWindow g = new GWindow(buf);
			
			// Focus is requested here, before any tab label is added.
			g.setFirstFocus();
			String[] s = { "基本", "属性", "技能", "社会", "称号", "照片" };
			GPixelLabel[] label = new GPixelLabel[s.length];

			for (int i = 0; i < label.length; i++) {
				label[i] = new GPixelLabel(
						new int[40], fontHeight);
				label[i].setBackground(attrSet1, 2, 1,
						33);
				label[i].setData(s[i], 0xfae3c4, 0xffffff, 3);
				label[i].setOffsetXY(0, 3);
				// Tabs are 37 wide on a 38-pixel pitch: the sixth tab starts at 4 + 38 * 5 = 194
				// and ends at 231, inside the 240 width.
				label[i].setBounds(4 + 38 * i, 27, 37, 25);
				g.add(label[i]);
			}
			return g;
		}

		public static GWindow getAttrUPPanel(){
			int[] buf = new int[40];
			GWindow window = new GWindow(buf);
			window.setData(new int[] { 0x70bcba, 0x0b588c, 0x3ba9ce, 0x0b588c },
					attrSet1, 4);
			window.SetNeedLayout(true);
			window.setBounds(0, 0, 236, 116);
			window.setFirstFocus();

			GIcon[] iconP = new GIcon[5];
			GIcon[] iconCenter = new GIcon[5];

			for (int i = 0; i < name.length; i++) {
				int linebuf[] = new int[40];
				
				GLinePanel p = new GLinePanel(linebuf);
				// Only even rows get background colors, which stripes rows 0, 2 and 4.
				if (i % 2 == 0) {
					p.setData(new int[]{0xc1e6f2, 0xc1e6f2}, null, 0);
				}
				// Rows start at y = 6 + 21i, so the fifth row spans 90 to 111, inside the 116-high
				// window.
				p.setBounds(8, 6 + 21 * i, 218, 21);
				p.setFocusColorTable(new int[] { 0xe5dc86, 0xb08b44, 0xc1e6f2 });

				GPixelLabel lab = new GPixelLabel(new int[40], fontHeight);
				lab.setData(name[i], 0x214570, 0, 3);
				// Width is the character count times fontHeight, which assumes glyphs as wide as
				// the font height: "力量" gives 24.
				lab.setBounds(8, 5, name[i].length() * fontHeight, fontHeight);

				// Row 2 produces "11(22)", and its label width is 6 * 12 = 72.
				String t = String.valueOf(attrCount[i]);
				String tt = "(" + countUP[i] + ")";
				String str = t + tt;

				GPixelLabel labCount = new GPixelLabel(new int[40], fontHeight);
				labCount.setData(str, 0x214570, 0, 6);
				labCount.setBounds(93, 5, str.length() * fontHeight, fontHeight);
				
				// Each row holds two icons from attrSet2, frame 0 at x = 49 and frame 1 at x =
				// 154, placed between and after the text labels.
				iconP[i] = new GIcon(new int[21]);
				iconP[i].setIconData(attrSet2, 0, 0, 3);
				iconP[i].setBounds(49, 0, 28, 21);
				
				iconCenter[i] = new GIcon(new int[21]);
				iconCenter[i].setIconData(attrSet2, 1, 0, 3);
				iconCenter[i].setBounds(154, 0, 28, 21);
				
				p.add(lab);
				p.add(iconP[i]);
				p.add(labCount);
				p.add(iconCenter[i]);
				window.add(p);
			}
			return window;
		}
		public static GWindow getPersonInfoPanel(){
			int buf[] = new int[40];
			GWindow panel = new GWindow(buf);
			panel.setData(new int[] { 0x2892b0, 0x2734 }, null, 0);
			panel.SetNeedLayout(true);
			panel.setBounds(0, 0, 232, 115);
			
			int len = topIconxy.length;
			GIcon[] iconsP = new GIcon[len];
			for (int i = 0; i < len; i++) {
				iconsP[i] = new GIcon(new int[40]);
				iconsP[i].setIconData(hpWordSet, i, 0, 3);
				iconsP[i].setPos(topIconxy[i][0], topIconxy[i][1]);
				panel.add(iconsP[i]);
			}
			
			//血蓝怒槽
			GGameBar[] gb = new GGameBar[3];
			for (int i = 0; i < gb.length; i++) {
				gb[i] = new GGameBar(new int[40]);
				gb[i].setBgColor(barBgColor[i][0],barBgColor[i][1],barBgColor[i][2]);
				gb[i].setFgColor(barFgColor[i][0],barFgColor[i][1],barFgColor[i][2]);
				gb[i].setBounds(barPos[i][0],barPos[i][1],barPos[i][2],barPos[i][3]);
				gb[i].setValue(InfoValueTotal[i], InfoValue[i]);
				panel.add(gb[i]);
			}
			
			// 文字表示血蓝怒槽的量
			GPixelLabel[] gplArray = new GPixelLabel[3];
			for (int i = 0; i < gplArray.length; i++) {
				gplArray[i] = new GPixelLabel(new int[40],
						fontHeight);
				gplArray[i].setData(InfoValue[i] + "/" + InfoValueTotal[i],
						0xffffff, 0, 3);
				gplArray[i].setBounds(HPValuePos[i][0], HPValuePos[i][1],
						HPValuePos[i][2], HPValuePos[i][3]);
				panel.add(gplArray[i]);
			}
			
			// 添加形象
			int[] gigbuf = new int[21];
			GGameIcon sp = new GGameIcon(gigbuf);

			// 得到主角的形象
			GameSprite gs = GameSprite.cloneSprite(GameWorld.myPlayer.getPlayerSprite());

			// 40x60 is used only when imageSet is null; otherwise frame 0 of imageSet gives the
			// size.
			int w = 40;
			int h = 60;
			if (imageSet != null) {
				w = imageSet.getFrameWidth(0);
				h = imageSet.getFrameHeight(0);
			}
			sp.setBounds(4, 11, w, h);
			sp.setData(gs, true);
			sp.setBackground(imageSet, 0, 3);
			sp.setOffsetXY(0, -5);
			panel.add(sp);
			
			// 种族、职业、国家、官阶标签
			GPixelLabel[][] gplLabelArray = new GPixelLabel[labelName.length][2];
			for (int i = 0; i < gplLabelArray.length; i++) {
				gplLabelArray[i] = getGLabelGroup(LABELXY[i][0], LABELXY[i][1],
						LABEL2WH[i][0], LABEL2WH[i][1], labelName[i], labelValue[i],
						fontHeight);
				for (int j = 0; j < gplLabelArray[i].length; j++) {
					panel.add(gplLabelArray[i][j]);
				}
			}

			return panel;
		}
		
		/**
		 * Returns {name label, value label}. The name label is sized as length * fontH + 16, so
		 * "种族" at fontH 12 is 40 wide. The value label starts right after it, at x + 40, for
		 * example 78 + 40 = 118, with width w. attrSet1 must already be loaded.
		 */
		public static GPixelLabel[] getGLabelGroup(int x, int y, int w, int h,
				String name, String value, int fontH) {
			GPixelLabel[] array = new GPixelLabel[2];
			array[0] = new GPixelLabel(new int[40], fontH);
			array[1] = new GPixelLabel(new int[40], fontH);
			array[0].setData(name, 0xfae3c4, 0, 3);
			array[0].setBorderColor(0x432110);
			array[0].setBack(new int[] { 0x7b3304, 0x231200 }, attrSet1,
					3);
			array[0].setLineColorTable(new int[] { 0xe5964b, 0x9c4e18, 0x9c4e18, 0x9c4e18, 0x9c4e18,
					0x9c4e18 }, false);
			array[0].setBounds(x, y, name.length() * fontH + 16, h);
			array[1].setData(value, 0xfae3c4, 0, 3);
			array[1].setBack(new int[] { 0x37637c, 0x6a9bd2, 0x37637c }, null,
					0);
			// The value label's x depends on array[0].getW(), so array[0]'s bounds must be set
			// first.
			array[1].setBounds(array[0].getW() + x, y, w, h);
			return array;
		}

}
