/*
 * Draws a label's text with a bitmap pixel font, or with the parent label's system-font drawing
 * when no pixel font exists for the chosen index. setFont picks the path, and resetSize builds the
 * PixelString that painting and measuring use. Without that string every method defers to the
 * parent.
 */
package com.hz.gui;

import com.hz.string.PixelFont;
import com.hz.string.PixelString;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GPixelLabel extends GLabel{
	PixelString pixelString;
	PixelFont pixelFont;
	int[] pixelColorTable; 
	int[] focusPixelColorTable;
	
	public GPixelLabel(int[] data, int fontIndex){
		this(data);
		setFont(fontIndex);
	}
	
	public GPixelLabel(int[] data){
		super(data);
		setType(5);
	}
	
	/**
	 * The fallback path moves text down by a quarter of the font height minus 2. A height of 16
	 * gives 16/4-2 = 2 pixels, and a height of 8 gives 0, so there is no shift.
	 */
	protected void paintLabel(Graphics g, int labelX, int labelY, int anchor){
		if(pixelString == null)
		{
			int defaultFH = getBaseFontHeight();
			int bfh = defaultFH / 4 - 2;
			if(bfh>0){
				labelY += bfh;
			}
			
			super.paintLabel(g, labelX, labelY, anchor);
			return;
		}
		int lColor = labelColor;
		int lBdColor = borderColor;
		int[] colorT = pixelColorTable;
		// When focused, the selected colours replace the normal ones, and the focus colour table
		// replaces the normal table only if it has been set.
		if(isFocus()){
			lColor = selectLabelColor;
			lBdColor = selectBorderColor;
			if(focusPixelColorTable != null){
				colorT = focusPixelColorTable;
			}
		}
		
		// A border colour of -1 means plain text; otherwise flag 128 picks the simple border over
		// the full one.
		if(lBdColor != -1)
		{
			if(isSetting(128))
				pixelString.drawSimpleBorderString(g, lBdColor, lColor, labelX, labelY, anchor,colorT);
			else
				pixelString.drawBorderString(g,lBdColor,lColor, labelX,labelY, anchor, colorT);
		}
		else
		{
			pixelString.draw(g,labelX,labelY, anchor, lColor, colorT);
		}
	}
	
	public int getBaseFontHeight(){
		return (pixelString == null) ? super.getBaseFontHeight() : pixelString.getHeight();
	}
	
	protected int getStringWidth(){
		return (pixelString == null) ? super.getStringWidth() : pixelString.getWidth();
	}
	
	/**
	 * The string is rebuilt before the parent recomputes the size, so the new width and height
	 * come from it.
	 */
	protected void resetSize() {
		if(pixelFont != null)
		pixelString = new PixelString(label, pixelFont);
		super.resetSize();
	}
	
	/**
	 * A missing pixel font clears the old string and passes the index to the system font as its
	 * size. A found font takes effect only at the next resetSize.
	 */
	public void setFont(int fontIndex){
		pixelFont = PixelFont.getFont(fontIndex);
		if(pixelFont == null){
			pixelString = null;
			super.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, fontIndex));
		}
	}
	
	/**
	 * Sets the top byte of each entry in place, so the caller's array changes too.
	 */
	public void setPixelColorTable(int[] colorT){
		pixelColorTable = colorT;
		if(pixelColorTable != null){
			for(int i=0;i<pixelColorTable.length;i++){
				pixelColorTable[i] |= 0xff000000;
			}
		}
	}
	
	public void setFocusPixelColorTable(int[] colorT){
		focusPixelColorTable = colorT;
		if(focusPixelColorTable != null){
			for(int i=0;i<focusPixelColorTable.length;i++){
				focusPixelColorTable[i] |= 0xff000000;
			}
		}
	}
	
	public GWidget getClone() {
		int[] data = getVMDataCopy();
		GPixelLabel widget=new GPixelLabel(data);
		super.setCloneData(widget);
		super.getLabelData(widget);
		getPixelLabelData(widget);
		return widget;
	}	
	/**
	 * Copies references, so the clone shares the tables and pixel string with this label.
	 */
	protected void getPixelLabelData(GPixelLabel widget){
		widget.pixelFont = pixelFont;
		widget.pixelColorTable = pixelColorTable;
		widget.focusPixelColorTable = focusPixelColorTable;
		widget.pixelString = pixelString;
	}
}
