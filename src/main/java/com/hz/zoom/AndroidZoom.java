/*
 * Creates the game-sized off-screen buffer after Zoom.init sets the sizes, and paints it stretched
 * to the screen size through Tool.drawZoomImage.
 */
package com.hz.zoom;

import com.belteria.common.Tool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AndroidZoom extends Zoom{
	public void init(){
		super.init();
		buffer = Image.createImage(gameWidth,gameHeight);
		bufferGraphics = buffer.getGraphics();
	}
	
	public void paint(Graphics g){
		Tool.drawZoomImage(g,buffer,zoomWidth,zoomHeight,false);
	}
}
