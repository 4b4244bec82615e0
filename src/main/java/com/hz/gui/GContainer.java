package com.hz.gui;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Widget that holds child widgets: it lays them out (vertical, horizontal or grid), scrolls them
 * vertically with an optional GScrollBar, hands key and pointer events to the right descendant,
 * and paints itself, its children, the scroll bar and its top-draw objects in that order.
 *
 * Child positions (vmData[2], vmData[3]) are relative to this container's origin and already
 * include the container's scroll offset, so GWidget.getAbsX/getAbsY stay correct for every
 * descendant.
 */
public class GContainer extends GWidget {

    /** layoutData[0]: children keep their own positions; the container keeps its own size. */
    public static final int LAYOUT_NONE = 0;

    /** layoutData[0]: one column, top to bottom, vGap apart. */
    public static final int LAYOUT_V = 1;

    /** layoutData[0]: one row, left to right, hGap apart. */
    public static final int LAYOUT_H = 2;

    /** layoutData[0]: cells as large as the largest child, rows filled left to right. */
    public static final int LAYOUT_GRID = 4;

    /** layoutData[0]: like LAYOUT_GRID, with a fixed cell size held in layoutData[1] and [2]. */
    public static final int LAYOUT_GRID2 = 8;

    private static final int KEYS_UP_DOWN = 256 | 512;

    private static final int KEYS_LEFT_RIGHT = 1024 | 2048;

    /** Children in paint and layout order; never null. */
    public Vector children;

    /** IGTopDraw objects drawn over everything else; created by the first addTopDraw. */
    public Vector topDrawVector;

    /**
     * {type, hGap, vGap, keySetting, rows, columns}. For LAYOUT_GRID2, entries 1 and 2 are the
     * cell width and height instead of gaps. rows only matters for LAYOUT_GRID, where it lets
     * the rows spread over a taller container.
     */
    public int[] layoutData;

    /** True while the laid-out content is taller than the area inside the borders. */
    public boolean needScrollBar;

    GScrollBar gsb;

    /** First and last child index of the range in view; GWindow's paging moves this range. */
    protected int firstInViewIndex;

    /**
     * First 0 and last -1 mean an empty range.
     */
    protected int lastInViewIndex = -1;

    protected boolean canCatchKey;

    boolean canCatchHotKey;

    /** Current scroll offset applied to every child, 0 or negative. */
    int childOffsetX;

    int childOffsetY;

    /** Size of the laid-out children, without borders and scroll offset. */
    int contentW;

    int contentH;

    /** Column count and cell size of the last grid layout. */
    int gColumn;

    private int cellW;

    private int cellH;

    private int gridCount;

    /**
     * layoutData starts as zeros, which is LAYOUT_NONE.
     */
    public GContainer(int[] vmData) {
        super(vmData);
        this.children = new Vector();
        this.layoutData = new int[6];
        this.setType(50);
    }

    // ------------------------------------------------------------------ children

    /**
     * Appends a child and makes this container its parent. A GScrollBar becomes the container's
     * scroll bar instead of a child; null is ignored.
     */
    public void add(GWidget widget) {
        if (widget == null) {
            return;
        }
        if (widget instanceof GScrollBar) {
            this.addScrollBar((GScrollBar) widget);
            return;
        }
        widget.parent = this;
        this.children.addElement(widget);
    }

    /**
     * Inserts a child at index, clamped to 0..getChildNum().
     */
    public void insert(GWidget widget, int index) {
        if (widget == null) {
            return;
        }
        // Example: with 3 children, index 7 appends at 3 and index -2 inserts at 0.
        if (index < 0) {
            index = 0;
        } else if (index > this.children.size()) {
            index = this.children.size();
        }
        widget.parent = this;
        this.children.insertElementAt(widget, index);
    }

    /**
     * Detaches the child; a window focused on it loses its focus widget. With relayout set the
     * container is laid out again at once (show()), otherwise the caller does that later.
     */
    public void remove(GWidget widget, boolean relayout) {
        // A widget that is not a child keeps its parent.
        if (widget == null || !this.children.removeElement(widget)) {
            return;
        }
        widget.parent = null;
        // Checked after removal; another window's focus is left alone.
        if (this instanceof GWindow && ((GWindow) this).focusWidget == widget) {
            this.dropWindowFocus();
        }
        if (relayout) {
            this.show();
        }
    }

    /**
     * Detaches every child; a window's focus widget, which was one of them, is dropped.
     */
    public void takeAway() {
        for (int i = 0; i < this.children.size(); i++) {
            GWidget child = (GWidget) this.children.elementAt(i);
            if (child != null) {
                child.parent = null;
            }
        }
        this.children.removeAllElements();
        if (this instanceof GWindow) {
            this.dropWindowFocus();
        }
    }

    /**
     * A window whose focus widget left it has no focus widget any more; its focusIndex is kept,
     * so setFocus(focusIndex) can focus the same place of a rebuilt list.
     */
    private void dropWindowFocus() {
        GWindow window = (GWindow) this;
        if (window.focusWidget != null) {
            window.focusWidget.setFocus(false);
            window.focusWidget = null;
        }
    }

    /**
     * Empties the container (takeAway) and resets its scroll state, so a rebuilt list starts at
     * the top; callers that want the old position back save it first.
     */
    public void clear() {
        this.takeAway();
        this.childOffsetX = 0;
        this.childOffsetY = 0;
        this.contentW = 0;
        this.contentH = 0;
        this.needScrollBar = false;
        // Back to the empty view range of a new container.
        this.firstInViewIndex = 0;
        this.lastInViewIndex = -1;
        // Without this reset, the next align would read the old scrollPos from the bar and scroll
        // the emptied list back down.
        if (this.gsb != null) {
            this.gsb.reset();
        }
    }

    public int getChildNum() {
        return this.children.size();
    }

    /**
     * The child at index, or null when out of range.
     */
    public GWidget getJavaChild(int index) {
        if (index < 0 || index >= this.children.size()) {
            return null;
        }
        return (GWidget) this.children.elementAt(index);
    }

    /**
     * Index of a direct child, -1 if it is not one (or null).
     */
    public int getIndex(GWidget widget) {
        if (widget == null) {
            return -1;
        }
        return this.children.indexOf(widget);
    }

    /**
     * First descendant with the event type: direct children are checked before the children of
     * nested containers, which are searched in order.
     */
    public GWidget getJavaChildByEvent(int eventType) {
        // All direct children are checked before any nested container is searched.
        int num = this.children.size();
        for (int i = 0; i < num; i++) {
            GWidget child = (GWidget) this.children.elementAt(i);
            if (child != null && child.getEventType() == eventType) {
                return child;
            }
        }
        for (int i = 0; i < num; i++) {
            Object child = this.children.elementAt(i);
            if (child instanceof GContainer) {
                GWidget found = ((GContainer) child).getJavaChildByEvent(eventType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Adds count clones of the library widget demo (XML "add lib"). Clone i takes its position
     * from posTable[2i], posTable[2i+1], its text (labels and text areas) from texts[i] and its
     * event type from eventTypes[i] when those entries exist, and is registered with the handler
     * under that event type.
     */
    public void batchAdd(UIHandler handler, GWidget demo, int count, int[] posTable, String[] texts, int[] eventTypes) {
        if (demo == null) {
            return;
        }
        for (int i = 0; i < count; i++) {
            // A fresh clone for each entry, so the created widgets share no state with demo or
            // each other.
            GWidget widget = demo.getClone();
            widget.uiHandler = handler;
            this.add(widget);
            // Both coordinates must exist; a clone without them keeps demo's position.
            if (posTable != null && i * 2 + 1 < posTable.length) {
                widget.setPos(posTable[i * 2], posTable[i * 2 + 1]);
            }
            if (texts != null && i < texts.length) {
                if (widget instanceof GLabel) {
                    ((GLabel) widget).setText(texts[i]);
                } else if (widget instanceof GTextArea) {
                    ((GTextArea) widget).setText(texts[i]);
                }
            }
            if (eventTypes != null && i < eventTypes.length) {
                widget.setEventType(eventTypes[i]);
            }
            if (handler != null) {
                handler.addEventGWidget(widget);
            }
        }
    }

    // ------------------------------------------------------------------ top draws

    public void addTopDraw(IGTopDraw topDraw) {
        if (topDraw == null) {
            return;
        }
        if (this.topDrawVector == null) {
            this.topDrawVector = new Vector();
        }
        this.topDrawVector.addElement(topDraw);
    }

    /**
     * The top-draw object at index, or null.
     */
    public Object getJavaTopDraw(int index) {
        if (this.topDrawVector == null || index < 0 || index >= this.topDrawVector.size()) {
            return null;
        }
        return this.topDrawVector.elementAt(index);
    }

    // ------------------------------------------------------------------ layout

    /**
     * Layout as read from a UI file: type (LAYOUT_*), horizontal and vertical gap (cell size for
     * LAYOUT_GRID2), key setting, rows and columns (0 = as many as fit). A key flag of one axis
     * (256/512 up/down, 1024/2048 left/right) enables both keys of that axis on this container.
     */
    public void setLayoutMode(int type, int hGap, int vGap, int keySetting, int rows, int columns) {
        // The new array replaces the old one, so clones made earlier keep their own layoutData.
        this.layoutData = new int[]{type, hGap, vGap, keySetting, rows, columns};
        // Either flag of an axis enables both keys: keySetting 256 enables 256 | 512 = 768. Flags
        // are only ever turned on here.
        if ((keySetting & KEYS_UP_DOWN) != 0) {
            this.setGWidgetSetting(KEYS_UP_DOWN, true);
        }
        if ((keySetting & KEYS_LEFT_RIGHT) != 0) {
            this.setGWidgetSetting(KEYS_LEFT_RIGHT, true);
        }
    }

    public void setVLayout(int gap, int keySetting) {
        this.setLayoutMode(LAYOUT_V, 0, gap, keySetting, 0, 0);
    }

    public void setHLayout(int gap, int keySetting) {
        this.setLayoutMode(LAYOUT_H, gap, 0, keySetting, 0, 0);
    }

    /**
     * Grid of rows x columns cells without gaps; a container fixed larger than the cells spreads
     * the spare room evenly between them. Arrow keys move in both axes.
     */
    public void setGridLayout(int rows, int columns) {
        this.setLayoutMode(LAYOUT_GRID, 0, 0, KEYS_UP_DOWN | KEYS_LEFT_RIGHT, rows, columns);
    }

    /**
     * Grid with fixed cellW x cellH cells, columns wide; rows grow with the children.
     */
    public void setGrid2Layout(int columns, int rows, int cellW, int cellH) {
        this.setLayoutMode(LAYOUT_GRID2, cellW, cellH, KEYS_UP_DOWN | KEYS_LEFT_RIGHT, rows, columns);
    }

    /**
     * Column count of the grid (at least 1); for other layouts, the configured column count.
     */
    public int getLayoutGColumn() {
        // Once a grid has been laid out, its computed column count wins over the configured one.
        int col = this.gColumn > 0 ? this.gColumn : this.layoutData[5];
        return col > 0 ? col : 1;
    }

    /**
     * Lays out nested containers first, then sizes this container to its children (within its
     * min and max size) and places them with align(). Without a layout type the container only
     * keeps its size within min and max and leaves the children where they are.
     */
    public void layout() {
        // Nested containers are laid out first so childW and childH below read their final sizes.
        for (int i = 0; i < this.children.size(); i++) {
            Object child = this.children.elementAt(i);
            if (child instanceof GContainer) {
                ((GContainer) child).layout();
            }
        }
        int type = this.layoutData[0];
        if (type == LAYOUT_NONE) {
            this.setSize(clampSize(this.getW(), this.getMinW(), this.getMaxW()),
                    clampSize(this.getH(), this.getMinH(), this.getMaxH()));
            this.refreshScrollBar();
            return;
        }
        this.measure();
        // vmData[8] and vmData[10] are the left and right insets, and 9 and 11 the top and bottom
        // ones. Example: contentW 100 with insets 4 and 6 gives width 110 before clamping.
        int w = this.contentW + this.vmData[8] + this.vmData[10];
        int h = this.contentH + this.vmData[9] + this.vmData[11];
        // Clamping to the max size can leave the container smaller than its content; align then
        // scrolls it.
        this.setSize(clampSize(w, this.getMinW(), this.getMaxW()), clampSize(h, this.getMinH(), this.getMaxH()));
        this.align();
    }

    /**
     * Places the children for the current size of the container, without resizing it (used after
     * the size was changed by hand). Also updates the scroll state and the scroll bar.
     */
    public void align() {
        int type = this.layoutData[0];
        if (type == LAYOUT_NONE) {
            this.refreshScrollBar();
            return;
        }
        // Measured again because align is also called on its own after a manual resize.
        this.measure();
        int innerW = this.getInnerW();
        int innerH = this.getInnerH();
        int hGap = this.layoutData[1];
        int vGap = this.layoutData[2];
        int cellW = 0;
        int cellH = 0;
        int cols = 1;
        if (type == LAYOUT_GRID || type == LAYOUT_GRID2) {
            cellW = this.cellW;
            cellH = this.cellH;
            cols = this.gColumn;
            // Rounded up: 7 children in 3 columns make 3 rows.
            int rows = (this.gridCount + cols - 1) / cols;
            if (type == LAYOUT_GRID2) {
                hGap = 0;
                vGap = 0;
            } else {
                // spare room of a container fixed larger than its cells goes between them
                if (cols > 1 && innerW > cols * cellW + (cols - 1) * hGap) {
                    // Example: innerW 100, 3 columns of 20 gives hGap (100 - 60) / 2 = 20. Integer
                    // division leaves any remainder at the right edge.
                    hGap = (innerW - cols * cellW) / (cols - 1);
                }
                int maxRows = this.layoutData[4];
                // Rows are only spread when they all fit within the configured row count;
                // otherwise the grid keeps its gaps and scrolls.
                if (rows > 1 && maxRows > 0 && rows <= maxRows && innerH > rows * cellH + (rows - 1) * vGap) {
                    vGap = (innerH - rows * cellH) / (rows - 1);
                }
            }
            // Recomputed with the spread gaps, so the scroll range matches the cells as placed
            // rather than as measured.
            this.contentW = rows <= 0 ? 0 : cols * cellW + (cols - 1) * hGap;
            this.contentH = rows <= 0 ? 0 : rows * cellH + (rows - 1) * vGap;
        }

        // Only vertical overflow asks for a scroll bar; horizontal overflow is clamped below but
        // never shows one.
        this.needScrollBar = this.contentH > innerH;
        if (this.gsb != null) {
            // the bar holds the scroll position, so setScrollPos before a layout takes effect
            this.childOffsetY = -this.gsb.scrollPos;
        }
        // Clamping against the new content size keeps shrunken content from leaving an empty band
        // after the last child.
        this.childOffsetX = clampOffset(this.childOffsetX, this.contentW - innerW);
        this.childOffsetY = clampOffset(this.childOffsetY, this.contentH - innerH);

        int left = this.vmData[8] + this.childOffsetX;
        int top = this.vmData[9] + this.childOffsetY;
        int x = 0;
        int y = 0;
        int index = 0;
        for (int i = 0; i < this.children.size(); i++) {
            GWidget child = (GWidget) this.children.elementAt(i);
            // Skipped children do not advance index, so a hidden grid child leaves no empty cell.
            if (!isLaidOut(child)) {
                continue;
            }
            int cw = childW(child);
            int ch = childH(child);
            switch (type) {
                case LAYOUT_V:
                    child.setBounds(left, top + y, cw, ch);
                    y += ch + vGap;
                    break;
                case LAYOUT_H:
                    child.setBounds(left + x, top, cw, ch);
                    x += cw + hGap;
                    break;
                default:
                    child.setBounds(left + (index % cols) * (cellW + hGap), top + (index / cols) * (cellH + vGap), cw, ch);
                    break;
            }
            index++;
        }
        // The view flags need the new child positions, and the bar is fitted last because setSize
        // may have changed the container's size.
        this.updateScrollState();
        this.refreshScrollBar();
    }

    /**
     * Sets cellW, cellH, gColumn and gridCount (children placed) for a grid layout.
     */
    private void measureGrid() {
        int n = 0;
        int maxW = 0;
        int maxH = 0;
        for (int i = 0; i < this.children.size(); i++) {
            GWidget child = (GWidget) this.children.elementAt(i);
            if (isLaidOut(child)) {
                n++;
                maxW = Math.max(maxW, childW(child));
                maxH = Math.max(maxH, childH(child));
            }
        }
        int hGap = this.layoutData[1];
        if (this.layoutData[0] == LAYOUT_GRID2) {
            if (this.layoutData[1] > 0) {
                maxW = this.layoutData[1];
            }
            if (this.layoutData[2] > 0) {
                maxH = this.layoutData[2];
            }
            hGap = 0;
        }
        int cols = this.layoutData[5];
        if (cols <= 0) {
            // as many columns as fit the width the container can have
            int avail = Math.max(this.getW(), this.getMinW()) - this.vmData[8] - this.vmData[10];
            // Example: avail 100, maxW 30, hGap 5 gives (100 + 5) / 35 = 3 columns. With
            // zero-width cells and no gap, all n children go in one row.
            cols = (maxW + hGap) > 0 ? (avail + hGap) / (maxW + hGap) : n;
        }
        if (cols <= 0) {
            cols = 1;
        }
        this.cellW = maxW;
        this.cellH = maxH;
        this.gColumn = cols;
        this.gridCount = n;
    }

    /**
     * Sets contentW and contentH for the current layout type.
     */
    private void measure() {
        int type = this.layoutData[0];
        if (type == LAYOUT_GRID || type == LAYOUT_GRID2) {
            this.measureGrid();
            int n = this.gridCount;
            int hGap = type == LAYOUT_GRID2 ? 0 : this.layoutData[1];
            int vGap = type == LAYOUT_GRID2 ? 0 : this.layoutData[2];
            int rows = (n + this.gColumn - 1) / this.gColumn;
            this.contentW = n <= 0 ? 0 : this.gColumn * this.cellW + (this.gColumn - 1) * hGap;
            this.contentH = rows <= 0 ? 0 : rows * this.cellH + (rows - 1) * vGap;
            return;
        }
        int sumW = 0;
        int sumH = 0;
        int maxW = 0;
        int maxH = 0;
        int n = 0;
        for (int i = 0; i < this.children.size(); i++) {
            GWidget child = (GWidget) this.children.elementAt(i);
            if (!isLaidOut(child)) {
                continue;
            }
            int cw = childW(child);
            int ch = childH(child);
            sumW += cw;
            sumH += ch;
            maxW = Math.max(maxW, cw);
            maxH = Math.max(maxH, ch);
            n++;
        }
        if (type == LAYOUT_H) {
            this.contentW = n <= 0 ? 0 : sumW + (n - 1) * this.layoutData[1];
            this.contentH = maxH;
        } else {
            this.contentW = maxW;
            this.contentH = n <= 0 ? 0 : sumH + (n - 1) * this.layoutData[2];
        }
    }

    /**
     * Hidden children and children flagged as needing no layout keep their own place.
     */
    private static boolean isLaidOut(GWidget child) {
        return child != null && child.isShow() && !child.getNoNeedLayout();
    }

    private static int childW(GWidget child) {
        return clampSize(child.getW(), child.getMinW(), child.getMaxW());
    }

    private static int childH(GWidget child) {
        return clampSize(child.getH(), child.getMinH(), child.getMaxH());
    }

    /**
     * At least min, at most max (max wins).
     */
    private static int clampSize(int size, int min, int max) {
        // When min exceeds max the result is max: size 5, min 10, max 8 gives 8. Negative sizes
        // become 0.
        if (size < min) {
            size = min;
        }
        if (size > max) {
            size = max;
        }
        return size < 0 ? 0 : size;
    }

    /**
     * A scroll offset lies between -overflow and 0.
     */
    private static int clampOffset(int offset, int overflow) {
        // Example: overflow 40 allows offsets -40..0; content smaller than the view allows only 0.
        if (overflow < 0) {
            overflow = 0;
        }
        if (offset < -overflow) {
            offset = -overflow;
        }
        return offset > 0 ? 0 : offset;
    }

    int getInnerW() {
        return this.vmData[4] - this.vmData[8] - this.vmData[10];
    }

    int getInnerH() {
        return this.vmData[5] - this.vmData[9] - this.vmData[11];
    }

    /**
     * Lays the container out and refreshes the absolute positions of everything in it; a
     * container filled after its parent's layout is flagged in or out of view anew.
     */
    public void show() {
        // layout must run before setAbs, which reads the new relative positions.
        this.layout();
        this.setAbs();
        if (this.parent != null) {
            // This container's new size may change whether the parent shows it in view.
            this.parent.updateScrollState();
        }
    }

    /**
     * Recomputes the absolute position (vmData[6], vmData[7]) of this container, all its
     * descendants and its scroll bar from their relative positions.
     */
    public void setAbs() {
        this.vmData[6] = this.getAbsX();
        this.vmData[7] = this.getAbsY();
        for (int i = 0; i < this.children.size(); i++) {
            GWidget child = (GWidget) this.children.elementAt(i);
            if (child == null) {
                continue;
            }
            if (child instanceof GContainer) {
                ((GContainer) child).setAbs();
            } else {
                // Plain widgets need only their own absolute position; containers also refresh
                // their descendants.
                child.vmData[6] = child.getAbsX();
                child.vmData[7] = child.getAbsY();
            }
        }
        if (this.gsb != null) {
            this.gsb.vmData[6] = this.gsb.getAbsX();
            this.gsb.vmData[7] = this.gsb.getAbsY();
        }
    }

    /**
     * Moving a container moves everything in it.
     */
    public void setPos(int x, int y) {
        super.setPos(x, y);
        this.setAbs();
    }

    // ------------------------------------------------------------------ scrolling

    public GScrollBar getScrollBar() {
        return this.gsb;
    }

    /**
     * Makes sb this container's scroll bar (it is not a child) and fits it to the container.
     */
    public void addScrollBar(GScrollBar sb) {
        this.gsb = sb;
        if (sb != null) {
            sb.parent = this;
            this.refreshScrollBar();
            this.updateScrollState();
        }
    }

    /**
     * Fits the scroll bar to the container's current size: the bar's width, at the right edge
     * (left edge for GScrollBar.ALIGN_LEFT), as high as the container less its vertical offset
     * at top and bottom. The bar's own offset (vmData[17], vmData[18]) is applied when it is
     * drawn.
     */
    public void refreshScrollBar() {
        if (this.gsb == null) {
            return;
        }
        int barW = this.gsb.getBarWidth();
        // The bar's x is relative to this container: 0, or its width less the bar width.
        this.gsb.vmData[2] = this.gsb.align == GScrollBar.ALIGN_LEFT ? 0 : this.vmData[4] - barW;
        this.gsb.vmData[3] = 0;
        this.gsb.vmData[4] = barW;
        // Example: height 200 and vmData[18] 10 give a 180-pixel bar.
        int h = this.vmData[5] - this.gsb.vmData[18] * 2;
        this.gsb.vmData[5] = h < 0 ? 0 : h;
        this.gsb.vmData[6] = this.gsb.getAbsX();
        this.gsb.vmData[7] = this.gsb.getAbsY();
    }

    /**
     * Copies the laid-out scroll range into the scroll bar and flags the children that lie
     * wholly outside the area inside the borders as out of view.
     */
    private void updateScrollState() {
        if (this.layoutData[0] == LAYOUT_NONE) {
            return;
        }
        int innerH = this.getInnerH();
        int innerW = this.getInnerW();
        if (this.gsb != null) {
            // Example: contentH 300 and innerH 200 give maxScrollDis 100; content that fits gives
            // 0.
            this.gsb.maxScrollDis = this.contentH > innerH ? this.contentH - innerH : 0;
            this.gsb.showDis = innerH;
            // scrollPos counts pixels scrolled as a positive number, the negated offset.
            this.gsb.scrollPos = -this.childOffsetY;
        }
        // The view rectangle is in the container's own coordinates, like the children's vmData[2],
        // vmData[3].
        int top = this.vmData[9];
        int left = this.vmData[8];
        for (int i = 0; i < this.children.size(); i++) {
            GWidget child = (GWidget) this.children.elementAt(i);
            if (child != null) {
                // Only children wholly outside the view are flagged; paintContainer skips those,
                // while a half-visible child is still painted.
                child.setOutView(!Tool.isColliding(left, top, innerW, innerH, child.vmData[2], child.vmData[3], child.vmData[4], child.vmData[5]));
            }
        }
    }

    /**
     * Scrolls the children to offset (x, y), 0 or negative, clamped to the laid-out content;
     * setChildrenOffset(0, -scrollPos) restores a saved scroll position.
     */
    public void setChildrenOffset(int x, int y) {
        // Clamped to the content size from the last layout, so call layout or show after adding
        // children.
        x = clampOffset(x, this.contentW - this.getInnerW());
        y = clampOffset(y, this.contentH - this.getInnerH());
        int dx = x - this.childOffsetX;
        int dy = y - this.childOffsetY;
        // The view flags and the bar are refreshed even when the offset did not change.
        if (dx != 0 || dy != 0) {
            for (int i = 0; i < this.children.size(); i++) {
                GWidget child = (GWidget) this.children.elementAt(i);
                if (child != null) {
                    // Scrolling shifts the children in place instead of laying them out again, so
                    // their sizes and order are kept.
                    child.vmData[2] += dx;
                    child.vmData[3] += dy;
                }
            }
            this.childOffsetX = x;
            this.childOffsetY = y;
            this.setAbs();
        }
        this.updateScrollState();
    }

    /**
     * Scrolls just enough to bring widget (a child or a descendant) wholly into view; a widget
     * taller than the view is lined up with its top.
     */
    public void setScrollBar(GWidget widget) {
        if (widget == null) {
            return;
        }
        // The comparison is in absolute coordinates: the widget's vmData[7] against this
        // container's absolute top plus its top inset.
        int viewTop = this.vmData[7] + this.vmData[9];
        int viewH = this.getInnerH();
        int top = widget.vmData[7];
        int bottom = top + widget.vmData[5];
        int offset = this.childOffsetY;
        // A widget taller than the view is lined up with its top, so its top stays visible.
        if (top < viewTop || widget.vmData[5] > viewH) {
            // Example: view top 50 and widget top 30 give offset + 20, moving the content down 20
            // pixels.
            offset += viewTop - top;
        } else if (bottom > viewTop + viewH) {
            offset -= bottom - (viewTop + viewH);
        }
        this.setChildrenOffset(this.childOffsetX, offset);
    }

    /**
     * Called when the focus moves from last to current: the view follows current, wherever
     * last was.
     */
    public void setSrollBar(GWidget last, GWidget current) {
        this.setScrollBar(current);
    }

    /**
     * Height of one scroll step: a grid cell, or the first laid-out child plus the vertical gap,
     * or else a line of the default font.
     */
    private int getScrollStep() {
        int type = this.layoutData[0];
        // For LAYOUT_GRID2, layoutData[2] is the cell height.
        if (type == LAYOUT_GRID2 && this.layoutData[2] > 0) {
            return this.layoutData[2];
        }
        // LAYOUT_GRID steps by the first child's height, not the cell height.
        int gap = (type == LAYOUT_V || type == LAYOUT_GRID) ? this.layoutData[2] : 0;
        for (int i = 0; i < this.children.size(); i++) {
            GWidget child = (GWidget) this.children.elementAt(i);
            if (isLaidOut(child) && child.getH() > 0) {
                return child.getH() + gap;
            }
        }
        return Utilities.FONT_HEIGHT;
    }

    /**
     * Moves the content down one step, bringing earlier children into view.
     */
    public void moveDown() {
        // The offset grows towards 0 and is clamped there, so at the top this does nothing.
        this.setChildrenOffset(this.childOffsetX, this.childOffsetY + this.getScrollStep());
    }

    /**
     * Moves the content up one step, bringing later children into view.
     */
    public void moveUp() {
        this.setChildrenOffset(this.childOffsetX, this.childOffsetY - this.getScrollStep());
    }

    /**
     * Pointer drag by (mx, my) pixels: the content follows the pointer.
     */
    public void pointerDrag(int mx, int my) {
        // Content that fits does not follow the pointer.
        if (this.needScrollBar) {
            this.setChildrenOffset(this.childOffsetX, this.childOffsetY + my);
        }
    }

    // ------------------------------------------------------------------ keys

    public boolean canCatchKey() {
        return this.canCatchKey;
    }

    public void setCatchKey(boolean catchKey) {
        this.canCatchKey = catchKey;
    }

    public void setCatchHotKey(boolean catchHotKey) {
        this.canCatchHotKey = catchHotKey;
    }

    /**
     * The innermost shown container that takes the key: for a hot key one set to catch hot keys,
     * otherwise one that catches keys and has keySetting (256 up, 512 down, 1024 left, 2048
     * right) among its flags. Children are searched before their parent.
     */
    public GContainer getCatchKeyContainer(boolean isHotKey, int keySetting) {
        if (!this.isShow()) {
            return null;
        }
        // Children first, so the innermost matching container takes the key.
        for (int i = 0; i < this.children.size(); i++) {
            Object child = this.children.elementAt(i);
            if (child instanceof GContainer) {
                GContainer found = ((GContainer) child).getCatchKeyContainer(isHotKey, keySetting);
                if (found != null) {
                    return found;
                }
            }
        }
        if (isHotKey ? this.canCatchHotKey : (this.canCatchKey && this.isGWidgetSetting(keySetting))) {
            return this;
        }
        return null;
    }

    /**
     * A plain container has no hot keys; GWindow maps them to children.
     */
    public void hotKeyPress(int keyCode) {
    }

    /** Scrolls back one step. */
    public void keyPressUp() {
        this.moveDown();
    }

    /** Scrolls on one step. */
    public void keyPressDown() {
        this.moveUp();
    }

    /** Scrolls back one view height. */
    public void keyPressLeft() {
        // Example: innerH 180 moves the content 180 pixels down, clamped at the top.
        this.setChildrenOffset(this.childOffsetX, this.childOffsetY + this.getInnerH());
    }

    /** Scrolls on one view height. */
    public void keyPressRight() {
        this.setChildrenOffset(this.childOffsetX, this.childOffsetY - this.getInnerH());
    }

    // ------------------------------------------------------------------ pointer

    /**
     * The innermost shown widget under the point that can be clicked (click flag or focusable),
     * or the scroll bar when the point is on it; null if none.
     */
    public GWidget searchPressGWidget(int x, int y) {
        return this.searchGWidget(x, y, SETTING_CAN_MOUSE_CLICKED);
    }

    /**
     * The innermost container under the point that can be dragged (its content scrolls, or it
     * has the drag flag), or the scroll bar when the point is on it; null if none.
     */
    public GWidget searchDragGWidget(int x, int y) {
        return this.searchGWidget(x, y, SETTING_CAN_MOUSE_DRAGGED);
    }

    /**
     * The innermost widget under the point with the repeated-press flag; null if none.
     */
    public GWidget searchRepeatedGWidget(int x, int y) {
        return this.searchGWidget(x, y, SETTING_CAN_MOUSE_REPEATED);
    }

    /**
     * Depth-first search from the top-most (last) child down. Children are searched even when
     * the point is outside this container, as a container that does not scroll does not clip
     * them. The found widget gets the press point relative to its own corner (setPressXY).
     */
    private GWidget searchGWidget(int x, int y, int setting) {
        if (!this.isShow()) {
            return null;
        }
        boolean inThis = isPointIn(this, x, y);
        // The bar is tested before the children it is painted over. Repeated presses never go to
        // the bar.
        if (inThis && setting != SETTING_CAN_MOUSE_REPEATED && this.needScrollBar && this.gsb != null
                && this.gsb.isShow() && isPointIn(this.gsb, x, y)) {
            return pressed(this.gsb, x, y);
        }
        // The last child is painted last, so it is the top-most and is hit first.
        for (int i = this.children.size() - 1; i >= 0; i--) {
            GWidget child = (GWidget) this.children.elementAt(i);
            if (child == null || !child.isShow()) {
                continue;
            }
            if (child instanceof GContainer) {
                // Nested containers are searched without testing the point against them here, as
                // they need not clip their children.
                GWidget found = ((GContainer) child).searchGWidget(x, y, setting);
                if (found != null) {
                    return found;
                }
            } else if (matches(child, setting) && isPointIn(child, x, y)) {
                return pressed(child, x, y);
            }
        }
        // The container itself only takes the point when no child under it matched.
        if (inThis && matches(this, setting)) {
            return pressed(this, x, y);
        }
        return null;
    }

    private static GWidget pressed(GWidget widget, int x, int y) {
        // The press point is relative to the widget's absolute corner, so vmData[6], vmData[7]
        // must be current (setAbs).
        widget.setPressXY(x - widget.vmData[6], y - widget.vmData[7]);
        return widget;
    }

    private static boolean matches(GWidget widget, int setting) {
        switch (setting) {
            case SETTING_CAN_MOUSE_CLICKED:
                return widget.isGWidgetSetting(SETTING_CAN_MOUSE_CLICKED) || widget.isEnableFocus();
            case SETTING_CAN_MOUSE_DRAGGED:
                return widget.isGWidgetSetting(SETTING_CAN_MOUSE_DRAGGED)
                        || (widget instanceof GContainer && ((GContainer) widget).needScrollBar);
            default:
                return widget.isGWidgetSetting(setting);
        }
    }

    /**
     * Hit test against the part of the widget that is visible inside scrolling ancestors.
     */
    private static boolean isPointIn(GWidget widget, int x, int y) {
        // Inside a scrolling ancestor, a child's rectangle can reach past the view; only its
        // visible intersection takes presses.
        if (widget.parentNeedScroll()) {
            int[] r = widget.getIntersect();
            return Tool.rectIn(r[0], r[1], r[2], r[3], x, y);
        }
        return Tool.rectIn(widget.vmData[6], widget.vmData[7], widget.vmData[4], widget.vmData[5], x, y);
    }

    // ------------------------------------------------------------------ cycle and paint

    /**
     * Runs one logic cycle for this container (when it is an IGCycle) and every shown
     * descendant.
     */
    public void cycleContainer() {
        // A container runs its own cycle before its children's.
        if (this instanceof IGCycle) {
            ((IGCycle) this).cycle();
        }
        for (int i = 0; i < this.children.size(); i++) {
            GWidget child = (GWidget) this.children.elementAt(i);
            if (child == null || !child.isShow()) {
                continue;
            }
            if (child instanceof GContainer) {
                ((GContainer) child).cycleContainer();
            } else if (child instanceof IGCycle) {
                ((IGCycle) child).cycle();
            }
        }
    }

    /**
     * Paints this container (when it is an IGPaint), its shown children that are in view, the
     * scroll bar when the content scrolls, then the top-draw objects; each widget clips itself,
     * and the clip is left at the full screen.
     */
    public void paintContainer() {
        if (!this.isShow()) {
            return;
        }
        if (this instanceof IGPaint) {
            ((IGPaint) this).paint();
        }
        for (int i = 0; i < this.children.size(); i++) {
            GWidget child = (GWidget) this.children.elementAt(i);
            // Hidden and out-of-view children are skipped along with all of their descendants.
            if (child == null || !child.isShow() || child.isOutView()) {
                continue;
            }
            if (child instanceof GContainer) {
                ((GContainer) child).paintContainer();
            } else if (child instanceof IGPaint) {
                ((IGPaint) child).paint();
            }
        }
        // The bar is painted only while the content overflows, even if it is set to show.
        if (this.needScrollBar && this.gsb != null && this.gsb.isShow()) {
            this.gsb.paint();
        }
        if (this.topDrawVector != null) {
            for (int i = 0; i < this.topDrawVector.size(); i++) {
                Object topDraw = this.topDrawVector.elementAt(i);
                if (topDraw instanceof IGTopDraw) {
                    ((IGTopDraw) topDraw).draw();
                }
            }
        }
        Graphics g = GameCanvas.g;
        if (g != null) {
            // Each widget sets its own clip, so resetting it here keeps the last clip from cutting
            // off whatever is drawn after this container.
            g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
        }
    }

    // ------------------------------------------------------------------ clone

    public GWidget getClone() {
        // The clone gets its own copy of vmData, so moving it does not move this container.
        GContainer obj = new GContainer(this.getVMDataCopy());
        super.setCloneData(obj);
        this.setGContainerData(obj);
        return obj;
    }

    /**
     * Copies layout, key and scroll settings and clones every child and the scroll bar into obj;
     * top-draw objects are not copied.
     */
    protected void setGContainerData(GContainer obj) {
        obj.layoutData = Tool.getCopyData(this.layoutData);
        obj.canCatchKey = this.canCatchKey;
        obj.canCatchHotKey = this.canCatchHotKey;
        obj.needScrollBar = this.needScrollBar;
        // Children's vmData[2], vmData[3] already include the offset, so the clone must carry the
        // same offset for later setChildrenOffset deltas to stay right.
        obj.childOffsetX = this.childOffsetX;
        obj.childOffsetY = this.childOffsetY;
        obj.contentW = this.contentW;
        obj.contentH = this.contentH;
        obj.gColumn = this.gColumn;
        obj.firstInViewIndex = this.firstInViewIndex;
        obj.lastInViewIndex = this.lastInViewIndex;
        for (int i = 0; i < this.children.size(); i++) {
            GWidget child = (GWidget) this.children.elementAt(i);
            if (child != null) {
                // add makes obj the parent of each cloned child.
                obj.add(child.getClone());
            }
        }
        if (this.gsb != null) {
            // addScrollBar fits the cloned bar to obj's size.
            obj.addScrollBar((GScrollBar) this.gsb.getClone());
        }
    }
}
