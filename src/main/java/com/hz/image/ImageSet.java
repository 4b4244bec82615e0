/*
 * Loads a frame set whose frame data comes from a ".fr" resource and whose picture sits in the
 * inherited gameImage, then gives per-frame sizes and drawing. createImageSet opens the resource,
 * builds the set, loads its image and only then parses the frame data. Drawing is passed on to
 * FragmentFile.draw.
 */
package com.hz.image;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.sprite.FragmentFile;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 图片帧集合类
 */
public class ImageSet extends FragmentFile {
    public static final short CHAR_NUM0 = (short) '0';
    public static final short CHAR_NUM9 = (short) '9';

    /**
     * 加载图片集
     *
     * @return 资源不存在或加载失败时返回null
     */
    public static ImageSet createImageSet(String path, short frNameId) {
        DataInputStream dis = null;
        try {
            // The resource name is the path followed by the decimal ID, e.g. path "/fr/" and ID 12
            // open "/fr/12.fr"; a missing resource gives null before any object is built.
            InputStream is = Utilities.getResourceAsStream(path + frNameId + ".fr");
            if (is == null) {
                return null;
            }
            dis = new DataInputStream(is);
            ImageSet fr = new ImageSet(frNameId);
            fr.loadImage(path, frNameId);
            fr.fromBytes(dis, true);
            return fr;
        } catch (Exception e) {
            // Any failure while loading the image or parsing ends in null, and the finally block
            // still closes the stream.
            return null;
        } finally {
            Tool.safeCloseInputStream(dis);
        }
    }

    public ImageSet(short nameID) {
        super(nameID);
    }

    /**
     * 取得精灵帧中的Image
     *
     * @return Image
     */
    public Image getImage() {
        return gameImage == null ? null : gameImage.getImage();
    }

    /**
     * 精灵对应的某个帧的宽度
     *
     * @param idx 帧索引
     * @return 若帧不存在,则返回值为0
     */
    public int getFrameWidth(int idx) {
        // A missing width table or an index out of range yields 0 rather than an exception;
        // getFrameHeight keeps the same rule.
        if (widthCoords == null || idx < 0 || idx >= widthCoords.length) {
            return 0;
        }

        return widthCoords[idx];
    }

    /**
     * 精灵对应的某个帧的高度
     *
     * @param idx 帧索引
     * @return 若帧不存在,则返回值为0
     */
    public int getFrameHeight(int idx) {
        if (heightCoords == null || idx < 0 || idx >= heightCoords.length) {
            return 0;
        }
        return heightCoords[idx];
    }

    /**
     * 绘制帧
     */
    public void drawFrame(Graphics g, int idx,
            int x, int y, int paintOpt, int anchor) {
        // paintOpt is narrowed to a byte before Utilities.getTranslate maps it to the transform
        // handed to draw.
        super.draw(g, idx, x, y, false,
                com.hz.common.Utilities.getTranslate((byte) paintOpt), anchor);
    }

    /**
     * 以左上角为锚点绘制帧
     */
    public void drawTopLeftFrame(Graphics g, int idx, int x, int y) {
        drawFrame(g, idx, x, y, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * 以中心为锚点绘制帧
     */
    public void drawHVFrame(Graphics g, int idx, int x, int y) {
        drawFrame(g, idx, x, y, 0, Graphics.HCENTER | Graphics.VCENTER);
    }
}
