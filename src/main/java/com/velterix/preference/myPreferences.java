/*
 * Holds app-wide static state and constants shared across classes, including a font-size offset
 * that each FontSizeNN helper adds to its fixed base size.
 */
package com.velterix.preference;

/**
 * 全局变量
 */
public class myPreferences {
	public static final String ADD_SEARCH = "add_search";
	public static final int ADD_SEARCH_INFO = 1;
	public static final String shape_name = "rcp_shape";
	public static int backupCount = 0;
	public static String loadName = "";
	public static String lastLoadDate = "";
	public static boolean isLoadOK = false;
	public static boolean isFontSizeChange = false;
	// 0标准字号
	public static int fontSize = 0;
	
	/**
	 * Adds the offset to base 22, so fontSize 2 gives 24 and -2 gives 20.
	 */
	public static int FontSize22() {
		return fontSize + 22;
	}

	public static int FontSize20() {
		return fontSize + 20;
	}

	public static int FontSize18() {
		return fontSize + 18;
	}

	public static int FontSize16() {
		return fontSize + 16;
	}

}
