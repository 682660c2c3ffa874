/*
 * Turns a stored timestamp into relative text for lists.
 */
package com.velterix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarUtil {
	/**
	 * Milliseconds, so they compare directly with a difference of Date.getTime values.
	 */
	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	/**
	 * How long ago a "yyyy-MM-dd HH:mm:ss" time was, as list text: 刚刚 under a minute, then
	 * minutes, hours and days ago; from 30 days on, the date itself. Text that is no such time
	 * comes back unchanged.
	 */
	public static String getTimeSpan(String time) {
		Date date;
		try {
			// A new formatter on every call, as SimpleDateFormat keeps state while parsing and
			// must not be shared between threads.
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
		} catch (ParseException e) {
			return time;
		}
		// 90 minutes ago gives 5,400,000 ms, between HOUR and DAY, so the text is "1小时前"; a future
		// time gives a negative span and "刚刚".
		long span = new Date().getTime() - date.getTime();
		if (span < MINUTE) {
			return "刚刚";
		} else if (span < HOUR) {
			return span / MINUTE + "分钟前";
		} else if (span < DAY) {
			return span / HOUR + "小时前";
		} else if (span < 30 * DAY) {
			return span / DAY + "天前";
		}
		// The first ten characters are the "yyyy-MM-dd" part of the parsed text.
		return time.substring(0, 10);
	}
}
