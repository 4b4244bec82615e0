/*
 * A base UI widget that keeps nearly all of its state in one int array, read and written through
 * the slot indexes named by the GW_VM_* constants. The slots hold the widget's type, its local and
 * cached absolute position, its size and border, its size limits, a sequential id, scroll offsets,
 * an event type and a word of bit flags. Links to the parent GContainer are walked upward to
 * compute absolute coordinates, the visible clip rectangle, the enclosing GWindow and whether any
 * ancestor scrolls. setPos caches the absolute position from the parent chain as it stands at call
 * time, and move shifts that cache by the same delta it applies to the local position.
 */
package com.hz.gui;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.ui.UIHandler;
import com.hz.ui.XmlParse;

import javax.microedition.lcdui.Font;

public class GWidget {

    /**
     * Equals Integer.MAX_VALUE, the value used for unlimited size bounds and as the point where id
     * numbering wraps.
     */
    private static final int MAX_VALUE = 2147483647;

    /**
     * Static counter shared by every widget; nextKey hands out its current value as an id and then
     * advances it.
     */
    private static int maxKey = 0;

    public static final int NO = 0;

    public static final int YES = 1;

    /**
     * The flags are distinct powers of two, so several can be ORed into the single settings word
     * in slot GW_VM_EVENT_SETTING.
     */
    public static final int SETTING_IS_FOCUS = 1;

    public static final int SETTING_IS_OUTVIEW = 2;

    public static final int SETTING_IS_SCALE = 4;

    public static final int SETTING_IS_SHOW = 8;

    public static final int SETTING_NO_NEED_LAYOUT = 16;

    public static final int SETTING_CAN_MOUSE_CLICKED = 32;

    public static final int SETTING_CAN_MOUSE_DRAGGED = 64;

    public static final int SETTING_CAN_FOCUS = 128;

    public static final int SETTING_CAN_KEY_UP = 256;

    public static final int SETTING_CAN_KEY_DOWN = 512;

    public static final int SETTING_CAN_KEY_LEFT = 1024;

    public static final int SETTING_CAN_KEY_RIGHT = 2048;

    public static final int SETTING_CAN_MOUSE_REPEATED = 4096;

    /**
     * The indexes run from 0 through 20, and GW_VM_DATA_SIZE is the slot count; the constructor
     * writes slot 20, so any array passed in must have at least 21 entries.
     */
    public static final int GW_VM_SYS_TYPE = 0;

    public static final int GW_VM_TYPE = 1;

    public static final int GW_VM_X = 2;

    public static final int GW_VM_Y = 3;

    public static final int GW_VM_W = 4;

    public static final int GW_VM_H = 5;

    public static final int GW_VM_XX = 6;

    public static final int GW_VM_YY = 7;

    public static final int GW_VM_BORDER_LEFT = 8;

    public static final int GW_VM_BORDER_TOP = 9;

    public static final int GW_VM_BORDER_RIGHT = 10;

    public static final int GW_VM_BORDER_BOTTOM = 11;

    public static final int GW_VM_MAX_WIDTH = 12;

    public static final int GW_VM_MIN_WIDTH = 13;

    public static final int GW_VM_MAX_HEIGHT = 14;

    public static final int GW_VM_MIN_HEIGHT = 15;

    public static final int GW_VM_JAVA_GWIDGET = 16;

    public static final int GW_VM_OFFSET_X = 17;

    public static final int GW_VM_OFFSET_Y = 18;

    public static final int GW_VM_EVENT_TYPE = 19;

    public static final int GW_VM_EVENT_SETTING = 20;

    public static final int GW_VM_DATA_SIZE = 21;

    /**
     * Stored in slot GW_VM_TYPE; container kinds are numbered from 50, and getIntersect treats a
     * TYPE_GTEXT_AREA parent as a clipping root.
     */
    public static final int TYPE_NONE = -1;

    public static final int TYPE_GWIDGET = 0;

    public static final int TYPE_GICON = 1;

    public static final int TYPE_GGAME_ICON = 2;

    public static final int TYPE_GIMAGE_NUMBER = 3;

    public static final int TYPE_GLABEL = 4;

    public static final int TYPE_GPIXEL_LABEL = 5;

    public static final int TYPE_GSCROLL_BAR = 6;

    public static final int TYPE_GGAME_BAR = 7;

    public static final int TYPE_GSPINNER = 8;

    public static final int TYPE_GCONTAINER = 50;

    public static final int TYPE_GLINE_PANEL = 51;

    public static final int TYPE_GTEXT_AREA = 52;

    public static final int TYPE_GWINDOW = 53;

    /**
     * Stored in slot GW_VM_SYS_TYPE through setSystemType.
     */
    public static final int SYS_TYPE_NORMAL = 0;

    public static final int SYS_TYPE_NO_PAINT_WORLD = 1;

    public static final int SYS_TYPE_DRAW_BACKGROUND = 2;

    public static final int SYS_TYPE_NO_PAINT_PARENT = 3;

    /**
     * One shared instance is assigned to the colour tables of every new widget, so writing into it
     * would change the defaults of all widgets.
     */
    public static final int[] DEFAULT_INT_ARRAY = new int[]{-1};

    /**
     * Held by reference, and getVmData returns the same array, so outside writes change this
     * widget directly.
     */
    int[] vmData;

    public Font font;

    int[] colorTable;

    int[] foucsColorTable;

    int[] fragmentTable;

    int[] focusFragmentTable;

    int[] grid3Data;

    int[] shadeColorTable;

    int[] focusShadeColorTable;

    protected UIHandler uiHandler;

    int borderLayoutType;

    int realHeight;

    int outHeight;

    GContainer parent;

    Object obj;

    /**
     * The last press point recorded by setPressXY.
     */
    int pressX;

    int pressY;

    /**
     * ORs in or masks out every bit of flag and leaves the other bits as they were; for example,
     * clearing 8 from a word of 9 leaves 1.
     */
    public void setGWidgetSetting(int flag, boolean isSetting) {
        if (isSetting) {
            this.vmData[20] |= flag;
        } else {
            this.vmData[20] &= ~flag;
        }
    }

    /**
     * True when any bit of flag is set, so a combined mask tests for any of its bits, not for all
     * of them.
     */
    public boolean isGWidgetSetting(int flag) {
        return (this.vmData[20] & flag) != 0;
    }

    /**
     * Returns the value before the increment; when the counter reaches 2147483647 it resets to 0,
     * so ids run from 0 through 2147483646 and then repeat.
     */
    public int nextKey() {
        int result = maxKey;
        maxKey++;
        if (maxKey >= 2147483647) {
            maxKey = 0;
        }
        return result;
    }

    /**
     * setShow and setScale OR their bits into whatever slot 20 already holds. A maximum width or
     * height of 0 is treated as unset and raised to MAX_VALUE, while the minimums are kept as
     * given. Slot 16 always receives a fresh id, and slot 1 is set to TYPE_GWIDGET.
     */
    public GWidget(int[] vmData) {
        this.vmData = vmData;
        this.setShow(true);
        this.font = Utilities.FONT;
        this.borderLayoutType = -1;
        this.setScale(true);
        this.colorTable = DEFAULT_INT_ARRAY;
        this.foucsColorTable = DEFAULT_INT_ARRAY;
        if (this.getMaxW() == 0) {
            this.setMaxWidth(2147483647);
        }
        if (this.getMaxH() == 0) {
            this.setMaxHeight(2147483647);
        }
        vmData[16] = this.nextKey();
        this.setType(0);
    }

    /**
     * Clears the click and focus permission bits and leaves the other settings untouched.
     */
    public void setUnOperate() {
        this.setGWidgetSetting(32, false);
        this.setGWidgetSetting(128, false);
    }

    /**
     * The flag is stored inverted, as the NO_NEED_LAYOUT bit.
     */
    public void SetNeedLayout(boolean needLayout) {
        this.setGWidgetSetting(16, !needLayout);
    }

    /**
     * Adds up the local x of this widget and of each ancestor, without borders or offsets; for
     * example, x 5 inside a container at 10 inside a root at 3 gives 18.
     */
    public int getAbsX() {
        int temp = this.vmData[2];
        GContainer tempParent = this.parent;
        while (tempParent != null) {
            temp += tempParent.vmData[2];
            tempParent = tempParent.parent;
        }
        return temp;
    }

    public int getAbsY() {
        int temp = this.vmData[3];
        GContainer tempParent = this.parent;
        while (tempParent != null) {
            temp += tempParent.vmData[3];
            tempParent = tempParent.parent;
        }
        return temp;
    }

    public Font getFont() {
        return this.font;
    }

    /**
     * Returns {x, y, w, h}. The widget's own rectangle is its cached absolute position plus its
     * offset, with its width and height. At the root, or directly under a text area, that
     * rectangle is returned unclipped. Otherwise the parent's visible rectangle is fetched
     * recursively, shrunk by the parent's borders, and intersected with the widget's own; for
     * example, parent (0,0,100,50) with borders left 2, top 3, right 4 and bottom 5 gives an inner
     * area of (2,3,94,42).
     */
    public int[] getIntersect() {
        int[] absRect = null;
        if (this.parent == null || this.parent.getType() == 52) {
            absRect = new int[4];
            absRect[0] = this.vmData[6] + this.vmData[17];
            absRect[1] = this.vmData[7] + this.vmData[18];
            absRect[2] = this.vmData[4];
            absRect[3] = this.vmData[5];
            return absRect;
        }
        int schollerX = this.vmData[6] + this.vmData[17];
        int schollerY = this.vmData[7] + this.vmData[18];
        int schollerW = this.vmData[4];
        int schollerH = this.vmData[5];

        int[] tempRect = this.parent.getIntersect();
        int tempX = tempRect[0] + this.parent.vmData[8];
        int tempY = tempRect[1] + this.parent.vmData[9];
        int tempW = tempRect[2] - this.parent.vmData[8] - this.parent.vmData[10];
        int tempH = tempRect[3] - this.parent.vmData[9] - this.parent.vmData[11];
        absRect = Tool.rectGetIntersection(schollerX, schollerY, schollerW, schollerH, tempX, tempY, tempW, tempH);
        return absRect;
    }

    public int getSystemType() {
        return this.vmData[0];
    }

    public void setSystemType(int systemType) {
        this.vmData[0] = systemType;
    }

    public int getType() {
        return this.vmData[1];
    }

    public int getMaxW() {
        return this.vmData[12];
    }

    public int getMinW() {
        return this.vmData[13];
    }

    public int getMaxH() {
        return this.vmData[14];
    }

    public int getMinH() {
        return this.vmData[15];
    }

    /**
     * Finds the nearest ancestor that is a GWindow, never the widget itself, and returns null when
     * no ancestor is a window.
     */
    public GWindow getParentWindow() {
        if ((this.parent != null) && (this.parent instanceof GWindow)) {
            return (GWindow) this.parent;
        } else if (this.parent != null) {
            return this.parent.getParentWindow();
        } else {
            return null;
        }
    }

    public int[] getColorTable() {
        return colorTable;
    }

    public int[] getFocusColorTable() {
        return this.foucsColorTable;
    }

    public int[] getShadeColorTable() {
        return this.shadeColorTable;
    }

    public int[] getFocusShadeColorTable() {
        return this.focusShadeColorTable;
    }

    public int[] getFragmentTable() {
        return this.fragmentTable;
    }

    public int[] getFocusFragmentTable() {
        return focusFragmentTable;
    }

    public boolean getNoNeedLayout() {
        return this.isGWidgetSetting(16);
    }

    public int getPressX() {
        return pressX;
    }

    public int getPressY() {
        return pressY;
    }

    public boolean isShow() {
        return this.isGWidgetSetting(8);
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public Object getObj() {
        return this.obj;
    }

    int[] getVMDataCopy() {
        return Tool.getCopyData(vmData);
    }

    public int getJavaID() {
        return vmData[16];
    }

    public int getEventType() {
        return vmData[19];
    }

    public void setEventType(int eventType) {
        vmData[19] = eventType;
    }

    public int getW() {
        return vmData[4];
    }

    public int getH() {
        return vmData[5];
    }

    public int getX() {
        return vmData[2];
    }

    public int getY() {
        return vmData[3];
    }

    public int getXX() {
        return vmData[6];
    }

    public int getYY() {
        return vmData[7];
    }

    public GContainer getParent() {
        return this.parent;
    }

    public boolean isFocus() {
        return this.isGWidgetSetting(1);
    }

    public void setType(int type) {
        this.vmData[1] = type;
    }

    public void setFocus(boolean isF) {
        this.setGWidgetSetting(1, isF);
    }

    public void setColorTable(int[] ct) {
        colorTable = ct;
    }

    public void setFocusColorTable(int[] ct) {
        foucsColorTable = ct;
    }

    /**
     * Keeps the caller's array and rewrites entries 1, 2 and 5 in place through XmlParse.checkInt,
     * so the caller sees the converted values. Shorter arrays touch only the indexes they have,
     * and null is stored without conversion.
     */
    public void setShadeColorTable(int[] shadeColorTable) {
        this.shadeColorTable = shadeColorTable;
        if (this.shadeColorTable != null) {
            for (int i = 0; i < this.shadeColorTable.length; i++) {
                if ((i == 1) || (i == 2) || (i == 5)) {
                    this.shadeColorTable[i] = XmlParse.checkInt(this.shadeColorTable[i]);
                }
            }
        }
    }

    public void setFocusShadeColorTable(int[] focusShadeColorTable) {
        this.focusShadeColorTable = focusShadeColorTable;
        if (this.focusShadeColorTable != null) {
            for (int i = 0; i < this.focusShadeColorTable.length; i++) {
                if ((i == 1) || (i == 2) || (i == 5)) {
                    this.focusShadeColorTable[i] = XmlParse.checkInt(this.focusShadeColorTable[i]);
                }
            }
        }
    }

    public void setFragmentTable(int[] fragmentTable) {
        this.fragmentTable = fragmentTable;
    }

    public void setFocusFragmentTable(int[] focusFragmentTable) {
        this.focusFragmentTable = focusFragmentTable;
    }

    public boolean isOutView() {
        return this.isGWidgetSetting(2);
    }

    /**
     * Shifts the local position and the cached absolute position by the same delta, which keeps
     * them consistent without walking the parent chain; children are not moved here.
     */
    public void move(int tempX, int tempY) {
        this.vmData[2] += tempX;
        this.vmData[3] += tempY;
        this.vmData[6] += tempX;
        this.vmData[7] += tempY;
    }

    /**
     * Checks only the ancestors, starting at the parent, not this widget.
     */
    public boolean parentNeedScroll() {
        GContainer tempParent = this.parent;
        while (tempParent != null) {
            if (tempParent.needScrollBar) {
                return true;
            }
            tempParent = tempParent.parent;
        }
        return false;
    }

    /**
     * The parameter order (top, bottom, left, right) differs from the slot order (left 8, top 9,
     * right 10, bottom 11). A negative argument keeps the current value of that side.
     */
    public void setBorder(int top, int bottom, int left, int right) {
        if (top >= 0) {
            this.vmData[9] = top;
        }
        if (left >= 0) {
            this.vmData[8] = left;
        }
        if (right >= 0) {
            this.vmData[10] = right;
        }
        if (bottom >= 0) {
            this.vmData[11] = bottom;
        }
    }

    /**
     * The local position must be written first because getAbsX and getAbsY read slots 2 and 3; the
     * cache is not refreshed if an ancestor moves later.
     */
    public void setPos(int tempX, int tempY) {
        this.vmData[2] = tempX;
        this.vmData[3] = tempY;
        this.vmData[6] = this.getAbsX();
        this.vmData[7] = this.getAbsY();
    }

    /**
     * Limits only the width, using this widget if it is a GWindow or else its nearest window.
     * Under a full-screen window the width is trimmed so the local right edge stays on screen: x
     * 200 and w 150 on a 320-wide screen lose 30, leaving 120. In every other case, including when
     * there is no window, the width is capped at GameView.uiMaxWidth. The height is stored as
     * given, with no sign check and no min or max check.
     */
    public void setBounds(int tempX, int y, int tempW, int h) {
        this.setPos(tempX, y);
        GWindow window = null;
        if (this instanceof GWindow) {
            window = ((GWindow) this);
        } else {
            window = this.getParentWindow();
        }
        if ((window != null) && (window.fullScreen)) {
            if ((tempX + tempW) > GameCanvas.SCREEN_WIDTH) {
                tempW -= (tempX + tempW) - GameCanvas.SCREEN_WIDTH;
            }
        } else {
            if (tempW > GameView.uiMaxWidth) {
                tempW = GameView.uiMaxWidth;
            }
        }
        this.vmData[4] = tempW;
        this.vmData[5] = h;
    }

    public boolean isEnableFocus() {
        return this.isGWidgetSetting(128);
    }

    public boolean isScale() {
        return this.isGWidgetSetting(4);
    }

    /**
     * Only 1 (YES) enables focus; any other value disables it.
     */
    public void setEnableFocus(int focus) {
        this.setGWidgetSetting(128, focus == 1);
    }

    public void setFont(Font font) {
        this.font = font;
    }

    /**
     * Stores a new eight-entry array in argument order on each call.
     */
    public void setGrid3Data(int x, int i, int y, int j, int k, int l, int w, int h) {
        grid3Data = new int[]{x, i, y, j, k, l, w, h};
    }

    public void setMinSize(int w, int h) {
        this.setMinWidth(w);
        this.setMinHeight(h);
    }

    public void setMaxSize(int maxWidth, int maxHeight) {
        this.setMaxWidth(maxWidth);
        this.setMaxHeight(maxHeight);
    }

    /**
     * Negative values are ignored, and no check against the maximum is made; the same holds for
     * the three setters below.
     */
    public void setMinWidth(int minWidth) {
        if (minWidth >= 0) {
            vmData[13] = minWidth;
        }
    }

    public void setMinHeight(int minHeight) {
        if (minHeight >= 0) {
            vmData[15] = minHeight;
        }
    }

    public void setMaxWidth(int maxWidth) {
        if (maxWidth >= 0) {
            vmData[12] = maxWidth;
        }
    }

    public void setMaxHeight(int maxHeight) {
        if (maxHeight >= 0) {
            vmData[14] = maxHeight;
        }
    }

    public void setOutView(boolean isOutView) {
        this.setGWidgetSetting(2, isOutView);
    }

    public void setPressXY(int x, int y) {
        this.pressX = x;
        this.pressY = y;
    }

    public void setOffsetXY(int offsetX, int offsetY) {
        vmData[17] = offsetX;
        vmData[18] = offsetY;
    }

    public void setScale(boolean isScale) {
        this.setGWidgetSetting(4, isScale);
    }

    public void setShow(boolean flag) {
        this.setGWidgetSetting(8, flag);
    }

    public void setSize(int w, int h) {
        this.setW(w);
        this.setH(h);
    }

    /**
     * Negative widths are ignored; setH treats negative heights the same way.
     */
    public void setW(int tempW) {
        if (tempW >= 0) {
            vmData[4] = tempW;
        }
    }

    public void setH(int h) {
        if (h >= 0) {
            vmData[5] = h;
        }
    }

    /**
     * The constructor gives the clone a new id and resets its type slot to TYPE_GWIDGET.
     * setCloneData then shares every table by reference and points the clone at the same parent;
     * obj, the press point and grid3Data are not carried over.
     */
    public GWidget getClone() {
        int[] vmdataCopy = this.getVMDataCopy();
        GWidget gw = new GWidget(vmdataCopy);
        setCloneData(gw);
        return gw;
    }

    void setCloneData(GWidget gw) {
        gw.uiHandler = uiHandler;
        gw.borderLayoutType = borderLayoutType;
        gw.font = font;
        gw.foucsColorTable = foucsColorTable;
        gw.colorTable = colorTable;
        gw.fragmentTable = fragmentTable;
        gw.focusFragmentTable = focusFragmentTable;
        gw.shadeColorTable = shadeColorTable;
        gw.focusShadeColorTable = focusShadeColorTable;
        gw.parent = parent;
        gw.outHeight = outHeight;
        gw.realHeight = realHeight;
    }

    public int[] getVmData() {
        return vmData;
    }

    /**
     * Sets or clears the up, down, left and right key bits together.
     */
    public void setKeyValue(boolean keyValue) {
        this.setGWidgetSetting(256, keyValue);
        this.setGWidgetSetting(512, keyValue);
        this.setGWidgetSetting(1024, keyValue);
        this.setGWidgetSetting(2048, keyValue);
    }
}
