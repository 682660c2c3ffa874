/*
 * Gives online test classes a PoemServer read from the data file. It is started once before the
 * class's tests, with HttpUtils.serviceUrl pointed at it, and stopped after them. It also offers
 * touch and wait helpers for paged lists and web views.
 */
package com.velterix.ipoem;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ListView;

import com.velterix.net.HttpUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.File;

import poemservice.PoemServer;

/**
 * Runs the replacement poem service on a free loopback port and points the app at it.
 */
public abstract class OnlineTestBase extends AppTestBase {
	static PoemServer server;

	@BeforeClass
	public static void startService() throws Exception {
		// The data path is relative to the working directory the tests run in.
		server = new PoemServer(new File("stubs/poemservice/data.json"));
		// serviceUrl is static, so every test in the class uses this server. The port is only
		// known after the server starts.
		HttpUtils.serviceUrl = server.url();
	}

	@AfterClass
	public static void stopService() {
		server.stop();
	}

	static String html(WebView view) {
		return shadowOf(view).getLastLoadDataWithBaseURL().data;
	}

	/** A finger drags the list up, stroke by stroke, until its last row shows. */
	static void scrollToEnd(ListView list) {
		waitFor(() -> list.getChildCount() > 0);
		float x = list.getWidth() / 2f;
		// The cap of 20 strokes ends the loop on a list that never reaches its end. getCount
		// includes footer views, so scrolling goes on until the footer shows.
		for (int stroke = 0; stroke < 20 && list.getLastVisiblePosition() < list.getCount() - 1; stroke++) {
			long t = SystemClock.uptimeMillis();
			// Each stroke goes down 10px above the bottom and then moves up in ten steps 100ms
			// apart. For a height of 500, the moves reach 442, 394 and so on, down to 10.
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, list.getHeight() - 10, 0));
			for (int i = 1; i <= 10; i++) {
				list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x,
						list.getHeight() - 10 - i * (list.getHeight() - 20) / 10f, 0));
			}
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, 10, 0));
		}
	}

	/** Waits for the list to hold count rows, not counting its footer. */
	static void waitForRows(ListView list, int count) {
		// ListView.getCount counts footer views such as the loading footer, so they are subtracted
		// to compare the data rows alone.
		waitFor(() -> list.getCount() - list.getFooterViewsCount() == count);
	}
}
