/*
 * Builds a full-screen shop screen from a title label and two item sections, then shows it. Each
 * section is a fixed-size vertical panel with a caption label above a grid window of icons. Both
 * sections come from near-identical builders that differ only in icon count, image frame and
 * caption. A shared helper puts the icons into a grid window sized from the first icon.
 */
package com.hz.test.ui;

import com.hz.common.Utilities;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

public class TestGrid2Layout {
 	public static void TestShop1(){
 		
 		int[] mainPanelMode = new int[40];
 		GLinePanel mainPanel = new GLinePanel(mainPanelMode);
 		
 		// The vertical layout stacks the title and the two sections in the order they are added.
 		mainPanel.setVLayout(3,512);
 		mainPanel.setBorder(2, 0, 0, 0);
 		mainPanel.setBounds(0, 0,GameCanvas.SCREEN_WIDTH ,GameCanvas.SCREEN_HEIGHT);
 		mainPanel.setMinSize(GameCanvas.SCREEN_WIDTH , GameCanvas.SCREEN_HEIGHT);
 		mainPanel.setMaxSize(GameCanvas.SCREEN_WIDTH , GameCanvas.SCREEN_HEIGHT);
 		mainPanel.setData(new int[]{0xAD4619,0xAD4619}, null, 0);
 		
 		int[] wtMode = new int[40];
 		GLabel wtLab = new GLabel(wtMode);
 		wtLab.setData("超值特卖", 0x000000, 0, 3);
 		wtLab.setBack(new int[]{0xF79044,0xFFA894},null, 0);
 		// The title spans the screen width minus 6 and is one font line high.
 		wtLab.setMinSize(GameCanvas.SCREEN_WIDTH-6, Utilities.FONT.getHeight());
 		mainPanel.add(wtLab);
 		 
 		GLinePanel iconPanel = initIconGroupPanel();
 		GLinePanel iconPanel2 = initIconGroupPanel2();
 		mainPanel.add(iconPanel);
 		mainPanel.add(iconPanel2);
 		
 		mainPanel.layout();
 		mainPanel.setAbs();
 		UIHandler.createUI(mainPanel);
 	}
 	
 	public static GLinePanel initIconGroupPanel(){
 		// This gives 36 icons, of which the first 20 get an image and the other 16 get none.
 		int iconCount = 4*9;
 		GIcon[] icons = new GIcon[iconCount];
 		int linePanelW = 234;
 		
 		{
 			GIcon icon = null;
 			ImageSet bgIcon = ImageSet.createImageSet("/common/", ((short)1000));
 			int bgL = 0x000000;
 			int bgM = 0x123456;
 			int bgR = 0x236543;
 			int bgChg = 0x888888;
 			int[] bgColor = new int[]{bgL,bgM,bgR,bgChg};
 			int[] bgColorFocus = new int[]{-1,0xff0000,0xff0000,0xff0000};
 			for(int i = 0;i<icons.length;i++){
 				icon= new GIcon(new int[40]);
 				// Every icon shares one colour array and one focus colour array, so changing an
 				// entry affects all of them.
 				icon.setFocusColorTable(bgColorFocus);
 				// The -1 position is passed before the grid window places each icon; only the
 				// 20x20 size is used as the grid cell.
 				icon.setBounds(-1, -1, 20, 20);
 				if(i<20){
 					icon.setBack(bgColor,null,0);
 					icon.setIconData(bgIcon, 0, 0, 3);
 				}else{
					icon.setBack(bgColor,null,0);
					icon.setIconData(null, 0, 0, 3);
 				}
 				icons[i]=icon;
 			}
 		}
 		
 		GLabel lab = new GLabel(new int[40]);
 		lab.setData("英雄要买点什么？", 0, 0, 3);
 		lab.setMinSize(Utilities.FONT.stringWidth("英雄要买点什么？"), Utilities.FONT.getHeight());
 		// The grid window is 234-20 = 214 wide and 94 high with 2 columns and 2 rows. A null title
 		// is passed, so the window gets no title data.
 		GLinePanel iconGroupPanel = getIconGroupPanel(linePanelW-20, 94, icons,2,2,null);
 		// Debug output of the group window's id and size, printed before any layout runs.
 		System.out.println(iconGroupPanel.getJavaID()+", panel.getW()="+iconGroupPanel.getW()+",panel.getH() ="+iconGroupPanel.getH());
 		
 		GLinePanel linePanel = new GLinePanel(new int[40]);
 		linePanel.setVLayout(2, 512);
 		linePanel.setData(new int[]{0xF5E2A9,0xF2F0D1}, null, 0);
 		// Bounds, minimum and maximum size are all 234x123, pinning the section to that size.
 		linePanel.setBounds(0,0, linePanelW, 123);
 		linePanel.setMinSize(linePanelW, 123);
 		linePanel.setMaxSize(linePanelW, 123);
 		linePanel.add(lab);
 		linePanel.add(iconGroupPanel);
 		
 		return linePanel;
 		
 	}
 	
 	public static GLinePanel initIconGroupPanel2(){
 		// Here there are 40 icons; the first 20 use frame 1 of the image set instead of frame 0.
 		int iconCount = 4*10;
 		GIcon[] icons = new GIcon[iconCount];
 		int linePanelW = 234;
 		
 		{
 			GIcon icon = null;
 			ImageSet bgIcon = ImageSet.createImageSet("/common/", ((short)1000));
 			int bgL = 0x000000;
 			int bgM = 0x123456;
 			int bgR = 0x236543;
 			int bgChg = 0x888888;
 			int[] bgColor = new int[]{bgL,bgM,bgR,bgChg};
 			int[] bgColorFocus = new int[]{-1,0xff0000,0xff0000,0xff0000};
 			for(int i = 0;i<icons.length;i++){
 				icon= new GIcon(new int[40]);
 				icon.setFocusColorTable(bgColorFocus);
 				icon.setBounds(-1, -1, 20, 20);
 				if(i<20){
 					icon.setBack(bgColor,null,0);
 					icon.setIconData(bgIcon, 1, 0, 3);
 				}else{
					icon.setBack(bgColor,null,0);
					icon.setIconData(null, 0, 0, 3);
 				}
 				icons[i]=icon;
 			}
 		}
 		
 		GLabel lab = new GLabel(new int[40]);
 		lab.setData("（背包27/40）", 0, 0, 3);
 		lab.setMinSize(Utilities.FONT.stringWidth("（背包27/40）"), Utilities.FONT.getHeight());
 		GLinePanel iconGroupPanel = getIconGroupPanel(linePanelW-20, 94, icons,2,2,null);
 		GLinePanel linePanel = new GLinePanel(new int[40]);
 		linePanel.setVLayout(2, 512);
 		linePanel.setData(new int[]{0xF5E2A9,0xF2F0D1}, null, 0);
 		linePanel.setBounds(0,0, linePanelW, 123);
 		linePanel.setMinSize(linePanelW, 123);
 		linePanel.setMaxSize(linePanelW, 123);
 		linePanel.add(lab);
 		linePanel.add(iconGroupPanel);
 		
 		return linePanel;
 	}
 	
 	/**
 	 * Returns a GWindow typed as GLinePanel. The window is fixed at w by h through equal bounds,
 	 * minimum and maximum size. Its grid cell size is read from icons[0], so an empty array throws
 	 * an index exception.
 	 */
 	public static GLinePanel getIconGroupPanel(int w,int h,GIcon[] icons,int col,int row,int[] title){
 		
 		int[] windowMode = new int[40];
 		GWindow window = new GWindow(windowMode);
 		System.out.println(window.getJavaID()+",========================");
 		window.setData(title,null,0);
 		window.setBounds(0,0,w, h);
 		window.setMinSize(w, h);
 		window.setMaxSize(w, h);
 		window.setGrid2Layout(col, row, icons[0].getW(), icons[0].getH());
 		// Icons are added in array order, which sets their order in the grid.
 		for(GIcon i:icons){
 			window.add(i);
 		}
 		// Focus is set only after all icons are added, so a first child exists to take it.
 		window.setFirstFocus();
 		return window;
 	}
 	
 	
}
