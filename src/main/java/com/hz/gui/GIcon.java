package com.hz.gui;

import com.hz.common.Tool;
import com.hz.core.Define;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;

import javax.microedition.lcdui.Graphics;

/**
 * Icon widget: a label back (colour table, corners, background frame, box lines, all from
 * GLabel) with one frame of an ImageSet on top, and optionally a grade border, an item-set mark,
 * star and gem marks, a number (such as an item count) and a translucent mask.
 */
public class GIcon extends GLabel {

    /** Translucent dark mask used by setMask(boolean). */
    public static final int DEFAULT_MASK_COLOR = 0x8f000000;

    /** Mark colours of the item sets a player wears, by set colour index. */
    private static final int[] ITEM_SET_COLORS = {0x00ff00, 0x00ffff, 0xff00ff, 0xffff00};

    /** Star kinds of setIconStarNum: gems attached and ascension stars. */
    public static final int STAR_GEN = 0;

    public static final int STAR_STAR = 1;

    /** Star kinds in drawing order, top row first. */
    private static final int[] STAR_ROWS = {STAR_STAR, STAR_GEN};

    /**
     * When set, the icon frame is clipped only to the area its parent shows (the whole screen
     * outside scrolling parents) instead of to the icon's own rectangle, so a frame larger than
     * the icon is drawn whole.
     */
    public boolean isClear;

    ImageSet iconSet;

    int iconIndex = -1;

    int iconTrans;

    int iconAnchor = Graphics.HCENTER | Graphics.VCENTER;

    /** Grade colour of the border (Define.getGradeColor), -1 for none. */
    int colorIndex = -1;

    /** Item-set mark colour (ITEM_SET_COLORS), -1 for none. */
    int itemSetColorIndex = -1;

    ImageSet numSet;

    int numIndex;

    int numSpace;

    int numOffsetX;

    int numOffsetY;

    /** Drawn at the bottom right when above 0. */
    int number;

    boolean isMask;

    int maskColor = DEFAULT_MASK_COLOR;

    private int[] maskRGB;

    /** Counts of STAR_GEN and STAR_STAR marks. */
    int[] starNum = new int[2];

    public GIcon(int[] vmData) {
        super(vmData);
        this.setType(1);
    }

    /**
     * Frame index of set drawn with transform trans (0 none, 1 mirrored ...) at the point of the
     * icon given by anchor (Graphics anchor bits); the icon's minimum size grows to the frame.
     */
    public void setIconData(ImageSet set, int index, int trans, int anchor) {
        this.iconSet = set;
        this.iconIndex = index;
        this.iconTrans = trans;
        this.iconAnchor = anchor;
        if (set != null) {
            int fw = set.getFrameWidth(index);
            int fh = set.getFrameHeight(index);
            // Grows only, and never past the maximum size.
            if (fw > this.getMinW()) {
                this.setMinWidth(Math.min(fw, this.getMaxW()));
            }
            if (fh > this.getMinH()) {
                this.setMinHeight(Math.min(fh, this.getMaxH()));
            }
        }
    }

    /**
     * Frame of the icon set to show, -1 for none; the icon has no grade border.
     */
    public void setIconIndex(int index) {
        this.setIconIndex(index, -1);
    }

    /**
     * Frame to show and the grade whose colour borders the icon; -1 for no frame or no border.
     */
    public void setIconIndex(int index, int colorIndex) {
        this.iconIndex = index;
        this.colorIndex = colorIndex;
    }

    public void setItemSetColorIndex(int index) {
        this.itemSetColorIndex = index;
    }

    /**
     * Number drawn at the bottom right corner, moved by (offsetX, offsetY), with digits from
     * frame index of set on, space pixels apart.
     */
    public void setNumberData(ImageSet set, int index, int space, int offsetX, int offsetY) {
        this.numSet = set;
        this.numIndex = index;
        this.numSpace = space;
        this.numOffsetX = offsetX;
        this.numOffsetY = offsetY;
    }

    /**
     * 0 or less shows no number.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public void setMask(boolean isMask) {
        this.setMask(isMask, DEFAULT_MASK_COLOR);
    }

    /**
     * argb is the mask colour with its alpha in the top byte.
     */
    public void setMask(boolean isMask, int argb) {
        this.isMask = isMask;
        // The buffer is only dropped when the colour really changes; paint refills it lazily.
        if (this.maskColor != argb) {
            this.maskColor = argb;
            this.maskRGB = null;
        }
    }

    /**
     * Shows num marks of a kind (STAR_GEN or STAR_STAR); other kinds are ignored.
     */
    public void setIconStarNum(int num, int type) {
        if (type >= 0 && type < this.starNum.length) {
            this.starNum[type] = num;
        }
    }

    /**
     * Removes the star and gem marks.
     */
    public void clearsetIconStarNum() {
        for (int i = 0; i < this.starNum.length; i++) {
            this.starNum[i] = 0;
        }
    }

    public void paint() {
        // The label back is painted first; every icon layer goes on top of it.
        super.paint();
        Graphics g = GameCanvas.g;
        int x = this.vmData[6];
        int y = this.vmData[7];
        int w = this.vmData[4];
        int h = this.vmData[5];
        int[] clip;
        // Inside a scrolling parent, the clip is cut to the part of the icon still visible, so
        // nothing is drawn outside the view.
        if (this.parentNeedScroll()) {
            clip = this.getIntersect();
        } else {
            clip = new int[]{x, y, w, h};
        }
        g.setClip(clip[0], clip[1], clip[2], clip[3]);

        if (this.iconSet != null && this.iconIndex >= 0) {
            if (this.isClear) {
                int[] area = this.getParentArea();
                g.setClip(area[0], area[1], area[2], area[3]);
            }
            int ix = x + this.vmData[17];
            int iy = y + this.vmData[18];
            // The point picked on the icon matches the anchor passed to drawFrame, so the frame's
            // centre or corner lands on the same point of the icon. For example, w = 40 with
            // HCENTER gives x + 20, plus vmData[17].
            if ((this.iconAnchor & Graphics.HCENTER) != 0) {
                ix += w >> 1;
            } else if ((this.iconAnchor & Graphics.RIGHT) != 0) {
                ix += w;
            }
            if ((this.iconAnchor & Graphics.VCENTER) != 0) {
                iy += h >> 1;
            } else if ((this.iconAnchor & Graphics.BOTTOM) != 0) {
                iy += h;
            }
            this.iconSet.drawFrame(g, this.iconIndex, ix, iy, this.iconTrans, this.iconAnchor);
            // Puts back the icon's own clip after isClear widened it, so the borders, marks,
            // number and mask stay inside the icon.
            g.setClip(clip[0], clip[1], clip[2], clip[3]);
        }

        if (this.colorIndex >= 0) {
            g.setColor(Define.getGradeColor(this.colorIndex));
            // drawRect covers width + 1 pixels, so w - 1 puts the border on the icon's outermost
            // pixels.
            g.drawRect(x, y, w - 1, h - 1);
        }
        if (this.itemSetColorIndex >= 0) {
            // Indices past the table wrap around; negative ones never reach here.
            g.setColor(ITEM_SET_COLORS[this.itemSetColorIndex % ITEM_SET_COLORS.length]);
            // One pixel inside the grade border, so both can show together.
            g.drawRect(x + 1, y + 1, w - 3, h - 3);
        }

        this.paintStars(g, x, y, w);
        this.paintNumber(g, x, y, w, h);

        // A zero or negative size would give an empty or invalid pixel buffer.
        if (this.isMask && w > 0 && h > 0) {
            int size = w * h;
            // The buffer is kept between paints and rebuilt only when missing or smaller than w *
            // h (a 40x40 icon needs 1600 entries). A larger buffer is reused as it is, which works
            // because every entry holds the same colour.
            if (this.maskRGB == null || this.maskRGB.length < size) {
                this.maskRGB = new int[size];
                for (int i = 0; i < size; i++) {
                    this.maskRGB[i] = this.maskColor;
                }
            }
            g.drawRGB(this.maskRGB, 0, w, x, y, w, h, true);
        }
        // Resets the clip to the full screen for whatever paints next.
        g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
    }

    /**
     * Ascension stars in a row along the top, gems in a row below them; a row longer than the
     * icon overlaps its marks to fit.
     */
    private void paintStars(Graphics g, int x, int y, int w) {
        ImageSet set = GameView.starSet;
        if (set == null) {
            return;
        }
        int rowY = y;
        for (int k = 0; k < STAR_ROWS.length; k++) {
            int num = this.starNum[STAR_ROWS[k]];
            if (num <= 0) {
                continue;
            }
            int frame = STAR_ROWS[k] == STAR_STAR ? GameView.IMAGE_STAR : GameView.IMAGE_GEN;
            int fw = set.getFrameWidth(frame);
            int step = fw;
            // The num > 1 test keeps the division off zero; a single mark always uses its own
            // width.
            if (num > 1 && fw * num > w) {
                // Spreads the marks so the last one ends at the right edge. For example, w = 40,
                // fw = 12 and num = 5 gives step (40 - 12) / 4 = 7, with the last mark at x + 28.
                // Integer division can leave it a little short of the edge.
                step = (w - fw) / (num - 1);
            }
            int sx = x;
            for (int i = 0; i < num; i++) {
                set.drawTopLeftFrame(g, frame, sx, rowY);
                sx += step;
            }
            // Only rows that drew anything move rowY down, so gems take the top row when there are
            // no stars.
            rowY += set.getFrameHeight(frame);
        }
    }

    /**
     * The number at the bottom right corner: with the number images when set, else as bordered
     * text in the icon's font.
     */
    private void paintNumber(Graphics g, int x, int y, int w, int h) {
        if (this.number <= 0) {
            return;
        }
        String s = String.valueOf(this.number);
        int right = x + w + this.numOffsetX;
        int bottom = y + h + this.numOffsetY;
        if (this.numSet != null) {
            GameView.drawImageNumber(g, this.numSet, this.numIndex, s, right, bottom, this.numSpace, Graphics.BOTTOM | Graphics.RIGHT);
        } else {
            g.setFont(this.font);
            GameView.drawBorderString(g, 0x000000, 0xffffff, s, right, bottom, Graphics.BOTTOM | Graphics.RIGHT);
        }
    }

    /**
     * {x, y, w, h} of the content area the parent shows when it scrolls; the whole screen
     * otherwise.
     */
    private int[] getParentArea() {
        GContainer p = this.parent;
        if (p == null || !this.parentNeedScroll()) {
            return new int[]{0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT};
        }
        int[] r = p.getIntersect();
        // The parent's visible rectangle, shrunk by p.vmData[8] and [9] on the left and top and by
        // [10] and [11] on the right and bottom.
        return Tool.rectGetIntersection(r[0], r[1], r[2], r[3], r[0] + p.vmData[8], r[1] + p.vmData[9],
                r[2] - p.vmData[8] - p.vmData[10], r[3] - p.vmData[9] - p.vmData[11]);
    }

    public GWidget getClone() {
        GIcon obj = new GIcon(this.getVMDataCopy());
        super.setCloneData(obj);
        this.getLabelData(obj);
        obj.isClear = this.isClear;
        obj.iconSet = this.iconSet;
        obj.iconIndex = this.iconIndex;
        obj.iconTrans = this.iconTrans;
        obj.iconAnchor = this.iconAnchor;
        obj.colorIndex = this.colorIndex;
        obj.itemSetColorIndex = this.itemSetColorIndex;
        obj.numSet = this.numSet;
        obj.numIndex = this.numIndex;
        obj.numSpace = this.numSpace;
        obj.numOffsetX = this.numOffsetX;
        obj.numOffsetY = this.numOffsetY;
        obj.number = this.number;
        obj.isMask = this.isMask;
        obj.maskColor = this.maskColor;
        // Counts are copied one by one so the clone keeps its own array. ImageSets are shared, and
        // the mask buffer is rebuilt on the clone's first paint.
        obj.starNum[STAR_GEN] = this.starNum[STAR_GEN];
        obj.starNum[STAR_STAR] = this.starNum[STAR_STAR];
        return obj;
    }
}
