package com.belteria.common;

/** 安卓GOOGLE支付成功监听 **/
public interface GooglePayListener {
	/**安全验证**/
	public boolean doGoogleCheck(String signedData,String signature);
}
