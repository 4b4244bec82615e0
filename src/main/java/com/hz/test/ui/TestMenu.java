/*
 * Builds demo menu windows from GWindow, GLinePanel, GLabel and GIcon and hands each finished root
 * to UIHandler.createUI. The static arrays menu, hotKey and frameIdxs are shared by index, and
 * maxWidth and maxHeight bound every menu built here. getWindow and getWindow2 build the same
 * stack of rows: a hot-key label or an icon, then a menu label. testCase1 and testCase3 wrap those
 * windows in a bordered panel with a prompt label. testCase1_2 builds a bordered window with a
 * scroll bar, and it overwrites the shared menu array, so later builds use its five entries.
 * testCase3 must load imageSet before getWindow2 reads it.
 */
package com.hz.test.ui;

import com.hz.common.Utilities;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GScrollBar;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

/**
 * 测试UIHandler类
 */
public class TestMenu {
    /**
     * Multiplying before dividing floors the odd pixel, so a 241-pixel screen gives 120; maxHeight
     * follows the same rule.
     */
    public static int maxWidth = GameCanvas.SCREEN_WIDTH * 1 / 2;
    public static int maxHeight = GameCanvas.SCREEN_HEIGHT * 1 / 2;
    /**
     * hotKey, frameIdxs and menu are read by the same row index, so menu must have no more entries
     * than hotKey (for getWindow) or frameIdxs (for getWindow2).
     */
    public static String[] hotKey = {"1", "3", "7", "9", "*", "0"};
    public static int[] frameIdxs = {0, 1,2, 3, 4, 5};
    public static String[] menu = {"充值菜单", "人物装备",
            "技能看浪", "国家列表", "任务信息", "系统信息"};
    public static ImageSet imageSet;
    public static void testCase1_2() {
    	// Reassigning the shared static menu also changes what any later getWindow or getWindow2
    	// call builds.
    	menu = new String[]{"装备","与身上装备比较", "宝石镶嵌", "移动","丢弃"};
    	// The widest entry's width plus 4 becomes the minimum width of every label, so all rows
    	// come out equally wide.
    	int  minw =Utilities.getMenuWidth(menu);
    	int[] wBuf = new int[21];
		GWindow window = new GWindow(wBuf);	
		window.setData(new int[] { 0x183b69, 0x2734, 0xc1e6f2, 0x183b69}, null, 0);
		window.setBorder(3,3,3,3);
		window.setMaxHeight(120);
		
		// The scroll bar is attached before the labels are added; afterwards it is widened only
		// when the window reports needScrollBar.
		GScrollBar scrollBar = GScrollBar.getScrollBar(0, 2, -2, 3);
		window.addScrollBar(scrollBar);
		window.setVLayout(1, 512);	
		minw += 4;
		int[] MENU_BLE_COLOR = new int[] { 0x85b912, 0xceefa8};
		for (int i = 0 ;i < menu.length; i++) {
			int[] buf = new int[21];
			GLabel title = new GLabel(buf);
			title.setData(menu[i], 0xfbf0c2, 0xffffff, 3);
			title.setBack(new int[] { 0x048cb0, 0xaaf4d1 }, null, -1);
			title.setLeftRightBgColorDisable(true);
			title.setFocusColorTable(MENU_BLE_COLOR);
			title.setLineColorTable(new int[] { 0x7088, 0x4f9000}, true);
			title.setMinWidth(minw);
			window.add(title);
		}
		// Focus goes to the first child, so it must come after all labels are added.
		window.setFirstFocus();
		window.layout();
		window.setAbs();
		// Centering uses the size read after layout(): a 100-wide window on a 240 screen lands at
		// x = (240 - 100) / 2 = 70.
		window.setPos((GameCanvas.SCREEN_WIDTH -window.getW())/2,
				(GameCanvas.SCREEN_HEIGHT-window.getH())/2);
		// Both the flag and a non-null bar are required; the window then grows by the bar's
		// minimum width so the bar does not cover the labels.
		if(window.needScrollBar&& window.getScrollBar() != null){
			window.setW(window.getW() + window.getScrollBar().getMinW());
			window.refreshScrollBar();
		}
    	// The finished window is handed over as the root of the shown UI.
    	UIHandler.createUI(window);
    }
    
    /**
     * Builds the prompt label above the hot-key menu from getWindow, lays the pair out, and
     * centers it on screen.
     */
    public static void testCase1() {
		GLinePanel linePanel = new GLinePanel(new int[40]);
		linePanel.setData(new int[]{0xffcd64, 0x0, 0xf5b036, 0xd66f1b,
				0xfffb85, 0xd66f1b, 0xf2ab1c, 0xf2ab1c}, null, 0);
		linePanel.setVLayout(2, 512);
		linePanel.setBorder(8, 8, 8, 8);
		
		GLabel l = new GLabel(new int[40]);
		l.setData("请选择:", 0, 0, 3);
		GWindow window = getWindow();
		linePanel.add(l);
		linePanel.add(window);

		// layout, then setAbs, then setPos: the centering math needs the laid-out width and
		// height.
		linePanel.layout();
		linePanel.setAbs();
		linePanel.setPos((GameCanvas.SCREEN_WIDTH-linePanel.getW())/2,
				(GameCanvas.SCREEN_HEIGHT-linePanel.getH())/2);
		UIHandler.createUI(linePanel);
    }
    
    public static GWindow getWindow(){
		// The widest entry is capped at maxWidth - 20, for example 120 - 4 - 16 = 100, matching
		// the cap passed to each menu label's setMaxSize.
		int maxMenuWidth = Utilities.getMenuWidth(menu);
		
		if (maxMenuWidth > maxWidth -4 - 16) {
			maxMenuWidth = maxWidth -4 - 16; 
		}
		int maxHotKeyWidth = Utilities.getMenuWidth(hotKey) + 6;
		GWindow window = new GWindow(new int[40]);
		window.setVLayout(1, 512);
		window.setData(new int[]{0xf8ebc4}, null, 0);
		
		
		window.setBorder(1, 1, 2, 2);
		window.setMaxSize(maxWidth, maxHeight);
		for (int i = 0 ; i < menu.length; i++) {
			GLinePanel linePanel = new GLinePanel(new int[40]);
			linePanel.setHLayout(2, 1024);
			linePanel.setData(new int[]{0xe8d195, 0xf6f5e0}, null, 0);
			linePanel.setFocusColorTable(new int[]{-1, 0,0});
			linePanel.setBorder(1, 1, 3, 2);
			linePanel.setMinSize(maxWidth, maxHeight);
			
			GLabel idLabel = new GLabel(new int[40]);
			idLabel.setBorder(0, 0, 2, 2);
			idLabel.setData(hotKey[i], 0, 0, 3);
			idLabel.setBack(new int[]{0xfff072, 0xfff9a1, 0xc49e43}, null, 0);
						
			GLabel menuLabel = new GLabel(new int[40]);
			menuLabel.setNeedExecuteCycle(true);
			menuLabel.setMaxSize(maxWidth - 4 - 16, maxHeight);
			menuLabel.setData(menu[i], 0, 0, 3);
			
			// Forcing the clamped width onto every menu label, while keeping its own minimum
			// height, lines the labels up in one column.
			menuLabel.setMinSize(maxMenuWidth, menuLabel.getMinH());
			linePanel.add(idLabel);
			linePanel.add(menuLabel);
			window.add(linePanel);
		}
		// Focus is set only after every row exists, so the first row receives it.
		window.setFirstFocus();
		return window;
    }
    
    public static void testCase2(String[] menu, String[] hotKey, int maxWidth, int maxHeight,int n,int colnum) {
    	
    }
    
    public static void testCase3() {
    	// Loads the icon set that getWindow2 passes to setIconData; it must run before getWindow2.
    	imageSet = ImageSet.createImageSet("/common/", (short)99);
		GLinePanel linePanel = new GLinePanel(new int[40]);
		linePanel.setData(new int[]{0xffcd64, 0x0, 0xf5b036, 0xd66f1b,
				0xfffb85, 0xd66f1b, 0xf2ab1c, 0xf2ab1c}, null, 0);
		linePanel.setVLayout(2, 512);
		linePanel.setBorder(8, 8, 8, 8);
		
		GLabel l = new GLabel(new int[40]);
		l.setData("请选择:", 0, 0, 3);
		GWindow window = getWindow2();
		linePanel.add(l);
		linePanel.add(window);

		linePanel.layout();
		linePanel.setAbs();
		linePanel.setPos((GameCanvas.SCREEN_WIDTH-linePanel.getW())/2,
				(GameCanvas.SCREEN_HEIGHT-linePanel.getH())/2);
		UIHandler.createUI(linePanel);
    }
    
    /**
     * Same row structure as getWindow, but each row starts with an icon showing frame frameIdxs[i]
     * of imageSet instead of a hot-key text label.
     */
    public static GWindow getWindow2(){
		int maxMenuWidth = Utilities.getMenuWidth(menu);
		
		if (maxMenuWidth > maxWidth -4 - 16) {
			maxMenuWidth = maxWidth -4 - 16; 
		}
		int maxHotKeyWidth = Utilities.getMenuWidth(hotKey) + 6;
		GWindow window = new GWindow(new int[40]);
		window.setVLayout(1, 512);
		window.setData(new int[]{0xf8ebc4}, null, 0);
		
		
		window.setBorder(1, 1, 2, 2);
		window.setMaxSize(maxWidth, maxHeight);
		for (int i = 0 ; i < menu.length; i++) {
			GLinePanel linePanel = new GLinePanel(new int[40]);
			linePanel.setHLayout(2, 1024);
			linePanel.setData(new int[]{0xe8d195, 0xf6f5e0}, null, 0);
			linePanel.setFocusColorTable(new int[]{-1, 0,0});
			linePanel.setBorder(1, 1, 3, 2);
			linePanel.setMinSize(maxWidth, maxHeight);
			
			GIcon idLabel = new GIcon(new int[40]);
			idLabel.setBack(new int[]{0x0f33993e}, null, 0);
			// frameIdxs[i] picks the frame, so row i shows frame i of the shared set.
			idLabel.setIconData(imageSet, frameIdxs[i], 0, 3);
						
			GLabel menuLabel = new GLabel(new int[40]);
			menuLabel.setNeedExecuteCycle(true);
			menuLabel.setMaxSize(maxWidth - 4 - 16, maxHeight);
			menuLabel.setData(menu[i], 0, 0, 3);
			
			menuLabel.setMinSize(maxMenuWidth, menuLabel.getMinH());
			linePanel.add(idLabel);
			linePanel.add(menuLabel);
			window.add(linePanel);
		}
		window.setFirstFocus();
		return window;
    }
    
}
