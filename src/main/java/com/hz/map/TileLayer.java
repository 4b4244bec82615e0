/*
 * Holds the ground grid, one byte per cell, and draws it as 24 by 24 tiles for the visible window,
 * for a single cell, or as a 2-pixel-per-cell thumbnail. Each cell byte, read unsigned, indexes
 * the map's tile tables, which pick the source image, the tile's region within it and its
 * transform; 0xFF marks an empty cell. fromBytes needs mapRows and mapColumns set before it runs.
 */
package com.hz.map;

import com.hz.common.Utilities;
import com.hz.image.GameImage;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TileLayer extends MapLayer {
	public byte[][] mapData = null;

	public TileLayer(GameMap map) {
		super(MapLayer.LAYER_TILE, map);
	}

	public void drawTileLayer(Graphics g, int x, int y, int h) {
		GameImage[] mapImages = this.map.mapImages;
		if (this.mapData == null || mapImages == null) {
			return;
		}

		// A negative view offset is reduced to its part within one tile, because the loop starts
		// at column mapStartGx rather than 0: x = -50 gives -50 % 24 = -2. drawY is then pushed
		// down by h.
		int drawX = (x < 0) ? x % 24 : x;
		int drawY = (y < 0) ? y % 24 : y;
		drawY += h;
		for (int m = this.map.mapStartGy; m <= this.map.mapEndGy; ++m) {
			int tempX = drawX;
			for (int n = this.map.mapStartGx; n <= this.map.mapEndGx; ++n) {
				int tempIdx = this.mapData[m][n] & 0xFF;
				if (tempIdx >= 0 && tempIdx != 0xFF) {
					Image tempImg = mapImages[this.map.tileMapImgIndexs[tempIdx]].getImage();
					if (tempImg != null) {
						Utilities.drawGameRegion(g, tempImg, this.map.tileCoordXs[tempIdx], this.map.tileCoordYs[tempIdx],
								24, 24, this.map.tileTransforms[tempIdx],
								tempX, drawY, Graphics.TOP | Graphics.LEFT);
					}
				}

				tempX += 24;
			}
			drawY += 24;
		}
	}

	public void drawSmallMap(Graphics g) {
		if (this.mapData == null) {
			return;
		}
		for (int m = 0; m < this.mapData.length; ++m) {
			for (int n = 0; n < this.mapData[m].length; ++n) {
				int tempIdx = this.mapData[m][n] & 0xFF;
				if (tempIdx < 0 || tempIdx == 0xFF) {
					continue;
				}
				Image tempImg = this.map.mapImages[this.map.tileMapImgIndexs[tempIdx]].getImage();
				if (tempImg == null) {
					continue;
				}
				Utilities.drawThumbnail(g, tempImg, this.map.tileCoordXs[tempIdx], this.map.tileCoordYs[tempIdx],
						24, 24, this.map.tileTransforms[tempIdx],
						12, n * 2, m * 2,
						Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	/**
	 * Draws the tile at grid cell (x, y) with its top-left corner at (drawX, drawY). It returns
	 * false and draws nothing when the cell is off the grid, empty, or its image is not yet
	 * loaded.
	 */
	public boolean drawTiteObject(Graphics g, int x, int y, int drawX, int drawY) {
		int tileX = x;

		int tileY = y;
		if ((tileX < 0 || tileX >= this.map.mapColumns) || (tileY < 0 || tileY >= this.map.mapRows)) {
			return false;
		}
		int tempIdx = this.mapData[tileY][tileX] & 0xFF;
		if (tempIdx < 0 || tempIdx == 0xFF) {
			return false;
		}
		Image tempImg = this.map.mapImages[this.map.tileMapImgIndexs[tempIdx]].getImage();
		if (tempImg == null) {
			return false;
		}
		Utilities.drawGameRegion(g, tempImg, this.map.tileCoordXs[tempIdx], this.map.tileCoordYs[tempIdx],
				24, 24, this.map.tileTransforms[tempIdx],
				drawX, drawY, Graphics.TOP | Graphics.LEFT);
		return true;
	}

	public void fromBytes(DataInputStream dis) throws IOException {
		// 土地面的加载， 每一个byte即代表一个格子
		this.mapData = new byte[this.map.mapRows][this.map.mapColumns];
		for (int i = 0; i < this.map.mapRows; ++i) {
			for (int j = 0; j < this.map.mapColumns; ++j) {
				// Bytes are stored row-major: mapRows rows of mapColumns bytes each.
				this.mapData[i][j] = dis.readByte();
			}
		}
	}

	/**
	 * Draws nothing; tile output comes from drawTileLayer, drawTiteObject and drawSmallMap.
	 */
	public void draw(Graphics g, int x, int y, int w, int h,boolean isTop) {
		
	}
}
