/*
 * Draws a horizontal gauge made of a framed box, a full background image, the foreground image
 * clipped to the current value in pixels, and a pointer image centred at that position.
 * setSpinnerData must be called before any images appear, and it takes the maximum value from the
 * background frame's width.
 */
package com.hz.gui;

import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;

import javax.microedition.lcdui.Graphics;

public class GSpinner extends GWidget implements IGPaint{
	int maxValue;
	int curValue;
	ImageSet set;
	int bgIndex;
	int fgIndex;  //前景绘制时按当前值裁剪

	int pointIndex;
	
	public GSpinner(int[] data) {
		super(data);
		setType(8);
	}

	public void paint() {
		Graphics g = GameCanvas.g;
		
		// Slots 6 and 7 hold the position and 4 and 5 hold the size. Slots 17 and 18 offset the
		// images, which are centred on the box's vertical middle.
		int x = vmData[6];
		int y = vmData[7];
		int w = vmData[4];
		int h = vmData[5];
		g.setClip(x, y, w, h);
		GameView.drawFrameBox(g, x, y, w, h, colorTable, getShadeColorTable(), 
				getFragmentTable(), null, -1, -1);
		
		if (set != null) {
			int px = vmData[17]+vmData[6];
			int py = vmData[18]+vmData[7]+vmData[5]/2;
			
			set.drawFrame(g, bgIndex, px, py, 0, Graphics.LEFT | Graphics.VCENTER);
			
			// With curValue 40, only the first 40 pixels of the foreground show, and the pointer
			// sits at px+40.
			g.setClip(px,vmData[7], curValue,vmData[5]);
			
			set.drawFrame(g, fgIndex, px, py, 0, Graphics.LEFT | Graphics.VCENTER);
			
			// Restores the box clip so that the pointer is not cut off at the edge of the filled
			// part.
			g.setClip(x,y,w,h);
			
			set.drawFrame(g, pointIndex, px + curValue, py, 0, Graphics.HCENTER | Graphics.VCENTER);
		}
		
		g.setClip(0,0,GameCanvas.SCREEN_WIDTH,GameCanvas.SCREEN_HEIGHT);
	}

	public void setSpinnerData(ImageSet set, int bgIndex, int fgIndex,int pIndex) {
		this.set = set;
		this.bgIndex = bgIndex;
		this.fgIndex = fgIndex;
		this.pointIndex = pIndex;
		if (set != null)
			maxValue = set.getFrameWidth(bgIndex);
	}

	/**
	 * The value is stored as given, with no check against maxValue or zero.
	 */
	public void setSpinnerValue(int value) {
		curValue = value;
	}
	
	public ImageSet getSet() {
		return set;
	}

	public int getBgIndex() {
		return bgIndex;
	}

	public int getFgIndex() {
		return fgIndex;
	}
	
	public int getPointIndex() {
		return pointIndex;
	}
	
	public int getMaxValue(){
		return maxValue;
	}
	
	public int getCurValue(){
		return curValue;
	}
	
	public GWidget getClone() {
		int[] data = getVMDataCopy();
		GSpinner widget=new GSpinner(data);
		super.setCloneData(widget);
		widget.maxValue = maxValue;
		widget.curValue = curValue;
		// The image set is shared with the clone, not copied.
		widget.set = set;
		widget.bgIndex = bgIndex;
		widget.fgIndex = fgIndex;
		widget.pointIndex = pointIndex;
		return widget;
	}
}
