/*
 * Drives HomeActivity against the test's service: waits for the articles, checks the first two
 * pages' HTML, flings the flipper both ways and saves the shown article as a favourite through the
 * action sheet. It then checks that a font-size change re-renders and that an old load date
 * reloads. A second test opens one favourite article by id.
 */
package com.velterix.ipoem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import com.velterix.database.SQLiteHelper;
import com.velterix.entity.MyFavoriteEntity;
import com.velterix.preference.myPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends OnlineTestBase {

	/**
	 * Down, move and up along y 200 within 20 ms, fast enough to count as a fling.
	 */
	private static void fling(View view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 200, 0));
	}

	@Test
	public void articlesFillTheFlipperTurnOnAFlingAndTheShownOneIsSaved() throws Exception {
		// Set before the activity starts; the first page is expected to use a 22-px bold title at
		// this size.
		myPreferences.fontSize = 2;
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		View loading = home.findViewById(R.id.loading);
		waitFor(() -> loading.getVisibility() == View.GONE);
		ViewFlipper flipper = (ViewFlipper) home.findViewById(R.id.ViewFlipper);
		String first = html((WebView) flipper.getChildAt(0));
		assertTrue(first.contains("2026-12-15") && first.contains("静夜思") && first.contains("李白"));
		// The image address is the service's URL with "ipoem" replaced by "img/moon.png", so
		// images are served from the same host.
		assertTrue(first.contains("font:bold 22px") && first.contains(server.url().replace("ipoem", "img/moon.png")));
		assertTrue(first.contains("赏析") && first.contains("语言清新朴素"));
		String second = html((WebView) flipper.getChildAt(1));
		assertTrue(second.contains("春晓") && !second.contains("赏析") && !second.contains("<img"));

		// From 300 to 20 is dx -280, under -100, so showNext moves to page 1.
		fling(flipper.getChildAt(0), 300, 20);
		assertEquals(1, flipper.getDisplayedChild());
		// From 20 to 300 is dx +280, so showPrevious returns to page 0.
		fling(flipper.getChildAt(1), 20, 300);
		assertEquals(0, flipper.getDisplayedChild());
		// Leaves page 1 shown, so the favourite saved next is the second article.
		fling(flipper.getChildAt(0), 300, 20);

		home.findViewById(R.id.home_shareAction).performClick();
		// The content view is the sheet's only action, reported as 0, which saves the shown
		// article.
		ShadowDialog.getLatestDialog().findViewById(R.id.content).performClick();
		MyFavoriteEntity saved = new SQLiteHelper(RuntimeEnvironment.getApplication()).geMyFavoriteList().get(0);
		// pid 2, type 0 and title 春晓 show that the saved row is the shown article, an online one.
		assertEquals(2, saved.getPid());
		assertEquals(0, saved.getType());
		assertEquals("春晓", saved.getTitle());
		// The action dismisses the sheet, so it no longer shows.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		myPreferences.fontSize = 4;
		// With the flag set, resuming re-renders the pages; waitFor holds until the flag is
		// cleared again.
		myPreferences.isFontSizeChange = true;
		controller.pause().resume();
		waitFor(() -> !myPreferences.isFontSizeChange);
		// Size 4 is expected to give a 24-px bold title, two pixels more than size 2.
		assertTrue(html((WebView) flipper.getChildAt(0)).contains("font:bold 24px"));

		// An old load date makes the next resume fetch again; the wait ends once the date has
		// changed and the spinner is hidden.
		myPreferences.lastLoadDate = "2000-01-01";
		controller.pause().resume();
		waitFor(() -> !"2000-01-01".equals(myPreferences.lastLoadDate) && loading.getVisibility() == View.GONE);
	}

	@Test
	public void anArticleFavouriteOpensItsArticleFromTheService() {
		// The id is passed as a String extra "3", the form the favourite screen reads it in.
		Intent intent = new Intent().putExtra("pid", "3");
		MyFavoriteViewActivity view = Robolectric.buildActivity(MyFavoriteViewActivity.class, intent).setup().get();
		waitFor(() -> view.findViewById(R.id.loading).getVisibility() == View.GONE);
		String page = html((WebView) view.findViewById(R.id.Favorite_WebView));
		assertTrue(page.contains("登鹳雀楼") && page.contains("更上一层楼") && page.contains("王之涣"));
	}
}
