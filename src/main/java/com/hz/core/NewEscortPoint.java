/*
 * Reads one node of an escort map from a server message and maps its design coordinates, laid out
 * for a 320 by 480 screen, onto the actual screen. Positions are shrunk when the screen is smaller
 * and never enlarged; the getAbs methods then center the drawing area on a larger screen.
 * connectID lists the ids of nodes linked to this one.
 */
package com.hz.core;

import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.net.Message;

import javax.microedition.lcdui.Image;

/**
 * <code>NewEscortPoint</code>.
 * 
 */
public class NewEscortPoint {

	// 格式：追缉令ID，图标，X轴位置，Y轴位置，是否已完成，连接的点数，连接点ID
	protected int mapWidth = STANDARD_WIDTH;
	protected int mapHeight = STANDARD_HEIGHT;
	public static final int STANDARD_WIDTH = 320;
	public static final int STANDARD_HEIGHT = 480;

	public static final byte STATUS_NO_PASS = 0;// 未完成
	public static final byte STATUS_PASS = 1;// 已完成
	public static final byte STATUS_NEXT_PASS = 2;// 后置任务是完成状态

	public ImageSet imgSet;
	public NewEscortPoint[] pointList;
	public boolean isPass;
	public int id;
	public byte[] connectID;
	public byte icon;
	public short px;
	public short py;
	int offsetX;
	int offsetY;

	Image img;

	public static NewEscortPoint fromNewEscortPoint(Message recMsg, int screenW, int screenH) {
		NewEscortPoint escortPoint = new NewEscortPoint();
		escortPoint.id = recMsg.getInt();
		escortPoint.icon = recMsg.getByte();
		int x = recMsg.getShort();
		int y = recMsg.getShort();
		escortPoint.isPass = recMsg.getBoolean();
		// 转化为实际位置
		if (screenW < STANDARD_WIDTH && screenW != 0) {
			x = x * screenW / STANDARD_WIDTH;
		}
		if (screenH < STANDARD_HEIGHT && screenH != 0) {
			y = y * screenH / STANDARD_HEIGHT;
		}
		escortPoint.px = (short) x;
		escortPoint.py = (short) y;

		// The link count comes first as a byte, then one byte per linked id.
		escortPoint.connectID = new byte[recMsg.getByte()];
		for (int i = 0; i < escortPoint.connectID.length; i++) {
			escortPoint.connectID[i] = recMsg.getByte();
		}
		return escortPoint;
	}

	/**
	 * Unfinished nodes report icon 0; finished ones report their own icon.
	 */
	public byte getImageIcon() {
		if (isPass) {
			return icon;
		}
		return 0;
	}

	public short getAbsPx(int drawWidth) {
		if (GameCanvas.SCREEN_WIDTH > drawWidth) {
			// Example: a 480-wide screen with a 320-wide drawing adds (480 - 320) / 2 = 80 to px.
			return (short) (px + (GameCanvas.SCREEN_WIDTH - drawWidth) / 2);
		}
		return px;
	}

	public short getAbsPy(int drawHeight) {
		if (GameCanvas.SCREEN_HEIGHT > drawHeight) {
			return (short) (py + (GameCanvas.SCREEN_HEIGHT - drawHeight) / 2);
		}
		return py;
	}

}
