/*
 * Shows a fixed menu of five reference sections and opens the matching list screen when a row is
 * tapped. While myPreferences.isLoadOK is set, each onResume starts a thread that posts to the
 * handler. The handler then calls fasongReceiver on the UI thread to schedule a one-shot wake-up
 * alarm that broadcasts to rcpAlarmReceiver. onResume and onPause bracket the screen with
 * MobclickAgent page start and end calls under mPageName. Back exits the app through
 * otherUtil.ExitApp.
 */
package com.velterix.ipoem;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.velterix.preference.myPreferences;
import com.velterix.util.otherUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import rcp.com.receiver.rcpAlarmReceiver;

public class NousActivity extends BaseActivity implements Runnable {
	private TextView HintNum;
	private ImageView sex;
	private String[] titles;
	private String[] details;

	private boolean isread = false;
	private int[] iCons;

	/**
	 * The same page name goes to both onPageStart and onPageEnd so the two analytics calls pair
	 * up.
	 */
	private final String mPageName = "iPoemNous";
	private TextView name, brithday, email;
	private ImageView img;
	private Button btn_login, btn_up;
	private ListView listview;
	private ArrayList<HashMap<String, Object>> listdata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nous);
		PushAgent.getInstance(this).onAppStart();
		Viewinit();
	}

	public void Viewinit() {
		listview = (ListView) findViewById(R.id.nous_listview);
		// iCons, titles and details are parallel arrays: entry i of each forms list row i. The
		// loop below assumes exactly five entries in each.
		iCons = new int[] { R.drawable.nous_rhyme, R.drawable.nous_melody,
				R.drawable.nous_author, R.drawable.nous_faq,
				R.drawable.nous_ping };
		titles = new String[] { getString(R.string.NousRhymeTitle),
				getString(R.string.NousMelodyTitle),
				getString(R.string.NousAuthorTitle),
				getString(R.string.NousFAQTitle),
				getString(R.string.NousArticleTitle) };
		details = new String[] { getString(R.string.NousRhymeDetail),
				getString(R.string.NousMelodyDetail),
				getString(R.string.NousAuthorDetail),
				getString(R.string.NousFAQDetail),
				getString(R.string.NousArticleDetail) };

		listdata = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < 5; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", iCons[i]);
			map.put("ItemTitle", titles[i]);
			map.put("ItemText", details[i]);
			listdata.add(map);
		}

		SimpleAdapter listItemAdapter = new SimpleAdapter(NousActivity.this,
				listdata, R.layout.nous_item, new String[] { "ItemImage",
						"ItemTitle", "ItemText" }, new int[] {
						R.id.nous_item_icon, R.id.nous_item_title,
						R.id.nous_item_detail });
		listview.setAdapter(listItemAdapter);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Positions follow the row order built above: 0 rhyme types, 1 melodies, 2
				// authors, 3 FAQ, 4 articles. Every target except the rhyme screen also receives
				// its row title as "title".
				if (arg2 == 0) {
					Intent intent = new Intent(NousActivity.this,
							RhymeTypeActivity.class);// 创建Intent对象
					pushController(intent);
				} else if (arg2 == 1) {
					Intent intent = new Intent(NousActivity.this,
							MelodyListActivity.class);// 创建Intent对象
					intent.putExtra("title", titles[arg2]);
					pushController(intent);
				} else if (arg2 == 2) {
					Intent intent = new Intent(NousActivity.this,
							AuthorListActivity.class);// 创建Intent对象
					intent.putExtra("title", titles[arg2]);
					pushController(intent);
				} else if (arg2 == 3) {
					Intent intent = new Intent(NousActivity.this,
							FAQListActivity.class);// 创建Intent对象
					intent.putExtra("title", titles[arg2]);
					pushController(intent);
				} else if (arg2 == 4) {
					Intent intent = new Intent(NousActivity.this,
							FAQArticleListActivity.class);// 创建Intent对象
					intent.putExtra("title", titles[arg2]);
					pushController(intent);
				}

			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			System.out.println("--------------------------");
			// Returning true consumes the back key, so the default handling does not run after the
			// app exit call.
			otherUtil.ExitApp(getApplicationContext());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 设置闹钟 接收sql更新
	public void fasongReceiver() {
		if (myPreferences.isLoadOK) {

			// 设置定时器
			Calendar c = Calendar.getInstance();
			// The target is a fixed month, day and time in the current year. Calendar months are
			// zero-based constants, and the milliseconds are left as getInstance set them.
			c.set(otherUtil.getCurYear(), Calendar.MAY, 16, 22, 50, 0);

			// 传入AlarmManager处理的Intent
			Intent intent = new Intent(this, rcpAlarmReceiver.class);
			// 一般我们只需要自己的Action的Filter
			intent.setAction("src.com.rcp.AlarmReceiver");

			// The request code, Intent and flags are the same on every call, so each call yields a
			// matching PendingIntent. AlarmManager.set replaces any alarm already set for it, so
			// repeated resumes keep a single pending alarm instead of stacking them.
			PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent,
					0);
			// 初始化AlarmManager
			AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// RTC_WAKEUP counts in wall-clock time and wakes the device to deliver the broadcast.
			// A trigger time that has already passed fires at once.
			am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		// The thread only performs the check in run. Scheduling the alarm happens later on the UI
		// thread, inside the handler.
		new Thread(this).start();
		System.gc();
	}

	@Override
	public void run() {
		// Posts only when loading has finished; the handler then sets the update alarm.
		if (myPreferences.isLoadOK) {
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * The handler is created on the UI thread, so fasongReceiver and its AlarmManager call run
	 * there.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			fasongReceiver();
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// This ends the analytics page that onResume opened under the same name.
		MobclickAgent.onPageEnd(mPageName);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			}
		}
	};
}
