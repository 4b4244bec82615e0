/*
 * Creates 60 icons of 20x20, numbered 1 to 60, and lets a 200x160 container at (20,20) place them
 * through its layout mode. The icons set only their size, not their position, so their positions
 * come from root.layout(); setAbs then runs before the container is passed to UIHandler.
 */
package com.hz.test.ui;

import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.image.ImageSet;
import com.hz.ui.UIHandler;

public class TestGIconLayout {

	public static int LAYOUTTYPE = 0;

	static public void testGLabel1() {
		ImageSet is = ImageSet.createImageSet("/common/",
				(short) 1000);
		ImageSet is2 = ImageSet.createImageSet("/common/",
				(short) 1002);
		GIcon[] icons = new GIcon[60];
		for (int i = 0; i < icons.length; i++) {
			int[] ia = new int[80];
			ia[4] = 20;
			ia[5] = 20;
			GIcon icon = new GIcon(ia);
			icon.setBack(new int[] { 0, 0x123456, 0x236543, 0x888888 }, null, 0);
			icon.setIconData(is, 1, 0, 3);
			icon.setNumberData(is2, 0, 0, 0, 0);
			// Numbers start at 1, so the last of the 60 icons shows 60.
			icon.setNumber(i + 1);
			icons[i] = icon;
		}

		int[] attr = new int[40];
		attr[2] = 20;
		attr[3] = 20;
		attr[4] = 200;
		attr[5] = 160;
		GContainer root = new GContainer(attr);
		root.setLayoutMode(4, 0, 2, 0, 4, 10);

		for (GIcon icon : icons) {
			root.add(icon);
		}

		root.layout();
		root.setAbs();
		
		UIHandler.createUI(root);
	}
}
