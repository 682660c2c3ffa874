/*
 * Lists the user's own poems from the local SQLite store, and lets the user open, add or swipe
 * away entries. On each onResume a thread starts whose only job is to post to the handler, so
 * DataInit and the adapter refresh run on the UI thread. The list is rebuilt every time the screen
 * returns, for example after MyWriteEditActivity saves. listdata holds the entities and hplist the
 * matching adapter rows. Both are kept in the same order, so one list position indexes both in
 * item clicks and in removeItem.
 */
package com.velterix.ipoem;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.message.PushAgent;
import com.velterix.control.SlideCutListView;
import com.velterix.database.SQLiteHelper;
import com.velterix.entity.MyPoemEntity;
import com.velterix.util.CalendarUtil;
import com.velterix.util.otherUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rcp.com.other.ActivityMeg;

public class MyWriteActivity extends BaseActivity implements Runnable,
		SlideCutListView.RemoveListener {
	private SlideCutListView listview;
	private SimpleAdapter listItemAdapter;
	/**
	 * These row maps are shown by listItemAdapter and kept parallel to listdata: row i describes
	 * entity i.
	 */
	private ArrayList<HashMap<String, Object>> hplist;
	private Button title_add;
	private List<MyPoemEntity> listdata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mywrite);
		PushAgent.getInstance(this).onAppStart();
		ActivityMeg.getInstance().addActivity(this);
		viewInit();
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_addPeople:
				Intent newIntent = new Intent(MyWriteActivity.this,
						MyWriteEditActivity.class);
				pushController(newIntent);
				break;
			}

		}
	};

	View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			return false;
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// The table is re-read on every resume, so poems added or edited in the edit screen appear
		// when the user comes back.
		new Thread(this).start();
	}

	@Override
	public void run() {
		handler.sendEmptyMessage(0);
	}

	/**
	 * The handler is created on the UI thread, so messages sent from run() are handled there,
	 * where touching the adapter is allowed.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			DataInit();
			listItemAdapter.notifyDataSetChanged();
			super.handleMessage(msg);
		}
	};

	public void DataInit() {
		SQLiteHelper helper = new SQLiteHelper(getApplicationContext());
		listdata = helper.getMyWriteList();
		// The adapter was built on this same list object, so it is cleared and refilled in place.
		// Assigning a new list would leave the adapter showing the old rows.
		hplist.clear();

		for (int i = 0; i < listdata.size(); i++) {
			MyPoemEntity item = listdata.get(i);
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemTitle", item.getTitle());
			// The second line shows the update time as the span returned by
			// CalendarUtil.getTimeSpan, not the raw stored value.
			map.put("ItemText",CalendarUtil.getTimeSpan(item.getudate()));
			hplist.add(map);
		}
	}

	public void viewInit() {
		listview = (SlideCutListView) findViewById(R.id.mywrite_listview);
		listview.setRemoveListener(this);
		listview.setOnItemClickListener(onItemClickListener);
		hplist = new ArrayList<HashMap<String, Object>>();
		listItemAdapter = new SimpleAdapter(MyWriteActivity.this, hplist,
				R.layout.mywrite_item, new String[] { "ItemTitle", "ItemText" },
				new int[] { R.id.mainpoem_title, R.id.mainpoem_udate });
		listview.setAdapter(listItemAdapter);

		// 空提示
		TextView textView = new TextView(MyWriteActivity.this);
		textView.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		textView.setGravity(Gravity.CENTER);
		textView.setText(R.string.writeWaterLabel);
		textView.setTextSize(20);
		// The hint starts hidden. setEmptyView makes the ListView show it whenever the adapter has
		// no rows and hide it otherwise. The hint is first added to the list's parent because
		// setEmptyView only toggles visibility and does not attach the view to the layout.
		textView.setVisibility(View.GONE);
		((ViewGroup) listview.getParent()).addView(textView);
		listview.setEmptyView(textView);

		title_add = (Button) findViewById(R.id.title_addPeople);
		title_add.setOnClickListener(onClickListener);
	}

	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(MyWriteActivity.this,
					MyWriteEditActivity.class);
			// The click position indexes listdata directly, which relies on listdata and hplist
			// staying in the same order.
			MyPoemEntity item = listdata.get(position);
			// The edit screen reads "pid" with a default of 0 and treats any non-zero value as
			// editing an existing poem.
			intent.putExtra("pid", item.getItemID());
			pushController(intent);
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			System.out.println("--------------------------");
			otherUtil.ExitApp(getApplicationContext());
			// Returning true consumes the key, so the default back handling does not also run
			// after the app exit.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void removeItem(SlideCutListView.RemoveDirection direction, int position) {
		// The row is deleted from the database first. The same position is then removed from both
		// in-memory lists, which keeps them aligned without a reload.
		MyPoemEntity entity = listdata.get(position);
		SQLiteHelper helper = new SQLiteHelper(this.getApplicationContext());
		helper.MyWriteDelete(entity.getItemID());
		listdata.remove(position);
		hplist.remove(position);
		listItemAdapter.notifyDataSetChanged();
		Toast.makeText(this, "删除【" + entity.getTitle() + "】成功",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("brith", "消亡");
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
