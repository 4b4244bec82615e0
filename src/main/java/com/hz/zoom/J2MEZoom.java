/*
 * Scales the game-sized off-screen buffer to the screen size through lookup tables of source
 * columns and rows. init sets the sizes through Zoom.init, builds the tables and pixel arrays,
 * then creates the buffer the game draws into; paint reads the buffer's pixels, maps each target
 * pixel through the tables and draws the result at the origin.
 */
package com.hz.zoom;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class J2MEZoom extends Zoom{
	int[] tabX;
	int[] tabY;
	int[] srcBuf;
	int[] desBuf;
	
	public void init(){
		super.init();
		initZoom(zoomWidth,zoomHeight,gameWidth,gameHeight);
		buffer = Image.createImage(gameWidth,gameHeight);
		bufferGraphics = buffer.getGraphics();
	}
	
	/** Builds the lookup tables mapping each target column/row to its source column/row. */
	private final void initZoom(int dw, int dh, int sw, int sh) {
		tabX = new int[dw];
		tabY = new int[dh];
		desBuf = new int[dw * dh];
		srcBuf = new int[sw * sh];

		int ds, sd, i;
		int tempX = 0, tempY = 0;
		int iX = 0, iY = 0;
		int dX = 0, dY = 0;
		int idxX = 0, idxY = 0;
		// Steps max(sh, dh)+1 times with two accumulators in units of the larger size, advancing
		// the source row and the target row as each passes it; e.g. sh=2, dh=4 gives tabY
		// [0,0,1,1], and sh=4, dh=2 gives [1,3].
		ds = sd = (sh > dh) ? sh : dh;
		for (i = 0; i <= ds; i++) {
			tabY[idxY] = tempY;
			iY += sh;
			dY += dh;
			if (iY > sd) {
				iY -= sd;
				tempY++;
			}
			if (dY > sd) {
				dY -= sd;
				idxY++;
			}
		}
		ds = sd = (sw > dw) ? sw : dw;
		for (i = 0; i <= ds; i++) {
			tabX[idxX] = tempX;
			iX += sw;
			dX += dw;
			if (iX > sd) {
				iX -= sd;
				tempX++;
			}
			if (dX > sd) {
				dX -= sd;
				idxX++;
			}
		}
	}
	
	public void paint(Graphics g)
	{
		Image img = buffer;
		if(img!=null)
		{
			int srcWidth = gameWidth;
			int srcHeigh = gameHeight;
			int zoomWidth = this.zoomWidth;
			int zoomHeight = this.zoomHeight;
			// Pixels are read afresh on each paint, so everything drawn into the buffer since then
			// shows up.
			img.getRGB(srcBuf,0,srcWidth,0,0,srcWidth, srcHeigh);
			int desBufOffset = 0;
			int srcJump = 0;
			int coordinates = -1;
			for(int i=0;i<zoomHeight;++i) {
				if (coordinates == tabY[i]) {
					// same source row as the previous target row: reuse it
					System.arraycopy(desBuf, desBufOffset - zoomWidth, desBuf, desBufOffset, zoomWidth);
				}else{
					// Source row offset of the mapped row, e.g. tabY of 4 gives 4*srcWidth.
					srcJump = tabY[i] * srcWidth;
					for (int offset = 0, j = 0; j < zoomWidth; ++j) {
						desBuf[desBufOffset + offset] = srcBuf[tabX[j] + srcJump];
						++offset;
					}
				}
				coordinates = tabY[i];
				desBufOffset += zoomWidth;
			}
			g.drawRGB(desBuf,0,zoomWidth,0,0,zoomWidth, zoomHeight,true);
		}
	}

}
