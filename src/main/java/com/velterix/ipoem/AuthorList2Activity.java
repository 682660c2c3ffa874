/*
 * Shows every dynasty in an expandable list. onCreate registers the screen with ActivityMeg and
 * calls viewInit, which binds the views, sets the title from the starting intent's "title" extra,
 * starts a LoadDataTask and attaches an ExpandAdapter to the shared listdata list. The task's
 * worker thread fetches all dynasties from AuthorDal and copies them into listdata on the UI
 * thread; onPostExecute then refreshes the adapter and hides the loading panel. The back button
 * and back key both leave through backController.
 */
package com.velterix.ipoem;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.velterix.adapter.ExpandAdapter;
import com.velterix.entity.DynastyEntity;
import com.velterix.net.AuthorDal;

import java.util.ArrayList;
import java.util.List;

import rcp.com.other.ActivityMeg;

public class AuthorList2Activity extends BaseActivity {
    private Button title_back;
    private TextView common_title;
    private Intent fromIntent;
    private LinearLayout loading;

    private List<DynastyEntity> listdata;
    private ExpandableListView mListView;
    private ExpandAdapter mAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.author_list);
        fromIntent = getIntent();
        ActivityMeg.getInstance().addActivity(this);

        viewInit();
    }

    public void viewInit() {
        mListView = (ExpandableListView) findViewById(R.id.author_listview);
        mListView.setGroupIndicator(getResources().getDrawable(R.drawable.expander_floder));
        // Lets child views take focus first, so the list itself gets focus only when none of its
        // children wants it.
        mListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        common_title = (TextView) findViewById(R.id.common_title);
        loading = (LinearLayout)findViewById(R.id.loading);

        // The adapter is given this same list object, and DataInit fills it in place, so the
        // adapter sees the rows without being replaced.
        listdata = new ArrayList<>();
        String titleString = fromIntent.getStringExtra("title");
        common_title.setText(titleString);

        // The task starts before the adapter exists, but its results reach listdata only through
        // UI-thread callbacks, which run after viewInit returns, so the adapter is attached by
        // then.
        LoadDataTask updatetask = new LoadDataTask();
        updatetask.execute();
        mAdapter = new ExpandAdapter(AuthorList2Activity.this, listdata);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                DynastyEntity entity = listdata.get(arg2);
                Intent intent = new Intent(AuthorList2Activity.this, PoemListActivity.class);
                // Opens the next screen with the slide-left animation set in BaseActivity.
                pushController(intent);

            }
        });
        title_back = (Button) findViewById(R.id.common_back);
        title_back.setOnClickListener(onClickListener);
    }

    /**
     * Only the back button is wired here; it finishes the screen with the slide-right animation.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {//左上角返回按钮的事件监听控制
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.common_back:
                    backController();
                    break;
            }

        }
    };

    /**
     * Runs on the AsyncTask's worker thread. On the UI thread, where the list reads it, it clears
     * the list, then copies every dynasty. An empty result leaves the list empty, and a null
     * result throws at size().
     */
    public void DataInit() {
        AuthorDal authorDal = new AuthorDal();

        final List<DynastyEntity> tempdata = authorDal.getAuthorAllList();

        // Queued on the UI thread before the task posts its result, so this copy runs before
        // onPostExecute and the refresh there sees the filled list.
        runOnUiThread(new Runnable() {
            public void run() {
                listdata.clear();
                for (int i = 0; i < tempdata.size(); i++) {
                    DynastyEntity item = tempdata.get(i);
                    listdata.add(item);
                }
            }
        });
    }

    /**
     * Runs once per viewInit. A cancelled load skips onPostExecute, and onCancelled here does
     * nothing, so the loading panel stays as it was.
     */
    private class LoadDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            if (!this.isCancelled()) {
                DataInit();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread, so views may be touched here: the list shows the dynasties
            // and the loading panel is hidden.
            mAdapter.notifyDataSetChanged();
            loading.setVisibility(View.GONE);
            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled() {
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
