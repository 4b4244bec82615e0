/*
 * Builds a test shop screen: a full-screen white vertical panel with a title label above a grid of
 * item icons. initIconGroupPanel creates 36 identical 20×20 icons from one image set.
 * getIconGroupPanel then puts them in a grid whose size comes from the first icon and the gap
 * values.
 */
package com.hz.test.ui;

import com.hz.common.Utilities;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

/**
 * 商店控件编写
 *
 */
public class TestShop {

	public static void TestShop1(){
		GLinePanel panel = new GLinePanel(new int[40]);
		panel.setVLayout(3, 512);
		panel.setBounds(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		panel.setMinSize(GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		panel.setData(new int[]{0xFFFFFF, 0xFFFFFF}, null, 0);
		
		//title
		GLabel title = new GLabel(new int[40]);
		title.setData("超值特卖", 0, 0, 3);
		title.setBack(new int[]{0xF79044, 0xFFA894} , null, 0);
		title.setMinSize(GameCanvas.SCREEN_WIDTH-8, Utilities.FONT.getHeight());
		panel.add(title);
		//中部商品
		panel.add(initIconGroupPanel());
		
		panel.layout();
		panel.setAbs();
		UIHandler.createUI(panel);
	} 
	/**
	 *初始化商品
	 */
	public static GLinePanel initIconGroupPanel(){
		// 36 icons fill the 4-row, 9-column grid requested below exactly.
		GIcon[] icon = new GIcon[12*3];
		ImageSet icons = ImageSet.createImageSet("/common/", (short) 1000);
		int w=20, h=20;
		// One zero-filled colour array shared as the back colour of every icon.
		int[] lineColor = new int[1];
		for(int i=0; i<icon.length; i++){
			GIcon new_icon = new GIcon(new int[40]);
			new_icon.setBounds(-1, -1, w, h);
			new_icon.setBack(lineColor, null, 0);
			new_icon.setIconData(icons, 0, 0, 3);
			icon[i] = new_icon;
		}
		return getIconGroupPanel(4, 9, icon, 2, 2);
	}
	
	public static GLinePanel getIconGroupPanel(int row, int col, GIcon[] iconArr, int coverX, int coverY){
		GLinePanel panel = new GLinePanel(new int[40]);
		panel.setGridLayout(row, col);
		for(GIcon i : iconArr){
			panel.add(i);
		}
		// Assumes a non-empty array of equally sized icons; for example 20 × 9 + 8 × 2 = 196 wide
		// and 20 × 4 + 3 × 2 = 86 high. The gaps only enter this size calculation.
		int panel_width = iconArr[0].getW() * col + (col-1) * coverX;
		int panel_height = iconArr[0].getH() * row + (row-1) * coverY;
		panel.setBounds(0, 0, panel_width, panel_height);
		panel.setMinSize(panel_width, panel_height);
		panel.setMaxSize(panel_width, panel_height);
		return panel;
	}
	
	
}
