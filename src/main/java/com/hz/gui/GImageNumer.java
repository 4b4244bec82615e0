package com.hz.gui;

import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;

import javax.microedition.lcdui.Graphics;

/**
 * Number drawn with digit images: the characters of the number string map to frames of an
 * ImageSet from a start index on ('0'..'9' to index..index+9, '/', '+', '-' to the three frames
 * after them), as GameView.drawImageNumber draws them, placed in the widget by an anchor.
 */
public class GImageNumer extends GWidget implements IGPaint {

    /**
     * Frames of this set are the digit images.
     */
    ImageSet numSet;

    /**
     * Frame of '0'; '1'..'9' follow it, then '/', '+' and '-'.
     */
    int numIndex;

    /**
     * Pixels between two characters, not before the first or after the last.
     */
    int numSpace;

    /** Inset from the widget's edges on the anchored sides. */
    int margin;

    /**
     * Only HCENTER, RIGHT, VCENTER and BOTTOM are tested in paint; anything else lays out as TOP |
     * LEFT.
     */
    int anchor = Graphics.TOP | Graphics.LEFT;

    /** When set, the minimum size follows the number on every setNumerString. */
    boolean isFitSize;

    String numString;

    public GImageNumer(int[] vmData) {
        super(vmData);
        this.setType(3);
    }

    /**
     * Digits from frame index of set on, space pixels apart.
     */
    public void setData(ImageSet set, int index, int space) {
        this.numSet = set;
        this.numIndex = index;
        this.numSpace = space;
        // Lets the minimum size follow the new frame size when isFitSize is set.
        this.fitSize();
    }

    /**
     * As setData(set, index, space), placed at anchor (Graphics bits) inset by margin; with
     * isFitSize the widget's minimum size grows to the number.
     */
    public void setData(ImageSet set, boolean isFitSize, int index, int space, int margin, int anchor) {
        this.isFitSize = isFitSize;
        this.margin = margin;
        this.anchor = anchor;
        // Called last so that fitSize already sees the new isFitSize and margin.
        this.setData(set, index, space);
    }

    public void setNumerString(String numString) {
        this.numString = numString;
        this.fitSize();
    }

    /**
     * Drawn width of the number: its characters at the width of the first digit frame, with the
     * spaces between them; 0 without number or images.
     */
    public int getNumWidth() {
        if (this.numSet == null || this.numString == null || this.numString.length() == 0) {
            return 0;
        }
        int len = this.numString.length();
        // All characters are taken as wide as frame numIndex: frame width 8, space 2, "123" gives
        // 8 * 3 + 2 * 2 = 28.
        return this.numSet.getFrameWidth(this.numIndex) * len + this.numSpace * (len - 1);
    }

    private int getNumHeight() {
        return this.numSet == null ? 0 : this.numSet.getFrameHeight(this.numIndex);
    }

    private void fitSize() {
        if (this.isFitSize) {
            this.setMinSize(this.getNumWidth() + this.margin * 2, this.getNumHeight() + this.margin * 2);
        }
    }

    public void paint() {
        Graphics g = GameCanvas.g;
        int x = this.vmData[6];
        int y = this.vmData[7];
        int w = this.vmData[4];
        int h = this.vmData[5];
        // Inside a scrolled parent only the part of the widget left in view may be drawn.
        if (this.parentNeedScroll()) {
            int[] clip = this.getIntersect();
            g.setClip(clip[0], clip[1], clip[2], clip[3]);
        } else {
            g.setClip(x, y, w, h);
        }
        if (this.colorTable != null) {
            GameView.drawFrameBox(g, x, y, w, h, this.colorTable, this.getShadeColorTable(), this.getFragmentTable(), null, -1, -1);
        }
        if (this.numSet != null && this.numString != null) {
            int nw = this.getNumWidth();
            int nh = this.getNumHeight();
            // Default place: inset by margin from the left and top, both edges shifted by
            // vmData[17] and vmData[18].
            int nx = x + this.vmData[17] + this.margin;
            int ny = y + this.vmData[18] + this.margin;
            if ((this.anchor & Graphics.HCENTER) != 0) {
                // Centring ignores margin on that axis.
                nx = x + this.vmData[17] + (w - nw) / 2;
            } else if ((this.anchor & Graphics.RIGHT) != 0) {
                nx = x + this.vmData[17] + w - nw - this.margin;
            }
            if ((this.anchor & Graphics.VCENTER) != 0) {
                ny = y + this.vmData[18] + (h - nh) / 2;
            } else if ((this.anchor & Graphics.BOTTOM) != 0) {
                ny = y + this.vmData[18] + h - nh - this.margin;
            }
            // nx and ny already hold the top-left corner the anchor asks for, so the number is
            // always drawn TOP | LEFT.
            GameView.drawImageNumber(g, this.numSet, this.numIndex, this.numString, nx, ny, this.numSpace, Graphics.TOP | Graphics.LEFT);
        }
        // Back to the full screen so widgets painted later are not cut by this clip.
        g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
    }

    public GWidget getClone() {
        // The clone draws from the same ImageSet object as this widget.
        GImageNumer obj = new GImageNumer(this.getVMDataCopy());
        super.setCloneData(obj);
        obj.numSet = this.numSet;
        obj.numIndex = this.numIndex;
        obj.numSpace = this.numSpace;
        obj.margin = this.margin;
        obj.anchor = this.anchor;
        obj.isFitSize = this.isFitSize;
        obj.numString = this.numString;
        return obj;
    }
}
