/*
 * Derives the game resolution from the screen size, publishes it to GameCanvas and converts screen
 * coordinates to game ones; subclasses build the buffer and paint it.
 */
package com.hz.zoom;

import com.hz.main.GameCanvas;
import com.hz.main.ZoomHandler;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 游戏屏幕缩放
 */
public class Zoom {
	private static final short HEIGHT = 480;
	private static final short WIDTH = 320;
	protected Image buffer;
	protected Graphics bufferGraphics;
	protected int zoomWidth;
	protected int zoomHeight;
	protected int gameWidth;
	protected int gameHeight;
	
	public void init(){
		zoomWidth = ZoomHandler.SOURCE_WIDTH;
		zoomHeight = ZoomHandler.SOURCE_HEIGHT;
		if(zoomWidth>zoomHeight){
			gameHeight = WIDTH;
			// Landscape keeps 320 rows and widens by the screen ratio, at least 480, e.g. 1280x720
			// gives 568x320.
			gameWidth = zoomWidth*gameHeight/zoomHeight;
			if(gameWidth<HEIGHT){
				gameWidth = HEIGHT;
			}
		}
		else {
			gameWidth = WIDTH;
			// Portrait and square screens keep 320 columns; e.g. 480x640 would give 426 rows,
			// raised to 480.
			gameHeight = zoomHeight*gameWidth/zoomWidth;
			if(gameHeight<HEIGHT){
				gameHeight = HEIGHT;
			}
		}
		GameCanvas.SCREEN_WIDTH = gameWidth;
		GameCanvas.SCREEN_HEIGHT = gameHeight;
	}
	
	public Graphics getGraphics(){
		return bufferGraphics;
	}
	
	public void paint(Graphics g){
		
	}
	
	public int getZoomPointX(int x){
		if(zoomWidth>0){
			// Converts a screen x to a game x, e.g. with zoomWidth 720 and gameWidth 320, x=360
			// maps to 160.
			return gameWidth*x/zoomWidth;
		}
		return x;
	}
	
	public int getZoomPointY(int y){
		if(zoomHeight>0){
			return gameHeight*y/zoomHeight;
		}
		return y;
	}

}
