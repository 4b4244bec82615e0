/*
 * Static helpers and constants for a MIDP game. The constants cover key codes, anchors, sprite
 * transforms, colours, time units, resource names and paths. The methods load resource bytes and
 * images, and can recolour a PNG by replacing its PLTE chunk before decoding. They wrap and format
 * text, including %U templates, time labels and green/red comparison strings, and they read Form
 * values, scale images and draw numbers, lines and thumbnails. No method keeps state between
 * calls; resource lookup goes through GameMIDlet.instance and alerts through GameMIDlet.display,
 * so both must be set before those helpers run.
 */
package com.hz.common;

import com.hz.GameMIDlet;
import com.hz.core.Define;
import com.hz.main.GameView;
import com.hz.string.PowerString;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

/**
 * Every member is static; the class holds no mutable fields, so helpers can be called in any
 * order.
 */
public class Utilities {

    // 数字控制杆 
    public static final int DIR_KEY       = 9999;
    
	// 值类型底层转换码
	public static final int TRANS_NONE = javax.microedition.lcdui.game.Sprite.TRANS_NONE;// 不反转
	public static final int TRANS_MIRROR = javax.microedition.lcdui.game.Sprite.TRANS_MIRROR;// 水平镜像反转（左右）
	public static final int TRANS_MIRROR_ROT180 = javax.microedition.lcdui.game.Sprite.TRANS_MIRROR_ROT180;// 竖直镜像反转（上下）
	public static final int TRANS_MIRROR_ROT270 = javax.microedition.lcdui.game.Sprite.TRANS_MIRROR_ROT270;// 镜像后旋转270度
	public static final int TRANS_MIRROR_ROT90 = javax.microedition.lcdui.game.Sprite.TRANS_MIRROR_ROT90;// 镜像后旋转90度
	public static final int TRANS_ROT270 = javax.microedition.lcdui.game.Sprite.TRANS_ROT270;// 顺时针旋转270度
	public static final int TRANS_ROT180 = javax.microedition.lcdui.game.Sprite.TRANS_ROT180;// 旋转180度
	public static final int TRANS_ROT90 = javax.microedition.lcdui.game.Sprite.TRANS_ROT90;// 顺时针旋转90度
	
	// 值类型翻转码
	public static final byte MIRROR = 1;
	/**
	 * These byte codes are the game's own flip numbering, not Sprite values (MIRROR is 1 here
	 * while Sprite.TRANS_MIRROR is 2); getTranslate converts them before drawing.
	 */
	public static final byte MIRROR_180 = 2;
	public static final byte MIRROR_90 = 7;
	public static final byte MIRROR_270 = 6;
	public static final byte ROTATE_90 = 3;
	public static final byte ROTATE_180 = 4;
	public static final byte ROTATE_270 = 5;
	public static final byte MIRROR_NO = 0;

	public static final int TOP_LEFT = Graphics.LEFT | Graphics.TOP;// 左上点
	public static final int LEFT_VCENTER = Graphics.LEFT | Graphics.VCENTER;// 左中点
	public static final int BOTTOM_LEFT = Graphics.LEFT | Graphics.BOTTOM;// 左下点
	public static final int TOP_HCENTER = Graphics.HCENTER | Graphics.TOP;// 中上点
	public static final int TOP_RIGHT = Graphics.RIGHT | Graphics.TOP;// 右上点
	public static final int RIGHT_VCENTER = Graphics.RIGHT | Graphics.VCENTER;// 右中点
	public static final int BOTTOM_RIGHT = Graphics.RIGHT | Graphics.BOTTOM;// 右下点
	public static final int BOTTOM_HCENTER = Graphics.HCENTER | Graphics.BOTTOM;// 中下点
	public static final int H_V = Graphics.HCENTER | Graphics.VCENTER;// 中心点
	
	private static final int HOLD_LENGTH = 8;
	
	public static final int KEY_SOFT_LEFT  = -6;
	public static final int KEY_SOFT_RIGHT = -7;
	public static final int KEY_NUM0       = 48; // '0'
	public static final int KEY_NUM1       = 49; // '1' Player info
	public static final int KEY_NUM2       = 50; // '2' Up
	public static final int KEY_NUM3       = 51; // '3' Bag
	public static final int KEY_NUM4       = 52; // '4' Left
	public static final int KEY_NUM5       = 53; // '5' Fire
	public static final int KEY_NUM6       = 54; // '6' Right
	public static final int KEY_NUM7       = 55; // '7' Mission
	public static final int KEY_NUM8       = 56; // '8' Down
	public static final int KEY_NUM9       = 57; // '9'
	public static final int KEY_STAR       = 42; // '*'
	public static final int KEY_POUND      = 35; // '#'
	public static final int KEY_UP         = KEY_NUM2;
	public static final int KEY_DOWN       = KEY_NUM8;
	public static final int KEY_LEFT       = KEY_NUM4;
	public static final int KEY_RIGHT      = KEY_NUM6;
	public static final int KEY_FIRE       = KEY_NUM5;
	/**
	 * Base offset for star-combination keys: each combo code is this value plus the second key's
	 * code.
	 */
	public static final int KEY_ALT_STAR   = 10752;
	
	// 组合键
	public static final int KEY_STAR_POUND = KEY_ALT_STAR + KEY_POUND;
	/**
	 * Worked example of the combo encoding: KEY_STAR_NUM5 is 10752 + 53 = 10805, so combo codes
	 * never collide with plain key codes below 10752.
	 */
	public static final int KEY_STAR_STAR  = KEY_ALT_STAR + KEY_STAR;
	public static final int KEY_STAR_NUM0  = KEY_ALT_STAR + KEY_NUM0;
	public static final int KEY_STAR_NUM1  = KEY_ALT_STAR + KEY_NUM1;
	public static final int KEY_STAR_NUM2  = KEY_ALT_STAR + KEY_NUM2;
	public static final int KEY_STAR_NUM3  = KEY_ALT_STAR + KEY_NUM3;
	public static final int KEY_STAR_NUM4  = KEY_ALT_STAR + KEY_NUM4;
	public static final int KEY_STAR_NUM5  = KEY_ALT_STAR + KEY_NUM5;
	public static final int KEY_STAR_NUM6  = KEY_ALT_STAR + KEY_NUM6;
	public static final int KEY_STAR_NUM7  = KEY_ALT_STAR + KEY_NUM7;
	public static final int KEY_STAR_NUM8  = KEY_ALT_STAR + KEY_NUM8;
	public static final int KEY_STAR_NUM9  = KEY_ALT_STAR + KEY_NUM9;

	// 字体参数
	public static final Font FONT        = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);// 中号字体
	/**
	 * Font metrics are taken once at class load; FONT_WIDTH is the width of a fixed
	 * three-character sample string, used as a rough character width.
	 */
	public static final int  FONT_HEIGHT = FONT.getHeight();
	public static final int  FONT_WIDTH  = FONT.stringWidth("Chữ");
	public static final int  FONT_HEIGHT_HALF = FONT_HEIGHT / 2;
	public static final int  FONT_WIDTH_HALF = FONT_WIDTH / 2;
	
	// 颜色参数
	public static final int COLOR_WHITE       = 0xffffff;
	public static final int COLOR_BLACK       = 0x000000;
	public static final int COLOR_RED         = 0xff0000;
	public static final int COLOR_GREEN       = 0x00ff00;
	public static final int COLOR_BLUE        = 0x0000ff;
	public static final int COLOR_YELLOW      = 0xffff00;
	public static final int COLOR_PURPLE      = 0x800080;
	public static final int COLOR_ORANGE      = 0xffA500;
	public static final int COLOR_GRAY        = 0xb0a67a;
	public static final int COLOR_BACKGROUND  = COLOR_BLACK;
	public static final int COLOR_BROWN		  = 0x666666;
	public static final int COLOR_GOLD_YELLOW = 0xfada89; // 金黄色
	public static final int COLOR_MONEY2      = 0x9acaff;
	public static final int COLOR_MONEY3      = 0xc45712;

	// 功能参数
	public static final int MILLIS_IN_SECOND = 1000;
	public static final int SECOND_IN_MINUTE = 60;
	public static final int MINUTE_IN_HOUR   = 60;
	public static final int MINUTE_IN_DAY    = 1440;
	public static final int HOUR_IN_DAY      = 24;
	public static final int MILLIS_IN_MINUTE = MILLIS_IN_SECOND * SECOND_IN_MINUTE;
	public static final int SECOND_IN_HOUR   = SECOND_IN_MINUTE * MINUTE_IN_HOUR;
	public static final int SECOND_IN_DAY    = SECOND_IN_HOUR * HOUR_IN_DAY;
	/**
	 * Hour and day spans in milliseconds are long constants (MILLIS_IN_DAY = 86,400,000) so the
	 * remaining-time arithmetic below stays in 64-bit.
	 */
	public static final long MILLIS_IN_HOUR  = (long)MILLIS_IN_SECOND * SECOND_IN_HOUR;
	public static final long MILLIS_IN_DAY   = (long)MILLIS_IN_SECOND * SECOND_IN_DAY;

	// 系统键信息
	public static final int PLAYER_INFO_KEY = KEY_NUM1;
	public static final int BAG_KEY         = KEY_NUM3;
	public static final int MISSION_KEY     = KEY_NUM7;
    /**
     * Subtracting KEY_NUM0 turns a key code into its digit, e.g. 49 - 48 = 1 for the player-info
     * key.
     */
    public static final int PLAYER_KEY_NUM  = PLAYER_INFO_KEY - KEY_NUM0;
    public static final int BAG_KEY_NUM     = BAG_KEY - KEY_NUM0;
    public static final int MISSION_KEY_NUM = MISSION_KEY - KEY_NUM0;

    
    // 热键参数(快速释放技巧)
	public static final int HOT_KEY_NUM1  = 0;
	public static final int HOT_KEY_NUM3  = 1;
	public static final int HOT_KEY_NUM7  = 2;
	public static final int HOT_KEY_NUM9  = 3;
	public static final int HOT_KEY_STAR  = 4;
	public static final int HOT_KEY_NUM0  = 5;
	public static final int HOT_KEY_POUND = 6;
	
	/**
	 * Maps the seven hot-key codes to slot indexes 0..6 in the order NUM1, NUM3, NUM7, NUM9, STAR,
	 * NUM0, POUND; any other key gives -1, so callers must check for a negative result before
	 * indexing.
	 */
	public static int getHotKeyValue(int keyValue) {
		switch (keyValue) {
		case KEY_NUM1:
			return HOT_KEY_NUM1;
		case KEY_NUM3:
			return HOT_KEY_NUM3;
		case KEY_NUM7:
			return HOT_KEY_NUM7;
		case KEY_NUM9:
			return HOT_KEY_NUM9;
		case KEY_STAR:
			return HOT_KEY_STAR;
		case KEY_NUM0:
			return HOT_KEY_NUM0;
		case KEY_POUND:
			return HOT_KEY_POUND;
		default:
			return -1;
		}
	}

    // 骑宠ID, 用来区分普通Spr动画与骑宠类动画
    public static final int PL_START_ID = 10000;
    
	// 字符串分隔符
	public static final String NAME_LINK      = "_";
	public static final String NAME_PREFIX_WOMAN     = "woman";
	public static final String NAME_PREFIX_MAN       = "man";
	public static final String NAME_PREFIX_EFFECT    = "eff";
	public static final String NAME_PREFIX_NPC       = "npc";
	public static final String NAME_PREFIX_PET       = "p";
	public static final String NAME_PREFIX_TRANSPORT = "hc";
	public static final String NAME_PREFIX_BATTLE    = "f";

	// 各资源扩展名
	public static final String NAME_SUFFIX_SPRITE		= ".spr";
	public static final String NAME_SUFFIX_PL 			= ".pl";
	public static final String NAME_SUFFIX_PAGE_NAME	= ".pn";
	public static final String NAME_SUFFIX_PAGE_DATA	= ".pd";
	public static final String NAME_SUFFIX_MISSION		= ".mss";
	public static final String NAME_SUFFIX_MISSION_TEXT	= ".txt";
	public static final String NAME_SUFFIX_PNG  		= ".png";
	public static final String NAME_SUFFIX_UI         	= ".ui";
	public static final String NAME_SUFFIX_FONT       	= ".t";
	public static final String NAME_SUFFIX_EVENT      	= ".n";
	public static final String NAME_SUFFIX_FRAGMENT 	= ".fr";
	public static final String NAME_SUFFIX_MAP        	= ".m";
	public static final String NAME_SUFFIX_MAP_MINI   	= "_mini" + NAME_SUFFIX_MAP;
	
	// 资源路径
	public static final String PATH_TITLE = "/title/";
	public static final String PATH_LOGO = "/logo/";
	public static final String PATH_UI    = "/ui/";
	public static final String PATH_ANI   = "/ani/";
	public static final String PATH_MISSION = "/mission/";
	public static final String PATH_MAP = "/map/";
	public static final String PATH_COMMON = "/common/";
	public static final String PATH_ANI2 = "ani2/";
	public static final String PATH_ANI_2  = PATH_ANI + PATH_ANI2;
	
	/**
	 * Converts a game flip code to a Sprite transform, e.g. ROTATE_90 (3) becomes TRANS_ROT90;
	 * MIRROR_NO and any unknown code fall to TRANS_NONE. The int constants fit in a byte, so
	 * returning them as byte keeps their values.
	 */
	public static byte getTranslate(byte trans){
		switch(trans){
		case Utilities.MIRROR:
			return Utilities.TRANS_MIRROR;
		case Utilities.MIRROR_180:
			return Utilities.TRANS_MIRROR_ROT180;
		case Utilities.MIRROR_90:
			return Utilities.TRANS_MIRROR_ROT90;
		case Utilities.MIRROR_270:
			return Utilities.TRANS_MIRROR_ROT270;
		case Utilities.ROTATE_90:
			return Utilities.TRANS_ROT90;
		case Utilities.ROTATE_180:
			return Utilities.TRANS_ROT180;
		case Utilities.ROTATE_270:
			return Utilities.TRANS_ROT270;
		default:
			return Utilities.TRANS_NONE;
		}
	}
	
	/**
	 * Gives the transform that results from mirroring an already transformed image horizontally:
	 * mirroring a mirror cancels to TRANS_NONE, and a plain rotation gains the mirror flag
	 * (TRANS_ROT90 becomes TRANS_MIRROR_ROT270). Unknown input returns TRANS_NONE.
	 */
	public static byte getTransfromAfterMirror(int oldTransfrom){
		switch(oldTransfrom){
			case TRANS_NONE:
				return TRANS_MIRROR;
			case TRANS_MIRROR:
				return TRANS_NONE;
			case TRANS_MIRROR_ROT180:
				return TRANS_ROT180;
			case TRANS_MIRROR_ROT270:
				return TRANS_ROT90;
			case TRANS_MIRROR_ROT90:
				return TRANS_ROT270;
			case TRANS_ROT270:
				return TRANS_MIRROR_ROT90;
			case TRANS_ROT180:
				return TRANS_MIRROR_ROT180;
			case TRANS_ROT90:
				return TRANS_MIRROR_ROT270;
			default:
				return TRANS_NONE;
		}
	}
	
    /**
     * IDs from PL_START_ID (10000) upward are the mount/pet animation kind; lower IDs are plain
     * sprite animations.
     */
    public static boolean isPl(int value) {
		return value >= Utilities.PL_START_ID;
	}
	
    // 高位存图片ID，低5位存lpIndex
    public static int setPlKey(int imgId, int lpIndex) {
		// Packs imgId into bits 5..19 and lpIndex into bits 0..4. Example: imgId 3, lpIndex 7
		// gives (3 << 5) + 7 = 103. Values outside 0..32767 and 0..31 are masked, not rejected, so
		// they silently wrap.
		return (((imgId & 0x7fff) << 5) + (lpIndex & 0x1f));
	}

    /**
     * Reverses setPlKey: 103 >> 5 = 3 gives back the image id.
     */
    public static int getPlKey_imgID(int plKey) {
		return ((plKey >> 5) & 0x7fff);
	}

	// 获取lpIndex
	public static int getPlKey_plID(int plKey) {
		// Lower five bits of the key: 103 & 0x1f = 7.
		return (plKey & 0x1f);
	}
	
	// 图片
	public static void drawGameImage(Graphics g, Image img, int x, int y, int align) {
		// Null images are ignored. The anchor is resolved by hand into a top-left point: RIGHT
		// wins over HCENTER and BOTTOM over VCENTER. Example: a 40x20 image with H_V at (100, 50)
		// is drawn from (80, 40).
		if (img != null) {
			// x
			if ((align & Graphics.RIGHT) != 0) {
				x -= img.getWidth();
			} else if ((align & Graphics.HCENTER) != 0) {
				x -= img.getWidth() >> 1;
			}

			// y
			if ((align & Graphics.BOTTOM) != 0) {
				y -= img.getHeight();
			} else if ((align & Graphics.VCENTER) != 0) {
				y -= img.getHeight() >> 1;
			}
			// Drawing with TOP_LEFT here means the caller's anchor has already been applied above;
			// passing align again would shift the image twice.
			g.drawImage(img, x, y, Utilities.TOP_LEFT);
		}
	}
	
	public static void drawGameImage(Graphics g, Image img, int x, int y,
			int align, int transIndex) {
		if (img != null) {
			// The whole image is drawn as one region; the game flip code is translated first, and
			// drawRegion applies the anchor to the transformed size.
			Utilities.drawGameRegion(g, img, 0, 0, img.getWidth(), img.getHeight(),
					getTranslate((byte)transIndex), x, y, align);
		}
	}

	public static void drawGameRegion(Graphics g, Image img, int x,
			int y, int width, int height, int transforms, int x_dest, int y_dest, int align) {
		if (img != null) {
			g.drawRegion(img, x, y, width, height, transforms, x_dest, y_dest,
					align);
		}
	}
	
	public static final byte[] getFileByte(String file) {
		// Returns null when the resource does not exist, without creating any stream wrappers.
		InputStream in = getResourceAsStream(file);
		if (in == null) {
			return null;
		}
		return getFileByte(in);
	}
	
	public static final byte[] getFileByte(InputStream in) {
		// Reads the stream to its end in 4000-byte blocks into memory. Any exception yields null
		// rather than a partial array. The finally block closes both streams on every path, so the
		// caller's stream is closed too.
		DataInputStream dis = null;
		ByteArrayOutputStream baos = null;
		try {
			// 实现一个stream
			dis = new DataInputStream(in);
			baos = new ByteArrayOutputStream();

			// 将内容读出
			byte[] b = new byte[4000];
			int bb;
			while ((bb = dis.read(b)) != -1) {
				baos.write(b, 0, bb);
			}

			// 得到byte数组
			byte[] bResult = baos.toByteArray();

			return bResult;
		} catch (Exception e) {
		} finally {
			Tool.safeCloseInputStream(dis);
			Tool.safeCloseOutputStream(baos);
		}
		return null;
	}
	
	/**
	 * 读取PNG文件
	 * 
	 * @param file
	 *            文件名
	 * @return 返回img
	 */
	public static Image readPNGFile(String file) {
		try {
			// Any load or decode failure, such as a missing file or bad image data, is swallowed
			// and reported as null.
			return Image.createImage(file);
		} catch (Exception e) {
		}
		return null;
	}
	
	/**
	 * 读取资源流
	 * 
	 * @param file
	 *            文件名
	 * @return 返回输入流
	 */
	public static InputStream getResourceAsStream(String file) {
		// Resources are resolved through the MIDlet's class, so the path is absolute from the jar
		// root, e.g. PATH_UI + name + NAME_SUFFIX_PNG.
		return GameMIDlet.instance.getClass().getResourceAsStream(file);
	}
	
	/**
	 * 图片赋色
	 */
	public static Image loadColorImage(byte[] imgBuf, byte[] plte) {
		// 检验参数
		if (imgBuf == null) {
			return null;
		}
		
		try {
			// With a palette, the PNG bytes are copied first, so the caller's imgBuf is never
			// modified and can be recoloured again with another palette.
			if (plte != null) {
				// 克隆一个新的文件块以防合并原始文件
				byte[] newImgBuf = new byte[imgBuf.length];
				System.arraycopy(imgBuf, 0, newImgBuf, 0, imgBuf.length);
				
				// 检测并合并PLTE文件块
				int offset = parsePalette(newImgBuf);
				// A negative offset means no PLTE chunk was found; the copy is then decoded
				// unchanged.
				if (offset >= 0) {
					// 将新的调色信息合并至图片PLTE块
					applyPalette(newImgBuf, plte, offset);
				}
				
				// Decoding the copy with imgBuf.length is correct because the copy has the same
				// length; palette replacement never resizes the file.
				return Image.createImage(newImgBuf, 0, imgBuf.length);
			} else {
				// JavaME函数实现
				return Image.createImage(imgBuf, 0, imgBuf.length);
			}
		} catch (Exception e) {
		}
		return null;
	}
	
	/**
	 * 检索调色板块索引位置
	 * 
	 * @param imgBuf
	 *            图片数据块
	 * @return 索引位置
	 */
	private static final int parsePalette(byte[] imgBuf) {
		// 文件索引
		int imgIndex = 8;

		// 检索数据块类型
		int chunkSize;
		// Walks PNG chunks after the 8-byte signature. Each chunk is a 4-byte big-endian length, a
		// 4-byte type, the data and a 4-byte CRC, hence the 12 + chunkSize step. Stopping 8 bytes
		// before the end ensures the length and type bytes are readable.
		final int length = imgBuf.length - 8;
		while( imgIndex < length ){
			// 获取当前附加数据块长度
			chunkSize = Tool.getInt( imgBuf, imgIndex );

			// 检测数据块名，查找PLTE文件块
			if (imgBuf[imgIndex + 4] == 80 && imgBuf[imgIndex + 5] == 76 && imgBuf[imgIndex + 6] == 84 && imgBuf[imgIndex + 7] == 69) {
                // The match returns the chunk start, i.e. the offset of its length field, which
                // applyPalette relies on.
                return imgIndex;
			}
			imgIndex += 12 + chunkSize;
		}
		return -1;

	}

	/**
	 * 将新的PLTE块写入旧文件内
	 * 
	 * @param imgBuf
	 *            图片数据块
	 * @param plte
	 *            新调色板数据块
	 * @param offset
	 *            图片数据块偏移量
	 */
	private static final void applyPalette(byte[] imgBuf, byte[] plte,
			int offset) {
		if (imgBuf == null || plte == null) {
			return;
		}

		// 图片索引
		int imgb = offset + 8;

		// 取plte写入长度
		try {
			// Starts writing at offset + 8, the first data byte, and writes the chunk length plus
			// the 4 CRC bytes. So plte is expected as palette data followed by its CRC; a shorter
			// plte overwrites only its own length, and a longer one is cut off. Errors are
			// swallowed, leaving whatever was already copied.
			int count = Tool.getInt(imgBuf, offset) + 4;
			if (count > plte.length) count = plte.length;

			for (int i = 0; i < count; i++) {
				imgBuf[imgb + i] = plte[i];
			}
		} catch (Exception e) {
		}
	}
	
	public static String[] getForm(Form form) {
		int size = form.size();

		// 计算区域数
		int restult_length = 0;
		// First pass only counts the value-bearing items so the result array can be sized exactly.
		for (int i = 0; i < size; i++) {
			if (form.get(i) instanceof ChoiceGroup || form.get(i) instanceof TextField ) {
				restult_length++;
			}
		}

		String[] results = new String[restult_length];
		int result_index = 0;
		for (int i = 0; i < size; i++) {
			Item items = form.get(i);
			if (items instanceof ChoiceGroup) {
				ChoiceGroup cg = (ChoiceGroup) items;
				// A one-entry ChoiceGroup is read as a checkbox ("true"/"false"); larger groups
				// give the selected index as text. Results keep the form's item order, with other
				// item kinds skipped.
				if (cg.size() == 1) {
					// 多选框
					results[result_index] = "" + cg.isSelected(0);
				} else {
					// 单选框
					results[result_index] = "" + cg.getSelectedIndex();
				}
				result_index++;
			} else if (items instanceof TextField) {
				// 文本框
				results[result_index] = ((TextField) items).getString();
				result_index++;
			}
		}

		return results;
	}

	public static final String manageString(String string, String source, String substitute, boolean replaceAll) {
		int index = 0;
		StringBuffer result = new StringBuffer(string);
		while ((index = result.indexOf(source)) != -1) {
			result.replace(index, index + source.length(), substitute);
			if (!replaceAll) {
				break;
			}
		}
		return result.toString();
	}

	public static String manageString(String _str, String[] a_sub) {
		// 处理%U占位符
		String result = new String(_str);

		// Fills %U placeholders left to right, one substitute each: "%U/%U" with {"3","10"} gives
		// "3/10". Surplus placeholders stay; surplus substitutes find nothing and are ignored.
		for (String subStr : a_sub) {
			result = manageString(result, "%U", subStr, false);
		}

		return result;
	}
	
	public static String manageString(String _str, String a_sub) {
		// Every %U receives the same value.
		return manageString(_str, "%U", a_sub, true);
	}
	
	public static final String[] splitString(String str, Font font,
			int maxLineWidth) {
		// Null or empty input yields a single empty line, so callers always get at least one
		// element.
		if (str == null || str.equals("")) {
			return new String[] { "" };
		}

		Vector<String> vector = new Vector<String>();
		int lastPointer = 0;
		int length = str.length();
		String trimdStr = null;
		int pointer;
		do {
			pointer = lastPointer;
			// 获得回车位置
			int divideChar = str.indexOf('\n', pointer);
			// Each pass of this loop adds one token to the current line, which starts at
			// lastPointer. The loop stops at the width limit, at a newline, or at the end of the
			// text.
			while (true) {
				int prevPointer = pointer;
				String prevStr = trimdStr;
				pointer = splitString(str, pointer);
				// A newline inside the next token cuts the token there, so the line ends exactly
				// at the '\n'.
				if ((divideChar > -1) && (divideChar < pointer)) {
					pointer = divideChar;
				}
				trimdStr = str.substring(lastPointer, pointer);
				// Example: "ab cd" where "ab " fits but "ab cd" does not. The second token
				// overflows, so the pointer goes back to 3, the line is "ab ", and "cd" starts the
				// next line.
				if (font.stringWidth(trimdStr) > maxLineWidth) {
					if (prevPointer == lastPointer) {
						// 单个词超宽，按字符截断
						int s = trimdStr.length() - 1;
						// Only a line's first token can be cut mid-word: the longest prefix that
						// fits is kept. If not even one character fits, s reaches 0 and the whole
						// token stays on its own overwide line.
						while (s > 0) {
							String temp = trimdStr.substring(0, s);
							if (font.stringWidth(temp) <= maxLineWidth) {
								pointer = prevPointer + s;
								trimdStr = temp;
								break;
							} else {
								s--;
							}
						}
					} else {
						// 退回到上一个词
						pointer = prevPointer;
						// Backing off restores both the pointer and the text from before this
						// token, so the token begins the next line.
						trimdStr = prevStr;
					}
					break;
				}
				// The newline is skipped rather than copied, so the next line does not start with
				// it.
				if (pointer == divideChar) {
					pointer++;
					break;
				}
				if (pointer >= length) {
					break;
				}
			}
			vector.addElement(trimdStr);
			lastPointer = pointer;
		} while (pointer < length);
		String spliledStr[] = new String[vector.size()];
		vector.copyInto(spliledStr);
		return spliledStr;
	}
	
	/**
	 * 断句方法之一切割方法
	 */
	private static final int splitString(String str, int startPointer) {
		// 找到所遇到的第一个中文字符
		if (isChinese(str.charAt(startPointer))) {
			// Tokenizer behind splitString: a CJK-range character is a one-character token,
			// because such text can break anywhere. Otherwise the token runs through the next
			// space, inclusive, and stops early before the first CJK character.
			return startPointer + 1;
		}

		// 找英文
		while (true) {
			int endPointer = str.indexOf(' ', startPointer);
			// indexOf returns 0 only when the text itself starts with a space at position 0; that
			// leading space is stepped over before searching again.
			if (endPointer != 0) {
				if (endPointer == -1) {
					endPointer = str.length();
				} else {
					endPointer++;
				}

				// 找到第一个
				for (int i = startPointer + 1; i < endPointer; i++) {
					if (isChinese(str.charAt(i))) {
						endPointer = i;
						break;
					}
				}
				return endPointer;
			} else {
				// 连续空格
				startPointer++;
			}
		}
	}

	/**
	 * 判断是否是中文连续字符
	 */
	private static final boolean isChinese(int msg_char) {
		// Treats as wide: the range from the CJK radicals block up to just before Hangul syllables
		// (0x2E80-0xABFF), the CJK compatibility ideographs (0xF900-0xFAFF), and fullwidth forms
		// (0xFF00-0xFFDF). Hangul syllables therefore wrap like Latin words.
		if (!(msg_char >= 0x2e80 && msg_char < 0xac00)) {
			return (msg_char >= 0xf900 && msg_char < 0xfb00)
					|| (msg_char >= 0xff00 && msg_char < 0xffe0);
		} else {
			return true;
		}
	}
	
	/**
	 * 取出指定菜单选项中最长的返回顶值。
	 * 
	 * @param menu
	 *            菜单选项
	 * @return 最长的宽度
	 */
	public static final int getMenuWidth(String[] menu) {
		return getMenuWidth(menu, FONT);
	}

	/**
	 * 取出指定菜单选项中最长的返回顶值。
	 * 
	 * @param menu
	 *            菜单选项
	 * @param font
	 *            字体
	 * @return 最长的宽度
	 */
	public static final int getMenuWidth(String[] menu, Font font) {
		// Returns 0 for a null menu or font; otherwise the widest entry in pixels for the given
		// font.
		int max = 0;
		if (menu != null && font != null)
			for (String m : menu) {
				int w = font.stringWidth(m);
				if (max < w) {
					max = w;
				}
			}
		return max;
	}
	
	public static String getTimeStrByMin(int time, boolean isDetail)
	{
	    String str = "";
	    // Non-positive minutes yield an empty string, which callers can treat as "nothing to
	    // show".
	    if(time <= 0)
	    {
	        return str;
	    }
	    //小于1小时
	    if(time < MINUTE_IN_HOUR)
	    {
	        return manageString("%U ph\u00fat",""+time);//分钟
	    }
	    // From one day upward, the value is handed off as whole hours and leftover minutes are
	    // dropped. Example: 3000 minutes gives 50 hours, which getTimeStrByHour shows as 2 days
	    // plus 2 hours when isDetail is set.
	    int day = time / MINUTE_IN_DAY;
	    int hour = time / MINUTE_IN_HOUR;
	    if(day > 0)
	    {
	        return getTimeStrByHour(hour, isDetail);
	    }
	    // Between one hour and one day, minutes are appended only in detail mode, with no
	    // separator. Example: 125 becomes "2" hour label then "5" minute label.
	    int min = time % MINUTE_IN_HOUR;
	    str = manageString("%U gi\u1edd",""+hour);//小时
	    if(min > 0 && isDetail)
	    {
	        str += manageString("%U ph\u00fat",""+min);//分钟
	    }
	    return str;
	}
	
	private static final String getTimeStrByHour(int time, boolean isDetail)
	{
	    String str = "";
	    // Same layout as getTimeStrByMin one unit up: hours below 24, otherwise days plus, in
	    // detail mode, the leftover hours.
	    if(time <= 0)
	    {
	        return str;
	    }
	    //小于1天
	    if(time < HOUR_IN_DAY)
	    {
	        return manageString("%U gi\u1edd",""+time);//小时
	    }
	    int day = time / HOUR_IN_DAY;
	    int hour = time % HOUR_IN_DAY;
	    str = manageString("%U ng\u00e0y",""+day);//天
	    if(hour > 0 && isDetail)
	    {
	        str += manageString("%U gi\u1edd",""+hour);//小时
	    }
	    return str;
	}

    public static String getTimeStrBySec(long sec) {
        String str = "";
        // The argument is an absolute timestamp in milliseconds, compared with the current clock;
        // a time already reached gives an empty string.
        long millis = (sec - System.currentTimeMillis());
        if(millis <= 0)
        {
            return str;
        }

        // 都整除啦或者大于1天
        int day = (int) (millis / MILLIS_IN_DAY);

        // Each unit is subtracted before the next is derived, and zero units are omitted. Example:
        // 90,061,000 ms remaining gives 1 day, 1 hour, 1 minute and 1 second; leftover
        // milliseconds are truncated.
        if (day > 0) {
            str += manageString("%U ngày", "" + day);
        }

                                                // 减去天
        int hour = (int) ((millis - (long)day * MILLIS_IN_DAY) / MILLIS_IN_HOUR);
        if (hour > 0) {
            str += manageString("%U gi\u1edd", "" + hour);
        }

                                                       // 减去天                                                        // 减去小时
        int min = (int) ((millis - (long)day * MILLIS_IN_DAY - (long)hour * MILLIS_IN_HOUR) / MILLIS_IN_MINUTE);
        if (min > 0) {
            str += manageString("%U phút", "" + min);
        }

                                                     // 减去天                                                        // 减去小时                                                       // 减去分
        int second = (int) ((millis - (long)day * MILLIS_IN_DAY - (long)hour * MILLIS_IN_HOUR - (long)MILLIS_IN_MINUTE * min) / MILLIS_IN_SECOND);
        if (second > 0) {
            str += manageString("%U s", "" + second);
        }

        return str;
    }
	
	// [0]money [1]moneyValue 按颜色分
	// int[money][drakMoney]
	public static int[][] getMoneyArray(int[] moneys)
	{
	    if(moneys == null)
	    {
	        return null;
	    }
	    // Result rows are {amount, index}: row 0 for the start currency and row 1 for the end
	    // currency, where the index doubles as the colour slot.
	    int[][] result = new int[2][2];
	    // 起始货币位置
	    int moneyIndexStart = 0;
	    // 前一个属于money则下标从1开始判断
	    for(int i = 0; i < 2; i++)
	    {
	        // The start is the first positive entry among indexes 0 and 1, else index 0. The array
	        // therefore needs at least two entries whenever moneys[0] is not positive.
	        if(moneys[i] > 0)
	        {
	            moneyIndexStart = i;
	            break;
	        }
	    }
	    // 终点货币位置
	    int moneyIndexEnd = moneys.length - 1;
	    // The end is the first positive entry after the start, else the last index. Example:
	    // {0,5,0,3} gives start 1 and end 3, so {{5,1},{3,3}}.
	    for(int i = moneyIndexStart+1; i < moneys.length; i++)
	    {
	        if(moneys[i] > 0)
	        {
	            moneyIndexEnd = i;
	            break;
	        }
	    }
	    // 起始货币
	    result[0][0] = moneys[moneyIndexStart];
	    // 颜色
	    result[0][1] = moneyIndexStart + 0;
	    // 终点货币
	    result[1][0] = moneys[moneyIndexEnd];
	    // 颜色
	    result[1][1] = moneyIndexEnd + 0;
	    return result;
	}

	/**
	 * 检查名字是否含非法字符
	 * 
	 * @param msg
	 * @return 是否合法
	 */
	public static final boolean checkName(String msg) {
	    // Rejects names containing a space, a full-width space, an ASCII or ideographic full stop,
	    // %, &, * or #. msg must not be null.
	    String[] invaliedString = new String[] { " ","　", ".", "。", "%", "&", "*", "#"};
	    for(String tmpStr: invaliedString)
		{
			int index = msg.indexOf(tmpStr);
			if (index >= 0) {
			    return false;
			}
		}

		return true;
	}

	/*
	 * yes 只包含大小写字母或者数字 no 有其他字符
	 */
	public static final boolean isLetterOrNumber(String str) {
		// 为空
		if (str == null || str.length() <= 0) {
			return false;
		}

		// 判断是否是字母或者数字
		for (int i = 0; i < str.length(); i++) {
			char letter = str.charAt(i);
			boolean correct = false;
			// Only ASCII digits and letters pass, so accented or CJK letters make the result
			// false.
			if (letter >= '0' && letter <= '9') {
				correct = true;
			} else if (letter >= 'A' && letter <= 'Z') {
				correct = true;
			} else if (letter >= 'a' && letter <= 'z') {
				correct = true;
			}
			if (!correct) {
				return false;
			}
		}

		return true;
	}
	
	public static void alertForm(String text, Displayable next){
		Alert alert = new Alert("", text, null, AlertType.INFO);
		// FOREVER keeps the alert up until the user dismisses it, after which the display switches
		// to next.
		alert.setTimeout(Alert.FOREVER);
		GameMIDlet.display.setCurrent(alert, next);
	}
	
	/**
	 * 比较颜色文字
	 * 1.比较大小，变大绿色变小红色，相等不变色
	 */
	public static String compareColorText(int oldValue, int newValue){
		String tempValue = "";
		// Example: 10 and 12 give "10 -> " followed by "12" coloured green; a drop would be red
		// and an equal value plain.
		tempValue = oldValue+" -> ";
		tempValue += compareColorText(oldValue, newValue, newValue+"");
		return tempValue;
	}
	
	public static String compareColorText(int oldValue, int oldValue1, int newValue, int newValue1, String split){
		// Two-part variant, e.g. "(3/5) -> (4/5)", where each new number is coloured only against
		// its own old value.
		String tempValue = "(" +oldValue+split+oldValue1+") -> (";
		tempValue += compareColorText(oldValue, newValue, ""+newValue)+split;
		tempValue += compareColorText(oldValue1, newValue1, ""+newValue1)+")";
		return tempValue;
	}
	
	public static String comparePower(int oldId, short oldLevel, int newId, short newLevel){
		String oldValue = "";
		boolean sameTechId = oldId == newId;
		// Ids of 0 or below and id 131 are shown as the fixed no-effect text, as is an empty
		// description.
		if(oldId > 0 && oldId != 131){
			String textTemp = Define.getPowerDesc(oldId, oldLevel);
			if (Tool.isNullText(textTemp)) {
				textTemp = "Kh\u00f4ng c\u00f3 t\u00e1c d\u1ee5ng";
			} else {
				// When the ids differ, both descriptions are green. When they match, the old one
				// stays plain and the new one is coloured by the level change.
				if(!sameTechId)
				textTemp = PowerString.makeColorString(textTemp, Utilities.COLOR_GREEN);
			}
			oldValue = oldValue+textTemp;
		}else{
			oldValue = oldValue + "Kh\u00f4ng c\u00f3 t\u00e1c d\u1ee5ng";
		}
		oldValue += " -> ";
		
		if(newId > 0 && newId != 131){
			String textTemp = Define.getPowerDesc(newId, newLevel);
			if (Tool.isNullText(textTemp)) {
				textTemp = "Kh\u00f4ng c\u00f3 t\u00e1c d\u1ee5ng";
			} else {
				if(!sameTechId)
				textTemp = PowerString.makeColorString(textTemp, Utilities.COLOR_GREEN);
				else
					textTemp = compareColorText(oldLevel, newLevel, textTemp);
			}
			oldValue = oldValue+textTemp;
		}else{
			oldValue = oldValue + "Kh\u00f4ng c\u00f3 t\u00e1c d\u1ee5ng";
		}
		
		return oldValue;
	}
	
	public static String compareColorText(int oldValue, int newValue, String text){
		String tempValue = "";
		// Green marks an increase, red a decrease, and an equal value leaves text unchanged.
		if(newValue > oldValue){
			tempValue = PowerString.makeColorString(text, COLOR_GREEN);
		}else if(newValue == oldValue){
			tempValue = text;
		}else{
			tempValue = PowerString.makeColorString(text, COLOR_RED);
		}
		return tempValue;
	}

	public static String composeString(Vector vecInfo, int maxWidth, int maxLen) {
		if(vecInfo != null && vecInfo.size() > 0){
			boolean isNewLine = true;
			StringBuffer sb = new StringBuffer();
			for(int i = 0 ; i < vecInfo.size(); i++){
				Object[] objs = null;
				int colorValue = -1;
				String title= null;
				if(vecInfo.elementAt(i) != null){
					// Each element is Object[]{String title, Integer colour or null}. A null
					// element leaves title null, which appenDescString skips without changing the
					// line state.
					objs = (Object[])vecInfo.elementAt(i);
					title = (String)objs[0];
					if(objs[1] != null)
						colorValue = (Integer)objs[1];
				}
				// Half the width is one column, so short entries are laid out two per line.
				isNewLine = appenDescString(title, isNewLine, sb, maxWidth/2, colorValue);
			}
			// A trailing newline closes a half-filled last line, so the result always ends at a
			// line break.
			return sb.toString() + (!isNewLine ? "\n" : "");
		}
		return "";
	}
	
	
	/**
	 * 拼接描述字符
	 * @param title 标题
	 * @param isNewLine 是否是新行
	 * @param sb 字符流
	 * @param maxWidth 屏幕长度
	 * @param colorValue 颜色
	 * @return 是否该加入新行
	 */
	private static final boolean appenDescString(String title, boolean isNewLine, StringBuffer sb, int maxWidth, int colorValue) {
		if(sb == null || Tool.isNullText(title)){
			return isNewLine;
		}
		// The return value tells whether the next entry starts a fresh line. An entry wider than
		// the column takes a line of its own, with a leading newline added when it would otherwise
		// follow another entry.
		int width = FONT.stringWidth(title);
		boolean needAddNewLine = false;
		// 此内容永远需要添加新行
		if (maxWidth == -1 ) {
			title += "\n";
			needAddNewLine = true;
		}else if (maxWidth < width) {
			// 显示在中间
			if (isNewLine) {//且前面是换行符，则加入这个换行符就行了，不做多的处理
				title += "\n";
			} else {
				title = "\n" + title + "\n";
			}
			needAddNewLine = true;
		}
		// Colour is applied after the newlines are attached, so they sit inside the coloured span;
		// the padding added below is not coloured.
		if(colorValue == -1)
			sb.append(title);
		else
			sb.append(PowerString.makeColorString(title, colorValue));
		if(needAddNewLine){
			return true;
		}

		// 换行或者按字符个数计算空格
		if (isNewLine) {
			// A zero space width would make the padding loop endless, so the line is just ended
			// instead.
			int spaceWidth = FONT.stringWidth(" ");
			if (spaceWidth <= 0) {
				sb.append("\n");
				return false;
			}

			// Pads the first entry to at least the column width, with at least one space. Example:
			// column 100, title 70 and space 4 give 8 spaces, reaching 102.
			do {
				sb.append(" ");
				width += spaceWidth; 
			} while (width < maxWidth);

		} else {
			// Second entry on the line: end the line and report a fresh line next.
			sb.append("\n");
		}

		return !isNewLine;
	}
	
	public static Image zoomImage(Image src, int newWidth, int newHeight,
			boolean autoRatio) {
		if (src == null) {
			return null;
		}
		// Scaling is delegated to the other Tool class's zoomImage; this wrapper only handles a
		// null source.
		return com.belteria.common.Tool.zoomImage(src, newWidth, newHeight, autoRatio);
	}

	public static Image j2meZoomImage(Image src, int newWidth, int newHeight,
			boolean autoRatio) {
		if (src == null) {
			return null;
		}

		// 设置
		int w = src.getWidth();
		int h = src.getHeight();

		// 保持比例
		if (autoRatio) {
			// In ratio mode an image already inside the box is returned unchanged, not copied;
			// only larger images are shrunk.
			if (w <= newWidth && h <= newHeight) {
				return src;
			}

			// Scale ratios in whole percent; the less constrained side is recomputed from the
			// smaller ratio. Example: 200x100 into 100x100 gives rw 50 and rh 100, so the height
			// becomes 50 * 100 / 100 = 50 and the result is 100x50.
			int rw = newWidth * 100 / w;
			int rh = newHeight * 100 / h;
			if (rw > rh) {
				newWidth = rh * w / 100;
			} else if (rh > rw) {
				newHeight = rw * h / 100;
			}
		}

		// 取得RGB数据
		int[] rgbdata = new int[w * h];
		src.getRGB(rgbdata, 0, w, 0, 0, w, h);

		// 取得映射
		int[] mapx = new int[newWidth];
		int[] mapy = new int[newHeight];
		int e, d, x, y;
		e = d = x = y = 0;
		// Builds a nearest-neighbour map from destination rows to source rows. Two counters grow
		// by the source and target sizes each step; when one passes the larger size, its index
		// advances. Example: 4 rows scaled to 2 gives mapy {1, 3}.
		int as = h > newHeight ? h : newHeight;
		for (int i = 0; i <= as; i++) {
			mapy[y] = x;
			e += h;
			d += newHeight;
			if (e > as) {
				e -= as;
				x++;
			}
			if (d > as) {
				d -= as;
				y++;
			}
		}

		e = d = x = y = 0;
		as = w > newWidth ? w : newWidth;
		// Same stepping for columns, filling mapx with a source column for each destination
		// column.
		for (int i = 0; i <= as; i++) {
			mapx[x] = y;
			e += w;
			d += newWidth;
			if (e > as) {
				e -= as;
				y++;
			}
			if (d > as) {
				d -= as;
				x++;
			}
		}

		int[] desc = new int[newWidth * newHeight];
		int dstart = 0;
		int sstart = 0;
		int tline = -1;
		for (int i = 0; i < newHeight; i++) {
			// Consecutive destination rows mapped to the same source row are copied from the row
			// just built instead of being sampled again.
			if (tline == mapy[i]) {// 同要取的上一行相同，直接拷贝
				int tstart = dstart - newWidth;
				for (int j = 0; j < newWidth; j++) {
					desc[dstart++] = desc[tstart++];
				}
			} else {// 比上行前进，重新取值
				int tstart = dstart;
				for (int j = 0; j < newWidth; j++) {
					desc[tstart++] = rgbdata[mapx[j] + sstart];
				}
				dstart += newWidth;
				// sstart tracks the source row offset, moving by w pixels for every source row the
				// mapping advanced.
				sstart += w * (mapy[i] - tline);
			}
			tline = mapy[i];
		}
		// Built with alpha processing, so source transparency carries over to the scaled image.
		return Image.createRGBImage(desc, newWidth, newHeight, true);
	}
	
	/**
	 * 绘制缩略图
	 * @param g	Graphics对象
	 * @param img	Image对象
	 * @param x	图片指定Region的左上端x坐标
	 * @param y	图片指定Region的左上端y坐标
	 * @param w	指定Region的宽度
	 * @param h	指定Region的高度
	 * @param type	翻转类型
	 * @param file	采样间隔，每次绘制点跳过file个像素
	 * @param x_dest 缩略图区域左上端x坐标
	 * @param y_dest	缩略图区域左上端y坐标
	 * @param anchor	缩略图区域的位置显示样式
	 */
	public static void drawThumbnail(Graphics g, Image img, int x, int y, int w, int h, int type, int file,
			int x_dest, int y_dest, int anchor)	{
		// 坐标不合法
		if (img == null || x + w > img.getWidth() || y + h > img.getHeight() ) {
			return;
		}
		
		// 取得可绘制的点数
		int m = w / file;
		int n = h / file;
		
		// Takes every file-th pixel and draws the samples on adjacent destination pixels,
		// shrinking the region by that factor. Example: a 60x30 region with file 3 gives 20x10
		// points. file must be positive.
		for (int i = 0; i < n; i++){
			int temp_y = y + i * file;
			for (int j = 0; j < m; j++ )
				Utilities.drawGameRegion(g, img, x + j * file , temp_y, 1, 1, type, x_dest+j, y_dest+i, anchor);
		}
	}
	
	/**
	 * 创建纯色图片
	 * 
	 * @param color
	 *            颜色值
	 * @param width
	 *            宽度
	 * @param height
	 *            高度
	 * @return 纯色图片
	 */
	public static Image createRGBImage( int color, int width, int height) {
		int length = width * height;
		int[] rgb = new int[length];
		// processAlpha is true in createRGBImage, so the colour's top byte is alpha; 0xFF in that
		// byte is opaque and 0x00 fully transparent.
		for (int i = 0; i < rgb.length; i++) {
			rgb[i] = color;
		}
		return createRGBImage(rgb, width, height);
	}
	
	public static Image createRGBImage(int[] rgb, int width, int height) {
		return Image.createRGBImage(rgb, width, height, true);
	}

	public static int getPlanTime(long time) {
		// Milliseconds left until time, negative once passed. The int cast wraps for spans beyond
		// Integer.MAX_VALUE ms, about 24.8 days.
		return (int) (time - System.currentTimeMillis());
	}
	
	public static void drawPlanTime(Graphics g, long time, int x, int y, int anchor) {
		drawPlanTime(g, time, x, y, anchor, false);
	}
	
	public static void drawPlanTime(Graphics g, long time, int x, int y, int anchor, boolean isByHour) {
		int temp = getPlanTime(time);
		if( temp > 0 ) {
			// Remaining time is rounded up to whole seconds, e.g. 1500 ms shows 2, so the display
			// reaches 0 only at the deadline.
			int second = (temp/ MILLIS_IN_SECOND)>0?(temp/ MILLIS_IN_SECOND):0;
			second = (temp% MILLIS_IN_SECOND==0? second:(second+1));
			
			if( isByHour ) {
    			// isByHour switches the display to minutes, again rounded up: 61 seconds shows 2.
    			int minute = second / SECOND_IN_MINUTE;
                minute = ( second % SECOND_IN_MINUTE == 0 ? minute : (minute+1));
                second = minute;
			}
			int imgId = 1015;
			if( second < 10 ) {
				imgId = 1015;
			}
			
			// The number is rendered with the image-number font from image set 1015; nothing is
			// drawn after the deadline.
			GameView.drawImageNumber(g, GameView.getImageSet(imgId), 0, ""+second, x, y, 0, anchor);
		}
	}

    /**
     * 画加粗
     * 
     * @param x0
     * @param y0
     * @param x1
     * @param y1
     * @param color
     * @param qg
     */
    public static void drawBoldLine(int x0, int y0, int x1, int y1, int color,
            Graphics qg) {
        // The colour set here stays on qg after the call returns.
        qg.setColor(color);
        qg.drawLine(x0, y0, x1, y1);
        // Four copies offset by one pixel left, right, up and down thicken the line to about three
        // pixels.
        qg.drawLine(x0 - 1, y0, x1 - 1, y1);
        qg.drawLine(x0 + 1, y0, x1 + 1, y1);
        qg.drawLine(x0, y0 - 1, x1, y1 - 1);
        qg.drawLine(x0, y0 + 1, x1, y1 + 1);
    }

    /**
     * 获取QQ平台登录的access_token
     * 
     * @param url 登录返回的参数串
     * @param isAccessToken true取第一个属性值，false取'&'之后的属性值
     * @return 属性值，找不到时为null
     */
    public static String getQQToken(String url, boolean isAccessToken) {
        if (Tool.isNullText(url)) {
            return null;
        }
        // access_token=XXXX&expires_in=XXXX&pf=qzone
        // 获取第一个属性
        int index = url.indexOf('&');
        // Expects name=value pairs joined by '&'. true takes the value of the first pair; false
        // keeps the text from the first '&' and takes the next value, e.g. expires_in's. Returns
        // null if there is no '&', even for a single pair.
        if (index >= 0) {
            url = isAccessToken ? url.substring(0, index) : url.substring(
                    index, url.length());
        } else {
            return null;
        }

        // 获取值
        index = url.indexOf('=');
        // For the false case the remaining text still starts with '&', so the '=' found is the
        // second pair's.
        if (index >= 0) {
            url = url.substring(index + 1, url.length());
        } else {
            return null;
        }

        // Cuts off any pairs that follow the chosen value.
        index = url.indexOf('&');
        if (index >= 0) {
            url = url.substring(0, index);
        }

        return url;
    }
    
    /**
     * 转换成中文
     * 
     * @param i
     */
    public static String getChangeChnChar(int i) {
        if (i >= 100) {
            return "";
        }
        // Values 1..10 map to one glyph each; 0 and negatives give "" through getChangeChar2, as
        // does any value from 100 up.
        if (i <= 10) {
            return getChangeChar2(i);
        }
        // A tens digit of 1 becomes the ten glyph alone, so 15 is glyph(10)+glyph(5); 25 is
        // glyph(2)+glyph(10)+glyph(5). A zero units digit adds nothing, so 20 is
        // glyph(2)+glyph(10).
        int iTens = i / 10;
        iTens = iTens == 1 ? 10 : iTens;

        return getChangeChar2(iTens) + (iTens == 10 ? "" : getChangeChar2(10)) + getChangeChar2(i % 10);
    }

    public static String getChangeChar2(int i) {
        String str = "";
        // Only 1..10 have glyphs; anything else returns an empty string.
        if (i < 1 || i > 10) {
            return "";
        }
        switch (i) {
        case 1:
            str = "\u4e00";
            break;
        case 2:
            str = "\u4e8c";
            break;
        case 3:
            str = "\u4e09";
            break;
        case 4:
            str = "\u56db";
            break;
        case 5:
            str = "\u4e94";
            break;
        case 6:
            str = "\u516d";
            break;
        case 7:
            str = "\u4e03";
            break;
        case 8:
            str = "\u516b";
            break;
        case 9:
            str = "\u4e5d";
            break;
        case 10:
            str = "\u5341";
            break;
        default:
            break;
        }
        return str;
    }
}
