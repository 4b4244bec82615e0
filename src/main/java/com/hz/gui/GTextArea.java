/*
 * Wraps a text string into PowerString rows that fit the widget's width, then sizes the widget
 * around those rows and draws the visible part with a clip. setLines rebuilds the layout and runs
 * again whenever the text, alert text, font or height changes, and when an alert expires.
 * Scrolling uses one shared offsetY, which paintData reads. Keys, pages and pointer drags change
 * offsetY, as does the auto-scroll step in cycle. When a scroll bar (gsb) exists, its scrollPos is
 * kept at -offsetY. Otherwise a child found by event 997 shows the page as "current/total".
 */
package com.hz.gui;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.image.ImageSet;
import com.hz.string.PowerString;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GTextArea extends GLinePanel implements IGCycle {
	public int lineColor = -1;
	public int textColor;	
	
	public int lineHeight;
	public int lineSpace;
	String text;
	PowerString[] messages;

	public int totalPage;

	public int curPage;

	/**
	 * When false, drawRowText skips any row that crosses the top or bottom of the visible area, so
	 * only whole rows appear.
	 */
	private boolean isPartRowShow = false;
	boolean isAutoScroll;
	private int anchor;
	int counter;
	String alertMsg;// 当String不为空时，显示的是此String信息
	int alertCount;// 提示语句显示的次数(这次改变周期保持在>0, 其它地方不用考虑)

	/**
	 * Pixel shift of the first row relative to the top of the text area; zero or negative while
	 * scrolled, positive only during auto-scroll.
	 */
	private int offsetY; // 初始位置
	private int displayHeight; // 实际显示高度
	private int numChoicesHeight; // 数据的实际告诉
	private int numTotalOffsetHeight; // 滚动总距离
	public void setAutoScroll(boolean isAutoScroll){
		this.isAutoScroll = isAutoScroll;
	}
	public GTextArea(int[] vmData) {
		super(vmData);
		counter = 0;
		setType(52);
		lineHeight = font.getHeight();
		
		if (lineHeight > this.getMinH())
			setMinHeight(lineHeight);
		
		isAutoScroll = false;
		setCatchKey(true);
	}
	
	private void adjustWidthHeight() {
		if (getW() < getMinW()) {
			setW(getMinW());
		} else if (getW() > getMaxW()) {
			setW(getMaxW());
		}
			
		if (getH() < getMinH()) {	
			setH(getMinH());
		} else if (getH() > getMaxH()) {
			setH(getMaxH());
		}			
	}
	
	private void initArea(int rightBarWidth) {
		curPage = 0;
		totalPage = 1; // 1-base
		needScrollBar = false;
		offsetY = 0; // 初始位置
		numChoicesHeight = 0; // 数据的实际告诉
		numTotalOffsetHeight = 0; // 滚动总距离		
		isPartRowShow = false;				
		adjustWidthHeight();		
		// The wrap width uses whichever is larger, vmData[10] or the bar width, so wrapped rows
		// never run under the bar.
		int borderWidth = vmData[10]; 
		if (borderWidth < rightBarWidth) // 滚动条在最右边，所以先以滚动条的宽度为准
			borderWidth = rightBarWidth;
		
		String text = getText();	
		int width = this.vmData[4]
					   - vmData[8]
					   - borderWidth;					 				
		
		messages = PowerString.splitPowerString(text, font, width);
		
		boolean isNullState = Tool.isNullText(text);
		boolean isEnoughText = !isNullState; // 是否有文字
		// When there is text, the widget shrinks to the rows' total height plus vmData[9] and
		// vmData[11], but never below its minimum height.
		if (isEnoughText) {			
			numChoicesHeight = countTotalLineHeight(getRealLineHeight());
			int h = numChoicesHeight + vmData[9] + vmData[11];
			if (h < getH())
				setH(h);
			
			if (getH() < getMinH())
				setH(getMinH());
		} 		
		displayHeight = vmData[5] - pageGWidgetHeight - vmData[9] - vmData[11]; // 实际显示高度
		// When the content is taller than the area, the height is reduced so that only whole rows
		// fit on the first page. Then displayHeight and the scroll range are recomputed from the
		// new size.
		if (numChoicesHeight > displayHeight) { // 文字过于多, 试着放大放入x页内
			needScrollBar = true;
			int add = getFirstPageFullHeight(getRealLineHeight(), displayHeight);
			int h =  add + pageGWidgetHeight + vmData[9] + vmData[11]; 
			if (h < getMinH()) 					
				h = getMinH();
			else if (h > getMaxH())
				h = getMaxH();
			setH(h);
												
			displayHeight = vmData[5] - pageGWidgetHeight  - vmData[9] - vmData[11]; // 实际显示高度				
			numTotalOffsetHeight = numChoicesHeight - displayHeight; // 滚动总距离	
			initPage(getRealLineHeight()); // 初始化每个页面的高度(只有在大于1页时才有意义, 亦只用在键盘操作时)
		}
		
		// Auto-scroll starts the text 5 pixels below the top and lets partial rows show, so the
		// text can roll smoothly.
		if (this.isAutoScroll && needScrollBar) {	
			isPartRowShow = true;			
			offsetY = 5;
		}
	}	
	public void updatePageGWidgetY() {
		GWidget w = getJavaChildByEvent(997);
		if (w != null) {
			w.vmData[3] = this.getH() - vmData[11] - w.getH();
		}
	}
	int pageGWidgetHeight;
	private void setLines() {
		pageGWidgetHeight = 0;
		// The first pass assumes there is no bar. When scrolling turns out to be needed, the
		// layout is rebuilt so that the bar width, or the page label's height, is taken out of the
		// space for text.
		initArea(0);
		if (gsb != null) {
			if (needScrollBar) {
				initArea(gsb.getBarWidth()- gsb.vmData[17]);
			}
			
			gsb.reset();
			gsb.maxScrollDis = numTotalOffsetHeight;
			gsb.showDis = displayHeight;
		} else {			
			GWidget _w = getJavaChildByEvent(997);
			if (_w != null) {
				_w.setShow(false);
				// The page label is hidden unless scrolling is needed; its height is then reserved
				// at the bottom before the second pass.
				if (needScrollBar) {
					_w.setShow(true);
					pageGWidgetHeight = _w.getH();
					initArea(0);
				}
				updatePageText();
			}			
		}
	}
	private void updatePageText() {
		GWidget page = getJavaChildByEvent(997);
		if (page != null && (page instanceof GLabel)) {
			((GLabel)page).setText((this.curPage + 1) + "/" + this.totalPage);
		}
	}
	
	public String getText() {
		// A non-empty alert message takes the place of the normal text until cycle clears it.
		return Tool.isNullText(alertMsg)? text : alertMsg;
	}
	
	public int getTextColor() {
		return textColor;
	}
	
	public int getAnchor() {
		return anchor;
	}
	
	public boolean getIsAutoScroll() {
		return isAutoScroll;
	}
    
    public int getLineColor() {
    	return lineColor;
    }
    
	public int getLineSpace() {
		return lineSpace;
	}
	
	private int getRealLineHeight() {
		return lineHeight + lineSpace;
	}	
	
	/**
	 * Moves the view back to earlier rows, snapping to a row boundary; the bound key handlers are
	 * swapped, so keyPressUp calls this.
	 */
	public void moveDown() {
		updateOffsetY(getRealLineHeight(), true);		
		if (gsb != null)
			gsb.scrollPos = -offsetY;
	}
	
	public void moveUp() {	
		updateOffsetY(getRealLineHeight(), false);
		if (gsb != null)
			gsb.scrollPos = -offsetY;		
	}
	
	/**
	 * Page moves wrap around: after the last page comes page 0, and before page 0 comes the last
	 * page.
	 */
	public void moveDownPage() {		
		curPage += 1;
		if (curPage >= totalPage)
			curPage = 0;		
		offsetY = -getPageOffsetHeight();	
		if (gsb != null)
			gsb.scrollPos = -offsetY;
				
		this.updatePageText();
	}
	
	public void moveUpPage() {
		curPage -= 1;
		if (curPage < 0)
			curPage = totalPage -1;
		offsetY = -getPageOffsetHeight();
		if (gsb != null)
			gsb.scrollPos = -offsetY;
		
		this.updatePageText();
	}
	/**
	 * my is a drag delta. scrollPos decreases by it and offsetY increases by the same amount,
	 * clamped so scrollPos stays between 0 and maxScrollDis. On clamping, offsetY moves only by
	 * the distance that was left, so the two stay mirrored.
	 */
	public void pointerDrag(int mx, int my) {
		if (needScrollBar && gsb != null) {
			isPartRowShow = true;
			int dirOffset = my;
			int beat = gsb.scrollPos;
			if (gsb.scrollPos - dirOffset <= gsb.maxScrollDis) {
				beat = gsb.scrollPos;
				gsb.scrollPos -= dirOffset;
				if (gsb.scrollPos < 0) {
					gsb.scrollPos = 0;
					dirOffset = beat;
				}					
			} else {
				dirOffset = gsb.scrollPos - gsb.maxScrollDis;
				gsb.scrollPos = gsb.maxScrollDis;
			}
			offsetY += dirOffset;		
		}		
	}	
	
	public void keyPressUp() {
		moveDown();
	}
	
	public void keyPressDown() {
		moveUp();
	}
	
	public void keyPressLeft() {
		moveUpPage();
	}
	
	public void keyPressRight() {
		moveDownPage();
	}
		
	public void paintData(Graphics g) {	
		if (messages == null)
			return;
				
		// The row width comes from vmData[10] only, not from the bar-adjusted width that was used
		// for wrapping.
		int width = vmData[4] - vmData[8] - vmData[10];
		int top = vmData[18] + vmData[7] + vmData[9];
		int realHeight = getRealLineHeight(); 
		int startX = vmData[17] + vmData[6] + vmData[8];		
				
		g.setFont(font);
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();
		int maxY = top + displayHeight;
						
		g.clipRect(startX, top, width, displayHeight);
		int startY = top + offsetY;
		int i = 0;		
		// Drawing stops at the first row that starts at or below maxY; rows above the top are
		// still walked so that startY advances.
		while (startY < maxY && i < messages.length) {
			startY += drawRowText(g, i, startX, startY, width, realHeight, top, maxY);
			i ++;
		}
		
		// set original graphics
		g.setFont(Utilities.FONT);
		g.setClip(clipX, clipY, clipW, clipH);
	}
	
	/**
	 * Returns the row height, max(realHeight, string height), even for skipped rows so the caller
	 * keeps advancing; a null row returns 0.
	 */
	private final int drawRowText(Graphics g, int i, int startX, int startY, int width, int realHeight, int top, int maxY) {
		PowerString str = messages[i];
		if (str == null)
			return 0;
		
		int h = realHeight;
		if (str.getHeight() > realHeight)
			h = str.getHeight();
		
		if (startY + h <= top) // 不在显示范围之内				
			return h;
		
		if (!isPartRowShow && (startY < top || ((startY + h)) > (maxY))) // 短行不可被太行分割				
			return h;
		
		int x = startX;
		int y = startY;
		int anchor = this.anchor;
		if ((anchor & 1) != 0) { // 中对齐						
			x += width / 2;			
		} else if ((anchor & 8) != 0) {
			x += width;			
		}
							
		// Bit 2 centres the string inside its own row height. The local anchor then has bit 2
		// replaced by 0x10 before draw, and the field keeps its value.
		if ((anchor & 2) != 0) { // 垂直居中：根据每行的高度来决定的而不是根据容器整体高度来分配
			int offset = (h - str.getHeight()) / 2;
			y += offset;	
			anchor &= ~2;
			anchor |= 0x10;
		} else if ((anchor & 0x20) != 0) {
			int offset = h - (h - str.getHeight()) / 2;
			y += offset;
		}
		
		g.setColor(textColor);
		str.draw(g, x, y, anchor);
		if (lineColor != -1) { // 加下划线
			g.setColor(lineColor);
			g.drawLine(startX, startY + h, startX + width, startY + h);
		}
		return h;
	}
		
	public void setBack(int jsBox[], ImageSet imgSet, int index) {				
		super.setData(jsBox, imgSet, index);
	}	
	
	public void setBounds(int x, int y, int w, int h) {
		int oldH = this.getH();
		super.setBounds(x, y, w, h);
		// Only a change in height triggers a relayout; moving the widget or changing only its
		// width leaves the wrapped rows as they are.
		if(oldH != this.getH()){
			setLines();
		}
	}
	
	public void setData(String str, int color, int anchor, boolean isAutoScroll){
		this.isAutoScroll = isAutoScroll;
		this.textColor = color;
		this.setAnchor(anchor);
		setText(str);		
	}
	
	public void setAnchor(int anchor) {
		this.anchor = anchor;
	}
	
	public void setData(String str, int color){
		// Plain text uses anchor 6 with auto-scroll off.
		setData(str, color, 6, false);
	}	
	
	public void setFont(Font font){
		super.setFont(font);
		setLines();
	}	
	
	/**
	 * Changes to line spacing or height take effect only at the next setLines call.
	 */
	public void setLineSpace(int space){
		this.lineSpace = space;
	}
	
	public void setLineHeight(int height) {
		this.lineHeight = height;
	}
	
	public void setText(String str){
		text = str; 
		this.alertMsg = null;
		this.alertCount = 0; // 没有在提示信息
		setLines();		
	}	
			
	public void setAlertText(String str) {
		this.alertMsg = str;
		// Shown for 20 cycle calls, after which cycle restores the normal text.
		this.alertCount = 20; // 保持20次周期的显示
		setLines();
	}
	
	public void setAlertCount(int alertCount) {
		this.alertCount = alertCount;
	}
	
	public void setLineColor(int lineColor){
		this.lineColor = lineColor;		
	}
	
	public GWidget getClone(){
		int vmDataCopy[] = getVMDataCopy();
		GTextArea w = new GTextArea(vmDataCopy);	
		super.setCloneData(w);
		super.setGContainerData(w);
		super.setGLinePanelData(w);
		this.setGTextAreaData(w);
		return w;
	}
	
	/**
	 * messages and piePageHeight are not copied here.
	 */
	protected void setGTextAreaData(GTextArea clone){
		clone.textColor = this.textColor;
		clone.lineColor= this.lineColor;
		clone.curPage = this.curPage;
		clone.lineHeight = this.lineHeight;		
		clone.lineSpace = this.lineSpace;		
		clone.text = this.text;	
		clone.totalPage = this.totalPage;
		clone.isAutoScroll = this.isAutoScroll;
		clone.displayHeight = this.displayHeight;
		clone.numChoicesHeight = this.numChoicesHeight;
		clone.numTotalOffsetHeight = this.numTotalOffsetHeight;
		clone.offsetY = this.offsetY;
		clone.anchor = this.anchor;
	}

	public void cycle() {
		// When the countdown reaches zero, the layout is rebuilt for the normal text and this
		// cycle does no scrolling.
		if (this.alertCount > 0) {
			alertCount --;
			if (alertCount <= 0) { // 提示显示次数完毕				
				alertMsg = null;		
				this.setLines();
				return ;
			}
		}
		if (this.needScrollBar && isAutoScroll) {
			counter++;		
			if (counter == 100) {
				counter = 0;
			}			
			// offsetY drops by 1 on every second call. Once the whole content has moved above the
			// top (offsetY < -numChoicesHeight), it restarts at displayHeight, just below the
			// visible area. counter wraps at 100, which is even, so the alternation never skips a
			// step.
			if(counter % 2 == 0) {
				offsetY--;
			}		
			if(offsetY < -numChoicesHeight) {
				offsetY = displayHeight;
			}			
		}		
	}

	public boolean needExecuteCycle() {
		return false;
	}
	
	public void setNeedExecuteCycle(boolean need) {
	}

	public void setSpeed(int gap) {
	}
	
	
	//////////////////////////// 与分页有关的方法和变量  //////////////////////
	private Vector piePageHeight;
	/**
	 * Sums the stored heights of the pages before curPage; with stored pages 40, 40 and 40 and
	 * curPage 2, the offset is 80.
	 */
	private int getPageOffsetHeight() {
		if (piePageHeight == null)
			return 0;
		
		 
		int sum = 0;
		for (int i = 0; i < curPage && i < piePageHeight.size(); i ++) {			
			sum += ((Integer)piePageHeight.elementAt(i)).intValue();
		}
		return sum;		
	}
	
	/**
	 * Out-of-range or null rows count as 0, so index -1 from updateOffsetY adds nothing.
	 */
	private int getTextHeightByIndex(int i, int realHeight) {
		if (messages != null && i >= 0 && i < messages.length) {
			PowerString message = messages[i];
			if (message != null) {
				int strHeight = 0;
				if ((strHeight = message.getHeight()) > realHeight) {
					return strHeight;
				} else {
					return realHeight;
				}			
			}
		}
		return 0;
	}
	
	private int countTotalLineHeight(int realHeight) {
		if (messages == null)
			return 0;
		
		int sum = 0;
		for (int i = 0; i < messages.length; i ++) {
			int add = getTextHeightByIndex(i, realHeight);
			sum += add;			
		}
		return sum;
	}
	
	/**
	 * With 20-pixel rows and readDisplayHeight 110, the loop returns 100 (five rows), because a
	 * sixth row would make 120. If every row fits, the full readDisplayHeight is returned.
	 */
	private int getFirstPageFullHeight(int realHeight, int readDisplayHeight) {
		if (messages == null)
			return readDisplayHeight;
		
		int sum = 0;
		for (int i = 0; i < messages.length; i ++) {
			int add = getTextHeightByIndex(i, realHeight);
			if (sum + add > readDisplayHeight) {
				return sum;
			} else {
				sum += add;
			}			
		}		
		return readDisplayHeight;
	}
	
	/**
	 * Only pages that are closed off are stored, so the last page has no entry. With 20-pixel
	 * rows, displayHeight 50 and 7 rows, the stored heights are 40, 40 and 40, and totalPage is 4.
	 * A first row taller than displayHeight stores a page of height 0.
	 */
	private void initPage(int realHeight) {
		totalPage = 1;
		piePageHeight = new Vector();
		if (messages == null)
			return ;		
		
		int sum = 0;
		for (int i = 0; i < messages.length; i ++) {
			int add = getTextHeightByIndex(i, realHeight);
			if (sum + add > displayHeight) {	
				++ totalPage;				
				piePageHeight.addElement(new Integer(sum));				
				sum = add; // 下一页已经超出页面，需要估算下一页的高度 
			} else {
				sum += add;
			}			
		}
	}
	
	/**
	 * pageSum is the current scroll distance. The loop finds the first row whose bottom lies past
	 * it. With 20-pixel rows and offsetY -30, that row is row 1 (offset 10). Moving down snaps
	 * back to 20, and moving up goes to 40. If pageSum sits exactly on a row top (offset == add),
	 * moving down steps back by the previous row's full height.
	 */
	private final void updateOffsetY(int realHeight, boolean down) {
		if (messages == null)
			return ;
		
		int pageSum = -offsetY;
		int sum = 0;		
		for (int i = 0; i < messages.length; i ++) {
			int add = getTextHeightByIndex(i, realHeight);
			sum += add;			
			int offset = sum - pageSum;					
			if (offset <= 0)
				continue;
							
			if (down) { 
				if (offset == add) 	// 刚好出现在该"段"的边缘界线			
					pageSum -= getTextHeightByIndex(i - 1, realHeight);
				else				// 该段内部有分界线
					pageSum -= (add - offset);
				if (pageSum < 0)
					pageSum = 0;
			} else {
				pageSum += offset;
				if (pageSum > numTotalOffsetHeight)
					pageSum = numTotalOffsetHeight;
			}
			break;
		}	
		offsetY = -pageSum; // 更新偏移
	}		
}
