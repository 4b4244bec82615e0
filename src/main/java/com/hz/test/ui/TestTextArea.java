/*
 * Builds text-area popups for one fixed task text. getTextPanel wraps the text at the font's width
 * and uses the line count to pick the area size. Two or fewer lines get half the screen in each
 * direction, and anything longer gets four fifths. TestTextArea1 shows the area alone.
 * TestTextArea2 puts it in a window between a title label and an image-drawn page counter, then
 * centres the window. getTextPanel2 builds the same text into an area of a size the caller gives.
 */
package com.hz.test.ui;

import com.hz.common.Utilities;
import com.hz.gui.GImageNumer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

public class TestTextArea {
	public static String title = "新手任务";
	/**
	 * Mixes plain text with inline markup and an item-icon string; the same string is passed both
	 * to the line split and to the area.
	 */
	public static String text = "地方撒刚/cff0000{}打算将/f01离开甘肃省/f02" + PowerString.makeItemIconString(2, 1, 0) + "/p/c0000ff手术室时鹅鹅鹅鹅鹅/p鹅我了解范";
	public static int maxWidth = GameCanvas.SCREEN_WIDTH*4/5;
	public static int maxHeight = GameCanvas.SCREEN_HEIGHT*4/5 ;  
	public static int[] border = {0, 2, 5, 5};
	
	
	public static void TestTextArea1() {
		GTextArea area = getTextPanel();
		
		area.layout();
		area.setAbs();
		UIHandler.createUI(area);
	}
	
	public static GTextArea getTextPanel() {
		
		// The wrap width removes the side border twice. With a 240-wide screen, maxWidth is 192
		// and lines wrap at 192 - 10 = 182.
		PowerString[] line = PowerString.splitPowerString(text, Utilities.FONT,	maxWidth - border[2]*2);
		int area_width = maxWidth;
		int area_height = maxHeight;
		// short texts get a smaller area
		if (line.length <= 2) {
			area_width = GameCanvas.SCREEN_WIDTH /2;
			area_height = GameCanvas.SCREEN_HEIGHT/ 2;
		}
		
		GTextArea panel = new GTextArea(new int[40]);
		panel.setData(text, 0);
		panel.setBorder(border[0], border[1], border[2], border[3]);
		panel.setBack(new int[]{0xF5E2A9, 0xAD4619, 0xF4E8B5, 0xF2F0D1}, null, 0);
		panel.setBounds(0, 0, area_width, area_height);
		// The minimum size is the bounds minus the borders, read back from the bounds just set.
		panel.setMinSize(panel.getW() - border[2] - border[3], panel.getH() - border[0] - border[1]);
		panel.setMaxSize(area_width,  area_height);

		return panel;
	}

	public static void TestTextArea2() {
		GWindow window = new GWindow(new int[40]);
		window.setVLayout(1, 512);
		window.setData(new int[]{0xAD4619, 0xED612E}, null, 0);

		GTextArea area  = getTextPanel();

		// Read right after the area is built, before layout. The page index gets one added for
		// display, giving for example "1/3".
		String pageNum = ( area.curPage + 1 ) + "/" + area.totalPage;
		//sub title panel
		GLabel subTitle = new GLabel(new int[40]);
		subTitle.setBack(new int[]{0xF79044, 0xFFA894, 0xFFD77F, 0xED621E}, null, 0);
		subTitle.setData(title, 0, 0, 3);
		subTitle.setMinSize(area.getW(), Utilities.FONT.getHeight());
		
		ImageSet num = ImageSet.createImageSet("/common/", (short)1002);
		GImageNumer image_num = new GImageNumer(new int[40]);
		image_num.setData(num, false, 0, 0, 0, 20);
		
		image_num.setNumerString(pageNum);
		// The minimum width is the rendered width of the page string, so the counter is not
		// clipped.
		image_num.setMinSize(image_num.getNumWidth(), 10);
		
		window.add(subTitle);
		window.add(area);
		window.add(image_num);

		window.layout();
		window.setAbs();
		// Runs after layout so getW and getH hold the final size. For example, a 192-wide window
		// on a 240 screen lands at x = 24.
		window.setPos((GameCanvas.SCREEN_WIDTH - window.getW()) / 2, (GameCanvas.SCREEN_HEIGHT - window.getH()) / 2);

		UIHandler.createUI(window);
	}

	/**
	 * The parameters shadow the static maxWidth and maxHeight, so this area ignores the
	 * screen-derived defaults.
	 */
	public static GTextArea getTextPanel2(int maxWidth, int maxHeight) {
		
		GTextArea panel = new GTextArea(new int[40]);
		panel.setData(text, 0);
		panel.setBack(new int[]{0xF5E2A9, 0xAD4619, 0xF4E8B5, 0xF2F0D1}, null, 0);
		
		panel.setVLayout(2, 512);
		panel.setBorder(border[0], border[1], border[2], border[3]);
		panel.setBounds(0, 0, maxWidth, maxHeight);
		panel.setMinSize(maxWidth, maxHeight);
		panel.setMaxSize(maxWidth,  maxHeight);

		return panel;
	}

}
