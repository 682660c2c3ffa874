/*
 * A lazily created single instance holds a list of activities, filled by addActivity and emptied
 * by exit, which finishes them in the order they were added.
 */
package rcp.com.other;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds the open activities, so that leaving the app can finish all of them.
 */
public class ActivityMeg {
	private static ActivityMeg instance;
	private final List<Activity> activityList = new LinkedList<Activity>();

	/**
	 * Synchronized so two threads asking first cannot create two instances.
	 */
	public static synchronized ActivityMeg getInstance() {
		if (instance == null) {
			instance = new ActivityMeg();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		// Cleared after finishing, so a second exit finishes nothing again.
		activityList.clear();
	}
}
