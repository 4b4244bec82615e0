/*
 * Plain holder for VIP experience progress, an info text and a vector of items.
 */
package com.hz.core;

import java.util.Vector;

/**
 * 开通VIP
 * <code>OpenVip</code>.
 * 
 */
public class OpenVip {
	
	public int maxExp;
	public int curExp;
	public String strInfo;
	public Vector itemVector;

}
