/*
 * Declares three game callbacks, named for account switching, UI presence and a back listener.
 */
package com.belteria.common;

/** 安卓侦听 **/
public interface GameListener {
	
	public void switchAccountBack();
	
	public boolean isHasUI();

	public void setAndroidBackListener();
}
