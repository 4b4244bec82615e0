/*
 * Parses a small markup into a row of StringEntity pieces, then draws that row as one line of rich
 * text or wraps it into several. A tag is '/' plus a letter: '/f' with two digits is a face icon,
 * '/i' with five digits is an icon, and '/c' with six hex digits and an optional "{}" opens
 * coloured, optionally underlined text closed by '/p'. A newline becomes its own entity. The
 * static make methods build tag strings, analyzeString turns text into entities through addEntity,
 * and initWidthAndHeight measures them. split breaks the entities into lines no wider than a given
 * width, and any other letter after '/' stays in the plain text.
 */
package com.hz.string;

import com.hz.common.Tool;
import com.hz.common.Utilities;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class PowerString {
    /**
     * Placed right after a colour header, this marker turns on underline; analyzeString strips it
     * from the text.
     */
    public static final String UNDERLINE_CHAR = "{}";

    private static final char CHAR_SPLIT = '/';
    private static final char CHAR_END = 'p';
    private static final char CHAR_ICON = 'i';
    private static final char CHAR_BAG = 'b';
    private static final char CHAR_FACE_ICON = 'f';
    private static final char CHAR_MISSION = 'm';
    private static final char CHAR_COLOR_STRING = 'c';

    /**
     * Tag lengths include the '/' and the letter: LENGTH_ICON is "/i" plus 2+2+1 digits, and
     * LENGTH_STRING is "/c" plus six hex digits.
     */
    public static final int LENGTH_ICON = 7;
    public static final int LENGTH_BAG = 4;
    public static final int LENGTH_FACE_ICON = 4;
    public static final int LENGTH_MISSION = 6;
    public static final int LENGTH_STRING = 8;
    private Font font;
    private int width;
    private int height;
    private StringEntity[] entities;

    /**
     * Example: order 5, grade 2 and quantity 3 give "/i03053", seven characters, which
     * analyzeString reads back as 03, 05 and 3.
     */
    public static String makeItemIconString(int order, int grade, int quantity) {
        return makeIndexValue(CHAR_ICON, quantity, order, grade + 1);
    }

    /**
     * Example: order 12 and index 4 give "/i04120"; the last digit here is always 0.
     */
    public static String makeIconString(int order, int index) {
        return makeIndexValue(CHAR_ICON, index, order, 0);
    }

    /**
     * Example: index 7 gives "/f07", matching LENGTH_FACE_ICON.
     */
    public static String makeFaceString(int index) {
        return makeIndexValue(CHAR_FACE_ICON, index, -1, -1);
    }

    public static String makeBagString(int index) {
        return makeIndexValue(CHAR_BAG, index, -1, -1);
    }

    public static String makeCountryString() {
        return "<c>";
    }

    /**
     * Pads the number to four digits after "/m": index 42 gives "/m42", and two zeros are inserted
     * to make "/m0042". Numbers of four or more digits are left as they are.
     */
    public static String makeMissionString(int index) {
        String result = makeIndexValue(CHAR_MISSION, index, -1, -1);
        int offset = LENGTH_MISSION - result.length();
        if (offset > 0 && result.length() > 2) {
            String zero = "";
            for (int i = 0; i < offset; i++) {
                zero = new StringBuffer().append(zero)
                        .append("0")
                        .toString();
            }
            result = new StringBuffer().append(result.substring(0, 2))
                    .append(zero)
                    .append(result.substring(2))
                    .toString();
        }
        return result;
    }

    /**
     * Color must be like 0x##rrggbb
     */
    public static String makeColorString(String scr, int color) {
        return makeColorString(scr, color, false);
    }

    /**
     * Example: ("Hi", 0xff0000) gives "/cff0000Hi/p", and with needUnderLine it gives
     * "/cff0000{}Hi/p"; toHexString drops the alpha byte.
     */
    public static String makeColorString(String scr, int color, boolean needUnderLine) {
        StringBuffer sb = new StringBuffer();
        sb.append(CHAR_SPLIT);
        sb.append(CHAR_COLOR_STRING);
        String hexColor = toHexString(color);
        sb.append(hexColor);
        if (needUnderLine)
            sb.append(UNDERLINE_CHAR);
        sb.append(scr);
        sb.append(CHAR_SPLIT);
        sb.append(CHAR_END);
        return sb.toString();
    }

    /**
     * index1 is zero-padded only when below 10, so 123 keeps three digits and -1 becomes "0-1".
     * index2 is padded the same way, index3 is appended unpadded, and a negative index2 or index3
     * is left out.
     */
    private final static String makeIndexValue(char type, int index1, int index2, int index3) {
        StringBuffer sb = new StringBuffer();
        sb.append(CHAR_SPLIT);
        sb.append(type);
        if (index1 < 10) sb.append("0");
        sb.append(index1);
        if (index2 >= 0) {
            if (index2 < 10) sb.append("0");
            sb.append(index2);
        }
        if (index3 >= 0) {
            sb.append(index3);
        }
        return sb.toString();
    }

    /**
     * Converts the color to a hex string, left-padded with zeros to six digits.
     */
    private final static String toHexString(int color) {
        String result = "";
        try {
            result = Integer.toHexString(color & 0xFFFFFF);
            int length = result.length();
            // Example: 0xff gives "ff", then "0000ff"; zero gives "000000".
            if (length > 0 && length < 6) {
                for (int i = 0; i < 6 - length; i++) {
                    result = new StringBuffer().append("0")
                            .append(result)
                            .toString();
                }
            }
        } catch (Exception ex) {
        }
        return result;
    }

    private PowerString(Font font) {
        this.font = font;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Font getFont() {
        return font;
    }

    /**
     * Width is the sum of entity widths and height the tallest entity, so a line is as tall as its
     * biggest icon or text.
     */
    private void initWidthAndHeight() {
        if (entities == null) return;
        int tempWidth = 0;
        int tempHeight = 0;
        for (int i = 0; i < entities.length; i++) {
            StringEntity entity = entities[i];
            if (entity == null) continue;
            tempWidth = tempWidth + entity.getWidth();
            int entityHeight = entity.getHeight();
            if (entityHeight > tempHeight) tempHeight = entityHeight;
        }
        width = tempWidth;
        height = tempHeight;
    }

    public String getValue() {
        String result = "";
        if (entities == null) return result;
        for (int i = 0; i < entities.length; i++) {
            StringEntity entity = entities[i];
            if (entity == null) continue;
            result = new StringBuffer().append(result)
                    .append(entity.getStrValue())
                    .toString();
        }
        return result;
    }

    /**
     * Each entity is drawn left-aligned on the line's middle row, so pieces of different heights
     * share one centre line. The colour is restored after every entity because an entity may
     * change it. The font is left as Utilities.FONT, not the font g had before.
     */
    public void draw(Graphics g, int x, int y, int anchor) {
        if (entities == null) return;
        if ((anchor & Graphics.HCENTER) != 0) {
            x -= width >> 1;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x -= width;
        }
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= height >> 1;
        } else if ((anchor & Graphics.BOTTOM) != 0) {
            y -= height;
        }
        int color = g.getColor();
        g.setFont(font);
        int vCenterY = y + (height >> 1);
        for (int i = 0; i < entities.length; i++) {
            StringEntity entity = entities[i];
            if (entity == null) continue;
            entity.draw(g, x, vCenterY, Graphics.LEFT | Graphics.VCENTER);
            g.setColor(color);
            x += entity.getWidth();
        }
        g.setColor(color);
        g.setFont(Utilities.FONT);
    }

    /**
     * Returns the index of the '/' in the "/p" that closes a colour tag whose text begins at
     * start, or -1 if there is none. Each nested "/c" raises the depth and each "/p" lowers it,
     * and only a "/p" at depth zero ends the scan. Example: in "a/c00ff00b/pc/p" the first "/p"
     * balances the inner "/c", and the index of the last "/p" is returned.
     */
    private final int findEndCharIndex(String src, int start, int end) {
        int times = 0;
        int i = start;
        while (i < end) {
            char ch = src.charAt(i);
            if (ch != CHAR_SPLIT) {
                i++;
                continue;
            } else {
                if (i + 1 < end) {
                    char nextCh = src.charAt(i + 1);
                    if (nextCh == CHAR_COLOR_STRING) {
                        times++;
                        i += 2;
                        continue;
                    } else if (nextCh == CHAR_END) {
                        if (times <= 0) return i;
                        times--;
                        i += 2;
                        continue;
                    } else {
                        i++;
                        continue;
                    }
                } else {
                    i++;
                    continue;
                }
            }
        }
        return -1;
    }

    /**
     * offset marks where pending plain text begins. Before each tag, the text since offset is
     * flushed as a plain entity in the current colour and underline, so entities keep source
     * order. customizedColor is -1 at the top level.
     */
    private final void analyzeString(String src, int customizedColor, boolean needUnderLine) {
        if (src == null || src.equals("")) return;
        int length = src.length();
        int offset = 0;
        int i = 0;
        while (i < length) {
            char c = src.charAt(i);
            if (c == '\n') {
                if (offset < i)
                    addNormalStringEntity(src.substring(offset, i), customizedColor, needUnderLine, font);
                // new line entity
                StringEntity newLineEntity = new StringEntity((byte) 7);
                newLineEntity.setLength(1);
                addEntity(newLineEntity);
                i += newLineEntity.getLength();
                offset = i;
                continue;
            }
            boolean appeand = false;
            // A '/' as the last character has no tag letter and stays plain text.
            if (c == CHAR_SPLIT && (i + 1 < length)) {
                char nextC = src.charAt(i + 1);
                StringEntity entity = null;
                String subString;
                switch (nextC) {
                    case CHAR_FACE_ICON:
                        // A tag cut off by the end of the string is not parsed; appeand stays
                        // false and its characters remain plain text.
                        if ((i + LENGTH_FACE_ICON > length)) break;
                        if (offset < i) {
                            subString = src.substring(offset, i);
                            addNormalStringEntity(subString, customizedColor, needUnderLine, font);
                        }
                        // face icon entity
                        entity = new StringEntity((byte) 4);
                        String indexValue = new StringBuffer().append(src.charAt(i + 2))
                                .append(src.charAt(i + 3))
                                .toString();
                        // A non-numeric index becomes -1 through Tool.parseInt's default.
                        int index = Tool.parseInt(indexValue, -1);
                        entity.initFaceIconData(index);
                        addEntity(entity);
                        i += entity.getLength();
                        offset = i;
                        appeand = true;
                        break;
                    case CHAR_ICON:
                        if ((i + LENGTH_ICON) > length) break;
                        if (offset < i) {
                            subString = src.substring(offset, i);
                            addNormalStringEntity(subString, customizedColor, needUnderLine, font);
                        }
                        // icon entity
                        entity = new StringEntity((byte) 3);
                        // Digits at i+2..i+3, i+4..i+5 and i+6 give three values in the order
                        // makeIndexValue writes index1, index2 and index3.
                        int temp = i + 2;
                        int heIndex = Tool.parseInt(new StringBuffer().append(src.charAt(temp))
                                .append(src.charAt(temp + 1))
                                .toString(), -1);
                        temp += 2;
                        int reIndex = Tool.parseInt(new StringBuffer().append(src.charAt(temp))
                                .append(src.charAt(temp + 1))
                                .toString(), -1);
                        temp += 2;
                        int orIndex = Tool.parseInt(new StringBuffer().append(src.charAt(temp))
                                .toString(), -1);
                        entity.initIconData(heIndex, reIndex, orIndex);
                        addEntity(entity);
                        i += entity.getLength();
                        offset = i;
                        appeand = true;
                        break;
                    case CHAR_COLOR_STRING:
                        // start is the first character after "/c" and its six hex digits; a colour
                        // tag with no matching "/p" stays plain text.
                        int start = i + LENGTH_STRING;
                        if (start < length) {
                            int end = findEndCharIndex(src, start, length);
                            if (end != -1) {
                                if (offset < i) {
                                    subString = src.substring(offset, i);
                                    addNormalStringEntity(subString, customizedColor, needUnderLine, font);
                                }
                                String colorStr = src.substring(i + 2, start);
                                int color = Tool.parseInt16(colorStr, -1);
                                subString = src.substring(start, end);
                                boolean isNeed = false;
                                if (subString != null && subString.length() >= UNDERLINE_CHAR.length()) {
                                    if (subString.startsWith(UNDERLINE_CHAR)) {
                                        isNeed = true;
                                        subString = subString.substring(UNDERLINE_CHAR.length());
                                    }
                                }
                                // The coloured text is parsed recursively, so icons and nested
                                // colour tags inside it work and their entities are appended in
                                // order. Parsing then resumes after the two-character "/p".
                                analyzeString(subString, color, isNeed);
                                i = end + 2;
                                offset = i;
                                appeand = true;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            if (!appeand) i++;
        }
        if (offset < length)
            addNormalStringEntity(src.substring(offset, length), customizedColor, needUnderLine, font);
    }

    private StringEntity addNormalStringEntity(String src, int customizedColor, boolean needUnderLine, Font font) {
        // plain string entity
        StringEntity entity = new StringEntity((byte) 1);
        entity.initStringData(src, customizedColor, needUnderLine, font);
        addEntity(entity);
        return entity;
    }

    /**
     * The array is copied and grown by one on each add, and null entities are ignored.
     */
    private void addEntity(StringEntity entity) {
        if (entity == null) return;
        if (entities == null) {
            entities = new StringEntity[1];
            entities[0] = entity;
        } else {
            StringEntity newArray[] = new StringEntity[entities.length + 1];
            System.arraycopy(entities, 0, newArray, 0, entities.length);
            newArray[newArray.length - 1] = entity;
            entities = newArray;
        }
    }

    /**
     * Greedy line breaking over entities, where x is the width used on the current line ps. A
     * newline entity closes the line but is not kept on any line, an entity that fits is appended,
     * and a non-text entity that does not fit opens a new line. Text that does not fit is cut by
     * Utilities.splitString and spread over this line and following lines.
     */
    private PowerString[] split(int width) {
        // With no entities, this unsplit string is returned as its only line.
        if (entities == null) return new PowerString[]{this};
        int x = 0;
        Vector result = new Vector();
        PowerString ps = new PowerString(font);
        for (int i = 0; i < entities.length; i++) {
            StringEntity entity = entities[i];
            if (entity == null) continue;
            // new line entity
            if (entity.getType() == 7) {
                result.addElement(ps);
                ps = new PowerString(font);
                // After a newline, x starts at the newline entity's own width rather than zero.
                x = entity.getWidth();
            } else if ((x + entity.getWidth()) <= width) {
                x += entity.getWidth();
                ps.addEntity(entity);
            } else {
                if (!entity.isStringEntity()) {
                    result.addElement(ps);
                    ps = new PowerString(font);
                    ps.addEntity(entity);
                    x = entity.getWidth();
                } else {
                    String src = entity.getStrValue();
                    String[] strs = Utilities.splitString(src, font, width - x);
                    if (strs != null && strs.length > 0) {
                        String firstSrc = strs[0];
                        // The first piece stays on this line only if it fits the remaining width.
                        // Otherwise the whole text is re-split from the next line.
                        if (font.stringWidth(firstSrc) <= (width - x)) {
                            // Pieces keep the source entity's colour index and underline flag.
                            ps.addNormalStringEntity(strs[0], entity.index, entity.isUnderLine(), font);
                            src = Tool.appendString(strs, 1, strs.length);
                        }
                        result.addElement(ps);
                        ps = new PowerString(font);
                        x = 0;
                        strs = Utilities.splitString(src, font, width);
                        if (strs != null && strs.length > 0) {
                            // Every piece but the last becomes its own finished line, and the last
                            // one starts the new current line with x set to its width.
                            for (int j = 0; j < strs.length - 1; j++) {
                                PowerString temp = new PowerString(font);
                                temp.addNormalStringEntity(strs[j], entity.index, entity.isUnderLine(), font);
                                result.addElement(temp);
                            }
                            ps = new PowerString(font);
                            StringEntity lastEntity = ps.addNormalStringEntity(strs[strs.length - 1], entity.index, entity.isUnderLine(), font);
                            x = lastEntity.getWidth();
                        }
                    }
                }
            }
        }
        // A final line with x of zero is not added. Lines are measured only here, after all are
        // collected, and null is returned when none were collected.
        if (x != 0)
            result.addElement(ps);
        if (result.size() == 0) return null;
        PowerString[] ps_result = new PowerString[result.size()];
        for (int i = 0; i < ps_result.length; i++) {
            ps_result[i] = (PowerString)result.elementAt(i);
            if (ps_result[i] != null)
                ps_result[i].initWidthAndHeight();
        }
        return ps_result;
    }

    /**
     * A null source gives an empty array rather than null.
     */
    private static final PowerString[] spiltPowerString(PowerString source, int width) {
        if (source == null) return new PowerString[0];
        return source.split(width);
    }

    /**
     * Parse errors are swallowed, so entities added before a failure are kept and measured.
     */
    public static PowerString createPowerString(String source, Font font) {
        PowerString result = new PowerString(font);
        try {
            result.analyzeString(source, -1, false);
        } catch (Exception ex) {
        }
        result.initWidthAndHeight();
        return result;
    }

    /**
     * Parses and then wraps at width pixels; the result can be null when split collects no line.
     */
    public static PowerString[] splitPowerString(String source, Font font, int width) {
        PowerString ps = createPowerString(source, font);
        return spiltPowerString(ps, width);
    }
}
