/*
 * Shows a searchable list of melodies that grows one page at a time and opens the tapped melody in
 * MelodyViewActivity. Each LoadDataTask claims the next page number and fetches 20 entries through
 * MelodyDal on a worker thread. DataInit then hands the rows to the UI thread, where listdata and
 * hplist grow side by side, so one row position indexes both. A search sets the counter back to 0,
 * and page 0 clears both lists before filling, so search results replace the old rows instead of
 * being appended.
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
import com.velterix.entity.MelodyEntity;
import com.velterix.net.MelodyDal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rcp.com.other.ActivityMeg;

public class MelodyListActivity extends BaseActivity implements CustomSearchBox.SearchBoxListener
{
	private LoadMoreListView listview;
	private SimpleAdapter listItemAdapter;
	/**
	 * Entities in the same order as the row maps in hplist; item clicks read from here by
	 * position.
	 */
	private List<MelodyEntity> listdata;
	/**
	 * Each new LoadDataTask reads this value and then increments it.
	 */
	private int pageindex=0;//记录加载数据的页数
	private ArrayList<HashMap<String, Object>> hplist;
	
	private TextView common_title;
	private Button title_back;
	private	Intent fromIntent=null;
	
	private LinearLayout loading;
	
	CustomSearchBox mSearchBox;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_list);
	
		fromIntent=getIntent();
		
		hplist = new ArrayList<HashMap<String, Object>>();
	
		ActivityMeg.getInstance().addActivity(this);
		
		viewInit();
	}
	
	//初始化界面
	public void viewInit()
	{
		listview = (LoadMoreListView)findViewById(R.id.common_listview);
		common_title = (TextView)findViewById(R.id.common_title);
		loading=(LinearLayout)findViewById(R.id.loading);
		
		mSearchBox = (CustomSearchBox)findViewById(R.id.customsearchbox);
	    mSearchBox.setSearchBoxListener(this);
	    mSearchBox.setHintResource(R.string.NavMelodySearchWatermark);
	    
		//加载数据列表
	    listdata =new ArrayList<MelodyEntity>();
	    String titleString = fromIntent.getStringExtra("title");
		common_title.setText(titleString);
		
		// Starting the load before the adapter exists works because onPostExecute runs on the UI
		// thread only after viewInit returns, and by then listItemAdapter is set.
		new LoadDataTask().execute();
		
		listItemAdapter = new SimpleAdapter(MelodyListActivity.this,hplist,R.layout.common_list_item,        
                new String[] {"ItemTitle","ItemText"},        
                new int[] {R.id.common_list_item_title,R.id.common_list_item_detail}         
				);     
		listview.setAdapter(listItemAdapter);
		
		listview.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener(){
			@Override
			public void onLoadMore() {
				// Each scroll to the end starts a task for the next page; after pages 0 and 1 have
				// loaded, this one requests page 2.
				new LoadDataTask().execute();
			}
		});
		
		listview.setOnItemClickListener(new  AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 indexes listdata directly, because DataInit adds entities and row maps in
				// the same order.
				MelodyEntity entity =listdata.get(arg2);
				Intent PreIntent=new Intent(MelodyListActivity.this, MelodyViewActivity.class);
			    PreIntent.putExtra("melodyentity", entity);	
			    pushController(PreIntent);
			}
		});
		
		//返回监听
		title_back=(Button)findViewById(R.id.common_back);
	    title_back.setOnClickListener(onClickListener);
	}
	
	private class LoadDataTask extends AsyncTask<Void, Void, Void>{
		// Taken on the UI thread when the load is created, so a search that resets pageindex
		// meanwhile is not undone by a load still running.
		private final int page = pageindex++;

		@Override
		protected Void doInBackground(Void... params) {
			// A task cancelled before its background step skips the fetch, and onCancelled then
			// ends the load-more state in place of onPostExecute.
			if (!isCancelled()) {
				DataInit(page);
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			listview.requestLayout();
			// DataInit posted its row changes before this task finished, so they run on the UI
			// thread ahead of this callback and the adapter sees the new rows.
			listItemAdapter.notifyDataSetChanged();
			listview.onLoadMoreComplete();
			// Page 0 is the first page of a new list (on open or after a search), so the loading
			// panel is hidden.
			if(page==0)
			{
				loading.setVisibility(View.GONE);
			}
			super.onPostExecute(result);
		}
		
		@Override
		protected void onCancelled() {
			listview.onLoadMoreComplete();
		}
	}
	
	//获取数据信息
	public void DataInit(final int page)
	{
		MelodyDal dal = new MelodyDal();
		// The current search text is passed to getListByPage along with the page number and a page
		// size of 20.
		String key = mSearchBox.getSearchKey();
		final List<MelodyEntity> tempdata = dal.getListByPage(page, 20, key);
		
		// The rows change on the UI thread, where the list reads them.
		runOnUiThread(new Runnable() {
			public void run() {
				// Page 0 starts a new list, so the old rows are dropped, while later pages append.
				// After a search, page 0 replaces the results and the next load-more adds page 1.
				if(page==0)
				{
					hplist.clear();
					listdata.clear();
				}
		
				HashMap<String, Object> map;
				MelodyEntity entity;
				for(int i=0;i<tempdata.size();i++)
				{
					entity = tempdata.get(i);
					listdata.add(entity);
			
					map = new HashMap<String, Object>();
				    map.put("ItemTitle", entity.getName());
				    map.put("ItemText", entity.getNameDetail());
				    hplist.add(map);
				}
			}
		});
	}
	
	//监听返回按钮
	private Button.OnClickListener onClickListener = new Button.OnClickListener(){
		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.common_back)
			{
				backController();
			}
		}
	};

	@Override
	public void ClearAction() {
		
	}

	@Override
	public void SearchAction() {
		// Resetting here makes the new task take page 0 and leaves the counter at 1 for the next
		// load-more.
		pageindex=0;
		loading.setVisibility(View.VISIBLE);
		new LoadDataTask().execute();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Page tracking under the name MelodyList, which onPause ends.
		MobclickAgent.onPageStart("MelodyList");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MelodyList");
		MobclickAgent.onPause(this);
	}
}
