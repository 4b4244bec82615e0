/*
 * A widget that draws an optional static image centred, an optional background ImageSet frame
 * placed by its anchor, and a GameSprite stood at the widget's bottom centre. When the widget is
 * focused and has no focus colour table, the sprite is drawn before the frame box; in every other
 * case it is drawn last, on top. isClear resets the clip to full screen before the sprite so that
 * it may extend beyond the widget, and isAction advances the sprite once per paint.
 */
package com.hz.gui;

import com.hz.common.Utilities;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.sprite.GameSprite;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 游戏作用元素：用来显示一个带有背景帧动画的精灵动画
 * 
 * 
 */
public class GGameIcon extends GWidget implements com.hz.gui.IGPaint {
	/** 是否每次都执行逻辑 */
	boolean isAction;
	GameSprite sprite;
	/**
	 * Kept so that a sprite set later gets the same flip through setSprite.
	 */
	boolean isRotate = false;

	/**
	 * 画精灵前是否将裁剪区重置为全屏
	 */
	public boolean isClear = true;
	/** 背景帧动画的编号 */
	public int bgFrameIndex;
	/** 背景帧动画的集合 */
	ImageSet backgroundRes;
	/** 背景帧动画的锚点 */
	int bgAnchor;
	/** 画静态图片 */
	Image viewImage;

	public void setImage(Image viewImage) {
		this.viewImage = viewImage;
	}

	public GGameIcon(int[] ds) {
		super(ds);
		setType(2);
		isClear = true;
		isAction = true;
	}

	public void paint() {
		Graphics g = GameCanvas.g;
		if (parentNeedScroll()) {
			int[] clip = getIntersect();
			g.setClip(clip[0], clip[1], clip[2], clip[3]);
		} else {
			g.setClip(vmData[6], vmData[7], vmData[4], vmData[5]);
		}
		boolean isPainted = false;
		if (isFocus()) {
			int x = vmData[6];
			int y = vmData[7];
			int w = vmData[4];
			int h = vmData[5];
			int[] focusColor = getFocusColorTable();
			// Identity comparison: only the shared default array counts as having no focus
			// colours.
			if (DEFAULT_INT_ARRAY == focusColor) {
				isPainted = true;
				// 没设置背景色，则画背景
				// 画背景动画
				drawSprite(g);
			}

			// 画背景
			GameView.drawFrameBox(g, x, y, w, h, focusColor,
					getFocusShadeColorTable(), getFocusFragmentTable(), null,
					-1, -1);
		} else {
			// 非焦点时，画边框
			if (colorTable != null) {
				// 画背景
				GameView.drawFrameBox(g, vmData[6], vmData[7], vmData[4],
						vmData[5], colorTable, getShadeColorTable(),
						getFragmentTable(), null, -1, -1);
			}
		}

		Utilities.drawGameImage(g, viewImage, vmData[6] + vmData[4] / 2,
				vmData[7] + vmData[5] / 2,
				Graphics.HCENTER | Graphics.VCENTER);

		if (!isPainted) {
			// 画背景动画
			drawSprite(g);
		}
	}

	/**
	 * The anchor picks the reference point: for a widget at (10,20) of size 40x30, HCENTER|BOTTOM
	 * gives (30,50).
	 */
	private void drawSprite(Graphics g) {
		// 有背景帧动画，先画背景帧动画
		if (backgroundRes != null) {
			// 计算背景精灵像素位置
			int xpos = vmData[6];
			int ypos = vmData[7];
			if ((bgAnchor & Graphics.VCENTER) != 0) {
				ypos += (getH() >> 1);
			} else if ((bgAnchor & Graphics.BOTTOM) != 0) {
				ypos += getH();
			}

			if ((bgAnchor & Graphics.HCENTER) != 0) {
				xpos += (getW() >> 1);
			} else if ((bgAnchor & Graphics.RIGHT) != 0) {
				xpos += getW();
			}

			// 画背景帧动画
			backgroundRes.drawFrame(g, bgFrameIndex, xpos, ypos, 0, bgAnchor);
		}

		// 需要清空画布
		if (isClear) {
			g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		}

		// 画动画
		if (sprite == null) {
			return;
		}

		// 如果执行每帧逻辑
		if (isAction) {
			sprite.action();
		}

		// The sprite's reference point is the bottom centre of the widget plus the vmData[17..18]
		// offset.
		int cx = vmData[17] + vmData[6] + vmData[4] / 2;
		int cy = vmData[18] + vmData[7] + vmData[5];
		// 如果是高支撑动画, 将动画的中心点下移20px
		if (sprite.isHighTransport()) {
			cy += 20;
		}
		sprite.draw(g, cx, cy);
		return;
	}

	/**
	 * 设置精灵是否可见
	 */
	public void setSpriteVisible(boolean visible) {
		if (sprite != null) {
			sprite.setSpriteVisible(visible);
		}
	}

	/**
	 * 设置左右翻转
	 */
	public void setRotate(boolean b) {
		isRotate = b;
		if (sprite != null) {
			sprite.setRotate(isRotate);
		}
	}

	/**
	 * Reapplies the stored flip to the new sprite.
	 */
	public void setSprite(GameSprite sprite) {
		this.sprite = sprite;
		setRotate(isRotate);
	}

	public void setAction(boolean isAction) {
		this.isAction = isAction;
	}

	public void setData(GameSprite sprite, boolean isAction) {
		setSprite(sprite);
		setAction(isAction);
	}

	/** 设置背景,不想利用时,背景置null */
	public void setBackground(ImageSet bgRes, int frame, int anchor) {
		backgroundRes = bgRes;
		bgFrameIndex = frame;
		bgAnchor = anchor;
	}

	/**
	 * The sprite is cloned but the background ImageSet is shared. isClear and viewImage are not
	 * copied, so the clone starts with isClear true from the constructor and no static image.
	 */
	public GWidget getClone() {
		int[] newVMData = getVMDataCopy();
		GGameIcon newGw = new GGameIcon(newVMData);
		super.setCloneData(newGw);

		newGw.sprite = GameSprite.cloneSprite(this.sprite);
		newGw.isRotate = this.isRotate;
		newGw.isAction = this.isAction;
		newGw.bgFrameIndex = this.bgFrameIndex;
		newGw.backgroundRes = this.backgroundRes;
		newGw.bgAnchor = this.bgAnchor;
		return newGw;
	}

	public ImageSet getbackgroundRes() {
		return backgroundRes;
	}

	public int getbgFrameIndex() {
		return bgFrameIndex;
	}

	public int getbgAnchor() {
		return bgAnchor;
	}

	public GameSprite getsprite() {
		return sprite;
	}
}
