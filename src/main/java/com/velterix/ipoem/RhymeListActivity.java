/*
 * Shows a paged, searchable list of rhyme entries for one rhyme type and opens the detail screen
 * for a tapped entry. The type id and title come as intent extras from RhymeTypeActivity. Each
 * LoadDataTask claims the next page number, and DataInit fetches 20 rows for that type and search
 * key off the UI thread. It fills listdata with entities and hplist with head and mother text for
 * the two-line adapter. Pressing back nulls the adapter, and onPostExecute checks for that before
 * refreshing.
 */
package com.velterix.ipoem;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.costum.android.widget.LoadMoreListView;
import com.umeng.analytics.MobclickAgent;
import com.velterix.control.CustomSearchBox;
import com.velterix.entity.RhymeEntity;
import com.velterix.net.RhymeDal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rcp.com.other.ActivityMeg;

public class RhymeListActivity extends BaseActivity implements CustomSearchBox.SearchBoxListener {

	private LoadMoreListView listview;
	private List<RhymeEntity> listdata;
	private SimpleAdapter listItemAdapter;
	private int pageindex = 0;
	private LinearLayout loading;
	/**
	 * Rhyme type id as a string; it is passed to every page request and appended to the analytics
	 * page name.
	 */
	private String typeString;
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

		hplist = new ArrayList<HashMap<String, Object>>();


		ActivityMeg.getInstance().addActivity(this);

		viewInit();
	}

	/**
	 * 控件初始化
	 */
	public void viewInit() {
		listview = (LoadMoreListView) this.findViewById(R.id.common_listview);
		common_title = (TextView) this.findViewById(R.id.common_title);
		
		mSearchBox = (CustomSearchBox) this.findViewById(R.id.customsearchbox);
		mSearchBox.setSearchBoxListener(this);
		mSearchBox.setHintResource(R.string.NavRhymeSearchWatermark);
		
		loading = (LinearLayout) this.findViewById(R.id.loading);
		
		listdata = new ArrayList<RhymeEntity>();
		
		String titleString = fromIntent.getStringExtra("title");
		typeString = fromIntent.getStringExtra("type");
		common_title.setText(titleString);

		// The task is started before the adapter is built; this is safe because onPostExecute runs
		// on the UI thread only after viewInit has returned.
		new LoadDataTask().execute();

		listItemAdapter = new SimpleAdapter(this, hplist,
				R.layout.common_list_item, new String[] { "ItemTitle",
						"ItemText" }, new int[] { R.id.common_list_item_title,
						R.id.common_list_item_detail });
		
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
				// The row position indexes listdata, which DataInit keeps in step with hplist.
				RhymeEntity entity = listdata.get(arg2);
				Intent intent = new Intent(RhymeListActivity.this,
						RhymeViewActivity.class);
				intent.putExtra("rhymeentity", entity);

				pushController(intent);
			}

		});
		
		title_back = (Button) this.findViewById(R.id.common_back);
		title_back.setOnClickListener(onClickListener);
	}

	/**
	 * 底部上拉初始化数据，每次个数为20个
	 */
	public void DataInit(final int page) {
		RhymeDal dal = new RhymeDal();
		
		// Read at fetch time, so a scroll-triggered page uses the box's current key.
		String key = mSearchBox.getSearchKey();
	
		
		// Page 0 (the first load or a new search) replaces the rows. Higher pages append.
		final List<RhymeEntity> tempdata = dal.getListByPage(page, 20,
				typeString, key);

		// The rows change on the UI thread, where the list reads them.
		runOnUiThread(new Runnable() {
			public void run() {
				if (page == 0)
				{
					hplist.clear();
					listdata.clear();
				}
		
				for (int i = 0; i < tempdata.size(); i++) {

					RhymeEntity entity = tempdata.get(i);

					listdata.add(entity);
			
					HashMap<String, Object> map = new HashMap<String, Object>();
					// ItemTitle and ItemText fill the title and detail views, in the order given
					// to the adapter.
					map.put("ItemTitle", entity.getRhyHead());
					map.put("ItemText", entity.getRhyMother());

					hplist.add(map);
				}
			}
		});
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			if (v.getId() == R.id.common_back) {
				// Nulled before leaving so a task that finishes afterwards skips the refresh.
				listItemAdapter = null;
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

			// 返回后适配器已被置空
			if (listItemAdapter != null) {
				listItemAdapter.notifyDataSetChanged();
			}
			// Runs even without an adapter, so the list never stays in its load-more state.
			listview.onLoadMoreComplete();

			// Only page-0 loads hide the loading panel that SearchAction shows.
			if (page == 0) {
				loading.setVisibility(View.GONE);
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			listview.onLoadMoreComplete();
		}
	}



	@Override
	public void SearchAction() {
		// Reset first so the next task takes page 0 and replaces the rows; later scrolls continue
		// from page 1.
		pageindex = 0;
		loading.setVisibility(View.VISIBLE);
		new LoadDataTask().execute();
	}

	@Override
	public void ClearAction() {
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name includes the type; for example, type 3 is tracked as RhymeList3, and
		// onPause ends that same name.
		MobclickAgent.onPageStart("RhymeList"+typeString);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RhymeList"+typeString);
		MobclickAgent.onPause(this);
	}
}
