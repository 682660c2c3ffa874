package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push SDK, which can't be had here: the members the app calls, and no
 * message ever arrives.
 */
public class PushAgent {
	private static final PushAgent instance = new PushAgent();

	public static PushAgent getInstance(Context context) {
		return instance;
	}

	public void onAppStart() {
	}

	/**
	 * This does nothing here, whereas Umeng's enable registers the device to receive push
	 * messages.
	 */
	public void enable() {
	}
}
