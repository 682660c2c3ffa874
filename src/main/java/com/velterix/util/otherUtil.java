/*
 * Small app-wide helpers: exiting every activity, and reading the current year.
 */
package com.velterix.util;

import android.content.Context;

import java.util.Calendar;

import rcp.com.other.ActivityMeg;

public class otherUtil {
	/**
	 * 退出程序: finishes every activity that ActivityMeg holds.
	 */
	public static void ExitApp(Context context) {
		ActivityMeg.getInstance().exit();
	}

	public static int getCurYear() {
		// The year of the default time zone's calendar at the moment of the call.
		return Calendar.getInstance().get(Calendar.YEAR);
	}
}
