/*
 * Plain holder of public advertisement fields: integer codes, an image and its bytes, a
 * description, a URL and a Vector.
 */
package com.belteria.common;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/** 安卓广告类 **/
public class AndAdvertisement {
	public int adscreen;
	public int adcpid;
	public Image adImage;
	public byte [] adImgData;
	public String adDesc;
	public String adUrl;
	public Vector vadList;
	public int adtype;
	
	public AndAdvertisement(){
		
	}

}
