/*
 * Holds one drawable run of a rich-text line, either a coloured string or an icon, together with
 * its pixel size, type, length and underline flag packed into two ints. A caller constructs it
 * with a TYPE_ constant and then calls the matching init method. That method fills obj and index
 * and records the size that draw later uses to resolve its anchor. Width uses bits 0-14 of
 * sizeValue and height bits 15-29. Type uses bits 0-7 of value, length bits 8-23 and the underline
 * flag bit 24. draw renders only colour strings and the two icon types.
 */
package com.hz.string;

import com.hz.common.Utilities;
import com.hz.image.ImageSet;
import com.hz.main.GameView;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 游戏中绘制的字符串(或是图标)的属性
 */
public class StringEntity {
	public static final byte TYPE_NONE = 0;
	public static final byte TYPE_COLOR_STRING = 1;
	public static final byte TYPE_ICON = 3;
	public static final byte TYPE_FACE_ICON = 4;
	public static final byte TYPE_BAG = 5;
	public static final byte TYPE_MISSION = 6;
	public static final byte TYPE_ENTER = 7;
	/** 这段字符串占的宽度(0~14位)和高度(15~29位) */
	private int sizeValue;
	/*
	0~7  每条字符串的类型 TYPE_XXX
	8~23  每条字符串的长度
	24  是否有下划线
	*/
	private int value;
	/**
	 * 字符串类型：颜色（-1 表示不设置颜色）<br>
	 * Icon类型：帧序号<br>
	 */
	protected int index;
	/** 显示的内容：字符串或图片集 */
	protected Object obj;
	protected byte backColorIconIndex = -1; /*当前Icon的背景ICON的索引*/
	protected byte itemNum = 0; /*道具的数量*/

	protected StringEntity(byte type) {
		setType(type);
	}

	/** 初使化String类型数据 */
	protected void initStringData(String s, int color, boolean isLine, Font fnt) {
		obj = s;
		index = color;
		setUnderLine(isLine);
		setWidth(fnt.stringWidth(s));
		setHeight(fnt.getHeight());
		setLength(s.length());
	}

	/** 初使化Icon类型数据 */
	protected void initIconData(int imageNo, int frameNo, int backIndex) {
		// backIndex is shifted down by one, so 0 means "no background": backIndex 3 gives
		// background index 2. With a background, imageNo carries the item count (only its low 8
		// bits survive the byte cast) and image set 1 is used instead.
		backColorIconIndex = (byte) (backIndex - 1);/*有背景图标时，imageNo 表示道具数量*/
		if (backColorIconIndex >= 0) {
			itemNum = (byte) imageNo;
			imageNo = 1;
		}
		ImageSet img = GameView.getImageSet(imageNo);
		obj = img;
		index = frameNo;
		// Every icon records a fixed length of 7, whatever its frame or background.
		setLength(7);
		if (img != null) {
			Image backImg;
			// With a background, the size comes from the first back icon plus one pixel of width,
			// whichever background index is used. The early return skips the frame size. If img is
			// null, width and height keep their earlier values.
			if (backColorIconIndex >= 0 && GameView.backIcons != null && GameView.backIcons.length > 0) {
				backImg = GameView.backIcons[0];
				if (backImg != null) {
					setWidth(backImg.getWidth() + 1);
					setHeight(backImg.getHeight());
					return;
				}
			}
			setWidth(img.getFrameWidth(frameNo));
			setHeight(img.getFrameHeight(frameNo));
		}
	}

	/** 初使化FACE_Icon类型数据 */
	protected void initFaceIconData(int faceId) {
		obj = GameView.faceImage;
		index = faceId;
		// When faceImage is null, the size stays at its earlier value, 0 for a fresh entity.
		if (GameView.faceImage != null) {
			setWidth(GameView.faceImage.getFrameWidth(faceId));
			setHeight(GameView.faceImage.getFrameHeight(faceId));
		}
		setLength(4);
	}

	/** 初使化Bag类型数据 */
	protected void initBagData(int bagNo) {
		index = bagNo;
		setLength(4);
	}

	/** 初使化Mission类型数据 */
	protected void initMissionData(int bagNo) {
		index = bagNo;
		setLength(6);
	}

	/**
	 * The stored size turns the anchor into a top-left corner. For example, width 40 with HCENTER
	 * at x 100 starts at 80, and height 15 with BOTTOM at y 50 starts at 35.
	 */
	protected void draw(Graphics g, int x, int y, int anchor) {
		if ((anchor & Graphics.HCENTER) != 0) {
			x -= getWidth() >> 1;
		} else if ((anchor & Graphics.RIGHT) != 0) {
			x -= getWidth();
		}
		if ((anchor & Graphics.VCENTER) != 0) {
			y -= getHeight() >> 1;
		} else if ((anchor & Graphics.BOTTOM) != 0) {
			y -= getHeight();
		}
		switch (getType()) {
		case TYPE_COLOR_STRING: {
			// Colour -1 leaves the Graphics colour as the previous draw left it.
			if (index != -1) {
				g.setColor(index);
			}
			if (obj != null) {
				g.drawString((String) obj, x, y, Graphics.TOP | Graphics.LEFT);
			}
			if (this.isUnderLine()) { // 判断是否有下划线
				// The underline sits 2 pixels above the bottom and is inset by 1 pixel at each
				// end: width 40 at x 80 runs from 81 to 118.
				int lineY = y + getHeight() - 2;
				g.drawLine(x + 1, lineY, x + getWidth() - 2, lineY);
			}
			break;
		}

		case TYPE_ICON:
		case TYPE_FACE_ICON: {
			ImageSet img = (ImageSet) obj;
			if (img != null) {
				// A negative frame index draws nothing.
				if (index >= 0) {
					if (backColorIconIndex >= 0) { // 如果是道具类先绘制背景ICON,再绘制图标
						Image backImg = GameView.getBackIcon(backColorIconIndex);
						Utilities.drawGameImage(g, backImg, x, y, Graphics.LEFT | Graphics.TOP);
						// With a background, the frame is centred on the entity's box rather than
						// drawn from its top-left corner.
						img.drawHVFrame(g, index, x + (getWidth() >> 1), y + (getHeight() >> 1));
						/*绘制数量*/
						if (itemNum > 0) {
							// The item count is drawn only when positive, anchored at the
							// bottom-right pixel of the box, using image set 1002.
							GameView.drawImageNumber(
									g,
									GameView.getImageSet(1002),
									0,
									String.valueOf(itemNum),
									x + getWidth() - 1,
									y + getHeight() - 1,
									0,
									40);
						}
					} else {
						img.drawTopLeftFrame(g, index, x, y);
					}
				}
			}
			break;
		}
		}
	}

	protected void setWidth(int w) {
		// w is not masked, so it must stay within 0..32767 or it spills into the height bits.
		sizeValue &= ~0x7FFF;
		sizeValue |= w;
	}

	protected void setHeight(int h) {
		// The mask keeps the width and bits 30-31 and clears bits 15-29. h=16 stores 16<<15 =
		// 0x80000. h must stay below 0x8000.
		sizeValue &= 0xC0007FFF;
		sizeValue |= (h << 15);
	}

	/** 这段字符 占的像素宽 */
	protected int getWidth() {
		return sizeValue & 0x7FFF;
	}

	/** 这段字符 占的像素高 */
	protected int getHeight() {
		// The shift binds tighter than &, so the height bits move down before masking.
		return sizeValue >> 15 & 0x7FFF;
	}

	protected void setType(byte type) {
		value &= ~0xFF;
		// Masking with 0xFF stores a negative byte as unsigned, so getType returns 0..255.
		value |= (type & 0xFF);
	}

	protected int getType() {
		return (value & 0xFF);
	}

	protected int getLength() {
		return ((value >> 8) & 0xFFFF);
	}

	protected void setLength(int len) {
		// Only bits 8-23 are cleared. A len of 0x10000 or more would reach the underline bit.
		value &= ~0xFFFF00;
		value |= (len << 8);
	}

	protected boolean isUnderLine() {
		return ((value >> 24) & 1) == 1 ? true : false;
	}

	protected void setUnderLine(boolean flag) {
		value &= ~0x1000000;
		if (flag) {
			value |= 0x1000000;
		}
	}

	/** 内容是否为字符串 */
	protected boolean isStringEntity() {
		return (obj != null && obj instanceof String);
	}

	protected String getStrValue() {
		// A non-string entity yields an empty string rather than null.
		if (isStringEntity() == false) {
			return "";
		}

		return (String) obj;
	}
}
