/*
 * Builds a panel with three stacked horizontal bars and shows it. Each bar is 100 wide and 11
 * high, placed 20 pixels apart vertically. All three share one background colour set and one value
 * pair. Only their foreground colours differ.
 */
package com.hz.test.ui;

import com.hz.gui.GGameBar;
import com.hz.gui.GLinePanel;
import com.hz.ui.UIHandler;

public class TestGamebar {
	
	public static void testCase1(){
		int[] bgColor = new int[21];
		GLinePanel panel = new GLinePanel(bgColor);
		panel.setBounds(10,10,200, 200);
		panel.setData(new int[]{0x2992B0},null,-1);
		
		int[] darkGlod = new int[21];
		GGameBar sizeBar = new GGameBar(darkGlod);
		// The vertical positions 20, 40 and 60 leave 9 pixels between the 11-high bars.
		sizeBar.setBounds(20,20,100,11);
		sizeBar.setBgColor(0x42D7DC, 0x364C, 0x3F50);
		sizeBar.setFgColor(0xF4AA63, 0xF00202, 0xBB1D11);
		// The same pair of values is used for all three bars, so only the colours tell them apart.
		sizeBar.setValue(187, 87);
		panel.add(sizeBar);
		
		int[] Blue = new int[21];
		GGameBar acuBar = new GGameBar(Blue);
		acuBar.setBounds(20,40,100,11);
		acuBar.setBgColor(0x42D7DC, 0x364C, 0x3F50);
		acuBar.setFgColor(0x65D3F7, 0x0261F0, 0x09459F);
		acuBar.setValue(187, 87);
		panel.add(acuBar);
		
		int[] purpleB = new int[21];
		GGameBar agiBar = new GGameBar(purpleB);
		agiBar.setBounds(20,60,100,11);
		agiBar.setBgColor(0x42D7DC, 0x364C, 0x3F50);
		agiBar.setFgColor(0xD8F463, 0xF0A802, 0xAC7C0D);
		agiBar.setValue(187, 87);
		panel.add(agiBar);
		
		// Layout and absolute positioning run after all bars are added, before the panel goes to
		// the UI handler.
		panel.layout();
		panel.setAbs();
		UIHandler.createUI(panel);
	}

}
