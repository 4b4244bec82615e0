/*
 * Animates a number or image that hops up from a battle sprite, drifts sideways and settles. The
 * caller calls action() once per frame until it returns true, and calls draw() with a screen
 * offset. action() changes xMove and yMove, which draw() adds to the base drawX and drawY.
 */
package com.hz.battle;

import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.sprite.GameSprite;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class NumEffect {
	private static final int anchor = 1;
	private static final int numSpace = 0;
	int drawX;
	int drawY;
	byte endCount;
	int hSpeed;
	Image image = null;
	Player numPlayer;
	ImageSet numSet;
	String numString;
	int setIndex;
	int startIndex;
	int vSpeed;
	int xMove;
	int yMove;

	public void setOffset(int dx, int dy) {
		this.xMove = dx;
		this.yMove = dy;
	}

	public void setDrawPosition(int dx, int dy) {
		this.drawX = dx;
		this.drawY = dy;
	}

	/**
	 * Places the effect 24 pixels above the sprite, or 60 for image sets 2001 and 2002. If the
	 * player or its sprite is null, the earlier position is kept.
	 */
	public void setDrawPosition(Player p) {
		GameSprite sprite;
		if (p != null && (sprite = p.battleSprite) != null) {
			short x = sprite.spriteX;
			int y = sprite.spriteY - 24;
			if (this.setIndex == 2001 || this.setIndex == 2002) {
				y = sprite.spriteY - 60;
			}
			setDrawPosition(x, y);
		}
	}

	public void setImage(Image image) {
		this.image = image;
	}

	public NumEffect(Player p, int setIndex, int startIndex, String numString, int hSpeed, int vSpeed) {
		this.endCount = (byte) 0;
		this.numPlayer = p;
		this.setIndex = setIndex;
		if (this.setIndex >= 0) {
			this.numSet = GameView.getImageSet(this.setIndex);
			this.startIndex = startIndex;
		}
		this.numString = numString;
		this.hSpeed = hSpeed;
		this.vSpeed = vSpeed;
	}

	public NumEffect(Image image, int hSpeed, int vSpeed) {
		this.endCount = (byte) 0;
		this.image = image;
		this.hSpeed = hSpeed;
		this.vSpeed = vSpeed;
	}

	/**
	 * Each call adds vSpeed and then increments it. When yMove reaches 12 (or 0 with no sideways
	 * speed), vSpeed is halved and reversed, and true comes four calls later. For example, with
	 * vSpeed -3 and hSpeed 0, yMove runs -3, -5, -6, -6, -5, -3, 0, then bounces with vSpeed -1.
	 */
	public boolean action() {
		if (this.numPlayer != null) {
			setDrawPosition(this.numPlayer);
			// Cleared so the sprite position is read only on the first frame.
			this.numPlayer = null;
		}
		this.xMove += this.hSpeed;
		if (!(this.numSet == null || this.numString == null || this.hSpeed == 0)) {
			// w is half the number's pixel width, so the test looks at the centred number's edge.
			// A reversal also doubles the speed, so 3 becomes -6.
			int w = (this.numSet.getFrameWidth(this.startIndex) * this.numString.length()) >> 1;
			if (this.hSpeed > 0) {
				if (this.drawX + this.xMove + w >= GameCanvas.SCREEN_WIDTH) {
					this.hSpeed = -(this.hSpeed * 2);
				}
			} else if (this.drawX + this.xMove - w <= 0) {
				this.hSpeed = -(this.hSpeed * 2);
			}
		}
		this.yMove += this.vSpeed;
		if (this.endCount > 0) {
			this.vSpeed++;
			this.endCount = (byte) (this.endCount - 1);
			if (this.endCount == 0) {
				return true;
			}
		} else {
			int canMoveH = 12;
			if (this.hSpeed == 0) {
				canMoveH = 0;
			}
			if (this.yMove >= canMoveH) {
				this.vSpeed = (-this.vSpeed) / 2;
				this.endCount = (byte) 4;
			} else {
				this.vSpeed++;
			}
		}
		return false;
	}

	/**
	 * With no string, the image is drawn centred above tY (33 is HCENTER|BOTTOM). With no image
	 * set, the string is drawn in the font over a filled box. Otherwise digits come from the set,
	 * with the image centred near their left edge.
	 */
	public void draw(Graphics g, int offX, int offY) {
		int h = Utilities.FONT_HEIGHT;
		if (this.numSet != null) {
			h = this.numSet.getFrameHeight(this.startIndex);
		}
		int tX = (this.drawX + offX) + this.xMove;
		int tY = (this.drawY + offY) + this.yMove;
		if (this.numString == null) {
			Utilities.drawGameImage(g, this.image, tX, tY, 33);
		} else if (this.numSet == null) {
			int w = Utilities.FONT.stringWidth(this.numString);
			int x = (tX - (w >> 1)) - 1;
			int y = tY - Utilities.FONT_HEIGHT;
			g.setColor(3758425);
			g.fillRect(x, y, w + 2, Utilities.FONT_HEIGHT);
			g.setColor(16776960);
			g.drawString(this.numString, x + 1, y, 0);
		} else {
			if (this.image != null) {
				int imgW = this.numSet.getFrameWidth(this.startIndex) * this.numString.length();
				Utilities.drawGameImage(g, this.image, (tX - (imgW >> 1)) + 3, tY - (h / 2), 3);
			}
			GameView.drawImageNumber(g, this.numSet, this.startIndex, this.numString, tX, tY, 0, 33);
		}
	}
}
