/*
 * Before each test, freshInstall queues AsyncTask background work instead of running it, deletes
 * the database file, makes the package folder and resets myPreferences' statics. The helpers then
 * drive views: waitFor runs the queued work and the looper in turns until a condition holds, and
 * runBackgroundWorkOnAWorker runs it on a separate thread.
 */
package com.velterix.ipoem;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velterix.preference.myPreferences;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

/**
 * A fresh install for each test: the package folder a phone's installer makes, no copied
 * database, the settings' defaults.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * The database path is fixed, so each test starts without the file a previous one left.
	 */
	static final File DB = new File("/data/data/com.velterix.ipoem/databases/poem.sqlite");

	/**
	 * AsyncTask work waits here and runs on the test's thread between looper idles, so no task's
	 * background part changes a list while the views lay it out.
	 */
	private static final Queue<Runnable> backgroundWork = new ConcurrentLinkedQueue<Runnable>();

	@Before
	public void freshInstall() {
		// Work left queued by an earlier test is dropped.
		backgroundWork.clear();
		// Every AsyncTask's background part goes into the queue and runs only when waitFor or
		// runBackgroundWorkOnAWorker drains it.
		ShadowPausedAsyncTask.overrideExecutor(backgroundWork::add);
		DB.delete();
		// Creates the package folder, but not databases inside it, as an installer would.
		DB.getParentFile().getParentFile().mkdirs();
		// Static fields survive between tests, so each is set back to its default here.
		myPreferences.fontSize = 0;
		myPreferences.isFontSizeChange = false;
		myPreferences.isLoadOK = false;
		myPreferences.lastLoadDate = "";
	}

	/** The text of the TextView id inside row. */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** A finger swipes row position of the list sideways, from its left edge to its right. */
	static void swipeRow(ListView list, int position) {
		// Idling first lets the list lay out, so its rows exist and have positions.
		shadowOf(Looper.getMainLooper()).idle();
		// Child indexes count from the first visible row, so the position is shifted by it.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// Down at x 5 and up at width minus 5: on a 480-px list that is 470 px, over the 160-px
		// third, so SlideCutListView reports a RIGHT removal.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, list.getWidth() / 2f, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, list.getWidth() - 5, y, 0));
	}

	/** Runs the background work waiting so far on a worker thread, as a phone does, and not the looper. */
	static void runBackgroundWorkOnAWorker() throws InterruptedException {
		// A separate thread, so code that checks which thread it runs on sees a worker and not the
		// main looper.
		Thread worker = new Thread(() -> {
			for (Runnable work; (work = backgroundWork.poll()) != null;) {
				work.run();
			}
		});
		worker.start();
		// Join waits until every queued task has run.
		worker.join();
	}

	/** Runs the main looper and the background work until the condition holds. */
	static void waitFor(BooleanSupplier condition) {
		// At most 1000 rounds with a 10-ms sleep between them, about ten seconds before the test
		// fails.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Runnable work; (work = backgroundWork.poll()) != null;) {
				// The looper idles after each task, so whatever the task posts back runs before
				// the next task starts.
				work.run();
				shadowOf(Looper.getMainLooper()).idle();
			}
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("condition never held");
	}
}
