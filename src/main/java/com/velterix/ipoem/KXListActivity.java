/*
 * Shows a paged, searchable list of KXEntity rows whose title and type come from the starting
 * intent. Each LoadDataTask claims the next page number when it is created. DataInit fetches 20
 * rows for that page and the current search key through KXDal in the background. It then posts the
 * row changes to the UI thread, and page 0 clears the old rows first. onPostExecute refreshes the
 * adapter and ends the load-more state. Tapping a row opens KXViewActivity with that entity.
 */
package com.velterix.ipoem;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.costum.android.widget.LoadMoreListView;
import com.umeng.analytics.MobclickAgent;
import com.velterix.adapter.KXAdapter;
import com.velterix.control.CustomSearchBox;
import com.velterix.entity.KXEntity;
import com.velterix.net.KXDal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rcp.com.other.ActivityMeg;

public class KXListActivity extends BaseActivity implements
		CustomSearchBox.SearchBoxListener  {
	private TextView common_title;
	private Button title_back;
	private Intent fromIntent;
	private KXAdapter listItemAdapter;
	private List<KXEntity> listdata;
	private String typeString;
	private LoadMoreListView listview;
	private LinearLayout loading;
	CustomSearchBox mSearchBox;
	/**
	 * Next page to request; incremented as each task is created and reset to 0 by SearchAction.
	 */
	private int pageindex = 0;

	// 用来装载列表项的变量
	private ArrayList<HashMap<String, Object>> hplist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_list);
		fromIntent = getIntent();
		this.hplist = new ArrayList<HashMap<String, Object>>();
		ActivityMeg.getInstance().addActivity(this);
		viewInit();
	}

	public void viewInit() {
		listview = (LoadMoreListView) findViewById(R.id.common_listview);
		common_title = (TextView) findViewById(R.id.common_title);
		loading = (LinearLayout) findViewById(R.id.loading);
		mSearchBox = (CustomSearchBox) findViewById(R.id.customsearchbox);
		mSearchBox.setSearchBoxListener(this);
		listdata = new ArrayList<KXEntity>();
		String titleString = fromIntent.getStringExtra("title");
		typeString = fromIntent.getStringExtra("type");
		common_title.setText(titleString);

		// Claims page 0. The adapter below wraps the same listdata list, so the rows posted by
		// DataInit reach it.
		new LoadDataTask().execute();

		listItemAdapter = new KXAdapter(listdata, this);

		listview.setAdapter(listItemAdapter);
		listview.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
			public void onLoadMore() {
				// 执行加载任务
				new LoadDataTask().execute();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The clicked position indexes listdata directly. KXViewActivity reads the entity
				// back from the kxentity extra.
				KXEntity entity = listdata.get(arg2);
				Intent intent = new Intent(KXListActivity.this,
						KXViewActivity.class);
				intent.putExtra("kxentity", entity);

				pushController(intent);
			}
		});

		title_back = (Button) findViewById(R.id.common_back);
		title_back.setOnClickListener(onClickListener);
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.common_back) {
				listItemAdapter = null;
				backController();
			}
		}
	};

	public void DataInit(final int page) {
		KXDal helper = new KXDal();
		String key = mSearchBox.getSearchKey();
		 final List<KXEntity>tempdata = helper.getListByPage(page,
		 20,key);
		// The rows change on the UI thread, where the list reads them.
		runOnUiThread(new Runnable() {
			public void run() {
				if (page == 0) {
					hplist.clear();
					listdata.clear();
				}
				for (int i = 0; i < tempdata.size(); i++) {
					KXEntity tEntity = tempdata.get(i);
					listdata.add(tEntity);

					HashMap<String, Object> map = new HashMap<String, Object>();
					try {
						map.put("ItemTitle", tEntity.getDicKXHead());
						map.put("ItemText", tEntity.getDicPath());
						hplist.add(map);
					} catch (Exception e) {

					}
				}
			}
		});

	}

	private class LoadDataTask extends AsyncTask<Void, Void, Void> {
		// Taken on the UI thread when the load is created, so a search that resets pageindex
		// meanwhile is not undone by a load still running.
		private final int page = pageindex++;

		@Override
		protected void onCancelled() {
			// Ends the load-more footer state even when the task does not finish normally.
			listview.onLoadMoreComplete();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			if (!isCancelled()) {
				DataInit(page);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The back button clears the adapter, and a load may end after it.
			if (listItemAdapter != null) {
				listItemAdapter.setmListData(listdata);
				listItemAdapter.notifyDataSetChanged();
			}
			listview.onLoadMoreComplete();
			// Page 0 is the first page of a fresh load or search.
			if (page == 0) {
				loading.setVisibility(View.GONE);
			}
			super.onPostExecute(result);
		}
	}

	@Override
	public void ClearAction() {

	}

	@Override
	public void SearchAction() {
		// With the counter at 0, the new task loads page 0, which clears the old rows and hides
		// the loading view when it finishes.
		pageindex = 0;
		loading.setVisibility(View.VISIBLE);
		new LoadDataTask().execute();
	}

	

	 @Override
	    public void onResume() {
	    super.onResume();
	    // The type is part of the page name, so each list type is reported as its own page.
	    MobclickAgent.onPageStart("KXList"+typeString);
	    MobclickAgent.onResume(this);
	    }
	   
	    @Override
	    public void onPause() {
	        super.onPause();
	        MobclickAgent.onPageEnd("KXList"+typeString); 
	        MobclickAgent.onPause(this);
	        
	    }
}
