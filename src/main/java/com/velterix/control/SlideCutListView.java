/*
 * Records where a touch went down and which row it hit, then on lift measures the sideways travel.
 * A swipe over a third of the width cancels the ListView's own touch handling and reports the row.
 * Any other event is passed to ListView unchanged.
 */
package com.velterix.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView whose rows are removed by a sideways swipe: a swipe over a third of the list's width
 * calls RemoveListener.removeItem with its direction and the row's position.
 */
public class SlideCutListView extends ListView {
	public enum RemoveDirection {
		RIGHT, LEFT
	}

	public interface RemoveListener {
		void removeItem(RemoveDirection direction, int position);
	}

	private RemoveListener mRemoveListener;
	/**
	 * The x of the latest down, the start point for the swipe distance.
	 */
	private float downX;
	/**
	 * INVALID_POSITION while no down has landed on a row.
	 */
	private int slidePosition = INVALID_POSITION;

	public SlideCutListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRemoveListener(RemoveListener removeListener) {
		this.mRemoveListener = removeListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			// pointToPosition gives INVALID_POSITION for a down outside every row, and the lift
			// below is then ignored.
			slidePosition = pointToPosition((int) ev.getX(), (int) ev.getY());
		} else if (ev.getAction() == MotionEvent.ACTION_UP && slidePosition != INVALID_POSITION) {
			float dx = ev.getX() - downX;
			// Integer division: on a 1080-px-wide list the threshold is 360, so a 400-px swipe
			// removes the row and a 300-px one does not.
			if (Math.abs(dx) > getWidth() / 3) {
				// The swipe is no tap: the list is told the touch ended, and no row is clicked.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				// setRemoveListener must have been called before any such swipe, as the listener
				// is used unchecked.
				mRemoveListener.removeItem(dx > 0 ? RemoveDirection.RIGHT : RemoveDirection.LEFT,
						slidePosition);
				// The lift is consumed here and never reaches ListView, which has already handled
				// the cancel.
				return true;
			}
		}
		// Downs, moves and short lifts go to ListView, so scrolling and taps work as usual.
		return super.onTouchEvent(ev);
	}
}
