/*
 * Builds a sample weapon-info screen with the same outer frame, title and button grid as the
 * comparison view. TestArmInfoView1 loads three image sets into static fields, then assembles a
 * centred 240x320 window and passes it to UIHandler.createUI. The window holds a summary text
 * area, the player sprite, a stat text area, a page indicator row and the buttons at y 247. All
 * texts come from static strings, and currentPage and totalPage are read only once, when the page
 * label is built.
 */
package com.hz.test.ui;

import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GPixelLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import javax.microedition.lcdui.Graphics;

//武器信息
public class TestArmInfoView {
	static ImageSet attrSet1;
	static ImageSet attrSet2;
	static ImageSet personSet;
	static int WINDOW_WIDTH = 240;
	static int WINDOW_HEIGHT = 320;
	static int fontHeight = 12;
	/**
	 * This initialiser runs at class load, so PowerString.makeItemIconString is called before
	 * TestArmInfoView1 loads any image set.
	 */
	static String armInfo = PowerString.makeItemIconString(2, 2, 0)
	+ "破坏长剑(已绑定)\n传说中的神剑，无坚不摧!";
	static String armDetail = "种类：长剑(单手)\n攻击力:20 - 40     命中: 240\n宝石镶嵌:7/20     力量: +50\n效果1：敏捷+5\n效果2：出手速度+20";
	static String[] buttomName = { "装备", "宝石镶嵌", "丢弃", "装备比较", "移动" };
	static int currentPage = 1;
	static int totalPage = 3;

	public static void TestArmInfoView1() {
		// The image sets must be loaded before getTopWindow, whose children read them.
		attrSet1 = ImageSet.createImageSet("/common/", (short) 100);
		attrSet2 = ImageSet.createImageSet("/common/", (short) 101);
		personSet = ImageSet.createImageSet("/common/", (short) 102);

		GWindow window = new GWindow(new int[40]);
		window.setBounds((GameCanvas.SCREEN_WIDTH - WINDOW_WIDTH) / 2,
				(GameCanvas.SCREEN_HEIGHT - WINDOW_HEIGHT) / 2, WINDOW_WIDTH,
				WINDOW_HEIGHT);
		GWindow topGroup = getTopWindow();
		GWindow buttomGroup = getButtomGroup(buttomName);
		// Five buttons make a 53-pixel group, so at y 247 it ends at 300, inside the 320-pixel
		// window.
		buttomGroup.setPos(9, 247);
		window.add(buttomGroup);
		window.add(topGroup);
		window.layout();
		window.setAbs();
		UIHandler.createUI(window);
	}

	public static GWindow getTopWindow() {
		GWindow window = new GWindow(new int[40]);
		window.setBounds(3, 0, 232, 238);

		// 顶部信息
		GPixelLabel topTitle = getTopLabel();
		// The sprite is placed at x 155, just right of the 150-pixel summary area that starts at x
		// 3. GameWorld.myPlayer must exist.
		int frameWidth = personSet.getFrameWidth(0);
		int frameHeight = personSet.getFrameHeight(0);
		GGameIcon person = new GGameIcon(new int[40]);
		person.setBackground(personSet, 0, Graphics.HCENTER | Graphics.VCENTER);
		person.setData(GameSprite.cloneSprite(GameWorld.myPlayer
				.getPlayerSprite()), true);
		person.setOffsetXY(0, -5);
		person.setBounds(155, 4, frameWidth, frameHeight);

		// 装备&详细信息
		GWindow equipAndDetail = new GWindow(new int[40]);
		equipAndDetail.setData(new int[] { 0x597A7, 0xC3E9F0 }, null, 0);
		equipAndDetail.setBounds(0, 22, 232, 221);
		equipAndDetail.add(getLeftRightLabel());
		GTextArea equipDetailShow = getTextArea1();
		GTextArea equipAttrList = getTextArea2();

		equipAndDetail.add(equipDetailShow);
		equipAndDetail.add(equipAttrList);
		equipAndDetail.add(person);

		window.add(topTitle);
		window.add(equipAndDetail);
		return window;
	}

	// //////////////////////////////////////////顶部信息
	public static GPixelLabel getTopLabel() {
		GPixelLabel titleGroup = new GPixelLabel(
				new int[40], 12);
		titleGroup.setBack(new int[] { 0x3B4B, 0x5C5A41, 0x73ADA6 }, attrSet1,
				6, -1);
		titleGroup.setLineColorTable(new int[] { 0x26B71, 0x6629F, 0, 0 }, true);
		titleGroup.setBounds(0, 0, 232, 22);
		return titleGroup;
	}

	public static GWindow getLeftRightLabel() {
		GWindow leftRightLabelGroup = new GWindow(new int[40]);
		// 112 pixels wide from x 59 centres the row at 115 in the 232-pixel panel, directly below
		// the stat area, which ends at y 199.
		leftRightLabelGroup.setBounds(59, 200, 112, 19);
		leftRightLabelGroup.setHLayout(10, 1024);
		leftRightLabelGroup.setFirstFocus();

		// leftButton
		int[] attr = new int[40];
		GIcon leftButton = new GIcon(attr);
		// Both arrows use frame 2 of attrSet2 and differ only in the third argument, 1 here and 0
		// on the right.
		leftButton.setIconData(attrSet2, 2, 1, Graphics.HCENTER
				| Graphics.VCENTER);
		leftRightLabelGroup.add(leftButton);

		GPixelLabel middleShow = new GPixelLabel(
				new int[40], fontHeight);
		// With the defaults this shows "1/3". Changing currentPage later does not rebuild the
		// label.
		middleShow.setData(currentPage + "/" + totalPage, 0xFFFFFF, 0x000000,
				Graphics.HCENTER | Graphics.VCENTER);
		leftRightLabelGroup.add(middleShow);

		// rightButton
		int[] attr2 = new int[40];
		GIcon rightButton = new GIcon(attr2);
		rightButton.setIconData(attrSet2, 2, 0, Graphics.HCENTER
				| Graphics.VCENTER);
		leftRightLabelGroup.add(rightButton);
		return leftRightLabelGroup;
	}

	// ////////////////////////////////////////装备简介
	public static GTextArea getTextArea1() {
		GTextArea equipDetailShow = new GTextArea(
				new int[40]);
		// This 150x79 block at the panel's top-left shows the icon-prefixed name and description
		// in armInfo.
		equipDetailShow.setBounds(3, 3, 150, 79);
		equipDetailShow.setBorder(5, 5, 8, 8);
		equipDetailShow.setData(armInfo, 0x214570, 20, true);
		equipDetailShow.setBack(
				new int[] { 0xE8F6F7, 0xB588C, 0x3BA9CE, 0xB588C}, attrSet1, 4);
		return equipDetailShow;
	}

	// ////////////////////////////////////////装备详细属性
	public static GTextArea getTextArea2() {
		int[] attr = new int[40];
		GTextArea equipAttrList = new GTextArea(attr);
		// This 226x116 block spans the panel width from y 83. Unlike the comparison view, it gets
		// no scroll bar.
		equipAttrList.setBounds(3, 83, 226, 116);
		equipAttrList.setBorder(5, 5, 8, 8);
		equipAttrList.setLineColor(0xB4B4B4);
		equipAttrList.setData(armDetail, 0x214570);
		equipAttrList.setBack(
				new int[] { 0xE8F6F7, 0xB588C, 0x3BA9CE, 0xB588C}, attrSet1, 4);
		return equipAttrList;
	}

	// //////////////////////////////////////////底部按钮
	public static GWindow getButtomGroup(String[] buttons) {
		int maxInOneLine = 3;
		// This is the same rounding-up row count as the comparison view: five buttons take two
		// rows of three, with the second holding two.
		int line = buttons.length / maxInOneLine;
		if (buttons.length % maxInOneLine != 0) {
			line++;
		}
		int buttomHeight = line * 28 - 3;
		GWindow w = new GWindow(new int[40]);
		w.setBounds(0, 0, 222, buttomHeight);
		for (int i = 0; i < line; i++) {
			for (int k = 0; k < maxInOneLine; k++) {
				if (maxInOneLine * i + k < buttons.length) {
					int[] attr = new int[40];
					GPixelLabel itemButton = new GPixelLabel(attr, fontHeight);
					itemButton.setData(buttons[maxInOneLine * i + k],
							0xFBF0C2, 0xFFFFFF,
							Graphics.HCENTER | Graphics.VCENTER);
					itemButton.setBack(new int[] { 0x48CB0, 0x2734 }, null, 0);
					itemButton.setFocusColorTable(new int[] { 0x85B912, 0x2734 });
					itemButton.setLineColorTable(new int[] { 0xAAF4D1, 0xBECC,
							0x4A0B8, 0xCEEFA8, 0xA0E53E, 0x8DCD1E },
							false);
					// Buttons are placed left to right and then by row, at x 0, 81 and 162 and y 0
					// and 28.
					itemButton.setBounds(k * 81, i * 28, 60, 25);
					w.add(itemButton);
				}
			}
		}
		return w;
	}
}
