/*
 * Builds a full-screen ranking list: a title label above a window with a header row and one row
 * per entry of a static table. Each row is a horizontal panel with three cells whose widths come
 * from colW. In data rows the rank cell is an image number drawn from numSet; every other cell is
 * a text label. TestList1 must load numSet before building the window, because the row builder
 * reads it.
 */
package com.hz.test.ui;

import com.hz.common.Utilities;
import com.hz.gui.GImageNumer;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

public class TestList {
	
	/**
	 * Loaded in TestList1 and read by getLinePanel for the rank column, so it is null until
	 * TestList1 runs.
	 */
	public static ImageSet numSet;
	public static final int COL_ID = 0;
	public static final int COL_NAME = 1;
	public static final int COL_KILL_NUM = 2;
	
	public static final String[] listTitle = {"排名","玩家","杀敌数"};
	public static final String[][] listTable = {
		{"1","玩家名字1","100"},
		{"2","玩家名字2","100"},
		{"3","玩家名字3","100"},
		{"4","玩家名字4","100"},
		{"5","玩家名字5","100"},
		{"8","玩家名字6","100"},
	};
	/**
	 * This is 3, the number of header columns.
	 */
	public static int col=listTitle.length;
	/**
	 * Column widths are indexed by cell position, so any row with more than 3 cells throws an
	 * index exception.
	 */
	public static int[] colW = new int[]{40,90,80};

	public static void TestList1(){
		// This load must come before getListWindow, which builds the rank cells from numSet.
		numSet = ImageSet.createImageSet("/common/", ((short)1002));
		GWindow windowList = getListWindow();
		GLinePanel mainPanel = new GLinePanel(new int[40]);
		mainPanel.setBounds(0, 0, GameCanvas.SCREEN_WIDTH,GameCanvas.SCREEN_HEIGHT);
		mainPanel.setMinSize(GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		mainPanel.setVLayout(2, 512);
		mainPanel.setData(new int[]{0xAD4619,0xAD4619}, null, 0);
		mainPanel.setBorder(2, 0, 0, 0);
		
		GLabel wtLab = new GLabel(new int[40]);
 		wtLab.setData("超值特卖", 0x000000, 0, 3);
 		wtLab.setBack(new int[]{0xF79044,0xFFA894},null, 0);

 		wtLab.setMinSize(GameCanvas.SCREEN_WIDTH-6, Utilities.FONT.getHeight());
 		mainPanel.add(wtLab);
 		
 		mainPanel.add(windowList);
 		
 		mainPanel.layout();
 		mainPanel.setAbs();
 		UIHandler.createUI(mainPanel);
	}
	
	public static GWindow getListWindow(){
		int[] windowMode = new int[40];
		GWindow window = new GWindow(windowMode);
		window.setVLayout(2, 512);
		window.setData(new int[]{0xF5E2A9,0xF4E8B5}, null, 0);
		
		window.setBounds(0, 0, 234, 272);
		window.setMinSize(234, 272);
		// title row first, then one row per table entry
		for(int i = 0;i<listTable.length+1;i++){
			GLinePanel linePanel;
			if(i==0)
				linePanel = getLinePanel(listTitle, true);
			else
				linePanel = getLinePanel(listTable[i-1], false);
			window.add(linePanel);
		}
		// Focus is set after every row is added.
		window.setFirstFocus();
		return window;
	}
	
	public static GLinePanel getLinePanel(String[] name, boolean major){
		GLinePanel linePanel = new GLinePanel(new int[40]);
		linePanel.setData(new int[]{0xF5E2A9,0xE8D195}, null, 0);
		linePanel.setHLayout(3, 1024);
		linePanel.setBorder(0, 0, 2, 0);
		linePanel.setFocusColorTable(new int[]{0xE9DBAF,0x808080});
		for(int i = 0;i<name.length;i++){
			// Only data rows get an image number in column 0; the header row shows its rank title
			// as a label.
			if(i==COL_ID&&!major){
				GImageNumer num = new GImageNumer(new int[40]);
				num.setData(numSet, false, 0, 0, 0, 6);
				// Every cell is one font line plus 4 high, so all cells in a row match in height.
				num.setMinSize(colW[i], Utilities.FONT.getHeight()+4);
				num.setNumerString(name[i]);
				linePanel.add(num);
			}else {
				GLabel nameLab = new GLabel(new int[40]);
				nameLab.setData(name[i], 0, 0, 6);
				nameLab.setMinSize(colW[i],Utilities.FONT.getHeight()+4);
				linePanel.add(nameLab);
			}
		}
		return linePanel;
	}
}
