/*
 * Builds a full-screen ranking list with a title label above a bordered window of rows. The three
 * columns are sized by splitting the window's inner width evenly. Static state links the steps:
 * TestList loads cornerSet and records the title height before getListWindow runs. getListWindow
 * reads both, using cornerSet for its frame and the title height to size the window.
 */
package com.hz.test.ui;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

public class TestList2 {
	
	public static final int COL_ID = 0;
	public static final int COL_NAME = 1;
	public static final int COL_KILL_NUM = 2;
	/**
	 * Set in TestList and used as corner images for both the title label and the window.
	 */
	public static ImageSet cornerSet;
	
	public static final String[] listTitle = {"排名","玩家","杀敌数"};
	public static final String[][] listTable = {
		{"11","玩家名字1","100"},
		{"12","玩家名字2","100"},
		{"13","玩家名字3","100"},
		{"14","玩家名字4","100"},
		{"15","玩家名字5","100"},
		{"18","玩家名字6","100"},
	};
	public static int col=listTitle.length;
	/**
	 * Set from the title label's minimum height. getListWindow subtracts it, so it stays 0 if
	 * TestList has not run first.
	 */
	public static int titleHeight;

	public static void TestList(){
		cornerSet = ImageSet.createImageSet("/common/", ((short)100));
		GLinePanel mainPanel = new GLinePanel(new int[40]);
		mainPanel.setBounds(0, 0, GameCanvas.SCREEN_WIDTH,GameCanvas.SCREEN_HEIGHT);
		mainPanel.setMinSize(GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		// A gap of 0 stacks the window directly under the title.
		mainPanel.setVLayout(0, 512);
		GLabel wtLab = new GLabel(new int[40]);
 		wtLab.setData("排行榜", 0xFAE3C4, -1, 3);
 		wtLab.setBack(new int[]{0x172F,0x5C5A41,0x73ADA6},cornerSet, 6, -1);
 		wtLab.setMinSize(GameCanvas.SCREEN_WIDTH, Utilities.FONT.getHeight()+6);
 		titleHeight = wtLab.getMinH();
 		mainPanel.add(wtLab);
 		
 		mainPanel.add(getListWindow());
 		
 		mainPanel.layout();
 		mainPanel.setAbs();
 		UIHandler.createUI(mainPanel);
	}
	
	public static GWindow getListWindow(){
		int[] windowMode = new int[40];
		GWindow window = new GWindow(windowMode);
		window.setVLayout(2, 512);
		window.setData(new int[]{0x70BCBA,0x0B588C,0x3BA9CE,0x0B588C}, cornerSet, 4);
		
		// The window fills the screen height left after the title.
		window.setBounds(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT-titleHeight);
		window.setMinSize(GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT-titleHeight);
		window.setBorder(6, 3, 6, 3);
		// The window's width minus 3 and 6 gives the width each row is told it has.
		int panelWidth = window.getW()-3-6;
		 for(int i=0;i<listTable.length+1;++i){
			 GLinePanel panel = null;
			 if(i == 0)
				panel = getLinePanel(listTitle, true,panelWidth);
			else 
				panel = getLinePanel(listTable[i-1], false,panelWidth);
			window.add(panel);
		}
		 window.setFirstFocus();
		return window;
	}
	
	public static GLinePanel getLinePanel(String[] name, boolean major,int panelWidth){
		GLinePanel linePanel = new GLinePanel(new int[40]);
		linePanel.setData(new int[]{0xE8F6F7}, null, 0);
		linePanel.setHLayout(0, 1024);
		linePanel.setBorder(0, 0, 2, 0);
		// For example, a panelWidth of 231 becomes 229, so pieWidth is 76 and 1 pixel is left
		// over.
		panelWidth-=2;
		// split the row evenly into three columns
		int pieWidth = panelWidth/3;
		Tool.debug("panelWidth ================================= "+panelWidth+", pieWidth="+pieWidth);
		linePanel.setFocusColorTable(new int[]{0xE5DC86,0xB08B44});
		for(int i = 0;i<name.length;i++){
			GLabel nameLab = new GLabel(new int[40]);
			// All three cells, header and data alike, are text labels with the same colours.
			nameLab.setData(name[i], 0x214570, 0x214570, 6);
			nameLab.setMinSize(pieWidth,Utilities.FONT.getHeight()+4);
			linePanel.add(nameLab);
		}
		return linePanel;
	}
}
