/*
 * Callback that receives captured image bytes; Tool.enterCamera returns whatever it answers.
 */
package com.belteria.common;

/** 安卓相机截图监听 **/
public interface CameraListener {
	public boolean onPhotoBack(byte[] imageData);
}
