/*
 * Draws a tooltip-style box: text wrapped to a maximum width, an optional pointer triangle or
 * arrow image, and an optional image or sprite, in one of two fill styles. All geometry lives in
 * vmData, indexed by the MF_* constants. Constructors go through setAttribute, which stores the
 * bounds and then sizes the box from the wrapped text. The doUpdate, doUpdateGuide and
 * doUpdateKeyShopView methods set the anchor and pointer positions. doDraw paints from those
 * values and clamps the box inside the bounds. A timed frame stops painting once its drawCount
 * goes below zero, and doClear resets the count, the text and the image.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.gui.IGTopDraw;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MessageFrame implements IGTopDraw{
	/**message frame paint style*/
	public final static int CSS_ARC_RECT = 1;
	/**message frame paint style*/
	public final static int CSS_HALF_APHA = 2;
	
	
	public final static int FRC_LEFT = 1;
	public final static int FRC_MIDDLE = 2;
	public final static int FRC_RIGHT = 3;
	
	/**extension attribute*/
	public final static int MF_W = 2;
	/**extension attribute*/
	public final static int MF_H = 3;
	/**extension attribute*/
	public final static int MF_TOP = 4;
	/**extension attribute*/
	public final static int MF_BOTTOM = 5;
	/**extension attribute*/
	public final static int MF_LEFT = 6;
	/**extension attribute*/
	public final static int MF_RIGHT = 7;
	/**extension attribute*/
	public final static int MF_MAX_W = 8;
	/**extension attribute*/
	public final static int MF_ALIGH = 9;
	/**extension attribute*/
	public final static int MF_CSS = 10;
	/**extension attribute*/
	public final static int MF_FRC_TOP_X = 11;
	/**extension attribute*/
	public final static int MF_FRC_BOTTOM_X = 12;
	/**extension attribute*/
	public final static int MF_IMAGE_ALIGN = 13;
	/**extension attribute*/
	public final static int MF_ALL = 14;
	
	/**	 * mf image align*/
	public final static int IMAGE_TOP_LEFT = 0;
	/**	 * mf image align*/
	public final static int IMAGE_BOTTOM_LEFT = 1;
	/**	 * mf image align*/
	public final static int IMAGE_MIDDLE_CENTER = 2;
	/**	 * mf image align*/
	public final static int IMAGE_TOP_MIDDLE_ALIGN = 3;
	/**	 * mf image align*/
	public final static int IMAGE_BOTTOM_MIDDLE_ALIGN = 4;
	
	
	
	/**message frame top paint mode*/
	public final static int TOP_MIDDLE_ALIGN = 1;
	/**message frame bottom paint mode*/
	public final static int BOTTOM_MIDDLE_ALIGN = 2;
	
	/**
	 * Frame counts for timed display; getTimeByStr picks one from the number of text lines.
	 */
	public static final int TIME_1 = 30,
		TIME_2 = 60,
		TIME_3 = 90,
		TIME_4 = 120,
		TIME_5 = 150;
	
	/**save the attribute array*/
	int vmData[] = new int[MF_ALL];
	
	public static final int MF_X = 0,MF_Y = 1;
	/**message string information*/
	PowerString message[];
	
	Image arrowImage;
	
	/**
	 * BORDER is padding added to the text size, half on each side. WIDTH and HEIGHT size the
	 * pointer triangle. WIDTH_MAX is two thirds of the screen width, fixed when the class loads.
	 */
	public static final int BORDER = 8,
		WIDTH = 8,HEIGHT = 8,
		WIDTH_MAX = GameCanvas.SCREEN_WIDTH / 3 * 2;
	
	/**
	 * When isShowMsg is false, set by setWH, doDraw paints a box with no text. Nothing in this
	 * class sets isShowMsg or isShowFrc back to true.
	 */
	boolean isShowFrc = true,
			isShowMsg = true;
	
	
	boolean isShowTime = false;
	
	
	 /**
	  * Counts "\n" characters: 0–2 gives TIME_1, 3–4 TIME_2, 5–6 TIME_3, 7–8 TIME_4, and 9 or more
	  * TIME_5. For example, "a\nb\nc\nd" has 3 and gives 60. Text that Tool.isNullText rejects
	  * gives TIME_1.
	  */
	 public static int getTimeByStr(String s) {
		if(Tool.isNullText(s)){
    		return TIME_1;
    	}
		int sum = 0;
		int index = s.indexOf("\n");
		while(index != -1){
			sum++;
			index = s.indexOf("\n",index + 1);
		}
		if(sum < 3){
			return TIME_1;
		}
		if(sum < 5){
			return TIME_2;
		}
		if(sum < 7){
			return TIME_3;
		}
		if(sum < 9){
			return TIME_4;
		}
		return TIME_5;
	}
		
	
	public void setImageSprite(Object image,int align){
		imageSprite = image;
		this.vmData[MF_IMAGE_ALIGN] = align;
	}
	
	/**
	 * Frames left to show. Both logic and a timed doDraw decrement it.
	 */
	int drawCount = 0;
	Object imageSprite;
	/**
	 * get from the specified attribute
	 * @param index attribute
	 * @return the value of attribute
	 */
	public int getAttribute(int index){
		// An out-of-range index returns -1 instead of throwing.
		if(Tool.isArrayIndexOutOfBounds(index, vmData)) {
			return -1;
		}
		return vmData[index];
	}
	
	public int getMaxW(){
		return getAttribute(MessageFrame.MF_MAX_W);
	}
	
	/**
	 * 根据文字设置提示框的宽高<br>
	 * 按最大宽度拆行，只有一行时宽度取文字宽度与最大宽度的较小值<br>
	 * @param s 为空时清除消息
	 */
	public void setMessage(String s){
		// Wrapping starts at the maximum width. A single line shrinks the width to the text width;
		// several lines keep the full maximum. For example, with maxW 160: text 90 wide gives W
		// 90; text wrapped to 3 lines gives W 160 and H of 3 font heights. Blank or null text
		// clears the message but leaves W and H as they were.
		if(s != null && s.trim().length() > 0){
			int maxW = vmData[MF_MAX_W];
			vmData[MessageFrame.MF_W] = maxW;
			PowerString ps[] = PowerString.splitPowerString(s,
					Utilities.FONT,vmData[MessageFrame.MF_W]);
			if(ps.length == 1){
				vmData[MessageFrame.MF_W] = Math.min(maxW,ps[0].getWidth());
			}
			vmData[MessageFrame.MF_H] = ps.length * Utilities.FONT_HEIGHT;
			message = ps;
		}else{
			message = null;
		}
	}
	
	public void setWH(int w,int h){
		isShowMsg = false;
		vmData[MessageFrame.MF_W] = w;
		vmData[MessageFrame.MF_H] = h;
	}
	
	public void setDrawCount(int i){
		this.drawCount = i;
	}
	
	public boolean logic(){
		// Becomes true once the count drops below zero. For example, a count of 30 first returns
		// true on the 31st call.
		drawCount--;
		return drawCount < 0;
	}
	
	/**
	 * 构建一个不带消息的提示框<br>
	 * @param msgMaxw 能画的文字最大宽度
	 * @param css   绘制样式
	 * @param isTOP   是否限时显示
	 */
	public MessageFrame(int msgMaxw, int css, boolean isTOP) {
		// Alignment -1 matches no pointer case, so no pointer or arrow is drawn. The bounds cover
		// the whole screen.
		this.setAttribute(null,msgMaxw,-1,css,isTOP,0,GameCanvas.SCREEN_HEIGHT,0,GameCanvas.SCREEN_WIDTH);
	}
	
	/**
	 * 构建一个对齐的提示框<br>
	 * 可以根据字符串长度自动调整<br>
	 * @param s 提示框的消息
	 * @param maxW 最大的宽度
	 * @param isBottomAlign 值为 TOP_MIDDLE_ALIGN 对齐为上中对齐，否则为 下中对齐
	 */
	public MessageFrame(String s,int maxW,int isBottomAlign,int css,boolean isTOP){
		this.setAttribute(s,maxW,isBottomAlign,css,isTOP,0,GameCanvas.SCREEN_HEIGHT,0,GameCanvas.SCREEN_WIDTH);
	}
	
	
	public MessageFrame(int css){
		// Only this constructor loads the guide arrow image, which the image-align cases and
		// doUpdateGuide need.
		arrowImage = Utilities.readPNGFile("/common/guide.png");
		this.setAttribute("",GameCanvas.SCREEN_WIDTH - BORDER * 2,-1,css,false,0,GameCanvas.SCREEN_HEIGHT,0,GameCanvas.SCREEN_WIDTH);
	}
	
	/**
	 * 设置消息框的所有参数
	 *  MessageFrame.MF_W,width,
	 *	MessageFrame.MF_H,height,
	 *	MessageFrame.MF_TOP,top,
	 *	MessageFrame.MF_BOTTOM, bottom,
	 *	MessageFrame.MF_LEFT,left,
	 *	MessageFrame.MF_RIGHT, right
	 */
	public void setAttribute(String s,int maxW,int isBottomAlign,int css,boolean isTOP,int _top,int _bottom,int _left,int _right){
		// The maximum width must be stored before setMessage runs, because wrapping reads it.
		isShowTime = isTOP;
		vmData[MessageFrame.MF_MAX_W] = maxW;
		vmData[MessageFrame.MF_ALIGH] = isBottomAlign;
		vmData[MessageFrame.MF_CSS] = css;
		vmData[MessageFrame.MF_TOP] = _top;
		vmData[MessageFrame.MF_BOTTOM] = _bottom;
		vmData[MessageFrame.MF_LEFT] = _left;
		vmData[MessageFrame.MF_RIGHT] = _right;
		
		setMessage(s);
	}
	
	public void draw(){
		drawKeyPanel(true);
		// drawKeyPanel returns null and has no effect here. The box is drawn at the stored anchor
		// and pointer positions.
		doDraw(GameCanvas.g,vmData[MessageFrame.MF_X],vmData[MessageFrame.MF_Y],vmData[MessageFrame.MF_FRC_TOP_X],vmData[MessageFrame.MF_FRC_BOTTOM_X]);
	}
	
	ImageSet hotKeySet;
	
	int hotKeyGuide = -1;
	
	public void setHotKey(String info,int kistring){}
	
	
	private final int[] drawKeyPanel(boolean isHotKeyViewShow){
		return null;
	}
	
	public void doDraw(Graphics g,int _x,int _y,int sortX,int initX){
		// Paints when there is text, or when the frame is size-only (isShowMsg false). A timed
		// frame returns without painting once drawCount falls below zero.
		if(!isShowMsg || message != null){
			if(isShowTime){
				if((--drawCount) < 0){
					return;
				}
			}
			// The box is the text size plus BORDER, centred on _x. TOP_MIDDLE_ALIGN puts the box's
			// bottom at _y; every other alignment puts its top there.
			int w = vmData[MessageFrame.MF_W] + BORDER;
			int h = vmData[MessageFrame.MF_H] + BORDER;
			int x = _x - w / 2;
			int y = _y - (vmData[MF_ALIGH] == TOP_MIDDLE_ALIGN?h:0);
			// Clamps the box inside the bounds with a 5 px margin. The right and bottom checks run
			// last, so an oversized box ends up against the right or bottom edge. For example,
			// left 0, w 100, _x 20 gives x -30, which becomes 5.
			if(x < vmData[MF_LEFT]){
				x = vmData[MF_LEFT] + 5;
			}
			if(x + w > vmData[MF_RIGHT]){
				x = vmData[MF_RIGHT] - w - 5;
			}
			
			if(y < vmData[MF_TOP]){
				y = vmData[MF_TOP] + 5;
			}
			if(y + h > vmData[MF_BOTTOM]){
				y = vmData[MF_BOTTOM] - h - 5;
			}
			
			// Keeps the pointer x strictly inside the box's horizontal span.
			if(initX <x){
				initX = x + 1;
			}
			
			if(initX > x + w){
				initX = x + w - 1;
			}
			
			
			
			//绘制矩形
			int fillRectColor = 0,
				fontColor = 0;
			// The arc style draws an outline, then an inner fill inset by 1 px, and gives the
			// triangle the inner colour. The half-alpha style leaves fillRectColor at 0, so its
			// triangle is black. Any other css draws no background and uses font colour 0.
			switch(vmData[MessageFrame.MF_CSS]){
			case MessageFrame.CSS_ARC_RECT:
				g.setColor(0x426974);
				GameView.fillArcRect(g, x, y, w, h);
				fillRectColor = 0Xdbf1e7;
				fontColor = 0X000000;
				g.setColor(0Xdbf1e7);
				GameView.fillArcRect(g, x + 1, y + 1, w - 2, h - 2);
				break;
			case MessageFrame.CSS_HALF_APHA:
				GameView.fillAlphaRect(g,0xac000000, x, y, w, h);
				fontColor = 0Xffd07e;
				break;
			}
			
			//绘制ftc
			if(isShowFrc){
				// The triangle sits below the box for TOP_MIDDLE_ALIGN and above it for
				// BOTTOM_MIDDLE_ALIGN. The image cases draw the arrow at _x, offset by 2 px when
				// isMotion is 1 and by BORDER/2 otherwise.
				switch(vmData[MessageFrame.MF_ALIGH]){
				case MessageFrame.TOP_MIDDLE_ALIGN:
					GameView.fillTriangle(g, fillRectColor, sortX, y + h + BORDER - 1, WIDTH, HEIGHT, initX, (byte) 2);
					break;
				case MessageFrame.BOTTOM_MIDDLE_ALIGN:
					GameView.fillTriangle(g, fillRectColor, sortX, y - BORDER + 1, WIDTH, HEIGHT, initX, (byte) 3);
					break;
				case MessageFrame.IMAGE_TOP_MIDDLE_ALIGN:
					if(arrowImage != null){
						if(GameCanvas.isMotion == 1){
							Utilities.drawGameImage(g, arrowImage,_x,y + 2,Graphics.BOTTOM | Graphics.HCENTER,2);
						}else{
							Utilities.drawGameImage(g, arrowImage,_x,y + BORDER/2,Graphics.BOTTOM | Graphics.HCENTER,2);
						}
					}
					break;
				case MessageFrame.IMAGE_BOTTOM_MIDDLE_ALIGN:
					if(arrowImage != null){
						if(GameCanvas.isMotion == 1){
							g.drawImage(arrowImage,_x,y + h - 2,Graphics.TOP | Graphics.HCENTER);
						}else{
							g.drawImage(arrowImage,_x,y + h - BORDER/2,Graphics.TOP | Graphics.HCENTER);
						}
					}
					break;
				}
			}
			
			if(imageSprite !=null){
				//show图片
				int sprite_x = x,
				sprite_y = 0,
				sprite_anchor = 0;
				// IMAGE_MIDDLE_CENTER uses the box's horizontal centre and bottom edge with anchor
				// 0. An unknown align leaves y at 0. A GameSprite is drawn without the anchor.
				switch(vmData[MF_IMAGE_ALIGN]){
				case MessageFrame.IMAGE_TOP_LEFT:
					sprite_y = y + 0;
					sprite_anchor = Graphics.BOTTOM | Graphics.LEFT;
				break;
				case MessageFrame.IMAGE_BOTTOM_LEFT:
					sprite_y = y + h;
					sprite_anchor = Graphics.TOP | Graphics.LEFT;
				break;
				case MessageFrame.IMAGE_MIDDLE_CENTER:
					sprite_x = x + w/2;
					sprite_y = y + h;
				break;
				}
				
				if(imageSprite instanceof Image){
					g.drawImage((Image)imageSprite, sprite_x, sprite_y,sprite_anchor);
				}
				if(imageSprite instanceof GameSprite){
					((GameSprite)imageSprite).draw(g, sprite_x, sprite_y);
				}
			}
			
			// Text starts BORDER/2 inside the box, and each line moves down by its own height.
			// message is non-null here, because isShowMsg being true means the outer check
			// required it.
			if(isShowMsg){
				g.setColor(fontColor);
				int ts_x = x + BORDER / 2;
				int ts_y = y + BORDER / 2;
				for(int i = 0;i < message.length;i++){
					PowerString ps = message[i];
					if(ps != null){
						ps.draw(g,ts_x,ts_y,0);
						ts_y += ps.getHeight();
					}
				}
			}
		}
	}
	
	
	public void doUpdate(String text,GWidget gw,boolean isBottom,int frcPos){
		// Anchors at the widget's horizontal centre. With isBottom, it uses the widget's bottom
		// edge, so the box opens below the widget; otherwise it uses the top edge, so the box sits
		// above.
		int middleX = gw.getW(),
		h = gw.getH();
		middleX = middleX / 2 + gw.getAbsX();
		int[] position = new int[2];
		position[0] = middleX;
		position[1] = gw.getAbsY() + (isBottom?h:0);
		doUpdate(text,position[0],position[1],isBottom,frcPos);
	}
	
	
	/**
	 * @param isBottom 是否为下
	 * @param frcPos
	 */
	public void doUpdate(String text,int _x,int _y,boolean isBottom,int frcPos){
		// FRC_LEFT moves the two pointer x values to _x-2 and _x-7, and FRC_RIGHT to _x+2 and
		// _x+7. Any other value leaves both at _x. doDraw receives them as sortX and initX.
		int frcX1 = _x;
		int frcX2 = _x;
		switch(frcPos){
		case MessageFrame.FRC_LEFT:
			frcX1 = _x - 2;
			frcX2 = _x - 7;
			break;
		case MessageFrame.FRC_RIGHT:
			frcX1 = _x + 2;
			frcX2 = _x + 7;
			break;
		}
		
		vmData[MessageFrame.MF_X] = _x;
		vmData[MessageFrame.MF_Y] = _y;
		
		vmData[MessageFrame.MF_FRC_TOP_X] = frcX1;
		vmData[MessageFrame.MF_FRC_BOTTOM_X] = frcX2;
		vmData[MessageFrame.MF_ALIGH] = isBottom?BOTTOM_MIDDLE_ALIGN:TOP_MIDDLE_ALIGN;
		setMessage(text);
	}
	
	/**
	 * 设置位置后直接绘制
	 * @param _x
	 * @param _y
	 * @param frcPos
	 */
	public void doUpdate(int _x,int _y,int frcPos){
		// Uses the same pointer offsets as the overload above, but keeps the current text and
		// alignment and paints at once.
		int frcX1 = _x;
		int frcX2 = _x;
		switch(frcPos){
		case MessageFrame.FRC_LEFT:
			frcX1 = _x - 2;
			frcX2 = _x - 7;
			break;
		case MessageFrame.FRC_RIGHT:
			frcX1 = _x + 2;
			frcX2 = _x + 7;
			break;
		}
		
		vmData[MessageFrame.MF_X] = _x;
		vmData[MessageFrame.MF_Y] = _y;
		
		vmData[MessageFrame.MF_FRC_TOP_X] = frcX1;
		vmData[MessageFrame.MF_FRC_BOTTOM_X] = frcX2;
		draw();
	}
	
	public void doUpdateKeyShopView(int x,int y,GameSprite sprite) {
		if(sprite == null){
			doClear();
			return;
		}
		// Width is capped at one third of the screen width. The count is set to TIME_3, which only
		// limits display on a timed frame. With the pointer turned off, the sprite hangs centred
		// under the box.
		int w = sprite.getWidth();
		int h = sprite.getHeight();
		int maxW = GameCanvas.SCREEN_WIDTH /3;
		w = w > maxW ? maxW : w;
		setWH(w,h);
		vmData[MessageFrame.MF_X] = x;
		vmData[MessageFrame.MF_Y] = y;
		setImageSprite(sprite,IMAGE_MIDDLE_CENTER);
		setDrawCount(TIME_3);
		vmData[MessageFrame.MF_ALIGH] = BOTTOM_MIDDLE_ALIGN;
		isShowFrc = false;
		
	}
	
	public void doUpdateGuide(String s,int x,int y,int isTS) {
		// Does nothing unless the arrow image was loaded. For the bottom-arrow case, the anchor
		// moves up by the text height plus the arrow height, so the box and the arrow below it end
		// near the given y. For the top-arrow case, it moves down by the arrow height.
		if(arrowImage != null){
			setMessage(s);
			int arrowH = arrowImage.getHeight();
			if(isTS == IMAGE_BOTTOM_MIDDLE_ALIGN){
				y += - vmData[MessageFrame.MF_H] - arrowH;
			}else if(isTS == IMAGE_TOP_MIDDLE_ALIGN){
				y += arrowH;
			}
			vmData[MessageFrame.MF_X] = x;
			vmData[MessageFrame.MF_Y] = y;
			vmData[MessageFrame.MF_ALIGH] = isTS;
		}
	}
	
	/**
	 * @param frcPos FRC_LEFT 或 FRC_RIGHT
	 * @param width 距离提示框边缘的偏移
	 */
	public void updateFrc(int frcPos,int width){
		// Skipped when the width is 0. The offset is capped just under half the width; for
		// example, W 100 with width 60 becomes 40. The edge is computed from MF_W, which excludes
		// BORDER.
		if(vmData[MessageFrame.MF_W] != 0){
			int frcX1 = 0,
			frcX2 = 0;
			if(width >= vmData[MessageFrame.MF_W] / 2){
				width = vmData[MessageFrame.MF_W] / 2 - 10;
			}
			switch(frcPos){
			case FRC_LEFT:
				int tempX = vmData[MessageFrame.MF_X] - vmData[MessageFrame.MF_W] / 2;
				frcX1 = tempX + width + 2;
				frcX2 = tempX + width + 7;
				break;
			case FRC_RIGHT:
				tempX = vmData[MessageFrame.MF_X] + vmData[MessageFrame.MF_W] / 2;
				frcX1 = tempX - width - 2;
				frcX2 = tempX - width - 7;
				break;
			}
			vmData[MessageFrame.MF_FRC_TOP_X] = frcX1;
			vmData[MessageFrame.MF_FRC_BOTTOM_X] = frcX2;
		}
	}
	
	/**
	 * 清楚界面消息墙
	 */
	public static void clearUIMsgFrame(GContainer go){
		// Clears every MessageFrame in the container's top-draw list and skips other objects. go
		// must not be null.
		if(go.topDrawVector!=null){
			for(int i = 0;i < go.topDrawVector.size();i++){
				Object obj = go.topDrawVector.elementAt(i);
				if(obj != null && obj instanceof MessageFrame){
					((MessageFrame)obj).doClear();
				}
			}
		}
	}
	
	public void doClear(){
		// A count of 0 makes a timed frame stop on its next doDraw. The image align is reset to
		// IMAGE_TOP_LEFT.
		setDrawCount(0);
		setMessage(null);
		setImageSprite(null,0);
	}
}
