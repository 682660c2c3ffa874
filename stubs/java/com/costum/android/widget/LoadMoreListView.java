package com.costum.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Replacement for a third-party list view that no registry serves, written from the app's paged
 * lists: when the list is scrolled to its last row by the user and no load is under way, it shows a footer and
 * calls OnLoadMoreListener.onLoadMore(); onLoadMoreComplete() ends the load. The footer comes
 * after the rows, so row positions stay the data's positions.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	private OnLoadMoreListener mOnLoadMoreListener;
	private boolean mIsLoadingMore;
	private int mScrollState = SCROLL_STATE_IDLE;
	private final TextView mFooter;

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFooter = new TextView(context);
		mFooter.setText("加载中…");
		mFooter.setPadding(0, 20, 0, 20);
		mFooter.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		mFooter.setVisibility(View.GONE);
		addFooterView(mFooter, null, false);
		setOnScrollListener(this);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		mOnLoadMoreListener = onLoadMoreListener;
	}

	public void onLoadMoreComplete() {
		mIsLoadingMore = false;
		mFooter.setVisibility(View.GONE);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Only a list longer than the screen, that the user scrolls down to its end, asks for more.
		if (mOnLoadMoreListener != null && !mIsLoadingMore && mScrollState != SCROLL_STATE_IDLE
				&& visibleItemCount < totalItemCount
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			mIsLoadingMore = true;
			mFooter.setVisibility(View.VISIBLE);
			mOnLoadMoreListener.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		mScrollState = scrollState;
	}
}
