/*
 * A WebView that runs its touches through a GestureDetector first, so a horizontal fling turns the
 * ViewFlipper it was given; other touches behave as in any WebView.
 */
package com.velterix.control;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import com.velterix.ipoem.R;

/**
 * A page of the home flipper: a horizontal fling shows the next page (leftwards) or the previous
 * one (rightwards).
 */
public class MyWebView extends WebView {
	/**
	 * Pixels of horizontal travel between down and up that a fling needs before it turns a page.
	 */
	private static final int FLING_MIN_DISTANCE = 100;
	private final ViewFlipper flipper;
	private final GestureDetector detector;

	public MyWebView(final Context context, ViewFlipper flipper) {
		super(context);
		this.flipper = flipper;
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				float dx = e2.getX() - e1.getX();
				// A fling from x 300 to x 20 gives dx -280, under -100, so the next page slides in
				// from the right.
				if (dx < -FLING_MIN_DISTANCE) {
					MyWebView.this.flipper.setInAnimation(context, R.anim.push_left_in);
					MyWebView.this.flipper.setOutAnimation(context, R.anim.push_left_out);
					MyWebView.this.flipper.showNext();
					return true;
				} else if (dx > FLING_MIN_DISTANCE) {
					MyWebView.this.flipper.setInAnimation(context, R.anim.push_right_in);
					MyWebView.this.flipper.setOutAnimation(context, R.anim.push_right_out);
					MyWebView.this.flipper.showPrevious();
					return true;
				}
				// Shorter flings are not consumed and stay with the WebView.
				return false;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first; when it consumes one, as on a fling, the WebView
		// itself does not get that event.
		return detector.onTouchEvent(event) || super.onTouchEvent(event);
	}
}
