/*
 * Shows a paged, searchable list of FAQ questions, one title per row, and opens the full entry for
 * a tapped row. Each LoadDataTask claims the next page number on creation and fetches 20 entries
 * for the search key in the background. It then adds them on the UI thread to listdata, the entity
 * list, and to hplist, the row maps behind the adapter. A search resets paging to page 0, and each
 * load-more request from the list fetches the following page.
 */
package com.velterix.ipoem;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.costum.android.widget.LoadMoreListView;
import com.costum.android.widget.LoadMoreListView.OnLoadMoreListener;
import com.velterix.control.CustomSearchBox;
import com.velterix.control.CustomSearchBox.SearchBoxListener;
import com.velterix.entity.FAQEntity;
import com.velterix.net.FAQDal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rcp.com.other.ActivityMeg;

public class FAQListActivity extends BaseActivity implements SearchBoxListener {
	private LoadMoreListView listview;	
	private Intent fromIntent;
	private ArrayList<HashMap<String,Object>> hplist;
	private SimpleAdapter listItemAdapter;
	private Button title_back;
	private TextView common_title;
	private List<FAQEntity> listdata;
	private int pageindex=0;
	private LinearLayout loading;
	CustomSearchBox mSearchBox;
	
	OnClickListener onClickListener=new OnClickListener(){

		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.common_back){
				backController();
			}			
		}};
		
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);               
        setContentView(R.layout.common_list);  
        fromIntent=getIntent();
        hplist=new ArrayList<HashMap<String,Object>>();
        ActivityMeg.getInstance().addActivity(this);      
        viewInit(); 
    }
	
	public void viewInit(){
		listview=(LoadMoreListView)findViewById(R.id.common_listview);
		common_title=(TextView)findViewById(R.id.common_title);
		loading=(LinearLayout)findViewById(R.id.loading);
		
		mSearchBox = (CustomSearchBox)findViewById(R.id.customsearchbox);
		mSearchBox.setSearchBoxListener(this);
		mSearchBox.setHintResource(R.string.NavFAQSearchWatermark);

		listdata=new ArrayList<FAQEntity>();
		
		String titleString=fromIntent.getStringExtra("title");
		common_title.setText(titleString);
		
		// Safe before the adapter is built, since the row update and onPostExecute wait on the UI
		// thread until viewInit returns.
		new LoadDataTask().execute();
		
		// This row layout shows only the title, so each row map needs only the "ItemTitle" key.
		listItemAdapter=new SimpleAdapter(FAQListActivity.this,
				hplist, 
				R.layout.common_list_item_nodetail, 
				new String[] {"ItemTitle"}, 
		         new int[] {R.id.common_list_item_title}
				 );
		listview.setAdapter(listItemAdapter);		
			
		listview.setOnLoadMoreListener(new OnLoadMoreListener(){         
            @Override
            public void onLoadMore() {                
            	new LoadDataTask().execute();
            }
               
        });
		
		listview.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The tapped position is used as an index into listdata, which stays aligned with
				// hplist because DataInit adds to both together.
				FAQEntity entity=listdata.get(position);
				Intent intent = new Intent(FAQListActivity.this,FAQViewActivity.class);
				intent.putExtra("fid", entity.getFID());
				pushController(intent);
			}});
		
		title_back=(Button) findViewById(R.id.common_back);	
		title_back.setOnClickListener(onClickListener);
	}
	
	/**
	 * Called from doInBackground. It fetches the given page of size 20 for the current key. Page 0
	 * drops earlier rows.
	 */
	public void DataInit(final int page){
		
		String key = mSearchBox.getSearchKey();
		
		FAQDal dal=new FAQDal();
		// The network call stays on the background thread; an empty list adds nothing, though page
		// 0 has still cleared the earlier rows.
		final List<FAQEntity> tempdata=dal.getFaqListByPage(page, 20,key);
		// The rows change on the UI thread, where the list reads them.
		runOnUiThread(new Runnable() {
			public void run() {
				// the first page replaces any earlier results
				if(page==0){
					hplist.clear();
					listdata.clear();
				}
				// Each entity is added to listdata and hplist in the same order, keeping the tap
				// index and the row index equal.
				for(int i=0;i<tempdata.size();i++){
					FAQEntity entity=tempdata.get(i);
					listdata.add(entity);
					HashMap<String,Object> map=new HashMap<String,Object>();
					map.put("ItemTitle", entity.getQuestion());
					hplist.add(map);
				}
			}
		});
	}		
	
	private class LoadDataTask extends AsyncTask<Void, Void, Void> {
		// Taken on the UI thread when the load is created, so a search that resets pageindex
		// meanwhile is not undone by a load still running.
		private final int page = pageindex++;

		   
		@Override
		protected Void doInBackground(Void... params) {
			if(!isCancelled()){
				DataInit(page);
			}
			return null;
		}     
		   
		@Override
		protected void onPostExecute(Void result) {
			// The rows were posted to the UI thread before this callback, so notifying the adapter
			// shows them.
			listItemAdapter.notifyDataSetChanged();
			// Releases the list's load-more state so that a further request can start another
			// page.
			listview.onLoadMoreComplete();
			// True only when page 0 loaded, at start or after a search. Only then is the
			// loading panel hidden.
			if (page==0)
			{
				loading.setVisibility(View.GONE);
			}

			super.onPostExecute(result);
		}
		
		@Override
		protected void onCancelled(){
			// A cancelled task releases the load-more state too, without changing the rows.
			listview.onLoadMoreComplete();
		}
	}

	
	@Override
	public void ClearAction() {
		//no action for this page
	}

	@Override
	public void SearchAction() {
		// Example: with pageindex at 4 after pages 0 to 3, the reset makes the search task take
		// page 0 and leaves pageindex at 1.
		pageindex=0;
		loading.setVisibility(View.VISIBLE);
		new LoadDataTask().execute();
	}
}
