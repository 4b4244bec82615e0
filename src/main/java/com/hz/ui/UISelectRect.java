/*
 * Draws an animated selection cursor of three nested rectangles in two colours around a stored
 * rectangle, which callers set directly or copy from a widget's data array; each draw() call
 * advances the animation one step and paints on the shared GameCanvas graphics.
 */
package com.hz.ui;

import com.hz.gui.GWidget;
import com.hz.gui.IGTopDraw;
import com.hz.main.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * 选择框
 */
public class UISelectRect implements IGTopDraw{
    boolean isShow = true;
    int x,y,w,h;
    public static final byte TYPE_DEFAULT = 0;//鼠标
    public static final byte TYPE_SUIT = (byte)1;//符合体
    byte type = (byte)0;
    
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }
    
    
    public void setPos(int x, int y){
        this.x = x;
        this.y = y;
    }
    
    public void setSize(int w, int h){
        this.w = w;
        this.h = h;
    }
    
    /**
     * x and y are the sums of data indexes 17+6 and 18+7, and width and height come from indexes 4
     * and 5; a null widget leaves the rectangle as it was.
     */
    public void setBounds(GWidget coms){
        if(coms!=null){
            int[] updateData = coms.getVmData();
            int sx0 = updateData[17]+updateData[6];
            int sy0 = updateData[18]+updateData[7];
            int sw = updateData[4];
            int sh = updateData[5];
            setPos(sx0,sy0);
            setSize(sw,sh);
        }
    }
    
    int curCounter = 0;
    public UISelectRect(byte type){
        this.type = type;
    }
    
    public void draw() {
        final Graphics g = GameCanvas.g;
        // When the size is zero or negative, or the cursor is hidden, nothing is drawn and the
        // counter does not advance; a TYPE_SUIT cursor draws nothing.
        if(w>0&&h>0&&isShow()){
            switch (type) {
                case TYPE_DEFAULT:
                    curCounter++;
                    // curCounter runs 1..14 and then resets, so step is 0 for four frames, 1 for
                    // five and 2 for five; offset goes 1, 0, -1 and sizeOffSet -2, 0, 2, so the
                    // cursor grows one pixel on each side per step.
                    int step = curCounter/5;
                    if(curCounter==14) curCounter = 0;
                    int offset = 1-step;
                    int sizeOffSet = (step<<1)-2;
                    //相邻的长框
                    drawCursor(g, x+offset, y+offset, w+sizeOffSet, h+sizeOffSet, 0xff1200, 0xe1fdff);
                    break;
                case TYPE_SUIT:
                    break;
            }
        }
    }
    
    /**
     * The outer and inner rectangles use color0 and the middle one color1, each one pixel apart,
     * so the frame spans x0-2 to x0+w+2.
     */
    public static void drawCursor(Graphics g, int x0, int y0, int w, int h, int color0,
                                int color1) {
        g.setColor(color0);
        g.drawRect(x0, y0, w, h);
        g.drawRect(x0 - 2, y0 - 2, w + 4, h + 4);
        g.setColor(color1);
        g.drawRect(x0 - 1, y0 - 1, w + 2, h + 2);
    }
}
