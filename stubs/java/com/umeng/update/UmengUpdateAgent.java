package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the Umeng update SDK, which can't be had here: the members the app calls; it asks
 * no server and offers no update.
 */
public class UmengUpdateAgent {
	public static void setDownloadListener(UmengDownloadListener listener) {
	}

	public static void update(Context context) {
	}

	/**
	 * The flag is ignored here; in Umeng's agent, true limits update checks to Wi-Fi.
	 */
	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}
}
