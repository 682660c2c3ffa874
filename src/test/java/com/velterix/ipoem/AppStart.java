/*
 * Launches MainActivity from the package's launch intent, finds the intent of its current tab, and
 * starts that activity on its own. After waiting until its loading view is gone, it prints the tab
 * tag and every visible text of the shown screen.
 */
package com.velterix.ipoem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (mvn -B -q test -Dtest=AppStart): starts the app in Robolectric, the
 * host, with the replacement poem service running, and prints what the screen shows. Robolectric
 * records the tabs but embeds no activity, so this opens the current tab's activity from the
 * intent its tab holds: the host's part, and no more.
 */
public class AppStart extends OnlineTestBase {

	@Test
	public void start() throws Exception {
		// The intent a launcher would send, so the manifest's launcher entry is what starts.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.velterix.ipoem");
		// setup runs create, start and resume, so the tabs exist before they are read.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// The tab's content intent, read through the shadows because Robolectric never starts it.
		Intent tab = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		// The tab's class comes from the intent's component name, so whichever tab is current is
		// the one shown.
		Activity shown = Robolectric.buildActivity(
				Class.forName(tab.getComponent().getClassName()).asSubclass(Activity.class), tab).setup().get();
		View loading = shown.findViewById(R.id.loading);
		// waitFor runs the looper and queued background work until the first load hides the
		// spinner.
		waitFor(() -> loading.getVisibility() == View.GONE);
		System.out.println("== " + main.getTabHost().getCurrentTabTag() + " tab ==");
		print(shown.getWindow().getDecorView());
	}

	/**
	 * Walks the view tree depth first, skipping any view that is not visible along with all its
	 * children.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// WebView comes first because it is also a ViewGroup; html gives its page, with
		// line-breaking tags turned into newlines and all other tags removed.
		if (view instanceof WebView) {
			System.out.println(html((WebView) view).replaceAll("<(br ?/|/div|hr ?/)>", "\n").replaceAll("<[^>]*>", ""));
		} else if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewFlipper) {
			// Only the flipper's current page is printed, as only that one is on screen.
			print(((ViewFlipper) view).getCurrentView());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
