/*
 * Shows one author's poems as a paged, searchable list and opens the poem screen for a tapped row.
 * The author id and name arrive as intent extras. Each LoadDataTask claims the next page number,
 * and DataInit fetches 20 rows for that author and the current search key off the UI thread. It
 * then fills two parallel lists: listdata holds the entities for click lookup, and hplist holds
 * title maps for the SimpleAdapter. Page 0 clears both first, so the first load and every search
 * replace the rows, while scrolling to the end appends.
 */
package com.velterix.ipoem;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.costum.android.widget.LoadMoreListView;
import com.umeng.analytics.MobclickAgent;
import com.velterix.control.CustomSearchBox;
import com.velterix.entity.PoemEntity;
import com.velterix.net.PoemDal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rcp.com.other.ActivityMeg;

public class PoemListActivity extends BaseActivity implements CustomSearchBox.SearchBoxListener {

	private LoadMoreListView listview;
	private List<PoemEntity> listdata;
	private SimpleAdapter listItemAdapter;
	/**
	 * Next page to request. Each LoadDataTask takes it and increments it, and SearchAction sets it
	 * back to 0.
	 */
	private int pageindex = 0;
	private LinearLayout loading;
	/**
	 * Static, so it holds the id read by the most recently created instance; DataInit passes it to
	 * every page request.
	 */
	private static String authorid;
	/**
	 * One map per row under the key ItemTitle, in the same order as listdata, so one click
	 * position indexes both.
	 */
	private ArrayList<HashMap<String, Object>> hplist;
	private Intent fromIntent;
	private Button title_back;
	private TextView common_title;

	CustomSearchBox mSearchBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		

		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_list);

		fromIntent = this.getIntent();
		authorid = fromIntent.getStringExtra("authorid");

		hplist = new ArrayList<HashMap<String, Object>>();
	
		ActivityMeg.getInstance().addActivity(this);

		viewInit();
	}

	/**
	 * 控件初始化
	 */
	public void viewInit() {
		listview = (LoadMoreListView) this.findViewById(R.id.common_listview);
		common_title = (TextView) this
				.findViewById(R.id.common_title);
		loading = (LinearLayout) this.findViewById(R.id.loading);
		mSearchBox = (CustomSearchBox) this.findViewById(R.id.customsearchbox);
		mSearchBox.setSearchBoxListener(this);
		mSearchBox.setHintResource(R.string.NavSearchWatermark);

		listdata = new ArrayList<PoemEntity>();

		// Starting the load before the adapter exists works: onPostExecute runs on the UI thread,
		// so it cannot run until viewInit has returned.
		new LoadDataTask().execute();

		String authorname = fromIntent.getStringExtra("authorname");

		// With no authorname extra, string concatenation shows the text null before the album
		// suffix.
		common_title.setText(authorname + getString(R.string.NousAlbum));

		listItemAdapter = new SimpleAdapter(this, hplist,
				R.layout.common_list_item_nodetail, new String[] { "ItemTitle"},
				new int[] { R.id.common_list_item_title});

		listview.setAdapter(listItemAdapter);

		listview.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

			public void onLoadMore() {
				// Do the work to load more items at the end of list
				// here
				new LoadDataTask().execute();
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the row position; it matches listdata because DataInit appends to
				// listdata and hplist together.
				PoemEntity entity = listdata.get(arg2);
				Intent intent = new Intent(PoemListActivity.this,
						PoemViewActivity.class);
				intent.putExtra("poementity", entity);

				pushController(intent);
			}

		});

		// A centered no-data label is added beside the list and registered as its empty view, so
		// it is shown in place of the list while the adapter has no rows.
		TextView emptyView = new TextView(this);
		emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setText(R.string.lblNoData);
		emptyView.setTextSize(20);
		emptyView.setVisibility(View.GONE);
		((ViewGroup) listview.getParent()).addView(emptyView);
		listview.setEmptyView(emptyView);

		title_back = (Button) this.findViewById(R.id.common_back);
		title_back.setOnClickListener(onClickListener);
	}

	/**
	 * 底部上拉初始化数据，每次个数为20个
	 */
	public void DataInit(final int page) {
		PoemDal dal = new PoemDal();
		
		// Read when the page is fetched, so a page loaded by scrolling uses the box's key at that
		// moment.
		String key = mSearchBox.getSearchKey();

		// Blocking request for page `page` with a page size of 20; it runs inside doInBackground,
		// off the UI thread.
		final List<PoemEntity> tempdata = dal.getListByPageWithAuthorID(authorid,
				page, 20, key);

		// The rows change on the UI thread, where the list reads them.
		runOnUiThread(new Runnable() {
			public void run() {
				// Page 0 drops the old rows; for example, page 1 then appends rows 21 to 40 after
				// the first 20.
				if (page == 0) {
					hplist.clear();
					listdata.clear();
				}

				for (int i = 0; i < tempdata.size(); i++) {

					PoemEntity entity = tempdata.get(i);

					listdata.add(entity);

					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("ItemTitle", entity.getTitle());

					hplist.add(map);
				}
			}
		});
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == R.id.common_back) {
				backController();
			}
		}
	};

	/**
	 * 后台线程
	 * 
	 *
	 */
	private class LoadDataTask extends AsyncTask<Void, Void, Void> {

		// Taken on the UI thread when the load is created, so a search that resets pageindex
		// meanwhile is not undone by a load still running.
		private final int page = pageindex++;

		@Override
		protected Void doInBackground(Void... params) {

			if (!isCancelled()) {
				DataInit(page);
			}
			return null;
		}

		/**
		 * 完成后动作
		 */
		@Override
		protected void onPostExecute(Void result) {

			// The adapter refresh redraws from hplist, and onLoadMoreComplete ends the load-more
			// state so the next scroll to the end can start another task.
			listview.requestLayout();

			listItemAdapter.notifyDataSetChanged();

			listview.onLoadMoreComplete();

			// Only page-0 loads (the first load and searches, which show the panel) hide the
			// loading panel.
			if (page == 0) {
				loading.setVisibility(View.GONE);
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			// A cancelled task still ends the load-more state but leaves the rows unchanged.
			listview.onLoadMoreComplete();
		}
	}

	/**
	 * Reset before the task is created, so that task takes page 0 and replaces the rows; the next
	 * scroll to the end then asks for page 1.
	 */
	public void SearchAction() {
		pageindex = 0;
		loading.setVisibility(View.VISIBLE);
		new LoadDataTask().execute();
	}

	public void ClearAction() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics page tracking, paired with the onPageEnd and onPause calls in onPause.
		MobclickAgent.onPageStart("PoemList");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PoemList");
		MobclickAgent.onPause(this);
	}

}
