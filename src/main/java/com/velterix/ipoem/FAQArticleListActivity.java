/*
 * Shows a paged, searchable list of FAQ articles, each row with the question and its author, and
 * opens a detail screen for a tapped row. Each load is a LoadDataTask that takes the next page
 * number when created. It fetches 20 entries for the search box's key in the background, then
 * appends them on the UI thread to two parallel lists: listdata holds the entities, and hplist
 * holds the row maps the adapter reads. Page 0 loads at start and after each search, and each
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

public class FAQArticleListActivity  extends BaseActivity implements SearchBoxListener {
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
		
		// Started before the adapter exists; this works because the row update and onPostExecute
		// both run on the UI thread, which reaches them only after viewInit returns.
		new LoadDataTask().execute();
		
		// The keys "ItemTitle" and "ItemText" must match the map keys filled in DataInit, or the
		// row views stay empty.
		listItemAdapter=new SimpleAdapter(FAQArticleListActivity.this,
				hplist, 
				R.layout.common_list_item, 
				new String[] {"ItemTitle", "ItemText"}, 
		         new int[] {R.id.common_list_item_title,R.id.common_list_item_detail}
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
				// The position indexes listdata directly, which relies on listdata and hplist
				// being appended in the same order.
				FAQEntity entity=listdata.get(position);
				Intent intent = new Intent(FAQArticleListActivity.this,FAQViewActivity.class);
				intent.putExtra("fid", entity.getFID());
				pushController(intent);
			}});
		
		title_back=(Button) findViewById(R.id.common_back);	
		title_back.setOnClickListener(onClickListener);
	}
	
	/**
	 * Runs from doInBackground. It fetches the given page of size 20 for the current search key.
	 * Page 0 clears earlier rows first.
	 */
	public void DataInit(final int page){
	
		String key = mSearchBox.getSearchKey();
		
		FAQDal dal=new FAQDal();
		// Runs on the background thread, since this is a network fetch; an empty result adds no
		// rows, but page 0 still clears the old ones.
		final List<FAQEntity> tempdata=dal.getArticleListByPage(page, 20,key);
		// The rows change on the UI thread, where the list reads them.
		runOnUiThread(new Runnable() {
			public void run() {
				// the first page replaces any earlier results
				if(page==0){
					hplist.clear();
					listdata.clear();
				}
				// Every entity goes into both lists at the same index, so row i on screen is
				// listdata entry i when tapped.
				for(int i=0;i<tempdata.size();i++){
					FAQEntity entity=tempdata.get(i);
					listdata.add(entity);
					HashMap<String,Object> map=new HashMap<String,Object>();
					map.put("ItemTitle", entity.getQuestion());
					map.put("ItemText", entity.getAuthor());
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
			// The row update was posted to the UI thread before this runs, so the adapter sees the
			// new rows.
			listItemAdapter.notifyDataSetChanged();
			// Ends the list's load-more state so the next request can start another task.
			listview.onLoadMoreComplete();
			
			// Page 0 loads at start and after a search. The full-screen loading panel is hidden
			// only then.
			if (page==0)
			{
				loading.setVisibility(View.GONE);
			}

			super.onPostExecute(result);
		}
		
		@Override
		protected void onCancelled(){
			// Also ends the load-more state when the task is cancelled, even though no rows were
			// added.
			listview.onLoadMoreComplete();
		}
	}

	@Override
	public void ClearAction() {
		//no action for this page
	}
	
	@Override
	public void SearchAction() {
		// Example: after pages 0, 1 and 2 pageindex is 3; the reset makes the new task take page 0
		// and leaves pageindex at 1 for the next load-more.
		pageindex=0;
		loading.setVisibility(View.VISIBLE);
		new LoadDataTask().execute();
	}
}
