/*
 * Formats an id as two digits: 7 becomes "07", 12 stays "12".
 */
package com.zenvonia.skatingman.common;

public class MyHelper {
	
	public MyHelper() {
	}
	
	public static String ID2String(int id) {
		return id < 10 ? "0" + id : "" + id;
	}

}
