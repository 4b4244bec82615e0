/*
 * Offers a static connect-timeout setter whose body leaves both arguments unused.
 */
package com.belteria.android.io;

public class AndroidURLConnection {
	
	public static void setConnectTimeout(Object http,int timeout){
	}

}
