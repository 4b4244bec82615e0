/*
 * Builds a full-screen leaderboard from a fixed table of 20 rows. TestList loads two image sets
 * into static fields and stacks a title label above a scrolling list window. It then lays the
 * panel out and hands it to UIHandler. getListWindow reads titleHeight, cornerSet and barSet, so
 * TestList has to set them before calling it. Each row is a horizontal line panel of fixed-width
 * labels built by getLinePanel. Content rows also get two icons from barSet.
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

public class TestRankList {
	public static final int COL_ID = 0,
			COL_NAME = 1,
			COL_KILL_NUM = 2;	
	/**
	 * Header labels for the three columns, in the same order as the COL_ indexes.
	 */
	public static final String[] listTitle = {"排名", "玩家", "杀敌数"};
	/**
	 * Each row holds rank, player name and kill count, matching listTitle position by position.
	 */
	public static final String[][] listTable = {{"1", "玩家名字1", "100"},
												{"2", "玩家名字2", "100"},
												{"3", "玩家名字3", "100"},
												{"4", "玩家名字4", "100"},
												{"5", "玩家名字5", "100"},
												{"6", "玩家名字6", "100"},
												{"7", "玩家名字7", "100"},
												{"8", "玩家名字8", "100"},
												{"9", "玩家名字9", "100"},
												{"10", "玩家名字10", "100"},
												{"11", "玩家名字11", "100"},
												{"12", "玩家名字12", "100"},
												{"13", "玩家名字13", "100"},
												{"14", "玩家名字14", "100"},
												{"15", "玩家名字15", "100"},
												{"16", "玩家名字16", "100"},
												{"17", "玩家名字17", "100"},
												{"18", "玩家名字18", "100"},
												{"19", "玩家名字19", "100"},
												{"20", "玩家名字20", "100"}};

	/**
	 * Starting column widths only; getListWindow replaces both arrays on every call.
	 */
	public static int[] TitleColWidth = {50, 80, 83};
	public static int[] ContentColWidth = {50, 80, 55};
	public static int col = listTitle.length;
	public static int titleHeight;
	
	public static ImageSet cornerSet;
	public static ImageSet barSet;
	
	public static void TestList(){
		cornerSet = ImageSet.createImageSet("/common/", (short) 100);
		barSet = ImageSet.createImageSet("/common/", (short) 103);
		//窗口容器
		GLinePanel panel = new GLinePanel(new int[40]) ;
		panel.setBounds(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		panel.setMinSize(GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		panel.setMaxSize(GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		panel.setVLayout(0, 512);
		
		//标题
		GLabel title = new GLabel(new int[40]) ;
		title.setData("排行榜", 0xFAE3C4, -1, 3);
		title.setBack(new int[]{0x172F, 0x5C5A41, 0x73ADA6}, cornerSet, 6, -1);
		title.setMinSize(GameCanvas.SCREEN_WIDTH, Utilities.FONT.getHeight() + 6);
		// Stored statically because getListWindow sizes its window from it, giving the window the
		// screen height left below the title.
		int title_height = title.getMinH();
		titleHeight = title_height;
		panel.add(title);
		
		//显示部分
		GWindow window = getListWindow();
		panel.add(window);
		
		panel.layout();
		panel.setAbs();
		UIHandler.createUI(panel);
	}
	
	public static GWindow getListWindow(){
		GWindow window = new GWindow(new int[40]);
		window.setVLayout(0, 0);
		window.setData(new int[]{0xE8F6F7, 0x0B588C, 0x3BA9CE, 0x0B588C}, cornerSet, 4);
		window.setBounds(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT-titleHeight);
		//滚动器
		window.addScrollBar(GScrollBar.getScrollBar(0, 2, 0, 1));
		int offset = 3;
		window.setBorder(6, offset, offset, offset);
		// 20 is reserved for the scroll bar
		int getPanelWidth =  window.getW() - offset - offset - 20;
		System.out.println("getPanelWidth ="+getPanelWidth+ ",window.getW()="+window.getW());
		// Pinning min and max to the current bounds keeps layout from resizing the window away
		// from the screen-derived size.
		window.setMinSize(window.getW(), window.getH());
		window.setMaxSize(window.getW(), window.getH());
		
		// Splits the row width in a 1:2:2 ratio; with 214 this gives 42, 84 and 84, and the
		// remainder of integer division stays unused.
		int width = getPanelWidth / 5;
		TitleColWidth = new int[]{width, width *2, width *2 };

		// The frame width of icon frame 3 plus 4 px. Two such icons are appended to each content
		// row, so the last content column shrinks by twice this width.
		int icon_width = barSet.getFrameWidth(3) + 4;
		ContentColWidth = new int[]{width, width *2, width *2 - icon_width * 2};
		//向window中添加元素
		window.add(getLinePanel(listTitle, TitleColWidth, true, getPanelWidth));
		// Every row gets its own fresh icon pair, because each GIcon is added to only one line.
		for(int i=0; i< listTable.length; i++){
			//列表内容
			GLinePanel list = getLinePanel(listTable[i], ContentColWidth, false, getPanelWidth);
			//icon
			GIcon iconlabel = new GIcon(new int[40]);
			iconlabel.setIconData(barSet, 3, 0, 3);
			iconlabel.setMinSize(icon_width, -1);
			GIcon iconLabel2 = new GIcon(new int[40]);
			iconLabel2.setIconData(barSet, 4, 0, 3);
			iconLabel2.setMinSize(icon_width, -1);
			list.add(iconlabel);
			list.add(iconLabel2);
			//向window中添加元素
			window.add(list);
		}
		window.setFirstFocus();
		return window;
	}

	/**
	 * Indexes ColWidth by the position in content, so ColWidth must be at least as long as
	 * content. Min and max width are both set to getPanelWidth, so every row has the same width
	 * whatever its columns add up to.
	 */
	public static GLinePanel getLinePanel(String[] content, int[] ColWidth, boolean isTitle, int getPanelWidth){
		//创建线panel
		GLinePanel line = new GLinePanel(new int[40]);
		line.setData(null, null, 0);
		line.setHLayout(0, 1024);
		line.setUnderLineColor(0x8E8E8E);
		line.setMinWidth(getPanelWidth);
		line.setMaxWidth(getPanelWidth);
		line.setBorder(0, 0, 5, 0);
		line.setFocusColorTable(new int[]{0xA9CDF1});
		
		//初始化列
		for(int i=0; i< content.length; i++){
			GLabel label = new GLabel(new int[40]);
			label.setData(content[i], 0x214570, 0x214570, 6);
			label.setMinSize(ColWidth[i], Utilities.FONT.getHeight() + 4);
			//向line中添加元素
			line.add(label);
		}
		return line;
	}

}
