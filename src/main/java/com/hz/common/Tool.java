package com.hz.common;

import com.hz.GameMIDlet;
import com.hz.main.FragmentData;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

/**
 * Game helpers. The platform calls (storage, device id, image zoom, camera, ads...) are
 * inherited from com.belteria.common.Tool, so static calls through this class reach them too.
 */
public class Tool extends com.belteria.common.Tool {

	/**
	 * Seeded from the clock, so rand sequences differ from run to run.
	 */
	private static final Random random = new Random(System.currentTimeMillis());

	// ---------------------------------------------------------------- text

	/** True for null, "" or text made only of blanks. */
	public static boolean isNullText(String text) {
		// trim() also drops control characters below space, so such text counts as blank too.
		return text == null || text.trim().length() == 0;
	}

	/** Decimal value of the text, or 0 when it is not a number. */
	public static int parseInt(String text) {
		return parseInt(text, 0);
	}

	/** Decimal value of the text, or defValue when it is null or not a number. */
	public static int parseInt(String text, int defValue) {
		if (text == null) {
			return defValue;
		}
		try {
			// Surrounding blanks are allowed, e.g. " 42 " gives 42. A sign is accepted too.
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return defValue;
		}
	}

	/** Hexadecimal value of the text (e.g. "ff0000"), or defValue when it is not one. */
	public static int parseInt16(String text, int defValue) {
		if (text == null) {
			return defValue;
		}
		try {
			return Integer.parseInt(text.trim(), 16);
		} catch (Exception e) {
			return defValue;
		}
	}

	/** True when the text is not empty and holds only the digits 0-9. */
	public static boolean isNumberString(String text) {
		if (text == null || text.length() == 0) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// No sign or blank is accepted, so "-1" and " 1" are not number strings.
			if (c < '0' || c > '9') {
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks a phone number typed by the player: 10 or 11 digits, nothing else. On failure the
	 * alert text is put into error (when given) and false is returned.
	 */
	public static boolean isPhoneString(String phone, StringBuffer error) {
		String text = null;
		// The checks run in order, so only the first failing rule's text is reported.
		if (isNullText(phone)) {
			text = "Số điện thoại không được để trống";
		} else if (!isNumberString(phone)) {
			text = "Số điện thoại chỉ được gồm chữ số";
		} else if (phone.length() < 10 || phone.length() > 11) {
			text = "Số điện thoại phải có 10 hoặc 11 chữ số";
		}
		if (text != null) {
			if (error != null) {
				error.append(text);
			}
			return false;
		}
		return true;
	}

	/** Joins strs[start] .. strs[end - 1] into one string, with no separator. */
	public static String appendString(String[] strs, int start, int end) {
		StringBuffer sb = new StringBuffer();
		if (strs != null) {
			// start and end are clamped to the array. A start at or past end gives "".
			if (start < 0) {
				start = 0;
			}
			if (end > strs.length) {
				end = strs.length;
			}
			for (int i = start; i < end; i++) {
				if (strs[i] != null) {
					sb.append(strs[i]);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Short text of an amount for the money and resource labels. Up to 99999 the number is shown
	 * whole; above that it is shown in thousands ("K") and from 100000000 in millions ("M"), with
	 * up to decimals digits after the point (cut, not rounded; a zero fraction is left out).
	 * For example 123456 with 1 decimal gives "123.4K".
	 */
	public static String getMoneyText(int money, int decimals) {
		// The work is done in long so that negating Integer.MIN_VALUE does not overflow.
		long value = money;
		long abs = value < 0 ? -value : value;
		if (abs < 100000L) {
			return String.valueOf(money);
		}
		long unit;
		String suffix;
		if (abs < 100000000L) {
			unit = 1000L;
			suffix = "K";
		} else {
			unit = 1000000L;
			suffix = "M";
		}
		StringBuffer sb = new StringBuffer();
		if (value < 0) {
			sb.append('-');
		}
		sb.append(abs / unit);
		if (decimals > 0) {
			long scale = 1;
			// scale stops below unit, so at most 3 decimals apply to K and 6 to M whatever
			// decimals asks.
			for (int i = 0; i < decimals && scale < unit; i++) {
				scale *= 10;
			}
			// For 100050 with 2 decimals: 100050 / 1000 = 100, and 50 * 100 / 1000 = 5. The zero
			// loop then gives "100.05K".
			long fraction = (abs % unit) * scale / unit;
			if (fraction > 0) {
				String digits = String.valueOf(fraction);
				sb.append('.');
				// keep the leading zeros of the fraction, e.g. 0.05 with 2 decimals
				for (long s = scale / 10; s > fraction && s > 1; s /= 10) {
					sb.append('0');
				}
				sb.append(digits);
			}
		}
		sb.append(suffix);
		return sb.toString();
	}

	// ---------------------------------------------------------------- bits

	/** Sets (set true) or clears the bits of bit in value and returns the result. */
	public static int setBit(boolean set, int bit, int value) {
		if (set) {
			return value | bit;
		}
		return value & ~bit;
	}

	/** True when any bit of bit is set in value. */
	public static boolean isBit(int bit, int value) {
		return (value & bit) != 0;
	}

	/** Number of bits needed to hold value, e.g. 15 gives 4 and 16 gives 5; 0 gives 0. */
	public static int getBitNum(int value) {
		int num = 0;
		while (value != 0) {
			num++;
			// The unsigned shift lets negative values end too. Any negative value gives 32.
			value >>>= 1;
		}
		return num;
	}

	/** A byte read as unsigned 0..255, e.g. (byte)0xff gives 255. */
	public static short byte2short(byte b) {
		// Masking stops the sign extension a plain cast would do.
		return (short) (b & 0xff);
	}

	/** Big-endian int from the four bytes at data[offset]. */
	public static int getInt(byte[] data, int offset) {
		// Needs data.length >= offset + 4.
		return ((data[offset] & 0xff) << 24) | ((data[offset + 1] & 0xff) << 16)
				| ((data[offset + 2] & 0xff) << 8) | (data[offset + 3] & 0xff);
	}

	/** Packs x into the high and y into the low 16 bits; both are read back signed. */
	public static int setKeyXY(int x, int y) {
		// y is masked to 16 bits so a negative y does not fill x's half. E.g. (-1, -2) packs to
		// 0xfffffffe and reads back as -1, -2.
		return (x << 16) | (y & 0xffff);
	}

	/** The x packed by setKeyXY. */
	public static int getXKey(int key) {
		// The arithmetic shift keeps x's sign.
		return key >> 16;
	}

	/** The y packed by setKeyXY. */
	public static int getYKey(int key) {
		return (short) (key & 0xffff);
	}

	// ---------------------------------------------------------------- numbers

	/** Random int in 0 .. max - 1 (0 when max is not positive). */
	public static int rand(int max) {
		if (max <= 0) {
			return 0;
		}
		// The mask clears the sign bit so % is never negative. Math.abs would fail for
		// Integer.MIN_VALUE.
		return (random.nextInt() & 0x7fffffff) % max;
	}

	/** Random int in min .. max, both included. */
	public static int rand(int min, int max) {
		if (min > max) {
			int t = min;
			min = max;
			max = t;
		}
		// The span is computed in long, so even rand(Integer.MIN_VALUE, Integer.MAX_VALUE) does
		// not overflow.
		return min + (int) ((random.nextInt() & 0x7fffffffL) % ((long) max - min + 1));
	}

	/** Next value of a linear congruential sequence, used as the seed of a local battle. */
	public static int nextSeed(int seed) {
		// Overflow wraps modulo 2^32 on every JVM, so a seed yields the same sequence on every
		// device.
		return seed * 1103515245 + 12345;
	}

	/** value + add, kept within min .. max. */
	public static int sumValue(int value, int add, int min, int max) {
		// The sum is taken in long so that a large add clamps to max and does not wrap negative.
		long sum = (long) value + add;
		if (sum < min) {
			return min;
		}
		if (sum > max) {
			return max;
		}
		return (int) sum;
	}

	/**
	 * One easing step from current toward target: half of the distance left when fast, a quarter
	 * otherwise, and at least 1, so repeated calls always reach the target.
	 */
	public static int entropy(int current, int target, boolean fast) {
		int distance = target - current;
		if (distance == 0) {
			return target;
		}
		// Integer division truncates toward zero, e.g. 0 to 3 slowly gives 3 / 4 = 0, which
		// becomes a step of 1.
		int step = fast ? distance / 2 : distance / 4;
		if (step == 0) {
			step = distance > 0 ? 1 : -1;
		}
		return current + step;
	}

	/**
	 * Camera offset (0 or negative) that puts pos at screenCenter, kept so the view does not run
	 * past the map edges. A map smaller than the screen is centred.
	 */
	public static int getOffsetValue(int pos, int mapSize, int screenSize, int screenCenter) {
		if (mapSize <= screenSize) {
			// Positive result. E.g. a map of 100 on a screen of 240 gives 70.
			return (screenSize - mapSize) / 2;
		}
		int offset = screenCenter - pos;
		if (offset > 0) {
			offset = 0;
		} else if (offset < screenSize - mapSize) {
			offset = screenSize - mapSize;
		}
		return offset;
	}

	/** Path cost between two points: the Manhattan distance. */
	public static int getCost(int x0, int y0, int x1, int y1) {
		return Math.abs(x1 - x0) + Math.abs(y1 - y0);
	}

	/** Index of key in the ascending list, or -(insertion point) - 1 when absent (or no list). */
	public static int binarySearch(short[] list, int key) {
		if (list == null) {
			return -1;
		}
		int low = 0;
		int high = list.length - 1;
		while (low <= high) {
			// The unsigned shift keeps the midpoint right even when low + high overflows int.
			int mid = (low + high) >>> 1;
			int value = list[mid];
			if (value < key) {
				low = mid + 1;
			} else if (value > key) {
				high = mid - 1;
			} else {
				return mid;
			}
		}
		// E.g. {2, 5} searching 9 gives -3. A null list gives -1, the same as insertion at 0.
		return -(low + 1);
	}

	// ---------------------------------------------------------------- rectangles

	/** True when the point (px, py) lies inside the rectangle x, y, w, h. */
	public static boolean rectIn(int x, int y, int w, int h, int px, int py) {
		// Half-open: the right and bottom edges (x + w, y + h) are outside.
		return px >= x && px < x + w && py >= y && py < y + h;
	}

	/** True when the two rectangles overlap (touching edges do not count). */
	public static boolean isColliding(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	/** Overlap of two rectangles as {x, y, w, h}; w and h are 0 when they do not overlap. */
	public static int[] rectGetIntersection(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		int left = Math.max(x1, x2);
		int top = Math.max(y1, y2);
		int right = Math.min(x1 + w1, x2 + w2);
		int bottom = Math.min(y1 + h1, y2 + h2);
		int[] rect = new int[4];
		rect[0] = left;
		rect[1] = top;
		// Without overlap the x and y are still the max of the starts and are meaningless.
		rect[2] = right > left ? right - left : 0;
		rect[3] = bottom > top ? bottom - top : 0;
		return rect;
	}

	// ---------------------------------------------------------------- arrays and vectors

	/** A copy of the array, or null. */
	public static int[] getCopyData(int[] data) {
		if (data == null) {
			return null;
		}
		int[] copy = new int[data.length];
		System.arraycopy(data, 0, copy, 0, data.length);
		return copy;
	}

	/** The Integer elements of the vector as an int array, or null for no vector. */
	public static int[] getIntArrayByVector(Vector v) {
		if (v == null) {
			return null;
		}
		int[] result = new int[v.size()];
		for (int i = 0; i < result.length; i++) {
			// Every element must be an Integer, or the cast throws.
			result[i] = ((Integer) v.elementAt(i)).intValue();
		}
		return result;
	}

	/** The elements of the vector as strings (null stays null), or null for no vector. */
	public static String[] getStringArrayByVector(Vector v) {
		if (v == null) {
			return null;
		}
		String[] result = new String[v.size()];
		for (int i = 0; i < result.length; i++) {
			Object o = v.elementAt(i);
			result[i] = o == null ? null : o.toString();
		}
		return result;
	}

	/** Adds a menu entry: its label (may be null) and its event id, kept at the same index. */
	public static void addChoiceMenu(Vector labels, String label, Vector events, int event) {
		labels.addElement(label);
		// Boxed by hand. The events vector holds Integer objects, index for index with labels.
		events.addElement(new Integer(event));
	}

	/** As addChoiceMenu, also adding the entry's hot key (-1 for none) at the same index. */
	public static void addChoiceMenu(Vector labels, String label, Vector events, int event,
			Vector hotKeys, int hotKey) {
		addChoiceMenu(labels, label, events, event);
		hotKeys.addElement(new Integer(hotKey));
	}

	/** True when index is not a valid position in the vector (or there is no vector). */
	public static boolean isArrayIndexOutOfBounds(int index, Vector v) {
		// A null vector counts as out of bounds, so callers need no separate null check.
		return v == null || index < 0 || index >= v.size();
	}

	/** True when index is not a valid position in the array (or there is no array). */
	public static boolean isArrayIndexOutOfBounds(int index, Object[] array) {
		return array == null || index < 0 || index >= array.length;
	}

	/** True when index is not a valid position in the array (or there is no array). */
	public static boolean isArrayIndexOutOfBounds(int index, int[] array) {
		return array == null || index < 0 || index >= array.length;
	}

	/** True when index is not a valid position in the array (or there is no array). */
	public static boolean isArrayIndexOutOfBounds(int index, byte[] array) {
		return array == null || index < 0 || index >= array.length;
	}

	/** Total length of the byte data held in the table: byte[] values, and the data and png data of FragmentData values. */
	public static int countByteArrayHashSize(Hashtable table) {
		int total = 0;
		if (table == null) {
			return total;
		}
		for (Enumeration e = table.elements(); e.hasMoreElements();) {
			Object o = e.nextElement();
			if (o instanceof byte[]) {
				// FragmentData entries count both their data and pngData arrays. Other value types
				// count 0.
				total += ((byte[]) o).length;
			} else if (o instanceof FragmentData) {
				FragmentData fd = (FragmentData) o;
				if (fd.data != null) {
					total += fd.data.length;
				}
				if (fd.pngData != null) {
					total += fd.pngData.length;
				}
			}
		}
		return total;
	}

	// ---------------------------------------------------------------- encoding

	private static final char[] HEX = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
			'c', 'd', 'e', 'f' };

	/**
	 * Message bytes as text for the D parameter of an http request: two lower-case hex digits a
	 * byte, which needs no URL escaping.
	 */
	public static String encode(byte[] data) {
		if (data == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(data.length * 2);
		for (int i = 0; i < data.length; i++) {
			// A byte shifted right keeps its sign, so the mask takes only the high nibble, e.g.
			// (byte)0xab gives "ab".
			sb.append(HEX[(data[i] >> 4) & 0x0f]);
			sb.append(HEX[data[i] & 0x0f]);
		}
		return sb.toString();
	}

	// ---------------------------------------------------------------- system

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	public static void safeCloseInputStream(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
	}

	public static void safeCloseOutputStream(OutputStream out) {
		if (out != null) {
			try {
				out.close();
			} catch (Exception e) {
			}
		}
	}

	public static void debug(String msg) {
		System.out.println(msg);
	}

	/** Hands the url to the running MIDlet's platformRequest (browser, dialer...). */
	public static void platformRequest(String url) {
		// Does nothing for a blank url or before a MIDlet instance exists.
		if (isNullText(url) || GameMIDlet.instance == null) {
			return;
		}
		try {
			GameMIDlet.instance.platformRequest(url);
		} catch (Exception e) {
			// Failures are only printed, and the caller gets no signal.
			e.printStackTrace();
		}
	}
}
