/*
 * Shows a searchable list of authors, 20 per page, each row giving the author's name and poem
 * count. viewInit binds a SimpleAdapter to hplist and starts the first LoadDataTask; later pages
 * load when LoadMoreListView asks for more, and SearchAction restarts from page 0 with the search
 * box's current key. Each task's worker thread asks AuthorDal for one page and appends it, on the
 * UI thread, to two parallel lists: listdata holds the AuthorEntity objects and hplist the
 * displayed rows, so position i in both is the same author. A tap opens PoemListActivity for that
 * author.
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
import com.velterix.entity.AuthorEntity;
import com.velterix.net.AuthorDal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rcp.com.other.ActivityMeg;

public class AuthorListActivity extends BaseActivity implements CustomSearchBox.SearchBoxListener {
    private Button title_back;
    private TextView common_title;
    /**
     * Zero-based index of the next page to fetch; pages hold 20 authors. Each load takes it and
     * moves it on by one when it starts, so after the first load starts it is 1.
     */
    private int pageindex = 0;
    private Intent fromIntent;
    private LinearLayout loading;

    private LoadMoreListView listview;
    private SimpleAdapter listItemAdapter;
    /**
     * Display rows for the SimpleAdapter, one map per author with keys ItemTitle and ItemText,
     * kept index-aligned with listdata, which the click handler reads by position.
     */
    private ArrayList<HashMap<String, Object>> hplist;
    private List<AuthorEntity> listdata;
    CustomSearchBox mSearchBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list);
        fromIntent = getIntent();
        // Created before viewInit because the adapter built there takes this list object; later
        // loads fill it in place.
        hplist = new ArrayList<HashMap<String, Object>>();
        ActivityMeg.getInstance().addActivity(this);

        viewInit();
    }

    public void viewInit() {
        listview = (LoadMoreListView) findViewById(R.id.common_listview);
        common_title = (TextView) findViewById(R.id.common_title);
        mSearchBox = (CustomSearchBox) findViewById(R.id.customsearchbox);
        mSearchBox.setSearchBoxListener(this);
        mSearchBox.setHintResource(R.string.NavAuthorSearchWatermark);

        loading = (LinearLayout) findViewById(R.id.loading);
        listdata = new ArrayList<AuthorEntity>();
        String titleString = fromIntent.getStringExtra("title");
        common_title.setText(titleString);

        // This first task takes page 0 and moves pageindex to 1.
        LoadDataTask updatetask = new LoadDataTask();
        updatetask.execute();
        listItemAdapter = new SimpleAdapter(AuthorListActivity.this, hplist,//数据源
                R.layout.common_list_item,//ListItem的XML实现
                //动态数组中与子项对应的键
                new String[]{"ItemTitle", "ItemText"},
                //ListItem的XML文件里面的两个TextView ID
                new int[]{R.id.common_list_item_title, R.id.common_list_item_detail}

        );
        listview.setAdapter(listItemAdapter);

        // Each request starts a new task for the next page: after the first load the first scroll
        // asks for page 1, the next for page 2, and so on.
        listview.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadDataTask updatetask = new LoadDataTask();
                updatetask.execute();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // The clicked position indexes listdata directly, which holds because each hplist
                // row was added at the same index as its entity.
                AuthorEntity entity = listdata.get(arg2);
                Intent intent = new Intent(AuthorListActivity.this, PoemListActivity.class);
                // The next screen receives the author's name and ID as the "authorname" and
                // "authorid" extras.
                intent.putExtra("authorname",entity.getAuthorName());
                intent.putExtra("authorid",entity.getAuthorID());
                pushController(intent);

            }
        });
        title_back = (Button) findViewById(R.id.common_back);
        title_back.setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {//左上角返回按钮的事件监听控制
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.common_back:
                    backController();
                    break;
            }

        }
    };

    public void DataInit(final int page) {
        AuthorDal authorDal = new AuthorDal();
        // Read on the worker thread at each load, so a page fetched by scrolling uses whatever key
        // is in the box at that moment, not necessarily the one last searched.
        String key = mSearchBox.getSearchKey();
        final List<AuthorEntity> tempdata = authorDal.getListByPage(page, 20, key);

        // The rows change on the UI thread, where the list reads them.
        runOnUiThread(new Runnable() {
            public void run() {
                // Page 0 starts a fresh list, so the old rows go first; any other page appends.
                // Example: a search resets to page 0 and its results replace everything, then a
                // scroll loads page 1 and its rows are added after them.
                if (page == 0) {
                    hplist.clear();
                    listdata.clear();
                }
                // An empty page adds nothing; a null page throws at size() on the UI thread.
                for (int i = 0; i < tempdata.size(); i++) {
                    AuthorEntity item = tempdata.get(i);
                    listdata.add(item);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("ItemTitle", item.getAuthorName());
                    // The second line fills the AuthorPoemCount format string with the author's
                    // poem count.
                    map.put("ItemText", String.format(getString(R.string.AuthorPoemCount),item.getPoemCount()));
                    hplist.add(map);
                }
            }
        });
    }

    @Override
    public void ClearAction() {

    }

    @Override
    public void SearchAction() {
        // Resets paging so the new task takes page 0, which clears and refills the list; the
        // loading panel stays visible until that page arrives.
        pageindex = 0;
        loading.setVisibility(View.VISIBLE);
        LoadDataTask task = new LoadDataTask();
        task.execute();

    }

    private class LoadDataTask extends AsyncTask<Void, Void, Void> {
        // Taken on the UI thread when the load is created, so a search that resets pageindex
        // meanwhile is not undone by a load still running.
        private final int page = pageindex++;

        @Override
        protected Void doInBackground(Void... params) {
            if (!this.isCancelled()) {
                DataInit(page);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The rows were queued on the UI thread before this result, so the refresh here sees
            // them.
            listItemAdapter.notifyDataSetChanged();
            // Ends the load-more state so the list can ask for the next page again.
            listview.onLoadMoreComplete();
            // Page 0 is the first page of a fresh list, for example right after a search, so the
            // loading panel hides then and not on later pages.
            if (page == 0) {
                loading.setVisibility(View.GONE);
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled() {
            // A cancelled load still ends the load-more state, even though no rows were added.
            listview.onLoadMoreComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing is paired: onPageStart here, onPageEnd in onPause under the same name.
        MobclickAgent.onPageStart("AuthorList");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AuthorList");
        MobclickAgent.onPause(this);
    }
}
