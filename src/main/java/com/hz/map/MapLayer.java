package com.hz.map;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * Base for one map layer. type holds one of the LAYER_* codes and map is the owning GameMap, which
 * subclasses read for images, rows and visible grid bounds.
 */
public abstract class MapLayer {
	public int type = -1;
	public GameMap map = null;
	public static final byte LAYER_BLOCK = 1;
	public static final byte LAYER_TILE = 2;
	public static final byte LAYER_PIXEL = 3;
	public static final byte LAYER_PLAYER = 4;
	public static final byte LAYER_ANIM = 5;

	public MapLayer(int type, GameMap map) {
		this.type = type;
		this.map = map;
	}

	/**
	 * Reads this layer's data from the map stream; readers consume a fixed layout, so field order
	 * must match the writer exactly.
	 */
	public abstract void fromBytes(DataInputStream dis) throws IOException;

	public abstract void drawSmallMap(Graphics g);

	/**
	 * 将图层绘制对应的地图的某个区域
	 * 
	 * @param g
	 * @param x
	 *            偏移值
	 * @param y
	 *            偏移值
	 * @param w
	 *            绘制的地图区域宽度
	 * @param h
	 *            绘制的地图区域高度
	 * @param isTop 为true时绘制区域从顶部图片高度以下开始
	 * 
	 */
	public abstract void draw(Graphics g, int x, int y, int w, int h,boolean isTop);
}
