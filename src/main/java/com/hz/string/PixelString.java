/*
 * Turns a string into per-character glyph bitmaps from a PixelFont and paints them as a single RGB
 * image. The constructor looks up each glyph and sums cell widths, using half the font width for
 * characters 32 to 126. draw places the whole string by its anchor and has drawRGBLattle write
 * each glyph into the static RGBArray at a running column. It then hands that buffer to
 * Graphics.drawRGB with alpha processing, so unset pixels stay transparent. splite wraps text into
 * several PixelStrings, and the border methods call draw repeatedly at small offsets.
 */
package com.hz.string;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class PixelString {
    private int width;
    private PixelFont font;
    private byte[][] datas;
    /**
     * One ARGB colour per pixel row of a 12-row glyph, three rows per colour, for use as
     * colorArray; the entries carry their own 0xff alpha because drawRGBLattle writes colorArray
     * values unchanged.
     */
    public static final int[] latticeColorTable = new int[]{
            0xffffebb5, 0xffffebb5, 0xffffebb5,
            0xffe7be84, 0xffe7be84, 0xffe7be84,
            0xffd68e31, 0xffd68e31, 0xffd68e31,
            0xffd68e31, 0xffd68e31, 0xffd68e31,
    };

    /**
     * With a null src, datas stays null, width stays 0 and every draw method does nothing. A
     * character missing from the font stores a null glyph but still adds its cell width.
     */
    public PixelString(String src, PixelFont font) {
        this.font = font;
        if (src != null) {
            datas = new byte[src.length()][];
            for (int i = 0; i < src.length(); i++) {
                char ch = src.charAt(i);
                datas[i] = font.getChar(ch);
                int temp = font.getFontWidth();
                if (PixelFont.isEnChar(ch)) temp = temp / 2;
                width += temp;
            }
        }
    }

    /**
     * Greedy wrap by cell widths. The character that overflows the line starts the next line, and
     * its width is carried into compWidth. Null input returns null.
     */
    public static PixelString[] splite(String src, int width, PixelFont font) {
        if (src == null) return null;
        Vector v = new Vector();
        int compWidth = 0;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < src.length(); i++) {
            char ch = src.charAt(i);
            int temp = font.getFontWidth();
            if (PixelFont.isEnChar(ch)) {
                temp /= 2;
            }
            // Example with a 12-pixel font and width 24: "ab" reaches 12, a full-width character
            // brings it to exactly 24 and still fits, and a following "c" would make 30, so the
            // line is closed. If the first character alone is wider than width, an empty
            // PixelString is emitted before it.
            if (compWidth + temp > width) {
                PixelString ps = new PixelString(sb.toString(), font);
                v.addElement(ps);
                sb.delete(0, sb.length());
                sb.append(ch);
                compWidth = temp;
            } else {
                sb.append(ch);
                compWidth += temp;
            }
        }
        if (sb.length() > 0) {
            PixelString ps = new PixelString(sb.toString(), font);
            v.addElement(ps);
        }
        PixelString ps[] = new PixelString[v.size()];
        for (int i = 0; i < ps.length; i++)
            ps[i] = (PixelString)v.elementAt(i);
        return ps;
    }

    public void drawBorderString(Graphics g, int boardColor, int textColor, int x, int y, int anchor, int[] colorArray) {
        if (datas != null) {
            // The text lands at (x+1, y+1). The four boardColor copies one pixel left, right,
            // below and above outline it, and the text is drawn last so it covers them. Each call
            // refills the shared RGBArray, so the draws must run one after another.
            x++;
            y++;
            draw(g, x - 1, y, anchor, boardColor);
            draw(g, x + 1, y, anchor, boardColor);
            draw(g, x, y + 1, anchor, boardColor);
            draw(g, x, y - 1, anchor, boardColor);
            draw(g, x, y, anchor, textColor, colorArray);
        }
    }

    public void drawSimpleBorderString(Graphics g, int boardColor, int textColor, int x, int y, int anchor, int[] colorArray) {
        if (datas != null) {
            // Draws a one-pixel shadow at (x+2, y+2) under the text at (x+1, y+1).
            x++;
            y++;
            draw(g, x + 1, y + 1, anchor, boardColor);
            draw(g, x, y, anchor, textColor, colorArray);
        }
    }

    public void draw(Graphics g, int x, int y, int anchor, int lineColor) {
        draw(g, x, y, anchor, lineColor, null);
    }

    /**
     * Paints a glyph with drawLine, merging each row's consecutive set bits into one horizontal
     * line. Example: row bits 0111 0000 set j = 1 to 3, count reaches 3, and at j = 4 the line
     * runs from x+4-1-2 = x+1 to x+3. A run touching the right edge is drawn after the row loop.
     */
    private final int drawLattle(Graphics g, byte data[], int x, int y, int anchor, int[] colorArray, boolean isEn) {
        if (data == null) return 0;

        int width = font.getFontWidth();
        int height = font.getHeight();
        int perRow = font.getBytePerRow();
        if (isEn) {
            width >>= 1;
            perRow = font.getBytePerRowEn();
        }
        if ((anchor & Graphics.RIGHT) != 0) {
            x -= width;
        } else if ((anchor & Graphics.HCENTER) != 0) {
            x -= (width >> 1);
        }
        if ((anchor & Graphics.BOTTOM) != 0) {
            y -= height;
        } else if ((anchor & Graphics.VCENTER) != 0) {
            y -= (height >> 1);
        }

        int count = 0;
        for (int i = 0; i < height; i++) {
            // Rows past the end of colorArray keep the last colour set.
            if (colorArray != null && i < colorArray.length)
                g.setColor(colorArray[i]);
            int tempY = y + i;
            int index = i * perRow;
            for (int j = 0; j < width; j++) {
                int offset = j >> 3;
                int index_row = index + offset;
                if (index_row >= data.length) return width;
                byte temp = data[index_row];
                // Bits are read most significant first: j = 10 reads byte offset 1 with mask 1 <<
                // 5 = 0x20.
                boolean isDraw = (temp & (1 << (7 - (j & 0x07)))) != 0;
                if (isDraw) {
                    count++;
                } else {
                    if (count > 0) {
                        g.drawLine(x + j - 1 - (count - 1), tempY, x + j - 1, tempY);
                        count = 0;
                    }
                }
            }
            if (count > 0) {
                g.drawLine(x + width - 1 - (count - 1), tempY, x + width - 1, tempY);
                count = 0;
            }
        }
        return width;
    }


    public void draw(Graphics g, int x, int y, int anchor, int lineColor, int[] colorArray) {
        if (datas != null) {
            int height = font.getHeight();
            if ((anchor & Graphics.RIGHT) != 0) {
                x -= width;
            } else if ((anchor & Graphics.HCENTER) != 0) {
                x -= (width >> 1);
            }
            if ((anchor & Graphics.BOTTOM) != 0) {
                y -= height;
            } else if ((anchor & Graphics.VCENTER) != 0) {
                y -= (height >> 1);
            }
            // Because drawRGB processes alpha, the line colour is forced opaque, while pixels
            // written as 0 stay transparent.
            int tempLineColor = lineColor | 0xff000000;
            // The buffer only grows and is shared by every PixelString; it must hold at least
            // width*height entries, the block drawRGB reads with scan length width.
            int length = width*height*datas.length;
            if(RGBArray == null
                || RGBArray.length < length)
                RGBArray = new int[length];
            int localX = 0;
            for (int i = 0; i < datas.length; i++) {
                byte data[] = datas[i];
                if(data == null) continue;
                boolean isEn = false;
                // Half-width glyphs are stored shorter than charLength (12 bytes against 24 at
                // size 12), so the byte count picks the cell width.
                if (data != null && data.length < font.charLength())
                    isEn = true;
                localX += drawRGBLattle(g, datas[i], localX, y, colorArray, isEn, tempLineColor);
            }
            g.drawRGB(RGBArray, 0, width, x, y, width, height, true);
        }
    }

    public static int[] RGBArray;

    /**
     * Writes one glyph into RGBArray starting at column localX. The row stride used here is the
     * string width, the same value passed to drawRGB as scanlength.
     */
    private final int drawRGBLattle(Graphics g, byte data[], int localX, int localY, int[] colorArray, boolean isEn, int tempLineColor) {
        int width = font.getFontWidth();
        int height = font.getHeight();
        int perRow = font.getBytePerRow();
        if (isEn) {
            width >>= 1;
            perRow = font.getBytePerRowEn();
        }

        int lineColor;
        lineColor = tempLineColor;
        // As in drawLattle, a short colorArray leaves later rows in its last colour; with no
        // colorArray every set pixel gets tempLineColor.
        for (int i = 0; i < height; i++) {
            if (colorArray != null && i < colorArray.length) {
                int tempColor = colorArray[i];
                lineColor = tempColor;
            }

            int index = i * perRow;
            // Row i of this glyph starts i full string widths into the buffer, shifted right by
            // localX.
            int indexRGB = localX + this.width*i;
            for (int j = 0; j < width; j++) {
                int offset = j >> 3;
                int index_row = index + offset;
                if (index_row >= data.length) return width;
                byte temp = data[index_row];
                boolean isDraw = (temp & (1 << (7 - (j & 0x07)))) != 0;
                if (isDraw) {
                    RGBArray[indexRGB] = lineColor;
                } else RGBArray[indexRGB] = 0x00000000;
                indexRGB++;
            }
        }
        return width;
    }


    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return font.getHeight();
    }

    public PixelFont getFont() {
        return font;
    }

}
