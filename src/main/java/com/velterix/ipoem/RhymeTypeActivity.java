/*
 * Lists the rhyme types and opens RhymeListActivity for the type tapped, passing its id as a
 * string extra and its name as the title. A single LoadDataTask fetches all types in DataInit on a
 * worker thread and adds them to listdata. Its onPostExecute then builds a RhymeAdapter over that
 * list, attaches it and hides the loading panel. There is no paging or search, and the list is
 * loaded once each time the activity is created.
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
import android.widget.ListView;
import android.widget.TextView;

import com.velterix.adapter.RhymeAdapter;
import com.velterix.entity.RhymeTypeEntity;
import com.velterix.net.RhymeDal;

import java.util.ArrayList;
import java.util.List;

import rcp.com.other.ActivityMeg;

public class RhymeTypeActivity extends BaseActivity {

    private ListView listview;
    /**
     * Filled on the worker thread before any adapter exists; the adapter is only created in
     * onPostExecute, so the list widget never reads it while it is being filled.
     */
    private List<RhymeTypeEntity> listdata;
    private RhymeAdapter listItemAdapter;
    private LinearLayout loading;
    private Button title_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.noustype);
        ActivityMeg.getInstance().addActivity(this);
        viewInit();
    }

    /**
     * 加载韵类型数据
     */
    public void DataInit() {
        RhymeDal dal = new RhymeDal();
        // Called with no page arguments; every returned type is appended in one pass.
        List<RhymeTypeEntity> tempdata = dal.getRhymeTypeListByPage();

        for (int i = 0; i < tempdata.size(); i++) {

            RhymeTypeEntity entity = tempdata.get(i);

            listdata.add(entity);
        }
    }

    /**
     * 控件初始化
     */
    public void viewInit() {
        listview = (ListView) this.findViewById(R.id.noustype_listview);
        loading = (LinearLayout) this.findViewById(R.id.loading);
        listdata = new ArrayList<RhymeTypeEntity>();
        new LoadDataTask().execute();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // The row position indexes listdata directly, because the adapter is built over
                // this same list.
                RhymeTypeEntity entity = listdata.get(arg2);
                Intent intent = new Intent(RhymeTypeActivity.this,
                        RhymeListActivity.class);
                // The id becomes a string by concatenation, so id 3 becomes the string 3;
                // RhymeListActivity reads it back with getStringExtra("type").
                intent.putExtra("type", entity.getTypeID() + "");
                intent.putExtra("title", entity.getTypeName());
                pushController(intent);
            }

        });

        TextView emptyView = new TextView(this);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText(R.string.lblNoData);
        emptyView.setTextSize(20);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) listview.getParent()).addView(emptyView);
        listview.setEmptyView(emptyView);

        title_back = (Button) this.findViewById(R.id.noustype_back);
        title_back.setOnClickListener(onClickListener);
    }

    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {

        public boolean onLongClick(View v) {
            return false;
        }
    };

    /**
     * 返回按钮事件
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            if (v.getId() == R.id.noustype_back) {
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

        @Override
        protected Void doInBackground(Void... params) {
            if (!isCancelled()) {
                DataInit();
            }
            return null;
        }

        /**
         * 完成后动作
         */
        @Override
        protected void onPostExecute(Void result) {

            // A new adapter is built over the filled listdata; this is the only place the list
            // gets an adapter.
            listItemAdapter = new RhymeAdapter(listdata, RhymeTypeActivity.this);

            listview.setAdapter(listItemAdapter);
            loading.setVisibility(View.GONE);

            super.onPostExecute(result);
        }

        /**
         * Cancellation leaves the loading panel visible, since only onPostExecute hides it.
         */
        @Override
        protected void onCancelled() {
        }
    }
}
