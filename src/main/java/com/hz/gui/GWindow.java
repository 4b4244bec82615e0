/*
 * Manages which child widget of a panel has focus and moves that focus in response to arrow keys,
 * hot keys and index requests. Each arrow handler passes a key-catching check and a per-direction
 * setting bit, then either steps through all children with wraparound or, for grid layouts, only
 * through the focused child's row or column. Every focus change ends in setFocus(GWidget), which
 * records the old and new indices, may scroll the parent, and flips focus flags on the two
 * widgets. In "LR" paging, a fixed set of label children shows a sliding range, firstInViewIndex
 * to lastInViewIndex, of a longer text array.
 */
package com.hz.gui;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class GWindow extends GLinePanel
{
    public boolean fullScreen;
    boolean isLRMove = false;
    /**
     * Total number of LR texts, set by setLRContent; paging right stops once the visible range
     * reaches allSize - 1.
     */
    byte allSize;
    public GWidget focusWidget;
    /**
     * focusIndex is the focused widget's position in children, from getIndex; oldFocusIndex holds
     * the value it had before the last change.
     */
    public int focusIndex, oldFocusIndex;
    boolean isXYMove = false;
    /**
     * Set by the row, column and grid moves to TOP or BOTTOM when focus lands on the first or last
     * entry of the stepped list, otherwise NONE.
     */
    byte moveFlag = MOVE_FLAG_NONE;
    public static final byte MOVE_FLAG_NONE = 0;
    public static final byte MOVE_FLAG_TOP = 1;
    public static final byte MOVE_FLAG_BOTTOM = 2;
    /**
     * Entry i is the hot key for child i and is matched against the converted key code in
     * hotKeyPress.
     */
    int[] hotKeyTable;

    /**
     * Does nothing until children exist; otherwise the visible range restarts at the first page.
     */
    public void setLRMove()
    {
        if (children != null) {
            resetLROffset();
            isLRMove = true;
        }
    }
    private void setAllSize(int size) {
        allSize = (byte) size;
    }

    /**
     * Requires non-null children; the range covers children 0 to size - 1.
     */
    private void resetLROffset()
    {
        firstInViewIndex = 0;
        lastInViewIndex = children.size() - 1;
    }

    public byte getMoveFlag() {
        return moveFlag;
    }

    public void setXYMove(boolean is)
    {
        isXYMove = is;
    }

    /**
     * Tags the widget with type 53 and turns on key catching, which every keyPress handler checks
     * first.
     */
    public GWindow(int[] vmData)
    {
        super(vmData);
        setType(53);
        setCatchKey(true);
    }

    /**
     * Collects the non-null children, steps focus forward or back from list position j, then sets
     * moveFlag if focus ends on the list's first or last entry. j is the focused child's list
     * position for vertical moves and stays 0 for horizontal ones.
     */
    private void doXYMove(boolean needY, boolean isGo)
    {
        moveFlag = MOVE_FLAG_NONE;
        Vector vector = new Vector();
        GWidget tempWidget;
        int j = 0, index = 0;
        for (int i = 0; i < children.size(); i++)
        {
            tempWidget = (GWidget)children.elementAt(i);
            if (tempWidget != null)
            {
                if(needY)
                {
                    if (tempWidget.getXX() != focusWidget.getXX())
                    {
                    }
                    vector.addElement(tempWidget);
                    if(i == focusIndex)
                    {
                        j = index;
                    }
                    index++;
                }else {
                    if (tempWidget.getYY() != focusWidget.getYY())
                    {
                    }
                    vector.addElement(tempWidget);
                    if (i == focusIndex)
                    {
                    }
                    index ++;
                }
            }
        }
        if (vector.size() > 0)
        {
            if(isGo)
            {
                keyNext(vector, j);
            }else{
                keyPrev(vector, j);
            }
            if(focusWidget != null)
            {
                if (focusWidget == vector.elementAt(0)) {
                    moveFlag = MOVE_FLAG_TOP;
                } else if (focusWidget == vector.elementAt(vector.size() - 1)) {
                    moveFlag = MOVE_FLAG_BOTTOM;
                }
            }

        }
    }

    /**
     * With no focus, focusIndex is negative and nothing moves. Example: gcol 3 and focusIndex 7
     * give row 2 and column 1; a vertical move collects children 1, 4, 7, 10 with j = 2, so moving
     * forward lands on 10 and then wraps to 1, while a horizontal move collects 6, 7, 8 with j =
     * 1.
     */
    private void doGridMove(boolean needY, boolean isGo)
    {
        if (focusIndex < 0)
        {
            return;
        }
        moveFlag = MOVE_FLAG_NONE;
        Vector vector = new Vector();
        GWidget tempW;
        int row, column;
        int gcol = getLayoutGColumn();
        row = focusIndex / gcol;
        column = focusIndex % gcol;
        int j = 0;
        int index = 0;
        for (int i = 0; i < children.size(); i++)
        {
            tempW = (GWidget) children.elementAt(i);
            if (tempW != null)
            {
                if(needY)
                {
                    if(i % gcol != column)
                    {
                        continue;
                    }
                    vector.addElement(tempW);
                    if(i == focusIndex)
                    {
                        j = index;
                    }
                    index ++;
                }else{
                    if (i / gcol != row)
                    {
                        continue;
                    }
                    vector.addElement(tempW);
                    if(i == focusIndex)
                    {
                        j = index;
                    }
                    index ++;
                }
            }
        }
        // The vector holds the non-null children of the focused column or row, so the move steps
        // through them from the focused one's position j.
        if(isGo)
        {
            keyNext(vector, j);
        }else{
            keyPrev(vector, j);
        }

        if (focusWidget != null) {
            if (focusWidget == vector.elementAt(0)) {
                moveFlag = MOVE_FLAG_TOP;
            } else if (focusWidget == vector.elementAt(vector.size() - 1)) {
                moveFlag = MOVE_FLAG_BOTTOM;
            }
        }
    }

    public boolean isLRCanLeft() {
        boolean isCan = false;
        if (firstInViewIndex > 0) {
            isCan = true;
        }
        return isCan;
    }

    public boolean isLRCanRight() {
        boolean isCan = false;
        if (lastInViewIndex < allSize - 1) {
            isCan = true;
        }
        return isCan;
    }

    /**
     * When first is false and focus isn't on child 0, focus just moves back within the page.
     * Otherwise keyPrev from 0 wraps to the last focusable child, and the range shifts a page:
     * with 4 children and allSize 10, 4..7 becomes 0..3, and 1..4 clamps to 0..3. Label texts are
     * rewritten from the new range only by setLRContent.
     */
    public void doLRLeft(boolean first)
    {
        if (!first && focusIndex > 0)
        {
            keyPrev();
            return;
        }
        if (isLRCanLeft())
        {
            keyPrev(children, 0);
            // shift the visible range one page to the left
            firstInViewIndex -= children.size();
            if (firstInViewIndex < 0)
                firstInViewIndex = 0;
            lastInViewIndex = firstInViewIndex + children.size() - 1;
            if (lastInViewIndex > allSize - 1)
                lastInViewIndex = allSize - 1;
        }
    }

    /**
     * keyNext from the last child wraps to the first focusable one. With 4 children and allSize
     * 10, range 0..3 becomes 4..7, and 4..7 clamps to 6..9, so the last page overlaps the one
     * before it.
     */
    public void doLRRight(boolean first)
    {
        int index = focusIndex;
        if (!first && index < children.size() - 1 && index < allSize - 1)
        {
            keyNext();
            return;
        }

        if (isLRCanRight())
        {
            keyNext(children, children.size() - 1);
            // shift the visible range one page to the right
            lastInViewIndex += children.size();
            if (lastInViewIndex > allSize - 1)
                lastInViewIndex = allSize - 1;
            firstInViewIndex = lastInViewIndex - children.size() + 1;
            if (firstInViewIndex < 0)
                firstInViewIndex = 0;
        }
    }

    public void setLRContent(String[] labelTexts)
    {
        setLRContent(labelTexts, null, -1);
    }

    // fills the visible labels; if objValue is present in objs, pages right until its label is focused
    public void setLRContent(String[] labelTexts, Vector objs, int objValue)
    {
        if (labelTexts == null)
        {
            return;
        }
        setAllSize(labelTexts.length);
        if (children == null)
        {
            return;
        }
        boolean hasLRValue = false;
        if (objValue != -1) {
            for (int i = 0; i < objs.size(); i++) {
                Object objInVector = objs.elementAt(i);
                if(objInVector != null && ((Integer)objInVector).intValue() == objValue){
                    hasLRValue = true;
                    // A known target restarts the search from the first page.
                    resetLROffset();
                    break;
                }
            }
        }
        boolean isFindIndexOk = false;
        // Fills the labels from the current range, focusing the label whose obj equals objValue;
        // if none matched and paging right is possible, pages once and fills again. Each page
        // moves lastInViewIndex up until isLRCanRight fails, so the loop ends.
        while (true) {
            GLabel label;
            for (int i = 0; i < children.size(); i++) {
                label = (GLabel) getJavaChild(i);
                String text;
                int labelTextIndex = i + firstInViewIndex;
                if (labelTextIndex >= 0 && labelTextIndex <= labelTexts.length - 1) {
                    text = labelTexts[labelTextIndex];
                } else {
                    text = null;
                }
                label.setText(text);
                if (!Tool.isArrayIndexOutOfBounds(labelTextIndex, objs)) {
                    Object obj = objs.elementAt(labelTextIndex);
                    label.setObj(obj);
                    if(obj != null && ((Integer)obj).intValue() == objValue) {
                        isFindIndexOk = true;
                        setFocus(label);
                    }
                }
                // Labels past the end of the texts are hidden.
                label.setShow(text != null);
            }
            if (!hasLRValue || isFindIndexOk || !isLRCanRight()) {
                return;
            }
            doLRRight(true);
        }
    }

    /**
     * The labels with event types 905 and 906 act as left and right arrows and are shown only
     * while paging that way is possible.
     */
    public void setLRShowArrow(UIHandler uiHandler)
    {
        GLabel arrowLabel;
        arrowLabel = (GLabel) uiHandler.getGWidgetByEventType(905);
        if(arrowLabel != null)
            arrowLabel.setShow(isLRCanLeft());
        arrowLabel = (GLabel) uiHandler.getGWidgetByEventType(906);
        if(arrowLabel != null)
            arrowLabel.setShow(isLRCanRight());
    }

    public void setHotKeyTable(int[] table) {
        hotKeyTable = table;
    }

    // focuses the child whose hot key matches the pressed key
    public void hotKeyPress(int keyCode) {
        if (hotKeyTable != null) {
            // The raw key is converted before comparing; the first matching entry wins, and with
            // no match focus stays put.
            keyCode = Utilities.getHotKeyValue(keyCode);
            for (int i = 0; i < hotKeyTable.length; i++) {
                if (hotKeyTable[i] == keyCode) {
                    setFocus(getJavaChild(i));
                    return;
                }
            }
        }
    }

    /**
     * Up, down, left and right need bits 256, 512, 1024 and 2048 respectively. Layout kinds 4 and
     * 8 move within the grid column (up and down) or row (left and right); other layouts step
     * through all children in order.
     */
    public void keyPressUp()
    {
        if (!canCatchKey || !isGWidgetSetting(256))
        {
            return;
        }

        switch (layoutData[0])
        {
            case 4:
            case 8:
                doGridMove(true, false);
                break;
            default:
                keyPrev();
                break;
        }
    }

    public void keyPressDown()
    {
        if (!canCatchKey || !isGWidgetSetting(512))
        {
            return;
        }

        switch (layoutData[0])
        {
            case 4:
            case 8:
                doGridMove(true, true);
                break;
            default:
                keyNext();
                break;
        }
    }

    /**
     * On non-grid layouts, left and right walk the same sequence as up and down.
     */
    public void keyPressLeft()
    {
        if (!canCatchKey || !isGWidgetSetting(1024))
        {
            return;
        }

        switch (layoutData[0])
        {
            case 4:
            case 8:
                doGridMove(false, false);
                break;
            default:
                keyPrev();
                break;
        }
    }

    public void keyPressRight()
    {
        if (!canCatchKey || !isGWidgetSetting(2048))
            return;

        switch (layoutData[0])
        {
            case 4:
            case 8:
                doGridMove(false, true);
                break;
            default:
                keyNext();
                break;
        }
    }

    private void keyNext()
    {
        keyNext(children, focusIndex);
    }

    /**
     * Tries the other len - 1 positions after index, wrapping around, and focuses the first
     * non-null one that can take focus and is shown. Example: len 5 and index 3 try 4, 0, 1, 2;
     * the start itself is never retried, and with len 0 or 1 nothing happens.
     */
    private void keyNext(Vector vector, int index)
    {
        if (vector != null)
        {
            GWidget temp;
            int len = vector.size();
            for (int i = 1; i <= len - 1; i++)
            {
                int pos = (index + i) % len;
                // a negative start index gives positions outside the vector
                if (pos < 0 || pos >= len)
                {
                    continue;
                }
                temp = (GWidget) vector.elementAt(pos);
                if (temp != null)
                {
                    if (temp.isEnableFocus() && temp.isShow())
                    {
                        setFocus(temp);
                        return;
                    }
                }
            }
        }
    }

    private void keyPrev()
    {
        keyPrev(children, focusIndex);
    }

    /**
     * A single entry is handled apart because the loop would not run, and it gets focus again if
     * it qualifies. Example: len 5 and index 1 try 0, 4, 3, 2.
     */
    private void keyPrev(Vector vector, int index)
    {
        if (vector != null)
        {
            GWidget GWidget;
            int len = vector.size();
            if(len == 1)
            {
                GWidget = (GWidget) vector.elementAt(0);
                if (GWidget != null)
                {
                    if (GWidget.isEnableFocus() && GWidget.isShow())
                        setFocus(GWidget);
                }
                return;
            }
            for (int i = 1; i <= len - 1; i++)
            {
                int pos = (index - i + len) % len;
                // a negative start index gives positions outside the vector
                if (pos < 0 || pos >= len)
                {
                    continue;
                }
                GWidget = (GWidget) vector.elementAt(pos);
                if (GWidget != null)
                {
                    if (GWidget.isEnableFocus() && GWidget.isShow())
                    {
                        setFocus(GWidget);
                        return;
                    }
                }
            }
        }
    }


    /**
     * Keeps child order, so setFocus(int) counts only children that can take focus and are shown.
     */
    private Vector getEnableFocusChild()
    {
        Vector vector = new Vector();
        GWidget GWidget;
        for (int i = 0; i < children.size(); i++)
        {
            GWidget = (GWidget) children.elementAt(i);
            if (GWidget != null)
            {
                if (GWidget.isEnableFocus() && GWidget.isShow())
                {
                    vector.addElement(GWidget);
                    continue;
                }
            }
        }
        return vector;
    }

    public int getFocusIndex()
    {
        return focusIndex;
    }

    public void setFirstFocus()
    {
        setFocus(0);
    }

    public void setFocus(int index)
    {
        Vector focusVector = getEnableFocusChild();
        if(focusVector.size() > 0){
            if (index >= 0 && index < focusVector.size())
            {
                setFocus((GWidget)focusVector.elementAt(index));
                oldFocusIndex = focusIndex;
            }
        }
    }

    /**
     * The child at index gets focus when it can take it, without checking whether it is shown;
     * otherwise focus steps backward from index.
     */
    public void setPrevFocus(int index)
    {
        GWidget temp;
        Vector vector;
        vector = children;
        temp = getJavaChild(index);
        if (temp != null && temp.isEnableFocus())
        {
            setFocus(temp);
        }else{
            keyPrev(vector, index);
        }
    }

    /**
     * The scroll bar follows focus only when both the old and new widgets exist, the new one has a
     * parent, and the scroll bar has distance to move. The old widget is unfocused before the new
     * one is focused, so focusing the same widget again leaves it focused.
     */
    public void setFocus(GWidget GWidget) {
        GWidget lastWidget = this.focusWidget;
        focusWidget = GWidget;
        oldFocusIndex = focusIndex;
        focusIndex = getIndex(GWidget);

        if (lastWidget != null && focusWidget != null && focusWidget.parent != null) {
            if (gsb != null && gsb.maxScrollDis > 0){
                focusWidget.parent.setSrollBar(lastWidget, focusWidget);
            }
        }

        setGWidgetFocus(lastWidget, false);
        setGWidgetFocus(focusWidget, true);
    }

    private void setGWidgetFocus(GWidget GWidget, boolean isFocused)
    {
        if (GWidget != null)
            GWidget.setFocus(isFocused);
    }

    public void addChoiceMenu(GLabel labelDemo, String[] texts, int width)
    {
        addChoiceMenu(labelDemo, texts, null, null, width);
    }

    /**
     * One clone of labelDemo is added per text, with the text also used as power text and obj.
     * Event types and hot keys apply only where present and non-negative, and hotKeyValue replaces
     * the hot key table, even when null. Example: width 100, scroll bar min width 8, label min
     * width 120 gives 108 before layout; after layout, with a scroll bar, every child loses 8, so
     * it ends at 100.
     */
    public void addChoiceMenu(GLabel labelDemo, String[] texts, int[] eventType, int[] hotKeyValue, int width)
    {
        if(labelDemo == null || texts == null)
            return;
        int sbWith = 0;
        if(gsb != null)
            sbWith = gsb.getMinW();
        setHotKeyTable(hotKeyValue);
        for(int i = 0; i < texts.length; i++)
        {
            String text = texts[i];
            GLabel label = (GLabel) labelDemo.getClone();
            label.setText(text);
            label.setPowerText(text);
            label.setObj(text);
            if(!Tool.isArrayIndexOutOfBounds(i, eventType) && eventType[i] >= 0)
                label.setEventType(eventType[i]);
            if(!Tool.isArrayIndexOutOfBounds(i, hotKeyValue) && hotKeyValue[i] >= 0)
                label.setIconValue((byte)hotKeyValue[i], 2048);
            if(width > 0 && width < label.getMinW())
                label.setMinWidth(width + sbWith);
            add(label);
        }
        layout();
        // leave room for the scroll bar
        if(needScrollBar && getScrollBar() != null)
        {
            for(int i = 0; i < getChildNum(); i++)
            {
                GWidget GWidget = getJavaChild(i);
                GWidget.setMinWidth(GWidget.getMinW() - sbWith);
            }
        }
        // Focuses the first child that can take focus and is shown.
        setFirstFocus();
    }

    /** Replaces every child with a clone of the given widget.
     * @return boolean (false if demo is null)
     */
    public boolean updateJavaChild(GWidget demo) {
        if(demo == null) {
            return false;
        }
        GWidget GWidget;
        int num = getChildNum();
        // Removing from the end keeps the remaining indices stable while the loop runs.
        for(int i = num - 1; i >= 0; i--) {
            remove(getJavaChild(i), false);
        }
        // Adds as many clones as there were children, so the child count stays the same.
        for(int i = 0; i < num; i++) {
            GWidget = (GWidget) demo.getClone();
            add(GWidget);
        }
        show();
        return true;
    }

    /**复制
     * @return GWidget (UI容器)
     */
    public GWidget getClone()
    {
        GWindow window;
        int[] data;
        // The new window is built from getVMDataCopy's array, then each superclass level writes
        // its own state into it.
        data = getVMDataCopy();
        window = new GWindow(data);
        super.setCloneData(window);
        super.setGContainerData(window);
        super.setGLinePanelData(window);
        return window;
    }

}
