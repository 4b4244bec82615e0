/*
 * Loads bitmap glyph fonts from "/common/<size>.t" resources and caches one per pixel size.
 * getFont finds or loads a font, and getPixelFont reads a two-byte glyph count and then each glyph
 * as a two-byte character followed by its packed rows. The constructor fixes the row sizes that
 * reading and drawing rely on. PixelString reads glyphs through getChar and these row sizes, and
 * clear empties the cache together with PixelString's shared pixel buffer.
 */
package com.hz.string;

import com.hz.common.Tool;
import com.hz.common.Utilities;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;

public class PixelFont {


    public static final int FONT_SIZE_12 = 12;
    public static final int FONT_SIZE_14 = 14;
    public static final int FONT_SIZE_16 = 16;
    public static final int FONT_SIZE_20 = 20;


    public static final int START_OFFSET_EN = 32;
    public static final int END_OFFSET_EN = 126;
    private int fontWidth = 12;
    private int fontHeight = 12;
    private Hashtable reference = null;
    private int bytePerRow_char;
    private int bytePerRow_en;

    private static Hashtable fontHash;

    /**
     * Rows hold eight pixels per byte, rounded up: width 12 gives 2 bytes per full-width row and 1
     * byte for its 6-pixel half width, while width 16 gives exactly 2 and 1.
     */
    private PixelFont(int fontWidth, int fontHeight) {
        reference = new Hashtable();
        this.fontWidth = fontWidth;
        this.fontHeight = fontHeight;
        int add = (this.fontWidth % 8 == 0 ? 0 : 1);
        bytePerRow_char = (this.fontWidth / 8) + add;
        int half = this.fontWidth / 2;
        add = (half % 8 != 0 ? 1 : 0);
        bytePerRow_en = (half / 8) + add;
    }

    private static final PixelFont getPixelFont(String fileName,
            int width,
            int height) {
        InputStream is = Utilities.getResourceAsStream(new StringBuffer()
                .append("/common/")
                .append(fileName)
                .toString());
        if (is == null) return null;
        DataInputStream dis = new DataInputStream(is);
        PixelFont pf = new PixelFont(width, height);
        int length_char = pf.charLength();
        int length_en = pf.enLength();
        // Any read error, such as a file shorter than its glyph count, returns null rather than a
        // partly filled font, and both streams are closed on every path.
        try {
            int size = dis.readShort();
            for (int i = 0; i < size; i++) {
                char c = dis.readChar();
                Integer key = new Integer(c);
                byte[] content;
                // The character decides the glyph size, so characters 32 to 126 are read as
                // half-width glyphs; at size 12 that is 12 bytes against 24 for other characters.
                if (isEnChar(c)) content = new byte[length_en];
                else content = new byte[length_char];
                dis.readFully(content);
                pf.reference.put(key, content);
            }
            return pf;
        } catch (Exception ex) {
            return null;
        } finally {
            Tool.safeCloseInputStream(is);
            Tool.safeCloseInputStream(dis);
        }
    }

    /**
     * Null for a character the font file did not hold.
     */
    public byte[] getChar(char c) {
        if (reference == null) return null;
        else return (byte[])reference.get(new Integer(c));
    }

    public int getHeight() {
        return fontHeight;
    }

    public int getFontWidth() {
        return fontWidth;
    }

    public int getBytePerRow() {
        return bytePerRow_char;
    }

    public int getBytePerRowEn() {
        return bytePerRow_en;
    }

    public int charLength() {
        return bytePerRow_char * fontHeight;
    }

    public int enLength() {
        return bytePerRow_en * fontHeight;
    }

    public static boolean isEnChar(char c) {
        if (c >= 32 && c <= 126) return true;
        return false;
    }

    public static PixelFont getFont() {
        return getFont(FONT_SIZE_12);
    }

    /**
     * Fonts are cached per size and loaded from "<size>.t" with square cells. A failed load is not
     * cached (a Hashtable holds no null), so a later call tries again.
     */
    public static PixelFont getFont(int fontSize) {
        if (fontHash == null) fontHash = new Hashtable();
        Integer key = new Integer(fontSize);
        PixelFont result = (PixelFont)fontHash.get(key);
        if (result != null) return result;
        PixelFont newFont = PixelFont.getPixelFont(new StringBuffer().append(String.valueOf(fontSize))
                .append(".t")
                .toString(),
                fontSize,
                fontSize);
        if (newFont != null) fontHash.put(key, newFont);
        return newFont;

    }

    /**
     * Also drops PixelString.RGBArray so the shared buffer can be freed; the next draw allocates a
     * new one.
     */
    public static void clear(){
        if(fontHash != null){
            fontHash.clear();
            fontHash = null;
            PixelString.RGBArray = null;
        }
    }

}
