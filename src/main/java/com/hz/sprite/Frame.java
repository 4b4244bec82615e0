/*
 * Describes one sprite frame as a set of parts. Each part points at a fragment in one of the
 * owning GameSprite's fragment files and carries a centre offset and a transform. fromBytes
 * resolves file and fragment ids to indexes once, at load time. After that, draw, the size queries
 * and updateCloakCoord just index the sprite's fragmentFiles array. The five field arrays are
 * parallel, with one slot per part.
 */
package com.hz.sprite;

import com.hz.common.Tool;
import com.hz.common.Utilities;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

public class Frame {

    public Frame() {
        fragmentFileIndexs = null;
        fragmentIndexs = null;
        centerXs = null;
        centerYs = null;
        transformTypes = null;
    }

    /**
     * For each part it reads a file id, a fragment id, centre x, centre y and a transform byte, in
     * that order. The fragment id is resolved against the file index just found. Read errors are
     * swallowed, leaving later parts at file and fragment index 0 with zero offsets.
     */
    public void fromBytes(DataInputStream datainputstream, byte fileIds[], GameSprite gamesprite) {
        try {
            short count = Tool.byte2short(datainputstream.readByte());
            if (count > 0) {
                fragmentFileIndexs = new byte[count];
                fragmentIndexs = new byte[count];
                centerXs = new byte[count];
                centerYs = new byte[count];
                transformTypes = new byte[count];
                for (int i = 0; i < count; i++) {
                    byte fileIndex = GameSprite.getFragmentFileIndex(fileIds, datainputstream.readByte());
                    byte fragmentIndex = gamesprite.getFragmentIndexById(fileIndex, datainputstream.readByte());
                    fragmentFileIndexs[i] = fileIndex;
                    fragmentIndexs[i] = fragmentIndex;
                    centerXs[i] = datainputstream.readByte();
                    centerYs[i] = datainputstream.readByte();
                    transformTypes[i] = Utilities.getTranslate(datainputstream.readByte());
                }

            }
        } catch (Exception exception) {
        }
    }

    /**
     * Measures the horizontal extent covered by all parts, using each centre plus or minus half
     * the fragment width. Both bounds start at 0, so the origin is always inside. Example: one
     * part at centre x -10 with width 9 gives half 4, min -14 and max 0, so the width is 14.
     */
    public int getFrameWidth(GameSprite gamesprite) {
        if (fragmentFileIndexs != null) {
            FragmentFile fragmentFiles[] = gamesprite.fragmentFiles;
            if (fragmentFiles != null) {
                int minX = 0;
                int maxX = 0;
                for (int k = 0; k < fragmentFileIndexs.length; k++) {
                    FragmentFile fragmentfile = fragmentFiles[fragmentFileIndexs[k]];
                    if (fragmentfile != null) {
                        int halfWidth = fragmentfile.getWidthByIndex(fragmentIndexs[k], transformTypes[k]) / 2;
                        minX = Math.min(centerXs[k] - halfWidth, minX);
                        maxX = Math.max(centerXs[k] + halfWidth, maxX);
                    }
                }

                return Math.abs(minX - maxX);
            }
        }
        return 0;
    }

    /**
     * The same extent rule applies vertically through getHeightByIndex, so fragments reporting
     * zero height do not count, and the result is capped at 100.
     */
    public int getFrameHeight(GameSprite gamesprite) {
        if (fragmentFileIndexs != null) {
            FragmentFile fragmentFiles[] = gamesprite.fragmentFiles;
            if (fragmentFiles != null) {
                int minY = 0;
                int maxY = 0;
                for (int k = 0; k < fragmentFileIndexs.length; k++) {
                    FragmentFile fragmentfile = fragmentFiles[fragmentFileIndexs[k]];
                    if (fragmentfile != null) {
                        int halfHeight = fragmentfile.getHeightByIndex(fragmentIndexs[k], transformTypes[k]) / 2;
                        minY = Math.min(minY, centerYs[k] - halfHeight);
                        maxY = Math.max(maxY, centerYs[k] + halfHeight);
                    }
                }
                int height = Math.abs(minY - maxY);
                if (height > 100) {
                    return 100;
                } else {
                    return height;
                }
            }
        }
        return 0;
    }

    /**
     * Each part is drawn with anchor 3, MIDP's HCENTER | VCENTER. Its fragment is therefore
     * centred on the sprite position plus the part's offset, with the x offset negated when
     * mirrored.
     */
    public void draw(Graphics graphics, int posX, int posY, boolean mirror, GameSprite gamesprite) {
        FragmentFile fragmentFiles[];
        fragmentFiles = gamesprite.fragmentFiles;
        if (fragmentFiles == null) {
            return;
        }
        if (fragmentFileIndexs == null) {
            return;
        }
        for (int k = 0; k < fragmentFileIndexs.length; k++) {
            FragmentFile fragmentfile = fragmentFiles[fragmentFileIndexs[k]];
            if (fragmentfile != null) {
                int fragmentIndex = fragmentIndexs[k];
                int transform = transformTypes[k];
                int drawX;
                if (mirror) {
                    drawX = posX - centerXs[k];
                } else {
                    drawX = posX + centerXs[k];
                }
                fragmentfile.draw(graphics, fragmentIndex, drawX, posY + centerYs[k], mirror, transform, 3);
            }
        }

    }

    /**
     * Paints nothing. It finds the part drawn from a cloak-marker fragment file and moves the
     * cloak and inner sprites to that part's position. If several parts match, the last one wins;
     * if none match, both sprites are sent to (-9999, -9999).
     */
    public void updateCloakCoord(int posX, int posY, boolean mirror, GameSprite gamesprite) {
        FragmentFile fragmentFiles[];
        fragmentFiles = gamesprite.fragmentFiles;
        if (fragmentFiles == null) {
            return;
        }
        if (fragmentFileIndexs == null) {
            return;
        }
        int cloakX = -9999;
        int cloakY = -9999;
        GameSprite cloakSprite = gamesprite.cloakSprite;
        GameSprite innerSprite = gamesprite.innerSprite;
        // fragment files with ids 6000-6999 mark where the cloak is attached
        for (int i1 = 0; i1 < fragmentFileIndexs.length; i1++) {
            FragmentFile fragmentfile = fragmentFiles[fragmentFileIndexs[i1]];
            if (fragmentfile != null && fragmentfile.getNameID() / 1000 == 6) {
                if (!mirror) {
                    cloakX = posX + centerXs[i1];
                } else {
                    cloakX = posX - centerXs[i1];
                }
                cloakY = posY + centerYs[i1];
            }
        }

        if (cloakSprite != null) {
            cloakSprite.setSpritePosition(cloakX, cloakY);
        }
        if (innerSprite != null) {
            innerSprite.setSpritePosition(cloakX, cloakY);
        }
    }
    byte fragmentFileIndexs[];
    byte fragmentIndexs[];
    byte centerXs[];
    byte centerYs[];
    byte transformTypes[];
}
