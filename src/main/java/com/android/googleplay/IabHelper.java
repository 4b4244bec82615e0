/*
 * Exposes one static, mutable Vector shared across the whole program.
 */
package com.android.googleplay;

import java.util.Vector;

public class IabHelper {
	
	public static Vector unVerifiedInfo = new Vector();
}
