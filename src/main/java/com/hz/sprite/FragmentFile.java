/*
 * Holds one sheet of sprite fragments: an image plus, for each fragment, an id and its source
 * rectangle on that image. createFragmentFile fetches the rectangle data by trying the
 * AniResourceSave cache, then the /ani/ani2/ resource, then a resource pack. It parses that data
 * with fromBytes and can load the image through the same lookup order. Callers translate fragment
 * ids to indexes with getIndexById, and draw blits one rectangle with a transform. Clones share
 * the image and rectangle arrays with their source.
 */
package com.hz.sprite;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.AniResourceSave;
import com.hz.image.GameImage;
import com.hz.main.ResourceHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FragmentFile {

    protected FragmentFile(short nameID) {
        xCoords = null;
        yCoords = null;
        widthCoords = null;
        heightCoords = null;
        fragmentNameID = -1;
        fragmentNameID = nameID;
        gameImage = new GameImage(nameID, -1);
    }

    public int getNameID() {
        return fragmentNameID;
    }

    /**
     * Returns -1 once clearImage has dropped the image.
     */
    public int getPalID() {
        if (gameImage == null) {
            return -1;
        } else {
            return gameImage.getPalID();
        }
    }

    /**
     * After this isNullImage is true and draw does nothing until loadImage creates a new
     * GameImage.
     */
    public void clearImage() {
        gameImage = null;
    }

    protected boolean isNullImage() {
        return gameImage == null || gameImage.getImage() == null;
    }

    protected final void loadImage(String s, short nameID) {
        loadImage(s, nameID, null);
    }

    /**
     * Explicit imageData takes precedence. Next, the "/common/" prefix reads a PNG by path with no
     * palette. Otherwise the bytes come from the cache, the resource file or the pack, in that
     * order.
     */
    protected final void loadImage(String s, short nameID, byte imageData[]) {
        Image image;
        if (imageData != null) {
            byte palette[] = null;
            image = Utilities.loadColorImage(imageData, palette);
        } else if (s == "/common/") {
            image = Utilities.readPNGFile((new StringBuffer()).append(s).append(nameID).append(".png").toString());
        } else {
            // (nameID - 1) & 3 is the id's position within a group of four consecutive ids.
            // Example: id 7 gives 6 & 3 = 2, so a recoloured id 7 takes its pixels from 5.png and
            // its colours from 7.pl.
            int i = (nameID - 1) & 0x3;
            byte palData[];
            byte pngData[];
            // recoloured ids use their own palette on the base id's image
            if(i >0 && ResourceHandler.isNeedChangeColorId(nameID) ){
                palData = AniResourceSave.doGetAniResourceFromBytes((new StringBuffer()).append(nameID).append(".pl").toString());
                if (palData == null) {
                    palData = Utilities.getFileByte("/ani/ani2/" + nameID + ".pl");
                }
                if (palData == null) {
                    palData = ResourceHandler.getAniPlDataInPack(nameID);
                }
                pngData = AniResourceSave.doGetAniResourceFromBytes((new StringBuffer()).append(nameID - i).append(".png").toString());
                if (pngData == null) {
                    pngData = Utilities.getFileByte("/ani/ani2/" + (nameID - i) + ".png");
                }
                if (pngData == null) {
                    pngData = ResourceHandler.getAniPngDataInPack(nameID - i);
                }
                image = Utilities.loadColorImage(pngData, palData);
            } else {
                pngData = AniResourceSave.doGetAniResourceFromBytes((new StringBuffer()).append(nameID).append(".png").toString());
                if (pngData == null) {
                    pngData = Utilities.getFileByte("/ani/ani2/" + nameID + ".png");
                }
                if (pngData == null) {
                    pngData = ResourceHandler.getAniPngDataInPack(nameID);
                }
                image = Utilities.loadColorImage(pngData, null);
            }
        }
        // A cleared image is rebuilt here under the stored name id, so loadImage also works after
        // clearImage.
        if (gameImage == null) {
            gameImage = new GameImage(fragmentNameID, -1);
        }
        gameImage.setImage(image);
    }

    /**
     * Returns null on any exception. Without frData, recoloured ids reuse the base id's rectangle
     * file (id 7 reads 5.fr). If every source fails, the id's own .fr is retried from the cache
     * and the resource file only.
     */
    public static FragmentFile createFragmentFile(String s, short nameID, boolean withImage, byte frData[], byte imageData[]) {
        DataInputStream datainputstream = null;
        try {
            if (frData == null) {
                int i = nameID;
                int j = (nameID - 1) & 0x3;
                if(j > 0  && ResourceHandler.isNeedChangeColorId(nameID) ){
                    i -= j;
                }
                frData = AniResourceSave.doGetAniResourceFromBytes((new StringBuffer()).append(i).append(".fr").toString());
                if (frData == null) {
                    frData = Utilities.getFileByte("/ani/ani2/" + i + ".fr");
                }
                if (frData == null) {
                    frData = ResourceHandler.getPackImageData(ResourceHandler.packFrData, ResourceHandler.packFrIDList, i);
                }
            }
            if (frData == null) {
                frData = AniResourceSave.doGetAniResourceFromBytes((new StringBuffer()).append(nameID).append(".fr").toString());
            }
            if (frData == null) {
                frData = Utilities.getFileByte("/ani/ani2/" + nameID + ".fr");
            }
            // A still-null frData makes the ByteArrayInputStream constructor throw, which lands in
            // the catch and yields null.
            ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(frData);
            datainputstream = new DataInputStream(bytearrayinputstream);
            FragmentFile fragmentfile = new FragmentFile(nameID);
            // An exception while loading the image also makes the whole method return null.
            if (withImage) {
                fragmentfile.loadImage(s, nameID, imageData);
            }
            fragmentfile.fromBytes(datainputstream, false);
            return fragmentfile;
        } catch (Exception exception) {
            return null;
        } finally {
            Tool.safeCloseInputStream(datainputstream);
        }

    }

    /**
     * Layout: a count, then for each entry an id followed by x, y, width and height. Each
     * coordinate is a short when wideCoords is set, otherwise a byte passed through
     * Tool.byte2short. A count not above 0 leaves every array null, which the getters and draw
     * treat as empty.
     */
    protected final void fromBytes(DataInputStream datainputstream, boolean wideCoords) throws Exception {
        short count = Tool.byte2short(datainputstream.readByte());
        if (count > 0) {
            ids = new byte[count];
            xCoords = new short[count];
            yCoords = new short[count];
            widthCoords = new short[count];
            heightCoords = new short[count];
            for (int i = 0; i < count; i++) {
                ids[i] = datainputstream.readByte();
                if (wideCoords) {
                    xCoords[i] = datainputstream.readShort();
                    yCoords[i] = datainputstream.readShort();
                    widthCoords[i] = datainputstream.readShort();
                    heightCoords[i] = datainputstream.readShort();
                } else {
                    xCoords[i] = Tool.byte2short(datainputstream.readByte());
                    yCoords[i] = Tool.byte2short(datainputstream.readByte());
                    widthCoords[i] = Tool.byte2short(datainputstream.readByte());
                    heightCoords[i] = Tool.byte2short(datainputstream.readByte());
                }
            }

        }
    }

    /**
     * The clone keeps the name id and shares the image and every rectangle array with the source,
     * so changes to one are seen by both.
     */
    public static FragmentFile cloneFragmentFile(FragmentFile fragmentfile) {
        if (fragmentfile == null) {
            return null;
        }
        FragmentFile fragmentfile1 = new FragmentFile(fragmentfile.fragmentNameID);
        fragmentfile1.gameImage = fragmentfile.gameImage;
        fragmentfile1.ids = fragmentfile.ids;
        fragmentfile1.xCoords = fragmentfile.xCoords;
        fragmentfile1.yCoords = fragmentfile.yCoords;
        fragmentfile1.widthCoords = fragmentfile.widthCoords;
        fragmentfile1.heightCoords = fragmentfile.heightCoords;
        return fragmentfile1;
    }

    /**
     * With a single fragment every id maps to index 0. Otherwise a linear search returns the first
     * match, or -1 when the id is absent or no data was parsed.
     */
    public byte getIndexById(byte id) {
        if (ids == null) {
            return -1;
        }
        int i = ids.length;
        if (i == 1) {
            return 0;
        }
        for (byte index = 0; index < i; index++) {
            if (ids[index] == id) {
                return index;
            }
        }

        return -1;
    }

    /**
     * Transforms 5 and 6 make the size getters swap width and height; these are the MIDP Sprite
     * values for 90 and 270 degree rotation.
     */
    private final boolean isRotate(int i) {
        return i == 5 || i == 6;
    }

    public int getWidthByIndex(int index, int transform) {
        if (widthCoords == null || index < 0 || index >= widthCoords.length) {
            return 0;
        }
        if (isRotate(transform)) {
            return heightCoords[index];
        } else {
            return widthCoords[index];
        }
    }

    public int getHeightByIndex(int index, int transform) {
        // Files whose name id lies in 8000-10000 or 15000-15999 report zero height for every
        // fragment, so they never enlarge Frame.getFrameHeight.
        if ((fragmentNameID >= 8000)&&(fragmentNameID <= 10000)) {
            return 0;
        }
        if ((fragmentNameID >= 15000)&&(fragmentNameID < 16000)) {
            return 0;
        }
        if (heightCoords == null || index < 0 || index >= heightCoords.length) {
            return 0;
        }
        if (isRotate(transform)) {
            return widthCoords[index];
        } else {
            return heightCoords[index];
        }
    }

    /**
     * Mirroring maps the transform through Utilities and, for odd widths, moves the anchor point
     * one pixel left. Example: width 7 shifts posX by 1, width 8 by 0.
     */
    public void draw(Graphics graphics, int index, int posX, int posY, boolean mirror, int transform, int anchor) {
        if (gameImage != null && xCoords != null && index >= 0 && index < xCoords.length) {
            int srcX = xCoords[index];
            int srcY = yCoords[index];
            int srcWidth = widthCoords[index];
            int srcHeight = heightCoords[index];
            if (mirror) {
                posX -= srcWidth & 1;
                transform = Utilities.getTransfromAfterMirror(transform);
            }
            Utilities.drawGameRegion(graphics, gameImage.getImage(), srcX, srcY, srcWidth, srcHeight, transform, posX, posY, anchor);
        }
    }
    private short fragmentNameID;
    /**
     * These are parallel arrays indexed by fragment index. ids holds the file's own fragment ids,
     * which getIndexById searches.
     */
    protected byte ids[];
    protected short xCoords[];
    protected short yCoords[];
    protected short widthCoords[];
    protected short heightCoords[];
    protected GameImage gameImage;
}
