/*
 * Shows the poem library as a list filtered by category, using a radio group whose three tabs load
 * categories "1", "2" and "3" through SQLiteHelper. viewInit wires the views and loads category
 * "1" first. Each later tab change replaces listdata and calls initData, which rebuilds hplist,
 * the list the SimpleAdapter draws from, one row per entity in listdata order. Tapping a row opens
 * LibViewActivity with the matching entity, and the title button opens LibSearchActivity. Back
 * exits the app through otherUtil.ExitApp instead of finishing this tab.
 */
package com.velterix.ipoem;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;

import com.umeng.message.PushAgent;
import com.velterix.database.SQLiteHelper;
import com.velterix.entity.PoetriesEntity;
import com.velterix.util.otherUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rcp.com.other.ActivityMeg;

public class LibActivity extends BaseActivity implements Runnable {

	private RadioGroup radioGroup;
	/**
	 * Current rows from the database; ListView positions index straight into this list, so it must
	 * stay in step with hplist.
	 */
	private List<PoetriesEntity> listdata;
	private Button title_search;
	private ListView listview;
	private SimpleAdapter listItemAdapter; // 适配器
	/**
	 * Backing list of the adapter; it is cleared and refilled in place, never replaced, so the
	 * adapter keeps seeing the same object.
	 */
	ArrayList<HashMap<String, Object>> hplist;

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.title_search) {
				Intent intent = new Intent(LibActivity.this, LibSearchActivity.class);
				pushController(intent);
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib);
		PushAgent.getInstance(this).onAppStart();

		ActivityMeg.getInstance().addActivity(this);
		viewInit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new thread is started on every resume; its run only posts message 0 to handler.
		new Thread(this).start();
	}

	/**
	 * Opens brithInfo with ItemID fixed to "1" whatever row was tapped; viewInit installs it first
	 * and then sets a different listener over it.
	 */
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			Intent intent = new Intent(LibActivity.this, brithInfo.class);
			intent.putExtra("ItemID", "1");
			pushController(intent);

		}
	};

	public void viewInit() {
		listview = (ListView) findViewById(R.id.lib_listview);

		listview.setOnItemClickListener(onItemClickListener);

		this.radioGroup = (RadioGroup) findViewById(R.id.lib_tab_group);
		hplist = new ArrayList<HashMap<String, Object>>();
		final SQLiteHelper helper = new SQLiteHelper(getApplicationContext());
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any id other than the three tabs falls back to category "1", the same set loaded
				// when the screen opens.
				switch (checkedId) {
				case R.id.lib_tab_shi:
					listdata = helper.gePoetriesList("1");
					initData();
					break;
				case R.id.lib_tab_ci:
					listdata = helper.gePoetriesList("2");
					initData();
					break;
				case R.id.lib_tab_qu:
					listdata = helper.gePoetriesList("3");
					initData();
					break;
				default:
					listdata = helper.gePoetriesList("1");
					initData();
					break;
				}

			}
		});

		// The from-keys and view ids pair by position: ItemImage goes to the icon, ItemTitle to
		// the title, ItemAuthor to the author and ItemText to the detail view.
		listItemAdapter = new SimpleAdapter(this, hplist,// 数据源
				R.layout.lib_item,// ListItem的XML实现
				// 动态数组与ListItem对应的子项
				new String[] { "ItemImage", "ItemTitle", "ItemAuthor",
						"ItemText" },
				// ListItem的XML文件里面的控件ID
				new int[] { R.id.lib_item_icon, R.id.lib_item_title,
						R.id.lib_item_author, R.id.lib_item_detail });

		listview.setAdapter(listItemAdapter);

		// Loaded only after the adapter exists, because initData calls notifyDataSetChanged on it.
		listdata = helper.gePoetriesList("1");
		initData();

		// Replaces the listener set above; tapped position arg2 indexes listdata directly, which
		// works because initData adds one hplist row per entity in the same order.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				PoetriesEntity entity = listdata.get(arg2);
				Intent intent = new Intent(LibActivity.this,
						LibViewActivity.class);
				intent.putExtra("poetriesentity", entity);
				pushController(intent);
			}
		});

		title_search = (Button) findViewById(R.id.title_search);
		title_search.setOnClickListener(onClickListener);

	}

	public void initData() {
		hplist.clear();

		for (int i = 0; i < listdata.size(); i++) {
			PoetriesEntity entity = listdata.get(i);
			HashMap<String, Object> map = new HashMap<String, Object>();
			// Categories other than "1", "2" and "3" leave imgID at 0, so the row gets no icon;
			// getCategory must not return null or equalsIgnoreCase throws.
			int imgID = 0;
			String typeString = entity.getCategory();
			if (typeString.equalsIgnoreCase("1")) {
				imgID = R.drawable.shiicon;
			} else if (typeString.equalsIgnoreCase("2")) {

				imgID = R.drawable.ciicon;
			} else if (typeString.equalsIgnoreCase("3")) {

				imgID = R.drawable.quicon;
			}
			map.put("ItemImage", imgID);
			map.put("ItemTitle", entity.getTitle());
			// The LibAuthor format string is filled with the entity's author.
			map.put("ItemAuthor",
					String.format(getString(R.string.LibAuthor),
							entity.getAuthor()));
			map.put("ItemText", entity.getContent());
			hplist.add(map);
		}
		// Needed because hplist was changed in place; without it the list keeps showing the old
		// rows.
		listItemAdapter.notifyDataSetChanged();
	}

	/**
	 * Back is consumed by returning true, so the default finish never runs; every other key goes
	 * to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			System.out.println("--------------------------");
			otherUtil.ExitApp(getApplicationContext());

			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
		}
	};

	@Override
	public void run() {
		handler.sendEmptyMessage(0);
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
