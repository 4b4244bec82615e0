/*
 * Builds menu panels from stacked GLabel rows. TestGLabel1 places a caption above the inner panel
 * from getLinePanel1 inside an outer bordered panel, and then runs layout and setAbs before
 * createUI. getLinePanel1 adds a scrollbar and widens itself when its own layout reports that one
 * is needed. testGLabel2 builds a standalone focusable GWindow with a scrollbar and returns it as
 * its GLinePanel supertype.
 */
package com.hz.test.ui;

import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GScrollBar;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.ui.UIHandler;

public class TestGLabel {

	public static void TestGLabel1() {
		int[] ia = new int[40];
		GLinePanel panel = new GLinePanel(ia);
		int[] colorTable = { 0xFFCD64, 0x0, 0xF5B036, 0xD66F1B, 0xFFFB85,
				0xD66F1B, 0xF2AB1C, 0xF2AB1C };
		int lineColorTableLen = colorTable.length;
		panel.setData(colorTable, ImageSet.createImageSet(
				"/common/", (short) 1003), 0);
		// Each of the four border values equals the colour table length (8), so changing the table
		// also changes the border.
		panel.setBorder(lineColorTableLen, lineColorTableLen, lineColorTableLen,
				lineColorTableLen);
		panel.setBounds(20, 20, 116, 200);
		panel.setVLayout(1, 512);

		ia = new int[40];
		GLabel label = new GLabel(ia);
		label.setData("请选择:", 0, 0, 3);
		panel.add(label);
		panel.add(getLinePanel1());

		panel.layout();
		panel.setAbs();

		UIHandler.createUI(panel);
	}

	public static GLinePanel getLinePanel1() {
		int[] ia = new int[40];
		GLinePanel panel = new GLinePanel(ia);

		panel.setData(new int[] { 0xF8EBC4 }, null, 0);
		GScrollBar sb = new GScrollBar(new int[40]);
		sb.setAlign(2);
		sb.setOffsetXY(0, 1);
		panel.addScrollBar(sb);
		panel.setBorder(2, 2, 1, 1);
		// Sets a 100x150 maximum for the eleven 20-pixel-high rows; needScrollBar is checked after
		// layout below.
		panel.setMaxSize(100, 150);
		panel.setVLayout(1, 512);

		String[] labelNames = { "充值菜单", "人物装备", "技能列表", "国家列表", "任务信息", "系统信息",
				"系统信息", "系统信息", "系统信息", "系统信息", "系统信息" };

		for (String name : labelNames) {
			ia = new int[40];
			GLabel label = new GLabel(ia);
			label.setBounds(0, 0, 80, 20);
			label.setBorder(1, 1, 2, 2);
			label.setData(name, 0, 0xff, 3);
			label.setBack(new int[] { 0xE8D195, 0xFAFFE4 }, null, 0);
			label.setMinSize(100, 20);
			panel.add(label);
		}

		// needScrollBar is read only after this layout, so the order matters. When it is set, the
		// panel widens by 5 pixels (100 becomes 105) and is aligned again.
		panel.layout();
		if (panel.needScrollBar) {
			panel.setSize(panel.getW() + 5, panel.getH());
			panel.align();
		}
		return panel;
	}

	public static GLinePanel testGLabel2() {
		int[] ia = new int[40];
		GWindow panel = new GWindow(ia);
		panel.setData(new int[] { 0xF8EBC4, 0xFFCD64, 0x873653 }, null, 0);
		panel.setBounds(20, 20, 100, 160);
		panel.addScrollBar(GScrollBar.getScrollBar(0, 2, 0, 1));
		panel.setBorder(4, 4, 4, 17);
		panel.setMaxSize(150, 150);
		panel.setVLayout(1, 512);
		String[] labelNames = { "充值菜单", "人物装备", "技能列表", "国家列表", "任务信息", "系统信息",
				"测试菜1", "测试菜2", "测试菜3", "测试菜4", "测试菜4", "测试菜4", "测试菜4", "测试菜4",
				"测试菜4" };

		int[] fca = new int[] { 0xffff00, 0, 0xffffff };
		for (String name : labelNames) {
			ia = new int[40];
			GLabel label = new GLabel(ia);
			label.setBounds(0, 0, 80, 20);
			label.setBorder(1, 1, 2, 2);
			label.setFocusColorTable(fca);
			label.setData(name, 0, 0xff, 3);
			label.setBack(new int[] { 0x87D87F, 0xCA7347 }, null, 0);
			// Row height is the label's own minimum plus 6 pixels.
			label.setMinSize(100, label.getMinH() + 6);
			panel.add(label);
		}

		// Focus is set after all labels are added and before layout.
		panel.setFirstFocus();
		panel.layout();
		panel.setAbs();

		UIHandler.createUI(panel);
		return panel;
	}

}
