/*
 * Shows three image-drawn numbers inside a plain container that has no layout step. Each number
 * gets its position twice: in its mode array at indexes 2 and 3, and through setPos. The second
 * number is placed just right of the first by reading the first one's width.
 */
package com.hz.test.ui;

import com.hz.gui.GContainer;
import com.hz.gui.GImageNumer;
import com.hz.image.ImageSet;
import com.hz.ui.UIHandler;

public class TestImageNumber {

	public static void TestGImageNumber(){
		ImageSet numberPic = ImageSet.createImageSet("/common/", (short)2001);
		int[] numMode = new int[40];
		// Indexes 2 and 3 are what setPos receives below as x and y. Indexes 4 and 5 are set only
		// on this first number.
		numMode[2] = 10;
		numMode[3] = 50;
		numMode[4] = 24;
		numMode[5] = 7;
		GImageNumer greenNum = new GImageNumer(numMode);
		greenNum.setData(numberPic, false, 0, 0, 0, 20);
		greenNum.setNumerString("1300");
		greenNum.setPos(numMode[2],numMode[3]);
		greenNum.setMinSize(100,30);
		greenNum.setSize(100,30);
		
		int[] numMode2 = new int[40];
		// The width is read after setSize(100,30). If getW reports that 100, this x is 10+100 =
		// 110.
		numMode2[2] = numMode[2] +greenNum.getW();
		numMode2[3] = 50;
		GImageNumer yelloNum = new GImageNumer(numMode2);
		yelloNum.setData(numberPic, false, 0, 0, 0, 20);
		yelloNum.setNumerString("2450");
		yelloNum.setPos(numMode2[2],numMode2[3]);
		yelloNum.setMinSize(100,30);
		yelloNum.setSize(100,30);
		
		
		int[] numMode3 = new int[40];
		numMode3[2] = 20;
		numMode3[3] = 70;
		GImageNumer pubNum = new GImageNumer(numMode3);
		// Only this number passes true as the second argument. It shows all ten digits in a wider
		// 200x30 box.
		pubNum.setData(numberPic, true, 0, 0, 0, 20);
		pubNum.setNumerString("0123456789");
		pubNum.setPos(numMode3[2],numMode3[3]);
		pubNum.setMinSize(200,30);
		pubNum.setSize(200,30);
		
		int[] numMode4 = new int[40];
		// No layout or setAbs call is made, so the explicit setPos values place the children.
		GContainer container = new GContainer(numMode4);
		container.add(greenNum);
		container.add(yelloNum);
		container.add(pubNum);
		
		UIHandler.createUI(container);
	}

}
