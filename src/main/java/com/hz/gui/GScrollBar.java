package com.hz.gui;

import com.hz.main.GameCanvas;
import com.hz.main.GameView;

import javax.microedition.lcdui.Graphics;

/**
 * Vertical scroll bar of a container. It is held by the container (GContainer.addScrollBar), not
 * listed among its children; the container places it at its right (or left) edge and keeps its
 * scroll values: scrollPos of maxScrollDis pixels scrolled, showDis pixels in view.
 */
public class GScrollBar extends GWidget implements IGPaint {

    /** Bar drawn from the bar image set (GameView.drawScrollBar). */
    public static final int BAR_TYPE_IMAGE = 0;

    /** Plain coloured bar (GameView.drawScrollBar2). */
    public static final int BAR_TYPE_COLOR = 1;

    /**
     * The bar goes at the container's left edge.
     */
    public static final int ALIGN_LEFT = 1;

    /**
     * The bar goes at the container's right edge (the default).
     */
    public static final int ALIGN_RIGHT = 2;

    int barType;

    int align = ALIGN_RIGHT;

    /** Pixels the content is scrolled, 0..maxScrollDis. */
    int scrollPos;

    /** Pixels the content can be scrolled; the bar is drawn only when this is above 0. */
    int maxScrollDis;

    /** Pixels of content in view. */
    int showDis;

    /**
     * A width of 0 in vmData gets the default width of an image bar.
     */
    public GScrollBar(int[] vmData) {
        super(vmData);
        this.setType(6);
        // barType is still 0 here, so a width of 0 takes the image bar's default width.
        this.setBarWidth(this.getW());
    }

    /**
     * A bar of type BAR_TYPE_IMAGE or BAR_TYPE_COLOR, aligned ALIGN_LEFT or ALIGN_RIGHT, drawn
     * offsetX pixels to the right of its edge place and inset offsetY pixels at top and bottom.
     */
    public static GScrollBar getScrollBar(int type, int align, int offsetX, int offsetY) {
        return getScrollBar(type, align, offsetX, offsetY, 0);
    }

    /**
     * Same with a width; 0 or less takes the default width of the type.
     */
    public static GScrollBar getScrollBar(int type, int align, int offsetX, int offsetY, int width) {
        // All vmData starts at 0, so the width is decided by setBarWidth alone.
        GScrollBar sb = new GScrollBar(new int[GW_VM_DATA_SIZE]);
        sb.barType = type;
        // Must follow the barType assignment, or the default width would be the image bar's.
        sb.setBarWidth(width);
        // There is no parent yet, so this only stores the alignment.
        sb.setAlign(align);
        sb.setOffsetXY(offsetX, offsetY);
        return sb;
    }

    private void setBarWidth(int width) {
        if (width <= 0) {
            width = this.barType == BAR_TYPE_COLOR ? GameView.BAR_WIDTH_2 : GameView.BAR_WIDTH;
        }
        // The minimum width is what getBarWidth reports and what the container keeps free at its
        // edge.
        this.setMinWidth(width);
        this.setW(width);
    }

    public void setAlign(int align) {
        this.align = align;
        if (this.parent != null) {
            // The container places the bar again at its new edge.
            this.parent.refreshScrollBar();
        }
    }

    /**
     * Width the bar takes at the container's edge.
     */
    public int getBarWidth() {
        return this.getMinW();
    }

    public int getScrollPos() {
        return this.scrollPos;
    }

    /**
     * Sets the scroll position; a laid-out container scrolls its children there on its next
     * layout (show()).
     */
    public void setScrollPos(int scrollPos) {
        // Only negatives are clamped here; a value above maxScrollDis is kept and clamped when
        // drawn.
        this.scrollPos = scrollPos < 0 ? 0 : scrollPos;
    }

    /**
     * Whole content height: the part that scrolls plus the part in view.
     */
    public int getTotalDis() {
        return this.maxScrollDis + this.showDis;
    }

    /**
     * True when the point lies above the middle of the bar.
     */
    public boolean isRectInTop(int x, int y) {
        // Top 40 and height 100 give the middle at 90, so y 89 is in the top half and y 90 is not.
        return y < this.vmData[7] + this.vmData[18] + this.vmData[5] / 2;
    }

    /**
     * Back to no scrolling: position, range and view all 0.
     */
    public void reset() {
        this.scrollPos = 0;
        this.maxScrollDis = 0;
        this.showDis = 0;
    }

    /**
     * Draws the bar and its slider at the bar's place plus its offset; an image bar whose images
     * are not loaded is drawn plain.
     */
    public void paint() {
        // Content that fits in view has no bar at all.
        if (this.maxScrollDis <= 0) {
            return;
        }
        Graphics g = GameCanvas.g;
        int x = this.vmData[6] + this.vmData[17];
        int y = this.vmData[7] + this.vmData[18];
        int w = this.vmData[4];
        int h = this.vmData[5];
        int pos = this.scrollPos;
        // With maxScrollDis 50, a stored scrollPos of 80 draws the slider at 50.
        if (pos < 0) {
            pos = 0;
        } else if (pos > this.maxScrollDis) {
            pos = this.maxScrollDis;
        }
        // The bar lies at the container's edge, outside any clip a child left behind, so the whole
        // screen is opened first.
        g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
        if (this.barType == BAR_TYPE_IMAGE && GameView.barSet != null) {
            GameView.drawScrollBar(g, x, y, w, h, pos, this.maxScrollDis, this.showDis);
        } else {
            GameView.drawScrollBar2(g, x, y, w, h, pos, this.maxScrollDis, this.showDis);
        }
        g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
    }

    /**
     * The clone has the same look and no scroll state; it belongs to no container until added.
     */
    public GWidget getClone() {
        GScrollBar sb = new GScrollBar(this.getVMDataCopy());
        super.setCloneData(sb);
        // Set to null so the clone refers to no container until one adds it.
        sb.parent = null;
        sb.barType = this.barType;
        sb.align = this.align;
        return sb;
    }
}
