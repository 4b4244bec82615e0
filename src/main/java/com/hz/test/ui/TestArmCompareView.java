/*
 * Builds a sample weapon-comparison screen. TestArmCompareView1 loads three image sets into static
 * fields and writes the static armDetail text from two sample ArmInfo records. It then assembles a
 * centred 240x320 window and hands it to UIHandler.createUI. The window holds a title label, a
 * panel with two player sprites around an arrow, a scrolling text area and a grid of action
 * buttons. The builder methods read those statics, so loading and setArmCompareData must run
 * before them, in the order the entry method keeps.
 */
package com.hz.test.ui;

import com.hz.common.Tool;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLinePanel;
import com.hz.gui.GPixelLabel;
import com.hz.gui.GScrollBar;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import javax.microedition.lcdui.Graphics;

//武器对比
public class TestArmCompareView {
	static ImageSet attrSet1;
	static ImageSet attrSet2;
	static ImageSet personSet;
	static int WINDOW_WIDTH = 240;
	static int WINDOW_HEIGHT = 320;
	static int fontHeight = 12;
	static String armDetail = "";
	static String[] buttomName = { "装备", "宝石镶嵌", "丢弃", "装备比较", "移动" };
	static int currentPage = 1;
	static int totalPage = 3;

	public static void TestArmCompareView1() {
		// The image sets must exist before getTopWindow, because the title label, sprite panel and
		// text area all read them.
		attrSet1 = ImageSet.createImageSet("/common/", (short) 100);
		attrSet2 = ImageSet.createImageSet("/common/", (short) 101);
		personSet = ImageSet.createImageSet("/common/", (short) 102);
		ArmInfo info1 = new ArmInfo("雪狐剑", "00","剑",10,100,100,100,100,100,100);
		ArmInfo info2 = new ArmInfo("无双剑", "02","剑",20,50,200,200,200,200,200);
		// This must run before getTopWindow, since getTextArea reads armDetail when it builds the
		// text area.
		setArmCompareData(info1,info2);
		GWindow window = new GWindow(new int[40]);
		// This centres the window on screen; on a 320x480 screen the top-left corner is (40, 80).
		window.setBounds((GameCanvas.SCREEN_WIDTH - WINDOW_WIDTH) / 2,
				(GameCanvas.SCREEN_HEIGHT - WINDOW_HEIGHT) / 2, WINDOW_WIDTH,
				WINDOW_HEIGHT);
		GWindow topGroup = getTopWindow();
		GWindow buttomGroup = getButtomGroup(buttomName);
		buttomGroup.setPos(9, 230);
		window.add(buttomGroup);
		window.add(topGroup);
		window.layout();
		window.setAbs();
		UIHandler.createUI(window);
	}
	
	/**
	 * Plain record of a weapon's display data. iconID is a numeric string later passed to
	 * Tool.parseInt. Note that the constructor takes the name before the icon, unlike the field
	 * order.
	 */
	static class ArmInfo {
		public String iconID;
		public String name;
		public String typeName; //剑、刀
		public int needLevel;
		public int addHP;
		public int addSP;
		public int addAP;
		public int addAD;
		public int addMP;
		public int addMD;
		
		public ArmInfo(){}
		
		public ArmInfo(String name,String icon,String typeName,int lv,int addHP,int addSP,int addAP,int addAD,int addMP, int addMD){
			this.iconID = icon;
			this.name = name;
			this.typeName = typeName;
			this.needLevel = lv;
			this.addHP = addHP;
			this.addSP = addSP;
			this.addAP = addAP;
			this.addAD = addAD;
			this.addMP = addMP;
			this.addMD = addMD;
		}
	}
	
	public static void setArmCompareData(ArmInfo oldArm,ArmInfo newArm){
		// Assignment rather than +=, so each call rebuilds armDetail from scratch; the later lines
		// append to it. The old name gets the ff0000 colour code and the new name 00ff00, each
		// closed with /p, and every line ends with a newline.
		armDetail = PowerString.makeItemIconString(Tool.parseInt(oldArm.iconID), 0, 0) + "/cff0000"
		+ oldArm.name + "/p  ->  " + PowerString.makeItemIconString(Tool.parseInt(newArm.iconID), 0, 0) + "/c00ff00" + newArm.name + "/p\n";
		
		armDetail += ("武器类型：" + oldArm.typeName + "  ->  " + newArm.typeName + "\n");
		armDetail += ("等级：" + oldArm.needLevel + "  ->  " + newArm.needLevel + "\n");
	
		
		String[] typeName = { "生命：", "速度：", "物攻：", "物防：", "魔攻：",
		"魔防：" };
		// The two arrays follow the label order: HP, speed, physical attack, physical defence,
		// magic attack, magic defence.
		int[] value1 = { oldArm.addHP, oldArm.addSP, oldArm.addAP, oldArm.addAD, oldArm.addMP, oldArm.addMD };
		int[] value2 = { newArm.addHP, newArm.addSP, newArm.addAP, newArm.addAD, newArm.addMP, newArm.addMD };
		String color = "";
		// Only the new value is coloured: ff0000 when it is lower than the old one, 00ff00
		// otherwise, ties included. With the samples, HP 100 -> 50 gets ff0000 and speed 100 ->
		// 200 gets 00ff00.
		for (int i = 0; i < typeName.length; i++) {
			if(value1[i] > value2[i])color = "/cff0000";
			else	color = "/c00ff00";
			armDetail += (typeName[i] + value1[i] + "  ->  " + color + value2[i] + "/p" + "\n");
		}
		
		
	}
	
	/**
	 * The 232x238 group has the 22-pixel title at the top. Below it, from y 22, a 204-pixel panel
	 * stacks the sprite comparison (y 2..81) over the text area (y 83..199).
	 */
	public static GWindow getTopWindow() {
		GWindow window = new GWindow(new int[40]);
		window.setBounds(3, 0, 232, 238);

		// 顶部信息
		GPixelLabel topLabel = getTopLabel();
		// 人物左右对比
		GWindow leftRightCompare = new GWindow(new int[40]);
		leftRightCompare.setData(new int[] { 0x597A7, 0xC3E9F0 }, null, 0);
		leftRightCompare.setBounds(0, 22, 232, 204);

		GLinePanel lp = getPersonCompare();

		GTextArea armDetailList = getTextArea();
		leftRightCompare.add(lp);
		leftRightCompare.add(armDetailList);

		window.add(topLabel);
		window.add(leftRightCompare);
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

	/**
	 * GameWorld.myPlayer must already exist, since each side clones its sprite. Both sprites sit
	 * on frame 0 of personSet with a 15-pixel margin: the left one at x 15, the right one at 226 -
	 * frameWidth - 15.
	 */
	public static GLinePanel getPersonCompare() {
		GLinePanel lp = new GLinePanel(new int[40]);
		lp.setBounds(4, 2, 226, 79);
		int frameWidth = personSet.getFrameWidth(0);
		int frameHeight = personSet.getFrameHeight(0);
		// 左边精灵
		GGameIcon person = new GGameIcon(new int[40]);
		person.setBackground(personSet, 0, Graphics.HCENTER | Graphics.VCENTER);
		person.setData(GameSprite.cloneSprite(GameWorld.myPlayer
				.getPlayerSprite()), true);
		person.setOffsetXY(0, -5);
		person.setBounds(15, 0, frameWidth, frameHeight);

		// 中间箭头
		int arrowFrameWidth = attrSet2.getFrameWidth(2);
		int arrowFrameHeight = attrSet2.getFrameHeight(2);
		int[] attr = new int[40];
		GIcon arrow = new GIcon(attr);
		arrow.setIconData(attrSet2, 2, 0, Graphics.HCENTER | Graphics.VCENTER);
		// lp's size is read here, so lp.setBounds must come first. An arrow 20 pixels wide gives x
		// = (226 - 20) / 2 = 103.
		arrow.setBounds((lp.getW() - arrowFrameWidth) / 2,
				(lp.getH() - arrowFrameHeight) / 2, arrowFrameWidth,arrowFrameHeight);

		// 右边精灵
		GGameIcon person2 = new GGameIcon(new int[40]);
		person2.setBackground(personSet, 0, Graphics.HCENTER | Graphics.VCENTER);
		person2.setData(GameSprite.cloneSprite(GameWorld.myPlayer
				.getPlayerSprite()), true);
		person2.setOffsetXY(0, -5);
		person2.setBounds(226 - frameWidth - 15, 0, frameWidth,frameHeight);

		lp.add(person);
		lp.add(person2);
		lp.add(arrow);
		return lp;
	}

	/**
	 * This is a 226x116 scrolling area just under the sprite panel, showing armDetail as it stands
	 * when this runs.
	 */
	public static GTextArea getTextArea() {
		int[] attr = new int[40];
		GTextArea content = new GTextArea(attr);
		content.setBounds(3, 83, 226, 116);
		content.setBorder(5, 5, 8, 17);
		content.addScrollBar(GScrollBar.getScrollBar(0, 2, 0, 1));
		content.setLineColor(0xB4B4B4);
		
		content.setData(armDetail, 0x214570);
		content.setBack(new int[] { 0xE8F6F7, 0xB588C , 0x3BA9CE , 0xB588C}, attrSet1, 4);
		return content;
	}

	// //////////////////////////////////////////底部按钮
	public static GWindow getButtomGroup(String[] buttons) {
		int maxInOneLine = 3;
		// Rounds the row count up. Five buttons give 5/3 = 1 with remainder 2, so 2 rows and a
		// height of 2*28-3 = 53. An empty array gives no buttons and a height of -3.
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
					// 60x25 buttons at an 81-pixel column pitch sit at x 0, 81 and 162, so the
					// last column ends at 222, the group width.
					itemButton.setBounds(k * 81, i * 28, 60, 25);
					w.add(itemButton);
				}
			}
		}
		return w;
	}

}
