/*
 * Pairs a lcdui Image with one int key that Tool.setKeyXY builds from a name ID and a palette ID.
 * getNameID and getPalID read the two parts back, and isEquals compares only the keys, so the
 * image itself plays no part in equality.
 */
package com.hz.image;

import com.hz.common.Tool;
import com.hz.common.Utilities;

import javax.microedition.lcdui.Image;

/**
 * 游戏图片类,以名称ID和调色板ID组成键值
 */
public class GameImage {
    Image image;
    int key;
    
    public GameImage(int nameID,
            int palID) {        
        this.key = Tool.setKeyXY(nameID, palID);
    }
    
    public int getNameID() {
        return Tool.getXKey(key);
    }
    public int getPalID() {
        return Tool.getYKey(key);
    }
    
    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }
    
    public boolean isEquals(GameImage other) {
        return other != null && other.key == this.key;
    }
    
    public void loadImage(byte[] imgData, byte[] palData) {
        image = Utilities.loadColorImage(imgData, palData);
    }
}
