/*
 * Holds freely placed images at absolute map pixel coordinates and draws them for the visible
 * region, for a 24-pixel-wide column band, for a 24-pixel-high row band, or as a thumbnail.
 * fromBytes must run first, because every draw method walks the parallel arrays it fills. Each
 * image is fetched from the owning map's mapImages by index and is skipped while getImage()
 * returns null. The band methods save the Graphics clip, narrow it with clipRect for parts that
 * cross a band edge, and restore it after each such draw.
 */
package com.hz.map;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameView;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PixelLayer extends MapLayer {

	/**
	 * xs, ys, imagesIndex and transforms are parallel arrays of equal length, with one entry per
	 * placed image; every draw method skips an entry whose imagesIndex is negative.
	 */
	public short[] xs = null;// 每张图片在地图上的绝对x坐标
	public short[] ys = null;// 每张图片在地图上的绝对y坐标
	public short[] imagesIndex = null;// 扩展图片序列
	public byte[] transforms = null;// 每张图片的变换值

	public PixelLayer(GameMap map) {
		super(MapLayer.LAYER_PIXEL, map);
	}

	public void fromBytes(DataInputStream dis) throws IOException {
		short len;

		// The record is a short count, then for each image a short x, a short y, one byte for the
		// image index and one byte for the transform.
		len = dis.readShort();
		xs = new short[len];
		ys = new short[len];
		imagesIndex = new short[len];
		transforms = new byte[len];

		for (int i = 0; i < len; i++) {
			xs[i] = dis.readShort();
			ys[i] = dis.readShort();

			imagesIndex[i] = Tool.byte2short(dis.readByte());
			transforms[i] = dis.readByte();
		}
	}

	public void draw(Graphics g, int x, int y, int w, int h, boolean isTop) {
		int top = 0;
		if (isTop) {
			top = GameView.topImgHeight;
		}
		int bottom = top + h;
		int right = 0 + w;
		// x, y 是偏移值
		for (int i = 0; i < this.imagesIndex.length; ++i) {
			short mapImgIdx = this.imagesIndex[i];
			if (mapImgIdx >= 0) {
				Image tempImg = this.map.mapImages[mapImgIdx].getImage();
				if (tempImg == null) {
					continue;
				}
				int tempX = this.xs[i] + x;
				int tempY = this.ys[i] + y;
				int tempW = tempImg.getWidth();
				int tempH = tempImg.getHeight();
				// An image is culled when it lies wholly outside the screen box with x in [0, w)
				// and y in [top, top + h); for example, with w = 240 an image at tempX = 240, or
				// one with tempX + tempW = 0, is skipped.
				if (tempX + tempW <= 0 || tempX >= right || tempY + tempH <= top || tempY >= bottom) {
					continue;
				}
				Utilities.drawGameRegion(g, tempImg, 0, 0, tempW, tempH, this.transforms[i], tempX, tempY,
						Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	/**
	 * 绘制一列(宽24)内的摆放物体, 超出裁剪区域下方的部分在上方补画
	 */
	public void drawColObject(Graphics g, int x, int y, int bottom, int offsetX, int offsetY) {
		/* 保存当前裁剪区域 */
		int cacheClipX = g.getClipX();
		int cacheClipY = g.getClipY();
		int cacheClipW = g.getClipWidth();
		int cacheClipH = g.getClipHeight();
		// clipBottom works out equal to bottom, so bottom is a screen coordinate and the band
		// spans rows y to bottom.
		int clipH = bottom - y;
		int clipBottom = y + clipH;
		for (int k = 0; k < this.imagesIndex.length; ++k) {
			short mapImgIdx = this.imagesIndex[k];
			if (mapImgIdx >= 0) {
				Image tempImg = this.map.mapImages[mapImgIdx].getImage();
				if (tempImg == null) {
					continue;
				}
				int relX = this.xs[k] - offsetX;
				int relY = this.ys[k] - offsetY;
				int tempW = tempImg.getWidth();
				int tempH = tempImg.getHeight();
				int tempX = x + relX;
				int tempY = y + relY;
				int tempBottom = tempY + tempH;
				
				if ((tempX + tempW <= x || tempX >= x + 24) || (tempBottom <= y || tempY >= y + bottom)) {
					continue;
				}
				
				// 向上超出裁剪区域
				if (tempY < y) {
					// An image that starts above the band is drawn only inside rows y..bottom.
					// clipRect intersects the current clip, so the saved clip must be restored
					// with setClip, or later draws would stay narrowed.
					g.clipRect(cacheClipX, y, cacheClipW, clipH);
					Utilities.drawGameRegion(g, tempImg, 0, 0, tempW, tempH, this.transforms[k], tempX, tempY,
							Graphics.TOP | Graphics.LEFT);
					g.setClip(cacheClipX, cacheClipY, cacheClipW, cacheClipH);
				}
				// 需求绘制范围
				else if (tempY < clipBottom) {
					Utilities.drawGameRegion(g, tempImg, 0, 0, tempW, tempH, this.transforms[k], tempX, tempY,
							Graphics.TOP | Graphics.LEFT);					
				}
				
				// 向下超出裁剪区域
				if (tempBottom > clipBottom && y > 0) {
					// The part below the band is redrawn shifted up by bottom and clipped to rows
					// wrapY..y. For example, y = 48, bottom = 120, tempY = 100 and tempH = 40 give
					// wrapY = -20, so the image's lower 20 pixels land on rows 0..20. This step is
					// skipped when y is 0.
					int wrapY = tempY - bottom;
					g.clipRect(cacheClipX, wrapY, cacheClipW, y - wrapY);
					Utilities.drawGameRegion(g, tempImg, 0, 0, tempW, tempH, this.transforms[k], tempX, wrapY,
							Graphics.TOP | Graphics.LEFT);
					g.setClip(cacheClipX, cacheClipY, cacheClipW, cacheClipH);
				}
			}
		}
	}

	/**
	 * 绘制一行(高24)内的摆放物体, 超出裁剪区域右方的部分在左方补画
	 */
	public void drawRowObject(Graphics g, int x, int y, int right, int offsetX, int offsetY) {
		/* 保存当前裁剪区域 */
		int cacheClipX = g.getClipX();
		int cacheClipY = g.getClipY();
		int cacheClipW = g.getClipWidth();
		int cacheClipH = g.getClipHeight();
		int clipW = right - x;
		int clipRight = x + clipW;
		for (int k = 0; k < this.imagesIndex.length; ++k) {
			short mapImgIdx = this.imagesIndex[k];
			if (mapImgIdx >= 0) {
				Image tempImg = this.map.mapImages[mapImgIdx].getImage();
				if (tempImg == null) {
					continue;
				}
				int relX = this.xs[k] - offsetX;
				int relY = this.ys[k] - offsetY;
				int tempW = tempImg.getWidth();
				int tempH = tempImg.getHeight();
				int tempX = x + relX;
				int tempY = y + relY;
				int tempRight = tempX + tempW;

				if ((tempY + tempH <= y || tempY >= y + 24) || (tempRight <= x || tempX >= x + right)) {
					continue;
				}

				// 向左超出裁剪区域
				if (tempX < x) {
					g.clipRect(x, cacheClipY, clipW, cacheClipH);
					Utilities.drawGameRegion(g, tempImg, 0, 0, tempW, tempH, this.transforms[k], tempX, tempY,
							Graphics.TOP | Graphics.LEFT);
					g.setClip(cacheClipX, cacheClipY, cacheClipW, cacheClipH);
				}
				// 需求绘制范围
				else if (tempX < clipRight) {
					Utilities.drawGameRegion(g, tempImg, 0, 0, tempW, tempH, this.transforms[k], tempX, tempY,
							Graphics.TOP | Graphics.LEFT);					
				}

				// 向右超出裁剪区域
				if (tempRight > clipRight && x > 0) {
					// This mirrors the column case horizontally: the overflow right of clipRight
					// is redrawn shifted left by right and clipped to columns wrapX..x.
					int wrapX = tempX - right;
					g.clipRect(wrapX, cacheClipY, x - wrapX, cacheClipH);
					Utilities.drawGameRegion(g, tempImg, 0, 0, tempW, tempH, this.transforms[k],
							wrapX, tempY, Graphics.TOP | Graphics.LEFT);
					g.setClip(cacheClipX, cacheClipY, cacheClipW, cacheClipH);
				}
			}
		}
	}
	
	public void drawSmallMap(Graphics g) {
		if ((this.imagesIndex != null) && (this.imagesIndex.length > 0)) {
			for (int i = 0; i < this.imagesIndex.length; ++i) {
				short mapImgIdx = this.imagesIndex[i];
				if (mapImgIdx >= 0) {
					Image tempImg = this.map.mapImages[mapImgIdx].getImage();
					if (tempImg == null) {
						continue;
					}

					// Each 24-pixel map cell becomes 2 thumbnail pixels, and integer division
					// drops the remainder: x = 100 gives 4 * 2 = 8.
					int tempAbsX = (this.xs[i] / 24) * 2;
					int tempAbsY = (this.ys[i] / 24) * 2;

					Utilities.drawThumbnail(g, tempImg, 0, 0,
							tempImg.getWidth(), tempImg.getHeight(), this.transforms[i], 12,
							tempAbsX, tempAbsY, Graphics.TOP | Graphics.LEFT);
				}
			}
		}
	}
}
