/*
 * Holds a shared default instance, public 320x480 screen size fields and a client IP fixed at the
 * loopback address.
 */
package com.belteria.app;

/** 安卓文件类入口 **/
public class PipActivity{
	/** 获得屏幕像素 **/
	public static int displayWidth = 320; 
	public static int displayHeight = 480;
	public static PipActivity DEFAULT_ACTIVITY = new PipActivity();
	public String getClientIP(){
		return "127.0.0.1";
	}
}
